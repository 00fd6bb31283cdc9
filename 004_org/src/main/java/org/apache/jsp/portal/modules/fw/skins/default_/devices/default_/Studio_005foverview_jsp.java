/*
 * Renders the page that lists custom plugins and offers New, Edit, Delete, Copy, Export and Import
 * actions on them. The list comes from the "customTasks" attribute, is sorted by display name in
 * the session locale and is turned into a four-column TableCell grid that the data table tag reads
 * from the request attribute "data". _jspService writes the HTML, including the client script
 * whose myEventHandler fills hidden form fields and submits or navigates. Each tag is run by a
 * private helper that borrows a handler from a pool made in _jspInit and released in _jspDestroy.
 * When a helper reports a skipped page, the service stops writing at once.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

import com.novell.emframe.dev.dataTable.IconTableCell;
import com.novell.emframe.dev.dataTable.TableCell;
import com.novell.emframe.dev.dataTable.TextTableCell;
import com.novell.emframe.fw.FwUtils;
import com.novell.emframe.fw.studio.PluginDisplayNameComparator;
import com.novell.emframe.fw.studio.StudioPluginInfo;
import com.novell.webaccess.common.JSPConduit;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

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
 * Serves a single page, so all per-request state lives in _jspService locals and the helpers get
 * it through the PageContext argument; only the tag pools and the dependants vector are instance
 * or class fields.
 */
