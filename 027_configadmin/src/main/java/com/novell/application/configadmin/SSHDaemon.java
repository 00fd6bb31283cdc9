/*
 * Runs a command-line daemon that ties one server's SSH configuration file to a directory object
 * reached through JNDI. The main method reads a properties file named with -F and prompts on the
 * console for missing connection settings. It then connects, finds or prepares the server's
 * directory object, sets its platform and status attributes, and hands off to a polling loop. That
 * loop reopens the directory on each pass and reads sshadmn-* attributes that act as requests. It
 * then writes, restarts, backs up, restores or imports the local file, and clears the startup
 * request in most branches. The manager, its properties and the saved JNDI environment are shared
 * by all of these steps.
 */
package com.novell.application.configadmin;


import java.io.File;
import java.io.IOException;
import java.security.Security;
import java.util.Date;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.Vector;

import javax.naming.CommunicationException;
import javax.naming.Context;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;

public class SSHDaemon {

    /**
     * Holds the properties and configuration state; main assigns it before monitorStartup and
     * importConfiguration, which read every setting through it.
     */
    private SSHManager manager;
    /**
     * Set in main from the ServerName property or from console input.
     */
    private String serverName;
    /**
     * JNDI environment built in main; monitorStartup reuses it to open a new InitialDirContext on
     * each pass, so the URL and credentials stay fixed for the daemon's lifetime.
     */
    private Hashtable env;

