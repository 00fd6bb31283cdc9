/*
 * Renders a form in which a user chooses whether a group is nested and edits its nesting
 * configuration. The form posts both to the frameservice servlet under the request's context path.
 * String request attributes set the starting state, the BaseResources bundle supplies every label,
 * and three shared include pages are written in a fixed order: the page scripts inside head, then
 * the message bar and the book variables inside the form. When no change is allowed, the visible
 * controls are disabled and hidden fields carry the current values in their place.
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
 * Servlet for base/NGSettingsPage.jsp, the nested group settings of a group's property book (merge-template
 * base.NGSettingsPage of com.novell.emframe.base.NGSettingsPage): whether the group is nested (IsNestedSettingParam,
 * posted as the radio useNestedSettings, true or false) and its nesting configuration (NestedConfigParam, a number,
 * posted as useNestedConfig). Where the group cannot be made nested (CanChangeNestedParam) or is dynamic
 * (IsDynamicParam), the choice is shown disabled and its current values are posted, since the page's cache reads both.
 */
public final class NGSettingsPage_jsp extends org.apache.jasper.runtime.HttpJspBase
 implements org.apache.jasper.runtime.JspSourceDependent {

  private static java.util.Vector dependants;

  public java.util.List getDependants() {
    return dependants;
  }

  /**
   * Escapes text for element content and double-quoted attributes, and treats null as empty text.
   * The ampersand must be replaced first: "a<b" becomes "a&lt;b", whereas replacing & last would
   * turn that into "a&amp;lt;b".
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
      // Falls back to the server's default locale when the request gives none.
      // ResourceBundle.getBundle then throws MissingResourceException only when no BaseResources
      // bundle can be found at all.
      Locale locale = request.getLocale() == null ? Locale.getDefault() : request.getLocale();
      ResourceBundle base = ResourceBundle.getBundle("BaseResources", locale);
      // Only the String "true" counts here. An absent attribute, any other text, or a non-String
      // value such as a Boolean all read as false.
      boolean nested = "true".equals(request.getAttribute("IsNestedSettingParam"));
      boolean dynamic = "true".equals(request.getAttribute("IsDynamicParam"));
      // A dynamic group always blocks the change. For example, CanChangeNestedParam "true" with
      // IsDynamicParam "true" gives canChange false, so every control gets " disabled".
      boolean canChange = "true".equals(request.getAttribute("CanChangeNestedParam")) && !dynamic;
      // A missing configuration is shown as "0". A present value is used through toString and is
      // not checked to be a number.
      String config = request.getAttribute("NestedConfigParam") == null ? "0" : request.getAttribute("NestedConfigParam").toString();
      String disabled = canChange ? "" : " disabled";

      out.write("<html>\n<head>\n<title>" + html(base.getString("NestedGroup.UseNestedSettings")) + "</title>\n");
      out.flush();
      // The include flushes the writer first, so the head written so far goes out ahead of the
      // scripts the included page adds.
      JspRuntimeLibrary.include(request, response, c.getPath("dev/PageScripts_inc.jsp"), out, true);
      out.write("</head>\n<body bgcolor=\"#FFFFFF\">\n"
          + "<form name=\"NGSettingsPageForm\" method=post action=\"" + html(request.getContextPath()) + "/servlet/frameservice\">\n");
      out.flush();
      // The message bar and the book variables are written inside the form, so any fields they
      // emit are posted along with the choice.
      JspRuntimeLibrary.include(request, response, c.getPath("dev/Messagebar_inc.jsp"), out, true);
      JspRuntimeLibrary.include(request, response, c.getPath("dev/BookVars_inc.jsp"), out, true);
      // Browsers do not submit disabled controls, so when the radios and text field below are
      // disabled these same-named hidden fields are what the post carries. The dynamic-group note
      // appears only in this branch.
      if (!canChange)
        out.write("<input type=hidden name=\"useNestedSettings\" value=\"" + nested + "\">\n"
            + "<input type=hidden name=\"useNestedConfig\" value=\"" + html(config) + "\">\n"
            + (dynamic ? "<p>" + html(base.getString("NestedGroup.DynamicGroupNotNested")) + "</p>\n" : ""));
      // Exactly one radio is checked, chosen by nested. The text field shows config escaped.
      out.write("<p><input type=radio name=\"useNestedSettings\" value=\"true\"" + (nested ? " checked" : "") + disabled + "> "
          + html(base.getString("NestedGroup.NestedLabel")) + "<br>\n"
          + "<input type=radio name=\"useNestedSettings\" value=\"false\"" + (nested ? "" : " checked") + disabled + "> "
          + html(base.getString("NestedGroup.NotNestedLabel")) + "</p>\n"
          + "<p>" + html(base.getString("NestedGroup.ConfigLabel")) + "<br>\n"
          + "<input type=text name=\"useNestedConfig\" size=10 value=\"" + html(config) + "\"" + disabled + "></p>\n"
          + "</form>\n</body>\n</html>\n");
    } catch (Throwable t) {
      // A SkipPageException ends the page without error handling. Any other failure drops whatever
      // is still buffered (output already flushed has gone out) and passes the error to the page
      // context's handler.
      if (!(t instanceof SkipPageException)) {
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (jspPageContext != null) jspPageContext.handlePageException(t);
      }
    } finally {
      // Runs on success and on failure, so the page context is always returned to the factory once
      // the factory was obtained.
      if (factory != null) factory.releasePageContext(jspPageContext);
    }
  }
}
