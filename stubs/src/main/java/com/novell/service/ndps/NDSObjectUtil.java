package com.novell.service.ndps;

import com.novell.service.jncp.NSIException;

import java.io.File;
import java.io.IOException;

/**
 * Replacement for outside code (the print services client library): creates and deletes the printer
 * objects of the directory (kept as files, see PrintHost).
 */
public class NDSObjectUtil {

    public void createPrinterObject(String dn) {
        File f = new File(PrintHost.dir("objects"), dn);
        try {
            if (!f.createNewFile())
                throw new NSIException("printer object exists: " + dn, 720898);
        } catch (IOException e) {
            throw new NSIException(e.toString(), -1);
        }
    }

    public void deletePrinterObject(String dn) {
        new File(PrintHost.dir("objects"), dn).delete();
    }

    static boolean exists(String dn) {
        return new File(PrintHost.dir("objects"), dn).isFile();
    }
}
