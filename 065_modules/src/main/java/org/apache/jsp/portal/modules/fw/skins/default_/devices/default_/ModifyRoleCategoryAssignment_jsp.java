/*
 * Renders an HTML page that edits which categories are assigned to a role, and carries the
 * browser-side script that lets the user move categories between an Available list and an Assigned
 * list. Everything runs in one _jspService call. It fetches a JSPConduit for the request, emits
 * the script and form, and fills both selects from conduit variables indexed by counters. It then
 * includes shared fragments for the header, bar and cancel button. Each option value holds an
 * encoded full name and description joined by '$'. On submit the script flattens the assigned
 * options into three ';'-joined hidden fields and posts the form with nextState
 * saveRoleCategoryAssignment.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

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

import org.apache.jasper.runtime.JspRuntimeLibrary;

/**
 * Servlet class for the page; HttpJspBase routes each request to _jspService, and
 * JspSourceDependent exposes the dependency list through getDependants.
 */
public final class ModifyRoleCategoryAssignment_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {


  /**
   * Static list returned by getDependants; nothing in this class assigns it, so it stays null
   * here.
   */
  static private Vector _jspx_dependants;

  /**
   * Returns the shared static field as is, with no copy and no per-request state.
   */
  public List getDependants() {
    return _jspx_dependants;
  }

