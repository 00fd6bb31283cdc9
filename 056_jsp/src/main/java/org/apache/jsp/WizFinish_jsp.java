/*
 * Renders the finishing panel of a wizard as an HTML page with a form. It takes the request's
 * JSPConduit, records the panel ID, and then writes markup. Between the markup it includes the
 * definitions, shared content, styles, scripts, hidden variables, error display and dump pages,
 * each path resolved through c.getPath and the output flushed before the include runs. An
 * Exception in the page body becomes a printed stack trace plus a short message, and any other
 * Throwable goes to the page context.
 */
package org.apache.jsp;

import com.novell.webaccess.common.JSPConduit;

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

import org.apache.jasper.runtime.HttpJspBase;

public class WizFinish_jsp extends HttpJspBase {

      private static Vector _jspx_includes;

      public List getIncludes() {
            return _jspx_includes;
      }

      public void _jspService(HttpServletRequest request, HttpServletResponse response)
            throws java.io.IOException, ServletException {

            JspFactory _jspxFactory = null;
            javax.servlet.jsp.PageContext pageContext = null;
            HttpSession session = null;
            ServletContext application = null;
            ServletConfig config = null;
            JspWriter out = null;
            Object page = this;            JspWriter _jspx_out = null;

	    try {
                  _jspxFactory = JspFactory.getDefaultFactory();
                  response.setContentType("text/html;charset=utf-8");
                  // Asks for no error page URL, a session, an 8192-byte buffer and auto-flush;
                  // output past the buffer size is flushed to the client and can no longer be
                  // cleared by the handler below.
                  pageContext = _jspxFactory.getPageContext(this, request, response,
			null, true, 8192, true);
                  application = pageContext.getServletContext();
                  config = pageContext.getServletConfig();
                  session = pageContext.getSession();
                  out = pageContext.getOut();
                  _jspx_out = out;

/*
 *	WizFinish.jsp
 */
            out.write( "\r\n" );
/* GLOBALS */
            JSPConduit c = JSPConduit.getJSPConduit( request );
            // The panel ID is stored before the definitions include runs, so that include and
            // every later one, which share this request, already find Wiz.WizFinish in the
            // conduit.
            c.set( "Wiz.PanelID", "Wiz.WizFinish" );
            out.write( "\r\n" );
        /* include */ org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath( "PKI/WizDefinitions_inc.jsp" ), out, true);
            out.write( "\r\n\r\n" );
            out.write( "<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">\r\n" );
            
   // The inner try keeps an Exception in the body from reaching the outer handler: the stack trace
   // is printed, a fixed message is appended after whatever was already written, and the trailing
   // whitespace below is still emitted.
   try {

            out.write( "<HTML>\r\n\t" );
            out.write( "<HEAD>\r\n\t\t" );
            out.write( "<TITLE>\r\n\t\t\t" );
            out.print( JSPConduit.toDisplay( c.string( "Wiz.FinishPanel.Title" ) ) );
            out.write( "\r\n\t\t" );
            out.write( "</TITLE>\r\n\r\n\t\t" );
        /* include */ org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath( "PKI/WizCommonContent_inc.jsp" ), out, true);
            out.write( "\r\n\t\t" );
        /* include */ org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath( "PKI/WizCommonStyles_inc.jsp" ), out, true);
            out.write( "\r\n\t\t" );
        /* include */ org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath( "PKI/WizCommonScripts_inc.jsp" ), out, true);
            out.write( "\r\n\r\n\t\t" );
            out.write( "<SCRIPT language=\"JavaScript\">\r\n\t\t\t" );
            out.write( "<!--\r\n\t\t\t\t" );
            out.write( "\r\n\t\t\t\t" );
        /* include */ org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath( "PKI/WizFinish_js.jsp" ), out, true);
            out.write( "\r\n\t\t\t//-->\r\n\t\t" );
            out.write( "</SCRIPT>\r\n\t" );
            out.write( "</HEAD>\r\n\r\n\r\n\t" );
            out.write( "<BODY\r\n\t\t\tTEXT=\"#000000\"\r\n\t\t\tLINK=\"#000000\"\r\n\t\t\tVLINK=\"#000000\"\r\n\t\t\tALINK=\"#000000\"\r\n\t\t\tbgcolor=\"" );
            out.print( c.string( "Wiz.Common.BackgroundColor" ) );
            out.write( "\"\r\n\t\t\tonLoad=\"setFocusAndInitializeForm()\">\r\n\t\t" );
            out.write( "<FORM\r\n\t\t\t\tname=\"Wiz_MainForm\"\r\n\t\t\t\tmethod=post\r\n\t\t\t\taction=\"" );
            // The action URL passes through JSPConduit.toHTML before landing inside the
            // double-quoted attribute, unlike the background colour above, which is printed as
            // c.string returns it.
            out.print( JSPConduit.toHTML( c.var( "Wiz.ActionURL" ) ) );
            // onSubmit returns false, so the browser's own submission never posts this form; only
            // a script call to submit(), which skips onsubmit, can send it.
            out.write( "\"\r\n\t\t\t\tonSubmit=\"return( false )\">\r\n\t\t\t" );
        /* include */ org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath( "PKI/WizHiddenVariables_inc.jsp" ), out, true);
            out.write( "\r\n\t\t\t" );
        /* include */ org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath( "PKI/WizErrorDisplay_inc.jsp" ), out, true);
            out.write( "\r\n\r\n\t\t\t" );
            out.write( "<CENTER>\r\n\t\t\t\t...this needs to be implemented...\r\n\t\t\t" );
            out.write( "</CENTER>\r\n\r\n\r\n\t\t\t" );
            out.write( "\r\n\t\t\t" );
        /* include */ org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath( "PKI/WizDumpall_inc.jsp" ), out, true);
            out.write( "\r\n\t\t" );
            out.write( "</FORM>\r\n\t" );
            out.write( "</BODY>\r\n" );
            out.write( "</HTML> " );
   } catch ( Exception e ) { e.printStackTrace(); out.write( "Exception occured processing JSP page" ); }
            out.write( "\r\n\r\n\r\n\r\n\t\t\t\t\t\t   " );
            out.write( "\r\n" );
            } catch( Throwable t ) {
                  out = _jspx_out;
                  if ( out != null && out.getBufferSize() != 0 ) out.clearBuffer();
                  // pageContext is null only when getPageContext failed; the Throwable then stops
                  // here and nothing more is written.
                  if ( pageContext != null ) pageContext.handlePageException( t );
            } finally {
                  // Runs on success and failure alike, so the page context is returned whenever a
                  // factory was obtained.
                  if ( _jspxFactory != null ) _jspxFactory.releasePageContext( pageContext );
            }
      }
}
