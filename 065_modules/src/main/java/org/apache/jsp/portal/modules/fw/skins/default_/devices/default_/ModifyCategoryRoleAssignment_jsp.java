/*
 * Renders an HTML page for editing which roles are assigned to a category, then hands the user's
 * choice back to the server. It reads role lists from a per-request JSPConduit and writes each
 * role as an OPTION in either the AvailableRoles or AssignedRoles multi-select list. The embedded
 * JavaScript moves options between the two lists, keeps both sorted by text, and mirrors the
 * selected option's path and description into two read-only fields. On OK, it packs the assigned
 * roles into three hidden fields and posts the form to "webacc" with nextState
 * "saveCategoryRoleAssignment".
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
 * Implements JspSourceDependent so the container can ask which other sources this page depends on.
 */
public final class ModifyCategoryRoleAssignment_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

    /**
     * Returns the shared static _jspx_dependants field as it stands; nothing in this class assigns
     * it.
     */
    public java.util.List getDependants() {
        return _jspx_dependants;
    }

    /**
     * Handles every request by writing the whole page to the page context's JspWriter. Any
     * Throwable is routed to the page-exception handling below, and the page context is always
     * released at the end.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {


        JspFactory        _jspxFactory     = null;
        PageContext       pageContext      = null;
        HttpSession       session          = null;
        ServletContext    application      = null;
        ServletConfig     config           = null;
        JspWriter         out              = null;
        Object            page             = this;
        JspWriter         _jspx_out        = null;
        PageContext       _jspx_page_context = null;


        try {
            _jspxFactory = JspFactory.getDefaultFactory();
            // The content type and utf-8 charset are set before the page context and its writer
            // are created, so the writer encodes the page as utf-8.
            response.setContentType("text/html;charset=utf-8");
            // The arguments mean no error page URL, a session that is created if needed, an
            // 8192-byte output buffer, and auto-flush when that buffer fills.
            pageContext = _jspxFactory.getPageContext(this, request, response,
            			null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

out.write('\n');

   // The conduit supplies every page value: localized strings through string(), request variables
   // through var(), and paths and URLs. Both resource tables are loaded before the first string()
   // lookup below.
   JSPConduit c  = JSPConduit.getJSPConduit(request);
   c.stringTable("DevResources");
   c.stringTable("FwResources");

out.write("\n<HTML>\n<HEAD>\n<TITLE>");
// toHTML escapes values placed in HTML text or attributes; toScript is used instead where a value
// lands inside a JavaScript string literal.
out.print( JSPConduit.toHTML(c.string("")) );
out.write("</TITLE>\n<LINK   href=\"");
out.print( c.getModulesUrl() + "/dev/css/hf_style.css" );
out.write("\"\n        rel=\"styleSheet\"\n        type=\"text/css\">\n\n");
// Each include flushes out first and places the included page's output here, inside HEAD, ahead of
// this page's own script block.
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/MoveListItems_inc.jsp"), out, true);
out.write('\n');
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
// Under MSIE, double-click handlers are attached once with attachEvent. Other browsers get their
// dblclick listeners inside the two sort functions, because sorting replaces every Option object.
// detectBrowser sorts both lists on load, and onPageLoad selects the first available role and
// fills the Path and Description fields from its value.
out.write("\n\n<SCRIPT language=\"JavaScript\">\n\n\n    function detectBrowser()\n    {\n        var appVer = navigator.appVersion;\n        var iePos = appVer.indexOf('MSIE');\n        if (iePos != -1)\n        {\n            document.CategoryRoleForm.AvailableRoles.attachEvent('ondblclick',addSelectedItems);\n            document.CategoryRoleForm.AssignedRoles.attachEvent('ondblclick',removeSelectedItems);\n        }\n\n        sortAvailList(document.CategoryRoleForm.AvailableRoles.options);\n        sortAssignedList(document.CategoryRoleForm.AssignedRoles.options);\n    }\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n    function onPageLoad()\n    {\n        if (document.CategoryRoleForm.AvailableRoles.length != 0)\n        {\n            document.CategoryRoleForm.AvailableRoles.focus();\n            document.CategoryRoleForm.AvailableRoles[0].selected = true;\n            document.CategoryRoleForm.AvailableRoles.selectedIndex = 0; // For Mozilla\n            document.CategoryRoleForm.Description.value = parseDescription(document.CategoryRoleForm.AvailableRoles.options[0].value);\n");
// setListFocus clears the other list's selection so only one list shows a selection at a time.
// addSelectedItems walks from the last index down, so nulling availOpt[i] removes an entry without
// shifting the ones still to be visited. selectedNum ends as the lowest selected index: with
// indices 5 and 2 selected, it becomes 5 and then 2.
out.write("            document.CategoryRoleForm.Path.value = parseName(document.CategoryRoleForm.AvailableRoles.options[0].value);\n        }\n    }\n\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n   // Set the focus to only the selected list and avoid the problem of both lists showing selected items\n    function setListFocus(list)\n    {\n        if (list.name == \"AssignedRoles\")\n        {\n            document.CategoryRoleForm.AvailableRoles.selectedIndex=-1;\n        }\n        else\n        {\n            document.CategoryRoleForm.AssignedRoles.selectedIndex=-1;\n        }\n    }\n\n   function addSelectedItems(event)\n   {\n\t   var availOpt      = document.CategoryRoleForm.AvailableRoles.options;\n\t   var optOpt        = document.CategoryRoleForm.AssignedRoles.options;\n      var selectedNum   = 0;\n\n      if (document.CategoryRoleForm.AvailableRoles.selectedIndex == -1)\n      {\n         // Nothing is selected in the Available Roles List when the user clicked on the add button. Just return.\n         return;\n");
// Every move marks CategoryRoleFormChanged as "true". removeSelectedItems mirrors the add path,
// walking backwards for the same reason, but creates each option it moves back as unselected.
out.write("      }\n\n      for (var i=(availOpt.length-1); i>=0; i--)\n\t   {\n\t\t   if(availOpt[i].selected)\n\t\t   {\n            optOpt[optOpt.length] = new Option(availOpt[i].text, availOpt[i].value, false, availOpt[i].selected);\n\t\t\t   availOpt[i] = null;\n            selectedNum = i;\n\t\t   }\n\t   }\n\n      document.CategoryRoleForm.elements[\"CategoryRoleFormChanged\"].value = \"true\";\n\t   sortAssignedList(optOpt);\n      setAvailableListFocus(availOpt,selectedNum);\n   }\n\n   function removeSelectedItems(event)\n   {\n      var availAttrOpt  = document.CategoryRoleForm.AvailableRoles.options;\n      var optAttrOpt    = document.CategoryRoleForm.AssignedRoles.options;\n      var selectedNum   = 0;\n\n      if (document.CategoryRoleForm.AssignedRoles.selectedIndex == -1)\n      {\n        // Nothing is selected in the Available Categories List when the user clicked on the remove button. Just return.\n        return;\n      }\n\n      for (var i=(optAttrOpt.length-1); i>=0; i--)\n      {\n         if(optAttrOpt[i].selected)\n         {\n            availAttrOpt[availAttrOpt.length] = new Option(optAttrOpt[i].text, optAttrOpt[i].value, false, false);\n");
// Picks the entry that now sits where the removed ones were. Example: with 3 assigned entries,
// removing index 2 leaves a length of 2, list[2] is null, so selectedIndex becomes 1. If the list
// is now empty, focus jumps to the first entry of the other list and fills Path and Description
// from it.
out.write("            optAttrOpt[i] = null;\n            selectedNum = i\n         }\n      }\n\n      document.CategoryRoleForm.elements[\"CategoryRoleFormChanged\"].value = \"true\";\n      sortAvailList(availAttrOpt);\n      setAssignedListFocus(optAttrOpt,selectedNum);\n   }\n\n    function setAssignedListFocus(list,num)\n    {\n       if(list.length > 0)\n       {\n          if(list[num] == null)\n          {\n            document.CategoryRoleForm.AssignedRoles.selectedIndex = num - 1;\n          }\n          else\n          {\n            document.CategoryRoleForm.AssignedRoles.selectedIndex = num;\n          }\n\n         getDescription(document.CategoryRoleForm.AssignedRoles);\n         getPath(document.CategoryRoleForm.AssignedRoles);\n       }\n       else\n       {\n         document.CategoryRoleForm.AvailableRoles.selectedIndex = 0;\n         getDescription(document.CategoryRoleForm.AvailableRoles);\n         getPath(document.CategoryRoleForm.AvailableRoles);\n       }\n    }\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n");
// Same logic as setAssignedListFocus, with the two lists swapped. sortAssignedList copies text and
// value into the global sortedArray and stores false as the selected flag, so every assigned entry
// ends up unselected after a sort.
out.write("   function setAvailableListFocus(list,num)\n   {\n       if(list.length > 0)\n       {\n          if(list[num] == null)\n          {\n            document.CategoryRoleForm.AvailableRoles.selectedIndex = num - 1;\n          }\n          else\n          {\n            document.CategoryRoleForm.AvailableRoles.selectedIndex = num;\n          }\n\n          getDescription(document.CategoryRoleForm.AvailableRoles);\n          getPath(document.CategoryRoleForm.AvailableRoles);\n       }\n       else\n       {\n         document.CategoryRoleForm.AssignedRoles.selectedIndex = 0;\n         getDescription(document.CategoryRoleForm.AssignedRoles);\n         getPath(document.CategoryRoleForm.AssignedRoles);\n       }\n    }\n\n    function sortAssignedList(x)\n    {\n        var iePos = navigator.appVersion.indexOf('MSIE');\n        sortedArray = new Array();\n\n        for (var i=0; i<x.length; i++) {\n            sortedArray[i] = new Array(x[i].text, x[i].value, false, false);\n        }\n\n        sortedArray.sort(sortBYtext);\n\n        for (var i=0; i<x.length; i++) {\n");
// Rebuilds each position with a new Option in sorted order, so the non-MSIE dblclick listener must
// be attached again to each new object. sortAvailList, unlike the assigned sort, keeps each
// entry's selected state and, outside MSIE, also sets selectedIndex to a selected entry.
out.write("            x[i] = new Option(sortedArray[i][0], sortedArray[i][1], sortedArray[i][2], sortedArray[i][3]);\n            if (iePos == -1)\n                x[i].addEventListener(\"dblclick\",removeSelectedItems, false);\n            x[i].selected = sortedArray[i][3];\n        }\n\n        return;\n    }\n\n\n    function sortAvailList(x)\n    {\n      var iePos = navigator.appVersion.indexOf('MSIE');\n      sortedArray = new Array();\n\n      for (var i=0; i<x.length; i++)\n      {\n         sortedArray[i] = new Array(x[i].text, x[i].value, false, x[i].selected);\n      }\n\n      sortedArray.sort(sortBYtext);\n\n      for (var i=0; i<x.length; i++)\n      {\n         x[i] = new Option(sortedArray[i][0], sortedArray[i][1], sortedArray[i][2], sortedArray[i][3]);\n\n         if (iePos == -1)\n         {\n            x[i].addEventListener(\"dblclick\",addSelectedItems, false);\n            if (x[i].selected == true)\n            {\n               x.selectedIndex = i;\n            }\n         }\n         x[i].selected = sortedArray[i][3];\n      }\n\n      return;\n");
// sortBYtext compares the texts lowercased, so "beta" sorts before "Gamma", and equal texts return
// 0. getAssignedRoles skips any entry whose text equals emptyListBracket, leaving that array slot
// undefined.
out.write("    }\n\n\n    function sortBYtext(a,b)\n    {\n        if(a[0].toLowerCase() < b[0].toLowerCase())\n        {\n            return -1;\n        }\n\n        if(a[0].toLowerCase() > b[0].toLowerCase())\n        {\n            return 1;\n        }\n\n        return 0;\n    }\n\n\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n    function getAssignedRoles()\n    {\n        var boxLength = document.CategoryRoleForm.AssignedRoles.length;\n\n        // Get everything in the AssignedRoles list\n        ShortName = new Array(boxLength);\n        FullName = new Array(boxLength);\n        Description = new Array(boxLength);\n\n        for (i = 0; i < boxLength; i++)\n        {\n            if (document.CategoryRoleForm.AssignedRoles.options[i].text != emptyListBracket)\n            {\n                ShortName[i] = urlEncode(document.CategoryRoleForm.AssignedRoles.options[i].text);\n                FullName[i] = urlEncode(parseName(document.CategoryRoleForm.AssignedRoles.options[i].value));\n                Description[i] = urlEncode(parseDescription(document.CategoryRoleForm.AssignedRoles.options[i].value));\n");
// join writes an undefined slot as an empty field, so ["a", undefined, "b"] becomes "a;;b". If the
// only assigned entry is the emptyListBracket placeholder, the user must confirm; cancelling
// reruns onPageLoad and returns false without submitting.
out.write("            }\n        }\n\n        // Convert array into delimited string to be passed into the java file\n        document.CategoryRoleForm.elements[\"AssignedRoleFullName\"].value = FullName.join(\";\");\n        document.CategoryRoleForm.elements[\"AssignedRoleShortName\"].value = ShortName.join(\";\");\n        document.CategoryRoleForm.elements[\"AssignedRoleDescription\"].value = Description.join(\";\");\n\n        return true;\n    }\n\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n    function onPageSubmit()\n    {\n        if (document.CategoryRoleForm.AssignedRoles.length == 1)\n        {\n            if (document.CategoryRoleForm.AssignedRoles.options[0].text == emptyListBracket)\n            {\n                var message = \"");
// The localized warning is escaped for use inside the double-quoted JavaScript literal.
out.print( JSPConduit.toScript(c.string("CategoryRole.NoRoleAssignment")) );
out.write("\";\n                message += \"\\n\";\n                message += \"");
out.print( JSPConduit.toScript(c.string("BookSummary.Continue")) );
// getDescription and getPath do nothing for a null list or one with no selection. parseDescription
// splits the option value on "$" and URL-decodes the second part, returning "" when there is no
// "$".
out.write("\";\n\n                if (!confirm(message))\n                {\n                    onPageLoad();\n                    return false;\n                }\n            }\n        }\n\n        getAssignedRoles();\n\n        document.CategoryRoleForm.submit();\n    }\n\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n    function getDescription(list)\n    {\n        if ((list != null) && (list.selectedIndex != -1))\n        {\n            var desc = parseDescription(list.options[list.selectedIndex].value);\n            document.CategoryRoleForm.Description.value = desc;\n        }\n    }\n\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n    function getPath(list)\n    {\n        if ((list != null) && (list.selectedIndex != -1))\n        {\n            var path = parseName(list.options[list.selectedIndex].value);\n            document.CategoryRoleForm.Path.value = path;\n        }\n    }\n\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n    function parseDescription(nameAndDescription)\n");
// parseName takes the part before the first "$". BODY onload runs onPageLoad before detectBrowser,
// so the first option is selected before the sort runs, and sortAvailList keeps that selection.
out.write("    {\n        var nameDescArray = nameAndDescription.split(\"$\");\n        var desc = nameDescArray[1];\n        if(desc == null)\n        {\n            return \"\";\n        }\n\n        return urlDecode(desc);\n    }\n\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n    function parseName(nameAndDescription)\n    {\n        var nameDescArray = nameAndDescription.split(\"$\");\n        var path = nameDescArray[0];\n        if(path == null)\n        {\n            return \"\";\n        }\n\n        return urlDecode(path);\n    }\n\n\n</SCRIPT>\n</HEAD>\n<BODY   TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\"\n        onload=\"onPageLoad(),detectBrowser();\">\n\n<FORM   name=\"CategoryRoleForm\"\n        method=post\n        action=\"webacc\">\n\n    <input  type=hidden\n            name=\"taskId\"\n            value=\"");
// taskId and User.context are echoed back to the server unchanged, HTML-escaped for the attribute.
out.print( JSPConduit.toHTML(c.var("taskId")) );
out.write("\">\n\n    <input  type=hidden\n            name=\"merge\"\n            value=\"dev.GenConf\">\n\n    <input  type=hidden\n            name=\"error\"\n            value=\"dev.GenErr\">\n\n    <input  type=hidden\n            name=\"User.context\"\n            value=\"");
out.print( JSPConduit.toHTML(c.var("User.context")) );
// The three AssignedRole fields start empty and are filled by getAssignedRoles only in the OK
// path. CategoryRoleFormChanged stays "false" unless a role is moved.
out.write("\">\n\n    <input  type=hidden\n            name=\"nextState\"\n            value=\"saveCategoryRoleAssignment\">\n\n    <input  type=hidden\n            name=\"AssignedRoleFullName\"\n            value=\"\">\n\n   <input   type=hidden\n            name=\"AssignedRoleShortName\"\n            value=\"\">\n\n   <input   type=hidden\n            name=\"AssignedRoleDescription\"\n            value=\"\">\n\n    <input  type=hidden\n            name=\"CategoryRoleFormChanged\"\n            value=\"false\">\n\n    <!-- End of hidden tags -->\n\n    ");
// These header values are set before TaskHeader_inc is included, so they are already in place when
// that page runs.
c.set("TaskHeader.title", JSPConduit.toHTML(c.string("ModifyTaskRoleAssignment")));
    c.set("TaskHeader.iconUrl", "dir/rbsCategory2.gif");
    c.set("TaskHeader.helpFile", "");

out.write("\n    ");
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/TaskHeader_inc.jsp"), out, true);
out.write("<BR>\n\n    <TABLE name=\"Taskstable\" >\n        <tr>\n            <td colspan=\"4\" class=\"mediumtext\"><B>");
out.print( JSPConduit.toHTML(c.string("CreateCategory.CategoryName")) );
out.write("</B>&nbsp;");
out.print( JSPConduit.toHTML(c.var("CategoryDisplayName")) );
out.write("</td>\n        </tr>\n        <tr>\n            <td colspan=\"4\">&nbsp;</td>\n        </tr>\n        <TR>\n            <td align=\"left\" class=\"mediumtext\">");
out.print( JSPConduit.toHTML(c.string("BookRole.AvailableRoles")) );
out.write("</td>\n            <td align=\"middle\">&nbsp</td>\n            <td align=\"left\" class=\"mediumtext\">");
out.print( JSPConduit.toHTML(c.string("BookRole.AssignedRoles")) );
out.write("</td>\n        </TR>\n        <TR>\n            <TD>\n                <SELECT name=\"AvailableRoles\" size=10 WIDTH=\"250\" style=\"WIDTH: 250px\"\n                        multiple\n                        onchange=\"getDescription(this);getPath(this);setListFocus(this)\">\n                    ");
// The loop counter is a conduit variable held as a string. c.lt compares it with
// AvailableRole.Count and c.inc advances it; for a count of "3", options are written for indices
// 0, 1 and 2.
c.set("j", "0");

// Each option value holds the url-encoded full name and description, separated by '$'
while (c.lt(c.var("j"), c.var("AvailableRole.Count"))) {

out.write("\n                        <OPTION value=\"");
// The full name and description are URL-encoded into the option value, while the ShortName shown
// as the option text is HTML-escaped.
out.print( JSPConduit.urlEncode(c.var("AvailableRoles." + c.var("j") + ".FullName")) );
out.write('$');
out.print( JSPConduit.urlEncode(c.var("AvailableRoles." + c.var("j") + ".Description")) );
out.write('"');
out.write('>');
out.print( JSPConduit.toHTML(c.var("AvailableRoles." + c.var("j") + ".ShortName")) );
out.write("\n                        ");
c.inc("j"); }

// The arrow links call the move functions with no event argument, and "return false" keeps the
// browser from following the "#" href.
out.write("\n                </SELECT>\n            </TD>\n            <TD>\n                <a href=\"#\" onClick=\"javascript:addSelectedItems();return false\"><IMG src=\"");
out.print( c.getModulesUrl() + "/dev/images/" + c.string("Button.ArrowRight.image") );
out.write("\" alt=\"");
out.print( JSPConduit.toHTML(c.string("Button.ArrowRight.alt")) );
out.write("\" title=\"");
out.print( JSPConduit.toHTML(c.string("Button.ArrowRight.alt")) );
out.write("\" border=0></a>\n                <BR>\n                <a href=\"#\" onClick=\"javascript:removeSelectedItems();return false\"><IMG src=\"");
out.print( c.getModulesUrl() + "/dev/images/" + c.string("Button.ArrowLeft.image") );
out.write("\" alt=\"");
out.print( JSPConduit.toHTML(c.string("Button.ArrowLeft.alt")) );
out.write("\" title=\"");
out.print( JSPConduit.toHTML(c.string("Button.ArrowLeft.alt")) );
out.write("\" border=0></a>\n                <BR>\n            </TD>\n            <TD>\n                <SELECT name=\"AssignedRoles\" size=10 WIDTH=\"250\" style=\"WIDTH: 250px\"\n                        multiple\n                        onchange=\"getDescription(this);getPath(this);setListFocus(this)\">\n                    ");
// A separate counter, i, drives the assigned-role loop, which has the same shape as the
// available-role loop above.
c.set("i", "0");

while (c.lt(c.var("i"), c.var("AssignedRole.Count"))) {

out.write("\n                        <OPTION value=\"");
out.print( JSPConduit.urlEncode(c.var("AssignedRoles." + c.var("i") + ".FullName")) );
out.write('$');
out.print( JSPConduit.urlEncode(c.var("AssignedRoles." + c.var("i") + ".Description")) );
out.write('"');
out.write('>');
out.print( JSPConduit.toHTML(c.var("AssignedRoles." + c.var("i") + ".ShortName")) );
out.write("\n                        ");
c.inc("i"); }

out.write("\n                </SELECT>\n            </TD>\n            <td width=\"100%\"></td>\n        </TR>\n        <TR>\n            <TD colspan=\"4\" class=\"mediumtext\">\n                <BR>");
out.print( JSPConduit.toHTML(c.string("BookRole.Path")) );
out.write("<BR>\n                <INPUT type=\"text\" name=\"Path\" value=\"\" size=");
 // The Path field is 37 characters wide only when Browser.name is "NSN" and Browser.mjrVer is "4";
 // every other browser gets 74.
 if (c.var("Browser.mjrVer").equals("4") && c.var("Browser.name").equals("NSN")) out.write("37"); else out.write("74");
out.write(" maxlength=128 readonly disabled=\"true\">\n            </TD>\n        </TR>\n        <TR>\n            <TD colspan=\"4\" class=\"mediumtext\">\n                <BR>");
out.print( JSPConduit.toHTML(c.string("BookRole.Description")) );
out.write("<BR>\n                <TEXTAREA name=\"Description\" rows=\"3\" cols=\"32\" readonly></TEXTAREA>\n            </TD>\n        </TR>\n        <tr>\n            <td colspan=\"4\">&nbsp;</td>\n        </tr>\n    </TABLE>\n    ");
// Bar_inc is written above the OK link. OK goes through onPageSubmit rather than posting directly,
// so the hidden role fields are filled first.
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/Bar_inc.jsp"), out, true);
out.write("\n    <a href=\"#\" onClick=\"javascript:onPageSubmit();return false\">\n    <IMG src=\"");
out.print( c.getModulesUrl() + "/dev/images/" + c.string("Button.OK.image") );
out.write("\" alt=\"");
out.print( c.string("Button.OK.alt") );
out.write("\" title=\"");
out.print( c.string("Button.OK.alt") );
out.write("\" border=0></a>\n    ");
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/Cancel_inc.jsp"), out, true);
out.write("\n</FORM>\n</BODY></HTML>\n");

        } catch (Throwable t) {
            // SkipPageException ends the page silently. For any other error, buffered output is
            // discarded before the handler writes its response.
            if (!(t instanceof SkipPageException)) {
                out = _jspx_out;
                if (out != null && out.getBufferSize() != 0)
                    out.clearBuffer();
                if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
            }
        } finally {
            // Runs on both success and failure, releasing the page context whenever the factory
            // was obtained.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
        }
    }

    private static java.util.Vector _jspx_dependants;
}
