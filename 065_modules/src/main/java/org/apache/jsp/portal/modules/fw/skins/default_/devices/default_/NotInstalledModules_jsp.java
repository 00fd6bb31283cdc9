/*
 * Renders an HTML page that lists the modules not yet installed for the selected collection, lets
 * the user pick rows and install them, or go back to the collection list. `_jspInit` creates one
 * tag-handler pool per tag and attribute combination, and `_jspDestroy` releases them.
 * `_jspService` writes the markup in page order and calls one private helper per custom tag; each
 * helper takes a handler from its pool, sets the page context, parent and attributes, runs the
 * tag, and returns true if the tag asked to skip the rest of the page. The browser-side script and
 * the hidden form fields carry the state (nextState, merge, taskId, collection name, sort column
 * and direction, packed module list) back to the server on each submit.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

/**
 * Page servlet whose request work happens in `_jspService`, which the `HttpJspBase` superclass
 * calls for each request, while `_jspInit` and `_jspDestroy` bracket the servlet's lifetime.
 */
public final class NotInstalledModules_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Tag library descriptors this page depends on; it is shared by every instance because it is
   * static and filled once in the static block below.
   */
  private static java.util.Vector _jspx_dependants;

  static {
    // The initial capacity of 2 matches the two descriptor paths added next.
    _jspx_dependants = new java.util.Vector(2);
    _jspx_dependants.add("/WEB-INF/iman.tld");
    _jspx_dependants.add("/WEB-INF/c.tld");
  }

  /**
   * Returns the static vector itself rather than a copy, so any caller that modifies the list
   * changes it for every later call.
   */
  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  /**
   * Each pool holds reusable handler instances for one tag with one fixed set of attributes. A
   * helper takes a handler with get and hands it back with reuse only when the tag ends normally.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_stringtable_bundle_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_eMFrameScripts_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_dataTableScripts_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_stylesheet_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_out_value_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_string_key_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_taskHeader_title_iconUrl_helpFile_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_include_page_nobody;
  /**
   * Pool for the table tag, whose body holds the menu item and the column headers.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_dataTable_titleKey_tableData_sortedDirection_sortedColumn_sortHandler_menuActionHandler_id;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_menuItem_textKey_id_nobody;
  /**
   * The column header tag has two pools, because one header also sets sortable and the other two
   * set only textKey.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_columnHeader_textKey_sortable_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_columnHeader_textKey_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_spacer_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_bar_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_button_onClick_key_nobody;

  /**
   * Must run before any request is served: every helper calls get on one of these fields, and a
   * field left unset would throw a `NullPointerException` on the first request.
   */
  public void _jspInit() {
    // Every pool is built from this servlet's config, so pools are per servlet instance and are
    // not shared with other pages.
    _jspx_tagPool_iman_stringtable_bundle_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_eMFrameScripts_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_dataTableScripts_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_stylesheet_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_c_out_value_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_string_key_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_taskHeader_title_iconUrl_helpFile_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_include_page_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_dataTable_titleKey_tableData_sortedDirection_sortedColumn_sortHandler_menuActionHandler_id = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_menuItem_textKey_id_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_columnHeader_textKey_sortable_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_columnHeader_textKey_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_spacer_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_bar_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_button_onClick_key_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases every pool created in `_jspInit`; no helper may run after this, because the handlers
   * the pools hold are gone.
   */
  public void _jspDestroy() {
    _jspx_tagPool_iman_stringtable_bundle_nobody.release();
    _jspx_tagPool_iman_eMFrameScripts_nobody.release();
    _jspx_tagPool_iman_dataTableScripts_nobody.release();
    _jspx_tagPool_iman_stylesheet_nobody.release();
    _jspx_tagPool_c_out_value_nobody.release();
    _jspx_tagPool_iman_string_key_nobody.release();
    _jspx_tagPool_iman_taskHeader_title_iconUrl_helpFile_nobody.release();
    _jspx_tagPool_iman_include_page_nobody.release();
    _jspx_tagPool_iman_dataTable_titleKey_tableData_sortedDirection_sortedColumn_sortHandler_menuActionHandler_id.release();
    _jspx_tagPool_iman_menuItem_textKey_id_nobody.release();
    _jspx_tagPool_iman_columnHeader_textKey_sortable_nobody.release();
    _jspx_tagPool_iman_columnHeader_textKey_nobody.release();
    _jspx_tagPool_iman_spacer_nobody.release();
    _jspx_tagPool_iman_bar_nobody.release();
    _jspx_tagPool_iman_button_onClick_key_nobody.release();
  }

  /**
   * Writes the whole page into the buffered writer in document order. Each custom tag is handled
   * by a helper that returns true when its `doEndTag` yields `SKIP_PAGE`; the service method then
   * returns at once, so nothing after that tag is written, and the finally block still releases
   * the page context.
   */
  public void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response)
        throws java.io.IOException, javax.servlet.ServletException {

    javax.servlet.jsp.JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    javax.servlet.http.HttpSession session = null;
    javax.servlet.ServletContext application = null;
    javax.servlet.ServletConfig config = null;
    javax.servlet.jsp.JspWriter out = null;
    // The local names page, application, config and session mirror the JSP implicit objects; the
    // page body itself only uses request, out and the page context.
    java.lang.Object page = this;
    javax.servlet.jsp.JspWriter _jspx_out = null;
    javax.servlet.jsp.PageContext _jspx_page_context = null;


    try {
      // The factory is fetched inside the try, so the finally block can test it for null if this
      // step or any later one fails.
      _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
      // The charset is set before the page context and its writer are created, so the writer
      // encodes the page as UTF-8.
      response.setContentType("text/html;charset=utf-8");
      // Requests a session, an 8192-byte output buffer and auto-flush. The buffer lets the catch
      // block discard partial output before error handling, as long as nothing has been flushed
      // yet.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // Kept apart from out because out is swapped for body-content writers while a tag body is
      // buffered; the catch block restores this outer writer before clearing it.
      _jspx_out = out;
out.write('\n');
out.write('\n');

	// The conduit is fetched from the current request and serves localized text for the `c.string`
	// calls written into the script below, so both string tables must be loaded before those
	// calls.
	JSPConduit c = JSPConduit.getJSPConduit(request);
	// Include additional string tables used in the page here.  Be sure to
	// also add the stringtable tag below in its propery sequence.
	// Stringtables not loaded will not be able to use the iMan:string
	// tag.
	c.stringTable("DevResources");
	c.stringTable("FwResources");

out.write("\n\n\n\n");
      // The page's own stringtable tags load FwResources and then DevResources. These are separate
      // from the two `c.stringTable` calls above, which serve the conduit, whereas the tags serve
      // the `iman:string` and header tags further down.
      if (_jspx_meth_iman_stringtable_0(_jspx_page_context))
        return;
out.write('\n');
      if (_jspx_meth_iman_stringtable_1(_jspx_page_context))
        return;
out.write("\n\n<HTML>\n   <HEAD>\n      ");
      // The framework scripts, the table scripts and the stylesheet are emitted inside the HEAD
      // before the page's own script block, so the functions they define exist when the inline
      // script's handlers run.
      if (_jspx_meth_iman_eMFrameScripts_0(_jspx_page_context))
        return;
out.write("\n      ");
      if (_jspx_meth_iman_dataTableScripts_0(_jspx_page_context))
        return;
out.write("\n      ");
      if (_jspx_meth_iman_stylesheet_0(_jspx_page_context))
        return;
// The script written here defines the three callbacks the page relies on. `backToCollectionList`
// submits the form with nextState backToCollectionList and merge fw.CollectionMain.
// `contentEventHandler` reacts only to the menu item id InstallModules, and `objectSortHandler`
// resubmits this same page with a new sort. The names must match the handler names given to the
// table tag and the close button.
out.write("\n\n      <SCRIPT>\n\n      /*******************\n       * FUNCTION HEADER *\n       *******************/\n      function backToCollectionList()\n      {\n         var form = document.NotInstalledModules;\n         form.nextState.value = \"backToCollectionList\";\n         form.merge.value = \"fw.CollectionMain\";\n         form.submit();\n      }\n\n      /*******************\n       * FUNCTION HEADER *\n       *******************/\n      function contentEventHandler(menuItemId, selectedIndices, tableData)\n      {\n         if(menuItemId==\"InstallModules\")\n         {\n            if(selectedIndices.length > 0)\n            {\n               if(confirm(\"");
      // The localized confirmation text is printed raw between the two double quotes already
      // written around it, so it becomes the contents of a JavaScript string literal passed to
      // confirm.
      out.print( c.string("RBS.InstallModules") );
// For each selected row index, the script copies element 1 of that row into the install list; with
// selectedIndices [0, 2], modulesToInstall becomes [tableData[0][1], tableData[2][1]]. The form is
// then posted with nextState delegateNotInstalledModules.
out.write("\"))\n               {\n                  var modulesToInstall = new Array(selectedIndices.length);\n\n                  for(var i=0; i < selectedIndices.length; i++)\n                  {\n                     var index = selectedIndices[i];\n                     modulesToInstall[i] = tableData[index][1];\n                  }\n\n                  var form = document.NotInstalledModules;\n                  form.nextState.value = \"delegateNotInstalledModules\";\n                  form.selectedCollectionName.value = urlEncode(\"");
      // Writes the collection name between the quotes of the `urlEncode` call in the script. The
      // JSTL out tag escapes XML special characters by default, so an ampersand arrives in the
      // script as an entity rather than a bare character.
      if (_jspx_meth_c_out_0(_jspx_page_context))
        return;
// If no row is checked, the install branch is skipped and the alert below is shown instead, so an
// empty selection never submits the form.
out.write("\");\n                  form.ModuleListPacked.value = pack(modulesToInstall);\n                  form.submit();\n               }\n            }\n            else\n            {\n               alert(\"");
      out.print( c.string("RBS.CheckOneOrMoreObjectsToPerformOperation") );
// `objectSortHandler` posts back to state notInstalledModules with merge fw.NotInstalledModules
// and the clicked column and direction. The next render echoes those values into the two hidden
// sort fields and passes them to the table as its sorted column and direction, so the sort
// persists across submits.
out.write("\");\n            }\n         }\n\n         return;\n      }\n\n      /*******************\n       * FUNCTION HEADER *\n       *******************/\n      function objectSortHandler(tableName, column, direction, tableData)\n      {\n         var form = document.NotInstalledModules;\n         form.nextState.value = \"notInstalledModules\";\n         form.sortModuleStatusColumn.value = column;\n         form.sortModuleStatusDirection.value = direction;\n         form.merge.value = \"fw.NotInstalledModules\";\n         form.submit();\n      }\n\n      </SCRIPT>\n   </HEAD>\n   <BODY>\n      <FORM name=\"NotInstalledModules\">\n      <INPUT type=\"hidden\" name=\"nextState\">\n      <INPUT type=\"hidden\" name=\"taskId\" value=\"");
      // The task id is echoed into a hidden field so every submit of this form carries it back.
      if (_jspx_meth_c_out_1(_jspx_page_context))
        return;
// nextState, merge and ModuleListPacked start empty and are filled only by the script functions
// just before submit. delegatedFrom and error are fixed values sent with every submit.
out.write("\">\n      <INPUT type=\"hidden\" name=\"merge\">\n      <INPUT type=\"hidden\" name=\"ModuleListPacked\">\n      <INPUT type=\"hidden\" name=\"delegatedFrom\"  value=\"NotInstalledModules\">\n      <INPUT type=\"hidden\" name=\"error\" value=\"dev.GenErr\">\n      <INPUT type=\"hidden\" name=\"selectedCollectionName\" value=\"");
      // The same collection-name expression as in the script is written again here as a hidden
      // field value, so it survives a submit even when the script did not set it.
      if (_jspx_meth_c_out_2(_jspx_page_context))
        return;
out.write("\">\n      <INPUT type=\"hidden\" name=\"sortModuleStatusColumn\" value=\"");
      if (_jspx_meth_c_out_3(_jspx_page_context))
        return;
out.write("\">\n      <INPUT type=\"hidden\" name=\"sortModuleStatusDirection\" value=\"");
      if (_jspx_meth_c_out_4(_jspx_page_context))
        return;
// The breadcrumb's first link calls the same back function as the close button, so both leave the
// page the same way.
out.write("\">\n\n      <div class=\"smalltext\" style=\"margin-bottom: 1em\">\n         <a href=\"#\" onClick=\"backToCollectionList()\">");
      if (_jspx_meth_iman_string_0(_jspx_page_context))
        return;
out.write("</a><img src=\"/nps/portal/modules/dev/images/breadspace.gif\" width=\"17\" height=\"9\" border=\"0\" align=\"absmiddle\" alt=\"\">");
      if (_jspx_meth_iman_string_1(_jspx_page_context))
        return;
out.write("\n      </div>\n         ");

            // Create a name/value pair containing the Task Header title.
            c.set("taskHeaderTitle", c.string("RBS.CollectionColon") +
               " " + c.var("selectedCollectionName") );
          
out.write("\n         ");
      // The title expression names taskHeaderTitle, which `c.set` stores just before this call
      // from the RBS.CollectionColon text, a space and the selected collection name. That `c.set`
      // must stay ahead of this tag. For example, with the text "Collection:" and a collection
      // named Sales, the title is "Collection: Sales".
      if (_jspx_meth_iman_taskHeader_0(_jspx_page_context))
        return;
out.write("<BR>\n         ");
      // Pulls in the message bar page at this point in the body, between the task header and the
      // instructions.
      if (_jspx_meth_iman_include_0(_jspx_page_context))
        return;
out.write("\n         <div class=\"formdescriptextml0\" style=\"width: 80%\">");
      if (_jspx_meth_iman_string_2(_jspx_page_context))
        return;
out.write("</div>\n\n         ");
      // The table is the only tag on this page with a body. Its helper runs the menu item and
      // three column header helpers inside that body.
      if (_jspx_meth_iman_dataTable_0(_jspx_page_context))
        return;
out.write("\n\n         ");
      if (_jspx_meth_iman_spacer_0(_jspx_page_context))
        return;
out.write("\n         ");
      if (_jspx_meth_iman_bar_0(_jspx_page_context))
        return;
out.write("\n         ");
      // The close button is the last tag; if it ends normally, the closing FORM, BODY and HTML
      // tags are written.
      if (_jspx_meth_iman_button_0(_jspx_page_context))
        return;
out.write("\n      </FORM>\n   </BODY>\n</HTML>\n");
    } catch( java.lang.Throwable t ) {
      // A `SkipPageException` means a tag deliberately ended the page, so it is swallowed without
      // clearing output or reporting an error.
      if( !(t instanceof javax.servlet.jsp.SkipPageException)){
        // The writer is reset to the outer one, because the failure may have happened while out
        // pointed at a pushed body buffer.
        out = _jspx_out;
        // A buffer size of zero would mean an unbuffered writer with nothing to clear.
        // `clearBuffer` discards unflushed page output so error handling does not append to a
        // half-written page.
        if( out != null && out.getBufferSize() != 0 )
          out.clearBuffer();
        // The page context is null only if the failure happened before `getPageContext` returned;
        // in that case the throwable is dropped here.
        if( _jspx_page_context != null ) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on every exit, including the early returns after `SKIP_PAGE`, so the page context
      // goes back to the factory.
      if( _jspxFactory != null ) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Class objects for each tag handler type, looked up by name on first use in a helper and then
   * reused by all later helper calls.
   */
  static Class iManStringtableTagClass;
  static Class iManeMFrameScriptsTagClass;
  static Class iManDataTableScriptsTagClass;
  static Class iManStylesheetTagClass;
  static Class OutTagClass;
  static Class iManStringTagClass;
  static Class iManTaskHeaderTagClass;
  static Class iManIncludeTagClass;
  static Class iManDataTableTagClass;
  static Class iManMenuItemTagClass;
  static Class iManColumnHeaderTagClass;
  static Class iManSpacerTagClass;
  static Class iManBarTagClass;
  static Class iManButtonTagClass;

/**
 * Runs the stringtable tag for FwResources. Like every helper here, it gets a handler from its
 * pool, sets the page context, a null parent (top-level tag) and its attributes, then calls
 * `doStartTag` and `doEndTag`. It returns true for `SKIP_PAGE` and otherwise returns the handler
 * to the pool and returns false.
 */
private boolean _jspx_meth_iman_stringtable_0(javax.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
  javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
  // The writer is fetched but not used directly; the tag writes through the page context it is
  // given.
  javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
  //  iman:stringtable
  com.novell.emframe.tags.iManStringtableTag _jspx_th_iman_stringtable_0 = (com.novell.emframe.tags.iManStringtableTag) _jspx_tagPool_iman_stringtable_bundle_nobody.get((iManStringtableTagClass != null) ? iManStringtableTagClass : (iManStringtableTagClass = classForName("com.novell.emframe.tags.iManStringtableTag")));
  _jspx_th_iman_stringtable_0.setPageContext(_jspx_page_context);
  _jspx_th_iman_stringtable_0.setParent(null);
  _jspx_th_iman_stringtable_0.setBundle("FwResources");
  // The start result is not checked because this tag has no body to include or skip.
  int _jspx_eval_iman_stringtable_0 = _jspx_th_iman_stringtable_0.doStartTag();
  // On `SKIP_PAGE` the handler is not returned to the pool; the caller stops rendering
  // immediately.
  if (_jspx_th_iman_stringtable_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return true;
  }
  // The handler goes back to the pool only after a normal end, so the next use of this pool can
  // take it again.
  _jspx_tagPool_iman_stringtable_bundle_nobody.reuse(_jspx_th_iman_stringtable_0);
  return false;
}

/**
 * Same steps as the FwResources helper but loads DevResources, and it runs second, so the
 * resources load in the order Fw, then Dev.
 */
private boolean _jspx_meth_iman_stringtable_1(javax.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
  javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
  javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
  //  iman:stringtable
  com.novell.emframe.tags.iManStringtableTag _jspx_th_iman_stringtable_1 = (com.novell.emframe.tags.iManStringtableTag) _jspx_tagPool_iman_stringtable_bundle_nobody.get((iManStringtableTagClass != null) ? iManStringtableTagClass : (iManStringtableTagClass = classForName("com.novell.emframe.tags.iManStringtableTag")));
  _jspx_th_iman_stringtable_1.setPageContext(_jspx_page_context);
  _jspx_th_iman_stringtable_1.setParent(null);
  _jspx_th_iman_stringtable_1.setBundle("DevResources");
  int _jspx_eval_iman_stringtable_1 = _jspx_th_iman_stringtable_1.doStartTag();
  if (_jspx_th_iman_stringtable_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return true;
  }
  _jspx_tagPool_iman_stringtable_bundle_nobody.reuse(_jspx_th_iman_stringtable_1);
  return false;
}

/**
 * Emits the framework's shared script support into the HEAD; it takes no attributes.
 */
private boolean _jspx_meth_iman_eMFrameScripts_0(javax.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
  javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
  javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
  //  iman:eMFrameScripts
  com.novell.emframe.tags.iManeMFrameScriptsTag _jspx_th_iman_eMFrameScripts_0 = (com.novell.emframe.tags.iManeMFrameScriptsTag) _jspx_tagPool_iman_eMFrameScripts_nobody.get((iManeMFrameScriptsTagClass != null) ? iManeMFrameScriptsTagClass : (iManeMFrameScriptsTagClass = classForName("com.novell.emframe.tags.iManeMFrameScriptsTag")));
  _jspx_th_iman_eMFrameScripts_0.setPageContext(_jspx_page_context);
  _jspx_th_iman_eMFrameScripts_0.setParent(null);
  int _jspx_eval_iman_eMFrameScripts_0 = _jspx_th_iman_eMFrameScripts_0.doStartTag();
  if (_jspx_th_iman_eMFrameScripts_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return true;
  }
  _jspx_tagPool_iman_eMFrameScripts_nobody.reuse(_jspx_th_iman_eMFrameScripts_0);
  return false;
}

/**
 * Emits the script support the table tag needs; it is placed in the HEAD, ahead of the table in
 * the body.
 */
private boolean _jspx_meth_iman_dataTableScripts_0(javax.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
  javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
  javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
  //  iman:dataTableScripts
  com.novell.emframe.tags.iManDataTableScriptsTag _jspx_th_iman_dataTableScripts_0 = (com.novell.emframe.tags.iManDataTableScriptsTag) _jspx_tagPool_iman_dataTableScripts_nobody.get((iManDataTableScriptsTagClass != null) ? iManDataTableScriptsTagClass : (iManDataTableScriptsTagClass = classForName("com.novell.emframe.tags.iManDataTableScriptsTag")));
  _jspx_th_iman_dataTableScripts_0.setPageContext(_jspx_page_context);
  _jspx_th_iman_dataTableScripts_0.setParent(null);
  int _jspx_eval_iman_dataTableScripts_0 = _jspx_th_iman_dataTableScripts_0.doStartTag();
  if (_jspx_th_iman_dataTableScripts_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return true;
  }
  _jspx_tagPool_iman_dataTableScripts_nobody.reuse(_jspx_th_iman_dataTableScripts_0);
  return false;
}

/**
 * Emits the page stylesheet reference into the HEAD; it takes no attributes.
 */
private boolean _jspx_meth_iman_stylesheet_0(javax.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
  javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
  javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
  //  iman:stylesheet
  com.novell.emframe.tags.iManStylesheetTag _jspx_th_iman_stylesheet_0 = (com.novell.emframe.tags.iManStylesheetTag) _jspx_tagPool_iman_stylesheet_nobody.get((iManStylesheetTagClass != null) ? iManStylesheetTagClass : (iManStylesheetTagClass = classForName("com.novell.emframe.tags.iManStylesheetTag")));
  _jspx_th_iman_stylesheet_0.setPageContext(_jspx_page_context);
  _jspx_th_iman_stylesheet_0.setParent(null);
  int _jspx_eval_iman_stylesheet_0 = _jspx_th_iman_stylesheet_0.doStartTag();
  if (_jspx_th_iman_stylesheet_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return true;
  }
  _jspx_tagPool_iman_stylesheet_nobody.reuse(_jspx_th_iman_stylesheet_0);
  return false;
}

/**
 * Writes the selected collection name into the install script, where it is passed to `urlEncode`
 * before being stored in the form.
 */
private boolean _jspx_meth_c_out_0(javax.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
  javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
  javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
  //  c:out
  org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_0 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get((OutTagClass != null) ? OutTagClass : (OutTagClass = classForName("org.apache.taglibs.standard.tag.el.core.OutTag")));
  _jspx_th_c_out_0.setPageContext(_jspx_page_context);
  _jspx_th_c_out_0.setParent(null);
  _jspx_th_c_out_0.setValue("${selectedCollectionName}");
  int _jspx_eval_c_out_0 = _jspx_th_c_out_0.doStartTag();
  if (_jspx_th_c_out_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return true;
  }
  _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_0);
  return false;
}

/**
 * Writes the task id into the value attribute of the hidden taskId field.
 */
private boolean _jspx_meth_c_out_1(javax.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
  javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
  javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
  //  c:out
  org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_1 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get((OutTagClass != null) ? OutTagClass : (OutTagClass = classForName("org.apache.taglibs.standard.tag.el.core.OutTag")));
  _jspx_th_c_out_1.setPageContext(_jspx_page_context);
  _jspx_th_c_out_1.setParent(null);
  _jspx_th_c_out_1.setValue("${taskId}");
  int _jspx_eval_c_out_1 = _jspx_th_c_out_1.doStartTag();
  if (_jspx_th_c_out_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return true;
  }
  _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_1);
  return false;
}

/**
 * Writes the selected collection name a second time, now into the hidden selectedCollectionName
 * field's value.
 */
private boolean _jspx_meth_c_out_2(javax.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
  javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
  javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
  //  c:out
  org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_2 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get((OutTagClass != null) ? OutTagClass : (OutTagClass = classForName("org.apache.taglibs.standard.tag.el.core.OutTag")));
  _jspx_th_c_out_2.setPageContext(_jspx_page_context);
  _jspx_th_c_out_2.setParent(null);
  _jspx_th_c_out_2.setValue("${selectedCollectionName}");
  int _jspx_eval_c_out_2 = _jspx_th_c_out_2.doStartTag();
  if (_jspx_th_c_out_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return true;
  }
  _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_2);
  return false;
}

