/*
 * Renders the final summary page of a create-role wizard as an HTML form that posts back to
 * webacc, reading every value from the request's JSPConduit. _jspService sets up the JSP page
 * context, loads two string tables, and writes the head, script and hidden fields. It sets the
 * wizard header's title and subtitle on the conduit and then includes the shared header page.
 * After that it lists the role's tasks and its member/scope pairs from indexed conduit variables,
 * and closes with Back, Finish and Cancel controls. The conduit variables i, color and
 * previousName act as loop state shared across the page.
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
 * <p><code>CrtRoleSummary_jsp.java</code> is the summary page in the
 *	create role wizard.  </p>
 *
 *
 *	Dependencies: dev/WizardHeader_inc.jsp
 *
 */
public class CrtRoleSummary_jsp extends HttpJspBase {

    /**
     * <p>Return a List object that contains the resource-relative URLs of
     * files which have elements that are solely statically included;
     * this page never sets it.</p>
     */
    public List getIncludes() {
        // Returns the static field as it stands, so every instance hands back the same reference.
        return _jspx_includes;
    }

    /**
     * Builds the whole page in one pass, in document order. Each conduit variable it reads
     * (taskId, User.context, Role.Tasks.Count, Role.Member.Count and the indexed task and member
     * entries) must be set before this page runs.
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


        try {
            _jspxFactory = JspFactory.getDefaultFactory();
            // The content type and charset are set before the page context hands out its writer,
            // so the UTF-8 charset applies to everything written below.
            response.setContentType("text/html;charset=utf-8");
            // Requests a session, an 8192-character buffer and auto-flush; the session is needed
            // later for the DeviceType checks.
            pageContext = _jspxFactory.getPageContext(this, request, response,
            			null, true, 8192, true);
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

            out.write("\r\n");

	            // Both string tables are registered before the first c.string lookup, which is the
	            // page title. Keys such as RBSManagement.*, CreateRoleSummary.* and Button.* are
	            // resolved against them.
	            JSPConduit c = JSPConduit.getJSPConduit(request);
	            c.stringTable("DevResources");
	            c.stringTable("FwResources");
			

            out.write("\r\n\r\n");
            out.write("<HTML>\r\n");
            out.write("<HEAD>\r\n");
            out.write("<TITLE>");
            out.print( JSPConduit.toHTML(c.string("RBSManagement.CreateRoleSummaryTitle")) );
            out.write("</TITLE>\r\n");
            out.write("<LINK href=\"");
            out.print( c.getModulesUrl() + "/dev/css/hf_style.css" );
            out.write("\" rel=\"styleSheet\" type=\"text/css\">\r\n");
            out.write("<SCRIPT language=\"JavaScript\">\r\n");
            out.write("	\r\n");
            out.write("   \r\n");
            out.write("   function onPageLoad()\r\n");
            out.write("   {\r\n");
            out.write("   \t// Set the inital focus\r\n");
            out.write("      document.getElementById(\"FinishButton\").focus();\r\n");
            out.write("   }\r\n");
            out.write("   \r\n");
            out.write("   \r\n");
            out.write("   function setWaitCursor()\r\n");
            out.write("   {\r\n");
            out.write("	   document.body.style.cursor=\"wait\";\r\n");
            out.write("   }\r\n");
            out.write("\r\n");
            out.write("\r\n");
            // Back reuses the same form but overwrites the merge and nextState hidden fields
            // before submitting. The request then carries fw.AssignUsersAndScopes and
            // getUsersAndScopes instead of dev.GenConf and updateRole.
            out.write("   function backButtonSelected()\r\n");
            out.write("   {\r\n");
            out.write("      setWaitCursor();\r\n");
            out.write("      \r\n");
            out.write("     	document.CreateRoleSummaryForm.elements[\"merge\"].value=\"fw.AssignUsersAndScopes\";\r\n");
            out.write("     	document.CreateRoleSummaryForm.elements[\"nextState\"].value=\"getUsersAndScopes\";\r\n");
            out.write("     	document.CreateRoleSummaryForm.submit();\r\n");
            out.write("   }\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("	      \r\n");
            out.write("</SCRIPT>\r\n");
            out.write("</HEAD>\r\n");
            out.write("\r\n");
            out.write("<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\" onload=\"onPageLoad()\">\r\n");
            // Only the submit that the Finish image input triggers runs setWaitCursor through
            // onSubmit. Back calls submit() directly, which does not fire onSubmit, so it sets the
            // wait cursor itself first.
            out.write("<FORM name=\"CreateRoleSummaryForm\" method=post action=\"webacc\" onSubmit=\"setWaitCursor()\">\r\n");
            out.write("   ");
            out.write("<input type=hidden name=\"taskId\" value=\"");
            out.print( JSPConduit.toHTML(c.var("taskId")) );
            out.write("\">\r\n");
            out.write("   ");
            // These hidden values are what a plain Finish submit posts: merge=dev.GenConf,
            // error=dev.GenErr and nextState=updateRole, together with the echoed conduit values.
            out.write("<input type=hidden name=\"merge\" value=\"dev.GenConf\"> \r\n");
            out.write("   ");
            out.write("<input type=hidden name=\"error\" value=\"dev.GenErr\">\r\n");
            out.write("   ");
            out.write("<input type=hidden name=\"User.context\" value=\"");
            out.print( JSPConduit.toHTML(c.var("User.context")) );
            out.write("\">\r\n");
            out.write("   ");
            out.write("<input type=hidden name=\"nextState\" value=\"updateRole\">\r\n");
            out.write("   ");
            out.write("<input type=hidden name=\"CreateRoleDisplayName\" value=\"");
            out.print( JSPConduit.toHTML(c.var("CreateRoleDisplayName")) );
            out.write("\">\r\n");
            out.write("   ");
            out.write("<input type=hidden name=\"Role.Member.Count\" value=\"");
            out.print( JSPConduit.toHTML(c.var("Role.Member.Count")) );
            out.write("\">\r\n");
            out.write("   ");
            // The literal CrtRoleSummary tells the handler of the next request which wizard page
            // the post came from.
            out.write("<input type=hidden name=\"CreateRolePreviousPage\" value=\"CrtRoleSummary\">\r\n");
            out.write("   ");
            out.write("<input type=hidden name=\"RBSAdmin_RoleType\" value=\"");
            out.print( JSPConduit.toHTML(c.var("RBSAdmin_RoleType")) );
            out.write("\">\r\n");
            out.write("   ");
            out.write("<!-- End of hidden tags -->\r\n");
            out.write("   \r\n");
 
		   	// The session must already hold a DeviceType attribute. This test and the two later
		   	// ones use the same condition, so the Layer2 DIV opened here, the Layer1 DIV opened
		   	// after the member table, and both closing tags appear together or not at all.
		   	if (session.getAttribute("DeviceType").equals("browser"))
		   	{
		   	
            out.write("\r\n");
            out.write("	");
            out.write("<DIV id=\"Layer2\" style=\"position:relative; left:6px; top:4px; width:650px; height:200px;\">   \r\n");
 
			}
			
 
			/**
			 * Set the Title and SubTitle for the WizardHeader include.
			 */
			if (c.var("RBSAdmin_RoleType").equals("iManager"))
				c.set("WizardHeader.title", JSPConduit.toHTML(c.string("CreateRole.WizardTitle")));
			else	
				c.set("WizardHeader.title", JSPConduit.toHTML(c.string("CreateEguideRole.WizardTitle")));
		
