/*
 * Writes the whole tree mode frame set in one string. It starts with a hidden Refresh row and a
 * 25-pixel Title row, then a column set with 5-pixel margins around the inner frameset OVFrames,
 * which has five rows. Only the third row, Results, has height at first; it starts on the OVMargin
 * placeholder while the other rows are 0 high. Every frame except Refresh carries the URL-encoded
 * User.context.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.browser.OV;

import com.novell.webaccess.common.JSPConduit2;

import java.net.URLEncoder;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

/**
 * Servlet for fw/OV/Tree_inc.jsp, the frame set of the object view's tree mode (included by ObjectViewPanel.jsp
 * when OV.Mode is Tree, the default). The frames are those of the single-select search and browse layouts, with the
 * rows that OVTitle's switchMode gives the tree mode ("0,0,100%,0,0"): the title's onLoad switches to the tree and
 * loads the tree pages (fw.OV.TreeQuery, TreeResultsTitleSS, TreeResultButtons, TreeResultsSS) into these frames.
 */
public final class Tree_005finc_jsp extends org.apache.jasper.runtime.HttpJspBase
 implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Not assigned anywhere in this class, so getDependants yields null.
   */
  private static java.util.Vector dependants;

  public java.util.List getDependants() {
    return dependants;
  }

  /**
   * Builds one frame with zero margins, and only the frame named Results scrolls. Passing null as
   * userContext leaves out the User.context parameter, as for Refresh. For example, frame("Title",
   * "OVTitle", uc) gives SRC="webacc?taskId=dev.Empty&merge=fw.OV.OVTitle&User.context=" followed
   * by uc.
   */
  private static String frame(String name, String merge, String userContext) {
    return "<FRAME NAME=\"" + name + "\" MARGINWIDTH=0 MARGINHEIGHT=0 SCROLLING=\""
        + (name.equals("Results") ? "auto" : "no") + "\" NORESIZE SRC=\"webacc?taskId=dev.Empty&merge=fw.OV." + merge
        + (userContext == null ? "" : "&User.context=" + userContext) + "\"></FRAME>\n";
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {
    JspFactory factory = null;
    PageContext jspPageContext = null;
    JspWriter out = null;
    try {
      factory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=utf-8");
      jspPageContext = factory.getPageContext(this, request, response, null, true, 8192, true);
      out = jspPageContext.getOut();
      JSPConduit2 c = JSPConduit2.getJSPConduit(request);
      // String.valueOf turns a null User.context into the text null rather than failing. The value
      // is URL-encoded as UTF-8, so a context such as o=a b becomes o%3Da+b.
      String uc = URLEncoder.encode(String.valueOf(c.var("User.context")), "UTF-8");
      // The outer rows 0,25,* must match Refresh, Title and the column set in that order. The
      // inner rows 0,0,100%,0,0 must match the five frames that follow, from Query through
      // BottomMargin. The ID OVFrames lets script find this frameset when it changes the rows.
      out.write("<!-- Object View Tree Mode -->\n<FRAMESET ROWS=\"0,25,*\" border=0>\n" + frame("Refresh", "OVRefresh", null)
          + frame("Title", "OVTitle", uc) + "<FRAMESET COLS=\"5,*,5\" border=0>\n" + frame("LSideMargin1", "OVMargin", uc)
          + "<FRAMESET ID=\"OVFrames\" ROWS=\"0,0,100%,0,0\" border=0>\n" + frame("Query", "TreeQuery", uc)
          + frame("ResultsTitle", "TreeResultsTitleSS", uc) + frame("Results", "OVMargin", uc)
          + frame("ResultButtons", "TreeResultButtons", uc) + frame("BottomMargin", "OVMargin", uc) + "</FRAMESET>\n"
          + frame("RSideMargin1", "OVMargin", uc) + "</FRAMESET>\n</FRAMESET>\n");
    } catch (Throwable t) {
      // When the write fails, whatever was buffered is cleared before the exception goes to the
      // page context. A SkipPageException ends the page silently.
      if (!(t instanceof SkipPageException)) {
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (jspPageContext != null) jspPageContext.handlePageException(t);
      }
    } finally {
      if (factory != null) factory.releasePageContext(jspPageContext);
    }
  }
}
