/*
 * Renders a page that lists the available files as radio buttons and, after a load, shows the
 * policies read from the chosen file. It reads a comma-separated file list, the delimited
 * name/policy string and the error messages from request attributes. The form posts back to the
 * same task with fixed upload parameters. An absent file-list attribute is treated differently
 * from an empty one: the first offers a link to fetch the list, the second says there are none.
 */
package org.apache.jsp.portal.modules.wanman.skins.default_.devices.default_;

import java.net.URLEncoder;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

/**
 * Servlet for wanman/PolicyFiles.jsp, the page of the task wanman.ListPolicyFiles (merge-template
 * wanman.PolicyFiles, com.novell.snapins.wanman.ListPolicyFiles). The task lists the files of the web
 * application's WEB-INF/misc/wanman comma-separated under the name templates.WanmanResources gives
 * WanmanSnapinConstants.PolicyFileList; with action=upload, LoadLocalFile=1 and PolicyToLoad=<file> it reads the
 * file's policies and puts their names (PolicyName.N / PolicyName.Count), the policies as the policies page takes
 * them (WanmanSnapinConstants.AllPolicies / PolicyCount) and the parser's messages (PolicyError.N /
 * PolicyError.count).
 */
public final class PolicyFiles_jsp extends org.apache.jasper.runtime.HttpJspBase
 implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Never assigned in this class, so getDependants returns null.
   */
  private static java.util.Vector dependants;

  public java.util.List getDependants() {
    return dependants;
  }

  /**
   * Escapes the four markup-significant characters with the ampersand first, and maps null to an
   * empty string.
   */
  private static String html(Object o) {
    String s = o == null ? "" : o.toString();
    return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }

  /**
   * An absent attribute reads as the empty string.
   */
  private static String str(HttpServletRequest request, String name) {
    Object o = request.getAttribute(name);
    return o == null ? "" : o.toString();
  }

  /**
   * An absent count means zero. A non-numeric count throws NumberFormatException, which the catch
   * passes to handlePageException.
   */
  private static int count(HttpServletRequest request, String name) {
    return str(request, name).length() == 0 ? 0 : Integer.parseInt(str(request, name));
  }

  /**
   * URL-encodes the name for the query and HTML-escapes both the encoded and the raw name.
   */
  private static String link(String object) throws java.io.IOException {
    return "<A href=\"webacc?taskId=fw.ModifyObject&amp;targetNames=" + html(URLEncoder.encode(object, "UTF-8")) + "\">" + html(object) + "</A>";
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
      ResourceBundle res = ResourceBundle.getBundle("templates.WanmanResources", request.getLocale() == null ? Locale.getDefault() : request.getLocale());
      String title = res.getString("wanman.ListPolicyFiles");
      String list = str(request, res.getString("WanmanSnapinConstants.PolicyFileList"));
      // The guard is needed because "".split(",") returns a single empty element, which would
      // render one blank radio button. Names are not trimmed, so "a, b" yields "a" and " b".
      String[] files = list.length() == 0 ? new String[0] : list.split(",");
      String delim = res.getString("WanmanSnapinConstants.Delimiter");
      String all = str(request, res.getString("WanmanSnapinConstants.AllPolicies"));
      // A literal delimiter match with trailing empty pieces kept. Only whole pairs are printed
      // below.
      String[] parts = all.length() == 0 ? new String[0] : all.split(java.util.regex.Pattern.quote(delim), -1);
      out.write("<HTML>\n<HEAD>\n<TITLE>" + html(title) + "</TITLE>\n</HEAD>\n<BODY bgcolor=\"#FFFFFF\">\n<H3>" + html(title) + "</H3>\n");
      for (int i = 0; i < count(request, "PolicyError.count"); i++)
        out.write("<P>" + html(str(request, "PolicyError." + i)) + "</P>\n");
      // The loaded section depends on the count of names, not on the policy string. The file name
      // in its heading comes from the request parameter that was posted, not from an attribute.
      if (count(request, "PolicyName.Count") > 0) {
        out.write("<H4>" + html(res.getString("WanmanSnapin.PolicyFiles.Loaded")) + " " + html(request.getParameter("PolicyToLoad")) + "</H4>\n<TABLE>\n");
        // For ["n1","p1","n2","p2",""] two rows are printed and the trailing empty piece is
        // ignored.
        for (int i = 0; i + 1 < parts.length; i += 2)
          out.write("<TR><TD valign=top><B>" + html(parts[i]) + "</B></TD><TD><PRE>" + html(parts[i + 1]) + "</PRE></TD></TR>\n");
        out.write("</TABLE>\n");
      }
      // Every submit repeats the upload action with LoadLocalFile=1, so the same form both selects
      // a file and loads it.
      out.write("<FORM name=\"form\" method=post action=\"webacc\">\n"
          + "<INPUT type=hidden name=\"taskId\" value=\"wanman.ListPolicyFiles\">\n"
          + "<INPUT type=hidden name=\"merge\" value=\"wanman.PolicyFiles\">\n"
          + "<INPUT type=hidden name=\"action\" value=\"upload\">\n"
          + "<INPUT type=hidden name=\"LoadLocalFile\" value=\"1\">\n<TABLE>\n");
      // The first file is pre-checked so a submit always carries a PolicyToLoad value.
      for (int i = 0; i < files.length; i++)
        out.write("<TR><TD><INPUT type=radio name=\"PolicyToLoad\" value=\"" + html(files[i]) + "\"" + (i == 0 ? " checked" : "") + "> " + html(files[i]) + "</TD></TR>\n");
      // The attribute is null only when the list has not been produced yet, and then a link to
      // fetch it is offered. An attribute that is present but empty means the folder holds no
      // files.
      if (files.length == 0 && request.getAttribute(res.getString("WanmanSnapinConstants.PolicyFileList")) == null)
        out.write("<TR><TD><A href=\"webacc?taskId=wanman.ListPolicyFiles&amp;merge=wanman.PolicyFiles\">" + html(res.getString("WanmanSnapin.PolicyFiles.List")) + "</A></TD></TR>\n");
      else if (files.length == 0)
        out.write("<TR><TD>" + html(res.getString("WanmanSnapin.PolicyFiles.None")) + "</TD></TR>\n");
      out.write("</TABLE>\n<INPUT type=submit name=\"load\" value=\"" + html(res.getString("WanmanSnapin.PolicyFiles.Button")) + "\">\n</FORM>\n</BODY>\n</HTML>\n");
    } catch (Throwable t) {
      // SkipPageException ends the page quietly. Other errors clear buffered output before the
      // error page.
      if (!(t instanceof SkipPageException)) {
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (jspPageContext != null) jspPageContext.handlePageException(t);
      }
    } finally {
      // Always releases the page context.
      if (factory != null) factory.releasePageContext(jspPageContext);
    }
  }
}
