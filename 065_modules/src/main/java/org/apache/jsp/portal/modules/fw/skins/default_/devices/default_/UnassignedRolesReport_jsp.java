/*
 * Renders the unassigned-roles report as an HTML page. The page has a title and report-time header
 * and a three-column table of role name, role object and collection object. Clicking a column
 * header resubmits the page form to re-sort, the table holds one row per entry of the request
 * attribute unassignedRoleReportData, and OK, Print and Export buttons close the page. _jspInit
 * fills seven tag-handler pools that _jspDestroy releases, and each _jspx_meth_ helper borrows a
 * handler from one of them, runs doStartTag and doEndTag, and hands it back on the normal path. A
 * helper returns true when its tag asks for SKIP_PAGE, and the caller then returns at once, so
 * output stops there. Per-request values come from the request's JSPConduit (string tables, sort
 * state, report time) and from EL lookups of scoped attributes such as ContextPath, GI_ID, taskId,
 * sortColumn and sortDirection.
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

import org.apache.taglibs.standard.tag.el.core.ForEachTag;
import org.apache.taglibs.standard.tag.el.core.IfTag;
import org.apache.taglibs.standard.tag.el.core.OutTag;

/**
 * Implementing JspSourceDependent lets the JSP container ask getDependants for the tag library
 * descriptors this page relies on, so a change to any of them can trigger a recompile of the page.
 */
