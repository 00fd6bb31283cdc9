/*
 * Writes a page that submits itself on load: a form posting to the GoPostUrl_action address with
 * target _parent, carrying one hidden field per value of each parameter in GoPostUrl_params, so
 * the parent frame receives the request that the inner frame got.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import java.util.Properties;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspWriter;

/**
 * Servlet for fw/GoPostUrl.jsp, the answer of a task in frames that returns to its primary task (LaunchService
 * redirectForFrameLevel, e.g. a property book's OK): the request's parameters (GoPostUrl_params) are posted again to the
 * primary task (GoPostUrl_action) in the frame one level up (Task.frameLevel).
 */
public final class GoPostUrl_jsp extends org.apache.jsp.portal.modules.PKI.skins.default_.devices.default_.WizPiece {

  protected void write(JSPConduit c, JspWriter out, HttpServletRequest request, HttpServletResponse response)
        throws Exception {
    // Posting to _parent is what moves the request up one frame level; the action address is
    // HTML-escaped into the attribute.
    out.write("<HTML><BODY onLoad=\"document.forms[0].submit()\">\n<FORM method=\"post\" target=\"_parent\" action=\""
        + JSPConduit.toHTML((String) request.getAttribute("GoPostUrl_action")) + "\">\n");
    Properties params = (Properties) request.getAttribute("GoPostUrl_params");
    for (java.util.Enumeration e = params.keys(); e.hasMoreElements();) {
      String name = (String) e.nextElement();
      // Each Properties entry holds a String array, so a parameter with three values gives three
      // hidden fields of that name, in array order.
      String[] values = (String[]) params.get(name);
      for (int i = 0; i < values.length; i++)
        out.write("<INPUT type=\"hidden\" name=\"" + JSPConduit.toHTML(name) + "\" value=\"" + JSPConduit.toHTML(values[i]) + "\">\n");
    }
    out.write("</FORM></BODY></HTML>\n");
  }
}
