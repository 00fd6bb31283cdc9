package com.novell.emframe.fw;

import com.novell.emframe.dev.D;
import com.novell.emframe.dev.PluginException;
import com.novell.emframe.dev.config.ConfigException;
import com.novell.emframe.dev.config.SystemConfig;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.nps.WebappUtil;
import com.novell.nps.debug.DebugLogEvent;
import com.novell.nps.event.PortalEvent;
import com.novell.nps.event.PortalEventListener;
import com.novell.nps.event.PortalEventManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Vector;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;

/**
 * <p> DebugLogging.java </p>
 *
 * <p><strong>Purpose:</strong> Provides a debug logging system.</p>
 *
 * <p> WARNING:  Passwords in clear text can be written into this logging file.
 * You should use caution with these settings and ensure this file is activated
 * only when needed in a non-production system or in a secured system.  In
 * addition, ensure you maintain good standard security practices.</p>
 *
 * @see com.novell.emframe.dev.D
 */


public class DebugLogging implements PortalEventListener{

    // Settings properties names
    private static final String LOGGING_PRIORITY = "System.Logging.Priority";
    private static final String LOGGING_FILE = "System.Logging.File";
    private static final String LOGGING_OUTPUT = "System.Logging.Output";
    private static final String DEFAULT_LOGGING_FILE = "debug.html";
    // Default values
    private static boolean m_bLog = false;
    private static boolean m_bOutputFile = true;
    private static boolean m_bOutputErr = false;
    private static boolean m_bOutputOut = true;
    private static int m_iLevel = 1;
    private static String m_sFile = DEFAULT_LOGGING_FILE;
    private static File m_fLog = null;
    private static PrintWriter m_p = null;
    // Hashmap containing list of modules to turn on logging
    private static HashMap m_hmModules = null;
    // Color of lines in html logging file
    private static String m_lineColor = "#f5f5f5";

    // Singleton
    private static DebugLogging theDebugInstance = null;

    private DebugLogging()
    {
    }


    /**
     * Initialize the class. It will load the debug settings from the system
     * configuration and start the debug logging.
     * WARNING: Passwords in clear text can be written into this logging file.
     * You should use caution with these settings and ensure this file is activated only
     * when needed in a non-production system or in a secured system.
     * In addition, ensure you maintain good standard security practices.
     */
    public static void init()
    {
        String sSetting = null;

        // The listener is created and registered only once, but every later call still rereads the
        // settings and calls start again.
        if (theDebugInstance == null)
        {
            theDebugInstance = new DebugLogging();

            // Next, add ourselves as listeners to debug events
            PortalEventManager.registerEventListener(theDebugInstance, "com.novell.nps.debug.DebugLogEvent");
        }

        SystemConfig config = new SystemConfig();

        // With no file setting, the previous name is kept, which starts as debug.html.
        sSetting = config.getSetting(LOGGING_FILE);
        if (sSetting != null) m_sFile = sSetting;

        // If this is a servlet environment use the logs directory for logs
        ServletContext sc = com.novell.nps.WebappUtil.getStaticServletContext();
        String sPath = null;
        // Inside a servlet container the file goes under WEB-INF/logs of the webapp. Otherwise the
        // name is used as is, relative to the working directory.
        if(sc != null)
            sPath = WebappUtil.getRealPath("/WEB-INF/logs") + "/" + m_sFile;
        else
            sPath = m_sFile;
        m_fLog = new File(sPath);

        sSetting = config.getSetting(LOGGING_PRIORITY);
        if (sSetting != null)
        {
            try
            {
                m_iLevel = Integer.parseInt(sSetting);
                // A level of zero or below turns logging off. A non-numeric value leaves both the
                // previous level and the on/off flag unchanged.
                m_bLog = (m_iLevel > 0);
            }
            catch (NumberFormatException e)
            {
                D.log("Error reading " + LOGGING_PRIORITY,
                      2);
                D.log(e);
            }
        }

        // This loop only switches outputs on and never clears them. Because out and file already
        // default to true, listing only err still leaves all three active.
        String[] settings = config.getSettings(LOGGING_OUTPUT);
        for (int i = 0; (settings != null) && (i < settings.length); i++)
        {
            String string = settings[i];

            if (string.equalsIgnoreCase("err")) m_bOutputErr = true;
            if (string.equalsIgnoreCase("out")) m_bOutputOut = true;
            if (string.equalsIgnoreCase("file")) m_bOutputFile = true;
        }

        // Opens the file only when file output is enabled. The other outputs need no setup.
        start();
    }

