/*
 * Writes a page whose only content is a script that calls the parent frame's
 * getTemplateHomeDirectory with ten string arguments taken from conduit values. The arguments are
 * positional, so the order of the key array is what the parent function relies on.
 */
package org.apache.jsp.portal.modules.base.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

/**
 * Servlet for base/GetTemplateHomeDirectoryExchanger.jsp, the merge and error page of fw.GetTemplateHomeDirectory
 * (GetTemplateHomeDirectoryTask), which the create user page (base/CrtUserAcct.jsp) loads in its exchanger frame when a
 * template or user is chosen to copy from: it hands the task's answer to that page's getTemplateHomeDirectory(error,
 * volume, path, title, location, department, telephone, faxnumber, emailaddress, description).
 */
public final class GetTemplateHomeDirectoryExchanger_jsp extends org.apache.jasper.runtime.HttpJspBase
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
      JSPConduit c = JSPConduit.getJSPConduit(request);
      // HomeDirError is always the first argument and TemplateDescription the last; moving a key
      // shifts every parameter after it.
      String[] keys = { "HomeDirError", "HomeDirVolume", "HomeDirPath", "TemplateTitle", "TemplateLocation", "TemplateDepartment",
          "TemplateTelephone", "TemplateFaxNumber", "TemplateEmailAddress", "TemplateDescription" };
      StringBuffer args = new StringBuffer();
      // Each value is passed through toScript, wrapped in double quotes and separated by ", ",
      // with no separator before the first. For example, the values e, v and p would give "e",
      // "v", "p".
      for (int i = 0; i < keys.length; i++)
        args.append(i > 0 ? ", " : "").append('"').append(JSPConduit.toScript(c.var(keys[i]))).append('"');
      // args is a StringBuffer, which the string concatenation turns into its text.
      out.write("<HTML>\n<BODY>\n<SCRIPT>\n   parent.getTemplateHomeDirectory(" + args + ");\n</SCRIPT>\n</BODY>\n</HTML>\n");
    } catch (Throwable t) {
      // On failure the buffered output is cleared before the page context handles the error, so
      // the parent never receives a partial call.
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
