/*
 * Renders the finish page of a developer wizard as HTML through the writer that a per-request page
 * context provides. A JSPConduit bound to the request supplies localized strings from three string
 * tables, request variables, module URLs and include paths. The page reads values from it, and it
 * also stores the WizardHeader values before the header fragment is included. The emitted form
 * posts back to webacc, and its inline script functions fill the hidden merge, nextState and
 * Task.SelectedButton fields before submitting, so each button chooses the next wizard state. Any
 * failure discards buffered output and is handed to the page context's error handling, and the
 * context is released whether or not an error occurred.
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

public class DeveloperFinish_jsp extends HttpJspBase {

  /**
   * Static, so every instance of this page shares one list, which getIncludes hands out as a List
   * through Vector's List interface.
   */
  private static Vector _jspx_includes;

  public List getIncludes() {
    return _jspx_includes;
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    // Each local starts as null so the catch and finally blocks can tell how far setup got before
    // a failure.
    JspFactory factory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;


    try {
      factory = JspFactory.getDefaultFactory();
      // The content type is set before the page context creates its writer, so the UTF-8 charset
      // applies to everything written after it.
      response.setContentType("text/html;charset=utf-8");
      // The arguments give no error page URL, ask for a session, use an 8192-byte buffer and
      // enable autoflush. Only output still in that buffer can be discarded by the catch block.
      pageContext = factory.getPageContext(this, request, response,
      			null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // Keeps the original writer so the catch block can return to it even if out has been
      // replaced meanwhile.
      _jspx_out = out;

      out.write("\r\n");

    // The three string tables are registered here, before any w.string lookup below relies on
    // them.
    JSPConduit w = JSPConduit.getJSPConduit( request );
    w.stringTable( "DevResources" );
    w.stringTable( "FwResources" );
    w.stringTable( "BaseResources" );

      out.write("\r\n");
      out.write("<HTML>\r\n");
      out.write("<HEAD>\r\n");
      out.write("<TITLE>");
      // toDisplay is applied to conduit values that land in HTML text or attribute values, here
      // the localized task name used as the title.
      out.print(JSPConduit.toDisplay( w.string( "DevelopersForm.Task.DisplayName" )) );
      out.write("</TITLE>\r\n");
      out.write("<LINK   href=\"");
      out.print( w.getModulesUrl() + "/dev/css/hf_style.css" );
      out.write("\"\r\n        rel=\"styleSheet\"\r\n        type=\"text/css\">\r\n");
      // With the flush flag true, the buffered head is flushed before the script fragment is
      // included. After this point an error can no longer discard what was already sent.
      JspRuntimeLibrary.include(request, response, w.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      out.write("\r\n");
      // Each button handler fills the three hidden fields and submits. For example, Next sends
      // merge=fw.DeveloperCreate, nextState=DeveloperCreatePage and
      // Task.SelectedButton=NextFinishButton, while Back sends fw.DeveloperSummary,
      // DeveloperSummaryPage and BackFinishButton.
      out.write("<script language=\"JavaScript\">\r\n\r\n    //Global variables\r\n    var myWindow = null;\r\n \r\n   \r\n    /*******************\r\n     * FUNCTION HEADER *\r\n     *******************/   \r\n    function nextSelected()\r\n    {\r\n        var form = document.FinishPageForm;\r\n        \r\n        form.elements[\"merge\"].value=\"fw.DeveloperCreate\";\r\n        form.elements[\"nextState\"].value=\"DeveloperCreatePage\";\r\n        form.elements[\"Task.SelectedButton\"].value=\"NextFinishButton\";\r\n        form.submit();\r\n    }\r\n   \r\n   \r\n    /*******************\r\n     * FUNCTION HEADER *\r\n     *******************/   \r\n    function backSelected()\r\n    {\r\n        var form = document.FinishPageForm;\r\n                \r\n        form.elements[\"merge\"].value=\"fw.DeveloperSummary\";\r\n        form.elements[\"nextState\"].value=\"DeveloperSummaryPage\";\r\n        form.elements[\"Task.SelectedButton\"].value=\"BackFinishButton\";\r\n        form.submit();\r\n    }\r\n   \r\n \r\n    /*******************\r\n     * FUNCTION HEADER *\r\n     *******************/   \r\n    function saveSelected()\r\n");
      // The save handler opens a popup only when none is open or the earlier one was closed;
      // otherwise it focuses the existing window instead of opening a second one.
      out.write("    {\r\n        var form = document.FinishPageForm;\r\n        var browser = form.Browser_name.value;\r\n        \r\n         if ((myWindow == null) || myWindow.closed)\r\n         {\r\n             var strUrl = \"webacc?taskId=fw.Developer&merge=fw.XMLFileData&User.context=");
      // User.context goes into a query string here, so it is URL-encoded as UTF-8 rather than
      // passed through toDisplay as in the hidden field below.
      out.print( URLEncoder.encode( String.valueOf( w.var( "User.context" ) ), "UTF-8" ) );
      out.write("&nextState=OutputXML&Task.SelectedButton=SaveFinishButton\";\r\n             var winOptions = \"toolbar=no,location=no,directories=no,menubar=yes,scrollbars=yes,resizable=yes,width=575,height=600\";\r\n             myWindow = window.open(strUrl, \"\", winOptions);\r\n         }\r\n         else\r\n         {\r\n             myWindow.focus();\r\n         }\r\n\r\n    }\r\n   \r\n\r\n");
      out.write("</SCRIPT>\r\n");
      out.write("</HEAD>\r\n\r\n");
      out.write("<BODY   TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\">\r\n");
      // The form posts to webacc with merge, nextState and Task.SelectedButton left empty, because
      // only the script handlers set them before submitting.
      out.write("<form   name=\"FinishPageForm\"\r\n        method=\"post\"\r\n        action=\"webacc\">\r\n        \r\n        ");
      out.write("<input  type=hidden\r\n                name=\"taskId\"\r\n                value=\"fw.Developer\">\r\n            \r\n        ");
      out.write("<input  type=hidden\r\n                name=\"merge\"\r\n                value=\"\">\r\n                    \r\n        ");
      out.write("<input  type=hidden\r\n                name=\"error\"\r\n                value=\"dev.GenErr\">\r\n                    \r\n        ");
      out.write("<input  type=hidden\r\n                name=\"User.context\"\r\n                value=\"");
      out.print(JSPConduit.toDisplay( w.var( "User.context" )) );
      out.write("\">\r\n                    \r\n        ");
      out.write("<input  type=hidden\r\n                name=\"nextState\"\r\n                value=\"\">\r\n                    \r\n        ");
      out.write("<input  type=hidden\r\n                name=\"Task.SelectedButton\"\r\n                value=\"\">\r\n                    \r\n        ");
      out.write("<input  type=hidden\r\n                name=\"XML_File_Content_Name\"\r\n                value=\"");
      // The field named XML_File_Content_Name is filled from the variable XML_File_Content_Value.
      out.print(JSPConduit.toDisplay( w.var( "XML_File_Content_Value" )) );
      out.write("\">\r\n                    \r\n        ");
      out.write("<input  type=hidden\r\n                name=\"Browser_name\"\r\n                value=\"");
      // The browser name is written into a hidden field so that saveSelected can read it from the
      // form on the client.
      out.print(JSPConduit.toDisplay( w.var( "Browser.name" )) );
      out.write("\">\r\n \r\n\t");
      out.write("<!-- ************ -->\r\n\t");
      out.write("<!-- HEADER TABLE -->\r\n\t");
      out.write("<!-- ************ -->\r\n    ");
      // The header title, subtitle, instruction and help file are stored in the conduit before the
      // header fragment is included two steps later, so they are in place when it runs.
      w.set( "WizardHeader.title", JSPConduit.toDisplay( w.string( "DevelopersForm.Wizard.Header" )) );
      w.set( "WizardHeader.subtitle", JSPConduit.toDisplay( w.string( "Schema.Step8" )) );
      w.set( "WizardHeader.instruction", JSPConduit.toDisplay( w.string( "DevelopersForm.Finish.Step" )) );
      w.set( "WizardHeader.helpFile", "base/xmlinstallfile_save.html" );
      out.write("\r\n    ");
      // The header fragment is included with flush true, so the hidden fields and comments written
      // above are sent first.
      JspRuntimeLibrary.include(request, response, w.getPath("dev/WizardHeader_inc.jsp"), out, true);
      out.write("\r\n                \r\n\t");
      out.write("<!-- ************************* -->\r\n\t");
      out.write("<!-- STEPS & INSTRUCTION TABLE -->\r\n\t");
      out.write("<!-- ************************* -->\r\n    ");
      out.write("<table border=\"0\" cellspacing=\"0\" cellpadding=\"2\" width=\"90%\">\r\n        ");
      out.write("<tr valign=\"baseline\"> \r\n            ");
      out.write("<td height=\"16\" colspan=\"7\" align=\"center\" valign=\"middle\" class=\"smalltext2c\"> \r\n                ");
      out.write("<div align=\"left\">");
      out.print(JSPConduit.toDisplay( w.string( "DevelopersForm.Finish.Instruction" )) );
      out.write("</div>\r\n            ");
      out.write("</td>\r\n        ");
      out.write("</tr>\r\n        ");
      out.write("<tr valign=\"baseline\"> \r\n            ");
      out.write("<td height=\"16\" colspan=\"7\" align=\"center\" valign=\"middle\" class=\"smalltext2c\">\r\n                &nbsp;\r\n            ");
      out.write("</td>\r\n        ");
      out.write("</tr>\r\n        ");
      out.write("</tr>\r\n        ");
      out.write("<tr valign=\"baseline\">\r\n            ");
      out.write("<td>\r\n               ");
      // The download link passes the temporary install file name under the temp/ path to the
      // fw.DownloadFile task and opens it in the frame or window named Empty.
      out.write("<A href=\"webacc?taskId=fw.DownloadFile&file=temp/");
      out.print(JSPConduit.toDisplay( w.var( "TempInstall.XML.FileName" )) );
      out.write("\" target=\"Empty\">");
      out.write("<IMG src=\"");
      // The image path joins the modules URL, the dev images folder and a file name taken from the
      // string tables, so the button image can vary with the loaded resources.
      out.print( w.getModulesUrl() + "/dev/images/" + w.string( "Button.SaveAs.image" ) );
      out.write("\" alt=\"");
      out.print( w.string( "Button.SaveAs.alt" ) );
      out.write("\" title=\"");
      out.print( w.string( "Button.SaveAs.alt" ) );
      out.write("\" border=0>");
      out.write("</A>\r\n            ");
      out.write("</td>\r\n        ");
      out.write("</tr>\r\n   ");
      out.write("</table>\r\n   ");
      out.write("<table>\r\n        ");
      out.write("<tr valign=\"baseline\">\r\n            ");
      out.write("<td height=\"16\" colspan=\"7\" align=\"center\" valign=\"middle\" class=\"mediumtext\">\r\n                 ");
      out.write("<IMG src=\"");
      // The status notice image comes from the fw images folder rather than dev, and sits beside
      // the localized MustSave message.
      out.print( w.getModulesUrl() + "/fw/images/" + w.string( "StatusNotice.image" ) );
      out.write("\"\r\n                    alt=\"");
      out.print(JSPConduit.toDisplay( w.string( "StatusNotice.alt" )) );
      out.write("\"\r\n                    title=\"");
      out.print(JSPConduit.toDisplay( w.string( "StatusNotice.alt" )) );
      out.write("\" border=0>&nbsp\r\n                    ");
      out.print(JSPConduit.toDisplay( w.string( "DevelopersForm.Finish.MustSave" )) );
      out.write("\r\n            ");
      out.write("</td>\r\n        ");
      out.write("</tr>\r\n    ");
      out.write("</table>\r\n\r\n\t");
      out.write("<!-- ************ -->\r\n\t");
      out.write("<!-- BUTTON TABLE -->\r\n\t");
      out.write("<!-- ************ -->\r\n    ");
      out.write("<table width=\"85%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" height=\"25\">\r\n        ");
      out.write("<tr valign=\"baseline\" bgcolor=\"#FFFFFF\">\r\n            ");
      out.write("<td height=\"16\" colspan=\"5\" align=\"center\" valign=\"middle\" class=\"mediumtext\">\r\n                &nbsp;\r\n            ");
      out.write("</td>\r\n            ");
      out.write("<td height=\"16\" align=\"left\" valign=\"middle\" colspan=\"2\" class=\"mediumtext\">\r\n                &nbsp;\r\n            ");
      out.write("</td>\r\n        ");
      out.write("</tr>\r\n        ");
      out.write("<tr> \r\n            ");
      out.write("<td colspan=\"2\" height=\"23\" class=\"ruleabove\">\r\n                ");
      // The links use href="#" with return false so that clicking runs only the script handler and
      // does not navigate.
      out.write("<a href=\"#\" onClick=\"javascript:backSelected();return false\">\r\n                    ");
      out.write("<IMG src=\"");
      out.print( w.getModulesUrl() + "/dev/images/" + w.string( "Button.Back.image" ) );
      out.write("\"\r\n                    alt=\"");
      out.print( w.string( "Button.Back.alt" ) );
      out.write("\"\r\n                    title=\"");
      out.print( w.string( "Button.Back.alt" ) );
      out.write("\"\r\n                    border=0>");
      out.write("</a>\r\n                ");
      out.write("<a href=\"#\" onClick=\"javascript:nextSelected();return false\">\r\n                    ");
      out.write("<IMG src=\"");
      out.print( w.getModulesUrl() + "/dev/images/" + w.string( "Button.Next.image" ) );
      out.write("\"\r\n                    alt=\"");
      out.print( w.string( "Button.Next.alt" ) );
      out.write("\"\r\n                    title=\"");
      out.print( w.string( "Button.Next.alt" ) );
      out.write("\"\r\n                    border=0>");
      out.write("</a>");
      // The cancel fragment is included in the same cell right after the Back and Next buttons,
      // with flush true, so everything written before it has already been sent.
      JspRuntimeLibrary.include(request, response, w.getPath("dev/Cancel_inc.jsp"), out, true);
      out.write("\r\n            ");
      out.write("</td>\r\n        ");
      out.write("</tr>\r\n    ");
      out.write("</table>\r\n");
      out.write("</form>\r\n");
      out.write("</BODY>");
      out.write("</HTML>\r\n\r\n");
    } catch( Throwable t ) {
      // The catch block falls back to the writer saved at setup. It discards only output still in
      // the buffer, and it skips that step when the buffer size is zero. The failure then goes to
      // the page context, unless it never got that far.
      out = _jspx_out;
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // The page context is released whenever a factory was obtained, whether the page finished or
      // failed.
      if (factory != null) factory.releasePageContext(pageContext);
    }
  }
}
