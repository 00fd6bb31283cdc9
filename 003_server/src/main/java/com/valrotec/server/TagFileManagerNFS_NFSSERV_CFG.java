/*
 * Wraps the named file like the other scanners and, on each construction, deletes
 * sys:/etc/nfsserv.log, ignoring whether the deletion succeeded.
 */
package com.valrotec.server;

import java.io.File;

public class TagFileManagerNFS_NFSSERV_CFG extends TAPTextFileScanner
{
    
    public TagFileManagerNFS_NFSSERV_CFG(String sFileName, String sReferenceTag)
    {
        super(sFileName, sReferenceTag);
        (new File("sys:/etc/nfsserv.log")).delete();
    }
}
