/*
 * Renders an HTML form where the user enters or searches for a book name, which is then posted to
 * "webacc" to continue a modify-description task. The page context is obtained, and a JSPConduit
 * taken from the request supplies localized strings, request variables and fragment paths. Static
 * markup is written between includes of shared fragments, and conduit values are set just before
 * the header and object-search fragments are included. Failures other than SkipPageException
 * discard buffered output and go to the page-exception handler, and the page context is released
 * in every case.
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
import javax.servlet.jsp.SkipPageException;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;

public final class ModifyBookDescription_005fGetNameForm_jsp extends HttpJspBase
    implements JspSourceDependent {

    private static java.util.Vector _jspx_dependants;

    public java.util.List getDependants() {
        return _jspx_dependants;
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
        javax.servlet.jsp.PageContext _jspx_page_context = null;


        try {
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=utf-8");
            // The arguments are: no error page URL, a session is required, an 8192-byte buffer,
            // and autoflush on. The buffer is what lets the catch block discard partial output.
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

// Both resource tables are loaded before any c.string lookup, so keys from either table resolve on
// this page.
c.stringTable("DevResources");
c.stringTable("FwResources");

out.write("\n<HTML>\n<HEAD>\n<TITLE>");
// The title is passed through toHTML before it is written, so markup characters in the localized
// text are escaped.
out.print( JSPConduit.toHTML(c.string("ModifyBookDescription.Title")));
out.write("</TITLE>\n<LINK   rel='stylesheet' href='");
out.print(c.getModulesUrl()+"/dev/css/hf_style.css");
out.write("'>\n");
JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
out.write('\n');
JspRuntimeLibrary.include(request, response, c.getPath("dev/OSScripts_inc.jsp"), out, true);
// The client script does two things: onPageLoad puts focus on BookName, and pageSubmit returns
// false and shows an alert when the field is empty, which cancels the post.
out.write("\n<script language=\"JavaScript\">\n\n\n   function onPageLoad()\n   {\n   \tdocument.ModifyBookDescriptionForm.BookName.focus();\n   }\n\n\n   function pageSubmit()\n   {\n   \tvar strInput = document.ModifyBookDescriptionForm.BookName.value;\n\n      if ((null == strInput) || (0 == strInput.length))\n      {\n         alert(\"");
out.print(c.string("ModifyBookDescription.EnterValidBookName"));
// onSubmit first copies BookName into the hidden ModifyRBSObjectDescriptionName field and only
// then validates. The copy therefore happens even when submission is refused.
out.write("\");\n         document.ModifyBookDescriptionForm.BookName.focus();\n         return false;\n      }\n\n      return true;\n   }\n\n\n   function getSelectedObject()\n   {\n      document.ModifyBookDescriptionForm.elements[\"ModifyRBSObjectDescriptionName\"].value = document.ModifyBookDescriptionForm.BookName.value;\n   }\n\n\n</SCRIPT>\n</HEAD>\n\n<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\" onLoad=\"returnFromOS();onPageLoad()\">\n\n<FORM name=\"ModifyBookDescriptionForm\" method=post action=\"webacc\" onSubmit=\"getSelectedObject();return(pageSubmit())\">\n\n\t<input  type=hidden name=\"taskId\" value=\"");
out.print(JSPConduit.toHTML(c.var("taskId")));
out.write("\">\n\t<input  type=hidden name=\"merge\" value=\"fw.ModifyRBSObjectDescription\">\n\t<input  type=hidden name=\"error\" value=\"dev.GenErr\">\n\t<input  type=hidden name=\"User.context\" value=\"");
out.print(JSPConduit.toHTML(c.var("User.context")));
out.write("\">\n\t<input  type=hidden name=\"nextState\" value=\"showModifyForm\">\n   <input  type=hidden name=\"ModifyRBSObjectDescriptionName\" value=\"\">\n\n   ");
// The header title and icon are placed in the conduit before TaskHeader_inc.jsp is included.
c.set("TaskHeader.title", c.string("ModifyBookDescription.Title")); 
c.set("TaskHeader.iconUrl", "dir/rbsBook.gif"); 
out.write("\n   ");
JspRuntimeLibrary.include(request, response, c.getPath("dev/TaskHeader_inc.jsp"), out, true);
out.write("<BR>\n   <DIV align=left class=\"instructions\"><span class=\"width400\">");
out.print(c.string("ModifyBookDescription.SelectObject"));
out.write("</span></DIV>\n   <BR>\n   <DIV class=\"mediumtext\">");
out.print(c.string("ModifyBookDescription.Book"));
out.write("</DIV>\n   <input type=text name=\"BookName\" value=\"\" size=\"35\">\n   ");
// These settings prepare the object-search include: a rbsBook2 type filter, Search mode, the
// BookName input as its control, and history turned on.
c.set("OS.TypeFilter", "rbsBook2"); 
c.set("OS.Mode", "Search"); 
c.set("OS.Control", "BookName"); 
c.set("OS.History", "true"); 
out.write("\n   ");
// Each include passes flush true, so buffered output is flushed before the fragment writes.
JspRuntimeLibrary.include(request, response, c.getPath("dev/OS_inc.jsp"), out, true);
out.write("\n   <P>&nbsp;</P>\n   <DIV class=\"ruleabove\"></DIV>\n   <INPUT   type=image name=\"OKButton\" alt=\"");
out.print(c.string("Button.OK.alt"));
out.write("\" src=\"");
out.print(c.getModulesUrl() + "/dev/images/" + c.string("Button.OK.image"));
out.write("\" border=0>\n   ");
JspRuntimeLibrary.include(request, response, c.getPath("dev/Cancel_inc.jsp"), out, true);
out.write("\n</form>\n");
JspRuntimeLibrary.include(request, response, c.getPath("dev/OSFooter_inc.jsp"), out, true);
out.write("\n</BODY></HTML>\n");
        } catch (Throwable t) {
            // SkipPageException marks a deliberately stopped page and is left unhandled.
            if (!(t instanceof SkipPageException)){
                out = _jspx_out;
                // Buffered but unsent HTML is cleared so that error output does not follow a
                // half-rendered page. This is skipped when the writer is unbuffered.
                if (out != null && out.getBufferSize() != 0)
                    out.clearBuffer();
                if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
            }
        } finally {
            // The page context is released in finally whether rendering succeeded or failed.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
        }
    }
}
