/*
 * Renders the Events page through SettingsPage.render with one Yes/No setting and one integer
 * setting, and no extra fields.
 */
package org.apache.jsp.portal.modules.ldap.skins.default_.devices.default_;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Servlet for ldap/ServerEvents.jsp, the Events page of an LDAP server's property book (merge-template ldap.ServerEvents,
 * com.novell.admin.ldap.ServerEvents): event monitoring and its load limit.
 */
public final class ServerEvents_jsp extends org.apache.jasper.runtime.HttpJspBase
 implements org.apache.jasper.runtime.JspSourceDependent {

  private static java.util.Vector dependants;

  public java.util.List getDependants() {
    return dependants;
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {
    // Pairs of name and type, with "b" for a Yes/No choice and "i" for a text field. The empty
    // extra string adds no fields.
    SettingsPage.render(this, request, response, new String[] {
        "ldapEnableEventMonitoring", "b", "ldapMaxEventMonitorLoad", "i" }, "");
  }
}
