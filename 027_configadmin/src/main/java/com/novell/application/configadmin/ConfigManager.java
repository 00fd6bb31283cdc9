/*
 * Loads the startup properties into memory, lets callers change them in memory, and writes them
 * back over the startup file. It keeps a conf-last-modified stamp that isConfChanged compares
 * against either the config file's date or a marker on the directory server object. Changes are
 * buffered through logChange and appended by flushChangeLog to a backup log, one line per change,
 * tagged with the config file date and a backup id. initializeProperties must run before any
 * method that reads a property, and setConfLastModified should run before isConfChanged.
 */
package com.novell.application.configadmin;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Date;
import java.util.Enumeration;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.Vector;

import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;

/*
* The ConfigManager holds the startup properties, the change log and the
* backup handling shared by the concrete configuration managers.
* Note the functional difference between
* readConfig() and readConfig(InitialDirContext, DirContext)
*/
public abstract class ConfigManager
{
	/**
	 * Return codes used by the int-returning methods here; FAILURE is also what
	 * revertToBackupVersion passes back from JndiUtil in directory mode.
	 */
	public static final int SUCCESS=0; 
	public static final int FAILURE=-1;

	/**
	 * Markers for the conf-last-modified attribute on the server object; isConfChanged treats any
	 * of these three as a change.
	 */
	public static final String MOD_BY_HAND="MOD_BY_HAND";
	public static final String IMPORT="IMPORT";
	public static final String OVER_WRITE="OVER_WRITE";
 
	public static final String LINUX="Linux";
	public static final String NETWARE="NetWare";
	public static final String WINDOWS="Windows";
 
	/**
	 * Keys looked up in the startup properties through getProperty.
	 */
	public static final String INITIAL_CONTEXT_FACTORY="InitialContextFactory";
	public static final String PROVIDER_URL="ProviderURL";
	public static final String PORT="Port";
	public static final String USE_SSL="UseSSL";
	public static final String SECURITY_AUTHENTICATION="SecurityAuthentication";
	public static final String USER_ID="UserID";
	public static final String PASSWORD="Password";
	public static final String SERVER_DN="ServerDN";
	public static final String SERVER_NAME="ServerName";
	public static final String USE_GUI_LOGIN="UseGUILogin";
	public static final String GUI_IN_FG="GUIInForeground";
	public static final String CONFIG_FILE="ConfigFile";
	public static final String BACKUP_DIR="BackupDir";
	public static final String RESTART_DELAY="RestartDelay";
	public static final String STARTUP_ERROR_LOG="StartupErrorLog";
	public static final String STORAGE_MODE="StorageMode";
	public static final String INITIAL_LDAP_CONTEXT="InitialLDAPContext";
	
	//LDAP attribute and class name suffixes
	public static final String LDAP_ATTR_SERVER_PLATFORM="-ServerPlatform";
 	public static final String LDAP_ATTR_SERVER_RESTART_DELAY="-ServerRestartDelay";
 	public static final String LDAP_ATTR_SERVER_RESTORE_VERSION="-ServerRestoreVersion";
	public static final String LDAP_ATTR_SERVER_STARTUP="-ServerStartup";
	public static final String LDAP_ATTR_SERVER_CONF_LAST_MODIFIED="-ServerConfLastModified";
	public static final String LDAP_ATTR_SERVER_LAST_BACKUP="-ServerLastBackup";
	public static final String LDAP_ATTR_SERVER_NAME="-ServerName";
	public static final String LDAP_ATTR_SERVER_REMOVED_OBJECT="-ServerRemovedObject";
 	public static final String LDAP_ATTR_SERVER_STATUS="-ServerStatus";
 	public static final String LDAP_ATTR_SERVER_STARTUP_ERROR="-ServerStartupError";
 	public static final String LDAP_ATTR_CONFIGURATION_INFO="-ConfigurationInfo";
	public static final String LDAP_ATTR_TYPE_NAME="-TypeName";
	public static final String LDAP_CLASS_SERVER="Server";
 	public static final String LDAP_CLASS_CONFIGURATION="Configuration";
	
	/**
	 * Stays null until initializeProperties runs, so getProperty, setProperty and removeProperty
	 * fail before that.
	 */
	private Properties props;
	/**
	 * Holds change lines added by logChange until flushChangeLog writes and clears them.
	 */
	private Vector changeLog=new Vector();
 	private String lastError="";
	private boolean standAlone=false;
	private String osName=System.getProperty("os.name");
 
	/**
	 * Timestamp string set by setConfLastModified; in File mode isConfChanged compares it with the
	 * config file's current date string.
	 */
	private String confLastModified="";
	private String pathToStartup;

	private String referer = "";
	
	//LDAP Object name and paths
	protected String objectPrefix="";

	/**
	 * Replaced by setLocaleBean.
	 */
	protected LocaleBean localeBean=new LocaleBean();
	
	public ConfigManager(){}
	
