/*
 * Writes the framework's audit events, such as startup, shutdown, logins, logouts, module
 * installs, SSL failures and configuration changes. Each public method builds a short "key=value"
 * detail string and passes it with an event name to log. log sends one INFO record to the shared
 * "iManager.audit" logger and also passes a prefixed copy to D.log. The class holds no state apart
 * from the logger.
 */
package com.novell.emframe.fw;

import com.novell.emframe.dev.D;

import java.util.logging.Logger;

/**
 * Audit records of the framework: system start and stop, logins and logouts, module installs,
 * configuration changes and failed SSL connections. Each record goes to the "iManager.audit"
 * logger of java.util.logging (and to the debug log).
 */
public class AuditLog
{
    /**
     * Fetched once. Handlers, levels and output are set wherever java.util.logging is configured,
     * not here.
     */
    private static final Logger sm_logger = Logger.getLogger("iManager.audit");

    private static void log(String sEvent, String sDetail)
    {
        // With no detail the record is just the event name, e.g. "SystemStartup". Otherwise it
        // reads "Login: user=admin directory=tree1".
        String sRecord = sEvent + (sDetail == null ? "" : ": " + sDetail);
        sm_logger.info(sRecord);
        D.log("AUDIT " + sRecord);
    }

    private static String where(String sUser, String sDirectory, boolean bPortal)
    {
        // Null values print as "null". With bPortal true, " (portal connection)" is added after
        // the directory.
        return "user=" + sUser + " directory=" + sDirectory + (bPortal ? " (portal connection)" : "");
    }

    public static void logSystemStartup()
    {
        log("SystemStartup", null);
    }

    public static void logSystemShutdown()
    {
        log("SystemShutdown", null);
    }

    public static void logSuccessfulLogin(String sUser, String sDirectory, boolean bPortal)
    {
        log("Login", where(sUser, sDirectory, bPortal));
    }

    public static void logFailedLogin(String sUser, String sDirectory, boolean bPortal)
    {
        log("LoginFailed", where(sUser, sDirectory, bPortal));
    }

    public static void logLogout(String sUser, String sDirectory, boolean bPortal)
    {
        log("Logout", where(sUser, sDirectory, bPortal));
    }

    public static void logModuleInstall(String sModule, String sFile)
    {
        log("ModuleInstall", "module=" + sModule + " file=" + sFile);
    }

    public static void logModuleInstallFailed(String sModule, String sFile)
    {
        log("ModuleInstallFailed", "module=" + sModule + " file=" + sFile);
    }

    public static void logFailedSSLConnection(String sServer, String sDomain)
    {
        log("SSLConnectionFailed", "server=" + sServer + " domain=" + sDomain);
    }

    public static void logSystemConfigurationChanged(String sUser, String sHost)
    {
        log("SystemConfigurationChanged", "user=" + sUser + " host=" + sHost);
    }

    public static void logAuthorizedUserAdded(String sUser, String sTree)
    {
        log("AuthorizedUserAdded", "user=" + sUser + " tree=" + sTree);
    }
}
