/*
 * Renders the collections report as an HTML page. It registers two string bundles on a JSPConduit
 * taken from the request, then writes a head with a stylesheet, help scripts and client-side
 * functions, followed by a form that carries the task id and the current sort state. Five column
 * headers are built from the sortColumn and sortDirection values, and each links to sortByColumn
 * so the page is requested again in a new order. Rows come from the request attribute
 * collectionReportData, walked by a forEach tag whose nested if and out tags shade even rows and
 * print five bean properties. Tag handlers come from pools that _jspInit creates and _jspDestroy
 * releases, and each tag helper returns true to make _jspService stop writing at once.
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

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.taglibs.standard.tag.el.core.ForEachTag;
import org.apache.taglibs.standard.tag.el.core.IfTag;
import org.apache.taglibs.standard.tag.el.core.OutTag;

/**
 * The container calls _jspInit once, _jspService once per request and _jspDestroy at shutdown, so
 * the pool fields below can only be used between the first and the last of these calls.
 */
public final class CollectionsReport_jsp extends HttpJspBase implements JspSourceDependent {

  /**
   * Tag library descriptors the page depends on. The static block fills this list once, all
   * instances share it, and getDependants hands it to the container so the container knows which
   * descriptor files this page relies on.
   */
  private static java.util.Vector _jspx_dependants;

  static {
    _jspx_dependants = new java.util.Vector(3);
    _jspx_dependants.add("/WEB-INF/iman.tld");
    _jspx_dependants.add("/WEB-INF/c.tld");
    _jspx_dependants.add("/WEB-INF/x.tld");
  }

