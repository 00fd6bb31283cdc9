/*
 * Renders an HTML popup dialog that lists the basic constraints held in the request's JSPConduit
 * as a table of item and value rows, with a help link and a Close button. The service method gets
 * a page context and the request's conduit, includes the resource, style and script pages, and
 * then writes the markup. The rows come from a loop that walks the counter variable i from "0" up
 * to the count in PKI.Basic.Constraints.NumValues. For each row it reads the indexed item and
 * value variables and alternates the row background colour. Exceptions in the markup section are
 * reported inline, and other failures go to the page context's exception handling.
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

public class ExtensionDetailsBCDlg_jsp extends HttpJspBase {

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
            // The page context gets no error page, a required session and an 8192-character
            // autoflushed buffer, so long tables can reach the client in pieces.
            pageContext = _jspxFactory.getPageContext(this, request, response,
			null, true, 8192, true);
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            // Saved so the outer catch can restore out before clearing the buffer.
            _jspx_out = out;

        out.write("\r\n");

	JSPConduit c = JSPConduit.getJSPConduit( request );

        out.write("\r\n\r\n");
        out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">\r\n\r\n");
        out.write("\r\n");
        // Outside the inner try, so a failure in this include bypasses the inline message and
        // reaches handlePageException.
        JspRuntimeLibrary.include(request, response, c.getPath("PKI/Resources_inc.jsp"), out, true);
        out.write("\r\n\r\n");
        out.write("\r\n\r\n");
 // Any Exception below is printed and a message is appended to the partly written page; earlier
 // rows may already have been flushed.
 try {
        out.write("<HTML>\r\n\t");
        out.write("<HEAD>\r\n\t\t");
        out.write("<TITLE>");
        out.print( JSPConduit.toDisplay( c.string("PKI.ExtensionDetailsBCDlg.Title") ) );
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
        out.write("<DIV id=\"BCTitle\" class=\"head3b\">\r\n\t\t\t");
        out.write("<A href=\"javascript:runHelp( 'cs_details_basic_const.html' )\">\r\n\t\t\t\t");
        out.write("<IMG\tclass=\"floatright\" border=\"0\" src=\"");
        out.print( c.getModulesUrl() );
        out.write("/PKI/images/help.gif\" title=\"");
        out.print( JSPConduit.toDisplay( c.string("PKI.Button.Help.Alt") ) );
        out.write("\" alt=\"");
        out.print( JSPConduit.toDisplay( c.string("PKI.Button.Help.Alt") ) );
        out.write("\" />\r\n\t\t\t");
        out.write("</A>\r\n\t\t\t");
        out.print( JSPConduit.toDisplay( c.string("PKI.ExtensionDetailsBCDlg.Title") ) );
        out.write("\r\n\t\t");
        out.write("</DIV>\r\n\r\n\t\t");
        out.write("<DIV id=\"BCDiv\">\r\n\t\t\t");
        out.write("<TABLE\tborder=\"0\"\r\n\t\t\t\t\t\twidth=\"");
        // This page never sets tableWidth, so the percentage printed is whatever the conduit holds
        // for it at this point.
        out.print( c.var("tableWidth") );
        out.write("%\"\r\n\t\t\t\t\t\tcols=\"3\"\r\n\t\t\t\t\t\tcellpadding=\"3\"\r\n\t\t\t\t\t\tcellspacing=\"0\">\r\n\r\n\t\t\t\t");
        out.write("<TR class=\"mediumtext\" align=\"left\">\r\n\t\t\t\t\t");
        out.write("<TD width=\"45%\" valign=\"top\" class=\"tablecolumnhead2\" nowrap>");
        out.print( JSPConduit.toDisplay( c.string("PKI.ExtensionDetailsBCDlg.Item.Heading") ) );
        out.write("</TD>\r\n\t\t\t\t\t");
        out.write("<TD>&nbsp;");
        out.write("</TD>\r\n\t\t\t\t\t");
        out.write("<TD valign=\"top\" class=\"tablecolumnhead2\" nowrap>");
        out.print( JSPConduit.toDisplay( c.string("PKI.ExtensionDetailsBCDlg.Value.Heading") ) );
        out.write("</TD>\r\n\t\t\t\t");
        out.write("</TR>\r\n\r\n\t\t\t\t");
        // The counter lives in the conduit as a string, so the loop test, the row colour and the
        // variable keys all read it through c.var.
        c.set("i", "0");
        // Rows are numbered from 0, so the indices run from "0" to one less than NumValues, and
        // each index selects the matching PKI.Basic.Constraints.<i>.Item and .Value variables.
        while (c.lt( c.var("i"), c.var("PKI.Basic.Constraints.NumValues") )) {

		// set alternate row background colour
		c.set("bgColor", c.var("PKI.AltRow.BgColor") );
		// Rows where i mod 2 is "0" keep the alternate colour and the others turn white: i=0 gets
		// PKI.AltRow.BgColor, i=1 white, i=2 the alternate colour again.
		if( !c.mod( c.var("i"), "2" ).equals("0") )
			c.set("bgColor", "white" );
	
        out.write("\r\n\r\n\t\t\t\t\t");
        out.write("<TR\tbgcolor=\"");
        // bgColor is reset on every pass, so each row gets its colour only from the current index
        // and never from the previous row.
        out.print( c.var("bgColor") );
        out.write("\"\r\n\t\t\t\t\t\t\tclass=\"mediumtext\"\r\n\t\t\t\t\t\t\talign=\"left\">\r\n\t\t\t\t\t\t");
        out.write("<TD nowrap>");
        // Builds the key from the current index: at i="2" it reads PKI.Basic.Constraints.2.Item,
        // and the value cell below reads PKI.Basic.Constraints.2.Value.
        out.print( JSPConduit.toHTML( c.var("PKI.Basic.Constraints." + c.var("i") + ".Item") ) );
        out.write("</TD>\r\n\t\t\t\t\t\t");
        out.write("<TD>&nbsp;");
        out.write("</TD>\r\n\t\t\t\t\t\t");
        out.write("<TD width=\"45%\" nowrap>");
        out.print( JSPConduit.toHTML( c.var("PKI.Basic.Constraints." + c.var("i") + ".Value") ) );
        out.write("</TD>\r\n\t\t\t\t\t");
        out.write("</TR>\r\n\r\n\t\t\t\t\t");
        // Advances the conduit counter, so the next pass tests and reads the following index.
        c.inc("i");
        }
        out.write("\r\n\r\n\t\t\t");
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
        // The language string names both the image folder and the file suffix, as in
        // /PKI/images/en/btnClose_en.gif.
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
	// Falls back to the writer saved at setup and drops any buffered output before the exception
	// is handed on.
	out = _jspx_out;
	if( out != null && out.getBufferSize() != 0 )
	out.clearBuffer();
	if( pageContext != null ) pageContext.handlePageException( t );
    } finally {
        // Runs on every exit and returns the page context to the factory that created it.
        if( _jspxFactory != null ) _jspxFactory.releasePageContext(pageContext);
    }
  }
private static Vector jspxIncludes;
}
