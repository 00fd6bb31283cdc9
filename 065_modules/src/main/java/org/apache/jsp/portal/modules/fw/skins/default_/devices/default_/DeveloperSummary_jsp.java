/*
 * Renders a read-only summary page from counted variables on the request's JSPConduit: bold
 * headings with bulleted lists under them. It ends with Back and Next image links that post
 * through the go script. When DF_Role.Count is above zero, each role gets its own heading and task
 * list. Otherwise one fixed heading is followed by a single flat list. Nothing is edited here; the
 * form only carries the routing fields for the next post.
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
 * Servlet for fw/DeveloperSummary.jsp, step 7 of the plug-in descriptor builder (task fw.Developer, state
 * DeveloperSummaryPage): each role of the module (DF_Role.Count, DF_RoleName.n) with its tasks and books
 * (DF_Task.Count.n, DF_TaskName.n.m), or, in a module without roles, all tasks and books (DF_Task.Count,
 * DF_TaskName.m). Next writes the descriptor (NextSummaryButton, fw.DeveloperFinish), Back returns to the books
 * (BackSummaryButton).
 */
public final class DeveloperSummary_jsp extends org.apache.jasper.runtime.HttpJspBase
 implements org.apache.jasper.runtime.JspSourceDependent {

  private static java.util.Vector dependants;

  public java.util.List getDependants() {
    return dependants;
  }

  /**
   * Prefixes "0" so that a blank value counts as 0 and "4" parses as "04", which is 4.
   */
  private static int count(JSPConduit c, String name) {
    return Integer.parseInt("0" + c.var(name).trim());
  }

  /**
   * The count variable is reread on every pass of the loop. With countName "DF_Task.Count.1" set
   * to 2 and prefix "DF_TaskName.1.", the items are DF_TaskName.1.0 and DF_TaskName.1.1. A count
   * of 0 still produces an empty UL pair.
   */
  private static String names(JSPConduit c, String countName, String prefix) {
    String s = "<UL>\n";
    for (int i = 0; i < count(c, countName); i++)
      s += "<LI class=\"mediumtext\">" + JSPConduit.toDisplay(c.var(prefix + i)) + "\n";
    return s + "</UL>\n";
  }

  /**
   * Both the image and the alt text are looked up by name, so "Back" reads Button.Back.image and
   * Button.Back.alt. The trailing newline separates adjacent links.
   */
  private static String button(JSPConduit c, String name, String script) {
    return "<A href=\"#\" onClick=\"" + script + "();return false\"><IMG src=\"" + c.getModulesUrl() + "/dev/images/"
        + c.string("Button." + name + ".image") + "\" alt=\"" + c.string("Button." + name + ".alt") + "\" title=\""
        + c.string("Button." + name + ".alt") + "\" border=0></A>\n";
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
      c.stringTable("DevResources");
      c.stringTable("FwResources");

      out.write("<HTML>\n<HEAD>\n<TITLE>" + JSPConduit.toDisplay(c.string("DevelopersForm.Task.DisplayName")) + "</TITLE>\n"
          + "<LINK href=\"" + c.getModulesUrl() + "/dev/css/hf_style.css\" rel=\"styleSheet\" type=\"text/css\">\n"
          + "<SCRIPT language=\"JavaScript\">\n"
          + "function go(merge, state, button)\n{\n   var form = document.DeveloperSummaryForm;\n"
          + "   form.elements[\"merge\"].value = merge;\n   form.elements[\"nextState\"].value = state;\n"
          + "   form.elements[\"Task.SelectedButton\"].value = button;\n   form.submit();\n}\n"
          + "function nextSelected() { go(\"fw.DeveloperFinish\", \"DeveloperFinishPage\", \"NextSummaryButton\"); }\n"
          + "function backSelected() { go(\"fw.DeveloperBookList\", \"DeveloperBookListPage\", \"BackSummaryButton\"); }\n"
          + "</SCRIPT>\n</HEAD>\n<BODY bgcolor=\"#FFFFFF\">\n"
          + "<FORM name=\"DeveloperSummaryForm\" method=\"post\" action=\"webacc\">\n"
          + "<INPUT type=hidden name=\"taskId\" value=\"fw.Developer\">\n"
          + "<INPUT type=hidden name=\"merge\" value=\"\">\n"
          + "<INPUT type=hidden name=\"error\" value=\"dev.GenErr\">\n"
          + "<INPUT type=hidden name=\"User.context\" value=\"" + JSPConduit.toDisplay(c.var("User.context")) + "\">\n"
          + "<INPUT type=hidden name=\"nextState\" value=\"\">\n"
          + "<INPUT type=hidden name=\"Task.SelectedButton\" value=\"\">\n");
      c.set("WizardHeader.title", JSPConduit.toDisplay(c.string("DevelopersForm.Wizard.Header")));
      c.set("WizardHeader.subtitle", JSPConduit.toDisplay(c.string("Schema.Step7")));
      c.set("WizardHeader.instruction", JSPConduit.toDisplay(c.string("DevelopersForm.Summary.Step")));
      JspRuntimeLibrary.include(request, response, c.getPath("dev/WizardHeader_inc.jsp"), out, true);
      out.write("<P class=\"instructions\">" + JSPConduit.toDisplay(c.string("DevelopersForm.Summary.Instruction")) + "</P>\n");
      // With DF_Role.Count set to 2, this writes the heading DF_RoleName.0 and the list from
      // DF_Task.Count.0 and DF_TaskName.0.m, then the same for index 1.
      int roles = count(c, "DF_Role.Count");
      for (int i = 0; i < roles; i++)
        out.write("<P class=\"mediumtext\"><B>" + JSPConduit.toDisplay(c.var("DF_RoleName." + i)) + "</B></P>\n"
            + names(c, "DF_Task.Count." + i, "DF_TaskName." + i + "."));
      // Reached only when no roles were counted, so the per-role layout and the flat layout never
      // both appear. The flat list uses the unsuffixed DF_Task.Count and DF_TaskName.m.
      if (roles == 0)
        out.write("<P class=\"mediumtext\"><B>" + JSPConduit.toDisplay(c.string("DevelopersForm.Summary.NoRoles")) + "</B></P>\n"
            + names(c, "DF_Task.Count", "DF_TaskName."));
      // Back comes before Next in the button cell, and the cancel include follows both.
      out.write("<TABLE width=\"85%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\"><TR><TD class=\"ruleabove\">\n"
          + button(c, "Back", "backSelected") + button(c, "Next", "nextSelected"));
      JspRuntimeLibrary.include(request, response, c.getPath("dev/Cancel_inc.jsp"), out, true);
      out.write("\n</TD></TR></TABLE>\n</FORM>\n</BODY>\n</HTML>\n");
    } catch (Throwable t) {
      // Any failure except SkipPageException clears the buffered page and is handed to the page
      // context's error handling.
      if (!(t instanceof SkipPageException)) {
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (jspPageContext != null) jspPageContext.handlePageException(t);
      }
    } finally {
      // Always gives the page context back to the factory.
      if (factory != null) factory.releasePageContext(jspPageContext);
    }
  }
}
