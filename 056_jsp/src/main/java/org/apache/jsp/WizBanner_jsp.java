/*
 * Renders the wizard's banner panel as an HTML page, built from values held in a JSPConduit
 * fetched for the request. It records the panel ID and includes the shared definitions page first.
 * It then includes the common content, styles and scripts. Next it writes a title strip with an
 * optional help icon and a table of up to two header rows, whose formatting and text are looked up
 * indirectly through conduit keys ending in _0 or _1. Failures while writing the body are reported
 * inline; anything escaping that goes to the page context's error handling.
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

public class WizBanner_jsp extends HttpJspBase {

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
      // The arguments request no error page URL, a session, an 8192-character buffer and
      // autoflush, so output beyond the buffer is sent to the client rather than raising an
      // overflow.
      pageContext = _jspxFactory.getPageContext(this, request, response,
			null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // _jspx_out keeps the page writer so the Throwable handler below can clear its buffer.
      _jspx_out = out;

      out.write("\r\n");

JSPConduit c = JSPConduit.getJSPConduit( request );
// WizDefinitions_inc.jsp builds Wiz.ActionURL from Wiz.PanelID, so this value is set before that
// include.
c.set( "Wiz.PanelID", "Wiz.WizBanner" );

      out.write("\r\n");
      // The definitions come before any markup that reads Wiz.* values; the final true flushes out
      // before including, committing everything buffered so far.
      JspRuntimeLibrary.include(request, response, c.getPath("PKI/WizDefinitions_inc.jsp"), out, true);
      out.write("\r\n\r\n");
      out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">\r\n");

// Exceptions from the body are caught below, which prints the stack trace and appends a message
// after the markup already written, so the client sees a truncated page rather than an error page.
try
{

      out.write("<HTML>\r\n\t");
      out.write("<HEAD>\r\n\t\t");
      out.write("<TITLE>\r\n\t\t\t");
      out.print(JSPConduit.toDisplay( c.string( "Wiz.Banner.Title" ) ));
      out.write("\r\n\t\t");
      out.write("</TITLE>\r\n\r\n\t\t");
      JspRuntimeLibrary.include(request, response, c.getPath("PKI/WizCommonContent_inc.jsp"), out, true);
      out.write("\r\n\t\t");
      JspRuntimeLibrary.include(request, response, c.getPath("PKI/WizCommonStyles_inc.jsp"), out, true);
      out.write("\r\n\t\t");
      JspRuntimeLibrary.include(request, response, c.getPath("PKI/WizCommonScripts_inc.jsp"), out, true);
      out.write("\r\n\r\n\t\t");
      out.write("<SCRIPT language=\"JavaScript\">\r\n\t\t\t");
      out.write("<!--\r\n\t\t\t\t");
      out.write("\r\n\t\t\t\t");
      JspRuntimeLibrary.include(request, response, c.getPath("PKI/WizBanner_js.jsp"), out, true);
      out.write("\r\n\t\t\t//-->\r\n\t\t");
      out.write("</SCRIPT>\r\n\t");
      out.write("</HEAD>\r\n\r\n\r\n\t");
      out.write("<BODY\r\n\t\t\tTEXT=\"#000000\"\r\n\t\t\tLINK=\"#000000\"\r\n\t\t\tVLINK=\"#000000\"\r\n\t\t\tALINK=\"#000000\"\r\n\t\t\tbgcolor=\"");
      out.print( c.string( "Wiz.Common.BackgroundColor" ) );
      out.write("\"\r\n\t\t\tonLoad=\"initializeBannerPanel()\">\r\n\t\t");
      // onSubmit returns false, so the form never submits; the hidden fields carry no values in
      // the markup and act as named slots for the _0 and _1 header entries.
      out.write("<FORM\r\n\t\t\t\tname=\"Wiz_BannerForm\"\r\n\t\t\t\tmethod=post\r\n\t\t\t\tonSubmit=\"return( false )\">\r\n\t\t\t");
      out.write("<INPUT type=hidden name=\"Wiz_Banner_Text\"      />\r\n\t\t\t");
      out.write("<INPUT type=hidden name=\"Wiz_Banner_ShowHelp\"  />\r\n\t\t\t");
      out.write("<INPUT type=hidden name=\"Wiz_Header_Size\"      />\r\n\t\t\t");
      out.write("<INPUT type=hidden name=\"Wiz_Header_Center_0\"  />\r\n\t\t\t");
      out.write("<INPUT type=hidden name=\"Wiz_Header_Center_1\"  />\r\n\t\t\t");
      out.write("<INPUT type=hidden name=\"Wiz_Header_Big_0\"     />\r\n\t\t\t");
      out.write("<INPUT type=hidden name=\"Wiz_Header_Big_1\"     />\r\n\t\t\t");
      out.write("<INPUT type=hidden name=\"Wiz_Header_Bold_0\"    />\r\n\t\t\t");
      out.write("<INPUT type=hidden name=\"Wiz_Header_Bold_1\"    />\r\n\t\t\t");
      out.write("<INPUT type=hidden name=\"Wiz_Header_Icon_0\"    />\r\n\t\t\t");
      out.write("<INPUT type=hidden name=\"Wiz_Header_Icon_1\"    />\r\n\t\t\t");
      out.write("<INPUT type=hidden name=\"Wiz_Header_Item_0\"    />\r\n\t\t\t");
      out.write("<INPUT type=hidden name=\"Wiz_Header_Item_1\"    />\r\n\t\t\t");
      out.write("<INPUT type=hidden name=\"Wiz_Header_Type_0\"    />\r\n\t\t\t");
      out.write("<INPUT type=hidden name=\"Wiz_Header_Type_1\"    />\r\n\t\t\t");
      out.write("<INPUT type=hidden name=\"Wiz_Header_Unknown_0\" />\r\n\t\t\t");
      out.write("<INPUT type=hidden name=\"Wiz_Header_Unknown_1\" />\r\n\r\n\t\t\t");
      out.write("\r\n\r\n\t\t\t");
      out.write("<TABLE\r\n\t\t\t\t\tborder=0\r\n\t\t\t\t\twidth=\"100%\"\r\n\t\t\t\t\tbgcolor=\"");
      out.print( c.string( "Wiz.Common.FormBackgroundColor" ) );
      out.write("\"\r\n\t\t\t\t\tcellpadding=5\r\n\t\t\t\t\tcellspacing=0>\r\n\t\t\t\t");
      out.write("<TR nowrap valign=\"middle\" align=left>\r\n\t\t\t\t\t");
      out.write("<TD class=\"borderwidth0\">\r\n\t\t\t\t\t\t");
      out.write("<FONT color=\"white\">\r\n\t\t\t\t\t\t\t");
      out.write("<NOBR>\r\n\t\t\t\t\t\t\t\t");
      out.write("<STRONG>\r\n\t\t\t\t\t\t\t\t\t");
// Without Wiz_Banner_Text the cell gets a non-breaking space so it is not empty.
if ( c.def( "Wiz_Banner_Text" ) ) { 
      out.write("\r\n\t\t\t\t\t\t\t\t\t\t  ");
      out.print(JSPConduit.toHTML( c.var( "Wiz_Banner_Text" ) ));
      out.write("\r\n\t\t\t\t\t\t\t\t\t");
 } else { 
      out.write("&nbsp;\r\n\t\t\t\t\t\t\t\t\t");
 } 
      out.write("\r\n\t\t\t\t\t\t\t\t");
      out.write("</STRONG>\r\n\t\t\t\t\t\t\t");
      out.write("</NOBR>\r\n\t\t\t\t\t\t");
      out.write("</FONT>\r\n\t\t\t\t\t");
      out.write("</TD>\r\n\r\n\t\t\t\t\t");
// The help cell appears only when Wiz_Banner_ShowHelp is exactly the string "true"; any other or
// missing value omits it.
if ( "true".equals( c.var( "Wiz_Banner_ShowHelp" ) ) ) { 
      out.write("\r\n\t\t\t\t\t\t");
      out.write("<TD align=\"right\">\r\n\t\t\t\t\t\t\t");
      // The link calls showHelp() in the parent window's Wiz_ContentFrame, so it works only when
      // this page sits in a frameset beside that frame.
      out.write("<A href=\"javascript:parent.window.Wiz_ContentFrame.showHelp()\">");
      out.write("<IMG\r\n\t\t\t\t\t\t\t\t\tborder=\"0\"\r\n\t\t\t\t\t\t\t\t\tsrc=\"");
      out.print( c.getModulesUrl() );
      out.write("/PKI/images/WizHelp.gif\"\r\n\t\t\t\t\t\t\t\t\ttitle=\"");
      out.print(JSPConduit.toDisplay( c.string( "Wiz.Common.Help" ) ));
      out.write("\"\r\n\t\t\t\t\t\t\t\t\talt=\"");
      out.print(JSPConduit.toDisplay( c.string( "Wiz.Common.Help" ) ));
      out.write("\"\r\n\t\t\t\t\t\t\t\t\tname=\"WizPB_Help\"/>");
      out.write("</A>\r\n\t\t\t\t\t\t");
      out.write("</TD>\r\n\t\t\t\t\t");
 } 
      out.write("\r\n\t\t\t\t");
      out.write("</TR>\r\n\t\t\t");
      out.write("</TABLE>\r\n\r\n\r\n\t\t\t");
      out.write("\r\n\r\n\r\n\t\t\t");
      out.write("<TABLE\r\n\t\t\t\t\tborder=0\r\n\t\t\t\t\twidth=\"100%\"\r\n\t\t\t\t\tbgcolor=\"");
      out.print( c.string( "Wiz.Common.HeaderColor" ) );
      out.write("\"\r\n\t\t\t\t\tcellpadding=5\r\n\t\t\t\t\tcellspacing=0>\r\n\t\t\t\t");
// numRows falls back to "0" when Wiz_Header_Size is undefined, so the loop below emits no rows.
if ( c.def( "Wiz_Header_Size" ) ) { 
      c.set("numRows", c.var( "Wiz_Header_Size" ) );
} else { 
      c.set("numRows", "0" );
 } 
// With exactly two rows the first is aligned to the bottom and the second to the top, drawing both
// lines toward their shared edge; any other count centers each row.
if ( "2".equals( c.var( "numRows" ) ) ) { 
      c.set("firstRow", "bottom" );
      c.set("lastRow", "top" );
} else { 
      c.set("firstRow", "middle" );
      c.set("lastRow", "middle" );
 } 

// The counter and all derived names live as conduit values, read and updated through c. The second
// test caps output at two rows, matching hidden fields that exist only for suffixes _0 and _1.
c.set("i", "0");
while ( c.lt( c.var( "i" ), c.var( "numRows" ) ) &&
        c.lt( c.var( "i" ), "2" ) ) {
	c.set("bigName", c.plus( "Wiz_Header_Big_", c.var( "i" ) ));
	// Each pair of lines is a double lookup: for i "1" the name becomes Wiz_Header_Big_1, and
	// bigNameV receives the value stored under that name.
	c.set("bigNameV", c.var( c.var( "bigName" ) ));
	c.set("boldName", c.plus( "Wiz_Header_Bold_", c.var( "i" ) ));
	c.set("boldNameV", c.var( c.var( "boldName" ) ));
	c.set("centerName", c.plus( "Wiz_Header_Center_", c.var( "i" ) ));
	c.set("centerNameV", c.var( c.var( "centerName" ) ));
	c.set("iconName", c.plus( "Wiz_Header_Icon_", c.var( "i" ) ));
	c.set("iconNameV", c.var( c.var( "iconName" ) ));
	c.set("itemName", c.plus( "Wiz_Header_Item_", c.var( "i" ) ));
	c.set("itemNameV", c.var( c.var( "itemName" ) ));
	c.set("typeName", c.plus( "Wiz_Header_Type_", c.var( "i" ) ));
	c.set("typeNameV", c.var( c.var( "typeName" ) ));
	c.set("unknownName", c.plus( "Wiz_Header_Unknown_", c.var( "i" ) ));
	c.set("unknownNameV", c.var( c.var( "unknownName" ) ));

      out.write("\r\n\t\t\t\t\t");
      out.write("<TR nowrap\r\n\t\t\t\t\t\t\tvalign=");
// For numRows "2": i "0" prints firstRow ("bottom") and i "1" equals numRows minus 1, printing
// lastRow ("top"). For numRows "3", i "1" is neither and gets the quoted "middle".
if ( "0".equals( c.var( "i" ) ) ) { 
      out.print(c.var( "firstRow" ) );
} else if ( c.var( "i" ).equals( c.minus( c.var( "numRows" ),  "1" ) ) ) { 
      out.print(c.var( "lastRow" ) );
} else { 
      out.write("\"middle\"");
 } 
if ( "true".equals( c.var( "centerNameV" ) ) ) { 
      out.write(" align=center");
 } 
      out.write(">\r\n\t\t\t\t\t\t");
      out.write("<TD class=\"borderwidth0\" width=1>\r\n\t\t\t\t\t\t\t");
      out.write("<IMG\r\n\t\t\t\t\t\t\t\t\tsrc=\"");
      out.print(JSPConduit.toHTML( c.var( "iconNameV" ) ));
      out.write("\"\r\n\t\t\t\t\t\t\t\t\tborder=0/>\r\n\t\t\t\t\t\t");
      out.write("</TD>\r\n\t\t\t\t\t\t");
      out.write("<TD class=\"borderwidth0\">\r\n\t\t\t\t\t\t\t");
if ( "true".equals( c.var( "bigNameV" ) ) ) { 
      out.write("\r\n\t\t\t\t\t\t\t\t");
      out.write("<FONT size=\"+1\">\r\n\t\t\t\t\t\t\t");
 } 
if ( "true".equals( c.var( "boldNameV" ) ) ) { 
      out.write("<STRONG>");
 } 

// The value under "null" serves as the empty marker. The definitions page stores that same value
// in its unset style keys. A missing item shows the unknown value between angle-bracket entities,
// or the localized Wiz.Common.BracketedUnknown text when that is missing too.
if ( c.var( "null" ).equals( c.var( "itemNameV" ) ) ) { 
if ( c.var( "null" ).equals( c.var( "unknownNameV" ) ) ) { 
      out.write("\r\n\t\t\t\t\t\t\t\t\t\t  ");
      out.print(JSPConduit.toDisplay( c.string( "Wiz.Common.BracketedUnknown" ) ));
      out.write("\r\n\t\t\t\t\t\t\t\t\t");
} else { 
      out.write("&lt;");
      out.print(JSPConduit.toHTML( c.var( "unknownNameV" ) ));
      out.write("&gt;\r\n\t\t\t\t\t\t\t\t\t");
 }
} else { 
      out.write("\r\n\t\t\t\t\t\t\t\t\t");
      out.print(JSPConduit.toHTML( c.var( "itemNameV" ) ));
      out.write("\r\n\t\t\t\t\t\t\t\t");
 } 
// STRONG closes before the type text and FONT after it, so the tags nest in reverse order of
// opening.
if ( "true".equals( c.var( "boldNameV" ) ) ) { 
      out.write("</STRONG>");
 } 
if ( !c.var( "null" ).equals( c.var( "typeNameV" ) ) ) {
      out.write("\r\n\t\t\t\t\t\t\t\t\t&nbsp;&nbsp;\r\n\t\t\t\t\t\t\t\t\t");
      out.print(JSPConduit.toHTML( c.var( "typeNameV" ) ));
      out.write("\r\n\t\t\t\t\t\t\t\t");
 } 
if ( "true".equals( c.var( "bigNameV" ) ) ) { 
      out.write("\r\n\t\t\t\t\t\t\t\t");
      out.write("</FONT>\r\n\t\t\t\t\t\t\t");
 } 
      out.write("\r\n\t\t\t\t\t\t");
      out.write("</TD>\r\n\t\t\t\t\t");
      out.write("</TR>\r\n\t\t\t\t\t");
 // Advancing i here is what ends the loop.
 c.inc( "i" ); 
	}

      out.write("\r\n\t\t\t");
      out.write("</TABLE>\r\n\t\t");
      out.write("</FORM>\r\n\t");
      out.write("</BODY>\r\n");
      out.write("</HTML> ");
} catch ( Exception e ) {
	e.printStackTrace();
	out.write( "Exception occured processing JSP page" );
}
      out.write("\r\n");
} 
catch( Throwable t ) {
        // Drops buffered output so the error page is not mixed with partial markup; text already
        // flushed, such as by the includes, stays sent.
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (pageContext != null) pageContext.handlePageException(t);
        return;
      } finally {
        // Returns the page context to the factory whether the page finished or failed.
        if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
      }
    }
  }
