/*
 * Central debug logger for the portal: static log calls turn messages into DebugLogEvent objects
 * and post them through PortalEventManager, and one Debug instance registered in init receives
 * them back and writes them. Configuration properties read in init decide whether logging is on,
 * its priority level, which module tags pass, and whether output goes to an XML file, stderr,
 * stdout or several of these. The file is an XML log reopened in append mode by start, with a
 * header written only when it is empty. init must run before start, since start uses the file
 * object init builds; stop and deinit close the file again.
 */
package com.novell.nps.debug;

import com.novell.nps.WebappUtil;
import com.novell.nps.configManager.ConfigManager;
import com.novell.nps.event.PortalEvent;
import com.novell.nps.event.PortalEventListener;
import com.novell.nps.event.PortalEventManager;
import com.novell.nps.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.StringTokenizer;

import javax.servlet.ServletContext;

public class Debug implements PortalEventListener {
	//	 A few local definitions
	private static final String LOGGING = "System.Logging";
	/**
	 * Configuration property names read in init.
	 */
	private static final String LOGGING_PRIORITY = "System.Logging.Priority";
	private static final String LOGGING_FILE = "System.Logging.File";
	private static final String LOGGING_OUTPUT = "System.Logging.Output";
	private static final String LOGGING_MODULES = "System.Logging.Modules";

	// The amount of logging information to obtain.  We have three levels
	// of logging: 1 is lowest, 2 is medium and 3 is highest.
	public static final int LOG_HIGH = 1;
	/**
	 * A smaller number means higher priority: an event passes when its level is at most the
	 * configured level.
	 */
	public static final int LOG_MED = 2;
	public static final int LOG_LOW = 3;

	// Default values
	private static final String DEFAULT_LOGGING_FILE = "debug.xml";
	private static final String DEFAULT_LOGGING_OUTPUT = "file";
	private static final String DEFAULT_TAG = "Unknown";

	// Internal global variables
	private static boolean m_bLog = false;
	/**
	 * Before init turns logging on, only stdout is selected.
	 */
	private static boolean m_bOutputFile = false;			// Output to debug file?
	private static boolean m_bOutputErr = false;			// Output to stderr?
	private static boolean m_bOutputOut = true;				// Output to stdout?
	/**
	 * The default allows only LOG_HIGH events until the priority setting raises it.
	 */
	private static int m_iLevel = LOG_HIGH;
	private static String m_sFile = DEFAULT_LOGGING_FILE;
	private static File m_fLog = null;
	/**
	 * Writer for the XML log file; null while the file is closed.
	 */
	private static PrintWriter m_p = null;					// xml
	/**
	 * Module tags to let through; null means every tag passes.
	 */
	private static HashMap m_hmModules = null;
	
	// Singleton instance of the debug event listener
	private static Debug theDebugInstance = null;

