/*
 * Renders one step of a book-creation wizard where the user moves pages between an available list
 * and an assigned list, then posts the result. _jspService sets up the page context and gets a
 * JSPConduit from the request. It writes the HTML head with inline JavaScript, then fills two
 * SELECT lists from numbered conduit variables, then writes the navigation buttons. In the
 * browser, the script keeps both lists sorted and records edits in a hidden flag. On submit or
 * back it turns each list into a semicolon-delimited hidden field. Each option value holds a
 * url-encoded name and description joined by '$', which the script splits again.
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
 *     Session data required by this template:
 *         - User.context                            (dev context)
 *         - AvailablePage.Count                     (the number of available pages)
 *         - AvailablePage.Element.<num>             (dn of page)
 *         - AvailablePage.TranslatedElement.<num>   (cn of page)
 *         - AvailablePage.Description.<num>         (description of page)
 *         - AssignedPage.Count                      (the number of assigned pages)
 *         - AssignedPage.Element.<num>              (dn of page)
 *         - AssignedPage.TranslatedElement.<num>    (cn of page)
 *         - AssignedPage.Description.<num>          (description of page)
 *
 *         - BookName_Value                  (book name)
 *   Session data passed out by this template:
 *         - merge
 *         - nextState
 *         - AssignedPagesString                   (delimited string of pages)
 *         - AvailablePagesString                  (delimited string of pages)
 */