public final class Studio_005foverview_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Tag library descriptors this page relies on; getDependants hands the container this list,
   * which is shared by every instance of the class.
   */
  private static java.util.Vector _jspx_dependants;

  static {
    // The capacity of 2 matches the two descriptors added just below.
    _jspx_dependants = new java.util.Vector(2);
    _jspx_dependants.add("/WEB-INF/iman.tld");
    _jspx_dependants.add("/WEB-INF/c.tld");
  }

  /**
   * One pool per tag class and attribute set. A pool whose name ends in "nobody" serves tags used
   * without a body. The stringtable pool serves two helpers, and the c:out and string pools serve
   * six each. The body-less menuItem pool serves six items, while the menuItem pool without
   * "nobody" serves only the "Actions" item, which has nested items.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_stringtable_bundle_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_out_value_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_eMFrameScripts_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_dataTableScripts_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_stylesheet_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_string_key_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_taskHeader_titleKey_titleBundle_iconUrl_helpFile_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_include_page_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_dataTable_titleKey_tableData_menuActionHandler_id;
  /**
   * Serves menu items 0, 1, 2, 4, 5 and 6, which all take only textKey and id.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_menuItem_textKey_id_nobody;
  /**
   * Kept apart from the body-less menuItem pool because the "Actions" item has a body holding
   * nested menu items.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_menuItem_textKey_id;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_columnHeader_textKey_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_bar_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_button_onClick_key_nobody;

  /**
   * Returns the static vector itself rather than a copy, so a caller that changes it changes the
   * value seen by every instance.
   */
  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  /**
   * Must run before _jspService, because every helper calls get on one of these pools and would
   * fail on a null field. Each pool is built from this servlet's config.
   */
  public void _jspInit() {
    _jspx_tagPool_iman_stringtable_bundle_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_c_out_value_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_eMFrameScripts_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_dataTableScripts_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_stylesheet_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_string_key_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_taskHeader_titleKey_titleBundle_iconUrl_helpFile_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_include_page_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_dataTable_titleKey_tableData_menuActionHandler_id = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_menuItem_textKey_id_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_menuItem_textKey_id = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_columnHeader_textKey_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_bar_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_button_onClick_key_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases the handlers held by each pool. After this the pools must not serve another request,
   * so it pairs with _jspInit over the servlet's lifetime.
   */
  public void _jspDestroy() {
    _jspx_tagPool_iman_stringtable_bundle_nobody.release();
    _jspx_tagPool_c_out_value_nobody.release();
    _jspx_tagPool_iman_eMFrameScripts_nobody.release();
    _jspx_tagPool_iman_dataTableScripts_nobody.release();
    _jspx_tagPool_iman_stylesheet_nobody.release();
    _jspx_tagPool_iman_string_key_nobody.release();
    _jspx_tagPool_iman_taskHeader_titleKey_titleBundle_iconUrl_helpFile_nobody.release();
    _jspx_tagPool_iman_include_page_nobody.release();
    _jspx_tagPool_iman_dataTable_titleKey_tableData_menuActionHandler_id.release();
    _jspx_tagPool_iman_menuItem_textKey_id_nobody.release();
    _jspx_tagPool_iman_menuItem_textKey_id.release();
    _jspx_tagPool_iman_columnHeader_textKey_nobody.release();
    _jspx_tagPool_iman_bar_nobody.release();
    _jspx_tagPool_iman_button_onClick_key_nobody.release();
  }

  /**
   * Writes the page top to bottom in one pass. Each tag helper that returns true means a tag asked
   * to skip the rest of the page. The method then returns at once, and the finally block still
   * releases the page context.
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
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=utf-8");
      // No error page is given, a session is required, the buffer is 8192 characters and autoflush
      // is on. On failure the catch block can discard only output that has not yet been flushed,
      // so a page larger than the buffer may be partly sent before the error is handled.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      // Blank lines left by the page's directives come out ahead of the markup.
      out.write("\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n");

   // Registers the three resource bundles with the request's conduit. This must happen before the
   // row loop below, which looks up the "Studio.installed" and "Studio.notinstalled" texts through
   // the same conduit object c.
   JSPConduit c = JSPConduit.getJSPConduit(request);
   c.stringTable("DevResources");
   c.stringTable("BaseResources");
   c.stringTable("FwResources");

      out.write('\n');
   // The two stringtable tags name FwResources and then DevResources for the string tags that
   // follow; each stops the page if its end tag returns SKIP_PAGE.
   if (_jspx_meth_iman_stringtable_0(_jspx_page_context))
        return;
      out.write('\n');
   if (_jspx_meth_iman_stringtable_1(_jspx_page_context))
        return;
      // The context path is written in front of the script URL so the Studio script loads under
      // whatever path the application is deployed at.
      out.write("\n\n\n<HTML>\n<HEAD>\n   <SCRIPT src=\"");
   if (_jspx_meth_c_out_0(_jspx_page_context))
        return;
      out.write("/portal/modules/fw/javascripts/Studio.js\"></SCRIPT>\n   ");
   if (_jspx_meth_iman_eMFrameScripts_0(_jspx_page_context))
        return;
      out.write("\n   ");
   if (_jspx_meth_iman_dataTableScripts_0(_jspx_page_context))
        return;
      out.write("\n   ");
   if (_jspx_meth_iman_stylesheet_0(_jspx_page_context))
        return;
      // The Done button calls onExit, which returns through the launch service with the GI_ID
      // value written into the URL by c:out.
      out.write("\n\n   <SCRIPT>\n      function onExit()\n      {\n         window.location = \"webacc?NPService=fw.LaunchService&NPAction=Return&returnID=");
   if (_jspx_meth_c_out_1(_jspx_page_context))
        return;
      // gatherSelections reads column 0 of each selected client row as the plugin type and column
      // 1 as its id, then packs both lists into the hidden pluginId and types fields. These
      // indexes depend on the column order of the cells built in the Java loop further down. The
      // Import branch needs no selection: it only sets nextState to importGatherInfo and submits.
      out.write("\";\n      }\n\n      function gatherSelections(selectedIndices, tableData)\n      {\n         var ids = new Array();\n         var types = new Array();\n\n         for(var i=0; i < selectedIndices.length; i++)\n         {\n            var index = selectedIndices[i];\n            types[types.length] = tableData[index][0];\n            ids[ids.length] = tableData[index][1];\n         }\n\n         document.form.pluginId.value = pack(ids);\n         document.form.types.value = pack(types);\n      }\n\n      function myEventHandler(menuItemId, selectedIndices, tableData)\n      {\n         gatherSelections(selectedIndices, tableData);\n         document.form.target = \"_self\";\n\n         if(menuItemId==\"Import\")         ");
      out.write("\n         {\n            document.form.nextState.value = \"importGatherInfo\";\n            document.form.submit();\n         }\n         else if(menuItemId==\"Export\")    ");
      // Export needs at least one selected row, and every selected row's column 3 must not read
      // exactly "not installed". For example, choosing two rows where the second is not installed
      // shows the Studio.toexport alert and nothing is submitted.
      out.write("\n         {\n            if(selectedIndices.length < 1)\n            {\n            \talert(\"");
   // Each string helper writes a localized message straight into a JavaScript string literal
   // inside an alert or confirm call.
   if (_jspx_meth_iman_string_0(_jspx_page_context))
        return;
      out.write("\");\n            \treturn;\n            }\n\t\t\tfor(var i=0; i < selectedIndices.length; i++)\n\t\t\t{\n\t\t\t\tif(tableData[selectedIndices[i]][3]==\"not installed\")\n\t\t\t\t{\n\t\t\t\t\talert(\"");
   if (_jspx_meth_iman_string_1(_jspx_page_context))
        return;
      out.write("\");\n\t\t\t\t\treturn;\n\t\t\t\t}\n\t\t\t}\n           \tdocument.form.nextState.value = \"exportPlugin\";\n           \tdocument.form.submit();\n         }\n         else if(menuItemId==\"New\")       ");
      // New needs no selection and goes to the create-task delegate, passing this page's taskId as
      // the launcher.
      out.write("\n         {\n            window.location = \"frameservice?NPService=fw.LaunchService&NPAction=Delegate&delegate=fw.Create iManager Task&launcher=");
   if (_jspx_meth_c_out_2(_jspx_page_context))
        return;
      out.write("\";\n         }\n         else if(menuItemId==\"Edit\")      ");
      // Edit and Copy both demand exactly one selected row. Otherwise they alert, and when the
      // count is one they navigate with that row's type and URL-encoded id.
      out.write("\n         {\n            if(selectedIndices.length != 1)\n            {\n               alert(\"");
   if (_jspx_meth_iman_string_2(_jspx_page_context))
        return;
      out.write("\");\n            }\n            else\n            {\n               var plugin = tableData[selectedIndices[0]];\n               var id = plugin[1];\n               var pluginType = plugin[0];\n               var url = \"frameservice?NPService=fw.LaunchService&NPAction=Delegate&delegate=fw.Create iManager Task&launcher=");
   if (_jspx_meth_c_out_3(_jspx_page_context))
        return;
      // The Edit URL asks for the doModify state and the Copy URL below asks for doCopy; both name
      // fw.Studio_main as the merge page.
      out.write("&nextState=doModify&merge=fw.Studio_main&pluginType=\"+pluginType+\"&plugin=\" + urlEncode(id);\n               window.location = url;\n            }\n         }\n         else if(menuItemId==\"Copy\")      ");
      out.write("\n         {\n            if(selectedIndices.length != 1)\n            {\n               alert(\"");
   if (_jspx_meth_iman_string_3(_jspx_page_context))
        return;
      out.write("\");\n            }\n            else\n            {\n               var plugin = tableData[selectedIndices[0]];\n               var id = plugin[1];\n               var pluginType = plugin[0];\n               window.location = \"frameservice?NPService=fw.LaunchService&NPAction=Delegate&delegate=fw.Create iManager Task&launcher=");
   if (_jspx_meth_c_out_4(_jspx_page_context))
        return;
      out.write("&nextState=doCopy&merge=fw.Studio_main&pluginType=\"+plugin[0]+\"&plugin=\" + urlEncode(id);\n            }\n         }\n         else if(menuItemId==\"Delete\")    ");
      // Delete with one or more rows asks for confirmation and submits with nextState deletePlugin
      // only if the user agrees; with no rows it alerts instead.
      out.write("\n         {\n         \tif(selectedIndices.length > 0)\n         \t{\n            \tvar ok = confirm(\"");
   if (_jspx_meth_iman_string_4(_jspx_page_context))
        return;
      out.write("\");\n            \tif(ok)\n            \t{\n               \t\tdocument.form.nextState.value = \"deletePlugin\";\n               \t\tdocument.form.submit();\n            \t}\n            }\n            else\n            {\n            \talert(\"");
   if (_jspx_meth_iman_string_5(_jspx_page_context))
        return;
      // The form's hidden fields: nextState, pluginId and types are filled by the script before
      // submit, while taskId, merge and error carry fixed routing values back to the server.
      out.write("\");\n            }\n         }\n      }\n\n      function init()\n      {\n      }\n   </SCRIPT>\n</HEAD>\n\n<BODY onLoad=\"init()\">\n<FORM name=\"form\">\n   <INPUT type=\"hidden\" name=\"nextState\">\n   <INPUT type=\"hidden\" name=\"pluginId\">\n   <INPUT type=\"hidden\" name=\"types\">\n   <INPUT type=\"hidden\" name=\"taskId\" value=\"");
   if (_jspx_meth_c_out_5(_jspx_page_context))
        return;
      out.write("\">\n   <INPUT type=\"hidden\" name=\"merge\" value=\"fw.Studio_overview\">\n   <INPUT type=\"hidden\" name=\"error\" value=\"dev.GenErr\">\n\n   ");
   // Writes the task header and then the message bar include ahead of the plugin table.
   if (_jspx_meth_iman_taskHeader_0(_jspx_page_context))
        return;
      out.write("<BR>\n   ");
   if (_jspx_meth_iman_include_0(_jspx_page_context))
        return;
      out.write("\n\n\n      ");

         // findAttribute searches page, request, session and application scope in that order.
         // Collections.sort reorders that same list in place by display name for the session's
         // locale. A missing attribute makes sort throw, and the catch block below then handles it
         // as a page error.
         List customPlugins = (List)pageContext.findAttribute("customTasks");
         Collections.sort(customPlugins, new PluginDisplayNameComparator(FwUtils.getCurrentLocale(session)));

         // One row per plugin: type icon, id, location and installation state
         TableCell[][] data = new TableCell[customPlugins.size()][];
         // The row index i advances in the for-update together with the iterator, so row i always
         // holds the i-th plugin in sorted order.
         int i = 0;
         for(Iterator iter = customPlugins.iterator(); iter.hasNext(); i++)
         {
            StudioPluginInfo pluginInfo = (StudioPluginInfo)iter.next();
            // Every row has exactly four cells: type icon, display name with id, location, and
            // install state. The client script reads columns 0, 1 and 3 by position, and the four
            // column headers follow the same order.
            data[i] = new TableCell[4];
            // Only the type "task" gets the task icon; any other type gets the book icon. Because
            // equals is called on getType's result, the type must not be null.
            String iconUrl = pluginInfo.getType().equals("task") ? "dev/dir/rbsTask2.gif" :
                             "dev/dir/rbsBook2.gif";
            data[i][0] = new IconTableCell(pluginInfo.getType(), iconUrl, pluginInfo.getType());
            data[i][1] = new TextTableCell(pluginInfo.getDisplayName(), pluginInfo.getId());
            data[i][2] = new TextTableCell(pluginInfo.getLocation(), pluginInfo.getLocation());
            // isInstalled returns a String. Only the exact value "installed" gets the enabled icon
            // and installed text; any other value gets the delete icon and the not-installed text.
            // The raw value is stored as the cell's last argument, which is what the client Export
            // check compares with "not installed".
            String installedIcon = pluginInfo.isInstalled().equals("installed") ? "dev/enabled_16.gif" : "dev/delete16.gif";
            String altText = pluginInfo.isInstalled().equals("installed") ? c.string("Studio.installed") : c.string("Studio.notinstalled");
            data[i][3] = new IconTableCell(altText, installedIcon, pluginInfo.isInstalled());
         }
         // Must be set before the data table tag runs, since that tag's tableData attribute reads
         // "${data}". An empty plugin list yields a zero-length array and so a table with no rows.
         request.setAttribute("data", data);

      out.write("\n\n      ");
   // The data table, the separator bar and the Done button close the form; each step can still end
   // the page early.
   if (_jspx_meth_iman_dataTable_0(_jspx_page_context))
        return;
      out.write("\n\n   <BR><BR>\n   ");
   if (_jspx_meth_iman_bar_0(_jspx_page_context))
        return;
      out.write("\n   ");
   if (_jspx_meth_iman_button_0(_jspx_page_context))
        return;
      out.write("\n\n</FORM>\n</BODY>\n</HTML>\n");
    } catch (Throwable t) {
      // SkipPageException means a tag deliberately ended the page, so it is not treated as an
      // error. Any other throwable discards buffered output and is passed to the page context's
      // error handling.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        // A buffer size of 0 means the writer is unbuffered, so there is nothing to clear.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on normal completion, on an early return after a skip, and after an error, so the
      // page context is always handed back to the factory.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Every body-less helper follows the same steps: borrow a handler from its pool, bind the page
   * context, set parent null for a top-level tag, set attributes, then run the start and end tags.
   * The start result is ignored because there is no body. On SKIP_PAGE it returns true without
   * returning the handler to the pool; only the normal path calls reuse.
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
    int _jspx_eval_iman_stringtable_0 = _jspx_th_iman_stringtable_0.doStartTag();
    if (_jspx_th_iman_stringtable_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_stringtable_bundle_nobody.reuse(_jspx_th_iman_stringtable_0);
    return false;
  }

  /**
   * Same pattern as the FwResources stringtable, naming the DevResources bundle instead.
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
   * Writes the context path through c:out, which by standard JSTL behaviour escapes XML characters
   * unless told otherwise.
   */
  private boolean _jspx_meth_c_out_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_0 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jspx_th_c_out_0.setPageContext(_jspx_page_context);
    _jspx_th_c_out_0.setParent(null);
    // The value is an expression string that the tag evaluates against the scoped attributes when
    // it runs.
    _jspx_th_c_out_0.setValue("${ContextPath}");
    int _jspx_eval_c_out_0 = _jspx_th_c_out_0.doStartTag();
    if (_jspx_th_c_out_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_0);
    return false;
  }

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

  private boolean _jspx_meth_iman_dataTableScripts_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:dataTableScripts
    com.novell.emframe.tags.iManDataTableScriptsTag _jspx_th_iman_dataTableScripts_0 = (com.novell.emframe.tags.iManDataTableScriptsTag) _jspx_tagPool_iman_dataTableScripts_nobody.get(com.novell.emframe.tags.iManDataTableScriptsTag.class);
    _jspx_th_iman_dataTableScripts_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_dataTableScripts_0.setParent(null);
    int _jspx_eval_iman_dataTableScripts_0 = _jspx_th_iman_dataTableScripts_0.doStartTag();
    if (_jspx_th_iman_dataTableScripts_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_dataTableScripts_nobody.reuse(_jspx_th_iman_dataTableScripts_0);
    return false;
  }

  private boolean _jspx_meth_iman_stylesheet_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:stylesheet
    com.novell.emframe.tags.iManStylesheetTag _jspx_th_iman_stylesheet_0 = (com.novell.emframe.tags.iManStylesheetTag) _jspx_tagPool_iman_stylesheet_nobody.get(com.novell.emframe.tags.iManStylesheetTag.class);
    _jspx_th_iman_stylesheet_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_stylesheet_0.setParent(null);
    int _jspx_eval_iman_stylesheet_0 = _jspx_th_iman_stylesheet_0.doStartTag();
    if (_jspx_th_iman_stylesheet_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_stylesheet_nobody.reuse(_jspx_th_iman_stylesheet_0);
    return false;
  }

  /**
   * Writes GI_ID into the return URL inside onExit.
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
   * Writes the Studio.selectAnItem text into the alert shown when Export has no selection.
   */
  private boolean _jspx_meth_iman_string_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_0 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_0.setParent(null);
    _jspx_th_iman_string_0.setKey("Studio.selectAnItem");
    int _jspx_eval_iman_string_0 = _jspx_th_iman_string_0.doStartTag();
    if (_jspx_th_iman_string_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_0);
    return false;
  }

  /**
   * Writes the Studio.toexport text, shown when a selected row is not installed.
   */
  private boolean _jspx_meth_iman_string_1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_1 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_1.setParent(null);
    _jspx_th_iman_string_1.setKey("Studio.toexport");
    int _jspx_eval_iman_string_1 = _jspx_th_iman_string_1.doStartTag();
    if (_jspx_th_iman_string_1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_1);
    return false;
  }

  /**
   * Writes taskId as the launcher for the New action; the c:out helpers 3, 4 and 5 write the same
   * value for Edit, Copy and the hidden taskId field.
   */
  private boolean _jspx_meth_c_out_2(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_2 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jspx_th_c_out_2.setPageContext(_jspx_page_context);
    _jspx_th_c_out_2.setParent(null);
    _jspx_th_c_out_2.setValue("${taskId}");
    int _jspx_eval_c_out_2 = _jspx_th_c_out_2.doStartTag();
    if (_jspx_th_c_out_2.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_2);
    return false;
  }

  /**
   * Writes the Studio.selectOneToModify alert used when Edit's selection count is not one.
   */
  private boolean _jspx_meth_iman_string_2(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_2 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_2.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_2.setParent(null);
    _jspx_th_iman_string_2.setKey("Studio.selectOneToModify");
    int _jspx_eval_iman_string_2 = _jspx_th_iman_string_2.doStartTag();
    if (_jspx_th_iman_string_2.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_2);
    return false;
  }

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
   * Writes the Studio.selectOneToCopy alert used when Copy's selection count is not one.
   */
  private boolean _jspx_meth_iman_string_3(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_3 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_3.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_3.setParent(null);
    _jspx_th_iman_string_3.setKey("Studio.selectOneToCopy");
    int _jspx_eval_iman_string_3 = _jspx_th_iman_string_3.doStartTag();
    if (_jspx_th_iman_string_3.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_3);
    return false;
  }

  private boolean _jspx_meth_c_out_4(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_4 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jspx_th_c_out_4.setPageContext(_jspx_page_context);
    _jspx_th_c_out_4.setParent(null);
    _jspx_th_c_out_4.setValue("${taskId}");
    int _jspx_eval_c_out_4 = _jspx_th_c_out_4.doStartTag();
    if (_jspx_th_c_out_4.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_4);
    return false;
  }

  /**
   * Writes the Studio.confirmPluginDelete text into the confirm dialog shown before deletePlugin
   * is submitted.
   */
  private boolean _jspx_meth_iman_string_4(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_4 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_4.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_4.setParent(null);
    _jspx_th_iman_string_4.setKey("Studio.confirmPluginDelete");
    int _jspx_eval_iman_string_4 = _jspx_th_iman_string_4.doStartTag();
    if (_jspx_th_iman_string_4.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_4);
    return false;
  }

  /**
   * Writes the Studio.selectOneToDelete alert used when Delete has no selection.
   */
  private boolean _jspx_meth_iman_string_5(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_5 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_5.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_5.setParent(null);
    _jspx_th_iman_string_5.setKey("Studio.selectOneToDelete");
    int _jspx_eval_iman_string_5 = _jspx_th_iman_string_5.doStartTag();
    if (_jspx_th_iman_string_5.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_5);
    return false;
  }

  /**
   * Writes taskId as the value of the hidden taskId form field.
   */
  private boolean _jspx_meth_c_out_5(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_5 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jspx_th_c_out_5.setPageContext(_jspx_page_context);
    _jspx_th_c_out_5.setParent(null);
    _jspx_th_c_out_5.setValue("${taskId}");
    int _jspx_eval_c_out_5 = _jspx_th_c_out_5.doStartTag();
    if (_jspx_th_c_out_5.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_5);
    return false;
  }

  /**
   * Draws the task header with its title from FwResources, an icon and a help page.
   */
  private boolean _jspx_meth_iman_taskHeader_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:taskHeader
    com.novell.emframe.tags.iManTaskHeaderTag _jspx_th_iman_taskHeader_0 = (com.novell.emframe.tags.iManTaskHeaderTag) _jspx_tagPool_iman_taskHeader_titleKey_titleBundle_iconUrl_helpFile_nobody.get(com.novell.emframe.tags.iManTaskHeaderTag.class);
    _jspx_th_iman_taskHeader_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_taskHeader_0.setParent(null);
    _jspx_th_iman_taskHeader_0.setTitleKey("Studio.taskName");
    _jspx_th_iman_taskHeader_0.setTitleBundle("FwResources");
    _jspx_th_iman_taskHeader_0.setIconUrl("dev/bullet_default_16.gif");
    _jspx_th_iman_taskHeader_0.setHelpFile("fw/studio_overview.html");
    int _jspx_eval_iman_taskHeader_0 = _jspx_th_iman_taskHeader_0.doStartTag();
    if (_jspx_th_iman_taskHeader_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_taskHeader_titleKey_titleBundle_iconUrl_helpFile_nobody.reuse(_jspx_th_iman_taskHeader_0);
    return false;
  }

  /**
   * Includes the message bar page between the task header and the plugin table.
   */
  private boolean _jspx_meth_iman_include_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:include
    com.novell.emframe.tags.iManIncludeTag _jspx_th_iman_include_0 = (com.novell.emframe.tags.iManIncludeTag) _jspx_tagPool_iman_include_page_nobody.get(com.novell.emframe.tags.iManIncludeTag.class);
    _jspx_th_iman_include_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_include_0.setParent(null);
    _jspx_th_iman_include_0.setPage("dev/Messagebar_inc.jsp");
    int _jspx_eval_iman_include_0 = _jspx_th_iman_include_0.doStartTag();
    if (_jspx_th_iman_include_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_include_page_nobody.reuse(_jspx_th_iman_include_0);
    return false;
  }

  /**
   * The table tag has a body. SKIP_BODY skips the children, EVAL_BODY_INCLUDE writes them straight
   * to the current writer, and any other start result pushes a BodyContent that is popped after
   * the loop. The body repeats while doAfterBody returns EVAL_BODY_AGAIN. A child that reports a
   * skipped page returns at once, without popping the body or reusing the handler.
   */
  private boolean _jspx_meth_iman_dataTable_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:dataTable
    com.novell.emframe.tags.iManDataTableTag _jspx_th_iman_dataTable_0 = (com.novell.emframe.tags.iManDataTableTag) _jspx_tagPool_iman_dataTable_titleKey_tableData_menuActionHandler_id.get(com.novell.emframe.tags.iManDataTableTag.class);
    _jspx_th_iman_dataTable_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_dataTable_0.setParent(null);
    // menuActionHandler names the script function myEventHandler written in the page head, so
    // renaming either one means renaming the other.
    _jspx_th_iman_dataTable_0.setId("myTable");
    _jspx_th_iman_dataTable_0.setTitleKey("Studio.installedCustomPlugins");
    _jspx_th_iman_dataTable_0.setTableData("${data}");
    _jspx_th_iman_dataTable_0.setMenuActionHandler("myEventHandler");
    int _jspx_eval_iman_dataTable_0 = _jspx_th_iman_dataTable_0.doStartTag();
    if (_jspx_eval_iman_dataTable_0 != Tag.SKIP_BODY) {
      if (_jspx_eval_iman_dataTable_0 != BodyTag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        _jspx_th_iman_dataTable_0.setBodyContent((BodyContent) out);
        _jspx_th_iman_dataTable_0.doInitBody();
      }
      do {
        out.write("\n\n         ");
        // Children are passed the table tag so they can be given it as their parent; menu items
        // and column headers are written in this order inside the body.
        if (_jspx_meth_iman_menuItem_0(_jspx_th_iman_dataTable_0, _jspx_page_context))
          return true;
        out.write("\n         ");
        if (_jspx_meth_iman_menuItem_1(_jspx_th_iman_dataTable_0, _jspx_page_context))
          return true;
        out.write("\n         ");
        if (_jspx_meth_iman_menuItem_2(_jspx_th_iman_dataTable_0, _jspx_page_context))
          return true;
        out.write("\n\n         ");
        if (_jspx_meth_iman_menuItem_3(_jspx_th_iman_dataTable_0, _jspx_page_context))
          return true;
        out.write("\n         \n         ");
        if (_jspx_meth_iman_columnHeader_0(_jspx_th_iman_dataTable_0, _jspx_page_context))
          return true;
        out.write("\n         ");
        if (_jspx_meth_iman_columnHeader_1(_jspx_th_iman_dataTable_0, _jspx_page_context))
          return true;
        out.write("\n         ");
        if (_jspx_meth_iman_columnHeader_2(_jspx_th_iman_dataTable_0, _jspx_page_context))
          return true;
        out.write("\n         ");
        if (_jspx_meth_iman_columnHeader_3(_jspx_th_iman_dataTable_0, _jspx_page_context))
          return true;
        out.write("\n\n      ");
        int evalDoAfterBody = _jspx_th_iman_dataTable_0.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_iman_dataTable_0 != BodyTag.EVAL_BODY_INCLUDE)
        out = _jspx_page_context.popBody();
    }
    if (_jspx_th_iman_dataTable_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_dataTable_titleKey_tableData_menuActionHandler_id.reuse(_jspx_th_iman_dataTable_0);
    return false;
  }

  /**
   * The id of each menu item is the menuItemId string that myEventHandler compares against, so
   * "New", "Edit" and "Delete" here must match the branches in the script exactly.
   */
  private boolean _jspx_meth_iman_menuItem_0(JspTag _jspx_th_iman_dataTable_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:menuItem
    com.novell.emframe.tags.iManMenuItemTag _jspx_th_iman_menuItem_0 = (com.novell.emframe.tags.iManMenuItemTag) _jspx_tagPool_iman_menuItem_textKey_id_nobody.get(com.novell.emframe.tags.iManMenuItemTag.class);
    _jspx_th_iman_menuItem_0.setPageContext(_jspx_page_context);
    // The parent is the data table tag, which ties this item to that table's menu.
    _jspx_th_iman_menuItem_0.setParent((Tag) _jspx_th_iman_dataTable_0);
    _jspx_th_iman_menuItem_0.setTextKey("General.New");
    _jspx_th_iman_menuItem_0.setId("New");
    int _jspx_eval_iman_menuItem_0 = _jspx_th_iman_menuItem_0.doStartTag();
    if (_jspx_th_iman_menuItem_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_menuItem_textKey_id_nobody.reuse(_jspx_th_iman_menuItem_0);
    return false;
  }

  private boolean _jspx_meth_iman_menuItem_1(JspTag _jspx_th_iman_dataTable_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:menuItem
    com.novell.emframe.tags.iManMenuItemTag _jspx_th_iman_menuItem_1 = (com.novell.emframe.tags.iManMenuItemTag) _jspx_tagPool_iman_menuItem_textKey_id_nobody.get(com.novell.emframe.tags.iManMenuItemTag.class);
    _jspx_th_iman_menuItem_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_menuItem_1.setParent((Tag) _jspx_th_iman_dataTable_0);
    _jspx_th_iman_menuItem_1.setTextKey("General.Edit");
    _jspx_th_iman_menuItem_1.setId("Edit");
    int _jspx_eval_iman_menuItem_1 = _jspx_th_iman_menuItem_1.doStartTag();
    if (_jspx_th_iman_menuItem_1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_menuItem_textKey_id_nobody.reuse(_jspx_th_iman_menuItem_1);
    return false;
  }

  private boolean _jspx_meth_iman_menuItem_2(JspTag _jspx_th_iman_dataTable_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:menuItem
    com.novell.emframe.tags.iManMenuItemTag _jspx_th_iman_menuItem_2 = (com.novell.emframe.tags.iManMenuItemTag) _jspx_tagPool_iman_menuItem_textKey_id_nobody.get(com.novell.emframe.tags.iManMenuItemTag.class);
    _jspx_th_iman_menuItem_2.setPageContext(_jspx_page_context);
    _jspx_th_iman_menuItem_2.setParent((Tag) _jspx_th_iman_dataTable_0);
    _jspx_th_iman_menuItem_2.setTextKey("General.Delete");
    _jspx_th_iman_menuItem_2.setId("Delete");
    int _jspx_eval_iman_menuItem_2 = _jspx_th_iman_menuItem_2.doStartTag();
    if (_jspx_th_iman_menuItem_2.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_menuItem_textKey_id_nobody.reuse(_jspx_th_iman_menuItem_2);
    return false;
  }

  /**
   * The "Actions" item has a body holding three nested items and uses its own pool. myEventHandler
   * has no branch for "Actions"; the Copy, Export and Import branches are reached through the
   * nested items. Its body handling mirrors the data table's: push on a buffered start, loop on
   * EVAL_BODY_AGAIN, pop afterwards.
   */
  private boolean _jspx_meth_iman_menuItem_3(JspTag _jspx_th_iman_dataTable_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:menuItem
    com.novell.emframe.tags.iManMenuItemTag _jspx_th_iman_menuItem_3 = (com.novell.emframe.tags.iManMenuItemTag) _jspx_tagPool_iman_menuItem_textKey_id.get(com.novell.emframe.tags.iManMenuItemTag.class);
    _jspx_th_iman_menuItem_3.setPageContext(_jspx_page_context);
    _jspx_th_iman_menuItem_3.setParent((Tag) _jspx_th_iman_dataTable_0);
    _jspx_th_iman_menuItem_3.setTextKey("Studio.actions");
    _jspx_th_iman_menuItem_3.setId("Actions");
    int _jspx_eval_iman_menuItem_3 = _jspx_th_iman_menuItem_3.doStartTag();
    if (_jspx_eval_iman_menuItem_3 != Tag.SKIP_BODY) {
      if (_jspx_eval_iman_menuItem_3 != BodyTag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        _jspx_th_iman_menuItem_3.setBodyContent((BodyContent) out);
        _jspx_th_iman_menuItem_3.doInitBody();
      }
      do {
        out.write("\n            ");
        if (_jspx_meth_iman_menuItem_4(_jspx_th_iman_menuItem_3, _jspx_page_context))
          return true;
        out.write("\n            ");
        if (_jspx_meth_iman_menuItem_5(_jspx_th_iman_menuItem_3, _jspx_page_context))
          return true;
        out.write("\n            ");
        if (_jspx_meth_iman_menuItem_6(_jspx_th_iman_menuItem_3, _jspx_page_context))
          return true;
        out.write("\n         ");
        int evalDoAfterBody = _jspx_th_iman_menuItem_3.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_iman_menuItem_3 != BodyTag.EVAL_BODY_INCLUDE)
        out = _jspx_page_context.popBody();
    }
    if (_jspx_th_iman_menuItem_3.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_menuItem_textKey_id.reuse(_jspx_th_iman_menuItem_3);
    return false;
  }

  private boolean _jspx_meth_iman_menuItem_4(JspTag _jspx_th_iman_menuItem_3, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:menuItem
    com.novell.emframe.tags.iManMenuItemTag _jspx_th_iman_menuItem_4 = (com.novell.emframe.tags.iManMenuItemTag) _jspx_tagPool_iman_menuItem_textKey_id_nobody.get(com.novell.emframe.tags.iManMenuItemTag.class);
    _jspx_th_iman_menuItem_4.setPageContext(_jspx_page_context);
    // Nested items take the "Actions" item as parent rather than the table.
    _jspx_th_iman_menuItem_4.setParent((Tag) _jspx_th_iman_menuItem_3);
    _jspx_th_iman_menuItem_4.setTextKey("Studio.copy");
    // The "Copy", "Export" and "Import" ids match the script's branches; the Import branch submits
    // importGatherInfo.
    _jspx_th_iman_menuItem_4.setId("Copy");
    int _jspx_eval_iman_menuItem_4 = _jspx_th_iman_menuItem_4.doStartTag();
    if (_jspx_th_iman_menuItem_4.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_menuItem_textKey_id_nobody.reuse(_jspx_th_iman_menuItem_4);
    return false;
  }

  private boolean _jspx_meth_iman_menuItem_5(JspTag _jspx_th_iman_menuItem_3, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:menuItem
    com.novell.emframe.tags.iManMenuItemTag _jspx_th_iman_menuItem_5 = (com.novell.emframe.tags.iManMenuItemTag) _jspx_tagPool_iman_menuItem_textKey_id_nobody.get(com.novell.emframe.tags.iManMenuItemTag.class);
    _jspx_th_iman_menuItem_5.setPageContext(_jspx_page_context);
    _jspx_th_iman_menuItem_5.setParent((Tag) _jspx_th_iman_menuItem_3);
    _jspx_th_iman_menuItem_5.setTextKey("Studio.export");
    _jspx_th_iman_menuItem_5.setId("Export");
    int _jspx_eval_iman_menuItem_5 = _jspx_th_iman_menuItem_5.doStartTag();
    if (_jspx_th_iman_menuItem_5.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_menuItem_textKey_id_nobody.reuse(_jspx_th_iman_menuItem_5);
    return false;
  }

  private boolean _jspx_meth_iman_menuItem_6(JspTag _jspx_th_iman_menuItem_3, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:menuItem
    com.novell.emframe.tags.iManMenuItemTag _jspx_th_iman_menuItem_6 = (com.novell.emframe.tags.iManMenuItemTag) _jspx_tagPool_iman_menuItem_textKey_id_nobody.get(com.novell.emframe.tags.iManMenuItemTag.class);
    _jspx_th_iman_menuItem_6.setPageContext(_jspx_page_context);
    _jspx_th_iman_menuItem_6.setParent((Tag) _jspx_th_iman_menuItem_3);
    _jspx_th_iman_menuItem_6.setTextKey("Studio.import");
    _jspx_th_iman_menuItem_6.setId("Import");
    int _jspx_eval_iman_menuItem_6 = _jspx_th_iman_menuItem_6.doStartTag();
    if (_jspx_th_iman_menuItem_6.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_menuItem_textKey_id_nobody.reuse(_jspx_th_iman_menuItem_6);
    return false;
  }

  /**
   * Column headers must follow the cell order built in the row loop: type, id, location,
   * installed.
   */
  private boolean _jspx_meth_iman_columnHeader_0(JspTag _jspx_th_iman_dataTable_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:columnHeader
    com.novell.emframe.tags.iManColumnHeaderTag _jspx_th_iman_columnHeader_0 = (com.novell.emframe.tags.iManColumnHeaderTag) _jspx_tagPool_iman_columnHeader_textKey_nobody.get(com.novell.emframe.tags.iManColumnHeaderTag.class);
    _jspx_th_iman_columnHeader_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_columnHeader_0.setParent((Tag) _jspx_th_iman_dataTable_0);
    _jspx_th_iman_columnHeader_0.setTextKey("Studio.type");
    int _jspx_eval_iman_columnHeader_0 = _jspx_th_iman_columnHeader_0.doStartTag();
    if (_jspx_th_iman_columnHeader_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_columnHeader_textKey_nobody.reuse(_jspx_th_iman_columnHeader_0);
    return false;
  }

  private boolean _jspx_meth_iman_columnHeader_1(JspTag _jspx_th_iman_dataTable_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:columnHeader
    com.novell.emframe.tags.iManColumnHeaderTag _jspx_th_iman_columnHeader_1 = (com.novell.emframe.tags.iManColumnHeaderTag) _jspx_tagPool_iman_columnHeader_textKey_nobody.get(com.novell.emframe.tags.iManColumnHeaderTag.class);
    _jspx_th_iman_columnHeader_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_columnHeader_1.setParent((Tag) _jspx_th_iman_dataTable_0);
    _jspx_th_iman_columnHeader_1.setTextKey("Studio.id");
    int _jspx_eval_iman_columnHeader_1 = _jspx_th_iman_columnHeader_1.doStartTag();
    if (_jspx_th_iman_columnHeader_1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_columnHeader_textKey_nobody.reuse(_jspx_th_iman_columnHeader_1);
    return false;
  }

  private boolean _jspx_meth_iman_columnHeader_2(JspTag _jspx_th_iman_dataTable_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:columnHeader
    com.novell.emframe.tags.iManColumnHeaderTag _jspx_th_iman_columnHeader_2 = (com.novell.emframe.tags.iManColumnHeaderTag) _jspx_tagPool_iman_columnHeader_textKey_nobody.get(com.novell.emframe.tags.iManColumnHeaderTag.class);
    _jspx_th_iman_columnHeader_2.setPageContext(_jspx_page_context);
    _jspx_th_iman_columnHeader_2.setParent((Tag) _jspx_th_iman_dataTable_0);
    _jspx_th_iman_columnHeader_2.setTextKey("Studio.location");
    int _jspx_eval_iman_columnHeader_2 = _jspx_th_iman_columnHeader_2.doStartTag();
    if (_jspx_th_iman_columnHeader_2.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_columnHeader_textKey_nobody.reuse(_jspx_th_iman_columnHeader_2);
    return false;
  }

  private boolean _jspx_meth_iman_columnHeader_3(JspTag _jspx_th_iman_dataTable_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:columnHeader
    com.novell.emframe.tags.iManColumnHeaderTag _jspx_th_iman_columnHeader_3 = (com.novell.emframe.tags.iManColumnHeaderTag) _jspx_tagPool_iman_columnHeader_textKey_nobody.get(com.novell.emframe.tags.iManColumnHeaderTag.class);
    _jspx_th_iman_columnHeader_3.setPageContext(_jspx_page_context);
    _jspx_th_iman_columnHeader_3.setParent((Tag) _jspx_th_iman_dataTable_0);
    // The same key also supplies the installed alt text in the row loop, there looked up through
    // the conduit rather than a tag.
    _jspx_th_iman_columnHeader_3.setTextKey("Studio.installed");
    int _jspx_eval_iman_columnHeader_3 = _jspx_th_iman_columnHeader_3.doStartTag();
    if (_jspx_th_iman_columnHeader_3.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_columnHeader_textKey_nobody.reuse(_jspx_th_iman_columnHeader_3);
    return false;
  }

  /**
   * Draws the bar that separates the table from the Done button.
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

  private boolean _jspx_meth_iman_button_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:button
    com.novell.emframe.tags.iManButtonTag _jspx_th_iman_button_0 = (com.novell.emframe.tags.iManButtonTag) _jspx_tagPool_iman_button_onClick_key_nobody.get(com.novell.emframe.tags.iManButtonTag.class);
    _jspx_th_iman_button_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_button_0.setParent(null);
    _jspx_th_iman_button_0.setKey("Done");
    // Returning false after onExit stops the button from also submitting the form, so only the
    // return navigation happens.
    _jspx_th_iman_button_0.setOnClick("onExit(); return false;");
    int _jspx_eval_iman_button_0 = _jspx_th_iman_button_0.doStartTag();
    if (_jspx_th_iman_button_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_button_onClick_key_nobody.reuse(_jspx_th_iman_button_0);
    return false;
  }
}