/**
 * Writes the current sort column into its hidden field; it reads the same expression the table
 * uses for its sorted column.
 */
private boolean _jspx_meth_c_out_3(javax.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
  javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
  javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
  //  c:out
  org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_3 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get((OutTagClass != null) ? OutTagClass : (OutTagClass = classForName("org.apache.taglibs.standard.tag.el.core.OutTag")));
  _jspx_th_c_out_3.setPageContext(_jspx_page_context);
  _jspx_th_c_out_3.setParent(null);
  _jspx_th_c_out_3.setValue("${sortModuleStatusColumn}");
  int _jspx_eval_c_out_3 = _jspx_th_c_out_3.doStartTag();
  if (_jspx_th_c_out_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return true;
  }
  _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_3);
  return false;
}

/**
 * Writes the current sort direction into its hidden field, paired with the column written just
 * before it.
 */
private boolean _jspx_meth_c_out_4(javax.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
  javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
  javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
  //  c:out
  org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_4 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get((OutTagClass != null) ? OutTagClass : (OutTagClass = classForName("org.apache.taglibs.standard.tag.el.core.OutTag")));
  _jspx_th_c_out_4.setPageContext(_jspx_page_context);
  _jspx_th_c_out_4.setParent(null);
  _jspx_th_c_out_4.setValue("${sortModuleStatusDirection}");
  int _jspx_eval_c_out_4 = _jspx_th_c_out_4.doStartTag();
  if (_jspx_th_c_out_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return true;
  }
  _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_4);
  return false;
}

