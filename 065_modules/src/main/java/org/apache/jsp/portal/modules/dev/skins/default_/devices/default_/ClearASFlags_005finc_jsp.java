/*
 * Resets the advanced selection settings after the button has used them. write empties every name
 * listed in FLAGS through the JSPConduit and drops the icon name from the request, so nothing
 * carries over into the next advanced selection included on the same page.
 */
package org.apache.jsp.portal.modules.dev.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspWriter;

/**
 * Servlet for dev/ClearASFlags_inc.jsp, included by the advanced selection button (dev/AS_inc.jsp) once it has used
 * the AS.* settings that the page set: it empties them (the icon is a request attribute), so the next advanced
 * selection on the page starts from the defaults.
 */
public final class ClearASFlags_005finc_jsp extends org.apache.jsp.portal.modules.PKI.skins.default_.devices.default_.WizPiece {

  /**
   * Each key here is reset to the empty string. A new AS.* setting that the button reads must be
   * listed here too, or its value stays in place for the next selection.
   */
  private static final String[] FLAGS = { "AS.AltText", "AS.Control", "AS.ControlCallBack", "AS.InitialCriteria",
      "AS.InitialCriteriaCallBack", "AS.IsASAllowed", "AS.Text", "AS.TypeInfoCallBack", "AS.Types", "AS.TypesCallBack",
      "AS.ValidateSyntax" };

  protected void write(JSPConduit c, JspWriter out, HttpServletRequest request, HttpServletResponse response)
        throws Exception {
    for (int i = 0; i < FLAGS.length; i++)
      c.set(FLAGS[i], "");
    // AS.IconName is held as a request attribute rather than as a conduit setting, so it is
    // removed instead of emptied.
    request.removeAttribute("AS.IconName");
  }
}
