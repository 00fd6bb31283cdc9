/*
 * Renders the wizard's empty content panel. It tags the conduit with the panel id and pulls in the
 * shared definitions, content, styles, scripts and hidden form variables. It also embeds this
 * panel's JavaScript, whose initializeEmptyPanel runs on load. The form it shows cannot be
 * submitted, because its onSubmit handler returns false.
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
import org.apache.jasper.runtime.JspRuntimeLibrary;

public class RWizEmpty_jsp extends HttpJspBase {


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

   // Set before any include runs, so the panel id is already in place when the shared definitions
   // and the other included pages execute.
   objJSPConduit.set( "RWiz.PanelID", "RWiz.RWizEmpty" );

out.write("\r\n");
// Runs before the DOCTYPE is written, so any output from the definitions include comes ahead of
// it; the flush flag sends everything buffered so far.
JspRuntimeLibrary.include(request, response, objJSPConduit.getPath( "RWiz/RWizDefinitions_inc.jsp" ), out, true );
out.write("\r\n\r\n\r\n");
out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">\r\n");
try { out.write("<HTML>\r\n\t");
out.write("<HEAD>\r\n\t\t");
out.write("<TITLE>\r\n\t\t\t");
out.print( objJSPConduit.string( "RWiz.Empty.Title" ) );
out.write("\r\n\t\t");
out.write("</TITLE>\r\n\r\n\t\t");
JspRuntimeLibrary.include(request, response, objJSPConduit.getPath( "RWiz/RWizCommonContent_inc.jsp" ), out, true );
out.write("\r\n\t\t");
JspRuntimeLibrary.include(request, response, objJSPConduit.getPath( "RWiz/RWizCommonStyles_inc.jsp" ), out, true );
out.write("\r\n\t\t");
JspRuntimeLibrary.include(request, response, objJSPConduit.getPath( "RWiz/RWizCommonScripts_inc.jsp" ), out, true );
out.write("\r\n\t\t\r\n\t\t");
out.write("<SCRIPT language=\"JavaScript\">\r\n\t\t\t");
out.write("<!--\r\n\t\t\t\t");
// The panel functions come from RWizEmpty_js.jsp, written inside the HTML comment within this
// SCRIPT block; initializeEmptyPanel, called from the body's onLoad, is defined there.
JspRuntimeLibrary.include(request, response, objJSPConduit.getPath( "RWiz/RWizEmpty_js.jsp" ), out, true );
out.write("\r\n\t\t\t//-->\r\n\t\t");
out.write("</SCRIPT>\r\n\t");
out.write("</HEAD>\r\n\r\n\r\n\t");
out.write("<BODY\r\n\t\t\tTEXT=\"#000000\"\r\n\t\t\tLINK=\"#000000\"\r\n\t\t\tVLINK=\"#000000\"\r\n\t\t\tALINK=\"#000000\"\r\n\t\t\tbgcolor=\"");
out.print( objJSPConduit.string( "RWiz.Common.BackgroundColor" ) );
out.write("\"\r\n\t\t\tonLoad=\"initializeEmptyPanel()\">\r\n\t\t");
// An empty action and an onSubmit that returns false keep the browser from posting the form; the
// hidden variables it carries are written by the include below.
out.write("<FORM\r\n\t\t\t\tname=\"RWiz_MainForm\"\r\n\t\t\t\tmethod=post\r\n\t\t\t\taction=\"\"\r\n\t\t\t\tonSubmit=\"return( false )\">\r\n\t\t\t");
JspRuntimeLibrary.include(request, response, objJSPConduit.getPath( "RWiz/RWizHiddenVariables_inc.jsp" ), out, true );
out.write("\r\n\t\t");
out.write("</FORM>\r\n\t");
out.write("</BODY>\r\n");
out.write("</HTML> ");
 } catch (Exception e) {
            e.printStackTrace();
            out.write("Exception occured processing JSP page");
} 
// Written after the closing HTML tag, whether or not the inner block failed.
out.write("\r\n\r\n\r\n\r\n\t\t\t\t\t\t   ");
out.write(" \r\n");
} catch (Throwable t) {
	// Clears only unflushed output; because each include flushes, earlier parts of the page may
	// already have been sent.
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
