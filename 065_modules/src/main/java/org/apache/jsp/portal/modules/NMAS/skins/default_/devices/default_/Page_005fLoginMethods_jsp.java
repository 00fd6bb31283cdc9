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
 * tree's login methods from the table the page puts into the request as tableData (icon, name, type, in use).
 */
public final class Page_005fLoginMethods_jsp extends org.apache.jasper.runtime.HttpJspBase
 implements org.apache.jasper.runtime.JspSourceDependent {

  private static java.util.Vector dependants;

  public java.util.List getDependants() {
    return dependants;
  }

  /** The cell as the table renders it, links as plain text; an icon cell shows a check mark for the check icons. */
  static String cell(Table table, int row, int col) {
    StringWriter sw = new StringWriter();
    if (table.getTableCell(row, col) != null)
      table.getTableCell(row, col).render(new PrintWriter(sw), new TableCellContext("t", "", col, row));
    String html = sw.toString();
    if (table.getTableCell(row, col) instanceof TableCellIcon)
      return "<TD>" + (html.contains("check_") ? "&#10003;" : "") + "</TD>";
    return html.length() == 0 ? "<TD></TD>" : html.replaceAll("<a [^>]*>|</a>", "");
  }

  /** The framework's message of the request (GeneralMsg.MsgTitle, GeneralMsg.MsgBody), if any. */
  static String message(JSPConduit c) {
    if (c.var("GeneralMsg.MsgTitle").length() == 0)
      return "";
    return "<P><B>" + JSPConduit.toDisplay(c.var("GeneralMsg.MsgTitle")) + "</B><BR>"
           + JSPConduit.toDisplay(c.var("GeneralMsg.MsgBody")) + "</P>\n";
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
      JSPConduit c = JSPConduit.getJSPConduit(request);
      String title = JSPConduit.toDisplay(((UIContext) request.getAttribute("uiContext")).getActivePage().getObjectName());
      out.write("<HTML>\n<HEAD><TITLE>" + title + "</TITLE></HEAD>\n<BODY>\n<H3>" + title + "</H3>\n" + message(c));
      out.write("<TABLE border=\"1\" cellspacing=\"0\">\n<TR><TH></TH><TH>Name</TH><TH>Type</TH><TH>In use</TH></TR>\n");
      Table table = (Table) request.getAttribute("tableData");
      for (int row = 0; table != null && row < table.getNumberOfRows(); row++) {
        out.write("<TR>");
        for (int col = 0; col < table.getNumberOfCols(); col++)
          out.write(cell(table, row, col));
        out.write("</TR>\n");
      }
      out.write("</TABLE>\n</BODY>\n</HTML>\n");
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
