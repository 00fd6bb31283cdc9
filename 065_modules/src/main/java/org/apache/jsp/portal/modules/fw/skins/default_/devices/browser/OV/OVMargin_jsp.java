/*
 * Writes the same static document for every request: an empty body in the panel colour and a form
 * named PostData that has no fields and no action. Since nothing varies with the request, one
 * servlet can serve several frame names. No string table is needed, and the output is plain UTF-8
 * HTML.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.browser.OV;

import com.novell.webaccess.common.JSPConduit2;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

/**
 * Servlet for fw/OV/OVMargin.jsp, the empty margin frames of the object view (Tree_inc, Browse_inc, Search_inc), in
 * the panel's colour; it also serves the frames that the tree mode keeps hidden or that the panel's scripts write
 * themselves: fw/OV/TreeResultsTitleSS.jsp and fw/OV/SelectedObjects.jsp (the list that SelectedObjectsTitle writes).
 */
public final class OVMargin_jsp extends org.apache.jasper.runtime.HttpJspBase
 implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Unassigned in this class, so the container gets null from getDependants.
   */
  private static java.util.Vector dependants;

  public java.util.List getDependants() {
    return dependants;
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {
    JspFactory factory = null;
    PageContext jspPageContext = null;
    JspWriter out = null;
    try {
      factory = JspFactory.getDefaultFactory();
      // The content type is set before the page context and its writer are created, so UTF-8
      // applies to the whole output.
      response.setContentType("text/html;charset=utf-8");
      jspPageContext = factory.getPageContext(this, request, response, null, true, 8192, true);
      out = jspPageContext.getOut();
      JSPConduit2 c = JSPConduit2.getJSPConduit(request);
      // A form without an action submits to the frame's current URL, so a script that fills and
      // submits PostData posts back to that same URL.
      out.write("<HTML><HEAD><TITLE>OVMargin</TITLE></HEAD><BODY bgcolor=\"#EDEEEC\"><form name=PostData method=post></form></BODY></HTML>\n");
    } catch (Throwable t) {
      if (!(t instanceof SkipPageException)) {
        // When the write fails, buffered output is cleared before the exception is handed on. A
        // SkipPageException ends the page silently.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (jspPageContext != null) jspPageContext.handlePageException(t);
      }
    } finally {
      if (factory != null) factory.releasePageContext(jspPageContext);
    }
  }
}