/**
 * Writes the RBS.Configuration text as the breadcrumb link label; it shares the string pool with
 * the other two string helpers.
 */
private boolean _jspx_meth_iman_string_0(javax.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
  javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
  javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
  //  iman:string
  com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_0 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get((iManStringTagClass != null) ? iManStringTagClass : (iManStringTagClass = classForName("com.novell.emframe.tags.iManStringTag")));
  _jspx_th_iman_string_0.setPageContext(_jspx_page_context);
  _jspx_th_iman_string_0.setParent(null);
  _jspx_th_iman_string_0.setKey("RBS.Configuration");
  int _jspx_eval_iman_string_0 = _jspx_th_iman_string_0.doStartTag();
  if (_jspx_th_iman_string_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return true;
  }
  _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_0);
  return false;
}

/**
 * Writes the RBS.NotInstalledModules text after the breadcrumb separator image; the table uses the
 * same key as its title.
 */
private boolean _jspx_meth_iman_string_1(javax.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
  javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
  javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
  //  iman:string
  com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_1 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get((iManStringTagClass != null) ? iManStringTagClass : (iManStringTagClass = classForName("com.novell.emframe.tags.iManStringTag")));
  _jspx_th_iman_string_1.setPageContext(_jspx_page_context);
  _jspx_th_iman_string_1.setParent(null);
  _jspx_th_iman_string_1.setKey("RBS.NotInstalledModules");
  int _jspx_eval_iman_string_1 = _jspx_th_iman_string_1.doStartTag();
  if (_jspx_th_iman_string_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return true;
  }
  _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_1);
  return false;
}

