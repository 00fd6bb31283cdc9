/*
 * Renders a form that takes a task value and posts to webacc with next state doChooseTask, sending
 * dev.GenConf as both merge and error target. After the JSPConduit loads its string tables, the
 * head is written with a localized title inside an HTML comment, a fixed title and two scripts.
 * The body carries hidden task fields, the tree name, a text field prefilled from SearchResults,
 * the OS include and the Cancel and Next buttons. onLoad sets focus and onSubmit runs
 * checkNullInput. Failures clear the buffered output and are handed to the page context.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.browser;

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

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspRuntimeLibrary;

public final class ShowTasks_jsp extends HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

    private static java.util.Vector dependants;

    public java.util.List getDependants() {
        return dependants;
    }

    /**
     * Replaces &, <, >, " and ' with entities so conduit values cannot end the quoted value
     * attribute they are written into; null is returned as null and an empty string stays empty.
     */
    private static String htmlAttr(String s) {
        if (s == null) {
            return s;
        }
        StringBuffer b = new StringBuffer(s.length() + 16);
        for (int i = 0; i < s.length(); i++) {
            char ch = s.charAt(i);
            switch (ch) {
                case '&': b.append("&amp;"); break;
                case '<': b.append("&lt;"); break;
                case '>': b.append("&gt;"); break;
                case '"': b.append("&quot;"); break;
                case '\'': b.append("&#39;"); break;
                default: b.append(ch);
            }
        }
        return b.toString();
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
        PageContext _jspx_page_context = null;


        try {
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=utf-8");
            pageContext = _jspxFactory.getPageContext(this, request, response,
                        null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;


out.write('\n');

JSPConduit c = JSPConduit.getJSPConduit(request);

//
// Init
//
c.stringTable("DevResources");
c.stringTable("FwResources");

//
// Draw the dialog
//
out.write("\n<HTML>\n<HEAD>\n<!--\n<TITLE>");
out.print(c.string("DeleteUser.DeleteUserTitle"));
// The localized text ends up inside a JavaScript line comment, so the alert shown uses the fixed
// English message; checkNullInput returns false on an empty or missing value, which cancels the
// submit.
out.write("</TITLE>\n-->\n<TITLE>Show Tasks</TITLE>\n<script language=\"JavaScript\">\n\n   function checkNullInput()\n   {\n      var strInput = document.ChooseContainerForm.ChooseContainerName.value;\n      if ((null == strInput) || (0 == strInput.length))\n      {\n         //alert(\"");
out.print(c.string("Common.EnterUser"));
out.write("\");\n\t\t\talert(\"Enter a valid container name.\");\n         return false;\n      }\n      return true;\n   }\n\n   function setFocusToFormElement()\n   {\n      document.ChooseContainerForm.ChooseContainerName.focus();\n   }\n\n</script>\n</HEAD>\n\n<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\" onLoad=\"setFocusToFormElement()\">\n<form name=\"ShowTasksForm\" method=post action=\"webacc\" onSubmit=\"return(checkNullInput())\">\n   <input type=hidden name=\"taskId\" value=\"");
// taskId and User.context are escaped because they sit inside double-quoted value attributes.
out.print(htmlAttr(c.var("taskId")));
out.write("\">\n   <input type=hidden name=\"merge\" value=\"dev.GenConf\">\n   <input type=hidden name=\"error\" value=\"dev.GenConf\">\n   <input type=hidden name=\"User.context\" value=\"");
out.print(htmlAttr(c.var("User.context")));
// nextState is fixed at doChooseTask, so this page always leads to the same next state.
out.write("\">\n   <input type=hidden name=\"nextState\" value=\"doChooseTask\">\n   \n   <BR><FONT size=+1 color=#000080><B>RBS Role and Task Management</B></FONT><BR><BR>\n   \n   <FONT face=\"Helvetica,Arial\" size=-1>\n   \n   <NOBR><B>Tree: \"");
out.print(c.var("Task.RoleList.TreeName"));
out.write("\"</NOBR></B><BR><BR>\t\n   \n   <NOBR>Tasks</NOBR><BR>\n   <input type=text name=\"ShowTasksName\" value=\"");
// The text field is prefilled from SearchResults, escaped for its value attribute.
out.print(htmlAttr(c.var("SearchResults")));
out.write("\" size=35>");
// OS_inc.jsp writes into the same buffered out, directly after the text field.
JspRuntimeLibrary.include(request, response, c.getPath("dev/OS_inc.jsp"), out, true);
out.write("\n   <BR><BR>\n   \n   <!-- Cancel and Next buttons -->\n\t");
JspRuntimeLibrary.include(request, response, c.getPath("dev/Cancel_inc.jsp"), out, true);
out.write("\n   <INPUT type=image name=\"Next\" alt=\"");
out.print(c.string("Button.Next.alt"));
out.write("\" src=\"");
// The Next image URL joins the modules URL, "/dev/images/" and the localized image name.
out.print(new StringBuffer().append(c.getModulesUrl()).append("/dev/images/").append(c.string("Button.Next.image")).toString());
out.write("\" border=0>\n   \n   </FONT>\n</form>\n</BODY></HTML>\n");
} catch (Throwable t) {
// Throwables other than SkipPageException clear the buffer and are passed to handlePageException.
if (!(t instanceof SkipPageException)){
out = _jspx_out;
if (out != null && out.getBufferSize() != 0)
out.clearBuffer();
if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
}
} finally {
// The page context is released in finally, on success and on failure alike.
if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
}
}
}
