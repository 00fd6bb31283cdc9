/*
 * Renders the page for changing which roles are assigned to a book, then lets browser script edit
 * those assignments before they are posted back. On the server, each request gets a conduit from
 * the request, loads two string tables and writes HTML. That HTML holds hidden task fields, two
 * multi-select lists filled from the counted AvailableRoles and AssignedRoles variables, read-only
 * Path and Description fields, and shared header, bar and cancel pieces pulled in by include. Each
 * list option carries its URL-encoded full name and description joined by '$'. The embedded script
 * splits that value apart, moves and re-sorts options between the lists, and on submit packs the
 * assigned roles into hidden semicolon-joined fields.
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
 * Page class whose request method writes the whole response; it keeps no per-request state in
 * fields, so all request data lives in locals and in the conduit.
 */
public final class ModifyBookRoleAssignment_jsp extends HttpJspBase implements JspSourceDependent {


    private static java.util.Vector _jspx_dependants;

    /**
     * Returns the static dependants list shared by every instance of this page class.
     */
    public java.util.List getDependants() {
        return _jspx_dependants;
    }

    /**
     * Builds a page context with an 8192-character buffer and auto-flush, writes the page through
     * its writer, and routes any failure to the context's page-exception handling before the
     * context is released.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

        // These locals start as null so that the catch and finally blocks can tell how far setup
        // got before a failure.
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
            // The content type and UTF-8 charset are set before the page context and its writer
            // exist, so the writer encodes with this charset.
            response.setContentType("text/html;charset=utf-8");
            // The arguments give no error page URL, ask for a session, set a buffer of 8192
            // characters and turn on auto-flush.
            pageContext = _jspxFactory.getPageContext(this, request, response,
            			null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            // A second reference to the writer is kept so the catch block can clear the page's own
            // buffer even if out is reassigned.
            _jspx_out = out;

///////////////////////////* Start executable JSP code *///////////////////////////

out.write('\n');

// get jsp conduit object from request object

  JSPConduit c = JSPConduit.getJSPConduit(request);

