/*
 * Writes a page holding a form named AuthInfo with four hidden fields: the selected tree name, the
 * public user, its password and the packed search containers, each copied from the conduit
 * variable of the same name. Below the form a line shows the public user under its localized
 * label.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspWriter;

/**
 * Servlet for fw/SystemConfigGetAuthInfo.jsp, the answer of fw.SystemConfigGetAuthInfo (SystemConfigGetAuthInfoTask),
 * which keeps the login search settings of the tree chosen before (AuthenticationPrev*) and reads those of the tree
 * asked for (AuthenticationSelectedTreeName): its search user, password and containers (packed), as the fields of a
 * form named AuthInfo that the server configuration reads.
 */
public final class SystemConfigGetAuthInfo_jsp extends FwPiece {

  protected void write(JSPConduit c, JspWriter out, HttpServletRequest request, HttpServletResponse response)
        throws Exception {
    // The containers are written exactly as the conduit holds them, still packed, so whatever
    // reads the form must unpack them itself.
    out.write("<HTML>\n<BODY>\n<FORM name=\"AuthInfo\">\n" + hidden("AuthenticationSelectedTreeName", c.var("AuthenticationSelectedTreeName"))
        + hidden("AuthenticationPublicUser", c.var("AuthenticationPublicUser")) + hidden("AuthenticationPublicPassword", c.var("AuthenticationPublicPassword"))
        + hidden("AuthenticationSearchContainers", c.var("AuthenticationSearchContainers")) + "</FORM>\n<P>"
        + label(c, "SysConfig.AuthPublicUser") + " " + JSPConduit.toHTML(c.var("AuthenticationPublicUser")) + "</P>\n</BODY>\n</HTML>\n");
  }
}