/**
 * Draws the task header with the title set by `c.set` in the service method, a fixed icon and a
 * fixed help page.
 */
private boolean _jspx_meth_iman_taskHeader_0(javax.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
  javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
  javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
  //  iman:taskHeader
  com.novell.emframe.tags.iManTaskHeaderTag _jspx_th_iman_taskHeader_0 = (com.novell.emframe.tags.iManTaskHeaderTag) _jspx_tagPool_iman_taskHeader_title_iconUrl_helpFile_nobody.get((iManTaskHeaderTagClass != null) ? iManTaskHeaderTagClass : (iManTaskHeaderTagClass = classForName("com.novell.emframe.tags.iManTaskHeaderTag")));
  _jspx_th_iman_taskHeader_0.setPageContext(_jspx_page_context);
  _jspx_th_iman_taskHeader_0.setParent(null);
  // The title is passed as an expression string naming taskHeaderTitle, not as the finished text,
  // so that name must match the `c.set` key exactly.
  _jspx_th_iman_taskHeader_0.setTitle("${taskHeaderTitle}");
  _jspx_th_iman_taskHeader_0.setIconUrl("dev/dir/rbsCollection2.gif");
  _jspx_th_iman_taskHeader_0.setHelpFile("fw/notinstalledmodules.html");
  int _jspx_eval_iman_taskHeader_0 = _jspx_th_iman_taskHeader_0.doStartTag();
  if (_jspx_th_iman_taskHeader_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return true;
  }
  _jspx_tagPool_iman_taskHeader_title_iconUrl_helpFile_nobody.reuse(_jspx_th_iman_taskHeader_0);
  return false;
}

