/*
 * Writes the graft options panel through the static options helper, which MergeTrees_jsp also
 * calls.
 */
package org.apache.jsp.portal.modules.DSMerge.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspWriter;

/**
 * Servlet for DSMerge/GraftTrees.jsp, the options panel of DSMerge.GraftTrees: the tree to graft into, its
 * administrator (name, context, password) and the container that takes this tree. Its script is GraftTrees_js;
 * MergeTrees.jsp is the same panel without the container (script MergeTrees_js).
 */
public class GraftTrees_jsp extends DSM_Page {

  void page(HttpServletRequest request, HttpServletResponse response, JSPConduit c, JspWriter out) throws Exception {
    // The true flag adds the destContainer row.
    options(request, response, c, out, "DSMerge.GraftTrees", "GraftTrees_js.jsp", true);
  }

  /**
   * panelStart opens the form with the given panel id and script page. The rows follow in a fixed
   * order, and the container row appears only when container is true. No field is prefilled, and
   * the password uses a password input.
   */
  static void options(HttpServletRequest request, HttpServletResponse response, JSPConduit c, JspWriter out,
                      String panelId, String script, boolean container) throws Exception {
    panelStart(request, response, c, out, panelId, script, null);
    out.write("<TABLE>\n"
        + field(c, "DSMerge.Options.TargetTree", "<INPUT type=text name=\"destTreeName\" size=\"40\"/>")
        + field(c, "DSMerge.Options.TargetAdmin", "<INPUT type=text name=\"destTreeAdminName\" size=\"40\"/>")
        + field(c, "DSMerge.Options.TargetContext", "<INPUT type=text name=\"destTreeAdminContext\" size=\"40\"/>")
        + field(c, "DSMerge.Options.TargetPassword", "<INPUT type=password name=\"destTreePswd\" size=\"40\"/>")
        + (container ? field(c, "DSMerge.Options.TargetContainer", "<INPUT type=text name=\"destContainer\" size=\"40\"/>") : "")
        + "</TABLE>\n</FORM>\n</BODY>\n</HTML>\n");
  }
}