  /**
   * Each pool holds handlers for the tag and attribute set named in its field. The c:out pool is
   * shared by every c:out on the page, including the five cell values written inside the loop.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_stringtable_bundle_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_out_value_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_eMFrameScripts_nobody;
  /**
   * The forEach pool serves the single loop over report rows, which sets the items, var and
   * varStatus attributes.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_forEach_varStatus_var_items;
  /**
   * The c:if pool serves both conditions nested in the loop: the row guard and the even-row
   * shading.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_if_test;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_bar_nobody;
  /**
   * A single pool serves all three buttons, because each of them sets the same two attributes, key
   * and onClick.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_button_onClick_key_nobody;

  /**
   * Returns the shared static vector itself rather than a copy.
   */
  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  /**
   * Every tag helper dereferences one of these pool fields, so this method must run before
   * _jspService. All pools are built from the same servlet config.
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
   * Releases the handlers held by each pool. The fields still point at the released pools
   * afterwards.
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

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    // Every local starts out null so the catch and finally blocks can tell how far setup got. The
    // page context is released only if a factory was obtained, and an error is handled only if a
    // page context exists.
    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;
    javax.servlet.jsp.PageContext _jspx_page_context = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      // The content type and charset are set before the page context and its writer exist, so the
      // UTF-8 encoding covers all output.
      response.setContentType("text/html;charset=utf-8");
      // The arguments request a session (true), no named error page (null), an 8192-character
      // buffer and auto-flush (true). Auto-flush means a full buffer is sent to the client rather
      // than raising an overflow.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // _jspx_out keeps the top-level writer. If a nested tag has swapped in a body writer, the
      // catch block can switch back to it.
      _jspx_out = out;

      out.write('\n');
      out.write('\n');

	// The conduit serves string lookups (c.string), named values (c.var) and paths (c.getPath,
	// c.getModulesUrl) for the rest of the page.
	JSPConduit c = JSPConduit.getJSPConduit(request);

	// Both bundles are registered before the first c.string lookup further down. The header,
	// summary and column labels all depend on those lookups.
	c.stringTable("DevResources");
	c.stringTable("FwResources");

      out.write("\n\n\n\n\n\n");
      // A tag helper returns true only when its tag's doEndTag answers SKIP_PAGE. Returning here
      // stops all further output, and the finally block still releases the page context.
      if (_jspx_meth_iman_stringtable_0(_jspx_page_context))
        return;
      out.write('\n');
      // The tag form registers FwResources first and DevResources second, which is the reverse of
      // the order of the conduit calls above.
      if (_jspx_meth_iman_stringtable_1(_jspx_page_context))
        return;
      out.write("\n\n<HTML>\n<HEAD>\n   <LINK rel=\"stylesheet\" href=\"");
      // The context path is written in front of the stylesheet path so the link resolves under the
      // application's context root.
      if (_jspx_meth_c_out_0(_jspx_page_context))
        return;
      out.write("/portal/modules/dev/css/hf_style.css\">\n   ");
      // This tag takes no attributes. Whatever it writes lands inside HEAD, ahead of the included
      // help scripts.
      if (_jspx_meth_iman_eMFrameScripts_0(_jspx_page_context))
        return;
      out.write("\n   ");
      // The help fragment is included with flush set to true, so everything buffered so far is
      // sent to the client before the include runs. From this point the catch block can no longer
      // discard that part of the page. showHelpWindow below calls launchHelp, which this page does
      // not define itself.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/HelpScripts_inc.jsp"), out, true);
      // onExit navigates back through the launch service with the GI_ID value as returnID.
      // printFrames prints only the frame named Content. sortByColumn fills the hidden fields and
      // submits the form, so the server answers with this report in the chosen order.
      out.write("\n\n      <SCRIPT>\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n   function onExit()\n   {\n      window.location = \"webacc?NPService=fw.LaunchService&NPAction=Return&returnID=");
      // GI_ID is written inside a JavaScript string literal in the onExit URL.
      if (_jspx_meth_c_out_1(_jspx_page_context))
        return;
      out.write("\";\n   }\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n   function printFrames()\n   {\n      for(var i = 0; i < parent.frames.length; i++)\n      {\n         // We just want to print the content frame\n         if(parent.frames[i].name == \"Content\")\n         {\n            parent.frames[i].print();\n            break;\n         }\n      }\n   }\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n   function sortByColumn(sortColumn, sortDirection)\n   {\n      var form = document.CollectionsReport;\n      form.nextState.value = \"sortByColumn\";\n      form.sortColumn.value = sortColumn;\n      form.sortDirection.value = sortDirection;\n      form.merge.value = \"fw.CollectionsReport\";\n      form.submit();\n   }\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n   function highlight(row)\n   {\n      //row.className = \"tablecolumnhead1\";\n   }\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n   function unhighlight(row)\n   {\n      //row.className = \"tablecolumnhead1\";\n");
      // The export window URL takes its taskId parameter from GI_ID, and the window opens at 400
      // by 400 pixels with resizing, menu bar, scrollbars and status bar enabled.
      out.write("   }\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n   function exportReport()\n   {\n      // open a new window\n      var url = \"?merge=fw.RBSReportTypeForm&taskId=");
      if (_jspx_meth_c_out_2(_jspx_page_context))
        return;
      // beforePrint and afterPrint hide and then restore the buttondiv block around printing, so
      // the buttons stay off the printed page. The form fields that follow carry state into the
      // next submit.
      out.write("\";\n      ViewWin=window.open(url, 'Export', 'width=400,height=400,resizable=yes,menubar=yes,scrollbars=yes,status=yes' );\n      ViewWin.focus();\n   }\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n   function beforePrint()\n   {\n      var element = document.getElementById(\"buttondiv\");\n      element.style.display = \"none\";\n   }\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n   function afterPrint()\n   {\n      var element = document.getElementById(\"buttondiv\");\n      element.style.display = \"block\";\n   }\n\n   function showHelpWindow()\n   {\n      launchHelp(\"fw/collectionsreport.html\");\n   }\n\n   window.onbeforeprint=beforePrint\n   window.onafterprint=afterPrint\n\n   </SCRIPT>\n   </HEAD>\n   <BODY>\n      <FORM name=\"CollectionsReport\">\n         <INPUT type=\"hidden\" name=\"nextState\">\n         <INPUT type=\"hidden\" name=\"taskId\" value=\"");
      // taskId round-trips through the form, so a re-sort request stays tied to the same task.
      if (_jspx_meth_c_out_3(_jspx_page_context))
        return;
      out.write("\">\n         <INPUT type=\"hidden\" name=\"merge\">\n         <INPUT type=\"hidden\" name=\"error\" value=\"dev.GenErr\">\n         <INPUT type=\"hidden\" name=\"sortColumn\" value=\"");
      // The current sort column and direction are echoed into hidden fields. sortByColumn
      // overwrites both before each submit.
      if (_jspx_meth_c_out_4(_jspx_page_context))
        return;
      out.write("\">\n         <INPUT type=\"hidden\" name=\"sortDirection\" value=\"");
      if (_jspx_meth_c_out_5(_jspx_page_context))
        return;
      out.write("\">\n         <div class=\"margintop3\">\n            <table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\" style=\"white-space: nowrap\">\n               <tr class=\"tablehead1\">\n                  <td colspan=\"5\"  style=\"border-bottom: 2px solid #458ab9\">");
      // Header labels are looked up in the registered bundles and passed through JSPConduit.toHTML
      // before printing. The c:out values elsewhere are escaped by the tag itself instead.
      out.print( JSPConduit.toHTML(c.string("CollectionsReport.ReportHeader")) );
      out.write("</td>\n                  <td width=\"5%\" align=\"right\"><A href='Javascript:showHelpWindow();'><IMG id=helpimage src='");
      // The help icon URL is built by appending a fixed image path to the modules URL from the
      // conduit. The sort icons further down are built the same way.
      out.print( new StringBuffer().append(c.getModulesUrl()).append("/dev/images/help_16.gif").toString() );
      out.write("' border=\"0\" width=\"16\" height=\"16\" hspace=\"3\"></A></td>\n               </tr>\n            </table>\n            <table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\" style=\"white-space: nowrap\">\n               <tr class=\"mediumtext\" style=\"background-color: #efeee9\">\n                  <td rowspan=\"2\" colspan=\"3\" valign=\"top\">\n                     <div class=\"head2\">");
      out.print( JSPConduit.toHTML(c.string("CollectionsReport.SearchedFrom")) );
      out.write(' ');
      // The searched container name comes from c.var and is escaped the same way as the labels. A
      // single space separates it from its label.
      out.print( JSPConduit.toHTML(c.var("SelectedContainerFDN")) );
      out.write("</div>\n                  </td>\n                  <td><b>");
      // The time label reuses a key from the RolesToUserReport group, not from the
      // CollectionsReport group.
      out.print( JSPConduit.toHTML(c.string("RolesToUserReport.ReportTime")) );
      out.write("</b></td>\n                  <td>");
      out.print( JSPConduit.toHTML(c.var("reportTime")) );
      out.write("</td>\n               </tr>\n            </table>\n         </div>\n   <table border=\"0\" cellspacing=\"0\" cellpadding=\"3\"  style=\"width: 100%\">\n      <tr>\n      <!----------------------------------------------------------------->\n      <!-------------------------- Collection Object---------------------->\n      <!----------------------------------------------------------------->\n         <td nowrap valign=\"bottom\" class=\"tablecolumnhead1\" style=\"width: 26%\">\n            ");
      // Each of the five headers follows the same three-way choice. When this column is the
      // current sort column, a descending sort writes links that request ascending plus the
      // SortcolumnA icon, and any other direction writes links that request descending plus
      // SortcolumnZ. When this column is not current, one plain link requesting descending is
      // written and no icon.
      if ((c.var("sortColumn").equalsIgnoreCase("sortCollectionObject"))) {
        out.write("\n               ");
        // Both comparisons ignore case, so DESCENDING also counts. If c.var returned null for
        // either name, the comparison would throw, and the catch block would end the page.
        if ((c.var("sortDirection").equalsIgnoreCase("descending"))) {
          // The column is sorted descending now, so clicking either the label or the icon asks for
          // ascending.
          out.write("\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortCollectionObject', 'ascending');return false\"\n                                 onmouseover=\"highlight(this)\"\n                                 onmouseout=\"unhighlight(this)\">\n                        ");
          out.print( JSPConduit.toHTML(c.string("CollectionsReport.CollectionObject")) );
          out.write("\n                     </a>\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortCollectionObject', 'ascending');return false\">\n                        <img  class=\"margin5r\"\n                              src=\"");
          out.print( new StringBuffer().append(c.getModulesUrl()).append("/dev/images/SortcolumnA.gif").toString() );
          out.write("\"\n                              alt=\"\"\n                              height=\"16\"\n                              width=\"16\"\n                              align=\"absmiddle\"\n                              border=\"0\">\n                     </a>\n               ");
        } else {
          // Any direction value other than descending leads here, so ascending shows the
          // SortcolumnZ icon and its links ask for descending.
          out.write("\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortCollectionObject', 'descending');return false\"\n                                 onmouseover=\"highlight(this)\"\n                                 onmouseout=\"unhighlight(this)\">\n                        ");
          out.print( JSPConduit.toHTML(c.string("CollectionsReport.CollectionObject")) );
          out.write("\n                     </a>\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortCollectionObject', 'descending');return false\">\n                        <img  class=\"margin5r\"\n                              src=\"");
          out.print( new StringBuffer().append(c.getModulesUrl()).append("/dev/images/SortcolumnZ.gif").toString() );
          out.write("\"\n                              alt=\"\"\n                              height=\"16\"\n                              width=\"16\"\n                              align=\"absmiddle\"\n                              border=\"0\">\n                     </a>\n               ");
        }
        out.write("\n            ");
      } else {
        // This is not the sorted column, so the first click on it always requests descending.
        out.write("\n               <a href=\"#\" onClick=\"javascript:sortByColumn('sortCollectionObject', 'descending');return false\"\n                           onmouseover=\"highlight(this)\"\n                           onmouseout=\"unhighlight(this)\">\n                        ");
        out.print( JSPConduit.toHTML(c.string("CollectionsReport.CollectionObject")) );
        out.write("\n               </a>\n            ");
      }
      out.write("\n         </td>\n      <!----------------------------------------------------------------->\n      <!-------------------------- Version ------------------------------>\n      <!----------------------------------------------------------------->\n         <td nowrap valign=\"bottom\" class=\"tablecolumnhead1\" style=\"width: 8%\">\n            ");
      // Worked example: with sortColumn sortVersion and sortDirection descending, this branch
      // writes links to sortByColumn('sortVersion', 'ascending') with SortcolumnA.gif, and the
      // other four headers take their plain descending link.
      if ((c.var("sortColumn").equalsIgnoreCase("sortVersion"))) {
        out.write("\n               ");
        if ((c.var("sortDirection").equalsIgnoreCase("descending"))) {
          out.write("\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortVersion', 'ascending');return false\"\n                                 onmouseover=\"highlight(this)\"\n                                 onmouseout=\"unhighlight(this)\">\n                        ");
          out.print( JSPConduit.toHTML(c.string("CollectionsReport.Version")) );
          out.write("\n                     </a>\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortVersion', 'ascending');return false\">\n                        <img  class=\"margin5r\"\n                              src=\"");
          out.print( new StringBuffer().append(c.getModulesUrl()).append("/dev/images/SortcolumnA.gif").toString() );
          out.write("\"\n                              alt=\"\"\n                              height=\"16\"\n                              width=\"16\"\n                              align=\"absmiddle\"\n                              border=\"0\">\n                     </a>\n               ");
        } else {
          out.write("\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortVersion', 'descending');return false\"\n                                 onmouseover=\"highlight(this)\"\n                                 onmouseout=\"unhighlight(this)\">\n                        ");
          out.print( JSPConduit.toHTML(c.string("CollectionsReport.Version")) );
          out.write("\n                     </a>\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortVersion', 'descending');return false\">\n                        <img  class=\"margin5r\"\n                              src=\"");
          out.print( new StringBuffer().append(c.getModulesUrl()).append("/dev/images/SortcolumnZ.gif").toString() );
          out.write("\"\n                              alt=\"\"\n                              height=\"16\"\n                              width=\"16\"\n                              align=\"absmiddle\"\n                              border=\"0\">\n                     </a>\n               ");
        }
        out.write("\n            ");
      } else {
        out.write("\n               <a href=\"#\" onClick=\"javascript:sortByColumn('sortVersion', 'descending');return false\"\n                           onmouseover=\"highlight(this)\"\n                           onmouseout=\"unhighlight(this)\">\n                        ");
        out.print( JSPConduit.toHTML(c.string("CollectionsReport.Version")) );
        out.write("\n               </a>\n            ");
      }
      out.write("\n         </td>\n      <!----------------------------------------------------------------->\n      <!-------------------------- Owner Object ------------------------->\n      <!----------------------------------------------------------------->\n         <td nowrap valign=\"bottom\" class=\"tablecolumnhead1\" style=\"width: 26%\">\n            ");
      // The owner column follows the same pattern, with the key sortOwnerObject and a width of
      // 26%.
      if ((c.var("sortColumn").equalsIgnoreCase("sortOwnerObject"))) {
        out.write("\n               ");
        if ((c.var("sortDirection").equalsIgnoreCase("descending"))) {
          out.write("\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortOwnerObject', 'ascending');return false\"\n                                 onmouseover=\"highlight(this)\"\n                                 onmouseout=\"unhighlight(this)\">\n                        ");
          out.print( JSPConduit.toHTML(c.string("CollectionsReport.OwnerObject")) );
          out.write("\n                     </a>\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortOwnerObject', 'ascending');return false\">\n                        <img  class=\"margin5r\"\n                              src=\"");
          out.print( new StringBuffer().append(c.getModulesUrl()).append("/dev/images/SortcolumnA.gif").toString() );
          out.write("\"\n                              alt=\"\"\n                              height=\"16\"\n                              width=\"16\"\n                              align=\"absmiddle\"\n                              border=\"0\">\n                     </a>\n               ");
        } else {
          out.write("\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortOwnerObject', 'descending');return false\"\n                                 onmouseover=\"highlight(this)\"\n                                 onmouseout=\"unhighlight(this)\">\n                        ");
          out.print( JSPConduit.toHTML(c.string("CollectionsReport.OwnerObject")) );
          out.write("\n                     </a>\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortOwnerObject', 'descending');return false\">\n                        <img  class=\"margin5r\"\n                              src=\"");
          out.print( new StringBuffer().append(c.getModulesUrl()).append("/dev/images/SortcolumnZ.gif").toString() );
          out.write("\"\n                              alt=\"\"\n                              height=\"16\"\n                              width=\"16\"\n                              align=\"absmiddle\"\n                              border=\"0\">\n                     </a>\n               ");
        }
        out.write("\n            ");
      } else {
        out.write("\n               <a href=\"#\" onClick=\"javascript:sortByColumn('sortOwnerObject', 'descending');return false\"\n                           onmouseover=\"highlight(this)\"\n                           onmouseout=\"unhighlight(this)\">\n                        ");
        out.print( JSPConduit.toHTML(c.string("CollectionsReport.OwnerObject")) );
        out.write("\n               </a>\n            ");
      }
      out.write("\n         </td>\n      <!----------------------------------------------------------------->\n      <!-------------------------- Creator Object ----------------------->\n      <!----------------------------------------------------------------->\n         <td nowrap valign=\"bottom\" class=\"tablecolumnhead1\" style=\"width: 26%\">\n            ");
      // The creator column follows the same pattern, with the key sortCreatorObject and a width of
      // 26%.
      if ((c.var("sortColumn").equalsIgnoreCase("sortCreatorObject"))) {
        out.write("\n               ");
        if ((c.var("sortDirection").equalsIgnoreCase("descending"))) {
          out.write("\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortCreatorObject', 'ascending');return false\"\n                                 onmouseover=\"highlight(this)\"\n                                 onmouseout=\"unhighlight(this)\">\n                        ");
          out.print( JSPConduit.toHTML(c.string("CollectionsReport.CreatorObject")) );
          out.write("\n                     </a>\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortCreatorObject', 'ascending');return false\">\n                        <img  class=\"margin5r\"\n                              src=\"");
          out.print( new StringBuffer().append(c.getModulesUrl()).append("/dev/images/SortcolumnA.gif").toString() );
          out.write("\"\n                              alt=\"\"\n                              height=\"16\"\n                              width=\"16\"\n                              align=\"absmiddle\"\n                              border=\"0\">\n                     </a>\n               ");
        } else {
          out.write("\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortCreatorObject', 'descending');return false\"\n                                 onmouseover=\"highlight(this)\"\n                                 onmouseout=\"unhighlight(this)\">\n                        ");
          out.print( JSPConduit.toHTML(c.string("CollectionsReport.CreatorObject")) );
          out.write("\n                     </a>\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortCreatorObject', 'descending');return false\">\n                        <img  class=\"margin5r\"\n                              src=\"");
          out.print( new StringBuffer().append(c.getModulesUrl()).append("/dev/images/SortcolumnZ.gif").toString() );
          out.write("\"\n                              alt=\"\"\n                              height=\"16\"\n                              width=\"16\"\n                              align=\"absmiddle\"\n                              border=\"0\">\n                     </a>\n               ");
        }
        out.write("\n            ");
      } else {
        out.write("\n               <a href=\"#\" onClick=\"javascript:sortByColumn('sortCreatorObject', 'descending');return false\"\n                           onmouseover=\"highlight(this)\"\n                           onmouseout=\"unhighlight(this)\">\n                  ");
        out.print( JSPConduit.toHTML(c.string("CollectionsReport.CreatorObject")) );
        out.write("\n               </a>\n            ");
      }
      out.write("\n         </td>\n      <!----------------------------------------------------------------->\n      <!-------------------------- Creation Date ------------------------>\n      <!----------------------------------------------------------------->\n         <td nowrap valign=\"bottom\" class=\"tablecolumnhead1\" style=\"width: 14%\">\n            ");
      // The date column follows the same pattern, with the key sortDate. The header widths add up
      // as 26 + 8 + 26 + 26 + 14 = 100, and the data cells inside the loop repeat these widths so
      // the rows line up under the headers.
      if ((c.var("sortColumn").equalsIgnoreCase("sortDate"))) {
        out.write("\n               ");
        if ((c.var("sortDirection").equalsIgnoreCase("descending"))) {
          out.write("\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortDate', 'ascending');return false\"\n                                 onmouseover=\"highlight(this)\"\n                                 onmouseout=\"unhighlight(this)\">\n                        ");
          out.print( JSPConduit.toHTML(c.string("CollectionsReport.CreationDate")) );
          out.write("\n                     </a>\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortDate', 'ascending');return false\">\n                        <img  class=\"margin5r\"\n                              src=\"");
          out.print( new StringBuffer().append(c.getModulesUrl()).append("/dev/images/SortcolumnA.gif").toString() );
          out.write("\"\n                              alt=\"\"\n                              height=\"16\"\n                              width=\"16\"\n                              align=\"absmiddle\"\n                              border=\"0\">\n                     </a>\n               ");
        } else {
          out.write("\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortDate', 'descending');return false\"\n                                 onmouseover=\"highlight(this)\"\n                                 onmouseout=\"unhighlight(this)\">\n                        ");
          out.print( JSPConduit.toHTML(c.string("CollectionsReport.CreationDate")) );
          out.write("\n                     </a>\n                     <a href=\"#\" onClick=\"javascript:sortByColumn('sortDate', 'descending');return false\">\n                        <img  class=\"margin5r\"\n                              src=\"");
          out.print( new StringBuffer().append(c.getModulesUrl()).append("/dev/images/SortcolumnZ.gif").toString() );
          out.write("\"\n                              alt=\"\"\n                              height=\"16\"\n                              width=\"16\"\n                              align=\"absmiddle\"\n                              border=\"0\">\n                     </a>\n               ");
        }
        out.write("\n            ");
      } else {
        out.write("\n               <a href=\"#\" onClick=\"javascript:sortByColumn('sortDate', 'descending');return false\"\n                           onmouseover=\"highlight(this)\"\n                           onmouseout=\"unhighlight(this)\">\n                  ");
        out.print( JSPConduit.toHTML(c.string("CollectionsReport.CreationDate")) );
        out.write("\n               </a>\n            ");
      }
      out.write("\n         </td>\n      ");

            // This check reads only the request attribute. The forEach tag resolves
            // ${collectionReportData} through EL, which searches the page, request, session and
            // application scopes in that order, so when the request attribute is present both see
            // the same list. A value that is not an ArrayList fails this cast with a
            // ClassCastException, which reaches the catch block.
            ArrayList reportList = (ArrayList) request.getAttribute("collectionReportData");
            // Null and empty are treated alike: both produce the single message row instead of a
            // loop.
            if( reportList != null && reportList.size() != 0 )
            {
      out.write("\n         ");
      // Writes one table row per list element. A true result stops the page just as it does for
      // the other tag helpers.
      if (_jspx_meth_c_forEach_0(_jspx_page_context))
        return;
      out.write("\n      ");

            }
            else
            {
      // The message row is shown when there is no data, and its cell spans four columns.
      out.write("\n            <tr>\n               <td class=\"smalltext\" colspan='4' style='padding:30'><i>");
      out.print( JSPConduit.toHTML(c.string("CollectionsReport.EmptyReportList")) );
      out.write("</i></td>\n            </tr>\n       ");

            }
      // A blank spacer row closes the table in both the data case and the empty case.
      out.write("\n     <tr>\n         <td class=\"smalltext\" colspan=\"4\">&nbsp</td>\n      </tr>\n   </table>\n         ");
      // The bar tag takes no attributes and sits between the report table and the buttons.
      if (_jspx_meth_iman_bar_0(_jspx_page_context))
        return;
      // buttondiv is the element that beforePrint and afterPrint toggle. It starts out displayed.
      out.write("\n         <div id=\"buttondiv\" style=\"display: block\">\n            ");
      // The three buttons are written in the order OK, Print, Export. Each onClick calls a script
      // function from the head and returns false, so the click does nothing else.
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
      // SkipPageException marks a deliberate stop, so it is swallowed without any error handling.
      if (!(t instanceof SkipPageException)){
        // Switches back to the top-level writer in case a nested tag left a pushed body writer
        // current.
        out = _jspx_out;
        // Unsent buffered output is dropped so that error output does not follow a half-written
        // report. Output that was already flushed, such as everything before the help include,
        // cannot be taken back.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        // The page context takes over reporting the failure. No error page was named when it was
        // created.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // This runs on success, on a skip and on error alike, so the page context goes back to the
      // factory whenever a factory was obtained.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Runs iman:stringtable with the bundle FwResources. It takes a handler from the stringtable
   * pool, attaches it to this page with no parent tag, runs its start and end, and hands the
   * handler back to the pool. It returns true when doEndTag answers SKIP_PAGE, and in that case
   * the handler is not handed back.
   */
  private boolean _jspx_meth_iman_stringtable_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:stringtable
    com.novell.emframe.tags.iManStringtableTag _jspx_th_iman_stringtable_0 = (com.novell.emframe.tags.iManStringtableTag) _jspx_tagPool_iman_stringtable_bundle_nobody.get(iManStringtableTag.class);
    _jspx_th_iman_stringtable_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_stringtable_0.setParent(null);
    _jspx_th_iman_stringtable_0.setBundle("FwResources");
    // The start result is not used because the tag has no body.
    int _jspx_eval_iman_stringtable_0 = _jspx_th_iman_stringtable_0.doStartTag();
    if (_jspx_th_iman_stringtable_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    // Reuse happens only on the normal path. It makes the handler available for the next
    // stringtable use on this or a later request.
    _jspx_tagPool_iman_stringtable_bundle_nobody.reuse(_jspx_th_iman_stringtable_0);
    return false;
  }

