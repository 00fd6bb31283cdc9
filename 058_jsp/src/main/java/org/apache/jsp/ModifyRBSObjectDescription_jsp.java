/*
 * Renders a form for editing the description of a named object and posts the new text back. The
 * service method loads the string tables, then writes the head with shared script includes and an
 * inline script. After that come the hidden fields, the task header and a textarea prefilled from
 * the conduit. The inline script tracks whether the text changed, caps its length at submit time,
 * and copies the text into a hidden field for the server. When nothing changed, the user is asked
 * to confirm, and the form is then pointed at the home page. Errors clear the buffered output, and
 * the page context is released in the finally block.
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

public class ModifyRBSObjectDescription_jsp extends HttpJspBase {

    /**
     * Class-wide list handed out by getIncludes; nothing in this class assigns it.
     */
    private static Vector jspIncludes;

    public List getIncludes() {
        return jspIncludes;
    }

    /**
     * Writes the page in one buffered pass, with the includes written at their own places in the
     * markup.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
	throws IOException, ServletException {

        JspFactory jspxFactory = null;
        PageContext pageContext = null;
        HttpSession session = null;
        ServletContext application = null;
        ServletConfig config = null;
        JspWriter out = null;
        Object page = this;
        JspWriter _jspx_out = null;


        try {
            jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=utf-8");
            // No error page URL, session required, an 8192-character buffer and autoflush.
            pageContext = jspxFactory.getPageContext(this, request, response,
			null, true, 8192, true);
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

out.write("\r\n");

  // Create the JSP conduit and load the resource string table
  JSPConduit c = JSPConduit.getJSPConduit(request);
  // Must run before the c.string lookups below, which resolve the title, the messages and the
  // button keys from these tables.
  c.stringTable("DevResources");
  c.stringTable("BaseResources");
  c.stringTable("FwResources");


out.write("\r\n");
out.write("<HTML>");
out.write("<HEAD>");
out.write("<TITLE>");
out.print( JSPConduit.toHTML(c.string("ModifyRBSObjectDescription.Title")));
out.write("</TITLE>\r\n");
out.write("<LINK href=\"");
out.print( c.getModulesUrl() + "/dev/css/hf_style.css" );
out.write("\" rel=\"styleSheet\" type=\"text/css\">\r\n");
 JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
out.write("\r\n");
 // A second shared script include follows the frame scripts and precedes the inline script block.
 JspRuntimeLibrary.include(request, response, c.getPath("dev/OSScripts_inc.jsp"), out, true);
out.write("\r\n");
// getModifiedDescription is the form's onsubmit handler. With the changed flag set, it fails the
// submit when the size check fails and otherwise copies the textarea into
// ChangedRBSObjectDescription. Without the flag it asks for confirmation, and declining refocuses
// the textarea and cancels.
out.write("<SCRIPT language=\"JavaScript\">\r\n\r\n\r\n   function onPageLoad()\r\n   {\r\n   \t// Set the focus on the text area when page loads\r\n      document.ModifyRBSObjectDescriptionForm.DescriptionTextArea.focus();\r\n   }\r\n\r\n\r\n   function setWaitCursor()\r\n   {\r\n\t   document.body.style.cursor=\"wait\";\r\n   }\r\n\r\n\r\n   // Function - getModifiedDescription\r\n   function getModifiedDescription()\r\n   {\r\n      if (document.ModifyRBSObjectDescriptionForm.ModifyRBSObjectDescriptionChanged.value == \"true\")\r\n      {\r\n         var textAreaSizeOk = checkFinalTextAreaSize();\r\n         if (textAreaSizeOk == false)\r\n         {\r\n            return false;\r\n         }\r\n         document.ModifyRBSObjectDescriptionForm.ChangedRBSObjectDescription.value = document.ModifyRBSObjectDescriptionForm.DescriptionTextArea.value;\r\n         return true;\r\n      }\r\n      else\r\n      {\r\n      \t// Check with user to see if they want to continue\r\n         var message = \"");
// The message is escaped for a JavaScript string literal, not HTML, because it is written between
// the script's double quotes.
out.print( JSPConduit.toScript(c.string("ModifyRBSObjectDescription.NothingChanged")) );
// When the user confirms, taskId, merge and nextState are all set to fw.HomePage and the form is
// submitted directly from script. checkFinalTextAreaSize passes at exactly 1024 characters. At
// 1025 it alerts, trims the text to the first 1024 characters and returns false, so the user sees
// the trimmed text and must submit again.
out.write("\";\r\n\r\n         if (!confirm(message))\r\n         {\r\n            document.ModifyRBSObjectDescriptionForm.DescriptionTextArea.focus();\r\n            return false;\r\n         }\r\n\r\n         setWaitCursor();\r\n\r\n         // Nothing has changed so return to the main page\r\n         document.ModifyRBSObjectDescriptionForm.elements[\"taskId\"].value=\"fw.HomePage\";\r\n         document.ModifyRBSObjectDescriptionForm.elements[\"merge\"].value=\"fw.HomePage\";\r\n         document.ModifyRBSObjectDescriptionForm.elements[\"nextState\"].value=\"fw.HomePage\";\r\n         document.ModifyRBSObjectDescriptionForm.submit();\r\n      }\r\n   }\r\n\r\n\t// Function - setDescriptionChange\r\n   // Set to true if the user has changed the description value\r\n   function setDescriptionChange()\r\n   {\r\n      document.ModifyRBSObjectDescriptionForm.ModifyRBSObjectDescriptionChanged.value = \"true\";\r\n   }\r\n\r\n\t// Check to make sure the description attribute max size is not exceeded.\r\n   function checkFinalTextAreaSize()\r\n   {\r\n      var maxlimit = 1024;\r\n\r\n      if (document.ModifyRBSObjectDescriptionForm.DescriptionTextArea.value.length > maxlimit) // if too long...trim it!\r\n");
out.write("\t  {\r\n         var limitMessage = \"");
out.print( JSPConduit.toScript(c.string("ModifyRBSObjectDescription.ExceededLimit")) );
out.write("\";\r\n         alert(limitMessage);\r\n         document.ModifyRBSObjectDescriptionForm.DescriptionTextArea.value = document.ModifyRBSObjectDescriptionForm.DescriptionTextArea.value.substring(0, maxlimit);\r\n         return false;\r\n      }\r\n      else\r\n      {\r\n         return true;\r\n      }\r\n   }\r\n\r\n\r\n");
out.write("</SCRIPT>\r\n");
out.write("</HEAD>\r\n");
out.write("<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\" onload=\"onPageLoad();\">\r\n");
// Returning the handler's result lets a false value stop the post.
out.write("<form name=\"ModifyRBSObjectDescriptionForm\" method=post action=\"webacc\" onsubmit=\"return(getModifiedDescription())\">\r\n   ");
out.write("<input type=hidden name=\"taskId\" value=\"");
out.print( JSPConduit.toHTML(c.var("taskId")) );
out.write("\">\r\n   ");
// Default routing for a real modification; the unchanged path replaces these in script before it
// submits.
out.write("<input type=hidden name=\"merge\" value=\"dev.GenConf\">\r\n   ");
out.write("<input type=hidden name=\"error\" value=\"dev.GenErr\">\r\n   ");
out.write("<input type=hidden name=\"User.context\" value=\"");
out.print( JSPConduit.toHTML(c.var("User.context")) );
out.write("\">\r\n   ");
out.write("<input type=hidden name=\"nextState\" value=\"doModifications\">\r\n\r\n   ");
// Starts as false and becomes true only through setDescriptionChange, which the textarea's
// onchange calls once the field loses focus with an altered value.
out.write("<input type=hidden name=\"ModifyRBSObjectDescriptionChanged\" value=\"false\">\r\n   ");
// Left empty in the markup, and the server receives the edited text only through this field after
// getModifiedDescription copies it in.
out.write("<input type=hidden name=\"ChangedRBSObjectDescription\" value=\"\">\r\n   ");
out.write("<input type=hidden name=\"ModifyRBSObjectDescriptionName\" value=\"");
// Echoes the object name back so the post identifies which object to modify.
out.print( JSPConduit.toHTML(c.var("ModifyRBSObjectDescriptionName")) );
out.write("\">\r\n\r\n   ");
out.write("<input type=hidden name=\"taskComplete\" value=\"\">\r\n   ");
out.write("<input type=hidden name=\"taskCancelled\" value=\"\">\r\n   ");
out.write("<!-- End of hidden fields -->\r\n\r\n   ");

    // Task header settings for this page
    c.set("TaskHeader.title", c.string("ModifyRBSObjectDescription.Title"));
    // Stored on the conduit before the TaskHeader include below runs.
    c.set("TaskHeader.helpFile", "base/modifydescription.html");

out.write("\r\n   ");
 JspRuntimeLibrary.include(request, response, c.getPath("dev/TaskHeader_inc.jsp"), out, true);
out.write("\r\n\r\n   ");
out.write("<BR>\r\n   ");
out.write("<DIV class=\"mediumtext\">");
out.write("<B>");
// The type label key is used as spelled, and both values are HTML-escaped before display.
out.print( JSPConduit.toHTML(c.var("RBSObjectTypeDispalyName")) );
out.write("</B> ");
out.print( JSPConduit.toHTML(c.var("ModifyRBSObjectDescriptionName")) );
out.write("</DIV>\r\n   ");
out.write("<BR>");
out.write("<BR>\r\n\t");
out.write("<FONT face=\"Helvetica,Arial\" size=-1>");
out.write("<NOBR>");
out.print( JSPConduit.toHTML(c.string("ModifyRBSObjectDescription.Description")) );
out.write("</NOBR>");
out.write("</FONT>");
out.write("<BR>\r\n\t");
// The browser attribute maxlength is 1024, matching the script limit;
// checkFinalTextAreaSize enforces the same 1024 limit.
out.write("<TEXTAREA name=\"DescriptionTextArea\" rows=\"5\" cols=\"35\" onchange=\"setDescriptionChange()\" maxlength=\"1024\">");
// The current description is HTML-escaped, so markup characters in it show as text inside the
// textarea instead of ending it.
out.print( JSPConduit.toHTML(c.var("RBSObject.ModifyDescription")) );
out.write("</TEXTAREA>\r\n   ");
out.write("<BR>");
out.write("<BR>\r\n\t");
out.write("<DIV class=\"ruleabove\">\r\n\t\t");
// An image input submits the form, which runs the onsubmit check before anything is posted.
out.write("<INPUT type=image name=\"Modify Object\" alt=\"");
out.print( c.string("Button.Modify.alt") );
out.write("\" src=\"");
out.print( c.getModulesUrl() + "/dev/images/" + c.string("Button.OK.image") );
out.write("\" border=0>");
 // The cancel control comes from a shared include placed beside the OK button.
 JspRuntimeLibrary.include(request, response, c.getPath("dev/Cancel_inc.jsp"), out, true);
out.write("\r\n   ");
out.write("</DIV>\r\n   ");
out.write("</FONT>\r\n");
out.write("</FORM>\r\n");
 // The shared footer is written after the form closes and before BODY ends.
 JspRuntimeLibrary.include(request, response, c.getPath("dev/OSFooter_inc.jsp"), out, true);
out.write("\r\n");
out.write("</BODY>");
out.write("</HTML>\r\n");
        } catch (Throwable t) {
            // Reverts to the writer saved at the start and drops any partial buffered page before
            // the page context handles the throwable.
            out = _jspx_out;
            if (out != null && out.getBufferSize() != 0)
		out.clearBuffer();
            if (pageContext != null) pageContext.handlePageException(t);
        } finally {
            // Releases the page context on both the normal and the failing path.
            if (jspxFactory != null) jspxFactory.releasePageContext(pageContext);
        }
    }
}
