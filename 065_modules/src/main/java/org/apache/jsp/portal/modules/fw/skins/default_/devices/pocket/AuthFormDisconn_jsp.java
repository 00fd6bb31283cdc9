/*
 * Renders a password-only HTML login form for small-screen browsers. The form posts to webacc with
 * the hidden task fw.AuthenticateDisconn, merge fw.FinishLogin and error fw.AuthFail. A JSPConduit
 * taken from the request supplies localized strings, once three string tables are registered, and
 * request variables that switch optional notice rows on. The header title is stored on the conduit
 * before the shared TaskHeader_inc.jsp is included, so that page can read it. Exceptions inside
 * the page body are logged and replaced by a short message; any other Throwable goes to the page
 * context's error handling.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.pocket;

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
import org.apache.jasper.runtime.JspSourceDependent;

/**
 * Holds no instance fields, so each request is rendered only from the request, the conduit and
 * local variables.
 */
public final class AuthFormDisconn_jsp extends HttpJspBase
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
        PageContext _jspx_page_context = null;

        try {
            _jspxFactory = JspFactory.getDefaultFactory();
            // Set before the page context creates its writer, so the page's output is encoded as
            // UTF-8.
            response.setContentType("text/html;charset=utf-8");
            // No error page URL, a session is required, and output goes through an 8192-character
            // buffer that flushes automatically when full.
            pageContext = _jspxFactory.getPageContext(this, request, response,
			null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

    out.write('\n');


    JSPConduit		conduit;

    // The conduit is looked up per request; every string() and var() call below reads through it.
    conduit = (JSPConduit) JSPConduit.getJSPConduit(request);
    // The tables are registered before the first string() lookup, which is the window title below.
    conduit.stringTable( "DevResources" );
    conduit.stringTable( "FwResources" );
    conduit.stringTable( "com.novell.emframe.version" );

    out.write('\n');

    // Any Exception from here to the end of the HTML is caught below and becomes a text message
    // instead of reaching the outer handler.
    try {

            out.write("<HTML>");
            out.write('\n');
            out.write("<HEAD>");
            out.write('\n');
            out.write("<META HTTP-EQUIV=\"Pragma\" CONTENT=\"no-cache\">");
            out.write('\n');
            out.write("<TITLE>");
            out.print( conduit.string("AuthenticateForm.Title") );
            out.write("</TITLE>");
            out.write("\n\n<script language=\"JavaScript\">");
            out.write('\n');
            out.write("   function pageInit()");
            out.write('\n');
            out.write("   {");
            out.write('\n');
            out.write("      if(document.AuthenticateForm.AuthenticateName.value.length > 0)");
            out.write('\n');
            out.write("      {");
            out.write('\n');
            out.write("         document.AuthenticateForm.AuthenticatePassword.focus();");
            out.write('\n');
            out.write("      }");
            out.write('\n');
            out.write("      else");
            out.write('\n');
            out.write("      {");
            out.write('\n');
            out.write("         document.AuthenticateForm.AuthenticateName.focus();");
            out.write('\n');
            out.write("      }");
            out.write('\n');
            out.write("   }");
            out.write('\n');
            out.write("</script>");
            out.write("\n\n</HEAD>");
            out.write('\n');
            out.write("<BODY topmargin=5 leftmargin=5 TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\" onLoad=\"pageInit()\">");
            out.write('\n');
            // target=_top makes the response to the post replace the whole browser window, not
            // just the frame holding this form.
            out.write("<form name=\"AuthenticateForm\" method=post action=\"webacc\" target=\"_top\">");
            out.write('\n');
            out.write("<input type=hidden name=\"taskId\" value=\"fw.AuthenticateDisconn\">");
            out.write('\n');
            out.write("<input type=hidden name=\"merge\" value=\"fw.FinishLogin\">");
            out.write('\n');
            out.write("<input type=hidden name=\"error\" value=\"fw.AuthFail\">");
            out.write("\n\n");

			// Builds ProductName + " " + LoginDisconnTitle, so "Portal" and "Sign in" give "Portal
			// Sign in". It must be set before the include below, which renders TaskHeader_inc.jsp
			// through the same request.
			conduit.set( "TaskHeader.title", conduit.plus(conduit.plus(conduit.string("Common.ProductName"), " "), conduit.string("AuthenticateForm.LoginDisconnTitle"))  ); 

            out.write('\n');
            // The last argument flushes the buffered HTML before the included page writes, so
            // output sent up to here can no longer be cleared by the error handler.
            org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, conduit.getPath("dev/TaskHeader_inc.jsp"), out, true);
            out.write("<BR>");
            out.write('\n');
            out.write('\n');
            out.write("<TABLE cellpadding=0 cellspacing=0>");
            out.write("\n\n");
 // The timeout notice row appears only when Url.relogin is defined and equals exactly "true";
 // "TRUE" or "yes" leave it out.
 if ( conduit.def("Url.relogin") && conduit.var("Url.relogin").equals("true") ) { 
            out.write("\n   <tr>");
            out.write('\n');
            out.write("     <TD></TD>");
            out.write('\n');
            out.write("     <td colspan=2><b><FONT face=\"Helvetica,Arial\" size=-1>");
            out.print( conduit.string("AuthenticateForm.Pocket.TimeoutMsg") );
            out.write("</font></b><br><br></td>");
            out.write('\n');
            out.write("   </tr>");
            out.write('\n');
 } 
 // Same rule for Url.oldlogin; both notices can appear together, with the relogin one first.
 if ( conduit.def("Url.oldlogin") && conduit.var("Url.oldlogin").equals("true") ) { 
            out.write("\n   <tr>");
            out.write('\n');
            out.write("     <TD></TD>");
            out.write('\n');
            out.write("     <td colspan=2><b><FONT face=\"Helvetica,Arial\" size=-1>");
            out.print( conduit.string("AuthenticateForm.Pocket.OldLoginScreenMsg") );
            out.write("</font></b><br><br></td>");
            out.write('\n');
            out.write("   </tr>");
            out.write('\n');
 } 
            out.write("\n\n<TR>");
            out.write('\n');
            out.write("<TD></TD>");
            out.write('\n');
            out.write("<TD><FONT face=\"Helvetica,Arial\" size=-1>");
            out.print( conduit.string("AuthenticateForm.PasswordEditBoxHeader") );
            out.write("</FONT></TD>");
            out.write('\n');
            // The password box is always rendered empty.
            out.write("<TD><INPUT NAME=\"AuthenticatePassword\" value=\"\" TYPE=password SIZE=15>");
            out.write('\n');
            out.write("</TD>");
            out.write('\n');
            out.write("</TR>");
            out.write('\n');
            out.write("</TABLE>");
            out.write('\n');
            out.write('\n');
            out.write("<BR>");
            out.write('\n');
            out.write('\n');
            out.write("<input type=image name=\"login_button\" alt=\"");
            // The alt text goes through toHTML because it sits inside a double-quoted attribute.
            out.print( JSPConduit.toHTML(conduit.string("Button.Login.alt")) );
            out.write("\" src=\"");
            // Image path is getModulesUrl() + "/dev/images/" + the Button.Login.image string, so
            // "/m" and "go.gif" give "/m/dev/images/go.gif". Clicking an image input submits the
            // form.
            out.print( conduit.getModulesUrl() + "/dev/images/" + conduit.string("Button.Login.image") );
            out.write("\" border=0>");
            out.write('\n');
            out.write('\n');
            out.write("<BR>");
            out.write('\n');
            out.write("<FONT face=\"Arial,Helvetica\" size=-1>");
            out.write('\n');
            out.write("<BR>");
            out.print( conduit.string("Application.htmlCopyright") );
            out.write("  ");
            out.print( conduit.string("Application.verString") );
            out.write(' ');
            out.print( conduit.string("version") );
            out.write('\n');
            out.write("</FONT>");
            out.write('\n');
            out.write("</FORM>");
            out.write("\n\n</BODY>");
            out.write('\n');
            out.write("</HTML> ");
     } catch (Exception e) {
        e.printStackTrace();
        out.write("Exception occured processing JSP page");
    }

            out.write('\n');
        } catch (Throwable t) {
            // SkipPageException only ends the page; other throwables discard unflushed output and
            // go to handlePageException.
            if (!(t instanceof SkipPageException)){
                out = _jspx_out;
                if (out != null && out.getBufferSize() != 0)
                    out.clearBuffer();
                if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
            }
        } finally {
            // Runs on every exit path, so the page context taken from the factory is always
            // returned.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
        }
    }
}
