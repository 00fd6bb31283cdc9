/*
 * Renders the wizard's navigation panel as an HTML page. The page has a form with Back, Next,
 * Close and Finish image buttons, and a hidden return form that posts to the "Content" frame. The
 * request's JSPConduit is fetched first and the panel id is stored in it; then shared definition,
 * style and script fragments are included in order, and table strings and request variables are
 * written into the markup. Body onLoad calls initializeNavigationPanel, which an included script
 * has to define. Exceptions while building the body print a fixed message, and other throwables go
 * to the container's page-exception handling.
 */
package org.apache.jsp;

import com.novell.webaccess.common.JSPConduit;

import java.util.List;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

public class WizNavigation_jsp extends org.apache.jasper.runtime.HttpJspBase {

  /**
   * Returns the static list of includes; no code in this class assigns it, so the result is null.
   */
  public List getIncludes() {
    return _jspx_includes;
  }
    private static java.util.Vector _jspx_includes;

  /**
   * Escapes the five HTML-special characters so a value cannot end a quoted attribute early, e.g.
   * a"b becomes a&quot;b. Null stays null, and JspWriter.print then writes the text "null".
   */
  private static String htmlAttr(String s) {
    if (s == null) return null;
    // The initial capacity is the input length; the buffer grows when an escape lengthens the
    // text, e.g. "&" becomes five characters.
    StringBuffer sb = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      switch (c) {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }

  /**
   * Builds one response per request; every write goes to the page-context writer, so ordering in
   * this method is ordering in the output.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {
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
      // Set before the page context creates its writer, so the output is encoded as UTF-8.
      response.setContentType("text/html;charset=utf-8");
      // No error page URL, a session is required, the buffer is 8192 bytes, and autoflush is on.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // Kept so the outer catch can restore the original writer after an included page has swapped
      // it.
      _jspx_out = out;

      out.write("\r\n");
JSPConduit conduit = JSPConduit.getJSPConduit( request );
// Stored before the first include, so any included page that reads the conduit afterwards finds
// this panel id.
conduit.set( "Wiz.PanelID", "Wiz.WizNavigation" );
out.write("\r\n");
// With flush set to true, the text buffered so far is sent before the included page writes its own
// output.
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, conduit.getPath("PKI/WizDefinitions_inc.jsp"), out, true);
out.write("\r\n\r\n");
out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">\r\n");
// Any Exception from here on is logged and the message is appended after the markup already
// written, so the client can get a cut-off page; Errors still reach the outer catch.
try {   // catch-all
out.write("<HTML>\r\n\t");
out.write("<HEAD>\r\n\t\t");
out.write("<TITLE>\r\n\t\t\t");
// The title and every button label are strings of the page's tables, printed without htmlAttr.
out.print( JSPConduit.toDisplay( conduit.string( "Wiz.Navigation.Title" ) ));
out.write("\r\n\t\t");
out.write("</TITLE>\r\n\r\n\t\t");
out.write("<style media=\"screen\" type=\"text/css\">\r\n\t\t");
out.write("</style>\r\n\r\n\t\t");
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, conduit.getPath("PKI/WizCommonContent_inc.jsp"), out, true);
out.write("\r\n\t\t");
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, conduit.getPath("PKI/WizCommonStyles_inc.jsp"), out, true);
out.write("\r\n\t\t");
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, conduit.getPath("PKI/WizCommonScripts_inc.jsp"), out, true);
out.write("\r\n\r\n\t\t");
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, conduit.getPath("PKI/MiscUtil_js.jsp"), out, true);
out.write("\r\n\r\n\t\t");
out.write("<SCRIPT language=\"JavaScript\">\r\n\t\t\t");
out.write("<!--\r\n\t\t\t\t");
out.write("\r\n\t\t\t\t");
// The navigation script is placed inside an HTML comment within SCRIPT, so browsers without script
// support show none of it.
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, conduit.getPath("PKI/WizNavigation_js.jsp"), out, true);
out.write("\r\n\t\t\t//-->\r\n\t\t");
out.write("</SCRIPT>\r\n\t");
out.write("</HEAD>\r\n\r\n\t");
out.write("<BODY\r\n\t\t\tTEXT=\"#000000\"\r\n\t\t\tLINK=\"#000000\"\r\n\t\t\tVLINK=\"#000000\"\r\n\t\t\tALINK=\"#000000\"\r\n\t\t\tbgcolor=\"");
// The colour string is printed into the quoted bgcolor attribute as it is, without htmlAttr.
out.print( conduit.string( "Wiz.Common.BackgroundColor" ) );
out.write("\"\r\n\t\t\tonLoad=\"initializeNavigationPanel()\">\r\n\t\t");
// onSubmit returns false, so pressing Enter never posts this form; only script can submit it.
out.write("<FORM\r\n\t\t\t\tname=\"Wiz_NavigationForm\"\r\n\t\t\t\tmethod=post\r\n\t\t\t\taction=\"");
out.print( htmlAttr( conduit.var( "Wiz.ActionURL" ) ) );
out.write("\"\r\n\t\t\t\tonSubmit=\"return( false )\">\r\n\t\t\t");
out.write("<INPUT type=hidden name=\"Wiz_Hidden_Dummy\" value=\"\"/>\r\n\r\n\t\t\t");
out.write("\r\n\t\t\t");
out.write("<DIV class=\"ruleabove\">\r\n\t\t\t\t");
out.write("<A id=\"BackBtnAnchor\" href=\"#\">\r\n\t\t\t\t\t");
// The source path is built as modules URL + /PKI/images/<lang>/WizBackDis_<lang>.gif, e.g. lang
// "en" gives .../PKI/images/en/WizBackDis_en.gif; the other three buttons follow the same pattern.
out.write("<IMG\tid=\"BackBtnImg\"\r\n\t\t\t\t\t\t\tborder=\"0\"\r\n\t\t\t\t\t\t\tsrc=\"");
out.print( conduit.getModulesUrl() );
out.write("/PKI/images/");
out.print( conduit.string( "PKI.Lang" ) );
out.write("/WizBackDis_");
out.print( conduit.string( "PKI.Lang" ) );
out.write(".gif\"\r\n\t\t\t\t\t\t\ttitle=\"");
out.print( JSPConduit.toDisplay( conduit.string( "Wiz.Common.Back" ) ));
out.write("\"\r\n\t\t\t\t\t\t\talt=\"");
out.print( JSPConduit.toDisplay( conduit.string( "Wiz.Common.Back" ) ));
out.write("\"/>");
out.write("</A>\r\n\r\n\t\t\t\t");
out.write("<A id=\"NextBtnAnchor\" href=\"#\">\r\n\t\t\t\t\t");
out.write("<IMG\tid=\"NextBtnImg\"\r\n\t\t\t\t\t\t\tborder=\"0\"\r\n\t\t\t\t\t\t\tsrc=\"");
out.print( conduit.getModulesUrl() );
out.write("/PKI/images/");
out.print( conduit.string( "PKI.Lang" ) );
out.write("/WizNextDis_");
out.print( conduit.string( "PKI.Lang" ) );
out.write(".gif\"\r\n\t\t\t\t\t\t\ttitle=\"");
out.print( JSPConduit.toDisplay( conduit.string( "Wiz.Common.Next" ) ));
out.write("\"\r\n\t\t\t\t\t\t\talt=\"");
out.print( JSPConduit.toDisplay( conduit.string( "Wiz.Common.Next" ) ));
out.write("\"/>");
out.write("</A>\r\n\r\n\t\t\t\t");
out.write("<A id=\"CloseBtnAnchor\" href=\"#\">\r\n\t\t\t\t\t");
out.write("<IMG\tid=\"CloseBtnImg\"\r\n\t\t\t\t\t\t\tborder=\"0\"\r\n\t\t\t\t\t\t\tsrc=\"");
out.print( conduit.getModulesUrl() );
out.write("/PKI/images/");
out.print( conduit.string( "PKI.Lang" ) );
out.write("/WizCloseDis_");
out.print( conduit.string( "PKI.Lang" ) );
out.write(".gif\"\r\n\t\t\t\t\t\t\ttitle=\"");
out.print( JSPConduit.toDisplay( conduit.string( "Wiz.Common.Close" ) ));
out.write("\"\r\n\t\t\t\t\t\t\talt=\"");
out.print( JSPConduit.toDisplay( conduit.string( "Wiz.Common.Close" ) ));
out.write("\"/>");
out.write("</A>\r\n\r\n\t\t\t\t");
out.write("<A id=\"FinishBtnAnchor\" href=\"#\">\r\n\t\t\t\t\t");
out.write("<IMG\tid=\"FinishBtnImg\"\r\n\t\t\t\t\t\t\tborder=\"0\"\r\n\t\t\t\t\t\t\tsrc=\"");
out.print( conduit.getModulesUrl() );
out.write("/PKI/images/");
out.print( conduit.string( "PKI.Lang" ) );
out.write("/WizFinishDis_");
out.print( conduit.string( "PKI.Lang" ) );
out.write(".gif\"\r\n\t\t\t\t\t\t\ttitle=\"");
out.print( JSPConduit.toDisplay( conduit.string( "Wiz.Common.Finish" ) ));
out.write("\"\r\n\t\t\t\t\t\t\talt=\"");
out.print( JSPConduit.toDisplay( conduit.string( "Wiz.Common.Finish" ) ));
out.write("\"/>");
out.write("</A>\r\n\t\t\t");
out.write("</DIV>\r\n\t\t");
out.write("</FORM>\r\n\r\n\t\t");
out.write("\r\n\t\t");
// Posts taskComplete=true, together with the task id and user context, to "webacc" in the frame
// named Content; its own onSubmit also blocks browser submission.
out.write("<FORM\tname=\"Wiz_ReturnForm\"\r\n\t\t\t\ttarget=\"Content\"\r\n\t\t\t\tmethod=\"post\"\r\n\t\t\t\taction=\"webacc\"\r\n\t\t\t\tonSubmit=\"return( false )\">\r\n\t\t\t");
out.write("<INPUT\ttype=\"hidden\"\r\n\t\t\t\t\t\tname=\"taskComplete\"\r\n\t\t\t\t\t\tvalue=\"true\" />\r\n\t\t\t");
out.write("<INPUT\ttype=\"hidden\"\r\n\t\t\t\t\t\tname=\"taskId\"\r\n\t\t\t\t\t\tvalue=\"");
// Escaped because the value comes from the conduit's variables and lands inside a quoted
// attribute.
out.print( htmlAttr( conduit.var( "taskId" ) ) );
out.write("\" />\r\n\t\t\t");
out.write("<INPUT\ttype=\"hidden\"\r\n\t\t\t\t\t\tname=\"User.context\"\r\n\t\t\t\t\t\tvalue=\"");
out.print( htmlAttr( conduit.var( "User.context" ) ) );
out.write("\" />\r\n\t\t");
out.write("</FORM>\r\n\t");
out.write("</BODY>\r\n");
out.write("</HTML> ");
}
catch( Exception e)
{
e.printStackTrace();
out.write("Exception occured processing JSP page");
}
// Written after both the normal and the caught-exception paths.
out.write("\r\n");
} catch (Throwable t) {
out = _jspx_out;
// Discards only the buffered output so the error handling starts from an empty buffer; output
// already flushed by an include cannot be recalled.
if (out != null && out.getBufferSize() != 0)
out.clearBuffer();
// Hands the throwable to the page context; since no error page was given, the container's default
// handling applies.
if (pageContext != null) pageContext.handlePageException(t);
} finally {
// Runs on every path so the page context is returned to the factory even after an error.
if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
}
}
}