    /**
     * Saves the current level and output settings to the configuration.
     * @param config The SystemConfig to save the settings into.
     * @exception com.novell.emframe.dev.config.ConfigException
     *              Will be thrown if there is a problem writing the config.
     *
     */
    public static void saveToConfig(SystemConfig config) throws ConfigException
    {
        // Level
        config.setSetting(LOGGING_PRIORITY, String.valueOf(m_iLevel));

        // Outputs
        Vector vOutputs = new Vector();
        if (m_bOutputErr) vOutputs.add("err");
        if (m_bOutputOut) vOutputs.add("out");
        if (m_bOutputFile) vOutputs.add("file");
        // When the vector is larger than this one-slot array, toArray allocates a new one. When
        // the vector is empty, the result is this same array holding a single null.
        String[] saOutputs = new String[1];

        config.setSetting(LOGGING_OUTPUT, (String[]) vOutputs.toArray(saOutputs));

        // Commit
        config.writeSettings();
    }

    /**
     * Returns true if the logger will log at this level.  Call this method if
     * you want to do a logging operation that will take some time to calculate.
     * @return True if the logger will log at this level.
     * @param iLevel An int representing the desired level
     */
    public static boolean isLoggable(int iLevel)
    {
        boolean bRet = false;

        // Lower numbers are more important. With m_iLevel 3, levels 1, 2 and 3 are logged and
        // level 4 is not. Nothing is logged while m_bLog is false, whatever the level.
        if (m_bLog && (iLevel <= m_iLevel))
        {
            bRet = true;
        }
        return bRet;
    }

    /**
     * Catches javascript log messages from client and creates a corresponding
     * debug log event.
     */
    public static void log(HttpServletRequest req)
    {
        // see if the request was from the javascript error handler
        String logMsg = req.getParameter ("logMsg");
        String fw_fromId = req.getParameter("fw_fromId");
        String taskId = req.getParameter("taskId");
        // The message is posted as an event instead of written here, so it passes through the same
        // level, module and output handling as any other debug event.
        if (logMsg != null){
            // see if we are logging debug events of level 3
            if (D.isDebugEnabled(3)){
                // create a log event
                PortalEventManager.postEvent(new DebugLogEvent(3,
                                taskId+"jslog..from"+fw_fromId+"..>>>>",
                                logMsg+"<<<<", null));
            }
        }
    }


