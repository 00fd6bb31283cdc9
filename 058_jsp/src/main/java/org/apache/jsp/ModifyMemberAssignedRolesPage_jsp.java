/*
 * Renders an HTML form for editing the roles assigned to one member, where each table row pairs a
 * role with a scope and carries assign-rights and inheritable checkboxes. _jspService reads
 * localized strings and request variables through a JSPConduit, then writes a head with embedded
 * JavaScript, hidden form fields, two multi-value editors (roles and scopes) and a table built
 * from the Member.Role.<i>.* variables. The browser script edits the hidden fields and resubmits
 * the form to webacc, choosing merge and nextState per action (delete rows, add roles, add scopes,
 * add both), while OK submits with nextState updateMemberAssociations. Server and script share one
 * format: each RowCheckBox value is urlEncode(name) + ":" + urlEncode(scope), which parseName and
 * parseScope split apart again.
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

public class ModifyMemberAssignedRolesPage_jsp extends HttpJspBase {

  /**
   * Returns the static includes field, which this class never assigns, so callers get whatever the
   * field holds (null by default).
   */
  public List getIncludes() { return includes; }


/**
 * Static, so one value is shared by every instance of this page class.
 */
private static Vector includes;

  /**
   * Handles every request. The whole body runs inside try so any Throwable reaches
   * handlePageException, and the finally block releases the page context whether rendering
   * succeeded or failed.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
            throws IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;


    try {
      // If this call fails, _jspxFactory stays null and the finally block skips the release.
      _jspxFactory = JspFactory.getDefaultFactory();
      // Set before the page context hands out its writer, because under the servlet rules a
      // charset given after the writer has been obtained no longer applies to it.
      response.setContentType("text/html;charset=utf-8");
      // Arguments: no error page URL (null), the page takes part in a session (true), an 8192-byte
      // output buffer, and auto-flush (true). Because output is buffered, the catch block can
      // discard output that has not yet been flushed.
      pageContext = _jspxFactory.getPageContext(this, request, response,
			null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // Keeps the page's top-level writer so the catch block can restore out to it before clearing
      // the buffer.
      _jspx_out = out;

out.write("\r\n");

	// Every localized string and request variable below comes from this conduit. Both string
	// tables are loaded before the first conduit.string lookup, which reads
	// ModifyMemberAssignedRoles.*, RBSManagement.* and Button.* keys.
	JSPConduit conduit = JSPConduit.getJSPConduit(request);
	conduit.stringTable("DevResources");
	conduit.stringTable("FwResources");	// Read in the module strings

out.write("\r\n\r\n");
out.write("<HTML>\r\n");
out.write("<HEAD>\r\n");
out.write("<TITLE>");
// Throughout the page, values that land in HTML text or attributes go through toHTML, and values
// that land inside a double-quoted JavaScript literal go through toScript.
out.print(JSPConduit.toHTML(conduit.string("ModifyMemberAssignedRoles.Title")));
out.write("</TITLE>\r\n");
out.write("<LINK href=\"");
// The stylesheet path is the modules URL plus a fixed suffix, written without toHTML.
out.print(conduit.getModulesUrl()+"/dev/css/hf_style.css");
out.write("\" rel=\"styleSheet\" type=\"text/css\">\r\n");
// With flush set to true, JspRuntimeLibrary.include flushes the buffered output before the
// included page runs, so everything written up to this point is sent and can no longer be cleared
// by the catch block. The script below calls mvFocus, mvGetValuesAsPack, unpack, urlEncode,
// urlDecode and returnFromOS without defining them, so they must already be defined in the page
// when the handlers run.
JspRuntimeLibrary.include(request, response, conduit.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
out.write("\r\n");
JspRuntimeLibrary.include(request, response, conduit.getPath("dev/MVStringEditorScripts_inc.jsp"), out, true);
out.write("\r\n");
JspRuntimeLibrary.include(request, response, conduit.getPath("dev/OSScripts_inc.jsp"), out, true);
out.write("\r\n");
// These page-level script arrays keep their contents across handler calls until the page reloads.
// Each key array runs parallel to its value array: index i of assignRightsKeyArray pairs with
// index i of assignRightsValueArray, and the same holds for the inheritance arrays. userInterface
// receives the User.interface request variable.
out.write("<SCRIPT language=\"JavaScript\">\r\n\r\n   //Global variables\r\n   var deleteItemsArray \t\t\t= new Array();\r\n   var modifyScopeArray \t\t\t= new Array();\r\n   var inheritanceKeyArray \t\t= new Array();\r\n   var inheritanceValueArray \t\t= new Array();\r\n   var combinedInheritanceArray \t= new Array();\r\n   var assignRightsKeyArray \t\t= new Array();\r\n   var assignRightsValueArray \t= new Array();\r\n   var combinedAssignRightsArray = new Array();\r\n   var myWindow;\r\n   var userInterface \t\t\t\t= \"");
out.print(JSPConduit.toScript(conduit.var("User.interface")));
// onPageLoad runs from the body's onload, so the GeneralMsg.Url hidden field is filled before any
// button can be clicked. isEmpty treats only null and the empty string as empty, so a value of one
// space counts as filled. checkNullInput scans every RowCheckBox row, checked or not, and stops at
// the first row whose decoded scope is null, empty or the literal "No Scope". It serves both as
// the form's onsubmit guard and as the first step of OKButtonClicked.
out.write("\";\r\n   var EMPTY_STRING\t\t\t\t\t= \"\";\r\n   var NEW_LINE\t\t\t\t\t\t= \"\\n\";\r\n\r\n   //===========================================\r\n   // onPageLoad()\r\n   //===========================================\r\n   function onPageLoad()\r\n   {\r\n      setGeneralMsgUrl();\r\n      returnFromOS(); //Set this for the ObjectSelector\r\n      setFocusToFormElement();\r\n   }\r\n\r\n   //==================================\r\n   // setFocusToFormElement()\r\n   //==================================\r\n   function setFocusToFormElement()\r\n   {\r\n      mvFocus(\"RoleTextField\");\r\n   }\r\n\r\n   //==================================\r\n   // setWaitCursor()\r\n   // cursorStyle is either set to 'wait' or 'default'\r\n   //==================================\r\n   function setWaitCursor(cursorStyle)\r\n   {\r\n\t   document.body.style.cursor=cursorStyle;\r\n   }\r\n   \r\n   //===========================================\r\n   // isEmpty()\r\n   //===========================================\r\n   function isEmpty(inputStr)\r\n   {\r\n   \tif (inputStr == null || inputStr == EMPTY_STRING)\r\n      {\r\n         return true;\r\n      }\r\n      else\r\n      {\r\n         return false;\r\n      }\r\n   }\r\n\r\n   //===========================================\r\n   // checkNullInput()\r\n   //===========================================\r\n   function checkNullInput()\r\n   {\r\n      var elementCount = document.forms[0].elements.length;\r\n\r\n      for (var i = 0; i ");
// The filter name.search("RowCheckBox") != -1 keeps only the row selectors: the header box
// NameCheckBox and the AssignRightsCheckBox<i> and InheritanceCheckBox<i> boxes do not contain
// that substring. The same filter appears in every table scan below.
out.write("< elementCount; i++)\r\n      {\r\n      \tif (document.forms[0].elements[i].type == \"checkbox\")\r\n        \t{\r\n            if (document.forms[0].elements[i].name.search(\"RowCheckBox\") != -1)\r\n\t         {\r\n\t            var memberScope\t= parseScope(document.forms[0].elements[i].value);\r\n\r\n               // Note: add this to the properties file\r\n\t            if (memberScope == null || memberScope == EMPTY_STRING || memberScope == \"No Scope\")\r\n\t            {\r\n\t               alert(\"");
out.print(JSPConduit.toScript(conduit.string("RBSManagement.MissingScope")));
// setGeneralMsgUrl points GeneralMsg.Url at fw.ModifyMemberAssignedRolesGetNamePage with
// nextState=initialState, carrying the current taskId and User.context. It runs on load and again
// from OKButtonClicked.
out.write("\");\r\n\t               return false;\r\n\t            }\r\n            }\r\n         }\r\n      }\r\n      return true;\r\n   }\r\n\r\n   //===========================================\r\n   // setGeneralMsgUrl()\r\n   //===========================================\r\n   function setGeneralMsgUrl()\r\n   {\r\n      document.ModifyAssociationsForm.elements[\"GeneralMsg.Url\"].value = \"webacc?taskId=");
out.print(JSPConduit.toScript(conduit.var("taskId")));
out.write("&merge=fw.ModifyMemberAssignedRolesGetNamePage&nextState=initialState&User.context=");
out.print(JSPConduit.toScript(conduit.var("User.context")));
// nameRemoveButtonSelected alerts NoObjectsSelected when no row is checked. Otherwise it builds
// one entry per checked row in the form encodedName;encodedScope followed by "$", and count ends
// up equal to the number of checked rows.
out.write("\";\r\n   }\r\n\r\n   //===========================================\r\n   // nameRemoveButtonSelected()\r\n   //===========================================\r\n   function nameRemoveButtonSelected()\r\n   {\r\n      if (rowsAreSelected() == true)\r\n      {\r\n         var count \t\t\t= 0;\r\n         var elementCount \t= document.forms[0].elements.length;\r\n\r\n         for (var i = 0; i ");
// Worked example: checked rows (A,S) and (B,T), with names whose encoding leaves them unchanged,
// give entries "A;S$" and "B;T$". The join("$") below turns these into "A;S$$B;T$" with
// DeleteMemberFromRoleListCount 2.
out.write("< elementCount; i++)\r\n\t      {\r\n\t      \tif (document.forms[0].elements[i].type == \"checkbox\")\r\n\t        \t{\r\n\t            if (document.forms[0].elements[i].name.search(\"RowCheckBox\") != -1)\r\n\t\t         {\r\n\t\t            if (document.forms[0].elements[i].checked)\r\n\t\t            {\r\n\t                  var memberName\t\t= parseName(document.forms[0].elements[i].value);\r\n\t                  var memberScope\t= parseScope(document.forms[0].elements[i].value);\r\n\r\n\t                  if (memberScope != null && memberScope != EMPTY_STRING)\r\n\t                  {\r\n\t                     deleteItemsArray[count] = urlEncode(memberName) + \";\" + urlEncode(memberScope) + \"$\";\r\n\t\t                  count++;\r\n\t                  }\r\n\t                  else\r\n\t                  {\r\n                        deleteItemsArray[count] = urlEncode(memberName) + \";\" + EMPTY_STRING + \"$\";\r\n\t\t                  count++;\r\n\t                  }\r\n\t               }\r\n               }\r\n\t         }\r\n\t      }\r\n\r\n         if (deleteItemsArray != null && deleteItemsArray.length > 0)\r\n");
// Submitting with merge=fw.ModifyMemberAssignedRolesPage and nextState=deleteMembersFromTable asks
// the server to redraw this same page after the deletion. addButtonSelected picks one path from
// which editors hold values: both filled goes to addRolesAndScopes, only roles goes to
// addNamesToTable, and only scopes goes to addScopesToTable, which applies the scopes to the
// checked rows. A pack value of "PP" is treated as empty by cleanupMVPackStrings.
out.write("         {\r\n            setWaitCursor(\"wait\");\r\n\r\n            document.ModifyAssociationsForm.elements[\"DeleteMemberFromRoleList\"].value = deleteItemsArray.join(\"$\");\r\n\t         document.ModifyAssociationsForm.elements[\"DeleteMemberFromRoleListCount\"].value = count;\r\n            document.ModifyAssociationsForm.elements[\"ModifyMemberTableChanged\"].value = \"true\";\r\n\r\n\t         // make the changes to DS and return\r\n\t\t      document.ModifyAssociationsForm.elements[\"merge\"].value=\"fw.ModifyMemberAssignedRolesPage\";\r\n\t\t      document.ModifyAssociationsForm.elements[\"nextState\"].value=\"deleteMembersFromTable\";\r\n\t\t      document.ModifyAssociationsForm.submit();\r\n         }\r\n      }\r\n      else\r\n      {\r\n      \talert(\"");
out.print(JSPConduit.toScript(conduit.string("RBSManagement.NoObjectsSelected")));
// Shown when both editors are empty, and nothing is submitted.
out.write("\");\r\n      }\r\n   }\r\n\r\n\t//===========================================\r\n   // addButtonSelected()\r\n   //===========================================\r\n   function addButtonSelected()\r\n   {\r\n      var newMemberStr \t= cleanupMVPackStrings(mvGetValuesAsPack(\"RoleTextField\"));\r\n      var newScopeStr \t= cleanupMVPackStrings(mvGetValuesAsPack(\"ScopeTextField\"));\r\n\r\n      if (!isEmpty(newMemberStr) && !isEmpty(newScopeStr))\r\n      {\r\n      \taddRolesAndScopes();\r\n      }\r\n      else if (!isEmpty(newMemberStr))\r\n      {\r\n         addNamesToTable(newMemberStr);\r\n      }\r\n      else if (!isEmpty(newScopeStr))\r\n      {\r\n      \taddScopesToTable(newScopeStr);\r\n      }\r\n      else\r\n      {\r\n      \talert(\"");
out.print(JSPConduit.toScript(conduit.string("ModifyMemberAssignedRoles.FieldsEmpty")));
// addRolesAndScopes pairs every entered role with every entered scope. It reads both editors
// directly through unpack, not through cleanupMVPackStrings.
out.write("\");\r\n      }\r\n   }\r\n\r\n   //===========================================\r\n   // addRolesAndScopes()\r\n   //===========================================\r\n   function addRolesAndScopes()\r\n   {\r\n      var duplicateName \t\t= false;\r\n      var duplicateScope \t\t= false;\r\n      var finalArray\t\t\t\t= new Array();\r\n      var searchResultsArray \t= new Array();\r\n      var count \t\t\t\t\t= 0;\r\n      var newMemberString\t\t= EMPTY_STRING;\r\n      var roleArray \t\t\t\t= unpack(mvGetValuesAsPack(\"RoleTextField\"));\r\n      var scopeArray\t\t\t\t= unpack(mvGetValuesAsPack(\"ScopeTextField\"));\r\n\r\n      if (roleArray != null)\r\n      {\r\n         for (var i = 0; i ");
out.write("< roleArray.length; i++)\r\n\t      {\r\n            duplicateName = isMemberInTable(roleArray[i]);\r\n\r\n            if (duplicateName)\r\n            {\r\n            \tfor (var j = 0; j ");
// For a role already in the table, only scopes not yet assigned to it are queued, and each pair
// that is already present raises its own alert. Example: roles [R1,R2], scopes [S1,S2], and the
// table already holds (R1,S1). The queued pairs are R1;S2, R2;S1 and R2;S2, and one alert is shown
// for R1/S1.
out.write("< scopeArray.length; j++)\r\n               {\r\n                  duplicateScope = isScopeAssignedToRole(roleArray[i],scopeArray[j])\r\n                  \r\n                  if (duplicateScope == false)\r\n                  {\r\n                  \tfinalArray[count] = urlEncode(roleArray[i]) + \";\" + urlEncode(scopeArray[j]);\r\n            \t\t\tcount++;\r\n                  }\r\n                  else\r\n                  {\r\n                  \t// The name and scope are already in the table\r\n                     alert(\"");
out.print(JSPConduit.toScript(conduit.string("ModifyMemberAssignedRoles.MemberAndScopeAlreadyInTable")));
out.write("\" \r\n                     \t+ NEW_LINE + NEW_LINE + \"");
out.print(JSPConduit.toScript(conduit.string("ModifyMemberAssignedRoles.RoleColon")));
out.write("\" \r\n                        + \" \" + roleArray[i] + NEW_LINE + \"");
out.print(JSPConduit.toScript(conduit.string("ModifyMemberAssignedRoles.ScopeColon")));
out.write("\" \r\n                        + \" \" + scopeArray[j]);\r\n                  }\r\n\t\t         }\r\n\t\t      }\r\n            else\r\n            {\r\n               // The member does not exist in the table. Assign all of the selected scopes to the member\r\n               for (var k = 0; k ");
// The form is submitted only if at least one new pair remains. Pairs are joined with "$" into
// NewMemberAndScope, and nextState is set to addRoleAndScopeToTable. addNamesToTable below handles
// roles entered without any scope.
out.write("< scopeArray.length; k++)\r\n         \t\t{\r\n               \tfinalArray[count] = urlEncode(roleArray[i]) + \";\" + urlEncode(scopeArray[k]);\r\n         \t\t\tcount++;\r\n\t\t         }\r\n\t\t      }\r\n         }\r\n      }\r\n\r\n      if (finalArray != null && finalArray.length > 0)\r\n      {\r\n         if (finalArray.length > 0)\r\n         {\r\n            setWaitCursor(\"wait\");\r\n\r\n            document.ModifyAssociationsForm.elements[\"ModifyMemberTableChanged\"].value = \"true\";\r\n            document.ModifyAssociationsForm.elements[\"NewMemberAndScope\"].value = finalArray.join(\"$\");\r\n            document.ModifyAssociationsForm.elements[\"merge\"].value=\"fw.ModifyMemberAssignedRolesPage\";\r\n\t\t\t   document.ModifyAssociationsForm.elements[\"nextState\"].value=\"addRoleAndScopeToTable\";\r\n\t\t\t   document.ModifyAssociationsForm.submit();\r\n         }\r\n      }\r\n   }\r\n\r\n   //===========================================\r\n   // addNamesToTable()\r\n   //===========================================\r\n   function addNamesToTable(mvString)\r\n   {\r\n      var resultsArray \t\t\t= unpack(mvString);\r\n");
out.write("      var memberExistsArray\t= new Array();\r\n      var finalArray\t\t\t\t= new Array();\r\n      var duplicateName \t\t= false;\r\n      var newMemberString\t\t= EMPTY_STRING;\r\n      var count \t\t\t\t\t= 0;\r\n      var memberExistsCount\t= 0;\r\n\r\n      if (resultsArray != null)\r\n      {\r\n         for (var j = 0; j ");
// Each entered name is checked case-insensitively against the names in the table. Duplicates are
// collected for one combined alert, and duplicateName is reset after each duplicate so the next
// name is judged on its own.
out.write("< resultsArray.length; j++)\r\n\t      {\r\n          \tnewMemberString = resultsArray[j].toString();\r\n\r\n            // Defect 295793 - Added toString() here for 'simple' support.\r\n            var bVal = isRoleNameInTable(resultsArray[j].toString());\r\n\r\n            if (bVal == true)\r\n            {\r\n\t            memberExistsArray[memberExistsCount++] = newMemberString;\r\n               duplicateName = true;\r\n\t         }\r\n\r\n\t         if (duplicateName == false)\r\n\t         {\r\n\t            finalArray[count] = urlEncode(resultsArray[j]); // Array values need to be encoded\r\n\t            count++;\r\n\t         }\r\n\t         else\r\n\t         {\r\n\t         \tduplicateName = false; // reset the value\r\n\t         }\r\n\t      }\r\n      }\r\n\r\n      // If there items already in the table notify the user and continue\r\n      if (memberExistsArray != null && memberExistsArray.length > 0)\r\n      {\r\n         var strMemberExists = EMPTY_STRING;\r\n\r\n         for (var i = 0; i ");
out.write("< memberExistsArray.length; i++)\r\n         {\r\n         \tstrMemberExists += NEW_LINE + memberExistsArray[i];\r\n         }\r\n\r\n         alert(\"");
out.print(JSPConduit.toScript(conduit.string("RBSManagement.NamesAlreadyInTable")));
// Existing names are reported, and the remaining names are still submitted. If every name was a
// duplicate, only the alert appears. Otherwise the new names, each encoded and joined with "$", go
// into NewRoleMembers with nextState addRolesToTable. addScopesToTable below alerts
// NoNamesSelected when no row is checked.
out.write("\" + NEW_LINE + strMemberExists);\r\n      }\r\n\r\n      if (finalArray != null && finalArray.length > 0)\r\n      {\r\n         if (finalArray.length > 0)\r\n         {\r\n            setWaitCursor(\"wait\");\r\n\r\n            document.ModifyAssociationsForm.elements[\"ModifyMemberTableChanged\"].value = \"true\";\r\n            document.ModifyAssociationsForm.elements[\"NewRoleMembers\"].value = finalArray.join(\"$\");\r\n\t         document.ModifyAssociationsForm.elements[\"merge\"].value=\"fw.ModifyMemberAssignedRolesPage\";\r\n\t\t\t   document.ModifyAssociationsForm.elements[\"nextState\"].value=\"addRolesToTable\";\r\n\t\t\t   document.ModifyAssociationsForm.submit();\r\n         }\r\n      }\r\n   }\r\n\r\n\t//===========================================\r\n   // addScopesToTable()\r\n   //===========================================\r\n   function addScopesToTable(mvScopeString)\r\n   {\r\n      var updateTable \t\t\t= false;\r\n      var elementCount \t\t\t= document.forms[0].elements.length;\r\n      var count\t\t\t\t\t= 0;\r\n      var scopeAssignedToRole = false;\r\n      var scopeArray \t\t\t= unpack(mvScopeString);\r\n");
out.write("      var roleName\t\t\t\t= \"\";\r\n\r\n      // Go through the table and check for selected rows to add the scope(s) to.\r\n      if (rowsAreSelected() == true)\r\n      {\r\n         for (var i = 0; i ");
// For each checked row, the role name is taken from the row's value. Each entered scope that
// isScopeAssignedToRole does not already find for that role anywhere in the table is queued as
// encodedRole;encodedScope followed by "$".
out.write("< elementCount; i++)\r\n\t      {\r\n\t      \tif (document.forms[0].elements[i].type == \"checkbox\")\r\n\t        \t{\r\n\t            if (document.forms[0].elements[i].name.search(\"RowCheckBox\") != -1)\r\n\t\t         {\r\n               \tif (document.forms[0].elements[i].checked)\r\n\t\t            {\r\n                     roleName = parseName(document.forms[0].elements[i].value);\r\n\r\n                     for (var j = 0; j ");
// If every entered scope is already assigned to every checked role, modifyScopeArray stays empty
// and nothing is submitted, with no message shown. Otherwise the list goes to ModifyScopeList with
// nextState addScopeToTable.
out.write("< scopeArray.length; j++)\r\n\t\t               {\r\n\t\t               \tscopeAssignedToRole = isScopeAssignedToRole(roleName, scopeArray[j])\r\n\r\n                        if (scopeAssignedToRole == false)\r\n\t\t\t               {\r\n\t\t\t               \tmodifyScopeArray[count++] = urlEncode(roleName) + \";\" + urlEncode(scopeArray[j]) + \"$\";\r\n\t\t\t               }\r\n\t\t\t\t         }\r\n\t\t            }\r\n               }\r\n\t         }\r\n\t      }\r\n\r\n         if (modifyScopeArray.length > 0)\r\n\t      {\r\n            setWaitCursor(\"wait\");\r\n\r\n            document.ModifyAssociationsForm.elements[\"ModifyMemberTableChanged\"].value = \"true\";\r\n            document.ModifyAssociationsForm.elements[\"ModifyScopeList\"].value=modifyScopeArray.join(\"$\");\r\n\t         document.ModifyAssociationsForm.elements[\"merge\"].value=\"fw.ModifyMemberAssignedRolesPage\";\r\n\t\t\t   document.ModifyAssociationsForm.elements[\"nextState\"].value=\"addScopeToTable\";\r\n\t\t\t   document.ModifyAssociationsForm.submit();\r\n\t      }\r\n      }\r\n      else\r\n      {\r\n      \talert(\"");
out.print(JSPConduit.toScript(conduit.string("RBSManagement.NoNamesSelected")));
// parseScope and parseName split the RowCheckBox value at ":", taking the scope from index 1 and
// the name from index 0, and urlDecode each part. This matches the value written by the table
// loop. modifyScopeSelected stores the row's full name and current scope in hidden fields for the
// scope editor window.
out.write("\");\r\n      }\r\n   }\r\n\r\n   //===========================================\r\n   // parseScope()\r\n   //===========================================\r\n   function parseScope(NameAndScope)\r\n   {\r\n      var nameScopeArray = NameAndScope.split(\":\"); // The name and scope strings are encoded\r\n      var unEncodedScope = urlDecode(nameScopeArray[1]); // Unencode the strings\r\n      return unEncodedScope;\r\n   }\r\n\r\n   //===========================================\r\n   // parseName()\r\n   //===========================================\r\n   function parseName(NameAndScope)\r\n   {\r\n      var nameScopeArray \t= NameAndScope.split(\":\");\r\n      var unEncodedName\t\t= urlDecode(nameScopeArray[0]);\r\n      return unEncodedName;\r\n   }\r\n\r\n   //===========================================\r\n   // modifyScopeSelected()\r\n   //===========================================\r\n   function modifyScopeSelected(memberName, scopeName)\r\n   {\r\n      document.ModifyAssociationsForm.elements[\"ModifyMemberFullName\"].value=memberName;\r\n   \tdocument.ModifyAssociationsForm.elements[\"ModifyMemberOldScope\"].value=scopeName;\r\n");
out.write("\r\n      if (!myWindow || myWindow.closed)\r\n      {\r\n         myWindow = window.open(\"webacc?taskId=dev.Empty&merge=fw.ModifyMemberScope&User.context=");
out.print(JSPConduit.toHTML(conduit.var("User.context")));
// Opens the fw.ModifyMemberScope window only when none is open or the previous one was closed;
// otherwise the existing window is brought to front. AssignRightsCheckBoxChange upserts the key
// encodedName;encodedScope: a known key has its value overwritten in place, and a new key is
// appended to both parallel arrays.
out.write("\", EMPTY_STRING, \"toolbar=no,location=no,directories=no,menubar=no,scrollbars=yes,resizable=yes,width=520,height=330\");\r\n      }\r\n      else\r\n      {\r\n      \tmyWindow.focus();\r\n      }\r\n   }\r\n\r\n\t//===========================================\r\n   // AssignRightsCheckBoxChange()\r\n   //===========================================\r\n   function AssignRightsCheckBoxChange(fullName, scopeName, checkedValue, checkboxNumber)\r\n   {\r\n      var stringInArray \t\t\t= false;\r\n      var newNameScope \t\t\t\t= urlEncode(fullName) + \";\" + urlEncode(scopeName);\r\n      var newAssignRightsValue \t= checkedValue.toString();\r\n\t\tvar inheritNumber \t\t\t= \"InheritanceCheckBox\" + checkboxNumber;\r\n      \r\n      if (assignRightsKeyArray != null) // Global array of Names and scopes used as key\r\n      {\r\n         // Check array for existing memberId\r\n         for (var i = 0; i ");
out.write("< assignRightsKeyArray.length; i++)\r\n         {\r\n            var arrayNameScopeString = assignRightsKeyArray[i];\r\n\r\n            // Compare new name and scope to existing name and scope key\r\n            if (arrayNameScopeString == newNameScope)\r\n            {\r\n               stringInArray = true;\r\n\r\n               // compare\r\n               assignRightsValueArray[i] = newAssignRightsValue;\r\n               break;\r\n            }\r\n         }\r\n\r\n         // Not in the array\r\n         if (stringInArray == false)\r\n         {\r\n         \tassignRightsKeyArray[assignRightsKeyArray.length] = newNameScope;\r\n            assignRightsValueArray[assignRightsValueArray.length] = newAssignRightsValue;\r\n         }\r\n\r\n         for (var j = 0; j ");
// The combined list is rebuilt from the full key array on every change, so it always holds the
// latest state of each toggled row and nothing for untouched rows. Example: toggling row (A,S) on
// and then off leaves one key with value "false", so MemberAssignRightsList becomes "A;S;false".
// Nothing is submitted here; the values travel with the OK submission. inheritanceCheckboxChange
// below follows the same upsert and rebuild pattern for inheritance.
out.write("< assignRightsKeyArray.length; j++)\r\n         {\r\n            combinedAssignRightsArray[j] = assignRightsKeyArray[j] + \";\" + assignRightsValueArray[j];\r\n         }\r\n\r\n         document.ModifyAssociationsForm.elements[\"ModifyMemberTableChanged\"].value=\"true\";\r\n         document.ModifyAssociationsForm.elements[\"MemberAssignRightsChanged\"].value=\"true\";\r\n      \tdocument.ModifyAssociationsForm.elements[\"MemberAssignRightsList\"].value=combinedAssignRightsArray.join(\"$\");\r\n      }\r\n   }\r\n   \r\n   //===========================================\r\n   // inheritanceCheckboxChange()\r\n   //===========================================\r\n   function inheritanceCheckboxChange(fullName, scopeName, checkedValue)\r\n   {\r\n      var stringInArray \t\t= false;\r\n      var newNameScope \t\t\t= urlEncode(fullName) + \";\" + urlEncode(scopeName);\r\n      var newInheritanceValue = checkedValue.toString();\r\n\r\n      if (inheritanceKeyArray != null) // Global array of Names and scopes used as key\r\n      {\r\n         // Check array for existing memberId\r\n");
out.write("         for (var i = 0; i ");
out.write("< inheritanceKeyArray.length; i++)\r\n         {\r\n            var arrayNameScopeString = inheritanceKeyArray[i];\r\n\r\n            // Compare new name and scope to existing name and scope key\r\n            if (arrayNameScopeString == newNameScope)\r\n            {\r\n               stringInArray = true;\r\n               inheritanceValueArray[i] = newInheritanceValue;\r\n               break;\r\n            }\r\n         }\r\n\r\n         // Not in the array\r\n         if (stringInArray == false)\r\n         {\r\n         \tinheritanceKeyArray[inheritanceKeyArray.length] = newNameScope;\r\n            inheritanceValueArray[inheritanceValueArray.length] = newInheritanceValue;\r\n         }\r\n\r\n         for (var j = 0; j ");
// The result ends up in MemberInheritanceList, with MemberInheritanceChanged and
// ModifyMemberTableChanged raised to "true". isRoleNameInTable compares the new name
// case-insensitively with the name of every row, checked or not, and returns at the first match.
out.write("< inheritanceKeyArray.length; j++)\r\n         {\r\n            combinedInheritanceArray[j] = inheritanceKeyArray[j] + \";\" + inheritanceValueArray[j];\r\n         }\r\n\r\n         document.ModifyAssociationsForm.elements[\"ModifyMemberTableChanged\"].value=\"true\";\r\n         document.ModifyAssociationsForm.elements[\"MemberInheritanceChanged\"].value=\"true\";\r\n      \tdocument.ModifyAssociationsForm.elements[\"MemberInheritanceList\"].value=combinedInheritanceArray.join(\"$\");\r\n      }\r\n   }\r\n\r\n   //===========================================\r\n   // isRoleNameInTable()\r\n   //===========================================\r\n   function isRoleNameInTable(newRoleName)\r\n   {\r\n      var elementCount \t= document.forms[0].elements.length;\r\n\r\n      for (var i = 0; i ");
out.write("< elementCount; i++)\r\n      {\r\n      \tif (document.forms[0].elements[i].type == \"checkbox\")\r\n        \t{\r\n            if (document.forms[0].elements[i].name.search(\"RowCheckBox\") != -1)\r\n\t         {\r\n               var memberName\t= parseName(document.forms[0].elements[i].value); // Only need to check role name\r\n\r\n               if (newRoleName.toUpperCase() == memberName.toUpperCase())\r\n\t\t\t      {\r\n\t\t         \t//alert(\"");
out.print(JSPConduit.toScript(conduit.string("RBSManagement.MemberAlreadyInTable")));
// setRowCheckBoxValues is driven by the header checkbox. It copies the header's checked state onto
// every row selector, and the header itself is untouched because its name does not match the
// filter.
out.write(" \" + memberName);\r\n\t\t            return true;\r\n\t\t         }\r\n            }\r\n         }\r\n      }\r\n\r\n      return false;\r\n   }\r\n\r\n\t//===========================================\r\n   // setRowCheckBoxValues()\r\n   //===========================================\r\n\tfunction setRowCheckBoxValues(checkBoxValue)\r\n   {\r\n   \tvar elementCount \t= document.forms[0].elements.length;\r\n\r\n      // Set all rowCheckBoxes to the passed in boolean value\r\n      for (var i = 0; i ");
// isMemberInTable performs the same case-insensitive name search as isRoleNameInTable, but returns
// through a flag after break instead of returning from inside the loop.
out.write("< elementCount; i++)\r\n      {\r\n      \tif (document.forms[0].elements[i].type == \"checkbox\")\r\n        \t{\r\n            if (document.forms[0].elements[i].name.search(\"RowCheckBox\") != -1)\r\n\t         {\r\n\t\t         {\r\n\t\t            document.forms[0].elements[i].checked = checkBoxValue;\r\n\t\t         }\r\n            }\r\n         }\r\n      }\r\n   }\r\n\r\n   //===========================================\r\n   // isMemberInTable()\r\n   //===========================================\r\n   function isMemberInTable(member)\r\n   {\r\n\t  // Check to see if the scope is assigned to the name\r\n\t  var elementCount \t= document.forms[0].elements.length;\r\n      var duplicateName = false;\r\n\r\n\t   for (var j = 0; j ");
out.write("< elementCount; j++)\r\n\t   {\r\n\t   \tif (document.forms[0].elements[j].type == \"checkbox\")\r\n\t     \t{\r\n\t         if (document.forms[0].elements[j].name.search(\"RowCheckBox\") != -1)\r\n\t         {\r\n\t            memberName\t= parseName(document.forms[0].elements[j].value);\r\n\t            memberScope\t= parseScope(document.forms[0].elements[j].value);\r\n\r\n\t            if (member.toUpperCase() == memberName.toUpperCase())\r\n\t            {\r\n\t               duplicateName = true;\r\n\t               break;\r\n               }\r\n\t      \t}\r\n\t      }\r\n\t   }\r\n       return duplicateName;\r\n   }\r\n\r\n   //===========================================\r\n   // isScopeAssignedToRole()\r\n   //===========================================\r\n   function isScopeAssignedToRole(member, scope)\r\n   {\r\n\t   // Check to see if the scope is assigned to the name\r\n\t   var elementCount\t\t= document.forms[0].elements.length;\r\n\t   var duplicateScope \t= false;\r\n\r\n\t   for (var j = 0; j ");
// A requested scope of "[ROOT]", in any letter case, is replaced by the hidden
// ModifyMemberAssignedRoles.TreeName value before comparing, because table rows hold the tree name
// rather than that token. Example: scope "[root]" with TreeName "T" matches a row for the same
// role whose scope is "t". Once replaced, scope keeps the tree name for the remaining rows.
out.write("< elementCount; j++)\r\n\t   {\r\n\t   \tif (document.forms[0].elements[j].type == \"checkbox\")\r\n\t     \t{\r\n\t         if (document.forms[0].elements[j].name.search(\"RowCheckBox\") != -1)\r\n\t         {\r\n\t            memberName\t= parseName(document.forms[0].elements[j].value);\r\n\t            memberScope\t= parseScope(document.forms[0].elements[j].value);\r\n               \r\n\t            if (member.toUpperCase() == memberName.toUpperCase())\r\n\t            {\r\n                  if (scope.toUpperCase() == \"[ROOT]\") //Change scope to treename\r\n                  {\r\n                  \tif (document.ModifyAssociationsForm.elements[\"ModifyMemberAssignedRoles.TreeName\"].value != null)\r\n                  \t{\r\n                  \t\tscope = document.ModifyAssociationsForm.elements[\"ModifyMemberAssignedRoles.TreeName\"].value;\r\n                  \t}\r\n                  }\r\n                  \r\n                  if (scope.toUpperCase() == memberScope.toUpperCase())\r\n\t               {\r\n\t               \t// The name and scope are already in the table\r\n\t                  duplicateScope = true;\r\n");
// rowsAreSelected returns true at the first checked row selector, and false when the table is
// empty or no row is checked.
out.write("\t                  break;\r\n\t               }\r\n\t            }\r\n\t      \t}\r\n\t      }\r\n\t   }\r\n\r\n      return duplicateScope;\r\n   }\r\n\r\n \t//===========================================\r\n   // cleanupMVPackStrings()\r\n   //===========================================\r\n   function cleanupMVPackStrings(packString)\r\n   {\r\n      if (packString != null && packString == \"PP\")\r\n      {\r\n      \treturn EMPTY_STRING;\r\n      }\r\n      else\r\n      {\r\n      \treturn packString;\r\n      }\r\n   }\r\n\r\n   //===========================================\r\n   // rowsAreSelected()\r\n   // Returns true if any scope checkboxes are checked\r\n   //===========================================\r\n   function rowsAreSelected()\r\n   {\r\n   \tvar elementCount = document.forms[0].elements.length;\r\n\r\n      for (var i = 0; i ");
// OKButtonClicked runs checkNullInput first, so a missing-scope alert appears before any question
// about leftover editor text. Any non-empty editor triggers a confirm, and cancelling it returns
// without submitting.
out.write("< elementCount; i++)\r\n      {\r\n      \tif (document.forms[0].elements[i].type == \"checkbox\")\r\n        \t{\r\n            if (document.forms[0].elements[i].name.search(\"RowCheckBox\") != -1)\r\n\t         {\r\n\t            if (document.forms[0].elements[i].checked)\r\n\t            {\r\n\t               return true;\r\n\t            }\r\n            }\r\n         }\r\n      }\r\n\r\n      return false;\r\n   }\r\n   \r\n   function OKButtonClicked()\r\n   {\r\n      bTableComplete \t= checkNullInput();\t// This checks for scopes that are missing from the table.\r\n      var newMemberStr \t= cleanupMVPackStrings(mvGetValuesAsPack(\"RoleTextField\"));\r\n      var newScopeStr \t= cleanupMVPackStrings(mvGetValuesAsPack(\"ScopeTextField\"));\r\n\r\n      if (!isEmpty(newMemberStr) || !isEmpty(newScopeStr))\r\n      {\r\n      \tvar message = \"");
out.print(JSPConduit.toScript(conduit.string("RBSManagement.DataLeftInTextfields")));
// Submission happens only when the table check passed; otherwise the cursor is restored. Because
// script calls to form.submit() do not fire the submit event, the form's onsubmit guard applies
// only to submissions made by the browser itself. popup always targets the same named window, so
// repeated clicks reuse one window.
out.write("\";\r\n\r\n\t      if (!confirm(message))\r\n\t      {\r\n\t         return false;\r\n\t      }\r\n      }\r\n\r\n      setGeneralMsgUrl();\r\n      setWaitCursor(\"wait\");\r\n      if (bTableComplete == true)\r\n      {\r\n         document.ModifyAssociationsForm.elements[\"merge\"].value=\"dev.GenConf\";\r\n\t\t   document.ModifyAssociationsForm.elements[\"nextState\"].value=\"updateMemberAssociations\";\r\n\t\t   document.ModifyAssociationsForm.submit();\r\n      }\r\n      else\r\n      {\r\n      \tsetWaitCursor(\"default\");\r\n         return false;\r\n      }\r\n   }\r\n   \r\n   function popup(strUrl)\r\n\t{\r\n\t\tvar strOptions = \"location=yes,toolbar=yes,menubar=yes,status=yes,scrollbars=yes,resizable=yes,top=20,left=20,width=800,height=400;\";\r\n\t\twindow.open(strUrl, \"novell\", strOptions);\r\n\t}\r\n   \r\n   \r\n");
out.write("</SCRIPT>\r\n");
out.write("</HEAD>\r\n");
// The onload hook starts onPageLoad.
out.write("<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\" onload=\"onPageLoad();\">\r\n");
// onsubmit returns checkNullInput's result, so a browser-driven submit is cancelled while any row
// lacks a scope.
out.write("<FORM name=\"ModifyAssociationsForm\" method=post action=\"webacc\" onsubmit=\"return(checkNullInput())\">\r\n   ");
out.write("<input type=hidden name=\"taskId\" value=\"");
out.print(JSPConduit.toHTML(conduit.var("taskId")));
out.write("\">\r\n   ");
// merge and nextState start with the values used for OK, and the script overwrites them before
// each table edit submission.
out.write("<input type=hidden name=\"merge\" value=\"dev.GenConf\">\r\n   ");
out.write("<input type=hidden name=\"error\" value=\"dev.MooGenErr\">\r\n   ");
out.write("<input type=hidden name=\"User.context\" value=\"");
out.print(JSPConduit.toHTML(conduit.var("User.context")));
out.write("\">\r\n   ");
out.write("<input type=hidden name=\"nextState\" value=\"updateMemberAssociations\">\r\n   ");
out.write("<input type=hidden name=\"Role.Member.Count\" value=\"");
// Written without toHTML, unlike the other variable-backed hidden fields.
out.print(conduit.var("Role.Member.Count"));
out.write("\">\r\n   ");
out.write("<input type=hidden name=\"DeleteMemberFromRoleList\" value=\"\">\r\n   ");
out.write("<input type=hidden name=\"DeleteMemberFromRoleListCount\" value=\"\">\r\n   ");
out.write("<input type=hidden name=\"ModifyMemberFullName\" value=\"\">\r\n   ");
out.write("<input type=hidden name=\"ModifyMemberDisplayName\" value=\"\">\r\n   ");
out.write("<input type=hidden name=\"ModifyMemberOldScope\" value=\"\">\r\n   ");
out.write("<input type=hidden name=\"ModifyScopeList\" value=\"\">\r\n   ");
out.write("<input type=hidden name=\"ModifyMemberInheritance\" value=\"\">\r\n   ");
out.write("<input type=hidden name=\"MemberInheritanceChanged\" value=\"false\">\r\n   ");
// The *Changed flags start as "false", and the script only ever sets them to "true".
out.write("<input type=hidden name=\"ModifyMemberTableChanged\" value=\"false\">\r\n   ");
out.write("<input type=hidden name=\"MemberInheritanceList\" value=\"\">\r\n   ");
out.write("<input type=hidden name=\"MemberAssignRightsChanged\" value=\"false\">\r\n   ");
out.write("<input type=hidden name=\"MemberAssignRightsList\" value=\"\">\r\n   ");
out.write("<input type=hidden name=\"NewRoleMembers\" value=\"\">\r\n   ");
out.write("<input type=hidden name=\"NewMemberAndScope\" value=\"\">\r\n   ");
out.write("<input type=hidden name=\"RBSSelectedMember\" value=\"");
out.print(JSPConduit.toHTML(conduit.var("RBSSelectedMember")));
out.write("\">\r\n   ");
// Left empty here and filled by setGeneralMsgUrl on load and again on OK.
out.write("<input type=hidden name=\"GeneralMsg.Url\" value=\"\">\r\n   ");
out.write("<input type=hidden name=\"ModifyMemberAssignedRoles.TreeName\" value=\"");
// Read by isScopeAssignedToRole to resolve a "[ROOT]" scope to the tree name.
out.print(JSPConduit.toHTML(conduit.var("ModifyMemberAssignedRoles.TreeName")));
out.write("\">\r\n   ");
out.write("<!-- End of hidden tags -->\r\n\r\n   ");
// The TaskHeader.* variables are set just before TaskHeader_inc.jsp is included, so they are in
// place when that header renders.
conduit.set("TaskHeader.title", JSPConduit.toHTML(conduit.string("ModifyMemberAssignedRoles.ModifyMemberAssociation")));
conduit.set("TaskHeader.helpFile", "base/modifymemberassignedroles.html");
conduit.set("TaskHeader.HelpWindowWidth", "500");
conduit.set("TaskHeader.HelpWindowHeight", "500");
out.write("\r\n   ");
JspRuntimeLibrary.include(request, response, conduit.getPath("dev/TaskHeader_inc.jsp"), out, true);
out.write("\r\n   ");
out.write("<BR>\r\n\t");
out.write("<TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\">\r\n   \t");
out.write("<TR bgcolor=\"#FFFFFF\">\r\n\t      ");
out.write("<TD class=\"mediumtext\" colspan=\"3\" nowrap valign=\"top\">");
out.write("<b>");
out.print(JSPConduit.toHTML(conduit.string("RBSManagement.MemberName")));
out.write("</b>&nbsp;");
out.print(JSPConduit.toHTML(conduit.var("RBSSelectedMember")));
out.write("</TD>\r\n\t   ");
out.write("</TR>\r\n\t\t");
out.write("<TR bgcolor=\"#FFFFFF\">\r\n\t      ");
out.write("<TD class=\"mediumtext\" colspan=\"3\" nowrap valign=\"top\">");
// This label is fixed text, not looked up in the string tables.
out.write("<b>Type:");
out.write("</b>&nbsp;");
out.print(JSPConduit.toHTML(conduit.var("ModifyMemberAssignedRoles.Type")));
out.write("\r\n\t      ");
// Only the exact string "true" adds the DynamicGroup label after the type.
if (conduit.var("ModifyMemberAssignedRoles.DynamicGroupAux").equals("true"))
 {
out.write("\r\n\t\t\t\t&nbsp;");
out.print(JSPConduit.toHTML(conduit.string("ModifyMemberAssignedRoles.DynamicGroup")));
out.write("\r\n\t\t\t");
 }
out.write("\r\n\t      ");
out.write("</TD>\r\n\t   ");
out.write("</TR>\r\n\t  ");
out.write("<TR bgcolor=\"#FFFFFF\">\r\n\t      ");
out.write("<TD colspan=\"3\" nowrap valign=\"top\">&nbsp;");
out.write("</TD>\r\n\t  ");
out.write("</TR>\r\n      ");
out.write("<TR bgcolor=\"#FFFFFF\">\r\n\t     ");
out.write("<TD colspan=\"3\" class=\"smalltext2c\" valign=\"top\">");
out.write("<b>");
out.print(JSPConduit.toHTML(conduit.string("RBSManagement.SecurityNote")));
out.write("</b> ");
out.print(JSPConduit.toHTML(conduit.string("RBSManagement.SecurityMessage")));
out.write("</TD>\r\n      ");
out.write("</TR>\r\n      ");
out.write("<TR bgcolor=\"#FFFFFF\">  \r\n        ");
out.write("<TD colspan=\"3\" class=\"smalltext2c\" valign=\"top\">");
out.write("<a href=\"javascript:;\" onmouseover=\"parent.status='http://");
out.print(conduit.string("RBSManagement.SecurityMessageURL"));
out.write("';return true;\" onclick=\"popup('http://");
out.print(conduit.string("RBSManagement.SecurityMessageURL"));
out.write("')\">");
out.print(JSPConduit.toDisplay(conduit.string("RBSManagement.SecurityMessageURL")));
out.write("</a>");
out.write("</TD>\r\n      ");
out.write("</TR>\r\n      ");
out.write("<TR bgcolor=\"#FFFFFF\">\r\n\t      ");
out.write("<TD colspan=\"3\" nowrap valign=\"top\">&nbsp;");
out.write("</TD>\r\n\t   ");
out.write("</TR>\r\n\t   ");
out.write("<TR bgcolor=\"#FFFFFF\">\r\n\t      ");
out.write("<TD colspan=\"3\" nowrap valign=\"top\" class=\"smalltext2c\">\r\n\t\t\t\t");
out.print(JSPConduit.toHTML(conduit.string("RBSManagement.EnterOrBrowse")));
out.write("\r\n\t\t\t\t");
out.write("<BR>\r\n\t\t\t");
out.write("</TD>\r\n\t   ");
out.write("</TR>\r\n      ");
out.write("<TR bgcolor=\"#FFFFFF\">\r\n         ");
out.write("<TD colspan=\"3\" nowrap valign=\"top\">");
out.write("<P>&nbsp;");
out.write("</P>");
out.write("</TD>\r\n      ");
out.write("</TR>\r\n   \t");
out.write("<TR bgcolor=\"#FFFFFF\">\r\n      \t");
out.write("<TD class=\"mediumtext\" width=\"5%\" valign=\"middle\">");
out.print(JSPConduit.toHTML(conduit.string("RBSManagement.RoleWithColon")));
out.write("</TD>\r\n         ");
out.write("<TD class=\"mediumtext\" width=\"60%\">\r\n         \t");
// The MVStringEditor_* variables configure the next MVStringEditor_inc.jsp include. The scope
// editor below reuses the same keys, so each set block must come right before its own include. The
// editor name RoleTextField is the name the script passes to mvGetValuesAsPack and mvFocus.
conduit.set("MVStringEditor_name", "RoleTextField");
conduit.set("MVStringEditor_ignoreCase", "true");
conduit.set("MVStringEditor_enforceUnique", "true");
conduit.set("MVStringEditor_history", "true");
conduit.set("MVStringEditor_objectTypeName", "rbsRole2");
// The size is set only for the browse interface, under the same condition for both editors.
if (conduit.var("User.interface").equals("browse"))
conduit.set("MVStringEditor_size", "5");
out.write("\r\n            ");
JspRuntimeLibrary.include(request, response, conduit.getPath("dev/MVStringEditor_inc.jsp"), out, true);
out.write("\r\n         ");
out.write("</TD>\r\n         ");
out.write("<TD>");
out.write("<P>&nbsp;");
out.write("</P>");
out.write("</TD>\r\n      ");
out.write("</TR>\r\n      ");
out.write("<TR bgcolor=\"#FFFFFF\">\r\n      \t");
out.write("<TD class=\"mediumtext\" width=\"5%\" valign=\"top\">");
out.print(JSPConduit.toHTML(conduit.string("ModifyRoleAssociations.ScopeColon")));
out.write("</TD>\r\n         ");
out.write("<TD width=\"60%\">\r\n            ");
// Same keys as the role editor, now naming ScopeTextField and restricting object types to
// containers and the root.
conduit.set("MVStringEditor_name", "ScopeTextField");
conduit.set("MVStringEditor_ignoreCase", "true");
conduit.set("MVStringEditor_enforceUnique", "true");
conduit.set("MVStringEditor_history", "true");
conduit.set("MVStringEditor_objectTypeName", "[containers],[root]");
if (conduit.var("User.interface").equals("browse"))
conduit.set("MVStringEditor_size", "5");
out.write("\r\n            ");
JspRuntimeLibrary.include(request, response, conduit.getPath("dev/MVStringEditor_inc.jsp"), out, true);
out.write("\r\n            ");
// Returning false stops the "#" link from navigating after addButtonSelected runs.
out.write("<a href=\"#\" onClick=\"javascript:addButtonSelected();return false\">");
out.write("<IMG src=\"");
out.print(conduit.getModulesUrl()+"/dev/images/"+conduit.string("Button.Add.image"));
out.write("\" alt=\"");
out.print(JSPConduit.toHTML(conduit.string("Button.Add.alt")));
out.write("\" title=\"");
out.print(JSPConduit.toHTML(conduit.string("Button.Add.alt")));
out.write("\" border=0>");
out.write("</a>\r\n\t\t\t");
out.write("</TD>\r\n         ");
out.write("<TD align=\"left\" class=\"smalltext2c\" width=\"35%\">\r\n\t\t\t\t");
out.print(JSPConduit.toHTML(conduit.string("ModifyMemberAssignedRoles.LeafScopeImanager")));
out.write("\r\n\t\t\t");
out.write("</TD>\r\n\t\t");
out.write("</TR>\r\n      ");
out.write("<TR bgcolor=\"#FFFFFF\">\r\n         ");
out.write("<TD colspan=\"3\">");
out.write("<P>&nbsp;");
out.write("</P>");
out.write("</TD>\r\n      ");
out.write("</TR>\r\n\t");
out.write("</TABLE>\r\n \t");
out.write("<TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\">\r\n    \t");
out.write("<TR bgcolor=\"#FFFFFF\">\r\n      \t");
out.write("<TD valign=\"top\" colspan=\"5\">\r\n         \t");
// The remove button runs nameRemoveButtonSelected, which removes every checked row.
out.write("<a href=\"#\" onClick=\"javascript:nameRemoveButtonSelected();return false\">");
out.write("<IMG src=\"");
out.print(conduit.getModulesUrl()+"/dev/images/"+conduit.string("Button.RemoveSmall.image"));
out.write("\" alt=\"");
out.print(JSPConduit.toHTML(conduit.string("Button.RemoveSmall.alt")));
out.write("\" title=\"");
out.print(JSPConduit.toHTML(conduit.string("Button.RemoveSmall.alt")));
out.write("\" border=0>");
out.write("</a>\r\n      \t");
out.write("</TD>\r\n    \t");
out.write("</TR>\r\n      ");
out.write("<TR  bgcolor=\"#DFDDD5\" >\r\n      \t");
out.write("<TD width=\"10%\" height=\"24\" class=\"tablecolumnhead1\">\r\n        \t\t");
out.write("<DIV align=\"center\">");
// The header checkbox selects or clears every row at once through setRowCheckBoxValues.
out.write("<input type=\"checkbox\" name=\"NameCheckBox\" value=\"checkbox\" onclick=\"setRowCheckBoxValues(this.checked)\">");
out.write("</DIV>\r\n      \t");
out.write("</TD>\r\n   \t\t");
out.write("<TD width=\"35%\" height=\"24\" class=\"tablecolumnhead1\">\r\n     \t\t\t");
out.write("<DIV align=\"left\">");
out.write("<font color=\"#FFFFFF\">");
out.write("<b>");
out.write("<font color=\"#000000\">");
out.print(JSPConduit.toHTML(conduit.string("ModifyMemberAssignedRoles.Role")));
out.write("</font>");
out.write("</b>");
out.write("</font>");
out.write("</DIV>\r\n   \t\t");
out.write("</TD>\r\n   \t\t");
out.write("<TD width=\"35%\" height=\"24\" class=\"tablecolumnhead1\">\r\n     \t\t\t");
out.write("<DIV align=\"left\">");
out.write("<font color=\"#FFFFFF\">");
out.write("<b>");
out.write("<font color=\"#000000\">");
out.print(JSPConduit.toHTML(conduit.string("ModifyMemberAssignedRoles.Scope")));
out.write("</font>");
out.write("</b>");
out.write("</font>");
out.write("</DIV>\r\n   \t\t");
out.write("</TD>\r\n   \t\t");
out.write("<TD width=\"10%\" height=\"24\" class=\"tablecolumnhead1\">\r\n     \t\t\t");
out.write("<DIV align=\"center\" nowrap>");
out.write("<font color=\"#FFFFFF\">");
out.write("<b>");
out.write("<font color=\"#000000\">");
out.print(JSPConduit.toHTML(conduit.string("ModifyMemberAssignedRoles.AssignRights")));
out.write("</font>");
out.write("</b>");
out.write("</font>");
out.write("</DIV>\r\n   \t\t");
out.write("</TD>\r\n         ");
out.write("<TD width=\"10%\" height=\"24\" class=\"tablecolumnhead1\">\r\n     \t\t\t");
out.write("<DIV align=\"center\">");
out.write("<font color=\"#FFFFFF\">");
out.write("<b>");
out.write("<font color=\"#000000\">");
out.print(JSPConduit.toHTML(conduit.string("ModifyMemberAssignedRoles.Inheritable")));
out.write("</font>");
out.write("</b>");
out.write("</font>");
out.write("</DIV>\r\n   \t\t");
out.write("</TD>\r\n \t\t");
out.write("</TR>\r\n    \t");
out.write("<!-- Load table info -->\r\n      ");
// The loop state lives in conduit variables as strings: i is the row index compared with
// Member.Role.Count through conduit.lt, color is the current band colour, and previousName is the
// last row's role name.
conduit.set("i", "0");
conduit.set("color", "#FFFFFF");
conduit.set("previousName", "");
while (conduit.lt(conduit.var("i"), conduit.var("Member.Role.Count")))
{
out.write("\r\n      ");
out.write("<TR bgcolor=");
out.print(conduit.var("color"));
out.write(">\r\n\t\t\t");
out.write("<TD class=\"mediumtext\">\r\n\t\t\t\t");
out.write("<DIV align=\"center\">");
// Each row selector is named RowCheckBox<i>, and its value is
// encodedFullName:encodedScopeFullName, the format parseName and parseScope expect.
out.write("<input type=\"checkbox\" name=\"RowCheckBox");
out.print(conduit.var("i"));
out.write("\" width=\"16\" height=\"16\" value=\"");
out.print(JSPConduit.urlEncode(conduit.var("Member.Role."+conduit.var("i")+".FullName")));
out.write(":");
out.print(JSPConduit.urlEncode(conduit.var("Member.Role."+conduit.var("i")+".ScopeFullName")));
out.write("\"\r\n            \t");
// Rows without a scope are rendered already checked, so entering only a scope and clicking Add
// applies it to them through addScopesToTable. Until such a row is removed or given a scope,
// checkNullInput blocks OK.
if (conduit.var("Member.Role."+conduit.var("i")+".ScopeFullName").equals(""))
{
out.write("\r\n               \tchecked >\r\n               ");
 }
else
{
out.write("\r\n               \t>\r\n               ");
 }
out.write("\r\n          \t");
out.write("</DIV>\r\n\t\t\t");
out.write("</TD>\r\n\t\t\t");
out.write("<TD class=\"mediumtext\">\r\n         \t");
// The role name is left blank when it matches the previous row's name case-insensitively, so only
// consecutive rows are grouped. Example: rows R, r, Q display "R", blank, "Q".
if ((JSPConduit.toLower(conduit.var("Member.Role."+conduit.var("i")+".FullName"))).equals(JSPConduit.toLower(conduit.var("previousName"))))
{
out.write("\r\n\t\t\t\t&nbsp;\r\n            ");
}
else
{
out.write("\r\n\t\t\t\t");
out.print(JSPConduit.toHTML(conduit.var("Member.Role."+conduit.var("i")+".FullName")));
out.write("\r\n            ");
}
// Updated after the comparison so the next row is compared with this one.
conduit.set("previousName", conduit.var("Member.Role."+conduit.var("i")+".FullName"));
out.write("\r\n\t\t\t");
out.write("</TD>\r\n\t\t\t");
// Rows with a scope get a scope cell and both checkboxes; rows without one get the NoScope text
// and two empty cells.
if (!(conduit.var("Member.Role."+conduit.var("i")+".ScopeFullName").equals("")))
{
out.write("\r\n\t\t\t");
out.write("<TD class=\"mediumtext\">\r\n           \t");
// Self-provisioning roles show the SelfManagement text instead of a scope. Browser devices get a
// link that passes the full name and full scope to modifyScopeSelected but shows the scope's
// display name. Other devices see the full scope as plain text.
if (conduit.var("Member.Role."+conduit.var("i")+".roleType").equals("self-provisioning"))
{
out.write("\r\n         \t\t");
out.print(JSPConduit.toHTML(conduit.string("RBSManagement.SelfManagement")));
out.write("\r\n\t\t\t\t");
}
else
if(session.getAttribute("DeviceType").equals("browser"))
{
out.write("\r\n              ");
out.write("<a href=\"#\" onClick=\"javascript:modifyScopeSelected('");
// The value sits inside a single-quoted JavaScript string within an HTML attribute, so toScript is
// applied first and toHTML second.
out.print(JSPConduit.toHTML(JSPConduit.toScript(conduit.var("Member.Role."+conduit.var("i")+".FullName"))));
out.write("','");
out.print(JSPConduit.toHTML(JSPConduit.toScript(conduit.var("Member.Role."+conduit.var("i")+".ScopeFullName"))));
out.write("');return false\">");
out.print(JSPConduit.toHTML(conduit.var("Member.Role."+conduit.var("i")+".ScopeDisplayName")));
out.write("</a>\r\n            ");
}
else
{
out.write("\r\n              \t");
out.print(JSPConduit.toHTML(conduit.var("Member.Role."+conduit.var("i")+".ScopeFullName")));
out.write("\r\n\t\t\t\t");
}
out.write("\r\n\t\t\t");
out.write("</TD>\r\n\t\t\t");
out.write("<TD class=\"mediumtext\">\r\n\t\t\t\t");
out.write("<DIV align=\"center\">\r\n            \t");
out.write("<input type=\"checkbox\" name=\"AssignRightsCheckBox");
out.print(conduit.var("i"));
// The row index is passed as checkboxNumber alongside the name, scope and new checked state.
out.write("\" onclick=\"AssignRightsCheckBoxChange('");
out.print(JSPConduit.toHTML(JSPConduit.toScript(conduit.var("Member.Role."+conduit.var("i")+".FullName"))));
out.write("','");
out.print(JSPConduit.toHTML(JSPConduit.toScript(conduit.var("Member.Role."+conduit.var("i")+".ScopeFullName"))));
out.write("',this.checked,");
out.print(conduit.var("i"));
out.write(")\"\r\n               ");
// The box starts checked only when the row's AssignRights value, passed through toHTML, equals
// "true".
if ((JSPConduit.toHTML(conduit.var("Member.Role."+conduit.var("i")+".AssignRights"))).equals("true"))
{
out.write(" \r\n                  \tCHECKED\r\n               ");
}
out.write(" width=\"15%\" height=\"16\"\r\n               \t>\r\n          \t");
out.write("</DIV>\r\n\t\t\t");
out.write("</TD>\r\n         ");
out.write("<TD class=\"mediumtext\">\r\n\t\t\t\t");
out.write("<DIV align=\"center\">\r\n            \t");
out.write("<input type=\"checkbox\" name=\"InheritanceCheckBox");
out.print(conduit.var("i"));
out.write("\" width=\"15%\" height=\"16\" onclick=\"inheritanceCheckboxChange('");
out.print(JSPConduit.toHTML(JSPConduit.toScript(conduit.var("Member.Role."+conduit.var("i")+".FullName"))));
out.write("','");
out.print(JSPConduit.toHTML(JSPConduit.toScript(conduit.var("Member.Role."+conduit.var("i")+".ScopeFullName"))));
out.write("',this.checked)\"\r\n               \t");
// When RBSXMLAttributeDefined is not "true", the inheritance box is rendered disabled. When it is
// "true", self-provisioning rows are checked and disabled, rows with Inheritable "true" are
// checked, and the rest stay enabled and unchecked. A disabled box fires no onclick, so its row
// never reaches MemberInheritanceList.
if (conduit.var("RBSXMLAttributeDefined").equals("true"))
{	
	if (conduit.var("Member.Role."+conduit.var("i")+".roleType").equals("self-provisioning"))
	{			        
                  	
out.write("\r\n\t\t\t                  \tCHECKED disabled>\r\n\t\t\t            ");

	}
	else if ((JSPConduit.toHTML(conduit.var("Member.Role."+conduit.var("i")+".Inheritable"))).equals("true"))
	{
			       
out.write("\r\n\t\t\t                    \tCHECKED\r\n\t\t\t\t         ");
				        
	}		
	else
	{
out.write("\r\n                        \t>\t\r\n                     ");

	}
}
else
{
			        
out.write("\r\n\t\t\t            \tdisabled>\r\n\t\t\t         ");

}	
out.write("\r\n          \t");
out.write("</DIV>\r\n\t\t\t");
out.write("</TD>\r\n\r\n\t\t\t");
}
else
{
out.write("\r\n           ");
out.write("<TD class=\"mediumtext\">");
out.print(JSPConduit.toHTML(conduit.string("ModifyRoleAssociations.NoScope")));
out.write("</TD>\r\n\t\t\t  ");
out.write("<TD>&nbsp;");
out.write("</TD>\r\n              ");
out.write("<TD>&nbsp;");
out.write("</TD>\r\n\t\t\t");
}
out.write("\r\n\t   ");
out.write("</TR>\r\n   \t\t");
// i is incremented first, so the name compared here belongs to the next row, while previousName
// still holds this row's name. The band colour toggles only when the next row starts a different
// role. Example: rows R, R, Q are white, white, and #EFEEE9.
conduit.inc("i");
if (!(JSPConduit.toLower(conduit.var("Member.Role."+conduit.var("i")+".FullName"))).equals(JSPConduit.toLower(conduit.var("previousName"))))
{
	if (conduit.var("color").equals("#FFFFFF"))
	{
		conduit.set("color","#EFEEE9");
	}
	else
	{
		conduit.set("color","#FFFFFF");
	}
}
     }
out.write("\r\n\t");
out.write("</TABLE>\r\n\t");
out.write("<BR>\r\n   ");
out.write("<TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" align=\"left\">\r\n      ");
out.write("<TR>\r\n\t      ");
out.write("<TD colspan=\"2\">&nbsp;");
out.write("</TD>\r\n\t   ");
out.write("</TR>\r\n      ");
out.write("<TR>\r\n      \t");
out.write("<TD align=\"left\" class=\"ruleabove\">\r\n         \t");
// OK runs OKButtonClicked, which returns false itself and also stops the "#" link from navigating.
out.write("<a href=\"#\" onClick=\"javascript:OKButtonClicked();return false\">");
out.write("<IMG name=\"Ok\" alt=\"");
out.print(JSPConduit.toHTML(conduit.string("Button.OK.alt")));
out.write("\" title=\"");
out.print(JSPConduit.toHTML(conduit.string("Button.OK.alt")));
out.write("\" src=\"");
out.print(conduit.getModulesUrl()+"/dev/images/"+conduit.string("Button.OK.image"));
out.write("\" border=0>");
out.write("</a>\r\n            ");
// The Cancel control comes from its own include, placed next to OK.
JspRuntimeLibrary.include(request, response, conduit.getPath("dev/Cancel_inc.jsp"), out, true);
out.write("\r\n         ");
out.write("</TD>\r\n      ");
out.write("</TR>\r\n   ");
out.write("</TABLE>\r\n   ");
out.write("</FONT>\r\n");
out.write("</FORM>\r\n");
// The footer include is written after the form closes.
JspRuntimeLibrary.include(request, response, conduit.getPath("dev/OSFooter_inc.jsp"), out, true);
out.write("\r\n");
out.write("</BODY>");
out.write("</HTML>\r\n");
  } catch (Throwable t) {
    // Restores the top-level writer and discards whatever is still buffered. Output already
    // flushed by the includes has been sent and stays.
    out = _jspx_out;
    if (out != null && out.getBufferSize() != 0)
      out.clearBuffer();
    // handlePageException takes over reporting of the Throwable; it is skipped if the failure
    // happened before the page context existed.
    if (pageContext != null) pageContext.handlePageException(t);
  } finally {
    // Runs on success and failure alike, releasing the page context for the factory.
    if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
  }
}
}
