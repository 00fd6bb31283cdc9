/*
 * Renders the full HTML page for the wizard's empty panel. It first records Wiz.PanelID as
 * Wiz.WizEmpty in the request's JSPConduit, then pulls in shared definitions, content, styles,
 * scripts and hidden fields from pages under PKI, resolving each path through the conduit. The
 * panel's own script is placed inside the HEAD's SCRIPT block and started by the body's onLoad
 * handler.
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

public class WizEmpty_jsp extends HttpJspBase {


    private static Vector _jspx_includes;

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


 JSPConduit c = JSPConduit.getJSPConduit( request ); out.write("\r\n");

// The panel ID is set before any include runs, so each included page that obtains the conduit from
// the same request finds it already in place.
c.set( "Wiz.PanelID", "Wiz.WizEmpty" );
/***
* Define the Wizard's behavior flags
***/
out.write("\r\n");
// The final true flushes out before the included page writes, so from here on the response is
// committed and the outer catch can no longer clear what was sent.
JspRuntimeLibrary.include(request, response, c.getPath("PKI/WizDefinitions_inc.jsp"), out, true)
; out.write("\r\n\r\n");
out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">\r\n");
// This inner try catches any Exception raised while writing the HTML, prints its stack trace and
// appends a fixed message after whatever was already written; only throwables that are not
// Exceptions reach the outer handler.
try {out.write("<HTML>\r\n\t");
out.write("<HEAD>\r\n\t\t");
out.write("<TITLE>\r\n\t\t\t");
// The title string passes through toDisplay before it is written, while the background color below
// is printed exactly as c.string returns it.
out.print(JSPConduit.toDisplay( c.string( "Wiz.Empty.Title" ) ));
out.write("\r\n\t\t");
out.write("</TITLE>\r\n\r\n\t\t");
JspRuntimeLibrary.include(request, response, c.getPath("PKI/WizCommonContent_inc.jsp"), out, true)
 ;
out.write("\r\n\t\t");
JspRuntimeLibrary.include(request, response, c.getPath("PKI/WizCommonStyles_inc.jsp"), out, true)
 ;
out.write("\r\n\t\t");
JspRuntimeLibrary.include(request, response, c.getPath("PKI/WizCommonScripts_inc.jsp"), out, true)
 ;
out.write("\r\n\r\n\t\t");
out.write("<SCRIPT language=\"JavaScript\">\r\n\t\t\t");
out.write("<!--\r\n");
out.write("\t\t\t\t");
JspRuntimeLibrary.include(request, response, c.getPath("PKI/WizEmpty_js.jsp"), out, true)
 ;
out.write("\r\n\t\t\t//-->\r\n\t\t");
out.write("</SCRIPT>\r\n\t");
out.write("</HEAD>\r\n\r\n\r\n\t");
out.write("<BODY\r\n\t\t\tTEXT=\"#000000\"\r\n\t\t\tLINK=\"#000000\"\r\n\t\t\tVLINK=\"#000000\"\r\n\t\t\tALINK=\"#000000\"\r\n\t\t\tbgcolor=\"");
out.print( c.string( "Wiz.Common.BackgroundColor" ) );
// initializeEmptyPanel must be defined by one of the scripts written into HEAD, or the load
// handler fails in the browser.
out.write("\"\r\n\t\t\tonLoad=\"initializeEmptyPanel()\">\r\n\t\t");
// An empty action together with an onSubmit that returns false keeps the browser from submitting
// this form.
out.write("<FORM\r\n\t\t\t\tname=\"Wiz_MainForm\"\r\n\t\t\t\tmethod=post\r\n\t\t\t\taction=\"\"\r\n\t\t\t\tonSubmit=\"return( false )\">\r\n\t\t\t");
JspRuntimeLibrary.include(request, response, c.getPath("PKI/WizHiddenVariables_inc.jsp"), out, true)
; out.write("\r\n\t\t");
out.write("</FORM>\r\n\t");
out.write("</BODY>\r\n");
out.write("</HTML> ");
} catch( Exception e ) {
  e.printStackTrace();
  out.write( "Exception occured processing JSP page" );
 }; out.write("\r\n\r\n\r\n\r\n\t\t\t\t\t\t   ");
out.write("\r\n");
    } catch (Throwable t) {
      // On failure, output not yet flushed is cleared and the throwable goes to the page context;
      // the finally block then releases that context.
      out = _jspx_out;
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
