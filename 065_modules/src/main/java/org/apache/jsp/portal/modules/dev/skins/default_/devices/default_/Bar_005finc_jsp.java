/*
 * Writes one thin horizontal rule and nothing else. It reads no request data, so every call gives
 * the same output.
 */
package org.apache.jsp.portal.modules.dev.skins.default_.devices.default_;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

/**
 * Servlet for dev/Bar_inc.jsp, included by the task pages just above their buttons: the line that sets the buttons
 * off from the page's fields.
 */
public final class Bar_005finc_jsp extends org.apache.jasper.runtime.HttpJspBase
 implements org.apache.jasper.runtime.JspSourceDependent {

  private static java.util.Vector dependants;

  public java.util.List getDependants() {
    return dependants;
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {
    JspFactory factory = null;
    PageContext jspPageContext = null;
    try {
      factory = JspFactory.getDefaultFactory();
      jspPageContext = factory.getPageContext(this, request, response, null, true, 8192, true);
      // No content type is set and the writer is not kept in a local, so the catch below has no
      // buffer to clear and only hands the error on.
      jspPageContext.getOut().write("<hr size=\"1\" noshade>\n");
    } catch (Throwable t) {
      // SkipPageException ends the page quietly. Any other throwable goes to handlePageException,
      // but only if getPageContext had already succeeded.
      if (!(t instanceof SkipPageException)) {
        if (jspPageContext != null) jspPageContext.handlePageException(t);
      }
    } finally {
      if (factory != null) factory.releasePageContext(jspPageContext);
    }
  }
}
