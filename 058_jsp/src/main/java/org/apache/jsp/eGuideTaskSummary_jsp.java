/*
 * Renders the summary step of a task-building wizard as an HTML page. It reads display strings and
 * task values from a per-request JSPConduit and writes a form whose hidden fields steer the next
 * request. The page lists the task's name, description, category, context, assigned roles and
 * selected attributes. _jspService is the only entry point: it obtains the page context and
 * writer, loads string tables before any lookup, pulls in shared script, header and cancel
 * fragments through runtime includes, and writes everything else directly. Any failure clears
 * buffered output and hands the error to the page context, and the context is always released.
 */
package org.apache.jsp;

public class eGuideTaskSummary_jsp extends org.apache.jasper.runtime.HttpJspBase
{
    private static java.util.Vector _jspx_includes;

    public java.util.List getIncludes() {
        return _jspx_includes;
    }

    public void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response)
        throws java.io.IOException, javax.servlet.ServletException {

        // Every page object starts as null so that the catch and finally blocks can tell how far
        // setup got before a failure.
        javax.servlet.jsp.JspFactory _jspxFactory = null;
        javax.servlet.jsp.PageContext pageContext = null;
        javax.servlet.http.HttpSession session = null;
        javax.servlet.ServletContext application = null;
        javax.servlet.ServletConfig config = null;
        javax.servlet.jsp.JspWriter out = null;
        java.lang.Object page = this;
        javax.servlet.jsp.JspWriter _jspx_out = null;

        try {
            _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=utf-8");
            // The arguments give no error page URL, require a session, use an 8192-byte buffer and
            // turn on autoflush.
            pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);

            application = pageContext.getServletContext();
            config      = pageContext.getServletConfig();
            session     = pageContext.getSession();
            out         = pageContext.getOut();
            // The page's own writer is kept here so the catch block clears the buffer of that
            // writer.
            _jspx_out   = out;

            out.write("\r\n");
            // The conduit is looked up from the request, and every later var, string, set, lt and
            // inc call goes through this one object.
            com.novell.webaccess.common.JSPConduit conduit = com.novell.webaccess.common.JSPConduit.getJSPConduit(request);
            // Both string tables are loaded before any conduit.string lookup below, so the labels
            // and button names can be found.
            conduit.stringTable("DevResources" );
            conduit.stringTable("FwResources" );
            out.write("\r\n");
            out.write("<HTML>\r\n");
            out.write("<HEAD>\r\n");
            out.write("<TITLE>");
            out.print(com.novell.webaccess.common.JSPConduit.toDisplay(conduit.var("DisplayNameTitle")));
            out.write("</TITLE>\r\n");
            out.write("<link   rel='stylesheet'\r\n        href='");
            out.print(conduit.getModulesUrl()+"/dev/css/hf_style.css" );
            out.write("'>\r\n\r\n");
            // With flush set to true, everything written so far is sent before the included
            // fragment writes. Each fragment path is resolved through conduit.getPath rather than
            // used as written.
            org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, conduit.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
            out.write("\r\n");
            org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, conduit.getPath("dev/OSScripts_inc.jsp"), out, true);
            out.write("\r\n\r\n");
            // onPageLoad rewrites the GeneralMsg.Url hidden field so that an error leads back to
            // this summary step. For example, taskId 7 and User.context ctx give
            // "webacc?taskId=7&merge=fw.eGuideTaskSummary&nextState=taskSummary&User.context=ctx".
            out.write("<script language=\"JavaScript\">\r\n\r\n\r\n   /*******************\r\n    * onPageLoad function\r\n    *******************/\r\n    function onPageLoad()\r\n    {\r\n\t\t// Override default \"error\" url to return to summary page of wizard.\r\n\t\tdocument.eGuideSummaryForm.elements[\"GeneralMsg.Url\"].value = \"webacc?taskId=");
            out.print(conduit.var("taskId"));
            out.write("\" +\r\n\t\t\t\t\t\t\t\t\t\t\t\t\t\t  \"&merge=fw.eGuideTaskSummary\" +\r\n\t\t\t\t\t\t\t\t\t\t\t\t\t\t  \"&nextState=taskSummary\" +\r\n\t\t\t\t\t\t\t\t\t\t\t\t\t\t  \"&User.context=");
            out.print(conduit.var("User.context"));
            // backSelected overwrites the merge and nextState hidden fields with the
            // role-assignment step and sets BackSelected to "true" before it submits the form
            // itself.
            out.write("\";\r\n    }\r\n\r\n\r\n   /*******************\r\n    * onPageSubmit function\r\n    *******************/\r\n    function onPageSubmit()\r\n    {\r\n\r\n    }\r\n\r\n\r\n    /*******************\r\n    * FUNCTION HEADER *\r\n    *******************/\r\n    function backSelected()\r\n    {\r\n\t\tdocument.eGuideSummaryForm.elements[\"merge\"].value=\"fw.eGuideTaskAssign\";\r\n\t\tdocument.eGuideSummaryForm.elements[\"nextState\"].value=\"displayAlleGuideRoles\";\r\n\t\tdocument.eGuideSummaryForm.elements[\"BackSelected\"].value=\"true\";\r\n\t\tdocument.eGuideSummaryForm.submit();\r\n    }\r\n\r\n\r\n");
            out.write("</SCRIPT>\r\n");
            out.write("</HEAD>\r\n\r\n\r\n\r\n");
            // On load, returnFromOS runs before onPageLoad, in that order.
            out.write("<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\" onLoad=\"returnFromOS();onPageLoad()\">\r\n");
            // The defaults below (merge dev.GenConf, nextState wizardFinished) make a plain Finish
            // submit end the wizard. backSelected replaces them only when Back is clicked.
            out.write("<FORM name=\"eGuideSummaryForm\" method=post action=\"webacc\" onSubmit=\"return(onPageSubmit())\">\r\n\t");
            out.write("<input  type=hidden name=\"taskId\" value=\"");
            out.print(conduit.var("taskId"));
            out.write("\">\r\n\t");
            out.write("<input  type=hidden name=\"merge\" value=\"dev.GenConf\">\r\n\t");
            out.write("<input  type=hidden name=\"error\" value=\"dev.GenErr\">\r\n\t");
            out.write("<input  type=hidden name=\"User.context\" value=\"");
            out.print(conduit.var("User.context"));
            out.write("\">\r\n\t");
            out.write("<input  type=hidden name=\"nextState\" value=\"wizardFinished\">\r\n\t");
            out.write("<input  type=hidden name=\"GeneralMsg.Url\" value=\"\">\r\n\t");
            out.write("<input  type=hidden name=\"BackSelected\" value=\"\">\r\n   ");
            out.write("<!-- End of hidden tags -->\r\n\r\n   ");

   // The header title and subtitle are stored in the conduit before WizardHeader_inc.jsp is
   // included, so they are already in place when that fragment runs in the same request.
   conduit.set("WizardHeader.title", com.novell.webaccess.common.JSPConduit.toDisplay(conduit.string( "eGuide.Taskbuilder.Title")));
   conduit.set("WizardHeader.subtitle", com.novell.webaccess.common.JSPConduit.toDisplay(conduit.string( "eGuide.Taskbuilder.Summary.SubTitle")));

            out.write("\r\n   ");
            org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, conduit.getPath("dev/WizardHeader_inc.jsp"), out, true);
            out.write("\r\n\r\n   ");
            out.write("<DIV class=\"smalltext2c\">");
            out.print(conduit.string( "eGuide.Taskbuilder.Summary.Description") );
            out.write("</DIV>\r\n   ");
            out.write("<BR>\r\n\r\n   ");
            out.write("<TABLE width=\"75%\" border=\"0\" cellspacing=\"0\" cellpadding=\"2\">\r\n      ");
            out.write("<TR>\r\n         ");
            // Each row pairs a localized label from conduit.string with a task value from
            // conduit.var, and both pass through toDisplay. Every other row gets the shaded
            // background.
            out.write("<TD width=\"165\" bgcolor=\"#EFEEE9\" class=mediumtext>&nbsp;");
            out.print(com.novell.webaccess.common.JSPConduit.toDisplay(conduit.string("eGuide.Taskbuilder.TaskName.Label")) );
            out.write("&nbsp;");
            out.write("</TD>\r\n         ");
            out.write("<TD bgcolor=\"#EFEEE9\" class=mediumtext>");
            out.print(com.novell.webaccess.common.JSPConduit.toDisplay(conduit.var( "Task.Name")) );
            out.write("</TD>\r\n      ");
            out.write("</TR>\r\n      ");
            out.write("<TR>\r\n         ");
            out.write("<TD class=mediumtext valign=\"top\">&nbsp;");
            out.print(com.novell.webaccess.common.JSPConduit.toDisplay(conduit.string("eGuide.Taskbuilder.TaskDescription.Label")) );
            out.write("&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");
            out.write("</TD>\r\n         ");
            out.write("<TD class=mediumtext>");
            out.print(com.novell.webaccess.common.JSPConduit.toDisplay(conduit.var( "Task.Description")) );
            out.write("</TD>\r\n      ");
            out.write("</TR>\r\n      ");
            out.write("<TR>\r\n         ");
            out.write("<TD bgcolor=\"#EFEEE9\" class=mediumtext>&nbsp;");
            out.print(com.novell.webaccess.common.JSPConduit.toDisplay(conduit.string("eGuide.Taskbuilder.TaskCategory.Label")) );
            out.write("&nbsp;");
            out.write("</TD>\r\n         ");
            out.write("<TD bgcolor=\"#EFEEE9\" class=mediumtext>");
            out.print(com.novell.webaccess.common.JSPConduit.toDisplay(conduit.var( "Task.Category")) );
            out.write("</TD>\r\n      ");
            out.write("</TR>\r\n      ");
            out.write("<TR>\r\n         ");
            out.write("<TD class=mediumtext>&nbsp;");
            out.print(com.novell.webaccess.common.JSPConduit.toDisplay(conduit.string("eGuide.Taskbuilder.TaskContext.Label")) );
            out.write("&nbsp;");
            out.write("</TD>\r\n         ");
            out.write("<TD class=mediumtext>");
            out.print(com.novell.webaccess.common.JSPConduit.toDisplay(conduit.var( "Task.Context")) );
            out.write("</TD>\r\n      ");
            out.write("</TR>\r\n      ");
            out.write("<TR>\r\n         ");
            out.write("<TD bgcolor=\"#EFEEE9\" class=mediumtext valign=\"top\">&nbsp;");
            out.print(com.novell.webaccess.common.JSPConduit.toDisplay(conduit.string("eGuide.Taskbuilder.AssignedRoles.Label")) );
            out.write("&nbsp;");
            out.write("</TD>\r\n         ");
            out.write("<TD bgcolor=\"#EFEEE9\" class=mediumtext valign=\"top\">\r\n\t\t\t");
            out.write("<TABLE>\r\n\t\t\t\t");

				// The loop counter lives in the conduit as the string "0" under the key "i".
				// conduit.lt compares it with eGuide.Roles.Count, and conduit.inc advances it. For
				// example, a count of "2" writes rows for eGuide.0.Role and eGuide.1.Role, then
				// stops when i reaches "2".
				conduit.set("i", "0");
				while(conduit.lt(conduit.var("i"), conduit.var("eGuide.Roles.Count"))) {
            out.write("\r\n\t\t\t\t\t");
            out.write("<TR>\r\n\t\t\t\t\t\t");
            out.write("<TD bgcolor=\"#EFEEE9\" class=mediumtext>");
            // The variable key is built from the current counter value, so the same counter picks
            // both the row and its role.
            out.print(com.novell.webaccess.common.JSPConduit.toDisplay(conduit.var("eGuide." + conduit.var( "i") + ".Role")) );
            out.write("</TD>\r\n\t\t\t\t\t");
            out.write("</TR>\r\n\t\t\t\t\t");

					conduit.inc("i");
				}
            out.write("\r\n\t\t\t");
            out.write("</TABLE>\r\n\t\t  ");
            out.write("</TD>\r\n      ");
            out.write("</TR>\r\n      ");
            out.write("<TR>\r\n         ");
            out.write("<TD class=mediumtext valign=\"top\">&nbsp;");
            out.print(com.novell.webaccess.common.JSPConduit.toDisplay(conduit.string("eGuide.Taskbuilder.SelectedAttributes.Label")) );
            out.write("&nbsp;");
            out.write("</TD>\r\n         ");
            out.write("<TD class=mediumtext>\r\n\t\t\t");
            out.write("<TABLE>\r\n\t\t\t\t");

				// The shared counter "i" has to be reset here because the role loop left it equal
				// to the role count. Without the reset, the attribute loop would start at that
				// index.
				conduit.set("i", "0");
				while(conduit.lt(conduit.var("i"), conduit.var("eGuide.Attributes.Count"))) {
            out.write("\r\n\t\t\t\t\t");
            out.write("<TR>\r\n\t\t\t\t\t\t");
            out.write("<TD class=mediumtext>");
            // The attribute keys follow the same pattern as the roles, for example
            // "eGuide.0.Attribute" when i is "0".
            out.print(com.novell.webaccess.common.JSPConduit.toDisplay(conduit.var("eGuide." + conduit.var( "i") + ".Attribute")) );
            out.write("</TD>\r\n\t\t\t\t\t");
            out.write("</TR>\r\n\t\t\t\t\t");

					conduit.inc("i");
				}
            out.write("\r\n\t\t\t");
            out.write("</TABLE>\r\n\t\t  ");
            out.write("</TD>\r\n      ");
            out.write("</TR>\r\n   ");
            out.write("</TABLE>\r\n   ");
            out.write("<BR>\r\n\r\n   \t");
            out.write("<TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\r\n      ");
            out.write("<TR>\r\n      \t");
            out.write("<TD class=\"ruleabove\">\r\n      \t\t");
            out.write("<a href=\"#\" onClick=\"javascript:backSelected();\">\r\n         \t");
            out.write("<IMG src=\"");
            // The Back image URL joins the modules URL, the fixed path "/dev/images/" and an image
            // file name taken from the string table.
            out.print(conduit.getModulesUrl()+"/dev/images/" + conduit.string( "Button.Back.image"));
            out.write("\" alt=\"");
            out.print(com.novell.webaccess.common.JSPConduit.toDisplay(conduit.string( "Button.Back.alt")));
            out.write("\" border=0>");
            out.write("</a>\r\n            ");
            // Finish is an image input, so clicking it submits the form with the hidden fields as
            // they stand at that moment.
            out.write("<INPUT type=image name=\"Finish\" alt=\"");
            out.print(com.novell.webaccess.common.JSPConduit.toHTML(conduit.string( "Button.Finish.alt")));
            out.write("\" src=\"");
            out.print(conduit.getModulesUrl()+"/dev/images/" + conduit.string( "Button.Finish.image"));
            out.write("\" border=0>\r\n            ");
            // The cancel fragment is included in the same cell as Back and Finish, so its output
            // appears next to those buttons.
            org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, conduit.getPath("dev/Cancel_inc.jsp"), out, true);
            out.write("\r\n         ");
            out.write("</TD>\r\n      ");
            out.write("</TR>\r\n   ");
            out.write("</TABLE>\r\n   ");
            out.write("</DIV>\r\n");
            out.write("</FORM>\r\n");
            out.write("</BODY>\r\n\r\n");
            out.write("</HTML>\r\n");
        } catch (Throwable t) {
            // The saved page writer is restored, and its buffer is cleared only when buffering is
            // on, so partial page output is dropped before the error is handled.
            out = _jspx_out;
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            // The error is handed to the page context only when a context was created.
            if (pageContext != null) pageContext.handlePageException(t);
        } finally {
            // The page context is released on success and on failure alike. The factory check
            // covers a failure before the factory was obtained.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
    }
}
