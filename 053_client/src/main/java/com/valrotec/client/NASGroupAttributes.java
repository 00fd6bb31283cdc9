/*
 * Holds a group's description, login script, member names and trustee paths, and converts them to
 * and from tagged XML and into a readable summary. serializeToXML writes desc every time,
 * loginscript only when set, and the members and rights arrays only when they have entries.
 * deserializeFromXML reads a Hashtable whose keys are those same tag names and whose values are
 * TAPNamedValue objects, so a serialized group can be read back into the same fields. A key that
 * is absent leaves its field as it was. toString builds one line per field from a shared format
 * string and labels fetched by numeric id.
 */
package com.valrotec.client;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

public class NASGroupAttributes implements BaseConstants, Serializable, interfaceXMLSerialize{

        /**
         * Defaults to empty rather than null, so the desc tag is written even when no description
         * has been set.
         */
        public String description = "";
        public Vector groupMembers = new Vector();
        /**
         * Null means no loginscript tag is written, and toString shows the text for id 400028 in
         * its place.
         */
        public String loginScript = null;
        /**
         * Each entry's first character picks its label in toString ('V', 'D' or any other), and
         * the rest of the string is the path that is shown.
         */
        public Vector trusteePaths = new Vector();

        public NASGroupAttributes() {
            super();
        }

        

        /* (non-Javadoc)
         * @see com.valrotec.client.interfaceXMLSerialize#serializeToXML()
         */
        public String serializeToXML() {
            StringBuffer buf = new StringBuffer();
            
            buf.append(XMLApplianceSOAPParser.buildTag("desc", description, "xsd:string"));
            
            if(null != loginScript) {
                buf.append(XMLApplianceSOAPParser.buildTag("loginscript", loginScript, "xsd:string"));
            }
            int sz;
            if(null != groupMembers) {
                sz = groupMembers.size();
                if(sz > 0) {
                    // The opening tag carries no value and only the array type, so it must stay
                    // paired with the buildCloseTag call after the loop. An empty Vector writes
                    // nothing at all, and the reader then sees the key as absent rather than as an
                    // empty array.
                    buf.append(XMLApplianceSOAPParser.buildTag("members", null, "xsd:string[]"));
                    for(int i = 0; i < sz; i++) {
                        // Elements are cast to String, so a non-String element throws
                        // ClassCastException.
                        buf.append(XMLApplianceSOAPParser.buildTag("item", (String)groupMembers.elementAt(i)));
                    }
                    buf.append(XMLApplianceSOAPParser.buildCloseTag("members"));
                }
            }
            if(null != trusteePaths) {
                sz = trusteePaths.size();
                if(sz > 0) {
                    buf.append(XMLApplianceSOAPParser.buildTag("rights", null, "xsd:string[]"));
                    for(int i = 0; i < sz; i++) {
                        buf.append(XMLApplianceSOAPParser.buildTag("item", (String)trusteePaths.elementAt(i)));
                    }
                    buf.append(XMLApplianceSOAPParser.buildCloseTag("rights"));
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
            // The keys match the tag names used in serializeToXML. The pos argument is not read.
            tnv = (TAPNamedValue)items.get("desc");
            if(null != tnv) {
                description = tnv.getStringValue("");
            }
            tnv = (TAPNamedValue)items.get("loginscript");
            if(null != tnv) {
                loginScript = tnv.getStringValue("");
            }
            tnv = (TAPNamedValue)items.get("members");
            if(null != tnv) {
                // An array value arrives as a Vector of TAPNamedValue items, one per item tag.
                Vector membersList = (Vector) tnv.getValue();
                sz = membersList.size();
                // groupMembers is replaced with a fresh Vector only when the incoming list has
                // entries. An empty list keeps the members that were already there.
                if(sz > 0) {
                    groupMembers = new Vector();
                    for(int i = 0; i < sz; i++){
                        groupMembers.addElement(((TAPNamedValue)membersList.elementAt(i)).getStringValue());
                    }
                }
            
            }
            tnv = (TAPNamedValue)items.get("rights");
            if(null != tnv) {
                Vector rightsList = (Vector) tnv.getValue();
                sz = rightsList.size();
                if(sz > 0) {
                    trusteePaths = new Vector();
                    for(int i = 0; i < sz; i++){
                        trusteePaths.addElement(((TAPNamedValue)rightsList.elementAt(i)).getStringValue());
                    }
                }
            }
        }
        
        public String toString(){
            String theMsg = "";
            // The template takes two parameters, a label and a value, and each display line below
            // fills both.
            String formatString = BaseCommonMethods.getString(400093);
            
            theMsg += BaseCommonMethods.displayFormat(PropertyManager.replaceParameters(formatString, 
                    BaseCommonMethods.getString(400089),
                    (null == description ? BaseCommonMethods.getString(400028) : description)));
            theMsg += "\n";
            theMsg += BaseCommonMethods.displayFormat(PropertyManager.replaceParameters(formatString, 
                    BaseCommonMethods.getString(400183),
                    (null == loginScript ? BaseCommonMethods.getString(400028) : loginScript)));
            theMsg += "\n";
            // Members are joined with ", " and no separator follows the last one, so [a, b, c]
            // becomes "a, b, c".
            String temp = "";
            for(int i = 0; i < groupMembers.size(); i++) {
                temp += (String) groupMembers.elementAt(i);
                if(i != groupMembers.size() - 1) {
                    temp += ", ";
                }
            }                        
            theMsg += BaseCommonMethods.displayFormat(PropertyManager.replaceParameters(formatString, 
                    BaseCommonMethods.getString(400092),temp));
            theMsg += "\n";
            // A heading line, then one indented line for each trustee entry.
            theMsg += BaseCommonMethods.getString(400094) + ":" + "\n";
            String vol = BaseCommonMethods.getString(400070);
            String dir = BaseCommonMethods.getString(400071);
            String other = BaseCommonMethods.getString(400095);
            for(int i = 0; i < trusteePaths.size(); i++) {
                String cur = (String) trusteePaths.elementAt(i);
                // Each entry produces a line labelled by its type prefix ('V', 'D' or other) and a
                // newline. An empty string entry throws from charAt(0).
                theMsg += BaseCommonMethods.displayFormat(PropertyManager.replaceParameters(formatString, 
                        "   " + (cur.charAt(0) == 'V' ? vol : (cur.charAt(0) == 'D' ? dir : other)),cur.substring(1)));
                theMsg += "\n";
            }
            return theMsg;
        }
        

    }
