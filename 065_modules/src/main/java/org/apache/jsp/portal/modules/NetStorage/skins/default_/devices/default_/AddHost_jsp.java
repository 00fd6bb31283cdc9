/*
 * Renders the answer for the add-host form under AddHost.Title through AuthDomains_jsp.service,
 * which supplies the page context and error handling.
 */
package org.apache.jsp.portal.modules.NetStorage.skins.default_.devices.default_;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Servlet for NetStorage/AddHost.jsp, the form that adds a host to an authentication domain (action AddHostPrompt): the storage server's answer through the stylesheet admin.xsl (AuthDomains_jsp.page).
 */
public final class AddHost_jsp extends org.apache.jasper.runtime.HttpJspBase
 implements org.apache.jasper.runtime.JspSourceDependent {

  private static java.util.Vector dependants;

  public java.util.List getDependants() {
    return dependants;
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {
    // Passing this servlet lets getPageContext bind the page context to this page.
    AuthDomains_jsp.service(this, request, response, "AddHost.Title");
  }
}
