/*
 * Renders a read-only dialog that lists the subject alternative names held in the per-request
 * JSPConduit. After the shared resources, styles and utility script are included, it writes a help
 * link and title, a three-column table whose middle column is a spacer, and a Close image link
 * that calls window.close. The row loop keeps its counter and row colour as conduit variables, not
 * Java locals, and reads each name's type and value from keys built from the counter. An inner try
 * covers the HTML section and prints a fixed message on Exception; other throwables reach the
 * outer handler.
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

public class ExtensionDetailsAltNamesDlg_jsp extends HttpJspBase {


  private static Vector _jspx_includes;

  public List getIncludes() {
    return _jspx_includes;
  }

  /**
   * Writes the dialog in one pass; the finally block releases the page context even if writing
   * fails.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {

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
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("\r\n");

  // Obtain the conduit object
  JSPConduit c = JSPConduit.getJSPConduit( request );


      out.write("\r\n\r\n");
      out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">\r\n\r\n");
      out.write("\r\n");
      // Included with flush=true before the HTML tag, so its output is already sent and the outer
      // catch cannot clear it.
      JspRuntimeLibrary.include(request, response, c.getPath("PKI/Resources_inc.jsp"), out, true);
      out.write("\r\n\r\n");
      out.write("\r\n\r\n");

  // Protect against Exceptions
  try
  {

      out.write("<HTML>\r\n\t");
      out.write("<HEAD>\r\n\t\t");
      out.write("<TITLE>");
      out.print( JSPConduit.toDisplay( c.string("PKI.ExtensionDetailsSubjectAltNamesDlg.Title") ) );
      out.write("</TITLE>\r\n\r\n\t\t");
      JspRuntimeLibrary.include(request, response, c.getPath("PKI/Styles_inc.jsp"), out, true);
      out.write("\r\n\r\n\t\t");
      out.write("<STYLE media=\"screen\" type=\"text/css\">\r\n\t\t");
      out.write("<!--\r\n\t\t-->\r\n\t\t");
      out.write("</STYLE>\r\n\r\n\t\t");
      JspRuntimeLibrary.include(request, response, c.getPath("PKI/MiscUtil_js.jsp"), out, true);
      out.write("\r\n\r\n\t\t");
      out.write("<SCRIPT language=\"JavaScript\">\r\n\t\t");
      out.write("<!--\r\n\t\t\t");
      out.write("\r\n\t\t\tfunction doClose()\r\n\t\t\t{\r\n\t\t\t\twindow.close();\r\n\t\t\t}");
      // handleOnLoad is emitted empty, but the body's ONLOAD still calls it.
      out.write("\r\n\t\t\tfunction handleOnLoad()\r\n\t\t\t{\r\n\t\t\t}");
      out.write("\r\n\r\n\t\t//-->\r\n\t\t");
      out.write("</SCRIPT>\r\n\t");
      out.write("</HEAD>\r\n\r\n\r\n\t");
      out.write("<BODY\tTEXT=\"#000000\"\r\n\t\t\tLINK=\"#000000\"\r\n\t\t\tVLINK=\"#000000\"\r\n\t\t\tALINK=\"#000000\"\r\n\t\t\tONLOAD=\"handleOnLoad()\">\r\n\r\n\t\t");
      out.write("\r\n\t\t");
      out.write("<DIV id=\"AltNamesTitle\" class=\"head3b\">\r\n\t\t\t");
      out.write("<A href=\"javascript:runHelp( 'cs_details_subaltname.html' )\">\r\n\t\t\t\t");
      out.write("<IMG\tclass=\"floatright\" border=\"0\" src=\"");
      out.print( c.getModulesUrl() );
      out.write("/PKI/images/help.gif\" title=\"");
      // The same Help.Alt string fills both title and alt, so the tooltip and the alternate text
      // match.
      out.print( JSPConduit.toDisplay( c.string("PKI.Button.Help.Alt") ) );
      out.write("\" alt=\"");
      out.print( JSPConduit.toDisplay( c.string("PKI.Button.Help.Alt") ) );
      out.write("\" />\r\n\t\t\t");
      out.write("</A>\r\n\t\t\t");
      out.print( JSPConduit.toDisplay( c.string("PKI.ExtensionDetailsSubjectAltNamesDlg.Title") ) );
      out.write("\r\n\t\t");
      out.write("</DIV>\r\n\r\n\t\t");
      out.write("<DIV id=\"AltNamesDiv\">\r\n\t\t\t");
      out.write("<TABLE\tborder=\"0\"\r\n\t\t\t\t\t\twidth=\"");
      // tableWidth is written directly before a percent sign, so the conduit value is used as a
      // percentage width.
      out.print( JSPConduit.toHTML( c.var ("tableWidth") ) );
      out.write("%\"\r\n\t\t\t\t\t\tcols=\"3\"\r\n\t\t\t\t\t\tcellpadding=\"3\"\r\n\t\t\t\t\t\tcellspacing=\"0\">\r\n\r\n\t\t\t\t");
      out.write("<TR class=\"mediumtext\" align=\"left\">\r\n\t\t\t\t\t");
      out.write("<TD width=\"45%\" valign=\"top\" class=\"tablecolumnhead2\" nowrap>");
      out.print( JSPConduit.toDisplay( c.string("PKI.ExtensionDetailsSubjectAltNamesDlg.Type.Heading") ) );
      out.write("</TD>\r\n\t\t\t\t\t");
      out.write("<TD>&nbsp;");
      out.write("</TD>\r\n\t\t\t\t\t");
      out.write("<TD valign=\"top\" class=\"tablecolumnhead2\" nowrap>");
      out.print( JSPConduit.toDisplay( c.string("PKI.ExtensionDetailsSubjectAltNamesDlg.Name.Heading") ) );
      out.write("</TD>\r\n\t\t\t\t");
      out.write("</TR>\r\n\r\n\t\t\t\t");
 // Resets the conduit counter to 0 so the loop starts at the first name, whatever value i held in
 // the conduit before.
 c.set("i", "0"); 
      // One row per subject alternative name, alternating background colours
      while ( c.lt(c.var("i"), c.var("PKI.Subject.Alternative.Names.NumNames")) ) {
 // The default colour is set again on each pass; without this, white from one row would carry into
 // the next.
 c.set ("bgColor", c.var("PKI.AltRow.BgColor")); 
 // A row switches to white when c.mod on i and "2" gives anything other than "0".
 if (!c.mod(c.var("i"),"2").equals("0")) { 
 c.set ("bgColor", "white"); 
 } 
          out.write("\r\n\r\n\t\t\t\t\t");
          out.write("<TR\tbgcolor=\"");
          out.print( JSPConduit.toHTML( c.var ("bgColor") ) );
          out.write("\"\r\n\t\t\t\t\t\t\tclass=\"mediumtext\"\r\n\t\t\t\t\t\t\talign=\"left\">\r\n\t\t\t\t\t\t");
          out.write("<TD nowrap>");
          // The key is built by plain string joining; on the first pass i is "0", giving
          // PKI.Subject.Alternative.Names.0.Type, and the Name cell below uses the matching .Name
          // key.
          out.print( JSPConduit.toHTML( c.var("PKI.Subject.Alternative.Names." + c.var("i") + ".Type") ) );
          out.write("</TD>\r\n\t\t\t\t\t\t");
          out.write("<TD>&nbsp;");
          out.write("</TD>\r\n\t\t\t\t\t\t");
          out.write("<TD width=\"45%\" nowrap>");
          out.print( JSPConduit.toHTML( c.var("PKI.Subject.Alternative.Names." + c.var("i") + ".Name") ) );
          out.write("</TD>\r\n\t\t\t\t\t");
          out.write("</TR>\r\n\r\n\t\t\t\t\t");
 // Advances the conduit counter; the while test rereads it, so without this step the test would
 // see the same value on every pass.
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
      // PKI.Lang supplies both a directory and a file suffix: a value of en yields
      // /PKI/images/en/btnClose_en.gif under the modules URL.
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
  catch( Exception e ) {
 e.printStackTrace();out.write("Exception occured processing JSP page");}
      out.write("\r\n");
    } catch( Throwable t ) {
      out = _jspx_out;
      if ( out != null && out.getBufferSize() != 0 )
        out.clearBuffer();
      if ( pageContext != null ) pageContext.handlePageException( t );
    } finally {
      if ( _jspxFactory != null ) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
