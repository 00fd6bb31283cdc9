/*
 * An install product that, once files are placed, edits the server's autoexec.ncf and Apache
 * httpd.conf, sets up Tomcat roles and a JNDI realm, and undoes the two file edits on removal.
 * Most lifecycle hooks only log through DebugMessage and defer to InstallProduct. applySettings
 * takes the first destination location and hands it to doActualApplySettings. That method opens
 * each configuration file with JTG_ConfigFile, lets a UserInstancePostInstallCfg built on this
 * product edit it, then flushes and closes it. The tool kit, log and message file are transient
 * and are filled lazily by initIfNeeded.
 */
package com.novell.application.install.apache2;

import com.novell.application.install.InstallContainer;
import com.novell.application.install.InstallLocation;
import com.novell.application.install.InstallLocationProxy;
import com.novell.application.install.InstallNode;
import com.novell.application.install.PanelManager;
import com.novell.application.install.server.upgrade.ServerProxy;
import com.novell.application.install.util.CpData;
import com.novell.application.install.util.FileLocation;
import com.novell.application.install.util.InstallException;
import com.novell.application.install.util.InstallLocale;
import com.novell.application.install.util.InstallLog;
import com.novell.application.install.util.NSIAuthenticator;
import com.novell.application.install.util.PropertiesMsgFile;
import com.novell.application.install.util.ToolKit;

import java.io.Serializable;

/**
 * The Class UserInstanceInstallProduct.
 */
