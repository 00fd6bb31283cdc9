/*
 * Loads two string tables, then writes a single static page: the product name as title, the logout
 * heading and message, and the name and tree the login form would have prefilled. A link to webacc
 * with fw.exit=true opens in the top window, so the whole frameset is replaced. Failures other
 * than SkipPageException drop the buffered output and go to the page context.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

/**
 * Servlet for fw/Logout.jsp, the page of fw.UnAuthenticate (UnAuthenticateTask: the session is logged out of the
 * directory, as after the tree merge wizard renamed or merged the tree): it says so, with the name and tree that
 * AuthenticateFormTask found for the login form, and leads to that form (the framework's exit ends the session).
 */
public final class Logout_jsp extends org.apache.jasper.runtime.HttpJspBase
 implements org.apache.jasper.runtime.JspSourceDependent {

  private static java.util.Vector dependants;

  public java.util.List getDependants() {
    return dependants;
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {
    JspFactory factory = null;
    PageContext jspPageContext = null;
    JspWriter out = null;
    try {
      factory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=utf-8");
      jspPageContext = factory.getPageContext(this, request, response, null, true, 8192, true);
      out = jspPageContext.getOut();
      JSPConduit c = JSPConduit.getJSPConduit(request);
      // Both tables are loaded before the first string lookup, since the lookups below draw on
      // them.
      c.stringTable("FwResources");
      c.stringTable("DevResources");
      String user = c.var("Authenticate.Form.UserNameInitialValue"), tree = c.var("Authenticate.Form.TreeInitialValue");
      // The parenthesis is written only when a user name is known, and the tree only inside it.
      // User admin with tree CORP gives ' (admin, CORP)', admin alone gives ' (admin)', and with
      // no user nothing follows the message even if a tree is set.
      out.write("<HTML><HEAD><TITLE>" + JSPConduit.toHTML(c.string("ProductName")) + "</TITLE></HEAD>\n<BODY>\n<H3>"
          + JSPConduit.toHTML(c.string("Logout.Title")) + "</H3>\n<P><FONT face=\"Helvetica,Arial\" size=-1>"
          + JSPConduit.toHTML(c.string("Logout.Message")) + (user.length() > 0 ? " (" + JSPConduit.toHTML(user)
          + (tree.length() > 0 ? ", " + JSPConduit.toHTML(tree) : "") + ")" : "") + "</FONT></P>\n<P><A href=\"webacc?fw.exit=true\" target=\"_top\">"
          + JSPConduit.toHTML(c.string("Logout.Login")) + "</A></P>\n</BODY></HTML>\n");
    } catch (Throwable t) {
      if (!(t instanceof SkipPageException)) {
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (jspPageContext != null) jspPageContext.handlePageException(t);
      }
    } finally {
      if (factory != null) factory.releasePageContext(jspPageContext);
    }
  }
}
