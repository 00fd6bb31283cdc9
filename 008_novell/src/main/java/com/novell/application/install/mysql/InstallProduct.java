/*
 * Installs, configures and removes a MySQL server on a NetWare host as one node of a larger
 * installer, driven by framework callbacks. Setup runs in two phases. firstInitialize runs before
 * file copy and parks any existing my.cnf as my.cnf.upg. initialize runs after file copy and
 * restores it. Both phases rebuild a MysqlOptions from defaults, the current my.cnf, the
 * environment's pattern type and the response file. Those options then steer the settings panel or
 * silent run, the response-file save, and applySettings, which edits my.cnf, runs mysql_install_db
 * on the remote console and adds lines to autoexec.ncf and adminserv.conf. Removal unloads mysqld,
 * strips those lines and sets my.cnf aside as my.cnf.sav.
 */
package com.novell.application.install.mysql;

import com.novell.application.install.Driver;
import com.novell.application.install.InstallLocationProxy;
import com.novell.application.install.PanelManager;
import com.novell.application.install.netware.NInPDB;
import com.novell.application.install.server.upgrade.ServerProxy;
import com.novell.application.install.util.ConfigFile;
import com.novell.application.install.util.ConfigFileEditor;
import com.novell.application.install.util.CopyEngine;
import com.novell.application.install.util.CpData;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.MessageBox;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.RemoteNLMProxy;
import com.novell.application.install.util.ResponseFile;
import com.novell.application.install.util.ToolKit;
import com.novell.application.install.util.Util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Serializable;
import java.io.Writer;
import java.util.StringTokenizer;

/**
 * Only prompt, tk, respFile and mysqlMsgFile are non-transient instance fields. After
 * deserialization every transient field is back at its default, so both initialized flags read
 * false again and mysqlOptions is null until a phase runs.
 */
public class InstallProduct extends com.novell.application.install.InstallProduct implements Serializable{

	static final long   serialVersionUID     = 7541794772048744820L;

	/**
	 * Also names the message properties file loaded through PropertiesMsgFile, so every
	 * ShowMessage key is looked up there.
	 */
	static final String MY_NODE_NAME         = "mysql";

	/**
	 * Paths like this are joined after the server name with a backslash, e.g. SRV1 + "\" +
	 * "sys:\etc\", to address the file on the target server.
	 */
	static final String MYCNF_PATH           = "sys:\\etc\\";
	static final String MYCNF_FILE           = "my.cnf";
	/**
	 * my.cnf.upg carries an existing my.cnf across the file copy, my.cnf.sav keeps it after
	 * removal, and my.cnf.org is the pre-edit copy that editMyCnf reads from.
	 */
	static final String MYCNF_UPGRADE        = "my.cnf.upg";
	static final String MYCNF_SAVE           = "my.cnf.sav";
	static final String MYCNF_PRE_EDIT       = "my.cnf.org";
	static final String MYCNF_MYSQLD_SECT    = "[mysqld]";
	static final String DATADIR              = "datadir";

	static final String AUTOEXEC_PATH        = "sys:\\system\\";
	static final String AUTOEXEC_FILE        = "autoexec.ncf";
	/**
	 * The start and end markers bracket the block editAutoexec appends, so removal can find and
	 * delete each of its lines.
	 */
	static final String MYSQL_COMMENT_START  = "# -- Added by MYSQL Install --";
	static final String SEARCH_ADD           = "SEARCH ADD ";
	static final String MYSQL                = "mysql";
	static final String MYSQL_INSTALL_DB     = "mysql_install_db.nlm";
	/**
	 * initDatabase appends --datadir and --sql-file to this, in that order, to form the full
	 * console command.
	 */
	static final String INSTALL_DB_CMD       = "mysql_install_db --autoclose";
	static final String DATADIR_ARG          = " --datadir=";
	static final String SQLFILE_ARG          = " --sql-file=";
	static final String INIT_DB_SQL          = "init_db.sql";
	static final String INIT_SECURE_DB_SQL   = "init_secure_db.sql";
	static final String INIT_DB_SQL_TMP      = "init_db_tmp.sql";
	/**
	 * Placeholder inside the copy of init_secure_db.sql; editInitDbSql replaces it with the
	 * escaped root password.
	 */
	static final String PASSWORD_TAG         = "@PASSWORD@";
	/**
	 * Relative to the data directory; its presence is what initializeMysqlOptions takes as proof
	 * that the grant tables already exist.
	 */
	static final String HOST_FRM_PATH        = "mysql\\host.frm";

	static final String START_MYSQL          = "mysqld_safe --autoclose";
	/**
	 * Disabled form of the start line, written when startup is not requested; removal searches for
	 * both forms.
	 */
	static final String START_MYSQL_COMMENT  = "#" + START_MYSQL;
	static final String MYSQL_COMMENT_END    = "# -- End of MYSQL Install --";
	static final String MYSQL_SERVER_NLM     = "mysqld.nlm";
	static final String STOP_MYSQL           = "unload mysqld";
	static final String NAMP_CONFIG_ON       = "namp_config_on.ncf";

	static final String ADMINSERV_CONF_PATH  = "sys:\\adminsrv\\conf\\";
	static final String ADMINSERV_CONF_FILE  = "adminserv.conf";
	static final String PHPMYADMIN_COMMENT   = "# Include the phpMyAdmin configuration";
	/**
	 * Searched for as literal text, so a line already in adminserv.conf is only recognised if it
	 * matches exactly.
	 */
	static final String PHPMYADMIN_INCLUDE   = "Include sys:/adminsrv/conf/phpMyAdmin-apache.conf";
	static final String PHP_COMMENT          = "# Include the PHP configuration";
	static final String PHP_INCLUDE          = "Include sys:/apache2/conf/mod_php.conf";

	/**
	 * Polling interval for both NLM waits; with the maximum below this gives 60000 / 3000 = 20
	 * polls.
	 */
	static final int    WAIT_FOR_MYSQL       = 3000;      // 3 seconds
	static final int    MAX_WAIT_FOR_MYSQL   = 1*60*1000; // 1 minute

	/**
	 * Prefixes recognised and produced by getFileTag, myGetLocalPath and myGetJndiPath when
	 * converting between URL-style and volume paths.
	 */
	static final String NETWARE_TAG          = "netware://Servers/";
	static final String FILESYSTEM_TAG       = "/FileSystem/";
	static final String FILE1SLASH_TAG       = "file:/";
	static final String FILE3SLASHES_TAG     = "file:///";

	/**
	 * Keys under which the root ID and password are placed in CpData for later panels.
	 */
	static final String CPDATA_MYSQL_NAME     = "MySQLRootID";
	static final String CPDATA_MYSQL_PSWD     = "MySQLRootPassword";

	/**
	 * Values of the phase argument; initializeMysqlOptions rejects anything else with an
	 * InstallException.
	 */
	static final short  PRE_FILECOPY         = 1;
	static final short  POST_FILECOPY        = 2;

	/**
	 * Keys live in the response-file section named by myNodeId; when read back, booleans count as
	 * true only if they equal "true", ignoring case.
	 */
	static final String RF_TRUE              = "true";
	static final String RF_FALSE             = "false";
	static final String RF_PROMPT            = "prompt";
	static final String RF_DATADIRECTORY     = "dataDirectory";
	static final String RF_ROOTPASSWORD      = "rootPassword";
	static final String RF_SECUREINSTALL     = "secureInstall";
	static final String RF_STARTUPSERVER     = "startupServer";
	static final String RF_INSTALLDATABASE   = "installDatabase";
	static final String RF_TUNEFORAMP        = "tuneForAMP";

	/**
	 * Whether dialogs and the settings panel are shown; set by checkIfDoPrompt and read by
	 * ShowMessage on every message.
	 */
	boolean              prompt              = false;
	/**
	 * Response-file section name for this node, taken from getNodeID in myInitialize and
	 * nodeRemove.
	 */
	private transient String                 myNodeId          = null;

	ToolKit              tk;
	ResponseFile         respFile;
	PropertiesMsgFile    mysqlMsgFile;
	private transient InstallLog									 log               = null;
	private transient String                 installPath       = null;
	private transient String                 fileTag           = null;
	/**
	 * Built lazily on the first registerSettingsPanels call and reused afterwards.
	 */
	private transient OptionsUI              optionsUI         = null;
	/**
	 * Guards so each phase runs at most once per object, even if a callback is repeated.
	 */
	private transient boolean                firstInitialized  = false;
	private transient boolean                initialized       = false;

	/**
	 * Refreshed from the destination location by several callbacks; every server-side path in this
	 * class is built by prefixing it.
	 */
	transient String						 serverName        = null;
	transient MysqlOptions					 mysqlOptions      = null;
	/**
	 * Chooses which form myGetJndiPath produces: a file URL for local installs, a NetWare URL
	 * otherwise.
	 */
	transient boolean                        isLocalInstall    = false;


	/**
	 * Runs the pre-file-copy phase once. The flag is set even if myInitialize swallowed an
	 * exception, so a failed phase is not retried.
	 */
	public void firstInitialize()
	{
		if (!firstInitialized )
		{
			myInitialize( PRE_FILECOPY);
		    firstInitialized = true;
		}

	}

