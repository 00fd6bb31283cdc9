/*
 * Renders the form for moving a partition subtree. The user names the subtree object and the
 * destination container, each with an object selector, and can tick a create-alias box before
 * submitting. Localized text comes from the DevResources and BaseResources tables of the request's
 * JSPConduit, and the same conduit holds the vars set just before each included header and
 * selector fragment. Client-side script rejects empty fields and pre-fills the object name with
 * the request's single target. The form posts to webacc with nextState doShortReport and names
 * fw.MoveSubtreeReport as its merge page.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

import com.novell.emframe.dev.eMFrameUtils;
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

public final class MoveSubtree_jsp extends HttpJspBase implements
        JspSourceDependent {

    /**
     * Never assigned in this class, so getDependants returns null.
     */
    private static Vector dependants;

    public List getDependants() {
        return dependants;
    }

    /**
     * Writes the form through the buffered JspWriter, with the same exception handling and page
     * context release as the other page.
     */
    public void _jspService(HttpServletRequest request,
            HttpServletResponse response) throws java.io.IOException,
            ServletException {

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
            // Asks for a session, an 8192-character buffer and auto flush, with no error page URL.
            pageContext = _jspxFactory.getPageContext(this, request, response,
                    null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

            out.write("\n");

    JSPConduit c = JSPConduit.getJSPConduit(request);

    // Both tables are loaded before the first c.string call, which is the page title just below.
    c.stringTable("DevResources");
    c.stringTable("BaseResources");
            out.write("\n\n<HTML>\n<HEAD>\n<TITLE>");
            out.print(c.string("MoveObject.MoveSubtreeTitle"));
            out.write("</TITLE>\n<LINK href=\"");
            out.print(c.getModulesUrl() + "/dev/css/hf_style.css");
            out.write("\" rel=\"styleSheet\" type=\"text/css\">\n");
            // Each include flushes the output written so far, so a later exception can only clear
            // what was written after the most recent include.
            JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"),out,true);
            out.write('\n');
            JspRuntimeLibrary.include(request, response, c.getPath("dev/OSScripts_inc.jsp"),out,true);
            // Submission stops with an alert when either text field is empty. The object name is
            // checked first, so when both are empty only the InvalidObjectName message appears.
            out.write("\n<script language=\"JavaScript\">\n\n   function checkNullInput()\n   {\n      var strInput = document.MoveObjectForm.MoveObjectName.value;\n      if ((null == strInput) || (0 == strInput.length))\n      {\n         alert(\"");
            out.print(c.string("MoveObject.InvalidObjectName"));
            out.write("\");\n         return false;\n      }\n      var containerInput = document.MoveObjectForm.MoveObjectContext.value;\n      if ((null == containerInput) || (0 == containerInput.length))\n      {\n         alert(\"");
            out.print(c.string("MoveObject.InvalidContainerName"));
            out.write("\");\n         return false;\n      }\n\n      return true;\n   }\n   function setFocusToFormElement()\n   {\n      // added for Object View\n      if (\"");
            // The pre-fill runs only when OS.ReturningToAnchor is not exactly "true". Both
            // inserted values are escaped with toScript because they land inside JavaScript string
            // literals.
            out.print(JSPConduit.toScript(c.var("OS.ReturningToAnchor")));
            out.write("\"!=\"true\")    //haven't entered a value from OS\n      {\n         document.MoveObjectForm.MoveObjectName.value = \"");
            out.print(JSPConduit.toScript(eMFrameUtils.getSingleTarget(request)));
            // onLoad calls setFocusToFormElement before returnFromOS, so the pre-fill and focus
            // happen first.
            out.write("\";\n      }\n\n\t\tdocument.MoveObjectForm.MoveObjectName.focus();\n   }\n\n\n</script>\n</HEAD>\n\n<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\"  onLoad=\"setFocusToFormElement();returnFromOS();\">\n<form name=\"MoveObjectForm\" method=post action=\"webacc\" onSubmit=\"return(checkNullInput())\">\n   <input type=hidden name=\"taskId\" value=\"");
            out.print(JSPConduit.toDisplay(c.var("taskId")));
            out.write("\">\n   <input type=hidden name=\"merge\" value=\"fw.MoveSubtreeReport\">\n   <input type=hidden name=\"error\" value=\"dev.GenErr\">\n   <input type=hidden name=\"User.context\" value=\"");
            out.print(JSPConduit.toDisplay(c.var("User.context")));
            out.write("\">\n   <input type=hidden name=\"nextState\" value=\"doShortReport\">\n\n\n   ");
            // The header title, icon and help file are set before the TaskHeader include so they
            // are in place when it runs. The icon value is built with c.plus from the "dir/"
            // prefix and the PartitionTask.image string.
            c.set("TaskHeader.title", c.string("MoveObject.MoveSubtreeTitle"));
            c.set("TaskHeader.iconUrl", c.plus("dir/",
                c.string("PartitionTask.image")));
            c.set("TaskHeader.helpFile", "base/movepartition.html");
            out.write("\n   ");
            JspRuntimeLibrary.include(request, response, c.getPath("dev/TaskHeader_inc.jsp"),out,true);
            out.write("<BR>\n\n<table cellspacing=\"0\" cellpadding=\"0\">\n  <tr>\n    <td class=\"instructions\">");
            out.print(c.string("MoveSubtree.SelectPrompt"));
            out.write("</td>\n  </tr>\n  <tr>\n    <td>&nbsp;</td>\n  </tr>\n  <tr>\n    <td class=\"mediumtext\">");
            out.print(c.string("MoveObject.SubtreeObjectName"));
            out.write("</td>\n  </tr>\n  <tr>\n    <td class=\"mediumtext\"><input type=\"text\" name=\"MoveObjectName\" style=\"width:");
            out.print(c.string("UI.textboxPixel"));
            out.write("\" size=\"");
            out.print(c.string("UI.textboxSize"));
            out.write("\">\n    ");

    // The first selector is limited to partitions and bound to the MoveObjectName field.
    c.set("OS.TypeFilter", "[partitions]");
    c.set("OS.Control", "MoveObjectName");
    c.set("OS.History", "true");
            out.write("\n    ");
            JspRuntimeLibrary.include(request, response, c.getPath("dev/OS_inc.jsp"),out,true);
            out.write("</td>\n  </tr>\n  <tr>\n    <td>&nbsp;</td>\n  </tr>\n  <tr>\n    <td class=\"mediumtext\">");
            out.print(c.string("MoveObject.ContainerName"));
            out.write("</td>\n  </tr>\n  <tr>\n    <td><input type=\"text\" name=\"MoveObjectContext\" style=\"width:");
            out.print(c.string("UI.textboxPixel"));
            out.write("\" size=\"");
            out.print(c.string("UI.textboxSize"));
            out.write("\">\n    ");

    // These sets overwrite the OS vars used for the first selector. The set, include, set, include
    // order must be kept, or both selectors would get the same filter and control.
    c.set("OS.TypeFilter", "[containers],[root]");
    c.set("OS.Control", "MoveObjectContext");
    c.set("OS.History", "true");
            out.write("\n    ");
            JspRuntimeLibrary.include(request, response, c.getPath("dev/OS_inc.jsp"),out,true);
            // A browser sends this checkbox only when it is ticked, and always with an empty
            // value.
            out.write("</td>\n  </tr>\n  <tr>\n    <td>&nbsp;</td>\n  </tr>\n</table>\n<table>\n  <tr>\n    <td><input type=\"checkbox\" name=\"EnableCreateAlias\" value=\"\"></td>\n    <td class=\"mediumtext\">");
            out.print(c.string("MoveObject.CreateAlias"));
            out.write("</td>\n    <td >&nbsp;</td>\n  </tr>\n</table>\n<br>\n\n");
            JspRuntimeLibrary.include(request, response, c.getPath("dev/Bar_inc.jsp"),out,true);
            out.write("\n<INPUT type=image name=\"Move\" alt=\"");
            out.print(c.string("Button.OK.alt"));
            out.write("\" src=\"");
            out.print(c.getModulesUrl() + "/dev/images/" + c.string("Button.OK.image"));
            out.write("\" border=0>");
            JspRuntimeLibrary.include(request, response, c.getPath("dev/Cancel_inc.jsp"),out,true);
            out.write("\n</form>\n");
            // The selector footer is included after the form has been closed.
            JspRuntimeLibrary.include(request, response, c.getPath("dev/OSFooter_inc.jsp"),out,true);
            out.write("\n</BODY></HTML>\n");
        } catch (Throwable t) {
            // A SkipPageException ends the page quietly. Anything else clears the unflushed buffer
            // and goes to handlePageException.
            if (!(t instanceof SkipPageException)) {
                out = _jspx_out;
                if (out != null && out.getBufferSize() != 0)
                    out.clearBuffer();
                if (_jspx_page_context != null)
                    _jspx_page_context.handlePageException(t);
            }
        } finally {
            // Always returns the page context to its factory, whether or not an exception
            // occurred.
            if (_jspxFactory != null)
                _jspxFactory.releasePageContext(_jspx_page_context);
        }
    }
}
