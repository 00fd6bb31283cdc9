/*
 * Lists a server's indexes as a table with a check box per row and offers create, delete and
 * state-change actions. The row count and each row's name, attribute, rule, type and state are
 * read from request attributes filled before the page runs. The form normally posts nextState
 * show. A small script switches it to apply and sets IMAction just before submitting, so the same
 * form serves both delete and change-state. Create is a plain link that leaves the form behind.
 */
package org.apache.jsp.portal.modules.IndexManager.skins.default_.devices.default_;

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
 * Servlet for IndexManager/IndexManagerMainPage.jsp, the server's index page (merge-template
 * IndexManager.IndexManagerMainPage of the page IndexManager.MainPage, com.novell.admin.IndexManagement.MainPage).
 * MainPage.show puts the indexes into the request (IndexEnumerator): IdxMgr.Tbl.RowCnt and
 * IndexManager.Table.N.name/state/type/rule/attr, the server as URLEncodedServerDN, an error as GeneralMsg.*.
 * The page lists them with a check box each (selectedIndexes) and sends IMAction Delete or Change State with
 * nextState apply (MainPage.save acts, the book shows the page again); Create opens the create page
 * (IndexManager.CreateIndexTask) in this frame.
 */
public final class IndexManagerMainPage_jsp extends org.apache.jasper.runtime.HttpJspBase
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
   * Reads request attributes only, and a missing one becomes "".
   */
  private static String str(HttpServletRequest request, String name) {
    Object o = request.getAttribute(name);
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
      ResourceBundle res = ResourceBundle.getBundle("templates.IndexManagementResources", request.getLocale() == null ? Locale.getDefault() : request.getLocale());
      // The same value fills nextPage and activePage, so a post returns to this page of the book.
      String page = str(request, "activePage");
      // A missing count lists no rows, and a non-numeric one throws into the catch below.
      int rows = str(request, "IdxMgr.Tbl.RowCnt").length() == 0 ? 0 : Integer.parseInt(str(request, "IdxMgr.Tbl.RowCnt"));

      // syncTab does nothing and isPageValid always allows leaving the page. act writes the action
      // and nextState apply, because the form otherwise posts nextState show.
      out.write("<HTML>\n<HEAD>\n<SCRIPT>\nfunction syncTab(page) { }\nfunction isPageValid() { return true; }\n"
          + "function act(a)\n{\n   var f = document.forms[0];\n   f.IMAction.value = a;\n   f.nextState.value = \"apply\";\n   f.submit();\n}\n"
          + "</SCRIPT>\n</HEAD>\n<BODY bgcolor=\"#FFFFFF\">\n");
      // A body without a title is not shown.
      if (request.getAttribute("GeneralMsg.MsgTitle") != null)
        out.write("<P><B>" + html(request.getAttribute("GeneralMsg.MsgTitle")) + "</B> " + html(request.getAttribute("GeneralMsg.MsgBody")) + "</P>\n");
      // taskId is echoed from the request attributes, and IMAction stays empty until act sets it.
      out.write("<FORM name=\"form\" method=post action=\"webacc\">\n"
          + "<INPUT type=hidden name=\"taskId\" value=\"" + html(request.getAttribute("taskId")) + "\">\n"
          + "<INPUT type=hidden name=\"nextState\" value=\"show\">\n"
          + "<INPUT type=hidden name=\"nextPage\" value=\"" + html(page) + "\">\n"
          + "<INPUT type=hidden name=\"activePage\" value=\"" + html(page) + "\">\n"
          + "<INPUT type=hidden name=\"IMAction\" value=\"\">\n"
          + "<TABLE border=1 cellspacing=0 cellpadding=3>\n<TR><TH></TH>");
      // Header order must match the cell keys at the row loop: Name/name, Attribute/attr,
      // Rule/rule, Type/type, State/state. Change both lists together.
      for (String col : new String[] { "Name", "Attribute", "Rule", "Type", "State" })
        out.write("<TH>" + html(res.getString("IndexManager.Column." + col)) + "</TH>");
      out.write("</TR>\n");
      for (int i = 0; i < rows; i++) {
        String p = "IndexManager.Table." + i + ".";
        // A row with a missing or empty name is skipped, since the name is the check box value
        // that identifies the index.
        if (str(request, p + "name").length() == 0)
          continue;
        // All boxes share the name selectedIndexes, so each checked index posts as one more value
        // of that field.
        out.write("<TR><TD><INPUT type=checkbox name=\"selectedIndexes\" value=\"" + html(str(request, p + "name")) + "\"></TD>");
        for (String col : new String[] { "name", "attr", "rule", "type", "state" })
          out.write("<TD>" + html(str(request, p + col)) + "</TD>");
        out.write("</TR>\n");
      }
      // The server DN attribute is placed into the link as it comes and only HTML-escaped, turning
      // & into &amp; inside href. The buttons send the action strings 'Delete' and 'Change State',
      // the latter with a space.
      out.write("</TABLE>\n<P>\n"
          + "<A href=\"webacc?taskId=IndexManager.CreateIndexTask&amp;NCPServer.EncodedDN=" + html(str(request, "URLEncodedServerDN"))
          + "&amp;activePage=" + html(page) + "\">" + html(res.getString("IndexManager.Action.Create")) + "</A>\n"
          + "<INPUT type=button value=\"" + html(res.getString("IndexManager.Action.Delete")) + "\" onclick=\"act('Delete')\">\n"
          + "<INPUT type=button value=\"" + html(res.getString("IndexManager.Action.ChangeState")) + "\" onclick=\"act('Change State')\">\n"
          + "</FORM>\n</BODY>\n</HTML>\n");
    } catch (Throwable t) {
      if (!(t instanceof SkipPageException)) {
        // Clears only buffered output, since anything already flushed has reached the client.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        // Non-skip failures go to the container's page-exception handling.
        if (jspPageContext != null) jspPageContext.handlePageException(t);
      }
    } finally {
      // Releases the page context on every path.
      if (factory != null) factory.releasePageContext(jspPageContext);
    }
  }
}
