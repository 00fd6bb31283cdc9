/*
 * Renders the book page-list editor as one HTML form. It has an available-pages list, an
 * assigned-pages list grouped into chapter optgroups, arrow links to move pages between the lists,
 * up/down buttons to reorder assigned pages and a read-only description box. The Java side reads
 * localized strings and per-request page data from the request's JSPConduit, sizes the reorder
 * buttons from label length and session locale, and writes each option with a value that packs the
 * page name, description and, for available pages, the chapter. Browser script then moves and
 * regroups options and sets BookPageFormChanged. On OK it joins the assigned names into
 * AssignedPagesString before posting the form with nextState saveBookPageList.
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

/**
 * Each request runs _jspService once, and all per-request state lives in its locals and on the
 * conduit, not in instance fields.
 */
public final class ModifyBookPageList_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Handed to the Jasper runtime by getDependants as the list of resources this page depends on;
   * this class only reads it.
   */
  private static java.util.Vector _jspx_dependants;

  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  /**
   * Writes the page top to bottom in one pass: head and style, the included helper pages, the
   * script block, hidden form fields, both option lists filled from conduit variables, then the
   * buttons and footer includes. All output goes through the page context's buffered writer, which
   * is what lets the error path discard a half-written page.
   */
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
      // Set before the page context and its writer are obtained so the writer encodes the page as
      // UTF-8.
      response.setContentType("text/html;charset=utf-8");
      // The arguments request no error page URL, session participation (a session is created if
      // absent), an 8192-byte buffer and autoflush; the session obtained here is the one the
      // ClientLocale lookup below reads.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write('\n');

  // The conduit is fetched per request and serves both localized strings through c.string, looked
  // up in the tables registered here, and the page data through c.var.
  JSPConduit c = JSPConduit.getJSPConduit(request);
  // Add stringTables which are needed for I18N strings below to this context
  c.stringTable("DevResources");
  c.stringTable("FwResources");

      out.write("\n\n<HTML>\n<HEAD>\n<TITLE>");
      // Text placed into markup passes through toHTML, while text placed inside script string
      // literals further down uses toScript instead.
      out.print(JSPConduit.toHTML(c.string("RBSManagement.BookPageTitle")));
      out.write("</TITLE>\n<LINK   href=\"");
      out.print(new StringBuffer().append(
                c.getModulesUrl()).append("/dev/css/hf_style.css").toString());
      out.write("\"\n        rel=\"styleSheet\"\n        type=\"text/css\">\n\n");
      // Each include runs in place and writes into this same writer at this point of the head; the
      // final true flushes the buffer before including.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/MoveListItems_inc.jsp"), out, true);
      out.write('\n');
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      out.write('\n');
      c.stringTable("FwResources");
      // The reorder button width follows the longer of the two move labels, counted in characters;
      // for example labels of 9 and 11 characters leave myButtonWidth at 11.
      int myButtonWidth = c.string("Book.MovePageDown").length();
  if (c.string("Book.MovePageUp").length() > myButtonWidth)
      myButtonWidth = c.string("Book.MovePageUp").length();
  
      out.write('\n');
  int fontSize = 16;
  int padding = 5;
  double wFactor = 0.55;
  // Chinese, Japanese and Russian labels are rendered wider
  String theLocale = (String) session.getAttribute("ClientLocale");
  // Only the zh check is a prefix match, so any value starting with zh counts; ja and ru must
  // equal the whole value ignoring case, so a value such as ja_JP keeps the default factor 0.55.
  if (theLocale.startsWith("zh") || theLocale.equalsIgnoreCase("ja") || theLocale.equalsIgnoreCase("ru"))
      wFactor = 1.0;
  double w = myButtonWidth;
  // A zero-length label is sized as if it had 10 characters, giving about 10 * 16 * 0.55 + 5 * 2 +
  // 2 = 100 pixels.
  w = w > 0.0 ? w : 10.0;
  // estimated button width in pixels from the longest label
  w = w * fontSize * wFactor + padding * 2 + 2.0;

      out.write("\n<style>\n      .myButton { font-size: .8em; cursor: pointer; width: ");
      // The double is printed as is with a px suffix; an 11-character label under factor 1.0 gives
      // 11 * 16 * 1.0 + 12 = 188.0px, and under 0.55 about 108.8px.
      out.print(w);
      // The emitted script starts here. detectBrowser attaches double-click handlers only when the
      // user agent version string contains MSIE, then sorts the available list. onPageLoad, run
      // first from the body's onload, selects the first available option and shows its
      // description, so a page with an empty available list starts with nothing selected.
      out.write("px; background-color: #c9c6bf; color: #; border-bottom-width:1; border-right-width:1; border-bottom-color:gray; border-right-color:gray }\n   </style>\n   \n<SCRIPT language=\"JavaScript\">\n\n\n    function detectBrowser()\n    {\n        var appVer = navigator.appVersion;\n        var iePos = appVer.indexOf('MSIE');\n        if (iePos != -1)\n        {\n            document.BookPageForm.AvailablePages.attachEvent('ondblclick',addSelectedItems);\n            document.BookPageForm.AssignedPages.attachEvent('ondblclick',removeSelectedItems);\n        }\n\n        sortAvailList(document.BookPageForm.AvailablePages.options);\n//      sortAssignedList(document.BookPageForm.AssignedPages.options);\n    }\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n    function onPageLoad()\n    {\n        var form = document.BookPageForm;\n\n        if (form.AvailablePages.length > 0)\n        {\n            form.AvailablePages.focus();\n            form.AvailablePages[0].selected = true;\n            form.Description.value = parseDescription(form.AvailablePages.options[0].value);\n");
      // addSelectedItems walks available options from last to first so that nulling availOpt[i]
      // never shifts an index still to be visited. Each selected value is split at the triple
      // separator: the part before becomes the assigned option's value and the part after names
      // the chapter. ifDuplicateChapterAdd appends into an existing optgroup with that label,
      // otherwise a new optgroup is appended at the end of AssignedPages. selectedNum ends as the
      // lowest removed index, which setAvailableListFocus reselects.
      out.write("        }\n    }\n\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n    function setListFocus(list)\n    {\n        if (list.name == \"AssignedPages\")\n        {\n            document.BookPageForm.AvailablePages.selectedIndex=-1;\n        }\n        else\n        {\n            document.BookPageForm.AssignedPages.selectedIndex=-1;\n        }\n\n        return;\n    }\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n   function addSelectedItems(event)\n   {\n\t   var availOpt      = document.BookPageForm.AvailablePages.options;\n\t   var optOpt        = document.BookPageForm.AssignedPages.options;\n      var selectedNum   = 0;\n\n      if (document.BookPageForm.AvailablePages.selectedIndex == -1)\n      {\n         // Nothing is selected in the Available Pages list when the user clicked on the add button. Just return.\n         return;\n      }\n\n\t   for (var i=(availOpt.length-1); i>=0; i--)\n\t   {\n\t\t   if(availOpt[i].selected)\n\t\t   {\n\t\t   \t\tvar value = availOpt[i].value;\n  \t\t    \tvar valueChapter = value.split(\"$$$\");\t\n");
      // removeSelectedItems also walks backward. getChapterName deletes a whole optgroup when the
      // option is its only child and reports false in slot 1, so the option itself is nulled only
      // when slot 1 is true. The rebuilt value appends the triple separator and the chapter label,
      // restoring the available-list format so the page can be added back to the same chapter, and
      // the available list is then re-sorted.
      out.write("\t   \t\t   if(!ifDuplicateChapterAdd(valueChapter[1],availOpt[i].text,valueChapter[0],false,availOpt[i].selected))\n\t   \t\t   {\t\n\t   \t\t   \t\tvar optgroup = document.createElement('optgroup');\n\t\t\t\t\toptgroup.label = valueChapter[1];\n\t\t\t\t\tvar option = new Option(availOpt[i].text, valueChapter[0], false, availOpt[i].selected);\n\t\t\t\t\toption.innerHTML = availOpt[i].text;\n\t\t\t\t\toptgroup.appendChild(option);\n\t\t\t\t\tvar select = document.getElementById(\"AssignedPages\");\n\t\t\t\t\tselect.appendChild(optgroup);\t\t  \n\t   \t\t   }\t\t\t   \n\t   \t\t   availOpt[i] = null;\n\t\t\t   selectedNum = i;\n\t\t   }\n\t   }\n\n      document.BookPageForm.elements[\"BookPageFormChanged\"].value = \"true\";\n//    sortAssignedList(optOpt);\n      setAvailableListFocus(availOpt,selectedNum);\n    }\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n   function removeSelectedItems(event)\n   {\n       var availAttrOpt = document.BookPageForm.AvailablePages.options;\n       var optAttrOpt   = document.BookPageForm.AssignedPages.options;\n       var selectedNum  = 0;\n");
      out.write("\n       if (document.BookPageForm.AssignedPages.selectedIndex == -1)\n       {\n         // Nothing is selected in the Assigned Pages list when the user clicked on the remove button. Just return.\n         return;\n       }\n\n       for (var i=(optAttrOpt.length-1); i>=0; i--)\n       {\n       \t\t\n          if(optAttrOpt[i].selected)\n          {\n          \t var opValue = optAttrOpt[i].value;\n          \t var opText = optAttrOpt[i].text;\n          \t var chapName = getChapterName(optAttrOpt[i].value);\n          \t if(chapName == null)\n          \t \tchapName = \"Other\";\t//Bad , Should never come here\n          \t var value = opValue+\"$$$\"+chapName[0];\n             availAttrOpt[availAttrOpt.length] = new Option(opText, value, false, false);\n             if(chapName[1])\n\t             optAttrOpt[i] = null;\n             selectedNum = i;                        \t\n          }\n       }\n\n       document.BookPageForm.elements[\"BookPageFormChanged\"].value = \"true\";\n       sortAvailList(availAttrOpt);\n       setAssignedListFocus(optAttrOpt,selectedNum);\n");
      // After a move, focus goes to index num, or to num - 1 when nothing is left at num; with 4
      // options and index 3 removed, length becomes 3 and index 2 is selected. If the list is
      // empty, focus moves to the other list's first option and its description is shown.
      out.write("    }\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n   function setAssignedListFocus(list,num)\n   {\n      if(list.length > 0)\n      {\n         if(list[num] == null)\n         {\n           document.BookPageForm.AssignedPages.selectedIndex = num - 1;\n         }\n         else\n         {\n           document.BookPageForm.AssignedPages.selectedIndex = num;\n         }\n         getDescription(document.BookPageForm.AssignedPages);\n      }\n      else\n      {\n         document.BookPageForm.AvailablePages.selectedIndex = 0;\n         getDescription(document.BookPageForm.AvailablePages);\n      }\n   }\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n    function setAvailableListFocus(list,num)\n    {\n       if(list.length > 0)\n       {\n          if(list[num] == null)\n          {\n            document.BookPageForm.AvailablePages.selectedIndex = num - 1;\n          }\n          else\n          {\n            document.BookPageForm.AvailablePages.selectedIndex = num;\n          }\n          getDescription(document.BookPageForm.AvailablePages);\n");
      // Both sorts copy text, value and state into sortedArray, sort it with sortBYtext and
      // overwrite every slot with a new Option. The fresh options carry no listeners, so outside
      // MSIE the double-click handler is added to each one again.
      out.write("       }\n       else\n       {\n         document.BookPageForm.AssignedPages.selectedIndex = 0;\n         getDescription(document.BookPageForm.AssignedPages);\n       }\n    }\n\n    function sortAssignedList(x)\n    {\n        var iePos = navigator.appVersion.indexOf('MSIE');\n        sortedArray = new Array();\n\n        for (var i=0; i<x.length; i++) {\n            sortedArray[i] = new Array(x[i].text, x[i].value, false, false);\n        }\n\n        sortedArray.sort(sortBYtext);\n\n        for (var i=0; i<x.length; i++) {\n            x[i] = new Option(sortedArray[i][0], sortedArray[i][1], sortedArray[i][2], sortedArray[i][3]);\n            if (iePos == -1)\n                x[i].addEventListener(\"dblclick\",removeSelectedItems, false);\n            x[i].selected = sortedArray[i][3];\n        }\n\n        return;\n    }\n\n\n   function sortAvailList(x)\n   {\n      var iePos = navigator.appVersion.indexOf('MSIE');\n      sortedArray = new Array();\n\n      for (var i=0; i<x.length; i++)\n      {\n          sortedArray[i] = new Array(x[i].text, x[i].value, false, x[i].selected);\n");
      // sortBYtext compares lower-cased text, so ordering ignores case and equal texts keep a 0
      // result. sortAvailList carries each option's selected flag through the rebuild and, outside
      // MSIE, also points selectedIndex at a selected option. onPageSubmit serializes only when
      // BookPageFormChanged is true; an unchanged form is posted as is.
      out.write("      }\n\n      sortedArray.sort(sortBYtext);\n\n      for (var i=0; i<x.length; i++)\n      {\n         x[i] = new Option(sortedArray[i][0], sortedArray[i][1], sortedArray[i][2], sortedArray[i][3]);\n         if (iePos == -1)\n         {\n              x[i].addEventListener(\"dblclick\",addSelectedItems, false);\n         }\n\n         x[i].selected = sortedArray[i][3];\n\n         if (iePos == -1)\n         {\n            if (x[i].selected == true)\n            {\n               x.selectedIndex = i;\n            }\n         }\n      }\n\n      return;\n   }\n\n\n    function sortBYtext(a,b)\n    {\n        if(a[0].toLowerCase() < b[0].toLowerCase())\n        {\n            return -1;\n        }\n\n        if(a[0].toLowerCase() > b[0].toLowerCase())\n        {\n            return 1;\n        }\n\n        return 0;\n    }\n\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n    function onPageSubmit()\n    {\n        if(document.BookPageForm.elements[\"BookPageFormChanged\"].value == \"true\")\n        {\n           var assignedBoxLength = document.BookPageForm.AssignedPages.length;\n");
      // A single remaining assigned option whose text equals emptyListBracket means nothing is
      // assigned. The user must confirm the two localized lines, joined by a newline, and
      // cancelling returns false without submitting.
      out.write("           if(assignedBoxLength == 1)\n           {\n               if (document.BookPageForm.AssignedPages.options[0].text == emptyListBracket)\n               {\n                   var message = \"");
      out.print(JSPConduit.toScript(c.string("BookSummary.NoPageAssignment")));
      out.write("\";\n                   message += \"\\n\";\n                   message += \"");
      out.print(JSPConduit.toScript(c.string("BookSummary.Continue")));
      // formatAssignedPageData takes the name part of each assigned value, url-decodes it through
      // parseName and encodes it again. The list is joined with semicolons into the hidden
      // AssignedPagesString field, so two pages A and B post as A;B.
      out.write("\";\n\n                   if (!confirm(message))\n                   {\n                       return false;\n                   }\n               }\n           }\n           formatAssignedPageData();\n        }\n\n        document.BookPageForm.submit();\n    }\n\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n    function formatAssignedPageData()\n    {\n        var boxLength = document.BookPageForm.AssignedPages.length;\n\n        // Get everything in the AssignedPages list\n        AssignedPages = new Array(boxLength);\n\n        for (i = 0; i < boxLength; i++)\n        {\n            if (document.BookPageForm.AssignedPages.options[i].text != emptyListBracket)\n            {\n                // This needs to be the full name\n                 AssignedPages[i] = urlEncode(parseName(document.BookPageForm.AssignedPages.options[i].value));\n            }\n        }\n\n        // Convert array into delimited string to be passed into the java file\n        var strAssignedPages = AssignedPages.join(\";\");\n        document.BookPageForm.elements[\"AssignedPagesString\"].value = strAssignedPages;\n");
      // parseDescription splits a value at the separator and returns the url-decoded second
      // segment, or an empty string when there is none. parseName returns the decoded first
      // segment. ifDuplicateChapterAdd searches the AssignedPages optgroups by label and, on the
      // first match, appends the new option there and returns true.
      out.write("\n        return;\n    }\n\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n    function getDescription(list)\n    {\n        if ((list != null) && (list.selectedIndex != -1))\n        {\n            var desc = parseDescription(list.options[list.selectedIndex].value);\n            document.BookPageForm.Description.value = desc;\n        }\n    }\n\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n    function parseDescription(nameAndDescription)\n    {\n        var nameDescArray = nameAndDescription.split(\"$\");\n        var desc = nameDescArray[1];\n        if(desc == null)\n        {\n            return \"\";\n        }\n\n        return urlDecode(desc);\n    }\n\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n    function parseName(nameAndDescription)\n    {\n        var nameDescArray = nameAndDescription.split(\"$\");\n        return urlDecode(nameDescArray[0]);\n    }\n    \n    function ifDuplicateChapterAdd(chapName,text,value,state,selected)\n    {\n    \tvar optgroups = document.BookPageForm.AssignedPages.getElementsByTagName(\"optgroup\");\n");
      out.write("    \tfor(var i=0; i<optgroups.length; i++)\n    \t{\n    \t\tif(optgroups[i].label == chapName)\n    \t\t{\n    \t\t\tvar option = new Option(text,value,state,selected);\n    \t\t\toption.innerHTML = text;\t//For ie browser explicitly set\n    \t\t\toptgroups[i].appendChild(option);\n    \t\t\treturn true;\n    \t\t}\n    \t}\n    \treturn false;\n    }\n    \n    function getChapterName(optionValue)\n    {\n    \tvar optgroups = document.BookPageForm.AssignedPages.getElementsByTagName(\"optgroup\");\n");
      // getChapterName scans each optgroup for an option with the given value. It returns the
      // label with true, or the label with false after removing the group when that option is the
      // group's only child, and returns null when nothing matches.
      out.write("    \tfor(var i=0; i<optgroups.length; i++)\n    \t{\n    \t\tvar optGrp = optgroups[i];\n    \t\tvar options = optGrp.getElementsByTagName(\"option\");\n    \t\tvar arr = new Array(2);\n    \t\tfor(var j=0; j< options.length; j++)\n    \t\t{\n    \t\t\tif(options[j].value == optionValue)\n    \t\t\t{\n\t\t\t\t\tif(options.length == 1)\n\t\t            {\n        \t\t     \tvar select = document.getElementById(\"AssignedPages\");\n\t\t\t\t\t\tselect.removeChild(optgroups[i]);\t\n\t\t\t\t\t\tarr[0] = optGrp.label;\n\t\t\t\t\t\tarr[1] = false;\t\n\t    \t\t\t\treturn arr;\n\t\t            }\n\t\t            arr[0] = optGrp.label;\n\t\t\t\t\tarr[1] = true;\n");
      // swapOptGroups exchanges the two labels and the value and text of options pairwise up to
      // the shorter group's length. It then moves the surplus options of the longer group into the
      // shorter one, so the two chapter blocks trade places together with their pages.
      out.write("    \t\t\t\treturn arr;\n    \t\t\t}    \t\t\t\t\n    \t\t}\t\n    \t}\n    \treturn null;\n    }\n        \n    function swapOptGroups(optGrp1, optGrp2)\n    {\n    \tvar i = 0;\n    \tvar j = 0;\n    \tvar options1 = optGrp1.getElementsByTagName(\"option\");\n    \tvar options2 = optGrp2.getElementsByTagName(\"option\");\n\n    \tvar tmpLabel = optGrp1.label;\n    \toptGrp1.label = optGrp2.label;\n    \toptGrp2.label = tmpLabel;\n\n    \twhile(i < options1.length && j < options2.length)\n    \t{\n    \t\t//Swap options\n    \t\tvar tmpVal = options1[i].value;\n\t\t\tvar tmpText = options1[i].text;\n\t\t\toptions1[i].value = options2[j].value;\n\t\t\toptions1[i].text = options2[j].text;\n\t\t\toptions2[j].value = tmpVal;\n\t\t\toptions2[j].text = tmpText;\n    \t\ti++;\n    \t\tj++;\n    \t}\n\t\tif(options1.length == options2.length)\n\t\t\treturn;\t//done\n\t\tif(options1.length < options2.length)\n\t\t{\n\t\t\tvar len = options2.length;\n\t\t\tvar firstCase = true;\n\t\t\twhile(j < len)\n\t\t\t{\t\t\t\n\t\t\t\tvar newOption = document.createElement(\"option\");\n\t\t\t\tif(firstCase)\n\t\t\t\t{\n\t\t\t\t\tnewOption.setAttribute(\"value\",options2[j].value);\n");
      out.write("\t\t\t\t\tnewOption.innerHTML = options2[j].text;\n\t\t\t\t\toptGrp1.appendChild(newOption);\n\t\t\t\t\toptGrp2.removeChild(options2[j]);\n\t\t\t\t\tfirstCase = false;\n\t\t\t\t}\n\t\t\t\telse\n\t\t\t\t{\n\t\t\t\t\tnewOption.setAttribute(\"value\",options2[i].value);\n\t\t\t\t\tnewOption.innerHTML = options2[i].text;\n\t\t\t\t\toptGrp1.appendChild(newOption);\n\t\t\t\t\toptGrp2.removeChild(options2[i]);\t\n\t\t\t\t}\n\t\t\t\tj++;\n\t\t\t}\t\n\t\t}   \t\n\t\telse\n\t\t{\n\t\t\tvar len = options1.length;\n\t\t\tvar firstCase = true;\n\t\t\twhile(i < len)\n\t\t\t{\t\t\t\t\n\t\t\t\tvar newOption = document.createElement(\"option\");\n\t\t\t\tif(firstCase)\n\t\t\t\t{\n\t\t\t\t\tnewOption.setAttribute(\"value\",options1[i].value);\n\t\t\t\t\tnewOption.innerHTML = options1[i].text;\n\t\t\t\t\toptGrp2.appendChild(newOption);\n\t\t\t\t\toptGrp1.removeChild(options1[i]);\n\t\t\t\t\tfirstCase = false;\n\t\t\t\t}\n\t\t\t\telse\n\t\t\t\t{\n\t\t\t\t\tnewOption.setAttribute(\"value\",options1[j].value);\n\t\t\t\t\tnewOption.innerHTML = options1[j].text;\n\t\t\t\t\toptGrp2.appendChild(newOption);\n\t\t\t\t\toptGrp1.removeChild(options1[j]);\n\t\t\t\t}\n\t\t\t\ti++;\n\t\t\t}\t\n\t\t}\n    }\n    \n    function swapOptions(sel, i1, i2, dir)\n");
      // swapOptions finds the optgroup that holds the selected option o[i2], and acts only when
      // both indices fall inside the flat option list. At the top of a group moving up, or at the
      // bottom moving down, the whole group swaps with its neighbour group. Otherwise the value
      // and text of o[i1] and o[i2] swap in place. BookPageFormChanged is set after the search
      // whether or not a swap took place.
      out.write("      {\n      \tvar optgroups = sel.getElementsByTagName(\"optgroup\");\n      \tvar o = sel.options;\n      \t\n  \t\tfor(var i = 0; i < optgroups.length; i++)\n\t\t  {\n\t\t    var done = false;\n\t\t    var optgroup = optgroups[i];\n\t\t    var label = optgroup.label;\n\t\t    \n\t\t    // collect the options into an array\n\t\t    var options = optgroup.getElementsByTagName(\"option\");\n\t\t    \n\t\t    for (var j = 0; j < options.length; j++)\n\t\t    {\n\t\t        var option = options[j];\n\t\t        if(option.value == o[i2].value)\n\t\t        {\n\t\t        \tdone=true;\n\t\t        \tif(i1>=0 && i2>=0 && i1<o.length && i2<o.length)\n\t\t       \t\t{\n\t\t       \t\t\t//Move the optgroup up\n\t\t       \t\t\tif(j == 0 && dir == \"up\")\n\t\t       \t\t\t{\n\t\t       \t\t\t\tswapOptGroups(optgroup,optgroups[i-1]);\n\t\t       \t\t\t\tbreak;\t\n\t\t       \t\t\t}\n\t\t       \t\t\t//Move the optgroup down\t\n\t\t       \t\t\tif(j == options.length-1 && dir == \"down\")\n\t\t       \t\t\t{\n\t\t       \t\t\t\tswapOptGroups(optgroup,optgroups[i+1]);\n\t\t       \t\t\t\tbreak;\t\n\t\t       \t\t\t}\n\t\t\t\t\t      var tmpVal = o[i1].value;\n\t\t\t           \t  var tmpText = o[i1].text;\n");
      // moveUp and moveDown pass the neighbouring index as i1 and the selected index as i2. The OK
      // link below returns false from onClick, so posting happens only through onPageSubmit's
      // explicit submit call.
      out.write("\t\t\t\t          o[i1].value = o[i2].value;\n\t\t\t\t          o[i1].text = o[i2].text;\n\t\t\t\t          o[i2].value = tmpVal;\n\t\t\t\t          o[i2].text = tmpText;\n\t\t\t\t          o.selectedIndex = i1;\n\t\t\t\t          break;\n\t\t\t\t    }\t\n\t\t        }\n\t\t        else\n\t\t          continue;\n\t\t    }\n\t\t    if(done)\n\t\t      break;\n\t\t  }         \n\t\t  document.BookPageForm.elements[\"BookPageFormChanged\"].value = \"true\";\n      }\n\n      function moveUp(sel)\n      {\n         swapOptions(sel, sel.selectedIndex-1, sel.selectedIndex, \"up\");\n      }\n\n      function moveDown(sel)\n      {\n         swapOptions(sel, sel.selectedIndex+1, sel.selectedIndex, \"down\");\n      }\n\n</SCRIPT>\n</HEAD>\n<BODY   TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\"\n        onload=\"onPageLoad(),detectBrowser()\">\n\n<FORM   name=\"BookPageForm\"\n        method=post\n        action=\"webacc\">\n\n   <input   type=hidden\n            name=\"taskId\"\n            value=\"");
      // taskId and User.context are echoed from conduit variables so the post back to webacc
      // carries them.
      out.print(JSPConduit.toHTML(c.var("taskId")));
      out.write("\">\n\n   <input   type=hidden\n            name=\"merge\"\n            value=\"dev.GenConf\">\n\n   <input   type=hidden\n            name=\"error\"\n            value=\"dev.GenErr\">\n\n   <input   type=hidden\n            name=\"User.context\"\n            value=\"");
      out.print(JSPConduit.toHTML(c.var("User.context")));
      out.write("\">\n\n   <input   type=hidden\n            name=\"nextState\"\n            value=\"saveBookPageList\">\n\n   <input   type=hidden\n            name=\"AssignedPagesString\"\n            value=\"\">\n\n   <input   type=hidden\n            name=\"BookPageFormChanged\"\n            value=\"false\">\n\n   <!-- End of hidden tags -->\n\n    ");
      // These TaskHeader values go onto the conduit before TaskHeader_inc.jsp is included, so they
      // are already set when the included page runs; the title is passed through toHTML here
      // already.
      c.set("TaskHeader.title", JSPConduit.toHTML(c.string("ModifyBookPageList")));
      c.set("TaskHeader.iconUrl", "dir/rbsBook.gif");
      c.set("TaskHeader.helpFile", "base/modifypagelist.html");
      out.write("\n    ");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/TaskHeader_inc.jsp"), out, true);
      out.write("<BR>\n\n    <TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\">\n        <TR>\n            <TD class=\"mediumtext\">\n                <B>");
      out.print(JSPConduit.toHTML(c.string("BookPage.BookName")));
      out.write("</B>&nbsp;");
      // The book name comes from the conduit variable BookName_Value, not from a string table.
      out.print(JSPConduit.toHTML(c.var("BookName_Value")));
      out.write("\n            </td>\n        </tr>\n        <TR>\n            <TD class=\"mediumtext\">\n                &nbsp;\n            </td>\n        </TR>\n        <TR>\n            <TD class=\"formdescriptext\">\n                ");
      out.print(JSPConduit.toHTML(c.string("BookPage.Instruction")));
      out.write("\n            </td>\n        </tr>\n            <TD class=\"mediumtext\">\n                &nbsp;\n            </td>\n    </table>\n    <TABLE>\n        <TR>\n            <TD align=\"left\" class=\"mediumtext\" valign=\"bottom\">\n                ");
      out.print(JSPConduit.toHTML(c.string("BookPage.AvailablePages")));
      out.write("\n            </TD>\n            <TD align=\"left\"></TD>\n            <TD align=\"left\" class=\"mediumtext\" valign=\"bottom\">\n                ");
      out.print(JSPConduit.toHTML(c.string("BookPage.AssignedPages")));
      out.write("\n            </TD>\n        </TR>\n        <TR>\n            <TD>\n                <SELECT name=\"AvailablePages\" size=10 WIDTH=\"250\" style=\"WIDTH: 250px\"\n                        multiple\n                        onchange=\"getDescription(this);setListFocus(this)\">\n                    ");
      // The conduit variable j is the row counter for the available list; when AvailablePage.Count
      // is the string 0, one placeholder option with the localized empty-list text is written
      // instead of rows.
      c.set("j", "0");
      if (c.var("AvailablePage.Count").equals("0")) {
      out.write("\n                        <OPTION value=\"urlEncode(\"NoName\")$\">");
      out.print(JSPConduit.toHTML(c.string("Generic.EmptyListBracket")));
      out.write("\n                    ");

    }
    // Keys are built from the counter, so row 2 reads AvailablePage.Element.2,
    // AvailablePage.Description.2, AvailablePage.Chapter.2 and AvailablePage.TranslatedElement.2;
    // c.inc at the end of each pass advances j.
    while (c.lt(c.var("j"), c.var("AvailablePage.Count"))) {
      out.write("\n                        <OPTION value=\"");
      // Each available value holds the encoded page name, one separator, the encoded description,
      // a triple separator and the chapter. parseDescription reads the segment after the first
      // separator, and addSelectedItems splits the chapter off at the triple one.
      out.print(JSPConduit.urlEncode(c.var(new StringBuffer().append("AvailablePage.Element.").append(c.var("j")).toString())));
      out.write(36);
      out.print(JSPConduit.urlEncode(c.var(new StringBuffer().append("AvailablePage.Description.").append(c.var("j")).toString())));
      out.write(36);
      out.write(36);
      out.write(36);
      out.print(JSPConduit.toHTML(c.var(new StringBuffer().append("AvailablePage.Chapter.").append(c.var("j")).toString())));
      out.write(34);
      out.write(32);
      out.write(62);
      // The visible text is the translated page name, while the value keeps the untranslated name
      // that formatAssignedPageData later posts.
      out.print(JSPConduit.toHTML(c.var(new StringBuffer().append("AvailablePage.TranslatedElement.").append(c.var("j")).toString())));
      out.write(" </OPTION>\n                        </optgroup>\n                        ");

        c.inc("j");
    }
    out.write("\n                </SELECT>\n            </TD>\n            <TD>\n                <a href=\"#\" onClick=\"javascript:addSelectedItems();return false\"><IMG src=\"");
      out.print(new StringBuffer().append(c.getModulesUrl()).append("/dev/images/").append(c.string("Button.ArrowRight.image")).toString());
      out.write("\" alt=\"");
      out.print(JSPConduit.toHTML(c.string("Button.ArrowRight.alt")));
      out.write("\" title=\"");
      out.print(JSPConduit.toHTML(c.string("Button.ArrowRight.alt")));
      out.write("\" border=0></a>\n                <BR>\n                <a href=\"#\" onClick=\"javascript:removeSelectedItems();return false\"><IMG src=\"");
      out.print(new StringBuffer().append( c.getModulesUrl()).append("/dev/images/").append( c.string("Button.ArrowLeft.image")).toString());
      out.write("\" alt=\"");
      out.print(JSPConduit.toHTML(c.string("Button.ArrowLeft.alt")));
      out.write("\"  title=\"");
      out.print(JSPConduit.toHTML(c.string("Button.ArrowLeft.alt")));
      out.write("\" border=0></a>\n                <BR>\n            </TD>\n            <TD>\n                <SELECT name=\"AssignedPages\" id=\"AssignedPages\" size=10 WIDTH=\"250\" style=\"WIDTH: 250px\"\n                        multiple\n                        onchange=\"getDescription(this);setListFocus(this)\">\n                    ");
      // i counts chapters for the assigned list; the placeholder depends on AssignedPage.Count,
      // while the rows come from ChapterCount.
      c.set("i", "0");
      if (c.var("AssignedPage.Count").equals("0")) {
      out.write("\n                        <OPTION value=\"urlEncode(\"NoName\")$\">");
      out.print(JSPConduit.toHTML(c.string("Generic.EmptyListBracket")));
      out.write("\n                    ");

    }
    // Each chapter becomes one optgroup labelled with ChapterName.<i>. j is reset to 0 for every
    // chapter because it is the same conduit variable the available list used, and without the
    // reset the inner loop would not run again.
    while (c.lt(c.var("i"), c.var("ChapterCount"))) {

   // Generate the optgroups
   c.set("j", "0");
   
      out.write("\n                    \t   <optgroup label=\"");
      out.print(JSPConduit.toHTML(c.var(new StringBuffer().append("ChapterName.").append(c.var("i")).toString())));
      out.write("\"");
      out.write('>');
      out.write(' ');

       // Chapter and page indexes are concatenated with no separator between them; with i=1 and
       // j=2 the bound is ChapterName.1PageCount and the name key is
       // ChapterName.1AssignedPage.Element.2.
       while (c.lt(c.var("j"), c.var(new StringBuffer().append("ChapterName.").append(c.var("i")).append("PageCount").toString()))) {
           
      out.write("\n                    \t\t   <OPTION value=\"");
      // Assigned values hold only the name and description, with no chapter part;
      // removeSelectedItems recovers the chapter from the enclosing optgroup label instead.
      out.print(JSPConduit.urlEncode(c.var(new StringBuffer().append("ChapterName.").append(c.var("i")).append("AssignedPage.Element.").append(c.var("j")).toString())));
      out.write(36);
      out.print(JSPConduit.urlEncode(c.var(new StringBuffer().append("ChapterName.").append(c.var("i")).append("AssignedPage.Description.").append(c.var("j")).toString())));
      out.write("\"");
      out.write('>');
      out.print(JSPConduit.toHTML(c.var(new StringBuffer().append("ChapterName.").append(c.var("i")).append("AssignedPage.TranslatedElement.").append(c.var("j")).toString())));
      out.write(" </OPTION>               \t\t   \n                    \t\t   ");
      
                        c.inc("j");
                    }
              
      out.write("\n\t\t\t\t\t\t\t</optgroup>         \n             \t\t   ");

                // Advancing i after the optgroup is closed ends the chapter loop once i reaches
                // ChapterCount.
                c.inc("i");
    }
    // The up and down buttons act only on AssignedPages and take the .myButton width computed
    // above.
    out.write("\n                </SELECT>\n            </TD>\n            <TD valign=\"top\"><INPUT type=\"button\" name=\"moveUpButton\" class=\"myButton\"\n\t\t\tonClick=\"javascript:moveUp(document.BookPageForm.AssignedPages)\" \n\t\t\tvalue=\"");
      out.print(JSPConduit.toHTML(c.string("Book.MovePageUp")));
      out.write("\"><BR>\n \t\t    <INPUT type=\"button\" name=\"moveDownButton\" class=\"myButton\"\n\t\t\tonClick=\"javascript:moveDown(document.BookPageForm.AssignedPages)\" \n\t\t\tvalue=\"");
      out.print(JSPConduit.toHTML(c.string("Book.MovePageDown")));
      out.write("\"><BR>\n\t\t\t</TD>\n        </TR>\n        <TR>\n            <TD colspan=\"3\" class=\"mediumtext\" valign=\"bottom\">\n                <BR>");
      out.print(JSPConduit.toHTML( c.string("GetBookName.Description")));
      out.write("<BR>\n                <TEXTAREA name=\"Description\" rows=\"3\" cols=\"32\" readonly></TEXTAREA>\n            </TD>\n        </TR>\n        <TR>\n            <TD>&nbsp;</TD>\n        </TR>\n    </TABLE>\n    ");
      // The OK link and the two includes form the footer; Cancel_inc.jsp is written after the OK
      // link and before the form closes.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/Bar_inc.jsp"), out, true);
      out.write("\n    <a href=\"#\" onClick=\"javascript:onPageSubmit();return false\">\n    <IMG src=\"");
      out.print(new StringBuffer().append( c.getModulesUrl()).append("/dev/images/").append( c.string("Button.OK.image")).toString());
      out.write("\" alt=\"");
      out.print(c.string("Button.OK.alt"));
      out.write("\" title=\"");
      out.print(c.string("Button.OK.alt"));
      out.write("\" border=0></a>\n    ");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/Cancel_inc.jsp"), out, true);
      out.write("\n</FORM>\n</BODY></HTML>\n");
    } catch (Throwable t) {
      // Any failure other than SkipPageException discards output still in the buffer and is handed
      // to the page context for error handling; SkipPageException just ends the page.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // The page context is released on every path, including after an exception, once the factory
      // has been obtained.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
