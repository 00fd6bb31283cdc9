package com.novell.application.configadmin;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Enumeration;
import java.util.MissingResourceException;
import java.util.Vector;

import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;

/**
 * The controller class for the Apache Configuration Manager.
 * Tasks include reading the configuration from a file or Directory, modifying it (through its member 
 *   object - of type ApacheConfig) and writing it back out to a file or Directory.
 * <p>The name and location of configuration files read and written is determined by properties 
 *   held in a startup.properties file.</p>
 * <p>This controller acts on the data model of the apache configuration 
 *   (ApacheConfig class).</p>
 */
public class ApacheManager extends ConfigManager
{

  /**
   * Prefix of this application's directory attribute names.
   */
  public static final String OBJECT_PREFIX = "apchadmn";

  /**
   * All the defined ServerAction commands understood by the ApacheManager class.
   */
  public static final int DO_NOTHING = 0;
  public static final int START_APACHE = 1;
  public static final int STOP_APACHE = 2;
  public static final int RESTART_APACHE = 3;
  public static final int SAVE_ONLY = 4;

  /**
   * Canned values for the apchadmn-ServerStatus attribute of the server container.
   * SERVER_UP indicates the server is started.  SERVER_DOWN indicates the server is not started.
   */
  public static final String SERVER_UP = "1";
  public static final String SERVER_DOWN = "0";

  /**
   * Defined meaning for the return values of ApacheManager.applyChanges().
   */
  public static final int CHANGE_FAILED_APACHE_UP = -2;  //attempted change, Apache failed startup, but now it's up (rollback succeeded)
  public static final int CHANGE_FAILED_APACHE_DOWN = -3;  //attempted change, Apache failed startup, and attempt to rollback failed

  /**
   * The names of the properties in startup.properties that hold commands used to do certain runtime actions
   */
  public static final String START_APACHE_CMD = "StartApacheCmd";
  public static final String STOP_APACHE_CMD = "StopApacheCmd";
  public static final String RESTART_APACHE_CMD = "RestartApacheCmd";

  /**
   * The names of some of the attributes of the Apache directory schema.
   */
  public static final String LDAP_ATTR_SERVER_PATH = "-ServerPath";
  public static final String LDAP_ATTR_SERVER_ALIAS = "-ServerAlias";
  public static final String LDAP_ATTR_VHOST_INCLUDED_TEMPLATES = "-VHostIncludedTemplate";
  public static final String LDAP_ATTR_MODULE_FILE_NAME = "-ModuleFileName";
  public static final String LDAP_ATTR_MODULE_SYMBOL_NAME = "-ModuleSymbolName";
  public static final String LDAP_ATTR_MODULE_OBJECT_FILE = "-ModuleObjectFile";
  public static final String LDAP_ATTR_BLOCK_TYPE = "-BlockType";
  public static final String LDAP_ATTR_SCOPE = "-Scope";
  public static final String LDAP_ATTR_MODULE_DISABLE = "-ModuleDisable";

  /**
   * The names of the objectclasses referenced in the Apache Directory schema.
   */
  public static final String LDAP_CLASS_MODULE = "Module";
  public static final String LDAP_CLASS_VIRTUAL_HOST = "VirtualHost";
  public static final String LDAP_CLASS_CONFIGURATION_BLOCK = "ConfigurationBlock";

  //holds the config object
  private ApacheConfig config = null;

  //holds the strategy used to process directives
  private ApacheConfigStrategy configStrategy = null;

  private String listenPort = "80";
  private String serverListenName = null;
  private boolean isPortSecure = false;

  private boolean initialized = false;

  public ApacheManager()
  {
    super();
    objectPrefix = this.OBJECT_PREFIX;
  }


  /**
   * Read the apache configuration from the file determined by the value of the
   * "ConfigFile" property in startup.properties, or from the Directory Server,
   * depending on the "StorageMode" property.
   * 
   * @return 0 if success; non-zero negative number if failure
   */
  public int
  readConfig()
  {
    return
      (readConfig(null, null));
  } //readConfig(() void)


