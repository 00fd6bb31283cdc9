/*
 * Handles the system configuration page. execute first checks that the caller may change the
 * configuration, then branches on the nextState request parameter. The branches show the stored
 * settings, save the form, clear the debug log file or open the log view. Saving runs a fixed
 * chain of apply methods that copy form parameters into the SystemConfig, then writes it and adds
 * an audit entry. The read methods do the reverse: they load stored values with defaults and
 * expose them to the JSP as request attributes, or as resultStrings entries for look and feel. The
 * logging fields and the authenticated protocol are instance state shared across these calls, so
 * readLoggingSettings must run before applyLoggingSettings, and initialState sets the protocol
 * that the auth and authorized-user code builds keys and values from.
 */
package com.novell.emframe.fw;

import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.config.ConfigException;
import com.novell.emframe.dev.config.SystemConfig;
import com.novell.emframe.dev.eMFrameFactory;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.fw.authenticator.DirAuthenticator;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

/**
 * Task for configuration of the runtime environment in various ways
 * including logging, authentication, RBS, look and feel, and security
 *
 */
public class SystemConfigurationTask extends Task {

    private static final long serialVersionUID = 1L;
    /**
     * Level last taken from the form or from DebugLogging. readLoggingSettings only updates the
     * three target flags below when this is above zero.
     */
    private int m_iLoggingLevel = 0;
    /**
     * Logging target flags, with standard out on by default. They are filled by
     * readLoggingSettings or readLoggingInfoAndSet and pushed into DebugLogging by
     * applyLoggingSettings.
     */
    private boolean m_bLoggingToErr = false;
    private boolean m_bLoggingToOut = true;
    private boolean m_bLoggingToFile = false;
    /**
     * Tab to show after this request. execute resets it to "SecurityTab" when no selectedTab
     * parameter is sent, and writes it to the request at the very end.
     */
    private String m_tabSelection = "SecurityTab";
    /**
     * Protocol of the current login: "eDirectory" when the admin namespace ID is "NDS", otherwise
     * "LDAP". initialState sets it. applyAuthSettings, readAuthInfoAndSet and
     * applySecurityConfigIman build keys and values from it. On a save request it holds whatever
     * the last initialState on this instance found, or "eDirectory" if none has run.
     */
    private String m_authenticatedProtocol = "eDirectory";

    /**
     * Default descriptor location. readAuthInfoAndSet shows it when BoxModuleDownloadDescriptorURL
     * is not stored. applyAuthSettings stores it as ModuleDownloadDescriptorURL when the form
     * picks the built-in download site.
     */
    private static final String NOVELL_DOWNLOAD_URL = "http://downloads.example/products/consoles/imanager/iman_mod_desc.xml";

    /**
     * Returns false, after setting a localized error message and without choosing a page, when
     * FwUtils.canConfigureiManager rejects the request; otherwise it returns true. The dispatch on
     * nextState is case-sensitive except for "initialState", and an unknown value is handled like
     * the initial state. Example: on "SaveConfiguration" with a missing branding image,
     * validateLAFFilePaths throws, so none of the later apply steps or writeSettings run and the
     * error branch re-renders the page.
     */
    public boolean execute(TaskContext context, Properties resultStrings) {
        HttpServletRequest req = context.getRequest();
        SystemConfig config = SystemConfig.getSystemConfig(context);
        // This is the same authorization check that the static shouldRun performs before a run.
        if(!FwUtils.canConfigureiManager(req)){
                        eMFrameUtils.setMessage("error", eMFrameUtils.getLocalizedString("FwResources",
                                "Error",
                                context),
                    eMFrameUtils.getLocalizedString("FwResources",
                                "Configure.UserNotAuthorizedToConfigureiManager",
                                context), context);
                        return false;
        }
        // Every branch needs the request, because nextState and selectedTab come from its
        // parameters.
        if(req != null){
            String nextState = req.getParameter("nextState");
            if (null == req.getParameter("selectedTab"))
                m_tabSelection = "SecurityTab";
            else
                m_tabSelection = req.getParameter("selectedTab");

            // A missing or empty nextState, or "initialState" in any case, only displays the
            // current settings.
            if(nextState == null ||
               nextState.length() == 0 ||
               nextState.equalsIgnoreCase("initialState")){
                initialState(req, resultStrings, config, context);
            }else if(nextState.equals("SaveConfiguration")){
                // The order matters. Look and feel validates paths first, readLoggingSettings
                // fills the fields that applyLoggingSettings then uses, and writeSettings runs
                // only if no step threw a ConfigException.
                try{
                    applyLookAndFeelSettings(config, req, context);
                    readLoggingSettings(req);
                    applyLoggingSettings(context,resultStrings);
                    applyAuthSettings(context);
                    applyRBSSettings(config, req, context);
                    applyMiscSettings(config, req);
                    applySecuritySettings(config, req, context);
                    config.writeSettings();

                    // The audit entry with the user ID and remote address is written only after
                    // writeSettings succeeds.
                    String userName = DirAuthenticator.getDirAuth(context).getUserId(context);
                    String host = context.getRequest().getRemoteAddr();
                    AuditLog.logSystemConfigurationChanged(userName, host);
                    D.log("Success Save Configuration: Your settings have been saved and will be visible after next login.\r\n");
                    // After a save, the page is rebuilt from the stored values through
                    // initialState, so the form shows what was kept.
                    req.setAttribute("nextState", "initialState");
                    eMFrameUtils.setMessage("success",
                                                eMFrameUtils.getLocalizedString("FwResources","Success",context),
                                                eMFrameUtils.getLocalizedString("FwResources","ChangesSaved",context),
                                                context);

                    setUIPage("fw/SystemConfigurationPage1.jsp");
                    initialState(req, resultStrings, config, context);
                }catch(ConfigException e){
                    D.log("Error Saving Configuration: Your settings could not be saved.\r\n");
                    D.log(e);
                    req.setAttribute("nextState", "initialState");
                    eMFrameUtils.setMessage("error",
                                                eMFrameUtils.getLocalizedString("FwResources","Error",context),
                                                eMFrameUtils.getLocalizedString("DevResources","ParentWindowChangedErrorAlertMessage", context)+e.getMessage(),
                                                context);
                    setUIPage("fw/SystemConfigurationPage1.jsp");
                    initialState(req, resultStrings, config, context);
                }
            }else if (nextState.equals("LoggingClear")) {
                // Form logging values go into the fields here but are not applied to DebugLogging
                // in this branch.
                readLoggingSettings(req);

                // The file name is taken before logging stops. The file is deleted while logging
                // is stopped and logging restarts afterwards, using the same DebugLogging settings
                // as before.
                String sFile = DebugLogging.getLogFileName();
                DebugLogging.stop();
                File f = new File(sFile);
                f.delete();
                DebugLogging.start();

                req.setAttribute("nextState", "initialState");
                setUIPage("fw/SystemConfigurationPage1.jsp");
                initialState(req, resultStrings, config, context);
                // Set after initialState, which sets selectedIndex to "1", so "2" is the value the
                // page sees.
                req.setAttribute("selectedIndex", "2");
            } else if (nextState.equals("QuickLogClearing")) {
                readLoggingSettings(req);

                String sFile = DebugLogging.getLogFileName();
                DebugLogging.stop();
                File f = new File(sFile);
                f.delete();
                DebugLogging.start();

                setUIPage("fw/Empty.jsp");
                req.setAttribute("quickLogClearing", "true");
            } else if (nextState.equals("LoggingView")) {
                // Shows the log view with the form's logging values. Nothing is applied or saved.
                doLoggingView(req);
            } else if (nextState.equals("QuickLogViewing")) {
                // Same as LoggingView, plus a flag the page can use to tell the quick variant
                // apart.
                doLoggingView(req);
                req.setAttribute("quickLogViewing", "true");
            } else{
                initialState(req, resultStrings, config, context);
            }
        }
        // Written last so it overrides the "SecurityTab" that initialState always sets.
        req.setAttribute("selectedTab", m_tabSelection);
        return true;
    }