	public abstract int readConfig();
	public abstract Vector getRemovedObjectsList(DirContext ctx);
	public abstract int readConfig(InitialDirContext iContext, DirContext ctx);
 
	public abstract String getOSName(DirContext ctx);
	public abstract int applyChanges(int checkMode, JndiAccessBean jBean);
	public abstract boolean executeRuntimeAction(int callingPage);

	//sets props to use the specified path as a startup path
	public int initializeProperties(String path)
	{
		// The path is kept so that writeProperties later overwrites the same file.
		pathToStartup=path;
		return initializeProperties();
	}

	//pathToStartup must be set before calling this method.
	public int initializeProperties()
	{
		// A fresh Properties is built on each call, so keys from a previously loaded file are
		// dropped.
		props=new Properties();
		try
		{
			File file=new File(pathToStartup);

			FileInputStream fis=new FileInputStream(file);
			props.load(fis);
			fis.close();
		}
		catch(java.io.FileNotFoundException fnfe)
		{
			return FAILURE;
		}
		catch(java.io.IOException ioe)
		{
			return FAILURE;
		}
		return SUCCESS;
	}

	public String getProperty(String key)throws MissingResourceException
	{
		// Callers catch the exception and report e.getKey() as the missing entry.
		String value=props.getProperty(key);
		if(value==null)
			throw new MissingResourceException("The specified property could not be found.", 
					"ConfigManager", key);
 	
		return value;
	}

	public void removeProperty(String key)
	{
		props.remove(key);
	}
 
	//sets a property in memory only
	public void setProperty(String key, String value)
	{
		props.setProperty(key,value);
	}

	public int writeProperties()
	{
		//only an existing, readable startup file is overwritten
		File file=new File(pathToStartup);
		if(file.exists()==false || file.canRead()==false)
		{
			return FAILURE;
		}
		try
		{
			FileOutputStream fos=new FileOutputStream(file);
			// The empty string becomes the header comment that Properties.store writes.
			props.store(fos,"");
			fos.close();
		}
		catch(java.io.FileNotFoundException fnfe)
		{
			return FAILURE;
		}
		catch(java.io.IOException ioe)
		{
			return FAILURE;
		}
		return SUCCESS;
	}
	public void setLocaleBean(LocaleBean lBean)
	{
		localeBean=lBean;
	}  

	public boolean isConfChanged(DirContext ctx)
	{
		// STORAGE_MODE decides the source: "File" in any letter case uses the config file's date,
		// and any other value uses the directory attribute.
		if(getProperty(ConfigManager.STORAGE_MODE).equalsIgnoreCase("File"))
		{
			//this is comparing the last mod date of the config
			//file to the time stamp we got when we read it
			File file=new File(getProperty(ConfigManager.CONFIG_FILE));
			String lastMod=new Date(file.lastModified()).toString();
			if(lastMod.equalsIgnoreCase(confLastModified)==false)
				return true;
			else	
				return false;
		}
		else
		{
			//This is comparing the 3 legal values
			//you can store in conf last modified on
			//the server object. 
			String value=JndiUtil.getAttribute(ctx, objectPrefix + 
				ConfigManager.LDAP_ATTR_SERVER_CONF_LAST_MODIFIED);
			// A server object without the attribute counts as unchanged.
			if(value==null)
				return false;
			if(value.equals(ConfigManager.MOD_BY_HAND) ||
					value.equals(ConfigManager.OVER_WRITE) || 
					value.equals(ConfigManager.IMPORT))
				return true;
			else
				return false;
		}
	} 

	//gets the value for confLastModified, either from the last backup
	//log entry or from the config file; in the latter case it is also
	//set in the server object when a context is given.
 	public int setConfLastModified(boolean applyBackup, DirContext ctx)
	{
		try
		{
			// The value is not used; the call only makes the method return FAILURE when
			// STORAGE_MODE is absent.
			getProperty(ConfigManager.STORAGE_MODE);
			String backupDir=getProperty(ConfigManager.BACKUP_DIR);
			// A trailing separator is added unless one is present, e.g. "/var/bak" becomes
			// "/var/bak/" where the separator is "/".
			if(backupDir.endsWith("/")==false && backupDir.endsWith("\\")==false)
				backupDir=backupDir + System.getProperty("file.separator");
	
			if(applyBackup==true)
			{
				try
				{
					Vector backupLog=BackupUtil.parseBackup(backupDir + "backup_log");
					// An empty log gives index -1, which throws and falls through to the
					// config-file branch below.
					int lastEntry=backupLog.size()-1;
					BackupEntry lastBackup=(BackupEntry)backupLog.elementAt(lastEntry);
					confLastModified=lastBackup.date;
				}
				catch(Exception e)
				{
					//make sure we continue on as if applyBackup were false
					applyBackup=false;
				}
			}
			if(applyBackup==false)
			{
				String path=getProperty(ConfigManager.CONFIG_FILE);
				File file=new File(path);
				confLastModified=new Date(file.lastModified()).toString();
				// With a null context only the in-memory stamp is updated.
				if(ctx!=null)
				{
					JndiUtil.setAttribute(ctx, objectPrefix
							+ ConfigManager.LDAP_ATTR_SERVER_CONF_LAST_MODIFIED, confLastModified );
				}
			}
		}
		catch(MissingResourceException e)
		{
			System.out.println("flushChangeLog: MissingResourceException " + e.getKey() +
				"is not present in startup.properties file.  Add it before you continue.");
			return ConfigManager.FAILURE;
		}
		return ConfigManager.SUCCESS;
	}

