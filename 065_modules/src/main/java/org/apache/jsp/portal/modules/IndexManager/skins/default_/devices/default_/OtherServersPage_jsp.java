/*
 * Shows one of this server's indexes and the tree's servers with check boxes telling which of them
 * hold that index. The index list, the selected index's details and the two server lists are read
 * from request attributes, and every count goes through count so a missing value shows nothing.
 * Scripts encode the check boxes into the hidden field IndexServerInfo as length-prefixed text.
 * They set IMAction before any post: selectIndex for a change of index, and isPageValid for
 * leaving the page. Server names stay URL-encoded in the form and are decoded only for display.
 */
package org.apache.jsp.portal.modules.IndexManager.skins.default_.devices.default_;

import java.net.URLDecoder;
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
 * Servlet for IndexManager/OtherServersPage.jsp, the server book's page "Indexes of other servers" (merge-template
 * IndexManager.OtherServersPage of the page IndexManager.OtherServersPage, com.novell.admin.IndexManagement.OtherServersPage).
 * OtherServersPage.show puts this server's user and auto-added indexes (IdxMgr.Tbl.RowCnt, IndexManager.Table.N.name),
 * the selected one (IM.SelectedIndex.Name / Attribute / Rule) and the servers of the tree that have it
 * (IM.HasIndex.Server.N.name, IM.HasIndex.Count) or not (IM.HasNotIndex...), each by its URL-encoded name; an error as
 * GeneralMsg.*. The page lists the servers with a check box each. Choosing another index sends IMAction
 * SelectingNewIndex with NewIndexName; leaving the page, OK and Apply send IMAction LeavingPage. Both send the boxes as
 * IndexServerInfo "len.index.count." followed by "len.server.0|1." per server (OtherServersPage.saveIndexInfoFromForm);
 * OK or Apply then adds the index to the servers newly checked and deletes it from those unchecked.
 */