    /**
     * Validates the three image paths before any setSetting call, so a bad path throws before any
     * look-and-feel value is changed. Each parameter is then passed to setSetting as sent.
     */
    private void applyLookAndFeelSettings(SystemConfig config, HttpServletRequest req, TaskContext context) throws ConfigException{

                //  first, check that the files given in the boxes exist
                validateLAFFilePaths(req, context);

                config.setSetting("LookAndFeel_OrganizationName", req.getParameter("LookAndFeel_OrganizationName"));
        config.setSetting("LookAndFeel_iManagerHeaderBackgroundImage", req.getParameter("LookAndFeel_iManagerHeaderBackgroundImage"));
                config.setSetting("LookAndFeel_iManagerHeaderFillerImage", req.getParameter("LookAndFeel_iManagerHeaderFillerImage"));
        config.setSetting("LookAndFeel_iManagerBrandingImage", req.getParameter("LookAndFeel_iManagerBrandingImage"));
        config.setSetting("LookAndFeel_MenuHeaderColor", req.getParameter("LookAndFeel_MenuHeaderColor"));
        config.setSetting("LookAndFeel_MenuColor", req.getParameter("LookAndFeel_MenuColor"));
                config.setSetting("LookAndFeel_HomeImage", req.getParameter("LookAndFeel_HomeImage"));

                // A checkbox sends nothing when unchecked, so a missing parameter is stored as
                // "false"; otherwise its sent text is stored.
                String doShowHomeImage = req.getParameter("LookAndFeel_ShowHomeImage"); 
                config.setSetting("LookAndFeel_ShowHomeImage", (null == doShowHomeImage) ? "false" : doShowHomeImage);
    }

    /**
     * Fills resultStrings rather than request attributes. Each key falls back to its
     * LookAndFeelDefaults value when the setting is not stored.
     */
    private void readLookAndFeelInfoAndSet(HttpServletRequest req, Properties resultStrings, SystemConfig config) {
        resultStrings.put("LookAndFeel_OrganizationName", config.getSetting("LookAndFeel_OrganizationName",
                                                                                                                                                                        LookAndFeelDefaults.OrganizationName));
        resultStrings.put("LookAndFeel_iManagerHeaderBackgroundImage", config.getSetting("LookAndFeel_iManagerHeaderBackgroundImage",
                                                                                                                                                                        LookAndFeelDefaults.HeaderBackgroundImage));
        resultStrings.put("LookAndFeel_iManagerHeaderFillerImage", config.getSetting("LookAndFeel_iManagerHeaderFillerImage",
                                                                                                                                                                        LookAndFeelDefaults.HeaderFillerImage));
        resultStrings.put("LookAndFeel_iManagerBrandingImage", config.getSetting("LookAndFeel_iManagerBrandingImage",
                                                                                                                                                                        LookAndFeelDefaults.BrandingImage));
        resultStrings.put("LookAndFeel_MenuHeaderColor", config.getSetting("LookAndFeel_MenuHeaderColor",
                                                                                                                                                                        LookAndFeelDefaults.MenuHeaderColor));
        resultStrings.put("LookAndFeel_MenuColor", config.getSetting("LookAndFeel_MenuColor",
                                                                                                                                                                        LookAndFeelDefaults.MenuColor));
        resultStrings.put("LookAndFeel_HomeImage", config.getSetting("LookAndFeel_HomeImage",
                                                                                                                                                                        LookAndFeelDefaults.HomeImage));
        resultStrings.put("LookAndFeel_ShowHomeImage", config.getSetting("LookAndFeel_ShowHomeImage",
                                                                                                                                                                        LookAndFeelDefaults.ShowHomeImage));
    }


        /**
         * helper method to verify that the file paths given for LAF data are valid
         */
    private void validateLAFFilePaths(HttpServletRequest req, TaskContext context) throws ConfigException{

                // Checks all three paths before failing, so one exception lists every bad entry.
                // Each entry is a localized label, the localized invalid-path text, a newline and
                // two spaces. Example: if only the filler image is missing, errmsg holds only that
                // entry, and the throw comes after all three checks.
                String errmsg = "";
                String path = "";
                boolean valid = true;

                path = req.getParameter("LookAndFeel_iManagerHeaderBackgroundImage");
                // File.exists checks the path returned by eMFrameUtils.getRealPath, not the raw
                // parameter.
                path = eMFrameUtils.getRealPath(path);
                File infile = new File(path);
                if(!infile.exists()){
                        errmsg += eMFrameUtils.getLocalizedString("FwResources", "SysConfig.LAFHeaderImgLoc", context);
                        errmsg += eMFrameUtils.getLocalizedString("FwResources", "SysConfig.LAFFilePathInvalid", context)+"\n  ";
                        valid = false;
                }

                path = req.getParameter("LookAndFeel_iManagerHeaderFillerImage");
                path = eMFrameUtils.getRealPath(path);
                infile = new File(path);
                if(!infile.exists()){
                        errmsg += eMFrameUtils.getLocalizedString("FwResources", "SysConfig.LAFHeaderFillerImgLoc", context);
                        errmsg += eMFrameUtils.getLocalizedString("FwResources", "SysConfig.LAFFilePathInvalid", context)+"\n  ";
                        valid = false;
                }

                path = req.getParameter("LookAndFeel_iManagerBrandingImage");
                path = eMFrameUtils.getRealPath(path);
                infile = new File(path);
                if(!infile.exists()){
                        errmsg += eMFrameUtils.getLocalizedString("FwResources", "SysConfig.LAFBrandingImgLoc", context);
                        errmsg += eMFrameUtils.getLocalizedString("FwResources", "SysConfig.LAFFilePathInvalid", context)+"\n  ";
                        valid = false;
                }

                // The exception is declared as ConfigException, so execute's save branch catches
                // it and shows errmsg.
                if(!valid){
                        throw new ConfigException(errmsg);
                }
        }

    /**
     * Shows the log page with the logging values from the form, not from DebugLogging, together
     * with the current log file name and size. At level 0 the target flags shown are the ones
     * already held in the fields.
     */
    private void doLoggingView(HttpServletRequest req) {
        readLoggingSettings(req);

        setUIPage("fw/ViewLog.jsp");
        req.setAttribute("loggingLevel", String.valueOf(m_iLoggingLevel));
        req.setAttribute("loggingToErr", String.valueOf(m_bLoggingToErr));
        req.setAttribute("loggingToOut", String.valueOf(m_bLoggingToOut));
        req.setAttribute("loggingToFile", String.valueOf(m_bLoggingToFile));
        req.setAttribute("loggingFile", DebugLogging.getLogFileName());
        req.setAttribute("loggingFileSize", String.valueOf(DebugLogging.getLogFileSize()));
    }

