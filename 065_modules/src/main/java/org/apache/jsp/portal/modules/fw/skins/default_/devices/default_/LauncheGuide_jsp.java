/*
 * Writes a page holding only a form that the body's onload handler submits at once, so the browser
 * goes straight on to the white pages with the login fields filled in. The NOSCRIPT submit button
 * lets a browser without scripting post the form by hand.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspWriter;

/**
 * Servlet for fw/LauncheGuide.jsp, the page of fw.LauncheGuide (LauncheGuideTask, the header's white pages button):
 * it logs the user in to the white pages at the address the task found (LauncheGuide.Url) with the user's LDAP name
 * and password (LauncheGuide.Value1, LauncheGuide.Value2), as the white pages' login form posts them
 * (action User.Login, User.id, User.password).
 */
public final class LauncheGuide_jsp extends FwPiece {

  protected void write(JSPConduit c, JspWriter out, HttpServletRequest request, HttpServletResponse response)
        throws Exception {
    out.write("<HTML>\n<BODY onload=\"document.eGuideLogin.submit()\">\n<FORM name=\"eGuideLogin\" method=\"post\" action=\""
        + JSPConduit.toTag(c.var("LauncheGuide.Url")) + "\">\n" + hidden("action", "User.Login") + hidden("User.id", c.var("LauncheGuide.Value1"))
        + hidden("User.password", c.var("LauncheGuide.Value2")) + "<NOSCRIPT><INPUT type=\"submit\"></NOSCRIPT>\n</FORM>\n</BODY>\n</HTML>\n");
  }
}
