package org.apache.jsp.portal.modules.PKI.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspWriter;

/**
 * Servlet for PKI/EmptyPage.jsp (webacc?taskId=dev.Empty&merge=PKI.EmptyPage): the empty page that a certificate
 * page's dialog window opens on before its form is sent into that window, and the wizard frame set's hidden frame.
 */
public final class EmptyPage_jsp extends WizPiece {

  protected void write(JSPConduit c, JspWriter out, HttpServletRequest request, HttpServletResponse response)
        throws Exception {
    out.write("<HTML>\n<BODY></BODY>\n</HTML>\n");
  }
}
