/*
 * Renders the wizard's banner panel as an HTML page, using one JSPConduit per request to hold
 * string variables, look up display strings and resolve the paths of included fragments. It sets
 * the panel ID first, then pulls in definition, content, style and script fragments, and writes a
 * form of empty hidden inputs. Next comes a banner row with text and an optional help icon, then
 * up to two header rows built from conduit variables named by row index. Loop state (i, numRows,
 * firstRow, lastRow and the per-row *NameV values) lives in the conduit rather than in Java
 * locals, so the fragments and this code share one set of names.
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

public class RWizBanner_jsp extends HttpJspBase {

    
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
    Object page = this;
    JspWriter _jspx_out = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      // The content type must be set before the page context is created, so that the writer it
      // hands out encodes as UTF-8.
      response.setContentType("text/html;charset=utf-8");
      // The arguments request a session, an 8192-character buffer and auto-flush, so output past
      // the buffer size goes to the client rather than failing.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

out.write("\r\n");
JSPConduit jspConduit = JSPConduit.getJSPConduit( request );
jspConduit.set( "RWiz.PanelID", "RWiz.RWizBanner" );
out.write("\r\n");
// Each include is passed the same request and response and flushes the writer first, so content
// written before it can no longer be cleared by the outer error handler.
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, jspConduit.getPath("RWiz/RWizDefinitions_inc.jsp"), out, true);
out.write("\r\n\r\n\r\n");
out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">\r\n");
// Errors raised while the page body is written are caught below. The HTML already buffered stays
// in place, and a plain message follows it.
try
	{
out.write("<HTML>\r\n\t");
out.write("<HEAD>\r\n\t\t");
out.write("<TITLE>\r\n\t\t\t");
out.print(jspConduit.string("RWiz.Banner.Title"));
out.write("\r\n\t\t");
out.write("</TITLE>\r\n\r\n\t\t");
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, jspConduit.getPath("RWiz/RWizCommonContent_inc.jsp"), out, true);
out.write("\r\n\t\t");
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, jspConduit.getPath("RWiz/RWizCommonStyles_inc.jsp"), out, true);
out.write("\r\n\t\t");
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, jspConduit.getPath("RWiz/RWizCommonScripts_inc.jsp"), out, true);
out.write("\r\n\t\t\r\n\t\t");
out.write("<SCRIPT language=\"JavaScript\">\r\n\t\t\t");
out.write("<!--\r\n\t\t\t\t");
out.write("\r\n\t\t\t\t");
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, jspConduit.getPath("RWiz/RWizBanner_js.jsp"), out, true);
out.write("\r\n\t\t\t//-->\r\n\t\t");
out.write("</SCRIPT>\r\n\t");
out.write("</HEAD>\r\n\r\n\r\n\t");
// The page background comes from a localized string lookup rather than a fixed value, so the
// colour is set where that string is defined.
out.write("<BODY\r\n\t\t\tTEXT=\"#000000\"\r\n\t\t\tLINK=\"#000000\"\r\n\t\t\tVLINK=\"#000000\"\r\n\t\t\tALINK=\"#000000\"\r\n\t\t\tbgcolor=\"");
out.print(jspConduit.string("RWiz.Common.BackgroundColor"));
out.write("\"\r\n\t\t\tonLoad=\"initializeBannerPanel()\">\r\n\t\t");
out.write("<FORM\r\n\t\t\t\tname=\"RWiz_BannerForm\"\r\n\t\t\t\tmethod=post\r\n\t\t\t\tonSubmit=\"return( false )\">\r\n\t\t\t");
// The hidden inputs after this one are written with no value. Their names match the conduit
// variables that the server-side code below reads.
out.write("<INPUT type=hidden name=\"RWiz_Hidden_PanelID\" value=\"");
out.print(jspConduit.var("RWiz.PanelID"));
out.write("\"/>\r\n\t\t\t");
out.write("<INPUT type=hidden name=\"RWiz_Banner_Text\"      />\r\n\t\t\t");
out.write("<INPUT type=hidden name=\"RWiz_Banner_ShowHelp\"  />\r\n\t\t\t");
out.write("<INPUT type=hidden name=\"RWiz_Header_Size\"      />\r\n\t\t\t");
out.write("<INPUT type=hidden name=\"RWiz_Header_Center_0\"  />\r\n\t\t\t");
out.write("<INPUT type=hidden name=\"RWiz_Header_Center_1\"  />\r\n\t\t\t");
out.write("<INPUT type=hidden name=\"RWiz_Header_Big_0\"     />\r\n\t\t\t");
out.write("<INPUT type=hidden name=\"RWiz_Header_Big_1\"     />\r\n\t\t\t");
out.write("<INPUT type=hidden name=\"RWiz_Header_Bold_0\"    />\r\n\t\t\t");
out.write("<INPUT type=hidden name=\"RWiz_Header_Bold_1\"    />\r\n\t\t\t");
out.write("<INPUT type=hidden name=\"RWiz_Header_Icon_0\"    />\r\n\t\t\t");
out.write("<INPUT type=hidden name=\"RWiz_Header_Icon_1\"    />\r\n\t\t\t");
out.write("<INPUT type=hidden name=\"RWiz_Header_Item_0\"    />\r\n\t\t\t");
out.write("<INPUT type=hidden name=\"RWiz_Header_Item_1\"    />\r\n\t\t\t");
out.write("<INPUT type=hidden name=\"RWiz_Header_Type_0\"    />\r\n\t\t\t");
out.write("<INPUT type=hidden name=\"RWiz_Header_Type_1\"    />\r\n\t\t\t");
out.write("<INPUT type=hidden name=\"RWiz_Header_Unknown_0\" />\r\n\t\t\t");
out.write("<INPUT type=hidden name=\"RWiz_Header_Unknown_1\" />\r\n\t\t\t\r\n\t\t\t");
out.write("\r\n\t\t\t\r\n\t\t\t");
out.write("<TABLE\r\n\t\t\t\t\tborder=0\r\n\t\t\t\t\twidth=\"100%\"\r\n\t\t\t\t\tbgcolor=\"");
out.print(jspConduit.string("RWiz.Common.FormBackgroundColor"));
out.write("\"\r\n\t\t\t\t\tcellpadding=5\r\n\t\t\t\t\tcellspacing=0>\r\n\t\t\t\t");
out.write("<TR nowrap valign=\"middle\" align=left>\r\n\t\t\t\t\t");
out.write("<TD class=\"borderwidth0\">\r\n\t\t\t\t\t\t");
out.write("<SPAN class=\"head3w\">\r\n\t\t\t\t\t\t\t");
out.write("<NOBR>\r\n\t\t\t\t\t\t\t\t");
// If no banner text is defined, the cell holds a non-breaking space so the row keeps its height.
if( jspConduit.def( "RWiz_Banner_Text" ) )
					{
out.write("\r\n\t\t\t\t\t\t\t\t\t  ");
// Values that come from conduit variables are passed through JSPConduit.toHTML before printing,
// and the rest of the page treats them the same way.
out.print( JSPConduit.toHTML(jspConduit.var( "RWiz_Banner_Text" )) );
out.write("\r\n\t\t\t\t\t\t\t\t");
}
						else
					{
out.write("&nbsp;\r\n\t\t\t\t\t\t\t\t");
}
out.write("\r\n\t\t\t\t\t\t\t");
out.write("</NOBR>\r\n\t\t\t\t\t\t");
out.write("</SPAN>\r\n\t\t\t\t\t");
out.write("</TD>\r\n\t\t\t\t\t\r\n\t\t\t\t\t");
// The help cell is written only when the variable is exactly "true". Any other value, or an unset
// one, leaves the banner with its text cell alone.
if( "true".equals( jspConduit.var( "RWiz_Banner_ShowHelp" ) ) )
					{
out.write("\r\n\t\t\t\t\t\t");
out.write("<TD align=\"right\">\r\n\t\t\t\t\t\t\t");
out.write("<A href=\"javascript:parent.window.RWiz_ContentFrame.showHelp()\">");
out.write("<IMG\r\n\t\t\t\t\t\t\t\t\tborder=\"0\"\r\n\t\t\t\t\t\t\t\t\tsrc=\"");
out.print(jspConduit.getModulesUrl());
out.write("/RWiz/images/RWizHelp.gif\"\r\n\t\t\t\t\t\t\t\t\ttitle=\"");
out.print(jspConduit.string("RWiz.Common.Help"));
out.write("\"\r\n\t\t\t\t\t\t\t\t\talt=\"");
out.print(jspConduit.string("RWiz.Common.Help"));
out.write("\"\r\n\t\t\t\t\t\t\t\t\tname=\"RWizPB_Help\"/>");
out.write("</A>\r\n\t\t\t\t\t\t");
out.write("</TD>\r\n\t\t\t\t\t");
}
out.write("\r\n\t\t\t\t");
out.write("</TR>\r\n\t\t\t");
out.write("</TABLE>\r\n\t\t\t\r\n\t\t\t\r\n\t\t\t");
out.write("\r\n\r\n\t\t\t\r\n\t\t\t");
out.write("<TABLE\r\n\t\t\t\t\tborder=0\r\n\t\t\t\t\twidth=\"100%\"\r\n\t\t\t\t\tbgcolor=\"");
out.print(jspConduit.string("RWiz.Common.HeaderColor"));
out.write("\"\r\n\t\t\t\t\tcellpadding=5\r\n\t\t\t\t\tcellspacing=0>\r\n\t\t\t\t");
// A missing header size becomes "0", so the loop, with i starting at "0", writes no header rows.
if( jspConduit.def( "RWiz_Header_Size" ) )
					{
						jspConduit.set( "numRows", jspConduit.var( "RWiz_Header_Size" ) );
					}
					else
					{
						jspConduit.set( "numRows", "0" );
					}
					// With two rows, the first is bottom-aligned and the second top-aligned, so
					// the pair sits together at the seam. With any other count, every row is
					// aligned to the middle.
					if( "2".equals( jspConduit.var( "numRows" ) ) )
					{
						jspConduit.set( "firstRow", "bottom" );
						jspConduit.set( "lastRow", "top" );
					}
					else
					{
						jspConduit.set( "firstRow", "middle" );
						jspConduit.set( "lastRow", "middle" );
					}
					
					// The counter is a conduit variable kept as a string. The second bound, "2",
					// matches the two sets of hidden header inputs, whose suffixes are _0 and _1,
					// so a larger RWiz_Header_Size still yields at most two rows.
					for( jspConduit.set( "i", "0" );
					     jspConduit.lt( jspConduit.var( "i" ), jspConduit.var( "numRows" ) ) &&
					     jspConduit.lt( jspConduit.var( "i" ), "2" );
					     jspConduit.inc( "i" ) )
					{
						// Each *Name entry holds a field name made from a prefix and the counter,
						// for example RWiz_Header_Big_1 when i is "1". The matching *NameV entry
						// then reads the variable that name points to.
						jspConduit.set( "bigName", jspConduit.plus( "RWiz_Header_Big_", jspConduit.var( "i" ) ) );
						jspConduit.set( "bigNameV", jspConduit.var( jspConduit.var( "bigName" ) ) );
						jspConduit.set( "boldName", jspConduit.plus( "RWiz_Header_Bold_", jspConduit.var( "i" ) ) );
						jspConduit.set( "boldNameV", jspConduit.var( jspConduit.var( "boldName" ) ) );
						jspConduit.set( "centerName", jspConduit.plus( "RWiz_Header_Center_", jspConduit.var( "i" ) ) );
						jspConduit.set( "centerNameV", jspConduit.var( jspConduit.var( "centerName" ) ) );
						jspConduit.set( "iconName", jspConduit.plus( "RWiz_Header_Icon_", jspConduit.var( "i" ) ) );
						jspConduit.set( "iconNameV", jspConduit.var( jspConduit.var( "iconName" ) ) );
						jspConduit.set( "itemName", jspConduit.plus( "RWiz_Header_Item_", jspConduit.var( "i" ) ) );
						jspConduit.set( "itemNameV", jspConduit.var( jspConduit.var( "itemName" ) ) );
						jspConduit.set( "typeName", jspConduit.plus( "RWiz_Header_Type_", jspConduit.var( "i" ) ) );
						jspConduit.set( "typeNameV", jspConduit.var( jspConduit.var( "typeName" ) ) );
						jspConduit.set( "unknownName", jspConduit.plus( "RWiz_Header_Unknown_", jspConduit.var( "i" ) ) );
						jspConduit.set( "unknownNameV", jspConduit.var( jspConduit.var( "unknownName" ) ) );
					
out.write("\r\n\t\t\t\t\t");
out.write("<TR nowrap\r\n\t\t\t\t\t\t\tvalign=");
// Worked case for numRows "2": row i "0" prints firstRow (bottom), and row "1", the one equal to
// numRows minus one, prints lastRow (top). With numRows "1", row "0" takes the first branch and
// prints "middle".
if( "0".equals( jspConduit.var( "i" ) ) )
							{ out.print( jspConduit.var( "firstRow" ) ); }
							else if( jspConduit.var( "i" ).equals( jspConduit.minus( jspConduit.var( "numRows" ), "1" ) ) )
							{ out.print( jspConduit.var( "lastRow" ) ); }
							else
							{
out.write("\"middle\"");
}
							// A centred header row comes only from a value of exactly "true" for
							// this row's Center field.
							if( "true".equals( jspConduit.var( "centerNameV" ) ) )
							{
out.write(" align=center");
}
out.write(">\r\n\t\t\t\t\t\t");
out.write("<TD class=\"borderwidth0\" width=1>\r\n\t\t\t\t\t\t\t");
out.write("<IMG\r\n\t\t\t\t\t\t\t\t\tsrc=\"");
// The icon cell is always written, with the Icon field's value used as the image source.
out.print( JSPConduit.toHTML(jspConduit.var( "iconNameV" )) );
out.write("\"\r\n\t\t\t\t\t\t\t\t\tborder=0/>\r\n\t\t\t\t\t\t");
out.write("</TD>\r\n\t\t\t\t\t\t");
out.write("<TD class=\"borderwidth0\">\r\n\t\t\t\t\t\t\t");
if( ! "true".equals( jspConduit.var( "bigNameV" ) ) )
									{
out.write("\r\n\t\t\t\t\t\t\t\t");
out.write("<SPAN class=\"mediumtext\">\r\n\t\t\t\t\t\t\t");
}
									if( "true".equals( jspConduit.var( "boldNameV" ) ) )
							{
out.write("<STRONG>");
}
							// Label fallback: the Item value is shown when it is non-empty.
							// Otherwise a non-empty Unknown value is shown in escaped angle
							// brackets. If both are empty, the localized bracketed-unknown string
							// is shown.
							if( 0 == jspConduit.var( "itemNameV" ).length() )
							{
								if( 0 == jspConduit.var( "unknownNameV" ).length() )
								{
out.write("\r\n\t\t\t\t\t\t\t\t\t\t  ");
out.print( jspConduit.string("RWiz.Common.BracketedUnknown") );
out.write("\r\n\t\t\t\t\t\t\t\t\t");
}
								else
								{
out.write("&lt;");
out.print( JSPConduit.toHTML(jspConduit.var( "unknownNameV" )) );
out.write("&gt;\r\n\t\t\t\t\t\t\t\t\t");
}
							}
							else
							{
out.write("\r\n\t\t\t\t\t\t\t\t\t");
out.print( JSPConduit.toHTML(jspConduit.var( "itemNameV" )) );
out.write("\r\n\t\t\t\t\t\t\t\t");
}
							if( "true".equals( jspConduit.var( "boldNameV" ) ) )
							{
out.write("</STRONG>");
}
							// A non-empty Type value is appended after two non-breaking spaces,
							// inside the same span and after the bold section.
							if( 0 < jspConduit.var( "typeNameV" ).length() )
							{
out.write("\r\n\t\t\t\t\t\t\t\t\t&nbsp;&nbsp;\r\n\t\t\t\t\t\t\t\t\t");
out.print( JSPConduit.toHTML(jspConduit.var( "typeNameV" )) );
out.write("\r\n\t\t\t\t\t\t\t\t");
}
							if( ! "true".equals( jspConduit.var( "bigNameV" ) ) )
							{
out.write("\r\n\t\t\t\t\t\t\t\t");
out.write("</SPAN>\r\n\t\t\t\t\t\t\t");
}
out.write("\r\n\t\t\t\t\t\t");
out.write("</TD>\r\n\t\t\t\t\t");
out.write("</TR>\r\n\t\t\t\t\t");
}
out.write("\r\n\t\t\t");
out.write("</TABLE>\r\n\t\t");
out.write("</FORM>\r\n\t");
out.write("</BODY>\r\n");
out.write("</HTML> ");
}
catch (Exception e_1)
	{
	// The stack trace goes to standard error and the user sees only a short message after whatever
	// part of the page was already written.
	e_1.printStackTrace();
out.write("Exception occured processing JSP page");
}
out.write("\r\n\r\n\r\n\r\n\t\t\t\t\t\t   ");
out.write("\r\n");
    } catch (Throwable t) {
	// The writer is reset to the page's own writer before its buffer is cleared. Content already
	// flushed, for example by an include, stays with the client.
	out = _jspx_out;
	if (out != null && out.getBufferSize() != 0)
	    out.clearBuffer();
	// Any remaining throwable is handed to the page context, which forwards to an error page or
	// rethrows.
	if (pageContext != null) pageContext.handlePageException(t);
    } finally {
	// The page context is released on every path, including after an error, so it goes back to the
	// factory for reuse.
	if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
