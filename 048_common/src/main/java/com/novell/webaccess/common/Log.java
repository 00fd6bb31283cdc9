/*
 * Buffers log entries and writes them to the console and to dated, sequence-numbered files in a
 * log directory, with an age limit and a combined-size limit on that directory. Callers queue
 * entries through logMessage, and a daemon thread started by init drains the queue about once a
 * second, opening the day's file for each batch and closing it afterwards. With Log.immediate set,
 * entries skip the queue and are written on the caller's thread. Before writing, logToFile checks
 * the running byte tally shared with checkCombinedSize and reduceCombinedLogSize and deletes the
 * oldest files to make room.
 */
package com.novell.webaccess.common;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.FieldPosition;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Class for logging messages
 */
public class Log implements Runnable {

	static final int LOG_MAX_AGE_DEFAULT = 7; // 1 week
	/**
	 * Given in kilobytes; the field below multiplies it by 1024, so the default limit is
	 * 1,048,576.
	 */
	static final int LOG_MAX_SIZE_DEFAULT = 1024; // 1 meg
	static final int LOG_LEVEL_START = 0;
	public static final int LOG_LEVEL_OFF = LOG_LEVEL_START;
	public static final int LOG_LEVEL_NORMAL = LOG_LEVEL_START + 1;
	public static final int LOG_LEVEL_VERBOSE = LOG_LEVEL_START + 2;
	public static final int LOG_LEVEL_DIAGNOSTIC = LOG_LEVEL_START + 3;
	static final int LOG_LEVEL_END = LOG_LEVEL_DIAGNOSTIC;

	static final int ERR_LEVEL_START = 0;

	/**
	 * These values index the WARN/ERROR/INFO label chosen in LogEntry; anything outside the range
	 * is forced to INFO by logMessage.
	 */
	public static final int ERR_LEVEL_INFO = ERR_LEVEL_START;
	public static final int ERR_LEVEL_WARN = ERR_LEVEL_START + 1;
	public static final int ERR_LEVEL_ERROR = ERR_LEVEL_START + 2;

	static final int ERR_LEVEL_END = ERR_LEVEL_ERROR;

	/**
	 * Seconds the writer thread sleeps between queue drains; run turns it into 1000 ms.
	 */
	static final int LOG_THREAD_WAIT = 1;

	private boolean m_bLogThreadstarted = false;
	private String m_sLogPath = null;
	private boolean m_bFileLog = false;
	private boolean m_bConsoleLog = true;
	private int m_iMaxAge = LOG_MAX_AGE_DEFAULT;
	/**
	 * Held in bytes, while setMaxSize takes kilobytes.
	 */
	private long m_lMaxSize = LOG_MAX_SIZE_DEFAULT * 1024;
	private int m_iLevel = LOG_LEVEL_NORMAL;
	/**
	 * Files in the log directory, newest first, as built by checkCombinedSize;
	 * reduceCombinedLogSize deletes from the tail, so the oldest go first.
	 */
	private Vector m_vFileList = new Vector();
	private I18NLocale m_i18NLoc = new I18NLocale();
	// time stamp format used at the start of every log entry
	private SimpleDateFormat m_dFormat = null;
	/**
	 * Month and day (MMdd) of the current file; openLogFile starts a new file when the date
	 * changes.
	 */
	private String m_sLogFileDate = null;
	private String m_sLogRoot = null;
	private String m_sLogFileName = null;
	/**
	 * Running total of bytes in the log directory, used to decide when old files must be deleted.
	 */
	private long m_lCombinedLogSize = 0;
	private OutputStreamWriter m_out = null;
	/**
	 * When true, logMessage writes at once instead of queueing, so nothing is lost if the process
	 * stops before the thread runs.
	 */
	private boolean m_bForce = false;

	/**
	 * Entries waiting for the writer thread, taken oldest first.
	 */
	private Vector m_vLogQueue = new Vector();
	private long m_lLastThreadRun = 0;
	private Thread m_logThread = null;