  /**
   * Same as readConfig(void), but allows a predefined InitialDirContext and 
   * DirContext to be given.
   * <p>Read the configuration from disk or Directory.</p>
   *
   * @param initialDir  The initialContext for the user request
   * @param user the identity of the user to access the Directory with
   * @return 0 if success; non-zero negative number if failure
   */
  public int
  readConfig(InitialDirContext initialDir, DirContext user)
  {
    String storageMode = getProperty("StorageMode");
    String serverDN = getProperty("ServerDN");

    // The removed-objects list is null when user is null, e.g. from readConfig().
    configStrategy = new ApacheConfigStrategy(serverDN, 
                                              getRemovedObjectsList(user));

    // Any StorageMode other than "File" reads from the Directory. A missing StorageMode throws
    // NullPointerException here.
    if (storageMode.equalsIgnoreCase("File"))
      {
        try {
          String configFile = getProperty("ConfigFile");
          FileConfigReader fcr = new FileConfigReader(configFile,
                                                      configStrategy);
          config = (ApacheConfig)fcr.readConfig();
          fcr.close();
          // Set only after a full read, so isInitialized() stays false when the file cannot be
          // opened or read.
          initialized = true;
        }
        catch (FileNotFoundException fnfe) {
          return (-1);
        }
        catch (IOException ioe) {
          // a problem reading this file
          return (-1);
        }
      }
    else
      {
        LdapConfigReader ldapCR = 
          new LdapConfigReader(initialDir, user, configStrategy);
        config = (ApacheConfig)ldapCR.readConfig();
        
        //close the reader
        ldapCR.close();
        initialized = true;
      } //read from Directory

    return (0);
  } //readConfig(InitialDirContext, DirContext)


  /**
   * Write the configuration to file determined by the value of the
   * "ConfigFile" property in startup.properties.
   *
   * @return 0 if success; non-zero negative number if failure.
   */
  public int
  writeConfig (DirContext user)
  {
    FileConfigWriter fcw;
    int res = 0;

    try {
      fcw = new FileConfigWriter(getProperty("ConfigFile"), configStrategy);
      res = fcw.writeConfig(config);
      fcw.close();

      // The last-modified mark is updated only when the write did not throw; a non-zero res from
      // the writer still reaches it.
      setConfLastModified(false, user);
    }
    catch (IOException ioe) {
      // there was a problem with writing the file
      return (-1);
    }

    return (res);
  } //writeConfig(DirContext)


  /**
   * Write the configuration to Directory.
   *
   * @return 0 if success; non-zero negative number if failure.
   */
  public int
  updateConfig(JndiAccessBean jab)
  {
    // A new strategy without the removed-objects list is used here, rather than the one built by
    // readConfig.
    ApacheConfigStrategy acs = 
      new ApacheConfigStrategy(getProperty("ServerDN"));
    LdapConfigWriter lcw = new LdapConfigWriter(acs, jab);
    int res = lcw.updateConfig(config);

    lcw.close();

    return res;
  } //updateConfig(JndiAccessBean)


  /**
   * Get the ApacheConfig data object for manipulation
   */
  public ApacheConfig
  getConfig()
  {
    return config;
  } //getConfig(() void)


  /**
   * Get the ApacheConfigStrategy data object for manipulation
   */
  public ApacheConfigStrategy
  getConfigStrategy()
  {
    return configStrategy;
  } //getConfigStrategy(() void)


  /**
   * Return a flag that indicates if this instance is properly initialized.
   * Should be called after the readConfig() method.
   *
   * @return true  if configuration was successfully read from storage
   *         false if an error condition exists
   */
  public boolean
  isInitialized() 
  { 
    return initialized; 
  } //isInitialized(() void)


