/*
 * Writes bare JavaScript with no SCRIPT tags, meant to go inside the script element that
 * panelStart opens for a panel's script page.
 */
package org.apache.jsp.portal.modules.DSMerge.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspWriter;

/**
 * Servlet for DSMerge/DSM_EMBoxAuthenticate_js.jsp, the script of the compiled panel DSM_EMBoxAuthenticate (the
 * eMBox login: AuthenticationUserName, AuthenticationContext, AuthenticationPassword; the task checks them).
 */
public final class DSM_EMBoxAuthenticate_js_jsp extends DSM_Page {

  void page(HttpServletRequest request, HttpServletResponse response, JSPConduit c, JspWriter out) throws Exception {
    // The with block lets AuthenticationUserName resolve to the main form's field. The caption
    // script disables Finish, and validateForm_PerPanel always returns true.
    out.write("function setFocusAndInitializeForm()\n{\n with (getMainDSMergeForm())\n {\n  var aCaptionData;\n  var oNavData;\n"
        + "  initializePanel_Common();\n" + captionScript(c, "oNavData.disableFinish = true;\n")
        + "  AuthenticationUserName.focus();\n }\n}\n"
        + "function showHelp()\n{\n}\n"
        + "function validateForm_PerPanel()\n{\n return( true );\n}\n");
  }
}