public final class BookPage_jsp extends HttpJspBase
    implements JspSourceDependent {

  private static Vector _jspx_dependants;

  public List getDependants() {
    return _jspx_dependants;
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      // The content type and charset are set before the page context opens the writer, so all
      // later output is encoded as UTF-8.
      response.setContentType("text/html;charset=utf-8");
      // Arguments are this servlet, the request and response, no error page URL, a session is
      // required, an 8192-byte buffer, and autoflush on.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // Keeps the original writer so the catch block can restore it and clear its buffer, even if
      // out was replaced while the page ran.
      _jspx_out = out;

 
    out.write('\n');
    // Every later string lookup, variable read and variable write in this page goes through this
    // conduit instance.
    JSPConduit c = JSPConduit.getJSPConduit(request);

    // Both string tables are registered here, before the first c.string call below, so the lookups
    // for title, labels and messages can draw on them.
    c.stringTable("DevResources");
    c.stringTable("FwResources");
    out.write("\n<HTML>\n<HEAD>\n<TITLE>");
    // Title text is escaped with toHTML because it lands inside HTML markup.
    out.print(JSPConduit.toHTML(c.string("RBSManagement.BookPageTitle")));
    out.write("</TITLE>\n<LINK   href=\"");
    out.print((c.getModulesUrl()) + ("/dev/css/hf_style.css"));
    out.write("\"\n        rel=\"styleSheet\"\n        type=\"text/css\">\n\n");
    // Each include passes flush true, so everything buffered so far is flushed before the
    // fragment's output is written.
    JspRuntimeLibrary.include(request, response, c.getPath("dev/MoveListItems_inc.jsp"), out, true);
    out.write('\n');
    JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
    // detectBrowser attaches dblclick handlers with attachEvent only when the agent string
    // contains MSIE; for other browsers the sort functions add a listener to each rebuilt option
    // instead. The body onload runs onPageLoad first, selecting option 0 of the unsorted available
    // list. detectBrowser then sorts, and sortAvailList copies each selected flag across, so that
    // selection survives the sort.
    out.write("\n\n<SCRIPT language=\"JavaScript\">\n\n    function detectBrowser()\n    {\n        var appVer = navigator.appVersion;\n        var iePos = appVer.indexOf('MSIE');\n        if (iePos != -1)\n        {\n            document.BookPageForm.AvailablePages.attachEvent('ondblclick',addSelectedItems);\n            document.BookPageForm.AssignedPages.attachEvent('ondblclick',removeSelectedItems);\n        }\n\n        var availAttrOpt = document.BookPageForm.AvailablePages.options;\n        var optAttrOpt = document.BookPageForm.AssignedPages.options;\n\n        sortAvailList(availAttrOpt);\n        sortAssignedList(optAttrOpt);\n    }\n\n\n    function onPageLoad()\n    {\n        var form = document.BookPageForm;\n\n        if (form.AvailablePages.length > 0)\n        {\n            form.AvailablePages.focus();\n            form.AvailablePages[0].selected = true;\n            form.Description.value = parseDescription(document.BookPageForm.AvailablePages.options[0].value);\n        }\n\n        return;\n    }\n\n\n   /*******************\n    * FUNCTION HEADER *\n");
    // addSelectedItems walks from the last option down, so nulling out availOpt[i] never shifts an
    // index the loop has yet to visit. selectedNum ends as the lowest selected index. Example:
    // with 7 options and indexes 2 and 5 selected, it moves 5 then 2, leaving 5 options and
    // selectedNum 2. The moved copies keep their selected flag.
    out.write("    *******************/\n    function setListFocus(list)\n    {\n        if (list.name == \"AssignedPages\")\n        {\n            document.BookPageForm.AvailablePages.selectedIndex=-1;\n        }\n        else\n        {\n            document.BookPageForm.AssignedPages.selectedIndex=-1;\n        }\n\n        return;\n    }\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n   function addSelectedItems(event)\n   {\n\t   var availOpt      = document.BookPageForm.AvailablePages.options;\n\t   var optOpt        = document.BookPageForm.AssignedPages.options;\n      var selectedNum   = 0;\n\n      if (document.BookPageForm.AvailablePages.selectedIndex == -1)\n      {\n         // Nothing is selected in the Available Pages list when the user clicked on the add button. Just return.\n         return;\n      }\n\n\t   for (var i=(availOpt.length-1); i>=0; i--)\n\t   {\n\t\t   if(availOpt[i].selected)\n\t\t   {\n\t\t\t   optOpt[optOpt.length] = new Option(availOpt[i].text, availOpt[i].value, false, availOpt[i].selected);\n\t\t\t   availOpt[i] = null;\n");
    // This mirrors the add path, but options moved back to the available list are created with
    // selected false. The flag write below marks the form as edited, which onPageSubmit checks
    // before it serialises anything.
    out.write("            selectedNum = i;\n\t\t   }\n\t   }\n\n      document.BookPageForm.elements[\"BookPageFormChanged\"].value = \"true\";\n      sortAssignedList(optOpt);\n      setAvailableListFocus(availOpt,selectedNum);\n   }\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n    function removeSelectedItems(event)\n    {\n       var availAttrOpt = document.BookPageForm.AvailablePages.options;\n       var optAttrOpt   = document.BookPageForm.AssignedPages.options;\n       var selectedNum  = 0;\n\n      if (document.BookPageForm.AssignedPages.selectedIndex == -1)\n      {\n        // Nothing is selected in the Assigned Pages list when the user clicked on the remove button. Just return.\n        return;\n      }\n\n       for (var i=(optAttrOpt.length-1); i>=0; i--)\n       {\n          if(optAttrOpt[i].selected)\n          {\n             availAttrOpt[availAttrOpt.length] = new Option(optAttrOpt[i].text, optAttrOpt[i].value, false, false);\n             optAttrOpt[i] = null;\n             selectedNum = i;\n          }\n       }\n");
    // When the assigned list still has options, the same index is reselected, or the one before it
    // if that slot is gone. Example: removing the last of 4 options gives num 3, list[3] is null,
    // so index 2 is chosen. An empty assigned list moves the selection to the first available
    // option instead.
    out.write("\n       document.BookPageForm.elements[\"BookPageFormChanged\"].value = \"true\";\n       sortAvailList(availAttrOpt);\n       setAssignedListFocus(optAttrOpt,selectedNum);\n    }\n\n    /*******************\n    * FUNCTION HEADER *\n    *******************/\n   function setAssignedListFocus(list,num)\n   {\n      if(list.length > 0)\n      {\n         if(list[num] == null)\n         {\n           document.BookPageForm.AssignedPages.selectedIndex = num - 1;\n         }\n         else\n         {\n           document.BookPageForm.AssignedPages.selectedIndex = num;\n         }\n         getDescription(document.BookPageForm.AssignedPages);\n      }\n      else\n      {\n         document.BookPageForm.AvailablePages.selectedIndex = 0;\n         getDescription(document.BookPageForm.AvailablePages);\n      }\n   }\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n    function setAvailableListFocus(list,num)\n    {\n       if(list.length > 0)\n       {\n          if(list[num] == null)\n          {\n            document.BookPageForm.AvailablePages.selectedIndex = num - 1;\n");
    // sortAssignedList copies each option's text and value into a plain array, sorts it, and
    // rebuilds every Option. The copy stores selected as false, so the assigned list ends up with
    // nothing selected after each sort.
    out.write("          }\n          else\n          {\n            document.BookPageForm.AvailablePages.selectedIndex = num;\n          }\n          getDescription(document.BookPageForm.AvailablePages);\n       }\n       else\n       {\n         document.BookPageForm.AssignedPages.selectedIndex = 0;\n         getDescription(document.BookPageForm.AssignedPages);\n       }\n    }\n\n\n    function sortAssignedList(x)\n    {\n        var iePos = navigator.appVersion.indexOf('MSIE');\n        sortedArray = new Array();\n\n        for (var i=0; i<x.length; i++) {\n            sortedArray[i] = new Array(x[i].text, x[i].value, false, false);\n        }\n\n        sortedArray.sort(sortBYtext);\n\n        for (var i=0; i<x.length; i++) {\n            x[i] = new Option(sortedArray[i][0], sortedArray[i][1], sortedArray[i][2], sortedArray[i][3]);\n            if (iePos == -1)\n                x[i].addEventListener(\"dblclick\",removeSelectedItems, false);\n            x[i].selected = sortedArray[i][3];\n        }\n\n        return;\n    }\n\n\n   function sortAvailList(x)\n");
    // sortAvailList keeps each option's selected flag through the rebuild, unlike the assigned
    // sort. sortBYtext compares lowercased text, so "beta" and "Alpha" sort as Alpha then beta,
    // and equal text returns 0.
    out.write("   {\n      var iePos = navigator.appVersion.indexOf('MSIE');\n      sortedArray = new Array();\n\n      for (var i=0; i<x.length; i++)\n      {\n         sortedArray[i] = new Array(x[i].text, x[i].value, false, x[i].selected);\n      }\n\n      sortedArray.sort(sortBYtext);\n\n      for (var i=0; i<x.length; i++)\n      {\n         x[i] = new Option(sortedArray[i][0], sortedArray[i][1], sortedArray[i][2], sortedArray[i][3]);\n         if (iePos == -1)\n         {\n            x[i].addEventListener(\"dblclick\",addSelectedItems, false);\n         }\n\n         x[i].selected = sortedArray[i][3];\n\n         if (iePos == -1)\n         {\n            if (x[i].selected == true)\n            {\n               x.selectedIndex = i;\n            }\n         }\n      }\n\n      return;\n   }\n\n\n    function sortBYtext(a,b)\n    {\n        if(a[0].toLowerCase() < b[0].toLowerCase())\n        {\n            return -1;\n        }\n\n        if(a[0].toLowerCase() > b[0].toLowerCase())\n        {\n            return 1;\n        }\n\n        return 0;\n    }\n\n\n   /*******************\n");
    // onPageSubmit serialises the lists only when the changed flag is "true". If the single
    // assigned entry is the emptyListBracket placeholder, the user must confirm. Cancelling
    // returns false, which stops the submit through the form's onSubmit="return(...)". If nothing
    // changed, both hidden strings are sent empty.
    out.write("    * FUNCTION HEADER *\n    *******************/\n    function onPageSubmit()\n    {\n        if(document.BookPageForm.elements[\"BookPageFormChanged\"].value == \"true\")\n        {\n           var assignedBoxLength = document.BookPageForm.AssignedPages.length;\n           if(assignedBoxLength == 1)\n           {\n               if (document.BookPageForm.AssignedPages.options[0].text == emptyListBracket)\n               {\n                   var message = \"");
    // toScript is used here because the message is placed inside a double-quoted JavaScript string
    // literal, not HTML.
    out.print(JSPConduit.toScript(c.string("BookSummary.NoPageAssignment")));
    out.write("\";\n                   message += \"\\n\";\n                   message += \"");
    out.print(JSPConduit.toScript(c.string("BookSummary.Continue")));
    // formatAssignedPageData takes the part of each option value before '$', url-decodes it,
    // re-encodes it, and joins the entries with ';'. Three options give "a;b;c". Placeholder
    // entries stay undefined, and join writes undefined as an empty string, so a list holding only
    // the placeholder yields "".
    out.write("\";\n\n                   if (!confirm(message))\n                   {\n                       return false;\n                   }\n               }\n           }\n           formatAssignedPageData();\n           formatAvailablePageData();\n        }\n\n        return;\n    }\n\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n    function formatAssignedPageData()\n    {\n        var boxLength = document.BookPageForm.AssignedPages.length;\n\n        // Get everything in the AssignedPages list\n        AssignedPages = new Array(boxLength);\n\n        for (i = 0; i < boxLength; i++)\n        {\n            if (document.BookPageForm.AssignedPages.options[i].text != emptyListBracket)\n            {\n                // This needs to be the full name\n                 AssignedPages[i] = urlEncode(parseName(document.BookPageForm.AssignedPages.options[i].value));\n            }\n        }\n\n        // Convert array into delimited string to be passed into the java file\n        var strAssignedPages = AssignedPages.join(\";\");\n");
    out.write("        document.BookPageForm.elements[\"AssignedPagesString\"].value = strAssignedPages;\n\n        return;\n    }\n\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n    function formatAvailablePageData()\n    {\n        var boxLength = document.BookPageForm.AvailablePages.length;\n\n        // Get everything in the AssignedPages list\n        AvailablePages = new Array(boxLength);\n\n        for (i = 0; i < boxLength; i++)\n        {\n            if (document.BookPageForm.AvailablePages.options[i].text != emptyListBracket)\n            {\n                // This needs to be the full name\n                 AvailablePages[i] = urlEncode(parseName(document.BookPageForm.AvailablePages.options[i].value));\n            }\n        }\n\n        // Convert array into delimited string to be passed into the java file\n        var strAvailablePages = AvailablePages.join(\";\");\n        document.BookPageForm.elements[\"AvailablePagesString\"].value = strAvailablePages;\n\n        return;\n    }\n\n\n   /*******************\n    * FUNCTION HEADER *\n");
    // backButtonSelected serialises both lists whatever the changed flag says, then overwrites
    // merge and nextState. It posts through form.submit(), which does not fire the onsubmit
    // handler, so onPageSubmit and its confirmation are skipped. parseDescription returns "" when
    // a value has no '$', because the missing second element is undefined, and undefined == null
    // is true.
    out.write("    *******************/\n    function backButtonSelected()\n    {\n        formatAssignedPageData();\n        formatAvailablePageData();\n        document.BookPageForm.elements[\"merge\"].value=\"fw.BookObjectType\";\n        document.BookPageForm.elements[\"nextState\"].value=\"backBookObjectType\";\n        document.BookPageForm.submit();\n    }\n\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n    function getDescription(list)\n    {\n        if ((list != null) && (list.selectedIndex != -1))\n        {\n            var desc = parseDescription(list.options[list.selectedIndex].value);\n            document.BookPageForm.Description.value = desc;\n        }\n    }\n\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n    function parseDescription(nameAndDescription)\n    {\n        var nameDescArray = nameAndDescription.split(\"$\");\n        var desc = nameDescArray[1];\n        if(desc == null)\n        {\n            return \"\";\n        }\n\n        return urlDecode(desc);\n    }\n\n\n   /*******************\n");
    // The form posts to webacc. The merge and nextState hidden fields below hold the defaults used
    // by Next; only the back script replaces them.
    out.write("    * FUNCTION HEADER *\n    *******************/\n    function parseName(nameAndDescription)\n    {\n        var nameDescArray = nameAndDescription.split(\"$\");\n        return urlDecode(nameDescArray[0]);\n    }\n\n\n</SCRIPT>\n</HEAD>\n<BODY   TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\"\n        onload=\"onPageLoad(),detectBrowser();\">\n\n<FORM   name=\"BookPageForm\"\n        method=post\n        action=\"webacc\"\n        onSubmit=\"return(onPageSubmit())\">\n\n    <input  type=hidden\n            name=\"taskId\"\n            value=\"");
    // taskId is echoed back HTML-escaped.
    out.print(JSPConduit.toHTML(c.var("taskId")));
    out.write("\">\n\n    <input  type=hidden\n            name=\"merge\"\n            value=\"fw.BookRole\">\n\n    <input  type=hidden\n            name=\"error\"\n            value=\"dev.GenErr\">\n\n    <input  type=hidden\n            name=\"User.context\"\n            value=\"");
    out.print(JSPConduit.toHTML(c.var("User.context")));
    // BookPageFormChanged starts as "false". Only addSelectedItems and removeSelectedItems set it
    // to "true", and that gates serialisation in onPageSubmit.
    out.write("\">\n\n    <input  type=hidden\n            name=\"nextState\"\n            value=\"nextBookRoles\">\n\n    <input  type=hidden\n            name=\"AssignedPagesString\"\n            value=\"\">\n\n    <input  type=hidden\n            name=\"AvailablePagesString\"\n            value=\"\">\n\n    <input  type=hidden\n            name=\"BookPageFormChanged\"\n            value=\"false\">\n\n    <!-- End of hidden tags -->\n\n    ");
    // The four WizardHeader values go into the conduit before WizardHeader_inc.jsp is included
    // further down. Three of them are escaped with toHTML.
    c.set("WizardHeader.title", JSPConduit.toHTML(c.string("CreateBook.WizardTitle")));
    c.set("WizardHeader.subtitle", JSPConduit.toHTML(c.string("General.Step3")));
    c.set("WizardHeader.instruction", JSPConduit.toHTML(c.string("BookPage.Pages")));
    // The help file path is a fixed literal and is stored without escaping.
    c.set("WizardHeader.helpFile", "base/createpropertybook_pages.html");
    out.write("\n    ");
    JspRuntimeLibrary.include(request, response, c.getPath("dev/WizardHeader_inc.jsp"), out, true);
    out.write("\n\n    <TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\">\n        <TR>\n            <TD class=\"mediumtext\">\n                <B>");
    out.print(JSPConduit.toHTML(c.string("BookObjectType.BookName")));
    out.write("</B>&nbsp;");
    // The book name comes from the BookName_Value conduit variable and is escaped for HTML.
    out.print(JSPConduit.toHTML(c.var("BookName_Value")));
    out.write("\n            </td>\n        </tr>\n        <TR>\n            <TD class=\"mediumtext\">\n                &nbsp;\n            </td>\n        </TR>\n        <TR>\n            <TD class=\"formdescriptext\">\n                ");
    out.print(JSPConduit.toHTML(c.string("BookPage.Instruction")));
    out.write("\n            </td>\n        </tr>\n            <TD class=\"mediumtext\">\n                &nbsp;\n            </td>\n    </table>\n    <TABLE name=\"Taskstable\" >\n        <TR>\n            <TD align=\"left\" class=\"mediumtext\" valign=\"bottom\">\n                ");
    out.print(JSPConduit.toHTML(c.string("BookPage.AvailablePages")));
    out.write("\n            </TD>\n            <TD align=\"left\"></TD>\n            <TD align=\"left\" class=\"mediumtext\" valign=\"bottom\">\n                ");
    out.print(JSPConduit.toHTML(c.string("BookPage.AssignedPages")));
    out.write("\n            </TD>\n        </TR>\n        <TR>\n            <TD>\n                <SELECT name=\"AvailablePages\" size=10 WIDTH=\"250\" style=\"WIDTH: 250px\"\n                        multiple\n                        onchange=\"setListFocus(this);getDescription(this)\">\n                    ");
    // Conduit variable j starts at "0" and is compared with AvailablePage.Count through c.lt.
    // c.inc advances it at the end of each pass, and its current value forms the numbered suffix
    // of each AvailablePage variable read inside the loop.
    c.set("j", "0");
    while (c.lt(c.var("j"),c.var("AvailablePage.Count"))) {
    out.write("\n                        <OPTION value=\"");
    // The option value is the url-encoded page element, then '$', then the url-encoded
    // description. parseName and parseDescription split on that same character.
    out.print(JSPConduit.urlEncode(c.var("AvailablePage.Element." + (c.var("j")))));
    // Writes character code 36, the '$' separator between name and description.
    out.write(36);
    out.print(JSPConduit.urlEncode(c.var("AvailablePage.Description." + (c.var("j")))));
    out.write('"');
    out.write('>');
    // The visible option text is the translated element, escaped for HTML rather than url-encoded,
    // because it is shown to the user.
    out.print(JSPConduit.toHTML(c.var("AvailablePage.TranslatedElement." + (c.var("j")))));
    out.write("\n                        ");
    c.inc("j");
    }
    out.write("\n                </SELECT>\n            </TD>\n            <TD>\n                <a href=\"#\" onClick=\"javascript:addSelectedItems();return false\">\n                            <IMG src=\"");
    // Button image URLs join the modules URL, the images folder and an image name from the string
    // table. Alt and title text are HTML-escaped.
    out.print((c.getModulesUrl()) + ("/dev/images/") + (c.string("Button.ArrowRight.image")));
    out.write("\"\n                            alt=\"");
    out.print(JSPConduit.toHTML(c.string("Button.ArrowRight.alt")));
    out.write("\"\n                            title=\"");
    out.print(JSPConduit.toHTML(c.string("Button.ArrowRight.alt")));
    out.write("\"\n                            border=0></a>\n                <BR>\n                <a href=\"#\" onClick=\"javascript:removeSelectedItems();return false\">\n                            <IMG src=\"");
    out.print((c.getModulesUrl()) + ("/dev/images/") + (c.string("Button.ArrowLeft.image")));
    out.write("\"\n                            alt=\"");
    out.print(JSPConduit.toHTML(c.string("Button.ArrowLeft.alt")));
    out.write("\"\n                            title=\"");
    out.print(JSPConduit.toHTML(c.string("Button.ArrowLeft.alt")));
    out.write("\"\n                            border=0></a>\n                <BR>\n            </TD>\n            <TD>\n                <SELECT name=\"AssignedPages\" size=10 WIDTH=\"250\" style=\"WIDTH: 250px\"\n                        multiple\n                        onchange=\"setListFocus(this);getDescription(this)\">\n                    ");
    // The assigned list uses its own counter variable i, starting at "0". It reads the
    // AssignedPage variables with the same name-$-description layout as the available list.
    c.set("i", "0");
    while (c.lt(c.var("i"),c.var("AssignedPage.Count"))) {
    out.write("\n                        <OPTION value=\"");
    out.print(JSPConduit.urlEncode(c.var("AssignedPage.Element." + (c.var("i")))));
    out.write(36);
    out.print(JSPConduit.urlEncode(c.var("AssignedPage.Description." + (c.var("i")))));
    out.write('"');
    out.write('>');
    out.print(JSPConduit.toHTML(c.var("AssignedPage.TranslatedElement." + (c.var("i")))));
    out.write("\n                        ");
    c.inc("i");
    }
    out.write("\n                </SELECT>\n            </TD>\n\t\t</TR>\n        <TR>\n            <TD>&nbsp;</TD>\n        </TR>\n        <TR>\n            <TD colspan=\"3\" align=\"left\" class=\"mediumtext\" valign=\"bottom\">\n                ");
    out.print(JSPConduit.toHTML(c.string("GetBookName.Description")));
    // The Description textarea is read-only and filled only by the script's getDescription and
    // onPageLoad, from the description part of the selected option value.
    out.write("<BR>\n                <TEXTAREA name=\"Description\" rows=\"3\" cols=\"32\" readonly></TEXTAREA>\n            </TD>\n        </TR>\n        <TR>\n            <TD>&nbsp;</TD>\n        </TR>\n    </TABLE>\n    ");
    JspRuntimeLibrary.include(request, response, c.getPath("dev/Bar_inc.jsp"), out, true);
    out.write("\n    <a href=\"#\" onClick=\"javascript:backButtonSelected();return false\"><IMG src=\"");
    out.print((c.getModulesUrl()) + ("/dev/images/") + (c.string("Button.Back.image")));
    out.write("\" alt=\"");
    out.print(JSPConduit.toHTML(c.string("Button.Back.alt")));
    out.write("\" title=\"");
    out.print(JSPConduit.toHTML(c.string("Button.Back.alt")));
    // Next is an image input, so clicking it submits the form through onSubmit and onPageSubmit.
    // It also sends its click coordinates as Next.x and Next.y.
    out.write("\" border=0></a>\n    <INPUT type=image name=\"Next\" alt=\"");
    out.print(JSPConduit.toHTML(c.string("Button.Next.alt")));
    out.write("\" title=\"");
    out.print(JSPConduit.toHTML(c.string("Button.Next.alt")));
    out.write("\" src=\"");
    out.print((c.getModulesUrl()) + ("/dev/images/") + (c.string("Button.Next.image")));
    out.write("\" border=0>\n    ");
    JspRuntimeLibrary.include(request, response, c.getPath("dev/Cancel_inc.jsp"), out, true);
    out.write("\n</FORM>\n</BODY></HTML>\n");
  } catch (Throwable t) {
    // A SkipPageException ends the page without further handling. Any other throwable clears
    // whatever is still buffered, so partial HTML is dropped before handlePageException deals with
    // the error.
    if (!(t instanceof SkipPageException)){
      out = _jspx_out;
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
    }
  } finally {
    // The page context is released on every exit path, but only if a factory was obtained in the
    // first place.
    if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
  }
}
}
