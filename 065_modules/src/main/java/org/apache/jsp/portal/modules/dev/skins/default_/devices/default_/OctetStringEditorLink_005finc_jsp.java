/*
 * Writes one anchor whose javascript: link calls openOctetStringEditor with the request's
 * Textbox.name value, and whose edit icon takes its alt text from the DevResources string table.
 */
package org.apache.jsp.portal.modules.dev.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspWriter;

/**
 * Servlet for dev/OctetStringEditorLink_inc.jsp, the link after a hexadecimal field (the field that the request's
 * Textbox.name names) that opens the octet string editor on it (openOctetStringEditor of
 * dev/OctetStringTextBoxScripts_inc.jsp).
 */
public final class OctetStringEditorLink_005finc_jsp extends org.apache.jsp.portal.modules.PKI.skins.default_.devices.default_.WizPiece {

  protected void write(JSPConduit c, JspWriter out, HttpServletRequest request, HttpServletResponse response)
        throws Exception {
    c.stringTable("DevResources");
    // The name goes through toScript and then toDisplay because it sits inside a single-quoted
    // script string that is itself inside an HTML attribute. c.string reads Widgets.editItem from
    // the table chosen on the line above, so that selection must come first.
    out.write("<A href=\"javascript:openOctetStringEditor('" + JSPConduit.toDisplay(JSPConduit.toScript(c.var("Textbox.name")))
        + "')\"><IMG alt=\"" + c.string("Widgets.editItem") + "\" src=\"" + c.getModulesUrl()
        + "/dev/images/iconedit.gif\" border=\"0\" align=\"absmiddle\"></A>\n");
  }
}
