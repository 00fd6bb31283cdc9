/*
 * Writes a placeholder document for the query frame: an empty PostData form and an onLoad that
 * raises a flag on the object view frame. Nothing is read from the request, so every request gets
 * the same bytes. The frame itself stays hidden because the enclosing frameset gives its row a
 * height of 0.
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
 * Servlet for fw/OV/TreeQuery.jsp, the query frame of the tree mode (hidden: the tree has no query fields). Its onLoad
 * tells the panel that the query frame is there (OVTop.queryLoaded), which TreeResultsSS waits for.
 */
public final class TreeQuery_jsp extends org.apache.jasper.runtime.HttpJspBase
 implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Left unassigned by this class, so getDependants gives the container null.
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
      response.setContentType("text/html;charset=utf-8");
      jspPageContext = factory.getPageContext(this, request, response, null, true, 8192, true);
      out = jspPageContext.getOut();
      JSPConduit2 c = JSPConduit2.getJSPConduit(request);
      // onLoad fires only once the document, including the PostData form, has loaded, so the flag
      // is raised only when the frame is ready. The absolute path top.Mainscreen.ObjectView must
      // exist in the frame hierarchy for the handler to succeed.
      out.write("<HTML><HEAD><TITLE>TreeQuery</TITLE></HEAD>\n<BODY bgcolor=\"#EDEEEC\" onLoad=\"top.Mainscreen.ObjectView.queryLoaded=true\">"
          + "<form name=PostData method=post></form></BODY></HTML>\n");
    } catch (Throwable t) {
      // A failed write clears what was buffered, when there is a buffer, before
      // handlePageException runs.
      if (!(t instanceof SkipPageException)) {
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (jspPageContext != null) jspPageContext.handlePageException(t);
      }
    } finally {
      if (factory != null) factory.releasePageContext(jspPageContext);
    }
  }
}
