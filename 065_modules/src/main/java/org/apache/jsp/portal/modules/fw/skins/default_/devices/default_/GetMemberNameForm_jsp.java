/*
 * Renders an HTML form that asks for a member name and posts it to webacc together with the task's
 * hidden state. The service method reads titles, labels, paths and values from the request's
 * JSPConduit. Every value read with var and printed into the page goes through htmlEncode first.
 * Shared include pages supply the scripts, the task header, the object selector, the cancel button
 * and the footer. Header and selector settings are stored on the conduit just before the include
 * that follows them, and a browser-side check blocks submitting an empty name.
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

public final class GetMemberNameForm_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {


    /**
     * Static list of pages this one depends on, returned by getDependants for the container's
     * JspSourceDependent checks.
     */
    private static java.util.Vector _jspx_dependants;

    public java.util.List getDependants() {
        return _jspx_dependants;
    }

    /**
     * Escapes the five characters that can end an HTML attribute or open a tag, so a value can sit
     * inside a double- or single-quoted attribute. Null comes back as null, which out.print writes
     * as the text "null". Example: a<b"c becomes a&lt;b&quot;c.
     */
    private static String htmlEncode(String s) {
        if (s == null) return s;
        StringBuffer b = new StringBuffer(s.length());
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
            // The charset is set before the page context is built, so the writer taken from the
            // response encodes the page as UTF-8.
            response.setContentType("text/html;charset=utf-8");
            // Arguments: no error page URL, the page takes part in the HTTP session, an
            // 8192-character output buffer, and autoflush when that buffer fills.
            pageContext = _jspxFactory.getPageContext(this, request, response,
            			null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

	  out.write('\n');

	// Every title, label, path and hidden value below comes from this conduit, so it must be
	// fetched before any of them.
	JSPConduit c = JSPConduit.getJSPConduit(request);

	// Load up Strings for later usage
	c.stringTable("DevResources");
	c.stringTable("FwResources");

	out.write("\n<HTML>\n<HEAD>\n<TITLE>");
      out.print(htmlEncode(c.var("DisplayNameTitle")));
      out.write("</TITLE>\n<link   rel='stylesheet'\n        href='");
      out.print(c.getModulesUrl() + "/dev/css/hf_style.css");
      out.write("'>\n\n");
      // The true argument flushes out before including, so the text written so far reaches the
      // response ahead of the included page's output.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      out.write('\n');
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/OSScripts_inc.jsp"), out, true);
      // In the inline script, onPageLoad focuses the MemberName box. onPageSubmit shows an alert
      // and cancels submission when that box is empty, so only a non-empty name is posted.
      out.write("\n\n<script language=\"JavaScript\">\n\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n    function onPageLoad()\n    {\n        document.GetMemberNameForm.MemberName.focus();\n    }\n\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n    function onPageSubmit()\n    {\n        var strInput = document.GetMemberNameForm.MemberName.value;\n        if ((null == strInput) || (0 == strInput.length))\n        {\n            alert(\"");
      out.print(c.string("GetMemberName.EnterValidMemberName"));
      // Hidden fields send the task id, merge template, error page, user context and next state
      // back to webacc along with the typed name.
      out.write("\");\n            return false;\n        }\n        return true;\n    }\n\n\n</script>\n</HEAD>\n\n<BODY   TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\"\n        onLoad=\"returnFromOS();onPageLoad()\">\n\n<form   name=\"GetMemberNameForm\"\n        method=post\n        action=\"webacc\"\n        onSubmit=\"return(onPageSubmit())\">\n        <input  type=hidden name=\"taskId\" value=\"");
      out.print(htmlEncode(c.var("taskId")));
      out.write("\">\n        <input  type=hidden  name=\"merge\" value=\"");
      out.print(htmlEncode(c.var("Merge.Template")));
      out.write("\">\n        <input  type=hidden name=\"error\" value=\"dev.GenErr\">\n        <input  type=hidden name=\"User.context\"  value=\"");
      out.print(htmlEncode(c.var("User.context")));
      out.write("\">\n        <input  type=hidden  name=\"nextState\" value=\"");
      out.print(htmlEncode(c.var("Next.State")));
      out.write("\">\n\n   ");
      // These are stored before TaskHeader_inc.jsp is included. The header title reuses the
      // DisplayNameTitle value shown in the TITLE tag.
      c.set("TaskHeader.title", c.var("DisplayNameTitle"));
      c.set("TaskHeader.iconUrl", "dir/rbsCollection.gif");
      out.write("\n   ");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/TaskHeader_inc.jsp"), out, true);
      out.write("<BR>\n      <DIV class=\"mediumtext\"><NOBR>");
      out.print(c.string("GetOwnerName.EnterOwnerObject"));
      out.write("</NOBR></DIV>\n         <input type=text\n                name=\"MemberName\"\n                value=\"\" size=35>\n                   ");
      // OS.Control holds MemberName, the name of the text input declared just above, and the type
      // filter comes from the MemberTypeFilter value. All four settings are stored before
      // OS_inc.jsp is included.
      c.set("OS.TypeFilter", c.var("MemberTypeFilter"));
      c.set("OS.Mode", "Browse");
      c.set("OS.Control", "MemberName");
      c.set("OS.History", "true");
      out.write("\n                      ");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/OS_inc.jsp"), out, true);
      out.write("\n         <BR><BR><BR>\n        <DIV class=\"ruleabove\">\n    \t   <input type=image\n                  name=\"OkButton\"\n                  alt=\"");
      out.print(c.string("Button.OK.alt"));
      out.write("\"\n                  src=\"");
      out.print(c.getModulesUrl() + "/dev/images/" + c.string("Button.OK.image"));
      out.write("\"\n                  border=0>\n                     ");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/Cancel_inc.jsp"), out, true);
      out.write("\n        </DIV>\n</form>\n");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/OSFooter_inc.jsp"), out, true);
      out.write("\n</BODY></HTML>\n");
        } catch (Throwable t) {
            // Any failure other than SkipPageException discards buffered output that has not yet
            // been flushed and hands the error to the page context. A SkipPageException ends the
            // page quietly.
            if (!(t instanceof SkipPageException)){
                out = _jspx_out;
                if (out != null && out.getBufferSize() != 0)
                    out.clearBuffer();
                if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
            }
        } finally {
            // Runs on success and failure alike, so the page context is released either way.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
        }
    }
}
