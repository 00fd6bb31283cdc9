/*
 * Serves the status, information, error and warning answers of the NFS task by delegating to the
 * shared renderer in xnfsMain_jsp.
 */
package org.apache.jsp.portal.modules.nfs.skins.default_.devices.default_;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Servlet for nfs/xnfsGeneral.jsp, a page of the NFS server task (NFSAdmin): the task's answers (NFSStatus, NFSInfo,
 * NFSError, NFSWarning with the state to continue in, the paths that are not valid) after an action on the exports,
 * the umask or the NFS server; xml_data through nfs.xsl as xnfsMain_jsp shows it.
 */
public final class xnfsGeneral_jsp extends org.apache.jasper.runtime.HttpJspBase
 implements org.apache.jasper.runtime.JspSourceDependent {

  private static java.util.Vector dependants;

  public java.util.List getDependants() {
    return dependants;
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {
    // This servlet adds no output of its own; the answer's content comes only from the xml_data
    // the task stored before forwarding here.
    xnfsMain_jsp.service(this, request, response);
  }
}
