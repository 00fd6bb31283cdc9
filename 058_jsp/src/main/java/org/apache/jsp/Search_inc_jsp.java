/*
 * Renders the search-mode frameset of an object selector page as HTML. The service method gets the
 * request's JSPConduit, URL-encodes its User.context value once, and then picks one of two
 * framesets based on the OS.MultiSelect variable. The multi-select layout has panes for results
 * and for selected objects, while the single-select layout has results only. Every frame loads
 * webacc with taskId dev.Empty, a merge name and the encoded user context, so each pane is filled
 * by its own request. Output goes through an 8192-byte buffered writer taken from the page
 * context, which is released when the call ends.
 */
package org.apache.jsp;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;

public class Search_inc_jsp extends org.apache.jasper.runtime.HttpJspBase {
    

   private static java.util.Vector _jspx_includes;

    /**
     * Returns the static list itself rather than a copy, so every caller shares the same object.
     */
    public java.util.List getIncludes() {
        return _jspx_includes;
    }

    /**
     * Writes the whole frameset in a single pass with no branching beyond the multi-select test.
     * Any failure is routed to the page context's exception handling instead of escaping directly.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

        JspFactory _jspxFactory = null;
        javax.servlet.jsp.PageContext pageContext = null;
        HttpSession session = null;
        ServletContext application = null;
        ServletConfig config = null;
        JspWriter out = null;
        Object page = this;
        JspWriter _jspx_out = null;

        try {
            _jspxFactory = JspFactory.getDefaultFactory();
            // Sets the content type before the page context is created, so the writer it builds
            // encodes in UTF-8. It must come before any output is written.
            response.setContentType("text/html;charset=utf-8");
            // Passes no error page URL, requests a session, and asks for an 8192-byte buffer that
            // flushes automatically when full.
            pageContext = _jspxFactory.getPageContext(this, request, response,
                        null, true, 8192, true);
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            // Keeps a second reference to the writer so the catch block can still reach it to
            // clear the buffer.
            _jspx_out = out;
      out.write("\r\n");
      JSPConduit cond = JSPConduit.getJSPConduit(request);
      // String.valueOf turns a null value into the text "null" before encoding. Encoding makes the
      // value safe inside every SRC query string below; for example, a space becomes '+'.
      String userContext = java.net.URLEncoder.encode(String.valueOf(cond.var("User.context")), "UTF-8");
      out.write("\r\n\r\n   ");
      out.write("<!-- Object Selector Search Mode -->\r\n   ");
// Lower-casing first makes the test case-insensitive, so "TRUE" also selects multi-select. Any
// other value falls to the single-select branch.
if (JSPConduit.toLower(cond.var("OS.MultiSelect")).equals("true"))
            {
              out.write("\r\n      ");
              out.write("<!-- Multi-select Search -->\r\n      ");
              // The outer frameset splits the window into a 25-pixel title row and the remaining
              // height.
              out.write("<FRAMESET ROWS=25,* border=0 onLoad=\"top.focus()\" onUnload=\"checkForSelection();\">\r\n         ");
              out.write("<FRAME NAME=\"Title\" MARGINWIDTH=0 MARGINHEIGHT=0 SCROLLING=\"no\" NORESIZE \r\n            SRC=\"webacc?taskId=dev.Empty&merge=fw.OS.OSTitle&User.context=");
              out.print(userContext);
              out.write("\">");
              out.write("</FRAME>\r\n         ");
              out.write("<FRAMESET COLS=");
              // Writes OS.QueryWidth unencoded as the first column width. A value of 200 gives
              // COLS=200,*,10, which is a 200-pixel query column, results taking the rest, and a
              // 10-pixel side margin.
              out.print(cond.var("OS.QueryWidth"));
              out.write(",*,10>\r\n            ");
              out.write("<FRAME NAME=\"Query\" MARGINWIDTH=10 MARGINHEIGHT=5 SCROLLING=\"auto\"\r\n               SRC=\"webacc?taskId=dev.Empty&merge=fw.OS.SearchQuery&User.context=");
              out.print(userContext);
              out.write("\">");
              out.write("</FRAME>\r\n            ");
              // Seven rows are listed in the order the FRAME tags follow: 30-pixel results title,
              // 66% results, 30-pixel buttons, 30-pixel selected title, 24% selected list,
              // 30-pixel buttons and a 10-pixel bottom margin. Adding or removing a frame means
              // changing this list as well.
              out.write("<FRAMESET ROWS=30,66%,30,30,24%,30,10>\r\n               ");
              out.write("<FRAME NAME=\"ResultsTitle\" MARGINWIDTH=2 MARGINHEIGHT=13 SCROLLING=\"no\" NORESIZE \r\n                  SRC=\"webacc?taskId=dev.Empty&merge=fw.OS.SearchResultsTitleMS&User.context=");
              out.print(userContext);
              out.write("\">");
              out.write("</FRAME>\r\n               ");
              out.write("<FRAME NAME=\"Results\" MARGINWIDTH=10 MARGINHEIGHT=10 SCROLLING=\"auto\" NORESIZE \r\n                  SRC=\"webacc?taskId=dev.Empty&merge=fw.OS.SearchResultsMS&User.context=");
              out.print(userContext);
              out.write("\">");
              out.write("</FRAME>\r\n               ");
              out.write("<FRAME NAME=\"ResultButtons\" MARGINWIDTH=10 MARGINHEIGHT=0 SCROLLING=\"no\" NORESIZE \r\n                  SRC=\"webacc?taskId=dev.Empty&merge=fw.OS.SearchResultButtons&User.context=");
              out.print(userContext);
              out.write("\">");
              out.write("</FRAME>\r\n               ");
              out.write("<FRAME NAME=\"SelectedObjectsTitle\" MARGINWIDTH=2 MARGINHEIGHT=13 SCROLLING=\"no\" NORESIZE \r\n                  SRC=\"webacc?taskId=dev.Empty&merge=fw.OS.SelectedObjectsTitle&User.context=");
              out.print(userContext);
              out.write("\">");
              out.write("</FRAME>\r\n               ");
              out.write("<FRAME NAME=\"SelectedObjects\" MARGINWIDTH=10 MARGINHEIGHT=10 SCROLLING=\"auto\" NORESIZE \r\n                  SRC=\"webacc?taskId=dev.Empty&merge=fw.OS.SelectedObjects&User.context=");
              out.print(userContext);
              out.write("\">");
              out.write("</FRAME>\r\n               ");
              out.write("<FRAME NAME=\"SelectedObjectsButtons\" MARGINWIDTH=10 MARGINHEIGHT=0 SCROLLING=\"no\" NORESIZE \r\n                  SRC=\"webacc?taskId=dev.Empty&merge=fw.OS.SelectedObjectsButtons&User.context=");
              out.print(userContext);
              out.write("\">");
              out.write("</FRAME>   \r\n               ");
              out.write("<FRAME NAME=\"BottomMargin\" MARGINWIDTH=0 MARGINHEIGHT=0 SCROLLING=\"no\" NORESIZE \r\n                  SRC=\"webacc?taskId=dev.Empty&merge=fw.OS.OSMargin&User.context=");
              out.print(userContext);
              out.write("\">");
              out.write("</FRAME>\r\n            ");
              // Closes the inner row frameset. The SideMargin frame after it fills the 10-pixel
              // third column of the COLS frameset.
              out.write("</FRAMESET>\r\n            ");
              out.write("<FRAME NAME=\"SideMargin\" MARGINWIDTH=0 MARGINHEIGHT=0 SCROLLING=\"no\" NORESIZE \r\n               SRC=\"webacc?taskId=dev.Empty&merge=fw.OS.OSMargin&User.context=");
              out.print(userContext);
              out.write("\">");
              out.write("</FRAME>\r\n         ");
              out.write("</FRAMESET>\r\n      ");
              out.write("</FRAMESET>\r\n\r\n   ");
              // This comment text is written into the HTML at the end of the multi-select branch
              // only. It is never emitted when the single-select branch runs.
              out.write("<!-- Single-select Search -->\r\n   ");
}
            else
            {
              out.write("\r\n      ");
              out.write("<FRAMESET ROWS=25,* border=0 onLoad=\"top.focus()\" onUnload=\"checkForSelection();\">\r\n         ");
              out.write("<FRAME NAME=\"Title\" MARGINWIDTH=0 MARGINHEIGHT=0 SCROLLING=\"no\" NORESIZE \r\n            SRC=\"webacc?taskId=dev.Empty&merge=fw.OS.OSTitle&User.context=");
              out.print(userContext);
              out.write("\">");
              out.write("</FRAME>\r\n         ");
              out.write("<FRAMESET COLS=");
              out.print(cond.var("OS.QueryWidth"));
              out.write(",*,10>\r\n            ");
              out.write("<FRAME NAME=\"Query\" MARGINWIDTH=10 MARGINHEIGHT=5 SCROLLING=\"auto\" \r\n               SRC=\"webacc?taskId=dev.Empty&merge=fw.OS.SearchQuery&User.context=");
              out.print(userContext);
              out.write("\">");
              out.write("</FRAME>\r\n            ");
              // The single-select column has four rows: a 30-pixel title, results taking all
              // remaining height, a 30-pixel button row and a 10-pixel bottom margin.
              out.write("<FRAMESET ROWS=30,100%,30,10>\r\n               ");
              // Uses the SS merge names for the results title and list, where the multi-select
              // branch uses the MS names. The other panes share the same merge names in both
              // branches.
              out.write("<FRAME NAME=\"ResultsTitle\" MARGINWIDTH=2 MARGINHEIGHT=13 SCROLLING=\"no\" NORESIZE \r\n                  SRC=\"webacc?taskId=dev.Empty&merge=fw.OS.SearchResultsTitleSS&User.context=");
              out.print(userContext);
              out.write("\">");
              out.write("</FRAME>\r\n               ");
              out.write("<FRAME NAME=\"Results\" MARGINWIDTH=10 MARGINHEIGHT=10 SCROLLING=\"auto\" NORESIZE \r\n                  SRC=\"webacc?taskId=dev.Empty&merge=fw.OS.SearchResultsSS&User.context=");
              out.print(userContext);
              out.write("\">");
              out.write("</FRAME>\r\n               ");
              out.write("<FRAME NAME=\"ResultButtons\" MARGINWIDTH=10 MARGINHEIGHT=0 SCROLLING=\"no\" NORESIZE \r\n                  SRC=\"webacc?taskId=dev.Empty&merge=fw.OS.SearchResultButtons&User.context=");
              out.print(userContext);
              out.write("\">");
              out.write("</FRAME>\r\n               ");
              out.write("<FRAME NAME=\"BottomMargin\" MARGINWIDTH=0 MARGINHEIGHT=0 SCROLLING=\"no\" NORESIZE \r\n                  SRC=\"webacc?taskId=dev.Empty&merge=fw.OS.OSMargin&User.context=");
              out.print(userContext);
              out.write("\">");
              out.write("</FRAME>\r\n            ");
              out.write("</FRAMESET>\r\n            ");
              out.write("<FRAME NAME=\"SideMargin\" MARGINWIDTH=0 MARGINHEIGHT=0 SCROLLING=\"no\" NORESIZE \r\n               SRC=\"webacc?taskId=dev.Empty&merge=fw.OS.OSMargin&User.context=");
              out.print(userContext);
              out.write("\">");
              out.write("</FRAME>\r\n         ");
              out.write("</FRAMESET>\r\n      ");
              out.write("</FRAMESET>\r\n   ");
}
      out.write("\r\n");
        } catch (Throwable t) {
            // Restores the writer from the saved reference, then discards any partly written
            // frameset still in the buffer so it does not mix with error output. The buffer is
            // cleared only when one exists.
            out = _jspx_out;
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            // Hands the throwable to the page context. If the failure happened before the page
            // context was created, nothing further is done with it here.
            if (pageContext != null) pageContext.handlePageException(t);
        } finally {
            // Runs on both success and failure, returning the page context to the factory that
            // issued it.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
    }
}