    /**
     * Logs the specified debug message.
     * @param debugEvent A debug event
     * @see PortalEvent
     */
    protected void writeDebugLogEvent(DebugLogEvent debugEvent)
    {
        if (isLoggable(debugEvent.getDebugLevel()))
        {
            // Calculate font color using priority
            String infoColor;
            // Level 1 is shown in red, level 2 in dark blue, and every other level in green.
            switch (debugEvent.getDebugLevel())
            {
                case 1:
                    infoColor = "red";
                    break;
                case 2:
                    infoColor = "darkblue";
                    break;
                default:
                   infoColor = "green";
                   break;
            }

            String sourceTag = debugEvent.getSourceTag();
            String timeTag = debugEvent.getTimeTag();
            String errStr = debugEvent.toString();

            // Log according to global settings
            // If there is a module list, it will only log if the module is on the list.
            // If the list is empty or null it will log for all modules.
            if ((m_hmModules != null) && (m_hmModules.size() > 0) &&
                (m_hmModules.get(sourceTag) == null))
            {
               // Module not on the list of loggable modules
               return;
            }

            // m_p is null when start failed or was never called, so the flag alone is not enough.
            if (m_bOutputFile && (m_p != null))
            {
                Throwable e = debugEvent.getException();

                StringBuffer sb = new StringBuffer();

                // m_lineColor is static, so rows alternate across all events rather than within
                // one. The exception branch toggles it as well.
                if (e == null)
                {
                    // Color lines alternately
                    m_lineColor = m_lineColor.equals("#f5f5f5") ? "#ffffff" : "#f5f5f5";
                    sb.append("<tr class='rule2' bgcolor='").append(m_lineColor).append("'>");
                    sb.append("<td class='nonproportional' style='font-size:.6em; color:").append(infoColor).append("'><nobr>").append(timeTag).append("</nobr></td>");
                    sb.append("<td class='nonproportional' style='font-size:.6em; color:").append(infoColor).append("'>").append(eMFrameUtils.toDisplay(sourceTag)).append("</td>");
                    // The source and the plain message go through toDisplay. The stack trace in the
                    // other branch is written raw inside the pre block.
                    sb.append("<td class='nonproportional' style='padding-left:20px'>").append(eMFrameUtils.toDisplay(errStr)).append("</td>");
                    sb.append("</tr>");
                    m_p.println(sb.toString());

                }
                else
                {
                    // Color lines alternately
                    m_lineColor = m_lineColor.equals("#f5f5f5") ? "#ffffff" : "#f5f5f5";

                    // Need to format the stack trace. Write it in a &lt;pre tag
                    sb = new StringBuffer();
                    sb.append("<tr class='rule2' bgcolor='").append(m_lineColor).append("'>");
                    sb.append("<td class='nonproportional' style='font-size:.6em; color:red'><nobr>").append(timeTag).append("</nobr></td>");
                    sb.append("<td class='nonproportional' style='font-size:.6em; color:red'>").append(sourceTag).append("</td>");
                    sb.append("<td class='nonproportional' style='font-size:.8em; line-height:1.1em; padding-left:20px; color:red'><pre>");
                    // The opening row and cell are printed first so the stack trace lands inside
                    // the pre element, which is then closed below.
                    m_p.println(sb.toString());

                    e.printStackTrace(m_p);

                    m_p.println("</pre></td></tr>");
                }

            }

            if (m_bOutputErr)
            {
                StringBuffer sb = new StringBuffer(timeTag);

                sb.append("  ");
                sb.append(sourceTag);
                sb.append("::");
                sb.append(errStr);

                System.err.println(sb.toString());

                Throwable e = debugEvent.getException();
                if (e != null)
                {
                    // Unwraps nested PluginExceptions down to the innermost one that wraps nothing
                    // further.
                    while (e instanceof PluginException && ((PluginException) e).getException() != null){
                        e = ((PluginException) e).getException();
                    }
                    // Handle JspException
                    try{
                        // Jasper is matched by class name and called through reflection, so it is
                        // not needed at compile time. Any failure is swallowed and the current
                        // exception is printed instead.
                        if(e.getClass().getName().equals("org.apache.jasper.JasperException")){
                            Method m = e.getClass().getMethod("getRootCause");
                            Throwable rootCause = (Throwable) m.invoke(e);
                            if(rootCause != null)e = rootCause;
                        }
                    }catch(Throwable t){
                    }

                    e.printStackTrace(System.err);
                }
            }

            if (m_bOutputOut)
            {
              // This formats message in stdout with message lined up on the same indent
              // like the permission debug message
              StringBuffer sb = new StringBuffer(errStr);
              // This is 25 spaces, inserted after every newline so continuation lines line up
              // under the first one.
              String tag = "                         ";
              int i = sb.indexOf("\n",0);
              while(i > -1){
                  sb.insert(i+1,tag);
                  // The search resumes inside the inserted spaces, past this newline. For example,
                  // "a\nb" becomes "a\n" plus 25 spaces plus "b".
                  i += 3;
                  i = sb.indexOf("\n",i);
              }
              System.out.println(sourceTag+ sb.toString());

              Throwable e = debugEvent.getException();
              if (e != null) e.printStackTrace(System.out);
            }
        }
    }

