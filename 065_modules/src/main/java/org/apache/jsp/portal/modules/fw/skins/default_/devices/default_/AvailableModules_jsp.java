/*
 * Renders the page that lists the modules available to one collection and lets the user install,
 * update or uninstall a selection, re-sort the list, or go back to the collection list. _jspInit
 * creates one tag-handler pool per tag and attribute set, and _jspDestroy releases them.
 * _jspService writes the HTML in document order and calls one process helper for each custom tag.
 * Each helper takes a handler from its pool, configures it, runs it, and hands it back; a true
 * result means the tag asked to skip the page, and rendering stops at once. In the browser, the
 * emitted script checks the selected table rows, fills hidden form fields and submits the form.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

import com.novell.emframe.tags.iManBarTag;
import com.novell.emframe.tags.iManButtonTag;
import com.novell.emframe.tags.iManColumnHeaderTag;
import com.novell.emframe.tags.iManDataTableScriptsTag;
import com.novell.emframe.tags.iManDataTableTag;
import com.novell.emframe.tags.iManIncludeTag;
import com.novell.emframe.tags.iManMenuItemTag;
import com.novell.emframe.tags.iManSpacerTag;
import com.novell.emframe.tags.iManStringTag;
import com.novell.emframe.tags.iManStringtableTag;
import com.novell.emframe.tags.iManStylesheetTag;
import com.novell.emframe.tags.iManTaskHeaderTag;
import com.novell.emframe.tags.iManeMFrameScriptsTag;
import com.novell.webaccess.common.JSPConduit;

import java.io.IOException;
import java.util.List;
import java.util.Vector;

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
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;

/**
 * One instance serves every request for this page, so per-request data lives only in locals and
 * the PageContext. The only instance-wide state is the handler pools and the lazily loaded tag
 * Class fields.
 */
public final class AvailableModules_jsp extends HttpJspBase implements JspSourceDependent {

    /**
     * Tag library descriptors this page depends on, handed to the container through getDependants;
     * the list is filled once at class load and never changed.
     */
    private static Vector<String> dependants;

    static {
        // The capacity of 2 matches the two descriptors added below.
        dependants = new Vector<>(2);
        dependants.add("/WEB-INF/iman.tld");
        dependants.add("/WEB-INF/c.tld");
    }

    /**
     * Returns the shared static list itself rather than a copy, so callers must not modify it.
     */
    public List getDependants() {
        return dependants;
    }

    /**
     * Each pool holds reusable handlers for one tag used with one set of attributes; pools are
     * null until _jspInit runs, so no process helper may be called before it.
     */
    private TagHandlerPool stringtableBundlePool;
    private TagHandlerPool eMFrameScriptsPool;
    private TagHandlerPool dataTableScriptsPool;
    private TagHandlerPool stylesheetPool;
    /**
     * Shared by all seven c:out helpers (processOut0 to processOut6), since each sets only the
     * value attribute.
     */
    private TagHandlerPool outValuePool;
    private TagHandlerPool stringKeyPool;
    private TagHandlerPool taskHeaderPool;
    private TagHandlerPool includePagePool;
    private TagHandlerPool dataTablePool;
    private TagHandlerPool menuItemPool;
    /**
     * Only the first column header sets a sortable attribute, so its handlers are kept in this
     * pool, apart from the plain headers in columnHeaderPool.
     */
    private TagHandlerPool columnHeaderSortablePool;
    private TagHandlerPool columnHeaderPool;
    private TagHandlerPool spacerPool;
    private TagHandlerPool barPool;
    private TagHandlerPool buttonPool;

    /**
     * Called once before any request, and builds every pool from the same servlet config; adding a
     * tag to the page needs a matching pool field here and a release in _jspDestroy.
     */
    public void _jspInit() {
        stringtableBundlePool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        eMFrameScriptsPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        dataTableScriptsPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        stylesheetPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        outValuePool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        stringKeyPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        taskHeaderPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        includePagePool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        dataTablePool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        menuItemPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        columnHeaderSortablePool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        columnHeaderPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        spacerPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        barPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        buttonPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    }

    /**
     * Releases every pool created in _jspInit so that pooled handlers get their release callback
     * when the page is taken out of service.
     */
    public void _jspDestroy() {
        stringtableBundlePool.release();
        eMFrameScriptsPool.release();
        dataTableScriptsPool.release();
        stylesheetPool.release();
        outValuePool.release();
        stringKeyPool.release();
        taskHeaderPool.release();
        includePagePool.release();
        dataTablePool.release();
        menuItemPool.release();
        columnHeaderSortablePool.release();
        columnHeaderPool.release();
        spacerPool.release();
        barPool.release();
        buttonPool.release();
    }

