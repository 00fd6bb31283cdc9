/*
 * Builds an HTML page where a user moves tasks between two multi-select lists, all tasks and the
 * tasks assigned to a role, and then posts the assigned set back to webacc. Server-side data comes
 * from a per-request JSPConduit, which supplies localized strings through string() and request
 * variables through var(), and also holds the loop counters j and i. The emitted JavaScript shows
 * the selected task's fields in an iframe, tracks whether the assigned list changed, and on submit
 * packs the assigned names into hidden fields. The role type variable picks between two summary
 * pages in several separate places, on both the server and the client side.
 */
package org.apache.jsp;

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

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspRuntimeLibrary;

/**
 * Every response is written from _jspService through one page context; the class holds no
 * per-request state in fields.
 */
public class ModifyRoleTasks_jsp extends HttpJspBase {
   /**
    * Nothing in this class assigns this static field, so it stays null.
    */
   private static Vector jspIncludes = null;
  	
  	/**
  	 * Returns the shared static list itself, so here it returns null.
  	 */
  	public List getIncludes() { return jspIncludes; }
    
  	public void _jspService(HttpServletRequest request,
                          HttpServletResponse response)
		throws IOException, ServletException
  	{

    // Every local starts as null so the catch and finally blocks can tell how far setup got before
    // a failure.
    JspFactory _jspFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;


	  try {
			// The default factory supplies the page context; the finally block must give that
			// context back to the same factory.
			_jspFactory = JspFactory.getDefaultFactory();
			// The content type and charset are set before the page context and its writer exist,
			// so the writer encodes the output as UTF-8.
			response.setContentType("text/html;charset=utf-8");
			// The arguments are: no error page URL, a session is required, an 8192-byte buffer,
			// and autoflush on.
			pageContext = _jspFactory.getPageContext(this, request, response,
			 			null, true, 8192, true);
			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();
			// Keeps the original writer so the catch block can return to it and clear its buffer.
			_jspx_out = out;

		out.write("\r\n");
// Every localized string, request variable and counter used below comes from this per-request
// object.
JSPConduit conduit = JSPConduit.getJSPConduit(request);
// Both string tables are loaded before any conduit.string lookup below.
conduit.stringTable("DevResources");
conduit.stringTable("FwResources");
out.write("\r\n\r\n");
out.write("<HTML>\r\n");
out.write("<HEAD>\r\n");
out.write("<TITLE>");
// Like every conduit value placed into markup on this page, the title goes through toHTML.
out.print( JSPConduit.toHTML(conduit.string("RBSManagement.ModifyRoleTasksTitle")) );
out.write("</TITLE>\r\n");
// Stylesheet URLs are built from the modules base URL plus a fixed relative path.
out.write("<LINK href=\"");
out.print( conduit.getModulesUrl() + "/dev/css/hf_style.css" );
out.write("\" rel=\"styleSheet\" type=\"text/css\">\r\n");
// The final true flushes the buffered output before the include runs, so the included markup lands
// in order after the LINK tag.
JspRuntimeLibrary.include(request, response, conduit.getPath("dev/MoveListItems_inc.jsp"), out, true);
out.write("\r\n");
JspRuntimeLibrary.include(request, response, conduit.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
out.write("\r\n");
// The three label variables written next are the only values parseRights can return besides an
// empty string.
out.write("<SCRIPT language=\"JavaScript\">\r\n\r\n   // Global variables\r\n   var originalAssignedTasks \t\t= new Array()\r\n   var allTasksInTreeSelectedIndex \t= 0;\r\n   var supervisorySecondary\t\t\t= \"");
// The localized label is placed inside a double-quoted JavaScript string literal.
out.print( JSPConduit.toHTML(conduit.string("RBSManagement.SupervisorySecondary")) );
out.write("\";\r\n   var supervisory\t\t\t\t\t= \"");
out.print( JSPConduit.toHTML(conduit.string("RBSManagement.Supervisory")) );
out.write("\";\r\n   var secondary\t\t\t\t\t= \"");
out.print( JSPConduit.toHTML(conduit.string("RBSManagement.Secondary")) );
// onPageLoad first strips already assigned tasks out of AllTasksInTree, then sets the return URL,
// then selects the first remaining option. That order means the details frame shows a task that is
// still available. setFocusToFormElement splits option 0's value on colons and fills the frame. An
// empty list only raises an alert and leaves the frame empty.
out.write("\";\r\n   \r\n   //==================================\r\n   // onPageLoad()\r\n   //==================================\r\n   function onPageLoad()\r\n   {\r\n   \t  removeDuplicatesFromList();\r\n      setGeneralMsgUrl();\r\n      setFocusToFormElement();\r\n   }\r\n   \r\n   //==================================\r\n   // setWaitCursor()\r\n   //==================================\r\n   function setWaitCursor()\r\n   {\r\n\t  document.body.style.cursor=\"wait\";\r\n   }\r\n\r\n   //==================================\r\n   // setFocusToFormElement()\r\n   //==================================\r\n   function setFocusToFormElement()\r\n   {\r\n      if (document.ShowTasksForm.AllTasksInTree.length != 0)\r\n      {\r\n         document.ShowTasksForm.AllTasksInTree.focus();\r\n         document.ShowTasksForm.AllTasksInTree[0].selected = true;\r\n         var taskInformationArray\t\t= document.ShowTasksForm.AllTasksInTree.options[0].value.split(\":\");\r\n         var selectedTaskPath \t\t\t= parseName(taskInformationArray);\r\n         var selectedTaskDescription \t= parseDescription(taskInformationArray);\r\n");
// Option values carry seven colon-separated fields. Index 0 is the full name, 1 the description, 2
// the eGuide attributes, 3 to 5 the three rights flags, and 6 the translated name, in the order
// written by the option loops below.
out.write("         var eguideAttributesArray \t\t= parseEguideAttributes(taskInformationArray);\r\n         var selectedTaskTranslatedName= parseTranslatedName(taskInformationArray);\r\n         var assignedRights\t\t\t\t= parseRights(taskInformationArray);\r\n         \r\n         addTaskInformation(selectedTaskPath, selectedTaskDescription, selectedTaskTranslatedName, eguideAttributesArray, assignedRights);\r\n      }\r\n      else\r\n      {\t\t  \r\n         // The AllTasksInTree box is empty, ask user if he wants to continue\r\n         alert(\"");
out.print( JSPConduit.toHTML(conduit.string("ModifyRoleTasks.NoTasksAvailable")) );
// setListFocus clears the selection in the other list, so only one list ever shows a highlighted
// item. The item in the list just changed keeps its selection.
out.write("\");\r\n      }\r\n   }\r\n   \r\n   //==================================\r\n   // setListFocus()\r\n   // Set the focus to only the selected list and avoid the problem of both lists showing selected items\r\n   //==================================\r\n   function setListFocus(list)\r\n   {\r\n      if (list.name == \"AssignedTasks\")\r\n      {\r\n      \tdocument.ShowTasksForm.AllTasksInTree.selectedIndex=-1;\r\n      }\r\n      else\r\n      {\r\n      \tdocument.ShowTasksForm.AssignedTasks.selectedIndex=-1;\r\n      } \r\n   }\r\n   \r\n   //==================================\r\n   // setGeneralMsgUrl()\r\n   //==================================\r\n\tfunction setGeneralMsgUrl()\r\n   {\r\n      ");
// An eGuide role type points the return URL at the eGuide summary state. Any other value uses the
// general role summary.
if(conduit.var("RBSAdmin_RoleType").equals("eGuide"))
{
out.write("\r\n         document.ShowTasksForm.elements[\"GeneralMsg.Url\"].value = \"webacc?taskId=");
// These values are URL-encoded here because they go into a query string. The hidden field further
// down HTML-escapes the same values instead.
out.print(JSPConduit.urlEncode(conduit.var("taskId")));
out.write("&merge=fw.EguideRoleTaskSummary&nextState=getEguideRolesAndAssignedTasks&User.context=");
out.print(JSPConduit.urlEncode(conduit.var("User.context")));
out.write("\";\r\n\t\t");
}
else
{
out.write("\r\n         document.ShowTasksForm.elements[\"GeneralMsg.Url\"].value = \"webacc?taskId=");
out.print(JSPConduit.urlEncode(conduit.var("taskId")));
out.write("&merge=fw.RoleTaskSummary&nextState=getRolesAndAssignedTasks&User.context=");
out.print(JSPConduit.urlEncode(conduit.var("User.context")));
out.write("\";   \r\n      ");
}
// moveListItems returning true marks the assigned set as changed. That flag decides, at submit
// time, whether anything is sent. The details frame is then refreshed from the source list.
out.write("\r\n   }\r\n\t\r\n   //==================================\r\n   // setTableInformation()\r\n   //==================================\r\n   function setTableInformation(list)\r\n   {\r\n      getDescription(list);\r\n      setListOptionFocus(list);\r\n   }\r\n      \r\n   //==================================\r\n   // addButtonSelected()\r\n   //==================================\r\n   function addButtonSelected()\r\n\t{\r\n   \tif (moveListItems(document.ShowTasksForm.AllTasksInTree, document.ShowTasksForm.AssignedTasks) == true)\r\n     \t{\r\n      \tdocument.ShowTasksForm.elements[\"AssignedTasksChanged\"].value = \"true\";            \r\n      }\r\n            \r\n      setTableInformation(document.ShowTasksForm.AllTasksInTree);\r\n      return;\r\n   }     \r\n        \r\n   //==================================\r\n   // removeButtonSelected()\r\n   //==================================\r\n   function removeButtonSelected()\r\n\t{\r\n   \tif (moveListItems(document.ShowTasksForm.AssignedTasks, document.ShowTasksForm.AllTasksInTree) == true)\r\n      {\r\n      \tdocument.ShowTasksForm.elements[\"AssignedTasksChanged\"].value = \"true\";            \r\n");
// removeDuplicatesFromList compares decoded full names, field 0, and not display text. Assigning
// null to an option removes it from the select, and later options shift down one index. After the
// sweep the list is sorted and left with no selection. Nothing happens when the assigned list is
// empty.
out.write("      }\r\n     \t\r\n      setTableInformation(document.ShowTasksForm.AssignedTasks);\r\n      return;\r\n   } \r\n   \r\n\t//==================================\r\n   // removeDuplicatesFromList()\r\n   //==================================\r\n   function removeDuplicatesFromList()\r\n   {\r\n      var assignedBoxLength = document.ShowTasksForm.AssignedTasks.length;\r\n      \r\n      if (assignedBoxLength > 0)\r\n      {\r\n         // Need to get each item in assigned list and remove from AllTasks list\r\n\t\t\tfor (var i = 0; i ");
out.write("< assignedBoxLength; i++) \r\n\t\t   {\r\n            thisitem = parseName(document.ShowTasksForm.AssignedTasks.options[i].value.split(\":\"));\r\n\t\t\t   \r\n            for (var j = 0; j ");
// Each assigned name is checked against every option still left in AllTasksInTree.
out.write("< document.ShowTasksForm.AllTasksInTree.length; j++) \r\n            {\r\n\t\t\t\t\t\r\n               if (thisitem == parseName(document.ShowTasksForm.AllTasksInTree.options[j].value.split(\":\")))\r\n               {\r\n               \tdocument.ShowTasksForm.AllTasksInTree.options[j] = null;\r\n               }\r\n            }\r\n\t\t\t}\r\n         \r\n         sortLists(document.ShowTasksForm.AllTasksInTree.options);\r\n\t     document.ShowTasksForm.AllTasksInTree.selectedIndex=-1;\r\n      }\r\n   }\r\n   \r\n   //==================================\r\n   // getAssignedTasks()\r\n   //==================================\r\n   function getAssignedTasks()\r\n   {\r\n      var boxLength     = document.ShowTasksForm.AssignedTasks.length;\r\n      var emptyBracket\t= \"");
out.print( JSPConduit.toHTML(conduit.string("Generic.EmptyListBracket")) );
// getAssignedTasks runs as the form's onSubmit handler. When the flag is "true" it stores the
// option count and a semicolon-joined list of decoded full names. For example, names a and b give
// count 2 and "a;b". A lone empty-bracket placeholder gives count 1 and an empty string, because
// join turns the unset slot into nothing.
out.write("\";\r\n      \r\n      // Get everything in the AssignedTasks list\r\n\t  if (document.ShowTasksForm.elements[\"AssignedTasksChanged\"].value == \"true\")\r\n      {\r\n\t\t\tdocument.ShowTasksForm.elements[\"AssignedTasksCount\"].value = boxLength;\r\n\t\t\tassignedTasks = new Array(boxLength)\r\n         \r\n         for (i = 0; i ");
// Returning true lets the browser post the form with nextState addTasksToRole. In the unchanged
// branch, submit() is called directly and false is returned, which stops the browser's own
// submission.
out.write("< boxLength; i++) \r\n\t     {\r\n\t\t    if (document.ShowTasksForm.AssignedTasks.options[i].text != emptyBracket)\r\n            {\r\n            \t// This needs to be the full name\r\n               assignedTasks[i] = parseName(document.ShowTasksForm.AssignedTasks.options[i].value.split(\":\"));\r\n            }\r\n\t\t }\r\n         \r\n         // Convert array into delimited string to be passed into the java file\r\n         var strAssignedTasks = assignedTasks.join(\";\");\r\n         document.ShowTasksForm.elements[\"Role.AssignedTasks\"].value = strAssignedTasks;\r\n\t\t}\r\n      else // Nothing has changed. Go back to the main summary page\r\n      {\r\n         setWaitCursor();\r\n         \r\n         ");
// The role type is tested again on the server, which decides which summary state the unchanged
// path submits to.
if(conduit.var("RBSAdmin_RoleType").equals("eGuide"))
{
out.write("\r\n         \tdocument.ShowTasksForm.elements[\"merge\"].value=\"fw.EguideRoleTaskSummary\";\r\n\t\t\t   document.ShowTasksForm.elements[\"nextState\"].value=\"getEguideRolesAndAssignedTasks\";\r\n\t\t\t   document.ShowTasksForm.submit();\r\n         ");
}
else
{
out.write("\r\n\t         document.ShowTasksForm.elements[\"merge\"].value=\"fw.RoleTaskSummary\";\r\n\t\t\t   document.ShowTasksForm.elements[\"nextState\"].value=\"getRolesAndAssignedTasks\";\r\n\t\t\t   document.ShowTasksForm.submit();\r\n         ");
}
// getDescription reads the selected option of whichever list fired. With a single option it first
// checks the visible text for the empty-list placeholder, and otherwise it takes the value. A null
// or empty list, or the placeholder, falls through with empty strings and an empty attribute
// array. The frame then shows headings with blank contents.
out.write("\r\n         \r\n         return false;\r\n      } \r\n      \r\n      setGeneralMsgUrl();\r\n      setWaitCursor();\r\n      return true;\r\n   }\r\n   \r\n   //==================================\r\n   // getDescription()\r\n   //==================================\r\n   function getDescription(list)\r\n   {\r\n      var selectedDescription    = \"\";\r\n      var nameAndDescription \t = \"\";\r\n      var taskTranslatedName \t = \"\";\r\n      var taskFullName\t\t\t = \"\";\r\n      var grantsSupervisorRights = \"\";\r\n      var superAndSecondaryRights= \"\";\r\n      var secondaryRights \t\t = \"\";\r\n      var assignedRights \t\t = \"\";\r\n      var m_iSelectedIndex\t\t = 0;\r\n      var boxLength \t\t\t = 0;\r\n      var eguideAttributesArray  = new Array();\r\n      \r\n      if (list != null)\r\n      {\r\n      \t var listName   = list.name;\r\n         boxLength      = document.ShowTasksForm.elements[listName].length;\r\n         \r\n         if (boxLength != 0)\r\n\t      {\r\n            m_iSelectedIndex = document.ShowTasksForm.elements[listName].selectedIndex;\r\n            \r\n            if (boxLength == 1)\r\n");
// The placeholder is written with the same string as its value and its text, so both comparisons
// recognise it.
out.write("            {\r\n               nameAndDescription = document.ShowTasksForm.elements[listName].options[m_iSelectedIndex].text;\r\n               \r\n               if (nameAndDescription != \"");
out.print( JSPConduit.toHTML(conduit.string("Generic.EmptyListBracket")) );
out.write("\")\r\n               {\r\n               \tnameAndDescription = document.ShowTasksForm.elements[listName].options[m_iSelectedIndex].value;\r\n               }\r\n            }\r\n            else\r\n            {\r\n            \tnameAndDescription = document.ShowTasksForm.elements[listName].options[m_iSelectedIndex].value;\r\n            }\r\n            \r\n            if (nameAndDescription != \"");
out.print( JSPConduit.toHTML(conduit.string("Generic.EmptyListBracket")) );
// addTaskInformation rewrites the whole ModifyTaskFrame document with writeln. The close at the
// end finishes that document, so the next call starts from a blank page instead of appending.
out.write("\")\r\n            {\r\n\t\t\t\t\tvar taskInformationArray\t\t= nameAndDescription.split(\":\");\r\n\t\t         \r\n\t\t         taskFullName \t\t\t\t= parseName(taskInformationArray);\r\n               selectedDescription \t\t= parseDescription(taskInformationArray);\r\n               taskTranslatedName \t\t= parseTranslatedName(taskInformationArray);\r\n               eguideAttributesArray \t= parseEguideAttributes(taskInformationArray);\r\n               assignedRights\t\t\t\t= parseRights(taskInformationArray);\r\n            }\r\n         }\r\n      }\r\n      \r\n      addTaskInformation(taskFullName, selectedDescription, taskTranslatedName, eguideAttributesArray, assignedRights);\r\n\t}\r\n\r\n\t//==================================\r\n   // addTaskInformation()\r\n   //==================================\r\n   function addTaskInformation(path, description, translatedName, eguideAttrArray, assignedRights)\r\n   {\r\n      ModifyTaskFrame.document.writeln('");
out.write("<LINK href=\"");
out.print( conduit.getModulesUrl() + "/dev/css/hf_style.css" );
out.write("\" rel=\"styleSheet\" type=\"text/css\">');\r\n\r\n      ModifyTaskFrame.document.writeln(\"");
out.write("<TABLE width='100%' border='0' cellspacing='0' cellpadding='1'>\");\r\n      ModifyTaskFrame.document.writeln(\"");
out.write("<TR class='tablesubhead1' bgcolor='#EFEEE9'>");
out.write("<TD class='mediumtext'>");
out.print( JSPConduit.toHTML(conduit.string("ChooseTasks.TranslatedName")) );
out.write("</TD>\");\r\n      ModifyTaskFrame.document.writeln(\"");
out.write("<TD class='mediumtext' align='right' nowrap>&nbsp;");
out.write("</TD>");
out.write("</TR>\");\r\n      ModifyTaskFrame.document.writeln(\"");
out.write("<TR>");
// The ampersand is escaped first so that the &lt; and &gt; added next are not escaped a second
// time. For example, "a<b&c" becomes "a&lt;b&amp;c".
out.write("<TD class='smalltext' nowrap>\");\r\n      ModifyTaskFrame.document.writeln(translatedName.replace(/&/g,\"&amp;\").replace(/</g,\"&lt;\").replace(/>/g,\"&gt;\"));\r\n      ModifyTaskFrame.document.writeln(\"");
out.write("<TR>");
out.write("<TD>&nbsp;");
out.write("</TD>");
out.write("</TR>\");\r\n      \r\n      ModifyTaskFrame.document.writeln(\"");
out.write("<TR class='tablesubhead1' bgcolor='#EFEEE9'>");
out.write("<TD class='mediumtext'>");
out.print( JSPConduit.toHTML(conduit.string("ChooseTasks.Path")) );
out.write("</TD>\");\r\n      ModifyTaskFrame.document.writeln(\"");
out.write("<TD class='mediumtext' align='right' nowrap>&nbsp;");
out.write("</TD>");
out.write("</TR>\");\r\n      ModifyTaskFrame.document.writeln(\"");
out.write("<TR>");
out.write("<TD class='smalltext' nowrap>\");\r\n      ModifyTaskFrame.document.writeln(path.replace(/&/g,\"&amp;\").replace(/</g,\"&lt;\").replace(/>/g,\"&gt;\"));\r\n      ModifyTaskFrame.document.writeln(\"");
out.write("<TR>");
out.write("<TD>&nbsp;");
out.write("</TD>");
out.write("</TR>\");\r\n      \r\n      ModifyTaskFrame.document.writeln(\"");
out.write("<TR class='tablesubhead1' bgcolor='#EFEEE9'>");
out.write("<TD class='mediumtext'>");
out.print( JSPConduit.toHTML(conduit.string("ChooseTasks.RightsAdvisory")) );
out.write("</TD>\");\r\n      ModifyTaskFrame.document.writeln(\"");
out.write("<TD class='mediumtext' align='right' nowrap>&nbsp;");
out.write("</TD>");
out.write("</TR>\");\r\n      ModifyTaskFrame.document.writeln(\"");
out.write("<TR>");
// The rights text is written without escaping. It is always one of the three localized labels or
// an empty string.
out.write("<TD class='smalltext' nowrap>\");\r\n      ModifyTaskFrame.document.writeln(assignedRights);\r\n      ModifyTaskFrame.document.writeln(\"");
out.write("<TR>");
out.write("<TD>&nbsp;");
out.write("</TD>");
out.write("</TR>\");\r\n      \r\n      ModifyTaskFrame.document.writeln(\"");
out.write("<TR class='tablesubhead1' bgcolor='#EFEEE9'>");
out.write("<TD class='mediumtext'>");
out.print( JSPConduit.toHTML(conduit.string("ChooseTasks.Description")) );
out.write("</TD>\");\r\n      ModifyTaskFrame.document.writeln(\"");
out.write("<TD class='mediumtext' align='right' nowrap>&nbsp;");
out.write("</TD>");
out.write("</TR>\");\r\n      ModifyTaskFrame.document.writeln(\"");
out.write("<TR>");
out.write("<TD class='smalltext'>\");\r\n      ModifyTaskFrame.document.writeln(description.replace(/&/g,\"&amp;\").replace(/</g,\"&lt;\").replace(/>/g,\"&gt;\"));\r\n\t  ModifyTaskFrame.document.writeln(\"");
out.write("<TR>");
out.write("<TD>&nbsp;");
out.write("</TD>");
out.write("</TR>\");\r\n      \r\n      ");
// This server-side test decides whether the attribute section appears in the emitted script at
// all. It is not checked again in the browser.
if(conduit.var("RBSAdmin_RoleType").equals("eGuide"))
{
out.write("\r\n\t      ModifyTaskFrame.document.writeln(\"");
out.write("<TR class='tablesubhead1' bgcolor='#EFEEE9'>");
out.write("<TD class='mediumtext'>");
out.print( JSPConduit.toHTML(conduit.string("ChooseTasks.AssignedAttributes")) );
out.write("</TD>\");\r\n\t      ModifyTaskFrame.document.writeln(\"");
out.write("<TD class='mediumtext' align='right' nowrap>&nbsp;");
out.write("</TD>");
out.write("</TR>\");\r\n         ModifyTaskFrame.document.writeln(\"");
out.write("<TR>");
// One line break is written per entry of the semicolon-split attribute string. An empty field 2
// still yields one empty entry.
out.write("<TD class='smalltext'>\");\r\n\r\n         if (eguideAttrArray != null)\r\n         {\r\n\t         for( var i = 0; i ");
out.write("< eguideAttrArray.length; i++)\r\n\t         {\r\n\t            var attribute = eguideAttrArray[i];\r\n\t            ModifyTaskFrame.document.writeln(attribute);\r\n\t            ModifyTaskFrame.document.writeln(\"");
out.write("<BR>\");\r\n\t         }\r\n         }\r\n      ");
}
out.write("\r\n\r\n      ModifyTaskFrame.document.writeln(\"");
// These closing tags end the last data row and the table whether or not the attribute section was
// emitted.
out.write("</TD>");
out.write("</TR>");
// Each parse function URL-decodes one field by its fixed position in the split value.
// parseEguideAttributes also splits the decoded text on semicolons.
out.write("</TABLE>\");\r\n      ModifyTaskFrame.document.close();\r\n   }\r\n   \r\n   //==================================\r\n   // parseDescription()\r\n   //==================================\r\n   function parseDescription(taskInfoArray)\r\n   {\r\n      return urlDecode(taskInfoArray[1]);\r\n   }\r\n   \r\n   //==================================\r\n   // parseName()\r\n   //==================================\r\n   function parseName(taskInfoArray)\r\n   {\r\n      return (urlDecode(taskInfoArray[0]));\r\n   }\r\n   \r\n   //==================================\r\n   // parseTranslatedName()\r\n   //==================================\r\n   function parseTranslatedName(taskInfoArray)\r\n   {\r\n      return urlDecode(taskInfoArray[6]);\r\n   }\r\n   \r\n   //==================================\r\n   // parseEguideAttributes()\r\n   //==================================\r\n   function parseEguideAttributes(taskInfoArray)\r\n   {\r\n\t  var eguideAttributes = urlDecode(taskInfoArray[2]);\r\n\t  var eguideAttrArray \t= eguideAttributes.split(\";\");\r\n      return eguideAttrArray;\r\n   }\r\n   \r\n   //==================================\r\n");
// parseRights checks the combined flag first, then supervisor, then secondary. For example, flags
// supervisor "false", secondary "true", combined "false" give the secondary label. Only the exact
// string "true" counts as set.
out.write("   // parseSupervisorRights()\r\n   //==================================\r\n   function parseSupervisorRights(taskInfoArray)\r\n   {\r\n      return urlDecode(taskInfoArray[3]);\r\n   }\r\n   \r\n   //==================================\r\n   // parseSecondaryRights()\r\n   //==================================\r\n   function parseSecondaryRights(taskInfoArray)\r\n   {\r\n      return urlDecode(taskInfoArray[4]);\r\n   }\r\n   \r\n   //==================================\r\n   // parseSuperSecondaryRights()\r\n   //==================================\r\n   function parseSuperSecondaryRights(taskInfoArray)\r\n   {\r\n      return urlDecode(taskInfoArray[5]);\r\n   }\r\n   \r\n   //==================================\r\n   // parseRights()\r\n   //==================================\r\n   function parseRights(taskInfoArray)\r\n   {\r\n      if (parseSuperSecondaryRights(taskInfoArray) == \"true\")\r\n      {\r\n      \treturn supervisorySecondary;\r\n      }\r\n      \r\n      if (parseSupervisorRights(taskInfoArray) == \"true\")\r\n      {\r\n      \treturn supervisory;\r\n      }\r\n      \r\n      if (parseSecondaryRights(taskInfoArray) == \"true\")\r\n");
// In a multiple select, selectedIndex is the first selected option. The loop keeps that one option
// selected and clears every other. For example, with options 1 and 3 selected, only option 1 stays
// selected.
out.write("      {\r\n      \treturn secondary;\r\n      }\r\n      \r\n      return \"\";\r\n   }\r\n   \r\n   //==================================\r\n   // setListOptionFocus()\r\n   //==================================\r\n   function setListOptionFocus(list)\r\n\t{\r\n      var index = list.selectedIndex;\r\n      \r\n      for( var i = 0; i ");
out.write("< list.options.length; i++ )\r\n\t   {\r\n\t       list.focus();\r\n          \r\n          if( i == index )\r\n\t           list.options[i].selected = true;\r\n          else\r\n\t           list.options[i].selected = false;\r\n\t   }\r\n\t}\r\n   \r\n  \r\n");
out.write("</SCRIPT>\r\n");
out.write("</HEAD>\r\n");
// onPageLoad runs only after the whole form, both lists and the iframe exist, because it reads all
// of them.
out.write("<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\" onload=\"onPageLoad();\">\r\n");
// The onSubmit return value controls the browser's own submission. A false result cancels it after
// getAssignedTasks has already submitted programmatically.
out.write("<FORM name=\"ShowTasksForm\" method=post action=\"webacc\" onSubmit=\"return(getAssignedTasks())\">\r\n   ");
out.write("<input type=hidden name=\"taskId\" value=\"");
out.print( JSPConduit.toHTML(conduit.var("taskId")) );
out.write("\">\r\n   ");
// These merge and nextState defaults are sent when the assigned list changed. The unchanged path
// overwrites them before submitting.
out.write("<input type=hidden name=\"merge\" value=\"dev.GenConf\">\r\n   ");
out.write("<input type=hidden name=\"error\" value=\"dev.GenErr\">\r\n   ");
out.write("<input type=hidden name=\"User.context\" value=\"");
out.print( JSPConduit.toHTML(conduit.var("User.context")) );
out.write("\">\r\n   ");
// The default nextState asks the server to store the posted Role.AssignedTasks value.
out.write("<input type=hidden name=\"nextState\" value=\"addTasksToRole\">\r\n   ");
out.write("<input type=hidden name=\"Alltasks.Count\" value=\"");
out.print( JSPConduit.toHTML(conduit.var("Alltasks.Count")) );
out.write("\">\r\n   ");
out.write("<input type=hidden name=\"TaskDescription\" value=\"\">\r\n   ");
// This field stays empty unless the changed path fills it at submit time.
out.write("<input type=hidden name=\"Role.AssignedTasks\" value=\"\">\r\n   ");
out.write("<input type=hidden name=\"AssignedTasksCount\" value=\"\">\r\n   ");
// The flag starts as "false". Only the add and remove actions set it to "true", and nothing sets
// it back.
out.write("<input type=hidden name=\"AssignedTasksChanged\" value=\"false\">\r\n   ");
// The role type is posted back so the next request can branch on it in the same way.
out.write("<input type=hidden name=\"RBSAdmin_RoleType\" value=\"");
out.print( JSPConduit.toHTML(conduit.var("RBSAdmin_RoleType")) );
out.write("\">\r\n   ");
// This default always names the general summary. setGeneralMsgUrl replaces it on load and again
// before a changed submit.
out.write("<input type=hidden name=\"GeneralMsg.Url\" value=\"webacc?taskId=");
out.print(JSPConduit.toHTML(conduit.var("taskId")));
out.write("&merge=fw.RoleTaskSummary&nextState=getRolesAndAssignedTasks&User.context=");
out.print(JSPConduit.toHTML(conduit.var("User.context")));
out.write("\">\r\n   ");
out.write("<!-- End of hidden tags -->\r\n   \r\n   ");
// The test here is for "iManager", so any other role type, not just eGuide, gets the eGuide title.
if(conduit.var("RBSAdmin_RoleType").equals("iManager"))
{conduit.set("TaskHeader.title", JSPConduit.toHTML(conduit.string("ModifyRoleTasks.ModifyImanagerTasks"))); }
else
{conduit.set("TaskHeader.title", JSPConduit.toHTML(conduit.string("ModifyRoleTasks.ModifyEguideTasks"))); }
// The header title, help file and help window size are stored in the conduit before the header
// include below runs.
conduit.set("TaskHeader.helpFile", "base/modifyroletasks.html");
conduit.set("TaskHeader.HelpWindowWidth", "500");
conduit.set("TaskHeader.HelpWindowHeight", "500");
out.write("\r\n   ");
// The shared task header is included with a flush, the same way as the script includes in the
// head.
JspRuntimeLibrary.include(request, response, conduit.getPath("dev/TaskHeader_inc.jsp"), out, true);
out.write("\r\n\r\n   ");
out.write("<P>");
out.write("<NOBR>");
out.write("<B>");
out.print( JSPConduit.toHTML(conduit.string("ModifyRoleAssociations.RoleName")) );
out.write("</B>&nbsp;");
// The role's display name is shown as HTML-escaped text next to the localized label.
out.print( JSPConduit.toHTML(conduit.var("RoleDisplayName")) );
out.write("</NOBR>");
out.write("<BR>");
out.write("<BR>");
out.write("</P>\t\r\n   ");
out.write("<TABLE>\r\n\t   ");
out.write("<TR>\r\n\t\t   ");
out.write("<TH class=\"mediumtext\" align=\"left\">");
out.print( JSPConduit.toHTML(conduit.string("ModifyRoleTasks.AllTasks")) );
out.write("\r\n\t\t   ");
out.write("<TH class=\"mediumtext\" align=\"left\">\r\n\t\t   ");
out.write("<TH class=\"mediumtext\" align=\"left\">");
out.print( JSPConduit.toHTML(conduit.string("ModifyRoleTasks.AssignedTasks")) );
out.write("\r\n      ");
out.write("</TR>\r\n\t  ");
out.write("<TR>\r\n\t\t ");
out.write("<TD>\r\n\t\t\t   ");
// A double click moves the chosen tasks right. A change refreshes the details frame and clears the
// other list's selection.
out.write("<SELECT name=\"AllTasksInTree\" size=8 WIDTH=\"250\" style=\"WIDTH: 250px\" multiple ondblclick=\"addButtonSelected()\" onchange=\"getDescription(this);setListFocus(this)\">\r\n\t\t\t      ");
// The counter is kept in the conduit as a string. The loop reads it with var and advances it with
// inc.
conduit.set("j", "0");
// A count of "0" adds a single placeholder option whose value and text are both the empty-list
// bracket string.
if(conduit.var("Alltasks.Count").equals("0"))
{
out.write("\r\n                  ");
out.write("<OPTION value=\"");
out.print( JSPConduit.toHTML(conduit.string("Generic.EmptyListBracket")) );
out.write("\">");
out.print( JSPConduit.toHTML(conduit.string("Generic.EmptyListBracket")) );
out.write("\r\n               ");
}
// One option is emitted per pass while conduit.lt holds for the counter and the count. Keys take
// the form Role.Alltasks.<j>.<Field>, so a count of 2 reads indexes 0 and 1.
while( conduit.lt(conduit.var("j"),conduit.var("Alltasks.Count")) ) {
out.write("\r\n\t\t\t         ");
// The tooltip shows the translated name. The visible text, written later, is the display name.
out.write("<OPTION title=\"");
out.print( JSPConduit.toHTML(conduit.var("Role.Alltasks." + conduit.var("j") + ".TaskTranslatedName")) );
out.write("\" value=\"");
// The first six fields are URL-encoded and decoded again in the browser by the parse functions.
out.print( JSPConduit.urlEncode(conduit.var("Role.Alltasks." + conduit.var("j") + ".FullName")) );
out.write(":");
out.print( JSPConduit.urlEncode(conduit.var("Role.Alltasks." + conduit.var("j") + ".Description")) );
out.write(":");
out.print( JSPConduit.urlEncode(conduit.var("Role.Alltasks." + conduit.var("j") + ".EguideAttributes")) );
out.write(":");
out.print( JSPConduit.urlEncode(conduit.var("Role.Alltasks." + conduit.var("j") + ".SupervisorRights")) );
out.write(":");
out.print( JSPConduit.urlEncode(conduit.var("Role.Alltasks." + conduit.var("j") + ".SecondaryRights")) );
out.write(":");
out.print( JSPConduit.urlEncode(conduit.var("Role.Alltasks." + conduit.var("j") + ".SuperAndSecondaryRights")) );
out.write(":");
// The seventh field is HTML-escaped rather than URL-encoded, and parseTranslatedName still runs
// urlDecode on it.
out.print( JSPConduit.toHTML(conduit.var("Role.Alltasks." + conduit.var("j") + ".TaskTranslatedName")) );
out.write("\">");
out.print( JSPConduit.toHTML(conduit.var("Role.Alltasks." + conduit.var("j") + ".DisplayName")) );
out.write("\r\n\t\t\t         ");
// The counter is advanced at the end of each pass. Without this line the loop condition would
// never change.
conduit.inc("j");}
out.write("\t\t\t  \r\n\t\t\t  \t");
out.write("</SELECT>\r\n\t\t ");
out.write("<TD>\r\n\t\t\t   ");
// The arrow links return false so the "#" href does not navigate the page or scroll it to the top.
out.write("<a href=\"#\" onClick=\"javascript:addButtonSelected();return false\">");
out.write("<IMG src=\"");
out.print( conduit.getModulesUrl() + "/dev/images/" + conduit.string("Button.ArrowRight.image") );
out.write("\" alt=\"");
out.print( JSPConduit.toHTML(conduit.string("Button.ArrowRight.alt")) );
out.write("\" title=\"");
out.print( JSPConduit.toHTML(conduit.string("Button.ArrowRight.alt")) );
out.write("\" border=0>");
out.write("</a>\r\n\t\t\t   ");
out.write("<BR>\r\n\t\t\t\t");
out.write("<a href=\"#\" onClick=\"javascript:removeButtonSelected();return false\">");
out.write("<IMG src=\"");
out.print( conduit.getModulesUrl() + "/dev/images/" + conduit.string("Button.ArrowLeft.image") );
out.write("\" alt=\"");
out.print( JSPConduit.toHTML(conduit.string("Button.ArrowLeft.alt")) );
out.write("\" title=\"");
out.print( JSPConduit.toHTML(conduit.string("Button.ArrowLeft.alt")) );
out.write("\" border=0>");
out.write("</a>\r\n\t\t\t   ");
out.write("<BR>\r\n         ");
out.write("</TD>\r\n\t     ");
out.write("<TD>\r\n\t\t\t   ");
// The assigned list mirrors the left one. A double click moves the chosen tasks back to
// AllTasksInTree.
out.write("<SELECT name=\"AssignedTasks\" size=8 WIDTH=\"250\" style=\"WIDTH: 250px\" multiple ondblclick=\"removeButtonSelected()\" onchange=\"getDescription(this);setListFocus(this)\">\r\n\t\t\t      ");
// This list uses its own counter i and keys of the form Role.Task.<i>.<Field>, with its own count
// Role.Tasks.Count.
conduit.set("i", "0");
if(conduit.var("Role.Tasks.Count").equals("0"))
{
out.write("\r\n                  ");
out.write("<OPTION value=\"");
out.print( JSPConduit.toHTML(conduit.string("Generic.EmptyListBracket")) );
out.write("\">");
out.print( JSPConduit.toHTML(conduit.string("Generic.EmptyListBracket")) );
out.write("\r\n               ");
}
// The field order in each option matches the left list exactly, so the same parse functions work
// on options from either list.
while( conduit.lt(conduit.var("i"),conduit.var("Role.Tasks.Count")) ) {
out.write("\r\n\t\t\t         ");
out.write("<OPTION title=\"");
out.print( JSPConduit.toHTML(conduit.var("Role.Task." + conduit.var("i") + ".TaskTranslatedName")) );
out.write("\" value=\"");
out.print( JSPConduit.urlEncode(conduit.var("Role.Task." + conduit.var("i") + ".FullName")) );
out.write(":");
out.print( JSPConduit.urlEncode(conduit.var("Role.Task." + conduit.var("i") + ".Description")) );
out.write(":");
out.print( JSPConduit.urlEncode(conduit.var("Role.Task." + conduit.var("i") + ".EguideAttributes")) );
out.write(":");
out.print( JSPConduit.urlEncode(conduit.var("Role.Task." + conduit.var("i") + ".SupervisorRights")) );
out.write(":");
out.print( JSPConduit.urlEncode(conduit.var("Role.Task." + conduit.var("i") + ".SecondaryRights")) );
out.write(":");
out.print( JSPConduit.urlEncode(conduit.var("Role.Task." + conduit.var("i") + ".SuperAndSecondaryRights")) );
out.write(":");
out.print( JSPConduit.toHTML(conduit.var("Role.Task." + conduit.var("i") + ".TaskTranslatedName")) );
out.write("\">");
out.print( JSPConduit.toHTML(conduit.var("Role.Task." + conduit.var("i") + ".DisplayName")) );
out.write("\r\n\t\t\t         ");
conduit.inc("i");}
out.write("\r\n\t\t\t  \t");
out.write("</SELECT>\r\n         ");
out.write("</TD>\r\n\t  ");
out.write("</TR>\r\n   ");
out.write("</TABLE>\r\n   ");
out.write("<BR>\r\n   ");
out.write("<!-- iFrame section -- The Translated Name, Task Path, and Description will be written to this frame -->\r\n   ");
out.write("<DIV align=\"left\">\r\n   ");
// The frame's name is the one addTaskInformation writes to. It starts from an empty page until a
// task is selected.
out.write("<IFRAME src=\"webacc?taskId=dev.Empty&merge=fw.Empty\" name=\"ModifyTaskFrame\" width=\"550\" height=\"250\" scrolling=\"auto\" frameborder=\"0\">");
out.write("</IFRAME>\r\n   ");
out.write("</DIV>\r\n   ");
out.write("<BR>\r\n   ");
out.write("<TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\r\n      ");
out.write("<TR>\r\n      \t ");
out.write("<TD align=\"left\" class=\"ruleabove\">\r\n         \t");
// An image input submits the form, so clicking OK goes through getAssignedTasks.
out.write("<INPUT type=image name=\"Ok\" alt=\"");
out.print( JSPConduit.toHTML(conduit.string("Button.OK.alt")) );
out.write("\" title=\"");
out.print( JSPConduit.toHTML(conduit.string("Button.OK.alt")) );
out.write("\" src=\"");
out.print( conduit.getModulesUrl() + "/dev/images/" + conduit.string("Button.OK.image") );
out.write("\" border=0>\r\n            ");
// Cancel is a plain link back to the summary. It skips onSubmit, so nothing is posted or changed.
if(conduit.var("RBSAdmin_RoleType").equals("iManager"))
{
out.write("\r\n            \t");
out.write("<a href=\"webacc?taskId=");
out.print( JSPConduit.toHTML(conduit.var("taskId")) );
out.write("&merge=fw.RoleTaskSummary&User.context=");
out.print( JSPConduit.toHTML(conduit.var("User.context")) );
out.write("&nextState=getRolesAndAssignedTasks\">");
out.write("<IMG name=\"Cancel\" alt=\"");
out.print( JSPConduit.toHTML(conduit.string("Button.Cancel.alt")) );
out.write("\" title=\"");
out.print( JSPConduit.toHTML(conduit.string("Button.Cancel.alt")) );
out.write("\" src=\"");
out.print( conduit.getModulesUrl() + "/dev/images/" + conduit.string("Button.Cancel.image") );
out.write("\" border=0>");
out.write("</a>\r\n            ");
}
else
{
// Any role type other than iManager sends Cancel to the eGuide summary state.
out.write("\r\n            \t");
out.write("<a href=\"webacc?taskId=");
out.print( JSPConduit.toHTML(conduit.var("taskId")) );
out.write("&merge=fw.EguideRoleTaskSummary&User.context=");
out.print( JSPConduit.toHTML(conduit.var("User.context")) );
out.write("&nextState=getEguideRolesAndAssignedTasks\">");
out.write("<IMG name=\"Cancel\" alt=\"");
out.print( JSPConduit.toHTML(conduit.string("Button.Cancel.alt")) );
out.write("\" title=\"");
out.print( JSPConduit.toHTML(conduit.string("Button.Cancel.alt")) );
out.write("\" src=\"");
out.print( conduit.getModulesUrl() + "/dev/images/" + conduit.string("Button.Cancel.image") );
out.write("\" border=0>");
out.write("</a>\r\n            ");
}
out.write("\r\n         ");
out.write("</TD>\r\n      ");
out.write("</TR>\r\n   ");
out.write("</TABLE>\r\n");
out.write("</FORM>\r\n");
out.write("</BODY>");
out.write("</HTML>\r\n");
 }
 catch( Throwable t ) {
  // The original writer is restored before the error is handled.
  out = _jspx_out;
  // Buffered page output is discarded so it is not sent in front of the error output.
  if( out != null && out.getBufferSize() != 0 ) out.clearBuffer();
  // The throwable is handed to the page context's exception handling. The context is only present
  // if getPageContext succeeded.
  if( pageContext != null ) pageContext.handlePageException(t);
 }
 finally {
  // The page context is released on every path, including after an exception.
  if (_jspFactory != null) _jspFactory.releasePageContext(pageContext);
 }
}

}
