/*
 * Renders an HTML form with two multi-select lists, AvailablePages and AssignedPages, plus a
 * read-only Description box. The user moves entries between the lists before posting the form to
 * webacc with nextState saveBookPageList. _jspService sets up the page context, then writes the
 * head, an inline script and the included fragments, followed by hidden fields and both lists
 * filled from counted request variables. In the browser, add and remove move options, re-sort the
 * target list and set BookPageFormChanged. onPageSubmit then packs the assigned names into
 * AssignedPagesString, joined by ";". Any Throwable other than SkipPageException goes to
 * handlePageException, and the page context is released in finally.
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
import javax.servlet.jsp.SkipPageException;

public final class ModifyBookPageList_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {


  private static java.util.Vector _jspx_dependants;

  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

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
      // The content type and charset are set before getPageContext, so the writer obtained from it
      // afterwards uses UTF-8.
      response.setContentType("text/html;charset=utf-8");
      // These are the standard JspFactory arguments: no error page URL, a session is needed, an
      // 8192-character buffer, and autoflush on.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write('\n');
      com.novell.webaccess.common.JSPConduit c = com.novell.webaccess.common.JSPConduit.getJSPConduit(request);
      c.stringTable("DevResources");
 c.stringTable("FwResources"); 
      out.write("\n<HTML>\n<HEAD>\n<TITLE>");
      out.print( com.novell.webaccess.common.JSPConduit.toHTML(c.string("RBSManagement.BookPageTitle")) );
      out.write("</TITLE>\n<LINK   href=\"");
      out.print( c.getModulesUrl() + "/dev/css/hf_style.css");
      out.write("\"\n        rel=\"styleSheet\"\n        type=\"text/css\">\n\n");
      // Passing true flushes out before the include, so the head markup already written appears
      // ahead of the included script.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/MoveListItems_inc.jsp"), out, true);
      out.write('\n');
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      // detectBrowser runs after onPageLoad, because the body onload lists them in that order.
      // Under MSIE it wires double-click on each whole select; elsewhere, listeners are put on
      // each option inside the sort functions. Both lists are then sorted, and sortAvailList keeps
      // the selection that onPageLoad made. setListFocus clears the other list's selection, so
      // only one list holds a selection at a time; the add and remove functions rely on that when
      // they test selectedIndex.
      out.write("\n\n<SCRIPT language=\"JavaScript\">\n\n\n    function detectBrowser()\n    {\n        var appVer = navigator.appVersion;\n        var iePos = appVer.indexOf('MSIE');\n        if (iePos != -1)\n        {\n            document.BookPageForm.AvailablePages.attachEvent('ondblclick',addSelectedItems);\n            document.BookPageForm.AssignedPages.attachEvent('ondblclick',removeSelectedItems);\n        }\n\n        sortAvailList(document.BookPageForm.AvailablePages.options);\n        sortAssignedList(document.BookPageForm.AssignedPages.options);\n    }\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n    function onPageLoad()\n    {\n        var form = document.BookPageForm;\n\n        if (form.AvailablePages.length > 0)\n        {\n            form.AvailablePages.focus();\n            form.AvailablePages[0].selected = true;\n            form.Description.value = parseDescription(form.AvailablePages.options[0].value);\n        }\n    }\n\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n    function setListFocus(list)\n");
      // addSelectedItems walks from the last option down. Setting availOpt[i] to null shifts later
      // options left, so descending order keeps the unvisited lower indexes valid. Example: with
      // [A,B,C,D] and B and C selected, C moves at i=2 and B at i=1. selectedNum ends as 1, the
      // lowest moved index, and it is then used to pick the next selection in the shrunken list.
      out.write("    {\n        if (list.name == \"AssignedPages\")\n        {\n            document.BookPageForm.AvailablePages.selectedIndex=-1;\n        }\n        else\n        {\n            document.BookPageForm.AssignedPages.selectedIndex=-1;\n        }\n\n        return;\n    }\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n   function addSelectedItems(event)\n   {\n\t   var availOpt      = document.BookPageForm.AvailablePages.options;\n\t   var optOpt        = document.BookPageForm.AssignedPages.options;\n      var selectedNum   = 0;\n\n      if (document.BookPageForm.AvailablePages.selectedIndex == -1)\n      {\n         // Nothing is selected in the Available Pages list when the user clicked on the add button. Just return.\n         return;\n      }\n\n\t   for (var i=(availOpt.length-1); i>=0; i--)\n\t   {\n\t\t   if(availOpt[i].selected)\n\t\t   {\n\t\t\t   optOpt[optOpt.length] = new Option(availOpt[i].text, availOpt[i].value, false, availOpt[i].selected);\n\t\t\t   availOpt[i] = null;\n            selectedNum = i;\n\t\t   }\n\t   }\n\n      document.BookPageForm.elements[\"BookPageFormChanged\"].value = \"true\";\n");
      // removeSelectedItems mirrors the add path, walking downward for the same index-shift
      // reason. Moved options are created unselected in the available list. The form is then
      // flagged as changed so onPageSubmit rebuilds AssignedPagesString. The available list is
      // re-sorted, and focus is set in the assigned list at the lowest removed position.
      out.write("      sortAssignedList(optOpt);\n      setAvailableListFocus(availOpt,selectedNum);\n    }\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n   function removeSelectedItems(event)\n   {\n       var availAttrOpt = document.BookPageForm.AvailablePages.options;\n       var optAttrOpt   = document.BookPageForm.AssignedPages.options;\n       var selectedNum  = 0;\n\n       if (document.BookPageForm.AssignedPages.selectedIndex == -1)\n       {\n         // Nothing is selected in the Assigned Pages list when the user clicked on the remove button. Just return.\n         return;\n       }\n\n       for (var i=(optAttrOpt.length-1); i>=0; i--)\n       {\n          if(optAttrOpt[i].selected)\n          {\n             availAttrOpt[availAttrOpt.length] = new Option(optAttrOpt[i].text, optAttrOpt[i].value, false, false);\n             optAttrOpt[i] = null;\n             selectedNum = i;\n          }\n       }\n\n       document.BookPageForm.elements[\"BookPageFormChanged\"].value = \"true\";\n       sortAvailList(availAttrOpt);\n");
      // The focus helpers select index num in the list that items were taken from, or num-1 when
      // num ran past the end. Example: removing B from [A,B] leaves [A], list[1] is null, so index
      // 0 is selected. If that list is now empty, the first option of the other list is selected
      // instead. Either way, getDescription refreshes the Description box.
      out.write("       setAssignedListFocus(optAttrOpt,selectedNum);\n    }\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n   function setAssignedListFocus(list,num)\n   {\n      if(list.length > 0)\n      {\n         if(list[num] == null)\n         {\n           document.BookPageForm.AssignedPages.selectedIndex = num - 1;\n         }\n         else\n         {\n           document.BookPageForm.AssignedPages.selectedIndex = num;\n         }\n         getDescription(document.BookPageForm.AssignedPages);\n      }\n      else\n      {\n         document.BookPageForm.AvailablePages.selectedIndex = 0;\n         getDescription(document.BookPageForm.AvailablePages);\n      }\n   }\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n    function setAvailableListFocus(list,num)\n    {\n       if(list.length > 0)\n       {\n          if(list[num] == null)\n          {\n            document.BookPageForm.AvailablePages.selectedIndex = num - 1;\n          }\n          else\n          {\n            document.BookPageForm.AvailablePages.selectedIndex = num;\n");
      // The sort functions copy text, value and selection into an array, sort it with sortBYtext,
      // and rebuild every Option in place. Because the Option objects are replaced, non-MSIE
      // double-click listeners are attached again here on each sort. sortAssignedList drops the
      // selection state, storing false, whereas sortAvailList keeps it.
      out.write("          }\n          getDescription(document.BookPageForm.AvailablePages);\n       }\n       else\n       {\n         document.BookPageForm.AssignedPages.selectedIndex = 0;\n         getDescription(document.BookPageForm.AssignedPages);\n       }\n    }\n\n    function sortAssignedList(x)\n    {\n        var iePos = navigator.appVersion.indexOf('MSIE');\n        sortedArray = new Array();\n\n        for (var i=0; i<x.length; i++) {\n            sortedArray[i] = new Array(x[i].text, x[i].value, false, false);\n        }\n\n        sortedArray.sort(sortBYtext);\n\n        for (var i=0; i<x.length; i++) {\n            x[i] = new Option(sortedArray[i][0], sortedArray[i][1], sortedArray[i][2], sortedArray[i][3]);\n            if (iePos == -1)\n                x[i].addEventListener(\"dblclick\",removeSelectedItems, false);\n            x[i].selected = sortedArray[i][3];\n        }\n\n        return;\n    }\n\n\n   function sortAvailList(x)\n   {\n      var iePos = navigator.appVersion.indexOf('MSIE');\n      sortedArray = new Array();\n\n      for (var i=0; i<x.length; i++)\n");
      // sortAvailList also sets the select's selectedIndex to each selected option as it goes, so
      // the last selected option in sorted order wins. sortBYtext compares lower-cased text:
      // "apple" against "Banana" returns -1, and equal text ignoring case returns 0. onPageSubmit
      // only builds AssignedPagesString when BookPageFormChanged is "true". Otherwise the form
      // posts with that field still at its initial "".
      out.write("      {\n          sortedArray[i] = new Array(x[i].text, x[i].value, false, x[i].selected);\n      }\n\n      sortedArray.sort(sortBYtext);\n\n      for (var i=0; i<x.length; i++)\n      {\n         x[i] = new Option(sortedArray[i][0], sortedArray[i][1], sortedArray[i][2], sortedArray[i][3]);\n         if (iePos == -1)\n         {\n              x[i].addEventListener(\"dblclick\",addSelectedItems, false);\n         }\n\n         x[i].selected = sortedArray[i][3];\n\n         if (iePos == -1)\n         {\n            if (x[i].selected == true)\n            {\n               x.selectedIndex = i;\n            }\n         }\n      }\n\n      return;\n   }\n\n\n    function sortBYtext(a,b)\n    {\n        if(a[0].toLowerCase() < b[0].toLowerCase())\n        {\n            return -1;\n        }\n\n        if(a[0].toLowerCase() > b[0].toLowerCase())\n        {\n            return 1;\n        }\n\n        return 0;\n    }\n\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n    function onPageSubmit()\n    {\n        if(document.BookPageForm.elements[\"BookPageFormChanged\"].value == \"true\")\n");
      // A lone assigned option whose text equals emptyListBracket means no page is assigned. The
      // user must then confirm two localized messages joined by a newline, and choosing cancel
      // returns false without submitting.
      out.write("        {\n           var assignedBoxLength = document.BookPageForm.AssignedPages.length;\n           if(assignedBoxLength == 1)\n           {\n               if (document.BookPageForm.AssignedPages.options[0].text == emptyListBracket)\n               {\n                   var message = \"");
      // Text placed inside a script string literal goes through toScript, while text placed in
      // markup elsewhere goes through toHTML.
      out.print( com.novell.webaccess.common.JSPConduit.toScript(c.string("BookSummary.NoPageAssignment")) );
      out.write("\";\n                   message += \"\\n\";\n                   message += \"");
      out.print( com.novell.webaccess.common.JSPConduit.toScript(c.string("BookSummary.Continue")) );
      // formatAssignedPageData takes the name part of each option value, skipping the
      // emptyListBracket placeholder, and url-encodes it. It then joins the names with ";" into
      // the hidden AssignedPagesString field. Example: assigned values "x$d1" and "y$d2" yield
      // "x;y" once decoded and re-encoded.
      out.write("\";\n\n                   if (!confirm(message))\n                   {\n                       return false;\n                   }\n               }\n           }\n           formatAssignedPageData();\n        }\n\n        document.BookPageForm.submit();\n    }\n\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n    function formatAssignedPageData()\n    {\n        var boxLength = document.BookPageForm.AssignedPages.length;\n\n        // Get everything in the AssignedPages list\n        AssignedPages = new Array(boxLength);\n\n        for (i = 0; i < boxLength; i++)\n        {\n            if (document.BookPageForm.AssignedPages.options[i].text != emptyListBracket)\n            {\n                // This needs to be the full name\n                 AssignedPages[i] = urlEncode(parseName(document.BookPageForm.AssignedPages.options[i].value));\n            }\n        }\n\n        // Convert array into delimited string to be passed into the java file\n        var strAssignedPages = AssignedPages.join(\";\");\n        document.BookPageForm.elements[\"AssignedPagesString\"].value = strAssignedPages;\n");
      // Option values are a name and a description joined by "$". parseDescription takes the part
      // after the first "$", so "p$q" gives "q" after urlDecode. A value with no "$" leaves index
      // 1 undefined, which compares equal to null, so the result is "". parseName url-decodes the
      // part before the first "$".
      out.write("\n        return;\n    }\n\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n    function getDescription(list)\n    {\n        if ((list != null) && (list.selectedIndex != -1))\n        {\n            var desc = parseDescription(list.options[list.selectedIndex].value);\n            document.BookPageForm.Description.value = desc;\n        }\n    }\n\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n    function parseDescription(nameAndDescription)\n    {\n        var nameDescArray = nameAndDescription.split(\"$\");\n        var desc = nameDescArray[1];\n        if(desc == null)\n        {\n            return \"\";\n        }\n\n        return urlDecode(desc);\n    }\n\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n    function parseName(nameAndDescription)\n    {\n        var nameDescArray = nameAndDescription.split(\"$\");\n        return urlDecode(nameDescArray[0]);\n    }\n\n\n</SCRIPT>\n</HEAD>\n<BODY   TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\"\n");
      // The onload attribute uses a comma expression, so onPageLoad runs before detectBrowser. The
      // form's hidden fields carry taskId, User.context, the merge and error targets, nextState,
      // and the two fields that the script fills before submit.
      out.write("        onload=\"onPageLoad(),detectBrowser();\">\n\n<FORM   name=\"BookPageForm\"\n        method=post\n        action=\"webacc\">\n\n   <input   type=hidden\n            name=\"taskId\"\n            value=\"");
      out.print( com.novell.webaccess.common.JSPConduit.toHTML(c.var("taskId")) );
      out.write("\">\n\n   <input   type=hidden\n            name=\"merge\"\n            value=\"dev.GenConf\">\n\n   <input   type=hidden\n            name=\"error\"\n            value=\"dev.GenErr\">\n\n   <input   type=hidden\n            name=\"User.context\"\n            value=\"");
      out.print( com.novell.webaccess.common.JSPConduit.toHTML(c.var("User.context")) );
      out.write("\">\n\n   <input   type=hidden\n            name=\"nextState\"\n            value=\"saveBookPageList\">\n\n   <input   type=hidden\n            name=\"AssignedPagesString\"\n            value=\"\">\n\n   <input   type=hidden\n            name=\"BookPageFormChanged\"\n            value=\"false\">\n\n   <!-- End of hidden tags -->\n\n    ");
 // The TaskHeader title, icon and help file keys are given values here, ahead of the
 // TaskHeader_inc.jsp include that follows. Keep them before that include.
 c.set("TaskHeader.title", JSPConduit.toHTML(c.string("ModifyBookPageList")) ); 
 c.set("TaskHeader.iconUrl", "dir/rbsBook.gif") ; 
 c.set("TaskHeader.helpFile", "base/modifypagelist.html") ; 
      out.write("\n    ");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/TaskHeader_inc.jsp"), out, true);
      out.write("<BR>\n\n    <TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\">\n        <TR>\n            <TD class=\"mediumtext\">\n                <B>");
      out.print( com.novell.webaccess.common.JSPConduit.toHTML(c.string("BookPage.BookName")) );
      out.write("</B>&nbsp;");
      out.print( com.novell.webaccess.common.JSPConduit.toHTML(c.var("BookName_Value")) );
      out.write("\n            </td>\n        </tr>\n        <TR>\n            <TD class=\"mediumtext\">\n                &nbsp;\n            </td>\n        </TR>\n        <TR>\n            <TD class=\"formdescriptext\">\n                ");
      out.print( com.novell.webaccess.common.JSPConduit.toHTML(c.string("BookPage.Instruction")) );
      out.write("\n            </td>\n        </tr>\n            <TD class=\"mediumtext\">\n                &nbsp;\n            </td>\n    </table>\n    <TABLE>\n        <TR>\n            <TD align=\"left\" class=\"mediumtext\" valign=\"bottom\">\n                ");
      out.print( com.novell.webaccess.common.JSPConduit.toHTML(c.string("BookPage.AvailablePages")) );
      out.write("\n            </TD>\n            <TD align=\"left\"></TD>\n            <TD align=\"left\" class=\"mediumtext\" valign=\"bottom\">\n                ");
      out.print( com.novell.webaccess.common.JSPConduit.toHTML(c.string("BookPage.AssignedPages")) );
      out.write("\n            </TD>\n        </TR>\n        <TR>\n            <TD>\n                <SELECT name=\"AvailablePages\"\n                        size=10\n                        WIDTH=\"250\"\n                        style=\"WIDTH: 250px\"\n                        multiple\n                        onchange=\"getDescription(this);setListFocus(this)\">\n                    ");
 c.set("j", "0");
 // When AvailablePage.Count is "0", a single placeholder option showing Generic.EmptyListBracket
 // is written instead of real entries.
 if (c.var("AvailablePage.Count").equals("0")) { 
      out.write("\n                        <OPTION value=\"urlEncode(\"NoName\")$\">");
      out.print( com.novell.webaccess.common.JSPConduit.toHTML(c.string("Generic.EmptyListBracket")) );
      out.write("\n                    ");
 } 
 // Each pass writes one option for the index held in j. The option value is the url-encoded
 // element, a literal "$", and the url-encoded description, which parseName and parseDescription
 // later split on "$". The visible text comes from the TranslatedElement entry instead.
 while (c.lt(c.var("j"), c.var("AvailablePage.Count"))) { 
      out.write("\n                        <OPTION value=\"");
      out.print( com.novell.webaccess.common.JSPConduit.urlEncode(c.var("AvailablePage.Element." + c.var("j"))) );
      out.write("$");
      out.print( com.novell.webaccess.common.JSPConduit.urlEncode(c.var("AvailablePage.Description." + c.var("j"))) );
      out.write("\">");
      out.print( com.novell.webaccess.common.JSPConduit.toHTML(c.var("AvailablePage.TranslatedElement." + c.var("j"))) );
      out.write("\n                        ");
 c.inc("j"); 
 } 
      // The arrow links call addSelectedItems and removeSelectedItems with no event argument;
      // neither function reads that parameter. "return false" keeps the browser from following
      // href="#".
      out.write("\n                </SELECT>\n            </TD>\n            <TD>\n                <a href=\"#\" onClick=\"javascript:addSelectedItems();return false\"><IMG src=\"");
      out.print( c.getModulesUrl() + "/dev/images/" + c.string("Button.ArrowRight.image") );
      out.write("\" alt=\"");
      out.print( com.novell.webaccess.common.JSPConduit.toHTML(c.string("Button.ArrowRight.alt")) );
      out.write("\" title=\"");
      out.print( com.novell.webaccess.common.JSPConduit.toHTML(c.string("Button.ArrowRight.alt")) );
      out.write("\" border=0></a>\n                <BR>\n                <a href=\"#\" onClick=\"javascript:removeSelectedItems();return false\"><IMG src=\"");
      out.print( c.getModulesUrl() + "/dev/images/" + c.string("Button.ArrowLeft.image") );
      out.write("\" alt=\"");
      out.print( com.novell.webaccess.common.JSPConduit.toHTML(c.string("Button.ArrowLeft.alt")) );
      out.write("\"  title=\"");
      out.print( com.novell.webaccess.common.JSPConduit.toHTML(c.string("Button.ArrowLeft.alt")) );
      out.write("\" border=0></a>\n                <BR>\n            </TD>\n            <TD>\n                <SELECT name=\"AssignedPages\" size=10 WIDTH=\"250\" style=\"WIDTH: 250px\"\n                        multiple\n                        onchange=\"getDescription(this);setListFocus(this)\">\n                    ");
 c.set("i", "0");
 // The assigned list uses the same placeholder rule as the available list, driven by
 // AssignedPage.Count. onPageSubmit checks for that placeholder text.
 if (c.var("AssignedPage.Count").equals("0")) { 
      out.write("\n                        <OPTION value=\"urlEncode(\"NoName\")$\">");
      out.print( com.novell.webaccess.common.JSPConduit.toHTML(c.string("Generic.EmptyListBracket")) );
      out.write("\n                    ");
 } 
 // This loop fills the assigned list in the same element$description form, indexed through i
 // rather than j.
 while (c.lt(c.var("i"), c.var("AssignedPage.Count"))) { 
      out.write("\n                        <OPTION value=\"");
      out.print( com.novell.webaccess.common.JSPConduit.urlEncode(c.var("AssignedPage.Element." + c.var("i"))) );
      out.write("$");
      out.print( com.novell.webaccess.common.JSPConduit.urlEncode(c.var("AssignedPage.Description." + c.var("i"))) );
      out.write("\">");
      out.print( com.novell.webaccess.common.JSPConduit.toHTML(c.var("AssignedPage.TranslatedElement." + c.var("i"))) );
      out.write("\n                        ");
 c.inc("i"); 
 } 
      out.write("\n                </SELECT>\n            </TD>\n        </TR>\n        <TR>\n            <TD colspan=\"3\" class=\"mediumtext\" valign=\"bottom\">\n                <BR>");
      out.print( com.novell.webaccess.common.JSPConduit.toHTML(c.string("GetBookName.Description")) );
      // The Description textarea is read-only; getDescription fills it from whichever list option
      // is selected.
      out.write("<BR>\n                <TEXTAREA name=\"Description\" rows=\"3\" cols=\"32\" readonly></TEXTAREA>\n            </TD>\n        </TR>\n        <TR>\n            <TD>&nbsp;</TD>\n        </TR>\n    </TABLE>\n    ");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/Bar_inc.jsp"), out, true);
      // The OK link runs onPageSubmit rather than submitting directly, so the confirmation and the
      // packing of AssignedPagesString happen first.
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
      // SkipPageException only stops page processing, so it is not reported. For other errors,
      // buffered output is discarded before handlePageException so a partial page is not sent
      // along with the error.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // The page context is released in finally whether rendering succeeded or failed. The null
      // check covers a failure before the factory was obtained.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
