/*
 * Emits two JavaScript functions as plain text with no surrounding HTML, so a page that includes
 * it can place them inside its own SCRIPT block. initializeEmptyPanel runs the common panel setup
 * and then tells the parent window that the RWiz_ContentFrame/Empty frame has loaded.
 * validateForm_PerPanel always returns false.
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

public class RWizEmpty_js_jsp extends HttpJspBase {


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
      // When this page is reached through an include, the servlet rules ignore header changes made
      // by the included resource, so this content type only matters when the page is requested
      // directly.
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

out.write(" \r\nfunction initializeEmptyPanel()\r\n{\r\n\t");
out.write(" \r\n\tinitializePanel_Common();\r\n\r\n\t");
// frameLoaded is called last, after initializePanel_Common, so the parent is notified only once
// the common setup has run.
out.write(" \r\n\tparent.window.frameLoaded( \"RWiz_ContentFrame/Empty\" );\r\n} ");
out.write(" \r\nfunction validateForm_PerPanel()\r\n{\r\n\t");
out.write(" \r\n\treturn( false );\r\n} ");
out.write(" \r\n");
} catch (Throwable t) {
	out = _jspx_out;
	if (out != null && out.getBufferSize() != 0)
		out.clearBuffer();
	if (pageContext != null) pageContext.handlePageException(t);
} finally {
	if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
}
  }

  private static Vector _jspx_includes;
}
