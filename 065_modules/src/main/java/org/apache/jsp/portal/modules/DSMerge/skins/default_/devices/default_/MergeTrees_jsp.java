/*
 * Writes the merge options panel with the shared options helper.
 */
package org.apache.jsp.portal.modules.DSMerge.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspWriter;

/** Servlet for DSMerge/MergeTrees.jsp, the options panel of DSMerge.MergeTrees (see GraftTrees_jsp). */
public final class MergeTrees_jsp extends DSM_Page {

  void page(HttpServletRequest request, HttpServletResponse response, JSPConduit c, JspWriter out) throws Exception {
    // false leaves out the destContainer row; the panel id and script page are the merge ones.
    GraftTrees_jsp.options(request, response, c, out, "DSMerge.MergeTrees", "MergeTrees_js.jsp", false);
  }
}
