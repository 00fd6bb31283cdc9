/*
 * Renders the first step of the group-enabling wizard: a text area of group names, the selection
 * mode, and the option to enable the groups' users. Names come from the posted TC_BrowsedObjects
 * or, when that is empty, from the selectable objects stored in the session's
 * ManagementServiceSet. The selection mode comes from the request first, then the session. On
 * submit, the pk() script turns the text area back into a packed list in TC_BrowsedObjects, and
 * go() sets the navigation fields as the clicked button asks.
 */
package org.apache.jsp.portal.modules.LinuxUserManagement.skins.default_.devices.default_;

import java.util.Iterator;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import com.novell.LinuxUserManagement.modules.SelectableObject;
import com.novell.LinuxUserManagement.modules.SelectableObjects;
import com.novell.emframe.dev.ManagementServiceSet;
import com.novell.emframe.dev.eMFrameUtils;

/**
 * Servlet for LinuxUserManagement/SelectGroups.jsp, the first page of com.novell.LinuxUserManagement.modules.LinuxEnableGroups
 * (state selectGroups): the groups (one name a line, sent packed as TC_BrowsedObjects; those of the task's basket when
 * coming back), the selection mode (groupSelectionMode) and whether the groups' users are enabled too
 * (linuxEnableUsersInGroup=true); the names not found (badGroupNames, badUserNames) under the task's message. Next goes
 * on to SelectWorkstations (or ConfirmGroups where the task asks for it).
 */