	/**
	 * Snapshot of one log call, stamped with the time it was made rather than the time it is
	 * written; null text fields become "-" so the formatted line keeps every column.
	 */
	private class LogEntry {

		private Date m_dEntry;
		private String m_sMsg;
		private String m_sMsgType;
		private String m_sMsgId;
		private String m_sUser;
		private String m_sErrLevel;

		public LogEntry(String sMsg, String sMsgType, String sMsgId,
		                int iErrLevel, String sUser) {
			if (sMsg == null) sMsg = "-";
			if (sMsgType == null) sMsgType = "-";
			if (sMsgId == null) sMsgId = "-";
			if (sUser == null) sUser = "-";

			switch (iErrLevel) {
			case ERR_LEVEL_WARN:
				m_sErrLevel = "WARN";
				break;
			case ERR_LEVEL_ERROR:
				m_sErrLevel = "ERROR";
				break;
			case ERR_LEVEL_INFO:
			default:
				m_sErrLevel = "INFO";
				break;
			}

			m_dEntry = new Date();
			m_sMsg = sMsg;
			m_sMsgType = sMsgType;
			m_sMsgId = sMsgId;
			m_sUser = sUser;
		}

		public Date getDate() {
			return m_dEntry;
		}

		public String getMessage() {
			return m_sMsg;
		}

		public String getMessageType() {
			return m_sMsgType;
		}

		public String getMessageId() {
			return m_sMsgId;
		}

		public String getUser() {
			return m_sUser;
		}

		public String getErrorLevel() {
			return m_sErrLevel;
		}
	}


    /**
     * Initializes class to which it refers
     * @param sNph root filename (without date or sequence) for log file name 
     */
	public Log(String sNph) {
		m_sLogRoot = sNph;
		
		// Default stamp, e.g. 9:05:03; a Log.timeStamp property replaces it in init.
		m_dFormat = new SimpleDateFormat("H:mm:ss");
	}

    
    /**
     * Initializes logging using Properties utility class
     * @param properties
     */
	public void init(Properties properties) {
		String sTmp;

		// Log.path must be applied before Log.enable, because setFileLogging refuses to enable
		// file logging while no path is set.
		if ((sTmp = properties.getProperty("Log.path")) != null)
			setLogPath(sTmp);

		// NumberFormatException from a non-numeric Log.maxSize or Log.maxAge propagates out of
		// init.
		if ((sTmp = properties.getProperty("Log.maxSize")) != null)
			setMaxSize(Long.parseLong(sTmp));

		if ((sTmp = properties.getProperty("Log.maxAge")) != null)
			setMaxAge(Integer.parseInt(sTmp));

		if ((sTmp = properties.getProperty("Log.Console.enable")) != null) {
			if (sTmp.equalsIgnoreCase("true"))
				setConsoleLogging(true);
			else
				setConsoleLogging(false);
		}

		if ((sTmp = properties.getProperty("Log.enable")) != null) {
			if (sTmp.equalsIgnoreCase("true"))
				setFileLogging(true);
			else
				setFileLogging(false);
		}

		// Values other than none, off, normal, verbose or diagnostic leave the level unchanged.
		if ((sTmp = properties.getProperty("Log.level")) != null) {
			if (sTmp.equalsIgnoreCase("none")) setLevel(LOG_LEVEL_OFF);
			if (sTmp.equalsIgnoreCase("off")) setLevel(LOG_LEVEL_OFF);

			if (sTmp.equalsIgnoreCase("normal"))
				setLevel(LOG_LEVEL_NORMAL);

			if (sTmp.equalsIgnoreCase("verbose"))
				setLevel(LOG_LEVEL_VERBOSE);

			if (sTmp.equalsIgnoreCase("diagnostic"))
				setLevel(LOG_LEVEL_DIAGNOSTIC);
		}

		if ((sTmp = properties.getProperty("Log.timeStamp")) != null)
			setTimeStamp(sTmp);

		setLanguage(properties.getProperty("Log.language"));

		// just in case a debug or shut-down stops logging quickly
		if ((sTmp = properties.getProperty("Log.immediate")) != null)
			if (sTmp.equalsIgnoreCase("true"))
				m_bForce = true;

		// The writer thread is started once per instance, however often init is called.
		if (!m_bLogThreadstarted) {
			start();
			m_bLogThreadstarted = true;
		}
	}

