/*
 * Renders a one-step form for creating a workstation. It has three labelled text fields, an OK
 * button and a Cancel button, and it posts to webacc under a fixed task id. Each field's label
 * comes from the resource bundle and its value from the request, so a page shown again after an
 * error keeps what was typed.
 */
package org.apache.jsp.portal.modules.LinuxUserManagement.skins.default_.devices.default_;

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
 * Servlet for LinuxUserManagement/CreateWorkstation.jsp (the page of com.novell.LinuxUserManagement.modules.CreateWorkstation):
 * the workstation's name (workstationName), the container it is made in (workstationContext) and the UNIX configuration
 * object it belongs to (unixConfig), posted with nextState=createWorkstation; Cancel posts nextState=cancel. The task's
 * error (GeneralMsg.MsgTitle, GeneralMsg.MsgBody) is shown above the form with the values typed.
 */
public final class CreateWorkstation_jsp extends org.apache.jasper.runtime.HttpJspBase
 implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Handed to the JSP runtime through getDependants() as the page's source dependencies.
   */
  private static java.util.Vector dependants;

  public java.util.List getDependants() {
    return dependants;
  }

  /**
   * & is replaced first so the later entities are not double-escaped; a typed value such as a"b
   * becomes a&quot;b and stays inside its value attribute.
   */
  private static String html(Object o) {
    String s = o == null ? "" : o.toString();
    return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }

  /** A value of the request: parameter first, else attribute. */
  private static String str(HttpServletRequest request, String name) {
    // Never returns null. The posted value takes precedence, and the task's attribute is used only
    // when nothing was posted under that name.
    Object o = request.getParameter(name);
    if (o == null) o = request.getAttribute(name);
    return o == null ? "" : o.toString();
  }

  private static String field(ResourceBundle res, HttpServletRequest request, String name) {
    // Builds the label key as CreateWorkstation.Label. plus the field name, so workstationName
    // reads CreateWorkstation.Label.workstationName. Only the label and the value are escaped; the
    // name goes in raw and is always one of the three constants passed below.
    return "<TR><TD>" + html(res.getString("CreateWorkstation.Label." + name)) + "</TD><TD><INPUT type=text size=40 name=\"" + name
        + "\" value=\"" + html(str(request, name)) + "\"></TD></TR>\n";
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {
    JspFactory factory = null;
    PageContext jspPageContext = null;
    JspWriter out = null;
    try {
      factory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=utf-8");
      // Session on, 8192-character buffer, autoflush on; the buffer allows the catch block to
      // discard partial output.
      jspPageContext = factory.getPageContext(this, request, response, null, true, 8192, true);
      out = jspPageContext.getOut();
      // Request locale when given, else the server default; a missing key throws, and the catch
      // block below handles it.
      ResourceBundle res = ResourceBundle.getBundle("com.novell.LinuxUserManagement.modules.LinuxUserManagementResources",
          request.getLocale() == null ? Locale.getDefault() : request.getLocale());

      out.write("<HTML>\n<HEAD>\n<TITLE>" + html(res.getString("LinuxUserManagement.CreateWorkstation")) + "</TITLE>\n</HEAD>\n"
          + "<BODY bgcolor=\"#FFFFFF\">\n<H3>" + html(res.getString("LinuxUserManagement.CreateWorkstation")) + "</H3>\n");
      // The error block appears only with a non-empty title; the body is shown beneath it.
      if (str(request, "GeneralMsg.MsgTitle").length() > 0)
        out.write("<P><B>" + html(str(request, "GeneralMsg.MsgTitle")) + "</B><BR>" + html(str(request, "GeneralMsg.MsgBody")) + "</P>\n");
      // Neither submit button has a name, so the task tells OK from Cancel only by nextState. OK
      // leaves it at createWorkstation; Cancel's onclick sets it to cancel before the form
      // submits.
      out.write("<FORM name=\"form\" method=post action=\"webacc\">\n"
          + "<INPUT type=hidden name=\"taskId\" value=\"LinuxUserManagement.CreateWorkstation\">\n"
          + "<INPUT type=hidden name=\"nextState\" value=\"createWorkstation\">\n<TABLE>\n"
          + field(res, request, "workstationName") + field(res, request, "workstationContext") + field(res, request, "unixConfig")
          + "</TABLE>\n<INPUT type=submit value=\"" + html(res.getString("CreateWorkstation.OK")) + "\">\n"
          + "<INPUT type=submit value=\"" + html(res.getString("CreateWorkstation.Cancel"))
          + "\" onclick=\"this.form.nextState.value='cancel'\">\n</FORM>\n</BODY>\n</HTML>\n");
    } catch (Throwable t) {
      // A SkipPageException stops the page silently; any other throwable clears the buffer and
      // goes to the page context's error handling.
      if (!(t instanceof SkipPageException)) {
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (jspPageContext != null) jspPageContext.handlePageException(t);
      }
    } finally {
      // Releases the page context in every case, including failures.
      if (factory != null) factory.releasePageContext(jspPageContext);
    }
  }
}
