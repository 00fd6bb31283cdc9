/*
 * Renders the ER task's new-link form for the current partition. Both the source SELECT and the
 * destination list are filled from the tree's "NCP Server" objects. Chosen destinations are also
 * sent as one '+'-joined dests value by a browser script. The allDests box starts unchecked and
 * encrypt starts checked, and OK or Cancel is sent as actionID. Errors while listing servers clear
 * the buffer and are handed to the page context.
 */
package org.apache.jsp.portal.modules.ER.skins.default_.devices.default_;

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
 * Servlet for ER/NewLinks.jsp (merge ER.NewLinks of com.novell.admin.er.ER_Task): a new link of the partition between a
 * server (source) and the servers chosen (dests, joined by +) or all its replicas (allDests), encrypted or not
 * (encrypt); OK adds it and goes back to ER.EditPart.
 */
public final class NewLinks_jsp extends org.apache.jasper.runtime.HttpJspBase
 implements org.apache.jasper.runtime.JspSourceDependent {

  private static java.util.Vector dependants;

  public java.util.List getDependants() {
    return dependants;
  }

  /**
   * & is replaced first so the entities for <, > and " are not escaped again. Null gives "".
   */
  private static String html(Object o) {
    String s = o == null ? "" : o.toString();
    return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }

  /** A value the task set on the request: parameter first (I18NServletRequest.setParameter), else attribute. */
  private static String str(HttpServletRequest request, String name) {
    // A parameter is preferred over an attribute. When neither exists the result is "", never
    // null.
    Object o = request.getParameter(name);
    if (o == null) o = request.getAttribute(name);
    return o == null ? "" : o.toString();
  }

  private static String button(ResourceBundle res, String id) {
    // The label comes from ER.Button.<id> and the submitted actionID is <id>.
    return "<BUTTON type=submit name=\"actionID\" value=\"" + id + "\">" + html(res.getString("ER.Button." + id)) + "</BUTTON>\n";
  }

  /** Options of the tree's objects of a class (com.novell.admin.rosalind.Utils, set up by the task), by unrooted name. */
  private static String options(String objectClass) throws Exception {
    StringBuffer b = new StringBuffer();
    // Every element is cast to ObjectEntry, so any other type throws into _jspService's catch. No
    // objects means no options.
    for (Object o : com.novell.admin.rosalind.Utils.getAllObjectsOfClass(objectClass)) {
      String name = com.novell.admin.rosalind.Utils.getNs().getUnrootedName((com.novell.application.console.snapin.ObjectEntry) o);
      b.append("<OPTION value=\"" + html(name) + "\">" + html(name) + "</OPTION>\n");
    }
    return b.toString();
  }

  /** A multiple list whose selected values are sent joined by '+' in the hidden field of the given name. */
  private static String joinedList(String field, String objectClass) throws Exception {
    // The hidden field is named field and the SELECT is named field + "List", so both are posted:
    // the SELECT as one parameter per chosen option and the hidden field as the joined string. For
    // example, choosing B and C sets dests to "B+C". Because field is also written into
    // this.form.<field> in script, it must be a valid script identifier.
    return "<INPUT type=hidden name=\"" + field + "\" value=\"\">\n<SELECT multiple size=6 name=\"" + field + "List\""
        + " onchange=\"var s = ''; for (var i = 0; i < this.options.length; i++) if (this.options[i].selected) s += (s ? '+' : '')"
        + " + this.options[i].value; this.form." + field + ".value = s;\">\n" + options(objectClass) + "</SELECT><BR>\n";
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
      ResourceBundle res = ResourceBundle.getBundle("com.novell.admin.er.ER_Resources", request.getLocale() == null ? Locale.getDefault() : request.getLocale());

      out.write("<HTML>\n<HEAD>\n<TITLE>" + html(res.getString("ER.Task.ER_Task")) + "</TITLE>\n</HEAD>\n<BODY bgcolor=\"#FFFFFF\">\n"
          + "<H3>" + html(res.getString("ER.Task.ER_Task")) + "</H3>\n<H4>" + html(res.getString("ER.Page.NewLinks")) + "</H4>\n");
      if (str(request, "GeneralMsg.MsgTitle").length() > 0)
        out.write("<P><B>" + html(str(request, "GeneralMsg.MsgTitle")) + "</B><BR><PRE>" + html(str(request, "GeneralMsg.MsgBody")) + "</PRE></P>\n");
      out.write("<FORM name=\"form\" method=post action=\"webacc\">\n"
          + "<INPUT type=hidden name=\"taskId\" value=\"ER.ER_Task\">\n"
          + "<INPUT type=hidden name=\"iam\" value=\"ER.NewLinks\">\n");
      // The page is assembled in one string before it is written, so a failure in either options
      // call leaves none of this section in the output. The server list is fetched twice, once for
      // source and once inside joinedList.
      out.write("<P>" + html(res.getString("ER.Label.Partition")) + " " + html(str(request, "Partition")) + "</P>\n<P>"
          + html(res.getString("ER.Label.Source")) + "</P>\n<SELECT name=\"source\">\n" + options("NCP Server") + "</SELECT>\n<P>"
          + html(res.getString("ER.Label.Destinations")) + "</P>\n" + joinedList("dests", "NCP Server")
          + "<P><INPUT type=checkbox name=\"allDests\" value=\"true\"> " + html(res.getString("ER.Label.AllDests")) + "</P>\n"
          + "<P><INPUT type=checkbox name=\"encrypt\" value=\"true\" checked> " + html(res.getString("ER.Label.Encrypted")) + "</P>\n"
          + button(res, "OK") + button(res, "Cancel"));

      out.write("</FORM>\n</BODY>\n</HTML>\n");
    } catch (Throwable t) {
      if (!(t instanceof SkipPageException)) {
        // Drops unflushed output so the error handling starts clean. SkipPageException is not
        // handled.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (jspPageContext != null) jspPageContext.handlePageException(t);
      }
    } finally {
      // Always returns the page context to the factory.
      if (factory != null) factory.releasePageContext(jspPageContext);
    }
  }
}
