/*
 * Renders a target-chooser form whose submission moves the task to state doSOEPro, with the target
 * read through the eDir control. Before any HTML it stores Task.nextState, TC.controlName and
 * Task.nextMerge in the JSPConduit, because the included pieces and the hidden fields below read
 * those values back from the same conduit. The head gets shared scripts plus a small validation
 * script. The body writes hidden task fields, the task header and message bar, optional
 * instructions, the chooser include, a checkbox, the OK and Cancel buttons and a footer. Failures
 * clear the buffer and go to the page context.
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

public final class SOEPro_jsp extends HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

    private static java.util.Vector dependants;

    public java.util.List getDependants() {
        return dependants;
    }

    /**
     * Replaces &, <, >, " and ' with entities so conduit values stay inside their double-quoted
     * attributes; null is returned unchanged.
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

    private static String jsString(String s) {
        if (s == null) {
            return s;
        }
        StringBuffer b = new StringBuffer(s.length() + 16);
        for (int i = 0; i < s.length(); i++) {
            char ch = s.charAt(i);
            if (ch == '\\' || ch == '"' || ch == '\'' || ch == '<' || ch == '>'
                    || ch == '&' || ch == '/' || ch < 0x20 || ch == '\u2028' || ch == '\u2029') {
                String hex = Integer.toHexString(ch);
                b.append("\\u");
                for (int j = hex.length(); j < 4; j++) {
                    b.append('0');
                }
                b.append(hex);
            } else {
                b.append(ch);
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

c.stringTable("DevResources");
c.stringTable("FwResources");

///////////////////////////////////////////////////////
// Declarations
///////////////////////////////////////////////////////

// Set Next State for subsequent jsp files
c.set("Task.nextState", "doSOEPro");

// TargetChooser control reads the target object through eDir
c.set("TC.controlName", "eDir$target");

// Copies the incoming nextMerge into Task.nextMerge; this must happen before the merge hidden
// field below echoes it.
c.set("Task.nextMerge", c.var("nextMerge"));
out.write("\n\n<HTML>\n<HEAD>\n\t<TITLE>");
out.print(c.string("ProductName"));
out.write("</TITLE>\n\t<LINK rel='stylesheet' href='");
out.print(new StringBuffer().append(c.getModulesUrl()).append("/dev/css/hf_style.css").toString());
out.write("'>\n\n   ");
JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
out.write("\n   ");
JspRuntimeLibrary.include(request, response, c.getPath("dev/TCScripts_inc.jsp"), out, true);
// isValid, called from the form's onSubmit, defers to validateTargetChooser from the included TC
// scripts; getValidTypes returns TC.osTypeFilter, run through jsString because it lands inside a
// double-quoted JavaScript literal.
out.write("\n\n   <SCRIPT language=\"JavaScript\">\n      function isValid()\n      {\n         return validateTargetChooser();\n      }\n\n      function getValidTypes()\n      {\n         return \"");
out.print(jsString(c.var("TC.osTypeFilter")));
out.write("\";\n      }\n   </SCRIPT>\n</HEAD>\n\n<BODY onLoad=\"document.form.single.focus();\">\n<FORM name=\"form\" method=post action=\"webacc\" onSubmit=\"return isValid();\" >\n\n   <!-- MFRAME VARIABLES -->\n   <INPUT type=hidden name=\"taskId\"            value=\"");
out.print(htmlAttr(c.var("taskId")));
out.write("\">\n   <INPUT type=hidden name=\"error\"             value=\"dev.GenErr\">\n   <INPUT type=hidden name=\"nextState\"         value=\"");
// nextState echoes the Task.nextState value set in the conduit earlier, not a fixed string.
out.print(htmlAttr(c.var("Task.nextState")));
out.write("\">\n   <INPUT type=hidden name=\"nextPage\"          value=\"\">\n   <INPUT type=hidden name=\"eDirCommand\"       value=\"read\">\n   <INPUT type=hidden name=\"eDirSearch\"        value=\"");
out.print(htmlAttr(c.var("eDirSearch")));
out.write("\">\n   <INPUT type=hidden name=\"merge\"\t           value=\"");
out.print(htmlAttr(c.var("Task.nextMerge")));
out.write("\">\n\n   ");

   // Set header title value
   c.set("TaskHeader.title", c.var("Task.defaultDisplayName"));
   // The title, icon and alt text are copied from the task's defaults into TaskHeader.* before the
   // header include that reads them.
   c.set("TaskHeader.iconUrl", c.var("Task.DefaultIcon.name"));
   c.set("TaskHeader.iconAlt", c.var("Task.DefaultIcon.alt"));

out.write("\n   ");
JspRuntimeLibrary.include(request, response, c.getPath("dev/TaskHeader_inc.jsp"), out, true);
out.write("<BR>\n   ");
JspRuntimeLibrary.include(request, response, c.getPath("dev/Messagebar_inc.jsp"), out, true);
out.write("\n\n   ");

   // The instructions block is written only when TC.instructions is not the empty string.
   if (!c.var("TC.instructions").equals("")) {
      
out.write("\n      <DIV class=\"instructions\">");
out.print(c.var("TC.instructions"));
out.write("<BR><BR></DIV>\n   ");

   }
   
out.write("\n\n   <DIV class=mediumtext>\n      ");
 // Names the getValidTypes script from the head as the types callback, set before TC_inc.jsp is
 // included so the chooser sees it.
 c.set("MVStringEditor_TypesCallBack", "getValidTypes"); 
out.write("\n      ");
JspRuntimeLibrary.include(request, response, c.getPath("dev/TC_inc.jsp"), out, true);
// The checkbox starts checked, and clicking the link text flips it.
out.write("\n      <BR>\n      <input type=checkbox name=\"justValued\" value=\"true\" checked/><A href=\"#\" onClick=\"document.forms[0].justValued.checked = !document.forms[0].justValued.checked\">Only show valued attributes</A>\n   </DIV>\n\n   <HR color=\"#458ab9\" size=\"2\" width=\"100%\" align=\"left\">\n   <INPUT type=image name=\"OkButton\" alt=\"");
out.print(c.string("Button.OK.alt"));
out.write("\" src=\"");
out.print(new StringBuffer().append(c.getModulesUrl()).append("/dev/images/").append(c.string("Button.OK.image")).toString());
out.write("\" border=0>");
JspRuntimeLibrary.include(request, response, c.getPath("dev/Cancel_inc.jsp"), out, true);
out.write("\n</FORM>\n");
JspRuntimeLibrary.include(request, response, c.getPath("dev/OSFooter_inc.jsp"), out, true);
out.write("\n</BODY>\n</HTML>\n");
} catch (Throwable t) {
if (!(t instanceof SkipPageException)){
out = _jspx_out;
if (out != null && out.getBufferSize() != 0)
out.clearBuffer();
if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
}
} finally {
if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
}
}
}