  /**
   * Stop, start or restart the Apache server.  
   *
   * @param  runtimeAction  an int indicating what to do: the only valid values
   *         are START_APACHE, STOP_APACHE, and RESTART_APACHE, but others are 
   *         handled by this method without an error.
   *
   * @return true if the specified action succeeds; otherwise false.
   */
  public boolean
  executeRuntimeAction(int runtimeAction)
  {
    boolean result = false;
    Runtime rt = null;

    try
      {
        boolean serverIsUp;
        try {
          serverIsUp = this.testServerStatus();
        }
        catch(Exception e) { serverIsUp = false; }

        // Starting a server that is already up is treated as a restart, so the new configuration
        // is loaded.
        if((runtimeAction == START_APACHE) && serverIsUp)
          {
            runtimeAction = RESTART_APACHE;
          }

        // Stopping a server that is already down counts as success, and no command is run.
        if((runtimeAction == STOP_APACHE) && !serverIsUp)
          {
            return true;
          }

        // Restarting a server that is down becomes a plain start, because the restart command
        // expects a running process.
        if((runtimeAction == RESTART_APACHE) && !serverIsUp)
          {
            runtimeAction = START_APACHE;
          }

        //run the server in a separate process
        rt = Runtime.getRuntime();

        // Codes other than start, stop and restart run no command but still go through the wait
        // and probe below.
        switch (runtimeAction)
          {
          case START_APACHE:
            System.out.println("\nStarting Apache");
            String startApacheCmd = getProperty(START_APACHE_CMD);
            // A missing command property means the action cannot be done, so false is returned
            // before the wait and probe.
            if (startApacheCmd != null)
              rt.exec(startApacheCmd);
            else
              return false;
            break;
          case STOP_APACHE:
            System.out.println("\nStopping Apache");
            String stopApacheCmd = getProperty(STOP_APACHE_CMD);
            if (stopApacheCmd != null)
              rt.exec(stopApacheCmd);
            else
              return false;
            break;
          case RESTART_APACHE:
            System.out.println("\nRestarting Apache");
            String restartApacheCmd = getProperty(RESTART_APACHE_CMD);
            if (restartApacheCmd != null)
              rt.exec(restartApacheCmd);
            else
              return false;
            break;
          } //switch()

        //now test the server to see that it's started OK
        //sleep three seconds to give the server time to start
        try
          {
            // Gives the spawned process three seconds to begin answering before the first probe,
            // and three more before the only retry.
            Thread.sleep(3000);
		
            // This is only provisional; it stays true when the first probe succeeds, otherwise the
            // retry result decides.
            result = true;

            // Port, security and host name are read again from the current config, so the probe
            // targets what was just written.
            setTestStatusVars();
            if (testServerStatus() == (runtimeAction == STOP_APACHE))
              {
                //if no joy, try one more time after waiting another 3 seconds
                Thread.sleep(3000);
                result = (testServerStatus() != (runtimeAction == STOP_APACHE));
              }
          } //try to test for Apache responding
        catch (Exception exc) {
          System.out.println( "Caught exception " + exc);
          exc.printStackTrace(System.err);
          result = false;
        }
      } //try to do the action
    catch (IOException ioe) {
      result = false;
      System.out.println( "\nCould not start Apache " + ioe );
    }
    catch (MissingResourceException mre) {
      System.out.println("executeRuntimeAction: MissingResourceException " +
                         mre.getKey() + 
                         "is not present in startup.properties file.  " +
                         "Add it before you continue.");
      return (false);
    }

    return( result );
  } //executeRuntimeAction(int)


