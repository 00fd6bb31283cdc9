package com.novell.nps.statistics;

import com.novell.nps.WebappUtil;
import com.novell.nps.configManager.ConfigManager;
import com.novell.nps.debug.Debug;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.io.Serializable;
import java.text.DateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.servlet.ServletContext;

public class StatLogFile implements Serializable
{
	public static final String LOGFILE_FOR_STATS_PCO = "StatBeansLogFile";
	public static final String LOGFILE_FOR_STATS_PROPERTIES = "Statistics.StatBeansLogFile";

	protected String logFile = "portalstatlog.xml"; // default name if not
													// overriden
	private static transient Hashtable printWriters = null;

	// Logging to multiple files...
	private static int logFileCounter = 0;
	private static String filepathstr = "";
	static long birthTime = System.currentTimeMillis();
	static long lifeTimeof1day = 86400000L; // one day in milliseconds

	/**
	 * Creates a log file object using the configured log file name.
	 */

	public StatLogFile()
	{
		init();
	}

	/**
	 * Constructor. Log file reporting goes to the specified file.
	 * 
	 * @param log
	 * 
	 *            Name of the log file.
	 */
	public StatLogFile(String log)
	{
		this.logFile = log;
	}

	/**
	 * Reads the log file name from the statistics properties, falling back to
	 * the configuration setting and then to the default name.
	 */
	public void init()
	{
		String xmllog = ConfigManager.getProperty(LOGFILE_FOR_STATS_PROPERTIES);
		if(xmllog == null)
		{
			xmllog = ConfigManager.getSingleSetting(LOGFILE_FOR_STATS_PCO, "portalstatlog.xml");
		}
		this.logFile = xmllog;
	}

	/**
	 * Closes all open log files.
	 */
	public void shutdown()
	{
		if(printWriters == null)
		{
			return;
		}

		Enumeration myenum = printWriters.elements();
		if(myenum != null)
		{
			while(myenum.hasMoreElements())
			{
				PrintWriter pw = (PrintWriter) myenum.nextElement();
				if(pw != null)
				{
					// The closing root tag is written on shutdown so each open file ends as
					// well-formed XML.
					pw.println("</PortalStatLog>");
					pw.close();
				}
			}
		}
	}

	/**
	 * Does nothing; there are no runtime settings to refresh.
	 */
	public void refreshSettings()
	{
		return;
	}

	/**
	 * Set the log file for this object.
	 * 
	 * @param newLogFile
	 *            The name of the log file
	 */

	public void setLogFile(String newLogFile)
	{
		logFile = newLogFile;
	}

	/**
	 * Get the log file for this object.
	 * 
	 * @return the existing log file associated with this object
	 */

	public String getLogFile()
	{
		return logFile;
	}