    /**
     * Returns early on a bad file, a failed connection, or a server object that can be neither
     * found nor created; otherwise it never returns, because monitorStartup loops forever.
     */
    public static void main(String[] args) {
        Properties props = new Properties();
        String file = null;

        // Registers the provider named SunJSSE so that an SSL connection can be made when UseSSL
        // asks for one.
        Security.addProvider(Security.getProvider("SunJSSE"));

        // Read the switches
        System.out.println("SSH Manager Configuration Daemon");
        int i = 0;

        // Scans for -F and stops at the first readable file, skipping other arguments one at a
        // time; for example {"-x", "-F", "/etc/s.properties"} reaches -F at index 1 and reads
        // args[2] as the path.
        while ((i < args.length) && (file == null)) {
            if ((args[i]).equalsIgnoreCase("-F")) {
                i = i + 1;
                File f = new File(args[i]);

                // A missing or unreadable path ends the program without printing the usage
                // message.
                if (f.exists() && f.canRead()) {
                    file = f.toString();
                }
                else {
                    System.err.println("Problem opening properties file");

                    return;
                }
            }

            i = i + 1;
        }

        // No -F switch was given, so it prints usage and exits with status 0.
        if (file == null) {
            System.out.println("Usage:  com.novell.application.configadmin.SSHDaemon -F <path to startup.properties>.");
            System.exit(0);
        }

        // Create manager and initialize properties
        SSHManager m = new SSHManager();

        m.initializeProperties(file);
        // Assure that we are not in FILE mode
        m.setProperty("StorageMode", "DIRECTORY");

        // Connect to the directory
        String factory = null;
        String security = null;

        // Each connection setting follows one pattern: getProperty throws MissingResourceException
        // for an absent key, and the catch prompts on the console. A non-empty answer is stored
        // back into the manager; otherwise a default is used, here the LDAP context factory.
        try {
            factory = m.getProperty("InitialContextFactory");
        }
        catch (MissingResourceException e) {
            factory = ConfigUtility.getConsoleInput("Initial Context Factory (com.sun.jndi.ldap.LdapCtxFactory): ");

            if ((factory != null) && (factory.length() != 0)) {
                m.setProperty("InitialContextFactory", factory);
            }
            else {
                factory = "com.sun.jndi.ldap.LdapCtxFactory";
            }
        }

        // An empty answer defaults to simple bind authentication.
        try {
            security = m.getProperty("SecurityAuthentication");
        }
        catch (MissingResourceException e) {
            security = ConfigUtility.getConsoleInput("Security Authentication (simple): ");

            if ((security != null) && (security.length() != 0)) {
                m.setProperty("SecurityAuthentication", security);
            }
            else {
                security = "simple";
            }
        }

        String url = null;

        // There is no default URL; an empty answer only prints an error, and processing continues.
        try {
            url = m.getProperty("ProviderURL");
        }
        catch (MissingResourceException e) {
            url = ConfigUtility.getConsoleInput("Provider URL (ldap://<ServerName>): ");

            if ((url != null) && (url.length() != 0)) {
                m.setProperty("ProviderURL", url);
            }
            else {
                System.err.println("Invalid provider URL");
            }
        }

        String port = null;

        // Port and UseSSL are never prompted for; absent keys give an empty port and no SSL.
        try {
            port = m.getProperty("Port");
        }
        catch (MissingResourceException e) {
            port = "";
        }

        String ssl = null;

        try {
            ssl = m.getProperty("UseSSL");
        }
        catch (MissingResourceException e) {
            ssl = "no";
        }

        String serverDN = null;

        // ServerDN names this server's directory object; the text after its first comma is used
        // below as the parent container when the object does not exist yet.
        try {
            serverDN = m.getProperty("ServerDN");
        }
        catch (MissingResourceException e) {
            serverDN = ConfigUtility.getConsoleInput("Server DN (cn=<ServerName>, o=<Context>): ");

            if ((serverDN != null) && (serverDN.length() != 0)) {
                m.setProperty("ServerDN", serverDN);
            }
            else {
                System.err.println("Invalid server name");
            }
        }

        String serverName = null;

        try {
            serverName = m.getProperty("ServerName");
        }
        catch (MissingResourceException e) {
            serverName = ConfigUtility.getConsoleInput("Server DNS ");

            if ((serverName != null) && (serverName.length() != 0)) {
                m.setProperty("ServerName", serverName);
            }
            else {
                System.err.println("Invalid server name");
            }
        }

        String userId = null;

        // Unlike the settings above, prompted login and password values are used for the bind but
        // are not stored back into the manager.
        try {
            userId = m.getProperty("UserID");
        }
        catch (MissingResourceException e) {
            userId = ConfigUtility.getConsoleInput("Login name (cn=<Login>, o=<Context>): ");

            if ((userId == null) || (userId.length() == 0)) {
                System.err.println("Invalid login name");
            }
        }

        String password = null;

        try {
            password = m.getProperty("Password");
        }
        catch (MissingResourceException e) {
            password = ConfigUtility.getPassword("Enter password:");

            if ((password == null) || (password.length() == 0)) {
                System.err.println("Invalid password");
            }
        }

        InitialDirContext ic = null;
        DirContext context = null;

        Hashtable env = new Hashtable();
        env.put(Context.INITIAL_CONTEXT_FACTORY, factory);
        env.put(Context.PROVIDER_URL, (((url != null) && (url.indexOf("://") != -1)) ? url : "ldap://" + url) +
                                      (((port != null) && (port.length() != 0)) ? ":" + port : ""));

        // Any UseSSL value other than "no", compared without case, turns on SSL, so "false" also
        // enables it.
        if (!ssl.equalsIgnoreCase("no")) {
            env.put(Context.SECURITY_PROTOCOL, "ssl");
        }

        env.put(Context.SECURITY_AUTHENTICATION, security);
        env.put(Context.SECURITY_PRINCIPAL, userId);
        env.put(Context.SECURITY_CREDENTIALS, password);

        // Set when the server object is missing but its parent exists; context then points at the
        // parent, and the local file is imported to create the object.
        boolean newObject = false;

        try {
            ic = new InitialDirContext(env);

            try {
                context = (DirContext) ic.lookup(serverDN);
            }
            catch (NamingException e) {
                System.err.println("The directory object for this server does not exist.  The daemon will attempt to create it.");

                try {
                    // Drops the first RDN, so "cn=srv, o=org" looks up " o=org"; with no comma,
                    // indexOf gives -1 and the whole DN is looked up again.
                    context = (DirContext) ic.lookup(serverDN.substring(serverDN.indexOf(",") + 1));
                    newObject = true;
                }
                catch (NamingException e1) {
                    System.err.println("The server object could not be created because the group to which it must be added does not exist.  You must create the group using SSH Manager or add the server to a group that already exists.");
                    System.err.println("Check the ServerDN property in the startup.properties file.  This property defines the location for the server object in the directory.");

                    return;
                }
            }

        }
        catch (CommunicationException e) {
            // Recognises certificate and socket failures by text in the exception's string form.
            // It offers to import the server certificate into the default keystore, and the daemon
            // still exits and must be restarted.
            if ((e.toString().indexOf("CertificateException") != -1) || (e.toString().indexOf("SocketException") != -1)) {
                System.err.println("Certificate/Socket Exception:  The daemon can import the certificate into default keystore.  You will need to restart the daemon.");
                System.err.println("If this problem happens repeatedly, try running the keyImport batch file.");
                String answer = ConfigUtility.getConsoleInput("Import the certificate of " + url + " into the default keystore? (yes/no) ");

                if ((answer != null) && answer.equalsIgnoreCase("yes")) {
                    ConfigUtility.runKeyStore(url, port);
                }
            }
            else {
                System.err.println("Communication Exception: " + e);
            }

            return;
        }
        catch (NamingException e) {
            System.err.println("Problem getting initial context:" + e);

            return;
        }

        // Reads the directory configuration of the found object, or of the parent container when
        // newObject is set.
        m.readConfig(ic, context);

        // The daemon instance is filled in only after the connection succeeds, because
        // importConfiguration and monitorStartup depend on manager and env.
        SSHDaemon daemon = new SSHDaemon();

        daemon.serverName = serverName;
        daemon.env = env;
        daemon.manager = m;

        if (newObject) {
            // Writes the local file's configuration to the directory, which creates the server
            // object. It then looks the DN up again so that context refers to the new object
            // instead of its parent.
            if (!(daemon.importConfiguration(ic, context))) {
                return;
            }

            try {
                context = (DirContext) ic.lookup(serverDN);
            }
            catch (NamingException e) {
                System.err.println("The server object could not be created.  Check the container information using SSH Manager.  Assure that the container for the ServerDN in startup.properties exists.");
                return;
            }

            if (context == null) {
                System.err.println("Importing the configuration failed.  Daemon is unloading.");
                return;
            }
        }

        // Records the operating system name only when the attribute is absent.
        String attribute = JndiUtil.getAttribute(context, "sshadmn-ServerPlatform");

        if (attribute == null) {
            JndiUtil.setAttribute(context, "sshadmn-ServerPlatform", System.getProperty("os.name"));
        }

        try {
            // If the SSH server is not running, it tries runtime action 1 and records both the
            // running status and the startup-error flag; any exception is only printed.
            if (!m.testServerStatus()) {
                if (m.executeRuntimeAction(1)) {
                    m.setServerStatus(context, true);
                    m.setStartupError(context, false);
                }
                else {
                    m.setServerStatus(context, false);
                    m.setStartupError(context, true);
                }
            }
        }
        catch (Exception e) {
            System.err.println("Caught exception e: " + e);
        }

        // Publishes the polling delay as a directory attribute.
        JndiUtil.setAttribute(context, "sshadmn-ServerRestartDelay",
                              m.getProperty("RestartDelay"));

        attribute = JndiUtil.getAttribute(context, "sshadmn-ServerRestoreVersion");

        // A restore attribute holding a path, which means it contains / or \, sets the startup
        // request to 3; the loop treats the same form as a restore request.
        if ((attribute != null) && ((attribute.indexOf("/") != -1) || (attribute.indexOf("\\") != -1))) {
            JndiUtil.setAttribute(context, "sshadmn-ServerStartup", "3");
        }

        // Closes both contexts before monitoring starts; the loop opens its own from env on each
        // pass.
        try {
            context.close();
            ic.close();
        }
        catch (NamingException e) {
            System.out.println("Problem closing the contexts:" + e);
        }

        daemon.monitorStartup();
    }

