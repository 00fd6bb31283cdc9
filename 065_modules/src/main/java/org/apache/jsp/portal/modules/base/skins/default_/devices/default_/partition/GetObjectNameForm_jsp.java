/*
 * Renders a single-field form that asks for an object name. The title, instructions, label, type
 * filter, merge template and next state all come from conduit values set by the task, so one page
 * serves several tasks. The field is named eDir$target, and the included object selector is
 * pointed at that same control. Shared includes supply scripts, the header, the selector, the
 * cancel button and the footer, and some of them are configured by setting conduit values just
 * before the include. onPageSubmit blocks the post while the field is empty.
 */
package org.apache.jsp.portal.modules.base.skins.default_.devices.default_.partition;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

/**
 * Servlet generated from a JSP page: the first form of the partition and replica tasks
 * (base.partition.ReplicaTask, ViewPartitionInfoTask), which asks for the partition or server
 * (DisplayNameTitle, ObjectNameInstructions, ObjectNameTitle, MemberTypeFilter of the task) and posts
 * it as eDir$target with the task's Next.State and Merge.Template.
 */
public final class GetObjectNameForm_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

    private static java.util.Vector _jspx_dependants;

    public java.util.List getDependants() {
        return _jspx_dependants;
    }

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

        JspFactory _jspxFactory = null;
        PageContext pageContext = null;
        JspWriter out = null;
        // Second references to the writer and the page context; the catch and finally blocks work
        // from these.
        JspWriter _jspx_out = null;
        PageContext _jspx_page_context = null;

        try {
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=utf-8");
            pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
            _jspx_page_context = pageContext;
            out = pageContext.getOut();
            _jspx_out = out;

      JSPConduit c = JSPConduit.getJSPConduit(request);
      c.stringTable("DevResources");
      c.stringTable("FwResources");

      out.write("\n<HTML>\n<HEAD>\n<TITLE>");
      out.print(JSPConduit.toHTML(c.var("DisplayNameTitle")));
      // The stylesheet path is built from getModulesUrl, so it follows wherever the modules URL
      // points.
      out.write("</TITLE>\n<link   rel='stylesheet'\n        href='");
      out.print(c.getModulesUrl() + "/dev/css/hf_style.css");
      out.write("'>\n\n");
      // These script includes are written into the head before the page's own script block.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      out.write('\n');
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/OSScripts_inc.jsp"), out, true);
      // onPageLoad moves focus to the name field. onPageSubmit rejects null or zero-length input
      // with an alert that repeats ObjectNameInstructions and returns false, which keeps the form
      // from posting; input made only of spaces still passes.
      out.write("\n<script language=\"JavaScript\">\n    function onPageLoad()\n    {\n        document.GetObjectNameForm.elements[\"eDir$target\"].focus();\n    }\n\n    function onPageSubmit()\n    {\n        var strInput = document.GetObjectNameForm.elements[\"eDir$target\"].value;\n        if ((null == strInput) || (0 == strInput.length))\n        {\n            alert(\"");
      out.print(JSPConduit.toScript(c.var("ObjectNameInstructions")));
      // The body's onLoad runs returnFromOS before onPageLoad.
      out.write("\");\n            return false;\n        }\n        return true;\n    }\n</script>\n</HEAD>\n\n<BODY   TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\"\n        onLoad=\"returnFromOS();onPageLoad()\">\n\n<form   name=\"GetObjectNameForm\"\n        method=post\n        action=\"webacc\"\n        onSubmit=\"return(onPageSubmit())\">\n        <input  type=hidden name=\"taskId\" value=\"");
      out.print(JSPConduit.toHTML(c.var("taskId")));
      out.write("\">\n        <input  type=hidden  name=\"merge\" value=\"");
      // Merge.Template and Next.State come from the task, so the template and the state posted
      // back depend on which task is running rather than being fixed in this page.
      out.print(JSPConduit.toHTML(c.var("Merge.Template")));
      out.write("\">\n        <input  type=hidden name=\"error\" value=\"dev.GenErr\">\n        <input  type=hidden name=\"User.context\"  value=\"");
      out.print(JSPConduit.toHTML(c.var("User.context")));
      out.write("\">\n        <input  type=hidden  name=\"nextState\" value=\"");
      out.print(JSPConduit.toHTML(c.var("Next.State")));
      out.write("\">\n\n   ");
      // Both values are set immediately before the header include so they are already in the
      // conduit when it runs. TaskHeader.iconUrl is "dir/" joined with GifName by plus.
      c.set("TaskHeader.title", c.var("DisplayNameTitle"));
      c.set("TaskHeader.iconUrl", c.plus("dir/", c.var("GifName")));
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/TaskHeader_inc.jsp"), out, true);
      out.write("<BR>\n      <DIV class=\"mediumtext\">");
      out.print(JSPConduit.toHTML(c.var("ObjectNameInstructions")));
      out.write("</DIV><BR>\n      <DIV class=\"mediumtext\"><NOBR>");
      out.print(JSPConduit.toHTML(c.var("ObjectNameTitle")));
      out.write("</NOBR></DIV>\n         <input type=text\n                name=\"eDir$target\"\n                value=\"\" size=35>\n                   ");
      // These settings are made before the selector include. OS.Control equals the text input's
      // name, eDir$target, and OS.TypeFilter passes the task's MemberTypeFilter on to the
      // selector.
      c.set("OS.TypeFilter", c.var("MemberTypeFilter"));
      c.set("OS.Mode", "Browse");
      c.set("OS.Control", "eDir$target");
      c.set("OS.History", "true");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/OS_inc.jsp"), out, true);
      out.write("\n         <BR><BR><BR>\n        <DIV class=\"ruleabove\">\n    \t   <input type=image\n                  name=\"OkButton\"\n                  alt=\"");
      out.print(c.string("Button.OK.alt"));
      out.write("\"\n                  src=\"");
      // The OK image path is the modules URL, then /dev/images/, then the file name from the
      // Button.OK.image string.
      out.print(c.getModulesUrl() + "/dev/images/" + c.string("Button.OK.image"));
      out.write("\"\n                  border=0>\n                     ");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/Cancel_inc.jsp"), out, true);
      out.write("\n        </DIV>\n</form>\n");
      // The footer include is written after the closing form tag, outside the form.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/OSFooter_inc.jsp"), out, true);
      out.write("\n</BODY></HTML>\n");
        } catch (Throwable t) {
            if (!(t instanceof SkipPageException)){
                // out is reset from _jspx_out so the buffer that gets cleared is the page's own
                // writer.
                out = _jspx_out;
                if (out != null && out.getBufferSize() != 0)
                    out.clearBuffer();
                if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
            }
        } finally {
            // Runs on every path, so the page context is always returned to the factory.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
        }
    }
}