  /**
   * Decide how to apply changes to Directory or Server based on storage mode.
   *
   * @param  runtimeAction  The Server Action that should be run on the server after the file write
   * @param  user           The directory identity used to make the request
   *
   * @return 0     if the changes were applied
   *         -1    if a property is missing or the configuration could not be written
   *         CHANGE_FAILED_APACHE_UP    if Apache failed to start, but is up with the previous configuration
   *         CHANGE_FAILED_APACHE_DOWN  if Apache failed to start, also with the previous configuration
   */
  public int
  applyChanges(int runtimeAction, JndiAccessBean user)
  {
    // Empty defaults are overwritten before use; a missing property returns -1 before any of them
    // is read.
    String backupDir = "", configFile = "", storageMode = "";
    try {
      backupDir = getProperty("BackupDir");
      // Adds a separator only when none is present, so "backup_log" is appended as a file inside
      // the directory.
      if(!(backupDir.endsWith("/") || backupDir.endsWith("\\")))
        {
          backupDir += System.getProperty("file.separator");
        } //if backupDir doesn't end with a slash
      configFile = getProperty("ConfigFile");
      storageMode = getProperty("StorageMode");
    } //try to get the backup dir
    catch (MissingResourceException mre) {
      System.out.println("applyChanges: MissingResourceException " +
                         mre.getKey() + 
                         "is not present in startup.properties file.  " +
                         "Add it before you continue.");
      return (-1);
    }
      
    if (storageMode.equalsIgnoreCase("File"))
      {
        //need to read backup_log before it gets modified 
        Vector backupVec =
          BackupUtil.parseBackup(backupDir + "backup_log");

        //if no backup has been made yet, back up the current file first
        if(backupVec.isEmpty())
          {
            //the log is empty, so write the log with a first entry
            //  called "Initial Configuration".
            backupConfig(localeBean.getString("s1177",
                                                  "Initial Configuration"));
          } //if

        //write the new version of the file
        int result = writeConfig(null);
          
        if(result == 0)
          {
            String lastBackup =
              BackupUtil.backemUp(backupDir, configFile);
          
            flushChangeLog(null, lastBackup);

            // Backup names end in "_BK" plus a sequence number; the config file was just backed
            // up, so the copy to restore on failure is the one numbered one lower. With "x_BK007",
            // 7 becomes 6 and then "x_BK006".
            int numStr = lastBackup.lastIndexOf("_BK");
            int num = 0;

            // When the name has no "_BK" marker, lastBackup stays as returned and that file is
            // what a failed start restores.
            if(numStr >= 0)
              {
                String numStg = lastBackup.substring(numStr + 3);
                // Throws NumberFormatException if the text after "_BK" is not a number; that
                // exception is not caught here.
                num = Integer.parseInt(numStg);

                //back up things to the version that preceded the lastBackup
                if(num > 0)
                  {
                    num--;
                  }

                numStg = Integer.toString(num);
                // Pad back to at least three digits so the rebuilt name matches the backup naming:
                // 6 becomes "006" and 42 becomes "042", while 100 and above are used unpadded.
                if(num < 10)
                  {
                    numStg = "00" + numStg;
                  }
                else if(num < 100)
                  {
                    numStg = "0" + numStg;
                  }
                lastBackup = 
                  lastBackup.substring(0, numStr + 3) + numStg;
              }

            if(runtimeAction == START_APACHE ||
               runtimeAction == RESTART_APACHE)
              {
                if (executeRuntimeAction (runtimeAction) == false)
                  {
                    // Apache did not come up with the new file, so the previous version is copied
                    // over the config file before retrying.
                    BackupUtil.copyFile(lastBackup, configFile);

                    logChange(localeBean.getString("s1178", 
                              "Apache failed to load. Apache Manager will switch to the previous Apache configuration."));

                    // Rollback copy is itself backed up, so the log records the switch to the
                    // previous configuration.
                    flushChangeLog(null,
                                   BackupUtil.backemUp(backupDir, configFile));

                    try
                      {
                        Thread.sleep(2000);
                      }
                    catch (InterruptedException ie)
                      {
                        System.err.println("Sleep interrupted.  InterruptedException:  " + ie);
                      }

                    //try to start Apache again
                    if ( ! executeRuntimeAction (START_APACHE) )
                      {
                        result = CHANGE_FAILED_APACHE_DOWN;
                      }
                    else
                      {
                        result = CHANGE_FAILED_APACHE_UP;
                      }
                  }
                else
                  {
                    result = 0;
                  }
              } //doing actions on server
            else
              {
                result = 0;
              } //there are no actions on server to do
          } //if the change went ok
        else
          {
            result = -1;
          } //the file could not be written

        return(result);
      } //change storage mode is File
    else
      {
        //Apache config data is stored in Directory

        //Push changes to Directory
        String serverStartup = user.getAttribute(OBJECT_PREFIX + "-ServerStartup");
        // Server startup is set to down while the Directory is rewritten, and the original value
        // is put back afterwards. This throws NullPointerException if the attribute is absent.
        if (serverStartup.equals(SERVER_DOWN) == false)
          {
            JndiUtil.setAttribute(user.getContext(), 
                                  OBJECT_PREFIX + "-ServerStartup", 
                                  SERVER_DOWN);

            //Allow a little time for things to happen
            try
              {
                // Short pause so that whatever watches the startup attribute can react before the
                // config objects change.
                Thread.sleep(500);
              }
            catch (InterruptedException ie)
              {
                System.err.println("Sleep interrupted."
                                   + "  InterruptedException:  " + ie);
              }
          }

        String lastBackup =
          user.getAttribute(OBJECT_PREFIX + "-ServerLastBackup");
        int numStr = -1;
        if(lastBackup != null)
          {
            // In Directory mode the next backup name is predicted from the stored last backup by
            // adding one, e.g. "x_BK041" becomes "x_BK042".
            numStr = lastBackup.lastIndexOf("_BK");
          }

        if(numStr >= 0)
          {
            String numStg;
            int num = 0;

            try 
              {
                numStg = lastBackup.substring(numStr + 3);
                num = Integer.parseInt(numStg);
                num++;
              }
            catch (NumberFormatException nfe) {
              // An unreadable number after "_BK" restarts the count at 1, which gives "001".
              num = 1;
            }

            numStg = Integer.toString(num);
            if(num < 10)
              {
                numStg = "00" + numStg;
              }
            else if(num < 100)
              {
                numStg = "0" + numStg;
              }
            lastBackup = lastBackup.substring(0, numStr + 3) + numStg;
          } // if numStr >= 0

        int res = updateConfig(user);

        // With no recorded last backup there is no name to log against, so pending change entries
        // are discarded instead.
        if(res == 0 && lastBackup != null)
          {
            flushChangeLog(user, lastBackup);
          }
        else if(res == 0)
          {
            clearChangeLog();
          }

        // Restore only when it was changed above, so a value that was already down stays
        // untouched.
        if(serverStartup.equals(SERVER_DOWN) == false)
          {
            JndiUtil.setAttribute(user.getContext(), 
                               OBJECT_PREFIX + "-ServerStartup", serverStartup);
          } //restore the original serverStartup attribute state

        return((res == 0) ? 0 : -1);
      } //change storage mode is not File

  } //applyChanges(int, JndiAccessBean)

      
  /**
   * Stores the server startup error in the Directory.
   *
   * @param  user    The directory user making the request
   * @param  failed  A boolean flag indicating if the server process terminated
   *                 in a failure (i.e., automatically, without a stop action)
   */
  protected int
  setStartupError(DirContext user, boolean failed)
  {
    String storageMode = "";

    try {
      storageMode = getProperty("StorageMode");
    } //try to get the storage mode
    catch (MissingResourceException mre) {
      System.out.println("setStartupError: MissingResourceException " +
                         mre.getKey() + 
                         "is not present in startup.properties file.  " +
                         "Add it before you continue.");
      return (-1);
    }

    if (storageMode.equalsIgnoreCase("File"))
      {
        //nothing to store in file mode
        return (0);
      }
    else
      {
        //Push changes to Directory
        String failedStr = "";

        if(failed == true)
          {
            try 
              {
                String errFile = getProperty("StartupErrorLog");
                // Only the last ten lines of the error log are looked at.
                int numLines = 10;

                String [] strArray = ReadLogFile.getLogEntries(errFile,
                                                               numLines,
                                                               null /* start */,
                                                               false);
                for (int line = 0; line < strArray.length; line++) 
                  {
                    //find 1st line with content
                    if (strArray[line] != null && strArray[line].length() > 5) 
                      {
                        failedStr = strArray[line];
                        break;
                      } //if we found a good line, save it and return
                  } //for line; check every line for content
          
                // Covers both no line found and no log entries, and stores a generic hint instead
                // of an empty string.
                if(failedStr.length() < 5)
                  {
                    //we got a blank log - set something up for the user
                    //to guide them.
                    failedStr = localeBean.getString("s1179", 
                                                         "Error starting Apache.  Check your configuration changes for errors.");
                  } //if the errorLog was blank
              } //try to read the tail end of the error log
            catch (MissingResourceException mre) {
              System.out.println("setStartupError: MissingResourceException " +
                                 mre.getKey() + 
                                 "is not present in startup.properties file.  " +
                                 "Add it before you continue.");
              return (-1);
            }

          } //grab the first line with content from the error log

        JndiUtil.setAttribute(user, 
                              OBJECT_PREFIX + "-ServerStartupError", failedStr);

        return (0);
      } //change storage mode to Directory

  } //setStartupError(DirContext, boolean)


