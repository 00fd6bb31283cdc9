/*
 * Renders a property-book page with six numeric fields for UID and GID ranges. For each name in
 * ATTRS, the page carries a visible text field _ATTR and a hidden field eDir$target$ATTR. The text
 * field shows the first value of the stored value list, and the hidden field holds the whole list.
 * Before the book posts, the generated isPageValid() script rewrites each hidden field from its
 * text field. The script loop and the table loop both walk ATTRS in the same order, so a new
 * attribute needs only a new entry there, plus a label when it starts a new group of three.
 */
package org.apache.jsp.portal.modules.LinuxUserManagement.skins.default_.devices.default_;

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
 * Servlet for LinuxUserManagement/PosixConfig.jsp, the page of a UNIX configuration object's property book
 * (merge-template LinuxUserManagement.PosixConfig of com.novell.LinuxUserManagement.modules.PosixConfig, which gives
 * the object its allocation classes when it lacks them): the first, last and last assigned UID and GID numbers
 * (uamPosixUidNumberStart, ...End, ...LastAssigned and the same of Gid), each a text field _ATTR whose value
 * isPageValid() writes as the value list eDir$target$ATTR that the book saves.
 */
public final class PosixConfig_jsp extends org.apache.jasper.runtime.HttpJspBase
 implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Ordered as a UID triple then a GID triple. The table loop relies on this order: it writes a
   * heading at indices 0 and 3 and takes each label from LABELS[i % 3].
   */
  private static final String[] ATTRS = { "uamPosixUidNumberStart", "uamPosixUidNumberEnd", "uamPosixUidNumberLastAssigned",
    "uamPosixGidNumberStart", "uamPosixGidNumberEnd", "uamPosixGidNumberLastAssigned" };
  /**
   * Indexed by i % 3. For example, index 5 (uamPosixGidNumberLastAssigned) gets LABELS[2].
   */
  private static final String[] LABELS = { "PosixConfig.Start", "PosixConfig.End", "PosixConfig.LastAssigned" };

  private static java.util.Vector dependants;

  public java.util.List getDependants() {
    return dependants;
  }

  /**
   * Escapes & first so the entities added after it are not escaped again. For example, "a<b&c"
   * becomes "a&lt;b&amp;c", and null becomes "".
   */
  private static String html(Object o) {
    String s = o == null ? "" : o.toString();
    return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }

  /** The first value of a value list as the book gives an attribute ("<attr><value>v</value></attr>"). */
  private static String value(String xml) {
    // The match is non-greedy and uses DOTALL, so only the first value element is taken, even
    // across line breaks. For example, "<attr><value>1000</value><value>2000</value></attr>" gives
    // "1000", and input with no value element gives "".
    Matcher m = Pattern.compile("<value>(.*?)</value>", Pattern.DOTALL).matcher(xml);
    // &amp; is undone last, so "&amp;lt;" yields the literal text "&lt;" rather than "<".
    return m.find() ? m.group(1).replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&") : "";
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {
    JspFactory factory = null;
    PageContext jspPageContext = null;
    JspWriter out = null;
    try {
      factory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=utf-8");
      // Requires a session and uses an 8192-byte buffer with autoflush. No error page URL is
      // given, so failures go through handlePageException in the catch below.
      jspPageContext = factory.getPageContext(this, request, response, null, true, 8192, true);
      out = jspPageContext.getOut();
      JSPConduit c = new JSPConduit(request);
      // Falls back to the server's default locale when the request carries none. A missing key
      // makes getString throw, and the catch below passes that to the page's exception handling.
      ResourceBundle res = ResourceBundle.getBundle("com.novell.LinuxUserManagement.modules.LinuxUserManagementResources",
          request.getLocale() == null ? Locale.getDefault() : request.getLocale());

      out.write("<HTML>\n<HEAD>\n<TITLE>" + html(res.getString("LinuxUserManagement.PosixConfig")) + "</TITLE>\n");
      // Sends the head written so far ahead of the included scripts' output.
      out.flush();
      JspRuntimeLibrary.include(request, response, c.getPath("dev/PageScripts_inc.jsp"), out, true);
      JspRuntimeLibrary.include(request, response, c.getPath("dev/XmlScripts_inc.jsp"), out, true);
      out.write("<SCRIPT>\nfunction isPageValid()\n{\n   var f = document.forms[0];\n");
      // Writes one assignment per attribute. The script then returns true, so this page never
      // blocks the book's save.
      for (int i = 0; i < ATTRS.length; i++)
        out.write("   f[\"eDir$target$" + ATTRS[i] + "\"].value = toXmlString(f._" + ATTRS[i] + ".value);\n");
      out.write("   return true;\n}\n</SCRIPT>\n</HEAD>\n<BODY bgcolor=\"#FFFFFF\">\n<FORM name=\"form\" method=post action=\"webacc\">\n");
      out.flush();
      JspRuntimeLibrary.include(request, response, c.getPath("dev/Messagebar_inc.jsp"), out, true);
      JspRuntimeLibrary.include(request, response, c.getPath("dev/BookVars_inc.jsp"), out, true);
      out.write("<TABLE>\n");
      for (int i = 0; i < ATTRS.length; i++) {
        // The stored value list as the book passed it. It goes back unchanged in the hidden field
        // unless isPageValid() replaces it.
        String xml = c.var("eDir$target$" + ATTRS[i]);
        // Starts the UID group at i == 0 and the GID group at i == 3.
        if (i % 3 == 0)
          out.write("<TR><TD colspan=2><B>" + html(res.getString(i == 0 ? "PosixConfig.UID" : "PosixConfig.GID")) + "</B></TD></TR>\n");
        // The text field shows only the first value, while the hidden field keeps the whole list,
        // escaped for the attribute.
        out.write("<TR><TD>" + html(res.getString(LABELS[i % 3])) + "</TD><TD><INPUT type=text size=10 name=\"_" + ATTRS[i] + "\" value=\""
            + html(value(xml)) + "\"><INPUT type=hidden name=\"eDir$target$" + ATTRS[i] + "\" value=\"" + html(xml) + "\"></TD></TR>\n");
      }
      out.write("</TABLE>\n</FORM>\n</BODY>\n</HTML>\n");
    } catch (Throwable t) {
      // SkipPageException ends the page quietly. Any other exception clears what is still buffered
      // and goes to the page context's error handling; text already flushed has been sent and
      // stays sent.
      if (!(t instanceof SkipPageException)) {
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (jspPageContext != null) jspPageContext.handlePageException(t);
      }
    } finally {
      // Always returns the page context to the factory, even after an exception.
      if (factory != null) factory.releasePageContext(jspPageContext);
    }
  }
}
