/*
 * Loads each directory's settings from a properties file into a table keyed by directory key, and
 * keeps the keys in a list in file-name order. A file is written whenever a directory is added or
 * updated, and deleted when it is removed. One instance per JVM is made on the first getInstance
 * call. Reads return copies and changes are synchronized on that instance, so callers never hold
 * the live tables.
 */
package com.novell.eguide.ldap;

import com.novell.eguide.LogInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

/**
 * Keeps the settings of the directories (address books) that eGuide searches: one
 * table of Book*Key values per directory, stored as a properties file per directory
 * under WEB-INF/properties/directories of the web application (WebApp.Home.path).
 */
public class eGuideDirectoryManager
{
	private static eGuideDirectoryManager singleton = null;

	private static final String PROPERTY_DIR = "properties";
	private static final String DIRECTORY_DIR = "directories";
	private static final String DIRECTORY_EXTENSION = ".properties";

	private LogInfo m_log = null;
	private String m_sBasePath = null;
	/**
	 * Maps each key to a Hashtable of that directory's string settings, as last read or stored.
	 */
	private Hashtable m_hDirectories = new Hashtable();
	/**
	 * Keys in load order, then in the order added; add, update and remove keep it in step with
	 * m_hDirectories.
	 */
	private Vector m_vKeys = new Vector();

	/**
	 * Returns the one manager of the web application, loading the stored directories on
	 * the first call. The type selects the store; file storage is the only one.
	 */
	public static synchronized eGuideDirectoryManager getInstance(int iType, Hashtable hStartup, LogInfo log)
	{
		// Once the instance exists, the type and startup table of later calls have no effect.
		if (singleton == null)
			singleton = new eGuideDirectoryManager(hStartup, log);
		return singleton;
	}

	private eGuideDirectoryManager(Hashtable hStartup, LogInfo log)
	{
		m_log = log;
		// Example: a home path of /srv/eguide gives /srv/eguide/WEB-INF/properties/ on Unix; the
		// trailing separator is what the file paths are appended to.
		m_sBasePath = new StringBuffer((String) hStartup.get("WebApp.Home.path")).append(File.separator)
			.append("WEB-INF").append(File.separator).append(PROPERTY_DIR).append(File.separator).toString();
		loadDirectories();
	}

	/** Path (ending with a separator) under which eGuide caches its schema tables. */
	public String getPropertyBasePath()
	{
		return m_sBasePath;
	}

	public synchronized Enumeration getDirectoryKeys()
	{
		// Enumerates a copy, so adding or removing directories while a caller iterates doesn't
		// disturb it.
		return ((Vector) m_vKeys.clone()).elements();
	}

	public synchronized Vector getDirectoryKeysVector()
	{
		return (Vector) m_vKeys.clone();
	}

	/** The settings of one directory; an empty table for an unknown key. */
	public synchronized Hashtable getDirectoryAttributes(String sKey)
	{
		Hashtable h = (Hashtable) m_hDirectories.get(sKey);
		// Returns a copy, so callers can change the table without touching the stored settings.
		return h == null ? new Hashtable() : (Hashtable) h.clone();
	}

	public synchronized void addDirectory(String sKey, Hashtable hAttributes, Hashtable hPartitions) throws Exception
	{
		// A duplicate key is refused before anything is written.
		if (m_hDirectories.containsKey(sKey))
			throw new Exception("Directory already exists: " + sKey);
		// The file is written before the key is listed, so a write that throws leaves the key out
		// of both tables.
		store(sKey, hAttributes);
		m_vKeys.addElement(sKey);
	}

	public synchronized void updateDirectoryAttributes(String sKey, Hashtable hAttributes) throws Exception
	{
		// Updating an unknown key adds it, like addDirectory but without the duplicate check.
		if (!m_hDirectories.containsKey(sKey))
			m_vKeys.addElement(sKey);
		store(sKey, hAttributes);
	}

	public synchronized void removeDirectory(String sKey)
	{
		m_hDirectories.remove(sKey);
		m_vKeys.removeElement(sKey);
		// An unknown key changes nothing in memory, and File.delete returns false rather than
		// throwing when the file is missing.
		new File(getDirectoryFile(sKey)).delete();
	}

	private void store(String sKey, Hashtable hAttributes) throws Exception
	{
		Properties p = new Properties();
		for (Enumeration e = hAttributes.keys(); e.hasMoreElements();)
		{
			Object k = e.nextElement();
			Object v = hAttributes.get(k);
			// Only String values are written, since a properties file holds text; other values are
			// dropped.
			if (v instanceof String)
				p.put(k, v);
		}
		// The key is always stored as BookNameKey, overwriting any value passed in.
		p.put("BookNameKey", sKey);
		File f = new File(getDirectoryFile(sKey));
		// Creates the directories folder on the first store.
		f.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(f);
		try
		{
			p.store(out, "eGuide directory " + sKey);
		}
		finally
		{
			// Closed in finally, so a failed store doesn't leave the file open.
			out.close();
		}
		// The in-memory table is replaced only after the file is written, so it matches what was
		// saved: the string settings plus BookNameKey.
		m_hDirectories.put(sKey, new Hashtable(p));
	}

	private String getDirectoryFile(String sKey)
	{
		// Example: key "book1" gives <base>directories/book1.properties; the key goes into the
		// file name unchanged.
		return m_sBasePath + DIRECTORY_DIR + File.separator + sKey + DIRECTORY_EXTENSION;
	}

	private void loadDirectories()
	{
		// listFiles returns null when the folder is missing or unreadable, which leaves the
		// manager with no directories.
		File[] files = new File(m_sBasePath + DIRECTORY_DIR).listFiles();
		if (files == null)
			return;
		// Sorted, so the keys come out in file-name order on every start.
		java.util.Arrays.sort(files);
		for (int i = 0; i < files.length; i++)
		{
			String sName = files[i].getName();
			if (!sName.endsWith(DIRECTORY_EXTENSION))
				continue;
			try
			{
				Properties p = new Properties();
				FileInputStream in = new FileInputStream(files[i]);
				try
				{
					p.load(in);
				}
				finally
				{
					in.close();
				}
				// The key is the file name without ".properties", so "book1.properties" gives
				// "book1"; the BookNameKey inside the file doesn't set it.
				String sKey = sName.substring(0, sName.length() - DIRECTORY_EXTENSION.length());
				m_hDirectories.put(sKey, new Hashtable(p));
				m_vKeys.addElement(sKey);
			}
			catch (Exception e)
			{
				// A file that can't be read is logged and skipped, and loading goes on with the
				// next.
				m_log.logError("Cannot read directory settings " + files[i] + ": " + e, "eGuideDirectoryManager", "loadDirectories");
			}
		}
	}
}
