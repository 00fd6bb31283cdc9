/*
 * Renders the DSRepair authentication page: an HTML form with user name, password and context
 * fields, whose labels, colours and action URL come from the conduit attached to the request. The
 * conduit is the state shared by the whole page. It receives a panel ID first, then supplies the
 * paths of the definition, content, style, script, hidden-variable, error and dump fragments,
 * which are included in document order. An inner catch turns any exception in the page body into a
 * short text message. The outer catch clears buffered output and hands other throwables to the
 * page context, and the finally block releases that context once a factory was obtained.
 */
package org.apache.jsp;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;

import org.apache.jasper.runtime.HttpJspBase;

public class DSRepairEMBoxAuthenticate_jsp extends HttpJspBase {

    private static java.util.Vector _jspx_includes;

    public java.util.List getIncludes() {
        return _jspx_includes;
    }

    /**
     * Handles each request with a page context that has a session, an 8192-byte buffer and
     * autoflush on, then streams the page through that context's writer.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws java.io.IOException, ServletException {

        JspFactory _jspxFactory = null;
        javax.servlet.jsp.PageContext pageContext = null;
        HttpSession session = null;
        ServletContext application = null;
        ServletConfig config = null;
        JspWriter out = null;
        Object page = this;
        // Keeps the original writer so the outer catch can reset out to it before clearing the
        // buffer.
        JspWriter _jspx_out = null;


        try {
            _jspxFactory = JspFactory.getDefaultFactory();
            // The content type is set before the page context and its writer exist, so the utf-8
            // charset applies to everything written.
            response.setContentType("text/html;charset=utf-8");
            pageContext = _jspxFactory.getPageContext(this, request, response,
            			null, true, 8192, true);
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

      out.write("\r\n");
	// The panel ID is stored on the conduit before any include runs, so it is already in place
	// when each fragment is rendered.
	JSPConduit conduit = JSPConduit.getJSPConduit(request);
	conduit.set("DSRepair.PanelID", "DSRepair.DSRepairEMBoxAuthenticate");

      out.write("\r\n");
      // The last argument asks for the writer to be flushed before the fragment is included, so
      // its output lands after the text already written.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, conduit.getPath("DSRepair/DSRepairDefinitions_inc.jsp"), out, true);
      out.write("\r\n\r\n\r\n");

    //
    // Declare the DOCTYPE part of the HTML page
    //

      out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">\r\n");
 // Markup written before a failure stays in the response, so a page that fails partway shows
 // truncated HTML followed by the error message.
 try {
  out.write("<HTML>\r\n\t");
  out.write("<HEAD>\r\n\t\t");
  out.write("<TITLE>\r\n\t\t\t");
  out.print(conduit.string("DSRepair.eMBoxAuthenticate.Title"));
  out.write("\r\n\t\t");
  out.write("</TITLE>\r\n\r\n\t\t");
  org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, conduit.getPath("DSRepair/DSRepairCommonContent_inc.jsp"), out, true);
  out.write("\r\n\t\t");
  org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, conduit.getPath("DSRepair/DSRepairCommonStyles_inc.jsp"), out, true);
  out.write("\r\n\t\t");
  org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, conduit.getPath("DSRepair/DSRepairCommonScripts_inc.jsp"), out, true);
  out.write("\r\n\t\t\r\n\t\t");
  out.write("<SCRIPT language=\"JavaScript\">\r\n\t\t\t");
  out.write("<!--\r\n\t\t\t\t");
  out.write(" \r\n\t\t\t\t");
  org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, conduit.getPath("DSRepair/DSRepairEMBoxAuthenticate_js.jsp"), out, true);
  out.write("\r\n\t\t\t//-->\r\n\t\t");
  out.write("</SCRIPT>\r\n\t");
  out.write("</HEAD>\r\n\r\n\r\n\t");
  out.write("<BODY\r\n\t\t\tTEXT=\"#000000\"\r\n\t\t\tLINK=\"#000000\"\r\n\t\t\tVLINK=\"#000000\"\r\n\t\t\tALINK=\"#000000\"\r\n\t\t\tbgcolor=\"");
  out.print(conduit.string("DSRepair.Common.BackgroundColor"));
  out.write("\"\r\n\t\t\tonKeyDown=\"return onKeyDown_Accelerator();\"\r\n\t\t\tonLoad=\"setFocusAndInitializeForm()\">\r\n\t\t");
  // onSubmit returns false, so the browser never posts this form by itself; submission depends on
  // script from the included fragments.
  out.write("<FORM\r\n\t\t\t\tname=\"DSRepair_MainForm\"\r\n\t\t\t\tmethod=post\r\n\t\t\t\taction=\"");
  out.print(conduit.var("DSRepair.ActionURL"));
  out.write("\"\r\n\t\t\t\tonSubmit=\"return( false )\">\r\n\t\t\t");
  org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, conduit.getPath("DSRepair/DSRepairHiddenVariables_inc.jsp"), out, true);
  out.write("\r\n\t\t\t");
  out.write("<INPUT type=\"hidden\" name=\"DSRepair_Hidden_iManagerServer\" value=\"");
  // Unlike the other printed values, this one is passed through JSPConduit.toTag before it is
  // placed inside the attribute quotes.
  out.print(JSPConduit.toTag(conduit.var("DSRepair_Hidden_iManagerServer")));
  out.write("\" />\r\n\t\t\t");
  org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, conduit.getPath("DSRepair/DSRepairErrorDisplay_inc.jsp"), out, true);
  out.write("\r\n\r\n\r\n\t\t\t");
  out.write(" \r\n\t\t\t");
  out.write("<SPAN class=\"formdescriptextml0\">\r\n\t\t\t\t");
  out.write("<DIV class=\"width400\">\r\n\t\t\t\t\t");
  out.print(conduit.string("DSRepair.eMBoxAuthenticate.Header"));
  out.write("\r\n\t\t\t\t");
  out.write("</DIV>\r\n\t\t\t");
  out.write("</SPAN>\r\n\t\t\t\r\n\r\n\t\t\t");
  out.write(" \r\n\t\t\t");
  out.write("<BR />\r\n\t\t\t");
  out.write("<TABLE>\r\n\t\t\t\t");
  out.write(" \r\n\t\t\t\t");
  out.write("<TR>\r\n\t\t\t\t\t");
  out.write("<TD>\r\n\t\t\t\t\t\t");
  out.write("<SPAN class=\"mediumtext\">");
  out.write("<NOBR>\r\n\t\t\t\t\t\t\t");
  out.print(conduit.string("DSRepair.eMBoxAuthenticate.UserName"));
  out.write("\r\n\t\t\t\t\t\t");
  out.write("</NOBR>");
  out.write("</SPAN>\r\n\t\t\t\t\t");
  out.write("</TD>\r\n\t\t\t\t\t");
  out.write("<TD>&nbsp;&nbsp;");
  out.write("</TD>\r\n\t\t\t\t\t");
  out.write("<TD>");
  // The names AuthenticationUserName, AuthenticationPassword and AuthenticationContext become the
  // parameter names when the form is posted.
  out.write("<INPUT\r\n\t\t\t\t\t\t\ttype=text\r\n\t\t\t\t\t\t\tname=\"AuthenticationUserName\"\r\n\t\t\t\t\t\t\tsize=\"40\"/>");
  out.write("</TD>\r\n\t\t\t\t");
  out.write("</TR>\r\n\r\n\t\t\t\t\r\n\t\t\t\t");
  out.write(" \r\n\t\t\t\t");
  out.write("<TR>\r\n\t\t\t\t\t");
  out.write("<TD>\r\n\t\t\t\t\t\t");
  out.write("<SPAN class=\"mediumtext\">");
  out.write("<NOBR>\r\n\t\t\t\t\t\t\t");
  out.print(conduit.string("DSRepair.eMBoxAuthenticate.Password"));
  out.write("\r\n\t\t\t\t\t\t");
  out.write("</NOBR>");
  out.write("</SPAN>\r\n\t\t\t\t\t");
  out.write("</TD>\r\n\t\t\t\t\t");
  out.write("<TD>");
  out.write("</TD>\r\n\t\t\t\t\t");
  out.write("<TD>");
  out.write("<INPUT\r\n\t\t\t\t\t\t\ttype=password\r\n\t\t\t\t\t\t\tname=\"AuthenticationPassword\"\r\n\t\t\t\t\t\t\tsize=\"40\"/>");
  out.write("</TD>\r\n\t\t\t\t");
  out.write("</TR>\r\n\r\n\t\t\t\t\r\n\t\t\t\t");
  out.write(" \r\n\t\t\t\t");
  out.write("<TR>\r\n\t\t\t\t\t");
  out.write("<TD>\r\n\t\t\t\t\t\t");
  out.write("<SPAN class=\"mediumtext\">");
  out.write("<NOBR>\r\n\t\t\t\t\t\t\t");
  out.print(conduit.string("DSRepair.eMBoxAuthenticate.Context"));
  out.write("\r\n\t\t\t\t\t\t");
  out.write("</NOBR>");
  out.write("</SPAN>\r\n\t\t\t\t\t");
  out.write("</TD>\r\n\t\t\t\t\t");
  out.write("<TD>");
  out.write("</TD>\r\n\t\t\t\t\t");
  out.write("<TD>");
  out.write("<INPUT\r\n\t\t\t\t\t\t\ttype=text\r\n\t\t\t\t\t\t\tname=\"AuthenticationContext\"\r\n\t\t\t\t\t\t\tsize=\"40\"/>");
  out.write("</TD>\r\n\t\t\t\t");
  out.write("</TR>\r\n\t\t\t");
  out.write("</TABLE>\r\n\t\t\t\r\n\r\n\t\t\t");
  // The footer is hidden only when the variable equals exactly "true". A null value, "TRUE" or any
  // other string still shows it, and calling equals on the literal avoids a null check.
  if (!"true".equals(conduit.var("User.disconnected"))) {
  out.write(" \r\n\t\t\t\t");
  out.write("<BR />\r\n\t\t\t\t");
  out.write("<SPAN class=\"formdescriptextml0\">\r\n\t\t\t\t\t");
  out.write("<DIV class=\"width400\">\r\n\t\t\t\t\t\t");
  out.print(conduit.string("DSRepair.eMBoxAuthenticate.Footer"));
  out.write("\r\n\t\t\t\t\t");
  out.write("</DIV>\r\n\t\t\t\t");
  out.write("</SPAN>\r\n\t\t\t");
  }
  out.write(" \r\n\t\t\t");
  // The dump fragment is included last, inside the form, after every field and the footer.
  org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, conduit.getPath("DSRepair/DSRepairDumpall_inc.jsp"), out, true);
  out.write("\r\n\t\t");
  out.write("</FORM>\r\n\t");
  out.write("</BODY>\r\n");
  out.write("</HTML> ");
 } catch (Exception eerr) {
  eerr.printStackTrace();
  out.write("Exception occured processing JSP page");
 }
  // This trailing whitespace is written even after the inner catch has reported an error.
  out.write("\r\n\r\n\r\n\r\n\t\t\t\t\t\t   ");
  out.write(" \r\n");
} catch( Throwable t ) {
    // Clearing the buffer drops page output that has not been flushed, so it does not mix with the
    // error handling output.
    out = _jspx_out;
    if( out != null && out.getBufferSize() != 0 )
        out.clearBuffer();
    // The throwable is passed to the page context for reporting only when a context was actually
    // created.
    if( pageContext != null ) pageContext.handlePageException(t);
} finally {
    // Runs on success and on failure, so the page context is returned to the factory on every path
    // once a factory was obtained.
    if( _jspxFactory != null ) _jspxFactory.releasePageContext(pageContext);
    }
}
}