public final class UnassignedRolesReport_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Shared by all instances and filled once in the static block; getDependants hands out this same
   * list rather than a copy, so callers must not modify it.
   */
  private static java.util.Vector dependants;
  static {
    // Capacity 3 matches the three descriptors added below: the iman, core (c) and XML (x) tag
    // libraries.
    dependants = new java.util.Vector(3);
    dependants.add("/WEB-INF/iman.tld");
    dependants.add("/WEB-INF/c.tld");
    dependants.add("/WEB-INF/x.tld");
  }

  /**
   * One pool per distinct tag and attribute combination used in the page, so handlers are only
   * reused for tags that set the same attributes; for example the three buttons share one pool
   * because each sets key and onClick.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_eMFrame_stringTable_bundle;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_out_value;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_eMFrame_script;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_forEach_varStatus_var_items;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_if_test;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iMan_widget_bar;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iMan_widget_button_onClick_key_nobody;

  /**
   * Returns the static list of tag library descriptor paths so the container can compare their
   * timestamps against this page.
   */
  public java.util.List getDependants() {
    return dependants;
  }

  /**
   * Runs once before the first request; each pool is built from the servlet config so pool sizing
   * follows the container's settings, and every helper below assumes its pool exists, so no
   * request can be served before this has run.
   */
  public void _jspInit() {
    _jspx_tagPool_eMFrame_stringTable_bundle = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_c_out_value = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_eMFrame_script = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_c_forEach_varStatus_var_items = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_c_if_test = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iMan_widget_bar = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iMan_widget_button_onClick_key_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Called once when the servlet is taken out of service; releasing each pool lets the pooled
   * handlers free their resources, and no helper may run afterwards because the pools are no
   * longer usable.
   */
  public void _jspDestroy() {
    _jspx_tagPool_eMFrame_stringTable_bundle.release();
    _jspx_tagPool_c_out_value.release();
    _jspx_tagPool_eMFrame_script.release();
    _jspx_tagPool_c_forEach_varStatus_var_items.release();
    _jspx_tagPool_c_if_test.release();
    _jspx_tagPool_iMan_widget_bar.release();
    _jspx_tagPool_iMan_widget_button_onClick_key_nobody.release();
  }

  /**
   * Writes the whole page for one request in document order: string tables, head with stylesheet
   * and scripts, hidden form fields, header row, sortable column headers, data rows or an
   * empty-list row, then the button bar. Any Throwable is routed to the page-exception handler,
   * and the page context is released in all cases.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;


    try {
      // The default factory supplies and later recycles the PageContext, so the same factory
      // reference is used in the finally block to give it back.
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=utf-8");
      // Arguments mean no error-page URL, the page joins the HTTP session, output is buffered in
      // 8192 characters, and the buffer auto-flushes when full; the content type must be set
      // before this so the writer uses UTF-8.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      // A second reference to the page context is kept because the catch and finally blocks below
      // use it, and it stays null if getPageContext itself fails.
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // The original writer is kept so that, after an error, output goes back to the top-level
      // writer even if a body writer had been pushed.
      _jspx_out = out;

      out.write('\n');
      out.write('\n');
      // The conduit is fetched from the request and used through the rest of the method for
      // localized strings, request variables, module URLs and include paths.
      JSPConduit conduit = JSPConduit.getJSPConduit(request);
      // Both resource bundles are loaded into the conduit before any conduit.string call below, so
      // labels such as UnassignedRolesReport.ReportHeader can be found in either bundle.
      conduit.stringTable("DevResources");
        conduit.stringTable("FwResources");
      
      out.write("\n\n\n\n\n\n");
      //  iman:stringtable
      com.novell.emframe.tags.iManStringtableTag _jspx_th_eMFrame_stringTable_0 = (com.novell.emframe.tags.iManStringtableTag) _jspx_tagPool_eMFrame_stringTable_bundle.get(com.novell.emframe.tags.iManStringtableTag.class);
      // The handler comes from the pool with no page context or parent, so both are set before any
      // start or end call.
      _jspx_th_eMFrame_stringTable_0.setPageContext(_jspx_page_context);
      _jspx_th_eMFrame_stringTable_0.setParent(null);
      _jspx_th_eMFrame_stringTable_0.setBundle("FwResources");
      int _jspx_eval_eMFrame_stringTable_0 = _jspx_th_eMFrame_stringTable_0.doStartTag();
      // A SKIP_PAGE result from doEndTag ends the request at this point; returning here still
      // reaches the finally block that releases the page context, but this handler is not put back
      // in the pool.
      if (_jspx_th_eMFrame_stringTable_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      // Putting the handler back only after doEndTag lets the second stringtable tag below draw
      // the same instance from the same pool.
      _jspx_tagPool_eMFrame_stringTable_bundle.reuse(_jspx_th_eMFrame_stringTable_0);
      out.write('\n');
      //  iman:stringtable
      com.novell.emframe.tags.iManStringtableTag _jspx_th_eMFrame_stringTable_1 = (com.novell.emframe.tags.iManStringtableTag) _jspx_tagPool_eMFrame_stringTable_bundle.get(com.novell.emframe.tags.iManStringtableTag.class);
      // Same steps as the FwResources tag above, but for the DevResources bundle, so both bundles
      // are registered through the tag as well as through the conduit.
      _jspx_th_eMFrame_stringTable_1.setPageContext(_jspx_page_context);
      _jspx_th_eMFrame_stringTable_1.setParent(null);
      _jspx_th_eMFrame_stringTable_1.setBundle("DevResources");
      int _jspx_eval_eMFrame_stringTable_1 = _jspx_th_eMFrame_stringTable_1.doStartTag();
      if (_jspx_th_eMFrame_stringTable_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_eMFrame_stringTable_bundle.reuse(_jspx_th_eMFrame_stringTable_1);
      // The stylesheet href is the ContextPath value written by the first c:out helper followed by
      // the fixed module path.
      out.write("\n\n<HTML>\n<HEAD>\n   <LINK rel=\"stylesheet\" href=\"");
      // Every helper call follows this pattern: a true result means a tag asked to skip the rest
      // of the page, so the method stops writing and returns.
      if (_jspx_meth_c_out_0(_jspx_page_context))
        return;
      out.write("/portal/modules/dev/css/hf_style.css\">\n   ");
      // Emits whatever script markup the iman eMFrameScripts tag produces, inside the head and
      // ahead of the included help scripts and the inline script block.
      if (_jspx_meth_eMFrame_script_0(_jspx_page_context))
        return;
      out.write("\n   ");
      // The help-script fragment is included by the path the conduit resolves for it, with flush
      // set to true so the buffered head markup is written before the included output.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, conduit.getPath("dev/HelpScripts_inc.jsp"), out, true);
      // onExit sends the browser back through the launch service with returnID set to the GI_ID
      // value escaped by the second c:out helper.
      out.write("\n\n      <SCRIPT>\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n   function onExit()\n   {\n      window.location = \"webacc?NPService=fw.LaunchService&NPAction=Return&returnID=");
      if (_jspx_meth_c_out_1(_jspx_page_context))
        return;
      // printFrames walks the parent's frames and prints only the one named Content, stopping at
      // the first match; sortByColumn fills the hidden form fields and submits the form so the
      // server can rebuild the report in the new order.
      out.write("\";\n   }\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n   function printFrames()\n   {\n      for(var i = 0; i < parent.frames.length; i++)\n      {\n         // We just want to print the content frame\n         if(parent.frames[i].name == \"Content\")\n         {\n            parent.frames[i].print();\n            break;\n         }\n      }\n   }\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n   function sortByColumn(sortColumn, sortDirection)\n   {\n      var form = document.UnassignedRolesReport;\n      form.nextState.value = \"sortByColumn\";\n      form.sortColumn.value = sortColumn;\n      form.sortDirection.value = sortDirection;\n      form.merge.value = \"fw.UnassignedRolesReport\";\n      form.submit();\n   }\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n   function highlight(row)\n   {\n      //row.className = \"tablecolumnhead1\";\n   }\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n   function unhighlight(row)\n   {\n      //row.className = \"tablecolumnhead1\";\n");
      // exportReport opens a separate window whose URL carries merge=fw.RBSReportTypeForm and a
      // taskId taken from GI_ID, not from the taskId attribute used in the hidden field below.
      out.write("   }\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n   function exportReport()\n   {\n      // open a new window\n      var url = \"?merge=fw.RBSReportTypeForm&taskId=");
      if (_jspx_meth_c_out_2(_jspx_page_context))
        return;
      // beforePrint and afterPrint hide and restore the div with id buttondiv through the window
      // print hooks, so the OK, Print and Export buttons do not appear on paper.
      out.write("\";\n      ViewWin=window.open(url, 'Export', 'width=400,height=400,resizable=yes,menubar=yes,scrollbars=yes,status=yes' );\n      ViewWin.focus();\n   }\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n   function beforePrint()\n   {\n      var element = document.getElementById(\"buttondiv\");\n      element.style.display = \"none\";\n   }\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n   function afterPrint()\n   {\n      var element = document.getElementById(\"buttondiv\");\n      element.style.display = \"block\";\n   }\n\n   function showHelpWindow()\n   {\n      launchHelp(\"fw/unassignedrolesreport.html\");\n   }\n\n   window.onbeforeprint=beforePrint\n   window.onafterprint=afterPrint\n\n   </SCRIPT>\n   </HEAD>\n   <BODY>\n      <FORM name=\"UnassignedRolesReport\">\n         <INPUT type=\"hidden\" name=\"nextState\">\n         <INPUT type=\"hidden\" name=\"taskId\" value=\"");
      // The hidden taskId field is filled from the taskId attribute, so a re-sort submission
      // carries the same task forward.
      if (_jspx_meth_c_out_3(_jspx_page_context))
        return;
      // The merge field starts empty and is set only by sortByColumn; error names the page to use
      // when the sort request fails.
      out.write("\">\n         <INPUT type=\"hidden\" name=\"merge\">\n         <INPUT type=\"hidden\" name=\"error\" value=\"dev.GenErr\">\n         <INPUT type=\"hidden\" name=\"sortColumn\" value=\"");
      // sortColumn and sortDirection echo the current sort state, so a form submitted without
      // sortByColumn still reports it back.
      if (_jspx_meth_c_out_4(_jspx_page_context))
        return;
      out.write("\">\n         <INPUT type=\"hidden\" name=\"sortDirection\" value=\"");
      if (_jspx_meth_c_out_5(_jspx_page_context))
        return;
      // The title cell spans the header row and shows the localized report header, HTML-escaped
      // through JSPConduit.toHTML.
      out.write("\">\n         <div class=\"margintop3\">\n            <table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\" style=\"white-space: nowrap\">\n               <tr class=\"tablehead1\">\n                  <td colspan=\"5\"  style=\"border-bottom: 2px solid #458ab9\">");
      out.print(JSPConduit.toHTML(conduit.string("UnassignedRolesReport.ReportHeader")));
      out.write("</td>\n                  <td width=\"5%\" align=\"right\"><A href='Javascript:showHelpWindow();'><IMG id=helpimage src='");
      // The help icon URL is the conduit's modules URL followed by the fixed image path, for
      // example a modules URL of /base gives /base/dev/images/help_16.gif.
      out.print( new StringBuffer().append(conduit.getModulesUrl()).append("/dev/images/help_16.gif").toString());
      out.write("' border=\"0\" width=\"16\" height=\"16\" hspace=\"3\"></A></td>\n               </tr>\n            </table>\n            <table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\" style=\"white-space: nowrap\">\n               <tr class=\"mediumtext\" style=\"background-color: #efeee9\">\n                  <td><b>");
      // The time label reuses a key from the RolesToUserReport strings, and the time value itself
      // is the reportTime request variable, escaped before output.
      out.print(JSPConduit.toHTML(conduit.string("RolesToUserReport.ReportTime")));
      out.write("</b>\n                  ");
      out.print(JSPConduit.toHTML(conduit.var("reportTime")));
      out.write("</td>\n               </tr>\n            </table>\n         </div>\n   <table border=\"0\" cellspacing=\"0\" cellpadding=\"3\"  style=\"width: 100%\">\n      <tr>\n      <!----------------------------------------------------------------->\n      <!-------------------------- Role Name ---------------------------->\n      <!----------------------------------------------------------------->\n         <td nowrap valign=\"bottom\" class=\"tablecolumnhead1\" style=\"width: 30%\">\n            ");

            // Each of the three header cells uses the same three-way choice: if this column is the
            // current sort column, the link reverses the current direction and shows an arrow
            // icon; otherwise the link asks for a descending sort and shows no icon. The name
            // match ignores case.
            if (conduit.var("sortColumn").equalsIgnoreCase("sortRoleName"))
            {
            
            out.write("\n               ");

               // Only the exact word descending, in any letter case, counts as descending; every
               // other sortDirection value, including ascending, falls into the else branch.
               if (conduit.var("sortDirection").equalsIgnoreCase("descending"))
               {
               
            // Current order is descending, so both the label and the icon request ascending and
            // the SortcolumnA icon is shown; for example sortColumn=sortRoleName and
            // sortDirection=Descending lands here.
            out.write("\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortRoleName', 'ascending');return false\"\n                                 onmouseover=\"highlight(this)\"\n                                 onmouseout=\"unhighlight(this)\">\n                        ");
            out.print(JSPConduit.toHTML(conduit.string("UnassignedRolesReport.RoleName")));
            out.write("\n                     </a>\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortRoleName', 'ascending');return false\">\n                        <img  class=\"margin5r\"\n                              src=\"");
            out.print( new StringBuffer().append(conduit.getModulesUrl()).append("/dev/images/SortcolumnA.gif").toString());
            out.write("\"\n                              alt=\"\"\n                              height=\"16\"\n                              width=\"16\"\n                              align=\"absmiddle\"\n                              border=\"0\">\n                     </a>\n               ");

               }
               else
               {
               
            // Current order is anything but descending, so both links request descending and the
            // SortcolumnZ icon is shown.
            out.write("\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortRoleName', 'descending');return false\"\n                                 onmouseover=\"highlight(this)\"\n                                 onmouseout=\"unhighlight(this)\">\n                        ");
            out.print(JSPConduit.toHTML(conduit.string("UnassignedRolesReport.RoleName")));
            out.write("\n                     </a>\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortRoleName', 'descending');return false\">\n                        <img  class=\"margin5r\"\n                              src=\"");
            out.print( new StringBuffer().append(conduit.getModulesUrl()).append("/dev/images/SortcolumnZ.gif").toString());
            out.write("\"\n                              alt=\"\"\n                              height=\"16\"\n                              width=\"16\"\n                              align=\"absmiddle\"\n                              border=\"0\">\n                     </a>\n               ");

               }
               
            out.write("\n            ");

            }
            else
            {
            
            // When another column is the sort key, only the text link is written, and its first
            // click always asks for descending.
            out.write("\n               <a href=\"#\" onClick=\"javascript:sortByColumn('sortRoleName', 'descending');return false\"\n                           onmouseover=\"highlight(this)\"\n                           onmouseout=\"unhighlight(this)\">\n                        ");
            out.print(JSPConduit.toHTML(conduit.string("UnassignedRolesReport.RoleName")));
            out.write("\n               </a>\n            ");

            }
            
            // Role Object header: same choice as the role-name header, keyed on sortRoleObject.
            out.write("\n         </td>\n      <!----------------------------------------------------------------->\n      <!-------------------------- Role Object -------------------------->\n      <!----------------------------------------------------------------->\n         <td nowrap valign=\"bottom\" class=\"tablecolumnhead1\" style=\"width: 35%\">\n            ");

            if (conduit.var("sortColumn").equalsIgnoreCase("sortRoleObject"))
            {
            
            out.write("\n               ");

               if (conduit.var("sortDirection").equalsIgnoreCase("descending"))
               {
               
            out.write("\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortRoleObject', 'ascending');return false\"\n                                 onmouseover=\"highlight(this)\"\n                                 onmouseout=\"unhighlight(this)\">\n                        ");
            out.print(JSPConduit.toHTML(conduit.string("UnassignedRolesReport.RoleObject")));
            out.write("\n                     </a>\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortRoleObject', 'ascending');return false\">\n                        <img  class=\"margin5r\"\n                              src=\"");
            out.print( new StringBuffer().append(conduit.getModulesUrl()).append("/dev/images/SortcolumnA.gif").toString());
            out.write("\"\n                              alt=\"\"\n                              height=\"16\"\n                              width=\"16\"\n                              align=\"absmiddle\"\n                              border=\"0\">\n                     </a>\n               ");

               }
               else
               {
               
            out.write("\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortRoleObject', 'descending');return false\"\n                                 onmouseover=\"highlight(this)\"\n                                 onmouseout=\"unhighlight(this)\">\n                        ");
            out.print(JSPConduit.toHTML(conduit.string("UnassignedRolesReport.RoleObject")));
            out.write("\n                     </a>\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortRoleObject', 'descending');return false\">\n                        <img  class=\"margin5r\"\n                              src=\"");
            out.print( new StringBuffer().append(conduit.getModulesUrl()).append("/dev/images/SortcolumnZ.gif").toString());
            out.write("\"\n                              alt=\"\"\n                              height=\"16\"\n                              width=\"16\"\n                              align=\"absmiddle\"\n                              border=\"0\">\n                     </a>\n               ");

            }
            
            out.write("\n            ");

            }
            else
            {
            
            out.write("\n               <a href=\"#\" onClick=\"javascript:sortByColumn('sortRoleObject', 'descending');return false\"\n                           onmouseover=\"highlight(this)\"\n                           onmouseout=\"unhighlight(this)\">\n                        ");
            out.print(JSPConduit.toHTML(conduit.string("UnassignedRolesReport.RoleObject")));
            out.write("\n               </a>\n            ");

            }
            
            out.write("\n         </td>\n      <!----------------------------------------------------------------->\n      <!-------------------------- Collection Object--------------------->\n      <!----------------------------------------------------------------->\n         <td nowrap valign=\"bottom\" class=\"tablecolumnhead1\" style=\"width: 35%\">\n            ");

            // Collection Object header: same choice again, keyed on sortCollectionObject.
            if (conduit.var("sortColumn").equalsIgnoreCase("sortCollectionObject"))
            {
            
            out.write("\n               ");

               if (conduit.var("sortDirection").equalsIgnoreCase("descending"))
               {
               
            out.write("\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortCollectionObject', 'ascending');return false\"\n                                 onmouseover=\"highlight(this)\"\n                                 onmouseout=\"unhighlight(this)\">\n                        ");
            out.print(JSPConduit.toHTML(conduit.string("UnassignedRolesReport.CollectionObject")));
            out.write("\n                     </a>\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortCollectionObject', 'ascending');return false\">\n                        <img  class=\"margin5r\"\n                              src=\"");
            out.print( new StringBuffer().append(conduit.getModulesUrl()).append("/dev/images/SortcolumnA.gif").toString());
            out.write("\"\n                              alt=\"\"\n                              height=\"16\"\n                              width=\"16\"\n                              align=\"absmiddle\"\n                              border=\"0\">\n                     </a>\n               ");

               }
               else
               {
               
            out.write("\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortCollectionObject', 'descending');return false\"\n                                 onmouseover=\"highlight(this)\"\n                                 onmouseout=\"unhighlight(this)\">\n                        ");
            out.print(JSPConduit.toHTML(conduit.string("UnassignedRolesReport.CollectionObject")));
            out.write("\n                     </a>\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortCollectionObject', 'descending');return false\">\n                        <img  class=\"margin5r\"\n                              src=\"");
            out.print( new StringBuffer().append(conduit.getModulesUrl()).append("/dev/images/SortcolumnZ.gif").toString());
            out.write("\"\n                              alt=\"\"\n                              height=\"16\"\n                              width=\"16\"\n                              align=\"absmiddle\"\n                              border=\"0\">\n                     </a>\n               ");

               }
               
            out.write("\n            ");

            }
            else
            {
            
            out.write("\n               <a href=\"#\" onClick=\"javascript:sortByColumn('sortCollectionObject', 'descending');return false\"\n                           onmouseover=\"highlight(this)\"\n                           onmouseout=\"unhighlight(this)\">\n                  ");
            out.print(JSPConduit.toHTML(conduit.string("UnassignedRolesReport.CollectionObject")));
            out.write("\n               </a>\n            ");

            }
            
            out.write("\n         </td>\n      ");

      // The Java check reads the list straight from the request attribute, while the forEach
      // helper below reaches the same name through an EL lookup across scopes.
      ArrayList reportList = (ArrayList)request.getAttribute("unassignedRoleReportData");
      // A missing list and an empty list are treated the same and produce the single localized
      // empty-list row instead of data rows.
      if (reportList != null && reportList.size() != 0)
      {
      
      out.write("\n         ");
      // Writes one table row per list entry; a true result means a nested tag asked to skip the
      // page.
      if (_jspx_meth_c_forEach_0(_jspx_page_context))
        return;
      out.write("\n      ");
 
      }
      else
      {
      
      // The message cell spans four columns and is HTML-escaped like the other localized strings.
      out.write("\n            <tr>\n               <td class=\"smalltext\" colspan='4' style='padding:30'><i>");
      out.print(JSPConduit.toHTML(conduit.string("UnassignedRolesReport.EmptyReportList")));
      out.write("</i></td>\n            </tr>\n       ");

      }
      
      // A blank spacer row closes the table before the button bar.
      out.write("\n     <tr>\n         <td class=\"smalltext\" colspan=\"4\">&nbsp</td>\n      </tr>\n   </table>\n         ");
      // The iman bar tag is written just before the button div and takes no attributes.
      if (_jspx_meth_iMan_widget_bar_0(_jspx_page_context))
        return;
      out.write("\n         <div id=\"buttondiv\" style=\"display: block\">\n            ");
      // The OK button runs onExit.
      if (_jspx_meth_iMan_widget_button_0(_jspx_page_context))
        return;
      out.write("\n            ");
      // The Print button runs printFrames.
      if (_jspx_meth_iMan_widget_button_1(_jspx_page_context))
        return;
      out.write("\n         ");
      // The Export button runs exportReport; all three sit inside buttondiv, which the print hooks
      // hide.
      if (_jspx_meth_iMan_widget_button_2(_jspx_page_context))
        return;
      out.write("\n         </div>\n     </FORM>\n   </BODY>\n</HTML>\n");
    } catch (Throwable t) {
      // SkipPageException is raised on purpose to stop a page, so it is swallowed without error
      // handling; any other Throwable is treated as a page failure.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        // Clearing buffered output first means the error page does not start after half-written
        // markup, provided nothing has been flushed yet.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        // The page context is null only if the failure came before getPageContext returned, and in
        // that case the Throwable is dropped here.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on every exit, including the early returns after SKIP_PAGE, so the page context is
      // always given back to the factory when one was obtained.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Writes the ContextPath value into the stylesheet href; the value is evaluated by the JSTL out
   * tag, which escapes XML characters by default.
   */
  private boolean _jspx_meth_c_out_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_out_0 = (OutTag) _jspx_tagPool_c_out_value.get(OutTag.class);
    _jspx_th_c_out_0.setPageContext(_jspx_page_context);
    _jspx_th_c_out_0.setParent(null);
    _jspx_th_c_out_0.setValue("${ContextPath}");
    int _jspx_eval_c_out_0 = _jspx_th_c_out_0.doStartTag();
    // True tells _jspService to stop the page; in that case the handler stays out of the pool.
    if (_jspx_th_c_out_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_out_value.reuse(_jspx_th_c_out_0);
    return false;
  }

  /**
   * Runs the iman eMFrameScripts tag with no attributes and reports SKIP_PAGE back to the caller
   * the same way the c:out helpers do.
   */
  private boolean _jspx_meth_eMFrame_script_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:eMFrameScripts
    com.novell.emframe.tags.iManeMFrameScriptsTag _jspx_th_eMFrame_script_0 = (com.novell.emframe.tags.iManeMFrameScriptsTag) _jspx_tagPool_eMFrame_script.get(com.novell.emframe.tags.iManeMFrameScriptsTag.class);
    _jspx_th_eMFrame_script_0.setPageContext(_jspx_page_context);
    _jspx_th_eMFrame_script_0.setParent(null);
    int _jspx_eval_eMFrame_script_0 = _jspx_th_eMFrame_script_0.doStartTag();
    if (_jspx_th_eMFrame_script_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_eMFrame_script.reuse(_jspx_th_eMFrame_script_0);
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
    OutTag _jspx_th_c_out_1 = (OutTag) _jspx_tagPool_c_out_value.get(OutTag.class);
    _jspx_th_c_out_1.setPageContext(_jspx_page_context);
    _jspx_th_c_out_1.setParent(null);
    _jspx_th_c_out_1.setValue("${GI_ID}");
    int _jspx_eval_c_out_1 = _jspx_th_c_out_1.doStartTag();
    if (_jspx_th_c_out_1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_out_value.reuse(_jspx_th_c_out_1);
    return false;
  }

  /**
   * Writes GI_ID again, this time as the taskId value in the export window URL.
   */
  private boolean _jspx_meth_c_out_2(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_out_2 = (OutTag) _jspx_tagPool_c_out_value.get(OutTag.class);
    _jspx_th_c_out_2.setPageContext(_jspx_page_context);
    _jspx_th_c_out_2.setParent(null);
    _jspx_th_c_out_2.setValue("${GI_ID}");
    int _jspx_eval_c_out_2 = _jspx_th_c_out_2.doStartTag();
    if (_jspx_th_c_out_2.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_out_value.reuse(_jspx_th_c_out_2);
    return false;
  }

  /**
   * Writes the taskId attribute into the hidden taskId input.
   */
  private boolean _jspx_meth_c_out_3(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_out_3 = (OutTag) _jspx_tagPool_c_out_value.get(OutTag.class);
    _jspx_th_c_out_3.setPageContext(_jspx_page_context);
    _jspx_th_c_out_3.setParent(null);
    _jspx_th_c_out_3.setValue("${taskId}");
    int _jspx_eval_c_out_3 = _jspx_th_c_out_3.doStartTag();
    if (_jspx_th_c_out_3.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_out_value.reuse(_jspx_th_c_out_3);
    return false;
  }

  /**
   * Writes the current sortColumn attribute into its hidden input, so the value posted back
   * matches what the header links compared against.
   */
  private boolean _jspx_meth_c_out_4(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_out_4 = (OutTag) _jspx_tagPool_c_out_value.get(OutTag.class);
    _jspx_th_c_out_4.setPageContext(_jspx_page_context);
    _jspx_th_c_out_4.setParent(null);
    _jspx_th_c_out_4.setValue("${sortColumn}");
    int _jspx_eval_c_out_4 = _jspx_th_c_out_4.doStartTag();
    if (_jspx_th_c_out_4.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_out_value.reuse(_jspx_th_c_out_4);
    return false;
  }

  /**
   * Writes the current sortDirection attribute into its hidden input.
   */
  private boolean _jspx_meth_c_out_5(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_out_5 = (OutTag) _jspx_tagPool_c_out_value.get(OutTag.class);
    _jspx_th_c_out_5.setPageContext(_jspx_page_context);
    _jspx_th_c_out_5.setParent(null);
    _jspx_th_c_out_5.setValue("${sortDirection}");
    int _jspx_eval_c_out_5 = _jspx_th_c_out_5.doStartTag();
    if (_jspx_th_c_out_5.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_out_value.reuse(_jspx_th_c_out_5);
    return false;
  }

  /**
   * Loops over unassignedRoleReportData, exposing each entry as reportData and the loop state as
   * status, and writes one table row per entry through the c:if helper.
   */
  private boolean _jspx_meth_c_forEach_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:forEach
    ForEachTag _jspx_th_c_forEach_0 = (ForEachTag) _jspx_tagPool_c_forEach_varStatus_var_items.get(ForEachTag.class);
    _jspx_th_c_forEach_0.setPageContext(_jspx_page_context);
    _jspx_th_c_forEach_0.setParent(null);
    _jspx_th_c_forEach_0.setItems("${unassignedRoleReportData}");
    _jspx_th_c_forEach_0.setVar("reportData");
    _jspx_th_c_forEach_0.setVarStatus("status");
    // One-element array so nested helpers can change the count of pushed body writers in place;
    // the catch block pops that many bodies to restore the outer writer.
    int[] _jspx_push_body_count_c_forEach_0 = new int[]{0};
    try {
      int _jspx_eval_c_forEach_0 = _jspx_th_c_forEach_0.doStartTag();
      // SKIP_BODY from doStartTag means there is nothing to iterate, so no row is written and the
      // end tag runs directly.
      if (_jspx_eval_c_forEach_0 != Tag.SKIP_BODY) {
        do {
          out.write("\n            ");
          if (_jspx_meth_c_if_0(_jspx_th_c_forEach_0, _jspx_page_context, _jspx_push_body_count_c_forEach_0))
            return true;
          out.write("\n         ");
          // doAfterBody advances to the next item and returns EVAL_BODY_AGAIN while items remain;
          // any other value ends the loop. For three items the body runs three times.
          int evalDoAfterBody = _jspx_th_c_forEach_0.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_c_forEach_0.doEndTag() == Tag.SKIP_PAGE) {
        return true;
      }
    } catch (Throwable _jspx_exception) {
      // Pops any body writers still pushed for this tag, so later output goes to the right writer
      // before the tag handles the exception.
      while (_jspx_push_body_count_c_forEach_0[0]-- > 0)
        out = _jspx_page_context.popBody();
      // The exception goes to the tag's own doCatch, which decides whether it propagates.
      _jspx_th_c_forEach_0.doCatch(_jspx_exception);
    } finally {
      // doFinally and the return to the pool run on every path, including errors and a SKIP_PAGE
      // return, unlike the single tags that are only pooled on the normal path.
      _jspx_th_c_forEach_0.doFinally();
      _jspx_tagPool_c_forEach_varStatus_var_items.reuse(_jspx_th_c_forEach_0);
    }
    return false;
  }

  /**
   * Writes one data row. The parent is the enclosing forEach tag so the test can see its status,
   * and status.count is 1-based, so the count greater than 0 test holds for every item.
   */
  private boolean _jspx_meth_c_if_0(JspTag _jspx_th_c_forEach_0, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:if
    IfTag _jspx_th_c_if_0 = (IfTag) _jspx_tagPool_c_if_test.get(IfTag.class);
    _jspx_th_c_if_0.setPageContext(_jspx_page_context);
    _jspx_th_c_if_0.setParent((Tag) _jspx_th_c_forEach_0);
    // Evaluated once per item against the loop status exposed by the forEach tag.
    _jspx_th_c_if_0.setTest("${status.count > 0}");
    int _jspx_eval_c_if_0 = _jspx_th_c_if_0.doStartTag();
    // When the test is true the row is written once; doAfterBody on an if tag ends the do loop
    // after one pass.
    if (_jspx_eval_c_if_0 != Tag.SKIP_BODY) {
      do {
        out.write("\n               <TR ");
        if (_jspx_meth_c_if_1(_jspx_th_c_if_0, _jspx_page_context, _jspx_push_body_count_c_forEach_0))
          return true;
        out.write(" class=\"smalltext\">\n                  <td style=\"width: 30%\">");
        if (_jspx_meth_c_out_6(_jspx_th_c_if_0, _jspx_page_context, _jspx_push_body_count_c_forEach_0))
          return true;
        out.write("</td>\n                  <td style=\"width: 35%\">");
        if (_jspx_meth_c_out_7(_jspx_th_c_if_0, _jspx_page_context, _jspx_push_body_count_c_forEach_0))
          return true;
        out.write("</td>\n                  <td style=\"width: 35%\">");
        if (_jspx_meth_c_out_8(_jspx_th_c_if_0, _jspx_page_context, _jspx_push_body_count_c_forEach_0))
          return true;
        out.write("</td>\n                </TR>\n            ");
        // The three cells are written in the same order as the header columns: display name, role
        // FDN, collection FDN.
        int evalDoAfterBody = _jspx_th_c_if_0.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    // A SKIP_PAGE from the end tag is passed up as true, which makes the forEach helper and then
    // _jspService return.
    if (_jspx_th_c_if_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_0);
    return false;
  }

  /**
   * Adds a shaded background to even-numbered rows only. Counting from 1, item 1 stays plain, item
   * 2 is shaded, item 3 is plain, giving alternating stripes.
   */
  private boolean _jspx_meth_c_if_1(JspTag _jspx_th_c_if_0, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:if
    IfTag _jspx_th_c_if_1 = (IfTag) _jspx_tagPool_c_if_test.get(IfTag.class);
    _jspx_th_c_if_1.setPageContext(_jspx_page_context);
    _jspx_th_c_if_1.setParent((Tag) _jspx_th_c_if_0);
    _jspx_th_c_if_1.setTest("${status.count % 2 == 0}");
    int _jspx_eval_c_if_1 = _jspx_th_c_if_1.doStartTag();
    if (_jspx_eval_c_if_1 != Tag.SKIP_BODY) {
      do {
        // The attribute text is written inside the open TR tag, before the class attribute that
        // follows it.
        out.write("bgcolor=\"#efeee9\" ");
        int evalDoAfterBody = _jspx_th_c_if_1.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_1);
    return false;
  }

  /**
   * First cell: reportData.roleDisplayName read as a bean property of the current entry and
   * escaped by the out tag.
   */
  private boolean _jspx_meth_c_out_6(JspTag _jspx_th_c_if_0, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_out_6 = (OutTag) _jspx_tagPool_c_out_value.get(OutTag.class);
    _jspx_th_c_out_6.setPageContext(_jspx_page_context);
    _jspx_th_c_out_6.setParent((Tag) _jspx_th_c_if_0);
    _jspx_th_c_out_6.setValue("${reportData.roleDisplayName}");
    int _jspx_eval_c_out_6 = _jspx_th_c_out_6.doStartTag();
    if (_jspx_th_c_out_6.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_out_value.reuse(_jspx_th_c_out_6);
    return false;
  }

  /**
   * Second cell: reportData.roleFDN of the current entry.
   */
  private boolean _jspx_meth_c_out_7(JspTag _jspx_th_c_if_0, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_out_7 = (OutTag) _jspx_tagPool_c_out_value.get(OutTag.class);
    _jspx_th_c_out_7.setPageContext(_jspx_page_context);
    _jspx_th_c_out_7.setParent((Tag) _jspx_th_c_if_0);
    _jspx_th_c_out_7.setValue("${reportData.roleFDN}");
    int _jspx_eval_c_out_7 = _jspx_th_c_out_7.doStartTag();
    if (_jspx_th_c_out_7.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_out_value.reuse(_jspx_th_c_out_7);
    return false;
  }

  /**
   * Third cell: reportData.collectionFDN of the current entry.
   */
  private boolean _jspx_meth_c_out_8(JspTag _jspx_th_c_if_0, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_out_8 = (OutTag) _jspx_tagPool_c_out_value.get(OutTag.class);
    _jspx_th_c_out_8.setPageContext(_jspx_page_context);
    _jspx_th_c_out_8.setParent((Tag) _jspx_th_c_if_0);
    _jspx_th_c_out_8.setValue("${reportData.collectionFDN}");
    int _jspx_eval_c_out_8 = _jspx_th_c_out_8.doStartTag();
    if (_jspx_th_c_out_8.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_out_value.reuse(_jspx_th_c_out_8);
    return false;
  }

  /**
   * Runs the iman bar tag with no attributes above the buttons.
   */
  private boolean _jspx_meth_iMan_widget_bar_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:bar
    com.novell.emframe.tags.iManBarTag _jspx_th_iMan_widget_bar_0 = (com.novell.emframe.tags.iManBarTag) _jspx_tagPool_iMan_widget_bar.get(com.novell.emframe.tags.iManBarTag.class);
    _jspx_th_iMan_widget_bar_0.setPageContext(_jspx_page_context);
    _jspx_th_iMan_widget_bar_0.setParent(null);
    int _jspx_eval_iMan_widget_bar_0 = _jspx_th_iMan_widget_bar_0.doStartTag();
    if (_jspx_th_iMan_widget_bar_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iMan_widget_bar.reuse(_jspx_th_iMan_widget_bar_0);
    return false;
  }

  /**
   * Button whose key selects the OK label; its onClick ends with return false so the click does
   * not also trigger default browser action.
   */
  private boolean _jspx_meth_iMan_widget_button_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:button
    com.novell.emframe.tags.iManButtonTag _jspx_th_iMan_widget_button_0 = (com.novell.emframe.tags.iManButtonTag) _jspx_tagPool_iMan_widget_button_onClick_key_nobody.get(com.novell.emframe.tags.iManButtonTag.class);
    _jspx_th_iMan_widget_button_0.setPageContext(_jspx_page_context);
    _jspx_th_iMan_widget_button_0.setParent(null);
    _jspx_th_iMan_widget_button_0.setKey("OK");
    _jspx_th_iMan_widget_button_0.setOnClick("onExit(); return false;");
    int _jspx_eval_iMan_widget_button_0 = _jspx_th_iMan_widget_button_0.doStartTag();
    if (_jspx_th_iMan_widget_button_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iMan_widget_button_onClick_key_nobody.reuse(_jspx_th_iMan_widget_button_0);
    return false;
  }

  /**
   * Button keyed Print that calls printFrames.
   */
  private boolean _jspx_meth_iMan_widget_button_1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:button
    com.novell.emframe.tags.iManButtonTag _jspx_th_iMan_widget_button_1 = (com.novell.emframe.tags.iManButtonTag) _jspx_tagPool_iMan_widget_button_onClick_key_nobody.get(com.novell.emframe.tags.iManButtonTag.class);
    _jspx_th_iMan_widget_button_1.setPageContext(_jspx_page_context);
    _jspx_th_iMan_widget_button_1.setParent(null);
    _jspx_th_iMan_widget_button_1.setKey("Print");
    _jspx_th_iMan_widget_button_1.setOnClick("printFrames(); return false;");
    int _jspx_eval_iMan_widget_button_1 = _jspx_th_iMan_widget_button_1.doStartTag();
    if (_jspx_th_iMan_widget_button_1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iMan_widget_button_onClick_key_nobody.reuse(_jspx_th_iMan_widget_button_1);
    return false;
  }

  /**
   * Button keyed Export that calls exportReport, which opens the export window.
   */
  private boolean _jspx_meth_iMan_widget_button_2(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:button
    com.novell.emframe.tags.iManButtonTag _jspx_th_iMan_widget_button_2 = (com.novell.emframe.tags.iManButtonTag) _jspx_tagPool_iMan_widget_button_onClick_key_nobody.get(com.novell.emframe.tags.iManButtonTag.class);
    _jspx_th_iMan_widget_button_2.setPageContext(_jspx_page_context);
    _jspx_th_iMan_widget_button_2.setParent(null);
    _jspx_th_iMan_widget_button_2.setKey("Export");
    _jspx_th_iMan_widget_button_2.setOnClick("exportReport(); return false;");
    int _jspx_eval_iMan_widget_button_2 = _jspx_th_iMan_widget_button_2.doStartTag();
    if (_jspx_th_iMan_widget_button_2.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iMan_widget_button_onClick_key_nobody.reuse(_jspx_th_iMan_widget_button_2);
    return false;
  }
}
