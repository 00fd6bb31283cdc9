/*
 * Renders an HTML dialog that lists security attribute name and value pairs, with a Help link and
 * a Close button. Each request gets a JSPConduit, includes shared resource, style and script
 * pages, then reads an attribute count and per-index name and value variables from the conduit to
 * build one three-column table row per attribute. The conduit also holds the loop counter and the
 * row colour, so every step of the loop reads and writes conduit state rather than local
 * variables. An inner try turns any Exception thrown while writing the body into a printed stack
 * trace and a short message. An outer handler passes any other Throwable to the page context, and
 * the finally block releases that context.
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

public class ExtensionDetailsNovellAttrsDlg_jsp extends HttpJspBase {


    private static Vector _jspx_includes;

    public List getIncludes() {
        return _jspx_includes;
    }

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

        JspFactory      _jspxFactory = null;
        PageContext     pageContext = null;
        HttpSession     session = null;
        ServletContext  application = null;
        ServletConfig   config = null;
        JspWriter       out = null;
        Object          page = this;
        JspWriter       _jspx_out = null;


        try {
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=utf-8");
            // Arguments are: no error page URL, a session is required, an 8192-byte buffer, and
            // auto-flush is on.
            pageContext = _jspxFactory.getPageContext(this, request, response,
            			null, true, 8192, true);
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

      out.write("\r\n");
			// Create the conduit
			JSPConduit conduit = JSPConduit.getJSPConduit(request);

      out.write("\r\n\r\n");

        out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">\r\n\r\n");

	// static resource strings

      out.write("\r\n");
      // This include runs before any conduit.string lookup in the body below.
      JspRuntimeLibrary.include(request, response, conduit.getPath("PKI/Resources_inc.jsp"), out, true);
      out.write("\r\n\r\n");

      out.write("\r\n\r\n");

				// Only Exceptions thrown while writing the page body land in the local catch; an
				// Error still reaches the outer Throwable handler.
				try {
      out.write("<HTML>\r\n\t");
      out.write("<HEAD>\r\n\t\t");
      out.write("<TITLE>");
      out.print(JSPConduit.toDisplay(conduit.string("PKI.ExtensionDetailsNovellSecurityAttrsDlg.Title")));
      out.write("</TITLE>\r\n\r\n\t\t");
      JspRuntimeLibrary.include(request, response, conduit.getPath("PKI/Styles_inc.jsp"), out, true);
      out.write("\r\n\r\n\t\t");
      out.write("<STYLE media=\"screen\" type=\"text/css\">\r\n\t\t");
      out.write("<!--\r\n\t\t-->\r\n\t\t");
      out.write("</STYLE>\r\n\r\n\t\t");
	// Get any common JavaScript functions.
      out.write("\r\n\t\t");
      JspRuntimeLibrary.include(request, response, conduit.getPath("PKI/MiscUtil_js.jsp"), out, true);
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
      out.write("<DIV id=\"AltNamesTitle\" class=\"head3b\">\r\n\t\t\t");
      out.write("<A href=\"javascript:runHelp( 'cs_details_secattribs.html' )\">\r\n\t\t\t\t");
      // The help icon URL is the conduit's modules URL with the fixed suffix /PKI/images/help.gif
      // appended.
      out.write("<IMG\tclass=\"floatright\" border=\"0\" src=\"");
      out.print(conduit.getModulesUrl());
      out.write("/PKI/images/help.gif\" title=\"");
      out.print(JSPConduit.toDisplay(conduit.string("PKI.Button.Help.Alt")));
      out.write("\" alt=\"");
      out.print(JSPConduit.toDisplay(conduit.string("PKI.Button.Help.Alt")));
      out.write("\" />\r\n\t\t\t");
      out.write("</A>\r\n\t\t\t");
      out.print(JSPConduit.toDisplay(conduit.string("PKI.ExtensionDetailsNovellSecurityAttrsDlg.Title")));
      out.write("\r\n\t\t");
      out.write("</DIV>\r\n\r\n\t\t");
      out.write("<DIV id=\"AltNamesDiv\">\r\n\t\t\t");
      out.write("<TABLE\tborder=\"0\"\r\n\t\t\t\t\t\twidth=\"");
      // The table width comes from a conduit variable and is written directly before a percent
      // sign, so it must hold a bare number.
      out.print(conduit.var("tableWidth"));
      out.write("%\"\r\n\t\t\t\t\t\tcols=\"3\"\r\n\t\t\t\t\t\tcellpadding=\"3\"\r\n\t\t\t\t\t\tcellspacing=\"0\">\r\n\r\n\t\t\t\t");
      out.write("<TR class=\"mediumtext\" align=\"left\">\r\n\t\t\t\t\t");
      out.write("<TD width=\"45%\" valign=\"top\" class=\"tablecolumnhead2\" nowrap>");
      out.print(JSPConduit.toDisplay(conduit.string("PKI.ExtensionDetailsNovellSecurityAttrsDlg.Attribute.Heading")));
      out.write("</TD>\r\n\t\t\t\t\t");
      out.write("<TD>&nbsp;");
      out.write("</TD>\r\n\t\t\t\t\t");
      out.write("<TD valign=\"top\" class=\"tablecolumnhead2\" nowrap>");
      out.print(JSPConduit.toDisplay(conduit.string("PKI.ExtensionDetailsNovellSecurityAttrsDlg.Value.Heading")));
      out.write("</TD>\r\n\t\t\t\t");
      out.write("</TR>\r\n\r\n\t\t\t\t");
      // The counter lives in the conduit as a string, so conduit.lt and conduit.mod below compare
      // and compute on string values.
      conduit.set( "i", "0" );
      // Rows are written for indexes 0 up to the attribute count minus one. For example, a count
      // of "3" gives rows 0, 1 and 2, and a count of "0" leaves only the header row.
      while( conduit.lt( conduit.var("i"), conduit.var("PKI.Novell.Security.Attributes.NumAttrs")) )
        {
        //  Get background color for this row
        conduit.set( "bgColor", conduit.var("PKI.AltRow.BgColor") );
        //  Hilite every other row
        if( ! conduit.mod( conduit.var("i"), "2").equals( "0" ) ) conduit.set( "bgColor",  "white" );
        // The row colour starts as the configured alternate colour and is replaced by white when
        // the index is odd. With three rows, rows 0 and 2 use the alternate colour and row 1 is
        // white.
        out.write("\r\n\r\n\t\t\t\t\t");
        out.write("<TR\tbgcolor=\"");
        out.print(conduit.var("bgColor"));
        out.write("\"\r\n\t\t\t\t\t\t\tclass=\"mediumtext\"\r\n\t\t\t\t\t\t\talign=\"left\">\r\n\t\t\t\t\t\t");
        out.write("<TD nowrap>");
        // The lookup key is the attributes prefix, then the current index, then ".Attribute". For
        // index 2 the key ends in ".2.Attribute".
        out.print(JSPConduit.toHTML(conduit.var("PKI.Novell.Security.Attributes." + conduit.var("i") + ".Attribute") ));
        out.write("</TD>\r\n\t\t\t\t\t\t");
        out.write("<TD>&nbsp;");
        out.write("</TD>\r\n\t\t\t\t\t\t");
        out.write("<TD width=\"45%\" nowrap>");
        out.print(JSPConduit.toHTML(conduit.var("PKI.Novell.Security.Attributes." + conduit.var("i") + ".Value") ));
        out.write("</TD>\r\n\t\t\t\t\t");
        out.write("</TR>\r\n\r\n\t\t\t\t\t");
        // Advancing the conduit counter is the only thing that changes the loop condition. Without
        // it the loop would never end.
        conduit.inc( "i" );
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
        out.print(JSPConduit.toDisplay(conduit.string("PKI.Button.Close.Alt")));
        out.write("\"\tborder=0\tsrc=\"");
        out.print(conduit.getModulesUrl());
        out.write("/PKI/images/");
        // The language string appears twice in the path, once as a folder and once in the file
        // name. For "en" the path becomes /PKI/images/en/btnClose_en.gif.
        out.print(conduit.string("PKI.Lang"));
        out.write("/btnClose_");
        out.print(conduit.string("PKI.Lang"));
        out.write(".gif\" />");
                        out.write("</A>\r\n\t\t\t\t\t");
                        out.write("</TD>\r\n\t\t\t\t");
                        out.write("</TR>\r\n\t\t\t");
                        out.write("</TABLE>\r\n\t\t");
                        out.write("</DIV>\r\n\t");
                        out.write("</BODY>\r\n");
                        out.write("</HTML> ");
        }	// end of try
			catch(Exception e) 
			{
				e.printStackTrace();
			// Whatever markup was written before the exception stays in the output, so this
			// message follows that partial HTML.
			out.write("Exception occured processing JSP page");
			} // end of catch

      out.write("\r\n");
    } catch (Throwable t) {
        // Restores the writer obtained from the page context, then discards any buffered output
        // before the page context handles the error.
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
            out.clearBuffer();
        if (pageContext != null) pageContext.handlePageException(t);
    } finally {
        // This runs on every path, including after handlePageException, so the page context is
        // always handed back to the factory once it was created.
        if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
