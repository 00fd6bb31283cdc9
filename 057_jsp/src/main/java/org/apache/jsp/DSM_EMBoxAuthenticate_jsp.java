/*
 * Builds an HTML form that asks for a user name, password and context. `_jspService` gets a page
 * context from the default `JspFactory` and records the panel ID on the request's `JSPConduit`. It
 * then writes the page, taking display text from `jspc.string`, form values from `jspc.var` and
 * shared fragments from includes resolved through `jspc.getPath`. An `Exception` raised while
 * writing the markup is printed and replaced by a short message. Any other `Throwable` clears the
 * buffer and goes to `handlePageException`, and the page context is released in every case.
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

/**
 * Convert DSM_EMBoxAuthenticate.jsp to a Servlet
 */
public class DSM_EMBoxAuthenticate_jsp  extends HttpJspBase {
    private static Vector _jspx_includes;
   
    public List getIncludes() {
        return _jspx_includes;
   }
   
   public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException
    {
        JspFactory _jspxFactory = null;
        javax.servlet.jsp.PageContext pageContext = null;
        HttpSession session = null;
        ServletContext application = null;
        ServletConfig config = null;
        JspWriter out = null;
        Object page = this;
        JspWriter _jspx_out = null;
        try {
            _jspxFactory = JspFactory.getDefaultFactory();
            // The content type is set before the page context creates its writer, so the UTF-8
            // charset applies to everything written after it.
            response.setContentType("text/html;charset=utf-8");
            // The arguments are: no error page URL, a session is required, an 8192-character
            // output buffer, and the buffer is flushed automatically when full.
            pageContext = _jspxFactory.getPageContext(this, request, response,
                                                        null, true, 8192, true);
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            // This second reference stays null if setup fails before the writer exists, which the
            // outer catch block checks before clearing the buffer.
            _jspx_out = out;

        out.write("\r\n");
  
	// The panel ID is stored before the first include runs, so it is already set when the included
	// pages execute.
	JSPConduit jspc = JSPConduit.getJSPConduit(request);
	jspc.set("DSMerge.PanelID",               "DSMerge.DSM_EMBoxAuthenticate");

out.write("\r\n");
// The final `true` flushes `out` before including, so output written up to this point is sent to
// the client.
JspRuntimeLibrary.include(request, response, jspc.getPath("DSMerge/DSM_Definitions_inc.jsp"), out, true);
out.write("\r\n\r\n\r\n");
out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">\r\n");

	// This inner block catches any `Exception` raised while writing the markup. Because each
	// include flushes, earlier output may already have been sent, and the error message is then
	// appended after a partly written page.
	try {

out.write("<HTML>\r\n\t");
out.write("<HEAD>\r\n\t\t");
out.write("<TITLE>\r\n\t\t\t");
out.print(jspc.string("DSMerge.eMBoxAuthenticate.Title"));
out.write("\r\n\t\t");
out.write("</TITLE>\r\n\r\n\t\t");
JspRuntimeLibrary.include(request, response, jspc.getPath("DSMerge/DSM_CommonContent_inc.jsp"), out, true);
out.write("\r\n\t\t");
JspRuntimeLibrary.include(request, response, jspc.getPath("DSMerge/DSM_CommonStyles_inc.jsp"), out, true);
out.write("\r\n\t\t");
JspRuntimeLibrary.include(request, response, jspc.getPath("DSMerge/DSM_CommonScripts_inc.jsp"), out, true);
out.write("\r\n\t\t\r\n\t\t");
out.write("<SCRIPT language=\"JavaScript\">\r\n\t\t\t");
out.write("<!--\r\n\t\t\t\t");
out.write(" \r\n\t\t\t\t");
// The included output lands between the SCRIPT tags and the HTML comment markers, so it becomes
// inline JavaScript for this page.
JspRuntimeLibrary.include(request, response, jspc.getPath("DSMerge/DSM_EMBoxAuthenticate_js.jsp"), out, true);
out.write("\r\n\t\t\t//-->\r\n\t\t");
out.write("</SCRIPT>\r\n\t");
out.write("</HEAD>\r\n\r\n\r\n\t");
out.write("<BODY\r\n\t\t\tTEXT=\"#000000\"\r\n\t\t\tLINK=\"#000000\"\r\n\t\t\tVLINK=\"#000000\"\r\n\t\t\tALINK=\"#000000\"\r\n\t\t\tbgcolor=\"");
out.print(jspc.string("DSMerge.Common.BackgroundColor"));
out.write("\"\r\n\t\t\tonKeyDown=\"return onKeyDown_Accelerator();\"\r\n\t\t\tonLoad=\"setFocusAndInitializeForm()\">\r\n\t\t");
out.write("<FORM\r\n\t\t\t\tname=\"DSMerge_MainForm\"\r\n\t\t\t\tmethod=post\r\n\t\t\t\taction=\"");
out.print(jspc.var("DSMerge.ActionURL"));
// `onSubmit` returns false, so the browser's default submit does not post the form and posting has
// to be triggered some other way.
out.write("\"\r\n\t\t\t\tonSubmit=\"return( false )\">\r\n\t\t\t");
JspRuntimeLibrary.include(request, response, jspc.getPath("DSMerge/DSM_HiddenVariables_inc.jsp"), out, true);
out.write("\r\n\t\t\t");
out.write("<INPUT type=\"hidden\" name=\"DSMerge_Hidden_iManagerServer\" value=\"");
// Writes the current value back into a hidden field, so it is posted again with the form.
out.print(jspc.var("DSMerge_Hidden_iManagerServer"));
out.write("\" />\r\n\t\t\t");
JspRuntimeLibrary.include(request, response, jspc.getPath("DSMerge/DSM_ErrorDisplay_inc.jsp"), out, true);
out.write("\r\n\r\n\r\n\t\t\t");
out.write(" \r\n\t\t\t");
out.write("<SPAN class=\"formdescriptextml0\">\r\n\t\t\t\t");
out.write("<DIV class=\"width400\">\r\n\t\t\t\t\t");
out.print(jspc.string("DSMerge.eMBoxAuthenticate.Header"));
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
out.print(jspc.string("DSMerge.eMBoxAuthenticate.UserName"));
out.write("\r\n\t\t\t\t\t\t");
out.write("</NOBR>");
out.write("</SPAN>\r\n\t\t\t\t\t");
out.write("</TD>\r\n\t\t\t\t\t");
// Only the first row has this spacer cell. The other rows leave the middle cell empty, so this row
// alone sets the gap between label and input.
out.write("<TD>&nbsp;&nbsp;");
out.write("</TD>\r\n\t\t\t\t\t");
out.write("<TD>");
out.write("<INPUT\r\n\t\t\t\t\t\t\ttype=text\r\n\t\t\t\t\t\t\tname=\"AuthenticationUserName\"\r\n\t\t\t\t\t\t\tsize=\"40\"/>");
out.write("</TD>\r\n\t\t\t\t");
out.write("</TR>\r\n\r\n\t\t\t\t\r\n\t\t\t\t");
out.write(" \r\n\t\t\t\t");
out.write("<TR>\r\n\t\t\t\t\t");
out.write("<TD>\r\n\t\t\t\t\t\t");
out.write("<SPAN class=\"mediumtext\">");
out.write("<NOBR>\r\n\t\t\t\t\t\t\t");
out.print(jspc.string("DSMerge.eMBoxAuthenticate.Password"));
out.write("\r\n\t\t\t\t\t\t");
out.write("</NOBR>");
out.write("</SPAN>\r\n\t\t\t\t\t");
out.write("</TD>\r\n\t\t\t\t\t");
out.write("<TD>");
out.write("</TD>\r\n\t\t\t\t\t");
out.write("<TD>");
// `type=password` makes the browser mask what is typed into this field.
out.write("<INPUT\r\n\t\t\t\t\t\t\ttype=password\r\n\t\t\t\t\t\t\tname=\"AuthenticationPassword\"\r\n\t\t\t\t\t\t\tsize=\"40\"/>");
out.write("</TD>\r\n\t\t\t\t");
out.write("</TR>\r\n\r\n\t\t\t\t\r\n\t\t\t\t");
out.write(" \r\n\t\t\t\t");
out.write("<TR>\r\n\t\t\t\t\t");
out.write("<TD>\r\n\t\t\t\t\t\t");
out.write("<SPAN class=\"mediumtext\">");
out.write("<NOBR>\r\n\t\t\t\t\t\t\t");
out.print(jspc.string("DSMerge.eMBoxAuthenticate.Context"));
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
out.write(" \r\n\t\t\t");
out.write("<BR />\r\n\t\t\t");
out.write("<SPAN class=\"formdescriptextml0\">\r\n\t\t\t\t");
out.write("<DIV class=\"width400\">\r\n\t\t\t\t\t");
out.print(jspc.string("DSMerge.eMBoxAuthenticate.Footer"));
out.write("\r\n\t\t\t\t");
out.write("</DIV>\r\n\t\t\t");
out.write("</SPAN>\r\n\t\t\t\r\n\t\t\t\r\n\t\t\t");
out.write(" \r\n\t\t\t");
// Included inside the FORM element, so any fields it writes are posted with the form.
JspRuntimeLibrary.include(request, response, jspc.getPath("DSMerge/DSM_Dumpall_inc.jsp"), out, true);
out.write("\r\n\t\t");
out.write("</FORM>\r\n\t");
out.write("</BODY>\r\n");
out.write("</HTML> ");
	} catch ( Exception e )
	{
		e.printStackTrace();
		// Written through the same `out`, after whatever part of the HTML was already produced.
		out.write( "Exception occured processing JSP page" );
	}

// Written whether or not the inner block caught an exception.
out.write("\r\n\r\n\r\n\r\n\t\t\t\t\t\t   ");
out.write(" \r\n");
          } catch( java.lang.Throwable t ) {
            // Buffered output is discarded only when a buffer exists. Output already flushed by an
            // include cannot be withdrawn.
            if( _jspx_out != null && _jspx_out.getBufferSize() != 0 )
              _jspx_out.clearBuffer();
            // Reached only once a page context exists. If setup failed before that, the throwable
            // is not passed on here.
            if( pageContext != null ) pageContext.handlePageException( t );
          } finally {
            // Runs on success and on failure alike, returning the page context to the factory that
            // issued it.
            if( _jspxFactory != null ) _jspxFactory.releasePageContext(pageContext);
          }
         
        }
    
}