	/**
	 * The base initialize runs on every call, but the post-file-copy phase runs only once; as with
	 * firstInitialize, the flag is set whatever the phase's outcome.
	 */
	public void initialize( )
	{
		super.initialize();
		if (!initialized )
		{
			myInitialize( POST_FILECOPY);
			initialized = true;
		}
	}

	/**
	 * Shared setup for both phases. tk and log are resolved before the first DebugMessage, which
	 * writes through log; then the messages, response file and install location are loaded,
	 * prompting is decided, and the options are built. Any exception is logged and swallowed, so
	 * the phase ends with whatever state was set before the failure.
	 */
	public void myInitialize( short phase)
	{
		try {
            myNodeId = getNodeID();
			tk = ToolKit.getDefaultToolKit();
			log = tk.getLogFile();
    		DebugMessage("myInitialize: installMode = " + tk.getInstallMode() );

		    InstallLocale locale = new InstallLocale();
		    mysqlMsgFile = new PropertiesMsgFile(locale, MY_NODE_NAME);

		    respFile = Driver.getInstance().getResponseFile();

		    // getFileLocation may return null, so the location object is tried next; if both are
		    // null, isLocalInstall and fileTag keep their previous values.
		    InstallLocationProxy locProxy = getDestinationLocation(0);
			FileLocation loc = locProxy.getFileLocation();
			if (loc == null)
			{
				loc = locProxy.getFileLocationObject();
			}
			if (loc != null)
			{
				isLocalInstall = loc.isLocalPath();
				// fileTag has to be set before myGetLocalPath is given a file URL, because that
				// method strips this prefix.
				fileTag = getFileTag(loc.getPath());

    		    DebugMessage("myInitialize: isLocalInstall = " + isLocalInstall + ", fileTag = " + fileTag);
			}
			// checkIfDoPrompt reads respFile, so the assignment above has to come first.
			prompt = checkIfDoPrompt();
			initializeMysqlOptions( phase);

		} catch (Exception ex)
		{
			DebugMessage("Exception during myInitialize: " + ex);
            ex.printStackTrace();
		}
	}

	/**
	 * Never vetoes a selection. When the product is selected it only refreshes serverName, and a
	 * lookup failure is logged while true is still returned.
	 */
	public boolean validateSelectionState(boolean selected,
	                             boolean isChoiceScreen)
	{
		DebugMessage("validateSelectionState(selected=" + selected +
				     ", choiceScreen=" + isChoiceScreen + ")");
		if (selected)
		{
		    try {
				InstallLocationProxy locProxy = getDestinationLocation(0);
				serverName = locProxy.getServerName();
			} catch (Exception ex)
			{
				DebugMessage("MySQL failed to get server name: " + ex);
                ex.printStackTrace();
			}
		}
		return true;
	}

	/**
	 * Needs mysqlOptions from a completed initialization phase. An upgrade registers only the base
	 * panels. Otherwise the server name is refreshed and OptionsUI is built once, then either
	 * registered for the wizard and customize views or driven without display.
	 */
	public void registerSettingsPanels(PanelManager pm)
	{
		if ( mysqlOptions.getIsUpgrade() == true)
		{
			DebugMessage("skipping registerSettingsPanel for upgrade");
			super.registerSettingsPanels(pm);

		} else
		{
			try {
				InstallLocationProxy locProxy = getDestinationLocation(0);
				serverName = locProxy.getServerName();
			} catch (Exception ex)
			{
				DebugMessage("MySQL failed to get server name: " + ex);
	            ex.printStackTrace();
			}


			if (optionsUI == null)
			{
				String screenCaption = mysqlMsgFile.getMessage("OptionsUI.ScreenTitle");
				optionsUI = new OptionsUI( this, screenCaption, "mysql-UI.html");
			}
			if (prompt)
			{
				optionsUI.setDisplayableInWizard(true);
				optionsUI.setDisplayableInCustomize(true);
				pm.addPanel(this.getIDName(), optionsUI);
			} else
			{
				// In a non-prompting run the panel is never shown: onNext is called directly, and
				// a false result becomes a FailureDuringSilentInstall warning (message type 1).
				boolean rc = optionsUI.onNext();
				if (!rc)
				{
					ShowMessage(1, "FailureDuringSilentInstall");
				}
			}
		}
	} // End registerSettingsPanels()


	public void preInstallValidate(InstallLocationProxy locProxy)
	{
		super.preInstallValidate(locProxy);
	}

	/**
	 * Writes prompt=false in every case, so a later run driven by this file does not show the
	 * panel unless that key is edited. For an upgrade nothing else is written. Otherwise booleans
	 * go out as the strings true and false that initializeMysqlOptions reads back.
	 */
	public void saveSettingsToResponseFile()
	{
		respFile = Driver.getInstance().getResponseFile();
		String rfFalse= null;

		respFile.putString( myNodeId, RF_PROMPT, "false");

		if ( mysqlOptions.getIsUpgrade() == true)
		{
			DebugMessage("skipping most of saveSettingsToResponseFile for upgrade");
		} else
		{
			respFile.putString( myNodeId, RF_DATADIRECTORY, mysqlOptions.getDataDirectory() );
			// The root password is never written to the response file
			respFile.putString( myNodeId, RF_ROOTPASSWORD, "");

			// rfFalse is reused for each boolean: it is reset to "false" and switched to "true"
			// only when the option is on.
			rfFalse = RF_FALSE;
			if (mysqlOptions.getSecureInstall() == true)
			{
				rfFalse = RF_TRUE;
			}
			respFile.putString( myNodeId, RF_SECUREINSTALL, rfFalse );

			rfFalse = RF_FALSE;
			if (mysqlOptions.getStartupServer() == true)
			{
				rfFalse = RF_TRUE;
			}
			respFile.putString( myNodeId, RF_STARTUPSERVER, rfFalse );

			rfFalse = RF_FALSE;
			if (mysqlOptions.getInstallDatabase() == true)
			{
				rfFalse = RF_TRUE;
			}
			respFile.putString( myNodeId, RF_INSTALLDATABASE, rfFalse );

			// Only for the AMP pattern, an entry in the NWI:Install Options section is also set to
			// false.
			if (mysqlOptions.getIsNetWareAMP() == true)
			{
				respFile.putString( "NWI:Install Options", "Add Startx", "false" );
			}

			if (mysqlOptions.getTuneForAMP() == true)
			{
				respFile.putString( myNodeId, RF_TUNEFORAMP, "true" );
			} else
			{
				respFile.putString( myNodeId, RF_TUNEFORAMP, "false" );
			}
		}
	} // End saveSettingsToResponseFile()


	public int install(InstallLocationProxy locProxy)
	{
		return (super.install(locProxy));
	}

	/**
	 * Order matters: the base settings are applied first, then the bin directory is put on the
	 * console search path, so the bare NLM names in the later mysql_install_db and mysqld_safe
	 * commands resolve. Next come my.cnf, the database and AMP tuning (non-upgrade only), then the
	 * autoexec.ncf and adminserv.conf edits, and finally the optional server start. Any exception
	 * is logged and ends the remaining steps.
	 */
	public void applySettings()
	{
		super.applySettings();

		try {
			InstallLocationProxy locProxy = getDestinationLocation(0);
			serverName = locProxy.getServerName();
			installPath = myGetLocalPath(locProxy.getFileLocation().getPath());
    	    DebugMessage("applySettings: serverName=" + serverName +
			        	              " installPath=" + installPath);
			RemoteNLMProxy remoteNLMProxy = new RemoteNLMProxy( serverName);
			//-- Do the search add to the bin directory
			String command = "SEARCH ADD " + installPath + "\\bin";
    	    DebugMessage("Executing " + command );
			remoteNLMProxy.executeConsoleCommand( command);

			// An upgrade skips the my.cnf edit, database initialization and AMP tuning, but the
			// autoexec and adminserv edits still run, and both leave lines that are already
			// present alone.
			if ( mysqlOptions.getIsUpgrade() == true)
			{
				DebugMessage("skipping applySettings configuration for upgrade");
			} else
			{
				//-- Set the data directory and server settings in my.cnf
				editMyCnf();
				//-- issue the mysql_install_db.nlm --sql-file=...
				initDatabase( installPath, remoteNLMProxy);
				if (mysqlOptions.getTuneForAMP() == true)
				{
					setServerSettingsForAMP( remoteNLMProxy);
				}
			}

			//-- Add the search path and mysqld_safe lines to autoexec.ncf
			editAutoexec( true, installPath, remoteNLMProxy);
			editAdminservConf( true);

		    DebugMessage("tk.getInstallMode()=" + tk.getInstallMode() );
		    DebugMessage("ToolKit.PRODUCT_INSTALL=" + ToolKit.PRODUCT_INSTALL);
		    // mysqld is started only in PRODUCT_INSTALL mode with startupServer set. A false
		    // return from the console is turned into an exception and caught below, so it is only
		    // logged.
		    if ((tk.getInstallMode() == ToolKit.PRODUCT_INSTALL) &&
		    	(mysqlOptions.getStartupServer() == true) )
		    {
				//-- Up and running...
				command = START_MYSQL;
				DebugMessage("Executing " + command);
				boolean rc = remoteNLMProxy.executeConsoleCommand(command);
				if (rc == false)
				{
					throw new Exception("Failed to execute command '" + command + "'" );
				}
		    }

			if (remoteNLMProxy != null) remoteNLMProxy.disconnect();

		} catch (Exception ex)
		{
		    DebugMessage("applySettings: exception: " + ex);
            ex.printStackTrace();
		}
	} // End applySettings()


