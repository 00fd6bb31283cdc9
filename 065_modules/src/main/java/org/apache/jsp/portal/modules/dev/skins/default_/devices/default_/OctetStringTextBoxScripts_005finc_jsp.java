/*
 * Writes one inline script block into the page head, with the helper functions that the
 * hexadecimal fields call. The only part that depends on the request is the localized invalid-hex
 * message, passed through js with the DevResources table selected first. The message is assigned
 * only while window.rc_invalidHexNumberMsg is still null, so a value already set on the window is
 * kept. The list octetStringLists starts empty here, and each hexadecimal list adds its own
 * callback to it.
 */
package org.apache.jsp.portal.modules.dev.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspWriter;

/**
 * Servlet for dev/OctetStringTextBoxScripts_inc.jsp, the head scripts of the hexadecimal fields (OctetStringUiHandler,
 * MVOctetStringUiHandler, FileUploadUIHandler, the octet pages of the property book): checkHexInput lets only
 * hexadecimal digits be typed, openOctetStringEditor opens fw/OctetStringEditor on a field or list, and
 * octetStringEditorClosed (called by the editor when it closes) lets the hexadecimal lists write their values into
 * their fields (the file box's uploadChanged is in fw/javascripts/UiHandlerTools.js, which the JPEG photo's page has
 * too).
 */
public final class OctetStringTextBoxScripts_005finc_jsp extends org.apache.jsp.portal.modules.PKI.skins.default_.devices.default_.WizPiece {

  protected void write(JSPConduit c, JspWriter out, HttpServletRequest request, HttpServletResponse response)
        throws Exception {
    c.stringTable("DevResources");
    // checkHexInput lets every key code below 32 through, such as backspace (8) and tab (9), so
    // editing still works. For other keys it tests one character, so 'G' (71) fails the pattern
    // and returns false. openOctetStringEditor builds the control path under document.forms[0], so
    // the field must be in the page's first form. A missing action is sent as an empty osaction.
    // octetStringEditorClosed calls every callback in octetStringLists, in the order they were
    // added.
    out.write("<SCRIPT language=\"JavaScript\">\n"
        + "   if (window.rc_invalidHexNumberMsg == null)\n"
        + "      window.rc_invalidHexNumberMsg = \"" + js(c, "Widgets.invalidHexNumber") + "\";\n"
        + "   function checkHexInput(evt)\n"
        + "   {\n"
        + "      var key = evt.which ? evt.which : evt.keyCode;\n"
        + "      return key < 32 || /[0-9a-fA-F]/.test(String.fromCharCode(key));\n"
        + "   }\n"
        + "   function openOctetStringEditor(control, action)\n"
        + "   {\n"
        + "      window.open(\"webacc?taskId=dev.Empty&merge=fw.OctetStringEditor&controlString=\" + urlEncode(\"document.forms[0].\" + control)\n"
        + "                  + \"&osaction=\" + (action || \"\"), \"OctetStringEditor\", \"width=640,height=560,resizable=yes,scrollbars=yes\");\n"
        + "   }\n"
        + "   var octetStringLists = [];\n"
        + "   function octetStringEditorClosed()\n"
        + "   {\n"
        + "      for (var i = 0; i < octetStringLists.length; i++)\n"
        + "         octetStringLists[i]();\n"
        + "   }\n"
        + "</SCRIPT>\n");
  }
}
