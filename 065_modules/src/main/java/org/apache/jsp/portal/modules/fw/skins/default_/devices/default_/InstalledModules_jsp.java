/*
 * Renders the installed-modules page for one selected collection as HTML, with a data table whose
 * menu lets the user reinstall or uninstall the checked modules and whose columns can be
 * re-sorted. _jspInit creates one tag-handler pool per tag and attribute set, _jspService writes
 * the page from top to bottom, and each private _jspx_meth helper takes a handler from its pool,
 * configures it, runs it and hands it back; _jspDestroy releases the pools. Every helper returns
 * true when its tag's doEndTag answers SKIP_PAGE, and the caller then returns at once so nothing
 * more is written. Script written into the page fills hidden fields of the form named
 * InstalledModules and submits it, carrying the next state, the packed module list and the sort
 * settings back to the server.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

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
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

/**
 * Servlet form of the page: the JSP base class routes each request to _jspService, and the pool
 * fields below are shared by every request this one instance serves, so they hold no per-request
 * state.
 */
public final class InstalledModules_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Paths of the two tag library descriptors the page uses (iman and c), kept in one static list
   * shared by all instances of the class.
   */
  private static java.util.Vector _jspx_includes;

  static {
    // Initial capacity 2 matches the two entries added next; the Vector still grows if more are
    // added.
    _jspx_includes = new java.util.Vector(2);
    _jspx_includes.add("/WEB-INF/iman.tld");
    _jspx_includes.add("/WEB-INF/c.tld");
  }

  /**
   * Hands the JSP runtime the list of tag library descriptors this page depends on; the static
   * Vector itself is returned, so every caller sees the same list object.
   */
  public java.util.List getDependants() {
    return _jspx_includes;
  }

  /**
   * Each pool holds reusable handlers for one tag used with one set of attributes. That is why the
   * column header tag has two pools: columnHeaderSortable serves the header that sets sortable,
   * columnHeader serves the headers that don't, and handlers configured one way are never handed
   * to the other kind of use.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_stringtable_bundle;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_eMFrameScripts;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_dataTableScripts;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_stylesheet;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_out_value;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_string_key;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_taskHeader;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_include_page;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_dataTable;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_menuItem;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_columnHeaderSortable;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_columnHeader;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_spacer;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_bar;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_button;

  /**
   * Runs once before any request is served. Every pool a helper reads must be created here; a pool
   * left null would make that helper's get() call throw a NullPointerException on the first
   * request.
   */
  public void _jspInit() {
    _jspx_tagPool_iman_stringtable_bundle = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_eMFrameScripts = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_dataTableScripts = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_stylesheet = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_c_out_value = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_string_key = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_taskHeader = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_include_page = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_dataTable = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_menuItem = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_columnHeaderSortable = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_columnHeader = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_spacer = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_bar = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_button = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases the handlers held by all fifteen pools when the page is taken out of service; it
   * relies on _jspInit having created each of them.
   */
  public void _jspDestroy() {
    _jspx_tagPool_iman_stringtable_bundle.release();
    _jspx_tagPool_iman_eMFrameScripts.release();
    _jspx_tagPool_iman_dataTableScripts.release();
    _jspx_tagPool_iman_stylesheet.release();
    _jspx_tagPool_c_out_value.release();
    _jspx_tagPool_iman_string_key.release();
    _jspx_tagPool_iman_taskHeader.release();
    _jspx_tagPool_iman_include_page.release();
    _jspx_tagPool_iman_dataTable.release();
    _jspx_tagPool_iman_menuItem.release();
    _jspx_tagPool_iman_columnHeaderSortable.release();
    _jspx_tagPool_iman_columnHeader.release();
    _jspx_tagPool_iman_spacer.release();
    _jspx_tagPool_iman_bar.release();
    _jspx_tagPool_iman_button.release();
  }

  /**
   * Writes the whole page for one request, strictly in document order. Tags that can end the page
   * are each followed by a check, and a true result from a helper makes this method return at
   * once; the finally block still releases the page context in that case.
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
    // Keeps the page's base writer so the error path can restore out to it before clearing the
    // buffer.
    JspWriter _jspx_out = null;
    javax.servlet.jsp.PageContext _jspx_page_context = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      // The content type and UTF-8 charset are set before any output is written, so the response
      // writer encodes the page with that charset.
      response.setContentType("text/html;charset=utf-8");
      // Arguments are: no error page URL, a session is needed, an 8192-character buffer, and
      // auto-flush on. Because output collects in the buffer, an error raised before the first
      // flush can still discard what was written.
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

	// The conduit comes from the request and c.stringTable is called for DevResources and
	// FwResources before any c.string, c.set or c.var call later in this method, so those later
	// calls run after both tables have been named.
	JSPConduit c = JSPConduit.getJSPConduit(request);
   c.stringTable("DevResources");
   c.stringTable("FwResources");

	

      out.write("\n" +
"\n" +
"\n" +
"\n");
      //  iman:stringtable
      com.novell.emframe.tags.iManStringtableTag _jspx_th_iman_stringtable_0 = (com.novell.emframe.tags.iManStringtableTag) _jspx_tagPool_iman_stringtable_bundle.get(com.novell.emframe.tags.iManStringtableTag.class);
      _jspx_th_iman_stringtable_0.setPageContext(_jspx_page_context);
      _jspx_th_iman_stringtable_0.setParent(null);
      _jspx_th_iman_stringtable_0.setBundle("FwResources");
      // The start result is not used because this tag has no body; only doEndTag decides whether
      // the page continues. On SKIP_PAGE the method returns before reuse, so the handler is not
      // returned to its pool.
      int _jspx_eval_iman_stringtable_0 = _jspx_th_iman_stringtable_0.doStartTag();
      if (_jspx_th_iman_stringtable_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;
      // Handing the handler back only after doEndTag lets the next stringtable tag take the same
      // instance from this pool.
      _jspx_tagPool_iman_stringtable_bundle.reuse(_jspx_th_iman_stringtable_0);
      out.write('\n');
      //  iman:stringtable
      com.novell.emframe.tags.iManStringtableTag _jspx_th_iman_stringtable_1 = (com.novell.emframe.tags.iManStringtableTag) _jspx_tagPool_iman_stringtable_bundle.get(com.novell.emframe.tags.iManStringtableTag.class);
      _jspx_th_iman_stringtable_1.setPageContext(_jspx_page_context);
      _jspx_th_iman_stringtable_1.setParent(null);
      // Uses the same pool as the FwResources tag; the two run one after the other, so only one
      // handler from this pool is in use at a time here.
      _jspx_th_iman_stringtable_1.setBundle("DevResources");
      int _jspx_eval_iman_stringtable_1 = _jspx_th_iman_stringtable_1.doStartTag();
      if (_jspx_th_iman_stringtable_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;
      _jspx_tagPool_iman_stringtable_bundle.reuse(_jspx_th_iman_stringtable_1);
      out.write("\n" +
"\n" +
"<HTML>\n" +
"   <HEAD>\n" +
"      ");
      //  iman:eMFrameScripts
      com.novell.emframe.tags.iManeMFrameScriptsTag _jspx_th_iman_eMFrameScripts_0 = (com.novell.emframe.tags.iManeMFrameScriptsTag) _jspx_tagPool_iman_eMFrameScripts.get(com.novell.emframe.tags.iManeMFrameScriptsTag.class);
      _jspx_th_iman_eMFrameScripts_0.setPageContext(_jspx_page_context);
      _jspx_th_iman_eMFrameScripts_0.setParent(null);
      // The three attribute-free tags in HEAD write their output before the page's own SCRIPT
      // block, so the inline functions below come after whatever they emit.
      int _jspx_eval_iman_eMFrameScripts_0 = _jspx_th_iman_eMFrameScripts_0.doStartTag();
      if (_jspx_th_iman_eMFrameScripts_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;
      _jspx_tagPool_iman_eMFrameScripts.reuse(_jspx_th_iman_eMFrameScripts_0);
      out.write("\n" +
"      ");
      //  iman:dataTableScripts
      com.novell.emframe.tags.iManDataTableScriptsTag _jspx_th_iman_dataTableScripts_0 = (com.novell.emframe.tags.iManDataTableScriptsTag) _jspx_tagPool_iman_dataTableScripts.get(com.novell.emframe.tags.iManDataTableScriptsTag.class);
      _jspx_th_iman_dataTableScripts_0.setPageContext(_jspx_page_context);
      _jspx_th_iman_dataTableScripts_0.setParent(null);
      int _jspx_eval_iman_dataTableScripts_0 = _jspx_th_iman_dataTableScripts_0.doStartTag();
      if (_jspx_th_iman_dataTableScripts_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;
      _jspx_tagPool_iman_dataTableScripts.reuse(_jspx_th_iman_dataTableScripts_0);
      out.write("\n" +
"      ");
      //  iman:stylesheet
      com.novell.emframe.tags.iManStylesheetTag _jspx_th_iman_stylesheet_0 = (com.novell.emframe.tags.iManStylesheetTag) _jspx_tagPool_iman_stylesheet.get(com.novell.emframe.tags.iManStylesheetTag.class);
      _jspx_th_iman_stylesheet_0.setPageContext(_jspx_page_context);
      _jspx_th_iman_stylesheet_0.setParent(null);
      int _jspx_eval_iman_stylesheet_0 = _jspx_th_iman_stylesheet_0.doStartTag();
      if (_jspx_th_iman_stylesheet_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;
      _jspx_tagPool_iman_stylesheet.reuse(_jspx_th_iman_stylesheet_0);
      // The inline script defines three callbacks: backToCollectionList for the breadcrumb link
      // and Close button, contentEventHandler for the table menu and objectSortHandler for column
      // sorting. Each one sets hidden fields of the InstalledModules form and submits it;
      // backToCollectionList sets nextState to backToCollectionList and merge to
      // fw.CollectionMain.
      out.write("\n" +
"\n" +
"      <SCRIPT>\n" +
"\n" +
"      /*******************\n" +
"       * FUNCTION HEADER *\n" +
"       *******************/\n" +
"      function backToCollectionList()\n" +
"      {\n" +
"         var form = document.InstalledModules;\n" +
"         form.nextState.value = \"backToCollectionList\";\n" +
"         form.merge.value = \"fw.CollectionMain\";\n" +
"         form.submit();\n" +
"      }\n" +
"\n" +
"      /*******************\n" +
"       * FUNCTION HEADER *\n" +
"       *******************/\n" +
"      function contentEventHandler(menuItemId, selectedIndices, tableData)\n" +
"      {\n" +
"         if(menuItemId==\"UninstallModules\")\n" +
"         {\n" +
"            if(selectedIndices.length > 0)\n" +
"            {\n" +
"               if(confirm(\"");
      // The value of c.string for RBS.UninstallModules is printed between the double quotes of the
      // JavaScript confirm() call, so it becomes the uninstall confirmation text shown in the
      // browser.
      out.print(c.string("RBS.UninstallModules"));
      // After confirmation the loop copies index 1 of each selected row into modulesToUnInstall.
      // For selectedIndices [0, 2] the array becomes [tableData[0][1], tableData[2][1]], and
      // pack() of that array becomes the ModuleListPacked value; nextState is set to
      // delegateInstalledModules.
      out.write("\"))\n" +
"               {\n" +
"                  var modulesToUnInstall = new Array(selectedIndices.length);\n" +
"\n" +
"                  for(var i=0; i < selectedIndices.length; i++)\n" +
"                  {\n" +
"                     var index = selectedIndices[i];\n" +
"                     modulesToUnInstall[i] = tableData[index][1];\n" +
"                  }\n" +
"\n" +
"                  var form = document.InstalledModules;\n" +
"                  form.nextState.value = \"delegateInstalledModules\";\n" +
"                  form.selectedCollectionName.value = urlEncode(\"");
      // The selected collection name is written by c:out inside urlEncode("..."), so the value
      // submitted in selectedCollectionName is the form computed by urlEncode in the browser, not
      // the raw hidden-field value. A true result here means the tag ended the page in the middle
      // of the script.
      if (_jspx_meth_c_out_0(_jspx_page_context))
        return;
      out.write("\");\n" +
"                  form.ModuleListPacked.value = pack(modulesToUnInstall);\n" +
"                  form.submit();\n" +
"               }\n" +
"            }\n" +
"            else\n" +
"            {\n" +
"               alert(\"");
      // Shown by alert when Uninstall is chosen with no rows checked, that is, when
      // selectedIndices.length is 0.
      out.print(c.string("RBS.CheckOneOrMoreObjectsToPerformOperation"));
      out.write("\");\n" +
"            }\n" +
"         }\n" +
"         else if(menuItemId==\"ReinstallModules\")\n" +
"         {\n" +
"            if(selectedIndices.length > 0)\n" +
"            {\n" +
"               if(confirm(\"");
      // The value of c.string for RBS.ReinstallModules becomes the reinstall confirmation text,
      // inserted the same way as the uninstall one.
      out.print(c.string("RBS.ReinstallModules"));
      // Reinstall differs from uninstall in two fields only: reinstallModule is set to "true" and
      // nextState is delegateNotInstalledModules instead of delegateInstalledModules. The module
      // list is built the same way, from index 1 of each selected row.
      out.write("\"))\n" +
"               {\n" +
"                  var modulesToReInstall = new Array(selectedIndices.length);\n" +
"\n" +
"                  for(var i=0; i < selectedIndices.length; i++)\n" +
"                  {\n" +
"                     var index = selectedIndices[i];\n" +
"                     modulesToReInstall[i] = tableData[index][1];\n" +
"                  }\n" +
"\n" +
"                  var form = document.InstalledModules;\n" +
"                  form.reinstallModule.value = \"true\";\n" +
"                  form.nextState.value = \"delegateNotInstalledModules\";\n" +
"                  form.selectedCollectionName.value = urlEncode(\"");
      // Same expression and pool as the uninstall branch; the collection name is again passed
      // through urlEncode before submit.
      if (_jspx_meth_c_out_1(_jspx_page_context))
        return;
      out.write("\");\n" +
"                  form.ModuleListPacked.value = pack(modulesToReInstall);\n" +
"                  form.submit();\n" +
"               }\n" +
"            }\n" +
"            else\n" +
"            {\n" +
"               alert(\"");
      // Both branches use the same RBS.CheckOneOrMoreObjectsToPerformOperation message; a
      // menuItemId matching neither branch falls through to return without submitting.
      out.print(c.string("RBS.CheckOneOrMoreObjectsToPerformOperation"));
      // objectSortHandler does not sort in the browser. It stores the column and direction in the
      // hidden sort fields, sets nextState to installedModules and merge to fw.InstalledModules,
      // and submits. The page reads ${sortModuleStatusColumn} and ${sortModuleStatusDirection}
      // both for these hidden fields and for the data table's sort state. In the form, nextState,
      // merge, reinstallModule and ModuleListPacked start empty and are filled only by the script.
      out.write("\");\n" +
"            }\n" +
"         }\n" +
"\n" +
"\n" +
"         return;\n" +
"      }\n" +
"\n" +
"      /*******************\n" +
"       * FUNCTION HEADER *\n" +
"       *******************/\n" +
"      function objectSortHandler(tableName, column, direction, tableData)\n" +
"      {\n" +
"         var form = document.InstalledModules;\n" +
"         form.nextState.value = \"installedModules\";\n" +
"         form.sortModuleStatusColumn.value = column;\n" +
"         form.sortModuleStatusDirection.value = direction;\n" +
"         form.merge.value = \"fw.InstalledModules\";\n" +
"         form.submit();\n" +
"      }\n" +
"\n" +
"      </SCRIPT>\n" +
"   </HEAD>\n" +
"   <BODY>\n" +
"      <FORM name=\"InstalledModules\">\n" +
"      <INPUT type=\"hidden\" name=\"nextState\">\n" +
"      <INPUT type=\"hidden\" name=\"taskId\" value=\"");
      // taskId is written back into the form from ${taskId}, so every submit of this form carries
      // the current task's id.
      if (_jspx_meth_c_out_2(_jspx_page_context))
        return;
      // delegatedFrom is always InstalledModules and error is always dev.GenErr; the script never
      // changes either field.
      out.write("\">\n" +
"      <INPUT type=\"hidden\" name=\"merge\">\n" +
"      <INPUT type=\"hidden\" name=\"reinstallModule\">\n" +
"      <INPUT type=\"hidden\" name=\"delegatedFrom\"  value=\"InstalledModules\">\n" +
"      <INPUT type=\"hidden\" name=\"ModuleListPacked\">\n" +
"      <INPUT type=\"hidden\" name=\"error\" value=\"dev.GenErr\">\n" +
"      <INPUT type=\"hidden\" name=\"selectedCollectionName\" value=\"");
      // Initial value of selectedCollectionName; the reinstall and uninstall branches overwrite it
      // with the urlEncode result before submit, while backToCollectionList and objectSortHandler
      // submit it as written here.
      if (_jspx_meth_c_out_3(_jspx_page_context))
        return;
      out.write("\">\n" +
"      <INPUT type=\"hidden\" name=\"sortModuleStatusColumn\" value=\"");
      // Echoing the current sort column keeps it on submits that do not set it, such as reinstall,
      // uninstall and going back to the collection list.
      if (_jspx_meth_c_out_4(_jspx_page_context))
        return;
      out.write("\">\n" +
"      <INPUT type=\"hidden\" name=\"sortModuleStatusDirection\" value=\"");
      // Same as the column field: the direction is echoed so submits that don't touch it keep the
      // current direction.
      if (_jspx_meth_c_out_5(_jspx_page_context))
        return;
      // Breadcrumb row: a link with the RBS.Configuration text that calls backToCollectionList, a
      // separator image, then the RBS.InstalledModules text for the current page.
      out.write("\">\n" +
"\n" +
"      <div class=\"smalltext\" style=\"margin-bottom: 1em\">\n" +
"         <a href=\"#\" onClick=\"backToCollectionList()\">");
      if (_jspx_meth_iman_string_6(_jspx_page_context))
        return;
      out.write("</a><img src=\"/nps/portal/modules/dev/images/breadspace.gif\" width=\"17\" height=\"9\" border=\"0\" align=\"absmiddle\" alt=\"\">");
      if (_jspx_meth_iman_string_7(_jspx_page_context))
        return;
      out.write("\n" +
"      </div>\n" +
"         ");
      // taskHeaderTitle has to be set before the task header tag runs, because that tag's title is
      // the expression ${taskHeaderTitle}. The value joins c.string("RBS.CollectionColon"), one
      // space and c.var("selectedCollectionName"); with "Collection:" and "Sales" it is
      // "Collection: Sales".
      c.set("taskHeaderTitle", c.string("RBS.CollectionColon") + " " + c.var("selectedCollectionName"));
      out.write("\n" +
"         ");
      // Task header with the collection title, the icon dev/dir/rbsCollection2.gif and the help
      // file fw/installedmodules.html.
      if (_jspx_meth_iman_taskHeader_0(_jspx_page_context))
        return;
      out.write("<BR>\n" +
"         ");
      // Includes dev/Messagebar_inc.jsp between the task header and the instructions.
      if (_jspx_meth_iman_include_0(_jspx_page_context))
        return;
      out.write("\n" +
"         <div class=\"formdescriptextml0\" style=\"width: 80%\">");
      // Instruction text from the RBS.InstalledModulesInstructions key, in a block 80% of the page
      // wide.
      if (_jspx_meth_iman_string_8(_jspx_page_context))
        return;
      out.write("</div>\n" +
"\n" +
"         ");
      // The data table, with its menu items and column headers, is written here; a true result
      // stops the page before the spacer, bar and Close button.
      if (_jspx_meth_iman_dataTable_0(_jspx_page_context))
        return;
      out.write("\n" +
"\n" +
"         ");
      if (_jspx_meth_iman_spacer_0(_jspx_page_context))
        return;
      out.write("\n" +
"         ");
      if (_jspx_meth_iman_bar_0(_jspx_page_context))
        return;
      out.write("\n" +
"         ");
      // The Close button is the only button on the page and leads back to the collection list,
      // like the breadcrumb link.
      if (_jspx_meth_iman_button_0(_jspx_page_context))
        return;
      out.write("\n" +
"      </FORM>\n" +
"   </BODY>\n" +
"</HTML>\n");
    } catch (Throwable t) {
      // SkipPageException means a tag chose to end the page, so it is dropped without clearing
      // output or reporting. Any other throwable discards buffered output that has not yet been
      // flushed and is passed to the page context's error handling.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        // A buffer size of 0 means unbuffered output, which has nothing to clear.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        // If the failure came before the page context existed, no error handler is called.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on normal completion, on the early SKIP_PAGE returns and after errors, so the page
      // context is released once per request.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Writes ${selectedCollectionName} through a pooled JSTL c:out handler into the current writer,
   * inside the uninstall branch's urlEncode call. The expression is passed as a string and
   * evaluated by the tag. Returns true only when doEndTag answers SKIP_PAGE, in which case the
   * handler is not handed back to the pool.
   */
  private boolean _jspx_meth_c_out_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_0 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jspx_th_c_out_0.setPageContext(_jspx_page_context);
    _jspx_th_c_out_0.setParent(null);
    _jspx_th_c_out_0.setValue("${selectedCollectionName}");
    int _jspx_eval_c_out_0 = _jspx_th_c_out_0.doStartTag();
    if (_jspx_th_c_out_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value.reuse(_jspx_th_c_out_0);
    return false;
  }

  /**
   * Same output as _jspx_meth_c_out_0 but placed in the reinstall branch; both draw handlers from
   * the same c:out pool, one after the other.
   */
  private boolean _jspx_meth_c_out_1(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_1 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jspx_th_c_out_1.setPageContext(_jspx_page_context);
    _jspx_th_c_out_1.setParent(null);
    _jspx_th_c_out_1.setValue("${selectedCollectionName}");
    int _jspx_eval_c_out_1 = _jspx_th_c_out_1.doStartTag();
    if (_jspx_th_c_out_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value.reuse(_jspx_th_c_out_1);
    return false;
  }

  /**
   * Writes ${taskId} as the value of the taskId hidden field, with the same pool and SKIP_PAGE
   * handling as the other c:out helpers.
   */
  private boolean _jspx_meth_c_out_2(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_2 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jspx_th_c_out_2.setPageContext(_jspx_page_context);
    _jspx_th_c_out_2.setParent(null);
    _jspx_th_c_out_2.setValue("${taskId}");
    int _jspx_eval_c_out_2 = _jspx_th_c_out_2.doStartTag();
    if (_jspx_th_c_out_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value.reuse(_jspx_th_c_out_2);
    return false;
  }

  /**
   * Writes ${selectedCollectionName} as the initial value of the selectedCollectionName hidden
   * field.
   */
  private boolean _jspx_meth_c_out_3(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_3 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jspx_th_c_out_3.setPageContext(_jspx_page_context);
    _jspx_th_c_out_3.setParent(null);
    _jspx_th_c_out_3.setValue("${selectedCollectionName}");
    int _jspx_eval_c_out_3 = _jspx_th_c_out_3.doStartTag();
    if (_jspx_th_c_out_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value.reuse(_jspx_th_c_out_3);
    return false;
  }

  /**
   * Writes ${sortModuleStatusColumn} into its hidden field; the data table receives the same
   * expression as its sorted column.
   */
  private boolean _jspx_meth_c_out_4(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_4 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jspx_th_c_out_4.setPageContext(_jspx_page_context);
    _jspx_th_c_out_4.setParent(null);
    _jspx_th_c_out_4.setValue("${sortModuleStatusColumn}");
    int _jspx_eval_c_out_4 = _jspx_th_c_out_4.doStartTag();
    if (_jspx_th_c_out_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value.reuse(_jspx_th_c_out_4);
    return false;
  }

  /**
   * Writes ${sortModuleStatusDirection} into its hidden field; the data table receives the same
   * expression as its sorted direction.
   */
  private boolean _jspx_meth_c_out_5(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_5 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jspx_th_c_out_5.setPageContext(_jspx_page_context);
    _jspx_th_c_out_5.setParent(null);
    _jspx_th_c_out_5.setValue("${sortModuleStatusDirection}");
    int _jspx_eval_c_out_5 = _jspx_th_c_out_5.doStartTag();
    if (_jspx_th_c_out_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value.reuse(_jspx_th_c_out_5);
    return false;
  }

  /**
   * Writes the RBS.Configuration string as the breadcrumb link text; its pool is shared with the
   * other iman:string key helpers.
   */
  private boolean _jspx_meth_iman_string_6(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_6 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_6.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_6.setParent(null);
    _jspx_th_iman_string_6.setKey("RBS.Configuration");
    int _jspx_eval_iman_string_6 = _jspx_th_iman_string_6.doStartTag();
    if (_jspx_th_iman_string_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_string_key.reuse(_jspx_th_iman_string_6);
    return false;
  }

  /**
   * Writes the RBS.InstalledModules string after the breadcrumb separator; the data table uses the
   * same key as its title.
   */
  private boolean _jspx_meth_iman_string_7(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_7 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_7.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_7.setParent(null);
    _jspx_th_iman_string_7.setKey("RBS.InstalledModules");
    int _jspx_eval_iman_string_7 = _jspx_th_iman_string_7.doStartTag();
    if (_jspx_th_iman_string_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_string_key.reuse(_jspx_th_iman_string_7);
    return false;
  }

  /**
   * Task header whose title is ${taskHeaderTitle}, so it depends on the c.set call made just
   * before it in _jspService; moving this call above that step would leave the title unset.
   */
  private boolean _jspx_meth_iman_taskHeader_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:taskHeader
    com.novell.emframe.tags.iManTaskHeaderTag _jspx_th_iman_taskHeader_0 = (com.novell.emframe.tags.iManTaskHeaderTag) _jspx_tagPool_iman_taskHeader.get(com.novell.emframe.tags.iManTaskHeaderTag.class);
    _jspx_th_iman_taskHeader_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_taskHeader_0.setParent(null);
    _jspx_th_iman_taskHeader_0.setTitle("${taskHeaderTitle}");
    _jspx_th_iman_taskHeader_0.setIconUrl("dev/dir/rbsCollection2.gif");
    _jspx_th_iman_taskHeader_0.setHelpFile("fw/installedmodules.html");
    int _jspx_eval_iman_taskHeader_0 = _jspx_th_iman_taskHeader_0.doStartTag();
    if (_jspx_th_iman_taskHeader_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_taskHeader.reuse(_jspx_th_iman_taskHeader_0);
    return false;
  }

  /**
   * Includes the message bar page dev/Messagebar_inc.jsp through the iman include tag; a SKIP_PAGE
   * from the include stops the rest of this page.
   */
  private boolean _jspx_meth_iman_include_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:include
    com.novell.emframe.tags.iManIncludeTag _jspx_th_iman_include_0 = (com.novell.emframe.tags.iManIncludeTag) _jspx_tagPool_iman_include_page.get(com.novell.emframe.tags.iManIncludeTag.class);
    _jspx_th_iman_include_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_include_0.setParent(null);
    _jspx_th_iman_include_0.setPage("dev/Messagebar_inc.jsp");
    int _jspx_eval_iman_include_0 = _jspx_th_iman_include_0.doStartTag();
    if (_jspx_th_iman_include_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_include_page.reuse(_jspx_th_iman_include_0);
    return false;
  }

  /**
   * Writes the RBS.InstalledModulesInstructions string inside the instructions block.
   */
  private boolean _jspx_meth_iman_string_8(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_8 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_8.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_8.setParent(null);
    _jspx_th_iman_string_8.setKey("RBS.InstalledModulesInstructions");
    int _jspx_eval_iman_string_8 = _jspx_th_iman_string_8.doStartTag();
    if (_jspx_th_iman_string_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_string_key.reuse(_jspx_th_iman_string_8);
    return false;
  }

  /**
   * Runs the data table tag and its body: two menu items and four column headers, all given the
   * table as parent. Returns true when any child or the table's own doEndTag answers SKIP_PAGE.
   */
  private boolean _jspx_meth_iman_dataTable_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:dataTable
    com.novell.emframe.tags.iManDataTableTag _jspx_th_iman_dataTable_0 = (com.novell.emframe.tags.iManDataTableTag) _jspx_tagPool_iman_dataTable.get(com.novell.emframe.tags.iManDataTableTag.class);
    _jspx_th_iman_dataTable_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_dataTable_0.setParent(null);
    // Table id myTable, titled with RBS.InstalledModules, fed rows from ${tableData}; the script
    // reads column 1 of these rows when building the module list.
    _jspx_th_iman_dataTable_0.setId("myTable");
    _jspx_th_iman_dataTable_0.setTitleKey("RBS.InstalledModules");
    _jspx_th_iman_dataTable_0.setTableData("${tableData}");
    // These two names must match the JavaScript functions written in HEAD: contentEventHandler
    // receives the menu item id, the selected row indices and the row data, and objectSortHandler
    // receives the table name, column, direction and data.
    _jspx_th_iman_dataTable_0.setMenuActionHandler("contentEventHandler");
    _jspx_th_iman_dataTable_0.setSortHandler("objectSortHandler");
    // Sort state comes from the same request values echoed into the hidden sort fields, so a sort
    // submitted by objectSortHandler shows up here.
    _jspx_th_iman_dataTable_0.setSortedColumn("${sortModuleStatusColumn}");
    _jspx_th_iman_dataTable_0.setSortedDirection("${sortModuleStatusDirection}");
    int _jspx_eval_iman_dataTable_0 = _jspx_th_iman_dataTable_0.doStartTag();
    // SKIP_BODY skips the children entirely, EVAL_BODY_INCLUDE writes them straight into the
    // current writer, and any other result buffers them.
    if (_jspx_eval_iman_dataTable_0 != Tag.SKIP_BODY) {
      if (_jspx_eval_iman_dataTable_0 != Tag.EVAL_BODY_INCLUDE) {
        // For a buffered body the writer is swapped for a BodyContent, handed to the tag through
        // setBodyContent and followed by doInitBody before the first pass; children write into
        // that buffer.
        out = _jspx_page_context.pushBody();
        _jspx_th_iman_dataTable_0.setBodyContent((BodyContent) out);
        _jspx_th_iman_dataTable_0.doInitBody();
      }
      // The body runs once per pass; each pass writes the two menu items and then the four headers
      // in that order, and children get out from the page context.
      do {
        out.write("\n" +
"            ");
        // Each child receives the table handler as its parent, which is how the child tag can
        // reach the table it belongs to.
        if (_jspx_meth_iman_menuItem_0((JspTag) _jspx_th_iman_dataTable_0, _jspx_page_context))
          return true;
        out.write("\n" +
"            ");
        if (_jspx_meth_iman_menuItem_1((JspTag) _jspx_th_iman_dataTable_0, _jspx_page_context))
          return true;
        out.write("\n" +
"\n" +
"            ");
        // Header order sets column order: Type, Name, installed version, available version.
        if (_jspx_meth_iman_columnHeader_0((JspTag) _jspx_th_iman_dataTable_0, _jspx_page_context))
          return true;
        out.write("\n" +
"            ");
        if (_jspx_meth_iman_columnHeader_1((JspTag) _jspx_th_iman_dataTable_0, _jspx_page_context))
          return true;
        out.write("\n" +
"            ");
        if (_jspx_meth_iman_columnHeader_2((JspTag) _jspx_th_iman_dataTable_0, _jspx_page_context))
          return true;
        out.write("\n" +
"            ");
        if (_jspx_meth_iman_columnHeader_3((JspTag) _jspx_th_iman_dataTable_0, _jspx_page_context))
          return true;
        out.write("\n" +
"         ");
        // The body repeats only while doAfterBody answers EVAL_BODY_AGAIN; any other answer ends
        // the loop after this pass.
        int evalDoAfterBody = _jspx_th_iman_dataTable_0.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      // popBody restores the writer that was in use before pushBody, and only when a body buffer
      // was pushed.
      if (_jspx_eval_iman_dataTable_0 != Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.popBody();
      }
    }
    // doEndTag runs whether or not the body was evaluated; only after it does the handler go back
    // to its pool.
    if (_jspx_th_iman_dataTable_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_dataTable.reuse(_jspx_th_iman_dataTable_0);
    return false;
  }

  /**
   * Menu item with text key RBS.Reinstall and id ReinstallModules; contentEventHandler compares
   * menuItemId against this exact id, so the two must stay equal.
   */
  private boolean _jspx_meth_iman_menuItem_0(JspTag _jspx_th_iman_dataTable_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:menuItem
    com.novell.emframe.tags.iManMenuItemTag _jspx_th_iman_menuItem_0 = (com.novell.emframe.tags.iManMenuItemTag) _jspx_tagPool_iman_menuItem.get(com.novell.emframe.tags.iManMenuItemTag.class);
    _jspx_th_iman_menuItem_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_menuItem_0.setParent((Tag) _jspx_th_iman_dataTable_0);
    _jspx_th_iman_menuItem_0.setTextKey("RBS.Reinstall");
    _jspx_th_iman_menuItem_0.setId("ReinstallModules");
    int _jspx_eval_iman_menuItem_0 = _jspx_th_iman_menuItem_0.doStartTag();
    if (_jspx_th_iman_menuItem_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_menuItem.reuse(_jspx_th_iman_menuItem_0);
    return false;
  }

  /**
   * Menu item with text key RBS.Uninstall and id UninstallModules, matched by the uninstall branch
   * of contentEventHandler.
   */
  private boolean _jspx_meth_iman_menuItem_1(JspTag _jspx_th_iman_dataTable_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:menuItem
    com.novell.emframe.tags.iManMenuItemTag _jspx_th_iman_menuItem_1 = (com.novell.emframe.tags.iManMenuItemTag) _jspx_tagPool_iman_menuItem.get(com.novell.emframe.tags.iManMenuItemTag.class);
    _jspx_th_iman_menuItem_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_menuItem_1.setParent((Tag) _jspx_th_iman_dataTable_0);
    _jspx_th_iman_menuItem_1.setTextKey("RBS.Uninstall");
    _jspx_th_iman_menuItem_1.setId("UninstallModules");
    int _jspx_eval_iman_menuItem_1 = _jspx_th_iman_menuItem_1.doStartTag();
    if (_jspx_th_iman_menuItem_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_menuItem.reuse(_jspx_th_iman_menuItem_1);
    return false;
  }

  /**
   * Type column header with sortable set to "false"; because it sets that attribute, its handler
   * comes from the columnHeaderSortable pool rather than the plain columnHeader pool.
   */
  private boolean _jspx_meth_iman_columnHeader_0(JspTag _jspx_th_iman_dataTable_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:columnHeader
    com.novell.emframe.tags.iManColumnHeaderTag _jspx_th_iman_columnHeader_0 = (com.novell.emframe.tags.iManColumnHeaderTag) _jspx_tagPool_iman_columnHeaderSortable.get(com.novell.emframe.tags.iManColumnHeaderTag.class);
    _jspx_th_iman_columnHeader_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_columnHeader_0.setParent((Tag) _jspx_th_iman_dataTable_0);
    _jspx_th_iman_columnHeader_0.setTextKey("RBS.Type");
    _jspx_th_iman_columnHeader_0.setSortable("false");
    int _jspx_eval_iman_columnHeader_0 = _jspx_th_iman_columnHeader_0.doStartTag();
    if (_jspx_th_iman_columnHeader_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_columnHeaderSortable.reuse(_jspx_th_iman_columnHeader_0);
    return false;
  }

  /**
   * Name header with no sortable attribute, taken from the plain columnHeader pool like the two
   * version headers.
   */
  private boolean _jspx_meth_iman_columnHeader_1(JspTag _jspx_th_iman_dataTable_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:columnHeader
    com.novell.emframe.tags.iManColumnHeaderTag _jspx_th_iman_columnHeader_1 = (com.novell.emframe.tags.iManColumnHeaderTag) _jspx_tagPool_iman_columnHeader.get(com.novell.emframe.tags.iManColumnHeaderTag.class);
    _jspx_th_iman_columnHeader_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_columnHeader_1.setParent((Tag) _jspx_th_iman_dataTable_0);
    _jspx_th_iman_columnHeader_1.setTextKey("RBS.Name");
    int _jspx_eval_iman_columnHeader_1 = _jspx_th_iman_columnHeader_1.doStartTag();
    if (_jspx_th_iman_columnHeader_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_columnHeader.reuse(_jspx_th_iman_columnHeader_1);
    return false;
  }

  /**
   * Header for the installed version, text key RBSConfiguration.InstalledVersion.
   */
  private boolean _jspx_meth_iman_columnHeader_2(JspTag _jspx_th_iman_dataTable_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:columnHeader
    com.novell.emframe.tags.iManColumnHeaderTag _jspx_th_iman_columnHeader_2 = (com.novell.emframe.tags.iManColumnHeaderTag) _jspx_tagPool_iman_columnHeader.get(com.novell.emframe.tags.iManColumnHeaderTag.class);
    _jspx_th_iman_columnHeader_2.setPageContext(_jspx_page_context);
    _jspx_th_iman_columnHeader_2.setParent((Tag) _jspx_th_iman_dataTable_0);
    _jspx_th_iman_columnHeader_2.setTextKey("RBSConfiguration.InstalledVersion");
    int _jspx_eval_iman_columnHeader_2 = _jspx_th_iman_columnHeader_2.doStartTag();
    if (_jspx_th_iman_columnHeader_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_columnHeader.reuse(_jspx_th_iman_columnHeader_2);
    return false;
  }

  /**
   * Header for the available version, text key RBSConfiguration.AvailableVersion, the last of the
   * four columns.
   */
  private boolean _jspx_meth_iman_columnHeader_3(JspTag _jspx_th_iman_dataTable_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:columnHeader
    com.novell.emframe.tags.iManColumnHeaderTag _jspx_th_iman_columnHeader_3 = (com.novell.emframe.tags.iManColumnHeaderTag) _jspx_tagPool_iman_columnHeader.get(com.novell.emframe.tags.iManColumnHeaderTag.class);
    _jspx_th_iman_columnHeader_3.setPageContext(_jspx_page_context);
    _jspx_th_iman_columnHeader_3.setParent((Tag) _jspx_th_iman_dataTable_0);
    _jspx_th_iman_columnHeader_3.setTextKey("RBSConfiguration.AvailableVersion");
    int _jspx_eval_iman_columnHeader_3 = _jspx_th_iman_columnHeader_3.doStartTag();
    if (_jspx_th_iman_columnHeader_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_columnHeader.reuse(_jspx_th_iman_columnHeader_3);
    return false;
  }

  /**
   * Spacer tag after the table, no attributes and no parent.
   */
  private boolean _jspx_meth_iman_spacer_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:spacer
    com.novell.emframe.tags.iManSpacerTag _jspx_th_iman_spacer_0 = (com.novell.emframe.tags.iManSpacerTag) _jspx_tagPool_iman_spacer.get(com.novell.emframe.tags.iManSpacerTag.class);
    _jspx_th_iman_spacer_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_spacer_0.setParent(null);
    int _jspx_eval_iman_spacer_0 = _jspx_th_iman_spacer_0.doStartTag();
    if (_jspx_th_iman_spacer_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_spacer.reuse(_jspx_th_iman_spacer_0);
    return false;
  }

  /**
   * Bar tag between the spacer and the Close button, no attributes and no parent.
   */
  private boolean _jspx_meth_iman_bar_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:bar
    com.novell.emframe.tags.iManBarTag _jspx_th_iman_bar_0 = (com.novell.emframe.tags.iManBarTag) _jspx_tagPool_iman_bar.get(com.novell.emframe.tags.iManBarTag.class);
    _jspx_th_iman_bar_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_bar_0.setParent(null);
    int _jspx_eval_iman_bar_0 = _jspx_th_iman_bar_0.doStartTag();
    if (_jspx_th_iman_bar_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_bar.reuse(_jspx_th_iman_bar_0);
    return false;
  }

  /**
   * Close button; its click calls backToCollectionList and then returns false, so the browser's
   * default action for the click does not run after the form is submitted by script.
   */
  private boolean _jspx_meth_iman_button_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:button
    com.novell.emframe.tags.iManButtonTag _jspx_th_iman_button_0 = (com.novell.emframe.tags.iManButtonTag) _jspx_tagPool_iman_button.get(com.novell.emframe.tags.iManButtonTag.class);
    _jspx_th_iman_button_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_button_0.setParent(null);
    _jspx_th_iman_button_0.setKey("Close");
    _jspx_th_iman_button_0.setOnClick("backToCollectionList(); return false;");
    int _jspx_eval_iman_button_0 = _jspx_th_iman_button_0.doStartTag();
    if (_jspx_th_iman_button_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_button.reuse(_jspx_th_iman_button_0);
    return false;
  }
}
