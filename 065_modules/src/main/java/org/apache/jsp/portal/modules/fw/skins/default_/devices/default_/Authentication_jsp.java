/*
 * Writes the login form as a fragment, without html or body tags, for an enclosing page. pageInit
 * is defined here for that page to call. Error text, tree and protocol choices are all driven by
 * conduit vars, and values put into attributes pass through toHTML.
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

/**
 * Servlet for fw/Authentication.jsp, the body of the login dialog (included by the
 * iman:dirAuthentication tag of AuthenticationForm.jsp): the message of a failed login
 * (GeneralMsg.MsgBody), pageInit() (the focus), and the form that posts username, password and tree to webacc. The tree and
 * protocol are typed in when ShowTree / ShowProtocol are "true", else the defaults the tag set
 * (DefaultTree, DefaultProtocol) are sent.
 */
public final class Authentication_jsp extends org.apache.jasper.runtime.HttpJspBase
 implements org.apache.jasper.runtime.JspSourceDependent {

  private static java.util.Vector dependants;

  public java.util.List getDependants() {
    return dependants;
  }


  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {
    JspFactory factory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter pageOut = null;

    PageContext jspPageContext = null;

    try {
      factory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=utf-8");
      pageContext = factory.getPageContext(this, request, response,
      			null, true, 8192, true);
      jspPageContext = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      pageOut = out;

		JSPConduit c = JSPConduit.getJSPConduit(request);
		c.stringTable("FwResources");
	
      // pageInit puts the focus on the password when a username is already filled in, for example
      // after a failed login that refilled the name. Otherwise it focuses the username field.
      out.write("\n<script>\n   function pageInit()\n   {\n      var f = document.AuthenticateForm;\n      if (f.username.value.length > 0)\n         f.password.focus();\n      else\n         f.username.focus();\n   }\n</script>");
      out.write("\n<form name=\"AuthenticateForm\" method=\"post\" action=\"webacc\" target=\"_top\">\n");
      // rank travels through the post unchanged as a hidden field.
      out.write("   <input type=\"hidden\" name=\"rank\" value=\"");
      out.print( JSPConduit.toHTML(c.var("rank")) );
      out.write("\">\n   <table cellpadding=\"4\" cellspacing=\"0\" border=\"0\">\n");
 // The error row appears only when the message body is non-empty. Its first line is the fixed
 // failure text and its second the task's message.
 if ( c.var("GeneralMsg.MsgBody").length() > 0 ) { 
      out.write("      <tr><td colspan=\"2\" class=\"errorhead\" id=\"AuthError\">");
      out.print( JSPConduit.toHTML(c.string("AuthenticateFailed.LoginFailure")) );
      out.write("<br>");
      out.print( JSPConduit.toHTML(c.var("GeneralMsg.MsgBody")) );
      out.write("</td></tr>\n");
 } 
      out.write("      <tr><td>");
      out.print( c.string("AuthenticateForm.UserNameEditBoxHeader") );
      out.write("</td><td><input type=\"text\" name=\"username\" maxLength=\"256\" size=\"30\" value=\"");
      // The username is refilled from the request parameter, with null shown as empty. The
      // password field is always written empty.
      out.print( JSPConduit.toHTML(request.getParameter("username") == null ? "" : request.getParameter("username")) );
      out.write("\"></td></tr>\n      <tr><td>");
      out.print( c.string("AuthenticateForm.PasswordEditBoxHeader") );
      out.write("</td><td><input type=\"password\" name=\"password\" maxLength=\"256\" size=\"30\" value=\"\"></td></tr>\n");
 // Only the exact string "true" shows the tree field; any other value, including empty, sends
 // DefaultTree as a hidden field. Either way the form posts a field named tree.
 if ( c.var("ShowTree").equals("true") ) { 
      out.write("      <tr><td>");
      out.print( c.string("AuthenticateForm.TreeEditBoxHeader") );
      out.write("</td><td><input type=\"text\" name=\"tree\" maxLength=\"256\" size=\"30\" value=\"");
      out.print( JSPConduit.toHTML(c.var("DefaultTree")) );
      out.write("\"></td></tr>\n");
 } else { 
      out.write("      <input type=\"hidden\" name=\"tree\" value=\"");
      out.print( JSPConduit.toHTML(c.var("DefaultTree")) );
      out.write("\">\n");
 } 
 // The visible select offers only LDAP and LDAPS and does not preselect DefaultProtocol, so LDAP,
 // the first option, is chosen unless the user changes it. The hidden branch sends DefaultProtocol
 // instead.
 if ( c.var("ShowProtocol").equals("true") ) { 
      out.write("      <tr><td>");
      out.print( c.string("AuthenticateForm.ProtocolEditBoxHeader") );
      out.write("</td><td><select name=\"protocol\" size=\"1\"><option value=\"LDAP\">LDAP</option><option value=\"LDAPS\">LDAPS</option></select></td></tr>\n");
 } else { 
      out.write("      <input type=\"hidden\" name=\"protocol\" value=\"");
      out.print( JSPConduit.toHTML(c.var("DefaultProtocol")) );
      out.write("\">\n");
 } 
      out.write("      <tr><td></td><td><input type=\"submit\" name=\"login\" value=\"");
      out.print( JSPConduit.toHTML(c.string("AuthenticateForm.LoginButton")) );
      out.write("\"></td></tr>\n   </table>\n</form>\n");
    } catch (Throwable t) {
      if (!(t instanceof SkipPageException)){
        // out is pointed back at the page's own writer before clearing, so the buffer cleared is
        // the one this page wrote to.
        out = pageOut;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (jspPageContext != null) jspPageContext.handlePageException(t);
      }
    } finally {
      // Runs on every path so the page context is always returned to the factory.
      if (factory != null) factory.releasePageContext(jspPageContext);
    }
  }
}
