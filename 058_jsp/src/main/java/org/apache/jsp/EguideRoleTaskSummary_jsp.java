/*
 * Renders an HTML form that lists roles held in a request-bound JSPConduit, with a row for each
 * role and indented rows for its tasks. The conduit supplies the localized text from two string
 * tables and the role data as string variables, and it holds the loop counters "i" and "j". The
 * page's JavaScript fills hidden fields and posts the form back to "webacc" when a role's action
 * link is clicked. A shared header page is included after its settings are placed on the conduit.
 * Any Throwable discards buffered output and goes to the page context's exception handling, and
 * the page context is released in finally.
 */
package org.apache.jsp;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;

public class EguideRoleTaskSummary_jsp extends org.apache.jasper.runtime.HttpJspBase {

	private static java.util.Vector _jspx_includes;

	public java.util.List getIncludes() {
		return _jspx_includes;
	}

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

		try {
			_jspxFactory = JspFactory.getDefaultFactory();
			// The content type and charset are set before the page context creates its writer, so
			// the UTF-8 charset applies to all output.
			response.setContentType("text/html;charset=utf-8");
			// Arguments: no error page URL, a session is required, an 8192-character buffer is
			// used, and the buffer autoflushes.
			pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();
			_jspx_out = out;

			out.write("\r\n");
			com.novell.webaccess.common.JSPConduit c;
			// The conduit is bound to this request, and both string tables are loaded before any
			// c.string lookup below.
			c = com.novell.webaccess.common.JSPConduit.getJSPConduit(request);
			c.stringTable("DevResources");
			c.stringTable("FwResources");

			out.write("\r\n");
			out.write("\r\n");
			out
					.write("<HTML>\r\n<HEAD>\r\n<TITLE>");
			// Text placed into markup goes through toHTML; role names placed inside JavaScript
			// calls later go through toScript first and then toHTML, because they sit in a script
			// string inside an HTML attribute.
			out.print(com.novell.webaccess.common.JSPConduit.toHTML(c
							.string("RBSManagement.RoleTaskSummaryTitle")));
			out.write("</TITLE>\r\n<LINK href=\"");
			out.print(c.getModulesUrl() + "/dev/css/hf_style.css");
			// modifyRoleTasks and modifyRoleAssociations copy the clicked role's names into the
			// hidden fields, set "merge" and "nextState", and submit the form. The form name and
			// field names they use must match the FORM and hidden inputs written below.
			out
					.write("\" rel=\"styleSheet\" type=\"text/css\">\r\n<SCRIPT language=\"JavaScript\">\r\n\t\r\n\t//==================================\r\n   // onPageLoad()\r\n   //==================================\r\n   function onPageLoad()\r\n   {\r\n   \t// Set the initial focus \r\n      var oElement = document.getElementById(\"taskbutton\");\r\n      \r\n      if (oElement != null) // oElement will be null if there are no roles or tasks in the display\r\n      {\r\n      \toElement.focus();\r\n      }\r\n   }\r\n      \r\n   //==================================\r\n   // setWaitCursor()\r\n   //==================================\r\n   function setWaitCursor()\r\n   {\r\n\t   document.body.style.cursor=\"wait\";\r\n   }\r\n   \r\n   //==================================\r\n   // modifyRoleTasks()\r\n   //==================================   \r\n   function modifyRoleTasks(displayName, fullName)\r\n\t{\r\n      var roleDisplayName\t= displayName;\r\n      var roleFullName\t\t= fullName;\r\n      \r\n      setWaitCursor();\r\n      \r\n      document.EguideRoleTaskSummaryForm.elements[\"SelectedRoleDisplayName\"].value=roleDisplayName;\r\n      document.EguideRoleTaskSummaryForm.elements[\"SelectedRoleFullName\"].value=roleFullName;\r\n");
			out
					.write("      \r\n      document.EguideRoleTaskSummaryForm.elements[\"merge\"].value=\"fw.ModifyRoleTasks\";\r\n      document.EguideRoleTaskSummaryForm.elements[\"nextState\"].value=\"setupModifyTasksPage\";\r\n      document.EguideRoleTaskSummaryForm.submit();\r\n\t}\r\n\r\n\t//==================================\r\n   // modifyRoleAssociations()\r\n   //==================================\r\n\tfunction modifyRoleAssociations(displayName, fullName)\r\n\t{\r\n      var roleDisplayName\t= displayName;\r\n      var roleFullName\t\t= fullName;\r\n      \r\n      setWaitCursor();\r\n      \r\n      document.EguideRoleTaskSummaryForm.elements[\"SelectedRoleDisplayName\"].value=roleDisplayName;\r\n      document.EguideRoleTaskSummaryForm.elements[\"SelectedRoleFullName\"].value=roleFullName;\r\n\r\n      document.EguideRoleTaskSummaryForm.elements[\"merge\"].value=\"fw.ModifyRoleAssociations\";\r\n      document.EguideRoleTaskSummaryForm.elements[\"nextState\"].value=\"setupModifyAssociationsPage\";\r\n      document.EguideRoleTaskSummaryForm.submit();\r\n\t}\r\n  \t\r\n\r\n");
			out
					.write("</SCRIPT>\r\n</HEAD>\r\n<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\" onload=\"onPageLoad()\">\r\n<FORM name=\"EguideRoleTaskSummaryForm\" method=post action=\"webacc\">\r\n   ");
			// taskId and User.context are carried from the conduit into the posted form. merge,
			// nextState and the two SelectedRole fields start empty and are filled only by the
			// script.
			out
					.write("<input type=hidden name=\"taskId\" value=\"");
			out.print(com.novell.webaccess.common.JSPConduit.toHTML(c.var("taskId")));
			out.write("\">\r\n   ");
			out.write("<input type=hidden name=\"merge\" value=\"\">\r\n   ");
			out.write("<input type=hidden name=\"error\" value=\"dev.GenErr\">\r\n   ");
			out
					.write("<input type=hidden name=\"User.context\" value=\"");
			out.print(com.novell.webaccess.common.JSPConduit.toHTML(c.var("User.context")));
			out.write("\">\r\n   ");
			out.write("<input type=hidden name=\"nextState\" value=\"\">\r\n   ");
			out
					.write("<input type=hidden name=\"SelectedRoleDisplayName\" value=\"\">\r\n   ");
			out
					.write("<input type=hidden name=\"SelectedRoleFullName\" value=\"\">\r\n   ");
			out
					.write("<input type=hidden name=\"RBSAdmin_RoleType\" value=\"eGuide\">\r\n   ");
			out
					.write("<!-- End of hidden tags -->\r\n   \r\n");
			out
					.write("<DIV class=\"head2\"> \r\n  \t");
			// The TaskHeader values are set on the shared conduit before the header page is
			// included in the same request.
			c.set("TaskHeader.title", com.novell.webaccess.common.JSPConduit.toHTML(c.string("eGuideRoleTaskSummary.ModifyRoles")));
			c.set("TaskHeader.helpFile", "base/eguideroletasksummary.html");
			c.set("TaskHeader.HelpWindowWidth", "500");
			c.set("TaskHeader.HelpWindowHeight", "500");
			out.write("\r\n   ");
			// The include is called with flush true, so the buffered output is flushed before the
			// included page writes.
			org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c
									.getPath("dev/TaskHeader_inc.jsp"), out, true);
			out.write("\r\n   ");
			out.write("<BR>\r\n   ");
			out
					.write("<TABLE width=\"100%\" border=\"0\" cellpadding=\"2\" cellspacing=\"0\">\r\n      ");
			out.write("<TR> \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t  \r\n      \t");
			out
					.write("<TD width=\"5%\" height=\"26\" class=\"tablecolumnhead2\">&nbsp;");
			out.write("</TD>\r\n         ");
			out
					.write("<TD width=\"59%\" height=\"26\" class=\"tablecolumnhead2\">");
			out.write("<DIV align=\"left\" nowrap>");
			out.print(com.novell.webaccess.common.JSPConduit.toHTML(c
							.string("RoleTaskSummary.RolesAndTasks")));
			out.write("</DIV>");
			out.write("</TD>\r\n         ");
			out
					.write("<TD width=\"18%\" height=\"26\" class=\"tablecolumnhead2\">");
			out.write("<DIV align=\"left\" nowrap>");
			out.print(com.novell.webaccess.common.JSPConduit.toHTML(c.string("eGuideRoleTaskSummary.RightsAdvisory")));
			out.write("</DIV>");
			out.write("</TD>\r\n         ");
			out
					.write("<TD width=\"18%\" height=\"26\" class=\"tablecolumnhead2\">");
			out.write("<DIV align=\"left\" nowrap>");
			out.print(com.novell.webaccess.common.JSPConduit.toHTML(c.string("RoleTaskSummary.SelfManagement")));
			out.write("</DIV>");
			out.write("</TD>\r\n    \t");
			out.write("</TR>\r\n    \t\r\n      ");
			out
					.write("<!-- Load Roles and description -->\r\n      ");