  /**
   * Same steps as the FwResources helper, with the DevResources bundle and the same pool.
   */
  private boolean _jspx_meth_iman_stringtable_1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:stringtable
    com.novell.emframe.tags.iManStringtableTag _jspx_th_iman_stringtable_1 = (com.novell.emframe.tags.iManStringtableTag) _jspx_tagPool_iman_stringtable_bundle_nobody.get(iManStringtableTag.class);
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
   * Writes the EL value ${ContextPath} through c:out, which escapes markup characters by default.
   * The handler comes from the c:out pool shared by every c:out on the page.
   */
  private boolean _jspx_meth_c_out_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_0 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(OutTag.class);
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
   * Runs iman:eMFrameScripts with no attributes and no parent tag, then returns its handler to
   * that tag's own pool.
   */
  private boolean _jspx_meth_iman_eMFrameScripts_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:eMFrameScripts
    com.novell.emframe.tags.iManeMFrameScriptsTag _jspx_th_iman_eMFrameScripts_0 = (com.novell.emframe.tags.iManeMFrameScriptsTag) _jspx_tagPool_iman_eMFrameScripts_nobody.get(iManeMFrameScriptsTag.class);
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
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_1 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(OutTag.class);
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
   * Writes ${GI_ID} again, this time into the taskId parameter of the export URL.
   */
  private boolean _jspx_meth_c_out_2(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_2 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(OutTag.class);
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
   * Writes ${taskId} into the value of the hidden taskId field.
   */
  private boolean _jspx_meth_c_out_3(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_3 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(OutTag.class);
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
   * Writes ${sortColumn} into the hidden sortColumn field, so the current column survives the next
   * submit.
   */
  private boolean _jspx_meth_c_out_4(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_4 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(OutTag.class);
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
   * Writes ${sortDirection} into the hidden sortDirection field, next to the column value.
   */
  private boolean _jspx_meth_c_out_5(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_5 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(OutTag.class);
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
   * Iterates ${collectionReportData}, exposing each element as reportData and the loop status as
   * status to the nested tags.
   */
  private boolean _jspx_meth_c_forEach_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    // c:forEach
    org.apache.taglibs.standard.tag.el.core.ForEachTag _jspx_th_c_forEach_0 = (org.apache.taglibs.standard.tag.el.core.ForEachTag) _jspx_tagPool_c_forEach_varStatus_var_items.get(ForEachTag.class);
    _jspx_th_c_forEach_0.setPageContext(_jspx_page_context);
    _jspx_th_c_forEach_0.setParent(null);
    _jspx_th_c_forEach_0.setItems("${collectionReportData}");
    _jspx_th_c_forEach_0.setVar("reportData");
    _jspx_th_c_forEach_0.setVarStatus("status");
    // A one-element array serves as a counter of body writers pushed by nested tags. It is passed
    // by reference so nested helpers could update it. Nothing on this page pushes a body, so it
    // stays 0.
    int[] _jspx_push_body_count_c_forEach_0 = new int[]{0};
    try {
      int _jspx_eval_c_forEach_0 = _jspx_th_c_forEach_0.doStartTag();
      // SKIP_BODY from doStartTag means there is nothing to iterate, and no row body is written at
      // all.
      if (_jspx_eval_c_forEach_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write("\n            ");
          // A true result means a nested tag asked to skip the page. Returning from inside the try
          // still runs doFinally and returns the handler to the pool.
          if (_jspx_meth_c_if_0(_jspx_th_c_forEach_0, _jspx_page_context, _jspx_push_body_count_c_forEach_0))
            return true;
          out.write("\n         ");
          // doAfterBody moves to the next element and answers EVAL_BODY_AGAIN while elements
          // remain. Example: three elements give three passes, with status.count equal to 1, 2 and
          // 3.
          int evalDoAfterBody = _jspx_th_c_forEach_0.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_c_forEach_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
    } catch (Throwable _jspx_exception) {
      // Pops as many body writers as the counter records, which restores out before the tag sees
      // the exception.
      while (_jspx_push_body_count_c_forEach_0[0]-- > 0)
        out = _jspx_page_context.popBody();
      // The exception is handed to the loop tag's own doCatch.
      _jspx_th_c_forEach_0.doCatch(_jspx_exception);
    } finally {
      // doFinally and the return to the pool run on every exit: a normal finish, an early return
      // or an exception.
      _jspx_th_c_forEach_0.doFinally();
      _jspx_tagPool_c_forEach_varStatus_var_items.reuse(_jspx_th_c_forEach_0);
    }
    return false;
  }

  /**
   * Guards each row with status.count > 0. Because status.count is 1 on the first pass, the test
   * holds for every element, and each element gets a row. The push counter is passed on to the
   * cell helpers but is not read.
   */
  private boolean _jspx_meth_c_if_0(javax.servlet.jsp.tagext.JspTag _jspx_th_c_forEach_0, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:if
    org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_if_0 = (org.apache.taglibs.standard.tag.el.core.IfTag) _jspx_tagPool_c_if_test.get(IfTag.class);
    _jspx_th_c_if_0.setPageContext(_jspx_page_context);
    // The parent is the forEach handler, so the nested tags can find the enclosing loop.
    _jspx_th_c_if_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_forEach_0);
    _jspx_th_c_if_0.setTest("${status.count > 0}");
    int _jspx_eval_c_if_0 = _jspx_th_c_if_0.doStartTag();
    if (_jspx_eval_c_if_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        // The opening TR is left open so the shading attribute from the next tag can be written
        // into it before the class attribute.
        out.write("\n               <TR ");
        // Example: with four rows, passes 2 and 4 get the shaded background and passes 1 and 3
        // stay plain.
        if (_jspx_meth_c_if_1(_jspx_th_c_if_0, _jspx_page_context, _jspx_push_body_count_c_forEach_0))
          return true;
        out.write(" class=\"smalltext\">\n                  <td style=\"width: 26%\">");
        // Each cell prints one property of reportData through c:out, in the same order and at the
        // same widths as the headers.
        if (_jspx_meth_c_out_6(_jspx_th_c_if_0, _jspx_page_context, _jspx_push_body_count_c_forEach_0))
          return true;
        out.write("</td>\n                  <td style=\"width: 8%\">");
        if (_jspx_meth_c_out_7(_jspx_th_c_if_0, _jspx_page_context, _jspx_push_body_count_c_forEach_0))
          return true;
        out.write("</td>\n                  <td style=\"width: 26%\">");
        if (_jspx_meth_c_out_8(_jspx_th_c_if_0, _jspx_page_context, _jspx_push_body_count_c_forEach_0))
          return true;
        out.write("</td>\n                  <td style=\"width: 26%\">");
        if (_jspx_meth_c_out_9(_jspx_th_c_if_0, _jspx_page_context, _jspx_push_body_count_c_forEach_0))
          return true;
        out.write("</td>\n                  <td style=\"width: 14%\">");
        if (_jspx_meth_c_out_10(_jspx_th_c_if_0, _jspx_page_context, _jspx_push_body_count_c_forEach_0))
          return true;
        out.write("</td>\n                </TR>\n            ");
        // The usual body loop. For a conditional tag, doAfterBody ends it after one pass.
        int evalDoAfterBody = _jspx_th_c_if_0.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_0);
    return false;
  }

  /**
   * Writes the bgcolor attribute into the open TR only when status.count is even, so shading
   * alternates and the first row stays unshaded. The colour matches the background of the search
   * summary row in the page header.
   */
  private boolean _jspx_meth_c_if_1(javax.servlet.jsp.tagext.JspTag _jspx_th_c_if_0, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:if
    org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_if_1 = (org.apache.taglibs.standard.tag.el.core.IfTag) _jspx_tagPool_c_if_test.get(IfTag.class);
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
    if (_jspx_th_c_if_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_1);
    return false;
  }

  /**
   * Prints reportData.collectionFDN, which EL resolves as a bean property of the current element,
   * into the 26% collection column. An element without that property makes EL evaluation fail.
   */
  private boolean _jspx_meth_c_out_6(javax.servlet.jsp.tagext.JspTag _jspx_th_c_if_0, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_6 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(OutTag.class);
    _jspx_th_c_out_6.setPageContext(_jspx_page_context);
    _jspx_th_c_out_6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_if_0);
    _jspx_th_c_out_6.setValue("${reportData.collectionFDN}");
    int _jspx_eval_c_out_6 = _jspx_th_c_out_6.doStartTag();
    if (_jspx_th_c_out_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_6);
    return false;
  }

  /**
   * Prints reportData.versionString into the 8% version column.
   */
  private boolean _jspx_meth_c_out_7(javax.servlet.jsp.tagext.JspTag _jspx_th_c_if_0, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_7 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(OutTag.class);
    _jspx_th_c_out_7.setPageContext(_jspx_page_context);
    _jspx_th_c_out_7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_if_0);
    _jspx_th_c_out_7.setValue("${reportData.versionString}");
    int _jspx_eval_c_out_7 = _jspx_th_c_out_7.doStartTag();
    if (_jspx_th_c_out_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_7);
    return false;
  }

  /**
   * Prints reportData.ownerFDN into the 26% owner column.
   */
  private boolean _jspx_meth_c_out_8(javax.servlet.jsp.tagext.JspTag _jspx_th_c_if_0, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_8 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(OutTag.class);
    _jspx_th_c_out_8.setPageContext(_jspx_page_context);
    _jspx_th_c_out_8.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_if_0);
    _jspx_th_c_out_8.setValue("${reportData.ownerFDN}");
    int _jspx_eval_c_out_8 = _jspx_th_c_out_8.doStartTag();
    if (_jspx_th_c_out_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_8);
    return false;
  }

