/*
 * Renders a form asking for a book object name, with an object-selector fragment attached to the
 * input, and posts it to webacc. The merge template, next state and title come from the conduit
 * variables Merge.Template, Next.State and DisplayNameTitle rather than fixed text, so the same
 * page serves whichever task set them. Client script focuses the BookName field on load and blocks
 * submission when the field is empty. Conduit values for the task header and for the OS fragment
 * are set immediately before each is included.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import java.util.List;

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
import org.apache.jasper.runtime.JspSourceDependent;

public final class GetBookNameForm_jsp extends HttpJspBase implements JspSourceDependent {

    /**
     * No code in this class assigns the field, so it remains null and getDependants returns null.
     */
    private static java.util.Vector _jspx_dependants;

    public GetBookNameForm_jsp() {
    }

    public List getDependants() {
        return _jspx_dependants;
    }

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
                throws java.io.IOException, ServletException {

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
            // The charset is set before the writer is obtained, so the output is encoded as UTF-8.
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

    // Obtain a Conduit object

    JSPConduit c = JSPConduit.getJSPConduit(request);
    // Both tables are registered before any c.string lookup, including the alert text written into
    // the script below.
    c.stringTable( "DevResources" );
    c.stringTable( "FwResources" );

            out.write("\n<HTML>\n<HEAD>\n<TITLE>");
            // The title uses toDisplay on DisplayNameTitle. The task header below receives the
            // same variable without that call.
            out.print(  JSPConduit.toDisplay(c.var("DisplayNameTitle")) );
            out.write("</TITLE>\n<link   rel='stylesheet'\n        href='");
            out.print(  c.getModulesUrl() + "/dev/css/hf_style.css" );
            out.write("'>\n\n");
            org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath( "dev/eMFrameScripts_inc.jsp" ), out, true);
            out.write('\n');
            org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath( "dev/OSScripts_inc.jsp" ), out, true);
            // The validation checks only for null or zero length. "" triggers the alert and
            // returns false, while a single space has length 1 and is submitted.
            out.write("\n\n<script language=\"JavaScript\">\n\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n    function onPageLoad()\n    {\n        document.GetBookNameForm.BookName.focus();\n    }\n\n\n   /*******************\n    * FUNCTION HEADER *\n    *******************/\n    function onPageSubmit()\n    {\n        var strInput = document.GetBookNameForm.BookName.value;\n        if ((null == strInput) || (0 == strInput.length))\n        {\n            alert(\"");
            out.print( c.string( "GetBookName.EnterValidBookName" ) );
            // onLoad runs returnFromOS first and onPageLoad second, so focusing BookName is the
            // last step. The form's onSubmit returns onPageSubmit's result, so a false result
            // cancels the post.
            out.write("\");\n            return false;\n        }\n        return true;\n    }\n\n\n</script>\n</HEAD>\n\n<BODY   TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\"\n        onLoad=\"returnFromOS();onPageLoad()\">\n\n<form   name=\"GetBookNameForm\"\n        method=post\n        action=\"webacc\"\n        onSubmit=\"return(onPageSubmit())\">\n\n\n        <input  type=hidden\n                name=\"taskId\"\n                value=\"");
            out.print(  c.var( "taskId" ) );
            out.write("\">\n\n        <input  type=hidden\n                name=\"merge\"\n                value=\"");
            // The merge template is read from Merge.Template, so the response template depends on
            // the calling task rather than this page.
            out.print(  c.var( "Merge.Template" ) );
            out.write("\">\n\n        <input  type=hidden\n                name=\"error\"\n                value=\"dev.GenErr\">\n\n        <input  type=hidden\n                name=\"User.context\"\n                value=\"");
            out.print(  c.var("User.context") );
            out.write("\">\n\n        <input  type=hidden\n                name=\"nextState\"\n                value=\"");
            // nextState is read from Next.State, so the state the task moves to is also chosen by
            // the caller.
            out.print(  c.var( "Next.State" ) );
            out.write("\">\n\n   ");

      // The header title and icon are placed in the conduit just before the TaskHeader include
      // that follows.
      c.set( "TaskHeader.title", c.var("DisplayNameTitle") );
      c.set( "TaskHeader.iconUrl", "dir/rbsBook.gif" );

            out.write("\n   ");
            org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath( "dev/TaskHeader_inc.jsp" ), out, true);
            out.write("<BR>\n\n    <div class=\"formdescriptext\"><span class=\"width400\">");
            out.print(  JSPConduit.toHTML( c.string( "GetBookName.Instructions" ) ) );
            out.write("</span></div>\n    <br>\n\n    <TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\">\n        <TR>\n            <TD class=\"mediumtext\" valign=\"bottom\">\n                ");
            out.print(    c.string( "GetBookName.EnterBookObject" ) );
            out.write("<br>\n            <input   type=text\n                        name=\"BookName\"\n                        value=\"\" size=35>\n                        ");

                     	// These OS values are set right before OS_inc is included. They select
                     	// type filter rbsBook2, Search mode, the BookName input as the target
                     	// control, and history on.
                     	c.set( "OS.TypeFilter", "rbsBook2" );
                        c.set( "OS.Mode", "Search" );
                        c.set( "OS.Control", "BookName" );
                        c.set( "OS.History", "true" );
                    
            out.write("\n                        ");
            org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath( "dev/OS_inc.jsp" ), out, true);
            out.write("\n             </TD>\n        </TR>\n        <TR>\n            <TD class=\"mediumtext\" >&nbsp;</TD>\n        </TR>\n     </TABLE>\n    ");
            org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath( "dev/Bar_inc.jsp" ), out, true);
            // The image input acts as a submit button, so clicking it goes through the onSubmit
            // check for an empty BookName.
            out.write("\n   <input   type=image\n            name=\"NextButton\"\n            alt=\"");
            out.print(  c.string( "Button.Next.alt" ) );
            out.write("\"\n            src=\"");
            out.print(  c.getModulesUrl() + "/dev/images/" + c.string( "Button.Next.image" ) );
            out.write("\"\n            border=0>\n            ");
            org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath( "dev/Cancel_inc.jsp" ), out, true);
            out.write("\n</form>\n");
            // OSFooter is included after the closing form tag, outside the submitted form.
            org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath( "dev/OSFooter_inc.jsp" ), out, true);
            out.write("\n</BODY></HTML>\n");
        } catch (Throwable t) {
            // A SkipPageException is ignored. Other throwables discard unflushed output and are
            // handed to handlePageException.
            if (!(t instanceof SkipPageException)){
                out = _jspx_out;
                if (out != null && out.getBufferSize() != 0)
                    out.clearBuffer();
                if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
            }
        } finally {
            // The page context is released on every path, including failures.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
        }
    }
}