	/**
	 * Get the print writer for the current log file.
	 * 
	 * If needed, create the log file under ${webbase}/WEB-INF (suffixed with
	 * the current file counter) and write the XML header to it.
	 */
	public static synchronized PrintWriter getPrintWriter(String logFile)
	{

		Date dt = new Date();

		ServletContext sc = WebappUtil.getStaticServletContext();
		String sPath = null;
		if(sc != null)
		{
			sPath = new StringBuffer().append(WebappUtil.getRealPath("/WEB-INF")).append(File.separator).append(logFile).toString();
		}
		else
		{
			sPath = logFile;
		}

		if(printWriters == null)
		{
			printWriters = new Hashtable();
		}

		PrintWriter pw;
		StringBuffer filepath = new StringBuffer();
		filepath.append(sPath);
		// filepathstr keeps the path without the counter and is shared by all callers; the daily
		// rollover uses it only when no current writer is given.
		filepathstr = filepath.toString();
		// The map key is the full path plus the counter, so "portalstatlog.xml" with counter 0 is
		// keyed as ".../portalstatlog.xml0"; writeToPrintWriter looks up the key of the writer it
		// closes to remove it.
		sPath = new StringBuffer().append(sPath).append(Integer.toString(logFileCounter)).toString();

		pw = (PrintWriter) printWriters.get(sPath); // initially nothing in
													// printWriters
		if(pw == null)
		{
			// Create it...

			try
			{
				// Append mode keeps earlier entries when the same file is reopened after a
				// restart; a closing root tag left by shutdown is removed first.
				if(new File(sPath).length() > 0)
				{
					removeClosingTag(sPath);
				}
				FileWriter fLog = new FileWriter(sPath, true/* appending mode */);
				pw = new PrintWriter(fLog);

				// when new file created, add the header
				File fLtest = new File(sPath);
				// The header is written only to an empty file; an existing file opened in append
				// mode keeps its contents and gets no second header.
				if(fLtest.length() == 0)
				{
					pw.println("<?xml version=\"1.0\"?>");
					pw.println("<PortalStatLog>");
					pw.println("<StartDateString>");
					DateFormat df = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM);
					pw.println(df.format(dt));
					pw.println("</StartDateString>");
				}

			}
			catch (IOException ioe)
			{
				// return null if log file not opened
				Debug.log("PortalStatLogBean", 2, ioe);
				return null;
			}
			// add this file to the list of log files
			printWriters.put(sPath, pw);
		}
		return pw;
	}

	/**
	 * Does the actual writting to printwriter. Once a day the current log
	 * file is closed and output moves on to the next one.
	 * 
	 * @param pwin
	 *            The current print writer.
	 * @param output
	 *            The String to output to the log file.
	 */

	public static synchronized PrintWriter writeToPrintWriter(PrintWriter pwin, String output)
	{

		Date dt = new Date();

		String sPath = null;
		String basePath = filepathstr;
		PrintWriter pw = null;
		// Rollover happens only when a write arrives more than 86400000 ms after birthTime; with
		// no writes, the old file stays open past the day.
		if((System.currentTimeMillis() - birthTime) > lifeTimeof1day)
		{

			// *****************************
			// when it finishes for a day then close the current pw
			// and update the log file
			// ****************************

			if(pwin != null)
			{
				pwin.println("<EndDateString>");
				DateFormat df = DateFormat.getDateTimeInstance(DateFormat.SHORT,
						DateFormat.MEDIUM);
				pwin.println(df.format(dt));
				pwin.println("</EndDateString>");
				pwin.println("</PortalStatLog>");
				pwin.close();

				if(printWriters == null)
				{
					printWriters = new Hashtable();
				}

				Enumeration keys = printWriters.keys();
				while(keys.hasMoreElements())
				{
					String key = (String) keys.nextElement();
					if(printWriters.get(key) == pwin)
					{
						printWriters.remove(key);
						// the counter suffix is a single digit (0 to 8)
						basePath = key.substring(0, key.length() - 1);
						break;
					}
				}
			}

			// NEW logfile -- increment the file counter, starts from 0 to 8
			if(logFileCounter++ > 7)
				logFileCounter = 0;

			sPath = new StringBuffer().append(basePath)
					.append(Integer.toString(logFileCounter)).toString();
			if(printWriters == null)
			{
				printWriters = new Hashtable();
			}

			pw = (PrintWriter) printWriters.get(sPath);
			if(pw == null)
			{
				// Create it...

				try
				{
					// Deleting first makes a reused counter start an empty file, so the length
					// check below is true and the header and new birthTime are written.
					File fLtest = new File(sPath);
					// OVERWRITE the old file
					fLtest.delete();

					FileWriter fLog = new FileWriter(sPath, true/*
																 * appending
																 * mode
																 */);
					pw = new PrintWriter(fLog);

					// when new file created, add the header
					if(fLtest.length() == 0)
					{
						pw.println("<?xml version=\"1.0\"?>");
						pw.println("<PortalStatLog>");
						pw.println("<StartDateString>");
						DateFormat df = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM);
						pw.println(df.format(dt));
						pw.println("</StartDateString>");
						birthTime = System.currentTimeMillis();// update the
																// creation time
					}

				}
				catch (IOException ioe)
				{
					// return null if log file not opened
					Debug.log("PortalStatLogBean", 2, ioe);
					// pw is still null here unless the FileWriter opened and a later step failed,
					// so callers must handle a null writer.
					return pw;
				}

				printWriters.put(sPath, pw);
			}

			pw.println(output);
			pwin = pw;

		}
		else
		{
			// Outside a rollover pwin is written directly and must not be null.
			pwin.println(output);

		}

		// Callers must keep the returned writer, since after a rollover it differs from the one
		// passed in, which is now closed.
		return pwin;
	}

	private static void removeClosingTag(String path) throws IOException
	{
		String tag = "</PortalStatLog>";
		RandomAccessFile raf = new RandomAccessFile(path, "rw");
		try
		{
			long len = raf.length();
			int n = (int) Math.min(len, tag.length() + 4);
			byte[] buf = new byte[n];
			raf.seek(len - n);
			raf.readFully(buf);
			String tail = new String(buf, "ISO-8859-1");
			int idx = tail.lastIndexOf(tag);
			if(idx >= 0 && tail.substring(idx + tag.length()).trim().length() == 0)
			{
				raf.setLength(len - n + idx);
			}
		}
		finally
		{
			raf.close();
		}
	}

}
