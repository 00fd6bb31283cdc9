/*
 * Renders the HTML document for the wizard's banner frame from values in the request's JSPConduit.
 * It sets the panel id, includes shared definitions, content, styles and scripts, and embeds the
 * banner script page, whose initializeBannerPanel runs on load. The body holds a form of hidden
 * fields named like the script's Wiz_BannerData keys. Below the form come a banner table with the
 * text and an optional help link, and a header table built from per-row conduit variables. Output
 * is buffered, so a failure can discard it before error handling runs.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.SkipPageException;

public final class WizBanner_jsp extends org.apache.jasper.runtime.HttpJspBase implements org.apache.jasper.runtime.JspSourceDependent {

  private static java.util.Vector _jspx_dependants;

  public java.util.List getDependants() {
    return _jspx_dependants;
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
    javax.servlet.jsp.PageContext _jspx_page_context = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=utf-8");
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write('\n');
 JSPConduit c = JSPConduit.getJSPConduit(request); 
 // The panel id is set before WizDefinitions_inc.jsp is included, so the value is already in the
 // conduit when that page runs.
 c.set("Wiz.PanelID", "fw.WizBanner"); 
      out.write('\n');
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "WizDefinitions_inc.jsp", out, true);
      out.write("\n\n\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">\n<HTML>\n\t<HEAD>\n\t\t<TITLE>\n\t\t\t");
      out.print( c.string("Wiz.Banner.Title") );
      out.write("\n\t\t</TITLE>\n\n\t\t");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "WizCommonContent_inc.jsp", out, true);
      out.write('\n');
      out.write('\t');
      out.write('\t');
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "WizCommonStyles_inc.jsp", out, true);
      out.write('\n');
      out.write('\t');
      out.write('\t');
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "WizCommonScripts_inc.jsp", out, true);
      out.write("\n\n\t\t<SCRIPT language=\"JavaScript\">\n\t\t\t<!--\n\t\t\t\t");
      out.write("\n\t\t\t\t");
      // Included inside the SCRIPT element, so its output is script source that defines
      // initializeBannerPanel and updateCaption for this document.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "WizBanner_js.jsp", out, true);
      // The hidden inputs cover exactly two header rows, _0 and _1, which is why both this page
      // and the script cap their row loops at two. Their names must match the keys that
      // updateCaption copies by name.
      out.write("\n\t\t\t//-->\n\t\t</SCRIPT>\n\t</HEAD>\n\n\n\t<BODY\n\t\t\tonLoad=\"initializeBannerPanel()\">\n\t\t<FORM\n\t\t\t\tname=\"Wiz_BannerForm\"\n\t\t\t\tmethod=post\n\t\t\t\tonSubmit=\"return( false )\">\n\t\t\t<INPUT type=hidden name=\"Wiz_Banner_Text\"      />\n\t\t\t<INPUT type=hidden name=\"Wiz_Banner_ShowHelp\"  />\n\t\t\t<INPUT type=hidden name=\"Wiz_Header_Size\"      />\n\t\t\t<INPUT type=hidden name=\"Wiz_Header_Center_0\"  />\n\t\t\t<INPUT type=hidden name=\"Wiz_Header_Center_1\"  />\n\t\t\t<INPUT type=hidden name=\"Wiz_Header_Big_0\"     />\n\t\t\t<INPUT type=hidden name=\"Wiz_Header_Big_1\"     />\n\t\t\t<INPUT type=hidden name=\"Wiz_Header_Bold_0\"    />\n\t\t\t<INPUT type=hidden name=\"Wiz_Header_Bold_1\"    />\n\t\t\t<INPUT type=hidden name=\"Wiz_Header_Icon_0\"    />\n\t\t\t<INPUT type=hidden name=\"Wiz_Header_Icon_1\"    />\n\t\t\t<INPUT type=hidden name=\"Wiz_Header_Item_0\"    />\n\t\t\t<INPUT type=hidden name=\"Wiz_Header_Item_1\"    />\n\t\t\t<INPUT type=hidden name=\"Wiz_Header_Type_0\"    />\n\t\t\t<INPUT type=hidden name=\"Wiz_Header_Type_1\"    />\n\t\t\t<INPUT type=hidden name=\"Wiz_Header_Unknown_0\" />\n\t\t\t<INPUT type=hidden name=\"Wiz_Header_Unknown_1\" />\n");
      out.write("\n\t\t\t");
      out.write("\n\n\t\t\t<TABLE\n\t\t\t\t\tborder=0\n\t\t\t\t\twidth=\"100%\"\n\t\t\t\t\tbgcolor=\"");
      out.print( c.string("CfgWiz.Common.FormBackgroundColor") );
      out.write("\"\n\t\t\t\t\tcellpadding=5\n\t\t\t\t\tcellspacing=0>\n\t\t\t\t<TR nowrap valign=\"middle\" align=left>\n\t\t\t\t\t<TD class=\"borderwidth0\">\n\t\t\t\t\t\t<SPAN class=\"head3w\">\n\t\t\t\t\t\t\t<NOBR>\n\t\t\t\t\t\t\t\t");
 // Defined text is escaped with toHTML before output; undefined text writes a non-breaking space
 // instead.
 if (c.def("Wiz_Banner_Text")) { 
      out.write("\n\t\t\t\t\t\t\t\t\t  ");
      out.print( JSPConduit.toHTML(c.var("Wiz_Banner_Text")) );
      out.write("\n\t\t\t\t\t\t\t\t");
 } else { 
      out.write("&nbsp;\n\t\t\t\t\t\t\t\t");
 } 
      out.write("\n\t\t\t\t\t\t\t</NOBR>\n\t\t\t\t\t\t</SPAN>\n\t\t\t\t\t</TD>\n\n\t\t\t\t\t");
 // Only the exact string "true" shows the help link, which is narrower than the test the script
 // page applies. The link calls showHelp on the parent window's content frame.
 if ("true".equals(c.var("Wiz_Banner_ShowHelp"))) { 
      out.write("\n\t\t\t\t\t\t<TD align=\"right\">\n\t\t\t\t\t\t\t<A href=\"javascript:parent.window.Wiz_ContentFrame.showHelp()\"><IMG\n\t\t\t\t\t\t\t\t\tborder=\"0\"\n\t\t\t\t\t\t\t\t\tsrc=\"");
      out.print( c.getModulesUrl() );
      out.write("/fw/images/wiz_Help.gif\"\n\t\t\t\t\t\t\t\t\ttitle=\"");
      out.print( c.string("CfgWiz.Common.Help") );
      out.write("\"\n\t\t\t\t\t\t\t\t\talt=\"");
      out.print( c.string("CfgWiz.Common.Help") );
      out.write("\"\n\t\t\t\t\t\t\t\t\tname=\"WizPB_Help\"/></A>\n\t\t\t\t\t\t</TD>\n\t\t\t\t\t");
 } 
      out.write("\n\t\t\t\t</TR>\n\t\t\t</TABLE>\n\n\n\t\t\t");
      out.write("\n\n\n\t\t\t<TABLE\n\t\t\t\t\tborder=0\n\t\t\t\t\twidth=\"100%\"\n\t\t\t\t\tbgcolor=\"");
      out.print( c.string("CfgWiz.Common.HeaderColor") );
      out.write("\"\n\t\t\t\t\tcellpadding=5\n\t\t\t\t\tcellspacing=0>\n\t\t\t\t");
 // A missing header size falls back to "0", which leaves the header table without rows.
 if (c.def("Wiz_Header_Size")) { c.set("numRows", c.var("Wiz_Header_Size")); } else { c.set("numRows", "0"); } 
 // With exactly two rows, the first is aligned bottom and the second top. Any other count uses
 // middle for both.
 if ("2".equals(c.var("numRows"))) { c.set("firstRow", "bottom"); c.set("lastRow", "top"); } else { c.set("firstRow", "middle"); c.set("lastRow", "middle"); } 
 // The index i is a conduit string starting at "0", and the loop is bounded by numRows and by "2".
 // Each attribute value is read through the conduit variable whose name is the prefix plus the
 // index, e.g. Wiz_Header_Icon_0.
 c.set("i", "0"); while (c.lt( c.var("i"), c.var("numRows") ) && c.lt( c.var("i"), "2" )) {
 c.set("bigName", c.plus( "Wiz_Header_Big_", c.var("i") ));
 c.set("bigNameV", c.var( c.var("bigName") ));
 c.set("boldName", c.plus( "Wiz_Header_Bold_", c.var("i") ));
 c.set("boldNameV", c.var( c.var("boldName") ));
 c.set("centerName", c.plus( "Wiz_Header_Center_", c.var("i") ));
 c.set("centerNameV", c.var( c.var("centerName") ));
 c.set("iconName", c.plus( "Wiz_Header_Icon_", c.var("i") ));
 c.set("iconNameV", c.var( c.var("iconName") ));
 c.set("itemName", c.plus( "Wiz_Header_Item_", c.var("i") ));
 c.set("itemNameV", c.var( c.var("itemName") ));
 c.set("typeName", c.plus( "Wiz_Header_Type_", c.var("i") ));
 c.set("typeNameV", c.var( c.var("typeName") ));
 c.set("unknownName", c.plus( "Wiz_Header_Unknown_", c.var("i") ));
 c.set("unknownNameV", c.var( c.var("unknownName") ));
      out.write("\n\t\t\t\t\t<TR nowrap\n\t\t\t\t\t\t\tvalign=");
 // Row "0" takes firstRow, the row equal to numRows minus one takes lastRow, and any other row
 // gets "middle". For example, numRows "2" gives bottom then top, and numRows "3" gives middle for
 // row 0 and the literal "middle" for row 1.
 if ("0".equals(c.var("i"))) { out.print( c.var("firstRow") ); } else if (c.var("i").equals( c.minus( c.var("numRows"), "1" ) )) { out.print( c.var("lastRow") ); } else { 
      out.write("\"middle\"");
 } if ("true".equals(c.var("centerNameV"))) { 
      out.write(" align=center");
 } 
      out.write(">\n\t\t\t\t\t\t<TD class=\"borderwidth0\" width=1>\n\t\t\t\t\t\t\t<IMG\n\t\t\t\t\t\t\t\t\tsrc=\"");
      // The icon cell is written for every row, with the path escaped by toHTML, even when that
      // value is empty.
      out.print( JSPConduit.toHTML(c.var("iconNameV")) );
      out.write("\"\n\t\t\t\t\t\t\t\t\tborder=0/>\n\t\t\t\t\t\t</TD>\n\t\t\t\t\t\t<TD class=\"borderwidth0\">\n\t\t\t\t\t\t\t");
 // Rows not marked big are wrapped in the mediumtext span, which the matching test after the type
 // text closes.
 if (!"true".equals(c.var("bigNameV"))) { 
      out.write("\n\t\t\t\t\t\t\t\t<SPAN class=\"mediumtext\">\n\t\t\t\t\t\t\t");
 } 
 if ("true".equals(c.var("boldNameV"))) { 
      out.write("<STRONG>");
 } 
 // When the item value equals c.var("null"), the row shows the unknown value in escaped angle
 // brackets. If that value also equals c.var("null"), the row shows the
 // CfgWiz.Common.BracketedUnknown string instead. Otherwise it shows the escaped item.
 if (c.var("null").equals(c.var("itemNameV"))) { 
 if (c.var("null").equals(c.var("unknownNameV"))) { 
      out.write("\n\t\t\t\t\t\t\t\t\t\t  ");
      out.print( c.string("CfgWiz.Common.BracketedUnknown") );
      out.write("\n\t\t\t\t\t\t\t\t\t");
 } else { 
      out.write("&lt;");
      out.print( JSPConduit.toHTML(c.var("unknownNameV")) );
      out.write("&gt;\n\t\t\t\t\t\t\t\t\t");
 } } else { 
      out.write("\n\t\t\t\t\t\t\t\t\t");
      out.print( JSPConduit.toHTML(c.var("itemNameV")) );
      out.write("\n\t\t\t\t\t\t\t\t");
 } 
 if ("true".equals(c.var("boldNameV"))) { 
      out.write("</STRONG>");
 } 
 // The type follows two non-breaking spaces, outside the STRONG element but inside the span.
 if (!c.var("null").equals(c.var("typeNameV"))) { 
      out.write("\n\t\t\t\t\t\t\t\t\t&nbsp;&nbsp;\n\t\t\t\t\t\t\t\t\t");
      out.print( JSPConduit.toHTML(c.var("typeNameV")) );
      out.write("\n\t\t\t\t\t\t\t\t");
 } 
 if (!"true".equals(c.var("bigNameV"))) { 
      out.write("\n\t\t\t\t\t\t\t\t</SPAN>\n\t\t\t\t\t\t\t");
 } 
      out.write("\n\t\t\t\t\t\t</TD>\n\t\t\t\t\t</TR>\n\t\t\t\t\t");
 c.inc( "i" ); } 
      out.write("\n\t\t\t</TABLE>\n\t\t</FORM>\n\t</BODY>\n</HTML>\n\n\n\n\t\t\t\t\t\t   ");
      out.write('\n');
    } catch (Throwable t) {
      // Failures other than SkipPageException clear the buffered page and pass the throwable to
      // the page context's handler. The finally block releases the context on every path.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
