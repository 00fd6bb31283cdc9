/*
 * Serves the export options page through the same renderer as the other NFS pages, so the form
 * fields it posts back are defined entirely by the stylesheet.
 */
package org.apache.jsp.portal.modules.nfs.skins.default_.devices.default_;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Servlet for nfs/xnfsExportPage.jsp, a page of the NFS server task (NFSAdmin): an export's options (ExportsPage: its
 * path, access mode, the access of all hosts and of each host), posted back with AddHost, Delete, Save or Cancel;
 * xml_data through nfs.xsl as xnfsMain_jsp shows it.
 */
public final class xnfsExportPage_jsp extends org.apache.jasper.runtime.HttpJspBase
 implements org.apache.jasper.runtime.JspSourceDependent {

  private static java.util.Vector dependants;

  public java.util.List getDependants() {
    return dependants;
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {
    // The delegation is the whole page, so a change to the export form's fields belongs in nfs.xsl
    // and must match what the task reads.
    xnfsMain_jsp.service(this, request, response);
  }
}