  /**
   * Stores the server status (up or down) in the Directory.
   *
   * @param  user    The directory user making the request
   * @param  up      The server status (up or down)
   */
  protected int
  setServerStatus(DirContext user, boolean up)
  {
    String storageMode = "";

    try {
      storageMode = getProperty("StorageMode");
    } //try to get the storage mode
    catch (MissingResourceException mre) {
      System.out.println("setStartupError: MissingResourceException " +
                         mre.getKey() + 
                         "is not present in startup.properties file.  " +
                         "Add it before you continue.");
      return (-1);
    }

    if (storageMode.equalsIgnoreCase("File"))
      {
        //nothing to store in file mode
        return (0);
      }
    else
      {
        String serverStatus = SERVER_DOWN;
        if(up == true)
          {
            serverStatus = SERVER_UP;
          }

        JndiUtil.setAttribute(user, 
                              OBJECT_PREFIX + "-ServerStatus", serverStatus);

        return (0);
      } //change storage mode to Directory

  } //setServerStatus(DirContext, boolean)


  /**
   * Returns the server platform stored in the Directory, or the local
   * os.name if it is not available.
   *
   * @param  user    The directory user making the request
   */
  public String
  getOSName(DirContext user)
  {
    String osName = System.getProperty("os.name");
    String storageMode = "";

    try {
      storageMode = getProperty("StorageMode");
    } //try to get the storage mode
    catch (MissingResourceException mre) {
      System.out.println("setStartupError: MissingResourceException " +
                         mre.getKey() + 
                         "is not present in startup.properties file.  " +
                         "Add it before you continue.");
      return (osName);
    }

    // Falls back to the local os.name when there is no Directory to ask.
    if ((storageMode == null) || (user == null) ||
        storageMode.equalsIgnoreCase("File"))
      {
        //no Directory to ask, use the local os name
        return (osName);
      }
    else
      {
        String nsnPlatform = JndiUtil.getAttribute(user, 
                                                   OBJECT_PREFIX + 
                                                   "-ServerPlatform");
        if(nsnPlatform != null)
          {
            return (nsnPlatform);
          } //the attribute was present
        else
          {
            return (osName);
          } //the attribute wasn't present for whatever reason
      } //change storage mode to Directory

  } //getOSName(DirContext)


