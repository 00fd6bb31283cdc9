/*
 * Renders the groups tied to a workstation as check boxes from the request attribute groupsData,
 * and posts back edits through act(). For 'add', act() sets menuAction and packs the typed group
 * name into TC_addLUMGroups. For 'remove', it packs the checked _group values into selectedGroups,
 * then submits. A missing or empty groupsData shows the localized "none" text instead of boxes.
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

import org.apache.jasper.runtime.JspRuntimeLibrary;

import com.novell.emframe.dev.dataTable.TableCell;
import com.novell.webaccess.common.JSPConduit;

/**
 * Servlet for LinuxUserManagement/PosixWorkstation.jsp, the groups page of a UNIX workstation's property book
 * (merge-template LinuxUserManagement.PosixWorkstation of com.novell.LinuxUserManagement.modules.PosixWorkstation): the
 * groups whose users may log in to the workstation (groupsData). Add and Remove post menuAction "add" with the group
 * named (TC_addLUMGroups, packed) or "remove" with the checked ones (selectedGroups, packed) and show the page again;
 * the book's Apply writes the workstation's groups and each group's workstation list.
 */
public final class PosixWorkstation_jsp extends org.apache.jasper.runtime.HttpJspBase
 implements org.apache.jasper.runtime.JspSourceDependent {

  private static java.util.Vector dependants;

  public java.util.List getDependants() {
    return dependants;
  }

  private static String html(Object o) {
    String s = o == null ? "" : o.toString();
    return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {
    JspFactory factory = null;
    PageContext jspPageContext = null;
    JspWriter out = null;
    try {
      factory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=utf-8");
      // Requires a session and uses an 8192-byte buffer with autoflush. With no error page URL,
      // failures go through handlePageException.
      jspPageContext = factory.getPageContext(this, request, response, null, true, 8192, true);
      out = jspPageContext.getOut();
      JSPConduit c = new JSPConduit(request);
      ResourceBundle res = ResourceBundle.getBundle("com.novell.LinuxUserManagement.modules.LinuxUserManagementResources",
          request.getLocale() == null ? Locale.getDefault() : request.getLocale());
      out.write("<HTML>\n<HEAD>\n<TITLE>" + html(res.getString("LinuxUserManagement.PosixWorkstation")) + "</TITLE>\n");
      out.flush();
      JspRuntimeLibrary.include(request, response, c.getPath("dev/PageScripts_inc.jsp"), out, true);
      JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      // The checked boxes are gathered on every click but stored only for 'remove'. An 'add' packs
      // a one-element list even when the text field is blank.
      out.write("<SCRIPT>\nfunction act(a)\n{\n   var f = document.forms[0], s = [];\n   f.menuAction.value = a;\n"
          + "   if (a == 'add') f.TC_addLUMGroups.value = pack([f._groupName.value]);\n"
          + "   for (var i = 0; i < f.elements.length; i++) if (f.elements[i].name == '_group' && f.elements[i].checked) s.push(f.elements[i].value);\n"
          + "   if (a == 'remove') f.selectedGroups.value = pack(s);\n   f.submit();\n}\n</SCRIPT>\n"
          + "</HEAD>\n<BODY bgcolor=\"#FFFFFF\">\n<FORM name=\"form\" method=post action=\"webacc\">\n");
      out.flush();
      JspRuntimeLibrary.include(request, response, c.getPath("dev/Messagebar_inc.jsp"), out, true);
      JspRuntimeLibrary.include(request, response, c.getPath("dev/BookVars_inc.jsp"), out, true);
      // Empty until act() runs, so a submit by any other means posts an empty menuAction.
      out.write("<INPUT type=hidden name=\"menuAction\" value=\"\">\n<INPUT type=hidden name=\"TC_addLUMGroups\" value=\"\">\n"
          + "<INPUT type=hidden name=\"selectedGroups\" value=\"\">\n<P>" + html(res.getString("PosixWorkstation.Groups")) + "</P>\n<P>\n");
      // Only the first cell of each row is read, so every row needs at least one cell.
      TableCell[][] rows = (TableCell[][]) request.getAttribute("groupsData");
      // The group name is both the check box value that act('remove') packs and the text beside
      // the box.
      for (int i = 0; rows != null && i < rows.length; i++)
        out.write("<INPUT type=checkbox name=\"_group\" value=\"" + html(rows[i][0].getValue()) + "\"> " + html(rows[i][0].getValue()) + "<BR>\n");
      // Covers a null attribute as well as an empty array.
      if (rows == null || rows.length == 0)
        out.write(html(res.getString("PosixPage.None")) + "\n");
      // Both buttons are type=button, so they submit only through act(), after it has filled the
      // hidden fields.
      out.write("</P>\n<P><INPUT type=text name=\"_groupName\" size=40>\n<INPUT type=button value=\"" + html(res.getString("PosixPage.Add"))
          + "\" onClick=\"act('add')\">\n<INPUT type=button value=\"" + html(res.getString("PosixPage.Remove")) + "\" onClick=\"act('remove')\"></P>\n");
      out.write("</FORM>\n</BODY>\n</HTML>\n");
    } catch (Throwable t) {
      // Clears unflushed output and delegates to the page context, except for SkipPageException.
      if (!(t instanceof SkipPageException)) {
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (jspPageContext != null) jspPageContext.handlePageException(t);
      }
    } finally {
      // Releases the page context on every path.
      if (factory != null) factory.releasePageContext(jspPageContext);
    }
  }
}
