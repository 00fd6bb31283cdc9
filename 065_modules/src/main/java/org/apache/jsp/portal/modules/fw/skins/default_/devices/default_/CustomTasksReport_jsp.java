/*
 * Renders an HTML report of custom tasks, with sortable column headers and OK, Print and Export
 * buttons. _jspService writes the page from top to bottom. It takes labels and values from a
 * JSPConduit, and it hands each tag to a private helper that borrows a handler from a pool built
 * in _jspInit and released in _jspDestroy. A helper returns true when its tag ends with SKIP_PAGE,
 * and the caller then returns at once. Sorting needs a round trip: the page script fills hidden
 * form fields and resubmits, and the next render reads sortColumn and sortDirection to choose the
 * header arrows.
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

import org.apache.jasper.runtime.JspRuntimeLibrary;

public final class CustomTasksReport_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Paths of the three tag library descriptors this page uses. The static block fills them once,
   * and every instance shares them. getDependants returns this same Vector, not a copy.
   */
  private static java.util.Vector _jspx_dependants;

  static {
    // The initial capacity of 3 matches the three entries added just below.
    _jspx_dependants = new java.util.Vector(3);
    _jspx_dependants.add("/WEB-INF/iman.tld");
    _jspx_dependants.add("/WEB-INF/c.tld");
    _jspx_dependants.add("/WEB-INF/x.tld");
  }

  /**
   * Reports the descriptor paths held in _jspx_dependants, as the JspSourceDependent interface
   * requires.
   */
  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  /**
   * There is one pool per tag class and attribute set, held as fields of this servlet instance, so
   * all requests it serves share them. Helpers borrow a handler with get and return it with reuse.
   * The suffix records the attributes the pooled handlers are configured with, for example bundle
   * for stringtable, and onClick plus key for button.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_stringtable_bundle_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_out_value_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_eMFrameScripts_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_forEach_varStatus_var_items;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_if_test;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_bar_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_button_onClick_key_nobody;

  /**
   * Builds every pool from this servlet's config. It has to run before _jspService, because each
   * helper calls get on one of these fields, and an unset field would throw a
   * NullPointerException.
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
   * Releases the seven pools built in _jspInit. Each pool created there has a matching release
   * here, so a new pool needs one in both places.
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
   * Writes the whole report for one request. The order is: setup of the page context, writer,
   * conduit and string tables; the head with its scripts; the form with hidden state fields; the
   * sortable header; the data rows or an empty-list message; and last the bar and buttons. Any
   * helper that returns true ends the method early, but the finally block still runs.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    // These locals start as null so the catch and finally blocks can tell how far setup got before
    // a failure.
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
      // The UTF-8 content type is set before the page context and writer are obtained, so the
      // charset is fixed before any output.
      response.setContentType("text/html;charset=utf-8");
      // The arguments ask for a session, an 8192-character output buffer and automatic flushing
      // when the buffer fills. Because output is buffered, the error path below can still clear a
      // partly written page.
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

   // The conduit for this request supplies labels through string, values through var, and URLs
   // through getPath and getModulesUrl. Both string tables are loaded here, before any string
   // lookup further down the page.
   JSPConduit c = JSPConduit.getJSPConduit(request);
   c.stringTable("DevResources");
   c.stringTable("FwResources");
   

out.write("\n\n\n\n\n\n");
// The two stringtable tags are given the FwResources and DevResources bundle names, in that order.
// If a helper returns true here or at any later check, the remaining markup is not written.
if (_jspx_meth_iman_stringtable_0(_jspx_page_context))
        return;
out.write('\n');
if (_jspx_meth_iman_stringtable_1(_jspx_page_context))
        return;
// The stylesheet link is built in three writes: the opening markup, the ${ContextPath} value from
// the c:out helper, and then the fixed path below it.
out.write("\n\n<HTML>\n<HEAD>\n   <LINK rel=\"stylesheet\" href=\"");
if (_jspx_meth_c_out_0(_jspx_page_context))
        return;
out.write("/portal/modules/dev/css/hf_style.css\">\n   ");
if (_jspx_meth_iman_eMFrameScripts_0(_jspx_page_context))
        return;
out.write("\n   ");
// Includes the help script page at the path the conduit resolves. The flush flag pushes the
// buffered output first, so the included content follows what has already been written.
JspRuntimeLibrary.include(request, response, c.getPath("dev/HelpScripts_inc.jsp"), out, true);
// onExit sends the window back through the launch service. The next helper fills returnID from
// ${GI_ID}, and the write after it closes the quoted URL.
out.write("\n\n      <SCRIPT>\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n   function onExit()\n   {\n      window.location = \"webacc?NPService=fw.LaunchService&NPAction=Return&returnID=");
if (_jspx_meth_c_out_1(_jspx_page_context))
        return;
// sortByColumn is the client half of sorting. It sets nextState, sortColumn, sortDirection and
// merge on the CustomTasksReport form and submits it, so the next render sees the chosen column
// and direction. printFrames prints only the parent frame named Content and stops at the first
// match.
out.write("\";\n   }\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n   function printFrames()\n   {\n      for(var i = 0; i < parent.frames.length; i++)\n      {\n         // We just want to print the content frame\n         if(parent.frames[i].name == \"Content\")\n         {\n            parent.frames[i].print();\n            break;\n         }\n      }\n   }\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n   function sortByColumn(sortColumn, sortDirection)\n   {\n      var form = document.CustomTasksReport;\n      form.nextState.value = \"sortByColumn\";\n      form.sortColumn.value = sortColumn;\n      form.sortDirection.value = sortDirection;\n      form.merge.value = \"fw.CustomTasksReport\";\n      form.submit();\n   }\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n   function highlight(row)\n   {\n      //row.className = \"tablecolumnhead1\";\n   }\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n   function unhighlight(row)\n   {\n      //row.className = \"tablecolumnhead1\";\n");
// exportReport builds a relative URL to the fw.RBSReportTypeForm merge. Its taskId query value
// comes from the ${GI_ID} helper that follows.
out.write("   }\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n   function exportReport()\n   {\n      // open a new window\n      var url = \"?merge=fw.RBSReportTypeForm&taskId=");
if (_jspx_meth_c_out_2(_jspx_page_context))
        return;
// beforePrint and afterPrint hide and then restore the buttondiv block through the window print
// events, so the buttons stay off the printed page. The hidden taskId field below gets its value
// from the next helper.
out.write("\";\n      ViewWin=window.open(url, 'Export', 'width=400,height=400,resizable=yes,menubar=yes,scrollbars=yes,status=yes' );\n      ViewWin.focus();\n   }\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n   function beforePrint()\n   {\n      var element = document.getElementById(\"buttondiv\");\n      element.style.display = \"none\";\n   }\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n   function afterPrint()\n   {\n      var element = document.getElementById(\"buttondiv\");\n      element.style.display = \"block\";\n   }\n\n   function showHelpWindow()\n   {\n      launchHelp(\"fw/customtasksreport.html\");\n   }\n\n   window.onbeforeprint=beforePrint\n   window.onafterprint=afterPrint\n\n   </SCRIPT>\n   </HEAD>\n   <BODY>\n      <FORM name=\"CustomTasksReport\">\n         <INPUT type=\"hidden\" name=\"nextState\">\n         <INPUT type=\"hidden\" name=\"taskId\" value=\"");
if (_jspx_meth_c_out_3(_jspx_page_context))
        return;
// The hidden sortColumn and sortDirection fields are written with the current values, so the form
// carries the present sort state. sortByColumn overwrites both before it submits.
out.write("\">\n         <INPUT type=\"hidden\" name=\"merge\">\n         <INPUT type=\"hidden\" name=\"error\" value=\"dev.GenErr\">\n         <INPUT type=\"hidden\" name=\"sortColumn\" value=\"");
if (_jspx_meth_c_out_4(_jspx_page_context))
        return;
out.write("\">\n         <INPUT type=\"hidden\" name=\"sortDirection\" value=\"");
if (_jspx_meth_c_out_5(_jspx_page_context))
        return;
out.write("\">\n         <div class=\"margintop3\">\n            <table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\" style=\"white-space: nowrap\">\n               <tr class=\"tablehead1\">\n                  <td colspan=\"5\"  style=\"border-bottom: 2px solid #458ab9\">");
        // Report title. Like every conduit string printed on this page, it passes through
        // JSPConduit.toHTML before it is written.
        out.print(JSPConduit.toHTML(c.string("CustomTasksReport.ReportHeader")));
        out.write("</td>\n                  <td width=\"5%\" align=\"right\"><A href='Javascript:showHelpWindow();'><IMG id=helpimage src='");
        // The help icon URL is the modules base from the conduit plus a fixed image path. The
        // surrounding link calls showHelpWindow from the script above.
        out.print( new StringBuffer().append(c.getModulesUrl()).append("/dev/images/help_16.gif").toString() );
        out.write("' border=\"0\" width=\"16\" height=\"16\" hspace=\"3\"></A></td>\n               </tr>\n            </table>\n            <table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\" style=\"white-space: nowrap\">\n               <tr class=\"mediumtext\" style=\"background-color: #efeee9\">\n                  <td><b>");
        // The timestamp label is looked up under the RolesToUserReport key. The value printed
        // beside it is the conduit variable reportTime.
        out.print(JSPConduit.toHTML(c.string("RolesToUserReport.ReportTime")));
        out.write("</b>\n                  ");
        out.print(JSPConduit.toHTML(c.var("reportTime")));
        out.write("</td>\n               </tr>\n            </table>\n         </div>\n   <table border=\"0\" cellspacing=\"0\" cellpadding=\"3\"  style=\"width: 100%\">\n      <tr>\n      <!----------------------------------------------------------------->\n      <!-------------------------- Task Name ---------------------------->\n      <!----------------------------------------------------------------->\n         <td nowrap valign=\"bottom\" class=\"tablecolumnhead1\" style=\"width: 17%\">\n            ");
// The same header pattern repeats for all five columns. If sortColumn names this column (case
// ignored) and sortDirection is descending, the link sorts ascending and shows SortcolumnA. If it
// names this column with any other direction, the link sorts descending and shows SortcolumnZ.
// Otherwise the link sorts descending and shows no icon. Example: sortTaskName with DESCENDING
// gives sortByColumn('sortTaskName', 'ascending') and the SortcolumnA image.
if (c.var("sortColumn").equalsIgnoreCase("sortTaskName")){
out.write("\n               ");
// Only the word descending, in any letter case, counts here. An empty or unknown direction falls
// to the else branch, just as ascending does.
if (c.var("sortDirection").equalsIgnoreCase("descending")){
out.write("\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortTaskName', 'ascending');return false\"\n                                 onmouseover=\"highlight(this)\"\n                                 onmouseout=\"unhighlight(this)\">\n                        ");
out.print(JSPConduit.toHTML(c.string("CustomTasksReport.TaskName")));
out.write("\n                     </a>\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortTaskName', 'ascending');return false\">\n                        <img  class=\"margin5r\"\n                              src=\"");
out.print( new StringBuffer().append(c.getModulesUrl()).append("/dev/images/SortcolumnA.gif").toString() );
out.write("\"\n                              alt=\"\"\n                              height=\"16\"\n                              width=\"16\"\n                              align=\"absmiddle\"\n                              border=\"0\">\n                     </a>\n               ");
}else{
// This is the current column with any direction other than descending, so the next click asks for
// descending and the icon is SortcolumnZ.
out.write("\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortTaskName', 'descending');return false\"\n                                 onmouseover=\"highlight(this)\"\n                                 onmouseout=\"unhighlight(this)\">\n                        ");
out.print(JSPConduit.toHTML(c.string("CustomTasksReport.TaskName")));
out.write("\n                     </a>\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortTaskName', 'descending');return false\">\n                        <img  class=\"margin5r\"\n                              src=\"");
out.print( new StringBuffer().append(c.getModulesUrl()).append("/dev/images/SortcolumnZ.gif").toString() );
out.write("\"\n                              alt=\"\"\n                              height=\"16\"\n                              width=\"16\"\n                              align=\"absmiddle\"\n                              border=\"0\">\n                     </a>\n               ");
}
out.write("\n            ");
}else{
// This column is not the current sort, so its first click always asks for descending order, and no
// arrow is drawn.
out.write("\n               <a href=\"#\" onClick=\"javascript:sortByColumn('sortTaskName', 'descending');return false\"\n                           onmouseover=\"highlight(this)\"\n                           onmouseout=\"unhighlight(this)\">\n                        ");
out.print(JSPConduit.toHTML(c.string("CustomTasksReport.TaskName")));
out.write("\n               </a>\n            ");
}
out.write("\n         </td>\n      <!----------------------------------------------------------------->\n      <!-------------------------- Task Object -------------------------->\n      <!----------------------------------------------------------------->\n         <td nowrap valign=\"bottom\" class=\"tablecolumnhead1\" style=\"width: 22%\">\n            ");
// Task Object column, with the same three cases keyed on sortTaskObject.
if (c.var("sortColumn").equalsIgnoreCase("sortTaskObject")){
out.write("\n               ");
if (c.var("sortDirection").equalsIgnoreCase("descending")){
out.write("\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortTaskObject', 'ascending');return false\"\n                                 onmouseover=\"highlight(this)\"\n                                 onmouseout=\"unhighlight(this)\">\n                        ");
out.print(JSPConduit.toHTML(c.string("CustomTasksReport.TaskObject")));
out.write("\n                     </a>\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortTaskObject', 'ascending');return false\">\n                        <img  class=\"margin5r\"\n                              src=\"");
out.print( new StringBuffer().append(c.getModulesUrl()).append("/dev/images/SortcolumnA.gif").toString() );
out.write("\"\n                              alt=\"\"\n                              height=\"16\"\n                              width=\"16\"\n                              align=\"absmiddle\"\n                              border=\"0\">\n                     </a>\n               ");
}else{
out.write("\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortTaskObject', 'descending');return false\"\n                                 onmouseover=\"highlight(this)\"\n                                 onmouseout=\"unhighlight(this)\">\n                        ");
out.print(JSPConduit.toHTML(c.string("CustomTasksReport.TaskObject")));
out.write("\n                     </a>\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortTaskObject', 'descending');return false\">\n                        <img  class=\"margin5r\"\n                              src=\"");
out.print( new StringBuffer().append(c.getModulesUrl()).append("/dev/images/SortcolumnZ.gif").toString() );
out.write("\"\n                              alt=\"\"\n                              height=\"16\"\n                              width=\"16\"\n                              align=\"absmiddle\"\n                              border=\"0\">\n                     </a>\n               ");
}
out.write("\n            ");
}else{
out.write("\n               <a href=\"#\" onClick=\"javascript:sortByColumn('sortTaskObject', 'descending');return false\"\n                           onmouseover=\"highlight(this)\"\n                           onmouseout=\"unhighlight(this)\">\n                        ");
out.print(JSPConduit.toHTML(c.string("CustomTasksReport.TaskObject")));
out.write("\n               </a>\n            ");
}
out.write("\n         </td>\n      <!----------------------------------------------------------------->\n      <!-------------------------- Collection Object--------------------->\n      <!----------------------------------------------------------------->\n         <td nowrap valign=\"bottom\" class=\"tablecolumnhead1\" style=\"width: 22%\">\n            ");
// Collection Object column, with the same three cases keyed on sortCollectionObject.
if (c.var("sortColumn").equalsIgnoreCase("sortCollectionObject")){
out.write("\n               ");
if (c.var("sortDirection").equalsIgnoreCase("descending")){
out.write("\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortCollectionObject', 'ascending');return false\"\n                                 onmouseover=\"highlight(this)\"\n                                 onmouseout=\"unhighlight(this)\">\n                        ");
out.print(JSPConduit.toHTML(c.string("CustomTasksReport.CollectionObject")));
out.write("\n                     </a>\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortCollectionObject', 'ascending');return false\">\n                        <img  class=\"margin5r\"\n                              src=\"");
out.print( new StringBuffer().append(c.getModulesUrl()).append("/dev/images/SortcolumnA.gif").toString() );
out.write("\"\n                              alt=\"\"\n                              height=\"16\"\n                              width=\"16\"\n                              align=\"absmiddle\"\n                              border=\"0\">\n                     </a>\n               ");
}else{
out.write("\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortCollectionObject', 'descending');return false\"\n                                 onmouseover=\"highlight(this)\"\n                                 onmouseout=\"unhighlight(this)\">\n                        ");
out.print(JSPConduit.toHTML(c.string("CustomTasksReport.CollectionObject")));
out.write("\n                     </a>\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortCollectionObject', 'descending');return false\">\n                        <img  class=\"margin5r\"\n                              src=\"");
out.print( new StringBuffer().append(c.getModulesUrl()).append("/dev/images/SortcolumnZ.gif").toString() );
out.write("\"\n                              alt=\"\"\n                              height=\"16\"\n                              width=\"16\"\n                              align=\"absmiddle\"\n                              border=\"0\">\n                     </a>\n               ");
}
out.write("\n            ");
}else{
out.write("\n               <a href=\"#\" onClick=\"javascript:sortByColumn('sortCollectionObject', 'descending');return false\"\n                           onmouseover=\"highlight(this)\"\n                           onmouseout=\"unhighlight(this)\">\n                  ");
out.print(JSPConduit.toHTML(c.string("CustomTasksReport.CollectionObject")));
out.write("\n               </a>\n            ");
}
out.write("\n         </td>\n      <!----------------------------------------------------------------->\n      <!-------------------------- Creator Object--------------------->\n      <!----------------------------------------------------------------->\n         <td nowrap valign=\"bottom\" class=\"tablecolumnhead1\" style=\"width: 22%\">\n            ");
// Creator Object column, with the same three cases keyed on sortCreatorObject.
if (c.var("sortColumn").equalsIgnoreCase("sortCreatorObject")){
out.write("\n               ");
if (c.var("sortDirection").equalsIgnoreCase("descending")){
out.write("\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortCreatorObject', 'ascending');return false\"\n                                 onmouseover=\"highlight(this)\"\n                                 onmouseout=\"unhighlight(this)\">\n                        ");
out.print(JSPConduit.toHTML(c.string("CustomTasksReport.CreatorObject")));
out.write("\n                     </a>\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortCreatorObject', 'ascending');return false\">\n                        <img  class=\"margin5r\"\n                              src=\"");
out.print( new StringBuffer().append(c.getModulesUrl()).append("/dev/images/SortcolumnA.gif").toString() );
out.write("\"\n                              alt=\"\"\n                              height=\"16\"\n                              width=\"16\"\n                              align=\"absmiddle\"\n                              border=\"0\">\n                     </a>\n               ");
}else{
out.write("\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortCreatorObject', 'descending');return false\"\n                                 onmouseover=\"highlight(this)\"\n                                 onmouseout=\"unhighlight(this)\">\n                        ");
out.print(JSPConduit.toHTML(c.string("CustomTasksReport.CreatorObject")));
out.write("\n                     </a>\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortCreatorObject', 'descending');return false\">\n                        <img  class=\"margin5r\"\n                              src=\"");
out.print( new StringBuffer().append(c.getModulesUrl()).append("/dev/images/SortcolumnZ.gif").toString() );
out.write("\"\n                              alt=\"\"\n                              height=\"16\"\n                              width=\"16\"\n                              align=\"absmiddle\"\n                              border=\"0\">\n                     </a>\n               ");
}
out.write("\n            ");
}else{
out.write("\n               <a href=\"#\" onClick=\"javascript:sortByColumn('sortCreatorObject', 'descending');return false\"\n                           onmouseover=\"highlight(this)\"\n                           onmouseout=\"unhighlight(this)\">\n                  ");
out.print(JSPConduit.toHTML(c.string("CustomTasksReport.CreatorObject")));
out.write("\n               </a>\n            ");
}
out.write("\n         </td>\n      <!----------------------------------------------------------------->\n      <!-------------------------- Creation Date ------------------------>\n      <!----------------------------------------------------------------->\n         <td nowrap valign=\"bottom\" class=\"tablecolumnhead1\" style=\"width: 17%\">\n            ");
// Creation Date column, keyed on sortDate. The header widths of 17, 22, 22, 22 and 17 percent add
// up to 100 and match the data cells written by the row helpers.
if (c.var("sortColumn").equalsIgnoreCase("sortDate")){
out.write("\n               ");
if (c.var("sortDirection").equalsIgnoreCase("descending")){
out.write("\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortDate', 'ascending');return false\"\n                                 onmouseover=\"highlight(this)\"\n                                 onmouseout=\"unhighlight(this)\">\n                        ");
out.print(JSPConduit.toHTML(c.string("CustomTasksReport.CreationDate")));
out.write("\n                     </a>\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortDate', 'ascending');return false\">\n                        <img  class=\"margin5r\"\n                              src=\"");
out.print( new StringBuffer().append(c.getModulesUrl()).append("/dev/images/SortcolumnA.gif").toString() );
out.write("\"\n                              alt=\"\"\n                              height=\"16\"\n                              width=\"16\"\n                              align=\"absmiddle\"\n                              border=\"0\">\n                     </a>\n               ");
}else{
out.write("\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortDate', 'descending');return false\"\n                                 onmouseover=\"highlight(this)\"\n                                 onmouseout=\"unhighlight(this)\">\n                        ");
out.print(JSPConduit.toHTML(c.string("CustomTasksReport.CreationDate")));
out.write("\n                     </a>\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortDate', 'descending');return false\">\n                        <img  class=\"margin5r\"\n                              src=\"");
out.print( new StringBuffer().append(c.getModulesUrl()).append("/dev/images/SortcolumnZ.gif").toString() );
out.write("\"\n                              alt=\"\"\n                              height=\"16\"\n                              width=\"16\"\n                              align=\"absmiddle\"\n                              border=\"0\">\n                     </a>\n               ");
}
out.write("\n            ");
}else{
out.write("\n               <a href=\"#\" onClick=\"javascript:sortByColumn('sortDate', 'descending');return false\"\n                           onmouseover=\"highlight(this)\"\n                           onmouseout=\"unhighlight(this)\">\n                  ");
out.print(JSPConduit.toHTML(c.string("CustomTasksReport.CreationDate")));
out.write("\n               </a>\n            ");
}
out.write("\n         </td>\n\n      ");
// The list is read straight from the request attribute customTaskReportData. A value of any other
// type throws ClassCastException here, and the catch block passes it to handlePageException. A
// missing or empty list produces the single empty-report row, and the forEach helper is not
// called.
ArrayList reportList = (ArrayList)request.getAttribute("customTaskReportData");
         if(reportList == null || reportList.size() == 0) {
out.write("\n            <tr>\n               <td class=\"smalltext\" colspan='4' style='padding:30'><i>");
out.print(JSPConduit.toHTML(c.string("CustomTasksReport.EmptyReportList")));
out.write("</i></td>\n            </tr>\n       ");
}else{
out.write("\n         ");
// The forEach helper finds ${customTaskReportData} through EL, which searches the page, request,
// session and application scopes in that order. The check above reads the request scope only.
if (_jspx_meth_c_forEach_0(_jspx_page_context))
        return;
out.write("\n      ");
}
// The spacer row and the closing table tag are written on both branches.
out.write("\n     <tr>\n         <td class=\"smalltext\" colspan=\"4\">&nbsp</td>\n      </tr>\n   </table>\n         ");
// The bar and the three buttons come after the table. The buttons sit inside buttondiv, so
// beforePrint can hide them during printing.
if (_jspx_meth_iman_bar_0(_jspx_page_context))
        return;
out.write("\n         <div id=\"buttondiv\" style=\"display: block\">\n            ");
// The OK button runs onExit. Each button's onClick ends with return false to stop the default
// action.
if (_jspx_meth_iman_button_0(_jspx_page_context))
        return;
out.write("\n            ");
// The Print button runs printFrames, which prints only the Content frame.
if (_jspx_meth_iman_button_1(_jspx_page_context))
        return;
out.write("\n         ");
// The Export button runs exportReport, which opens the Export window.
if (_jspx_meth_iman_button_2(_jspx_page_context))
        return;
// Closes the form, body and document. This is reached only when no helper returned true.
out.write("\n         </div>\n     </FORM>\n   </BODY>\n</HTML>\n");
} catch (Throwable t) {
      // A SkipPageException means a tag already chose to end the page, so it is not handled as an
      // error. Any other Throwable discards buffered output, if there is a buffer. It is then
      // handed to handlePageException, but only when the page context was obtained.
      if (!(t instanceof SkipPageException)){
        // Falls back to the top-level writer captured right after setup.
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on every exit, including the early returns on SKIP_PAGE, and gives the page context
      // back to the factory. The null check covers a failure before the factory was obtained.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Each simple helper follows the same steps. It borrows a handler from its pool, sets the page
   * context, parent and attributes, runs doStartTag and doEndTag, and returns the handler with
   * reuse. When doEndTag gives SKIP_PAGE, the method returns true before reuse, so that handler is
   * not returned to the pool.
   */
  private boolean _jspx_meth_iman_stringtable_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:stringtable
    com.novell.emframe.tags.iManStringtableTag _jspx_th_iman_stringtable_0 = (com.novell.emframe.tags.iManStringtableTag) _jspx_tagPool_iman_stringtable_bundle_nobody.get(com.novell.emframe.tags.iManStringtableTag.class);
    _jspx_th_iman_stringtable_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_stringtable_0.setParent(null);
    _jspx_th_iman_stringtable_0.setBundle("FwResources");
    // The start result is not read. The tag has no body, so only doEndTag decides whether the page
    // goes on.
    int _jspx_eval_iman_stringtable_0 = _jspx_th_iman_stringtable_0.doStartTag();
    if (_jspx_th_iman_stringtable_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_stringtable_bundle_nobody.reuse(_jspx_th_iman_stringtable_0);
    return false;
  }

  /**
   * Second stringtable tag, given the DevResources bundle. It uses the same pool as the first,
   * which already got its handler back, so the pool may hand out the same instance again.
   */
  private boolean _jspx_meth_iman_stringtable_1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:stringtable
    com.novell.emframe.tags.iManStringtableTag _jspx_th_iman_stringtable_1 = (com.novell.emframe.tags.iManStringtableTag) _jspx_tagPool_iman_stringtable_bundle_nobody.get(com.novell.emframe.tags.iManStringtableTag.class);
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
   * Writes ${ContextPath} for the stylesheet link. No escapeXml attribute is set, so c:out escapes
   * XML characters by its default.
   */
  private boolean _jspx_meth_c_out_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_0 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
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
   * Writes the framework scripts tag inside the head. No attributes are set.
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
    if (_jspx_th_iman_eMFrameScripts_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_eMFrameScripts_nobody.reuse(_jspx_th_iman_eMFrameScripts_0);
    return false;
  }

  /**
   * Writes ${GI_ID} into the onExit URL as its returnID parameter.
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
    if (_jspx_th_c_out_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_1);
    return false;
  }

  /**
   * Writes ${GI_ID} again, this time as the taskId query value of the export URL.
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
    if (_jspx_th_c_out_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_2);
    return false;
  }

  /**
   * Fills the hidden taskId form field from ${taskId}.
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
    if (_jspx_th_c_out_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_3);
    return false;
  }

  /**
   * Fills the hidden sortColumn field from ${sortColumn} through EL. The header logic reads
   * sortColumn separately through the conduit.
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
    if (_jspx_th_c_out_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_4);
    return false;
  }

  /**
   * Fills the hidden sortDirection field from ${sortDirection}.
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
    if (_jspx_th_c_out_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_5);
    return false;
  }

  /**
   * Walks the report list, exposing each entry as reportData and the loop status as status, and
   * calls the row helper once per entry. Unlike the simple helpers, this one calls reuse in
   * finally. The handler therefore goes back to its pool on a normal end, on a SKIP_PAGE return
   * and on an exception.
   */
  private boolean _jspx_meth_c_forEach_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:forEach
    org.apache.taglibs.standard.tag.el.core.ForEachTag _jspx_th_c_forEach_0 = (org.apache.taglibs.standard.tag.el.core.ForEachTag) _jspx_tagPool_c_forEach_varStatus_var_items.get(org.apache.taglibs.standard.tag.el.core.ForEachTag.class);
    _jspx_th_c_forEach_0.setPageContext(_jspx_page_context);
    _jspx_th_c_forEach_0.setParent(null);
    _jspx_th_c_forEach_0.setItems("${customTaskReportData}");
    _jspx_th_c_forEach_0.setVar("reportData");
    _jspx_th_c_forEach_0.setVarStatus("status");
    // Counts writers pushed by nested body tags. The nested helpers receive this array so that, on
    // an exception, the catch block pops exactly that many and gets the outer writer back. It
    // starts at 0.
    int[] _jspx_push_body_count_c_forEach_0 = new int[] { 0 };
    try {
      int _jspx_eval_c_forEach_0 = _jspx_th_c_forEach_0.doStartTag();
      // A SKIP_BODY result from the start goes straight to doEndTag, so no rows are written.
      if (_jspx_eval_c_forEach_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write("\n            ");
          if (_jspx_meth_c_if_0((javax.servlet.jsp.tagext.JspTag) _jspx_th_c_forEach_0, _jspx_page_context, _jspx_push_body_count_c_forEach_0))
            return true;
          out.write("\n         ");
          // doAfterBody moves to the next item and returns EVAL_BODY_AGAIN while items remain. Any
          // other result ends the loop. Example: three entries give three passes through the row
          // helper.
          int evalDoAfterBody = _jspx_th_c_forEach_0.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_c_forEach_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return true;
    } catch (Throwable _jspx_exception) {
      // Pops one writer for each recorded push, so out refers to the enclosing writer again before
      // the exception reaches the tag.
      while (_jspx_push_body_count_c_forEach_0[0]-- > 0)
        out = _jspx_page_context.popBody();
      // Hands the exception to the tag through its TryCatchFinally doCatch method.
      _jspx_th_c_forEach_0.doCatch(_jspx_exception);
    } finally {
      // doFinally and then reuse run on every exit from the try block, including the return true
      // paths.
      _jspx_th_c_forEach_0.doFinally();
      _jspx_tagPool_c_forEach_varStatus_var_items.reuse(_jspx_th_c_forEach_0);
    }
    return false;
  }

  /**
   * Writes one table row for the current reportData. The test ${status.count > 0} holds on every
   * pass, because the loop status count starts at 1, so each entry yields a row.
   */
  private boolean _jspx_meth_c_if_0(javax.servlet.jsp.tagext.JspTag _jspx_th_c_forEach_0, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:if
    org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_if_0 = (org.apache.taglibs.standard.tag.el.core.IfTag) _jspx_tagPool_c_if_test.get(org.apache.taglibs.standard.tag.el.core.IfTag.class);
    _jspx_th_c_if_0.setPageContext(_jspx_page_context);
    _jspx_th_c_if_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_forEach_0);
    _jspx_th_c_if_0.setTest("${status.count > 0}");
    int _jspx_eval_c_if_0 = _jspx_th_c_if_0.doStartTag();
    // The row body is written once. It repeats only if doAfterBody returns EVAL_BODY_AGAIN.
    if (_jspx_eval_c_if_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\n               <TR ");
        // Inserts the optional bgcolor attribute into the opening TR tag, before the class
        // attribute is written.
        if (_jspx_meth_c_if_1((javax.servlet.jsp.tagext.JspTag) _jspx_th_c_if_0, _jspx_page_context, _jspx_push_body_count_c_forEach_0))
          return true;
        out.write(" class=\"smalltext\">\n                  <td style=\"width: 17%\">");
        // Five cells follow in header order with the same widths: display name, task FDN,
        // collection FDN, creator FDN and creation date.
        if (_jspx_meth_c_out_6((javax.servlet.jsp.tagext.JspTag) _jspx_th_c_if_0, _jspx_page_context, _jspx_push_body_count_c_forEach_0))
          return true;
        out.write("</td>\n                  <td style=\"width: 22%\">");
        if (_jspx_meth_c_out_7((javax.servlet.jsp.tagext.JspTag) _jspx_th_c_if_0, _jspx_page_context, _jspx_push_body_count_c_forEach_0))
          return true;
        out.write("</td>\n                  <td style=\"width: 22%\">");
        if (_jspx_meth_c_out_8((javax.servlet.jsp.tagext.JspTag) _jspx_th_c_if_0, _jspx_page_context, _jspx_push_body_count_c_forEach_0))
          return true;
        out.write("</td>\n                  <td style=\"width: 22%\">");
        if (_jspx_meth_c_out_9((javax.servlet.jsp.tagext.JspTag) _jspx_th_c_if_0, _jspx_page_context, _jspx_push_body_count_c_forEach_0))
          return true;
        out.write("</td>\n                  <td style=\"width: 17%\">");
        if (_jspx_meth_c_out_10((javax.servlet.jsp.tagext.JspTag) _jspx_th_c_if_0, _jspx_page_context, _jspx_push_body_count_c_forEach_0))
          return true;
        out.write("</td>\n                </TR>\n            ");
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
   * Shades even-numbered rows. For counts 1 through 4, the test ${status.count % 2 == 0} holds
   * only for 2 and 4, and those rows get bgcolor #efeee9. That is the same colour as the report
   * time bar.
   */
  private boolean _jspx_meth_c_if_1(javax.servlet.jsp.tagext.JspTag _jspx_th_c_if_0, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:if
    org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_if_1 = (org.apache.taglibs.standard.tag.el.core.IfTag) _jspx_tagPool_c_if_test.get(org.apache.taglibs.standard.tag.el.core.IfTag.class);
    _jspx_th_c_if_1.setPageContext(_jspx_page_context);
    _jspx_th_c_if_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_if_0);
    _jspx_th_c_if_1.setTest("${status.count % 2 == 0}");
    int _jspx_eval_c_if_1 = _jspx_th_c_if_1.doStartTag();
    if (_jspx_eval_c_if_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("bgcolor=\"#efeee9\" ");
        int evalDoAfterBody = _jspx_th_c_if_1.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_1);
    return false;
  }

  /**
   * Writes reportData.taskDisplayName, escaped by the c:out default, into the Task Name column.
   * The parent is the row-level if tag.
   */
  private boolean _jspx_meth_c_out_6(javax.servlet.jsp.tagext.JspTag _jspx_th_c_if_0, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_6 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jspx_th_c_out_6.setPageContext(_jspx_page_context);
    _jspx_th_c_out_6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_if_0);
    _jspx_th_c_out_6.setValue("${reportData.taskDisplayName}");
    int _jspx_eval_c_out_6 = _jspx_th_c_out_6.doStartTag();
    if (_jspx_th_c_out_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_6);
    return false;
  }

  /**
   * Writes reportData.taskFDN into the Task Object column.
   */
  private boolean _jspx_meth_c_out_7(javax.servlet.jsp.tagext.JspTag _jspx_th_c_if_0, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_7 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jspx_th_c_out_7.setPageContext(_jspx_page_context);
    _jspx_th_c_out_7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_if_0);
    _jspx_th_c_out_7.setValue("${reportData.taskFDN}");
    int _jspx_eval_c_out_7 = _jspx_th_c_out_7.doStartTag();
    if (_jspx_th_c_out_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_7);
    return false;
  }

  /**
   * Writes reportData.collectionFDN into the Collection Object column.
   */
  private boolean _jspx_meth_c_out_8(javax.servlet.jsp.tagext.JspTag _jspx_th_c_if_0, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_8 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jspx_th_c_out_8.setPageContext(_jspx_page_context);
    _jspx_th_c_out_8.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_if_0);
    _jspx_th_c_out_8.setValue("${reportData.collectionFDN}");
    int _jspx_eval_c_out_8 = _jspx_th_c_out_8.doStartTag();
    if (_jspx_th_c_out_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_8);
    return false;
  }

  /**
   * Writes reportData.creatorFDN into the Creator Object column.
   */
  private boolean _jspx_meth_c_out_9(javax.servlet.jsp.tagext.JspTag _jspx_th_c_if_0, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_9 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jspx_th_c_out_9.setPageContext(_jspx_page_context);
    _jspx_th_c_out_9.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_if_0);
    _jspx_th_c_out_9.setValue("${reportData.creatorFDN}");
    int _jspx_eval_c_out_9 = _jspx_th_c_out_9.doStartTag();
    if (_jspx_th_c_out_9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_9);
    return false;
  }

  /**
   * Writes reportData.creationDate as whatever text the value converts to. No date formatting is
   * applied here.
   */
  private boolean _jspx_meth_c_out_10(javax.servlet.jsp.tagext.JspTag _jspx_th_c_if_0, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_10 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jspx_th_c_out_10.setPageContext(_jspx_page_context);
    _jspx_th_c_out_10.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_if_0);
    _jspx_th_c_out_10.setValue("${reportData.creationDate}");
    int _jspx_eval_c_out_10 = _jspx_th_c_out_10.doStartTag();
    if (_jspx_th_c_out_10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_10);
    return false;
  }

  /**
   * Writes the bar tag, with no attributes, between the table and the buttons.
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
    if (_jspx_th_iman_bar_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_bar_nobody.reuse(_jspx_th_iman_bar_0);
    return false;
  }

  /**
   * OK button with key OK and onClick onExit. All three button helpers share the pool for handlers
   * configured with onClick and key.
   */
  private boolean _jspx_meth_iman_button_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:button
    com.novell.emframe.tags.iManButtonTag _jspx_th_iman_button_0 = (com.novell.emframe.tags.iManButtonTag) _jspx_tagPool_iman_button_onClick_key_nobody.get(com.novell.emframe.tags.iManButtonTag.class);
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
   * Print button with key Print and onClick printFrames.
   */
  private boolean _jspx_meth_iman_button_1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:button
    com.novell.emframe.tags.iManButtonTag _jspx_th_iman_button_1 = (com.novell.emframe.tags.iManButtonTag) _jspx_tagPool_iman_button_onClick_key_nobody.get(com.novell.emframe.tags.iManButtonTag.class);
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
   * Export button with key Export and onClick exportReport. It is written last inside buttondiv.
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
    if (_jspx_th_iman_button_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_button_onClick_key_nobody.reuse(_jspx_th_iman_button_2);
    return false;
  }
}