	/**
	 * Sets up tk, log and messages itself instead of relying on myInitialize. If mysqld.nlm is
	 * loaded it issues the unload and polls for it to disappear. A warning follows if the command
	 * fails or the NLM outlasts the wait. Exceptions are logged, and the base nodeRemove runs in
	 * every case.
	 */
	public int nodeRemove(byte removalMode, InstallLocationProxy removeProxy)
		throws InstallException
	{
		try {
			myNodeId = getNodeID();
			tk = ToolKit.getDefaultToolKit();
			log = tk.getLogFile();

		    InstallLocale locale = new InstallLocale();
		    mysqlMsgFile = new PropertiesMsgFile(locale, MY_NODE_NAME);

			serverName = removeProxy.getServerName();
			RemoteNLMProxy remoteNLMProxy = new RemoteNLMProxy( serverName);
			if (remoteNLMProxy != null)
			{
				if (remoteNLMProxy.isNLMLoaded( MYSQL_SERVER_NLM) == true)
				{
					String command = STOP_MYSQL;
	    	    	DebugMessage("Executing " + command);
					boolean rc = remoteNLMProxy.executeConsoleCommand(command);
					if (rc == true)
					{
						// 60000 / 3000 gives 20 polls of 3 s; loop only reaches maxLoop when no
						// poll saw the NLM gone, which is what triggers ShutdownTimedOut.
						int maxLoop = MAX_WAIT_FOR_MYSQL / WAIT_FOR_MYSQL;
						int loop = 0;
						for( loop = 0; loop < maxLoop; loop++)
						{
							Util.delay(WAIT_FOR_MYSQL);
							if (remoteNLMProxy.isNLMLoaded( MYSQL_SERVER_NLM) == false)
							{
								break;
							}
						}

						if ( loop == maxLoop)
						{
							ShowMessage( 1, "ShutdownTimedOut",
									     new String[] { MYSQL_SERVER_NLM });
						}
					} else
					{
						ShowMessage( 1, "FailedToExecuteCommand",
								     new String[] { command });
					}
				}
			}
			if (remoteNLMProxy != null) remoteNLMProxy.disconnect();
		} catch (Exception ex)
		{
			DebugMessage("Exception during nodeRemove: " + ex);
            ex.printStackTrace();
		}


		return (super.nodeRemove(removalMode, removeProxy));
	} // End nodeRemove()


	/**
	 * Lookup failures are logged, but the three cleanups still run with whatever serverName and
	 * installPath hold, and each catches its own errors. The proxy is disconnected and the base
	 * remove runs last.
	 */
	public int remove(InstallLocationProxy locProxy)
	{
		RemoteNLMProxy remoteNLMProxy = null;
		try {
			serverName = locProxy.getServerName();
			// fileTag is set here before myGetLocalPath, which relies on it to strip a file URL
			// prefix.
			fileTag = getFileTag(locProxy.getPath());
			installPath = myGetLocalPath(locProxy.getFileLocation().getPath());

			remoteNLMProxy = new RemoteNLMProxy( serverName);

	    	DebugMessage("remove: installPath=" + installPath);
		} catch (Exception ex)
		{
	    	DebugMessage("remove: failed to get serverName or installPath: " + ex);
            ex.printStackTrace();
		}

		//-- Remove mysqld_safe and search add lines from autoexec.ncf
		editAutoexec( false, installPath, remoteNLMProxy);
		editAdminservConf( false);
		saveAndRemoveMyCnf();

		try {
			if (remoteNLMProxy != null) remoteNLMProxy.disconnect();
		} catch (Exception ex)
		{
	    	DebugMessage("remove: failed to disconnect remoteNLMProxy: " + ex);
            ex.printStackTrace();
		}

		return (super.remove(locProxy));
	} // End remove()


	/**
	 * Copies my.cnf to my.cnf.org, then reads that copy and writes the edited text over my.cnf, so
	 * input and output are different files. Edits go into the mysqld section: datadir first, then
	 * language and charset, then AMP tuning when requested. If no ServerProxy can be opened, it
	 * returns before copying or editing anything.
	 */
	private void editMyCnf()
	{
		String cnfPath = null;

		try {
			String etcDir = serverName + "\\" + MYCNF_PATH;
			FileLocation etcFileLoc	 = new FileLocation( etcDir);
			etcFileLoc.validate(true, false);

			cnfPath = etcFileLoc.getImplPath() + File.separator + MYCNF_FILE;

			ServerProxy serverProxy = null;
	    	try {
	    		serverProxy = ServerProxy.open( serverName);
		    	if (serverProxy == null)
		    	{
		    		throw new Exception( "MySQL failed to open ServerProxy");
		    	}
   		    } catch (Exception ex1)
			{
			   	DebugMessage("Exception while trying to open ServerProxy so "
			   			     + cnfPath + " was not edited: " + ex1);
	            ex1.printStackTrace();
	            return;
	    	}

			CopyEngine copyEngine = new CopyEngine();
			String mycnfOrgFile = MYCNF_PRE_EDIT;

			//-- Make a backup of the original file
			copyEngine.copy( MYCNF_FILE, MYCNF_PRE_EDIT, etcDir, etcDir);

	        // The existence check is on my.cnf, while the reading below uses my.cnf.org and so
	        // depends on the copy just made.
	        if ( etcFileLoc.fileExists( MYCNF_FILE) == false)
	        {
	    		throw new Exception( "Failed to find " + cnfPath);
	        }

	        InputStream is = etcFileLoc.getInputStream( mycnfOrgFile);
	        InputStreamReader isr = new InputStreamReader( is);
		    MyCnfEditor editor = new MyCnfEditor();
	        editor.open( isr);
	        editor.setProperty( "mysqld", DATADIR, mysqlOptions.getDataDirectory());

	        SetLanguageAndCharset( serverProxy, editor);

	        if (mysqlOptions.getTuneForAMP() == true)
	        {
	        	TuneForAMP( serverProxy, editor);
	        }

	        // Because the editor reads my.cnf.org, overwriting my.cnf here does not disturb the
	        // input stream.
	        OutputStream os = etcFileLoc.getOutputStream( MYCNF_FILE);

	        OutputStreamWriter osr = new OutputStreamWriter( os);
	        editor.close( osr);
	        os.flush();
	        os.close();
	        is.close();
		} catch (Exception ex)
		{
			// cnfPath is still null in this warning if the failure happened before the path was
			// built.
			ShowMessage(1, "FailedToEditConfigFile",
		                new String[] { "MySQL", cnfPath }, ex);
            ex.printStackTrace();
		}
	} // End edit my.cnf


	/**
	 * Sets my.cnf aside as my.cnf.sav and deletes it. If there is no my.cnf nothing happens, and
	 * errors are only logged, so the rest of remove continues.
	 */
	private void saveAndRemoveMyCnf()
	{
		String cnfPath = null;

		try {
	        String etcPath = serverName + "\\" + MYCNF_PATH;
	    	FileLocation etcFileLoc	 = new FileLocation( etcPath);
			etcFileLoc.validate(true, false);

			cnfPath = etcFileLoc.getImplPath() + File.separator + MYCNF_FILE;

	    	if ( etcFileLoc.fileExists( MYCNF_FILE) == true)
	    	{
				CopyEngine copyEngine = new CopyEngine();
    	    	copyEngine.copy( MYCNF_FILE, MYCNF_SAVE, etcPath, etcPath);
        		etcFileLoc.delete( MYCNF_FILE);
	    	}

		} catch (Exception ex)
		{
    	    DebugMessage("saveAndRemoveMyCnf: failed to save or remove "
    	    		      + cnfPath + ": " + ex);
            ex.printStackTrace();
		}

	} // End saveAndRemoveMyCnf()


