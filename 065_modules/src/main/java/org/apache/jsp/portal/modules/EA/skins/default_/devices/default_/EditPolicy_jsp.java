/*
 * Renders the policy-edit page of the EA task: a localized header, an optional message, and a form
 * posted to webacc whose hidden fields name the task, this page and the current action. The
 * attribute and class text fields start from the request's map as two comma lists in the same
 * order. The browser's add() extends both lists together from the two drop-downs. EA_Task.initJS,
 * initAttrsList and initSecure write into the same JspWriter at fixed points: after the script,
 * inside the attr SELECT, and in the Secure cell. Any failure discards buffered output and hands
 * the error to the page context.
 */
package org.apache.jsp.portal.modules.EA.skins.default_.devices.default_;

import java.util.Locale;
import java.util.ResourceBundle;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

/**
 * Servlet for EA/EditPolicy.jsp (merge EA.EditPolicy of com.novell.admin.ea.EA_Task, with the policy's NSObject as
 * the request attribute policyNDS). EA_Task.initJS reads the policy's encrypted attributes (request attribute map:
 * attribute -> encryption class) and its secure flag; the page sends them as the comma lists an (attributes) and
 * asch (classes) and the check box secure. Next/Finish write the policy, Save keeps it, Back goes back.
 */
public final class EditPolicy_jsp extends org.apache.jasper.runtime.HttpJspBase
 implements org.apache.jasper.runtime.JspSourceDependent {

  private static java.util.Vector dependants;

  public java.util.List getDependants() {
    return dependants;
  }

  /**
   * Replaces & first so that the entities added after it are not escaped again. For example, a<b
   * becomes a&lt;b, whereas replacing & last would turn it into a&amp;lt;b. A null value renders
   * as an empty string.
   */
  private static String html(Object o) {
    String s = o == null ? "" : o.toString();
    return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }

  /** A value the task set on the request: parameter first (I18NServletRequest.setParameter), else attribute. */
  private static String str(HttpServletRequest request, String name) {
    Object o = request.getParameter(name);
    if (o == null) o = request.getAttribute(name);
    return o == null ? "" : o.toString();
  }

  /**
   * Every button is a submit named actionID, so the pressed button's id (Back, Save, Next or
   * Finish) is what the form reports. The tooltip comes from the bundle key EA.Button.<id>, and a
   * missing key throws, which the catch below handles.
   */
  private static String button(ResourceBundle res, String id) {
    return "<INPUT type=submit name=\"actionID\" value=\"" + id + "\" title=\"" + html(res.getString("EA.Button." + id)) + "\">\n";
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {
    JspFactory factory = null;
    PageContext jspPageContext = null;
    JspWriter out = null;
    try {
      factory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=utf-8");
      // No error page, a session is required, and output is buffered in 8192 characters with
      // auto-flush, so an exception raised before the buffer first flushes can still be cleared.
      jspPageContext = factory.getPageContext(this, request, response, null, true, 8192, true);
      out = jspPageContext.getOut();
      // Resource strings follow the request's locale, falling back to the JVM default when the
      // request reports none.
      ResourceBundle res = ResourceBundle.getBundle("com.novell.admin.ea.EA_Resources", request.getLocale() == null ? Locale.getDefault() : request.getLocale());

      out.write("<HTML>\n<HEAD>\n<TITLE>" + html(res.getString("EA.Task.EA_Task")) + "</TITLE>\n</HEAD>\n<BODY bgcolor=\"#FFFFFF\">\n"
          + "<H3>" + html(res.getString("EA.Task.EA_Task")) + "</H3>\n<H4>" + html(res.getString("EA.Page.EditPolicy")) + "</H4>\n");
      // The message block appears only when a title is present, and the body is shown under that
      // title in PRE.
      if (str(request, "GeneralMsg.MsgTitle").length() > 0)
        out.write("<P><B>" + html(str(request, "GeneralMsg.MsgTitle")) + "</B><BR><PRE>" + html(str(request, "GeneralMsg.MsgBody")) + "</PRE></P>\n");
      out.write("<FORM name=\"form\" method=post action=\"webacc\">\n"
          + "<INPUT type=hidden name=\"taskId\" value=\"EA.EA_Task\">\n"
          + "<INPUT type=hidden name=\"iam\" value=\"EA.EditPolicy\">\n"
          + "<INPUT type=hidden name=\"action\" value=\"" + html(str(request, "action")) + "\">\n");
      // add() appends the chosen attribute to an and the chosen class to asch in the same call, so
      // entry i of one list always pairs with entry i of the other. A list that is empty gets no
      // leading comma.
      out.write("<SCRIPT>\nvar ada = new Object(); var ana = new Array();\nfunction aDef(has, cls) { this.has = has; this.cls = cls; }\n"
          + "function add() { var f = document.forms[0]; var a = f.attr.options[f.attr.selectedIndex].value, c = f.cls.options[f.cls.selectedIndex].value;\n"
          + "  f.an.value = f.an.value ? f.an.value + ',' + a : a; f.asch.value = f.asch.value ? f.asch.value + ',' + c : c; }\n</SCRIPT>\n");
      // The map is read only after initJS has run, so anything initJS puts under map is seen here.
      // Its output is written between the script and the policy field.
      com.novell.admin.ea.EA_Task.initJS(request, out);
      java.util.Map map = (java.util.Map) request.getAttribute("map");
      // Both lists are filled in one pass over the map, so their positions match. For example,
      // entries cn→aes128 and mail→des give an "cn,mail" and asch "aes128,des", in whatever order
      // the map iterates. A null or empty map leaves both fields empty.
      StringBuffer an = new StringBuffer(), asch = new StringBuffer();
      if (map != null)
        for (Object k : map.keySet()) {
          an.append(an.length() == 0 ? "" : ",").append(k);
          asch.append(asch.length() == 0 ? "" : ",").append(map.get(k));
        }
      out.write("<INPUT type=hidden name=\"policy\" value=\"" + html(str(request, "policy")) + "\">\n<P>" + html(str(request, "policy")) + "</P>\n<TABLE>\n"
          + "<TR><TD>" + html(res.getString("EA.Label.Attributes")) + "</TD><TD><INPUT type=text size=50 name=\"an\" value=\"" + html(an) + "\"></TD></TR>\n"
          + "<TR><TD>" + html(res.getString("EA.Label.Classes")) + "</TD><TD><INPUT type=text size=50 name=\"asch\" value=\"" + html(asch) + "\"></TD></TR>\n"
          + "<TR><TD></TD><TD><SELECT name=\"attr\">\n");
      com.novell.admin.ea.EA_Task.initAttrsList(request, out);
      // These OPTIONs have no value attribute, so add() reads each option's text, for example
      // "tripledes", as its value.
      out.write("</SELECT> <SELECT name=\"cls\"><OPTION>aes128</OPTION><OPTION>tripledes</OPTION><OPTION>des</OPTION></SELECT>"
          + " <INPUT type=button value=\"" + html(res.getString("EA.Button.Add")) + "\" onclick=\"add()\"></TD></TR>\n"
          + "<TR><TD>" + html(res.getString("EA.Label.Secure")) + "</TD><TD>");
      com.novell.admin.ea.EA_Task.initSecure(request, out);
      out.write("</TD></TR>\n</TABLE>\n" + button(res, "Back") + button(res, "Save") + button(res, "Next") + button(res, "Finish"));

      out.write("</FORM>\n</BODY>\n</HTML>\n");
    } catch (Throwable t) {
      if (!(t instanceof SkipPageException)) {
        // Drops anything still buffered so the error output does not follow a half-written page.
        // SkipPageException ends the page without this handling.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (jspPageContext != null) jspPageContext.handlePageException(t);
      }
    } finally {
      // Runs on both success and failure, returning the page context that getPageContext handed
      // out.
      if (factory != null) factory.releasePageContext(jspPageContext);
    }
  }
}
