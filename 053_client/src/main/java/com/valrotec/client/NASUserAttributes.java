/*
 * Holds a user's names, login times, quota, security equivalences and trustee paths, and converts
 * them to and from tagged XML and into a readable summary. serializeToXML always writes desc,
 * fullname, homedir and quota, writes the login script and both times only when they are non-null,
 * and writes the group and trustee arrays only when they have entries. deserializeFromXML reads a
 * Hashtable keyed by those same tag names, with TAPNamedValue values. A missing key leaves its
 * field unchanged. Times travel as millisecond counts, so Date values survive a round trip.
 */
package com.valrotec.client;

import java.io.Serializable;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

public class NASUserAttributes implements BaseConstants, Serializable, interfaceXMLSerialize{

        public String description = "";
        public String fullname = "";
        /**
         * Null means no logintime tag is written. When the tag is read back, a new Date is built
         * from its millisecond value.
         */
        public Date loginTime = null;
        public Date lastLoginTime = null;
        /**
         * Neither serialized nor read back from XML, and not shown by toString.
         */
        public Vector netAddresses = new Vector();
        /**
         * Serialized under the "group" tag. Each entry starts with a one-character type prefix
         * that toString checks.
         */
        public Vector securityEquivalentTo = new Vector();
        public String homedir = "";
        public String loginScript = null;
        /**
         * Always serialized as xsd:long, so a user that was never read from XML sends 0.
         */
        public long lQuota = 0;
        public Vector trusteePaths = new Vector();

        public NASUserAttributes() {
            super();
        }

        /* (non-Javadoc)
         * @see com.valrotec.client.interfaceXMLSerialize#serializeToXML()
         */
        public String serializeToXML() {
            StringBuffer buf = new StringBuffer();
            
            buf.append(XMLApplianceSOAPParser.buildTag("desc", description, "xsd:string"));
            buf.append(XMLApplianceSOAPParser.buildTag("fullname", fullname, "xsd:string"));
            buf.append(XMLApplianceSOAPParser.buildTag("homedir", homedir, "xsd:string"));
            buf.append(XMLApplianceSOAPParser.buildTag("quota", Long.toString(lQuota), "xsd:long"));
            if(null != loginScript) {
                buf.append(XMLApplianceSOAPParser.buildTag("loginscript", loginScript, "xsd:string"));
            }
            if(null != loginTime) {
                // getTime gives milliseconds since the epoch, which matches the new Date(long) in
                // deserializeFromXML.
                buf.append(XMLApplianceSOAPParser.buildTag("logintime", Long.toString(loginTime.getTime()), "nas:date"));
            }
            if(null != lastLoginTime) {
                buf.append(XMLApplianceSOAPParser.buildTag("lastlogintime", Long.toString(lastLoginTime.getTime()), "nas:date"));
            }
            int sz;
            if(null != securityEquivalentTo) {
                sz = securityEquivalentTo.size();
                if(sz > 0) {
                    // Writes the opening tag with no value, so it must stay paired with the close
                    // tag written after the loop. An empty Vector writes neither tag.
                    buf.append(XMLApplianceSOAPParser.buildTag("group", null, "xsd:string[]"));
                    for(int i = 0; i < sz; i++) {
                        buf.append(XMLApplianceSOAPParser.buildTag("item", (String)securityEquivalentTo.elementAt(i)));
                    }
                    buf.append(XMLApplianceSOAPParser.buildCloseTag("group"));
                }
            }
            if(null != trusteePaths) {
                sz = trusteePaths.size();
                if(sz > 0) {
                    buf.append(XMLApplianceSOAPParser.buildTag("trustee", null, "xsd:string[]"));
                    for(int i = 0; i < sz; i++) {
                        buf.append(XMLApplianceSOAPParser.buildTag("item", (String)trusteePaths.elementAt(i)));
                    }
                    buf.append(XMLApplianceSOAPParser.buildCloseTag("trustee"));
                }
            }
            return buf.toString();
        }



