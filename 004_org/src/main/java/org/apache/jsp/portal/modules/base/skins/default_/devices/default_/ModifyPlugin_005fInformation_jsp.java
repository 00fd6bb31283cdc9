/*
 * Shows a plug-in's type and an editable description, converting the description between the
 * wrapped value held in the request and plain text in a textarea. The server extracts and
 * unescapes the first wrapped value. The browser keeps a hidden copy of the starting text and
 * compares against it in isPageValid. Labels come from BaseResources, and the shared includes sit
 * between the head and the body.
 */
package org.apache.jsp.portal.modules.base.skins.default_.devices.default_;

import java.util.Locale;
import java.util.ResourceBundle;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
 * Servlet for base/ModifyPlugin_Information.jsp, the information page of a role-based services module, task or book
 * (merge-template base.ModifyPlugin_Information of com.novell.emframe.base.ModifyPlugin_Information): its type
 * (pluginType) and its description, which the page class's show (DirPropertyBookPage) puts into the request as
 * eDir$target$Description (&lt;value&gt;..&lt;/value&gt;); a changed description goes back in that field
 * (&lt;v&gt;&lt;value&gt;..&lt;/value&gt;&lt;/v&gt;, an emptied one as &lt;v&gt;&lt;/v&gt;), which the page's save writes.
 */
public final class ModifyPlugin_005fInformation_jsp extends org.apache.jasper.runtime.HttpJspBase
 implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Always null: private and never assigned here.
   */
  private static java.util.Vector dependants;

  public java.util.List getDependants() {
    return dependants;
  }

  /**
   * & goes first so the later replacements are not escaped twice; null prints as empty.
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
      Object o = request.getAttribute("eDir$target$Description");
      // The pattern is reluctant and DOTALL, so only the first value element is taken and it may
      // span lines. A null attribute is matched as empty text.
      Matcher m = Pattern.compile("<value>(.*?)</value>", Pattern.DOTALL).matcher(o == null ? "" : o.toString());
      // No match yields an empty description. &amp; is decoded last so an escaped entity stays
      // literal: a &amp;lt; b becomes a &lt; b, not a < b.
      String v = !m.find() ? "" : m.group(1).replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'").replace("&amp;", "&");

      // In isPageValid an unchanged text posts an empty field. A changed text is escaped by xml, &
      // first, so a<b posts as <v><value>a&lt;b</value></v>.
      out.write("<html>\n<head>\n<title>" + html(base.getString("base.ModifyPlugin_Information")) + "</title>\n<script>\n"
          + "function xml(s) { return s.replace(/&/g,'&amp;').replace(/</g,'&lt;').replace(/>/g,'&gt;'); }\n"
          + "function isPageValid()\n{\n   var f = document.forms[0], v = f.descriptionControl.value;\n"
          + "   f['eDir$target$Description'].value = v == f.originalDescription.value ? '' : v == '' ? '<v></v>' : '<v><value>' + xml(v) + '</value></v>';\n"
          + "   return true;\n}\n</script>\n");
      out.flush();
      JspRuntimeLibrary.include(request, response, c.getPath("dev/PageScripts_inc.jsp"), out, true);
      out.write("</head>\n<body bgcolor=\"#FFFFFF\">\n"
          + "<form name=\"ModifyPluginInformationForm\" method=post action=\"" + html(request.getContextPath()) + "/servlet/frameservice\">\n");
      out.flush();
      JspRuntimeLibrary.include(request, response, c.getPath("dev/Messagebar_inc.jsp"), out, true);
      JspRuntimeLibrary.include(request, response, c.getPath("dev/BookVars_inc.jsp"), out, true);
      // The decoded text is escaped again for HTML, and originalDescription carries the same text
      // so isPageValid can tell whether it changed.
      out.write("<p>" + html(base.getString("ModifyPlugin.TypeLabel")) + " " + html(request.getAttribute("pluginType")) + "</p>\n"
          + "<p>" + html(base.getString("ModifyPlugin.DescriptionLabel")) + "<br>\n"
          + "<textarea name=\"descriptionControl\" rows=4 cols=50>" + html(v) + "</textarea>\n"
          + "<input type=hidden name=\"originalDescription\" value=\"" + html(v) + "\">\n"
          + "<input type=hidden name=\"eDir$target$Description\" value=\"\"></p>\n"
          + "</form>\n</body>\n</html>\n");
    } catch (Throwable t) {
      // SkipPageException ends quietly; other failures drop unflushed output and go to
      // handlePageException.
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
