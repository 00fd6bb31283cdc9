/*
 * Renders a page for changing which tasks belong to a role: two multi-select lists, one of all
 * tasks not yet assigned and one of the role's assigned tasks, plus a frame that shows details of
 * the task that is selected. The server side reads localized strings and request variables through
 * a JSPConduit and writes each task as an option whose value holds seven colon-separated fields.
 * The embedded script splits those fields by position to fill the detail frame and moves options
 * between the lists. On submit, the script joins the assigned full names with ";" into a hidden
 * field. The role type ("eGuide", "iManager") and the task-delegate flag choose summary targets,
 * titles and the cancel control.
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

public final class ModifyRoleTasks_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Returned by getDependants as the list of files this page depends on; nothing in this class
   * assigns it, so the list stays null.
   */
  private static java.util.Vector _jspx_dependants;

  /**
   * Part of the JspSourceDependent contract, which lets the container ask which files this page
   * depends on.
   */
  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  /**
   * Writes the whole page for one request in a single pass. Any Throwable raised while writing is
   * caught below, and the page context is always released at the end.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    // Every handle starts as null so that the catch and finally blocks can tell how far setup got
    // before a failure.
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
      // The content type is set before the page context creates its writer, so the UTF-8 charset
      // applies to everything written.
      response.setContentType("text/html;charset=utf-8");
      // Asks for no error page URL, a session, an 8192-character output buffer and automatic
      // flushing when that buffer fills.
      pageContext = _jspxFactory.getPageContext(this, request, response,
    		  null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // Keeps the original writer so the catch block can go back to it and clear that buffer if an
      // error occurs.
      _jspx_out = out;

      out.write('\n');
      
   // Gets the conduit for this request and registers DevResources and FwResources as string
   // tables. This comes before the first c.string lookup below, and every later localized string
   // and variable is read through c.
   JSPConduit c = JSPConduit.getJSPConduit(request);
   c.stringTable("DevResources");
   c.stringTable("FwResources");
      out.write("\n\n<HTML>\n<HEAD>\n<TITLE>");
      // Localized text goes through toHTML before it is written into markup or into script string
      // literals, so markup characters in it cannot break the surrounding HTML.
      out.print( JSPConduit.toHTML(c.string("RBSManagement.ModifyRoleTasksTitle")) );
      out.write("</TITLE>\n<LINK href=\"");
      out.print( c.getModulesUrl() + "/dev/css/hf_style.css" );
      out.write("\" rel=\"styleSheet\" type=\"text/css\">\n");
      // Each include is inserted at this point of the output, with the buffer flushed first
      // because the last argument is true.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/MoveListItems_inc.jsp"), out, true);
      out.write('\n');
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      // The three rights labels are kept as script globals because parseRights returns one of them
      // to describe the rights a task grants.
      out.write("\n<SCRIPT language=\"JavaScript\">\n\n   // Global variables\n   var originalAssignedTasks \t\t   = new Array()\n   var allTasksInTreeSelectedIndex \t= 0;\n   var supervisorySecondary\t\t\t= \"");
      out.print( JSPConduit.toHTML(c.string("RBSManagement.SupervisorySecondary")) );
      out.write("\";\n   var supervisory\t\t\t\t\t   = \"");
      out.print( JSPConduit.toHTML(c.string("RBSManagement.Supervisory")) );
      out.write("\";\n   var secondary\t\t\t\t\t      = \"");
      out.print( JSPConduit.toHTML(c.string("RBSManagement.Secondary")) );
      // detectBrowser attaches double-click handlers to the whole select elements only when the
      // user agent reports MSIE. For other browsers the sort functions attach a listener to each
      // option instead. onPageLoad must remove duplicates before it sets focus, so that the first
      // option it selects and describes is a task that is not already assigned.
      out.write("\";\n\n   function detectBrowser()\n   {\n      var appVer = navigator.appVersion;\n      var iePos = appVer.indexOf('MSIE');\n\n      if (iePos != -1)\n      {\n         document.ShowTasksForm.AllTasksInTree.attachEvent('ondblclick',addSelectedItems);\n         document.ShowTasksForm.AssignedTasks.attachEvent('ondblclick',removeSelectedItems);\n      }\n\n      sortAvailList(document.ShowTasksForm.AllTasksInTree.options);\n      sortAssignedList(document.ShowTasksForm.AssignedTasks.options);\n   }\n\n\n   //==================================\n   // onPageLoad()\n   //==================================\n   function onPageLoad()\n   {\n   \tremoveDuplicatesFromList();\n      setGeneralMsgUrl();\n      setFocusToFormElement();\n   }\n\n   //==================================\n   // setWaitCursor()\n   //==================================\n   function setWaitCursor()\n   {\n\t  document.body.style.cursor=\"wait\";\n   }\n\n   //==================================\n   // setFocusToFormElement()\n   //==================================\n   function setFocusToFormElement()\n");
      // With at least one available task, the first option is selected and its seven fields are
      // parsed and shown in the detail frame. With an empty list, only a localized alert is shown
      // and the frame is left unchanged.
      out.write("   {\n      if (document.ShowTasksForm.AllTasksInTree.length != 0)\n      {\n         document.ShowTasksForm.AllTasksInTree.focus();\n         document.ShowTasksForm.AllTasksInTree[0].selected = true;\n         document.ShowTasksForm.AllTasksInTree.selectedIndex = 0;\n\n         var taskInformationArray\t\t= document.ShowTasksForm.AllTasksInTree.options[0].value.split(\":\");\n         var selectedTaskPath \t\t\t= parseName(taskInformationArray);\n         var selectedTaskDescription \t= parseDescription(taskInformationArray);\n         var eguideAttributesArray \t\t= parseEguideAttributes(taskInformationArray);\n         var selectedTaskTranslatedName= parseTranslatedName(taskInformationArray);\n         var assignedRights\t\t\t\t= parseRights(taskInformationArray);\n\n         addTaskInformation(selectedTaskPath, selectedTaskDescription, selectedTaskTranslatedName, eguideAttributesArray, assignedRights);\n      }\n      else\n      {\n         // The AllTasksInTree box is empty, ask user if he wants to continue\n         alert(\"");
      out.print( JSPConduit.toHTML(c.string("ModifyRoleTasks.NoTasksAvailable")) );
      // Clearing the selection of the other list leaves only one list with a selection, so the add
      // and remove actions and the detail frame always refer to the list the user touched last.
      out.write("\");\n      }\n   }\n\n   //==================================\n   // setListFocus()\n   // Set the focus to only the selected list and avoid the problem of both lists showing selected items\n   //==================================\n   function setListFocus(list)\n   {\n      if (list.name == \"AssignedTasks\")\n      {\n      \tdocument.ShowTasksForm.AllTasksInTree.selectedIndex=-1;\n      }\n      else\n      {\n      \tdocument.ShowTasksForm.AssignedTasks.selectedIndex=-1;\n      }\n   }\n\n   //==================================\n   // setGeneralMsgUrl()\n   //==================================\n\tfunction setGeneralMsgUrl()\n   {\n      ");
// Decided on the server: the GeneralMsg.Url assignment is written into setGeneralMsgUrl only when
// RBSAdmin_TaskDelegate is not "taskDelegate". In the delegate case the script function has an
// empty body and the hidden field keeps its empty value.
if ( !c.var("RBSAdmin_TaskDelegate").equals("taskDelegate") )
{
      out.write("\n         ");

         // The eGuide role type returns to the eGuide task summary with its own nextState. Every
         // other role type returns to the plain role task summary.
         if ( c.var("RBSAdmin_RoleType").equals("eGuide") )
         {
         
      out.write("\n            document.ShowTasksForm.elements[\"GeneralMsg.Url\"].value = \"webacc?taskId=");
      // taskId and User.context go through urlEncode because they become query-string parameters
      // inside a script string.
      out.print(JSPConduit.urlEncode(c.var("taskId")));
      out.write("&merge=fw.EguideRoleTaskSummary&nextState=getEguideRolesAndAssignedTasks&User.context=");
      out.print(JSPConduit.urlEncode(c.var("User.context")));
      out.write("\";\n         ");

         }
         else
         {
         
      out.write("\n            document.ShowTasksForm.elements[\"GeneralMsg.Url\"].value = \"webacc?taskId=");
      out.print(JSPConduit.urlEncode(c.var("taskId")));
      out.write("&merge=fw.RoleTaskSummary&nextState=getRolesAndAssignedTasks&User.context=");
      out.print(JSPConduit.urlEncode(c.var("User.context")));
      out.write("\";\n         ");

         }
         
      out.write("\n      ");

      }
      
      // addSelectedItems walks the available list from the end, because setting option i to null
      // shifts every later option down one place. Walking backward leaves the indices still to be
      // visited unchanged. selectedNum ends as the lowest selected index. For example, with
      // options 2 and 5 selected, the loop moves 5 and then 2, leaving selectedNum = 2. The change
      // flag is set so that getAssignedTasks rebuilds Role.AssignedTasks on submit.
      out.write("\n   }\n\n   //==================================\n   // addSelectedItems()\n   //==================================\n   function addSelectedItems(event)\n   {\n      var availOpt      = document.ShowTasksForm.AllTasksInTree.options;\n\t   var optOpt        = document.ShowTasksForm.AssignedTasks.options;\n      var selectedNum   = 0;\n\n      if (document.ShowTasksForm.AllTasksInTree.selectedIndex == -1)\n      {\n         // Nothing is selected in the All Tasks List when the user clicked on the add button. Just return.\n         return;\n      }\n\n\t   for (var i=(availOpt.length-1); i>=0; i--)\n\t   {\n\t\t   if(availOpt[i].selected)\n\t\t   {\n            optOpt[optOpt.length] = new Option(availOpt[i].text, availOpt[i].value, false, availOpt[i].selected);\n\t\t\t   availOpt[i] = null;\n            selectedNum = i;\n\t\t   }\n\t   }\n\n      document.ShowTasksForm.elements[\"AssignedTasksChanged\"].value = \"true\";\n      sortAssignedList(optOpt);\n      setAvailableListFocus(availOpt,selectedNum);\n   }\n\n    //==================================\n    // removeSelectedItems()\n");
      // The mirror of addSelectedItems. The loop runs backward for the same reason, and moved
      // options arrive unselected in the available list, which is then re-sorted.
      out.write("    //==================================\n    function removeSelectedItems(event)\n    {\n       var availAttrOpt = document.ShowTasksForm.AllTasksInTree.options;\n       var optAttrOpt   = document.ShowTasksForm.AssignedTasks.options;\n       var selectedNum  = 0;\n\n       if (document.ShowTasksForm.AssignedTasks.selectedIndex == -1)\n       {\n         // Nothing is selected in the Assigned Tasks List when the user clicked on the remove button. Just return.\n         return;\n       }\n\n       for (var i=(optAttrOpt.length-1); i>=0; i--)\n       {\n          if(optAttrOpt[i].selected)\n          {\n             availAttrOpt[availAttrOpt.length] = new Option(optAttrOpt[i].text, optAttrOpt[i].value, false, false);\n             optAttrOpt[i] = null;\n             selectedNum = i;\n          }\n       }\n\n       document.ShowTasksForm.elements[\"AssignedTasksChanged\"].value = \"true\";\n       sortAvailList(availAttrOpt);\n       setAssignedListFocus(optAttrOpt,selectedNum);\n    }\n\n    //==================================\n    // setAssignedListFocus()\n");
      // After a removal, index num may now be past the end of the list. For example, removing the
      // last of three options leaves length 2, list[2] is null, and index 1 is selected. When the
      // list has been emptied, focus moves to the first option of the other list so the detail
      // frame still shows a task.
      out.write("    //==================================\n    function setAssignedListFocus(list,num)\n    {\n       if(list.length > 0)\n       {\n          if(list[num] == null)\n          {\n            document.ShowTasksForm.AssignedTasks.selectedIndex = num - 1;\n          }\n          else\n          {\n            document.ShowTasksForm.AssignedTasks.selectedIndex = num;\n          }\n          getDescription(document.ShowTasksForm.AssignedTasks);\n       }\n       else\n       {\n         document.ShowTasksForm.AllTasksInTree.selectedIndex = 0;\n         getDescription(document.ShowTasksForm.AllTasksInTree);\n       }\n    }\n\n    //==================================\n    // setAvailableListFocus()\n    //==================================\n    function setAvailableListFocus(list,num)\n    {\n       if(list.length > 0)\n       {\n          if(list[num] == null)\n          {\n            document.ShowTasksForm.AllTasksInTree.selectedIndex = num - 1;\n          }\n          else\n          {\n            document.ShowTasksForm.AllTasksInTree.selectedIndex = num;\n");
      // Sorting copies each option's text and value into an array, sorts that array, then rebuilds
      // every option in place. The fourth element is always false here, so every assigned option
      // ends up unselected after a sort. sortedArray is not declared with var, so it is a global
      // shared with sortAvailList.
      out.write("          }\n          getDescription(document.ShowTasksForm.AllTasksInTree);\n       }\n       else\n       {\n         document.ShowTasksForm.AssignedTasks.selectedIndex = 0;\n         getDescription(document.ShowTasksForm.AssignedTasks);\n       }\n    }\n\n   //==================================\n   // sortAssignedList()\n   //==================================\n   function sortAssignedList(x)\n   {\n       var iePos = navigator.appVersion.indexOf('MSIE');\n       sortedArray = new Array();\n\n       for (var i=0; i<x.length; i++) {\n           sortedArray[i] = new Array(x[i].text, x[i].value, false, false);\n       }\n\n       sortedArray.sort(sortBYtext);\n\n       for (var i=0; i<x.length; i++) {\n           x[i] = new Option(sortedArray[i][0], sortedArray[i][1], sortedArray[i][2], sortedArray[i][3]);\n           if (iePos == -1)\n               x[i].addEventListener(\"dblclick\",removeSelectedItems, false);\n           x[i].selected = sortedArray[i][3];\n       }\n\n       return;\n   }\n\n\n   function sortAvailList(x)\n   {\n       var iePos = navigator.appVersion.indexOf('MSIE');\n");
      // Unlike sortAssignedList, this keeps each option's selected state. Outside MSIE it also
      // moves selectedIndex to the selected option. sortBYtext compares lowercased text, so
      // "alpha" sorts before "Beta", and options whose text differs only in case compare as equal.
      out.write("       sortedArray = new Array();\n\n       for (var i=0; i<x.length; i++)\n       {\n          sortedArray[i] = new Array(x[i].text, x[i].value, false, x[i].selected);\n       }\n\n       sortedArray.sort(sortBYtext);\n\n       for (var i=0; i<x.length; i++)\n       {\n           x[i] = new Option(sortedArray[i][0], sortedArray[i][1], sortedArray[i][2], sortedArray[i][3]);\n           if (iePos == -1)\n           {\n              x[i].addEventListener(\"dblclick\",addSelectedItems, false);\n           }\n\n           x[i].selected = sortedArray[i][3];\n           if (iePos == -1)\n           {\n              if (x[i].selected == true)\n              {\n                 x.selectedIndex = i;\n              }\n           }\n       }\n\n       return;\n   }\n\n\n   function sortBYtext(a,b)\n   {\n       if(a[0].toLowerCase() < b[0].toLowerCase())\n       {\n           return -1;\n       }\n\n       if(a[0].toLowerCase() > b[0].toLowerCase())\n       {\n          return 1;\n       }\n\n       return 0;\n   }\n\n\t//==================================\n   // removeDuplicatesFromList()\n");
      // Assigned tasks are matched to available tasks by their decoded full name, field 0 of the
      // option value, not by the displayed text. Every match is dropped from the available list,
      // and afterwards neither list position in that list is left selected.
      out.write("   //==================================\n   function removeDuplicatesFromList()\n   {\n      var assignedBoxLength = document.ShowTasksForm.AssignedTasks.length;\n\n      if (assignedBoxLength > 0)\n      {\n         // Need to get each item in assigned list and remove from AllTasks list\n\t\t\tfor (var i = 0; i < assignedBoxLength; i++)\n\t\t   {\n            thisitem = parseName(document.ShowTasksForm.AssignedTasks.options[i].value.split(\":\"));\n\n            for (var j = 0; j < document.ShowTasksForm.AllTasksInTree.length; j++)\n            {\n\n               if (thisitem == parseName(document.ShowTasksForm.AllTasksInTree.options[j].value.split(\":\")))\n               {\n               \tdocument.ShowTasksForm.AllTasksInTree.options[j] = null;\n               }\n            }\n\t\t\t}\n\n         sortLists(document.ShowTasksForm.AllTasksInTree.options);\n\t     document.ShowTasksForm.AllTasksInTree.selectedIndex=-1;\n      }\n   }\n\n   //==================================\n   // getAssignedTasks()\n   //==================================\n   function getAssignedTasks()\n");
      // getAssignedTasks is the form's onSubmit handler, and its return value decides whether the
      // browser submits the form. The empty-list placeholder text is captured here so that it can
      // be compared with option text below.
      out.write("   {\n      var boxLength     = document.ShowTasksForm.AssignedTasks.length;\n      var emptyBracket\t= \"");
      out.print( JSPConduit.toHTML(c.string("Generic.EmptyListBracket")) );
      // Only a changed list is serialized. An option whose text is the placeholder leaves its
      // array slot unset, which join writes as an empty entry between semicolons.
      out.write("\";\n      \n      // Get everything in the AssignedTasks list\n\t  if (document.ShowTasksForm.elements[\"AssignedTasksChanged\"].value == \"true\")\n      {\n\t\t\tdocument.ShowTasksForm.elements[\"AssignedTasksCount\"].value = boxLength;\n\t\t\tassignedTasks = new Array(boxLength)\n         \n         for (i = 0; i < boxLength; i++) \n\t     {\n\t\t    if (document.ShowTasksForm.AssignedTasks.options[i].text != emptyBracket)\n            {\n            \t// This needs to be the full name\n               assignedTasks[i] = parseName(document.ShowTasksForm.AssignedTasks.options[i].value.split(\":\"));\n            }\n\t\t }\n         \n         // Convert array into delimited string to be passed into the java file\n         var strAssignedTasks = assignedTasks.join(\";\");\n         document.ShowTasksForm.elements[\"Role.AssignedTasks\"].value = strAssignedTasks;\n\t\t}\n      else // Nothing has changed. Go back to the main summary page\n      {\n         setWaitCursor();\n         \n         ");
// When nothing changed, merge and nextState are pointed at the summary page for the role type and
// the form is submitted from here. The handler then returns false, so the browser does not submit
// the form a second time with the original targets.
if ( c.var("RBSAdmin_RoleType").equals("eGuide")) {
      out.write("\n         \tdocument.ShowTasksForm.elements[\"merge\"].value=\"fw.EguideRoleTaskSummary\";\n\t\t\t   document.ShowTasksForm.elements[\"nextState\"].value=\"getEguideRolesAndAssignedTasks\";\n\t\t\t   document.ShowTasksForm.submit();\n         ");
} else {
      out.write("\n\t         document.ShowTasksForm.elements[\"merge\"].value=\"fw.RoleTaskSummary\";\n\t\t\t   document.ShowTasksForm.elements[\"nextState\"].value=\"getRolesAndAssignedTasks\";\n\t\t\t   document.ShowTasksForm.submit();\n         ");
}
      // getDescription fills the detail frame from the selected option of the given list. A list
      // with a single option may hold only the placeholder, so its text is checked before its
      // value is used. With a null list or an empty list every field stays "", and the frame is
      // still rewritten with blank values.
      out.write("\n\n         return false;\n      }\n\n      setGeneralMsgUrl();\n      setWaitCursor();\n      return true;\n   }\n\n   //==================================\n   // getDescription()\n   //==================================\n   function getDescription(list)\n   {\n      var selectedDescription    = \"\";\n      var nameAndDescription \t   = \"\";\n      var taskTranslatedName \t   = \"\";\n      var taskFullName\t\t\t   = \"\";\n      var grantsSupervisorRights = \"\";\n      var superAndSecondaryRights= \"\";\n      var secondaryRights \t\t   = \"\";\n      var assignedRights \t\t   = \"\";\n      var m_iSelectedIndex\t\t   = 0;\n      var boxLength \t\t\t      = 0;\n      var eguideAttributesArray  = new Array();\n\n      if (list != null)\n      {\n      \tvar listName   = list.name;\n         boxLength      = document.ShowTasksForm.elements[listName].length;\n\n         if (boxLength != 0)\n\t      {\n            m_iSelectedIndex = document.ShowTasksForm.elements[listName].selectedIndex;\n\n            if (boxLength == 1)\n            {\n               nameAndDescription = document.ShowTasksForm.elements[listName].options[m_iSelectedIndex].text;\n");
      out.write("\n               if (nameAndDescription != \"");
      out.print( JSPConduit.toHTML(c.string("Generic.EmptyListBracket")) );
      // With two or more options the value is taken directly. Field order after splitting on ":"
      // is: 0 full name, 1 description, 2 eGuide attributes, 3 supervisor rights, 4 secondary
      // rights, 5 supervisor-and-secondary rights, 6 translated name.
      out.write("\")\n               {\n               \tnameAndDescription = document.ShowTasksForm.elements[listName].options[m_iSelectedIndex].value;\n               }\n            }\n            else\n            {\n               nameAndDescription = document.ShowTasksForm.elements[listName].options[m_iSelectedIndex].value;\n            }\n\n            if (nameAndDescription != \"");
      out.print( JSPConduit.toHTML(c.string("Generic.EmptyListBracket")) );
      // addTaskInformation writes a complete table into the ModifyTaskFrame iframe. The translated
      // name, path and description are escaped with "&" replaced first, so that the "&" in the
      // later "&lt;" and "&gt;" entities is not escaped a second time.
      out.write("\")\n            {\n\t\t\t\t\tvar taskInformationArray\t\t= nameAndDescription.split(\":\");\n\t\t         \n\t\t         taskFullName \t\t\t\t= parseName(taskInformationArray);\n               selectedDescription \t\t= parseDescription(taskInformationArray);\n               taskTranslatedName \t\t= parseTranslatedName(taskInformationArray);\n               eguideAttributesArray \t= parseEguideAttributes(taskInformationArray);\n               assignedRights\t\t\t\t= parseRights(taskInformationArray);\n            }\n         }\n      }\n      \n      addTaskInformation(taskFullName, selectedDescription, taskTranslatedName, eguideAttributesArray, assignedRights);\n\t}\n\n\t//==================================\n   // addTaskInformation()\n   //==================================\n   function addTaskInformation(path, description, translatedName, eguideAttrArray, assignedRights)\n   {\n      ModifyTaskFrame.document.writeln('<LINK href=\"");
      out.print( c.getModulesUrl() + "/dev/css/hf_style.css" );
      out.write("\" rel=\"styleSheet\" type=\"text/css\">');\n\n      ModifyTaskFrame.document.writeln(\"<TABLE width='100%' border='0' cellspacing='0' cellpadding='1'>\");\n      ModifyTaskFrame.document.writeln(\"<TR class='tablesubhead1' bgcolor='#EFEEE9'><TD class='mediumtext2a'>");
      out.print( JSPConduit.toHTML(c.string("ChooseTasks.TranslatedName")) );
      out.write("</TD>\");\n      ModifyTaskFrame.document.writeln(\"<TD class='mediumtext' align='right' nowrap>&nbsp;</TD></TR>\");\n      ModifyTaskFrame.document.writeln(\"<TR><TD valign='bottom' class='smalltext' nowrap>\");\n      ModifyTaskFrame.document.writeln(translatedName.replace(/&/g,\"&amp;\").replace(/</g,\"&lt;\").replace(/>/g,\"&gt;\"));\n      ModifyTaskFrame.document.writeln(\"<TR><TD>&nbsp;</TD></TR>\");\n      \n      ModifyTaskFrame.document.writeln(\"<TR class='tablesubhead1' bgcolor='#EFEEE9'><TD class='mediumtext2a'>");
      out.print( JSPConduit.toHTML(c.string("ChooseTasks.Path")) );
      out.write("</TD>\");\n      ModifyTaskFrame.document.writeln(\"<TD class='mediumtext' align='right' nowrap>&nbsp;</TD></TR>\");\n      ModifyTaskFrame.document.writeln(\"<TR><TD valign='bottom' class='smalltext' nowrap>\");\n      ModifyTaskFrame.document.writeln(path.replace(/&/g,\"&amp;\").replace(/</g,\"&lt;\").replace(/>/g,\"&gt;\"));\n      ModifyTaskFrame.document.writeln(\"<TR><TD>&nbsp;</TD></TR>\");\n      \n      ModifyTaskFrame.document.writeln(\"<TR class='tablesubhead1' bgcolor='#EFEEE9'><TD class='mediumtext2a'>");
      out.print( JSPConduit.toHTML(c.string("ChooseTasks.RightsAdvisory")) );
      // assignedRights is written without escaping; parseRights only ever returns one of the three
      // localized labels or "".
      out.write("</TD>\");\n      ModifyTaskFrame.document.writeln(\"<TD class='mediumtext' align='right' nowrap>&nbsp;</TD></TR>\");\n      ModifyTaskFrame.document.writeln(\"<TR><TD valign='bottom' class='smalltext' nowrap>\");\n      ModifyTaskFrame.document.writeln(assignedRights);\n      ModifyTaskFrame.document.writeln(\"<TR><TD>&nbsp;</TD></TR>\");\n      \n      ModifyTaskFrame.document.writeln(\"<TR class='tablesubhead1' bgcolor='#EFEEE9'><TD class='mediumtext2a'>");
      out.print( JSPConduit.toHTML(c.string("ChooseTasks.Description")) );
      out.write("</TD>\");\n      ModifyTaskFrame.document.writeln(\"<TD class='mediumtext' align='right' nowrap>&nbsp;</TD></TR>\");\n      ModifyTaskFrame.document.writeln(\"<TR><TD valign='bottom' class='smalltext'>\");\n      ModifyTaskFrame.document.writeln(description.replace(/&/g,\"&amp;\").replace(/</g,\"&lt;\").replace(/>/g,\"&gt;\"));\n\t  ModifyTaskFrame.document.writeln(\"<TR><TD>&nbsp;</TD></TR>\");\n      \n      ");
// The assigned-attributes section is written only for the eGuide role type. Each attribute from
// field 2 is written on its own line.
if ( c.var("RBSAdmin_RoleType").equals("eGuide") )
      {
      out.write("\n\t      ModifyTaskFrame.document.writeln(\"<TR class='tablesubhead1' bgcolor='#EFEEE9'><TD class='mediumtext2a'>");
      out.print( JSPConduit.toHTML(c.string("ChooseTasks.AssignedAttributes")) );
      out.write("</TD>\");\n\t      ModifyTaskFrame.document.writeln(\"<TD class='mediumtext' align='right' nowrap>&nbsp;</TD></TR>\");\n         ModifyTaskFrame.document.writeln(\"<TR><TD valign='bottom' class='smalltext'>\");\n\n         if (eguideAttrArray != null)\n         {\n\t         for( var i = 0; i < eguideAttrArray.length; i++)\n\t         {\n\t            var attribute = eguideAttrArray[i];\n\t            ModifyTaskFrame.document.writeln(attribute);\n\t            ModifyTaskFrame.document.writeln(\"<BR>\");\n\t         }\n         }\n      ");
}
      // close ends the frame document, so the next writeln opens a new document and replaces the
      // previous details instead of appending to them. Each parse function reads a single fixed
      // field index and decodes it with urlDecode.
      out.write("\n\n      ModifyTaskFrame.document.writeln(\"</TD></TR></TABLE>\");\n      ModifyTaskFrame.document.close();\n   }\n\n   //==================================\n   // parseDescription()\n   //==================================\n   function parseDescription(taskInfoArray)\n   {\n      return urlDecode(taskInfoArray[1]);\n   }\n\n   //==================================\n   // parseName()\n   //==================================\n   function parseName(taskInfoArray)\n   {\n      return (urlDecode(taskInfoArray[0]));\n   }\n\n   //==================================\n   // parseTranslatedName()\n   //==================================\n   function parseTranslatedName(taskInfoArray)\n   {\n      return urlDecode(taskInfoArray[6]);\n   }\n\n   //==================================\n   // parseEguideAttributes()\n   //==================================\n   function parseEguideAttributes(taskInfoArray)\n   {\n\t  var eguideAttributes = urlDecode(taskInfoArray[2]);\n\t  var eguideAttrArray \t= eguideAttributes.split(\";\");\n      return eguideAttrArray;\n   }\n\n   //==================================\n");
      // parseRights checks the flags in a fixed order: supervisor-and-secondary first, then
      // supervisor, then secondary, and each must equal the string "true". For example, with
      // supervisor "true", secondary "true" and the combined flag "false", the supervisory label
      // is returned. When no flag is "true", the result is "".
      out.write("   // parseSupervisorRights()\n   //==================================\n   function parseSupervisorRights(taskInfoArray)\n   {\n      return urlDecode(taskInfoArray[3]);\n   }\n\n   //==================================\n   // parseSecondaryRights()\n   //==================================\n   function parseSecondaryRights(taskInfoArray)\n   {\n      return urlDecode(taskInfoArray[4]);\n   }\n\n   //==================================\n   // parseSuperSecondaryRights()\n   //==================================\n   function parseSuperSecondaryRights(taskInfoArray)\n   {\n      return urlDecode(taskInfoArray[5]);\n   }\n\n   //==================================\n   // parseRights()\n   //==================================\n   function parseRights(taskInfoArray)\n   {\n      if (parseSuperSecondaryRights(taskInfoArray) == \"true\")\n      {\n      \treturn supervisorySecondary;\n      }\n\n      if (parseSupervisorRights(taskInfoArray) == \"true\")\n      {\n      \treturn supervisory;\n      }\n\n      if (parseSecondaryRights(taskInfoArray) == \"true\")\n      {\n");
      // The body's onload runs onPageLoad before detectBrowser, so the lists are sorted only after
      // duplicates have been removed and the first task has been shown. The hidden inputs carry
      // request variables back to the server on submit.
      out.write("      \treturn secondary;\n      }\n\n      return \"\";\n   }\n\n   //==================================\n   // setListOptionFocus()\n   //==================================\n   function setListOptionFocus(list)\n\t{\n      var index = list.selectedIndex;\n\n      for( var i = 0; i < list.options.length; i++ )\n\t   {\n\t      list.focus();\n\n         if( i == index )\n         {\n           list.options[i].selected = true;\n         }\n         else\n         {\n            list.options[i].selected = false;\n         }\n\t   }\n\t}\n\n</SCRIPT>\n</HEAD>\n<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\" onload=\"onPageLoad(),detectBrowser();\">\n<FORM name=\"ShowTasksForm\" method=post action=\"webacc\" onSubmit=\"return(getAssignedTasks())\">\n   <input type=hidden name=\"taskId\" value=\"");
      out.print(JSPConduit.toHTML(c.var("taskId")));
      // merge "dev.GenConf" and nextState "addTasksToRole" are what the server receives when the
      // assigned list changed. getAssignedTasks overwrites both when nothing changed.
      out.write("\">\n   <input type=hidden name=\"merge\" value=\"dev.GenConf\">\n   <input type=hidden name=\"error\" value=\"dev.MooGenErr\">\n   <input type=hidden name=\"User.context\" value=\"");
      out.print(JSPConduit.toHTML(c.var("User.context")));
      out.write("\">\n   <input type=hidden name=\"nextState\" value=\"addTasksToRole\">\n   <input type=hidden name=\"Alltasks.Count\" value=\"");
      out.print(JSPConduit.toHTML(c.var("Alltasks.Count")));
      out.write("\">\n   <input type=hidden name=\"TaskDescription\" value=\"\">\n   <input type=hidden name=\"Role.AssignedTasks\" value=\"\">\n   <input type=hidden name=\"AssignedTasksCount\" value=\"\">\n   <input type=hidden name=\"AssignedTasksChanged\" value=\"false\">\n   <input type=hidden name=\"RBSAdmin_RoleType\" value=\"");
      out.print(JSPConduit.toHTML(c.var("RBSAdmin_RoleType")));
      out.write("\">\n   <input type=hidden name=\"RBSAdmin_TaskDelegate\" value=\"");
      out.print(JSPConduit.toHTML(c.var("RBSAdmin_TaskDelegate")));
      out.write("\">\n   <input type=hidden name=\"GeneralMsg.Url\" value=\"\">\n   <!-- End of hidden tags -->\n   \n   ");

      // Only the "iManager" role type gets the iManager title. Every other value, eGuide or not,
      // gets the eGuide title. The title and help settings are placed in the conduit before
      // TaskHeader_inc.jsp is included below.
      if (c.var("RBSAdmin_RoleType").equals("iManager"))
      {
         c.set("TaskHeader.title", JSPConduit.toHTML(c.string("ModifyRoleTasks.ModifyImanagerTasks")));
      }
      else
      {
         c.set("TaskHeader.title", JSPConduit.toHTML(c.string("ModifyRoleTasks.ModifyEguideTasks")));
      }
      
      c.set("TaskHeader.helpFile", "base/modifyroletasks.html");
c.set("TaskHeader.HelpWindowWidth", "500");
      c.set("TaskHeader.HelpWindowHeight", "500");
      out.write("\n   ");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/TaskHeader_inc.jsp"), out, true);
      out.write("\n\n   <P><NOBR><B>");
      out.print( JSPConduit.toHTML(c.string("ModifyRoleAssociations.RoleName")) );
      out.write("</B>&nbsp;");
      out.print( JSPConduit.toHTML(c.var("RoleDisplayName")) );
      out.write("</NOBR><BR><BR></P>\t\n   <TABLE>\n\t   <TR>\n\t\t   <TH class=\"mediumtext\" align=\"left\">");
      out.print( JSPConduit.toHTML(c.string("ModifyRoleTasks.AllTasks")) );
      out.write("\n\t\t   <TH class=\"mediumtext\" align=\"left\">\n\t\t   <TH class=\"mediumtext\" align=\"left\">");
      out.print( JSPConduit.toHTML(c.string("ModifyRoleTasks.AssignedTasks")) );
      out.write("\n      </TR>\n\t  <TR>\n\t\t <TD>\n\t\t\t   <SELECT name=\"AllTasksInTree\" size=8 WIDTH=\"250\" style=\"WIDTH: 250px\" multiple onchange=\"getDescription(this);setListFocus(this)\">\n\t\t\t      ");
// The conduit variable j is the loop counter, compared with c.lt and advanced with c.inc, and it
// runs from "0" up to Alltasks.Count. Each pass reads the Role.Alltasks.<j>.* variables and writes
// one option. The seven fields are written in the order the parse functions expect, with the first
// six passed through urlEncode.
c.set("j", "0");
while ((c.lt(c.var("j"), c.var("Alltasks.Count")))) {
      out.write("\n\t\t\t         <OPTION title=\"");
      out.print( JSPConduit.toHTML(c.var("Role.Alltasks." + c.var("j") + ".TaskTranslatedName")) );
      out.write("\" value=\"");
      out.print( JSPConduit.urlEncode(c.var("Role.Alltasks." + c.var("j") + ".FullName")) );
      out.write(':');
      out.print( JSPConduit.urlEncode(c.var("Role.Alltasks." + c.var("j") + ".Description")) );
      out.write(':');
      out.print( JSPConduit.urlEncode(c.var("Role.Alltasks." + c.var("j") + ".EguideAttributes")) );
      out.write(':');
      out.print( JSPConduit.urlEncode(c.var("Role.Alltasks." + c.var("j") + ".SupervisorRights")) );
      out.write(':');
      out.print( JSPConduit.urlEncode(c.var("Role.Alltasks." + c.var("j") + ".SecondaryRights")) );
      out.write(':');
      out.print( JSPConduit.urlEncode(c.var("Role.Alltasks." + c.var("j") + ".SuperAndSecondaryRights")) );
      out.write(':');
      // The seventh field goes through toHTML rather than urlEncode, yet parseTranslatedName still
      // passes it through urlDecode.
      out.print( JSPConduit.toHTML(c.var("Role.Alltasks." + c.var("j") + ".TaskTranslatedName")) );
      out.write('"');
      out.write('>');
      out.print( JSPConduit.toHTML(c.var("Role.Alltasks." + c.var("j") + ".TaskTranslatedName")) );
      out.write("\n\t\t\t         ");
 c.inc("j"); 
      }
      // The arrow links call the move functions and return false, so the "#" href does not
      // navigate away or scroll the page.
      out.write("\t\t\t  \n\t\t\t  \t</SELECT>\n\t\t <TD>\n\t\t\t   <a href=\"#\" onClick=\"javascript:addSelectedItems();return false\"><IMG src=\"");
      out.print( c.getModulesUrl() + "/dev/images/" + c.string("Button.ArrowRight.image") );
      out.write("\" alt=\"");
      out.print( JSPConduit.toHTML(c.string("Button.ArrowRight.alt")) );
      out.write("\" title=\"");
      out.print( JSPConduit.toHTML(c.string("Button.ArrowRight.alt")) );
      out.write("\" border=0></a>\n\t\t\t   <BR>\n\t\t\t\t<a href=\"#\" onClick=\"javascript:removeSelectedItems();return false\"><IMG src=\"");
      out.print( c.getModulesUrl() + "/dev/images/" + c.string("Button.ArrowLeft.image") );
      out.write("\" alt=\"");
      out.print( JSPConduit.toHTML(c.string("Button.ArrowLeft.alt")) );
      out.write("\" title=\"");
      out.print( JSPConduit.toHTML(c.string("Button.ArrowLeft.alt")) );
      out.write("\" border=0></a>\n\t\t\t   <BR>\n         </TD>\n\t     <TD>\n\t\t\t   <SELECT name=\"AssignedTasks\" size=8 WIDTH=\"250\" style=\"WIDTH: 250px\" multiple onchange=\"getDescription(this);setListFocus(this)\">\n\t\t\t      ");
c.set("i", "0");
while ((c.lt(c.var("i"), c.var("Role.Tasks.Count")))) {
      out.write("\n\t\t\t         <OPTION title=\"");
      out.print( JSPConduit.toHTML(c.var("Role.Task." + c.var("i") + ".TaskTranslatedName")) );
      out.write("\" value=\"");
      out.print( JSPConduit.urlEncode(c.var("Role.Task." + c.var("i") + ".FullName")) );
      out.write(':');
      out.print( JSPConduit.urlEncode(c.var("Role.Task." + c.var("i") + ".Description")) );
      out.write(':');
      out.print( JSPConduit.urlEncode(c.var("Role.Task." + c.var("i") + ".EguideAttributes")) );
      out.write(':');
      out.print( JSPConduit.urlEncode(c.var("Role.Task." + c.var("i") + ".SupervisorRights")) );
      out.write(':');
      out.print( JSPConduit.urlEncode(c.var("Role.Task." + c.var("i") + ".SecondaryRights")) );
      out.write(':');
      out.print( JSPConduit.urlEncode(c.var("Role.Task." + c.var("i") + ".SuperAndSecondaryRights")) );
      out.write(':');
      out.print( JSPConduit.toHTML(c.var("Role.Task." + c.var("i") + ".TaskTranslatedName")) );
      out.write('"');
      out.write('>');
      out.print( JSPConduit.toHTML(c.var("Role.Task." + c.var("i") + ".TaskTranslatedName")) );
      out.write("\n\t\t\t         ");
 c.inc("i"); 
      }
      // The iframe starts on an empty page and is filled only by addTaskInformation. The image
      // input named Ok submits the form, which runs getAssignedTasks first.
      out.write("\n\t\t\t  \t</SELECT>\n         </TD>\n\t  </TR>\n   </TABLE>\n   <BR>\n   <!-- iFrame section -- The Translated Name, Task Path, and Description will be written to this frame -->\n   <DIV align=\"left\">\n   <IFRAME src=\"webacc?taskId=dev.Empty&merge=fw.Empty\" name=\"ModifyTaskFrame\" width=\"550\" height=\"300\" scrolling=\"auto\" frameborder=\"0\"></IFRAME>\n   </DIV>\n   <BR>\n   <TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n      <TR>\n      \t <TD align=\"left\" class=\"ruleabove\">\n         \t<INPUT type=image name=\"Ok\" alt=\"");
      out.print( JSPConduit.toHTML(c.string("Button.OK.alt")) );
      out.write("\" title=\"");
      out.print( JSPConduit.toHTML(c.string("Button.OK.alt")) );
      out.write("\" src=\"");
      out.print( c.getModulesUrl() + "/dev/images/" + c.string("Button.OK.image") );
      out.write("\" border=0>\n            ");
// Outside task-delegate mode, Cancel is a plain link back to the role-type summary, so it bypasses
// getAssignedTasks and discards any changes. In delegate mode the included Cancel_inc.jsp supplies
// the control instead.
if ( !c.var("RBSAdmin_TaskDelegate").equals("taskDelegate") ) {
      out.write("\n               ");
if ( c.var("RBSAdmin_RoleType").equals("iManager") ) {
      out.write("\n                  <a href=\"webacc?taskId=");
      out.print( JSPConduit.toHTML(c.var("taskId")));
      out.write("&merge=fw.RoleTaskSummary&User.context=");
      out.print( JSPConduit.toHTML(c.var("User.context")));
      out.write("&nextState=getRolesAndAssignedTasks\"><IMG name=\"Cancel\" alt=\"");
      out.print( JSPConduit.toHTML(c.string("Button.Cancel.alt")) );
      out.write("\" title=\"");
      out.print( JSPConduit.toHTML(c.string("Button.Cancel.alt")) );
      out.write("\" src=\"");
      out.print( c.getModulesUrl() + "/dev/images/" + c.string("Button.Cancel.image") );
      out.write("\" border=0></a>\n               ");
} else { 
      out.write("\n                  <a href=\"webacc?taskId=");
      out.print( JSPConduit.toHTML(c.var("taskId")));
      out.write("&merge=fw.EguideRoleTaskSummary&User.context=");
      out.print( JSPConduit.toHTML(c.var("User.context")));
      out.write("&nextState=getEguideRolesAndAssignedTasks\"><IMG name=\"Cancel\" alt=\"");
      out.print( JSPConduit.toHTML(c.string("Button.Cancel.alt")) );
      out.write("\" title=\"");
      out.print( JSPConduit.toHTML(c.string("Button.Cancel.alt")) );
      out.write("\" src=\"");
      out.print( c.getModulesUrl() + "/dev/images/" + c.string("Button.Cancel.image") );
      out.write("\" border=0></a>\n               ");
} 
      out.write("\n            ");
} else {      
      out.write("\n               ");
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/Cancel_inc.jsp"), out, true);
      out.write("\n            ");
} 
      out.write("\n         </TD>\n      </TR>\n   </TABLE>\n</FORM>\n</BODY></HTML>\n");
    } catch (Throwable t) {
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        // Only a buffered writer holds output that can still be discarded, so clearBuffer is
        // called only when the buffer size is not zero.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on success and on failure alike, so the page context obtained at the start is always
      // returned to the factory.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
