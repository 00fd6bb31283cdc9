/*
 * Renders the first page of a wizard as one HTML form that posts to webacc under task
 * fw.Developer. Its text comes from the DevelopersForm keys of the string tables loaded through
 * the request's JSPConduit. Two includes supply the shared wizard header and the cancel control.
 * The only way forward is the nextSelected script, which fills three empty hidden routing fields
 * and then submits the form.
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
 * Servlet for fw/DeveloperIntro.jsp, the first page of the plug-in descriptor builder (task fw.Developer,
 * com.novell.emframe.fw.DeveloperTask, state DeveloperIntroPage): says what the wizard builds; Next posts the
 * state DeveloperFilePage with the button NextIntroButton and shows fw.DeveloperFile.
 */
public final class DeveloperIntro_jsp extends org.apache.jasper.runtime.HttpJspBase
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
      // Asks for a session-bound page context with an 8192-character output buffer and auto-flush.
      // Output goes through this buffer, which is what lets the error path below throw away a page
      // that is only partly written.
      jspPageContext = factory.getPageContext(this, request, response, null, true, 8192, true);
      out = jspPageContext.getOut();
      // Both string tables are loaded before the first c.string lookup, so every key used later
      // resolves against them.
      JSPConduit c = JSPConduit.getJSPConduit(request);
      c.stringTable("DevResources");
      c.stringTable("FwResources");

      // merge, nextState and Task.SelectedButton are written empty, and only nextSelected fills
      // them before submit. User.context passes through toDisplay because it lands inside an
      // attribute value.
      out.write("<HTML>\n<HEAD>\n<TITLE>" + JSPConduit.toDisplay(c.string("DevelopersForm.Task.DisplayName")) + "</TITLE>\n"
          + "<LINK href=\"" + c.getModulesUrl() + "/dev/css/hf_style.css\" rel=\"styleSheet\" type=\"text/css\">\n"
          + "<SCRIPT language=\"JavaScript\">\n"
          + "function nextSelected()\n{\n   var form = document.DeveloperIntroForm;\n"
          + "   form.elements[\"merge\"].value = \"fw.DeveloperFile\";\n"
          + "   form.elements[\"nextState\"].value = \"DeveloperFilePage\";\n"
          + "   form.elements[\"Task.SelectedButton\"].value = \"NextIntroButton\";\n"
          + "   form.submit();\n}\n</SCRIPT>\n</HEAD>\n<BODY bgcolor=\"#FFFFFF\">\n"
          + "<FORM name=\"DeveloperIntroForm\" method=\"post\" action=\"webacc\">\n"
          + "<INPUT type=hidden name=\"taskId\" value=\"fw.Developer\">\n"
          + "<INPUT type=hidden name=\"merge\" value=\"\">\n"
          + "<INPUT type=hidden name=\"error\" value=\"dev.GenErr\">\n"
          + "<INPUT type=hidden name=\"User.context\" value=\"" + JSPConduit.toDisplay(c.var("User.context")) + "\">\n"
          + "<INPUT type=hidden name=\"nextState\" value=\"\">\n"
          + "<INPUT type=hidden name=\"Task.SelectedButton\" value=\"\">\n");
      // The three WizardHeader values are stored on the conduit before the header include runs, so
      // they are in place when that page renders.
      c.set("WizardHeader.title", JSPConduit.toDisplay(c.string("DevelopersForm.Wizard.Header")));
      c.set("WizardHeader.subtitle", JSPConduit.toDisplay(c.string("DevelopersForm.Intro.Step")));
      c.set("WizardHeader.instruction", JSPConduit.toDisplay(c.string("DevelopersForm.Intro.Instruction")));
      JspRuntimeLibrary.include(request, response, c.getPath("dev/WizardHeader_inc.jsp"), out, true);
      // onClick returns false so the "#" href is never followed; the scripted submit is the only
      // thing that leaves the page.
      out.write("<P class=\"mediumtext\">" + JSPConduit.toDisplay(c.string("DevelopersForm.Intro.Text")) + "</P>\n"
          + "<TABLE width=\"85%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\"><TR><TD class=\"ruleabove\">\n"
          + "<A href=\"#\" onClick=\"nextSelected();return false\"><IMG src=\"" + c.getModulesUrl() + "/dev/images/"
          + c.string("Button.Next.image") + "\" alt=\"" + c.string("Button.Next.alt") + "\" title=\""
          + c.string("Button.Next.alt") + "\" border=0></A>");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/Cancel_inc.jsp"), out, true);
      out.write("\n</TD></TR></TABLE>\n</FORM>\n</BODY>\n</HTML>\n");
    } catch (Throwable t) {
      // Any Throwable other than SkipPageException discards the buffered output and goes to the
      // page context's error handling. A SkipPageException ends the page with whatever was already
      // written.
      if (!(t instanceof SkipPageException)) {
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (jspPageContext != null) jspPageContext.handlePageException(t);
      }
    } finally {
      // Runs on every path, so the page context always goes back to the factory that issued it.
      if (factory != null) factory.releasePageContext(jspPageContext);
    }
  }
}