			// The title and subtitle are stored as already converted text, and they must be set
			// before the include below, which runs the header page inside this request.
			c.set("WizardHeader.subtitle", JSPConduit.toHTML(c.string("CreateRoleSummary.Summary")));
			

            out.write("\r\n");
            out.write("   ");
	    // The header page's output goes into this page's writer at this point. The final true
	    // flushes what has been buffered so far before the include runs.
	    JspRuntimeLibrary.include(request, response, c.getPath("dev/WizardHeader_inc.jsp"), out, true);
            out.write("\r\n");
            out.write("	");
            out.write("<TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\">\r\n");
            out.write("      ");
            out.write("<TR bgcolor=\"#FFFFFF\">\r\n");
            out.write("	   \t");
            out.write("<TD class=\"mediumtext\" width=\"14%\" nowrap valign=\"top\">");
            out.write("<B>");
            out.print( JSPConduit.toHTML(c.string("CreateRoleSummary.RoleName")) );
            out.write("</B>");
            out.write("</TD>\r\n");
            out.write("         ");
            out.write("<TD class=\"mediumtext\" colspan=\"2\" nowrap valign=\"top\">");
            out.print( JSPConduit.toHTML(c.var("RoleDisplayName")) );
            out.write("</TD>\r\n");
            out.write("      ");
            out.write("</TR>\r\n");
 
