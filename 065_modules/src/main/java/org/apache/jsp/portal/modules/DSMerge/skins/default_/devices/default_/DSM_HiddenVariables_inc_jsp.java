/*
 * Writes the hidden fields of a panel's main form, each value HTML-escaped through hidden().
 */
package org.apache.jsp.portal.modules.DSMerge.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspWriter;

/**
 * Servlet for DSMerge/DSM_HiddenVariables_inc.jsp: the hidden fields of a panel's main form. The task, the panel
 * (DSMerge_Hidden_PanelID) and the button pressed (set by the navigation), and the values the tasks carry from
 * panel to panel (the eMBox server and the target tree).
 */
public final class DSM_HiddenVariables_inc_jsp extends DSM_Page {

  /**
   * Each entry is both the conduit variable that is read and the field name that is written. A
   * value the conduit holds under that name is therefore posted again with the next panel.
   */
  private static final String[] CARRIED = { "DSMerge_Hidden_Server", "DSMerge_Hidden_Port", "DSMerge_Hidden_Connection",
      "DSMerge_Hidden_CachedCredentialIndex", "DSMerge_Hidden_SourceTreeName", "DSMerge_Hidden_TargetTreeName",
      "DSMerge_Hidden_TargetTreeUserName", "DSMerge_Hidden_TargetTreeUserContext", "DSMerge_Hidden_TargetTreePswd",
      "DSMerge_Hidden_TargetTreeContainer" };

  void page(HttpServletRequest request, HttpServletResponse response, JSPConduit c, JspWriter out) throws Exception {
    // The panel id comes from DSMerge.PanelID, which panelStart sets before this include runs.
    out.write(hidden("taskId", c.var("taskId")) + hidden("DSMerge_Hidden_PanelID", c.var("DSMerge.PanelID"))
        + hidden("DSMerge_Hidden_PB_Navigation", "") + hidden("DSMerge_Hidden_PB_Other", ""));
    for (int i = 0; i < CARRIED.length; i++)
      out.write(hidden(CARRIED[i], c.var(CARRIED[i])));
  }

  /**
   * Only the value is escaped; the names are fixed strings from this class.
   */
  private static String hidden(String name, String value) {
    return "<INPUT type=hidden name=\"" + name + "\" value=\"" + JSPConduit.toHTML(value) + "\"/>\n";
  }
}
