/*
 * Holds one host address and the outcome of ICMP, TCP and UDP checks packed into m_iResult, two
 * bits per protocol. It converts to and from XML tags named host and result. toString turns each
 * recorded protocol into a label followed by a yes or no string fetched by id.
 */
package com.valrotec.client;

import java.io.Serializable;
import java.util.Hashtable;

public class PingValue implements Serializable, BaseConstants, interfaceXMLSerialize
{
    /**
     * For each protocol one bit means yes and the next means no. The mask isolates both, so a
     * masked value of zero means that protocol was not recorded.
     */
    public static final int ICMP_YES = 0x01;
    public static final int ICMP_NO  = 0x02;
    public static final int ICMP_MASK= 0x03;
    public static final int TCP_YES  = 0x04;
    public static final int TCP_NO   = 0x08;
    public static final int TCP_MASK = 0x0C;
    public static final int UDP_YES  = 0x10;
    public static final int UDP_NO   = 0x20;
    public static final int UDP_MASK = 0x30;

    public String m_sAddress;
    /**
     * Example: ICMP_YES | TCP_NO is 0x09, which reads as ICMP yes, TCP no and UDP not recorded.
     */
    public int m_iResult;

    public PingValue()
    {
        m_sAddress = "";
        m_iResult = 0;
    }

    public String serializeToXML()
    {
        StringBuffer sb = new StringBuffer();
        sb.append(XMLApplianceSOAPParser.buildTag("host", m_sAddress, "xsd:string"));

        // A zero result is omitted, so only the host tag appears.
        if (0 != m_iResult) sb.append(XMLApplianceSOAPParser.buildTag("result", Integer.toString(m_iResult), "xsd:int"));

        return(sb.toString());
    }

    public void deserializeFromXML(Hashtable hashtableTapNamedValues, XMLPositionState state)
    {

        TAPValue tap = (TAPNamedValue) hashtableTapNamedValues.get("host");
        // Host is required; result is optional, and m_iResult keeps its current value when it is
        // absent.
        if (null == tap) throw new IllegalStateException("HOST must be specified" + state);
        m_sAddress = tap.getStringValue("");

        tap = (TAPNamedValue) hashtableTapNamedValues.get("result");
        if (null != tap) m_iResult = tap.getintValue(ICMP_YES);
    }

    public PingValue(String s, int iResult)
    {
        m_sAddress = s;
        m_iResult = iResult;
    }

    public java.lang.String toString()
    {
        String sRet = m_sAddress + " ";

        String sYes = BaseCommonMethods.getString(400008);
        String sNo = BaseCommonMethods.getString(400009);

        String sICMP = BaseCommonMethods.getString(400050);
        String sTCP = BaseCommonMethods.getString(400051);
        String sUDP = BaseCommonMethods.getString(400052);

        // Only masked values equal to a single YES or NO bit produce text; a masked value with
        // both bits set, such as 0x03 for ICMP, adds nothing.
        int iICMP = m_iResult & ICMP_MASK;
        int iTCP = m_iResult & TCP_MASK;
        int iUDP = m_iResult & UDP_MASK;

        switch (iICMP)
        {
        case PingValue.ICMP_YES:
            sRet += sICMP + sYes + " ";
            break;
        case PingValue.ICMP_NO:
            sRet += sICMP + sNo + " ";
            break;
        default:
            break;
        }

        switch (iTCP)
        {
        case PingValue.TCP_YES:
            sRet += sTCP + sYes + " ";
            break;
        case PingValue.TCP_NO:
            sRet += sTCP + sNo + " ";
        default:
            break;
        }

        switch (iUDP)
        {
        case PingValue.UDP_YES:
            sRet += sUDP + sYes;
            break;
        case PingValue.UDP_NO:
            sRet += sUDP + sNo;
            break;
        default:
            break;
        }

        return(sRet);
    }
}