			// Task rows: i is kept as a string variable on the conduit and advanced by c.inc. If
			// c.lt is false on the first test, no task rows are written at all, not even the Tasks
			// label.
			c.set("i","0");
			while(c.lt(c.var("i"),c.var("Role.Tasks.Count")))
			{
				// Only the first row carries the bold Tasks label in its left cell; later rows get
				// a blank cell, so the task names line up in one column under that label.
				if (c.var("i").equals("0"))
				{
				
            out.write("   \r\n");
            out.write("	         ");
            out.write("<tr bgcolor=\"#FFFFFF\"> \r\n");
            out.write("      \t\t\t");
            out.write("<td class=\"mediumtext\" width=\"14%\" nowrap valign=\"top\" height=\"9\">");
            out.write("<b>");
            out.print( JSPConduit.toHTML(c.string("CreateRoleSummary.Tasks")) );
            out.write("</b>");
            out.write("</td>\r\n");
            out.write("            \t");
            out.write("<TD class=\"mediumtext\" colspan=\"2\" nowrap valign=\"top\" height=\"9\">");
            // The key is built from the current index; for example, at i equal to 2 the name is
            // read from Role.Task.2.DisplayName.
            out.print( JSPConduit.toHTML(c.var("Role.Task." + c.var("i") + ".DisplayName")) );
            out.write("</TD>\r\n");
            out.write("       \t\t");
            out.write("</TR>\r\n");
            out.write("	      ");
 	
				}
				else
				{ 
				
            out.write("   \r\n");
            out.write("	      	");
            out.write("<tr bgcolor=\"#FFFFFF\">\r\n");
            out.write("	         	");
            out.write("<TD width=\"14%\" nowrap valign=\"top\" height=\"9\">&nbsp;");
            out.write("</TD>\r\n");
            out.write("	            ");
            out.write("<TD class=\"mediumtext\" colspan=\"2\" nowrap valign=\"top\" height=\"9\">");
            out.print( JSPConduit.toHTML(c.var("Role.Task." + c.var("i") + ".DisplayName")) );
            out.write("</TD>\r\n");
            out.write("         	");
            out.write("</tr>\r\n");
            out.write("         ");
	
				}
				c.inc("i");
			}
            out.write("\r\n");
            out.write("      ");
            out.write("<TR bgcolor=\"#FFFFFF\">\r\n");
            out.write("      	");
            out.write("<TD colspan=\"5\" height=\"9\">&nbsp;");
            out.write("</TD>\r\n");
            out.write("      ");
            out.write("</TR>\r\n");
            out.write("      ");
            out.write("</TABLE>\r\n");
            out.write("      ");
            out.write("<!-- Load table info -->\r\n");
            out.write("      ");
            out.write("<TABLE width=\"65%\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\">\r\n");
            out.write("      ");
            out.write("<TR bgcolor=\"#DFDDD5\">\r\n");
            out.write("\t\t   ");
            out.write("<TH nowrap class=\"head5\" align=\"left\" colspan=\"2\" height=\"9\">");
            out.print( JSPConduit.toHTML(c.string("CreateRoleSummary.Members")) );
            out.write("</TH>\r\n");
            out.write("\t\t   ");
            out.write("<TH nowrap class=\"head5\" align=\"left\" width=\"73%\" height=\"9\">");
            out.print( JSPConduit.toHTML(c.string("CreateRoleSummary.Scope")) );
            out.write("</TH>\r\n");
            out.write("      ");
            out.write("</TR>\r\n");
            out.write("      ");
 