	protected void finalize() {
		stopLog();
	}

	public void setTimeStamp(String format) {
		m_dFormat = new SimpleDateFormat(format);
	}

	public void setLanguage(String lang) {
		if (lang != null) {
			String language = null;
			String country = "";
			String variant = "";
			// Splits a tag such as "en_US_X" into language, country and variant; missing parts
			// stay empty.
			StringTokenizer st = new StringTokenizer(lang, "_");
			if (st.hasMoreTokens()) {
				language = st.nextToken();
				if (st.hasMoreTokens()) {
					country = st.nextToken();
					if (st.hasMoreTokens()) {
						variant = st.nextToken();
					}
				}
			}
			m_i18NLoc = new I18NLocale(language, country, variant);
		}
	}

	public I18NLocale getI18NLocale() {
		return m_i18NLoc;
	}

	public String getLanguage() {
		return m_i18NLoc.getLocale().getLanguage();
	}

	public String getCountry() {
		return m_i18NLoc.getLocale().getCountry();
	}

	public String getVariant() {
		return m_i18NLoc.getLocale().getVariant();
	}

	/**
	 * Sets the path to the log file
	 */
	public void setLogPath(String sPath) {
		njFile dir = new njFile(sPath);

		try {
			// If canonicalization fails, the path is kept as given.
			sPath = dir.getCanonicalPath();
		} catch (IOException e) {
			e.printStackTrace();
		};
		m_sLogPath = sPath;

		if (dir.isDirectory() == false) {
			// A failed mkdirs is only logged; the path is still stored, so later file opens may
			// fail silently.
			if (dir.mkdirs() == false) {
				error("Error.Log.badPath", sPath, null, null, null, null,
				      null);
			}
		}
	}

	/**
	 * Gets the path to the log file
	 */
	public String getLogPath() {
		return m_sLogPath;
	}

	/**
	 * Sets the maximum age for logs in days. Range (0,350).
	 *
	 * @param maxAge maximum number of days to keep the log before deleting
	 */
	public void setMaxAge(int maxAge) {
		// Anything outside 0 to 350 falls back to 7 days.
		if (maxAge < 0 || maxAge > 350)
			maxAge = LOG_MAX_AGE_DEFAULT;
		m_iMaxAge = maxAge;
	}

	/**
	 * Gets the maximum age for logs in days
	 */
	public int getMaxAge() {
		return m_iMaxAge;
	}

	/**
	 * Sets the maximum size of the combined logs in kilobytes
	 */
	public void setMaxSize(long maxSize) {
		m_lMaxSize = maxSize * 1024;
	}

	/**
	 * Gets the maximum size of the combined logs in bytes
	 */
	public long getMaxSize() {
		return m_lMaxSize;
	}

	/**
	 * Enables or disables file logging (default is disabled)
	 */
	public void setFileLogging(boolean bEnable) {
		if (getLogPath() == null) {
			m_bFileLog = false;
			return;
		} // if (getLogPath() == null)

		m_bFileLog = bEnable;
		if (m_bFileLog) {
			// Enabling tallies existing files and creates a new sequence-numbered file for today,
			// which is closed again right away.
			checkCombinedSize();
			openLogFile(true);
			closeLogFile();
		}
	}

	/**
	 * returns boolean if log files are enabled
	 */
	public boolean getFileLogging() {
		return m_bFileLog;
	}

