/*
 * Writes one constant block of JavaScript for a wizard panel, with a single server value spliced
 * in: the task id from the conduit, escaped for a double-quoted literal. The functions it defines
 * are the panel hooks the wizard's shared script calls: setup on load, a check before submit, and
 * an empty wizard-wide check.
 */
package org.apache.jsp.portal.modules.PKI.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspWriter;

/**
 * Servlet for PKI/CreateCertWizFinishPg_js.jsp, the script of the certificate wizards' summary panel: Back and
 * Finish are sent to the task (Finish creates the certificate), Next is off. The issue wizard's summary form is the
 * download form (taskId fw.DownloadFile, the issued file, target Wiz_HiddenFrame): its link "Download the certificate"
 * (handleClickOnDownload) posts it so, and Back or Finish send it to the wizard's task in this frame.
 */
public final class CreateCertWizFinishPg_005fjs_jsp extends WizPiece {

  protected void write(JSPConduit c, JspWriter out, HttpServletRequest request, HttpServletResponse response)
        throws Exception {
    // Backslashes are doubled before quotes are escaped, so a task id a"b\c becomes a\"b\\c; with
    // the calls reversed, the backslash added for the quote would be doubled too.
    // validateForm_PerPanel puts target back to _self because handleClickOnDownload may have left
    // it on Wiz_HiddenFrame.
    out.write("function setFocusAndInitializeForm()\n{\n"
        + "\tvar oNavData = new Object();\n"
        + "\tinitializePanel_Common();\n"
        + "\toNavData.disableNext = true;\n"
        + "\tparent.window.Wiz_NavigationFrame.updateNavigation( oNavData );\n}\n"
        + "function handleClickOnDownload()\n{\n"
        + "\tvar f = getMainWizForm();\n"
        + "\tf.taskId.value = \"fw.DownloadFile\";\n"
        + "\tf.target = \"Wiz_HiddenFrame\";\n"
        + "\tf.submit();\n}\n"
        + "function validateForm_PerPanel()\n{\n"
        + "\tvar sPB = getPBClicked();\n"
        + "\tvar f = getMainWizForm();\n"
        + "\tif (isDefined( f.taskId )) { f.taskId.value = \"" + c.var("taskId").replace("\\", "\\\\").replace("\"", "\\\"") + "\"; f.target = \"_self\"; }\n"
        + "\treturn( (\"WizPB_Finish\" == sPB) || (\"WizPB_Back\" == sPB) );\n}\n"
        + "function validateWizard_PerPanel()\n{\n}\n");
  }
}