/**
 * Includes the message bar page, given by a path relative to the modules area, at the current
 * point of the output.
 */
private boolean _jspx_meth_iman_include_0(javax.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
  javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
  javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
  //  iman:include
  com.novell.emframe.tags.iManIncludeTag _jspx_th_iman_include_0 = (com.novell.emframe.tags.iManIncludeTag) _jspx_tagPool_iman_include_page_nobody.get((iManIncludeTagClass != null) ? iManIncludeTagClass : (iManIncludeTagClass = classForName("com.novell.emframe.tags.iManIncludeTag")));
  _jspx_th_iman_include_0.setPageContext(_jspx_page_context);
  _jspx_th_iman_include_0.setParent(null);
  _jspx_th_iman_include_0.setPage("dev/Messagebar_inc.jsp");
  int _jspx_eval_iman_include_0 = _jspx_th_iman_include_0.doStartTag();
  if (_jspx_th_iman_include_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return true;
  }
  _jspx_tagPool_iman_include_page_nobody.reuse(_jspx_th_iman_include_0);
  return false;
}

/**
 * Writes the RBS.NotInstalledModulesInstructions text inside the description div above the table.
 */
private boolean _jspx_meth_iman_string_2(javax.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
  javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
  javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
  //  iman:string
  com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_2 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get((iManStringTagClass != null) ? iManStringTagClass : (iManStringTagClass = classForName("com.novell.emframe.tags.iManStringTag")));
  _jspx_th_iman_string_2.setPageContext(_jspx_page_context);
  _jspx_th_iman_string_2.setParent(null);
  _jspx_th_iman_string_2.setKey("RBS.NotInstalledModulesInstructions");
  int _jspx_eval_iman_string_2 = _jspx_th_iman_string_2.doStartTag();
  if (_jspx_th_iman_string_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return true;
  }
  _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_2);
  return false;
}