	/**
	 * Enables or disables console logging
	 */
	public void setConsoleLogging(boolean bEnable) {
		m_bConsoleLog = bEnable;
	}

	/**
	 * returns boolean if console logging is enabled
	 */
	public boolean getConsoleLogging() {
		return m_bConsoleLog;
	}

	/**
	 * Sets the level of  logging for this webaccess instance
	 */
	public void setLevel(int level) {
		// Out-of-range levels are ignored and the current level is kept.
		if (level >= LOG_LEVEL_START && level <= LOG_LEVEL_END) {
			m_iLevel = level;
		}
	}

	/**
	 * Gets the level of  logging for this webaccess instance
	 */
	public int getLevel() {
		return m_iLevel;
	}

	public void start() {
		m_logThread = new Thread(this);
		// As a daemon, this thread does not keep the JVM alive, so entries still queued at exit
		// are lost unless stop or stopLog runs.
		m_logThread.setDaemon(true);
		m_logThread.start();
	}

	public void stop() {
		// Interrupting ends the sleep in run, which then breaks out; after the join, stopLog
		// writes whatever is still queued.
		m_logThread.interrupt();
		try {
			m_logThread.join();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		stopLog();
	}

	public void run() {
		Thread.currentThread();
		long ms = 1000 * LOG_THREAD_WAIT;
		while (!Thread.currentThread().isInterrupted()) {
			try {
				Thread.sleep(ms);
			} catch (InterruptedException e){ break; };
			if (m_vLogQueue.size() > 0) {
				// One open and close per batch, so a burst of entries shares a single file open.
				openLogFile(false);
				while (m_vLogQueue.size() > 0) {
					LogEntry le = (LogEntry) m_vLogQueue.elementAt(0);
					m_vLogQueue.removeElementAt(0);
					String sOut = formatLogEntry(le);
					if (m_bFileLog) logToFile(sOut);
					if (m_bConsoleLog) System.out.println(sOut);
					Thread.yield();
				}
				closeLogFile();
			}
			Thread.yield();
		}
	}

	public void stopLog() {
		// Drains the queue on the calling thread with the same steps as run, for shutdown and
		// finalization.
		if (m_vLogQueue.size() > 0) {
			openLogFile(false);
			while (m_vLogQueue.size() > 0) {
				LogEntry le = (LogEntry) m_vLogQueue.elementAt(0);
				m_vLogQueue.removeElementAt(0);
				String sOut = formatLogEntry(le);
				if (m_bFileLog) logToFile(sOut);
				if (m_bConsoleLog) System.out.println(sOut);
			}
			closeLogFile();
		}
	}


    /**
     * Method for logging messages of all type and levels.
     * @param message the message to log
     * @param type the type of message (free-form description, such as navigation, user, etc.
     * @param id some formatted message ID
     * @param user user the message is associated with, in the form of dn (so context is included)
     * @param errorLevel the error level of the message, with int between ERR_LEVEL_START and ERR_LEVEL_END
     * 
     * @param level the logging level, with int between LOG_LEVEL_START and  LOG_LEVEL_END
     */
	public void logMessage(String message, String type, String id,
	                       String user, int errorLevel, int level) {
		
		// Higher numbers are more detailed, so with the level at NORMAL (1) a VERBOSE (2) message
		// is dropped and an OFF (0) message is always kept.
		if (level > m_iLevel) return;

		if (errorLevel < ERR_LEVEL_START || errorLevel > ERR_LEVEL_END)
			errorLevel = ERR_LEVEL_START;
	
	    LogEntry le = new LogEntry(message, type, id, errorLevel, user);

	    if( m_bForce){
	    
		    String sOut = formatLogEntry(le);
			
			// note that console logging isn't dependent on file logging
			if (m_bFileLog){
	        	openLogFile(false);
			    logToFile(sOut);
			    closeLogFile();
			}
	        if (m_bConsoleLog) System.out.println(sOut);
	    }else {
	        m_vLogQueue.addElement(le);
	    }
	}

    
    /**
     * Convenience method for logging a message in the default error level (ERR_LEVEL_INFO)
     * @see logMessage
     */
	public void logMessage(String message, String type, String id,
	                       int level) {
		// LOG_LEVEL_OFF is 0, the same value as ERR_LEVEL_INFO, so these entries are labelled
		// INFO.
		logMessage(message, type, id, null, LOG_LEVEL_OFF, level);
	}
	
	/**
	 * Convenience method with the default logging level
	 * @see logMessage
	 */
	public void logMessage(String message, String type, String id) {
		logMessage(message, type, id, null, LOG_LEVEL_OFF, LOG_LEVEL_NORMAL);
	}

	private String formatLogEntry(LogEntry le) {
		Date d = le.getDate();
		String type = le.getMessageType();
		String id = le.getMessageId();
		String user = le.getUser();
		String msg = le.getMessage();
		String errlevel = le.getErrorLevel();
        StringBuffer buf = new StringBuffer();
        FieldPosition pos = new FieldPosition(0);
		// Produces lines such as "9:05:03, <nav>, -, INFO, -, text", the "-" columns coming from
		// nulls replaced in LogEntry.
		buf = m_dFormat.format(d,buf,pos);

		buf.append(", <");
		buf.append(type);
		buf.append(">, ");
		buf.append(id);
		buf.append(", ");
		buf.append(errlevel);
		buf.append(", ");
		buf.append(user);
		buf.append(", ");
		buf.append(msg);

		return buf.toString();
	}

	private void logToFile(String message) {
		// The tally counts characters of the message only, not the CRLF written after it or the
		// encoded byte width.
		int iSize = message.length();
		// Example: with a 1,048,576 limit and 1,048,500 already counted, a 100-character message
		// closes the file, deletes oldest files until it fits, then reopens.
		if (m_lCombinedLogSize + iSize >= m_lMaxSize) {
			closeLogFile();
			reduceCombinedLogSize(iSize);
			openLogFile(false);
		}

		if (m_out != null) {
			try {
				m_out.write(message, 0, iSize);
				m_out.write("\r\n");
				m_lCombinedLogSize += iSize;
			} catch (IOException e) {};
		}
	}

	private void openLogFile(boolean create) {
		// nothing to open while file logging is off
		if (!m_bFileLog) return;
        Date d = new Date();
        Locale loc = new Locale("en", "");
        StringBuffer sb;
	    sb = new SimpleDateFormat("MMdd", loc).format(d, new StringBuffer(), new FieldPosition(0));
		// A new file is chosen on create or when the MMdd stamp differs from the current file's,
		// and old files are purged first.
		if (create || !m_sLogFileDate.equals(sb.toString())) {
			checkMaxDays();
			m_sLogFileDate = sb.toString();
			StringBuffer m_sLogfullpath = new StringBuffer();
			m_sLogfullpath.append(m_sLogFileDate);
			m_sLogfullpath.append(m_sLogRoot);

			boolean bFound = false;
			// Tries the date plus root name with suffixes .001, .002 and so on until an unused
			// name is found, e.g. 0305name.001; from 100 on the number is not padded.
			int i = 1;
			String s = null;
			StringBuffer num = new StringBuffer();
			while (bFound == false) {
				num.setLength(0);
				if (i < 10)
					num.append(".00");
				else
				if (i < 100)
					num.append(".0");
				num.append(String.valueOf(i));
				s = (new StringBuffer()).append(m_sLogfullpath.toString()).append(
					num.toString()).toString();

				if (new File(m_sLogPath, s).exists() == false)
					bFound = true;
				i++;
			}
			m_sLogFileDate = sb.toString();
			m_sLogFileName = s;
		}

		try {
		    File f = new File(m_sLogPath, m_sLogFileName);
			// Appends to the chosen file in the locale's charset; an open failure leaves m_out
			// null and the entry is dropped.
			m_out = new OutputStreamWriter(
				new FileOutputStream(f.toString(), true),
				m_i18NLoc.getCharset());
		} catch (IOException e) {};
	}

	private void closeLogFile() {
		try {
			if (m_out != null) m_out.close();
		} catch (IOException e) {};
		// Reset even when close fails, so logToFile never writes through a closed writer.
		m_out = null;
	}

	protected void reduceCombinedLogSize(long lSize) {
		File err = null;

		int i = m_vFileList.size() - 1;
		// Deletes files from the end of the newest-first list until the new entry fits or the list
		// is empty; the list is read again each pass because removal shrinks it.
		while ((m_lCombinedLogSize + lSize) > m_lMaxSize && i >= 0) {
			err = (File) m_vFileList.elementAt(i);
			m_vFileList.removeElementAt(i);
			m_lCombinedLogSize -= err.length();
			err.delete();
			i = m_vFileList.size() - 1;
		}
	}

	protected void checkCombinedSize() {
		// Recomputed from the directory contents, counting every regular file there.
		m_lCombinedLogSize = 0;

		String sPath = getLogPath();
		if (sPath == null)
			return;

		String sContents[] = null;
		File dir = new File(sPath);
		sContents = dir.list();
		if (sContents == null) return;

		int iSize = 0;
		for (int i = 0; i < sContents.length; i++) {
			File f = new File(sPath, sContents[i]);
			if (f.isFile() == false) continue;
			iSize += f.length();

			boolean bAdded = false;
			for (int j = 0; j < m_vFileList.size(); j++) {
				File lf = (File) m_vFileList.elementAt(j);
				// Insertion keeps the list ordered by modification time, newest first; equal times
				// go after existing entries.
				if (f.lastModified() > lf.lastModified()) {
					m_vFileList.insertElementAt(f, j);
					bAdded = true;
					break;
				}
			}
			if (!bAdded) m_vFileList.addElement(f);
		}
		m_lCombinedLogSize = iSize;
	}

	protected void checkMaxDays() {
		String sPath = getLogPath();
		if (sPath == null)
			return;

		String sContents[] = null;
		File dir = new File(sPath);
		sContents = dir.list();
		if (sContents == null) return;

		// Days converted to milliseconds, e.g. 7 days is 604,800,000.
		long iMaxAge = getMaxAge() * 1000l * 60l * 60l * 24l;
		long now = System.currentTimeMillis();
		for (int i = 0; i < sContents.length; i++) {
			File f = new File(sPath, sContents[i]);
			if (f.isFile() == false) continue;
			// Deletes any regular file in the log directory older than the limit, whatever its
			// name.
			if ((now - f.lastModified()) > iMaxAge) {
				f.delete();
			}
		}
	}

	private void error(String errorID, String arg0, String arg1, String arg2,
	                   String arg3, String arg4, String arg5) {
		String sMessage = null;
		String sParms[] = new String[6];
		sParms[0] = arg0;
		sParms[1] = arg1;
		sParms[2] = arg2;
		sParms[3] = arg3;
		sParms[4] = arg4;
		sParms[5] = arg5;

		I18NPropertyBundle props =
			I18NPropertyBundle.getI18NPropertyBundle(
				"com.novell.webaccess.common.Log",
				new I18NLocale(getLanguage(), getCountry(), getVariant()));
		// The message pattern is looked up by ID in the bundle and its {0} to {5} placeholders are
		// filled from the arguments.
		sMessage = props.getProperty(errorID);
		MessageFormat mf = new MessageFormat(sMessage);
		sMessage = mf.format(sParms);

		// Reported through the normal path with type "LOG", an INFO label and the NORMAL level.
		logMessage(sMessage, "LOG", null);
	}
}
