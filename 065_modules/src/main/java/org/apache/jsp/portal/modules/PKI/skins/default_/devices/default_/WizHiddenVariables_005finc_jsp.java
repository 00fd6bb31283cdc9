/*
 * Writes three hidden inputs: the panel id from Wiz.PanelID, escaped with toHTML, and two button
 * fields that start empty.
 */
package org.apache.jsp.portal.modules.PKI.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspWriter;

/** Servlet for PKI/WizHiddenVariables_inc.jsp: the fields of a panel's Wiz_MainForm that the task reads. */
public final class WizHiddenVariables_005finc_jsp extends WizPiece {

  protected void write(JSPConduit c, JspWriter out, HttpServletRequest request, HttpServletResponse response)
        throws Exception {
    // Wiz_Hidden_PB_Navigation is filled by handleNavigationPB in the navigation script with the
    // pressed button's name just before the form is sent.
    out.write("<INPUT type=\"hidden\" name=\"Wiz_Hidden_PanelID\" value=\"" + JSPConduit.toHTML(c.var("Wiz.PanelID")) + "\"/>\n"
              + "<INPUT type=\"hidden\" name=\"Wiz_Hidden_PB_Navigation\" value=\"\"/>\n"
              + "<INPUT type=\"hidden\" name=\"Wiz_Hidden_PB_Other\" value=\"\"/>\n");
  }
}
