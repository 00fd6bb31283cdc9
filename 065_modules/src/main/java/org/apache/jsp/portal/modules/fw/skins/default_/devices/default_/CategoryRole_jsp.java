/*
 * Renders one step of a create-category wizard as an HTML form with two multi-select role lists,
 * "AvailableRoles" and "AssignedRoles", plus client-side script that moves, sorts and serializes
 * their entries into hidden fields posted to "webacc". _jspService gets a JSPConduit from the
 * request, loads two string tables, and then writes markup in document order. Localized text comes
 * from c.string, request data comes from c.var, and shared fragment pages are pulled in with
 * JspRuntimeLibrary.include. The wizard header values are stored on the conduit just before the
 * header fragment is included. Each role option's value packs a URL-encoded full name and
 * description joined by '$', which the script splits back apart.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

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

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;

/**
 * Servlet page class whose single request entry point is _jspService; getDependants satisfies
 * JspSourceDependent.
 */
public final class CategoryRole_jsp extends HttpJspBase
    implements JspSourceDependent {

    /**
     * Static list shared by every instance and handed out unchanged by getDependants.
     */
    private static java.util.Vector _jspx_dependants;

    /**
     * Returns the static field itself, so callers see the same list object and not a copy.
     */
    public List getDependants() {
        return _jspx_dependants;
    }

    /**
     * Builds the whole response in one pass: page context setup, then head and script, then form
     * markup, then the two option loops, then the buttons. Any failure is routed to the page
     * context's exception handling, and the context is released in every case.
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
            // The content type and utf-8 charset are set before the writer is obtained, so they
            // take effect for everything written below.
            response.setContentType("text/html;charset=utf-8");
            // The arguments are: no error page URL, session participation on, an 8192-byte output
            // buffer, and autoflush on; the buffer is what lets the catch block discard partial
            // output.
            pageContext = _jspxFactory.getPageContext(this, request, response,
	null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            // Because the page context was requested with session support, this may create a
            // session if the request has none.
            session = pageContext.getSession();
            out = pageContext.getOut();
            // This keeps the original writer so the catch block clears the buffer of the page's
            // own output stream.
            _jspx_out = out;

            out.write('\n');
      
    // The conduit obtained from the request is the shared source of strings, variables, paths and
    // URLs for the rest of the method.
    JSPConduit c 	= JSPConduit.getJSPConduit(request);
    // Both string tables are loaded before the first c.string call below, which depends on them
    // being available.
    c.stringTable("DevResources");
    c.stringTable("FwResources");	

            out.write("\n<HTML>\n<HEAD>\n<TITLE>");
            out.print(JSPConduit.toHTML(c.string("")));
            out.write("</TITLE>\n<LINK   href=\"");
            // The stylesheet link is the modules URL with a fixed relative path appended; it is
            // not escaped.
            out.print(c.getModulesUrl() + "/dev/css/hf_style.css");
            out.write("\"\n        rel=\"styleSheet\"\n        type=\"text/css\">\n\n");
            // With flush set to true, buffered output is flushed before the fragment runs, so the
            // fragment's output lands after everything written so far.
            JspRuntimeLibrary.include(request, response, c.getPath("dev/MoveListItems_inc.jsp"), out, true);
            out.write('\n');
            JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
            // detectBrowser attaches double-click handlers directly to the lists only when
            // navigator.appVersion contains "MSIE". Other browsers get per-option listeners from
            // the sort functions instead. Both lists are sorted once at load, and onPageLoad
            // preselects the first available role and fills Description and Path from its value.
            out.write("\n\n<SCRIPT language=\"JavaScript\">\n\n   function detectBrowser()\n   {\n        var appVer = navigator.appVersion;\n        var iePos = appVer.indexOf('MSIE');\n        if (iePos != -1)\n        {\n            document.CategoryRoleForm.AvailableRoles.attachEvent('ondblclick',addSelectedItems);\n            document.CategoryRoleForm.AssignedRoles.attachEvent('ondblclick',removeSelectedItems);\n        }\n\n        var availAttrOpt = document.CategoryRoleForm.AvailableRoles.options;\n        var optAttrOpt = document.CategoryRoleForm.AssignedRoles.options;\n        sortAvailList(availAttrOpt);\n        sortAssignedList(optAttrOpt);\n    }\n\n    function onPageLoad()\n    {\n        var form = document.CategoryRoleForm;\n\n        if (form.AvailableRoles.length != 0)\n        {\n            form.AvailableRoles.focus();\n            form.AvailableRoles[0].selected = true;\n            form.AvailableRoles.selectedIndex = 0; // For Mozilla\n            form.Description.value = parseDescription(form.AvailableRoles.options[0].value);\n            form.Path.value = parseName(form.AvailableRoles.options[0].value);\n");
            // addSelectedItems walks from the last option to the first, so setting an option to
            // null removes it without shifting the indices still to be visited. For example, with
            // indices 1 and 3 selected out of 5, index 3 is moved first and then index 1, and
            // selectedNum ends at 1.
            out.write("        }\n\n        return;\n    }\n\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n   // Set the focus to only the selected list and avoid the problem of both lists showing selected items\n    function setListFocus(list)\n    {\n        if (list.name == \"AssignedRoles\")\n        {\n            document.CategoryRoleForm.AvailableRoles.selectedIndex=-1;\n        }\n        else\n        {\n            document.CategoryRoleForm.AssignedRoles.selectedIndex=-1;\n        }\n    }\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n    function addSelectedItems(event)\n    {\n\t   var availOpt      = document.CategoryRoleForm.AvailableRoles.options;\n\t   var optOpt        = document.CategoryRoleForm.AssignedRoles.options;\n      var selectedNum   = 0;\n\n      if (document.CategoryRoleForm.AvailableRoles.selectedIndex == -1)\n      {\n         // Nothing is selected in the Available Roles List when the user clicked on the add button. Just return.\n         return;\n      }\n\n      for (var i=(availOpt.length-1); i>=0; i--)\n");
            // The hidden flag is marked "true" so the server can tell the lists were edited. The
            // moved entries are then re-sorted, and focus is moved near the removed position.
            // removeSelectedItems mirrors this in the other direction, but it creates the moved
            // options unselected.
            out.write("\t   {\n\t\t   if(availOpt[i].selected)\n\t\t   {\n            optOpt[optOpt.length] = new Option(availOpt[i].text, availOpt[i].value, false, availOpt[i].selected);\n            availOpt[i] = null;\n            selectedNum = i;\n\t\t   }\n\t   }\n\n      document.CategoryRoleForm.elements[\"CategoryRoleFormChanged\"].value = \"true\";\n\t   sortAssignedList(optOpt);\n      setAvailableListFocus(availOpt,selectedNum);\n    }\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n   function removeSelectedItems(event)\n   {\n      var availAttrOpt  = document.CategoryRoleForm.AvailableRoles.options;\n      var optAttrOpt    = document.CategoryRoleForm.AssignedRoles.options;\n      var selectedNum   = 0;\n\n      if (document.CategoryRoleForm.AssignedRoles.selectedIndex == -1)\n      {\n         // Nothing is selected in the Assigned Roles List when the user clicked on the add button. Just return.\n         return;\n      }\n\n      for (var i=(optAttrOpt.length-1); i>=0; i--)\n      {\n         if(optAttrOpt[i].selected)\n         {\n");
            // If the slot at num is now empty because the last entry was removed, the selection
            // steps back one. For example, removing index 2 from three entries leaves length 2, so
            // index 1 is selected. When the list becomes empty, focus moves to the first entry of
            // the other list.
            out.write("            availAttrOpt[availAttrOpt.length] = new Option(optAttrOpt[i].text, optAttrOpt[i].value, false, false);\n            optAttrOpt[i] = null;\n            selectedNum = i;\n         }\n      }\n\n      document.CategoryRoleForm.elements[\"CategoryRoleFormChanged\"].value = \"true\";\n      sortAvailList(availAttrOpt);\n      setAssignedListFocus(optAttrOpt,selectedNum);\n   }\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n   function setAssignedListFocus(list,num)\n   {\n      if(list.length > 0)\n      {\n         if(list[num] == null)\n         {\n           document.CategoryRoleForm.AssignedRoles.selectedIndex = num - 1;\n         }\n         else\n         {\n           document.CategoryRoleForm.AssignedRoles.selectedIndex = num;\n         }\n         getDescription(document.CategoryRoleForm.AssignedRoles);\n         getPath(document.CategoryRoleForm.AssignedRoles);\n      }\n      else\n      {\n         document.CategoryRoleForm.AvailableRoles.selectedIndex = 0;\n         getDescription(document.CategoryRoleForm.AvailableRoles);\n");
            // Each sort copies text and value into plain arrays, sorts them, and rebuilds every
            // option in place. In the assigned list the selected flag is always rebuilt as false.
            out.write("         getPath(document.CategoryRoleForm.AvailableRoles);\n      }\n   }\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n   function setAvailableListFocus(list,num)\n   {\n      if(list.length > 0)\n      {\n         if(list[num] == null)\n         {\n           document.CategoryRoleForm.AvailableRoles.selectedIndex = num - 1;\n         }\n         else\n         {\n           document.CategoryRoleForm.AvailableRoles.selectedIndex = num;\n         }\n         getDescription(document.CategoryRoleForm.AvailableRoles);\n         getPath(document.CategoryRoleForm.AvailableRoles);\n      }\n      else\n      {\n         document.CategoryRoleForm.AssignedRoles.selectedIndex = 0;\n         getDescription(document.CategoryRoleForm.AssignedRoles);\n         getPath(document.CategoryRoleForm.AssignedRoles);\n      }\n   }\n\n   function sortAssignedList(x)\n   {\n        var iePos = navigator.appVersion.indexOf('MSIE');\n        sortedArray = new Array();\n\n        for (var i=0; i<x.length; i++) {\n            sortedArray[i] = new Array(x[i].text, x[i].value, false, false);\n");
            // Unlike the assigned sort, the available sort carries each option's selected flag
            // through, so a selection survives re-sorting, and it re-applies selectedIndex outside
            // Internet Explorer.
            out.write("        }\n\n        sortedArray.sort(sortBYtext);\n\n        for (var i=0; i<x.length; i++) {\n            x[i] = new Option(sortedArray[i][0], sortedArray[i][1], sortedArray[i][2], sortedArray[i][3]);\n            if (iePos == -1)\n                x[i].addEventListener(\"dblclick\",removeSelectedItems, false);\n            x[i].selected = sortedArray[i][3];\n        }\n\n        return;\n    }\n\n\n    function sortAvailList(x)\n    {\n        var iePos = navigator.appVersion.indexOf('MSIE');\n        sortedArray = new Array();\n\n        for (var i=0; i<x.length; i++) {\n            sortedArray[i] = new Array(x[i].text, x[i].value, false, x[i].selected);\n        }\n\n        sortedArray.sort(sortBYtext);\n\n      for (var i=0; i<x.length; i++)\n      {\n         x[i] = new Option(sortedArray[i][0], sortedArray[i][1], sortedArray[i][2], sortedArray[i][3]);\n\n         if (iePos == -1)\n         {\n            x[i].addEventListener(\"dblclick\",addSelectedItems, false);\n            if (x[i].selected == true)\n            {\n               x.selectedIndex = i;\n");
            // sortBYtext compares lower-cased texts, so "admin" and "Admin" tie at 0.
            // getAssignedRoles sizes three arrays to the list length and skips any option whose
            // text equals emptyListBracket.
            out.write("            }\n         }\n\n         x[i].selected = sortedArray[i][3];\n\n         if (iePos == -1)\n         {\n            if (x[i].selected == true)\n            {\n               x.selectedIndex = i;\n            }\n         }\n      }\n\n      return;\n    }\n\n\n    function sortBYtext(a,b)\n    {\n        if(a[0].toLowerCase() < b[0].toLowerCase())\n        {\n            return -1;\n        }\n\n        if(a[0].toLowerCase() > b[0].toLowerCase())\n        {\n            return 1;\n        }\n\n        return 0;\n    }\n\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n    function getAssignedRoles()\n    {\n        var boxLength = document.CategoryRoleForm.AssignedRoles.length;\n\n        // Get everything in the AssignedRoles list\n        ShortName = new Array(boxLength);\n        FullName = new Array(boxLength);\n        Description = new Array(boxLength);\n\n        for (i = 0; i < boxLength; i++)\n        {\n            if (document.CategoryRoleForm.AssignedRoles.options[i].text != emptyListBracket)\n            {\n");
            // A skipped placeholder leaves an undefined slot, which join turns into an empty field
            // between semicolons. Each real entry is passed through urlEncode before joining with
            // ";".
            out.write("                ShortName[i] = urlEncode(document.CategoryRoleForm.AssignedRoles.options[i].text);\n                FullName[i] = urlEncode(parseName(document.CategoryRoleForm.AssignedRoles.options[i].value));\n                Description[i] = urlEncode(parseDescription(document.CategoryRoleForm.AssignedRoles.options[i].value));\n            }\n        }\n\n        // Convert array into delimited string to be passed into the java file\n        document.CategoryRoleForm.elements[\"AssignedRoleFullName\"].value = FullName.join(\";\");\n        document.CategoryRoleForm.elements[\"AssignedRoleShortName\"].value = ShortName.join(\";\");\n        document.CategoryRoleForm.elements[\"AssignedRoleDescription\"].value = Description.join(\";\");\n\n        return true;\n    }\n\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n    function getAvailableRoles()\n    {\n        var boxLength = document.CategoryRoleForm.AvailableRoles.length;\n\n        // Get everything in the AssignedRoles list\n        ShortName = new Array(boxLength);\n");
            // This is the same serialization as for assigned roles, filling the three Available*
            // hidden fields from the AvailableRoles list.
            out.write("        FullName = new Array(boxLength);\n        Description = new Array(boxLength);\n\n        for (i = 0; i < boxLength; i++)\n        {\n            if (document.CategoryRoleForm.AvailableRoles.options[i].text != emptyListBracket)\n            {\n                ShortName[i] = urlEncode(document.CategoryRoleForm.AvailableRoles.options[i].text);\n                FullName[i] = urlEncode(parseName(document.CategoryRoleForm.AvailableRoles.options[i].value));\n                Description[i] = urlEncode(parseDescription(document.CategoryRoleForm.AvailableRoles.options[i].value));\n            }\n        }\n\n        // Convert array into delimited string to be passed into the java file\n        document.CategoryRoleForm.elements[\"AvailableRoleFullName\"].value = FullName.join(\";\");\n        document.CategoryRoleForm.elements[\"AvailableRoleShortName\"].value = ShortName.join(\";\");\n        document.CategoryRoleForm.elements[\"AvailableRoleDescription\"].value = Description.join(\";\");\n\n        return true;\n    }\n\n\n   /*******************\n");
            // onPageSubmit asks for confirmation only when the assigned list holds exactly one
            // option and that option is the emptyListBracket placeholder.
            out.write("    * FUNCTION HEADER *\n    *******************/\n    function onPageSubmit()\n    {\n        if (document.CategoryRoleForm.AssignedRoles.length == 1)\n        {\n            if (document.CategoryRoleForm.AssignedRoles.options[0].text == emptyListBracket)\n            {\n                var message = \"");
            // toScript is used here because the text is placed inside a JavaScript string literal
            // rather than into HTML.
            out.print(JSPConduit.toScript(c.string("BookSummary.NoRoleAssignment")));
            out.write("\";\n                message += \"\\n\";\n                message += \"");
            out.print(JSPConduit.toScript(c.string("BookSummary.Continue")));
            // If the user cancels, the page state is reset and false cancels the submit. Otherwise
            // both lists are serialized and the function returns undefined, which lets the form
            // submit. getDescription and getPath act only when a list has a selection.
            out.write("\";\n\n                if (!confirm(message))\n                {\n                    onPageLoad();\n                    return false;\n                }\n            }\n        }\n\n        getAvailableRoles();\n        getAssignedRoles();\n\n        return;\n    }\n\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n    function getDescription(list)\n    {\n        if ((list != null) && (list.selectedIndex != -1))\n        {\n            var desc = parseDescription(list.options[list.selectedIndex].value);\n            document.CategoryRoleForm.Description.value = desc;\n        }\n    }\n\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n    function getPath(list)\n    {\n        if ((list != null) && (list.selectedIndex != -1))\n        {\n            var path = parseName(list.options[list.selectedIndex].value);\n            document.CategoryRoleForm.Path.value = path;\n        }\n    }\n\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n    function parseDescription(nameAndDescription)\n");
            // The value is split on "$": element 0 is the name and element 1 is the description.
            // For example, "a$b" gives name "a" and description "b", and a value with no "$" gives
            // an empty description. backButtonSelected serializes the lists, overrides merge and
            // nextState, and calls submit directly, which does not run onPageSubmit.
            out.write("    {\n        var nameDescArray = nameAndDescription.split(\"$\");\n        var desc = nameDescArray[1];\n        if(desc == null)\n        {\n            return \"\";\n        }\n\n        return urlDecode(desc);\n    }\n\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n    function parseName(nameAndDescription)\n    {\n        var nameDescArray = nameAndDescription.split(\"$\");\n        var path = nameDescArray[0];\n        if(path == null)\n        {\n            return \"\";\n        }\n\n        return urlDecode(path);\n    }\n\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n    function backButtonSelected()\n    {\n        getAvailableRoles();\n        getAssignedRoles();\n        document.CategoryRoleForm.elements[\"merge\"].value=\"fw.CreateCategory\";\n        document.CategoryRoleForm.elements[\"nextState\"].value=\"backRoleSelection\";\n        document.CategoryRoleForm.submit();\n    }\n\n\n</SCRIPT>\n</HEAD>\n<BODY   TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\"\n");
            // The form posts to "webacc", and onSubmit routes the Next button through onPageSubmit
            // before sending.
            out.write("        onload=\"onPageLoad(),detectBrowser();\">\n\n<FORM   name=\"CategoryRoleForm\"\n        method=post\n        action=\"webacc\"\n        onSubmit=\"return(onPageSubmit())\">\n\n   <input   type=hidden\n            name=\"taskId\"\n            value=\"");
            // taskId is HTML-escaped into the attribute value, as stored in the
            // conduit.
            out.print(JSPConduit.toHTML(c.var("taskId")));
            // merge, error and nextState default to the forward step; the six role fields start
            // empty and are filled by script just before sending.
            out.write("\">\n\n   <input   type=hidden\n            name=\"merge\"\n            value=\"fw.CategorySummary\">\n\n   <input   type=hidden\n            name=\"error\"\n            value=\"dev.GenErr\">\n\n   <input   type=hidden\n            name=\"nextState\"\n            value=\"nextSummary\">\n\n   <input   type=hidden\n            name=\"AssignedRoleFullName\"\n            value=\"\">\n   <input   type=hidden\n            name=\"AssignedRoleShortName\"\n            value=\"\">\n\n   <input   type=hidden\n            name=\"AssignedRoleDescription\"\n            value=\"\">\n\n   <input   type=hidden\n            name=\"AvailableRoleFullName\"\n            value=\"\">\n\n   <input   type=hidden\n            name=\"AvailableRoleShortName\"\n            value=\"\">\n\n   <input   type=hidden\n            name=\"AvailableRoleDescription\"\n            value=\"\">\n\n   <input   type=hidden\n            name=\"CategoryRoleFormChanged\"\n            value=\"false\">\n\n   <!-- End of hidden tags -->\n\n    ");

        // The header title, subtitle and instruction are HTML-escaped when stored, and they are
        // set before the header fragment is included below; helpFile is left empty.
        c.set("WizardHeader.title", JSPConduit.toHTML(c.string("CreateCategory.WizardTitle")));
        c.set("WizardHeader.subtitle", JSPConduit.toHTML(c.string("General.Step2")));
        c.set("WizardHeader.instruction", JSPConduit.toHTML(c.string("CreateCategory.Roles")));
        c.set("WizardHeader.helpFile", "");

            out.write("\n    ");
            JspRuntimeLibrary.include(request, response, c.getPath("dev/WizardHeader_inc.jsp"), out, true);
            out.write("\n\n    <TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\">\n        <TR>\n            <TD class=\"mediumtext\">\n                <B>");
            out.print(JSPConduit.toHTML(c.string("CreateCategory.CategoryName")));
            out.write("</B>&nbsp;");
            // The category name is read from the conduit variables and HTML-escaped before it is
            // printed.
            out.print(JSPConduit.toHTML(c.var("CategoryName")));
            out.write("\n            </td>\n        </tr>\n        <TR>\n            <TD class=\"mediumtext\">\n                &nbsp;\n            </td>\n        </TR>\n        <TR>\n            <TD class=\"formdescriptext\">\n                ");
            out.print(JSPConduit.toHTML(c.string("AddRoleToCategory.Instruction")));
            out.write("\n            </td>\n        </tr>\n            <TD class=\"mediumtext\">\n                &nbsp;\n            </td>\n    </table>\n    <TABLE name=\"Taskstable\" >\n        <TR>\n            <TD align=\"left\" class=\"mediumtext\" valign=\"bottom\">\n                ");
            out.print(JSPConduit.toHTML(c.string("CreateCategory.AvailableRoles")));
            out.write("\n            </TD>\n            <TD align=\"left\"></TD>\n            <TD align=\"left\" class=\"mediumtext\" valign=\"bottom\">\n                ");
            out.print(JSPConduit.toHTML(c.string("CreateCategory.AssignedRoles")));
            // Changing the selection in either list updates Description and Path and clears the
            // selection in the other list.
            out.write("\n            </TD>\n        </TR>\n        <TR>\n            <TD>\n                <SELECT name=\"AvailableRoles\" size=10 WIDTH=\"250\" style=\"WIDTH: 250px\"\n                        multiple\n                        onchange=\"getDescription(this);getPath(this);setListFocus(this)\">\n                    ");

    // The loop counter is kept as a conduit variable starting at "0" and is compared with
    // AvailableRole.Count through c.lt.
    c.set("j", "0");
    while (c.lt(c.var("j"), c.var("AvailableRole.Count")))
    {

                    out.write("\n                        <OPTION value=\"");
                    // Each option value is the URL-encoded FullName, a '$' separator, and the
                    // URL-encoded Description, which is the shape parseName and parseDescription
                    // expect.
                    out.print(JSPConduit.urlEncode(c.var("AvailableRoles." + c.var("j") + ".FullName")));
                    out.write('$');
                    out.print(JSPConduit.urlEncode(c.var("AvailableRoles." + c.var("j") + ".Description")));
                    out.write('"');
                    out.write('>');
                    // The short name is the visible option text and is HTML-escaped rather than
                    // URL-encoded.
                    out.print(JSPConduit.toHTML(c.var("AvailableRoles." + c.var("j") + ".ShortName")));
                    out.write("\n                        ");

        // This advances the conduit counter; without it the loop condition never changes.
        c.inc("j");
    }

                    // The arrow links run the same move functions as a double-click, and returning
                    // false keeps the "#" link from navigating.
                    out.write("\n                </SELECT>\n            </TD>\n            <TD>\n                <a href=\"#\" onClick=\"javascript:addSelectedItems();return false\"><IMG src=\"");
            out.print(c.getModulesUrl() + "/dev/images/" + c.string("Button.ArrowRight.image"));
            out.write("\" alt=\"");
            out.print(JSPConduit.toHTML(c.string("Button.ArrowRight.alt")));
            out.write("\" title=\"");
            out.print(JSPConduit.toHTML(c.string("Button.ArrowRight.alt")));
            out.write("\" border=0></a>\n                <BR>\n                <a href=\"#\" onClick=\"javascript:removeSelectedItems();return false\"><IMG src=\"");
            out.print(c.getModulesUrl() + "/dev/images/" + c.string("Button.ArrowLeft.image"));
            out.write("\" alt=\"");
            out.print(JSPConduit.toHTML(c.string("Button.ArrowLeft.alt")));
            out.write("\" title=\"");
            out.print(JSPConduit.toHTML(c.string("Button.ArrowLeft.alt")));
            out.write("\" border=0></a>\n                <BR>\n            </TD>\n            <TD>\n                <SELECT name=\"AssignedRoles\" size=10 WIDTH=\"250\" style=\"WIDTH: 250px\"\n                        multiple\n                        onchange=\"getDescription(this);getPath(this);setListFocus(this)\">\n                    ");

    // The assigned list is built by the same loop using its own counter "i" and the
    // AssignedRole.Count and AssignedRoles.* variables.
    c.set("i", "0");
    while (c.lt(c.var("i"), c.var("AssignedRole.Count")))
    {

                    out.write("\n                        <OPTION value=\"");
                    // The value format matches the available list, so options can move between the
                    // lists and still be parsed.
                    out.print(JSPConduit.urlEncode(c.var("AssignedRoles." + c.var("i") + ".FullName")));
                    out.write('$');
                    out.print(JSPConduit.urlEncode(c.var("AssignedRoles." + c.var("i") + ".Description")));
                    out.write('"');
                    out.write('>');
                    out.print(JSPConduit.toHTML(c.var("AssignedRoles." + c.var("i") + ".ShortName")));
                    out.write("\n                        ");

        // This increments the counter so the loop ends once "i" reaches AssignedRole.Count.
        c.inc("i");
    }

                    out.write("\n                </SELECT>\n            </TD>\n\t\t</TR>\n        <TR>\n            <TD>&nbsp;</TD>\n        </TR>\n        <TR>\n            <TD class=\"mediumtext\" colspan=\"3\">\n                ");
            out.print(JSPConduit.toHTML(c.string("BookRole.Path")));
            out.write("<BR>\n                <INPUT type=\"text\" name=\"Path\" value=\"\" size=");
    // The Path box is sized 37 when Browser.name is "NSN" and Browser.mjrVer is "4", and 74
    // otherwise; each size is written as two characters.
    if (c.var("Browser.mjrVer").equals("4") && c.var("Browser.name").equals("NSN"))
    {
            out.write('3');
            out.write('7');
    }
    else
    {
            out.write('7');
            out.write('4');
    }
            // The Path box is read-only and disabled, so it only displays the selected role's name
            // and is not sent with the form.
            out.write(" maxlength=128 readonly disabled=\"true\">\n            </TD>\n        </TR>\n        <TR>\n            <TD>&nbsp;</TD>\n        </TR>\n        <TR>\n            <TD class=\"mediumtext\" colspan=\"3\">\n                ");
            out.print(JSPConduit.toHTML(c.string("BookRole.Description")));
            out.write("<BR>\n                <TEXTAREA name=\"Description\" rows=\"3\" cols=\"32\" readonly></TEXTAREA>\n            </TD>\n        <TR>\n            <TD class=\"mediumtext\">\n                &nbsp;\n            </td>\n        </TR>\n    </TABLE>\n    ");
            // The button bar fragment is flushed and inserted before the Back and Next buttons.
            JspRuntimeLibrary.include(request, response, c.getPath("dev/Bar_inc.jsp"), out, true);
            // Back does not submit through onSubmit; it runs backButtonSelected, which sets merge
            // to "fw.CreateCategory" and nextState to "backRoleSelection" before submitting.
            out.write("\n    <a href=\"#\" onClick=\"javascript:backButtonSelected();return false\"><IMG src=\"");
            out.print(c.getModulesUrl() + "/dev/images/" + c.string("Button.Back.image"));
            out.write("\" alt=\"");
            out.print(JSPConduit.toHTML(c.string("Button.Back.alt")));
            out.write("\" title=\"");
            out.print(JSPConduit.toHTML(c.string("Button.Back.alt")));
            // Next is an image input, so clicking it submits the form and triggers onPageSubmit.
            out.write("\" border=0></a>\n    <INPUT type=image name=\"Next\" alt=\"");
            out.print(JSPConduit.toHTML(c.string("Button.Next.alt")));
            out.write("\" title=\"");
            out.print(JSPConduit.toHTML(c.string("Button.Next.alt")));
            out.write("\" src=\"");
            out.print(c.getModulesUrl() + "/dev/images/" + c.string("Button.Next.image"));
            out.write("\" border=0>\n    ");
            // The cancel fragment is included last, inside the form.
            JspRuntimeLibrary.include(request, response, c.getPath("dev/Cancel_inc.jsp"), out, true);
            out.write("\n</FORM>\n</BODY></HTML>\n");
        } catch (Throwable t) {
            // A SkipPageException ends the page with no further handling; any other throwable is
            // handled below.
            if (!(t instanceof SkipPageException)){
                out = _jspx_out;
                // When the writer is buffered, partial page output is discarded so the exception
                // handling starts from a clean response body.
                if (out != null && out.getBufferSize() != 0)
                    out.clearBuffer();
                // This is skipped if the failure occurred before a page context existed.
                if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
            }
        } finally {
            // The page context is released on every path, including failures, as long as the
            // factory was obtained.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
        }
    }
}
