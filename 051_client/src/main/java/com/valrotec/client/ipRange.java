package com.valrotec.client;

import java.io.Serializable;

/**
 * This class is used by the adapters to define their permit/deny
 * Ranges.  A permit destination or source is a destination that it is ok 
 * to transmit traffic to or receive traffic from.  A deny destination or 
 * source is NOT OK and should be blocked.  Each adapter has its own settings.
 * 
 * This class is used to store 1 block of IP ranges.  
 */
public class ipRange implements Serializable, BaseConstants
{
// flgas for no to ip or if the to is same as from
            
    public final static long NO_VALUE       = -2;    
// file format separators
    public static String RANGE_TYPE_MARKER = ",";
    public static String RANGE_DIVIDER = ":";

    private long m_lFrom =  NO_VALUE;             // represents an ip
    private long m_lTo =    NO_VALUE;
    public static boolean bPERMIT = true;
    public static boolean bDENY = false;
    
    public boolean m_bPermit = true;

    /**
     * A single address is stored as from with to left at NO_VALUE.
     */
    public ipRange (long fromIP, long toIP, boolean permit) 
    {
        m_lFrom = fromIP;
        if (fromIP == toIP)
            toIP = NO_VALUE;
        else
            m_lTo = toIP;
        m_bPermit = permit;
    }
    
    public ipRange (long fromIP, boolean permit) 
    {
        m_lFrom = fromIP;
        m_bPermit = permit;
    }

    public ipRange (String fromIP, boolean permit)  throws InvalidAddressException
    {
        m_lFrom = TAPValue.getlongValueForIPAddress(fromIP);
        m_bPermit = permit;
    }
     
    public ipRange(String fromIP, String toIP, boolean permit) 
        throws IllegalArgumentException, InvalidAddressException
    {
        m_lFrom = TAPValue.getlongValueForIPAddress(fromIP);
        m_lTo = TAPValue.getlongValueForIPAddress(toIP);
        
        if (m_lFrom == m_lTo)
        {
            m_lTo = NO_VALUE;;
        }
        // A single address has been turned into NO_VALUE (-2) and is not checked against from;
        // only a real to address below from is rejected here.
        if (m_lTo != NO_VALUE && m_lTo < m_lFrom)
        {
            throw new IllegalArgumentException(Long.toString(m_lTo));
        }
        m_bPermit = permit;
        
    }

    public String toString()
    {
        String pad = null;
        String toPad = null; 
        String out = new String();
        String to = new String();
        String delimeter = null;
        String sCan = null;
        int index = 0;
        
        to = ipRangeManager.longToIP(m_lFrom);
        out = ipRangeManager.longToIP(this.m_lTo);
        // Pads each address to 18 columns; an address text over 18 characters would throw.
        pad =   "                    ".substring(0, 18 - to.length());  // proper cols
        toPad = "                    ".substring(0, 18 - out.length());   //just some blanks
        sCan = m_bPermit ? BaseCommonMethods.getString(400013) : BaseCommonMethods.getString(400014) ;  // permit, deny
        return ( to + pad + "-" + "   " + out + toPad + sCan + "\r\n");
    }

    /**
     * A range that is only a single address (to = NO_VALUE) matches just its from value.
     */
    public boolean isInRange(long ip)
    {
        if (ip == m_lFrom)
        {
            return true;
        }
        else if (ip > m_lFrom && ip <= m_lTo)
        {
            return true;
        }
        return false;
    }

    public boolean equals(ipRange another)
    {
        if (null == another)//
        {
            return false;
        }
        // Covers both the address range and the permit/deny flag; this overloads equals rather
        // than overriding Object.equals.
        if (another.m_lFrom == this.m_lFrom && another.m_lTo == this.m_lTo && another.m_bPermit == this.m_bPermit)
        {
            return true;
        }
        return false;
    }
    
    public boolean rangeEquals(ipRange another)
    {
        if (null == another)//
        {
            return false;
        }
        // Same as equals but ignores the permit/deny flag.
        if (another.m_lFrom == this.m_lFrom && another.m_lTo == this.m_lTo )
        {
            return true;
        }
        return false;
    }

    public boolean getStatus()
    {
        return m_bPermit;
    }

    public long getFromIP()
    {
        return this.m_lFrom;
    }

    public long getToIP()
    {
        return this.m_lTo;
    }
    
    public void setFromIP(long l)
    {
        this.m_lFrom = l;
    }

    public void setToIP( long l)
    {
        this.m_lTo = l;
    }
    
    ///////////////////////////////////////////////////////////////////////////
    ///////////  Storage of Range Data ////////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////
    
    // 1,192.168.1.1:192.168.1.254,0,192.168.1.1:192.168.1.254,
    /*
     * Create String from our internal values to store
     */
    public String createRangeToStore()
    {
        String recordString = "";
        
        // Record format: flag 1 for permit or 0 for deny, a comma, the from address, and ":to"
        // only when a to address is set.
        recordString = m_bPermit ? "1" : "0";
        recordString = recordString.concat(RANGE_TYPE_MARKER).concat(ipRangeManager.longToIP(m_lFrom));
        if (NO_VALUE != m_lTo)
        {
            recordString = recordString.concat(RANGE_DIVIDER).concat(ipRangeManager.longToIP(m_lTo));
        }
        return recordString;
    }
    
}
