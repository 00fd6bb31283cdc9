/*
 * Renders an HTML report page listing role assignments for the user named by the conduit variable
 * selectedUserFDN. The page has a settings summary, a sortable seven-column table built from the
 * roleReportData request attribute, and OK, Print and Export buttons. _jspService writes the
 * markup top to bottom, reading strings and variables from a JSPConduit and passing each custom
 * tag to a private helper, which borrows a handler from a tag pool, configures it and puts it
 * back. Each helper returns true when its tag asks to skip the rest of the page, and every caller
 * then returns at once. The pools are built in _jspInit and released in _jspDestroy, and the tag
 * classes are loaded once into static fields shared by all instances.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

import com.novell.emframe.tags.iManBarTag;
import com.novell.emframe.tags.iManButtonTag;
import com.novell.emframe.tags.iManStringtableTag;
import com.novell.emframe.tags.iManeMFrameScriptsTag;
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

import org.apache.jasper.runtime.JspRuntimeLibrary;

/**
 * Servlet class for the page. Through HttpJspBase the container calls _jspInit once, _jspService
 * for each request and _jspDestroy at shutdown, while JspSourceDependent exposes the tag library
 * descriptors the page relies on.
 */
public final class RolesToUserReport_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Paths of the three tag library descriptors the page depends on. They are filled once in the
   * static initializer and handed out by getDependants, so the container can tell when any of them
   * changes.
   */
  private static java.util.Vector _jspx_dependants;

  /**
   * One handler pool per tag and attribute set, with the field name spelling out the tag and the
   * attributes it is set with, so handlers configured the same way can be reused. Each pool is
   * created in _jspInit and must exist before _jspService runs, since the helpers call get and
   * reuse on it directly.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_stringtable_bundle_nobody;
  /**
   * Shared by all eleven c:out tags, out_0 through out_10, each of which sets only value.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_out_value_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_eMFrameScripts_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_forEach_varStatus_var_items;
  /**
   * Shared by all five conditional tags, if_0 through if_4, including the one handled inline
   * inside the row helper.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_if_test;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_bar_nobody;
  /**
   * Shared by the three buttons. Each helper sets key and onClick again after get, so a reused
   * handler never keeps another button's values.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_button_onClick_key_nobody;

  static {
    // Capacity 3 matches the three descriptor paths added next.
    _jspx_dependants = new java.util.Vector(3);
    _jspx_dependants.add("/WEB-INF/iman.tld");
    _jspx_dependants.add("/WEB-INF/c.tld");
    _jspx_dependants.add("/WEB-INF/x.tld");
  }

  /**
   * Returns the shared static Vector itself rather than a copy, so a caller that changed it would
   * change the list for every instance.
   */
  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  /**
   * Runs once before the first request and creates all seven pools from this servlet's
   * configuration, so that later get calls have a pool to draw from.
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
   * Releases every pool created in _jspInit so that the pooled handlers get their release call. No
   * helper may run after this, because each one would use a released pool.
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
   * Writes the whole page for one request in document order: head and scripts, hidden form state,
   * settings summary, sortable column headers, one row per report item, then the button bar. Any
   * Throwable other than SkipPageException ends in handlePageException. The page context is
   * released in finally whenever a factory was obtained.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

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
      // Content type and UTF-8 charset are set before any output exists, because a response's
      // character encoding cannot change once its writer is in use.
      response.setContentType("text/html;charset=utf-8");
      // Requests a session (true), names no error page (null), and asks for an 8192-byte output
      // buffer with autoflush. That buffer is what lets the catch block discard partial output
      // before reporting an error.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // Kept as a second reference to the page-level writer so the catch block can go back to it;
      // the helpers read their own writer from the page context instead.
      _jspx_out = out;

out.write('\n');
out.write('\n');
 
   // We need access to the JSPConduit
   JSPConduit c = JSPConduit.getJSPConduit(request); 
   // Set the string table to use for this module
   c.stringTable("DevResources");
   // Both string tables are selected on the conduit named c, which every later c.string lookup and
   // c.var read uses. The iman:stringtable tags below name the same two bundles in the reverse
   // order, FwResources first.
   c.stringTable("FwResources");

out.write("\n\n\n\n\n\n");
// Every helper call below follows one rule: a true result means the tag ended with SKIP_PAGE, so
// the method returns at once and nothing after that point is written, including the closing HTML.
if (_jspx_meth_iman_stringtable_0(_jspx_page_context))
        return;
out.write('\n');
if (_jspx_meth_iman_stringtable_1(_jspx_page_context))
        return;
out.write("\n\n<HTML>\n<HEAD>\n   <LINK rel=\"stylesheet\" href=\"");
// Prefixes the stylesheet path with the ContextPath value. When ContextPath is /app, for example,
// the link becomes /app/portal/modules/dev/css/hf_style.css.
if (_jspx_meth_c_out_0(_jspx_page_context))
        return;
out.write("/portal/modules/dev/css/hf_style.css\">\n   ");
// The eMFrameScripts tag has no attributes set. Its output lands inside HEAD, ahead of the help
// scripts included next.
if (_jspx_meth_iman_eMFrameScripts_0(_jspx_page_context))
        return;
out.write("\n   ");
// Includes the page that c.getPath resolves for dev/HelpScripts_inc.jsp. The final true flushes
// this page's buffered output before the include runs, so the included markup follows what was
// already written, and that flushed part can no longer be cleared by the catch block.
JspRuntimeLibrary.include(request, response, c.getPath("dev/HelpScripts_inc.jsp"), out, true);
out.write("\n\n   <SCRIPT>\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n   function onExit()\n   {\n      window.location = \"webacc?NPService=fw.LaunchService&NPAction=Return&returnID=");
// Writes GI_ID into the onExit script, so the OK button sends the browser to the webacc
// LaunchService Return action with that value as returnID. c:out escapes XML characters by
// default, and no escapeXml attribute is set here.
if (_jspx_meth_c_out_1(_jspx_page_context))
        return;
out.write("\";\n   }\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n   function printFrames()\n   {\n      for(var i = 0; i < parent.frames.length; i++)\n      {\n         // We just want to print the content frame\n         if(parent.frames[i].name == \"Content\")\n         {\n            parent.frames[i].print();\n            break;\n         }\n      }\n   }\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n   function sortByColumn(sortColumn, sortDirection)\n   {\n      var form = document.RolesToUserReport;\n      form.nextState.value = \"sortByColumn\";\n      form.sortColumn.value = sortColumn;\n      form.sortDirection.value = sortDirection;\n      form.merge.value = \"fw.RolesToUserReport\";\n      form.submit();\n   }\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n   function highlight(row)\n   {\n      //row.className = \"tablecolumnhead1\";\n   }\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n   function unhighlight(row)\n   {\n      //row.className = \"tablecolumnhead1\";\n   }\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n   function exportReport()\n   {\n      // open a new window\n      var url = \"?merge=fw.RBSReportTypeForm&taskId=");
// The script text before this call defines printFrames, which prints only the parent's frame named
// Content. It also defines sortByColumn, which fills the hidden nextState, sortColumn,
// sortDirection and merge fields and submits the form. This call writes GI_ID as the taskId in the
// export window's URL.
if (_jspx_meth_c_out_2(_jspx_page_context))
        return;
out.write("\";\n      ViewWin=window.open(url, 'Export', 'width=400,height=400,resizable=yes,menubar=yes,scrollbars=yes,status=yes' );\n      ViewWin.focus();\n   }\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n   function beforePrint()\n   {\n      var element = document.getElementById(\"buttondiv\");\n      element.style.display = \"none\";\n   }\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n   function afterPrint()\n   {\n      var element = document.getElementById(\"buttondiv\");\n      element.style.display = \"block\";\n   }\n\n   function showHelpWindow()\n   {\n      launchHelp(\"fw/rolestouserreport.html\");\n   }\n\n   window.onbeforeprint=beforePrint\n   window.onafterprint=afterPrint\n\n  </SCRIPT>\n   </HEAD>\n   <BODY>\n      <FORM name=\"RolesToUserReport\">\n         <INPUT type=\"hidden\" name=\"nextState\">\n         <INPUT type=\"hidden\" name=\"taskId\" value=\"");
// The script before this defines exportReport, which opens a 400 by 400 window named Export. It
// also hooks beforePrint and afterPrint to hide and then restore the buttondiv block, so the
// buttons do not print. The form declares no action or method, so its submit goes by GET to the
// current URL. This call writes taskId as its hidden value.
if (_jspx_meth_c_out_3(_jspx_page_context))
        return;
out.write("\">\n         <INPUT type=\"hidden\" name=\"merge\">\n         <INPUT type=\"hidden\" name=\"error\" value=\"dev.GenErr\">\n         <INPUT type=\"hidden\" name=\"sortColumn\" value=\"");
// Echoes the current sortColumn and sortDirection into hidden fields so a plain resubmit keeps the
// order. sortByColumn overwrites both before it submits.
if (_jspx_meth_c_out_4(_jspx_page_context))
        return;
out.write("\">\n         <INPUT type=\"hidden\" name=\"sortDirection\" value=\"");
if (_jspx_meth_c_out_5(_jspx_page_context))
        return;
out.write("\">\n         <div class=\"margintop3\">\n            <table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\" style=\"white-space: nowrap\">\n               <tr class=\"tablehead1\">\n                  <td colspan=\"5\"  style=\"border-bottom: 2px solid #458ab9\">");
// Every string from the string tables and every conduit variable printed into the markup passes
// through JSPConduit.toHTML first. Image URLs built from getModulesUrl are printed without it.
out.print(JSPConduit.toHTML(c.string("RolesToUserReport.ReportHeader")));
out.write("</td>\n                  <td width=\"5%\" align=\"right\"><A href='Javascript:showHelpWindow();'><IMG id=helpimage src='");
// The help icon's link calls showHelpWindow, which passes fw/rolestouserreport.html to launchHelp.
out.print(c.getModulesUrl() + "/dev/images/help_16.gif");
out.write("' border=\"0\" width=\"16\" height=\"16\" hspace=\"3\"></A></td>\n               </tr>\n            </table>\n            <table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\" style=\"white-space: nowrap\">\n               <tr class=\"mediumtext\" style=\"background-color: #efeee9\">\n                  <td rowspan=\"2\" colspan=\"3\" valign=\"top\">\n                     <div class=\"head2\">");
out.print(JSPConduit.toHTML(c.string("RolesToUserReport.UserPrompt")));
out.write(' ');
// Shows the selected user's FDN after the prompt and a single space. reportTime and
// selectedMemberTypes below are printed the same way, each in its own cell of the shaded summary
// table.
out.print(JSPConduit.toHTML(c.var("selectedUserFDN")));
out.write("</div>\n                  </td>\n                  <td><b>");
out.print(JSPConduit.toHTML(c.string("RolesToUserReport.ReportTime")));
out.write("</b></td>\n                  <td>");
out.print(JSPConduit.toHTML(c.var("reportTime")));
out.write("</td>\n               </tr>\n               <tr class=\"mediumtext\" style=\"background-color: #efeee9\">\n                  <td><b>");
out.print(JSPConduit.toHTML(c.string("RolesToUserReport.SelectedMemberTypes")));
out.write("</b></td>\n                  <td>");
out.print(JSPConduit.toHTML(c.var("selectedMemberTypes")));
out.write("</td>\n               </tr>\n            </table>\n            <table width=\"100%\" style=\"white-space: nowrap\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\">\n               ");
// Chooses how much of the dynamic group settings to show. With dGroupChecked true, the header and
// the enabled line appear, plus two more lines when dynamicGroupEnabled is also true. Otherwise,
// the header and enabled line appear only when dynamicGroupEnabled is false, and any other value
// shows nothing. All comparisons ignore case, so TRUE matches too.
if (c.var("dGroupChecked").equalsIgnoreCase("true")){
out.write("\n                  <tr class=\"mediumtext\" style=\"background-color: #dfddd5\">\n                     <td colspan=\"2\" valign=\"top\" style=\"padding: 4px\"><b>");
out.print(JSPConduit.toHTML(c.string("RolesToUserReport.DynamicGroupSearchSettings")));
out.write("</b></td>\n                  </tr>\n                  <tr class=\"mediumtext\" style=\"background-color: #efeee9\">\n                     <td valign=\"top\"><img src=\"");
out.print(c.getModulesUrl() + "/dev/images/1px_spacer.gif");
out.write("\" alt=\"\" height=\"10\" width=\"15\" border=\"0\"></td>\n                     <td valign=\"top\" width=\"100%\"><b>");
out.print(JSPConduit.toHTML(c.string("RolesToUserReport.SearchEnabled")));
out.write("</b> ");
out.print(JSPConduit.toHTML(c.var("dynamicGroupEnabledDisplayName")));
out.write("</td>\n                  </tr>\n                  ");
// Adds the discovery domain and search type lines only when the search is enabled. For example,
// dGroupChecked true with dynamicGroupEnabled false shows just the header and the enabled line.
if (c.var("dynamicGroupEnabled").equalsIgnoreCase("true")){
out.write("\n                     <tr class=\"mediumtext\" style=\"background-color: #efeee9\">\n                        <td valign=\"top\"></td>\n                        <td valign=\"top\" width=\"100%\"><b>");
out.print(JSPConduit.toHTML(c.string("RolesToUserReport.DynamicGroupRoleSearch")));
out.write("</b> ");
out.print(JSPConduit.toHTML(c.var("dynamicGroupDiscoveryDomainDisplayName")));
out.write("</td>\n                     </tr>\n                     <tr class=\"mediumtext\" style=\"background-color: #efeee9\">\n                        <td valign=\"top\"></td>\n                        <td valign=\"top\" width=\"100%\"><b>");
out.print(JSPConduit.toHTML(c.string("RolesToUserReport.DynamicGroupSearchType")));
out.write("</b> ");
out.print(JSPConduit.toHTML(c.var("dynamicGroupSearchTypeDisplayName")));
out.write("</td>\n                     </tr>\n                  ");
}
out.write("\n               ");
}else{
out.write("\n                  ");
// Reached only when dGroupChecked is not true. A false value here still shows the header and the
// enabled line, but never the two detail lines.
if (c.var("dynamicGroupEnabled").equalsIgnoreCase("false")){
out.write("\n                     <tr class=\"mediumtext\" style=\"background-color: #dfddd5\">\n                        <td colspan=\"2\" valign=\"top\" style=\"padding: 4px\"><b>");
out.print(JSPConduit.toHTML(c.string("RolesToUserReport.DynamicGroupSearchSettings")));
out.write("</b></td>\n                     </tr>\n                     <tr class=\"mediumtext\" style=\"background-color: #efeee9\">\n                        <td valign=\"top\"><img src=\"");
out.print(c.getModulesUrl() + "/dev/images/1px_spacer.gif");
out.write("\" alt=\"\" height=\"10\" width=\"15\" border=\"0\"></td>\n                        <td valign=\"top\" width=\"100%\"><b>");
out.print(JSPConduit.toHTML(c.string("RolesToUserReport.SearchEnabled")));
out.write("</b> ");
out.print(JSPConduit.toHTML(c.var("dynamicGroupEnabledDisplayName")));
out.write("</td>\n                     </tr>\n                  ");
}
out.write("\n               ");
}
out.write("\n               ");
// When containerChecked is true, adds one header row carrying the roleDiscoveryDomain value,
// followed by an empty spacer row.
if (c.var("containerChecked").equalsIgnoreCase("true")){
out.write("\n                  <tr class=\"mediumtext\" style=\"background-color: #dfddd5\">\n                     <td colspan=\"2\" valign=\"top\" style=\"padding: 4px\"><b>");
out.print(JSPConduit.toHTML(c.string("RolesToUserReport.ConatinerRoleSearch")));
out.write(" </b>");
out.print(JSPConduit.toHTML(c.var("roleDiscoveryDomain")));
out.write("</td>\n                  </tr>\n                  <tr class=\"mediumtext\" style=\"background-color: #efeee9\">\n                     <td valign=\"top\"></td>\n                     <td valign=\"top\" width=\"100%\"></td>\n                  </tr>\n               ");
}
out.write("\n            </table>\n         </div>\n   <table border=\"0\" cellspacing=\"0\" cellpadding=\"3\"  style=\"width: 100%\">\n      <tr>\n      <!----------------------------------------------------------------->\n      <!-------------------------- Role Name ---------------------------->\n      <!----------------------------------------------------------------->\n         <td nowrap valign=\"bottom\" class=\"tablecolumnhead1\" style=\"width: 16%\">\n            ");
// Every sortable header follows one pattern. If sortColumn names this column and sortDirection is
// descending, the label links to ascending and shows SortcolumnA.gif. If it names this column with
// any other direction, the link asks for descending and shows SortcolumnZ.gif. If another column
// is sorted, only a plain label link asking for descending appears, with no icon.
if (c.var("sortColumn").equalsIgnoreCase("sortRoleName")){
out.write("\n               ");
// Worked case: sortColumn sortRoleName with sortDirection descending renders two anchors, each
// calling sortByColumn('sortRoleName', 'ascending'), with the second one wrapping the SortcolumnA
// icon. Clicking either resubmits the form with the order reversed.
if (c.var("sortDirection").equalsIgnoreCase("descending")){
out.write("\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortRoleName', 'ascending');return false\"\n                                 onmouseover=\"highlight(this)\"\n                                 onmouseout=\"unhighlight(this)\">\n                        ");
out.print(JSPConduit.toHTML(c.string("RolesToUserReport.RoleName")));
out.write("\n                     </a>\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortRoleName', 'ascending');return false\">\n                        <img  class=\"margin5r\"\n                              src=\"");
out.print(c.getModulesUrl() + "/dev/images/SortcolumnA.gif");
out.write("\"\n                              alt=\"\"\n                              height=\"16\"\n                              width=\"16\"\n                              align=\"absmiddle\"\n                              border=\"0\">\n                     </a>\n               ");
}else{
// Any direction other than descending, including an empty or unexpected value, is treated as
// ascending here, so the next click asks for descending.
out.write("\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortRoleName', 'descending');return false\"\n                                 onmouseover=\"highlight(this)\"\n                                 onmouseout=\"unhighlight(this)\">\n                        ");
out.print(JSPConduit.toHTML(c.string("RolesToUserReport.RoleName")));
out.write("\n                     </a>\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortRoleName', 'descending');return false\">\n                        <img  class=\"margin5r\"\n                              src=\"");
out.print(c.getModulesUrl() + "/dev/images/SortcolumnZ.gif");
out.write("\"\n                              alt=\"\"\n                              height=\"16\"\n                              width=\"16\"\n                              align=\"absmiddle\"\n                              border=\"0\">\n                     </a>\n               ");
}
out.write("\n            ");
}else{
// A column that is not the current sort column always offers descending, so the first click on it
// sorts it descending.
out.write("\n               <a href=\"#\" onClick=\"javascript:sortByColumn('sortRoleName', 'descending');return false\"\n                           onmouseover=\"highlight(this)\"\n                           onmouseout=\"unhighlight(this)\">\n                  ");
out.print(JSPConduit.toHTML(c.string("RolesToUserReport.RoleName")));
out.write("\n               </a>\n            ");
}
out.write("\n         </td>\n      <!----------------------------------------------------------------->\n      <!-------------------------- Role Object -------------------------->\n      <!----------------------------------------------------------------->\n         <td nowrap valign=\"bottom\" class=\"tablecolumnhead1\" style=\"width: 24%\">\n            ");
// Same three-way choice as the Role Name header, keyed on sortRoleObject.
if (c.var("sortColumn").equalsIgnoreCase("sortRoleObject")){
out.write("\n               ");
if (c.var("sortDirection").equalsIgnoreCase("descending")){
out.write("\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortRoleObject', 'ascending');return false\"\n                                 onmouseover=\"highlight(this)\"\n                                 onmouseout=\"unhighlight(this)\">\n                        ");
out.print(JSPConduit.toHTML(c.string("RolesToUserReport.RoleObject")));
out.write("\n                     </a>\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortRoleObject', 'ascending');return false\">\n                        <img  class=\"margin5r\"\n                              src=\"");
out.print(c.getModulesUrl() + "/dev/images/SortcolumnA.gif");
out.write("\"\n                              alt=\"\"\n                              height=\"16\"\n                              width=\"16\"\n                              align=\"absmiddle\"\n                              border=\"0\">\n                     </a>\n               ");
}else{
out.write("\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortRoleObject', 'descending');return false\"\n                                 onmouseover=\"highlight(this)\"\n                                 onmouseout=\"unhighlight(this)\">\n                        ");
out.print(JSPConduit.toHTML(c.string("RolesToUserReport.RoleObject")));
out.write("\n                     </a>\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortRoleObject', 'descending');return false\">\n                        <img  class=\"margin5r\"\n                              src=\"");
out.print(c.getModulesUrl() + "/dev/images/SortcolumnZ.gif");
out.write("\"\n                              alt=\"\"\n                              height=\"16\"\n                              width=\"16\"\n                              align=\"absmiddle\"\n                              border=\"0\">\n                     </a>\n               ");
}
out.write("\n            ");
}else{
out.write("\n               <a href=\"#\" onClick=\"javascript:sortByColumn('sortRoleObject', 'descending');return false\"\n                           onmouseover=\"highlight(this)\"\n                           onmouseout=\"unhighlight(this)\">\n                  ");
out.print(JSPConduit.toHTML(c.string("RolesToUserReport.RoleObject")));
out.write("\n               </a>\n            ");
}
out.write("\n         </td>\n      <!----------------------------------------------------------------->\n      <!-------------------------- Type --------------------------------->\n      <!----------------------------------------------------------------->\n         <td nowrap valign=\"bottom\" align=\"right\" class=\"tablecolumnhead1\" style=\"width: 4%\">\n            ");
// Same pattern, keyed on sortType. This header cell is right-aligned, like the type icon cell in
// each row.
if (c.var("sortColumn").equalsIgnoreCase("sortType")){
out.write("\n               ");
if (c.var("sortDirection").equalsIgnoreCase("descending")){
out.write("\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortType', 'ascending');return false\"\n                                 onmouseover=\"highlight(this)\"\n                                 onmouseout=\"unhighlight(this)\">\n                        ");
out.print(JSPConduit.toHTML(c.string("RolesToUserReport.Type")));
out.write("\n                     </a>\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortType', 'ascending');return false\">\n                        <img  class=\"margin5r\"\n                              src=\"");
out.print(c.getModulesUrl() + "/dev/images/SortcolumnA.gif");
out.write("\"\n                              alt=\"\"\n                              height=\"16\"\n                              width=\"16\"\n                              align=\"absmiddle\"\n                              border=\"0\">\n                     </a>\n               ");
}else{
out.write("\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortType', 'descending');return false\"\n                                 onmouseover=\"highlight(this)\"\n                                 onmouseout=\"unhighlight(this)\">\n                        ");
out.print(JSPConduit.toHTML(c.string("RolesToUserReport.Type")));
out.write("\n                     </a>\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortType', 'descending');return false\">\n                        <img  class=\"margin5r\"\n                              src=\"");
out.print(c.getModulesUrl() + "/dev/images/SortcolumnZ.gif");
out.write("\"\n                              alt=\"\"\n                              height=\"16\"\n                              width=\"16\"\n                              align=\"absmiddle\"\n                              border=\"0\">\n                     </a>\n               ");
}
out.write("\n            ");
}else{
out.write("\n               <a href=\"#\" onClick=\"javascript:sortByColumn('sortType', 'descending');return false\"\n                           onmouseover=\"highlight(this)\"\n                           onmouseout=\"unhighlight(this)\">\n                  ");
out.print(JSPConduit.toHTML(c.string("RolesToUserReport.Type")));
out.write("\n               </a>\n            ");
}
out.write("\n         </td>\n      <!----------------------------------------------------------------->\n      <!-------------------------- Member ------------------------------->\n      <!----------------------------------------------------------------->\n         <td nowrap valign=\"bottom\" class=\"tablecolumnhead1\" style=\"width: 24%\">\n            ");
// Same pattern, keyed on sortMember.
if (c.var("sortColumn").equalsIgnoreCase("sortMember")){
out.write("\n               ");
if (c.var("sortDirection").equalsIgnoreCase("descending")){
out.write("\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortMember', 'ascending');return false\"\n                                 onmouseover=\"highlight(this)\"\n                                 onmouseout=\"unhighlight(this)\">\n                        ");
out.print(JSPConduit.toHTML(c.string("RolesToUserReport.Member")));
out.write("\n                     </a>\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortMember', 'ascending');return false\">\n                        <img  class=\"margin5r\"\n                              src=\"");
out.print(c.getModulesUrl() + "/dev/images/SortcolumnA.gif");
out.write("\"\n                              alt=\"\"\n                              height=\"16\"\n                              width=\"16\"\n                              align=\"absmiddle\"\n                              border=\"0\">\n                     </a>\n               ");
}else{
out.write("\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortMember', 'descending');return false\"\n                                 onmouseover=\"highlight(this)\"\n                                 onmouseout=\"unhighlight(this)\">\n                        ");
out.print(JSPConduit.toHTML(c.string("RolesToUserReport.Member")));
out.write("\n                     </a>\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortMember', 'descending');return false\">\n                        <img  class=\"margin5r\"\n                              src=\"");
out.print(c.getModulesUrl() + "/dev/images/SortcolumnZ.gif");
out.write("\"\n                              alt=\"\"\n                              height=\"16\"\n                              width=\"16\"\n                              align=\"absmiddle\"\n                              border=\"0\">\n                     </a>\n               ");
}
out.write("\n            ");
}else{
out.write("\n               <a href=\"#\" onClick=\"javascript:sortByColumn('sortMember', 'descending');return false\"\n                           onmouseover=\"highlight(this)\"\n                           onmouseout=\"unhighlight(this)\">\n                  ");
out.print(JSPConduit.toHTML(c.string("RolesToUserReport.Member")));
out.write("\n               </a>\n            ");
}
out.write("\n         </td>\n      <!----------------------------------------------------------------->\n      <!-------------------------- Scope -------------------------------->\n      <!----------------------------------------------------------------->\n         <td nowrap valign=\"bottom\" class=\"tablecolumnhead1\" style=\"width: 24%\">\n            ");
// Same pattern, keyed on sortScope.
if (c.var("sortColumn").equalsIgnoreCase("sortScope")){
out.write("\n               ");
if (c.var("sortDirection").equalsIgnoreCase("descending")){
out.write("\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortScope', 'ascending');return false\"\n                                 onmouseover=\"highlight(this)\"\n                                 onmouseout=\"unhighlight(this)\">\n                        ");
out.print(JSPConduit.toHTML(c.string("RolesToUserReport.Scope")));
out.write("\n                     </a>\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortScope', 'ascending');return false\">\n                        <img  class=\"margin5r\"\n                              src=\"");
out.print(c.getModulesUrl() + "/dev/images/SortcolumnA.gif");
out.write("\"\n                              alt=\"\"\n                              height=\"16\"\n                              width=\"16\"\n                              align=\"absmiddle\"\n                              border=\"0\">\n                     </a>\n               ");
}else{
out.write("\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortScope', 'descending');return false\"\n                                 onmouseover=\"highlight(this)\"\n                                 onmouseout=\"unhighlight(this)\">\n                        ");
out.print(JSPConduit.toHTML(c.string("RolesToUserReport.Scope")));
out.write("\n                     </a>\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortScope', 'descending');return false\">\n                        <img  class=\"margin5r\"\n                              src=\"");
out.print(c.getModulesUrl() + "/dev/images/SortcolumnZ.gif");
out.write("\"\n                              alt=\"\"\n                              height=\"16\"\n                              width=\"16\"\n                              align=\"absmiddle\"\n                              border=\"0\">\n                     </a>\n               ");
}
out.write("\n            ");
}else{
out.write("\n               <a href=\"#\" onClick=\"javascript:sortByColumn('sortScope', 'descending');return false\"\n                           onmouseover=\"highlight(this)\"\n                           onmouseout=\"unhighlight(this)\">\n                  ");
out.print(JSPConduit.toHTML(c.string("RolesToUserReport.Scope")));
out.write("\n               </a>\n            ");
}
out.write("\n         </td>\n      <!----------------------------------------------------------------->\n      <!-------------------------- Assigned ----------------------------->\n      <!----------------------------------------------------------------->\n         <td nowrap valign=\"bottom\" class=\"tablecolumnhead1\" style=\"width: 24%\">\n            ");
// Same pattern for the rights-assigned column, keyed on sortAssigned, with its label taken from
// RolesToUserReport.RightsAssigned.
if (c.var("sortColumn").equalsIgnoreCase("sortAssigned")){
out.write("\n               ");
if (c.var("sortDirection").equalsIgnoreCase("descending")){
out.write("\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortAssigned', 'ascending');return false\"\n                                 onmouseover=\"highlight(this)\"\n                                 onmouseout=\"unhighlight(this)\">\n                        ");
out.print(JSPConduit.toHTML(c.string("RolesToUserReport.RightsAssigned")));
out.write("\n                     </a>\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortAssigned', 'ascending');return false\">\n                        <img  class=\"margin5r\"\n                              src=\"");
out.print(c.getModulesUrl() + "/dev/images/SortcolumnA.gif");
out.write("\"\n                              alt=\"\"\n                              height=\"16\"\n                              width=\"16\"\n                              align=\"absmiddle\"\n                              border=\"0\">\n                     </a>\n               ");
}else{
out.write("\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortAssigned', 'descending');return false\"\n                                 onmouseover=\"highlight(this)\"\n                                 onmouseout=\"unhighlight(this)\">\n                        ");
out.print(JSPConduit.toHTML(c.string("RolesToUserReport.RightsAssigned")));
out.write("\n                     </a>\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortAssigned', 'descending');return false\">\n                        <img  class=\"margin5r\"\n                              src=\"");
out.print(c.getModulesUrl() + "/dev/images/SortcolumnZ.gif");
out.write("\"\n                              alt=\"\"\n                              height=\"16\"\n                              width=\"16\"\n                              align=\"absmiddle\"\n                              border=\"0\">\n                     </a>\n               ");
}
out.write("\n            ");
}else{
out.write("\n               <a href=\"#\" onClick=\"javascript:sortByColumn('sortAssigned', 'descending');return false\"\n                           onmouseover=\"highlight(this)\"\n                           onmouseout=\"unhighlight(this)\">\n                  ");
out.print(JSPConduit.toHTML(c.string("RolesToUserReport.RightsAssigned")));
out.write("\n               </a>\n            ");
}
out.write("\n         </td>\n      <!----------------------------------------------------------------->\n      <!-------------------------- Inherit ------------------------------>\n      <!----------------------------------------------------------------->\n         <td nowrap valign=\"bottom\" class=\"tablecolumnhead1\" style=\"width: 24%\">\n            ");
// Same pattern for the inheritable column, keyed on sortInherit, with its label taken from
// RolesToUserReport.RightsInheritable.
if (c.var("sortColumn").equalsIgnoreCase("sortInherit")){
out.write("\n               ");
if (c.var("sortDirection").equalsIgnoreCase("descending")){
out.write("\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortInherit', 'ascending');return false\"\n                                 onmouseover=\"highlight(this)\"\n                                 onmouseout=\"unhighlight(this)\">\n                        ");
out.print(JSPConduit.toHTML(c.string("RolesToUserReport.RightsInheritable")));
out.write("\n                     </a>\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortInherit', 'ascending');return false\">\n                        <img  class=\"margin5r\"\n                              src=\"");
out.print(c.getModulesUrl() + "/dev/images/SortcolumnA.gif");
out.write("\"\n                              alt=\"\"\n                              height=\"16\"\n                              width=\"16\"\n                              align=\"absmiddle\"\n                              border=\"0\">\n                     </a>\n               ");
}else{
out.write("\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortInherit', 'descending');return false\"\n                                 onmouseover=\"highlight(this)\"\n                                 onmouseout=\"unhighlight(this)\">\n                        ");
out.print(JSPConduit.toHTML(c.string("RolesToUserReport.RightsInheritable")));
out.write("\n                     </a>\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortInherit', 'descending');return false\">\n                        <img  class=\"margin5r\"\n                              src=\"");
out.print(c.getModulesUrl() + "/dev/images/SortcolumnZ.gif");
out.write("\"\n                              alt=\"\"\n                              height=\"16\"\n                              width=\"16\"\n                              align=\"absmiddle\"\n                              border=\"0\">\n                     </a>\n               ");
}
out.write("\n            ");
}else{
out.write("\n               <a href=\"#\" onClick=\"javascript:sortByColumn('sortInherit', 'descending');return false\"\n                           onmouseover=\"highlight(this)\"\n                           onmouseout=\"unhighlight(this)\">\n                  ");
out.print(JSPConduit.toHTML(c.string("RolesToUserReport.RightsInheritable")));
out.write("\n               </a>\n            ");
}
out.write("\n         </td>\n      </tr>\n      ");

      // Reads the report rows straight from the request attribute roleReportData. The cast needs
      // an ArrayList there; any other type throws ClassCastException, which ends in the catch
      // block below.
      ArrayList reportList = (ArrayList)request.getAttribute("roleReportData");
   
      // A missing or empty list yields a single italic row spanning all seven columns with the
      // EmptyReportList string. Only a list with at least one item reaches the loop.
      if(reportList == null || reportList.size() == 0)
      {
         
out.write("\n            <tr>\n               <td class=\"smalltext\" colspan='7' style='padding:30'><i>");
out.print(JSPConduit.toHTML(c.string("RolesToUserReport.EmptyReportList")));
out.write("</i></td>\n            </tr>\n       ");

      } 
      else 
      {
      
out.write("\n         ");
// The loop finds its items through the EL expression for roleReportData, which searches page scope
// before request scope, while the check above reads request scope only. The conduit is passed down
// so that rows can build image URLs with getModulesUrl.
if (_jspx_meth_c_forEach_0(_jspx_page_context, c))
        return;
out.write("\n      ");
}
out.write("\n     <tr>\n         <td class=\"smalltext\" colspan=\"7\">&nbsp</td>\n      </tr>\n   </table>\n         ");
// Closes the table with a blank spacer row, then draws the bar tag above the buttons.
if (_jspx_meth_iman_bar_0(_jspx_page_context))
        return;
out.write("\n         <div id=\"buttondiv\" style=\"display: block\">\n            ");
// The buttons sit inside buttondiv, the element that beforePrint hides and afterPrint shows again.
// OK runs onExit, Print runs printFrames and Export runs exportReport; each click handler returns
// false to cancel the default action.
if (_jspx_meth_iman_button_0(_jspx_page_context))
        return;
out.write("\n            ");
if (_jspx_meth_iman_button_1(_jspx_page_context))
        return;
out.write("\n         ");
// Export is the last tag written; after it only the closing div, form, body and html markup
// follow.
if (_jspx_meth_iman_button_2(_jspx_page_context))
        return;
out.write("\n         </div>\n     </FORM>\n   </BODY>\n</HTML>\n");
    } catch (Throwable t) {
      // SkipPageException means a tag chose to end the page, so it is not reported. Any other
      // Throwable is passed to the page context.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        // With a nonzero buffer, whatever is still buffered is discarded so the error output does
        // not follow half a report. Output that was already flushed stays sent.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        // Passes the Throwable to the page context for reporting. No error page was named when the
        // context was created.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Returns the page context to the factory on every path, including the early returns after
      // SKIP_PAGE, because finally also runs on return.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Selects the FwResources bundle through the stringtable tag. Like every helper here, it takes a
   * handler from the pool, sets page context, parent and attributes, runs doStartTag and doEndTag,
   * and reports whether the page must stop.
   */
  private boolean _jspx_meth_iman_stringtable_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:stringtable
    iManStringtableTag _jspx_th_iman_stringtable_0 = (iManStringtableTag) _jspx_tagPool_iman_stringtable_bundle_nobody.get(stringtableTagClass == null? stringtableTagClass = loadClass("com.novell.emframe.tags.iManStringtableTag"):stringtableTagClass);
    _jspx_th_iman_stringtable_0.setPageContext(_jspx_page_context);
    // A parent of null marks the tag as not nested inside another tag. The row-level helpers pass
    // their enclosing tag instead.
    _jspx_th_iman_stringtable_0.setParent(null);
    _jspx_th_iman_stringtable_0.setBundle("FwResources");
    int _jspx_eval_iman_stringtable_0 = _jspx_th_iman_stringtable_0.doStartTag();
    // The tag has no body, so the method goes straight to doEndTag. A SKIP_PAGE result makes this
    // method return true.
    if (_jspx_th_iman_stringtable_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    // Putting the handler back lets the next stringtable use, the DevResources one, take a handler
    // from the same pool.
    _jspx_tagPool_iman_stringtable_bundle_nobody.reuse(_jspx_th_iman_stringtable_0);
    return false;
  }

  /**
   * Same steps as the FwResources helper but selects the DevResources bundle. It runs immediately
   * after that helper.
   */
  private boolean _jspx_meth_iman_stringtable_1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:stringtable
    iManStringtableTag _jspx_th_iman_stringtable_1 = (iManStringtableTag) _jspx_tagPool_iman_stringtable_bundle_nobody.get(stringtableTagClass == null? stringtableTagClass = loadClass("com.novell.emframe.tags.iManStringtableTag"):stringtableTagClass);
    _jspx_th_iman_stringtable_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_stringtable_1.setParent(null);
    _jspx_th_iman_stringtable_1.setBundle("DevResources");
    int _jspx_eval_iman_stringtable_1 = _jspx_th_iman_stringtable_1.doStartTag();
    if (_jspx_th_iman_stringtable_1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_stringtable_bundle_nobody.reuse(_jspx_th_iman_stringtable_1);
    return false;
  }

  /**
   * Writes the ContextPath value at the start of the stylesheet href.
   */
  private boolean _jspx_meth_c_out_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_0 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(outTagClass == null? outTagClass = loadClass("org.apache.taglibs.standard.tag.el.core.OutTag"):outTagClass);
    _jspx_th_c_out_0.setPageContext(_jspx_page_context);
    _jspx_th_c_out_0.setParent(null);
    // The value is an EL expression string that the OutTag evaluates against the page context when
    // its start tag runs. With no default set, a value that resolves to null writes nothing.
    _jspx_th_c_out_0.setValue("${ContextPath}");
    int _jspx_eval_c_out_0 = _jspx_th_c_out_0.doStartTag();
    if (_jspx_th_c_out_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_0);
    return false;
  }

  /**
   * Writes whatever the eMFrameScripts tag produces. The tag has no attributes.
   */
  private boolean _jspx_meth_iman_eMFrameScripts_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:eMFrameScripts
    iManeMFrameScriptsTag _jspx_th_iman_eMFrameScripts_0 = (iManeMFrameScriptsTag) _jspx_tagPool_iman_eMFrameScripts_nobody.get(eMFrameScriptsTagClass == null? eMFrameScriptsTagClass = loadClass("com.novell.emframe.tags.iManeMFrameScriptsTag"):eMFrameScriptsTagClass);
    _jspx_th_iman_eMFrameScripts_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_eMFrameScripts_0.setParent(null);
    int _jspx_eval_iman_eMFrameScripts_0 = _jspx_th_iman_eMFrameScripts_0.doStartTag();
    if (_jspx_th_iman_eMFrameScripts_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_eMFrameScripts_nobody.reuse(_jspx_th_iman_eMFrameScripts_0);
    return false;
  }

  /**
   * Writes GI_ID into the returnID parameter of the onExit script.
   */
  private boolean _jspx_meth_c_out_1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_1 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(outTagClass == null? outTagClass = loadClass("org.apache.taglibs.standard.tag.el.core.OutTag"):outTagClass);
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
   * Writes GI_ID a second time, as the taskId of the export window URL, so the same name feeds
   * both scripts.
   */
  private boolean _jspx_meth_c_out_2(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_2 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(outTagClass == null? outTagClass = loadClass("org.apache.taglibs.standard.tag.el.core.OutTag"):outTagClass);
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
   * Writes taskId into the hidden taskId form field, which the sortByColumn resubmit carries back.
   */
  private boolean _jspx_meth_c_out_3(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_3 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(outTagClass == null? outTagClass = loadClass("org.apache.taglibs.standard.tag.el.core.OutTag"):outTagClass);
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
   * Writes sortColumn into its hidden field; the header branches above read the same name through
   * c.var.
   */
  private boolean _jspx_meth_c_out_4(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_4 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(outTagClass == null? outTagClass = loadClass("org.apache.taglibs.standard.tag.el.core.OutTag"):outTagClass);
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
   * Writes sortDirection into its hidden field.
   */
  private boolean _jspx_meth_c_out_5(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_5 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(outTagClass == null? outTagClass = loadClass("org.apache.taglibs.standard.tag.el.core.OutTag"):outTagClass);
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
   * Stripes alternate rows by writing bgcolor #efeee9 when status.count is even. The count starts
   * at 1, so rows 1, 3 and 5 keep the default background while rows 2, 4 and 6 get the colour. Its
   * parent is the row-level if tag.
   */
  private boolean _jspx_meth_c_if_1(JspTag _jspx_th_c_if_0, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:if
    org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_if_1 = (org.apache.taglibs.standard.tag.el.core.IfTag) _jspx_tagPool_c_if_test.get(ifTagClass == null? ifTagClass = loadClass("org.apache.taglibs.standard.tag.el.core.IfTag"):ifTagClass);
    _jspx_th_c_if_1.setPageContext(_jspx_page_context);
    _jspx_th_c_if_1.setParent((Tag) _jspx_th_c_if_0);
    _jspx_th_c_if_1.setTest("${status.count % 2 == 0}");
    int _jspx_eval_c_if_1 = _jspx_th_c_if_1.doStartTag();
    // IfTag's start returns SKIP_BODY when the test is false, and then nothing is written.
    // Otherwise the body is written, and the loop repeats only if doAfterBody asks for
    // EVAL_BODY_AGAIN.
    if (_jspx_eval_c_if_1 != Tag.SKIP_BODY) {
      do {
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
   * Writes roleDisplayName into the first cell. reportData is the variable the forEach tag sets to
   * the current item.
   */
  private boolean _jspx_meth_c_out_6(JspTag _jspx_th_c_if_0, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_6 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(outTagClass == null? outTagClass = loadClass("org.apache.taglibs.standard.tag.el.core.OutTag"):outTagClass);
    _jspx_th_c_out_6.setPageContext(_jspx_page_context);
    _jspx_th_c_out_6.setParent((Tag) _jspx_th_c_if_0);
    _jspx_th_c_out_6.setValue("${reportData.roleDisplayName}");
    int _jspx_eval_c_out_6 = _jspx_th_c_out_6.doStartTag();
    if (_jspx_th_c_out_6.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_6);
    return false;
  }

  /**
   * Writes roleFDN into the second cell.
   */
  private boolean _jspx_meth_c_out_7(JspTag _jspx_th_c_if_0, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_7 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(outTagClass == null? outTagClass = loadClass("org.apache.taglibs.standard.tag.el.core.OutTag"):outTagClass);
    _jspx_th_c_out_7.setPageContext(_jspx_page_context);
    _jspx_th_c_out_7.setParent((Tag) _jspx_th_c_if_0);
    _jspx_th_c_out_7.setValue("${reportData.roleFDN}");
    int _jspx_eval_c_out_7 = _jspx_th_c_out_7.doStartTag();
    if (_jspx_th_c_out_7.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_7);
    return false;
  }

  /**
   * Writes memberType into the middle of an image path, so the type names the icon file. A
   * memberType of User gives the modules URL plus /dev/images/dir/User.gif. Since c:out escapes
   * XML characters by default, the path uses the escaped text.
   */
  private boolean _jspx_meth_c_out_8(JspTag _jspx_th_c_if_0, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_8 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(outTagClass == null? outTagClass = loadClass("org.apache.taglibs.standard.tag.el.core.OutTag"):outTagClass);
    _jspx_th_c_out_8.setPageContext(_jspx_page_context);
    _jspx_th_c_out_8.setParent((Tag) _jspx_th_c_if_0);
    _jspx_th_c_out_8.setValue("${reportData.memberType}");
    int _jspx_eval_c_out_8 = _jspx_th_c_out_8.doStartTag();
    if (_jspx_th_c_out_8.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_8);
    return false;
  }

  /**
   * Writes memberFDN into the fourth cell.
   */
  private boolean _jspx_meth_c_out_9(JspTag _jspx_th_c_if_0, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_9 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(outTagClass == null? outTagClass = loadClass("org.apache.taglibs.standard.tag.el.core.OutTag"):outTagClass);
    _jspx_th_c_out_9.setPageContext(_jspx_page_context);
    _jspx_th_c_out_9.setParent((Tag) _jspx_th_c_if_0);
    _jspx_th_c_out_9.setValue("${reportData.memberFDN}");
    int _jspx_eval_c_out_9 = _jspx_th_c_out_9.doStartTag();
    if (_jspx_th_c_out_9.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_9);
    return false;
  }

  /**
   * Writes scopeFDN into the fifth cell.
   */
  private boolean _jspx_meth_c_out_10(JspTag _jspx_th_c_if_0, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_10 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(outTagClass == null? outTagClass = loadClass("org.apache.taglibs.standard.tag.el.core.OutTag"):outTagClass);
    _jspx_th_c_out_10.setPageContext(_jspx_page_context);
    _jspx_th_c_out_10.setParent((Tag) _jspx_th_c_if_0);
    _jspx_th_c_out_10.setValue("${reportData.scopeFDN}");
    int _jspx_eval_c_out_10 = _jspx_th_c_out_10.doStartTag();
    if (_jspx_th_c_out_10.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_10);
    return false;
  }

  /**
   * Writes the word checked into the rights checkbox when rightsSet equals true, so the box shows
   * ticked. For any other value nothing is written and the box stays unticked.
   */
  private boolean _jspx_meth_c_if_3(JspTag _jspx_th_c_if_0, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:if
    org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_if_3 = (org.apache.taglibs.standard.tag.el.core.IfTag) _jspx_tagPool_c_if_test.get(ifTagClass == null? ifTagClass = loadClass("org.apache.taglibs.standard.tag.el.core.IfTag"):ifTagClass);
    _jspx_th_c_if_3.setPageContext(_jspx_page_context);
    _jspx_th_c_if_3.setParent((Tag) _jspx_th_c_if_0);
    _jspx_th_c_if_3.setTest("${reportData.rightsSet == true}");
    int _jspx_eval_c_if_3 = _jspx_th_c_if_3.doStartTag();
    if (_jspx_eval_c_if_3 != Tag.SKIP_BODY) {
      do {
        out.write(" checked ");
        int evalDoAfterBody = _jspx_th_c_if_3.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_3.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_3);
    return false;
  }

  /**
   * Same rule for the inherited flag, which drives the last checkbox in the row.
   */
  private boolean _jspx_meth_c_if_4(JspTag _jspx_th_c_if_0, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:if
    org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_if_4 = (org.apache.taglibs.standard.tag.el.core.IfTag) _jspx_tagPool_c_if_test.get(ifTagClass == null? ifTagClass = loadClass("org.apache.taglibs.standard.tag.el.core.IfTag"):ifTagClass);
    _jspx_th_c_if_4.setPageContext(_jspx_page_context);
    _jspx_th_c_if_4.setParent((Tag) _jspx_th_c_if_0);
    _jspx_th_c_if_4.setTest("${reportData.inherited == true}");
    int _jspx_eval_c_if_4 = _jspx_th_c_if_4.doStartTag();
    if (_jspx_eval_c_if_4 != Tag.SKIP_BODY) {
      do {
        out.write(" checked ");
        int evalDoAfterBody = _jspx_th_c_if_4.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_4.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_4);
    return false;
  }

  /**
   * Runs the row loop over roleReportData, naming each item reportData and the loop status status;
   * the row helpers read both through EL. It returns true only when the row helper or the loop's
   * end tag asks to skip the page.
   */
  private boolean _jspx_meth_c_forEach_0(PageContext _jspx_page_context, JSPConduit c)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:forEach
    org.apache.taglibs.standard.tag.el.core.ForEachTag _jspx_th_c_forEach_0 = (org.apache.taglibs.standard.tag.el.core.ForEachTag) _jspx_tagPool_c_forEach_varStatus_var_items.get(forEachTagClass == null? forEachTagClass = loadClass("org.apache.taglibs.standard.tag.el.core.ForEachTag"):forEachTagClass);
    _jspx_th_c_forEach_0.setPageContext(_jspx_page_context);
    _jspx_th_c_forEach_0.setParent(null);
    _jspx_th_c_forEach_0.setItems("${roleReportData}");
    _jspx_th_c_forEach_0.setVar("reportData");
    _jspx_th_c_forEach_0.setVarStatus("status");
    // Counts bodies pushed onto the page context during the loop and is kept in a one-element
    // array so nested helpers could change it. Nothing in this loop pushes a body, so it stays at
    // 0.
    int[] _jspx_push_body_count_c_forEach_0 = new int[] { 0 };
    try {
      // doStartTag returns SKIP_BODY when there are no items, and then no row is written. The
      // caller already avoids this path when the request attribute is missing or empty.
      int _jspx_eval_c_forEach_0 = _jspx_th_c_forEach_0.doStartTag();
      if (_jspx_eval_c_forEach_0 != Tag.SKIP_BODY) {
        do {
          out.write("\n            ");
          if (_jspx_meth_c_if_0(_jspx_th_c_forEach_0, _jspx_page_context, _jspx_push_body_count_c_forEach_0, c))
            return true;
          out.write("\n         ");
          // doAfterBody moves to the next item and asks for EVAL_BODY_AGAIN while items remain, so
          // the body runs once per list element.
          int evalDoAfterBody = _jspx_th_c_forEach_0.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_c_forEach_0.doEndTag() == Tag.SKIP_PAGE)
        return true;
     } catch (Throwable _jspx_exception) {
      // Pops any bodies pushed before the failure so that out again points at the enclosing
      // writer. With the count at 0, no pop happens.
      while (_jspx_push_body_count_c_forEach_0[0]-- > 0)
        out = _jspx_page_context.popBody();
      // Lets the loop tag handle the exception through doCatch. The loop tag rethrows it, so the
      // exception still reaches the page's catch block.
      _jspx_th_c_forEach_0.doCatch(_jspx_exception);
    } finally {
      // doFinally lets the loop tag reset its state, and the handler goes back to the pool even
      // after an exception or an early return.
      _jspx_th_c_forEach_0.doFinally();
      _jspx_tagPool_c_forEach_varStatus_var_items.reuse(_jspx_th_c_forEach_0);
    }
    return false;
  }

  /**
   * Writes one table row for the current item. The test status.count > 0 holds for every item
   * because the count starts at 1, so no item is skipped. The row has seven cells: display name,
   * role FDN, type icon or icons, member FDN, scope FDN, and two disabled checkboxes.
   */
  private boolean _jspx_meth_c_if_0(JspTag _jspx_th_c_forEach_0, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0, JSPConduit c)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:if
    org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_if_0 = (org.apache.taglibs.standard.tag.el.core.IfTag) _jspx_tagPool_c_if_test.get(ifTagClass == null? ifTagClass = loadClass("org.apache.taglibs.standard.tag.el.core.IfTag"):ifTagClass);
    _jspx_th_c_if_0.setPageContext(_jspx_page_context);
    _jspx_th_c_if_0.setParent((Tag) _jspx_th_c_forEach_0);
    _jspx_th_c_if_0.setTest("${status.count > 0}");
    int _jspx_eval_c_if_0 = _jspx_th_c_if_0.doStartTag();
    if (_jspx_eval_c_if_0 != Tag.SKIP_BODY) {
      do {
        out.write("\n               <TR ");
        // The stripe attribute goes inside the opening TR tag, ahead of the class attribute.
        if (_jspx_meth_c_if_1(_jspx_th_c_if_0, _jspx_page_context, _jspx_push_body_count_c_forEach_0))
          return true;
        out.write(" class=\"smalltext\">\n                  <td style=\"width: 16%\">");
        if (_jspx_meth_c_out_6(_jspx_th_c_if_0, _jspx_page_context, _jspx_push_body_count_c_forEach_0))
          return true;
        out.write("</td>\n                  <td style=\"width: 24%\">");
        if (_jspx_meth_c_out_7(_jspx_th_c_if_0, _jspx_page_context, _jspx_push_body_count_c_forEach_0))
          return true;
        out.write("</td>\n                  <td style=\"width: 4%\" align=\"right\"><img class=\"margin5r\" src=\"");
// Starts the type icon path with the conduit's modules URL; memberType and .gif follow. The
// conduit c is passed down for this and for the dynamic group icon.
out.print(c.getModulesUrl() + "/dev/images/dir/");
        if (_jspx_meth_c_out_8(_jspx_th_c_if_0, _jspx_page_context, _jspx_push_body_count_c_forEach_0))
          return true;
        out.write(".gif\" alt=\"\" height=\"16\" width=\"16\" align=\"absmiddle\" border=\"0\">");
        //  c:if
        org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_if_2 = (org.apache.taglibs.standard.tag.el.core.IfTag) _jspx_tagPool_c_if_test.get(ifTagClass == null? ifTagClass = loadClass("org.apache.taglibs.standard.tag.el.core.IfTag"):ifTagClass);
        // Handled inline rather than in a helper of its own. When isDGAuxClass is true, a second
        // icon, dynamicGroup.gif, follows the type icon in the same cell.
        _jspx_th_c_if_2.setPageContext(_jspx_page_context);
        _jspx_th_c_if_2.setParent((Tag) _jspx_th_c_if_0);
        _jspx_th_c_if_2.setTest("${reportData.isDGAuxClass == true}");
        int _jspx_eval_c_if_2 = _jspx_th_c_if_2.doStartTag();
        if (_jspx_eval_c_if_2 != Tag.SKIP_BODY) {
          do {
            out.write("<img class=\"margin5r\" src=\"");
out.print(c.getModulesUrl() + "/dev/images/dir/dynamicGroup.gif");
            out.write("\" alt=\"\" height=\"16\" width=\"16\" align=\"absmiddle\" border=\"0\">");
            int evalDoAfterBody = _jspx_th_c_if_2.doAfterBody();
            if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
              break;
          } while (true);
        }
        // If the inline tag ends with SKIP_PAGE, the method returns true and the rest of the row
        // is not written.
        if (_jspx_th_c_if_2.doEndTag() == Tag.SKIP_PAGE)
          return true;
        // The handler goes back to the pool only after doEndTag, which frees it for the next row.
        _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_2);
        out.write("</td>\n                  <td style=\"width: 24%\">");
        if (_jspx_meth_c_out_9(_jspx_th_c_if_0, _jspx_page_context, _jspx_push_body_count_c_forEach_0))
          return true;
        out.write("</td>\n                  <td style=\"width: 24%\">");
        if (_jspx_meth_c_out_10(_jspx_th_c_if_0, _jspx_page_context, _jspx_push_body_count_c_forEach_0))
          return true;
        // Both checkboxes are disabled, so they display the flags but cannot be changed, and the
        // browser leaves them out of any form submit.
        out.write("</td>\n                  <td style=\"width: 4%\"><input type=\"Checkbox\" disabled ");
        if (_jspx_meth_c_if_3(_jspx_th_c_if_0, _jspx_page_context, _jspx_push_body_count_c_forEach_0))
          return true;
        out.write("</td>\n                  <td style=\"width: 4%\"><input type=\"Checkbox\" disabled ");
        if (_jspx_meth_c_if_4(_jspx_th_c_if_0, _jspx_page_context, _jspx_push_body_count_c_forEach_0))
          return true;
        out.write("</td>\n                </TR>\n            ");
        // The row tag's body runs once per item; the loop repeats only if doAfterBody asks for
        // EVAL_BODY_AGAIN.
        int evalDoAfterBody = _jspx_th_c_if_0.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_0);
    return false;
  }

  /**
   * Writes the bar tag, which has no attributes, between the table and the buttons.
   */
  private boolean _jspx_meth_iman_bar_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:bar
    iManBarTag _jspx_th_iman_bar_0 = (iManBarTag) _jspx_tagPool_iman_bar_nobody.get(barTagClass == null? barTagClass = loadClass("com.novell.emframe.tags.iManBarTag"):barTagClass);
    _jspx_th_iman_bar_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_bar_0.setParent(null);
    int _jspx_eval_iman_bar_0 = _jspx_th_iman_bar_0.doStartTag();
    if (_jspx_th_iman_bar_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_bar_nobody.reuse(_jspx_th_iman_bar_0);
    return false;
  }

  /**
   * OK button with key OK. Its click runs onExit and returns false, which cancels the default
   * action of the click.
   */
  private boolean _jspx_meth_iman_button_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:button
    iManButtonTag _jspx_th_iman_button_0 = (iManButtonTag) _jspx_tagPool_iman_button_onClick_key_nobody.get(buttonTagClass == null? buttonTagClass = loadClass("com.novell.emframe.tags.iManButtonTag"):buttonTagClass);
    _jspx_th_iman_button_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_button_0.setParent(null);
    _jspx_th_iman_button_0.setKey("OK");
    _jspx_th_iman_button_0.setOnClick("onExit(); return false;");
    int _jspx_eval_iman_button_0 = _jspx_th_iman_button_0.doStartTag();
    if (_jspx_th_iman_button_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_button_onClick_key_nobody.reuse(_jspx_th_iman_button_0);
    return false;
  }

  /**
   * Print button with key Print. Its click runs printFrames, which prints only the Content frame.
   */
  private boolean _jspx_meth_iman_button_1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:button
    iManButtonTag _jspx_th_iman_button_1 = (iManButtonTag) _jspx_tagPool_iman_button_onClick_key_nobody.get(buttonTagClass == null? buttonTagClass = loadClass("com.novell.emframe.tags.iManButtonTag"):buttonTagClass);
    _jspx_th_iman_button_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_button_1.setParent(null);
    _jspx_th_iman_button_1.setKey("Print");
    _jspx_th_iman_button_1.setOnClick("printFrames(); return false;");
    int _jspx_eval_iman_button_1 = _jspx_th_iman_button_1.doStartTag();
    if (_jspx_th_iman_button_1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_button_onClick_key_nobody.reuse(_jspx_th_iman_button_1);
    return false;
  }

  /**
   * Export button with key Export. Its click runs exportReport, which opens the export window for
   * the current GI_ID.
   */
  private boolean _jspx_meth_iman_button_2(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:button
    iManButtonTag _jspx_th_iman_button_2 = (iManButtonTag) _jspx_tagPool_iman_button_onClick_key_nobody.get(buttonTagClass == null? buttonTagClass = loadClass("com.novell.emframe.tags.iManButtonTag"):buttonTagClass);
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

  /**
   * Loads a tag class by name through Class.forName. Each helper calls it only while its cached
   * field is still null.
   */
  static Class loadClass(String name) {
    try {
      return Class.forName(name);
    } catch (ClassNotFoundException e) {
      // A missing class becomes a NoClassDefFoundError with the ClassNotFoundException as its
      // cause. The cast is needed because initCause returns Throwable.
      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
    }
  }
  /**
   * Class caches shared by all instances. Each is filled on first use through the conditional
   * expression in the helpers, and later calls skip the lookup. For example, the first c:out
   * helper sets outTagClass and the other ten reuse it.
   */
  static Class forEachTagClass, ifTagClass, stringtableTagClass, outTagClass, eMFrameScriptsTagClass,
    barTagClass, buttonTagClass;

}