    /**
     * Opens the log file for appending.
     */
    public static void start()
    {
        if (m_bOutputFile)
        {
            try
            {
                // The file is opened in append mode, so entries from earlier runs are kept.
                FileOutputStream fos = new FileOutputStream(m_fLog.getPath(), true);
                // The length is read after the file is opened. The table header is written only
                // when the file is still empty.
                m_p = new PrintWriter(new OutputStreamWriter(fos,"UTF8"));

                // Add a header if the log is from the start (just created)
                if (m_fLog.length() == 0)
                {
                // The <tr> are not placed near the <td> tags to reduce the number of \n
                // and make smaller files
                // Start table
                m_p.println("<table border='0' cellpadding='3' cellspacing='0'>");
                // Header
                m_p.println("<tr class='rule2' bgcolor='#EFEEE9'>");
                m_p.println("   <td style='font-size:.9em; padding-top: 3px; border-top: 1px solid #babdb6'><b>Time</b></td>");
                m_p.println("   <td style='font-size:.9em; padding-top: 3px; border-top: 1px solid #babdb6'><b>Source</b></td>");
                m_p.println("   <td style='font-size:.9em; padding-top: 3px; border-top: 1px solid #babdb6; padding-left:20px'><b>Message</b></td>");
                m_p.println("</tr>");
                }
            }
            catch (IOException ioe)
            {
                // File output stays off after a failure until it is re-enabled and start is called
                // again.
                m_bOutputFile = false;
                System.err.println("Unable to open logging file:");
                System.err.print(ioe.toString());
            }
        }

    }

    /**
     * Stops the debug logging - This will just flush and close the log file.
     */
    public static void stop()
    {

        // Nothing is flushed or closed while m_bLog is false, even when a writer is open.
        if (m_bLog && (m_p != null))
        {
                m_p.flush();
                m_p.close();
                m_p = null;
        }
    }


    /**
     * Flush the log to the logging file.
     */
    public static void flush()
    {
        if (m_bLog && (m_p != null))
        {
                m_p.flush();
        }
    }

    /**
     * Deinitialize the class by turning logging off.
     */
    public static void deinit()
    {
      // Closes the file first, because stop does nothing once m_bLog is false.
      stop();
      m_bLog = false;

    }

    static void copyData(Reader source,
                         Writer dest) throws IOException
    {
        int bCnt;
        char[] data = new char[1000];

        // Copies in chunks of up to 1000 chars until end of stream.
        while ((bCnt = source.read(data, 0, 1000)) != -1)
        {
            dest.write(data, 0, bCnt);
        }
    }

    /**
     * The file writer is closed while the file is read and reopened in finally, even after a read
     * error. Events arriving in between are not written to the file.
     */
    public static void writeDebugLogToWriter(Writer out)
    {
        // output the data to the portal client.
        String sFile = getLogFileName();
        if (sFile == null || sFile.length() == 0)
          return;

        // stop logging the events.
        DebugLogging.stop();

        try
        {
            BufferedReader input = new BufferedReader(
                     new InputStreamReader(new FileInputStream(sFile),"UTF8"));
            DebugLogging.copyData(input, out);
            input.close();
        }
        catch (IOException ex)
        {
            D.log(ex);
        }
        finally
        {
           // turn the logging back on.
           DebugLogging.start();
        }
        return;
    }

    // Called when events are posted.
    public void onPortalEvent(PortalEvent event)
    {
        // The listener is registered only for DebugLogEvent, which makes this cast hold.
        writeDebugLogEvent( (DebugLogEvent) event);
    }

    public static boolean getLoggingToFile()
    {
        return m_bOutputFile;
    }

    public static void setLoggingToFile(boolean bSet)
    {
        m_bOutputFile = bSet;
    }

    public static boolean getLoggingToErr()
    {
        return m_bOutputErr;
    }

    public static void setLoggingToErr(boolean bSet)
    {
        m_bOutputErr = bSet;
    }

    public static boolean getLoggingToOut()
    {
        return m_bOutputOut;
    }

    public static void setLoggingToOut(boolean bSet)
    {
        m_bOutputOut = bSet;
    }

    public static int getLoggingLevel()
    {
        return m_iLevel;
    }

    public static void setLoggingLevel(int iLevel)
    {
        // This does not change m_bLog, so setting a positive level here does not turn logging on.
        m_iLevel = iLevel;
    }

    public static String getLogFileName()
    {
        if (m_fLog != null)
        {
            return m_fLog.getPath();
        }
        else return null;
    }

    public static long getLogFileSize()
    {
        if (m_fLog != null)
        {
            // Flushes first so the size includes rows still held in the writer's buffer.
            flush();
            return m_fLog.length();
        }
        else return 0;
    }
}
