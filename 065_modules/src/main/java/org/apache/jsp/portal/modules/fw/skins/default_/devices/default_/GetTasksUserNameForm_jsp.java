/*
 * Renders an HTML form that asks for one user name and posts it to the webacc handler to request
 * the tasks-to-user report. For each request it fetches the request's JSPConduit and loads the
 * DevResources and FwResources string tables. It then takes localized strings and request
 * variables from the conduit while writing markup to the page writer. TaskHeader.* and OS.* values
 * are stored on the conduit just before the includes of TaskHeader_inc.jsp and OS_inc.jsp, so they
 * are in place when those fragments run. An inProgress value of "true" adds a one-second refresh,
 * a progress panel and a cancel link in place of the OK button.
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
 * This page asks the user for the name of the user to list the tasks for.
 */
public final class GetTasksUserNameForm_jsp extends HttpJspBase
    implements JspSourceDependent {

    private static Vector jspxDependants;

    /**
     * Part of JspSourceDependent; returns the static jspxDependants list as it stands.
     */
    public List getDependants() {
        return jspxDependants;
    }

    /**
     * Escapes the five HTML-special characters so that a value can sit inside a double- or
     * single-quoted attribute. A null input returns null, which out.print then writes as the text
     * "null". Example: a"b&c becomes a&quot;b&amp;c.
     */
    private static String encodeAttribute(String value) {
        if (value == null) {
            return null;
        }
        // The input length is only a starting capacity. Each escaped character appends four to six
        // characters, and the StringBuffer grows past that capacity as needed.
        StringBuffer sb = new StringBuffer(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '&':  sb.append("&amp;");  break;
                case '<':  sb.append("&lt;");   break;
                case '>':  sb.append("&gt;");   break;
                case '"':  sb.append("&quot;"); break;
                case '\'': sb.append("&#39;");  break;
                // Every other character, including non-ASCII text, is copied unchanged, and the
                // utf-8 response charset carries it as is.
                default:   sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Writes the whole page for one request through out. The PageContext taken here is released in
     * the finally block whether rendering completes or throws. Any failure other than
     * SkipPageException is handed to the page context after the buffered output is discarded.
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
            // The content type and its utf-8 charset are set before the PageContext creates the
            // writer, because a charset set after the writer is obtained no longer changes its
            // encoding.
            response.setContentType("text/html;charset=utf-8");
            // The arguments give no error page URL, a session that is joined or created, an
            // 8192-byte output buffer, and autoflush on, so a full buffer is sent rather than
            // overflowing.
            pageContext = _jspxFactory.getPageContext(this, request, response,
                        null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

out.write('\n');
out.write('\n');

    // Retrieve the conduit for this request.
    JSPConduit conduit = JSPConduit.getJSPConduit(request);

    // Import the dev and fw string tables
    conduit.stringTable("DevResources");
    conduit.stringTable("FwResources");

out.write("\n\n<HTML>");
out.write("\n<HEAD>");
out.write("\n<TITLE>");
out.print(conduit.string("TaskstoUserReportTaskDisplayName"));
out.write("</TITLE>");
out.write("\n");

   // Only the exact text "true" adds the refresh. The one-second reload makes the browser fetch
   // this page again while the report is in progress.
   if( conduit.var("inProgress").equals("true") )
   {
out.write("\n   <META HTTP-EQUIV=\"Refresh\" CONTENT=\"1\">");
out.write("\n");

   }

out.write("\n<link ");
out.write("  ");
out.write("rel='stylesheet' ");
out.write("href='");
// The stylesheet URL is the conduit's modules base URL plus a fixed path, written into a
// single-quoted href.
out.print(
        conduit.getModulesUrl() +
        "/dev/css/hf_style.css");
out.write("'");
out.write(">");
out.write("\n\n");
      // With flush set to true, out is flushed before the fragment runs, so the fragment's output
      // follows the markup already written instead of getting ahead of it.
      JspRuntimeLibrary.include(request, response, conduit.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      out.write('\n');
      JspRuntimeLibrary.include(request, response, conduit.getPath("dev/OSScripts_inc.jsp"), out, true);
out.write("\n\n");
// The script refers to the form by the name GetTasksUserNameForm and to its text input
// SelectedUserFDN. Those names in the markup below must stay in step with it.
out.write("<script language=\"JavaScript\">\n");
out.write("\n   /*******************");
out.write("\n    * FUNCTION HEADER *");
out.write("\n    *******************/");
out.write("\n    function onPageLoad()");
out.write("\n    {");
out.write("\n        document.GetTasksUserNameForm.SelectedUserFDN.focus();");
out.write("\n    }");
out.write("\n");
out.write("\n");
out.write("\n");
out.write("   /*******************");
out.write("\n    * FUNCTION HEADER *");
out.write("\n    *******************/");
out.write("\n    function onPageSubmit()");
out.write("\n    {");
out.write("\n        var form = document.GetTasksUserNameForm;");
out.write("\n        var strInput = form.SelectedUserFDN.value;");
// Only an empty field is refused. A value made of spaces has a nonzero length, so it passes and is
// posted as is.
out.write("\n        if ((null == strInput) || (0 == strInput.length))");
out.write("\n        {");
out.write("\n            alert(\"");
out.print(conduit.string("RolesToUserReport.EnterValidUserName"));
out.write("\");");
out.write("\n            form.SelectedUserFDN.focus();");
out.write("\n            return false;");
out.write("\n        }");
out.write("\n");
out.write("\n        return true;");
out.write("\n    }");
out.write("\n");
out.write("\n");
out.write("</script>");
out.write("\n");
out.write("</HEAD>");
out.write("\n");
out.write("\n");
out.write("<BODY ");
out.write("  ");
out.write("TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\"");
out.write("\n ");
out.write("       ");
// returnFromOS runs before onPageLoad gives focus to the name field. It is not declared in this
// page's own script block.
out.write("onLoad=\"returnFromOS();onPageLoad()\">");
out.write("\n");
out.write("\n");
// Submitting calls onPageSubmit first, and its false return keeps an empty name from being posted.
out.write("<form ");
out.write("  ");
out.write("name=\"GetTasksUserNameForm\"");
out.write("\n ");
out.write("       ");
out.write("method=post");
out.write("\n ");
out.write("       ");
out.write("action=\"webacc\"");
out.write("\n ");
out.write("       ");
out.write("onSubmit=\"return(onPageSubmit())\">");
out.write("\n");
out.write("\n ");
out.write("       ");
out.write("<input  ");
out.write("type=hidden");
out.write("\n ");
out.write("               ");
out.write("name=\"taskId\"");
out.write("\n ");
out.write("               ");
out.write("value=\"");
// Request values placed in attributes pass through encodeAttribute, so a quote or angle bracket in
// them cannot end the attribute value early.
out.print(encodeAttribute(conduit.var("taskId")));
out.write("\">");
out.write("\n");
out.write("\n ");
out.write("       ");
out.write("<input  ");
out.write("type=hidden");
out.write("\n ");
out.write("               ");
out.write("name=\"merge\"");
out.write("\n ");
out.write("               ");
// The fixed hidden values set merge to fw.TasksToUserReport, error to dev.GenErr and nextState to
// getTasksReport. These values, plus the echoed taskId and User.context, go with every submit.
out.write("value=\"fw.TasksToUserReport\">");
out.write("\n");
out.write("\n ");
out.write("       ");
out.write("<input  ");
out.write("type=hidden");
out.write("\n ");
out.write("               ");
out.write("name=\"error\"");
out.write("\n ");
out.write("               ");
out.write("value=\"dev.GenErr\">");
out.write("\n");
out.write("\n ");
out.write("       ");
out.write("<input  ");
out.write("type=hidden");
out.write("\n ");
out.write("               ");
out.write("name=\"User.context\"");
out.write("\n ");
out.write("               ");
out.write("value=\"");
out.print(encodeAttribute(conduit.var("User.context")));
out.write("\">");
out.write("\n");
out.write("\n ");
out.write("       ");
out.write("<input  ");
out.write("type=hidden");
out.write("\n ");
out.write("               ");
out.write("name=\"nextState\"");
out.write("\n ");
out.write("               ");
out.write("value=\"getTasksReport\">");
out.write("\n");
out.write("\n ");
out.write("  ");
 // The task header values must be on the conduit before the TaskHeader_inc.jsp include below runs.
 // The title is looked up in the string table, while the help file and icon are fixed paths.
 conduit.set("TaskHeader.title", conduit.string("TasksToUserReport.ReportHeader")); 
 conduit.set("TaskHeader.helpFile","fw/gettasksusernameform.html"); 
 conduit.set("TaskHeader.iconUrl", "dev/bullet_default_16.gif"); 
out.write("\n   ");
      JspRuntimeLibrary.include(request, response, conduit.getPath("dev/TaskHeader_inc.jsp"), out, true);
out.write("\n");
out.write("\n   ");
out.write("<div class=\"formdescriptextml0\" ");
out.write(" style=\"width: 70%\">");
// The instructions and prompt text go through JSPConduit.toHTML, while the page title in the head
// is printed as the string table returns it.
out.print(JSPConduit.toHTML(conduit.string("TasksToUserReport.Instructions")));
out.write("</div>");
out.write("\n   ");
out.write("<div class=\"mediumtext\" ");
out.write("style=\"margin-top: 1em;\">");
out.print(JSPConduit.toHTML(conduit.string("RolesToUserReport.UserPrompt")));
out.write("</div>");
out.write("\n");
out.write("\n   ");
out.write("<div>");
out.write("\n      ");
out.write("<input");
out.write(" ");
out.write("type=text");
out.write(" ");
out.write("name=\"SelectedUserFDN\"");
out.write(" ");
out.write("value=\"");
// The field is prefilled from the request's SelectedUserFDN variable, so a redisplayed form keeps
// the name that was sent.
out.print(encodeAttribute(conduit.var("SelectedUserFDN")));
out.write("\"");
out.write(" ");
out.write("size=35>");
out.write("\n               ");
 // These four OS values are set just before OS_inc.jsp is included. OS.Control holds the same name
 // as the text input above, with User as the type filter and Browse as the mode.
 conduit.set("OS.TypeFilter", "User"); 
 conduit.set("OS.Mode", "Browse"); 
 conduit.set("OS.Control", "SelectedUserFDN"); 
 conduit.set("OS.History", "true"); 
out.write("\n               ");
      JspRuntimeLibrary.include(request, response, conduit.getPath("dev/OS_inc.jsp"), out, true);
out.write("\n    ");
out.write("</div>");
out.write("\n      ");
// This uses the same inProgress test as the head. The panel shows the localized generating text,
// the report's display name, the progressMessage variable and the cancel hint.
if( conduit.var("inProgress").equals("true") )
   {
out.write("\n         ");
out.write("<div ");
out.write("id=");
out.write("\"generate\"");
out.write(" style=");
out.write("\"display: block\">");
out.write("\n            ");
out.write("<div ");
out.write("class=\"head4\"");
out.write(" style=\"margin-bottom: 0.5em;  margin-top: 2em\">");
out.write("\n               ");
out.write("<img ");
out.write("height=\"32\"");
out.write(" ");
out.write("width=\"32\"");
out.write(" src=");
out.write("\"");
out.print(conduit.getModulesUrl());
out.write("/dev/images/In-progress_framed32.gif\"");
out.write(" ");
out.write("align=\"absmiddle\">");
out.write(" <span ");
out.write("class=\"typegold1\">");
out.write("\"");
out.print(JSPConduit.toHTML(conduit.string("RolesToUserReport.Generating")));
out.write("\"");
out.write("</span>");
out.write("\n                  ");
out.write("<b>");
out.write("\"");
out.print(JSPConduit.toHTML(conduit.string("TaskstoUserReportTaskDisplayName")));
out.write("\"");
out.write("</b>");
out.write("</div>");
out.write("\n            ");
out.write("<div ");
out.write("class=\"mediumtext\"");
out.write(" ");
out.write("style=\"margin-left: 3em; margin-bottom: 2em; margin-top: 2em; width: 350px\">");
// progressMessage is a request variable, not a string-table key, so its text comes from the
// request rather than from the resource tables.
out.print(JSPConduit.toHTML(conduit.var("progressMessage")));
out.write("</div>");
out.write("\n            ");
out.write("<div ");
out.write("class=\"mediumtext\"");
out.write(" ");
out.write("style=\"margin-left: 3em; margin-bottom: 2em; width: 350px\">");
out.write("\"");
out.print(JSPConduit.toHTML(conduit.string("RolesToUserReport.CancelReport")));
out.write("\"");
out.write("</div>");
out.write("\n         ");
out.write("</div>");
out.write("\n      ");

   }

out.write("\n");
out.write("\n      ");
// This test is separate from inProgress, so when both flags are "true" the progress panel and the
// cancelled panel are both written.
if( conduit.var("progressCancelled").equals("true") )
   {
out.write("\n         ");
out.write("<div ");
out.write("id=\"cancel\"");
out.write(" style=");
out.write("\"display: block\">");
out.write("\n            ");
out.write("<div class=");
out.write("\"head4\"");
out.write(" style=\"margin-bottom: 0.5em;  margin-top: 2em\">");
out.write("\n               ");
out.write("<img ");
out.write("height=");
out.write("\"32\"");
out.write(" ");
out.write("width=\"32\"");
out.write(" src=");
out.write("\"");
out.print(conduit.getModulesUrl());
out.write("/dev/images/cancelled32.gif\"");
out.write(" align=");
out.write("\"absmiddle\">");
out.write(" <span class=");
out.write("\"typegold1\">");
out.write("\"");
out.print(JSPConduit.toHTML(conduit.string("RolesToUserReport.Cancelled")));
out.write("\"");
out.write("</span>");
out.write("\n                  ");
out.write("<b>");
out.write("\"");
out.print(JSPConduit.toHTML(conduit.string("TaskstoUserReportTaskDisplayName")));
out.write("\"");
out.write("</b>");
out.write("</div>");
out.write("\n            ");
out.write("<div class=");
out.write("\"mediumtext\"");
out.write(" style=");
out.write("\"margin-left: 3em; margin-bottom: 2em; width: 350px\">");
out.write("\"");
out.print(JSPConduit.toHTML(conduit.string("RolesToUserReport.CancelledMessage")));
out.write("\"");
out.write("</div>");
out.write("\n         ");
out.write("</div>");
out.write("\n      ");

   }

out.write("\n      ");
out.write("<div ");
out.write("class=\"margintop3\">");
out.write("\n         ");
      JspRuntimeLibrary.include(request, response, conduit.getPath("dev/Bar_inc.jsp"), out, true);
out.write("\n         ");
// While the report runs, the OK button is replaced by a link that sends nextState=cancel with
// merge set to fw.GetTasksUserNameForm. The link carries taskId and User.context in its query
// string.
if( conduit.var("inProgress").equals("true") )
   {
out.write("\n         ");
out.write("<a ");
out.write("href=\"webacc?taskId=");
out.print(encodeAttribute(conduit.var("taskId")));
out.write("&merge=fw.GetTasksUserNameForm&nextState=cancel&User.context=");
out.print(encodeAttribute(conduit.var("User.context")));
out.write("\">");
out.write("\n            ");
out.write("<IMG ");
out.write("name=\"Cancel\"");
out.write(" ");
out.write("alt=\"");
out.print(conduit.string("Button.Cancel.alt"));
out.write("\"");
out.write(" ");
out.write("title=\"");
out.print(conduit.string("Button.Cancel.alt"));
out.write("\"");
out.write(" ");
out.write("src=\"");
out.print(
        conduit.getModulesUrl() +
        "/dev/images/" +
        conduit.string("Button.Cancel.image"));
out.write("\"");
out.write(" ");
out.write("border=0>");
out.write("</a>");
out.write("\n         ");

   }
   else
   {

// Otherwise an image input named OKButton submits the form, which runs onPageSubmit first, and the
// Cancel_inc.jsp fragment is added beside it.
out.write("\n            ");
out.write("<input ");
out.write("  ");
out.write("type=image");
out.write("\n               ");
out.write("name=\"OKButton\"");
out.write("\n               ");
out.write("alt=\"");
out.print(conduit.string("Button.OK.alt"));
out.write("\"");
out.write("\n               ");
out.write("src=\"");
out.print(
        conduit.getModulesUrl() +
        "/dev/images/" +
        conduit.string("Button.OK.image"));
out.write("\"");
out.write("\n               ");
out.write("border=0>");
out.write("\n               ");
      JspRuntimeLibrary.include(request, response, conduit.getPath("dev/Cancel_inc.jsp"), out, true);
out.write("\n         ");

   }

out.write("\n");
out.write("\t\t");
out.write("</div>");
out.write("\n");
out.write("</form>");
out.write("\n");
      // The OSFooter_inc.jsp fragment is included after the form closes and before the body ends.
      JspRuntimeLibrary.include(request, response, conduit.getPath("dev/OSFooter_inc.jsp"), out, true);
out.write("\n");
out.write("</BODY>");
out.write("</HTML>");
out.write("\n");
        } catch (Throwable t) {
            // A SkipPageException only ends the page and is swallowed. Any other throwable first
            // clears the unsent buffer, so partial markup does not precede the error handling
            // output.
            if (!(t instanceof SkipPageException)){
                out = _jspx_out;
                if (out != null && out.getBufferSize() != 0)
                    out.clearBuffer();
                if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
            }
        } finally {
            // Runs on both success and failure, so the PageContext obtained above is returned to
            // the factory on either path.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
        }
    }
}
