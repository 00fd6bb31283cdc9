/*
 * Renders a form of radio buttons, one per view id in the views list, with the current primary
 * view checked. Submitting posts the choice back to the same task with nextState save.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

import com.novell.emframe.fw.Registry;
import com.novell.webaccess.common.JSPConduit;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspWriter;

import org.jdom.Document;

/**
 * Servlet for fw/PrimaryView.jsp, the page of fw.PrimaryView (PrimaryViewManagment): the views of the header (the
 * ids of the session's ViewIdList, result views) with the stored primary view (primaryViewId) chosen; Save posts
 * the chosen one as primaryView with nextState save.
 */
public final class PrimaryView_jsp extends FwPiece {

  protected void write(JSPConduit c, JspWriter out, HttpServletRequest request, HttpServletResponse response)
        throws Exception {
    head(c, out, "fw.PrimaryView");
    Object views = c.get("views");
    out.write("<P>" + label(c, "PrimaryView.Instructions") + "</P>\n<FORM name=\"PrimaryView\" method=\"post\" action=\"webacc\">\n"
        + hidden("taskId", c.var("taskId")) + hidden("nextState", "save"));
    // Anything other than a List yields a form that holds only the Save button.
    if (views instanceof List) {
      for (int i = 0; i < ((List) views).size(); i++) {
        String id = String.valueOf(((List) views).get(i));
        Document doc = Registry.getRegistry("Global").getPluginDocument(id);
        // The label falls back to the raw id when the global registry has no plugin document for
        // it, or the document gives no display name.
        String name = doc == null ? id : com.novell.emframe.dev.eMFrameUtils.getDisplayName(doc, com.novell.emframe.fw.FwUtils.getMContext(request));
        // Only an id that exactly matches primaryViewId is checked; with no match, no radio starts
        // selected.
        out.write("<P><INPUT type=\"radio\" name=\"primaryView\" value=\"" + JSPConduit.toTag(id) + "\""
            + (id.equals(c.var("primaryViewId")) ? " checked" : "") + "> " + JSPConduit.toHTML(name == null ? id : name) + "</P>\n");
      }
    }
    out.write("<P><INPUT type=\"submit\" value=\"" + JSPConduit.toTag(c.string("SysConfig.Save")) + "\"></P>\n</FORM>\n</BODY>\n</HTML>\n");
  }
}
