/*
 * Resets the object selector settings once the selector's markup has been written. write sets each
 * OS.* name in FLAGS to the empty string through the JSPConduit and does nothing else. The include
 * must therefore come after every use of those settings on the page, or the later uses see only
 * empty values.
 */
package org.apache.jsp.portal.modules.dev.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspWriter;

/**
 * Servlet for dev/ClearFlags_inc.jsp (mapped in the default and browser folders), included by the object selector's
 * button, link and scripts once they have used the OS.* settings that the page set: it empties them, so the next
 * selector on the page starts from the defaults.
 */
public final class ClearFlags_005finc_jsp extends org.apache.jsp.portal.modules.PKI.skins.default_.devices.default_.WizPiece {

  /**
   * Unlike the advanced selection reset, OS.IconName here is a conduit setting and is emptied
   * together with the rest rather than removed from the request.
   */
  private static final String[] FLAGS = { "OS.AdvSelCriteria", "OS.AdvSelCriteriaCallBack", "OS.AdvancedSelection",
      "OS.AltText", "OS.CallBack", "OS.Control", "OS.CustomProcessing", "OS.History", "OS.IconName", "OS.InitialContext",
      "OS.IsOSAllowed", "OS.Mode", "OS.MultiSelect", "OS.NameFilter", "OS.ResultsPerPage", "OS.SearchOnStartup",
      "OS.SearchSubContainers", "OS.ShowSubClasses", "OS.Text", "OS.TypeFilter", "OS.TypeFilterCallBack", "OS.Windowed" };

  protected void write(JSPConduit c, JspWriter out, HttpServletRequest request, HttpServletResponse response)
        throws Exception {
    for (int i = 0; i < FLAGS.length; i++)
      c.set(FLAGS[i], "");
  }
}