			// i is reset because the task loop left it at the task count. previousName starts
			// empty, so the first member's name is printed unless its lowered form is also empty.
			c.set("color", "#FFFFFF");
			c.set("previousName", "");
			c.set("i","0");
			
			while(c.lt(c.var("i"),c.var("Role.Member.Count")))
			{ 

            out.write("\r\n");
            out.write("         ");
            out.write("<TR bgcolor=");
            // The color is printed without conversion and without quotes; it only ever holds one
            // of the two literals set in this method.
            out.print( c.var("color") );
            out.write(">\r\n");
            out.write("         \t");
            out.write("<td nowrap class=\"mediumtext\" colspan=\"2\" height=\"9\">\r\n");
            out.write("            ");

			// Both names pass through JSPConduit.toLower, so two consecutive members whose names
			// differ only in letter case are treated as the same member.
			String name = JSPConduit.toLower(c.var("Role.Member." + c.var("i") + ".FullName"));
			String workPreviousName = JSPConduit.toLower(c.var("previousName"));	
			// Repeated member names are shown only once
			if (name.equals( workPreviousName ))
			{

            out.write("\r\n");
            out.write("            \t&nbsp;");
            out.write("</TD>\r\n");
            out.write("            ");
		}
			else
			{
			
            out.write("\r\n");
            out.write("            \t");
            out.print( JSPConduit.toHTML(c.var("Role.Member." + c.var("i") + ".FullName")) );
            out.write("</TD>\r\n");
            out.write("            ");
 
			} 
			
			// The unlowered full name is stored; lowering happens again at each comparison.
			c.set("previousName", c.var("Role.Member." + c.var("i") + ".FullName"));
			
            out.write("\r\n");
            out.write("            ");
            out.write("<td nowrap class=\"mediumtext\" width=\"73%\" height=\"9\">");
            // The scope cell is written for every row, including those whose member name was
            // blanked, so each member/scope pair keeps its own line.
            out.print( JSPConduit.toHTML(c.var("Role.Member." + c.var("i") + ".ScopeFullName")) );
            out.write("</td>\r\n");
            out.write("         ");
            out.write("</TR>\r\n");
            out.write("	      ");
 
				// i is advanced before the look-ahead, so the next comparison reads the upcoming
				// member against the one just written. After the last row the index equals
				// Role.Member.Count, and the loop then ends whatever the color becomes.
				c.inc("i");
			
				//toggle color if next row has a different member name
				name = JSPConduit.toLower(c.var("Role.Member." + c.var("i") + ".FullName"));
				workPreviousName = JSPConduit.toLower(c.var("previousName"));
				
				// Rows for one member share a shade, and the shade changes only when the member
				// changes. For example, with members A/S1, A/S2 and B/S3, the first two rows stay
				// #FFFFFF (the second showing a blank name) and the third switches to #EFEEE9.
				if (!name.equals( workPreviousName ))
				{
					if (c.var("color").equals("#FFFFFF"))
						c.set("color", "#EFEEE9");
					else
						c.set("color", "#FFFFFF");
				}	
			} 
			
            out.write(" \r\n");
            out.write("   ");
            out.write("</TABLE>\r\n");
 
