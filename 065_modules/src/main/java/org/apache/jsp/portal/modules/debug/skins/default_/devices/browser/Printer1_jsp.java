/*
 * Confirms that printer task 1 ran and shows an OK image button that posts the form back with
 * taskId debug.PrinterTask1 and taskComplete set to true. The conduit's string tables supply the
 * button's alt text and image name, and the User.context value is echoed into a hidden field. A
 * cancel fragment is included before the form closes. Output is buffered; failures other than
 * SkipPageException clear what is still buffered and go to the page context's exception handling.
 */
package org.apache.jsp.portal.modules.debug.skins.default_.devices.browser;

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

public final class Printer1_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  private static java.util.Vector _jspx_dependants;

  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write('\n');
	JSPConduit  c = JSPConduit.getJSPConduit(request);
	// Loaded before c.string reads Button.OK.alt and Button.OK.image below.
	c.stringTable("DevResources");
	c.stringTable("BaseResources");
      out.write("\n<HTML>\n<HEAD>\n<TITLE>Printer Task 1</TITLE>\n</HEAD>\n\n<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\">\n<form name=\"PrinterTask1Form\" method=post action=\"webacc\">\n   <input type=hidden name=\"taskId\" value=\"debug.PrinterTask1\">\n   <input type=hidden name=\"taskComplete\" value=\"true\">\n   <input type=hidden name=\"User.context\" value=\"");
      // HTML escaping keeps quotes in User.context from breaking out of the value attribute.
      out.print(JSPConduit.toHTML(c.var("User.context")));
      out.write("\">\n   \n   <BR><FONT size=+1 color=#000080><B>Printer Task 1 Executed</B></FONT><BR><BR>\n   <INPUT type=image name=\"OK\" alt=\"");
      out.print(c.string("Button.OK.alt"));
      out.write("\" src=\"");
      // The image URL is the modules URL plus /dev/images/ plus the image name from the string
      // table.
      out.print(c.getModulesUrl() + "/dev/images/" + c.string("Button.OK.image"));
      out.write("\" border=0>");
      // With flush set to true, the writer is flushed before dispatch, so everything written so
      // far reaches the client and the catch block can no longer clear it.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/Cancel_inc.jsp"), out, true);
      out.write("\n   </FONT>\n</form>\n</BODY></HTML>\n");
    } catch (Throwable t) {
      // Only output still in the buffer is cleared here, and then handlePageException runs;
      // SkipPageException ends the page silently.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Released whether or not rendering failed.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