			// no eGuide roles to list
			if (c.var("OwnedRoles.Count").equals("0")) {
				out
						.write("\r\n      \t");
				out
						.write("<TR bgcolor=");
				// "color" is printed here before it is set below, so this row uses whatever
				// "color" the conduit already holds.
				out.print(c.var("color"));
				out.write(">\r\n         \t");
				out
						.write("<TD colspan=\"7\" class=\"head5\" height=\"2\" bgcolor=\"#EFEEE9\" valign=\"middle\" nowrap>&nbsp;");
				out.print(com.novell.webaccess.common.JSPConduit.toHTML(c
								.string("eGuideRoleTaskSummary.NoEguideRoles")));
				out.write("</TD>\t\r\n         ");
				out.write("</TR>\r\n      ");
			}

			// The counters are conduit string variables, advanced with c.inc. Each pass builds
			// keys from the counter, for example "Role.0.DisplayName" and then
			// "Role.1.DisplayName".
			c.set("i", "0");
			// Only the first role row gets "#EFEEE9" from this line, because the task loop sets
			// "color" to "#FFFFFF" and nothing resets it. Later role rows therefore print bgcolor
			// #FFFFFF, while their cells keep the explicit bgcolor #EFEEE9.
			c.set("color", "#EFEEE9");
			while (c.lt(c.var("i"), c.var("OwnedRoles.Count"))) {
				out
						.write("\r\n\t      ");
				out.write("<TR bgcolor=");
				out.print(c.var("color"));
				out
						.write("> \r\n\t      \t");
				out
						.write("<TD width=\"5%\" class=\"text10px\" height=\"2\" bgcolor=\"#EFEEE9\" nowrap>\r\n               ");
				out
						.write("<DIV align=\"left\">\r\n               \t");
				// Each role row gives its first link the id "taskbutton", which onPageLoad looks
				// up to set the initial focus.
				out
						.write("<a href=\"#\" id=\"taskbutton\" onClick=\"javascript:modifyRoleTasks('");
				// Role names are passed as single-quoted JavaScript arguments, which is why
				// toScript is applied before toHTML.
				out.print(com.novell.webaccess.common.JSPConduit.toHTML(com.novell.webaccess.common.JSPConduit
								.toScript(c.var("Role." + c.var("i") + ".DisplayName"))));
				out.write("','");
				out.print(com.novell.webaccess.common.JSPConduit.toHTML(com.novell.webaccess.common.JSPConduit
								.toScript(c.var("Role." + c.var("i") + ".FullName"))));
				out.write("');return false\">");
				out.write("<IMG src=\"");
				// The button image URL is built from the modules URL, the "/fw/images/" path and a
				// file name from the string table.
				out.print(c.getModulesUrl() + "/fw/images/"
								+ c.string("Button.ModifyTasks.image"));
				out.write("\" alt=\"");
				out.print(com.novell.webaccess.common.JSPConduit.toHTML(c
								.string("Button.ModifyTasks.alt")));
				out.write("\" title=\"");
				out.print(com.novell.webaccess.common.JSPConduit.toHTML(c
								.string("Button.ModifyTasks.alt")));
				out.write("\" width=\"16\" height=\"16\" border=\"0\">");
				out.write("</a>\r\n               \t");
				out
						.write("<a href=\"#\" onClick=\"javascript:modifyRoleAssociations('");
				out.print(com.novell.webaccess.common.JSPConduit.toHTML(com.novell.webaccess.common.JSPConduit
								.toScript(c.var("Role." + c.var("i") + ".DisplayName"))));
				out.write("','");
				out.print(com.novell.webaccess.common.JSPConduit.toHTML(com.novell.webaccess.common.JSPConduit
								.toScript(c.var("Role." + c.var("i") + ".FullName"))));
				out.write("');return false\">");
				out.write("<IMG src=\"");
				out.print(c.getModulesUrl() + "/fw/images/"
								+ c.string("Button.ModifyRoles.image"));
				out.write("\" alt=\"");
				out.print(com.novell.webaccess.common.JSPConduit.toHTML(c
								.string("Button.ModifyMembers.alt")));
				out.write("\" title=\"");
				out.print(com.novell.webaccess.common.JSPConduit.toHTML(c
								.string("Button.ModifyMembers.alt")));
				out.write("\" width=\"16\" height=\"16\" border=\"0\">");
				out.write("</a>\r\n               ");
				out.write("</DIV>\r\n\t      \t");
				out.write("</TD>\r\n            ");
				out
						.write("<TD width=\"59%\" class=\"head5\" height=\"2\" bgcolor=\"#EFEEE9\" align=\"left\">");
				out.print(com.novell.webaccess.common.JSPConduit.toHTML(c
								.var("Role." + c.var("i") + ".DisplayName")));
				out.write("</TD>\r\n            ");
				out
						.write("<TD width=\"18%\" class=\"text10px\" height=\"2\" bgcolor=\"#EFEEE9\">&nbsp;");
				out.write("</TD>\r\n            ");
				out
						.write("<TD width=\"18%\" class=\"head5\" height=\"2\" bgcolor=\"#EFEEE9\" valign=\"middle\" nowrap>\r\n               ");

				// The comparison is an exact, case-sensitive String.equals against "true". Any
				// other value leaves the self-management cell empty.
				if (c.var(
						"Role." + c.var("i") + ".SelfManagementRole")
						.equals("true")) {
					out
							.write("\r\n            \t\t");
					out
							.write("<DIV align=\"center\">");
					out
							.write("<input type=\"checkbox\" CHECKED disabled>");
					out
							.write("</DIV>\r\n               ");
				}

				out
						.write("\r\n            ");
				out
						.write("</TD>\r\n         ");
				out
						.write("</TR>\r\n         \r\n         ");
				out
						.write("<!-- Load Tasks for Role -->\r\n         ");
				// For each role, j restarts at "0". The bound is read from the
				// "OwnedRole.<i>.Tasks.Count" key, while the task data comes from the
				// "Role.<i>.Task.<j>" keys.
				c.set("j", "0");
				c.set("color", "#FFFFFF");
				while (c.lt(c.var("j"), c.var("OwnedRole." + c.var("i")
								+ ".Tasks.Count"))) {
					out
							.write("\r\n\t         ");
					out.write("<TR> \r\n\t\t\t      " + "<TD width=\"5%\">&nbsp;"
									+ "</TD>\r\n               "
									+ "<TD width=\"59%\" class=\"smalltext\">&nbsp;&nbsp;&nbsp;&nbsp;");
					out
							.print(com.novell.webaccess.common.JSPConduit.toHTML(c.var("Role."
													+ c.var("i") + ".Task." + c.var("j")
													+ ".DisplayName")));
					out
							.write("</TD>\r\n\t\t\t\t      ");

					// The combined flag takes precedence and prints one label. Otherwise the
					// supervisory and secondary flags are checked independently, so both labels
					// can appear, and a task with neither flag gets no label.
					if (c.var("Role." + c.var("i") + ".Task."
							+ c.var("j") + ".SuperAndSecondaryRights")
							.equals("true")) {
						out
								.write("\r\n\t               \t&nbsp;");
						out.print(com.novell.webaccess.common.JSPConduit.toHTML(c
										.string("RBSManagement.SupervisorySecondary")));
						out.write("\r\n\t               ");

					} else {
						if (c.var("Role."
								+ c.var("i") + ".Task."
								+ c.var("j") + ".SupervisorRights")
								.equals("true")) {
							out
									.write("\r\n\t               \t&nbsp;");
							out.print(com.novell.webaccess.common.JSPConduit.toHTML(c
											.string("RBSManagement.Supervisory")));
							out
									.write("\r\n\t                  ");

						}

						if (c.var("Role."
								+ c.var("i") + ".Task."
								+ c.var("j") + ".SecondaryRights")
								.equals("true")) {
							out
									.write("\r\n\t               \t&nbsp;");
							out.print(com.novell.webaccess.common.JSPConduit.toHTML(c
											.string("RBSManagement.Secondary")));
							out
									.write("\r\n\t                  ");

						}
					}
					out
							.write("\r\n               ");
					out
							.write("</TD>\r\n               ");
					out.write("<TD width=\"18%\">&nbsp;" + "</TD>\r\n\t\t\t      "
									+ "<TD width=\"18%\">&nbsp;"
									+ "</TD>\r\n\t\t    \t" + "</TR>\r\n         ");
					// j must be incremented at the end of each pass. Without this the inner loop
					// never reaches its bound; the same holds for i below.
					c.inc("j");
				}
				c.inc("i");
			}
			out
					.write("\r\n\t");
			out.write("</TABLE>\r\n   ");
			out.write("</FONT>\r\n");
			out.write("</DIV>\r\n");
			out.write("</FORM>\r\n");
			out.write("</BODY>");
			out.write("</HTML>\r\n");
		} catch (Throwable t) {
			// The writer captured before any failure is restored, and whatever it has buffered is
			// cleared so a partial page is not sent with the error output.
			out = _jspx_out;
			if (out != null && out.getBufferSize() != 0)
				out.clearBuffer();
			// pageContext is null if the failure happened before getPageContext returned, and then
			// the exception is not handled here.
			if (pageContext != null)
				pageContext.handlePageException(t);
		} finally {
			// The page context is released whenever the factory was obtained, on both normal and
			// exceptional exit.
			if (_jspxFactory != null)
				_jspxFactory.releasePageContext(pageContext);
		}
	}
}
