/*
 * Writes a nested frameset: a 25-pixel title row above three columns, which hold the query frame,
 * a results column and a 10-pixel side margin. Every frame loads the dev.Empty task merged with
 * one fw.OS page and carries the same User.context value, through the frame helper. OS.MultiSelect
 * decides both the MS or SS suffix of the results pages and whether the three selected-objects
 * frames are written at all.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.browser.OS;

import com.novell.webaccess.common.JSPConduit2;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

/**
 * Servlet for fw/OS/Browse_inc.jsp, the object selector's browse frameset (ObjectSelector.jsp includes it when
 * OS.Mode is browse): the frames of Search_inc.jsp with the browse query and results pages in them.
 */
public final class Browse_005finc_jsp extends org.apache.jasper.runtime.HttpJspBase
 implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Never set in this class, so getDependants returns null to the container.
   */
  private static java.util.Vector dependants;

  public java.util.List getDependants() {
    return dependants;
  }

  /**
   * Builds one FRAME element. The margins string is pasted in as raw attributes, and ctx is used
   * exactly as passed, with nothing escaped here. For example, frame("Query", ..., "BrowseQuery",
   * ctx) gives SRC="webacc?taskId=dev.Empty&merge=fw.OS.BrowseQuery&User.context=" followed by
   * ctx.
   */
  private static String frame(String name, String margins, String scrolling, String merge, String ctx) {
    return "<FRAME NAME=\"" + name + "\" " + margins + " SCROLLING=\"" + scrolling + "\" NORESIZE\n"
      + "   SRC=\"webacc?taskId=dev.Empty&merge=fw.OS." + merge + "&User.context=" + ctx + "\"></FRAME>\n";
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
      // The context is converted once and reused in every frame's SRC.
      String ctx = c.toTag(c.var("User.context"));
      // The value is lowercased before the comparison, so true, TRUE and True all select
      // multi-select. Any other value, such as yes, gives single select.
      boolean ms = c.toLower(c.var("OS.MultiSelect")).equals("true");
      // The suffix chooses the page variant. For example, multi-select loads BrowseResultsTitleMS
      // and BrowseResultsMS, and single select loads BrowseResultsTitleSS and BrowseResultsSS.
      String sx = ms ? "MS" : "SS";
      out.write("   <!-- Object Selector Browse Mode -->\n");
      // The outer set has two rows: 25 pixels for Title and the rest for the inner sets. Leaving
      // the frameset calls checkForSelection.
      out.write("<FRAMESET ROWS=\"25,*\" border=0 onLoad=\"top.focus()\" onUnload=\"checkForSelection();\">\n");
      out.write(frame("Title", "MARGINWIDTH=0 MARGINHEIGHT=0", "no", "OSTitle", ctx));
      // The query column's width comes from OS.QueryWidth. The results column takes the remaining
      // width, and the final 10 pixels go to SideMargin, which is written after the inner results
      // set closes.
      out.write("<FRAMESET COLS=\"" + c.toTag(c.var("OS.QueryWidth")) + ",*,10\">\n");
      out.write(frame("Query", "MARGINWIDTH=10 MARGINHEIGHT=5", "auto", "BrowseQuery", ctx));
      // The row list must match the frames written below one for one. Multi-select has seven rows
      // (results title, results, buttons, three selected-object frames, bottom margin) and single
      // select has four. For example, in multi-select the results get 66% of the height left after
      // the fixed rows and the selected objects get 24%.
      out.write(ms ? "<FRAMESET ROWS=\"30,66%,30,30,24%,30,10\">\n" : "<FRAMESET ROWS=\"30,100%,30,10\">\n");
      out.write(frame("ResultsTitle", "MARGINWIDTH=2 MARGINHEIGHT=13", "no", "BrowseResultsTitle" + sx, ctx));
      out.write(frame("Results", "MARGINWIDTH=10 MARGINHEIGHT=10", "auto", "BrowseResults" + sx, ctx));
      out.write(frame("ResultButtons", "MARGINWIDTH=10 MARGINHEIGHT=0", "no", "BrowseResultButtons", ctx));
      if (ms) {
        out.write(frame("SelectedObjectsTitle", "MARGINWIDTH=2 MARGINHEIGHT=13", "no", "SelectedObjectsTitle", ctx));
        out.write(frame("SelectedObjects", "MARGINWIDTH=10 MARGINHEIGHT=10", "auto", "SelectedObjects", ctx));
        out.write(frame("SelectedObjectsButtons", "MARGINWIDTH=10 MARGINHEIGHT=0", "no", "SelectedObjectsButtons", ctx));
      }
      // BottomMargin is the last row in both layouts and loads OSMargin, as SideMargin does.
      out.write(frame("BottomMargin", "MARGINWIDTH=0 MARGINHEIGHT=0", "no", "OSMargin", ctx));
      out.write("</FRAMESET>\n");
      out.write(frame("SideMargin", "MARGINWIDTH=0 MARGINHEIGHT=0", "no", "OSMargin", ctx));
      // Closes the column set and then the outer row set, matching the two FRAMESET tags opened
      // before the inner one.
      out.write("</FRAMESET>\n</FRAMESET>\n");
    } catch (Throwable t) {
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
