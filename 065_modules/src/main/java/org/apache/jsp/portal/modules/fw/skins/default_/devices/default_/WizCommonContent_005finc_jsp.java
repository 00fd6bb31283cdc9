package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspWriter;

/** Servlet for fw/WizCommonContent_inc.jsp: the head's content type, in every frame of the configuration wizard. */
public final class WizCommonContent_005finc_jsp extends FwPiece {

  protected void write(JSPConduit c, JspWriter out, HttpServletRequest request, HttpServletResponse response)
        throws Exception {
    out.write("<META http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\">\n");
  }
}
