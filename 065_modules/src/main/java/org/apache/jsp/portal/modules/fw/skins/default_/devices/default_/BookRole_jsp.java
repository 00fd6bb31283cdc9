/*
 * Renders an HTML page with two multi-select lists, available roles and assigned roles, for a book
 * being created. It also writes the browser script that moves options between the lists, keeps
 * both sorted, and copies the selected option into the read-only Path and Description fields.
 * _jspService gets a JSPConduit from the request, and every localized string, request variable,
 * include path and image URL below comes through it. Server-side loops build each option value as
 * an encoded "FullName$Description" pair with the ShortName as its label, and the script splits
 * that pair back apart. On submit or Back, the script flattens both lists into six hidden fields
 * joined with ";", and any server-side failure clears buffered output and passes the throwable to
 * the page context.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public final class BookRole_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

	/**
	 * Static, so every instance shares it; nothing in this class assigns it, so getDependants
	 * returns null while it stays unassigned.
	 */
	private static java.util.Vector _jspx_dependants;

	public java.util.List getDependants() {
		return _jspx_dependants;
	}

    /**
     * Runs once per request: it sets up the page context and writer, then streams the head, the
     * script, the form and both role lists in document order.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

        javax.servlet.jsp.JspFactory _jspxFactory = null;
        javax.servlet.jsp.PageContext pageContext = null;
        javax.servlet.http.HttpSession session = null;
        javax.servlet.ServletContext application = null;
        javax.servlet.ServletConfig config = null;
        javax.servlet.jsp.JspWriter out = null;
        Object page = this;
        javax.servlet.jsp.JspWriter _jspx_out = null;
        javax.servlet.jsp.PageContext _jspx_page_context = null;

        try {
            _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
            // The content type is set before the page context and writer exist, so everything
            // written through out is encoded as UTF-8.
            response.setContentType("text/html;charset=utf-8");
            // The arguments are the standard JSP ones: no error page URL, a required session, an
            // 8192-byte buffer and autoflush on. Output longer than the buffer is therefore
            // flushed to the client rather than raising an overflow, and once that happens the
            // catch block can no longer discard what was sent.
            pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

            out.write('\n');
            
    // The conduit is the single source for localized strings, request variables, include paths and
    // the modules URL in the rest of this method.
    JSPConduit c = JSPConduit.getJSPConduit(request);
    
    // Both string tables are requested before the first c.string lookup below, so these calls must
    // stay above it.
    c.stringTable("DevResources");    
    
    c.stringTable("FwResources");



            out.write("\n<HTML>\n<HEAD>\n<TITLE>");
            // Localized text placed in HTML goes through toHTML, text placed inside a script
            // string literal uses toScript, and option values use urlEncode; each encoder matches
            // where its output lands.
            out.print(JSPConduit.toHTML(c.string("RBSManagement.BookRoleTitle")));
            out.write("</TITLE>\n");
            out.write("<LINK   href=\"");
            // The stylesheet path is built from the conduit's modules URL, the same base used for
            // every button image below.
            out.print( c.getModulesUrl()+ "/dev/css/hf_style.css" );
            out.write("\"\n        rel=\"styleSheet\"\n        type=\"text/css\">\n\n");
            // Both includes are written into the HEAD ahead of this page's own SCRIPT block; the
            // final true flushes out first, so earlier markup comes before the included output.
            org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/MoveListItems_inc.jsp"), out, true);
            out.write('\n');
            org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
            // detectBrowser attaches double-click handlers to the two SELECTs through attachEvent
            // only under MSIE, since other browsers get per-option listeners from the sort
            // functions, and then sorts both lists. onPageLoad acts only when the available list
            // is non-empty: it selects that list's first option and fills Description and Path
            // from its value.
            out.write("\n\n<SCRIPT language=\"JavaScript\">\n\n    function detectBrowser()\n    {\n        var appVer = navigator.appVersion;\n        var iePos = appVer.indexOf('MSIE');\n        if (iePos != -1)\n        {\n            document.BookRoleForm.AvailableRoles.attachEvent('ondblclick',addSelectedItems);\n            document.BookRoleForm.AssignedRoles.attachEvent('ondblclick',removeSelectedItems);\n        }\n\n        var availAttrOpt = document.BookRoleForm.AvailableRoles.options;\n        var optAttrOpt = document.BookRoleForm.AssignedRoles.options;\n\n        sortAvailList(availAttrOpt);\n        sortAssignedList(optAttrOpt);\n    }\n\n    function onPageLoad()\n    {\n        var form = document.BookRoleForm;\n\n        if (form.AvailableRoles.length != 0)\n        {\n            form.AvailableRoles.focus();\n            form.AvailableRoles[0].selected = true;\n            form.Description.value = parseDescription(form.AvailableRoles.options[0].value);\n            form.Path.value = parseName(form.AvailableRoles.options[0].value);\n        }\n\n        return;\n");
            // addSelectedItems walks the available options from the last index down, so setting an
            // entry to null, which removes it, never shifts an option not yet visited. selectedNum
            // ends as the lowest selected index, which is then used to pick the next highlighted
            // option.
            out.write("    }\n\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n   // Set the focus to only the selected list and avoid the problem of both lists showing selected items\n    function setListFocus(list)\n    {\n        if (list.name == \"AssignedRoles\")\n        {\n            document.BookRoleForm.AvailableRoles.selectedIndex=-1;\n        }\n        else\n        {\n            document.BookRoleForm.AssignedRoles.selectedIndex=-1;\n        }\n    }\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n   function addSelectedItems(event)\n   {\n\t   var availOpt      = document.BookRoleForm.AvailableRoles.options;\n\t   var optOpt        = document.BookRoleForm.AssignedRoles.options;\n      var selectedNum   = 0;\n\n      if (document.BookRoleForm.AvailableRoles.selectedIndex == -1)\n      {\n         // Nothing is selected in the Available Roles list when the user clicked on the add button. Just return.\n         return;\n      }\n\n\t   for (var i=(availOpt.length-1); i>=0; i--)\n\t   {\n\t\t   if(availOpt[i].selected)\n");
            // After copying, the form is flagged as changed, the assigned list is re-sorted, and
            // focus moves through setAvailableListFocus. removeSelectedItems mirrors this in the
            // other direction, but the copies it creates start unselected.
            out.write("\t\t   {\n\t\t\t   optOpt[optOpt.length] = new Option(availOpt[i].text, availOpt[i].value, false, availOpt[i].selected);\n\t\t\t   availOpt[i] = null;\n            selectedNum = i;\n\t\t   }\n\t   }\n\n      document.BookRoleForm.elements[\"BookRoleFormChanged\"].value = \"true\";\n\t   sortAssignedList(optOpt);\n      setAvailableListFocus(availOpt,selectedNum);\n   }\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n   function removeSelectedItems(event)\n   {\n      var availAttrOpt = document.BookRoleForm.AvailableRoles.options;\n      var optAttrOpt   = document.BookRoleForm.AssignedRoles.options;\n      var selectedNum  = 0;\n\n      if (document.BookRoleForm.AssignedRoles.selectedIndex == -1)\n      {\n        // Nothing is selected in the Assigned Roles list when the user clicked on the remove button. Just return.\n        return;\n      }\n\n       for (var i=(optAttrOpt.length-1); i>=0; i--)\n       {\n          if(optAttrOpt[i].selected)\n          {\n             availAttrOpt[availAttrOpt.length] = new Option(optAttrOpt[i].text, optAttrOpt[i].value, false, false);\n");
            // Both focus helpers reselect the index the last move vacated, or one before it when
            // that slot is now past the end. For example, removing index 4 from five options
            // leaves four, list[4] is null, so index 3 is chosen; removing indices 2 and 5 from
            // seven gives num 2, and the old index 3 now sits there. An emptied list moves
            // selection to index 0 of the other list.
            out.write("             optAttrOpt[i] = null;\n             selectedNum = i;\n          }\n       }\n\n       document.BookRoleForm.elements[\"BookRoleFormChanged\"].value = \"true\";\n       sortAvailList(availAttrOpt);\n       setAssignedListFocus(optAttrOpt,selectedNum);\n    }\n\n    /*******************\n    * FUNCTION HEADER *\n    *******************/\n   function setAssignedListFocus(list,num)\n   {\n      if(list.length > 0)\n      {\n         if(list[num] == null)\n         {\n           document.BookRoleForm.AssignedRoles.selectedIndex = num - 1;\n         }\n         else\n         {\n           document.BookRoleForm.AssignedRoles.selectedIndex = num;\n         }\n         getDescription(document.BookRoleForm.AssignedRoles);\n         getPath(document.BookRoleForm.AssignedRoles);\n      }\n      else\n      {\n         document.BookRoleForm.AvailableRoles.selectedIndex = 0;\n         getDescription(document.BookRoleForm.AvailableRoles);\n         getPath(document.BookRoleForm.AvailableRoles);\n      }\n   }\n\n   /*******************\n    * FUNCTION HEADER *\n");
            // Both sort functions copy text and value into the global sortedArray, sort it with
            // sortBYtext, then replace every option. sortAssignedList drops selection state while
            // sortAvailList keeps it. Outside MSIE each replacement option gets its dblclick
            // listener attached again, because the replacements are new objects.
            out.write("    *******************/\n   function setAvailableListFocus(list,num)\n   {\n      if(list.length > 0)\n      {\n         if(list[num] == null)\n         {\n           document.BookRoleForm.AvailableRoles.selectedIndex = num - 1;\n         }\n         else\n         {\n           document.BookRoleForm.AvailableRoles.selectedIndex = num;\n         }\n         getDescription(document.BookRoleForm.AvailableRoles);\n         getPath(document.BookRoleForm.AvailableRoles);\n      }\n      else\n      {\n         document.BookRoleForm.AssignedRoles.selectedIndex = 0;\n         getDescription(document.BookRoleForm.AssignedRoles);\n         getPath(document.BookRoleForm.AssignedRoles);\n      }\n   }\n\n    function sortAssignedList(x)\n    {\n        var iePos = navigator.appVersion.indexOf('MSIE');\n        sortedArray = new Array();\n\n        for (var i=0; i<x.length; i++) {\n            sortedArray[i] = new Array(x[i].text, x[i].value, false, false);\n        }\n\n        sortedArray.sort(sortBYtext);\n\n        for (var i=0; i<x.length; i++) {\n            x[i] = new Option(sortedArray[i][0], sortedArray[i][1], sortedArray[i][2], sortedArray[i][3]);\n");
            // sortBYtext compares the lower-cased labels in slot 0, so "alpha" sorts before
            // "Beta", and labels that differ only in case return 0.
            out.write("            if (iePos == -1)\n                x[i].addEventListener(\"dblclick\",removeSelectedItems, false);\n            x[i].selected = sortedArray[i][3];\n        }\n\n        return;\n    }\n\n\n   function sortAvailList(x)\n   {\n      var iePos = navigator.appVersion.indexOf('MSIE');\n      sortedArray = new Array();\n\n      for (var i=0; i<x.length; i++)\n      {\n          sortedArray[i] = new Array(x[i].text, x[i].value, false, x[i].selected);\n      }\n\n      sortedArray.sort(sortBYtext);\n\n      for (var i=0; i<x.length; i++)\n      {\n         x[i] = new Option(sortedArray[i][0], sortedArray[i][1], sortedArray[i][2], sortedArray[i][3]);\n         if (iePos == -1)\n         {\n            x[i].addEventListener(\"dblclick\",addSelectedItems, false);\n         }\n\n         x[i].selected = sortedArray[i][3];\n\n         if (iePos == -1)\n         {\n            if (x[i].selected == true)\n            {\n               x.selectedIndex = i;\n            }\n         }\n      }\n\n      return;\n   }\n\n\n    function sortBYtext(a,b)\n    {\n        if(a[0].toLowerCase() < b[0].toLowerCase())\n");
            // getAssignedRoles fills the global ShortName, FullName and Description arrays (global
            // because they lack var) by index. An option whose text equals emptyListBracket is
            // skipped, leaving an undefined slot that join(";") turns into an empty field, so all
            // three strings keep the same number of separators.
            out.write("        {\n            return -1;\n        }\n\n        if(a[0].toLowerCase() > b[0].toLowerCase())\n        {\n            return 1;\n        }\n\n        return 0;\n    }\n\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n    function getAssignedRoles()\n    {\n        var boxLength = document.BookRoleForm.AssignedRoles.length;\n\n        // Get everything in the AssignedRoles list\n        ShortName = new Array(boxLength);\n        FullName = new Array(boxLength);\n        Description = new Array(boxLength);\n\n        for (i = 0; i < boxLength; i++)\n        {\n            if (document.BookRoleForm.AssignedRoles.options[i].text != emptyListBracket)\n            {\n                ShortName[i] = urlEncode(document.BookRoleForm.AssignedRoles.options[i].text);\n                FullName[i] = urlEncode(parseName(document.BookRoleForm.AssignedRoles.options[i].value));\n                Description[i] = urlEncode(parseDescription(document.BookRoleForm.AssignedRoles.options[i].value));\n            }\n        }\n\n        // Convert array into delimited string to be passed into the java file\n");
            // getAvailableRoles repeats the same flattening for the available list into the
            // AvailableRole* hidden fields, so both lists are posted whether or not anything
            // moved.
            out.write("        document.BookRoleForm.elements[\"AssignedRoleFullName\"].value = FullName.join(\";\");\n        document.BookRoleForm.elements[\"AssignedRoleShortName\"].value = ShortName.join(\";\");\n        document.BookRoleForm.elements[\"AssignedRoleDescription\"].value = Description.join(\";\");\n\n        return true;\n    }\n\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n    function getAvailableRoles()\n    {\n        var boxLength = document.BookRoleForm.AvailableRoles.length;\n\n        // Get everything in the AssignedRoles list\n        ShortName = new Array(boxLength);\n        FullName = new Array(boxLength);\n        Description = new Array(boxLength);\n\n        for (i = 0; i < boxLength; i++)\n        {\n            if (document.BookRoleForm.AvailableRoles.options[i].text != emptyListBracket)\n            {\n                ShortName[i] = urlEncode(document.BookRoleForm.AvailableRoles.options[i].text);\n                FullName[i] = urlEncode(parseName(document.BookRoleForm.AvailableRoles.options[i].value));\n");
            // onPageSubmit warns only when the assigned list holds exactly one option and its text
            // is emptyListBracket. Cancelling the confirm reruns onPageLoad and returns false,
            // which the form's onSubmit passes back to stop submission; otherwise both lists are
            // flattened and the undefined return does not cancel the submit.
            out.write("                Description[i] = urlEncode(parseDescription(document.BookRoleForm.AvailableRoles.options[i].value));\n            }\n        }\n\n        // Convert array into delimited string to be passed into the java file\n        document.BookRoleForm.elements[\"AvailableRoleFullName\"].value = FullName.join(\";\");\n        document.BookRoleForm.elements[\"AvailableRoleShortName\"].value = ShortName.join(\";\");\n        document.BookRoleForm.elements[\"AvailableRoleDescription\"].value = Description.join(\";\");\n\n        return true;\n    }\n\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n    function onPageSubmit()\n    {\n        if (document.BookRoleForm.AssignedRoles.length == 1)\n        {\n            if (document.BookRoleForm.AssignedRoles.options[0].text == emptyListBracket)\n            {\n                var message = \"");
            // The two messages are escaped with toScript because they are printed inside a
            // double-quoted JavaScript string literal, joined by a newline escape.
            out.print(JSPConduit.toScript(c.string("BookSummary.NoRoleAssignment")));
            out.write("\";\n                message += \"\\n\";\n                message += \"");
            out.print(JSPConduit.toScript(c.string("BookSummary.Continue")));
            // getDescription and getPath do nothing for a null list or one with nothing selected
            // (selectedIndex -1), so the fields keep their previous text.
            out.write("\";\n\n                if (!confirm(message))\n                {\n                    onPageLoad();\n                    return false;\n                }\n            }\n        }\n\n        getAvailableRoles();\n        getAssignedRoles();\n\n        return;\n    }\n\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n    function getDescription(list)\n    {\n        if ((list != null) && (list.selectedIndex != -1))\n        {\n            var desc = parseDescription(list.options[list.selectedIndex].value);\n            document.BookRoleForm.Description.value = desc;\n        }\n    }\n\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n    function getPath(list)\n    {\n        if ((list != null) && (list.selectedIndex != -1))\n        {\n            var path = parseName(list.options[list.selectedIndex].value);\n            document.BookRoleForm.Path.value = path;\n        }\n    }\n\n\n   /*******************\n    * FUNCTION HEADER *\n");
            // parseDescription and parseName split a value on "$" and decode part 1 or part 0; a
            // value with no "$" yields an empty description because index 1 is undefined.
            // previousButtonSelected flattens both lists, then sets merge to fw.BookPage and
            // nextState to backBookPages. Calling form.submit() directly does not fire onsubmit,
            // so Back skips the empty-role confirm. The onload attribute uses a comma to run
            // onPageLoad and then detectBrowser.
            out.write("    *******************/\n    function parseDescription(nameAndDescription)\n    {\n        var nameDescArray = nameAndDescription.split(\"$\");\n        var desc = nameDescArray[1];\n        if(desc == null)\n        {\n            return \"\";\n        }\n\n        return urlDecode(desc);\n    }\n\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n    function parseName(nameAndDescription)\n    {\n        var nameDescArray = nameAndDescription.split(\"$\");\n        var path = nameDescArray[0];\n        if(path == null)\n        {\n            return \"\";\n        }\n\n        return urlDecode(path);\n    }\n\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n    function previousButtonSelected()\n    {\n        getAvailableRoles();\n        getAssignedRoles();\n        document.BookRoleForm.elements[\"merge\"].value=\"fw.BookPage\";\n        document.BookRoleForm.elements[\"nextState\"].value=\"backBookPages\";\n        document.BookRoleForm.submit();\n    }\n\n\n</SCRIPT>\n</HEAD>\n<BODY   TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\"\n        onload=\"onPageLoad(),detectBrowser();\">\n");
            out.write("\n");
            // The form posts to webacc and runs onPageSubmit first; merge and nextState default to
            // fw.BookSummary and nextBookSummary below, and only the Back script changes them.
            out.write("<FORM   name=\"BookRoleForm\"\n        method=post\n        action=\"webacc\"\n        onSubmit=\"return(onPageSubmit())\">\n\n");
            out.write("   <input   type=hidden\n            name=\"taskId\"\n            value=\"");
            // taskId and User.context are echoed from conduit variables and HTML-escaped because
            // they land inside a quoted attribute.
            out.print(JSPConduit.toHTML( c.var("taskId") ));
            out.write("\">\n\n   <input   type=hidden\n            name=\"merge\"\n            value=\"fw.BookSummary\">\n\n   <input   type=hidden\n            name=\"error\"\n            value=\"dev.GenErr\">\n\n   <input   type=hidden\n            name=\"User.context\"\n            value=\"");
            out.print(JSPConduit.toHTML( c.var("User.context") ));
            // The six role fields start empty and are filled by the script only on submit or Back;
            // BookRoleFormChanged stays "false" unless an add or remove ran.
            out.write("\">\n\n   <input   type=hidden\n            name=\"nextState\"\n            value=\"nextBookSummary\">\n\n   <input   type=hidden\n            name=\"AssignedRoleFullName\"\n            value=\"\">\n   <input   type=hidden\n            name=\"AssignedRoleShortName\"\n            value=\"\">\n\n   <input   type=hidden\n            name=\"AssignedRoleDescription\"\n            value=\"\">\n\n   <input   type=hidden\n            name=\"AvailableRoleFullName\"\n            value=\"\">\n\n   <input   type=hidden\n            name=\"AvailableRoleShortName\"\n            value=\"\">\n\n   <input   type=hidden\n            name=\"AvailableRoleDescription\"\n            value=\"\">\n\n   <input   type=hidden\n            name=\"BookRoleFormChanged\"\n            value=\"false\">\n\n   <!-- End of hidden tags -->\n\n    ");
// The header title, subtitle, instruction and help file are stored under WizardHeader.* keys on
// the conduit before the header include is rendered, so these calls must stay ahead of that
// include.
c.set("WizardHeader.title", JSPConduit.toHTML(c.string("CreateBook.WizardTitle"))); 
                 c.set("WizardHeader.subtitle", JSPConduit.toHTML(c.string("General.Step4")));
                 c.set("WizardHeader.instruction", JSPConduit.toHTML(c.string("BookRole.Roles")));
                 c.set("WizardHeader.helpFile", "base/createpropertybook_roles.html"); 
            out.write("\n    ");
            org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/WizardHeader_inc.jsp"), out, true);
            out.write("\n\n    <TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\">\n        <TR>\n            <TD class=\"mediumtext\">\n                <B>");
            out.print(JSPConduit.toHTML(c.string("BookRole.BookName")));
            out.write("</B>&nbsp;");
            // BookName_Value is escaped with toHTML before it is written next to its label.
            out.print(JSPConduit.toHTML( c.var("BookName_Value") ));
            out.write("\n            </td>\n        </tr>\n        <TR>\n            <TD class=\"mediumtext\">\n                &nbsp;\n            </td>\n        </TR>\n        <TR>\n            <TD class=\"formdescriptext\">\n                ");
            out.print(JSPConduit.toHTML(c.string("BookRole.Instruction")));
            out.write("\n            </td>\n        </tr>\n            <TD class=\"mediumtext\">\n                &nbsp;\n            </td>\n    </table>\n    <TABLE name=\"Taskstable\" >\n        <TR>\n            <TD align=\"left\" class=\"mediumtext\" valign=\"bottom\">\n                ");
            out.print(JSPConduit.toHTML(c.string("BookRole.AvailableRoles")));
            out.write("\n            </TD>\n            <TD align=\"left\"></TD>\n            <TD align=\"left\" class=\"mediumtext\" valign=\"bottom\">\n                ");
            out.print(JSPConduit.toHTML(c.string("BookRole.AssignedRoles")));
            out.write("\n            </TD>\n        </TR>\n        <TR>\n            <TD>\n                <SELECT name=\"AvailableRoles\" size=10 WIDTH=\"250\" style=\"WIDTH: 250px\"\n                        multiple\n                        onchange=\"getDescription(this);getPath(this);setListFocus(this)\">\n                    ");
// The loop counter j is a conduit variable holding a string, starting at "0". The loop runs while
// c.lt holds for j against AvailableRole.Count, reading the AvailableRoles.<j>.FullName,
// Description and ShortName variables on each pass. With a count of 0 the SELECT stays empty and
// onPageLoad selects nothing.
c.set("j", "0"); 
while( c.lt( c.var("j"), c.var("AvailableRole.Count"))) { 
            out.write("\n                        <OPTION value=\"");
            // Each value is the URL-encoded full name, a literal "$", and the URL-encoded
            // description, which is the pair parseName and parseDescription split in the browser;
            // the visible label is HTML-escaped separately.
            out.print(JSPConduit.urlEncode(c.var( "AvailableRoles." + c.var("j") + ".FullName" )));
            out.write('$');
            out.print(JSPConduit.urlEncode(c.var( "AvailableRoles." + c.var("j") + ".Description" )));
            out.write('\"');
            out.write('>');
            out.print(JSPConduit.toHTML(c.var( "AvailableRoles." + c.var("j") + ".ShortName" )));
            out.write("\n                        ");
 // c.inc advances j once per written option, after all three variables for that index have been
 // read.
 c.inc("j");  
 }  
            // The arrow links call addSelectedItems and removeSelectedItems and return false, so
            // the "#" href does not navigate.
            out.write("\n                </SELECT>\n            </TD>\n            <TD>\n                <a href=\"#\" onClick=\"javascript:addSelectedItems();return false\"><IMG src=\"");
            // Button image file names come from string lookups and are appended to the modules
            // URL's /dev/images/ folder; the same alt text is also used as the title.
            out.print( c.getModulesUrl()+ "/dev/images/" + c.string("Button.ArrowRight.image"));
            out.write("\" alt=\"");
            out.print(JSPConduit.toHTML(c.string("Button.ArrowRight.alt")));
            out.write("\" title=\"");
            out.print(JSPConduit.toHTML(c.string("Button.ArrowRight.alt")));
            out.write("\" border=0></a>\n                <BR>\n                <a href=\"#\" onClick=\"javascript:removeSelectedItems();return false\"><IMG src=\"");
            out.print( c.getModulesUrl()+ "/dev/images/" + c.string("Button.ArrowLeft.image"));
            out.write("\" alt=\"");
            out.print(JSPConduit.toHTML(c.string("Button.ArrowLeft.alt")));
            out.write("\" title=\"");
            out.print(JSPConduit.toHTML(c.string("Button.ArrowLeft.alt")));
            out.write("\" border=0></a>\n                <BR>\n            </TD>\n            <TD>\n                <SELECT name=\"AssignedRoles\" size=10 WIDTH=\"250\" style=\"WIDTH: 250px\"\n                        multiple\n                        onchange=\"getDescription(this);getPath(this);setListFocus(this)\">\n                    ");
// The assigned list uses its own counter i against AssignedRole.Count and the AssignedRoles.<i>.*
// variables, building options in the same "FullName$Description" form so both lists parse alike.
c.set("i", "0"); 
while( c.lt( c.var("i"), c.var("AssignedRole.Count"))) { 
            out.write("\n                        <OPTION value=\"");
            out.print(JSPConduit.urlEncode(c.var( "AssignedRoles." + c.var("i") + ".FullName" )));
            out.write('$');
            out.print(JSPConduit.urlEncode(c.var( "AssignedRoles." + c.var("i") + ".Description" )));
            out.write('\"');
            out.write('>');
            out.print(JSPConduit.toHTML(c.var( "AssignedRoles." + c.var("i") + ".ShortName" )));
            out.write("\n                        ");
 c.inc("i");  
 }  
            out.write("\n                </SELECT>\n            </TD>\n\t\t</TR>\n        <TR>\n            <TD>&nbsp;</TD>\n        </TR>\n        <TR>\n            <TD class=\"mediumtext\" colspan=\"3\">\n                ");
            out.print(JSPConduit.toHTML(c.string("BookRole.Path")));
            out.write("<BR>\n                <INPUT type=\"text\" name=\"Path\" value=\"\" size=");
            // The Path box gets size 37 when the browser name is NSN with major version "4", and
            // 74 otherwise; each digit is written as a separate character.
            if(c.var("Browser.mjrVer").equals("4") && c.var("Browser.name").equals("NSN")){ 
            out.write('3');
            out.write('7');
}else{
            out.write('7');
            out.write('4');
}
            // Path is readonly and disabled, and browsers leave disabled fields out of a submitted
            // form, so it only displays the name parsed from the selected option.
            out.write(" maxlength=128 readonly disabled=\"true\">\n            </TD>\n        </TR>\n        <TR>\n            <TD>&nbsp;</TD>\n        </TR>\n        <TR>\n            <TD class=\"mediumtext\" colspan=\"3\">\n                ");
            out.print(JSPConduit.toHTML(c.string("BookRole.Description")));
            // Description is readonly but not disabled, so its text is included in the posted
            // form.
            out.write("<BR>\n                <TEXTAREA name=\"Description\" rows=\"3\" cols=\"32\" readonly></TEXTAREA>\n            </TD>\n        <TR>\n            <TD class=\"mediumtext\">\n                &nbsp;\n            </td>\n        </TR>\n    </TABLE>\n    ");
            org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/Bar_inc.jsp"), out, true);
            // Back is a plain link to previousButtonSelected, while Next is an image input, so
            // only Next goes through the form's onSubmit check.
            out.write("\n    <a href=\"#\" onClick=\"javascript:previousButtonSelected();return false\"><IMG src=\"");
            out.print( c.getModulesUrl()+ "/dev/images/" + c.string("Button.Back.image"));
            out.write("\" alt=\"");
            out.print(JSPConduit.toHTML(c.string("Button.Back.alt")));
            out.write("\" title=\"");
            out.print(JSPConduit.toHTML(c.string("Button.Back.alt")));
            out.write("\" border=0></a>\n    <INPUT type=image name=\"Next\" alt=\"");
            out.print(JSPConduit.toHTML(c.string("Button.Next.alt")));
            out.write("\" title=\"");
            out.print(JSPConduit.toHTML(c.string("Button.Next.alt")));
            out.write("\" src=\"");
            out.print( c.getModulesUrl()+ "/dev/images/" + c.string("Button.Next.image"));
            out.write("\" border=0>\n    ");
            org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/Cancel_inc.jsp"), out, true);
            out.write("\n</FORM>\n</BODY></HTML>\n");
        } catch (Throwable t) {
            // SkipPageException is ignored because it marks a deliberate stop of page output. Any
            // other throwable first clears still-buffered output when the writer has a buffer, so
            // a partial page is not sent before handlePageException deals with the error.
            if (!(t instanceof javax.servlet.jsp.SkipPageException)){
                out = _jspx_out;
                if (out != null && out.getBufferSize() != 0)
                    out.clearBuffer();
                if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
            }
        } finally {
            // The page context is released in finally, so it goes back to the factory on success
            // and failure alike; the null check covers a failure before the factory was obtained.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
        }
    }
}
