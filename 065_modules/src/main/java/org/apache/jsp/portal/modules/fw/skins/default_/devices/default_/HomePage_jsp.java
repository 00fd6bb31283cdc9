/*
 * Renders the framework home page from the conduit: the product name as the window title, a
 * heading, the loginMessage variable and, when warnNonSecure is exactly "true", a warning
 * paragraph. It follows the generated JSP service steps, keeping the first writer in pageOut so
 * the error path clears the writer that was used, and always releasing the page context.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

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
 * Servlet for fw/HomePage.jsp, the UI page of fw.HomePage: the login message (host, user and access
 * mode) and the warning of a connection that is not secure.
 */
public final class HomePage_jsp extends org.apache.jasper.runtime.HttpJspBase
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
    // Copy of the page writer that the catch block restores before clearing the buffer.
    JspWriter pageOut = null;

    PageContext jspPageContext = null;

    try {
      factory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=utf-8");
      pageContext = factory.getPageContext(this, request, response,
      			null, true, 8192, true);
      jspPageContext = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      pageOut = out;

		// Registers FwResources before the title, heading and warning keys are read.
		JSPConduit c = JSPConduit.getJSPConduit(request);
		c.stringTable("FwResources");
	
      out.write("<html>\n<head>\n<title>");
      out.print( JSPConduit.toHTML(c.string("Common.ProductName")) );
      out.write("</title>\n<LINK href=\"");
      out.print( c.getModulesUrl() );
      out.write("/dev/css/hf_style.css\" rel=\"styleSheet\" type=\"text/css\">\n</head>\n<body>\n<h2>");
      out.print( JSPConduit.toHTML(c.string("HomePage.Title")) );
      out.write("</h2>\n<p id=\"loginMessage\">");
      out.print( c.var("loginMessage") );
      out.write("</p>\n");
 // The comparison is exact and case-sensitive, so "TRUE" shows no warning, unlike
 // FwPiece.checkbox.
 if ( c.var("warnNonSecure").equals("true") ) { 
      out.write("<p class=\"errorhead\">");
      out.print( JSPConduit.toHTML(c.string("HomePage.WarnNonSecure")) );
      out.write("</p>\n");
 } 
      out.write("</body>\n</html>\n");
    } catch (Throwable t) {
      // SkipPageException passes silently; other errors clear partial output and go to the page
      // context's error handling.
      if (!(t instanceof SkipPageException)){
        out = pageOut;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (jspPageContext != null) jspPageContext.handlePageException(t);
      }
    } finally {
      // Runs on success and failure alike; the context was taken with an 8192-byte buffer and
      // autoflush on.
      if (factory != null) factory.releasePageContext(jspPageContext);
    }
  }
}
