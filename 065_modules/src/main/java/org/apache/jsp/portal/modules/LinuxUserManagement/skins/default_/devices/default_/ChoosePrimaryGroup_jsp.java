/*
 * Renders the wizard step that chooses the primary group for the users being enabled. Earlier
 * choices are read back from session attributes, and the selectable objects come from the
 * session's management service set. Three radio buttons pick the kind of group, each followed by
 * its text field. A shared script go() lets each button write the next state, the direction and
 * the page to merge into hidden fields before the form posts, and Back, Next and Cancel differ
 * only in those values.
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

/**
 * Servlet for LinuxUserManagement/ChoosePrimaryGroup.jsp of com.novell.LinuxUserManagement.modules.LinuxEnableUsers (state
 * choosePrimaryGroup): the kind of primary group (grouptype: existingEDir, existingLUM or newLUMGroup) with its name
 * (EDirGroup, LUMGroup, or NewGroup in the context PGContext), as the session keeps them; showConfirmPage tells Back
 * that the confirm page was shown (the basket holds groups or users already enabled). Next goes on to
 * SelectWorkstations, Back to SelectUsers.
 */
public final class ChoosePrimaryGroup_jsp extends org.apache.jasper.runtime.HttpJspBase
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
    // A posted parameter wins over a request attribute of the same name, and neither gives "".
    Object o = request.getParameter(name);
    if (o == null) o = request.getAttribute(name);
    return o == null ? "" : o.toString();
  }

  /** A button that posts the next state, the direction and the page to show (none: the task's message page). */
  private static String button(String label, String state, String direction, String merge) {
    // The click runs go() before the submit, so the three hidden fields carry this button's
    // values.
    return "<INPUT type=submit value=\"" + html(label) + "\" onclick=\"go(this.form,'" + state + "','" + direction + "','" + merge + "')\">\n";
  }

  /** A value the session keeps for the wizard, or "". */
  private static String kept(HttpServletRequest request, String name) {
    // getSession() creates a session if none exists, so a fresh visitor just sees empty values.
    Object o = request.getSession().getAttribute(name);
    return o == null ? "" : o.toString();
  }

  /**
   * The button is checked only when the mode equals its kind exactly. The label key is
   * "ChoosePrimaryGroup." plus the kind.
   */
  private static String choice(ResourceBundle res, String mode, String kind) {
    return "<INPUT type=radio name=\"grouptype\" value=\"" + kind + "\"" + (mode.equals(kind) ? " checked" : "") + ">"
        + html(res.getString("ChoosePrimaryGroup." + kind)) + " ";
  }

  private static String field(String name, String value) {
    return "<INPUT type=text size=40 name=\"" + name + "\" value=\"" + html(value) + "\"><BR>\n";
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
      // The service set is looked up from the session and supplies the wizard's selectable objects
      // below.
      ManagementServiceSet ms = ManagementServiceSet.getManagementServiceSet(request.getSession());
      // go() disables merge when it is empty. Disabled controls are not submitted, so Cancel posts
      // no merge field at all.
      out.write("<HTML>\n<HEAD>\n<TITLE>" + html(res.getString("LinuxUserManagement.LinuxEnableUsers")) + "</TITLE>\n"
          + "<SCRIPT>function go(f,s,d,m){f.nextState.value=s;f.direction.value=d;f.merge.value=m;f.merge.disabled=!m;}</SCRIPT>\n"
          + "</HEAD>\n<BODY bgcolor=\"#FFFFFF\">\n<H3>" + html(res.getString("LinuxUserManagement.LinuxEnableUsers")) + "</H3>\n<H4>"
          + html(res.getString("ChoosePrimaryGroup.Title")) + "</H4>\n");
      if (str(request, "GeneralMsg.MsgTitle").length() > 0)
        out.write("<P><B>" + html(str(request, "GeneralMsg.MsgTitle")) + "</B><BR>" + html(str(request, "GeneralMsg.MsgBody")) + "</P>\n");
      // curState is fixed to this step, and nextState stays empty until a button sets it.
      out.write("<FORM name=\"form\" method=post action=\"webacc\">\n"
          + "<INPUT type=hidden name=\"taskId\" value=\"" + html(str(request, "taskId")) + "\">\n"
          + "<INPUT type=hidden name=\"curState\" value=\"choosePrimaryGroup\">\n<INPUT type=hidden name=\"nextState\" value=\"\">\n"
          + "<INPUT type=hidden name=\"direction\" value=\"forward\">\n<INPUT type=hidden name=\"merge\" value=\"\">\n");
      // May be null when nothing is stored under this key, which the showConfirmPage test allows
      // for.
      SelectableObjects objects = (SelectableObjects) ms.getAttribute("lumEnableUserSelectableObjects");
      String mode = kept(request, "lumEnableUserPrimaryGroupMode");
      // With no stored mode, the first choice, existingEDir, is preselected.
      if (mode.length() == 0) mode = "existingEDir";
      // One stored name is shown only in the field of the current mode; the other existing-group
      // field is left empty.
      String group = kept(request, "lumEnableUserPrimaryGroupName");
      // showConfirmPage is false when there are no objects, or when all users are chosen and none
      // are LUM users. Otherwise it is true: allUsers true with LUM users gives true, and allUsers
      // false gives true. NewGroup and PGContext are always refilled from the session whatever the
      // mode.
      out.write("<INPUT type=hidden name=\"showConfirmPage\" value=\""
          + (objects != null && !(objects.isAllUsers() && !objects.hasLUMUsers())) + "\">\n"
          + choice(res, mode, "existingEDir") + field("EDirGroup", mode.equals("existingEDir") ? group : "")
          + choice(res, mode, "existingLUM") + field("LUMGroup", mode.equals("existingLUM") ? group : "")
          + choice(res, mode, "newLUMGroup") + field("NewGroup", kept(request, "lumEnableUserNewGroupName"))
          + html(res.getString("ChoosePrimaryGroup.PGContext")) + " " + field("PGContext", kept(request, "lumEnableUserNewGroupContext"))
          + button(res.getString("Wizard.Back"), "selectUsers", "back", "LinuxUserManagement.SelectUsers")
          + button(res.getString("Wizard.Next"), "selectWorkstations", "forward", "LinuxUserManagement.SelectWorkstations"));
      // Cancel posts nextState cancel with direction back and, having no merge value, no merge
      // field.
      out.write("<INPUT type=submit value=\"" + html(res.getString("Wizard.Cancel")) + "\" onclick=\"go(this.form,'cancel','back','')\">\n"
          + "</FORM>\n</BODY>\n</HTML>\n");
    } catch (Throwable t) {
      if (!(t instanceof SkipPageException)) {
        // Clears only what has not been flushed yet.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        // Every failure except SkipPageException goes to the container's page-exception handling.
        if (jspPageContext != null) jspPageContext.handlePageException(t);
      }
    } finally {
      // The page context is released on every path.
      if (factory != null) factory.releasePageContext(jspPageContext);
    }
  }
}
