/*
 * Renders the title frame of the edit-filter dialog. The frame has a heading row with a help link,
 * a class-list hint, an attribute-hint anchor that starts empty, and a hidden "reading list"
 * activity box. Text and constants are read from the request's JSPConduit by key and printed into
 * both the HTML and the page's JavaScript, so the client script compares against values the server
 * supplied. Output goes through a buffered page context that the finally block releases. An
 * Exception while writing the markup is reported inline, and anything else that escapes goes to
 * the page-exception handler.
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

public class RWizEditFilterDlgTitleFrame_jsp extends HttpJspBase {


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
      // Set before the page context and its writer exist, so the charset is fixed before any
      // output is written.
      response.setContentType("text/html;charset=utf-8");
      // The arguments are: no error-page URL, a session is required, an 8192-character buffer and
      // auto-flush on, so output longer than the buffer is sent in pieces instead of failing.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;


out.write("\r\n");

   // Obtained from the request and used for every key lookup, include path and image URL below.
   JSPConduit	objJSPConduit = JSPConduit.getJSPConduit( request );

out.write(" \r\n\r\n\r\n");
out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">\r\n\r\n");
// Included with flush set, so the buffered DOCTYPE is sent before the included page runs; after
// this, clearing the buffer on failure cannot take back what was already sent.
JspRuntimeLibrary.include(request, response, objJSPConduit.getPath( "RWiz/RWizDefinitions_inc.jsp" ), out, true );
out.write("\r\n\r\n");
out.write(" \r\n");
out.write("\r\n\r\n");
// An Exception thrown while writing the markup is caught here, so the reader gets a message
// appended to whatever part of the page was already written; Errors and failures outside this
// block fall through to the outer handler.
try { out.write("<HTML>\r\n\t");
out.write("<HEAD>\r\n\t\t");
JspRuntimeLibrary.include(request, response, objJSPConduit.getPath( "RWiz/RWizCommonStyles_inc.jsp" ), out, true );
out.write("\r\n\r\n\t\t");
out.write("<TITLE>");
out.write("</TITLE>\r\n\r\n\t\t");
out.write("<STYLE media=screen type=text/css>\r\n\t\t");
out.write("<!--\r\n\t\t\tTD.activity\t{ border-width: 0px }\r\n\r\n\t\t\t#ReadAttributesActivityBox {\tPOSITION: absolute;\r\n\t\t\t\t\t\t\t\t\t\t\t\t\tTOP: 10px;\r\n\t\t\t\t\t\t\t\t\t\t\t\t\tLEFT: 25px;\r\n\t\t\t\t\t\t\t\t\t\t\t\t\tVISIBILITY: hidden }\r\n\t\t-->\r\n\t\t");
out.write("</STYLE>\r\n\r\n\t\t");
out.write(" \r\n\t\t");
// This include is written before the SCRIPT tag opens, so its output lands directly in HEAD, while
// the next utility include is placed inside the SCRIPT block's comment.
JspRuntimeLibrary.include(request, response, objJSPConduit.getPath( "RWiz/RWizUtil2_js.jsp" ), out, true );
out.write("\r\n\r\n\t\t");
out.write("<SCRIPT language=\"JavaScript\">\r\n\t\t");
out.write("<!--\r\n   \t\t");
out.write(" \r\n   \t\t");
JspRuntimeLibrary.include(request, response, objJSPConduit.getPath( "RWiz/RWizUtil_js.jsp" ), out, true );
out.write("\r\n\r\n         ");
// The activity box starts hidden by the style above; these functions toggle a named DIV through
// showHideDiv, and handleOnLoad only centres the box and never shows it.
out.write("\r\n\t\t\tfunction hideActivityBanner( bannerName )\r\n\t\t\t{\r\n\t\t\t\t// Hide the banner\r\n\t\t\t\tshowHideDiv( bannerName, false );\r\n\t\t\t}// end hideActivityBanner()\r\n\r\n\r\n         ");
out.write("\r\n\t\t\tfunction handleOnLoad()\r\n\t\t\t{\r\n\t\t\t\t");
out.write(" \r\n\t\t\t\tcenterElementHorizontally( 'ReadAttributesActivityBox' );\r\n\t\t\t}// end handleOnLoad()\r\n\r\n\r\n         ");
out.write("\r\n\t\t\tfunction showActivityBanner( bannerName )\r\n\t\t\t{\r\n\t\t\t\t// Show the banner.\r\n\t\t\t\tshowHideDiv( bannerName, true );\r\n\t\t\t}// end showActivityBanner()\r\n\r\n\r\n         ");
// showHelp picks a help page by comparing the filter type against four server-supplied constants:
// publisher or subscriber opens edit_filter.html, NCP server opens edit_server_filter.html,
// migration data opens edit_migration_filter.html, and any other value raises an alert.
out.write("\r\n         function showHelp()\r\n         {\r\n            var   filterType;\r\n\r\n            ");
out.write("\r\n            filterContext = '");
// The value is printed between single quotes, so each comparison in the script is between strings
// exactly as the server wrote them.
out.print( objJSPConduit.var( "DirXML.Filter.Type" ) );
out.write("';\r\n            if ( filterContext == '");
out.print( objJSPConduit.var( "RWiz.Constants.Class.Publisher" ) );
out.write("' ||\r\n                 filterContext == '");
out.print( objJSPConduit.var( "RWiz.Constants.Class.Subscriber" ) );
out.write("' )\r\n            {\r\n               runHelp( 'edit_filter.html' );\r\n            }\r\n            else if ( filterContext == '");
out.print( objJSPConduit.var( "RWiz.Constants.Class.NCPServer" ) );
out.write("' )\r\n               runHelp( 'edit_server_filter.html' );\r\n            else if ( filterContext == '");
out.print( objJSPConduit.var( "RWiz.Constants.MigrationData" ) );
out.write("' )\r\n               runHelp( 'edit_migration_filter.html' );\r\n            else\r\n               alert( 'The context of what filter we are editing is unknown.' );\r\n         }");
out.write("\r\n\r\n\r\n         ");
// updateHint chooses Hint3 when fromAllClasses is true, else Hint2 when className is "*", else
// Hint, then puts className in place of {0}; for example className User turns a label containing
// {0} into one containing User. A string pattern in replace changes only the first {0}.
out.write("\r\n\t\t\tfunction updateHint( fromAllClasses, className )\r\n\t\t\t{\r\n\t\t\t\tvar\ttmpLabel;\r\n\t\t\t\tvar\tfinalLabel;\r\n\t\t\t\tvar\ti;\r\n\t\t\t\tvar\tanchor;\r\n\r\n\t\t\t\t// Get the string that has replaceable strings in it.\r\n\t\t\t\tif ( fromAllClasses == true )\r\n\t\t\t\t\ttmpLabel = \"");
out.print( objJSPConduit.string( "RWiz.EditFilterDlg.AttributeList.Hint3" ) );
out.write("\";\r\n\t\t\t\telse if ( className == \"*\" )\r\n\t\t\t\t\ttmpLabel = \"");
out.print( objJSPConduit.string( "RWiz.EditFilterDlg.AttributeList.Hint2" ) );
out.write("\";\r\n\t\t\t\telse\r\n\t\t\t\t\ttmpLabel = \"");
out.print( objJSPConduit.string( "RWiz.EditFilterDlg.AttributeList.Hint" ) );
out.write("\";\r\n\r\n\t\t\t\t// Replace {0} with the class name.\r\n\t\t\t\tfinalLabel = tmpLabel.replace( '{0}', className );\r\n\r\n\t\t\t\tupdateTextNode( 'AttributeHint', finalLabel );\r\n\t\t\t}// end updateHint()\r\n\r\n\t\t//-->\r\n\t\t");
out.write("</SCRIPT>\r\n\t");
out.write("</HEAD>\r\n\r\n\r\n");
out.write("<BODY\tTEXT=\"#000000\"\r\n\t\tLINK=\"#000000\"\r\n\t\tVLINK=\"#000000\"\r\n\t\tALINK=\"#000000\"\r\n\t\tONLOAD=\"handleOnLoad()\">\r\n\r\n\t\t");
out.write("<TABLE\tborder=\"0\"\r\n\t\t\t\t\tid=\"MainTable\"\r\n\t\t\t\t\tcols=\"1\"\r\n\t\t\t\t\tcellpadding=\"2pt\"\r\n\t\t\t\t\tcellspacing=\"0\"\r\n\t\t\t\t\twidth=\"100%\">\r\n\t\t\t");
out.write("<TR>\r\n\t\t\t\t");
out.write(" \r\n\t\t\t\t");
out.write("<TH\tnowrap\r\n\t\t\t\t\t\talign=\"left\"\r\n\t\t\t\t\t\tclass=\"formhead1\"\r\n\t\t\t\t\t\tcolspan=\"3\">\r\n\t\t\t      ");
// The help icon calls showHelp above; the help text goes through toHTML before it is placed in the
// title and alt attributes.
out.write("<A href=\"javascript:showHelp()\">\r\n\t\t\t\t      ");
out.write("<IMG\tclass=\"floatright\"\r\n\t\t\t\t\t\t      border=\"0\"\r\n\t\t\t\t\t\t      src=\"");
out.print( objJSPConduit.getModulesUrl() );
out.write("/RWiz/images/RWizHelp.gif\"\r\n\t\t\t\t\t\t      title=\"");
out.print( JSPConduit.toHTML( objJSPConduit.string( "RWiz.Common.Help" ) ) );
out.write("\"\r\n\t\t\t\t\t\t      alt=\"");
out.print( JSPConduit.toHTML( objJSPConduit.string( "RWiz.Common.Help" ) ) );
out.write("\" />\r\n\t\t\t      ");
out.write("</A>\r\n\t\t\t\t\t");
out.print( objJSPConduit.string( "RWiz.EditFilterDlg.Heading" ) );
out.write("\r\n\t\t\t\t");
out.write("</TH>\r\n\t\t\t");
out.write("</TR>\r\n\t\t\t");
out.write("<TR height=\"10\" class=\"mediumtext\">\r\n\t\t\t\t");
out.write("<TD nowrap height=\"10\">");
out.write("</TD>\r\n\t\t\t");
out.write("</TR>\r\n\t\t\t");
out.write("<TR>\r\n\t\t\t\t");
out.write(" \r\n\t\t\t\t");
out.write("<TH\talign=\"left\"\r\n\t\t\t\t\t\tvalign=\"top\"\r\n\t\t\t\t\t\tclass=\"tablesubhead1\"\r\n\t\t\t\t\t\twidth=\"46%\">\r\n\t\t\t\t\t\t");
out.print( objJSPConduit.string( "RWiz.EditFilterDlg.ClassList.Hint" ) );
out.write("\r\n\t\t\t\t");
out.write("</TH>\r\n\t\t\t\t");
out.write("<TH width=\"4%\">&nbsp");
out.write("</TH>\r\n\r\n\t\t\t\t");
out.write(" \r\n\t\t\t\t");
out.write("<TH\talign=\"left\"\r\n\t\t\t\t\t\tvalign=\"top\"\r\n\t\t\t\t\t\twidth=\"46%\"\r\n\t\t\t\t\t\tclass=\"tablesubhead1\">\r\n\t\t\t\t\t");
// Empty anchor that updateHint fills through updateTextNode using its AttributeHint id; onclick
// returns false so clicking it does not follow the # link.
out.write("<A\thref=\"#\"\r\n\t\t\t\t\t\tID=\"AttributeHint\"\r\n\t\t\t\t\t\tname=\"AttributeHint\"\r\n\t\t\t\t\t\tclass=\"updatableanchor\"\r\n\t\t\t\t\t\tonclick=\"return false\">");
out.write("</A>\r\n\t\t\t\t");
out.write("</TH>\r\n\t\t\t");
out.write("</TR>\r\n\t\t\t");
out.write("<TR height=\"10\" class=\"mediumtext\">\r\n\t\t\t\t");
out.write("<TD nowrap height=\"10\">");
out.write("</TD>\r\n\t\t\t");
out.write("</TR>\r\n\t\t");
out.write("</TABLE>\r\n\t\t");
out.write("<BR />\r\n\r\n\t\t");
out.write(" \r\n\t\t");
// Positioned absolutely and hidden by the page style; it stays hidden until showActivityBanner is
// called with this id.
out.write("<DIV\tid=\"ReadAttributesActivityBox\">\r\n\t\t\t");
out.write("<TABLE\talign=\"\"\r\n\t\t\t\t\t\tvalign=\"middle\"\r\n\t\t\t\t\t\tborder=\"4\"\r\n\t\t\t\t\t\tclass=\"activitycolor\"\r\n\t\t\t\t\t\tcellpadding=\"10\">\r\n\t\t\t\t");
out.write("<TR>\r\n\t\t\t\t\t");
out.write("<TD\tclass=\"activity\">\r\n\t\t\t\t\t\t");
out.write("<IMG\tsrc=\"");
out.print( objJSPConduit.getModulesUrl() );
out.write("/RWiz/images/RWizActivity.gif\" border=\"0\"/>\r\n\t\t\t\t\t");
out.write("</TD>\r\n\t\t\t\t\t\r\n\t\t\t\t\t");
out.write("<TD\tclass=\"activity\"\r\n\t\t\t\t\t\t\tid=\"ActivityBoxText\">\r\n\t\t\t\t\t\t");
out.write("<STRONG>\r\n\t\t\t\t\t\t\t");
out.write("<NOBR>\r\n\t\t\t\t\t\t\t\t");
out.print( objJSPConduit.string( "RWiz.EditFilterDlg.AttributeList.Status.ReadingList" ) );
out.write("\r\n\t\t\t\t\t\t\t");
out.write("</NOBR>\r\n\t\t\t\t\t\t");
out.write("</STRONG>\r\n\t\t\t\t\t");
out.write("</TD>\r\n\t\t\t\t");
out.write("</TR>\r\n\t\t\t");
out.write("</TABLE>\r\n\t\t");
out.write("</DIV>\r\n\r\n\t");
out.write("</BODY>\r\n");
out.write("</HTML> ");
 } catch (Exception e) {
            e.printStackTrace();
            out.write("Exception occured processing JSP page");
} 
out.write("\r\n");
} catch (Throwable t) {
	// Falls back to the writer captured at setup; clearing drops only output not yet flushed, and
	// is skipped when the writer has no buffer.
	out = _jspx_out;
	if (out != null && out.getBufferSize() != 0)
		out.clearBuffer();
	// pageContext is still null when the failure came before it was obtained, and in that case the
	// throwable is not passed on.
	if (pageContext != null) pageContext.handlePageException(t);
} finally {
	// Runs on every path, returning the page context to the factory even after a failure; it is
	// skipped only when the factory itself was never obtained.
	if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
}
  }

  private static Vector _jspx_includes;
}
