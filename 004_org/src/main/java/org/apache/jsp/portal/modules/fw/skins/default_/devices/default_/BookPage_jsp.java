/*
 * Builds the HTML for one wizard step where a user chooses which pages belong to a book and in
 * what order, moving entries between an available list and an assigned list grouped by chapter.
 * _jspService takes a page context and gets the request's JSPConduit c, which supplies localized
 * strings from the selected string tables and the request's variables. It then writes the head, a
 * style rule sized from two labels, the client script, hidden fields and both lists. The server
 * loops keep their counters "i" and "j" as conduit variables, so each counter is set before its
 * loop and advanced with c.inc inside it. On the client, onPageSubmit or backButtonSelected
 * flattens both lists into the AssignedPagesString and AvailablePagesString fields before the form
 * posts.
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
 * The servlet container calls _jspService through HttpJspBase for each request; the class keeps no
 * per-request fields, so request state lives in the method's locals and in the conduit.
 */
public final class BookPage_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

    private static java.util.Vector _jspx_dependants;

    public java.util.List getDependants() {
        return _jspx_dependants;
    }

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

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
            // The content type and its UTF-8 charset are set before getPageContext and getOut
            // create the writer, so that writer encodes with this charset.
            response.setContentType("text/html;charset=utf-8");
            // The arguments give no error page URL, require a session, ask for an 8192-byte buffer
            // and turn auto-flush on; requiring the session is what makes the session read below
            // available for the ClientLocale lookup.
            pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

      out.write('\n');

    // c is fetched from the request, and the later c.set calls for the wizard header come before
    // the include of WizardHeader_inc.jsp, which runs with this same request.
    JSPConduit c = JSPConduit.getJSPConduit(request);
    // DevResources and FwResources are both chosen before the first c.string call, and FwResources
    // is chosen again after the includes further down.
    c.stringTable("DevResources");
    c.stringTable("FwResources");

      out.write("\n<HTML>\n<HEAD>\n<TITLE>");
      // Text that lands in HTML goes through toHTML, text placed inside script string literals
      // goes through toScript, and option values go through urlEncode, each matching the place the
      // text is written.
      out.print(JSPConduit.toHTML(c.string("RBSManagement.BookPageTitle")));
      out.write("</TITLE>\n<LINK   href=\"");
      out.print(c.getModulesUrl() + "/dev/css/hf_style.css");
      out.write("\"\n        rel=\"styleSheet\"\n        type=\"text/css\">\n\n");
      // With the flush flag true, out is flushed before the fragment is included, which keeps the
      // fragment's output in order after the text already written.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/MoveListItems_inc.jsp"), out, true);
      out.write('\n');
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      out.write('\n');
      // FwResources is selected again after the included fragments have run, so the Book.* and
      // other lookups that follow are read from that table.
      c.stringTable("FwResources");
      // button width follows the longest label it might display

       int myButtonWidth = c.string("Book.MovePageDown").length();
       // myButtonWidth ends as the larger character count of the two labels; for labels of 7 and 9
       // characters it is 9.
       if (c.string("Book.MovePageUp").length() > myButtonWidth ) myButtonWidth = c.string("Book.MovePageUp").length();

      out.write('\n');

       // fontSize, padding and wFactor together turn a character count into pixels in the width
       // formula below.
       int    fontSize  = 16;
       int    padding   =  5;   //pixels
       double wFactor   = 0.55; //weighted avg for proportional font
       // zh is matched as a prefix, so any value starting with zh widens, while ja and ru must
       // equal the whole value ignoring case, so a value such as ja_JP keeps the 0.55 factor.
       String theLocale = (String)session.getAttribute ("ClientLocale");

       // wider characters for Chinese, Japanese and Russian
       if ( theLocale.startsWith ("zh") || theLocale.equalsIgnoreCase("ja") || theLocale.equalsIgnoreCase("ru")  )
           wFactor = 1.0;  //one wide char per myButtonWidth

       // calculate hardcoded width of button in pixels
       double w  = (double) myButtonWidth;
       // If both labels are empty the count is 0 and 10 is used instead, giving 10*16*0.55 + 10 +
       // 2 = 100 pixels.
       w  = ( w > 0 ) ? w : 10;    // don't want zero width button
       // With a count of 9 and factor 0.55 the result is 9*16*0.55 + 10 + 2 = 91.2; with factor
       // 1.0 it is 156. The double is printed as it is into the CSS, as in width: 91.2px.
       w = w * fontSize * wFactor + padding*2 + 2; // two more points of padding

       
      // The computed width goes into the .myButton rule shared by both move buttons, so each is
      // wide enough for the longer label.
      out.write("\n<style>\n      .myButton { font-size: .8em; cursor: pointer; width: ");
      out.print(w);
      // When appVersion contains MSIE, detectBrowser attaches the double-click handlers to the two
      // select elements; in other browsers the sort functions attach them to each option instead.
      // onPageLoad selects the first available entry and shows its description.
      out.write("px; background-color: #c9c6bf; color: #; border-bottom-width:1; border-right-width:1; border-bottom-color:gray; border-right-color:gray }\n</style>\n<SCRIPT language=\"JavaScript\">\n\n    function detectBrowser()\n    {\n        var appVer = navigator.appVersion;\n        var iePos = appVer.indexOf('MSIE');\n        if (iePos != -1)\n        {\n            document.BookPageForm.AvailablePages.attachEvent('ondblclick',addSelectedItems);\n            document.BookPageForm.AssignedPages.attachEvent('ondblclick',removeSelectedItems);\n        }\n\n        var availAttrOpt = document.BookPageForm.AvailablePages.options;\n        var optAttrOpt = document.BookPageForm.AssignedPages.options;\n\n        sortAvailList(availAttrOpt);\n        sortAssignedList(optAttrOpt);\n    }\n\n\n    function onPageLoad()\n    {\n        var form = document.BookPageForm;\n\n        if (form.AvailablePages.length > 0)\n        {\n            form.AvailablePages.focus();\n            form.AvailablePages[0].selected = true;\n            form.Description.value = parseDescription(document.BookPageForm.AvailablePages.options[0].value);\n");
      // addSelectedItems walks the list from the end, so setting availOpt[i] to null, which
      // removes that option, never shifts an index not yet visited; selectedNum ends as the lowest
      // selected index and decides where focus goes next.
      out.write("        }\n\n        return;\n    }\n\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n    function setListFocus(list)\n    {\n        if (list.name == \"AssignedPages\")\n        {\n            document.BookPageForm.AvailablePages.selectedIndex=-1;\n        }\n        else\n        {\n            document.BookPageForm.AssignedPages.selectedIndex=-1;\n        }\n\n        return;\n    }\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n   function addSelectedItems(event)\n   {\n\t   var availOpt      = document.BookPageForm.AvailablePages.options;\n\t   var optOpt        = document.BookPageForm.AssignedPages.options;\n      var selectedNum   = 0;\n\n      if (document.BookPageForm.AvailablePages.selectedIndex == -1)\n      {\n         // Nothing is selected in the Available Pages list when the user clicked on the add button. Just return.\n         return;\n      }\n\n\t   for (var i=(availOpt.length-1); i>=0; i--)\n\t   {\n\t\t   if(availOpt[i].selected)\n\t\t   {\n\t\t   \t\tvar value = availOpt[i].value;\n");
      // An available value has the form element$description$$$chapter, so splitting on "$$$" gives
      // element$description, kept as the assigned value, and the chapter, used as the group label.
      // ifDuplicateChapterAdd returns false when no group has that label, and then a new optgroup
      // is appended to the end of the list.
      out.write("  \t\t    \tvar valueChapter = value.split(\"$$$\");\t\t//AssignedPages shouldn't have chapter appended to its value, so remove it\n\t   \t\t   if(!ifDuplicateChapterAdd(valueChapter[1],availOpt[i].text,valueChapter[0],false,availOpt[i].selected))\n\t   \t\t   {\t\n\t   \t\t   \t\tvar optgroup = document.createElement('optgroup');\n\t\t\t\t\toptgroup.label = valueChapter[1];\n\t\t\t\t\tvar option = new Option(availOpt[i].text, valueChapter[0], false, availOpt[i].selected);\n\t\t\t\t\toption.innerHTML = availOpt[i].text;\n\t\t\t\t\toptgroup.appendChild(option);\n\t\t\t\t\tvar select = document.getElementById(\"AssignedPages\");\n\t\t\t\t\tselect.appendChild(optgroup);\t\t  \n\t   \t\t   }\t\t\t   \n\t\t\t   availOpt[i] = null;\n            selectedNum = i;\n\t\t   }\n\t   }\n\n      document.BookPageForm.elements[\"BookPageFormChanged\"].value = \"true\";\n    //  sortAssignedList(optOpt);\n      setAvailableListFocus(availOpt,selectedNum);\n   }\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n    function removeSelectedItems(event)\n    {\n       var availAttrOpt = document.BookPageForm.AvailablePages.options;\n");
      // getChapterName returns the group label in element 0; element 1 is false when it already
      // removed the whole group because this was its last option, and then the option is not
      // nulled a second time. The value is rebuilt as value$$$label so the entry can later be
      // added back to its chapter.
      out.write("       var optAttrOpt   = document.BookPageForm.AssignedPages.options;\n       var selectedNum  = 0;\n\n      if (document.BookPageForm.AssignedPages.selectedIndex == -1)\n      {\n        // Nothing is selected in the Assigned Pages list when the user clicked on the remove button. Just return.\n        return;\n      }\n\n       for (var i=(optAttrOpt.length-1); i>=0; i--)\n       {\n          if(optAttrOpt[i].selected)\n          {\n             var opValue = optAttrOpt[i].value;\n          \t var opText = optAttrOpt[i].text;\n          \t var chapName = getChapterName(optAttrOpt[i].value);\t\n          \t if(chapName == null)\n          \t \tchapName = \"Other\";\t//Bad , Should never come here\n          \t var value = opValue+\"$$$\"+chapName[0];\n             availAttrOpt[availAttrOpt.length] = new Option(opText, value, false, false);\n             if(chapName[1])\t//If option and optgroup not already removed in getChapterName\n\t             optAttrOpt[i] = null;\n             selectedNum = i;\n          }\n       }\n\n       document.BookPageForm.elements[\"BookPageFormChanged\"].value = \"true\";\n");
      // If num now points past the end, the previous index is selected; removing the last of three
      // entries leaves two, list[2] is null and index 1 is selected. When the list has become
      // empty, selection moves to the first entry of the other list.
      out.write("       sortAvailList(availAttrOpt);\n       setAssignedListFocus(optAttrOpt,selectedNum);\n    }\n\n    /*******************\n    * FUNCTION HEADER *\n    *******************/\n   function setAssignedListFocus(list,num)\n   {\n      if(list.length > 0)\n      {\n         if(list[num] == null)\n         {\n           document.BookPageForm.AssignedPages.selectedIndex = num - 1;\n         }\n         else\n         {\n           document.BookPageForm.AssignedPages.selectedIndex = num;\n         }\n         getDescription(document.BookPageForm.AssignedPages);\n      }\n      else\n      {\n         document.BookPageForm.AvailablePages.selectedIndex = 0;\n         getDescription(document.BookPageForm.AvailablePages);\n      }\n   }\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n    function setAvailableListFocus(list,num)\n    {\n       if(list.length > 0)\n       {\n          if(list[num] == null)\n          {\n            document.BookPageForm.AvailablePages.selectedIndex = num - 1;\n          }\n          else\n          {\n");
      // sortAssignedList rebuilds every option from a copy sorted by sortBYtext, with every
      // selected flag cleared; outside MSIE each new option gets its own dblclick listener, since
      // a freshly built Option carries none.
      out.write("            document.BookPageForm.AvailablePages.selectedIndex = num;\n          }\n          getDescription(document.BookPageForm.AvailablePages);\n       }\n       else\n       {\n         document.BookPageForm.AssignedPages.selectedIndex = 0;\n         getDescription(document.BookPageForm.AssignedPages);\n       }\n    }\n\n\n    function sortAssignedList(x)\n    {\n        var iePos = navigator.appVersion.indexOf('MSIE');\n        sortedArray = new Array();\n\n        for (var i=0; i<x.length; i++) {\n            sortedArray[i] = new Array(x[i].text, x[i].value, false, false);\n        }\n\n        sortedArray.sort(sortBYtext);\n\n        for (var i=0; i<x.length; i++) {\n            x[i] = new Option(sortedArray[i][0], sortedArray[i][1], sortedArray[i][2], sortedArray[i][3]);\n            if (iePos == -1)\n                x[i].addEventListener(\"dblclick\",removeSelectedItems, false);\n            x[i].selected = sortedArray[i][3];\n        }\n\n        return;\n    }\n\n\n   function sortAvailList(x)\n   {\n      var iePos = navigator.appVersion.indexOf('MSIE');\n");
      // sortAvailList keeps each entry's selected flag through the rebuild. sortBYtext compares
      // lowercased text, so "apple" sorts before "Banana", and texts equal apart from case compare
      // as 0.
      out.write("      sortedArray = new Array();\n\n      for (var i=0; i<x.length; i++)\n      {\n         sortedArray[i] = new Array(x[i].text, x[i].value, false, x[i].selected);\n      }\n\n      sortedArray.sort(sortBYtext);\n\n      for (var i=0; i<x.length; i++)\n      {\n         x[i] = new Option(sortedArray[i][0], sortedArray[i][1], sortedArray[i][2], sortedArray[i][3]);\n         if (iePos == -1)\n         {\n            x[i].addEventListener(\"dblclick\",addSelectedItems, false);\n         }\n\n         x[i].selected = sortedArray[i][3];\n\n         if (iePos == -1)\n         {\n            if (x[i].selected == true)\n            {\n               x.selectedIndex = i;\n            }\n         }\n      }\n\n      return;\n   }\n\n\n    function sortBYtext(a,b)\n    {\n        if(a[0].toLowerCase() < b[0].toLowerCase())\n        {\n            return -1;\n        }\n\n        if(a[0].toLowerCase() > b[0].toLowerCase())\n        {\n            return 1;\n        }\n\n        return 0;\n    }\n\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n");
      // Only a changed form is checked for a single entry whose text equals emptyListBracket, and
      // the user is asked to confirm; returning false from the onSubmit handler cancels the post,
      // while every other path returns undefined, which lets the post continue.
      out.write("    function onPageSubmit()\n    {\n        if(document.BookPageForm.elements[\"BookPageFormChanged\"].value == \"true\")\n        {\n           var assignedBoxLength = document.BookPageForm.AssignedPages.length;\n           if(assignedBoxLength == 1)\n           {\n               if (document.BookPageForm.AssignedPages.options[0].text == emptyListBracket)\n               {\n                   var message = \"");
      // Both messages are script-escaped because they are written inside double-quoted JavaScript
      // string literals.
      out.print(JSPConduit.toScript(c.string("BookSummary.NoPageAssignment")));
      out.write("\";\n                   message += \"\\n\";\n                   message += \"");
      out.print(JSPConduit.toScript(c.string("BookSummary.Continue")));
      // Placeholder entries leave holes in the array, and join writes a hole as an empty field;
      // for entries a, placeholder, c the result is "a;;c". parseName keeps only the text before
      // the first "$", so descriptions are not sent.
      out.write("\";\n\n                   if (!confirm(message))\n                   {\n                       return false;\n                   }\n               }\n           }\n           formatAssignedPageData();\n           formatAvailablePageData();\n        }\n\n        return;\n    }\n\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n    function formatAssignedPageData()\n    {\n        var boxLength = document.BookPageForm.AssignedPages.length;\n\n        // Get everything in the AssignedPages list\n        AssignedPages = new Array(boxLength);\n\n        for (i = 0; i < boxLength; i++)\n        {\n            if (document.BookPageForm.AssignedPages.options[i].text != emptyListBracket)\n            {\n                // This needs to be the full name\n                 AssignedPages[i] = urlEncode(parseName(document.BookPageForm.AssignedPages.options[i].value));\n            }\n        }\n\n        // Convert array into delimited string to be passed into the java file\n        var strAssignedPages = AssignedPages.join(\";\");\n");
      out.write("        document.BookPageForm.elements[\"AssignedPagesString\"].value = strAssignedPages;\n\n        return;\n    }\n\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n    function formatAvailablePageData()\n    {\n        var boxLength = document.BookPageForm.AvailablePages.length;\n\n        // Get everything in the AssignedPages list\n        AvailablePages = new Array(boxLength);\n\n        for (i = 0; i < boxLength; i++)\n        {\n            if (document.BookPageForm.AvailablePages.options[i].text != emptyListBracket)\n            {\n                // This needs to be the full name\n                 AvailablePages[i] = urlEncode(parseName(document.BookPageForm.AvailablePages.options[i].value));\n            }\n        }\n\n        // Convert array into delimited string to be passed into the java file\n        var strAvailablePages = AvailablePages.join(\";\");\n        document.BookPageForm.elements[\"AvailablePagesString\"].value = strAvailablePages;\n\n        return;\n    }\n\n\n   /*******************\n    * FUNCTION HEADER *\n");
      // form.submit() does not run the onSubmit handler, so backButtonSelected formats both lists
      // itself and replaces the default merge and nextState values before posting.
      // parseDescription takes the second "$" field; a value with no "$" has none, and "" is
      // returned.
      out.write("    *******************/\n    function backButtonSelected()\n    {\n        formatAssignedPageData();\n        formatAvailablePageData();\n        document.BookPageForm.elements[\"merge\"].value=\"fw.BookObjectType\";\n        document.BookPageForm.elements[\"nextState\"].value=\"backBookObjectType\";\n        document.BookPageForm.submit();\n    }\n\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n    function getDescription(list)\n    {\n        if ((list != null) && (list.selectedIndex != -1))\n        {\n            var desc = parseDescription(list.options[list.selectedIndex].value);\n            document.BookPageForm.Description.value = desc;\n        }\n    }\n\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n    function parseDescription(nameAndDescription)\n    {\n        var nameDescArray = nameAndDescription.split(\"$\");\n        var desc = nameDescArray[1];\n        if(desc == null)\n        {\n            return \"\";\n        }\n\n        return urlDecode(desc);\n    }\n\n\n   /*******************\n");
      // ifDuplicateChapterAdd returns true once the option is appended to the first optgroup whose
      // label matches. getChapterName returns null when no group holds an option with optionValue.
      out.write("    * FUNCTION HEADER *\n    *******************/\n    function parseName(nameAndDescription)\n    {\n        var nameDescArray = nameAndDescription.split(\"$\");\n        return urlDecode(nameDescArray[0]);\n    }\n\n\tfunction ifDuplicateChapterAdd(chapName,text,value,state,selected)\n    {\n    \tvar optgroups = document.BookPageForm.AssignedPages.getElementsByTagName(\"optgroup\");\n    \tfor(var i=0; i<optgroups.length; i++)\n    \t{\n    \t\tif(optgroups[i].label == chapName)\n    \t\t{\n    \t\t\tvar option = new Option(text,value,state,selected);\n    \t\t\toption.innerHTML = text;\t//For ie browser explicitly set\n    \t\t\toptgroups[i].appendChild(option);\n    \t\t\treturn true;\n    \t\t}\n    \t}\n    \treturn false;\n    }\n    \n    //Note: getChapterName removes, optgroup, if optionValue is the only remaining option in that optgroup, and returns false in arr[1]\n    function getChapterName(optionValue)\n    {\n    \tvar optgroups = document.BookPageForm.AssignedPages.getElementsByTagName(\"optgroup\");\n    \tfor(var i=0; i<optgroups.length; i++)\n    \t{\n");
      // swapOptGroups exchanges the labels first, then value and text pair by pair up to the
      // shorter group's length, so groups of equal size are finished after that loop. options1 and
      // options2 are live collections, which is why their lengths shrink as leftover options are
      // moved below.
      out.write("    \t\tvar optGrp = optgroups[i];\n    \t\tvar options = optGrp.getElementsByTagName(\"option\");\n    \t\tvar arr = new Array(2);\n    \t\tfor(var j=0; j< options.length; j++)\n    \t\t{\n    \t\t\tif(options[j].value == optionValue)\n    \t\t\t{\n\t\t\t\t\tif(options.length == 1)\n\t\t            {\n        \t\t     \tvar select = document.getElementById(\"AssignedPages\");\n\t\t\t\t\t\tselect.removeChild(optgroups[i]);\t\n\t\t\t\t\t\tarr[0] = optGrp.label;\n\t\t\t\t\t\tarr[1] = false;\t\n\t    \t\t\t\treturn arr;\n\t\t            }\n\t\t            arr[0] = optGrp.label;\n\t\t\t\t\tarr[1] = true;\n    \t\t\t\treturn arr;\n    \t\t\t}    \t\t\t\t\n    \t\t}\t\n    \t}\n    \treturn null;\n    }\n        \n    function swapOptGroups(optGrp1, optGrp2)\n    {\n    \tvar i = 0;\n    \tvar j = 0;\n    \tvar options1 = optGrp1.getElementsByTagName(\"option\");\n    \tvar options2 = optGrp2.getElementsByTagName(\"option\");\n\n    \tvar tmpLabel = optGrp1.label;\n    \toptGrp1.label = optGrp2.label;\n    \toptGrp2.label = tmpLabel;\n\n\t\t//swap till number of options are equal\n    \twhile(i < options1.length && j < options2.length)\n    \t{\n");
      // Each removal shifts the live option list down by one, so every leftover is read at the
      // first index past the swapped pairs. For example, if options2 has 5 entries and options1
      // has 2, indices 2, 3 and 4 move, each read as options2[2].
      out.write("    \t\t//Swap options\n    \t\tvar tmpVal = options1[i].value;\n\t\t\tvar tmpText = options1[i].text;\n\t\t\toptions1[i].value = options2[j].value;\n\t\t\toptions1[i].text = options2[j].text;\n\t\t\toptions2[j].value = tmpVal;\n\t\t\toptions2[j].text = tmpText;\n    \t\ti++;\n    \t\tj++;\n    \t}\n\t\tif(options1.length == options2.length)\n\t\t\treturn;\t//done\n\t\t//Remove remaining options from one optGroup and add it to other\n\t\tif(options1.length < options2.length)\n\t\t{\n\t\t\tvar len = options2.length;\n\t\t\tvar firstCase = true;\t\n\t\t\twhile(j < len)\n\t\t\t{\t\t\t\n\t\t\t\tvar newOption = document.createElement(\"option\");\n\t\t\t\tif(firstCase)\n\t\t\t\t{\n\t\t\t\t\tnewOption.setAttribute(\"value\",options2[j].value); //for first case j == i; after that the next one is still at i, 'coz of removing child\n\t\t\t\t\tnewOption.innerHTML = options2[j].text;\n\t\t\t\t\toptGrp1.appendChild(newOption);\n\t\t\t\t\toptGrp2.removeChild(options2[j]);\n\t\t\t\t\tfirstCase = false;\n\t\t\t\t}\n\t\t\t\telse\n\t\t\t\t{\n\t\t\t\t\tnewOption.setAttribute(\"value\",options2[i].value);\n\t\t\t\t\tnewOption.innerHTML = options2[i].text;\n\t\t\t\t\toptGrp1.appendChild(newOption);\n");
      // In the mirror case where optGrp1 is longer, len is read before any removal because
      // options1.length shrinks each time. After the pairwise loop j equals the shorter length, so
      // later reads use options1[j]; for groups of 4 and 1, options1[1] is moved three times.
      out.write("\t\t\t\t\toptGrp2.removeChild(options2[i]);\t\n\t\t\t\t}\n\t\t\t\tj++;\n\t\t\t}\t\n\t\t}   \t\n\t\telse\n\t\t{\n\t\t\tvar len = options1.length;\n\t\t\tvar firstCase = true;\n\t\t\twhile(i < len)\n\t\t\t{\t\t\t\t\n\t\t\t\tvar newOption = document.createElement(\"option\");\n\t\t\t\tif(firstCase)\n\t\t\t\t{\n\t\t\t\t\tnewOption.setAttribute(\"value\",options1[i].value);\n\t\t\t\t\tnewOption.innerHTML = options1[i].text;\n\t\t\t\t\toptGrp2.appendChild(newOption);\n\t\t\t\t\toptGrp1.removeChild(options1[i]);\n\t\t\t\t\tfirstCase = false;\n\t\t\t\t}\n\t\t\t\telse\n\t\t\t\t{\n\t\t\t\t\tnewOption.setAttribute(\"value\",options1[j].value);\n\t\t\t\t\tnewOption.innerHTML = options1[j].text;\n\t\t\t\t\toptGrp2.appendChild(newOption);\n\t\t\t\t\toptGrp1.removeChild(options1[j]);\n\t\t\t\t}\n\t\t\t\ti++;\n\t\t\t}\t\n\t\t}\n    }\n    \n    function swapOptions(sel, i1, i2, dir)\n      {\n      \tvar optgroups = sel.getElementsByTagName(\"optgroup\");\n      \tvar o = sel.options;\n      \t\n  \t\tfor(var i = 0; i < optgroups.length; i++)\n\t\t  {\n\t\t    var done = false;\n\t\t    var optgroup = optgroups[i];\n\t\t    var label = optgroup.label;\n\t\t    \n\t\t    // collect the options into an array\n");
      // swapOptions looks for the option whose value equals the selected o[i2]. If it is first in
      // its group moving up, the whole group swaps with the previous one; if last moving down,
      // with the next one; otherwise o[i1] and o[i2] exchange value and text, and selection
      // follows to i1. The range check blocks moves off either end: up from index 0 gives i1 = -1
      // and down from the last index gives i1 = o.length, so nothing swaps and optgroups[i-1] or
      // optgroups[i+1] is never reached there.
      out.write("\t\t    var options = optgroup.getElementsByTagName(\"option\");\n\t\t    \n\t\t    for (var j = 0; j < options.length; j++)\n\t\t    {\n\t\t        var option = options[j];\n\t\t        if(option.value == o[i2].value)\n\t\t        {\n\t\t        \tdone=true;\n\t\t        \tif(i1>=0 && i2>=0 && i1<o.length && i2<o.length)\n\t\t       \t\t{\n\t\t       \t\t\t//Move the optgroup up\n\t\t       \t\t\tif(j == 0 && dir == \"up\")\n\t\t       \t\t\t{\n\t\t       \t\t\t\tswapOptGroups(optgroup,optgroups[i-1]);\n\t\t       \t\t\t\tbreak;\t\n\t\t       \t\t\t}\n\t\t       \t\t\t//Move the optgroup down\t\n\t\t       \t\t\tif(j == options.length-1 && dir == \"down\")\n\t\t       \t\t\t{\n\t\t       \t\t\t\tswapOptGroups(optgroup,optgroups[i+1]);\n\t\t       \t\t\t\tbreak;\t\n\t\t       \t\t\t}\n\t\t\t\t\t      var tmpVal = o[i1].value;\n\t\t\t           \t  var tmpText = o[i1].text;\n\t\t\t\t          o[i1].value = o[i2].value;\n\t\t\t\t          o[i1].text = o[i2].text;\n\t\t\t\t          o[i2].value = tmpVal;\n\t\t\t\t          o[i2].text = tmpText;\n\t\t\t\t          o.selectedIndex = i1;\n\t\t\t\t          break;\n\t\t\t\t    }\t\n\t\t        }\n\t\t        else\n\t\t          continue;\n");
      // BookPageFormChanged is set to true after every call, even when nothing moved. moveUp and
      // moveDown pass the neighbour as i1 and the selected index as i2. The body's onload is a
      // comma expression, so onPageLoad runs before detectBrowser sorts the lists.
      out.write("\t\t    }\n\t\t    if(done)\n\t\t      break;\n\t\t  }         \n\t\t  document.BookPageForm.elements[\"BookPageFormChanged\"].value = \"true\";\n      }\n\n      function moveUp(sel)\n      {\n         swapOptions(sel, sel.selectedIndex-1, sel.selectedIndex, \"up\");\n      }\n\n      function moveDown(sel)\n      {\n         swapOptions(sel, sel.selectedIndex+1, sel.selectedIndex, \"down\");\n      }\n\t\n\n</SCRIPT>\n</HEAD>\n<BODY   TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\"\n        onload=\"onPageLoad(),detectBrowser();\">\n\n<FORM   name=\"BookPageForm\"\n        method=post\n        action=\"webacc\"\n        onSubmit=\"return(onPageSubmit())\">\n\n    <input  type=hidden\n            name=\"taskId\"\n            value=\"");
      // taskId and User.context are copied from the conduit into hidden fields, HTML-escaped, so
      // they come back with the post.
      out.print(JSPConduit.toHTML(c.var("taskId")));
      out.write("\">\n\n    <input  type=hidden\n            name=\"merge\"\n            value=\"fw.BookRole\">\n\n    <input  type=hidden\n            name=\"error\"\n            value=\"dev.GenErr\">\n\n    <input  type=hidden\n            name=\"User.context\"\n            value=\"");
      out.print(JSPConduit.toHTML(c.var("User.context")));
      // The hidden fields start with both list strings empty and BookPageFormChanged false, so a
      // post with no list edits skips the formatting in onPageSubmit and sends both strings empty.
      out.write("\">\n\n    <input  type=hidden\n            name=\"nextState\"\n            value=\"nextBookRoles\">\n\n    <input  type=hidden\n            name=\"AssignedPagesString\"\n            value=\"\">\n\n    <input  type=hidden\n            name=\"AvailablePagesString\"\n            value=\"\">\n\n    <input  type=hidden\n            name=\"BookPageFormChanged\"\n            value=\"false\">\n\n    <!-- End of hidden tags -->\n\n    ");
      // Title, subtitle and instruction are escaped before being stored, while the help file path
      // is stored as it is; all four are set before the WizardHeader_inc.jsp include below.
      c.set("WizardHeader.title", JSPConduit.toHTML(c.string ("CreateBook.WizardTitle")));
      c.set("WizardHeader.subtitle", JSPConduit.toHTML(c.string ("General.Step3")));
      c.set("WizardHeader.instruction", JSPConduit.toHTML(c.string ("BookPage.Pages")));
      c.set("WizardHeader.helpFile", "base/createpropertybook_pages.html");
      out.write("\n    ");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/WizardHeader_inc.jsp"), out, true);
      out.write("\n\n    <TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\">\n        <TR>\n            <TD class=\"mediumtext\">\n                <B>");
      out.print(JSPConduit.toHTML(c.string("BookObjectType.BookName")));
      out.write("</B>&nbsp;");
      // The book name comes from the conduit variable BookName_Value and is HTML-escaped after the
      // bold label.
      out.print(JSPConduit.toHTML(c.var("BookName_Value")));
      out.write("\n            </td>\n        </tr>\n        <TR>\n            <TD class=\"mediumtext\">\n                &nbsp;\n            </td>\n        </TR>\n        <TR>\n            <TD class=\"formdescriptext\">\n                ");
      out.print(JSPConduit.toHTML(c.string("BookPage.Instruction")));
      out.write("\n            </td>\n        </tr>\n            <TD class=\"mediumtext\">\n                &nbsp;\n            </td>\n    </table>\n    <TABLE name=\"Taskstable\" >\n        <TR>\n            <TD align=\"left\" class=\"mediumtext\" valign=\"bottom\">\n                ");
      out.print(JSPConduit.toHTML(c.string("BookPage.AvailablePages")));
      out.write("\n            </TD>\n            <TD align=\"left\"></TD>\n            <TD align=\"left\" class=\"mediumtext\" valign=\"bottom\">\n                ");
      out.print(JSPConduit.toHTML(c.string("BookPage.AssignedPages")));
      out.write("\n            </TD>\n        </TR>\n        <TR>\n            <TD>\n                <SELECT name=\"AvailablePages\" size=10 WIDTH=\"250\" style=\"WIDTH: 250px\"\n                        multiple\n                        onchange=\"setListFocus(this);getDescription(this)\">\n                    ");
      // The available list's counter "j" starts at "0", is compared with AvailablePage.Count
      // through c.lt and is advanced by c.inc at the end of each pass, so each option reads the
      // keys ending in the current j.
      c.set("j","0");
      
      while (c.lt(c.var("j"), c.var("AvailablePage.Count")))
      {
      out.write("\n                        <OPTION value=\"");
      // Each value is written as element$description$$$chapter, with element and description
      // URL-encoded and the chapter HTML-escaped; for j = 2 the keys read are
      // AvailablePage.Element.2, AvailablePage.Description.2 and AvailablePage.Chapter.2.
      out.print(JSPConduit.urlEncode(c.var("AvailablePage.Element." + c.var("j"))));
      out.write('$');
      out.print(JSPConduit.urlEncode(c.var("AvailablePage.Description." + c.var("j"))));
      out.write('$');
      out.write('$');
      out.write('$');
      out.print(JSPConduit.toHTML(c.var("AvailablePage.Chapter." +c.var("j"))));
      out.write("\">");
      out.print(JSPConduit.toHTML(c.var("AvailablePage.TranslatedElement." + c.var("j"))));
      out.write("\n                        ");
       
             c.inc("j");
      
        }
      // Returning false keeps the "#" link from navigating; the add and remove handlers are called
      // with no event argument and do not read one.
      out.write("\n                </SELECT>\n            </TD>\n            <TD>\n                <a href=\"#\" onClick=\"javascript:addSelectedItems();return false\">\n                            <IMG src=\"");
      out.print(c.getModulesUrl() + "/dev/images/" + c.string("Button.ArrowRight.image"));
      out.write("\"\n                            alt=\"");
      out.print(JSPConduit.toHTML(c.string("Button.ArrowRight.alt")));
      out.write("\"\n                            title=\"");
      out.print(JSPConduit.toHTML(c.string("Button.ArrowRight.alt")));
      out.write("\"\n                            border=0></a>\n                <BR>\n                <a href=\"#\" onClick=\"javascript:removeSelectedItems();return false\">\n                            <IMG src=\"");
      out.print(c.getModulesUrl() + "/dev/images/" + c.string("Button.ArrowLeft.image"));
      out.write("\"\n                            alt=\"");
      out.print(JSPConduit.toHTML(c.string("Button.ArrowLeft.alt")));
      out.write("\"\n                            title=\"");
      out.print(JSPConduit.toHTML(c.string("Button.ArrowLeft.alt")));
      out.write("\"\n                            border=0></a>\n                <BR>\n            </TD>\n            <TD>\n                <SELECT id=\"AssignedPages\" name=\"AssignedPages\" size=10 WIDTH=\"250\" style=\"WIDTH: 250px\"\n                        multiple\n                        onchange=\"setListFocus(this);getDescription(this)\">\n                    ");
      // The outer loop writes one optgroup per chapter with counter "i", and "j" is reset to "0"
      // for each chapter so the page loop starts over.
      c.set("i","0");
      
      while (c.lt(c.var("i"), c.var("ChapterCount")))
      {
      c.set("j","0");
      
      out.write("\n                 \t   <optgroup label=\"");
      out.print(JSPConduit.toHTML(c.var("ChapterName." + c.var("i"))));
      out.write("\"> ");
      // Keys join the chapter index to the rest with no separator: for chapter 0 the count is
      // ChapterName.0PageCount and page 2's element is ChapterName.0AssignedPage.Element.2.
      // Assigned values carry only element$description, since the chapter comes from the enclosing
      // optgroup.
      while (c.lt(c.var("j"), c.var("ChapterName." +c.var("i")+"PageCount")))
      {
      out.write("\n                 \t\t   <OPTION value=\"");
      out.print(JSPConduit.urlEncode(c.var("ChapterName." + c.var("i")  + "AssignedPage.Element." + c.var("j"))));
      out.write('$');
      out.print(JSPConduit.urlEncode(c.var("ChapterName." + c.var("i")  + "AssignedPage.Description." + c.var("j"))));
      out.write("\">");
      out.print(JSPConduit.toHTML(c.var("ChapterName." + c.var("i")  + "AssignedPage.TranslatedElement." + c.var("j"))));
      out.write(" </OPTION>               \t\t   \n                 \t\t   ");
       
             c.inc("j");
        }
      out.write("\n\t\t\t\t\t\t\t</optgroup>         \n          \t\t   ");
       
        c.inc("i");
        }
      // Both move buttons act only on AssignedPages and use the .myButton width computed above.
      out.write("\n                </SELECT>\n            </TD>\n            <TD valign=\"top\"><INPUT type=\"button\" name=\"moveUpButton\" class=\"myButton\"\n\t\t\tonClick=\"javascript:moveUp(document.BookPageForm.AssignedPages)\" \n\t\t\tvalue=\"");
      out.print(JSPConduit.toHTML(c.string("Book.MovePageUp")));
      out.write("\"><BR>\n \t\t    <INPUT type=\"button\" name=\"moveDownButton\" class=\"myButton\"\n\t\t\tonClick=\"javascript:moveDown(document.BookPageForm.AssignedPages)\" \n\t\t\tvalue=\"");
      out.print(JSPConduit.toHTML(c.string("Book.MovePageDown")));
      out.write("\"><BR>\n\t\t\t</TD>\n\t\t</TR>\n        <TR>\n            <TD>&nbsp;</TD>\n        </TR>\n        <TR>\n            <TD colspan=\"3\" align=\"left\" class=\"mediumtext\" valign=\"bottom\">\n                ");
      out.print(JSPConduit.toHTML(c.string("GetBookName.Description")));
      out.write("<BR>\n                <TEXTAREA name=\"Description\" rows=\"3\" cols=\"32\" readonly></TEXTAREA>\n            </TD>\n        </TR>\n        <TR>\n            <TD>&nbsp;</TD>\n        </TR>\n    </TABLE>\n    ");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/Bar_inc.jsp"), out, true);
      out.write("\n    <a href=\"#\" onClick=\"javascript:backButtonSelected();return false\"><IMG src=\"");
      out.print(c.getModulesUrl() + "/dev/images/" + c.string("Button.Back.image"));
      out.write("\" alt=\"");
      out.print(JSPConduit.toHTML(c.string("Button.Back.alt")));
      out.write("\" title=\"");
      out.print(JSPConduit.toHTML(c.string("Button.Back.alt")));
      // The Next image input submits the form and so runs onPageSubmit, while the back link above
      // posts through backButtonSelected without it.
      out.write("\" border=0></a>\n    <INPUT type=image name=\"Next\" alt=\"");
      out.print(JSPConduit.toHTML(c.string("Button.Next.alt")));
      out.write("\" title=\"");
      out.print(JSPConduit.toHTML(c.string("Button.Next.alt")));
      out.write("\" src=\"");
      out.print(c.getModulesUrl() + "/dev/images/" + c.string("Button.Next.image"));
      out.write("\" border=0>\n    ");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/Cancel_inc.jsp"), out, true);
      out.write("\n</FORM>\n</BODY></HTML>\n");
    } catch (Throwable t) {
      // SkipPageException is passed over unhandled; for any other Throwable, buffered output not
      // yet sent is discarded before the page context's handler takes the error.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Releases the page context on both the normal and the failing path, skipped only when no
      // factory was obtained.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
