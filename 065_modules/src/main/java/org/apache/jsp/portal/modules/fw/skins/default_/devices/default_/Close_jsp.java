/*
 * Answers with a fixed page whose load handler closes the window; no request values or
 * string-table text go into the output.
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
 * Servlet for fw/Close.jsp, the answer of a task in a window of its own that is done (fw.AttributeNamer after
 * setDisplayName), and at PKI/CloseWindow.jsp the answer to the alternative names dialog's OK and Cancel: the window
 * closes.
 */
public final class Close_jsp extends org.apache.jasper.runtime.HttpJspBase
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
      // The content type is set before the page context and its writer exist, so the writer picks
      // up UTF-8.
      response.setContentType("text/html;charset=utf-8");
      jspPageContext = factory.getPageContext(this, request, response, null, true, 8192, true);
      out = jspPageContext.getOut();
      JSPConduit c = JSPConduit.getJSPConduit(request);
      out.write("<HTML><BODY onLoad=\"window.close()\"></BODY></HTML>\n");
    } catch (Throwable t) {
      // Failures other than SkipPageException clear any buffered output and then go to the page
      // context's error handling; a SkipPageException simply ends the page.
      if (!(t instanceof SkipPageException)) {
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (jspPageContext != null) jspPageContext.handlePageException(t);
      }
    } finally {
      // Runs even after an error, so the page context always returns to the factory.
      if (factory != null) factory.releasePageContext(jspPageContext);
    }
  }
}
