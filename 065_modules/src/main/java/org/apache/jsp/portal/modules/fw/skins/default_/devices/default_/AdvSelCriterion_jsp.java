/*
 * Serves an empty white page whose only job is to set top.criterionLoaded once the browser has
 * loaded it, so the surrounding window can tell the frame is ready.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspWriter;

/**
 * Servlet for fw/AdvSelCriterion.jsp, the criterion frame (CritFrame) of the advanced selection window (fw/AdvSel.jsp):
 * it tells the window that it has loaded; the window's displayCriterion (fw/javascripts/AdvSel.js) writes the
 * criterion's rows into it.
 */
public final class AdvSelCriterion_jsp extends org.apache.jsp.portal.modules.PKI.skins.default_.devices.default_.WizPiece {

  protected void write(JSPConduit c, JspWriter out, HttpServletRequest request, HttpServletResponse response)
        throws Exception {
    // The flag is set on top, the outermost window, not on the parent frame.
    out.write("<html><head><title>AdvSelCriterion</title></head>\n"
        + "<body bgcolor=\"#FFFFFF\" onLoad=\"javascript:top.criterionLoaded=true\"></body></html>\n");
  }
}