	/**
	 * Sizes five mysqld buffers from totalRAM in two tiers: at least 1000 gets the larger set, at
	 * least 500 the middle set, and anything lower writes nothing, leaving my.cnf's values. For
	 * example, 750 fails the first test and passes the second, giving key_buffer_size 128M,
	 * table_cache 128, sort_buffer_size 4M, myisam_sort_buffer_size 32M and read_buffer_size 1M.
	 * If the RAM query throws, no tuning is done at all.
	 */
	private void TuneForAMP( ServerProxy serverProxy, MyCnfEditor editor)
	{
		int totalRAM = 0;
		try {
	        totalRAM = serverProxy.getTotalServerRam();
	    	DebugMessage("totalRAM=" + totalRAM);
	    } catch (Exception ex2)
		{
		   	DebugMessage("Exception while trying to get amount of server memory"
		   			      + " so no tuning for AMP was done: " + ex2);
            ex2.printStackTrace();
            return;
    	}
		try {
			boolean isTuningSet = false;
			String keyBufferSize = "8M";
			String tableCache = "64";
			String sortBufferSize = "2M";
			String myisamSortBufferSize = "8M";
			String readBufferSize = "128K";

			if (totalRAM >= 1000)
			{
        		keyBufferSize = "256M";
        		tableCache = "256";
        		sortBufferSize = "8M";
        		myisamSortBufferSize = "64M";
        		readBufferSize = "2M";
        		isTuningSet = true;
        	} else if (totalRAM >= 500)
        	{
        		keyBufferSize = "128M";
        		tableCache = "128";
        		sortBufferSize = "4M";
        		myisamSortBufferSize = "32M";
        		readBufferSize = "1M";
        		isTuningSet = true;
        	}
			if (isTuningSet == true)
			{
		        editor.setProperty( "mysqld", "key_buffer_size", keyBufferSize, (short) 2);
		        editor.setProperty( "mysqld", "table_cache", tableCache, (short) 2);
		        editor.setProperty( "mysqld", "sort_buffer_size", sortBufferSize, (short) 2);
		        editor.setProperty( "mysqld", "myisam_sort_buffer_size", myisamSortBufferSize, (short) 2);
		        editor.setProperty( "mysqld", "read_buffer_size", readBufferSize , (short) 2);
	        }

		} catch (Exception ex)
		{
		   	DebugMessage("Exception while trying to tune for AMP: " + ex);
            ex.printStackTrace();
		}
	} // End TuneForAMP()


	/**
	 * The response file's Server Language entry under NWI:Language wins over the server's OS
	 * language ID. A value that is not an integer makes parseInt throw, and then nothing is
	 * written, so my.cnf's existing settings stay. Otherwise the ID picks both values. They start
	 * as english and latin1, so an ID that sets only the charset, such as 1 (gb2312), keeps
	 * english, and an unknown ID gets both defaults. For example, 7 gives german with latin1_de.
	 */
	private void SetLanguageAndCharset(ServerProxy serverProxy, MyCnfEditor editor)
	{
		int netwareLanguageID = -1;
		try {
			String serverLanguage = respFile.getString("NWI:Language", "Server Language");
			DebugMessage("RF GET [NWI:Language] Server Language=" + serverLanguage);
			if (serverLanguage != null)
			{
				netwareLanguageID = Integer.parseInt(serverLanguage);
			} else
			{
	        	netwareLanguageID = serverProxy.getOSLanguageID();
		    	DebugMessage("getOSLanguageID()=" + netwareLanguageID);
			}
	    } catch (Exception ex2)
		{
		   	DebugMessage("Exception while trying to get NetWare server language"
		   			      + " so using default language and character set"
		   			      + " for mysqld: " + ex2);
            ex2.printStackTrace();
            return;
    	}

		try {
	        String language = "english";
	        String charset = "latin1";
	        DebugMessage("netwareLanguageID=" + netwareLanguageID);
	        switch (netwareLanguageID)
	        {
	            case 0:
	                language = "french";
	                charset = "latin1";
	                break;
	            case 1:
	                charset = "gb2312";
	                break;
	            case 2:
	                language = "danish";
	                charset = "danish";
	                break;
	            case 3:
	                language = "dutch";
	                charset = "latin1";
	                break;
	            case 4:
	                break;
	            case 5:
	            	charset = "latin1";
	                break;
	            case 6:
	                language = "french";
	                charset = "latin1";
	                break;
	            case 7:
	                language = "german";
	                charset = "latin1_de";
	                break;
	            case 8:
	                language = "italian";
	                charset = "latin1";
	                break;
	            case 9:
	                language = "japanese";
	                charset = "sjis";
	                break;
	            case 10:
	                language = "korean";
	                charset = "euc_kr";
	                break;
	            case 11:
	                language = "norwegian";
	                charset = "latin1";
	                break;
	            case 12:
	                language = "portuguese";
	                charset = "latin1";
	                break;
	            case 13:
	                language = "russian";
	                charset = "koi8_ru";
	                break;
	            case 14:
	                language = "spanish";
	                charset = "latin1";
	                break;
	            case 15:
	                language = "swedish";
	                charset = "swe7";
	                break;
	            case 16:
	                charset = "big5";
	                break;
	            case 17:
	                language = "polish";
	                charset = "latin2";
	                break;
	            case 18:
	                language = "portuguese";
	                charset = "latin1";
	                break;
	            case 19:
	                language = "spanish";
	                charset = "latin1";
	                break;
	            case 20:
	                language = "czech";
	                charset  = "czech";
	                break;
	            case 21:
	                language = "hungarian";
	                charset  = "hungarian";
	                break;
	            case 22: 
	                charset = "latin1";
	                break;
	            case 23:
	            	charset = "hebrew";
	                break;
	            case 24:
	            	charset = "tis620";
	                break;
	            case 25:
	            	charset = "latin5";
	                break;
	            case 26:
	                language = "greek";
	                charset = "greek";
	                break;
	            default:
	            	DebugMessage("Unrecognized netwareLanguageID=" + netwareLanguageID
	            			      + " so using default language and character set"
	            			      + " for mysqld");
	                break;
	        }
	        // Every branch above leaves both strings non-empty, so both keys are written for any
	        // ID that reaches the switch.
	        if ((language != null) && (! language.equals("")))
	        {
	        	editor.setProperty("mysqld", "language", language);
	        	DebugMessage("mysqld language=" + language);
	        }
	        if ((charset != null) && (! charset.equals("")))
	        {
	        	editor.setProperty("mysqld", "default-character-set", charset);
	        	DebugMessage("mysqld default-character-set=" + charset);
	        }
		} catch (Exception ex)
		{
		   	DebugMessage("Exception while trying to set"
		   			      + " mysqld language and character set: " + ex);
            ex.printStackTrace();
		}
	}


	/**
	 * Builds the server-qualified data directory path, e.g. SRV1\SYS:\mysql\data. A failure is
	 * shown as a FailedToCreateDir warning but does not stop initDatabase, which runs the install
	 * command anyway.
	 */
	private void createDataDirectory()
	{
		String dataDirPath = null;
		try {
			dataDirPath = mysqlOptions.getDataDirectory();
	        String dirPath = serverName + "\\" + dataDirPath;
	        FileLocation dirLoc = new FileLocation(dirPath);
	        dirLoc.validate(true, true);
		} catch (Exception ex)
		{
			ShowMessage( 1, "FailedToCreateDir",
				             new String[] { dataDirPath }, ex);
            ex.printStackTrace();
		}
	} // End createDataDirectory()


