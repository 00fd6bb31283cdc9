/*
 * Lists LAN areas from numbered request attributes as checkboxes with links, and posts the checked
 * ones to the delete task as a numbered list. The server writes one empty hidden deleteObjects
 * slot per area. On submit, the script copies the checked values into the first slots in order, so
 * the task reads a compact list and its count. The outcome of a previous deletion, either success
 * with the deleted names or an error, appears above the form.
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
 * Servlet for wanman/DeleteLanArea.jsp, the page of the task wanman.DeleteObjectTask (merge-template
 * wanman.DeleteLanArea, com.novell.snapins.wanman.DeleteObjectTask). The task lists the LAN areas as
 * WanmanObjects.lanArea.N / WanmanObjects.lanArea.count; with action=doDelete it deletes deleteObjects.0 ..
 * deleteObjects.(count-1) (deleteObjects.count), names them as wasDeleted.N / wasDeleted.count and sets
 * WanmanSnapin.ShowSuccess / WanmanSnapin.SuccessMsg (a key of templates.WanmanResources) or WanmanSnapin.Error /
 * ErrorTitle / ErrorMsg. The form's script numbers the ticked areas in that form.
 */
public final class DeleteLanArea_jsp extends org.apache.jasper.runtime.HttpJspBase
 implements org.apache.jasper.runtime.JspSourceDependent {

  private static java.util.Vector dependants;

  public java.util.List getDependants() {
    return dependants;
  }

  /**
   * HTML-escapes text for content and double-quoted attributes, with null printed as nothing.
   */
  private static String html(Object o) {
    String s = o == null ? "" : o.toString();
    return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }

  /**
   * Reads a request attribute as text, with absent read as the empty string.
   */
  private static String str(HttpServletRequest request, String name) {
    Object o = request.getAttribute(name);
    return o == null ? "" : o.toString();
  }

  /**
   * Turns a count attribute into an int, reading absent or empty as 0 so the loops below run zero
   * times. Non-numeric text throws NumberFormatException, which ends in the page's exception
   * handling.
   */
  private static int count(HttpServletRequest request, String name) {
    return str(request, name).length() == 0 ? 0 : Integer.parseInt(str(request, name));
  }

  /**
   * URL-encodes the name for the query and HTML-escapes it for the attribute and the link text;
   * for example, "a b" becomes targetNames=a+b.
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
      String title = res.getString("wanman.DeleteObjectTask");
      // numberChecked fills deleteObjects.0 onward with the values of the checked boxes only. For
      // example, with areas 0 to 2 and only 0 and 2 checked, slots 0 and 1 get those names and the
      // count becomes 2. With nothing checked the count is the empty string, not 0, and slots past
      // the count keep their empty values.
      out.write("<HTML>\n<HEAD>\n<TITLE>" + html(title) + "</TITLE>\n<SCRIPT>\nfunction numberChecked(f)\n{\n   var n = 0;\n"
          + "   for (var i = 0; f[\"area\" + i] != null; i++)\n      if (f[\"area\" + i].checked) { f[\"deleteObjects.\" + n].value = f[\"area\" + i].value; n++; }\n"
          + "   f[\"deleteObjects.count\"].value = n == 0 ? \"\" : n;\n}\n</SCRIPT>\n</HEAD>\n<BODY bgcolor=\"#FFFFFF\">\n<H3>" + html(title) + "</H3>\n");
      // Error and success are tested separately, so both lines appear if both flags are "true".
      if ("true".equals(str(request, "WanmanSnapin.Error")))
        out.write("<P><B>" + html(str(request, "WanmanSnapin.ErrorTitle")) + "</B> " + html(str(request, "WanmanSnapin.ErrorMsg")) + "</P>\n");
      if ("true".equals(str(request, "WanmanSnapin.ShowSuccess"))) {
        // SuccessMsg holds a bundle key, not text; an unknown key throws MissingResourceException.
        out.write("<P><B>" + html(res.getString(str(request, "WanmanSnapin.SuccessMsg"))) + "</B>");
        // The deleted names follow the message, separated by spaces; the count is parsed again on
        // each pass.
        for (int i = 0; i < count(request, "wasDeleted.count"); i++)
          out.write(" " + html(str(request, "wasDeleted." + i)));
        out.write("</P>\n");
      }
      // This number sets how many rows, checkboxes and hidden slots are written, and the script
      // needs one slot per row.
      int areas = count(request, "WanmanObjects.lanArea.count");
      // action=doDelete is always sent, so every submission is a delete request, even with nothing
      // checked.
      out.write("<FORM name=\"form\" method=post action=\"webacc\" onsubmit=\"numberChecked(this)\">\n"
          + "<INPUT type=hidden name=\"taskId\" value=\"wanman.DeleteObjectTask\">\n"
          + "<INPUT type=hidden name=\"merge\" value=\"wanman.DeleteLanArea\">\n"
          + "<INPUT type=hidden name=\"action\" value=\"doDelete\">\n"
          + "<INPUT type=hidden name=\"deleteObjects.count\" value=\"\">\n<TABLE>\n");
      // Row i pairs slot deleteObjects.i with checkbox area i. The checkbox value is the escaped
      // area name that the script copies, and the label links to that area.
      for (int i = 0; i < areas; i++)
        out.write("<TR><TD><INPUT type=hidden name=\"deleteObjects." + i + "\" value=\"\"><INPUT type=checkbox name=\"area" + i + "\" value=\""
            + html(str(request, "WanmanObjects.lanArea." + i)) + "\"> " + link(str(request, "WanmanObjects.lanArea." + i)) + "</TD></TR>\n");
      // With no areas, only a notice row is written; the delete button is still shown.
      if (areas == 0)
        out.write("<TR><TD>" + html(res.getString("WanmanSnapin.Delete.None")) + "</TD></TR>\n");
      out.write("</TABLE>\n<INPUT type=submit name=\"delete\" value=\"" + html(res.getString("WanmanSnapin.Delete.Button")) + "\">\n</FORM>\n</BODY>\n</HTML>\n");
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