  // Load stringtables for this module
  c.stringTable("DevResources");
  // Both string tables must be loaded before the c.string lookups below, which resolve their keys
  // against them.
  c.stringTable("FwResources");

out.write("\n<HTML>\n<HEAD>\n<TITLE>");
// String-table text is HTML-escaped before it goes into markup; the same pattern is used for every
// label below.
out.print( JSPConduit.toHTML( c.string("ModifyBookRoleAssignment") ));
out.write("</TITLE>\n<LINK   href=\"");
out.print( c.getModulesUrl() + "/dev/css/hf_style.css" );
out.write("\"\n        rel=\"styleSheet\"\n        type=\"text/css\">\n\n");
// Included pages are written into the same response, and the true flag flushes this page's
// buffered output first so the order of content is kept.
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/MoveListItems_inc.jsp"), out, true);
out.write('\n');
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
// detectBrowser attaches double-click handlers to the select elements only when appVersion
// contains MSIE, then sorts both lists. onPageLoad selects the first available role, if there is
// one, and fills Description and Path from its value.
out.write("\n\n<SCRIPT language=\"JavaScript\">\n\n\n    function detectBrowser()\n    {\n        var appVer = navigator.appVersion;\n        var iePos = appVer.indexOf('MSIE');\n        if (iePos != -1)\n        {\n            document.BookRoleForm.AvailableRoles.attachEvent('ondblclick',addSelectedItems);\n            document.BookRoleForm.AssignedRoles.attachEvent('ondblclick',removeSelectedItems);\n        }\n\n        sortAvailList(document.BookRoleForm.AvailableRoles.options);\n        sortAssignedList(document.BookRoleForm.AssignedRoles.options);\n    }\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n    function onPageLoad()\n    {\n        var form = document.BookRoleForm;\n\n        if (form.AvailableRoles.length != 0)\n        {\n            form.AvailableRoles.focus();\n            form.AvailableRoles[0].selected = true;\n            form.Description.value = parseDescription(form.AvailableRoles.options[0].value);\n            form.Path.value = parseName(form.AvailableRoles.options[0].value);\n        }\n    }\n\n   /*******************\n");
// setListFocus clears the selection of the other list so only one list shows a selection.
// addSelectedItems walks from the last option to the first, because setting an option to null
// shifts the later ones down and a forward walk would skip entries.
out.write("    * FUNCTION HEADER *\n    *******************/\n   // Set the focus to only the selected list and avoid the problem of both lists showing selected items\n    function setListFocus(list)\n    {\n        if (list.name == \"AssignedRoles\")\n        {\n            document.BookRoleForm.AvailableRoles.selectedIndex=-1;\n        }\n        else\n        {\n            document.BookRoleForm.AssignedRoles.selectedIndex=-1;\n        }\n    }\n\n\n   function addSelectedItems(event)\n   {\n\t   var availOpt      = document.BookRoleForm.AvailableRoles.options;\n\t   var optOpt        = document.BookRoleForm.AssignedRoles.options;\n      var selectedNum   = 0;\n\n      if (document.BookRoleForm.AvailableRoles.selectedIndex == -1)\n      {\n         // Nothing is selected in the Available Roles list when the user clicked on the add button. Just return.\n         return;\n      }\n\n\t   for (var i=(availOpt.length-1); i>=0; i--)\n\t   {\n\t\t   if(availOpt[i].selected)\n\t\t   {\n\t\t\t   optOpt[optOpt.length] = new Option(availOpt[i].text, availOpt[i].value, false, availOpt[i].selected);\n");
// When the loop ends, selectedNum holds the lowest moved index, which the focus helper uses to
// pick the next selection. removeSelectedItems mirrors this in the other direction, but the
// options it moves arrive unselected.
out.write("\t\t\t   availOpt[i] = null;\n            selectedNum = i;\n\t\t   }\n\t   }\n\n      document.BookRoleForm.elements[\"BookRoleFormChanged\"].value = \"true\";\n\t   sortAssignedList(optOpt);\n      setAvailableListFocus(availOpt,selectedNum);\n   }\n\n    function removeSelectedItems(event)\n    {\n       var availAttrOpt = document.BookRoleForm.AvailableRoles.options;\n       var optAttrOpt   = document.BookRoleForm.AssignedRoles.options;\n       var selectedNum  = 0;\n\n       if (document.BookRoleForm.AssignedRoles.selectedIndex == -1)\n       {\n         // Nothing is selected in the Assigned Categories List when the user clicked on the remove button. Just return.\n         return;\n       }\n\n       for (var i=(optAttrOpt.length-1); i>=0; i--)\n       {\n          if(optAttrOpt[i].selected)\n          {\n             availAttrOpt[availAttrOpt.length] = new Option(optAttrOpt[i].text, optAttrOpt[i].value, false, false);\n             optAttrOpt[i] = null;\n             selectedNum = i;\n          }\n       }\n\n       document.BookRoleForm.elements[\"BookRoleFormChanged\"].value = \"true\";\n");
// After removal, the option at num may be past the end. For example, with 3 options where index 2
// was moved, the length is now 2 and list[2] is null, so index 1 is selected. If the list is now
// empty, focus moves to index 0 of the other list.
out.write("       sortAvailList(availAttrOpt);\n       setAssignedListFocus(optAttrOpt,selectedNum);\n    }\n\n    /*******************\n    * FUNCTION HEADER *\n    *******************/\n   function setAvailableListFocus(list,num)\n   {\n       if(list.length > 0)\n       {\n          if(list[num] == null)\n          {\n            document.BookRoleForm.AvailableRoles.selectedIndex = num - 1;\n          }\n          else\n          {\n            document.BookRoleForm.AvailableRoles.selectedIndex = num;\n          }\n\n          getDescription(document.BookRoleForm.AvailableRoles);\n          getPath(document.BookRoleForm.AvailableRoles);\n       }\n       else\n       {\n         document.BookRoleForm.AssignedRoles.selectedIndex = 0;\n         getDescription(document.BookRoleForm.AssignedRoles);\n         getPath(document.BookRoleForm.AssignedRoles);\n       }\n    }\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n   function setAssignedListFocus(list,num)\n   {\n      if(list.length > 0)\n      {\n         if(list[num] == null)\n");
// sortAssignedList copies the text and value of each option, sorts the copies, and rebuilds the
// options in that order with every selected flag set to false. Outside MSIE it re-attaches the
// double-click listener to each new option.
out.write("         {\n           document.BookRoleForm.AssignedRoles.selectedIndex = num - 1;\n         }\n         else\n         {\n           document.BookRoleForm.AssignedRoles.selectedIndex = num;\n         }\n         getDescription(document.BookRoleForm.AssignedRoles);\n         getPath(document.BookRoleForm.AssignedRoles);\n      }\n      else\n      {\n         document.BookRoleForm.AvailableRoles.selectedIndex = 0;\n         getDescription(document.BookRoleForm.AvailableRoles);\n         getPath(document.BookRoleForm.AvailableRoles);\n      }\n   }\n\n   function sortAssignedList(x)\n   {\n      var iePos = navigator.appVersion.indexOf('MSIE');\n      sortedArray = new Array();\n\n      for (var i=0; i<x.length; i++)\n      {\n          sortedArray[i] = new Array(x[i].text, x[i].value, false, false);\n      }\n\n      sortedArray.sort(sortBYtext);\n\n      for (var i=0; i<x.length; i++)\n      {\n         x[i] = new Option(sortedArray[i][0], sortedArray[i][1], sortedArray[i][2], sortedArray[i][3]);\n         if (iePos == -1)\n             x[i].addEventListener(\"dblclick\",removeSelectedItems, false);\n");
// sortAvailList keeps each option's selected flag through the rebuild and, outside MSIE, sets
// selectedIndex to each selected option it meets. sortBYtext compares lower-cased text, so the
// order ignores case.
out.write("         x[i].selected = sortedArray[i][3];\n      }\n\n      return;\n   }\n\n\n   function sortAvailList(x)\n   {\n      var iePos = navigator.appVersion.indexOf('MSIE');\n      sortedArray = new Array();\n\n      for (var i=0; i<x.length; i++)\n      {\n          sortedArray[i] = new Array(x[i].text, x[i].value, false, x[i].selected);\n      }\n\n      sortedArray.sort(sortBYtext);\n\n      for (var i=0; i<x.length; i++)\n      {\n         x[i] = new Option(sortedArray[i][0], sortedArray[i][1], sortedArray[i][2], sortedArray[i][3]);\n\n         if (iePos == -1)\n         {\n            x[i].addEventListener(\"dblclick\",addSelectedItems, false);\n         }\n\n         x[i].selected = sortedArray[i][3];\n         if (iePos == -1)\n         {\n            if (x[i].selected == true)\n            {\n               x.selectedIndex = i;\n            }\n         }\n      }\n\n      return;\n   }\n\n\n    function sortBYtext(a,b)\n    {\n        if(a[0].toLowerCase() < b[0].toLowerCase())\n        {\n            return -1;\n        }\n\n        if(a[0].toLowerCase() > b[0].toLowerCase())\n");
// getAssignedRoles skips the empty-list placeholder, URL-encodes the short name, full name and
// description of each real option, and joins each array with ';' into the hidden fields read on
// the server.
out.write("        {\n            return 1;\n        }\n\n        return 0;\n    }\n\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n    function getAssignedRoles()\n    {\n        var boxLength = document.BookRoleForm.AssignedRoles.length;\n\n        // Get everything in the AssignedRoles list\n        ShortName = new Array(boxLength);\n        FullName = new Array(boxLength);\n        Description = new Array(boxLength);\n\n        for (i = 0; i < boxLength; i++)\n        {\n            if (document.BookRoleForm.AssignedRoles.options[i].text != emptyListBracket)\n            {\n                ShortName[i] = urlEncode(document.BookRoleForm.AssignedRoles.options[i].text);\n                FullName[i] = urlEncode(parseName(document.BookRoleForm.AssignedRoles.options[i].value));\n                Description[i] = urlEncode(parseDescription(document.BookRoleForm.AssignedRoles.options[i].value));\n            }\n        }\n\n        // Convert array into delimited string to be passed into the java file\n        document.BookRoleForm.elements[\"AssignedRoleFullName\"].value = FullName.join(\";\");\n");
// If the only assigned option is the placeholder, the user must confirm saving with no roles.
// Cancelling reruns onPageLoad and returns false, so the form is not submitted.
out.write("        document.BookRoleForm.elements[\"AssignedRoleShortName\"].value = ShortName.join(\";\");\n        document.BookRoleForm.elements[\"AssignedRoleDescription\"].value = Description.join(\";\");\n\n        return true;\n    }\n\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n    function onPageSubmit()\n    {\n        if (document.BookRoleForm.AssignedRoles.length == 1)\n        {\n            if (document.BookRoleForm.AssignedRoles.options[0].text == emptyListBracket)\n            {\n                var message = \"");
// toScript escapes the text for use inside the JavaScript string literal it is printed into.
out.print( JSPConduit.toScript( c.string("BookSummary.NoRoleAssignment") ));
out.write("\";\n                message += \"\\n\";\n                message += \"");
out.print( JSPConduit.toScript( c.string("BookSummary.Continue") ));
// getDescription and getPath do nothing when no list is given or nothing is selected, so
// selectedIndex -1 never reaches options[].
out.write("\";\n\n                if (!confirm(message))\n                {\n                    onPageLoad();\n                    return false;\n                }\n            }\n        }\n\n        getAssignedRoles();\n\n        document.BookRoleForm.submit();\n    }\n\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n    function getDescription(list)\n    {\n        if ((list != null) && (list.selectedIndex != -1))\n        {\n            var desc = parseDescription(list.options[list.selectedIndex].value);\n            document.BookRoleForm.Description.value = desc;\n        }\n    }\n\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n    function getPath(list)\n    {\n        if ((list != null) && (list.selectedIndex != -1))\n        {\n            var path = parseName(list.options[list.selectedIndex].value);\n            document.BookRoleForm.Path.value = path;\n        }\n    }\n\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n    function parseDescription(nameAndDescription)\n");
// Both parsers split the value on '$': index 0 is the full name and index 1 the description, and
// each is URL-decoded. A value of "a$b" gives name a and description b. A value with no '$' gives
// an empty description.
out.write("    {\n        var nameDescArray = nameAndDescription.split(\"$\");\n        var desc = nameDescArray[1];\n        if(desc == null)\n        {\n            return \"\";\n        }\n\n        return urlDecode(desc);\n    }\n\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n    function parseName(nameAndDescription)\n    {\n        var nameDescArray = nameAndDescription.split(\"$\");\n        var path = nameDescArray[0];\n        if(path == null)\n        {\n            return \"\";\n        }\n\n        return urlDecode(path);\n    }\n\n\n</SCRIPT>\n</HEAD>\n<BODY   TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\"\n        onload=\"onPageLoad(),detectBrowser();\">\n\n<FORM   name=\"BookRoleForm\"\n        method=post\n        action=\"webacc\">\n\n    <input  type=hidden\n            name=\"taskId\"\n            value=\"");
// The task id and user context are echoed back in hidden fields so the posted form is tied to the
// same task and user.
out.print( JSPConduit.toHTML( c.var("taskId") ));
out.write("\">\n\n    <input  type=hidden\n            name=\"merge\"\n            value=\"dev.GenConf\">\n\n    <input  type=hidden\n            name=\"error\"\n            value=\"dev.GenErr\">\n\n    <input  type=hidden\n            name=\"User.context\"\n            value=\"");
out.print( JSPConduit.toHTML( c.var("User.context") ));
// The three AssignedRole fields stay empty until onPageSubmit fills them. BookRoleFormChanged
// turns to true whenever an option is moved between the lists.
out.write("\">\n\n    <input  type=hidden\n            name=\"nextState\"\n            value=\"saveBookRoleAssignment\">\n\n    <input  type=hidden\n            name=\"AssignedRoleFullName\"\n            value=\"\">\n\n   <input   type=hidden\n            name=\"AssignedRoleShortName\"\n            value=\"\">\n\n   <input   type=hidden\n            name=\"AssignedRoleDescription\"\n            value=\"\">\n\n    <input  type=hidden\n            name=\"BookRoleFormChanged\"\n            value=\"false\">\n\n    <!-- End of hidden tags -->\n\n    ");
// The task header title, icon and help file are stored on the conduit before the header include
// below runs.
c.set("TaskHeader.title", JSPConduit.toHTML( c.string("ModifyBookRoleAssignment") ));
c.set("TaskHeader.iconUrl", "dir/rbsBook.gif" );
c.set("TaskHeader.helpFile", "base/modifyroleassignment.html" );
out.write("\n    ");
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/TaskHeader_inc.jsp"), out, true);
out.write("<BR>\n\n    <TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\">\n        <TR>\n            <TD class=\"mediumtext\">\n                <B>");
out.print( JSPConduit.toHTML( c.string("BookRole.BookName") ));
out.write("</B>&nbsp;");
out.print( JSPConduit.toHTML( c.var("BookName_Value") ));
out.write("\n            </td>\n        </tr>\n        <TR>\n            <TD class=\"mediumtext\">\n                &nbsp;\n            </td>\n        </TR>\n        <TR>\n            <TD class=\"formdescriptext\">\n                ");
out.print( JSPConduit.toHTML( c.string("BookRole.Instruction") ));
out.write("\n            </td>\n        </tr>\n            <TD class=\"mediumtext\">\n                &nbsp;\n            </td>\n    </table>\n    <TABLE name=\"Taskstable\" >\n        <TR>\n            <TD align=\"left\" class=\"mediumtext\" valign=\"bottom\">\n                ");
out.print( JSPConduit.toHTML( c.string("BookRole.AvailableRoles") ));
out.write("\n            </TD>\n            <TD align=\"left\"></TD>\n            <TD align=\"left\" class=\"mediumtext\" valign=\"bottom\">\n                ");
out.print( JSPConduit.toHTML( c.string("BookRole.AssignedRoles") ));
out.write("\n            </TD>\n        </TR>\n        <TR>\n            <TD>\n                <SELECT name=\"AvailableRoles\" size=10 WIDTH=\"250\" style=\"WIDTH: 250px\"\n                        multiple\n                        onchange=\"getDescription(this);getPath(this);setListFocus(this)\">\n                    ");
c.set("j", "0" );
// With a count of "0", a single placeholder option with an empty value is written so the list is
// not blank.
if(c.var("AvailableRole.Count").equals("0"))
{
out.write("\n                        <OPTION value=\"\">");
out.print( JSPConduit.toHTML( c.string("Generic.EmptyListBracket") ));
out.write("\n                    ");
}

