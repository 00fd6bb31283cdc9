/*
 * Writes a tiny page whose script, running in the hidden validation frame, passes the certificate
 * status string up to the parent window.
 */
package org.apache.jsp.portal.modules.PKI.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspWriter;

/**
 * Servlet for PKI/ValidateCertRPC.jsp, the answer of the task PKI.ValidateCertRPC in the hidden frame that the
 * certificate pages' validateCertificate (MiscUtil_js.jsp) sends their ValidateCertificateForm into: it hands the
 * certificate's status to the page's handleValidationResults.
 */
public final class ValidateCertRPC_jsp extends WizPiece {

  protected void write(JSPConduit c, JspWriter out, HttpServletRequest request, HttpServletResponse response)
        throws Exception {
    // The status is HTML-escaped first and then escaped for the quoted script argument. The call
    // is skipped when the page is not framed or the parent has no handleValidationResults.
    out.write("<HTML><BODY><SCRIPT language=\"JavaScript\">\n"
      + "if (parent != window && parent.handleValidationResults) parent.handleValidationResults(\""
      + JSPConduit.toScript(JSPConduit.toHTML(c.var("PKI.Certificate.Status"))) + "\");\n"
      + "</SCRIPT></BODY></HTML>\n");
  }
}
