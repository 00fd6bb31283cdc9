/*
 * Holds one device's name, device type code, capacity and wTID/wLUN numbers, and moves them to and
 * from XML tags built by XMLApplianceSOAPParser. serializeToXML writes five tags, and
 * deserializeFromXML reads the same five keys back from an already-decoded hashtable. setDiskData
 * fills every field at once, and toString renders a short text summary that maps the type code to
 * a display name.
 */
package com.valrotec.client;

import java.io.Serializable;
import java.util.Hashtable;

public class DiskData implements Serializable, BaseConstants, interfaceXMLSerialize
{
    /**
     * Starts as an empty string rather than null, so an object that was never filled still
     * serializes and prints a name.
     */
    public String  sName = new String("");
    /**
     * -1 means "not set"; toString's switch has no case for it, so only the "Type: " label is
     * printed.
     */
    public int     wDeviceType = -1;     // Device Type within the category

    public long   lCapacity = 0;
    /**
     * Both default to -1 and are serialized as "-1" until set.
     */
    public int    wTID = -1, wLUN = -1;

    // Return the XML for this object.
    //
    public String serializeToXML()
    {
    StringBuffer sbRet = new StringBuffer();

        // These tag names must match the keys deserializeFromXML looks up; renaming one side alone
        // silently drops that field on a round trip.
        sbRet.append(XMLApplianceSOAPParser.buildTag("name", sName, "xsd:string"));
        sbRet.append(XMLApplianceSOAPParser.buildTag("type", Integer.toString(wDeviceType), "xsd:int"));
        sbRet.append(XMLApplianceSOAPParser.buildTag("capacity", Long.toString(lCapacity), "xsd:long"));
        sbRet.append(XMLApplianceSOAPParser.buildTag("tid", Integer.toString(wTID), "xsd:int"));
        sbRet.append(XMLApplianceSOAPParser.buildTag("lun", Integer.toString(wLUN), "xsd:int"));

        return (sbRet.toString());
    }


    // Update class members from XML. It has already been decoded so that
    // the named name=values are in the hashtable, and the bookmarking
    // information is in the state.
    //
    public void deserializeFromXML(Hashtable hstValues, XMLPositionState state)
    {
        // A missing key yields null, and the field keeps its current value instead of being reset,
        // so a partial message updates only the fields it carries.
        TAPValue tapvName = (TAPNamedValue)hstValues.get("name");
        if (null != tapvName)
            sName = tapvName.getStringValue();

        TAPValue tapvType = (TAPNamedValue)hstValues.get("type");
        if (null != tapvType)
            wDeviceType = tapvType.getintValue(0);

        TAPValue tapvCapacity = (TAPNamedValue)hstValues.get("capacity");
        if (null != tapvCapacity)
            lCapacity = tapvCapacity.getlongValue(0);

        TAPValue tapvTID = (TAPNamedValue)hstValues.get("tid");
        if (null != tapvTID)
            wTID = tapvTID.getintValue(0);

        TAPValue tapvLUN = (TAPNamedValue)hstValues.get("lun");
        if (null != tapvLUN)
            wLUN = tapvLUN.getintValue(0);

        return;
    }


    /**
     * Codes 0 to 9 select the type name in toString; any other value prints no name.
     */
    private static final int DEVICE_TYPE_HARDDISK = 0;
    private static final int DEVICE_TYPE_TAPE = 1;
    private static final int DEVICE_TYPE_PRINTER = 2;
    private static final int DEVICE_TYPE_PROCESSOR = 3;
    private static final int DEVICE_TYPE_WORM = 4;
    private static final int DEVICE_TYPE_CDROM = 5;
    private static final int DEVICE_TYPE_SCANNER = 6;
    private static final int DEVICE_TYPE_MO = 7;
    private static final int DEVICE_TYPE_CHANGER = 8;
    private static final int DEVICE_TYPE_COMMUNICATION = 9;

    /**
     * Stores every argument as given without checks; a null psName is kept as null.
     */
    public void setDiskData(String psName, int pwDeviceType, long plCapacity, int pwTID, int pwLUN)
    {
        sName = psName;
        wDeviceType = pwDeviceType;
        lCapacity = plCapacity;
        wTID = pwTID;
        wLUN = pwLUN;

        return;
    }

    /**
     * Example: name "d1", type 5, capacity 1024, TID 2 gives "   d1\r\n      Type: CD ROM
     * Capacity = 1024   TID = 2"; wLUN is not printed.
     */
    public String toString()
    {
    String sTotal;

        sTotal = "   " + sName + "\r\n";
        sTotal += "      Type: ";
        switch (wDeviceType)
            {
            case DEVICE_TYPE_HARDDISK: sTotal += "Hard Disk"; break;
            case DEVICE_TYPE_TAPE: sTotal += "Tape"; break;
            case DEVICE_TYPE_PRINTER: sTotal += "Printer"; break;
            case DEVICE_TYPE_PROCESSOR: sTotal += "Processor"; break;
            case DEVICE_TYPE_WORM: sTotal += "WORM"; break;
            case DEVICE_TYPE_CDROM: sTotal += "CD ROM"; break;
            case DEVICE_TYPE_SCANNER: sTotal += "Scanner"; break;
            case DEVICE_TYPE_MO: sTotal += "MO"; break;
            case DEVICE_TYPE_CHANGER: sTotal += "Changer"; break;
            case DEVICE_TYPE_COMMUNICATION: sTotal += "Communication"; break;
            }

        sTotal += "   Capacity = " + lCapacity;
        sTotal += "   TID = " + wTID;

        return (sTotal);
    }
};