  // Writes one option per available role. The value is the URL-encoded FullName, then '$', then
  // the URL-encoded Description, and the visible text is the HTML-escaped ShortName.
  while (c.lt( c.var("j" ), c.var("AvailableRole.Count") ))
  {
out.write("\n                        <OPTION value=\"");
out.print( JSPConduit.urlEncode( c.var("AvailableRoles." + c.var("j") + ".FullName") ));
// This '$' is the separator that parseName and parseDescription split on in the browser.
out.write('$');
out.print( JSPConduit.urlEncode( c.var("AvailableRoles." + c.var("j") + ".Description") ));
out.write("\" ondblclick=\"addSelectedItems()\">");
out.print( JSPConduit.toHTML( c.var("AvailableRoles." + c.var("j") + ".ShortName") ));
out.write("\n                        ");

        // Advancing j here is what ends the loop once it reaches AvailableRole.Count.
        c.inc("j");
    }

out.write("\n                </SELECT>\n            </TD>\n            <TD>\n                <a href=\"#\" onClick=\"javascript:addSelectedItems();return false\"><IMG src=\"");
out.print( c.getModulesUrl() + "/dev/images/" + c.string("Button.ArrowRight.image") );
out.write("\" alt=\"");
out.print( JSPConduit.toHTML( c.string("Button.ArrowRight.alt")) );
out.write("\" title=\"");
out.print( JSPConduit.toHTML( c.string("Button.ArrowRight.alt")) );
out.write("\" border=0></a>\n                <BR>\n                <a href=\"#\" onClick=\"javascript:removeSelectedItems();return false\"><IMG src=\"");
out.print( c.getModulesUrl() + "/dev/images/" + c.string("Button.ArrowLeft.image") );
out.write("\" alt=\"");
out.print( JSPConduit.toHTML( c.string("Button.ArrowLeft.alt") ));
out.write("\" title=\"");
out.print( JSPConduit.toHTML( c.string("Button.ArrowLeft.alt") ));
out.write("\" border=0></a>\n                <BR>\n            </TD>\n            <TD>\n                <SELECT name=\"AssignedRoles\" size=10 WIDTH=\"250\" style=\"WIDTH: 250px\"\n                        multiple\n                        onchange=\"getDescription(this);getPath(this);setListFocus(this)\">\n                    ");
// The assigned list uses its own counter i, built the same way as the available list, but its
// options call removeSelectedItems on double-click.
c.set("i", "0" );
if(c.var("AssignedRole.Count").equals("0"))
{
out.write("\n                        <OPTION value=\"\">");
out.print( JSPConduit.toHTML( c.string("Generic.EmptyListBracket") ));
out.write("\n                    ");
}

