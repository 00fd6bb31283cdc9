package com.novell.service.ndps;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import javax.naming.NamingEnumeration;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;

/**
 * Replacement for outside code (the print services client library): a printer agent of this machine (its
 * folder, see PrintHost): its attributes, its state and its job queue.
 */
public class PrinterAgent {

    private final File dir;

    PrinterAgent(File dir) {
        this.dir = dir;
    }

    File getJobDir() {
        return new File(dir, "jobs");
    }

    /** binds the agent to the printer object dn, which must exist */
    public void addPrinterObjToPA(String dn) throws NDPSException {
        if (!NDSObjectUtil.exists(dn))
            throw new NDPSException("no printer object " + dn);
        try {
            Files.write(new File(dir, "object").toPath(), dn.getBytes("UTF-8"));
        } catch (java.io.IOException e) {
            throw new NDPSException(e.toString());
        }
    }

    /** the stored attributes of the given ids; the printer state is worked out from the agent's folder */
    public Attributes getAttributeSet(Oid[] ids) throws NDPSException {
        Attributes all = load();
        BasicAttributes out = new BasicAttributes();
        for (int i = 0; i < ids.length; i++) {
            if (Oid.NDPS_ATT_PRINTER_STATE.equals(ids[i]))
                out.put(ids[i].getString(), state());
            else if (null != all.get(ids[i].getString()))
                out.put(all.get(ids[i].getString()));
        }
        return out;
    }

    /** op as DirContext: ADD_ATTRIBUTE adds the values, REPLACE_ATTRIBUTE replaces them, REMOVE_ATTRIBUTE drops them */
    public void modifyAttrs(int op, Attributes attrs) throws NDPSException {
        Attributes all = load();
        try {
            NamingEnumeration e = attrs.getAll();
            while (e.hasMore()) {
                Attribute a = (Attribute)e.next();
                if (DirContext.REMOVE_ATTRIBUTE == op)
                    all.remove(a.getID());
                else if (DirContext.ADD_ATTRIBUTE == op && null != all.get(a.getID()))
                    for (int i = 0; i < a.size(); i++) all.get(a.getID()).add(a.get(i));
                else
                    all.put((Attribute)a.clone());
            }
        } catch (javax.naming.NamingException e) {
            throw new NDPSException(e.toString());
        }
        try {
            ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(dir, "attrs.ser")));
            try { out.writeObject(all); } finally { out.close(); }
        } catch (java.io.IOException e) {
            throw new NDPSException(e.toString());
        }
    }

    public void control(Oid what) throws NDPSException {
        if (Oid.NDPS_VAL_DEV_CTRL_PAUSE_INPUT.equals(what)) mark("input-paused", true);
        else if (Oid.NDPS_VAL_DEV_CTRL_RESUME_INPUT.equals(what)) mark("input-paused", false);
        else if (Oid.NDPS_VAL_DEV_CTRL_PAUSE_OUTPUT.equals(what)) mark("output-paused", true);
        else if (Oid.NDPS_VAL_DEV_CTRL_RESUME_OUTPUT.equals(what)) mark("output-paused", false);
        else throw new NDPSException("unknown control " + what);
    }

    public void shutdown(int how) throws NDPSException {
        mark("shutdown", true);
    }

    public void startup() throws NDPSException {
        mark("shutdown", false);
    }

    /** the queued jobs, in the order of their ids */
    public JobInfo[] getJobs(boolean mine) {
        File[] rg = getJobDir().listFiles();
        ArrayList out = new ArrayList();
        if (null != rg) {
            Arrays.sort(rg);
            for (int i = 0; i < rg.length; i++)
                if (rg[i].isFile() && rg[i].getName().matches("\\d+"))
                    out.add(new JobInfo(rg[i], new File(getJobDir(), rg[i].getName() + ".paused").exists()));
        }
        return (JobInfo[])out.toArray(new JobInfo[out.size()]);
    }

    private Oid state() {
        if (new File(dir, "shutdown").exists()) return Oid.ID_VAL_PSTATE_SHUTDOWN;
        if (new File(dir, "output-paused").exists()) return Oid.ID_VAL_PSTATE_PAUSED;
        JobInfo[] jobs = getJobs(false);
        for (int i = 0; i < jobs.length; i++)
            if (!Oid.JSTATE_PAUSED.equals(jobs[i].getStatus())) return Oid.ID_VAL_PSTATE_PRINTING;
        return Oid.ID_VAL_PSTATE_IDLE;
    }

    private void mark(String name, boolean on) throws NDPSException {
        try {
            if (on) new File(dir, name).createNewFile();
            else new File(dir, name).delete();
        } catch (java.io.IOException e) {
            throw new NDPSException(e.toString());
        }
    }

    private Attributes load() throws NDPSException {
        File f = new File(dir, "attrs.ser");
        if (!f.exists())
            return new BasicAttributes();
        try {
            ObjectInputStream in = new ObjectInputStream(new FileInputStream(f));
            try { return (Attributes)in.readObject(); } finally { in.close(); }
        } catch (Exception e) {
            throw new NDPSException(e.toString());
        }
    }
}
