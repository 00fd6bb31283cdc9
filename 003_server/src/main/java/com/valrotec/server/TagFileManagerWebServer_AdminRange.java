/*
 * Writes one line per ipRange in the given enumeration, using each range's createRangeToStore()
 * text.
 */
package com.valrotec.server;

import com.valrotec.client.ipRange;

import java.util.Enumeration;

public class TagFileManagerWebServer_AdminRange extends TAPTextFileScanner
{
    public static final String TAG_WEBSRVR_ADMIN_RANGE_TXT = "TagWebSrvr_AdminRangeTxt";
    public static final String TAG_WEBSRVR_ADMIN_RANGE = "TagWebSrvr_AdminRange";
    
    public TagFileManagerWebServer_AdminRange(String sFileName, String sReferenceTag)
    {
        super(sFileName, sReferenceTag);
    }
    /**
     * The enumeration must be non-null and hold only ipRange objects, and a null element fails
     * with NullPointerException at createRangeToStore after the earlier ranges were written.
     */
    public void setAdminRange(Enumeration iprLst)
    {
        ipRange ipr = null;
        while (iprLst.hasMoreElements())
        {
            ipr = (ipRange)iprLst.nextElement();
            addTagDataLine(ipr.createRangeToStore());
        }
    }      
}
