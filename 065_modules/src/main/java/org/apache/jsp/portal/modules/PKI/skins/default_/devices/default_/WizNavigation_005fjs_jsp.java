/*
 * Writes the navigation frame's script, whose only server input is Wiz.FinishDisabled.
 * oWiz_NavData maps each button name to its disabled flag; setButton records the flag, dims the
 * anchor and sets its click handler. handleNavigationPB checks the flag first, so a dimmed button
 * does nothing.
 */
package org.apache.jsp.portal.modules.PKI.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspWriter;

/**
 * Servlet for PKI/WizNavigation_js.jsp: the Back / Next / Close / Finish buttons of the navigation frame. A panel
 * turns them on and off with updateNavigation; a click sets Wiz_Hidden_PB_Navigation on the panel's form and
 * submits it when the panel's validateForm agrees (Close ends the wizard).
 */
public final class WizNavigation_005fjs_jsp extends WizPiece {

  protected void write(JSPConduit c, JspWriter out, HttpServletRequest request, HttpServletResponse response)
        throws Exception {
    // updateNavigation treats any flag that is not exactly true as enabled, so a panel that omits
    // a flag or passes null leaves that button on. Close skips validation and the form entirely.
    // For other buttons the name is set on the form before the content frame's validateForm runs,
    // so it is present during that check. Only the exact string "true" in Wiz.FinishDisabled dims
    // Finish at first; Java prints the boolean into the script as true or false.
    out.write("var oWiz_NavData = new Object();\n"
        + "function handleNavigationPB(sPB)\n{\n"
        + "\tif (oWiz_NavData[sPB]) return( false );\n"
        + "\tif (\"WizPB_Close\" == sPB) { performReturn(); return( false ); }\n"
        + "\tvar f = getMainWizForm();\n"
        + "\tif (!isDefined( f ) || (null == f)) return( false );\n"
        + "\tf.Wiz_Hidden_PB_Navigation.value = sPB;\n"
        + "\tif (parent.window.Wiz_ContentFrame.validateForm()) f.submit();\n"
        + "\treturn( false );\n}\n"
        + "function setButton(sName, sPB, bDisabled)\n{\n"
        + "\tvar a = document.getElementById( sName + \"BtnAnchor\" );\n"
        + "\toWiz_NavData[sPB] = bDisabled;\n"
        + "\ta.style.opacity = bDisabled ? \"0.4\" : \"1\";\n"
        + "\ta.onclick = function() { return( handleNavigationPB( sPB ) ); };\n}\n"
        + "function updateNavigation(oData)\n{\n"
        + "\tif (null == oData) oData = new Object();\n"
        + "\tsetButton( \"Back\",   \"WizPB_Back\",   true == oData.disableBack );\n"
        + "\tsetButton( \"Next\",   \"WizPB_Next\",   true == oData.disableNext );\n"
        + "\tsetButton( \"Close\",  \"WizPB_Close\",  true == oData.disableClose );\n"
        + "\tsetButton( \"Finish\", \"WizPB_Finish\", true == oData.disableFinish );\n}\n"
        + "function initializeNavigationPanel()\n{\n"
        + "\tvar oData = new Object();\n"
        + "\toData.disableBack = true;\n"
        + "\toData.disableFinish = " + "true".equals(c.var("Wiz.FinishDisabled")) + ";\n"
        + "\tupdateNavigation( oData );\n"
        + "\tparent.window.frameLoaded( \"Wiz_NavigationFrame\" );\n}\n");
  }
}