    /**
     * Points the page at the first settings page with selectedIndex "1" and the security tab,
     * works out the login protocol, then runs every read method so each tab has its attributes. If
     * protocol detection fails, the error is logged, m_authenticatedProtocol keeps its old value
     * and the authenticatedProtocol attribute stays unset. An RBS read failure is logged and the
     * later reads still run. The protocol step must come before readAuthInfoAndSet, which builds
     * setting keys from it.
     */
    private void initialState(HttpServletRequest req, Properties resultStrings, SystemConfig config, TaskContext context){
        setUIPage("fw/SystemConfigurationPage1.jsp");
        req.setAttribute("selectedIndex","1");
        req.setAttribute("selectedTab", "SecurityTab");


        // find out if we are logged in eDirectory or LDAP
        AuthenticationBroker broker = context.getAuthenticationBroker();
        try {
            ObjectEntry treeOE = (ObjectEntry) broker.getProtocolObject("AdminNamespace");
            // Any namespace ID other than "NDS" (case ignored) is treated as LDAP.
            if ( treeOE.getAdminNamespace().getUniqueID().equalsIgnoreCase("NDS") )
                m_authenticatedProtocol = "eDirectory";
            else
                m_authenticatedProtocol = "LDAP";
            req.setAttribute("authenticatedProtocol", m_authenticatedProtocol);
        }
        catch (Exception e){
            D.log(e);
        }

        readLookAndFeelInfoAndSet(req, resultStrings, config);
        // This replaces the logging fields with the live DebugLogging values, so any form values
        // read earlier in this request are overwritten.
        readLoggingInfoAndSet(context.getRequest());
        readAuthInfoAndSet(context);
        try{
            readRBSSettings(context);
        }catch(ConfigException e){
            D.log("SystemConfigurationTask::readRBSSettings: RBS configuration cannot be read from config.");
            D.log(e);
        }
        readMiscInfoAndSet(context);
        readSecurityInfoAndSet(context);
    }


    /**
     * Each flag uses the Boolean set here when its key is missing. Defaults: the non-secure
     * warning and automatic certificate import are on, and every audit flag is off.
     * Boolean.valueOf turns any stored text other than "true" (case ignored) into false, so a
     * stored "yes" for Audit.Logout is published as "false". These keys must match the ones
     * written by applySecuritySettings.
     */
    private void readSecurityInfoAndSet(TaskContext context) {
        HttpServletRequest req  = context.getRequest();
        SystemConfig config = SystemConfig.getSystemConfig(context);

        Boolean bSecurityWarnNonSecure = new Boolean(true);
        Boolean bSecurityEnableNSureAudit = new Boolean(false);
        Boolean bSecurityEnableNSureAuditAuthorizedUsers = new Boolean(false);
        Boolean bSecurityEnableNSureAuditFailedSSLConnection = new Boolean(false);
        Boolean bSecurityEnableNSureAuditLoginFailed = new Boolean(false);
        Boolean bSecurityEnableNSureAuditLoginSuccess = new Boolean(false);
        Boolean bSecurityEnableNSureAuditLogout = new Boolean(false);
        Boolean bSecurityEnableNSureAuditNPMFailedInstall = new Boolean(false);
        Boolean bSecurityEnableNSureAuditNPMInstalled = new Boolean(false);
        Boolean bSecurityEnableNSureAuditChangedConfiguration = new Boolean(false);
        Boolean bSecurityEnableNSureAuditStartup = new Boolean(false);
        Boolean bSecurityEnableNSureAuditShutdown = new Boolean(false);
        Boolean bSecurityAutoImportCertificate = new Boolean(true);

        bSecurityWarnNonSecure = Boolean.valueOf(config.getSetting("Security.Warn.nonSecure", String.valueOf(bSecurityWarnNonSecure)));
        bSecurityEnableNSureAudit = Boolean.valueOf(config.getSetting("Audit.EnableNSureAuditLog", String.valueOf(bSecurityEnableNSureAudit)));
        bSecurityEnableNSureAuditAuthorizedUsers = Boolean.valueOf(config.getSetting("Audit.AuthorizedUsers", String.valueOf(bSecurityEnableNSureAuditAuthorizedUsers)));
        bSecurityEnableNSureAuditFailedSSLConnection = Boolean.valueOf(config.getSetting("Audit.FailedSSLConnection", String.valueOf(bSecurityEnableNSureAuditFailedSSLConnection)));
        bSecurityEnableNSureAuditLoginFailed = Boolean.valueOf(config.getSetting("Audit.LoginFailed", String.valueOf(bSecurityEnableNSureAuditLoginFailed)));
        bSecurityEnableNSureAuditLoginSuccess = Boolean.valueOf(config.getSetting("Audit.LoginSuccess", String.valueOf(bSecurityEnableNSureAuditLoginSuccess)));
        bSecurityEnableNSureAuditLogout = Boolean.valueOf(config.getSetting("Audit.Logout", String.valueOf(bSecurityEnableNSureAuditLogout)));
        bSecurityEnableNSureAuditNPMFailedInstall = Boolean.valueOf(config.getSetting("Audit.NPMFailedInstall", String.valueOf(bSecurityEnableNSureAuditNPMFailedInstall)));
        bSecurityEnableNSureAuditNPMInstalled = Boolean.valueOf(config.getSetting("Audit.NPMInstalled", String.valueOf(bSecurityEnableNSureAuditNPMInstalled)));
        bSecurityEnableNSureAuditChangedConfiguration = Boolean.valueOf(config.getSetting("Audit.ChangedConfiguration", String.valueOf(bSecurityEnableNSureAuditChangedConfiguration)));
        bSecurityEnableNSureAuditStartup = Boolean.valueOf(config.getSetting("Audit.Startup", String.valueOf(bSecurityEnableNSureAuditStartup)));
        bSecurityEnableNSureAuditShutdown = Boolean.valueOf(config.getSetting("Audit.Shutdown", String.valueOf(bSecurityEnableNSureAuditShutdown)));
        bSecurityAutoImportCertificate = Boolean.valueOf(config.getSetting("Security.KeyStore.AutoUpdate", String.valueOf(bSecurityAutoImportCertificate)));

        // The JSP gets the strings "true" or "false", not Boolean objects.
        req.setAttribute("SecurityWarnNonSecure", String.valueOf(bSecurityWarnNonSecure));
        req.setAttribute("SecurityEnableNSureAudit", String.valueOf(bSecurityEnableNSureAudit));
        req.setAttribute("SecurityEnableNSureAuditAuthorizedUsers", String.valueOf(bSecurityEnableNSureAuditAuthorizedUsers));
        req.setAttribute("SecurityEnableNSureAuditFailedSSLConnection", String.valueOf(bSecurityEnableNSureAuditFailedSSLConnection));
        req.setAttribute("SecurityEnableNSureAuditLoginFailed", String.valueOf(bSecurityEnableNSureAuditLoginFailed));
        req.setAttribute("SecurityEnableNSureAuditLoginSuccess", String.valueOf(bSecurityEnableNSureAuditLoginSuccess));
        req.setAttribute("SecurityEnableNSureAuditLogout", String.valueOf(bSecurityEnableNSureAuditLogout));
        req.setAttribute("SecurityEnableNSureAuditNPMFailedInstall", String.valueOf(bSecurityEnableNSureAuditNPMFailedInstall));
        req.setAttribute("SecurityEnableNSureAuditNPMInstalled", String.valueOf(bSecurityEnableNSureAuditNPMInstalled));
        req.setAttribute("SecurityEnableNSureAuditChangedConfiguration", String.valueOf(bSecurityEnableNSureAuditChangedConfiguration));
        req.setAttribute("SecurityEnableNSureAuditStartup", String.valueOf(bSecurityEnableNSureAuditStartup));
        req.setAttribute("SecurityEnableNSureAuditShutdown", String.valueOf(bSecurityEnableNSureAuditShutdown));
        req.setAttribute("SecurityAutoImportCertificate", String.valueOf(bSecurityAutoImportCertificate));

        // The authorized users come from a separate properties file, not from SystemConfig.
        readSecurityConfigIman(req, context);
    }

