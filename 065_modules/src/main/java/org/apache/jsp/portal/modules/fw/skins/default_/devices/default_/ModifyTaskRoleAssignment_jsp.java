/*
 * Renders the same two-list editor as the book page, but for roles. Each option's value carries
 * the role's URL-encoded full name and description joined by $, and its text is the short name. On
 * OK, onPageSubmit splits every assigned option back apart and fills three ;-joined hidden fields
 * in step, so position k of each list describes the same role. An empty assigned list is posted
 * rather than refused, and the hidden merge and error fields post dev.GenConf and dev.GenErr.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import org.apache.jasper.runtime.JspRuntimeLibrary;

/**
 * Servlet for fw/ModifyTaskRoleAssignment.jsp, the roles of a task (com.novell.emframe.fw.ModifyTaskRoleAssignmentTask,
 * state showTaskRoleAssignment): the task (TaskName_Value), the roles it may be assigned to (AvailableRoles.i.*) and
 * those it is (AssignedRoles.i.*, RBSUtil.putAvailableRoles/putAssignedRoles). OK posts state saveTaskRoleAssignment
 * with the assigned roles' full names, short names and descriptions, each URL-encoded and joined by ";" as
 * RBSUtil.getAssignedRoles reads them, and TaskRoleFormChanged.
 */
