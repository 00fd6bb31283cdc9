/*
 * Renders one step of a role wizard as an HTML page. On it the user adds members, with or without
 * scopes, to a role, removes rows, and toggles per-row assign-rights and inheritance flags. All
 * text comes from a per-request JSPConduit, which also supplies the indexed Role.Member.N.*
 * variables that drive the member table. The emitted JavaScript never changes the table itself: it
 * packs the user's choices into hidden fields, sets "merge" and "nextState", and posts the form
 * back to "webacc", which renders the next state. The SelfProvisioningRole variable switches both
 * server and client code between name-only entry and name-plus-scope entry.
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

public class AssignUsersAndScopes_jsp extends HttpJspBase {

  /**
   * Static list shared by every instance and handed out by getIncludes; nothing in this class
   * writes to it.
   */
  private static Vector _jspx_includes;

  public List getIncludes() {
    return _jspx_includes;
  }

  /**
   * Builds the whole response in one pass, in a fixed order: page context and writer, then string
   * tables, head and scripts, hidden form fields, the header and entry editors, one table row per
   * role member, the buttons, and the footer. Any Throwable raised along the way is routed to the
   * page context's error handling, and the page context is released in every case.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    // These locals start as null so that the catch and finally blocks can tell how far setup got
    // before a failure.
    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      // The content type, and with it the UTF-8 charset, is set before the page context creates
      // the writer, so everything written later is encoded as UTF-8.
      response.setContentType("text/html;charset=utf-8");     
  // The arguments ask for no error page URL, a session, an 8192-byte buffer and automatic
  // flushing, so output larger than the buffer is sent early instead of raising an overflow.
  pageContext = _jspxFactory.getPageContext(this, request, response,
			null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // The starting writer is kept here so the catch block can go back to it even if an include
      // changed the page context's current writer.
      _jspx_out = out;


out.write("\r\n");

   //	Conduit setup
    JSPConduit conduit = JSPConduit.getJSPConduit(request);
    conduit.stringTable("DevResources");
    conduit.stringTable("FwResources");

out.write("\r\n\r\n");
out.write("<HTML>\r\n");
out.write("<HEAD>\r\n");
out.write("<TITLE>");
// Text placed into markup goes through toHTML, and text placed inside a JavaScript string literal
// goes through toScript; the page keeps this split throughout.
out.print(JSPConduit.toHTML(conduit.string("RBSManagement.ModifyRoleAssociationsTitle")) );
out.write("</TITLE>\r\n");
out.write("<LINK href=\"");
out.print(conduit.getModulesUrl() + "/dev/css/hf_style.css" );
out.write("\" rel=\"styleSheet\" type=\"text/css\">\r\n");
// Each include passes true for flush, so what is buffered so far is written before the included
// output, and the included content lands at this spot in the page.
JspRuntimeLibrary.include(request, response, conduit.getPath( "dev/eMFrameScripts_inc.jsp" ), out, true );
out.write("\r\n");
JspRuntimeLibrary.include(request, response, conduit.getPath( "dev/MVStringEditorScripts_inc.jsp" ), out, true );
out.write("\r\n");
JspRuntimeLibrary.include(request, response, conduit.getPath( "dev/OSScripts_inc.jsp" ), out, true );
out.write("\r\n\r\n");
// The arrays declared here live for the life of the page in the browser. The key and value pairs
// for inheritance and assign rights build up across checkbox clicks until the form is submitted.
// userInterface is filled from the server-side User.interface variable.
out.write("<SCRIPT language=\"JavaScript\">\r\n\r\n   //Global variables\r\n   var deleteItemsArray \t\t\t= new Array();\r\n   var modifyScopeArray \t\t\t= new Array();\r\n   var inheritanceKeyArray \t\t = new Array();\r\n   var inheritanceValueArray \t\t= new Array();\r\n   var combinedInheritanceArray \t= new Array();\r\n   var assignRightsKeyArray \t\t= new Array();\r\n   var assignRightsValueArray \t = new Array();\r\n   var combinedAssignRightsArray = new Array();\r\n   var userInterface\t\t\t\t\t= \"");
out.print(JSPConduit.toScript(conduit.var("User.interface")));
// onPageLoad splits the two hidden lists on ";" into m_aMembers and m_aMembersAndScopes, which
// isMemberInArray and isScopeInArray read later, so the duplicate checks only work after the
// body's onload has run. For example, "a;b" becomes ["a","b"], and an empty field becomes a single
// empty string.
out.write("\";\r\n   var m_sMemberList;\r\n   var m_aMembers                   = new Array();\r\n   var m_sMemberScopeList;\r\n   var m_aMembersAndScopes          = new Array();\r\n   var myWindow;\r\n\r\n   //==================================\r\n   // onPageLoad()\r\n   //==================================\r\n   function onPageLoad()\r\n   {\r\n      m_sMemberList        = document.AssignUsersAndScopesForm.elements[\"NewMemberList\"].value;\r\n      m_aMembers           = m_sMemberList.split(\";\");\r\n      m_sMemberScopeList   = document.AssignUsersAndScopesForm.elements[\"NewMemberScopeList\"].value;\r\n      m_aMembersAndScopes  = m_sMemberScopeList.split(\";\");\r\n\r\n      //Set this for the ObjectSelector\r\n      returnFromOS();\r\n      setFocusToFormElement();\r\n   }\r\n\r\n   //==================================\r\n   // setWaitCursor()\r\n   // cursorStyle is either set to 'wait' or 'default'\r\n   //==================================\r\n   function setWaitCursor(cursorStyle)\r\n   {\r\n\t   document.body.style.cursor=cursorStyle;\r\n   }\r\n\r\n   //==================================\r\n");
// checkForMissingScopes looks only at checkboxes whose name contains "RowCheckBox". It decodes the
// scope half of each one's value and stops at the first empty scope with an alert, returning
// false. That false return cancels the native submit through the form's onsubmit and keeps
// NextButtonClicked from submitting.
out.write("   // setFocusToFormElement()\r\n   //==================================\r\n   function setFocusToFormElement()\r\n   {\r\n      mvFocus(\"NameTextField\");\r\n   }\r\n\r\n   //==================================\r\n   // isEmpty()\r\n   //==================================\r\n   function isEmpty(inputStr)\r\n   {\r\n   \tif (inputStr == null || inputStr == \"\")\r\n      {\r\n         return true;\r\n      }\r\n      else\r\n      {\r\n         return false;\r\n      }\r\n   }\r\n\r\n   //==================================\r\n   // checkForMissingScopes()\r\n   //==================================\r\n   function checkForMissingScopes()\r\n   {\r\n      var elementCount = document.forms[0].elements.length;\r\n\r\n      for (var i = 0; i ");
out.write("< elementCount; i++)\r\n      {\r\n      \tif (document.forms[0].elements[i].type == \"checkbox\")\r\n        \t{\r\n            if (document.forms[0].elements[i].name.search(\"RowCheckBox\") != -1)\r\n\t         {\r\n\t            var memberScope\t= parseScope(document.forms[0].elements[i].value);\r\n\r\n\t            if (memberScope == null || memberScope == \"\" )\r\n\t            {\r\n\t               alert(\"");
out.print(JSPConduit.toScript(conduit.string("RBSManagement.MissingScope")) );
// NextButtonClicked first checks the table for missing scopes, then asks for confirmation if text
// is still sitting in the entry fields, and only then submits toward the summary state.
// cleanupMVPackStrings treats the pack value "PP" as empty, so an unused editor does not trigger
// the confirm dialog.
out.write("\");\r\n\t               return false;\r\n\t            }\r\n            }\r\n         }\r\n      }\r\n\r\n      document.AssignUsersAndScopesForm.elements[\"CreateRolePreviousPage\"].value = \"AssignUsersAndScopes\";\r\n      return true;\r\n   }\r\n\r\n\t//==================================\r\n   // NextButtonClicked()\r\n   //==================================\r\n   function NextButtonClicked()\r\n   {\r\n      m_bTableComplete \t= checkForMissingScopes();\r\n      var newMemberStr \t= cleanupMVPackStrings(mvGetValuesAsPack(\"NameTextField\"));\r\n      var newScopeStr\t= \"\";\r\n\r\n      // If it is a selfprovisioning role we don't show the scopetextfield\r\n      ");
// The line that reads the scope editor is only written into the script when SelfProvisioningRole
// is exactly "false"; in every other case newScopeStr stays "" in the browser.
if ( conduit.var( "SelfProvisioningRole" ).equals("false") ) {
out.write("\r\n      \tnewScopeStr = cleanupMVPackStrings(mvGetValuesAsPack(\"ScopeTextField\"));\r\n      ");
}
// The confirm dialog appears when either field still holds data. Cancelling it returns false
// before the wait cursor is set, so nothing is submitted.
out.write("\r\n\r\n      if (!isEmpty(newMemberStr) || !isEmpty(newScopeStr))\r\n      {\r\n      \tvar message = \"");
out.print(JSPConduit.toScript(conduit.string("RBSManagement.DataLeftInTextfields")) );
// When the table is incomplete, the cursor is restored and false is returned; the missing-scope
// alert has already been shown. nameRemoveButtonSelected builds one entry per checked row from the
// URL-encoded name and scope, with the literal "[no scope]" standing in for an empty scope.
out.write("\";\r\n\r\n\t      if (!confirm(message))\r\n\t      {\r\n\t         return false;\r\n\t      }\r\n      }\r\n\r\n      setWaitCursor(\"wait\");\r\n\r\n      if (m_bTableComplete == true)\r\n      {\r\n      \tdocument.AssignUsersAndScopesForm.elements[\"merge\"].value=\"fw.CrtRoleSummary\";\r\n\t      document.AssignUsersAndScopesForm.elements[\"nextState\"].value=\"getSummaryInfo\";\r\n\t      document.AssignUsersAndScopesForm.submit();\r\n      }\r\n      else\r\n      {\r\n      \tsetWaitCursor(\"default\");\r\n         return false;\r\n      }\r\n   }\r\n\r\n   //==================================\r\n   // nameRemoveButtonSelected()\r\n   //==================================\r\n   function nameRemoveButtonSelected()\r\n   {\r\n      var count = 0;\r\n\r\n      // Get all of the checked items\r\n      if (rowsAreSelected() == true)\r\n      {\r\n         var elementCount = document.forms[0].elements.length;\r\n\r\n         for (var i = 0; i ");
out.write("< elementCount; i++)\r\n\t      {\r\n\t      \tif (document.forms[0].elements[i].type == \"checkbox\")\r\n\t        \t{\r\n\t            if (document.forms[0].elements[i].name.search(\"RowCheckBox\") != -1)\r\n\t\t         {\r\n\t\t            if (document.forms[0].elements[i].checked)\r\n\t\t            {\r\n\t                  var memberName\t\t= parseName(document.forms[0].elements[i].value);\r\n\t                  var memberScope\t= parseScope(document.forms[0].elements[i].value);\r\n\r\n\t                  if (memberScope != null && memberScope != \"\")\r\n\t                  {\r\n\t                     deleteItemsArray[count] = urlEncode(memberName) + \";\" + urlEncode(memberScope) + \"$\";\r\n\t\t                  count++;\r\n\t                  }\r\n\t                  else\r\n\t                  {\r\n\t                  \tdeleteItemsArray[count] = urlEncode(memberName) + \";\" + \"[no scope]\" + \"$\";\r\n\t\t                  count++;\r\n\t                  }\r\n\t               }\r\n               }\r\n\t         }\r\n\t      }\r\n\r\n         if (deleteItemsArray != null && deleteItemsArray.length > 0)\r\n");
// The delete list and its count go into hidden fields, and the server state deleteMembersFromTable
// handles the removal. Because form.submit() in script does not fire onsubmit, the missing-scope
// check is skipped on this path.
out.write("         {\r\n\t         setWaitCursor(\"wait\");\r\n\r\n            document.AssignUsersAndScopesForm.elements[\"DeleteMemberList\"].value = deleteItemsArray.join(\"$\");\r\n\t         document.AssignUsersAndScopesForm.elements[\"DeleteMemberListCount\"].value = count;\r\n\r\n\t         // make the changes to DS and return\r\n\t\t      document.AssignUsersAndScopesForm.elements[\"merge\"].value=\"fw.AssignUsersAndScopes\";\r\n\t\t      document.AssignUsersAndScopesForm.elements[\"nextState\"].value=\"deleteMembersFromTable\";\r\n\t\t      document.AssignUsersAndScopesForm.submit();\r\n         }\r\n      }\r\n      else\r\n      {\r\n      \talert(\"");
out.print(JSPConduit.toScript(conduit.string("RBSManagement.NoObjectsSelected")) );
// addButtonSelected picks one of four cases. Both fields filled adds every name with every scope.
// Only names adds scopeless members. Only scopes adds the scopes to the checked rows. Neither
// shows an alert.
out.write("\");\r\n      }\r\n   }\r\n\r\n   //==================================\r\n   // addButtonSelected()\r\n   //\r\n   //\tThis function is called when the user has clicked on the \"Add\" button and the role type is\r\n   // the default 'iManager' role.\r\n   //==================================\r\n   function addButtonSelected()\r\n   {\r\n      var newMemberStr \t= cleanupMVPackStrings(mvGetValuesAsPack(\"NameTextField\"));\r\n      var newScopeStr \t= cleanupMVPackStrings(mvGetValuesAsPack(\"ScopeTextField\"));\r\n\r\n      if (!isEmpty(newMemberStr) && !isEmpty(newScopeStr))\r\n      {\r\n         addMembersAndScopes();\r\n      }\r\n      else if (!isEmpty(newMemberStr))\r\n      {\r\n         addNamesToTable(newMemberStr);\r\n      }\r\n      else if (!isEmpty(newScopeStr))\r\n      {\r\n         addScopesToTable(newScopeStr);\r\n      }\r\n      else\r\n      {\r\n         alert(\"");
out.print(JSPConduit.toScript(conduit.string("RBSManagement.TextfieldsEmpty")) );
// The self-provisioning Add passes the raw pack on without cleanupMVPackStrings, since that role
// type has no scope field to compare against.
out.write(" \");\r\n      }\r\n   }\r\n\r\n   //==================================\r\n   // addNameButtonSelected()\r\n   //\r\n   //\tThis function is called when the user has clicked on the \"Add\" button and the role type is\r\n   // 'Self-Provisioning'. There is no ScopeTextField to test for a value.\r\n   //==================================\r\n   function addNameButtonSelected()\r\n   {\r\n      var newMemberStr \t= mvGetValuesAsPack(\"NameTextField\");\r\n\r\n      if (!isEmpty(newMemberStr))\r\n      {\r\n         addNamesToTable(newMemberStr);\r\n      }\r\n      else\r\n      {\r\n      \talert(\"");
out.print(JSPConduit.toScript(conduit.string("RBSManagement.FieldEmpty")) );
// addMembersAndScopes pairs every entered name with every entered scope. A name already in
// m_aMembers gets only the pairs that isScopeInArray does not already find; a new name gets all of
// its pairs. For example, two new names and three scopes give six entries. The later declaration
// of memberArray from the name editor replaces the value split from NewMemberList.
out.write(" \");\r\n      }\r\n   }\r\n\r\n   //==================================\r\n   // addMembersAndScopes()\r\n   //==================================\r\n   function addMembersAndScopes()\r\n   {\r\n\t\tvar memberList \t\t\t= document.AssignUsersAndScopesForm.elements[\"NewMemberList\"].value;\r\n      var memberArray \t\t\t= memberList.split(\";\");\r\n      var duplicateName \t\t= false;\r\n      var duplicateScope \t\t= false;\r\n      var finalArray\t\t\t\t= new Array();\r\n      var searchResultsArray \t= new Array();\r\n      var duplicateScopeArray = new Array();\r\n      var count \t\t\t\t\t= 0;\r\n      var dupCount\t\t\t\t= 0;\r\n      var newMemberString\t\t= \"\";\r\n      var memberArray \t\t\t= unpack(mvGetValuesAsPack(\"NameTextField\"));\r\n      var scopeArray\t\t\t\t= unpack(mvGetValuesAsPack(\"ScopeTextField\"));\r\n      var dupScopesFound\t\t= false;\r\n      var newScopeName;\r\n\r\n      if (memberArray != null)\r\n      {\r\n         for (var i = 0; i ");
out.write("< memberArray.length; i++)\r\n\t      {\r\n\t\t   \tduplicateName = isMemberInArray(memberArray[i]);\r\n            if (duplicateName)\r\n            {\r\n            \tfor (var j = 0; j ");
// A scope typed as [Root], in any case, is replaced by the tree name only for the duplicate
// lookup. The entry that is submitted still carries the scope exactly as it was entered.
out.write("< scopeArray.length; j++)\r\n               {\r\n               \tif (scopeArray[j].toUpperCase() == \"[ROOT]\")\r\n\t\t\t\t\t\t{\r\n\t\t\t\t\t\t\t// Replace [Root] with tree name\r\n                     newScopeName = document.AssignUsersAndScopesForm.elements[\"RoleManagementTask.TreeName\"].value;\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t\telse\r\n\t\t\t\t\t\t{\r\n\t\t\t\t\t\t\tnewScopeName = scopeArray[j];\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t\tduplicateScope = isScopeInArray(memberArray[i], newScopeName);\r\n\r\n\t               {\r\n                  \tif (duplicateScope == false)\r\n\t                  {\r\n\t                  \tfinalArray[count] = urlEncode(memberArray[i]) + \";\" + urlEncode(scopeArray[j]);\r\n               \t\t\tcount++;\r\n                        // The name and scope are already in the table\r\n\t                  }\r\n\t                  else\r\n\t\t\t\t\t\t\t{\r\n\t\t\t\t\t\t\t\tvar duplicateNameScope = checkArrayForDuplicates(duplicateScopeArray, memberArray[i], scopeArray[j]);\r\n\t\t\t\t\t\t\t\tif (duplicateNameScope == false && dupCount ");
// A duplicate pair is recorded only if checkArrayForDuplicates has not already seen it and fewer
// than 20 have been recorded, so the alert lists at most 20 lines.
out.write("< 20)\r\n\t\t\t\t\t\t\t\t{\r\n\t\t\t\t\t\t\t\t\tduplicateScopeArray[dupCount] = (\"");
out.print(JSPConduit.toScript(conduit.string("ModifyRoleAssociations.NameColon")) );
out.write("\" + \" \" + memberArray[i] + \"   \" + \"");
out.print(JSPConduit.toScript(conduit.string("ModifyRoleAssociations.ScopeColon")) );
out.write("\" + \" \" + scopeArray[j]);\r\n\t\t\t\t\t\t\t\t\tdupScopesFound = true;\r\n\t\t\t\t\t\t\t\t\tdupCount++;\r\n\t\t\t\t\t\t\t\t}\r\n\t\t\t\t\t\t\t}\r\n\t\t         \t}\r\n\t\t         }\r\n\t\t      }\r\n            else\r\n            {\r\n               // The member does not exist in the table. Assign all of the selected scopes to the member\r\n               for (var k = 0; k ");
// The alert ends with three lines of "." when 20 or more duplicates were recorded and three lines
// of spaces otherwise. This marks whether the list was cut short.
out.write("< scopeArray.length; k++)\r\n         \t\t{\r\n               \tfinalArray[count] = urlEncode(memberArray[i]) + \";\" + urlEncode(scopeArray[k]);\r\n         \t\t\tcount++;\r\n\t\t         }\r\n\t\t      }\r\n         }\r\n      }\r\n\r\n      if (dupScopesFound == true)\r\n\t\t{\r\n\t\t\tvar endString = \" \";\r\n\r\n\t\t\tif (dupCount >= 20)\r\n\t\t\t{\r\n\t\t\t\tendString = \".\";\r\n\t\t\t}\r\n\t\t\tvar dupArrayString = duplicateScopeArray.join(\"\\n\");\r\n\t\t\talert(\"");
out.print(JSPConduit.toScript(conduit.string("RBSManagement.MemberAndScopeAlreadyInTable")) );
// The pairs are joined with "$" into NewMemberAndScope for the addMemberAndScopeToTable state. If
// every pair was a duplicate, finalArray is empty and nothing is submitted.
out.write("\" + \"\\n\\n\" + dupArrayString + \"\\n\" + endString + \"\\n\" + endString + \"\\n\" + endString);\r\n\t\t}\r\n\r\n      if (finalArray != null && finalArray.length > 0)\r\n      {\r\n         if (finalArray.length > 0)\r\n         {\r\n            setWaitCursor(\"wait\");\r\n\r\n            document.AssignUsersAndScopesForm.elements[\"NewMemberAndScope\"].value = finalArray.join(\"$\");\r\n            document.AssignUsersAndScopesForm.elements[\"merge\"].value=\"fw.AssignUsersAndScopes\";\r\n\t\t\t   document.AssignUsersAndScopesForm.elements[\"nextState\"].value=\"addMemberAndScopeToTable\";\r\n\t\t\t   document.AssignUsersAndScopesForm.submit();\r\n         }\r\n      }\r\n   }\r\n\r\n   //==================================\r\n   // addNamesToTable()\r\n   //==================================\r\n   function addNamesToTable(mvString)\r\n   {\r\n      var memberList \t\t\t= document.AssignUsersAndScopesForm.elements[\"NewMemberList\"].value;\r\n      var memberArray \t\t\t= memberList.split(\";\");\r\n      var duplicateName \t\t= false;\r\n      var finalArray\t\t\t\t= new Array();\r\n      var searchResultsArray \t= new Array();\r\n");
// addNamesToTable compares each new name, ignoring case, with the names in the NewMemberList
// field. Each duplicate gets its own alert and is left out, and the flag is reset so the next name
// is tested on its own.
out.write("      var count \t\t\t\t\t= 0;\r\n      var newMemberString\t\t= \"\";\r\n      var resultsArray \t\t\t= unpack(mvString);\r\n\r\n      if (resultsArray != null)\r\n      {\r\n         for (var j = 0; j ");
out.write("< resultsArray.length; j++)\r\n\t      {\r\n          \tnewMemberString = resultsArray[j].toString();\r\n\r\n            // Compare new name to existing member list\r\n\t         for (var k = 0; k ");
out.write("< memberArray.length; k++)\r\n\t         {\r\n               if (newMemberString.toUpperCase() == memberArray[k].toUpperCase())\r\n\t\t         {\r\n                  alert(\"");
out.print(JSPConduit.toScript(conduit.string("AssignUsers.MemberAlreadyInTable")) );
// The names that remain are URL-encoded, joined with "$" into NewRoleMembers, and posted with
// nextState addMembersToTable. An empty result means no submit.
out.write(" \" + newMemberString);\r\n\t               duplicateName = true;\r\n\t               break;\r\n\t\t         }\r\n\t         }\r\n\r\n\t         if (duplicateName == false)\r\n\t         {\r\n               finalArray[count] = urlEncode(resultsArray[j]);\r\n\t            count++;\r\n\t         }\r\n\t         else\r\n\t         {\r\n\t         \tduplicateName = false; // reset the value\r\n\t         }\r\n\t      }\r\n      }\r\n\r\n      if (finalArray != null && finalArray.length > 0)\r\n      {\r\n         if (finalArray.length > 0)\r\n         {\r\n            setWaitCursor(\"wait\");\r\n\r\n            document.AssignUsersAndScopesForm.elements[\"NewRoleMembers\"].value = finalArray.join(\"$\");\r\n\t         document.AssignUsersAndScopesForm.elements[\"merge\"].value=\"fw.AssignUsersAndScopes\";\r\n\t\t\t   document.AssignUsersAndScopesForm.elements[\"nextState\"].value=\"addMembersToTable\";\r\n\t\t\t   document.AssignUsersAndScopesForm.submit();\r\n         }\r\n      }\r\n   }\r\n\r\n\t//==================================\r\n   // addScopesToTable()\r\n   // Checks to see if any checkboxes are checked and then launches the ObjectSelector\r\n");
// addScopesToTable applies every entered scope to every checked row, using the member name decoded
// from the row checkbox. Pairs already known are reported with the same 20-entry cap and "."
// marker used in addMembersAndScopes, and the new pairs are posted as ModifyScopeList with
// nextState addScopeToTableMember.
out.write("   //==================================\r\n   function addScopesToTable(mvScopeString)\r\n   {\r\n      // Check to see if the object already exists in the table\r\n      var updateTable \t\t   = false;\r\n      var elementCount \t\t   = document.forms[0].elements.length;\r\n      var count\t\t\t\t   = 0;\r\n      var dupCount\t\t\t   = 0;\r\n      var duplicateScope \t   = false;\r\n      var scopeArray \t\t   = unpack(mvScopeString);\r\n      var dupScopesFound\t   = false;\r\n      var duplicateScopeArray = new Array();\r\n      var newScopeName;\r\n\r\n      // Go through the table and check for selected rows to add the scope(s) to.\r\n      if (rowsAreSelected() == true)\r\n      {\r\n         for (var i = 0; i ");
out.write("< elementCount; i++)\r\n\t      {\r\n\t      \tif (document.forms[0].elements[i].type == \"checkbox\")\r\n\t        \t{\r\n\t            if (document.forms[0].elements[i].name.search(\"RowCheckBox\") != -1)\r\n\t\t         {\r\n               \tif (document.forms[0].elements[i].checked)\r\n\t\t            {\r\n                     var memberName\t= parseName(document.forms[0].elements[i].value);\r\n\r\n                     for (var j = 0; j ");
// The [Root] replacement works as in addMembersAndScopes: the tree name is used for the lookup,
// and the entered scope goes into modifyScopeArray.
out.write("< scopeArray.length; j++)\r\n\t\t               {\r\n\t\t               \tif (scopeArray[j].toUpperCase() == \"[ROOT]\")\r\n\t\t\t\t\t\t\t\t{\r\n\t\t\t\t\t\t\t\t\t// Replace [Root] with tree name\r\n\t\t\t\t\t\t\t\t\tnewScopeName = document.AssignUsersAndScopesForm.elements[\"RoleManagementTask.TreeName\"].value;\r\n\t\t\t\t\t\t\t\t}\r\n\t\t\t\t\t\t\t\telse\r\n\t\t\t\t\t\t\t\t{\r\n\t\t\t\t\t\t\t\t\tnewScopeName = scopeArray[j];\r\n\t\t\t\t\t\t\t\t}\r\n                        duplicateScope = isScopeInArray(memberName, newScopeName);\r\n\r\n                        if (duplicateScope == false)\r\n\t\t\t\t\t\t\t\t{\r\n\t\t\t\t\t\t\t\t\tmodifyScopeArray[count++] = urlEncode(memberName) + \";\" + urlEncode(scopeArray[j]) + \"$\";\r\n\t\t\t\t\t\t\t\t}\r\n\t\t\t\t\t\t\t\telse\r\n\t\t\t\t\t\t\t\t{\r\n\t\t\t\t\t\t\t\t\tvar duplicateNameScope = checkArrayForDuplicates(duplicateScopeArray, memberName, scopeArray[j]);\r\n\t\t\t\t\t\t\t\t\tif (duplicateNameScope == false && dupCount ");
out.write("< 20)\r\n\t\t\t\t\t\t\t\t\t{\r\n\t\t\t\t\t\t\t\t\t\tduplicateScopeArray[dupCount] = (\"");
out.print(JSPConduit.toScript(conduit.string("ModifyRoleAssociations.NameColon")) );
out.write("\" + \" \" + memberName + \"   \" + \"");
out.print(JSPConduit.toScript(conduit.string("ModifyRoleAssociations.ScopeColon")) );
out.write("\" + \" \" + scopeArray[j]);\r\n\t\t\t\t\t\t\t\t\t\tdupScopesFound = true;\r\n\t\t\t\t\t\t\t\t\t\tdupCount++;\r\n\t\t\t\t\t\t\t\t\t}\r\n\t\t\t\t\t\t\t\t}\r\n\t\t\t\t         }\r\n\t\t            }\r\n               }\r\n\t         }\r\n\t      }\r\n\r\n         if (dupScopesFound == true)\r\n\t\t\t{\r\n\t\t\t\tvar endString = \" \";\r\n\r\n\t\t\t\tif (dupCount >= 20)\r\n\t\t\t\t{\r\n\t\t\t\t\tendString = \".\";\r\n\t\t\t\t}\r\n\t\t\t\tvar dupArrayString = duplicateScopeArray.join(\"\\n\");\r\n\t\t\t\talert(\"");
out.print(JSPConduit.toScript(conduit.string("RBSManagement.MemberAndScopeAlreadyInTable")) );
// When no row is checked, no scopes are added and the user is told to select names first.
out.write("\" + \"\\n\\n\" + dupArrayString + \"\\n\" + endString + \"\\n\" + endString + \"\\n\" + endString);\r\n\t\t\t}\r\n\r\n\t      if (modifyScopeArray.length > 0)\r\n\t      {\r\n            setWaitCursor(\"wait\");\r\n\r\n            document.AssignUsersAndScopesForm.elements[\"ModifyScopeList\"].value=modifyScopeArray.join(\"$\");\r\n\t         document.AssignUsersAndScopesForm.elements[\"merge\"].value=\"fw.AssignUsersAndScopes\";\r\n\t\t\t   document.AssignUsersAndScopesForm.elements[\"nextState\"].value=\"addScopeToTableMember\";\r\n\t\t\t   document.AssignUsersAndScopesForm.submit();\r\n\t      }\r\n      }\r\n      else\r\n      {\r\n      \talert(\"");
out.print(JSPConduit.toScript(conduit.string("RBSManagement.NoNamesSelected")) );
// checkArrayForDuplicates reports a pair as recorded when both the member and the scope occur
// somewhere inside one of the alert lines already collected. This keeps the same name and scope
// from being listed twice.
out.write("\");\r\n      }\r\n   }\r\n\r\n   //==================================\r\n   // checkArrayForDuplicates()\r\n   //==================================\r\n   function checkArrayForDuplicates(duplicateScopeArray, memberName, scope)\r\n   {\r\n      for (var i = 0; i ");
// A row checkbox value is the URL-encoded scope, a ":" and the URL-encoded name, as written by the
// server-side row loop. parseScope decodes the first piece and parseName the second, so a value of
// "s:n" gives scope "s" and name "n".
out.write("< duplicateScopeArray.length; i++)\r\n      {\r\n         if (duplicateScopeArray[i].search(memberName) != -1 && duplicateScopeArray[i].search(scope) != -1)\r\n         {\r\n            return true;\r\n         }\r\n      }\r\n      return false;\r\n   }\r\n\r\n   //==================================\r\n   // parseScope()\r\n   //==================================\r\n   function parseScope(scopeAndName)\r\n   {\r\n      var nameScopeArray = scopeAndName.split(\":\"); // The name and scope strings are encoded\r\n      var unEncodedScope = urlDecode(nameScopeArray[0]); // Unencode the strings\r\n      return unEncodedScope;\r\n   }\r\n\r\n   //==================================\r\n   // parseName()\r\n   //==================================\r\n   function parseName(scopeAndName)\r\n   {\r\n      var nameScopeArray \t= scopeAndName.split(\":\");\r\n      var unEncodedName\t\t= urlDecode(nameScopeArray[1]);\r\n      return unEncodedName;\r\n   }\r\n\r\n   //==================================\r\n   // modifyScopeSelected()\r\n   //==================================\r\n   function modifyScopeSelected(memberName, scopeName)\r\n");
// The member and its old scope are written to hidden fields before the popup opens. An existing
// open popup is only focused, so at most one scope editor window exists at a time.
out.write("   {\r\n      document.AssignUsersAndScopesForm.elements[\"ModifyMemberFullName\"].value=memberName;\r\n   \tdocument.AssignUsersAndScopesForm.elements[\"ModifyMemberOldScope\"].value=scopeName;\r\n\r\n      if (!myWindow || myWindow.closed)\r\n      {\r\n         myWindow = window.open(\"webacc?taskId=dev.Empty&merge=fw.ModifyRoleScopeWizard&User.context=");
// User.context and RoleScopeFilter are written straight into the popup URL inside the script
// string.
out.print(JSPConduit.toHTML(conduit.var("User.context")) );
out.write("&RoleScopeFilter=");
out.print(JSPConduit.toScript(conduit.var("RoleScopeFilter")));
// AssignRightsCheckBoxChange uses "encodedName;encodedScope" as the key in parallel key and value
// arrays, either updating the entry for that key or adding a new one. It then rebuilds the whole
// combined list. Clicking the same row twice therefore leaves one entry holding the latest state.
out.write("\", \"\", \"toolbar=no,location=no,directories=no,menubar=no,scrollbars=yes,resizable=yes,width=520,height=330\");\r\n      }\r\n      else\r\n      {\r\n      \tmyWindow.focus();\r\n      }\r\n   }\r\n\r\n\t//==================================\r\n   // AssignRightsCheckBoxChange()\r\n   //==================================\r\n   function AssignRightsCheckBoxChange(fullName, scopeName, checkedValue, checkboxNumber)\r\n   {\r\n      //var checkboxValue \t\t\t= \"false\";\r\n      var stringInArray \t\t\t= false;\r\n      var newNameScope \t\t\t\t= urlEncode(fullName) + \";\" + urlEncode(scopeName);\r\n      var newAssignRightsValue \t= checkedValue.toString();\r\n\t\tvar inheritNumber \t\t\t= \"InheritanceCheckBox\" + checkboxNumber;\r\n      \r\n      if (assignRightsKeyArray != null) // Global array of Names and scopes used as key\r\n      {\r\n         // Check array for existing memberId\r\n         for (var i = 0; i ");
out.write("< assignRightsKeyArray.length; i++)\r\n         {\r\n            var arrayNameScopeString = assignRightsKeyArray[i];\r\n\r\n            // Compare new name and scope to existing name and scope key\r\n            if (arrayNameScopeString == newNameScope)\r\n            {\r\n               stringInArray = true;\r\n\r\n               // compare\r\n               assignRightsValueArray[i] = newAssignRightsValue;\r\n               break;\r\n            }\r\n         }\r\n\r\n         // Not in the array\r\n         if (stringInArray == false)\r\n         {\r\n         \tassignRightsKeyArray[assignRightsKeyArray.length] = newNameScope;\r\n            assignRightsValueArray[assignRightsValueArray.length] = newAssignRightsValue;\r\n         }\r\n\r\n         for (var j = 0; j ");
// The combined "key;value" entries are joined with "$" into MemberAssignRightsList, and the
// changed flag is set to "true" so the server can tell a real change from the default "false".
// inheritanceCheckboxChange below follows the same scheme for the inheritance flag.
out.write("< assignRightsKeyArray.length; j++)\r\n         {\r\n            combinedAssignRightsArray[j] = assignRightsKeyArray[j] + \";\" + assignRightsValueArray[j];\r\n         }\r\n\r\n         document.AssignUsersAndScopesForm.elements[\"MemberAssignRightsChanged\"].value=\"true\";\r\n      \tdocument.AssignUsersAndScopesForm.elements[\"MemberAssignRightsList\"].value=combinedAssignRightsArray.join(\"$\");\r\n      }\r\n   }\r\n   \r\n   //==================================\r\n   // inheritanceCheckboxChange()\r\n   //==================================\r\n   function inheritanceCheckboxChange(fullName, scopeName, checkedValue)\r\n   {\r\n      //var checkboxValue \t\t= \"false\";\r\n      var stringInArray \t\t= false;\r\n      var newNameScope \t\t\t= urlEncode(fullName) + \";\" + urlEncode(scopeName);\r\n      var newInheritanceValue = checkedValue.toString();\r\n\r\n      // Convert boolean to string\r\n      if (checkedValue == true)\r\n      {\r\n         //checkboxValue = \"true\";\r\n      }\r\n      else\r\n      {\r\n      \t//checkboxValue = \"false\";\r\n      }\r\n\r\n      if (inheritanceKeyArray != null) // Global array of Names and scopes used as key\r\n");
out.write("      {\r\n         // Check array for existing memberId\r\n         for (var i = 0; i ");
// An existing key has its value overwritten in place, which keeps index i lined up between
// inheritanceKeyArray and inheritanceValueArray.
out.write("< inheritanceKeyArray.length; i++)\r\n         {\r\n            var arrayNameScopeString = inheritanceKeyArray[i];\r\n\r\n            // Compare new name and scope to existing name and scope key\r\n            if (arrayNameScopeString == newNameScope)\r\n            {\r\n               stringInArray = true;\r\n\r\n               // compare\r\n               inheritanceValueArray[i] = newInheritanceValue;\r\n               break;\r\n            }\r\n         }\r\n\r\n         // Not in the array\r\n         if (stringInArray == false)\r\n         {\r\n         \tinheritanceKeyArray[inheritanceKeyArray.length] = newNameScope;\r\n            inheritanceValueArray[inheritanceValueArray.length] = newInheritanceValue;\r\n         }\r\n\r\n         for (var j = 0; j ");
// The result is written to MemberInheritanceList and MemberInheritanceChanged in the same form as
// the assign-rights list. rowsAreSelected returns as soon as it finds the first checked row
// checkbox.
out.write("< inheritanceKeyArray.length; j++)\r\n         {\r\n            combinedInheritanceArray[j] = inheritanceKeyArray[j] + \";\" + inheritanceValueArray[j];\r\n         }\r\n\r\n         document.AssignUsersAndScopesForm.elements[\"MemberInheritanceChanged\"].value=\"true\";\r\n      \tdocument.AssignUsersAndScopesForm.elements[\"MemberInheritanceList\"].value=combinedInheritanceArray.join(\"$\");\r\n      }\r\n   }\r\n\r\n   //==================================\r\n   // rowsAreSelected()\r\n   // Returns true if any scope checkboxes are checked\r\n   //==================================\r\n   function rowsAreSelected()\r\n   {\r\n   \tvar elementCount \t= document.forms[0].elements.length;\r\n\r\n      for (var i = 0; i ");
// setRowCheckBoxValues is driven by the header checkbox and sets every row checkbox, including
// those on rows without a scope, to the header's state.
out.write("< elementCount; i++)\r\n      {\r\n      \tif (document.forms[0].elements[i].type == \"checkbox\")\r\n        \t{\r\n            if (document.forms[0].elements[i].name.search(\"RowCheckBox\") != -1)\r\n\t         {\r\n\t            if (document.forms[0].elements[i].checked)\r\n\t            {\r\n\t               return true;\r\n\t            }\r\n            }\r\n         }\r\n      }\r\n\r\n      return false;\r\n   }\r\n\r\n\t//==================================\r\n   // setRowCheckBoxValues()\r\n   //==================================\r\n   function setRowCheckBoxValues(checkBoxValue)\r\n   {\r\n   \tvar elementCount \t= document.forms[0].elements.length;\r\n\r\n      // Set all rowCheckBoxes to true\r\n      for (var i = 0; i ");
// The Back path goes to the task-selection state without any missing-scope check. checkKey turns
// the Enter key, read from which or else keyCode, into the Add action and returns false so the key
// does nothing else.
out.write("< elementCount; i++)\r\n      {\r\n      \tif (document.forms[0].elements[i].type == \"checkbox\")\r\n        \t{\r\n            if (document.forms[0].elements[i].name.search(\"RowCheckBox\") != -1)\r\n\t         {\r\n\t\t         {\r\n\t\t            document.forms[0].elements[i].checked = checkBoxValue;\r\n\t\t         }\r\n            }\r\n         }\r\n      }\r\n   }\r\n\r\n   //==================================\r\n   // backButtonSelected()\r\n   //==================================\r\n   function backButtonSelected()\r\n   {\r\n      setWaitCursor(\"wait\");\r\n\r\n      document.AssignUsersAndScopesForm.elements[\"merge\"].value=\"fw.ChooseTasks\";\r\n      document.AssignUsersAndScopesForm.elements[\"nextState\"].value=\"getTasksForRole\";\r\n      document.AssignUsersAndScopesForm.submit();\r\n   }\r\n\r\n\t//==================================\r\n   // checkKey()\r\n   //==================================\r\n   function checkKey(evt)\r\n   {\r\n      var keyCode = evt.which ? evt.which : evt.keyCode;\r\n      if (keyCode == 13) // 13 is the Enter key code\r\n      {\r\n         ");
// The server chooses which Add function Enter calls. Only an exact "true" selects the name-only
// version; any other value selects the name-and-scope version.
if ( conduit.var( "SelfProvisioningRole" ).equals( "true" ) ) {
out.write("\r\n            addNameButtonSelected();\r\n         ");
}else{
out.write("\r\n            addButtonSelected();\r\n         ");
}
// isMemberInTable compares the given member with the name decoded from each row checkbox in the
// rendered table, ignoring case, and stops at the first match.
out.write("\r\n\r\n         return false;\r\n      }\r\n\r\n      return true;\r\n   }\r\n\r\n   //==================================\r\n   // isMemberInTable()\r\n   //==================================\r\n   function isMemberInTable(member)\r\n   {\r\n\t   // Check to see if the scope is assigned to the name\r\n\t   var elementCount \t= document.forms[0].elements.length;\r\n\t\tvar duplicateName = false;\r\n\r\n\t   for (var j = 0; j ");
out.write("< elementCount; j++)\r\n\t   {\r\n\t   \tif (document.forms[0].elements[j].type == \"checkbox\")\r\n\t     \t{\r\n\t         if (document.forms[0].elements[j].name.search(\"RowCheckBox\") != -1)\r\n\t         {\r\n\t            memberName\t= parseName(document.forms[0].elements[j].value);\r\n\t            memberScope\t= parseScope(document.forms[0].elements[j].value);\r\n\r\n\t            if (member.toUpperCase() == memberName.toUpperCase())\r\n\t            {\r\n\t            \tduplicateName = true;\r\n\t               break;\r\n               }\r\n\t      \t}\r\n\t      }\r\n\t   }\r\n\r\n      return duplicateName;\r\n   }\r\n\r\n   //==================================\r\n   // isMemberInArray()\r\n   //==================================\r\n   function isMemberInArray(member)\r\n   {\r\n\t  // Check to see if the scope is assigned to the name\r\n\t  var duplicateName = false;\r\n\r\n\t  for (var j = 0; j ");
// isMemberInArray checks against the list read at load time instead of the table, so it reflects
// the members as they were when the page loaded.
out.write("< m_aMembers.length; j++)\r\n\t  {\r\n         if (member.toUpperCase() == m_aMembers[j].toUpperCase())\r\n         {\r\n            duplicateName = true;\r\n            break;\r\n         }\r\n\t  }\r\n      return duplicateName;\r\n   }\r\n\r\n   //==================================\r\n   // isScopeAssignedToMember()\r\n   //==================================\r\n   function isScopeAssignedToMember(member, scope)\r\n   {\r\n\t   // Check to see if the scope is assigned to the name\r\n\t   var elementCount \t= document.forms[0].elements.length;\r\n\t\tvar duplicateName = false;\r\n\t   var duplicateScope = false;\r\n\r\n\t   for (var j = 0; j ");
// isScopeAssignedToMember reports true only when one row matches both the name and the scope, each
// compared without regard to case.
out.write("< elementCount; j++)\r\n\t   {\r\n\t   \tif (document.forms[0].elements[j].type == \"checkbox\")\r\n\t     \t{\r\n\t         if (document.forms[0].elements[j].name.search(\"RowCheckBox\") != -1)\r\n\t         {\r\n\t            memberName\t= parseName(document.forms[0].elements[j].value);\r\n\t            memberScope\t= parseScope(document.forms[0].elements[j].value);\r\n\r\n\t            if (member.toUpperCase() == memberName.toUpperCase())\r\n\t            {\r\n\t               if (scope.toUpperCase() == memberScope.toUpperCase())\r\n\t               {\r\n\t               \t// The name and scope are already in the table\r\n\t                  duplicateScope = true;\r\n\t                  break;\r\n\t               }\r\n\t            }\r\n\t      \t}\r\n\t      }\r\n\t   }\r\n\r\n      return duplicateScope;\r\n   }\r\n\r\n   //==================================\r\n   // isScopeInArray()\r\n   //==================================\r\n   function isScopeInArray(member, scope)\r\n   {\r\n\t   // Check to see if the scope is assigned to the name\r\n\t   var duplicateScope    = false;\r\n      var memberScopeArray = new Array();\r\n");
out.write("\r\n\t   for (var j = 0; j ");
// isScopeInArray looks at each load-time entry whose uppercase form contains the member. It splits
// that entry on "," and compares the second piece with the scope, ignoring case. popup opens into
// a fixed window name, so repeated clicks reuse that window.
out.write("< m_aMembersAndScopes.length; j++)\r\n\t   {\r\n\t      if (m_aMembersAndScopes[j].toUpperCase().search(member.toUpperCase()) != -1)\r\n         {\r\n            memberScopeArray = m_aMembersAndScopes[j].split(\",\");\r\n            if (memberScopeArray[1].toUpperCase() == scope.toUpperCase())\r\n            {\r\n               duplicateScope = true;\r\n               break;\r\n            }\r\n         }\r\n\t   }\r\n      return duplicateScope;\r\n   }\r\n\r\n   //==================================\r\n   // cleanupMVPackStrings()\r\n   //==================================\r\n   function cleanupMVPackStrings(packString)\r\n   {\r\n      if (packString != null && packString == \"PP\")\r\n      {\r\n      \treturn \"\";\r\n      }\r\n      else\r\n      {\r\n      \treturn packString;\r\n      }\r\n   }\r\n\r\n   //==================================\r\n   // popup()\r\n   //==================================\r\n   function popup(strUrl)\r\n\t{\r\n\t\tvar strOptions = \"location=yes,toolbar=yes,menubar=yes,status=yes,scrollbars=yes,resizable=yes,top=20,left=20,width=800,height=400;\";\r\n\t\twindow.open(strUrl, \"novell\", strOptions);\r\n");
out.write("\t}\r\n\r\n\r\n");
out.write("</SCRIPT>\r\n");
out.write("</HEAD>\r\n");
// onload runs onPageLoad, so the member arrays are ready before the user can trigger any add.
out.write("<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\" onload=\"onPageLoad();\">\r\n");
// The onsubmit guard only covers native submissions. Every button in this page submits from
// script, and those calls do their own checks or skip them.
out.write("<FORM name=\"AssignUsersAndScopesForm\" method=post action=\"webacc\" onsubmit=\"return(checkForMissingScopes())\">\r\n   ");
out.write("<input type=hidden name=\"taskId\" value=\"");
out.print(JSPConduit.toHTML(conduit.var("taskId")));
out.write("\">\r\n   ");
// These defaults point at the summary state. Each action in the script overwrites merge and
// nextState before it submits.
out.write("<input type=hidden name=\"merge\" value=\"fw.CrtRoleSummary\">\r\n   ");
out.write("<input type=hidden name=\"error\" value=\"dev.MooGenErr\">\r\n   ");
out.write("<input type=hidden name=\"User.context\" value=\"");
out.print(JSPConduit.toHTML(conduit.var("User.context")));
out.write("\">\r\n   ");
out.write("<input type=hidden name=\"nextState\" value=\"getSummaryInfo\">\r\n   ");
out.write("<input type=hidden name=\"Role.Member.Count\" value=\"");
out.print(JSPConduit.toHTML(conduit.var("Role.Member.Count")));
out.write("\">\r\n   ");
out.write("<input type=hidden name=\"CreateRolePreviousPage\" value=\"");
out.print(JSPConduit.toHTML(conduit.var("CreateRolePreviousPage")));
out.write("\">\r\n   ");
// The fields left empty here are filled only by the script actions that need them; each action
// posts just its own list.
out.write("<input type=hidden name=\"DeleteMemberList\" value=\"\">\r\n   ");
out.write("<input type=hidden name=\"DeleteMemberListCount\" value=\"\">\r\n   ");
out.write("<input type=hidden name=\"ModifyMemberFullName\" value=\"\">\r\n   ");
out.write("<input type=hidden name=\"ModifyMemberDisplayName\" value=\"\">\r\n   ");
out.write("<input type=hidden name=\"ModifyMemberOldScope\" value=\"\">\r\n   ");
out.write("<input type=hidden name=\"ModifyScopeList\" value=\"\">\r\n   ");
out.write("<input type=hidden name=\"ModifyMemberInheritance\" value=\"\">\r\n   ");
out.write("<input type=hidden name=\"ModifyMemberId\" value=\"\">\r\n   ");
out.write("<input type=hidden name=\"MemberInheritanceChanged\" value=\"false\">\r\n   ");
out.write("<input type=hidden name=\"MemberInheritanceList\" value=\"\">\r\n   ");
out.write("<input type=hidden name=\"MemberAssignRightsChanged\" value=\"false\">\r\n   ");
out.write("<input type=hidden name=\"MemberAssignRightsList\" value=\"\">\r\n   ");
out.write("<input type=hidden name=\"NewRoleMembers\" value=\"\">\r\n   ");
out.write("<input type=hidden name=\"NewMemberAndScope\" value=\"\">\r\n   ");
// NewMemberList and NewMemberScopeList are the ";"-separated lists that onPageLoad splits for the
// client-side duplicate checks.
out.write("<input type=hidden name=\"NewMemberList\" value=\"");
out.print(JSPConduit.toHTML(conduit.var("NewMemberList")));
out.write("\">\r\n   ");
out.write("<input type=hidden name=\"NewMemberScopeList\" value=\"");
out.print(JSPConduit.toHTML(conduit.var("NewMemberScopeList")));
out.write("\">\r\n   ");
out.write("<input type=hidden name=\"SelfProvisioningRole\" value=\"");
out.print(JSPConduit.toHTML(conduit.var("SelfProvisioningRole")));
out.write("\">\r\n   ");
out.write("<input type=hidden name=\"RBSAdmin_RoleType\" value=\"");
out.print(JSPConduit.toHTML(conduit.var("RBSAdmin_RoleType")));
out.write("\">\r\n   ");
// The tree name is kept in the form so the script can swap it in for a [Root] scope during
// duplicate checks.
out.write("<input type=hidden name=\"RoleManagementTask.TreeName\" value=\"");
out.print(JSPConduit.toHTML(conduit.var("RoleManagementTask.TreeName")));
out.write("\">\r\n   ");
out.write("<!-- End of hidden tags -->\r\n\r\n   ");
	  // The header title and subtitle are put into the conduit before the header include is
	  // rendered, so the include sees the values for this step. The title depends on whether
	  // RBSAdmin_RoleType equals the one literal tested here.
	  if ( conduit.var( "RBSAdmin_RoleType" ).equals( "iManager" ) ) {
			conduit.set( "WizardHeader.title", JSPConduit.toHTML(conduit.string( "CreateRole.WizardTitle" )) );
		} else {
			conduit.set( "WizardHeader.title", JSPConduit.toHTML(conduit.string( "CreateEguideRole.WizardTitle" )) );
		}
		conduit.set( "WizardHeader.subtitle", JSPConduit.toHTML(conduit.string( "AssignUsersAndScopes.Subtitle" )) );
out.write("\r\n   ");
JspRuntimeLibrary.include(request, response, conduit.getPath( "dev/WizardHeader_inc.jsp" ), out, true );
out.write("\r\n\t");
out.write("<TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\">\r\n   \t");
out.write("<TR bgcolor=\"#FFFFFF\">\r\n\t      ");
out.write("<TD colspan=\"2\" class=\"mediumtext\" nowrap valign=\"top\">");
out.write("<b>");
out.print(JSPConduit.toHTML(conduit.string("ModifyRoleAssociations.RoleName")) );
out.write("</b>&nbsp;");
out.print( JSPConduit.toHTML(conduit.var( "RoleDisplayName" )) );
out.write("</TD>\r\n\t   ");
out.write("</TR>\r\n\t  ");
out.write("<TR bgcolor=\"#FFFFFF\">\r\n\t      ");
out.write("<TD colspan=\"2\" nowrap valign=\"top\">&nbsp;");
out.write("</TD>\r\n\t   ");
out.write("</TR>\r\n      ");
out.write("<TR bgcolor=\"#FFFFFF\">\r\n\t     ");
out.write("<TD colspan=\"2\" class=\"smalltext2c\" valign=\"top\">");
out.write("<b>");
out.print( JSPConduit.toHTML(conduit.string("RBSManagement.SecurityNote")) );
out.write("</b> ");
out.print(JSPConduit.toHTML(conduit.string( "RBSManagement.SecurityMessage" )) );
out.write("</TD>\r\n      ");
out.write("</TR>\r\n      ");
out.write("<TR bgcolor=\"#FFFFFF\">  \r\n        ");
out.write("<TD colspan=\"2\" class=\"smalltext2c\" valign=\"top\">");
out.write("<a href=\"javascript:;\" onmouseover=\"parent.status='http://");
out.print( conduit.string("RBSManagement.SecurityMessageURL") );
out.write("';return true;\" onclick=\"popup('http://");
out.print( conduit.string("RBSManagement.SecurityMessageURL") );
out.write("')\">");
out.print( JSPConduit.toDisplay(conduit.string("RBSManagement.SecurityMessageURL")) );
out.write("</a>");
out.write("</TD>\r\n      ");
out.write("</TR>\r\n      ");
out.write("<TR bgcolor=\"#FFFFFF\">\r\n\t      ");
out.write("<TD colspan=\"2\" nowrap valign=\"top\">&nbsp;");
out.write("</TD>\r\n\t   ");
out.write("</TR>\r\n\t   ");
out.write("<TR bgcolor=\"#FFFFFF\">\r\n\t      ");
out.write("<TD colspan=\"2\" nowrap valign=\"top\" class=\"smalltext2c\">\r\n\t\t\t\t");
 // The instruction text for self-provisioning roles differs, since those roles have no scope
 // entry.
 if ( conduit.var( "SelfProvisioningRole" ).equals("true") ) { 
out.write("\r\n            \t");
out.print(JSPConduit.toHTML(conduit.string( "ModifyRoleAssociations.EnterOrBrowse_SelfManagement" )) );
out.write("\r\n            ");
 } else { 
out.write("\r\n            \t");
out.print(JSPConduit.toHTML(conduit.string( "ModifyRoleAssociations.EnterOrBrowse" )) );
out.write("\r\n            ");
 } 
out.write("\r\n\t\t\t");
out.write("</TD>\r\n\t   ");
out.write("</TR>\r\n      ");
out.write("<TR bgcolor=\"#FFFFFF\">\r\n         ");
out.write("<TD colspan=\"2\" nowrap valign=\"top\">");
out.write("<P>&nbsp;");
out.write("</P>");
out.write("</TD>\r\n      ");
out.write("</TR>\r\n   \t");
out.write("<TR bgcolor=\"#FFFFFF\">\r\n      \t");
out.write("<TD class=\"mediumtext\" width=\"5%\" valign=\"middle\">");
out.print(JSPConduit.toHTML(conduit.string( "ModifyRoleAssociations.NameColon" )));
out.write("</TD>\r\n      \t");
out.write("<TD class=\"mediumtext\" width=\"70%\">\r\n         \t");

					// The editor include reads its options from these MVStringEditor_* conduit
					// values. The scope editor below sets the same keys again, so each set of
					// settings must come right before its own include.
					conduit.set( "MVStringEditor_name", "NameTextField" );
					conduit.set( "MVStringEditor_ignoreCase", "true" );
					conduit.set( "MVStringEditor_enforceUnique", "true" );
					conduit.set( "MVStringEditor_history", "true" );
					conduit.set( "MVStringEditor_objectTypeName", conduit.var( "RoleMemberFilter" ) );
		   		
out.write("\r\n            ");
JspRuntimeLibrary.include(request, response, conduit.getPath( "dev/MVStringEditor_inc.jsp" ), out, true );
out.write("\r\n         ");
out.write("</TD>\r\n      ");
out.write("</TR>\r\n      ");
 // Self-provisioning roles get only an Add button wired to addNameButtonSelected. Other roles get
 // the scope editor with an Add button wired to addButtonSelected.
 if ( conduit.var( "SelfProvisioningRole" ).equals("true") ) { 
out.write("\r\n      ");
out.write("<TR bgcolor=\"#FFFFFF\">\r\n      \t");
out.write("<TD width=\"5%\">&nbsp;");
out.write("</TD>\r\n         ");
out.write("<TD width=\"70%\">\r\n      \t\t");
out.write("<a href=\"#\" onClick=\"javascript:addNameButtonSelected();return false\">");
out.write("<IMG src=\"");
out.print( conduit.getModulesUrl() + "/dev/images/" + conduit.string("Button.Add.image") );
out.write("\" alt=\"");
out.print( JSPConduit.toHTML(conduit.string("Button.Add.alt")) );
out.write("\" title=\"");
out.print( JSPConduit.toHTML(conduit.string("Button.Add.alt")) );
out.write("\" border=0>");
out.write("</a>\r\n      \t");
out.write("</TD>\r\n      ");
out.write("</TR>\r\n      ");
 }else{ 
out.write("\r\n      ");
out.write("<TR bgcolor=\"#FFFFFF\">\r\n         ");
out.write("<TD class=\"mediumtext\" width=\"5%\" valign=\"top\">");
out.print(JSPConduit.toHTML(conduit.string( "ModifyRoleAssociations.ScopeColon" )) );
out.write("</TD>\r\n         ");
out.write("<TD width=\"70%\">\r\n            ");

					conduit.set( "MVStringEditor_name", "ScopeTextField" );
					conduit.set( "MVStringEditor_ignoreCase", "true" );
					conduit.set( "MVStringEditor_enforceUnique", "true" );
					conduit.set( "MVStringEditor_history", "true" );
					conduit.set( "MVStringEditor_objectTypeName", conduit.var( "RoleScopeFilter" ) );
					// The scope editor gets a size of 5 only for the "browse" interface; otherwise
					// this page does not set MVStringEditor_size.
					if ( conduit.var( "User.interface" ).equals("browse") ) {
						conduit.set( "MVStringEditor_size", "5" );
					}
		   		
out.write("\r\n            ");
JspRuntimeLibrary.include(request, response, conduit.getPath( "dev/MVStringEditor_inc.jsp" ), out, true );
out.write("\r\n            ");
out.write("<a href=\"#\" onClick=\"javascript:addButtonSelected();return false\">");
out.write("<IMG src=\"");
out.print( conduit.getModulesUrl() + "/dev/images/" + conduit.string("Button.Add.image") );
out.write("\" alt=\"");
out.print( JSPConduit.toHTML(conduit.string("Button.Add.alt")) );
out.write("\" title=\"");
out.print( JSPConduit.toHTML(conduit.string("Button.Add.alt")) );
out.write("\" border=0>");
out.write("</a>\r\n\t\t\t");
out.write("</TD>\r\n\t\t");
out.write("</TR>\r\n      ");
 } 
out.write("\r\n      ");
out.write("<TR bgcolor=\"#FFFFFF\">\r\n         ");
out.write("<TD>");
out.write("<P>&nbsp;");
out.write("</P>");
out.write("</TD>\r\n      ");
out.write("</TR>\r\n\t");
out.write("</TABLE>\r\n \t");
out.write("<TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\">\r\n    \t");
out.write("<TR bgcolor=\"#FFFFFF\">\r\n      \t");
out.write("<TD valign=\"top\" colspan=\"6\">\r\n         \t");
// Remove acts on whichever row checkboxes are checked when it is clicked.
out.write("<a href=\"#\" onClick=\"javascript:nameRemoveButtonSelected();return false\">");
out.write("<IMG src=\"");
out.print( conduit.getModulesUrl() + "/dev/images/" + conduit.string("Button.RemoveSmall.image") );
out.write("\" alt=\"");
out.print( JSPConduit.toHTML(conduit.string("Button.RemoveSmall.alt")) );
out.write("\" title=\"");
out.print( JSPConduit.toHTML(conduit.string("Button.RemoveSmall.alt")) );
out.write("\" border=0>");
out.write("</a>\r\n      \t");
out.write("</TD>\r\n    \t");
out.write("</TR>\r\n      ");
out.write("<TR  bgcolor=\"#DFDDD5\" >\r\n      \t");
out.write("<TD width=\"5%\" height=\"24\" class=\"tablecolumnhead1\">\r\n        \t\t");
out.write("<DIV align=\"center\">");
// This header checkbox is not a row checkbox, so the row scans ignore it; it only toggles the
// rows.
out.write("<input type=\"checkbox\" name=\"NameCheckBox\" value=\"checkbox\" onclick=\"setRowCheckBoxValues(this.checked)\">");
out.write("</DIV>\r\n      \t");
out.write("</TD>\r\n   \t\t");
out.write("<TD width=\"35%\" height=\"24\" class=\"tablecolumnhead1\">\r\n     \t\t\t");
out.write("<DIV align=\"left\">");
out.write("<font color=\"#FFFFFF\">");
out.write("<b>");
out.write("<font color=\"#000000\">");
out.print(JSPConduit.toHTML(conduit.string("AssignScopes.Name")) );
out.write("</font>");
out.write("</b>");
out.write("</font>");
out.write("</DIV>\r\n   \t\t");
out.write("</TD>\r\n   \t\t");
out.write("<TD width=\"10%\" height=\"24\" class=\"tablecolumnhead1\">\r\n     \t\t\t");
out.write("<DIV align=\"left\">");
out.write("<font color=\"#FFFFFF\">");
out.write("<b>");
out.write("<font color=\"#000000\">");
out.print(JSPConduit.toHTML(conduit.string("AssignScopes.Type")));
out.write("</font>");
out.write("</b>");
out.write("</font>");
out.write("</DIV>\r\n   \t\t");
out.write("</TD>\r\n         ");
out.write("<TD width=\"30%\" height=\"24\" class=\"tablecolumnhead1\">\r\n     \t\t\t");
out.write("<DIV align=\"left\">");
out.write("<font color=\"#FFFFFF\">");
out.write("<b>");
out.write("<font color=\"#000000\">");
out.print(JSPConduit.toHTML(conduit.string("AssignScopes.Scope")) );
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
out.print(JSPConduit.toHTML(conduit.string("AssignScopes.AssignRights")) );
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
out.print(JSPConduit.toHTML(conduit.string("AssignScopes.Inheritable")) );
out.write("</font>");
out.write("</b>");
out.write("</font>");
out.write("</DIV>\r\n   \t\t");
out.write("</TD>\r\n \t\t");
out.write("</TR>\r\n    \t");
out.write("<!-- Load table info -->\r\n      ");

		// The row loop keeps its state as conduit variables: the counter i, the current row
		// colour, and the name of the row just written, which the grouping logic uses.
		conduit.set( "i", "0" );
		conduit.set( "color", "#FFFFFF" );
		conduit.set( "previousName", "" );
	
 // The loop runs while conduit.lt reports i below Role.Member.Count. Each row reads
 // Role.Member.<i>.* for its data.
 while ( conduit.lt( conduit.var("i"), conduit.var("Role.Member.Count") ) ) { 
out.write("\r\n      ");
out.write("<TR bgcolor=");
out.print( conduit.var("color") );
out.write(">\r\n\t\t\t");
out.write("<TD class=\"mediumtext\">\r\n\t\t\t\t");
out.write("<DIV align=\"center\">");
// The name suffix and the "scope:name" value are what the row scans match on and what parseScope
// and parseName decode.
out.write("<input type=\"checkbox\" name=\"RowCheckBox");
out.print( conduit.var("i") );
out.write("\" width=\"16\" height=\"16\" value=\"");
out.print( JSPConduit.urlEncode( conduit.var("Role.Member." + conduit.var("i") + ".ScopeFullName") ) );
out.write(":");
out.print( JSPConduit.urlEncode( conduit.var("Role.Member." + conduit.var("i") + ".FullName") ) );
out.write("\"\r\n            \t");
	 // Rows without a scope are rendered already checked, so they are selected for Remove at once
	 // and make checkForMissingScopes fail until they get a scope.
	 if ( conduit.var( "Role.Member." + conduit.var("i") + ".ScopeDisplayName" ).equals("") ) {
out.write("\r\n               \tchecked >\r\n               ");
 } else { 
out.write("\r\n               \t>\r\n               ");
 } 
out.write("\r\n          \t");
out.write("</DIV>\r\n\t\t\t");
out.write("</TD>\r\n\t\t\t");
out.write("<TD class=\"mediumtext\">\r\n         \t");
	 // The name is printed only when it differs, ignoring case, from the previous row, so
	 // consecutive rows for one member show the name once. previousName is updated after every
	 // row.
	 if ( JSPConduit.toLower( conduit.var( "Role.Member." + conduit.var("i") + ".FullName" ) ).equals( JSPConduit.toLower(conduit.var("previousName")) ) ) {
out.write("\r\n\t\t\t\t&nbsp;\r\n            ");
}else{
out.write("\r\n\t\t\t\t");
out.print( JSPConduit.toHTML(conduit.var( "Role.Member." + conduit.var("i") + ".FullName" )) );
out.write("\r\n            ");
}
			conduit.set( "previousName", conduit.var( "Role.Member." + conduit.var("i") + ".FullName" ) );
		
out.write("\r\n\t\t\t");
out.write("</TD>\r\n\t\t\t");
out.write("<TD class=\"mediumtext\">\r\n\t\t\t\t");
out.write("<IMG name=\"");
out.print( JSPConduit.toHTML(conduit.var( "Role.Member." + conduit.var("i") + ".Type" )) );
out.write("\" alt=\"");
out.print( JSPConduit.toHTML(conduit.string("ModifyRoleAssociations.TypeColon")) );
out.write(" ");
out.print( JSPConduit.toHTML(conduit.var( "Role.Member." + conduit.var("i") + ".Type" )) );
out.write("\" title=\"");
out.print( JSPConduit.toHTML(conduit.string("ModifyRoleAssociations.TypeColon")) );
out.write(" ");
out.print( JSPConduit.toHTML(conduit.var( "Role.Member." + conduit.var("i") + ".Type" )) );
out.write("\" src=\"");
// The type icon path is built from the member's Type value plus ".gif".
out.print( conduit.getModulesUrl() + "/dev/images/dir/" + conduit.var("Role.Member." + conduit.var("i") + ".Type") + ".gif" );
out.write("\" border=0>\r\n\t\t\t\t");
 // A second icon is added only when DynamicGroupAux is exactly "true".
 if ( conduit.var( "Role.Member." + conduit.var("i") + ".DynamicGroupAux" ).equals("true") ) { 
out.write("\r\n\t\t\t\t");
out.write("<IMG name=\"DynamicGroupAux\" alt=\"");
out.print( JSPConduit.toHTML(conduit.string("ModifyRoleAssociations.TypeDynamicGroupAux")) );
out.write("\" title=\"");
out.print( JSPConduit.toHTML(conduit.string("ModifyRoleAssociations.TypeDynamicGroupAux")) );
out.write("\" src=\"");
out.print( conduit.getModulesUrl() + "/dev/images/dir/dynamicGroup.gif");
out.write("\" border=0>\r\n\t\t\t\t");
 } 
out.write("\r\n\t\t\t");
out.write("</TD>\r\n         ");
 // Rows with a scope get a scope cell and both flag checkboxes. Rows without one get the no-scope
 // text and two empty cells.
 if ( !conduit.var( "Role.Member." + conduit.var("i") + ".ScopeDisplayName" ).equals("") ) { 
out.write("\r\n\t\t\t");
out.write("<TD class=\"mediumtext\">\r\n           \t");
 // The scope cell shows fixed text for self-provisioning roles, a link to the scope editor when
 // the session's DeviceType is "browser", and plain text otherwise.
 if ( conduit.var( "SelfProvisioningRole" ).equals("true") ) { 
out.write("\r\n            \t");
out.print(JSPConduit.toHTML(conduit.string( "RBSManagement.SelfManagement" )) );
out.write("\r\n            ");
 } else if ( session.getAttribute("DeviceType").equals("browser") ) { 
out.write("\r\n              ");
out.write("<a href=\"#\" onClick=\"javascript:modifyScopeSelected('");
// Values inside a quoted script argument within an onclick attribute go through toScript first and
// then toHTML, one layer for each context they pass through.
out.print( JSPConduit.toHTML(JSPConduit.toScript(conduit.var( "Role.Member." + conduit.var("i") + ".FullName" ))) );
out.write("','");
out.print( JSPConduit.toHTML(JSPConduit.toScript(conduit.var( "Role.Member." + conduit.var("i") + ".ScopeFullName" ))) );
out.write("');return false\">");
out.print( JSPConduit.toHTML(conduit.var( "Role.Member." + conduit.var("i") + ".ScopeDisplayName" )) );
out.write("</a>\r\n            ");
 } else { 
out.write("\r\n              ");
out.print( JSPConduit.toHTML(conduit.var( "Role.Member." + conduit.var("i") + ".ScopeDisplayName" )) );
out.write("\r\n\t\t\t\t");
 } 
out.write("\r\n\t\t\t");
out.write("</TD>\r\n\t\t\t");
out.write("<TD class=\"mediumtext\">\r\n\t\t\t\t");
out.write("<DIV align=\"center\">\r\n            \t");
// The row index is passed along with the name and scope, and the box starts checked only when
// AssignRights is "true".
out.write("<input type=\"checkbox\" name=\"AssignRightsCheckBox");
out.print( conduit.var("i") );
out.write("\" onclick=\"AssignRightsCheckBoxChange('");
out.print( JSPConduit.toHTML(JSPConduit.toScript(conduit.var( "Role.Member." + conduit.var("i") + ".FullName" ))) );
out.write("','");
out.print( JSPConduit.toHTML(JSPConduit.toScript(conduit.var( "Role.Member." + conduit.var("i") + ".ScopeFullName" ))) );
out.write("',this.checked,");
out.print( conduit.var("i") );
out.write(")\"\r\n               ");
 if ( JSPConduit.toHTML(conduit.var("Role.Member." + conduit.var("i") + ".AssignRights")).equals("true") ) { 
out.write(" \r\n                  \tCHECKED\r\n               ");
 } 
out.write(" width=\"15%\" height=\"16\"\r\n               \t>\r\n          \t");
out.write("</DIV>\r\n\t\t\t");
out.write("</TD>\r\n         ");
out.write("<TD class=\"mediumtext\">\r\n\t\t\t\t");
out.write("<DIV align=\"center\">\r\n            \t");
out.write("<input type=\"checkbox\" name=\"InheritanceCheckBox");
out.print( conduit.var("i") );
out.write("\" onclick=\"inheritanceCheckboxChange('");
out.print( JSPConduit.toHTML(JSPConduit.toScript(conduit.var( "Role.Member." + conduit.var("i") + ".FullName" ))) );
out.write("','");
out.print( JSPConduit.toHTML(JSPConduit.toScript(conduit.var( "Role.Member." + conduit.var("i") + ".ScopeFullName" ))) );
out.write("',this.checked)\"\r\n               ");
 // For self-provisioning roles the inheritance box is always checked and disabled. Otherwise it
 // shows the stored Inheritance value and is disabled when RBSXMLAttributeDefined is "false". A
 // disabled box cannot be clicked, so it never reaches inheritanceCheckboxChange.
 if ( conduit.var( "SelfProvisioningRole" ).equals("true") ) { 
out.write("\r\n                  CHECKED disabled>\r\n               ");
} else { 
 if ( JSPConduit.toHTML(conduit.var("Role.Member." + conduit.var("i")+ ".Inheritance")).equals("true") ) { 
out.write(" CHECKED\r\n                  ");
 } 
out.write(" width=\"15%\" height=\"16\"\r\n                  ");
 if ( conduit.var( "RBSXMLAttributeDefined" ).equals("false") ) { 
out.write(" disabled>\r\n                  ");
} else { 
out.write("\r\n               \t   >\r\n                  ");
 } 
 } 
out.write("\r\n            ");
out.write("</DIV>\r\n\t\t\t");
out.write("</TD>\r\n\t\t\t");
}else{ 
out.write("\r\n           ");
out.write("<TD class=\"mediumtext\">");
out.print(JSPConduit.toHTML(conduit.string("ModifyRoleAssociations.NoScope")) );
out.write("</TD>\r\n\t\t\t  ");
out.write("<TD>&nbsp;");
out.write("</TD>\r\n              ");
out.write("<TD>&nbsp;");
out.write("</TD>\r\n\t\t\t");
}
out.write("\r\n\t   ");
out.write("</TR>\r\n   \t\t");
 // After i is incremented, the next row's name is compared with the row just written. The same
 // member keeps its colour; a new member switches between white and #EFEEE9. For example, members
 // A, A, B come out white, white, then #EFEEE9 for B.
 conduit.inc( "i" );
   			if ( JSPConduit.toLower( conduit.var( "Role.Member." + conduit.var("i") + ".FullName" ) ).equals( JSPConduit.toLower(conduit.var("previousName")) ) ) {
   			
   			}else if ( conduit.var("color").equals("#FFFFFF") ) {
				conduit.set( "color", "#EFEEE9" );
			} else {
				conduit.set( "color", "#FFFFFF" );
			}
		 } 
out.write("\r\n\t");
out.write("</TABLE>\r\n   ");
out.write("<TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" align=\"left\">\r\n  \t\t");
out.write("<TR>");
out.write("<TD>&nbsp;");
out.write("</TD>");
out.write("</TR>\r\n      ");
out.write("<TR>\r\n      \t");
 // The note appears only when SelfProvisioningRole is exactly "false".
 if ( conduit.var( "SelfProvisioningRole" ).equals("false") ) {
out.write("\r\n         \t");
out.write("<TD colspan=\"2\" class=\"smalltext2c\">");
out.print(JSPConduit.toHTML(conduit.string( "ModifyRoleAssociations.Note" )) );
out.write("</TD>\r\n         ");
}
out.write("\r\n      ");
out.write("</TR>\r\n      ");
out.write("<TR>");
out.write("<TD>&nbsp;");
out.write("</TD>");
out.write("</TR>\r\n      ");
out.write("<TR>\r\n      \t");
out.write("<TD class=\"ruleabove\">\r\n            ");
// Back and Next are "#" links whose handlers return false, so the browser does not follow the
// anchor. Cancel is a plain link back to the home page.
out.write("<a href=\"#\" onClick=\"javascript:backButtonSelected();return false\">");
out.write("<IMG src=\"");
out.print( conduit.getModulesUrl() + "/dev/images/" + conduit.string("Button.Back.image") );
out.write("\" alt=\"");
out.print( JSPConduit.toHTML(conduit.string("Button.Back.alt")) );
out.write("\" title=\"");
out.print( JSPConduit.toHTML(conduit.string("Button.Back.alt")) );
out.write("\" border=0>");
out.write("</a>\r\n            ");
out.write("<a href=\"#\" onClick=\"javascript:NextButtonClicked();return false\">");
out.write("<IMG name=\"Next\" alt=\"");
out.print( JSPConduit.toHTML(conduit.string("Button.Next.alt")) );
out.write("\" title=\"");
out.print( JSPConduit.toHTML(conduit.string("Button.Next.alt")) );
out.write("\" src=\"");
out.print( conduit.getModulesUrl() + "/dev/images/" + conduit.string("Button.Next.image") );
out.write("\" border=0>");
out.write("</a>\r\n            ");
out.write("<a href=\"webacc?taskId=");
out.print(JSPConduit.toHTML(conduit.var("taskId")));
out.write("&merge=fw.HomePage&User.context=");
out.print(JSPConduit.toHTML(conduit.var("User.context")));
out.write("\">");
out.write("<IMG name=\"Cancel\" alt=\"");
out.print(JSPConduit.toHTML(conduit.string("Button.Cancel.alt")) );
out.write("\" title=\"");
out.print(JSPConduit.toHTML(conduit.string("Button.Cancel.alt")) );
out.write("\" src=\"");
out.print( conduit.getModulesUrl() + "/dev/images/" + conduit.string("Button.Cancel.image") );
out.write("\" border=0>");
out.write("</a>\r\n         ");
out.write("</TD>\r\n      ");
out.write("</TR>\r\n   ");
out.write("</TABLE>\r\n   ");
out.write("</FONT>\r\n");
out.write("</FORM>\r\n");
// The footer include is written after the form closes and before the body ends.
JspRuntimeLibrary.include(request, response, conduit.getPath( "dev/OSFooter_inc.jsp" ), out, true );
out.write("\r\n");
out.write("</BODY>");
out.write("</HTML>\r\n");
  } catch (Throwable t) {
    // The error path goes back to the writer captured at the start. It clears only what is still
    // buffered; anything already flushed, for example by an include, has reached the client.
    out = _jspx_out;
    if (out != null && out.getBufferSize() != 0)
      out.clearBuffer();
    if (pageContext != null) pageContext.handlePageException(t);
  } finally {
    // The page context is released whether the page finished or failed, provided a factory was
    // obtained.
    if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
  }
}
}
