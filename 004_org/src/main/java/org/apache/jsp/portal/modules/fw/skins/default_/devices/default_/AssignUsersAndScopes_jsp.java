/*
 * Serves one step of a role-creation wizard: it lists a role's members with their scopes and lets
 * the user add members, add scopes, remove rows and change per-row rights and inheritance before
 * going on to a summary step. The Java method reads everything through a per-request JSPConduit
 * and writes the HTML head, an inline script, a hidden-field form, name and scope editors and a
 * member table. The script then posts the form back to "webacc", with the hidden merge and
 * nextState fields choosing what the server does next. While it renders, the method keeps loop
 * state in conduit variables (i, j, color, previousName) and resets the MVStringEditor_* variables
 * before each editor include.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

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
 * Servlet for this page; the container reaches _jspService through HttpJspBase for each request,
 * and getDependants satisfies JspSourceDependent.
 */
public final class AssignUsersAndScopes_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  private static java.util.Vector _jspx_dependants;

  /**
   * Returns the static _jspx_dependants field as it stands, with no copy or wrapping.
   */
  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  /**
   * Builds a page context, writes the whole page through its buffered writer, and sends any
   * failure other than SkipPageException to the page context's exception handling; the context is
   * always released in the finally block.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    // These start as null so the catch and finally blocks can tell how far setup got before a
    // failure.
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
      // The content type and charset are set before the page context hands out its writer, so the
      // writer encodes the page as UTF-8.
      response.setContentType("text/html;charset=utf-8");
      // Arguments after request and response: no error page URL, a session is required, an
      // 8192-byte buffer, and autoflush on.
      pageContext = _jspxFactory.getPageContext(this, request, response,
			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      // Because the page context was asked for a session, one exists here even on a first visit.
      session = pageContext.getSession();
      out = pageContext.getOut();
      // Keeps the writer the page started with, so the catch block can restore and clear it even
      // if out was replaced later.
      _jspx_out = out;

out.write('\n');

   // Get the conduit for this request
   com.novell.webaccess.common.JSPConduit conduit = com.novell.webaccess.common.JSPConduit.getJSPConduit(request);

   // Get the string tables
   conduit.stringTable("DevResources");
   // Both resource tables are registered before any conduit.string lookup, because later keys are
   // drawn from both.
   conduit.stringTable("FwResources");

out.write("\n\n<HTML>\n<HEAD>\n<TITLE>");
// Text placed in HTML markup goes through toHTML; text placed inside script string literals goes
// through toScript instead, and values that sit in both contexts get both.
out.print( com.novell.webaccess.common.JSPConduit.toHTML(conduit.string("RBSManagement.ModifyRoleAssociationsTitle")));
out.write("</TITLE>\n<LINK href=\"");
out.print( conduit.getModulesUrl() + "/dev/css/hf_style.css");
out.write("\" rel=\"styleSheet\" type=\"text/css\">\n");
 // The inline script calls helpers it does not define itself (mvFocus, mvGetValuesAsPack, unpack,
 // urlEncode, urlDecode, returnFromOS). These three included script files are written into the
 // head before it, each flushing the writer first.
 JspRuntimeLibrary.include(request, response, conduit.getPath("dev/eMFrameScripts_inc.jsp"), out, true); 
out.write('\n');
 JspRuntimeLibrary.include(request, response, conduit.getPath("dev/MVStringEditorScripts_inc.jsp"), out, true); 
out.write('\n');
 JspRuntimeLibrary.include(request, response, conduit.getPath("dev/OSScripts_inc.jsp"), out, true); 
// The global key and value arrays form parallel pairs: index n of a key array, an encoded
// "name;scope" pair, matches index n of its value array. The combined arrays are rebuilt from
// these pairs and joined with "$" into hidden fields, so changes build up across clicks until the
// next submit.
out.write("\n\n<SCRIPT language=\"JavaScript\">\n\n   //Global variables\n   var deleteItemsArray \t\t\t= new Array();\n   var modifyScopeArray \t\t\t= new Array();\n   var inheritanceKeyArray \t\t = new Array();\n   var inheritanceValueArray \t\t= new Array();\n   var combinedInheritanceArray \t= new Array();\n   var assignRightsKeyArray \t\t= new Array();\n   var assignRightsValueArray \t = new Array();\n   var combinedAssignRightsArray = new Array();\n   var userInterface\t\t\t\t\t= \"");
out.print(  com.novell.webaccess.common.JSPConduit.toScript(conduit.var("User.interface")) );
// onPageLoad runs from the body onload, after the hidden fields exist. It splits NewMemberList and
// NewMemberScopeList on ";" into m_aMembers and m_aMembersAndScopes, and the duplicate checks use
// these lists rather than the visible table. An empty list splits into a single empty string.
out.write("\";\n   var m_sMemberList;\n   var m_aMembers                   = new Array();\n   var m_sMemberScopeList;\n   var m_aMembersAndScopes          = new Array();\n   var myWindow;\n\n   //==================================\n   // onPageLoad()\n   //==================================\n   function onPageLoad()\n   {\n      m_sMemberList        = document.AssignUsersAndScopesForm.elements[\"NewMemberList\"].value;\n      m_aMembers           = m_sMemberList.split(\";\");\n      m_sMemberScopeList   = document.AssignUsersAndScopesForm.elements[\"NewMemberScopeList\"].value;\n      m_aMembersAndScopes  = m_sMemberScopeList.split(\";\");\n\n      //Set this for the ObjectSelector\n      returnFromOS();\n      setFocusToFormElement();\n   }\n\n   //==================================\n   // setWaitCursor()\n   // cursorStyle is either set to 'wait' or 'default'\n   //==================================\n   function setWaitCursor(cursorStyle)\n   {\n\t   document.body.style.cursor=cursorStyle;\n   }\n\n   //==================================\n   // setFocusToFormElement()\n");
// checkForMissingScopes checks every RowCheckBox, not only checked ones. Each value is
// "scope:name", and parseScope takes the part before ":". One row without a scope raises an alert
// and returns false, which also blocks a form submit through onsubmit.
out.write("   //==================================\n   function setFocusToFormElement()\n   {\n      mvFocus(\"NameTextField\");\n   }\n\n   //==================================\n   // isEmpty()\n   //==================================\n   function isEmpty(inputStr)\n   {\n   \tif (inputStr == null || inputStr == \"\")\n      {\n         return true;\n      }\n      else\n      {\n         return false;\n      }\n   }\n\n   //==================================\n   // checkForMissingScopes()\n   //==================================\n   function checkForMissingScopes()\n   {\n      var elementCount = document.forms[0].elements.length;\n\n      for (var i = 0; i < elementCount; i++)\n      {\n      \tif (document.forms[0].elements[i].type == \"checkbox\")\n        \t{\n            if (document.forms[0].elements[i].name.search(\"RowCheckBox\") != -1)\n\t         {\n\t            var memberScope\t= parseScope(document.forms[0].elements[i].value);\n\n\t            if (memberScope == null || memberScope == \"\" )\n\t            {\n\t               alert(\"");
out.print( com.novell.webaccess.common.JSPConduit.toScript(conduit.string("RBSManagement.MissingScope")));
// NextButtonClicked works out table completeness first, then asks for confirmation if either
// editor still holds text. cleanupMVPackStrings turns the exact pack string "PP" into "", so an
// editor reporting that value counts as empty.
out.write("\");\n\t               return false;\n\t            }\n            }\n         }\n      }\n\n      document.AssignUsersAndScopesForm.elements[\"CreateRolePreviousPage\"].value = \"AssignUsersAndScopes\";\n      return true;\n   }\n\n\t//==================================\n   // NextButtonClicked()\n   //==================================\n   function NextButtonClicked()\n   {\n      m_bTableComplete \t= checkForMissingScopes();\n      var newMemberStr \t= cleanupMVPackStrings(mvGetValuesAsPack(\"NameTextField\"));\n      var newScopeStr\t= \"\";\n\n      // If it is a selfprovisioning role we don't show the scopetextfield\n      ");
// The line that reads ScopeTextField is only emitted for roles that are not self-provisioning,
// since only those render the scope editor below; otherwise newScopeStr stays "".
if (conduit.var("SelfProvisioningRole").equals("false")) {
out.write("\n      \tnewScopeStr = cleanupMVPackStrings(mvGetValuesAsPack(\"ScopeTextField\"));\n      ");
}
out.write("\n\n      if (!isEmpty(newMemberStr) || !isEmpty(newScopeStr))\n      {\n      \tvar message = \"");
out.print( com.novell.webaccess.common.JSPConduit.toScript(conduit.string("RBSManagement.DataLeftInTextfields")));
// Cancelling the confirm returns at once without a submit; an incomplete table restores the normal
// cursor instead of submitting. In nameRemoveButtonSelected, each checked row becomes
// "encodedName;encodedScope$", and rows with no scope use the literal "[no scope]" in place of the
// scope.
out.write("\";\n\n\t      if (!confirm(message))\n\t      {\n\t         return false;\n\t      }\n      }\n\n      setWaitCursor(\"wait\");\n\n      if (m_bTableComplete == true)\n      {\n      \tdocument.AssignUsersAndScopesForm.elements[\"merge\"].value=\"fw.CrtRoleSummary\";\n\t      document.AssignUsersAndScopesForm.elements[\"nextState\"].value=\"getSummaryInfo\";\n\t      document.AssignUsersAndScopesForm.submit();\n      }\n      else\n      {\n      \tsetWaitCursor(\"default\");\n         return false;\n      }\n   }\n\n   //==================================\n   // nameRemoveButtonSelected()\n   //==================================\n   function nameRemoveButtonSelected()\n   {\n      var count = 0;\n\n      // Get all of the checked items\n      if (rowsAreSelected() == true)\n      {\n         var elementCount = document.forms[0].elements.length;\n\n         for (var i = 0; i < elementCount; i++)\n\t      {\n\t      \tif (document.forms[0].elements[i].type == \"checkbox\")\n\t        \t{\n\t            if (document.forms[0].elements[i].name.search(\"RowCheckBox\") != -1)\n\t\t         {\n");
// Each entry already ends in "$" and the join adds another, so rows a/s and b/t give "a;s$$b;t$".
// DeleteMemberListCount carries the number of entries alongside the joined text.
out.write("\t\t            if (document.forms[0].elements[i].checked)\n\t\t            {\n\t                  var memberName\t\t= parseName(document.forms[0].elements[i].value);\n\t                  var memberScope\t= parseScope(document.forms[0].elements[i].value);\n\n\t                  if (memberScope != null && memberScope != \"\")\n\t                  {\n\t                     deleteItemsArray[count] = urlEncode(memberName) + \";\" + urlEncode(memberScope) + \"$\";\n\t\t                  count++;\n\t                  }\n\t                  else\n\t                  {\n\t                  \tdeleteItemsArray[count] = urlEncode(memberName) + \";\" + \"[no scope]\" + \"$\";\n\t\t                  count++;\n\t                  }\n\t               }\n               }\n\t         }\n\t      }\n\n         if (deleteItemsArray != null && deleteItemsArray.length > 0)\n         {\n\t         setWaitCursor(\"wait\");\n\n            document.AssignUsersAndScopesForm.elements[\"DeleteMemberList\"].value = deleteItemsArray.join(\"$\");\n\t         document.AssignUsersAndScopesForm.elements[\"DeleteMemberListCount\"].value = count;\n");
// The server step deleteMembersFromTable under fw.AssignUsersAndScopes renders this page again, so
// the script's global arrays start empty after every submit. With no checked rows, the function
// only shows an alert.
out.write("\n\t         // make the changes to DS and return\n\t\t      document.AssignUsersAndScopesForm.elements[\"merge\"].value=\"fw.AssignUsersAndScopes\";\n\t\t      document.AssignUsersAndScopesForm.elements[\"nextState\"].value=\"deleteMembersFromTable\";\n\t\t      document.AssignUsersAndScopesForm.submit();\n         }\n      }\n      else\n      {\n      \talert(\"");
out.print( com.novell.webaccess.common.JSPConduit.toScript(conduit.string("RBSManagement.NoObjectsSelected")));
// addButtonSelected picks the path from which editors hold text: both go to addMembersAndScopes,
// names alone go to addNamesToTable, scopes alone go to addScopesToTable for the checked rows, and
// neither shows an alert.
out.write("\");\n      }\n   }\n\n   //==================================\n   // addButtonSelected()\n   //\n   //\tThis function is called when the user has clicked on the \"Add\" button and the role type is\n   // the default 'iManager' role.\n   //==================================\n   function addButtonSelected()\n   {\n      var newMemberStr \t= cleanupMVPackStrings(mvGetValuesAsPack(\"NameTextField\"));\n      var newScopeStr \t= cleanupMVPackStrings(mvGetValuesAsPack(\"ScopeTextField\"));\n\n      if (!isEmpty(newMemberStr) && !isEmpty(newScopeStr))\n      {\n         addMembersAndScopes();\n      }\n      else if (!isEmpty(newMemberStr))\n      {\n         addNamesToTable(newMemberStr);\n      }\n      else if (!isEmpty(newScopeStr))\n      {\n         addScopesToTable(newScopeStr);\n      }\n      else\n      {\n         alert(\"");
out.print( com.novell.webaccess.common.JSPConduit.toScript(conduit.string("RBSManagement.TextfieldsEmpty")));
// addNameButtonSelected reads the name pack directly, without cleanupMVPackStrings, and there is
// no scope to pair with the names.
out.write(" \");\n      }\n   }\n\n   //==================================\n   // addNameButtonSelected()\n   //\n   //\tThis function is called when the user has clicked on the \"Add\" button and the role type is\n   // 'Self-Provisioning'. There is no ScopeTextField to test for a value.\n   //==================================\n   function addNameButtonSelected()\n   {\n      var newMemberStr \t= mvGetValuesAsPack(\"NameTextField\");\n\n      if (!isEmpty(newMemberStr))\n      {\n         addNamesToTable(newMemberStr);\n      }\n      else\n      {\n      \talert(\"");
out.print( com.novell.webaccess.common.JSPConduit.toScript(conduit.string("RBSManagement.FieldEmpty")));
// addMembersAndScopes takes memberArray from the unpacked NameTextField; its second declaration
// replaces the split of NewMemberList. A name already in m_aMembers has each scope checked against
// m_aMembersAndScopes, while a new name is paired with every scope.
out.write(" \");\n      }\n   }\n\n   //==================================\n   // addMembersAndScopes()\n   //==================================\n   function addMembersAndScopes()\n   {\n\t\tvar memberList \t\t\t= document.AssignUsersAndScopesForm.elements[\"NewMemberList\"].value;\n      var memberArray \t\t\t= memberList.split(\";\");\n      var duplicateName \t\t= false;\n      var duplicateScope \t\t= false;\n      var finalArray\t\t\t\t= new Array();\n      var searchResultsArray \t= new Array();\n      var duplicateScopeArray = new Array();\n      var count \t\t\t\t\t= 0;\n      var dupCount\t\t\t\t= 0;\n      var newMemberString\t\t= \"\";\n      var memberArray \t\t\t= unpack(mvGetValuesAsPack(\"NameTextField\"));\n      var scopeArray\t\t\t\t= unpack(mvGetValuesAsPack(\"ScopeTextField\"));\n      var dupScopesFound\t\t= false;\n      var newScopeName;\n\n      if (memberArray != null)\n      {\n         for (var i = 0; i < memberArray.length; i++)\n\t      {\n\t\t   \tduplicateName = isMemberInArray(memberArray[i]);\n            if (duplicateName)\n            {\n            \tfor (var j = 0; j < scopeArray.length; j++)\n");
// "[Root]", in any case, is swapped for the tree name only for the duplicate check; the pair sent
// to the server still uses the scope as typed.
out.write("               {\n               \tif (scopeArray[j].toUpperCase() == \"[ROOT]\")\n\t\t\t\t\t\t{\n\t\t\t\t\t\t\t// Replace [Root] with tree name\n                     newScopeName = document.AssignUsersAndScopesForm.elements[\"RoleManagementTask.TreeName\"].value;\n\t\t\t\t\t\t}\n\t\t\t\t\t\telse\n\t\t\t\t\t\t{\n\t\t\t\t\t\t\tnewScopeName = scopeArray[j];\n\t\t\t\t\t\t}\n\t\t\t\t\t\tduplicateScope = isScopeInArray(memberArray[i], newScopeName);\n\n\t               {\n                  \tif (duplicateScope == false)\n\t                  {\n\t                  \tfinalArray[count] = urlEncode(memberArray[i]) + \";\" + urlEncode(scopeArray[j]);\n               \t\t\tcount++;\n                        // The name and scope are already in the table\n\t                  }\n\t                  else\n\t\t\t\t\t\t\t{\n\t\t\t\t\t\t\t\tvar duplicateNameScope = checkArrayForDuplicates(duplicateScopeArray, memberArray[i], scopeArray[j]);\n\t\t\t\t\t\t\t\tif (duplicateNameScope == false && dupCount < 20)\n\t\t\t\t\t\t\t\t{\n\t\t\t\t\t\t\t\t\tduplicateScopeArray[dupCount] = (\"");
out.print( com.novell.webaccess.common.JSPConduit.toScript(conduit.string("ModifyRoleAssociations.NameColon")));
out.write("\" + \" \" + memberArray[i] + \"   \" + \"");
out.print( com.novell.webaccess.common.JSPConduit.toScript(conduit.string("ModifyRoleAssociations.ScopeColon")));
// Duplicate lines are collected only while dupCount is under 20, and checkArrayForDuplicates stops
// the same name and scope from being listed twice. With existing A/X and input names A, B and
// scopes X, Y, finalArray holds A;Y, B;X and B;Y.
out.write("\" + \" \" + scopeArray[j]);\n\t\t\t\t\t\t\t\t\tdupScopesFound = true;\n\t\t\t\t\t\t\t\t\tdupCount++;\n\t\t\t\t\t\t\t\t}\n\t\t\t\t\t\t\t}\n\t\t         \t}\n\t\t         }\n\t\t      }\n            else\n            {\n               // The member does not exist in the table. Assign all of the selected scopes to the member\n               for (var k = 0; k < scopeArray.length; k++)\n         \t\t{\n               \tfinalArray[count] = urlEncode(memberArray[i]) + \";\" + urlEncode(scopeArray[k]);\n         \t\t\tcount++;\n\t\t         }\n\t\t      }\n         }\n      }\n\n      if (dupScopesFound == true)\n\t\t{\n\t\t\tvar endString = \" \";\n\n\t\t\tif (dupCount >= 20)\n\t\t\t{\n\t\t\t\tendString = \".\";\n\t\t\t}\n\t\t\tvar dupArrayString = duplicateScopeArray.join(\"\\n\");\n\t\t\talert(\"");
out.print( com.novell.webaccess.common.JSPConduit.toScript(conduit.string("RBSManagement.MemberAndScopeAlreadyInTable")));
// When 20 duplicates were collected, endString becomes "." and the alert ends with three "."
// lines; otherwise those lines hold a space. addNamesToTable compares names against NewMemberList,
// ignoring case, alerts once per duplicate and resets duplicateName so the next name is judged on
// its own.
out.write("\" + \"\\n\\n\" + dupArrayString + \"\\n\" + endString + \"\\n\" + endString + \"\\n\" + endString);\n\t\t}\n\n      if (finalArray != null && finalArray.length > 0)\n      {\n         if (finalArray.length > 0)\n         {\n            setWaitCursor(\"wait\");\n\n            document.AssignUsersAndScopesForm.elements[\"NewMemberAndScope\"].value = finalArray.join(\"$\");\n            document.AssignUsersAndScopesForm.elements[\"merge\"].value=\"fw.AssignUsersAndScopes\";\n\t\t\t   document.AssignUsersAndScopesForm.elements[\"nextState\"].value=\"addMemberAndScopeToTable\";\n\t\t\t   document.AssignUsersAndScopesForm.submit();\n         }\n      }\n   }\n\n   //==================================\n   // addNamesToTable()\n   //==================================\n   function addNamesToTable(mvString)\n   {\n      var memberList \t\t\t= document.AssignUsersAndScopesForm.elements[\"NewMemberList\"].value;\n      var memberArray \t\t\t= memberList.split(\";\");\n      var duplicateName \t\t= false;\n      var finalArray\t\t\t\t= new Array();\n      var searchResultsArray \t= new Array();\n      var count \t\t\t\t\t= 0;\n");
out.write("      var newMemberString\t\t= \"\";\n      var resultsArray \t\t\t= unpack(mvString);\n\n      if (resultsArray != null)\n      {\n         for (var j = 0; j < resultsArray.length; j++)\n\t      {\n          \tnewMemberString = resultsArray[j].toString();\n\n            // Compare new name to existing member list\n\t         for (var k = 0; k < memberArray.length; k++)\n\t         {\n               if (newMemberString.toUpperCase() == memberArray[k].toUpperCase())\n\t\t         {\n                  alert(\"");
out.print( com.novell.webaccess.common.JSPConduit.toScript(conduit.string("AssignUsers.MemberAlreadyInTable")));
// Only names that are not duplicates are URL-encoded and joined with "$" into NewRoleMembers; if
// every name was a duplicate, nothing is submitted.
out.write(" \" + newMemberString);\n\t               duplicateName = true;\n\t               break;\n\t\t         }\n\t         }\n\n\t         if (duplicateName == false)\n\t         {\n               finalArray[count] = urlEncode(resultsArray[j]);\n\t            count++;\n\t         }\n\t         else\n\t         {\n\t         \tduplicateName = false; // reset the value\n\t         }\n\t      }\n      }\n\n      if (finalArray != null && finalArray.length > 0)\n      {\n         if (finalArray.length > 0)\n         {\n            setWaitCursor(\"wait\");\n\n            document.AssignUsersAndScopesForm.elements[\"NewRoleMembers\"].value = finalArray.join(\"$\");\n\t         document.AssignUsersAndScopesForm.elements[\"merge\"].value=\"fw.AssignUsersAndScopes\";\n\t\t\t   document.AssignUsersAndScopesForm.elements[\"nextState\"].value=\"addMembersToTable\";\n\t\t\t   document.AssignUsersAndScopesForm.submit();\n         }\n      }\n   }\n\n\t//==================================\n   // addScopesToTable()\n   // Checks to see if any checkboxes are checked and then launches the ObjectSelector\n");
// addScopesToTable does nothing but alert unless at least one row is checked. Each checked row's
// decoded name is paired with every entered scope.
out.write("   //==================================\n   function addScopesToTable(mvScopeString)\n   {\n      // Check to see if the object already exists in the table\n      var updateTable \t\t   = false;\n      var elementCount \t\t   = document.forms[0].elements.length;\n      var count\t\t\t\t   = 0;\n      var dupCount\t\t\t   = 0;\n      var duplicateScope \t   = false;\n      var scopeArray \t\t   = unpack(mvScopeString);\n      var dupScopesFound\t   = false;\n      var duplicateScopeArray = new Array();\n      var newScopeName;\n\n      // Go through the table and check for selected rows to add the scope(s) to.\n      if (rowsAreSelected() == true)\n      {\n         for (var i = 0; i < elementCount; i++)\n\t      {\n\t      \tif (document.forms[0].elements[i].type == \"checkbox\")\n\t        \t{\n\t            if (document.forms[0].elements[i].name.search(\"RowCheckBox\") != -1)\n\t\t         {\n               \tif (document.forms[0].elements[i].checked)\n\t\t            {\n                     var memberName\t= parseName(document.forms[0].elements[i].value);\n\n                     for (var j = 0; j < scopeArray.length; j++)\n");
// The global modifyScopeArray is filled with count++. Like the delete list, each entry ends in "$"
// before the "$" join.
out.write("\t\t               {\n\t\t               \tif (scopeArray[j].toUpperCase() == \"[ROOT]\")\n\t\t\t\t\t\t\t\t{\n\t\t\t\t\t\t\t\t\t// Replace [Root] with tree name\n\t\t\t\t\t\t\t\t\tnewScopeName = document.AssignUsersAndScopesForm.elements[\"RoleManagementTask.TreeName\"].value;\n\t\t\t\t\t\t\t\t}\n\t\t\t\t\t\t\t\telse\n\t\t\t\t\t\t\t\t{\n\t\t\t\t\t\t\t\t\tnewScopeName = scopeArray[j];\n\t\t\t\t\t\t\t\t}\n                        duplicateScope = isScopeInArray(memberName, newScopeName);\n\n                        if (duplicateScope == false)\n\t\t\t\t\t\t\t\t{\n\t\t\t\t\t\t\t\t\tmodifyScopeArray[count++] = urlEncode(memberName) + \";\" + urlEncode(scopeArray[j]) + \"$\";\n\t\t\t\t\t\t\t\t}\n\t\t\t\t\t\t\t\telse\n\t\t\t\t\t\t\t\t{\n\t\t\t\t\t\t\t\t\tvar duplicateNameScope = checkArrayForDuplicates(duplicateScopeArray, memberName, scopeArray[j]);\n\t\t\t\t\t\t\t\t\tif (duplicateNameScope == false && dupCount < 20)\n\t\t\t\t\t\t\t\t\t{\n\t\t\t\t\t\t\t\t\t\tduplicateScopeArray[dupCount] = (\"");
out.print( com.novell.webaccess.common.JSPConduit.toScript(conduit.string("ModifyRoleAssociations.NameColon")));
out.write("\" + \" \" + memberName + \"   \" + \"");
out.print( com.novell.webaccess.common.JSPConduit.toScript(conduit.string("ModifyRoleAssociations.ScopeColon")));
out.write("\" + \" \" + scopeArray[j]);\n\t\t\t\t\t\t\t\t\t\tdupScopesFound = true;\n\t\t\t\t\t\t\t\t\t\tdupCount++;\n\t\t\t\t\t\t\t\t\t}\n\t\t\t\t\t\t\t\t}\n\t\t\t\t         }\n\t\t            }\n               }\n\t         }\n\t      }\n\n         if (dupScopesFound == true)\n\t\t\t{\n\t\t\t\tvar endString = \" \";\n\n\t\t\t\tif (dupCount >= 20)\n\t\t\t\t{\n\t\t\t\t\tendString = \".\";\n\t\t\t\t}\n\t\t\t\tvar dupArrayString = duplicateScopeArray.join(\"\\n\");\n\t\t\t\talert(\"");
out.print( com.novell.webaccess.common.JSPConduit.toScript(conduit.string("RBSManagement.MemberAndScopeAlreadyInTable")));
// Duplicate pairs are reported with the same 20-line limit as in addMembersAndScopes, and a submit
// happens only if at least one new pair remains.
out.write("\" + \"\\n\\n\" + dupArrayString + \"\\n\" + endString + \"\\n\" + endString + \"\\n\" + endString);\n\t\t\t}\n\n\t      if (modifyScopeArray.length > 0)\n\t      {\n            setWaitCursor(\"wait\");\n\n            document.AssignUsersAndScopesForm.elements[\"ModifyScopeList\"].value=modifyScopeArray.join(\"$\");\n\t         document.AssignUsersAndScopesForm.elements[\"merge\"].value=\"fw.AssignUsersAndScopes\";\n\t\t\t   document.AssignUsersAndScopesForm.elements[\"nextState\"].value=\"addScopeToTableMember\";\n\t\t\t   document.AssignUsersAndScopesForm.submit();\n\t      }\n      }\n      else\n      {\n      \talert(\"");
out.print( com.novell.webaccess.common.JSPConduit.toScript(conduit.string("RBSManagement.NoNamesSelected")));
// checkArrayForDuplicates treats a stored alert line as a match when the line contains both the
// member name and the scope. parseScope and parseName split the checkbox value at ":" and decode
// index 0 as the scope and index 1 as the name, matching the order in which the table writes that
// value.
out.write("\");\n      }\n   }\n\n   //==================================\n   // checkArrayForDuplicates()\n   //==================================\n   function checkArrayForDuplicates(duplicateScopeArray, memberName, scope)\n   {\n      for (var i = 0; i < duplicateScopeArray.length; i++)\n      {\n         if (duplicateScopeArray[i].search(memberName) != -1 && duplicateScopeArray[i].search(scope) != -1)\n         {\n            return true;\n         }\n      }\n      return false;\n   }\n\n   //==================================\n   // parseScope()\n   //==================================\n   function parseScope(scopeAndName)\n   {\n      var nameScopeArray = scopeAndName.split(\":\"); // The name and scope strings are encoded\n      var unEncodedScope = urlDecode(nameScopeArray[0]); // Unencode the strings\n      return unEncodedScope;\n   }\n\n   //==================================\n   // parseName()\n   //==================================\n   function parseName(scopeAndName)\n   {\n      var nameScopeArray \t= scopeAndName.split(\":\");\n      var unEncodedName\t\t= urlDecode(nameScopeArray[1]);\n");
// modifyScopeSelected records the member and old scope in hidden fields, then opens one popup, or
// focuses it if myWindow is still open, so repeated clicks do not open more windows.
out.write("      return unEncodedName;\n   }\n\n   //==================================\n   // modifyScopeSelected()\n   //==================================\n   function modifyScopeSelected(memberName, scopeName)\n   {\n      document.AssignUsersAndScopesForm.elements[\"ModifyMemberFullName\"].value=memberName;\n   \tdocument.AssignUsersAndScopesForm.elements[\"ModifyMemberOldScope\"].value=scopeName;\n\n      if (!myWindow || myWindow.closed)\n      {\n         myWindow = window.open(\"webacc?taskId=dev.Empty&merge=fw.ModifyRoleScopeWizard&User.context=");
out.print( com.novell.webaccess.common.JSPConduit.toHTML(conduit.var("User.context")));
out.write("&RoleScopeFilter=");
// The filter is URL-encoded first, since it becomes a query parameter, and then passed through
// toScript, since the URL sits inside a script string literal.
out.print( com.novell.webaccess.common.JSPConduit.toScript(com.novell.webaccess.common.JSPConduit.urlEncode(conduit.var("RoleScopeFilter"))) );
// AssignRightsCheckBoxChange updates the value if the encoded "name;scope" key exists and
// otherwise appends a new pair. Unchecking the row for a/s stores key "a;s", value "false", and a
// combined entry of "a;s;false".
out.write("\", \"\", \"toolbar=no,location=no,directories=no,menubar=no,scrollbars=yes,resizable=yes,width=520,height=330\");\n      }\n      else\n      {\n      \tmyWindow.focus();\n      }\n   }\n\n\t//==================================\n   // AssignRightsCheckBoxChange()\n   //==================================\n   function AssignRightsCheckBoxChange(fullName, scopeName, checkedValue, checkboxNumber)\n   {\n      //var checkboxValue \t\t\t= \"false\";\n      var stringInArray \t\t\t= false;\n      var newNameScope \t\t\t\t= urlEncode(fullName) + \";\" + urlEncode(scopeName);\n      var newAssignRightsValue \t= checkedValue.toString();\n\t\tvar inheritNumber \t\t\t= \"InheritanceCheckBox\" + checkboxNumber;\n\n      if (assignRightsKeyArray != null) // Global array of Names and scopes used as key\n      {\n         // Check array for existing memberId\n         for (var i = 0; i < assignRightsKeyArray.length; i++)\n         {\n            var arrayNameScopeString = assignRightsKeyArray[i];\n\n            // Compare new name and scope to existing name and scope key\n            if (arrayNameScopeString == newNameScope)\n");
// After recording the rights change, it passes "true" so that inheritanceScopeChange also enables
// or disables that row's inheritance select.
out.write("            {\n               stringInArray = true;\n\n               // compare\n               assignRightsValueArray[i] = newAssignRightsValue;\n               break;\n            }\n         }\n\n         // Not in the array\n         if (stringInArray == false)\n         {\n         \tassignRightsKeyArray[assignRightsKeyArray.length] = newNameScope;\n            assignRightsValueArray[assignRightsValueArray.length] = newAssignRightsValue;\n         }\n\n         for (var j = 0; j < assignRightsKeyArray.length; j++)\n         {\n            combinedAssignRightsArray[j] = assignRightsKeyArray[j] + \";\" + assignRightsValueArray[j];\n         }\n\n         document.AssignUsersAndScopesForm.elements[\"MemberAssignRightsChanged\"].value=\"true\";\n      \tdocument.AssignUsersAndScopesForm.elements[\"MemberAssignRightsList\"].value=combinedAssignRightsArray.join(\"$\");\n      }\n\n      //inheritanceCheckboxChange(fullName, scopeName, checkedValue, checkboxNumber, \"true\");\n      inheritanceScopeChange(fullName, scopeName, checkedValue, checkboxNumber, \"true\");\n");
// inheritanceCheckboxChange, when assignRightsChanged is "true", finds the first checkbox whose
// name contains "InheritanceCheckBox" plus the row number and sets its disabled and checked state
// from the rights value.
out.write("   }\n\n   //==================================\n   // inheritanceCheckboxChange()\n   //==================================\n   function inheritanceCheckboxChange(fullName, scopeName, checkedValue, checkboxNumber, assignRightsChanged)\n   {\n      if(assignRightsChanged == \"true\")\n      {\n         var elementCount \t= document.forms[0].elements.length;\n\n         // Set all rowCheckBoxes to true\n         for (var i = 0; i < elementCount; i++)\n         {\n            if (document.forms[0].elements[i].type == \"checkbox\")\n            {\n               if (document.forms[0].elements[i].name.search(\"InheritanceCheckBox\" + checkboxNumber) != -1)\n               {\n                  if(checkedValue == false)\n                  {\n                     document.forms[0].elements[i].disabled = true;\n                     document.forms[0].elements[i].checked = false;\n                  }\n                  else\n                  {\n                     document.forms[0].elements[i].disabled = false;\n                     document.forms[0].elements[i].checked = true;\n");
out.write("                  }\n\n                  break;\n               }\n            }\n         }\n      }\n\n      //var checkboxValue \t\t= \"false\";\n      var stringInArray \t\t= false;\n      var newNameScope \t\t\t= urlEncode(fullName) + \";\" + urlEncode(scopeName);\n      var newInheritanceValue = checkedValue.toString();\n\n      // Convert boolean to string\n      if (checkedValue == true)\n      {\n         //checkboxValue = \"true\";\n      }\n      else\n      {\n      \t//checkboxValue = \"false\";\n      }\n\n      if (inheritanceKeyArray != null) // Global array of Names and scopes used as key\n      {\n         // Check array for existing memberId\n         for (var i = 0; i < inheritanceKeyArray.length; i++)\n         {\n            var arrayNameScopeString = inheritanceKeyArray[i];\n\n            // Compare new name and scope to existing name and scope key\n            if (arrayNameScopeString == urlDecode(newNameScope))\n            {\n               stringInArray = true;\n\n               // compare\n               inheritanceValueArray[i] = newInheritanceValue;\n");
// In inheritanceScopeChange, the element search breaks at the first select whose name contains the
// row number. Row 1's select is written before row 10's, so "InheritanceScopeBox1" finds row 1. A
// checked box takes the select's current value; an unchecked one keeps optionValue as false.
out.write("               break;\n            }\n         }\n\n         // Not in the array\n         if (stringInArray == false)\n         {\n         \tinheritanceKeyArray[inheritanceKeyArray.length] = newNameScope;\n            inheritanceValueArray[inheritanceValueArray.length] = newInheritanceValue;\n         }\n\n         for (var j = 0; j < inheritanceKeyArray.length; j++)\n         {\n            combinedInheritanceArray[j] = inheritanceKeyArray[j] + \";\" + inheritanceValueArray[j];\n         }\n\n         document.AssignUsersAndScopesForm.elements[\"MemberInheritanceChanged\"].value=\"true\";\n      \tdocument.AssignUsersAndScopesForm.elements[\"MemberInheritanceList\"].value=combinedInheritanceArray.join(\"$\");\n      }\n   }\n\n   /**************************\n    * inheritanceScopeChange *\n    **************************/\n   function inheritanceScopeChange(fullName, scopeName, optionValue, checkboxNumber, assignRightsChanged)\n   {\n      if (assignRightsChanged == \"true\")\n      {\n         var elementCount = document.forms[0].elements.length;\n         // Set all select options to wholeSubtree\n");
out.write("         for (var i = 0; i < elementCount; i++)\n         {\n            if (document.forms[0].elements[i].type == \"select-one\")\n            {\n               if (document.forms[0].elements[i].name.search(\"InheritanceScopeBox\" + checkboxNumber) != -1)\n               {\n                  if (optionValue == false)\n                  {\n                     document.forms[0].elements[i].disabled = true;\n                  }\n                  else\n                  {\n                     document.forms[0].elements[i].disabled = false;\n                     optionValue = document.forms[0].elements[i].value;\n                  }\n                  break;\n               }\n            }\n         }\n      }\n\n      var stringInArray \t= false;\n      var newNameScope \t\t= urlEncode(fullName) + \";\" + urlEncode(scopeName);\n      newInheritanceValue  = optionValue;\n      var rbsIsnvds = \"");
out.print( com.novell.webaccess.common.JSPConduit.toScript(conduit.var("rbs_isNVDS")) );
// When rbs_isNVDS is "false", the value becomes "true" only for "wholeSubtree" and "false" for
// anything else, including a boolean false; otherwise the raw option value is stored.
out.write("\";\n      if (rbsIsnvds == \"false\")\n      {\n         if (newInheritanceValue == \"wholeSubtree\")\n         {\n            newInheritanceValue = \"true\";\n         }\n         else\n         {\n            newInheritanceValue = \"false\";\n         }\n      }\n\n      if (inheritanceKeyArray != null) // Global array of Names and scopes used as key\n      {\n         // Check array for existing memberId\n         for (var i = 0; i < inheritanceKeyArray.length; i++)\n         {\n            var arrayNameScopeString = inheritanceKeyArray[i];\n");
// The same insert-or-update on inheritanceKeyArray keeps one value per name and scope, and the
// last change wins. rowsAreSelected returns on the first checked RowCheckBox it finds.
out.write("\n            // Compare new name and scope to existing name and scope key\n            if (arrayNameScopeString == newNameScope)\n            {\n               stringInArray = true;\n\n               // compare\n               inheritanceValueArray[i] = newInheritanceValue;\n               break;\n            }\n         }\n\n         // Not in the array\n         if (stringInArray == false)\n         {\n            inheritanceKeyArray[inheritanceKeyArray.length] = newNameScope;\n            //inheritanceValueArray[inheritanceValueArray.length] = newInheritanceValue;\n            inheritanceValueArray[inheritanceValueArray.length] = newInheritanceValue;\n         }\n\n         for (var j = 0; j < inheritanceKeyArray.length; j++)\n         {\n            combinedInheritanceArray[j] = inheritanceKeyArray[j] + \";\" + inheritanceValueArray[j];\n         }\n\n         document.AssignUsersAndScopesForm.elements[\"MemberInheritanceChanged\"].value=\"true\";\n      \tdocument.AssignUsersAndScopesForm.elements[\"MemberInheritanceList\"].value=combinedInheritanceArray.join(\"$\");\n      }\n   }\n\n   //==================================\n   // rowsAreSelected()\n   // Returns true if any scope checkboxes are checked\n   //==================================\n   function rowsAreSelected()\n   {\n   \tvar elementCount \t= document.forms[0].elements.length;\n");
// setRowCheckBoxValues is driven by the header checkbox and sets every row checkbox, including
// rows pre-checked for missing scopes, to the header's state.
out.write("\n      for (var i = 0; i < elementCount; i++)\n      {\n      \tif (document.forms[0].elements[i].type == \"checkbox\")\n        \t{\n            if (document.forms[0].elements[i].name.search(\"RowCheckBox\") != -1)\n\t         {\n\t            if (document.forms[0].elements[i].checked)\n\t            {\n\t               return true;\n\t            }\n            }\n         }\n      }\n\n      return false;\n   }\n\n\t//==================================\n   // setRowCheckBoxValues()\n   //==================================\n   function setRowCheckBoxValues(checkBoxValue)\n   {\n   \tvar elementCount \t= document.forms[0].elements.length;\n\n      // Set all rowCheckBoxes to true\n      for (var i = 0; i < elementCount; i++)\n      {\n      \tif (document.forms[0].elements[i].type == \"checkbox\")\n        \t{\n            if (document.forms[0].elements[i].name.search(\"RowCheckBox\") != -1)\n\t         {\n\t\t         {\n\t\t            document.forms[0].elements[i].checked = checkBoxValue;\n\t\t         }\n            }\n         }\n      }\n   }\n\n   //==================================\n");
out.write("   // backButtonSelected()\n   //==================================\n   function backButtonSelected()\n   {\n      setWaitCursor(\"wait\");\n\n      ");
// The role type is decided on the server, so only one merge/nextState pair is written into
// backButtonSelected.
if (conduit.var("RBSAdmin_RoleType").equals("iManager")) {
out.write("\n      \tdocument.AssignUsersAndScopesForm.elements[\"merge\"].value = \"fw.ChooseCategory\";\n      \tdocument.AssignUsersAndScopesForm.elements[\"nextState\"].value = \"getCategories\";\n      ");
} else {
out.write("\n         document.AssignUsersAndScopesForm.elements[\"merge\"].value=\"fw.ChooseTasks\";\n         document.AssignUsersAndScopesForm.elements[\"nextState\"].value=\"getTasksForRole\";\n      ");
}
// checkKey treats key code 13 as the add action and returns false so the browser does not also
// perform its default action for Enter.
out.write("\n\n     document.AssignUsersAndScopesForm.submit();\n   }\n\n\t//==================================\n   // checkKey()\n   //==================================\n   function checkKey(evt)\n   {\n      var keyCode = evt.which ? evt.which : evt.keyCode;\n      if (keyCode == 13) // 13 is the Enter key code\n      {\n         ");
// The same self-provisioning test that picks the add button below also picks which add function
// the Enter key calls.
if (conduit.var("SelfProvisioningRole").equals("true")) {
out.write("\n            addNameButtonSelected();\n         ");
} else {
out.write("\n            addButtonSelected();\n         ");
}
// isMemberInTable scans the rendered rows, comparing names without regard to case, and stops at
// the first match.
out.write("\n\n         return false;\n      }\n\n      return true;\n   }\n\n   //==================================\n   // isMemberInTable()\n   //==================================\n   function isMemberInTable(member)\n   {\n\t   // Check to see if the scope is assigned to the name\n\t   var elementCount \t= document.forms[0].elements.length;\n\t\tvar duplicateName = false;\n\n\t   for (var j = 0; j < elementCount; j++)\n\t   {\n\t   \tif (document.forms[0].elements[j].type == \"checkbox\")\n\t     \t{\n\t         if (document.forms[0].elements[j].name.search(\"RowCheckBox\") != -1)\n\t         {\n\t            memberName\t= parseName(document.forms[0].elements[j].value);\n\t            memberScope\t= parseScope(document.forms[0].elements[j].value);\n\n\t            if (member.toUpperCase() == memberName.toUpperCase())\n\t            {\n\t            \tduplicateName = true;\n\t               break;\n               }\n\t      \t}\n\t      }\n\t   }\n\n      return duplicateName;\n   }\n\n   //==================================\n   // isMemberInArray()\n   //==================================\n");
// isMemberInArray checks the list split from NewMemberList in onPageLoad, not the table, so it
// reflects the member list as the server last sent it.
out.write("   function isMemberInArray(member)\n   {\n\t  // Check to see if the scope is assigned to the name\n\t  var duplicateName = false;\n\n\t  for (var j = 0; j < m_aMembers.length; j++)\n\t  {\n         if (member.toUpperCase() == m_aMembers[j].toUpperCase())\n         {\n            duplicateName = true;\n            break;\n         }\n\t  }\n      return duplicateName;\n   }\n\n   //==================================\n   // isScopeAssignedToMember()\n   //==================================\n   function isScopeAssignedToMember(member, scope)\n   {\n\t   // Check to see if the scope is assigned to the name\n\t   var elementCount \t= document.forms[0].elements.length;\n\t\tvar duplicateName = false;\n\t   var duplicateScope = false;\n\n\t   for (var j = 0; j < elementCount; j++)\n\t   {\n\t   \tif (document.forms[0].elements[j].type == \"checkbox\")\n\t     \t{\n\t         if (document.forms[0].elements[j].name.search(\"RowCheckBox\") != -1)\n\t         {\n\t            memberName\t= parseName(document.forms[0].elements[j].value);\n\t            memberScope\t= parseScope(document.forms[0].elements[j].value);\n");
// isScopeInArray treats an entry as belonging to the member when the entry contains the member
// name, ignoring case. It then compares the second comma-separated field of that entry with the
// scope.
out.write("\n\t            if (member.toUpperCase() == memberName.toUpperCase())\n\t            {\n\t               if (scope.toUpperCase() == memberScope.toUpperCase())\n\t               {\n\t               \t// The name and scope are already in the table\n\t                  duplicateScope = true;\n\t                  break;\n\t               }\n\t            }\n\t      \t}\n\t      }\n\t   }\n\n      return duplicateScope;\n   }\n\n   //==================================\n   // isScopeInArray()\n   //==================================\n   function isScopeInArray(member, scope)\n   {\n\t   // Check to see if the scope is assigned to the name\n\t   var duplicateScope    = false;\n      var memberScopeArray = new Array();\n\n\t   for (var j = 0; j < m_aMembersAndScopes.length; j++)\n\t   {\n\t      if (m_aMembersAndScopes[j].toUpperCase().search(member.toUpperCase()) != -1)\n         {\n            memberScopeArray = m_aMembersAndScopes[j].split(\",\");\n            if (memberScopeArray[1].toUpperCase() == scope.toUpperCase())\n            {\n               duplicateScope = true;\n");
// popup always reuses the window named "popupwin". The form's onsubmit only covers submits made by
// the browser; the script's own form.submit() calls do not fire it, which is why NextButtonClicked
// runs checkForMissingScopes itself.
out.write("               break;\n            }\n         }\n\t   }\n      return duplicateScope;\n   }\n\n   //==================================\n   // cleanupMVPackStrings()\n   //==================================\n   function cleanupMVPackStrings(packString)\n   {\n      if (packString != null && packString == \"PP\")\n      {\n      \treturn \"\";\n      }\n      else\n      {\n      \treturn packString;\n      }\n   }\n\n   //==================================\n   // popup()\n   //==================================\n   function popup(strUrl)\n\t{\n\t\tvar strOptions = \"location=yes,toolbar=yes,menubar=yes,status=yes,scrollbars=yes,resizable=yes,top=20,left=20,width=800,height=400;\";\n\t\twindow.open(strUrl, \"popupwin\", strOptions);\n\t}\n\n\n</SCRIPT>\n</HEAD>\n<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\" onload=\"onPageLoad();\">\n<FORM name=\"AssignUsersAndScopesForm\" method=post action=\"webacc\" onsubmit=\"return(checkForMissingScopes())\">\n   <input type=hidden name=\"taskId\" value=\"");
out.print( com.novell.webaccess.common.JSPConduit.toHTML(conduit.var("taskId")));
// These defaults send a submit the script has not changed to the summary step; each script action
// overwrites merge and nextState before submitting.
out.write("\">\n   <input type=hidden name=\"merge\" value=\"fw.CrtRoleSummary\">\n   <input type=hidden name=\"error\" value=\"dev.MooGenErr\">\n   <input type=hidden name=\"User.context\" value=\"");
out.print( com.novell.webaccess.common.JSPConduit.toHTML(conduit.var("User.context")) );
out.write("\">\n   <input type=hidden name=\"nextState\" value=\"getSummaryInfo\">\n   <input type=hidden name=\"Role.Member.Count\" value=\"");
// Role.Member.Count also bounds the server-side row loop, so the posted count matches the rows
// drawn.
out.print( com.novell.webaccess.common.JSPConduit.toHTML(conduit.var("Role.Member.Count")) );
out.write("\">\n   <input type=hidden name=\"CreateRolePreviousPage\" value=\"");
out.print( com.novell.webaccess.common.JSPConduit.toHTML(conduit.var("CreateRolePreviousPage")) );
// The empty fields are filled by the script just before a submit; the two Changed flags start as
// "false" and become "true" once any rights or inheritance value changes.
out.write("\">\n   <input type=hidden name=\"DeleteMemberList\" value=\"\">\n   <input type=hidden name=\"DeleteMemberListCount\" value=\"\">\n   <input type=hidden name=\"ModifyMemberFullName\" value=\"\">\n   <input type=hidden name=\"ModifyMemberDisplayName\" value=\"\">\n   <input type=hidden name=\"ModifyMemberOldScope\" value=\"\">\n   <input type=hidden name=\"ModifyScopeList\" value=\"\">\n   <input type=hidden name=\"ModifyMemberInheritance\" value=\"\">\n   <input type=hidden name=\"ModifyMemberId\" value=\"\">\n   <input type=hidden name=\"MemberInheritanceChanged\" value=\"false\">\n   <input type=hidden name=\"MemberInheritanceList\" value=\"\">\n   <input type=hidden name=\"MemberAssignRightsChanged\" value=\"false\">\n   <input type=hidden name=\"MemberAssignRightsList\" value=\"\">\n   <input type=hidden name=\"NewRoleMembers\" value=\"\">\n   <input type=hidden name=\"NewMemberAndScope\" value=\"\">\n   <input type=hidden name=\"NewMemberList\" value=\"");
// NewMemberList and NewMemberScopeList are read by onPageLoad to build the lists used for
// duplicate checks.
out.print( com.novell.webaccess.common.JSPConduit.toHTML(conduit.var("NewMemberList")) );
out.write("\">\n   <input type=hidden name=\"NewMemberScopeList\" value=\"");
out.print( com.novell.webaccess.common.JSPConduit.toHTML(conduit.var("NewMemberScopeList")) );
out.write("\">\n   <input type=hidden name=\"SelfProvisioningRole\" value=\"");
out.print( com.novell.webaccess.common.JSPConduit.toHTML(conduit.var("SelfProvisioningRole")) );
out.write("\">\n   <input type=hidden name=\"RBSAdmin_RoleType\" value=\"");
out.print( com.novell.webaccess.common.JSPConduit.toHTML(conduit.var("RBSAdmin_RoleType")) );
out.write("\">\n   <input type=hidden name=\"RoleManagementTask.TreeName\" value=\"");
// The tree name is what the script uses in place of "[Root]" when checking for duplicate scopes.
out.print( com.novell.webaccess.common.JSPConduit.toHTML(conduit.var("RoleManagementTask.TreeName")) );
out.write("\">\n   <!-- End of hidden tags -->\n\n   ");
// The wizard title and subtitle are chosen by role type and stored in the conduit ahead of the
// header include.
if (conduit.var("RBSAdmin_RoleType").equals("iManager")) {
          conduit.set("WizardHeader.title", com.novell.webaccess.common.JSPConduit.toHTML(conduit.string("CreateRole.WizardTitle")));
          conduit.set("WizardHeader.subtitle", com.novell.webaccess.common.JSPConduit.toHTML(conduit.string("AssignUsersAndScopes.Subtitle4")));
        } else  {
          conduit.set("WizardHeader.title", com.novell.webaccess.common.JSPConduit.toHTML(conduit.string("CreateEguideRole.WizardTitle")));
          conduit.set("WizardHeader.subtitle", com.novell.webaccess.common.JSPConduit.toHTML(conduit.string("AssignUsersAndScopes.Subtitle3")));
        }
out.write("\n\n   ");
 JspRuntimeLibrary.include(request, response, conduit.getPath("dev/WizardHeader_inc.jsp"), out, true); 
out.write("\n\t<TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\">\n   \t<TR bgcolor=\"#FFFFFF\">\n\t      <TD colspan=\"2\" class=\"mediumtext\" nowrap valign=\"top\"><b>");
out.print( com.novell.webaccess.common.JSPConduit.toHTML(conduit.string("ModifyRoleAssociations.RoleName")));
out.write("</b>&nbsp;");
out.print( com.novell.webaccess.common.JSPConduit.toHTML(conduit.var("RoleDisplayName")) );
out.write("</TD>\n\t   </TR>\n\t  <TR bgcolor=\"#FFFFFF\">\n\t      <TD colspan=\"2\" nowrap valign=\"top\">&nbsp;</TD>\n\t   </TR>\n      <TR bgcolor=\"#FFFFFF\">\n\t     <TD colspan=\"2\" class=\"instructions\" valign=\"top\"><b>");
out.print( com.novell.webaccess.common.JSPConduit.toHTML(conduit.string("RBSManagement.SecurityNote")));
out.write("</b> ");
out.print( com.novell.webaccess.common.JSPConduit.toHTML(conduit.string("RBSManagement.SecurityMessage")));
out.write("</TD>\n      </TR>\n      <TR bgcolor=\"#FFFFFF\">\n        <TD colspan=\"2\" class=\"instructions\" valign=\"top\"><a href=\"http://");
out.print( conduit.string("RBSManagement.SecurityMessageURL"));
out.write("\" onmouseover=\"parent.status='http://");
out.print( conduit.string("RBSManagement.SecurityMessageURL"));
out.write("';return true;\" onclick=\"popup('http://");
out.print( conduit.string("RBSManagement.SecurityMessageURL"));
out.write("');return false;\">");
out.print( com.novell.webaccess.common.JSPConduit.toDisplay(conduit.string("RBSManagement.SecurityMessageURL")));
out.write("</a></TD>\n      </TR>\n      <TR bgcolor=\"#FFFFFF\">\n\t      <TD colspan=\"2\" nowrap valign=\"top\">&nbsp;</TD>\n\t   </TR>\n\t   <TR bgcolor=\"#FFFFFF\">\n\t      <TD colspan=\"2\" nowrap valign=\"top\" class=\"instructions\">\n\t\t\t\t");
// The instruction text follows the same self-provisioning switch that decides whether a scope
// editor appears.
if (conduit.var("SelfProvisioningRole").equals("true")) {
out.write("\n            \t");
out.print( com.novell.webaccess.common.JSPConduit.toHTML(conduit.string("ModifyRoleAssociations.EnterOrBrowse_SelfManagement")));
out.write("\n            ");
} else {
out.write("\n            \t");
out.print( com.novell.webaccess.common.JSPConduit.toHTML(conduit.string("ModifyRoleAssociations.EnterOrBrowse")));
out.write("\n            ");
}
out.write("\n\t\t\t</TD>\n\t   </TR>\n      <TR bgcolor=\"#FFFFFF\">\n         <TD colspan=\"2\" nowrap valign=\"top\"><P>&nbsp;</P></TD>\n      </TR>\n   \t<TR bgcolor=\"#FFFFFF\">\n      \t<TD class=\"mediumtext\" width=\"5%\" valign=\"middle\">");
out.print( com.novell.webaccess.common.JSPConduit.toHTML(conduit.string("ModifyRoleAssociations.NameColon")));
out.write("</TD>\n      \t<TD class=\"mediumtext\" width=\"70%\">\n         \t");
 
            // The MVStringEditor_* variables are shared by both editor includes, so each set of
            // them must come right before its own include. The name NameTextField is what mvFocus
            // and mvGetValuesAsPack refer to.
            conduit.set("MVStringEditor_name", "NameTextField");
            conduit.set("MVStringEditor_ignoreCase", "true");
            conduit.set("MVStringEditor_enforceUnique", "true");
            conduit.set("MVStringEditor_history", "true");
            conduit.set("MVStringEditor_objectTypeName", conduit.var("RoleMemberFilter"));
            // Include the multi-valued string control
         
out.write("\n            ");
 JspRuntimeLibrary.include(request, response, conduit.getPath("dev/MVStringEditor_inc.jsp"), out, true); 
out.write("\n         </TD>\n      </TR>\n      ");
// Self-provisioning roles get only an add button that calls addNameButtonSelected; other roles get
// the scope editor and an add button that calls addButtonSelected.
if (conduit.var("SelfProvisioningRole").equals("true")) {
out.write("\n      <TR bgcolor=\"#FFFFFF\">\n      \t<TD width=\"5%\">&nbsp;</TD>\n         <TD width=\"70%\">\n      \t\t<a href=\"#\" onClick=\"javascript:addNameButtonSelected();return false\"><IMG src=\"");
out.print( conduit.getModulesUrl() + "/dev/images/" + conduit.string("Button.Add.image"));
out.write("\" alt=\"");
out.print( com.novell.webaccess.common.JSPConduit.toHTML(conduit.string("Button.Add.alt")));
out.write("\" title=\"");
out.print( com.novell.webaccess.common.JSPConduit.toHTML(conduit.string("Button.Add.alt")));
out.write("\" border=0></a>\n      \t</TD>\n      </TR>\n      ");
} else {
out.write("\n      <TR bgcolor=\"#FFFFFF\">\n         <TD class=\"mediumtext\" width=\"5%\" valign=\"top\">");
out.print( com.novell.webaccess.common.JSPConduit.toHTML(conduit.string("ModifyRoleAssociations.ScopeColon")));
out.write("</TD>\n         <TD width=\"70%\">\n            ");
 
               conduit.set("MVStringEditor_name", "ScopeTextField");
               conduit.set("MVStringEditor_ignoreCase", "true");
               conduit.set("MVStringEditor_enforceUnique", "true");
               conduit.set("MVStringEditor_history", "true");
               conduit.set("MVStringEditor_objectTypeName", conduit.var("RoleScopeFilter"));
               // The size is set only for the "browse" interface; in all other cases it is left as
               // it was.
               if (conduit.var("User.interface").equals("browse"))
               {
                  conduit.set("MVStringEditor_size", "5");
               }
               // Include the multi-valued string control         
            
out.write("\n            ");
 JspRuntimeLibrary.include(request, response, conduit.getPath("dev/MVStringEditor_inc.jsp"), out, true); 
out.write("\n            <a href=\"#\" onClick=\"javascript:addButtonSelected();return false\"><IMG src=\"");
out.print( conduit.getModulesUrl() + "/dev/images/" + conduit.string("Button.Add.image"));
out.write("\" alt=\"");
out.print( com.novell.webaccess.common.JSPConduit.toHTML(conduit.string("Button.Add.alt")));
out.write("\" title=\"");
out.print( com.novell.webaccess.common.JSPConduit.toHTML(conduit.string("Button.Add.alt")));
out.write("\" border=0></a>\n\t\t\t</TD>\n\t\t</TR>\n      ");
}
// The header checkbox in this row drives setRowCheckBoxValues, and the remove button acts on
// whatever rows are checked.
out.write("\n      <TR bgcolor=\"#FFFFFF\">\n         <TD><P>&nbsp;</P></TD>\n      </TR>\n\t</TABLE>\n \t<TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\">\n    \t<TR bgcolor=\"#FFFFFF\">\n      \t<TD valign=\"top\" colspan=\"6\">\n         \t<a href=\"#\" onClick=\"javascript:nameRemoveButtonSelected();return false\"><IMG src=\"");
out.print( conduit.getModulesUrl() + "/dev/images/" + conduit.string("Button.RemoveSmall.image"));
out.write("\" alt=\"");
out.print( com.novell.webaccess.common.JSPConduit.toHTML(conduit.string("Button.RemoveSmall.alt")));
out.write("\" title=\"");
out.print( com.novell.webaccess.common.JSPConduit.toHTML(conduit.string("Button.RemoveSmall.alt")));
out.write("\" border=0></a>\n      \t</TD>\n    \t</TR>\n      <TR  bgcolor=\"#DFDDD5\" >\n      \t<TD width=\"5%\" height=\"24\" class=\"tablecolumnhead1\">\n        \t\t<DIV align=\"center\"><input type=\"checkbox\" name=\"NameCheckBox\" value=\"checkbox\" onclick=\"setRowCheckBoxValues(this.checked)\"></DIV>\n      \t</TD>\n   \t\t<TD width=\"35%\" height=\"24\" class=\"tablecolumnhead1\">\n     \t\t\t<DIV align=\"left\"><font color=\"#FFFFFF\"><b><font color=\"#000000\">");
out.print( com.novell.webaccess.common.JSPConduit.toHTML(conduit.string("AssignScopes.Name")));
out.write("</font></b></font></DIV>\n   \t\t</TD>\n   \t\t<TD width=\"10%\" height=\"24\" class=\"tablecolumnhead1\">\n     \t\t\t<DIV align=\"left\"><font color=\"#FFFFFF\"><b><font color=\"#000000\">");
out.print( com.novell.webaccess.common.JSPConduit.toHTML(conduit.string("AssignScopes.Type")));
out.write("</font></b></font></DIV>\n   \t\t</TD>\n         <TD width=\"30%\" height=\"24\" class=\"tablecolumnhead1\">\n     \t\t\t<DIV align=\"left\"><font color=\"#FFFFFF\"><b><font color=\"#000000\">");
out.print( com.novell.webaccess.common.JSPConduit.toHTML(conduit.string("AssignScopes.Scope")));
out.write("</font></b></font></DIV>\n   \t\t</TD>\n   \t\t<TD width=\"10%\" height=\"24\" class=\"tablecolumnhead1\">\n     \t\t\t<DIV align=\"center\" nowrap><font color=\"#FFFFFF\"><b><font color=\"#000000\">");
out.print( com.novell.webaccess.common.JSPConduit.toHTML(conduit.string("AssignScopes.AssignRights")));
out.write("</font></b></font></DIV>\n   \t\t</TD>\n         <TD width=\"10%\" height=\"24\" class=\"tablecolumnhead1\">\n     \t\t\t<DIV align=\"center\"><font color=\"#FFFFFF\"><b><font color=\"#000000\">");
out.print( com.novell.webaccess.common.JSPConduit.toHTML(conduit.string("AssignScopes.Inheritable")));
out.write("</font></b></font></DIV>\n   \t\t</TD>\n \t\t</TR>\n    \t<!-- Load table info -->\n      ");
// The loop counter, the current background color and the previous row's name live in conduit
// variables. conduit.lt compares them with Role.Member.Count, so a count of zero draws no rows.
conduit.set("i", "0");
conduit.set("color", "#FFFFFF");
conduit.set("previousName", "");
 while ( conduit.lt(conduit.var("i"), conduit.var("Role.Member.Count")) )
      { 
      
out.write("\n      <TR bgcolor=");
out.print( conduit.var("color") );
out.write(">\n\t\t\t<TD class=\"mediumtext\">\n\t\t\t\t<DIV align=\"center\"><input type=\"checkbox\" name=\"RowCheckBox");
out.print( conduit.var("i") );
out.write("\" width=\"16\" height=\"16\" value=\"");
// The checkbox value is the encoded scope full name, then ":", then the encoded full name;
// parseScope and parseName depend on this order.
out.print( com.novell.webaccess.common.JSPConduit.urlEncode(conduit.var("Role.Member." + conduit.var("i") + ".ScopeFullName")));
out.write(':');
out.print( com.novell.webaccess.common.JSPConduit.urlEncode(conduit.var("Role.Member." + conduit.var("i") + ".FullName")));
out.write("\"\n            \t");
 // Rows with an empty scope display name are written pre-checked.
 if ( conduit.var("Role.Member." + conduit.var("i") + ".ScopeDisplayName").equals("") )
               { 
            
out.write("\n               \tchecked >\n               ");
 } else  { 
out.write("\n               \t>\n               ");
 } 
out.write("\n          \t</DIV>\n\t\t\t</TD>\n\t\t\t<TD class=\"mediumtext\">\n         \t");
 // The name cell is left blank when the name matches the previous row's name, ignoring case; rows
 // A/X, A/Y, B/X show "A", a blank, then "B".
 if ( com.novell.webaccess.common.JSPConduit.toLower(conduit.var("Role.Member." + conduit.var("i") + ".FullName")).equals(com.novell.webaccess.common.JSPConduit.toLower(conduit.var("previousName"))) )
               { 
            
out.write("\n\t\t\t\t&nbsp;\n            ");
 } else  { 
out.write("\n\t\t\t\t");
out.print( com.novell.webaccess.common.JSPConduit.toHTML(conduit.var("Role.Member." + conduit.var("i") + ".FullName")));
out.write("\n            ");
 } 
 // previousName is updated only after this row's comparison, so the color check at the end of the
 // loop compares the next row's name with this row's name.
 conduit.set("previousName", conduit.var("Role.Member." + conduit.var("i") + ".FullName")); 
out.write("\n\t\t\t</TD>\n\t\t\t<TD class=\"mediumtext\">\n\t\t\t\t<IMG name=\"");
// Type is used both as the image file name under dir/ and as alt text; the title uses TypeNoGif.
out.print( com.novell.webaccess.common.JSPConduit.toHTML(conduit.var("Role.Member." + conduit.var("i") + ".Type")) + "\" alt=\"" + com.novell.webaccess.common.JSPConduit.toHTML(conduit.string("ModifyRoleAssociations.TypeColon")) + " " + com.novell.webaccess.common.JSPConduit.toHTML(conduit.var("Role.Member." + conduit.var("i") + ".Type")) + "\" title=\"" + com.novell.webaccess.common.JSPConduit.toHTML(conduit.string("ModifyRoleAssociations.TypeColon")) + " " + com.novell.webaccess.common.JSPConduit.toHTML(conduit.var("Role.Member." + conduit.var("i") + ".TypeNoGif")) + "\" src=\"");
out.print( conduit.getModulesUrl() + "/dev/images/dir/" + conduit.var("Role.Member." + conduit.var("i") + ".Type") );
out.write("\" border=0>\n\t\t\t\t");
// A second icon is added only when DynamicGroupAux is exactly "true".
if ( conduit.var("Role.Member." + conduit.var("i") + ".DynamicGroupAux").equals("true") )
                  {
out.write("\n\t\t\t\t<IMG name=\"DynamicGroupAux\" alt=\"");
out.print( com.novell.webaccess.common.JSPConduit.toHTML(conduit.string("ModifyRoleAssociations.TypeDynamicGroupAux")));
out.write("\" title=\"");
out.print( com.novell.webaccess.common.JSPConduit.toHTML(conduit.string("ModifyRoleAssociations.TypeDynamicGroupAux")));
out.write("\" src=\"");
out.print( conduit.getModulesUrl() + "/dev/images/dir/" + "dynamicGroup.gif");
out.write("\" border=0>\n\t\t\t\t");
} 
out.write("\n\t\t\t</TD>\n         ");
// A row without a scope gets a NoScope cell and two empty cells, so every row still has six
// columns.
if ( !conduit.var("Role.Member." + conduit.var("i") + ".ScopeDisplayName").equals("") )
            {   
         
out.write("\n\t\t\t<TD class=\"mediumtext\">\n           \t");
 // For self-provisioning roles the scope is shown as a fixed label, so modifyScopeSelected cannot
 // be reached from these rows.
 if ( conduit.var("SelfProvisioningRole").equals("true") )
               { 
            
out.write("\n            \t");
out.print( com.novell.webaccess.common.JSPConduit.toHTML(conduit.string("RBSManagement.SelfManagement")));
out.write("\n            ");
 } else  { 
out.write("\n              <a href=\"#\" onClick=\"javascript:modifyScopeSelected('");
// Name and scope go through toScript and then toHTML, because they sit in a script string inside
// an HTML attribute, and the browser decodes the attribute before running the script.
out.print(com.novell.webaccess.common.JSPConduit.toHTML(com.novell.webaccess.common.JSPConduit.toScript(conduit.var("Role.Member." + conduit.var("i") + ".FullName")))  + "'" + "," + "'" + com.novell.webaccess.common.JSPConduit.toHTML(com.novell.webaccess.common.JSPConduit.toScript(conduit.var("Role.Member." + conduit.var("i") + ".ScopeFullName"))) + "');return false\">");
out.print( com.novell.webaccess.common.JSPConduit.toHTML(conduit.var("Role.Member." + conduit.var("i") + ".ScopeDisplayName")) + "</a>\n\t\t\t\t");
 } 
// The row index passed in the onclick lets the script find InheritanceScopeBox with the same
// index.
out.write("\n\t\t\t</TD>\n\t\t\t<TD class=\"mediumtext\">\n\t\t\t\t<DIV align=\"center\">\n            \t<input type=\"checkbox\" name=\"AssignRightsCheckBox");
out.print( conduit.var("i") );
out.write("\" onclick=\"AssignRightsCheckBoxChange('");
out.print( com.novell.webaccess.common.JSPConduit.toHTML(com.novell.webaccess.common.JSPConduit.toScript(conduit.var("Role.Member." + conduit.var("i") + ".FullName")))  + "'" + "," + "'" + com.novell.webaccess.common.JSPConduit.toHTML(com.novell.webaccess.common.JSPConduit.toScript(conduit.var("Role.Member." + conduit.var("i") + ".ScopeFullName"))) + "'" + ","+ "this.checked," + conduit.var("i") + ")\"\n               ");
// CHECKED is written only when the escaped AssignRights value equals "true".
if ( com.novell.webaccess.common.JSPConduit.toHTML(conduit.var("Role.Member." + conduit.var("i") + ".AssignRights")).equals("true") )
               { 
            
out.write("\n                  \tCHECKED\n               ");
 } 
// The onchange passes 'false', so inheritanceScopeChange leaves the select's disabled state alone
// and stores this.value.
out.write(" width=\"15%\" height=\"16\"\n               \t>\n          \t</DIV>\n\t\t\t</TD>\n         <TD class=\"mediumtext\">\n\t\t\t\t<DIV align=\"center\">\n               <SELECT name=\"InheritanceScopeBox");
out.print( conduit.var("i") );
out.write("\" size=1 style=\"WIDTH: 150px\" onchange=\"inheritanceScopeChange('");
out.print( com.novell.webaccess.common.JSPConduit.toHTML(com.novell.webaccess.common.JSPConduit.toScript(conduit.var("Role.Member." + conduit.var("i") + ".FullName")))  + "'" + "," + "'" + com.novell.webaccess.common.JSPConduit.toHTML(com.novell.webaccess.common.JSPConduit.toScript(conduit.var("Role.Member." + conduit.var("i") + ".ScopeFullName"))) + "'" + "," + "this.value, " + conduit.var("i") + ", 'false')\"\n            ");
// Every branch below closes the SELECT tag with ">". The select is enabled only when
// RBSXMLAttributeDefined is "true", the role is not self-provisioning, and AssignRights is not
// "false".
if ( conduit.var("RBSXMLAttributeDefined").equals("true") )
               {
                  if (conduit.var("SelfProvisioningRole").equals("true"))
                  { 
            
out.write("\n                     disabled>\n                ");
 } else if (com.novell.webaccess.common.JSPConduit.toHTML(conduit.var("Role.Member." + conduit.var("i") + ".AssignRights")).equals("false")) { 
out.write("\n                    disabled>\n               ");
 } else { 
out.write("\n                    >\n               ");
 } 
out.write("\n            ");
 } else { 
out.write("\n                  disabled >\n            ");
 } 
                  // j is reset to "0" for each row, so every select lists all
                  // Role.AclScopeValues.Count options.
                  conduit.set("j", "0");
                  while (conduit.lt(conduit.var("j"), conduit.var("Role.AclScopeValues.Count")))
                  {
out.write("\n                  <OPTION value=\"");
out.print( com.novell.webaccess.common.JSPConduit.toHTML(conduit.var("Role.AclScopeValue" + conduit.var("j"))) );
out.write("\"\n                     ");
 // An option is selected when Inheritance equals its value exactly, or when Inheritance is "true"
 // and the option is wholeSubtree, or "false" and the option is baseObject.
 if ( com.novell.webaccess.common.JSPConduit.toHTML(conduit.var("Role.Member." + conduit.var("i") + ".Inheritance")).equals(conduit.var("Role.AclScopeValue" + conduit.var("j"))) )
                     {
                  
out.write("\n                           selected >\n                     ");
 } else if (com.novell.webaccess.common.JSPConduit.toHTML(conduit.var("Role.Member." + conduit.var("i") + ".Inheritance")).equals("true") && conduit.var("Role.AclScopeValue" + conduit.var("j")).equals("wholeSubtree")) { 
out.write("\n                           selected >\n                     ");
 } else if (com.novell.webaccess.common.JSPConduit.toHTML(conduit.var("Role.Member." + conduit.var("i") + ".Inheritance")).equals("false") && conduit.var("Role.AclScopeValue" + conduit.var("j")).equals("baseObject")) { 
out.write("\n                           selected >\n                     ");
 } else { 
out.write("\n                          >\n                     ");
 } 
out.write("\n                        ");
// The option label is looked up under "ModifyRoleAssociations." plus the option value.
out.print( com.novell.webaccess.common.JSPConduit.toHTML(conduit.string("ModifyRoleAssociations." + conduit.var("Role.AclScopeValue" + conduit.var("j"))))  );
out.write("\n                  </OPTION>\n                  ");
  conduit.inc("j");
                  }
out.write("\n               </SELECT>\n            </DIV>\n\t\t\t</TD>\n\t\t\t");
 } else {
         
out.write("\n           <TD class=\"mediumtext\">");
out.print( com.novell.webaccess.common.JSPConduit.toHTML(conduit.string("ModifyRoleAssociations.NoScope")));
out.write("</TD>\n\t\t\t  <TD>&nbsp;</TD>\n              <TD>&nbsp;</TD>\n\t\t\t");
 } 
out.write("\n\t   </TR>\n   \t\t");
// i moves forward before the color check, so the color changes only when the next row's name
// differs. With names A, A, B, rows 0 and 1 are white and row 2 is #EFEEE9.
conduit.inc("i");
if ( !com.novell.webaccess.common.JSPConduit.toLower(conduit.var("Role.Member." + conduit.var("i") + ".FullName")).equals(com.novell.webaccess.common.JSPConduit.toLower(conduit.var("previousName"))) )
         { 
if ( conduit.var("color").equals("#FFFFFF") )
         {
         conduit.set("color", "#EFEEE9");
         } else   {
         conduit.set("color", "#FFFFFF");
         }
         }
         }
out.write("\n\t</TABLE>\n   <TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" align=\"left\">\n  \t\t<TR><TD>&nbsp;</TD></TR>\n      <TR>\n      \t");
// The note row is written only for roles that are not self-provisioning.
if ( conduit.var("SelfProvisioningRole").equals("false") )
         {
         
out.write("\n         \t<TD colspan=\"2\" class=\"instructions\">");
out.print( com.novell.webaccess.common.JSPConduit.toHTML(conduit.string("ModifyRoleAssociations.Note")));
out.write("</TD>\n         ");
 }
         
// Back and Next call script functions that set merge and nextState themselves, rather than relying
// on the hidden defaults.
out.write("\n      </TR>\n      <TR><TD>&nbsp;</TD></TR>\n      <TR>\n      \t<TD class=\"ruleabove\">\n            <a href=\"#\" onClick=\"javascript:backButtonSelected();return false\"><IMG src=\"");
out.print( conduit.getModulesUrl() + "/dev/images/" + conduit.string("Button.Back.image"));
out.write("\" alt=\"");
out.print( com.novell.webaccess.common.JSPConduit.toHTML(conduit.string("Button.Back.alt")));
out.write("\" title=\"");
out.print( com.novell.webaccess.common.JSPConduit.toHTML(conduit.string("Button.Back.alt")));
out.write("\" border=0></a>\n            <a href=\"#\" onClick=\"javascript:NextButtonClicked();return false\"><IMG name=\"Next\" alt=\"");
out.print( com.novell.webaccess.common.JSPConduit.toHTML(conduit.string("Button.Next.alt")));
out.write("\" title=\"");
out.print( com.novell.webaccess.common.JSPConduit.toHTML(conduit.string("Button.Next.alt")));
out.write("\" src=\"");
out.print( conduit.getModulesUrl() + "/dev/images/" + conduit.string("Button.Next.image"));
out.write("\" border=0></a>\n            ");
 // The cancel control is included inside the form, and the footer include follows the form's end
 // tag.
 JspRuntimeLibrary.include(request, response, conduit.getPath("dev/Cancel_inc.jsp"), out, true); 
out.write("\n         </TD>\n      </TR>\n   </TABLE>\n   </FONT>\n</FORM>\n");
 JspRuntimeLibrary.include(request, response, conduit.getPath("dev/OSFooter_inc.jsp"), out, true); 
out.write("\n</BODY></HTML>\n");
    } catch (Throwable t) {
      // SkipPageException ends the page silently. Any other failure clears buffered output that
      // has not yet been sent, then hands the exception to the page context.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // The page context is released whether or not rendering failed.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
