package com.novell.service.ndps;

import java.io.File;
import java.nio.file.Files;

/**
 * Replacement for outside code (the print services client library): one queued job (a file of the agent's
 * job folder, see PrintHost).
 */
public class JobInfo {

    private final File file;
    private final boolean paused;

    JobInfo(File file, boolean paused) {
        this.file = file;
        this.paused = paused;
    }

    public int getId() {
        return Integer.parseInt(file.getName());
    }

    public String getName() {
        return file.getName();
    }

    public String getOwner() {
        try {
            return Files.getOwner(file.toPath()).getName();
        } catch (java.io.IOException e) {
            return null;
        }
    }

    public Oid getStatus() {
        return paused ? Oid.JSTATE_PAUSED : Oid.JSTATE_PENDING;
    }

    public int getSize() {
        return (int)file.length();
    }

    /** seconds since 1970 */
    public int getSubmitTime() {
        return (int)(file.lastModified() / 1000);
    }
}
