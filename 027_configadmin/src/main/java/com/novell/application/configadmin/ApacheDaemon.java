package com.novell.application.configadmin;

import com.novell.application.configadmin.gui.ApacheDaemonGUI;
import com.novell.application.configadmin.gui.PasswordPrompter;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.security.Security;
import java.util.Date;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.Vector;

import javax.naming.CommunicationException;
import javax.naming.Context;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;

/*
 * Stand-alone monitor for an Apache server in a directory.
 */
public class ApacheDaemon {
	/**
	 * Entry point: reads the properties file, logs in to the directory, makes sure the server
	 * object exists and Apache is running, then polls the directory forever.
	 */
	public static void main (String[] argv) {
      String argString = null;
      
      // Registers the JSSE provider before any SSL LDAP connection is opened, since the
      // environment may ask for the "ssl" security protocol.
      Security.addProvider(Security.getProvider("SunJSSE"));

      System.out.println("Apache Manager Configuration Daemon");
      try {
         argString = processArgs (argv);
      } catch (ApacheDaemonException ade) {
         System.out.println (ade.getMessage());
      }
      // A null result means no readable "-F" file was given, so the daemon prints usage and exits
      // with status 0.
      if (argString == null) {
         usage();
         System.exit(0);
      }
		ApacheManager manager = new ApacheManager();
      ApacheDaemon me = new ApacheDaemon();
		me.setupManagerProperties (manager, argString);
      
      Hashtable env = new Hashtable();
      
      /*
       * Set to true if the server object did not exist and has to be created
       */
      boolean createdObject = false;
      
      String osName;
      String origTrustStore = null;
      
      InitialDirContext ctx = null;    // JNDI Initial Directory Context
      DirContext asCtx = null;         // JNDI Directory Context for the Apache server object

      // Build the JNDI environment from the manager properties
      initializeJndiEnv (manager, env);

      /* Actual password is needed while initializing jndiEnv Hashtable.
       * Remove this after setting jndiEnv.
       */
      manager.removeProperty("Password");
      
      // Set the SSL trust store to /adminsrv/conf/.keystore
      // This is needed only for NetWare.
      try {
			// The NetWare keystore path is set only when no trust store property exists already;
			// an existing value is left as it is.
			osName = manager.getOSName(null);
         
         if (osName.equalsIgnoreCase("NetWare"))
         {
            // Before setting the trust store, save the current trustStore
            // and restor it when you are done.
            origTrustStore = System.getProperty ("javax.net.ssl.trustStore");
            if (origTrustStore == null)
            {
               System.setProperty ("javax.net.ssl.trustStore", "sys:/adminsrv/conf/.keystore");
            }
         }

         // This connection checks the credentials and the SSL setup once before monitoring starts;
         // any failure here ends the process.
         ctx = new InitialDirContext (env);
            
      } catch (CommunicationException e) {
         // The exception text is matched because certificate and socket failures both surface
         // wrapped in a CommunicationException.
         if (e.toString().indexOf("CertificateException") != -1 || e.toString().indexOf("SocketException") != -1) {
            System.err.println ("Certificate/Socket Exception");
         }
         else {
            System.err.println ("Communication Exception");
         }
         System.err.println ("The daemon can import the certificate into default keystore.  Wait one minute and restart the daemon.");
         System.err.println ("If this problem happens repeatedly, try running the keyImport class manually.");
         // Starts the certificate import only when the user agrees, and exits; the daemon does
         // not retry, the user must restart it.
         String answer = ConfigUtility.getConsoleInput ("Import the certificate of " + manager.getProperty("ProviderURL") + " into the default keystore? (yes/no) ");
         if (answer != null && answer.equalsIgnoreCase ("yes")) {
            ConfigUtility.runKeyStore (manager.getProperty("ProviderURL"), manager.getProperty("Port"));
         }
         System.exit(-1);
      }
      catch (NamingException e) {
         System.err.println ("Problem getting initial context:" + e);
         System.exit(-1);
      }      
      finally {
         //Restore the trust store
            if (origTrustStore != null) {
            // Runs whether or not the connect succeeded, but only when a trust store was set
            // before this method started.
            System.setProperty ("javax.net.ssl.trustStore", origTrustStore);
            }
      }
      
		//
		// Get the Apache server node, create if necessary
		//
      
      String asDN = manager.getProperty ("ServerDN");
		try {
			// A failed lookup here is not fatal; the code falls back to the parent entry and
			// imports the config file into it.
			asCtx = (DirContext)ctx.lookup (asDN);
		}

		catch (NamingException nex) {
			System.err.println ("The directory object for this server does not exist.  The daemon will attempt to create it.");
         
         try {
            // Use the group containing the server object
            asCtx = (DirContext)ctx.lookup (asDN.substring (asDN.indexOf(",") + 1));
            createdObject = true;
          } catch (NamingException nex2) {
            System.err.println ("The server object could not be created because the group to which it must be added does not exist.  You must create the group using Apache Manager or add the server to a group that already exists.");
            System.err.println ("Check the ServerDN property in the startup.properties file.  This property defines the location for the server object in the directory.");
            System.exit (-1);
          }
		}
		
		// When the object was missing, asCtx is the parent group's context at this point, not the
		// server entry.
		manager.readConfig (ctx, asCtx);
      me.serverName = manager.getProperty ("ServerName");
      me.env = env;
      me.manager = manager;
      
      /* If the AS object did not exist, we have to import the configuration from the
       * config file into the directory
       */
      
      if (createdObject) {         
         // After the import the real server entry should exist, so it is looked up again and
         // replaces the group context.
         me.importConfiguration (ctx, asCtx);
         try {
            asCtx = (DirContext)ctx.lookup (asDN);
         } catch (NamingException nex2) {
            System.err.println ("The server object could not be created.  Check the container information using Apache Manager.  Assure that the container for the ServerDN in startup.properties exists.");
            System.exit(-1);
         }         
         if (asCtx == null) {
            System.err.println ("Importing the configuration failed.  Daemon is unloading.");
            System.exit (-1);
         }
      }
      
      String attrVal = JndiUtil.getAttribute(asCtx,"apchadmn-ServerPlatform");
      if (attrVal == null) 
         JndiUtil.setAttribute (asCtx, "apchadmn-ServerPlatform", System.getProperty("os.name"));

		/*
		 * See if Apache is running; if not, start it.
		 */
		
		try {
			if (!manager.testServerStatus()) {
				// Action 1 starts Apache; the directory status and startup error flag always get
				// opposite values.
				if (manager.executeRuntimeAction (1)) {
					manager.setServerStatus (asCtx, true);
               manager.setStartupError (asCtx, false);
				}
				else {
					manager.setServerStatus (asCtx, false);
               manager.setStartupError (asCtx, true);
				}
			}
			}
		catch (Exception e) {
		System.err.println("Caught exception e: " + e);
		}
      
      /*
       * Set the restart delay in the directory.
       */
       JndiUtil.setAttribute (asCtx, "apchadmn-ServerRestartDelay", manager.getProperty("RestartDelay"));
      
                 
      /*
       * Set the state of the restore operation in the directory so that we don't try to restore again
       * if we win immediately
       */
       
      attrVal = JndiUtil.getAttribute (asCtx, "apchadmn-ServerRestoreVersion");
      // A restore value that contains a path separator is a pending restore, so ServerStartup is
      // set to 3 and the first poll acts on it.
      if (attrVal != null) {
         if (attrVal.indexOf("/") != -1 || attrVal.indexOf("\\") != -1) {
            JndiUtil.setAttribute (asCtx, "apchadmn-ServerStartup", Integer.toString(3));         
         }
      }
      
		try {
			// Both contexts are closed here; the monitor loop opens a new connection from env on
			// every pass.
			asCtx.close();
			ctx.close();
		}

		catch (NamingException nex) {
			System.out.println ("Problem closing the contexts:" + nex);
		}
		
		// Check to see if the stand alone gui should be used for status
      
      StatusDisplayer displayer = null;
		
		String bForeGround = null;
		try {
			bForeGround = manager.getProperty ("GUIInForeground");
		}
		
		catch (MissingResourceException mre) {
			bForeGround = "no";
		}
		
		// Throws NullPointerException if getProperty returns null instead of throwing
		// MissingResourceException.
		if (bForeGround.equals ("yes")) {
			ApacheDaemonGUI frame = new ApacheDaemonGUI();
			String dn = manager.getProperty ("ServerDN");
			int endPos = dn.indexOf ("=") + 1;
			// Substring takes an end index, so subtracting endPos and adding 3 gives the right end
			// only for some DN lengths. For "cn=web1,o=x", endPos 3 and comma 7 give end 7 and
			// "web1".
			frame.setMonitoredItem (dn.substring (endPos, dn.indexOf(",") - endPos + 3).trim());
			frame.setStatusPrefix ("Last Check: ");
			displayer = frame;
			
			frame.init();
			frame.pack();
			frame.setVisible (true);
				
			frame.addWindowListener (new WindowAdapter() {
				public void windowClosing(WindowEvent e) { System.exit (0); }
				}
			);
		}
		else {
			// Status output goes to standard output with the server DN as prefix when the GUI is
			// not in the foreground.
			displayer = new StreamStatusDisplayer (new BufferedWriter (new OutputStreamWriter (System.out)), "\nMonitoring(" + manager.getProperty ("ServerDN") + "):");
		}
      
      manager.writeProperties();
      
      // Never returns; the process exits only through System.exit, such as closing the GUI window.
      me.monitorStartup (displayer);
		}
	// A method to initialize Hashtable that is used by InitialDirContext
   private static void initializeJndiEnv (ApacheManager manager, Hashtable env) {
		env.put (Context.INITIAL_CONTEXT_FACTORY, manager.getProperty("InitialContextFactory"));
		String url = manager.getProperty("ProviderURL");
		String port = manager.getProperty("Port");
		env.put (Context.PROVIDER_URL, ((url != null && url.indexOf ("://") != -1) ? url : "ldap://" + url) +
			((port != null && port.length() != 0) ? ":" + port : ""));

		// Any value other than "no", in any case, turns SSL on.
		if (! manager.getProperty ("UseSSL").equalsIgnoreCase ("no")) {
			env.put (Context.SECURITY_PROTOCOL, "ssl");
		}

		env.put (Context.SECURITY_AUTHENTICATION, manager.getProperty("SecurityAuthentication"));
		env.put (Context.SECURITY_PRINCIPAL, manager.getProperty("UserID"));
		// The plain password is put into env, and the monitor loop reuses env for every reconnect,
		// even after the property is removed.
		env.put (Context.SECURITY_CREDENTIALS, manager.getProperty("Password"));		
		}
	/**
	 * Uses the stored value when present; otherwise it prompts on the console if bConsole is true.
	 * An empty or null result becomes defaultValue when one is given, and the result is written
	 * back into the manager.
	 */
	private static String getProperty (ApacheManager manager, String key, boolean bConsole, String consoleString, String defaultValue) {
		String propValue = null;
		try {
			propValue = manager.getProperty (key);
		}
		
		catch (MissingResourceException mre) {
			if (bConsole)
				propValue = ConfigUtility.getConsoleInput (consoleString);		
		}
		
		if (defaultValue != null && (propValue == null || propValue.length() == 0)) {
			propValue = defaultValue;
		}
		
		manager.setProperty (key, propValue);
		
		return propValue;
	}

