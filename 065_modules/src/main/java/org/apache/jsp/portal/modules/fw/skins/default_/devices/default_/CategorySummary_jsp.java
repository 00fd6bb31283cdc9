/*
 * Builds the summary step of a category wizard from conduit values and posts back to the running
 * task. The page opens a form with the task id and the default finish state, then fills and
 * includes the shared wizard header. It lists the category name and its assigned roles, then adds
 * the bar, a Back link, a Finish image button and the cancel include. Output goes through a Jasper
 * page context, and its buffer is cleared on failure before the error is handed on.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import org.apache.jasper.runtime.JspRuntimeLibrary;

/**
 * Servlet for fw/CategorySummary.jsp, the last page of Create Category (com.novell.emframe.fw.CreateCategoryTask, state
 * nextSummary): the category's name (CategoryName) and the roles assigned to it (AssignedRoles.i.ShortName). Finish
 * creates it (state finishCategoryWizard), Back returns to its roles (state backSummary, fw.CategoryRole).
 */
public final class CategorySummary_jsp extends org.apache.jasper.runtime.HttpJspBase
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
      // An 8192-byte buffer with auto-flush; this buffer is what lets the error path discard
      // partial output.
      jspPageContext = factory.getPageContext(this, request, response, null, true, 8192, true);
      out = jspPageContext.getOut();
      JSPConduit c = JSPConduit.getJSPConduit(request);
      c.stringTable("DevResources");
      c.stringTable("FwResources");
      out.write("<HTML>\n<HEAD>\n<TITLE>" + JSPConduit.toHTML(c.string("CreateCategory.WizardTitle")) + "</TITLE>\n<LINK href=\""
          + c.getModulesUrl() + "/dev/css/hf_style.css\" rel=\"styleSheet\" type=\"text/css\">\n</HEAD>\n<BODY>\n"
          + "<FORM name=\"CategorySummaryForm\" method=\"post\" action=\"webacc\">\n"
          + "<INPUT type=\"hidden\" name=\"taskId\" value=\"" + JSPConduit.toHTML(c.var("taskId")) + "\">\n"
          + "<INPUT type=\"hidden\" name=\"merge\" value=\"dev.GenConf\">\n<INPUT type=\"hidden\" name=\"error\" value=\"dev.GenErr\">\n"
          + "<INPUT type=\"hidden\" name=\"nextState\" value=\"finishCategoryWizard\">\n");
      // The header values must be in the conduit before the include below runs in the same request
      // and reads them.
      c.set("WizardHeader.title", JSPConduit.toHTML(c.string("CreateCategory.WizardTitle")));
      c.set("WizardHeader.subtitle", JSPConduit.toHTML(c.string("CreateCategory.Summary")));
      JspRuntimeLibrary.include(request, response, c.getPath("dev/WizardHeader_inc.jsp"), out, true);
      out.write("<TABLE border=\"0\" cellpadding=\"3\">\n<TR><TD class=\"mediumtext\"><B>" + JSPConduit.toHTML(c.string("CreateCategory.CategoryName"))
          + "</B></TD><TD class=\"mediumtext\">" + JSPConduit.toHTML(c.var("CategoryName")) + "</TD></TR>\n<TR><TD class=\"mediumtext\" valign=\"top\"><B>"
          + JSPConduit.toHTML(c.string("CreateCategory.Roles")) + "</B></TD><TD class=\"mediumtext\">");
      // The count defaults to zero: a value that doesn't parse as an int is swallowed by the
      // catch, and the page then shows the no-role message instead of failing.
      int n = 0;
      try {
        n = Integer.parseInt(c.var("AssignedRole.Count"));
      } catch (NumberFormatException e) {
      }
      if (n == 0)
        out.write(JSPConduit.toHTML(c.string("CategoryRole.NoRoleAssignment")));
      for (int i = 0; i < n; i++)
        out.write(JSPConduit.toHTML(c.var("AssignedRoles." + i + ".ShortName")) + "<BR>");
      out.write("</TD></TR>\n</TABLE>\n");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/Bar_inc.jsp"), out, true);
      // Back reuses the same form. The link rewrites merge to fw.CategoryRole and nextState to
      // backSummary in the browser and then submits. Finish, an image input, posts the hidden
      // defaults finishCategoryWizard and dev.GenConf unchanged.
      out.write("<A href=\"#\" onclick=\"document.CategorySummaryForm.merge.value='fw.CategoryRole'; document.CategorySummaryForm.nextState.value='backSummary';"
          + " document.CategorySummaryForm.submit(); return false;\"><IMG src=\"" + c.getModulesUrl() + "/dev/images/" + c.string("Button.Back.image")
          + "\" alt=\"" + JSPConduit.toHTML(c.string("Button.Back.alt")) + "\" border=\"0\"></A>\n"
          + "<INPUT type=\"image\" name=\"Finish\" src=\"" + c.getModulesUrl() + "/dev/images/" + c.string("Button.Finish.image")
          + "\" alt=\"" + JSPConduit.toHTML(c.string("Button.Finish.alt")) + "\" border=\"0\">\n");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/Cancel_inc.jsp"), out, true);
      out.write("</FORM>\n</BODY>\n</HTML>\n");
    } catch (Throwable t) {
      // A SkipPageException ends the page quietly; anything else drops buffered output and goes to
      // the page context's error handling.
      if (!(t instanceof SkipPageException)) {
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (jspPageContext != null) jspPageContext.handlePageException(t);
      }
    } finally {
      // The page context is released on every path, even after a failure.
      if (factory != null) factory.releasePageContext(jspPageContext);
    }
  }

}
