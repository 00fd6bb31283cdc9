/*
 * Renders the summary step of a role-creation wizard as an HTML form. It reads request variables
 * and localized strings through a JSPConduit and writes hidden fields that carry wizard state
 * forward. It then lists the role's name, tasks, categories and members with their scopes,
 * followed by Back, Finish and Cancel controls. Loop counters and row colours live as conduit
 * variables ("i", "color", "previousName") rather than Java locals, so c.set, c.lt, c.inc and
 * c.var share that state across the three loops. Each loop resets "i" to "0" before it starts.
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

public final class CrtRoleSummary_jsp extends HttpJspBase
    implements JspSourceDependent {


  private static java.util.Vector _jspx_dependants;

  /**
   * Meets the JspSourceDependent contract by returning the static dependants vector itself.
   */
  public java.util.List getDependants() {
    return _jspx_dependants;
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
    javax.servlet.jsp.PageContext _jspx_page_context = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=utf-8");
      // The arguments give no error page URL, join the session, use an 8192-byte buffer and flush
      // automatically when it fills.
      pageContext = _jspxFactory.getPageContext(this, request, response,
			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // Keeps a second reference to the page writer so the catch block can clear the buffer it
      // actually wrote to.
      _jspx_out = out;

out.write('\n');

/************************** Initialize Bean JSPConduit ************************/
JSPConduit c = JSPConduit.getJSPConduit(request);
// Both string tables are selected before any c.string lookup below.
c.stringTable("DevResources");
c.stringTable("FwResources");

out.write("\n\n<HTML>\n<HEAD>\n<TITLE>");
out.print( JSPConduit.toHTML(c.string("RBSManagement.CreateRoleSummaryTitle")) );
out.write("</TITLE>\n<LINK href=\"");
out.print(c.getModulesUrl() + "/dev/css/hf_style.css");
// The Back script rewrites the hidden merge and nextState fields so the post returns to the
// assign-users-and-scopes step. A plain submit keeps nextState "updateRole".
out.write("\" rel=\"styleSheet\" type=\"text/css\">\n<SCRIPT language=\"JavaScript\">\n\n\n   function onPageLoad()\n   {\n   \t// Set the inital focus\n      document.getElementById(\"FinishButton\").focus();\n   }\n\n\n   function setWaitCursor()\n   {\n\t   document.body.style.cursor=\"wait\";\n   }\n\n\n   function backButtonSelected()\n   {\n      setWaitCursor();\n\n     \tdocument.CreateRoleSummaryForm.elements[\"merge\"].value=\"fw.AssignUsersAndScopes\";\n     \tdocument.CreateRoleSummaryForm.elements[\"nextState\"].value=\"getUsersAndScopes\";\n     \tdocument.CreateRoleSummaryForm.submit();\n   }\n\n\n\n</SCRIPT>\n</HEAD>\n\n<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\" onload=\"onPageLoad()\">\n<FORM name=\"CreateRoleSummaryForm\" method=post action=\"webacc\" onSubmit=\"setWaitCursor()\">\n   <input type=hidden name=\"taskId\" value=\"");
out.print( JSPConduit.toHTML(c.var("taskId")) );
out.write("\">\n   <input type=hidden name=\"merge\" value=\"dev.GenConf\"> \n   <input type=hidden name=\"error\" value=\"dev.GenErr\">\n   <input type=hidden name=\"User.context\" value=\"");
out.print( JSPConduit.toHTML(c.var("User.context")) );
out.write("\">\n   <input type=hidden name=\"nextState\" value=\"updateRole\">\n   <input type=hidden name=\"CreateRoleDisplayName\" value=\"");
out.print( JSPConduit.toHTML(c.var("CreateRoleDisplayName")) );
out.write("\">\n   <input type=hidden name=\"Role.Member.Count\" value=\"");
out.print( JSPConduit.toHTML(c.var("Role.Member.Count")) );
// Marks this page as the origin for whichever step handles the post.
out.write("\">\n   <input type=hidden name=\"CreateRolePreviousPage\" value=\"CrtRoleSummary\">\n   <input type=hidden name=\"RBSAdmin_RoleType\" value=\"");
out.print( JSPConduit.toHTML(c.var("RBSAdmin_RoleType")) );
out.write("\">\n   <!-- End of hidden tags -->\n   \n");
// Browser devices get a positioned Layer2 wrapper around the summary; the matching close is
// emitted further down under the same test.
if (session.getAttribute("DeviceType").equals("browser"))
{
out.write("\n\t<DIV id=\"Layer2\" style=\"position:relative; left:6px; top:4px; width:650px; height:200px;\">   \n");
}
	// Only an exact "iManager" role type gets the standard wizard title; every other value,
	// including an empty one, gets the eGuide title.
	if (c.var("RBSAdmin_RoleType").equals("iManager")) {
		c.set("WizardHeader.title", JSPConduit.toHTML(c.string("CreateRole.WizardTitle")) );
	} else {
		c.set("WizardHeader.title", JSPConduit.toHTML(c.string("CreateEguideRole.WizardTitle")) );
	}
c.set("WizardHeader.subtitle", JSPConduit.toHTML(c.string("CreateRoleSummary.Summary")) );
out.write("\n   ");
// The header include reads WizardHeader.title and subtitle, so both must be set before this call.
JspRuntimeLibrary.include(request, response, c.getPath("dev/WizardHeader_inc.jsp"), out, true);
out.write("\n\t<TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\">\n      <TR bgcolor=\"#FFFFFF\">\n\t   \t<TD class=\"mediumtext\" width=\"14%\" nowrap valign=\"top\"><B>");
out.print( JSPConduit.toHTML(c.string("CreateRoleSummary.RoleName")) );
out.write("</B></TD>\n         <TD class=\"mediumtext\" colspan=\"2\" nowrap valign=\"top\">");
out.print( JSPConduit.toHTML(c.var("RoleDisplayName")) );
out.write("</TD>\n      </TR>\n      ");
// Emits one row per task while i < Role.Tasks.Count. With a count of "3" this gives rows for i =
// 0, 1 and 2, and only the i = 0 row carries the Tasks label. A count of "0" produces neither the
// label nor any rows.
c.set("i", "0");
while (c.lt(c.var("i"), c.var("Role.Tasks.Count"))) {
if (c.var("i").equals("0")) {
out.write("   \n\t         <tr bgcolor=\"#FFFFFF\"> \n      \t\t\t<td class=\"mediumtext\" width=\"14%\" nowrap valign=\"top\" height=\"9\"><b>");
out.print( JSPConduit.toHTML(c.string("CreateRoleSummary.Tasks")) );
out.write("</b></td>\n            \t<TD class=\"mediumtext\" colspan=\"2\" nowrap valign=\"top\" height=\"9\">");
out.print( JSPConduit.toHTML(c.var("Role.Task." + c.var("i") + ".DisplayName")) );
out.write("</TD>\n       \t\t</TR>\n\t      ");
 } else { 
out.write("   \n\t      \t<tr bgcolor=\"#FFFFFF\">\n\t         \t<TD width=\"14%\" nowrap valign=\"top\" height=\"9\">&nbsp;</TD>\n\t            <TD class=\"mediumtext\" colspan=\"2\" nowrap valign=\"top\" height=\"9\">");
out.print( JSPConduit.toHTML(c.var("Role.Task." + c.var("i") + ".DisplayName")) );
out.write("</TD>\n         \t</tr>\n         ");
 } 
c.inc("i");
 } 
out.write("\n      ");
c.set("i", "0");
// Follows the same pattern as the task rows, but for categories: only the first row is labelled.
while (c.lt(c.var("i"), c.var("Role.Category.Count"))) {
if (c.var("i").equals("0")) {
out.write("\n\t         <tr bgcolor=\"#FFFFFF\">\n      \t\t\t<td class=\"mediumtext\" width=\"14%\" nowrap valign=\"top\" height=\"9\"><b>");
out.print( JSPConduit.toHTML(c.string("CreateRoleSummary.Categories")) );
out.write("</b></td>\n            \t<TD class=\"mediumtext\" colspan=\"2\" nowrap valign=\"top\" height=\"9\">");
out.print( JSPConduit.toHTML(c.var("Role.Category." + c.var("i") + ".DisplayName")) );
out.write("</TD>\n       \t\t</TR>\n\t      ");
 } else { 
out.write("\n\t      \t<tr bgcolor=\"#FFFFFF\">\n\t         \t<TD width=\"14%\" nowrap valign=\"top\" height=\"9\">&nbsp;</TD>\n\t            <TD class=\"mediumtext\" colspan=\"2\" nowrap valign=\"top\" height=\"9\">");
out.print( JSPConduit.toHTML(c.var("Role.Category." + c.var("i") + ".DisplayName")) );
out.write("</TD>\n         \t</tr>\n         ");
 } 
c.inc("i");
 } 
out.write("\n      <TR bgcolor=\"#FFFFFF\">\n      \t<TD colspan=\"5\" height=\"9\">&nbsp;</TD>\n      </TR>\n      </TABLE>\n      <!-- Load table info -->\n      <TABLE width=\"65%\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\">\n      <TR bgcolor=\"#DFDDD5\">\n\t\t   <TH nowrap class=\"head5\" align=\"left\" colspan=\"2\" height=\"9\">");
out.print( JSPConduit.toHTML(c.string("CreateRoleSummary.Members")) );
out.write("</TH>\n\t\t   <TH nowrap class=\"head5\" align=\"left\" width=\"73%\" height=\"9\">");
out.print( JSPConduit.toHTML(c.string("CreateRoleSummary.Scope")) );
out.write("</TH>\n      </TR>\n      ");
// Row shading toggles between #FFFFFF and #EFEEE9 only when the member name changes. Consecutive
// entries for the same member therefore form one visually grouped block.
c.set("color", "#FFFFFF");
c.set("previousName", "");
c.set("i", "0");
while (c.lt(c.var("i"), c.var("Role.Member.Count"))) {
out.write("\n         <TR bgcolor=");
// The colour is written without quotes or escaping into the bgcolor attribute.
out.print(c.var("color"));
out.write(">\n         \t<td nowrap class=\"mediumtext\" colspan=\"2\" height=\"9\">\n            ");
// Names are compared in lower case, so "Ann" followed by "ann" counts as a repeat and the second
// row shows a blank cell instead of the name.
if (JSPConduit.toLower(c.var("Role.Member." + c.var("i") + ".FullName")).equals( JSPConduit.toLower(c.var("previousName"))
)) {
out.write("\n            \t&nbsp;</TD>\n            ");
} else {
out.write("\n            \t");
out.print( JSPConduit.toHTML(c.var("Role.Member." + c.var("i") + ".FullName")) );
out.write("</TD>\n            ");
 } 
// previousName is updated only after the comparison above, so each row is checked against the row
// before it.
c.set("previousName", c.var("Role.Member." + c.var("i") + ".FullName"));
out.write("\n            <td nowrap class=\"mediumtext\" width=\"73%\" height=\"9\">");
out.print( JSPConduit.toHTML(c.var("Role.Member." + c.var("i") + ".ScopeFullName")) );
out.write("</td>\n         </TR>\n\t      ");
// Incrementing before the test makes the next check look ahead to the following member. For
// example, with members Ann, ann, Bob: after row 0 the next name matches and the colour stays
// white. After row 1, Bob differs, so row 2 switches to #EFEEE9.
c.inc("i");
if (!JSPConduit.toLower(c.var("Role.Member." + c.var("i") + ".FullName")).equals( JSPConduit.toLower(c.var("previousName"))
 )) { if (c.var("color").equals("#FFFFFF")) {
c.set("color", "#EFEEE9");
} else { 
c.set("color", "#FFFFFF");
 }} 
 } 
out.write(" \n   </TABLE>\n");
if (session.getAttribute("DeviceType").equals("browser"))
{
// Closes the summary layer and opens Layer1, offset 255px down, for the button bar.
out.write("\n\t</DIV>\n   <DIV id=\"Layer1\" style=\"position:relative; left:6px; top:255px;\"> \n");
}
out.write(" \n   <TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n      <TR>\n      \t<TD class=\"ruleabove\">\n   \t\t\t<a href=\"#\" onClick=\"javascript:backButtonSelected();return false\"><IMG src=\"");
out.print(c.getModulesUrl() + "/dev/images/" + c.string("Button.Back.image"));
out.write("\" alt=\"");
out.print( JSPConduit.toHTML(c.string("Button.Back.alt")) );
out.write("\" title=\"");
out.print( JSPConduit.toHTML(c.string("Button.Back.alt")) );
// The Finish image input submits the form with the hidden values written above.
out.write("\" border=0></a>\n            <INPUT type=image name=\"Finished\" id=\"FinishButton\" alt=\"");
out.print( JSPConduit.toHTML(c.string("Button.Finish.alt")) );
out.write("\" src=\"");
out.print(c.getModulesUrl() + "/dev/images/" + c.string("Button.Finish.image"));
out.write("\" border=0>\n            ");
// Cancel markup comes from a shared include resolved through the conduit path, flushing the buffer
// first.
JspRuntimeLibrary.include(request, response, c.getPath("dev/Cancel_inc.jsp"), out, true);
out.write("\n         </TD>\n      </TR>\n   </TABLE>\n");
if (session.getAttribute("DeviceType").equals("browser"))
{
out.write("\n\t</DIV>\n");
}
out.write("\n</FORM>\n</BODY></HTML>\n\n\n\t\n");
  } catch( Throwable t ) {
 // A SkipPageException ends the page quietly; any other throwable is reported.
 if (!(t instanceof SkipPageException)){
   out = _jspx_out;
   // Discards buffered partial output so the error handling does not follow a half-written page.
   if( out != null && out.getBufferSize() != 0 )
     out.clearBuffer();
   if( _jspx_page_context != null ) _jspx_page_context.handlePageException( t );
 }
} 
finally {
   // The page context is released whenever a factory was obtained, whether rendering succeeded or
   // failed.
   if( _jspxFactory != null ) _jspxFactory.releasePageContext(_jspx_page_context);
  }
 }
}