    /**
     * Reads configiman.properties under WEB-INF and publishes all its keys, packed with
     * eMFrameUtils.pack, as SecurityAuthorizedUsers. A key whose value is "eDirectory" or "LDAP"
     * (case ignored) loses one trailing dot, so "admins.org." becomes "admins.org". Other keys,
     * such as "AllUsers" with value "true", are passed as they are. Any exception, including a
     * missing file, is only logged and leaves the attribute unset.
     */
    private void readSecurityConfigIman(HttpServletRequest req, TaskContext context){
        Properties propFile = new Properties();
        String sPath = eMFrameUtils.getRealPath("/WEB-INF") + "/configiman.properties";
        InputStream inputStream = null;

        try {
            inputStream = new FileInputStream(sPath);
            if (inputStream != null) {
                // Reads the bytes in one call sized by available(), turns them into a String and
                // back with the platform charset, and parses the result with Properties.load.
                int size = inputStream.available();
                byte[] bArray = new byte[size];
                inputStream.read(bArray, 0, size);
                String sTemp = new String(bArray, 0, size);
                ByteArrayInputStream byteAis = new ByteArrayInputStream(sTemp.getBytes());
                propFile.load(byteAis);

                int i = 0;
                Enumeration myenum = propFile.keys();
                // One slot per entry, and each key fills exactly one slot in the enumeration's
                // hash order.
                String[] sArray = new String[propFile.entrySet().size()];
                while (myenum.hasMoreElements()) {
                    String sKey = (String) myenum.nextElement();
                    String sValue = propFile.getProperty(sKey);

                    // Only values matching a protocol get the trailing-dot trim. This is the
                    // format applySecurityConfigIman writes for ordinary users.
                    if (sValue.equalsIgnoreCase("eDirectory") || sValue.equalsIgnoreCase("LDAP")) {
                        if (sKey.endsWith("."))
                            sKey = sKey.substring(0, sKey.lastIndexOf("."));
                        sArray[i++] = new String(sKey);
                    } else {
                        sArray[i++] = new String(sKey);
                    }
                }

                // Set only when the file has at least one key and the first key in enumeration
                // order is not empty. An empty file publishes nothing.
                if ((sArray.length > 0) && (!sArray[0].equals("")))
                    req.setAttribute("SecurityAuthorizedUsers", eMFrameUtils.pack(sArray, context));

                inputStream.close();
            }
        } catch (Exception e) {
                D.log(e);
            inputStream = null;
        }

    }

    /**
     * A checkbox missing from the form is stored as "false"; a present one is stored as its sent
     * text. The keys mirror the ones readSecurityInfoAndSet reads, so a renamed parameter or key
     * must change in both places.
     */
    private void applySecuritySettings(SystemConfig config, HttpServletRequest req, TaskContext context) throws ConfigException {
        String sTemp = req.getParameter("SecurityWarnNonSecure");
        config.setSetting("Security.Warn.nonSecure", (null == sTemp) ? "false" : sTemp);

        sTemp = req.getParameter("SecurityEnableNSureAudit");
        config.setSetting("Audit.EnableNSureAuditLog", (null == sTemp) ? "false" : sTemp);
        sTemp = req.getParameter("SecurityEnableNSureAuditAuthorizedUsers");
        config.setSetting("Audit.AuthorizedUsers", (null == sTemp) ? "false" : sTemp);
        sTemp = req.getParameter("SecurityEnableNSureAuditFailedSSLConnection");
        config.setSetting("Audit.FailedSSLConnection", (null == sTemp) ? "false" : sTemp);
        sTemp = req.getParameter("SecurityEnableNSureAuditLoginFailed");
        config.setSetting("Audit.LoginFailed", (null == sTemp) ? "false" : sTemp);
        sTemp = req.getParameter("SecurityEnableNSureAuditLoginSuccess");
        config.setSetting("Audit.LoginSuccess", (null == sTemp) ? "false" : sTemp);
        sTemp = req.getParameter("SecurityEnableNSureAuditLogout");
        config.setSetting("Audit.Logout", (null == sTemp) ? "false" : sTemp);
        sTemp = req.getParameter("SecurityEnableNSureAuditNPMFailedInstall");
        config.setSetting("Audit.NPMFailedInstall", (null == sTemp) ? "false" : sTemp);
        sTemp = req.getParameter("SecurityEnableNSureAuditNPMInstalled");
        config.setSetting("Audit.NPMInstalled", (null == sTemp) ? "false" : sTemp);
        sTemp = req.getParameter("SecurityEnableNSureAuditChangedConfiguration");
        config.setSetting("Audit.ChangedConfiguration", (null == sTemp) ? "false" : sTemp);
        sTemp = req.getParameter("SecurityEnableNSureAuditStartup");
        config.setSetting("Audit.Startup", (null == sTemp) ? "false" : sTemp);
        sTemp = req.getParameter("SecurityEnableNSureAuditShutdown");
        config.setSetting("Audit.Shutdown", (null == sTemp) ? "false" : sTemp);

        sTemp = req.getParameter("SecurityAutoImportCertificate");
        config.setSetting("Security.KeyStore.AutoUpdate", (null == sTemp) ? "false" : sTemp);

        // The authorized-user file is written here, before execute calls writeSettings. It
        // therefore stays changed even if a later step or that write fails.
        applySecurityConfigIman(context, req);
    }

    /**
     * Replaces the whole contents of configiman.properties with the submitted list. "AllUsers"
     * maps to "true" and every other name to m_authenticatedProtocol. Names not in the old file
     * get an audit entry with the current connection's unique host ID. Example: old file
     * {userA=LDAP}, submitted [userA, userB, AllUsers], protocol "eDirectory" gives
     * {userA=eDirectory, userB=eDirectory, AllUsers=true}, and only userB is audited. Exceptions
     * inside the try are only logged.
     */
    private void applySecurityConfigIman(TaskContext context, HttpServletRequest req){
        String sTreeName = DirAuthenticator.getDirAuth(context).getConnectionProfile(context.getRequest()).getUniqueHostId();
        Properties propFile = new Properties();
        String sPath = eMFrameUtils.getRealPath("/WEB-INF") + "/configiman.properties";
        InputStream inputStream = null;

        try {
            File fconfig = new File(sPath);
            // The file is created empty when absent, so the first save loads nothing and audits
            // every submitted name except AllUsers.
            if(fconfig.exists() != true){
                fconfig.createNewFile();
            }
            inputStream = new FileInputStream(sPath);
            if (inputStream != null) {
                int size = inputStream.available();
                byte[] bArray = new byte[size];
                inputStream.read(bArray, 0, size);
                String sTemp = new String(bArray, 0, size);
                ByteArrayInputStream byteInputStream = new ByteArrayInputStream(sTemp.getBytes());
                propFile.load(byteInputStream);

                // The previous contents are loaded before the unpack and kept in a copy, so the
                // check for newly added users still sees them after the clear below.
                String[] sArray = eMFrameUtils.unpack(req.getParameter("SecurityAuthorizedUsers_packedValues"), context);
                Properties oldPropFile = (Properties) propFile.clone();

                // remove all the old entries before writing the submitted list
                propFile.clear();

                // The new file holds exactly the submitted names. Any user left out of the form is
                // dropped, and no audit entry is written for the removal.
                for (int i = 0; i < sArray.length; i++){
                    if(sArray[i].equalsIgnoreCase("AllUsers"))
                        propFile.setProperty(sArray[i], "true");
                    else {
                        // Properties lookups are exact and case-sensitive, so a name that differs
                        // from an old entry only in case is audited as newly added.
                        if(null == oldPropFile.getProperty(sArray[i])){
                            AuditLog.logAuthorizedUserAdded(sArray[i], sTreeName);
                        }
                        propFile.setProperty(sArray[i], m_authenticatedProtocol);
                    }
                }

                // The reader is closed before the same path is opened for writing.
                inputStream.close();

                OutputStream outputStream = new FileOutputStream(sPath);
                // store rewrites the whole file. With an empty comment argument it still writes a
                // comment line and a timestamp line before the entries.
                propFile.store(outputStream, "");
                outputStream.close();
            }
        } catch (Exception e) {
                    D.log(e);
            inputStream = null;
        }
    }

