/*
 * Renders one step of a role-creation wizard in which the user moves tasks between an all-tasks
 * list and an assigned-tasks list, while an inline frame shows the details of the selected task.
 * The server side gets localized strings, request variables and paths from a JSPConduit bound to
 * the request. It writes the HTML and an embedded script, and it includes shared fragments for the
 * list helpers, the frame scripts and the wizard header. Each task option packs seven
 * colon-separated fields into its value, and the script splits and decodes those fields by
 * position. On Next or Back, the script serializes the assigned list into hidden fields and posts
 * the form to webacc, where the taskId, merge and nextState fields choose the following step.
 */
package org.apache.jsp;

import com.novell.webaccess.common.JSPConduit;

public class ChooseTasks_jsp extends org.apache.jasper.runtime.HttpJspBase
{
  private static java.util.Vector includes;

  /**
   * Returns the static includes field, so every instance of this page hands back the same object.
   */
  public java.util.List getIncludes ()
  {
    return this.includes;
  }

  public void _jspService (javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response) throws java.io.IOException, javax.servlet.ServletException
  {
    javax.servlet.jsp.JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    javax.servlet.http.HttpSession session = null;
    javax.servlet.ServletContext application = null;
    javax.servlet.ServletConfig config = null;
    javax.servlet.jsp.JspWriter out = null;
    // The JSP declarations are set up even where this page never uses them, so scriptlet code can
    // refer to any of them.
    Object page = this;
    javax.servlet.jsp.JspWriter _jspx_out = null;


    try
    {
      // The content type is set before the page context creates the writer, so the output is
      // encoded as UTF-8.
      _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=utf-8");
      // The page context has no error page URL, takes part in the session, and uses an 8192-byte
      // buffer with autoflush on; releasePageContext in the finally block must balance this call.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("\r\n");

	// Every c.string, c.var, c.set and c.getPath call below goes through this conduit. The two
	// stringTable calls happen before the first c.string lookup, so any new lookups should be
	// placed after them.
	JSPConduit c = JSPConduit.getJSPConduit(request);
	c.stringTable("DevResources");
	c.stringTable("FwResources");

      out.write("\r\n");
      out.write("\r\n");
      out.write("<HTML>\r\n");
      out.write("<HEAD>\r\n");
      out.write("<TITLE>");
      // Localized strings and request variables are written through JSPConduit.toHTML wherever
      // they land in HTML text or attributes.
      out.print( JSPConduit.toHTML(c.string("RBSManagement.ChooseTasksTitle")) );
      out.write("</TITLE>\r\n");
      out.write("<LINK href=\"");
      out.print( c.getModulesUrl() + "/dev/css/hf_style.css" );
      out.write("\" rel=\"styleSheet\" type=\"text/css\">\r\n");
      // Because the flush argument is true, the buffered output is flushed before each fragment is
      // included. The script below calls moveListItems, sortLists, urlDecode and toDisplay without
      // defining them, so those functions must be on the page when its handlers run.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/MoveListItems_inc.jsp"), out, true);
      out.write("\r\n");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      out.write("\r\n");
      // Three localized rights labels become script globals here; parseRights returns one of them,
      // and the detail frame shows that result in its rights row.
      out.write("<SCRIPT language=\"JavaScript\">\r\n\r\n   // Global variables\r\n   var originalAssignedTasks \t\t= new Array()\r\n   var allTasksInTreeSelectedIndex \t= 0;\r\n   var supervisorySecondary\t\t\t= \"");
      out.print( JSPConduit.toHTML(c.string("RBSManagement.SupervisorySecondary")) );
      out.write("\";\r\n   var supervisory\t\t\t\t\t= \"");
      out.print( JSPConduit.toHTML(c.string("RBSManagement.Supervisory")) );
      out.write("\";\r\n   var secondary\t\t\t\t\t= \"");
      out.print( JSPConduit.toHTML(c.string("RBSManagement.Secondary")) );
      // onPageSubmit rebuilds the assigned-task fields and then marks this page as the previous
      // page for the next wizard step. setFocusToFormElement selects the first all-tasks option
      // and shows its details at once; if that list is empty, it shows a localized alert instead.
      out.write("\";\r\n   \r\n   //==================================\r\n   // onPageSubmit()\r\n   //==================================\r\n   function onPageSubmit()\r\n   {\r\n   \tgetAssignedTasks();\r\n\r\n      // Need to set this value before we leave the page.\r\n      document.ShowTasksForm.elements[\"CreateRolePreviousPage\"].value = \"ChooseTasks\";\r\n   }\r\n\r\n   //==================================\r\n   // setWaitCursor()\r\n   //==================================\r\n   function setWaitCursor()\r\n   {\r\n\t   document.body.style.cursor=\"wait\";\r\n   }\r\n\r\n   //==================================\r\n   // setFocusToFormElement()\r\n   //==================================\r\n   function setFocusToFormElement()\r\n   {\r\n      if (document.ShowTasksForm.AllTasksInTree.length != 0)\r\n      {\r\n      \t document.ShowTasksForm.AllTasksInTree.focus();\r\n         document.ShowTasksForm.AllTasksInTree[0].selected = true;\r\n         var taskInformationArray\t\t  = document.ShowTasksForm.AllTasksInTree.options[0].value.split(\":\");\r\n         var selectedTaskPath \t\t\t  = parseName(taskInformationArray);\r\n");
      out.write("         var selectedTaskDescription \t  = parseDescription(taskInformationArray);\r\n         var eguideAttributesArray \t\t  = parseEguideAttributes(taskInformationArray);\r\n         var selectedTaskTranslatedName   = parseTranslatedName(taskInformationArray);\r\n         var assignedRights\t\t\t\t  = parseRights(taskInformationArray);\r\n         \r\n         addTaskInformation(selectedTaskPath, selectedTaskDescription, selectedTaskTranslatedName, eguideAttributesArray, assignedRights);\r\n      }\r\n      else\r\n      {\r\n      \t// The AllTasksInTree box is empty, ask user if he wants to continue\r\n         alert(\"");
      out.print( JSPConduit.toHTML(c.string("ChooseTasks.NoTasksAvailable")) );
      // setListFocus clears the selection in whichever list did not fire the event, so that only
      // one list shows a selection at a time. removeDuplicatesFromList compares decoded full names
      // (field 0) and removes every all-tasks option whose name is also assigned. It then sorts
      // the list and clears its selection.
      out.write("\");\r\n      }\r\n   }\r\n\r\n   //==================================\r\n   // setListFocus()\r\n   // Set the focus to the selected list and avoid the problem of both lists showing selected items\r\n   //==================================\r\n   function setListFocus(list)\r\n   {\r\n      if (list.name == \"AssignedTasks\")\r\n      {\r\n      \tdocument.ShowTasksForm.AllTasksInTree.selectedIndex=-1;\r\n      }\r\n      else\r\n      {\r\n      \tdocument.ShowTasksForm.AssignedTasks.selectedIndex=-1;\r\n      }\r\n   }\r\n\r\n   //==================================\r\n   // removeDuplicatesFromList()\r\n   //==================================\r\n   function removeDuplicatesFromList()\r\n   {\r\n      var assignedBoxLength = document.ShowTasksForm.AssignedTasks.length;\r\n\t\tvar assignedTaskName = \"\";\r\n      \r\n      if (assignedBoxLength > 0)\r\n      {\r\n         // Need to get each item in assigned list and remove from AllTasks list\r\n\t\t\tfor (var i = 0; i ");
      out.write("< assignedBoxLength; i++)\r\n\t\t   {\r\n\t\t\t\tassignedTaskName = parseName(document.ShowTasksForm.AssignedTasks.options[i].value.split(\":\"));\r\n\r\n            for (var j = 0; j ");
      // When moveListItems reports that something moved, addButtonSelected and
      // removeButtonSelected set AssignedTasksChanged to true; getAssignedTasks only rebuilds
      // Role.AssignedTasks when it sees that flag. Afterwards the detail panel is refreshed from
      // the source list.
      out.write("< document.ShowTasksForm.AllTasksInTree.length; j++)\r\n            {\r\n               if (assignedTaskName == parseName(document.ShowTasksForm.AllTasksInTree.options[j].value.split(\":\")))\r\n               {\r\n               \tdocument.ShowTasksForm.AllTasksInTree.options[j] = null;\r\n               }\r\n            }\r\n\t\t\t}\r\n\r\n         sortLists(document.ShowTasksForm.AllTasksInTree.options);\r\n\t      document.ShowTasksForm.AllTasksInTree.selectedIndex=-1;\r\n      }\r\n   }\r\n\r\n   //==================================\r\n   // setTableInformation()\r\n   //==================================\r\n   function setTableInformation(list)\r\n   {\r\n      getDescription(list);\r\n      setListOptionFocus(list);\r\n   }\r\n\r\n   //==================================\r\n   // addButtonSelected()\r\n   //==================================\r\n   function addButtonSelected()\r\n\t{\r\n      if (moveListItems(document.ShowTasksForm.AllTasksInTree, document.ShowTasksForm.AssignedTasks) == true)\r\n     \t{\r\n      \tdocument.ShowTasksForm.elements[\"AssignedTasksChanged\"].value = \"true\";\r\n");
      // getAssignedTasks always writes the raw option count of the assigned list, and a
      // placeholder option is included in that count. If the list never changed,
      // Role.AssignedTasks keeps the empty value the form was rendered with.
      out.write("      }\r\n\r\n      setTableInformation(document.ShowTasksForm.AllTasksInTree);\r\n      return;\r\n   }\r\n\r\n   //==================================\r\n   // removeButtonSelected()\r\n   //==================================\r\n   function removeButtonSelected()\r\n\t{\r\n      if (moveListItems(document.ShowTasksForm.AssignedTasks, document.ShowTasksForm.AllTasksInTree) == true)\r\n      {\r\n      \tdocument.ShowTasksForm.elements[\"AssignedTasksChanged\"].value = \"true\";\r\n      }\r\n\r\n      setTableInformation(document.ShowTasksForm.AssignedTasks);\r\n      return;\r\n   }\r\n\r\n   //==================================\r\n   // getAssignedTasks()\r\n   //==================================\r\n   function getAssignedTasks()\r\n   {\r\n      var boxLength \t\t= document.ShowTasksForm.AssignedTasks.length;\r\n      var emptyBracket\t= \"");
      out.print( JSPConduit.toHTML(c.string("Generic.EmptyListBracket")) );
      out.write("\";\r\n\r\n      // Set the Assigned Tasks count to be used with the previous and next pages\r\n      document.ShowTasksForm.elements[\"AssignedTasksCount\"].value = boxLength;\r\n\r\n      // Get everything in the AssignedTasks list\r\n      if (document.ShowTasksForm.elements[\"AssignedTasksChanged\"].value == \"true\")\r\n      {\r\n\t\t\tassignedTasks = new Array(boxLength)\r\n\r\n         for (i = 0; i ");
      // Placeholder options are skipped and the remaining full names are sorted and then joined
      // with semicolons. For example, assigned names b and a become "a;b", so the summary page
      // receives them in sorted order.
      out.write("< boxLength; i++)\r\n\t      {\r\n\t\t\t\tif (document.ShowTasksForm.AssignedTasks.options[i].text != emptyBracket)\r\n            {\r\n            \t// This needs to be the full name\r\n               assignedTasks[i] = parseName(document.ShowTasksForm.AssignedTasks.options[i].value.split(\":\"));\r\n            }\r\n\t\t\t}\r\n\r\n         // Do a sort before joining into string. This will allow the tasks on the summary page to be sorted\r\n         assignedTasks.sort();\r\n\r\n         // Convert array into delimited string to be passed into the java file\r\n         var strAssignedTasks = assignedTasks.join(\";\");\r\n         document.ShowTasksForm.elements[\"Role.AssignedTasks\"].value = strAssignedTasks;\r\n\t\t}\r\n\r\n      setWaitCursor();\r\n      return true;\r\n   }\r\n\r\n   //==================================\r\n   // getDescription()\r\n   //==================================\r\n   function getDescription(list)\r\n   {\r\n      var selectedDescription    = \"\";\r\n      var nameAndDescription \t = \"\";\r\n      var taskFullName\t\t\t = \"\";\r\n      var taskTranslatedName \t = \"\";\r\n");
      // getDescription starts every field empty. If the list is empty, or the chosen entry is the
      // placeholder, it calls addTaskInformation with blanks, which clears the detail frame.
      out.write("      var grantsSupervisorRights = \"\";\r\n      var assignedRights         = \"\";\r\n      var m_iSelectedIndex\t\t = 0;\r\n      var boxLength \t\t\t = 0;\r\n      var eguideAttributesArray  = new Array();\r\n\r\n      if (list != null)\r\n      {\r\n      \t var listName = list.name;\r\n         boxLength = document.ShowTasksForm.elements[listName].length;\r\n\r\n         if (boxLength != 0)\r\n\t     {\r\n            m_iSelectedIndex = document.ShowTasksForm.elements[listName].selectedIndex;\r\n\r\n            if (boxLength == 1)\r\n            {\r\n               nameAndDescription = document.ShowTasksForm.elements[listName].options[m_iSelectedIndex].text;\r\n\r\n               if (nameAndDescription != \"");
      out.print( JSPConduit.toHTML(c.string("Generic.EmptyListBracket")) );
      // With exactly one option, the visible text is checked first, because that option may be the
      // placeholder; the placeholder's value and text are both the empty-list bracket string.
      out.write("\")\r\n               {\r\n               \tnameAndDescription = document.ShowTasksForm.elements[listName].options[m_iSelectedIndex].value;\r\n               }\r\n            }\r\n            else\r\n            {\r\n               nameAndDescription = document.ShowTasksForm.elements[listName].options[m_iSelectedIndex].value;\r\n            }\r\n\r\n            if (nameAndDescription != \"");
      out.print( JSPConduit.toHTML(c.string("Generic.EmptyListBracket")) );
      // addTaskInformation rewrites the whole document of ModifyTaskFrame with writeln calls and
      // closes it at the end. Each call therefore replaces the previous details instead of adding
      // to them. The section headings are localized strings fixed into the script when the page is
      // rendered.
      out.write("\")\r\n            {\r\n               var taskInformationArray\t= nameAndDescription.split(\":\");\r\n\t\t       taskFullName \t\t\t= parseName(taskInformationArray);\r\n               selectedDescription \t\t= parseDescription(taskInformationArray);\r\n               taskTranslatedName \t\t= parseTranslatedName(taskInformationArray);\r\n               eguideAttributesArray \t= parseEguideAttributes(taskInformationArray);\r\n               assignedRights\t\t\t= parseRights(taskInformationArray);\r\n            }\r\n         }\r\n      }\r\n\r\n      addTaskInformation(taskFullName, selectedDescription, taskTranslatedName, eguideAttributesArray, assignedRights);\r\n\t}\r\n\r\n   //==================================\r\n   // addTaskInformation()\r\n   //==================================\r\n   function addTaskInformation(path, description, translatedName, eguideAttrArray, assignedRights)\r\n   {\r\n      ModifyTaskFrame.document.writeln('");
      out.write("<LINK href=\"");
      out.print( c.getModulesUrl() + "/dev/css/hf_style.css" );
      out.write("\" rel=\"styleSheet\" type=\"text/css\">');\r\n\r\n      ModifyTaskFrame.document.writeln(\"");
      out.write("<TABLE width='100%' border='0' cellspacing='0' cellpadding='1'>\");\r\n      ModifyTaskFrame.document.writeln(\"");
      out.write("<TR class='tablesubhead1' bgcolor='#EFEEE9'>");
      out.write("<TD class='mediumtext'>");
      out.print( JSPConduit.toHTML(c.string("ChooseTasks.TranslatedName")) );
      out.write("</TD>\");\r\n      ModifyTaskFrame.document.writeln(\"");
      out.write("<TD class='mediumtext' align='right' nowrap>&nbsp;");
      out.write("</TD>");
      out.write("</TR>\");\r\n      ModifyTaskFrame.document.writeln(\"");
      out.write("<TR>");
      out.write("<TD class='smalltext' nowrap>\");\r\n      ModifyTaskFrame.document.writeln(toDisplay(translatedName));\r\n      ModifyTaskFrame.document.writeln(\"");
      out.write("<TR>");
      out.write("<TD>&nbsp;");
      out.write("</TD>");
      out.write("</TR>\");\r\n      \r\n      ModifyTaskFrame.document.writeln(\"");
      out.write("<TR class='tablesubhead1' bgcolor='#EFEEE9'>");
      out.write("<TD class='mediumtext'>");
      out.print( JSPConduit.toHTML(c.string("ChooseTasks.Path")) );
      out.write("</TD>\");\r\n      ModifyTaskFrame.document.writeln(\"");
      out.write("<TD class='mediumtext' align='right' nowrap>&nbsp;");
      out.write("</TD>");
      out.write("</TR>\");\r\n      ModifyTaskFrame.document.writeln(\"");
      out.write("<TR>");
      out.write("<TD class='smalltext' nowrap>\");\r\n      ModifyTaskFrame.document.writeln(toDisplay(path));\r\n      ModifyTaskFrame.document.writeln(\"");
      out.write("<TR>");
      out.write("<TD>&nbsp;");
      out.write("</TD>");
      out.write("</TR>\");\r\n      \r\n      ModifyTaskFrame.document.writeln(\"");
      out.write("<TR class='tablesubhead1' bgcolor='#EFEEE9'>");
      out.write("<TD class='mediumtext'>");
      out.print( JSPConduit.toHTML(c.string("ChooseTasks.RightsAdvisory")) );
      out.write("</TD>\");\r\n      ModifyTaskFrame.document.writeln(\"");
      out.write("<TD class='mediumtext' align='right' nowrap>&nbsp;");
      out.write("</TD>");
      out.write("</TR>\");\r\n      ModifyTaskFrame.document.writeln(\"");
      out.write("<TR>");
      // The rights label is written exactly as parseRights returned it, without passing through
      // toDisplay the way the other values do.
      out.write("<TD class='smalltext' nowrap>\");\r\n      ModifyTaskFrame.document.writeln(assignedRights);\r\n      ModifyTaskFrame.document.writeln(\"");
      out.write("<TR>");
      out.write("<TD>&nbsp;");
      out.write("</TD>");
      out.write("</TR>\");\r\n      \r\n      ModifyTaskFrame.document.writeln(\"");
      out.write("<TR class='tablesubhead1' bgcolor='#EFEEE9'>");
      out.write("<TD class='mediumtext'>");
      out.print( JSPConduit.toHTML(c.string("ChooseTasks.Description")) );
      out.write("</TD>\");\r\n      ModifyTaskFrame.document.writeln(\"");
      out.write("<TD class='mediumtext' align='right' nowrap>&nbsp;");
      out.write("</TD>");
      out.write("</TR>\");\r\n      ModifyTaskFrame.document.writeln(\"");
      out.write("<TR>");
      out.write("<TD class='smalltext'>\");\r\n      ModifyTaskFrame.document.writeln(toDisplay(description));\r\n      ModifyTaskFrame.document.writeln(\"");
      out.write("<TR>");
      out.write("<TD>&nbsp;");
      out.write("</TD>");
      out.write("</TR>\");\r\n      \r\n      ");
// This test runs on the server, so the attribute rows only appear in the script when
// RBSAdmin_RoleType equals this literal. For other role types, addTaskInformation never writes
// attributes.
if ( c.var("RBSAdmin_RoleType").equals("eGuide") ) {
      out.write("\r\n\t      ModifyTaskFrame.document.writeln(\"");
      out.write("<TR class='tablesubhead1' bgcolor='#EFEEE9'>");
      out.write("<TD class='mediumtext'>");
      out.print( JSPConduit.toHTML(c.string("ChooseTasks.AssignedAttributes")) );
      out.write("</TD>\");\r\n\t      ModifyTaskFrame.document.writeln(\"");
      out.write("<TD class='mediumtext' align='right' nowrap>&nbsp;");
      out.write("</TD>");
      out.write("</TR>\");\r\n         ModifyTaskFrame.document.writeln(\"");
      out.write("<TR>");
      // Each attribute produced by the semicolon split is written on its own line; an empty
      // attribute field yields one blank entry.
      out.write("<TD class='smalltext'>\");\r\n\r\n         if (eguideAttrArray != null)\r\n         {\r\n\t         for( var i = 0; i ");
      out.write("< eguideAttrArray.length; i++)\r\n\t         {\r\n\t            var attribute = eguideAttrArray[i];\r\n\t            ModifyTaskFrame.document.writeln(toDisplay(attribute));\r\n\t            ModifyTaskFrame.document.writeln(\"");
      out.write("<BR>\");\r\n\t         }\r\n         }\r\n      ");
}
      // The cell, row and table are closed, and document.close() then ends the frame document so
      // that it renders completely.
      out.write("\r\n\r\n      ModifyTaskFrame.document.writeln(\"");
      out.write("</TD>");
      out.write("</TR>");
      // The parse functions read fields by position: 0 is the full name, 1 the description, 2 the
      // attributes, and 6 the translated name. The attribute field is decoded first and then split
      // on semicolons, so an attribute field of x;y yields the array [x, y].
      out.write("</TABLE>\");\r\n      ModifyTaskFrame.document.close();\r\n   }\r\n\r\n\t//==================================\r\n   // parseDescription()\r\n   //==================================\r\n   function parseDescription(taskInfoArray)\r\n   {\r\n      return urlDecode(taskInfoArray[1]);\r\n   }\r\n   \r\n   //==================================\r\n   // parseName()\r\n   //==================================\r\n   function parseName(taskInfoArray)\r\n   {\r\n      return (urlDecode(taskInfoArray[0]));\r\n   }\r\n   \r\n   //==================================\r\n   // parseTranslatedName()\r\n   //==================================\r\n   function parseTranslatedName(taskInfoArray)\r\n   {\r\n      return urlDecode(taskInfoArray[6]);\r\n   }\r\n   \r\n   //==================================\r\n   // parseEguideAttributes()\r\n   //==================================\r\n   function parseEguideAttributes(taskInfoArray)\r\n   {\r\n\t  var eguideAttributes = urlDecode(taskInfoArray[2]);\r\n\t  var eguideAttrArray \t= eguideAttributes.split(\";\");\r\n      return eguideAttrArray;\r\n   }\r\n   \r\n   //==================================\r\n");
      // parseRights checks field 5, then field 3, then field 4, and only the exact string true
      // counts. For example, fields 3, 4 and 5 equal to true, true and false return the
      // supervisory label. If none of them is true, the result is an empty string.
      out.write("   // parseSupervisorRights()\r\n   //==================================\r\n   function parseSupervisorRights(taskInfoArray)\r\n   {\r\n      return urlDecode(taskInfoArray[3]);\r\n   }\r\n   \r\n   //==================================\r\n   // parseSecondaryRights()\r\n   //==================================\r\n   function parseSecondaryRights(taskInfoArray)\r\n   {\r\n      return urlDecode(taskInfoArray[4]);\r\n   }\r\n   \r\n   //==================================\r\n   // parseSuperSecondaryRights()\r\n   //==================================\r\n   function parseSuperSecondaryRights(taskInfoArray)\r\n   {\r\n      return urlDecode(taskInfoArray[5]);\r\n   }\r\n   \r\n   //==================================\r\n   // parseRights()\r\n   //==================================\r\n   function parseRights(taskInfoArray)\r\n   {\r\n      if (parseSuperSecondaryRights(taskInfoArray) == \"true\")\r\n      {\r\n      \treturn supervisorySecondary;\r\n      }\r\n      \r\n      if (parseSupervisorRights(taskInfoArray) == \"true\")\r\n      {\r\n      \treturn supervisory;\r\n      }\r\n      \r\n      if (parseSecondaryRights(taskInfoArray) == \"true\")\r\n");
      // backButtonSelected serializes the assigned list itself, because calling form.submit() from
      // script does not fire the form's onSubmit handler. As a result, CreateRolePreviousPage
      // keeps the value it was rendered with.
      out.write("      {\r\n      \treturn secondary;\r\n      }\r\n      \r\n      return \"\";\r\n   }\r\n   \r\n   //==================================\r\n   // backButtonSelected()\r\n   //==================================\r\n   function backButtonSelected()\r\n   {\r\n      getAssignedTasks();\r\n      setWaitCursor();\r\n\r\n      ");
// Only one of the two merge assignments is written into the script, chosen on the server from
// RBSAdmin_RoleType.
if ( c.var("RBSAdmin_RoleType").equals("iManager") ) {
      out.write("\r\n      \tdocument.ShowTasksForm.elements[\"merge\"].value = \"fw.CrtRole\";\r\n      ");
} else {
      out.write("\r\n      \tdocument.ShowTasksForm.elements[\"merge\"].value = \"fw.CreateEguideRole\";\r\n      ");
}
      // setListOptionFocus keeps exactly one option selected in a multi-select, the one at
      // selectedIndex. With an index of -1, every option is deselected.
      out.write("\r\n\r\n      document.ShowTasksForm.elements[\"nextState\"].value=\"getFirstPageInfo\";\r\n      document.ShowTasksForm.submit();\r\n   }\r\n\r\n   //==================================\r\n   // setListOptionFocus()\r\n   //==================================\r\n   function setListOptionFocus(list)\r\n\t{\r\n      var index = list.selectedIndex;\r\n      \r\n      for( var i = 0; i ");
      out.write("< list.options.length; i++ )\r\n\t   {\r\n\t       list.focus();\r\n          \r\n          if( i == index )\r\n\t           list.options[i].selected = true;\r\n          else\r\n\t           list.options[i].selected = false;\r\n\t   }\r\n\t}\r\n\r\n\r\n");
      out.write("</SCRIPT>\r\n");
      out.write("</HEAD>\r\n");
      // removeDuplicatesFromList runs first, so the option that setFocusToFormElement selects is
      // never one that is already assigned.
      out.write("<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\" onload=\"removeDuplicatesFromList();setFocusToFormElement();\">\r\n");
      // The hidden merge and nextState defaults below drive the forward step taken by the Next
      // image input. backButtonSelected overwrites both before it submits.
      out.write("<FORM name=\"ShowTasksForm\" method=post action=\"webacc\" onSubmit=\"onPageSubmit()\">\r\n   ");
      // These hidden fields echo the request variables back to the server, so the wizard state
      // survives each post.
      out.write("<input type=hidden name=\"taskId\" value=\"");
      out.print( JSPConduit.toHTML(c.var("taskId")) );
      out.write("\">\r\n   ");
      out.write("<input type=hidden name=\"merge\" value=\"fw.AssignUsersAndScopes\">\r\n   ");
      out.write("<input type=hidden name=\"error\" value=\"dev.GenErr\">\r\n   ");
      out.write("<input type=hidden name=\"User.context\" value=\"");
      out.print( JSPConduit.toHTML(c.var("User.context")) );
      out.write("\">\r\n   ");
      out.write("<input type=hidden name=\"nextState\" value=\"getUsersAndScopes\">\r\n   ");
      out.write("<input type=hidden name=\"Alltasks.Count\" value=\"");
      out.print( JSPConduit.toHTML(c.var("Alltasks.Count")) );
      out.write("\">\r\n   ");
      out.write("<input type=hidden name=\"TaskDescription\" value=\"\">\r\n   ");
      // Role.AssignedTasks and AssignedTasksCount start out empty and are filled by
      // getAssignedTasks. AssignedTasksChanged starts as false, and only the add or remove
      // handlers set it to true.
      out.write("<input type=hidden name=\"Role.AssignedTasks\" value=\"\">\r\n   ");
      out.write("<input type=hidden name=\"AssignedTasksCount\" value=\"\">\r\n   ");
      out.write("<input type=hidden name=\"AssignedTasksChanged\" value=\"false\">\r\n   ");
      out.write("<input type=hidden name=\"CreateRolePreviousPage\" value=\"");
      out.print( JSPConduit.toHTML(c.var("CreateRolePreviousPage")) );
      out.write("\">\r\n   ");
      out.write("<input type=hidden name=\"CreateRoleFullName\" value=\"");
      out.print( JSPConduit.toHTML(c.var("CreateRoleFullName")) );
      out.write("\">\r\n   ");
      out.write("<input type=hidden name=\"CreateRoleDisplayName\" value=\"");
      out.print( JSPConduit.toHTML(c.var("CreateRoleDisplayName")) );
      out.write("\">\r\n   ");
      out.write("<input type=hidden name=\"CreateRoleDescription\" value=\"");
      out.print( JSPConduit.toHTML(c.var("CreateRoleDescription")) );
      out.write("\">\r\n   ");
      out.write("<input type=hidden name=\"CreateRoleContext\" value=\"");
      out.print( JSPConduit.toHTML(c.var("CreateRoleContext")) );
      out.write("\">\r\n   ");
      out.write("<input type=hidden name=\"RBSAdmin_RoleType\" value=\"");
      out.print( JSPConduit.toHTML(c.var("RBSAdmin_RoleType")) );
      out.write("\">\r\n   ");
      out.write("<!-- End of hidden tags -->\r\n\r\n\t");
// Content for browser devices goes inside an absolutely positioned layer. This test and the two
// later DeviceType tests open and close matching DIVs, so all three must be changed together.
if (session.getAttribute("DeviceType").equals("browser")) {
      out.write("\r\n\t\t");
      out.write("<DIV id=\"Layer2\" style=\"position:absolute; left:5px; top:4px; width:650px; height:560px; z-index:2\">\r\n\t");
}
// The wizard title and subtitle are stored in the conduit before the wizard header include below
// runs, and the title is chosen by role type.
if ( c.var("RBSAdmin_RoleType").equals("iManager") ) {
	c.set("WizardHeader.title", JSPConduit.toHTML(c.string("CreateRole.WizardTitle")));
} else {
	c.set("WizardHeader.title", JSPConduit.toHTML(c.string("CreateEguideRole.WizardTitle")));
}
c.set("WizardHeader.subtitle", JSPConduit.toHTML(c.string("ChooseTasks.Subtitle")));
      out.write("\r\n   ");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/WizardHeader_inc.jsp"), out, true);
      out.write("\r\n   ");
      out.write("<NOBR>");
      out.write("<B>");
      out.print( JSPConduit.toHTML(c.string("ChooseTasks.RoleName")) );
      out.write("</B>&nbsp;");
      out.print( JSPConduit.toHTML(c.var("RoleDisplayName")) );
      out.write("</NOBR>");
      out.write("<BR>");
      out.write("<BR>\r\n   ");
      out.write("<TABLE name=\"Taskstable\">\r\n\t   ");
      out.write("<TR>\r\n\t\t   ");
      out.write("<TH class=\"mediumtext\" align=\"left\">");
      out.print( JSPConduit.toHTML(c.string("ChooseTasks.AllTasks")) );
      out.write("</TH>\r\n\t\t   ");
      out.write("<TH align=\"left\">");
      out.write("</TH>\r\n\t\t   ");
      out.write("<TH class=\"mediumtext\" align=\"left\">");
      out.print( JSPConduit.toHTML(c.string("ChooseTasks.AssignedTasks")) );
      out.write("</TH>\r\n      ");
      out.write("</TR>\r\n\t   ");
      out.write("<TR>\r\n\t\t   ");
      out.write("<TD>\r\n\t\t\t   ");
      out.write("<SELECT name=\"AllTasksInTree\" size=8 WIDTH=\"250\" style=\"WIDTH: 250px\" multiple ondblclick=\"addButtonSelected()\" onchange=\"getDescription(this);setListFocus(this)\">\r\n\t\t\t      ");

   // The loop counter is a conduit variable held as a string rather than a Java int: it is set to
   // 0 here, compared with Alltasks.Count through c.lt, and advanced by c.inc.
   c.set("j", "0");
   while (c.lt(c.var("j"), c.var("Alltasks.Count")))  {
      out.write("\r\n\t\t\t         ");
      out.write("<OPTION title=\"");
      // Each option value has seven colon-separated fields: full name, description, attributes,
      // the three rights flags, and the translated name. The first six are URL-encoded. The parse
      // functions in the script depend on these positions, so the order must be changed in both
      // places together.
      out.print( JSPConduit.toHTML(c.var("Role.Alltasks." + c.var("j") + ".TaskTranslatedName")) );
      out.write("\" value=\"");
      out.print( JSPConduit.urlEncode(c.var("Role.Alltasks." + c.var("j") + ".FullName")) );
      out.write(":");
      out.print( JSPConduit.urlEncode(c.var("Role.Alltasks." + c.var("j") + ".Description")) );
      out.write(":");
      out.print( JSPConduit.urlEncode(c.var("Role.Alltasks." + c.var("j") + ".EguideAttributes")) );
      out.write(":");
      out.print( JSPConduit.urlEncode(c.var("Role.Alltasks." + c.var("j") + ".SupervisorRights")) );
      out.write(":");
      out.print( JSPConduit.urlEncode(c.var("Role.Alltasks." + c.var("j") + ".SecondaryRights")) );
      out.write(":");
      out.print( JSPConduit.urlEncode(c.var("Role.Alltasks." + c.var("j") + ".SuperAndSecondaryRights")) );
      out.write(":");
      out.print( JSPConduit.toHTML(c.var("Role.Alltasks." + c.var("j") + ".TaskTranslatedName")) );
      out.write("\">");
      // The list shows the display name, while the title tooltip shows the translated name.
      out.print( JSPConduit.toHTML(c.var("Role.Alltasks." + c.var("j") + ".DisplayName")) );
      out.write("\r\n                  ");

      c.inc("j");
   }

      out.write("\r\n\t\t\t  \t");
      out.write("</SELECT>\r\n         ");
      out.write("</TD>\r\n\t\t\t");
      out.write("<TD>\r\n\t\t\t   ");
      out.write("<a href=\"#\" onClick=\"javascript:addButtonSelected();return false\">");
      out.write("<IMG src=\"");
      out.print( c.getModulesUrl() + "/dev/images/" + c.string("Button.ArrowRight.image") );
      out.write("\" alt=\"");
      out.print( JSPConduit.toHTML(c.string("Button.ArrowRight.alt")) );
      out.write("\" title=\"");
      out.print( JSPConduit.toHTML(c.string("Button.ArrowRight.alt")) );
      out.write("\" border=0>");
      out.write("</a>\r\n\t\t\t   ");
      out.write("<BR>\r\n\t\t\t\t");
      out.write("<a href=\"#\" onClick=\"javascript:removeButtonSelected();return false\">");
      out.write("<IMG src=\"");
      out.print( c.getModulesUrl() + "/dev/images/" + c.string("Button.ArrowLeft.image") );
      out.write("\" alt=\"");
      out.print( JSPConduit.toHTML(c.string("Button.ArrowLeft.alt")) );
      out.write("\" title=\"");
      out.print( JSPConduit.toHTML(c.string("Button.ArrowLeft.alt")) );
      out.write("\" border=0>");
      out.write("</a>\r\n\t\t\t   ");
      out.write("<BR>\r\n         ");
      out.write("</TD>\r\n\t      ");
      out.write("<TD>\r\n\t\t\t   ");
      out.write("<SELECT name=\"AssignedTasks\" size=8 WIDTH=\"250\" style=\"WIDTH: 250px\" multiple ondblclick=\"removeButtonSelected()\" onchange=\"getDescription(this);setListFocus(this)\">\r\n\t\t\t      ");

   // If Role.Tasks.Count is 0, a single placeholder option is written whose value and text are
   // both the empty-list bracket string. getDescription and getAssignedTasks test for that string.
   c.set("i", "0");

   if ( c.var("Role.Tasks.Count").equals("0") ) {
      out.write("\r\n                  ");
      out.write("<OPTION value=\"");
      out.print( JSPConduit.toHTML(c.string("Generic.EmptyListBracket")) );
      out.write("\">");
      out.print( JSPConduit.toHTML(c.string("Generic.EmptyListBracket")) );
      out.write("\r\n               ");
}

   // Assigned options use the same seven-field layout as the all-tasks options, so one set of
   // parse functions reads both lists.
   while (c.lt(c.var("i"), c.var("Role.Tasks.Count"))) {
      out.write("\r\n\t\t\t         ");
      out.write("<OPTION title=\"");
      out.print( JSPConduit.toHTML(c.var("Role.Task." + c.var("i") + ".TaskTranslatedName")) );
      out.write("\" value=\"");
      out.print( JSPConduit.urlEncode(c.var("Role.Task." + c.var("i") + ".FullName")) );
      out.write(":");
      out.print( JSPConduit.urlEncode(c.var("Role.Task." + c.var("i") + ".Description")) );
      out.write(":");
      out.print( JSPConduit.urlEncode(c.var("Role.Task." + c.var("i") + ".EguideAttributes")) );
      out.write(":");
      out.print( JSPConduit.urlEncode(c.var("Role.Task." + c.var("i") + ".SupervisorRights")) );
      out.write(":");
      out.print( JSPConduit.urlEncode(c.var("Role.Task." + c.var("i") + ".SecondaryRights")) );
      out.write(":");
      out.print( JSPConduit.urlEncode(c.var("Role.Task." + c.var("i") + ".SuperAndSecondaryRights")) );
      out.write(":");
      out.print( JSPConduit.toHTML(c.var("Role.Task." + c.var("i") + ".TaskTranslatedName")) );
      out.write("\">");
      out.print( JSPConduit.toHTML(c.var("Role.Task." + c.var("i") + ".DisplayName")) );
      out.write("\r\n               ");
      c.inc("i");
}

      out.write("\r\n\t\t\t  \t");
      out.write("</SELECT>\r\n         ");
      out.write("</TD>\r\n\t\t");
      out.write("</TR>\r\n   ");
      out.write("</TABLE>\r\n   ");
      out.write("<BR>\r\n   ");
      out.write("<!-- iFrame section -- The Translated Name, Task Path, and Description will be written to this frame -->\r\n   ");
      out.write("<DIV align=\"left\">\r\n   \t");
      // addTaskInformation replaces the document of this frame. Only its name, ModifyTaskFrame,
      // ties it to the script.
      out.write("<IFRAME src=\"webacc?taskId=dev.Empty&merge=fw.Empty\" name=\"ModifyTaskFrame\" width=\"550\" height=\"250\" scrolling=\"auto\" frameborder=\"0\">");
      out.write("</IFRAME>\r\n   ");
      out.write("</DIV>\r\n   ");
      out.write("<BR>\r\n");
if (session.getAttribute("DeviceType").equals("browser")) {
      out.write("\r\n\t");
      out.write("</DIV>\r\n   ");
      out.write("<DIV id=\"Layer1\" style=\"position:relative; left:6px; top:580px; width:650px; height:80px; z-index:3\">\r\n");
}
      out.write("\r\n   ");
      out.write("<TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\r\n  \t\t");
      out.write("<TR>\r\n      \t");
      out.write("<TD class=\"ruleabove\">\r\n            ");
      out.write("<a href=\"#\" onClick=\"javascript:backButtonSelected();return false\">");
      out.write("<IMG src=\"");
      out.print( c.getModulesUrl() + "/dev/images/" + c.string("Button.Back.image") );
      out.write("\" alt=\"");
      out.print( JSPConduit.toHTML(c.string("Button.Back.alt")) );
      out.write("\" title=\"");
      out.print( JSPConduit.toHTML(c.string("Button.Back.alt")) );
      out.write("\" border=0>");
      out.write("</a>\r\n   \t\t\t");
      // Next is an image input, so clicking it submits the form and runs onPageSubmit. Back and
      // Cancel are links and do not submit the form.
      out.write("<INPUT type=image name=\"Next\" alt=\"");
      out.print( JSPConduit.toHTML(c.string("Button.Next.alt")) );
      out.write("\" src=\"");
      out.print( c.getModulesUrl() + "/dev/images/" + c.string("Button.Next.image") );
      out.write("\" border=0>\r\n            ");
      // Cancel leaves the wizard with a plain GET that carries only taskId, the home page merge
      // value and User.context; the edited list is not sent.
      out.write("<a href=\"webacc?taskId=");
      out.print( JSPConduit.toHTML(c.var("taskId")) );
      out.write("&merge=fw.HomePage&User.context=");
      out.print( JSPConduit.toHTML(c.var("User.context")) );
      out.write("\">");
      out.write("<IMG name=\"Cancel\" alt=\"");
      out.print( JSPConduit.toHTML(c.string("Button.Cancel.alt")) );
      out.write("\" title=\"");
      out.print( JSPConduit.toHTML(c.string("Button.Cancel.alt")) );
      out.write("\" src=\"");
      out.print( c.getModulesUrl() + "/dev/images/" + c.string("Button.Cancel.image") );
      out.write("\" border=0>");
      out.write("</a>\r\n         ");
      out.write("</TD>\r\n      ");
      out.write("</TR>\r\n   ");
      out.write("</TABLE>\r\n");
if (session.getAttribute("DeviceType").equals("browser")) {
      out.write("\r\n\t");
      out.write("</DIV>\r\n");
}
      out.write("\r\n");
      out.write("</FORM>\r\n");
      out.write("</BODY>");
      out.write("</HTML>\r\n");
    } catch (Throwable t) {
      // Buffered output is discarded before the exception is handed to the page context, so a
      // partly rendered page is not sent with the error.
      out = _jspx_out;
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // The page context is released on both the normal path and the exception path, so the pooled
      // context and writer are returned.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
