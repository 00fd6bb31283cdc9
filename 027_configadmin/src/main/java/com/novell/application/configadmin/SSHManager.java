/*
 * Drives the SSH daemon's configuration. readConfig fills config and configStrategy, and
 * writeConfig, applyChanges and testServerStatus rely on them, so readConfig must run first. In
 * file mode the flow is read, optional initial backup, write, change log, then a
 * start/stop/restart command. In directory mode, changes are sent through
 * LdapConfigWriter.updateConfig and the requested action is recorded in the server object. The
 * daemon's state is found by opening a TCP connection and checking for an SSH greeting.
 */
package com.novell.application.configadmin;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.MissingResourceException;
import java.util.Vector;

import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;

/**
 * The controller class for the SSH Configuration Manager: reads and writes the SSH daemon's
 * configuration file (sshd_config) or its directory objects (prefix "sshadmn"), and starts,
 * stops and probes the daemon with the commands of startup.properties (StartSSHCmd,
 * StopSSHCmd, RestartSSHCmd).
 */
public class SSHManager extends ConfigManager
{
	public static final String OBJECT_PREFIX = "sshadmn";

	public static final int START_SSH = 1;
	public static final int STOP_SSH = 2;
	public static final int RESTART_SSH = 3;

	public static final String START_SSH_CMD = "StartSSHCmd";
	public static final String STOP_SSH_CMD = "StopSSHCmd";
	public static final String RESTART_SSH_CMD = "RestartSSHCmd";

	/**
	 * Null until readConfig succeeds, and replaced on every successful read.
	 */
	private BasicConfig config = null;
	private SSHConfigStrategy configStrategy = null;

	public SSHManager()
	{
		super();
		objectPrefix = OBJECT_PREFIX;
	}

	public int readConfig()
	{
		// With no contexts, file mode reads the file, while directory mode returns an empty config
		// because the reader gets a null context.
		return readConfig(null, null);
	}

	/**
	 * Reads the configuration from the file named by "ConfigFile" when "StorageMode" is "File",
	 * otherwise from the directory.
	 * @return 0 on success, -1 on failure
	 */
	public int readConfig(InitialDirContext iContext, DirContext ctx)
	{
		configStrategy = new SSHConfigStrategy(getProperty(SERVER_DN), getRemovedObjectsList(ctx));
		// The storage mode is matched ignoring case, and any value other than "File" means the
		// directory.
		if (getProperty(STORAGE_MODE).equalsIgnoreCase("File")) {
			try {
				FileConfigReader fcr = new FileConfigReader(getProperty(CONFIG_FILE), configStrategy);
				config = (BasicConfig)fcr.readConfig();
				fcr.close();
			}
			catch (FileNotFoundException fnfe) {
				return FAILURE;
			}
			catch (IOException ioe) {
				return FAILURE;
			}
		}
		else {
			LdapConfigReader reader = new LdapConfigReader(iContext, ctx, configStrategy);
			config = (BasicConfig)reader.readConfig();
			reader.close();
		}
		return SUCCESS;
	}

	public BasicConfig getConfig()
	{
		return config;
	}

	/**
	 * Writes the configuration to the file named by "ConfigFile" and notes the file's time in the
	 * server object.
	 * @return 0 on success, -1 on failure
	 */
	public int writeConfig(DirContext ctx)
	{
		try {
			FileConfigWriter fcw = new FileConfigWriter(getProperty(CONFIG_FILE), configStrategy);
			int res = fcw.writeConfig(config);
			fcw.close();
			// Runs whether or not the write succeeded, and the writer's own result is returned.
			setConfLastModified(false, ctx);
			return res;
		}
		catch (IOException ioe) {
			return FAILURE;
		}
	}

	public Vector getRemovedObjectsList(DirContext ctx)
	{
		if (ctx == null)
			return null;
		return JndiUtil.getMultiAttribute(ctx, OBJECT_PREFIX + LDAP_ATTR_SERVER_REMOVED_OBJECT);
	}

	public String getOSName(DirContext ctx)
	{
		String platform = null;
		if (ctx != null)
			platform = JndiUtil.getAttribute(ctx, OBJECT_PREFIX + LDAP_ATTR_SERVER_PLATFORM);
		// The platform stored in the directory wins. Without a context or a stored value, the
		// JVM's os.name is used.
		return (platform != null) ? platform : System.getProperty("os.name");
	}

