/*
 * Renders the Linux profile page of a user's property book as a form that posts to webacc, with
 * the framework's scripts, message bar and book variables included. It writes the UID field from a
 * request attribute, a keep/change radio pair, and a select of primary groups. The select's
 * options come from the book's Group Membership value list, which values() parses out of its XML
 * form. Option values are URL-encoded and compared with the stored PrimaryGroupName to mark the
 * current one.
 */
package org.apache.jsp.portal.modules.LinuxUserManagement.skins.default_.devices.default_;

import java.util.ArrayList;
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

import com.novell.emframe.dev.eMFrameUtils;
import com.novell.webaccess.common.JSPConduit;

/**
 * Servlet for LinuxUserManagement/PosixAccount.jsp, the Linux profile page of a Linux-enabled user's property book
 * (merge-template LinuxUserManagement.PosixAccount of com.novell.LinuxUserManagement.modules.PosixAccount): the user's
 * UID number (UIDNumber), posted as _UIDNumber with _changeUID ("yes": the class assigns the next free number), and
 * the primary group (PrimaryGroupName, URL-encoded), chosen among the user's groups (its Group Membership as the
 * book read it) and posted URL-encoded as PrimaryGroupName.
 */
public final class PosixAccount_jsp extends org.apache.jasper.runtime.HttpJspBase
 implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Handed to the JSP runtime through getDependants() as the page's source dependencies.
   */
  private static java.util.Vector dependants;

  public java.util.List getDependants() {
    return dependants;
  }

  private static String html(Object o) {
    // & goes first so later entities stay intact; null becomes the empty string, which is how an
    // absent UIDNumber shows as an empty field.
    String s = o == null ? "" : o.toString();
    return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }

  /** The values of a value list as the book gives an attribute ("<attr><value>v</value>...</attr>"). */
  private static ArrayList values(String xml) {
    // The non-greedy match with DOTALL captures each value separately, even across line breaks:
    // "<value>a</value><value>b</value>" yields a and b. &amp; is decoded last so "&amp;lt;"
    // becomes "&lt;", not "<".
    ArrayList l = new ArrayList();
    for (Matcher m = Pattern.compile("<value>(.*?)</value>", Pattern.DOTALL).matcher(xml); m.find(); )
      l.add(m.group(1).replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'").replace("&amp;", "&"));
    return l;
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {
    JspFactory factory = null;
    PageContext jspPageContext = null;
    JspWriter out = null;
    try {
      factory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=utf-8");
      // Session on, 8192-character buffer, autoflush on; the buffer lets the catch block drop
      // partial output.
      jspPageContext = factory.getPageContext(this, request, response, null, true, 8192, true);
      out = jspPageContext.getOut();
      // Resolves the dev/ include paths and gives access to the book's variables through var().
      JSPConduit c = new JSPConduit(request);
      ResourceBundle res = ResourceBundle.getBundle("com.novell.LinuxUserManagement.modules.LinuxUserManagementResources",
          request.getLocale() == null ? Locale.getDefault() : request.getLocale());

      out.write("<HTML>\n<HEAD>\n<TITLE>" + html(res.getString("LinuxUserManagement.PosixAccount")) + "</TITLE>\n");
      // Flushes so the head written so far precedes the included scripts in the response.
      out.flush();
      JspRuntimeLibrary.include(request, response, c.getPath("dev/PageScripts_inc.jsp"), out, true);
      out.write("</HEAD>\n<BODY bgcolor=\"#FFFFFF\">\n<FORM name=\"form\" method=post action=\"webacc\">\n");
      // Same reason as above: the opening FORM tag must precede the included message bar and book
      // variables.
      out.flush();
      JspRuntimeLibrary.include(request, response, c.getPath("dev/Messagebar_inc.jsp"), out, true);
      JspRuntimeLibrary.include(request, response, c.getPath("dev/BookVars_inc.jsp"), out, true);
      // An absent attribute becomes the text null, so no option is marked selected unless a group
      // is itself named null, and the browser then shows the first option.
      String primary = String.valueOf(request.getAttribute("PrimaryGroupName"));
      // Keep is pre-checked, so the posted UID is kept unless the user picks Change.
      out.write("<TABLE>\n<TR><TD>" + html(res.getString("PosixAccount.UIDNumber")) + "</TD><TD><INPUT type=text name=\"_UIDNumber\" size=10 value=\""
          + html(request.getAttribute("UIDNumber")) + "\"></TD></TR>\n<TR><TD></TD><TD>"
          + "<INPUT type=radio name=\"_changeUID\" value=\"no\" checked>" + html(res.getString("PosixAccount.KeepUID")) + "<BR>\n"
          + "<INPUT type=radio name=\"_changeUID\" value=\"yes\">" + html(res.getString("PosixAccount.ChangeUID")) + "</TD></TR>\n"
          + "<TR><TD>" + html(res.getString("PosixAccount.PrimaryGroup")) + "</TD><TD><SELECT name=\"PrimaryGroupName\">\n");
      // Group Membership is read as the book held it, so the options list the groups the book
      // loaded.
      ArrayList groups = values(c.var("eDir$target$Group_Membership"));
      for (int i = 0; i < groups.size(); i++) {
        // Encoded because PrimaryGroupName is held URL-encoded; comparing encoded forms lets a
        // stored name match its option.
        String value = eMFrameUtils.urlEncode((String) groups.get(i));
        // The value attribute carries the encoded name, and the text shows the decoded one; both
        // are escaped.
        out.write("<OPTION value=\"" + html(value) + "\"" + (value.equals(primary) ? " selected" : "") + ">" + html(groups.get(i)) + "</OPTION>\n");
      }
      out.write("</SELECT></TD></TR>\n</TABLE>\n</FORM>\n</BODY>\n</HTML>\n");
    } catch (Throwable t) {
      // A SkipPageException ends rendering quietly; other throwables clear the buffer and go to
      // handlePageException.
      if (!(t instanceof SkipPageException)) {
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (jspPageContext != null) jspPageContext.handlePageException(t);
      }
    } finally {
      // Runs on every path, so the page context is always released.
      if (factory != null) factory.releasePageContext(jspPageContext);
    }
  }
}