/**
 * Runs the table tag and its body. Unlike the other helpers, it honours the start result:
 * `SKIP_BODY` skips the menu item and headers, `EVAL_BODY_INCLUDE` writes the body straight to the
 * page, and any other result buffers the body for the tag. After the body, `doEndTag` decides
 * whether the page continues.
 */
private boolean _jspx_meth_iman_dataTable_0(javax.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
  javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
  javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
  //  iman:dataTable
  com.novell.emframe.tags.iManDataTableTag _jspx_th_iman_dataTable_0 = (com.novell.emframe.tags.iManDataTableTag) _jspx_tagPool_iman_dataTable_titleKey_tableData_sortedDirection_sortedColumn_sortHandler_menuActionHandler_id.get((iManDataTableTagClass != null) ? iManDataTableTagClass : (iManDataTableTagClass = classForName("com.novell.emframe.tags.iManDataTableTag")));
  _jspx_th_iman_dataTable_0.setPageContext(_jspx_page_context);
  _jspx_th_iman_dataTable_0.setParent(null);
  // The table id, title key and data expression are fixed here; the row data comes from whatever
  // the tableData expression yields.
  _jspx_th_iman_dataTable_0.setId("myTable");
  _jspx_th_iman_dataTable_0.setTitleKey("RBS.NotInstalledModules");
  _jspx_th_iman_dataTable_0.setTableData("${tableData}");
  // These two names must match functions defined in the page's script: `contentEventHandler` for
  // menu actions and `objectSortHandler` for header clicks.
  _jspx_th_iman_dataTable_0.setMenuActionHandler("contentEventHandler");
  _jspx_th_iman_dataTable_0.setSortHandler("objectSortHandler");
  // The sorted column and direction use the same expressions as the hidden sort fields, so the
  // table and the form always show the same sort.
  _jspx_th_iman_dataTable_0.setSortedColumn("${sortModuleStatusColumn}");
  _jspx_th_iman_dataTable_0.setSortedDirection("${sortModuleStatusDirection}");
  int _jspx_eval_iman_dataTable_0 = _jspx_th_iman_dataTable_0.doStartTag();
  if (_jspx_eval_iman_dataTable_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
    if (_jspx_eval_iman_dataTable_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
      // `pushBody` makes the page context's writer a new body buffer. The child helpers call
      // `getOut` on the page context, so their output lands in this buffer, not on the page.
      out = _jspx_page_context.pushBody();
      _jspx_th_iman_dataTable_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
      // `doInitBody` runs only on the buffered path, after the body content is attached and before
      // the first pass of the body.
      _jspx_th_iman_dataTable_0.doInitBody();
    }
    // The body is written once per pass; the tag may ask for another pass by returning
    // `EVAL_BODY_AGAIN` from `doAfterBody`, so the children can run more than once.
    do {
      out.write("\n            ");
      // The children receive the table handler as a parameter so that each can set it as its
      // parent tag.
      if (_jspx_meth_iman_menuItem_0(_jspx_th_iman_dataTable_0, _jspx_page_context))
        return true;
      out.write("\n\n            ");
      if (_jspx_meth_iman_columnHeader_0(_jspx_th_iman_dataTable_0, _jspx_page_context))
        return true;
      out.write("\n            ");
      if (_jspx_meth_iman_columnHeader_1(_jspx_th_iman_dataTable_0, _jspx_page_context))
        return true;
      out.write("\n            ");
      if (_jspx_meth_iman_columnHeader_2(_jspx_th_iman_dataTable_0, _jspx_page_context))
        return true;
      out.write("\n         ");
      int evalDoAfterBody = _jspx_th_iman_dataTable_0.doAfterBody();
      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
        break;
    } while (true);
    if (_jspx_eval_iman_dataTable_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
      // Restores the outer writer and reassigns the local out, balancing the `pushBody` above on
      // the buffered path only.
      out = _jspx_page_context.popBody();
    }
  }
  if (_jspx_th_iman_dataTable_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return true;
  }
  _jspx_tagPool_iman_dataTable_titleKey_tableData_sortedDirection_sortedColumn_sortHandler_menuActionHandler_id.reuse(_jspx_th_iman_dataTable_0);
  return false;
}

