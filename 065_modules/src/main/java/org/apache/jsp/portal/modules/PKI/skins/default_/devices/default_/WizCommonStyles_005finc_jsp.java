/*
 * Writes one constant STYLE element with the base font and the helper classes used in the wizard
 * frames.
 */
package org.apache.jsp.portal.modules.PKI.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspWriter;

/** Servlet for PKI/WizCommonStyles_inc.jsp: the text style of the wizard frames. */
public final class WizCommonStyles_005finc_jsp extends WizPiece {

  protected void write(JSPConduit c, JspWriter out, HttpServletRequest request, HttpServletResponse response)
        throws Exception {
    // BODY, TD and DIV share the Arial 10pt base, so text in tables and layers matches the body;
    // the others are classes an element must name.
    out.write("<STYLE type=\"text/css\">\nBODY, TD, DIV { font-family: Arial, Helvetica, sans-serif; font-size: 10pt; }\n"
              + ".margintop2 { margin-top: 4px; } .margintop3 { margin-top: 8px; } .tablesubhead1 { font-weight: bold; }\n"
              + ".smalltext2c { font-size: 8pt; color: #666666; } .ruleabove { border-top: 1px solid #999999; padding: 6px; }\n"
              + "</STYLE>\n");
  }
}
