/*
 * Writes one META element declaring UTF-8 HTML, as a fragment meant for another page's head. It
 * extends WizPiece rather than FwPiece.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspWriter;

/**
 * Servlet for fw/WizCommonContent_inc.jsp: the head's content type, in the head of the configuration wizard's
 * frames; web.xml maps the like includes of the repair, merge and replication wizards and the certificate wizard to it.
 */
public final class WizCommonContent_005finc_jsp extends org.apache.jsp.portal.modules.PKI.skins.default_.devices.default_.WizPiece {

  protected void write(JSPConduit c, JspWriter out, HttpServletRequest request, HttpServletResponse response)
        throws Exception {
    // Only the fragment is written; no HTML or HEAD elements surround it.
    out.write("<META http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\">\n");
  }
}
