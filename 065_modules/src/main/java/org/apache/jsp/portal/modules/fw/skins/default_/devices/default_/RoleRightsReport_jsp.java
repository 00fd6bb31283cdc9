/*
 * Renders a rights report for one role as a sortable table, where each row lists a task, its
 * object, an attribute and the rights on it. Every sort click resubmits the same form with
 * nextState sortByColumn. The form carries the role's display name, FDN and role type in hidden
 * fields so the server can rebuild the report. It also carries the current sort column and
 * direction so the script can toggle them.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

import com.novell.emframe.fw.RoleRightsReport.RBSTaskRightsReport;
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
 * Servlet for fw/RoleRightsReport.jsp, the report of com.novell.emframe.fw.RightsForRoleReport (state getRoleRightsReport
 * and sortByColumn): for the role (selectedRoleDisplayName, selectedRoleFDN) each task with the attribute and the rights it
 * needs (request attribute roleRightsReportData, RoleRightsReport.RBSTaskRightsReport), with the report's time; a column
 * heading sorts by it (state sortByColumn), Export opens the export form (fw.RBSReportTypeForm).
 */
public final class RoleRightsReport_jsp extends org.apache.jasper.runtime.HttpJspBase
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
      String taskId = c.var("taskId");
      // The current sort column and direction come back from the server as request attributes.
      // They are echoed into hidden fields that sortBy reads and updates.
      String column = (String) request.getAttribute("sortColumn");
      String direction = (String) request.getAttribute("sortDirection");
      // sortBy sets descending for a new column and flips to ascending only when the same column
      // is clicked while it is descending. For example, clicking sortTaskName three times from an
      // unsorted page gives descending, ascending, descending. exportReport opens the export form
      // in a separate window and passes only the URL-encoded task id.
      out.write("<HTML>\n<HEAD>\n<TITLE>" + JSPConduit.toHTML(c.string("RoleRightsReport.ReportHeader")) + "</TITLE>\n<LINK href=\""
          + c.getModulesUrl() + "/dev/css/hf_style.css\" rel=\"styleSheet\" type=\"text/css\">\n"
          + "<SCRIPT language=\"JavaScript\">\nfunction sortBy(column)\n{\n   var f = document.ReportForm;\n"
          + "   f.sortDirection.value = (column == f.sortColumn.value && f.sortDirection.value == 'descending') ? 'ascending' : 'descending';\n"
          + "   f.sortColumn.value = column;\n   f.submit();\n}\n"
          + "function exportReport() { window.open('webacc?merge=fw.RBSReportTypeForm&taskId=" + JSPConduit.toScript(JSPConduit.urlEncode(taskId))
          + "', 'export', 'width=400,height=300'); }\n</SCRIPT>\n</HEAD>\n<BODY>\n"
          + "<FORM name=\"ReportForm\" method=\"post\" action=\"webacc\">\n"
          + "<INPUT type=\"hidden\" name=\"taskId\" value=\"" + JSPConduit.toHTML(taskId) + "\">\n"
          + "<INPUT type=\"hidden\" name=\"merge\" value=\"fw.RoleRightsReport\">\n<INPUT type=\"hidden\" name=\"error\" value=\"dev.GenErr\">\n"
          + "<INPUT type=\"hidden\" name=\"nextState\" value=\"sortByColumn\">\n"
          + "<INPUT type=\"hidden\" name=\"sortColumn\" value=\"" + JSPConduit.toHTML(column) + "\">\n"
          + "<INPUT type=\"hidden\" name=\"sortDirection\" value=\"" + JSPConduit.toHTML(direction) + "\">\n");
      // Sent back with each sort so the server knows which role to report on; the display name is
      // also shown as the report's subject.
      out.write("<INPUT type=\"hidden\" name=\"selectedRoleDisplayName\" value=\"" + JSPConduit.toHTML(c.var("selectedRoleDisplayName")) + "\">\n"
          + "<INPUT type=\"hidden\" name=\"selectedRoleFDN\" value=\"" + JSPConduit.toHTML(c.var("selectedRoleFDN")) + "\">\n"
          + "<INPUT type=\"hidden\" name=\"RBSAdmin_RoleType\" value=\"" + JSPConduit.toHTML(c.var("RBSAdmin_RoleType")) + "\">\n"
          + "<P class=\"mediumtext\"><B>" + JSPConduit.toHTML(c.string("RoleRightsReport.Role")) + "</B> " + JSPConduit.toHTML(c.var("selectedRoleDisplayName")) + "</P>\n");
      // The report time is printed as its request attribute gives it, followed by the export link.
      out.write("<P class=\"head2\">" + JSPConduit.toHTML(c.string("RoleRightsReport.ReportHeader")) + "</P>\n<P class=\"mediumtext\">"
          + JSPConduit.toHTML(String.valueOf(request.getAttribute("reportTime"))) + " &nbsp; <A href=\"#\" onclick=\"exportReport(); return false;\">"
          + JSPConduit.toHTML(c.string("Button.Export.alt")) + "</A></P>\n<TABLE border=\"0\" cellpadding=\"3\" cellspacing=\"0\">\n<TR class=\"tablecolumnhead1\">");
      // Each heading passes its column key to sortBy, which stores it in sortColumn for the
      // server's sortByColumn state.
      out.write("<TD><A href=\"#\" onclick=\"sortBy('sortTaskName'); return false;\">" + JSPConduit.toHTML(c.string("RoleRightsReport.Task")) + "</A></TD>");
      out.write("<TD><A href=\"#\" onclick=\"sortBy('sortTaskObject'); return false;\">" + JSPConduit.toHTML(c.string("RoleRightsReport.TaskObject")) + "</A></TD>");
      out.write("<TD><A href=\"#\" onclick=\"sortBy('sortAttributeName'); return false;\">" + JSPConduit.toHTML(c.string("RoleRightsReport.Attribute")) + "</A></TD>");
      out.write("<TD><A href=\"#\" onclick=\"sortBy('sortAttributeName'); return false;\">" + JSPConduit.toHTML(c.string("RoleRightsReport.Rights")) + "</A></TD>");
      out.write("</TR>\n");
      // Null data and empty data both produce a single no-items row spanning the four columns.
      List rows = (List) request.getAttribute("roleRightsReportData");
      if (rows == null || rows.isEmpty())
        out.write("<TR><TD colspan=\"4\">" + JSPConduit.toHTML(c.string("SimpleTableView.noItems")) + "</TD></TR>\n");
      // The iterator is null when there is no list, which the loop condition checks, so no row is
      // written in that case.
      for (Iterator i = rows == null ? null : rows.iterator(); i != null && i.hasNext(); ) {
        RBSTaskRightsReport r = (RBSTaskRightsReport) i.next();
        // Columns follow the headings: task display name, task FDN, attribute name and rights
        // display name, each HTML-escaped.
        out.write("<TR>" + "<TD>" + JSPConduit.toHTML(r.getTaskDisplayName()) + "</TD>" + "<TD>" + JSPConduit.toHTML(r.getTaskFDN()) + "</TD>" + "<TD>" + JSPConduit.toHTML(r.getAttrName()) + "</TD>" + "<TD>" + JSPConduit.toHTML(r.getPrivDisplayName()) + "</TD>" + "</TR>\n");
      }
      out.write("</TABLE>\n</FORM>\n</BODY>\n</HTML>\n");
    } catch (Throwable t) {
      // Errors other than SkipPageException discard buffered output before the page context
      // handles them, and the finally block releases the context on every path.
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
