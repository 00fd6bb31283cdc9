/*
 * Renders an HTML report of role assignments: one table row per element of roleReportData, showing
 * the role's display name, its object, a member type icon, the member, the scope, and two
 * read-only checkboxes for assigned and inheritable rights. _jspService writes the markup in order
 * and hands each custom tag to a small _jspx_meth_ helper. Each helper borrows a handler from a
 * TagHandlerPool keyed by tag and attribute set, runs it, and returns true only when the tag asks
 * to skip the rest of the page; the caller then returns at once. The pools are built in _jspInit
 * and released in _jspDestroy, so handlers are shared across requests between those two calls.
 * Text and state come from a per-request JSPConduit (string tables, sortColumn, sortDirection,
 * reportTime) and from EL attributes (roleReportData, GI_ID, taskId, ContextPath). Each column
 * header link posts a new sort choice back through a form of hidden fields.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

import com.novell.emframe.tags.iManBarTag;
import com.novell.emframe.tags.iManButtonTag;
import com.novell.emframe.tags.iManStringtableTag;
import com.novell.emframe.tags.iManeMFrameScriptsTag;
import com.novell.webaccess.common.JSPConduit;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.taglibs.standard.tag.el.core.ForEachTag;
import org.apache.taglibs.standard.tag.el.core.IfTag;
import org.apache.taglibs.standard.tag.el.core.OutTag;

/**
 * The JspSourceDependent interface is how this servlet reports, through getDependants, the tag
 * library descriptors its markup relies on.
 */