	/**
	 *	Initialize storage values for logging/debugging.
	 */
	public static void init() {
		String sSetting = null;

		// register ourselves as the default listner for DebugLogEvents
		if (theDebugInstance == null) {
			// Registered only once, so calling init again does not add a second listener or write
			// each event twice.
			theDebugInstance = new Debug();
			PortalEventManager.registerEventListener(theDebugInstance, "com.novell.nps.debug.DebugLogEvent");
		}

		// Set up the logging file if so desired
		sSetting = ConfigManager.getProperty (Debug.LOGGING_FILE);
		if (sSetting != null)
			m_sFile = sSetting;

		// Modify the logfile path if we're not being run by the CLI
		ServletContext sc = WebappUtil.getStaticServletContext();
		String sPath = null;
		if (sc != null) {
			// Inside a web application the file goes under WEB-INF; from the command line the name
			// is used as given, relative to the working directory.
			sPath = WebappUtil.getRealPath("/WEB-INF") + "/" + m_sFile;
		}
		else
			sPath = m_sFile;
		m_fLog = new File(sPath);

		// Get the list of modules to trace
		sSetting = ConfigManager.getProperty (Debug.LOGGING_MODULES);
		if (sSetting != null) {
			String sTemp = null;
			HashMap hmModules = new HashMap();
			// Both comma and space split tags, so "A, B" yields the tags A and B.
			StringTokenizer st = new StringTokenizer(sSetting, ", ");
			while (st.hasMoreTokens()) {
				sTemp = st.nextToken();
				hmModules.put (sTemp, sTemp);
			}
			setLoggingModules (hmModules);
		}

		// Set the logging flag
		sSetting = ConfigManager.getProperty(Debug.LOGGING, "false");
		// Priority and output settings are read only when logging is enabled; otherwise the
		// earlier values stay in place.
		if (sSetting.equalsIgnoreCase ("true")) {
			m_bLog = true;

			// Set the priority of logging
			sSetting = ConfigManager.getProperty(Debug.LOGGING_PRIORITY);
			// An unrecognised value, such as "verbose", leaves the level unchanged.
			if (sSetting != null) {		    	// Let lowercase be acceptable too
				if (sSetting.equalsIgnoreCase("low"))
					m_iLevel = LOG_LOW;
				else if (sSetting.equalsIgnoreCase("medium") ||
								 sSetting.equalsIgnoreCase("med"))
					m_iLevel = LOG_MED;
				else if (sSetting.equalsIgnoreCase("high"))
					m_iLevel = LOG_HIGH;
			}

			// Log output: file, error, standard output
			// the logging_output can be blank
			sSetting = ConfigManager.getProperty(Debug.LOGGING_OUTPUT);
			if (sSetting == null) sSetting = DEFAULT_LOGGING_OUTPUT;
			// Each check is a substring match on the same value, so "file,err" turns on file and
			// stderr and turns off stdout, and the default "file" selects only the file.
			if (sSetting.indexOf("file") != -1)
				m_bOutputFile = true;
			else
				m_bOutputFile = false;

			if (sSetting.indexOf("err") != -1)
				m_bOutputErr = true;
			else
				m_bOutputErr = false;

			if (sSetting.indexOf("out") != -1)
				m_bOutputOut = true;
			else
				m_bOutputOut = false;

			// Open the log file for writing
			if (m_bOutputFile)
				m_fLog.delete();
			// The old file was just deleted, so start finds it empty and writes a new header.
			start();
		}
	} // init

  /**
	 *	Write a formatted entry into the name and value pair designated
	 * by the tag.  This function should be used by writers who wish
	 * to log the stack trace.
	 */
	public static void log (String sTag, Throwable e) {
		if (m_bLog) {
			// Calls without an explicit level log at LOG_LOW (3), so they appear only when the
			// priority is "low".
			PortalEventManager.postEvent(new DebugLogEvent(Debug.LOG_LOW, sTag, null, e));
		}
	}

  /**
	 *	Write a formatted entry into the name and value pair designated
	 * by the tag.
	 */
	public static void log (String sTag, String sString) {
		if (m_bLog) {
			PortalEventManager.postEvent(new DebugLogEvent(Debug.LOG_LOW, sTag, sString, null));
		}
	}

  /**
	 *	Write a formatted entry into the default name and value pair.
	 */
	public static void log (String sString) {
		if (m_bLog) {
			PortalEventManager.postEvent(new DebugLogEvent(Debug.LOG_LOW, Debug.DEFAULT_TAG, sString, null));
		}
	}

  /**
	 *	Write a formatted entry into the name and value pair designated
	 * by the tag at the specified logging level.
	 */
	public static void log (String sTag, int iLevel, String sString) {
		if (m_bLog) {
			PortalEventManager.postEvent(new DebugLogEvent(iLevel, sTag, sString, null));
		}
	}

	public static void log (int iLevel, String sTag, String sString) 
	{
		if (m_bLog) {
			PortalEventManager.postEvent(new DebugLogEvent(iLevel, sTag, sString, null));
		}
	}
  /**
	 *	Write a formatted entry into the name and value pair designated
	 * by the tag at the specified logging level.
	 */
	public static void log (String sTag, int iLevel, Throwable e) {
		if (m_bLog) {
			PortalEventManager.postEvent(new DebugLogEvent(iLevel, sTag, null, e));
		}
	}

  /**
   * 	Assert a statement.  The statement is only evaluated if logging
   * is enabled.
   */
  public static void assrt(boolean bConditional, String sTag, int iLevel, String sMessage) {
  	if (m_bLog) {
		  if (!bConditional) {
  	  	// A new Exception is attached so that the stack trace shows where the failed assertion was
  	  	// raised.
  	  	PortalEventManager.postEvent(new DebugLogEvent(iLevel, sTag, sMessage, new Exception("Assert")));
  		}
  	}
  }

