/*
 * Writes a single LINK element to hf_style.css under the modules URL, as a fragment for another
 * page's head. It extends WizPiece.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspWriter;

/**
 * Servlet for fw/WizCommonStyles_inc.jsp: the framework's style sheet, in the head of the configuration wizard's
 * frames; web.xml maps the like includes of the repair, merge and replication wizards to it.
 */
public final class WizCommonStyles_005finc_jsp extends org.apache.jsp.portal.modules.PKI.skins.default_.devices.default_.WizPiece {

  protected void write(JSPConduit c, JspWriter out, HttpServletRequest request, HttpServletResponse response)
        throws Exception {
    // The href is built from getModulesUrl rather than a path relative to the including page.
    out.write("<LINK href=\"" + c.getModulesUrl() + "/dev/css/hf_style.css\" rel=\"styleSheet\" type=\"text/css\">\n");
  }
}