    private void readMiscInfoAndSet(TaskContext context) {
        HttpServletRequest req  = context.getRequest();
        SystemConfig config = SystemConfig.getSystemConfig(context);
        String sMisceGuideURL = "EMFRAME_SERVER";
        Boolean bShouldModuleDownload = new Boolean(true);
        String  sWhichModuleToDownload = new String("All");
        Boolean bModulesDownloadEnableProxy = new Boolean(false);
        String  sModulesDownloadProxyHost = new String("127.0.0.1");
        String  sModulesDownloadProxyPort = new String("80");
        String  sModulesDownloadProxyUserName = "";
        String  sModulesDownloadProxyPassword = "";

        sMisceGuideURL = config.getSetting("Provider.eMFrame.eGuide.location", sMisceGuideURL);
        bShouldModuleDownload = Boolean.valueOf(config.getSetting("ShouldModuleDownload", String.valueOf(bShouldModuleDownload)));
        sWhichModuleToDownload = config.getSetting("WhichModuleToDownload", sWhichModuleToDownload);
        bModulesDownloadEnableProxy = Boolean.valueOf(config.getSetting("ModulesDownloadEnableProxy", String.valueOf(bModulesDownloadEnableProxy)));
        sModulesDownloadProxyHost = config.getSetting("ModulesDownloadProxyHost", sModulesDownloadProxyHost);
        sModulesDownloadProxyPort = config.getSetting("ModulesDownloadProxyPort", sModulesDownloadProxyPort);
        sModulesDownloadProxyUserName = config.getSetting("ModulesDownloadProxyUserName", sModulesDownloadProxyUserName);
        sModulesDownloadProxyPassword = config.getSetting("ModulesDownloadProxyPassword", sModulesDownloadProxyPassword);

        req.setAttribute("MisceGuideURL", sMisceGuideURL);
        req.setAttribute("ShouldModuleDownload", String.valueOf(bShouldModuleDownload));
        // WhichModuleToDownload becomes two exclusive flags. "All" (case ignored) sets
        // AllModulesToDownload; any other value, such as "Partial", sets PartialModulesToDownload.
        if ((null != sWhichModuleToDownload) && sWhichModuleToDownload.equalsIgnoreCase("All")) {
            req.setAttribute("AllModulesToDownload", "true");
            req.setAttribute("PartialModulesToDownload", "false");
        } else {
            req.setAttribute("AllModulesToDownload", "false");
            req.setAttribute("PartialModulesToDownload", "true");
        }
        req.setAttribute("ModulesDownloadEnableProxy", String.valueOf(bModulesDownloadEnableProxy));
        req.setAttribute("ModulesDownloadProxyHost", sModulesDownloadProxyHost);
        req.setAttribute("ModulesDownloadProxyPort", sModulesDownloadProxyPort);
        req.setAttribute("ModulesDownloadProxyUserName", sModulesDownloadProxyUserName);
        req.setAttribute("ModulesDownloadProxyPassword", sModulesDownloadProxyPassword);
    }

    /**
     * The guide location is stored as sent. ShouldModuleDownload defaults to "false" when missing.
     * WhichModuleToDownload becomes "All" when AllModulesToDownload is "true" (case ignored), and
     * "Partial" otherwise.
     */
    private void applyMiscSettings(SystemConfig config, HttpServletRequest req) throws ConfigException {
        String sShouldModuleDownload;
        String sAllModuleToDownload;
        config.setSetting("Provider.eMFrame.eGuide.location", req.getParameter("MisceGuideURL"));
        sShouldModuleDownload = req.getParameter("ShouldModuleDownload");
        sAllModuleToDownload = req.getParameter("AllModulesToDownload");
        if (null == sShouldModuleDownload)
            sShouldModuleDownload = "false";
        config.setSetting("ShouldModuleDownload", sShouldModuleDownload);
        if (null == sAllModuleToDownload && null == sShouldModuleDownload)
            config.removeSetting("WhichModuleToDownload");
        else if (null != sAllModuleToDownload && sAllModuleToDownload.equalsIgnoreCase("true"))
            config.setSetting("WhichModuleToDownload", "All");
        else
            config.setSetting("WhichModuleToDownload", "Partial");

        String sModulesDownloadEnableProxy;
        String sModulesDownloadProxyHost;
        String sModulesDownloadProxyPort;
        String sModulesDownloadProxyUserName;
        String sModulesDownloadProxyPassword;
        // Only the enable flag has a default ("false"). Host, port, user name and password are
        // written only when sent, so fields absent from the form keep their stored values.
        sModulesDownloadEnableProxy = req.getParameter("ModulesDownloadEnableProxy");
        sModulesDownloadProxyHost = req.getParameter("ModulesDownloadProxyHost");
        sModulesDownloadProxyPort = req.getParameter("ModulesDownloadProxyPort");
        sModulesDownloadProxyUserName = req.getParameter("ModulesDownloadProxyUserName");
        sModulesDownloadProxyPassword = req.getParameter("ModulesDownloadProxyPassword");
        config.setSetting("ModulesDownloadEnableProxy", (null == sModulesDownloadEnableProxy) ? "false" : sModulesDownloadEnableProxy);
        if (null != sModulesDownloadProxyHost)
            config.setSetting("ModulesDownloadProxyHost", sModulesDownloadProxyHost);
        if (null != sModulesDownloadProxyPort)
            config.setSetting("ModulesDownloadProxyPort", sModulesDownloadProxyPort);
        if (null != sModulesDownloadProxyUserName)
            config.setSetting("ModulesDownloadProxyUserName", sModulesDownloadProxyUserName);
        if (null != sModulesDownloadProxyPassword)
            config.setSetting("ModulesDownloadProxyPassword", sModulesDownloadProxyPassword);
    }

    /**
     * Defaults: roles are discovered in "Parent", dynamic groups in "Root" with the combined
     * search type, dynamic groups and role display in owned collections are on, and the "This"
     * provider and unrestricted access are off. The declared ConfigException is caught and logged
     * by initialState.
     */
    private void readRBSSettings(TaskContext  context) throws ConfigException{

        Boolean bRBSEnableThis  = new Boolean(false);
        Boolean bRBSEnableGroup = new Boolean(true);
        Boolean bRBSUnrestrictedAccess = new Boolean(false);
        Boolean bsRBShowRoleInCollec = new Boolean(true);
        String  sRBSRoleDiscover  = "Parent";
        String  sRBSGroupDomain = "Root";
        String  sRBSGroupSearchType = "DynamicGroupObjects&AuxClasses";
        HttpServletRequest req  = context.getRequest();

        SystemConfig config = SystemConfig.getSystemConfig(context);

        sRBSRoleDiscover = config.getSetting("Provider.eMFrame.Role.discoveryDomain", sRBSRoleDiscover);
        sRBSGroupDomain = config.getSetting("Provider.eMFrame.DynamicGroup.discoveryDomain", sRBSGroupDomain);
        sRBSGroupSearchType = config.getSetting("Provider.eMFrame.DynamicGroup.Searchtype", sRBSGroupSearchType);
        bRBSEnableThis = Boolean.valueOf(config.getSetting("Provider.eMFrame.This.enable", String.valueOf(bRBSEnableThis)));
        bRBSUnrestrictedAccess  = Boolean.valueOf(config.getSetting("RBS.forceUnrestricted", String.valueOf(bRBSUnrestrictedAccess)));
        bRBSEnableGroup = Boolean.valueOf(config.getSetting("Provider.eMFrame.DynamicGroup.enable", String.valueOf(bRBSEnableGroup)));
        bsRBShowRoleInCollec = Boolean.valueOf(config.getSetting("Provider.eMFrame.ShowRolesInOwnedCollections.enable", String.valueOf(bsRBShowRoleInCollec)));

        // A missing tree list becomes an empty array, so RBSTreeListParam is never null for the
        // page.
        String[] sRBSTreeList = config.getSettings("RBS.Installed.Trees.List");
        if (null == sRBSTreeList)
            sRBSTreeList = new String[0];

        req.setAttribute("RBSEnableThis", String.valueOf(bRBSEnableThis));
        req.setAttribute("RBSUnrestrictedAccess", String.valueOf(bRBSUnrestrictedAccess));
        req.setAttribute("RBSEnableDynamicGroup", String.valueOf(bRBSEnableGroup));
        req.setAttribute("RBSShowRolesInCollection", String.valueOf(bsRBShowRoleInCollec));
        req.setAttribute("RBSRoleDiscovery", sRBSRoleDiscover);
        req.setAttribute("RBSGroupDiscovery", sRBSGroupDomain);
        req.setAttribute("RBSGroupSearchType", sRBSGroupSearchType);

        req.setAttribute("RBSTreeListParam", sRBSTreeList);

    }