	/**
	 * Picks one of three scripts for mysql_install_db. A secure install copies init_secure_db.sql
	 * to init_db_tmp.sql and substitutes the escaped password for the placeholder. A non-secure
	 * install with a password copies init_db.sql and rewrites the root row to set it. Otherwise
	 * init_db.sql runs as shipped. The command is then run, the NLM is awaited, and any temporary
	 * script is deleted. Every failure ends as a FailedToInitDatabase warning.
	 */
	private void initDatabase( String installPath, RemoteNLMProxy remoteNLMProxy)
	{
		try {
			if ( mysqlOptions.getInstallDatabase() == false)
			{
				// Database initialization was not requested
				return;
			}
			// With installPath SYS:\mysql and a backslash separator, binPath is SYS:\mysql\bin\,
			// and the finished command reads mysql_install_db --autoclose
			// --datadir=SYS:\mysql\data --sql-file=SYS:\mysql\bin\init_db.sql.
			String binPath = installPath + File.separator + "bin" + File.separator;
			StringBuffer commandBuf = new StringBuffer();
			commandBuf.append(INSTALL_DB_CMD);
			commandBuf.append(DATADIR_ARG);
			commandBuf.append(mysqlOptions.getDataDirectory());
			commandBuf.append(SQLFILE_ARG);
			commandBuf.append(binPath);

	        // The server-prefixed form addresses the files through CopyEngine and FileLocation,
	        // while the console command uses the server-local binPath.
	        String mysqlBinServerPath = serverName + "\\" + binPath;
			CopyEngine copyEngine = new CopyEngine();
			String tempInitDbSqlFile = null;
			String command;

			if (mysqlOptions.getSecureInstall() == true)
			{
				// sql-file= init_secure_db.sql
				DebugMessage("copyEngine.copy(" + INIT_SECURE_DB_SQL + ", "
						+ INIT_DB_SQL_TMP + ", "
						+ mysqlBinServerPath + ", "
						+ mysqlBinServerPath + ")" );
				// In a secure install the password goes into the copy of init_secure_db.sql in
				// place of @PASSWORD@. It is escaped here the same way the init_db.sql branch
				// escapes it.
				copyEngine.copy( INIT_SECURE_DB_SQL, INIT_DB_SQL_TMP,
						         mysqlBinServerPath, mysqlBinServerPath);
				// The secure branch is tested first, so it is taken whether or not a root password
				// was set.
				tempInitDbSqlFile = INIT_DB_SQL_TMP;
				editInitDbSql( binPath, tempInitDbSqlFile, PASSWORD_TAG,
							   escapeSqlString( mysqlOptions.getRootPasswordString()));
				commandBuf.append(tempInitDbSqlFile);
				command = commandBuf.toString();

			} else if (mysqlOptions.isRootPasswordSet() == true)
			{
				// sql-file= init_db_tmp.sql (like init_db.sql but with password set)
				commandBuf.append(INIT_DB_SQL_TMP);
				command = commandBuf.toString();
				DebugMessage("copyEngine.copy(" + INIT_DB_SQL + ", "
						+ INIT_DB_SQL_TMP + ", "
						+ mysqlBinServerPath + ", "
						+ mysqlBinServerPath + ")" );
				copyEngine.copy( INIT_DB_SQL, INIT_DB_SQL_TMP,
						         mysqlBinServerPath, mysqlBinServerPath);
				tempInitDbSqlFile = INIT_DB_SQL_TMP;
				// The literal 'root','' is replaced, so a password pa'ss turns the row into
				// 'root',PASSWORD('pa''ss').
				String replacePasswordTag = "'root',''";
				StringBuffer buf = new StringBuffer();
				buf.append( "'root',PASSWORD('");
				buf.append( escapeSqlString( mysqlOptions.getRootPasswordString()));
				buf.append( "')");

				editInitDbSql( binPath, tempInitDbSqlFile,
						       replacePasswordTag, buf.toString());

			} else
			{
				// sql-file= init_db.sql (no password set)
				commandBuf.append(INIT_DB_SQL);
				command = commandBuf.toString();
			}

			createDataDirectory(); // Create mysql data directory (if missing)
			DebugMessage("Executing " + command);

			// The only completion check is this wait: up to 20 polls of 3 s for
			// mysql_install_db.nlm to unload. If it is still loaded after the last poll, loop
			// equals maxLoop and a timeout warning is shown, but the temp-file cleanup below still
			// runs.
			remoteNLMProxy.executeConsoleCommand(command);
			int maxLoop = MAX_WAIT_FOR_MYSQL / WAIT_FOR_MYSQL;
			int loop = 0;
			for( loop = 0; loop < maxLoop; loop++)
			{
				DebugMessage("Wait for " + MYSQL_INSTALL_DB + " loop: " + loop + " ("
						     + WAIT_FOR_MYSQL + "secs)");
				Util.delay(WAIT_FOR_MYSQL);
				if (remoteNLMProxy.isNLMLoaded( MYSQL_INSTALL_DB) == false)
				{
					DebugMessage("isNLMLoaded(" + MYSQL_INSTALL_DB + ") = false");
					break;
				}
				DebugMessage("isNLMLoaded(" + MYSQL_INSTALL_DB + ") = true");
			}

			if ( loop == maxLoop)
			{
				ShowMessage( 1, "ShutdownTimedOut",
						     new String[] { MYSQL_SERVER_NLM });
			}

			// Delete the filename.sql and filename.org files
			if (tempInitDbSqlFile != null)
			{
				removeTempFile( mysqlBinServerPath, tempInitDbSqlFile);
				// The companion file is named by swapping the extension: in init_db_tmp.sql the
				// last dot is at index 11, giving init_db_tmp.org. A name without a dot would
				// simply get .org appended.
				int perPos = tempInitDbSqlFile.lastIndexOf('.');
				int nameLen = perPos;
				if (perPos == -1) nameLen = tempInitDbSqlFile.length();
				String extraFile = tempInitDbSqlFile.substring(0,nameLen) + ".org";
				removeTempFile( mysqlBinServerPath, extraFile);
			}

		} catch (Exception ex)
		{
			ShowMessage( 1, "FailedToInitDatabase",
		                 new String[] { MYSQL }, ex);
		}
	} // End initDatabase()


