/*
 * Runs in a popup to end it. The written script reloads the window that opened the popup, if that
 * window is still open, and then closes the popup. Nothing is read from the request and the body
 * is empty.
 */
package org.apache.jsp.portal.modules.SharedContentV1.skins.default_.devices.default_;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

/**
 * Servlet for SharedContentV1/SharedRefreshOpener.jsp (the page of com.novell.admin.sharedcontentv1.SharedRefreshOpener):
 * the popup window reloads the window that opened it and closes.
 */
public final class SharedRefreshOpener_jsp extends org.apache.jasper.runtime.HttpJspBase
 implements org.apache.jasper.runtime.JspSourceDependent {

  private static java.util.Vector dependants;

  public java.util.List getDependants() {
    return dependants;
  }

  /** A value the task set on the request: parameter first, else attribute. */
  private static String str(HttpServletRequest request, String name) {
    Object o = request.getParameter(name);
    if (o == null) o = request.getAttribute(name);
    return o == null ? "" : o.toString();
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
      // The opener check avoids a script error when the popup has no opener or the opener was
      // closed. window.close() runs either way.
      out.write("<HTML>\n<HEAD>\n<SCRIPT>\nif (window.opener && !window.opener.closed) window.opener.location.reload();\nwindow.close();\n"
          + "</SCRIPT>\n</HEAD>\n<BODY></BODY>\n</HTML>\n");
    } catch (Throwable t) {
      // Any failure other than SkipPageException clears the buffered script before the runtime's
      // error handling, so a half-written script is not sent.
      if (!(t instanceof SkipPageException)) {
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (jspPageContext != null) jspPageContext.handlePageException(t);
      }
    } finally {
      // Hands the page context back to the factory whether or not writing succeeded.
      if (factory != null) factory.releasePageContext(jspPageContext);
    }
  }
}
