/*
 * Renders a fixed notice that a printer task ended, with a link that restarts the current task at
 * initialState. The task id is URL-encoded into the link's query string, and nothing on the page
 * depends on which printer task ran.
 */
package org.apache.jsp.portal.modules.debug.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

/**
 * Servlet for debug/PrintersDone.jsp, the page that the printer launcher (debug/LaunchPrinters.jsp) returns
 * to when a printer task ends (onComplete=return:nextState=done&merge=debug.PrintersDone).
 */
public final class PrintersDone_jsp extends org.apache.jasper.runtime.HttpJspBase
 implements org.apache.jasper.runtime.JspSourceDependent {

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
      // The conduit is used only for the task id in the link below.
      JSPConduit c = JSPConduit.getJSPConduit(request);

      // The link reuses the current task's id, not a printer task's id, so following it goes back
      // to this page's own task at its first state.
      out.write("<HTML>\n<HEAD><TITLE>Printer Tasks</TITLE></HEAD>\n<BODY>\n<H3>The printer task ended.</H3>\n"
          + "<P><A href=\"webacc?taskId=" + JSPConduit.urlEncode(c.var("taskId")) + "&nextState=initialState\">Printer tasks</A></P>\n"
          + "</BODY>\n</HTML>\n");
    } catch (Throwable t) {
      // Buffered output is discarded before handlePageException, so a failing page does not send a
      // half-written notice that is still in the buffer.
      if (!(t instanceof SkipPageException)) {
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (jspPageContext != null) jspPageContext.handlePageException(t);
      }
    } finally {
      // The page context is released on every path, whether the page ended normally or not.
      if (factory != null) factory.releasePageContext(jspPageContext);
    }
  }
}
