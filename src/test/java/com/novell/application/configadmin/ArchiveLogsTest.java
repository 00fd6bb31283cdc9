/*
 * Checks that ArchiveLogs, given a cron table and a log ini file, drops a cron line whose minute
 * field is not a number and keeps the valid line for the same log.
 */
package com.novell.application.configadmin;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/** The cron table and log ini files that ArchiveLogs keeps for log rotation. */
public class ArchiveLogsTest
{
    @Test
    public void anUnparsableCronLineIsDroppedOnInitialize() throws Exception
    {
        File dir = Files.createTempDirectory("archive").toFile();
        File ini = new File(dir, "default.ini");
        Files.writeString(ini.toPath(), "LogDir logs\nLogFileMatch access.*\n");
        File log = new File(dir, "access");
        File cron = new File(dir, "crontab");
        // Both lines name the same log's ini file; only the second has a usable minute field, so
        // it alone may survive.
        Files.writeString(cron.toPath(), "x * * * * perl rotate.pl " + log + ".ini\n5 * * * * perl rotate.pl " + log + ".ini\n");
        ArchiveLogs archive = new ArchiveLogs();
        archive.initialize(cron.getPath(), ini.getPath());
        assertEquals("5 * * * * perl rotate.pl " + log + ".ini", String.valueOf(archive.getCurrentEntry(log.getPath())));
    }
}
