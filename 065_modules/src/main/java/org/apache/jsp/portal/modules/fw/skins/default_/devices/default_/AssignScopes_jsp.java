/*
 * Renders one step of a role-creation wizard as an HTML page where each member of the role can be
 * given a scope. It also lets a member's scope be changed, and shows the member's inheritance
 * flag. The servlet reads labels and per-member values from a request-bound JSPConduit and writes
 * the page through the page context's writer. The page embeds client script that packs the user's
 * choices into hidden form fields. Before posting back to "webacc", the script sets the "merge"
 * and "nextState" fields to pick the server action. The Next button posts the form with its
 * default action, which leads to the role summary step.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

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
import javax.servlet.jsp.SkipPageException;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;

/**
 * Servlet class for the scope-assignment page; the JspSourceDependent interface exposes the pages
 * this one depends on through getDependants.
 */
public final class AssignScopes_jsp extends HttpJspBase
    implements JspSourceDependent {

  /**
   * Static list handed out by getDependants; shared by every instance of the class.
   */
  private static Vector _jspx_dependants;

  public List getDependants() {
    return _jspx_dependants;
  }

  /**
   * Writes the whole page in one pass. It sets up the page context, loads the string tables,
   * writes the head, script and form, then builds one table row per role member. Any failure other
   * than a skip goes to the page context's exception handling.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    // All page objects start as null and are declared outside the try, so that the catch and
    // finally blocks can test and release them even when setup fails part way.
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
      response.setContentType("text/html;charset=utf-8");
      // The arguments ask for no error page URL, a session, an 8192-byte output buffer, and
      // auto-flush.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      // The session is needed later to read the "DeviceType" attribute, which decides whether the
      // positioned DIV layers are written.
      session = pageContext.getSession();
      out = pageContext.getOut();
      // A second reference to the writer is kept so the catch block can return to it and clear its
      // buffer.
      _jspx_out = out;


      out.write('\n');

   // Every label and value on the page comes from this conduit, which is bound to the current
   // request.
   com.novell.webaccess.common.JSPConduit conduit = JSPConduit.getJSPConduit(request);

   // Both string tables are loaded before the first conduit.string lookup, so that keys such as
   // "AssignScopes.*" and "Button.*" can resolve.
   conduit.stringTable("FwResources");
   conduit.stringTable("DevResources");

      out.write("\n<HTML>\n<HEAD>\n<TITLE>");
      out.print(JSPConduit.toHTML(conduit.string("AssignScopes.AssignScopesTitle")));
      out.write("</TITLE>\n<LINK href=\"");
      out.print(conduit.getModulesUrl() + "/dev/css/hf_style.css");
      out.write("\" rel=\"styleSheet\" type=\"text/css\">\n");
      // Each include passes true for flush, so the buffered output is flushed before the included
      // page writes.
      JspRuntimeLibrary.include(request, response, conduit.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      out.write('\n');
      JspRuntimeLibrary.include(request, response, conduit.getPath("dev/OSScripts_inc.jsp"), out, true);
      // The script's global arrays collect the user's choices between clicks. checkNullInput scans
      // every checkbox whose name contains "RowCheckBox", checked or not. It returns false, which
      // stops the submit, as soon as one row's value has an empty part before the colon.
      out.write("\n<SCRIPT language=\"JavaScript\">\n\t\n   //Global variables\n   var deleteItemsArray \t\t\t= new Array();\n   var modifyScopeArray \t\t\t= new Array();\n   var inheritanceArray \t\t\t= new Array();\n   var inheritanceKeyArray \t\t= new Array();\n   var inheritanceValueArray \t\t= new Array();\n   var combinedInheritanceArray \t= new Array();\n   var memberArray\t\t\t\t\t= new Array();\n   var myWindow;\n   \n   function checkNullInput()\n   {\n      var elementCount = document.forms[0].elements.length;\n         \n      for (var i = 0; i < elementCount; i++)\n      {\n      \tif (document.forms[0].elements[i].type == \"checkbox\")\n        \t{\n            if (document.forms[0].elements[i].name.search(\"RowCheckBox\") != -1)\n\t         {\n\t            var memberScope\t= parseScope(document.forms[0].elements[i].value);\n\t            \n\t            if (memberScope == null || memberScope == \"\" )\n\t            {\n\t               alert(\"");
      // toScript escapes the localized message so that it fits inside the double-quoted JavaScript
      // string literal around it.
      out.print(JSPConduit.toScript(conduit.string("AssignScopes.MissingScope")));
      out.write("\");\n\t               return false;\n\t            }\n\t         }\n         }\n      }\n      \n      return true;\n   }\n\n\n\tfunction setFocusToFormElement()\n   {\n      document.AssignScopesForm.NewMemberScope.focus();\n   }\n   \n    \n   function removeScopeButtonSelected()\n   {\n      var count \t\t= 0;\n      \n      // Get all of the checked items\n      if (rowCheckBoxStatus() == true)\n      {\n         var elementCount = document.forms[0].elements.length;\n         \n         for (var i = 0; i < elementCount; i++)\n\t      {\n\t      \tif (document.forms[0].elements[i].type == \"checkbox\")\n\t        \t{\n\t            if (document.forms[0].elements[i].name.search(\"RowCheckBox\") != -1)\n\t\t         {\n\t            \tif (document.forms[0].elements[i].checked)\n\t\t            {\n\t                  var memberName\t\t= parseName(document.forms[0].elements[i].value);\n\t                  var memberScope\t= parseScope(document.forms[0].elements[i].value);\n\t                  \n\t                  if (memberScope != null && memberScope != \"\")\n\t                  {\n");
      // Each checked row becomes an entry of the form "name;scope$", with "[no scope]" standing in
      // for an empty scope. The entries are joined with "$" into DeleteMemberList, and the count
      // goes to DeleteMemberListCount. The script then sets merge to "fw.AssignScopes" and
      // nextState to "removeScopesFromTable" before submitting.
      out.write("\t                     deleteItemsArray[count] = osEscape(memberName) + \";\" + osEscape(memberScope) + \"$\"; \n\t\t                  count++;\n\t                  }\n\t                  else\n\t                  {\n\t                  \tdeleteItemsArray[count] = osEscape(memberName) + \";\" + \"[no scope]\" + \"$\"; \n\t\t                  count++;\n\t                  }\n\t               }\n               }\n\t         }\n            \n         }\n         \n         if (deleteItemsArray != null && deleteItemsArray.length > 0)\n         {\n\t         document.AssignScopesForm.elements[\"DeleteMemberList\"].value = deleteItemsArray.join(\"$\");\n\t         document.AssignScopesForm.elements[\"DeleteMemberListCount\"].value = count;\n\t         \n\t         // make the changes to DS and return\n\t\t      document.AssignScopesForm.elements[\"merge\"].value=\"fw.AssignScopes\";\n\t\t      document.AssignScopesForm.elements[\"nextState\"].value=\"removeScopesFromTable\";\n\t\t      document.AssignScopesForm.submit();\n         }\n      }\n      else\n      {\n      \talert(\"");
      out.print(JSPConduit.toScript(conduit.string("AssignScopes.SelectCheckbox")));
      // The Back button posts with merge "fw.AssignUsers" and nextState "getUsersAndScopes". It
      // submits through form.submit(), which browsers run without firing onsubmit, so
      // checkNullInput does not block going back.
      out.write("\");\n      }\n   }\n   \n   \n   function previousButtonSelected()\n   {\n      document.AssignScopesForm.elements[\"merge\"].value=\"fw.AssignUsers\";\n      document.AssignScopesForm.elements[\"nextState\"].value=\"getUsersAndScopes\";\n      document.AssignScopesForm.submit();\n   }\n   \n   \n   function addButtonSelected()\n   {\n      // Check to see if the object already exists in the table\n      var updateTable \t= false;\n      var elementCount \t= document.forms[0].elements.length;\n      var newScope\t\t= document.AssignScopesForm.elements[\"NewMemberScope\"].value;\n      var count\t\t\t= 0;\n      \n      if (newScope != \"\")\n      {\n      \tif (rowCheckBoxStatus() == true)\n\t      {\n            for (var i = 0; i < elementCount; i++)\n\t\t      {\n\t\t      \tif (document.forms[0].elements[i].type == \"checkbox\")\n\t\t        \t{\n\t\t            if (document.forms[0].elements[i].name.search(\"RowCheckBox\") != -1)\n\t\t\t         {\n\t                  if (document.forms[0].elements[i].checked)\n\t\t\t            {\n\t\t                  var memberName\t\t= parseName(document.forms[0].elements[i].value);\n");
      // A checked row goes into modifyScopeArray only when its current scope is empty or differs
      // from the typed scope. If no checked row qualifies, nothing is submitted. Otherwise
      // ModifyScopeList is filled and nextState "addScopeToTableMember" is posted.
      out.write("\t                     var memberScope\t= parseScope(document.forms[0].elements[i].value);\n\t\t                  \n\t                     // If no scope exists add to array\n\t                     if (memberScope == null || memberScope == \"\" || newScope != memberScope)\n\t                     {\n                           modifyScopeArray[count] = osEscape(memberName) + \";\" + osEscape(newScope) + \"$\";\n\t                     }\n\t                    \n\t\t                  count++;\n\t\t\t            }\n                  }\n\t\t         }      \n\t\t      }\n\t         \n            if (modifyScopeArray.length > 0)\n\t\t      {\n               document.AssignScopesForm.elements[\"ModifyScopeList\"].value=modifyScopeArray.join(\"$\");\n               document.AssignScopesForm.elements[\"merge\"].value=\"fw.AssignScopes\";\n\t\t\t\t   document.AssignScopesForm.elements[\"nextState\"].value=\"addScopeToTableMember\";\n\t\t\t\t   document.AssignScopesForm.submit();\n\t\t      }\n\t      }\n         else\n         {\n         \talert(\"");
      out.print(JSPConduit.toScript(conduit.string("AssignScopes.CheckNameBoxes")));
      out.write("\");\n            setFocusToFormElement();\n         }\n      }\n      else\n      {\n      \talert(\"");
      out.print(JSPConduit.toScript(conduit.string("AssignScopes.EnterScope")));
      // parseScope and parseName split the row checkbox value, which is written as "Scope:Name",
      // on ":". For "A.Scope:B.Member", parseScope returns "A.Scope" and parseName returns
      // "B.Member". modifyScopeSelected stores the member and old scope in hidden fields, then
      // opens the scope popup. If that popup is already open, it is only focused.
      out.write("\");\n         setFocusToFormElement();\n      }\n   }\n\n   \n   function parseScope(scopeAndName)\n   {\n      var nameScopeArray = scopeAndName.split(\":\");\n   \treturn nameScopeArray[0];\n   }\n   \n   \n   function parseName(scopeAndName)\n   {\n      var nameScopeArray = scopeAndName.split(\":\");\n   \treturn nameScopeArray[1];\n   }\n   \n   \n   function modifyScopeSelected(memberName, scopeName)\n   {\n      document.AssignScopesForm.elements[\"ModifyMemberFullName\"].value=memberName;\n      document.AssignScopesForm.elements[\"ModifyMemberOldScope\"].value=scopeName;\n      \n      if (!myWindow || myWindow.closed)\n      {\n         myWindow = window.open(\"webacc?taskId=dev.Empty&merge=fw.ModifyRoleScopeWizard&User.context=");
      // The context value sits inside a JavaScript string that holds the popup URL, so it is
      // escaped with toScript.
      out.print(JSPConduit.toScript(conduit.var("User.context")));
      out.write("&ScopeSearchTypes=");
      out.print(JSPConduit.toHTML(conduit.var("ScopeSearchTypes")));
      // inheritanceCheckboxChange keeps two parallel arrays: escaped "name;scope" keys and their
      // "true" or "false" values. A key that is already present has its value replaced, and a new
      // key is appended. The arrays are then rebuilt into "name;scope;value" entries, joined with
      // "$" into MemberInheritanceList, and MemberInheritanceChanged is set to "true".
      out.write("\", \"\", \"toolbar=no,location=no,directories=no,menubar=no,scrollbars=yes,resizable=yes,width=520,height=330\");\n      }\n      else\n      {\n      \tmyWindow.focus();\n      }\n\n   }\n   \n      \n   // Returns true if any row checkboxes are checked\n   function rowCheckBoxStatus()\n   {\n   \tvar elementCount \t= document.forms[0].elements.length;\n      \n      for (var i = 0; i < elementCount; i++)\n      {\n         if (document.forms[0].elements[i].type == \"checkbox\")\n        \t{\n            if (document.forms[0].elements[i].name.search(\"RowCheckBox\") != -1)\n\t         {      \n\t            if (document.forms[0].elements[i].checked)\n\t            {\n\t               return true;\n\t            }\n            }\t\t\t\t\t\t\t\t\t\t\n         }\n      }\n      \n      return false;\n   }\n   \n   \n   function inheritanceCheckboxChange(fullName, scopeName, checkedValue)\n   {\n      var checkboxValue \t\t= \"false\";\n      var stringInArray \t\t= false;\n      var newNameScope \t\t\t= osEscape(fullName) + \";\" + osEscape(scopeName);\n      var newInheritanceValue = checkedValue.toString();\n");
      out.write("      \n      // Convert boolean to string\n      if (checkedValue == true)\n      {\n         checkboxValue = \"true\";\n      }\n      else\n      {\n      \tcheckboxValue = \"false\";\n      }\n      \n      if (inheritanceKeyArray != null) // Global array of Names and scopes used as key\n      {\n         // Check array for existing memberId\n         for (var i = 0; i < inheritanceKeyArray.length; i++)\n         {\n            var arrayNameScopeString = inheritanceKeyArray[i];\n            \n            // Compare new name and scope to existing name and scope key\n            if (arrayNameScopeString == unescape(newNameScope))\n            {\n               stringInArray = true;\n               \n               // compare\n               inheritanceValueArray[i] = newInheritanceValue;\n               break;\n            }\n         }\n         \n         // Not in the array \n         if (stringInArray == false)\n         {\n         \tinheritanceKeyArray[inheritanceKeyArray.length] = newNameScope;\n            inheritanceValueArray[inheritanceValueArray.length] = newInheritanceValue;\n");
      // The header checkbox calls setRowCheckBoxValues to copy its state to every row checkbox.
      // osEscape runs JavaScript escape and then turns "+" into "%2B", because escape leaves "+"
      // as it is. A raw "+" would otherwise be read as a space when the form data is decoded.
      out.write("         }\n         \n         for (var j = 0; j < inheritanceKeyArray.length; j++)\n         {\n            combinedInheritanceArray[j] = inheritanceKeyArray[j] + \";\" + inheritanceValueArray[j]; \n         }\n         \n         document.AssignScopesForm.elements[\"MemberInheritanceChanged\"].value=\"true\";\n      \tdocument.AssignScopesForm.elements[\"MemberInheritanceList\"].value=combinedInheritanceArray.join(\"$\");\n      }\n   }\n   \n\n\tfunction setRowCheckBoxValues(checkBoxValue)\n   {\n   \tvar elementCount \t= document.forms[0].elements.length;\n      \n      // Set all rowCheckBoxes to true\n      for (var i = 0; i < elementCount; i++)\n      {\n      \tif (document.forms[0].elements[i].type == \"checkbox\")\n        \t{\n            if (document.forms[0].elements[i].name.search(\"RowCheckBox\") != -1)\n\t         { \n            \tdocument.forms[0].elements[i].checked = checkBoxValue;\n         \t}\n         }\n      }\n   }\n   \n   \n   function osEscape(s)\n   {\n   \tvar r = escape(s,1);\n      \n      return r.replace(/\\+/g,\"%2B\");\n   }\n\n \n   \n</SCRIPT>\n");
      // On load, the body calls returnFromOS and then focuses the scope field. The form's onsubmit
      // runs checkNullInput, but only for a real submit such as the Next image. Script calls to
      // form.submit() skip that check.
      out.write("</HEAD>\n<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\" onload=\"returnFromOS();setFocusToFormElement();\">\n<FORM name=\"AssignScopesForm\" method=post action=\"webacc\" onsubmit=\"return(checkNullInput())\">\n   <input type=hidden name=\"taskId\" value=\"");
      out.print(JSPConduit.toHTML(conduit.var("taskId")));
      // These hidden defaults, merge "fw.CrtRoleSummary" and nextState "getSummaryInfo", are what
      // the Next button posts. The script functions overwrite them before their own submits.
      out.write("\">\n   <input type=hidden name=\"merge\" value=\"fw.CrtRoleSummary\">\n   <input type=hidden name=\"error\" value=\"dev.GenErr\">\n   <input type=hidden name=\"User.context\" value=\"");
      out.print(JSPConduit.toHTML(conduit.var("User.context")));
      out.write("\">\n   <input type=hidden name=\"nextState\" value=\"getSummaryInfo\">\n   <input type=hidden name=\"Role.Member.Count\" value=\"");
      out.print(JSPConduit.toHTML(conduit.var("Role.Member.Count")));
      // These fields start empty, or "false" where they are flags. They are filled only by the
      // script functions above.
      out.write("\">\n   <input type=hidden name=\"DeleteMemberList\" value=\"\">\n   <input type=hidden name=\"DeleteMemberListCount\" value=\"\">\n   <input type=hidden name=\"ModifyMemberFullName\" value=\"\">\n   <input type=hidden name=\"ModifyMemberOldScope\" value=\"\">\n   <input type=hidden name=\"ModifyScopeList\" value=\"\">\n   <input type=hidden name=\"ModifyMemberId\" value=\"\">\n   <input type=hidden name=\"MemberInheritanceChanged\" value=\"false\">\n   <input type=hidden name=\"MemberInheritanceList\" value=\"\">\n   <input type=hidden name=\"RowCheckBoxStatus\" value=\"false\">\n   <input type=hidden name=\"CreateRolePreviousPage\" value=\"AssignScopes\">\n   <!-- End of hidden tags -->\n   \n");

// The "browser" device type gets its content wrapped in positioned DIV layers. The same test is
// repeated further down to close Layer2, open Layer1 and close it again, so the tags only balance
// when all three tests give the same answer.
if (session.getAttribute("DeviceType").equals( "browser" ) ) {

      out.write("\n\t<DIV id=\"Layer2\" style=\"position:relative; left:6px; top:4px;\">   \n");

}

      out.write("\n\t<TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\">\n    \t<TR> \n\t      <TH bgcolor=\"#458ab9\" colspan=\"7\"> \n\t    \t\t<DIV align=\"left\" class=\"formhead1\"><font color=\"#FFFFFF\"><b>");
      out.print(JSPConduit.toHTML(conduit.string("CreateRole.WizardTitle")));
      out.write("</b></font></DIV>\n\t      </TH>\n    \t</TR>\n    \t<TR valign=\"baseline\" bgcolor=\"#EFEEE9\"> \n      \t<TD height=\"18\" colspan=\"5\" align=\"center\" valign=\"middle\">\n     \t\t\t<p align=\"left\">&nbsp;<IMG src=\"");
      out.print(conduit.getModulesUrl() + "/fw/images/wizard_on.gif");
      out.write("\" width=\"24\" height=\"23\" align=\"middle\"></p>\n      \t</TD>\n      \t<TD height=\"18\" width=\"33%\" align=\"left\" valign=\"middle\" class=\"tablesubhead1\"><b>");
      out.print(JSPConduit.toHTML(conduit.string("AssignScopes.SetScope")));
      out.write("</b></TD>\n      \t<TD height=\"18\" width=\"62%\" align=\"left\" valign=\"middle\">&nbsp;</TD>\n    \t</TR>\n  \t</TABLE>\n   <BR>\n\t<TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\">\n    \t<TR bgcolor=\"#FFFFFF\"> \n      \t<TD colspan=\"4\" nowrap valign=\"top\"><b>");
      out.print(JSPConduit.toHTML(conduit.string("AssignScopes.RoleName")));
      out.write("</b> &nbsp;");
      out.print(JSPConduit.toHTML(conduit.var("RoleDisplayName")));
      out.write("</TD>\n    \t</TR>\n    \t<TR bgcolor=\"#FFFFFF\"> \n\t      <TD colspan=\"4\" nowrap valign=\"top\">&nbsp;</TD>\n\t   </TR>\n      <TR bgcolor=\"#FFFFFF\"> \n      \t<TD colspan=\"4\" nowrap valign=\"top\" class=\"instructions\">");
      out.print(JSPConduit.toHTML(conduit.string("AssignScopes.SetTheScope")));
      out.write("<BR>");
      out.print(JSPConduit.toHTML(conduit.string("AssignScopes.EnterOrBrowse")));
      out.write("</TD>\n    \t</TR>\n      <TR bgcolor=\"#FFFFFF\">\n      \t<TD colspan=\"4\" nowrap valign=\"top\"><BR>");
      out.print(JSPConduit.toHTML(conduit.string("AssignScopes.ScopeName")));
      out.write("</TD>\n      </TR>\n      <TR bgcolor=\"#FFFFFF\">\n      \t<DIV align=\"left\">\n         \t<TD colspan=\"4\" nowrap valign=\"top\" height=\"9\">\n\t\t\t      <input type=text name=\"NewMemberScope\" value=\"\" size=");
      // The text field is narrower, size 18 instead of 35, when the conduit reports browser name
      // "NSN" with major version "4".
      if (conduit.var("Browser.name").equals("NSN") && conduit.var("Browser.mjrVer").equals("4")) {
        out.write("18");
      } else {
        out.write("35");
      }
      out.write(" maxlength=64>\n               ");
      // Both values are set before OS_inc.jsp is included, so the included page can read the type
      // filter and the name of the field it should fill.
      conduit.set("OS.TypeFilter", "[containers],[root]");
      conduit.set("OS.Control", "NewMemberScope");
      out.write("\n\t\t\t   \t");
      JspRuntimeLibrary.include(request, response, conduit.getPath("dev/OS_inc.jsp"), out, true);
      out.write("\n\t\t\t      <a href=\"#\" onClick=\"javascript:addButtonSelected();return false\"><IMG src=\"");
      out.print(conduit.getModulesUrl() + "/dev/images/" + conduit.string("Button.Add.image"));
      out.write("\" alt=\"");
      out.print(JSPConduit.toHTML(conduit.string("Button.Add.alt")));
      out.write("\" border=0></a>\n               <BR><DIV class=\"instructions\">");
      out.print(JSPConduit.toHTML(conduit.string("AssignScopes.ScopeHelpMessage")));
      out.write("</DIV>\n            </TD>\n   \t\t</DIV>\n      </TR>\n      <TR bgcolor=\"#FFFFFF\"> \n      \t<TD colspan=\"4\" valign=\"top\">&nbsp;</TD>\n    \t</TR>\n   </TABLE>\n \t<TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\">\n   \t<TR>\n      \t<TD colspan=\"4\">\n         \t<DIV align=\"left\"> &nbsp;\n            \t<a href=\"#\" onClick=\"javascript:removeScopeButtonSelected();return false\"><IMG src=\"");
      out.print(conduit.getModulesUrl() + "/dev/images/" + conduit.string("Button.RemoveMember.image"));
      out.write("\" alt=\"");
      out.print(JSPConduit.toHTML(conduit.string("Button.RemoveScope.alt")));
      out.write("\" border=0></a>\n            </DIV>\n         </TD>\n      </TR>\n      <TR  bgcolor=\"#DFDDD5\" > \n      \t<TD width=\"9%\" height=\"24\"> \n        \t\t<DIV align=\"center\"><input type=\"checkbox\" name=\"NameCheckBox\" value=\"checkbox\" onclick=\"setRowCheckBoxValues(this.checked)\"></DIV>\n      \t</TD>\n   \t\t<TD width=\"38%\" height=\"24\" class=\"tablecolumnhead1\"> \n     \t\t\t<DIV align=\"left\"><font color=\"#FFFFFF\"><b><font color=\"#000000\">");
      out.print(JSPConduit.toHTML(conduit.string("AssignScopes.Name")));
      out.write("</font></b></font></DIV>\n   \t\t</TD>\n   \t\t<TD width=\"28%\" height=\"24\" class=\"tablecolumnhead1\"> \n     \t\t\t<DIV align=\"left\"><font color=\"#FFFFFF\"><b><font color=\"#000000\">");
      out.print(JSPConduit.toHTML(conduit.string("AssignScopes.Scope")));
      out.write("</font></b></font></DIV>\n   \t\t</TD>\n   \t\t<TD width=\"17%\" height=\"24\" class=\"tablecolumnhead1\"> \n     \t\t\t<DIV align=\"center\"><font color=\"#FFFFFF\"><b><font color=\"#000000\">");
      out.print(JSPConduit.toHTML(conduit.string("AssignScopes.Inheritable")));
      out.write("</font></b></font></DIV>\n   \t\t</TD>\n \t\t</TR>\n      \n    \t<!-- Load table info -->\n      ");
      // The loop keeps its state in conduit variables, all of them strings: the row index i, the
      // row colour, and the name of the previous row's member.
      conduit.set("i", "0");
      conduit.set("color", "#FFFFFF");
      conduit.set("previousName", "");
      // Rows are written while conduit.lt reports that i is below "Role.Member.Count". That count
      // is the same value echoed into the hidden "Role.Member.Count" field.
      while (conduit.lt(conduit.var("i"), conduit.var("Role.Member.Count"))) {
        out.write("\n\t      <TR bgcolor=");
        out.print(conduit.var("color"));
        // The "RowCheckBox" prefix is what every script loop searches for. The value is written as
        // scope, then ":", then full name, which is the layout parseScope and parseName expect.
        out.write(">\n\t         <TD width=\"10%\" height=\"17\">\n            \t<DIV align=\"center\">  \n                  <input type=\"checkbox\" name=\"RowCheckBox");
        out.print(conduit.var("i"));
        out.write("\" width=\"16\" height=\"16\" value=\"");
        out.print(JSPConduit.toHTML(conduit.var("Role.Member." + conduit.var("i") + ".ScopeFullName")));
        out.write(':');
        out.print(JSPConduit.toHTML(conduit.var("Role.Member." + conduit.var("i") + ".FullName")));
        out.write("\" title=\"");
        out.print(JSPConduit.toHTML(conduit.var("Role.Member." + conduit.var("i") + ".FullName")));
        out.write("\">\n               </DIV>\n\t\t      </TD>\n            <TD width=\"40%\" height=\"17\">\n            \t");
        // When a member has several scopes on consecutive rows, the rows after the first show
        // "Role.Member.EmptyName" instead of repeating the name. The grouping therefore depends on
        // each member's rows being adjacent.
        if (conduit.var("Role.Member." + conduit.var("i") + ".FullName").equals(conduit.var("previousName"))) {
          out.write("\n                \t");
          out.print(JSPConduit.toHTML(conduit.var("Role.Member.EmptyName")));
          out.write("\n               ");
        } else {
          out.write("\n               \t");
          out.print(JSPConduit.toHTML(conduit.var("Role.Member." + conduit.var("i") + ".FullName")));
          out.write("\n               ");
        }
        // previousName is updated only after the comparison above, so that comparison always sees
        // the name from the row before.
        conduit.set("previousName", conduit.var("Role.Member." + conduit.var("i") + ".FullName"));
        out.write("\n            </TD>\n            ");
        // A row with an empty scope gets two blank cells, with no modify link and no inheritance
        // checkbox.
        if (!conduit.var("Role.Member." + conduit.var("i") + ".ScopeFullName").equals("")) {
          out.write("\n            \t<TD width=\"40%\" height=\"17\">\n                  \t<a href=\"#\" onClick=\"javascript:modifyScopeSelected('");
          // The name is escaped twice: toScript because it lands inside a single-quoted JavaScript
          // argument, then toHTML because that script sits inside the onClick attribute.
          out.print(JSPConduit.toHTML(JSPConduit.toScript(conduit.var("Role.Member." + conduit.var("i") + ".FullName"))));
          out.write('\'');
          out.write(',');
          out.write('\'');
          out.print(JSPConduit.toHTML(JSPConduit.toScript(conduit.var("Role.Member." + conduit.var("i") + ".ScopeFullName"))));
          out.write("');return false\">");
          out.print(JSPConduit.toHTML(conduit.var("Role.Member." + conduit.var("i") + ".ScopeDisplayName")));
          // The inheritance checkbox is named "FullName,ScopeFullName" and is written as disabled,
          // so the user cannot change it on this page.
          out.write("</a>\n            \t</TD>\n               <TD width=\"10%\" height=\"17\">\n               <DIV align=\"center\">\n               \t<input type=\"checkbox\" name=\"");
          out.print(JSPConduit.toHTML(conduit.var("Role.Member." + conduit.var("i") + ".FullName")));
          out.write(',');
          out.print(JSPConduit.toHTML(conduit.var("Role.Member." + conduit.var("i") + ".ScopeFullName")));
          out.write("\" value=\"");
          out.print(JSPConduit.toHTML(conduit.var("Role.Member." + conduit.var("i") + ".Inheritance")));
          out.write("\"\n               ");
          // The box is marked CHECKED only when the escaped Inheritance value is exactly "true".
          if (JSPConduit.toHTML(conduit.var("Role.Member." + conduit.var("i") + ".Inheritance")).equals("true")) {
            out.write("\n            \t\tCHECKED\n               ");
          }
          out.write("\n                  width=\"10%\" height=\"16\" disabled>\n            \t</DIV>\n               </TD>\n            ");
        } else {
          out.write("\n            \t<TD width=\"40%\" height=\"17\">&nbsp;</TD>\n   \t\t\t\t<TD width=\"10%\" height=\"17\">&nbsp;</TD>\n            ");
        }
        out.write("\n\t\t   </TR>\n\t   \t");
        // i is advanced before the colour test, so the test compares the next row's member name
        // with the row just written. For example, if rows 0 and 1 belong to member M and row 2 to
        // member N, the colour stays the same going into row 1 and flips going into row 2.
        conduit.inc("i");
        // Switch the row colour only when the next row belongs to another member
        if (!conduit.var("Role.Member." + conduit.var("i") + ".FullName").equals(conduit.var("previousName"))) {
          if (conduit.var("color").equals("#FFFFFF")) {
            conduit.set("color", "#EFEEE9");
          } else {
            conduit.set("color", "#FFFFFF");
          }
        }
      }
      out.write("\n\t</TABLE>\n   <BR>\n");

// For browsers, this closes Layer2 and opens Layer1, which holds the navigation buttons at a fixed
// offset of 480 pixels from the top.
if (session.getAttribute("DeviceType").equals( "browser" ) ) {

      out.write("\n\t</DIV>\n   <DIV id=\"Layer1\" style=\"position:relative; left:6px; top:480px;\"> \n");

}

      // Cancel is a plain link back to the home page with the task id and user context. It does
      // not submit the form, so nothing chosen on this page is posted.
      out.write("   \n   <TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" align=\"left\">\n  \t\t<TR> \n\t      <TD colspan=\"2\"><HR noshade size=\"2\"></TD>\n    \t</TR>\n      <TR>\n      \t<TD>\n         \t<a href=\"webacc?taskId=");
      out.print(JSPConduit.toHTML(conduit.var("taskId")));
      out.write("&merge=fw.HomePage&User.context=");
      out.print(JSPConduit.toHTML(conduit.var("User.context")));
      out.write("\"><IMG name=\"Cancel\" alt=\"");
      out.print(JSPConduit.toHTML(conduit.string("Button.Cancel.alt")));
      out.write("\" src=\"");
      out.print(conduit.getModulesUrl() + "/dev/images/" + conduit.string("Button.Cancel.image"));
      out.write("\" border=0></a>\n            <a href=\"#\" onClick=\"javascript:previousButtonSelected();return false\"><IMG src=\"");
      out.print(conduit.getModulesUrl() + "/dev/images/" + conduit.string("Button.Back.image"));
      out.write("\" alt=\"");
      out.print(JSPConduit.toHTML(conduit.string("Button.Back.alt")));
      // Next is an image input. It submits the form with the default merge and nextState values,
      // and it fires onsubmit, so checkNullInput runs first.
      out.write("\" border=0></a>\n   \t\t\t<INPUT type=image name=\"Next\" alt=\"");
      out.print(JSPConduit.toHTML(conduit.string("Button.Next.alt")));
      out.write("\" src=\"");
      out.print(conduit.getModulesUrl() + "/dev/images/" + conduit.string("Button.Next.image"));
      out.write("\" border=0>\n         </TD>\n      </TR>\n   </TABLE>\n");

if (session.getAttribute("DeviceType").equals( "browser" ) ) {

      out.write("\n\t</DIV>\n");

}

      out.write("\n</FORM>\n");
      // The footer include comes after the form is closed, just before the body ends.
      JspRuntimeLibrary.include(request, response, conduit.getPath("dev/OSFooter_inc.jsp"), out, true);
      out.write("\n</BODY></HTML>\n");
    } catch (Throwable t) {
      // A SkipPageException means the page was stopped on purpose, so it is not cleared or
      // reported.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        // Buffered output that has not yet been sent is thrown away, so a half-written page is not
        // followed by the error output. This is skipped when the writer is unbuffered.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // The page context goes back to the factory whether the page succeeded or failed. The null
      // check covers the case where getting the factory itself failed.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
