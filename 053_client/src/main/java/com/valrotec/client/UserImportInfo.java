/*
 * Carries the status of a user import: its type, the user and group counts, a state code and the
 * last import time. serializeToXML writes all five values as int or long tags every time.
 * deserializeFromXML reads them back from a Hashtable keyed by the same tag names and leaves a
 * field alone when its key is absent. toString turns the fields into four labelled display lines,
 * formatting the time through ApplianceTime and using the state code as a string id.
 */
package com.valrotec.client;

import java.io.Serializable;
import java.text.DateFormat;
import java.util.Date;
import java.util.Hashtable;

/**
 * User Import Information class that encapsulates the details
 * about the status of a user import.
 */
public class UserImportInfo implements BaseConstants, Serializable, interfaceXMLSerialize{
    /**
     * Values for the type field. The field's default of 0 matches this first constant.
     */
    public static final int UII_NT_USERS_AND_GROUPS = 0;
    public static final int UII_NIS_USERS_AND_GROUPS = 1;


    public int type = 0;
    public int numberOfUsers = 0;
    public int numberOfGroups = 0;
    public int importState = 0;
    /**
     * Milliseconds since the epoch, as shown by new Date(lastImportTime). A value of 0 is
     * displayed as the text for id 400087 instead of a date.
     */
    public long lastImportTime = 0;
    
    public UserImportInfo() {
        super();
    }
    
    /* (non-Javadoc)
     * @see com.valrotec.client.interfaceXMLSerialize#serializeToXML()
     */
    public String serializeToXML() {
        StringBuffer buf = new StringBuffer();
        
        // All fields are primitives, so each tag is written unconditionally with no null checks.
        buf.append(XMLApplianceSOAPParser.buildTag("type", Integer.toString(type), "xsd:int"));
        buf.append(XMLApplianceSOAPParser.buildTag("user", Integer.toString(numberOfUsers), "xsd:int"));
        buf.append(XMLApplianceSOAPParser.buildTag("group", Integer.toString(numberOfGroups), "xsd:int"));
        buf.append(XMLApplianceSOAPParser.buildTag("status", Integer.toString(importState), "xsd:int"));
        buf.append(XMLApplianceSOAPParser.buildTag("time", Long.toString(lastImportTime), "xsd:long"));
        return buf.toString();
    }



    /* (non-Javadoc)
     * @see com.valrotec.client.interfaceXMLSerialize#deserializeFromXML(java.util.Hashtable, com.valrotec.client.XMLPositionState)
     */
    public void deserializeFromXML(Hashtable items, XMLPositionState pos) {
        // The keys match the tags written by serializeToXML. The pos argument is not read.
        TAPNamedValue tnv;
        
        tnv = (TAPNamedValue)items.get("type");
        if(null != tnv) {
            type = tnv.getintValue();
        }
        tnv = (TAPNamedValue)items.get("user");
        if(null != tnv) {
            numberOfUsers = tnv.getintValue();
        }
        tnv = (TAPNamedValue)items.get("group");
        if(null != tnv) {
            numberOfGroups = tnv.getintValue();
        }
        tnv = (TAPNamedValue)items.get("status");
        if(null != tnv) {
            importState = tnv.getintValue();
        }
        tnv = (TAPNamedValue)items.get("time");
        if(null != tnv) {
            lastImportTime = tnv.getlongValue();
        }
    }
    
    public String toString(){
        String theMsg = "";
        String formatString = BaseCommonMethods.getString(400093);
        DateFormat dateTime;
        // A date-time formatter from ApplianceTime is used to render lastImportTime.
        dateTime = new ApplianceTime().getDateTimeInstance();
        
        theMsg += BaseCommonMethods.displayFormat(PropertyManager.replaceParameters(formatString, 
                BaseCommonMethods.getString(400084),
                (lastImportTime == 0 ? BaseCommonMethods.getString(400087):dateTime.format(new Date(lastImportTime)))));
        theMsg += "\n";
        theMsg += BaseCommonMethods.displayFormat(PropertyManager.replaceParameters(formatString, 
                BaseCommonMethods.getString(400088),
                BaseCommonMethods.getString(importState)));
        theMsg += "\n";
        theMsg += BaseCommonMethods.displayFormat(PropertyManager.replaceParameters(formatString, 
                BaseCommonMethods.getString(400085),
                new Integer(numberOfUsers))); 
        
        theMsg += "\n";
        theMsg += BaseCommonMethods.displayFormat(PropertyManager.replaceParameters(formatString, 
                BaseCommonMethods.getString(400086),
                new Integer(numberOfGroups))); 
        theMsg += "\n";
                
        return theMsg;
    }
    
}