  /**
   * Prints reportData.creatorFDN into the 26% creator column.
   */
  private boolean _jspx_meth_c_out_9(javax.servlet.jsp.tagext.JspTag _jspx_th_c_if_0, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_9 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(OutTag.class);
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
   * Prints reportData.creationDate into the 14% date column. The value appears as whatever string
   * c:out makes of it, and no date formatting happens here.
   */
  private boolean _jspx_meth_c_out_10(javax.servlet.jsp.tagext.JspTag _jspx_th_c_if_0, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_10 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(OutTag.class);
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
   * Runs iman:bar with no attributes and no parent tag, then returns its handler to the bar pool.
   */
  private boolean _jspx_meth_iman_bar_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:bar
    com.novell.emframe.tags.iManBarTag _jspx_th_iman_bar_0 = (com.novell.emframe.tags.iManBarTag) _jspx_tagPool_iman_bar_nobody.get(iManBarTag.class);
    _jspx_th_iman_bar_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_bar_0.setParent(null);
    int _jspx_eval_iman_bar_0 = _jspx_th_iman_bar_0.doStartTag();
    if (_jspx_th_iman_bar_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_bar_nobody.reuse(_jspx_th_iman_bar_0);
    return false;
  }

  /**
   * The OK button, whose onClick calls onExit to leave the report through the launch service.
   */
  private boolean _jspx_meth_iman_button_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:button
    com.novell.emframe.tags.iManButtonTag _jspx_th_iman_button_0 = (com.novell.emframe.tags.iManButtonTag) _jspx_tagPool_iman_button_onClick_key_nobody.get(iManButtonTag.class);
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
   * The Print button, whose onClick calls printFrames. The print handlers hide the button block
   * while printing.
   */
  private boolean _jspx_meth_iman_button_1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:button
    com.novell.emframe.tags.iManButtonTag _jspx_th_iman_button_1 = (com.novell.emframe.tags.iManButtonTag) _jspx_tagPool_iman_button_onClick_key_nobody.get(iManButtonTag.class);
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
   * The Export button, whose onClick calls exportReport to open the export form in a separate
   * window.
   */
  private boolean _jspx_meth_iman_button_2(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:button
    com.novell.emframe.tags.iManButtonTag _jspx_th_iman_button_2 = (com.novell.emframe.tags.iManButtonTag) _jspx_tagPool_iman_button_onClick_key_nobody.get(iManButtonTag.class);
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
