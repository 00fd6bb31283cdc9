/*
 * Renders a confirmation page with a localized message and OK and Cancel buttons, in a form that
 * posts to webacc with next state doUpdateRights. The JSPConduit loads both string tables before
 * any c.string lookup for the title, message, button alt or image. TaskHeader.title and an empty
 * TaskHeader.helpFile are put into the conduit just before the header include that reads them. The
 * onPageLoad script focuses the OK button, found by its defbutton id, unless that button is
 * missing or disabled. Failures drop the buffered output and go to the page context, and the
 * context is always released.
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

public final class UpdateCollectionOwnerRights_jsp extends HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

    private static java.util.Vector dependants;

    public java.util.List getDependants() {
        return dependants;
    }

    /**
     * Turns &, <, >, " and ' into entities so a conduit value cannot close the double-quoted
     * attribute it fills; null is returned as null, e.g. O'Neil becomes O&#39;Neil.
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


JSPConduit c =  JSPConduit.getJSPConduit(request);
    
c.stringTable("DevResources");
c.stringTable("FwResources");

out.write("\n<HTML>\n<HEAD>\n<TITLE>");
out.print(c.string("UpdateOwnerRights.Title"));
out.write("</TITLE>\n<LINK rel='stylesheet' href='");
out.print(new StringBuffer().append(c.getModulesUrl()).append("/dev/css/hf_style.css").toString());
out.write("'>\n");
JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
out.write('\n');
JspRuntimeLibrary.include(request, response, c.getPath("dev/OSScripts_inc.jsp"), out, true);
// The script looks the button up by id and checks that it exists and is enabled before focusing
// it, so a page without an enabled OK button loads without a script error.
out.write("\n<script language=\"JavaScript\">\n    function onPageLoad()\n    {\n         var button = document.getElementById(\"defbutton\");\n         if((button != null) && (button.disabled != true))\n         {\n            button.focus();\n         }\n    }\n</script>\n</HEAD>\n\n<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\"\n        onLoad=\"onPageLoad()\">\n<form name=\"UpdateOwnerRightsForm\" method=post action=\"webacc\">\n   <input type=hidden name=\"taskId\" value=\"");
out.print(htmlAttr(c.var("taskId")));
out.write("\">\n   <input type=hidden name=\"merge\" value=\"dev.GenConf\">\n   <input type=hidden name=\"error\" value=\"dev.GenErr\">\n   <input type=hidden name=\"User.context\" value=\"");
out.print(htmlAttr(c.var("User.context")));
out.write("\">\n   <input type=hidden name=\"nextState\" value=\"doUpdateRights\">\n\n   ");
// Title and helpFile must be set before TaskHeader_inc.jsp is included, since the include reads
// them from the conduit.
c.set("TaskHeader.title", c.string("UpdateOwnerRights.TaskHeaderTitle"));
    c.set("TaskHeader.helpFile", "");
out.write("\n   ");
JspRuntimeLibrary.include(request, response, c.getPath("dev/TaskHeader_inc.jsp"), out, true);
out.write("<BR>\n\n   <TABLE border=\"0\" cellspacing=\"0\" >\n      <TR>\n         <TD class=\"mediumtext\">\n                ");
out.print(c.string("UpdateOwnerRights.Message"));
out.write("\n        </TD>\n      </TR>\n        <TR>\n            <TD class=\"mediumtext\">\n                &nbsp;\n            </td>\n        </TR>\n   </table>\n   ");
// Bar_inc.jsp is written between the message table and the buttons, into the same buffered out.
JspRuntimeLibrary.include(request, response, c.getPath("dev/Bar_inc.jsp"), out, true);
// The defbutton id here is the one onPageLoad searches for, so renaming it stops the initial
// focus.
out.write("\n    <INPUT type=image id=\"defbutton\" name=\"OK\" alt=\"");
out.print(c.string("Button.OK.alt"));
out.write("\" src=\"");
// The image URL joins the modules URL, "/dev/images/" and the localized image name from
// Button.OK.image.
out.print(new StringBuffer().append(c.getModulesUrl()).append("/dev/images/").append(c.string("Button.OK.image")).toString());
out.write("\" border=0>");
JspRuntimeLibrary.include(request, response, c.getPath("dev/Cancel_inc.jsp"), out, true);
out.write("\n</form>\n");
JspRuntimeLibrary.include(request, response, c.getPath("dev/OSFooter_inc.jsp"), out, true);
out.write("\n</BODY></HTML>\n");
} catch (Throwable t) {
// SkipPageException means a deliberate stop; any other throwable clears the buffer and reaches
// handlePageException.
if (!(t instanceof SkipPageException)){
out = _jspx_out;
if (out != null && out.getBufferSize() != 0)
out.clearBuffer();
if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
}
} finally {
// Releasing in finally returns the page context whether or not rendering threw.
if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
}
}
}