	private void setupManagerProperties (ApacheManager manager, String propertiesFile) {
      /*
       * Use a GUI to display the password dialog?  Assume not, until user says otherwise 
       */
      
      boolean bForeground = false;
      
		// StorageMode is forced to "Directory" after loading, whatever the file holds.
		manager.initializeProperties (propertiesFile);
		
		manager.setProperty ("StorageMode", "Directory");
		
		boolean bUseGUI = false;
      
      String bDefaultValue = "no";
		// The default "no" is used only when the answer is empty, so anything but "yes" means
		// console mode.
		if (getProperty (manager, "UseGUILogin", true, "Would you like to use the GUI for login? (yes/no) ", bDefaultValue).equalsIgnoreCase ("yes")) {
			bUseGUI = true;
		}
		
      if (bUseGUI) {
         bDefaultValue = "no";
         if (getProperty (manager, "GUIInForeground", false, "", bDefaultValue).equalsIgnoreCase ("yes")) {
            bForeground = true;
         }
		}

		// In GUI mode nothing is asked on the console, so missing values take their defaults or
		// stay null.
		String propValue = getProperty (manager, "InitialContextFactory", ! bUseGUI, "Initial Context Factory (com.sun.jndi.ldap.LdapCtxFactory):", "com.sun.jndi.ldap.LdapCtxFactory");
		
		propValue = getProperty (manager, "SecurityAuthentication", ! bUseGUI, "Security Authentication (simple): ", "simple");
		
		propValue = getProperty (manager, "ProviderURL", ! bUseGUI, "Provider URL (ldap://<ServerName>):", null);
		
		if (propValue == null || propValue.length() == 0) {
			System.err.println ("Invalid provider URL");
		}

		// Port is never prompted for; a missing port becomes "" and the URL gets no port.
		propValue = getProperty (manager, "Port", false, "", "");

		propValue = getProperty (manager, "UseSSL", false, "", "no");

		propValue = getProperty (manager, "ServerDN", ! bUseGUI, "Server DN (cn=<ServerName>, o=<Context>):", null);
		
		// Invalid values are only reported; setup goes on with them.
		if (propValue == null || propValue.length() == 0) {
			System.err.println ("Invalid server DN");
		}
		
		propValue = getProperty (manager, "ServerName", ! bUseGUI, "Server DNS:", null);
		
		if (propValue == null || propValue.length() == 0) {
			System.err.println ("Invalid server name");
		}
		
		//
		// Get the user name
		//
		
		boolean bUserMissing = false;
		String userID = null;
		try {
			userID = manager.getProperty ("UserID");
		}
	
		catch (MissingResourceException mre) {
			bUserMissing = true;
		}
		
		//
		// Get the login password
		//
		
		boolean bPasswordMissing = false;
		String password = null;
		try {
			password = manager.getProperty ("Password");
		}
	
		catch (MissingResourceException mre) {
			bPasswordMissing = true;
		}
      
      
		/*
		Find out whether to get the userid and password from the properties file
		if they are missing, or get them from the user with a dialog box and
		from the command line. 
		*/
		if (bUseGUI) {
			if (bUserMissing || bPasswordMissing) {
				PasswordPrompter dialog = new PasswordPrompter ("Password Dialog", false);
            dialog.init (userID, bForeground);
				dialog.pack();
				dialog.setVisible (true);
				
				if (userID != null && ! userID.equals("")) {
					dialog.focusOnPasswordField();
				}
				
				// Polls every 250 ms until the user closes the dialog, so the setup thread blocks
				// here.
				while (dialog.isVisible()) {
					try { Thread.sleep (250); } catch (InterruptedException ie) {}
				}
				
				userID = dialog.getUserName();
				// Stores the foreground choice made in the dialog, and it overrides the earlier
				// property.
				password = new String (dialog.getPassword());
            
            if (dialog.getGUIInFGSetting()) {
               manager.setProperty ("GUIInForeground", "yes");
            } else {
               manager.setProperty ("GUIInForeground", "no");
            }

				dialog.dispose();
				dialog = null;
			}
		}
		else {
			if (bUserMissing) {
				userID = ConfigUtility.getConsoleInput ("Login name (cn=<Login>, o=<Context>): ");
				
				if (userID == null || userID.length() == 0) {
					System.err.println ("Invalid login name");
				}
			}
			
			if (bPasswordMissing) {
				password = ConfigUtility.getPassword ("Enter password:");
				
				String blankPassword = "";
				
				// Prints password length plus 2 spaces, so for a 5-character password it prints 7.
				// This runs before the null check, so a null password fails here.
				for (int i = 0; i <= password.length() + 1; i++) {
					blankPassword = blankPassword + " ";
				}
				
				System.out.println (blankPassword);
				
				if (password == null || password.length() == 0) {
					System.err.println ("Invalid password");
				}
			}
		}
		
		// These may be null when the console input was invalid, and they are stored anyway.
		manager.setProperty ("UserID", userID);
		manager.setProperty ("Password", password);
	}
	
