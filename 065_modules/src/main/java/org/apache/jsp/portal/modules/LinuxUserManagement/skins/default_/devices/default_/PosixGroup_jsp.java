/*
 * Renders a group's Linux profile page from request attributes set by the page's module class, and
 * posts back a menuAction telling that class what to do. The act() script fills the hidden fields
 * menuAction, TC_addLinuxServers and selectedServers using pack, then submits the form, so those
 * hidden inputs must exist under exactly those names. The workstation table and the configuration
 * chooser are drawn only from request attributes; the page itself changes nothing.
 */
package org.apache.jsp.portal.modules.LinuxUserManagement.skins.default_.devices.default_;

import java.util.List;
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

import com.novell.LinuxUserManagement.LUMConfiguration;
import com.novell.emframe.dev.dataTable.TableCell;
import com.novell.webaccess.common.JSPConduit;

/**
 * Servlet for LinuxUserManagement/PosixGroup.jsp, the Linux profile page of a group's property book (merge-template
 * LinuxUserManagement.PosixGroup of com.novell.LinuxUserManagement.modules.PosixGroup): whether the group is enabled
 * for Linux (isLUMGroup, posted as the check box enableLinuxCheckbox: unchecked, the class disables the group), its GID
 * number and description, and the UNIX workstations its users may log in to (linuxServerTableData: workstation, its
 * UNIX configuration object and that object's last GID). Add and Remove post menuAction "add" with the workstation
 * named (TC_addLinuxServers, packed) or "remove" with the checked ones (selectedServers, packed) and show the page
 * again; when the class asks which of the workstations' UNIX configuration objects (configObjList) gives the GID
 * number of a group being enabled (selectConfigOnEnable), New GID number posts menuAction "updateGID" with the chosen
 * configObj. menuAction is always sent: the class's cache reads it.
 */
