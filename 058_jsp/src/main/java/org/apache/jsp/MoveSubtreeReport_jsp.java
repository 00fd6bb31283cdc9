/*
 * Builds an HTML report page listing servers, with a status and a type icon for each, inside a
 * form that posts back to "webacc" with nextState "doMoveObject". Data flows only through the
 * JSPConduit taken from the request. The page first fills in default GeneralMsg values, then
 * writes the header, then reads ServerList entries by an index "i" that it keeps in the conduit.
 * Last comes a Move button, which is enabled or disabled by ServerList.Error. Errors discard the
 * buffered output and go to the page context, which is always released at the end.
 */
package org.apache.jsp;

import com.novell.webaccess.common.JSPConduit;

import java.io.IOException;
import java.net.URLEncoder;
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

public class MoveSubtreeReport_jsp extends HttpJspBase {


  /**
   * Static, so one list is shared by every instance of this page; getIncludes returns it as is.
   */
  private static Vector _jspx_includes;

  public List getIncludes() {
    return _jspx_includes;
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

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
      // The content type is set before the writer is obtained from the page context, so the page
      // is written as UTF-8.
      response.setContentType("text/html;charset=utf-8");
      // The arguments are: no error page URL, a session is needed, an 8192-byte buffer, and
      // autoflush on.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // Keeps the first writer, so the catch block can still clear its buffer even if out was
      // changed.
      _jspx_out = out;

      out.write("\r\n");

	// Every value this page reads or sets below goes through this per-request conduit, including
	// the loop counter and the row colour.
	JSPConduit conduit = JSPConduit.getJSPConduit(request);

	// Both string tables are loaded before any conduit.string lookup below; the default messages,
	// column headings, icon names and button labels all come from them.
	conduit.stringTable("DevResources");
	conduit.stringTable("BaseResources");

	// If parameter is not defined (through conduit) set default values for parameters to be passed to general error page
	if (conduit.notdef("GeneralMsg.MsgBody"))
		conduit.set("GeneralMsg.MsgBody", conduit.string("GeneralMsg.MsgBodyDefault"));

	// Title and titlebar are tested for an empty string rather than with notdef, so a value that
	// is set but empty also gets the default.
	if (conduit.var("GeneralMsg.MsgTitle").equals(""))
		conduit.set("GeneralMsg.MsgTitle", conduit.string("GeneralMsg.MsgTitleDefault"));

	if (conduit.var("GeneralMsg.Titlebar").equals(""))
		conduit.set("GeneralMsg.Titlebar", conduit.string("GeneralMsg.TitlebarDefault"));

	// The icon is chosen from Mode only when none was given: "success" gives dev/success32.gif,
	// "error" gives dev/error32.gif, and any other mode, empty included, gives dev/notice32.gif.
	if (conduit.var("GeneralMsg.Icon").equals("")) {
		if (conduit.var("GeneralMsg.Mode").equals("success"))
			conduit.set("GeneralMsg.Icon", "dev/success32.gif");
		else
			if (conduit.var("GeneralMsg.Mode").equals("error"))
				conduit.set("GeneralMsg.Icon", "dev/error32.gif");
			else
				conduit.set("GeneralMsg.Icon", "dev/notice32.gif");
	}

      out.write("\r\n\r\n\r\n");
      out.write("<HTML>\r\n");
      out.write("<HEAD>\r\n   ");
      out.write("<TITLE>");
      // Conduit values placed into HTML text or attributes go through toDisplay first.
      out.print( JSPConduit.toDisplay(conduit.var("GeneralMsg.Titlebar")) );
      out.write("</TITLE>\r\n   ");
      out.write("<LINK rel='stylesheet' href='");
      out.print(conduit.getModulesUrl()+"/dev/css/hf_style.css" );
      out.write("'>\r\n   ");
      // Writes the shared frame scripts into the head; the last argument flushes the current
      // output before the include.
      JspRuntimeLibrary.include(request, response, conduit.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      out.write("\r\n   ");
      // pageInit focuses the Move button only when it is not disabled, which matches the disabled
      // case written near the end of the page.
      out.write("<SCRIPT>\r\n      function pageInit()\r\n      {\r\n         var button = document.getElementById(\"okbutton\");\r\n         if((button != null) && (button.disabled != true))\r\n         {\r\n            button.focus();\r\n         }\r\n      }\r\n   ");
      out.write("</SCRIPT>\r\n");
      out.write("</HEAD>\r\n\r\n");
      out.write("<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\" onLoad=\"pageInit();\" TOPMARGIN=\"10\">\r\n\r\n");
      // Submitting the form sends taskId, the merge and error targets, User.context and nextState
      // doMoveObject back to webacc.
      out.write("<form name=\"MoveSubtreeReport\" method=post action=\"webacc\" onSubmit=\"\">\r\n   ");
      out.write("<input type=hidden name=\"taskId\" value=\"");
      out.print( JSPConduit.toDisplay(conduit.var("taskId")) );
      out.write("\">\r\n   ");
      out.write("<input type=hidden name=\"merge\" value=\"dev.GenConf\">\r\n   ");
      out.write("<input type=hidden name=\"error\" value=\"dev.GenErr\">\r\n   ");
      out.write("<input type=hidden name=\"User.context\" value=\"");
      out.print( JSPConduit.toDisplay(conduit.var("User.context")) );
      out.write("\">\r\n   ");
      out.write("<input type=hidden name=\"nextState\" value=\"doMoveObject\">\r\n\r\n\r\n   ");
 // The icon is resolved with conduit.getUrl, unlike the other images, which are built from
 // getModulesUrl.
 if (!conduit.var("GeneralMsg.Icon").equals("")) { 
      out.write("<img height=\"32\" width=\"32\" src=\"");
      out.print(conduit.getUrl(conduit.var("GeneralMsg.Icon")) );
      out.write("\" align=\"absmiddle\">");
}
      out.write("\r\n   ");
      out.write("<FONT class=head4>");
      out.print(JSPConduit.toDisplay( conduit.var("GeneralMsg.MsgTitle") ) );
      out.write("</FONT>");
      out.write("<BR>");
      out.write("<BR>\r\n\r\n   ");
      out.print(JSPConduit.toDisplay( conduit.var("GeneralMsg.MsgBody") ) );
      out.write("<BR>");
      out.write("<BR>\r\n\r\n");
      out.write("\t");
      // Four columns follow: a details link, a status icon, a type icon and the server name, at
      // widths of 8, 8, 2 and 72 percent.
      out.write("<table width=\"90%\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\">\r\n");
      out.write("\t");
      out.write("<tr bgcolor=\"#EFEEEB\">\r\n");
      out.write("    \t");
      out.write("<td class=\"head4margin4\" width=\"8%\">\r\n");
      out.write("      \t\t");
      out.write("<div align=\"left\">");
      out.write("<b>");
      out.print( conduit.string("MoveObject.Details") );
      out.write("</b>");
      out.write("</div>\r\n");
      out.write("\t\t");
      out.write("</td>\r\n");
      out.write("    \t");
      out.write("<td class=\"head4margin4\" width=\"8%\">\r\n");
      out.write("      \t\t");
      out.write("<div align=\"left\">");
      out.write("<b>");
      out.print( conduit.string("MoveObject.Status") );
      out.write("</b>");
      out.write("</div>\r\n");
      out.write("    \t");
      out.write("</td>\r\n");
      out.write("\t\t");
      out.write("<td class=\"head4margin4\" width=\"2%\">&nbsp;");
      out.write("</td>\r\n");
      out.write("    \t");
      out.write("<td class=\"head4margin4\" width=\"72%\">\r\n");
      out.write("      \t\t");
      out.write("<div align=\"left\">");
      out.write("<b>");
      out.print( conduit.string("MoveObject.Servername") );
      out.write("</b>");
      out.write("</div>\r\n");
      out.write("    \t");
      out.write("</td>\r\n");
      out.write("  \t");
      out.write("</tr>\r\n");
      out.write("\t");
      out.write("<tr>\r\n");
      out.write("\t\t");
      out.write("<td colspan=\"4\">&nbsp;");
      out.write("</td>\r\n");
      out.write("\t");
      out.write("</tr>\r\n\r\n");
      out.write("   \t");
 // The counter is a string held in the conduit and compared with ServerList.Count through
 // conduit.lt; it also forms the keys ServerList.<i>.*. For example, a count of "3" gives rows 0,
 // 1 and 2.
 conduit.set("i", "0"); 

		// These values are replaced on every pass, so they only stand if the loop writes no row.
		conduit.set("statusgif", conduit.string("StatusOk.image"));
		conduit.set("statusalt", conduit.string("StatusOk.alt"));
		// The first row is white; the colour swaps after each row.
		conduit.set("color", "#FFFFFF");

	   	while (conduit.lt(conduit.var("i"), conduit.var("ServerList.Count"))) {

			// "up" selects the OK image, "down" the bad one, and any other value, empty included,
			// the unknown image.
			conduit.set("status", conduit.var("ServerList."+conduit.var("i")+".Status") );
			if (conduit.var("status").equals("up")) {
				conduit.set("statusgif", conduit.string("StatusOk.image"));
				conduit.set("statusalt", conduit.string("StatusOk.alt"));
			} else if (conduit.var("status").equals("down")) {
				conduit.set("statusgif", conduit.string("StatusBad.image"));
				conduit.set("statusalt", conduit.string("StatusBad.alt"));
			} else {
				conduit.set("statusgif", conduit.string("StatusUnkn.image"));
				conduit.set("statusalt", conduit.string("StatusUnkn.alt"));
			}

			// Mapped the same way as status: "ring", "backlink", or unknown for anything else.
			conduit.set( "type", conduit.var("ServerList."+conduit.var("i")+".Type") );
			if (conduit.var("type").equals("ring")) {
				conduit.set("typegif", conduit.string("TypeRing.image"));
				conduit.set("typealt", conduit.string("TypeRing.alt"));
			} else if (conduit.var("type").equals("backlink")) {
				conduit.set("typegif", conduit.string("TypeBacklink.image"));
				conduit.set("typealt", conduit.string("TypeBacklink.alt"));
			} else {
				conduit.set("typegif", conduit.string("TypeUnkn.image"));
				conduit.set("typealt", conduit.string("TypeUnkn.alt"));
			}
      out.write("\r\n\r\n  \t  \t");
      out.write("<tr bgcolor=");
      out.print( conduit.var("color") );
      out.write(">\r\n");
      out.write("    \t\t");
      out.write("<td width=\"8% \"class=\"mediumtext\">");
      out.write("<div align=\"left\">");
      // The details link leads to a success message with a back action when the status is "up",
      // and to the error page otherwise.
      out.write("<a href=\"webacc?taskId=dev.Empty&");
if (conduit.var("status").equals("up")) {
      out.write("merge=dev.GenMsg&GeneralMsg.Mode=SuccessAndBack");
 } else { 
      out.write("merge=dev.GenErr");
}
      out.write("&GeneralMsg.MsgBody=");
      // Message body and title are URL-encoded as UTF-8 because they go into a query string, while
      // User.context goes through toDisplay instead.
      out.print(URLEncoder.encode(conduit.var("ServerList."+conduit.var("i")+".ErrorMsgBody"), "UTF-8") );
      out.write("&GeneralMsg.MsgTitle=");
      out.print(URLEncoder.encode(conduit.var("ServerList."+conduit.var("i")+".ErrorMsgTitle"), "UTF-8") );
      out.write("&User.context=");
      out.print( JSPConduit.toDisplay(conduit.var("User.context")) );
      out.write("\">\r\n");
      out.write("\t\t\t");
      out.write("<IMG src=\"");
      out.print(conduit.getModulesUrl()+"/fw/images/viewlist.gif" );
      out.write("\" alt=\"");
      out.print( JSPConduit.toDisplay(conduit.string("Button.Viewlist.alt")) );
      out.write("\" title=\"");
      out.print( JSPConduit.toDisplay(conduit.string("Button.Viewlist.alt")) );
      out.write("\" width=\"16\" height=\"16\" border=\"0\">");
      out.write("</a>");
      out.write("</div>");
      out.write("</td>\r\n");
      out.write("\t\t\t");
      out.write("<td width=\"8%\"class=\"mediumtext\">");
      out.write("<div align=\"left\">");
      out.write("<a href=\"#\">");
      out.write("<img src=\"");
      // Status images come from /fw/images, but type images come from /dev/images.
      out.print(conduit.getModulesUrl() );
      out.write("/fw/images/");
      out.print(JSPConduit.toDisplay( conduit.var("statusgif") ) );
      out.write("\" alt=\"");
      out.print(JSPConduit.toDisplay( conduit.var("statusalt") ) );
      out.write("\" title=\"");
      out.print(JSPConduit.toDisplay( conduit.var("statusalt") ) );
      out.write("\" width=\"16\" height=\"16\" border=\"0\">");
      out.write("</a>");
      out.write("</div>");
      out.write("</td>\r\n");
      out.write("\t\t\t");
      out.write("<td width=\"2%\"class=\"mediumtext\">");
      out.write("<div align=\"left\">");
      out.write("<a href=\"#\">");
      out.write("<img src=\"");
      out.print(conduit.getModulesUrl() );
      out.write("/dev/images/");
      out.print(JSPConduit.toDisplay( conduit.var("typegif") ) );
      out.write("\" alt=\"");
      out.print(JSPConduit.toDisplay( conduit.var("typealt") ) );
      out.write("\" title=\"");
      out.print(JSPConduit.toDisplay( conduit.var("typealt") ) );
      out.write("\" width=\"16\" height=\"16\" border=\"0\">");
      out.write("</a>");
      out.write("</div>");
      out.write("</td>\r\n");
      out.write("\t\t\t");
      out.write("<td width=\"72%\"class=\"mediumtext\" title=\"");
      // The server name is written twice, as the cell tooltip and as its text.
      out.print( JSPConduit.toDisplay(conduit.var("ServerList."+conduit.var("i")+".Name")) );
      out.write("\">");
      out.write("<div align=\"left\">");
      out.print( JSPConduit.toDisplay(conduit.var("ServerList."+conduit.var("i")+".Name")) );
      out.write("</div>");
      out.write("</td>\r\n");
      out.write("  \t  \t");
      out.write("</tr>\r\n");
      out.write("  \t  \t");
 // The counter is advanced before the colour swap, and the swap alternates rows: rows 0 and 2 are
 // white, row 1 is #EFEEE9.
 conduit.inc("i");
      				  if (conduit.var("color").equals("#FFFFFF")) {
      					 conduit.set("color", "#EFEEE9");
      				  } else {
      					 conduit.set("color", "#FFFFFF");
      				  }
          			}
         
      out.write("\r\n");
      out.write("\t");
      out.write("</table>\r\n");
      out.write("\t");
      out.write("<br>");
      out.write("<br>");
      out.write("<br>\r\n   ");
      // The bar include is written after the table and before the buttons.
      JspRuntimeLibrary.include(request, response, conduit.getPath("dev/Bar_inc.jsp"), out, true);
      out.write("\r\n");
      out.write("\r\n\t");
 // Only the exact value "true" disables the Move button and shows its disabled image; any other
 // value, empty included, shows the enabled one. Cancel is included in both cases.
 if (conduit.var("ServerList.Error").equals("true")) { 
      out.write("\r\n     \t");
      out.write("<INPUT type=image id=\"okbutton\" name=\"okbutton\" alt=\"");
      out.print( conduit.string("Button.MoveDisabled.alt") );
      out.write("\" src=\"");
      out.print( conduit.getModulesUrl()+"/dev/images/"+conduit.string("Button.MoveDisabled.image") );
      out.write("\" border=0 disabled>");
      JspRuntimeLibrary.include(request, response, conduit.getPath("dev/Cancel_inc.jsp"), out, true);
      out.write("\r\n\t");
 } else {
      out.write("\r\n     \t");
      out.write("<INPUT type=image id=\"okbutton\" name=\"okbutton\" alt=\"");
      out.print( conduit.string("Button.Move.alt") );
      out.write("\" src=\"");
      out.print( conduit.getModulesUrl()+"/dev/images/"+conduit.string("Button.Move.image") );
      out.write("\" border=0>");
      JspRuntimeLibrary.include(request, response, conduit.getPath("dev/Cancel_inc.jsp"), out, true);
      out.write("\r\n\t");
 } 
      out.write("\r\n\r\n");
      out.write("</form>\r\n");
      out.write("</BODY>");
      out.write("</HTML>\r\n");
    } catch (Throwable t) {
      // Any buffered output is cleared so a half-written page is not sent ahead of the error
      // handling; handlePageException then takes over.
      out = _jspx_out;
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // Runs after success and after failure alike, so the page context is always handed back to
      // the factory.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
