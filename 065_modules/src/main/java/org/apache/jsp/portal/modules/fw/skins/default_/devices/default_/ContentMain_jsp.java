/*
 * Renders the page that lists the content assigned to one selected role. The page has breadcrumb
 * links, a task header, a message bar, a sortable data table with Add and Remove menu items, and a
 * Close button. On each request the service method gets a JSPConduit from the request and loads
 * two string tables into it. It then writes the HTML and inline JavaScript through pooled tag
 * handlers, one private helper per tag occurrence, with literal text written between them. The
 * browser-side scripts drive the next step by filling hidden fields of the ContentMain form and
 * submitting it, or by navigating to a built URL. Any helper that reports SKIP_PAGE stops the rest
 * of the page from rendering.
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
 * The container calls _jspInit once before any request, then _jspService once per request,
 * possibly on several threads at once, and finally _jspDestroy. The only state shared across
 * requests is the static dependency list and the tag handler pools.
 */
public final class ContentMain_jsp extends org.apache.jasper.runtime.HttpJspBase
 implements org.apache.jasper.runtime.JspSourceDependent {

    /**
     * Holds the two tag library descriptors this page's tags come from, the iman and c libraries.
     * It is filled once in the static block and exposed through getDependants, so the runtime can
     * tell which descriptor files the page depends on.
     */
    private static java.util.Vector _jspx_dependants = new java.util.Vector(2);

    static {
        _jspx_dependants.add("/WEB-INF/iman.tld");
        _jspx_dependants.add("/WEB-INF/c.tld");
    }

    /**
     * Each pool hands out handlers of one tag type used with one set of attributes, and takes them
     * back after use. The c:out pool below serves all thirteen c:out helpers, and the string pool
     * serves the four iman:string helpers. The pools stay null until _jspInit runs.
     */
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_emframe_iManStringtable_bundle;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_emframe_iManeMFrameScripts;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_emframe_iManDataTableScripts;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_emframe_iManStylesheet;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_out_value;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_emframe_iManString_key;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_emframe_iManTaskHeader_title_iconUrl_helpFile_nobody;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_emframe_iManInclude_page;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_emframe_iManDataTable_titleKey_tableData_menuActionHandler_sortHandler_sortedDirection_sortedColumn_id;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_emframe_iManMenuItem_textKey_id_nobody;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_emframe_iManColumnHeader_textKey_nobody;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_emframe_iManSpacer_nobody;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_emframe_iManBar_nobody;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_emframe_iManButton_onClick_key_nobody;

    /**
     * Returns the shared static vector itself rather than a copy, so a caller that changes it
     * changes it for every instance of this page.
     */
    public java.util.List getDependants() {
        return _jspx_dependants;
    }

    /**
     * Builds every pool from this servlet's configuration. It must run before _jspService, because
     * each helper calls get and reuse on these fields and would throw NullPointerException on a
     * null pool.
     */
    public void _jspInit() {
        _jspx_tagPool_emframe_iManStringtable_bundle = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_emframe_iManeMFrameScripts = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_emframe_iManDataTableScripts = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_emframe_iManStylesheet = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_c_out_value = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_emframe_iManString_key = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_emframe_iManTaskHeader_title_iconUrl_helpFile_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_emframe_iManInclude_page = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_emframe_iManDataTable_titleKey_tableData_menuActionHandler_sortHandler_sortedDirection_sortedColumn_id = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_emframe_iManMenuItem_textKey_id_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_emframe_iManColumnHeader_textKey_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_emframe_iManSpacer_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_emframe_iManBar_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_emframe_iManButton_onClick_key_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    }

    /**
     * Releases the handlers still held by each pool. Nothing here re-creates the pools, so no
     * request may be served after this call.
     */
    public void _jspDestroy() {
        _jspx_tagPool_emframe_iManStringtable_bundle.release();
        _jspx_tagPool_emframe_iManeMFrameScripts.release();
        _jspx_tagPool_emframe_iManDataTableScripts.release();
        _jspx_tagPool_emframe_iManStylesheet.release();
        _jspx_tagPool_c_out_value.release();
        _jspx_tagPool_emframe_iManString_key.release();
        _jspx_tagPool_emframe_iManTaskHeader_title_iconUrl_helpFile_nobody.release();
        _jspx_tagPool_emframe_iManInclude_page.release();
        _jspx_tagPool_emframe_iManDataTable_titleKey_tableData_menuActionHandler_sortHandler_sortedDirection_sortedColumn_id.release();
        _jspx_tagPool_emframe_iManMenuItem_textKey_id_nobody.release();
        _jspx_tagPool_emframe_iManColumnHeader_textKey_nobody.release();
        _jspx_tagPool_emframe_iManSpacer_nobody.release();
        _jspx_tagPool_emframe_iManBar_nobody.release();
        _jspx_tagPool_emframe_iManButton_onClick_key_nobody.release();
    }

    /**
     * Writes the whole page in document order: string tables first, then the head scripts and
     * stylesheet, then the form with its hidden fields, the breadcrumb, the header, the table and
     * the button. Any helper returning true ends the method at once, with the output written so
     * far. The finally block still releases the page context in that case.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

        // Every local starts as null so that the catch and finally blocks can tell how far setup
        // got before a failure.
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
            // The content type is set before the page context is created, so the writer obtained
            // from it encodes the output as UTF-8.
            response.setContentType("text/html;charset=utf-8");
            // Creates the page context with no error page URL, with session support on, with an
            // 8192-character output buffer, and with autoflush on. Output written before an
            // exception therefore stays in the buffer, and the catch block can discard it, unless
            // more than 8192 characters were already flushed.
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
 
   // The conduit is taken from the current request, and both string tables are loaded before any
   // text lookup. The later calls to c.string for the confirm text, the alert text and the header
   // title read from these tables.
   JSPConduit c = JSPConduit.getJSPConduit(request);
   c.stringTable("DevResources");
   c.stringTable("FwResources");
 
out.write("\n\n\n\n\n");
// Every tag helper follows this pattern. A true result means the tag's doEndTag returned
// SKIP_PAGE, and the service method returns at once without writing the rest of the page.
if (_jspx_meth_emframe_iManStringtable_0(_jspx_page_context))
        return;
out.write('\n');
// The stringtable tag is applied twice from the same pool, first with FwResources and then with
// DevResources. This is the reverse of the order used in the conduit calls above.
if (_jspx_meth_emframe_iManStringtable_1(_jspx_page_context))
        return;
out.write("\n\n<HTML>\n   <HEAD>\n      ");
// The framework scripts, the data table scripts and the stylesheet are emitted inside HEAD, before
// the inline script. The inline functions call urlEncode and pack, which these script tags are
// expected to supply.
if (_jspx_meth_emframe_iManeMFrameScripts_0(_jspx_page_context))
        return;
out.write("\n      ");
if (_jspx_meth_emframe_iManDataTableScripts_0(_jspx_page_context))
        return;
out.write("\n      ");
if (_jspx_meth_emframe_iManStylesheet_0(_jspx_page_context))
        return;
// contentEventHandler is the menu callback named on the data table. Its menuItemId comparisons
// must match the ids AddContent and RemoveContent given to the two menu items. addContent sends
// the browser to the launch service, with the current taskId used as both launcher and returnID.
out.write("\n      <SCRIPT>\n\n         /*******************\n          * FUNCTION HEADER *\n          *******************/\n         function contentEventHandler(menuItemId, selectedIndices, tableData)\n         {\n            if(menuItemId==\"AddContent\")\n            {\n               addContent();\n            }\n            else if(menuItemId==\"RemoveContent\")\n            {\n               removeContent(selectedIndices, tableData);\n            }\n\n            return;\n         }\n\n         /*******************\n          * FUNCTION HEADER *\n          *******************/\n         function addContent()\n         {\n            window.location = \"frameservice?NPService=fw.LaunchService\" +\n               \"&NPAction=Delegate\" +\n               \"&delegate=fw.Modify Role Task\" +\n               \"&launcher=");
// Inserts the current taskId value into the JavaScript string as the launcher parameter.
if (_jspx_meth_c_out_0(_jspx_page_context))
        return;
out.write("\" +\n               \"&returnID=");
// Inserts the same taskId again, this time as returnID, so the delegated task can come back to
// this page.
if (_jspx_meth_c_out_1(_jspx_page_context))
        return;
out.write("\" +\n               \"&lifecycle=Recreate\" +\n               \"&SelectedRoleFullName=\" + urlEncodePack(\"");
// Inserts the role's full name inside a JavaScript string literal, which urlEncodePack then
// URL-encodes and packs as a one-element array.
if (_jspx_meth_c_out_2(_jspx_page_context))
        return;
out.write("\") +\n               \"&SelectedRoleDisplayName=\" + urlEncodePack(\"");
// Inserts the role's display name, which goes through the same encode-and-pack path as the full
// name.
if (_jspx_meth_c_out_3(_jspx_page_context))
        return;
out.write("\") +\n               \"&RBSAdmin_RoleType=");
// Inserts the role type into the URL as is, with no encoding step on the client side.
if (_jspx_meth_c_out_4(_jspx_page_context))
        return;
// urlEncodePack wraps a single encoded string in a one-element array before calling pack.
// removeContent keeps the second column of every row that is not selected. For example, with 5
// rows and selectedIndices [1,3], tasksToKeep has length 3 and receives tableData[0][1],
// tableData[2][1] and tableData[4][1].
out.write("\" +\n               \"&RBSAdmin_TaskDelegate=taskDelegate\" +\n               \"&merge=fw.ModifyRoleTasks\" +\n               \"&nextState=setupModifyTasksPage\";\n         }\n\r\n\t      function urlEncodePack(stringToPack)\r\n\t      {\r\n\t      \tvar encodedStr = urlEncode(stringToPack);\r\n\t         var packedArray = new Array(1);   \r\n\t         packedArray[0] =  encodedStr;\r\n\t         return pack(packedArray);\r\n\t     }\r\n\n         /*******************\n          * FUNCTION HEADER *\n          *******************/\n         function removeContent(selectedIndices, tableData)\n         {\n            if(selectedIndices.length > 0)\n            {\n               var tasksToKeep = new Array(tableData.length-selectedIndices.length);\n               var count = 0;\n\n               for(var x=0; x < tableData.length; x++)\n               {\n                  var found = false;\n                  for(var i=0; i < selectedIndices.length; i++)\n                  {\n                     var y = selectedIndices[i];\n                     if(x == y)\n                     {\n");
// The inner loop ends with break on the first match, and count only advances for unselected rows,
// so tasksToKeep fills with no gaps.
out.write("                        found = true;\n                        break;\n                     }\n                  }\n\n                  if(found == false)\n                  {\n                     tasksToKeep[count++] = tableData[x][1];\n                  }\n               }\n\n               if(confirm(\"");
// The localized confirmation text is printed straight into a double-quoted JavaScript string.
out.print( c.string("RBS.RemoveContent") );
// After the user confirms, the form is set to the removeTasksFromRole state, with dev.GenMsg as
// the merge page and dev.GenErr as the error page. GeneralMsg.Url is filled with a URL that
// returns to this page in the roleSelected state for the same role.
out.write("\"))\n               {\n                  var form = document.ContentMain;\n                  form.nextState.value = \"removeTasksFromRole\";\n                  form.merge.value = \"dev.GenMsg\";\n                  form.error.value = \"dev.GenErr\";\n                  form.TasksToKeepPacked.value = pack(tasksToKeep);\n                  form.elements[\"GeneralMsg.Url\"].value = \"webacc?taskId=");
// Inserts the taskId value into the GeneralMsg.Url return address.
if (_jspx_meth_c_out_5(_jspx_page_context))
        return;
out.write("\"\n                     + \"&merge=fw.ContentMain\"\n                     + \"&nextState=roleSelected\"\n                     + \"&SelectedRoleDisplayName=\" + urlEncode(\"");
// Inserts the role's display name, which is passed through urlEncode only, without the pack step
// that addContent uses.
if (_jspx_meth_c_out_6(_jspx_page_context))
        return;
out.write("\")\n                     + \"&SelectedRoleFullName=\" + urlEncode(\"");
// Inserts the role's full name for the return URL, again URL-encoded without packing.
if (_jspx_meth_c_out_7(_jspx_page_context))
        return;
out.write("\");\n\n                  form.submit();\n               }\n            }\n            else\n            {\n            alert(\"");
// With no rows selected nothing is submitted, and this localized message is shown in an alert
// instead.
out.print( c.string("RBS.CheckOneOrMoreObjectsToPerformOperation") );
// backToCollectionList and backToRoleList only set nextState and merge before submitting.
// objectSortHandler, the table's sort callback, stores the chosen column and direction in hidden
// fields. The server echoes those fields back into this page, and the data table uses them as its
// current sort.
out.write("\");\n            }\n         }\n\n         /*******************\n          * FUNCTION HEADER *\n          *******************/\n         function backToCollectionList()\n         {\n            document.ContentMain.nextState.value = \"backToCollectionList\";\n            document.ContentMain.merge.value = \"fw.CollectionMain\";\n            document.ContentMain.submit();\n         }\n\n         /*******************\n          * FUNCTION HEADER *\n          *******************/\n         function backToRoleList()\n         {\n            document.ContentMain.nextState.value = \"backToRoleList\";\n            document.ContentMain.merge.value = \"fw.RoleMain\";\n            document.ContentMain.submit();\n         }\n\n      /*******************\n       * FUNCTION HEADER *\n       *******************/\n      function objectSortHandler(tableName, column, direction, tableData)\n      {\n         var form = document.ContentMain;\n         form.nextState.value = \"contentSort\";\n         form.sortContentColumn.value = column;\n         form.sortContentDirection.value = direction;\n");
// The hidden input names below must match the field names the scripts set through
// document.ContentMain. A missing field makes that assignment fail in the browser.
out.write("         form.merge.value = \"fw.ContentMain\";\n         form.submit();\n      }\n\n      </SCRIPT>\n   </HEAD>\n   <BODY>\n      <FORM name=\"ContentMain\">\n         <INPUT type=\"hidden\" name=\"nextState\">\n         <INPUT type=\"hidden\" name=\"SelectedRoleDisplayName\" value=\"");
// Carries the selected role's display name back on every form submit, so the next state still
// knows which role is shown.
if (_jspx_meth_c_out_8(_jspx_page_context))
        return;
out.write("\">\n         <INPUT type=\"hidden\" name=\"SelectedRoleFullName\" value=\"");
// Carries the role's full name on every form submit.
if (_jspx_meth_c_out_9(_jspx_page_context))
        return;
// RBSAdmin_RoleType is written with no value, unlike the role type that addContent puts into its
// URL.
out.write("\">\n         <INPUT type=\"hidden\" name=\"RBSAdmin_RoleType\">\n         <INPUT type=\"hidden\" name=\"taskId\" value=\"");
// Writes the current taskId into the form so that submits stay inside the same task.
if (_jspx_meth_c_out_10(_jspx_page_context))
        return;
// error defaults to dev.GenErr. merge and TasksToKeepPacked start empty and are filled only by the
// scripts.
out.write("\">\n         <INPUT type=\"hidden\" name=\"merge\">\n         <INPUT type=\"hidden\" name=\"error\" value=\"dev.GenErr\">\n         <INPUT type=\"hidden\" name=\"TasksToKeepPacked\">\n         <input type=\"hidden\" name=\"GeneralMsg.Url\" value=\"\">\n   <INPUT type=\"hidden\" name=\"sortContentColumn\" value=\"");
// Echoes the sort column from the last request, so a later submit keeps the same sort.
if (_jspx_meth_c_out_11(_jspx_page_context))
        return;
out.write("\">\n   <INPUT type=\"hidden\" name=\"sortContentDirection\" value=\"");
// Echoes the sort direction in the same way as the sort column.
if (_jspx_meth_c_out_12(_jspx_page_context))
        return;
// Breadcrumb: the first two links lead back to the collection list and the role list. The last
// item is plain text for the current level.
out.write("\">\n\n         <div class=\"smalltext\" style=\"margin-bottom: 1em\">\n            <a href=\"#\" onClick=\"backToCollectionList()\">");
if (_jspx_meth_emframe_iManString_0(_jspx_page_context))
        return;
out.write("</a><img src=\"/nps/portal/modules/dev/images/breadspace.gif\" width=\"17\" height=\"9\" border=\"0\" align=\"absmiddle\" alt=\"\"><a href=\"#\" onClick=\"backToRoleList()\">");
if (_jspx_meth_emframe_iManString_1(_jspx_page_context))
        return;
out.write("</a>\n            <img src=\"/nps/portal/modules/dev/images/breadspace.gif\" width=\"17\" height=\"9\" border=\"0\" align=\"absmiddle\" alt=\"\">");
if (_jspx_meth_emframe_iManString_2(_jspx_page_context))
        return;
out.write("\n         </div>\n         ");
 // Stores the header title in the conduit as the localized role label, a space, and the selected
 // role's display name. This must happen before the task header tag, whose title is the expression
 // ${taskHeaderTitle}.
 c.set("taskHeaderTitle", c.string("RBSManagement.RoleWithColon") + " " + c.var("SelectedRoleDisplayName")); 
out.write("\n         ");
if (_jspx_meth_emframe_iManTaskHeader_0(_jspx_page_context))
        return;
out.write("<BR>\n         ");
// The message bar include comes right after the header, so any general message is shown above the
// instructions and the table.
if (_jspx_meth_emframe_iManInclude_0(_jspx_page_context))
        return;
out.write("\n         <div class=\"formdescriptextml0\" style=\"width: 80%\">");
if (_jspx_meth_emframe_iManString_3(_jspx_page_context))
        return;
out.write("</div>\n\n         ");
// The data table writes its menu items and column headers from its own body. See the helper for
// how that body is evaluated.
if (_jspx_meth_emframe_iManDataTable_0(_jspx_page_context))
        return;
out.write("\n\n         ");
if (_jspx_meth_emframe_iManSpacer_0(_jspx_page_context))
        return;
out.write("\n         ");
if (_jspx_meth_emframe_iManBar_0(_jspx_page_context))
        return;
out.write("\n         ");
// The Close button is the last element inside the form, and its click returns to the role list.
if (_jspx_meth_emframe_iManButton_0(_jspx_page_context))
        return;
out.write("\n      </FORM>\n   </BODY>\n</HTML>\n");
        } catch( Throwable t ) {
            if( !(t instanceof SkipPageException)) {
                out = _jspx_out;
                if( out != null && out.getBufferSize() != 0 )
                    out.clearBuffer();
                if( _jspx_page_context != null ) _jspx_page_context.handlePageException(t);
            }
        } finally {
            // Runs on every path, including the early returns after SKIP_PAGE, so the page context
            // is always released.
            if( _jspxFactory != null ) _jspxFactory.releasePageContext(_jspx_page_context);
        }
    }

    /**
     * Takes a handler from the pool, sets the page context, and gives it no parent because it sits
     * at page level. It then sets the bundle and runs the start and end tags, ignoring the start
     * result. On SKIP_PAGE it returns true without giving the handler back to the pool. Otherwise
     * it returns the handler for reuse and returns false.
     */
    private boolean _jspx_meth_emframe_iManStringtable_0(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  iman:stringtable
        com.novell.emframe.tags.iManStringtableTag _jspx_th_emframe_iManStringtable_0 = (com.novell.emframe.tags.iManStringtableTag) _jspx_tagPool_emframe_iManStringtable_bundle.get(com.novell.emframe.tags.iManStringtableTag.class);
        _jspx_th_emframe_iManStringtable_0.setPageContext(_jspx_page_context);
        _jspx_th_emframe_iManStringtable_0.setParent(null);
        _jspx_th_emframe_iManStringtable_0.setBundle("FwResources");
        int _jspx_eval_emframe_iManStringtable_0 = _jspx_th_emframe_iManStringtable_0.doStartTag();
        if (_jspx_th_emframe_iManStringtable_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_emframe_iManStringtable_bundle.reuse(_jspx_th_emframe_iManStringtable_0);
        return false;
    }

    /**
     * Same pattern as the FwResources helper, and it shares the same pool, but it names the
     * DevResources bundle.
     */
    private boolean _jspx_meth_emframe_iManStringtable_1(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  iman:stringtable
        com.novell.emframe.tags.iManStringtableTag _jspx_th_emframe_iManStringtable_1 = (com.novell.emframe.tags.iManStringtableTag) _jspx_tagPool_emframe_iManStringtable_bundle.get(com.novell.emframe.tags.iManStringtableTag.class);
        _jspx_th_emframe_iManStringtable_1.setPageContext(_jspx_page_context);
        _jspx_th_emframe_iManStringtable_1.setParent(null);
        _jspx_th_emframe_iManStringtable_1.setBundle("DevResources");
        int _jspx_eval_emframe_iManStringtable_1 = _jspx_th_emframe_iManStringtable_1.doStartTag();
        if (_jspx_th_emframe_iManStringtable_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_emframe_iManStringtable_bundle.reuse(_jspx_th_emframe_iManStringtable_1);
        return false;
    }

    /**
     * Emits the framework scripts. The tag takes no attributes, so only the page context and the
     * null parent are set.
     */
    private boolean _jspx_meth_emframe_iManeMFrameScripts_0(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  iman:eMFrameScripts
        com.novell.emframe.tags.iManeMFrameScriptsTag _jspx_th_emframe_iManeMFrameScripts_0 = (com.novell.emframe.tags.iManeMFrameScriptsTag) _jspx_tagPool_emframe_iManeMFrameScripts.get(com.novell.emframe.tags.iManeMFrameScriptsTag.class);
        _jspx_th_emframe_iManeMFrameScripts_0.setPageContext(_jspx_page_context);
        _jspx_th_emframe_iManeMFrameScripts_0.setParent(null);
        int _jspx_eval_emframe_iManeMFrameScripts_0 = _jspx_th_emframe_iManeMFrameScripts_0.doStartTag();
        if (_jspx_th_emframe_iManeMFrameScripts_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_emframe_iManeMFrameScripts.reuse(_jspx_th_emframe_iManeMFrameScripts_0);
        return false;
    }

    /**
     * Emits the script support the data table needs, in the HEAD section ahead of the table
     * itself.
     */
    private boolean _jspx_meth_emframe_iManDataTableScripts_0(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  iman:dataTableScripts
        com.novell.emframe.tags.iManDataTableScriptsTag _jspx_th_emframe_iManDataTableScripts_0 = (com.novell.emframe.tags.iManDataTableScriptsTag) _jspx_tagPool_emframe_iManDataTableScripts.get(com.novell.emframe.tags.iManDataTableScriptsTag.class);
        _jspx_th_emframe_iManDataTableScripts_0.setPageContext(_jspx_page_context);
        _jspx_th_emframe_iManDataTableScripts_0.setParent(null);
        int _jspx_eval_emframe_iManDataTableScripts_0 = _jspx_th_emframe_iManDataTableScripts_0.doStartTag();
        if (_jspx_th_emframe_iManDataTableScripts_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_emframe_iManDataTableScripts.reuse(_jspx_th_emframe_iManDataTableScripts_0);
        return false;
    }

    /**
     * Emits the stylesheet reference with no attributes set.
     */
    private boolean _jspx_meth_emframe_iManStylesheet_0(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  iman:stylesheet
        com.novell.emframe.tags.iManStylesheetTag _jspx_th_emframe_iManStylesheet_0 = (com.novell.emframe.tags.iManStylesheetTag) _jspx_tagPool_emframe_iManStylesheet.get(com.novell.emframe.tags.iManStylesheetTag.class);
        _jspx_th_emframe_iManStylesheet_0.setPageContext(_jspx_page_context);
        _jspx_th_emframe_iManStylesheet_0.setParent(null);
        int _jspx_eval_emframe_iManStylesheet_0 = _jspx_th_emframe_iManStylesheet_0.doStartTag();
        if (_jspx_th_emframe_iManStylesheet_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_emframe_iManStylesheet.reuse(_jspx_th_emframe_iManStylesheet_0);
        return false;
    }

    /**
     * Prints the request-scoped value of ${taskId}, evaluated by the JSTL out tag, at the current
     * point of the writer. All thirteen c:out helpers share one pool and differ only in their
     * expression.
     */
    private boolean _jspx_meth_c_out_0(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:out
        org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_0 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
        _jspx_th_c_out_0.setPageContext(_jspx_page_context);
        _jspx_th_c_out_0.setParent(null);
        _jspx_th_c_out_0.setValue("${taskId}");
        int _jspx_eval_c_out_0 = _jspx_th_c_out_0.doStartTag();
        if (_jspx_th_c_out_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_c_out_value.reuse(_jspx_th_c_out_0);
        return false;
    }

    /**
     * Prints ${taskId} a second time, for the returnID parameter of the addContent URL.
     */
    private boolean _jspx_meth_c_out_1(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:out
        org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_1 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
        _jspx_th_c_out_1.setPageContext(_jspx_page_context);
        _jspx_th_c_out_1.setParent(null);
        _jspx_th_c_out_1.setValue("${taskId}");
        int _jspx_eval_c_out_1 = _jspx_th_c_out_1.doStartTag();
        if (_jspx_th_c_out_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_c_out_value.reuse(_jspx_th_c_out_1);
        return false;
    }

    /**
     * Prints ${SelectedRoleFullName} into the argument of urlEncodePack in addContent.
     */
    private boolean _jspx_meth_c_out_2(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:out
        org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_2 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
        _jspx_th_c_out_2.setPageContext(_jspx_page_context);
        _jspx_th_c_out_2.setParent(null);
        _jspx_th_c_out_2.setValue("${SelectedRoleFullName}");
        int _jspx_eval_c_out_2 = _jspx_th_c_out_2.doStartTag();
        if (_jspx_th_c_out_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_c_out_value.reuse(_jspx_th_c_out_2);
        return false;
    }

    /**
     * Prints ${SelectedRoleDisplayName} into the second urlEncodePack argument in addContent.
     */
    private boolean _jspx_meth_c_out_3(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:out
        org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_3 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
        _jspx_th_c_out_3.setPageContext(_jspx_page_context);
        _jspx_th_c_out_3.setParent(null);
        _jspx_th_c_out_3.setValue("${SelectedRoleDisplayName}");
        int _jspx_eval_c_out_3 = _jspx_th_c_out_3.doStartTag();
        if (_jspx_th_c_out_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_c_out_value.reuse(_jspx_th_c_out_3);
        return false;
    }

    /**
     * Prints ${RBSAdmin_RoleType} directly into the addContent URL.
     */
    private boolean _jspx_meth_c_out_4(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:out
        org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_4 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
        _jspx_th_c_out_4.setPageContext(_jspx_page_context);
        _jspx_th_c_out_4.setParent(null);
        _jspx_th_c_out_4.setValue("${RBSAdmin_RoleType}");
        int _jspx_eval_c_out_4 = _jspx_th_c_out_4.doStartTag();
        if (_jspx_th_c_out_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_c_out_value.reuse(_jspx_th_c_out_4);
        return false;
    }

    /**
     * Prints ${taskId} into the GeneralMsg.Url that removeContent builds.
     */
    private boolean _jspx_meth_c_out_5(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:out
        org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_5 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
        _jspx_th_c_out_5.setPageContext(_jspx_page_context);
        _jspx_th_c_out_5.setParent(null);
        _jspx_th_c_out_5.setValue("${taskId}");
        int _jspx_eval_c_out_5 = _jspx_th_c_out_5.doStartTag();
        if (_jspx_th_c_out_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_c_out_value.reuse(_jspx_th_c_out_5);
        return false;
    }

    /**
     * Prints ${SelectedRoleDisplayName} into the return URL used after a removal.
     */
    private boolean _jspx_meth_c_out_6(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:out
        org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_6 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
        _jspx_th_c_out_6.setPageContext(_jspx_page_context);
        _jspx_th_c_out_6.setParent(null);
        _jspx_th_c_out_6.setValue("${SelectedRoleDisplayName}");
        int _jspx_eval_c_out_6 = _jspx_th_c_out_6.doStartTag();
        if (_jspx_th_c_out_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_c_out_value.reuse(_jspx_th_c_out_6);
        return false;
    }

    /**
     * Prints ${SelectedRoleFullName} into the return URL used after a removal.
     */
    private boolean _jspx_meth_c_out_7(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:out
        org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_7 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
        _jspx_th_c_out_7.setPageContext(_jspx_page_context);
        _jspx_th_c_out_7.setParent(null);
        _jspx_th_c_out_7.setValue("${SelectedRoleFullName}");
        int _jspx_eval_c_out_7 = _jspx_th_c_out_7.doStartTag();
        if (_jspx_th_c_out_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_c_out_value.reuse(_jspx_th_c_out_7);
        return false;
    }

    /**
     * Prints ${SelectedRoleDisplayName} into the value attribute of the hidden field of the same
     * name.
     */
    private boolean _jspx_meth_c_out_8(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:out
        org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_8 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
        _jspx_th_c_out_8.setPageContext(_jspx_page_context);
        _jspx_th_c_out_8.setParent(null);
        _jspx_th_c_out_8.setValue("${SelectedRoleDisplayName}");
        int _jspx_eval_c_out_8 = _jspx_th_c_out_8.doStartTag();
        if (_jspx_th_c_out_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_c_out_value.reuse(_jspx_th_c_out_8);
        return false;
    }

    /**
     * Prints ${SelectedRoleFullName} into the value attribute of its hidden field.
     */
    private boolean _jspx_meth_c_out_9(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:out
        org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_9 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
        _jspx_th_c_out_9.setPageContext(_jspx_page_context);
        _jspx_th_c_out_9.setParent(null);
        _jspx_th_c_out_9.setValue("${SelectedRoleFullName}");
        int _jspx_eval_c_out_9 = _jspx_th_c_out_9.doStartTag();
        if (_jspx_th_c_out_9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_c_out_value.reuse(_jspx_th_c_out_9);
        return false;
    }

    /**
     * Prints ${taskId} into the hidden taskId field.
     */
    private boolean _jspx_meth_c_out_10(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:out
        org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_10 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
        _jspx_th_c_out_10.setPageContext(_jspx_page_context);
        _jspx_th_c_out_10.setParent(null);
        _jspx_th_c_out_10.setValue("${taskId}");
        int _jspx_eval_c_out_10 = _jspx_th_c_out_10.doStartTag();
        if (_jspx_th_c_out_10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_c_out_value.reuse(_jspx_th_c_out_10);
        return false;
    }

    /**
     * Prints ${sortContentColumn} into the hidden field that objectSortHandler later overwrites.
     */
    private boolean _jspx_meth_c_out_11(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:out
        org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_11 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
        _jspx_th_c_out_11.setPageContext(_jspx_page_context);
        _jspx_th_c_out_11.setParent(null);
        _jspx_th_c_out_11.setValue("${sortContentColumn}");
        int _jspx_eval_c_out_11 = _jspx_th_c_out_11.doStartTag();
        if (_jspx_th_c_out_11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_c_out_value.reuse(_jspx_th_c_out_11);
        return false;
    }

    /**
     * Prints ${sortContentDirection} into its hidden field, the counterpart of the column value.
     */
    private boolean _jspx_meth_c_out_12(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:out
        org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_12 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
        _jspx_th_c_out_12.setPageContext(_jspx_page_context);
        _jspx_th_c_out_12.setParent(null);
        _jspx_th_c_out_12.setValue("${sortContentDirection}");
        int _jspx_eval_c_out_12 = _jspx_th_c_out_12.doStartTag();
        if (_jspx_th_c_out_12.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_c_out_value.reuse(_jspx_th_c_out_12);
        return false;
    }

    /**
     * Prints the localized text for the key RBS.Configuration as the first breadcrumb link.
     */
    private boolean _jspx_meth_emframe_iManString_0(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  iman:string
        com.novell.emframe.tags.iManStringTag _jspx_th_emframe_iManString_0 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_emframe_iManString_key.get(com.novell.emframe.tags.iManStringTag.class);
        _jspx_th_emframe_iManString_0.setPageContext(_jspx_page_context);
        _jspx_th_emframe_iManString_0.setParent(null);
        _jspx_th_emframe_iManString_0.setKey("RBS.Configuration");
        int _jspx_eval_emframe_iManString_0 = _jspx_th_emframe_iManString_0.doStartTag();
        if (_jspx_th_emframe_iManString_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_emframe_iManString_key.reuse(_jspx_th_emframe_iManString_0);
        return false;
    }

    /**
     * Prints the localized RBS.Collection text as the second breadcrumb link.
     */
    private boolean _jspx_meth_emframe_iManString_1(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  iman:string
        com.novell.emframe.tags.iManStringTag _jspx_th_emframe_iManString_1 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_emframe_iManString_key.get(com.novell.emframe.tags.iManStringTag.class);
        _jspx_th_emframe_iManString_1.setPageContext(_jspx_page_context);
        _jspx_th_emframe_iManString_1.setParent(null);
        _jspx_th_emframe_iManString_1.setKey("RBS.Collection");
        int _jspx_eval_emframe_iManString_1 = _jspx_th_emframe_iManString_1.doStartTag();
        if (_jspx_th_emframe_iManString_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_emframe_iManString_key.reuse(_jspx_th_emframe_iManString_1);
        return false;
    }

    /**
     * Prints the localized RBS.Role text as the unlinked last breadcrumb item.
     */
    private boolean _jspx_meth_emframe_iManString_2(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  iman:string
        com.novell.emframe.tags.iManStringTag _jspx_th_emframe_iManString_2 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_emframe_iManString_key.get(com.novell.emframe.tags.iManStringTag.class);
        _jspx_th_emframe_iManString_2.setPageContext(_jspx_page_context);
        _jspx_th_emframe_iManString_2.setParent(null);
        _jspx_th_emframe_iManString_2.setKey("RBS.Role");
        int _jspx_eval_emframe_iManString_2 = _jspx_th_emframe_iManString_2.doStartTag();
        if (_jspx_th_emframe_iManString_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_emframe_iManString_key.reuse(_jspx_th_emframe_iManString_2);
        return false;
    }

    /**
     * The title is the expression ${taskHeaderTitle}, which resolves to the value the service
     * method stored just before calling this helper. The icon and help file paths are fixed.
     */
    private boolean _jspx_meth_emframe_iManTaskHeader_0(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  iman:taskHeader
        com.novell.emframe.tags.iManTaskHeaderTag _jspx_th_emframe_iManTaskHeader_0 = (com.novell.emframe.tags.iManTaskHeaderTag) _jspx_tagPool_emframe_iManTaskHeader_title_iconUrl_helpFile_nobody.get(com.novell.emframe.tags.iManTaskHeaderTag.class);
        _jspx_th_emframe_iManTaskHeader_0.setPageContext(_jspx_page_context);
        _jspx_th_emframe_iManTaskHeader_0.setParent(null);
        _jspx_th_emframe_iManTaskHeader_0.setTitle("${taskHeaderTitle}");
        _jspx_th_emframe_iManTaskHeader_0.setIconUrl("dev/dir/rbsRole2.gif");
        _jspx_th_emframe_iManTaskHeader_0.setHelpFile("fw/contentmain.html");
        int _jspx_eval_emframe_iManTaskHeader_0 = _jspx_th_emframe_iManTaskHeader_0.doStartTag();
        if (_jspx_th_emframe_iManTaskHeader_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_emframe_iManTaskHeader_title_iconUrl_helpFile_nobody.reuse(_jspx_th_emframe_iManTaskHeader_0);
        return false;
    }

    /**
     * Includes dev/Messagebar_inc.jsp at this point of the output.
     */
    private boolean _jspx_meth_emframe_iManInclude_0(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  iman:include
        com.novell.emframe.tags.iManIncludeTag _jspx_th_emframe_iManInclude_0 = (com.novell.emframe.tags.iManIncludeTag) _jspx_tagPool_emframe_iManInclude_page.get(com.novell.emframe.tags.iManIncludeTag.class);
        _jspx_th_emframe_iManInclude_0.setPageContext(_jspx_page_context);
        _jspx_th_emframe_iManInclude_0.setParent(null);
        _jspx_th_emframe_iManInclude_0.setPage("dev/Messagebar_inc.jsp");
        int _jspx_eval_emframe_iManInclude_0 = _jspx_th_emframe_iManInclude_0.doStartTag();
        if (_jspx_th_emframe_iManInclude_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_emframe_iManInclude_page.reuse(_jspx_th_emframe_iManInclude_0);
        return false;
    }

    /**
     * Prints the localized RBS.RoleInstructions text inside the description div above the table.
     */
    private boolean _jspx_meth_emframe_iManString_3(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  iman:string
        com.novell.emframe.tags.iManStringTag _jspx_th_emframe_iManString_3 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_emframe_iManString_key.get(com.novell.emframe.tags.iManStringTag.class);
        _jspx_th_emframe_iManString_3.setPageContext(_jspx_page_context);
        _jspx_th_emframe_iManString_3.setParent(null);
        _jspx_th_emframe_iManString_3.setKey("RBS.RoleInstructions");
        int _jspx_eval_emframe_iManString_3 = _jspx_th_emframe_iManString_3.doStartTag();
        if (_jspx_th_emframe_iManString_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_emframe_iManString_key.reuse(_jspx_th_emframe_iManString_3);
        return false;
    }

    /**
     * Binds the table to ${tableData}, wires it to the contentEventHandler and objectSortHandler
     * functions, and seeds the sort from the echoed column and direction. If doStartTag returns
     * SKIP_BODY, the body is not evaluated. If it returns EVAL_BODY_INCLUDE, the body writes
     * straight to the page. Any other result sends the body into a pushed buffer, which popBody
     * removes afterwards. The body repeats while doAfterBody returns EVAL_BODY_AGAIN.
     */
    private boolean _jspx_meth_emframe_iManDataTable_0(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  iman:dataTable
        com.novell.emframe.tags.iManDataTableTag _jspx_th_emframe_iManDataTable_0 = (com.novell.emframe.tags.iManDataTableTag) _jspx_tagPool_emframe_iManDataTable_titleKey_tableData_menuActionHandler_sortHandler_sortedDirection_sortedColumn_id.get(com.novell.emframe.tags.iManDataTableTag.class);
        _jspx_th_emframe_iManDataTable_0.setPageContext(_jspx_page_context);
        _jspx_th_emframe_iManDataTable_0.setParent(null);
        _jspx_th_emframe_iManDataTable_0.setId("myTable");
        _jspx_th_emframe_iManDataTable_0.setTitleKey("RBS.Content");
        _jspx_th_emframe_iManDataTable_0.setTableData("${tableData}");
        _jspx_th_emframe_iManDataTable_0.setMenuActionHandler("contentEventHandler");
        _jspx_th_emframe_iManDataTable_0.setSortHandler("objectSortHandler");
        _jspx_th_emframe_iManDataTable_0.setSortedColumn("${sortContentColumn}");
        _jspx_th_emframe_iManDataTable_0.setSortedDirection("${sortContentDirection}");
        int _jspx_eval_emframe_iManDataTable_0 = _jspx_th_emframe_iManDataTable_0.doStartTag();
        if (_jspx_eval_emframe_iManDataTable_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            if (_jspx_eval_emframe_iManDataTable_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                // Output switches to a new body buffer that the tag owns until popBody. Each
                // nested helper reads this buffer from the page context, which is why the push
                // happens before the body is written.
                out = _jspx_page_context.pushBody();
                _jspx_th_emframe_iManDataTable_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                _jspx_th_emframe_iManDataTable_0.doInitBody();
            }
            do {
                out.write("\n            ");
                // Each nested tag receives the table handler as its parent, so it can attach
                // itself to this table. A true result ends the method at once, skipping popBody
                // and reuse.
                if (_jspx_meth_emframe_iManMenuItem_0(_jspx_th_emframe_iManDataTable_0, _jspx_page_context))
                    return true;
                out.write("\n            ");
                if (_jspx_meth_emframe_iManMenuItem_1(_jspx_th_emframe_iManDataTable_0, _jspx_page_context))
                    return true;
                out.write("\n\n            ");
                if (_jspx_meth_emframe_iManColumnHeader_0(_jspx_th_emframe_iManDataTable_0, _jspx_page_context))
                    return true;
                out.write("\n            ");
                if (_jspx_meth_emframe_iManColumnHeader_1(_jspx_th_emframe_iManDataTable_0, _jspx_page_context))
                    return true;
                out.write("\n            ");
                if (_jspx_meth_emframe_iManColumnHeader_2(_jspx_th_emframe_iManDataTable_0, _jspx_page_context))
                    return true;
                out.write("\n            ");
                if (_jspx_meth_emframe_iManColumnHeader_3(_jspx_th_emframe_iManDataTable_0, _jspx_page_context))
                    return true;
                out.write("\n         ");
                // Each pass writes the two menu items and four headers again. A tag that returns
                // EVAL_BODY_AGAIN once per iteration would register them once per pass.
                int evalDoAfterBody = _jspx_th_emframe_iManDataTable_0.doAfterBody();
                if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
            if (_jspx_eval_emframe_iManDataTable_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                out = _jspx_page_context.popBody();
            }
        }
        if (_jspx_th_emframe_iManDataTable_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_emframe_iManDataTable_titleKey_tableData_menuActionHandler_sortHandler_sortedDirection_sortedColumn_id.reuse(_jspx_th_emframe_iManDataTable_0);
        return false;
    }

    /**
     * Adds the Add menu item. Its id, AddContent, is the value contentEventHandler compares
     * against to call addContent.
     */
    private boolean _jspx_meth_emframe_iManMenuItem_0(javax.servlet.jsp.tagext.JspTag _jspx_th_emframe_iManDataTable_0, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  iman:menuItem
        com.novell.emframe.tags.iManMenuItemTag _jspx_th_emframe_iManMenuItem_0 = (com.novell.emframe.tags.iManMenuItemTag) _jspx_tagPool_emframe_iManMenuItem_textKey_id_nobody.get(com.novell.emframe.tags.iManMenuItemTag.class);
        _jspx_th_emframe_iManMenuItem_0.setPageContext(_jspx_page_context);
        _jspx_th_emframe_iManMenuItem_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_emframe_iManDataTable_0);
        _jspx_th_emframe_iManMenuItem_0.setTextKey("RBS.Add");
        _jspx_th_emframe_iManMenuItem_0.setId("AddContent");
        int _jspx_eval_emframe_iManMenuItem_0 = _jspx_th_emframe_iManMenuItem_0.doStartTag();
        if (_jspx_th_emframe_iManMenuItem_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_emframe_iManMenuItem_textKey_id_nobody.reuse(_jspx_th_emframe_iManMenuItem_0);
        return false;
    }

    /**
     * Adds the Remove menu item. Its id, RemoveContent, routes selections to removeContent
     * together with the selected indices and the table data.
     */
    private boolean _jspx_meth_emframe_iManMenuItem_1(javax.servlet.jsp.tagext.JspTag _jspx_th_emframe_iManDataTable_0, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  iman:menuItem
        com.novell.emframe.tags.iManMenuItemTag _jspx_th_emframe_iManMenuItem_1 = (com.novell.emframe.tags.iManMenuItemTag) _jspx_tagPool_emframe_iManMenuItem_textKey_id_nobody.get(com.novell.emframe.tags.iManMenuItemTag.class);
        _jspx_th_emframe_iManMenuItem_1.setPageContext(_jspx_page_context);
        _jspx_th_emframe_iManMenuItem_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_emframe_iManDataTable_0);
        _jspx_th_emframe_iManMenuItem_1.setTextKey("RBS.Remove");
        _jspx_th_emframe_iManMenuItem_1.setId("RemoveContent");
        int _jspx_eval_emframe_iManMenuItem_1 = _jspx_th_emframe_iManMenuItem_1.doStartTag();
        if (_jspx_th_emframe_iManMenuItem_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_emframe_iManMenuItem_textKey_id_nobody.reuse(_jspx_th_emframe_iManMenuItem_1);
        return false;
    }

    /**
     * Adds the first column header, Type. The four header helpers are called in a fixed order:
     * Type, Name, InitialVersion, ExpiredVersion.
     */
    private boolean _jspx_meth_emframe_iManColumnHeader_0(javax.servlet.jsp.tagext.JspTag _jspx_th_emframe_iManDataTable_0, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  iman:columnHeader
        com.novell.emframe.tags.iManColumnHeaderTag _jspx_th_emframe_iManColumnHeader_0 = (com.novell.emframe.tags.iManColumnHeaderTag) _jspx_tagPool_emframe_iManColumnHeader_textKey_nobody.get(com.novell.emframe.tags.iManColumnHeaderTag.class);
        _jspx_th_emframe_iManColumnHeader_0.setPageContext(_jspx_page_context);
        _jspx_th_emframe_iManColumnHeader_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_emframe_iManDataTable_0);
        _jspx_th_emframe_iManColumnHeader_0.setTextKey("RBS.Type");
        int _jspx_eval_emframe_iManColumnHeader_0 = _jspx_th_emframe_iManColumnHeader_0.doStartTag();
        if (_jspx_th_emframe_iManColumnHeader_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_emframe_iManColumnHeader_textKey_nobody.reuse(_jspx_th_emframe_iManColumnHeader_0);
        return false;
    }

    /**
     * Adds the second column header, Name.
     */
    private boolean _jspx_meth_emframe_iManColumnHeader_1(javax.servlet.jsp.tagext.JspTag _jspx_th_emframe_iManDataTable_0, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  iman:columnHeader
        com.novell.emframe.tags.iManColumnHeaderTag _jspx_th_emframe_iManColumnHeader_1 = (com.novell.emframe.tags.iManColumnHeaderTag) _jspx_tagPool_emframe_iManColumnHeader_textKey_nobody.get(com.novell.emframe.tags.iManColumnHeaderTag.class);
        _jspx_th_emframe_iManColumnHeader_1.setPageContext(_jspx_page_context);
        _jspx_th_emframe_iManColumnHeader_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_emframe_iManDataTable_0);
        _jspx_th_emframe_iManColumnHeader_1.setTextKey("RBS.Name");
        int _jspx_eval_emframe_iManColumnHeader_1 = _jspx_th_emframe_iManColumnHeader_1.doStartTag();
        if (_jspx_th_emframe_iManColumnHeader_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_emframe_iManColumnHeader_textKey_nobody.reuse(_jspx_th_emframe_iManColumnHeader_1);
        return false;
    }

    /**
     * Adds the third column header, InitialVersion.
     */
    private boolean _jspx_meth_emframe_iManColumnHeader_2(javax.servlet.jsp.tagext.JspTag _jspx_th_emframe_iManDataTable_0, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  iman:columnHeader
        com.novell.emframe.tags.iManColumnHeaderTag _jspx_th_emframe_iManColumnHeader_2 = (com.novell.emframe.tags.iManColumnHeaderTag) _jspx_tagPool_emframe_iManColumnHeader_textKey_nobody.get(com.novell.emframe.tags.iManColumnHeaderTag.class);
        _jspx_th_emframe_iManColumnHeader_2.setPageContext(_jspx_page_context);
        _jspx_th_emframe_iManColumnHeader_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_emframe_iManDataTable_0);
        _jspx_th_emframe_iManColumnHeader_2.setTextKey("RBS.InitialVersion");
        int _jspx_eval_emframe_iManColumnHeader_2 = _jspx_th_emframe_iManColumnHeader_2.doStartTag();
        if (_jspx_th_emframe_iManColumnHeader_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_emframe_iManColumnHeader_textKey_nobody.reuse(_jspx_th_emframe_iManColumnHeader_2);
        return false;
    }

    /**
     * Adds the fourth column header, ExpiredVersion.
     */
    private boolean _jspx_meth_emframe_iManColumnHeader_3(javax.servlet.jsp.tagext.JspTag _jspx_th_emframe_iManDataTable_0, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  iman:columnHeader
        com.novell.emframe.tags.iManColumnHeaderTag _jspx_th_emframe_iManColumnHeader_3 = (com.novell.emframe.tags.iManColumnHeaderTag) _jspx_tagPool_emframe_iManColumnHeader_textKey_nobody.get(com.novell.emframe.tags.iManColumnHeaderTag.class);
        _jspx_th_emframe_iManColumnHeader_3.setPageContext(_jspx_page_context);
        _jspx_th_emframe_iManColumnHeader_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_emframe_iManDataTable_0);
        _jspx_th_emframe_iManColumnHeader_3.setTextKey("RBS.ExpiredVersion");
        int _jspx_eval_emframe_iManColumnHeader_3 = _jspx_th_emframe_iManColumnHeader_3.doStartTag();
        if (_jspx_th_emframe_iManColumnHeader_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_emframe_iManColumnHeader_textKey_nobody.reuse(_jspx_th_emframe_iManColumnHeader_3);
        return false;
    }

    /**
     * Emits a spacer between the table and the bar, with no attributes.
     */
    private boolean _jspx_meth_emframe_iManSpacer_0(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  iman:spacer
        com.novell.emframe.tags.iManSpacerTag _jspx_th_emframe_iManSpacer_0 = (com.novell.emframe.tags.iManSpacerTag) _jspx_tagPool_emframe_iManSpacer_nobody.get(com.novell.emframe.tags.iManSpacerTag.class);
        _jspx_th_emframe_iManSpacer_0.setPageContext(_jspx_page_context);
        _jspx_th_emframe_iManSpacer_0.setParent(null);
        int _jspx_eval_emframe_iManSpacer_0 = _jspx_th_emframe_iManSpacer_0.doStartTag();
        if (_jspx_th_emframe_iManSpacer_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_emframe_iManSpacer_nobody.reuse(_jspx_th_emframe_iManSpacer_0);
        return false;
    }

    /**
     * Emits a bar above the button row, with no attributes.
     */
    private boolean _jspx_meth_emframe_iManBar_0(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  iman:bar
        com.novell.emframe.tags.iManBarTag _jspx_th_emframe_iManBar_0 = (com.novell.emframe.tags.iManBarTag) _jspx_tagPool_emframe_iManBar_nobody.get(com.novell.emframe.tags.iManBarTag.class);
        _jspx_th_emframe_iManBar_0.setPageContext(_jspx_page_context);
        _jspx_th_emframe_iManBar_0.setParent(null);
        int _jspx_eval_emframe_iManBar_0 = _jspx_th_emframe_iManBar_0.doStartTag();
        if (_jspx_th_emframe_iManBar_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_emframe_iManBar_nobody.reuse(_jspx_th_emframe_iManBar_0);
        return false;
    }

    /**
     * Adds the Close button. Its click calls backToRoleList and returns false, so the browser's
     * default action for the click does not run after the form submit.
     */
    private boolean _jspx_meth_emframe_iManButton_0(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  iman:button
        com.novell.emframe.tags.iManButtonTag _jspx_th_emframe_iManButton_0 = (com.novell.emframe.tags.iManButtonTag) _jspx_tagPool_emframe_iManButton_onClick_key_nobody.get(com.novell.emframe.tags.iManButtonTag.class);
        _jspx_th_emframe_iManButton_0.setPageContext(_jspx_page_context);
        _jspx_th_emframe_iManButton_0.setParent(null);
        _jspx_th_emframe_iManButton_0.setKey("Close");
        _jspx_th_emframe_iManButton_0.setOnClick("backToRoleList(); return false;");
        int _jspx_eval_emframe_iManButton_0 = _jspx_th_emframe_iManButton_0.doStartTag();
        if (_jspx_th_emframe_iManButton_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_emframe_iManButton_onClick_key_nobody.reuse(_jspx_th_emframe_iManButton_0);
        return false;
    }
}
