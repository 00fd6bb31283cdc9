/*
 * Writes a header line and then one line per address from an enumeration. setAdminAddr writes
 * nothing unless the enumeration is non-null and non-empty and the header is non-null and
 * non-empty.
 */
package com.valrotec.server;

import java.util.Enumeration;

public class TagFileManagerWebServer_AdminAddr extends TAPTextFileScanner
{
    public static final String TAG_WEBSRVR_ADMIN_ADDR_TXT = "TagWebSrvr_AdminAddrTxt";
    public static final String TAG_WEBSRVR_ADMIN_ADDR = "TagWebSrvr_AdminAddr";
    
    public TagFileManagerWebServer_AdminAddr(String sFileName, String sReferenceTag)
    {
        super(sFileName, sReferenceTag);
    }
    
    public void setAdminAddr(Enumeration eWebAdminAddr, String sHeaderForWebAdminAddr)
    {
        if (null == eWebAdminAddr)
            return;
        if (false == eWebAdminAddr.hasMoreElements())
            return;
        if ((null == sHeaderForWebAdminAddr) || (0 == sHeaderForWebAdminAddr.length()))
            return;
        
        addTagDataLine(sHeaderForWebAdminAddr);
        // Each element is cast to String, so a non-String element throws ClassCastException after
        // the earlier lines were already passed on.
        while (eWebAdminAddr.hasMoreElements())
            addTagDataLine((String)eWebAdminAddr.nextElement());        
    }  
}
