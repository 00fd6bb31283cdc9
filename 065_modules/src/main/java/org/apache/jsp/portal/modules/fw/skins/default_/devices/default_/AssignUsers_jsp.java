/*
 * Renders one step of a multi-page role-creation flow as a single HTML page. The page has a form
 * that posts to webacc, inline JavaScript that edits hidden fields and resubmits, and a table of
 * the current members read from the request's JSPConduit. All text and data pass through the one
 * conduit c. Both string tables must be loaded before any c.string lookup, and the OS.* values
 * must be set before OS_inc.jsp is included. On the client, each button picks the next server step
 * by writing the hidden merge and nextState fields; only the Next image submits through onsubmit,
 * so only it runs checkNullInput.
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

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;

/**
 * Servlet form of the page: every request runs _jspService, which writes the whole document
 * through one buffered JspWriter taken from the page context.
 */
public final class AssignUsers_jsp extends HttpJspBase
    implements JspSourceDependent {

  /**
   * Backs getDependants from the JspSourceDependent interface, which the container uses to find
   * the resources a page depends on.
   */
  private static java.util.Vector _jspx_dependants;

  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  /**
   * Builds the page context, writes the HTML head, script, form, member table and footer in that
   * order, and routes any failure to the page context's exception handling; the finally block
   * releases the context on every path.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response) 
        throws java.io.IOException, ServletException {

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
      // The content type and utf-8 charset are set before getPageContext obtains the writer,
      // because a servlet response ignores charset changes once its writer has been taken.
      response.setContentType("text/html;charset=utf-8");
      // The arguments are: no error page URL, a session is required, an 8192-byte output buffer,
      // and auto-flush on; requiring a session is what makes the session variable below usable
      // without a null check.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      // The DeviceType attribute of this session is compared with equals at three places below, so
      // it must be set before the page runs; if it is absent, the call throws, and the catch block
      // hands that exception to handlePageException.
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;


// The one conduit for the request; every string, variable and path lookup and every set or inc
// below goes through it, so the table loop's state lives here too.
JSPConduit c = JSPConduit.getJSPConduit(request);
// Both tables are loaded before the first c.string call in the TITLE, since lookups from then on
// may be served from either one.
c.stringTable("FwResources");
c.stringTable("DevResources");


      out.write('\n');
      out.write('\n');
      out.write("<HTML>");
      out.write('\n');
      out.write("<HEAD>");
      out.write('\n');
      out.write("<TITLE>");
      // Text placed into markup goes through toHTML, while text placed inside JavaScript string
      // literals further down goes through toScript instead; the two are not swapped anywhere on
      // the page.
      out.print(JSPConduit.toHTML(c.string("RBSManagement.AssignUsersTitle")));
      out.write("</TITLE>");
      out.write('\n');
      out.write("<LINK href=\"");
      // Asset URLs are built by appending a fixed relative path to getModulesUrl, so the
      // stylesheet and every button image follow that one base.
      out.print(c.getModulesUrl() + "/dev/css/hf_style.css");
      out.write("\" rel=\"styleSheet\" type=\"text/css\">");
      out.write('\n');
      // With the flush flag true, the buffered output is flushed before the included page writes
      // its part, so everything written before this point is already sent and can no longer be
      // cleared by the error handler.
      JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      out.write('\n');
      JspRuntimeLibrary.include(request, response, c.getPath("dev/OSScripts_inc.jsp"), out, true);
      out.write('\n');
      out.write("<SCRIPT language=\"JavaScript\">");
      out.write('\n');
      out.write("\t\n");
      out.write("   // Global variables");
      out.write('\n');
      // Page-level globals: deleteItemsArray is filled by removeButtonSelected, and memberArray is
      // overwritten on each call of addButtonSelected.
      out.write("   var deleteItemsArray \t= new Array();");
      out.write('\n');
      out.write("   var rowCheckBoxChecked\t= new Boolean(false);");
      out.write('\n');
      out.write("   var memberArray\t\t\t= new Array();");
      out.write('\n');
      out.write("   ");
      out.write('\n');
      // Runs only from the form's onsubmit. When Role.Member.Count is 0 (JavaScript's == compares
      // the string "0" with the number 0 as equal), it asks for confirmation. Cancel refocuses the
      // name box and returns false, which stops the submit. OK reroutes the submit.
      out.write("   function checkNullInput()");
      out.write('\n');
      out.write("   {");
      out.write('\n');
      out.write("      if (document.AssignUsersForm.elements[\"Role.Member.Count\"].value == 0)");
      out.write('\n');
      out.write("      {");
      out.write('\n');
      // The confirmation message is two localized strings joined by a newline; each goes through
      // toScript because it lands inside a double-quoted JavaScript literal.
      out.write("         var message = \"");
      out.print(JSPConduit.toScript(c.string("AssignUsers.NoMembersAssigned1")));
      out.write("\";");
      out.write('\n');
      out.write("         message += \"\\n\";");
      out.write('\n');
      out.write("         message += \"");
      out.print(JSPConduit.toScript(c.string("AssignUsers.NoMembersAssigned2")));
      out.write("\";");
      out.write('\n');
      out.write("         ");
      out.write('\n');
      out.write("         if (!confirm(message))");
      out.write('\n');
      out.write("         {");
      out.write('\n');
      out.write("         \tsetFocusToFormElement();");
      out.write('\n');
      out.write("         \treturn false;");
      out.write('\n');
      out.write("         }");
      out.write('\n');
      out.write("         else");
      out.write('\n');
      out.write("         {");
      out.write('\n');
      out.write("            // Go to summary, dont show scope page since there is no assigned members");
      out.write('\n');
      // Overwrites the hidden defaults fw.AssignScopes and getScopeInfo, so a role with no members
      // goes straight to the summary step instead of the scope step.
      out.write("            document.AssignUsersForm.elements[\"merge\"].value=\"fw.CrtRoleSummary\";");
      out.write('\n');
      out.write("            document.AssignUsersForm.elements[\"nextState\"].value=\"getSummaryInfo\";");
      out.write('\n');
      out.write("            return true;");
      out.write('\n');
      out.write("         }");
      out.write('\n');
      out.write("      }");
      out.write('\n');
      out.write("      ");
      out.write('\n');
      out.write("      return true;");
      out.write('\n');
      out.write("   }");
      out.write('\n');
      out.write("\n");
      out.write("\n");
      out.write("\tfunction setFocusToFormElement()");
      out.write('\n');
      out.write("   {");
      out.write('\n');
      out.write("      document.AssignUsersForm.NewMemberName.focus();");
      out.write('\n');
      out.write("   }");
      out.write('\n');
      out.write("   ");
      out.write('\n');
      out.write("\t");
      out.write('\n');
      // Splits the existing names in NewMemberList on ";" and the typed text in NewMemberName on
      // "+". It drops each typed name that matches an existing one, then submits the rest joined
      // by "$". Example: list "alice;bob" and input "Bob+carol" raises an alert for Bob and posts
      // NewRoleMembers as "carol" (escaped).
      out.write("   function addButtonSelected()");
      out.write('\n');
      out.write("   {");
      out.write('\n');
      out.write("      var memberList \t\t= document.AssignUsersForm.elements[\"NewMemberList\"].value;");
      out.write('\n');
      out.write("      memberArray \t\t\t= memberList.split(\";\");");
      out.write('\n');
      out.write("      var newMembers \t\t= document.AssignUsersForm.elements[\"NewMemberName\"].value;");
      out.write('\n');
      out.write("      var newMembersArray \t= newMembers.split(\"+\");");
      out.write('\n');
      out.write("      var duplicateName \t= false;");
      out.write('\n');
      out.write("      var finalArray\t\t\t= new Array();");
      out.write('\n');
      out.write("      var count \t\t\t\t= 0;");
      out.write('\n');
      out.write("      ");
      out.write('\n');
      out.write("      // Make sure the text box isn't empty");
      out.write('\n');
      // An empty box only refocuses; nothing is submitted and no alert is shown.
      out.write("      if (newMembers.length > 0)");
      out.write('\n');
      out.write("      {");
      out.write('\n');
      out.write("         for (var i = 0; i < newMembersArray.length; i++)");
      out.write('\n');
      out.write("         {");
      out.write('\n');
      out.write("            // Compare to existing member list");
      out.write('\n');
      out.write("            for (var j = 0; j < memberArray.length; j++)");
      out.write('\n');
      out.write("            {");
      out.write('\n');
      // The comparison upper-cases both sides, so names differing only in letter case count as the
      // same member.
      out.write("               if (newMembersArray[i].toUpperCase() == memberArray[j].toUpperCase())");
      out.write('\n');
      out.write("\t\t         {");
      out.write('\n');
      out.write("                  alert(\"");
      out.print(JSPConduit.toScript(c.string("AssignUsers.MemberAlreadyInTable")));
      out.write(" \" + newMembersArray[i]);");
      out.write('\n');
      out.write("                  duplicateName = true;");
      out.write('\n');
      out.write("                  setFocusToFormElement();");
      out.write('\n');
      // The break stops scanning the existing list after the first match, so each duplicate typed
      // name raises only one alert.
      out.write("                  break;");
      out.write('\n');
      out.write("\t\t         }");
      out.write('\n');
      out.write("            }");
      out.write('\n');
      out.write("            ");
      out.write('\n');
      // The flag is reset in the else branch, so a duplicate does not cause the names typed after
      // it to be dropped.
      out.write("            if (duplicateName == false)");
      out.write('\n');
      out.write("            {");
      out.write('\n');
      // Each accepted name is escaped with osEscape before the join, so the posted value keeps "$"
      // as its separator between names.
      out.write("               finalArray[count] = osEscape(newMembersArray[i]);");
      out.write('\n');
      out.write("               count++;");
      out.write('\n');
      out.write("            }");
      out.write('\n');
      out.write("            else");
      out.write('\n');
      out.write("            {");
      out.write('\n');
      out.write("            \tduplicateName = false; // reset the value");
      out.write('\n');
      out.write("            }\t");
      out.write('\n');
      out.write("         }");
      out.write('\n');
      out.write("\t      ");
      out.write('\n');
      // If every typed name was a duplicate, finalArray stays empty and the form is not submitted;
      // the user only sees the alerts.
      out.write("         if (finalArray.length > 0)");
      out.write('\n');
      out.write("         {");
      out.write('\n');
      // The merge and nextState values send the post back to this same step, with the action
      // addMembersToTable, so the page reloads showing the added rows; form.submit() does not fire
      // onsubmit, so checkNullInput is skipped here.
      out.write("            document.AssignUsersForm.elements[\"NewRoleMembers\"].value = finalArray.join(\"$\");");
      out.write('\n');
      out.write("\t         document.AssignUsersForm.elements[\"merge\"].value=\"fw.AssignUsers\";");
      out.write('\n');
      out.write("\t\t\t   document.AssignUsersForm.elements[\"nextState\"].value=\"addMembersToTable\";");
      out.write('\n');
      out.write("\t\t\t   document.AssignUsersForm.submit();");
      out.write('\n');
      out.write("         }");
      out.write('\n');
      out.write("      }");
      out.write('\n');
      out.write("      else");
      out.write('\n');
      out.write("      {");
      out.write('\n');
      out.write("      \tsetFocusToFormElement();");
      out.write('\n');
      out.write("      }");
      out.write('\n');
      out.write("   }");
      out.write('\n');
      out.write("   ");
      out.write('\n');
      out.write("  ");
      out.write('\n');
      // Acts only if rowCheckBoxStatus finds at least one checked row. It then walks every element
      // of the first form and keeps the checkboxes whose name contains RowCheckBox. Each checked
      // value, the member's full name as written at the row, is escaped and collected, and count
      // ends up equal to the number of checked rows.
      out.write("   function removeButtonSelected()");
      out.write('\n');
      out.write("   {");
      out.write('\n');
      out.write("      var count = 0;");
      out.write('\n');
      out.write("      \t\t\t\t\t\t\t\t\t\t\t\t\t ");
      out.write('\n');
      out.write("      // Get all of the checked items");
      out.write('\n');
      out.write("      if (rowCheckBoxStatus() == true)");
      out.write('\n');
      out.write("      {");
      out.write('\n');
      out.write("         var elementCount = document.forms[0].elements.length;");
      out.write('\n');
      out.write("         ");
      out.write('\n');
      out.write("         for (var i = 0; i < elementCount; i++)");
      out.write('\n');
      out.write("\t      {");
      out.write('\n');
      // The type test keeps out the hidden RowCheckBoxStatus input, whose name also contains
      // RowCheckBox; the header box NameCheckBox has no such text in its name and is skipped by
      // the name test.
      out.write("            if (document.forms[0].elements[i].type == \"checkbox\")");
      out.write('\n');
      out.write("           \t{");
      out.write('\n');
      // String.search treats its argument as a regular expression, but the literal RowCheckBox has
      // no special characters, so it works as a plain substring test that matches RowCheckBox0,
      // RowCheckBox1 and so on.
      out.write("\t            if (document.forms[0].elements[i].name.search(\"RowCheckBox\") != -1)");
      out.write('\n');
      out.write("\t\t         {");
      out.write('\n');
      out.write("\t\t            if (document.forms[0].elements[i].checked)");
      out.write('\n');
      out.write("\t\t            {");
      out.write('\n');
      out.write("\t                  var memberName = document.forms[0].elements[i].value;");
      out.write('\n');
      out.write("                     deleteItemsArray[count] = osEscape(memberName) + \"$\"; ");
      out.write('\n');
      out.write("                     count++;");
      out.write('\n');
      out.write("\t               }");
      out.write('\n');
      out.write("\t\t         }");
      out.write('\n');
      out.write("            }");
      out.write('\n');
      out.write("\t      }");
      out.write('\n');
      out.write("         ");
      out.write('\n');
      out.write("         if (deleteItemsArray != null && deleteItemsArray.length > 0)");
      out.write('\n');
      out.write("         {");
      out.write('\n');
      out.write("\t         document.AssignUsersForm.elements[\"DeleteMemberList\"].value = deleteItemsArray.join(\"$\");");
      out.write('\n');
      // DeleteMemberListCount carries the number of checked rows alongside the joined list, taken
      // from count rather than from the array length.
      out.write("\t         document.AssignUsersForm.elements[\"DeleteMemberListCount\"].value = count;");
      out.write('\n');
      out.write("\t         ");
      out.write('\n');
      out.write("\t         // make the changes to DS and return");
      out.write('\n');
      out.write("\t\t      document.AssignUsersForm.elements[\"merge\"].value=\"fw.AssignUsers\";");
      out.write('\n');
      // The value is posted with the exact spelling deleteMembersFromWIzardTable, so any
      // server-side match on this nextState has to use that spelling.
      out.write("\t\t      document.AssignUsersForm.elements[\"nextState\"].value=\"deleteMembersFromWIzardTable\";");
      out.write('\n');
      out.write("\t\t      document.AssignUsersForm.submit();");
      out.write('\n');
      out.write("         }");
      out.write('\n');
      out.write("      }");
      out.write('\n');
      out.write("      else");
      out.write('\n');
      out.write("      {");
      out.write('\n');
      out.write("      \talert(\"");
      // Reached only when no row checkbox is checked, so nothing is posted.
      out.print(JSPConduit.toScript(c.string("AssignUsers.NoObjectsSelected")));
      out.write("\");");
      out.write('\n');
      out.write("      }");
      out.write('\n');
      out.write("   }");
      out.write('\n');
      out.write("\n");
      out.write("   ");
      out.write('\n');
      // Returns to the task-choosing step with the action getTasksForRole; submitting through
      // form.submit() bypasses checkNullInput, so going back works even with no members.
      out.write("   function previousButtonSelected()");
      out.write('\n');
      out.write("   {");
      out.write('\n');
      out.write("      document.AssignUsersForm.elements[\"merge\"].value=\"fw.ChooseTasks\";");
      out.write('\n');
      out.write("      document.AssignUsersForm.elements[\"nextState\"].value=\"getTasksForRole\";");
      out.write('\n');
      out.write("      document.AssignUsersForm.submit();");
      out.write('\n');
      out.write("   }");
      out.write('\n');
      out.write("   ");
      out.write('\n');
      out.write("   ");
      out.write('\n');
      out.write("   // Returns true if any row checkboxes are checked");
      out.write('\n');
      // Stops at the first checked row checkbox it finds, so its cost depends on where that box
      // sits in the form; it returns false when there are no rows at all.
      out.write("   function rowCheckBoxStatus()");
      out.write('\n');
      out.write("   {");
      out.write('\n');
      out.write("   \tvar elementCount \t= document.forms[0].elements.length;");
      out.write('\n');
      out.write("      ");
      out.write('\n');
      out.write("      for (var i = 0; i < elementCount; i++)");
      out.write('\n');
      out.write("      {");
      out.write('\n');
      out.write("        \tif (document.forms[0].elements[i].type == \"checkbox\")");
      out.write('\n');
      out.write("         {");
      out.write('\n');
      out.write("         \tif (document.forms[0].elements[i].name.search(\"RowCheckBox\") != -1)");
      out.write('\n');
      out.write("\t         {");
      out.write('\n');
      out.write("               if (document.forms[0].elements[i].checked)");
      out.write('\n');
      out.write("\t            {");
      out.write('\n');
      out.write("\t               return true;");
      out.write('\n');
      out.write("\t            }\t\t\t\t\t\t\t\t\t\t");
      out.write('\n');
      out.write("\t         }");
      out.write('\n');
      out.write("         }");
      out.write('\n');
      out.write("      }");
      out.write('\n');
      out.write("      ");
      out.write('\n');
      out.write("      return false;");
      out.write('\n');
      out.write("   }");
      out.write('\n');
      out.write("\n");
      out.write("\n");
      // Called by the header NameCheckBox with its own checked state, so ticking the header ticks
      // every row and clearing it clears them all; the header itself is not changed because its
      // name lacks RowCheckBox.
      out.write("\tfunction setRowCheckBoxValues(checkBoxValue)");
      out.write('\n');
      out.write("   {");
      out.write('\n');
      out.write("   \tvar elementCount \t= document.forms[0].elements.length;");
      out.write('\n');
      out.write("      ");
      out.write('\n');
      out.write("      // Set all rowCheckBoxes to true");
      out.write('\n');
      out.write("      for (var i = 0; i < elementCount; i++)");
      out.write('\n');
      out.write("      {");
      out.write('\n');
      out.write("      \tif (document.forms[0].elements[i].type == \"checkbox\")");
      out.write('\n');
      out.write("         {");
      out.write('\n');
      out.write("\t         if (document.forms[0].elements[i].name.search(\"RowCheckBox\") != -1)");
      out.write('\n');
      out.write("\t         {");
      out.write('\n');
      out.write("\t            document.forms[0].elements[i].checked = checkBoxValue;");
      out.write('\n');
      out.write("\t         }");
      out.write('\n');
      out.write("         }");
      out.write('\n');
      out.write("      }");
      out.write('\n');
      out.write("   }");
      out.write('\n');
      out.write(" ");
      out.write('\n');
      out.write("   ");
      out.write('\n');
      // After escape, the replace turns every "+" left in the result into %2B. Example: "a b+c"
      // becomes "a%20b%2Bc" wherever escape leaves "+" unchanged.
      out.write("   function osEscape(s)");
      out.write('\n');
      out.write("   {");
      out.write('\n');
      out.write("   \tvar r = escape(s,1);");
      out.write('\n');
      out.write("      ");
      out.write('\n');
      out.write("      return r.replace(/\\+/g,\"%2B\");");
      out.write('\n');
      out.write("   }");
      out.write('\n');
      out.write("   ");
      out.write('\n');
      out.write("\n");
      out.write("</SCRIPT>");
      out.write('\n');
      out.write("</HEAD>");
      out.write('\n');
      // On load the page first calls returnFromOS and then puts the cursor in the member name box.
      out.write("<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\" onload=\"returnFromOS();setFocusToFormElement();\">");
      out.write('\n');
      // The form posts to webacc. Its onsubmit fires only for a real submit such as the Next image
      // button; the script's own form.submit() calls do not trigger it.
      out.write("<FORM name=\"AssignUsersForm\" method=post action=\"webacc\" onsubmit=\"return(checkNullInput())\">");
      out.write('\n');
      // taskId and User.context are echoed back from conduit variables so that the next request
      // keeps the same task and user context.
      out.write("   <input type=hidden name=\"taskId\" value=\"");
      out.print(JSPConduit.toHTML(c.var("taskId")));
      out.write("\">");
      out.write('\n');
      // merge and nextState hold the default route for Next, the scope step; the script functions
      // overwrite them before each of their own submits.
      out.write("   <input type=hidden name=\"merge\" value=\"fw.AssignScopes\">");
      out.write('\n');
      out.write("   <input type=hidden name=\"error\" value=\"dev.GenErr\">");
      out.write('\n');
      out.write("   <input type=hidden name=\"User.context\" value=\"");
      out.print(JSPConduit.toHTML(c.var("User.context")));
      out.write("\">");
      out.write('\n');
      out.write("   <input type=hidden name=\"nextState\" value=\"getScopeInfo\">");
      out.write('\n');
      // The current member count, read both by checkNullInput in the browser and by the
      // server-side table loop below.
      out.write("   <input type=hidden name=\"Role.Member.Count\" value=\"");
      out.print(JSPConduit.toHTML(c.var("Role.Member.Count")));
      out.write("\">");
      out.write('\n');
      out.write("   <input type=hidden name=\"DeleteMemberList\" value=\"\">");
      out.write('\n');
      out.write("   <input type=hidden name=\"DeleteMemberListCount\" value=\"\">");
      out.write('\n');
      out.write("   <input type=hidden name=\"RowCheckBoxStatus\" value=\"false\">");
      out.write('\n');
      out.write("   <input type=hidden name=\"CreateRolePreviousPage\" value=\"AssignUsers\">");
      out.write('\n');
      out.write("   <input type=hidden name=\"NewRoleMembers\" value=\"\">");
      out.write('\n');
      // The existing member names that addButtonSelected splits on ";" to find duplicates, taken
      // from the conduit variable of the same name.
      out.write("   <input type=hidden name=\"NewMemberList\" value=\"");
      out.print(JSPConduit.toHTML(c.var("NewMemberList")));
      out.write("\">");
      out.write('\n');
      out.write("   <!-- End of hidden tags -->");
      out.write('\n');
      out.write('\n');

   // For browser devices, positioned DIV wrappers are added around the content: Layer2 opens here
   // and closes at the second check, where Layer1 opens and then closes at the third; all three
   // checks use the same test, so the DIV tags stay balanced.
   if(session.getAttribute("DeviceType").equals("browser")) {

      out.write("\n");
      out.write("\t<DIV id=\"Layer2\" style=\"position:relative; left:5px; top:4px;\">   ");
      out.write('\n');

   }

      out.write("   ");
      out.write('\n');
      out.write("\t<TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\">");
      out.write('\n');
      out.write("      <TR>");
      out.write('\n');
      out.write("\t     \t<TH bgcolor=\"#458ab9\" colspan=\"7\" height=\"19\">");
      out.write('\n');
      out.write("\t      \t<div align=\"left\" class=\"formhead1\">");
      out.write('\n');
      out.write("\t\t      \t<font color=\"#FFFFFF\"><B>");
      out.print(JSPConduit.toHTML(c.string("CreateRole.WizardTitle")));
      out.write("</B></font>");
      out.write('\n');
      out.write("\t         </DIV>");
      out.write('\n');
      out.write("\t\t   </TH>");
      out.write('\n');
      out.write("      </TR>");
      out.write('\n');
      out.write("      <TR bgcolor=\"#EFEEE9\"> ");
      out.write('\n');
      out.write("      \t<TD height=\"16\" colspan=\"5\" align=\"center\" valign=\"middle\">");
      out.write('\n');
      out.write("         \t<p align=\"left\">&nbsp;<IMG src=\"");
      out.print(c.getModulesUrl() + "/fw/images/wizard_on.gif");
      out.write("\" width=\"24\" height=\"23\" align=\"middle\"></P>");
      out.write('\n');
      out.write("         </TD>");
      out.write('\n');
      out.write("         <TD height=\"16\" width=\"33%\" align=\"left\" valign=\"middle\" class=\"tablesubhead1\"><B>");
      out.print(JSPConduit.toHTML(c.string("AssignUsers.Associate")));
      out.write("</B></TD>");
      out.write('\n');
      out.write("      \t<TD height=\"16\" width=\"62%\" align=\"left\" valign=\"middle\" class=\"helptext\">&nbsp;</TD>");
      out.write('\n');
      out.write("   \t</TR>");
      out.write('\n');
      out.write("\t</TABLE>");
      out.write('\n');
      out.write("   <BR>");
      out.write('\n');
      out.write("   <TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\">");
      out.write('\n');
      out.write("   \t<TR bgcolor=\"#FFFFFF\"> ");
      out.write('\n');
      out.write("\t      <TD colspan=\"4\" nowrap valign=\"top\"><b>");
      out.print(JSPConduit.toHTML(c.string("AssignUsers.RoleName")));
      out.write("</b>&nbsp;");
      out.print(JSPConduit.toHTML(c.var("RoleDisplayName")));
      out.write("</TD>");
      out.write('\n');
      out.write("\t   </TR>");
      out.write('\n');
      out.write("\t   <TR bgcolor=\"#FFFFFF\"> ");
      out.write('\n');
      out.write("\t      <TD colspan=\"4\" nowrap valign=\"top\">&nbsp;</TD>");
      out.write('\n');
      out.write("\t   </TR>");
      out.write('\n');
      out.write("\t   <TR bgcolor=\"#FFFFFF\"> ");
      out.write('\n');
      out.write("\t      <TD colspan=\"4\" nowrap valign=\"top\" class=\"instructions\">");
      out.print(JSPConduit.toHTML(c.string("AssignUsers.RoleMustHave")));
      out.write("<BR>");
      out.print(JSPConduit.toHTML(c.string("AssignUsers.EnterOrBrowse")));
      out.write("</TD>");
      out.write('\n');
      out.write("\t   </TR>");
      out.write('\n');
      out.write("      <TR bgcolor=\"#FFFFFF\">");
      out.write('\n');
      out.write("      \t<TD colspan=\"4\" nowrap valign=\"top\" height=\"9\"><BR>");
      out.print(JSPConduit.toHTML(c.string("AssignUsers.ObjectName")));
      out.write("</TD>");
      out.write('\n');
      out.write("      </TR>");
      out.write('\n');
      out.write("      <TR bgcolor=\"#FFFFFF\">");
      out.write('\n');
      out.write("      \t<DIV align=\"left\">");
      out.write('\n');
      out.write("         \t<TD colspan=\"4\" nowrap valign=\"top\" height=\"9\">");
      out.write('\n');
      out.write("\t\t\t      <input type=text name=\"NewMemberName\" value=\"\" size=");
      // The text box is 18 characters wide when Browser.name is "NSN" and Browser.mjrVer is "4",
      // and 35 otherwise; either way input is capped at 64 characters.
      if(c.var("Browser.name").equals("NSN") && c.var("Browser.mjrVer").equals("4")){
      out.write("18");
}else{
      out.write("35");
}
      out.write(" maxlength=64>");
      out.write('\n');
      out.write("\t\t\t   \t");
 // These conduit values must be set before OS_inc.jsp is included below: the object type filter,
 // the name of the input the picker fills, and multi-select, which is turned on only for browser
 // devices.
 c.set("OS.TypeFilter", "domain,Organization,Organizational Unit,User,Group"); 
 c.set("OS.Control", "NewMemberName"); 
 if(session.getAttribute("DeviceType").equals("browser")) {
c.set("OS.MultiSelect", "true"); 
}
      out.write('\n');
      out.write("\t\t\t   \t");
      // The include flushes the page buffer first, as the earlier includes do.
      JspRuntimeLibrary.include(request, response, c.getPath("dev/OS_inc.jsp"), out, true);
      out.write('\n');
      // The handler returns false so that the href "#" does not navigate or scroll the page after
      // addButtonSelected runs.
      out.write("\t\t\t      <a href=\"#\" onClick=\"javascript:addButtonSelected();return false\"><IMG src=\"");
      out.print(c.getModulesUrl()+"/dev/images/"+ c.string("Button.Add.image") );
      out.write("\" alt=\"");
      out.print(JSPConduit.toHTML(c.string("Button.Add.alt")));
      out.write("\" border=0></a>");
      out.write('\n');
      out.write("            </TD>");
      out.write('\n');
      out.write("   \t\t</DIV>");
      out.write('\n');
      out.write("      </TR>");
      out.write('\n');
      out.write("  \t</TABLE>");
      out.write('\n');
      out.write("   <P>");
      out.write('\n');
      out.write("   <TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\">");
      out.write('\n');
      out.write("   \t<TR>");
      out.write('\n');
      out.write("      \t<TD colspan=\"4\">");
      out.write('\n');
      out.write("         \t<DIV align=\"left\"> &nbsp;");
      out.write('\n');
      out.write("            \t<a href=\"#\" onClick=\"javascript:removeButtonSelected();return false\"><IMG src=\"");
      out.print(c.getModulesUrl()+"/dev/images/"+ c.string("Button.RemoveSmall.image") );
      out.write("\" alt=\"");
      out.print(JSPConduit.toHTML(c.string("Button.RemoveMember.alt")));
      out.write("\" border=0></a>");
      out.write('\n');
      out.write("            </DIV>");
      out.write('\n');
      out.write("         </TD>");
      out.write('\n');
      out.write("      </TR>");
      out.write('\n');
      out.write("      <TR  bgcolor=\"#DFDDD5\" > ");
      out.write('\n');
      out.write("\t      <TD width=\"10%\" height=\"24\"> ");
      out.write('\n');
      out.write("\t        <DIV align=\"center\"> ");
      out.write('\n');
      // Header checkbox driving setRowCheckBoxValues; it is not named RowCheckBox, so it is never
      // counted as a selected member.
      out.write("\t          <input type=\"checkbox\" name=\"NameCheckBox\" value=\"checkbox\" onclick=\"setRowCheckBoxValues(this.checked)\">");
      out.write('\n');
      out.write("\t        </div>");
      out.write('\n');
      out.write("\t      </TD>");
      out.write('\n');
      out.write("\t      <TD width=\"50%\" height=\"24\" class=\"tablecolumnhead1\"> ");
      out.write('\n');
      out.write("\t        <DIV align=\"left\"><font color=\"#000000\"><b>");
      out.print(JSPConduit.toHTML(c.string("AssignUsers.Name")));
      out.write("</b></font></DIV>");
      out.write('\n');
      out.write("\t      </TD>");
      out.write('\n');
      out.write("\t      <TD width=\"20%\" height=\"24\">&nbsp;</TD>");
      out.write('\n');
      out.write("\t      <TD width=\"20%\" height=\"24\">&nbsp;</TD>");
      out.write('\n');
      out.write("    \t</TR>");
      out.write('\n');
      out.write("   ");
      out.write('\n');
      out.write("      <!-- Load table info -->");
      out.write('\n');
      out.write("      ");
 // The loop counter, row colour and last printed name are reset as conduit variables before the
 // table starts; the loop reads and writes them only through c.var, c.set and c.inc.
 c.set("i", "0"); 
 c.set("color", "#FFFFFF"); 
 c.set("PreviousName", ""); 
 // A count of exactly "0" writes the NoTableEntry message cell; the while loop below then writes
 // no rows, because its first test already sees i equal to the count.
 if(c.var("Role.Member.Count").equals("0") ){  
      out.write("\n");
      out.write("      \t<TD colspan=\"4\">");
      out.write('\n');
      out.write("\t      \t<DIV align=\"center\"> ");
      out.write('\n');
      out.write("\t        \t\t");
      out.print(JSPConduit.toHTML(c.string("AssignUsers.NoTableEntry")));
      out.write('\n');
      out.write("\t         </DIV>");
      out.write('\n');
      out.write("\t\t\t</TD>");
      out.write('\n');
      out.write("      ");
 } 
// Writes one TR for each index from 0 while c.lt reports i below Role.Member.Count. Every pass
// emits the row, even when its cells are skipped, so the colour keeps alternating by index.
while (c.lt( c.var("i"), c.var("Role.Member.Count") )) { 
      out.write("\n");
      out.write("      <TR bgcolor=");
      out.print(c.var("color"));
      out.write(">\n");
      out.write("\t      ");
 // Cells are written only when the row's RowId is non-empty and its FullName differs from the last
 // printed name. Only consecutive repeats are hidden: names A, A, B print rows 0 and 2, but A, B,
 // A print all three.
 if( !c.var("Role.Member." + c.var("i") + ".RowId").equals("") && 
                                                  !c.var("Role.Member." + c.var("i") + ".FullName").equals(c.var("PreviousName")) ){ 
// PreviousName changes only when a row is printed, so a skipped row (empty RowId) does not reset
// the comparison for the row after it.
c.set("PreviousName", c.var("Role.Member." + c.var("i") + ".FullName")); 
      out.write("\n");
      out.write("               <TD width=\"10%\" height=\"17\">");
      out.write('\n');
      out.write("               \t<DIV align=\"center\"> ");
      out.write('\n');
      // The checkbox is named with the loop index, so skipped rows leave gaps such as RowCheckBox0
      // and RowCheckBox2. Its value is the member's full name, which removeButtonSelected escapes
      // and posts.
      out.write("\t\t\t        \t\t<input type=\"checkbox\" name=\"RowCheckBox");
      out.print(c.var("i"));
      out.write("\" width=\"16\" height=\"16\" value=\"");
      out.print(JSPConduit.toHTML(c.var("Role.Member." + c.var("i") + ".FullName")));
      out.write("\">");
      out.write('\n');
      out.write("                  </DIV>");
      out.write('\n');
      out.write("\t\t\t      </TD>");
      out.write('\n');
      out.write("\t            <TD width=\"50%\" height=\"17\">");
      out.write('\n');
      out.write("               \t<DIV align=\"left\">");
      out.print(JSPConduit.toHTML(c.var("Role.Member." + c.var("i") + ".FullName")));
      out.write("</DIV>");
      out.write('\n');
      out.write("\t            </TD>");
      out.write('\n');
      out.write("\t            <TD width=\"20%\" height=\"17\">&nbsp;</TD>");
      out.write('\n');
      out.write("\t      \t\t<TD width=\"20%\" height=\"17\">&nbsp;</TD>");
      out.write('\n');
      out.write("            ");
} 
      out.write('\n');
      out.write("\t   </TR>");
      out.write('\n');
      out.write("   \t");
 // i is incremented once per pass, whether or not the row printed, and the colour flips between
 // #FFFFFF and #EFEEE9; for example, rows 0, 1 and 2 get white, #EFEEE9 and white.
 c.inc("i"); 
 if( c.var("color").equals("#FFFFFF") ){ c.set("color", "#EFEEE9"); }
                        else{ c.set("color", "#FFFFFF"); }
} 
      out.write('\n');
      out.write("\t</TABLE>");
      out.write('\n');
      out.write("   <BR>");
      out.write('\n');

   if(session.getAttribute("DeviceType").equals("browser")) {

      out.write("\n");
      out.write("\t</DIV>");
      out.write('\n');
      out.write("   <DIV id=\"Layer1\" style=\"position:relative; left:6px; top:480px;\"> ");
      out.write('\n');

   }

      out.write(" ");
      out.write('\n');
      out.write("   <TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" align=\"left\">");
      out.write('\n');
      out.write("  \t\t<TR> ");
      out.write('\n');
      out.write("\t      <TD colspan=\"2\"> ");
      out.write('\n');
      out.write("\t        <HR noshade size=\"2\">");
      out.write('\n');
      out.write("\t      </TD>");
      out.write('\n');
      out.write("    \t</TR>");
      out.write('\n');
      out.write("      <TR>");
      out.write('\n');
      out.write("      \t<TD>");
      out.write('\n');
      // Cancel is a plain GET link to fw.HomePage carrying taskId and User.context, so it neither
      // submits the form nor runs any of the script checks.
      out.write("         \t<a href=\"webacc?taskId=");
      out.print(JSPConduit.toHTML(c.var("taskId")));
      out.write("&merge=fw.HomePage&User.context=");
      out.print(JSPConduit.toHTML(c.var("User.context")));
      out.write("\"><IMG name=\"Cancel\" alt=\"");
      out.print(JSPConduit.toHTML(c.string("Button.Cancel.alt")));
      out.write("\" src=\"");
      out.print(c.getModulesUrl()+"/dev/images/"+ c.string("Button.Cancel.image") );
      out.write("\" border=0></a>");
      out.write('\n');
      // Back goes through previousButtonSelected rather than a link, so the hidden form values are
      // posted along with the request for the tasks step.
      out.write("            <a href=\"#\" onClick=\"javascript:previousButtonSelected();return false\"><IMG src=\"");
      out.print(c.getModulesUrl()+"/dev/images/"+ c.string("Button.Back.image") );
      out.write("\" alt=\"");
      out.print(JSPConduit.toHTML(c.string("Button.Back.alt")));
      out.write("\" border=0></a>");
      out.write('\n');
      // An image input submits the form with the default merge and nextState, so this is the one
      // button that passes through onsubmit and checkNullInput.
      out.write("   \t\t\t<INPUT type=image name=\"Next\" alt=\"");
      out.print(JSPConduit.toHTML(c.string("Button.Next.alt")));
      out.write("\" src=\"");
      out.print(c.getModulesUrl()+"/dev/images/"+ c.string("Button.Next.image") );
      out.write("\" border=0>");
      out.write('\n');
      out.write("         </TD>");
      out.write('\n');
      out.write("      </TR>");
      out.write('\n');
      out.write("   </TABLE>");
      out.write('\n');

   if(session.getAttribute("DeviceType").equals("browser")) {

      out.write("\n");
      out.write("\t</DIV>");
      out.write('\n');

   }

      out.write('\n');
      out.write("</FORM>");
      out.write('\n');
      // The footer include comes after the closing FORM tag and before the body closes, and it
      // also flushes first.
      JspRuntimeLibrary.include(request, response, c.getPath("dev/OSFooter_inc.jsp"), out, true);
      out.write('\n');
      out.write("</BODY></HTML>");
      out.write('\n');
    } catch (Throwable t) {
      // A SkipPageException ends the page quietly. Any other Throwable first has its unflushed
      // output discarded and is then passed to handlePageException.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        // clearBuffer removes only output still held in the 8192-byte buffer; output already
        // flushed, for example by any include that has already run, stays sent.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // The finally block runs on every path, so the page context is released whether the page
      // completes, is skipped, or fails.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
