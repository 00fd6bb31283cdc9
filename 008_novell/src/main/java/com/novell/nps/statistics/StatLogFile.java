/*
 * Writes statistics as an XML log, keeping the open writers in a static table shared by all
 * instances and keyed by the log path with a numeric suffix. getPrintWriter resolves the path,
 * records it in filepathstr and opens or reuses the writer for the current suffix, writing the XML
 * header when the file is empty. writeToPrintWriter appends one entry, and once a day has passed
 * since birthTime it closes the current file and moves to the next suffix. getPrintWriter must run
 * before the first rollover, because rollover builds its file names from filepathstr. shutdown
 * ends every cached writer with the closing root tag.
 */
package com.novell.nps.statistics;

import com.novell.nps.WebappUtil;
import com.novell.nps.configManager.ConfigManager;
import com.novell.nps.debug.Debug;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Serializable;
import java.text.DateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.servlet.ServletContext;

public class StatLogFile implements Serializable
{
    public static final String LOGFILE_FOR_STATS_PCO = "StatBeansLogFile";

    // The name of the config properties
    public static final String LOGFILE_FOR_STATS_PROPERTIES = "Statistics."
            + LOGFILE_FOR_STATS_PCO;

    protected String logFile = "portalstatlog.xml";

    /**
     * Created on first use; holds one writer per suffixed path, e.g. "portalstatlog.xml0" while
     * logFileCounter is 0.
     */
    private static transient Hashtable printWriters = null;

    private static int logFileCounter = 0;

    /**
     * Path without the counter suffix, as resolved by the latest getPrintWriter call; rollover
     * appends the new counter to it.
     */
    private static String filepathstr = "";

    /**
     * Start of the current file's lifetime; it is reset only when rollover writes a fresh header.
     */
    static long birthTime = System.currentTimeMillis();

    /**
     * 24 * 60 * 60 * 1000 = 86,400,000 milliseconds.
     */
    static long lifeTimeof1day = 1 * 24 * 60 * 60 * 1000;

    public StatLogFile()
    {
        init();
    }

    /**
     * init is not called here, so the configured name does not replace the one passed in.
     */
    public StatLogFile(String logFile)
    {
        this.logFile = logFile;
    }

    /**
     * Reads the log file name from the configuration.
     */
    public void init()
    {
        // A value under the "Statistics." prefixed key wins; otherwise the plain setting is used,
        // falling back to "portalstatlog.xml".
        String logFile = ConfigManager.getProperty(LOGFILE_FOR_STATS_PROPERTIES);

        if (logFile == null)
        {
            logFile = ConfigManager.getSingleSetting(LOGFILE_FOR_STATS_PCO,
                    "portalstatlog.xml");
        }
        this.logFile = logFile;
    }

    /**
     * Shuts down the StatLogFile.
     */
    public void shutdown()
    {
        // Nothing has been opened yet, so there is nothing to close.
        if (printWriters == null)
        {
            return;
        }
        Enumeration enumeration = printWriters.elements();
        if (enumeration != null)
        {
            while (enumeration.hasMoreElements())
            {
                PrintWriter pw = (PrintWriter) enumeration.nextElement();

                if (pw != null)
                {
                    pw.println("</PortalStatLog>");
                    pw.close();
                }
            }
        }
    }

    public void refreshSettings()
    {
    }

    /**
     * Set the log file
     * 
     * @param logFile
     *            full path and file name of the log file to write to.
     */
    public void setLogFile(String logFile)
    {
        this.logFile = logFile;
    }

    /**
     * Get the log file path and name.
     * 
     * @return String log file path and name.
     */
    public String getLogFile()
    {
        return logFile;
    }

