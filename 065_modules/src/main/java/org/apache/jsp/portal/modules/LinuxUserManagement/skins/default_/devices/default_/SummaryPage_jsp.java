/*
 * Renders a read-only summary of the user-enabling wizard as a form with Back, Finish and Cancel
 * buttons. _jspService reads the user basket from the management service set, the primary group
 * choice and the workstations from the session, and the task context from a request attribute. It
 * then writes one labelled list for each. Nothing here changes that state; the buttons only post
 * nextState, direction and merge through go.
 */
package org.apache.jsp.portal.modules.LinuxUserManagement.skins.default_.devices.default_;

import java.util.Locale;
import java.util.ResourceBundle;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import com.novell.LinuxUserManagement.modules.SelectableObjects;
import com.novell.emframe.dev.ManagementServiceSet;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;

/**
 * Servlet for LinuxUserManagement/SummaryPage.jsp of com.novell.LinuxUserManagement.modules.LinuxEnableUsers (state
 * summaryPage, whose task context the task sets as LinuxEnableContext): the users to enable and those already enabled
 * (the basket), the primary group and the workstations, as the session keeps them. Finish posts the summary forward
 * (the task enables the users and shows its message), Back goes to SelectWorkstations.
 */
public final class SummaryPage_jsp extends org.apache.jasper.runtime.HttpJspBase
 implements org.apache.jasper.runtime.JspSourceDependent {

  private static java.util.Vector dependants;

  public java.util.List getDependants() {
    return dependants;
  }

  /**
   * Escapes &, <, > and ", replacing the ampersand first; null gives "".
   */
  private static String html(Object o) {
    String s = o == null ? "" : o.toString();
    return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }

  /** A value of the request: parameter first, else attribute. */
  private static String str(HttpServletRequest request, String name) {
    // Parameter before attribute, and "" when neither exists.
    Object o = request.getParameter(name);
    if (o == null) o = request.getAttribute(name);
    return o == null ? "" : o.toString();
  }

  /** A button that posts the next state, the direction and the page to show (none: the task's message page). */
  private static String button(String label, String state, String direction, String merge) {
    // An empty merge, as Finish and Cancel pass, makes go disable the merge field so that it is
    // not posted.
    return "<INPUT type=submit value=\"" + html(label) + "\" onclick=\"go(this.form,'" + state + "','" + direction + "','" + merge + "')\">\n";
  }

  /**
   * Writes the label and then each name escaped and indented on its own line, all in one
   * paragraph. An empty array gives just the label, so a section never disappears.
   */
  private static String list(String label, String[] names) {
    StringBuffer b = new StringBuffer("<P>" + html(label) + "<BR>\n");
    for (int i = 0; i < names.length; i++) b.append("&nbsp;&nbsp;" + html(names[i]) + "<BR>\n");
    return b.append("</P>\n").toString();
  }

  private static String kept(HttpServletRequest request, String name) {
    // Reads the session, not the request, so the summary shows what earlier steps stored; a
    // missing attribute gives "".
    Object o = request.getSession().getAttribute(name);
    return o == null ? "" : o.toString();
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
      // Only go is needed here, since this page has no textarea to pack.
      out.write("<HTML>\n<HEAD>\n<TITLE>" + html(res.getString("LinuxUserManagement.LinuxEnableUsers")) + "</TITLE>\n"
          + "<SCRIPT>function go(f,s,d,m){f.nextState.value=s;f.direction.value=d;f.merge.value=m;f.merge.disabled=!m;}</SCRIPT>\n"
          + "</HEAD>\n<BODY bgcolor=\"#FFFFFF\">\n<H3>" + html(res.getString("LinuxUserManagement.LinuxEnableUsers")) + "</H3>\n<H4>"
          + html(res.getString("SummaryPage.Title")) + "</H4>\n");
      if (str(request, "GeneralMsg.MsgTitle").length() > 0)
        out.write("<P><B>" + html(str(request, "GeneralMsg.MsgTitle")) + "</B><BR>" + html(str(request, "GeneralMsg.MsgBody")) + "</P>\n");
      out.write("<FORM name=\"form\" method=post action=\"webacc\">\n"
          + "<INPUT type=hidden name=\"taskId\" value=\"" + html(str(request, "taskId")) + "\">\n"
          + "<INPUT type=hidden name=\"curState\" value=\"summaryPage\">\n<INPUT type=hidden name=\"nextState\" value=\"\">\n"
          + "<INPUT type=hidden name=\"direction\" value=\"forward\">\n<INPUT type=hidden name=\"merge\" value=\"\">\n");
      // The basket may be missing, in which case both user lists below show only their labels.
      SelectableObjects objects = (SelectableObjects) ms.getAttribute("lumEnableUserSelectableObjects");
      // The task context is read from the request and handed to unpack for the workstation names.
      TaskContext context = (TaskContext) request.getAttribute("LinuxEnableContext");
      // Only the exact mode newLUMGroup shows a new group, formatted through the
      // SummaryPage.NewGroup pattern with the new name as {0} and its context as {1}. Any other or
      // missing mode shows the stored existing group name, or "" if there is none.
      String group = "newLUMGroup".equals(kept(request, "lumEnableUserPrimaryGroupMode"))
          ? java.text.MessageFormat.format(res.getString("SummaryPage.NewGroup"), kept(request, "lumEnableUserNewGroupName"), kept(request, "lumEnableUserNewGroupContext"))
          : kept(request, "lumEnableUserPrimaryGroupName");
      // The group list always has exactly one entry, even when it is an empty string. The
      // workstations come from the packed session value unpacked with the task context.
      out.write(list(res.getString("SummaryPage.Users"), objects == null ? new String[0] : objects.getSelectedNonLUMUserNames())
          + list(res.getString("SummaryPage.LUMUsers"), objects == null ? new String[0] : objects.getSelectedLUMUserNames())
          + list(res.getString("SummaryPage.Group"), new String[] { group })
          + list(res.getString("SummaryPage.Workstations"), eMFrameUtils.unpack((String) request.getSession().getAttribute("lumEnableUserWorkstations"), context))
          + button(res.getString("Wizard.Back"), "selectWorkstations", "back", "LinuxUserManagement.SelectWorkstations")
          + button(res.getString("Wizard.Finish"), "finish", "forward", ""));
      // Cancel passes an empty merge, so only the cancel state and direction are posted.
      out.write("<INPUT type=submit value=\"" + html(res.getString("Wizard.Cancel")) + "\" onclick=\"go(this.form,'cancel','back','')\">\n"
          + "</FORM>\n</BODY>\n</HTML>\n");
    } catch (Throwable t) {
      // Anything but SkipPageException clears the buffered output before the page context's error
      // handling.
      if (!(t instanceof SkipPageException)) {
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (jspPageContext != null) jspPageContext.handlePageException(t);
      }
    } finally {
      // Always returns the page context to the factory.
      if (factory != null) factory.releasePageContext(jspPageContext);
    }
  }
}
