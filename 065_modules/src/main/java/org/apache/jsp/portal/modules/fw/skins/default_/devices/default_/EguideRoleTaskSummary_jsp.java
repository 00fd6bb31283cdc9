/*
 * Renders the eGuide role summary page: a table with one row per owned role and indented rows
 * under it for that role's tasks, wrapped in a form that posts to "webacc". Every label, count and
 * role field is read from the request's JSPConduit, either as a string from the two resource
 * tables it loads first or as a variable. The role and task loops keep their counters "i" and "j"
 * as string variables in that same conduit, test them with c.lt and advance them with c.inc. The
 * page's script functions copy the clicked role's names and the next action into hidden fields,
 * then submit the form.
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
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

/**
 * Servlet for the eGuide role and task summary page; all output comes from _jspService.
 */
public final class EguideRoleTaskSummary_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * No code here assigns this field, so getDependants returns null.
   */
  private static java.util.Vector _jspx_dependants;

  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  /**
   * Writes the whole page in one pass through a buffered JspWriter, then hands any error to the
   * page context. It releases that context in the finally block whether or not the page fails.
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
    PageContext _jspx_page_context = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      // The charset must be set before the writer is obtained, or the UTF-8 setting would not
      // apply to the text written below.
      response.setContentType("text/html;charset=utf-8");
      // Asks for a page context with a session, an 8192-character output buffer and auto-flush on.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write('\n');

   JSPConduit c = JSPConduit.getJSPConduit(request);

   // Both resource tables are loaded before any c.string lookup, since every label below reads
   // from them.
   c.stringTable("DevResources");
   c.stringTable("FwResources");

      out.write("\n\n<HTML>\n<HEAD>\n<TITLE>");
      out.print( JSPConduit.toHTML( c.string("RBSManagement.RoleTaskSummaryTitle")));
      out.write("</TITLE>\n<LINK href=\"");
      out.print( c.getModulesUrl() + "/dev/css/hf_style.css" );
      // modifyRoleTasks and modifyRoleAssociations differ only in the merge and nextState values
      // they put in the form. Both store the role's display and full names in the hidden fields
      // and show a wait cursor before submitting.
      out.write("\" rel=\"styleSheet\" type=\"text/css\">\n<SCRIPT language=\"JavaScript\">\n\n\t//==================================\n   // onPageLoad()\n   //==================================\n   function onPageLoad()\n   {\n   \t// Set the initial focus\n      var oElement = document.getElementById(\"taskbutton\");\n\n      if (oElement != null) // oElement will be null if there are no roles or tasks in the display\n      {\n      \toElement.focus();\n      }\n   }\n\n   //==================================\n   // setWaitCursor()\n   //==================================\n   function setWaitCursor()\n   {\n\t   document.body.style.cursor=\"wait\";\n   }\n\n   //==================================\n   // modifyRoleTasks()\n   //==================================\n   function modifyRoleTasks(displayName, fullName)\n\t{\n      var roleDisplayName\t= displayName;\n      var roleFullName\t\t= fullName;\n\n      setWaitCursor();\n\n      document.EguideRoleTaskSummaryForm.elements[\"SelectedRoleDisplayName\"].value=roleDisplayName;\n      document.EguideRoleTaskSummaryForm.elements[\"SelectedRoleFullName\"].value=roleFullName;\n");
      out.write("\n      document.EguideRoleTaskSummaryForm.elements[\"merge\"].value=\"fw.ModifyRoleTasks\";\n      document.EguideRoleTaskSummaryForm.elements[\"nextState\"].value=\"setupModifyTasksPage\";\n      document.EguideRoleTaskSummaryForm.submit();\n\t}\n\n\t//==================================\n   // modifyRoleAssociations()\n   //==================================\n\tfunction modifyRoleAssociations(displayName, fullName)\n\t{\n      var roleDisplayName\t= displayName;\n      var roleFullName\t\t= fullName;\n\n      setWaitCursor();\n\n      document.EguideRoleTaskSummaryForm.elements[\"SelectedRoleDisplayName\"].value=roleDisplayName;\n      document.EguideRoleTaskSummaryForm.elements[\"SelectedRoleFullName\"].value=roleFullName;\n\n      document.EguideRoleTaskSummaryForm.elements[\"merge\"].value=\"fw.ModifyRoleAssociations\";\n      document.EguideRoleTaskSummaryForm.elements[\"nextState\"].value=\"setupModifyAssociationsPage\";\n      document.EguideRoleTaskSummaryForm.submit();\n\t}\n\n\t//==================================\n   // modifyRoleAssociations()\n   //==================================\n");
      // getRightsReport sends only the full name and sets no wait cursor. The form's hidden fields
      // start empty and are filled by the script just before each submit.
      out.write("\tfunction getRightsReport(fullName)\n\t{\n      document.EguideRoleTaskSummaryForm.elements[\"SelectedRoleFullName\"].value=fullName;\n      document.EguideRoleTaskSummaryForm.elements[\"merge\"].value=\"fw.RoleRightsReport\";\n      document.EguideRoleTaskSummaryForm.elements[\"nextState\"].value=\"getRoleRightsReport\";\n      document.EguideRoleTaskSummaryForm.submit();\n   }\n\n\n</SCRIPT>\n</HEAD>\n<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\" onload=\"onPageLoad()\">\n<FORM name=\"EguideRoleTaskSummaryForm\" method=post action=\"webacc\">\n   <input type=hidden name=\"taskId\" value=\"");
      // taskId and User.context are echoed back as hidden fields, so the next request carries the
      // same values.
      out.print( JSPConduit.toHTML( c.var("taskId")) );
      out.write("\">\n   <input type=hidden name=\"merge\" value=\"\">\n   <input type=hidden name=\"error\" value=\"dev.GenErr\">\n   <input type=hidden name=\"User.context\" value=\"");
      out.print( JSPConduit.toHTML( c.var("User.context")) );
      out.write("\">\n   <input type=hidden name=\"nextState\" value=\"\">\n   <input type=hidden name=\"SelectedRoleDisplayName\" value=\"\">\n   <input type=hidden name=\"SelectedRoleFullName\" value=\"\">\n   <input type=hidden name=\"RBSAdmin_RoleType\" value=\"eGuide\">\n   <!-- End of hidden tags -->\n   \n<DIV class=\"head2\"> \n  \t");
 // These TaskHeader values are set before the include below, so they are already in the conduit
 // when the header page renders.
 c.set("TaskHeader.title", JSPConduit.toHTML( c.string("eGuideRoleTaskSummary.ModifyRoles"))); 
 c.set("TaskHeader.helpFile", "base/eguideroletasksummary.html"); 
 c.set("TaskHeader.HelpWindowWidth", "500"); 
 c.set("TaskHeader.HelpWindowHeight", "500"); 
      out.write("\n   ");
      // The final true flushes this page's buffered output before the included header writes its
      // own.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/TaskHeader_inc.jsp"), out, true);
      out.write("\n   <BR>\n   <TABLE width=\"100%\" border=\"0\" cellpadding=\"2\" cellspacing=\"0\">\n      <TR> \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t  \n      \t<TD width=\"5%\" height=\"26\" class=\"tablecolumnhead2\">&nbsp;</TD>\n         <TD width=\"59%\" height=\"26\" class=\"tablecolumnhead2\"><DIV align=\"left\" nowrap>");
      out.print( JSPConduit.toHTML( c.string("RoleTaskSummary.RolesAndTasks")) );
      out.write("</DIV></TD>\n         <TD width=\"18%\" height=\"26\" class=\"tablecolumnhead2\"><DIV align=\"left\" nowrap>");
      out.print( JSPConduit.toHTML( c.string("eGuideRoleTaskSummary.RightsAdvisory")) );
      out.write("</DIV></TD>\n         <TD width=\"18%\" height=\"26\" class=\"tablecolumnhead2\"><DIV align=\"left\" nowrap>");
      out.print( JSPConduit.toHTML( c.string("RoleTaskSummary.SelfManagement")) );
      out.write("</DIV></TD>\n    \t</TR>\n    \t\n      <!-- Load Roles and description -->\n      ");
 // This placeholder row is not an else branch: the role loop below still runs after it. Its test
 // is an exact string compare, so only the value "0" shows the message.
 if ( c.var("OwnedRoles.Count").equals("0")) { 
      out.write("\n      \t<TR bgcolor=\"");
      out.print( JSPConduit.toHTML( c.var("color")) );
      out.write("\">\n         \t<TD colspan=\"7\" class=\"head5\" height=\"2\" bgcolor=\"#EFEEE9\" valign=\"middle\" nowrap>&nbsp;");
      out.print( JSPConduit.toHTML(  c.string("eGuideRoleTaskSummary.NoEguideRoles")) );
      out.write("</TD>\t\n         </TR>\n      ");
 } 
 // Resets the role counter and row colour at each request, because both live in the shared
 // conduit, not in Java locals.
 c.set("i", "0"); 
 c.set("color", "#EFEEE9"); 
 // Each pass writes one role row and then that role's task rows. Variable keys are built from the
 // counter, for example "Role." + "0" + ".FullName" for the first role.
 while ( c.lt( c.var("i"), c.var("OwnedRoles.Count"))) { 
      out.write("\n\t      <TR bgcolor=");
      out.print( c.var("color") );
      out.write("> \n\t      \t<TD width=\"5%\" class=\"text10px\" height=\"2\" bgcolor=\"#EFEEE9\" nowrap>\n               <DIV align=\"left\">\n               \t<a href=\"#\" id=\"taskbutton\" onClick=\"javascript:modifyRoleTasks('");
      // The name is passed through toScript and then toHTML, because it sits inside a quoted
      // script argument that is itself inside an onClick attribute. Every role row's tasks link
      // gets the id "taskbutton", and onPageLoad focuses whichever one getElementById returns.
      out.print( JSPConduit.toHTML(JSPConduit.toScript(c.var("Role." + c.var("i") + ".DisplayName"))) );
      out.write('\'');
      out.write(',');
      out.write('\'');
      out.print( JSPConduit.toHTML(JSPConduit.toScript(c.var("Role." + c.var("i") + ".FullName"))) );
      out.write("');return false\"><IMG src=\"");
      out.print( c.getModulesUrl() + "/fw/images/" + c.string("Button.ModifyTasks.image") );
      out.write("\" alt=\"");
      out.print( JSPConduit.toHTML(c.string("Button.ModifyTasks.alt")) );
      out.write("\" title=\"");
      out.print( JSPConduit.toHTML(c.string("Button.ModifyTasks.alt")) );
      out.write("\" width=\"16\" height=\"16\" border=\"0\"></a>\n               \t<a href=\"#\" onClick=\"javascript:modifyRoleAssociations('");
      out.print( JSPConduit.toHTML(JSPConduit.toScript(c.var("Role." + c.var("i") + ".DisplayName"))) );
      out.write('\'');
      out.write(',');
      out.write('\'');
      out.print( JSPConduit.toHTML(JSPConduit.toScript(c.var("Role." + c.var("i") + ".FullName"))) );
      out.write("');return false\"><IMG src=\"");
      out.print( c.getModulesUrl() + "/fw/images/" + c.string("Button.ModifyRoles.image") );
      out.write("\" alt=\"");
      out.print( JSPConduit.toHTML( c.string("Button.ModifyMembers.alt")) );
      out.write("\" title=\"");
      out.print( JSPConduit.toHTML( c.string("Button.ModifyMembers.alt")) );
      out.write("\" width=\"16\" height=\"16\" border=\"0\"></a>\n               </DIV>\n\t      \t</TD>\n            <TD width=\"59%\" class=\"head5\" height=\"2\" bgcolor=\"#EFEEE9\" align=\"left\">");
      out.print( JSPConduit.toHTML( c.var("Role." + c.var("i") + ".DisplayName")) );
      out.write("</TD>\n            <TD width=\"18%\" class=\"head5\" height=\"2\"  align=\"left\" bgcolor=\"#EFEEE9\"><a href=\"#\" onClick=\"javascript:getRightsReport('");
      out.print( JSPConduit.toHTML(JSPConduit.toScript(c.var("Role." + c.var("i") + ".FullName"))) );
      out.write("');return false\">");
      out.print( JSPConduit.toHTML( c.string("RoleRightsReport.RightsReport")) );
      out.write("</a></TD>\n            <TD width=\"18%\" class=\"head5\" height=\"2\" bgcolor=\"#EFEEE9\" valign=\"middle\" nowrap>\n               ");
 // The disabled, checked box appears only when SelfManagementRole is exactly "true". Any other
 // value leaves the cell empty.
 if ( c.var("Role." + c.var("i") + ".SelfManagementRole").equals("true")) { 
      out.write("\n            \t\t<DIV align=\"center\"><input type=\"checkbox\" CHECKED disabled></DIV>\n               ");
 } 
      out.write("\n            </TD>\n         </TR>\n         \n         <!-- Load Tasks for Role -->\n         ");
 // The task counter must return to "0" for every role. Without this, the second role's tasks would
 // start where the first role's count ended.
 c.set("j", "0"); 
 // This sets "color" to white inside the role loop, so only the first role row prints #EFEEE9 from
 // the earlier reset. Each of its cells still sets its own bgcolor.
 c.set("color", "#FFFFFF"); 
 // The loop bound is read from the "OwnedRole.<i>.Tasks.Count" key, while the task fields below
 // use the "Role.<i>.Task.<j>" prefix.
 while ( c.lt( c.var("j"), c.var("OwnedRole." + c.var("i") + ".Tasks.Count"))) { 
      out.write("\n\t         <TR> \n\t\t\t      <TD width=\"5%\">&nbsp;</TD>\n               <TD width=\"59%\" class=\"smalltext\">&nbsp;&nbsp;&nbsp;&nbsp;");
      out.print( JSPConduit.toHTML( c.var("Role." + c.var("i") + ".Task." + c.var("j") + ".DisplayName")) );
      out.write("</TD>\n\t\t\t\t      ");
 // When SuperAndSecondaryRights is "true", only the combined label is written. Otherwise the two
 // flags are tested separately, so a task with both SupervisorRights and SecondaryRights set to
 // "true" shows both labels one after the other.
 if ( c.var("Role." + c.var("i") + ".Task." + c.var("j") + ".SuperAndSecondaryRights").equals("true")) { 
      out.write("\n\t               \t&nbsp;");
      out.print( JSPConduit.toHTML( c.string("RBSManagement.SupervisorySecondary")) );
      out.write("\n\t               ");
 } else { 
 if ( c.var("Role." + c.var("i") + ".Task." + c.var("j") + ".SupervisorRights").equals("true")) { 
      out.write("\n\t               \t&nbsp;");
      out.print( JSPConduit.toHTML( c.string("RBSManagement.Supervisory")) );
      out.write("\n\t                  ");
 } 
 if ( c.var("Role." + c.var("i") + ".Task." + c.var("j") + ".SecondaryRights").equals("true")) { 
      out.write("\n\t               \t&nbsp;");
      out.print( JSPConduit.toHTML( c.string("RBSManagement.Secondary")) );
      out.write("\n\t                  ");
 } 
 } 
      out.write("\n               </TD>\n               <TD width=\"18%\">&nbsp;</TD>\n\t\t\t      <TD width=\"18%\">&nbsp;</TD>\n\t\t    \t</TR>\n         ");
 // Advancing j at the end of each task row is what ends the inner loop once c.lt no longer reports
 // j below the task count.
 c.inc("j"); 
 } 
 // Advances the role counter after all of that role's tasks are written, so the next pass builds
 // keys for the next role.
 c.inc("i"); 
 } 
      // Closes the table, form and document opened earlier.
      out.write("\n\t</TABLE>\n   </FONT>\n</DIV>\n</FORM>\n</BODY></HTML>\n");
    } catch (Throwable t) {
      // SkipPageException is let through with no error handling. Any other failure discards the
      // unsent buffered output, so a half-written page is not mixed into the error page.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // The context is released in finally, so it is returned to the factory even when rendering
      // throws.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