	/**
	 * Applies the configuration: writes the file (backing up the old one and logging the change)
	 * and runs the runtime action, or, in directory mode, stores the changes in the directory.
	 * @return 0 on success, -1 on failure
	 */
	public int applyChanges(int runtimeAction, JndiAccessBean jBean)
	{
		try {
			if (getProperty(STORAGE_MODE).equalsIgnoreCase("File")) {
				String backupDir = getProperty(BACKUP_DIR);
				// The backup directory is joined to "backup_log" with no separator added, so it
				// must end with one. If the log has no entries yet, the current file is backed up
				// as the initial configuration before it is overwritten.
				if (BackupUtil.parseBackup(backupDir + "backup_log").isEmpty())
					backupConfig(localeBean.getString("s1177", "Initial Configuration"));
				if (writeConfig(null) != SUCCESS)
					return FAILURE;
				flushChangeLog(null, BackupUtil.backemUp(backupDir, getProperty(CONFIG_FILE)));
				// An action of 0 means none, so only the file write decides the result.
				return (runtimeAction == 0 || executeRuntimeAction(runtimeAction)) ? SUCCESS : FAILURE;
			}
			// A new strategy without a removed-objects list is enough here, because updateConfig
			// uses only its prefix.
			LdapConfigWriter lcw = new LdapConfigWriter(new SSHConfigStrategy(getProperty(SERVER_DN)), jBean);
			int res = lcw.updateConfig(config);
			lcw.close();
			// The action is recorded in the directory only after the update succeeds; the command
			// itself is not run in this mode.
			if (res == SUCCESS && runtimeAction != 0)
				JndiUtil.setAttribute(jBean.getContext(), OBJECT_PREFIX + LDAP_ATTR_SERVER_STARTUP,
					Integer.toString(runtimeAction));
			return res;
		}
		catch (MissingResourceException mre) {
			System.out.println("applyChanges: MissingResourceException " + mre.getKey() +
				" is not present in startup.properties file.  Add it before you continue.");
			return FAILURE;
		}
	}

	/**
	 * Starts, stops or restarts the SSH daemon with the command of startup.properties, then
	 * probes it.
	 * @return true if the daemon is in the state the action asks for
	 */
	public boolean executeRuntimeAction(int runtimeAction)
	{
		// The request is adjusted to the current state: start while up becomes restart, stop while
		// down succeeds without running anything, and restart while down becomes start. Any other
		// value returns the current state without running a command.
		boolean up = testServerStatus();
		if (runtimeAction == START_SSH && up)
			runtimeAction = RESTART_SSH;
		if (runtimeAction == STOP_SSH && !up)
			return true;
		if (runtimeAction == RESTART_SSH && !up)
			runtimeAction = START_SSH;

		String key = (runtimeAction == START_SSH) ? START_SSH_CMD
			: (runtimeAction == STOP_SSH) ? STOP_SSH_CMD
			: (runtimeAction == RESTART_SSH) ? RESTART_SSH_CMD : null;
		if (key == null)
			return up;
		try {
			System.out.println("\nRunning " + getProperty(key));
			// Runtime.exec splits the command at whitespace and runs it without a shell, so pipes
			// and shell quoting are not interpreted.
			Process p = Runtime.getRuntime().exec(getProperty(key));
			p.waitFor();
			// Waits one second after the command exits before probing. Success for stop means the
			// probe fails, and for start or restart it means the probe succeeds.
			Thread.sleep(1000);
			return (runtimeAction == STOP_SSH) ? !testServerStatus() : testServerStatus();
		}
		catch (MissingResourceException mre) {
			System.out.println("executeRuntimeAction: MissingResourceException " + mre.getKey() +
				" is not present in startup.properties file.  Add it before you continue.");
			return false;
		}
		catch (IOException ioe) {
			System.out.println("\nCould not run the SSH command " + ioe);
			return false;
		}
		catch (InterruptedException ie) {
			return false;
		}
	}

	/**
	 * Probes the daemon at the ListenAddress and Port of the configuration (default 127.0.0.1:22):
	 * it is up when it greets with an SSH identification line.
	 */
	public boolean testServerStatus()
	{
		String host = "127.0.0.1";
		int port = 22;
		try {
			if (config != null) {
				ConfigElement ce = config.getDirectiveValue("ListenAddress", 0);
				if (ce != null && !ce.getValue().equals("0.0.0.0"))
					host = ce.getValue();
				ce = config.getDirectiveValue("Port", 0);
				if (ce != null)
					port = Integer.parseInt(ce.getValue().trim());
			}
			Socket s = new Socket();
			// The connect and the greeting read each wait at most 3000 ms, so an unreachable or
			// silent daemon counts as down after at most about six seconds.
			s.connect(new InetSocketAddress(host, port), 3000);
			s.setSoTimeout(3000);
			String greeting = new BufferedReader(new InputStreamReader(s.getInputStream())).readLine();
			s.close();
			return greeting != null && greeting.startsWith("SSH-");
		}
		catch (Exception e) {
			return false;
		}
	}

	/** Stores the daemon's status (1 up, 0 down) in the server object. */
	public int setServerStatus(DirContext ctx, boolean up)
	{
		// Without a context, or in file mode, nothing is written and success is reported.
		if (ctx == null || getProperty(STORAGE_MODE).equalsIgnoreCase("File"))
			return SUCCESS;
		return JndiUtil.setAttribute(ctx, OBJECT_PREFIX + LDAP_ATTR_SERVER_STATUS, up ? "1" : "0");
	}

	/** Stores whether the last start of the daemon failed in the server object. */
	public int setStartupError(DirContext ctx, boolean failed)
	{
		if (ctx == null || getProperty(STORAGE_MODE).equalsIgnoreCase("File"))
			return SUCCESS;
		// A failed start stores the localized error text; otherwise the value "FALSE" is stored.
		return JndiUtil.setAttribute(ctx, OBJECT_PREFIX + LDAP_ATTR_SERVER_STARTUP_ERROR,
			failed ? localeBean.getString("s1179", "Error starting the SSH daemon.  Check your configuration changes for errors.") : "FALSE");
	}
}