	public void logChange(String line)
	{
		changeLog.addElement(line);
	}

	public Vector getChangeLog()
	{
		// The copy keeps callers from changing the buffer, and backupConfig relies on it to save
		// and restore pending entries.
		return (Vector)changeLog.clone();
	}

	public void clearChangeLog()
	{
		changeLog.clear();
	}

	//flushChangeLog writes out the changes logged by logChange,
	//and clears the change log after this method executes.
	public int flushChangeLog(JndiAccessBean jBean, String backupId)
 	{
		try
		{
			String backupFile="backup_log";
			// A context name of "corp" gives the file "corp_backup_log"; with a null bean the file
			// is "backup_log".
			if(jBean!=null)
				backupFile=jBean.getContextPlainName() + "_" + backupFile;
			String backupDir=getProperty(ConfigManager.BACKUP_DIR);
			if(backupDir.endsWith("/")==false && 
				backupDir.endsWith("\\")==false)
				backupDir=backupDir 
				+ System.getProperty("file.separator");
			// The true flag opens the file for appending, so earlier log lines are kept.
			FileWriter fw=new FileWriter(backupDir+backupFile,true);
			String cLastModPath=getProperty(ConfigManager.CONFIG_FILE);
			File cLastModFile=new File(cLastModPath);
			String cLastMod=new Date(cLastModFile.lastModified()).toString();
			for (Enumeration changes=changeLog.elements();
				changes.hasMoreElements();)
			{
				String element=(String)changes.nextElement();
				// Each line has the form date##change##backupId, ended by CRLF on every platform.
				fw.write(cLastMod + "##" + element + "##" + backupId + "\r\n");
			}
			fw.close();
			// The buffer is cleared only after a successful write; on an exception the entries
			// stay for a later call.
			changeLog.clear(); 
		}
		catch(IOException ioe)
		{
			System.out.println("flushChangeLog: IOException " + ioe);
			return ConfigManager.FAILURE;
		}
		catch(MissingResourceException e)
		{
			System.out.println("flushChangeLog: MissingResourceException " + e.getKey() +
				"is not present in startup.properties file.  Add it before you continue.");
			return ConfigManager.FAILURE;
		}

		return ConfigManager.SUCCESS;
	}
 
	public String backupConfig(String changes)
	{
		try
		{
			String configFile=getProperty(ConfigManager.CONFIG_FILE);
			String backupDir=getProperty(ConfigManager.BACKUP_DIR);
			if(backupDir.endsWith("/")==false && backupDir.endsWith("\\")==false)
				backupDir=backupDir + System.getProperty("file.separator");
			// The id returned by BackupUtil.backemUp becomes the third field of the log line
			// written below.
			String backupId=BackupUtil.backemUp(backupDir, configFile);
			// Pending changes are set aside so that only the backup description is flushed; they
			// are put back afterwards.
			Vector oldLog=getChangeLog();
			clearChangeLog();
			logChange(changes);
			flushChangeLog(null, backupId);
			// Pending entries logged before the backup are restored, so a later flushChangeLog
			// still writes them.
			changeLog=oldLog;
			return backupId;
		}
		catch(MissingResourceException e)
		{
			System.out.println("backupConfig: MissingResourceException " + e.getKey() +
				"is not present in startup.properties file.  Add it before you continue.");
			return null;
		}
	}

	public int revertToBackupVersion(DirContext ctx, String backupId)
	{
		//Restore to backupVersion
		if(getProperty(ConfigManager.STORAGE_MODE).equalsIgnoreCase("File"))
		{
			// In File mode the backupId is passed to BackupUtil.copyFile as the source copied over
			// the config file.
			boolean stat=BackupUtil.copyFile(backupId, getProperty(
				ConfigManager.CONFIG_FILE));
			if(stat)
				return ConfigManager.SUCCESS;
			else
				return ConfigManager.FAILURE;
		}
		else
		{
			// In directory mode only the id is written to the restore-version attribute, and
			// JndiUtil's status is returned unchanged.
			int stat=JndiUtil.setAttribute(ctx, objectPrefix + 
				ConfigManager.LDAP_ATTR_SERVER_RESTORE_VERSION,backupId );  
			return stat;
		}
	} 

	//Accessor Methods
	public String getPathToStartup()
	{
		return pathToStartup;
	} 

	public String getReferer()
	{
		return referer;
	}

	public void setReferer(String r)
	{
		referer = r;
	}
}
