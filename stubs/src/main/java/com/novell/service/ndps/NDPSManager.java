package com.novell.service.ndps;

import com.novell.service.jncp.NSIException;

import java.io.File;
import java.util.Arrays;

/**
 * Replacement for outside code (the print services client library): the print service manager, which
 * holds the printer agents of this machine (folders, see PrintHost).
 */
public class NDPSManager {

    private final String dn;

    NDPSManager(String dn) {
        this.dn = dn;
    }

    public void addPrinterAgent(String name) {
        File f = new File(PrintHost.dir("agents"), name);
        if (f.exists())
            throw new NSIException("printer agent exists: " + name, 983043);
        if (!new File(f, "jobs").mkdirs())
            throw new NSIException("cannot create printer agent " + name, -1);
    }

    public void removePrinterAgent(String name) {
        PrintHost.delete(new File(PrintHost.dir("agents"), name));
    }

    /** the agents (object class NDPS_OC_PRINTER), each named by its simple name */
    public MODObjectInfo[] getMODObjects(Oid objectClass, Oid[] attrs) {
        String[] rg = PrintHost.dir("agents").list();
        if (null == rg || !Oid.NDPS_OC_PRINTER.equals(objectClass))
            return new MODObjectInfo[0];
        Arrays.sort(rg);
        MODObjectInfo[] out = new MODObjectInfo[rg.length];
        for (int i = 0; i < rg.length; i++)
            out[i] = new MODObjectInfo(new ObjIdent_SimpleName(rg[i]));
        return out;
    }
}
