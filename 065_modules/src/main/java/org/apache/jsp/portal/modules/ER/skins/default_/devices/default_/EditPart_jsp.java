/*
 * Renders the ER task's partition edit page: a header, an optional message, the partition name, a
 * hidden part field and the allEnabled check box. For a single partition it also renders link and
 * server tables filled by ER_Task.printLinks and printServers, with add and delete buttons and
 * Back/Save/Finish. Otherwise it offers only Back and Finish. The delete buttons first run a
 * browser script that collects the checked rows into hidden comma lists, then submit.
 */
package org.apache.jsp.portal.modules.ER.skins.default_.devices.default_;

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
 * Servlet for ER/EditPart.jsp (merge ER.EditPart of com.novell.admin.er.ER_Task, with the request values that the task's
 * displayEditPage sets): for one partition (single) whether replication is encrypted on all links (allEnabled), its
 * links (ER_Task.printLinks) and its servers with encryption disabled (ER_Task.printServers); the selected links are
 * deleted as the comma lists sources and dests, the selected servers as servers. For several partitions, only
 * allEnabled. Back, Save (single), Finish.
 */
public final class EditPart_jsp extends org.apache.jasper.runtime.HttpJspBase
 implements org.apache.jasper.runtime.JspSourceDependent {

  private static java.util.Vector dependants;

  public java.util.List getDependants() {
    return dependants;
  }

  /**
   * Escapes & before <, > and " so that the new entities are not escaped twice. Null becomes "".
   */
  private static String html(Object o) {
    String s = o == null ? "" : o.toString();
    return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }

  /** A value the task set on the request: parameter first (I18NServletRequest.setParameter), else attribute. */
  private static String str(HttpServletRequest request, String name) {
    // A parameter wins over an attribute of the same name. When both are absent the result is "".
    Object o = request.getParameter(name);
    if (o == null) o = request.getAttribute(name);
    return o == null ? "" : o.toString();
  }

  private static String button(ResourceBundle res, String id) {
    // Unlike the EA pages, the label is the BUTTON's content, read from ER.Button.<id>, while the
    // value <id> is sent as actionID.
    return "<BUTTON type=submit name=\"actionID\" value=\"" + id + "\">" + html(res.getString("ER.Button." + id)) + "</BUTTON>\n";
  }

  /**
   * sel first empties every target field. It then reads the row count from the count field
   * (missing counts as 0) and, for each row i whose <prefix>i box is checked, appends <source
   * field>i to each target with commas. For example, with links_count 3 and rows 0 and 2 checked,
   * sources becomes "S0,S2" and dests "D0,D2", taken from link_source0/2 and link_dest0/2. The
   * field argument is not read by sel.
   */
  private static final String SCRIPT = "<SCRIPT>\nfunction sel(prefix, field, count, fields) { var f = document.forms[0];"
      + " var n = parseInt(f[count] ? f[count].value : '0'); for (var k = 0; k < fields.length; k++) f[fields[k][0]].value = '';"
      + " for (var i = 0; i < n; i++) if (f[prefix + i] && f[prefix + i].checked) for (var k = 0; k < fields.length; k++)"
      + " { var v = f[fields[k][1] + i].value; f[fields[k][0]].value += (f[fields[k][0]].value ? ',' : '') + v; } }\n"
      + "function delLinks() { sel('link_selected', 'sources', 'links_count', [['sources', 'link_source'], ['dests', 'link_dest']]); }\n"
      + "function delServers() { sel('server_selected', 'servers', 'servers_count', [['servers', 'server_name']]); }\n</SCRIPT>\n";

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
      ResourceBundle res = ResourceBundle.getBundle("com.novell.admin.er.ER_Resources", request.getLocale() == null ? Locale.getDefault() : request.getLocale());

      out.write("<HTML>\n<HEAD>\n<TITLE>" + html(res.getString("ER.Task.ER_Task")) + "</TITLE>\n</HEAD>\n<BODY bgcolor=\"#FFFFFF\">\n"
          + "<H3>" + html(res.getString("ER.Task.ER_Task")) + "</H3>\n<H4>" + html(res.getString("ER.Page.EditPart")) + "</H4>\n");
      if (str(request, "GeneralMsg.MsgTitle").length() > 0)
        out.write("<P><B>" + html(str(request, "GeneralMsg.MsgTitle")) + "</B><BR><PRE>" + html(str(request, "GeneralMsg.MsgBody")) + "</PRE></P>\n");
      out.write("<FORM name=\"form\" method=post action=\"webacc\">\n"
          + "<INPUT type=hidden name=\"taskId\" value=\"ER.ER_Task\">\n"
          + "<INPUT type=hidden name=\"iam\" value=\"ER.EditPart\">\n");
      // Only the exact string "false" selects the multi-partition layout. A missing value counts
      // as single.
      boolean single = !"false".equals(str(request, "single"));
      // The box is pre-checked only for the exact value "true". When it is left unchecked, the
      // browser sends no allEnabled at all.
      out.write(SCRIPT + "<P>" + html(res.getString("ER.Label.Partition")) + " " + html(str(request, "Partition")) + "</P>\n"
          + "<INPUT type=hidden name=\"part\" value=\"" + html(str(request, "part")) + "\">\n"
          + "<P><INPUT type=checkbox name=\"allEnabled\" value=\"true\"" + ("true".equals(str(request, "allEnabled")) ? " checked" : "")
          + "> " + html(res.getString("ER.Label.AllEnabled")) + "</P>\n");
      if (single) {
        // These hidden targets exist only in the single layout, which is also the only layout with
        // delete buttons that fill them.
        out.write("<INPUT type=hidden name=\"sources\" value=\"\"><INPUT type=hidden name=\"dests\" value=\"\">"
            + "<INPUT type=hidden name=\"servers\" value=\"\">\n<H4>" + html(res.getString("ER.Label.Links")) + "</H4>\n<TABLE width=\"100%\">\n"
            + "<TR><TH></TH><TH>" + html(res.getString("ER.Label.Encrypted")) + "</TH><TH>" + html(res.getString("ER.Label.Source"))
            + "</TH><TH>" + html(res.getString("ER.Label.Destination")) + "</TH></TR>\n");
        // printLinks writes into the open TABLE, so its output must consist of rows matching the
        // four header cells.
        com.novell.admin.er.ER_Task.printLinks(request, out);
        // The replace inserts onclick into the single BUTTON tag of that string, so delLinks()
        // fills sources and dests before the submit sends DeleteLinks.
        out.write("</TABLE>\n" + button(res, "NewLinks") + button(res, "DeleteLinks").replace("<BUTTON", "<BUTTON onclick=\"delLinks()\"")
            + "<H4>" + html(res.getString("ER.Label.DisabledServers")) + "</H4>\n<TABLE width=\"100%\">\n");
        com.novell.admin.er.ER_Task.printServers(request, out);
        out.write("</TABLE>\n" + button(res, "NewServers") + button(res, "DeleteServers").replace("<BUTTON", "<BUTTON onclick=\"delServers()\"")
            + "<HR>\n" + button(res, "Back") + button(res, "Save") + button(res, "Finish"));
      } else {
        // Several partitions share only the allEnabled setting, so there are no tables and no
        // Save.
        out.write(button(res, "Back") + button(res, "Finish"));
      }

      out.write("</FORM>\n</BODY>\n</HTML>\n");
    } catch (Throwable t) {
      if (!(t instanceof SkipPageException)) {
        // Clears unflushed output and passes the exception to the page context. SkipPageException
        // ends the page quietly.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (jspPageContext != null) jspPageContext.handlePageException(t);
      }
    } finally {
      if (factory != null) factory.releasePageContext(jspPageContext);
    }
  }
}
