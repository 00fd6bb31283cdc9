package org.apache.jsp.portal.modules.DSMerge.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspWriter;

/**
 * Servlet for DSMerge/DSM_CommonContent_inc.jsp, included in the HEAD of the DSMerge pages: the content type.
 */
public final class DSM_CommonContent_inc_jsp extends DSM_Page {

  void page(HttpServletRequest request, HttpServletResponse response, JSPConduit c, JspWriter out) throws Exception {
    out.write("<META http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\">\n");
  }
}
