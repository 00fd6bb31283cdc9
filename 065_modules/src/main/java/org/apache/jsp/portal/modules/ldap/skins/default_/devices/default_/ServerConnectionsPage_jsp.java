/*
 * Renders the Connections page through SettingsPage.render. It passes the server's port, TLS/SSL
 * and bind settings, along with hidden fields the page class reads on save.
 */
package org.apache.jsp.portal.modules.ldap.skins.default_.devices.default_;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Servlet for ldap/ServerConnectionsPage.jsp, the Connections page of an LDAP server's property book (merge-template
 * ldap.ServerConnectionsPage, com.novell.admin.ldap.ServerConnectionsPage): ports, TLS/SSL and bind settings. The page
 * class's save also reads sslCertIsDirty (no key is chosen here: false), the trusted roots
 * eDir$target$ldapTLSTrustedRootContainer (empty: none) and, where the bulk load server is installed (LBURP.EXISTS 1),
 * noOfThreads.
 */
public final class ServerConnectionsPage_jsp extends org.apache.jasper.runtime.HttpJspBase
 implements org.apache.jasper.runtime.JspSourceDependent {

  private static java.util.Vector dependants;

  public java.util.List getDependants() {
    return dependants;
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {
    // Name and type alternate, with "b" giving a Yes/No choice and "i" a text field. noOfThreads
    // appears only when LBURP.EXISTS prints as "1". A missing attribute prints as "null" through
    // String.valueOf, so the field is left out.
    SettingsPage.render(this, request, response, new String[] {
        "LDAP Enable TCP", "b", "LDAP TCP Port", "i", "LDAP Enable SSL", "b", "LDAP SSL Port", "i", "ldapSSLEnableMutualAuth", "b",
        "ldapTLSRequired", "b", "ldapClientCertUsage", "i", "LDAP Server Bind Limit", "i", "LDAP Server Idle Timeout", "i", "ldapBindRestrictions", "i" }, "<INPUT type=hidden name=\"sslCertIsDirty\" value=\"false\">\n<INPUT type=hidden name=\"eDir$target$ldapTLSTrustedRootContainer\" value=\"\">\n"
        + ("1".equals(String.valueOf(request.getAttribute("LBURP.EXISTS"))) ? "<INPUT type=text name=\"noOfThreads\" value=\"\">\n" : ""));
  }
}
