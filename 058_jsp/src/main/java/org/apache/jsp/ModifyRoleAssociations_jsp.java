/*
 * Renders the page for editing which members belong to a role and the scope each membership
 * applies to, together with the browser script that drives it. One request method reads variables
 * and localized text from a per-request JSPConduit and writes, in order, the head with its script
 * block, a form of hidden fields, the name and scope editors, one table row per role member, and
 * the OK and Cancel buttons. The script never edits the table in the browser. Each action packs
 * its input into hidden fields, sets merge and nextState, and submits the form back to webacc.
 * Throughout, the output branches on the role type, on whether the role is self-provisioning, and
 * on whether each member row has a scope.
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
 * Servlet whose single request method writes the whole page; its only field is the static include
 * list, so concurrent requests share no other instance state.
 */
public class ModifyRoleAssociations_jsp extends HttpJspBase {

    /**
     * Static list returned by getIncludes; nothing in this class assigns it, so it keeps its
     * default null here.
     */
    private static Vector _jspx_includes;
    public List getIncludes() {
        return _jspx_includes;
    }

      
      

	/**
	 * Builds the page in one pass. It sets up the page context and writer, fetches the conduit,
	 * writes the head, script, form and member table, and on any Throwable discards buffered
	 * output and passes the error to the page context. The page context is released in finally
	 * whether rendering succeeded or not.
	 */
	public void _jspService (HttpServletRequest request, HttpServletResponse response)
			throws IOException, ServletException {

    // These locals start as null so the catch and finally blocks can tell how far setup got before
    // a failure; if getDefaultFactory itself throws, _jspxFactory stays null and nothing is
    // released.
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
      // The content type and UTF-8 charset are set before the page context and writer exist, so
      // every later write goes out with this charset.
      response.setContentType("text/html;charset=utf-8");
      // The arguments ask for no error page, a session, an 8192-character buffer and auto-flush.
      // Because a buffer is requested, the catch block can clear partial output before the error
      // is handled.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // _jspx_out keeps the page's top-level writer so the catch block can point out back at it
      // before clearing the buffer.
      _jspx_out = out;

      out.write("\r\n");
      // c is the conduit that every later lookup goes through. c.var reads named variables,
      // c.string reads text by key, and c.set writes variables that later c.var calls read back,
      // as the row loop does with i. The two stringTable calls run before any c.string call below.
      JSPConduit c = JSPConduit.getJSPConduit(request);
      c.stringTable("DevResources");
      c.stringTable("FwResources");


      out.write("\r\n\r\n");
      out.write("<HTML>\r\n");
      out.write("<HEAD>\r\n");
      out.write("<TITLE>");
      // Localized text written into HTML goes through toHTML; further down, text placed inside
      // JavaScript string literals goes through toScript instead.
      out.print( JSPConduit.toHTML(c.string("RBSManagement.ModifyRoleAssociationsTitle")) );
      out.write("</TITLE>\r\n");
      // The script block below calls mvFocus, mvGetValuesAsPack, unpack, urlEncode, urlDecode and
      // returnFromOS but defines none of them, so they must reach the page through included
      // content. The final true flushes out before each include, which keeps the included output
      // in its place in the page.
      JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      out.write("\r\n");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/MVStringEditorScripts_inc.jsp"), out, true);
      out.write("\r\n");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/OSScripts_inc.jsp"), out, true);
      out.write("\r\n\r\n");
      out.write("<LINK href=\"");
      out.print( c.getModulesUrl() + "/dev/css/hf_style.css" );
      out.write("\" rel=\"styleSheet\" type=\"text/css\">\r\n\r\n");
      // These script globals hold state between user actions until the next submit.
      // deleteItemsArray and modifyScopeArray collect packed entries, the inheritance and
      // assign-rights key and value arrays track checkbox toggles by name and scope, and
      // userInterface receives User.interface.
      out.write("<SCRIPT language=\"JavaScript\">\r\n\r\n   //Global variables\r\n   var deleteItemsArray \t\t\t= new Array();\r\n   var modifyScopeArray \t\t\t= new Array();\r\n   var inheritanceKeyArray \t\t= new Array();\r\n   var inheritanceValueArray \t\t= new Array();\r\n   var combinedInheritanceArray \t= new Array();\r\n   var assignRightsKeyArray \t\t= new Array();\r\n   var assignRightsValueArray \t= new Array();\r\n   var combinedAssignRightsArray = new Array();\r\n   var userInterface \t\t\t\t= \"");
      // User.interface lands inside a double-quoted script literal, so it goes through toScript.
      out.print(JSPConduit.toScript(c.var("User.interface")));
      // onPageLoad runs from the body onload, after the form exists. It splits the hidden
      // NewMemberList and NewMemberScopeList on ';' into m_aMembers and m_aMembersAndScopes, which
      // isMemberInArray and isScopeInArray search later; an empty field splits into a one-element
      // array. It also fills GeneralMsg.Url and puts focus in the name editor.
      out.write("\";\r\n   var myWindow;\r\n   var m_sMemberList;\r\n   var m_aMembers                = new Array();\r\n   var m_sMemberScopeList;\r\n   var m_aMembersAndScopes       = new Array();\r\n\r\n   //==================================\r\n   // onPageLoad()\r\n   //==================================\r\n   function onPageLoad()\r\n   {\r\n      m_sMemberList        = document.ModifyAssociationsForm.elements[\"NewMemberList\"].value;\r\n      m_aMembers           = m_sMemberList.split(\";\");\r\n      m_sMemberScopeList   = document.ModifyAssociationsForm.elements[\"NewMemberScopeList\"].value;\r\n      m_aMembersAndScopes  = m_sMemberScopeList.split(\";\");\r\n\r\n      returnFromOS(); //Set this for the ObjectSelector\r\n      setGeneralMsgUrl();\r\n      setFocusToFormElement();\r\n   }\r\n\r\n   //==================================\r\n   // setFocusToFormElement()\r\n   //==================================\r\n   function setFocusToFormElement()\r\n   {\r\n      mvFocus(\"NameTextField\");\r\n   }\r\n\r\n   //==================================\r\n   // setWaitCursor()\r\n   // cursorStyle is either set to 'wait' or 'default'\r\n");
      // checkForMissingScopes looks at every checkbox whose name contains RowCheckBox and parses
      // the scope from its value. The first row whose scope is null or empty raises the
      // MissingScope alert and returns false. One scope-less row is therefore enough to stop the
      // OK action.
      out.write("   //==================================\r\n   function setWaitCursor(cursorStyle)\r\n   {\r\n\t   document.body.style.cursor=cursorStyle;\r\n   }\r\n\r\n   function isEmpty(inputStr)\r\n   {\r\n   \tif (inputStr == null || inputStr == \"\")\r\n      {\r\n         return true;\r\n      }\r\n      else\r\n      {\r\n         return false;\r\n      }\r\n   }\r\n\r\n   function checkForMissingScopes()\r\n   {\r\n      var elementCount = document.forms[0].elements.length;\r\n\r\n      for (var i = 0; i ");
      out.write("< elementCount; i++)\r\n      {\r\n      \tif (document.forms[0].elements[i].type == \"checkbox\")\r\n        \t{\r\n            if (document.forms[0].elements[i].name.search(\"RowCheckBox\") != -1)\r\n\t         {\r\n\t            var memberScope\t= parseScope(document.forms[0].elements[i].value);\r\n\r\n\t            if (memberScope == null || memberScope == \"\" )\r\n\t            {\r\n\t               alert(\"");
      // The alert text is inserted while the page is built, escaped by toScript, so the localized
      // message becomes part of the script's string literal.
      out.print( JSPConduit.toScript(c.string("RBSManagement.MissingScope")) );
      // OKButtonClicked runs the scope check first but acts on its result only after the
      // leftover-text prompt: if either editor still holds values, the user must confirm before
      // they are dropped. With a complete table it submits with merge dev.GenConf and nextState
      // updateModifyRoleAssociations. Otherwise it restores the default cursor and returns false.
      // cleanupMVPackStrings turns a pack equal to "PP" into an empty string so it counts as no
      // input.
      out.write("\");\r\n\t               return false;\r\n\t            }\r\n            }\r\n         }\r\n      }\r\n\r\n      return true;\r\n   }\r\n\r\n   function OKButtonClicked()\r\n   {\r\n      bTableComplete \t= checkForMissingScopes();\r\n      var newMemberStr \t= cleanupMVPackStrings(mvGetValuesAsPack(\"NameTextField\"));\r\n      var newScopeStr\t= \"\";\r\n\r\n      // If it is a selfprovisioning role we don't show the scopetextfield\r\n      ");
      // The scope editor is read only when SelfProvisioningRole is exactly "false"; in every other
      // case newScopeStr stays empty and only the name editor decides the prompt.
      if(c.var("SelfProvisioningRole").equals("false") ) {
      out.write("\r\n      \tnewScopeStr = cleanupMVPackStrings(mvGetValuesAsPack(\"ScopeTextField\"));\r\n      ");
      }
      out.write("\r\n\r\n      if (!isEmpty(newMemberStr) || !isEmpty(newScopeStr))\r\n      {\r\n      \tvar message = \"");
      out.print( JSPConduit.toScript(c.string("RBSManagement.DataLeftInTextfields")) );
      // setGeneralMsgUrl fills the hidden GeneralMsg.Url with a webacc address built from taskId
      // and User.context. The server picks which summary merge and nextState go into it.
      out.write("\";\r\n\r\n\t      if (!confirm(message))\r\n\t      {\r\n\t         return false;\r\n\t      }\r\n      }\r\n\r\n      setGeneralMsgUrl();\r\n      setWaitCursor(\"wait\");\r\n\r\n      if (bTableComplete == true)\r\n      {\r\n         document.ModifyAssociationsForm.elements[\"merge\"].value=\"dev.GenConf\";\r\n\t\t document.ModifyAssociationsForm.elements[\"nextState\"].value=\"updateModifyRoleAssociations\";\r\n\t\t document.ModifyAssociationsForm.submit();\r\n      }\r\n      else\r\n      {\r\n         setWaitCursor(\"default\");\r\n         return false;\r\n      }\r\n   }\r\n\r\n   function setGeneralMsgUrl()\r\n   {\r\n      ");
      // Only the exact role type "eGuide" selects the eGuide summary; every other value,
      // "iManager" included, gets the general role summary.
      if ( c.var("RBSAdmin_RoleType").equals("eGuide")) {
      out.write("\r\n         document.ModifyAssociationsForm.elements[\"GeneralMsg.Url\"].value = \"webacc?taskId=");
      // taskId and User.context sit inside a script string literal here, so they go through
      // toScript rather than toHTML.
      out.print( JSPConduit.toScript(c.var("taskId")) );
      out.write("&merge=fw.EguideRoleTaskSummary&nextState=getEguideRolesAndAssignedTasks&User.context=");
      out.print( JSPConduit.toScript(c.var("User.context")) );
      out.write("\";\r\n\t\t");
      }
      else {
      out.write("\r\n         document.ModifyAssociationsForm.elements[\"GeneralMsg.Url\"].value = \"webacc?taskId=");
      out.print( JSPConduit.toScript(c.var("taskId")) );
      out.write("&merge=fw.RoleTaskSummary&nextState=getRolesAndAssignedTasks&User.context=");
      out.print( JSPConduit.toScript(c.var("User.context")) );
      out.write("\";\r\n      ");
      }
      // nameRemoveButtonSelected packs each checked row as urlEncode(name);urlEncode(scope)$,
      // using the literal [no scope] when the row has no scope. Entries already end in '$' and are
      // then joined with '$', so two rows give "n1;s1$$n2;s2$", and DeleteMemberListCount receives
      // the number of entries. With no row checked it only shows the NoObjectsSelected alert.
      out.write("\r\n   }\r\n\r\n   function nameRemoveButtonSelected()\r\n   {\r\n      var count = 0;\r\n\r\n      // Get all of the checked items\r\n      if (rowsAreSelected() == true)\r\n      {\r\n         var elementCount = document.forms[0].elements.length;\r\n\r\n         for (var i = 0; i ");
      // Row values are decoded by parseName and parseScope and then URL-encoded again, so each
      // part appears encoded once in the packed list.
      out.write("< elementCount; i++)\r\n\t      {\r\n\t      \tif (document.forms[0].elements[i].type == \"checkbox\")\r\n\t        \t{\r\n\t            if (document.forms[0].elements[i].name.search(\"RowCheckBox\") != -1)\r\n\t\t         {\r\n\t\t            if (document.forms[0].elements[i].checked)\r\n\t\t            {\r\n\t                  var memberName\t\t= parseName(document.forms[0].elements[i].value);\r\n\t                  var memberScope\t= parseScope(document.forms[0].elements[i].value);\r\n\r\n\t                  if (memberScope != null && memberScope != \"\")\r\n\t                  {\r\n\t                     deleteItemsArray[count] = urlEncode(memberName) + \";\" + urlEncode(memberScope) + \"$\";\r\n\t\t                  count++;\r\n\t                  }\r\n\t                  else\r\n\t                  {\r\n\t                  \tdeleteItemsArray[count] = urlEncode(memberName) + \";\" + \"[no scope]\" + \"$\";\r\n\t\t                  count++;\r\n\t                  }\r\n\t               }\r\n               }\r\n\t         }\r\n\t      }\r\n\r\n         if (deleteItemsArray != null && deleteItemsArray.length > 0)\r\n");
      // The rows are not removed in the browser. The packed list goes to the server with merge
      // fw.ModifyRoleAssociations and nextState deleteMembersFromTable.
      out.write("         {\r\n\t         setWaitCursor(\"wait\");\r\n\r\n            document.ModifyAssociationsForm.elements[\"DeleteMemberList\"].value = deleteItemsArray.join(\"$\");\r\n\t         document.ModifyAssociationsForm.elements[\"DeleteMemberListCount\"].value = count;\r\n\r\n\t         // make the changes to DS and return\r\n\t\t      document.ModifyAssociationsForm.elements[\"merge\"].value=\"fw.ModifyRoleAssociations\";\r\n\t\t      document.ModifyAssociationsForm.elements[\"nextState\"].value=\"deleteMembersFromTable\";\r\n\t\t      document.ModifyAssociationsForm.submit();\r\n         }\r\n      }\r\n      else\r\n      {\r\n      \talert(\"");
      out.print( JSPConduit.toScript(c.string("RBSManagement.NoObjectsSelected")) );
      // addButtonSelected chooses one of four paths by which editors hold values. Both filled go
      // to addMembersAndScopes. Names alone go to addNamesToTable. Scopes alone go to
      // addScopesToTable, which applies them to the checked rows. Neither filled raises the
      // TextfieldsEmpty alert.
      out.write("\");\r\n      }\r\n   }\r\n\r\n\r\n\r\n   // ============================================================================================\r\n   //\tThis function is called when the user has clicked on the \"Add\" button and the role type is\r\n   // the default 'iManager' role.\r\n   //\t============================================================================================\r\n   function addButtonSelected()\r\n   {\r\n      var newMemberStr \t= cleanupMVPackStrings(mvGetValuesAsPack(\"NameTextField\"));\r\n      var newScopeStr \t= cleanupMVPackStrings(mvGetValuesAsPack(\"ScopeTextField\"));\r\n\r\n      if (!isEmpty(newMemberStr) && !isEmpty(newScopeStr))\r\n      {\r\n         addMembersAndScopes();\r\n      }\r\n      else if (!isEmpty(newMemberStr))\r\n      {\r\n         addNamesToTable(newMemberStr);\r\n      }\r\n      else if (!isEmpty(newScopeStr))\r\n      {\r\n         addScopesToTable(newScopeStr);\r\n      }\r\n      else\r\n      {\r\n         alert(\"");
      out.print( JSPConduit.toScript(c.string("RBSManagement.TextfieldsEmpty")) );
      // addNameButtonSelected serves self-provisioning roles, where only the name editor is
      // rendered. A non-empty pack goes to addNamesToTable, and an empty one raises the FieldEmpty
      // alert.
      out.write(" \");\r\n      }\r\n   }\r\n\r\n\t// ============================================================================================\r\n   //\tThis function is called when the user has clicked on the \"Add\" button and the role type is\r\n   // 'Self-Provisioning'. There is no ScopeTextField to test for a value.\r\n   //\t============================================================================================\r\n   function addNameButtonSelected()\r\n   {\r\n      var newMemberStr \t= mvGetValuesAsPack(\"NameTextField\");\r\n\r\n      if (!isEmpty(newMemberStr))\r\n      {\r\n         addNamesToTable(newMemberStr);\r\n      }\r\n      else\r\n      {\r\n      \talert(\"");
      out.print( JSPConduit.toScript(c.string("RBSManagement.FieldEmpty")) );
      // addMembersAndScopes pairs every entered name with every entered scope. A name not yet in
      // m_aMembers gets all of its pairs. For a name already present, each pair is checked with
      // isScopeInArray; a scope typed as [Root] in any case is compared as the tree name from
      // RoleManagementTask.TreeName, but the text sent is still what was typed. Example: new
      // member A with scopes s1 and s2 yields A;s1 and A;s2, each part URL-encoded.
      out.write(" \");\r\n      }\r\n   }\r\n\r\n   // This function is passed in the member name from an OS browse and uses the scope that has\r\n   // been typed into the scope textfield for the association. None of the rows have to be selected\r\n   // as with the case of adding a scope name to an existing member.\r\n   function addMembersAndScopes()\r\n   {\r\n\t  \tvar memberList \t\t\t= document.ModifyAssociationsForm.elements[\"NewMemberList\"].value;\r\n      var memberArray \t\t\t= memberList.split(\";\");\r\n      var duplicateName \t\t= false;\r\n      var duplicateScope \t\t= false;\r\n      var finalArray\t\t\t\t= new Array();\r\n      var searchResultsArray \t= new Array();\r\n      var duplicateScopeArray = new Array();\r\n      var count \t\t\t\t\t= 0;\r\n      var dupCount\t\t\t\t= 0;\r\n      var newMemberString\t\t= \"\";\r\n      var memberArray \t\t\t= unpack(mvGetValuesAsPack(\"NameTextField\"));\r\n      var scopeArray\t\t\t\t= unpack(mvGetValuesAsPack(\"ScopeTextField\"));\r\n\t\tvar dupScopesFound\t\t= false;\r\n      var newScopeName;\r\n\r\n      if (memberArray != null)\r\n      {\r\n         for (var i = 0; i ");
      out.write("< memberArray.length; i++)\r\n\t      {\r\n            duplicateName = isMemberInArray(memberArray[i]);\r\n\r\n            if (duplicateName)\r\n            {\r\n               for (var j = 0; j ");
      // Duplicate pairs are collected for one alert, at most 20 of them; checkArrayForDuplicates
      // keeps the same name and scope from being listed twice.
      out.write("< scopeArray.length; j++)\r\n               {\r\n\t\t\t\t\t\tif (scopeArray[j].toUpperCase() == \"[ROOT]\")\r\n\t\t\t\t\t\t{\r\n\t\t\t\t\t\t\t// Replace [Root] with tree name\r\n                     newScopeName = document.ModifyAssociationsForm.elements[\"RoleManagementTask.TreeName\"].value;\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t\telse\r\n\t\t\t\t\t\t{\r\n\t\t\t\t\t\t\tnewScopeName = scopeArray[j];\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t\tduplicateScope = isScopeInArray(memberArray[i], newScopeName);\r\n                  if (duplicateScope == false)\r\n                  {\r\n                     finalArray[count] = urlEncode(memberArray[i]) + \";\" + urlEncode(scopeArray[j]);\r\n                     count++;\r\n                  }\r\n                  else\r\n                  {\r\n                     var duplicateNameScope = checkArrayForDuplicates(duplicateScopeArray, memberArray[i], scopeArray[j]);\r\n\t\t\t\t\t\t\tif (duplicateNameScope == false && dupCount ");
      out.write("< 20)\r\n\t\t\t\t\t\t\t{\r\n\t\t\t\t\t\t\t\tduplicateScopeArray[dupCount] = (\"");
      // Each duplicate line reads as the NameColon label, the member, three spaces, the ScopeColon
      // label and the scope.
      out.print( JSPConduit.toScript(c.string("ModifyRoleAssociations.NameColon")) );
      out.write("\" + \" \" + memberArray[i] + \"   \" + \"");
      out.print( JSPConduit.toScript(c.string("ModifyRoleAssociations.ScopeColon")) );
      out.write("\" + \" \" + scopeArray[j]);\r\n\t\t\t\t\t\t\t\tdupScopesFound = true;\r\n\t\t\t\t\t\t\t\tdupCount++;\r\n                     }\r\n                  }\r\n\t\t       \t}\r\n\t\t    \t}\r\n            else\r\n            {\r\n               // The member does not exist in the table. Assign all of the selected scopes to the member\r\n               for (var k = 0; k ");
      // When dupCount has reached the limit of 20, endString becomes "." and the alert ends with
      // three lines holding a single dot; below the limit those lines hold a space. Pairs that
      // were not duplicates are still submitted after the alert, joined with '$' into
      // NewMemberAndScope with nextState addMemberAndScopeToTable.
      out.write("< scopeArray.length; k++)\r\n         \t   {\r\n               \tfinalArray[count] = urlEncode(memberArray[i]) + \";\" + urlEncode(scopeArray[k]);\r\n         \t\t  \tcount++;\r\n\t\t       \t}\r\n\t\t    \t}\r\n         }\r\n      }\r\n\r\n      if (dupScopesFound == true)\r\n\t\t{\r\n\t\t\tvar endString = \" \";\r\n\r\n\t\t\tif (dupCount >= 20)\r\n\t\t\t{\r\n\t\t\t\tendString = \".\";\r\n\t\t\t}\r\n\t\t\tvar dupArrayString = duplicateScopeArray.join(\"\\n\");\r\n\t\t\talert(\"");
      out.print( JSPConduit.toScript(c.string("RBSManagement.MemberAndScopeAlreadyInTable")) );
      // addNamesToTable reads NewMemberList again from the form and compares each entered name
      // with it, ignoring case. Each duplicate gets its own MemberAlreadyInTable alert and is
      // dropped, and duplicateName is reset before the next name. The remaining names are
      // URL-encoded, joined with '$' into NewRoleMembers and submitted with nextState
      // addMembersToTable. If every name is a duplicate, nothing is submitted.
      out.write("\" + \"\\n\\n\" + dupArrayString + \"\\n\" + endString + \"\\n\" + endString + \"\\n\" + endString);\r\n\t\t}\r\n\r\n      if (finalArray != null && finalArray.length > 0)\r\n      {\r\n         if (finalArray.length > 0)\r\n         {\r\n            setWaitCursor(\"wait\");\r\n            document.ModifyAssociationsForm.elements[\"NewMemberAndScope\"].value = finalArray.join(\"$\");\r\n            document.ModifyAssociationsForm.elements[\"merge\"].value=\"fw.ModifyRoleAssociations\";\r\n\t\t\t\tdocument.ModifyAssociationsForm.elements[\"nextState\"].value=\"addMemberAndScopeToTable\";\r\n\t\t\t\tdocument.ModifyAssociationsForm.submit();\r\n         }\r\n      }\r\n   }\r\n\r\n   function addNamesToTable(mvString)\r\n   {\r\n      var memberList \t\t\t= document.ModifyAssociationsForm.elements[\"NewMemberList\"].value;\r\n      var memberArray \t\t\t= memberList.split(\";\");\r\n      var duplicateName \t\t= false;\r\n      var finalArray\t\t\t\t= new Array();\r\n      var searchResultsArray \t= new Array();\r\n      var count \t\t\t\t\t= 0;\r\n      var newMemberString\t\t= \"\";\r\n      var resultsArray \t\t\t= unpack(mvString);\r\n");
      out.write("\r\n      if (resultsArray != null)\r\n      {\r\n         for (var j = 0; j ");
      out.write("< resultsArray.length; j++)\r\n\t      {\r\n          \tnewMemberString = resultsArray[j].toString();\r\n\r\n            // Compare new name to existing member list\r\n\t         for (var k = 0; k ");
      out.write("< memberArray.length; k++)\r\n\t         {\r\n               if (newMemberString.toUpperCase() == memberArray[k].toUpperCase())\r\n\t\t         {\r\n                  alert(\"");
      out.print( JSPConduit.toScript(c.string("AssignUsers.MemberAlreadyInTable")) );
      out.write(" \" + newMemberString);\r\n\t               duplicateName = true;\r\n\t               break;\r\n\t\t         }\r\n\t         }\r\n\r\n\t         if (duplicateName == false)\r\n\t         {\r\n               finalArray[count] = urlEncode(resultsArray[j]);\r\n\t            count++;\r\n\t         }\r\n\t         else\r\n\t         {\r\n\t         \tduplicateName = false; // reset the value\r\n\t         }\r\n\t      }\r\n      }\r\n\r\n      if (finalArray != null && finalArray.length > 0)\r\n      {\r\n         if (finalArray.length > 0)\r\n         {\r\n            setWaitCursor(\"wait\");\r\n\r\n            document.ModifyAssociationsForm.elements[\"NewRoleMembers\"].value = finalArray.join(\"$\");\r\n            document.ModifyAssociationsForm.elements[\"merge\"].value=\"fw.ModifyRoleAssociations\";\r\n\t\t\t\tdocument.ModifyAssociationsForm.elements[\"nextState\"].value=\"addMembersToTable\";\r\n\t\t\t\tdocument.ModifyAssociationsForm.submit();\r\n         }\r\n      }\r\n   }\r\n\r\n\t// Checks to see if any checkboxes are checked and then launches the ObjectSelector\r\n   function addScopesToTable(mvScopeString)\r\n");
      // addScopesToTable adds each entered scope to the member of every checked row, so it needs
      // at least one checked row and otherwise raises the NoNamesSelected alert. It uses the same
      // [Root]-to-tree-name duplicate check and 20-line duplicate list as addMembersAndScopes. New
      // pairs go into the global modifyScopeArray as encoded name;scope$ and are joined with '$'
      // into ModifyScopeList for nextState addScopeToTableMember.
      out.write("   {\r\n      var updateTable \t\t   = false;\r\n      var elementCount \t\t   = document.forms[0].elements.length;\r\n      var count\t\t\t\t   = 0;\r\n      var dupCount\t\t\t\t= 0;\r\n      var duplicateScope \t   = false;\r\n      var scopeArray \t\t   = unpack(mvScopeString);\r\n      var dupScopesFound\t   = false;\r\n      var duplicateScopeArray = new Array();\r\n      var newScopeName;\r\n\r\n      // Go through the table and check for selected rows to add the scope(s) to.\r\n      if (rowsAreSelected() == true)\r\n      {\r\n         for (var i = 0; i ");
      out.write("< elementCount; i++)\r\n\t     {\r\n\t      \tif (document.forms[0].elements[i].type == \"checkbox\")\r\n\t        {\r\n\t            if (document.forms[0].elements[i].name.search(\"RowCheckBox\") != -1)\r\n\t\t        {\r\n                   if (document.forms[0].elements[i].checked)\r\n                   {\r\n                     var memberName\t= parseName(document.forms[0].elements[i].value);\r\n\r\n                     for (var j = 0; j ");
      // Example: rows for A and B checked and scopes s1 and s2 typed give up to four pairs, A;s1,
      // A;s2, B;s1 and B;s2, less any pair isScopeInArray already finds.
      out.write("< scopeArray.length; j++)\r\n                     {\r\n                        if (scopeArray[j].toUpperCase() == \"[ROOT]\")\r\n\t\t\t\t\t\t\t\t{\r\n\t\t\t\t\t\t\t\t\t// Replace [Root] with tree name\r\n\t\t\t\t\t\t\t\t\tnewScopeName = document.ModifyAssociationsForm.elements[\"RoleManagementTask.TreeName\"].value;\r\n\t\t\t\t\t\t\t\t}\r\n\t\t\t\t\t\t\t\telse\r\n\t\t\t\t\t\t\t\t{\r\n\t\t\t\t\t\t\t\t\tnewScopeName = scopeArray[j];\r\n\t\t\t\t\t\t\t\t}\r\n                        duplicateScope = isScopeInArray(memberName, newScopeName);\r\n\r\n                        if (duplicateScope == false)\r\n                        {\r\n                           modifyScopeArray[count++] = urlEncode(memberName) + \";\" + urlEncode(scopeArray[j]) + \"$\";\r\n                        }\r\n                        else\r\n\t\t\t\t\t\t\t\t{\r\n\t\t\t\t\t\t\t\t\tvar duplicateNameScope = checkArrayForDuplicates(duplicateScopeArray, memberName, scopeArray[j]);\r\n\t\t\t\t\t\t\t\t\tif (duplicateNameScope == false && dupCount ");
      out.write("< 20)\r\n\t\t\t\t\t\t\t\t\t{\r\n\t\t\t\t\t\t\t\t\t\tduplicateScopeArray[dupCount] = (\"");
      out.print( JSPConduit.toScript(c.string("ModifyRoleAssociations.NameColon")) );
      out.write("\" + \" \" + memberName + \"   \" + \"");
      out.print( JSPConduit.toScript(c.string("ModifyRoleAssociations.ScopeColon")) );
      out.write("\" + \" \" + scopeArray[j]);\r\n\t\t\t\t\t\t\t\t\t\tdupScopesFound = true;\r\n\t\t\t\t\t\t\t\t\t\tdupCount++;\r\n\t\t\t\t\t\t\t\t\t}\r\n\t\t\t\t\t\t\t\t}\r\n                     }\r\n                  }\r\n               }\r\n\t         }\r\n\t      }\r\n\r\n\t\t\tif (dupScopesFound == true)\r\n\t\t\t{\r\n\t\t\t\tvar endString = \" \";\r\n\r\n\t\t\t\tif (dupCount >= 20)\r\n\t\t\t\t{\r\n\t\t\t\t\tendString = \".\";\r\n\t\t\t\t}\r\n\t\t\t\tvar dupArrayString = duplicateScopeArray.join(\"\\n\");\r\n\t\t\t\talert(\"");
      out.print( JSPConduit.toScript(c.string("RBSManagement.MemberAndScopeAlreadyInTable")) );
      out.write("\" + \"\\n\\n\" + dupArrayString + \"\\n\" + endString + \"\\n\" + endString + \"\\n\" + endString);\r\n\t\t\t}\r\n\r\n\t\t\tif (modifyScopeArray.length > 0)\r\n\t\t\t{\r\n\t\t\t\tsetWaitCursor(\"wait\");\r\n\r\n\t\t\t\tdocument.ModifyAssociationsForm.elements[\"ModifyScopeList\"].value=modifyScopeArray.join(\"$\");\r\n\t\t\t\tdocument.ModifyAssociationsForm.elements[\"merge\"].value=\"fw.ModifyRoleAssociations\";\r\n\t\t\t\tdocument.ModifyAssociationsForm.elements[\"nextState\"].value=\"addScopeToTableMember\";\r\n\t\t\t\tdocument.ModifyAssociationsForm.submit();\r\n\t\t\t}\r\n      }\r\n      else\r\n      {\r\n      \talert(\"");
      out.print( JSPConduit.toScript(c.string("RBSManagement.NoNamesSelected")) );
      // checkArrayForDuplicates returns true when one existing alert line contains both the member
      // name and the scope. Row checkbox values have the form urlEncode(scope):urlEncode(name);
      // parseScope decodes element 0 of the split on ':' and parseName decodes element 1, so the
      // scope comes first.
      out.write("\");\r\n      }\r\n   }\r\n\r\n   function checkArrayForDuplicates(duplicateScopeArray, memberName, scope)\r\n   {\r\n      for (var i = 0; i ");
      // modifyScopeSelected stores the member and its current scope in hidden fields. It opens the
      // ModifyRoleScope window only when myWindow is unset or closed, and otherwise just focuses
      // the existing window, so repeated clicks keep a single window.
      out.write("< duplicateScopeArray.length; i++)\r\n      {\r\n         if (duplicateScopeArray[i].search(memberName) != -1 && duplicateScopeArray[i].search(scope) != -1)\r\n         {\r\n            return true;\r\n         }\r\n      }\r\n      return false;\r\n   }\r\n\r\n   function parseScope(scopeAndName)\r\n   {\r\n      var nameScopeArray = scopeAndName.split(\":\"); // The name and scope strings are encoded\r\n      var unEncodedScope = urlDecode(nameScopeArray[0]); // Unencode the strings\r\n      return unEncodedScope;\r\n   }\r\n\r\n   function parseName(scopeAndName)\r\n   {\r\n      var nameScopeArray \t= scopeAndName.split(\":\");\r\n      var unEncodedName\t\t= urlDecode(nameScopeArray[1]);\r\n      return unEncodedName;\r\n   }\r\n\r\n   function modifyScopeSelected(memberName, scopeName)\r\n   {\r\n      document.ModifyAssociationsForm.elements[\"ModifyMemberFullName\"].value=memberName;\r\n   \tdocument.ModifyAssociationsForm.elements[\"ModifyMemberOldScope\"].value=scopeName;\r\n\r\n      if (!myWindow || myWindow.closed)\r\n      {\r\n         myWindow = window.open(\"webacc?taskId=dev.Empty&merge=fw.ModifyRoleScope&User.context=");
      out.print(JSPConduit.toHTML(c.var("User.context")) );
      out.write("&RoleScopeFilter=");
      out.print(JSPConduit.toScript(c.var("RoleScopeFilter")) );
      // AssignRightsCheckBoxChange records the new checked state for one name and scope in the
      // parallel assignRightsKeyArray and assignRightsValueArray. It then rebuilds the whole
      // submitted list from both arrays and sets MemberAssignRightsChanged to "true". Entries are
      // key;value joined with '$', so checking the box for member X in scope Y yields "X;Y;true"
      // with X and Y URL-encoded.
      out.write("\", \"\", \"toolbar=no,location=no,directories=no,menubar=no,scrollbars=yes,resizable=yes,width=520,height=330\");\r\n      }\r\n      else\r\n      {\r\n      \tmyWindow.focus();\r\n      }\r\n   }\r\n\t\r\n   function AssignRightsCheckBoxChange(fullName, scopeName, checkedValue, checkboxNumber)\r\n   {\r\n      //var checkboxValue \t\t\t= \"false\";\r\n      var stringInArray \t\t\t= false;\r\n      var newNameScope \t\t\t\t= urlEncode(fullName) + \";\" + urlEncode(scopeName);\r\n      var newAssignRightsValue \t= checkedValue.toString();\r\n\t\tvar inheritNumber \t\t\t= \"InheritanceCheckBox\" + checkboxNumber;\r\n      \r\n      if (assignRightsKeyArray != null) // Global array of Names and scopes used as key\r\n      {\r\n         // Check array for existing memberId\r\n         for (var i = 0; i ");
      out.write("< assignRightsKeyArray.length; i++)\r\n         {\r\n            var arrayNameScopeString = assignRightsKeyArray[i];\r\n\r\n            // Compare new name and scope to existing name and scope key\r\n            if (arrayNameScopeString == newNameScope)\r\n            {\r\n               stringInArray = true;\r\n\r\n               // compare\r\n               assignRightsValueArray[i] = newAssignRightsValue;\r\n               break;\r\n            }\r\n         }\r\n\r\n         // Not in the array\r\n         if (stringInArray == false)\r\n         {\r\n         \tassignRightsKeyArray[assignRightsKeyArray.length] = newNameScope;\r\n            assignRightsValueArray[assignRightsValueArray.length] = newAssignRightsValue;\r\n         }\r\n\r\n         for (var j = 0; j ");
      // Each change is stored under the key urlEncode(name);urlEncode(scope), and lookups compare
      // against the same encoded key. A repeated toggle therefore updates the stored value in
      // place rather than being appended again.
      out.write("< assignRightsKeyArray.length; j++)\r\n         {\r\n            combinedAssignRightsArray[j] = assignRightsKeyArray[j] + \";\" + assignRightsValueArray[j];\r\n         }\r\n\r\n         document.ModifyAssociationsForm.elements[\"MemberAssignRightsChanged\"].value=\"true\";\r\n      \tdocument.ModifyAssociationsForm.elements[\"MemberAssignRightsList\"].value=combinedAssignRightsArray.join(\"$\");\r\n      }\r\n   }\r\n   \r\n   function inheritanceCheckboxChange(fullName, scopeName, checkedValue)\r\n   {\r\n      //var checkboxValue \t\t= \"false\";\r\n      var stringInArray \t\t= false;\r\n      var newNameScope \t\t\t= urlEncode(fullName) + \";\" + urlEncode(scopeName);\r\n      var newInheritanceValue = checkedValue.toString();\r\n\r\n      // Convert boolean to string\r\n      if (checkedValue == true)\r\n      {\r\n         //checkboxValue = \"true\";\r\n      }\r\n      else\r\n      {\r\n      \t//checkboxValue = \"false\";\r\n      }\r\n\r\n      if (inheritanceKeyArray != null) // Global array of Names and scopes used as key\r\n      {\r\n         // Check array for existing memberId\r\n");
      // inheritanceCheckboxChange follows the same key and value scheme with its own arrays and
      // writes MemberInheritanceList and MemberInheritanceChanged. Unchecking a box stores "false"
      // rather than removing the entry, so every row the user touched is reported.
      out.write("         for (var i = 0; i ");
      out.write("< inheritanceKeyArray.length; i++)\r\n         {\r\n            var arrayNameScopeString = inheritanceKeyArray[i];\r\n\r\n            // Compare new name and scope to existing name and scope key\r\n            if (arrayNameScopeString == newNameScope)\r\n            {\r\n               stringInArray = true;\r\n\r\n               // compare\r\n               inheritanceValueArray[i] = newInheritanceValue;\r\n               break;\r\n            }\r\n         }\r\n\r\n         // Not in the array\r\n         if (stringInArray == false)\r\n         {\r\n         \tinheritanceKeyArray[inheritanceKeyArray.length] = newNameScope;\r\n            inheritanceValueArray[inheritanceValueArray.length] = newInheritanceValue;\r\n         }\r\n\r\n         for (var j = 0; j ");
      // rowsAreSelected returns true at the first checked box whose name contains RowCheckBox; the
      // remove and add-scope actions both depend on it. The header box is named NameCheckBox, so
      // it never counts as a row.
      out.write("< inheritanceKeyArray.length; j++)\r\n         {\r\n            combinedInheritanceArray[j] = inheritanceKeyArray[j] + \";\" + inheritanceValueArray[j];\r\n         }\r\n\r\n         document.ModifyAssociationsForm.elements[\"MemberInheritanceChanged\"].value=\"true\";\r\n      \tdocument.ModifyAssociationsForm.elements[\"MemberInheritanceList\"].value=combinedInheritanceArray.join(\"$\");\r\n      }\r\n   }\r\n\r\n   // Returns true if any scope checkboxes are checked\r\n   function rowsAreSelected()\r\n   {\r\n   \tvar elementCount \t= document.forms[0].elements.length;\r\n\r\n      for (var i = 0; i ");
      // setRowCheckBoxValues copies the header checkbox state to every row checkbox, selecting or
      // clearing all rows at once, including rows pre-checked because they have no scope.
      out.write("< elementCount; i++)\r\n      {\r\n      \tif (document.forms[0].elements[i].type == \"checkbox\")\r\n        \t{\r\n            if (document.forms[0].elements[i].name.search(\"RowCheckBox\") != -1)\r\n\t         {\r\n\t            if (document.forms[0].elements[i].checked)\r\n\t            {\r\n\t               return true;\r\n\t            }\r\n            }\r\n         }\r\n      }\r\n\r\n      return false;\r\n   }\r\n\r\n\tfunction setRowCheckBoxValues(checkBoxValue)\r\n   {\r\n   \tvar elementCount \t= document.forms[0].elements.length;\r\n\r\n      // Set all rowCheckBoxes to true\r\n      for (var i = 0; i ");
      // checkKey reads the key code from which when present and from keyCode otherwise. For Enter
      // (13) it runs the Add action and returns false; every other key returns true.
      out.write("< elementCount; i++)\r\n      {\r\n      \tif (document.forms[0].elements[i].type == \"checkbox\")\r\n        \t{\r\n            if (document.forms[0].elements[i].name.search(\"RowCheckBox\") != -1)\r\n\t         {\r\n\t\t         {\r\n\t\t            document.forms[0].elements[i].checked = checkBoxValue;\r\n\t\t         }\r\n            }\r\n         }\r\n      }\r\n   }\r\n\r\n   function checkKey(evt)\r\n   {\r\n      var keyCode = evt.which ? evt.which : evt.keyCode;\r\n      if (keyCode == 13)\r\n      {\r\n         ");
      // The Enter action is fixed when the page is built. SelfProvisioningRole "true" wires it to
      // addNameButtonSelected and any other value to addButtonSelected, matching the Add button
      // the form shows.
      if(c.var("SelfProvisioningRole").equals("true")) {
      out.write("\r\n            addNameButtonSelected();\r\n         ");
      }
      else {
      out.write("\r\n            addButtonSelected();\r\n         ");
      }
      // isMemberInTable and isScopeAssignedToMember search the rendered row checkboxes rather than
      // the hidden lists, decoding each value and comparing names and scopes without regard to
      // case.
      out.write("\r\n\r\n         return false;\r\n      }\r\n\r\n      return true;\r\n   }\r\n\r\n   function isMemberInTable(member)\r\n   {\r\n\t  // Check to see if the scope is assigned to the name\r\n\t  var elementCount \t= document.forms[0].elements.length;\r\n\t  var duplicateName = false;\r\n      var memberName;\r\n\r\n\t  for (var j = 0; j ");
      // isMemberInArray compares a name with the entries of m_aMembers built by onPageLoad,
      // ignoring case, so "Admin" matches "ADMIN".
      out.write("< elementCount; j++)\r\n\t  {\r\n\t   \t if (document.forms[0].elements[j].type == \"checkbox\")\r\n\t     {\r\n\t        if (document.forms[0].elements[j].name.search(\"RowCheckBox\") != -1)\r\n\t        {\r\n\t            memberName\t= parseName(document.forms[0].elements[j].value);\r\n\r\n\t            if (member.toUpperCase() == memberName.toUpperCase())\r\n\t            {\r\n\t              duplicateName = true;\r\n\t              break;\r\n               }\r\n\t      \t}\r\n\t     }\r\n\t  }\r\n      return duplicateName;\r\n   }\r\n\r\n   function isMemberInArray(member)\r\n   {\r\n\t  // Check to see if the scope is assigned to the name\r\n\t  var duplicateName = false;\r\n\r\n\t  for (var j = 0; j ");
      out.write("< m_aMembers.length; j++)\r\n\t  {\r\n         if (member.toUpperCase() == m_aMembers[j].toUpperCase())\r\n         {\r\n            duplicateName = true;\r\n            break;\r\n         }\r\n\t  }\r\n      return duplicateName;\r\n   }\r\n\r\n   function isScopeAssignedToMember(member, scope)\r\n   {\r\n\t   // Check to see if the scope is assigned to the name\r\n\t   var elementCount    = document.forms[0].elements.length;\r\n\t   var duplicateScope  = false;\r\n      var memberName;\r\n      var memberScope;\r\n\r\n      for (var j = 0; j ");
      // isScopeInArray picks entries of m_aMembersAndScopes whose text contains the member name,
      // ignoring case. It then splits each entry on ',' and compares element 1 with the scope,
      // also ignoring case. This expects NewMemberScopeList to hold member,scope pairs separated
      // by ';'.
      out.write("< elementCount; j++)\r\n\t   {\r\n\t   \tif (document.forms[0].elements[j].type == \"checkbox\")\r\n\t     \t{\r\n\t         if (document.forms[0].elements[j].name.search(\"RowCheckBox\") != -1)\r\n\t         {\r\n\t            memberName\t= parseName(document.forms[0].elements[j].value);\r\n\t            memberScope\t= parseScope(document.forms[0].elements[j].value);\r\n\r\n\t            if (member.toUpperCase() == memberName.toUpperCase())\r\n\t            {\r\n\t               if (scope.toUpperCase() == memberScope.toUpperCase())\r\n\t               {\r\n\t               \t// The name and scope are already in the table\r\n\t                  duplicateScope = true;\r\n\t                  break;\r\n\t               }\r\n\t            }\r\n\t      \t}\r\n\t      }\r\n\t   }\r\n\r\n      return duplicateScope;\r\n   }\r\n\r\n   function isScopeInArray(member, scope)\r\n   {\r\n\t\t// Check to see if the scope is assigned to the name\r\n\t  \tvar duplicateScope   = false;\r\n      var memberScopeArray = new Array();\r\n\r\n\t  \tfor (var j = 0; j ");
      // popup opens strUrl in a fixed named window, so a second call loads into that same window
      // instead of opening another.
      out.write("< m_aMembersAndScopes.length; j++)\r\n\t  \t{\r\n\t\t   if (m_aMembersAndScopes[j].toUpperCase().search(member.toUpperCase()) != -1)\r\n         {\r\n            memberScopeArray = m_aMembersAndScopes[j].split(\",\");\r\n\r\n            if (memberScopeArray[1].toUpperCase() == scope.toUpperCase())\r\n            {\r\n               duplicateScope = true;\r\n               break;\r\n            }\r\n         }\r\n\t  \t}\r\n      return duplicateScope;\r\n   }\r\n\r\n\r\n   function cleanupMVPackStrings(packString)\r\n   {\r\n      if (packString != null && packString == \"PP\")\r\n      {\r\n      \treturn \"\";\r\n      }\r\n      else\r\n      {\r\n      \treturn packString;\r\n      }\r\n   }\r\n\r\n\tfunction popup(strUrl)\r\n\t{\r\n\t\tvar strOptions = \"location=yes,toolbar=yes,menubar=yes,status=yes,scrollbars=yes,resizable=yes,top=20,left=20,width=800,height=400;\";\r\n\t\twindow.open(strUrl, \"novell\", strOptions);\r\n\t}\r\n\r\n\r\n");
      out.write("</SCRIPT>\r\n");
      out.write("</HEAD>\r\n");
      out.write("<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\" onload=\"onPageLoad();\">\r\n");
      // Calling submit() from the script functions does not fire this onsubmit handler, which is
      // why OKButtonClicked runs checkForMissingScopes itself before submitting.
      out.write("<FORM name=\"ModifyAssociationsForm\" method=post action=\"webacc\" onsubmit=\"return(checkForMissingScopes())\">\r\n   ");
      out.write("<input type=hidden name=\"taskId\" value=\"");
      // taskId and User.context are sent back with every submit, and setGeneralMsgUrl and the
      // Cancel links build their URLs from the same two variables.
      out.print(JSPConduit.toHTML(c.var("taskId")));
      out.write("\">\r\n   ");
      // merge and nextState default to the OK action's values; every other script action
      // overwrites both before it submits.
      out.write("<input type=hidden name=\"merge\" value=\"dev.GenConf\">\r\n   ");
      out.write("<input type=hidden name=\"error\" value=\"dev.MooGenErr\">\r\n   ");
      out.write("<input type=hidden name=\"User.context\" value=\"");
      out.print(JSPConduit.toHTML(c.var("User.context")));
      out.write("\">\r\n   ");
      out.write("<input type=hidden name=\"nextState\" value=\"updateModifyRoleAssociations\">\r\n   ");
      // Role.Member.Count is also the bound of the member row loop further down.
      out.write("<input type=hidden name=\"Role.Member.Count\" value=\"");
      out.print(JSPConduit.toHTML(c.var("Role.Member.Count")));
      out.write("\">\r\n   ");
      // DeleteMemberList through NewMemberAndScope start empty and receive the packed lists the
      // script builds. MemberInheritanceChanged and MemberAssignRightsChanged start as "false" and
      // become "true" on the first toggle.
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
      // NewMemberList and NewMemberScopeList carry the current membership into the page.
      // onPageLoad splits both, and addNamesToTable reads NewMemberList again at the moment of
      // each add.
      out.write("<input type=hidden name=\"NewMemberList\" value=\"");
      out.print(JSPConduit.toHTML(c.var("NewMemberList")));
      out.write("\">\r\n   ");
      out.write("<input type=hidden name=\"NewMemberScopeList\" value=\"");
      out.print(JSPConduit.toHTML(c.var("NewMemberScopeList")));
      out.write("\">\r\n   ");
      // The role type and the self-provisioning flag are written into hidden fields so they are
      // sent with every submission.
      out.write("<input type=hidden name=\"RBSAdmin_RoleType\" value=\"");
      out.print(JSPConduit.toHTML(c.var("RBSAdmin_RoleType")));
      out.write("\">\r\n   ");
      out.write("<input type=hidden name=\"SelfProvisioningRole\" value=\"");
      out.print(JSPConduit.toHTML(c.var("SelfProvisioningRole")));
      out.write("\">\r\n   ");
      out.write("<input type=hidden name=\"GeneralMsg.Url\" value=\"\">\r\n   ");
      // TreeName is the value a typed [Root] scope is compared as in the duplicate checks.
      out.write("<input type=hidden name=\"RoleManagementTask.TreeName\" value=\"");
      out.print(JSPConduit.toHTML(c.var("RoleManagementTask.TreeName")));
      out.write("\">\r\n   ");
      out.write("<!-- End of hidden tags -->\r\n\r\n   ");

   	// Title, help file and help window size are stored with c.set before TaskHeader_inc.jsp is
   	// included, so they are already set when that page runs. Only the exact type "iManager" gets
   	// the iManager title; every other value gets the eGuide title.
   	if (c.var("RBSAdmin_RoleType").equals("iManager")) {
   		c.set("TaskHeader.title", JSPConduit.toHTML(c.string("ModifyRoleAssociations.ModifyImanagerMembers")));
   	}
   	else {
   		c.set("TaskHeader.title", JSPConduit.toHTML(c.string("ModifyRoleAssociations.ModifyEguideMembers")));
      }

   
      c.set("TaskHeader.helpFile", "base/modifyroleassociations.html");
      c.set("TaskHeader.HelpWindowWidth", "500");
      c.set("TaskHeader.HelpWindowHeight", "500");
      out.write("\r\n   ");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/TaskHeader_inc.jsp"), out, true);
      out.write("\r\n\r\n   ");
      out.write("<BR>\r\n   ");
      out.write("<TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\">\r\n      ");
      out.write("<TR bgcolor=\"#FFFFFF\">\r\n\t     ");
      out.write("<TD colspan=\"2\" class=\"mediumtext\" nowrap valign=\"top\">");
      out.write("<b>");
      out.print( JSPConduit.toHTML(c.string("ModifyRoleAssociations.RoleName")) );
      out.write("</b>&nbsp;");
      out.print( JSPConduit.toHTML(c.var("RoleDisplayName")) );
      out.write("</TD>\r\n      ");
      out.write("</TR>\r\n\t  \t");
      out.write("<TR bgcolor=\"#FFFFFF\">\r\n\t     ");
      out.write("<TD colspan=\"2\" nowrap valign=\"top\">&nbsp;");
      out.write("</TD>\r\n\t  \t");
      out.write("</TR>\r\n      ");
      out.write("<TR bgcolor=\"#FFFFFF\">\r\n\t     ");
      out.write("<TD colspan=\"2\" class=\"smalltext2c\" valign=\"top\">");
      out.write("<b>");
      out.print( JSPConduit.toHTML(c.string("RBSManagement.SecurityNote")) );
      out.write("</b> ");
      out.print( JSPConduit.toHTML(c.string("RBSManagement.SecurityMessage")) );
      out.write("</TD>\r\n      ");
      out.write("</TR>\r\n      ");
      out.write("<TR bgcolor=\"#FFFFFF\">  \r\n        ");
      out.write("<TD colspan=\"2\" class=\"smalltext2c\" valign=\"top\">");
      out.write("<a href=\"javascript:;\" onmouseover=\"parent.status='http://");
      out.print(c.string("RBSManagement.SecurityMessageURL"));
      out.write("';return true;\" onclick=\"popup('http://");
      out.print(c.string("RBSManagement.SecurityMessageURL"));
      out.write("')\">");
      out.print( JSPConduit.toDisplay(c.string("RBSManagement.SecurityMessageURL")) );
      out.write("</a>");
      out.write("</TD>\r\n      ");
      out.write("</TR>\r\n      ");
      out.write("<TR bgcolor=\"#FFFFFF\">\r\n\t     ");
      out.write("<TD colspan=\"2\" nowrap valign=\"top\">&nbsp;");
      out.write("</TD>\r\n\t  \t");
      out.write("</TR>\r\n     \t");
      out.write("<TR bgcolor=\"#FFFFFF\">\r\n\t      ");
      out.write("<TD colspan=\"2\" nowrap valign=\"top\" class=\"smalltext2c\">\r\n\t\t\t\t");
      // The instruction text depends on SelfProvisioningRole: "true" gets the self-management
      // wording, any other value the general wording.
      if ( c.var("SelfProvisioningRole").equals("true") ) {
      out.write("\r\n            \t");
      out.print( JSPConduit.toHTML(c.string("ModifyRoleAssociations.EnterOrBrowse_SelfManagement")) );
      out.write("\r\n            ");
      }
       else {
      out.write("\r\n            \t");
      out.print( JSPConduit.toHTML(c.string("ModifyRoleAssociations.EnterOrBrowse")) );
      out.write("\r\n            ");
      }
      out.write("\r\n\t\t\t\t");
      out.write("<BR>\r\n\t\t\t");
      out.write("</TD>\r\n\t   ");
      out.write("</TR>\r\n      ");
      out.write("<TR bgcolor=\"#FFFFFF\">\r\n         ");
      out.write("<TD colspan=\"2\" nowrap valign=\"top\">");
      out.write("<P>&nbsp;");
      out.write("</P>");
      out.write("</TD>\r\n      ");
      out.write("</TR>\r\n   \t  ");
      out.write("<TR bgcolor=\"#FFFFFF\">\r\n      \t");
      out.write("<TD class=\"mediumtext\" width=\"5%\" valign=\"middle\">");
      out.print( JSPConduit.toHTML(c.string("ModifyRoleAssociations.NameColon")) );
      out.write("</TD>\r\n      \t");
      out.write("<TD class=\"mediumtext\" width=\"70%\">\r\n         \t");

				// These MVStringEditor_ values are set just before MVStringEditor_inc.jsp is
				// included. The name NameTextField is the one the script passes to
				// mvGetValuesAsPack and mvFocus, so the two must match. The object type comes from
				// RoleMemberFilter.
				c.set("MVStringEditor_name", "NameTextField");
				c.set("MVStringEditor_dnMode", "true");
				c.set("MVStringEditor_ignoreCase", "true");
				c.set("MVStringEditor_enforceUnique", "true");
				c.set("MVStringEditor_history", "true");
				c.set("MVStringEditor_objectTypeName", c.var("RoleMemberFilter"));
				
				// The editor size is set only for the browse interface; for any other interface
				// this code does not set it.
				if ( c.var("User.interface").equals("browse") )
					c.set("MVStringEditor_size", "5");				
			
	
      out.write("\r\n            ");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/MVStringEditor_inc.jsp"), out, true);
      out.write("\r\n         ");
      out.write("</TD>\r\n      ");
      out.write("</TR>\r\n    \t");
      // A self-provisioning role gets only an Add button wired to addNameButtonSelected. Any other
      // value renders the scope editor and an Add button wired to addButtonSelected.
      if ( c.var("SelfProvisioningRole").equals("true") ) {
      out.write("\r\n      ");
      out.write("<TR bgcolor=\"#FFFFFF\">\r\n      \t");
      out.write("<TD width=\"5%\">&nbsp;");
      out.write("</TD>\r\n         ");
      out.write("<TD width=\"70%\">\r\n      \t\t");
      out.write("<a href=\"#\" onClick=\"javascript:addNameButtonSelected();return false\">");
      out.write("<IMG src=\"");
      out.print(  c.getModulesUrl() + "/dev/images/" + c.string("Button.Add.image") );
      out.write("\" alt=\"");
      out.print(JSPConduit.toHTML(c.string("Button.Add.alt")) );
      out.write("\" title=\"");
      out.print(JSPConduit.toHTML(c.string("Button.Add.alt")) );
      out.write("\" border=0>");
      out.write("</a>\r\n      \t");
      out.write("</TD>\r\n      ");
      out.write("</TR>\r\n      ");
      }
       else {
      out.write("\r\n      ");
      out.write("<TR bgcolor=\"#FFFFFF\">\r\n      \t");
      out.write("<TD class=\"mediumtext\" width=\"5%\" valign=\"top\">");
      out.print( JSPConduit.toHTML(c.string("ModifyRoleAssociations.ScopeColon")) );
      out.write("</TD>\r\n         ");
      out.write("<TD width=\"70%\">\r\n            ");

				// The scope editor reuses the same MVStringEditor_ keys and overwrites the name
				// editor's values, so these calls must stay after the first include and before the
				// second.
				c.set("MVStringEditor_name", "ScopeTextField");
				c.set("MVStringEditor_dnMode", "true");
				c.set("MVStringEditor_ignoreCase", "true");
				c.set("MVStringEditor_enforceUnique", "true");
				c.set("MVStringEditor_history", "true");
				c.set("MVStringEditor_objectTypeName", c.var("RoleScopeFilter"));
				
				if ( c.var("User.interface").equals("browse") )
					c.set("MVStringEditor_size", "5");				

	
      out.write("\r\n            ");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/MVStringEditor_inc.jsp"), out, true);
      out.write("\r\n            ");
      // The Add link returns false after calling addButtonSelected, so the '#' href does not move
      // the page.
      out.write("<a href=\"#\" onClick=\"javascript:addButtonSelected();return false\">");
      out.write("<IMG src=\"");
      out.print(  c.getModulesUrl() + "/dev/images/" + c.string("Button.Add.image") );
      out.write("\" alt=\"");
      out.print(JSPConduit.toHTML(c.string("Button.Add.alt")) );
      out.write("\" title=\"");
      out.print(JSPConduit.toHTML(c.string("Button.Add.alt")) );
      out.write("\" border=0>");
      out.write("</a>\r\n\t\t\t");
      out.write("</TD>\r\n\t\t");
      out.write("</TR>\r\n      ");
      }
      out.write("\r\n      ");
      out.write("<TR bgcolor=\"#FFFFFF\">\r\n         ");
      out.write("<TD nowrap valign=\"top\">&nbsp;");
      out.write("</TD>\r\n      ");
      out.write("</TR>\r\n\t");
      out.write("</TABLE>\r\n \t");
      out.write("<TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\">\r\n      ");
      out.write("<TR bgcolor=\"#FFFFFF\">\r\n      \t");
      out.write("<TD valign=\"top\" colspan=\"6\">\r\n         \t");
      // Remove acts on the checked rows through nameRemoveButtonSelected; returning false keeps
      // the '#' link from navigating.
      out.write("<a href=\"#\" onClick=\"javascript:nameRemoveButtonSelected();return false\">");
      out.write("<IMG src=\"");
      out.print(  c.getModulesUrl() + "/dev/images/" + c.string("Button.RemoveSmall.image") );
      out.write("\" alt=\"");
      out.print(JSPConduit.toHTML(c.string("Button.RemoveSmall.alt")) );
      out.write("\" title=\"");
      out.print(JSPConduit.toHTML(c.string("Button.RemoveSmall.alt")) );
      out.write("\" border=0>");
      out.write("</a>\r\n      \t");
      out.write("</TD>\r\n      ");
      out.write("</TR>\r\n      ");
      out.write("<TR  bgcolor=\"#DFDDD5\" >\r\n      \t");
      out.write("<TD width=\"5%\" height=\"24\" class=\"tablecolumnhead1\">\r\n        \t\t");
      out.write("<DIV align=\"center\">");
      // The header checkbox has no value of its own in the workflow; its click only copies its
      // state to every row checkbox.
      out.write("<input type=\"checkbox\" name=\"NameCheckBox\" value=\"checkbox\" onclick=\"setRowCheckBoxValues(this.checked)\">");
      out.write("</DIV>\r\n      \t");
      out.write("</TD>\r\n   \t\t");
      out.write("<TD width=\"35%\" height=\"24\" class=\"tablecolumnhead1\">\r\n     \t\t\t");
      out.write("<DIV align=\"left\">");
      out.write("<font color=\"#FFFFFF\">");
      out.write("<b>");
      out.write("<font color=\"#000000\">");
      out.print( JSPConduit.toHTML(c.string("ModifyRoleAssociations.Name")) );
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
      out.print( JSPConduit.toHTML(c.string("ModifyRoleAssociations.Type")) );
      out.write("</font>");
      out.write("</b>");
      out.write("</font>");
      out.write("</DIV>\r\n   \t\t");
      out.write("</TD>\r\n   \t\t");
      out.write("<TD width=\"30%\" height=\"24\" class=\"tablecolumnhead1\">\r\n     \t\t\t");
      out.write("<DIV align=\"left\">");
      out.write("<font color=\"#FFFFFF\">");
      out.write("<b>");
      out.write("<font color=\"#000000\">");
      out.print( JSPConduit.toHTML(c.string("ModifyRoleAssociations.Scope")) );
      out.write("</font>");
      out.write("</b>");
      out.write("</font>");
      out.write("</DIV>\r\n   \t\t");
      out.write("</TD>\r\n         ");
      out.write("<TD width=\"10%\" height=\"24\" class=\"tablecolumnhead1\">\r\n     \t\t\t");
      out.write("<DIV align=\"center\" nowrap>");
      out.write("<font color=\"#FFFFFF\">");
      out.write("<b>");
      out.write("<font color=\"#000000\">");
      out.print( JSPConduit.toHTML(c.string("ModifyRoleAssociations.AssignRights")) );
      out.write("</font>");
      out.write("</b>");
      out.write("</font>");
      out.write("</DIV>\r\n   \t\t");
      out.write("</TD>\r\n   \t\t");
      out.write("<TD width=\"10%\" height=\"24\" class=\"tablecolumnhead1\">\r\n     \t\t\t");
      out.write("<DIV align=\"center\">");
      out.write("<font color=\"#FFFFFF\">");
      out.write("<b>");
      out.write("<font color=\"#000000\">");
      out.print( JSPConduit.toHTML(c.string("ModifyRoleAssociations.Inheritable")) );
      out.write("</font>");
      out.write("</b>");
      out.write("</font>");
      out.write("</DIV>\r\n   \t\t");
      out.write("</TD>\r\n      ");
      out.write("</TR>\r\n    \t");
      out.write("<!-- Load table info -->\r\n      ");
      // The row loop keeps its index, the current row colour and the previous member name as
      // conduit variables. The index starts as the string "0", and rows start white.
      c.set("i", "0");
      c.set("color", "#FFFFFF");
      c.set("previousName", "");

	// Each pass writes one table row for member index i, reading that member's fields as
	// Role.Member.<i>.FullName, ScopeFullName, ScopeDisplayName, Type, DynamicGroupAux,
	// AssignRights and Inheritance.
	while ( c.lt(c.var("i"), c.var("Role.Member.Count") ) ) {


      out.write("\r\n      ");
      out.write("<TR bgcolor=");
      out.print( c.var("color") );
      out.write(">\r\n\t     ");
      out.write("<TD class=\"mediumtext\">\r\n\t\t    ");
      out.write("<DIV align=\"center\">");
      out.write("<input type=\"checkbox\" name=\"RowCheckBox");
      out.print(c.var("i"));
      out.write("\" width=\"16\" height=\"16\" value=\"");
      // Each row checkbox is named RowCheckBox plus the index and carries
      // urlEncode(ScopeFullName):urlEncode(FullName), the format parseScope and parseName take
      // apart.
      out.print(JSPConduit.urlEncode(c.var("Role.Member." + c.var("i") + ".ScopeFullName")));
      out.write(":");
      out.print(JSPConduit.urlEncode(c.var("Role.Member." + c.var("i") + ".FullName")) );
      out.write("\"\r\n               ");
      // Rows with an empty ScopeDisplayName are rendered already checked, so a member without a
      // scope starts selected for Remove or for receiving a typed scope.
      if ( c.var("Role.Member." + c.var("i") + ".ScopeDisplayName").equals("") ) {
      out.write("\r\n               checked >\r\n               ");
      }
       else {
      out.write("\r\n               \t>\r\n               ");
      }
      out.write("\r\n          \t");
      out.write("</DIV>\r\n         ");
      out.write("</TD>\r\n\t\t ");
      out.write("<TD class=\"mediumtext\">\r\n            ");
      // The name cell is blank when this row's FullName equals the previous row's, ignoring case,
      // so consecutive rows for one member show the name once. previousName is updated only after
      // this test.
      if ( JSPConduit.toLower(c.var("Role.Member." + c.var("i") + ".FullName")).equals(JSPConduit.toLower(c.var("previousName"))) ) {
      out.write("\r\n\t\t\t\t&nbsp;\r\n            ");
      }
       else {
      out.write("\r\n\t\t\t\t");
      out.print(JSPConduit.toHTML(c.var("Role.Member." + c.var("i") + ".FullName")));
      out.write("\r\n            ");
      }
      c.set("previousName", c.var("Role.Member." + c.var("i") + ".FullName") );
      out.write("\r\n\t     ");
      out.write("</TD>\r\n\t\t ");
      out.write("<TD class=\"mediumtext\">\r\n\t\t    ");
      out.write("<IMG name=\"");
      out.print(JSPConduit.toHTML(c.var("Role.Member." + c.var("i") + ".Type")));
      out.write("\" alt=\"");
      out.print(JSPConduit.toHTML(c.string("ModifyRoleAssociations.TypeColon")));
      out.write(" ");
      out.print( JSPConduit.toHTML(c.var("Role.Member." + c.var("i") + ".Type")) );
      out.write("\" title=\"");
      out.print(JSPConduit.toHTML(c.string("ModifyRoleAssociations.TypeColon")));
      out.write(" ");
      out.print( JSPConduit.toHTML(c.var("Role.Member." + c.var("i") + ".Type")) );
      out.write("\" src=\"");
      // The type icon path is the raw Type value plus .gif under dev/images/dir.
      out.print( c.getModulesUrl() + "/dev/images/dir/" + c.var("Role.Member." + c.var("i") + ".Type") + ".gif" );
      out.write("\" border=0>\r\n\t\t\t");
      // Members whose DynamicGroupAux is "true" get a second, dynamic group icon after the type
      // icon.
      if ( c.var("Role.Member." + c.var("i") + ".DynamicGroupAux").equals("true") ) {
      out.write("\r\n\t\t\t");
      out.write("<IMG name=\"DynamicGroupAux\" alt=\"");
      out.print(JSPConduit.toHTML(c.string("ModifyRoleAssociations.TypeDynamicGroupAux")));
      out.write("\" title=\"");
      out.print(JSPConduit.toHTML(c.string("ModifyRoleAssociations.TypeDynamicGroupAux")) );
      out.write("\" src=\"");
      out.print(c.getModulesUrl() + "/dev/images/dir/dynamicGroup.gif" );
      out.write("\" border=0>\r\n\t\t\t");
      }
      out.write("\r\n\t\t ");
      out.write("</TD>\r\n\t\t ");
      // Only rows with a scope get the scope cell and the assign-rights and inheritance
      // checkboxes. Rows without one get the NoScope text and two empty cells, so every row has
      // the same number of columns.
      if ( ! c.var("Role.Member." + c.var("i") + ".ScopeDisplayName").equals("") ) {
      out.write("\r\n\t\t ");
      out.write("<TD class=\"mediumtext\">\r\n            ");
      // A self-provisioning role shows the SelfManagement text in place of the scope. Otherwise
      // the scope is a link to modifyScopeSelected only when the session attribute DeviceType is
      // "browser", and plain text for any other device.
      if ( c.var("SelfProvisioningRole").equals("true") ) {
      out.write("\r\n            ");
      out.print(JSPConduit.toHTML(c.string("RBSManagement.SelfManagement")));
      out.write("\r\n            ");
      }
       else if ( session.getAttribute("DeviceType").equals("browser") ) {
      out.write("\r\n               ");
      out.write("<a href=\"#\" onClick=\"javascript:modifyScopeSelected('");
      // Values passed into the onclick call are script-escaped first and HTML-escaped second. The
      // browser undoes the HTML escaping when it reads the attribute, which leaves a valid
      // JavaScript string literal.
      out.print( JSPConduit.toHTML(JSPConduit.toScript(c.var("Role.Member." + c.var("i") + ".FullName"))) );
      out.write("','");
      out.print( JSPConduit.toHTML(JSPConduit.toScript(c.var("Role.Member." + c.var("i") + ".ScopeFullName"))) );
      out.write("');return false\">");
      out.print( JSPConduit.toHTML(c.var("Role.Member." + c.var("i") + ".ScopeDisplayName")) );
      out.write("</a>\r\n            ");
      } else {
      out.write("\r\n            ");
      out.print( JSPConduit.toHTML(c.var("Role.Member." + c.var("i") + ".ScopeDisplayName")) );
      out.write("\r\n\t\t\t");
      }
      out.write("\r\n\t     ");
      out.write("</TD>\r\n         ");
      out.write("<TD class=\"mediumtext\">\r\n\t\t    ");
      out.write("<DIV align=\"center\">\r\n               ");
      // The assign-rights box passes the row's name, scope, new checked state and index to
      // AssignRightsCheckBoxChange. It starts checked only when AssignRights reads "true".
      out.write("<input type=\"checkbox\" name=\"AssignRightsCheckBox");
      out.print(c.var("i"));
      out.write("\" onclick=\"AssignRightsCheckBoxChange('");
      out.print( JSPConduit.toHTML(JSPConduit.toScript(c.var("Role.Member." + c.var("i") + ".FullName"))) );
      out.write("','");
      out.print( JSPConduit.toHTML(JSPConduit.toScript(c.var("Role.Member." + c.var("i") + ".ScopeFullName"))) );
      out.write("',this.checked,");
      out.print(c.var("i") );
      out.write(")\"\r\n               ");
      if ( JSPConduit.toHTML(c.var("Role.Member." + c.var("i") + ".AssignRights")).equals("true") ) {
      out.write("\r\n                  CHECKED\r\n               ");
      }
      out.write(" width=\"15%\" height=\"16\"\r\n               \t>\r\n          \t");
      out.write("</DIV>\r\n\t\t ");
      out.write("</TD>\r\n\t\t ");
      out.write("<TD class=\"mediumtext\">\r\n\t\t    ");
      out.write("<DIV align=\"center\">\r\n               ");
      out.write("<input type=\"checkbox\" name=\"InheritanceCheckBox");
      out.print(c.var("i"));
      out.write("\" width=\"15%\" height=\"16\" onclick=\"inheritanceCheckboxChange('");
      out.print( JSPConduit.toHTML(JSPConduit.toScript(c.var("Role.Member." + c.var("i") + ".FullName"))) );
      out.write("','");
      out.print( JSPConduit.toHTML(JSPConduit.toScript(c.var("Role.Member." + c.var("i") + ".ScopeFullName"))) );
      out.write("',this.checked)\"\r\n               ");
      // When RBSXMLAttributeDefined is "true", a self-provisioning role shows the inheritance box
      // checked and disabled, and other roles check it when Inheritance reads "true". When the
      // attribute is not "true", the box is disabled and unchecked.
      if ( c.var("RBSXMLAttributeDefined").equals("true") ) {
      if ( c.var("SelfProvisioningRole").equals("true") ) {
      out.write("\r\n                     CHECKED disabled>\r\n                     ");
      }
       else if ( JSPConduit.toHTML(c.var("Role.Member." + c.var("i") + ".Inheritance")).equals("true") ) {
      out.write("\r\n                     CHECKED\r\n                  ");
      }
       else {
      out.write("\r\n                  >\r\n                  ");
      }
      }
       else {
      out.write("\r\n\t\t\t   disabled>\r\n\t\t\t   ");
      }
      out.write("\r\n          \t");
      out.write("</DIV>\r\n         ");
      out.write("</TD>\r\n\t\t    ");
      }
       else {
      out.write("\r\n         ");
      out.write("<TD class=\"mediumtext\">");
      out.print( JSPConduit.toHTML(c.string("ModifyRoleAssociations.NoScope")) );
      out.write("</TD>\r\n\t\t ");
      out.write("<TD>&nbsp;");
      out.write("</TD>\r\n         ");
      out.write("<TD>&nbsp;");
      out.write("</TD>\r\n\t\t    ");
      }
      out.write("\r\n\t  ");
      out.write("</TR>\r\n   \t     ");
 
   			// Worked example with names A, a, B: row 0 is white; the next name a matches
   			// previousName A ignoring case, so row 1 stays white; B differs, so row 2 turns
   			// #EFEEE9.
   			c.inc("i");
   			// Alternate the row colour whenever the member name changes
   			if ( ! JSPConduit.toLower(c.var("Role.Member." + c.var("i") + ".FullName")).equals(JSPConduit.toLower(c.var("previousName"))) ) {
   				if ( c.var("color").equals("#FFFFFF") )
   					c.set("color", "#EFEEE9");
   				else
   					c.set("color", "#FFFFFF");
   			}
   			
   		}
   	
      out.write("\r\n\t");
      out.write("</TABLE>\r\n\t");
      out.write("<BR>\r\n   ");
      out.write("<TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" align=\"left\">\r\n  \t\t");
      out.write("<TR>\r\n      \t");
      // The note appears only when SelfProvisioningRole is exactly "false".
      if ( c.var("SelfProvisioningRole").equals("false") ) {
      out.write("\r\n         \t");
      out.write("<TD colspan=\"2\" class=\"smalltext2c\">");
      out.print( JSPConduit.toHTML(c.string("ModifyRoleAssociations.Note")) );
      out.write("</TD>\r\n         ");
      }
      out.write("\r\n      ");
      out.write("</TR>\r\n      ");
      out.write("<TR>\r\n\t      ");
      out.write("<TD colspan=\"2\">&nbsp;");
      out.write("</TD>\r\n\t   ");
      out.write("</TR>\r\n      ");
      out.write("<TR>\r\n      \t");
      out.write("<TD align=\"left\" class=\"ruleabove\">\r\n            ");
      out.write("<a href=\"#\" onClick=\"javascript:OKButtonClicked();return false\">");
      out.write("<IMG name=\"Ok\" alt=\"");
      // The OK image is a link whose onclick runs OKButtonClicked and returns false, so the link
      // itself never navigates and submission happens only through the script.
      out.print(JSPConduit.toHTML(c.string("Button.OK.alt")));
      out.write("\" title=\"");
      out.print(JSPConduit.toHTML(c.string("Button.OK.alt")) );
      out.write("\" src=\"");
      out.print(c.getModulesUrl() + "/dev/images/" + c.string("Button.OK.image") );
      out.write("\" border=0>");
      out.write("</a>\r\n            ");
      // Cancel is a plain link, so no pending edits are sent. The exact type "iManager" returns to
      // the role summary, and every other type to the eGuide summary.
      if ( c.var("RBSAdmin_RoleType").equals("iManager") ) {
      out.write("\r\n            \t");
      out.write("<a href=\"webacc?taskId=");
      out.print(JSPConduit.toHTML(c.var("taskId")));
      out.write("&merge=fw.RoleTaskSummary&User.context=");
      out.print(JSPConduit.toHTML(c.var("User.context")));
      out.write("&nextState=getRolesAndAssignedTasks\">");
      out.write("<IMG name=\"Cancel\" alt=\"");
      out.print(JSPConduit.toHTML(c.string("Button.Cancel.alt")));
      out.write("\" title=\"");
      out.print(JSPConduit.toHTML(c.string("Button.Cancel.alt")) );
      out.write("\" src=\"");
      out.print(c.getModulesUrl() + "/dev/images/" + c.string("Button.Cancel.image") );
      out.write("\" border=0>");
      out.write("</a>\r\n            ");
      }
       else {
      out.write("\r\n            \t");
      out.write("<a href=\"webacc?taskId=");
      out.print(JSPConduit.toHTML(c.var("taskId")));
      out.write("&merge=fw.EguideRoleTaskSummary&User.context=");
      out.print(JSPConduit.toHTML(c.var("User.context")));
      out.write("&nextState=getEguideRolesAndAssignedTasks\">");
      out.write("<IMG name=\"Cancel\" alt=\"");
      out.print(JSPConduit.toHTML(c.string("Button.Cancel.alt")));
      out.write("\" title=\"");
      out.print(JSPConduit.toHTML(c.string("Button.Cancel.alt")) );
      out.write("\" src=\"");
      out.print(c.getModulesUrl() + "/dev/images/" + c.string("Button.Cancel.image") );
      out.write("\" border=0>");
      out.write("</a>\r\n            ");
      }
      out.write("\r\n         ");
      out.write("</TD>\r\n      ");
      out.write("</TR>\r\n   ");
      out.write("</TABLE>\r\n   ");
      out.write("</FONT>\r\n");
      out.write("</FORM>\r\n");
      // The footer include comes after the form closes and before the body ends.
      JspRuntimeLibrary.include(request, response, c.getPath("dev/OSFooter_inc.jsp"), out, true);
      out.write("\r\n");
      out.write("</BODY>");
      out.write("</HTML>\r\n");
    } catch (Throwable t) {
      // out is pointed back at the page's writer, and any output still buffered is discarded so
      // that a partial page does not precede whatever handlePageException produces.
      out = _jspx_out;
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // releasePageContext runs after success and after failure; it is skipped only when the
      // factory was never obtained.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
