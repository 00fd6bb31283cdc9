/*
 * Renders an HTML page for one selected collection: a table of modules with Update and Uninstall
 * menu actions and a Close button that returns to the collection list. _jspService writes the
 * markup in a fixed order. For each custom tag it calls a private helper that takes a handler from
 * one of the shared pools made in _jspInit, configures it, runs its start and end steps and hands
 * it back. A helper returning true means the tag asked to skip the rest of the page, and
 * _jspService returns at once. The script written into the page fills hidden form fields and
 * submits the form to choose the next state.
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

/**
 * The container calls _jspInit once before any request, then _jspService for each request, and
 * finally _jspDestroy. The pool fields are shared by all requests that run through this instance.
 */
public final class OutOfDateModules_jsp
    extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Lists the two tag library descriptors this page relies on. The Vector's capacity of 2 matches
   * the two entries added in the static block.
   */
  private static java.util.Vector _jspx_dependants = new java.util.Vector(2);

  static {
    _jspx_dependants.add("/WEB-INF/iman.tld");
    _jspx_dependants.add("/WEB-INF/c.tld");
  }

  /**
   * There is one handler pool for each tag and attribute-set combination used below. Some pools
   * serve several uses in one request: c:out serves six, iman:string with key serves three,
   * columnHeader with only textKey serves three, and menuItem and stringtable serve two each.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_stringtable_bundle_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_eMFrameScripts_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_dataTableScripts_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_stylesheet_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_out_value_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_string_key_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_taskHeader_title_iconUrl_helpFile_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_include_page_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_dataTable_titleKey_tableData_sortedDirection_sortedColumn_sortHandler_menuActionHandler_id;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_menuItem_textKey_id_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_columnHeader_textKey_sortable_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_columnHeader_textKey_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_spacer_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_bar_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_button_onClick_key_nobody;

  /**
   * Returns the static Vector itself, so every caller sees, and can change, the same list.
   */
  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  /**
   * Every pool must exist before _jspService runs, because each helper calls get on its pool
   * field; a field left null here would throw on first use. Any pool field added to the class
   * needs a line here and a matching release in _jspDestroy.
   */
  public void _jspInit() {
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
   * Releases the pools in the same order _jspInit created them, one release per field.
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
   * Builds the page context, writes the page top to bottom through the helpers, and stops early if
   * any tag returns SKIP_PAGE. It always gives the page context back in the finally block.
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
    javax.servlet.jsp.PageContext _jspx_page_context = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      // The content type is set before the page context, and so before its writer exists. This
      // lets the UTF-8 charset apply to everything written below.
      response.setContentType("text/html;charset=utf-8");
      // The arguments mean no error page URL, a session is taken part in, an 8192-character output
      // buffer and automatic flushing. The buffer is what lets the catch block discard partial
      // output that has not yet been sent.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      // Because the session flag above is true, the page context provides the request's HTTP
      // session here.
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

out.write("\n\n");


  // A per-request conduit is used for localized strings and for page variables. Both bundle names
  // are handed to it before any c.string call further down, such as RBS.UpdateModules in the
  // script text.
  JSPConduit c = JSPConduit.getJSPConduit(request);

  c.stringTable("DevResources");
  c.stringTable("FwResources");

out.write("\n\n\n\n");
      //  iman:stringtable
      com.novell.emframe.tags.iManStringtableTag _jspx_th_iman_i_stringtable_bundle = (com.novell.emframe.tags.iManStringtableTag) _jspx_tagPool_iman_stringtable_bundle_nobody.get(com.novell.emframe.tags.iManStringtableTag.class);
      _jspx_th_iman_i_stringtable_bundle.setPageContext(_jspx_page_context);
      _jspx_th_iman_i_stringtable_bundle.setParent(null);
      _jspx_th_iman_i_stringtable_bundle.setBundle("FwResources");
      _jspx_th_iman_i_stringtable_bundle.doStartTag();
      // On SKIP_PAGE the method returns without handing the handler back to its pool. The finally
      // block still releases the page context.
      if (_jspx_th_iman_i_stringtable_bundle.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      // The handler goes back to its pool only after a normal end, so the second stringtable tag
      // can receive the same instance.
      _jspx_tagPool_iman_stringtable_bundle_nobody.reuse(_jspx_th_iman_i_stringtable_bundle);
out.write("\n");
      //  iman:stringtable
      com.novell.emframe.tags.iManStringtableTag _jspx_th_iman_i_stringtable_bundle_1 = (com.novell.emframe.tags.iManStringtableTag) _jspx_tagPool_iman_stringtable_bundle_nobody.get(com.novell.emframe.tags.iManStringtableTag.class);
      _jspx_th_iman_i_stringtable_bundle_1.setPageContext(_jspx_page_context);
      _jspx_th_iman_i_stringtable_bundle_1.setParent(null);
      _jspx_th_iman_i_stringtable_bundle_1.setBundle("DevResources");
      _jspx_th_iman_i_stringtable_bundle_1.doStartTag();
      if (_jspx_th_iman_i_stringtable_bundle_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_iman_stringtable_bundle_nobody.reuse(_jspx_th_iman_i_stringtable_bundle_1);
// The order of these three head tags matches where their output lands in the HEAD, before the
// inline SCRIPT block.
out.write("\n\n<HTML>\n   <HEAD>\n      ");
      if (_jspx_meth_iman_scripts_eMFrame_0(_jspx_page_context))
        return;
out.write("\n      ");
      if (_jspx_meth_iman_scripts_dataTable_0(_jspx_page_context))
        return;
out.write("\n      ");
      if (_jspx_meth_iman_stylesheet_0(_jspx_page_context))
        return;
// The script block defines the browser-side actions. contentEventHandler dispatches on the menu
// item ids UpdateModules and UninstallModules set in the menuItem helpers. updateModules and
// uninstallModules require at least one selected row, ask for confirmation and collect element 1
// of each selected row. For example, selectedIndices [0,2] gives [tableData[0][1],
// tableData[2][1]], packed into ModuleListPacked. Update submits nextState
// delegateOutOfDateModules, while uninstall submits delegateInstalledModules. objectSortHandler
// resubmits to this same page with the chosen column and direction.
out.write("\n\n      <SCRIPT>\n\n      /*******************\n       * FUNCTION HEADER *\n       *******************/\n      function backToCollectionList()\n      {\n         var form = document.OutOfDateModules;\n         form.nextState.value = \"backToCollectionList\";\n         form.merge.value = \"fw.CollectionMain\";\n         form.submit();\n      }\n\n      /*******************\n       * FUNCTION HEADER *\n       *******************/\n      function contentEventHandler(menuItemId, selectedIndices, tableData)\n      {\n         if(menuItemId==\"UpdateModules\")\n         {\n            updateModules(selectedIndices, tableData);\n         }\n         else if(menuItemId==\"UninstallModules\")\n         {\n            uninstallModules(selectedIndices, tableData);\n         }\n\n         return;\n      }\n\n      /*******************\n       * FUNCTION HEADER *\n       *******************/\n      function updateModules(selectedIndices, tableData)\n      {\n         if(selectedIndices.length > 0)\n         {\n            if(confirm(\"");
      // The localized confirm text is printed straight into a double-quoted JavaScript string
      // literal in the script.
      out.print(c.string("RBS.UpdateModules"));
out.write("\"))\n            {\n               var modulesToUpdate = new Array(selectedIndices.length);\n\n               for(var i=0; i < selectedIndices.length; i++)\n               {\n                  var index = selectedIndices[i];\n                  modulesToUpdate[i] = tableData[index][1];\n               }\n\n                  var form = document.OutOfDateModules;\n                  form.nextState.value = \"delegateOutOfDateModules\";\n                  form.selectedCollectionName.value = urlEncode(\"");
      // The collection name from the c:out helper lands inside the urlEncode call's string
      // argument in updateModules.
      if (_jspx_meth_c_out_0(_jspx_page_context))
        return;
out.write("\");\n                  form.ModuleListPacked.value = pack(modulesToUpdate);\n                  form.submit();\n            }\n         }\n         else\n         {\n            alert(\"");
      // The same key is used for the empty-selection alert in both updateModules and
      // uninstallModules.
      out.print(c.string("RBS.CheckOneOrMoreObjectsToPerformOperation"));
out.write("\");\n         }\n\n         return;\n      }\n\n      /*******************\n       * FUNCTION HEADER *\n       *******************/\n      function uninstallModules(selectedIndices, tableData)\n      {\n         if(selectedIndices.length > 0)\n         {\n            if(confirm(\"");
      out.print(c.string("RBS.UninstallModules"));
out.write("\"))\n            {\n               var modulesToUnInstall = new Array(selectedIndices.length);\n\n               for(var i=0; i < selectedIndices.length; i++)\n               {\n                  var index = selectedIndices[i];\n                  modulesToUnInstall[i] = tableData[index][1];\n               }\n\n                  var form = document.OutOfDateModules;\n                  form.nextState.value = \"delegateInstalledModules\";\n                  form.selectedCollectionName.value = urlEncode(\"");
      // Same value as in updateModules, written a second time for uninstallModules.
      if (_jspx_meth_c_out_1(_jspx_page_context))
        return;
out.write("\");\n                  form.ModuleListPacked.value = pack(modulesToUnInstall);\n                  form.submit();\n            }\n         }\n         else\n         {\n            alert(\"");
      out.print(c.string("RBS.CheckOneOrMoreObjectsToPerformOperation"));
// The rest of the script and the form start here. The form name OutOfDateModules must match
// document.OutOfDateModules in every script function. The hidden field names must match the
// form.<name> references the functions assign.
out.write("\");\n         }\n\n         return;\n      }\n\n      /*******************\n       * FUNCTION HEADER *\n       *******************/\n      function objectSortHandler(tableName, column, direction, tableData)\n      {\n         var form = document.OutOfDateModules;\n         form.nextState.value = \"outOfDateModules\";\n         form.sortModuleStatusColumn.value = column;\n         form.sortModuleStatusDirection.value = direction;\n         form.merge.value = \"fw.OutOfDateModules\";\n         form.submit();\n      }\n\n      </SCRIPT>\n   </HEAD>\n   <BODY>\n      <FORM name=\"OutOfDateModules\">\n      <INPUT type=\"hidden\" name=\"nextState\">\n      <INPUT type=\"hidden\" name=\"taskId\" value=\"");
      // taskId is echoed back so the task identity survives each form submit.
      if (_jspx_meth_c_out_2(_jspx_page_context))
        return;
// delegatedFrom and error are fixed values. merge, nextState and ModuleListPacked are left empty
// for the script functions to fill just before submit.
out.write("\">\n      <INPUT type=\"hidden\" name=\"merge\">\n      <INPUT type=\"hidden\" name=\"delegatedFrom\"  value=\"OutOfDateModules\">\n      <INPUT type=\"hidden\" name=\"ModuleListPacked\">\n      <INPUT type=\"hidden\" name=\"error\" value=\"dev.GenErr\">\n      <INPUT type=\"hidden\" name=\"selectedCollectionName\" value=\"");
      // The collection name is kept in a hidden field so the next request still knows which
      // collection the page showed.
      if (_jspx_meth_c_out_3(_jspx_page_context))
        return;
out.write("\">\n      <INPUT type=\"hidden\" name=\"sortModuleStatusColumn\" value=\"");
      // The current sort column and direction are echoed into hidden fields. objectSortHandler
      // overwrites them before resubmitting, and the data table reads the same two variables.
      // Together these keep the sort across round trips.
      if (_jspx_meth_c_out_4(_jspx_page_context))
        return;
out.write("\">\n      <INPUT type=\"hidden\" name=\"sortModuleStatusDirection\" value=\"");
      if (_jspx_meth_c_out_5(_jspx_page_context))
        return;
// The breadcrumb link calls backToCollectionList. Its label comes from RBS.Configuration, followed
// by a separator image and the RBS.OutOfDateModules text.
out.write("\">\n\n      <div class=\"smalltext\" style=\"margin-bottom: 1em\">\n         <a href=\"#\" onClick=\"backToCollectionList()\">");
      if (_jspx_meth_iman_i_string_key_0(_jspx_page_context))
        return;
out.write("</a><img src=\"/nps/portal/modules/dev/images/breadspace.gif\" width=\"17\" height=\"9\" border=\"0\" align=\"absmiddle\" alt=\"\">");
      if (_jspx_meth_iman_i_string_key_1(_jspx_page_context))
        return;
out.write("\n      </div>\n         ");

            // The task header helper below takes its title from the expression ${taskHeaderTitle},
            // so this value has to be set before that tag runs. For a selected collection named
            // Sales, it becomes the localized RBS.CollectionColon text, a space, then Sales.
            c.set("taskHeaderTitle", c.string("RBS.CollectionColon") + " " + c.var("selectedCollectionName"));
          
out.write("\n         ");
      // The header tag gets the title set just above, a collection icon path and the help file
      // fw/outofdatemodules.html.
      if (_jspx_meth_iman_taskHeader_0(_jspx_page_context))
        return;
out.write("<BR>\n         ");
      // Pulls in dev/Messagebar_inc.jsp between the header and the instruction text.
      if (_jspx_meth_iman_i_include_page_0(_jspx_page_context))
        return;
out.write("\n         <div class=\"formdescriptextml0\" style=\"width: 80%\">");
      // Instruction text from RBS.OutOfDateModulesInstructions, shown in an 80%-wide block above
      // the table.
      if (_jspx_meth_iman_i_string_key_2(_jspx_page_context))
        return;
out.write("</div>\n\n         ");
      // The data table and its nested menu items and column headers are all written inside this
      // one helper call.
      if (_jspx_meth_iman_i_dataTable_0(_jspx_page_context))
        return;
out.write("\n\n         ");
      if (_jspx_meth_iman_i_spacer_0(_jspx_page_context))
        return;
out.write("\n         ");
      if (_jspx_meth_iman_i_bar_0(_jspx_page_context))
        return;
out.write("\n         ");
      // The Close button is the last tag before the form, body and HTML elements are closed.
      if (_jspx_meth_iman_i_button_0(_jspx_page_context))
        return;
out.write("\n      </FORM>\n   </BODY>\n</HTML>\n");
    } catch (Throwable t) {
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        // A buffer size of 0 would mean there is nothing to clear. This page asked for 8192, so
        // the clear runs unless out was never assigned.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // This runs on every exit path, including the early returns after SKIP_PAGE inside the try
      // block. It is skipped only when the factory was never obtained.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Emits the iman:eMFrameScripts tag with no attributes and no parent. Like every helper here, it
   * returns true only when doEndTag asks to skip the page; the handler then stays out of its pool.
   * Otherwise it hands the handler back and returns false.
   */
  private boolean _jspx_meth_iman_scripts_eMFrame_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:eMFrameScripts
    com.novell.emframe.tags.iManeMFrameScriptsTag _jspx_th_iman_scripts_eMFrame = (com.novell.emframe.tags.iManeMFrameScriptsTag) _jspx_tagPool_iman_eMFrameScripts_nobody.get(com.novell.emframe.tags.iManeMFrameScriptsTag.class);
    _jspx_th_iman_scripts_eMFrame.setPageContext(_jspx_page_context);
    _jspx_th_iman_scripts_eMFrame.setParent(null);
    _jspx_th_iman_scripts_eMFrame.doStartTag();
    if (_jspx_th_iman_scripts_eMFrame.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_eMFrameScripts_nobody.reuse(_jspx_th_iman_scripts_eMFrame);
    return false;
  }

  /**
   * Emits the iman:dataTableScripts tag in the HEAD, using its own pool and the same skip and
   * reuse rule.
   */
  private boolean _jspx_meth_iman_scripts_dataTable_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:dataTableScripts
    com.novell.emframe.tags.iManDataTableScriptsTag _jspx_th_iman_scripts_dataTable = (com.novell.emframe.tags.iManDataTableScriptsTag) _jspx_tagPool_iman_dataTableScripts_nobody.get(com.novell.emframe.tags.iManDataTableScriptsTag.class);
    _jspx_th_iman_scripts_dataTable.setPageContext(_jspx_page_context);
    _jspx_th_iman_scripts_dataTable.setParent(null);
    _jspx_th_iman_scripts_dataTable.doStartTag();
    if (_jspx_th_iman_scripts_dataTable.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_dataTableScripts_nobody.reuse(_jspx_th_iman_scripts_dataTable);
    return false;
  }

  /**
   * Emits the iman:stylesheet tag in the HEAD with no attributes.
   */
  private boolean _jspx_meth_iman_stylesheet_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:stylesheet
    com.novell.emframe.tags.iManStylesheetTag _jspx_th_iman_stylesheet = (com.novell.emframe.tags.iManStylesheetTag) _jspx_tagPool_iman_stylesheet_nobody.get(com.novell.emframe.tags.iManStylesheetTag.class);
    _jspx_th_iman_stylesheet.setPageContext(_jspx_page_context);
    _jspx_th_iman_stylesheet.setParent(null);
    _jspx_th_iman_stylesheet.doStartTag();
    if (_jspx_th_iman_stylesheet.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_stylesheet_nobody.reuse(_jspx_th_iman_stylesheet);
    return false;
  }

  /**
   * Writes ${selectedCollectionName} through the JSTL out tag. The JSTL out tag evaluates the
   * expression string at run time and escapes XML characters by default. This is the copy placed
   * in the updateModules script.
   */
  private boolean _jspx_meth_c_out_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_0 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jspx_th_c_out_0.setPageContext(_jspx_page_context);
    _jspx_th_c_out_0.setParent(null);
    _jspx_th_c_out_0.setValue("${selectedCollectionName}");
    _jspx_th_c_out_0.doStartTag();
    if (_jspx_th_c_out_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_0);
    return false;
  }

  /**
   * Same expression as c_out_0, used for the copy in the uninstallModules script. It borrows from
   * the same pool, which works because c_out_0 has already handed its handler back.
   */
  private boolean _jspx_meth_c_out_1(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_1 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jspx_th_c_out_1.setPageContext(_jspx_page_context);
    _jspx_th_c_out_1.setParent(null);
    _jspx_th_c_out_1.setValue("${selectedCollectionName}");
    _jspx_th_c_out_1.doStartTag();
    if (_jspx_th_c_out_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_1);
    return false;
  }

  /**
   * Writes ${taskId} into the hidden taskId field's value attribute.
   */
  private boolean _jspx_meth_c_out_2(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_2 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jspx_th_c_out_2.setPageContext(_jspx_page_context);
    _jspx_th_c_out_2.setParent(null);
    _jspx_th_c_out_2.setValue("${taskId}");
    _jspx_th_c_out_2.doStartTag();
    if (_jspx_th_c_out_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_2);
    return false;
  }

  /**
   * Third use of ${selectedCollectionName}, this time in the hidden selectedCollectionName field.
   */
  private boolean _jspx_meth_c_out_3(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_3 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jspx_th_c_out_3.setPageContext(_jspx_page_context);
    _jspx_th_c_out_3.setParent(null);
    _jspx_th_c_out_3.setValue("${selectedCollectionName}");
    _jspx_th_c_out_3.doStartTag();
    if (_jspx_th_c_out_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_3);
    return false;
  }

  /**
   * Writes ${sortModuleStatusColumn}, the same expression the data table receives as its sorted
   * column.
   */
  private boolean _jspx_meth_c_out_4(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_4 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jspx_th_c_out_4.setPageContext(_jspx_page_context);
    _jspx_th_c_out_4.setParent(null);
    _jspx_th_c_out_4.setValue("${sortModuleStatusColumn}");
    _jspx_th_c_out_4.doStartTag();
    if (_jspx_th_c_out_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_4);
    return false;
  }

  /**
   * Writes ${sortModuleStatusDirection}, the counterpart of c_out_4 for the sort direction.
   */
  private boolean _jspx_meth_c_out_5(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_5 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jspx_th_c_out_5.setPageContext(_jspx_page_context);
    _jspx_th_c_out_5.setParent(null);
    _jspx_th_c_out_5.setValue("${sortModuleStatusDirection}");
    _jspx_th_c_out_5.doStartTag();
    if (_jspx_th_c_out_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_5);
    return false;
  }

  /**
   * Breadcrumb link label from key RBS.Configuration.
   */
  private boolean _jspx_meth_iman_i_string_key_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_i_string_key = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_i_string_key.setPageContext(_jspx_page_context);
    _jspx_th_iman_i_string_key.setParent(null);
    _jspx_th_iman_i_string_key.setKey("RBS.Configuration");
    _jspx_th_iman_i_string_key.doStartTag();
    if (_jspx_th_iman_i_string_key.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_i_string_key);
    return false;
  }

  /**
   * Breadcrumb current-page label from key RBS.OutOfDateModules; the data table title uses the
   * same key.
   */
  private boolean _jspx_meth_iman_i_string_key_1(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_i_string_key_1 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_i_string_key_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_i_string_key_1.setParent(null);
    _jspx_th_iman_i_string_key_1.setKey("RBS.OutOfDateModules");
    _jspx_th_iman_i_string_key_1.doStartTag();
    if (_jspx_th_iman_i_string_key_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_i_string_key_1);
    return false;
  }

  /**
   * The title is passed as the expression string ${taskHeaderTitle}, which relies on the c.set
   * call in _jspService having run first. The icon and help paths are fixed strings.
   */
  private boolean _jspx_meth_iman_taskHeader_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:taskHeader
    com.novell.emframe.tags.iManTaskHeaderTag _jspx_th_iman_taskHeader = (com.novell.emframe.tags.iManTaskHeaderTag) _jspx_tagPool_iman_taskHeader_title_iconUrl_helpFile_nobody.get(com.novell.emframe.tags.iManTaskHeaderTag.class);
    _jspx_th_iman_taskHeader.setPageContext(_jspx_page_context);
    _jspx_th_iman_taskHeader.setParent(null);
    _jspx_th_iman_taskHeader.setTitle("${taskHeaderTitle}");
    _jspx_th_iman_taskHeader.setIconUrl("dev/dir/rbsCollection2.gif");
    _jspx_th_iman_taskHeader.setHelpFile("fw/outofdatemodules.html");
    _jspx_th_iman_taskHeader.doStartTag();
    if (_jspx_th_iman_taskHeader.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_taskHeader_title_iconUrl_helpFile_nobody.reuse(_jspx_th_iman_taskHeader);
    return false;
  }

  /**
   * Includes dev/Messagebar_inc.jsp through the iman:include tag rather than the standard include
   * action.
   */
  private boolean _jspx_meth_iman_i_include_page_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:include
    com.novell.emframe.tags.iManIncludeTag _jspx_th_iman_i_include_page = (com.novell.emframe.tags.iManIncludeTag) _jspx_tagPool_iman_include_page_nobody.get(com.novell.emframe.tags.iManIncludeTag.class);
    _jspx_th_iman_i_include_page.setPageContext(_jspx_page_context);
    _jspx_th_iman_i_include_page.setParent(null);
    _jspx_th_iman_i_include_page.setPage("dev/Messagebar_inc.jsp");
    _jspx_th_iman_i_include_page.doStartTag();
    if (_jspx_th_iman_i_include_page.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_include_page_nobody.reuse(_jspx_th_iman_i_include_page);
    return false;
  }

  /**
   * Writes the instruction text from key RBS.OutOfDateModulesInstructions.
   */
  private boolean _jspx_meth_iman_i_string_key_2(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_i_string_key_2 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_i_string_key_2.setPageContext(_jspx_page_context);
    _jspx_th_iman_i_string_key_2.setParent(null);
    _jspx_th_iman_i_string_key_2.setKey("RBS.OutOfDateModulesInstructions");
    _jspx_th_iman_i_string_key_2.doStartTag();
    if (_jspx_th_iman_i_string_key_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_i_string_key_2);
    return false;
  }

  /**
   * Runs the data table tag and its body. It gets row data from ${tableData}, sort state from the
   * two sort expressions, and two JavaScript callbacks by function name. Those names must match
   * functions in the page script. If doStartTag returns SKIP_BODY, no body is written. If it
   * returns EVAL_BODY_INCLUDE, the body goes straight to the current writer. For any other value,
   * a BodyContent is pushed and handed to the tag.
   */
  private boolean _jspx_meth_iman_i_dataTable_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:dataTable
    com.novell.emframe.tags.iManDataTableTag _jspx_th_iman_i_dataTable = (com.novell.emframe.tags.iManDataTableTag) _jspx_tagPool_iman_dataTable_titleKey_tableData_sortedDirection_sortedColumn_sortHandler_menuActionHandler_id.get(com.novell.emframe.tags.iManDataTableTag.class);
    _jspx_th_iman_i_dataTable.setPageContext(_jspx_page_context);
    _jspx_th_iman_i_dataTable.setParent(null);
    _jspx_th_iman_i_dataTable.setId("myTable");
    _jspx_th_iman_i_dataTable.setTitleKey("RBS.OutOfDateModules");
    _jspx_th_iman_i_dataTable.setTableData("${tableData}");
    // contentEventHandler and objectSortHandler are names of functions written into the page
    // script; renaming either side alone breaks the link.
    _jspx_th_iman_i_dataTable.setMenuActionHandler("contentEventHandler");
    _jspx_th_iman_i_dataTable.setSortHandler("objectSortHandler");
    _jspx_th_iman_i_dataTable.setSortedColumn("${sortModuleStatusColumn}");
    _jspx_th_iman_i_dataTable.setSortedDirection("${sortModuleStatusDirection}");
    int _jspx_eval_iman_i_dataTable = _jspx_th_iman_i_dataTable.doStartTag();
    if (_jspx_eval_iman_i_dataTable != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      if (_jspx_eval_iman_i_dataTable != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_INCLUDE) {
        // After pushBody, getOut on the page context returns the BodyContent. The child helpers
        // fetch their writer that way, so their output also goes into the table's buffered body.
        out = _jspx_page_context.pushBody();
        _jspx_th_iman_i_dataTable.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
        _jspx_th_iman_i_dataTable.doInitBody();
      }
      // The body repeats for as long as doAfterBody returns EVAL_BODY_AGAIN; any other result
      // leaves the loop after one more pass.
      do {
        out.write("\n            ");
        // A child returning true ends this helper at once with true, and that result reaches
        // _jspService.
        if (_jspx_meth_iman_i_menuItem_0((javax.servlet.jsp.tagext.JspTag) _jspx_th_iman_i_dataTable, _jspx_page_context))
          return true;
        out.write("\n            ");
        if (_jspx_meth_iman_i_menuItem_1((javax.servlet.jsp.tagext.JspTag) _jspx_th_iman_i_dataTable, _jspx_page_context))
          return true;
        out.write("\n\n            ");
        if (_jspx_meth_iman_i_columnHeader_0((javax.servlet.jsp.tagext.JspTag) _jspx_th_iman_i_dataTable, _jspx_page_context))
          return true;
        out.write("\n            ");
        if (_jspx_meth_iman_i_columnHeader_1((javax.servlet.jsp.tagext.JspTag) _jspx_th_iman_i_dataTable, _jspx_page_context))
          return true;
        out.write("\n            ");
        if (_jspx_meth_iman_i_columnHeader_2((javax.servlet.jsp.tagext.JspTag) _jspx_th_iman_i_dataTable, _jspx_page_context))
          return true;
        out.write("\n            ");
        if (_jspx_meth_iman_i_columnHeader_3((javax.servlet.jsp.tagext.JspTag) _jspx_th_iman_i_dataTable, _jspx_page_context))
          return true;
        out.write("\n         ");
        int evalDoAfterBody = _jspx_th_iman_i_dataTable.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      // popBody runs only when pushBody did, restoring out to the enclosing writer before
      // doEndTag.
      if (_jspx_eval_iman_i_dataTable != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_INCLUDE)
        out = _jspx_page_context.popBody();
    }
    if (_jspx_th_iman_i_dataTable.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_dataTable_titleKey_tableData_sortedDirection_sortedColumn_sortHandler_menuActionHandler_id.reuse(_jspx_th_iman_i_dataTable);
    return false;
  }

  /**
   * Menu item with id UpdateModules and label key RBS.Update. The id is the string
   * contentEventHandler compares against. Its parent is the enclosing table handler, reachable
   * through getParent.
   */
  private boolean _jspx_meth_iman_i_menuItem_0(javax.servlet.jsp.tagext.JspTag _jspx_th_iman_i_dataTable, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:menuItem
    com.novell.emframe.tags.iManMenuItemTag _jspx_th_iman_i_menuItem = (com.novell.emframe.tags.iManMenuItemTag) _jspx_tagPool_iman_menuItem_textKey_id_nobody.get(com.novell.emframe.tags.iManMenuItemTag.class);
    _jspx_th_iman_i_menuItem.setPageContext(_jspx_page_context);
    _jspx_th_iman_i_menuItem.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_iman_i_dataTable);
    _jspx_th_iman_i_menuItem.setTextKey("RBS.Update");
    _jspx_th_iman_i_menuItem.setId("UpdateModules");
    _jspx_th_iman_i_menuItem.doStartTag();
    if (_jspx_th_iman_i_menuItem.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_menuItem_textKey_id_nobody.reuse(_jspx_th_iman_i_menuItem);
    return false;
  }

  /**
   * Menu item with id UninstallModules and label key RBS.Uninstall, nested under the same table
   * handler.
   */
  private boolean _jspx_meth_iman_i_menuItem_1(javax.servlet.jsp.tagext.JspTag _jspx_th_iman_i_dataTable, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:menuItem
    com.novell.emframe.tags.iManMenuItemTag _jspx_th_iman_i_menuItem_1 = (com.novell.emframe.tags.iManMenuItemTag) _jspx_tagPool_iman_menuItem_textKey_id_nobody.get(com.novell.emframe.tags.iManMenuItemTag.class);
    _jspx_th_iman_i_menuItem_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_i_menuItem_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_iman_i_dataTable);
    _jspx_th_iman_i_menuItem_1.setTextKey("RBS.Uninstall");
    _jspx_th_iman_i_menuItem_1.setId("UninstallModules");
    _jspx_th_iman_i_menuItem_1.doStartTag();
    if (_jspx_th_iman_i_menuItem_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_menuItem_textKey_id_nobody.reuse(_jspx_th_iman_i_menuItem_1);
    return false;
  }

  /**
   * First column header, RBS.Type. sortable is passed as the string "false"; this is the only
   * header with that attribute, so it uses a separate pool.
   */
  private boolean _jspx_meth_iman_i_columnHeader_0(javax.servlet.jsp.tagext.JspTag _jspx_th_iman_i_dataTable, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:columnHeader
    com.novell.emframe.tags.iManColumnHeaderTag _jspx_th_iman_i_columnHeader_sortable = (com.novell.emframe.tags.iManColumnHeaderTag) _jspx_tagPool_iman_columnHeader_textKey_sortable_nobody.get(com.novell.emframe.tags.iManColumnHeaderTag.class);
    _jspx_th_iman_i_columnHeader_sortable.setPageContext(_jspx_page_context);
    _jspx_th_iman_i_columnHeader_sortable.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_iman_i_dataTable);
    _jspx_th_iman_i_columnHeader_sortable.setTextKey("RBS.Type");
    _jspx_th_iman_i_columnHeader_sortable.setSortable("false");
    _jspx_th_iman_i_columnHeader_sortable.doStartTag();
    if (_jspx_th_iman_i_columnHeader_sortable.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_columnHeader_textKey_sortable_nobody.reuse(_jspx_th_iman_i_columnHeader_sortable);
    return false;
  }

  /**
   * Second column header, RBS.Name. The update and uninstall scripts read element 1 of each row,
   * which is the value under this header if rows follow header order.
   */
  private boolean _jspx_meth_iman_i_columnHeader_1(javax.servlet.jsp.tagext.JspTag _jspx_th_iman_i_dataTable, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:columnHeader
    com.novell.emframe.tags.iManColumnHeaderTag _jspx_th_iman_i_columnHeader_1 = (com.novell.emframe.tags.iManColumnHeaderTag) _jspx_tagPool_iman_columnHeader_textKey_nobody.get(com.novell.emframe.tags.iManColumnHeaderTag.class);
    _jspx_th_iman_i_columnHeader_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_i_columnHeader_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_iman_i_dataTable);
    _jspx_th_iman_i_columnHeader_1.setTextKey("RBS.Name");
    _jspx_th_iman_i_columnHeader_1.doStartTag();
    if (_jspx_th_iman_i_columnHeader_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_columnHeader_textKey_nobody.reuse(_jspx_th_iman_i_columnHeader_1);
    return false;
  }

  /**
   * Third column header, key RBSConfiguration.InstalledVersion.
   */
  private boolean _jspx_meth_iman_i_columnHeader_2(javax.servlet.jsp.tagext.JspTag _jspx_th_iman_i_dataTable, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:columnHeader
    com.novell.emframe.tags.iManColumnHeaderTag _jspx_th_iman_i_columnHeader_2 = (com.novell.emframe.tags.iManColumnHeaderTag) _jspx_tagPool_iman_columnHeader_textKey_nobody.get(com.novell.emframe.tags.iManColumnHeaderTag.class);
    _jspx_th_iman_i_columnHeader_2.setPageContext(_jspx_page_context);
    _jspx_th_iman_i_columnHeader_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_iman_i_dataTable);
    _jspx_th_iman_i_columnHeader_2.setTextKey("RBSConfiguration.InstalledVersion");
    _jspx_th_iman_i_columnHeader_2.doStartTag();
    if (_jspx_th_iman_i_columnHeader_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_columnHeader_textKey_nobody.reuse(_jspx_th_iman_i_columnHeader_2);
    return false;
  }

  /**
   * Fourth and last column header, key RBSConfiguration.AvailableVersion.
   */
  private boolean _jspx_meth_iman_i_columnHeader_3(javax.servlet.jsp.tagext.JspTag _jspx_th_iman_i_dataTable, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:columnHeader
    com.novell.emframe.tags.iManColumnHeaderTag _jspx_th_iman_i_columnHeader_3 = (com.novell.emframe.tags.iManColumnHeaderTag) _jspx_tagPool_iman_columnHeader_textKey_nobody.get(com.novell.emframe.tags.iManColumnHeaderTag.class);
    _jspx_th_iman_i_columnHeader_3.setPageContext(_jspx_page_context);
    _jspx_th_iman_i_columnHeader_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_iman_i_dataTable);
    _jspx_th_iman_i_columnHeader_3.setTextKey("RBSConfiguration.AvailableVersion");
    _jspx_th_iman_i_columnHeader_3.doStartTag();
    if (_jspx_th_iman_i_columnHeader_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_columnHeader_textKey_nobody.reuse(_jspx_th_iman_i_columnHeader_3);
    return false;
  }

  /**
   * Spacer tag between the data table and the bar, with no attributes.
   */
  private boolean _jspx_meth_iman_i_spacer_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:spacer
    com.novell.emframe.tags.iManSpacerTag _jspx_th_iman_i_spacer = (com.novell.emframe.tags.iManSpacerTag) _jspx_tagPool_iman_spacer_nobody.get(com.novell.emframe.tags.iManSpacerTag.class);
    _jspx_th_iman_i_spacer.setPageContext(_jspx_page_context);
    _jspx_th_iman_i_spacer.setParent(null);
    _jspx_th_iman_i_spacer.doStartTag();
    if (_jspx_th_iman_i_spacer.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_spacer_nobody.reuse(_jspx_th_iman_i_spacer);
    return false;
  }

  /**
   * Bar tag written just before the Close button, with no attributes.
   */
  private boolean _jspx_meth_iman_i_bar_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:bar
    com.novell.emframe.tags.iManBarTag _jspx_th_iman_i_bar = (com.novell.emframe.tags.iManBarTag) _jspx_tagPool_iman_bar_nobody.get(com.novell.emframe.tags.iManBarTag.class);
    _jspx_th_iman_i_bar.setPageContext(_jspx_page_context);
    _jspx_th_iman_i_bar.setParent(null);
    _jspx_th_iman_i_bar.doStartTag();
    if (_jspx_th_iman_i_bar.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_bar_nobody.reuse(_jspx_th_iman_i_bar);
    return false;
  }

  /**
   * The Close button's handler calls backToCollectionList and then returns false. Returning false
   * stops the browser's default action, so only the script's own submit runs.
   */
  private boolean _jspx_meth_iman_i_button_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:button
    com.novell.emframe.tags.iManButtonTag _jspx_th_iman_i_button = (com.novell.emframe.tags.iManButtonTag) _jspx_tagPool_iman_button_onClick_key_nobody.get(com.novell.emframe.tags.iManButtonTag.class);
    _jspx_th_iman_i_button.setPageContext(_jspx_page_context);
    _jspx_th_iman_i_button.setParent(null);
    _jspx_th_iman_i_button.setKey("Close");
    _jspx_th_iman_i_button.setOnClick("backToCollectionList(); return false;");
    _jspx_th_iman_i_button.doStartTag();
    if (_jspx_th_iman_i_button.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_button_onClick_key_nobody.reuse(_jspx_th_iman_i_button);
    return false;
  }
}
