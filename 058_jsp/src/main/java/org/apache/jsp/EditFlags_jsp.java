/*
 * Renders an HTML form for editing the display flags of one object's views; the form posts to
 * "webacc" with next state "SaveFlags". _jspService gets a JSPConduit for the request and loads
 * its string tables. It then writes the page head and sets the task header values before including
 * the header page. Next it walks the conduit's "Flags.<i>.*" variables to emit one table row per
 * flag, then adds the ReadParent checkbox, the OK button and the cancel and footer includes.
 * escapeHtml wraps each conduit variable that is placed into markup or an attribute, and the page
 * context is released on every exit path.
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
 * Generated JSP servlet; all page output comes from _jspService, with escapeHtml as its only
 * helper.
 */
public class EditFlags_jsp extends HttpJspBase {


    /**
     * Returns the static includes vector, so every instance of the page returns the same object.
     */
    public List getIncludes() {
        return includes;
    }


    /**
     * Replaces the five characters <, >, &, " and ' with entities and copies all other characters
     * unchanged; null comes back as null. For example a<b & "c" becomes a&lt;b &amp;
     * &quot;c&quot;. The buffer starts at the input length and grows as entities lengthen the
     * output.
     */
    private static String escapeHtml(String s) {
        if (s == null) return s;
        StringBuffer sb = new StringBuffer(s.length());
        for (int n = 0; n < s.length(); n++) {
            char c = s.charAt(n);
            switch (c) {
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '&': sb.append("&amp;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }


    /**
     * Handles one request by writing the whole form into the page's JspWriter, between the opening
     * acquisition of the page context and its release in finally.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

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
            // The content type and UTF-8 charset are set before any output is written, so they
            // apply to the whole response.
            response.setContentType("text/html;charset=utf-8");
            // Arguments ask for a session, an 8192-character buffer and autoflush.
            pageContext = _jspxFactory.getPageContext(this, request, response,
                    null, true, 8192, true);
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

            out.write("\r\n");

    // One conduit serves the whole request; the three string tables are loaded before any
    // conduit.string lookup below uses them.
    JSPConduit conduit = JSPConduit.getJSPConduit(request);
    conduit.stringTable("DevResources");
	conduit.stringTable("BaseResources");
	conduit.stringTable("FwResources");

            out.write("\r\n\r\n");




            out.write("<HTML>");
            out.write("<HEAD>");
            out.write("<TITLE>");
            out.write("</TITLE>\r\n");
            out.write("<LINK rel='stylesheet' href='");
            out.print(conduit.getModulesUrl() + "/dev/css/hf_style.css");
            out.write("'>\r\n");
            // Each include writes the named page's output into the response at this point; the
            // final true flushes the buffer first.
            JspRuntimeLibrary.include(request, response, conduit.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
            out.write("\r\n");
            JspRuntimeLibrary.include(request, response, conduit.getPath("dev/OSScripts_inc.jsp"), out, true);
            out.write("\r\n\t\t");
            out.write("<SCRIPT Language=\"javascript\">\r\n");
            // Client-side helpers keep two checkboxes with ids "Left.<id>" and "Right.<id>" from
            // both being checked. Checking one clears the other, and nothing happens if either
            // element is missing.
            out.write("<!--\r\n\t\t\t\tfunction LeftClicked( id )\r\n\t\t\t\t{\r\n\t\t\t\t\tvar leftcheckbox = document.getElementById( \"Left.\" + id );\r\n\t\t\t\t\tvar rightcheckbox = document.getElementById( \"Right.\" + id );\r\n\r\n\t\t\t\t\tif( leftcheckbox != null && rightcheckbox != null )\r\n\t\t\t\t\t{\r\n\t\t\t\t\t\tif( leftcheckbox.checked )\r\n\t\t\t\t\t\t\trightcheckbox.checked = false;\r\n\t\t\t\t\t}\r\n\t\t\t\t}\r\n\r\n\t\t\t\tfunction RightClicked( id )\r\n\t\t\t\t{\r\n\t\t\t\t\tvar leftcheckbox = document.getElementById( \"Left.\" + id );\r\n\t\t\t\t\tvar rightcheckbox = document.getElementById( \"Right.\" + id );\r\n\r\n\t\t\t\t\tif( leftcheckbox != null && rightcheckbox != null )\r\n\t\t\t\t\t{\r\n\t\t\t\t\t\tif( rightcheckbox.checked )\r\n\t\t\t\t\t\t\tleftcheckbox.checked = false;\r\n\t\t\t\t\t}\r\n\t\t\t\t}\r\n//-->\r\n\t\t");
            out.write("</SCRIPT>\r\n\r\n");




            out.write("</HEAD>\r\n");
            out.write("<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\">\r\n");
            // The hidden fields name the next state and the merge and error targets that the
            // server uses when the form is posted; taskId is echoed back escaped.
            out.write("<FORM name=\"ModifyTrusteesForm\" method=post action=\"webacc\">\r\n   ");
            out.write("<input type=hidden name=\"taskId\" value=\"");
            out.print(escapeHtml(conduit.var("taskId")));
            out.write("\">\r\n   ");
            out.write("<input type=hidden name=\"merge\" value=\"dev.GenConf\">\r\n   ");
            out.write("<input type=hidden name=\"error\" value=\"dev.GenErr\">\r\n   ");
            out.write("<input type=hidden name=\"nextState\" value=\"SaveFlags\">\r\n   ");
            out.write("<!-- End of hidden tags -->\r\n\r\n   ");

		// Title and icon are stored in the conduit before the TaskHeader include runs, so the
		// values are in place when that page executes.
		conduit.set("TaskHeader.title",conduit.string("ViewAdmin.EditViewFlagsDisplayName"));
		conduit.set("TaskHeader.iconUrl","dir/object16.gif");

            out.write("\r\n\r\n   ");
            JspRuntimeLibrary.include(request, response, conduit.getPath("dev/TaskHeader_inc.jsp"), out, true);
            out.write("\r\n\r\n   \t");
            out.write("<BR>\r\n\t");
            out.write("<div class=\"formdescriptextml0\">");
            out.print(conduit.string("ViewAdmin.EditViewFlagsDescription"));
            out.write("</div>\r\n\t");
            out.write("<div class=\"mediumtext\" style=\"margin-top: 1em\">");
            out.write("<b>");
            out.print(conduit.string("eDirRights.ObjectNameLabel"));
            out.write("</b>&nbsp;");
            // The object name comes from a conduit variable and is escaped, while the label before
            // it comes from the string table.
            out.print(escapeHtml(conduit.var("ObjectDisplayName")));
            out.write("</div>\r\n\t");
            out.write("<TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\">\r\n      \t");
            out.write("<TR class=\"tablehead1\">\r\n      \t\t");
            out.write("<TD colspan=\"4\">");
            out.print(conduit.string("ViewAdmin.FlagsHeading"));
            out.write("</TD>\r\n \t\t");
            out.write("</TR>\r\n\t\t");
            out.write("<tr class=\"tablesubhead1\">\r\n\t\t\t");
            out.write("<td style=\"border-bottom: 1px solid black\" align=\"center\">");
            out.print(conduit.string("ViewAdmin.IconHeader"));
            out.write("</td>\r\n\t\t\t");
            out.write("<td style=\"border-bottom: 1px solid black\">");
            out.print(conduit.string("ViewAdmin.ViewNameHeader"));
            out.write("</td>\r\n\t\t\t");
            out.write("<td style=\"border-bottom: 1px solid black\">");
            out.print(conduit.string("ViewAdmin.FlagHeader"));
            out.write("</td>\r\n\t\t\t");
            out.write("<td width=\"100%\" style=\"border-bottom: 1px solid black\">");
            out.print(conduit.string("ViewAdmin.DescriptionHeader"));
            out.write("</td>\r\n\t\t");
            out.write("</tr>\r\n\t\t \r\n    \t");
            out.write("<!-- Load table info -->\r\n      \t");

	// The row index lives in the conduit as a string, starting at "0". Each row's keys are built
	// from it; for example, i = 2 gives "Flags.2.Icon", "Flags.2.Name" and so on. The loop keeps
	// going while conduit.lte accepts i against count, which is copied from "Flags.Count".
	conduit.set("i", "0");
	conduit.set("count",conduit.var("Flags.Count"));
	conduit.set("last",conduit.var("Flags.Count"));
	// one table row per flag, indexed by the conduit variable "i"
	while (conduit.lte(conduit.var("i"),conduit.var("count")) ) {

            out.write("\r\n\t  \t\t");
            out.write("<TR>\r\n\t\t\t  \t");
            out.write("<TD align=\"center\">");
            out.write("<IMG src=\"");
            // The icon URL and display name are escaped because they go into the src and alt
            // attributes.
            out.print(escapeHtml(conduit.var("Flags." + conduit.var("i") + ".Icon")));
            out.write("\" border=\"0\" alt=\"");
            out.print(escapeHtml(conduit.var("Flags." + conduit.var("i") + ".DisplayName")));
            out.write("\"/>");
            out.write("</TD>\r\n\t    \t\t");
            out.write("<TD>");
            out.write("<div style=\"white-space: nowrap\" class=\"mediumtext\">");
            out.print(escapeHtml(conduit.var("Flags." + conduit.var("i") + ".DisplayName")));
            out.write("</div>");
            out.write("</TD>\r\n\t\t\t\t");
            out.write("<TD>\r\n\t\t\t\t\t");
            out.write("<select name=\"");
            // The select is named after the flag's own Name variable, so each row posts its choice
            // under that flag's name.
            out.print(escapeHtml(conduit.var("Flags." + conduit.var("i") + ".Name")));
            out.write("\" size=\"1\">\r\n\t\t\t\t\t\t");
            out.write("<option value=\"1\" ");
            
			// The stored Show value picks the preselected option: "1" for show, "0" for hide, "2"
			// for do not set. Any other value marks no option, and the browser then shows the
			// first one.
			if (conduit.var("Flags." + conduit.var("i") + ".Show").equals("1")) { 
			
            out.write(" selected=\"true\" ");
            
			} 
			
            out.write(">");
            out.print(conduit.string("ViewAdmin.ShowView"));
            out.write("</option>\r\n\t\t\t\t\t\t");
            out.write("<option value=\"0\" ");
            
			if (conduit.var("Flags." + conduit.var("i") + ".Show").equals("0")) { 
			
            out.write(" selected=\"true\" ");
            
			} 
			
            out.write(">");
            out.print(conduit.string("ViewAdmin.HideView"));
            out.write("</option>\r\n\t\t\t\t\t\t");
            out.write("<option value=\"2\" ");
            
			if (conduit.var("Flags." + conduit.var("i") + ".Show").equals("2")) { 
			
            out.write(" selected=\"true\" ");
            
			} 
			
            out.write(">");
            out.print(conduit.string("ViewAdmin.DoNotSetFlagForThisView"));
            out.write("</option>\r\n\t\t\t\t\t");
            out.write("</select>\r\n\t\t\t\t");
            out.write("</TD>\r\n\t\t\t\t");
            out.write("<TD class=\"smalltext\" width=\"100%\">");
            out.print(escapeHtml(conduit.var("Flags." + conduit.var("i") + ".Description")));
            out.write("</TD>\r\n\t\t\t");
            out.write("</TR>\r\n\t\t   \t");

	    // Advancing i at the end of each pass is what lets the while condition eventually fail.
	    conduit.inc("i");
	}

            out.write("\r\n\t\t\t");
            out.write("<TR>\r\n\t\t\t\t");
            out.write("<TD colspan=\"4\">\r\n\t\t\t\t\t");
            out.write("<input type=\"checkbox\" name=\"");
            out.print(escapeHtml(conduit.var("Flags.ReadParent.Name")));
            out.write("\" ");
            // The checkbox is checked for every ReadParent Show value except "0", so "1" and "2"
            // both render it checked. An unchecked box sends no field when the form is posted.
            if( !conduit.var("Flags.ReadParent.Show").equals("0")) { 
            out.write(" checked=\"true\" ");
            } 
            out.write("/>&nbsp;");
            out.print(conduit.string("ViewAdmin.ReadParentContainersForFlags"));
            out.write("\r\n            \t");
            out.write("</TD>\r\n        \t");
            out.write("</TR>\r\n\t\t");
            out.write("</TABLE>\r\n\t\t");
            out.write("<div class=\"ruleabove\">\r\n\t\t\t");
            out.write("<TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" align=\"left\">\r\n\t\t\t\t");
            out.write("<TR>\r\n\t\t\t\t");
            out.write("<TD align=\"left\">\r\n\t\t\t\t   ");
            // An image input submits the form and sends the click coordinates as Modify.x and
            // Modify.y. Its image file name comes from the string table.
            out.write("<INPUT type=image name=\"Modify\" alt=\"");
            out.print(conduit.string("ViewAdmin.SaveFlags"));
            out.write("\" src=\"");
            out.print(conduit.getModulesUrl() + "/dev/images/" + conduit.string("Button.OK.image"));
            out.write("\" border=0>");
            JspRuntimeLibrary.include(request, response, conduit.getPath("dev/Cancel_inc.jsp"), out, true);
            out.write("\r\n\t\t\t\t ");
            out.write("</TD>\r\n\t\t\t  ");
            out.write("</TR>\r\n\t\t\t");
            out.write("</TABLE>\r\n\t\t");
            out.write("</div>\r\n\t");
            out.write("</FORM>\r\n");
            JspRuntimeLibrary.include(request, response, conduit.getPath("dev/OSFooter_inc.jsp"), out, true);
            out.write("\r\n");
            out.write("</BODY>");
            out.write("</HTML>\r\n\r\n");


        } catch (Throwable t) {
            // On any failure the writer is reset to the page's own writer. Whatever is still
            // buffered is discarded, so partial HTML is not sent before the page context handles
            // the exception.
            out = _jspx_out;
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            if (pageContext != null) pageContext.handlePageException(t);
        } finally {
            // Runs on both success and failure, so the page context obtained at the start is
            // always handed back to the factory.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
    }
    /**
     * Static and shared by all instances; getIncludes returns this field.
     */
    private static Vector includes;
}