    private void applyRBSSettings(SystemConfig config, HttpServletRequest req, TaskContext context) throws ConfigException{
        // Both discovery parameters must be present, because toLowerCase is called on them
        // directly. Values are stored lowercased, so "Parent" reads back as "parent".
        config.setSetting("Provider.eMFrame.Role.discoveryDomain", req.getParameter("RBSRoleDiscovery").toLowerCase());
        config.setSetting("Provider.eMFrame.DynamicGroup.discoveryDomain",req.getParameter("RBSGroupDiscovery").toLowerCase());
        config.setSetting("Provider.eMFrame.DynamicGroup.Searchtype",req.getParameter("RBSGroupSearchType"));

        // Each checkbox missing from the form is stored as "false".
        String sTemp = req.getParameter("RBSEnableThis");
        config.setSetting("Provider.eMFrame.This.enable", (null == sTemp) ? "false" : sTemp);
        sTemp = req.getParameter("RBSEnableDynamicGroup");
        config.setSetting("Provider.eMFrame.DynamicGroup.enable", (null == sTemp) ? "false" : sTemp);

        sTemp = req.getParameter("RBSUnrestrictedAccess");
        config.setSetting("RBS.forceUnrestricted", (null == sTemp) ? "false" : sTemp);
        sTemp = req.getParameter("RBSShowRolesInCollection");
        config.setSetting("Provider.eMFrame.ShowRolesInOwnedCollections.enable", (null == sTemp) ? "false" : sTemp);

        // The tree list arrives packed. It is unpacked, echoed to the request and stored as a
        // multi-value setting.
        String[] sTree = eMFrameUtils.unpack(req.getParameter("RBSTreeListParam"), context);
        req.setAttribute("RBSTreeListParam", sTree);

        config.setSetting("RBS.Installed.Trees.List", sTree);
    }

    /**
     * A missing or non-numeric level keeps the current field value. The checkboxes are read only
     * when the resulting level is above zero, so at level 0 all three flags keep their old values.
     * Example: level "2" with only loggingToFile checked sets the err and out flags to false and
     * the file flag to true.
     */
    private void readLoggingSettings(HttpServletRequest req) {
        String sTemp = req.getParameter("loggingLevel");
        if(sTemp != null){
            try{
                m_iLoggingLevel = Integer.parseInt(sTemp);
            }catch(NumberFormatException e){ /* keep the current logging level */ }
        }

        if (m_iLoggingLevel > 0) {
            m_bLoggingToErr = req.getParameter("loggingToErr") != null;
            m_bLoggingToOut = req.getParameter("loggingToOut") != null;
            m_bLoggingToFile = req.getParameter("loggingToFile") != null;
        }
    }

    /**
     * Logging is stopped, set from the four fields and started again. The attributes set in
     * between report the new settings and the current file name and size. saveToConfig then puts
     * the settings into the SystemConfig for this context; in execute this happens before
     * writeSettings.
     */
    private void applyLoggingSettings(TaskContext context, Properties resultStrings) throws ConfigException{
        DebugLogging.stop();
        DebugLogging.setLoggingLevel(m_iLoggingLevel);
        DebugLogging.setLoggingToErr(m_bLoggingToErr);
        DebugLogging.setLoggingToOut(m_bLoggingToOut);
        DebugLogging.setLoggingToFile(m_bLoggingToFile);

        HttpServletRequest req = context.getRequest();
        req.setAttribute("loggingLevel", String.valueOf(m_iLoggingLevel));
        req.setAttribute("loggingToErr", String.valueOf(m_bLoggingToErr));
        req.setAttribute("loggingToOut", String.valueOf(m_bLoggingToOut));
        req.setAttribute("loggingToFile", String.valueOf(m_bLoggingToFile));
        req.setAttribute("loggingFile", DebugLogging.getLogFileName());
        req.setAttribute("loggingFileSize", String.valueOf(DebugLogging.getLogFileSize()));

        DebugLogging.start();
        SystemConfig config = SystemConfig.getSystemConfig(context);
        DebugLogging.saveToConfig(config);
    }

    /**
     * Loads the live DebugLogging settings into the fields, overwriting any form values, and
     * publishes them with the log file name and size. This is the only public read method, and
     * initialState uses it for the logging tab.
     */
    public void readLoggingInfoAndSet(HttpServletRequest req) {
        m_iLoggingLevel = DebugLogging.getLoggingLevel();
        m_bLoggingToErr = DebugLogging.getLoggingToErr();
        m_bLoggingToOut = DebugLogging.getLoggingToOut();
        m_bLoggingToFile = DebugLogging.getLoggingToFile();

        req.setAttribute("loggingLevel", String.valueOf(m_iLoggingLevel));
        req.setAttribute("loggingToErr", String.valueOf(m_bLoggingToErr));
        req.setAttribute("loggingToOut", String.valueOf(m_bLoggingToOut));
        req.setAttribute("loggingToFile", String.valueOf(m_bLoggingToFile));
        req.setAttribute("loggingFile", DebugLogging.getLogFileName());
        req.setAttribute("loggingFileSize", String.valueOf(DebugLogging.getLogFileSize()));
    }