	private static void usage() {
      System.out.println("Usage:  com.novell.application.configadmin.ApacheDaemon -F <path to startup.properties>.");
	}
   
   /**
    * Returns the path that follows the first "-F", matched in any case, or null if there is none.
    * A trailing "-F" with no value throws ArrayIndexOutOfBoundsException.
    */
   private static String processArgs (String[] argv) throws ApacheDaemonException {
      String propFileName = null;
      
      for (int i = 0; i < argv.length; i++) {
         if (argv[i].equalsIgnoreCase("-F")) {
            File propFile = new File (argv[++i]);
            if (!propFile.exists() || !propFile.canRead()) {
               throw new ApacheDaemonException ("Problem opening properties file");
            }
            propFileName = propFile.toString();
            break;
         }
      }
      return propFileName;
   }
   
   /*
    * Monitor the directory for the status of Apache as well as configuration requests
    */
   private void monitorStartup (StatusDisplayer statusWriter) {
      String startupStatus = null;
      boolean postStatus = true;
      
      DirContext asCtx = null;    
      InitialDirContext ctx = null;
      
      /* Default restart delay (might be set by a property later) */
      
      int restartDelay = DEFAULT_DELAY;
      // A RestartDelay that is not a number falls back to DEFAULT_DELAY, 10000 ms.
      String restartDelayStr = manager.getProperty ("RestartDelay");
      try {
         if (restartDelayStr != null)
            restartDelay = Integer.parseInt (restartDelayStr);
      } catch (NumberFormatException e) {
         restartDelay = DEFAULT_DELAY;
      }

      for (;;) {
         startupStatus = "";
         
         if (postStatus) {
            statusWriter.displayStatusPrefix ();
            postStatus = false;            
         }
         
         statusWriter.updateStatus ();
         
         /* Get the ApacheServer object */
         
         try {
            ctx = new InitialDirContext (env);
            asCtx = (DirContext)ctx.lookup (manager.getProperty ("ServerDN"));
         } catch (NameNotFoundException nnfe) {
            try {
               ctx.close();
            } catch (NamingException nex) {
            }
            ctx = null;
            asCtx = null;
         } catch(NamingException nex) {
            postStatus = true;
            ctx = null;
            asCtx = null;
         }
         
         if (asCtx != null) {
            String restoreVersion = null;
            String confLastModified = null;
            String lastBackup = null;
            
            startupStatus = JndiUtil.getAttribute (asCtx, "apchadmn-ServerStartup");
            restoreVersion = JndiUtil.getAttribute (asCtx, "apchadmn-ServerRestoreVersion");
            confLastModified = JndiUtil.getAttribute (asCtx, "apchadmn-ServerConfLastModified");
            lastBackup = JndiUtil.getAttribute (asCtx, "apchadmn-ServerLastBackup");        

            /*
             * Test for existence of backups.  If there are none, do an initial backup
             * and save the name (backup version) in the directory
             */
            Vector backups = BackupUtil.parseBackup (manager.getProperty("BackupDir") + "backup_log");            
            // An empty backup log causes an initial backup, so lastBackup always has a revert
            // target.
            if (backups.isEmpty()) {
               lastBackup = BackupUtil.backemUp (manager.getProperty ("BackupDir"), manager.getProperty ("ConfigFile"));               
               manager.logChange ("Initial Configuration");
               manager.flushChangeLog (null, lastBackup);
               JndiUtil.setAttribute (asCtx, "apchadmn-ServerLastBackup", lastBackup);
            } else if (lastBackup == null) {
               lastBackup = ((BackupEntry)backups.lastElement()).version;
               JndiUtil.setAttribute (asCtx, "apchadmn-ServerLastBackup", lastBackup);
            }

            /* If the configuration has been changed by hand, we should not parse
             * the configuration into the directory.
             */
            
            if (confLastModified != null && confLastModified.length() > 0) {
               File confFile = new File (manager.getProperty ("ConfigFile"));
               String os = new Date (confFile.lastModified()).toString();
               
               // In IMPORT, MOD_BY_HAND and restore failure the loop closes ctx and asCtx before
               // it continues.
               if (confLastModified.equalsIgnoreCase ("IMPORT")) {                  
                  /*
                   * Back up the configuration file and log the import before
                   * importing the manual changes into the directory.
                   */
                                       
                  lastBackup = BackupUtil.backemUp (manager.getProperty ("BackupDir"), manager.getProperty ("ConfigFile"));
                  manager.logChange ("Imported manual changes to the configuration file.");
                  manager.flushChangeLog (null, lastBackup);
                  System.out.println("");
                  System.out.println ("Importing manual changes to the configuration file.");
                  importConfiguration (ctx, asCtx);
                  manager.setConfLastModified (false, asCtx);
                  postStatus = true;
                  JndiUtil.setAttribute (asCtx, "apchadmn-ServerLastBackup", lastBackup);
                                    
                  // Give Apache a break
                  try {
                     Thread.sleep (restartDelay);
                  } catch (InterruptedException ie) {
                  }
                  closeContexts (ctx, asCtx);
                  continue;
               } else if (confLastModified.equalsIgnoreCase ("MOD_BY_HAND")) {
                  
                  /* 
                   * If confLastModified is MOD_BY_HAND, the
                   * user has started making changes to the configuration file.  
                   */
                  
                  try {                  
                     Thread.sleep (restartDelay);
                  } catch (InterruptedException ie) {
                  }
                  closeContexts (ctx, asCtx);
                  continue;
               } else if (confLastModified.equalsIgnoreCase ("OVER_WRITE")) {
                  startupStatus = "3"; // ACTION_RESTART;
                  
               } else if (! confLastModified.equalsIgnoreCase (os)) {
                  JndiUtil.setAttribute (asCtx, "apchadmn-ServerConfLastModified", "MOD_BY_HAND");
               }
            } else {
               manager.setConfLastModified (false, asCtx);
            }
            
            if (restoreVersion != null && (restoreVersion.indexOf("/") != -1 || restoreVersion.indexOf("\\") != -1)) {
               /*
                * Restore file to config file
                */
               if (isInBackupDir (restoreVersion) && BackupUtil.copyFile (restoreVersion, manager.getProperty("ConfigFile"))) { 
                  importConfiguration (ctx, asCtx);
                  JndiUtil.setAttribute (asCtx, "apchadmn-ServerRestoreVersion", "SUCCESS");
                  startupStatus = Integer.toString(3);
               } 
               else {
                  JndiUtil.setAttribute (asCtx, "apchadmn-ServerRestoreVersion", "FAILURE");
                  JndiUtil.setAttribute (asCtx, "apchadmn-ServerStartup", Integer.toString(0));
                  startupStatus = "";
                  closeContexts (ctx, asCtx);
                  continue;
               }
            }
            
            // Throws StringIndexOutOfBoundsException when the attribute is an empty string; "0"
            // means nothing is pending.
            if (startupStatus != null && startupStatus.charAt(0) != '0') {
               // Do something:  refresh, restart, or nothing
               int status = Integer.parseInt (startupStatus);
               
               if (status == 2) {
                  /* 
                   * Run the action and update the ServerStatus attribute
                   */
                   
                   manager.executeRuntimeAction (status);
                   manager.setServerStatus (asCtx, manager.testServerStatus());
                   JndiUtil.setAttribute (asCtx, "apchadmn-ServerStartup", Integer.toString(0));
                  
               } else { 
                                                      
                  /*
                   * Read the configuration from the directory and write the configuration file.
                   * If it was written, reset the ServerStartup and ConfLastModified attributes
                   * so that we don't continue trying
                   */
                  
                  manager.readConfig (ctx, asCtx);
                  
                  System.err.println ("");
                  System.err.println ("Writing the configuration file.");
                                                      
                  // Zero means success; on failure ServerStartup is not reset, so the write is
                  // tried again on the next pass.
                  if (manager.writeConfig (asCtx) == 0) {
                     
                     if (status == 1 || status == 3) {
                        
                        /* Restart Apache and get its status.
                         * If Apache started, clear the apchadmn-ServerStartupError attribute and update the backup
                         * location information.
                         * If Apache fails, copy the backup file into the config file and restore the previous config.
                         * If Apache fails, set the apchadmn-ServerStartupError attribute.
                         */
                        
                        if (!manager.executeRuntimeAction (status)) { 
                           /* Restore previous config. */
                           
                           System.err.println ("Restart failed.  Reverting to " + lastBackup);
                           // The file is copied back only from inside BackupDir, but the import
                           // runs either way.
                           if (isInBackupDir (lastBackup)) {
                              BackupUtil.copyFile (lastBackup, manager.getProperty("ConfigFile"));
                           }
                           importConfiguration (ctx, asCtx);
                           
                           //Set the apchadmn-ServerStartupError attribute to "TRUE"
                           manager.setStartupError (asCtx, true);
                           
                           try {
                              Thread.sleep(2000);
                           }
                           catch (InterruptedException ie) {
                              System.err.println ("Sleep interrupted.  InterruptedException:  " + ie);
                           }
                           System.err.println ("Starting Apache again");
                           if (!manager.executeRuntimeAction (1)) {
                              System.out.println ("Could not start Apache.  Startup failed.");
                              manager.setServerStatus (asCtx, false);
                           } else {
                              manager.setServerStatus (asCtx, true);
                           }
                           
                        } else {
                           /*
                            * Set the ServerStatus attribute to true and ServerStartupError attribute to false.
                            * Back up the config file and set the ServerLastBackup attribute.
                            * Flush the change log to the backup file.
                            */
                           
                           manager.setServerStatus (asCtx, true);
                           manager.setStartupError (asCtx, false);
                           String backupFile = BackupUtil.backemUp (manager.getProperty ("BackupDir"), manager.getProperty ("ConfigFile"));
                           JndiUtil.setAttribute (asCtx, "apchadmn-ServerLastBackup", backupFile);
                           manager.logChange ("Updated configuration from the directory.");
                           manager.flushChangeLog (null, backupFile);                         
                        }                        
                     } else if (status == 4) {
                        lastBackup = BackupUtil.backemUp (manager.getProperty ("BackupDir"), manager.getProperty ("ConfigFile"));
                        JndiUtil.setAttribute (asCtx, "apchadmn-ServerLastBackup", lastBackup);                     
                     }                     
                     // Status is never 0 here, so the request flags are always cleared after a
                     // successful write.
                     if (status != 0) {
                        JndiUtil.setAttribute (asCtx, "apchadmn-ServerStartup", Integer.toString(0));
                        manager.setConfLastModified (false, asCtx);
                     }   
                  }
               }
               postStatus = true;
            }
            try {
               asCtx.close();
               ctx.close();
            }
         
            catch (NamingException nex) {
               System.out.println ("Problem closing the contexts:" + nex);
               postStatus = true;
            }
            
            ctx = null;
            asCtx = null;
         }
         
         try {
            Thread.sleep (restartDelay);
         }
         
         catch (InterruptedException ie) {}                  
      }
   }
      
