/*
 * Lists the login methods of the task's page as an HTML table with action buttons, and supplies
 * helpers that the other pages here reuse. cell turns one table cell into plain TD markup, message
 * writes the framework's message, open writes a page head with the hidden task fields, close
 * writes navigation buttons, and val prefers a request attribute over a conduit variable. The
 * service method reads uiContext and tableData from request attributes that must be set before the
 * page runs. Each row gets a DNList check box built from column 1 and then every column through
 * cell. The action buttons only set TaskAction and submit the form.
 */
package org.apache.jsp.portal.modules.NMAS.skins.default_.devices.default_;

import com.novell.plugin.imanutil.TableCellContext;
import com.novell.plugin.imanutil.TableCellIcon;
import com.novell.plugin.imanutil.UIContext;
import com.novell.plugin.imanutil.tags.Table;
import com.novell.webaccess.common.JSPConduit;

import java.io.PrintWriter;
import java.io.StringWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

/**
 * Servlet for NMAS/Page_LoginMethods.jsp, the page of NMAS.SelectLoginMethodTask (Page_LoginMethods): lists the
 * tree's login methods from the table the page puts into the request as tableData (icon, name, type, in use), each
 * with a check box of its name (DNList, the value of its name's cell); New, Edit, Delete and Update send the
 * TaskAction that Page_LoginMethods.cachePage reads (New opens the login method wizard, Edit the method's book,
 * update the wizard on the selected method). The helpers below write the forms of the task's other pages.
 */