    /**
     * Builds the authentication tab. If no default tree is stored, the tree of the current
     * connection is used, and in that case the AuthDefTree attribute is not set. The public user,
     * password and search containers are looked up under keys built from the protocol of the
     * current login and the lowercased first listed tree.
     */
    private void readAuthInfoAndSet(TaskContext  context){
        // Only some of these defaults are passed to getSetting as fallbacks: contextless login,
        // download site option, timeout values and descriptor URL. The other variables below take
        // whatever getSetting returns for their key.
        String  sAuthDefProtocol        = "";
        String  sAuthDefTree                    = "";
        String  sAuthEnableCxtlessLogin = "true";
        String  sAuthPublicPassword     = "";
        String  sAuthPublicUser         = "";
        String  sAuthShowProtocol       = "true";
        String  sAuthShowTree           = "true";
        String  sAuthUseCookies         = "false";
        String  sHideLoginFailReason         = "false";
                String  sAuthSecondayLDAPUsingSSL= "false";
        String  sPostLogoutURL          =  ""; 
        String  sPostLogoutURLEnable    =  "false"; 
        String  sNeverTimeoutEnable     =  "false" ;
        String  sTimeoutInSeconds       =  "1800" ;
        String  sNovellDownloadSiteOption =  "true" ;
        String  sBoxDownloadURL = NOVELL_DOWNLOAD_URL;

        HttpServletRequest  req  = context.getRequest();
        SystemConfig        config = SystemConfig.getSystemConfig(context);

        // The protocol code falls back to "NDAP" when nothing is stored. It is converted to a
        // display label further down.
        sAuthDefProtocol = config.getSetting("Authenticate.Form.DefaultProtocol","NDAP");
        sAuthDefTree = config.getSetting("Authenticate.Form.DefaultTree");

        // With no stored default tree, the current connection's host ID is used. That value
        // matters only when the tree list below is also missing.
        if (null == sAuthDefTree || sAuthDefTree.length() == 0) {
            sAuthDefTree = DirAuthenticator.getDirAuth(context).getConnectionProfile(context.getRequest()).getUniqueHostId();
        } else {
            req.setAttribute("AuthDefTree",sAuthDefTree.toLowerCase());
        }

        sAuthEnableCxtlessLogin = config.getSetting("Authenticate.Form.EnableContextlessLogin",sAuthEnableCxtlessLogin);
        sAuthShowProtocol = config.getSetting("Authenticate.Form.ShowProtocol");
        sAuthShowTree = config.getSetting("Authenticate.Form.ShowTree");
        sAuthUseCookies = config.getSetting("Authenticate.Form.UseCookies");             
                sHideLoginFailReason = config.getSetting("Authenticate.Form.HideLoginFailReason");  
                sAuthSecondayLDAPUsingSSL = config.getSetting("Authenticate.LDAP.useSSL");         
        sNovellDownloadSiteOption = config.getSetting("NovellDownloadSiteOption", sNovellDownloadSiteOption);
        sNeverTimeoutEnable     =  config.getSetting("NeverTimeoutEnable", sNeverTimeoutEnable);
        sTimeoutInSeconds       =  config.getSetting("TimeoutInSeconds", sTimeoutInSeconds);
        // PostLogoutURL is stored as two values: the enable flag, then the URL. With only one
        // value, the flag is used and the URL stays empty.
        String sPostLogoutURLStrings[] =  config.getSettings("PostLogoutURL");
        sBoxDownloadURL = config.getSetting("BoxModuleDownloadDescriptorURL", sBoxDownloadURL);

        if (sPostLogoutURLStrings != null) {
                sPostLogoutURLEnable =  sPostLogoutURLStrings[0];
                if ((sPostLogoutURLStrings.length == 2) && (sPostLogoutURLStrings[1] != null) )
                        sPostLogoutURL =  sPostLogoutURLStrings[1];
        }

        // The list shown always contains the tree of the current connection, either as its only
        // entry or appended to the stored list.
        String sAuthSelectedTree[] = config.getSettings("Authenticate.Form.Trees.List");
        if ( null == sAuthSelectedTree) {
                        // if the config does not have anything listed, we'll just put the
                        // default tree in the box and then everything will be consistent for the user
                        sAuthSelectedTree = new String[1];
            sAuthSelectedTree[0] = sAuthDefTree;
        } else {  // check to see if there is a match between the current logged in tree
                  // and the list in the config.  If not, add it to the list.

                  	  //get the current logged in tree
                  	  String currentTreeName = DirAuthenticator.getDirAuth(context).getConnectionProfile(context.getRequest()).getUniqueHostId();
                  	  
                  	  //check for match with treelist
                  	  boolean found = false;
                  	  // The comparison ignores case, and the appended entry keeps the connection's
                  	  // own spelling. Example: stored [treea] with current tree TREEB gives
                  	  // [treea, TREEB].
                  	  for(int i=0; i<sAuthSelectedTree.length; i++){
                  		  //tree names are compared case-insensitively
                  		  if(currentTreeName.equalsIgnoreCase(sAuthSelectedTree[i]))
                  			  found = true;
                  	  }//end for each tree in treelist
                  	  
                  	  //add the logged-in tree to treelist if was not found
                  	  if(!found){
                  		  String[] tempArray = new String[sAuthSelectedTree.length+1];
                  		  //copy from treelist to tempArray
                  		  for(int i=0; i<sAuthSelectedTree.length; i++){
                  			  tempArray[i] = sAuthSelectedTree[i];
                  		  }
                  		  //add the logged-in tree
                  		  tempArray[tempArray.length-1] = currentTreeName;
                  		  
                  		  //set the new treelist-array
                  		  sAuthSelectedTree = tempArray;
                  	  }//end if !found
        } //end if sAuthSelectedTree
        // The current connection's tree is published separately as AuthSelectedTree, while the
        // per-tree keys below use the first listed tree.
        String authSelectedTree = DirAuthenticator.getDirAuth(context).getConnectionProfile(context.getRequest()).getUniqueHostId();
        // An "eDirectory" login maps to "NDAP" in setting keys; any other protocol is used as is.
        // Example: an LDAP login with MyTree listed first reads
        // Authenticate.Form.PublicUser.LDAP.mytree.
        String sAuthKeyProtocol = m_authenticatedProtocol.equals("eDirectory") ? "NDAP" : m_authenticatedProtocol;
        sAuthPublicPassword = config.getSetting("Authenticate.Form.PublicPassword." + sAuthKeyProtocol + "." + sAuthSelectedTree[0].toLowerCase());
        sAuthPublicUser = config.getSetting("Authenticate.Form.PublicUser." + sAuthKeyProtocol + "." + sAuthSelectedTree[0].toLowerCase());
        String sAuthSearchContainers[] = config.getSettings("Authenticate.Form.SearchContainers." + sAuthKeyProtocol + "." + sAuthSelectedTree[0].toLowerCase());

        req.setAttribute("SelectedAuthTreeList", sAuthSelectedTree[0].toLowerCase());

                    // "containers" when at least one search container is stored for that tree,
                    // otherwise "root".
                    String searchContainerOption = "root";
            if (sAuthSearchContainers != null && sAuthSearchContainers.length > 0) {
               searchContainerOption = "containers";
            }

        // The stored code is replaced by its localized label for display, and applyAuthSettings
        // maps the label back. The three resource strings must therefore stay the same on both
        // sides. Any other code is shown as stored.
        if ( sAuthDefProtocol.equalsIgnoreCase("NDAP") ) {
            sAuthDefProtocol = eMFrameUtils.getLocalizedString("FwResources","SysConfig.AutheDirectory", context);
        } else if ( sAuthDefProtocol.equalsIgnoreCase("LDAP") ) {
            sAuthDefProtocol = eMFrameUtils.getLocalizedString("FwResources","SysConfig.AuthLDAP", context);
        }

                //add a case for if the user has chosen LDAP using SSL
                if ( sAuthDefProtocol.equalsIgnoreCase("LDAPS") ) {        
            sAuthDefProtocol = eMFrameUtils.getLocalizedString("FwResources","SysConfig.AuthLDAPUsingSSL", context);
        } 

        req.setAttribute("AuthDefProtocol",sAuthDefProtocol);
        req.setAttribute("AuthEnableCxtlessLogin",sAuthEnableCxtlessLogin);
        req.setAttribute("AuthPublicPassword",sAuthPublicPassword);
        req.setAttribute("AuthPublicUser", sAuthPublicUser);
        req.setAttribute("AuthSearchContainers", sAuthSearchContainers);
        req.setAttribute("AuthShowProtocol",sAuthShowProtocol);
        req.setAttribute("AuthShowTree", sAuthShowTree);
        req.setAttribute("AuthUseCookies", sAuthUseCookies);
        req.setAttribute("AuthHideLoginFailReason", sHideLoginFailReason);
                req.setAttribute("AuthSecondayLDAPUsingSSL", sAuthSecondayLDAPUsingSSL);
        req.setAttribute("AuthTreeListParam",sAuthSelectedTree);
        req.setAttribute("AuthSelectedTree", authSelectedTree);
        req.setAttribute("SearchContainerOption", searchContainerOption);
        req.setAttribute("PostLogoutURL", sPostLogoutURL);
        req.setAttribute("PostLogoutURLEnable", sPostLogoutURLEnable);
        req.setAttribute("DownloadURL", sBoxDownloadURL);
        req.setAttribute("NovellSite", sNovellDownloadSiteOption);
        req.setAttribute("NeverTimeoutEnable", sNeverTimeoutEnable);
        req.setAttribute("TimeoutInSeconds", sTimeoutInSeconds);
    }

