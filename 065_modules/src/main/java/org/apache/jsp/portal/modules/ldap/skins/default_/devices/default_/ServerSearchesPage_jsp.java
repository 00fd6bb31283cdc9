/*
 * Renders the Searches page through SettingsPage.render with its search, replica, schema and
 * persistent-search settings, and no extra fields.
 */
package org.apache.jsp.portal.modules.ldap.skins.default_.devices.default_;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Servlet for ldap/ServerSearchesPage.jsp, the Searches page of an LDAP server's property book (merge-template
 * ldap.ServerSearchesPage, com.novell.admin.ldap.ServerSearchesPage): search limits, filtered replicas, schema
 * compatibility and persistent searches.
 */
public final class ServerSearchesPage_jsp extends org.apache.jasper.runtime.HttpJspBase
 implements org.apache.jasper.runtime.JspSourceDependent {

  private static java.util.Vector dependants;

  public java.util.List getDependants() {
    return dependants;
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {
    // Name and type alternate. The "b" entries become Yes/No choices and the "i" entries become
    // text fields, each pre-filled from the attribute's first value.
    SettingsPage.render(this, request, response, new String[] {
        "ldapSearchSizeLimit", "i", "ldapSearchTimeLimit", "i", "ldapFilteredReplicaUsage", "i", "ldapNonStdClientSchemaCompatMode", "b",
        "ldapNonStdAllUsers", "b", "ldapEnablePSearch", "b", "ldapMaxPSearchOps", "i", "ldapIgnorePSearchLimits", "b" }, "");
  }
}
