/*
 * Writes one NFS export line per exposeNFSShare call: the path without a trailing slash, then -ro
 * or -rw, then -anon, -root and -nwmode in that order when their flags are set.
 */
package com.valrotec.server;

public class TagFileManagerNFS_NFSEXPRT extends TAPTextFileScanner
{
    private final static String READONLY_FLAG = " -ro";
    private final static String READWRITE_FLAG = " -rw";
    private final static String ANON_FLAG = " -anon";
    private final static String ROOT_FLAG = " -root";
    private final static String DENY_FLAG = " -deny";
    private final static String NWMODE_FLAG = " -nwmode";
    
    public TagFileManagerNFS_NFSEXPRT(String sFileName, String sReferenceTag)
    {
        super(sFileName, sReferenceTag);
    }
    
    public void exposeNFSShare(String sPath, boolean bReadOnly, boolean bAnonymous, boolean bNWModeEnabled, boolean bRoot)
    {
        // Only one trailing slash is removed, so "/" becomes an empty path, and sPath must be
        // non-null. Example: "/vol/", read-only and anonymous gives "/vol -ro -anon".
        if (sPath.endsWith("/")) sPath = sPath.substring(0, sPath.length() - 1);
        addTagDataLine(sPath + (bReadOnly? READONLY_FLAG:READWRITE_FLAG) + (bAnonymous? ANON_FLAG: "") + (bRoot? ROOT_FLAG: "") + (bNWModeEnabled? NWMODE_FLAG: ""));
    }
}
