/*
 * Renders the finish panel of the RWiz wizard. It stores RWiz.RWizFinish as the panel id on the
 * request's JSPConduit and includes the shared definition, content, style, script,
 * hidden-variable, error and dump fragments. It writes a page whose head carries the
 * RWizFinish_js.jsp script and whose body holds a post form with only the finish banner. The
 * body's onLoad runs setFocusAndInitializeForm from that script, and button handling sits in its
 * validateForm_PerPanel. An Exception while writing the markup is reported as one line of text in
 * the page.
 */
package org.apache.jsp;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;

import org.apache.jasper.runtime.HttpJspBase;

public class RWizFinish_jsp extends HttpJspBase {


  private static java.util.Vector _jspx_includes;

  public java.util.List getIncludes() {
    return _jspx_includes;
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    javax.servlet.http.HttpSession session = null;
    javax.servlet.ServletContext application = null;
    javax.servlet.ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=utf-8");
      // No error page URL, a session, an 8192-character buffer and auto-flush. Output past the
      // buffer size is flushed instead of raising an overflow.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("\r\n");

	JSPConduit jc = JSPConduit.getJSPConduit( request );
	// Set before any include runs, so every fragment handling this request finds the finish panel
	// id already on the conduit.
	jc.set( "RWiz.PanelID", "RWiz.RWizFinish" );

      out.write("\r\n");
      // With flush true, out is flushed before each include, so text written before an include is
      // committed and cannot be cleared by the outer catch.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, jc.getPath( "RWiz/RWizDefinitions_inc.jsp" ), out, true);
      out.write("\r\n\r\n\r\n");
      out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">\r\n");


// Catches Exception only; any Error goes on to the outer Throwable handler. Text written before
// the failure stays, and the message is appended after it.
try
{

      out.write("<HTML>\r\n\t");
      out.write("<HEAD>\r\n\t\t");
      out.write("<TITLE>\r\n\t\t\t");
      out.print( jc.string( "RWiz.FinishPanel.Title" ) );
      out.write("\r\n\t\t");
      out.write("</TITLE>\r\n\r\n\t\t");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, jc.getPath( "RWiz/RWizCommonContent_inc.jsp" ), out, true);
      out.write("\r\n\t\t");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, jc.getPath( "RWiz/RWizCommonStyles_inc.jsp" ), out, true);
      out.write("\r\n\t\t");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, jc.getPath( "RWiz/RWizCommonScripts_inc.jsp" ), out, true);
      out.write("\r\n\t\t\r\n\t\t");
      out.write("<SCRIPT language=\"JavaScript\">\r\n\t\t\t");
      out.write("<!--\r\n\t\t\t\t");
      out.write(" \r\n\t\t\t\t");
      // The finish script is placed inside an HTML comment within SCRIPT, so the fragment must
      // emit script text only. It defines the setFocusAndInitializeForm that the body's onLoad
      // calls.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, jc.getPath( "RWiz/RWizFinish_js.jsp" ), out, true);
      out.write("\r\n\t\t\t//-->\r\n\t\t");
      out.write("</SCRIPT>\r\n\t");
      out.write("</HEAD>\r\n\r\n\r\n\t");
      out.write("<BODY\r\n\t\t\tTEXT=\"#000000\"\r\n\t\t\tLINK=\"#000000\"\r\n\t\t\tVLINK=\"#000000\"\r\n\t\t\tALINK=\"#000000\"\r\n\t\t\tbgcolor=\"");
      out.print( jc.string( "RWiz.Common.BackgroundColor" ) );
      out.write("\"\r\n\t\t\tonKeyDown=\"return onKeyDown_Accelerator();\"\r\n\t\t\tonLoad=\"setFocusAndInitializeForm()\">\r\n\t\t");
      out.write("<FORM\r\n\t\t\t\tname=\"RWiz_MainForm\"\r\n\t\t\t\tmethod=post\r\n\t\t\t\taction=\"");
      out.print( JSPConduit.toHTML( jc.var("RWiz.URL.SameTask") ) );
      // onSubmit returns false, so a browser-driven submit does nothing and posting depends on
      // script.
      out.write("\"\r\n\t\t\t\tonSubmit=\"return( false )\">\r\n\t\t\t");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, jc.getPath( "RWiz/RWizHiddenVariables_inc.jsp" ), out, true);
      out.write("\r\n\t\t\t");
      out.write("<INPUT type=hidden name=\"ServerName\" value=\"");
      // The ServerName value passes through toHTML before being placed in the attribute. It is
      // sent along with the hidden variables whenever script posts the form.
      out.print( JSPConduit.toHTML( jc.var( "ServerName" ) ) );
      out.write("\"/>\r\n\t\t\t");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, jc.getPath( "RWiz/RWizErrorDisplay_inc.jsp" ), out, true);
      out.write("\r\n\t\t\t\r\n\t\t\t");
      out.write("<DIV class=\"width400\">\r\n\t\t\t\t");
      out.print( jc.string( "RWiz.FinishPanel.Banner" ) );
      out.write("\r\n\t\t\t");
      out.write("</DIV>\r\n\r\n\r\n\t\t\t");
      out.write(" \r\n\t\t\t");
      // Included last inside the form, after the banner, so whatever it writes follows all panel
      // content.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, jc.getPath( "RWiz/RWizDumpall_inc.jsp" ), out, true);
      out.write("\r\n\t\t");
      out.write("</FORM>\r\n\t");
      out.write("</BODY>\r\n");
      out.write("</HTML> ");
} catch( Exception e ) {
      e.printStackTrace();
      out.write( "Exception occured processing JSP page" );
}
      out.write("\r\n\r\n\r\n\r\n\t\t\t\t\t\t   ");
      out.write(" \r\n");
    } catch (Throwable t) {
      // Unflushed output is discarded before the page context takes the throwable; anything an
      // include already flushed remains sent.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // Hands the page context back to the factory on every path once the factory has been
      // obtained.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