		   	// Closes the Layer2 DIV around the summary tables and opens Layer1 at a fixed offset
		   	// for the button row.
		   	if (session.getAttribute("DeviceType").equals("browser"))
		   	{
		   	
            out.write("\r\n");
            out.write("	");
            out.write("</DIV>\r\n");
            out.write("   ");
            out.write("<DIV id=\"Layer1\" style=\"position:relative; left:6px; top:255px;\"> \r\n");
 
		   	}
			
            out.write(" \r\n");
            out.write("   ");
            out.write("<TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\r\n");
            out.write("      ");
            out.write("<TR>\r\n");
            out.write("      \t");
            out.write("<TD class=\"ruleabove\">\r\n");
            out.write("   \t\t\t");
            out.write("<a href=\"#\" onClick=\"javascript:backButtonSelected();return false\">");
            out.write("<IMG src=\"");
            // The image file names for Back, Finish and Cancel come from the string tables and are
            // joined to the modules URL; they are not passed through toHTML the way the alt and
            // title texts are.
            out.print( c.getModulesUrl() + "/dev/images/" + c.string("Button.Back.image") );
            out.write("\" alt=\"");
            out.print( JSPConduit.toHTML(c.string("Button.Back.alt")) );
            out.write("\" title=\"");
            out.print( JSPConduit.toHTML(c.string("Button.Back.alt")) );
            out.write("\" border=0>");
            out.write("</a>\r\n");
            out.write("            ");
            // As an image input inside the form, Finish submits the form with the hidden fields as
            // written above and adds the click coordinates under the name Finished.
            out.write("<INPUT type=image name=\"Finished\" id=\"FinishButton\" alt=\"");
            out.print( JSPConduit.toHTML(c.string("Button.Finish.alt")) );
            out.write("\" src=\"");
            out.print( c.getModulesUrl() + "/dev/images/" + c.string("Button.Finish.image") );
            out.write("\" border=0>\r\n");
            out.write("            ");
            // Cancel is a plain GET link rather than a form submit, so it passes only taskId,
            // merge=fw.HomePage and User.context, and none of the form's hidden fields.
            out.write("<a href=\"webacc?taskId=");
            out.print( JSPConduit.toHTML(c.var("taskId")) );
            out.write("&merge=fw.HomePage&User.context=");
            out.print( JSPConduit.toHTML(c.var("User.context")) );
            out.write("\">");
            out.write("<IMG name=\"Cancel\" alt=\"");
            out.print( JSPConduit.toHTML(c.string("Button.Cancel.alt")) );
            out.write("\" title=\"");
            out.print( JSPConduit.toHTML(c.string("Button.Cancel.alt")) );
            out.write("\" src=\"");
            out.print( c.getModulesUrl() + "/dev/images/" + c.string("Button.Cancel.image") );
            out.write("\" border=0>");
            out.write("</a>\r\n");
            out.write("         ");
            out.write("</TD>\r\n");
            out.write("      ");
            out.write("</TR>\r\n");
            out.write("   ");
            out.write("</TABLE>\r\n");
 
		   	// This closes the Layer1 DIV opened by the previous DeviceType check.
		   	if (session.getAttribute("DeviceType").equals("browser"))
		   	{
		   	
            out.write("\r\n");
            out.write("	");
            out.write("</DIV>\r\n");
 
			}
			
            out.write("\r\n");
            out.write("</FORM>\r\n");
            out.write("</BODY>");
            out.write("</HTML>\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("	\r\n");
        } catch (Throwable t) {
            // Goes back to the page's own writer and discards whatever is still buffered, so
            // partial HTML from the failed request is not sent before the error is handled.
            out = _jspx_out;
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            // The page context turns the caught Throwable into the container's error handling.
            if (pageContext != null) pageContext.handlePageException(t);
        } finally {
            // The page context is released on every path, success or failure, once the factory was
            // obtained.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
    }

    /**
     * Never assigned in this class, so it keeps the default null for a static reference field.
     */
    private static Vector _jspx_includes;
}
