package com.novell.service.ndps;

import com.novell.service.jncp.NSIException;
import com.novell.service.session.Session;

import java.io.File;
import java.nio.file.Files;

/**
 * Replacement for outside code (the print services client library): hands out the managers, agents and
 * jobs of the print services of this machine (see PrintHost).
 */
public class NDPSObjectFactory {

    private final Session session;

    public NDPSObjectFactory(Session session) {
        this.session = session;
    }

    public NDSObjectUtil createNDSObjectUtil() {
        return new NDSObjectUtil();
    }

    public NDPSManager createNDPSManager(String dn) {
        return new NDPSManager(dn);
    }

    public ResourceManager createResourceManager(String dn) {
        return new ResourceManager();
    }

    /** the agent of that name held by the manager; 720899 when there is none */
    public PrinterAgent createPrinterAgent(NDPSManager psm, String name) {
        File f = new File(PrintHost.dir("agents"), name);
        if (!f.isDirectory())
            throw new NSIException("no printer agent " + name, 720899);
        return new PrinterAgent(f);
    }

    /** the agent that serves the printer object dn; 720899 when no agent serves it */
    public PrinterAgent createPrinterAgent(String dn) {
        File[] rg = PrintHost.dir("agents").listFiles();
        for (int i = 0; null != rg && i < rg.length; i++) {
            File obj = new File(rg[i], "object");
            try {
                if (obj.isFile() && new String(Files.readAllBytes(obj.toPath()), "UTF-8").equals(dn))
                    return new PrinterAgent(rg[i]);
            } catch (java.io.IOException e) {
                throw new NSIException(e.toString(), -1);
            }
        }
        throw new NSIException("no printer agent for " + dn, 720899);
    }

    public Job createJobObject(PrinterAgent pa, int id) {
        return new Job(pa, id);
    }
}