  /**
   * Called for every posted event, and it checks the level again because the level can change
   * after an event is posted.
   */
  protected void writeDebugLogEvent(DebugLogEvent debugEvent) {
    if (isLoggable(debugEvent.getDebugLevel()) == false) {
      return;
    }

    String sourceTag = debugEvent.getSourceTag();
    String errStr = debugEvent.toString();

    // A non-empty module set drops any event whose source tag is not in it.
    if ((m_hmModules != null) && (m_hmModules.size() > 0) && (m_hmModules.get(sourceTag) == null)) {
      return;
    }
    else {
      // Log to file named in System.Logging.File if there is a stream opened.
      if (m_bOutputFile == true && m_p != null) {
        // Add entry prolog
        StringBuffer sb = new StringBuffer();
        sb.append("<entry src=\"");
        sb.append(sourceTag);
        sb.append("\"><![CDATA[");
        sb.append(Utils.toDisplay(errStr));
        sb.append("]]></entry>");
        m_p.println (sb.toString());

        // If an exception was thrown, get its stacktrace.
        // Put the exception stacktrace into its own "entry" to avoid problems related to "]]"
        // appearing within the stacktrace.
        Throwable e = debugEvent.getException();
        // The stack trace gets its own entry so any "]]" inside it stays apart from the message's
        // CDATA section.
        if (e != null) {
          sb = new StringBuffer();
          sb.append("<entry src=\"");
          sb.append(sourceTag);
          sb.append("\"><![CDATA[");
          m_p.print(sb.toString());

          e.printStackTrace (m_p);

          m_p.println ("]]></entry>");
        }
      }

      // Log to stderr
      if (m_bOutputErr == true) {
        StringBuffer sb = new StringBuffer();
        sb.append(sourceTag);
        sb.append("::");
        sb.append(errStr);

        System.err.println(sb.toString());

        Throwable e = debugEvent.getException();
        if (e != null) {
          e.printStackTrace(System.err);
        }
      }
 
      // Log to stdout
      if (m_bOutputOut == true) {
        StringBuffer sb = new StringBuffer();
        sb.append(sourceTag);
        sb.append("::");
        sb.append(errStr);

        System.out.println(sb.toString());

        Throwable e = debugEvent.getException();
        if (e != null) {
          e.printStackTrace(System.out);
        }
      }
    }
  }

  /**
	 *	Starts logging - is usually called only from init()
	 * but may be used to start debugging again after stop() has
	 * been called.
	 */
	public static void start() {
  	if (m_bOutputFile == true) {
  		try {
  		  // set up utf8 character encoding for output stream
  			FileOutputStream fos = new FileOutputStream (m_fLog.getPath(), true);

  			m_p = new PrintWriter (new OutputStreamWriter(fos, "UTF8"));

    		// The header and the opening <log> tag are written only to an empty file, so reopening
    		// after stop does not repeat them.
    		if (m_fLog.length() == 0) {	// Write header and stylesheet reference
		  		m_p.println("<?xml version=\"1.0\"?>");
          m_p.println("<!--  To view this file with Internet Explorer, add the closing");
          m_p.println("      </log> tag at the end of the file and then open it.  You");
          m_p.println("      must have the MSXML Parser installed for the browser to");
          m_p.println("      perform an XSLT transform. -->");
          m_p.println("<?xml-stylesheet type=\"text/xsl\" href=\"debug.xsl\"?>");
		  		m_p.println("<log>");
		  	}
    	}
    	catch (IOException ioe) {
    		// File output is turned off after a failed open, so later events go only to the
    		// console streams.
    		m_bOutputFile = false;

  			System.err.println("Unable to open logging file:");
  			System.err.print (ioe.toString());
    	}
  	}
	} // start()

  /**
	 *	Stops logging to the debug file - flushes and closes it.
	 */
	public static void stop() {
  		// Runs only while logging is on; a file left open after logging was turned off is not
  		// closed here.
  		if (m_bLog == true && m_p != null) {
          m_p.flush();
          m_p.close();
          m_p = null;
        }
  	}

	/**
	 *	Flush all output streams.
	 * @see java.io.PrintWriter.flush()
	 */
	public static void flush() {
		if (m_bLog == true && m_p != null) {
			m_p.flush();
		}
	}

