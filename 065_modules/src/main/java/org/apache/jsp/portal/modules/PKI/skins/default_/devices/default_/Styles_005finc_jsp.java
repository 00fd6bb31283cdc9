/*
 * Writes a single LINK tag to the shared style sheet under the conduit's modules URL.
 */
package org.apache.jsp.portal.modules.PKI.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspWriter;

/** Servlet for PKI/Styles_inc.jsp, included in the HEAD of the certificate pages and dialogs: the framework's style sheet. */
public final class Styles_005finc_jsp extends WizPiece {

  protected void write(JSPConduit c, JspWriter out, HttpServletRequest request, HttpServletResponse response)
        throws Exception {
    // A modules URL of /portal/modules yields href="/portal/modules/dev/css/hf_style.css".
    out.write("<LINK href=\"" + c.getModulesUrl() + "/dev/css/hf_style.css\" rel=\"styleSheet\" type=\"text/css\">\n");
  }
}
