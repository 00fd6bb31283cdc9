/*
 * Renders the first step of changing a module's description: a form where the user types a module
 * name or picks one through the included search fragment, then posts it back to "webacc". A
 * per-request JSPConduit carries all shared state. Its string tables are loaded first so later
 * lookups resolve, and values are set on it just before each include so that fragment can read
 * them. On submit, the entered name is copied into the hidden ModifyRBSObjectDescriptionName
 * field, which the next state reads to know which object to edit.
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

public final class ModifyModuleDescription_005fGetNameForm_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

    private static java.util.Vector _jspx_dependants;

    public java.util.List getDependants() {
        return _jspx_dependants;
    }

    /**
     * Builds the whole page for one request, writing in document order. Any failure is caught
     * below and handed to the page context, so it does not propagate as an exception.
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
            // No error page URL, a session is required, the buffer is 8192 bytes and autoflush is
            // on. The buffer is what lets the catch block discard partial output, as long as
            // nothing has been flushed yet.
            pageContext = _jspxFactory.getPageContext(this, request, response,
                    null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

            out.write('\n');
            // The string tables must be loaded before any c.string lookup below, or those keys
            // would not come from these tables.
            JSPConduit c = JSPConduit.getJSPConduit(request);
            c.stringTable("DevResources");
            c.stringTable("FwResources");

            out.write("\n<HTML>\n<HEAD>\n<TITLE>");
            out.print(JSPConduit.toHTML(c.string("ModifyRoleDescription.Title")));
            out.write("</TITLE>\n<LINK   rel='stylesheet' href='");
            out.print(c.getModulesUrl() + "/dev/css/hf_style.css");
            out.write('\'');
            out.write('>');
            out.write('\n');
            // Each include is called with flush true, so everything written up to here goes to the
            // client first and can no longer be cleared if a later step fails.
            org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
            out.write('\n');
            org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/OSScripts_inc.jsp"), out, true);
            // pageSubmit returns false for an empty name, so the browser does not post the form.
            // The alert text is inserted into a JavaScript string literal at this point.
            out.write("\n<script language=\"JavaScript\">\n\n\n    function onPageLoad()\n    {\n        document.ModifyModuleDescriptionForm.ModuleName.focus();\n    }\n\n\n    function pageSubmit()\n    {\n        var strInput = document.ModifyModuleDescriptionForm.ModuleName.value;\n\n        if ((null == strInput) || (0 == strInput.length))\n        {\n            alert(\"");
            out.print(c.string("ModifyModuleDescription.EnterValidModuleName"));
            // onSubmit runs getSelectedObject before pageSubmit, so the hidden name field is
            // filled on every submit attempt, including ones that validation then blocks.
            out.write("\");\n            document.ModifyModuleDescriptionForm.ModuleName.focus();\n            return false;\n        }\n\n        return true;\n    }\n\n\n   function getSelectedObject()\n   {\n      document.ModifyModuleDescriptionForm.elements[\"ModifyRBSObjectDescriptionName\"].value = document.ModifyModuleDescriptionForm.ModuleName.value;\n   }\n\n\n</SCRIPT>\n</HEAD>\n\n<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\" onLoad=\"returnFromOS();onPageLoad()\">\n\n<FORM name=\"ModifyModuleDescriptionForm\" method=post action=\"webacc\" onSubmit=\"getSelectedObject();return(pageSubmit())\">\n\n\t<input  type=hidden name=\"taskId\" value=\"");
            out.print(JSPConduit.toHTML(c.var("taskId")));
            out.write("\">\n\t<input  type=hidden name=\"merge\" value=\"fw.ModifyRBSObjectDescription\">\n\t<input  type=hidden name=\"error\" value=\"dev.GenErr\">\n\t<input  type=hidden name=\"User.context\" value=\"");
            out.print(JSPConduit.toHTML(c.var("User.context")));
            out.write("\">\n\t<input  type=hidden name=\"nextState\" value=\"showModifyForm\">\n   <input  type=hidden name=\"ModifyRBSObjectDescriptionName\" value=\"\">\n\n   ");
            // The TaskHeader values must be set before the TaskHeader include, because that
            // fragment reads them from the same conduit.
            c.set("TaskHeader.title", c.string("ModifyModuleDescription.Title"));
            c.set("TaskHeader.iconUrl", "dir/rbsModule.gif");
            out.write("\n   ");
            org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/TaskHeader_inc.jsp"), out, true);
            out.write("<BR>\n   <DIV align=left class=\"instructions\"><span class=\"width400\">");
            out.print(c.string("ModifyModuleDescription.SelectObject"));
            out.write("</span></DIV>\n   <BR>\n   <DIV class=\"mediumtext\">");
            out.print(c.string("ModifyModuleDescription.Module"));
            out.write("</DIV>\n   <input type=text name=\"ModuleName\" value=\"\" size=\"35\">\n   ");
            // Settings for the OS fragment included next: search mode with history, limited to
            // type filter "rbsModule2", with OS.Control naming the ModuleName text input written
            // just above.
            c.set("OS.TypeFilter", "rbsModule2");
            c.set("OS.Mode", "Search");
            c.set("OS.History", "true");
            c.set("OS.Control", "ModuleName");
            out.write("\n   ");
            org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/OS_inc.jsp"), out, true);
            out.write("\n   <P>&nbsp;</P>\n   <DIV class=\"ruleabove\"></DIV>\n   <INPUT   type=image name=\"OkButton\" alt=\"");
            out.print(c.string("Button.OK.alt"));
            out.write("\" src=\"");
            out.print(c.getModulesUrl() + "/dev/images/" + c.string("Button.OK.image"));
            out.write("\" border=0>\n   ");
            org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/Cancel_inc.jsp"), out, true);
            out.write("\n</form>\n");
            org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/OSFooter_inc.jsp"), out, true);
            out.write("\n</BODY></HTML>\n");
        } catch (Throwable t) {
            // SkipPageException only ends the page early and is not treated as an error. Any other
            // failure clears unflushed output and is passed to handlePageException.
            if (!(t instanceof SkipPageException)) {
                out = _jspx_out;
                if (out != null && out.getBufferSize() != 0) out.clearBuffer();
                if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
            }
        } finally {
            // Runs on success and on failure, so the page context is always returned to the
            // factory that supplied it.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
        }
    }
}
