/*
 * Holds the NIS component's configuration as a table of name-to-string values, seeded with
 * defaults, and moves it to and from a remote text file of "NAME = value" lines. readFromFile
 * parses the file into configTable, restores defaults for four settings, and then requires a
 * non-empty server context and server name. writeToFile rewrites the whole file from the same
 * table, putting a fixed comment block ahead of each setting. setParameters and
 * checkAndSetDefaultValues edit that table in between, and print dumps part of it for debugging.
 */
package com.novell.nps.gadgets.NFS;

import com.novell.admin.nfsftp.RemoteVirtualIO.RemoteFileAccess;

import java.io.IOException;
import java.util.Hashtable;
import java.util.StringTokenizer;

class NISConfigInfo
{
		
	/**
	 * Written at the top of the file; every line starts with "#", so readFromFile skips these
	 * lines when the file is read back.
	 */
	public static String[] asNISCfgFileHeader =
	{
		"#The parameters defined below can be configured for NIS Component from ConsoleOne.",
		"#All the lines begining with a # indicates comment line. The # from the",
		"#parameter definition lines can be removed to use this file."
	};

	/**
	 * Each description array is written just before its setting, and all of its lines start with
	 * "#". Pieces joined with + inside one element form a single output line.
	 */
	public static String[] asNISServerContextDes =
	{
		"# NDS Context where to create NIS Server object." +
			"  This forms the starting point",
		"# for the NFS Components." +
			"  This will hold the domains FDN." +
			"NIS Server will read the domains",
		"# from here.",
		"#", "#"
	};
	public static String[] asNISServerNameDes =
	{
		"# Name By which NIS Server is referenced.",
		"#", "#"
	};
	public static String[] asNISFileMarkLogFreqDes =
	{
		"# Specifies after migrating how many records," +
			" should a mark be added to the log file.",
		"# This comes in handy to resume an partially successful" +
			" earlier migration to proceed from",
		"# the point of last successfully migrated record" +
			" specified in the log file.",
		"#", "#"
	};
	public static String[] asNISDomainResEnableDes =
	{
		"# Specifies whether InterDomain resolution is allowed." +
			"  If allowed,",
		"# host maps record resolution is done using DNS also. ",
		"#", "#"
	};
	public static String[] asNISMapRefreshDes =
	{
		"# Default Interval for Map Refresh," +
			" when slave servers sync with master NIS Server.",
		"#", "#"
	};
	public static String[] asNISLogFilePathDes =
	{
		"# This parameter specifies the path where the NIS log files are created.",
		"#", "#"
	};
	public static String[] asNISMaxLogMessagesDes =
	{
		"# This parameter specifies the maximum last 'n' log" +
			" messages that will be",
		"# stored in the log file.", "#", "#"
	};
	public static String[] asNISErrorLevelDes =
	{
		"# Specifies Error level for message logging.",
		"# Example:",
		"#0 None",
		"# 1 Error",
		"# 2 Warning",
		"# 4 Info",
		"# 7 All.",
		"#", "#"
	};
	
	/**
	 * These names are the configTable keys and also the exact property names that writeToFile
	 * writes and readFromFile stores. Changing one changes the file format and leaves values read
	 * under the old name unused.
	 */
	public static String NIS_SERVER_CONTEXT = "NIS_SERVER_CONTEXT";
	public static String NIS_SERVER_NAME = "NIS_SERVER_NAME";
	public static String FILEMARK_LOG_FREQ = "FILEMARK_LOG_FREQ";
	public static String INTERDOMAIN_RESOLUTION = "INTERDOMAIN_RESOLUTION";
	public static String MAP_REFRESH_DEFAULT = "MAP_REFRESH_DEFAULT";
	public static String LOG_FILE_PATH = "LOG_FILE_PATH";
	public static String MAX_LOG_MSG = "MAX_LOG_MSG";
	public static String NIS_LOG_LEVEL = "NIS_LOG_LEVEL";
	
	
	/*
	 * Maps each configuration parameter name to its string value.
	 */
	public Hashtable configTable;
	
	/**
	 * Seeds all eight settings so that every key writeToFile emits is present on a fresh object.
	 * Server context, server name and mark frequency start empty and must come from a file or a
	 * caller.
	 */
	public NISConfigInfo()
	{				
		configTable = new Hashtable();
		configTable.put(NIS_SERVER_CONTEXT, "");
		configTable.put(NIS_SERVER_NAME, "");
		configTable.put(FILEMARK_LOG_FREQ, "");
		configTable.put(INTERDOMAIN_RESOLUTION, "0");
		configTable.put(MAP_REFRESH_DEFAULT, "24:00:00");
		configTable.put(LOG_FILE_PATH, "sys:\\etc\\nis");
		configTable.put(MAX_LOG_MSG, "5000");
		configTable.put(NIS_LOG_LEVEL, "7");		
	}	
	
