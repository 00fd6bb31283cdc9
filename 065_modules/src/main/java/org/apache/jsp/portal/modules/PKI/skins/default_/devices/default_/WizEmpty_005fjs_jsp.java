/*
 * Writes one script function that, when called, reports Wiz_ContentFrame as loaded to the parent
 * frame set through frameLoaded.
 */
package org.apache.jsp.portal.modules.PKI.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspWriter;

/** Servlet for PKI/WizEmpty_js.jsp: the first content panel tells the frame set it is loaded. */
public final class WizEmpty_005fjs_jsp extends WizPiece {

  protected void write(JSPConduit c, JspWriter out, HttpServletRequest request, HttpServletResponse response)
        throws Exception {
    // Nothing here calls initializeEmptyPanel; the notice reaches the parent only when the panel
    // page invokes it.
    out.write("function initializeEmptyPanel()\n{\n\tparent.window.frameLoaded( \"Wiz_ContentFrame\" );\n}\n");
  }
}
