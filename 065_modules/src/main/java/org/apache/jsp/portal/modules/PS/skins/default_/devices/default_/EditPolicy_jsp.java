/*
 * Renders the edit-policy step: the policy name the task put on the request, and a text field an
 * that holds the policy's attribute names as one comma list. A drop-down of further attributes
 * feeds a small script that appends the chosen name to that list. The list is built from the
 * request attribute attributeSet, sorted. Its text is what the task reads back when Back, Save,
 * Next or Finish posts the form to webacc with iam PS.EditPolicy.
 */
package org.apache.jsp.portal.modules.PS.skins.default_.devices.default_;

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
 * Servlet for PS/EditPolicy.jsp (merge PS.EditPolicy of com.novell.admin.ps.PS_Task, with the policy's name as policy
 * and its attribute names as the request attribute attributeSet): the attribute names the policy holds, sent as the
 * comma list an; the schema's other attributes (PS_Task.printAttributes) can be added to it. Save writes the policy
 * and stays, Next writes it and goes on to the partitions, Finish writes it and ends, Back goes back.
 */
public final class EditPolicy_jsp extends org.apache.jasper.runtime.HttpJspBase
 implements org.apache.jasper.runtime.JspSourceDependent {

  private static java.util.Vector dependants;

  public java.util.List getDependants() {
    return dependants;
  }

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

  private static String button(ResourceBundle res, String id) {
    return "<INPUT type=submit name=\"actionID\" value=\"" + id + "\" title=\"" + html(res.getString("PS.Button." + id)) + "\">\n";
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
      ResourceBundle res = ResourceBundle.getBundle("com.novell.admin.ps.PS_Resources", request.getLocale() == null ? Locale.getDefault() : request.getLocale());

      out.write("<HTML>\n<HEAD>\n<TITLE>" + html(res.getString("PS.Task.PS_Task")) + "</TITLE>\n</HEAD>\n<BODY bgcolor=\"#FFFFFF\">\n"
          + "<H3>" + html(res.getString("PS.Task.PS_Task")) + "</H3>\n<H4>" + html(res.getString("PS.Page.EditPolicy")) + "</H4>\n");
      if (str(request, "GeneralMsg.MsgTitle").length() > 0)
        out.write("<P><B>" + html(str(request, "GeneralMsg.MsgTitle")) + "</B><BR><PRE>" + html(str(request, "GeneralMsg.MsgBody")) + "</PRE></P>\n");
      out.write("<FORM name=\"form\" method=post action=\"webacc\">\n"
          + "<INPUT type=hidden name=\"taskId\" value=\"PS.PS_Task\">\n"
          + "<INPUT type=hidden name=\"iam\" value=\"PS.EditPolicy\">\n");
      // The set is read only as a request attribute, never as a parameter, and may be absent. In
      // that case the field is empty and no choices are printed.
      java.util.Set set = (java.util.Set) request.getAttribute("attributeSet");
      StringBuffer an = new StringBuffer();
      // Copying into a TreeSet sorts the names by natural order, so the elements must be
      // Comparable with each other. Empty names are skipped and a comma goes only between entries:
      // {"cn", "", "at"} gives "at,cn".
      if (set != null)
        for (Object a : new java.util.TreeSet(set))
          if (a.toString().length() > 0) an.append(an.length() == 0 ? "" : ",").append(a);
      // add() takes the selected option's value and appends it to an, with a comma only when an
      // already has text: "at" plus "cn" gives "at,cn".
      out.write("<SCRIPT>\nfunction add() { var f = document.forms[0]; var a = f.attr.options[f.attr.selectedIndex].value;\n"
          + "  f.an.value = f.an.value ? f.an.value + ',' + a : a; }\n</SCRIPT>\n"
          + "<P>" + html(str(request, "policy")) + "</P>\n<TABLE>\n"
          + "<TR><TD>" + html(res.getString("PS.Label.Attributes")) + "</TD><TD><INPUT type=text size=60 name=\"an\" value=\"" + html(an) + "\"></TD></TR>\n"
          + "<TR><TD></TD><TD><SELECT name=\"attr\">\n");
      // PS_Task.printAttributes writes the options straight to out, between the SELECT tags
      // written around the call, and only when attributeSet was given; otherwise the drop-down
      // stays empty.
      if (set != null)
        com.novell.admin.ps.PS_Task.printAttributes(request, out, false);
      // The Add button is of type button, not submit, so it only runs the script and posts no
      // actionID.
      out.write("</SELECT> <INPUT type=button value=\"" + html(res.getString("PS.Button.Add")) + "\" onclick=\"add()\"></TD></TR>\n</TABLE>\n"
          + button(res, "Back") + button(res, "Save") + button(res, "Next") + button(res, "Finish"));

      out.write("</FORM>\n</BODY>\n</HTML>\n");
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
