/*
 * Renders the server settings form in six titled sections. Each setting is one row made by row
 * with a localized label and a field built by the inherited text, checkbox, select, password and
 * lines helpers. The form posts back to the same taskId with nextState SaveConfiguration, and its
 * onsubmit runs packLines from PACK_SCRIPT first. Several posted field names differ from the
 * variables that fill them, so the names written here must match what the saving side reads.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspWriter;

/**
 * Servlet for fw/SystemConfigurationPage1.jsp, the page of fw.SystemConfiguration (SystemConfigurationTask): the
 * server's settings as the task puts them on the request (security and audit, logging, authentication, role-based
 * services, miscellaneous, look and feel), posted back with nextState=SaveConfiguration under the names the task
 * reads; links to the log view (LoggingView) and to empty the log (LoggingClear).
 */
public final class SystemConfigurationPage1_jsp extends FwPiece {

  /**
   * Each suffix builds both a label key and a field name; for example "Logout" gives
   * SysConfig.Audit.Logout and SecurityEnableNSureAuditLogout. The array order is the row order.
   */
  private static final String[] AUDIT = { "AuthorizedUsers", "FailedSSLConnection", "LoginFailed", "LoginSuccess", "Logout",
                                          "NPMFailedInstall", "NPMInstalled", "ChangedConfiguration", "Startup", "Shutdown" };
  /**
   * These are option values shared by the role and group discovery selects, which are passed the
   * key prefix SysConfig.Domain. for their labels.
   */
  private static final String[] DOMAINS = { "parent", "partition", "root" };