	// Escapes a value for use inside a single-quoted SQL string literal
	private static String escapeSqlString( String value)
	{
		// Doubles each backslash and single quote, so a'b\c becomes a''b\\c. Other characters,
		// double quotes included, pass unchanged, and null comes back as null.
		if (value == null) return value;
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < value.length(); i++)
		{
			char c = value.charAt(i);
			if (c == '\\' || c == '\'') buf.append(c);
			buf.append(c);
		}
		return buf.toString();
	}


	/**
	 * Opens the temp script on the target server and replaces the search text wherever it appears,
	 * one occurrence per pass. Each search starts from where, which stays at -1 (top of file), so
	 * passes repeat until no line contains the text. Then where is set to lineNumber to end the
	 * loop. If nothing matched, a FailedToFindTag warning follows the flush.
	 */
	private void editInitDbSql( String binPath, String tempInitDbSql,
				                String replacePasswordWhat, String replacePasswordWith)
	{
		ConfigFileEditor sqlEditor = null;
		ConfigFile file = null;
		String sqlFilePath = null;
		try {
	        String sqlDir = serverName + "\\" + binPath;
	    	FileLocation sqlLoc	 = new FileLocation( sqlDir);
			sqlLoc.validate(true, false);

			sqlFilePath = sqlLoc.getImplPath() + File.separator + tempInitDbSql;

	        if ( sqlLoc.fileExists( tempInitDbSql) == false)
	        {
	    		throw new Exception( "Failed to find " + sqlFilePath);
	        }

			// The opened object is used both as a ConfigFile (getLineCount) and, through the cast,
			// as a ConfigFileEditor (search, readLine, writeLine).
			file = ConfigFile.open(serverName, binPath, tempInitDbSql);
			sqlEditor = (ConfigFileEditor) file;
		} catch (Exception ex)
		{
		    ShowMessage( 1, "FailedToOpenConfigFile",
		                 new String[] { sqlFilePath }, ex);
            ex.printStackTrace();
            if (sqlEditor != null) sqlEditor.close();
            return;
		}
	    try {
	    	int where = -1; // -1 = top of file
	    	boolean isSet = false;
	    	String line = null;
	    	int sqlPos = -1;
	    	int lineNumber = file.getLineCount();
	    	while (where < lineNumber)
		    {
	    		sqlPos = sqlEditor.search( replacePasswordWhat, where);
			    if (sqlPos != -1)
			    {
			    	isSet = true;
			    	line = sqlEditor.readLine( sqlPos);
			    	int wherePos = line.indexOf(replacePasswordWhat);
			    	StringBuffer buf = new StringBuffer();
			    	buf.append( line.substring(0, wherePos));
			    	buf.append( replacePasswordWith);
			    	buf.append( line.substring(wherePos + replacePasswordWhat.length()));
			    	line = buf.toString();

			    	// A non-zero return from writeLine counts as failure; the exception skips any
			    	// remaining replacements and the flush.
			    	if (sqlEditor.writeLine( line, sqlPos) != 0)
	    			{
	    		        throw new Exception("Failed to write line " + sqlPos
	    		        		             + " in " + sqlFilePath);
	    	   		}
			    	DebugMessage("Updated temp init SQL file with actual password");
			    } else
			    {
			    	where = lineNumber; // Exit while loop
			    }
		    }
	    	sqlEditor.flush();
	    	if (isSet == false)
	    	{
		    	ShowMessage(1, "FailedToFindTag",
		    			    new String[] { replacePasswordWhat, sqlFilePath });
	    	}

	    } catch (Exception ex)
		{
		    ShowMessage( 1, "FailedToEditConfigFile",
		                 new String[] { "MySQL", sqlFilePath }, ex);
            ex.printStackTrace();
		}
		// Reached after both success and an edit failure; the open-failure path has already closed
		// and returned.
		if (sqlEditor != null) sqlEditor.close();

	} // End editInitDbSql()


	/**
	 * Deletes one file in the server's bin directory if it exists. A missing file is not an error,
	 * and a failure only warns.
	 */
	private void removeTempFile( String mysqlBinServerPath, String tempFile)
	{
DebugMessage("removeTempFile(" + mysqlBinServerPath + ", " + tempFile + ")");
		FileLocation tempLoc = null;
		String tempFilePath = null;
		try {
	    	tempLoc = new FileLocation( mysqlBinServerPath);
			tempLoc.validate(true, false);

			tempFilePath = tempLoc.getImplPath() + File.separator + tempFile;

			if ( tempLoc.fileExists( tempFile) == true)
			{
				tempLoc.delete( tempFile);
			}

		} catch (Exception ex)
		{
			ShowMessage( 1, "FailedToDeleteFile",
		                 new String[] { tempFilePath }, ex);
            ex.printStackTrace();
		}
	} // End removeTempFile()


	/**
	 * Adds or removes a four-line block in autoexec.ncf: start marker, SEARCH ADD for the bin
	 * directory, the start command, end marker. When adding, the block is skipped only if both the
	 * search line and the chosen start line are already present; otherwise all four lines are
	 * appended at the end of the file.
	 */
	private void editAutoexec( boolean adding, String installPath, RemoteNLMProxy remoteNLMProxy)
	{
		ConfigFileEditor autoExecEditor = null;
		ConfigFile file = null;
		String autoExecPath = null;
		String searchPath = SEARCH_ADD;
		String startMysqlCommand = START_MYSQL;
		try {
	        String autoexecDir = serverName + "\\" + AUTOEXEC_PATH;
	    	FileLocation autoExLoc	 = new FileLocation( autoexecDir);
			autoExLoc.validate(true, false);

			autoExecPath = autoExLoc.getImplPath() + File.separator + AUTOEXEC_FILE;

	        if ( autoExLoc.fileExists( AUTOEXEC_FILE) == false)
	        {
	    		throw new Exception( "Failed to find " + autoExecPath);
	        }

			file = ConfigFile.open(serverName, AUTOEXEC_PATH, AUTOEXEC_FILE);
			autoExecEditor = (ConfigFileEditor) file;
		} catch (Exception ex)
		{
		    ShowMessage( 1, "FailedToOpenConfigFile",
		                 new String[] { autoExecPath }, ex);
            ex.printStackTrace();
            if (autoExecEditor != null) autoExecEditor.close();
            return;
		}

	    // For installPath SYS:\mysql this gives SEARCH ADD SYS:\mysql\bin, the same text
	    // applySettings ran on the console.
	    searchPath += installPath + "\\bin";

    	if (adding == true)
	    {
    		// With startup disabled the line is written as #mysqld_safe --autoclose, so
    		// autoexec.ncf keeps the command as a comment and it does not run at server start.
    		if ( mysqlOptions.getStartupServer() == false)
    		{
    			startMysqlCommand = START_MYSQL_COMMENT;
    		}
	    	try {
	    		int pos = autoExecEditor.search( searchPath);
	    		int pos2 = autoExecEditor.search( startMysqlCommand);
	    		if ((pos != -1) && (pos2 != -1))
	    		{
        			DebugMessage("'" + searchPath + "'"
        					      +  " and '" +  startMysqlCommand + "'"
			                      + " already in " + autoExecPath);
	    		} else
	    		{
        			DebugMessage("Adding '" + searchPath + "'"
		                          + " and '" +  startMysqlCommand + "'"
		                          + " to " + autoExecPath);
					file.insertLine( MYSQL_COMMENT_START, "END");
					file.insertLine( searchPath, "END");
					file.insertLine( startMysqlCommand, "END");
					file.insertLine( MYSQL_COMMENT_END, "END");
			    }

		    	autoExecEditor.flush();
		    	autoExecEditor.close();

		    } catch (Exception ex)
			{
		    	ShowMessage( 1, "FailedToEditConfigFile",
		    			     new String[] { "MySQL", autoExecPath }, ex);
                ex.printStackTrace();
		    }

	    } else
	    {
			try {

				// Removal deletes the first match of each of the five possible lines, both
				// start-line forms included, so it works whichever form the install wrote; any
				// line not found is skipped.
				DebugMessage("Removing '" + searchPath + "'"
							      + " and '" +  START_MYSQL + "'"
							      + " from " + autoExecPath);
				int pos = -1;
				pos = autoExecEditor.search( MYSQL_COMMENT_START);
				if ( pos != -1)
				{
					autoExecEditor.deleteLine(pos);
				}
				pos = autoExecEditor.search( searchPath);
				if (pos != -1)
				{
					autoExecEditor.deleteLine(pos);
				}
				pos = autoExecEditor.search( START_MYSQL);
				if (pos != -1)
				{
					autoExecEditor.deleteLine(pos);
				}
				pos = autoExecEditor.search( START_MYSQL_COMMENT);
				if (pos != -1)
				{
					autoExecEditor.deleteLine(pos);
				}
				pos = autoExecEditor.search( MYSQL_COMMENT_END);
				if (pos != -1)
				{
					autoExecEditor.deleteLine(pos);
				}
		    	autoExecEditor.flush();
		    	autoExecEditor.close();
		    } catch (Exception ex)
			{
		    	ShowMessage( 1, "FailedToCleanupConfigFile",
		    			     new String[] { "MySQL", autoExecPath }, ex);
                ex.printStackTrace();
		    }
	    }
		if (autoExecEditor != null) autoExecEditor.close();
	} // End editAutoexec()


	/**
	 * On install it adds two includes, each only if its Include line is not already there: the
	 * phpMyAdmin include, indented inside the VirtualHost block, and the PHP include at the end of
	 * the file, each with its comment line. Each part has its own try, so a failure in one still
	 * lets the other run. On removal only the phpMyAdmin comment and include are deleted; the PHP
	 * lines stay.
	 */
	private void editAdminservConf( boolean adding)
	{
		ConfigFileEditor adminservEditor = null;
		ConfigFile file = null;
		String configPath = null;
		try {
	        String configDir = serverName + "\\" + ADMINSERV_CONF_PATH;
	    	FileLocation configLoc	 = new FileLocation( configDir);
			configLoc.validate(true, false);

			configPath = configLoc.getImplPath() + File.separator + ADMINSERV_CONF_FILE;

	        if ( configLoc.fileExists( ADMINSERV_CONF_FILE) == false)
	        {
	    		throw new Exception( "Failed to find " + configPath);
	        }

			file = ConfigFile.open(serverName, ADMINSERV_CONF_PATH, ADMINSERV_CONF_FILE);
			adminservEditor = (ConfigFileEditor) file;
		} catch (Exception ex)
		{
		    ShowMessage( 1, "FailedToOpenConfigFile",
		                 new String[] { configPath }, ex);
            ex.printStackTrace();
            if (adminservEditor != null) adminservEditor.close();
            return;
		}

    	if (adding == true)
	    {
	    	try {
	    		int pos = adminservEditor.search( PHPMYADMIN_INCLUDE);
	    		if (pos != -1)
	    		{
        			DebugMessage("'" + PHPMYADMIN_INCLUDE + "'"
					             + " already in " + configPath);
	    		} else
	    		{
        			// Insert the include before the </VirtualHost> entry
	    			pos = adminservEditor.search( "</VirtualHost>");
	    			if (pos != -1)
	    			{
	    				pos--; // Insert before this line
	    				// Both lines go in as one string with embedded CRLF line ends, each
	    				// indented four spaces to sit inside the VirtualHost block.
	    				StringBuffer buf = new StringBuffer(500);
	    				buf.append( "    " + PHPMYADMIN_COMMENT + "\r\n");
	    				buf.append( "    " + PHPMYADMIN_INCLUDE + "\r\n");
	    	        	DebugMessage("Adding '" + PHPMYADMIN_INCLUDE + "'"
					                                    + " to " + configPath);
	    	        	adminservEditor.insertLine( buf.toString(), pos);
	    			} else
	    			{
		    			// A file without a closing VirtualHost tag gets a phpMyAdmin warning; the
		    			// PHP step below still runs.
		    			throw new Exception( "Failed to find </VirtualHost> in " + configPath );
	    			}
	    		}
		    } catch (Exception ex)
			{
		    	ShowMessage( 1, "FailedToEditConfigFile",
		    				 new String[] { "phpMyAdmin", configPath }, ex);
                ex.printStackTrace();
		    }
	    	try {
	    		int pos = adminservEditor.search( PHP_INCLUDE);
	    		if (pos != -1)
	    		{
        			DebugMessage("'" + PHP_INCLUDE + "'"
                                 + " already in " + configPath);
	    		} else
	    		{
        			DebugMessage("Adding '" + PHP_INCLUDE + "'"
		                                + " to " + configPath);
        			file.insertLine( PHP_COMMENT, "END");
					file.insertLine( PHP_INCLUDE, "END");
	    		}
		    } catch (Exception ex)
			{
		    	ShowMessage( 1, "FailedToEditConfigFile",
        	                 new String[] { "PHP", configPath }, ex);
                ex.printStackTrace();
		    }

    	} else
	    {
			try {
				DebugMessage("Removing '" + PHPMYADMIN_INCLUDE + "'"
					             + " from " + configPath);
				// Remove this comment first !!!
				int pos = -1;
				pos = adminservEditor.search( PHPMYADMIN_COMMENT);
				if ( pos != -1)
				{
					adminservEditor.deleteLine(pos);
				}
				pos = adminservEditor.search( PHPMYADMIN_INCLUDE);
				if (pos != -1)
				{
					adminservEditor.deleteLine(pos);
				}

			} catch (Exception ex)
		    {
		    	ShowMessage( 1, "FailedToCleanupConfigFile",
				             new String[] { "phpMyAdmin", configPath }, ex);
	            ex.printStackTrace();
			}
	    }
		if (adminservEditor != null) adminservEditor.close();
	} // End editAdminservConf()


	/**
	 * Runs namp_config_on.ncf on the console. A false return raises an exception that is only
	 * logged, never shown to the user.
	 */
	private void setServerSettingsForAMP( RemoteNLMProxy remoteNLMProxy)
	{
		try {
			// Issue the namp_config_on.ncf
			String command = NAMP_CONFIG_ON;
    	    DebugMessage("Executing " + command);
			boolean rc = remoteNLMProxy.executeConsoleCommand( command);
			if (rc == false)
			{
				throw new Exception("Executing " + command + "returned false");
			}
		} catch (Exception ex)
		{
		    DebugMessage("applySettings: failed to execute "
		    		+ NAMP_CONFIG_ON + ": " + ex);
            ex.printStackTrace();
		}
	} // End setServerSettingsForAMP()


	String getFileTag(String path)
	{
		String fileTag = null;
		if (path != null)
		{
			String fileStart = path.trim().toLowerCase();
			if (fileStart.startsWith( FILE3SLASHES_TAG))
				fileTag = FILE3SLASHES_TAG;
			else
				fileTag = FILE1SLASH_TAG;
		}
		DebugMessage("getFileTag: path = " + path + ", "
				     + "fileTag = " + fileTag );
		return fileTag;
	}


	String myGetLocalPath(String jndiPath)
	{
	    DebugMessage("myGetLocalPath(" + jndiPath + ")");
		if (jndiPath != null && !jndiPath.equals(""))
		{
			StringBuffer localPath = new StringBuffer();
			String path = jndiPath;
			String netware = NETWARE_TAG;
			String fileSystem = FILESYSTEM_TAG;
			if (path.regionMatches(true, 0, netware, 0, netware.length()))
			{
				String temp = path.substring(netware.length());
				// Skips the server name by cutting at the next slash, so a slash must follow the
				// server name.
				path = temp.substring(temp.indexOf('/'));
				if (path.regionMatches(true, 0, fileSystem, 0, fileSystem.length()))
				{
					path = path.substring(fileSystem.length());
				}
			} else if (path.regionMatches(true, 0, fileTag, 0, fileTag.length()))
			{
				path = path.substring(fileTag.length());
			}

			// Splits on colon, backslash and slash and drops empty tokens, so doubled separators
			// collapse. The first token becomes the upper-cased volume followed by a colon.
			StringTokenizer stNetware = new StringTokenizer(path, ":\\/");
			if (stNetware.hasMoreTokens())
			{
				localPath.append( stNetware.nextToken().toUpperCase() + ":");
			}
			while(stNetware.hasMoreTokens())
			{
				localPath.append("\\" + stNetware.nextToken());
			}
    	    DebugMessage("myGetLocalPath return = " + localPath.toString());
			return localPath.toString();
		}

		return "";
	}


	String myGetJndiPath(String path)
	{
		if (path != null && !path.equals(""))
		{
			StringBuffer jndiPath = new StringBuffer();
			StringTokenizer stNetware = null;
			if (isLocalInstall)
			{
				jndiPath.append( fileTag);
				stNetware = new StringTokenizer(path, ":\\/");
				if (stNetware.hasMoreTokens())
				{
					jndiPath.append( stNetware.nextToken().toUpperCase() + ":");
				}
				while(stNetware.hasMoreTokens())
				{
					jndiPath.append("\\" + stNetware.nextToken());
				}
			} else
			{
				jndiPath.append(NETWARE_TAG);
				jndiPath.append(serverName);
				jndiPath.append(FILESYSTEM_TAG);

				stNetware = new StringTokenizer(path, ":\\/");
				if (stNetware.hasMoreTokens())
				{
					jndiPath.append( stNetware.nextToken());
				}
				while(stNetware.hasMoreTokens())
				{
					jndiPath.append("/" + stNetware.nextToken());
				}
			}
			return jndiPath.toString();
		}

		return (NETWARE_TAG + serverName);
	}


	/**
	 * Requires log to be set, which myInitialize and nodeRemove do before their first message;
	 * each entry is prefixed with the node ID.
	 */
	void DebugMessage(String msg)
	{
		log.writeLogFile( this, 3, 0, getNodeID() + ": " + msg);
	}


	/**
	 * The overloads all funnel into OutputMessage with the current prompt value, so dialogs appear
	 * only in prompting runs while the log entry is always written.
	 */
	void ShowMessage( int msgType, String msgKey)
	{
		ShowMessage( msgType, msgKey, null, null );
	}

	void ShowMessage( int msgType, String msgKey, Object [] params)
	{
		ShowMessage( msgType, msgKey, params, null );
	}

	void ShowMessage( int msgType, String msgKey, Exception ex)
	{
		ShowMessage( msgType, msgKey, null, ex );
	}

	void ShowMessage( int msgType, String msgKey, Object [] params, Exception ex)
	{

		OutputMessage( prompt, msgType, msgKey, params, ex);

	} // End ShowMessage()


	/**
	 * Maps the message type to a title and dialog type: 1 gets WarningTitle, 3 ErrorTitle, and any
	 * other value InformationTitle with its log-file type set to 0. The text comes from the
	 * message file, formatted with params when there are any. A dialog is shown only when
	 * interactive and the text is non-empty. The exception's text, when present, is logged on a
	 * new line after the message. If the lookup throws, msg stays null.
	 */
	private void OutputMessage( boolean useInteractiveWhenPossible, int msgID,
			                    String msgKey, Object [] params, Exception ex)
	{
		String msgTitle = null;
		String msg = null;
		int logType = 1;
		int msgTypeLogFile = msgID;
		int msgTypeDialog = 4;

		try {
			if (msgID == 1)
			{
				logType = 1;
				msgTitle = mysqlMsgFile.getMessage("WarningTitle");
				msgTypeDialog = 0;
			} else if (msgID == 3)
			{
				logType = 1;
				msgTitle = mysqlMsgFile.getMessage("ErrorTitle");
				msgTypeDialog = 3;
			} else if (msgID == 3)
			{
				logType = 3;
				msgTypeLogFile = 0;
				msgTitle = mysqlMsgFile.getMessage("DebugTitle");
				msgTypeDialog = 1;
			} else
			{
				logType = 1;
				msgTypeLogFile = 0;
				msgTitle = mysqlMsgFile.getMessage("InformationTitle");
				msgTypeDialog = 1;
			}
			if ((params == null) || (params.length == 0))
			{
				msg = mysqlMsgFile.getMessage(msgKey);
			} else
			{
				msg = mysqlMsgFile.getMessage(msgKey, params);
			}

		} catch ( Exception exm)
		{
			exm.printStackTrace();
		}

		if (useInteractiveWhenPossible == true)
		{
			if ((msg != null) && (msg.equals("") == false))
			{
		    	ToolKit tk = ToolKit.getDefaultToolKit();
		    	new MessageBox( tk.getDriverUI(), msgTitle, msg, 3, msgTypeDialog);
			}
		}
		if (ex != null)
		{
			log.writeLogFile(this, logType, msgTypeLogFile, msg + "\n" + ex.toString() );
		} else
		{
			log.writeLogFile(this, logType, msgTypeLogFile, msg );
		}
	}


	/**
	 * A silent install never prompts. Otherwise it prompts unless the response file's prompt key
	 * reads false in any case; a missing key or any other value, e.g. no, means prompt.
	 */
	private boolean checkIfDoPrompt()
	{
	    String response = null;

	    if (tk.isSilentInstall() == true)
	    {
	    	DebugMessage("isSilentInstall = true, checkIfDoPrompt = false");
	        return false;
	    }
	    boolean prompt = true;
        response = respFile.getString( myNodeId, RF_PROMPT);
        DebugMessage("RF GET prompt=" + response);
        if (response != null)
        {
            prompt = ! (response.equalsIgnoreCase(RF_FALSE));
        }
	    DebugMessage("checkIfDoPrompt = " + prompt);
	    return prompt;
	}


	private void initializeMysqlOptions(short phase)
	{
		// The default values are:
		//   Data Directory = SYS:\mysql\data (or the datadir from an existing my.cnf)
		//   Root User ID = root
		//   Root password not set
		//   Secure Install = yes
		//   Startup Server = yes
		//   Install Database = yes, unless the grant tables already exist
		//   isNetWareAMP and Tune for AMP = yes only for the NetWareAMP pattern
		// Values from the response file override these defaults.


		try {
			// A fresh MysqlOptions replaces the previous one on every call, so the post-file-copy
			// phase discards the pre-file-copy result. If the server name lookup fails, it returns
			// before any option is set.
			mysqlOptions = new MysqlOptions();
			try {
				InstallLocationProxy locProxy = getDestinationLocation(0);
				serverName = locProxy.getServerName();
	    	    DebugMessage("initializeMysqlOptions: serverName=" + serverName);
			} catch (Exception ex0)
			{
				DebugMessage("initializeMysqlOptions: failed to get server name: " + ex0);
	            ex0.printStackTrace();
				return;
			}

			String etcDir = serverName + "\\" + MYCNF_PATH;
			FileLocation etcFileLoc	 = new FileLocation( etcDir);
			etcFileLoc.validate(true, false);

			String cnfPath = etcFileLoc.getImplPath() + File.separator + MYCNF_FILE;
			String originalCnfPath = etcFileLoc.getImplPath() + File.separator + MYCNF_UPGRADE;

			boolean mycnfUpgrade = false;

			// An upgrade is detected when the pre phase finds my.cnf or the post phase finds
			// my.cnf.upg. On a server with neither file, isUpgrade stays false and the defaults
			// apply.
			if (phase == PRE_FILECOPY)
			{
				// -- Check if my.cnf file is present (or not) before File Copy occurs
				String productID = getProductID();
				boolean inPDB = false;
				// Looks up this product's ID in the server's product database and logs whether it
				// was found; the database is closed again only if it opened.
				NInPDB pdb = new NInPDB(getDestinationLocation(0).getServerName());
				if (pdb.open() == 0)
				{
					if ((productID != null) && (!productID.equals("")))
					{
						if (pdb.getProductInfo(productID) == 0)
						{
							inPDB = true;
						}
					}
					if (pdb.close() != 0)
					{
						DebugMessage("initializeMysqlOptions: error closing products.dat");
				    }
	            }
	    	    DebugMessage("initializeMysqlOptions: ProductID=" + productID +
						        	              " inPDB=" + inPDB);

				if ( etcFileLoc.fileExists( MYCNF_FILE) == true)
				{
					mycnfUpgrade = true;

					// -- Save the original my.cnf file
					DebugMessage("initializeMysqlOptions: copy " + MYCNF_FILE + " to " + MYCNF_UPGRADE
							     + " in " + etcDir);
					CopyEngine copyEngine = new CopyEngine();
		    		copyEngine.copy( MYCNF_FILE, MYCNF_UPGRADE, etcDir, etcDir);
		        }
			} else if (phase == POST_FILECOPY)
			{
				// -- Check for a saved my.cnf file after File Copy
				if (etcFileLoc.fileExists( MYCNF_UPGRADE) == true)
				{
					// The saved copy is put back over whatever the file copy left as my.cnf and
					// then deleted, so the next pre phase starts clean.
					mycnfUpgrade = true;
					// Restore the saved my.cnf file
					DebugMessage("initializeMysqlOptions: copy " + MYCNF_UPGRADE + " to " + MYCNF_FILE
						         + " in " + etcDir);
					CopyEngine copyEngine = new CopyEngine();
		    	    copyEngine.copy( MYCNF_UPGRADE, MYCNF_FILE, etcDir, etcDir);
		    	    etcFileLoc.delete( MYCNF_UPGRADE);
		        }
			} else
			{
				// Caught at the end of this method and only logged, leaving mysqlOptions with no
				// values set.
				throw new InstallException("initializeMysqlOptions: phase parameter must be PRE_FILECOPY or POST_FILECOPY");
			}

			boolean grantTablesExist = false;
			String datadir = null;
			String hostFrmPath = null;
			boolean mycnfExists = false;

			// After the post phase this reads the restored file, so an upgrade keeps its own
			// datadir.
			if ( etcFileLoc.fileExists( MYCNF_FILE) == true)
			{
				mycnfExists = true;
				try {
					InputStream is = etcFileLoc.getInputStream( MYCNF_FILE);
					InputStreamReader isr = new InputStreamReader( is);
				    MyCnfEditor editor = new MyCnfEditor();
				    editor.open( isr);
				    datadir = editor.getProperty( "mysqld", DATADIR);
				    editor.close((Writer) null);
				    is.close();
		        } catch (IOException ex)
		        {
		        	DebugMessage("initializeMysqlOptions: error getting value"
		        				+ " of 'datadir' from " + cnfPath + ": " + ex );
		            ex.printStackTrace();
		        }

		        if (datadir != null)
				{
		        	FileLocation dataFileLoc = null;
		        	try {
				        String mysqlDataPath = serverName + "\\" + datadir;
				        dataFileLoc	 = new FileLocation(mysqlDataPath);
						dataFileLoc.validate(true, false);
						hostFrmPath = dataFileLoc.getImplPath() + File.separator + HOST_FRM_PATH;

						// For datadir SYS:\mysql\data this checks SYS:\mysql\data\mysql\host.frm
						// on the server.
						if ( dataFileLoc.fileExists( HOST_FRM_PATH) == true)
						{
							grantTablesExist = true;
						}
		        	} catch (Exception ex2)
		        	{
		        	    DebugMessage("initializeMysqlOptions: grantTablesExist exception: "
		        	    		      + ex2);
				        // An error during the check also counts as existing, which turns
				        // installDatabase off below, so mysql_install_db is not run.
				        grantTablesExist = true;
		        	}
				}
			}

			DebugMessage("initializeMysqlOptions: mycnfUpgrade=" + mycnfUpgrade + " "
					      + cnfPath + " exists=" + mycnfExists
					      + " datadir=" + datadir
					      + " grantTablesExist=" + grantTablesExist
					      + " (path=" + hostFrmPath + ")");

			// The default data directory is SYS:\mysql\data.
			// Whatever the upgrade data directory is use that.

			if ((datadir != null) && (! datadir.equals("")))
			{
	        	mysqlOptions.setDataDirectory( datadir);

			} else
			{
	        	mysqlOptions.setDataDirectory("SYS:\\mysql\\data");
			}

			mysqlOptions.setRootUserID("root");

			mysqlOptions.setRootPassword(null);

			mysqlOptions.setSecureInstall(true);
			mysqlOptions.setStartupServer(true);

			// If the Grant Tables exist, don't create them by running the installdb.nlm.
			mysqlOptions.setInstallDatabase(!grantTablesExist);

			mysqlOptions.setIsUpgrade( mycnfUpgrade);

			//--Is this an install of AMP for NetWare?
			String patternType  = null;

			try {
				ToolKit tk;
				tk = ToolKit.getDefaultToolKit();
				patternType = tk.getEnvironmentParam("Pattern Type");
			}
			catch (Exception ex)
			{
				DebugMessage("initializeMysqlOptions: failed to get Pattern Type");
				ex.printStackTrace();
			}

			// The pattern check ignores case; it sets both isNetWareAMP and tuneForAMP, but only
			// tuneForAMP can be overridden by the response file below.
			boolean isAMP = (patternType != null) && patternType.equalsIgnoreCase( "NetWareAMP");

			mysqlOptions.setIsNetWareAMP( isAMP);
			mysqlOptions.setTuneForAMP( isAMP);


			// Now update the default values with any values set in the response file
			String response = null;

			// Any key that is present wins, even with an empty value: an empty dataDirectory
			// replaces the default with an empty string.
			response = respFile.getString( myNodeId, RF_DATADIRECTORY);
			DebugMessage("initializeMysqlOptions: RF GET dataDirectory=" + response);
			if (response != null)
			{
				mysqlOptions.setDataDirectory( response);
			}

			response = respFile.getString( myNodeId, RF_ROOTPASSWORD);
			DebugMessage("initializeMysqlOptions: RF GET rootPassword="
					      + (response == null ? "null" : "********"));
			if (response != null)
			{
				mysqlOptions.setRootPassword( response.toCharArray());
			}

			response = respFile.getString( myNodeId, RF_SECUREINSTALL);
			DebugMessage("initializeMysqlOptions: RF GET secureInstall=" + response);
			if (response != null)
			{
				// Only "true", in any case, sets the flag; any other value, e.g. yes, clears it.
				mysqlOptions.setSecureInstall( response.equalsIgnoreCase(RF_TRUE));
			}

			response = respFile.getString( myNodeId, RF_STARTUPSERVER);
			DebugMessage("initializeMysqlOptions: RF GET startupServer=" + response);
			if (response != null)
			{
				mysqlOptions.setStartupServer( response.equalsIgnoreCase(RF_TRUE));
			}

			response = respFile.getString( myNodeId, RF_INSTALLDATABASE);
			DebugMessage("initializeMysqlOptions: RF GET installDatabase=" + response);
			if (response != null)
			{
				mysqlOptions.setInstallDatabase( response.equalsIgnoreCase(RF_TRUE));
			}

			response = respFile.getString( myNodeId, RF_TUNEFORAMP);
			DebugMessage("initializeMysqlOptions: RF GET tuneForAMP=" + response);
			if (response != null)
			{
				mysqlOptions.setTuneForAMP( response.equalsIgnoreCase(RF_TRUE));
			}

			String userID = mysqlOptions.getRootUserID();
			String password = mysqlOptions.getRootPasswordString();

			// Since the password starts as null, this only happens when the response file supplied
			// a non-empty rootPassword.
			if ((userID != null) && (userID.length() > 0) &&
				(password != null) && (password.length() > 0))
			{
				// Save the root user ID and password in cpdata for later panels
				CpData.setData(CPDATA_MYSQL_NAME, userID);
				CpData.setData(CPDATA_MYSQL_PSWD, password);
			}

			DebugMessage("initializeMysqlOptions: data directory = " + mysqlOptions.getDataDirectory() );
			DebugMessage("initializeMysqlOptions: root user id = " + mysqlOptions.getRootUserID() );
			DebugMessage("initializeMysqlOptions: root password is set = " + mysqlOptions.isRootPasswordSet());
			DebugMessage("initializeMysqlOptions: secure install = " + mysqlOptions.getSecureInstall());
			DebugMessage("initializeMysqlOptions: startup server = " + mysqlOptions.getStartupServer() );
			DebugMessage("initializeMysqlOptions: install database = " + mysqlOptions.getInstallDatabase() );
			DebugMessage("initializeMysqlOptions: is upgrade = " + mysqlOptions.getIsUpgrade() );
			DebugMessage("initializeMysqlOptions: is NetWare AMP = " + mysqlOptions.getIsNetWareAMP());
			DebugMessage("initializeMysqlOptions: tune for AMP = " + mysqlOptions.getTuneForAMP());

		} catch (Exception ex)
		{
			DebugMessage("Exception during initializeMysqlOptions: " + ex);
            ex.printStackTrace();
		}
	} // End initializeMysqlOptions()

} // End InstallProduct