public class UserInstanceInstallProduct extends InstallProduct implements
		Serializable
{

	static final long	serialVersionUID	= -9012116616071451284L;
	static final String MyProductID = "Tomcat";
	static final String MyObjectName = "Tomcat4";
	static final String MyNodeName = "tomcat4";
	/**
	 * Transient fields are left out of serialization, so on a deserialized instance they start
	 * null until initIfNeeded sets them again.
	 */
	private transient String myNodeId = null;
	private transient ToolKit tk;
	private transient InstallLog log;
	private transient PropertiesMsgFile tc4MsgFile;
	transient ServerProxy serverProxy;
	static final String SYS_PATH = "SYS:/";
	static final String SYSTEM_PATH = "/system";
	static final String APACHE2_CONF_PATH = "/apache2/conf";
	static final String TOMCAT_4_PATH = "/tomcat/4";
	static final String BIN_PATH = "/bin";
	static final String CONF_PATH = "/conf";
	static final String AUTOEXEC_FILE = "autoexec.ncf";
	static final String AUTOEXEC_BAK = "autoexec.org";
	static final String ADMSERV_CONF_FILE = "adminserv.conf";
	static final String HTTPD_CONF_FILE = "httpd.conf";
	private static final transient boolean separateDebugLog = false;
	protected transient String logName = "tomcat4.log";
	/**
	 * Set from the install location by doActualApplySettings and remove, and passed to every
	 * JTG_ConfigFile opened there.
	 */
	private transient String serverName = null;

	public void firstInitialize()
	{
		initIfNeeded();
	}

	/**
	 * Sets each transient field only while it is still null, so repeated calls reuse what was
	 * already built. tk must be set before log, because the log is taken from the tool kit. The
	 * message file is loaded for the default InstallLocale under MyNodeName.
	 */
	public void initIfNeeded()
	{
		if (myNodeId == null)
		{
			myNodeId = ((InstallContainer) this).getNodeID();
		}
		if (tk == null)
		{
			tk = ToolKit.getDefaultToolKit();
		}
		if (log == null)
		{
			log = tk.getLogFile();
		}
		if (tc4MsgFile == null)
		{
			InstallLocale messageLocale = new InstallLocale();
			tc4MsgFile = new PropertiesMsgFile(messageLocale, MyNodeName);
		}
		// This message is logged on every call, including the call from initialize.
		DebugMessage(MyNodeName, ":firstinitialize()");
	}

	public void initialize()
	{
		DebugMessage(MyNodeName, ":initialize()");
		initIfNeeded();
	}

	public boolean preSelectionAnalyze()
	{
		DebugMessage(MyNodeName, ":preSelectionAnalyze()");

		return super.preSelectionAnalyze();
	}
    
	/**
	 * Pre copy validate.
	 * 
	 * @param option
	 *            the option
	 * @param mgr
	 *            the mgr
	 * 
	 * @return true, if successful
	 */
	public boolean preCopyValidate(int option, PanelManager mgr)
	{
		DebugMessage(MyNodeName, ":preCopyValidate()");
		boolean valid = false;

		// Always returns false; no check is made on option or mgr.
		return valid;
	}

	public boolean validateSelectionState(boolean progressive, boolean direction)
	{
		DebugMessage(MyNodeName, ":validateSelectionState()");
		return true;
	}

	public int install(InstallLocationProxy destination)
	{
		DebugMessage(MyNodeName, ":install()");
		int result = super.install(destination);

		return result;
	}

	public boolean fileCopyComplete()
	{
		DebugMessage(MyNodeName, ":fileCopyComplete()");
		boolean result = true;

		return result;
	}

	public void registerSettingsPanels(PanelManager panelMgr)
	{
		DebugMessage(MyNodeName, ":registerSettingsPanels()");
		super.registerSettingsPanels(panelMgr);
	}

	public boolean preInstallValidate()
	{
		DebugMessage(MyNodeName, ":preIntallValidate()");

		return true;
	}

	public void applySettings()
	{
		DebugMessage(MyNodeName, ":applySettings()");
		try
		{
			// Index 0 selects the first destination location. An InstallException raised here or
			// below is printed and not passed on.
			InstallLocationProxy installLocation = ((InstallNode) this)
					.getDestinationLocation(0);
			doActualApplySettings(installLocation);

		} catch (InstallException e)
		{
			DebugMessage(MyNodeName,
					":applySettings - Install error installing Tomcat4");
			e.printStackTrace();
		}
	}

	/**
	 * Each configuration file is optional and is edited only if it exists under the install path;
	 * a missing one is only logged. The editor then opens autoexec.ncf on serverName at SYS_PATH
	 * plus SYSTEM_PATH, and httpd.conf at SYS_PATH plus APACHE2_CONF_PATH, rather than under the
	 * install path.
	 */
	public void doActualApplySettings(InstallLocationProxy installLocation)
	{
		try
		{
			serverName = installLocation.getServerName();

			String Path = installLocation.getPath();

			DebugMessage(MyNodeName, ":applySettings - got Path:" + Path);

			FileLocation fileDirLocation = new FileLocation(Path + SYSTEM_PATH);
			fileDirLocation.validate(true, false);

			UserInstancePostInstallCfg infoInstance = new UserInstancePostInstallCfg(
					this);
			String backupDir = SYS_PATH;
			String backupFile = AUTOEXEC_FILE;

			if (fileDirLocation.fileExists(AUTOEXEC_FILE))
			{
				DebugMessage(MyNodeName, ":applySettings - editing Autoexec");
				JTG_ConfigFile localAutoexecCfgFile = new JTG_ConfigFile(
						serverName, backupDir + SYSTEM_PATH, backupFile);
				infoInstance.configureAutoexecFile(localAutoexecCfgFile);
				// Each file is flushed and closed before the next file is opened.
				localAutoexecCfgFile.flush();
				localAutoexecCfgFile.close();
				DebugMessage(MyNodeName,
						":applySettings - done editing Autoexec");
			}
			else
			{
				DebugMessage(MyNodeName,
						":applySettings - Autoexec not found");
			}

			String httpdDirPath = Path + APACHE2_CONF_PATH;
			String httpdBkDir = SYS_PATH + APACHE2_CONF_PATH;

			FileLocation httpdDir = new FileLocation(httpdDirPath);
			httpdDir.validate(true, false);

			if (httpdDir.fileExists(HTTPD_CONF_FILE))
			{
				DebugMessage(MyNodeName, ":applySettings - editing httpd.conf");
				JTG_ConfigFile localHttpdCfgFile = new JTG_ConfigFile(
						serverName, httpdBkDir, HTTPD_CONF_FILE);
				infoInstance.configureHttpdConfFile(localHttpdCfgFile);
				localHttpdCfgFile.flush();
				localHttpdCfgFile.close();
				DebugMessage(MyNodeName,
						":applySettings - done editing httpd.conf");
			}
			else
			{
				DebugMessage(MyNodeName,
						":applySettings - httpd.conf not found");
			}

			// The role and realm stage has its own catch, so a failure here is logged without
			// affecting the file edits already written and closed.
			NSIAuthenticator nsiObject = new NSIAuthenticator();
			try
			{
				String TreeName = ((InstallLocation) installLocation).getTreeName();
				String ServerContext = ((InstallLocation) installLocation).getServerContext();

				String userName = nsiObject.getUserWithAdminRights(
						ServerContext, "");
				if (log != null)
					log.flushLogFile();
				if (userName != null)
				{
					// A leading dot is stripped before the name is typed with the tree, so
					// .admin.ctx becomes admin.ctx.
					if (userName.startsWith("."))
						userName = userName.substring(1);
					userName = getTypedNDSName(userName, TreeName);
					String userContext = getContextFromFullUserName(userName);
					ServerContext = getTypedNDSName(ServerContext,
							TreeName);
					// The value stored under "adminID" is itself used as the key for a second
					// getData lookup. A null result skips setupTomcatRoles, but fixupJNDIRealm
					// still runs.
					String encryptedPass = CpData.getData(CpData
							.getData("adminID"));
					DebugMessage(MyNodeName, ":userName = " + userName);
					if (encryptedPass != null)
					{
						setupTomcatRoles(ServerContext, TreeName, userName,
								encryptedPass);
					}
					else
					{
						DebugMessage(MyNodeName,
								":applySettings - got null password");
					}
					// The realm receives the admin user's context, taken from the full typed user
					// name, and the typed server context.
					fixupJNDIRealm(infoInstance, Path, userContext,
							ServerContext);
				}
				else
				{
					DebugMessage(MyNodeName,
							":applySettings - got null username");
				}
			} catch (InstallException e)
			{
				DebugMessage(MyNodeName,
						":applySettings - error setting up Tomcat-Roles");
				e.printStackTrace();
			}
		} catch (InstallException e)
		{
			DebugMessage(MyNodeName,
					":applySettings - Install error installing Tomcat4");
			e.printStackTrace();
		}
	}

	public void complete()
	{
	}

	/**
	 * The main method.
	 * 
	 * @param args
	 *            the arguments
	 */
	public static void main(String[] args)
	{
		// Only constructs an instance; no install step runs.
		UserInstanceInstallProduct instance = new UserInstanceInstallProduct();
	}

	/**
	 * Mirrors doActualApplySettings for the two configuration files, using the unConfigure methods
	 * and skipping the role and realm steps. super.remove runs and its result is returned even
	 * when an InstallException was caught and printed.
	 */
	public int remove(InstallLocationProxy installLocation)
	{
		DebugMessage(MyNodeName, ":remove()");
		try
		{
			serverName = installLocation.getServerName();

			String Path = installLocation.getPath();

			DebugMessage(MyNodeName, ":remove - got Path:" + Path);

			FileLocation fileDirLocation = new FileLocation(Path + SYSTEM_PATH);
			fileDirLocation.validate(true, false);

			UserInstancePostInstallCfg infoInstance = new UserInstancePostInstallCfg(

			this);
			String backupDir = SYS_PATH;
			String backupFile = AUTOEXEC_FILE;

			if (fileDirLocation.fileExists(AUTOEXEC_FILE))
			{
				DebugMessage(MyNodeName, ":remove - editing Autoexec");

				JTG_ConfigFile localAutoexecCfgFile = new JTG_ConfigFile(
						serverName, backupDir + SYSTEM_PATH, backupFile);
				infoInstance.unConfigureAutoexecFile(localAutoexecCfgFile);
				localAutoexecCfgFile.flush();
				localAutoexecCfgFile.close();
				DebugMessage(MyNodeName, ":remove - done editing Autoexec");
			}
			else
			{
				DebugMessage(MyNodeName, ":remove - Autoexec not found");
			}

			String httpdDirPath = Path + APACHE2_CONF_PATH;
			String httpdBkDir = SYS_PATH + APACHE2_CONF_PATH;

			FileLocation httpdDir = new FileLocation(httpdDirPath);
			httpdDir.validate(true, false);

			if (httpdDir.fileExists(HTTPD_CONF_FILE))
			{
				DebugMessage(MyNodeName, ":remove - editing httpd.conf");

				JTG_ConfigFile localHttpdCfgFile = new JTG_ConfigFile(
						serverName, httpdBkDir, HTTPD_CONF_FILE);
				infoInstance.unConfigureHttpdConfFile(localHttpdCfgFile);
				localHttpdCfgFile.flush();
				localHttpdCfgFile.close();
				DebugMessage(MyNodeName, ":remove - done editing httpd.conf");
			}
			else
			{
				DebugMessage(MyNodeName, ":remove - httpd.conf not found");
			}
		} catch (InstallException e)
		{
			System.err.println("location.getFileLocation(): exception");
			e.printStackTrace();
		}

		return super.remove(installLocation);
	}
}
