/*
 * Renders the create-group form after including the SNMP definitions. The include must come first
 * because it loads the string tables that the title and labels are read from. The confirmation
 * paragraph is written only when the request attribute GeneralMsg.ShowModifyObject is "true". The
 * form posts back to webacc with fixed hidden values for the task, the merge page, the doCreate
 * flag and the class, plus the typed name and container. The container box is prefilled from the
 * objContext request parameter, so the container the request carried is shown again.
 */
package org.apache.jsp;

import java.net.URLEncoder;
import java.util.Locale;
import java.util.ResourceBundle;

import com.novell.webaccess.common.JSPConduit;
import org.apache.jasper.runtime.JspRuntimeLibrary;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

/**
 * Servlet for snmp/SNMPCreateGroup.jsp, the form of the task snmp.SNMPCreateGroup (merge-template
 * snmp.SNMPCreateGroup, com.novell.admin.snmp.SNMPCreateGroup): the task creates the group when the request holds
 * doCreate=true, its name objName, its container objContext and its class objClass (snmpGroup). On success the
 * task's message (GeneralMsg.MsgTitle: the new group's name, GeneralMsg.MsgBody) is shown above the form, with a link
 * to the group's property book; a failure goes to the framework's error page with the task's message.
 */
public final class SNMPCreateGroup_jsp extends org.apache.jasper.runtime.HttpJspBase
 implements org.apache.jasper.runtime.JspSourceDependent {

  private static java.util.Vector dependants;

  public java.util.List getDependants() {
    return dependants;
  }

  /**
   * Escapes the four characters that matter in element text and in double-quoted attributes; null
   * yields "".
   */
  private static String html(Object o) {
    String s = o == null ? "" : o.toString();
    return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }

  /**
   * Request attribute as text, or "" when it is absent.
   */
  private static String str(HttpServletRequest request, String name) {
    Object o = request.getAttribute(name);
    return o == null ? "" : o.toString();
  }

  /**
   * "" gives 0; non-numeric text makes parseInt throw NumberFormatException.
   */
  private static int count(HttpServletRequest request, String name) {
    return str(request, name).length() == 0 ? 0 : Integer.parseInt(str(request, name));
  }

  /**
   * Links a name to the fw.ModifyObject task: "a b" becomes targetNames=a+b in the href and stays
   * "a b" in the link text.
   */
  private static String link(String object) throws java.io.IOException {
    return "<A href=\"webacc?taskId=fw.ModifyObject&amp;targetNames=" + html(URLEncoder.encode(object, "UTF-8")) + "\">" + html(object) + "</A>";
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
      // The definitions include is flushed and run before c.string is called, so the snmp string
      // tables are loaded by the time the title is read.
      JspRuntimeLibrary.include(request, response, JSPConduit.getPath(request, "snmp/SNMPDefinitions_inc.jsp"), out, true);
      JSPConduit c = JSPConduit.getJSPConduit(request);
      String title = c.string("snmpSnapin.CreateGroupTitle");
      out.write("<HTML>\n<HEAD>\n<TITLE>" + html(title) + "</TITLE>\n</HEAD>\n<BODY bgcolor=\"#FFFFFF\">\n<H3>" + html(title) + "</H3>\n");
      // Only the exact string "true" shows the paragraph. The message title goes through link, so
      // it becomes both the anchor text and the target of fw.ModifyObject.
      if ("true".equals(str(request, "GeneralMsg.ShowModifyObject")))
        out.write("<P>" + link(str(request, "GeneralMsg.MsgTitle")) + " <B>" + html(str(request, "GeneralMsg.MsgBody")) + "</B></P>\n");
      // objName is always written blank, while objContext echoes the request parameter through
      // html, so a missing parameter gives an empty box.
      out.write("<FORM name=\"form\" method=post action=\"webacc\">\n"
          + "<INPUT type=hidden name=\"taskId\" value=\"snmp.SNMPCreateGroup\">\n"
          + "<INPUT type=hidden name=\"merge\" value=\"snmp.SNMPCreateGroup\">\n"
          + "<INPUT type=hidden name=\"doCreate\" value=\"true\">\n"
          + "<INPUT type=hidden name=\"objClass\" value=\"snmpGroup\">\n<TABLE>\n"
          + "<TR><TD>" + html(c.string("snmpSnapin.GroupName")) + "</TD><TD><INPUT type=text name=\"objName\" size=40></TD></TR>\n"
          + "<TR><TD>" + html(c.string("snmpSnapin.Context")) + "</TD><TD><INPUT type=text name=\"objContext\" size=40 value=\""
          + html(request.getParameter("objContext")) + "\"></TD></TR>\n"
          + "</TABLE>\n<INPUT type=submit name=\"create\" value=\"" + html(c.string("snmpSnapin.Create")) + "\">\n</FORM>\n</BODY>\n</HTML>\n");
    } catch (Throwable t) {
      // Any error other than SkipPageException clears unflushed output before handlePageException
      // runs; the null checks cover a failure before the context or writer exists.
      if (!(t instanceof SkipPageException)) {
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (jspPageContext != null) jspPageContext.handlePageException(t);
      }
    } finally {
      // Runs on every path, including after handlePageException.
      if (factory != null) factory.releasePageContext(jspPageContext);
    }
  }
}