        /* (non-Javadoc)
         * @see com.valrotec.client.interfaceXMLSerialize#deserializeFromXML(java.util.Hashtable, com.valrotec.client.XMLPositionState)
         */
        public void deserializeFromXML(Hashtable items, XMLPositionState pos) {
            int sz;
            TAPNamedValue tnv;
            tnv = (TAPNamedValue)items.get("desc");
            if(null != tnv) {
                description = tnv.getStringValue("");
            }
            tnv = (TAPNamedValue)items.get("fullname");
            if(null != tnv) {
                fullname = tnv.getStringValue("");
            }
            tnv = (TAPNamedValue)items.get("homedir");
            if(null != tnv) {
                homedir = tnv.getStringValue("");
            }
            tnv = (TAPNamedValue)items.get("quota");
            if(null != tnv) {
                // 0L is passed as the default argument to the read.
                lQuota = tnv.getlongValue(0L);
            }
            tnv = (TAPNamedValue)items.get("loginscript");
            if(null != tnv) {
                loginScript = tnv.getStringValue();
            }
            tnv = (TAPNamedValue)items.get("logintime");
            if(null != tnv) {
                // If the read falls back to 0L, the result is a Date at the epoch rather than
                // null.
                loginTime = new Date(tnv.getlongValue(0L));
            }
            tnv = (TAPNamedValue)items.get("lastlogintime");
            if(null != tnv) {
                lastLoginTime = new Date(tnv.getlongValue(0L));
            }
            tnv = (TAPNamedValue)items.get("group");
            if(null != tnv) {
                Vector groupList = (Vector) tnv.getValue();
                sz = groupList.size();
                if(sz > 0) {
                    // The old list is replaced only when the incoming array has entries. An empty
                    // array keeps the previous equivalences.
                    securityEquivalentTo = new Vector();
                    for(int i = 0; i < sz; i++){
                        securityEquivalentTo.addElement(((TAPNamedValue)groupList.elementAt(i)).getStringValue());
                    }
                }
            }
            tnv = (TAPNamedValue)items.get("trustee");
            if(null != tnv) {
                Vector trusteeList = (Vector) tnv.getValue();
                sz = trusteeList.size();
                if(sz > 0) {
                    // Same rule as the group list: an empty incoming array keeps the existing
                    // trustee paths.
                    trusteePaths = new Vector();
                    for(int i = 0; i < sz; i++){
                        trusteePaths.addElement(((TAPNamedValue)trusteeList.elementAt(i)).getStringValue());
                    }
                }
            }
        }
        
        public String toString(){
            String theMsg = "";
            // Two-parameter template (label, value) shared by every line built below.
            String formatString = BaseCommonMethods.getString(400093);
            
            theMsg += BaseCommonMethods.displayFormat(PropertyManager.replaceParameters(formatString, 
                    BaseCommonMethods.getString(400090),
                    (null == fullname ? BaseCommonMethods.getString(400028) : fullname)));
            theMsg += "\n";
            theMsg += BaseCommonMethods.displayFormat(PropertyManager.replaceParameters(formatString, 
                    BaseCommonMethods.getString(400089),
                    (null == description ? BaseCommonMethods.getString(400028) : description)));
            theMsg += "\n";
            theMsg += BaseCommonMethods.displayFormat(PropertyManager.replaceParameters(formatString, 
                    BaseCommonMethods.getString(400183),
                    (null == loginScript ? BaseCommonMethods.getString(400028) : loginScript)));
            theMsg += "\n";
            String temp = "";
            // 'G' entries are shown with their prefix removed and " (Group)" added, '?' entries
            // are skipped, and other non-'U' entries add only a separator. For example, ["Ux",
            // "Gstaff"] gives "staff (Group)".
            for(int i = 0; i < securityEquivalentTo.size(); i++) {
                String cur = (String) securityEquivalentTo.elementAt(i);
                // user entries are not listed
                if(cur.charAt(0) == 'U') {
                    if(cur.substring(1).equalsIgnoreCase("admin")) {
                    }
                }
                else {
                    if(cur.charAt(0) == 'G') {
                        temp += cur.substring(1) + " (Group)";
                    }
                    else if(cur.charAt(0) == '?') {
                        continue;
                    }
                    // Whether a separator is added depends on the entry's index in the whole
                    // Vector, not on how many entries are actually shown.
                    if(i != securityEquivalentTo.size() - 1) {
                        temp += ", ";
                    }
                }
            }
                        
            theMsg += BaseCommonMethods.displayFormat(PropertyManager.replaceParameters(formatString, 
                    BaseCommonMethods.getString(400091),
                    temp));
            theMsg += "\n";
            // A heading line, then one indented line for each trustee path.
            theMsg += BaseCommonMethods.getString(400094) + ":" + "\n";
            String vol = BaseCommonMethods.getString(400070);
            String dir = BaseCommonMethods.getString(400071);
            String other = BaseCommonMethods.getString(400095);
            for(int i = 0; i < trusteePaths.size(); i++) {
                String cur = (String) trusteePaths.elementAt(i);
                // Volume, directory and other entries are printed with their label, each
                // followed by a newline.
                theMsg += BaseCommonMethods.displayFormat(PropertyManager.replaceParameters(formatString, 
                        "   " + (cur.charAt(0) == 'V' ? vol : (cur.charAt(0) == 'D' ? dir : other)),cur.substring(1)));
                theMsg += "\n";
            }
            return theMsg;
        }
        
    }