    /**
     * Writes the whole page in a fixed order: string tables, then head scripts and styles, then
     * the client script, the hidden form fields, the header, the table and the buttons. Any helper
     * returning true ends the request at once, and the finally block still releases the page
     * context.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
            throws IOException, ServletException {

        JspFactory jspFactory = null;
        PageContext pageContext = null;
        HttpSession session = null;
        ServletContext application = null;
        ServletConfig config = null;
        JspWriter out = null;
        Object page = this;
        JspWriter _jspx_out = null;
        PageContext _jspx_page_context = null;

        try {
            // The page context is requested with no error page, session participation on, an
            // 8192-character buffer and auto-flush on; until that buffer fills, an exception can
            // still wipe out partial output.
            jspFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=utf-8");
            pageContext = jspFactory.getPageContext(this, request, response, null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

            out.write('\n');
            out.write('\n');

// A conduit is taken from the request and both resource tables are registered on it first, because
// the script strings printed further down are all looked up through it by key.
JSPConduit c = JSPConduit.getJSPConduit(request);
c.stringTable("DevResources");
c.stringTable("FwResources");

            out.write("\n\n\n\n");
            // The two stringtable tags set the same bundles, FwResources and then DevResources,
            // for the tag-based lookups that follow, such as the breadcrumb strings and the table
            // title.
            if (processStringtable0(_jspx_page_context)) return;
            out.write('\n');
            if (processStringtable1(_jspx_page_context)) return;
            out.write("\n\n<HTML>\n   <HEAD>\n      ");
            // The framework script, data-table script and stylesheet tags must run inside HEAD,
            // before the inline SCRIPT block and the table that rely on them.
            if (processEMFrameScripts0(_jspx_page_context)) return;
            out.write("\n      ");
            if (processDataTableScripts0(_jspx_page_context)) return;
            out.write("\n      ");
            if (processStylesheet0(_jspx_page_context)) return;
            // backToCollectionList posts the form with nextState "backToCollectionList" and merge
            // "fw.CollectionMain". contentEventHandler dispatches on the menu item id, and those
            // ids must stay equal to the ids set in processMenuItem0 to processMenuItem2, or a
            // menu click does nothing. installModules starts here.
            out.write("\n\n      <SCRIPT>\n\n      /*******************\n       * FUNCTION HEADER *\n       *******************/\n      function backToCollectionList()\n      {\n         var form = document.AvailableModules;\n         form.nextState.value = \"backToCollectionList\";\n         form.merge.value = \"fw.CollectionMain\";\n         form.submit();\n      }\n\n      /*******************\n       * FUNCTION HEADER *\n       *******************/\n      function contentEventHandler(menuItemId, selectedIndices, tableData)\n      {\n         if(menuItemId==\"InstallModules\")\n         {\n            installModules(selectedIndices, tableData);\n         }\n         else if(menuItemId==\"UpdateModules\")\n         {\n            updateModules(selectedIndices, tableData);\n         }\n         else if(menuItemId==\"UninstallModules\")\n         {\n            uninstallModules(selectedIndices, tableData);\n         }\n\n         return;\n      }\n\n      /*******************\n       * FUNCTION HEADER *\n       *******************/\n      function installModules(selectedIndices, tableData)\n");
            // Each selected row contributes its column 1 value to the list and must show the
            // status "NotInstalled" in column 2. For example, with selectedIndices [0,2] where row
            // 2 shows "OutOfDate", row 0 is collected, row 2 raises the error alert, and nothing
            // is submitted.
            out.write("      {\n         if(selectedIndices.length > 0)\n         {\n            var modulesToInstall = new Array(selectedIndices.length);\n\n            for(var i=0; i < selectedIndices.length; i++)\n            {\n               var index = selectedIndices[i];\n               modulesToInstall[i] = tableData[index][1];\n               if(tableData[index][2] != \"NotInstalled\")\n               {\n                  alert(\"");
            out.print(c.string("RBS.InstallModuleError"));
            out.write("\");\n                  return;\n               }\n            }\n\n            if(confirm(\"");
            out.print(c.string("RBS.InstallModules"));
            // After confirmation, the request names the delegateNotInstalledModules state and
            // carries the collection name printed by processOut0 plus the packed list of names.
            out.write("\"))\n            {\n               var form = document.AvailableModules;\n               form.nextState.value = \"delegateNotInstalledModules\";\n               form.selectedCollectionName.value = urlEncode(\"");
            if (processOut0(_jspx_page_context)) return;
            // An empty selection never reaches the confirm step; it only shows the "check one or
            // more objects" alert.
            out.write("\");\n               form.ModuleListPacked.value = pack(modulesToInstall);\n               form.submit();\n            }\n         }\n         else\n         {\n            alert(\"");
            out.print(c.string("RBS.CheckOneOrMoreObjectsToPerformOperation"));
            // updateModules has the same shape as installModules but accepts only rows whose
            // status is exactly "OutOfDate", and it submits the delegateOutOfDateModules state.
            out.write("\");\n         }\n\n         return;\n      }\n\n      /*******************\n       * FUNCTION HEADER *\n       *******************/\n      function updateModules(selectedIndices, tableData)\n      {\n         if(selectedIndices.length > 0)\n         {\n            var modulesToUpdate = new Array(selectedIndices.length);\n\n            for(var i=0; i < selectedIndices.length; i++)\n            {\n               var index = selectedIndices[i];\n               modulesToUpdate[i] = tableData[index][1];\n               if(tableData[index][2] != \"OutOfDate\")\n               {\n                  alert(\"");
            out.print(c.string("RBS.UpdateModuleError"));
            out.write("\");\n                  return;\n               }\n            }\n\n            if(confirm(\"");
            out.print(c.string("RBS.UpdateModules"));
            out.write("\"))\n            {\n                  var form = document.AvailableModules;\n                  form.nextState.value = \"delegateOutOfDateModules\";\n                  form.selectedCollectionName.value = urlEncode(\"");
            if (processOut1(_jspx_page_context)) return;
            out.write("\");\n                  form.ModuleListPacked.value = pack(modulesToUpdate);\n                  form.submit();\n            }\n         }\n         else\n         {\n            alert(\"");
            out.print(c.string("RBS.CheckOneOrMoreObjectsToPerformOperation"));
            // uninstallModules reverses the test and rejects only "NotInstalled" rows, so a row
            // with any other status, such as "OutOfDate", may be uninstalled; it submits
            // delegateInstalledModules.
            out.write("\");\n         }\n\n         return;\n      }\n\n      /*******************\n       * FUNCTION HEADER *\n       *******************/\n      function uninstallModules(selectedIndices, tableData)\n      {\n         if(selectedIndices.length > 0)\n         {\n            var modulesToUnInstall = new Array(selectedIndices.length);\n\n            for(var i=0; i < selectedIndices.length; i++)\n            {\n               var index = selectedIndices[i];\n               modulesToUnInstall[i] = tableData[index][1];\n               if(tableData[index][2] == \"NotInstalled\")\n               {\n                  alert(\"");
            out.print(c.string("RBS.UninstallModuleError"));
            out.write("\");\n                  return;\n               }\n            }\n\n            if(confirm(\"");
            out.print(c.string("RBS.UninstallModules"));
            out.write("\"))\n            {\n                  var form = document.AvailableModules;\n                  form.nextState.value = \"delegateInstalledModules\";\n                  form.selectedCollectionName.value = urlEncode(\"");
            if (processOut2(_jspx_page_context)) return;
            out.write("\");\n                  form.ModuleListPacked.value = pack(modulesToUnInstall);\n                  form.submit();\n            }\n         }\n         else\n         {\n            alert(\"");
            out.print(c.string("RBS.CheckOneOrMoreObjectsToPerformOperation"));
            // objectSortHandler posts back to this page (nextState "availableModules", merge
            // "fw.AvailableModules") with the chosen column and direction. Those values return in
            // the sort fields below and in the table's sorted settings, which keeps the order
            // across submits. The form name must stay "AvailableModules" because every function
            // above reads document.AvailableModules.
            out.write("\");\n         }\n\n         return;\n      }\n\n      /*******************\n       * FUNCTION HEADER *\n       *******************/\n      function objectSortHandler(tableName, column, direction, tableData)\n      {\n         var form = document.AvailableModules;\n         form.nextState.value = \"availableModules\";\n         form.sortModuleStatusColumn.value = column;\n         form.sortModuleStatusDirection.value = direction;\n         form.merge.value = \"fw.AvailableModules\";\n         form.submit();\n      }\n\n      </SCRIPT>\n   </HEAD>\n   <BODY>\n      <FORM name=\"AvailableModules\">\n      <INPUT type=\"hidden\" name=\"nextState\">\n      <INPUT type=\"hidden\" name=\"taskId\" value=\"");
            if (processOut3(_jspx_page_context)) return;
            // nextState, merge and ModuleListPacked start empty and are filled only by the script.
            // delegatedFrom and error carry fixed values on every submit.
            out.write("\">\n      <INPUT type=\"hidden\" name=\"merge\">\n      <INPUT type=\"hidden\" name=\"delegatedFrom\"  value=\"AvailableModules\">\n      <INPUT type=\"hidden\" name=\"ModuleListPacked\">\n      <INPUT type=\"hidden\" name=\"error\" value=\"dev.GenErr\">\n      <INPUT type=\"hidden\" name=\"selectedCollectionName\" value=\"");
            if (processOut4(_jspx_page_context)) return;
            out.write("\">\n      <INPUT type=\"hidden\" name=\"sortModuleStatusColumn\" value=\"");
            if (processOut5(_jspx_page_context)) return;
            out.write("\">\n      <INPUT type=\"hidden\" name=\"sortModuleStatusDirection\" value=\"");
            if (processOut6(_jspx_page_context)) return;
            // The breadcrumb link goes through the same backToCollectionList function as the Close
            // button.
            out.write("\">\n\n      <div class=\"smalltext\" style=\"margin-bottom: 1em\">\n         <a href=\"#\" onClick=\"backToCollectionList()\">");
            if (processString0(_jspx_page_context)) return;
            out.write("</a><img src=\"/nps/portal/modules/dev/images/breadspace.gif\" width=\"17\" height=\"9\" border=\"0\" align=\"absmiddle\" alt=\"\">");
            if (processString1(_jspx_page_context)) return;
            out.write("\n      </div>\n         ");
            // Builds the header text from the "collection colon" string, a space and the
            // collection name; for a lookup of "X:" and a name "Y" it yields "X: Y". It is stored
            // under the name that processTaskHeader0's title expression refers to, so it must run
            // before that call.
            c.set("taskHeaderTitle", (new StringBuffer()).append(c.string("RBS.CollectionColon")).append(" ").append(c.var("selectedCollectionName")).toString());
            out.write("\n         ");
            if (processTaskHeader0(_jspx_page_context)) return;
            out.write("<BR>\n         ");
            // Includes the shared message bar page between the task header and the instructions.
            if (processInclude0(_jspx_page_context)) return;
            out.write("\n\n         <div class=\"formdescriptextml0\" style=\"width: 80%\">");
            if (processString2(_jspx_page_context)) return;
            out.write("</div>\n\n         ");
            // Everything from the menu items to the column headers is rendered inside this table
            // tag's body.
            if (processDataTable0(_jspx_page_context)) return;
            out.write("\n\n         ");
            if (processSpacer0(_jspx_page_context)) return;
            out.write("\n         ");
            if (processBar0(_jspx_page_context)) return;
            out.write("\n         ");
            // The Close button and the breadcrumb both call backToCollectionList, so both leave
            // the page the same way.
            if (processButton0(_jspx_page_context)) return;
            out.write("\n      </FORM>\n   </BODY>\n</HTML>\n");
        } catch (Throwable t) {
            // SkipPageException is used to stop a page quietly, so it is swallowed; any other
            // Throwable goes to the page context's error handling.
            if (!(t instanceof SkipPageException)) {
                out = _jspx_out;
                // Buffered output is discarded first so the error output does not follow a
                // half-written page; output already flushed cannot be taken back.
                if (out != null && out.getBufferSize() != 0)
                    out.clearBuffer();
                // If the failure came before the page context was obtained, nothing is reported
                // here.
                if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
            }
        } finally {
            // Runs on normal completion, on the early returns and on exceptions alike, so the page
            // context is always handed back whenever a factory was obtained.
            if (jspFactory != null) jspFactory.releasePageContext(_jspx_page_context);
        }
    }

    /**
     * Sets the FwResources bundle through a pooled stringtable handler. The tag has no body, so
     * doStartTag's result is not used and only doEndTag decides the outcome.
     */
    private boolean processStringtable0(PageContext _jspx_page_context)
        throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  stringtable
        iManStringtableTag _jspx_th_tages_stringtable_0 = (iManStringtableTag) stringtableBundlePool.get(iManStringtableTagClass == null ? (iManStringtableTagClass = loadClassByName("com.novell.emframe.tags.iManStringtableTag")) : iManStringtableTagClass);
        _jspx_th_tages_stringtable_0.setPageContext(_jspx_page_context);
        _jspx_th_tages_stringtable_0.setParent(null);
        _jspx_th_tages_stringtable_0.setBundle("FwResources");
        int _jspx_eval_tages_stringtable_0 = _jspx_th_tages_stringtable_0.doStartTag();
        // 5 is Tag.SKIP_PAGE. In that case the handler is not returned to the pool, and true tells
        // _jspService to stop writing.
        if (_jspx_th_tages_stringtable_0.doEndTag() == 5)
            return true;
        // Reached only on a normal end, so the handler goes back to the pool to serve a later tag
        // or request.
        stringtableBundlePool.reuse(_jspx_th_tages_stringtable_0);
        return false;
    }

    /**
     * Same steps as processStringtable0 but with the DevResources bundle; it shares the
     * stringtable pool because the attribute set is the same.
     */
    private boolean processStringtable1(PageContext _jspx_page_context)
        throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  stringtable
        iManStringtableTag _jspx_th_tages_stringtable_1 = (iManStringtableTag) stringtableBundlePool.get(iManStringtableTagClass == null ? (iManStringtableTagClass = loadClassByName("com.novell.emframe.tags.iManStringtableTag")) : iManStringtableTagClass);
        _jspx_th_tages_stringtable_1.setPageContext(_jspx_page_context);
        _jspx_th_tages_stringtable_1.setParent(null);
        _jspx_th_tages_stringtable_1.setBundle("DevResources");
        int _jspx_eval_tages_stringtable_1 = _jspx_th_tages_stringtable_1.doStartTag();
        if (_jspx_th_tages_stringtable_1.doEndTag() == 5)
            return true;
        stringtableBundlePool.reuse(_jspx_th_tages_stringtable_1);
        return false;
    }

    /**
     * Emits the framework scripts in the head; no attributes are set, so handlers from this pool
     * only need the page context and parent.
     */
    private boolean processEMFrameScripts0(PageContext _jspx_page_context)
        throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  eMFrameScripts
        iManeMFrameScriptsTag _jspx_th_tages_eMFrameScripts_0 = (iManeMFrameScriptsTag) eMFrameScriptsPool.get(iManeMFrameScriptsTagClass == null ? (iManeMFrameScriptsTagClass = loadClassByName("com.novell.emframe.tags.iManeMFrameScriptsTag")) : iManeMFrameScriptsTagClass);
        _jspx_th_tages_eMFrameScripts_0.setPageContext(_jspx_page_context);
        _jspx_th_tages_eMFrameScripts_0.setParent(null);
        int _jspx_eval_tages_eMFrameScripts_0 = _jspx_th_tages_eMFrameScripts_0.doStartTag();
        if (_jspx_th_tages_eMFrameScripts_0.doEndTag() == 5)
            return true;
        eMFrameScriptsPool.reuse(_jspx_th_tages_eMFrameScripts_0);
        return false;
    }

    /**
     * Emits the data-table support scripts. It runs before processDataTable0's table and the
     * inline handlers that the table calls back.
     */
    private boolean processDataTableScripts0(PageContext _jspx_page_context)
        throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  dataTableScripts
        iManDataTableScriptsTag _jspx_th_tages_dataTableScripts_0 = (iManDataTableScriptsTag) dataTableScriptsPool.get(iManDataTableScriptsTagClass == null ? (iManDataTableScriptsTagClass = loadClassByName("com.novell.emframe.tags.iManDataTableScriptsTag")) : iManDataTableScriptsTagClass);
        _jspx_th_tages_dataTableScripts_0.setPageContext(_jspx_page_context);
        _jspx_th_tages_dataTableScripts_0.setParent(null);
        int _jspx_eval_tages_dataTableScripts_0 = _jspx_th_tages_dataTableScripts_0.doStartTag();
        if (_jspx_th_tages_dataTableScripts_0.doEndTag() == 5)
            return true;
        dataTableScriptsPool.reuse(_jspx_th_tages_dataTableScripts_0);
        return false;
    }

    /**
     * Emits the stylesheet link into the head, with no attributes set.
     */
    private boolean processStylesheet0(PageContext _jspx_page_context)
        throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  stylesheet
        iManStylesheetTag _jspx_th_tages_stylesheet_0 = (iManStylesheetTag) stylesheetPool.get(iManStylesheetTagClass == null ? (iManStylesheetTagClass = loadClassByName("com.novell.emframe.tags.iManStylesheetTag")) : iManStylesheetTagClass);
        _jspx_th_tages_stylesheet_0.setPageContext(_jspx_page_context);
        _jspx_th_tages_stylesheet_0.setParent(null);
        int _jspx_eval_tages_stylesheet_0 = _jspx_th_tages_stylesheet_0.doStartTag();
        if (_jspx_th_tages_stylesheet_0.doEndTag() == 5)
            return true;
        stylesheetPool.reuse(_jspx_th_tages_stylesheet_0);
        return false;
    }

    /**
     * Writes the selected collection name into the install script's urlEncode argument. The EL
     * expression is passed as a literal string and evaluated by the tag at run time.
     */
    private boolean processOut0(PageContext _jspx_page_context)
        throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:out
        org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_0 = (org.apache.taglibs.standard.tag.el.core.OutTag) outValuePool.get(outTagClass == null ? (outTagClass = loadClassByName("org.apache.taglibs.standard.tag.el.core.OutTag")) : outTagClass);
        _jspx_th_c_out_0.setPageContext(_jspx_page_context);
        _jspx_th_c_out_0.setParent(null);
        _jspx_th_c_out_0.setValue("${selectedCollectionName}");
        int _jspx_eval_c_out_0 = _jspx_th_c_out_0.doStartTag();
        if (_jspx_th_c_out_0.doEndTag() == 5)
            return true;
        outValuePool.reuse(_jspx_th_c_out_0);
        return false;
    }

    /**
     * Same value as processOut0, placed in the update script's urlEncode call.
     */
    private boolean processOut1(PageContext _jspx_page_context)
        throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:out
        org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_1 = (org.apache.taglibs.standard.tag.el.core.OutTag) outValuePool.get(outTagClass == null ? (outTagClass = loadClassByName("org.apache.taglibs.standard.tag.el.core.OutTag")) : outTagClass);
        _jspx_th_c_out_1.setPageContext(_jspx_page_context);
        _jspx_th_c_out_1.setParent(null);
        _jspx_th_c_out_1.setValue("${selectedCollectionName}");
        int _jspx_eval_c_out_1 = _jspx_th_c_out_1.doStartTag();
        if (_jspx_th_c_out_1.doEndTag() == 5)
            return true;
        outValuePool.reuse(_jspx_th_c_out_1);
        return false;
    }

    /**
     * Same value again, placed in the uninstall script's urlEncode call.
     */
    private boolean processOut2(PageContext _jspx_page_context)
        throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:out
        org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_2 = (org.apache.taglibs.standard.tag.el.core.OutTag) outValuePool.get(outTagClass == null ? (outTagClass = loadClassByName("org.apache.taglibs.standard.tag.el.core.OutTag")) : outTagClass);
        _jspx_th_c_out_2.setPageContext(_jspx_page_context);
        _jspx_th_c_out_2.setParent(null);
        _jspx_th_c_out_2.setValue("${selectedCollectionName}");
        int _jspx_eval_c_out_2 = _jspx_th_c_out_2.doStartTag();
        if (_jspx_th_c_out_2.doEndTag() == 5)
            return true;
        outValuePool.reuse(_jspx_th_c_out_2);
        return false;
    }

    /**
     * Fills the hidden taskId field so every submit from this page carries the current task.
     */
    private boolean processOut3(PageContext _jspx_page_context)
        throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:out
        org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_3 = (org.apache.taglibs.standard.tag.el.core.OutTag) outValuePool.get(outTagClass == null ? (outTagClass = loadClassByName("org.apache.taglibs.standard.tag.el.core.OutTag")) : outTagClass);
        _jspx_th_c_out_3.setPageContext(_jspx_page_context);
        _jspx_th_c_out_3.setParent(null);
        // Unlike the other c:out helpers, this one reads the taskId attribute.
        _jspx_th_c_out_3.setValue("${taskId}");
        int _jspx_eval_c_out_3 = _jspx_th_c_out_3.doStartTag();
        if (_jspx_th_c_out_3.doEndTag() == 5)
            return true;
        outValuePool.reuse(_jspx_th_c_out_3);
        return false;
    }

    /**
     * Fills the hidden selectedCollectionName field. This is the fourth write of that value, and
     * the only one into form markup rather than into a script string.
     */
    private boolean processOut4(PageContext _jspx_page_context)
        throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:out
        org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_4 = (org.apache.taglibs.standard.tag.el.core.OutTag) outValuePool.get(outTagClass == null ? (outTagClass = loadClassByName("org.apache.taglibs.standard.tag.el.core.OutTag")) : outTagClass);
        _jspx_th_c_out_4.setPageContext(_jspx_page_context);
        _jspx_th_c_out_4.setParent(null);
        _jspx_th_c_out_4.setValue("${selectedCollectionName}");
        int _jspx_eval_c_out_4 = _jspx_th_c_out_4.doStartTag();
        if (_jspx_th_c_out_4.doEndTag() == 5)
            return true;
        outValuePool.reuse(_jspx_th_c_out_4);
        return false;
    }

    /**
     * Echoes the current sort column into its hidden field, so a later submit keeps it even when
     * objectSortHandler does not run.
     */
    private boolean processOut5(PageContext _jspx_page_context)
        throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:out
        org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_5 = (org.apache.taglibs.standard.tag.el.core.OutTag) outValuePool.get(outTagClass == null ? (outTagClass = loadClassByName("org.apache.taglibs.standard.tag.el.core.OutTag")) : outTagClass);
        _jspx_th_c_out_5.setPageContext(_jspx_page_context);
        _jspx_th_c_out_5.setParent(null);
        // It must read the same name that processDataTable0 passes as the sorted column, or the
        // table and the form would disagree.
        _jspx_th_c_out_5.setValue("${sortModuleStatusColumn}");
        int _jspx_eval_c_out_5 = _jspx_th_c_out_5.doStartTag();
        if (_jspx_th_c_out_5.doEndTag() == 5)
            return true;
        outValuePool.reuse(_jspx_th_c_out_5);
        return false;
    }

    /**
     * Echoes the current sort direction into its hidden field, paired with processOut5.
     */
    private boolean processOut6(PageContext _jspx_page_context)
        throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:out
        org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_6 = (org.apache.taglibs.standard.tag.el.core.OutTag) outValuePool.get(outTagClass == null ? (outTagClass = loadClassByName("org.apache.taglibs.standard.tag.el.core.OutTag")) : outTagClass);
        _jspx_th_c_out_6.setPageContext(_jspx_page_context);
        _jspx_th_c_out_6.setParent(null);
        _jspx_th_c_out_6.setValue("${sortModuleStatusDirection}");
        int _jspx_eval_c_out_6 = _jspx_th_c_out_6.doStartTag();
        if (_jspx_th_c_out_6.doEndTag() == 5)
            return true;
        outValuePool.reuse(_jspx_th_c_out_6);
        return false;
    }

    /**
     * Writes the first breadcrumb text inside the back link through a pooled string handler.
     */
    private boolean processString0(PageContext _jspx_page_context)
        throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  string
        iManStringTag _jspx_th_tages_string_0 = (iManStringTag) stringKeyPool.get(iManStringTagClass == null ? (iManStringTagClass = loadClassByName("com.novell.emframe.tags.iManStringTag")) : iManStringTagClass);
        _jspx_th_tages_string_0.setPageContext(_jspx_page_context);
        _jspx_th_tages_string_0.setParent(null);
        // The key is resolved against the bundles set by the stringtable helpers, which is why
        // those run first in _jspService.
        _jspx_th_tages_string_0.setKey("RBS.Configuration");
        int _jspx_eval_tages_string_0 = _jspx_th_tages_string_0.doStartTag();
        if (_jspx_th_tages_string_0.doEndTag() == 5)
            return true;
        stringKeyPool.reuse(_jspx_th_tages_string_0);
        return false;
    }

    /**
     * Writes the current-page breadcrumb text after the separator image; the table's titleKey uses
     * the same key.
     */
    private boolean processString1(PageContext _jspx_page_context)
        throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  string
        iManStringTag _jspx_th_tages_string_1 = (iManStringTag) stringKeyPool.get(iManStringTagClass == null ? (iManStringTagClass = loadClassByName("com.novell.emframe.tags.iManStringTag")) : iManStringTagClass);
        _jspx_th_tages_string_1.setPageContext(_jspx_page_context);
        _jspx_th_tages_string_1.setParent(null);
        _jspx_th_tages_string_1.setKey("RBS.AvailableModules");
        int _jspx_eval_tages_string_1 = _jspx_th_tages_string_1.doStartTag();
        if (_jspx_th_tages_string_1.doEndTag() == 5)
            return true;
        stringKeyPool.reuse(_jspx_th_tages_string_1);
        return false;
    }

    /**
     * Draws the task header with its title, icon and help file.
     */
    private boolean processTaskHeader0(PageContext _jspx_page_context)
        throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  taskHeader
        iManTaskHeaderTag _jspx_th_tages_taskHeader_0 = (iManTaskHeaderTag) taskHeaderPool.get(iManTaskHeaderTagClass == null ? (iManTaskHeaderTagClass = loadClassByName("com.novell.emframe.tags.iManTaskHeaderTag")) : iManTaskHeaderTagClass);
        _jspx_th_tages_taskHeader_0.setPageContext(_jspx_page_context);
        _jspx_th_tages_taskHeader_0.setParent(null);
        // Refers to the value the service method stores just before this call; if that step were
        // moved after this helper, the title would not pick it up.
        _jspx_th_tages_taskHeader_0.setTitle("${taskHeaderTitle}");
        _jspx_th_tages_taskHeader_0.setIconUrl("dev/dir/rbsCollection2.gif");
        _jspx_th_tages_taskHeader_0.setHelpFile("fw/availablemodules.html");
        int _jspx_eval_tages_taskHeader_0 = _jspx_th_tages_taskHeader_0.doStartTag();
        if (_jspx_th_tages_taskHeader_0.doEndTag() == 5)
            return true;
        taskHeaderPool.reuse(_jspx_th_tages_taskHeader_0);
        return false;
    }

    /**
     * Inserts the message bar page; the path is relative and is resolved by the include tag.
     */
    private boolean processInclude0(PageContext _jspx_page_context)
        throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  include
        iManIncludeTag _jspx_th_tages_include_0 = (iManIncludeTag) includePagePool.get(iManIncludeTagClass == null ? (iManIncludeTagClass = loadClassByName("com.novell.emframe.tags.iManIncludeTag")) : iManIncludeTagClass);
        _jspx_th_tages_include_0.setPageContext(_jspx_page_context);
        _jspx_th_tages_include_0.setParent(null);
        _jspx_th_tages_include_0.setPage("dev/Messagebar_inc.jsp");
        int _jspx_eval_tages_include_0 = _jspx_th_tages_include_0.doStartTag();
        if (_jspx_th_tages_include_0.doEndTag() == 5)
            return true;
        includePagePool.reuse(_jspx_th_tages_include_0);
        return false;
    }

    /**
     * Writes the instruction text above the table.
     */
    private boolean processString2(PageContext _jspx_page_context)
        throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  string
        iManStringTag _jspx_th_tages_string_2 = (iManStringTag) stringKeyPool.get(iManStringTagClass == null ? (iManStringTagClass = loadClassByName("com.novell.emframe.tags.iManStringTag")) : iManStringTagClass);
        _jspx_th_tages_string_2.setPageContext(_jspx_page_context);
        _jspx_th_tages_string_2.setParent(null);
        _jspx_th_tages_string_2.setKey("RBS.AvailableModulesInstructions");
        int _jspx_eval_tages_string_2 = _jspx_th_tages_string_2.doStartTag();
        if (_jspx_th_tages_string_2.doEndTag() == 5)
            return true;
        stringKeyPool.reuse(_jspx_th_tages_string_2);
        return false;
    }

    /**
     * Runs the data table tag with its full body protocol. doStartTag may skip the body (0),
     * include it directly (1) or buffer it (2). The body is written again for as long as
     * doAfterBody returns 2, and doEndTag closes it.
     */
    private boolean processDataTable0(PageContext _jspx_page_context)
        throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  dataTable
        iManDataTableTag _jspx_th_tages_dataTable_0 = (iManDataTableTag) dataTablePool.get(iManDataTableTagClass == null ? (iManDataTableTagClass = loadClassByName("com.novell.emframe.tags.iManDataTableTag")) : iManDataTableTagClass);
        _jspx_th_tages_dataTable_0.setPageContext(_jspx_page_context);
        _jspx_th_tages_dataTable_0.setParent(null);
        // The id "myTable" and the two handler names tie the table to the inline script: menu
        // clicks reach contentEventHandler and header clicks reach objectSortHandler.
        _jspx_th_tages_dataTable_0.setId("myTable");
        _jspx_th_tages_dataTable_0.setTitleKey("RBS.AvailableModules");
        // Row data comes from the tableData attribute. The script reads index 1 and 2 of each row,
        // which line up with the Name and Status headers, declared second and third.
        _jspx_th_tages_dataTable_0.setTableData("${tableData}");
        _jspx_th_tages_dataTable_0.setMenuActionHandler("contentEventHandler");
        _jspx_th_tages_dataTable_0.setSortHandler("objectSortHandler");
        _jspx_th_tages_dataTable_0.setSortedColumn("${sortModuleStatusColumn}");
        _jspx_th_tages_dataTable_0.setSortedDirection("${sortModuleStatusDirection}");
        int _jspx_eval_tages_dataTable_0 = _jspx_th_tages_dataTable_0.doStartTag();
        // A result of 0 means the table wants no body, so no menu items or column headers are
        // rendered at all.
        if(_jspx_eval_tages_dataTable_0 != 0)
        {
            // Keeps the first result so that the popBody decision after the loop matches the
            // pushBody decision, even though the loop overwrites the working value.
            int _jspx_eval_tages_dataTable_0_2 = _jspx_eval_tages_dataTable_0;
            // Anything other than 1 means buffered evaluation. The writer is swapped for a
            // BodyContent, and the child helpers write into it because they fetch getOut() again.
            if(_jspx_eval_tages_dataTable_0 != 1)
            {
                out = _jspx_page_context.pushBody();
                _jspx_th_tages_dataTable_0.setBodyContent((BodyContent)out);
                _jspx_th_tages_dataTable_0.doInitBody();
            }
            // Each pass writes the three menu items and then the five column headers in a fixed
            // order; that order is the order of the table's menu and columns.
            do
            {
                out.write("\n            ");
                if (processMenuItem0(_jspx_th_tages_dataTable_0, _jspx_page_context)) return true;
                out.write("\n            ");
                if (processMenuItem1(_jspx_th_tages_dataTable_0, _jspx_page_context)) return true;
                out.write("\n            ");
                if (processMenuItem2(_jspx_th_tages_dataTable_0, _jspx_page_context)) return true;
                out.write("\n\n            ");
                if (processColumnHeader0(_jspx_th_tages_dataTable_0, _jspx_page_context)) return true;
                out.write("\n            ");
                if (processColumnHeader1(_jspx_th_tages_dataTable_0, _jspx_page_context)) return true;
                out.write("\n            ");
                if (processColumnHeader2(_jspx_th_tages_dataTable_0, _jspx_page_context)) return true;
                out.write("\n            ");
                if (processColumnHeader3(_jspx_th_tages_dataTable_0, _jspx_page_context)) return true;
                out.write("\n            ");
                if (processColumnHeader4(_jspx_th_tages_dataTable_0, _jspx_page_context)) return true;
                out.write("\n         ");
                // A result of 2 (EVAL_BODY_AGAIN) repeats the body; any other value ends the loop.
                int evalDoAfterBody = _jspx_th_tages_dataTable_0.doAfterBody();
                _jspx_eval_tages_dataTable_0 = evalDoAfterBody;
                if(evalDoAfterBody != 2)
                    break;
            } while(true);
            // Restores the enclosing writer only when a body was pushed, so output after the table
            // goes to the page again.
            if(_jspx_eval_tages_dataTable_0_2 != 1)
                out = _jspx_page_context.popBody();
        }
        // The end tag runs even when the body was skipped. A SKIP_PAGE result skips the reuse step
        // below, just as in the simpler helpers.
        if (_jspx_th_tages_dataTable_0.doEndTag() == 5)
            return true;
        dataTablePool.reuse(_jspx_th_tages_dataTable_0);
        return false;
    }

    /**
     * Adds the Install item to the table menu. The table handler is passed in as the parent, so
     * the menu item attaches to that table.
     */
    private boolean processMenuItem0(JspTag _jspx_th_tages_dataTable_0, PageContext _jspx_page_context)
        throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  menuItem
        iManMenuItemTag _jspx_th_tages_menuItem_0 = (iManMenuItemTag) menuItemPool.get(iManMenuItemTagClass == null ? (iManMenuItemTagClass = loadClassByName("com.novell.emframe.tags.iManMenuItemTag")) : iManMenuItemTagClass);
        _jspx_th_tages_menuItem_0.setPageContext(_jspx_page_context);
        // The cast to Tag works because the parent is the classic tag handler created in
        // processDataTable0.
        _jspx_th_tages_menuItem_0.setParent((Tag)_jspx_th_tages_dataTable_0);
        _jspx_th_tages_menuItem_0.setTextKey("RBS.Install");
        // This id is the string contentEventHandler compares against, so changing it means
        // changing the script too.
        _jspx_th_tages_menuItem_0.setId("InstallModules");
        int _jspx_eval_tages_menuItem_0 = _jspx_th_tages_menuItem_0.doStartTag();
        if (_jspx_th_tages_menuItem_0.doEndTag() == 5)
            return true;
        menuItemPool.reuse(_jspx_th_tages_menuItem_0);
        return false;
    }

    /**
     * Adds the Update item; its id "UpdateModules" leads to updateModules in the script.
     */
    private boolean processMenuItem1(JspTag _jspx_th_tages_dataTable_0, PageContext _jspx_page_context)
        throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  menuItem
        iManMenuItemTag _jspx_th_tages_menuItem_1 = (iManMenuItemTag) menuItemPool.get(iManMenuItemTagClass == null ? (iManMenuItemTagClass = loadClassByName("com.novell.emframe.tags.iManMenuItemTag")) : iManMenuItemTagClass);
        _jspx_th_tages_menuItem_1.setPageContext(_jspx_page_context);
        _jspx_th_tages_menuItem_1.setParent((Tag)_jspx_th_tages_dataTable_0);
        _jspx_th_tages_menuItem_1.setTextKey("RBS.Update");
        _jspx_th_tages_menuItem_1.setId("UpdateModules");
        int _jspx_eval_tages_menuItem_1 = _jspx_th_tages_menuItem_1.doStartTag();
        if (_jspx_th_tages_menuItem_1.doEndTag() == 5)
            return true;
        menuItemPool.reuse(_jspx_th_tages_menuItem_1);
        return false;
    }

    /**
     * Adds the Uninstall item; its id "UninstallModules" leads to uninstallModules in the script.
     */
    private boolean processMenuItem2(JspTag _jspx_th_tages_dataTable_0, PageContext _jspx_page_context)
        throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  menuItem
        iManMenuItemTag _jspx_th_tages_menuItem_2 = (iManMenuItemTag) menuItemPool.get(iManMenuItemTagClass == null ? (iManMenuItemTagClass = loadClassByName("com.novell.emframe.tags.iManMenuItemTag")) : iManMenuItemTagClass);
        _jspx_th_tages_menuItem_2.setPageContext(_jspx_page_context);
        _jspx_th_tages_menuItem_2.setParent((Tag)_jspx_th_tages_dataTable_0);
        _jspx_th_tages_menuItem_2.setTextKey("RBS.Uninstall");
        _jspx_th_tages_menuItem_2.setId("UninstallModules");
        int _jspx_eval_tages_menuItem_2 = _jspx_th_tages_menuItem_2.doStartTag();
        if (_jspx_th_tages_menuItem_2.doEndTag() == 5)
            return true;
        menuItemPool.reuse(_jspx_th_tages_menuItem_2);
        return false;
    }

    /**
     * Declares the first column, Type. Its handler comes from columnHeaderSortablePool because it
     * is the only header with a sortable setting.
     */
    private boolean processColumnHeader0(JspTag _jspx_th_tages_dataTable_0, PageContext _jspx_page_context)
        throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  columnHeader
        iManColumnHeaderTag _jspx_th_tages_columnHeader_0 = (iManColumnHeaderTag) columnHeaderSortablePool.get(iManColumnHeaderTagClass == null ? (iManColumnHeaderTagClass = loadClassByName("com.novell.emframe.tags.iManColumnHeaderTag")) : iManColumnHeaderTagClass);
        _jspx_th_tages_columnHeader_0.setPageContext(_jspx_page_context);
        _jspx_th_tages_columnHeader_0.setParent((Tag)_jspx_th_tages_dataTable_0);
        _jspx_th_tages_columnHeader_0.setTextKey("RBS.Type");
        // The attribute is passed as the string "false"; the other headers leave it unset.
        _jspx_th_tages_columnHeader_0.setSortable("false");
        int _jspx_eval_tages_columnHeader_0 = _jspx_th_tages_columnHeader_0.doStartTag();
        if (_jspx_th_tages_columnHeader_0.doEndTag() == 5)
            return true;
        columnHeaderSortablePool.reuse(_jspx_th_tages_columnHeader_0);
        return false;
    }

    /**
     * Declares the second column, Name, whose cells supply the module names the script collects
     * from index 1.
     */
    private boolean processColumnHeader1(JspTag _jspx_th_tages_dataTable_0, PageContext _jspx_page_context)
        throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  columnHeader
        iManColumnHeaderTag _jspx_th_tages_columnHeader_1 = (iManColumnHeaderTag) columnHeaderPool.get(iManColumnHeaderTagClass == null ? (iManColumnHeaderTagClass = loadClassByName("com.novell.emframe.tags.iManColumnHeaderTag")) : iManColumnHeaderTagClass);
        _jspx_th_tages_columnHeader_1.setPageContext(_jspx_page_context);
        _jspx_th_tages_columnHeader_1.setParent((Tag)_jspx_th_tages_dataTable_0);
        _jspx_th_tages_columnHeader_1.setTextKey("RBS.Name");
        int _jspx_eval_tages_columnHeader_1 = _jspx_th_tages_columnHeader_1.doStartTag();
        if (_jspx_th_tages_columnHeader_1.doEndTag() == 5)
            return true;
        columnHeaderPool.reuse(_jspx_th_tages_columnHeader_1);
        return false;
    }

    /**
     * Declares the third column, Status, whose cell text the script compares with "NotInstalled"
     * and "OutOfDate".
     */
    private boolean processColumnHeader2(JspTag _jspx_th_tages_dataTable_0, PageContext _jspx_page_context)
        throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  columnHeader
        iManColumnHeaderTag _jspx_th_tages_columnHeader_2 = (iManColumnHeaderTag) columnHeaderPool.get(iManColumnHeaderTagClass == null ? (iManColumnHeaderTagClass = loadClassByName("com.novell.emframe.tags.iManColumnHeaderTag")) : iManColumnHeaderTagClass);
        _jspx_th_tages_columnHeader_2.setPageContext(_jspx_page_context);
        _jspx_th_tages_columnHeader_2.setParent((Tag)_jspx_th_tages_dataTable_0);
        _jspx_th_tages_columnHeader_2.setTextKey("RBS.Status");
        int _jspx_eval_tages_columnHeader_2 = _jspx_th_tages_columnHeader_2.doStartTag();
        if (_jspx_th_tages_columnHeader_2.doEndTag() == 5)
            return true;
        columnHeaderPool.reuse(_jspx_th_tages_columnHeader_2);
        return false;
    }

    /**
     * Declares the fourth column, for the installed version; its key comes from the
     * RBSConfiguration group rather than RBS.
     */
    private boolean processColumnHeader3(JspTag _jspx_th_tages_dataTable_0, PageContext _jspx_page_context)
        throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  columnHeader
        iManColumnHeaderTag _jspx_th_tages_columnHeader_3 = (iManColumnHeaderTag) columnHeaderPool.get(iManColumnHeaderTagClass == null ? (iManColumnHeaderTagClass = loadClassByName("com.novell.emframe.tags.iManColumnHeaderTag")) : iManColumnHeaderTagClass);
        _jspx_th_tages_columnHeader_3.setPageContext(_jspx_page_context);
        _jspx_th_tages_columnHeader_3.setParent((Tag)_jspx_th_tages_dataTable_0);
        _jspx_th_tages_columnHeader_3.setTextKey("RBSConfiguration.InstalledVersion");
        int _jspx_eval_tages_columnHeader_3 = _jspx_th_tages_columnHeader_3.doStartTag();
        if (_jspx_th_tages_columnHeader_3.doEndTag() == 5)
            return true;
        columnHeaderPool.reuse(_jspx_th_tages_columnHeader_3);
        return false;
    }

    /**
     * Declares the fifth and last column, for the available version; it is the last child the
     * table body renders on each pass.
     */
    private boolean processColumnHeader4(JspTag _jspx_th_tages_dataTable_0, PageContext _jspx_page_context)
        throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  columnHeader
        iManColumnHeaderTag _jspx_th_tages_columnHeader_4 = (iManColumnHeaderTag) columnHeaderPool.get(iManColumnHeaderTagClass == null ? (iManColumnHeaderTagClass = loadClassByName("com.novell.emframe.tags.iManColumnHeaderTag")) : iManColumnHeaderTagClass);
        _jspx_th_tages_columnHeader_4.setPageContext(_jspx_page_context);
        _jspx_th_tages_columnHeader_4.setParent((Tag)_jspx_th_tages_dataTable_0);
        _jspx_th_tages_columnHeader_4.setTextKey("RBSConfiguration.AvailableVersion");
        int _jspx_eval_tages_columnHeader_4 = _jspx_th_tages_columnHeader_4.doStartTag();
        if (_jspx_th_tages_columnHeader_4.doEndTag() == 5)
            return true;
        columnHeaderPool.reuse(_jspx_th_tages_columnHeader_4);
        return false;
    }

    /**
     * Adds vertical space between the table and the button bar, with no attributes.
     */
    private boolean processSpacer0(PageContext _jspx_page_context)
        throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  spacer
        iManSpacerTag _jspx_th_tages_spacer_0 = (iManSpacerTag) spacerPool.get(iManSpacerTagClass == null ? (iManSpacerTagClass = loadClassByName("com.novell.emframe.tags.iManSpacerTag")) : iManSpacerTagClass);
        _jspx_th_tages_spacer_0.setPageContext(_jspx_page_context);
        _jspx_th_tages_spacer_0.setParent(null);
        int _jspx_eval_tages_spacer_0 = _jspx_th_tages_spacer_0.doStartTag();
        if (_jspx_th_tages_spacer_0.doEndTag() == 5)
            return true;
        spacerPool.reuse(_jspx_th_tages_spacer_0);
        return false;
    }

    /**
     * Draws the bar above the Close button, with no attributes.
     */
    private boolean processBar0(PageContext _jspx_page_context)
        throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  bar
        iManBarTag _jspx_th_tages_bar_0 = (iManBarTag) barPool.get(iManBarTagClass == null ? (iManBarTagClass = loadClassByName("com.novell.emframe.tags.iManBarTag")) : iManBarTagClass);
        _jspx_th_tages_bar_0.setPageContext(_jspx_page_context);
        _jspx_th_tages_bar_0.setParent(null);
        int _jspx_eval_tages_bar_0 = _jspx_th_tages_bar_0.doStartTag();
        if (_jspx_th_tages_bar_0.doEndTag() == 5)
            return true;
        barPool.reuse(_jspx_th_tages_bar_0);
        return false;
    }

    /**
     * Renders the Close button labelled by the "Close" key.
     */
    private boolean processButton0(PageContext _jspx_page_context)
        throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  button
        iManButtonTag _jspx_th_tages_button_0 = (iManButtonTag) buttonPool.get(iManButtonTagClass == null ? (iManButtonTagClass = loadClassByName("com.novell.emframe.tags.iManButtonTag")) : iManButtonTagClass);
        _jspx_th_tages_button_0.setPageContext(_jspx_page_context);
        _jspx_th_tages_button_0.setParent(null);
        _jspx_th_tages_button_0.setKey("Close");
        // The trailing "return false;" keeps the button's own default action from running after
        // the script has started its submit.
        _jspx_th_tages_button_0.setOnClick("backToCollectionList(); return false;");
        int _jspx_eval_tages_button_0 = _jspx_th_tages_button_0.doStartTag();
        if (_jspx_th_tages_button_0.doEndTag() == 5)
            return true;
        buttonPool.reuse(_jspx_th_tages_button_0);
        return false;
    }

    /**
     * Tag handler classes are loaded by name the first time a helper needs one and then cached in
     * these fields, so later gets from the pools skip the lookup.
     */
    static Class iManStringtableTagClass;
    static Class iManeMFrameScriptsTagClass;
    static Class iManDataTableScriptsTagClass;
    static Class iManStylesheetTagClass;
    static Class outTagClass;
    static Class iManStringTagClass;
    static Class iManTaskHeaderTagClass;
    static Class iManIncludeTagClass;
    static Class iManDataTableTagClass;
    static Class iManMenuItemTagClass;
    static Class iManColumnHeaderTagClass;
    static Class iManSpacerTagClass;
    static Class iManBarTagClass;
    static Class iManButtonTagClass;

    // Resolves a tag handler class; a missing class surfaces as NoClassDefFoundError.
    static Class loadClassByName(String className) {
        try {
            // Uses the class loader of this page class, so the tag libraries must be visible from
            // it.
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // initCause keeps the ClassNotFoundException as the cause, so the class name that
            // failed still appears in the stack trace; the cast holds because initCause returns
            // the same error object.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }

}