	public static void deinit()
	{
		// stop has to run before the flag is cleared, since stop does nothing once logging is off.
		stop();
		m_bLog = false;
	}
	
	public void onPortalEvent(PortalEvent event)
	{
	  // We only listen to debug events and they must be written first.  If we
	  // have sub-classes of debugLogEvents, they can registered individually.
	  writeDebugLogEvent((DebugLogEvent)event);
	}

  /**
	 *	Returns true if the debug logging flag is set.
	 */
	public static boolean getLoggingFlag() {
		return (m_bLog);
	}

	/**
	 * Allows direct calls from Debug class test logging to avoid creating an event if a message
	 * is not to be logged.
	 * @return boolean True if a message should be generated at level <code>iLevel</code>
	 */
	public static boolean isLoggable(int iLevel)
	{
	  boolean bRet = false;
  	// Example: with the level at LOG_MED (2), levels 1 and 2 pass and level 3 is dropped.
  	if ((m_bLog == true) && (iLevel <= m_iLevel)) bRet = true;

		return(bRet);
	}

  /**
   * Sets the debug logging flag.
   * @param newFlag enables debug logging if true.
   */
	public static void setLoggingFlag(boolean newFlag) {
    m_bLog = newFlag;
	}

  /**
   * Returns true if debug logging to debug file is enabled.
   * @returns true if debug logging is to the debug file.
   */
	public static boolean getLoggingToFile() {
    return m_bOutputFile;
	}

  /**
   * Enables or disables logging to the debug file.
   * @param newFlag enables logging to debug file if true.
   */
	public static void setLoggingToFile(boolean newFlag) {
    m_bOutputFile = newFlag;
	}

  /**
   * Returns true if debug logging to stderr is enabled.
   * @returns true if debug logging is to stderr.
   */
	public static boolean getLoggingToErr() {
    return m_bOutputErr;
	}

  /**
   * Enables or disables logging to stderr.
   * @param newFlag enables logging to stderr if true.
   */
	public static void setLoggingToErr(boolean newFlag) {
    m_bOutputErr = newFlag;
	}

  /**
   * Returns true if debug logging to stdout is enabled.
   * @returns true if debug logging is to stdout.
   */
	public static boolean getLoggingToOut() {
    return m_bOutputOut;
	}

  /**
   * Enables or disables logging to stdout.
   * @param newFlag enables logging to stdout if true.
   */
	public static void setLoggingToOut(boolean newFlag) {
    m_bOutputOut = newFlag;
	}

  /**
   * Returns debug logging level (1-3).
   * @returns debug logging level (1-3).
   */
	public static int getLoggingLevel() {
    return m_iLevel;
	}

  /**
   * Sets debug logging level (1-3).
   * @param newLevel is the new debug logging level
   */
	public static void setLoggingLevel(int newLevel) {
    m_iLevel = newLevel;
	}

  /**
   * Returns the path of the debug logging file.
   * @returns the path to the logging file.
   */
	public static String getLogFileName() {
    String fileName = null;

  	if (m_fLog != null) {
      fileName = m_fLog.getPath();
    }

    return fileName;
	}

  /**
   * Returns the length of the debug logging file in bytes.
   * @returns the size of the debug log file in bytes.
   */
	public static long getLogFileSize() {
    long fileSize = 0;

  	if (m_fLog != null) {
      // Flushes first so the reported size includes entries still held in the writer's buffer.
      flush();
      fileSize = m_fLog.length();
  	}

    return fileSize;
	}

  /**
   * Returns the current list of modules to log.
   * @returns the list of modules to log.
   */
	public static HashMap getLoggingModules() {
    HashMap hmModules = null;

    if (m_hmModules != null) {
        // Returns a copy, so changes by the caller do not change the active filter.
        hmModules = new HashMap(m_hmModules);
    }

    return hmModules;
	}

  /**
   * Sets the modules to log.
   * @param modules specifies which modules should have their debug messages logged.
   */
	public static void setLoggingModules(HashMap modules) {
    // An empty or null map clears the filter, so every module is logged.
    if (modules != null && modules.size() > 0) {
    	m_hmModules = new HashMap (modules);
    }
    else m_hmModules = null;
	}

}