	/**
	 * Overwrites only five settings; server context, server name and mark frequency keep their
	 * current values. A null argument makes Hashtable.put throw NullPointerException.
	 */
	public void setParameters(String refreshInterval,
						String logFilePath, String maxLogMsg,
						String logLevel, String interDomainResolution)
	{
		configTable.put(MAP_REFRESH_DEFAULT, refreshInterval);
		configTable.put(LOG_FILE_PATH, logFilePath);		
		configTable.put(INTERDOMAIN_RESOLUTION, interDomainResolution);
		configTable.put(MAX_LOG_MSG, maxLogMsg);
		configTable.put(NIS_LOG_LEVEL, logLevel);
	}	
	
	/**
	 * Restores the constructor's defaults for refresh interval, log path, maximum messages and log
	 * level when a value is absent or empty. Interdomain resolution and mark frequency are left
	 * alone, so an empty value there stays empty.
	 */
	public void checkAndSetDefaultValues()
	{
		String value = (String)configTable.get(MAP_REFRESH_DEFAULT);
		if (value == null || (value.equals("")) )
		{
			configTable.put(MAP_REFRESH_DEFAULT, "24:00:00");
		}
		
		value = (String)configTable.get(LOG_FILE_PATH);
		if (value == null || (value.equals("")) )
		{
			configTable.put(LOG_FILE_PATH, "sys:\\etc\\nis");
		}
			
		value = (String)configTable.get(MAX_LOG_MSG);
		if (value == null || (value.equals("")) )
		{
			configTable.put(MAX_LOG_MSG, "5000");
		}
		
		value = (String)configTable.get(NIS_LOG_LEVEL);
		if (value == null || (value.equals("")) )
		{
			configTable.put(NIS_LOG_LEVEL, "7");
		}
	}
	
	/**
	 * Merges parsed values into configTable rather than replacing it. Names the class does not
	 * define are stored too, and when a name repeats, the later line wins.
	 */
	public void readFromFile(RemoteFileAccess conFileAccess)
											throws NISException
	{			 	 
		byte[] temp = null;
		try
		{
			
			// Reads from the start wherever earlier calls left the position. An empty file is
			// reported as bad; that NISException is not an IOException, so it passes the catch
			// below unchanged.
			conFileAccess.setPosition(0);		
			int fileLength = (int)conFileAccess.length();
			if (fileLength == 0)
			{
				throw(new NISException(NISException.ERR_NIS_CFG_FILE_BAD));
			}
			temp = new byte[fileLength];			
			conFileAccess.read(temp);			
		}
		catch(IOException ioe)
		{
			throw(new NISException(NISException.ERR_NIS_CFG_READ));
		}
		// Decodes with the platform default charset, the same one getBytes uses in writeToFile.
		// The delimiter argument is a set of characters, so "\r" and "\n" each end a line and runs
		// of them collapse, which drops blank lines.
		String buffer = (new String(temp));		
		StringTokenizer strTokOne = new StringTokenizer(buffer,"\r\n\r");
		String line;
		while (strTokOne.hasMoreTokens())
		{
			line = strTokOne.nextToken();
			line = line.trim();			
			// Lines shorter than 4 characters are ignored, e.g. "a=b" (3 characters) is skipped. A
			// kept line with no "=" makes indexOf return -1, and the file is then reported as a
			// bad file.
			if ((line != null)
					&& !(line.startsWith("#"))
					&& (line.length()>=4))
			{				
				// Splits at the first "=", so a value may itself contain "=". Example:
				// "NIS_SERVER_NAME = srv1" has "=" at index 16, which gives property
				// "NIS_SERVER_NAME " and value " srv1" before the whitespace handling below.
				int pos =line.indexOf("=");
				if (pos < 0)
				{
					throw(new NISException(NISException.ERR_NIS_CFG_FILE_BAD));
				}
				String property = line.substring(0,pos);
				String value = line.substring(pos+1);				
				
				property = property.trim();
				if(value == null)
				{
					value = "";
				}				
				property = Utils.removeWhiteSpaces(property);
				value = Utils.removeWhiteSpaces(value);
				configTable.put(property,value);							
			}
		}
		
		// Context and name are fetched before defaults are applied; checkAndSetDefaultValues does
		// not touch them. Because the check comes afterwards, the table already holds the restored
		// defaults when the exception is thrown.
		String s;	
		s = (String)configTable.get(NIS_SERVER_CONTEXT);
		
		String s2;
		s2 = (String)configTable.get(NIS_SERVER_NAME);
		
	
		checkAndSetDefaultValues();
		
		
		if ((s == null) || (s2==null) || s.equals("") || s2.equals(""))
		{
			throw(new NISException(NISException.ERR_NIS_CFG_FILE_BAD));
		}
	
	}
	
