/*
 * Writes a minimal HTML document with an empty body, so a request that needs an answer but nothing
 * to show gets valid blank markup; it uses the FwPiece frame only for the write hook and reads
 * nothing from the conduit or request.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspWriter;

/**
 * Servlet for fw/Empty.jsp, the empty page that fw.SystemConfiguration answers when it empties the log without
 * showing the configuration again (nextState QuickLogClearing); also mapped at PKI/EmptyPage.jsp, the page that a
 * certificate page's dialog window opens on and the certificate wizards' hidden frame.
 */
public final class Empty_jsp extends FwPiece {

  protected void write(JSPConduit c, JspWriter out, HttpServletRequest request, HttpServletResponse response)
        throws Exception {
    out.write("<HTML>\n<BODY></BODY>\n</HTML>\n");
  }
}
