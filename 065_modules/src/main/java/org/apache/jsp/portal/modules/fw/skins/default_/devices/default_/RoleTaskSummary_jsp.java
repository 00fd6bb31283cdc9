/*
 * Renders an HTML page that lists each role held in request-scoped conduit variables, followed by
 * that role's tasks and the rights markers set for each task. The conduit is shared state for the
 * whole page. It supplies the localized strings and the role and task data, and it also holds the
 * loop counters i and j, the row colour, and the TaskHeader values that the included header reads.
 * Three client-side script functions fill in the empty hidden fields of one form. They set merge,
 * nextState and the selected role, then post the form to webacc, so one form serves all three
 * per-role actions.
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

public final class RoleTaskSummary_jsp extends HttpJspBase
        implements JspSourceDependent {

    /**
     * Static list handed back by getDependants; nothing in this class assigns it.
     */
    private static Vector _jspx_dependants;

    public List getDependants() {
        return _jspx_dependants;
    }

    /**
     * Writes the page through a buffered JspWriter obtained from the page context, and routes any
     * failure to the page context's exception handling. The page context is released in every
     * case, including after an error.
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
        PageContext _jspx_page_context = null;


        try {
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=utf-8");
            // In JspFactory.getPageContext order the arguments are: no error page URL, a session
            // is needed, an 8192-character buffer, and auto-flush on. The catch block can only
            // discard output while it still sits in this buffer.
            pageContext = _jspxFactory.getPageContext(this, request, response,
            			null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

            out.write("\n");
 // The conduit is looked up from the current request, so every var, set and inc below works on
 // that request's values. Both string tables are named here, before the first conduit.string
 // lookup.
 JSPConduit conduit = JSPConduit.getJSPConduit(request);
    conduit.stringTable("DevResources");
	conduit.stringTable("FwResources");

            out.write("\n\n");
            out.write("<HTML>\n");
            out.write("<HEAD>\n");
            out.write("<TITLE>");
            // Localized and request-derived text goes through toHTML before being placed into
            // markup.
            out.print( JSPConduit.toHTML(conduit.string("RBSManagement.RoleTaskSummaryTitle")) );
            out.write("</TITLE>\n");
            out.write("<LINK href=\"");
            out.print( conduit.getModulesUrl()+"/dev/css/hf_style.css" );
            out.write("\" rel=\"styleSheet\" type=\"text/css\">\n");
            out.write("<SCRIPT language=\"JavaScript\">\n\n");
            out.write("\t//==================================\n");
            out.write("   // onPageLoad()\n");
            out.write("   //==================================\n");
            out.write("   function onPageLoad()\n");
            out.write("   {\n");
            out.write("   \t// Set the initial focus\n");
            // Every role row's first link has the id taskbutton, so getElementById returns the
            // first such link in document order, which belongs to the first role. The null check
            // covers a page with no role rows.
            out.write("      var oElement = document.getElementById(\"taskbutton\");\n\n");
            out.write("      if (oElement != null) // oElement will be null if there are no roles or tasks in the display\n");
            out.write("      {\n");
            out.write("      \toElement.focus();\n");
            out.write("      }\n");
            out.write("   }\n\n");
            out.write("   //==================================\n");
            out.write("   // setWaitCursor()\n");
            out.write("   //==================================\n");
            out.write("   function setWaitCursor()\n");
            out.write("   {\n");
            out.write("\t   document.body.style.cursor=\"wait\";\n");
            out.write("   }\n\n");
            out.write("   //==================================\n");
            out.write("   // modifyRoleTasks()\n");
            out.write("   //==================================\n");
            // Copies the role's display and full names into the hidden form fields and shows the
            // wait cursor before submitting. The merge and nextState values are the only
            // difference between this function and modifyRoleAssociations, since both post the
            // same form.
            out.write("   function modifyRoleTasks(displayName, fullName)\n");
            out.write("\t{\n");
            out.write("      var roleDisplayName\t= displayName;\n");
            out.write("      var roleFullName\t\t= fullName;\n\n");
            out.write("      setWaitCursor();\n\n");
            out.write("      document.RoleTaskSummaryForm.elements[\"SelectedRoleDisplayName\"].value=roleDisplayName;\n");
            out.write("      document.RoleTaskSummaryForm.elements[\"SelectedRoleFullName\"].value=roleFullName;\n");
            out.write("\n");
            out.write("      document.RoleTaskSummaryForm.elements[\"merge\"].value=\"fw.ModifyRoleTasks\";\n");
            out.write("      document.RoleTaskSummaryForm.elements[\"nextState\"].value=\"setupModifyTasksPage\";\n");
            out.write("      document.RoleTaskSummaryForm.submit();\n");
            out.write("\t}\n\n");
            out.write("\t//==================================\n");
            out.write("   // modifyRoleAssociations()\n");
            out.write("   //==================================\n");
            // Has the same steps as modifyRoleTasks, but writes different merge and nextState
            // values.
            out.write("\tfunction modifyRoleAssociations(displayName, fullName)\n");
            out.write("\t{\n");
            out.write("      var roleDisplayName\t= displayName;\n");
            out.write("      var roleFullName\t\t= fullName;\n\n");
            out.write("      setWaitCursor();\n\n");
            out.write("      document.RoleTaskSummaryForm.elements[\"SelectedRoleDisplayName\"].value=roleDisplayName;\n");
            out.write("      document.RoleTaskSummaryForm.elements[\"SelectedRoleFullName\"].value=roleFullName;\n\n");
            out.write("      document.RoleTaskSummaryForm.elements[\"merge\"].value=\"fw.ModifyRoleAssociations\";\n");
            out.write("      document.RoleTaskSummaryForm.elements[\"nextState\"].value=\"setupModifyAssociationsPage\";\n");
            out.write("      document.RoleTaskSummaryForm.submit();\n");
            out.write("\t}\n\n");
            out.write("\t//==================================\n");
            out.write("   // modifyRoleAssociations()\n");
            out.write("   //==================================\n");
            // Unlike the two functions above, this sets only SelectedRoleFullName and does not
            // call setWaitCursor. SelectedRoleDisplayName therefore keeps whatever value it
            // already has.
            out.write("\tfunction getRightsReport(fullName)\n");
            out.write("\t{\n");
            out.write("      document.RoleTaskSummaryForm.elements[\"SelectedRoleFullName\"].value=fullName;\n");
            out.write("      document.RoleTaskSummaryForm.elements[\"merge\"].value=\"fw.RoleRightsReport\";\n");
            out.write("      document.RoleTaskSummaryForm.elements[\"nextState\"].value=\"getRoleRightsReport\";\n");
            out.write("      document.RoleTaskSummaryForm.submit();\n");
            out.write("   }\n\n");
            out.write("\n</SCRIPT>\n");
            out.write("</HEAD>\n");
            out.write("<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\" onload=\"onPageLoad()\">\n");
            // The form posts to the relative URL webacc. The merge, nextState and SelectedRole
            // fields start empty and are filled only by the script functions above. The remaining
            // hidden fields carry fixed values or values echoed from the conduit.
            out.write("<FORM name=\"RoleTaskSummaryForm\" method=post action=\"webacc\">\n");
            out.write("   <input type=hidden name=\"taskId\" value=\"");
            out.print( JSPConduit.toHTML(conduit.var("taskId")) );
            out.write("\">\n");
            out.write("   <input type=hidden name=\"merge\" value=\"\">\n");
            out.write("   <input type=hidden name=\"error\" value=\"dev.MooGenErr\">\n");
            out.write("   <input type=hidden name=\"User.context\" value=\"");
            out.print( JSPConduit.toHTML(conduit.var("User.context")) );
            out.write("\">\n");
            out.write("   <input type=hidden name=\"nextState\" value=\"\">\n");
            out.write("   <input type=hidden name=\"SelectedRoleDisplayName\" value=\"\">\n");
            out.write("   <input type=hidden name=\"SelectedRoleFullName\" value=\"\">\n");
            out.write("   <input type=hidden name=\"SelfProvisioningRole\" value=\"false\">\n");
            out.write("   <input type=hidden name=\"RBSAdmin_RoleType\" value=\"iManager\">\n");
            out.write("   <!-- End of hidden tags -->\n");
            out.write("   \n");
            out.write("<DIV class=\"head2\"> \n");
            out.write("  \t");
 // The TaskHeader values are written into the conduit before the include below. The included page
 // runs in the same request, so they must be set first or it would see stale values.
 conduit.set("TaskHeader.title", JSPConduit.toHTML(conduit.string("RoleTaskSummary.ModifyRoles"))); 
 conduit.set("TaskHeader.helpFile", "base/roletasksummary.html"); 
 conduit.set("TaskHeader.HelpWindowWidth", "500"); 
 conduit.set("TaskHeader.HelpWindowHeight", "500"); 
            out.write("\n");
            out.write("   ");
            // The final argument true makes JspRuntimeLibrary flush the buffered output before
            // including. After this point the catch block can no longer discard what was already
            // written above.
            JspRuntimeLibrary.include(request, response, conduit.getPath( "dev/TaskHeader_inc.jsp" ), out, true);
            out.write("\n");
            out.write("   ");
            out.write("<BR>\n");
            out.write("   ");
            out.write("<TABLE width=\"100%\" border=\"0\" cellpadding=\"2\" cellspacing=\"0\">\n");
            out.write("      ");
            out.write("<TR> \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t  \n");
            out.write("      \t");
            out.write("<TD width=\"5%\" height=\"26\" class=\"tablecolumnhead2\">&nbsp;</TD>\n");
            out.write("         ");
            out.write("<TD width=\"65%\" height=\"26\" class=\"tablecolumnhead2\"><DIV align=\"left\" nowrap>");
            out.print( JSPConduit.toHTML(conduit.string("RoleTaskSummary.RolesAndTasks")) );
            out.write("</DIV></TD>\n");
            out.write("         ");
            out.write("<TD width=\"30%\" height=\"26\" class=\"tablecolumnhead2\"><DIV align=\"left\" nowrap>");
            out.print( JSPConduit.toHTML(conduit.string("RoleTaskSummary.RightsAdvisory")) );
            out.write("</DIV></TD>\n");
            out.write("    \t");
            out.write("</TR>\n");
            out.write("    \t\n");
            out.write("      ");
            out.write("<!-- Load Roles and description -->\n");
            out.write("      ");
            // The count is compared as the exact string "0". In that case a single row spanning
            // the table shows the no-roles message; the role loop below uses the same count.
            if (conduit.var("OwnedRoles.Count").equals("0")) {
                out.write("\n");
                out.write("      \t");
                out.write("<TR bgcolor=");
                out.print( conduit.var("color") );
                out.write(">\n");
                out.write("         \t");
                out.write("<TD colspan=\"7\" class=\"head5\" height=\"2\" bgcolor=\"#EFEEE9\" valign=\"middle\" nowrap>&nbsp;");
                out.print( JSPConduit.toHTML(conduit.string("RoleTaskSummary.NoImanagerRoles")) );
                out.write("</TD>\t\n");
                out.write("         ");
                out.write("</TR>\n");
                out.write("      ");
            }
 // The role index i lives in the conduit as a string, not in a Java local. conduit.lt decides when
 // the loop ends, and conduit.inc advances it at the bottom. Per-role keys are built from it: with
 // i "2", the display name comes from "Role.2.DisplayName".
 conduit.set("i", "0"); 
 // Each role row takes its bgcolor attribute from this variable, but the task loop resets it to
 // #FFFFFF. Trace: the first role row is written with #EFEEE9, and the second and later rows get
 // #FFFFFF. Every cell in a role row sets its own bgcolor of #EFEEE9 anyway.
 conduit.set("color", "#EFEEE9"); 
            while (conduit.lt(conduit.var("i"), conduit.var("OwnedRoles.Count"))) {
                out.write("\n");
                out.write("\t      ");
                out.write("<TR bgcolor=");
                out.print( conduit.var("color") );
                out.write("> \n");
                out.write("\t      \t");
                out.write("<TD width=\"5%\" class=\"text10px\" height=\"2\" bgcolor=\"#EFEEE9\" nowrap>\n");
                out.write("               ");
                out.write("<DIV align=\"left\">\n");
                out.write("               \t");
                out.write("<a href=\"#\" id=\"taskbutton\" onClick=\"javascript:modifyRoleTasks('");
                // Names placed inside a quoted script argument within an onClick attribute are
                // escaped twice: toScript for the JavaScript string, then toHTML for the attribute
                // around it. The browser removes the HTML layer first, so the escaping is applied
                // in the reverse of decoding order.
                out.print( JSPConduit.toHTML(JSPConduit.toScript( conduit.var("Role."+conduit.var("i")+".DisplayName") )) );
                out.write("','");
                out.print( JSPConduit.toHTML(JSPConduit.toScript( conduit.var("Role."+conduit.var("i")+".FullName") )) );
                out.write("');return false\"><IMG src=\"");
                // The image file name comes from the string table and is appended to the modules
                // URL without toHTML, unlike the alt and title text.
                out.print( conduit.getModulesUrl()+"/fw/images/"+conduit.string("Button.ModifyTasks.image") );
                out.write("\" alt=\"");
                out.print( JSPConduit.toHTML(conduit.string("Button.ModifyTasks.alt")) );
                out.write("\" title=\"");
                out.print( JSPConduit.toHTML(conduit.string("Button.ModifyTasks.alt")) );
                out.write("\" width=\"16\" height=\"16\" border=\"0\"></a>\n");
                out.write("               \t");
                out.write("<a href=\"#\" onClick=\"javascript:modifyRoleAssociations('");
                out.print( JSPConduit.toHTML(JSPConduit.toScript( conduit.var("Role."+conduit.var("i")+".DisplayName") )) );
                out.write("','");
                out.print( JSPConduit.toHTML(JSPConduit.toScript( conduit.var("Role."+conduit.var("i")+".FullName") )) );
                out.write("');return false\"><IMG src=\"");
                out.print( conduit.getModulesUrl()+"/fw/images/"+conduit.string("Button.ModifyRoles.image") );
                out.write("\" alt=\"");
                out.print( JSPConduit.toHTML(conduit.string("Button.ModifyMembers.alt")) );
                out.write("\" title=\"");
                out.print( JSPConduit.toHTML(conduit.string("Button.ModifyMembers.alt")) );
                out.write("\" width=\"16\" height=\"16\" border=\"0\"></a>\n");
                out.write("               ");
                out.write("</DIV>\n");
                out.write("\t      \t");
                out.write("</TD>\n");
                out.write("            ");
                out.write("<TD width=\"65%\" class=\"head5\" height=\"2\" bgcolor=\"#EFEEE9\" align=\"left\" nowrap>");
                out.print( JSPConduit.toHTML(conduit.var( "Role."+conduit.var("i")+".DisplayName" )) );
                out.write("</TD>\n");
                out.write("            ");
                // The rights report link passes only the role's full name, matching the single
                // parameter of getRightsReport.
                out.write("<TD width=\"30%\" class=\"head5\" height=\"2\"  align=\"left\" bgcolor=\"#EFEEE9\"><a href=\"#\" onClick=\"javascript:getRightsReport('");
                out.print( JSPConduit.toHTML(JSPConduit.toScript( conduit.var("Role."+conduit.var("i")+".FullName") )) );
                out.write("');return false\">");
                out.print( JSPConduit.toHTML(conduit.string("RoleRightsReport.RightsReport")) );
                out.write("</a></TD>\n");
                out.write("         ");
                out.write("</TR>\n");
                out.write("         \n");
                out.write("         ");
                out.write("<!-- Load Tasks for Role -->\n");
                out.write("         ");
 // j restarts at "0" for every role, so each role's tasks are read from index 0 up to that role's
 // own task count.
 conduit.set("j", "0"); 
 conduit.set("color", "#FFFFFF"); 
                // The task count is read from a key built as "OwnedRole.<i>.Tasks.Count", while
                // each task's fields are read from "Role.<i>.Task.<j>...". Trace with i "1" and j
                // "0": the loop compares against "OwnedRole.1.Tasks.Count" and prints
                // "Role.1.Task.0.DisplayName".
                while (conduit.lt(conduit.var("j"), conduit.var("OwnedRole."+conduit.var("i")+".Tasks.Count"))) {
                    out.write("\n");
                    out.write("\t         ");
                    out.write("<TR> \n");
                    out.write("\t\t\t      ");
                    out.write("<TD width=\"5%\" height=\"2\">&nbsp;</TD>\n");
                    out.write("               ");
                    // Four non-breaking spaces indent the task name under its role, and the first
                    // cell stays empty, so the task rows have no action links.
                    out.write("<TD width=\"65%\" class=\"smalltext\" height=\"2\">&nbsp;&nbsp;&nbsp;&nbsp;");
                    out.print( JSPConduit.toHTML(conduit.var( "Role."+conduit.var("i")+".Task."+conduit.var("j")+".DisplayName" )) );
                    out.write("</TD>\n");
                    out.write("               ");
                    out.write("<TD width=\"30%\" class=\"smalltext\" height=\"2\" align=\"left\">\n");
                    out.write("               ");
                    // Only the exact string "true" counts as set. The combined flag takes
                    // precedence: when it is set, the separate SupervisorRights and
                    // SecondaryRights flags are not read. Otherwise each of those two is checked
                    // on its own, so the cell can show both labels, one of them, or nothing.
                    if (conduit.var("Role."+conduit.var("i")+".Task."+conduit.var("j")+".SuperAndSecondaryRights").equals("true")) {
                        out.write("\n");
                        out.write("               \t&nbsp;");
                        out.print( JSPConduit.toHTML(conduit.string("RBSManagement.SupervisorySecondary")) );
                        out.write("\n");
                        out.write("               ");
                    } else {
                        if (conduit.var("Role."+conduit.var("i")+".Task."+conduit.var("j")+".SupervisorRights").equals("true")) {
                            out.write("\n");
                            out.write("               \t&nbsp;");
                            out.print( JSPConduit.toHTML(conduit.string("RBSManagement.Supervisory")) );
                            out.write("\n");
                            out.write("                  ");
                        }
                        if (conduit.var("Role."+conduit.var("i")+".Task."+conduit.var("j")+".SecondaryRights").equals("true")) {
                            out.write("\n");
                            out.write("               \t&nbsp;");
                            out.print( JSPConduit.toHTML(conduit.string("RBSManagement.Secondary")) );
                            out.write("\n");
                            out.write("                  ");
                        }
                    }
                    out.write("\n");
                    out.write("               ");
                    out.write("</TD>\n");
                    out.write("\t\t    \t");
                    out.write("</TR>\n");
                    out.write("         ");
 // Advancing j at the end of the body is what lets conduit.lt eventually fail. Without it the task
 // loop would not terminate.
 conduit.inc("j"); 
                }
 // i advances only after all of this role's task rows are written, so each role's tasks appear
 // directly beneath it.
 conduit.inc("i"); 
            }
            out.write("\n");
            out.write("\t");
            // Closes the table opened before the role loop. The closing markup from here on is
            // written whether or not any roles were listed.
            out.write("</TABLE>\n");
            out.write("   ");
            out.write("</FONT>\n");
            out.write("</DIV>\n");
            out.write("</FORM>\n");
            out.write("</BODY></HTML>\n");
        } catch (Throwable t) {
            if (!(t instanceof SkipPageException)) {
                out = _jspx_out;
                if (out != null && out.getBufferSize() != 0)
                    out.clearBuffer();
                if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
            }
            // Returns without rethrowing, so the caller sees only what handlePageException
            // produced.
            return;
        } finally {
            // Runs on every exit, including the return in the catch block, so the page context
            // obtained at the start is always released to the factory once a factory was obtained.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
        }
    }
}
