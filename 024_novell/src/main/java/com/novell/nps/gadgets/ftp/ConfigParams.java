/*
 * Reads one FTP instance's configuration file into a cache keyed by upper-cased names. getParam
 * answers from that cache, then from the ParamTable defaults. setParam changes only the cache, and
 * save merges the cache back into the file. buildCache must run first, or every lookup falls
 * through to the defaults.
 */
package com.novell.nps.gadgets.ftp;

import com.novell.admin.nfsftp.RemoteVirtualIO.RemoteFileAccess;

import java.io.IOException;
import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * The settings of one FTP server instance, read from its configuration file on the server
 * ("NAME=value" lines, "#" starts a comment). A setting the file lacks has the default of its
 * ParamTable row.
 */
public class ConfigParams
{
	/**
	 * The settings: name and default. The sections find their defaults here by row; rows 2 to 15
	 * are settings that no section shows.
	 */
	public static final Object[][] ParamTable = {
		{"HOST_IP_ADDR", ""},
		{"FTP_PORT", "21"},
		{null, null}, {null, null}, {null, null}, {null, null}, {null, null}, {null, null},
		{null, null}, {null, null}, {null, null}, {null, null}, {null, null}, {null, null},
		{null, null}, {null, null},
		{"DEFAULT_USER_HOME_SERVER", ""},
		{"DEFAULT_USER_HOME", "sys:/apache2/htdocs/ftpwebs"},
		{"IGNORE_HOME_DIR", "No"},
		{"IGNORE_REMOTE_HOME", "No"},
		{"DEFAULT_FTP_CONTEXT", ""},
		{"SEARCH_LIST", ""},
		{"RESTRICT_FILE", ""},
		{"ANONYMOUS_ACCESS", "No"},
		{"ANONYMOUS_HOME", ""},
		{"ANONYMOUS_PASSWORD_REQUIRED", "No"},
		{"INTRUDER_HOST_ATTEMPTS", "0"},
		{"HOST_RESET_TIME", "0"},
		{"INTRUDER_USER_ATTEMPTS", "0"},
		{"USER_RESET_TIME", "0"}
	};

	/**
	 * Supplies the management services and server name that every remote file access needs.
	 */
	private FTP objFtp;
	/**
	 * Keys are upper-case setting names and values are the trimmed strings from the file or from
	 * setParam.
	 */
	private Hashtable cache = new Hashtable();

	public ConfigParams(FTP objFtp)
	{
		this.objFtp = objFtp;
	}

	/** Reads the settings of the configuration file at szPath ("vol/dir/file"). */
	public void buildCache(String szPath) throws IOException
	{
		// Clearing first stops settings from a previously read file leaking into this one. A file
		// that does not exist leaves the cache empty, so every setting takes its default.
		cache.clear();
		RemoteFileAccess file = new RemoteFileAccess(objFtp.managess, objFtp.m_OSServerName, szPath, 1);
		if (!file.exists())
			return;
		file.open();
		try
		{
			// The whole file is read into one buffer, and its length is cast to int.
			byte[] data = new byte[(int) file.length()];
			file.read(data);
			// Using both '\r' and '\n' as delimiters splits both CRLF and LF files, and the
			// tokenizer drops the empty lines between them.
			StringTokenizer lines = new StringTokenizer(new String(data), "\r\n");
			while (lines.hasMoreTokens())
			{
				String line = lines.nextToken().trim();
				int eq = line.indexOf('=');
				// Skips comments, lines with no '=', and lines that start with '='. For example,
				// "ftp_port = 2121" is stored as FTP_PORT → "2121". If a name appears on several
				// lines, the last one wins.
				if (line.startsWith("#") || eq <= 0)
					continue;
				cache.put(line.substring(0, eq).trim().toUpperCase(), line.substring(eq + 1).trim());
			}
		}
		finally
		{
			file.close();
		}
	}

	/** The setting's value, else its default, else null. */
	public Object getParam(String szName)
	{
		// Name matching ignores case because every key is upper-cased.
		Object value = cache.get(szName.toUpperCase());
		if (value != null)
			return value;
		// The placeholder rows never match, because equalsIgnoreCase(null) is false.
		for (int i = 0; i < ParamTable.length; i++)
		{
			if (szName.equalsIgnoreCase((String) ParamTable[i][0]))
				return ParamTable[i][1];
		}
		return null;
	}

	public void setParam(String szName, String szValue)
	{
		// Held in memory only until save writes it out.
		cache.put(szName.toUpperCase(), szValue);
	}

	/**
	 * Writes the settings to the configuration file at szPath: each "NAME=value" line takes the
	 * setting's value, comments and other lines stay, settings the file lacks are added at its end.
	 */
	public void save(String szPath) throws IOException
	{
		RemoteFileAccess file = new RemoteFileAccess(objFtp.managess, objFtp.m_OSServerName, szPath, 2);
		file.open();
		try
		{
			byte[] data = new byte[(int) file.length()];
			file.read(data);
			StringBuffer out = new StringBuffer();
			// A copy, so removing entries marks which settings are already written while the cache
			// itself stays whole.
			Hashtable left = (Hashtable) cache.clone();
			StringTokenizer lines = new StringTokenizer(new String(data), "\r\n");
			while (lines.hasMoreTokens())
			{
				String line = lines.nextToken();
				int eq = line.indexOf('=');
				String name = eq > 0 ? line.substring(0, eq).trim().toUpperCase() : null;
				// A matching line is rewritten in canonical form: "ftp_port = 21" becomes
				// "FTP_PORT=2121". A later line with the same name stays as it was, because the
				// entry was already removed from left.
				if (name != null && !line.trim().startsWith("#") && left.containsKey(name))
					line = name + "=" + left.remove(name);
				out.append(line).append("\r\n");
			}
			// Settings the file lacked are appended in Hashtable order, which is not fixed.
			for (java.util.Enumeration e = left.keys(); e.hasMoreElements();)
			{
				String name = (String) e.nextElement();
				out.append(name).append('=').append(left.get(name)).append("\r\n");
			}
			// Truncating before the write stops a shorter new text from leaving the tail of the
			// old file behind.
			file.setPosition(0);
			file.setLength(0);
			file.write(out.toString().getBytes());
		}
		finally
		{
			file.close();
		}
	}
}
