/*
 * Writes plain JavaScript rather than HTML: one function, initializeEmptyPanel, that reports the
 * frame named Wiz_ContentFrame as loaded to parent.window.frameLoaded.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspWriter;

/**
 * Servlet for fw/WizEmpty_js.jsp, the script of the configuration wizard's empty first panel (fw/WizEmpty.jsp): it
 * tells the frame set that the content frame is loaded, which then posts the panel to the task.
 */
public final class WizEmpty_005fjs_jsp extends FwPiece {

  protected void write(JSPConduit c, JspWriter out, HttpServletRequest request, HttpServletResponse response)
        throws Exception {
    // The frame name is a fixed literal and is not read from the request or the page.
    out.write("function initializeEmptyPanel()\n{\n\tparent.window.frameLoaded( \"Wiz_ContentFrame\" );\n}\n");
  }
}