public final class ModifyTaskRoleAssignment_jsp extends org.apache.jasper.runtime.HttpJspBase
 implements org.apache.jasper.runtime.JspSourceDependent {

  private static java.util.Vector dependants;

  public java.util.List getDependants() {
    return dependants;
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {
    JspFactory factory = null;
    PageContext jspPageContext = null;
    JspWriter out = null;
    try {
      factory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=utf-8");
      // The page context is made with a session, an 8 KB buffer and autoflush; the catch below can
      // clear only output still held in that buffer.
      jspPageContext = factory.getPageContext(this, request, response, null, true, 8192, true);
      out = jspPageContext.getOut();
      JSPConduit c = JSPConduit.getJSPConduit(request);
      c.stringTable("DevResources");
      c.stringTable("FwResources");
      out.write("<HTML>\n<HEAD>\n<TITLE>" + JSPConduit.toHTML(c.string("ModifyTaskRoleAssignment")) + "</TITLE>\n<LINK href=\""
          + c.getModulesUrl() + "/dev/css/hf_style.css\" rel=\"styleSheet\" type=\"text/css\">\n");
      // The inline script relies on moveListItems, urlEncode, urlDecode and emptyListBracket, none
      // defined on this page, so the two includes come first in the head.
      JspRuntimeLibrary.include(request, response, c.getPath("dev/MoveListItems_inc.jsp"), out, true);
      JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      // v[0] is the encoded full name and v[1] the encoded description. A missing description
      // becomes one space, so the description list keeps one entry per role. Two roles with short
      // names Admin and Help fill AssignedRoleShortName with Admin;Help, and the other two fields
      // follow the same order.
      out.write("<SCRIPT language=\"JavaScript\">\n"
          + "function move(from, to) { var f = document.TaskRoleForm; if (moveListItems(f.elements[from], f.elements[to]))"
          + " f.TaskRoleFormChanged.value = 'true'; }\n"
          + "function onPageSubmit()\n{\n   var f = document.TaskRoleForm, full = [], shortNames = [], desc = [];\n"
          + "   for (var i = 0; i < f.AssignedRoles.options.length; i++)\n   {\n"
          + "      var o = f.AssignedRoles.options[i];\n      if (o.text == emptyListBracket) continue;\n"
          + "      var v = o.value.split('$');\n"
          + "      full[full.length] = urlEncode(urlDecode(v[0])); shortNames[shortNames.length] = urlEncode(o.text);"
          + " desc[desc.length] = urlEncode(urlDecode(v[1] || ' '));\n   }\n"
          + "   f.AssignedRoleFullName.value = full.join(';'); f.AssignedRoleShortName.value = shortNames.join(';');"
          + " f.AssignedRoleDescription.value = desc.join(';');\n"
          + "   f.submit();\n}\n</SCRIPT>\n</HEAD>\n<BODY>\n"
          + "<FORM name=\"TaskRoleForm\" method=\"post\" action=\"webacc\">\n"
          + "<INPUT type=\"hidden\" name=\"taskId\" value=\"" + JSPConduit.toHTML(c.var("taskId")) + "\">\n"
          + "<INPUT type=\"hidden\" name=\"merge\" value=\"dev.GenConf\">\n<INPUT type=\"hidden\" name=\"error\" value=\"dev.GenErr\">\n"
          + "<INPUT type=\"hidden\" name=\"User.context\" value=\"" + JSPConduit.toHTML(c.var("User.context")) + "\">\n"
          + "<INPUT type=\"hidden\" name=\"nextState\" value=\"saveTaskRoleAssignment\">\n"
          + "<INPUT type=\"hidden\" name=\"AssignedRoleFullName\" value=\"\">\n<INPUT type=\"hidden\" name=\"AssignedRoleShortName\" value=\"\">\n"
          + "<INPUT type=\"hidden\" name=\"AssignedRoleDescription\" value=\"\">\n<INPUT type=\"hidden\" name=\"TaskRoleFormChanged\" value=\"false\">\n");
      // The title and icon are set as conduit variables just before the task header include that
      // shows them.
      c.set("TaskHeader.title", JSPConduit.toHTML(c.string("ModifyTaskRoleAssignment")));
      c.set("TaskHeader.iconUrl", "dir/rbsTask2.gif");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/TaskHeader_inc.jsp"), out, true);
      out.write("<P class=\"mediumtext\"><B>" + JSPConduit.toHTML(c.string("ModifyTaskDescription.Task")) + "</B> "
          + JSPConduit.toHTML(c.var("TaskName_Value")) + "</P>\n<P class=\"formdescriptext\">"
          + JSPConduit.toHTML(c.string("TaskRole.Instruction")) + "</P>\n<TABLE>\n<TR><TD class=\"mediumtext\">"
          + JSPConduit.toHTML(c.string("BookRole.AvailableRoles")) + "</TD><TD></TD><TD class=\"mediumtext\">"
          + JSPConduit.toHTML(c.string("BookRole.AssignedRoles")) + "</TD></TR>\n<TR><TD>");
      // The first string is both the select name and the prefix of the per-role keys, e.g.
      // AvailableRoles.0.FullName. The count is read from the separate key passed second.
      writeList(out, c, "AvailableRoles", "AvailableRole.Count");
      out.write("</TD><TD><INPUT type=\"button\" value=\"&gt;\" title=\"" + JSPConduit.toHTML(c.string("Button.ArrowRight.alt"))
          + "\" onclick=\"move('AvailableRoles', 'AssignedRoles')\"><BR><INPUT type=\"button\" value=\"&lt;\" title=\""
          + JSPConduit.toHTML(c.string("Button.ArrowLeft.alt")) + "\" onclick=\"move('AssignedRoles', 'AvailableRoles')\"></TD><TD>");
      writeList(out, c, "AssignedRoles", "AssignedRole.Count");
      out.write("</TD></TR>\n</TABLE>\n");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/Bar_inc.jsp"), out, true);
      // Returning false keeps the # link from navigating; the post, if any, is made by
      // onPageSubmit.
      out.write("<A href=\"#\" onclick=\"onPageSubmit(); return false;\"><IMG src=\"" + c.getModulesUrl() + "/dev/images/"
          + c.string("Button.OK.image") + "\" alt=\"" + JSPConduit.toHTML(c.string("Button.OK.alt")) + "\" border=\"0\"></A>\n");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/Cancel_inc.jsp"), out, true);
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

  /** One list of roles (prefix AvailableRoles or AssignedRoles, singular count key): value full name $ description. */
  private static void writeList(JspWriter out, JSPConduit c, String name, String countKey) throws java.io.IOException {
    // parseInt throws NumberFormatException for a null or non-numeric count, and either case
    // leaves the count at zero.
    out.write("<SELECT name=\"" + name + "\" size=\"10\" style=\"width: 250px\" multiple>\n");
    int n = 0;
    try {
      n = Integer.parseInt(c.var(countKey));
    } catch (NumberFormatException e) {
    }
    // The placeholder option has an empty value, and onPageSubmit skips it by its text. A negative
    // count writes neither the placeholder nor any option.
    if (n == 0)
      out.write("<OPTION value=\"\">" + JSPConduit.toHTML(c.string("Generic.EmptyListBracket")) + "\n");
    // Role 0 with FullName F, Description D and ShortName S writes an option valued
    // urlEncode(F)$urlEncode(D) and labelled S, the shape onPageSubmit splits at $.
    for (int i = 0; i < n; i++)
      out.write("<OPTION value=\"" + JSPConduit.urlEncode(c.var(name + "." + i + ".FullName")) + "$"
          + JSPConduit.urlEncode(c.var(name + "." + i + ".Description")) + "\">"
          + JSPConduit.toHTML(c.var(name + "." + i + ".ShortName")) + "\n");
    out.write("</SELECT>");
  }
}
