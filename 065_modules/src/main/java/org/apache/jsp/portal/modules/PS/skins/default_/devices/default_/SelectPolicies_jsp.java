/*
 * Renders the policy-choice step, starting with a table of the chosen partitions and their current
 * policies when the task set part_count. Below it is a drop-down of every prSyncPolicy object with
 * the current one preselected, then Back and one action button. The button is picked from the
 * request's action value, so the same page serves Edit, Delete and Apply. The form posts to webacc
 * with iam PS.SelectPolicies.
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
 * Servlet for PS/SelectPolicies.jsp (merge PS.SelectPolicies of com.novell.admin.ps.PS_Task): the partitions chosen before
 * with their policies (part_name<n>, part_psDN<n> up to part_count, and psDN when they share one), and the policy
 * (policy, chosen from the tree's partition policies; none for Apply clears the partitions' policy) to Edit or Delete
 * (those actions), else to Apply to the partitions; Back goes back.
 */
public final class SelectPolicies_jsp extends org.apache.jasper.runtime.HttpJspBase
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

  /** Options of the tree's objects of a class (com.novell.admin.rosalind.Utils, set up by the task), by unrooted name. */
  private static String options(String objectClass) throws Exception {
    // The whole option list is built in memory before any of it is written, so a lookup failure
    // leaves no half-written list.
    StringBuffer b = new StringBuffer();
    for (Object o : com.novell.admin.rosalind.Utils.getAllObjectsOfClass(objectClass)) {
      String name = com.novell.admin.rosalind.Utils.getNs().getUnrootedName((com.novell.application.console.snapin.ObjectEntry) o);
      b.append("<OPTION value=\"" + html(name) + "\">" + html(name) + "</OPTION>\n");
    }
    return b.toString();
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
          + "<H3>" + html(res.getString("PS.Task.PS_Task")) + "</H3>\n<H4>" + html(res.getString("PS.Page.SelectPolicies")) + "</H4>\n");
      if (str(request, "GeneralMsg.MsgTitle").length() > 0)
        out.write("<P><B>" + html(str(request, "GeneralMsg.MsgTitle")) + "</B><BR><PRE>" + html(str(request, "GeneralMsg.MsgBody")) + "</PRE></P>\n");
      out.write("<FORM name=\"form\" method=post action=\"webacc\">\n"
          + "<INPUT type=hidden name=\"taskId\" value=\"PS.PS_Task\">\n"
          + "<INPUT type=hidden name=\"iam\" value=\"PS.SelectPolicies\">\n");
      // The table appears only when part_count is set. A value that isn't a whole number makes
      // parseInt throw, which ends in the catch.
      if (str(request, "part_count").length() > 0) {
        out.write("<TABLE>\n");
        // Rows run from 0 through part_count inclusive, so part_count 2 writes rows 0, 1 and 2. A
        // missing part_name<i> or part_psDN<i> prints an empty cell.
        for (int i = 0; i <= Integer.parseInt(str(request, "part_count")); i++)
          out.write("<TR><TD>" + html(str(request, "part_name" + i)) + "</TD><TD>" + html(str(request, "part_psDN" + i)) + "</TD></TR>\n");
        out.write("</TABLE>\n");
      }
      String action = str(request, "action");
      // An empty first option is offered only for Apply, so only that action can post an empty
      // policy.
      out.write("<P>" + html(res.getString("PS.Label.Policy")) + "</P>\n<SELECT name=\"policy\">\n"
          + ("Apply".equals(action) ? "<OPTION value=\"\"></OPTION>\n" : "")
          + options("prSyncPolicy").replace("value=\"" + html(str(request, "psDN")) + "\">", "value=\"" + html(str(request, "psDN")) + "\" selected>")
          + "</SELECT><BR>\n" + button(res, "Back") + ("Edit".equals(action) ? button(res, "Edit")
              : "Delete".equals(action) ? button(res, "Delete") : button(res, "Apply")));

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