  /**
   * Reads the list of removed objects from the server container.
   *
   * @return a Vector with the values of the ServerRemovedObject attribute, or null if no context is given.
   */
  public Vector
  getRemovedObjectsList(DirContext ctx)
  {
    Vector newObjVec = null;

    if( ctx != null )
      newObjVec = 
        JndiUtil.getMultiAttribute(ctx, 
                                   OBJECT_PREFIX + "-ServerRemovedObject");

    return (newObjVec);
  } //getRemovedObjectsList(DirContext)


  /**
   * Sets variables for use in testServerStatus
   */
  private int setTestStatusVars(){
    int ret = this.setPortAndSecurity();
    if(ret != 0)
      return -1;
    ret = this.setServerListenName();
    return (ret == 0) ? (0) : (-1);
  }

  /**
   * Sets listenPort, serverSecurity based on config object 
   */
  private int setPortAndSecurity()
  {
    Vector elemVec = null;

    // first try the Listen directive
    try {
      elemVec = config.getDirectiveValues("Listen", 0);
      if (elemVec != null && elemVec.size() > 0) {
	listenPort = ((ConfigElement) elemVec.firstElement()).getValue();
	isPortSecure = false;
	return (0);
      } 
    } 
    catch (ConfigException e) {
      return (-1);
    }

    // next try the Port directive
    try {
      elemVec = config.getDirectiveValues("Port", 0);
      if (elemVec != null && elemVec.size() > 0) {
	listenPort = ((ConfigElement) elemVec.firstElement()).getValue();
	isPortSecure = false;
	return (0);
      } 
    } 
    catch (ConfigException e) {
      return (-1);
    }

    // then try SecureListen, in the main table or in one of the later tables
    try {
      elemVec = config.getDirectiveValues("SecureListen", 0);
      if (elemVec == null)
	for (int i = 4; 
	     i < config.getNumTables(); 
	     i++) {
	  elemVec = config.getDirectiveValues("SecureListen", i);
	  if (elemVec != null)
	    break;
	}
      if (elemVec != null && elemVec.size() > 0) {
	String str = 
	  ((ConfigElement) elemVec.firstElement()).getValue();
	// A SecureListen value is taken as the port followed by a space; a value with no space throws
	// StringIndexOutOfBoundsException, which is not caught.
	listenPort = str.substring(0, str.indexOf(" "));
	isPortSecure = true;
	return (0);
      } 
    } 
    catch (ConfigException e) {
      return (-1);
    }

    // default to 80 if none specified
    listenPort = "80";
    isPortSecure = false;
    return (0);
  }

