/*
 * Renders a debug page of miscellaneous links and controls as one HTML form that posts to webacc.
 * The request's conduit supplies per-request variables, resource strings and include paths, and
 * its string tables are loaded before any string lookup. Javascript links rewrite the hidden
 * merge, taskId and nextState fields before submitting, which picks the server-side state that
 * runs. A block of configuration values appears only when the FwUtils permission check passes.
 */
package org.apache.jsp.portal.modules.debug.skins.default_.devices.default_;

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

import org.apache.jasper.runtime.HttpJspBase;

public final class Misc_jsp extends HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {


  /**
   * Not assigned anywhere in this class, so getDependants returns null.
   */
  private static java.util.Vector _jspx_dependants;

  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  /**
   * Replaces the five HTML-special characters so a value can sit in element text or a quoted
   * attribute, and passes other characters through unchanged. A null becomes the text "null"
   * through String.valueOf. Example: a"b<c becomes a&quot;b&lt;c.
   */
  private static String escapeHtml(Object value) {
    String s = String.valueOf(value);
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

  private static String escapeJsString(Object value) {
    String s = String.valueOf(value);
    StringBuffer sb = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
          || c == '.' || c == '_' || c == '-') {
        sb.append(c);
      } else {
        String hex = Integer.toHexString(c);
        sb.append("\\u");
        for (int k = hex.length(); k < 4; k++) {
          sb.append('0');
        }
        sb.append(hex);
      }
    }
    return sb.toString();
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
      response.setContentType("text/html");
      // Asks for a session, an 8192-byte buffer and autoflush. The session is read later by
      // getMaxInactiveInterval.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write('\n');

   // Both tables must be loaded before the conduit.string lookups below, such as Button.OK.image.
   JSPConduit conduit = JSPConduit.getJSPConduit(request);
	conduit.stringTable("DevResources");
	conduit.stringTable("BaseResources");

      out.write("\n<HTML>\n<HEAD>\n<TITLE>Misc</TITLE>\n</HEAD>\n\n<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\">\n<form name=\"MiscForm\" method=post action=\"webacc\">\n   <input type=hidden name=\"taskId\" value=\"fw.HomePage\">\n   <input type=hidden name=\"merge\" value=\"fw.HomePage\">\n   <input type=hidden name=\"User.context\" value=\"");
      out.print(  escapeHtml(conduit.var("User.context")));
      out.write("\">\n   <input type=hidden name=\"nextState\" value=\"\">\n\n   <BR><FONT size=+1 color=#000080><B>Miscellaneous debug links.</B></FONT><BR><BR>\n   <a href=\"webacc?User.context=");
      // A GET link that reruns the current task with merge dev.GenConf and nextState
      // getTaskInstance.
      out.print(  escapeHtml(conduit.var("User.context")));
      out.write("&taskId=");
      out.print(  escapeHtml(conduit.var("taskId")));
      out.write("&merge=dev.GenConf&nextState=getTaskInstance\">Call getTaskInstance()</a><br>\n   <BR>Help Testing<BR>\n   <a href=\"#\"><IMG src=\"");
      out.print(  (conduit.getModulesUrl() + "/dev/images/" + conduit.string("Button.OK.image")));
      out.write("\" border=0></a>");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, conduit.getPath("dev/Cancel_inc.jsp"), out, true);
      // Help.file is set before Help_inc.jsp is included, so the value is already in place when
      // that include runs.
      conduit.set("Help.file", "fw/about_imanage.htm");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, conduit.getPath("dev/Help_inc.jsp"), out, true);
      out.write("\n   <br/>\n   ");
       if (com.novell.emframe.fw.FwUtils.canConfigureiManager(request)) { 
      out.write("<br/>\n   WebApp.Home.url = ");
      out.print(  conduit.var("WebApp.Home.url"));
      out.write("\n   <br/>\n   WebApp.Home.path = ");
      out.print(  conduit.var("WebApp.Home.path"));
      out.write("\n   <br/>\n   ModuleDownloadDescriptorURL = ");
      out.print(  conduit.var("ModuleDownloadDescriptorURL"));
      out.write("\n   <br/>\n   System.Session.TimeoutSeconds = ");
      out.print(  conduit.var("System.Session.TimeoutSeconds"));
      out.write("\n   <br/>\n   Session.getMaxInactiveInterval = ");
      // Servlet API value in seconds, shown next to System.Session.TimeoutSeconds for comparison.
      // A negative value means the session does not time out.
      out.print(  session.getMaxInactiveInterval());
      out.write("\n   <br/>\n   ");
       } 
      // The link rewrites merge, taskId and nextState in the first form and submits it, so
      // ChangeKey and ChangeValue post with nextState changeConfigProperty.
      out.write("\n   <br/>\n   <br/>\n   Change Property:\n   <br>\n   Key:<input type=text name=\"ChangeKey\" style=\"width: 400\"/><br/><br/>\n   Value:<input type=text name=\"ChangeValue\" style=\"width: 400\"/><br/><br/>\n   <a href=\"javascript:document.forms[0].merge.value='debug.Misc';document.forms[0].taskId.value='");
      out.print(  escapeJsString(conduit.var("taskId")));
      out.write("';document.forms[0].nextState.value='changeConfigProperty';document.forms[0].submit();\"><IMG src=\"");
      out.print(  (conduit.getModulesUrl() + "/dev/images/" + conduit.string("Button.OK.image")));
      out.write("\" border=0></a>\n   <br>\n   <br>\n   Images:<br>\n   <INPUT type=image name=\"View\" alt=\"");
      out.print(  conduit.string("Button.View.alt"));
      out.write("\" src=\"");
      out.print(  (conduit.getModulesUrl() + "/dev/images/" + conduit.string("Button.View.image")));
      out.write("\" border=0>\n   <br>\n   <INPUT type=image name=\"OK\" alt=\"");
      out.print(  conduit.string("Button.OK.alt"));
      out.write("\" src=\"");
      out.print(  (conduit.getModulesUrl() + "/dev/images/" + conduit.string("Button.OK.image")));
      // Same rewrite-and-submit pattern, here with merge dev.MooGenErr and nextState
      // mooGenErrTest.
      out.write("\" border=0>\n   <br>\n   <br>\n   <a href=\"javascript:document.forms[0].merge.value='dev.MooGenErr';document.forms[0].taskId.value='");
      out.print(  escapeJsString(conduit.var("taskId")));
      out.write("';document.forms[0].nextState.value='mooGenErrTest';document.forms[0].submit();\">Moo General Error</a>\n   </FONT>\n</form>\n</BODY></HTML>");
    } catch (Throwable t) {
      // SkipPageException ends the page quietly. Any other throwable clears the output that has
      // not yet been flushed and goes to the page context's error handling.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on both success and failure, so an obtained page context is returned to the factory.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
