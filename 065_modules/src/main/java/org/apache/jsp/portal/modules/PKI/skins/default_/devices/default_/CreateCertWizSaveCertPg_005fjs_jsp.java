/*
 * Writes the save panel's hooks as constant JavaScript with no server values, so every request
 * gets the same text.
 */
package org.apache.jsp.portal.modules.PKI.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspWriter;

/**
 * Servlet for PKI/CreateCertWizSaveCertPg_js.jsp, the script of the issue wizard's save panel (the certificate is
 * issued on the way to it): Back and Next (to the download on the summary panel) are sent to the task, Finish is off.
 */
public final class CreateCertWizSaveCertPg_005fjs_jsp extends WizPiece {

  protected void write(JSPConduit c, JspWriter out, HttpServletRequest request, HttpServletResponse response)
        throws Exception {
    // Only Finish is dimmed. validateForm_PerPanel lets the form go for Next or Back and returns
    // false for any other button name, and validateWizard_PerPanel does nothing.
    out.write("function setFocusAndInitializeForm()\n{\n"
        + "\tvar oNavData = new Object();\n"
        + "\tinitializePanel_Common();\n"
        + "\toNavData.disableFinish = true;\n"
        + "\tparent.window.Wiz_NavigationFrame.updateNavigation( oNavData );\n}\n"
        + "function validateForm_PerPanel()\n{\n"
        + "\tvar sPB = getPBClicked();\n"
        + "\treturn( (\"WizPB_Next\" == sPB) || (\"WizPB_Back\" == sPB) );\n}\n"
        + "function validateWizard_PerPanel()\n{\n}\n");
  }
}
