/*
 * Renders the role-creation wizard step where each role member gets a scope, and posts the
 * member's choices back to the same "webacc" endpoint. `_jspService` gets a `JSPConduit` for the
 * request and writes a page with several parts: the head, a block of browser script, hidden form
 * fields, a scope entry box, one table row per member read from the `Role.Member.<i>.*` conduit
 * variables, and Cancel/Back/Next controls. The script functions read the row checkboxes and pack
 * the user's edits into hidden fields. They then set the hidden `merge` and `nextState` fields,
 * which pick the step the server runs next, and submit the form. Loop state for the member table
 * (`i`, `color`, `previousName`) is kept as string variables in the conduit rather than in Java
 * locals.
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
 * Servlet for one page; all output comes from `_jspService`, which runs once per request.
 */
public class AssignScopes_jsp extends HttpJspBase {

    /**
     * A static field, so one instance is shared by every instance of this page class.
     */
    static private Vector _jspx_includes;

    /**
     * Hands the shared static vector out as a `List`, with no copy.
     */
    public List getIncludes() {
    	return _jspx_includes; 
    }

    /**
     * Writes the whole page into the page context's buffered writer; any failure is routed to the
     * page context's exception handling in the catch block.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {

	// Each handle starts as null so the catch and finally blocks can tell how far setup got before
	// a failure.
	JspFactory _jspxFactory = null;
	javax.servlet.jsp.PageContext pageContext = null;
	HttpSession session = null;
	ServletContext application = null;
	ServletConfig config = null;
	JspWriter out = null;
	Object page = this;
	JspWriter _jspx_out = null;


	try {
	    _jspxFactory = JspFactory.getDefaultFactory();
	    // Set before the page context is created, so the writer that context hands out uses the
	    // UTF-8 content type.
	    response.setContentType("text/html;charset=utf-8");
	    // The arguments are: no error page URL, a session is needed, an 8192-byte buffer, and
	    // auto-flush on. The session is needed because later code reads `DeviceType` from it.
	    pageContext = _jspxFactory.getPageContext(this, request, response,
				null, true, 8192, true);
	    application = pageContext.getServletContext();
	    config = pageContext.getServletConfig();
	    session = pageContext.getSession();
	    out = pageContext.getOut();
	    // A copy of the writer is kept so the catch block can get back to the original writer.
	    _jspx_out = out;

 out.write("\r\n");
	
	// Every lookup below goes through this one conduit: `var` for request or task values, `string`
	// for resource text, `set`/`inc`/`lt` for the table loop state.
	JSPConduit c = JSPConduit.getJSPConduit(request);
	
	// Both string tables are named before the first `c.string` lookup further down.
	c.stringTable("FwResources");
	c.stringTable("DevResources");

 out.write("\r\n");
 out.write("<HTML>\r\n");
 out.write("<HEAD>\r\n");
 out.write("<TITLE>");
 // Resource text placed in markup goes through `toHTML`, while text placed inside a script string
 // literal (as in the alerts below) goes through `toScript`.
 out.print(JSPConduit.toHTML(c.string("AssignScopes.AssignScopesTitle")));
 out.write("</TITLE>\r\n");
 out.write("<LINK href=\"");
 out.print(c.getModulesUrl() + "/dev/css/hf_style.css");
 out.write("\" rel=\"styleSheet\" type=\"text/css\">\r\n");
 // Each include writes through the same `out` and flushes first, so its output lands at this point
 // in the page.
 org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
 out.write("\r\n");
 org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/OSScripts_inc.jsp"), out, true);
 out.write("\r\n");
 // The global arrays live for as long as the browser page does. `checkNullInput` runs on form
 // submit and blocks it as soon as any row checkbox carries an empty scope part, so every member
 // row must have a scope before Next can post.
 out.write("<SCRIPT language=\"JavaScript\">\r\n\t\r\n   //Global variables\r\n   var deleteItemsArray \t\t\t= new Array();\r\n   var modifyScopeArray \t\t\t= new Array();\r\n   var inheritanceArray \t\t\t= new Array();\r\n   var inheritanceKeyArray \t\t= new Array();\r\n   var inheritanceValueArray \t\t= new Array();\r\n   var combinedInheritanceArray \t= new Array();\r\n   var memberArray\t\t\t\t\t= new Array();\r\n   var myWindow;\r\n   \r\n   function checkNullInput()\r\n   {\r\n      var elementCount = document.forms[0].elements.length;\r\n         \r\n      for (var i = 0; i ");
 // The script text continues across separate writes at each "<" character; the pieces join back
 // into one unbroken script in the output.
 out.write("< elementCount; i++)\r\n      {\r\n      \tif (document.forms[0].elements[i].type == \"checkbox\")\r\n        \t{\r\n            if (document.forms[0].elements[i].name.search(\"RowCheckBox\") != -1)\r\n\t         {\r\n\t            var memberScope\t= parseScope(document.forms[0].elements[i].value);\r\n\t            \r\n\t            if (memberScope == null || memberScope == \"\" )\r\n\t            {\r\n\t               alert(\"");
 // An alert shown when a member row still has no scope.
 out.print(JSPConduit.toScript(c.string("AssignScopes.MissingScope")));
 // `removeScopeButtonSelected` runs only if at least one row box is checked. For each checked row
 // it builds "name;scope$" from the escaped parts, using "[no scope]" when the scope part is
 // empty.
 out.write("\");\r\n\t               return false;\r\n\t            }\r\n\t         }\r\n         }\r\n      }\r\n      \r\n      return true;\r\n   }\r\n\r\n\r\n\tfunction setFocusToFormElement()\r\n   {\r\n      document.AssignScopesForm.NewMemberScope.focus();\r\n   }\r\n   \r\n    \r\n   function removeScopeButtonSelected()\r\n   {\r\n      var count \t\t= 0;\r\n      \r\n      // Get all of the checked items\r\n      if (rowCheckBoxStatus() == true)\r\n      {\r\n         var elementCount = document.forms[0].elements.length;\r\n         \r\n         for (var i = 0; i ");
 // Each entry already ends in "$" and `join` adds another between entries. For example, two picks
 // give "n1;s1$$n2;s2$", and the count field carries 2 alongside.
 out.write("< elementCount; i++)\r\n\t      {\r\n\t      \tif (document.forms[0].elements[i].type == \"checkbox\")\r\n\t        \t{\r\n\t            if (document.forms[0].elements[i].name.search(\"RowCheckBox\") != -1)\r\n\t\t         {\r\n\t            \tif (document.forms[0].elements[i].checked)\r\n\t\t            {\r\n\t                  var memberName\t\t= parseName(document.forms[0].elements[i].value);\r\n\t                  var memberScope\t= parseScope(document.forms[0].elements[i].value);\r\n\t                  \r\n\t                  if (memberScope != null && memberScope != \"\")\r\n\t                  {\r\n\t                     deleteItemsArray[count] = osEscape(memberName) + \";\" + osEscape(memberScope) + \"$\"; \r\n\t\t                  count++;\r\n\t                  }\r\n\t                  else\r\n\t                  {\r\n\t                  \tdeleteItemsArray[count] = osEscape(memberName) + \";\" + \"[no scope]\" + \"$\"; \r\n\t\t                  count++;\r\n\t                  }\r\n\t               }\r\n               }\r\n\t         }\r\n            \r\n         }\r\n         \r\n         if (deleteItemsArray != null && deleteItemsArray.length > 0)\r\n");
 // Calling `submit()` from script does not fire the form's onsubmit handler, so `checkNullInput`
 // is skipped on this path. The server step is selected purely by `merge` and `nextState`.
 out.write("         {\r\n\t         document.AssignScopesForm.elements[\"DeleteMemberList\"].value = deleteItemsArray.join(\"$\");\r\n\t         document.AssignScopesForm.elements[\"DeleteMemberListCount\"].value = count;\r\n\t         \r\n\t         // make the changes to DS and return\r\n\t\t      document.AssignScopesForm.elements[\"merge\"].value=\"fw.AssignScopes\";\r\n\t\t      document.AssignScopesForm.elements[\"nextState\"].value=\"removeScopesFromTable\";\r\n\t\t      document.AssignScopesForm.submit();\r\n         }\r\n      }\r\n      else\r\n      {\r\n      \talert(\"");
 out.print(JSPConduit.toScript(c.string("AssignScopes.SelectCheckbox")));
 // The Back action routes to the user-assignment step, again by setting `merge` and `nextState`
 // before a script submit.
 out.write("\");\r\n      }\r\n   }\r\n   \r\n   \r\n   function previousButtonSelected()\r\n   {\r\n      document.AssignScopesForm.elements[\"merge\"].value=\"fw.AssignUsers\";\r\n      document.AssignScopesForm.elements[\"nextState\"].value=\"getUsersAndScopes\";\r\n      document.AssignScopesForm.submit();\r\n   }\r\n   \r\n   \r\n   function addButtonSelected()\r\n   {\r\n      // Check to see if the object already exists in the table\r\n      var updateTable \t= false;\r\n      var elementCount \t= document.forms[0].elements.length;\r\n      var newScope\t\t= document.AssignScopesForm.elements[\"NewMemberScope\"].value;\r\n      var count\t\t\t= 0;\r\n      \r\n      if (newScope != \"\")\r\n      {\r\n      \tif (rowCheckBoxStatus() == true)\r\n\t      {\r\n            for (var i = 0; i ");
 // `addButtonSelected` needs both a typed scope and at least one checked row. A checked row is
 // queued only when its current scope is empty or differs from the new one. `count` still advances
 // for every checked row, so a skipped row leaves an unset slot, which `join` turns into an empty
 // piece.
 out.write("< elementCount; i++)\r\n\t\t      {\r\n\t\t      \tif (document.forms[0].elements[i].type == \"checkbox\")\r\n\t\t        \t{\r\n\t\t            if (document.forms[0].elements[i].name.search(\"RowCheckBox\") != -1)\r\n\t\t\t         {\r\n\t                  if (document.forms[0].elements[i].checked)\r\n\t\t\t            {\r\n\t\t                  var memberName\t\t= parseName(document.forms[0].elements[i].value);\r\n\t                     var memberScope\t= parseScope(document.forms[0].elements[i].value);\r\n\t\t                  \r\n\t                     // If no scope exists add to array\r\n\t                     if (memberScope == null || memberScope == \"\" || newScope != memberScope)\r\n\t                     {\r\n                           modifyScopeArray[count] = osEscape(memberName) + \";\" + osEscape(newScope) + \"$\";\r\n\t                     }\r\n\t                    \r\n\t\t                  count++;\r\n\t\t\t            }\r\n                  }\r\n\t\t         }      \r\n\t\t      }\r\n\t         \r\n            if (modifyScopeArray.length > 0)\r\n\t\t      {\r\n               document.AssignScopesForm.elements[\"ModifyScopeList\"].value=modifyScopeArray.join(\"$\");\r\n");
 // The submit happens only if `modifyScopeArray` has a length above zero; otherwise nothing is
 // posted.
 out.write("               document.AssignScopesForm.elements[\"merge\"].value=\"fw.AssignScopes\";\r\n\t\t\t\t   document.AssignScopesForm.elements[\"nextState\"].value=\"addScopeToTableMember\";\r\n\t\t\t\t   document.AssignScopesForm.submit();\r\n\t\t      }\r\n\t      }\r\n         else\r\n         {\r\n         \talert(\"");
 out.print(JSPConduit.toScript(c.string("AssignScopes.CheckNameBoxes")));
 out.write("\");\r\n            setFocusToFormElement();\r\n         }\r\n      }\r\n      else\r\n      {\r\n      \talert(\"");
 // An alert shown when the scope field is empty, after which focus returns to that field.
 out.print(JSPConduit.toScript(c.string("AssignScopes.EnterScope")));
 // `parseScope` and `parseName` split on ":" and match the row checkbox value written as
 // ScopeFullName ":" FullName. So "S:N" yields scope "S" and name "N", and a row with no scope,
 // ":N", yields an empty scope. `modifyScopeSelected` stores the member and old scope in hidden
 // fields, then opens the scope wizard popup, or focuses it if it is still open.
 out.write("\");\r\n         setFocusToFormElement();\r\n      }\r\n   }\r\n\r\n   \r\n   function parseScope(scopeAndName)\r\n   {\r\n      var nameScopeArray = scopeAndName.split(\":\");\r\n   \treturn nameScopeArray[0];\r\n   }\r\n   \r\n   \r\n   function parseName(scopeAndName)\r\n   {\r\n      var nameScopeArray = scopeAndName.split(\":\");\r\n   \treturn nameScopeArray[1];\r\n   }\r\n   \r\n   \r\n   function modifyScopeSelected(memberName, scopeName)\r\n   {\r\n      document.AssignScopesForm.elements[\"ModifyMemberFullName\"].value=memberName;\r\n      document.AssignScopesForm.elements[\"ModifyMemberOldScope\"].value=scopeName;\r\n      \r\n      if (!myWindow || myWindow.closed)\r\n      {\r\n         myWindow = window.open(\"webacc?taskId=dev.Empty&merge=fw.ModifyRoleScopeWizard&User.context=");
 // The user context is placed into the popup URL inside a script string literal, hence `toScript`.
 out.print(JSPConduit.toScript(c.var("User.context")));
 out.write("&ScopeSearchTypes=");
 out.print(JSPConduit.toHTML(c.var("ScopeSearchTypes")));
 // `rowCheckBoxStatus` returns at the first checked box whose name contains "RowCheckBox"; the
 // header box is named "NameCheckBox", so it is never counted.
 out.write("\", \"\", \"toolbar=no,location=no,directories=no,menubar=no,scrollbars=yes,resizable=yes,width=520,height=330\");\r\n      }\r\n      else\r\n      {\r\n      \tmyWindow.focus();\r\n      }\r\n\r\n   }\r\n   \r\n      \r\n   // Returns true if any row checkboxes are checked\r\n   function rowCheckBoxStatus()\r\n   {\r\n   \tvar elementCount \t= document.forms[0].elements.length;\r\n      \r\n      for (var i = 0; i ");
 // `inheritanceCheckboxChange` keeps parallel key and value arrays. The key is the escaped
 // "name;scope" pair, and the value is the checkbox state as a string.
 out.write("< elementCount; i++)\r\n      {\r\n         if (document.forms[0].elements[i].type == \"checkbox\")\r\n        \t{\r\n            if (document.forms[0].elements[i].name.search(\"RowCheckBox\") != -1)\r\n\t         {      \r\n\t            if (document.forms[0].elements[i].checked)\r\n\t            {\r\n\t               return true;\r\n\t            }\r\n            }\t\t\t\t\t\t\t\t\t\t\r\n         }\r\n      }\r\n      \r\n      return false;\r\n   }\r\n   \r\n   \r\n   function inheritanceCheckboxChange(fullName, scopeName, checkedValue)\r\n   {\r\n      var checkboxValue \t\t= \"false\";\r\n      var stringInArray \t\t= false;\r\n      var newNameScope \t\t\t= osEscape(fullName) + \";\" + osEscape(scopeName);\r\n      var newInheritanceValue = checkedValue.toString();\r\n      \r\n      // Convert boolean to string\r\n      if (checkedValue == true)\r\n      {\r\n         checkboxValue = \"true\";\r\n      }\r\n      else\r\n      {\r\n      \tcheckboxValue = \"false\";\r\n      }\r\n      \r\n      if (inheritanceKeyArray != null) // Global array of Names and scopes used as key\r\n      {\r\n         // Check array for existing memberId\r\n");
 out.write("         for (var i = 0; i ");
 // A key that matches has its value replaced in place; a key with no match is appended to both
 // arrays at the same index, so the two arrays stay the same length.
 out.write("< inheritanceKeyArray.length; i++)\r\n         {\r\n            var arrayNameScopeString = inheritanceKeyArray[i];\r\n            \r\n            // Compare new name and scope to existing name and scope key\r\n            if (arrayNameScopeString == unescape(newNameScope))\r\n            {\r\n               stringInArray = true;\r\n               \r\n               // compare\r\n               inheritanceValueArray[i] = newInheritanceValue;\r\n               break;\r\n            }\r\n         }\r\n         \r\n         // Not in the array \r\n         if (stringInArray == false)\r\n         {\r\n         \tinheritanceKeyArray[inheritanceKeyArray.length] = newNameScope;\r\n            inheritanceValueArray[inheritanceValueArray.length] = newInheritanceValue;\r\n         }\r\n         \r\n         for (var j = 0; j ");
 // The hidden list is rebuilt each time from every key and value pair, as "key;value" entries
 // joined by "$", and the changed flag is set to "true".
 out.write("< inheritanceKeyArray.length; j++)\r\n         {\r\n            combinedInheritanceArray[j] = inheritanceKeyArray[j] + \";\" + inheritanceValueArray[j]; \r\n         }\r\n         \r\n         document.AssignScopesForm.elements[\"MemberInheritanceChanged\"].value=\"true\";\r\n      \tdocument.AssignScopesForm.elements[\"MemberInheritanceList\"].value=combinedInheritanceArray.join(\"$\");\r\n      }\r\n   }\r\n   \r\n\r\n\tfunction setRowCheckBoxValues(checkBoxValue)\r\n   {\r\n   \tvar elementCount \t= document.forms[0].elements.length;\r\n      \r\n      // Set all rowCheckBoxes to true\r\n      for (var i = 0; i ");
 // `escape()` leaves "+" as it is, and a form decoder would read "+" as a space. Replacing it with
 // "%2B" keeps a literal plus in names and scopes.
 out.write("< elementCount; i++)\r\n      {\r\n      \tif (document.forms[0].elements[i].type == \"checkbox\")\r\n        \t{\r\n            if (document.forms[0].elements[i].name.search(\"RowCheckBox\") != -1)\r\n\t         { \r\n            \tdocument.forms[0].elements[i].checked = checkBoxValue;\r\n         \t}\r\n         }\r\n      }\r\n   }\r\n   \r\n   \r\n   function osEscape(s)\r\n   {\r\n   \tvar r = escape(s,1);\r\n      \r\n      return r.replace(/\\+/g,\"%2B\");\r\n   }\r\n\r\n \r\n   \r\n");
 out.write("</SCRIPT>\r\n");
 out.write("</HEAD>\r\n");
 // On load, the page calls `returnFromOS`, then puts the cursor in the scope entry field.
 out.write("<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\" onload=\"returnFromOS();setFocusToFormElement();\">\r\n");
 // A plain submit (the Next image) passes through `checkNullInput`, and the default hidden values
 // then route to the summary step.
 out.write("<FORM name=\"AssignScopesForm\" method=post action=\"webacc\" onsubmit=\"return(checkNullInput())\">\r\n   ");
 out.write("<input type=hidden name=\"taskId\" value=\"");
 out.print(JSPConduit.toHTML(c.var("taskId")));
 out.write("\">\r\n   ");
 // `merge` and `nextState` start as the summary step; the script functions overwrite both before
 // their own submits.
 out.write("<input type=hidden name=\"merge\" value=\"fw.CrtRoleSummary\">\r\n   ");
 out.write("<input type=hidden name=\"error\" value=\"dev.GenErr\">\r\n   ");
 out.write("<input type=hidden name=\"User.context\" value=\"");
 out.print(JSPConduit.toHTML(c.var("User.context")));
 out.write("\">\r\n   ");
 out.write("<input type=hidden name=\"nextState\" value=\"getSummaryInfo\">\r\n   ");
 // Posted back so the server knows how many member rows the form carried; the same variable also
 // bounds the row loop below.
 out.write("<input type=hidden name=\"Role.Member.Count\" value=\"");
 out.print(JSPConduit.toHTML(c.var("Role.Member.Count")));
 out.write("\">\r\n   ");
 out.write("<input type=hidden name=\"DeleteMemberList\" value=\"\">\r\n   ");
 out.write("<input type=hidden name=\"DeleteMemberListCount\" value=\"\">\r\n   ");
 out.write("<input type=hidden name=\"ModifyMemberFullName\" value=\"\">\r\n   ");
 out.write("<input type=hidden name=\"ModifyMemberOldScope\" value=\"\">\r\n   ");
 out.write("<input type=hidden name=\"ModifyScopeList\" value=\"\">\r\n   ");
 out.write("<input type=hidden name=\"ModifyMemberId\" value=\"\">\r\n   ");
 // Stays "false" unless `inheritanceCheckboxChange` runs.
 out.write("<input type=hidden name=\"MemberInheritanceChanged\" value=\"false\">\r\n   ");
 out.write("<input type=hidden name=\"MemberInheritanceList\" value=\"\">\r\n   ");
 out.write("<input type=hidden name=\"RowCheckBoxStatus\" value=\"false\">\r\n   ");
 out.write("<input type=hidden name=\"CreateRolePreviousPage\" value=\"AssignScopes\">\r\n   ");
 out.write("<!-- End of hidden tags -->\r\n   \r\n");
 
// Only the "browser" device type gets the positioned layer. The same test at 411 and 456 closes
// and reopens layers, so all three checks must agree or the DIV tags go unbalanced.
if ( session.getAttribute("DeviceType").equals("browser"))
{

 out.write("\r\n\t");
 out.write("<DIV id=\"Layer2\" style=\"position:relative; left:6px; top:4px;\">   \r\n");

}

 out.write("\r\n\t");
 out.write("<TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\">\r\n    \t");
 out.write("<TR> \r\n\t      ");
 out.write("<TH bgcolor=\"#6C8899\" colspan=\"7\"> \r\n\t    \t\t");
 out.write("<DIV align=\"left\" class=\"formhead1\">");
 out.write("<font color=\"#FFFFFF\">");
 out.write("<b>");
 out.print(JSPConduit.toHTML(c.string("CreateRole.WizardTitle")));
 out.write("</b>");
 out.write("</font>");
 out.write("</DIV>\r\n\t      ");
 out.write("</TH>\r\n    \t");
 out.write("</TR>\r\n    \t");
 out.write("<TR valign=\"baseline\" bgcolor=\"#EFEEE9\"> \r\n      \t");
 out.write("<TD height=\"18\" colspan=\"5\" align=\"center\" valign=\"middle\">\r\n     \t\t\t");
 out.write("<p align=\"left\">&nbsp;");
 out.write("<IMG src=\"");
 out.print(c.getModulesUrl() + "/fw/images/wizard_on.gif");
 out.write("\" width=\"24\" height=\"23\" align=\"middle\">");
 out.write("</p>\r\n      \t");
 out.write("</TD>\r\n      \t");
 out.write("<TD height=\"18\" width=\"33%\" align=\"left\" valign=\"middle\" class=\"tablesubhead1\">");
 out.write("<b>");
 out.print(JSPConduit.toHTML(c.string("AssignScopes.SetScope")));
 out.write("</b>");
 out.write("</TD>\r\n      \t");
 out.write("<TD height=\"18\" width=\"62%\" align=\"left\" valign=\"middle\">&nbsp;");
 out.write("</TD>\r\n    \t");
 out.write("</TR>\r\n  \t");
 out.write("</TABLE>\r\n   ");
 out.write("<BR>\r\n\t");
 out.write("<TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\">\r\n    \t");
 out.write("<TR bgcolor=\"#FFFFFF\"> \r\n      \t");
 out.write("<TD colspan=\"4\" nowrap valign=\"top\">");
 out.write("<b>");
 out.print(JSPConduit.toHTML(c.string("AssignScopes.RoleName")));
 out.write("</b> &nbsp;");
 out.print(JSPConduit.toHTML(c.var("RoleDisplayName")));
 out.write("</TD>\r\n    \t");
 out.write("</TR>\r\n    \t");
 out.write("<TR bgcolor=\"#FFFFFF\"> \r\n\t      ");
 out.write("<TD colspan=\"4\" nowrap valign=\"top\">&nbsp;");
 out.write("</TD>\r\n\t   ");
 out.write("</TR>\r\n      ");
 out.write("<TR bgcolor=\"#FFFFFF\"> \r\n      \t");
 out.write("<TD colspan=\"4\" nowrap valign=\"top\" class=\"smalltext2c\">");
 out.print(JSPConduit.toHTML(c.string("AssignScopes.SetTheScope")));
 out.write("<BR>");
 out.print(JSPConduit.toHTML(c.string("AssignScopes.EnterOrBrowse")));
 out.write("</TD>\r\n    \t");
 out.write("</TR>\r\n      ");
 out.write("<TR bgcolor=\"#FFFFFF\">\r\n      \t");
 out.write("<TD colspan=\"4\" nowrap valign=\"top\">");
 out.write("<BR>");
 out.print(JSPConduit.toHTML(c.string("AssignScopes.ScopeName")));
 out.write("</TD>\r\n      ");
 out.write("</TR>\r\n      ");
 out.write("<TR bgcolor=\"#FFFFFF\">\r\n      \t");
 out.write("<DIV align=\"left\">\r\n         \t");
 out.write("<TD colspan=\"4\" nowrap valign=\"top\" height=\"9\">\r\n\t\t\t      ");
 out.write("<input type=text name=\"NewMemberScope\" value=\"\" size=");
// The scope field is narrower (18 instead of 35) only when the browser name is "NSN" and the major
// version is "4".
if ( (c.var("Browser.name").equals("NSN")) 
		 				&& (c.var("Browser.mjrVer").equals("4")) ) 
		 		{ 
 out.write("18");
 
		 		} 
		 		else 
		 		{ 
 out.write("35");
 
		 		} 

 out.write(" maxlength=64>\r\n               ");

     // These conduit values are set just before the include at 212, in the same request, so the
     // included scope-picker output can use them: a container or root filter, bound to the
     // `NewMemberScope` field.
     c.set("OS.TypeFilter", "[containers],[root]");
     c.set("OS.Control", "NewMemberScope");

 out.write("\r\n\t\t\t   \t");
 org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/OS_inc.jsp"), out, true);
 out.write("\r\n\t\t\t      ");
 // Returning false from the handler stops the "#" link from navigating after `addButtonSelected`
 // runs.
 out.write("<a href=\"#\" onClick=\"javascript:addButtonSelected();return false\">");
 out.write("<IMG src=\"");
 out.print(c.getModulesUrl() + "/dev/images/" + c.string("Button.Add.image"));
 out.write("\" alt=\"");
 out.print(JSPConduit.toHTML(c.string("Button.Add.alt")));
 out.write("\" border=0>");
 out.write("</a>\r\n               ");
 out.write("<BR>");
 out.write("<DIV class=\"smalltext2c\">");
 out.print(JSPConduit.toHTML(c.string("AssignScopes.ScopeHelpMessage")));
 out.write("</DIV>\r\n            ");
 out.write("</TD>\r\n   \t\t");
 out.write("</DIV>\r\n      ");
 out.write("</TR>\r\n      ");
 out.write("<TR bgcolor=\"#FFFFFF\"> \r\n      \t");
 out.write("<TD colspan=\"4\" valign=\"top\">&nbsp;");
 out.write("</TD>\r\n    \t");
 out.write("</TR>\r\n   ");
 out.write("</TABLE>\r\n \t");
 out.write("<TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\">\r\n   \t");
 out.write("<TR>\r\n      \t");
 out.write("<TD colspan=\"4\">\r\n         \t");
 out.write("<DIV align=\"left\"> &nbsp;\r\n            \t");
 out.write("<a href=\"#\" onClick=\"javascript:removeScopeButtonSelected();return false\">");
 out.write("<IMG src=\"");
 out.print(c.getModulesUrl() + "/dev/images/" + c.string("Button.RemoveMember.image"));
 out.write("\" alt=\"");
 out.print(JSPConduit.toHTML(c.string("Button.RemoveScope.alt")));
 out.write("\" border=0>");
 out.write("</a>\r\n            ");
 out.write("</DIV>\r\n         ");
 out.write("</TD>\r\n      ");
 out.write("</TR>\r\n      ");
 out.write("<TR  bgcolor=\"#DFDDD5\" > \r\n      \t");
 out.write("<TD width=\"9%\" height=\"24\"> \r\n        \t\t");
 out.write("<DIV align=\"center\">");
 // The header box copies its checked state onto every row checkbox.
 out.write("<input type=\"checkbox\" name=\"NameCheckBox\" value=\"checkbox\" onclick=\"setRowCheckBoxValues(this.checked)\">");
 out.write("</DIV>\r\n      \t");
 out.write("</TD>\r\n   \t\t");
 out.write("<TD width=\"38%\" height=\"24\" class=\"tablecolumnhead1\"> \r\n     \t\t\t");
 out.write("<DIV align=\"left\">");
 out.write("<font color=\"#FFFFFF\">");
 out.write("<b>");
 out.write("<font color=\"#000000\">");
 out.print(JSPConduit.toHTML(c.string("AssignScopes.Name")));
 out.write("</font>");
 out.write("</b>");
 out.write("</font>");
 out.write("</DIV>\r\n   \t\t");
 out.write("</TD>\r\n   \t\t");
 out.write("<TD width=\"28%\" height=\"24\" class=\"tablecolumnhead1\"> \r\n     \t\t\t");
 out.write("<DIV align=\"left\">");
 out.write("<font color=\"#FFFFFF\">");
 out.write("<b>");
 out.write("<font color=\"#000000\">");
 out.print(JSPConduit.toHTML(c.string("AssignScopes.Scope")));
 out.write("</font>");
 out.write("</b>");
 out.write("</font>");
 out.write("</DIV>\r\n   \t\t");
 out.write("</TD>\r\n   \t\t");
 out.write("<TD width=\"17%\" height=\"24\" class=\"tablecolumnhead1\"> \r\n     \t\t\t");
 out.write("<DIV align=\"center\">");
 out.write("<font color=\"#FFFFFF\">");
 out.write("<b>");
 out.write("<font color=\"#000000\">");
 out.print(JSPConduit.toHTML(c.string("AssignScopes.Inheritable")));
 out.write("</font>");
 out.write("</b>");
 out.write("</font>");
 out.write("</DIV>\r\n   \t\t");
 out.write("</TD>\r\n \t\t");
 out.write("</TR>\r\n      \r\n    \t");
 out.write("<!-- Load table info -->\r\n      ");

      // The loop state is kept as conduit strings. `i` is the row index, `color` the current row
      // background, and `previousName` the member shown in the row before, which groups
      // consecutive rows of one member.
      c.set("i", "0");
      c.set("color", "#FFFFFF");
      c.set("previousName", "");
	
	// `c.lt` compares the two string variables. With a member count of 0 the loop body never runs
	// and the table has only its header.
	while ( c.lt(c.var("i") , c.var("Role.Member.Count") ) ) 
	{

 out.write("\r\n\t      ");
 out.write("<TR bgcolor=");
 out.print(c.var("color"));
 out.write(">\r\n\t         ");
 out.write("<TD width=\"10%\" height=\"17\">\r\n            \t");
 out.write("<DIV align=\"center\">  \r\n                  ");
 // The name "RowCheckBox<i>" is what every script loop looks for with `search("RowCheckBox")`. The
 // value has the form scope ":" name, which `parseScope` and `parseName` take apart.
 out.write("<input type=\"checkbox\" name=\"RowCheckBox");
 out.print(c.var("i"));
 out.write("\" width=\"16\" height=\"16\" value=\"");
 out.print(JSPConduit.toHTML(c.var("Role.Member." + c.var("i") + ".ScopeFullName")));
 out.write(":");
 out.print(JSPConduit.toHTML(c.var("Role.Member." + c.var("i") + ".FullName")));
 out.write("\" title=\"");
 out.print(JSPConduit.toHTML(c.var("Role.Member." + c.var("i") + ".FullName")));
 out.write("\">\r\n               ");
 out.write("</DIV>\r\n\t\t      ");
 out.write("</TD>\r\n            ");
 out.write("<TD width=\"40%\" height=\"17\">\r\n            \t");
// A row repeating the previous member shows the `EmptyName` value instead of the name again. This
// only groups rows when a member's rows come one after another.
if (c.var("Role.Member." + c.var("i") + ".FullName").equals( c.var("previousName"))) 
               	{
 out.write("\r\n                \t");
 out.print(JSPConduit.toHTML(c.var("Role.Member.EmptyName")));
 out.write("\r\n               ");
 
               	} 
               	else 
               	{ 
 out.write("\r\n               \t");
 out.print(JSPConduit.toHTML(c.var("Role.Member." + c.var("i") + ".FullName")));
 out.write("\r\n               ");
 
               	}
                // `previousName` is updated after the comparison, so the test above always looks
                // at the row before this one.
                c.set("previousName", c.var("Role.Member." + c.var("i") + ".FullName") );
               
 out.write("\r\n            ");
 out.write("</TD>\r\n            ");
 
            // Only rows with a scope get the scope link and the inheritance box. Scope-less rows
            // get two blank cells so every row keeps four columns.
            if ( !c.var("Role.Member." + c.var("i") + ".ScopeFullName").equals("") )
            {
            	
 out.write("\r\n            \t");
 out.write("<TD width=\"40%\" height=\"17\">\r\n                  ");
 if ( session.getAttribute("DeviceType").equals("browser"))
                  {
 out.write("\r\n                  \t");
 // The value is escaped for a script string first and then for the HTML attribute that holds the
 // script, since it lands inside both.
 out.write("<a href=\"#\" onClick=\"javascript:modifyScopeSelected('");
 out.print(JSPConduit.toHTML(JSPConduit.toScript(c.var("Role.Member." + c.var("i") + ".FullName"))));
 out.write("','");
 out.print(JSPConduit.toHTML(JSPConduit.toScript(c.var("Role.Member." + c.var("i") + ".ScopeFullName"))));
 out.write("');return false\">");
 out.print(JSPConduit.toHTML(c.var("Role.Member." + c.var("i") + ".ScopeDisplayName")));
 out.write("</a>\r\n               \t");
 
                  } 
                  else 
                  {
                  	
 out.write("\r\n                  \t");
 out.print(JSPConduit.toHTML(c.var("Role.Member." + c.var("i") + ".ScopeDisplayName")));
 out.write("\t\r\n                  ");
 
                  }
                  
 out.write("\r\n            \t");
 out.write("</TD>\r\n               ");
 out.write("<TD width=\"10%\" height=\"17\">\r\n               ");
 out.write("<DIV align=\"center\">\r\n               \t");
 // The box is named "FullName,ScopeFullName" and its value is the inheritance flag. It is
 // pre-checked only when that flag equals "true", and it is rendered disabled.
 out.write("<input type=\"checkbox\" name=\"");
 out.print(JSPConduit.toHTML(c.var("Role.Member." + c.var("i") + ".FullName")));
 out.write(",");
 out.print(JSPConduit.toHTML(c.var("Role.Member." + c.var("i") + ".ScopeFullName")));
 out.write("\" value=\"");
 out.print(JSPConduit.toHTML(c.var("Role.Member." + c.var("i") + ".Inheritance")));
 out.write("\"\r\n               ");
if (JSPConduit.toHTML(c.var("Role.Member." + c.var("i") + ".Inheritance")).equals("true"))
                 {
 out.write("\r\n            \t\tCHECKED\r\n               ");
 
                 }
                  
 out.write("\r\n                  width=\"10%\" height=\"16\" disabled>\r\n            \t");
 out.write("</DIV>\r\n               ");
 out.write("</TD>\r\n            ");
 
            	}
            	else // add table placeholders
            	{
            
 out.write("\r\n            \t");
 out.write("<TD width=\"40%\" height=\"17\">&nbsp;");
 out.write("</TD>\r\n   \t\t\t\t");
 out.write("<TD width=\"10%\" height=\"17\">&nbsp;");
 out.write("</TD>\r\n            ");

            }
            
 out.write("\r\n\t\t   ");
 out.write("</TR>\r\n\t   \t");

            // `i` is advanced first, so the test below looks at the next row's name. For members
            // A, A, B: row 0 is white, row 1 stays white because A equals `previousName`, and row
            // 2 switches to #EFEEE9.
            c.inc("i");
            
            // Alternate the row colour only when the next row starts a new member
            if ( !c.var(("Role.Member." + c.var("i") + ".FullName")).equals( c.var("previousName")) )
            {
	            if ( c.var("color").equals("#FFFFFF") )
	               c.set("color", "#EFEEE9");
	            else
	               c.set("color", "#FFFFFF");
	           }
		}
    
 out.write("\r\n\t");
 out.write("</TABLE>\r\n   ");
 out.write("<BR>\r\n");
 
// For browsers this closes the table layer opened at 125 and opens the button layer, positioned
// 480px down.
if ( session.getAttribute("DeviceType").equals("browser"))
{

 out.write("\r\n\t");
 out.write("</DIV>\r\n   ");
 out.write("<DIV id=\"Layer1\" style=\"position:relative; left:6px; top:480px;\"> \r\n");

}

 out.write("   \r\n   ");
 out.write("<TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" align=\"left\">\r\n  \t\t");
 out.write("<TR> \r\n\t      ");
 out.write("<TD colspan=\"2\">");
 out.write("<HR noshade size=\"2\">");
 out.write("</TD>\r\n    \t");
 out.write("</TR>\r\n      ");
 out.write("<TR>\r\n      \t");
 out.write("<TD>\r\n         \t");
 // Cancel is a plain link to the home page; it carries `taskId` and `User.context` and posts
 // nothing from the form.
 out.write("<a href=\"webacc?taskId=");
 out.print(JSPConduit.toHTML(c.var("taskId")));
 out.write("&merge=fw.HomePage&User.context=");
 out.print(JSPConduit.toHTML(c.var("User.context")));
 out.write("\">");
 out.write("<IMG name=\"Cancel\" alt=\"");
 out.print(JSPConduit.toHTML(c.string("Button.Cancel.alt")));
 out.write("\" src=\"");
 out.print(c.getModulesUrl() + "/dev/images/" + c.string("Button.Cancel.image"));
 out.write("\" border=0>");
 out.write("</a>\r\n            ");
 out.write("<a href=\"#\" onClick=\"javascript:previousButtonSelected();return false\">");
 out.write("<IMG src=\"");
 out.print(c.getModulesUrl() + "/dev/images/" + c.string("Button.Back.image"));
 out.write("\" alt=\"");
 out.print(JSPConduit.toHTML(c.string("Button.Back.alt")));
 out.write("\" border=0>");
 out.write("</a>\r\n   \t\t\t");
 // An image input submits the form, so Next goes through `checkNullInput` and the default summary
 // routing.
 out.write("<INPUT type=image name=\"Next\" alt=\"");
 out.print(JSPConduit.toHTML(c.string("Button.Next.alt")));
 out.write("\" src=\"");
 out.print(c.getModulesUrl() + "/dev/images/" + c.string("Button.Next.image"));
 out.write("\" border=0>\r\n         ");
 out.write("</TD>\r\n      ");
 out.write("</TR>\r\n   ");
 out.write("</TABLE>\r\n");
 
if ( session.getAttribute("DeviceType").equals("browser"))
{

 out.write("\r\n\t");
 out.write("</DIV>\r\n");

}

 out.write("\r\n");
 out.write("</FORM>\r\n");
 // The footer include comes after the form closes, so its output is not part of what gets
 // submitted.
 org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/OSFooter_inc.jsp"), out, true);
 out.write("\r\n");
 out.write("</BODY>");
 out.write("</HTML>\r\n");

	} catch (Throwable t) {
	    // The writer is reset to the saved original before it is used to discard output.
	    out = _jspx_out;
	    // Buffered but unsent page text is discarded so the error handling does not append to a
	    // half-written page. If the buffer size is 0 there is nothing to clear.
	    if (out != null && out.getBufferSize() != 0)
		out.clearBuffer();
	    if (pageContext != null) pageContext.handlePageException(t);
	} finally {
	    // The page context is released on every path, success or failure, once the factory was
	    // obtained.
	    if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
	}
    }
}