  /**
   * Sets serverListenName based on config object
   */
  private int setServerListenName()
  {
    ConfigElement elem;

    try {
      elem = config.getDirectiveValue("ServerName", 0);
      if (elem != null)
	serverListenName = elem.getValue();
      else
	serverListenName = "127.0.0.1";
      return (0);
    }
    catch (ConfigException e) {
      return (-1);
    }
  }

  /**
   * Queries httpd for server status
   */
  public boolean
  testServerStatus()
  {
    //return true if a response line starts with "Server" and contains "Apache"
    if(serverListenName == null)
      {
	setTestStatusVars();
      }
    try 
      {
	Vector statVec = ConfigUtility.pingServer(serverListenName, listenPort, isPortSecure);
	Enumeration e = statVec.elements();

	String eStr;
	while ( e.hasMoreElements() ) 
	  {
	    eStr = (String) e.nextElement();
	    // Up means a response line starting with "Server" that also contains "Apache", as in an
	    // HTTP Server header.
	    if ( ( eStr.regionMatches(0, "Server", 0, 6) ) &&
		 ( eStr.indexOf("Apache") > -1 ) ) 
	      {
		System.out.println("Apache is up");
		return true;
	      } //if the request was positively identified as coming from an Apache
	    //Server
	  } //while looking at the server responses

	return false;
      } //try to check Apache status
    catch(Exception ex)
      {
	return false;
      } //catch()

  } //testServerStatus()

} // class ApacheManager
