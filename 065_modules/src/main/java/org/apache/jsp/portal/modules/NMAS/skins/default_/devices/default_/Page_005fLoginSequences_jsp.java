/*
 * Renders the login sequences from tableData as a table with one radio button per row. The buttons
 * post their own TaskAction name and value. The message and cell helpers are reused from
 * Page_005fLoginMethods_jsp. The conduit flags showDefaultSequence and showAuthorizedSequences
 * control both the extra header columns and the matching buttons, while the cells come straight
 * from the table, so the table's columns must match the headers those flags produce.
 */
package org.apache.jsp.portal.modules.NMAS.skins.default_.devices.default_;

import com.novell.plugin.imanutil.UIContext;
import com.novell.plugin.imanutil.tags.Table;
import com.novell.webaccess.common.JSPConduit;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

/**
 * Servlet for NMAS/Page_LoginSequences.jsp, the page of NMAS.SelectLoginSequenceTask (Page_LoginSequences): the
 * sequences of the table tableData (name, grade, default and authorized marks where the object holds them), one
 * chosen by DNList, and the page's actions Edit, makeDefault and, where the object holds authorized sequences (a user),
 * authorize and deauthorize (TaskAction).
 */
public final class Page_005fLoginSequences_jsp extends org.apache.jasper.runtime.HttpJspBase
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
      jspPageContext = factory.getPageContext(this, request, response, null, true, 8192, true);
      out = jspPageContext.getOut();
      JSPConduit c = JSPConduit.getJSPConduit(request);
      // Only the exact string "true" turns the flag on. An empty or any other value hides the
      // Default column and its button.
      boolean showDefault = "true".equals(c.var("showDefaultSequence"));
      // The title is escaped once and used for both the TITLE and the H3.
      String title = JSPConduit.toDisplay(((UIContext) request.getAttribute("uiContext")).getActivePage().getObjectName());
      out.write("<HTML>\n<HEAD><TITLE>" + title + "</TITLE></HEAD>\n<BODY>\n<H3>" + title + "</H3>\n"
                + Page_005fLoginMethods_jsp.message(c)
                + "<FORM name=\"LoginSequences\" method=\"post\" action=\"webacc\">\n"
                + "<INPUT type=\"hidden\" name=\"taskId\" value=\"" + JSPConduit.toTag(c.var("taskId")) + "\">\n"
                + "<INPUT type=\"hidden\" name=\"PanelID\" value=\"" + JSPConduit.toTag(c.var("PanelID")) + "\">\n"
                + "<TABLE border=\"1\" cellspacing=\"0\">\n<TR><TH></TH><TH>Name</TH><TH>Grade</TH>"
                + (showDefault ? "<TH>Default</TH>" : "")
                + ("true".equals(c.var("showAuthorizedSequences")) ? "<TH>Authorized</TH>" : "") + "</TR>\n");
      Table table = (Table) request.getAttribute("tableData");
      for (int row = 0; table != null && row < table.getNumberOfRows(); row++) {
        // The radio value is column 0, and the first row is checked, so any non-empty table always
        // posts a DNList. An empty table posts none.
        out.write("<TR><TD><INPUT type=\"radio\" name=\"DNList\" value=\""
                  + JSPConduit.toTag(table.getTableCell(row, 0).getValue()) + "\"" + (row == 0 ? " checked" : "") + "></TD>");
        for (int col = 0; col < table.getNumberOfCols(); col++)
          out.write(Page_005fLoginMethods_jsp.cell(table, row, col));
        out.write("</TR>\n");
      }
      // Each button carries name TaskAction and its own value, so only the clicked button's action
      // is posted and no hidden TaskAction field is needed.
      out.write("</TABLE>\n<P><BUTTON type=\"submit\" name=\"TaskAction\" value=\"Edit\">Edit</BUTTON>\n"
                + (showDefault ? "<BUTTON type=\"submit\" name=\"TaskAction\" value=\"makeDefault\">Make default</BUTTON>\n" : "")
                + ("true".equals(c.var("showAuthorizedSequences")) ? "<BUTTON type=\"submit\" name=\"TaskAction\" value=\"authorize\">Authorize</BUTTON>\n"
                   + "<BUTTON type=\"submit\" name=\"TaskAction\" value=\"deauthorize\">Deauthorize</BUTTON>\n" : "")
                + "</P>\n</FORM>\n</BODY>\n</HTML>\n");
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
