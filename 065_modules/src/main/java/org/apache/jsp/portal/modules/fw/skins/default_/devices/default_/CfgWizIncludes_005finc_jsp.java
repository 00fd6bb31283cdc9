/*
 * Writes nothing into the response: the write override has an empty body, so a page that includes
 * this one gets no markup from it, and the order of its own output is unaffected.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspWriter;

/**
 * Servlet for fw/CfgWizIncludes_inc.jsp, which fw/WizDefinitions_inc.jsp includes first: it loads the string tables
 * of the configuration wizard's pages (FwResources, DevResources) into the request's conduit.
 */
public final class CfgWizIncludes_005finc_jsp extends FwPiece {

  protected void write(JSPConduit c, JspWriter out, HttpServletRequest request, HttpServletResponse response)
        throws Exception {
  }
}
