/*
 * Renders the page for editing the roles assigned to one member, with the scope, assign-rights
 * flag and inheritance setting of each role/scope row, and writes the browser script that drives
 * that table. On the server side, resource strings and request variables are read through a
 * JSPConduit bound to the request. The output is, in order, the head with its script includes and
 * inline script, the hidden form fields, a role and scope entry area, then one table row per
 * Member.Role entry. The script never changes table rows in place when adding or removing. It
 * encodes the change into a hidden field, sets merge and nextState, and submits
 * ModifyAssociationsForm so the server renders the page again. Assign-rights and inheritance edits
 * collect in page-global key/value arrays that are serialized into hidden lists on every change.
 * OK posts to dev.GenConf, while Apply and Refresh return to this page.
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

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;

/**
 * Holds no instance state of its own, so each request is handled entirely inside _jspService using
 * locals and the conduit.
 */
public final class ModifyMemberAssignedRolesPage_jsp extends HttpJspBase implements JspSourceDependent {
	private static java.util.Vector _jspx_dependants;

	/**
	 * Reports the page's source dependencies for the JSP runtime, taken from the static
	 * _jspx_dependants field.
	 */
	public java.util.List getDependants() {
		return _jspx_dependants;
	}

	/**
	 * Writes the whole response in one pass: setup, head and script, hidden fields, entry area,
	 * role table, buttons, footer. Any failure is handed to the page context in the catch block.
	 */
	public void _jspService(HttpServletRequest request, HttpServletResponse response) throws java.io.IOException, ServletException {
		// Declared before the try block so that the catch and finally blocks can still see
		// whatever was created before a failure.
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
			_jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
			// The content type and UTF-8 charset are set before the page context creates the
			// writer, because a charset set after the writer exists no longer takes effect.
			response.setContentType("text/html;charset=utf-8");
			// The arguments ask for a session, an 8192-byte output buffer and automatic flushing.
			// The buffer lets the catch block discard a partly written page.
			pageContext = _jspxFactory.getPageContext(this, request, response,
					null, true, 8192, true);
			// These copies exist only so the error handler can reach the original context and
			// writer.
			_jspx_page_context = pageContext;
			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();
			// The session is needed further down, where the DeviceType attribute chooses how each
			// scope cell is rendered.
			session = pageContext.getSession();
			out = pageContext.getOut();
			_jspx_out = out;

			out.write('\n');
			// Every resource string and request variable below is read through this one conduit,
			// and the c.set calls further down are made on it as well.
			com.novell.webaccess.common.JSPConduit c = JSPConduit
					.getJSPConduit(request);
			// All three string tables are loaded before the first c.string lookup, which builds
			// the page title a few lines below.
			c.stringTable("DevResources");
			c.stringTable("FwResources");
			c.stringTable("BaseResources");
			out.write("\n\n<HTML>\n");
			out.write("<HEAD>\n<TITLE>");
			out.print(JSPConduit.toHTML(c.string("ModifyMemberAssignedRoles.Title")));
			out.write("</TITLE>\n");
			out.write("<LINK href=\"");
			out.print(c.getModulesUrl() + "/dev/css/hf_style.css");
			out.write("\" rel=\"styleSheet\" type=\"text/css\">\n");
			// These script blocks go into the head ahead of the page's own SCRIPT. The page's
			// functions call mvFocus, mvGetValuesAsPack, unpack, urlEncode, urlDecode and
			// returnFromOS but do not define them.
			org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
			out.write('\n');
			org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/MVStringEditorScripts_inc.jsp"), out, true);
			out.write('\n');
			org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/OSScripts_inc.jsp"), out, true);
			out.write("\n<SCRIPT language=\"JavaScript\">\n\n");
			out.write("   //Global variables\n");
			// These arrays live only as long as the loaded page, since every action ends in a form
			// submit that reloads it. Each key array and its value array stay aligned by index,
			// and each combined array is rebuilt from the pair on every change.
			out.write("   var deleteItemsArray \t\t\t= new Array();\n");
			out.write("   var modifyScopeArray \t\t\t= new Array();\n");
			out.write("   var inheritanceKeyArray \t\t= new Array();\n");
			out.write("   var inheritanceValueArray \t\t= new Array();\n");
			out.write("   var combinedInheritanceArray \t= new Array();\n");
			out.write("   var assignRightsKeyArray \t\t= new Array();\n");
			out.write("   var assignRightsValueArray \t= new Array();\n");
			out.write("   var combinedAssignRightsArray = new Array();\n");

			// Keeps the scope-editing window so that a second click can focus it instead of
			// opening another.
			out.write("   var myWindow;\n");

			out.write("   var userInterface \t\t\t\t= \"");
			// The value is placed inside a JavaScript string literal, which is why toScript is
			// used here and toHTML is used for HTML attributes.
			out.print(JSPConduit.toScript(c.var("User.interface")));
			out.write("\";\n");
			out.write("   var EMPTY_STRING\t\t\t\t\t= \"\";\n");
			// The Java escape writes a backslash followed by n into the script, so the browser
			// sees the JavaScript escape and gets a real newline inside the alert strings.
			out.write("   var NEW_LINE\t\t\t\t\t\t= \"\\n\";\n");

			out.write("\n   //===========================================\n");
			out.write("   // onPageLoad()\n");
			out.write("   //===========================================\n");
			// Runs from the body onload, when the form exists. setGeneralMsgUrl fills its hidden
			// field first, showNotice reads the value the server rendered, and focus moves to the
			// role editor last.
			out.write("   function onPageLoad()\n");
			out.write("   {\n");
			out.write("      setGeneralMsgUrl();\n");
			out.write("      returnFromOS(); //Set this for the ObjectSelector\n");
			out.write("      showNotice();\n");
			out.write("      setFocusToFormElement();\n");
			out.write("   }\n");

			out.write("\n   //===========================================\n");
			out.write("   // showNotice()\n");
			out.write("   //===========================================\n");
			// Shows the unsaved-changes notice only when the server rendered exactly "true" into
			// modifyMemberTableChangesNotSaved. Any other value leaves the div at display none.
			out.write("   function showNotice()\n");
			out.write("   {\n");
			out.write("      if (document.ModifyAssociationsForm.elements[\"modifyMemberTableChangesNotSaved\"].value == \"true\")\n");
			out.write("      {\n");
			out.write("        document.getElementById('notice').style.display = 'block';\n");
			out.write("      }\n");
			out.write("   }\n");

			out.write("\n   //==================================\n");
			out.write("   // setFocusToFormElement()\n");
			out.write("   //==================================\n");
			out.write("   function setFocusToFormElement()\n");
			out.write("   {\n");
			out.write("      mvFocus(\"RoleTextField\");\n");
			out.write("   }\n");

			out.write("\n   //==================================\n");
			out.write("   // setWaitCursor()\n");
			out.write("   // cursorStyle is either set to 'wait' or 'default'\n");
			out.write("   //==================================\n");
			// Callers pass "wait" before submitting and "default" when a submit is called off.
			out.write("   function setWaitCursor(cursorStyle)\n");
			out.write("   {\n");
			out.write("\t   document.body.style.cursor=cursorStyle;\n");
			out.write("   }\n");

			out.write("\n   //===========================================\n");
			out.write("   // isEmpty()\n");
			out.write("   //===========================================\n");
			// Only null, undefined (which equals null under ==) and "" count as empty. A string
			// made only of spaces is not empty.
			out.write("   function isEmpty(inputStr)\n");
			out.write("   {\n");
			out.write("   \tif (inputStr == null || inputStr == EMPTY_STRING)\n");
			out.write("      {\n");
			out.write("         return true;\n");
			out.write("      }\n");
			out.write("      else\n");
			out.write("      {\n");
			out.write("         return false;\n");
			out.write("      }\n");
			out.write("   }\n");

			out.write("\n   //===========================================\n");
			out.write("   // checkNullInput()\n");
			out.write("   //===========================================\n");
			// Returns false and shows one alert at the first table row whose scope is null, empty
			// or the literal "No Scope". It scans every row, checked or not, and returns true when
			// all rows pass.
			out.write("   function checkNullInput()\n");
			out.write("   {\n");
			// The scans here and below treat forms[0] as the same form reached elsewhere by the
			// name ModifyAssociationsForm, so they rely on it being the first form in the
			// document.
			out.write("      var elementCount = document.forms[0].elements.length;\n");
			out.write("\n");
			out.write("      for (var i = 0; i < elementCount; i++)\n");
			out.write("      {\n");
			out.write("      \tif (document.forms[0].elements[i].type == \"checkbox\")\n");
			out.write("        \t{\n");
			// search matches anywhere in the name, so RowCheckBox0, RowCheckBox1 and so on all
			// match, while the header's NameCheckBox does not.
			out.write("            if (document.forms[0].elements[i].name.search(\"RowCheckBox\") != -1)\n");
			out.write("\t         {\n");
			out.write("\t            var memberScope\t= parseScope(document.forms[0].elements[i].value);\n");
			out.write("\n");
			out.write("               // Note: add this to the properties file\n");
			out.write("\t            if (memberScope == null || memberScope == EMPTY_STRING || memberScope == \"No Scope\")\n");
			out.write("\t            {\n");
			out.write("\t               alert(\"");
			out.print(JSPConduit.toScript(c.string("RBSManagement.MissingScope")));
			out.write("\");\n");
			out.write("\t               return false;\n");
			out.write("\t            }\n");
			out.write("            }\n");
			out.write("         }\n");
			out.write("      }\n");
			out.write("      return true;\n");
			out.write("   }\n");

			out.write("\n   //===========================================\n");
			out.write("   // setGeneralMsgUrl()\n");
			out.write("   //===========================================\n");
			out.write("   function setGeneralMsgUrl()\n");
			out.write("   {\n");
			// The task id and user context are baked into the URL when the page is rendered. The
			// URL is written again just before OK or Apply submits.
			out.write("      document.ModifyAssociationsForm.elements[\"GeneralMsg.Url\"].value = \"webacc?taskId=");
			out.print(JSPConduit.toScript(c.var("taskId")));
			out.write("&merge=fw.ModifyMemberAssignedRolesGetNamePage&nextState=initialState&User.context=");
			out.print(JSPConduit.toScript(c.var("User.context")));
			out.write("\";\n");
			out.write("   }\n");

			out.write("\n   //===========================================\n");
			out.write("   // nameRemoveButtonSelected()\n");
			out.write("   //===========================================\n");
			// Queues every checked row for deletion as URL-encoded name;scope, using an empty
			// scope when a row has none. It then submits back to this page with nextState
			// deleteMembersFromTable. With no row checked it only shows an alert.
			out.write("   function nameRemoveButtonSelected()\n");
			out.write("   {\n");
			out.write("      if (rowsAreSelected() == true)\n");
			out.write("      {\n");
			out.write("         var count \t\t\t= 0;\n");
			out.write("         var elementCount \t= document.forms[0].elements.length;\n");
			out.write("\n");
			out.write("         for (var i = 0; i < elementCount; i++)\n");
			out.write("\t      {\n");
			out.write("\t      \tif (document.forms[0].elements[i].type == \"checkbox\")\n");
			out.write("\t        \t{\n");
			out.write("\t            if (document.forms[0].elements[i].name.search(\"RowCheckBox\") != -1)\n");
			out.write("\t\t         {\n");
			out.write("\t\t            if (document.forms[0].elements[i].checked)\n");
			out.write("\t\t            {\n");
			out.write("\t                  var memberName\t\t= parseName(document.forms[0].elements[i].value);\n");
			out.write("\t                  var memberScope\t= parseScope(document.forms[0].elements[i].value);\n");
			out.write("\n");
			out.write("\t                  if (memberScope != null && memberScope != EMPTY_STRING)\n");
			out.write("\t                  {\n");
			// A decoded scope goes through urlEncode again, so the name and scope parts of each
			// entry are sent in encoded form.
			out.write("\t                     deleteItemsArray[count] = urlEncode(memberName) + \";\" + urlEncode(memberScope) + \"$\";\n");
			out.write("\t\t                  count++;\n");
			out.write("\t                  }\n");
			out.write("\t                  else\n");
			out.write("\t                  {\n");
			out.write("                        deleteItemsArray[count] = urlEncode(memberName) + \";\" + EMPTY_STRING + \"$\";\n");
			out.write("\t\t                  count++;\n");
			out.write("\t                  }\n");
			out.write("\t               }\n");
			out.write("               }\n");
			out.write("\t         }\n");
			out.write("\t      }\n");
			out.write("\n");
			out.write("         if (deleteItemsArray != null && deleteItemsArray.length > 0)\n");
			out.write("         {\n");
			out.write("            setWaitCursor(\"wait\");\n");
			out.write("\n");
			// The hidden fields are filled before merge and nextState are set, and submit comes
			// last, so the request carries the whole change. The count field holds the number of
			// rows queued, for example 2 when two rows are checked.
			out.write("            document.ModifyAssociationsForm.elements[\"DeleteMemberFromRoleList\"].value = deleteItemsArray.join(\"$\");\n");
			out.write("\t         document.ModifyAssociationsForm.elements[\"DeleteMemberFromRoleListCount\"].value = count;\n");
			out.write("            document.ModifyAssociationsForm.elements[\"ModifyMemberTableChanged\"].value = \"true\";\n");
			out.write("\n");
			out.write("\t         // make the changes to DS and return\n");
			out.write("\t\t      document.ModifyAssociationsForm.elements[\"merge\"].value=\"fw.ModifyMemberAssignedRolesPage\";\n");
			out.write("\t\t      document.ModifyAssociationsForm.elements[\"nextState\"].value=\"deleteMembersFromTable\";\n");
			out.write("\t\t      document.ModifyAssociationsForm.submit();\n");
			out.write("         }\n");
			out.write("      }\n");
			out.write("      else\n");
			out.write("      {\n");
			out.write("      \talert(\"");
			out.print(JSPConduit.toScript(c.string("RBSManagement.NoObjectsSelected")));
			out.write("\");\n");
			out.write("      }\n");
			out.write("   }\n");

			out.write("\n");
			out.write("\t//===========================================\n");
			out.write("   // addButtonSelected()\n");
			out.write("   //===========================================\n");
			// Chooses an action from which editors hold text. With both filled it adds role/scope
			// pairs, with roles only it adds bare roles, and with scopes only it adds those scopes
			// to the checked rows. With neither filled it shows an alert.
			out.write("   function addButtonSelected()\n");
			out.write("   {\n");
			// A pack equal to the literal "PP" is treated as empty by cleanupMVPackStrings, so an
			// untouched editor falls through to the alert branch.
			out.write("      var newMemberStr \t= cleanupMVPackStrings(mvGetValuesAsPack(\"RoleTextField\"));\n");
			out.write("      var newScopeStr \t= cleanupMVPackStrings(mvGetValuesAsPack(\"ScopeTextField\"));\n");
			out.write("\n");
			out.write("      if (!isEmpty(newMemberStr) && !isEmpty(newScopeStr))\n");
			out.write("      {\n");
			out.write("      \taddRolesAndScopes();\n");
			out.write("      }\n");
			out.write("      else if (!isEmpty(newMemberStr))\n");
			out.write("      {\n");
			out.write("         addNamesToTable(newMemberStr);\n");
			out.write("      }\n");
			out.write("      else if (!isEmpty(newScopeStr))\n");
			out.write("      {\n");
			out.write("      \taddScopesToTable(newScopeStr);\n");
			out.write("      }\n");
			out.write("      else\n");
			out.write("      {\n");
			out.write("      \talert(\"");
			out.print(JSPConduit.toScript(c.string("ModifyMemberAssignedRoles.FieldsEmpty")));
			out.write("\");\n");
			out.write("      }\n");
			out.write("   }\n");

			out.write("\n   //===========================================\n");
			out.write("   // addRolesAndScopes()\n");
			out.write("   //===========================================\n");
			// Called only after both editors were found non-empty. It reads both again and builds
			// every role-by-scope pair, skipping pairs the table already holds. For example, with
			// R1/S1 already in the table, roles R1 and R2 and scopes S1 and S2 give R1;S2, R2;S1
			// and R2;S2, plus one alert for R1 and S1.
			out.write("   function addRolesAndScopes()\n");
			out.write("   {\n");
			out.write("      var duplicateName \t\t= false;\n");
			out.write("      var duplicateScope \t\t= false;\n");
			out.write("      var finalArray\t\t\t\t= new Array();\n");
			out.write("      var searchResultsArray \t= new Array();\n");
			out.write("      var count \t\t\t\t\t= 0;\n");
			out.write("      var newMemberString\t\t= EMPTY_STRING;\n");
			out.write("      var roleArray \t\t\t\t= unpack(mvGetValuesAsPack(\"RoleTextField\"));\n");
			out.write("      var scopeArray\t\t\t\t= unpack(mvGetValuesAsPack(\"ScopeTextField\"));\n");
			out.write("\n");
			out.write("      if (roleArray != null)\n");
			out.write("      {\n");
			out.write("         for (var i = 0; i < roleArray.length; i++)\n");
			out.write("\t      {\n");
			// The role is matched against row names case-insensitively. Only roles already in the
			// table need the per-scope duplicate check.
			out.write("            duplicateName = isMemberInTable(roleArray[i]);\n");
			out.write("\n");
			out.write("            if (duplicateName)\n");
			out.write("            {\n");
			out.write("            \tfor (var j = 0; j < scopeArray.length; j++)\n");
			out.write("               {\n");
			out.write("                  duplicateScope = isScopeAssignedToRole(roleArray[i],scopeArray[j])\n");
			out.write("\n");
			out.write("                  if (duplicateScope == false)\n");
			out.write("                  {\n");
			out.write("                  \tfinalArray[count] = urlEncode(roleArray[i]) + \";\" + urlEncode(scopeArray[j]);\n");
			out.write("            \t\t\tcount++;\n");
			out.write("                  }\n");
			out.write("                  else\n");
			out.write("                  {\n");
			out.write("                  \t// The name and scope are already in the table\n");
			// One alert is shown per duplicate pair, so several duplicates mean several dialogs
			// before anything is submitted.
			out.write("                     alert(\"");
			out.print(JSPConduit.toScript(c.string("ModifyMemberAssignedRoles.MemberAndScopeAlreadyInTable")));
			out.write("\"\n");
			out.write("                     \t+ NEW_LINE + NEW_LINE + \"");
			out.print(JSPConduit.toScript(c.string("ModifyMemberAssignedRoles.RoleColon")));
			out.write("\"\n");
			out.write("                        + \" \" + roleArray[i] + NEW_LINE + \"");
			out.print(JSPConduit.toScript(c.string("ModifyMemberAssignedRoles.ScopeColon")));
			out.write("\"\n");
			out.write("                        + \" \" + scopeArray[j]);\n");
			out.write("                  }\n");
			out.write("\t\t         }\n");
			out.write("\t\t      }\n");
			out.write("            else\n");
			out.write("            {\n");
			out.write("               // The member does not exist in the table. Assign all of the selected scopes to the member\n");
			out.write("               for (var k = 0; k < scopeArray.length; k++)\n");
			out.write("         \t\t{\n");
			// A role not yet in the table gets all the entered scopes without any check.
			out.write("               \tfinalArray[count] = urlEncode(roleArray[i]) + \";\" + urlEncode(scopeArray[k]);\n");
			out.write("         \t\t\tcount++;\n");
			out.write("\t\t         }\n");
			out.write("\t\t      }\n");
			out.write("         }\n");
			out.write("      }\n");
			out.write("\n");
			// If every pair was a duplicate, finalArray is empty and nothing is submitted. The
			// alerts are the only result.
			out.write("      if (finalArray != null && finalArray.length > 0)\n");
			out.write("      {\n");
			out.write("         if (finalArray.length > 0)\n");
			out.write("         {\n");
			out.write("            setWaitCursor(\"wait\");\n");
			out.write("\n");
			out.write("            document.ModifyAssociationsForm.elements[\"ModifyMemberTableChanged\"].value = \"true\";\n");
			// Pairs are joined with "$" into NewMemberAndScope. Each pair is the encoded role, a
			// ";", and the encoded scope.
			out.write("            document.ModifyAssociationsForm.elements[\"NewMemberAndScope\"].value = finalArray.join(\"$\");\n");
			out.write("            document.ModifyAssociationsForm.elements[\"merge\"].value=\"fw.ModifyMemberAssignedRolesPage\";\n");
			out.write("\t\t\t   document.ModifyAssociationsForm.elements[\"nextState\"].value=\"addRoleAndScopeToTable\";\n");
			out.write("\t\t\t   document.ModifyAssociationsForm.submit();\n");
			out.write("         }\n");
			out.write("      }\n");
			out.write("   }\n");

			out.write("\n   //===========================================\n");
			out.write("   // addNamesToTable()\n");
			out.write("   //===========================================\n");
			// Adds roles with no scope. Names already shown in the table, compared
			// case-insensitively, are gathered into one alert. The rest are URL-encoded, joined
			// with "$" and submitted with nextState addRolesToTable. For example, A already listed
			// plus new B gives an alert naming A and a submit of B alone.
			out.write("   function addNamesToTable(mvString)\n");
			out.write("   {\n");
			out.write("      var resultsArray \t\t\t= unpack(mvString);\n");
			out.write("      var memberExistsArray\t= new Array();\n");
			out.write("      var finalArray\t\t\t\t= new Array();\n");
			out.write("      var duplicateName \t\t= false;\n");
			out.write("      var newMemberString\t\t= EMPTY_STRING;\n");
			out.write("      var count \t\t\t\t\t= 0;\n");
			out.write("      var memberExistsCount\t= 0;\n");
			out.write("\n");
			out.write("      if (resultsArray != null)\n");
			out.write("      {\n");
			out.write("         for (var j = 0; j < resultsArray.length; j++)\n");
			out.write("\t      {\n");
			out.write("          \tnewMemberString = resultsArray[j].toString();\n");
			out.write("\n");
			out.write("            // Defect 295793 - Added toString() here for 'simple' support.\n");
			// Each unpacked value is turned into a string before the lookup, which calls
			// toUpperCase on it.
			out.write("            var bVal = isRoleNameInTable(resultsArray[j].toString());\n");
			out.write("\n");
			out.write("            if (bVal == true)\n");
			out.write("            {\n");
			out.write("\t            memberExistsArray[memberExistsCount++] = newMemberString;\n");
			out.write("               duplicateName = true;\n");
			out.write("\t         }\n");
			out.write("\n");
			out.write("\t         if (duplicateName == false)\n");
			out.write("\t         {\n");
			out.write("\t            finalArray[count] = urlEncode(resultsArray[j]); // Array values need to be encoded\n");
			out.write("\t            count++;\n");
			out.write("\t         }\n");
			out.write("\t         else\n");
			out.write("\t         {\n");
			// The flag is reset on every duplicate, so one duplicate does not suppress the names
			// that come after it.
			out.write("\t         \tduplicateName = false; // reset the value\n");
			out.write("\t         }\n");
			out.write("\t      }\n");
			out.write("      }\n");
			out.write("\n");
			out.write("      // If there items already in the table notify the user and continue\n");
			out.write("      if (memberExistsArray != null && memberExistsArray.length > 0)\n");
			out.write("      {\n");
			out.write("         var strMemberExists = EMPTY_STRING;\n");
			out.write("\n");
			out.write("         for (var i = 0; i < memberExistsArray.length; i++)\n");
			out.write("         {\n");
			// Each duplicate name goes on its own line after the resource message.
			out.write("         \tstrMemberExists += NEW_LINE + memberExistsArray[i];\n");
			out.write("         }\n");
			out.write("\n");
			out.write("         alert(\"");
			out.print(JSPConduit.toScript(c.string("RBSManagement.NamesAlreadyInTable")));
			out.write("\" + NEW_LINE + strMemberExists);\n");
			out.write("      }\n");
			out.write("\n");
			// The duplicate alert comes first, then the submit still goes ahead for the names that
			// are new. If all names were duplicates, nothing is submitted.
			out.write("      if (finalArray != null && finalArray.length > 0)\n");
			out.write("      {\n");
			out.write("         if (finalArray.length > 0)\n");
			out.write("         {\n");
			out.write("            setWaitCursor(\"wait\");\n");
			out.write("\n");
			out.write("            document.ModifyAssociationsForm.elements[\"ModifyMemberTableChanged\"].value = \"true\";\n");
			out.write("            document.ModifyAssociationsForm.elements[\"NewRoleMembers\"].value = finalArray.join(\"$\");\n");
			out.write("\t         document.ModifyAssociationsForm.elements[\"merge\"].value=\"fw.ModifyMemberAssignedRolesPage\";\n");
			out.write("\t\t\t   document.ModifyAssociationsForm.elements[\"nextState\"].value=\"addRolesToTable\";\n");
			out.write("\t\t\t   document.ModifyAssociationsForm.submit();\n");
			out.write("         }\n");
			out.write("      }\n");
			out.write("   }\n");

			out.write("\n");
			out.write("\t//===========================================\n");
			out.write("   // addScopesToTable()\n");
			out.write("   //===========================================\n");
			// Adds each entered scope to every checked row's role, unless that role already has
			// that scope. Entries go into the page-global modifyScopeArray and are submitted with
			// nextState addScopeToTable. With no rows checked it shows an alert. If every pair
			// already exists, nothing is submitted and no alert is shown.
			out.write("   function addScopesToTable(mvScopeString)\n");
			out.write("   {\n");
			out.write("      var updateTable \t\t\t= false;\n");
			out.write("      var elementCount \t\t\t= document.forms[0].elements.length;\n");
			out.write("      var count\t\t\t\t\t= 0;\n");
			out.write("      var scopeAssignedToRole = false;\n");
			out.write("      var scopeArray \t\t\t= unpack(mvScopeString);\n");
			out.write("      var roleName\t\t\t\t= \"\";\n");
			out.write("\n");
			out.write("      // Go through the table and check for selected rows to add the scope(s) to.\n");
			out.write("      if (rowsAreSelected() == true)\n");
			out.write("      {\n");
			out.write("         for (var i = 0; i < elementCount; i++)\n");
			out.write("\t      {\n");
			out.write("\t      \tif (document.forms[0].elements[i].type == \"checkbox\")\n");
			out.write("\t        \t{\n");
			out.write("\t            if (document.forms[0].elements[i].name.search(\"RowCheckBox\") != -1)\n");
			out.write("\t\t         {\n");
			out.write("               \tif (document.forms[0].elements[i].checked)\n");
			out.write("\t\t            {\n");
			// Only the role name is taken from the row. Its current scope plays no part, because
			// isScopeAssignedToRole scans every row of that role.
			out.write("                     roleName = parseName(document.forms[0].elements[i].value);\n");
			out.write("\n");
			out.write("                     for (var j = 0; j < scopeArray.length; j++)\n");
			out.write("\t\t               {\n");
			out.write("\t\t               \tscopeAssignedToRole = isScopeAssignedToRole(roleName, scopeArray[j])\n");
			out.write("\n");
			out.write("                        if (scopeAssignedToRole == false)\n");
			out.write("\t\t\t               {\n");
			// Each entry ends in "$" before the array itself is joined with "$", which is the form
			// the server receives in ModifyScopeList.
			out.write("\t\t\t               \tmodifyScopeArray[count++] = urlEncode(roleName) + \";\" + urlEncode(scopeArray[j]) + \"$\";\n");
			out.write("\t\t\t               }\n");
			out.write("\t\t\t\t         }\n");
			out.write("\t\t            }\n");
			out.write("               }\n");
			out.write("\t         }\n");
			out.write("\t      }\n");
			out.write("\n");
			out.write("         if (modifyScopeArray.length > 0)\n");
			out.write("\t      {\n");
			out.write("            setWaitCursor(\"wait\");\n");
			out.write("\n");
			out.write("            document.ModifyAssociationsForm.elements[\"ModifyMemberTableChanged\"].value = \"true\";\n");
			out.write("            document.ModifyAssociationsForm.elements[\"ModifyScopeList\"].value=modifyScopeArray.join(\"$\");\n");
			out.write("\t         document.ModifyAssociationsForm.elements[\"merge\"].value=\"fw.ModifyMemberAssignedRolesPage\";\n");
			out.write("\t\t\t   document.ModifyAssociationsForm.elements[\"nextState\"].value=\"addScopeToTable\";\n");
			out.write("\t\t\t   document.ModifyAssociationsForm.submit();\n");
			out.write("\t      }\n");
			out.write("      }\n");
			out.write("      else\n");
			out.write("      {\n");
			out.write("      \talert(\"");
			out.print(JSPConduit.toScript(c.string("RBSManagement.NoNamesSelected")));
			out.write("\");\n");
			out.write("      }\n");
			out.write("   }\n");

			out.write("\n   //===========================================\n");
			out.write("   // parseScope()\n");
			out.write("   //===========================================\n");
			// Takes the text after the first ":" in a row checkbox value, which is written as
			// encoded name, ":", encoded scope, and decodes it. For the value encoded R ":"
			// encoded S it returns S.
			out.write("   function parseScope(NameAndScope)\n");
			out.write("   {\n");
			out.write("      var nameScopeArray = NameAndScope.split(\":\"); // The name and scope strings are encoded\n");
			out.write("      var unEncodedScope = urlDecode(nameScopeArray[1]); // Unencode the strings\n");
			out.write("      return unEncodedScope;\n");
			out.write("   }\n");

			out.write("\n   //===========================================\n");
			out.write("   // parseName()\n");
			out.write("   //===========================================\n");
			// The counterpart of parseScope. It decodes the text before the first ":", which is
			// the role name.
			out.write("   function parseName(NameAndScope)\n");
			out.write("   {\n");
			out.write("      var nameScopeArray \t= NameAndScope.split(\":\");\n");
			out.write("      var unEncodedName\t\t= urlDecode(nameScopeArray[0]);\n");
			out.write("      return unEncodedName;\n");
			out.write("   }\n");

			out.write("\n   //===========================================\n");
			out.write("   // modifyScopeSelected()\n");
			out.write("   //===========================================\n");
			// Stores the clicked row's role and current scope in hidden fields before opening the
			// scope window. If that window is still open, it is only brought to the front and is
			// not reloaded.
			out.write("   function modifyScopeSelected(memberName, scopeName)\n");
			out.write("   {\n");
			out.write("      document.ModifyAssociationsForm.elements[\"ModifyMemberFullName\"].value=memberName;\n");
			out.write("   \tdocument.ModifyAssociationsForm.elements[\"ModifyMemberOldScope\"].value=scopeName;\n");
			out.write("\n");
			out.write("      if (!myWindow || myWindow.closed)\n");
			out.write("      {\n");
			// The window name is empty, so every call that reaches here opens a new window. Reuse
			// depends only on the myWindow reference.
			out.write("         myWindow = window.open(\"webacc?taskId=dev.Empty&merge=fw.ModifyMemberScope&User.context=");
			out.print(JSPConduit.toScript(c.var("User.context")));
			out.write("\", EMPTY_STRING, \"toolbar=no,location=no,directories=no,menubar=no,scrollbars=yes,resizable=yes,width=520,height=330\");\n");
			out.write("      }\n");
			out.write("      else\n");
			out.write("      {\n");
			out.write("      \tmyWindow.focus();\n");
			out.write("      }\n");
			out.write("   }\n");

			out.write("\n\t//===========================================\n");
			out.write("   // AssignRightsCheckBoxChange()\n");
			out.write("   //===========================================\n");
			// Records the new assign-rights state of one row under the key made of the encoded
			// name, ";", and the encoded scope. An existing key has its value replaced, otherwise
			// both arrays grow by one. For example, ticking row R/S writes the list entry encoded
			// R;encoded S;true, and unticking it turns the same entry to false.
			out.write("   function AssignRightsCheckBoxChange(fullName, scopeName, checkedValue, checkboxNumber)\n");
			out.write("   {\n");
			out.write("      var stringInArray \t\t\t= false;\n");
			out.write("      var newNameScope \t\t\t\t= urlEncode(fullName) + \";\" + urlEncode(scopeName);\n");
			out.write("      var newAssignRightsValue \t= checkedValue.toString();\n");
			out.write("\t\tvar inheritNumber \t\t\t= \"InheritanceCheckBox\" + checkboxNumber;\n");
			out.write("\n");
			out.write("      if (assignRightsKeyArray != null) // Global array of Names and scopes used as key\n");
			out.write("      {\n");
			out.write("         // Check array for existing memberId\n");
			out.write("         for (var i = 0; i < assignRightsKeyArray.length; i++)\n");
			out.write("         {\n");
			out.write("            var arrayNameScopeString = assignRightsKeyArray[i];\n");
			out.write("\n");
			out.write("            // Compare new name and scope to existing name and scope key\n");
			// Keys are compared as exact encoded strings, so case matters here, unlike the
			// case-insensitive table lookups.
			out.write("            if (arrayNameScopeString == newNameScope)\n");
			out.write("            {\n");
			out.write("               stringInArray = true;\n");
			out.write("\n");
			out.write("               // compare\n");
			out.write("               assignRightsValueArray[i] = newAssignRightsValue;\n");
			out.write("               break;\n");
			out.write("            }\n");
			out.write("         }\n");
			out.write("\n");
			out.write("         // Not in the array\n");
			out.write("         if (stringInArray == false)\n");
			out.write("         {\n");
			// Both arrays are appended at their own length. They only stay aligned because every
			// write touches the two of them together.
			out.write("         \tassignRightsKeyArray[assignRightsKeyArray.length] = newNameScope;\n");
			out.write("            assignRightsValueArray[assignRightsValueArray.length] = newAssignRightsValue;\n");
			out.write("         }\n");
			out.write("\n");
			out.write("         for (var j = 0; j < assignRightsKeyArray.length; j++)\n");
			out.write("         {\n");
			// The combined list is rebuilt from index 0 every time, so it always mirrors the
			// current key and value arrays.
			out.write("            combinedAssignRightsArray[j] = assignRightsKeyArray[j] + \";\" + assignRightsValueArray[j];\n");
			out.write("         }\n");
			out.write("\n");
			out.write("         document.ModifyAssociationsForm.elements[\"ModifyMemberTableChanged\"].value=\"true\";\n");
			out.write("         document.ModifyAssociationsForm.elements[\"MemberAssignRightsChanged\"].value=\"true\";\n");
			// These flags and the list stay as set until the page is submitted, and they travel
			// with every later submit, including add and remove.
			out.write("      \tdocument.ModifyAssociationsForm.elements[\"MemberAssignRightsList\"].value=combinedAssignRightsArray.join(\"$\");\n");
			out.write("      }\n");
			out.write("\n");
			// Passes the checkbox state on, with the "true" flag, so that the row's inheritance
			// select is enabled or disabled to match. Unchecking also records an inheritance value
			// for the row.
			out.write("      inheritanceScopeChange(fullName, scopeName, checkedValue, checkboxNumber, \"true\");\n");
			out.write("      //inheritanceCheckboxChange(fullName, scopeName, checkedValue, checkboxNumber, \"true\");\n");
			out.write("      //inheritanceScopeChange(fullName, scopeName, checkedValue, checkboxNumber, \"true\");\n");
			out.write("   }\n");

			out.write("\n   //===========================================\n");
			out.write("   // inheritanceCheckboxChange()\n");
			out.write("   //===========================================\n");
			out.write("   function inheritanceCheckboxChange(fullName, scopeName, checkedValue, checkboxNumber, assignRightsChanged)\n");
			out.write("   {\n");
			out.write("      if(assignRightsChanged == \"true\")\n");
			out.write("      {\n");
			out.write("         var elementCount \t= document.forms[0].elements.length;\n");
			out.write("\n");
			out.write("         // Set all rowCheckBoxes to true\n");
			out.write("         for (var i = 0; i < elementCount; i++)\n");
			out.write("         {\n");
			out.write("            if (document.forms[0].elements[i].type == \"checkbox\")\n");
			out.write("            {\n");
			out.write("               if (document.forms[0].elements[i].name.search(\"InheritanceCheckBox\" + checkboxNumber) != -1)\n");
			out.write("               {\n");
			out.write("                  if(checkedValue == false)\n");
			out.write("                  {\n");
			out.write("                     document.forms[0].elements[i].disabled = true;\n");
			out.write("                     document.forms[0].elements[i].checked = false;\n");
			out.write("                  }\n");
			out.write("                  else\n");
			out.write("                  {\n");
			out.write("                     document.forms[0].elements[i].disabled = false;\n");
			out.write("                     document.forms[0].elements[i].checked = true;\n");
			out.write("                  }\n");
			out.write("\n");
			out.write("                  break;\n");
			out.write("               }\n");
			out.write("            }\n");
			out.write("         }\n");
			out.write("      }\n");
			out.write("\n");
			out.write("      var stringInArray \t\t= false;\n");
			out.write("      var newNameScope \t\t\t= urlEncode(fullName) + \";\" + urlEncode(scopeName);\n");
			out.write("      var newInheritanceValue = checkedValue.toString();\n");
			out.write("\n");
			out.write("      if (inheritanceKeyArray != null) // Global array of Names and scopes used as key\n");
			out.write("      {\n");
			out.write("         // Check array for existing memberId\n");
			out.write("         for (var i = 0; i < inheritanceKeyArray.length; i++)\n");
			out.write("         {\n");
			out.write("            var arrayNameScopeString = inheritanceKeyArray[i];\n");
			out.write("\n");
			out.write("            // Compare new name and scope to existing name and scope key\n");
			out.write("            if (arrayNameScopeString == urlDecode(newNameScope))\n");
			out.write("            {\n");
			out.write("               stringInArray = true;\n");
			out.write("               inheritanceValueArray[i] = newInheritanceValue;\n");
			out.write("               break;\n");
			out.write("            }\n");
			out.write("         }\n");
			out.write("\n");
			out.write("         // Not in the array\n");
			out.write("         if (stringInArray == false)\n");
			out.write("         {\n");
			out.write("         \tinheritanceKeyArray[inheritanceKeyArray.length] = newNameScope;\n");
			out.write("            inheritanceValueArray[inheritanceValueArray.length] = newInheritanceValue;\n");
			out.write("         }\n");
			out.write("\n");
			out.write("         for (var j = 0; j < inheritanceKeyArray.length; j++)\n");
			out.write("         {\n");
			out.write("            combinedInheritanceArray[j] = inheritanceKeyArray[j] + \";\" + inheritanceValueArray[j];\n");
			out.write("         }\n");
			out.write("\n");
			out.write("         document.ModifyAssociationsForm.elements[\"ModifyMemberTableChanged\"].value=\"true\";\n");
			out.write("         document.ModifyAssociationsForm.elements[\"MemberInheritanceChanged\"].value=\"true\";\n");
			out.write("      \tdocument.ModifyAssociationsForm.elements[\"MemberInheritanceList\"].value=combinedInheritanceArray.join(\"$\");\n");
			out.write("         document.getElementById('notice').style.display = 'block';\n");
			out.write("      }\n");
			out.write("   }\n");

			out.write("\n   /**************************\n");
			out.write("    * inheritanceScopeChange *\n");
			out.write("    **************************/\n");
			// Has two callers. The select's own onchange passes the chosen value with 'false',
			// which skips the DOM step. AssignRightsCheckBoxChange passes the checkbox boolean
			// with "true". In both cases the row's inheritance value is then recorded under the
			// same encoded name;scope key form as the assign-rights list.
			out.write("   function inheritanceScopeChange(fullName, scopeName, optionValue, checkboxNumber, assignRightsChanged)\n");
			out.write("   {\n");
			out.write("      if (assignRightsChanged == \"true\")\n");
			out.write("      {\n");
			out.write("         var elementCount = document.forms[0].elements.length;\n");
			out.write("         // Set all select options to wholeSubtree\n");
			out.write("         for (var i = 0; i < elementCount; i++)\n");
			out.write("         {\n");
			out.write("            if (document.forms[0].elements[i].type == \"select-one\")\n");
			out.write("            {\n");
			// The name search is a substring match that stops at the first hit. Rows are rendered
			// in index order, so InheritanceScopeBox1 comes before InheritanceScopeBox10 and is
			// the one that matches for row 1.
			out.write("               if (document.forms[0].elements[i].name.search(\"InheritanceScopeBox\" + checkboxNumber) != -1)\n");
			out.write("               {\n");
			out.write("                  if (optionValue == false)\n");
			out.write("                  {\n");
			out.write("                     document.forms[0].elements[i].disabled = true;\n");
			out.write("                  }\n");
			out.write("                  else\n");
			out.write("                  {\n");
			out.write("                     document.forms[0].elements[i].disabled = false;\n");
			// When the box is enabled, the boolean is replaced by the option currently selected,
			// so the recorded value is an option value rather than true.
			out.write("                     optionValue = document.forms[0].elements[i].value;\n");
			out.write("                  }\n");
			out.write("                  break;\n");
			out.write("               }\n");
			out.write("            }\n");
			out.write("         }\n");
			out.write("      }\n");
			out.write("\n");
			out.write("      var stringInArray \t\t= false;\n");
			// The key is built exactly as in AssignRightsCheckBoxChange, so the same row always
			// uses the same key.
			out.write("      var newNameScope \t\t\t= urlEncode(fullName) + \";\" + urlEncode(scopeName);\n");
			// When rbs_isNVDS is "false", the value is reduced to a boolean: "wholeSubtree"
			// becomes "true" and anything else becomes "false". For example, "baseObject" is sent
			// as "false".
			out.write("      var newInheritanceValue = optionValue;\n");
			// The server value is written into the script at render time, so the mapping below is
			// fixed for the life of the loaded page.
			out.write("      var rbsIsnvds = \"");
			out.print(JSPConduit.toScript(c.var("rbs_isNVDS")));
			out.write("\";\n");
			out.write("      if (rbsIsnvds == \"false\")\n");
			out.write("      {\n");
			out.write("         if (newInheritanceValue == \"wholeSubtree\")\n");
			out.write("         {\n");
			out.write("            newInheritanceValue = \"true\";\n");
			out.write("         }\n");
			out.write("         else\n");
			out.write("         {\n");
			out.write("            newInheritanceValue = \"false\";\n");
			out.write("         }\n");
			out.write("      }\n");
			out.write("\n");
			out.write("      if (inheritanceKeyArray != null) // Global array of Names and scopes used as key\n");
			out.write("      {\n");
			out.write("         // Check array for existing memberId\n");
			out.write("         for (var i = 0; i < inheritanceKeyArray.length; i++)\n");
			out.write("         {\n");
			out.write("            var arrayNameScopeString = inheritanceKeyArray[i];\n");
			out.write("\n");
			out.write("            // Compare new name and scope to existing name and scope key\n");
			out.write("            if (arrayNameScopeString == newNameScope)\n");
			out.write("            {\n");
			out.write("               stringInArray = true;\n");
			out.write("\n");
			out.write("               // compare\n");
			// An existing key keeps its position. Only its value changes, so repeated changes to
			// one row never add entries.
			out.write("               inheritanceValueArray[i] = newInheritanceValue;\n");
			out.write("               break;\n");
			out.write("            }\n");
			out.write("         }\n");
			out.write("\n");
			out.write("         // Not in the array\n");
			out.write("         if (stringInArray == false)\n");
			out.write("         {\n");
			out.write("            inheritanceKeyArray[inheritanceKeyArray.length] = newNameScope;\n");
			out.write("            inheritanceValueArray[inheritanceValueArray.length] = newInheritanceValue;\n");
			out.write("         }\n");
			out.write("\n");
			out.write("         for (var j = 0; j < inheritanceKeyArray.length; j++)\n");
			out.write("         {\n");
			out.write("            combinedInheritanceArray[j] = inheritanceKeyArray[j] + \";\" + inheritanceValueArray[j];\n");
			out.write("         }\n");
			out.write("\n");
			out.write("         document.ModifyAssociationsForm.elements[\"ModifyMemberTableChanged\"].value=\"true\";\n");
			out.write("         document.ModifyAssociationsForm.elements[\"MemberInheritanceChanged\"].value=\"true\";\n");
			out.write("      \tdocument.ModifyAssociationsForm.elements[\"MemberInheritanceList\"].value=combinedInheritanceArray.join(\"$\");\n");
			// Shows the unsaved-changes notice at once, because the inheritance edit lives only in
			// this page until it is submitted.
			out.write("         document.getElementById('notice').style.display = 'block';\n");
			out.write("      }\n");
			out.write("   }\n");

			out.write("\n   //===========================================\n");
			out.write("   // isRoleNameInTable()\n");
			out.write("   //===========================================\n");
			// Returns true at the first row whose decoded role name equals newRoleName, ignoring
			// case. With no rows it returns false.
			out.write("   function isRoleNameInTable(newRoleName)\n");
			out.write("   {\n");
			out.write("      var elementCount \t= document.forms[0].elements.length;\n");
			out.write("\n");
			out.write("      for (var i = 0; i < elementCount; i++)\n");
			out.write("      {\n");
			out.write("      \tif (document.forms[0].elements[i].type == \"checkbox\")\n");
			out.write("        \t{\n");
			out.write("            if (document.forms[0].elements[i].name.search(\"RowCheckBox\") != -1)\n");
			out.write("\t         {\n");
			out.write("               var memberName\t= parseName(document.forms[0].elements[i].value); // Only need to check role name\n");
			out.write("\n");
			out.write("               if (newRoleName.toUpperCase() == memberName.toUpperCase())\n");
			out.write("\t\t\t      {\n");
			out.write("\t\t         \t//alert(\"");
			out.print(JSPConduit.toScript(c.string("RBSManagement.MemberAlreadyInTable")));
			out.write(" \" + memberName);\n");
			out.write("\t\t            return true;\n");
			out.write("\t\t         }\n");
			out.write("            }\n");
			out.write("         }\n");
			out.write("      }\n");
			out.write("\n");
			out.write("      return false;\n");
			out.write("   }\n");

			out.write("\n");
			out.write("\t//===========================================\n");
			out.write("   // setRowCheckBoxValues()\n");
			out.write("   //===========================================\n");
			// Called by the header checkbox with its own checked state. It sets every RowCheckBox
			// directly, and no click handlers fire on the rows.
			out.write("\tfunction setRowCheckBoxValues(checkBoxValue)\n");
			out.write("   {\n");
			out.write("   \tvar elementCount \t= document.forms[0].elements.length;\n");
			out.write("\n");
			out.write("      // Set all rowCheckBoxes to the passed in boolean value\n");
			out.write("      for (var i = 0; i < elementCount; i++)\n");
			out.write("      {\n");
			out.write("      \tif (document.forms[0].elements[i].type == \"checkbox\")\n");
			out.write("        \t{\n");
			out.write("            if (document.forms[0].elements[i].name.search(\"RowCheckBox\") != -1)\n");
			out.write("\t         {\n");
			out.write("\t\t         {\n");
			out.write("\t\t            document.forms[0].elements[i].checked = checkBoxValue;\n");
			out.write("\t\t         }\n");
			out.write("            }\n");
			out.write("         }\n");
			out.write("      }\n");
			out.write("   }\n");

			out.write("\n   //===========================================\n");
			out.write("   // isMemberInTable()\n");
			out.write("   //===========================================\n");
			// Returns true when any row's decoded role name equals member, ignoring case.
			// addRolesAndScopes uses it to decide whether a scope-by-scope duplicate check is
			// needed.
			out.write("   function isMemberInTable(member)\n");
			out.write("   {\n");
			out.write("\t  // Check to see if the scope is assigned to the name\n");
			out.write("\t  var elementCount \t= document.forms[0].elements.length;\n");
			out.write("      var duplicateName = false;\n");
			out.write("\n");
			out.write("\t   for (var j = 0; j < elementCount; j++)\n");
			out.write("\t   {\n");
			out.write("\t   \tif (document.forms[0].elements[j].type == \"checkbox\")\n");
			out.write("\t     \t{\n");
			out.write("\t         if (document.forms[0].elements[j].name.search(\"RowCheckBox\") != -1)\n");
			out.write("\t         {\n");
			out.write("\t            memberName\t= parseName(document.forms[0].elements[j].value);\n");
			out.write("\t            memberScope\t= parseScope(document.forms[0].elements[j].value);\n");
			out.write("\n");
			out.write("\t            if (member.toUpperCase() == memberName.toUpperCase())\n");
			out.write("\t            {\n");
			out.write("\t               duplicateName = true;\n");
			out.write("\t               break;\n");
			out.write("               }\n");
			out.write("\t      \t}\n");
			out.write("\t      }\n");
			out.write("\t   }\n");
			out.write("       return duplicateName;\n");
			out.write("   }\n");

			out.write("\n   //===========================================\n");
			out.write("   // isScopeAssignedToRole()\n");
			out.write("   //===========================================\n");
			// Returns true when some row has the given role, compared without case, and the given
			// scope, also compared without case. When rbs_isNVDS is "false", an entered "[ROOT]"
			// in any case is first replaced by the hidden TreeName value. For example, with
			// TreeName T, "[Root]" matches a row scoped "t".
			out.write("   function isScopeAssignedToRole(member, scope)\n");
			out.write("   {\n");
			out.write("\t   // Check to see if the scope is assigned to the name\n");
			out.write("\t   var elementCount\t\t= document.forms[0].elements.length;\n");
			out.write("\t   var duplicateScope \t= false;\n");
			out.write("\n");
			out.write("\t   for (var j = 0; j < elementCount; j++)\n");
			out.write("\t   {\n");
			out.write("\t   \tif (document.forms[0].elements[j].type == \"checkbox\")\n");
			out.write("\t     \t{\n");
			out.write("\t         if (document.forms[0].elements[j].name.search(\"RowCheckBox\") != -1)\n");
			out.write("\t         {\n");
			out.write("\t            memberName\t= parseName(document.forms[0].elements[j].value);\n");
			out.write("\t            memberScope\t= parseScope(document.forms[0].elements[j].value);\n");
			out.write("\n");
			out.write("\t            if (member.toUpperCase() == memberName.toUpperCase())\n");
			out.write("\t            {\n");
			out.write("                  if (scope.toUpperCase() == \"[ROOT]\") //Change scope to treename\n");
			out.write("                  {\n");
			out.write("                  \tvar rbsIsnvds = \"");
			out.print(JSPConduit.toScript(c.var("rbs_isNVDS")));
			out.write("\";\n");
			out.write("                     if (rbsIsnvds == \"false\")\n");
			out.write("                     {\n");
			out.write("                        if (document.ModifyAssociationsForm.elements[\"ModifyMemberAssignedRoles.TreeName\"].value != null)\n");
			out.write("                        {\n");
			// The replacement changes the scope variable itself, so every later row in the scan is
			// compared against the tree name.
			out.write("                           scope = document.ModifyAssociationsForm.elements[\"ModifyMemberAssignedRoles.TreeName\"].value;\n");
			out.write("                        }\n");
			out.write("                     } \n");
			out.write("                  }\n");
			out.write("\n");
			out.write("                  if (scope.toUpperCase() == memberScope.toUpperCase())\n");
			out.write("\t               {\n");
			out.write("\t               \t// The name and scope are already in the table\n");
			out.write("\t                  duplicateScope = true;\n");
			out.write("\t                  break;\n");
			out.write("\t               }\n");
			out.write("\t            }\n");
			out.write("\t      \t}\n");
			out.write("\t      }\n");
			out.write("\t   }\n");
			out.write("\n");
			out.write("      return duplicateScope;\n");
			out.write("   }\n");

			out.write("\n ");
			out.write("\t//===========================================\n");
			out.write("   // cleanupMVPackStrings()\n");
			out.write("   //===========================================\n");
			// Only the exact literal "PP" is changed, into the empty string. Every other value,
			// null included, is returned as it came.
			out.write("   function cleanupMVPackStrings(packString)\n");
			out.write("   {\n");
			out.write("      if (packString != null && packString == \"PP\")\n");
			out.write("      {\n");
			out.write("      \treturn EMPTY_STRING;\n");
			out.write("      }\n");
			out.write("      else\n");
			out.write("      {\n");
			out.write("      \treturn packString;\n");
			out.write("      }\n");
			out.write("   }\n");

			out.write("\n   //===========================================\n");
			out.write("   // rowsAreSelected()\n");
			out.write("   // Returns true if any scope checkboxes are checked\n");
			out.write("   //===========================================\n");
			// Stops at the first checked element whose name contains RowCheckBox. The header
			// NameCheckBox never counts.
			out.write("   function rowsAreSelected()\n");
			out.write("   {\n");
			out.write("   \tvar elementCount = document.forms[0].elements.length;\n");
			out.write("\n");
			out.write("      for (var i = 0; i < elementCount; i++)\n");
			out.write("      {\n");
			out.write("      \tif (document.forms[0].elements[i].type == \"checkbox\")\n");
			out.write("        \t{\n");
			out.write("            if (document.forms[0].elements[i].name.search(\"RowCheckBox\") != -1)\n");
			out.write("\t         {\n");
			out.write("\t            if (document.forms[0].elements[i].checked)\n");
			out.write("\t            {\n");
			out.write("\t               return true;\n");
			out.write("\t            }\n");
			out.write("            }\n");
			out.write("         }\n");
			out.write("      }\n");
			out.write("\n");
			out.write("      return false;\n");
			out.write("   }\n");

			out.write("\n");
			out.write("   function OKButtonClicked()\n");
			out.write("   {\n");
			// The missing-scope check runs first, so its alert can appear before the leftover-text
			// confirm. Even if the confirm is accepted, a failed check still stops the submit.
			out.write("      bTableComplete \t= checkNullInput();\t// This checks for scopes that are missing from the table.\n");
			out.write("      var newMemberStr \t= cleanupMVPackStrings(mvGetValuesAsPack(\"RoleTextField\"));\n");
			out.write("      var newScopeStr \t= cleanupMVPackStrings(mvGetValuesAsPack(\"ScopeTextField\"));\n");
			out.write("\n");
			// Text still in the editors is not added to the table by this path. The confirm only
			// asks whether to go on without it, and Cancel returns false with nothing submitted.
			out.write("      if (!isEmpty(newMemberStr) || !isEmpty(newScopeStr))\n");
			out.write("      {\n");
			out.write("      \tvar message = \"");
			out.print(JSPConduit.toScript(c.string("RBSManagement.DataLeftInTextfields")));
			out.write("\";\n");
			out.write("\n");
			out.write("\t      if (!confirm(message))\n");
			out.write("\t      {\n");
			out.write("\t         return false;\n");
			out.write("\t      }\n");
			out.write("      }\n");
			out.write("\n");
			out.write("      setGeneralMsgUrl();\n");
			out.write("      setWaitCursor(\"wait\");\n");
			out.write("      if (bTableComplete == true)\n");
			out.write("      {\n");
			// The values set here are the same ones the hidden merge and nextState fields are
			// rendered with. They are set again because earlier actions on this page may have
			// changed them.
			out.write("         document.ModifyAssociationsForm.elements[\"merge\"].value=\"dev.GenConf\";\n");
			out.write("\t\t   document.ModifyAssociationsForm.elements[\"nextState\"].value=\"updateMemberAssociations\";\n");
			out.write("\t\t   document.ModifyAssociationsForm.submit();\n");
			out.write("      }\n");
			out.write("      else\n");
			out.write("      {\n");
			// The cursor is put back because the wait cursor was set before the table check result
			// was acted on.
			out.write("      \tsetWaitCursor(\"default\");\n");
			out.write("         return false;\n");
			out.write("      }\n");
			out.write("   }\n");
			out.write("   \n");
			// Works like OKButtonClicked, with its own confirm message, but posts back to this
			// page with nextState apply instead of going to dev.GenConf.
			out.write("\tfunction applySelected()\n");
			out.write("   {\n");
			out.write("      bTableComplete \t= checkNullInput();\t// This checks for scopes that are missing from the table.\n");
			out.write("      var newMemberStr \t= cleanupMVPackStrings(mvGetValuesAsPack(\"RoleTextField\"));\n");
			out.write("      var newScopeStr \t= cleanupMVPackStrings(mvGetValuesAsPack(\"ScopeTextField\"));\n");
			out.write("      \n");
			out.write("      \n");
			out.write("      if (!isEmpty(newMemberStr) || !isEmpty(newScopeStr))\n");
			out.write("      {\n");
			out.write("      \tvar message = \"");
			out.print(JSPConduit.toScript(c.string("RBSManagement.DataLeftInTextfieldsApply")));
			out.write("\";\n");
			out.write("\n");
			out.write("\t      if (!confirm(message))\n");
			out.write("\t      {\n");
			out.write("\t         return false;\n");
			out.write("\t      }\n");
			out.write("      }\n");
			out.write("      \n");
			out.write("      setGeneralMsgUrl();\n");
			out.write("      setWaitCursor(\"wait\");\n");
			out.write("      if (bTableComplete == true)\n");
			out.write("      {\n");
			out.write("           document.ModifyAssociationsForm.elements[\"merge\"].value=\"fw.ModifyMemberAssignedRolesPage\";\n");
			out.write("           document.ModifyAssociationsForm.elements[\"nextState\"].value=\"apply\";\n");
			out.write("\t\t   document.ModifyAssociationsForm.submit();\n");
			out.write("      }\n");
			out.write("      else\n");
			out.write("      {\n");
			out.write("      \tsetWaitCursor(\"default\");\n");
			out.write("         return false;\n");
			out.write("      }\n");
			out.write("   }\n");
			out.write("   \n");
			// Submits with nextState refresh and skips every check. Because submit() is called
			// from script, the form's onsubmit check does not run either.
			out.write("   function refreshSelected(){\n");
			out.write("\t   document.ModifyAssociationsForm.elements[\"merge\"].value=\"fw.ModifyMemberAssignedRolesPage\";\n");
			out.write("\t   document.ModifyAssociationsForm.elements[\"nextState\"].value=\"refresh\";\n");
			out.write("\t   document.ModifyAssociationsForm.submit();\n");
			out.write("   }\n");
			out.write("\t   \n");
			out.write("\n");
			// The fixed window name "popupwindow" makes later clicks load into the same window
			// instead of opening new ones.
			out.write("   function popup(strUrl)\n");
			out.write("\t{\n");
			out.write("\t\tvar strOptions = \"location=yes,toolbar=yes,menubar=yes,status=yes,scrollbars=yes,resizable=yes,top=20,left=20,width=800,height=400;\";\n");
			out.write("\t\twindow.open(strUrl, \"popupwindow\", strOptions);\n");
			out.write("\t}\n");
			out.write("\n");
			out.write("\n");
			out.write("</SCRIPT>\n");
			out.write("</HEAD>\n");
			out.write("<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\" onload=\"onPageLoad();\">\n");
			// A form's onsubmit handler fires only for a native submission, not for form.submit()
			// called from script. Every action on this page submits through script, so each one
			// runs its own checks.
			out.write("<FORM name=\"ModifyAssociationsForm\" method=post action=\"webacc\" onsubmit=\"return(checkNullInput())\">\n");
			// Server values go through toHTML here because they sit inside HTML attribute values.
			out.write("   <input type=hidden name=\"taskId\" value=\"");
			out.print(JSPConduit.toHTML(c.var("taskId")));
			out.write("\">\n");
			out.write("   <input type=hidden name=\"merge\" value=\"dev.GenConf\">\n");
			out.write("   <input type=hidden name=\"error\" value=\"dev.MooGenErr\">\n");
			out.write("   <input type=hidden name=\"User.context\" value=\"");
			out.print(JSPConduit.toHTML(c.var("User.context")));
			out.write("\">\n");
			out.write("   <input type=hidden name=\"nextState\" value=\"updateMemberAssociations\">\n");
			out.write("   <input type=hidden name=\"Role.Member.Count\" value=\"");
			out.print(JSPConduit.toHTML(c.var("Role.Member.Count")));
			out.write("\">\n");
			// These start empty and are filled only by the script. DeleteMemberFromRoleList and
			// its count come from the remove action, ModifyScopeList from addScopesToTable,
			// NewRoleMembers from addNamesToTable, NewMemberAndScope from addRolesAndScopes, and
			// the inheritance and assign-rights lists and flags from the change handlers.
			out.write("   <input type=hidden name=\"DeleteMemberFromRoleList\" value=\"\">\n");
			out.write("   <input type=hidden name=\"DeleteMemberFromRoleListCount\" value=\"\">\n");
			out.write("   <input type=hidden name=\"ModifyMemberFullName\" value=\"\">\n");
			out.write("   <input type=hidden name=\"ModifyMemberDisplayName\" value=\"\">\n");
			out.write("   <input type=hidden name=\"ModifyMemberOldScope\" value=\"\">\n");
			out.write("   <input type=hidden name=\"ModifyScopeList\" value=\"\">\n");
			out.write("   <input type=hidden name=\"ModifyMemberInheritance\" value=\"\">\n");
			out.write("   <input type=hidden name=\"MemberInheritanceChanged\" value=\"false\">\n");
			out.write("   <input type=hidden name=\"ModifyMemberTableChanged\" value=\"false\">\n");
			out.write("   <input type=hidden name=\"MemberInheritanceList\" value=\"\">\n");
			out.write("   <input type=hidden name=\"MemberAssignRightsChanged\" value=\"false\">\n");
			out.write("   <input type=hidden name=\"MemberAssignRightsList\" value=\"\">\n");
			out.write("   <input type=hidden name=\"NewRoleMembers\" value=\"\">\n");
			out.write("   <input type=hidden name=\"NewMemberAndScope\" value=\"\">\n");
			out.write("   <input type=hidden name=\"RBSSelectedMember\" value=\"");
			out.print(JSPConduit.toHTML(c.var("RBSSelectedMember")));
			out.write("\">\n");
			out.write("   <input type=hidden name=\"GeneralMsg.Url\" value=\"\">\n");
			// isScopeAssignedToRole reads this value when it replaces an entered "[ROOT]" scope.
			out.write("   <input type=hidden name=\"ModifyMemberAssignedRoles.TreeName\" value=\"");
			out.print(JSPConduit.toHTML(c.var("ModifyMemberAssignedRoles.TreeName")));
			out.write("\">\n");
			// showNotice reads this value on load to decide whether to show the unsaved-changes
			// notice.
			out.write("   <input type=hidden name=\"modifyMemberTableChangesNotSaved\" value=\"");
			out.print(JSPConduit.toHTML(c.var("modifyMemberTableChangesNotSaved")));
			out.write("\">\n");
			out.write("   <!-- End of hidden tags -->\n");
			out.write("\n   ");
			// The TaskHeader values are set on the conduit just before the header include that
			// follows.
			c.set("TaskHeader.title", JSPConduit.toHTML(c.string("ModifyMemberAssignedRoles.ModifyMemberAssociation")));
			c.set("TaskHeader.helpFile", "base/modifymemberassignedroles.html");
			c.set("TaskHeader.HelpWindowWidth", "500");
			c.set("TaskHeader.HelpWindowHeight", "500");
			out.write("\n   ");
			org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/TaskHeader_inc.jsp"), out, true);
			out.write("\n");
			out.write("   <BR>\n");
			out.write("\t<TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\">\n");
			out.write("   \t<TR bgcolor=\"#FFFFFF\">\n");
			out.write("\t      <TD class=\"mediumtext\" colspan=\"3\" nowrap valign=\"top\"><b>");
			out.print(JSPConduit.toHTML(c.string("RBSManagement.MemberName")));
			out.write("</b>&nbsp;");
			out.print(JSPConduit.toHTML(c.var("RBSSelectedMember")));
			out.write("</TD>\n");
			out.write("\t   </TR>\n");
			out.write("\t\t<TR bgcolor=\"#FFFFFF\">\n");
			out.write("\t      <TD class=\"mediumtext\" colspan=\"3\" nowrap valign=\"top\"><b>");
			out.print(JSPConduit.toHTML(c.string("ModifyRoleAssociations.TypeColon")));
			out.write("</b>&nbsp;");
			out.print(JSPConduit.toHTML(c.var("ModifyMemberAssignedRoles.Type")));
			out.write("\n");
			out.write("\t      ");
			// The dynamic-group label is added to the type cell only when the variable is exactly
			// "true".
			if (c.var("ModifyMemberAssignedRoles.DynamicGroupAux").equals("true")) {
				out.write("\n");
				out.write("\t\t\t\t&nbsp;");
				out.print(JSPConduit.toHTML(c.string("ModifyMemberAssignedRoles.DynamicGroup")));
				out.write("\n");
				out.write("\t\t\t");
			}
			out.write("\n");
			out.write("\t      </TD>\n");
			out.write("\t   </TR>\n");
			out.write("\t  <TR bgcolor=\"#FFFFFF\">\n");
			out.write("\t      <TD colspan=\"3\" nowrap valign=\"top\">&nbsp;</TD>\n");
			out.write("\t  </TR>\n");
			out.write("      <TR bgcolor=\"#FFFFFF\">\n");
			out.write("\t     <TD colspan=\"3\" class=\"instructions\" valign=\"top\"><b>");
			out.print(JSPConduit.toHTML(c.string("RBSManagement.SecurityNote")));
			out.write("</b> ");
			out.print(JSPConduit.toHTML(c.string("RBSManagement.SecurityMessage")));
			out.write("</TD>\n");
			out.write("      </TR>\n");
			out.write("      <TR bgcolor=\"#FFFFFF\">\n");
			// The same resource value is written three times: as the link target, as the
			// status-bar text on hover, and as the popup argument. The click handler returns
			// false, so the page itself never navigates.
			out.write("        <TD colspan=\"3\" class=\"instructions\" valign=\"top\"><a href=\"http://");
			out.print(c.string("RBSManagement.SecurityMessageURL"));
			out.write("\" onmouseover=\"parent.status='http://");
			out.print(c.string("RBSManagement.SecurityMessageURL"));
			out.write("';return true;\" onclick=\"popup('http://");
			out.print(c.string("RBSManagement.SecurityMessageURL"));
			out.write("'); return false;\">");
			out.print(JSPConduit.toDisplay(c.string("RBSManagement.SecurityMessageURL")));
			out.write("</a></TD>\n");
			out.write("      </TR>\n");
			out.write("      <TR bgcolor=\"#FFFFFF\">\n");
			out.write("\t      <TD colspan=\"3\" nowrap valign=\"top\">&nbsp;</TD>\n");
			out.write("\t   </TR>\n");
			out.write("\t   <TR bgcolor=\"#FFFFFF\">\n");
			out.write("\t      <TD colspan=\"3\" nowrap valign=\"top\" class=\"instructions\">\n");
			out.write("\t\t\t\t");
			out.print(JSPConduit.toHTML(c.string("RBSManagement.EnterOrBrowse")));
			out.write("\n");
			out.write("\t\t\t\t<BR>\n");
			out.write("\t\t\t</TD>\n");
			out.write("\t   </TR>\n");
			out.write("      <TR bgcolor=\"#FFFFFF\">\n");
			out.write("         <TD colspan=\"3\" nowrap valign=\"top\"><P>&nbsp;</P></TD>\n");
			out.write("      </TR>\n");
			out.write("   \t<TR bgcolor=\"#FFFFFF\">\n");
			out.write("      \t<TD class=\"mediumtext\" width=\"5%\" nowrap valign=\"middle\">");
			out.print(JSPConduit.toHTML(c.string("RBSManagement.RoleWithColon")));
			out.write("</TD>\n");
			out.write("         <TD class=\"mediumtext\" width=\"60%\">\n");
			out.write("         \t");
			// Both editors use the same include and are set up through shared MVStringEditor_*
			// variables. Each group of c.set calls must therefore come right before its own
			// include. The editor names RoleTextField and ScopeTextField are the ones the script
			// reads with mvGetValuesAsPack and mvFocus.
			c.set("MVStringEditor_name", "RoleTextField");
			c.set("MVStringEditor_ignoreCase", "true");
			c.set("MVStringEditor_enforceUnique", "true");
			c.set("MVStringEditor_history", "true");
			c.set("MVStringEditor_objectTypeName", "rbsRole2");
			if (c.var("User.interface").equals("browse")) {
				c.set("MVStringEditor_size", "5");
			}
			out.write("\n");
			out.write("            ");
			org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/MVStringEditor_inc.jsp"), out, true);
			out.write("\n");
			out.write("         </TD>\n");
			out.write("         <TD><P>&nbsp;</P></TD>\n");
			out.write("      </TR>\n");
			out.write("      <TR bgcolor=\"#FFFFFF\">\n");
			out.write("      \t<TD class=\"mediumtext\" width=\"5%\" nowrap valign=\"top\">");
			out.print(JSPConduit.toHTML(c.string("ModifyRoleAssociations.ScopeColon")));
			out.write("</TD>\n");
			out.write("         <TD width=\"60%\">\n");
			out.write("            ");
			c.set("MVStringEditor_name", "ScopeTextField");
			c.set("MVStringEditor_ignoreCase", "true");
			c.set("MVStringEditor_enforceUnique", "true");
			c.set("MVStringEditor_history", "true");
			// The scope editor gets its own object-type list. The role editor above is given
			// rbsRole2.
			c.set("MVStringEditor_objectTypeName", "[containers],[root]");
			if (c.var("User.interface").equals("browse")) {
				c.set("MVStringEditor_size", "5");
			}
			out.write("\n");
			out.write("            ");
			org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/MVStringEditor_inc.jsp"), out, true);
			out.write("\n");
			// Returning false stops the "#" link from scrolling or navigating after
			// addButtonSelected runs.
			out.write("            <a href=\"#\" onClick=\"javascript:addButtonSelected();return false\"><IMG src=\"");
			out.print(c.getModulesUrl() + "/dev/images/" + c.string("Button.Add.image"));
			out.write("\" alt=\"");
			out.print(JSPConduit.toHTML(c.string("Button.Add.alt")));
			out.write("\" title=\"");
			out.print(JSPConduit.toHTML(c.string("Button.Add.alt")));
			out.write("\" border=0></a>\n");
			out.write("\t\t\t</TD>\n");
			out.write("         <TD align=\"left\" class=\"instructions\" width=\"35%\"></TD>\n");
			out.write("\t\t</TR>\n");
			out.write("      <TR bgcolor=\"#FFFFFF\">\n");
			out.write("         <TD colspan=\"3\"><P>&nbsp;</P></TD>\n");
			out.write("      </TR>\n");
			out.write("\t</TABLE>\n");
			// Starts hidden. Both showNotice and inheritanceScopeChange find it by the id
			// "notice".
			out.write("    <div name=\"UnsavedNotice\" id=\"notice\" style=\"display: none\">\n");
			out.write("        <div class=\"head4\" style=\"margin-bottom: 0.5em;\">\n");
			out.write("\t\t\t<img height=\"32\" width=\"32\" src=\"");
			out.print(c.getModulesUrl());
			out.write("/dev/images/notice32.gif\" align=\"absmiddle\" border=\"0\"></a> <span class=\"typegold1\">");
			out.print(c.string("RBS.Notice"));
			out.write("</span>\n");
			out.write("            <b>");
			out.print(c.string("ModifyMemberAssignedRoles.UnsavedWarningPart1"));
			out.write("</b></div>\n");
			out.write("\t\t<div class=\"mediumtext\" style=\"margin-left: 2.8em; margin-bottom: 2em; line-height: 1.3em; width: 60%\">\n");
			out.write("\t\t\t");
			out.print(c.string("eDirRights.UnsavedWarningPart2"));
			out.write("</div>\n");
			out.write("\t</div>\n");
			out.write(" \t<TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\">\n");
			out.write("    \t<TR bgcolor=\"#FFFFFF\">\n");
			out.write("      \t<TD valign=\"top\" colspan=\"5\">\n");
			out.write("         \t<a href=\"#\" onClick=\"javascript:nameRemoveButtonSelected();return false\"><IMG src=\"");
			out.print(c.getModulesUrl() + "/dev/images/" + c.string("Button.RemoveSmall.image"));
			out.write("\" alt=\"");
			out.print(JSPConduit.toHTML(c.string("Button.RemoveSmall.alt")));
			out.write("\" title=\"");
			out.print(JSPConduit.toHTML(c.string("Button.RemoveSmall.alt")));
			out.write("\" border=0></a>\n");
			out.write("      \t</TD>\n");
			out.write("    \t</TR>\n");
			out.write("      <TR  bgcolor=\"#DFDDD5\" >\n");
			out.write("      \t<TD width=\"10%\" height=\"24\" class=\"tablecolumnhead1\">\n");
			// The header checkbox is named so that no row scan matches it, and its click copies
			// its state to every row.
			out.write("        \t\t<DIV align=\"center\"><input type=\"checkbox\" name=\"NameCheckBox\" value=\"checkbox\" onclick=\"setRowCheckBoxValues(this.checked)\"></DIV>\n");
			out.write("      \t</TD>\n");
			out.write("   \t\t<TD width=\"35%\" height=\"24\" class=\"tablecolumnhead1\">\n");
			out.write("     \t\t\t<DIV align=\"left\"><font color=\"#FFFFFF\"><b><font color=\"#000000\">");
			out.print(JSPConduit.toHTML(c.string("ModifyMemberAssignedRoles.Role")));
			out.write("</font></b></font></DIV>\n");
			out.write("   \t\t</TD>\n");
			out.write("   \t\t<TD width=\"35%\" height=\"24\" class=\"tablecolumnhead1\">\n");
			out.write("     \t\t\t<DIV align=\"left\"><font color=\"#FFFFFF\"><b><font color=\"#000000\">");
			out.print(JSPConduit.toHTML(c.string("ModifyMemberAssignedRoles.Scope")));
			out.write("</font></b></font></DIV>\n");
			out.write("   \t\t</TD>\n");
			out.write("   \t\t<TD width=\"10%\" height=\"24\" class=\"tablecolumnhead1\">\n");
			out.write("     \t\t\t<DIV align=\"center\" nowrap><font color=\"#FFFFFF\"><b><font color=\"#000000\">");
			out.print(JSPConduit.toHTML(c.string("ModifyMemberAssignedRoles.AssignRights")));
			out.write("</font></b></font></DIV>\n");
			out.write("   \t\t</TD>\n");
			out.write("         <TD width=\"10%\" height=\"24\" class=\"tablecolumnhead1\">\n");
			out.write("     \t\t\t<DIV align=\"center\"><font color=\"#FFFFFF\"><b><font color=\"#000000\">");
			out.print(JSPConduit.toHTML(c.string("ModifyMemberAssignedRoles.Inheritable")));
			out.write("</font></b></font></DIV>\n");
			out.write("   \t\t</TD>\n");
			out.write(" \t\t</TR>\n");
			out.write("    \t<!-- Load table info -->\n");
			out.write("      ");
			// The row index, row colour and previous name are reset before the loop. The name
			// grouping and colour banding below both depend on these starting values.
			c.set("i", "0");
			c.set("color", "#FFFFFF");
			c.set("previousName", "");
			// Each pass renders one table row for the index held in the conduit variable "i",
			// reading the Member.Role.<i>.* variables.
			while (c.lt(c.var("i"), c.var("Member.Role.Count"))) {
				out.write("\n");
				out.write("      <TR bgcolor=");
				out.print(c.var("color"));
				out.write(">\n");
				out.write("\t\t\t<TD class=\"mediumtext\">\n");
				// The checkbox value is the encoded full name, a ":", then the encoded scope.
				// parseName and parseScope split it on that ":" to get the two parts back.
				out.write("\t\t\t\t<DIV align=\"center\"><input type=\"checkbox\" name=\"RowCheckBox");
				out.print(c.var("i"));
				out.write("\" width=\"16\" height=\"16\" value=\"");
				out.print(JSPConduit.urlEncode(c.var("Member.Role." + c.var("i") + ".FullName")));
				out.write(':');
				out.print(JSPConduit.urlEncode(c.var("Member.Role." + c.var("i") + ".ScopeFullName")));
				out.write("\"\n");
				out.write("            \t");
				// Rows with no scope start checked, so a Remove click straight after load already
				// includes them.
				if (c.var("Member.Role." + c.var("i") + ".ScopeFullName").equals("")) {
					out.write("\n");
					out.write("               \tchecked >\n");
					out.write("               ");
				} else {
					out.write("\n");
					out.write("               \t>\n");
					out.write("               ");
				}
				out.write("\n");
				out.write("          \t</DIV>\n");
				out.write("\t\t\t</TD>\n");
				out.write("\t\t\t<TD class=\"mediumtext\">\n");
				out.write("         \t");
				// The role name is shown only on the first of consecutive rows with the same name,
				// compared after toLower on both sides. Later rows of that role show a blank cell.
				if (JSPConduit.toLower(c.var("Member.Role." + c.var("i") + ".FullName")).equals(JSPConduit.toLower(c.var("previousName")))) {
					out.write("\n");
					out.write("\t\t\t\t&nbsp;\n");
					out.write("            ");
				} else {
					out.write("\n");
					out.write("\t\t\t\t");
					out.print(JSPConduit.toHTML(c.var("Member.Role." + c.var("i") + ".FullName")));
					out.write("\n");
					out.write("            ");
				}
				// previousName is updated after the name cell and before the colour check at the
				// end of the pass, which compares it with the next row's name.
				c.set("previousName", c.var("Member.Role." + c.var("i") + ".FullName"));
				out.write("\n");
				out.write("\t\t\t</TD>\n");
				out.write("\t\t\t");
				// Rows with a scope get scope, assign-rights and inheritance cells. Rows without
				// one get the NoScope text and two blank cells, so every row has five columns.
				if (!c.var("Member.Role." + c.var("i") + ".ScopeFullName").equals("")) {
					out.write("\n");
					out.write("\t\t\t<TD class=\"mediumtext\">\n");
					out.write("           \t");
					// A self-provisioning role shows the SelfManagement label instead of its
					// scope. Devices other than "browser" and "mozilla" see plain scope text. Only
					// those two device types get the link that opens the scope editor.
					if (c.var("Member.Role." + c.var("i") + ".roleType").equals("self-provisioning")) {
						out.write("\n");
						out.write("         \t\t");
						out.print(JSPConduit.toHTML(c.string("RBSManagement.SelfManagement")));
						out.write("\n");
						out.write("\t\t\t\t");
					} else if (!session.getAttribute("DeviceType").equals("browser") && !session.getAttribute("DeviceType").equals("mozilla")) {
						out.write("\n");
						out.write("              \t");
						out.print(JSPConduit.toHTML(c.var("Member.Role." + c.var("i") + ".ScopeFullName")));
						out.write("\n");
						out.write("\t\t\t\t");
					} else {
						out.write("\n");
						out.write("              <a href=\"#\" onClick=\"javascript:modifyScopeSelected('");
						// The value goes through toScript and then toHTML because it sits in a
						// JavaScript string inside an HTML attribute.
						out.print(JSPConduit.toHTML(JSPConduit.toScript(c.var("Member.Role." + c.var("i") + ".FullName"))));
						out.write('\'');
						out.write(',');
						out.write('\'');
						out.print(JSPConduit.toHTML(JSPConduit.toScript(c.var("Member.Role." + c.var("i") + ".ScopeFullName"))));
						out.write("');return false\">");
						out.print(JSPConduit.toHTML(c.var("Member.Role." + c.var("i") + ".ScopeDisplayName")));
						out.write("</a>\n");
						out.write("            ");
					}
					out.write("\n");
					out.write("\t\t\t</TD>\n");
					out.write("\t\t\t<TD class=\"mediumtext\">\n");
					out.write("\t\t\t\t<DIV align=\"center\">\n");
					// The row index is passed to the handler so it can find the matching
					// InheritanceScopeBox on the same row.
					out.write("            \t<input type=\"checkbox\" name=\"AssignRightsCheckBox");
					out.print(c.var("i"));
					out.write("\" onclick=\"AssignRightsCheckBoxChange('");
					out.print(JSPConduit.toHTML(JSPConduit.toScript(c.var("Member.Role." + c.var("i") + ".FullName"))));
					out.write('\'');
					out.write(',');
					out.write('\'');
					out.print(JSPConduit.toHTML(JSPConduit.toScript(c.var("Member.Role." + c.var("i") + ".ScopeFullName"))));
					out.write("',this.checked,");
					out.print(c.var("i"));
					out.write(")\"\n");
					out.write("               ");
					// The box starts checked only when the row's AssignRights value, passed
					// through toHTML, is exactly "true".
					if (JSPConduit.toHTML(c.var("Member.Role." + c.var("i") + ".AssignRights")).equals("true")) {
						out.write("\n");
						out.write("                  \tCHECKED\n");
						out.write("               ");
					}
					out.write(" width=\"15%\" height=\"16\"\n");
					out.write("               \t>\n");
					out.write("          \t</DIV>\n");
					out.write("\t\t\t</TD>\n");
					out.write("         <TD class=\"mediumtext\">\n");
					out.write("\t\t\t\t<DIV align=\"center\">\n");
					// The onchange passes the chosen value and 'false', so inheritanceScopeChange
					// records the value without enabling or disabling anything.
					out.write("            <SELECT name=\"InheritanceScopeBox");
					out.print(c.var("i"));
					out.write("\" size=1 style=\"WIDTH: 150px\" onchange=\"inheritanceScopeChange('");
					out.print(JSPConduit.toHTML(JSPConduit.toScript(c.var("Member.Role." + c.var("i") + ".FullName"))));
					out.write('\'');
					out.write(',');
					out.write('\'');
					out.print(JSPConduit.toHTML(JSPConduit.toScript(c.var("Member.Role." + c.var("i") + ".ScopeFullName"))));
					out.write("',this.value, ");
					out.print(c.var("i"));
					out.write(", 'false')\"\n");
					out.write("            ");
					// The select starts disabled in three cases: RBSXMLAttributeDefined is not
					// "true", SelfProvisioningRole is "true", or the row's AssignRights is
					// "false". Otherwise it starts enabled. After load, the assign-rights checkbox
					// switches it through inheritanceScopeChange.
					if (c.var("RBSXMLAttributeDefined").equals("true")) {
						if (c.var("SelfProvisioningRole").equals("true")) {
							out.write("\n");
							out.write("                     disabled>\n");
							out.write("                ");
						} else if (JSPConduit.toHTML(c.var("Member.Role." + c.var("i") + ".AssignRights")).equals("false")) {
							out.write("\n");
							out.write("                    disabled>\n");
							out.write("               ");
						} else {
							out.write("\n");
							out.write("                    >\n");
							out.write("               ");
						}
						out.write("\n");
						out.write("            ");
					} else {
						out.write("\n");
						out.write("                  disabled >\n");
						out.write("            ");
					}
					c.set("j", "0");
					// One option is written per Role.AclScopeValue<j>, for j running with the
					// conduit's "j" counter up to Role.AclScopeValues.Count.
					while (c.lt(c.var("j"), c.var("Role.AclScopeValues.Count"))) {
						out.write("\n");
						out.write("                  <OPTION value=\"");
						out.print(c.var("Role.AclScopeValue" + c.var("j")));
						out.write("\"\n");
						out.write("                     ");
						// An option is selected when the stored Inheritable value equals the
						// option value. A stored "true" selects wholeSubtree and a stored "false"
						// selects baseObject. For example, Inheritable "true" with options
						// baseObject and wholeSubtree selects wholeSubtree.
						if (JSPConduit.toHTML(c.var("Member.Role." + c.var("i") + ".Inheritable")).equals(c.var("Role.AclScopeValue" + c.var("j")))) {
							out.write("\n");
							out.write("                           selected >\n");
							out.write("                     ");
						} else if (JSPConduit.toHTML(c.var("Member.Role." + c.var("i") + ".Inheritable")).equals("true") && c.var("Role.AclScopeValue" + c.var("j")).equals("wholeSubtree")) {
							out.write("\n");
							out.write("                           selected >\n");
							out.write("                     ");
						} else if (JSPConduit.toHTML(c.var("Member.Role." + c.var("i") + ".Inheritable")).equals("false") && c.var("Role.AclScopeValue" + c.var("j")).equals("baseObject")) {
							out.write("\n");
							out.write("                           selected >\n");
							out.write("                     ");
						} else {
							out.write("\n");
							out.write("                          >\n");
							out.write("                     ");
						}
						out.write("\n");
						out.write("                        ");
						// The option label is the resource string "ModifyRoleAssociations."
						// followed by the option value, so each value needs a matching string.
						out.print(JSPConduit.toHTML(c.string("ModifyRoleAssociations." + c.var("Role.AclScopeValue" + c.var("j")))));
						out.write("\n");
						out.write("                  </OPTION>\n");
						out.write("                  ");
						c.inc("j");
					}
					out.write("\n");
					out.write("               </SELECT>\n");
					out.write("          \t</DIV>\n");
					out.write("\t\t\t</TD>\n");
					out.write("\t\t\t");
				} else {
					out.write("\n");
					out.write("           <TD class=\"mediumtext\">");
					out.print(JSPConduit.toHTML(c.string("ModifyRoleAssociations.NoScope")));
					out.write("</TD>\n");
					out.write("\t\t\t  <TD>&nbsp;</TD>\n");
					out.write("              <TD>&nbsp;</TD>\n");
					out.write("\t\t\t");
				}
				out.write("\n");
				out.write("\t   </TR>\n");
				out.write("   \t\t");

				// The colour check below reads the FullName at the index as updated by inc,
				// against the name of the row just rendered.
				c.inc("i");

				// alternate the row colour whenever the next role name differs
				if (!JSPConduit.toLower(c.var("Member.Role." + c.var("i") + ".FullName")).equals(JSPConduit.toLower(c.var("previousName")))) {
					// For example, rows A, a, B render as white, white, then #EFEEE9. The check
					// after the first row compares a with A, ignoring case, and keeps the colour.
					// The check after the second row sees B differ and switches the colour.
					if (c.var("color").equals("#FFFFFF")) {
						c.set("color", "#EFEEE9");
					} else {
						c.set("color", "#FFFFFF");
					}
				}
			}
			out.write("\n");
			out.write("\t</TABLE>\n");
			out.write("\t<BR>\n");
			out.write("   <TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" align=\"left\">\n");
			out.write("      <TR>\n");
			out.write("\t      <TD colspan=\"2\">&nbsp;</TD>\n");
			out.write("\t   </TR>\n");
			out.write("      <TR>\n");
			out.write("      \t<TD align=\"left\" class=\"ruleabove\">\n");
			// The OK image runs OKButtonClicked, and returning false keeps the "#" link from
			// navigating.
			out.write("         \t<a href=\"#\" onClick=\"javascript:OKButtonClicked();return false\"><IMG name=\"Ok\" alt=\"");
			out.print(JSPConduit.toHTML(c.string("Button.OK.alt")));
			out.write("\" title=\"");
			out.print(JSPConduit.toHTML(c.string("Button.OK.alt")));
			out.write("\" src=\"");
			out.print(c.getModulesUrl() + "/dev/images/" + c.string("Button.OK.image"));
			out.write("\" border=0></a>\n");
			out.write("            ");
			// The Cancel button comes from an include, placed between OK and Apply.
			org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/Cancel_inc.jsp"), out, true);
			out.write("\n");
			out.write("            <A href=\"#\" onClick=\"javascript:applySelected(); return false\"><img src=\"");
			out.print(c.getModulesUrl());
			out.write("/dev/images/");
			out.print(c.string("Button.Apply.image"));
			out.write("\" alt=\"");
			out.print(c.string("Button.Apply.alt"));
			out.write("\" border=0 ></a>\n");
			// Refresh runs from a javascript: link, so no onclick return value is needed to stop
			// navigation.
			out.write("            <A href=\"javascript:refreshSelected();\" ><img src=\"");
			out.print(c.getModulesUrl());
			out.write("/dev/images/");
			out.print(c.string("Button.Refresh.image"));
			out.write("\" alt=\"");
			out.print(c.string("Button.RefreshAll.alt"));
			out.write("\" border=\"0\" ></a>\n");
			out.write("         </TD>\n");
			out.write("      </TR>\n");
			out.write("   </TABLE>\n");
			out.write("   </FONT>\n");
			out.write("</FORM>\n");
			org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/OSFooter_inc.jsp"), out, true);
			out.write("\n");
			out.write("</BODY></HTML>\n");
		} catch (Throwable t) {
			if (!(t instanceof javax.servlet.jsp.SkipPageException)) {
				// Restores the writer captured during setup, so the buffer that gets cleared is
				// the page's own.
				out = _jspx_out;
				if (out != null && out.getBufferSize() != 0)
					out.clearBuffer();
				if (_jspx_page_context != null)
					_jspx_page_context.handlePageException(t);
			}
		} finally {
			// The page context is released whether the page completed or failed, as long as the
			// factory was obtained.
			if (_jspxFactory != null)
				_jspxFactory.releasePageContext(_jspx_page_context);
		}
	}
}