public final class UsersToRoleReport_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

    /**
     * Holds the three tag library descriptor paths. The static block below fills it once, and no
     * shown code changes it afterward.
     */
    private static java.util.Vector _jspx_dependants = new java.util.Vector(3);
  static
  {
    _jspx_dependants.add("/WEB-INF/iman.tld");
    _jspx_dependants.add("/WEB-INF/c.tld");
    _jspx_dependants.add("/WEB-INF/x.tld");
  }

  /**
   * Returns the shared vector itself rather than a copy, so any caller that modifies the list
   * changes what every later call sees.
   */
  public java.util.List getDependants() {
      return _jspx_dependants;
  }

  /**
   * Each pool keeps reusable handlers for one tag with one exact attribute set, and the suffix
   * after the tag name lists those attributes. For example, the forEach pool's handler sets items,
   * var and varStatus. A handler taken from a pool must be handed back to that same pool.
   */
  private  org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_stringtable_bundle_nobody;
  private  org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_out_value_nobody;
  private  org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_eMFrameScripts_nobody;
  private  org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_forEach_varStatus_var_items;
  /**
   * One pool serves all four c:if tags: row shading, the dynamic-group icon and the two checkbox
   * states. They run one after another, so a handler can be reused between them.
   */
  private  org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_if_test;
  private  org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_bar_nobody;
  /**
   * Shared by the OK, Print and Export buttons, which all set exactly key and onClick.
   */
  private  org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_button_onClick_key_nobody;

  /**
   * Builds every pool from the servlet config before any request is served. _jspService borrows
   * from these fields without a null check, so each one must be assigned here.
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
   * Frees the handlers held in each pool when the servlet is taken out of service. No request may
   * borrow from a pool after this point.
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
   * Writes the whole page for one request. It reads the conduit and string tables first, then the
   * head and scripts, the title block, seven sortable headers and one row per report element, and
   * finally the button row. A true result from any tag helper ends the method early. The finally
   * block still gives back the page context.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    // These are declared before the try block so the catch and finally blocks can see them even
    // when setup fails partway. For example, a null factory means no page context exists to
    // release.
    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    javax.servlet.http.HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    // _jspx_out keeps the page's own writer. During tag processing out could be replaced by a
    // nested body writer, and the error path restores the original before clearing it.
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;

    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      // The content type with its UTF-8 charset has to be set before the page context obtains its
      // writer. Otherwise the writer would not encode the output as UTF-8.
      response.setContentType("text/html;charset=utf-8");
      // The arguments mean: no error page URL, a session is joined or created, an 8192 buffer, and
      // autoflush on. With autoflush on, output larger than the buffer is flushed instead of
      // raising an overflow.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write('\n');
      out.write('\n');
 // c holds per-request state used throughout the page. Both string tables are registered on it
 // here, before any c.string or c.var lookup further down.
 JSPConduit c = JSPConduit.getJSPConduit(request);
	c.stringTable("DevResources");
	c.stringTable("FwResources");

      out.write("\n\n\n\n\n\n");
      // Registers the FwResources and then the DevResources bundle through the stringtable tag. A
      // true result means that tag asked to skip the page, so nothing more is written.
      if (_jspx_meth_iman_stringtable_0(_jspx_page_context))
        return;
      out.write('\n');
      if (_jspx_meth_iman_stringtable_1(_jspx_page_context))
        return;
      out.write("\n\n<HTML>\n<HEAD>\n   <LINK rel=\"stylesheet\" href=\"");
      // The stylesheet href is built from ${ContextPath} followed by a fixed module path, so the
      // link follows the deployment context.
      if (_jspx_meth_c_out_0(_jspx_page_context))
        return;
      out.write("/portal/modules/dev/css/hf_style.css\">\n   ");
      // The iman:eMFrameScripts output is placed inside HEAD, ahead of the page's own script
      // block.
      if (_jspx_meth_iman_eMFrameScripts_0(_jspx_page_context))
        return;
      out.write("\n   ");
      // c.getPath resolves where the help script include lives. The true argument flushes the
      // buffered output before the included page writes.
      JspRuntimeLibrary.include(request, response, c.getPath("dev/HelpScripts_inc.jsp"), out, true);
      // onExit sends the browser to fw.LaunchService with the Return action. Its returnID comes
      // from ${GI_ID}, written by the next helper into the middle of this JavaScript string.
      out.write("\n\n      <SCRIPT>\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n   function onExit()\n   {\n      window.location = \"webacc?NPService=fw.LaunchService&NPAction=Return&returnID=");
      if (_jspx_meth_c_out_1(_jspx_page_context))
        return;
      // printFrames walks the parent's frames and prints only the first one named Content.
      // sortByColumn copies the chosen column and direction into the hidden fields of the
      // RolesToUserReport form, sets nextState to sortByColumn and merge to fw.UsersToRoleReport,
      // then submits.
      out.write("\";\n   }\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n   function printFrames()\n   {\n      for(var i = 0; i < parent.frames.length; i++)\n      {\n         // We just want to print the content frame\n         if(parent.frames[i].name == \"Content\")\n         {\n            parent.frames[i].print();\n            break;\n         }\n      }\n   }\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n   function sortByColumn(sortColumn, sortDirection)\n   {\n      var form = document.RolesToUserReport;\n      form.nextState.value = \"sortByColumn\";\n      form.sortColumn.value = sortColumn;\n      form.sortDirection.value = sortDirection;\n      form.merge.value = \"fw.UsersToRoleReport\";\n      form.submit();\n   }\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n   function highlight(row)\n   {\n      //row.className = \"tablecolumnhead1\";\n   }\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n   function unhighlight(row)\n   {\n      //row.className = \"tablecolumnhead1\";\n");
      // exportReport builds a relative URL starting with a question mark, so it keeps the current
      // path and sets merge to fw.RBSReportTypeForm. The taskId parameter is filled from ${GI_ID}
      // by the following helper.
      out.write("   }\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n   function exportReport()\n   {\n      // open a new window\n      var url = \"?merge=fw.RBSReportTypeForm&taskId=");
      if (_jspx_meth_c_out_2(_jspx_page_context))
        return;
      // The export popup is named Export and is 400 by 400 pixels. beforePrint and afterPrint hide
      // and restore buttondiv around printing, so the buttons do not appear on paper. The form has
      // no action, so a sort submits back to the current URL.
      out.write("\";\n      ViewWin=window.open(url, 'Export', 'width=400,height=400,resizable=yes,menubar=yes,scrollbars=yes,status=yes' );\n      ViewWin.focus();\n   }\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n   function beforePrint()\n   {\n      var element = document.getElementById(\"buttondiv\");\n      element.style.display = \"none\";\n   }\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n   function afterPrint()\n   {\n      var element = document.getElementById(\"buttondiv\");\n      element.style.display = \"block\";\n   }\n\n   function showHelpWindow()\n   {\n      launchHelp(\"fw/userstorolereport.html\");\n   }\n\n   window.onbeforeprint=beforePrint\n   window.onafterprint=afterPrint\n\n   </SCRIPT>\n   </HEAD>\n   <BODY>\n      <FORM name=\"RolesToUserReport\">\n         <INPUT type=\"hidden\" name=\"nextState\">\n         <INPUT type=\"hidden\" name=\"taskId\" value=\"");
      // taskId is echoed into the form so each sort request names the same task. sortColumn and
      // sortDirection start with the current values, and sortByColumn overwrites them before
      // submitting.
      if (_jspx_meth_c_out_3(_jspx_page_context))
        return;
      out.write("\">\n         <INPUT type=\"hidden\" name=\"merge\">\n         <INPUT type=\"hidden\" name=\"error\" value=\"dev.GenErr\">\n         <INPUT type=\"hidden\" name=\"sortColumn\" value=\"");
      if (_jspx_meth_c_out_4(_jspx_page_context))
        return;
      out.write("\">\n         <INPUT type=\"hidden\" name=\"sortDirection\" value=\"");
      if (_jspx_meth_c_out_5(_jspx_page_context))
        return;
      out.write("\">\n         <div class=\"margintop3\">\n            <table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\" style=\"white-space: nowrap\">\n               <tr class=\"tablehead1\">\n                  <td colspan=\"5\"  style=\"border-bottom: 2px solid #458ab9\">");
// Every string-table message and conduit variable printed into the markup passes through
// JSPConduit.toHTML. Image URLs built from c.getModulesUrl are printed without it.
out.print(JSPConduit.toHTML(c.string("UsersToRoleReport.ReportHeader")));
      out.write("</td>\n                  <td width=\"5%\" align=\"right\"><A href='Javascript:showHelpWindow();'><IMG id=helpimage src='");
out.print(c.getModulesUrl() + "/dev/images/help_16.gif");
      out.write("' border=\"0\" width=\"16\" height=\"16\" hspace=\"3\"></A></td>\n               </tr>\n            </table>\n            <table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\" style=\"white-space: nowrap\">\n               <tr class=\"mediumtext\" style=\"background-color: #efeee9\">\n                  <td rowspan=\"2\" colspan=\"3\" valign=\"top\">\n                     <div class=\"head2\">");
out.print(JSPConduit.toHTML(c.string("RolesToUserReport.RoleName")));
      out.write(':');
      out.write(' ');
// The role names shown in the banner and the report time below come from c.var. This is the same
// store that supplies the sortColumn and sortDirection tests used by every header.
out.print(JSPConduit.toHTML(c.var("selectedRolesDisplayNames")));
      out.write("</div>\n                  </td>\n               </tr>\n               <tr style=\"background-color: #efeee9\">\n                  <td><b>");
out.print(JSPConduit.toHTML(c.string("RolesToUserReport.ReportTime")));
      out.write("</b></td>\n                  <td>");
out.print(JSPConduit.toHTML(c.var("reportTime")));
      out.write("</td>\n               </tr>\n            </table>\n         </div>\n   <table border=\"0\" cellspacing=\"0\" cellpadding=\"3\"  style=\"width: 100%\">\n      <tr>\n      <!----------------------------------------------------------------->\n      <!-------------------------- Role Name ---------------------------->\n      <!----------------------------------------------------------------->\n         <td nowrap valign=\"bottom\" class=\"tablecolumnhead1\" style=\"width: 16%\">\n            ");
// Each of the seven headers picks one of three forms. If its column is the current sort column and
// the direction is descending, the link asks for ascending and shows the A icon. If it is the
// current column in any other direction, the link asks for descending and shows the Z icon. If it
// is not the current column, it shows a plain link that asks for descending.
if (c.var("sortColumn").equalsIgnoreCase("sortRoleName")) {
      out.write("\n               ");
 // Both tests ignore case. For example, sortColumn SORTROLENAME with sortDirection ascending
 // matches this column but fails this test. The header then shows SortcolumnZ.gif, and a click
 // sends sortByColumn('sortRoleName', 'descending').
 if (c.var("sortDirection").equalsIgnoreCase("descending")) {
      out.write("\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortRoleName', 'ascending');return false\"\n                                 onmouseover=\"highlight(this)\"\n                                 onmouseout=\"unhighlight(this)\">\n                        ");
out.print(JSPConduit.toHTML(c.string("RolesToUserReport.RoleName")));
      out.write("\n                     </a>\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortRoleName', 'ascending');return false\">\n                        <img  class=\"margin5r\"\n                              src=\"");
out.print(c.getModulesUrl() + "/dev/images/SortcolumnA.gif");
      out.write("\"\n                              alt=\"\"\n                              height=\"16\"\n                              width=\"16\"\n                              align=\"absmiddle\"\n                              border=\"0\">\n                     </a>\n               ");
} else {
      out.write("\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortRoleName', 'descending');return false\"\n                                 onmouseover=\"highlight(this)\"\n                                 onmouseout=\"unhighlight(this)\">\n                        ");
out.print(JSPConduit.toHTML(c.string("RolesToUserReport.RoleName")));
      out.write("\n                     </a>\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortRoleName', 'descending');return false\">\n                        <img  class=\"margin5r\"\n                              src=\"");
out.print(c.getModulesUrl() + "/dev/images/SortcolumnZ.gif");
      out.write("\"\n                              alt=\"\"\n                              height=\"16\"\n                              width=\"16\"\n                              align=\"absmiddle\"\n                              border=\"0\">\n                     </a>\n               ");
} 
      out.write("\n            ");
} else {
      // A column that is not currently sorted gets no icon, and its first click always asks for
      // descending order.
      out.write("\n               <a href=\"#\" onClick=\"javascript:sortByColumn('sortRoleName', 'descending');return false\"\n                           onmouseover=\"highlight(this)\"\n                           onmouseout=\"unhighlight(this)\">\n                  ");
out.print(JSPConduit.toHTML(c.string("RolesToUserReport.RoleName")));
      out.write("\n               </a>\n            ");
} 
      out.write("\n         </td>\n     <!----------------------------------------------------------------->\n      <!-------------------------- Role Object -------------------------->\n      <!----------------------------------------------------------------->\n         <td nowrap valign=\"bottom\" class=\"tablecolumnhead1\" style=\"width: 24%\">\n            ");
// This is the same three-way choice as Role Name, keyed on sortRoleObject and labelled with
// RolesToUserReport.RoleObject.
if (c.var("sortColumn").equalsIgnoreCase("sortRoleObject")) {
      out.write("\n               ");
 if (c.var("sortDirection").equalsIgnoreCase("descending")) {
      out.write("\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortRoleObject', 'ascending');return false\"\n                                 onmouseover=\"highlight(this)\"\n                                 onmouseout=\"unhighlight(this)\">\n                        ");
out.print(JSPConduit.toHTML(c.string("RolesToUserReport.RoleObject")));
      out.write("\n                     </a>\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortRoleObject', 'ascending');return false\">\n                        <img  class=\"margin5r\"\n                              src=\"");
out.print(c.getModulesUrl() + "/dev/images/SortcolumnA.gif");
      out.write("\"\n                              alt=\"\"\n                              height=\"16\"\n                              width=\"16\"\n                              align=\"absmiddle\"\n                              border=\"0\">\n                     </a>\n               ");
} else {
      out.write("\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortRoleObject', 'descending');return false\"\n                                 onmouseover=\"highlight(this)\"\n                                 onmouseout=\"unhighlight(this)\">\n                        ");
out.print(JSPConduit.toHTML(c.string("RolesToUserReport.RoleObject")));
      out.write("\n                     </a>\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortRoleObject', 'descending');return false\">\n                        <img  class=\"margin5r\"\n                              src=\"");
out.print(c.getModulesUrl() + "/dev/images/SortcolumnZ.gif");
      out.write("\"\n                              alt=\"\"\n                              height=\"16\"\n                              width=\"16\"\n                              align=\"absmiddle\"\n                              border=\"0\">\n                     </a>\n               ");
} 
      out.write("\n            ");
} else {
      out.write("\n               <a href=\"#\" onClick=\"javascript:sortByColumn('sortRoleObject', 'descending');return false\"\n                           onmouseover=\"highlight(this)\"\n                           onmouseout=\"unhighlight(this)\">\n                  ");
out.print(JSPConduit.toHTML(c.string("RolesToUserReport.RoleObject")));
      out.write("\n               </a>\n            ");
} 
      out.write("\n         </td>\n      <!----------------------------------------------------------------->\n      <!-------------------------- Type --------------------------------->\n      <!----------------------------------------------------------------->\n         <td nowrap valign=\"bottom\" class=\"tablecolumnhead1\" style=\"width: 4%\">\n            ");
// This is the same choice for the narrow Type column, keyed on sortType. Its icons carry the alt
// text Down in both directions.
if (c.var("sortColumn").equalsIgnoreCase("sortType")) {
      out.write("\n               ");
 if (c.var("sortDirection").equalsIgnoreCase("descending")) {
      out.write("\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortType', 'ascending');return false\"\n                                 onmouseover=\"highlight(this)\"\n                                 onmouseout=\"unhighlight(this)\">\n                        ");
out.print(JSPConduit.toHTML(c.string("RolesToUserReport.Type")));
      out.write("\n                     </a>\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortType', 'ascending');return false\">\n                        <img  class=\"margin5r\"\n                              src=\"");
out.print(c.getModulesUrl() + "/dev/images/SortcolumnA.gif");
      out.write("\"\n                              alt=\"Down\"\n                              height=\"16\"\n                              width=\"16\"\n                              align=\"absmiddle\"\n                              border=\"0\">\n                     </a>\n               ");
} else {
      out.write("\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortType', 'descending');return false\"\n                                 onmouseover=\"highlight(this)\"\n                                 onmouseout=\"unhighlight(this)\">\n                        ");
out.print(JSPConduit.toHTML(c.string("RolesToUserReport.Type")));
      out.write("\n                     </a>\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortType', 'descending');return false\">\n                        <img  class=\"margin5r\"\n                              src=\"");
out.print(c.getModulesUrl() + "/dev/images/SortcolumnZ.gif");
      out.write("\"\n                              alt=\"Down\"\n                              height=\"16\"\n                              width=\"16\"\n                              align=\"absmiddle\"\n                              border=\"0\">\n                     </a>\n               ");
} 
      out.write("\n            ");
} else {
      out.write("\n               <a href=\"#\" onClick=\"javascript:sortByColumn('sortType', 'descending');return false\"\n                           onmouseover=\"highlight(this)\"\n                           onmouseout=\"unhighlight(this)\">\n                  ");
out.print(JSPConduit.toHTML(c.string("RolesToUserReport.Type")));
      out.write("\n               </a>\n            ");
} 
      out.write("\n         </td>\n      <!----------------------------------------------------------------->\n      <!-------------------------- Member ------------------------------->\n      <!----------------------------------------------------------------->\n         <td nowrap valign=\"bottom\" class=\"tablecolumnhead1\" style=\"width: 24%\">\n            ");
// This is the same choice for the Member column, keyed on sortMember.
if (c.var("sortColumn").equalsIgnoreCase("sortMember")) {
      out.write("\n               ");
 if (c.var("sortDirection").equalsIgnoreCase("descending")) {
      out.write("\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortMember', 'ascending');return false\"\n                                 onmouseover=\"highlight(this)\"\n                                 onmouseout=\"unhighlight(this)\">\n                        ");
out.print(JSPConduit.toHTML(c.string("RolesToUserReport.Member")));
      out.write("\n                     </a>\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortMember', 'ascending');return false\">\n                        <img  class=\"margin5r\"\n                              src=\"");
out.print(c.getModulesUrl() + "/dev/images/SortcolumnA.gif");
      out.write("\"\n                              alt=\"Down\"\n                              height=\"16\"\n                              width=\"16\"\n                              align=\"absmiddle\"\n                              border=\"0\">\n                     </a>\n               ");
} else {
      out.write("\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortMember', 'descending');return false\"\n                                 onmouseover=\"highlight(this)\"\n                                 onmouseout=\"unhighlight(this)\">\n                        ");
out.print(JSPConduit.toHTML(c.string("RolesToUserReport.Member")));
      out.write("\n                     </a>\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortMember', 'descending');return false\">\n                        <img  class=\"margin5r\"\n                              src=\"");
out.print(c.getModulesUrl() + "/dev/images/SortcolumnZ.gif");
      out.write("\"\n                              alt=\"Down\"\n                              height=\"16\"\n                              width=\"16\"\n                              align=\"absmiddle\"\n                              border=\"0\">\n                     </a>\n               ");
} 
      out.write("\n            ");
} else {
      out.write("\n               <a href=\"#\" onClick=\"javascript:sortByColumn('sortMember', 'descending');return false\"\n                           onmouseover=\"highlight(this)\"\n                           onmouseout=\"unhighlight(this)\">\n                  ");
out.print(JSPConduit.toHTML(c.string("RolesToUserReport.Member")));
      out.write("\n               </a>\n            ");
} 
      out.write("\n         </td>\n      <!----------------------------------------------------------------->\n      <!-------------------------- Scope -------------------------------->\n      <!----------------------------------------------------------------->\n         <td nowrap valign=\"bottom\" class=\"tablecolumnhead1\" style=\"width: 24%\">\n            ");
// This is the same choice for the Scope column, keyed on sortScope.
if (c.var("sortColumn").equalsIgnoreCase("sortScope")) {
      out.write("\n               ");
 if (c.var("sortDirection").equalsIgnoreCase("descending")) {
      out.write("\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortScope', 'ascending');return false\"\n                                 onmouseover=\"highlight(this)\"\n                                 onmouseout=\"unhighlight(this)\">\n                        ");
out.print(JSPConduit.toHTML(c.string("RolesToUserReport.Scope")));
      out.write("\n                     </a>\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortScope', 'ascending');return false\">\n                        <img  class=\"margin5r\"\n                              src=\"");
out.print(c.getModulesUrl() + "/dev/images/SortcolumnA.gif");
      out.write("\"\n                              alt=\"Down\"\n                              height=\"16\"\n                              width=\"16\"\n                              align=\"absmiddle\"\n                              border=\"0\">\n                     </a>\n               ");
} else {
      out.write("\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortScope', 'descending');return false\"\n                                 onmouseover=\"highlight(this)\"\n                                 onmouseout=\"unhighlight(this)\">\n                        ");
out.print(JSPConduit.toHTML(c.string("RolesToUserReport.Scope")));
      out.write("\n                     </a>\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortScope', 'descending');return false\">\n                        <img  class=\"margin5r\"\n                              src=\"");
out.print(c.getModulesUrl() + "/dev/images/SortcolumnZ.gif");
      out.write("\"\n                              alt=\"Down\"\n                              height=\"16\"\n                              width=\"16\"\n                              align=\"absmiddle\"\n                              border=\"0\">\n                     </a>\n               ");
} 
      out.write("\n            ");
} else {
      out.write("\n               <a href=\"#\" onClick=\"javascript:sortByColumn('sortScope', 'descending');return false\"\n                           onmouseover=\"highlight(this)\"\n                           onmouseout=\"unhighlight(this)\">\n                  ");
out.print(JSPConduit.toHTML(c.string("RolesToUserReport.Scope")));
      out.write("\n               </a>\n            ");
} 
      out.write("\n         </td>\n      <!----------------------------------------------------------------->\n      <!-------------------------- Assigned ----------------------------->\n      <!----------------------------------------------------------------->\n         <td nowrap valign=\"bottom\" class=\"tablecolumnhead1\" style=\"width: 24%\">\n            ");
// This is the same choice for the rights-assigned column, keyed on sortAssigned and labelled with
// RolesToUserReport.RightsAssigned.
if (c.var("sortColumn").equalsIgnoreCase("sortAssigned")) {
      out.write("\n               ");
 if (c.var("sortDirection").equalsIgnoreCase("descending")) {
      out.write("\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortAssigned', 'ascending');return false\"\n                                 onmouseover=\"highlight(this)\"\n                                 onmouseout=\"unhighlight(this)\">\n                        ");
out.print(JSPConduit.toHTML(c.string("RolesToUserReport.RightsAssigned")));
      out.write("\n                     </a>\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortAssigned', 'ascending');return false\">\n                        <img  class=\"margin5r\"\n                              src=\"");
out.print(c.getModulesUrl() + "/dev/images/SortcolumnA.gif");
      out.write("\"\n                              alt=\"\"\n                              height=\"16\"\n                              width=\"16\"\n                              align=\"absmiddle\"\n                              border=\"0\">\n                     </a>\n               ");
} else {
      out.write("\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortAssigned', 'descending');return false\"\n                                 onmouseover=\"highlight(this)\"\n                                 onmouseout=\"unhighlight(this)\">\n                        ");
out.print(JSPConduit.toHTML(c.string("RolesToUserReport.RightsAssigned")));
      out.write("\n                     </a>\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortAssigned', 'descending');return false\">\n                        <img  class=\"margin5r\"\n                              src=\"");
out.print(c.getModulesUrl() + "/dev/images/SortcolumnZ.gif");
      out.write("\"\n                              alt=\"\"\n                              height=\"16\"\n                              width=\"16\"\n                              align=\"absmiddle\"\n                              border=\"0\">\n                     </a>\n               ");
} 
      out.write("\n            ");
} else {
      out.write("\n               <a href=\"#\" onClick=\"javascript:sortByColumn('sortAssigned', 'descending');return false\"\n                           onmouseover=\"highlight(this)\"\n                           onmouseout=\"unhighlight(this)\">\n                  ");
out.print(JSPConduit.toHTML(c.string("RolesToUserReport.RightsAssigned")));
      out.write("\n               </a>\n            ");
} 
      out.write("\n         </td>\n      <!----------------------------------------------------------------->\n      <!-------------------------- Inherit ------------------------------>\n      <!----------------------------------------------------------------->\n         <td nowrap valign=\"bottom\" class=\"tablecolumnhead1\" style=\"width: 24%\">\n            ");
// The last header uses the same choice, keyed on sortInherit and labelled with
// RolesToUserReport.RightsInheritable. Together with the others it makes seven header cells,
// matching the seven cells in each data row.
if (c.var("sortColumn").equalsIgnoreCase("sortInherit")) {
      out.write("\n               ");
 if (c.var("sortDirection").equalsIgnoreCase("descending")) {
      out.write("\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortInherit', 'ascending');return false\"\n                                 onmouseover=\"highlight(this)\"\n                                 onmouseout=\"unhighlight(this)\">\n                        ");
out.print(JSPConduit.toHTML(c.string("RolesToUserReport.RightsInheritable")));
      out.write("\n                     </a>\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortInherit', 'ascending');return false\">\n                        <img  class=\"margin5r\"\n                              src=\"");
out.print(c.getModulesUrl() + "/dev/images/SortcolumnA.gif");
      out.write("\"\n                              alt=\"\"\n                              height=\"16\"\n                              width=\"16\"\n                              align=\"absmiddle\"\n                              border=\"0\">\n                     </a>\n               ");
} else {
      out.write("\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortInherit', 'descending');return false\"\n                                 onmouseover=\"highlight(this)\"\n                                 onmouseout=\"unhighlight(this)\">\n                        ");
out.print(JSPConduit.toHTML(c.string("RolesToUserReport.RightsInheritable")));
      out.write("\n                     </a>\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortInherit', 'descending');return false\">\n                        <img  class=\"margin5r\"\n                              src=\"");
out.print(c.getModulesUrl() + "/dev/images/SortcolumnZ.gif");
      out.write("\"\n                              alt=\"\"\n                              height=\"16\"\n                              width=\"16\"\n                              align=\"absmiddle\"\n                              border=\"0\">\n                     </a>\n               ");
} 
      out.write("\n            ");
} else {
      out.write("\n               <a href=\"#\" onClick=\"javascript:sortByColumn('sortInherit', 'descending');return false\"\n                           onmouseover=\"highlight(this)\"\n                           onmouseout=\"unhighlight(this)\">\n                  ");
out.print(JSPConduit.toHTML(c.string("RolesToUserReport.RightsInheritable")));
      out.write("\n               </a>\n            ");
} 
      // The literal before the loop ends the header row. Every loop pass then opens and closes
      // exactly one TR.
      out.write("\n         </td>\n      </tr>\n      ");
      //  c:forEach
      ForEachTag _jspx_th_c_forEach_0 = (ForEachTag) _jspx_tagPool_c_forEach_varStatus_var_items.get(forEachTagClass == null ? (forEachTagClass = loadClass("org.apache.taglibs.standard.tag.el.core.ForEachTag")) : forEachTagClass);
      // The loop tag has no parent because it sits directly in the page. It iterates
      // ${roleReportData}, exposes each element as reportData and the loop status as status, and
      // every nested tag reads those through the shared page context.
      _jspx_th_c_forEach_0.setPageContext(_jspx_page_context);
      _jspx_th_c_forEach_0.setParent(null);
      _jspx_th_c_forEach_0.setItems("${roleReportData}");
      _jspx_th_c_forEach_0.setVar("reportData");
      _jspx_th_c_forEach_0.setVarStatus("status");
      // This single-element array is passed by reference to each nested helper. The catch block
      // below pops as many body writers as it records.
      int[] _jspx_push_body_count_c_forEach_0 = new int[] { 0 };
      try {
        // When items is empty or null, doStartTag returns SKIP_BODY. No data rows are written, and
        // the table holds only the headers and the spacer row.
        int _jspx_eval_c_forEach_0 = _jspx_th_c_forEach_0.doStartTag();
        if (_jspx_eval_c_forEach_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
          do {
            out.write("\n         <TR ");
            // Written inside the open TR tag, before its class attribute. On even iterations this
            // adds a bgcolor attribute to shade alternate rows.
            if (_jspx_meth_c_if_0(_jspx_th_c_forEach_0, _jspx_page_context, _jspx_push_body_count_c_forEach_0))
              return;
            out.write(" class=\"smalltext\">\n            <td style=\"width: 16%\">");
            // The first two cells show the role's display name and FDN. c:out escapes both values.
            if (_jspx_meth_c_out_6(_jspx_th_c_forEach_0, _jspx_page_context, _jspx_push_body_count_c_forEach_0))
              return;
            out.write("</td>\n            <td style=\"width: 24%\">");
            if (_jspx_meth_c_out_7(_jspx_th_c_forEach_0, _jspx_page_context, _jspx_push_body_count_c_forEach_0))
              return;
            out.write("</td>\n            <td style=\"width: 4%\"><img class=\"margin5r\" src=\"");
// Builds the type icon path around the escaped member type. A memberType of X yields the modules
// URL plus /dev/images/dir/X.gif, with the name written between the two literal parts.
out.print(c.getModulesUrl() + "/dev/images/dir/"); 
            if (_jspx_meth_c_out_8(_jspx_th_c_forEach_0, _jspx_page_context, _jspx_push_body_count_c_forEach_0))
              return;
            out.write(".gif\" alt=\"\" height=\"16\" width=\"16\" align=\"absmiddle\" border=\"0\">");
            //  c:if
            IfTag _jspx_th_c_if_1 = (IfTag) _jspx_tagPool_c_if_test.get(ifTagClass == null ? (ifTagClass = loadClass("org.apache.taglibs.standard.tag.el.core.IfTag")) : ifTagClass);
            // This c:if is handled inline and parented to the loop tag, so reportData refers to
            // the current element. When isDGAuxClass is true, a second icon, dynamicGroup.gif,
            // follows the type icon in the same cell.
            _jspx_th_c_if_1.setPageContext(_jspx_page_context);
            _jspx_th_c_if_1.setParent(_jspx_th_c_forEach_0);
            _jspx_th_c_if_1.setTest("${reportData.isDGAuxClass == true}");
            int _jspx_eval_c_if_1 = _jspx_th_c_if_1.doStartTag();
            if (_jspx_eval_c_if_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
              do {
                out.write("<img class=\"margin5r\" src=\"");
out.print(c.getModulesUrl() + "/dev/images/dir/dynamicGroup.gif");
                out.write("\" alt=\"\" height=\"16\" width=\"16\" align=\"absmiddle\" border=\"0\">");
                // An if tag's body runs at most once. doAfterBody does not return EVAL_BODY_AGAIN,
                // so the do-while exits after a single pass.
                int evalDoAfterBody = _jspx_th_c_if_1.doAfterBody();
                if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                  break;
              } while (true);
            }
            // A SKIP_PAGE result returns from _jspService straight out of the loop. The inner
            // finally still runs doFinally and gives the loop handler back, and the outer finally
            // releases the page context.
            if (_jspx_th_c_if_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
              return;
            // The handler goes back only after doEndTag has finished with it, so the next c:if can
            // take it from the pool.
            _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_1);
            out.write("</td>\n            <td style=\"width: 24%\">");
            // The member FDN and the scope FDN fill the fourth and fifth cells.
            if (_jspx_meth_c_out_9(_jspx_th_c_forEach_0, _jspx_page_context, _jspx_push_body_count_c_forEach_0))
              return;
            out.write("</td>\n            <td style=\"width: 24%\">");
            if (_jspx_meth_c_out_10(_jspx_th_c_forEach_0, _jspx_page_context, _jspx_push_body_count_c_forEach_0))
              return;
            out.write("</td>\n            <td style=\"width: 4%\"><input type=\"Checkbox\" disabled ");
            // Both checkboxes are disabled, so they only display state. Each c:if writes the
            // checked attribute when its flag is true: rightsSet for this box and inherited for
            // the next.
            if (_jspx_meth_c_if_2(_jspx_th_c_forEach_0, _jspx_page_context, _jspx_push_body_count_c_forEach_0))
              return;
            out.write("</td>\n            <td style=\"width: 4%\"><input type=\"Checkbox\" disabled ");
            if (_jspx_meth_c_if_3(_jspx_th_c_forEach_0, _jspx_page_context, _jspx_push_body_count_c_forEach_0))
              return;
            out.write("</td>\n          </TR>\n      ");
            // The loop tag returns EVAL_BODY_AGAIN while items remain, so each pass renders one
            // row. Any other value ends the do-while.
            int evalDoAfterBody = _jspx_th_c_forEach_0.doAfterBody();
            if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
              break;
          } while (true);
        }
        if (_jspx_th_c_forEach_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
          return;
      } catch (Throwable _jspx_exception) {
        // A failure inside the loop first unwinds any recorded body writers so out points back at
        // the page writer. The throwable is then handed to the loop tag's doCatch.
        while (_jspx_push_body_count_c_forEach_0[0]-- > 0)
          out = _jspx_page_context.popBody();
        _jspx_th_c_forEach_0.doCatch(_jspx_exception);
      } finally {
        // doFinally runs on every exit from the loop, including the early returns above. Only
        // after that is the handler handed back to its pool.
        _jspx_th_c_forEach_0.doFinally();
        _jspx_tagPool_c_forEach_varStatus_var_items.reuse(_jspx_th_c_forEach_0);
      }
      // The closing spacer cell spans all seven columns, so it lines up with the header and data
      // rows.
      out.write("\n     <tr>\n         <td class=\"smalltext\" colspan=\"7\">&nbsp</td>\n      </tr>\n   </table>\n         ");
      // iman:bar is rendered between the report table and the buttons, outside buttondiv. Hiding
      // the buttons for printing therefore leaves it in place.
      if (_jspx_meth_iman_bar_0(_jspx_page_context))
        return;
      // buttondiv is the element that beforePrint and afterPrint hide and show by id.
      out.write("\n         <div id=\"buttondiv\" style=\"display: block\">\n            ");
      // The buttons are OK, Print and Export, in that order. Each onClick calls one of the inline
      // script functions and returns false.
      if (_jspx_meth_iman_button_0(_jspx_page_context))
        return;
      out.write("\n            ");
      if (_jspx_meth_iman_button_1(_jspx_page_context))
        return;
      out.write("\n            ");
      if (_jspx_meth_iman_button_2(_jspx_page_context))
        return;
      out.write("\n         </div>\n    </FORM>\n   </BODY>\n</HTML>\n");
    } catch (Throwable t) {
      // A SkipPageException means a tag ended the page on purpose, so it is absorbed without
      // further handling.
      if (!(t instanceof SkipPageException)){
        // Restores the original writer and discards whatever is still buffered, so error output
        // does not follow a half-written page. Output that was already flushed cannot be taken
        // back.
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        // The page context decides how the failure reaches the client. This call is skipped only
        // if the failure came before the page context existed.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on every path once the factory is obtained, including the early returns after tag
      // helpers. This hands the page context back to the factory.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Borrows a stringtable handler and sets FwResources as its bundle. The start result is not
   * consulted because the tag has no body. Like every _jspx_meth_ helper, it returns true when
   * doEndTag answers SKIP_PAGE, before the reuse call. Otherwise it returns the handler to its
   * pool and returns false.
   */
  private boolean _jspx_meth_iman_stringtable_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:stringtable
    iManStringtableTag _jspx_th_iman_stringtable_0 = (iManStringtableTag) _jspx_tagPool_iman_stringtable_bundle_nobody.get(stringtableTagClass == null ? (stringtableTagClass = loadClass("com.novell.emframe.tags.iManStringtableTag")) : stringtableTagClass);
    _jspx_th_iman_stringtable_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_stringtable_0.setParent(null);
    _jspx_th_iman_stringtable_0.setBundle("FwResources");
    int _jspx_eval_iman_stringtable_0 = _jspx_th_iman_stringtable_0.doStartTag();
    if (_jspx_th_iman_stringtable_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_stringtable_bundle_nobody.reuse(_jspx_th_iman_stringtable_0);
    return false;
  }

  /**
   * Works the same way with DevResources. Both stringtable helpers use one pool because they set
   * the same single attribute.
   */
  private boolean _jspx_meth_iman_stringtable_1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:stringtable
    iManStringtableTag _jspx_th_iman_stringtable_1 = (iManStringtableTag) _jspx_tagPool_iman_stringtable_bundle_nobody.get(stringtableTagClass == null ? (stringtableTagClass = loadClass("com.novell.emframe.tags.iManStringtableTag")) : stringtableTagClass);
    _jspx_th_iman_stringtable_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_stringtable_1.setParent(null);
    _jspx_th_iman_stringtable_1.setBundle("DevResources");
    int _jspx_eval_iman_stringtable_1 = _jspx_th_iman_stringtable_1.doStartTag();
    if (_jspx_th_iman_stringtable_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_stringtable_bundle_nobody.reuse(_jspx_th_iman_stringtable_1);
    return false;
  }

  /**
   * Writes ${ContextPath} into the stylesheet href. c:out escapes XML special characters by
   * default.
   */
  private boolean _jspx_meth_c_out_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_out_0 = (OutTag) _jspx_tagPool_c_out_value_nobody.get(outTagClass == null ? (outTagClass = loadClass("org.apache.taglibs.standard.tag.el.core.OutTag")) : outTagClass);
    _jspx_th_c_out_0.setPageContext(_jspx_page_context);
    _jspx_th_c_out_0.setParent(null);
    _jspx_th_c_out_0.setValue("${ContextPath}");
    int _jspx_eval_c_out_0 = _jspx_th_c_out_0.doStartTag();
    if (_jspx_th_c_out_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_0);
    return false;
  }

  /**
   * Runs iman:eMFrameScripts with no attributes, only a page context and no parent.
   */
  private boolean _jspx_meth_iman_eMFrameScripts_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:eMFrameScripts
    iManeMFrameScriptsTag _jspx_th_iman_eMFrameScripts_0 = (iManeMFrameScriptsTag) _jspx_tagPool_iman_eMFrameScripts_nobody.get(scriptsTagClass == null ? (scriptsTagClass = loadClass("com.novell.emframe.tags.iManeMFrameScriptsTag")) : scriptsTagClass);
    _jspx_th_iman_eMFrameScripts_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_eMFrameScripts_0.setParent(null);
    int _jspx_eval_iman_eMFrameScripts_0 = _jspx_th_iman_eMFrameScripts_0.doStartTag();
    if (_jspx_th_iman_eMFrameScripts_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_eMFrameScripts_nobody.reuse(_jspx_th_iman_eMFrameScripts_0);
    return false;
  }

  /**
   * Writes ${GI_ID} into the returnID parameter of the onExit URL.
   */
  private boolean _jspx_meth_c_out_1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_out_1 = (OutTag) _jspx_tagPool_c_out_value_nobody.get(outTagClass == null ? (outTagClass = loadClass("org.apache.taglibs.standard.tag.el.core.OutTag")) : outTagClass);
    _jspx_th_c_out_1.setPageContext(_jspx_page_context);
    _jspx_th_c_out_1.setParent(null);
    _jspx_th_c_out_1.setValue("${GI_ID}");
    int _jspx_eval_c_out_1 = _jspx_th_c_out_1.doStartTag();
    if (_jspx_th_c_out_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_1);
    return false;
  }

  /**
   * Also writes ${GI_ID}, this time as the taskId of the export popup URL. It borrows a fresh
   * handler through the same c:out pool.
   */
  private boolean _jspx_meth_c_out_2(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_out_2 = (OutTag) _jspx_tagPool_c_out_value_nobody.get(outTagClass == null ? (outTagClass = loadClass("org.apache.taglibs.standard.tag.el.core.OutTag")) : outTagClass);
    _jspx_th_c_out_2.setPageContext(_jspx_page_context);
    _jspx_th_c_out_2.setParent(null);
    _jspx_th_c_out_2.setValue("${GI_ID}");
    int _jspx_eval_c_out_2 = _jspx_th_c_out_2.doStartTag();
    if (_jspx_th_c_out_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_2);
    return false;
  }

  /**
   * Fills the hidden taskId field from ${taskId}, so sort submissions keep naming the same task.
   */
  private boolean _jspx_meth_c_out_3(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_out_3 = (OutTag) _jspx_tagPool_c_out_value_nobody.get(outTagClass == null ? (outTagClass = loadClass("org.apache.taglibs.standard.tag.el.core.OutTag")) : outTagClass);
    _jspx_th_c_out_3.setPageContext(_jspx_page_context);
    _jspx_th_c_out_3.setParent(null);
    _jspx_th_c_out_3.setValue("${taskId}");
    int _jspx_eval_c_out_3 = _jspx_th_c_out_3.doStartTag();
    if (_jspx_th_c_out_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_3);
    return false;
  }

  /**
   * Seeds the hidden sortColumn field from ${sortColumn}. sortByColumn replaces it before any
   * submit.
   */
  private boolean _jspx_meth_c_out_4(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_out_4 = (OutTag) _jspx_tagPool_c_out_value_nobody.get(outTagClass == null ? (outTagClass = loadClass("org.apache.taglibs.standard.tag.el.core.OutTag")) : outTagClass);
    _jspx_th_c_out_4.setPageContext(_jspx_page_context);
    _jspx_th_c_out_4.setParent(null);
    _jspx_th_c_out_4.setValue("${sortColumn}");
    int _jspx_eval_c_out_4 = _jspx_th_c_out_4.doStartTag();
    if (_jspx_th_c_out_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_4);
    return false;
  }

  /**
   * Seeds the hidden sortDirection field from ${sortDirection}.
   */
  private boolean _jspx_meth_c_out_5(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_out_5 = (OutTag) _jspx_tagPool_c_out_value_nobody.get(outTagClass == null ? (outTagClass = loadClass("org.apache.taglibs.standard.tag.el.core.OutTag")) : outTagClass);
    _jspx_th_c_out_5.setPageContext(_jspx_page_context);
    _jspx_th_c_out_5.setParent(null);
    _jspx_th_c_out_5.setValue("${sortDirection}");
    int _jspx_eval_c_out_5 = _jspx_th_c_out_5.doStartTag();
    if (_jspx_th_c_out_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_5);
    return false;
  }

  /**
   * Parented to the loop tag so status resolves to the current iteration. status.count starts at
   * 1, so rows 2, 4 and 6 get the shaded bgcolor and rows 1, 3 and 5 do not.
   */
  private boolean _jspx_meth_c_if_0(JspTag _jspx_th_c_forEach_0, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:if
    IfTag _jspx_th_c_if_0 = (IfTag) _jspx_tagPool_c_if_test.get(ifTagClass == null ? (ifTagClass = loadClass("org.apache.taglibs.standard.tag.el.core.IfTag")) : ifTagClass);
    _jspx_th_c_if_0.setPageContext(_jspx_page_context);
    _jspx_th_c_if_0.setParent((Tag) _jspx_th_c_forEach_0);
    _jspx_th_c_if_0.setTest("${status.count % 2 == 0}");
    int _jspx_eval_c_if_0 = _jspx_th_c_if_0.doStartTag();
    if (_jspx_eval_c_if_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("bgcolor=\"#efeee9\" ");
        int evalDoAfterBody = _jspx_th_c_if_0.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_0);
    return false;
  }

  /**
   * Writes the current element's roleDisplayName into the first column.
   */
  private boolean _jspx_meth_c_out_6(JspTag _jspx_th_c_forEach_0, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_out_6 = (OutTag) _jspx_tagPool_c_out_value_nobody.get(outTagClass == null ? (outTagClass = loadClass("org.apache.taglibs.standard.tag.el.core.OutTag")) : outTagClass);
    _jspx_th_c_out_6.setPageContext(_jspx_page_context);
    _jspx_th_c_out_6.setParent((Tag) _jspx_th_c_forEach_0);
    _jspx_th_c_out_6.setValue("${reportData.roleDisplayName}");
    int _jspx_eval_c_out_6 = _jspx_th_c_out_6.doStartTag();
    if (_jspx_th_c_out_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_6);
    return false;
  }

  /**
   * Writes roleFDN into the Role Object column.
   */
  private boolean _jspx_meth_c_out_7(JspTag _jspx_th_c_forEach_0, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_out_7 = (OutTag) _jspx_tagPool_c_out_value_nobody.get(outTagClass == null ? (outTagClass = loadClass("org.apache.taglibs.standard.tag.el.core.OutTag")) : outTagClass);
    _jspx_th_c_out_7.setPageContext(_jspx_page_context);
    _jspx_th_c_out_7.setParent((Tag) _jspx_th_c_forEach_0);
    _jspx_th_c_out_7.setValue("${reportData.roleFDN}");
    int _jspx_eval_c_out_7 = _jspx_th_c_out_7.doStartTag();
    if (_jspx_th_c_out_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_7);
    return false;
  }

  /**
   * Writes memberType as the icon file name. Escaping applies here too, so special characters in a
   * type become entities inside the image path.
   */
  private boolean _jspx_meth_c_out_8(JspTag _jspx_th_c_forEach_0, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_out_8 = (OutTag) _jspx_tagPool_c_out_value_nobody.get(outTagClass == null ? (outTagClass = loadClass("org.apache.taglibs.standard.tag.el.core.OutTag")) : outTagClass);
    _jspx_th_c_out_8.setPageContext(_jspx_page_context);
    _jspx_th_c_out_8.setParent((Tag) _jspx_th_c_forEach_0);
    _jspx_th_c_out_8.setValue("${reportData.memberType}");
    int _jspx_eval_c_out_8 = _jspx_th_c_out_8.doStartTag();
    if (_jspx_th_c_out_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_8);
    return false;
  }

  /**
   * Writes memberFDN into the Member column.
   */
  private boolean _jspx_meth_c_out_9(JspTag _jspx_th_c_forEach_0, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_out_9 = (OutTag) _jspx_tagPool_c_out_value_nobody.get(outTagClass == null ? (outTagClass = loadClass("org.apache.taglibs.standard.tag.el.core.OutTag")) : outTagClass);
    _jspx_th_c_out_9.setPageContext(_jspx_page_context);
    _jspx_th_c_out_9.setParent((Tag) _jspx_th_c_forEach_0);
    _jspx_th_c_out_9.setValue("${reportData.memberFDN}");
    int _jspx_eval_c_out_9 = _jspx_th_c_out_9.doStartTag();
    if (_jspx_th_c_out_9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_9);
    return false;
  }

  /**
   * Writes scopeFDN into the Scope column.
   */
  private boolean _jspx_meth_c_out_10(JspTag _jspx_th_c_forEach_0, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_out_10 = (OutTag) _jspx_tagPool_c_out_value_nobody.get(outTagClass == null ? (outTagClass = loadClass("org.apache.taglibs.standard.tag.el.core.OutTag")) : outTagClass);
    _jspx_th_c_out_10.setPageContext(_jspx_page_context);
    _jspx_th_c_out_10.setParent((Tag) _jspx_th_c_forEach_0);
    _jspx_th_c_out_10.setValue("${reportData.scopeFDN}");
    int _jspx_eval_c_out_10 = _jspx_th_c_out_10.doStartTag();
    if (_jspx_th_c_out_10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_10);
    return false;
  }

  /**
   * EL coerces both sides of == to Boolean. A Boolean true or the string true checks the box,
   * while null or false leaves it unchecked.
   */
  private boolean _jspx_meth_c_if_2(JspTag _jspx_th_c_forEach_0, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:if
    IfTag _jspx_th_c_if_2 = (IfTag) _jspx_tagPool_c_if_test.get(ifTagClass == null ? (ifTagClass = loadClass("org.apache.taglibs.standard.tag.el.core.IfTag")) : ifTagClass);
    _jspx_th_c_if_2.setPageContext(_jspx_page_context);
    _jspx_th_c_if_2.setParent((Tag) _jspx_th_c_forEach_0);
    _jspx_th_c_if_2.setTest("${reportData.rightsSet == true}");
    int _jspx_eval_c_if_2 = _jspx_th_c_if_2.doStartTag();
    if (_jspx_eval_c_if_2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write(" checked ");
        int evalDoAfterBody = _jspx_th_c_if_2.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_2);
    return false;
  }

  /**
   * Uses the same coercion on inherited to drive the second disabled checkbox.
   */
  private boolean _jspx_meth_c_if_3(JspTag _jspx_th_c_forEach_0, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:if
    IfTag _jspx_th_c_if_3 = (IfTag) _jspx_tagPool_c_if_test.get(ifTagClass == null ? (ifTagClass = loadClass("org.apache.taglibs.standard.tag.el.core.IfTag")) : ifTagClass);
    _jspx_th_c_if_3.setPageContext(_jspx_page_context);
    _jspx_th_c_if_3.setParent((Tag) _jspx_th_c_forEach_0);
    _jspx_th_c_if_3.setTest("${reportData.inherited == true}");
    int _jspx_eval_c_if_3 = _jspx_th_c_if_3.doStartTag();
    if (_jspx_eval_c_if_3 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write(" checked ");
        int evalDoAfterBody = _jspx_th_c_if_3.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_3);
    return false;
  }

  /**
   * Runs iman:bar with no attributes and no parent.
   */
  private boolean _jspx_meth_iman_bar_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:bar
    iManBarTag _jspx_th_iman_bar_0 = (iManBarTag) _jspx_tagPool_iman_bar_nobody.get(barTagClass == null ? (barTagClass = loadClass("com.novell.emframe.tags.iManBarTag")) : barTagClass);
    _jspx_th_iman_bar_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_bar_0.setParent(null);
    int _jspx_eval_iman_bar_0 = _jspx_th_iman_bar_0.doStartTag();
    if (_jspx_th_iman_bar_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_bar_nobody.reuse(_jspx_th_iman_bar_0);
    return false;
  }

  /**
   * The OK button's key is OK. Its onClick calls onExit, and returning false stops the browser's
   * default action for the click.
   */
  private boolean _jspx_meth_iman_button_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:button
    iManButtonTag _jspx_th_iman_button_0 = (iManButtonTag) _jspx_tagPool_iman_button_onClick_key_nobody.get(buttonTagClass == null ? (buttonTagClass = loadClass("com.novell.emframe.tags.iManButtonTag")) : buttonTagClass);
    _jspx_th_iman_button_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_button_0.setParent(null);
    _jspx_th_iman_button_0.setKey("OK");
    _jspx_th_iman_button_0.setOnClick("onExit(); return false;");
    int _jspx_eval_iman_button_0 = _jspx_th_iman_button_0.doStartTag();
    if (_jspx_th_iman_button_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_button_onClick_key_nobody.reuse(_jspx_th_iman_button_0);
    return false;
  }

  /**
   * Print calls printFrames, which prints only the Content frame.
   */
  private boolean _jspx_meth_iman_button_1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:button
    iManButtonTag _jspx_th_iman_button_1 = (iManButtonTag) _jspx_tagPool_iman_button_onClick_key_nobody.get(buttonTagClass == null ? (buttonTagClass = loadClass("com.novell.emframe.tags.iManButtonTag")) : buttonTagClass);
    _jspx_th_iman_button_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_button_1.setParent(null);
    _jspx_th_iman_button_1.setKey("Print");
    _jspx_th_iman_button_1.setOnClick("printFrames(); return false;");
    int _jspx_eval_iman_button_1 = _jspx_th_iman_button_1.doStartTag();
    if (_jspx_th_iman_button_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_button_onClick_key_nobody.reuse(_jspx_th_iman_button_1);
    return false;
  }

  /**
   * Export calls exportReport, which opens the export popup for the task in ${GI_ID}.
   */
  private boolean _jspx_meth_iman_button_2(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:button
    iManButtonTag _jspx_th_iman_button_2 = (iManButtonTag) _jspx_tagPool_iman_button_onClick_key_nobody.get(buttonTagClass == null ? (buttonTagClass = loadClass("com.novell.emframe.tags.iManButtonTag")) : buttonTagClass);
    _jspx_th_iman_button_2.setPageContext(_jspx_page_context);
    _jspx_th_iman_button_2.setParent(null);
    _jspx_th_iman_button_2.setKey("Export");
    _jspx_th_iman_button_2.setOnClick("exportReport(); return false;");
    int _jspx_eval_iman_button_2 = _jspx_th_iman_button_2.doStartTag();
    if (_jspx_th_iman_button_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_button_onClick_key_nobody.reuse(_jspx_th_iman_button_2);
    return false;
  }
  /**
   * This is a lazily filled cache of handler classes. Each field is set by loadClass on first use
   * and shared by every instance. Two first requests racing here may both perform the lookup, and
   * each gets the same result.
   */
  static Class forEachTagClass;
  static Class ifTagClass;
  static Class stringtableTagClass;
  static Class outTagClass;
  static Class scriptsTagClass;
  static Class barTagClass;
  static Class buttonTagClass;
  /**
   * Loads a class by name from the caller's class loader. A missing class becomes a
   * NoClassDefFoundError with the original exception as its cause. Every failure then leaves
   * through rethrow, so callers need not declare or catch checked exceptions.
   */
  static Class loadClass(String className) {
    try {
      try {
        return Class.forName(className);
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError().initCause(e);
      }
    } catch (Throwable t){
      throw rethrow(t);
    }
  }
  /**
   * Rethrows the given throwable unchanged. Because the cast to T is unchecked, any checked
   * exception passes through without wrapping. The RuntimeException return type only lets callers
   * write throw rethrow(t); the method never actually returns.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
