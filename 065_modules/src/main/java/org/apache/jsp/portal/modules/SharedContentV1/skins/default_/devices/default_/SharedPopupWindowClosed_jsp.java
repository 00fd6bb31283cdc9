/*
 * Runs inside a popup as its closing step. The written script reloads the opener's current
 * address, adding the Shared.PopupWindow.Action value as a query parameter when one is set, and
 * then closes the popup. The page shows nothing and exists only for its script.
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
 * Servlet for SharedContentV1/SharedPopupWindowClosed.jsp (the page of
 * com.novell.admin.sharedcontentv1.SharedPopupWindowClosed): the second step of a popup window; the window that opened
 * it is loaded again, with the caller's action (Shared.PopupWindow.Action) added to its address when one was given,
 * and the popup closes.
 */
public final class SharedPopupWindowClosed_jsp extends org.apache.jasper.runtime.HttpJspBase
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
      // URL encoding makes the value fit a query string and keeps quotes and line breaks out of
      // the single-quoted script literal; for example, "a b" becomes "a+b". A missing value leaves
      // action empty, and the script then reloads the opener unchanged.
      String action = java.net.URLEncoder.encode(str(request, "Shared.PopupWindow.Action"), "UTF-8");
      out.write("<HTML>\n<HEAD>\n<SCRIPT>\nvar action = '" + action + "';\n"
          + "if (window.opener && !window.opener.closed) { var l = window.opener.location.href;\n"
          + "  window.opener.location.href = action ? l + (l.indexOf('?') < 0 ? '?' : '&') + 'Shared.PopupWindow.Action=' + action : l; }\n"
          + "window.close();\n</SCRIPT>\n</HEAD>\n<BODY></BODY>\n</HTML>\n");
    } catch (Throwable t) {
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
