/*
 * Hands its whole output to dev/BookVars_inc.jsp, found through the conduit's getPath, so the
 * included page writes everything it produces.
 */
package org.apache.jsp.portal.modules.PKI.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspWriter;

import org.apache.jasper.runtime.JspRuntimeLibrary;

/**
 * Servlet for PKI/PropertyBookStuff_inc.jsp, included into the MainForm of the certificate and CRL property pages: the
 * property book's hidden fields (dev/BookVars_inc.jsp) that the book's header and footer and the page's refresh
 * (showCurrentPage) set before they send the form.
 */
public final class PropertyBookStuff_005finc_jsp extends WizPiece {

  protected void write(JSPConduit c, JspWriter out, HttpServletRequest request, HttpServletResponse response)
        throws Exception {
    // With the last argument true, the writer is flushed before the include, keeping the including
    // page's earlier output ahead of the included text.
    JspRuntimeLibrary.include(request, response, c.getPath("dev/BookVars_inc.jsp"), out, true);
  }
}
