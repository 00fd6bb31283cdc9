/*
 * Emits the first panel's hooks as one string, with two localized texts inserted through
 * WizPiece.js so that quotes or backslashes in the string table cannot end the JavaScript literal
 * early. The browser runs setFocusAndInitializeForm on load and validateForm_PerPanel when a
 * navigation button is pressed.
 */
package org.apache.jsp.portal.modules.PKI.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspWriter;

/**
 * Servlet for PKI/CreateCertWizMainPg_js.jsp, the script of the certificate wizards' first panel: shows the panel in
 * the banner, turns on Next, and on Next copies the chosen server into PKI.Selected.Server.Name and asks for a
 * certificate nickname where the panel has that field.
 */
public final class CreateCertWizMainPg_005fjs_jsp extends WizPiece {

  protected void write(JSPConduit c, JspWriter out, HttpServletRequest request, HttpServletResponse response)
        throws Exception {
    // Inside with (getMainWizForm()), elements means that form's elements. Any button but Next
    // returns false at once, so the copy and the nickname check run only for Next. Each of them
    // runs only if its field exists, and an empty nickname stops the submit after the alert.
    out.write("function setFocusAndInitializeForm()\n{\n"
        + "\tvar aCaptionData = new Array();\n"
        + "\tvar oNavData = new Object();\n"
        + "\tinitializePanel_Common();\n"
        + "\taCaptionData[\"Wiz_Header_Size\"] = 1;\n"
        + "\taCaptionData[\"Wiz_Header_Bold_0\"] = true;\n"
        + "\taCaptionData[\"Wiz_Header_Item_0\"] = \"" + js(c, "PKI.CreateCertWiz.MainPanel.Title") + "\";\n"
        + "\tparent.window.Wiz_BannerFrame.updateCaption( aCaptionData );\n"
        + "\toNavData.disableBack = true;\n"
        + "\toNavData.disableFinish = true;\n"
        + "\tparent.window.Wiz_NavigationFrame.updateNavigation( oNavData );\n}\n"
        + "function validateForm_PerPanel()\n{\n"
        + "\twith (getMainWizForm())\n\t{\n"
        + "\t\tif (\"WizPB_Next\" != getPBClicked()) return( false );\n"
        + "\t\tif (isDefined( elements[\"SelectedServerName\"] ))\n"
        + "\t\t\telements[\"PKI.Selected.Server.Name\"].value = elements[\"SelectedServerName\"].value;\n"
        + "\t\tif (isDefined( elements[\"PKI.Certificate.Nickname\"] ) && !hasString( elements[\"PKI.Certificate.Nickname\"].value ))\n"
        + "\t\t{\n\t\t\talert( \"" + js(c, "NICKNAME_ERROR_MSG") + "\" );\n\t\t\treturn( false );\n\t\t}\n"
        + "\t\treturn( true );\n\t}\n}\n"
        + "function validateWizard_PerPanel()\n{\n}\n");
  }
}
