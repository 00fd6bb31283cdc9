/*
 * Serializable holder of four identity strings whose only behaviour is formatting them as labelled
 * lines.
 */
package com.valrotec.server;

import java.io.Serializable;

/**
 * Identity of the appliance as answered by the identity command: vendor, serial number,
 * appliance name and appliance id.
 */
public class IdentityValue implements Serializable
{
    private String m_sVendor;
    private String m_sSerialNumber;
    private String m_sName;
    private String m_sID;

    public IdentityValue(String sVendor, String sSerialNumber, String sName, String sID)
    {
        m_sVendor = sVendor;
        m_sSerialNumber = sSerialNumber;
        m_sName = sName;
        m_sID = sID;
    }

    public String toString()
    {
        // Four labelled lines joined by CRLF, with no trailing line break; a null field prints as
        // "null".
        return "Vendor: " + m_sVendor + "\r\nSerial Number: " + m_sSerialNumber
            + "\r\nAppliance Name: " + m_sName + "\r\nAppliance ID: " + m_sID;
    }
}
