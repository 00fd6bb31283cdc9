/*
 * Writes a three-row frame set whose content frame starts blank. frameLoaded counts the frames
 * that report loading, and at the second report it loads the task's first panel into the content
 * frame.
 */
package org.apache.jsp.portal.modules.DSMerge.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspWriter;

/**
 * Servlet for DSMerge/DSM_FrameSet.jsp, the merge-template of the tree merge tasks. On its first request a task
 * names its first panel in DSMerge.MergeFile; the frame set shows it in DSMerge_ContentFrame between the banner
 * (DSM_Banner) and the navigation (DSM_Navigation), the frames the panels' scripts address. The panel is loaded
 * once both have loaded (frameLoaded), so its caption and navigation are not overwritten.
 */
public final class DSM_FrameSet_jsp extends DSM_Page {

  void page(HttpServletRequest request, HttpServletResponse response, JSPConduit c, JspWriter out) throws Exception {
    include(request, response, c, out, "DSM_Definitions_inc.jsp");
    // taskId and MergeFile go into the URL as they are; toScript below only makes the whole string
    // fit inside the JavaScript literal.
    String content = "webacc?taskId=" + c.var("taskId") + "&merge=" + c.var("DSMerge.MergeFile");
    // location.replace replaces the blank page's history entry instead of adding a new one, so
    // Back does not return to about:blank. The banner and navigation rows are fixed at 80 and 60
    // pixels around the content row.
    out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">\n<HTML>\n<HEAD>\n<TITLE>"
        + JSPConduit.toHTML(DSM_Page.title(c)) + "</TITLE>\n<SCRIPT language=\"JavaScript\">\n"
        + "var bDSMerge_iManagerAuthenticated = false;\nvar iDSMerge_Loaded = 0;\nfunction frameLoaded(sFrame)\n{\n"
        + " if (2 == ++iDSMerge_Loaded) DSMerge_ContentFrame.location.replace(\"" + JSPConduit.toScript(content) + "\");\n}\n</SCRIPT>\n</HEAD>\n"
        + "<FRAMESET name=\"DSMerge_FrameSet\" rows=\"80px,*,60px\" framespacing=\"0\" frameborder=\"no\">\n"
        + "<FRAME name=\"DSMerge_BannerFrame\" scrolling=no src=\"webacc?taskId=dev.Empty&amp;merge=DSMerge.DSM_Banner\"/>\n"
        + "<FRAME name=\"DSMerge_ContentFrame\" src=\"about:blank\"/>\n"
        + "<FRAME name=\"DSMerge_NavigationFrame\" scrolling=no src=\"webacc?taskId=dev.Empty&amp;merge=DSMerge.DSM_Navigation\"/>\n"
        + "</FRAMESET>\n</HTML>\n");
  }
}
