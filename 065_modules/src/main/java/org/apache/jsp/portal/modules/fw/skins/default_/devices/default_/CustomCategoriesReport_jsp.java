/*
 * Renders the custom categories report as an HTML page: a title strip with the report time, a
 * five-column table of report entries with clickable sort headers, and OK, Print and Export
 * buttons. _jspService writes the page top to bottom. It takes localized strings, request
 * variables and URLs from a JSPConduit, and hands each custom or JSTL tag to a private helper that
 * borrows a handler from a per-tag pool. Every helper returns true when its tag ends with
 * SKIP_PAGE, and the caller then returns at once, so output stops at that point. The pools are
 * created in _jspInit and released in _jspDestroy, and every helper reads them, so service calls
 * must fall between the two. Sorting is a round trip: a header link runs a script that fills
 * hidden form fields and resubmits, and the next render reads sortColumn and sortDirection back to
 * choose each header's link target and icon.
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
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

/*
 * CustomCategoriesReport.jsp
 * Displays available custom category report.
 */

public final class CustomCategoriesReport_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

    /**
     * Tag library descriptors this page depends on, held in a raw Vector sized for exactly its
     * three entries. It is filled once in the static block below and shared by every instance of
     * the class.
     */
    private static java.util.Vector _jspx_dependants;

    static {
        _jspx_dependants = new java.util.Vector(3);
        _jspx_dependants.add("/WEB-INF/iman.tld");
        _jspx_dependants.add("/WEB-INF/c.tld");
        _jspx_dependants.add("/WEB-INF/x.tld");
    }

    /**
     * Hands back the shared static list itself, not a copy, so a caller that changes it changes
     * what every instance reports.
     */
    public java.util.List getDependants() {
        return _jspx_dependants;
    }

    /**
     * One handler pool per distinct tag and attribute set used on the page. Both iman:stringtable
     * uses share the first pool, all eleven c:out uses share the second, both c:if uses share the
     * c:if pool and all three buttons share the button pool. Each helper gets a handler, sets it
     * up, runs it and hands it back with reuse.
     */
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_stringtable_bundle_nobody;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_out_value_nobody;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_eMFrameScripts_nobody;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_forEach_varStatus_var_items;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_if_test;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_bar_nobody;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_button_onClick_key_nobody;

    /**
     * Creates all seven pools from this servlet's config. This has to happen before any request,
     * because every tag helper dereferences one of these fields and would throw a
     * NullPointerException on a null pool.
     */
    public void _jspInit() {
        _jspx_tagPool_iman_stringtable_bundle_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        _jspx_tagPool_c_out_value_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        _jspx_tagPool_iman_eMFrameScripts_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        _jspx_tagPool_c_forEach_varStatus_var_items = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        _jspx_tagPool_c_if_test = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        _jspx_tagPool_iman_bar_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        _jspx_tagPool_iman_button_onClick_key_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(this.getServletConfig());
    }

    /**
     * Releases each of the seven pools that _jspInit created. The helpers read these same fields,
     * so this belongs after the last request has been served.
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
     * Writes the whole page for one request. The locals start as null so the catch and finally
     * blocks can tell how far setup got. For example, a failure before getPageContext leaves
     * _jspx_page_context null, and the exception handling below is then skipped.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

        javax.servlet.jsp.JspFactory _jspxFactory = null;
        javax.servlet.jsp.PageContext pageContext = null;
        HttpSession session = null;
        ServletContext application = null;
        ServletConfig config = null;
        JspWriter out = null;
        Object page = this;
        JspWriter _jspx_out = null;
        PageContext _jspx_page_context = null;


        try {
            _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=utf-8");
            // Asks for a page context that joins the HTTP session (true), buffers 8192 characters
            // of output and flushes automatically when the buffer fills (true). No error page URL
            // is given (null).
            pageContext = _jspxFactory.getPageContext(this, request, response,
                        null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            // Kept apart from out so the catch block can return to the page's own writer even if
            // out has been replaced along the way.
            _jspx_out = out;

out.write('\n');
out.write('\n');



JSPConduit c = JSPConduit.getJSPConduit(request);
c.stringTable("DevResources");
c.stringTable("FwResources");

out.write("\n\n\n\n\n\n");
// The iman:stringtable tags name FwResources first, then DevResources. When a helper returns true,
// its tag has asked to skip the rest of the page, and returning here leaves the response as
// written so far.
if (_jspx_meth_iman_stringtable_0(_jspx_page_context))
        return;
out.write('\n');
if (_jspx_meth_iman_stringtable_1(_jspx_page_context))
        return;
// The stylesheet href is the ContextPath value from c:out with the module path appended. For
// example, a context path of /app gives /app/portal/modules/dev/css/hf_style.css.
out.write("\n\n<HTML>\n<HEAD>\n   <LINK rel=\"stylesheet\" href=\"");
if (_jspx_meth_c_out_0(_jspx_page_context))
        return;
out.write("/portal/modules/dev/css/hf_style.css\">\n   ");
// Writes the iman:eMFrameScripts output inside HEAD, ahead of the help scripts include and the
// page's own script block. launchHelp, which showHelpWindow calls, is not defined in this page's
// script, so it has to come from one of these earlier sources.
if (_jspx_meth_iman_eMFrameScripts_0(_jspx_page_context))
        return;
out.write("\n   ");
// Includes the help scripts fragment at a path resolved through JSPConduit. The flush flag (true)
// pushes everything written so far to the client before the included output.
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/HelpScripts_inc.jsp"), out, true);
// onExit sends the browser to the launch service's Return action, with the GI_ID value as
// returnID. The OK button at the bottom of the page calls it.
out.write("\n\n      <SCRIPT>\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n   function onExit()\n   {\n      window.location = \"webacc?NPService=fw.LaunchService&NPAction=Return&returnID=");
if (_jspx_meth_c_out_1(_jspx_page_context))
        return;
// printFrames walks the parent's frames and prints only the one named Content, stopping at the
// first match. sortByColumn sets nextState, sortColumn, sortDirection and merge
// (fw.CustomCategoriesReport) on the CustomCategoriesReport form, then submits it. That submission
// is how a header click becomes the sortColumn and sortDirection this page reads back on the next
// render. highlight and unhighlight change nothing, because their only statements are commented
// out.
out.write("\";\n   }\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n   function printFrames()\n   {\n      for(var i = 0; i < parent.frames.length; i++)\n      {\n         // We just want to print the content frame\n         if(parent.frames[i].name == \"Content\")\n         {\n            parent.frames[i].print();\n            break;\n         }\n      }\n   }\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n   function sortByColumn(sortColumn, sortDirection)\n   {\n      var form = document.CustomCategoriesReport;\n      form.nextState.value = \"sortByColumn\";\n      form.sortColumn.value = sortColumn;\n      form.sortDirection.value = sortDirection;\n      form.merge.value = \"fw.CustomCategoriesReport\";\n      form.submit();\n   }\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n   function highlight(row)\n   {\n      //row.className = \"tablecolumnhead1\";\n   }\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n   function unhighlight(row)\n   {\n      //row.className = \"tablecolumnhead1\";\n");
// exportReport opens a resizable 400 by 400 window named Export. Its URL is a query with merge set
// to fw.RBSReportTypeForm and the value written next as taskId, and the new window gets focus.
out.write("   }\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n   function exportReport()\n   {\n      // open a new window\n      var url = \"?merge=fw.RBSReportTypeForm&taskId=");
if (_jspx_meth_c_out_2(_jspx_page_context))
        return;
// beforePrint hides the buttondiv block and afterPrint shows it again. Both are wired to the
// window print events, so the buttons are left off the printed page. The form opened after the
// script carries the hidden fields that sortByColumn fills.
out.write("\";\n      ViewWin=window.open(url, 'Export', 'width=400,height=400,resizable=yes,menubar=yes,scrollbars=yes,status=yes' );\n      ViewWin.focus();\n   }\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n   function beforePrint()\n   {\n      var element = document.getElementById(\"buttondiv\");\n      element.style.display = \"none\";\n   }\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n   function afterPrint()\n   {\n      var element = document.getElementById(\"buttondiv\");\n      element.style.display = \"block\";\n   }\n\n   function showHelpWindow()\n   {\n      launchHelp(\"fw/customcategoriesreport.html\");\n   }\n\n   window.onbeforeprint=beforePrint\n   window.onafterprint=afterPrint\n\n   </SCRIPT>\n   </HEAD>\n   <BODY>\n      <FORM name=\"CustomCategoriesReport\">\n         <INPUT type=\"hidden\" name=\"nextState\">\n         <INPUT type=\"hidden\" name=\"taskId\" value=\"");
if (_jspx_meth_c_out_3(_jspx_page_context))
        return;
out.write("\">\n         <INPUT type=\"hidden\" name=\"merge\">\n         <INPUT type=\"hidden\" name=\"error\" value=\"dev.GenErr\">\n         <INPUT type=\"hidden\" name=\"sortColumn\" value=\"");
// sortColumn and sortDirection are echoed into hidden fields, so a resubmission keeps the current
// sort unless sortByColumn overwrites them first.
if (_jspx_meth_c_out_4(_jspx_page_context))
        return;
out.write("\">\n         <INPUT type=\"hidden\" name=\"sortDirection\" value=\"");
if (_jspx_meth_c_out_5(_jspx_page_context))
        return;
out.write("\">\n         <div class=\"margintop3\">\n            <table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\" style=\"white-space: nowrap\">\n               <tr class=\"tablehead1\">\n                  <td colspan=\"5\"  style=\"border-bottom: 2px solid #458ab9\">");
// The header text goes through JSPConduit.toHTML before output, as does every localized string and
// request variable printed with out.print on this page. The help icon beside it calls
// showHelpWindow and is loaded from the modules URL.
out.print(JSPConduit.toHTML(c.string("CustomCategoriesReport.ReportHeader")));
out.write("</td>\n                  <td width=\"5%\" align=\"right\"><A href='Javascript:showHelpWindow();'><IMG id=helpimage src='");
out.print(new StringBuffer().append(c.getModulesUrl()).append("/dev/images/help_16.gif").toString());
out.write("' border=\"0\" width=\"16\" height=\"16\" hspace=\"3\"></A></td>\n               </tr>\n            </table>\n            <table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\" style=\"white-space: nowrap\">\n               <tr class=\"mediumtext\" style=\"background-color: #efeee9\">\n                  <td><b>");
// The report time label uses a RolesToUserReport string key. The time itself comes from the
// reportTime request variable and is escaped the same way.
out.print(JSPConduit.toHTML(c.string("RolesToUserReport.ReportTime")));
out.write("</b>\n                  ");
out.print(JSPConduit.toHTML(c.var("reportTime")));
// The header cell widths are 17, 22, 22, 22 and 17 percent, which add up to 100. They match the
// data cells written in _jspx_meth_c_if_0, so headers and data line up.
out.write("</td>\n               </tr>\n            </table>\n         </div>\n   <table border=\"0\" cellspacing=\"0\" cellpadding=\"3\"  style=\"width: 100%\">\n      <tr>\n      <!----------------------------------------------------------------->\n      <!-------------------------- Category Name ---------------------------->\n      <!----------------------------------------------------------------->\n         <td nowrap valign=\"bottom\" class=\"tablecolumnhead1\" style=\"width: 17%\">\n            ");
// Each of the five headers makes the same three-way choice. If this column is the current sort
// (compared case-insensitively) and the direction is descending, the link asks for ascending and
// shows SortcolumnA. If it is the current column with any other direction, the link asks for
// descending and shows SortcolumnZ. If another column is sorted, the link asks for descending and
// shows no icon. For example, sortColumn=SORTCATEGORYNAME with sortDirection=Descending gives this
// header an ascending link and the A icon.
if (c.var("sortColumn").equalsIgnoreCase("sortCategoryName")) {
out.write("\n               ");
// Current column sorted descending: both the label link and the icon link flip the sort to
// ascending.
if (c.var("sortDirection").equalsIgnoreCase("descending")) {
out.write("\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortCategoryName', 'ascending');return false\"\n                                 onmouseover=\"highlight(this)\"\n                                 onmouseout=\"unhighlight(this)\">\n                        ");
out.print(JSPConduit.toHTML(c.string("CustomCategoriesReport.CategoryName")));
out.write("\n                     </a>\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortCategoryName', 'ascending');return false\">\n                        <img  class=\"margin5r\"\n                              src=\"");
out.print(new StringBuffer().append(c.getModulesUrl()).append("/dev/images/SortcolumnA.gif").toString());
out.write("\"\n                              alt=\"\"\n                              height=\"16\"\n                              width=\"16\"\n                              align=\"absmiddle\"\n                              border=\"0\">\n                     </a>\n               ");
} else {
// Current column with any direction other than descending, such as ascending or an empty value:
// clicking asks for descending.
out.write("\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortCategoryName', 'descending');return false\"\n                                 onmouseover=\"highlight(this)\"\n                                 onmouseout=\"unhighlight(this)\">\n                        ");
out.print(JSPConduit.toHTML(c.string("CustomCategoriesReport.CategoryName")));
out.write("\n                     </a>\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortCategoryName', 'descending');return false\">\n                        <img  class=\"margin5r\"\n                              src=\"");
out.print(new StringBuffer().append(c.getModulesUrl()).append("/dev/images/SortcolumnZ.gif").toString());
out.write("\"\n                              alt=\"\"\n                              height=\"16\"\n                              width=\"16\"\n                              align=\"absmiddle\"\n                              border=\"0\">\n                     </a>\n               ");
}
out.write("\n            ");
} else {
// Not the sorted column: the first click asks for descending, and only the label is drawn, with no
// icon.
out.write("\n               <a href=\"#\" onClick=\"javascript:sortByColumn('sortCategoryName', 'descending');return false\"\n                           onmouseover=\"highlight(this)\"\n                           onmouseout=\"unhighlight(this)\">\n                        ");
out.print(JSPConduit.toHTML(c.string("CustomCategoriesReport.CategoryName")));
out.write("\n               </a>\n            ");
}
out.write("\n         </td>\n      <!----------------------------------------------------------------->\n      <!-------------------------- Category Object -------------------------->\n      <!----------------------------------------------------------------->\n         <td nowrap valign=\"bottom\" class=\"tablecolumnhead1\" style=\"width: 22%\">\n            ");
// Category object header, with the same three-way choice keyed on sortCategoryObject. The key
// passed to sortByColumn has to match the one tested here, or the icon never appears on the next
// render.
if (c.var("sortColumn").equalsIgnoreCase("sortCategoryObject")) {
out.write("\n               ");
if (c.var("sortDirection").equalsIgnoreCase("descending")) {
out.write("\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortCategoryObject', 'ascending');return false\"\n                                 onmouseover=\"highlight(this)\"\n                                 onmouseout=\"unhighlight(this)\">\n                        ");
out.print(JSPConduit.toHTML(c.string("CustomCategoriesReport.CategoryObject")));
out.write("\n                     </a>\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortCategoryObject', 'ascending');return false\">\n                        <img  class=\"margin5r\"\n                              src=\"");
out.print(new StringBuffer().append(c.getModulesUrl()).append("/dev/images/SortcolumnA.gif").toString());
out.write("\"\n                              alt=\"\"\n                              height=\"16\"\n                              width=\"16\"\n                              align=\"absmiddle\"\n                              border=\"0\">\n                     </a>\n               ");
} else {
out.write("\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortCategoryObject', 'descending');return false\"\n                                 onmouseover=\"highlight(this)\"\n                                 onmouseout=\"unhighlight(this)\">\n                        ");
out.print(JSPConduit.toHTML(c.string("CustomCategoriesReport.CategoryObject")));
out.write("\n                     </a>\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortCategoryObject', 'descending');return false\">\n                        <img  class=\"margin5r\"\n                              src=\"");
out.print(new StringBuffer().append(c.getModulesUrl()).append("/dev/images/SortcolumnZ.gif").toString());
out.write("\"\n                              alt=\"\"\n                              height=\"16\"\n                              width=\"16\"\n                              align=\"absmiddle\"\n                              border=\"0\">\n                     </a>\n               ");
}
out.write("\n            ");
} else {
out.write("\n               <a href=\"#\" onClick=\"javascript:sortByColumn('sortCategoryObject', 'descending');return false\"\n                           onmouseover=\"highlight(this)\"\n                           onmouseout=\"unhighlight(this)\">\n                        ");
out.print(JSPConduit.toHTML(c.string("CustomCategoriesReport.CategoryObject")));
out.write("\n               </a>\n            ");
}
out.write("\n         </td>\n      <!----------------------------------------------------------------->\n      <!-------------------------- Collection Object--------------------->\n      <!----------------------------------------------------------------->\n         <td nowrap valign=\"bottom\" class=\"tablecolumnhead1\" style=\"width: 22%\">\n            ");
// Collection object header, with the same three-way choice keyed on sortCollectionObject.
if (c.var("sortColumn").equalsIgnoreCase("sortCollectionObject")) {
out.write("\n               ");
if (c.var("sortDirection").equalsIgnoreCase("descending")) {
out.write("\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortCollectionObject', 'ascending');return false\"\n                                 onmouseover=\"highlight(this)\"\n                                 onmouseout=\"unhighlight(this)\">\n                        ");
out.print(JSPConduit.toHTML(c.string("CustomCategoriesReport.CollectionObject")));
out.write("\n                     </a>\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortCollectionObject', 'ascending');return false\">\n                        <img  class=\"margin5r\"\n                              src=\"");
out.print(new StringBuffer().append(c.getModulesUrl()).append("/dev/images/SortcolumnA.gif").toString());
out.write("\"\n                              alt=\"\"\n                              height=\"16\"\n                              width=\"16\"\n                              align=\"absmiddle\"\n                              border=\"0\">\n                     </a>\n               ");
} else {
out.write("\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortCollectionObject', 'descending');return false\"\n                                 onmouseover=\"highlight(this)\"\n                                 onmouseout=\"unhighlight(this)\">\n                        ");
out.print(JSPConduit.toHTML(c.string("CustomCategoriesReport.CollectionObject")));
out.write("\n                     </a>\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortCollectionObject', 'descending');return false\">\n                        <img  class=\"margin5r\"\n                              src=\"");
out.print(new StringBuffer().append(c.getModulesUrl()).append("/dev/images/SortcolumnZ.gif").toString());
out.write("\"\n                              alt=\"\"\n                              height=\"16\"\n                              width=\"16\"\n                              align=\"absmiddle\"\n                              border=\"0\">\n                     </a>\n               ");
}
out.write("\n            ");
} else {
out.write("\n               <a href=\"#\" onClick=\"javascript:sortByColumn('sortCollectionObject', 'descending');return false\"\n                           onmouseover=\"highlight(this)\"\n                           onmouseout=\"unhighlight(this)\">\n                  ");
out.print(JSPConduit.toHTML(c.string("CustomCategoriesReport.CollectionObject")));
out.write("\n               </a>\n            ");
}
out.write("\n         </td>\n      <!----------------------------------------------------------------->\n      <!-------------------------- Creator Object--------------------->\n      <!----------------------------------------------------------------->\n         <td nowrap valign=\"bottom\" class=\"tablecolumnhead1\" style=\"width: 22%\">\n            ");
// Creator object header, with the same three-way choice keyed on sortCreatorObject.
if (c.var("sortColumn").equalsIgnoreCase("sortCreatorObject")) {
out.write("\n               ");
if (c.var("sortDirection").equalsIgnoreCase("descending")) {
out.write("\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortCreatorObject', 'ascending');return false\"\n                                 onmouseover=\"highlight(this)\"\n                                 onmouseout=\"unhighlight(this)\">\n                        ");
out.print(JSPConduit.toHTML(c.string("CustomCategoriesReport.CreatorObject")));
out.write("\n                     </a>\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortCreatorObject', 'ascending');return false\">\n                        <img  class=\"margin5r\"\n                              src=\"");
out.print(new StringBuffer().append(c.getModulesUrl()).append("/dev/images/SortcolumnA.gif").toString());
out.write("\"\n                              alt=\"\"\n                              height=\"16\"\n                              width=\"16\"\n                              align=\"absmiddle\"\n                              border=\"0\">\n                     </a>\n               ");
} else {
out.write("\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortCreatorObject', 'descending');return false\"\n                                 onmouseover=\"highlight(this)\"\n                                 onmouseout=\"unhighlight(this)\">\n                        ");
out.print(JSPConduit.toHTML(c.string("CustomCategoriesReport.CreatorObject")));
out.write("\n                     </a>\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortCreatorObject', 'descending');return false\">\n                        <img  class=\"margin5r\"\n                              src=\"");
out.print(new StringBuffer().append(c.getModulesUrl()).append("/dev/images/SortcolumnZ.gif").toString());
out.write("\"\n                              alt=\"\"\n                              height=\"16\"\n                              width=\"16\"\n                              align=\"absmiddle\"\n                              border=\"0\">\n                     </a>\n               ");
}
out.write("\n            ");
} else {
out.write("\n               <a href=\"#\" onClick=\"javascript:sortByColumn('sortCreatorObject', 'descending');return false\"\n                           onmouseover=\"highlight(this)\"\n                           onmouseout=\"unhighlight(this)\">\n                  ");
out.print(JSPConduit.toHTML(c.string("CustomCategoriesReport.CreatorObject")));
out.write("\n               </a>\n            ");
}
out.write("\n         </td>\n      <!----------------------------------------------------------------->\n      <!-------------------------- Creation Date ------------------------>\n      <!----------------------------------------------------------------->\n         <td nowrap valign=\"bottom\" class=\"tablecolumnhead1\" style=\"width: 17%\">\n            ");
// Creation date header, with the same three-way choice keyed on sortDate. For example,
// sortColumn=sortDate and sortDirection=descending gives this header an ascending link with the A
// icon, while the other four headers link to descending with no icon.
if (c.var("sortColumn").equalsIgnoreCase("sortDate")) {
out.write("\n               ");
if (c.var("sortDirection").equalsIgnoreCase("descending")) {
out.write("\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortDate', 'ascending');return false\"\n                                 onmouseover=\"highlight(this)\"\n                                 onmouseout=\"unhighlight(this)\">\n                        ");
out.print(JSPConduit.toHTML(c.string("CustomCategoriesReport.CreationDate")));
out.write("\n                     </a>\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortDate', 'ascending');return false\">\n                        <img  class=\"margin5r\"\n                              src=\"");
out.print(new StringBuffer().append(c.getModulesUrl()).append("/dev/images/SortcolumnA.gif").toString());
out.write("\"\n                              alt=\"\"\n                              height=\"16\"\n                              width=\"16\"\n                              align=\"absmiddle\"\n                              border=\"0\">\n                     </a>\n               ");
} else {
out.write("\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortDate', 'descending');return false\"\n                                 onmouseover=\"highlight(this)\"\n                                 onmouseout=\"unhighlight(this)\">\n                        ");
out.print(JSPConduit.toHTML(c.string("CustomCategoriesReport.CreationDate")));
out.write("\n                     </a>\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortDate', 'descending');return false\">\n                        <img  class=\"margin5r\"\n                              src=\"");
out.print(new StringBuffer().append(c.getModulesUrl()).append("/dev/images/SortcolumnZ.gif").toString());
out.write("\"\n                              alt=\"\"\n                              height=\"16\"\n                              width=\"16\"\n                              align=\"absmiddle\"\n                              border=\"0\">\n                     </a>\n               ");
}
out.write("\n            ");
} else {
out.write("\n               <a href=\"#\" onClick=\"javascript:sortByColumn('sortDate', 'descending');return false\"\n                           onmouseover=\"highlight(this)\"\n                           onmouseout=\"unhighlight(this)\">\n                  ");
out.print(JSPConduit.toHTML(c.string("CustomCategoriesReport.CreationDate")));
out.write("\n               </a>\n            ");
}
out.write("\n         </td>\n\n      ");

   // Reads the report rows from the request attribute customCategoryReportData. A missing or empty
   // list gets a single message row instead of the loop. When the attribute is present, the cast
   // requires an ArrayList, and any other type raises ClassCastException, which the catch block
   // below handles.
   ArrayList reportList = (ArrayList) request.getAttribute("customCategoryReportData");
   if(reportList == null || reportList.size() == 0)
   {
      out.write("\n            <tr>\n               <td class=\"smalltext\" colspan='4' style='padding:30'><i>");
// The empty-list message is localized and escaped like the other strings, and shown in italics.
out.print(JSPConduit.toHTML(c.string("CustomCategoriesReport.EmptyReportList")));
out.write("</i></td>\n            </tr>\n       ");
} else {
out.write("\n         ");
// The list is not empty, so the c:forEach helper walks the same data, looked up by EL name, and
// writes one table row per entry.
if (_jspx_meth_c_forEach_0(_jspx_page_context))
        return;
out.write("\n      ");
}
// A spacer row goes in before the table closes and the bar and buttons follow.
out.write("\n     <tr>\n         <td class=\"smalltext\" colspan=\"4\">&nbsp</td>\n      </tr>\n   </table>\n         ");
// The iman:bar tag, which takes no attributes, is written between the report table and the button
// block.
if (_jspx_meth_iman_bar_0(_jspx_page_context))
        return;
// The buttons sit inside buttondiv, the element that beforePrint hides and afterPrint shows again,
// so they stay off printed output.
out.write("\n         <div id=\"buttondiv\" style=\"display: block\">\n            ");
// Buttons are written in the order OK, Print, Export. A SKIP_PAGE from any of them stops the page
// before the closing FORM, BODY and HTML tags are written.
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
            // SkipPageException is a normal early stop, so it is swallowed. For any other
            // throwable, the unflushed buffer is discarded when one exists, and the page context's
            // exception handling takes over, so a half-written page is not mixed with the error
            // output. out is tested for null because a failure before getOut leaves it unset.
            if (!(t instanceof SkipPageException)){
                out = _jspx_out;
                if (out != null && out.getBufferSize() != 0)
                    out.clearBuffer();
                if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
            }
        } finally {
            // Always returns the page context to the factory, whether the page finished, stopped
            // early on SKIP_PAGE or threw.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
        }
    }

    /**
     * Runs iman:stringtable with bundle FwResources. Like every helper here, it gets a pooled
     * handler, sets the page context and a null parent (a top-level tag), calls doStartTag and
     * doEndTag, and returns true on SKIP_PAGE. The handler goes back to the pool only on the false
     * path.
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
        // The start result is not used, because this tag is written without a body and the end tag
        // alone decides whether the page goes on.
        int _jspx_eval_iman_stringtable_0 = _jspx_th_iman_stringtable_0.doStartTag();
        if (_jspx_th_iman_stringtable_0.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_stringtable_bundle_nobody.reuse(_jspx_th_iman_stringtable_0);
        return false;
    }

    /**
     * Same steps as the helper above but with bundle DevResources. _jspService calls it second, so
     * FwResources is always named first.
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
        if (_jspx_th_iman_stringtable_1.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_stringtable_bundle_nobody.reuse(_jspx_th_iman_stringtable_1);
        return false;
    }

    /**
     * Writes the ContextPath value through c:out, which escapes XML characters by default. It
     * becomes the prefix of the stylesheet URL.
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
        if (_jspx_th_c_out_0.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_0);
        return false;
    }

    /**
     * Runs iman:eMFrameScripts with no attributes. Its output lands in HEAD, before the page's own
     * script block.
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
     * Writes GI_ID into the onExit script as the returnID query value.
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
     * Writes GI_ID into the exportReport script as the taskId query value.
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
     * Writes taskId into the hidden form field, so sort resubmissions carry it along.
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
     * Writes sortColumn into its hidden field, keeping the current sort column across a
     * resubmission.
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
     * Writes sortDirection into its hidden field, keeping the current sort direction across a
     * resubmission.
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
     * Loops over the customCategoryReportData items, exposing each one as reportData and the loop
     * status as status for the nested tags. The one-element int array counts body pushes. On an
     * exception, the catch pops that many writers so out is back to the page writer before doCatch
     * runs. finally then calls doFinally and returns the handler to the pool, on early returns as
     * well.
     */
    private boolean _jspx_meth_c_forEach_0(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:forEach
        org.apache.taglibs.standard.tag.el.core.ForEachTag _jspx_th_c_forEach_0 = (org.apache.taglibs.standard.tag.el.core.ForEachTag) _jspx_tagPool_c_forEach_varStatus_var_items.get(org.apache.taglibs.standard.tag.el.core.ForEachTag.class);
        _jspx_th_c_forEach_0.setPageContext(_jspx_page_context);
        _jspx_th_c_forEach_0.setParent(null);
        _jspx_th_c_forEach_0.setItems("${customCategoryReportData}");
        _jspx_th_c_forEach_0.setVar("reportData");
        _jspx_th_c_forEach_0.setVarStatus("status");
        int[] _jspx_push_body_count_c_forEach_0 = new int[] { 0 };
        try {
            int _jspx_eval_c_forEach_0 = _jspx_th_c_forEach_0.doStartTag();
            // SKIP_BODY from doStartTag means there is nothing to iterate, so the body loop is
            // bypassed and only doEndTag runs.
            if (_jspx_eval_c_forEach_0 != Tag.SKIP_BODY) {
                do {
                    out.write("\n            ");
                    if (_jspx_meth_c_if_0((JspTag) _jspx_th_c_forEach_0, _jspx_page_context, _jspx_push_body_count_c_forEach_0))
                        return true;
                    out.write("\n         ");
                    // doAfterBody moves to the next item and returns EVAL_BODY_AGAIN while items
                    // remain. Any other value ends the loop after the last row.
                    int evalDoAfterBody = _jspx_th_c_forEach_0.doAfterBody();
                    if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                        break;
                } while (true);
            }
            // Returning true here passes a SKIP_PAGE back to _jspService, which then stops
            // writing. The finally block still returns the handler to the pool.
            if (_jspx_th_c_forEach_0.doEndTag() == Tag.SKIP_PAGE)
                return true;
        } catch (Throwable _jspx_exception) {
            // Post-decrement pops one writer per counted push. A count of 2 pops twice and a count
            // of 0 pops nothing.
            while (_jspx_push_body_count_c_forEach_0[0]-- > 0)
                out = _jspx_page_context.popBody();
            _jspx_th_c_forEach_0.doCatch(_jspx_exception);
        } finally {
            _jspx_th_c_forEach_0.doFinally();
            _jspx_tagPool_c_forEach_varStatus_var_items.reuse(_jspx_th_c_forEach_0);
        }
        return false;
    }

    /**
     * Wraps each row in a c:if on status.count > 0. The loop status count starts at 1, so the test
     * holds for every item and exactly one TR is written per entry. Its parent is the forEach
     * handler, and the nested tags are parented to this c:if in turn.
     */
    private boolean _jspx_meth_c_if_0(JspTag _jspx_th_c_forEach_0, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:if
        org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_if_0 = (org.apache.taglibs.standard.tag.el.core.IfTag) _jspx_tagPool_c_if_test.get(org.apache.taglibs.standard.tag.el.core.IfTag.class);
        _jspx_th_c_if_0.setPageContext(_jspx_page_context);
        _jspx_th_c_if_0.setParent((Tag) _jspx_th_c_forEach_0);
        _jspx_th_c_if_0.setTest("${status.count > 0}");
        int _jspx_eval_c_if_0 = _jspx_th_c_if_0.doStartTag();
        if (_jspx_eval_c_if_0 != Tag.SKIP_BODY) {
            do {
                // The TR opening tag is left open here, so the nested c:if can add a bgcolor
                // attribute before the class attribute is written.
                out.write("\n               <TR ");
                if (_jspx_meth_c_if_1((JspTag) _jspx_th_c_if_0, _jspx_page_context, _jspx_push_body_count_c_forEach_0))
                    return true;
                out.write(" class=\"smalltext\">\n                  <td style=\"width: 17%\">");
                // Five cells in header order: display name, category FDN, collection FDN, creator
                // FDN and creation date. Each is escaped by c:out, and the widths match the header
                // cells.
                if (_jspx_meth_c_out_6((JspTag) _jspx_th_c_if_0, _jspx_page_context, _jspx_push_body_count_c_forEach_0))
                    return true;
                out.write("</td>\n                  <td style=\"width: 22%\">");
                if (_jspx_meth_c_out_7((JspTag) _jspx_th_c_if_0, _jspx_page_context, _jspx_push_body_count_c_forEach_0))
                    return true;
                out.write("</td>\n                  <td style=\"width: 22%\">");
                if (_jspx_meth_c_out_8((JspTag) _jspx_th_c_if_0, _jspx_page_context, _jspx_push_body_count_c_forEach_0))
                    return true;
                out.write("</td>\n                  <td style=\"width: 22%\">");
                if (_jspx_meth_c_out_9((JspTag) _jspx_th_c_if_0, _jspx_page_context, _jspx_push_body_count_c_forEach_0))
                    return true;
                out.write("</td>\n                  <td style=\"width: 17%\">");
                if (_jspx_meth_c_out_10((JspTag) _jspx_th_c_if_0, _jspx_page_context, _jspx_push_body_count_c_forEach_0))
                    return true;
                out.write("</td>\n                </TR>\n            ");
                // The c:if handler's doAfterBody does not ask for another pass, so this body runs
                // once for each forEach iteration.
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
     * Adds bgcolor #efeee9 when status.count is even, shading every other row. Counts 1, 2, 3 and
     * 4 give plain, shaded, plain, shaded. The same colour fills the report time strip at the top
     * of the page.
     */
    private boolean _jspx_meth_c_if_1(JspTag _jspx_th_c_if_0, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:if
        org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_if_1 = (org.apache.taglibs.standard.tag.el.core.IfTag) _jspx_tagPool_c_if_test.get(org.apache.taglibs.standard.tag.el.core.IfTag.class);
        _jspx_th_c_if_1.setPageContext(_jspx_page_context);
        _jspx_th_c_if_1.setParent((Tag) _jspx_th_c_if_0);
        _jspx_th_c_if_1.setTest("${status.count % 2 == 0}");
        int _jspx_eval_c_if_1 = _jspx_th_c_if_1.doStartTag();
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
     * First cell: the categoryDisplayName property of the current reportData entry, resolved by EL
     * when the tag runs. A null value prints nothing, because no default is set.
     */
    private boolean _jspx_meth_c_out_6(JspTag _jspx_th_c_if_0, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:out
        org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_6 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
        _jspx_th_c_out_6.setPageContext(_jspx_page_context);
        _jspx_th_c_out_6.setParent((Tag) _jspx_th_c_if_0);
        _jspx_th_c_out_6.setValue("${reportData.categoryDisplayName}");
        int _jspx_eval_c_out_6 = _jspx_th_c_out_6.doStartTag();
        if (_jspx_th_c_out_6.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_6);
        return false;
    }

    /**
     * Second cell: the entry's categoryFDN property, escaped by c:out.
     */
    private boolean _jspx_meth_c_out_7(JspTag _jspx_th_c_if_0, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:out
        org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_7 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
        _jspx_th_c_out_7.setPageContext(_jspx_page_context);
        _jspx_th_c_out_7.setParent((Tag) _jspx_th_c_if_0);
        _jspx_th_c_out_7.setValue("${reportData.categoryFDN}");
        int _jspx_eval_c_out_7 = _jspx_th_c_out_7.doStartTag();
        if (_jspx_th_c_out_7.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_7);
        return false;
    }

    /**
     * Third cell: the entry's collectionFDN property, escaped by c:out.
     */
    private boolean _jspx_meth_c_out_8(JspTag _jspx_th_c_if_0, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:out
        org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_8 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
        _jspx_th_c_out_8.setPageContext(_jspx_page_context);
        _jspx_th_c_out_8.setParent((Tag) _jspx_th_c_if_0);
        _jspx_th_c_out_8.setValue("${reportData.collectionFDN}");
        int _jspx_eval_c_out_8 = _jspx_th_c_out_8.doStartTag();
        if (_jspx_th_c_out_8.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_8);
        return false;
    }

    /**
     * Fourth cell: the entry's creatorFDN property, escaped by c:out.
     */
    private boolean _jspx_meth_c_out_9(JspTag _jspx_th_c_if_0, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:out
        org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_9 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
        _jspx_th_c_out_9.setPageContext(_jspx_page_context);
        _jspx_th_c_out_9.setParent((Tag) _jspx_th_c_if_0);
        _jspx_th_c_out_9.setValue("${reportData.creatorFDN}");
        int _jspx_eval_c_out_9 = _jspx_th_c_out_9.doStartTag();
        if (_jspx_th_c_out_9.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_9);
        return false;
    }

    /**
     * Fifth cell: the entry's creationDate property, printed as EL turns it into a string, under
     * the creation date header.
     */
    private boolean _jspx_meth_c_out_10(JspTag _jspx_th_c_if_0, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:out
        org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_10 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
        _jspx_th_c_out_10.setPageContext(_jspx_page_context);
        _jspx_th_c_out_10.setParent((Tag) _jspx_th_c_if_0);
        _jspx_th_c_out_10.setValue("${reportData.creationDate}");
        int _jspx_eval_c_out_10 = _jspx_th_c_out_10.doStartTag();
        if (_jspx_th_c_out_10.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_10);
        return false;
    }

    /**
     * Runs iman:bar with no attributes, between the report table and buttondiv.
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
     * Button tag with key OK. Its onClick calls onExit and returns false, so the click's default
     * action is cancelled and only the script navigation happens.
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
        if (_jspx_th_iman_button_0.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_button_onClick_key_nobody.reuse(_jspx_th_iman_button_0);
        return false;
    }

    /**
     * Button tag with key Print. Its onClick calls printFrames, which prints the Content frame,
     * and the print events hide the buttons while it prints.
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
        if (_jspx_th_iman_button_1.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_button_onClick_key_nobody.reuse(_jspx_th_iman_button_1);
        return false;
    }

    /**
     * Button tag with key Export. Its onClick calls exportReport, which opens the export window,
     * and returns false so the form is not submitted.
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