public final class Page_005fLoginMethods_jsp extends org.apache.jasper.runtime.HttpJspBase
 implements org.apache.jasper.runtime.JspSourceDependent {

  private static java.util.Vector dependants;

  public java.util.List getDependants() {
    return dependants;
  }

  /** The cell as the table renders it, links as plain text; an icon cell shows a check mark for the check icons. */
  static String cell(Table table, int row, int col) {
    // The cell is rendered into a StringWriter so its markup can be inspected and changed before
    // it is written to the page.
    StringWriter sw = new StringWriter();
    // A null cell renders nothing, and the empty string then falls through to an empty TD below.
    if (table.getTableCell(row, col) != null)
      table.getTableCell(row, col).render(new PrintWriter(sw), new TableCellContext("t", "", col, row));
    String html = sw.toString();
    // For an icon cell the rendered markup is thrown away. Only markup that contains "check_"
    // turns into a check mark, and any other icon gives an empty cell.
    if (table.getTableCell(row, col) instanceof TableCellIcon)
      return "<TD>" + (html.contains("check_") ? "&#10003;" : "") + "</TD>";
    // The pattern strips opening a tags with their attributes and the closing a tags but keeps the
    // link text, so <TD><a href="x">Name</a></TD> becomes <TD>Name</TD>. The match is
    // case-sensitive, so uppercase A tags are left as they are.
    return html.length() == 0 ? "<TD></TD>" : html.replaceAll("<a [^>]*>|</a>", "");
  }

  /** The framework's message of the request (GeneralMsg.MsgTitle, GeneralMsg.MsgBody), if any. */
  static String message(JSPConduit c) {
    // The title alone decides: when it is empty, no message is written even if a body is present.
    if (c.var("GeneralMsg.MsgTitle").length() == 0)
      return "";
    return "<P><B>" + JSPConduit.toDisplay(c.var("GeneralMsg.MsgTitle")) + "</B><BR>"
           + JSPConduit.toDisplay(c.var("GeneralMsg.MsgBody")) + "</P>\n";
  }

  /** The head of a page of the UIContext's active page: title, the framework's message and its form's fields. */
  static String open(JSPConduit c, HttpServletRequest request, String title, String script) {
    // The SCRIPT element is written only for a non-empty script. The title is escaped for both the
    // TITLE and the H3.
    return "<HTML>\n<HEAD><TITLE>" + JSPConduit.toDisplay(title) + "</TITLE>\n" + (script.length() == 0 ? "" : "<SCRIPT>\n" + script + "</SCRIPT>\n")
           + "</HEAD>\n<BODY>\n<H3>" + JSPConduit.toDisplay(title) + "</H3>\n" + message(c)
           + "<FORM name=\"NMASForm\" method=\"post\" action=\"webacc\">\n"
           + "<INPUT type=\"hidden\" name=\"taskId\" value=\"" + JSPConduit.toTag(c.var("taskId")) + "\">\n"
           + "<INPUT type=\"hidden\" name=\"PanelID\" value=\"" + JSPConduit.toTag(String.valueOf(request.getAttribute("PanelID"))) + "\">\n"
           + "<INPUT type=\"hidden\" name=\"TaskAction\" value=\"Navigate\">\n<INPUT type=\"hidden\" name=\"TaskParam\" value=\"\">\n";
  }

  /** Buttons that send TaskAction Navigate with the button (Frame_Hidden_PB_Navigation), then the end of the page. */
  static String close(String[][] buttons) {
    StringBuffer b = new StringBuffer("<P>");
    // Each entry is {submitted value, label}. Both are inserted without escaping, so labels must
    // already be valid HTML.
    for (String[] n : buttons)
      b.append("<BUTTON type=\"submit\" name=\"Frame_Hidden_PB_Navigation\" value=\"").append(n[0])
       .append("\" onclick=\"this.form.TaskAction.value='Navigate'\">").append(n[1]).append("</BUTTON>\n");
    return b.append("</P>\n</FORM>\n</BODY>\n</HTML>\n").toString();
  }

  /** A value the page put into the request (its attribute), else the framework's value of that name. */
  static String val(JSPConduit c, HttpServletRequest request, String name) {
    Object o = request.getAttribute(name);
    // A request attribute always wins over the conduit variable of the same name, even when its
    // toString is empty.
    return o != null ? o.toString() : c.var(name);
  }

  /**
   * Button pairs for close, in the order Back, Next, Finish, Cancel. The labels are already
   * HTML-escaped.
   */
  static final String[][] WIZARD = { { "backButton", "&lt; Back" }, { "nextButton", "Next &gt;" }, { "finishButton", "Finish" }, { "cancelButton", "Cancel" } };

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
      JSPConduit c = JSPConduit.getJSPConduit(request);
      // The page title comes from the name of the active page object. If uiContext is missing, the
      // exception that follows goes to the catch block.
      out.write(open(c, request, ((UIContext) request.getAttribute("uiContext")).getActivePage().getObjectName(), ""));
      // The first empty header is over the check box column and the second is over column 0, so
      // the header expects four table columns.
      out.write("<TABLE border=\"1\" cellspacing=\"0\">\n<TR><TH></TH><TH></TH><TH>Name</TH><TH>Type</TH><TH>In use</TH></TR>\n");
      Table table = (Table) request.getAttribute("tableData");
      // A missing tableData gives a table with only the header row.
      for (int row = 0; table != null && row < table.getNumberOfRows(); row++) {
        // The check box value is the value of column 1, escaped with toTag, so the table's second
        // column must never be null.
        out.write("<TR><TD><INPUT type=\"checkbox\" name=\"DNList\" value=\"" + JSPConduit.toTag(table.getTableCell(row, 1).getValue()) + "\"></TD>");
        for (int col = 0; col < table.getNumberOfCols(); col++)
          out.write(cell(table, row, col));
        out.write("</TR>\n");
      }
      out.write("</TABLE>\n<P>");
      // Each pair is {TaskAction value, label}. Note that the value sent for Update is the
      // lowercase "update".
      for (String[] a : new String[][] { { "New", "New" }, { "Edit", "Edit" }, { "Delete", "Delete" }, { "update", "Update" } })
        out.write("<BUTTON type=\"submit\" onclick=\"this.form.TaskAction.value='" + a[0] + "'\">" + a[1] + "</BUTTON>\n");
      // The form is closed directly rather than through close, so this page has no Navigate
      // buttons.
      out.write("</P>\n</FORM>\n</BODY>\n</HTML>\n");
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
}