  /**
   * Builds the whole response in one pass, with no branching on request method. Everything is
   * written to the page writer, and any failure is handed to the page context before the context
   * is always released.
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
    PageContext _jspx_page_context = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      // The content type and utf-8 charset are set before the page context and its writer are
      // created, because the servlet response applies a charset only if it is set before the
      // writer is obtained.
      response.setContentType("text/html;charset=utf-8");
      // Arguments are no error page URL, a session required, an 8192-character buffer and
      // autoflush on. With this buffer, output can still be cleared in the catch block if it has
      // not yet been flushed.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write('\n');


// Every later string lookup, variable read, path resolution and c.set call in this method goes
// through this one conduit object tied to the request.
JSPConduit c = JSPConduit.getJSPConduit(request);

// Both string tables are named once, before any c.string lookup in the page runs.
c.stringTable("DevResources");
c.stringTable("FwResources");


      out.write("\n<HTML>\n<HEAD>\n<TITLE>");
      out.print(JSPConduit.toHTML(c.string("")));
      out.write("</TITLE>\n<LINK   href=\"");
      out.print(c.getModulesUrl() + "/dev/css/hf_style.css");
      out.write("\"\n        rel=\"styleSheet\"\n        type=\"text/css\">\n\n");
      // Each shared fragment is resolved through c.getPath and included with a flush of the
      // current output first, so its markup lands after everything already written.
      JspRuntimeLibrary.include(request, response, c.getPath("dev/MoveListItems_inc.jsp"), out, true);
      out.write('\n');
      JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      // The script starts here. On MSIE, detectBrowser wires double-click on both selects to the
      // move functions; on other browsers the sort functions attach the listeners per option
      // instead. onPageLoad selects the first available option and fills the Description and Path
      // fields from its encoded value.
      out.write("\n\n<SCRIPT language=\"JavaScript\">\n\n\n    function detectBrowser()\n    {\n        var appVer = navigator.appVersion;\n        var iePos = appVer.indexOf('MSIE');\n        if (iePos != -1)\n        {\n            document.RoleCategoryForm.AvailableCategories.attachEvent('ondblclick',addSelectedItems);\n            document.RoleCategoryForm.AssignedCategories.attachEvent('ondblclick',removeSelectedItems);\n        }\n\n        sortAvailList(document.RoleCategoryForm.AvailableCategories.options);\n        sortAssignedList(document.RoleCategoryForm.AssignedCategories.options);\n    }\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n    function onPageLoad()\n    {\n        if (document.RoleCategoryForm.AvailableCategories.length != 0)\n        {\n            document.RoleCategoryForm.AvailableCategories.focus();\n            document.RoleCategoryForm.AvailableCategories[0].selected = true;\n            document.RoleCategoryForm.AvailableCategories.selectedIndex = 0; // For Mozilla\n            document.RoleCategoryForm.Description.value = parseDescription(document.RoleCategoryForm.AvailableCategories.options[0].value);\n");
      // setListFocus clears the selection of the other list, so only one list shows a selection
      // and getDescription and getPath read from one source. addSelectedItems returns at once when
      // nothing is selected in the Available list.
      out.write("            document.RoleCategoryForm.Path.value = parseName(document.RoleCategoryForm.AvailableCategories.options[0].value);\n        }\n    }\n\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n   // Set the focus to only the selected list and avoid the problem of both lists showing selected items\n    function setListFocus(list)\n    {\n        if (list.name == \"AssignedCategories\")\n        {\n            document.RoleCategoryForm.AvailableCategories.selectedIndex=-1;\n        }\n        else\n        {\n            document.RoleCategoryForm.AssignedCategories.selectedIndex=-1;\n        }\n    }\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n   function addSelectedItems(event)\n   {\n\t   var availOpt      = document.RoleCategoryForm.AvailableCategories.options;\n\t   var optOpt        = document.RoleCategoryForm.AssignedCategories.options;\n      var selectedNum   = 0;\n\n      if (document.RoleCategoryForm.AvailableCategories.selectedIndex == -1)\n      {\n         // Nothing is selected in the All Tasks List when the user clicked on the add button. Just return.\n");
      // The move loops walk from the last index down, so removing an option by setting it to null
      // does not shift the options not yet visited. selectedNum ends as the lowest moved index.
      // Each move sets RoleCategoryFormChanged to "true", then re-sorts the receiving list and
      // refocuses the source list.
      out.write("         return;\n      }\n\n\t   for (var i=(availOpt.length-1); i>=0; i--)\n\t   {\n\t\t   if(availOpt[i].selected)\n\t\t   {\n            optOpt[optOpt.length] = new Option(availOpt[i].text, availOpt[i].value, false, availOpt[i].selected);\n\t\t\t   availOpt[i] = null;\n            selectedNum = i;\n\t\t   }\n\t   }\n\n      document.RoleCategoryForm.elements[\"RoleCategoryFormChanged\"].value = \"true\";\n      sortAssignedList(optOpt);\n      setAvailableListFocus(availOpt,selectedNum);\n   }\n\n    /*******************\n    * FUNCTION HEADER *\n    *******************/\n    function removeSelectedItems(event)\n    {\n       var availAttrOpt = document.RoleCategoryForm.AvailableCategories.options;\n       var optAttrOpt   = document.RoleCategoryForm.AssignedCategories.options;\n       var selectedNum  = 0;\n\n       if (document.RoleCategoryForm.AssignedCategories.selectedIndex == -1)\n       {\n         // Nothing is selected in the Assigned Categories List when the user clicked on the remove button. Just return.\n         return;\n       }\n\n       for (var i=(optAttrOpt.length-1); i>=0; i--)\n");
      // setAssignedListFocus and setAvailableListFocus keep the selection near the removed items.
      // Example: with 5 options and only index 4 moved, 4 remain, list[4] is null and
      // selectedIndex becomes 3. With indices 1 and 4 moved, list[1] exists and stays selected.
      // When the source list is empty, index 0 of the other list is selected instead.
      out.write("       {\n          if(optAttrOpt[i].selected)\n          {\n             availAttrOpt[availAttrOpt.length] = new Option(optAttrOpt[i].text, optAttrOpt[i].value, false, false);\n             optAttrOpt[i] = null;\n             selectedNum = i;\n          }\n       }\n\n      document.RoleCategoryForm.elements[\"RoleCategoryFormChanged\"].value = \"true\";\n      sortAvailList(availAttrOpt);\n      setAssignedListFocus(optAttrOpt,selectedNum);\n    }\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n   function setAssignedListFocus(list,num)\n   {\n      if(list.length > 0)\n      {\n         if(list[num] == null)\n         {\n           document.RoleCategoryForm.AssignedCategories.selectedIndex = num - 1;\n         }\n         else\n         {\n           document.RoleCategoryForm.AssignedCategories.selectedIndex = num;\n         }\n         getDescription(document.RoleCategoryForm.AssignedCategories);\n         getPath(document.RoleCategoryForm.AssignedCategories);\n      }\n      else\n      {\n         document.RoleCategoryForm.AvailableCategories.selectedIndex = 0;\n");
      out.write("         getDescription(document.RoleCategoryForm.AvailableCategories);\n         getPath(document.RoleCategoryForm.AvailableCategories);\n      }\n   }\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n   function setAvailableListFocus(list,num)\n   {\n       if(list.length > 0)\n       {\n          if(list[num] == null)\n          {\n            document.RoleCategoryForm.AvailableCategories.selectedIndex = num - 1;\n          }\n          else\n          {\n            document.RoleCategoryForm.AvailableCategories.selectedIndex = num;\n          }\n\n          getDescription(document.RoleCategoryForm.AvailableCategories);\n          getPath(document.RoleCategoryForm.AvailableCategories);\n       }\n       else\n       {\n         document.RoleCategoryForm.AssignedCategories.selectedIndex = 0;\n         getDescription(document.RoleCategoryForm.AssignedCategories);\n         getPath(document.RoleCategoryForm.AssignedCategories);\n       }\n    }\n\n    function sortAssignedList(x)\n    {\n        var iePos = navigator.appVersion.indexOf('MSIE');\n");
      // Each sort copies text, value and flags into an array, sorts it, and rebuilds every option
      // in place, since new Option objects are needed to reorder the select. The assigned sort
      // clears selection, while the available sort keeps each option's selected flag.
      out.write("        sortedArray = new Array();\n\n        for (var i=0; i<x.length; i++) {\n            sortedArray[i] = new Array(x[i].text, x[i].value, false, false);\n        }\n\n        sortedArray.sort(sortBYtext);\n\n        for (var i=0; i<x.length; i++) {\n            x[i] = new Option(sortedArray[i][0], sortedArray[i][1], sortedArray[i][2], sortedArray[i][3]);\n            if (iePos == -1)\n                x[i].addEventListener(\"dblclick\",removeSelectedItems, false);\n            x[i].selected = sortedArray[i][3];\n        }\n\n        return;\n    }\n\n\n    function sortAvailList(x)\n    {\n        var iePos = navigator.appVersion.indexOf('MSIE');\n        sortedArray = new Array();\n\n        for (var i=0; i<x.length; i++) {\n            sortedArray[i] = new Array(x[i].text, x[i].value, false, x[i].selected);\n        }\n\n        sortedArray.sort(sortBYtext);\n\n      for (var i=0; i<x.length; i++)\n      {\n         x[i] = new Option(sortedArray[i][0], sortedArray[i][1], sortedArray[i][2], sortedArray[i][3]);\n         if (iePos == -1)\n         {\n");
      // sortBYtext compares lowercased text, so ordering ignores case, and equal texts return 0.
      // getAssignedCategories skips any option whose text equals emptyListBracket, which leaves
      // that array slot empty.
      out.write("            x[i].addEventListener(\"dblclick\",addSelectedItems, false);\n            if (x[i].selected == true)\n            {\n               x.selectedIndex = i;\n            }\n         }\n         x[i].selected = sortedArray[i][3];\n      }\n\n      return;\n    }\n\n\n    function sortBYtext(a,b)\n    {\n        if(a[0].toLowerCase() < b[0].toLowerCase())\n        {\n            return -1;\n        }\n\n        if(a[0].toLowerCase() > b[0].toLowerCase())\n        {\n            return 1;\n        }\n\n        return 0;\n    }\n\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n    function getAssignedCategories()\n    {\n        var boxLength = document.RoleCategoryForm.AssignedCategories.length;\n\n        // Get everything in the AssignedCategories list\n        ShortName = new Array(boxLength);\n        FullName = new Array(boxLength);\n        Description = new Array(boxLength);\n\n        for (i = 0; i < boxLength; i++)\n        {\n            if (document.RoleCategoryForm.AssignedCategories.options[i].text != emptyListBracket)\n");
      // Each assigned entry is URL-encoded before its arrays are joined with ";", and the three
      // hidden fields receive the full names, short names and descriptions in the same list order.
      // onPageSubmit handles the case where the Assigned list holds exactly one option that is the
      // empty-list placeholder.
      out.write("            {\n                ShortName[i] = urlEncode(document.RoleCategoryForm.AssignedCategories.options[i].text);\n                FullName[i] = urlEncode(parseName(document.RoleCategoryForm.AssignedCategories.options[i].value));\n                Description[i] = urlEncode(parseDescription(document.RoleCategoryForm.AssignedCategories.options[i].value));\n            }\n        }\n\n        // Convert array into delimited string to be passed into the java file\n        document.RoleCategoryForm.elements[\"AssignedCategoryFullName\"].value = FullName.join(\";\");\n        document.RoleCategoryForm.elements[\"AssignedCategoryShortName\"].value = ShortName.join(\";\");\n        document.RoleCategoryForm.elements[\"AssignedCategoryDescription\"].value = Description.join(\";\");\n\n        return true;\n    }\n\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n    function onPageSubmit()\n    {\n        if (document.RoleCategoryForm.AssignedCategories.length == 1)\n        {\n            if (document.RoleCategoryForm.AssignedCategories.options[0].text == emptyListBracket)\n");
      // The confirm text is built from two resource strings run through toScript, so each one is
      // emitted as content inside a double-quoted JavaScript literal with a newline between them.
      out.write("            {\n                var message = \"");
      out.print(JSPConduit.toScript(c.string("RoleCategory.NoCategoryAssignment")));
      out.write("\";\n                message += \"\\n\";\n                message += \"");
      out.print(JSPConduit.toScript(c.string("BookSummary.Continue")));
      // If the user cancels the confirm, onPageLoad resets the selection and the form is not
      // submitted. Otherwise the hidden fields are filled first, because the posted form carries
      // only those fields, not the select contents. getDescription and getPath do nothing when the
      // list has no selection.
      out.write("\";\n\n                if (!confirm(message))\n                {\n                    onPageLoad();\n                    return false;\n                }\n            }\n        }\n\n        getAssignedCategories();\n\n        document.RoleCategoryForm.submit();\n    }\n\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n    function getDescription(list)\n    {\n        if ((list != null) && (list.selectedIndex != -1))\n        {\n            var desc = parseDescription(list.options[list.selectedIndex].value);\n            document.RoleCategoryForm.Description.value = desc;\n        }\n    }\n\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n    function getPath(list)\n    {\n        if ((list != null) && (list.selectedIndex != -1))\n        {\n            var path = parseName(list.options[list.selectedIndex].value);\n            document.RoleCategoryForm.Path.value = path;\n        }\n    }\n\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n    function parseDescription(nameAndDescription)\n");
      // parseName returns the part before the first '$' and parseDescription the part after it,
      // each URL-decoded. A value with no '$' yields an empty description. The body runs
      // onPageLoad before detectBrowser, so the first option is selected before the lists are
      // sorted.
      out.write("    {\n        var nameDescArray = nameAndDescription.split(\"$\");\n        var desc = nameDescArray[1];\n        if(desc == null)\n        {\n            return \"\";\n        }\n\n        return urlDecode(desc);\n    }\n\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n    function parseName(nameAndDescription)\n    {\n        var nameDescArray = nameAndDescription.split(\"$\");\n        var path = nameDescArray[0];\n        if(path == null)\n        {\n            return \"\";\n        }\n\n        return urlDecode(path);\n    }\n\n\n</SCRIPT>\n</HEAD>\n<BODY   TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\"\n        onload=\"onPageLoad(),detectBrowser();\">\n\n<FORM   name=\"RoleCategoryForm\"\n        method=post\n        action=\"webacc\">\n\n    <input  type=hidden\n            name=\"taskId\"\n            value=\"");
      // Request values written into attributes pass through toHTML, so quotes and markup in them
      // stay inside the value attribute.
      out.print(JSPConduit.toHTML(c.var("taskId")));
      out.write("\">\n\n    <input  type=hidden\n            name=\"merge\"\n            value=\"dev.GenConf\">\n\n    <input  type=hidden\n            name=\"error\"\n            value=\"dev.GenErr\">\n\n    <input  type=hidden\n            name=\"User.context\"\n            value=\"");
      out.print(JSPConduit.toHTML(c.var("User.context")));
      out.write("\">\n\n    <input  type=hidden\n            name=\"nextState\"\n            value=\"saveRoleCategoryAssignment\">\n\n    <input  type=hidden\n            name=\"AssignedCategoryFullName\"\n            value=\"\">\n\n   <input   type=hidden\n            name=\"AssignedCategoryShortName\"\n            value=\"\">\n\n   <input   type=hidden\n            name=\"AssignedCategoryDescription\"\n            value=\"\">\n\n    <input  type=hidden\n            name=\"RoleCategoryFormChanged\"\n            value=\"false\">\n\n    <!-- End of hidden tags -->\n\n    ");

      // These conduit values are set before TaskHeader_inc.jsp is included below, so the header
      // fragment, running in the same request, can read them when it renders.
      c.set("TaskHeader.title", JSPConduit.toHTML(c.string("ModifyRoleCategoryAssignment")));
      c.set("TaskHeader.iconUrl", "dir/rbsRole2.gif");
      c.set("TaskHeader.helpFile", "");
    
      out.write("\n    ");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/TaskHeader_inc.jsp"), out, true);
      out.write("<BR>\n\n    <TABLE name=\"Taskstable\" >\n        <tr>\n            <td colspan=\"4\" class=\"mediumtext\"><B>");
      out.print(JSPConduit.toHTML(c.string("ModifyRoleCategory.RoleName")));
      out.write("</B>&nbsp;");
      out.print(JSPConduit.toHTML(c.var("RoleDisplayName")));
      out.write("</td>\n        </tr>\n        <tr>\n            <td colspan=\"4\">&nbsp;</td>\n        </tr>\n        <TR>\n            <td align=\"left\" class=\"mediumtext\">");
      out.print(JSPConduit.toHTML(c.string("CreateRole.AvailableCategoriess")));
      out.write("</td>\n            <td align=\"middle\">&nbsp</td>\n            <td align=\"left\" class=\"mediumtext\">");
      out.print(JSPConduit.toHTML(c.string("CreateRole.AssignedCategories")));
      out.write("</td>\n        </TR>\n        <TR>\n            <TD>\n                <SELECT name=\"AvailableCategories\" size=10 WIDTH=\"250\" style=\"WIDTH: 250px\"\n                        multiple\n                        onchange=\"getDescription(this);getPath(this);setListFocus(this)\">\n                    ");
      // The counter lives in the conduit as the string "0". The loop continues while c.lt reports
      // it below AvailableCategory.Count, and c.inc advances it after each option, so options are
      // read as AvailableCategories.0, .1 and so on.
      c.set("j", "0");
      while (c.lt(c.var("j"), c.var("AvailableCategory.Count"))) {
        out.write("\n                        <OPTION value=\"");
        // The full name and description are URL-encoded separately, and the script later
        // URL-decodes each part after splitting.
        out.print(JSPConduit.urlEncode(c.var("AvailableCategories." + c.var("j") + ".FullName")));
        // Writes character code 36, the '$' separator that parseName and parseDescription split
        // each option value on.
        out.write(36);
        out.print(JSPConduit.urlEncode(c.var("AvailableCategories." + c.var("j") + ".Description")));
        out.write("\">");
        // The visible option text is the short name escaped with toHTML, which is also what
        // sortBYtext orders on and what is sent back as AssignedCategoryShortName.
        out.print(JSPConduit.toHTML(c.var("AvailableCategories." + c.var("j") + ".ShortName")));
        out.write("\n                        ");
        c.inc("j");
      }
      // The arrow links call the move functions and return false, so the '#' href never navigates.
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
      out.write("\" border=0></a>\n                <BR>\n            </TD>\n            <TD>\n                <SELECT name=\"AssignedCategories\" size=10 WIDTH=\"250\" style=\"WIDTH: 250px\"\n                        multiple\n                        onchange=\"getDescription(this);getPath(this);setListFocus(this)\">\n                    ");
      // The Assigned list uses its own counter "i" and AssignedCategory.Count, built the same way
      // as the Available loop so both lists share the name$description value format the script
      // parses.
      c.set("i", "0");
      while (c.lt(c.var("i"), c.var("AssignedCategory.Count"))) {
        out.write("\n                        <OPTION value=\"");
        out.print(JSPConduit.urlEncode(c.var("AssignedCategories." + c.var("i") + ".FullName")));
        out.write(36);
        out.print(JSPConduit.urlEncode(c.var("AssignedCategories." + c.var("i") + ".Description")));
        out.write("\">");
        out.print(JSPConduit.toHTML(c.var("AssignedCategories." + c.var("i") + ".ShortName")));
        out.write("\n                        ");
        c.inc("i");
      }
      out.write("\n                </SELECT>\n            </TD>\n            <td width=\"100%\"></td>\n        </TR>\n        <TR>\n            <TD colspan=\"4\" class=\"mediumtext\">\n                <BR>");
      out.print(JSPConduit.toHTML(c.string("BookRole.Path")));
      out.write("<BR>\n                <INPUT type=\"text\" name=\"Path\" value=\"\" size=");
      // The Path field width is 37 only when Browser.mjrVer is "4" and Browser.name is "NSN"; in
      // every other case it is 74.
      if (c.var("Browser.mjrVer").equals("4") && c.var("Browser.name").equals("NSN")) { 
      out.write("37");
 } else { 
      out.write("74");
 } 
      // Path and Description are read-only display fields that getPath and getDescription fill
      // from the selected option.
      out.write(" maxlength=128 readonly disabled=\"true\">\n            </TD>\n        </TR>\n        <TR>\n            <TD colspan=\"4\" class=\"mediumtext\">\n                <BR>");
      out.print(JSPConduit.toHTML(c.string("BookRole.Description")));
      out.write("<BR>\n                <TEXTAREA name=\"Description\" rows=\"3\" cols=\"32\" readonly></TEXTAREA>\n            </TD>\n        </TR>\n        <tr>\n            <td colspan=\"4\">&nbsp;</td>\n        </tr>\n    </TABLE>\n    ");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/Bar_inc.jsp"), out, true);
      // The OK link runs onPageSubmit rather than submitting directly, so the hidden category
      // fields are filled before the post.
      out.write("\n    <a href=\"#\" onClick=\"javascript:onPageSubmit();return false\">\n    <IMG src=\"");
      out.print(c.getModulesUrl() + "/dev/images/" + c.string("Button.OK.image"));
      out.write("\" alt=\"");
      out.print(c.string("Button.OK.alt"));
      out.write("\" title=\"");
      out.print(c.string("Button.OK.alt"));
      out.write("\" border=0></a>\n    ");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/Cancel_inc.jsp"), out, true);
      out.write("\n</FORM>\n</BODY></HTML>\n");
    } catch (Throwable t) {
      // SkipPageException ends the page quietly. Any other Throwable first discards the buffered
      // output, when there is a buffer, so that handlePageException can render an error instead of
      // a half-written page.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on success and failure alike, returning the page context to the factory. The null
      // check covers a failure before the factory was obtained.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