/**
 * Adds the Install menu item to the table. Its id InstallModules is the exact value
 * `contentEventHandler` compares against, so changing one requires changing the other.
 */
private boolean _jspx_meth_iman_menuItem_0(javax.servlet.jsp.tagext.JspTag _jspx_th_iman_dataTable_0, javax.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
  javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
  javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
  //  iman:menuItem
  com.novell.emframe.tags.iManMenuItemTag _jspx_th_iman_menuItem_0 = (com.novell.emframe.tags.iManMenuItemTag) _jspx_tagPool_iman_menuItem_textKey_id_nobody.get((iManMenuItemTagClass != null) ? iManMenuItemTagClass : (iManMenuItemTagClass = classForName("com.novell.emframe.tags.iManMenuItemTag")));
  _jspx_th_iman_menuItem_0.setPageContext(_jspx_page_context);
  // The parent is the enclosing table handler, which lets the item find the table it belongs to.
  _jspx_th_iman_menuItem_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_iman_dataTable_0);
  _jspx_th_iman_menuItem_0.setTextKey("RBS.Install");
  _jspx_th_iman_menuItem_0.setId("InstallModules");
  int _jspx_eval_iman_menuItem_0 = _jspx_th_iman_menuItem_0.doStartTag();
  if (_jspx_th_iman_menuItem_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return true;
  }
  _jspx_tagPool_iman_menuItem_textKey_id_nobody.reuse(_jspx_th_iman_menuItem_0);
  return false;
}

/**
 * First column header, labelled by RBS.Type, with sorting turned off; it uses the pool for
 * handlers that also set sortable.
 */
private boolean _jspx_meth_iman_columnHeader_0(javax.servlet.jsp.tagext.JspTag _jspx_th_iman_dataTable_0, javax.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
  javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
  javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
  //  iman:columnHeader
  com.novell.emframe.tags.iManColumnHeaderTag _jspx_th_iman_columnHeader_0 = (com.novell.emframe.tags.iManColumnHeaderTag) _jspx_tagPool_iman_columnHeader_textKey_sortable_nobody.get((iManColumnHeaderTagClass != null) ? iManColumnHeaderTagClass : (iManColumnHeaderTagClass = classForName("com.novell.emframe.tags.iManColumnHeaderTag")));
  _jspx_th_iman_columnHeader_0.setPageContext(_jspx_page_context);
  _jspx_th_iman_columnHeader_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_iman_dataTable_0);
  _jspx_th_iman_columnHeader_0.setTextKey("RBS.Type");
  _jspx_th_iman_columnHeader_0.setSortable("false");
  int _jspx_eval_iman_columnHeader_0 = _jspx_th_iman_columnHeader_0.doStartTag();
  if (_jspx_th_iman_columnHeader_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return true;
  }
  _jspx_tagPool_iman_columnHeader_textKey_sortable_nobody.reuse(_jspx_th_iman_columnHeader_0);
  return false;
}

/**
 * Second column header, labelled by RBS.Name; it sets only a text key, so it uses the
 * text-key-only pool.
 */
