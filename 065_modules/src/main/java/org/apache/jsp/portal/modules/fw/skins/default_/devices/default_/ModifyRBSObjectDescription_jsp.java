/*
 * Renders the second step: a form for editing the description of the object named in
 * ModifyRBSObjectDescriptionName, with the textarea pre-filled from RBSObject.ModifyDescription.
 * Client script keeps a hidden flag that records whether the text was edited. If it was,
 * submitting checks the 1024-character limit, copies the text into ChangedRBSObjectDescription,
 * and posts nextState "doModifications" with merge "dev.GenConf". If it was not, the user is asked
 * to confirm, and the hidden routing fields are rewritten to "fw.HomePage" before the form is
 * submitted by script. As in the first step, string tables are loaded first, and conduit values
 * are set just before the include that reads them.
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

public final class ModifyRBSObjectDescription_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

    private static java.util.Vector _jspx_dependants;

    public java.util.List getDependants() {
        return _jspx_dependants;
    }

    /**
     * Writes the page in document order. Conduit variables are read through c.var and escaped with
     * toHTML wherever they land in HTML or attribute values.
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
            response.setContentType("text/html;charset=utf-8");
            // Arguments: no error page, a session is required, an 8192-byte buffer, and autoflush
            // on. The buffer lets the catch block drop output that has not yet been flushed.
            pageContext = _jspxFactory.getPageContext(this, request, response,
                    null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

            out.write('\n');
            // Three tables are loaded here, not two as in the name-entry step. They must be loaded
            // before the c.string calls that follow.
            JSPConduit c = JSPConduit.getJSPConduit(request);
            c.stringTable("DevResources");
            c.stringTable("BaseResources");
            c.stringTable("FwResources");

            out.write("\n<HTML><HEAD><TITLE>");
            out.print(JSPConduit.toHTML(c.string("ModifyRBSObjectDescription.Title")));
            out.write("</TITLE>\n<LINK href=\"");
            out.print(c.getModulesUrl() + "/dev/css/hf_style.css");
            out.write("\" rel=\"styleSheet\" type=\"text/css\">\n");
            // flush is true, so output written before this include is sent at this point and
            // cannot be cleared later.
            org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
            out.write('\n');
            org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/OSScripts_inc.jsp"), out, true);
            // ModifyRBSObjectDescriptionChanged starts as "false" in its hidden field and is set
            // to "true" only by setDescriptionChange, which runs on the textarea's onchange. That
            // flag decides which branch getModifiedDescription takes.
            out.write("\n<SCRIPT language=\"JavaScript\">\n\n\n   function onPageLoad()\n   {\n   \t// Set the focus on the text area when page loads\n      document.ModifyRBSObjectDescriptionForm.DescriptionTextArea.focus();\n   }\n\n\n   function setWaitCursor()\n   {\n\t   document.body.style.cursor=\"wait\";\n   }\n\n\n   // Function - getModifiedDescription\n   function getModifiedDescription()\n   {\n      if (document.ModifyRBSObjectDescriptionForm.ModifyRBSObjectDescriptionChanged.value == \"true\")\n      {\n         var textAreaSizeOk = checkFinalTextAreaSize();\n         if (textAreaSizeOk == false)\n         {\n            return false;\n         }\n         document.ModifyRBSObjectDescriptionForm.ChangedRBSObjectDescription.value = document.ModifyRBSObjectDescriptionForm.DescriptionTextArea.value;\n         return true;\n      }\n      else\n      {\n      \t// Check with user to see if they want to continue\n         var message = \"");
            // toScript is used here instead of toHTML because the text is placed inside a
            // JavaScript string literal.
            out.print(JSPConduit.toScript(c.string("ModifyRBSObjectDescription.NothingChanged")));
            // checkFinalTextAreaSize, for example: 1030 characters is more than 1024, so the user
            // sees an alert, the text is cut to its first 1024 characters and submit is blocked.
            // On the next submit, 1024 is not more than 1024, so the text passes.
            out.write("\";\n\n         if (!confirm(message))\n         {\n            document.ModifyRBSObjectDescriptionForm.DescriptionTextArea.focus();\n            return false;\n         }\n\n         setWaitCursor();\n\n         // Nothing has changed so return to the main page\n         document.ModifyRBSObjectDescriptionForm.elements[\"taskId\"].value=\"fw.HomePage\";\n         document.ModifyRBSObjectDescriptionForm.elements[\"merge\"].value=\"fw.HomePage\";\n         document.ModifyRBSObjectDescriptionForm.elements[\"nextState\"].value=\"fw.HomePage\";\n         document.ModifyRBSObjectDescriptionForm.submit();\n      }\n   }\n\n\t// Function - setDescriptionChange\n   // Set to true if the user has changed the description value\n   function setDescriptionChange()\n   {\n      document.ModifyRBSObjectDescriptionForm.ModifyRBSObjectDescriptionChanged.value = \"true\";\n   }\n\n\t// Check to make sure the description attribute max size is not exceeded.\n   function checkFinalTextAreaSize()\n   {\n      var maxlimit = 1024;\n\n      if (document.ModifyRBSObjectDescriptionForm.DescriptionTextArea.value.length > maxlimit) // if too long...trim it!\n");
            out.write("\t  {\n         var limitMessage = \"");
            out.print(JSPConduit.toScript(c.string("ModifyRBSObjectDescription.ExceededLimit")));
            out.write("\";\n         alert(limitMessage);\n         document.ModifyRBSObjectDescriptionForm.DescriptionTextArea.value = document.ModifyRBSObjectDescriptionForm.DescriptionTextArea.value.substring(0, maxlimit);\n         return false;\n      }\n      else\n      {\n         return true;\n      }\n   }\n\n\n</SCRIPT>\n</HEAD>\n<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\" onload=\"onPageLoad();\">\n<form name=\"ModifyRBSObjectDescriptionForm\" method=post action=\"webacc\" onsubmit=\"return(getModifiedDescription())\">\n   <input type=hidden name=\"taskId\" value=\"");
            out.print(JSPConduit.toHTML(c.var("taskId")));
            out.write("\">\n   <input type=hidden name=\"merge\" value=\"dev.GenConf\">\n   <input type=hidden name=\"error\" value=\"dev.GenErr\">\n   <input type=hidden name=\"User.context\" value=\"");
            out.print(JSPConduit.toHTML(c.var("User.context")));
            // ModifyRBSObjectDescriptionName is written back into the form with its incoming
            // value, so the object chosen in the previous step is posted again with the change.
            out.write("\">\n   <input type=hidden name=\"nextState\" value=\"doModifications\">\n\n   <input type=hidden name=\"ModifyRBSObjectDescriptionChanged\" value=\"false\">\n   <input type=hidden name=\"ChangedRBSObjectDescription\" value=\"\">\n   <input type=hidden name=\"ModifyRBSObjectDescriptionName\" value=\"");
            out.print(JSPConduit.toHTML(c.var("ModifyRBSObjectDescriptionName")));
            out.write("\">\n\n   <input type=hidden name=\"taskComplete\" value=\"\">\n   <input type=hidden name=\"taskCancelled\" value=\"\">\n   <!-- End of hidden fields -->\n\n   ");
            // These must be set before the TaskHeader include below, which reads the title and
            // help file from the conduit.
            c.set("TaskHeader.title", c.string("ModifyRBSObjectDescription.Title"));
            c.set("TaskHeader.helpFile", "base/modifydescription.html");
            out.write("\n   ");
            org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/TaskHeader_inc.jsp"), out, true);
            out.write("\n\n   <BR>\n   <DIV class=\"mediumtext\"><B>");
            // Object type label and display name above the textarea, both taken from conduit
            // variables and escaped for HTML.
            out.print(JSPConduit.toHTML(c.var("RBSObjectTypeDispalyName")));
            out.write("</B> ");
            out.print(JSPConduit.toHTML(c.var("LocalizedDisplayName")));
            out.write("</DIV>\n   <BR><BR>\n\t<FONT face=\"Helvetica,Arial\" size=-1><NOBR>");
            out.print(JSPConduit.toHTML(c.string("ModifyRBSObjectDescription.Description")));
            // The maxlength attribute and the script check both use 1024. The script check is what
            // trims the text and blocks submit when it is too long.
            out.write("</NOBR></FONT><BR>\n\t<TEXTAREA name=\"DescriptionTextArea\" rows=\"5\" cols=\"35\" onchange=\"setDescriptionChange()\" maxlength=\"1024\">");
            out.print(JSPConduit.toHTML(c.var("RBSObject.ModifyDescription")));
            out.write("</TEXTAREA>\n   <BR><BR>\n\t<DIV class=\"ruleabove\">\n\t\t<INPUT type=image name=\"Modify Object\" alt=\"");
            out.print(c.string("Button.Modify.alt"));
            out.write("\" src=\"");
            out.print(c.getModulesUrl() + "/dev/images/" + c.string("Button.OK.image"));
            out.write("\" border=0>");
            org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/Cancel_inc.jsp"), out, true);
            out.write("\n   </DIV>\n   </FONT>\n</FORM>\n");
            org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/OSFooter_inc.jsp"), out, true);
            out.write("\n</BODY></HTML>\n");
        } catch (Throwable t) {
            // Any throwable other than SkipPageException discards buffered output and goes to
            // handlePageException.
            if (!(t instanceof SkipPageException)) {
                out = _jspx_out;
                if (out != null && out.getBufferSize() != 0) out.clearBuffer();
                if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
            }
        } finally {
            // Always releases the page context, whether rendering finished or failed.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
        }
    }
}
