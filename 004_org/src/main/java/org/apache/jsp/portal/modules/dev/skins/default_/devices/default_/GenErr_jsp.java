/*
 * Shows an error by handing the whole request to the shared general message page. That page reads
 * the GeneralMsg values from the conduit bound to the request. This page writes nothing of its
 * own, so the included page produces all the output.
 */
package org.apache.jsp.portal.modules.dev.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

/**
 * Servlet for dev/GenErr.jsp, the page of an error (eMFrameUtils.setMessage "error", the error= template of the tasks): the general
 * message page dev/GenMsg.jsp, which shows the request's GeneralMsg.* message in the mode the caller set.
 */
public final class GenErr_jsp extends org.apache.jasper.runtime.HttpJspBase
 implements org.apache.jasper.runtime.JspSourceDependent {

  private static java.util.Vector dependants;

  public java.util.List getDependants() {
    return dependants;
  }


  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {
    JspFactory factory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter pageOut = null;

    PageContext jspPageContext = null;

    try {
      factory = JspFactory.getDefaultFactory();
      // Sets the content type before the page context and writer exist, so the response is
      // declared UTF-8 HTML before anything is written.
      response.setContentType("text/html;charset=utf-8");
      // No error page URL is passed; a session is required, the buffer is 8192 characters, and
      // autoflush is on.
      pageContext = factory.getPageContext(this, request, response,
      			null, true, 8192, true);
      jspPageContext = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      pageOut = out;

		JSPConduit c = JSPConduit.getJSPConduit(request);
	
      // With flush true, the writer is flushed before the message page writes. Nothing precedes
      // the include here, so only its output is sent.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/GenMsg.jsp"), out, true);
    } catch (Throwable t) {
      if (!(t instanceof SkipPageException)){
        // Restores the writer saved after getPageContext before clearing it.
        out = pageOut;
        // Clears only a buffered writer, dropping unsent output before the error handler runs.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (jspPageContext != null) jspPageContext.handlePageException(t);
      }
    } finally {
      // Runs whether or not an error occurred.
      if (factory != null) factory.releasePageContext(jspPageContext);
    }
  }
}