private boolean _jspx_meth_iman_columnHeader_1(javax.servlet.jsp.tagext.JspTag _jspx_th_iman_dataTable_0, javax.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
  javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
  javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
  //  iman:columnHeader
  com.novell.emframe.tags.iManColumnHeaderTag _jspx_th_iman_columnHeader_1 = (com.novell.emframe.tags.iManColumnHeaderTag) _jspx_tagPool_iman_columnHeader_textKey_nobody.get((iManColumnHeaderTagClass != null) ? iManColumnHeaderTagClass : (iManColumnHeaderTagClass = classForName("com.novell.emframe.tags.iManColumnHeaderTag")));
  _jspx_th_iman_columnHeader_1.setPageContext(_jspx_page_context);
  _jspx_th_iman_columnHeader_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_iman_dataTable_0);
  _jspx_th_iman_columnHeader_1.setTextKey("RBS.Name");
  int _jspx_eval_iman_columnHeader_1 = _jspx_th_iman_columnHeader_1.doStartTag();
  if (_jspx_th_iman_columnHeader_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return true;
  }
  _jspx_tagPool_iman_columnHeader_textKey_nobody.reuse(_jspx_th_iman_columnHeader_1);
  return false;
}

/**
 * Third column header, labelled by RBSConfiguration.AvailableVersion; it shares the text-key-only
 * pool with the second header.
 */
private boolean _jspx_meth_iman_columnHeader_2(javax.servlet.jsp.tagext.JspTag _jspx_th_iman_dataTable_0, javax.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
  javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
  javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
  //  iman:columnHeader
  com.novell.emframe.tags.iManColumnHeaderTag _jspx_th_iman_columnHeader_2 = (com.novell.emframe.tags.iManColumnHeaderTag) _jspx_tagPool_iman_columnHeader_textKey_nobody.get((iManColumnHeaderTagClass != null) ? iManColumnHeaderTagClass : (iManColumnHeaderTagClass = classForName("com.novell.emframe.tags.iManColumnHeaderTag")));
  _jspx_th_iman_columnHeader_2.setPageContext(_jspx_page_context);
  _jspx_th_iman_columnHeader_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_iman_dataTable_0);
  _jspx_th_iman_columnHeader_2.setTextKey("RBSConfiguration.AvailableVersion");
  int _jspx_eval_iman_columnHeader_2 = _jspx_th_iman_columnHeader_2.doStartTag();
  if (_jspx_th_iman_columnHeader_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return true;
  }
  _jspx_tagPool_iman_columnHeader_textKey_nobody.reuse(_jspx_th_iman_columnHeader_2);
  return false;
}

/**
 * Adds vertical space between the table and the button bar; it takes no attributes.
 */
private boolean _jspx_meth_iman_spacer_0(javax.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
  javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
  javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
  //  iman:spacer
  com.novell.emframe.tags.iManSpacerTag _jspx_th_iman_spacer_0 = (com.novell.emframe.tags.iManSpacerTag) _jspx_tagPool_iman_spacer_nobody.get((iManSpacerTagClass != null) ? iManSpacerTagClass : (iManSpacerTagClass = classForName("com.novell.emframe.tags.iManSpacerTag")));
  _jspx_th_iman_spacer_0.setPageContext(_jspx_page_context);
  _jspx_th_iman_spacer_0.setParent(null);
  int _jspx_eval_iman_spacer_0 = _jspx_th_iman_spacer_0.doStartTag();
  if (_jspx_th_iman_spacer_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return true;
  }
  _jspx_tagPool_iman_spacer_nobody.reuse(_jspx_th_iman_spacer_0);
  return false;
}

/**
 * Draws the bar that sits above the close button; it takes no attributes.
 */
private boolean _jspx_meth_iman_bar_0(javax.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
  javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
  javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
  //  iman:bar
  com.novell.emframe.tags.iManBarTag _jspx_th_iman_bar_0 = (com.novell.emframe.tags.iManBarTag) _jspx_tagPool_iman_bar_nobody.get((iManBarTagClass != null) ? iManBarTagClass : (iManBarTagClass = classForName("com.novell.emframe.tags.iManBarTag")));
  _jspx_th_iman_bar_0.setPageContext(_jspx_page_context);
  _jspx_th_iman_bar_0.setParent(null);
  int _jspx_eval_iman_bar_0 = _jspx_th_iman_bar_0.doStartTag();
  if (_jspx_th_iman_bar_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return true;
  }
  _jspx_tagPool_iman_bar_nobody.reuse(_jspx_th_iman_bar_0);
  return false;
}

/**
 * Adds the Close button. Its click handler calls `backToCollectionList`, and its trailing return
 * false cancels the button's default browser action, so the only submit is the one that function
 * makes.
 */
private boolean _jspx_meth_iman_button_0(javax.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
  javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
  javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
  //  iman:button
  com.novell.emframe.tags.iManButtonTag _jspx_th_iman_button_0 = (com.novell.emframe.tags.iManButtonTag) _jspx_tagPool_iman_button_onClick_key_nobody.get((iManButtonTagClass != null) ? iManButtonTagClass : (iManButtonTagClass = classForName("com.novell.emframe.tags.iManButtonTag")));
  _jspx_th_iman_button_0.setPageContext(_jspx_page_context);
  _jspx_th_iman_button_0.setParent(null);
  _jspx_th_iman_button_0.setKey("Close");
  _jspx_th_iman_button_0.setOnClick("backToCollectionList(); return false;");
  int _jspx_eval_iman_button_0 = _jspx_th_iman_button_0.doStartTag();
  if (_jspx_th_iman_button_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return true;
  }
  _jspx_tagPool_iman_button_onClick_key_nobody.reuse(_jspx_th_iman_button_0);
  return false;
}

  /**
   * Loads a tag handler class by name for the caches above. A missing class becomes a
   * `NoClassDefFoundError` carrying the `ClassNotFoundException` as its cause, so the failure
   * reaches the service method's catch block as a throwable.
   */
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException ex) {
      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex);
    }
  }
}
