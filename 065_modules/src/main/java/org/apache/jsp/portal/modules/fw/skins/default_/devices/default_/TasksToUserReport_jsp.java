/*
 * Renders an HTML report page whose rows each pair a task with a role, shown in a sortable
 * four-column table under a header with the selected user and report time, plus OK, Print and
 * Export buttons. _jspService writes the page from top to bottom. It mixes literal markup with
 * JSPConduit lookups for strings, variables and URLs, and with calls to private helper methods.
 * Each helper drives one JSTL or iman tag handler borrowed from a TagHandlerPool field. The pools
 * are built in _jspInit and released in _jspDestroy, so every request runs between those two
 * calls. A helper returning true means its tag asked to skip the rest of the page, and the caller
 * returns at once.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import java.util.ArrayList;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

/**
 * Serves one JSP page. Requests share the pool fields below, but all per-request state is held in
 * locals of _jspService, so no request leaves state on the instance.
 */
public final class TasksToUserReport_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {


  /**
   * Holds the tag library descriptors this page depends on. It is filled once in the static block
   * and returned as-is by getDependants.
   */
  private static java.util.Vector _jspx_includes;

  static {
    // The capacity of 3 matches the three descriptors added just below. Adding a library means
    // adding a line here; the capacity is only a hint and will not limit the list.
    _jspx_includes = new java.util.Vector(3);
    _jspx_includes.add("/WEB-INF/iman.tld");
    _jspx_includes.add("/WEB-INF/c.tld");
    _jspx_includes.add("/WEB-INF/x.tld");
  }

  /**
   * Implements JspSourceDependent so the JSP container can track the listed .tld files alongside
   * the page. It returns the shared static Vector itself, not a copy.
   */
  public java.util.List getDependants() {
      return _jspx_includes;
  }

