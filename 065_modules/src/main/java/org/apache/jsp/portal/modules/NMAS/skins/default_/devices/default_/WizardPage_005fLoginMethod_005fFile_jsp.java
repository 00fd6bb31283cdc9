/*
 * Serves all four wizard steps from one class by testing the suffix of the active page's object
 * id. _File, _License and _Name each write their own input, and any other id writes the wizard's
 * result table. The wizard and page come from the uiContext request attribute, and the header and
 * step counter are written first. The closing buttons are chosen separately, by whether the id
 * ends with _Results.
 */
package org.apache.jsp.portal.modules.NMAS.skins.default_.devices.default_;

import com.novell.plugin.imanutil.UIContext;
import com.novell.plugin.imanutil.UIWizard;
import com.novell.plugin.imanutil.UIWizardPage;
import com.novell.plugin.imanutil.tags.Table;
import com.novell.webaccess.common.JSPConduit;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

/**
 * Servlet for the pages of the login method wizard (NMAS.SelectLoginMethodTask's New, Wizard_LoginMethod):
 * NMAS/WizardPage_LoginMethod_File.jsp (the method file, methodFile: the path of its archive on the web server),
 * WizardPage_LoginMethod_License.jsp (the method's licence, licenseText), WizardPage_LoginMethod_Name.jsp (the method's
 * name, methodName, and createSequence: a login sequence of the same name) and WizardPage_LoginMethod_Results.jsp (the
 * wizard's result table); each under the wizard's header and step, with the wizard's buttons (Back, Next, Finish,
 * Cancel; Close on the results).
 */
public final class WizardPage_005fLoginMethod_005fFile_jsp extends org.apache.jasper.runtime.HttpJspBase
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
      // The attribute must hold a UIContext whose active page is a UIWizardPage with a UIWizard
      // parent; a missing or different object fails here and goes to handlePageException.
      UIContext ui = (UIContext) request.getAttribute("uiContext");
      UIWizardPage page = (UIWizardPage) ui.getActivePage();
      UIWizard wizard = (UIWizard) page.getParent();
      String id = page.getObjectId();
      // The step reads as current over total, for example (2 / 4) on the second of four steps.
      out.write(Page_005fLoginMethods_jsp.open(c, request, wizard.getHeaderText(), "")
                + "<P><B>" + JSPConduit.toDisplay(page.getSubHeaderText()) + "</B> (" + wizard.currentStep() + " / " + wizard.totalSteps() + ")</P>\n");
      // The suffix tests run in order and the first match wins. On the name step, the
      // create-sequence box is left out only when isPostLoginMethod is exactly true; otherwise it
      // starts checked only when createSequence is exactly true.
      if (id.endsWith("_File"))
        out.write("<P>Method file (path of its archive on the web server): <INPUT type=\"text\" name=\"methodFile\" size=\"60\" value=\""
                  + JSPConduit.toTag(Page_005fLoginMethods_jsp.val(c, request, "methodFile")) + "\"></P>\n");
      else if (id.endsWith("_License"))
        out.write("<PRE>" + JSPConduit.toDisplay(Page_005fLoginMethods_jsp.val(c, request, "licenseText")) + "</PRE>\n");
      else if (id.endsWith("_Name"))
        out.write("<P>Name: <INPUT type=\"text\" name=\"methodName\" size=\"40\" value=\"" + JSPConduit.toTag(Page_005fLoginMethods_jsp.val(c, request, "methodName")) + "\"></P>\n"
                  + ("true".equals(Page_005fLoginMethods_jsp.val(c, request, "isPostLoginMethod")) ? ""
                     : "<P><INPUT type=\"checkbox\" name=\"createSequence\" value=\"true\"" + ("true".equals(Page_005fLoginMethods_jsp.val(c, request, "createSequence")) ? " checked" : "")
                       + "> Create a login sequence of this name</P>\n"));
      else {
        Table table = wizard.getWizardResults();
        out.write("<TABLE border=\"1\" cellspacing=\"0\">\n");
        // Only columns 0 and 1 of each row are written, through Page_005fLoginMethods_jsp.cell;
        // any further columns of the table are not shown.
        for (int row = 0; row < table.getNumberOfRows(); row++)
          out.write("<TR>" + Page_005fLoginMethods_jsp.cell(table, row, 0) + Page_005fLoginMethods_jsp.cell(table, row, 1) + "</TR>\n");
        out.write("</TABLE>\n");
      }
      // Pages ending in _Results get a single Close button. Every other page, including an
      // unmatched id that fell into the table branch, gets the WIZARD buttons.
      out.write(Page_005fLoginMethods_jsp.close(id.endsWith("_Results") ? new String[][] { { "closeButton", "Close" } } : Page_005fLoginMethods_jsp.WIZARD));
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