    /**
     * Polls forever, sleeping sleepTime milliseconds between passes. Each pass opens a connection,
     * reads the request attributes, acts on them and closes the connection. A failed lookup leaves
     * context null, so that pass only sleeps.
     */
    private void monitorStartup() {
        String path = null;
        String version = null;
        int counter = 1;
        int state = 0;
        // Stays at 10000 ms when RestartDelay is null or not a parseable integer.
        int sleepTime = 10000;
        String sleepProperty = manager.getProperty("RestartDelay");

        try {
            if (sleepProperty != null) {
                sleepTime = Integer.parseInt(sleepProperty);
            }
        }
        catch (NumberFormatException e) {
            sleepTime = 10000;
        }

        while (true) {
            int startupAction;

            path = null;

            String lastModified = null;
            String mode = "";
            String result = null;

            // Works as a flag: when it is set, a fresh "Monitoring(...)" line is printed, and
            // steps that print other output set it back to 1.
            if (counter != 0) {
                System.out.print("\nMonitoring(" + manager.getProperty("ServerDN") + "): ");
                counter = 0;
            }

            // Cycles a spinner through /, -, \ and |; state runs 0 to 3 and the default branch
            // resets it to 0, and the backspace after each sleep erases the character.
            switch (state++) {
            case 0:
                System.out.print("/");
                break;

            case 1:
                System.out.print("-");
                break;

            case 2:
                System.out.print("\\");
                break;

            default:
                System.out.print("|");
                state = 0;
            }

            InitialDirContext ic = null;

            DirContext context = null;

            try {
                ic = new InitialDirContext(env);
                context = (DirContext) ic.lookup(manager.getProperty("ServerDN"));
            }
            catch (NameNotFoundException e) {
                if (ic != null) {
                    try {
                        ic.close();
                    }
                    catch (NamingException e1) {
                    }
                }
                ic = null;
                context = null;
            }
            catch (NamingException e) {
                counter = 1;
                ic = null;
                context = null;
            }

            if (context != null) {
                // Read the startup state
                String att = JndiUtil.getAttribute(context, "sshadmn-ServerStartup");

                String restoreVersion = JndiUtil.getAttribute(context, "sshadmn-ServerRestoreVersion");

                String lastConfLastModified = JndiUtil.getAttribute(context, "sshadmn-ServerConfLastModified");

                String lastBackup = JndiUtil.getAttribute(context, "sshadmn-ServerLastBackup");

                // Reads backup history from backup_log, appended directly to BackupDir; for
                // example "/var/bk/" gives "/var/bk/backup_log".
                Vector backups = BackupUtil.parseBackup(manager.getProperty("BackupDir") + "backup_log");

                // With no history, it makes a first backup, logs it as the initial configuration
                // and stores its version; otherwise it fills a missing LastBackup attribute from
                // the newest log entry.
                if (backups.isEmpty()) {
                    lastBackup = BackupUtil.backemUp(manager.getProperty("BackupDir"),
                                                     manager.getProperty("ConfigFile"));
                    manager.logChange("Initial Configuration");
                    manager.flushChangeLog(null, lastBackup);
                    JndiUtil.setAttribute(context, "sshadmn-ServerLastBackup", lastBackup);
                }
                else {
                    if (lastBackup == null) {
                        lastBackup = ((BackupEntry) backups.lastElement()).version;
                        JndiUtil.setAttribute(context, "sshadmn-ServerLastBackup", lastBackup);
                    }
                }

                // This attribute holds either the file's last-modified date text or one of the
                // markers IMPORT, MOD_BY_HAND or OVER_WRITE.
                if ((lastConfLastModified != null) && (lastConfLastModified.length() > 0)) {
                    File configFile = new File(manager.getProperty("ConfigFile"));
                    String fileLastModified = (new Date(configFile.lastModified())).toString();

                    // IMPORT backs up the hand-edited file, pushes it into the directory, clears
                    // the marker, then sleeps and starts the next pass.
                    if (lastConfLastModified.equalsIgnoreCase("IMPORT")) {
                        String ver = BackupUtil.backemUp(manager.getProperty("BackupDir"),
                                                         manager.getProperty("ConfigFile"));
                        manager.logChange("Imported manual changes to the configuration file.");
                        manager.flushChangeLog(null, ver);

                        System.out.println("");
                        System.out.println("Importing manual changes to the configuration file.");
                        importConfiguration(ic, context);
                        manager.setConfLastModified(false, context);
                        counter = 1;
                        JndiUtil.setAttribute(context, "sshadmn-ServerLastBackup", ver);

                        try {
                            Thread.sleep(sleepTime);
                        }
                        catch (InterruptedException e) {
                        }

                        System.out.print("\b");

                        continue;
                    }
                    else if (lastConfLastModified.equalsIgnoreCase("MOD_BY_HAND")) {
                        try {
                            context.close();
                            ic.close();
                        }
                        catch (NamingException e) {
                            System.out.println("Problem closing the contexts:" + e);
                            counter = 1;
                        }

                        try {
                            Thread.sleep(sleepTime);
                        }
                        catch (InterruptedException e) {
                        }

                        System.out.print("\b");

                        continue;
                    }
                    else if (lastConfLastModified.equalsIgnoreCase("OVER_WRITE")) {
                        att = "3";
                    }
                    else {
                        // A stored date that differs from the file's current modification time
                        // marks the file MOD_BY_HAND, which stops work on later passes; this pass
                        // still goes on below.
                        if (!(lastConfLastModified.equalsIgnoreCase(fileLastModified))) {
                            JndiUtil.setAttribute(context, "sshadmn-ServerConfLastModified",
                                                  "MOD_BY_HAND");
                        }
                    }

                }
                else {
                    // An empty or missing date attribute is set through setConfLastModified.
                    manager.setConfLastModified(false, context);
                }

                // A restore request holds a backup file path, which is copied over the config file
                // only if it resolves inside BackupDir. Otherwise, or if the copy fails, the
                // request is marked FAILURE and the startup request is cleared.
                if ((restoreVersion != null) &&
                    ((restoreVersion.indexOf("/") != -1) || (restoreVersion.indexOf("\\") != -1))) {
                    if (!isInBackupDir(restoreVersion) ||
                        !(BackupUtil.copyFile(restoreVersion, manager.getProperty("ConfigFile")))) {
                        JndiUtil.setAttribute(context, "sshadmn-ServerRestoreVersion", "FAILURE");
                        JndiUtil.setAttribute(context, "sshadmn-ServerStartup", "0");

                        continue;
                    }
                    else {
                        // The restored file is imported into the directory, and action 3 then
                        // writes it back and restarts.
                        importConfiguration(ic, context);
                        JndiUtil.setAttribute(context, "sshadmn-ServerRestoreVersion", "SUCCESS");

                        att = "3";
                    }
                }

                // A startup value of 0 means no request. Value 2 runs that runtime action and
                // refreshes status. Other values first rewrite the file from the directory; then 1
                // and 3 run the runtime action, and 4 only takes a backup.
                if ((att != null) && (att.charAt(0) != '0')) {
                    startupAction = Integer.parseInt(att);

                    if (startupAction == 2) {
                        manager.executeRuntimeAction(startupAction);
                        manager.setServerStatus(context, manager.testServerStatus());

                        JndiUtil.setAttribute(context, "sshadmn-ServerStartup", "0");
                    }
                    else {
                        manager.readConfig(ic, context);

                        System.err.println("");
                        System.err.println("Writing the configuration file.");

                        // Only a result of 0 counts as success; any other result leaves the
                        // startup request set, so it is retried on the next pass.
                        if (manager.writeConfig(context) == 0) {
                            if ((startupAction == 1) ||
                                (startupAction == 3)) {
                                // On failure it restores the last backup if it lies inside
                                // BackupDir, imports it, flags a startup error, waits 2 seconds
                                // and tries action 1 once more.
                                if (!(manager.executeRuntimeAction(startupAction))) {
                                    System.err.println("Restart failed.  Reverting to " +
                                                       lastBackup);
                                    if (isInBackupDir(lastBackup)) {
                                        BackupUtil.copyFile(lastBackup, manager.getProperty("ConfigFile"));
                                    }
                                    importConfiguration(ic, context);
                                    manager.setStartupError(context, true);

                                    try {
                                        Thread.sleep(2000);
                                    }
                                    catch (InterruptedException e) {
                                        System.err.println("Sleep interrupted.  InterruptedException:  " + e);
                                    }

                                    System.err.println("Starting SSH again");

                                    if (!(manager.executeRuntimeAction(1))) {
                                        System.out.println("Could not start SSH.  Startup failed.");
                                        manager.setServerStatus(context, false);
                                    }
                                    else {
                                        manager.setServerStatus(context, true);
                                    }
                                }
                                else {
                                    manager.setServerStatus(context, true);
                                    manager.setStartupError(context, false);

                                    // Records the file's new date so later passes do not mark it
                                    // MOD_BY_HAND, then backs up the file and logs the change.
                                    File configFile = new File(manager.getProperty("ConfigFile"));
                                    String fileLastModified = new String((new Date(configFile.lastModified())).toString());

                                    JndiUtil.setAttribute(context, "sshadmn-ServerConfLastModified",
                                                          fileLastModified);

                                    path = BackupUtil.backemUp(manager.getProperty("BackupDir"),
                                                               manager.getProperty("ConfigFile"));
                                    JndiUtil.setAttribute(context, "sshadmn-ServerLastBackup", path);

                                    manager.logChange("Updated configuration from the directory.");
                                    manager.flushChangeLog(null, path);
                                }
                            }
                            else if (startupAction == 4) {
                                path = BackupUtil.backemUp(manager.getProperty("BackupDir"),
                                                           manager.getProperty("ConfigFile"));
                                JndiUtil.setAttribute(context, "sshadmn-ServerLastBackup", path);
                            }

                            if (startupAction != 0) {
                                JndiUtil.setAttribute(context, "sshadmn-ServerStartup", "0");
                            }
                        }
                    }

                    counter = 1;
                }

                try {
                    context.close();
                    ic.close();
                }
                catch (NamingException e) {
                    System.out.println("Problem closing the contexts:" + e);
                    counter = 1;
                }

                context = null;
                ic = null;
            }

            try {
                Thread.sleep(sleepTime);
            }
            catch (InterruptedException e) {
            }

            // Erases the spinner character before the next pass prints another.
            System.out.print("\b");
        }
    }