	/**
	 * Builds the whole file in memory: for each setting, its description block, two newlines,
	 * "NAME = value", then two newlines. Since the reader splits at the first "=", the spaces
	 * around it round-trip. 1800 is only the starting capacity; the buffer grows as needed.
	 */
	public void writeToFile(RemoteFileAccess conFileAccess)
										throws NISException
	{		
		int bufferSize = 1800;
		int printOffset = 0;
		StringBuffer printBuffer = new StringBuffer(bufferSize);
		int j;
		

		
		for (j=0; j < asNISCfgFileHeader.length; j++)
		{
			printBuffer.append(asNISCfgFileHeader[j] + "\n");
		}		
		printBuffer.append("\n\n");
		
		for (j=0; j < asNISServerContextDes.length; j++)
		{
			printBuffer.append(asNISServerContextDes[j] + "\n");
		}

		printBuffer.append("\n\n");			
		printBuffer.append(NIS_SERVER_CONTEXT + " = " +
		(String)configTable.get(NIS_SERVER_CONTEXT));
		printBuffer.append("\n\n");
		
		for (j=0; j < asNISServerNameDes.length; j++)
		{
			printBuffer.append(asNISServerNameDes[j] + "\n");
		}

		printBuffer.append("\n\n");			
		printBuffer.append(NIS_SERVER_NAME + " = " +
		(String)configTable.get(NIS_SERVER_NAME));
		printBuffer.append("\n\n");
		
		
		for (j=0; j < asNISFileMarkLogFreqDes.length; j++)
		{
			printBuffer.append(asNISFileMarkLogFreqDes[j] + "\n");
		}

		printBuffer.append("\n\n");			
		printBuffer.append(FILEMARK_LOG_FREQ + " = " +
		(String)configTable.get(FILEMARK_LOG_FREQ));
		printBuffer.append("\n\n");
		
		for (j=0; j < asNISDomainResEnableDes.length; j++)
		{
			printBuffer.append(asNISDomainResEnableDes[j] + "\n");
		}

		printBuffer.append("\n\n");			
		printBuffer.append(INTERDOMAIN_RESOLUTION + " = " +
		(String)configTable.get(INTERDOMAIN_RESOLUTION));
		printBuffer.append("\n\n");
		
		for (j=0; j < asNISMapRefreshDes.length; j++)
		{
			printBuffer.append(asNISMapRefreshDes[j] + "\n");
		}

		printBuffer.append("\n\n");			
		printBuffer.append(MAP_REFRESH_DEFAULT + " = " +
										(String)
		configTable.get(MAP_REFRESH_DEFAULT));
		
		printBuffer.append("\n\n");
		
		for (j=0; j < asNISLogFilePathDes.length; j++)
		{
			printBuffer.append(asNISLogFilePathDes[j] + "\n");
		}
		
		printBuffer.append("\n\n");			
		printBuffer.append(LOG_FILE_PATH + " = " +
		(String)configTable.get(LOG_FILE_PATH));
		printBuffer.append("\n\n");			
		
		for (j=0; j < asNISMaxLogMessagesDes.length; j++)
		{
			printBuffer.append(asNISMaxLogMessagesDes[j] + "\n");
		}
		
		printBuffer.append("\n\n");			
		printBuffer.append(MAX_LOG_MSG + " = " +
								(String)configTable.get(MAX_LOG_MSG));
		printBuffer.append("\n\n");			
		
		for (j=0; j < asNISErrorLevelDes.length; j++)
		{
			printBuffer.append(asNISErrorLevelDes[j] + "\n");
		}
		
		printBuffer.append("\n\n");			
		printBuffer.append(NIS_LOG_LEVEL + " = " +
							(String)configTable.get(NIS_LOG_LEVEL));
		printBuffer.append("\n\n");			
		
		/*
		 * Truncate the cfg file and write the new contents to it.
		 */		
		try
		{
			// Truncating before writing stops a shorter new text from leaving the tail of the old
			// file behind. Any IOException here becomes ERR_NIS_CFG_WRITE.
			conFileAccess.setPosition(0);			
			conFileAccess.setLength(0);
			conFileAccess.write(printBuffer.toString().getBytes());			
		}
		catch(IOException ioe)
		{
			throw(new NISException(NISException.ERR_NIS_CFG_WRITE));
		}
		
	}
	
	/**
	 * Shows five settings only; server context, server name and log path are not printed.
	 */
	public void print()
	{
		NFSDebug.print("_________________________________________________________");
		NFSDebug.printParameter("NIS_LOG_LEVEL",
										(String)configTable.get(NIS_LOG_LEVEL));
		NFSDebug.printParameter("MAX_LOG_MSG",
										(String)configTable.get(MAX_LOG_MSG));
		NFSDebug.printParameter("MAP_REFRESH_DEFAULT",
										(String)
									configTable.get(MAP_REFRESH_DEFAULT));
		NFSDebug.printParameter("INTERDOMAIN_RESOLUTION",
										(String)
									configTable.get(INTERDOMAIN_RESOLUTION));
		NFSDebug.printParameter("FILEMARK_LOG_FREQ",
										(String)configTable.get(FILEMARK_LOG_FREQ));
		NFSDebug.print("_________________________________________________________");
		
	}
}
