package com.novell.service.ndps;

import java.io.File;

/**
 * Replacement for outside code (the print services client library): a job of a printer agent, to cancel,
 * hold or release (see PrintHost).
 */
public class Job {

    private final File file;
    private final File held;

    Job(PrinterAgent pa, int id) {
        file = new File(pa.getJobDir(), Integer.toString(id));
        held = new File(pa.getJobDir(), id + ".paused");
    }

    public void cancel(int how) throws NDPSException {
        check();
        file.delete();
        held.delete();
    }

    public void pause() throws NDPSException {
        check();
        try {
            held.createNewFile();
        } catch (java.io.IOException e) {
            throw new NDPSException(e.toString());
        }
    }

    public void resume() throws NDPSException {
        check();
        held.delete();
    }

    private void check() throws NDPSException {
        if (!file.isFile())
            throw new NDPSException("no job " + file.getName());
    }
}
