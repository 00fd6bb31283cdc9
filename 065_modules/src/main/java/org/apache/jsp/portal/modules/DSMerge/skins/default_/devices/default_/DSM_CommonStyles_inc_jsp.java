package org.apache.jsp.portal.modules.DSMerge.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspWriter;

/**
 * Servlet for DSMerge/DSM_CommonStyles_inc.jsp, included in the HEAD of the DSMerge pages: the framework's style sheet.
 */
public final class DSM_CommonStyles_inc_jsp extends DSM_Page {

  void page(HttpServletRequest request, HttpServletResponse response, JSPConduit c, JspWriter out) throws Exception {
    out.write("<LINK href=\"" + c.getModulesUrl() + "/dev/css/hf_style.css\" rel=\"styleSheet\" type=\"text/css\">\n");
  }
}
