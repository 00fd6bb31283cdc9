/*
 * Wraps the wizard's shared client script in one SCRIPT element so a page can take it in a single
 * include. The script text is not in this class: it comes from DSRepair/DSRepairUtil_js.jsp, which
 * the page pulls in between the opening and closing tags it writes itself.
 */
package org.apache.jsp.portal.modules.DSRepair.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.runtime.JspRuntimeLibrary;

/**
 * Servlet for DSRepair/DSRepairCommonScripts_inc.jsp, included in the HEAD of every repair page: the wizard's
 * common functions (DSRepair/DSRepairUtil_js.jsp: the forms of the frames, submitMain, validateForm, ...) in a
 * SCRIPT element.
 */
public final class DSRepairCommonScripts_inc_jsp extends org.apache.jasper.runtime.HttpJspBase
 implements org.apache.jasper.runtime.JspSourceDependent {

  private static java.util.Vector dependants;

  public java.util.List getDependants() {
    return dependants;
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {
    JspFactory factory = JspFactory.getDefaultFactory();
    // The page context has no error page, joins the session, and uses an 8192-character buffer
    // that flushes itself when full.
    PageContext jspPageContext = factory.getPageContext(this, request, response, null, true, 8192, true);
    try {
      JspWriter out = jspPageContext.getOut();
      out.write("<SCRIPT language=\"JavaScript\">\n");
      // The conduit's getPath resolves the script's path for this request rather than taking a
      // fixed location. The final true flushes what is buffered, the opening SCRIPT tag included,
      // before the included output follows.
      JspRuntimeLibrary.include(request, response, JSPConduit.getJSPConduit(request).getPath("DSRepair/DSRepairUtil_js.jsp"), out, true);
      out.write("\n</SCRIPT>\n");
    } finally {
      // The context is released even when the include throws, so a failing script include does not
      // leave it held.
      factory.releasePageContext(jspPageContext);
    }
  }
}
