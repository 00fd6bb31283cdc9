/*
 * Writes a fixed, near-blank HTML page titled DirXML Empty Page, with an empty script block and an
 * empty body. Nothing written depends on the request; the conduit is obtained but no value is read
 * from it.
 */
package org.apache.jsp;

import com.novell.webaccess.common.JSPConduit;

import java.io.IOException;
import java.util.List;
import java.util.Vector;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.runtime.HttpJspBase;

public class RWizEmptyPage_jsp extends HttpJspBase {


  public List getIncludes() {
    return _jspx_includes;
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      // Set before the page context is created, so the writer it hands out sends UTF-8 HTML.
      response.setContentType("text/html;charset=utf-8");
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;


out.write("\r\n");

   JSPConduit	objJSPConduit = JSPConduit.getJSPConduit( request );

out.write("\r\n");
out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">\r\n\r\n");
// Any Exception while writing the markup is caught here and a message is appended to the partial
// page, so it never reaches the page-exception handler.
try { out.write("<HTML>\r\n\t");
out.write("<HEAD>\r\n\t\t");
out.write("<TITLE>DirXML Empty Page");
out.write("</TITLE>\r\n\r\n\t\t");
out.write("<SCRIPT language=\"JavaScript\">\r\n\t\t");
out.write("<!--\r\n\t\t//-->\r\n\t\t");
out.write("</SCRIPT>\r\n\r\n\t");
out.write("</HEAD>\r\n\t");
out.write("<BODY>\r\n\t");
out.write(" \r\n\t");
out.write("</BODY>\r\n");
out.write("</HTML> ");
 } catch (Exception e) {
            e.printStackTrace();
            out.write("Exception occured processing JSP page");
} 
out.write("\r\n");
} catch (Throwable t) {
	// Only output still in the buffer is discarded; the failure then goes to the page context's
	// exception handling, unless the context was never created.
	out = _jspx_out;
	if (out != null && out.getBufferSize() != 0)
		out.clearBuffer();
	if (pageContext != null) pageContext.handlePageException(t);
} finally {
	// Releases the page context on every path once the factory exists, including after a failure.
	if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
}
  }

  private static Vector _jspx_includes;
}