    /**
     * Returns true only when the canonical path lies below the canonical BackupDir, checking each
     * ancestor in turn. The directory itself, null or an I/O error gives false. With BackupDir /b,
     * /b/x/conf gives true and /b/../etc/conf gives false.
     */
    private boolean isInBackupDir(String path) {
        if (path == null) {
            return false;
        }

        try {
            File base = new File(manager.getProperty("BackupDir")).getCanonicalFile();
            File target = new File(path).getCanonicalFile();

            for (File f = target.getParentFile(); f != null; f = f.getParentFile()) {
                if (f.equals(base)) {
                    return true;
                }
            }
        }
        catch (IOException e) {
        }

        return false;
    }

    /**
     * Copies the local configuration file into the directory under the server DN and always
     * returns true; a failed lookup after writing is ignored.
     */
    private boolean importConfiguration(InitialDirContext ic, DirContext context) {
        JndiAccessBean access = new JndiAccessBean(ic, context, "sshadmn");

        // Load object config
        manager.setProperty("StorageMode", "FILE");

        manager.readConfig();
        // The config object comes from the FILE-mode read; the DIRECTORY-mode read after it
        // restores the manager's directory state before writing.
        BasicConfig config = manager.getConfig();

        // Construct the strategy for the server
        manager.setProperty("StorageMode", "DIRECTORY");
        manager.readConfig();

        String serverDN = manager.getProperty("ServerDN");
        SSHConfigStrategy strategy = new SSHConfigStrategy(serverDN);

        try {
            strategy.setServerName(manager.getProperty("ServerName"));
        }
        catch (MissingResourceException e) {
            try {
                // Without a ServerName property, it uses the first RDN's value, so "cn=srv1,o=org"
                // gives "srv1"; a DN without a comma throws and falls back to the whole DN.
                strategy.setServerName(serverDN.substring(serverDN.indexOf("=") + 1, serverDN.indexOf(",")));
            }
            catch (IndexOutOfBoundsException r) {
                strategy.setServerName(serverDN);
            }
        }

        // Write the configuration object to the directory
        LdapConfigWriter lcw = new LdapConfigWriter(strategy, access);

        lcw.writeConfig(config);

        try {
            // Looks up the object that may have just been created and resets its modification
            // marker; the caller's context variable is not changed.
            context = (DirContext) ic.lookup(manager.getProperty("ServerDN"));
            manager.setConfLastModified(false, context);
        }
        catch (NamingException n) {
        }

        return true;
    }

}
