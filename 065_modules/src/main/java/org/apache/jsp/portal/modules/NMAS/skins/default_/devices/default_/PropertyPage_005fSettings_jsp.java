/*
 * Renders the login policy settings page using the head, row and close of NDSPasswordPage_jsp.
 * Each setting row appears only when its show flag equals "true". Every flag and value is read
 * through Page_005fLoginMethods_jsp.val, so a request attribute overrides the conduit variable of
 * the same name. The input markup comes from LoginMethodDescPage_jsp.text and check.
 */
package org.apache.jsp.portal.modules.NMAS.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

/**
 * Servlet for NMAS/PropertyPage_Settings.jsp, the login policy's page "Settings" (NMAS.PropertyPage_Settings): the delay
 * after a failed login (loginDelay, shown when showLoginDelay) and whether logins are audited (enableAuditing, a check
 * box, shown when showEnableAuditing), saved by the book's OK or Apply.
 */
public final class PropertyPage_005fSettings_jsp extends org.apache.jasper.runtime.HttpJspBase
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
      // With an empty script, isPageValid does nothing but return true.
      JSPConduit c = NDSPasswordPage_jsp.open(request, response, out, "NMAS.Page.PropertyPage_Settings", "");
      out.write("<TABLE border=0 cellpadding=3>\n"
                + ("true".equals(Page_005fLoginMethods_jsp.val(c, request, "showLoginDelay"))
                   ? NDSPasswordPage_jsp.row(c, "NMAS.Settings.LoginDelay", LoginMethodDescPage_jsp.text("loginDelay", Page_005fLoginMethods_jsp.val(c, request, "loginDelay"))) : "")
                + ("true".equals(Page_005fLoginMethods_jsp.val(c, request, "showEnableAuditing"))
                   ? NDSPasswordPage_jsp.row(c, "NMAS.Settings.EnableAuditing", LoginMethodDescPage_jsp.check("enableAuditing", Page_005fLoginMethods_jsp.val(c, request, "enableAuditing"))) : "")
                + "</TABLE>\n" + NDSPasswordPage_jsp.close());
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
