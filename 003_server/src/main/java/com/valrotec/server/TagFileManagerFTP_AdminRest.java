package com.valrotec.server;

import com.valrotec.client.ipRange;
import com.valrotec.client.ipRangeManager;

import java.util.Enumeration;

public class TagFileManagerFTP_AdminRest extends TAPTextFileScanner
{
    public static final String TAG_FTP_ADMINREST_TXT = "TagFTP_AdminRestTxt";
    public static final String TAG_FTP_ADMINREST = "TagFTP_AdminRest";
    public static final String m_sFTPAdminRestrictFile = "user:\\etc\\ftpARest.txt";
    public static final String ACCESS_DENY = "ACCESS=DENY";
    public static final String ACCESS_ALLOW = "ACCESS=ALLOW";
    public static final String DOMAIN_EQ_ALL = "DOMAIN=ALL   ";
    /**
     * Concatenation keeps the padding spaces of DOMAIN_EQ_ALL, giving "DOMAIN=ALL   ACCESS=ALLOW".
     */
    public static final String ALLOW_ANY = DOMAIN_EQ_ALL + ACCESS_ALLOW;
    public static final String DENY_ALL = DOMAIN_EQ_ALL + ACCESS_DENY;
    public static final String ADDRESS_EQ = "ADDRESS=";
    public static final String ADDRESS_RANGE_EQ = "ADDRESS_RANGE=";
    
    
    private long m_iPermitCount = 0L;
    private long m_iDenyCount = 0L;
    private ipRangeManager m_iprMgr = null;

    private static final String INVALID_START_ADDRESS = "0.0.0.0";
    private static final String INVALID_END_ADDRESS = "255.255.255.255";
    private static final String FIRST_VALID_ADDRESS = "0.0.0.1";
    private static final String LAST_VALID_ADDRESS = "255.255.255.254";

    public TagFileManagerFTP_AdminRest(String sFileName, String sReferenceTag)
    {
        super(sFileName, sReferenceTag);
    }
    
    /**
     * When the flag is true, only the ALLOW_ANY line is written and iprMgr is ignored; when it is
     * false and the manager is null, nothing is written.
     */
    public void setAdminRest(boolean bRestrictedEnabledToAll, ipRangeManager iprMgr)
    {
        if (true == bRestrictedEnabledToAll)
            addTagDataLine(ALLOW_ANY);
        else
        {
            if (null == iprMgr)
                return;
            m_iprMgr = iprMgr;
            writeRanges();
        }
    }

    /**
     * Null elements are skipped, and sRange is set on every path that reaches addTagDataLine, so
     * no value left over from an earlier entry is written.
     */
    private void writeRanges()
    {
        String sActive = null;
        ipRange iprTmp = null;
        String sRange = null;
        String sLongToIP = null;
        String sLongToIP2 = null;
        Enumeration iprEnumerator = m_iprMgr.elements();
        while(iprEnumerator.hasMoreElements())
        {
            iprTmp =(ipRange)(iprEnumerator.nextElement()) ;
            if (null == iprTmp)
                continue;
            sActive = (iprTmp.getStatus() == ipRange.bPERMIT) ? ACCESS_ALLOW : ACCESS_DENY; 
            sLongToIP = ipRangeManager.longToIP(iprTmp.getFromIP());
            sLongToIP2 = ipRangeManager.longToIP( (iprTmp.getToIP()));
            if (sLongToIP2.equals(""))
            {
                if (sLongToIP.equals(INVALID_START_ADDRESS) || sLongToIP.equals(INVALID_END_ADDRESS))
                    continue;
                else
                    sRange = ADDRESS_EQ + sLongToIP + "       " + sActive;
            }
            else // toIP != ""
            {
                if (sLongToIP.equals(LAST_VALID_ADDRESS))
                    sRange = ADDRESS_EQ + sLongToIP + "       " + sActive;
                else if (sLongToIP2.equals(FIRST_VALID_ADDRESS))
                    sRange = ADDRESS_EQ + sLongToIP2 + "       " + sActive;
                else  
                {
                    if (ipRange.bPERMIT == iprTmp.getStatus())
                    {
                        if (sLongToIP.equals(INVALID_START_ADDRESS)) // 0.0.0.0 cant be used
                            sLongToIP = FIRST_VALID_ADDRESS;
                    }
                    if (sLongToIP2.equals(INVALID_END_ADDRESS)) // 255.255.255.255 cant be used
                        sLongToIP2 = LAST_VALID_ADDRESS;

                    sRange = ADDRESS_RANGE_EQ + sLongToIP + " " + sLongToIP2 + " " + sActive;
                }
            }
                
            addTagDataLine(sRange);
        }
    }
}