  protected void write(JSPConduit c, JspWriter out, HttpServletRequest request, HttpServletResponse response)
        throws Exception {
    // The taskId is escaped for the URL. LoggingView and LoggingClear are appended as nextState
    // values to make the two log links.
    String task = "webacc?taskId=" + JSPConduit.escape(c.var("taskId")) + "&nextState=";
    head(c, out, "fw.SystemConfiguration");
    message(c, out, request, response);
    // The onsubmit returns packLines(this), so the form is sent only when that script function
    // returns true.
    out.write(PACK_SCRIPT + "<FORM name=\"SysConfig\" method=\"post\" action=\"webacc\" onsubmit=\"return packLines(this)\">\n"
        + hidden("taskId", c.var("taskId")) + hidden("nextState", "SaveConfiguration") + hidden("selectedTab", c.var("selectedTab"))
        + "<TABLE>\n");

    section(out, c, "SysConfig.Security");
    // With an empty packed list the box shows one line, AllUsers. Otherwise the list is unpacked
    // with the request's context.
    String packed = c.var("SecurityAuthorizedUsers");
    row(out, c, "SysConfig.AuthorizedUsers", lines("SecurityAuthorizedUsers_packedValues",
        packed.length() > 0 ? com.novell.emframe.dev.eMFrameUtils.unpack(packed, com.novell.emframe.fw.FwUtils.getMContext(request)) : new String[] { "AllUsers" }));
    row(out, c, "SysConfig.WarnNonSecure", checkbox("SecurityWarnNonSecure", c.var("SecurityWarnNonSecure")));
    row(out, c, "SysConfig.AutoImportCertificate", checkbox("SecurityAutoImportCertificate", c.var("SecurityAutoImportCertificate")));
    row(out, c, "SysConfig.Audit", checkbox("SecurityEnableNSureAudit", c.var("SecurityEnableNSureAudit")));
    for (int i = 0; i < AUDIT.length; i++)
      row(out, c, "SysConfig.Audit." + AUDIT[i], checkbox("SecurityEnableNSureAudit" + AUDIT[i], c.var("SecurityEnableNSureAudit" + AUDIT[i])));

    section(out, c, "SysConfig.Logging");
    // The levels are the fixed strings 0 to 5. The null prefix differs from the domain selects,
    // which pass a key prefix for their labels.
    row(out, c, "SysConfig.LoggingLevel", select(c, "loggingLevel", new String[] { "0", "1", "2", "3", "4", "5" }, null, c.var("loggingLevel")));
    row(out, c, "SysConfig.LoggingToOut", checkbox("loggingToOut", c.var("loggingToOut")));
    row(out, c, "SysConfig.LoggingToErr", checkbox("loggingToErr", c.var("loggingToErr")));
    row(out, c, "SysConfig.LoggingToFile", checkbox("loggingToFile", c.var("loggingToFile")));
    // The log file name and size are shown as escaped text, not as fields, so they are never
    // posted back.
    row(out, c, "SysConfig.LoggingFile", JSPConduit.toHTML(c.var("loggingFile")) + " (" + JSPConduit.toHTML(c.var("loggingFileSize")) + ") "
        + "<A href=\"" + task + "LoggingView\">" + label(c, "SysConfig.ViewLog") + "</A> "
        + "<A href=\"" + task + "LoggingClear\">" + label(c, "SysConfig.ClearLog") + "</A>");

    section(out, c, "SysConfig.Authentication");
    // The protocol options are built from localized strings rather than fixed codes.
    String[] protocols = { c.string("SysConfig.AutheDirectory"), c.string("SysConfig.AuthLDAP"), c.string("SysConfig.AuthLDAPUsingSSL") };
    row(out, c, "SysConfig.AuthDefProtocol", select(c, "AuthDefProtocol", protocols, null, c.var("AuthDefProtocol")));
    // An empty AuthDefTree falls back to AuthSelectedTree. The next rows show the same tree again
    // under the field name AuthSelectedTreeName.
    String tree = c.var("AuthDefTree").length() > 0 ? c.var("AuthDefTree") : c.var("AuthSelectedTree");
    row(out, c, "SysConfig.AuthDefTree", text("AuthDefTree", tree));
    row(out, c, "SysConfig.AuthEnableCxtlessLogin", checkbox("AuthEnableCxtlessLogin", c.var("AuthEnableCxtlessLogin")));
    row(out, c, "SysConfig.AuthShowProtocol", checkbox("AuthShowProtocol", c.var("AuthShowProtocol")));
    row(out, c, "SysConfig.AuthShowTree", checkbox("AuthShowTree", c.var("AuthShowTree")));
    row(out, c, "SysConfig.AuthUseCookies", checkbox("AuthUseCookies", c.var("AuthUseCookies")));
    row(out, c, "SysConfig.AuthHideLoginFailReason", checkbox("AuthHideLoginFailReason", c.var("AuthHideLoginFailReason")));
    row(out, c, "SysConfig.AuthSecondayLDAPUsingSSL", checkbox("AuthSecondayLDAPUsingSSL", c.var("AuthSecondayLDAPUsingSSL")));
    row(out, c, "SysConfig.AuthSelectedTreeName", text("AuthSelectedTreeName", c.var("AuthSelectedTree")));
    row(out, c, "SysConfig.AuthPublicUser", text("AuthPublicUser", c.var("AuthPublicUser")));
    row(out, c, "SysConfig.AuthPublicPassword", password("AuthPublicPassword", c.var("AuthPublicPassword")));
    // Multi-valued lists come from request attributes rather than conduit variables. The posted
    // field is named AuthSearchContainers_mvedData.
    row(out, c, "SysConfig.AuthSearchContainers", lines("AuthSearchContainers_mvedData", request.getAttribute("AuthSearchContainers")));
    // These rows post under other names than the variables they show: NeverTimeout comes from
    // NeverTimeoutEnable, ServerTimeoutSettings from TimeoutInSeconds and PostLogoutURLFinal from
    // PostLogoutURL.
    row(out, c, "SysConfig.NeverTimeout", checkbox("NeverTimeout", c.var("NeverTimeoutEnable")));
    row(out, c, "SysConfig.TimeoutInSeconds", text("ServerTimeoutSettings", c.var("TimeoutInSeconds")));
    row(out, c, "SysConfig.PostLogoutURLEnable", checkbox("PostLogoutURLEnable", c.var("PostLogoutURLEnable")));
    row(out, c, "SysConfig.PostLogoutURL", text("PostLogoutURLFinal", c.var("PostLogoutURL")));
    // The match ignores case. Any value other than "true", including empty, checks the second
    // radio, so exactly one radio is always checked.
    boolean site = "true".equalsIgnoreCase(c.var("NovellSite"));
    row(out, c, "SysConfig.DownloadModulesOption", "<INPUT type=\"radio\" name=\"DownloadModulesOption\" value=\"novell-site\"" + (site ? " checked" : "")
        + "> " + label(c, "SysConfig.DownloadSite") + " <INPUT type=\"radio\" name=\"DownloadModulesOption\" value=\"other\"" + (site ? "" : " checked")
        + "> " + label(c, "SysConfig.DownloadOther") + " " + text("DownloadURL", c.var("DownloadURL")));

    section(out, c, "SysConfig.RBS");
    row(out, c, "SysConfig.RBSRoleDiscovery", select(c, "RBSRoleDiscovery", DOMAINS, "SysConfig.Domain.", c.var("RBSRoleDiscovery")));
    row(out, c, "SysConfig.RBSGroupDiscovery", select(c, "RBSGroupDiscovery", DOMAINS, "SysConfig.Domain.", c.var("RBSGroupDiscovery")));
    // The second value contains '&'. Whether it is escaped depends on select.
    row(out, c, "SysConfig.RBSGroupSearchType", select(c, "RBSGroupSearchType",
        new String[] { "DynamicGroupObjectsOnly", "DynamicGroupObjects&AuxClasses" }, "SysConfig.SearchType.", c.var("RBSGroupSearchType")));
    row(out, c, "SysConfig.RBSEnableThis", checkbox("RBSEnableThis", c.var("RBSEnableThis")));
    row(out, c, "SysConfig.RBSEnableDynamicGroup", checkbox("RBSEnableDynamicGroup", c.var("RBSEnableDynamicGroup")));
    row(out, c, "SysConfig.RBSUnrestrictedAccess", checkbox("RBSUnrestrictedAccess", c.var("RBSUnrestrictedAccess")));
    row(out, c, "SysConfig.RBSShowRolesInCollection", checkbox("RBSShowRolesInCollection", c.var("RBSShowRolesInCollection")));
    // Like the search containers, the tree list is read from a request attribute.
    row(out, c, "SysConfig.RBSTreeList", lines("RBSTreeListParam", request.getAttribute("RBSTreeListParam")));

    section(out, c, "SysConfig.Misc");
    row(out, c, "SysConfig.eGuideURL", text("MisceGuideURL", c.var("MisceGuideURL")));
    row(out, c, "SysConfig.ShouldModuleDownload", checkbox("ShouldModuleDownload", c.var("ShouldModuleDownload")));
    row(out, c, "SysConfig.AllModulesToDownload", checkbox("AllModulesToDownload", c.var("AllModulesToDownload")));
    row(out, c, "SysConfig.ModulesDownloadEnableProxy", checkbox("ModulesDownloadEnableProxy", c.var("ModulesDownloadEnableProxy")));
    row(out, c, "SysConfig.ProxyHost", text("ModulesDownloadProxyHost", c.var("ModulesDownloadProxyHost")));
    row(out, c, "SysConfig.ProxyPort", text("ModulesDownloadProxyPort", c.var("ModulesDownloadProxyPort")));
    row(out, c, "SysConfig.ProxyUserName", text("ModulesDownloadProxyUserName", c.var("ModulesDownloadProxyUserName")));
    row(out, c, "SysConfig.ProxyPassword", password("ModulesDownloadProxyPassword", c.var("ModulesDownloadProxyPassword")));

    section(out, c, "SysConfig.LookAndFeel");
    row(out, c, "SysConfig.LAFOrganizationName", text("LookAndFeel_OrganizationName", c.var("LookAndFeel_OrganizationName")));
    row(out, c, "SysConfig.LAFHeaderImgLoc", text("LookAndFeel_iManagerHeaderBackgroundImage", c.var("LookAndFeel_iManagerHeaderBackgroundImage")));
    row(out, c, "SysConfig.LAFHeaderFillerImgLoc", text("LookAndFeel_iManagerHeaderFillerImage", c.var("LookAndFeel_iManagerHeaderFillerImage")));
    row(out, c, "SysConfig.LAFBrandingImgLoc", text("LookAndFeel_iManagerBrandingImage", c.var("LookAndFeel_iManagerBrandingImage")));
    row(out, c, "SysConfig.LAFMenuHeaderColor", text("LookAndFeel_MenuHeaderColor", c.var("LookAndFeel_MenuHeaderColor")));
    row(out, c, "SysConfig.LAFMenuColor", text("LookAndFeel_MenuColor", c.var("LookAndFeel_MenuColor")));
    row(out, c, "SysConfig.LAFHomeImage", text("LookAndFeel_HomeImage", c.var("LookAndFeel_HomeImage")));
    row(out, c, "SysConfig.LAFShowHomeImage", checkbox("LookAndFeel_ShowHomeImage", c.var("LookAndFeel_ShowHomeImage")));

    // The Save label goes through toTag before being placed in the button's value attribute.
    out.write("</TABLE>\n<P><INPUT type=\"submit\" value=\"" + JSPConduit.toTag(c.string("SysConfig.Save")) + "\"></P>\n</FORM>\n</BODY>\n</HTML>\n");
  }

  /**
   * Writes a header row spanning both columns, with the label looked up by key.
   */
  private static void section(JspWriter out, JSPConduit c, String key) throws java.io.IOException {
    out.write("<TR><TD colspan=\"2\"><H3>" + label(c, key) + "</H3></TD></TR>\n");
  }

  /**
   * The field HTML is written as it is, so callers must pass markup with its own values already
   * escaped.
   */
  private static void row(JspWriter out, JSPConduit c, String key, String field) throws java.io.IOException {
    out.write("<TR><TD>" + label(c, key) + "</TD><TD>" + field + "</TD></TR>\n");
  }
}