  while (c.lt( c.var("i" ), c.var("AssignedRole.Count") ))
  {
out.write("\n                        <OPTION value=\"");
out.print( JSPConduit.urlEncode( c.var("AssignedRoles." + c.var("i") + ".FullName") ));
out.write('$');
out.print( JSPConduit.urlEncode( c.var("AssignedRoles." + c.var("i") + ".Description") ));
out.write("\" ondblclick=\"removeSelectedItems()\">");
out.print( JSPConduit.toHTML( c.var("AssignedRoles." + c.var("i") + ".ShortName") ));
out.write("\n                        ");

        c.inc("i");
    }

out.write("\n                </SELECT>\n            </TD>\n        </TR>\n        <TR>\n            <TD class=\"mediumtext\" colspan=\"3\">\n                <BR>");
out.print( JSPConduit.toHTML( c.string("BookRole.Path") ));
out.write("<BR>\n                <INPUT type=\"text\" name=\"Path\" value=\"\" size=");
 // Picks one of two size values for the Path field, depending on whether the browser variables
 // report name NSN with major version 4.
 if (c.var("Browser.mjrVer").equals("4") && c.var("Browser.name").equals("NSN")) { out.write(51);out.write(55); } else { out.write(55);out.write(52); } 
// Path is both read-only and disabled, so the browser does not send it with the form. The script
// fills it only for display.
out.write(" maxlength=128 readonly disabled=\"true\">\n            </TD>\n        </TR>\n        <TR>\n            <TD>&nbsp;</TD>\n        </TR>\n        <TR>\n            <TD class=\"mediumtext\" colspan=\"3\">\n                ");
out.print( JSPConduit.toHTML( c.string("BookRole.Description") ));
out.write("<BR>\n                <TEXTAREA name=\"Description\" rows=\"3\" cols=\"32\" readonly></TEXTAREA>\n            </TD>\n        </TR>\n        <TR>\n            <TD class=\"mediumtext\">\n                &nbsp;\n            </td>\n        </TR>\n    </TABLE>\n    ");
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/Bar_inc.jsp"), out, true);
// The OK link calls onPageSubmit, which may stop for confirmation and otherwise fills the hidden
// fields before submitting the form.
out.write("\n    <a href=\"#\" onClick=\"javascript:onPageSubmit();return false\">\n    <IMG src=\"");
out.print( c.getModulesUrl() + "/dev/images/" + c.string("Button.OK.image") );
out.write("\" alt=\"");
out.print( c.string("Button.OK.alt") );
out.write("\" title=\"");
out.print( c.string("Button.OK.alt") );
out.write("\" border=0></a>\n    ");
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/Cancel_inc.jsp"), out, true);
out.write("\n</FORM>\n</BODY></HTML>\n");

///////////////////////////* End of executable JSP code *///////////////////////////
        } catch (Throwable t) {
            // A SkipPageException means the page stopped on purpose, so it is neither cleared nor
            // reported.
            if (!(t instanceof SkipPageException)){
                out = _jspx_out;
                // Any partly written output still in the buffer is discarded so that the exception
                // handling starts from an empty response body.
                if (out != null && out.getBufferSize() != 0)
                    out.clearBuffer();
                // The exception is passed to the page context only if setup got far enough to
                // create one.
                if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
            }
        } finally {
            // The page context is released in every case, whether or not the page failed, so it is
            // returned to the factory after each request.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
        }
    }
}
