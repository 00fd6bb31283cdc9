/*
 * Serves the NIS configuration pages by delegating to the shared NFS renderer, which turns the
 * request's xml_data into HTML through the module stylesheet.
 */
package org.apache.jsp.portal.modules.nfs.skins.default_.devices.default_;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Servlet for nfs/NISMain.jsp, a page of the NFS server task (NFSAdmin): the NIS pages (NISConfigPage,
 * DirectoryAccessPage, MigrationPanelPage, MigrationAdvancedOptionPage, YPPushPage, ChangePasswdPage) and their
 * errors; xml_data through nfs.xsl as xnfsMain_jsp shows it.
 */
public final class NISMain_jsp extends org.apache.jasper.runtime.HttpJspBase
 implements org.apache.jasper.runtime.JspSourceDependent {

  private static java.util.Vector dependants;

  public java.util.List getDependants() {
    return dependants;
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {
    // Passing this servlet lets the shared code find the stylesheet through this servlet's own
    // context; nothing here is specific to NIS.
    xnfsMain_jsp.service(this, request, response);
  }
}