public final class PosixGroup_jsp extends org.apache.jasper.runtime.HttpJspBase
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
      // failures reach handlePageException below.
      jspPageContext = factory.getPageContext(this, request, response, null, true, 8192, true);
      out = jspPageContext.getOut();
      JSPConduit c = new JSPConduit(request);
      ResourceBundle res = ResourceBundle.getBundle("com.novell.LinuxUserManagement.modules.LinuxUserManagementResources",
          request.getLocale() == null ? Locale.getDefault() : request.getLocale());
      // Only the String "true" counts. A Boolean attribute or any other value leaves the box
      // unchecked and hides the GID unless one is cached.
      boolean lum = "true".equals(request.getAttribute("isLUMGroup"));

      out.write("<HTML>\n<HEAD>\n<TITLE>" + html(res.getString("LinuxUserManagement.PosixGroup")) + "</TITLE>\n");
      // Sends the title ahead of the included scripts, which supply pack for act().
      out.flush();
      JspRuntimeLibrary.include(request, response, c.getPath("dev/PageScripts_inc.jsp"), out, true);
      JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      // For 'add', act() packs the single typed name as a one-element list. For 'remove', it packs
      // the values of the checked _server boxes. For 'updateGID', only menuAction and the posted
      // configObj select matter. The checked boxes are collected on every click but stored only
      // for 'remove'.
      out.write("<SCRIPT>\nfunction act(a)\n{\n   var f = document.forms[0], s = [];\n   f.menuAction.value = a;\n"
          + "   if (a == 'add') f.TC_addLinuxServers.value = pack([f._serverName.value]);\n"
          + "   for (var i = 0; i < f.elements.length; i++) if (f.elements[i].name == '_server' && f.elements[i].checked) s.push(f.elements[i].value);\n"
          + "   if (a == 'remove') f.selectedServers.value = pack(s);\n   f.submit();\n}\n</SCRIPT>\n"
          + "</HEAD>\n<BODY bgcolor=\"#FFFFFF\">\n<FORM name=\"form\" method=post action=\"webacc\">\n");
      out.flush();
      JspRuntimeLibrary.include(request, response, c.getPath("dev/Messagebar_inc.jsp"), out, true);
      JspRuntimeLibrary.include(request, response, c.getPath("dev/BookVars_inc.jsp"), out, true);
      // menuAction starts empty and act() sets it. The check box posts "true" when checked and, as
      // HTML forms do, nothing at all when unchecked.
      out.write("<INPUT type=hidden name=\"menuAction\" value=\"\">\n<INPUT type=hidden name=\"TC_addLinuxServers\" value=\"\">\n"
          + "<INPUT type=hidden name=\"selectedServers\" value=\"\">\n"
          + "<P><INPUT type=checkbox name=\"enableLinuxCheckbox\" value=\"true\"" + (lum ? " checked" : "") + "> "
          + html(res.getString("PosixGroup.Enable")) + "</P>\n");
      // The GID is also shown for a group not yet enabled when the class has cached one. A missing
      // GIDNumber shows as blank, because html() turns null into "".
      if (lum || "true".equals(request.getAttribute("hasCachedGID")))
        out.write("<P>" + html(res.getString("PosixGroup.GIDNumber")) + " " + html(request.getAttribute("GIDNumber")) + "</P>\n");
      // The whole line is skipped when no description attribute is set.
      if (request.getAttribute("description") != null)
        out.write("<P>" + html(res.getString("PosixGroup.Description")) + " " + html(request.getAttribute("description")) + "</P>\n");
      out.write("<P>" + html(res.getString("PosixGroup.Workstations")) + "</P>\n<TABLE border=1 cellspacing=0 cellpadding=3>\n<TR><TH></TH><TH>"
          + html(res.getString("PosixGroup.Workstation")) + "</TH><TH>" + html(res.getString("PosixGroup.Config")) + "</TH><TH>"
          + html(res.getString("PosixGroup.LastGID")) + "</TH></TR>\n");
      // Each row must have at least three cells: workstation, configuration object and last GID. A
      // null attribute leaves the table with only its header row.
      TableCell[][] rows = (TableCell[][]) request.getAttribute("linuxServerTableData");
      // The workstation name serves as both the check box value that act('remove') packs and the
      // text shown in the next cell.
      for (int i = 0; rows != null && i < rows.length; i++)
        out.write("<TR><TD><INPUT type=checkbox name=\"_server\" value=\"" + html(rows[i][0].getValue()) + "\"></TD><TD>" + html(rows[i][0].getValue())
            + "</TD><TD>" + html(rows[i][1].getValue()) + "</TD><TD>" + html(rows[i][2].getValue()) + "</TD></TR>\n");
      out.write("</TABLE>\n<P><INPUT type=text name=\"_serverName\" size=40>\n<INPUT type=button value=\"" + html(res.getString("PosixPage.Add"))
          + "\" onClick=\"act('add')\">\n<INPUT type=button value=\"" + html(res.getString("PosixPage.Remove")) + "\" onClick=\"act('remove')\"></P>\n");
      // The cast is unchecked; every element must be an LUMConfiguration or the cast inside the
      // loop throws.
      List configs = (List) request.getAttribute("configObjList");
      // Shown only when the list exists and selectConfigOnEnable is the String "true". An empty
      // list gives an empty select.
      if (configs != null && "true".equals(request.getAttribute("selectConfigOnEnable"))) {
        out.write("<P>" + html(res.getString("PosixGroup.ConfigObj")) + " <SELECT name=\"configObj\">\n");
        // The options have no value attribute, so the browser posts the chosen option's text, the
        // configuration object's name, as configObj.
        for (int i = 0; i < configs.size(); i++)
          out.write("<OPTION>" + html(((LUMConfiguration) configs.get(i)).getName()) + "</OPTION>\n");
        out.write("</SELECT>\n<INPUT type=button value=\"" + html(res.getString("PosixGroup.NewGID")) + "\" onClick=\"act('updateGID')\"></P>\n");
      }
      out.write("</FORM>\n</BODY>\n</HTML>\n");
    } catch (Throwable t) {
      // Unless the page was skipped on purpose, the unflushed output is dropped and the error goes
      // to the page context.
      if (!(t instanceof SkipPageException)) {
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (jspPageContext != null) jspPageContext.handlePageException(t);
      }
    } finally {
      // Releases the page context whether or not rendering finished.
      if (factory != null) factory.releasePageContext(jspPageContext);
    }
  }
}
