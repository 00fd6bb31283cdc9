/*
 * Builds the dynamic group settings form from request attributes. Each value is escaped, and one
 * flag decides whether every field is disabled. The head, the shared includes found through
 * JSPConduit and the body are then written strictly in that order, so the included markup lands in
 * place. Labels come from the BaseResources bundle for the request locale. Any failure is handed
 * to the page context's error handling, and the context is released in finally.
 */
package org.apache.jsp.portal.modules.base.skins.default_.devices.default_;

import java.util.Locale;
import java.util.ResourceBundle;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import org.apache.jasper.runtime.JspRuntimeLibrary;

import com.novell.webaccess.common.JSPConduit;

/**
 * Servlet for base/DGSettingsPage.jsp, the settings page of a dynamic group's property book (merge-template
 * base.DGSettingsPage of com.novell.emframe.base.DGSettingsPage): the identity the members are read as
 * (IdentityParam), the time to read them (TimeoutParam) and the flags allow duplicates / allow unknown
 * (DuplicatesParam, UnknownParam), posted back as identityControl, timeoutControl and the check boxes
 * duplicatesControl, unknownControl (sent only when checked). The fields are disabled for a group that is not dynamic
 * (IsDynamicParam), whose settings the page does not write.
 */
public final class DGSettingsPage_jsp extends org.apache.jasper.runtime.HttpJspBase
 implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Private and never assigned in this class, so getDependants always returns null; Jasper reads
   * this list as the page's source dependencies.
   */
  private static java.util.Vector dependants;

  public java.util.List getDependants() {
    return dependants;
  }

  /**
   * Escapes text for both element content and double-quoted attributes. & is replaced first so the
   * entities added after it are not escaped again, e.g. a<"b&c becomes a&lt;&quot;b&amp;c. Null
   * prints as empty.
   */
  private static String html(Object o) {
    String s = o == null ? "" : o.toString();
    return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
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
      JSPConduit c = new JSPConduit(request);
      Locale locale = request.getLocale() == null ? Locale.getDefault() : request.getLocale();
      ResourceBundle base = ResourceBundle.getBundle("BaseResources", locale);
      // Only the String "true" enables the fields; a Boolean attribute or "TRUE" leaves them
      // disabled. Browsers leave disabled controls out of the post.
      String disabled = "true".equals(request.getAttribute("IsDynamicParam")) ? "" : " disabled";

      out.write("<html>\n<head>\n<title>" + html(base.getString("DynamicGroup.UseDynamicSettings")) + "</title>\n");
      // Flushes the head so it reaches the response before the include writes its own output.
      out.flush();
      JspRuntimeLibrary.include(request, response, c.getPath("dev/PageScripts_inc.jsp"), out, true);
      out.write("</head>\n<body bgcolor=\"#FFFFFF\">\n"
          + "<form name=\"DGSettingsPageForm\" method=post action=\"" + html(request.getContextPath()) + "/servlet/frameservice\">\n");
      out.flush();
      JspRuntimeLibrary.include(request, response, c.getPath("dev/Messagebar_inc.jsp"), out, true);
      JspRuntimeLibrary.include(request, response, c.getPath("dev/BookVars_inc.jsp"), out, true);
      // Check boxes use a looser test than the disabled flag. String.valueOf turns null into
      // "null", so only a value that prints as true in any case, such as Boolean.TRUE or "TRUE",
      // adds checked.
      out.write("<p>" + html(base.getString("DynamicGroup.IdentityLabel")) + "<br>\n"
          + "<input type=text name=\"identityControl\" size=50 value=\"" + html(request.getAttribute("IdentityParam")) + "\"" + disabled + "></p>\n"
          + "<p>" + html(base.getString("DynamicGroup.TimeoutLabel")) + "<br>\n"
          + "<input type=text name=\"timeoutControl\" size=10 value=\"" + html(request.getAttribute("TimeoutParam")) + "\"" + disabled + "></p>\n"
          + "<p><input type=checkbox name=\"duplicatesControl\" value=\"true\""
          + ("true".equalsIgnoreCase(String.valueOf(request.getAttribute("DuplicatesParam"))) ? " checked" : "") + disabled + "> "
          + html(base.getString("DynamicGroup.AllowDuplicatesLabel")) + "<br>\n"
          + "<input type=checkbox name=\"unknownControl\" value=\"true\""
          + ("true".equalsIgnoreCase(String.valueOf(request.getAttribute("UnknownParam"))) ? " checked" : "") + disabled + "> "
          + html(base.getString("DynamicGroup.AllowUnknownLabel")) + "</p>\n"
          + "</form>\n</body>\n</html>\n");
    } catch (Throwable t) {
      // SkipPageException means the page stopped on purpose, so it is swallowed. Anything else
      // discards unflushed output and goes to handlePageException, including a
      // MissingResourceException from getString.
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
