/*
 * Writes the wizard's navigation frame as an HTML page. It takes the request's JSPConduit, stores
 * this panel's ID and includes the definitions page. It then writes the head, with a title, the
 * shared content, style and script includes and the navigation script. The body holds a form of
 * Back, Next, Close and Finish image links, plus two empty forms for task and return posts. Errors
 * in the body are handled in two layers: an inner catch appends a message to the page, and the
 * outer catch clears the buffer and passes the failure to the page context, which the finally
 * block releases.
 */
package org.apache.jsp;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;

/**
*******************************************************************************
	This class is used by the wizard to present the user with
	the navigation buttons for the current task/panel.
*******************************************************************************
*/


public class RWizNavigation_jsp extends org.apache.jasper.runtime.HttpJspBase {

    /**
     * Nothing here assigns this list, so getIncludes returns null.
     */
    private static java.util.Vector _jspx_includes = null;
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
        javax.servlet.jsp.JspWriter out = null;
        javax.servlet.jsp.JspWriter _jspxOut = null;
        RWizNavigation_jsp _jspxThis = this;

        try {
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=utf-8");
            // Arguments: no error page URL, a session is required, an 8192-byte buffer is used,
            // and it flushes automatically when full.
            pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspxOut = out;

            _jspxOut.write("\r\n");

// Every include below is passed this same request, and every value the page prints with print
// comes from this conduit.
JSPConduit jc = JSPConduit.getJSPConduit( request );

// Set before the definitions include; the hidden RWiz_Hidden_PanelID field further down prints
// jc.var under this same key.
jc.set( "RWiz.PanelID", "RWiz.RWizNavigation" );

_jspxOut.write("\r\n");
// The final true flushes the output before including, so markup written so far is sent and can no
// longer be cleared by the outer catch.
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, jc.getPath("RWiz/RWizDefinitions_inc.jsp"), out, true);
_jspxOut.write("\r\n\r\n\r\n");
_jspxOut.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">\r\n");
  // Only Exception is caught here: its stack trace goes to standard error and a fixed message is
  // appended after the markup already written, so the client can receive a partial page; other
  // Throwables reach the outer catch.
  try {
_jspxOut.write("<HTML>\r\n\t");
_jspxOut.write("<HEAD>\r\n\t\t");
_jspxOut.write("<TITLE>\r\n\t\t\t");
_jspxOut.print( jc.string( "RWiz.Navigation.Title" ) );
_jspxOut.write("\r\n\t\t");
_jspxOut.write("</TITLE>\r\n\r\n\t\t");
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, jc.getPath("RWiz/RWizCommonContent_inc.jsp"), out, true);
_jspxOut.write("\r\n\t\t");
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, jc.getPath("RWiz/RWizCommonStyles_inc.jsp"), out, true);
_jspxOut.write("\r\n\t\t");
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, jc.getPath("RWiz/RWizCommonScripts_inc.jsp"), out, true);
_jspxOut.write("\r\n\t\t\r\n\t\t");
_jspxOut.write("<SCRIPT language=\"JavaScript\">\r\n\t\t\t");
_jspxOut.write("<!--\r\n\t\t\t\t");
_jspxOut.write("\r\n\t\t\t\t");
// Included inside the SCRIPT element and its HTML comment markers, so that page's output lands in
// a JavaScript context.
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, jc.getPath("RWiz/RWizNavigation_js.jsp"), out, true);
_jspxOut.write("\r\n\t\t\t//-->\r\n\t\t");
_jspxOut.write("</SCRIPT>\r\n\t");
_jspxOut.write("</HEAD>\r\n\r\n\r\n\t");
_jspxOut.write("<BODY\r\n\t\t\tTEXT=\"#000000\"\r\n\t\t\tLINK=\"#000000\"\r\n\t\t\tVLINK=\"#000000\"\r\n\t\t\tALINK=\"#000000\"\r\n\t\t\tbgcolor=\"");
_jspxOut.print( jc.string( "RWiz.Common.BackgroundColor" ) );
_jspxOut.write("\"\r\n\t\t\tonLoad=\"initializeNavigationPanel()\">\r\n\t\t");
// onSubmit returns false, so the form is not sent by a plain submit; its action is the SameTask
// URL, HTML-escaped for the attribute.
_jspxOut.write("<FORM\r\n\t\t\t\tname=\"RWiz_NavigationForm\"\r\n\t\t\t\tmethod=post\r\n\t\t\t\taction=\"");
_jspxOut.print( JSPConduit.toHTML( jc.var( "RWiz.URL.SameTask" ) ) );
_jspxOut.write("\"\r\n\t\t\t\tonSubmit=\"return( false )\">\r\n\t\t\t");
_jspxOut.write("<INPUT type=hidden name=\"RWiz_Hidden_PanelID\" value=\"");
_jspxOut.print( jc.var( "RWiz.PanelID" ) );
_jspxOut.write("\"/>\r\n\r\n\t\t\t");
_jspxOut.write("\r\n\t\t\t");
_jspxOut.write("<DIV class=\"ruleabove\">\r\n\t\t\t\t");
_jspxOut.write("<A href=\"javascript:handleNavigationPB( 'RWizPB_Back' )\">");
_jspxOut.write("<IMG\r\n\t\t\t\t\tname=\"RWizPB_Back\"\r\n\t\t\t\t\tborder=\"0\"\r\n\t\t\t\t\tsrc=\"");
_jspxOut.print( JSPConduit.toHTML( jc.getModulesUrl() ) );
_jspxOut.write("/RWiz/images/RWizBackDis_");
_jspxOut.print( jc.string( "RWiz.Lang" ) );
_jspxOut.write(".gif\"\r\n\t\t\t\t\ttitle=\"");
_jspxOut.print( jc.string( "RWiz.Common.Back" ) );
_jspxOut.write("\"\r\n\t\t\t\t\talt=\"");
_jspxOut.print( jc.string( "RWiz.Common.Back" ) );
_jspxOut.write("\" />");
_jspxOut.write("</A>\r\n\r\n\t\t\t\t");
_jspxOut.write("<A href=\"javascript:handleNavigationPB( 'RWizPB_Next' )\">");
_jspxOut.write("<IMG\r\n\t\t\t\t\tname=\"RWizPB_Next\"\r\n\t\t\t\t\tborder=\"0\"\r\n\t\t\t\t\tsrc=\"");
_jspxOut.print( JSPConduit.toHTML( jc.getModulesUrl() ) );
_jspxOut.write("/RWiz/images/RWizNextDis_");
_jspxOut.print( jc.string( "RWiz.Lang" ) );
_jspxOut.write(".gif\"\r\n\t\t\t\t\ttitle=\"");
_jspxOut.print( jc.string( "RWiz.Common.Next" ) );
_jspxOut.write("\"\r\n\t\t\t\t\talt=\"");
_jspxOut.print( jc.string( "RWiz.Common.Next" ) );
_jspxOut.write("\" />");
_jspxOut.write("</A>\r\n\r\n\t\t\t\t");
_jspxOut.write("<A href=\"javascript:handleNavigationPB( 'RWizPB_Close' )\">");
_jspxOut.write("<IMG\r\n\t\t\t\t\tname=\"RWizPB_Close\"\r\n\t\t\t\t\tborder=\"0\"\r\n\t\t\t\t\tsrc=\"");
_jspxOut.print( JSPConduit.toHTML( jc.getModulesUrl() ) );
_jspxOut.write("/RWiz/images/RWizCloseDis_");
_jspxOut.print( jc.string( "RWiz.Lang" ) );
_jspxOut.write(".gif\"\r\n\t\t\t\t\ttitle=\"");
_jspxOut.print( jc.string( "RWiz.Common.Close" ) );
_jspxOut.write("\"\r\n\t\t\t\t\talt=\"");
_jspxOut.print( jc.string( "RWiz.Common.Close" ) );
_jspxOut.write("\" />");
_jspxOut.write("</A>\r\n\r\n\t\t\t\t");
_jspxOut.write("<A href=\"javascript:handleNavigationPB( 'RWizPB_Finish' )\">");
_jspxOut.write("<IMG\r\n\t\t\t\t\tname=\"RWizPB_Finish\"\r\n\t\t\t\t\tborder=\"0\"\r\n\t\t\t\t\tsrc=\"");
_jspxOut.print( JSPConduit.toHTML( jc.getModulesUrl() ) );
_jspxOut.write("/RWiz/images/RWizFinishDis_");
_jspxOut.print( jc.string( "RWiz.Lang" ) );
_jspxOut.write(".gif\"\r\n\t\t\t\t\ttitle=\"");
_jspxOut.print( jc.string( "RWiz.Common.Finish" ) );
_jspxOut.write("\"\r\n\t\t\t\t\talt=\"");
_jspxOut.print( jc.string( "RWiz.Common.Finish" ) );
_jspxOut.write("\" />");
_jspxOut.write("</A>\r\n\t\t\t");
_jspxOut.write("</DIV>\r\n\t\t");
_jspxOut.write("</FORM>\r\n\r\n\r\n\t\t");
_jspxOut.write("\r\n\t\t");
// Target, action and the hidden eDir$target field are empty here; nothing on this page fills them.
_jspxOut.write("<FORM\r\n\t\t\t\tname=\"RWiz_TaskForm\"\r\n\t\t\t\ttarget=\"\"\r\n\t\t\t\tmethod=post\r\n\t\t\t\taction=\"\"\r\n\t\t\t\tonSubmit=\"return( false )\">\r\n\t\t\t");
_jspxOut.write("<INPUT type=hidden name=\"eDir$target\" />\r\n\t\t");
_jspxOut.write("</FORM>\r\n\t\t\r\n\t\t\r\n\t\t");
_jspxOut.write("\r\n\t\t");
// Posts into the frame named Content; like the other forms, onSubmit returns false.
_jspxOut.write("<FORM\r\n\t\t\t\tname=\"RWiz_ReturnForm\"\r\n\t\t\t\ttarget=\"Content\"\r\n\t\t\t\tmethod=\"post\"\r\n\t\t\t\taction=\"*Bogus*\"\r\n\t\t\t\tonSubmit=\"return( false )\">\r\n\t\t");
_jspxOut.write("</FORM>\r\n\t");
_jspxOut.write("</BODY>\r\n");
_jspxOut.write("</HTML> ");
  }
  catch ( Exception e ) {
    e.printStackTrace();
    out.write( "Exception occured processing JSP page" );
  }

// Runs after the inner try whether or not its catch fired.
_jspxOut.write("\r\n\r\n\r\n\r\n\t\t\t\t\t\t   ");
_jspxOut.write("\r\n");
        } catch (Throwable t) {
            // Clears only what is still buffered, not output already flushed by the includes, then
            // hands the Throwable to the page context.
            out = _jspxOut;
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            if (pageContext != null) pageContext.handlePageException(t);
        } finally {
            // Runs on success and failure alike, so the page context obtained above is given back
            // to the factory.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
    }
}
