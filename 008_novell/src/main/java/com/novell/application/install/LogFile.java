package com.novell.application.install;

import com.novell.application.install.util.DateFormatter;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.PropertiesMsgFile;

/**
 * Install log that also copies error messages to a separate
 * nierrors.log file.
 */
public class LogFile extends InstallLog
{
	static PropertiesMsgFile messages = new PropertiesMsgFile();  // for internationalized messages
	
	static DateFormatter dateFormat = new DateFormatter();

	private String errorLogPath;
	
	/**
	 * A second log that receives only level 3 messages.
	 */
	InstallLog errorLog = null;
	
	/**
	 * This constructor initializes the log and its error log with the
	 * message category and level.
	 */
	public LogFile(int messageCategory, int messageLevel)
	{
		super(messageCategory,messageLevel);
		errorLog = new InstallLog(messageCategory,messageLevel);
	}
	
	public void createLogFile(String logFileDir, String logFileName, int bufferSize, boolean loggingFileOverwrite)
	{
		super.createLogFile(logFileDir, logFileName, bufferSize, loggingFileOverwrite);
		// It uses the same directory, buffer size and overwrite flag, with the fixed name
		// nierrors.log.
		errorLog.createLogFile(logFileDir, "nierrors.log", bufferSize, loggingFileOverwrite);
	}	
	
                
	/**
	 * Sets the log formatting for both the log and the error log.
	 */
	public void setLogFormatting(boolean addExtraInfo)
	{
		super.setLogFormatting(addExtraInfo);
		errorLog.setLogFormatting(addExtraInfo);
	}
	
	public void writeLogFileString(String str)
	{	
		super.writeLogFileString(str);
	}
	/**
	 * Writes the message to the log; messages of level 3 (error)
	 * are also written to the error log.
	 */
	public void writeLogFile(Object orgObject, int whatCat, int whatLevel, String msg)
	{
		super.writeLogFile(orgObject, whatCat, whatLevel, msg);
		if (whatLevel == 3)
			errorLog.writeLogFile(orgObject, whatCat, whatLevel, msg);
	}
		
	public void writeLogFile(Object orgObject, int whatCat, int whatLevel, Throwable e)
	{
		super.writeLogFile(orgObject, whatCat, whatLevel, e);
		if (whatLevel == 3)
			errorLog.writeLogFile(orgObject, whatCat, whatLevel, e);
		
	}
	
	/**
	 * dateIndentChars is not passed on, so this writes exactly as the four-argument form does.
	 */
	public void writeLogFile(Object orgObject, int dateIndentChars, int whatCat, int whatLevel, String msg)
	{	
		super.writeLogFile(orgObject, whatCat, whatLevel, msg);
		if (whatLevel == 3)
			errorLog.writeLogFile(orgObject, whatCat, whatLevel, msg);
	}
	
	public void flushLogFile()
	{	
		super.flushLogFile();
		// The main log is flushed and closed first, then the error log.
		errorLog.flushLogFile();
	}
	
	public void closeLogFile()
	{
		super.closeLogFile();
		errorLog.closeLogFile();
	}
}