public final class OtherServersPage_jsp extends org.apache.jasper.runtime.HttpJspBase
 implements org.apache.jasper.runtime.JspSourceDependent {

  private static java.util.Vector dependants;

  public java.util.List getDependants() {
    return dependants;
  }

  private static String html(Object o) {
    String s = o == null ? "" : o.toString();
    return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }

  /**
   * Builds a double-quoted JavaScript literal, and null gives an empty one. Backslash goes first
   * so the escapes added later are not doubled. '<' becomes \x3c so a value such as "</script>"
   * cannot close the script block. For example, a"b becomes "a\"b".
   */
  private static String script(Object o) {
    String s = o == null ? "" : o.toString();
    return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"").replace("\r", "\\r").replace("\n", "\\n").replace("<", "\\x3c") + "\"";
  }

  private static String str(HttpServletRequest request, String name) {
    Object o = request.getAttribute(name);
    return o == null ? "" : o.toString();
  }

  /**
   * A missing or non-numeric attribute counts as 0, so that list is simply empty instead of
   * failing the page.
   */
  private static int count(HttpServletRequest request, String name) {
    try {
      return Integer.parseInt(str(request, name));
    } catch (NumberFormatException e) {
      return 0;
    }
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
      ResourceBundle res = ResourceBundle.getBundle("templates.IndexManagementResources", request.getLocale() == null ? Locale.getDefault() : request.getLocale());
      // selected feeds both the script's name in serverInfo and the option marked as selected.
      String page = str(request, "activePage"), selected = str(request, "IM.SelectedIndex.Name");

      // serverInfo writes the index name's length, the name and the box count, then length, value
      // and 1 or 0 per box. Index "ix" with "s1" checked and "srv2" not gives
      // "2.ix.2.2.s1.1.4.srv2.0.". The length prefixes let names contain dots. isPageValid keeps
      // an action already set and otherwise sends LeavingPage. selectIndex fills the same field
      // itself before submitting.
      out.write("<HTML>\n<HEAD>\n<SCRIPT>\nfunction syncTab(page) { }\n"
          + "function serverInfo()\n{\n   var f = document.forms[0], name = " + script(selected) + ", s = \"\", n = 0;\n"
          + "   for (var i = 0; i < f.elements.length; i++)\n      if (f.elements[i].name == \"server\")\n"
          + "      {\n         var v = f.elements[i].value;\n         s += v.length + \".\" + v + \".\" + (f.elements[i].checked ? \"1\" : \"0\") + \".\";\n         n++;\n      }\n"
          + "   return name.length + \".\" + name + \".\" + n + \".\" + s;\n}\n"
          + "function isPageValid()\n{\n   var f = document.forms[0];\n"
          + "   if (f.IMAction.value == \"\") f.IMAction.value = \"LeavingPage\";\n   f.IndexServerInfo.value = serverInfo();\n   return true;\n}\n"
          + "function selectIndex(sel)\n{\n   var f = document.forms[0];\n   f.IMAction.value = \"SelectingNewIndex\";\n"
          + "   f.NewIndexName.value = sel.value;\n   f.IndexServerInfo.value = serverInfo();\n   f.submit();\n}\n"
          + "</SCRIPT>\n</HEAD>\n<BODY bgcolor=\"#FFFFFF\">\n");
      if (request.getAttribute("GeneralMsg.MsgTitle") != null)
        out.write("<P><B>" + html(request.getAttribute("GeneralMsg.MsgTitle")) + "</B> " + html(request.getAttribute("GeneralMsg.MsgBody")) + "</P>\n");
      // IMAction and IndexServerInfo start empty, and nextState stays show on every post from this
      // form.
      out.write("<FORM name=\"form\" method=post action=\"webacc\">\n"
          + "<INPUT type=hidden name=\"taskId\" value=\"" + html(request.getAttribute("taskId")) + "\">\n"
          + "<INPUT type=hidden name=\"nextState\" value=\"show\">\n"
          + "<INPUT type=hidden name=\"nextPage\" value=\"" + html(page) + "\">\n"
          + "<INPUT type=hidden name=\"activePage\" value=\"" + html(page) + "\">\n"
          + "<INPUT type=hidden name=\"IMAction\" value=\"\">\n"
          + "<INPUT type=hidden name=\"IndexServerInfo\" value=\"\">\n"
          + "<INPUT type=hidden name=\"NewIndexName\" value=\"\">\n"
          + "<P>" + html(res.getString("IndexManager.OtherServers.Hint")) + "</P>\n"
          + "<TABLE border=0 cellspacing=0 cellpadding=3>\n<TR><TD>" + html(res.getString("IndexManager.Column.Name"))
          + "</TD><TD><SELECT name=\"indexName\" onChange=\"selectIndex(this)\">");
      // count is re-read on every pass. Rows with an empty name are skipped.
      for (int i = 0; i < count(request, "IdxMgr.Tbl.RowCnt"); i++) {
        String name = str(request, "IndexManager.Table." + i + ".name");
        // The selected index is matched ignoring case, so "IX" in the row list still selects "ix".
        if (name.length() > 0)
          out.write("<OPTION value=\"" + html(name) + "\"" + (name.equalsIgnoreCase(selected) ? " selected" : "") + ">" + html(name) + "</OPTION>");
      }
      out.write("</SELECT></TD></TR>\n"
          + "<TR><TD>" + html(res.getString("IndexManager.Column.Attribute")) + "</TD><TD>" + html(str(request, "IM.SelectedIndex.Attribute")) + "</TD></TR>\n"
          + "<TR><TD>" + html(res.getString("IndexManager.Column.Rule")) + "</TD><TD>" + html(str(request, "IM.SelectedIndex.Rule")) + "</TD></TR>\n"
          + "</TABLE>\n<P>" + html(res.getString("IndexManager.OtherServers.Servers")) + "</P>\n");
      // Servers holding the index come first and checked, then the others unchecked. serverInfo
      // walks the form in document order, so the encoded list follows the same order.
      for (String list : new String[] { "IM.HasIndex", "IM.HasNotIndex" })
        for (int i = 0; i < count(request, list + ".Count"); i++) {
          String server = str(request, list + ".Server." + i + ".name");
          // The value keeps the URL-encoded name, which is ASCII, so the script's v.length equals
          // the encoded name's character count. Only the label is decoded, and a malformed percent
          // escape throws IllegalArgumentException into the catch below.
          out.write("<INPUT type=checkbox name=\"server\" value=\"" + html(server) + "\"" + (list.equals("IM.HasIndex") ? " checked" : "") + "> "
              + html(URLDecoder.decode(server, "UTF-8")) + "<BR>\n");
        }
      out.write("</FORM>\n</BODY>\n</HTML>\n");
    } catch (Throwable t) {
      if (!(t instanceof SkipPageException)) {
        // Output already flushed past the buffer cannot be withdrawn.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        // Failures other than SkipPageException go to the container.
        if (jspPageContext != null) jspPageContext.handlePageException(t);
      }
    } finally {
      // Always returns the page context to the factory.
      if (factory != null) factory.releasePageContext(jspPageContext);
    }
  }
}
