/*
 * Renders the full small-screen HTML login form. It has user name and password fields and, when
 * configured, tree and protocol fields, and it posts to webacc with merge fw/Launch and error
 * fw/AuthForm. A JSPConduit taken from the request supplies localized strings from three
 * registered string tables. Its request variables prefill fields, carry forceMaster and Login_Key
 * through hidden inputs, and switch optional rows. The header title is stored on the conduit
 * before TaskHeader_inc.jsp is included, so that page can read it. Client script sets the focus on
 * load and writes a cookie on submit. Exceptions in the page body become a short message; other
 * throwables go to the page context's error handling.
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
public final class AuthForm_jsp extends HttpJspBase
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


    JSPConduit        conduit;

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
            // pageInit first checks that the form exists. It then focuses the password box when
            // the username box was prefilled from the username variable below, and the username
            // box otherwise.
            out.write("      if(document.AuthenticateForm != null)");
            out.write('\n');
            out.write("      {");
            out.write('\n');
            out.write("         if(document.AuthenticateForm.username.value.length > 0)");
            out.write('\n');
            out.write("         {");
            out.write('\n');
            out.write("             document.AuthenticateForm.password.focus();");
            out.write('\n');
            out.write("         }");
            out.write('\n');
            out.write("         else");
            out.write('\n');
            out.write("         {");
            out.write('\n');
            out.write("              document.AuthenticateForm.username.focus();");
            out.write('\n');
            out.write("         }");
            out.write('\n');
            out.write("   \t}");
            out.write('\n');
            out.write("   }");
            out.write("\n\n   function saveCookie()");
            out.write('\n');
            out.write("   {");
            out.write('\n');
            // saveCookie builds a cookie named l whose value joins three form field values with |
            // separators.
            out.write("      var myCookie = \"l=\";");
            out.write('\n');
            out.write("      myCookie = myCookie + document.AuthenticateForm.AuthenticateName.value + \"|\";");
            out.write('\n');
            out.write("      myCookie = myCookie + document.AuthenticateForm.AuthenticateContext.value + \"|\";");
            out.write('\n');
            out.write("      myCookie = myCookie + document.AuthenticateForm.AuthenticateTree.value;");
            out.write("\n\n      var exp = new Date();");
            out.write('\n');
            // Thirty days in milliseconds is 30*24*60*60*1000 = 2,592,000,000; this is added to
            // the current time to give the expiry.
            out.write("      var oneMonthFromNow = exp.getTime() + (30 * 24 * 60 * 60 * 1000);");
            out.write('\n');
            out.write("      exp.setTime(oneMonthFromNow);");
            // The expiry is written in GMT string form after "; expires=", so the browser keeps
            // the cookie beyond the session.
            out.write("\n\n      document.cookie = myCookie + \"; expires=\" + exp.toGMTString();");
            out.write('\n');
            out.write("   }");
            out.write('\n');
            out.write("</script>");
            out.write("\n\n</HEAD>");
            out.write('\n');
            out.write("<BODY topmargin=5 leftmargin=5 TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\" onLoad=\"pageInit()\">");
            out.write('\n');
            // onSubmit runs saveCookie before the browser posts. target=_top makes the response
            // replace the whole window, not just this frame.
            out.write("<form name=\"AuthenticateForm\" method=post action=\"webacc\" target=\"_top\" onSubmit=\"saveCookie();\">");
            out.write("\n\n");
            // merge and error are posted as hidden fields along with the credentials, naming
            // fw/Launch and fw/AuthForm.
            out.write("\n\n      <input type=hidden name=\"merge\" value=\"fw/Launch\">");
            out.write('\n');
            out.write("      <input type=hidden name=\"error\" value=\"fw/AuthForm\">");
            out.write('\n');
            out.write("      <input type=hidden name=\"forceMaster\" value=\"");
            // forceMaster and Login_Key from the incoming request are echoed back through toHTML
            // inside quoted attributes, so they carry over into the next post to webacc.
            out.print( JSPConduit.toHTML(conduit.var("forceMaster")) );
            out.write("\">");
            out.write('\n');
            out.write("      <input type=hidden name=\"Login_Key\" value=\"");
            out.print( JSPConduit.toHTML(conduit.var("Login_Key")) );
            out.write("\">");
            out.write('\n');
            out.write("      ");
            out.write('\n');

			// Builds ProductName + " " + LoginTitle, so "Portal" and "Sign in" give "Portal Sign
			// in". It must be set before the include below, which renders TaskHeader_inc.jsp
			// through the same request.
			conduit.set( "TaskHeader.title", conduit.plus(conduit.plus(conduit.string("Common.ProductName"), " "), conduit.string("AuthenticateForm.LoginTitle"))  ); 

            out.write('\n');
            // The last argument flushes the buffered HTML before the included page writes, so
            // output sent up to here can no longer be cleared by the error handler.
            org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, conduit.getPath("dev/TaskHeader_inc.jsp"), out, true);
            out.write("<BR>");
            out.write('\n');
            out.write("<TABLE cellpadding=0 cellspacing=0>");
            out.write('\n');
 // The timeout notice row appears only when Url.relogin is defined and equals exactly "true";
 // "TRUE" or "yes" leave it out.
 if ( conduit.def("Url.relogin") && conduit.var("Url.relogin").equals("true") ) { 
            out.write("\n\t<tr>");
            out.write('\n');
            out.write("\t  <TD></TD>");
            out.write('\n');
            out.write("\t  <td colspan=2><b><FONT face=\"Helvetica,Arial\" size=-1>");
            out.print( conduit.string("AuthenticateForm.Pocket.TimeoutMsg") );
            out.write("</font></b><br><br></td>");
            out.write('\n');
            out.write("\t</tr>");
            out.write('\n');
 } 
 // Same rule for Url.oldlogin; both notices can appear together, with the relogin one first.
 if ( conduit.def("Url.oldlogin") && conduit.var("Url.oldlogin").equals("true") ) { 
            out.write("\n\t<tr>");
            out.write('\n');
            out.write("\t  <TD></TD>");
            out.write('\n');
            out.write("\t  <td colspan=2><b><FONT face=\"Helvetica,Arial\" size=-1>");
            out.print( conduit.string("AuthenticateForm.Pocket.OldLoginScreenMsg") );
            out.write("</font></b><br><br></td>");
            out.write('\n');
            out.write("\t</tr>");
            out.write('\n');
 } 
            out.write('\n');
            out.write('\n');
            out.write("\n\n<tr>");
            out.write('\n');
            out.write("  <td height=\"50\" nowrap valign=\"bottom\" class=\"mediumtext\">");
            out.write("\n     ");
            out.print( conduit.string("AuthenticateForm.UserNameEditBoxHeader") );
            out.write("\n     <br>");
            out.write('\n');
            // maxLength caps typed input at 256 characters. The value is prefilled from the
            // username variable, and that value decides where pageInit puts the focus.
            out.write("     <input type=\"text\" name=\"username\" maxLength=\"256\" value=\"");
            out.print( JSPConduit.toHTML(conduit.var("username")) );
            out.write("\" size=\"15\">");
            out.write('\n');
            out.write("  </td>");
            out.write('\n');
            out.write("</tr>");
            out.write("\n\n");
            out.write('\n');
            out.write("\n\n<tr>");
            out.write('\n');
            out.write("  <td valign=\"bottom\" class=\"mediumtext\">");
            out.write("\n     ");
            out.print( conduit.string("AuthenticateForm.PasswordEditBoxHeader") );
            out.write("\n     <br>");
            out.write('\n');
            // The password box is always rendered empty, even when the username is prefilled.
            out.write("     <input type=\"password\" name=\"password\" maxLength=\"256\" value=\"\" size=\"15\">");
            out.write('\n');
            out.write("  </td>");
            out.write('\n');
            out.write("</tr>");
            out.write("\n\n");
            out.write('\n');
            out.write("\n\n");
            out.write("\n\n<tr>");
            out.write('\n');
            out.write("   <td valign=\"bottom\" class=\"mediumtext\">");
            out.write('\n');
            out.write("      ");
 // The tree prompt appears only when ShowTree equals exactly "true"; otherwise the row and cell
 // are still written, but empty. The box is prefilled from DefaultTree.
 if ( conduit.var("Authenticate.Form.ShowTree").equals("true") ) {
            out.write("\n         <!-- Tree text -->");
            out.write('\n');
            out.write("         ");
            out.print( conduit.string("AuthenticateForm.TreeEditBoxHeader") );
            out.write("\n         <br>");
            out.write('\n');
            out.write("         <input type=\"text\" name=\"tree\" maxLength=\"256\" value=\"");
            out.print( JSPConduit.toHTML(conduit.var("Authenticate.Form.DefaultTree")) );
            out.write("\" size=\"15\">");
            out.write('\n');
            out.write("      ");
 }
            out.write("\n   </td>");
            out.write('\n');
            out.write("</tr>");
            out.write("\n\n<tr>");
            out.write('\n');
            out.write("   <td valign=\"bottom\" class=\"mediumtext\">");
            out.write('\n');
            out.write("      ");
 // The protocol prompt and select appear only when ShowProtocol equals exactly "true"; otherwise
 // this row is left empty as well.
 if ( conduit.var("Authenticate.Form.ShowProtocol").equals("true") ) {
            out.write("\n         <!-- Show Protocol prompt -->");
            out.write('\n');
            out.write("         ");
            out.print( conduit.string("AuthenticateForm.ProtocolEditBoxHeader") );
            out.write("\n         <br>");
            out.write('\n');
            out.write("         <select name=\"protocol\" size=1>");
            out.write('\n');
            out.write("            ");
 // NDAP, LDAP and LDAPS are written in this fixed order, and each is marked selected only if
 // DefaultProtocol equals its value exactly. "LDAP" selects the second option; with no match none
 // is marked, so a single-line select shows NDAP.
 if ( conduit.var("Authenticate.Form.DefaultProtocol").equals("NDAP")) {
            out.write("\n               <option selected value=\"");
            out.print( "NDAP" );
            out.write("\">");
            out.print( conduit.string("AuthenticateForm.ProtocolSelect.NDAP") );
            out.write("</option>");
            out.write('\n');
            out.write("            ");
 } else {
            out.write("\n               <option value=\"");
            out.print( "NDAP" );
            out.write("\">");
            out.print( conduit.string("AuthenticateForm.ProtocolSelect.NDAP") );
            out.write("</option>");
            out.write('\n');
            out.write("            ");
 }
            out.write("\n         ");
            out.write("\n            ");
 if ( conduit.var("Authenticate.Form.DefaultProtocol").equals("LDAP")) {
            out.write("\n               <option selected value=\"");
            out.print( "LDAP" );
            out.write("\">");
            out.print( conduit.string("AuthenticateForm.ProtocolSelect.LDAP") );
            out.write("</option>");
            out.write('\n');
            out.write("            ");
 } else {
            out.write("\n               <option value=\"");
            out.print( "LDAP" );
            out.write("\">");
            out.print( conduit.string("AuthenticateForm.ProtocolSelect.LDAP") );
            out.write("</option>");
            out.write('\n');
            out.write("            ");
 }
            out.write("\n          ");
            out.write("\n            ");
 if ( conduit.var("Authenticate.Form.DefaultProtocol").equals("LDAPS")) {
            out.write("\n               <option selected value=\"");
            out.print( "LDAPS" );
            out.write("\">");
            out.print( conduit.string("AuthenticateForm.ProtocolSelect.LDAPS") );
            out.write("</option>");
            out.write('\n');
            out.write("            ");
 } else {
            out.write("\n               <option value=\"");
            out.print( "LDAPS" );
            out.write("\">");
            out.print( conduit.string("AuthenticateForm.ProtocolSelect.LDAPS") );
            out.write("</option>");
            out.write('\n');
            out.write("            ");
 }
            out.write("\n         </select>");
            out.write('\n');
            out.write("      ");
 }
            out.write("\n   </td>");
            out.write('\n');
            out.write("</tr>");
            out.write("\n\n</TABLE>");
            out.write('\n');
            out.write("<BR>");
            out.write('\n');
            out.write("<input type=image name=\"login_button\" alt=\"");
            // The alt text goes through toHTML because it sits inside a double-quoted attribute.
            out.print( JSPConduit.toHTML(conduit.string("Button.Login.alt")) );
            out.write("\" src=\"");
            // Image path is getModulesUrl() + "/dev/images/" + the Button.Login.image string, so
            // "/m" and "go.gif" give "/m/dev/images/go.gif". Clicking an image input submits the
            // form and fires onSubmit.
            out.print( conduit.getModulesUrl() + "/dev/images/" + conduit.string("Button.Login.image") );
            out.write("\" border=0>");
            out.write('\n');
            out.write('\n');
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
