/*
 * Renders one step of a role-creation wizard in which the user picks tasks for a role. The page
 * has a left list of all available tasks, a right list of tasks already assigned, and a frame
 * showing the details of the selected task. Server-side code reads localized strings and request
 * variables through a JSPConduit taken from the request, and writes each task as an option whose
 * value holds seven colon-separated fields. Embedded JavaScript moves options between the lists,
 * keeps them sorted and writes the detail frame. On submit it joins the assigned task names into a
 * hidden field. The role type variable decides which wizard step Next and Back go to, and whether
 * an eGuide attributes section appears.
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

import org.apache.jasper.runtime.JspRuntimeLibrary;

/**
 * Page servlet whose only per-request work is _jspService, which writes the whole page in one
 * pass.
 */
public final class ChooseTasks_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  private static java.util.Vector _jspx_dependants;

  /**
   * Returns the static _jspx_dependants list as the set of files this page depends on.
   */
  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  /**
   * Builds the page for one request: it sets up the page context, writes HTML and script with
   * server-side values inserted, and releases the context in the finally block.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    // These locals start as null so the catch and finally blocks can tell how far setup got before
    // a failure.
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
      // The content type and charset are set before the page context is created, so the writer
      // taken from it encodes in UTF-8.
      response.setContentType("text/html;charset=utf-8");
      // The arguments are: no error page URL, a session is required, an 8192-byte output buffer,
      // and autoflush when that buffer fills.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write('\n');


   // Both string tables are registered before the first c.string lookup further down, and every
   // localized string on the page is read through this conduit.
   JSPConduit c = JSPConduit.getJSPConduit(request);
   c.stringTable("DevResources");
   c.stringTable("FwResources");

      out.write("\n\n<HTML>\n<HEAD>\n<TITLE>");
      // Localized text goes through JSPConduit.toHTML before it is written, the same as nearly
      // every value this page prints.
      out.print(JSPConduit.toHTML(c.string("RBSManagement.ChooseTasksTitle")));
      out.write("</TITLE>\n<LINK href=\"");
      out.print( c.getModulesUrl() + "/dev/css/hf_style.css");
      out.write("\" rel=\"styleSheet\" type=\"text/css\">\n");
      // The included fragments are written into the head before this page's own script block, and
      // each include flushes the output first.
      JspRuntimeLibrary.include(request, response, c.getPath("dev/MoveListItems_inc.jsp"), out, true);
      out.write('\n');
      JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      // The three localized rights labels are set as script globals so that parseRights can return
      // one of them as display text.
      out.write("\n<SCRIPT language=\"JavaScript\">\n\n   // Global variables\n   var originalAssignedTasks \t\t   = new Array()\n   var allTasksInTreeSelectedIndex \t= 0;\n   var supervisorySecondary\t\t\t= \"");
      out.print(JSPConduit.toHTML(c.string("RBSManagement.SupervisorySecondary")));
      out.write("\";\n   var supervisory\t\t\t\t\t   = \"");
      out.print(JSPConduit.toHTML(c.string("RBSManagement.Supervisory")));
      out.write("\";\n   var secondary\t\t\t\t\t      = \"");
      out.print(JSPConduit.toHTML(c.string("RBSManagement.Secondary")));
      // detectBrowser wires double-click on Internet Explorer through attachEvent; for other
      // browsers the sort functions add a listener to each option they rebuild. It then sorts both
      // lists. onPageSubmit serializes the assigned list before the form posts.
      out.write("\";\n\n   function detectBrowser()\n   {\n        var appVer = navigator.appVersion;\n        var iePos = appVer.indexOf('MSIE');\n        if (iePos != -1)\n        {\n            document.ShowTasksForm.AllTasksInTree.attachEvent('ondblclick',addSelectedItems);\n            document.ShowTasksForm.AssignedTasks.attachEvent('ondblclick',removeSelectedItems);\n        }\n\n        sortAvailList(document.ShowTasksForm.AllTasksInTree.options);\n        sortAssignedList(document.ShowTasksForm.AssignedTasks.options);\n    }\n\n\n   //==================================\n   // onPageSubmit()\n   //==================================\n   function onPageSubmit()\n   {\n   \tgetAssignedTasks();\n\n      // Need to set this value before we leave the page.\n      document.ShowTasksForm.elements[\"CreateRolePreviousPage\"].value = \"ChooseTasks\";\n\n      ");
 // This role type check runs on the server, so the emitted script contains only one
 // merge/nextState pair: the category step for "iManager", and the users-and-scopes step for any
 // other value.
 if (c.var("RBSAdmin_RoleType").equals("iManager")) { 
      out.write("\n      \tdocument.ShowTasksForm.elements[\"merge\"].value = \"fw.ChooseCategory\";\n      \tdocument.ShowTasksForm.elements[\"nextState\"].value = \"getCategories\";\n      ");
 }
		else {   
      out.write("\n      \tdocument.ShowTasksForm.elements[\"merge\"].value = \"fw.AssignUsersAndScopes\";\n      \tdocument.ShowTasksForm.elements[\"nextState\"].value = \"getUsersAndScopes\";\n      ");
 }   
      // setFocusToFormElement selects the first available task and fills the detail frame from its
      // seven packed fields. If the available list is empty, it shows a localized alert instead.
      out.write("\n   }\n\n   //==================================\n   // setWaitCursor()\n   //==================================\n   function setWaitCursor()\n   {\n\t   document.body.style.cursor=\"wait\";\n   }\n\n   //==================================\n   // setFocusToFormElement()\n   //==================================\n   function setFocusToFormElement()\n   {\n      if (document.ShowTasksForm.AllTasksInTree.length != 0)\n      {\n      \tdocument.ShowTasksForm.AllTasksInTree.focus();\n         document.ShowTasksForm.AllTasksInTree[0].selected = true;\n         document.ShowTasksForm.AllTasksInTree.selectedIndex = 0;\n\n         var taskInformationArray\t\t  = document.ShowTasksForm.AllTasksInTree.options[0].value.split(\":\");\n         var selectedTaskPath \t\t\t  = parseName(taskInformationArray);\n         var selectedTaskDescription \t  = parseDescription(taskInformationArray);\n         var eguideAttributesArray \t\t  = parseEguideAttributes(taskInformationArray);\n         var selectedTaskTranslatedName  = parseTranslatedName(taskInformationArray);\n");
      out.write("         var assignedRights\t\t\t\t  = parseRights(taskInformationArray);\n\n         addTaskInformation(selectedTaskPath, selectedTaskDescription, selectedTaskTranslatedName, eguideAttributesArray, assignedRights);\n      }\n      else\n      {\n      \t// The AllTasksInTree box is empty, ask user if he wants to continue\n         alert(\"");
      out.print(JSPConduit.toHTML(c.string("ChooseTasks.NoTasksAvailable")));
      // setListFocus clears the selection in the other list so only one list shows a selection.
      // removeDuplicatesFromList compares decoded full names (field 0) and drops every available
      // option whose name matches an assigned one.
      out.write("\");\n      }\n   }\n\n   //==================================\n   // setListFocus()\n   // Set the focus to the selected list and avoid the problem of both lists showing selected items\n   //==================================\n   function setListFocus(list)\n   {\n      if (list.name == \"AssignedTasks\")\n      {\n      \tdocument.ShowTasksForm.AllTasksInTree.selectedIndex=-1;\n      }\n      else\n      {\n      \tdocument.ShowTasksForm.AssignedTasks.selectedIndex=-1;\n      }\n   }\n\n   //==================================\n   // removeDuplicatesFromList()\n   //==================================\n   function removeDuplicatesFromList()\n   {\n      var assignedBoxLength = document.ShowTasksForm.AssignedTasks.length;\n\t\tvar assignedTaskName = \"\";\n\n      if (assignedBoxLength > 0)\n      {\n         // Need to get each item in assigned list and remove from AllTasks list\n\t\t\tfor (var i = 0; i < assignedBoxLength; i++)\n\t\t   {\n\t\t\t\tassignedTaskName = parseName(document.ShowTasksForm.AssignedTasks.options[i].value.split(\":\"));\n\n            for (var j = 0; j < document.ShowTasksForm.AllTasksInTree.length; j++)\n");
      // addSelectedItems returns at once if nothing in the available list is selected. Otherwise
      // it walks the list from the end, so removing an option never shifts the indices still to be
      // visited.
      out.write("            {\n               if (assignedTaskName == parseName(document.ShowTasksForm.AllTasksInTree.options[j].value.split(\":\")))\n               {\n               \tdocument.ShowTasksForm.AllTasksInTree.options[j] = null;\n               }\n            }\n\t\t\t}\n\n         sortLists(document.ShowTasksForm.AllTasksInTree.options);\n\t      document.ShowTasksForm.AllTasksInTree.selectedIndex=-1;\n      }\n   }\n\n   //==================================\n   // setTableInformation()\n   //==================================\n   function setTableInformation(list)\n   {\n      getDescription(list);\n      setListOptionFocus(list);\n   }\n\n   //==================================\n   // addSelectedItems()\n   //==================================\n   function addSelectedItems(event)\n   {\n\t   var availOpt      = document.ShowTasksForm.AllTasksInTree.options;\n\t   var optOpt        = document.ShowTasksForm.AssignedTasks.options;\n      var selectedNum   = 0;\n\n\t   if (document.ShowTasksForm.AllTasksInTree.selectedIndex == -1)\n      {\n         // Nothing is selected in the All Tasks List when the user clicked on the add button. Just return.\n");
      // With indices 1 and 3 selected out of 5, index 3 moves first and then 1, leaving
      // selectedNum at 1. The changed flag tells getAssignedTasks to rebuild the submitted list.
      // removeSelectedItems mirrors this in the opposite direction, and options moved back are
      // always added unselected.
      out.write("         return;\n      }\n\n      for (var i=(availOpt.length-1); i>=0; i--)\n\t   {\n\t\t   if(availOpt[i].selected)\n\t\t   {\n            optOpt[optOpt.length] = new Option(availOpt[i].text, availOpt[i].value, false, availOpt[i].selected);\n\t\t\t   availOpt[i] = null;\n            selectedNum = i;\n\t\t   }\n\t   }\n\n      document.ShowTasksForm.elements[\"AssignedTasksChanged\"].value = \"true\";\n      sortAssignedList(optOpt);\n      setAvailableListFocus(availOpt,selectedNum);\n   }\n\n    function removeSelectedItems(event)\n    {\n       var availAttrOpt = document.ShowTasksForm.AllTasksInTree.options;\n       var optAttrOpt   = document.ShowTasksForm.AssignedTasks.options;\n       var selectedNum  = 0;\n\n      if (document.ShowTasksForm.AssignedTasks.selectedIndex == -1)\n      {\n         // Nothing is selected in the Assigned Tasks List when the user clicked on the remove button. Just return.\n         return;\n      }\n\n      for (var i=(optAttrOpt.length-1); i>=0; i--)\n       {\n          if(optAttrOpt[i].selected)\n          {\n             availAttrOpt[availAttrOpt.length] = new Option(optAttrOpt[i].text, optAttrOpt[i].value, false, false);\n");
      // setAssignedListFocus reselects near the removed position. For example, with 3 items,
      // removing index 2 leaves 2 items, so list[2] is null and index 1 is selected. If the list
      // is now empty, focus passes to the first available task instead.
      out.write("             optAttrOpt[i] = null;\n             selectedNum = i;\n          }\n       }\n\n       document.ShowTasksForm.elements[\"AssignedTasksChanged\"].value = \"true\";\n       sortAvailList(availAttrOpt);\n       setAssignedListFocus(optAttrOpt,selectedNum);\n    }\n\n    //==================================\n    // setAssignedListFocus()\n    //==================================\n    function setAssignedListFocus(list,num)\n    {\n       if(list.length > 0)\n       {\n          if(list[num] == null)\n          {\n            document.ShowTasksForm.AssignedTasks.selectedIndex = num - 1;\n          }\n          else\n          {\n            document.ShowTasksForm.AssignedTasks.selectedIndex = num;\n          }\n          getDescription(document.ShowTasksForm.AssignedTasks);\n       }\n       else\n       {\n         document.ShowTasksForm.AllTasksInTree.selectedIndex = 0;\n         getDescription(document.ShowTasksForm.AllTasksInTree);\n       }\n    }\n\n    //==================================\n    // setAvailableListFocus()\n    //==================================\n");
      // setAvailableListFocus is the same logic with the two lists swapped. sortAssignedList
      // copies text and value into sortedArray, sorts it, and rebuilds each option, which clears
      // the selection of every assigned option.
      out.write("    function setAvailableListFocus(list,num)\n    {\n       if(list.length > 0)\n       {\n          if(list[num] == null)\n          {\n            document.ShowTasksForm.AllTasksInTree.selectedIndex = num - 1;\n          }\n          else\n          {\n            document.ShowTasksForm.AllTasksInTree.selectedIndex = num;\n          }\n          getDescription(document.ShowTasksForm.AllTasksInTree);\n       }\n       else\n       {\n         document.ShowTasksForm.AssignedTasks.selectedIndex = 0;\n         getDescription(document.ShowTasksForm.AssignedTasks);\n       }\n    }\n\n    function sortAssignedList(x)\n    {\n        var iePos = navigator.appVersion.indexOf('MSIE');\n        sortedArray = new Array();\n\n        for (var i=0; i < x.length; i++) {\n            sortedArray[i] = new Array(x[i].text, x[i].value, false, false);\n        }\n\n        sortedArray.sort(sortBYtext);\n\n        for (var i=0; i < x.length; i++) {\n            x[i] = new Option(sortedArray[i][0], sortedArray[i][1], sortedArray[i][2], sortedArray[i][3]);\n            if (iePos == -1)\n");
      // sortAvailList keeps each option's selected state through the rebuild, and on non-IE
      // browsers it also sets selectedIndex to the last selected option. sortBYtext compares the
      // display text after lowercasing, so "b" and "B" are treated as equal.
      out.write("                x[i].addEventListener(\"dblclick\",removeSelectedItems, false);\n            x[i].selected = sortedArray[i][3];\n        }\n\n        return;\n    }\n\n\n   function sortAvailList(x)\n   {\n      var iePos = navigator.appVersion.indexOf('MSIE');\n      sortedArray = new Array();\n\n      for (var i=0; i < x.length; i++)\n      {\n          sortedArray[i] = new Array(x[i].text, x[i].value, false, x[i].selected);\n      }\n\n      sortedArray.sort(sortBYtext);\n\n      for (var i=0; i < x.length; i++)\n      {\n         x[i] = new Option(sortedArray[i][0], sortedArray[i][1], sortedArray[i][2], sortedArray[i][3]);\n         if (iePos == -1)\n         {\n            x[i].addEventListener(\"dblclick\",addSelectedItems, false);\n         }\n\n         x[i].selected = sortedArray[i][3];\n         if (iePos == -1)\n         {\n            if (x[i].selected == true)\n            {\n               x.selectedIndex = i;\n            }\n         }\n      }\n\n      return;\n   }\n\n\n    function sortBYtext(a,b)\n    {\n        if(a[0].toLowerCase() < b[0].toLowerCase())\n");
      // getAssignedTasks always writes the current count of the assigned list. It rebuilds
      // Role.AssignedTasks only when AssignedTasksChanged is "true", and skips any option whose
      // text equals the localized empty-list placeholder.
      out.write("        {\n            return -1;\n        }\n\n        if(a[0].toLowerCase() > b[0].toLowerCase())\n        {\n            return 1;\n        }\n\n        return 0;\n    }\n\n   //==================================\n   // getAssignedTasks()\n   //==================================\n   function getAssignedTasks()\n   {\n      var boxLength \t\t= document.ShowTasksForm.AssignedTasks.length;\n      var emptyBracket\t= \"");
      out.print(JSPConduit.toHTML(c.string("Generic.EmptyListBracket")));
      // The decoded full names are sorted and joined with ";". For example, assigned names "b" and
      // "a" become "a;b".
      out.write("\";\n\n      // Set the Assigned Tasks count to be used with the previous and next pages\n      document.ShowTasksForm.elements[\"AssignedTasksCount\"].value = boxLength;\n\n      // Get everything in the AssignedTasks list\n      if (document.ShowTasksForm.elements[\"AssignedTasksChanged\"].value == \"true\")\n      {\n\t\t\tassignedTasks = new Array(boxLength)\n\n         for (i = 0; i < boxLength; i++)\n\t      {\n\t\t\t\tif (document.ShowTasksForm.AssignedTasks.options[i].text != emptyBracket)\n            {\n            \t// This needs to be the full name\n               assignedTasks[i] = parseName(document.ShowTasksForm.AssignedTasks.options[i].value.split(\":\"));\n            }\n\t\t\t}\n\n         // Do a sort before joining into string. This will allow the tasks on the summary page to be sorted\n         assignedTasks.sort();\n\n         // Convert array into delimited string to be passed into the java file\n         var strAssignedTasks = assignedTasks.join(\";\");\n         document.ShowTasksForm.elements[\"Role.AssignedTasks\"].value = strAssignedTasks;\n");
      // getDescription reads the selected option of the list it is given. When that list holds a
      // single option, the value is used only if the option's text is not the empty-list
      // placeholder. When the list is null or empty, it sends blank values to the frame.
      out.write("\t\t}\n\n      setWaitCursor();\n      return true;\n   }\n\n   //==================================\n   // getDescription()\n   //==================================\n   function getDescription(list)\n   {\n      var selectedDescription    = \"\";\n      var nameAndDescription \t   = \"\";\n      var taskFullName\t\t\t   = \"\";\n      var taskTranslatedName \t   = \"\";\n      var grantsSupervisorRights = \"\";\n      var assignedRights         = \"\";\n      var m_iSelectedIndex\t\t   = 0;\n      var boxLength \t\t\t      = 0;\n      var eguideAttributesArray  = new Array();\n\n      if (list != null)\n      {\n      \t var listName = list.name;\n         boxLength = document.ShowTasksForm.elements[listName].length;\n\n         if (boxLength != 0)\n\t     {\n            m_iSelectedIndex = document.ShowTasksForm.elements[listName].selectedIndex;\n\n            if (boxLength == 1)\n            {\n               nameAndDescription = document.ShowTasksForm.elements[listName].options[m_iSelectedIndex].text;\n\n               if (nameAndDescription != \"");
      out.print(JSPConduit.toHTML(c.string("Generic.EmptyListBracket")));
      out.write("\")\n               {\n               \tnameAndDescription = document.ShowTasksForm.elements[listName].options[m_iSelectedIndex].value;\n               }\n            }\n            else\n            {\n               nameAndDescription = document.ShowTasksForm.elements[listName].options[m_iSelectedIndex].value;\n            }\n\n            if (nameAndDescription != \"");
      out.print(JSPConduit.toHTML(c.string("Generic.EmptyListBracket")));
      // addTaskInformation writes the whole detail table into the ModifyTaskFrame document. Path,
      // description and attribute values pass through escapeHtml first; the rights text is one of
      // the three localized labels or an empty string.
      out.write("\")\n            {\n               var taskInformationArray\t= nameAndDescription.split(\":\");\n\t\t         taskFullName \t\t\t      = parseName(taskInformationArray);\n               selectedDescription \t\t   = parseDescription(taskInformationArray);\n               taskTranslatedName \t\t   = parseTranslatedName(taskInformationArray);\n               eguideAttributesArray \t   = parseEguideAttributes(taskInformationArray);\n               assignedRights\t\t\t      = parseRights(taskInformationArray);\n            }\n         }\n      }\n\n      addTaskInformation(taskFullName, selectedDescription, taskTranslatedName, eguideAttributesArray, assignedRights);\n\t}\n\n   //==================================\n   // addTaskInformation()\n   //==================================\n   function addTaskInformation(path, description, translatedName, eguideAttrArray, assignedRights)\n   {\n      ModifyTaskFrame.document.writeln('<LINK href=\"");
      out.print( c.getModulesUrl() + "/dev/css/hf_style.css");
      out.write("\" rel=\"styleSheet\" type=\"text/css\">');\n\n      ModifyTaskFrame.document.writeln(\"<TABLE width='100%' border='0' cellspacing='0' cellpadding='1'>\");\n\n      ModifyTaskFrame.document.writeln(\"<TR class='tablesubhead1' bgcolor='#EFEEE9'><TD class='mediumtext'>");
      out.print(JSPConduit.toHTML(c.string("ChooseTasks.Path")));
      out.write("</TD>\");\n      ModifyTaskFrame.document.writeln(\"<TD class='mediumtext' align='right' nowrap>&nbsp;</TD></TR>\");\n      ModifyTaskFrame.document.writeln(\"<TR><TD class='smalltext' nowrap>\");\n      ModifyTaskFrame.document.writeln(escapeHtml(path));\n      ModifyTaskFrame.document.writeln(\"<TR><TD>&nbsp;</TD></TR>\");\n\n      ModifyTaskFrame.document.writeln(\"<TR class='tablesubhead1' bgcolor='#EFEEE9'><TD class='mediumtext'>");
      out.print(JSPConduit.toHTML(c.string("ChooseTasks.RightsAdvisory")));
      out.write("</TD>\");\n      ModifyTaskFrame.document.writeln(\"<TD class='mediumtext' align='right' nowrap>&nbsp;</TD></TR>\");\n      ModifyTaskFrame.document.writeln(\"<TR><TD class='smalltext' nowrap>\");\n      ModifyTaskFrame.document.writeln(assignedRights);\n      ModifyTaskFrame.document.writeln(\"<TR><TD>&nbsp;</TD></TR>\");\n\n      ModifyTaskFrame.document.writeln(\"<TR class='tablesubhead1' bgcolor='#EFEEE9'><TD class='mediumtext'>");
      out.print(JSPConduit.toHTML(c.string("ChooseTasks.Description")));
      out.write("</TD>\");\n      ModifyTaskFrame.document.writeln(\"<TD class='mediumtext' align='right' nowrap>&nbsp;</TD></TR>\");\n      ModifyTaskFrame.document.writeln(\"<TR><TD class='smalltext'>\");\n      ModifyTaskFrame.document.writeln(escapeHtml(description));\n      ModifyTaskFrame.document.writeln(\"<TR><TD>&nbsp;</TD></TR>\");\n\n      ");
 // The assigned-attributes section is emitted only when the role type is exactly "eGuide", with
 // one escaped attribute per line taken from field 2 split on ";".
 if (c.var("RBSAdmin_RoleType").equals("eGuide")) { 
      out.write("\n\t      ModifyTaskFrame.document.writeln(\"<TR class='tablesubhead1' bgcolor='#EFEEE9'><TD class='mediumtext'>");
      out.print(JSPConduit.toHTML(c.string("ChooseTasks.AssignedAttributes")));
      out.write("</TD>\");\n\t      ModifyTaskFrame.document.writeln(\"<TD class='mediumtext' align='right' nowrap>&nbsp;</TD></TR>\");\n         ModifyTaskFrame.document.writeln(\"<TR><TD class='smalltext'>\");\n\n         if (eguideAttrArray != null)\n         {\n\t         for( var i = 0; i < eguideAttrArray.length; i++)\n\t         {\n\t            var attribute = eguideAttrArray[i];\n\t            ModifyTaskFrame.document.writeln(escapeHtml(attribute));\n\t            ModifyTaskFrame.document.writeln(\"<BR>\");\n\t         }\n         }\n      ");
 } 
      // Calling close ends the frame document, so the next writeln starts a fresh document instead
      // of appending to the old one. escapeHtml replaces "&" first so the entities added by the
      // later replacements are not escaped again. Field indices are: 0 name, 1 description, 2
      // eGuide attributes, 3 supervisor, 4 secondary, 5 combined rights, 6 translated name.
      out.write("\n\n      ModifyTaskFrame.document.writeln(\"</TD></TR></TABLE>\");\n      ModifyTaskFrame.document.close();\n   }\n\n   //==================================\n   // escapeHtml()\n   //==================================\n   function escapeHtml(text)\n   {\n      return String(text).replace(/&/g, \"&amp;\").replace(/</g, \"&lt;\").replace(/>/g, \"&gt;\").replace(/\"/g, \"&quot;\").replace(/'/g, \"&#39;\");\n   }\n\n\t//==================================\n   // parseDescription()\n   //==================================\n   function parseDescription(taskInfoArray)\n   {\n      return urlDecode(taskInfoArray[1]);\n   }\n\n   //==================================\n   // parseName()\n   //==================================\n   function parseName(taskInfoArray)\n   {\n      return (urlDecode(taskInfoArray[0]));\n   }\n\n   //==================================\n   // parseTranslatedName()\n   //==================================\n   function parseTranslatedName(taskInfoArray)\n   {\n      return urlDecode(taskInfoArray[6]);\n   }\n\n   //==================================\n   // parseEguideAttributes()\n   //==================================\n   function parseEguideAttributes(taskInfoArray)\n   {\n\t  var eguideAttributes = urlDecode(taskInfoArray[2]);\n\t  var eguideAttrArray \t= eguideAttributes.split(\";\");\n      return eguideAttrArray;\n   }\n\n   //==================================\n");
      // parseRights checks the flags in this order: combined, then supervisor, then secondary, and
      // each flag must equal the string "true". For example, fields 3 and 5 both "true" yield the
      // combined label, because field 5 is checked first.
      out.write("   // parseSupervisorRights()\n   //==================================\n   function parseSupervisorRights(taskInfoArray)\n   {\n      return urlDecode(taskInfoArray[3]);\n   }\n\n   //==================================\n   // parseSecondaryRights()\n   //==================================\n   function parseSecondaryRights(taskInfoArray)\n   {\n      return urlDecode(taskInfoArray[4]);\n   }\n\n   //==================================\n   // parseSuperSecondaryRights()\n   //==================================\n   function parseSuperSecondaryRights(taskInfoArray)\n   {\n      return urlDecode(taskInfoArray[5]);\n   }\n\n   //==================================\n   // parseRights()\n   //==================================\n   function parseRights(taskInfoArray)\n   {\n      if (parseSuperSecondaryRights(taskInfoArray) == \"true\")\n      {\n      \treturn supervisorySecondary;\n      }\n\n      if (parseSupervisorRights(taskInfoArray) == \"true\")\n      {\n      \treturn supervisory;\n      }\n\n      if (parseSecondaryRights(taskInfoArray) == \"true\")\n      {\n");
      // backButtonSelected serializes the assigned tasks, points merge at the first role page for
      // the current role type, sets nextState to getFirstPageInfo and submits directly, without
      // going through onPageSubmit.
      out.write("      \treturn secondary;\n      }\n\n      return \"\";\n   }\n\n   //==================================\n   // backButtonSelected()\n   //==================================\n   function backButtonSelected()\n   {\n      getAssignedTasks();\n      setWaitCursor();\n\n      ");
 if (c.var("RBSAdmin_RoleType").equals("iManager")) { 
      out.write("\n      \tdocument.ShowTasksForm.elements[\"merge\"].value = \"fw.CrtRole\";\n      ");
 }
		else {
      out.write("\n      \tdocument.ShowTasksForm.elements[\"merge\"].value = \"fw.CreateEguideRole\";\n      ");
 }   
      // setListOptionFocus makes the list's selectedIndex its only selected option. On load,
      // duplicates are removed before sorting and before the first option is shown, so the first
      // available task is never one that is already assigned. The hidden merge and nextState
      // defaults are replaced by onPageSubmit.
      out.write("\n\n         document.ShowTasksForm.elements[\"CreateRolePreviousPage\"].value = \"ChooseTasks\";\n     document.ShowTasksForm.elements[\"nextState\"].value=\"getFirstPageInfo\";\n      document.ShowTasksForm.submit();\n   }\n\n   //==================================\n   // setListOptionFocus()\n   //==================================\n   function setListOptionFocus(list)\n\t{\n      var index = list.selectedIndex;\n\n      for( var i = 0; i < list.options.length; i++ )\n\t   {\n\t       list.focus();\n\n          if( i == index )\n\t           list.options[i].selected = true;\n          else\n\t           list.options[i].selected = false;\n\t   }\n\t}\n\n\n</SCRIPT>\n</HEAD>\n<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\" onload=\"removeDuplicatesFromList();detectBrowser(),setFocusToFormElement();\">\n<FORM name=\"ShowTasksForm\" method=post action=\"webacc\" onSubmit=\"onPageSubmit()\">\n   <input type=hidden name=\"taskId\" value=\"");
      // The hidden fields echo request variables back, escaped, so the next wizard step receives
      // the values collected so far.
      out.print(JSPConduit.toHTML(c.var("taskId")));
      out.write("\">\n   <input type=hidden name=\"merge\" value=\"fw.ChooseCategory\">\n   <input type=hidden name=\"error\" value=\"dev.GenErr\">\n   <input type=hidden name=\"User.context\" value=\"");
      out.print(JSPConduit.toHTML(c.var("User.context")));
      out.write("\">\n   <input type=hidden name=\"nextState\" value=\"getCategories\">\n   <input type=hidden name=\"Alltasks.Count\" value=\"");
      out.print(JSPConduit.toHTML(c.var("Alltasks.Count")));
      // AssignedTasksChanged starts as "false", and only the add and remove functions set it to
      // "true". If neither runs, Role.AssignedTasks is posted as an empty string.
      out.write("\">\n   <input type=hidden name=\"TaskDescription\" value=\"\">\n   <input type=hidden name=\"Role.AssignedTasks\" value=\"\">\n   <input type=hidden name=\"AssignedTasksCount\" value=\"\">\n   <input type=hidden name=\"AssignedTasksChanged\" value=\"false\">\n   <input type=hidden name=\"CreateRolePreviousPage\" value=\"");
      out.print(JSPConduit.toHTML(c.var("CreateRolePreviousPage")));
      out.write("\">\n   <input type=hidden name=\"CreateRoleFullName\" value=\"");
      out.print(JSPConduit.toHTML(c.var("CreateRoleFullName")));
      out.write("\">\n   <input type=hidden name=\"CreateRoleDisplayName\" value=\"");
      out.print(JSPConduit.toHTML(c.var("CreateRoleDisplayName")));
      out.write("\">\n   <input type=hidden name=\"CreateRoleDescription\" value=\"");
      out.print(JSPConduit.toHTML(c.var("CreateRoleDescription")));
      out.write("\">\n   <input type=hidden name=\"CreateRoleContext\" value=\"");
      out.print(JSPConduit.toHTML(c.var("CreateRoleContext")));
      out.write("\">\n   <input type=hidden name=\"RBSAdmin_RoleType\" value=\"");
      out.print(JSPConduit.toHTML(c.var("RBSAdmin_RoleType")));
      out.write("\">\n   <!-- End of hidden tags -->\n\n\t");
 // For the "browser" device type, the content is wrapped in absolutely positioned layers. The
 // matching checks further down close and open the DIVs so the tags balance.
 if (session.getAttribute("DeviceType").equals("browser")) { 
      out.write("\n\t\t<DIV id=\"Layer2\" style=\"position:absolute; left:5px; top:4px; width:650px; height:560px; z-index:2\">\n\t");
 }  
 // The wizard title depends on the role type. It and the subtitle are set in the conduit before
 // the header fragment is included.
 if (c.var("RBSAdmin_RoleType").equals("iManager")) { 
 c.set("WizardHeader.title", JSPConduit.toHTML(c.string("CreateRole.WizardTitle"))); 
 } else { 
 c.set("WizardHeader.title", JSPConduit.toHTML(c.string("CreateEguideRole.WizardTitle"))); 
 } 
 c.set("WizardHeader.subtitle", JSPConduit.toHTML(c.string("ChooseTasks.Subtitle"))); 
      out.write("\n   ");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/WizardHeader_inc.jsp"), out, true);
      out.write("\n   <NOBR><B>");
      out.print(JSPConduit.toHTML(c.string("ChooseTasks.RoleName")));
      out.write("</B>&nbsp;");
      out.print(JSPConduit.toHTML(c.var("RoleDisplayName")));
      out.write("</NOBR><BR><BR>\n   <TABLE name=\"Taskstable\">\n\t   <TR>\n\t\t   <TH class=\"mediumtext\" align=\"left\">");
      out.print(JSPConduit.toHTML(c.string("ChooseTasks.AllTasks")));
      out.write("</TH>\n\t\t   <TH align=\"left\"></TH>\n\t\t   <TH class=\"mediumtext\" align=\"left\">");
      out.print(JSPConduit.toHTML(c.string("ChooseTasks.AssignedTasks")));
      out.write("</TH>\n      </TR>\n\t   <TR>\n\t\t   <TD>\n\t\t\t   <SELECT name=\"AllTasksInTree\" size=8 WIDTH=\"250\" style=\"WIDTH: 250px\" multiple onchange=\"getDescription(this);setListFocus(this)\">\n\t\t\t      ");
 // The conduit variable j counts up from "0" through c.inc, and the loop runs while c.lt reports
 // it below Alltasks.Count. Each pass writes one available-task option.
 c.set("j", "0"); 
 while (c.lt (c.var("j"), c.var ("Alltasks.Count"))) { 
      out.write("\n\t\t\t         <OPTION title=\"");
      // The title and the displayed text are the translated name. In the value, the first six
      // fields are URL-encoded and separated by ':', which lets the script's parse functions split
      // on ':' and decode each field by its index.
      out.print(JSPConduit.toHTML(c.var("Role.Alltasks." + c.var ("j") + ".TaskTranslatedName"))); 
      out.write("\" value=\"");
      out.print(JSPConduit.urlEncode(c.var("Role.Alltasks." + c.var ("j") + ".FullName")));
      out.write(':');
      out.print(JSPConduit.urlEncode(c.var("Role.Alltasks." + c.var ("j") + ".Description")));
      out.write(':');
      out.print(JSPConduit.urlEncode(c.var("Role.Alltasks." + c.var ("j") + ".EguideAttributes")));
      out.write(':');
      out.print(JSPConduit.urlEncode(c.var("Role.Alltasks." + c.var ("j") + ".SupervisorRights")));
      out.write(':');
      out.print(JSPConduit.urlEncode(c.var("Role.Alltasks." + c.var ("j") + ".SecondaryRights")));
      out.write(':');
      out.print(JSPConduit.urlEncode(c.var("Role.Alltasks." + c.var ("j") + ".SuperAndSecondaryRights")));
      out.write(':');
      out.print(JSPConduit.toHTML(c.var("Role.Alltasks." + c.var ("j") + ".TaskTranslatedName")));
      out.write('"');
      out.write('>');
      out.print(JSPConduit.toHTML(c.var("Role.Alltasks." + c.var ("j") + ".TaskTranslatedName")));
      out.write("\n                  ");
 c.inc("j"); 
 } 
      // Each arrow link calls the move function and returns false, so the "#" href is not
      // followed.
      out.write("\n\t\t\t  \t</SELECT>\n         </TD>\n\t\t\t<TD>\n\t\t\t   <a href=\"#\" onClick=\"javascript:addSelectedItems();return false\"><IMG src=\"");
      out.print( c.getModulesUrl() + "/dev/images/" + c.string("Button.ArrowRight.image"));
      out.write("\" alt=\"");
      out.print(JSPConduit.toHTML(c.string("Button.ArrowRight.alt")));
      out.write("\" title=\"");
      out.print(JSPConduit.toHTML(c.string("Button.ArrowRight.alt")));
      out.write("\" border=0></a>\n\t\t\t   <BR>\n\t\t\t\t<a href=\"#\" onClick=\"javascript:removeSelectedItems();return false\"><IMG src=\"");
      out.print( c.getModulesUrl() + "/dev/images/" + c.string("Button.ArrowLeft.image"));
      out.write("\" alt=\"");
      out.print(JSPConduit.toHTML(c.string("Button.ArrowLeft.alt")));
      out.write("\" title=\"");
      out.print(JSPConduit.toHTML(c.string("Button.ArrowLeft.alt")));
      out.write("\" border=0></a>\n\t\t\t   <BR>\n         </TD>\n\t      <TD>\n\t\t\t   <SELECT name=\"AssignedTasks\" size=8 WIDTH=\"250\" style=\"WIDTH: 250px\" multiple onchange=\"getDescription(this);setListFocus(this)\">\n\t\t\t      ");
 // This loop repeats the option format used above for the tasks already on the role, with counter
 // i running up to Role.Tasks.Count.
 c.set("i", "0"); 
 while (c.lt (c.var("i"), c.var ("Role.Tasks.Count"))) { 
      out.write("\n\t\t\t         <OPTION title=\"");
      out.print(JSPConduit.toHTML(c.var("Role.Task." + c.var ("i") + ".TaskTranslatedName"))); 
      out.write("\" value=\"");
      out.print(JSPConduit.urlEncode(c.var("Role.Task." + c.var ("i") + ".FullName")));
      out.write(':');
      out.print(JSPConduit.urlEncode(c.var("Role.Task." + c.var ("i") + ".Description")));
      out.write(':');
      out.print(JSPConduit.urlEncode(c.var("Role.Task." + c.var ("i") + ".EguideAttributes")));
      out.write(':');
      out.print(JSPConduit.urlEncode(c.var("Role.Task." + c.var ("i") + ".SupervisorRights")));
      out.write(':');
      out.print(JSPConduit.urlEncode(c.var("Role.Task." + c.var ("i") + ".SecondaryRights")));
      out.write(':');
      out.print(JSPConduit.urlEncode(c.var("Role.Task." + c.var ("i") + ".SuperAndSecondaryRights")));
      out.write(':');
      out.print(JSPConduit.toHTML(c.var("Role.Task." + c.var ("i") + ".TaskTranslatedName")));
      out.write('"');
      out.write('>');
      out.print(JSPConduit.toHTML(c.var("Role.Task." + c.var ("i") + ".TaskTranslatedName")));
      out.write("\n               ");
 c.inc("i"); 
 } 
      // addTaskInformation writes the selected task's details into this named frame; until then it
      // loads the empty page.
      out.write("\n\t\t\t  \t</SELECT>\n         </TD>\n\t\t</TR>\n   </TABLE>\n   <BR>\n   <!-- iFrame section -- The Translated Name, Task Path, and Description will be written to this frame -->\n   <DIV align=\"left\">\n   \t<IFRAME src=\"webacc?taskId=dev.Empty&merge=fw.Empty\" name=\"ModifyTaskFrame\" width=\"550\" height=\"250\" scrolling=\"auto\" frameborder=\"0\"></IFRAME>\n   </DIV>\n   <BR>\n");
 if (session.getAttribute("DeviceType").equals("browser")) { 
      out.write("\n\t</DIV>\n   <DIV id=\"Layer1\" style=\"position:relative; left:6px; top:580px; width:650px; height:80px; z-index:3\">\n");
 }

      out.write("\n   <TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n  \t\t<TR>\n      \t<TD class=\"ruleabove\">\n            <a href=\"#\" onClick=\"javascript:backButtonSelected();return false\"><IMG src=\"");
      out.print( c.getModulesUrl() + "/dev/images/" + c.string("Button.Back.image"));
      out.write("\" alt=\"");
      out.print(JSPConduit.toHTML(c.string("Button.Back.alt")));
      out.write("\" title=\"");
      out.print(JSPConduit.toHTML(c.string("Button.Back.alt")));
      // Next is an image input, so clicking it submits the form and runs onPageSubmit, which sets
      // the destination step first.
      out.write("\" border=0></a>\n   \t\t\t<INPUT type=image name=\"Next\" alt=\"");
      out.print(JSPConduit.toHTML(c.string("Button.Next.alt")));
      out.write("\" src=\"");
      out.print( c.getModulesUrl() + "/dev/images/" + c.string("Button.Next.image"));
      out.write("\" border=0>\n            ");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/Cancel_inc.jsp"), out, true);
      out.write("\n         </TD>\n      </TR>\n   </TABLE>\n");
 if (session.getAttribute("DeviceType").equals("browser")) { 
      out.write("\n\t</DIV>\n");
 }

      out.write("\n</FORM>\n</BODY></HTML>\n");
    } catch (Throwable t) {
      // A SkipPageException is dropped without further handling. For any other error, the buffered
      // partial output is cleared if the buffer is non-zero, and the page context handles the
      // exception.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // The page context is released whether rendering succeeded or failed, once the factory has
      // been obtained.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
