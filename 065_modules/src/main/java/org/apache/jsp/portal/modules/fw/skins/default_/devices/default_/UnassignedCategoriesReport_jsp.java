/*
 * Renders a sortable three-column report from request attributes set before this page runs. These
 * are sortColumn and sortDirection, reportTime, and unassignedCategoryReportData, a List of
 * UnassignedCategoriesClass rows. The table sits inside a form posting to webacc with nextState
 * sortByColumn and merge fw.UnassignedCategoriesReport. Clicking a heading therefore re-enters the
 * same task with updated hidden sort fields. Export opens a separate window on the same task with
 * merge fw.RBSReportTypeForm.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

import com.novell.emframe.fw.UnassignedCategoriesClass;
import com.novell.webaccess.common.JSPConduit;

import java.util.Iterator;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

/**
 * Servlet for fw/UnassignedCategoriesReport.jsp, the report of com.novell.emframe.fw.UnassignedCategoriesReport (state
 * finished and sortByColumn): the categories of the chosen collections that hold no role (request attribute
 * unassignedCategoryReportData, UnassignedCategoriesClass), with the report's time; a column heading sorts by it (state
 * sortByColumn), Export opens the export form (fw.RBSReportTypeForm).
 */
public final class UnassignedCategoriesReport_jsp extends org.apache.jasper.runtime.HttpJspBase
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
      c.stringTable("DevResources");
      c.stringTable("FwResources");
      // taskId goes into both the hidden form field and the export URL. In the URL it is
      // URL-encoded and then passed through toScript, because it sits inside a single-quoted
      // string in the window.open call.
      String taskId = c.var("taskId");
      // Both sort values are echoed into hidden fields, so the script can compare the next click
      // against the current sort.
      String column = (String) request.getAttribute("sortColumn");
      String direction = (String) request.getAttribute("sortDirection");
      // sortBy toggles as follows. Clicking the current column while it is descending switches to
      // ascending; every other click sets descending. Example: sortCategoryName/descending, then
      // click the same heading to get ascending, again to get descending, and click
      // sortCollectionObject to get descending.
      out.write("<HTML>\n<HEAD>\n<TITLE>" + JSPConduit.toHTML(c.string("UnassignedCategoriesReport.ReportHeader")) + "</TITLE>\n<LINK href=\""
          + c.getModulesUrl() + "/dev/css/hf_style.css\" rel=\"styleSheet\" type=\"text/css\">\n"
          + "<SCRIPT language=\"JavaScript\">\nfunction sortBy(column)\n{\n   var f = document.ReportForm;\n"
          + "   f.sortDirection.value = (column == f.sortColumn.value && f.sortDirection.value == 'descending') ? 'ascending' : 'descending';\n"
          + "   f.sortColumn.value = column;\n   f.submit();\n}\n"
          + "function exportReport() { window.open('webacc?merge=fw.RBSReportTypeForm&taskId=" + JSPConduit.toScript(JSPConduit.urlEncode(taskId))
          + "', 'export', 'width=400,height=300'); }\n</SCRIPT>\n</HEAD>\n<BODY>\n"
          + "<FORM name=\"ReportForm\" method=\"post\" action=\"webacc\">\n"
          + "<INPUT type=\"hidden\" name=\"taskId\" value=\"" + JSPConduit.toHTML(taskId) + "\">\n"
          + "<INPUT type=\"hidden\" name=\"merge\" value=\"fw.UnassignedCategoriesReport\">\n<INPUT type=\"hidden\" name=\"error\" value=\"dev.GenErr\">\n"
          + "<INPUT type=\"hidden\" name=\"nextState\" value=\"sortByColumn\">\n"
          + "<INPUT type=\"hidden\" name=\"sortColumn\" value=\"" + JSPConduit.toHTML(column) + "\">\n"
          + "<INPUT type=\"hidden\" name=\"sortDirection\" value=\"" + JSPConduit.toHTML(direction) + "\">\n");
      // String.valueOf turns a missing reportTime attribute into the text "null" instead of
      // throwing.
      out.write("<P class=\"head2\">" + JSPConduit.toHTML(c.string("UnassignedCategoriesReport.ReportHeader")) + "</P>\n<P class=\"mediumtext\">"
          + JSPConduit.toHTML(String.valueOf(request.getAttribute("reportTime"))) + " &nbsp; <A href=\"#\" onclick=\"exportReport(); return false;\">"
          + JSPConduit.toHTML(c.string("Button.Export.alt")) + "</A></P>\n<TABLE border=\"0\" cellpadding=\"3\" cellspacing=\"0\">\n<TR class=\"tablecolumnhead1\">");
      // The strings passed to sortBy become the posted sortColumn values, one per heading. The
      // same order is used for the data cells below.
      out.write("<TD><A href=\"#\" onclick=\"sortBy('sortCategoryName'); return false;\">" + JSPConduit.toHTML(c.string("UnassignedCategoriesReport.Category")) + "</A></TD>");
      out.write("<TD><A href=\"#\" onclick=\"sortBy('sortCategoryObject'); return false;\">" + JSPConduit.toHTML(c.string("UnassignedCategoriesReport.CategoryObject")) + "</A></TD>");
      out.write("<TD><A href=\"#\" onclick=\"sortBy('sortCollectionObject'); return false;\">" + JSPConduit.toHTML(c.string("UnassignedCategoriesReport.Collection")) + "</A></TD>");
      out.write("</TR>\n");
      List rows = (List) request.getAttribute("unassignedCategoryReportData");
      // A null or empty list writes one row spanning all three columns with the noItems text.
      if (rows == null || rows.isEmpty())
        out.write("<TR><TD colspan=\"3\">" + JSPConduit.toHTML(c.string("SimpleTableView.noItems")) + "</TD></TR>\n");
      // A null list yields a null iterator, which ends the loop at once; an empty list's iterator
      // has no elements. Either way, only the spanning row above is shown.
      for (Iterator i = rows == null ? null : rows.iterator(); i != null && i.hasNext(); ) {
        // Each element is cast; an element of another type throws ClassCastException, which the
        // catch handles after clearing the buffer.
        UnassignedCategoriesClass r = (UnassignedCategoriesClass) i.next();
        // Cells follow the heading order: display name, category FDN, collection FDN, each
        // HTML-escaped.
        out.write("<TR>" + "<TD>" + JSPConduit.toHTML(r.getCategoryDisplayName()) + "</TD>" + "<TD>" + JSPConduit.toHTML(r.getCategoryFDN()) + "</TD>" + "<TD>" + JSPConduit.toHTML(r.getCollectionFDN()) + "</TD>" + "</TR>\n");
      }
      // Closes the table, the form and the page; it is reached on the empty-list path too.
      out.write("</TABLE>\n</FORM>\n</BODY>\n</HTML>\n");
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
