/*
 * Sends the browser to the address in the conduit variable GoUrl.RedirectUrl with a zero-second
 * meta refresh, and shows the same address as a link for browsers that do not follow the refresh.
 * It uses the plain JSP service steps: get a page context, write, and on error clear the buffer
 * and pass the exception to the page context, always releasing the context at the end.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

/**
 * Servlet for fw/GoUrl.jsp, the page that sends the browser on to the address a task put in GoUrl.RedirectUrl
 * (the studio's preview, the help redirect).
 */
public final class GoUrl_jsp extends org.apache.jasper.runtime.HttpJspBase
 implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Never assigned in this class, so getDependants returns null.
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
      JSPConduit c = JSPConduit.getJSPConduit(request);

      String url = c.var("GoUrl.RedirectUrl");
      out.write("<HTML>\n<HEAD><META http-equiv=\"refresh\" content=\"0;URL=" + JSPConduit.toHTML(url) + "\"></HEAD>\n<BODY>\n<A href=\""
          + JSPConduit.toHTML(url) + "\">" + JSPConduit.toHTML(url) + "</A>\n</BODY>\n</HTML>\n");
    } catch (Throwable t) {
      // SkipPageException only marks a page that stopped early, so it is not reported; other
      // errors first discard buffered output so partial HTML does not precede the error handling.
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
