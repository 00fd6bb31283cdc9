/*
 * Keeps an ini configuration file beside a log file, at the log path plus ".ini", and keeps its
 * LogDir and LogFileMatch directives pointing at that log. The constructor makes sure the log file
 * exists, reads the ini (copying the default ini first if it is missing), and rewrites the two
 * directives, saving at once if they changed. Directive edits go to the in-memory BasicConfig at
 * index 0 and set changed; writeIniFile commits them. renamePaths only stages a new path. The real
 * file rename happens in the next writeIniFile, and undoRename cancels a staged rename.
 */
package com.novell.application.configadmin;

import java.io.File;
import java.io.IOException;

class IniFileObject
{			
		/**
		 * Replaced on every readIniFile; unsaved edits are lost if it is called again.
		 */
		private BasicConfig config = null;
		/**
		 * oldIniFilePath is non-null only between renamePaths and the next writeIniFile or
		 * undoRename.
		 */
		private String iniFilePath = null, oldIniFilePath = null;
		private String logFilePath = null;
		private String defaultIniFilePath = null;
		private boolean changed = false;
		
		public final static String INI_EXTENSION = ".ini";
		public final static String BACK_SLASH = "\\";
		public final static String FORWARD_SLASH = "/";
		
		/**
		*	Constructor - if the log file doesn't exist, then it gets created
		*	a new ini file gets created, or read if it exists.
		*    @param defaultIniFilePath - the default ini to be copied in case the 
		*	 current ini does not exist.
		*/				
		public IniFileObject(String logFilePath, String defaultIniFilePath)
		{
			// A failure to create the log file is ignored; construction still goes on.
			File f = new File(logFilePath);
			if (!f.exists())
			{	try{f.createNewFile();}catch(IOException e){}
			}
			
			this.defaultIniFilePath = defaultIniFilePath;
			this.logFilePath = f.getAbsolutePath();
			// For example "/var/log/app.log" gives "/var/log/app.log.ini".
			iniFilePath = this.logFilePath + INI_EXTENSION;
			readIniFile();
			// Both directives must be readable: getDirective returns null on a ConfigException,
			// and getValue would then throw NullPointerException out of the constructor.
			String logDir = getDirective("LogDir").getValue();
			String matchStr = getDirective("LogFileMatch").getValue();
			// With "/var/log/app.log" this gives LogDir "/var/log" and LogFileMatch "app.log.*".
			String newLogDir = this.logFilePath.substring(0, lastSlash(this.logFilePath));
			String newMatchStr = this.logFilePath.substring(lastSlash(this.logFilePath)+1) + ".*";
			if (!newLogDir.equals(logDir))
				editDirective("LogDir", logDir, newLogDir);
			if (!newMatchStr.equals(matchStr))
				editDirective("LogFileMatch", matchStr, newMatchStr);
			if (changed)
				writeIniFile();

		}
		
		/**
		 * Returns the index of whichever separator, backslash or slash, comes later, or -1 if
		 * there is neither.
		 */
		private int lastSlash(String str)
		{
			int lastBackSlash = str.lastIndexOf(BACK_SLASH);
			int lastForwardSlash = str.lastIndexOf(FORWARD_SLASH);
			if (lastBackSlash > lastForwardSlash)
				return lastBackSlash;
			return lastForwardSlash;
		}
		/**	
		*	@return the new log file path
		*/
		public String getLogFilePath(){return logFilePath;}
		
		/**	
		*	@return the new ini file path
		*/
		public String getIniFilePath(){return iniFilePath;}
		
		/**
		*	@return true if the ini file has changed
		*/
		public boolean hasChanged(){return changed;}
		
		/**
		*	@return the directive with name directiveName
		*/
		public ConfigElement getDirective(String directiveName)
		{
			try
			{
			return config.getDirectiveValue(directiveName, 0);
			}catch(ConfigException ce){return null;}
		}
		
		/**
		*	adds directive
		*	@param directiveName - the name of the directive to add
		*	@param value - the value of the directive
		*/
		public int addDirective(String directiveName, String value)
		{
		    	int rtv = 0;
			try
			{
			rtv = config.addDirective(directiveName, value, 0);
			// Marked changed whenever the call does not throw, whatever rtv holds.
			changed = true;
			return rtv;
			}catch(ConfigException ce){return -1;}
		}
		
