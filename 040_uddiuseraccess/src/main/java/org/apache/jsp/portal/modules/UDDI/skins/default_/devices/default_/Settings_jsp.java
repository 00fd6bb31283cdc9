/*
 * Renders the launcher page and holds the static builders that the other UDDI pages call. A
 * request writes the head, then a form that posts back to this same task with nextState=setScope
 * and the UddiServerName field, and then, only once the session has a server object, the row of
 * task links. head selects the UddiUAResources string table before its lookups. The pages call it
 * before languages or link, which read strings from the conduit as well.
 */
package org.apache.jsp.portal.modules.UDDI.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

/**
 * Servlet for UDDI/Settings.jsp, the page of UDDI.UDDIDefaultTaskLauncher (merge and error template in
 * UDDI/plugins/UDDI.xml): the UDDI server object of the session (SSetting.USFDN), a field to choose another
 * (nextState=setScope, UddiServerName) and, once one is chosen, the links that start the UDDI tasks.
 * Also holds the pieces the other UDDI pages share: the head with the task's message (GeneralMsg.*), the
 * start of a form that posts back to the task with its template, and the list of languages (Lang.* of
 * UddiUAResources, as LanguageCode reads them).
 */
public final class Settings_jsp extends org.apache.jasper.runtime.HttpJspBase
 implements org.apache.jasper.runtime.JspSourceDependent {

  private static java.util.Vector dependants;

  public java.util.List getDependants() {
    return dependants;
  }

  /**
   * Builds the page start up to an open BODY. Callers append their own content and the closing
   * "</BODY></HTML>".
   */
  static String head(JSPConduit c, String task) {
    c.stringTable("UddiUAResources");
    // The string UDDI.Task.<task> serves as both the window title and the heading. For example,
    // task "ModifyTModelTask" looks up UDDI.Task.ModifyTModelTask.
    String s = "<HTML>\n<HEAD><TITLE>" + JSPConduit.toDisplay(c.string("UDDI.Task." + task)) + "</TITLE></HEAD>\n<BODY>\n<H3>"
        + JSPConduit.toDisplay(c.string("UDDI.Task." + task)) + "</H3>\n";
    // The message paragraph appears only when GeneralMsg.MsgTitle is non-empty. A body without a
    // title is never shown.
    if (c.var("GeneralMsg.MsgTitle").length() > 0)
      s += "<P><B>" + JSPConduit.toDisplay(c.var("GeneralMsg.MsgTitle")) + "</B> " + JSPConduit.toDisplay(c.var("GeneralMsg.MsgBodyPlainText")) + "</P>\n";
    return s;
  }

  /**
   * Opens a POST form and leaves it unclosed, so the caller adds fields and "</FORM>". The same
   * template goes to both merge and error, so the task renders this page whether its step succeeds
   * or fails. For example, form("ModifyServiceTask", "UDDI.Service", "createService") posts
   * taskId=UDDI.ModifyServiceTask, merge=error=UDDI.Service and nextState=createService.
   */
  static String form(String task, String template, String state) {
    return "<FORM method=post action=\"webacc\">\n<INPUT type=hidden name=\"taskId\" value=\"UDDI." + task + "\">\n"
        + "<INPUT type=hidden name=\"merge\" value=\"" + template + "\">\n<INPUT type=hidden name=\"error\" value=\"" + template + "\">\n"
        + "<INPUT type=hidden name=\"nextState\" value=\"" + state + "\">\n";
  }

  static String languages(JSPConduit c, String selected) {
    String s = "<SELECT name=\"language\">";
    // The count is parsed from the string table on every pass. A non-numeric value throws
    // NumberFormatException, which the calling page's catch block handles.
    for (int i = 0; i < Integer.parseInt(c.string("Lang.lang.Count")); i++) {
      String code = c.string("Lang.lang_code." + i);
      // The match is exact and case-sensitive. With codes "en" and "de" and selected "en", only
      // the first option gets " selected". If no code matches, the browser shows the first option.
      s += "<OPTION value=\"" + JSPConduit.toTag(code) + "\"" + (code.equals(selected) ? " selected" : "") + ">" + JSPConduit.toDisplay(c.string("Lang.lang." + i)) + "</OPTION>";
    }
    return s + "</SELECT>";
  }

  static String link(String task, String query, String label) {
    // Every link starts its task at initialState. The query is appended as-is, so it must begin
    // with "&amp;" or be empty, as for BEntityFindTask.
    return "<A href=\"webacc?taskId=UDDI." + task + "&amp;nextState=initialState" + query + "\">" + JSPConduit.toDisplay(label) + "</A>";
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {
    JspFactory factory = null;
    PageContext jspPageContext = null;
    JspWriter out = null;
    try {
      factory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=utf-8");
      jspPageContext = factory.getPageContext(this, request, response, null, true, 8192, true);
      out = jspPageContext.getOut();
      JSPConduit c = JSPConduit.getJSPConduit(request);
      String server = c.var("SSetting.USFDN");
      // The field is prefilled with the current server object, so pressing OK without edits posts
      // the same value with nextState=setScope.
      out.write(head(c, "UDDIDefaultTaskLauncher") + form("UDDIDefaultTaskLauncher", "UDDI.Settings", "setScope")
          + "UDDI server object <INPUT type=text name=\"UddiServerName\" size=40 value=\"" + JSPConduit.toTag(server) + "\">\n"
          + "<INPUT type=submit value=\"OK\">\n</FORM>\n");
      // An empty SSetting.USFDN leaves only the server field. The task links appear once a server
      // object is set. All links except "Change Business" take their label from the string table.
      if (server.length() > 0)
        out.write("<P>" + link("ModifyBusinessTask", "&amp;taskType=createBusiness", c.string("UDDI.Task.ModifyBusinessTask")) + " | "
            + link("ModifyServiceTask", "&amp;taskType=createService&amp;sort_by_name=Ascending", c.string("UDDI.Task.ModifyServiceTask")) + " | "
            + link("BEntityFindTask", "", c.string("UDDI.Task.BEntityFindTask")) + " | "
            + link("ModifyBusinessTask", "&amp;taskType=modifyBusiness&amp;sort_by_name=Ascending", "Change Business") + " | "
            + link("DeleteBusinessTask", "&amp;sort_by_name=Ascending", c.string("UDDI.Task.DeleteBusinessTask")) + "</P>\n");
      out.write("</BODY>\n</HTML>\n");
    } catch (Throwable t) {
      if (!(t instanceof SkipPageException)) {
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (jspPageContext != null) jspPageContext.handlePageException(t);
      }
    } finally {
      if (factory != null) factory.releasePageContext(jspPageContext);
    }
  }
}
