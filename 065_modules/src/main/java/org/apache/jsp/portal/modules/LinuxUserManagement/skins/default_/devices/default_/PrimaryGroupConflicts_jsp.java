/*
 * Renders one wizard step of the group-enabling task. For every user in the session's duplicates
 * map, a radio group named after the user offers each of that user's groups. Navigation uses
 * submit buttons whose go() script sets nextState, direction and merge before the form posts.
 * These are posted together with the fixed curState and the taskId carried from the request. The
 * task's general message, if any, is shown above the form.
 */
package org.apache.jsp.portal.modules.LinuxUserManagement.skins.default_.devices.default_;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import com.novell.emframe.dev.ManagementServiceSet;

/**
 * Servlet for LinuxUserManagement/PrimaryGroupConflicts.jsp of com.novell.LinuxUserManagement.modules.LinuxEnableGroups
 * (state primaryGroupConflicts): each user checked in more than one group (the session's linuxEnableGroupsDuplicates,
 * user name to its groups' names), a choice of its primary group under the user's name. Next goes on to
 * SelectWorkstations, Back to ConfirmGroups.
 */
public final class PrimaryGroupConflicts_jsp extends org.apache.jasper.runtime.HttpJspBase
 implements org.apache.jasper.runtime.JspSourceDependent {

  private static java.util.Vector dependants;

  public java.util.List getDependants() {
    return dependants;
  }

  private static String html(Object o) {
    String s = o == null ? "" : o.toString();
    return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }

  /** A value of the request: parameter first, else attribute. */
  private static String str(HttpServletRequest request, String name) {
    // The parameter wins over the attribute; for example, a posted taskId overrides one set by the
    // task. A name found in neither gives "".
    Object o = request.getParameter(name);
    if (o == null) o = request.getAttribute(name);
    return o == null ? "" : o.toString();
  }

  /** A button that posts the next state, the direction and the page to show (none: the task's message page). */
  private static String button(String label, String state, String direction, String merge) {
    // state, direction and merge go inside single-quoted script strings without escaping, so they
    // must contain no quotes. Only the label passes through html().
    return "<INPUT type=submit value=\"" + html(label) + "\" onclick=\"go(this.form,'" + state + "','" + direction + "','" + merge + "')\">\n";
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
      ResourceBundle res = ResourceBundle.getBundle("com.novell.LinuxUserManagement.modules.LinuxUserManagementResources",
          request.getLocale() == null ? Locale.getDefault() : request.getLocale());
      ManagementServiceSet ms = ManagementServiceSet.getManagementServiceSet(request.getSession());
      // go() disables merge when it is empty. Disabled controls are not posted, so a button with
      // no merge sends no merge field at all.
      out.write("<HTML>\n<HEAD>\n<TITLE>" + html(res.getString("LinuxUserManagement.LinuxEnableGroups")) + "</TITLE>\n"
          + "<SCRIPT>function go(f,s,d,m){f.nextState.value=s;f.direction.value=d;f.merge.value=m;f.merge.disabled=!m;}</SCRIPT>\n"
          + "</HEAD>\n<BODY bgcolor=\"#FFFFFF\">\n<H3>" + html(res.getString("LinuxUserManagement.LinuxEnableGroups")) + "</H3>\n<H4>"
          + html(res.getString("PrimaryGroupConflicts.Title")) + "</H4>\n");
      // Title and body are shown only when a title exists; a body without a title is not shown.
      if (str(request, "GeneralMsg.MsgTitle").length() > 0)
        out.write("<P><B>" + html(str(request, "GeneralMsg.MsgTitle")) + "</B><BR>" + html(str(request, "GeneralMsg.MsgBody")) + "</P>\n");
      // direction starts as forward, but every button's go() overwrites it before the post.
      out.write("<FORM name=\"form\" method=post action=\"webacc\">\n"
          + "<INPUT type=hidden name=\"taskId\" value=\"" + html(str(request, "taskId")) + "\">\n"
          + "<INPUT type=hidden name=\"curState\" value=\"primaryGroupConflicts\">\n<INPUT type=hidden name=\"nextState\" value=\"\">\n"
          + "<INPUT type=hidden name=\"direction\" value=\"forward\">\n<INPUT type=hidden name=\"merge\" value=\"\">\n");
      // The cast is unchecked: keys are user names and each value is a List of group names. A
      // missing attribute gives no rows.
      Map duplicates = (Map) request.getSession().getAttribute("linuxEnableGroupsDuplicates");
      // The iterator is null when the map is null, which ends the loop before its first pass. Rows
      // follow the map's own iteration order.
      for (Iterator i = duplicates == null ? null : duplicates.entrySet().iterator(); i != null && i.hasNext(); ) {
        Map.Entry e = (Map.Entry) i.next();
        List groups = (List) e.getValue();
        out.write("<P>" + html(e.getKey()) + "<BR>\n");
        // All radios of one user share the user's name, so exactly one group per user is posted.
        // The first is checked so every user has a choice even if untouched; an empty list gives
        // no radios.
        for (int g = 0; g < groups.size(); g++)
          out.write("&nbsp;&nbsp;<INPUT type=radio name=\"" + html(e.getKey()) + "\" value=\"" + html(groups.get(g)) + "\""
              + (g == 0 ? " checked" : "") + ">" + html(groups.get(g)) + "<BR>\n");
        out.write("</P>\n");
      }
      // Back returns to confirmGroups with direction back, and Next goes forward to
      // selectWorkstations.
      out.write(button(res.getString("Wizard.Back"), "confirmGroups", "back", "LinuxUserManagement.ConfirmGroups")
          + button(res.getString("Wizard.Next"), "selectWorkstations", "forward", "LinuxUserManagement.SelectWorkstations"));
      // Cancel passes an empty merge, so go() disables that field.
      out.write("<INPUT type=submit value=\"" + html(res.getString("Wizard.Cancel")) + "\" onclick=\"go(this.form,'cancel','back','')\">\n"
          + "</FORM>\n</BODY>\n</HTML>\n");
    } catch (Throwable t) {
      // Except for SkipPageException, unflushed output is cleared and the error is handled by the
      // page context.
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
