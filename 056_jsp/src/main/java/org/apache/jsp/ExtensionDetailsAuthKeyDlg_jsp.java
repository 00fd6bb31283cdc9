/*
 * Renders an HTML popup dialog that shows the authority key identifier value held in the request's
 * JSPConduit, with a help link and a Close button. The service method gets a page context from the
 * default JspFactory and the conduit for this request. It then includes the resource, style and
 * script pages at paths the conduit resolves, and writes the markup, taking display text from
 * c.string keys and data from c.var variables. Exceptions inside the markup section are reported
 * inline in the page, while other failures go to the page context's exception handling.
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

public class ExtensionDetailsAuthKeyDlg_jsp extends HttpJspBase {

    public  List getIncludes() {
        return jspxIncludes;
    }

    public  void _jspService(HttpServletRequest request, HttpServletResponse response)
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
            // The arguments mean: no error page URL, a session is required, and an 8192-character
            // buffer with autoflush, so a longer page starts reaching the client while it is still
            // being written.
            pageContext = _jspxFactory.getPageContext(this, request, response,
			null, true, 8192, true);
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            // Keeps the writer obtained here so the outer catch can reset out to it before
            // clearing the buffer.
            _jspx_out = out;

        out.write("\r\n");

	// Every resource path, display string and data value below is read through this one conduit.
	JSPConduit c = JSPConduit.getJSPConduit( request );

        out.write("\r\n\r\n");
        out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">\r\n\r\n");
        out.write("\r\n");
        // This include sits outside the inner try, so a failure here skips the inline message and
        // goes straight to handlePageException.
        JspRuntimeLibrary.include(request, response, c.getPath("PKI/Resources_inc.jsp"), out, true);
        out.write("\r\n\r\n");
        out.write("\r\n\r\n");
 // An Exception from here on is printed and a short message is appended after whatever markup was
 // already written; with autoflush, part of that markup may already have been sent.
 try {
        out.write("<HTML>\r\n\t");
        out.write("<HEAD>\r\n\t\t");
        out.write("<TITLE>");
        out.print( JSPConduit.toDisplay( c.string("PKI.ExtensionDetailsAuthorityKeyIdDlg.Title") ) );
        out.write("</TITLE>\r\n\r\n\t\t");
        JspRuntimeLibrary.include(request, response, c.getPath("PKI/Styles_inc.jsp"), out, true);
        out.write("\r\n\r\n\t\t");
        out.write("<STYLE media=\"screen\" type=\"text/css\">\r\n\t\t");
        out.write("<!--\r\n\t\t-->\r\n\t\t");
        out.write("</STYLE>\r\n\r\n\t\t");
        out.write("\r\n\t\t");
        JspRuntimeLibrary.include(request, response, c.getPath("PKI/MiscUtil_js.jsp"), out, true);
        out.write("\r\n\r\n\t\t");
        out.write("<SCRIPT language=\"JavaScript\">\r\n\t\t");
        out.write("<!--\r\n\t\t\t");
        out.write("\r\n\t\t\tfunction doClose()\r\n\t\t\t{\r\n\t\t\t\twindow.close();\r\n\t\t\t}");
        out.write("\r\n\t\t\tfunction handleOnLoad()\r\n\t\t\t{\r\n\t\t\t}");
        out.write("\r\n\r\n\t\t//-->\r\n\t\t");
        out.write("</SCRIPT>\r\n\t");
        out.write("</HEAD>\r\n\r\n\r\n\t");
        out.write("<BODY\tTEXT=\"#000000\"\r\n\t\t\tLINK=\"#000000\"\r\n\t\t\tVLINK=\"#000000\"\r\n\t\t\tALINK=\"#000000\"\r\n\t\t\tONLOAD=\"handleOnLoad()\">\r\n\r\n\t\t");
        out.write("\r\n\t\t");
        out.write("<DIV id=\"AuthorityKeyIdTitle\" class=\"head3b\">\r\n\t\t\t");
        out.write("<A href=\"javascript:runHelp( 'cs_details_hex.html' )\">\r\n\t\t\t\t");
        out.write("<IMG\tclass=\"floatright\" border=\"0\" src=\"");
        out.print( c.getModulesUrl() );
        out.write("/PKI/images/help.gif\" title=\"");
        out.print( JSPConduit.toDisplay( c.string("PKI.Button.Help.Alt") ) );
        out.write("\" alt=\"");
        out.print( JSPConduit.toDisplay( c.string("PKI.Button.Help.Alt") ) );
        out.write("\" />\r\n\t\t\t");
        out.write("</A>\r\n\t\t\t");
        out.print( JSPConduit.toDisplay( c.string("PKI.ExtensionDetailsAuthorityKeyIdDlg.Title") ) );
        out.write("\r\n\t\t");
        out.write("</DIV>\r\n\r\n\t\t");
        // Set just before being read back at the table tag, so this table is always rendered at
        // width "80%".
        c.set("tableWidth", "80");

        out.write("\r\n\r\n\t\t");
        out.write("<DIV id=\"AuthorityKeyIdDiv\">\r\n\t\t\t");
        out.write("<TABLE\tborder=\"0\"\r\n\t\t\t\t\t\tcols=\"2\"\r\n\t\t\t\t\t\twidth=\"");
        out.print( c.var("tableWidth") );
        out.write("%\"\r\n\t\t\t\t\t\tcellpadding=\"3\"\r\n\t\t\t\t\t\tcellspacing=\"0\">\r\n\r\n\t\t\t\t");
        out.write("<TR class=\"mediumtext\">\r\n\t\t\t\t\t");
        out.write("<TD width=\"5%\" class=\"tablecolumnhead2\" nowrap>");
        out.print( JSPConduit.toDisplay( c.string("PKI.ExtensionDetailsAuthorityKeyIdDlg.DER.Value.Label") ) );
        out.write("</td>\r\n\t\t\t\t\t");
        out.write("<TD nowrap>");
        // The value is a conduit variable filled before this page runs and passes through toHTML,
        // unlike the labels, which are string lookups passed through toDisplay.
        out.print( JSPConduit.toHTML( c.var("PKI.Authority.Key.Id.Value") ) );
        out.write("</TD>\r\n\t\t\t\t");
        out.write("</TR>\r\n\r\n\t\t\t");
        out.write("</TABLE>\r\n\t\t");
        out.write("</DIV>\r\n\r\n\t\t");
        out.write("<DIV id=\"ButtonsDiv\">\r\n\t\t\t");
        out.write("<TABLE\tborder=\"0\"\r\n\t\t\t\t\t\tcols=\"1\"\r\n\t\t\t\t\t\twidth=\"100%\"\r\n\t\t\t\t\t\tcellpadding=\"3\"\r\n\t\t\t\t\t\tcellspacing=\"0\">\r\n\t\t\t\t");
        out.write("\r\n\t\t\t\t");
        out.write("<TR>\r\n\t\t\t\t\t");
        out.write("<TD>\r\n\t\t\t\t\t\t");
        out.write("<HR noshade size=\"2\"/>\r\n\t\t\t\t\t");
        out.write("</TD>\r\n\t\t\t\t");
        out.write("</TR>\r\n\t\t\t\t");
        out.write("<TR align=\"left\">\r\n\t\t\t\t\t");
        out.write("<TD nowrap>\r\n\t\t\t\t\t\t");
        out.write("<A\thref=\"javascript: doClose()\">");
        out.write("<IMG\talt=\"");
        out.print( JSPConduit.toDisplay( c.string("PKI.Button.Close.Alt") ) );
        out.write("\"\tborder=0\tsrc=\"");
        out.print( c.getModulesUrl() );
        out.write("/PKI/images/");
        // The language string is used twice, as folder and as file suffix: with "en" the source
        // ends in /PKI/images/en/btnClose_en.gif.
        out.print( c.string("PKI.Lang") );
        out.write("/btnClose_");
        out.print( c.string("PKI.Lang") );
        out.write(".gif\" />");
        out.write("</A>\r\n\t\t\t\t\t");
        out.write("</TD>\r\n\t\t\t\t");
        out.write("</TR>\r\n\t\t\t");
        out.write("</TABLE>\r\n\t\t");
        out.write("</DIV>\r\n\t");
        out.write("</BODY>\r\n");
        out.write("</HTML> ");
 } 
     catch( Exception e )
     {
            e.printStackTrace();
     
        out.write("Exception occured processing JSP page");
 
     }
        out.write("\r\n");
    } catch( Throwable t ) {
	// Resets out to the page's own writer, then discards buffered output so the exception handler
	// starts from an empty buffer.
	out = _jspx_out;
	if( out != null && out.getBufferSize() != 0 )
	out.clearBuffer();
	if( pageContext != null ) pageContext.handlePageException( t );
    } finally {
        // Runs on success and failure alike, returning the page context obtained at the start to
        // the factory.
        if( _jspxFactory != null ) _jspxFactory.releasePageContext(pageContext);
    }
  }
private static Vector jspxIncludes;
}