  /**
   * There is one pool per distinct tag-plus-attribute-set. Helpers that use the same tag with the
   * same attributes share a pool. For example, c:out value is shared by ten helpers, c:if test by
   * two, and iman:button key/onClick by three.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_stringtable_bundle_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_out_value_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_eMFrameScripts_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_forEach_varStatus_var_items;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_if_test;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_bar_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_button_onClick_key_nobody;

  /**
   * Creates every pool from this servlet's config. It must run before any _jspService call,
   * because each helper dereferences its pool field without a null check.
   */
  public void _jspInit() {
    _jspx_tagPool_iman_stringtable_bundle_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_c_out_value_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_eMFrameScripts_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_c_forEach_varStatus_var_items = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_c_if_test = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_bar_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_button_onClick_key_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases each pool created in _jspInit, in the same order. After this runs, no helper may be
   * called again, since the pools they draw from have been released.
   */
  public void _jspDestroy() {
    _jspx_tagPool_iman_stringtable_bundle_nobody.release();
    _jspx_tagPool_c_out_value_nobody.release();
    _jspx_tagPool_iman_eMFrameScripts_nobody.release();
    _jspx_tagPool_c_forEach_varStatus_var_items.release();
    _jspx_tagPool_c_if_test.release();
    _jspx_tagPool_iman_bar_nobody.release();
    _jspx_tagPool_iman_button_onClick_key_nobody.release();
  }

  /**
   * Writes the full report in one pass. First the string tables are registered. Then the head is
   * written with scripts whose values come from c:out tags. Then the hidden form fields, the
   * user/time header, the four sortable column headers, one row per report item or an empty-list
   * notice, and finally the button bar. Every tag helper's boolean result is checked, and true
   * ends the method early with nothing more written.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    // These locals are declared outside the try so the catch and finally blocks can still see
    // whichever ones were set before a failure. _jspx_out keeps the original writer for the error
    // path.
    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      // The content type must be set before getPageContext obtains the writer, so the charset
      // applies to all output below.
      response.setContentType("text/html;charset=utf-8");
      // The arguments are: no error page URL, a session is needed, an 8192-character buffer, and
      // autoflush on. The buffer is what lets the catch block clear partial output before handling
      // an error.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write('\n');
      out.write('\n');

   // The conduit is taken from the request. It supplies every localized string, request variable,
   // path and URL used below, so it must exist before any of them are printed.
   JSPConduit c = JSPConduit.getJSPConduit(request);
   // Registers both resource bundles with the conduit before any c.string lookup runs. The report
   // header strings use keys from both TasksToUserReport and RolesToUserReport.
   c.stringTable("DevResources");
   c.stringTable("FwResources");

      out.write("\n\n\n\n\n\n");
      // Also registers the same two bundles through iman:stringtable tags, this time on the page
      // context, for tags that look strings up themselves, such as the buttons.
      if (_jspx_meth_iman_stringtable_0(_jspx_page_context))
        return;
      out.write('\n');
      if (_jspx_meth_iman_stringtable_1(_jspx_page_context))
        return;
      out.write("\n\n<HTML>\n<HEAD>\n   <LINK rel=\"stylesheet\" href=\"");
      // Prefixes the stylesheet href with the ContextPath value, so the link works wherever the
      // application is mounted.
      if (_jspx_meth_c_out_0(_jspx_page_context))
        return;
      out.write("/portal/modules/dev/css/hf_style.css\">\n   ");
      // Emits the iman framework scripts into the head. It comes before the help include and the
      // page's own script block, which may rely on functions it defines.
      if (_jspx_meth_iman_eMFrameScripts_0(_jspx_page_context))
        return;
      out.write("\n   ");
      // Resolves the help-scripts include through the conduit and flushes the output first. That
      // include supplies launchHelp, which showHelpWindow in the script block calls.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/HelpScripts_inc.jsp"), out, true);
      // Starts the inline script. onExit leaves the page through the launch service's Return
      // action, with returnID taken from GI_ID by the next c:out.
      out.write("\n\n      <SCRIPT>\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n   function onExit()\n   {\n      window.location = \"webacc?NPService=fw.LaunchService&NPAction=Return&returnID=");
      if (_jspx_meth_c_out_1(_jspx_page_context))
        return;
      // printFrames prints only the sibling frame named Content. sortByColumn fills the hidden
      // form fields and submits the form, so sorting happens on the server, which renders this
      // page again through merge=fw.TasksToUserReport.
      out.write("\";\n   }\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n   function printFrames()\n   {\n      for(var i = 0; i < parent.frames.length; i++)\n      {\n         // We just want to print the content frame\n         if(parent.frames[i].name == \"Content\")\n         {\n            parent.frames[i].print();\n            break;\n         }\n      }\n   }\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n   function sortByColumn(sortColumn, sortDirection)\n   {\n      var form = document.TasksToUserReport;\n      form.nextState.value = \"sortByColumn\";\n      form.sortColumn.value = sortColumn;\n      form.sortDirection.value = sortDirection;\n      form.merge.value = \"fw.TasksToUserReport\";\n      form.submit();\n   }\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n   function highlight(row)\n   {\n      //row.className = \"tablecolumnhead1\";\n   }\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n   function unhighlight(row)\n   {\n      //row.className = \"tablecolumnhead1\";\n");
      out.write("   }\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n   function exportReport()\n   {\n      // open a new window\n      var url = \"?merge=fw.RBSReportTypeForm&taskId=");
      // GI_ID fills the taskId query parameter of the export window URL. The hidden taskId field
      // further down instead takes its value from the separate taskId variable.
      if (_jspx_meth_c_out_2(_jspx_page_context))
        return;
      // The print handlers hide buttondiv before printing and show it again afterwards, so the
      // OK/Print/Export bar does not appear on paper. The form begins here; its hidden fields
      // carry the state that sortByColumn submits.
      out.write("\";\n      ViewWin=window.open(url, 'Export', 'width=400,height=400,resizable=yes,menubar=yes,scrollbars=yes,status=yes' );\n      ViewWin.focus();\n   }\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n   function beforePrint()\n   {\n      var element = document.getElementById(\"buttondiv\");\n      element.style.display = \"none\";\n   }\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n   function afterPrint()\n   {\n      var element = document.getElementById(\"buttondiv\");\n      element.style.display = \"block\";\n   }\n\n   function showHelpWindow()\n   {\n      launchHelp(\"fw/taskstouserreport.html\");\n   }\n\n   window.onbeforeprint=beforePrint\n   window.onafterprint=afterPrint\n\n   </SCRIPT>\n   </HEAD>\n   <BODY>\n      <FORM name=\"TasksToUserReport\">\n         <INPUT type=\"hidden\" name=\"nextState\">\n         <INPUT type=\"hidden\" name=\"taskId\" value=\"");
      if (_jspx_meth_c_out_3(_jspx_page_context))
        return;
      out.write("\">\n         <INPUT type=\"hidden\" name=\"merge\">\n         <INPUT type=\"hidden\" name=\"error\" value=\"dev.GenErr\">\n         <INPUT type=\"hidden\" name=\"sortColumn\" value=\"");
      // The hidden sortColumn and sortDirection fields start with the current values. A submit
      // that does not go through sortByColumn therefore keeps the present sort.
      if (_jspx_meth_c_out_4(_jspx_page_context))
        return;
      out.write("\">\n         <INPUT type=\"hidden\" name=\"sortDirection\" value=\"");
      if (_jspx_meth_c_out_5(_jspx_page_context))
        return;
      out.write("\">\n         <div class=\"margintop3\">\n            <table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\" style=\"white-space: nowrap\">\n               <tr class=\"tablehead1\">\n                  <td colspan=\"5\"  style=\"border-bottom: 2px solid #458ab9\">");
      // This is the report title row. Its five-column span plus the help cell is a separate table
      // from the four-column report grid below.
      out.print(JSPConduit.toHTML(c.string("TasksToUserReport.ReportHeader")));
      out.write("</td>\n                  <td width=\"5%\" align=\"right\"><A href='Javascript:showHelpWindow();'><IMG id=helpimage src='");
      // The help icon URL is built from the conduit's modules URL. The link runs showHelpWindow,
      // which depends on the included help scripts.
      out.print(new StringBuffer().append(c.getModulesUrl()).append("/dev/images/help_16.gif").toString());
      out.write("' border=\"0\" width=\"16\" height=\"16\" hspace=\"3\"></A></td>\n               </tr>\n            </table>\n            <table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\" style=\"white-space: nowrap\">\n               <tr class=\"mediumtext\" style=\"background-color: #efeee9\">\n                  <td rowspan=\"2\" colspan=\"3\" valign=\"top\">\n                     <div class=\"head2\">");
      out.print(JSPConduit.toHTML(c.string("RolesToUserReport.UserPrompt")));
      out.write(' ');
      // The selected user's distinguished name and the report time are request variables set
      // elsewhere. Each is passed through JSPConduit.toHTML before printing, as the localized
      // labels are.
      out.print(JSPConduit.toHTML(c.var("selectedUserFDN")));
      out.write("</div>\n                  </td>\n                  <td><b>");
      out.print(JSPConduit.toHTML(c.string("RolesToUserReport.ReportTime")));
      out.write("</b></td>\n                  <td>");
      out.print(JSPConduit.toHTML(c.var("reportTime")));
      out.write("</td>\n               </tr>\n            </table>\n         </div>\n   <table border=\"0\" cellspacing=\"0\" cellpadding=\"3\"  style=\"width: 100%\">\n      <tr>\n      <!----------------------------------------------------------------->\n      <!-------------------------- Task Name ---------------------------->\n      <!----------------------------------------------------------------->\n         <td nowrap valign=\"bottom\" class=\"tablecolumnhead1\" style=\"width: 20%\">\n            ");
      // Each of the four column headers follows the same three-way rule. If this column is the
      // current sort and the direction is "descending", the link asks for ascending and shows the
      // SortcolumnA icon. If this column is the current sort with any other direction, the link
      // asks for descending and shows SortcolumnZ. If this column is not the current sort, the
      // link asks for descending and shows no icon. Both comparisons ignore case.
      if (c.var("sortColumn").equalsIgnoreCase("sortTaskName"))
      {
      out.write("\n               ");
      // Example: sortColumn "sortTaskName" and sortDirection "DESCENDING" take this branch.
      // Clicking then calls sortByColumn('sortTaskName', 'ascending').
      if (c.var("sortDirection").equalsIgnoreCase("descending"))
      {
      // There are two anchors, the label and the icon, and both carry the same onClick. The
      // trailing "return false" stops the href="#" from jumping the page.
      out.write("\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortTaskName', 'ascending');return false\"\n                                 onmouseover=\"highlight(this)\"\n                                 onmouseout=\"unhighlight(this)\">\n                        ");
      out.print(JSPConduit.toHTML(c.string("TasksToUserReport.TaskName")));
      out.write("\n                     </a>\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortTaskName', 'ascending');return false\">\n                        <img  class=\"margin5r\"\n                              src=\"");
      out.print(new StringBuffer().append(c.getModulesUrl()).append("/dev/images/SortcolumnA.gif").toString());
      out.write("\"\n                              alt=\"\"\n                              height=\"16\"\n                              width=\"16\"\n                              align=\"absmiddle\"\n                              border=\"0\">\n                     </a>\n               ");
      }
      else
      {
      // Any direction other than "descending" lands here, including "ascending" or an empty value.
      // The next click on this column asks for descending.
      out.write("\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortTaskName', 'descending');return false\"\n                                 onmouseover=\"highlight(this)\"\n                                 onmouseout=\"unhighlight(this)\">\n                        ");
      out.print(JSPConduit.toHTML(c.string("TasksToUserReport.TaskName")));
      out.write("\n                     </a>\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortTaskName', 'descending');return false\">\n                        <img  class=\"margin5r\"\n                              src=\"");
      out.print(new StringBuffer().append(c.getModulesUrl()).append("/dev/images/SortcolumnZ.gif").toString());
      out.write("\"\n                              alt=\"\"\n                              height=\"16\"\n                              width=\"16\"\n                              align=\"absmiddle\"\n                              border=\"0\">\n                     </a>\n               ");
      }
      out.write("\n            ");
      }
      else
      {
      // This column is not the current sort, so a first click always sorts it descending, and no
      // icon is shown.
      out.write("\n               <a href=\"#\" onClick=\"javascript:sortByColumn('sortTaskName', 'descending');return false\"\n                           onmouseover=\"highlight(this)\"\n                           onmouseout=\"unhighlight(this)\">\n                        ");
      out.print(JSPConduit.toHTML(c.string("TasksToUserReport.TaskName")));
      out.write("\n               </a>\n            ");
      }
      out.write("\n         </td>\n      <!----------------------------------------------------------------->\n      <!-------------------------- Task Object -------------------------->\n      <!----------------------------------------------------------------->\n         <td nowrap valign=\"bottom\" class=\"tablecolumnhead1\" style=\"width: 30%\">\n            ");
      // Task Object header, 30% wide. It uses the same three-way rule with the key sortTaskObject.
      if (c.var("sortColumn").equalsIgnoreCase("sortTaskObject"))
      {
      out.write("\n               ");
      if (c.var("sortDirection").equalsIgnoreCase("descending"))
      {
      out.write("\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortTaskObject', 'ascending');return false\"\n                                 onmouseover=\"highlight(this)\"\n                                 onmouseout=\"unhighlight(this)\">\n                        ");
      out.print(JSPConduit.toHTML(c.string("TasksToUserReport.TaskObject")));
      out.write("\n                     </a>\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortTaskObject', 'ascending');return false\">\n                        <img  class=\"margin5r\"\n                              src=\"");
      out.print(new StringBuffer().append(c.getModulesUrl()).append("/dev/images/SortcolumnA.gif").toString());
      out.write("\"\n                              alt=\"\"\n                              height=\"16\"\n                              width=\"16\"\n                              align=\"absmiddle\"\n                              border=\"0\">\n                     </a>\n               ");
      }
      else
      {
      out.write("\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortTaskObject', 'descending');return false\"\n                                 onmouseover=\"highlight(this)\"\n                                 onmouseout=\"unhighlight(this)\">\n                        ");
      out.print(JSPConduit.toHTML(c.string("TasksToUserReport.TaskObject")));
      out.write("\n                     </a>\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortTaskObject', 'descending');return false\">\n                        <img  class=\"margin5r\"\n                              src=\"");
      out.print(new StringBuffer().append(c.getModulesUrl()).append("/dev/images/SortcolumnZ.gif").toString());
      out.write("\"\n                              alt=\"\"\n                              height=\"16\"\n                              width=\"16\"\n                              align=\"absmiddle\"\n                              border=\"0\">\n                     </a>\n               ");
      }
      out.write("\n            ");
      }
      else
      {
      out.write("\n               <a href=\"#\" onClick=\"javascript:sortByColumn('sortTaskObject', 'descending');return false\"\n                           onmouseover=\"highlight(this)\"\n                           onmouseout=\"unhighlight(this)\">\n                        ");
      out.print(JSPConduit.toHTML(c.string("TasksToUserReport.TaskObject")));
      out.write("\n               </a>\n            ");
      }
      out.write("\n         </td>\n      <!----------------------------------------------------------------->\n      <!-------------------------- Role Name ---------------------------->\n      <!----------------------------------------------------------------->\n         <td nowrap valign=\"bottom\" class=\"tablecolumnhead1\" style=\"width: 20%\">\n            ");
      // Role Name header. It uses the same rule with the key sortRoleName; its label comes from
      // the RolesToUserReport bundle keys.
      if (c.var("sortColumn").equalsIgnoreCase("sortRoleName"))
      {
      out.write("\n               ");
      if (c.var("sortDirection").equalsIgnoreCase("descending"))
      {
      out.write("\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortRoleName', 'ascending');return false\"\n                                 onmouseover=\"highlight(this)\"\n                                 onmouseout=\"unhighlight(this)\">\n                        ");
      out.print(JSPConduit.toHTML(c.string("RolesToUserReport.RoleName")));
      out.write("\n                     </a>\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortRoleName', 'ascending');return false\">\n                        <img  class=\"margin5r\"\n                              src=\"");
      out.print(new StringBuffer().append(c.getModulesUrl()).append("/dev/images/SortcolumnA.gif").toString());
      out.write("\"\n                              alt=\"\"\n                              height=\"16\"\n                              width=\"16\"\n                              align=\"absmiddle\"\n                              border=\"0\">\n                     </a>\n               ");
      }
      else
      {
      out.write("\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortRoleName', 'descending');return false\"\n                                 onmouseover=\"highlight(this)\"\n                                 onmouseout=\"unhighlight(this)\">\n                        ");
      out.print(JSPConduit.toHTML(c.string("RolesToUserReport.RoleName")));
      out.write("\n                     </a>\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortRoleName', 'descending');return false\">\n                        <img  class=\"margin5r\"\n                              src=\"");
      out.print(new StringBuffer().append(c.getModulesUrl()).append("/dev/images/SortcolumnZ.gif").toString());
      out.write("\"\n                              alt=\"\"\n                              height=\"16\"\n                              width=\"16\"\n                              align=\"absmiddle\"\n                              border=\"0\">\n                     </a>\n               ");
      }
      out.write("\n            ");
      }
      else
      {
      out.write("\n               <a href=\"#\" onClick=\"javascript:sortByColumn('sortRoleName', 'descending');return false\"\n                           onmouseover=\"highlight(this)\"\n                           onmouseout=\"unhighlight(this)\">\n                  ");
      out.print(JSPConduit.toHTML(c.string("RolesToUserReport.RoleName")));
      out.write("\n               </a>\n            ");
      }
      out.write("\n         </td>\n      <!----------------------------------------------------------------->\n      <!-------------------------- Role Object -------------------------->\n      <!----------------------------------------------------------------->\n         <td nowrap valign=\"bottom\" class=\"tablecolumnhead1\" style=\"width: 30%\">\n            ");
      // Role Object header. It uses the same rule with the key sortRoleObject.
      if (c.var("sortColumn").equalsIgnoreCase("sortRoleObject"))
      {
      out.write("\n               ");
      if (c.var("sortDirection").equalsIgnoreCase("descending"))
      {
      out.write("\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortRoleObject', 'ascending');return false\"\n                                 onmouseover=\"highlight(this)\"\n                                 onmouseout=\"unhighlight(this)\">\n                        ");
      out.print(JSPConduit.toHTML(c.string("RolesToUserReport.RoleObject")));
      out.write("\n                     </a>\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortRoleObject', 'ascending');return false\">\n                        <img  class=\"margin5r\"\n                              src=\"");
      out.print(new StringBuffer().append(c.getModulesUrl()).append("/dev/images/SortcolumnA.gif").toString());
      out.write("\"\n                              alt=\"\"\n                              height=\"16\"\n                              width=\"16\"\n                              align=\"absmiddle\"\n                              border=\"0\">\n                     </a>\n               ");
      }
      else
      {
      out.write("\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortRoleObject', 'descending');return false\"\n                                 onmouseover=\"highlight(this)\"\n                                 onmouseout=\"unhighlight(this)\">\n                        ");
      out.print(JSPConduit.toHTML(c.string("RolesToUserReport.RoleObject")));
      out.write("\n                     </a>\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortRoleObject', 'descending');return false\">\n                        <img  class=\"margin5r\"\n                              src=\"");
      out.print(new StringBuffer().append(c.getModulesUrl()).append("/dev/images/SortcolumnZ.gif").toString());
      out.write("\"\n                              alt=\"\"\n                              height=\"16\"\n                              width=\"16\"\n                              align=\"absmiddle\"\n                              border=\"0\">\n                     </a>\n               ");
      }
      out.write("\n            ");
      }
      else
      {
      out.write("\n               <a href=\"#\" onClick=\"javascript:sortByColumn('sortRoleObject', 'descending');return false\"\n                           onmouseover=\"highlight(this)\"\n                           onmouseout=\"unhighlight(this)\">\n                  ");
      out.print(JSPConduit.toHTML(c.string("RolesToUserReport.RoleObject")));
      out.write("\n               </a>\n            ");
      }
      out.write("\n         </td>\n      ");

      // The rows come from the taskReportData request attribute. This Java check only decides
      // between the empty notice and the loop; the loop itself reads the same attribute again
      // through the c:forEach items expression.
      ArrayList reportList = (ArrayList)request.getAttribute("taskReportData");
      // A missing attribute and an empty list are treated the same. Both print the localized
      // empty-report message spanning the four columns.
      if ((reportList == null) || (reportList.size() == 0))
      {
      out.write("\n            <tr>\n               <td class=\"smalltext\" colspan='4' style='padding:30'><i>");
      out.print(JSPConduit.toHTML( c.string("TasksToUserReport.EmptyReportList")));
      out.write("</i></td>\n            </tr>\n       ");
      }
      else
      {
      out.write("\n         ");
      // A non-empty list is rendered by c:forEach, one table row per element.
      if (_jspx_meth_c_forEach_0(_jspx_page_context))
        return;
      out.write("\n      ");
      }
      // A blank spacer row closes the grid before the bar and the buttons.
      out.write("\n     <tr>\n         <td class=\"smalltext\" colspan=\"4\">&nbsp</td>\n      </tr>\n   </table>\n         ");
      // The iman bar tag draws a separator above the button group.
      if (_jspx_meth_iman_bar_0(_jspx_page_context))
        return;
      out.write("\n         <div id=\"buttondiv\" style=\"display: block\">\n            ");
      // The buttons sit inside buttondiv, which is the element the print handlers hide. They are
      // written in the order OK, Print, Export.
      if (_jspx_meth_iman_button_0(_jspx_page_context))
        return;
      out.write("\n            ");
      if (_jspx_meth_iman_button_1(_jspx_page_context))
        return;
      out.write("\n         ");
      if (_jspx_meth_iman_button_2(_jspx_page_context))
        return;
      out.write("\n         </div>\n     </FORM>\n   </BODY>\n</HTML>\n");
    } catch (Throwable t) {
      // A SkipPageException is not treated as an error, so whatever was already written stays as
      // it is.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        // Discards still-buffered output, up to the 8192 characters configured above, so an error
        // page is not appended to a half-written report. The check on buffer size skips this for
        // an unbuffered writer.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        // The page context is only non-null if getPageContext succeeded. A failure before that
        // point is swallowed here without being handled.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Always returns the page context to the factory, on success, on a skipped page, or on an
      // error.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Registers the FwResources bundle through an iman:stringtable tag. Like every single-tag helper
   * in this class, it borrows a handler from its pool, sets the page context and a null parent
   * (meaning top level), sets attributes, and runs doStartTag then doEndTag. It returns true if
   * the tag requested SKIP_PAGE. Otherwise it returns the handler to the pool and returns false.
   */
  private boolean _jspx_meth_iman_stringtable_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:stringtable
    com.novell.emframe.tags.iManStringtableTag _jspx_th_iman_stringtable_0 = (com.novell.emframe.tags.iManStringtableTag) _jspx_tagPool_iman_stringtable_bundle_nobody.get(com.novell.emframe.tags.iManStringtableTag.class);
    _jspx_th_iman_stringtable_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_stringtable_0.setParent(null);
    _jspx_th_iman_stringtable_0.setBundle( "FwResources" );
    // The tag has no body, so the doStartTag result is not used. The call still has to happen
    // before doEndTag, as the tag life cycle requires.
    int _jspx_eval_iman_stringtable_0 = _jspx_th_iman_stringtable_0.doStartTag();
    // A SKIP_PAGE result makes the method return before reuse, so this handler is not returned to
    // the pool on that path.
    if (_jspx_th_iman_stringtable_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_stringtable_bundle_nobody.reuse(_jspx_th_iman_stringtable_0);
    return false;
  }

  /**
   * Does the same as the FwResources helper, for the DevResources bundle. It draws from the same
   * pool, because the tag and its attribute set are identical.
   */
  private boolean _jspx_meth_iman_stringtable_1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:stringtable
    com.novell.emframe.tags.iManStringtableTag _jspx_th_iman_stringtable_1 = (com.novell.emframe.tags.iManStringtableTag) _jspx_tagPool_iman_stringtable_bundle_nobody.get(com.novell.emframe.tags.iManStringtableTag.class);
    _jspx_th_iman_stringtable_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_stringtable_1.setParent(null);
    _jspx_th_iman_stringtable_1.setBundle( "DevResources" );
    int _jspx_eval_iman_stringtable_1 = _jspx_th_iman_stringtable_1.doStartTag();
    if (_jspx_th_iman_stringtable_1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_stringtable_bundle_nobody.reuse(_jspx_th_iman_stringtable_1);
    return false;
  }

  /**
   * Prints the ContextPath value through c:out. That value is the prefix of the stylesheet URL.
   */
  private boolean _jspx_meth_c_out_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_0 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jspx_th_c_out_0.setPageContext(_jspx_page_context);
    _jspx_th_c_out_0.setParent(null);
    // The value is an EL expression resolved by the tag across the page, request, session and
    // application scopes. c:out escapes XML characters by default.
    _jspx_th_c_out_0.setValue("${ContextPath}");
    int _jspx_eval_c_out_0 = _jspx_th_c_out_0.doStartTag();
    if (_jspx_th_c_out_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_0);
    return false;
  }