		/**
		*	deletes directive
		*	@param directiveName - the name of the directive to delete
		*	@param oldValue - the old value of the directive
		*/
		public int removeDirective(String directiveName, String oldValue)
		{
			int rtv = 0;
			try
			{
			rtv = config.removeDirective(directiveName, oldValue, 0);
			changed = true;
			return rtv;
			}catch(ConfigException ce){return -1;}
		}
		
		/**
		*	edits existing directive
		*	@param directiveName - the name of the directive to edit
		*	@param oldValue - the old value of the directive
		*	@param newValue - the new value of the directive
		*/
		public int editDirective(String directiveName, String oldValue, String newValue)
		{
			int rtv = 0;
			try
			{
			rtv = config.editDirective(directiveName, oldValue, newValue, 0);
			changed = true;
			return rtv;
			}catch(ConfigException ce){return -1;}
		}
		/**	
		*	this method renames the actual ini file if it exists
		*	to match the base name of the log file.  It
		*	then writes out the ini file.
		*/
		public void writeIniFile()
		{
			if (oldIniFilePath != null)
			{
				File oldIniFile = new File(oldIniFilePath);
				File newIniFile = new File(iniFilePath); 
				// Any file already at the new path is deleted first, and then the old ini is moved
				// onto it. The result of renameTo is not checked.
				if (oldIniFile.compareTo(newIniFile) != 0)
				{	if (newIniFile.exists())
						newIniFile.delete();
					oldIniFile.renameTo(newIniFile);
				}
				if (newIniFile.exists())
					iniFilePath = newIniFile.getAbsolutePath();
				oldIniFilePath = null;
			}
			// Always writes the in-memory config, so the moved file's contents are replaced by the
			// current edits.
			ArchiveLogs.writeFile(config, iniFilePath);
			changed = false;
		}
		
		/**	reads the ini file, copying the default ini first if it does not exist */
		public void readIniFile()
		{
			File f = new File(iniFilePath);
			if (!f.exists())
			{	BackupUtil.copyFile(defaultIniFilePath, iniFilePath);
			}
			config = ArchiveLogs.readFile(iniFilePath);
			changed = false;
		}

		/**
		*	this method will temporarily set the new ini file path
		*	but not actually rename the ini file or write the contents
		*	to disk.  The file will get renamed on commit.
		*/
		public void renamePaths(String newLogFilePath)
		{
			// Set first, so the staged path is written out by the next writeIniFile even if
			// updating the directives fails below.
			changed = true;
			oldIniFilePath = iniFilePath;
			iniFilePath = newLogFilePath + INI_EXTENSION;
			// An exception here, such as from a path with no separator where lastSlash gives -1,
			// is only printed. iniFilePath is already switched, but logFilePath keeps its old
			// value.
			try{
			String logDir = getDirective("LogDir").getValue();
			String matchStr = getDirective("LogFileMatch").getValue();
			String newLogDir = newLogFilePath.substring(0, lastSlash(newLogFilePath));
			String newMatchStr = newLogFilePath.substring(lastSlash(newLogFilePath)+1) + ".*";
			if (!newLogDir.equals(logDir))
				editDirective("LogDir", logDir, newLogDir);
			if (!newMatchStr.equals(matchStr))
				editDirective("LogFileMatch", matchStr, newMatchStr);
			logFilePath = newLogFilePath;
			}catch (Exception e){
			System.out.println(e.getMessage());			
			}
		}
		
		/**
		*	undo previous temporary name of ini file path
		*/
		public void undoRename()
		{
			if (oldIniFilePath == null)
				return;
			String restoreIniFilePath = oldIniFilePath;
			// Strips ".ini" to recover the earlier log path, e.g. "/a/b.log.ini" gives "/a/b.log",
			// and points the directives back at it. renamePaths has just recorded the staged path
			// as oldIniFilePath, so the two lines after it restore the path and clear the pending
			// rename; changed stays true.
			renamePaths(restoreIniFilePath.substring(0, restoreIniFilePath.length() - INI_EXTENSION.length()));
			iniFilePath = restoreIniFilePath;
			oldIniFilePath = null;
		}		
}