   private static void closeContexts (InitialDirContext ctx, DirContext asCtx) {
      try {
         asCtx.close();
         ctx.close();
      } catch (NamingException nex) {
         System.out.println ("Problem closing the contexts:" + nex);
      }
   }

   /**
    * Canonical paths resolve ".." and links before the prefix test; the trailing separator stops
    * "/backup2" from matching "/backup".
    */
   private boolean isInBackupDir (String path) {
      if (path == null) {
         return false;
      }
      try {
         String base = new File (manager.getProperty ("BackupDir")).getCanonicalPath();
         if (!base.endsWith (File.separator)) {
            base = base + File.separator;
         }
         String target = new File (path).getCanonicalPath();
         return target.startsWith (base);
      } catch (IOException e) {
         return false;
      }
   }

   /**
    * Parses the config file in File mode, switches back to Directory mode and writes the result
    * into the server entry. Always returns true.
    */
   private boolean importConfiguration (InitialDirContext ctx, DirContext asCtx) {
      JndiAccessBean jndiBean =  new JndiAccessBean (ctx, asCtx, "apchadmn");
      manager.setProperty ("StorageMode", "File");
      manager.readConfig();
      ApacheConfig config = manager.getConfig();
      manager.setProperty ("StorageMode", "Directory");
      manager.readConfig();
      ApacheConfigStrategy strategy = new ApacheConfigStrategy (manager.getProperty ("ServerDN"));
      strategy.setServerName (manager.getProperty ("ServerName"));
      LdapConfigWriter dirWriter = new LdapConfigWriter (strategy, jndiBean);
      dirWriter.writeConfig (config);
      
      try {
         DirContext newAsCtx = (DirContext)ctx.lookup (manager.getProperty ("ServerDN"));
         manager.setConfLastModified (false, newAsCtx);
         return true;
      }
      catch (NamingException nex) {
         return true;
      }
   }
	// private variables of ApacheDaemon
	private String serverName;
	private Hashtable env;
	private ApacheManager manager;
   public static final int DEFAULT_DELAY = 10000;
}
