/*
 * Renders the frameset for the object selector's search mode, choosing a multi-select or a
 * single-select layout from the OS.MultiSelect variable. _jspService gets a JSPConduit2 for the
 * request and uses it both to read variables and to escape them with toTag before they go into
 * HTML attributes. Each frame loads its content as its own request to webacc, naming the dev.Empty
 * task, a merge page for that pane and the current User.context. The frame names written here are
 * the names other pages' scripts reach through top, such as top.Results and
 * top.SelectedObjectsTitle, so renaming a frame breaks those scripts.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.mozilla.OS;

import com.novell.webaccess.common.JSPConduit2;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

public final class Search_005finc_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Static list returned by getDependants; this class never assigns it, so getDependants returns
   * null.
   */
  private static java.util.Vector _jspx_dependants;

  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  /**
   * Writes the whole frameset for one request. Any Throwable raised while writing is caught below
   * and handed to the page context, and the page context is released on every path.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;

    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=utf-8");
      // The arguments mean no error page URL, a session is required, the output buffer holds 8192
      // characters, and the buffer flushes automatically when it fills.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // _jspx_out keeps this writer so the catch block clears the same buffer even if out is
      // reassigned.
      _jspx_out = out;

      out.write('\n');

JSPConduit2 c = JSPConduit2.getJSPConduit(request);

      out.write("\n\n   <!-- Object Selector Search Mode -->\n   ");

	// Only the exact string "true" returned by c.toLower selects the multi-select layout; any
	// other value falls through to the single-select layout.
	if (c.toLower(c.var("OS.MultiSelect")).equals("true"))
	{

      // The outer frameset puts a 25-pixel title row above the main area, focuses the top window
      // on load, and calls checkForSelection when the window unloads.
      out.write("\n      <!-- Multi-select Search -->\n      <FRAMESET ROWS=\"25,*\" border=0 onLoad=\"top.focus()\" onUnload=\"checkForSelection();\">\n         <FRAME NAME=\"Title\" MARGINWIDTH=0 MARGINHEIGHT=0 SCROLLING=\"no\" NORESIZE \n            SRC=\"webacc?taskId=dev.Empty&merge=fw.OS.OSTitle&User.context=");
      out.print( c.toTag(c.var("User.context")) );
      out.write("\"></FRAME>\n         <FRAMESET COLS=\"");
      // OS.QueryWidth sets the first column. For example, a value of 200 gives COLS="200,*,10": a
      // 200-pixel query pane, the results area taking the rest, and a 10-pixel side margin.
      out.print( c.toTag(c.var("OS.QueryWidth")) );
      out.write(",*,10\">\n            <FRAME NAME=\"Query\" MARGINWIDTH=10 MARGINHEIGHT=5 SCROLLING=\"auto\"\n               SRC=\"webacc?taskId=dev.Empty&merge=fw.OS.SearchQuery&User.context=");
      out.print( c.toTag(c.var("User.context")) );
      // Seven rows in order: results title, the results list at 66%, result buttons,
      // selected-objects title, the selected-objects list at 24%, their buttons, and a 10-pixel
      // bottom margin. The 30-pixel rows hold the titles and button bars.
      out.write("\"></FRAME>\n            <FRAMESET ROWS=\"30,66%,30,30,24%,30,10\">\n               <FRAME NAME=\"ResultsTitle\" MARGINWIDTH=2 MARGINHEIGHT=13 SCROLLING=\"no\" NORESIZE \n                  SRC=\"webacc?taskId=dev.Empty&merge=fw.OS.SearchResultsTitleMS&User.context=");
      out.print( c.toTag(c.var("User.context")) );
      out.write("\"></FRAME>\n               <FRAME NAME=\"Results\" MARGINWIDTH=10 MARGINHEIGHT=10 SCROLLING=\"auto\" NORESIZE \n                  SRC=\"webacc?taskId=dev.Empty&merge=fw.OS.SearchResultsMS&User.context=");
      out.print( c.toTag(c.var("User.context")) );
      out.write("\"></FRAME>\n               <FRAME NAME=\"ResultButtons\" MARGINWIDTH=10 MARGINHEIGHT=0 SCROLLING=\"no\" NORESIZE \n                  SRC=\"webacc?taskId=dev.Empty&merge=fw.OS.SearchResultButtons&User.context=");
      out.print( c.toTag(c.var("User.context")) );
      // The selected-objects frames appear only in this layout. SelectedObjectsButtons_jsp's
      // script reads top.SelectedObjectsTitle.selectedObjects from the frame named here.
      out.write("\"></FRAME>\n               <FRAME NAME=\"SelectedObjectsTitle\" MARGINWIDTH=2 MARGINHEIGHT=13 SCROLLING=\"no\" NORESIZE \n                  SRC=\"webacc?taskId=dev.Empty&merge=fw.OS.SelectedObjectsTitle&User.context=");
      out.print( c.toTag(c.var("User.context")) );
      out.write("\"></FRAME>\n               <FRAME NAME=\"SelectedObjects\" MARGINWIDTH=10 MARGINHEIGHT=10 SCROLLING=\"auto\" NORESIZE \n                  SRC=\"webacc?taskId=dev.Empty&merge=fw.OS.SelectedObjects&User.context=");
      out.print( c.toTag(c.var("User.context")) );
      out.write("\"></FRAME>\n               <FRAME NAME=\"SelectedObjectsButtons\" MARGINWIDTH=10 MARGINHEIGHT=0 SCROLLING=\"no\" NORESIZE \n                  SRC=\"webacc?taskId=dev.Empty&merge=fw.OS.SelectedObjectsButtons&User.context=");
      out.print( c.toTag(c.var("User.context")) );
      out.write("\"></FRAME>   \n               <FRAME NAME=\"BottomMargin\" MARGINWIDTH=0 MARGINHEIGHT=0 SCROLLING=\"no\" NORESIZE \n                  SRC=\"webacc?taskId=dev.Empty&merge=fw.OS.OSMargin&User.context=");
      out.print( c.toTag(c.var("User.context")) );
      out.write("\"></FRAME>\n            </FRAMESET>\n            <FRAME NAME=\"SideMargin\" MARGINWIDTH=0 MARGINHEIGHT=0 SCROLLING=\"no\" NORESIZE \n               SRC=\"webacc?taskId=dev.Empty&merge=fw.OS.OSMargin&User.context=");
      out.print( c.toTag(c.var("User.context")) );
      out.write("\"></FRAME>\n         </FRAMESET>\n      </FRAMESET>\n\n   <!-- Single-select Search -->\n   ");

    } else {
         
      // The single-select layout keeps the same title row, query column and side margin but has no
      // selected-objects panes.
      out.write("\n      <FRAMESET ROWS=\"25,*\" border=0 onLoad=\"top.focus()\" onUnload=\"checkForSelection();\">\n         <FRAME NAME=\"Title\" MARGINWIDTH=0 MARGINHEIGHT=0 SCROLLING=\"no\" NORESIZE \n            SRC=\"webacc?taskId=dev.Empty&merge=fw.OS.OSTitle&User.context=");
      out.print( c.toTag(c.var("User.context")) );
      out.write("\"></FRAME>\n         <FRAMESET COLS=\"");
      out.print( c.toTag(c.var("OS.QueryWidth")) );
      out.write(",*,10\">\n            <FRAME NAME=\"Query\" MARGINWIDTH=10 MARGINHEIGHT=5 SCROLLING=\"auto\" \n               SRC=\"webacc?taskId=dev.Empty&merge=fw.OS.SearchQuery&User.context=");
      out.print( c.toTag(c.var("User.context")) );
      // Four rows: results title, the results list at 100% of what remains, result buttons, and a
      // 10-pixel bottom margin. The title and list frames load the SS merge pages instead of the
      // MS ones.
      out.write("\"></FRAME>\n            <FRAMESET ROWS=\"30,100%,30,10\">\n               <FRAME NAME=\"ResultsTitle\" MARGINWIDTH=2 MARGINHEIGHT=13 SCROLLING=\"no\" NORESIZE \n                  SRC=\"webacc?taskId=dev.Empty&merge=fw.OS.SearchResultsTitleSS&User.context=");
      out.print( c.toTag(c.var("User.context")) );
      out.write("\"></FRAME>\n               <FRAME NAME=\"Results\" MARGINWIDTH=10 MARGINHEIGHT=10 SCROLLING=\"auto\" NORESIZE \n                  SRC=\"webacc?taskId=dev.Empty&merge=fw.OS.SearchResultsSS&User.context=");
      out.print( c.toTag(c.var("User.context")) );
      out.write("\"></FRAME>\n               <FRAME NAME=\"ResultButtons\" MARGINWIDTH=10 MARGINHEIGHT=0 SCROLLING=\"no\" NORESIZE \n                  SRC=\"webacc?taskId=dev.Empty&merge=fw.OS.SearchResultButtons&User.context=");
      out.print( c.toTag(c.var("User.context")) );
      out.write("\"></FRAME>\n               <FRAME NAME=\"BottomMargin\" MARGINWIDTH=0 MARGINHEIGHT=0 SCROLLING=\"no\" NORESIZE \n                  SRC=\"webacc?taskId=dev.Empty&merge=fw.OS.OSMargin&User.context=");
      out.print( c.toTag(c.var("User.context")) );
      out.write("\"></FRAME>\n            </FRAMESET>\n            <FRAME NAME=\"SideMargin\" MARGINWIDTH=0 MARGINHEIGHT=0 SCROLLING=\"no\" NORESIZE \n               SRC=\"webacc?taskId=dev.Empty&merge=fw.OS.OSMargin&User.context=");
      out.print( c.toTag(c.var("User.context")) );
      out.write("\"></FRAME>\n         </FRAMESET>\n      </FRAMESET>\n   ");

	}

      out.write('\n');
    } catch (Throwable t) {
      // A SkipPageException ends the page quietly. Any other Throwable discards whatever is still
      // buffered and then goes to handlePageException.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Releasing in finally returns the page context to the factory after both success and
      // failure.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
