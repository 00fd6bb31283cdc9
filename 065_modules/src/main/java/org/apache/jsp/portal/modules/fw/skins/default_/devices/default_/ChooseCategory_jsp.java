/*
 * Renders one step of a role wizard: a page where the user moves categories between an "available"
 * list and an "assigned" list. The server fills both multi-select lists from numbered conduit
 * variables. Each option value is the URL-encoded full name and the URL-encoded description joined
 * by '$', and the page script splits that value again to fill the read-only Path and Description
 * fields. The script keeps both lists sorted as items move between them. Before the form posts to
 * "webacc", the script packs each list into semicolon-joined hidden fields. Hidden merge and
 * nextState fields name the forward step, and the back button overwrites them before it submits.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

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

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;

/**
 * Servlet for the page; it reports its source dependencies through JspSourceDependent and writes
 * the whole response in _jspService.
 */
public final class ChooseCategory_jsp extends HttpJspBase implements JspSourceDependent {

    /**
     * Returned as-is by getDependants; nothing in this class assigns it.
     */
    private static Vector _jspx_dependants;

    /**
     * Answers the JspSourceDependent query with the shared static list, not a copy.
     */
    public List getDependants() {
        return _jspx_dependants;
    }

    /**
     * Writes the page from top to bottom into the buffered page writer; any failure is routed
     * through the catch block below, and the page context is released in every case.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

        // Every local starts as null so the catch and finally blocks can tell how far setup got
        // before a failure.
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
            // Sets the content type before the page context and its writer are obtained, so the
            // UTF-8 charset applies to all output.
            response.setContentType("text/html;charset=utf-8");
            // Arguments mean no error page, a session is required, an 8192-byte buffer and
            // auto-flush on, so output is held in the buffer and can still be cleared in the catch
            // block if a failure happens early.
            pageContext = _jspxFactory.getPageContext(this, request, response,
            			null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            // Keeps the original page writer so the catch block can restore and clear it even if
            // out was reassigned.
            _jspx_out = out;

      out.write("\n");
      //  webacc:get
      JSPConduit c = JSPConduit.getJSPConduit(request);
      // Both string tables are loaded here, ahead of every c.string lookup used for labels, button
      // images and script messages below.
      c.stringTable("DevResources");
      c.stringTable("FwResources");
      //  Begin html section
      out.write("\n<HTML>\n<HEAD>\n<TITLE>");
      //  webacc:write
      out.print( JSPConduit.toHTML(c.string("")) );
      out.write("</TITLE>\n<LINK   href=\"");
      //  webacc:write
      out.print( c.getModulesUrl() + "/dev/css/hf_style.css" );
      out.write("\"\n        rel=\"styleSheet\"\n        type=\"text/css\">\n\n");
      //  webacc:include
      JspRuntimeLibrary.include(request, response, c.getPath("dev/MoveListItems_inc.jsp"), out, true);
      out.write("\n");
      //  webacc:include
      JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      // Under MSIE the double-click handlers are attached to the select elements once; other
      // browsers get a listener on each option inside the sort functions, because sorting replaces
      // every option object. onPageLoad selects the first available entry and fills Path and
      // Description from its value.
      out.write("\n\n<SCRIPT language=\"JavaScript\">\n\n   function detectBrowser()\n   {\n        var appVer = navigator.appVersion;\n        var iePos = appVer.indexOf('MSIE');\n        if (iePos != -1)\n        {\n            document.CategoryRoleForm.AvailableRoles.attachEvent('ondblclick',addSelectedItems);\n            document.CategoryRoleForm.AssignedRoles.attachEvent('ondblclick',removeSelectedItems);\n        }\n\n        var availAttrOpt = document.CategoryRoleForm.AvailableRoles.options;\n        var optAttrOpt = document.CategoryRoleForm.AssignedRoles.options;\n\n        sortAvailList(availAttrOpt);\n        sortAssignedList(optAttrOpt);\n    }\n\n    function onPageLoad()\n    {\n        var form = document.CategoryRoleForm;\n\n        if (form.AvailableRoles.length != 0)\n        {\n            form.AvailableRoles.focus();\n            form.AvailableRoles[0].selected = true;\n            form.Description.value = parseDescription(form.AvailableRoles.options[0].value);\n            form.Path.value = parseName(form.AvailableRoles.options[0].value);\n");
      // setListFocus clears the other list's selection so only one list shows a highlighted item.
      // addSelectedItems walks the options from last to first, so setting availOpt[i] to null,
      // which removes that option, does not shift the indexes still to be visited.
      out.write("        }\n\n        return;\n    }\n\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n   // Set the focus to only the selected list and avoid the problem of both lists showing selected items\n    function setListFocus(list)\n    {\n        if (list.name == \"AssignedRoles\")\n        {\n            document.CategoryRoleForm.AvailableRoles.selectedIndex=-1;\n        }\n        else\n        {\n            document.CategoryRoleForm.AssignedRoles.selectedIndex=-1;\n        }\n    }\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n   function addSelectedItems(event)\n   {\n\t   var availOpt      = document.CategoryRoleForm.AvailableRoles.options;\n\t   var optOpt        = document.CategoryRoleForm.AssignedRoles.options;\n\t   var selectedNum   = 0;\n\n      if (document.CategoryRoleForm.AvailableRoles.selectedIndex == -1)\n      {\n         // Nothing is selected in the Available Roles list when the user clicked on the add button. Just return.\n         return;\n      }\n\n\t   for (var i=(availOpt.length-1); i>=0; i--)\n");
      // Because the loop runs backwards, selectedNum ends as the lowest selected index; that index
      // is where the focus helper looks for the next item to select. Moved items keep their
      // selected flag when added to the assigned list. Every move sets CategoryRoleFormChanged to
      // "true".
      out.write("\t   {\n\t\t  if(availOpt[i].selected)\n\t\t  {\n          optOpt[optOpt.length] = new Option(availOpt[i].text, availOpt[i].value, false, availOpt[i].selected);\n\t\t\t availOpt[i] = null;\n          selectedNum = i;\n\t\t  }\n\t   }\n\n      document.CategoryRoleForm.elements[\"CategoryRoleFormChanged\"].value = \"true\";\n      sortAssignedList(optOpt);\n      setAvailableListFocus(availOpt,selectedNum);\n   }\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n   function removeSelectedItems(event)\n   {\n      var availAttrOpt  = document.CategoryRoleForm.AvailableRoles.options;\n      var optAttrOpt    = document.CategoryRoleForm.AssignedRoles.options;\n      var selectedNum   = 0;\n\n      if (document.CategoryRoleForm.AssignedRoles.selectedIndex == -1)\n      {\n         // Nothing is selected in the Assigned Roles list when the user clicked on the remove button. Just return.\n         return;\n      }\n\n      for (var i=(optAttrOpt.length-1); i>=0; i--)\n      {\n         if(optAttrOpt[i].selected)\n         {\n            availAttrOpt[availAttrOpt.length] = new Option(optAttrOpt[i].text, optAttrOpt[i].value, false, false);\n");
      // setAssignedListFocus selects the item that now sits at the removed position, or the one
      // before it if the removal emptied the tail. Example: three items, index 2 removed, length
      // becomes 2, list[2] is null, so selectedIndex becomes 1. If the list is empty, focus passes
      // to index 0 of the other list.
      out.write("            optAttrOpt[i] = null;\n            selectedNum = i;\n         }\n      }\n\n      document.CategoryRoleForm.elements[\"CategoryRoleFormChanged\"].value = \"true\";\n      sortAvailList(availAttrOpt);\n      setAssignedListFocus(optAttrOpt,selectedNum);\n   }\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n   function setAssignedListFocus(list,num)\n   {\n      if(list.length > 0)\n      {\n         if(list[num] == null)\n         {\n           document.CategoryRoleForm.AssignedRoles.selectedIndex = num - 1;\n         }\n         else\n         {\n           document.CategoryRoleForm.AssignedRoles.selectedIndex = num;\n         }\n         getDescription(document.CategoryRoleForm.AssignedRoles);\n         getPath(document.CategoryRoleForm.AssignedRoles);\n      }\n      else\n      {\n        document.CategoryRoleForm.AvailableRoles.selectedIndex = 0;\n        getDescription(document.CategoryRoleForm.AvailableRoles);\n        getPath(document.CategoryRoleForm.AvailableRoles);\n      }\n   }\n\n    /*******************\n");
      // sortAssignedList copies text and value into plain arrays, sorts them, and rebuilds every
      // option with selected false, so assigned items lose their highlight after any move.
      out.write("    * FUNCTION HEADER *\n    *******************/\n    function setAvailableListFocus(list,num)\n    {\n       if(list.length > 0)\n       {\n          if(list[num] == null)\n          {\n            document.CategoryRoleForm.AvailableRoles.selectedIndex = num - 1;\n          }\n          else\n          {\n            document.CategoryRoleForm.AvailableRoles.selectedIndex = num;\n          }\n          getDescription(document.CategoryRoleForm.AvailableRoles);\n          getPath(document.CategoryRoleForm.AvailableRoles);\n       }\n       else\n       {\n         document.CategoryRoleForm.AssignedRoles.selectedIndex = 0;\n         getDescription(document.CategoryRoleForm.AssignedRoles);\n         getPath(document.CategoryRoleForm.AssignedRoles);\n       }\n    }\n\n    function sortAssignedList(x)\n    {\n        var iePos = navigator.appVersion.indexOf('MSIE');\n        sortedArray = new Array();\n\n        for (var i=0; i<x.length; i++) {\n            sortedArray[i] = new Array(x[i].text, x[i].value, false, false);\n        }\n\n        sortedArray.sort(sortBYtext);\n");
      // sortAvailList keeps each option's selected flag through the rebuild, and outside MSIE it
      // also sets selectedIndex to each selected option in turn, leaving the last selected one as
      // the list's index.
      out.write("\n        for (var i=0; i<x.length; i++) {\n            x[i] = new Option(sortedArray[i][0], sortedArray[i][1], sortedArray[i][2], sortedArray[i][3]);\n            if (iePos == -1)\n                x[i].addEventListener(\"dblclick\",removeSelectedItems, false);\n            x[i].selected = sortedArray[i][3];\n        }\n\n        return;\n    }\n\n\n   function sortAvailList(x)\n   {\n      var iePos = navigator.appVersion.indexOf('MSIE');\n      sortedArray = new Array();\n\n      for (var i=0; i<x.length; i++)\n      {\n          sortedArray[i] = new Array(x[i].text, x[i].value, false, x[i].selected);\n      }\n\n      sortedArray.sort(sortBYtext);\n\n      for (var i=0; i<x.length; i++)\n      {\n         x[i] = new Option(sortedArray[i][0], sortedArray[i][1], sortedArray[i][2], sortedArray[i][3]);\n         if (iePos == -1)\n         {\n            x[i].addEventListener(\"dblclick\",addSelectedItems, false);\n         }\n\n         x[i].selected = sortedArray[i][3];\n\n         if (iePos == -1)\n         {\n            if (x[i].selected == true)\n");
      // sortBYtext orders by lower-cased text, so "b" and "B" compare equal and case does not
      // split the list. getAssignedRoles URL-encodes each entry's short name, full name and
      // description into three parallel arrays. The emptyListBracket placeholder is skipped and
      // leaves an undefined slot.
      out.write("            {\n               x.selectedIndex = i;\n            }\n         }\n      }\n\n      return;\n   }\n\n\n    function sortBYtext(a,b)\n    {\n        if(a[0].toLowerCase() < b[0].toLowerCase())\n        {\n            return -1;\n        }\n\n        if(a[0].toLowerCase() > b[0].toLowerCase())\n        {\n            return 1;\n        }\n\n        return 0;\n    }\n\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n    function getAssignedRoles()\n    {\n        var boxLength = document.CategoryRoleForm.AssignedRoles.length;\n\n        // Get everything in the AssignedRoles list\n        ShortName = new Array(boxLength);\n        FullName = new Array(boxLength);\n        Description = new Array(boxLength);\n\n        for (i = 0; i < boxLength; i++)\n        {\n            if (document.CategoryRoleForm.AssignedRoles.options[i].text != emptyListBracket)\n            {\n                ShortName[i] = urlEncode(document.CategoryRoleForm.AssignedRoles.options[i].text);\n                FullName[i] = urlEncode(parseName(document.CategoryRoleForm.AssignedRoles.options[i].value));\n");
      // Array.join writes an undefined slot as an empty string, so a list holding only the
      // placeholder produces "" in each field, and the three fields stay aligned by position.
      out.write("                Description[i] = urlEncode(parseDescription(document.CategoryRoleForm.AssignedRoles.options[i].value));\n            }\n        }\n\n        // Convert array into delimited string to be passed into the java file\n        document.CategoryRoleForm.elements[\"AssignedCategoryFullName\"].value = FullName.join(\";\");\n        document.CategoryRoleForm.elements[\"AssignedCategoryShortName\"].value = ShortName.join(\";\");\n        document.CategoryRoleForm.elements[\"AssignedCategoryDescription\"].value = Description.join(\";\");\n\n        return true;\n    }\n\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n    function getAvailableRoles()\n    {\n        var boxLength = document.CategoryRoleForm.AvailableRoles.length;\n\n        // Get everything in the AssignedRoles list\n        ShortName = new Array(boxLength);\n        FullName = new Array(boxLength);\n        Description = new Array(boxLength);\n\n        for (i = 0; i < boxLength; i++)\n        {\n            if (document.CategoryRoleForm.AvailableRoles.options[i].text != emptyListBracket)\n");
      // onPageSubmit warns only when the assigned list holds exactly the placeholder entry.
      out.write("            {\n                ShortName[i] = urlEncode(document.CategoryRoleForm.AvailableRoles.options[i].text);\n                FullName[i] = urlEncode(parseName(document.CategoryRoleForm.AvailableRoles.options[i].value));\n                Description[i] = urlEncode(parseDescription(document.CategoryRoleForm.AvailableRoles.options[i].value));\n            }\n        }\n\n        // Convert array into delimited string to be passed into the java file\n        document.CategoryRoleForm.elements[\"AvailableCategoryFullName\"].value = FullName.join(\";\");\n        document.CategoryRoleForm.elements[\"AvailableCategoryShortName\"].value = ShortName.join(\";\");\n        document.CategoryRoleForm.elements[\"AvailableCategoryDescription\"].value = Description.join(\";\");\n\n        return true;\n    }\n\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n    function onPageSubmit()\n    {\n        if (document.CategoryRoleForm.AssignedRoles.length == 1)\n        {\n            if (document.CategoryRoleForm.AssignedRoles.options[0].text == emptyListBracket)\n");
      out.write("            {\n                var message = \"");
      //  webacc:write
      out.print( JSPConduit.toScript(c.string("RoleCategory.NoCategoryAssignment")) );
      out.write("\";\n                message += \"\\n\";\n                message += \"");
      //  webacc:write
      out.print( JSPConduit.toScript(c.string("BookSummary.Continue")) );
      // Cancelling the confirm resets the selection and returns false, which stops the submit.
      // Otherwise the function returns undefined, and the submit goes ahead after both lists are
      // packed. getDescription and getPath do nothing when the list has no selection
      // (selectedIndex -1).
      out.write("\";\n\n                if (!confirm(message))\n                {\n                    onPageLoad();\n                    return false;\n                }\n            }\n        }\n\n      // Need to set this value before we leave the page.\n      document.CategoryRoleForm.elements[\"CreateRolePreviousPage\"].value = \"ChooseCategory\";\n\n        getAvailableRoles();\n        getAssignedRoles();\n\n        return;\n    }\n\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n    function getDescription(list)\n    {\n        if ((list != null) && (list.selectedIndex != -1))\n        {\n            var desc = parseDescription(list.options[list.selectedIndex].value);\n            document.CategoryRoleForm.Description.value = desc;\n        }\n    }\n\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n    function getPath(list)\n    {\n        if ((list != null) && (list.selectedIndex != -1))\n        {\n            var path = parseName(list.options[list.selectedIndex].value);\n            document.CategoryRoleForm.Path.value = path;\n");
      // A value is split on "$": index 0 is the full name and index 1 the description. Example:
      // "N$D" gives urlDecode("N") and urlDecode("D"). A value without "$" has no index 1, and
      // because undefined == null the description comes back as "". previousButtonSelected calls
      // form.submit(), which does not fire onsubmit, so going back skips the empty-assignment
      // warning.
      out.write("        }\n    }\n\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n    function parseDescription(nameAndDescription)\n    {\n        var nameDescArray = nameAndDescription.split(\"$\");\n        var desc = nameDescArray[1];\n        if(desc == null)\n        {\n            return \"\";\n        }\n\n        return urlDecode(desc);\n    }\n\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n    function parseName(nameAndDescription)\n    {\n        var nameDescArray = nameAndDescription.split(\"$\");\n        var path = nameDescArray[0];\n        if(path == null)\n        {\n            return \"\";\n        }\n\n        return urlDecode(path);\n    }\n\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n    function previousButtonSelected()\n    {\n        getAvailableRoles();\n        getAssignedRoles();\n        document.CategoryRoleForm.elements[\"merge\"].value=\"fw.ChooseTasks\";\n        document.CategoryRoleForm.elements[\"nextState\"].value=\"getTasksForRole\";\n        document.CategoryRoleForm.elements[\"CreateRolePreviousPage\"].value = \"ChooseCategory\";\n");
      // onload runs onPageLoad before detectBrowser, so the first entry is selected before the
      // lists are re-sorted.
      out.write("        document.CategoryRoleForm.submit();\n    }\n\n\n</SCRIPT>\n</HEAD>\n<BODY   TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\"\n        onload=\"onPageLoad(),detectBrowser();\">\n\n<FORM   name=\"CategoryRoleForm\"\n        method=post\n        action=\"webacc\"\n        onSubmit=\"return(onPageSubmit())\">\n\n   <input   type=hidden\n            name=\"taskId\"\n            value=\"");
      //  webacc:write
      out.print( JSPConduit.toHTML(c.var("taskId")) );
      // These merge and nextState values lead forward when Next is pressed; previousButtonSelected
      // overwrites both to return to the task step.
      out.write("\">\n\n   <input   type=hidden\n            name=\"merge\"\n            value=\"fw.AssignUsersAndScopes\">\n\n   <input   type=hidden\n            name=\"error\"\n            value=\"dev.GenErr\">\n\n   <input   type=hidden\n            name=\"User.context\"\n            value=\"");
      //  webacc:write
      out.print( JSPConduit.toHTML(c.var("User.context")) );
      // The six category fields stay empty until onPageSubmit or previousButtonSelected fills
      // them, and CategoryRoleFormChanged stays "false" unless an item is moved.
      out.write("\">\n\n   <input   type=hidden\n            name=\"nextState\"\n            value=\"getUsersAndScopes\">\n\n   <input   type=hidden\n            name=\"AssignedCategoryFullName\"\n            value=\"\">\n   <input   type=hidden\n            name=\"AssignedCategoryShortName\"\n            value=\"\">\n\n   <input   type=hidden\n            name=\"AssignedCategoryDescription\"\n            value=\"\">\n\n   <input   type=hidden\n            name=\"AvailableCategoryFullName\"\n            value=\"\">\n\n   <input   type=hidden\n            name=\"AvailableCategoryShortName\"\n            value=\"\">\n\n   <input   type=hidden\n            name=\"AvailableCategoryDescription\"\n            value=\"\">\n\n   <input   type=hidden\n            name=\"CategoryRoleFormChanged\"\n            value=\"false\">\n\n   <input   type=hidden\n            name=\"CreateRolePreviousPage\"\n            value=\"");
      //  webacc:write
      out.print( JSPConduit.toHTML(c.var("CreateRolePreviousPage")) );
      out.write("\">\n\n   <input   type=hidden\n            name=\"RBSAdmin_RoleType\"\n            value=\"");
      //  webacc:write
      out.print( JSPConduit.toHTML(c.var("RBSAdmin_RoleType")) );
      out.write("\">\n\n   <!-- End of hidden tags -->\n\n    ");
      // The wizard header values are stored in the conduit before the header fragment is included
      // on the following lines, so they are in place when that fragment runs.
      c.set("WizardHeader.title", JSPConduit.toHTML(c.string("CreateRole.WizardTitle")));
      c.set("WizardHeader.subtitle", JSPConduit.toHTML(c.string("AssignCategories.Subtitle")));
      c.set("WizardHeader.helpFile", "");
      out.write("\n    ");
      //  webacc:include
      JspRuntimeLibrary.include(request, response, c.getPath("dev/WizardHeader_inc.jsp"), out, true);
      out.write("\n\n    <TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\">\n        <TR>\n            <TD class=\"mediumtext\">\n                <B>");
      //  webacc:write
      out.print( JSPConduit.toHTML(c.string("ChooseTasks.RoleName")) );
      // The role's display name comes from a conduit variable and is HTML-escaped like all other
      // text written into markup.
      out.write("</B>&nbsp;");
      //  webacc:write
      out.print( JSPConduit.toHTML(c.var("RoleDisplayName")) );
      out.write("\n            </td>\n        </tr>\n        <TR>\n            <TD class=\"mediumtext\">\n                &nbsp;\n            </td>\n        </TR>\n        <TR>\n            <TD class=\"formdescriptext\">\n                ");
      //  webacc:write
      out.print( JSPConduit.toHTML(c.string("CategoryRole.Instruction")) );
      out.write("\n            </td>\n        </tr>\n            <TD class=\"mediumtext\">\n                &nbsp;\n            </td>\n    </table>\n    <TABLE name=\"Taskstable\" >\n        <TR>\n            <TD align=\"left\" class=\"mediumtext\" valign=\"bottom\">\n                ");
      //  webacc:write
      out.print( JSPConduit.toHTML(c.string("CreateRole.AvailableCategoriess")) );
      out.write("\n            </TD>\n            <TD align=\"left\"></TD>\n            <TD align=\"left\" class=\"mediumtext\" valign=\"bottom\">\n                ");
      //  webacc:write
      out.print( JSPConduit.toHTML(c.string("CreateRole.AssignedCategories")) );
      // Emits one OPTION per available category, using j as a counter that the conduit stores and
      // compares through c.lt and c.inc. Example: with AvailableCategories.Count "2", the loop
      // reads AvailableCategories.0.* and then AvailableCategories.1.*, and stops once j reaches
      // 2.
      out.write("\n            </TD>\n        </TR>\n        <TR>\n            <TD>\n                <SELECT name=\"AvailableRoles\" size=10 WIDTH=\"250\" style=\"WIDTH: 250px\"\n                        multiple\n                        onchange=\"getDescription(this);getPath(this);setListFocus(this)\">\n                    ");
      //  webacc:set
      c.set("j", "0");
      //  webacc:while
      while (c.lt(c.var("j"), c.var("AvailableCategories.Count"))
) {
        out.write("\n                        <OPTION value=\"");
        //  webacc:write
        out.print( JSPConduit.urlEncode(c.var("AvailableCategories." + c.var("j") + ".FullName")) );
        // The '$' separator is what parseName and parseDescription split on, and the visible text
        // is the HTML-escaped ShortName.
        out.write('$');
        //  webacc:write
        out.print( JSPConduit.urlEncode(c.var("AvailableCategories." + c.var("j") + ".Description")) );
        out.write('"');
        out.write('>');
        //  webacc:write
        out.print( JSPConduit.toHTML(c.var("AvailableCategories." + c.var("j") + ".ShortName")) );
        out.write("\n                        ");
        //  webacc:inc
        c.inc("j");
        //  webacc:end
      }
      // The arrow links call the move functions with no event; both functions ignore the argument
      // and read the selections directly, and "return false" keeps the "#" link from navigating.
      out.write("\n                </SELECT>\n            </TD>\n            <TD>\n                <a href=\"#\" onClick=\"javascript:addSelectedItems();return false\"><IMG src=\"");
      //  webacc:write
      out.print( c.getModulesUrl() + "/dev/images/" + c.string("Button.ArrowRight.image") );
      out.write("\" alt=\"");
      //  webacc:write
      out.print( JSPConduit.toHTML(c.string("Button.ArrowRight.alt")) );
      out.write("\" title=\"");
      //  webacc:write
      out.print( JSPConduit.toHTML(c.string("Button.ArrowRight.alt")) );
      out.write("\" border=0></a>\n                <BR>\n                <a href=\"#\" onClick=\"javascript:removeSelectedItems();return false\"><IMG src=\"");
      //  webacc:write
      out.print( c.getModulesUrl() + "/dev/images/" + c.string("Button.ArrowLeft.image") );
      out.write("\" alt=\"");
      //  webacc:write
      out.print( JSPConduit.toHTML(c.string("Button.ArrowLeft.alt")) );
      out.write("\" title=\"");
      //  webacc:write
      out.print( JSPConduit.toHTML(c.string("Button.ArrowLeft.alt")) );
      // Same construction as the available list, driven by counter i and the AssignedCategories
      // variables, so entries assigned earlier arrive preselected into this list.
      out.write("\" border=0></a>\n                <BR>\n            </TD>\n            <TD>\n                <SELECT name=\"AssignedRoles\" size=10 WIDTH=\"250\" style=\"WIDTH: 250px\"\n                        multiple\n                        onchange=\"getDescription(this);getPath(this);setListFocus(this)\">\n                    ");
      //  webacc:set
      c.set("i", "0");
      //  webacc:while
      while (c.lt(c.var("i"), c.var("AssignedCategories.Count"))
) {
        out.write("\n                        <OPTION value=\"");
        //  webacc:write
        out.print( JSPConduit.urlEncode(c.var("AssignedCategories." + c.var("i") + ".FullName")) );
        out.write('$');
        //  webacc:write
        out.print( JSPConduit.urlEncode(c.var("AssignedCategories." + c.var("i") + ".Description")) );
        out.write('"');
        out.write('>');
        //  webacc:write
        out.print( JSPConduit.toHTML(c.var("AssignedCategories." + c.var("i") + ".ShortName")) );
        out.write("\n                        ");
        //  webacc:inc
        c.inc("i");
        //  webacc:end
      }
      out.write("\n                </SELECT>\n            </TD>\n\t\t</TR>\n        <TR>\n            <TD>&nbsp;</TD>\n        </TR>\n        <TR>\n            <TD class=\"mediumtext\" colspan=\"3\">\n                ");
      //  webacc:write
      out.print( JSPConduit.toHTML(c.string("BookRole.Path")) );
      // The size attribute is written as two separate characters chosen by the browser test below.
      out.write("<BR>\n                <INPUT type=\"text\" name=\"Path\" value=\"\" size=");
      //  if:begin
      if ( c.var("Browser.mjrVer").equals("4") && c.var("Browser.name").equals("NSN") ) {
      //  if:then
      out.write('3');
      // Major version "4" with browser name "NSN" gets size 37.
      out.write('7');
      //  if:else
      } else {
      // Every other browser gets size 74.
      out.write('7');
      out.write('4');
      //  if:end
      }
      // Path is display-only; because it is disabled, the browser does not submit it, and only the
      // hidden fields carry category data back.
      out.write(" maxlength=128 readonly disabled=\"true\">\n            </TD>\n        </TR>\n        <TR>\n            <TD>&nbsp;</TD>\n        </TR>\n        <TR>\n            <TD class=\"mediumtext\" colspan=\"3\">\n                ");
      //  webacc:write
      out.print( JSPConduit.toHTML(c.string("BookRole.Description")) );
      // Description is readonly but not disabled, so its current text is posted with the form.
      out.write("<BR>\n                <TEXTAREA name=\"Description\" rows=\"3\" cols=\"32\" readonly></TEXTAREA>\n            </TD>\n        <TR>\n            <TD class=\"mediumtext\">\n                &nbsp;\n            </td>\n        </TR>\n    </TABLE>\n    ");
      //  webacc:include
      JspRuntimeLibrary.include(request, response, c.getPath("dev/Bar_inc.jsp"), out, true);
      // The back link goes through previousButtonSelected, which packs both lists before
      // submitting.
      out.write("\n    <a href=\"#\" onClick=\"javascript:previousButtonSelected();return false\"><IMG src=\"");
      //  webacc:write
      out.print( c.getModulesUrl() + "/dev/images/" + c.string("Button.Back.image") );
      out.write("\" alt=\"");
      //  webacc:write
      out.print( JSPConduit.toHTML(c.string("Button.Back.alt")) );
      out.write("\" title=\"");
      //  webacc:write
      out.print( JSPConduit.toHTML(c.string("Button.Back.alt")) );
      // Next is an image input, so clicking it submits the form and runs onPageSubmit through the
      // form's onSubmit handler.
      out.write("\" border=0></a>\n    <INPUT type=image name=\"Next\" alt=\"");
      //  webacc:write
      out.print( JSPConduit.toHTML(c.string("Button.Next.alt")) );
      out.write("\" title=\"");
      //  webacc:write
      out.print( JSPConduit.toHTML(c.string("Button.Next.alt")) );
      out.write("\" src=\"");
      //  webacc:write
      out.print( c.getModulesUrl() + "/dev/images/" + c.string("Button.Next.image") );
      out.write("\" border=0>\n    ");
      //  webacc:include
      JspRuntimeLibrary.include(request, response, c.getPath("dev/Cancel_inc.jsp"), out, true);
      out.write("\n</FORM>\n</BODY></HTML>\n");
    } catch( Throwable t ) {
        // SkipPageException ends the page quietly. Any other throwable first discards the buffered
        // output and is then handed to handlePageException.
        if( !(t instanceof SkipPageException)) {
        out = _jspx_out;
        // Clears only when the writer has a buffer, since an unbuffered writer has nothing pending
        // to discard.
        if( out != null && out.getBufferSize() != 0 )
             out.clearBuffer();
        if( _jspx_page_context != null )
              _jspx_page_context.handlePageException( t );
        }
        return;
    } finally {
        // Runs on success and on failure; the null check covers a failure before the factory was
        // obtained.
        if( _jspxFactory != null )
            _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
