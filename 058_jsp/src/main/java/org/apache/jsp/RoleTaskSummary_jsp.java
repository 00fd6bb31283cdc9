/*
 * Renders a page that lists every role the user owns, each followed by its tasks and a rights
 * label for each task. All text and data come from a per-request conduit: resource tables supply
 * the labels, and conduit variables supply the role and task data, which are looked up under keys
 * built from loop counters. The page sets the TaskHeader variables in the conduit before it
 * includes the header fragment. It walks the roles with two nested loops whose counters "i" and
 * "j" also live in the conduit. Each role row has two icons; clicking one runs a script that
 * copies the role's names into hidden fields, picks the merge and nextState values, and posts the
 * form to "webacc".
 */
package org.apache.jsp;

import com.novell.webaccess.common.JSPConduit;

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

public class RoleTaskSummary_jsp extends org.apache.jasper.runtime.HttpJspBase {


	static private Vector _jspx_includes;

	/**
	 * Returns the static include Vector as a List, so every instance of the page shares the same
	 * object.
	 */
	public List getIncludes() {
		return _jspx_includes;
	}

	/**
	 * Builds the response in a fixed order: page context and writer first, then string tables,
	 * head, hidden form fields, header include, and finally the role table. On any Throwable,
	 * buffered output is dropped and the page context handles the error; the context is released
	 * in every case.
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
		// Keeps the writer obtained from the page context so the catch block can still clear it if
		// out was reassigned.
		JspWriter _jspx_out = null;


		try {
			_jspxFactory = JspFactory.getDefaultFactory();
			// The content type and charset are set before the page context creates its writer, so
			// the writer encodes output as UTF-8.
			response.setContentType("text/html;charset=utf-8");
			// The arguments are no error page URL, session required, an 8192-byte buffer and
			// autoflush on.
			pageContext = _jspxFactory.getPageContext(this, request, response,
			null, true, 8192, true);
			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();
			_jspx_out = out;

			out.write("\r\n");
            
            JSPConduit conduit = com.novell.webaccess.common.JSPConduit.getJSPConduit(request);
            // Both tables are loaded before the first conduit.string call, so every label lookup
            // below can resolve against them.
            conduit.stringTable("DevResources");
            conduit.stringTable("FwResources");

            out.write("\r\n\r\n");
            out.write("<HTML>\r\n");
            out.write("<HEAD>\r\n");
            out.write("<TITLE>");
            // The resource string is HTML-escaped because it is placed as text inside TITLE.
            out.print( JSPConduit.toHTML(conduit.string("RBSManagement.RoleTaskSummaryTitle")));
            out.write("</TITLE>\r\n");
            out.write("<LINK href=\"");
            out.print( conduit.getModulesUrl() + "/dev/css/hf_style.css");
            out.write("\" rel=\"styleSheet\" type=\"text/css\">\r\n");
            // Both submit functions write into the hidden fields SelectedRoleDisplayName,
            // SelectedRoleFullName, merge and nextState of RoleTaskSummaryForm, so those field
            // names must match the inputs written below. onPageLoad focuses the first element with
            // id taskbutton, and it skips this when no role row was written.
            out.write("<SCRIPT language=\"JavaScript\">\r\n\t\r\n\t//==================================\r\n   // onPageLoad()\r\n   //==================================\r\n   function onPageLoad()\r\n   {\r\n   \t// Set the initial focus \r\n      var oElement = document.getElementById(\"taskbutton\");\r\n      \r\n      if (oElement != null) // oElement will be null if there are no roles or tasks in the display\r\n      {\r\n      \toElement.focus();\r\n      }\r\n   }\r\n   \r\n   //==================================\r\n   // setWaitCursor()\r\n   //==================================\r\n   function setWaitCursor()\r\n   {\r\n\t   document.body.style.cursor=\"wait\";\r\n   }\r\n   \r\n   //==================================\r\n   // modifyRoleTasks()\r\n   //==================================   \r\n   function modifyRoleTasks(displayName, fullName)\r\n\t{\r\n      var roleDisplayName\t= displayName;\r\n      var roleFullName\t\t= fullName;\r\n      \r\n      setWaitCursor();\r\n      \r\n      document.RoleTaskSummaryForm.elements[\"SelectedRoleDisplayName\"].value=roleDisplayName;\r\n      document.RoleTaskSummaryForm.elements[\"SelectedRoleFullName\"].value=roleFullName;\r\n");
            out.write("      \r\n      document.RoleTaskSummaryForm.elements[\"merge\"].value=\"fw.ModifyRoleTasks\";\r\n      document.RoleTaskSummaryForm.elements[\"nextState\"].value=\"setupModifyTasksPage\";\r\n      document.RoleTaskSummaryForm.submit();\r\n\t}\r\n\r\n\t//==================================\r\n   // modifyRoleAssociations()\r\n   //==================================\r\n\tfunction modifyRoleAssociations(displayName, fullName)\r\n\t{\r\n      var roleDisplayName\t= displayName;\r\n      var roleFullName\t\t= fullName;\r\n      \r\n      setWaitCursor();\r\n      \r\n      document.RoleTaskSummaryForm.elements[\"SelectedRoleDisplayName\"].value=roleDisplayName;\r\n      document.RoleTaskSummaryForm.elements[\"SelectedRoleFullName\"].value=roleFullName;\r\n\r\n      document.RoleTaskSummaryForm.elements[\"merge\"].value=\"fw.ModifyRoleAssociations\";\r\n      document.RoleTaskSummaryForm.elements[\"nextState\"].value=\"setupModifyAssociationsPage\";\r\n      document.RoleTaskSummaryForm.submit();\r\n\t}\r\n  \t\r\n\r\n");
            out.write("</SCRIPT>\r\n");
            out.write("</HEAD>\r\n");
            out.write("<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\" onload=\"onPageLoad()\">\r\n");
            // The form posts to "webacc", and merge and nextState start empty until one of the
            // icon scripts fills them in.
            out.write("<FORM name=\"RoleTaskSummaryForm\" method=post action=\"webacc\">\r\n   ");
            out.write("<input type=hidden name=\"taskId\" value=\"");
            // Values from the conduit are HTML-escaped because they sit inside double-quoted value
            // attributes.
            out.print( JSPConduit.toHTML(conduit.var("taskId")));
            out.write("\">\r\n   ");
            out.write("<input type=hidden name=\"merge\" value=\"\">\r\n   ");
            out.write("<input type=hidden name=\"error\" value=\"dev.MooGenErr\">\r\n   ");
            out.write("<input type=hidden name=\"User.context\" value=\"");
            out.print(JSPConduit.toHTML(conduit.var("User.context")));
            out.write("\">\r\n   ");
            out.write("<input type=hidden name=\"nextState\" value=\"\">\r\n   ");
            out.write("<input type=hidden name=\"SelectedRoleDisplayName\" value=\"\">\r\n   ");
            out.write("<input type=hidden name=\"SelectedRoleFullName\" value=\"\">\r\n   ");
            out.write("<input type=hidden name=\"SelfProvisioningRole\" value=\"false\">\r\n   ");
            out.write("<input type=hidden name=\"RBSAdmin_RoleType\" value=\"iManager\">\r\n   ");
            out.write("<!-- End of hidden tags -->\r\n   \r\n");
            out.write("<DIV class=\"head2\"> \r\n  \t");
            // The TaskHeader values are stored before TaskHeader_inc.jsp is included, so they are
            // already in place when the fragment runs. The title is HTML-escaped here, at the
            // point where it is stored.
            conduit.set("TaskHeader.title", JSPConduit.toHTML(conduit.string("RoleTaskSummary.ModifyRoles")));
            conduit.set("TaskHeader.helpFile", "base/roletasksummary.html"); 
            conduit.set("TaskHeader.HelpWindowWidth", "500");
            conduit.set("TaskHeader.HelpWindowHeight", "500");
            out.write("\r\n   ");
            // The final true flushes the writer before the include. Output written up to this
            // point is therefore already sent and cannot be cleared by the catch block.
            org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, conduit.getPath("dev/TaskHeader_inc.jsp"), out, true);
            out.write("\r\n   ");
            out.write("<BR>\r\n   ");
            out.write("<TABLE width=\"100%\" border=\"0\" cellpadding=\"2\" cellspacing=\"0\">\r\n      ");
            out.write("<TR> \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t  \r\n      \t");
            out.write("<TD width=\"5%\" height=\"26\" class=\"tablecolumnhead2\">&nbsp;");
            out.write("</TD>\r\n         ");
            out.write("<TD width=\"65%\" height=\"26\" class=\"tablecolumnhead2\">");
            out.write("<DIV align=\"left\" nowrap>");
            out.print( JSPConduit.toHTML(conduit.string("RoleTaskSummary.RolesAndTasks")));
            out.write("</DIV>");
            out.write("</TD>\r\n         ");
            out.write("<TD width=\"30%\" height=\"26\" class=\"tablecolumnhead2\">");
            out.write("<DIV align=\"left\" nowrap>");
            out.print( JSPConduit.toHTML(conduit.string("RoleTaskSummary.RightsAdvisory")));
            out.write("</DIV>");
            out.write("</TD>\r\n    \t");
            out.write("</TR>\r\n    \t\r\n      ");
            out.write("<!-- Load Roles and description -->\r\n      ");
            // The count is compared as text, so only the exact string "0" selects the single "no
            // roles" row.
            if (conduit.var("OwnedRoles.Count").equals("0") == true) {
                out.write("\r\n      \t");
                out.write("<TR bgcolor=");
                out.print(conduit.var("color"));
                out.write(">\r\n         \t");
                out.write("<TD colspan=\"7\" class=\"head5\" height=\"2\" bgcolor=\"#EFEEE9\" valign=\"middle\" nowrap>&nbsp;");
                out.print( JSPConduit.toHTML(conduit.string("RoleTaskSummary.NoImanagerRoles")));
                out.write("</TD>\t\r\n         ");
                out.write("</TR>\r\n      ");
            }
// Each loop counter is kept in the conduit as a string and re-read on every pass. For example,
// when i holds "2", the display name is read from key "Role.2.DisplayName".
conduit.set("i", "0"); 
// The first role row prints this color in its TR. Because the inner loop sets color to "#FFFFFF",
// every later role row prints that value instead.
conduit.set("color", "#EFEEE9"); 
// The loop runs while conduit.lt reports that i is below OwnedRoles.Count.
while (conduit.lt(conduit.var("i"), conduit.var("OwnedRoles.Count"))) {
            out.write("\r\n\t      ");
            out.write("<TR bgcolor=");
            out.print(conduit.var("color"));
            out.write("> \r\n\t      \t");
            out.write("<TD width=\"5%\" class=\"text10px\" height=\"2\" bgcolor=\"#EFEEE9\" nowrap>\r\n               ");
            out.write("<DIV align=\"left\">\r\n               \t");
            out.write("<a href=\"#\" id=\"taskbutton\" onClick=\"javascript:modifyRoleTasks('");
            // The name is script-escaped first and then HTML-escaped. This order is needed because
            // the browser HTML-decodes the onClick attribute before it runs the single-quoted
            // JavaScript string inside it.
            out.print(JSPConduit.toHTML(JSPConduit.toScript(conduit.var("Role." + conduit.var("i") + ".DisplayName"))));
            out.write("','");
            out.print(JSPConduit.toHTML(JSPConduit.toScript( conduit.var("Role." + conduit.var("i") + ".FullName"))));
            out.write("');return false\">");
            out.write("<IMG src=\"");
            // The icon file name comes from the resource table and is appended to the modules URL
            // under /fw/images/.
            out.print( conduit.getModulesUrl() + "/fw/images/" + conduit.string("Button.ModifyTasks.image"));
            out.write("\" alt=\"");
            out.print( JSPConduit.toHTML(conduit.string("Button.ModifyTasks.alt")));
            out.write("\" title=\"");
            out.print( JSPConduit.toHTML(conduit.string("Button.ModifyTasks.alt")));
            out.write("\" width=\"16\" height=\"16\" border=\"0\">");
            out.write("</a>\r\n               \t");
            // Same arguments as the tasks icon, but this icon calls modifyRoleAssociations, which
            // sets a different merge and nextState.
            out.write("<a href=\"#\" onClick=\"javascript:modifyRoleAssociations('");
            out.print(JSPConduit.toHTML(JSPConduit.toScript(conduit.var("Role." + conduit.var("i") + ".DisplayName"))));
            out.write("','");
            out.print(JSPConduit.toHTML(JSPConduit.toScript(conduit.var("Role." + conduit.var("i") + ".FullName"))));
            out.write("');return false\">");
            out.write("<IMG src=\"");
            out.print( conduit.getModulesUrl() + "/fw/images/" + conduit.string("Button.ModifyRoles.image"));
            out.write("\" alt=\"");
            out.print( JSPConduit.toHTML(conduit.string("Button.ModifyMembers.alt")));
            out.write("\" title=\"");
            out.print( JSPConduit.toHTML(conduit.string("Button.ModifyMembers.alt")));
            out.write("\" width=\"16\" height=\"16\" border=\"0\">");
            out.write("</a>\r\n               ");
            out.write("</DIV>\r\n\t      \t");
            out.write("</TD>\r\n            ");
            out.write("<TD width=\"65%\" class=\"head5\" height=\"2\" bgcolor=\"#EFEEE9\" align=\"left\" nowrap>");
            // In this cell the display name is only HTML-escaped, because it is plain cell text
            // and not part of a script.
            out.print( JSPConduit.toHTML(conduit.var("Role." + conduit.var("i") + ".DisplayName")));
            out.write("</TD>\r\n            ");
            out.write("<TD width=\"30%\" class=\"text10px\" height=\"2\" bgcolor=\"#EFEEE9\">&nbsp;");
            out.write("</TD>\r\n         ");
            out.write("</TR>\r\n         \r\n         ");
            out.write("<!-- Load Tasks for Role -->\r\n         ");
// j is reset to "0" for each role, so the inner loop always starts at that role's first task.
conduit.set("j", "0"); 
conduit.set("color", "#FFFFFF"); 
// The task count for role i is read from key "OwnedRole.<i>.Tasks.Count". For example, when i is
// "1" the key is "OwnedRole.1.Tasks.Count".
while (conduit.lt(conduit.var("j"), conduit.var("OwnedRole." + conduit.var("i") + ".Tasks.Count"))) {
            out.write("\r\n\t         ");
            out.write("<TR> \r\n\t\t\t      ");
            out.write("<TD width=\"5%\" height=\"2\">&nbsp;");
            out.write("</TD>\r\n               ");
            out.write("<TD width=\"65%\" class=\"smalltext\" height=\"2\">&nbsp;&nbsp;&nbsp;&nbsp;");
            // The task fields use keys like "Role.<i>.Task.<j>.DisplayName". For example, when i
            // is "1" and j is "0" the key is "Role.1.Task.0.DisplayName".
            out.print( JSPConduit.toHTML(conduit.var("Role." + conduit.var("i") + ".Task." + conduit.var("j") + ".DisplayName")));
            out.write("</TD>\r\n               ");
            out.write("<TD width=\"30%\" class=\"smalltext\" height=\"2\" align=\"left\">\r\n               ");
            // When SuperAndSecondaryRights is exactly "true", only the combined label is shown.
            // Otherwise supervisory and secondary rights are checked separately, so both labels,
            // one label or none can appear.
            if (conduit.var("Role." + conduit.var("i") + ".Task." + conduit.var("j") + ".SuperAndSecondaryRights").equals("true")) {
            out.write("\r\n               \t&nbsp;");
            out.print( JSPConduit.toHTML(conduit.string("RBSManagement.SupervisorySecondary")));
            out.write("\r\n               ");
            } else {
            if (conduit.var("Role." + conduit.var("i") + ".Task." + conduit.var("j") + ".SupervisorRights").equals("true")) {
            out.write("\r\n               \t&nbsp;");
            out.print( JSPConduit.toHTML(conduit.string("RBSManagement.Supervisory")));
            out.write("\r\n                  ");
            } 
            if (conduit.var("Role." + conduit.var("i") + ".Task." + conduit.var("j") + ".SecondaryRights").equals("true")) {
            out.write("\r\n               \t&nbsp;");
            out.print( JSPConduit.toHTML(conduit.string("RBSManagement.Secondary")));
            out.write("\r\n                  ");
            }
            }
            out.write("\r\n               ");
            out.write("</TD>\r\n\t\t    \t");
            out.write("</TR>\r\n         ");
// The increment must stay at the end of the inner loop body. Without it, j never reaches the task
// count and the loop does not end.
conduit.inc("j"); 
} 
// i is advanced only after all of that role's tasks are written, so each task row appears directly
// under its role row.
conduit.inc("i"); 
} 
            out.write("\r\n\t");
            out.write("</TABLE>\r\n   ");
            out.write("</FONT>\r\n");
            out.write("</DIV>\r\n");
            out.write("</FORM>\r\n");
            out.write("</BODY>");
            out.write("</HTML>\r\n");
        } catch (Throwable t) {
            out = _jspx_out;
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            if (pageContext != null) pageContext.handlePageException(t);
        } finally {
            // The page context is released in finally, so it is returned to the factory both on
            // success and after an error.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
    }
}