  /**
   * Runs the iman eMFrameScripts tag with no attributes. Whatever the tag writes goes straight
   * into the page head.
   */
  private boolean _jspx_meth_iman_eMFrameScripts_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:eMFrameScripts
    com.novell.emframe.tags.iManeMFrameScriptsTag _jspx_th_iman_eMFrameScripts_0 = (com.novell.emframe.tags.iManeMFrameScriptsTag) _jspx_tagPool_iman_eMFrameScripts_nobody.get(com.novell.emframe.tags.iManeMFrameScriptsTag.class);
    _jspx_th_iman_eMFrameScripts_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_eMFrameScripts_0.setParent(null);
    int _jspx_eval_iman_eMFrameScripts_0 = _jspx_th_iman_eMFrameScripts_0.doStartTag();
    if (_jspx_th_iman_eMFrameScripts_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_eMFrameScripts_nobody.reuse(_jspx_th_iman_eMFrameScripts_0);
    return false;
  }

  /**
   * Prints GI_ID as the returnID inside onExit's JavaScript URL.
   */
  private boolean _jspx_meth_c_out_1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_1 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jspx_th_c_out_1.setPageContext(_jspx_page_context);
    _jspx_th_c_out_1.setParent(null);
    _jspx_th_c_out_1.setValue("${GI_ID}");
    int _jspx_eval_c_out_1 = _jspx_th_c_out_1.doStartTag();
    if (_jspx_th_c_out_1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_1);
    return false;
  }

  /**
   * Prints GI_ID again, this time as the taskId inside exportReport's URL. It is a separate helper
   * because each tag occurrence gets its own method.
   */
  private boolean _jspx_meth_c_out_2(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_2 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jspx_th_c_out_2.setPageContext(_jspx_page_context);
    _jspx_th_c_out_2.setParent(null);
    _jspx_th_c_out_2.setValue("${GI_ID}");
    int _jspx_eval_c_out_2 = _jspx_th_c_out_2.doStartTag();
    if (_jspx_th_c_out_2.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_2);
    return false;
  }

  /**
   * Prints the taskId value into the hidden taskId field of the form.
   */
  private boolean _jspx_meth_c_out_3(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_3 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jspx_th_c_out_3.setPageContext(_jspx_page_context);
    _jspx_th_c_out_3.setParent(null);
    _jspx_th_c_out_3.setValue("${taskId}");
    int _jspx_eval_c_out_3 = _jspx_th_c_out_3.doStartTag();
    if (_jspx_th_c_out_3.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_3);
    return false;
  }

  /**
   * Prints the current sortColumn into its hidden field. It is the EL counterpart of the
   * c.var("sortColumn") checks that pick the header links.
   */
  private boolean _jspx_meth_c_out_4(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_4 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jspx_th_c_out_4.setPageContext(_jspx_page_context);
    _jspx_th_c_out_4.setParent(null);
    _jspx_th_c_out_4.setValue("${sortColumn}");
    int _jspx_eval_c_out_4 = _jspx_th_c_out_4.doStartTag();
    if (_jspx_th_c_out_4.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_4);
    return false;
  }

  /**
   * Prints the current sortDirection into its hidden field.
   */
  private boolean _jspx_meth_c_out_5(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_5 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jspx_th_c_out_5.setPageContext(_jspx_page_context);
    _jspx_th_c_out_5.setParent(null);
    _jspx_th_c_out_5.setValue("${sortDirection}");
    int _jspx_eval_c_out_5 = _jspx_th_c_out_5.doStartTag();
    if (_jspx_th_c_out_5.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_5);
    return false;
  }

  /**
   * Iterates the taskReportData collection. Each element is exposed as reportData and the loop
   * status as status, and each pass writes one row through the c:if helper. Because this tag has a
   * body and a try/catch-capable life cycle, any failure is passed to doCatch, and doFinally plus
   * the return to the pool run on every exit.
   */
  private boolean _jspx_meth_c_forEach_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:forEach
    org.apache.taglibs.standard.tag.el.core.ForEachTag _jspx_th_c_forEach_0 = (org.apache.taglibs.standard.tag.el.core.ForEachTag) _jspx_tagPool_c_forEach_varStatus_var_items.get(org.apache.taglibs.standard.tag.el.core.ForEachTag.class);
    _jspx_th_c_forEach_0.setPageContext(_jspx_page_context);
    _jspx_th_c_forEach_0.setParent(null);
    _jspx_th_c_forEach_0.setItems("${taskReportData}");
    _jspx_th_c_forEach_0.setVar("reportData");
    // The status variable supplies the 1-based count that the two c:if tests read. The first
    // element has count 1.
    _jspx_th_c_forEach_0.setVarStatus("status");
    // Counts body writers pushed for this tag, so the catch block can pop exactly that many. It
    // starts at 0 and nothing in this method raises it.
    int[] _jspx_push_body_count_c_forEach_0 = new int[] { 0 };
    try {
      int _jspx_eval_c_forEach_0 = _jspx_th_c_forEach_0.doStartTag();
      // An empty collection makes doStartTag return SKIP_BODY, and no rows are written.
      // _jspService already diverts the empty case earlier.
      if (_jspx_eval_c_forEach_0 != Tag.SKIP_BODY) {
        do {
          out.write("\n            ");
          // A true result propagates a SKIP_PAGE from a nested tag. Returning here still runs the
          // finally block, so the loop tag is returned to the pool.
          if (_jspx_meth_c_if_0(_jspx_th_c_forEach_0, _jspx_page_context))
            return true;
          out.write("\n         ");
          // doAfterBody advances to the next element and returns EVAL_BODY_AGAIN while elements
          // remain. For example, with 3 items the body runs three times.
          int evalDoAfterBody = _jspx_th_c_forEach_0.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_c_forEach_0.doEndTag() == Tag.SKIP_PAGE)
        return true;
    } catch (Throwable _jspx_exception) {
      // Restores the page's writer by popping each counted body before doCatch. This ensures the
      // tag's error handling and later output use the right stream.
      while (_jspx_push_body_count_c_forEach_0[0]-- > 0)
        out = _jspx_page_context.popBody();
      _jspx_th_c_forEach_0.doCatch(_jspx_exception);
    } finally {
      // doFinally resets per-use state, and must run before the handler goes back to the pool for
      // the next request.
      _jspx_th_c_forEach_0.doFinally();
      _jspx_tagPool_c_forEach_varStatus_var_items.reuse(_jspx_th_c_forEach_0);
    }
    return false;
  }

  /**
   * Writes one report row for the current reportData element. The row is guarded by the status
   * count. Its four cells hold the task display name, the task FDN, the role display name and the
   * role FDN, in the same order as the headers.
   */
  private boolean _jspx_meth_c_if_0(JspTag _jspx_th_c_forEach_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:if
    org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_if_0 = (org.apache.taglibs.standard.tag.el.core.IfTag) _jspx_tagPool_c_if_test.get(org.apache.taglibs.standard.tag.el.core.IfTag.class);
    _jspx_th_c_if_0.setPageContext(_jspx_page_context);
    // The parent is the enclosing forEach handler, so the nesting matches the markup.
    _jspx_th_c_if_0.setParent((Tag) _jspx_th_c_forEach_0);
    // The loop count starts at 1, so this test holds for every element, and every element produces
    // a row.
    _jspx_th_c_if_0.setTest("${status.count > 0}");
    int _jspx_eval_c_if_0 = _jspx_th_c_if_0.doStartTag();
    // The do/while runs the body once per true test. It repeats only if doAfterBody returns
    // EVAL_BODY_AGAIN.
    if (_jspx_eval_c_if_0 != Tag.SKIP_BODY) {
      do {
        out.write("\n               <TR ");
        // The striping attribute is written inside the open TR tag, before class, so it becomes an
        // attribute of the row.
        if (_jspx_meth_c_if_1(_jspx_th_c_if_0, _jspx_page_context))
          return true;
        out.write(" class=\"smalltext\">\n                  <td style=\"width: 20%\">");
        if (_jspx_meth_c_out_6(_jspx_th_c_if_0, _jspx_page_context))
          return true;
        out.write("</td>\n                  <td style=\"width: 30%\">");
        if (_jspx_meth_c_out_7(_jspx_th_c_if_0, _jspx_page_context))
          return true;
        out.write("</td>\n                  <td style=\"width: 20%\">");
        if (_jspx_meth_c_out_8(_jspx_th_c_if_0, _jspx_page_context))
          return true;
        out.write("</td>\n                  <td style=\"width: 30%\">");
        if (_jspx_meth_c_out_9(_jspx_th_c_if_0, _jspx_page_context))
          return true;
        out.write("</td>\n                </TR>\n            ");
        // Any result other than EVAL_BODY_AGAIN ends the body loop after this single row.
        int evalDoAfterBody = _jspx_th_c_if_0.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    // On SKIP_PAGE this returns true, and the forEach helper and then _jspService stop writing.
    if (_jspx_th_c_if_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_0);
    return false;
  }

  /**
   * Adds a background color to every second row. Its parent is the row's c:if tag.
   */
  private boolean _jspx_meth_c_if_1(JspTag _jspx_th_c_if_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:if
    org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_if_1 = (org.apache.taglibs.standard.tag.el.core.IfTag) _jspx_tagPool_c_if_test.get(org.apache.taglibs.standard.tag.el.core.IfTag.class);
    _jspx_th_c_if_1.setPageContext(_jspx_page_context);
    _jspx_th_c_if_1.setParent((Tag) _jspx_th_c_if_0);
    // Example: with three items the counts are 1, 2 and 3. Only count 2 passes this test, so the
    // middle row gets the shaded background.
    _jspx_th_c_if_1.setTest("${status.count % 2 == 0}");
    int _jspx_eval_c_if_1 = _jspx_th_c_if_1.doStartTag();
    if (_jspx_eval_c_if_1 != Tag.SKIP_BODY) {
      do {
        // The same shade as the report header band is used, so striped rows match the header
        // background.
        out.write("bgcolor=\"#efeee9\" ");
        int evalDoAfterBody = _jspx_th_c_if_1.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_1);
    return false;
  }

  /**
   * Prints the current element's taskDisplayName property into the first cell. The c:out pool is
   * shared with the page-level value helpers.
   */
  private boolean _jspx_meth_c_out_6(JspTag _jspx_th_c_if_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_6 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jspx_th_c_out_6.setPageContext(_jspx_page_context);
    _jspx_th_c_out_6.setParent((Tag) _jspx_th_c_if_0);
    // reportData is the loop variable set by forEach. The property is read through EL, so the
    // element's class must expose a matching getter.
    _jspx_th_c_out_6.setValue("${reportData.taskDisplayName}");
    int _jspx_eval_c_out_6 = _jspx_th_c_out_6.doStartTag();
    if (_jspx_th_c_out_6.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_6);
    return false;
  }

  private boolean _jspx_meth_c_out_7(JspTag _jspx_th_c_if_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_7 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jspx_th_c_out_7.setPageContext(_jspx_page_context);
    _jspx_th_c_out_7.setParent((Tag) _jspx_th_c_if_0);
    // The task FDN fills the second, 30% wide cell, under the Task Object header.
    _jspx_th_c_out_7.setValue("${reportData.taskFDN}");
    int _jspx_eval_c_out_7 = _jspx_th_c_out_7.doStartTag();
    if (_jspx_th_c_out_7.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_7);
    return false;
  }

  private boolean _jspx_meth_c_out_8(JspTag _jspx_th_c_if_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_8 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jspx_th_c_out_8.setPageContext(_jspx_page_context);
    _jspx_th_c_out_8.setParent((Tag) _jspx_th_c_if_0);
    // The role display name fills the third cell, under the Role Name header.
    _jspx_th_c_out_8.setValue("${reportData.roleDisplayName}");
    int _jspx_eval_c_out_8 = _jspx_th_c_out_8.doStartTag();
    if (_jspx_th_c_out_8.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_8);
    return false;
  }

  private boolean _jspx_meth_c_out_9(JspTag _jspx_th_c_if_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_9 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jspx_th_c_out_9.setPageContext(_jspx_page_context);
    _jspx_th_c_out_9.setParent((Tag) _jspx_th_c_if_0);
    // The role FDN fills the fourth cell, under the Role Object header.
    _jspx_th_c_out_9.setValue("${reportData.roleFDN}");
    int _jspx_eval_c_out_9 = _jspx_th_c_out_9.doStartTag();
    if (_jspx_th_c_out_9.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_9);
    return false;
  }

  /**
   * Runs the iman bar tag with no attributes, which writes the divider above the buttons.
   */
  private boolean _jspx_meth_iman_bar_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:bar
    com.novell.emframe.tags.iManBarTag _jspx_th_iman_bar_0 = (com.novell.emframe.tags.iManBarTag) _jspx_tagPool_iman_bar_nobody.get(com.novell.emframe.tags.iManBarTag.class);
    _jspx_th_iman_bar_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_bar_0.setParent(null);
    int _jspx_eval_iman_bar_0 = _jspx_th_iman_bar_0.doStartTag();
    if (_jspx_th_iman_bar_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_bar_nobody.reuse(_jspx_th_iman_bar_0);
    return false;
  }

  /**
   * Renders the OK button through the iman button tag. All three buttons share one pool, because
   * they use the same key/onClick attribute set.
   */
  private boolean _jspx_meth_iman_button_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:button
    com.novell.emframe.tags.iManButtonTag _jspx_th_iman_button_0 = (com.novell.emframe.tags.iManButtonTag) _jspx_tagPool_iman_button_onClick_key_nobody.get(com.novell.emframe.tags.iManButtonTag.class);
    _jspx_th_iman_button_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_button_0.setParent(null);
    // The key selects the button label. The onClick calls onExit, and "return false" keeps the
    // button from submitting the surrounding form.
    _jspx_th_iman_button_0.setKey( "OK" );
    _jspx_th_iman_button_0.setOnClick( "onExit(); return false;" );
    int _jspx_eval_iman_button_0 = _jspx_th_iman_button_0.doStartTag();
    if (_jspx_th_iman_button_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_button_onClick_key_nobody.reuse(_jspx_th_iman_button_0);
    return false;
  }

  /**
   * Renders the Print button. Its click runs printFrames, which triggers the print handlers that
   * hide buttondiv while printing.
   */
  private boolean _jspx_meth_iman_button_1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:button
    com.novell.emframe.tags.iManButtonTag _jspx_th_iman_button_1 = (com.novell.emframe.tags.iManButtonTag) _jspx_tagPool_iman_button_onClick_key_nobody.get(com.novell.emframe.tags.iManButtonTag.class);
    _jspx_th_iman_button_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_button_1.setParent(null);
    _jspx_th_iman_button_1.setKey( "Print" );
    _jspx_th_iman_button_1.setOnClick( "printFrames(); return false;" );
    int _jspx_eval_iman_button_1 = _jspx_th_iman_button_1.doStartTag();
    if (_jspx_th_iman_button_1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_button_onClick_key_nobody.reuse(_jspx_th_iman_button_1);
    return false;
  }

  /**
   * Renders the Export button. Its click runs exportReport, which opens a 400 by 400 Export window
   * for the report type form with the task id in the URL.
   */
  private boolean _jspx_meth_iman_button_2(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:button
    com.novell.emframe.tags.iManButtonTag _jspx_th_iman_button_2 = (com.novell.emframe.tags.iManButtonTag) _jspx_tagPool_iman_button_onClick_key_nobody.get(com.novell.emframe.tags.iManButtonTag.class);
    _jspx_th_iman_button_2.setPageContext(_jspx_page_context);
    _jspx_th_iman_button_2.setParent(null);
    _jspx_th_iman_button_2.setKey("Export");
    _jspx_th_iman_button_2.setOnClick("exportReport(); return false;");
    int _jspx_eval_iman_button_2 = _jspx_th_iman_button_2.doStartTag();
    if (_jspx_th_iman_button_2.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_button_onClick_key_nobody.reuse(_jspx_th_iman_button_2);
    return false;
  }
}