    /**
     * Maps the protocol label back to its code, then stores the login form options, download,
     * timeout and post-logout settings. After that it stores the per-tree public credentials and
     * search containers under the same key scheme readAuthInfoAndSet reads. Checkbox options
     * missing from the form are stored as "false". AuthDefTree must be sent, because toLowerCase
     * is called on it directly.
     */
    private void applyAuthSettings(TaskContext context) throws ConfigException{
        SystemConfig        config = SystemConfig.getSystemConfig(context);
        HttpServletRequest  req    = context.getRequest();

        String sProtocol = req.getParameter("AuthDefProtocol");

        // redefine the protocol choices

        if (null == sProtocol ||
                        sProtocol.equalsIgnoreCase(
            eMFrameUtils.getLocalizedString("FwResources","SysConfig.AutheDirectory", context) )) {
            // A missing label or the localized directory label gives "NDAP". A label matching none
            // of the three is stored unchanged as the protocol code.
            sProtocol = "NDAP"; // default to this one
        }
                else if(sProtocol.equalsIgnoreCase(
            eMFrameUtils.getLocalizedString("FwResources","SysConfig.AuthLDAP", context) ) ){
                 sProtocol = "LDAP";
                }else if(sProtocol.equalsIgnoreCase(
                                         eMFrameUtils.getLocalizedString("FwResources","SysConfig.AuthLDAPUsingSSL", context) ) ){
                 sProtocol="LDAPS";
                }

                String sTree = req.getParameter("AuthDefTree");
        // Stored lowercased, matching the lowercased tree names used in the per-tree keys.
        config.setSetting("Authenticate.Form.DefaultTree",  sTree.toLowerCase());

        String sTemp = req.getParameter("AuthEnableCxtlessLogin");
        config.setSetting("Authenticate.Form.EnableContextlessLogin", (null == sTemp) ? "false" : sTemp);
        sTemp = req.getParameter("AuthShowProtocol");
        config.setSetting("Authenticate.Form.ShowProtocol", (null == sTemp) ? "false" : sTemp);
        sTemp = req.getParameter("AuthShowTree");
        config.setSetting("Authenticate.Form.ShowTree", (null == sTemp) ? "false" : sTemp);
                sTemp = req.getParameter("AuthSecondayLDAPUsingSSL");
        config.setSetting("Authenticate.LDAP.useSSL", (null == sTemp) ? "false" : sTemp);
        sTemp = req.getParameter("AuthUseCookies");
        config.setSetting("Authenticate.Form.UseCookies", (null == sTemp) ? "false" : sTemp);
        sTemp = req.getParameter("AuthHideLoginFailReason");
        config.setSetting("Authenticate.Form.HideLoginFailReason", (null == sTemp) ? "false" : sTemp);
        config.setSetting("Authenticate.Form.DefaultProtocol", sProtocol );
        // DownloadURL is stored as the box descriptor whenever it is sent. The module descriptor
        // is set only when DownloadModulesOption is sent: the built-in site uses the constant, and
        // any other option uses DownloadURL if present.
        sTemp = req.getParameter("DownloadURL");
        if (sTemp!= null) {
            config.setSetting("BoxModuleDownloadDescriptorURL", sTemp);
        }
        sTemp = req.getParameter("DownloadModulesOption");
        if (sTemp != null ) {
              if (sTemp.equals("novell-site") ) {
                config.setSetting("NovellDownloadSiteOption", "true");
                config.setSetting("ModuleDownloadDescriptorURL", NOVELL_DOWNLOAD_URL);
              } else {
                      config.setSetting("NovellDownloadSiteOption", "false");
                      sTemp = req.getParameter("DownloadURL");
                      if (sTemp != null) {
                              config.setSetting("ModuleDownloadDescriptorURL",sTemp);
                      }
              }
        }
        // NeverTimeout is a checkbox, so any sent value means "true". The timeout is stored
        // exactly as sent.
        sTemp = req.getParameter("NeverTimeout");
        config.setSetting("NeverTimeoutEnable", null != sTemp ? "true" : "false");
        sTemp = req.getParameter("ServerTimeoutSettings");
        config.setSetting("TimeoutInSeconds",sTemp);
        sTemp = req.getParameter("PostLogoutURLEnable");
        // Written in the two-value order readAuthInfoAndSet expects: the enable flag first, then
        // the URL.
        String  sPostLogoutURLStrings[] = new String[2];
        if(sTemp != null){
         sPostLogoutURLStrings[0] = new String("true");
        }else{
         sPostLogoutURLStrings[0] = new String("false");
        }

        sPostLogoutURLStrings[1] = req.getParameter("PostLogoutURLFinal");
        if (sPostLogoutURLStrings[1] == null) {
           sPostLogoutURLStrings[1] = "";
        } else { 
           sTemp =  sPostLogoutURLStrings[1];
           if ((sTemp.length() > 0) && (sTemp.indexOf("://") < 0)) sTemp="http://" + sTemp;
           sPostLogoutURLStrings[1] = sTemp;
        } 
        config.setSetting("PostLogoutURL", sPostLogoutURLStrings);
                String sAuthTree = req.getParameter("AuthSelectedTreeName");
        req.setAttribute("AuthTreeListParam",  sAuthTree);
        // The tree list setting is replaced by the single name sent in AuthSelectedTreeName, and
        // the request attribute holds that same string.
        config.setSetting("Authenticate.Form.Trees.List", sAuthTree);

        String  sSelectedAuthTreeList = sAuthTree;
        // The per-tree values are saved only when a tree name was sent. Their keys use
        // m_authenticatedProtocol, not the protocol chosen on the form.
        if ((sSelectedAuthTreeList != null) && sSelectedAuthTreeList.length() > 0) {
             sProtocol = m_authenticatedProtocol.equals("eDirectory") ? "NDAP" : m_authenticatedProtocol;
             config.setSetting("Authenticate.Form.PublicPassword." + sProtocol + "." + sSelectedAuthTreeList.toLowerCase(), req.getParameter("AuthPublicPassword"));
             config.setSetting("Authenticate.Form.PublicUser." + sProtocol + "." + sSelectedAuthTreeList.toLowerCase(), req.getParameter("AuthPublicUser"));
             // Search containers arrive packed and are stored as a multi-value setting under the
             // per-tree key.
             String sContainers[] = eMFrameUtils.unpack(req.getParameter("AuthSearchContainers_mvedData"), context);
             config.setSetting("Authenticate.Form.SearchContainers." + sProtocol + "."  + sSelectedAuthTreeList.toLowerCase() , sContainers);
        }// if sSelectedAuthTreeList


     }
    /**
     * Runs the base Task check first. It then throws with a localized not-authorized message when
     * FwUtils.canConfigureiManager rejects the request, the same check execute performs at its
     * start.
     */
    public static void shouldRun(HttpServletRequest req, String sServiceName) throws Exception {
        Task.shouldRun(req, sServiceName);
        if(!FwUtils.canConfigureiManager(req)){
            TaskContext context = eMFrameFactory.getTaskContext(req);
            throw new Exception(eMFrameUtils.getLocalizedString("FwResources",
                            "Configure.UserNotAuthorizedToConfigureiManager",
                            context));
        }
    }
}