    /**
     * Returns a PrintWriter to the log file.
     * 
     * @param logFile
     *            The name of the log file. If a servlet context is available,
     *            the name is resolved relative to its "WEB-INF" directory.
     * @return PrintWriter to the log file, null if there was a problem opening
     *         the log file.
     */
    public static PrintWriter getPrintWriter(String logFile)
    {
        java.util.Date dt = new java.util.Date();
        ServletContext sc = WebappUtil.getStaticServletContext();
        FileWriter fLog;
        File fLtest;
        PrintWriter pw = null;
        String sPath = null;

        if (sc != null)
        {
            // With a servlet context the name is placed under the real path of WEB-INF; otherwise
            // it is used as given.
            sPath = WebappUtil.getRealPath("/WEB-INF") + File.separator
                    + logFile;
        } else
        {
            sPath = logFile;
        }

        if (printWriters == null)
        {
            printWriters = new Hashtable();
        }

        StringBuffer filepath = new StringBuffer();
        filepath.append(sPath);

        filepathstr = filepath.toString();

        // The counter suffix makes each rotation slot its own file and its own cache key.
        sPath = new StringBuffer().append(sPath).append(
                Integer.toString(logFileCounter)).toString();

        // A cached writer is reused, so repeated calls for the same path and counter share one
        // open file.
        pw = (PrintWriter) printWriters.get(sPath);

        if (pw == null)
        {
            try
            {
                fLog = new FileWriter(sPath, true);
                pw = new PrintWriter(fLog);
                fLtest = new File(sPath);
                // The FileWriter opens in append mode, so a length of zero means the file is new
                // or empty and needs the XML header; an existing log is continued without it.
                if (fLtest.length() == 0)
                {
                    pw.println("<?xml version=\"1.0\"?>");
                    pw.println("<PortalStatLog>");
                    pw.println("<StartDateString>");
                    java.text.DateFormat df = java.text.DateFormat
                            .getDateTimeInstance(java.text.DateFormat.SHORT,
                                    java.text.DateFormat.MEDIUM);
                    pw.println(df.format(dt));
                    pw.println("</StartDateString>");
                }
            } catch (IOException ioe)
            {
                // If there is a problem writing to the log file it shouldn't
                // effect the operation
                // of the rest of portal (log message to system console).
                Debug.log("PortalStatLogBean", 2, ioe);
                return null;
            }
            printWriters.put(sPath, pw);
        }

        return pw;
    }

    /**
     * Synchronized on the class because rollover changes the shared static counter, table and
     * birthTime.
     */
    public static synchronized PrintWriter writeToPrintWriter(PrintWriter pwin,
            String output)
    {
        java.util.Date dt = new java.util.Date();
        FileWriter fLog;
        File fLtest;

        String sPath = null;
        PrintWriter pw = null;

        // Within a day the entry goes straight to the caller's writer; after that the log rolls
        // over to the next file.
        if ((System.currentTimeMillis() - birthTime) > lifeTimeof1day)
        {
            if (pwin != null)
            {
                pwin.println("<EndDateString>");

                java.text.DateFormat df = java.text.DateFormat
                        .getDateTimeInstance(java.text.DateFormat.SHORT,
                                java.text.DateFormat.MEDIUM);
                pwin.println(df.format(dt));

                pwin.println("</EndDateString>");
                pwin.println("</PortalStatLog>");
                pwin.close();

                if (printWriters == null)
                {
                    printWriters = new Hashtable();
                }
                // The key uses the counter value before the increment, so it removes the writer
                // that was just closed.
                printWriters.remove(new StringBuffer().append(filepathstr)
                        .append(Integer.toString(logFileCounter)).toString());
            }

            // The comparison sees the value before the increment: from 7 it gives 8, and from 8
            // the test 8 > 7 is true, so the counter is set to 0. Suffixes therefore cycle through
            // 0 to 8, nine files.
            if (logFileCounter++ > 7)
            {
                logFileCounter = 0; // start at the same pont
            }
            sPath = new StringBuffer().append(filepathstr).append(
                    Integer.toString(logFileCounter)).toString();

            if (printWriters == null)
            {
                printWriters = new Hashtable();
            }

            pw = (PrintWriter) printWriters.get(sPath);

            if (pw == null)
            {
                try
                {
                    fLtest = new File(sPath);
                    // Deleting first empties the reused slot, so the length check below always
                    // writes a new header and resets birthTime.
                    fLtest.delete(); // remove the old one if it exists.
                    fLog = new FileWriter(sPath, true);
                    pw = new PrintWriter(fLog);
                    if (fLtest.length() == 0)
                    {
                        pw.println("<?xml version=\"1.0\"?>");
                        pw.println("<PortalStatLog>");
                        pw.println("<StartDateString>");
                        java.text.DateFormat df = java.text.DateFormat
                                .getDateTimeInstance(
                                        java.text.DateFormat.SHORT,
                                        java.text.DateFormat.MEDIUM);
                        pw.println(df.format(dt));
                        pw.println("</StartDateString>");
                        birthTime = System.currentTimeMillis(); // reset this
                                                                    // lifetime
                    }
                } catch (IOException ioe)
                {
                    Debug.log("PortalStatLogBean", 2, ioe);
                    return pw; // null when the log file could not be opened
                }
                printWriters.put(sPath, pw);
            }

            pw.println(output);
            // The caller gets the new writer back and must use it for later entries.
            pwin = pw;
        } else
        {
            pwin.println(output);
        }

        return pwin;
    }

}