public final class SelectGroups_jsp extends org.apache.jasper.runtime.HttpJspBase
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
    Object o = request.getParameter(name);
    if (o == null) o = request.getAttribute(name);
    return o == null ? "" : o.toString();
  }

  /** A button that posts the next state, the direction and the page to show (none: the task's message page). */
  private static String button(String label, String state, String direction, String merge) {
    return "<INPUT type=submit value=\"" + html(label) + "\" onclick=\"go(this.form,'" + state + "','" + direction + "','" + merge + "')\">\n";
  }

  /** The names of a packed list (eMFrameUtils.pack). */
  private static String[] unpack(String packed) {
    // An empty string is passed as null, so eMFrameUtils.unpack sees no list rather than an empty
    // packed string.
    return eMFrameUtils.unpack(packed.length() == 0 ? null : packed, null);
  }

  /**
   * Puts a newline after each name. For example, {"a","b"} gives "a\nb\n", and an empty array
   * gives "".
   */
  private static String lines(String[] names) {
    StringBuffer b = new StringBuffer();
    for (int i = 0; i < names.length; i++) b.append(names[i]).append('\n');
    return b.toString();
  }

  /** The selection mode's two choices (singleSelect, multiSelect). */
  private static String mode(ResourceBundle res, String field, String mode) {
    // Any mode other than "singleSelect", including "", checks multiSelect, so exactly one choice
    // is always checked.
    return "<INPUT type=radio name=\"" + field + "\" value=\"singleSelect\"" + (mode.equals("singleSelect") ? " checked" : "") + ">"
        + html(res.getString("Wizard.SingleSelect")) + "\n<INPUT type=radio name=\"" + field + "\" value=\"multiSelect\""
        + (mode.equals("singleSelect") ? "" : " checked") + ">" + html(res.getString("Wizard.MultiSelect")) + "<BR>\n";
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
      // pk() splits the text area on newlines, trims each line, drops blank lines, URI-encodes the
      // rest and joins them as 'P', ':' before each name, 'P'. For example, the lines "grp1", "
      // grp 2 " and "" give "P:grp1:grp%202P", and a blank area gives ''.
      out.write("<HTML>\n<HEAD>\n<TITLE>" + html(res.getString("LinuxUserManagement.LinuxEnableGroups")) + "</TITLE>\n"
          + "<SCRIPT>function go(f,s,d,m){f.nextState.value=s;f.direction.value=d;f.merge.value=m;f.merge.disabled=!m;}\n"
          + "function pk(t){var l=t.value.split('\\n'),s='';for(var i=0;i<l.length;i++){var n=l[i].replace(/^\\s+|\\s+$/g,'');"
          + "if(n)s+=':'+encodeURIComponent(n);}return s?'P'+s+'P':'';}</SCRIPT>\n"
          + "</HEAD>\n<BODY bgcolor=\"#FFFFFF\">\n<H3>" + html(res.getString("LinuxUserManagement.LinuxEnableGroups")) + "</H3>\n<H4>"
          + html(res.getString("SelectGroups.Title")) + "</H4>\n");
      if (str(request, "GeneralMsg.MsgTitle").length() > 0)
        out.write("<P><B>" + html(str(request, "GeneralMsg.MsgTitle")) + "</B><BR>" + html(str(request, "GeneralMsg.MsgBody")) + "</P>\n");
      // A blank text area becomes 'PP' rather than an empty value, so the post always carries a
      // packed list, even an empty one.
      out.write("<FORM name=\"form\" method=post action=\"webacc\" onsubmit=\"var p=pk(this.names);this.TC_BrowsedObjects.value=p?p:'PP';\">\n"
          + "<INPUT type=hidden name=\"taskId\" value=\"" + html(str(request, "taskId")) + "\">\n"
          + "<INPUT type=hidden name=\"curState\" value=\"selectGroups\">\n<INPUT type=hidden name=\"nextState\" value=\"\">\n"
          + "<INPUT type=hidden name=\"direction\" value=\"forward\">\n<INPUT type=hidden name=\"merge\" value=\"\">\n");
      // The names posted on the last submit, so a page drawn again after a post keeps the names
      // that were posted.
      String names = lines(unpack(str(request, "TC_BrowsedObjects")));
      SelectableObjects objects = (SelectableObjects) ms.getAttribute("lumEnableGroupSelectableObjects");
      // The iterator is null, ending the loop at once, when there are no stored objects or when
      // names already came from the request. Stored names only fill an otherwise empty list.
      for (Iterator i = objects == null || names.length() > 0 ? null : objects.iterator(); i != null && i.hasNext(); )
        names += ((SelectableObject) i.next()).getName() + "\n";
      String selection = str(request, "groupSelectionMode");
      // The request value comes first; the session's stored mode fills in only when the request
      // has none. An empty result leaves multiSelect checked.
      if (selection.length() == 0 && request.getSession().getAttribute("lumEnableGroupGroupSelectionMode") != null)
        selection = (String) request.getSession().getAttribute("lumEnableGroupGroupSelectionMode");
      // Group names not found take precedence; the user names are shown only when badGroupNames is
      // empty.
      String[] bad = unpack(str(request, "badGroupNames").length() > 0 ? str(request, "badGroupNames") : str(request, "badUserNames"));
      // Escapes first, then turns the newlines from lines() into <BR>, so the added tags are not
      // escaped. For example, {"g1","g2"} becomes "g1<BR>g2<BR>".
      if (bad.length > 0) out.write("<P>" + html(lines(bad)).replace("\n", "<BR>") + "</P>\n");
      // TC_BrowsedObjects is written empty, and the form's onsubmit fills it. The check box is
      // checked only when the session attribute is the String "true".
      out.write("<INPUT type=hidden name=\"TC_BrowsedObjects\" value=\"\">\n" + mode(res, "groupSelectionMode", selection)
          + html(res.getString("SelectGroups.Names")) + "<BR>\n<TEXTAREA name=\"names\" rows=6 cols=50>" + html(names) + "</TEXTAREA><BR>\n"
          + "<INPUT type=checkbox name=\"linuxEnableUsersInGroup\" value=\"true\""
          + ("true".equals(request.getSession().getAttribute("linuxEnableUsersInGroup")) ? " checked" : "") + ">"
          + html(res.getString("SelectGroups.EnableUsers")) + "<BR>\n"
          + button(res.getString("Wizard.Next"), "selectWorkstations", "forward", "LinuxUserManagement.SelectWorkstations"));
      // Cancel passes an empty merge, which go() disables so the field is not posted.
      out.write("<INPUT type=submit value=\"" + html(res.getString("Wizard.Cancel")) + "\" onclick=\"go(this.form,'cancel','back','')\">\n"
          + "</FORM>\n</BODY>\n</HTML>\n");
    } catch (Throwable t) {
      // A SkipPageException ends the page as is. Other errors drop the unflushed output and go to
      // the page context.
      if (!(t instanceof SkipPageException)) {
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (jspPageContext != null) jspPageContext.handlePageException(t);
      }
    } finally {
      // Returns the page context to the factory on every path.
      if (factory != null) factory.releasePageContext(jspPageContext);
    }
  }
}
