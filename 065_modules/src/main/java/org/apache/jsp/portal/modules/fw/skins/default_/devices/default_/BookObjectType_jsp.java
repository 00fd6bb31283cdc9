/*
 * Renders one step of a wizard page where the user moves object types between an available list
 * and an assigned list for a book, then posts the result. The _jspService method gets a JSPConduit
 * for the request, loads two string tables and writes the markup, filling in localized strings and
 * request variables. Server-side loops read counted conduit variables to emit the options of both
 * lists. Script embedded in the page moves, sorts and serializes those options into hidden fields
 * before the form posts. Shared fragments are included at fixed points, and on failure the
 * buffered output is cleared and the page context is always released.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import java.io.IOException;
import java.util.Vector;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.SkipPageException;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;

public final class BookObjectType_jsp
    extends HttpJspBase
    implements JspSourceDependent
{

    private static Vector _jspx_dependants;

    /**
     * Part of the JspSourceDependent contract; returns the static list shared by all instances of
     * this page.
     */
    public java.util.List getDependants() {
        return _jspx_dependants;
    }

    /**
     * Handles one request. The locals start as null before the try so that the catch and finally
     * blocks can tell which objects were actually obtained.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException
    {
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
            // Set before the page context and its writer are created, so the UTF-8 charset applies
            // to everything written below.
            response.setContentType("text/html;charset=utf-8");
            // Arguments: no error page URL, a session is required, an 8192-byte buffer, and
            // autoflush on. With autoflush, output beyond 8192 bytes is sent early, so later
            // cleanup can only discard what is still buffered.
            pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

            out.write('\n');

    // Both string tables are registered before any c.string call in this page.
    com.novell.webaccess.common.JSPConduit c = com.novell.webaccess.common.JSPConduit.getJSPConduit(request);
    c.stringTable("DevResources");
    c.stringTable("FwResources");


            // Writes the head with the escaped title and stylesheet link, then includes the
            // MoveListItems fragment. Includes pass flush=true, so everything written so far is
            // flushed before the fragment's output.
            out.write("\n<HTML>\n<HEAD>\n<TITLE>"); out.print( JSPConduit.toHTML(c.string("RBSManagement.BookObjectTypeTitle")) ); out.write("</TITLE>\n<LINK   href=\""); out.print( c.getModulesUrl() + "/dev/css/hf_style.css" ); out.write("\"\n        rel=\"styleSheet\"\n        type=\"text/css\">\n\n");  org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/MoveListItems_inc.jsp"), out, true); 
            out.write('\n');
 org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true); 
            // detectBrowser attaches double-click handlers to the two lists only on MSIE.
            // Elsewhere the sort functions add a dblclick listener to each rebuilt option instead.
            // Both lists are sorted once on load. onPageLoad then focuses the available list and
            // selects its first entry if it has one.
            out.write("\n\n<SCRIPT language=\"JavaScript\">\n\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n\n    function detectBrowser()\n    {\n        var appVer = navigator.appVersion;\n        var iePos = appVer.indexOf('MSIE');\n        if (iePos != -1)\n        {\n            document.BookObjectTypeForm.AvailableObjectTypes.attachEvent('ondblclick',addSelectedItems);\n            document.BookObjectTypeForm.AssignedObjectTypes.attachEvent('ondblclick',removeSelectedItems);\n        }\n\n        var availAttrOpt = document.BookObjectTypeForm.AvailableObjectTypes.options;\n        var optAttrOpt = document.BookObjectTypeForm.AssignedObjectTypes.options;\n\n        sortAvailList(availAttrOpt);\n        sortAssignedList(optAttrOpt);\n    }\n\n    function onPageLoad()\n    {\n        var form = document.BookObjectTypeForm;\n\n        if (form.AvailableObjectTypes.length > 0)\n        {\n            form.AvailableObjectTypes.focus();\n            form.AvailableObjectTypes[0].selected = true;\n        }\n\n        return;\n    }\n\n\n   /*******************\n");
            // setListFocus clears the selection in the other list so that only one list has a
            // selection at a time. addSelectedItems walks from the end because nulling an option
            // removes it and shifts later indexes. Example: with options 1 and 3 of 5 selected, 3
            // is moved first, then 1, and selectedNum ends as 1, the lowest moved index.
            out.write("    * FUNCTION HEADER *\n    *******************/\n    function setListFocus(list)\n    {\n        if (list.name == \"AssignedObjectTypes\")\n        {\n            document.BookObjectTypeForm.AvailableObjectTypes.selectedIndex=-1;\n        }\n        else\n        {\n            document.BookObjectTypeForm.AssignedObjectTypes.selectedIndex=-1;\n        }\n\n        return;\n    }\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n    function addSelectedItems(event)\n    {\n\t   var availOpt      = document.BookObjectTypeForm.AvailableObjectTypes.options;\n\t   var optOpt        = document.BookObjectTypeForm.AssignedObjectTypes.options;\n\t   var selectedNum   = 0;\n\n      if (document.BookObjectTypeForm.AvailableObjectTypes.selectedIndex == -1)\n      {\n         // Nothing is selected in the Available Object Types list when the user clicked on the add button. Just return.\n         return;\n      }\n\n\t   for (var i=(availOpt.length-1); i>=0; i--)\n\t   {\n\t\t  if(availOpt[i].selected)\n\t\t  {\n\t\t\t optOpt[optOpt.length] = new Option(availOpt[i].text, availOpt[i].value, false, availOpt[i].selected);\n");
            // Moved options keep their selected state in the assigned list, although the sort that
            // follows rebuilds them unselected. Setting BookObjectTypeFormChanged to "true"
            // records that the user edited the lists. removeSelectedItems mirrors the add logic,
            // and options put back into the available list arrive unselected.
            out.write("\t\t\t availOpt[i] = null;\n          selectedNum = i;\n\t\t  }\n\t   }\n\n      document.BookObjectTypeForm.elements[\"BookObjectTypeFormChanged\"].value = \"true\";\n      sortAssignedList(optOpt);\n      setAvailableListFocus(availOpt,selectedNum);\n    }\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n    function removeSelectedItems(event)\n    {\n       var availAttrOpt = document.BookObjectTypeForm.AvailableObjectTypes.options;\n       var optAttrOpt   = document.BookObjectTypeForm.AssignedObjectTypes.options;\n       var selectedNum  = 0;\n\n       if (document.BookObjectTypeForm.AssignedObjectTypes.selectedIndex == -1)\n      {\n        // Nothing is selected in the Assigned Object Types list when the user clicked on the remove button. Just return.\n        return;\n      }\n\n      for (var i=(optAttrOpt.length-1); i>=0; i--)\n      {\n         if(optAttrOpt[i].selected)\n         {\n            availAttrOpt[availAttrOpt.length] = new Option(optAttrOpt[i].text, optAttrOpt[i].value, false, false);\n            optAttrOpt[i] = null;\n");
            // After a move, setAssignedListFocus selects the option now at the lowest moved index,
            // or the one before it if that index is past the end. Example: with 3 options,
            // removing index 2 leaves length 2, so list[2] is null and selectedIndex becomes 1. If
            // the list is now empty, the first entry of the other list is selected instead.
            out.write("            selectedNum = i;\n         }\n      }\n\n      document.BookObjectTypeForm.elements[\"BookObjectTypeFormChanged\"].value = \"true\";\n      sortAvailList(availAttrOpt);\n      setAssignedListFocus(optAttrOpt,selectedNum);\n   }\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n   function setAssignedListFocus(list,num)\n   {\n      if(list.length > 0)\n      {\n         if(list[num] == null)\n         {\n           document.BookObjectTypeForm.AssignedObjectTypes.selectedIndex = num - 1;\n         }\n         else\n         {\n           document.BookObjectTypeForm.AssignedObjectTypes.selectedIndex = num;\n         }\n      }\n      else\n      {\n         document.BookObjectTypeForm.AvailableObjectTypes.selectedIndex = 0;\n      }\n   }\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n   function setAvailableListFocus(list,num)\n   {\n      if(list.length > 0)\n      {\n         if(list[num] == null)\n         {\n           document.BookObjectTypeForm.AvailableObjectTypes.selectedIndex = num - 1;\n");
            // The sort copies text and value into an array, sorts it with sortBYtext and rebuilds
            // every option in place. For the assigned list the selected flag is always false, so
            // any selection there is cleared.
            out.write("         }\n         else\n         {\n           document.BookObjectTypeForm.AvailableObjectTypes.selectedIndex = num;\n         }\n      }\n      else\n      {\n        document.BookObjectTypeForm.AssignedObjectTypes.selectedIndex = 0;\n      }\n   }\n\n    function sortAssignedList(x)\n    {\n        var iePos = navigator.appVersion.indexOf('MSIE');\n        sortedArray = new Array();\n\n        for (var i=0; i < x.length; i++) {\n            sortedArray[i] = new Array(x[i].text, x[i].value, false, false);\n        }\n\n        sortedArray.sort(sortBYtext);\n\n        for (var i=0; i < x.length; i++) {\n            x[i] = new Option(sortedArray[i][0], sortedArray[i][1], sortedArray[i][2], sortedArray[i][3]);\n            if (iePos == -1)\n                x[i].addEventListener(\"dblclick\",removeSelectedItems, false);\n            x[i].selected = sortedArray[i][3];\n        }\n\n        return;\n    }\n\n\n   function sortAvailList(x)\n   {\n       var iePos = navigator.appVersion.indexOf('MSIE');\n       sortedArray = new Array();\n\n      for (var i=0; i < x.length; i++)\n");
            // sortAvailList keeps each option's selected state. On non-MSIE browsers it also sets
            // selectedIndex to the last selected option. sortBYtext compares lowercased text, so
            // "abc" sorts before "Bcd". onPageSubmit cancels the post by returning false when the
            // assigned list holds only the emptyListBracket entry. Otherwise it fills the hidden
            // string fields and returns undefined, which does not cancel the submit.
            out.write("      {\n          sortedArray[i] = new Array(x[i].text, x[i].value, false, x[i].selected);\n      }\n\n      sortedArray.sort(sortBYtext);\n\n      for (var i=0; i < x.length; i++)\n      {\n         x[i] = new Option(sortedArray[i][0], sortedArray[i][1], sortedArray[i][2], sortedArray[i][3]);\n         if (iePos == -1)\n         {\n            x[i].addEventListener(\"dblclick\",addSelectedItems, false);\n         }\n\n         x[i].selected = sortedArray[i][3];\n\n         if (iePos == -1)\n         {\n            if (x[i].selected == true)\n            {\n               x.selectedIndex = i;\n            }\n         }\n      }\n\n      return;\n   }\n\n\n    function sortBYtext(a,b)\n    {\n        if(a[0].toLowerCase() < b[0].toLowerCase())\n        {\n            return -1;\n        }\n\n        if(a[0].toLowerCase() > b[0].toLowerCase())\n        {\n            return 1;\n        }\n\n        return 0;\n    }\n\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n    function onPageSubmit()\n    {\n        var assignedBoxLength = document.BookObjectTypeForm.AssignedObjectTypes.length;\n");
            // The alert text is escaped with toScript because it sits inside a JavaScript string
            // literal. formatAssignedObjectTypeData skips entries whose text equals
            // emptyListBracket and leaves those array slots undefined; join writes them as empty
            // strings, so ["a", undefined] becomes "a;". Each value is passed through urlEncode
            // before being joined with ';'.
            out.write("        if(assignedBoxLength == 1)\n        {\n            if (document.BookObjectTypeForm.AssignedObjectTypes.options[0].text == emptyListBracket)\n            {\n                alert(\""); out.print( JSPConduit.toScript(c.string("BookObjectType.NoAssignedTypes")) ); out.write("\");\n                return false;\n            }\n        }\n        formatAssignedObjectTypeData();\n        formatAvailableObjectTypeData();\n\n        return;\n    }\n\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n    function formatAssignedObjectTypeData()\n    {\n        var boxLength = document.BookObjectTypeForm.AssignedObjectTypes.length;\n\n        // Get everything in the AssignedObjectTypes list\n        AssignedObjectTypes = new Array(boxLength);\n\n        for (i = 0; i < boxLength; i++)\n        {\n            if (document.BookObjectTypeForm.AssignedObjectTypes.options[i].text != emptyListBracket)\n            {\n                // This needs to be the full name\n                AssignedObjectTypes[i] = urlEncode(document.BookObjectTypeForm.AssignedObjectTypes.options[i].value);\n            }\n        }\n\n        // Convert array into delimited string to be passed into the java file\n        var strAssignedObjectTypes = AssignedObjectTypes.join(\";\");\n        document.BookObjectTypeForm.elements[\"AssignedObjectTypesString\"].value = strAssignedObjectTypes;\n");
            // The available list is serialized the same way, with no placeholder filter.
            // backButtonSelected serializes both lists, then overwrites the merge and nextState
            // fields and calls submit() directly. submit() does not fire onsubmit, so the
            // empty-assigned check is skipped when going back.
            out.write("\n        return;\n    }\n\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n    function formatAvailableObjectTypeData()\n    {\n        var boxLength = document.BookObjectTypeForm.AvailableObjectTypes.length;\n\n        // Get everything in the AssignedObjectTypes list\n        AvailableObjectTypes = new Array(boxLength);\n\n        for (i = 0; i < boxLength; i++)\n        {\n            AvailableObjectTypes[i] = urlEncode(document.BookObjectTypeForm.AvailableObjectTypes.options[i].value);\n        }\n\n        // Convert array into delimited string to be passed into the java file\n        var strAvailableObjectTypes = AvailableObjectTypes.join(\";\");\n        document.BookObjectTypeForm.elements[\"AvailableObjectTypesString\"].value = strAvailableObjectTypes;\n\n        return;\n    }\n\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n    function backButtonSelected()\n    {\n        formatAssignedObjectTypeData();\n        formatAvailableObjectTypeData();\n        document.BookObjectTypeForm.elements[\"merge\"].value=\"fw.CreateBook\";\n");
            // The hidden merge and nextState defaults drive the Next path; backButtonSelected
            // rewrites them for Back. The two *String fields start empty and are filled only by
            // the script. The WizardHeader values are set on the conduit just before the header
            // fragment is included.
            out.write("        document.BookObjectTypeForm.elements[\"nextState\"].value=\"backBookInfoPage\";\n        document.BookObjectTypeForm.submit();\n    }\n\n\n</SCRIPT>\n</HEAD>\n<BODY   TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\"\n        onload=\"detectBrowser(),onPageLoad();\">\n\n<FORM   name=\"BookObjectTypeForm\"\n        method=post\n        action=\"webacc\"\n        onSubmit=\"return(onPageSubmit())\">\n\n    <input  type=hidden\n            name=\"taskId\"\n            value=\""); out.print( c.var("taskId") ); out.write("\">\n\n    <input  type=hidden\n            name=\"merge\"\n            value=\"fw.BookPage\">\n\n    <input  type=hidden\n            name=\"error\"\n            value=\"dev.GenErr\">\n\n    <input  type=hidden\n            name=\"User.context\"\n            value=\""); out.print( c.var("User.context") ); out.write("\">\n\n    <input  type=hidden\n            name=\"nextState\"\n            value=\"nextBookPages\">\n\n    <input  type=hidden\n            name=\"AssignedObjectTypesString\"\n            value=\"\">\n\n    <input  type=hidden\n            name=\"AvailableObjectTypesString\"\n            value=\"\">\n\n    <input  type=hidden\n            name=\"BookObjectTypeFormChanged\"\n            value=\"false\">\n\n   <input   type=hidden\n            name=\"RBSAdmin_TaskDelegate\"\n            value=\""); out.print( c.var("RBSAdmin_TaskDelegate") ); out.write("\">\n\n    <!-- End of hidden tags -->\n\n    "); c.set("WizardHeader.title", JSPConduit.toHTML(c.string("CreateBook.WizardTitle")) ); c.set("WizardHeader.subtitle", JSPConduit.toHTML(c.string("General.Step2")) ); c.set("WizardHeader.instruction", JSPConduit.toHTML(c.string("BookObjectType.ObjectTypes")) ); c.set("WizardHeader.helpFile", "base/createpropertybook_objecttypes.html" ); out.write("\n    ");  org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/WizardHeader_inc.jsp"), out, true); 
            // The j counter is kept as a conduit variable holding the string "0", not as a Java
            // local.
            out.write("\n\n    <TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\">\n        <TR>\n            <TD class=\"mediumtext\">\n                <B>"); out.print( JSPConduit.toHTML(c.string("BookObjectType.BookName")) ); out.write("</B>&nbsp;"); out.print( JSPConduit.toHTML(c.var("BookName_Value")) ); out.write("\n            </td>\n        </tr>\n        <TR>\n            <TD class=\"mediumtext\">\n                &nbsp;\n            </td>\n        </TR>\n        <TR>\n            <TD class=\"formdescriptext\">\n                "); out.print( JSPConduit.toHTML(c.string("BookObjectType.Instruction")) ); out.write("\n            </td>\n        </tr>\n            <TD class=\"mediumtext\">\n                &nbsp;\n            </td>\n    </table>\n    <TABLE name=\"Taskstable\" >\n        <TR>\n            <TD align=\"left\" class=\"mediumtext\" valign=\"bottom\">\n                "); out.print( JSPConduit.toHTML(c.string("BookObjectType.AvailableTypes")) ); out.write("\n            </TD>\n            <TD align=\"left\"></TD>\n            <TD align=\"left\" class=\"mediumtext\" valign=\"bottom\">\n                "); out.print( JSPConduit.toHTML(c.string("BookObjectType.AssignedTypes")) ); out.write("\n            </TD>\n        </TR>\n        <TR>\n            <TD>\n                <SELECT name=\"AvailableObjectTypes\" size=10 WIDTH=\"250\" style=\"WIDTH: 250px\"\n                        multiple\n                        onchange=\"setListFocus(this)\">\n                    ");  c.set("j", "0"); 
            // c.lt compares j with AvailableObjectType.Count. If the count is zero, no options are
            // written and the list is empty.
            while (c.lt(c.var("j"), c.var("AvailableObjectType.Count"))) { 
                // The variable name is built from the counter, so j=0 reads
                // AvailableObjectType.Element.0. The same escaped value serves as both the option
                // value and its visible text.
                out.write("\n                        <OPTION value=\"");  out.print( JSPConduit.toHTML(c.var("AvailableObjectType.Element." + c.var("j") )) ); 
                out.write("\">");  out.print( JSPConduit.toHTML(c.var("AvailableObjectType.Element." + c.var("j") )) ); 
                // c.inc advances the conduit counter. Without it the loop condition would never
                // change.
                out.write("\n                        ");  c.inc("j"); 
            } 
                // The arrow links use href="#" with return false, so clicking runs the move
                // function without navigating. The assigned list uses its own counter, i, in the
                // same pattern.
                out.write("\n                </SELECT>\n            </TD>\n            <TD>\n                <a href=\"#\" onClick=\"javascript:addSelectedItems();return false\">\n                            <IMG src=\""); out.print( c.getModulesUrl() + "/dev/images/" + c.string("Button.ArrowRight.image") ); out.write("\"\n                            alt=\""); out.print( JSPConduit.toHTML(c.string("Button.ArrowRight.alt")) ); out.write("\"\n                            title=\""); out.print( JSPConduit.toHTML(c.string("Button.ArrowRight.alt")) ); out.write("\"\n                            border=0></a>\n                <BR>\n                <a href=\"#\" onClick=\"javascript:removeSelectedItems();return false\">\n                            <IMG src=\""); out.print( c.getModulesUrl() + "/dev/images/" + c.string("Button.ArrowLeft.image") ); out.write("\"\n                            alt=\""); out.print( JSPConduit.toHTML(c.string("Button.ArrowLeft.alt")) ); out.write("\"\n                            title=\""); out.print( JSPConduit.toHTML(c.string("Button.ArrowLeft.alt")) ); out.write("\"\n                            border=0></a>\n                <BR>\n            </TD>\n            <TD>\n                <SELECT name=\"AssignedObjectTypes\" size=10 WIDTH=\"250\" style=\"WIDTH: 250px\"\n                        multiple\n                        onchange=\"setListFocus(this)\">\n                    ");  c.set("i", "0"); 
            // Reads AssignedObjectType.Element.N for N from 0 up to AssignedObjectType.Count minus
            // one.
            while (c.lt(c.var("i"), c.var("AssignedObjectType.Count"))) { 
                out.write("\n                        <OPTION value=\"");  out.print( JSPConduit.toHTML(c.var("AssignedObjectType.Element." + c.var("i") )) ); 
                out.write("\">");  out.print( JSPConduit.toHTML(c.var("AssignedObjectType.Element." + c.var("i") )) ); 
                out.write("\n                        ");  c.inc("i"); 
            } 
                // Includes the Bar fragment after both lists and before the navigation buttons.
                out.write("\n                </SELECT>\n            </TD>\n        </TR>\n        <TR>\n            <TD>&nbsp;</TD>\n        </TR>\n    </TABLE>\n    ");  org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/Bar_inc.jsp"), out, true); 
            // Back goes through backButtonSelected. Next is an image input, so clicking it submits
            // the form through onSubmit, and the browser sends its click coordinates as Next.x and
            // Next.y. The Cancel fragment closes the button row.
            out.write("\n    <a href=\"#\" onClick=\"javascript:backButtonSelected();return false\"><IMG src=\""); out.print( c.getModulesUrl() + "/dev/images/" + c.string("Button.Back.image") ); out.write("\" alt=\""); out.print( JSPConduit.toHTML(c.string("Button.Back.alt")) ); out.write("\" title=\""); out.print( JSPConduit.toHTML(c.string("Button.Back.alt")) ); out.write("\" border=0></a>\n    <INPUT type=image name=\"Next\" alt=\""); out.print( JSPConduit.toHTML(c.string("Button.Next.alt")) ); out.write("\" title=\""); out.print( JSPConduit.toHTML(c.string("Button.Next.alt")) ); out.write("\" src=\""); out.print( c.getModulesUrl() + "/dev/images/" + c.string("Button.Next.image") ); out.write("\" border=0>\n    ");  org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/Cancel_inc.jsp"), out, true); 
            out.write("\n</FORM>\n</BODY></HTML>\n");
        } catch( Throwable t ) {
            // A SkipPageException means output was stopped on purpose, so it is not handled as an
            // error.
            if( !(t instanceof SkipPageException)) { 
                out = _jspx_out;
                // Discards output still in the buffer. Anything already flushed by autoflush or by
                // an include stays sent.
                if( out != null && out.getBufferSize() != 0 ) {
                    out.clearBuffer();
                }
                if( _jspx_page_context != null ) {
                    // Passes the throwable to the page context for error handling. If the context
                    // was never obtained, the error goes no further here.
                    _jspx_page_context.handlePageException(t);
                }
            }
        }
        finally {
            if( _jspxFactory != null ) {
                // Runs on success and on failure, returning the page context to the factory that
                // issued it. If no factory was obtained, nothing was acquired and nothing is
                // released.
                _jspxFactory.releasePageContext(_jspx_page_context);
            }
        }
    }
}
