/*
 * Writes the frameset for the object selector's search mode, choosing one of two layouts from the
 * OS.MultiSelect variable read through the request's conduit. Both layouts put a 25-pixel title
 * row over a three-column area: a query frame whose width comes from OS.QueryWidth, a stack of
 * result frames, and a 10-pixel side margin. Every frame loads its content with its own webacc
 * request that merges a named template and carries the current User.context value, so each inner
 * page works in the same context. The multi-select layout adds frames for the selected objects and
 * their buttons below the results.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.browser.OS;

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

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;

public final class Search_005finc_jsp extends HttpJspBase implements JspSourceDependent {

   private static java.util.Vector dependants;

   public java.util.List getDependants() {
      return dependants;
   }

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
         // The content type is set before the writer is taken from the page context, so the writer
         // uses UTF-8.
         response.setContentType("text/html;charset=utf-8");
         // Asks for a page context with a session, no error page, an 8192-character buffer and
         // auto-flush on; the catch block below can only clear output still held in that buffer.
         pageContext = _jspxFactory.getPageContext(this, request, response,
         			null, true, 8192, true);
         _jspx_page_context = pageContext;
         application = pageContext.getServletContext();
         config = pageContext.getServletConfig();
         session = pageContext.getSession();
         out = pageContext.getOut();
         _jspx_out = out;

      out.write('\n');
	// get the jsp conduit 
	JSPConduit2 c = JSPConduit2.getJSPConduit(request);


      out.write("\n\n");
      out.write("   <!-- Object Selector Search Mode -->\n");
      out.write("   ");
 // toLower runs before the comparison, so "True" or "TRUE" lowers to "true" and picks the
 // multi-select layout; any other result takes the single-select branch.
 if (c.toLower(c.var("OS.MultiSelect")).equals("true")) { 
      out.write("\n");
      out.write("      <!-- Multi-select Search -->\n");
      // Outer frameset: title row above the work area; onUnload calls checkForSelection, which
      // this page does not define, when the frameset is unloaded.
      out.write("      <FRAMESET ROWS=\"25,*\" border=0 onLoad=\"top.focus()\" onUnload=\"checkForSelection();\">\n");
      out.write("         <FRAME NAME=\"Title\" MARGINWIDTH=0 MARGINHEIGHT=0 SCROLLING=\"no\" NORESIZE \n");
      out.write("            SRC=\"webacc?taskId=dev.Empty&merge=fw.OS.OSTitle&User.context=");
      // The same User.context value, passed through toTag each time, is appended to every frame
      // URL below.
      out.print(c.toTag(c.var("User.context")));
      out.write("\"></FRAME>\n");
      out.write("         <FRAMESET COLS=\"");
      // OS.QueryWidth becomes the first column width; for a value of 200 the attribute reads
      // "200,*,10", leaving the remainder to the results stack and 10 pixels to SideMargin.
      out.print(c.toTag(c.var("OS.QueryWidth")));
      out.write(",*,10\">\n");
      out.write("            <FRAME NAME=\"Query\" MARGINWIDTH=10 MARGINHEIGHT=5 SCROLLING=\"auto\"\n");
      out.write("               SRC=\"webacc?taskId=dev.Empty&merge=fw.OS.SearchQuery&User.context=");
      out.print(c.toTag(c.var("User.context")));
      out.write("\"></FRAME>\n");
      // Seven rows, top to bottom: results title, results (66%), result buttons, selected-objects
      // title, selected objects (24%), their buttons, and a 10-pixel bottom margin; the fixed
      // 30-pixel rows hold titles and buttons while the two percentages share the remaining
      // height.
      out.write("            <FRAMESET ROWS=\"30,66%,30,30,24%,30,10\">\n");
      out.write("               <FRAME NAME=\"ResultsTitle\" MARGINWIDTH=2 MARGINHEIGHT=13 SCROLLING=\"no\" NORESIZE \n");
      // This branch loads the MS variants of the results title and results templates; the
      // single-select branch loads the SS variants.
      out.write("                  SRC=\"webacc?taskId=dev.Empty&merge=fw.OS.SearchResultsTitleMS&User.context=");
      out.print(c.toTag(c.var("User.context")));
      out.write("\"></FRAME>\n");
      out.write("               <FRAME NAME=\"Results\" MARGINWIDTH=10 MARGINHEIGHT=10 SCROLLING=\"auto\" NORESIZE \n");
      out.write("                  SRC=\"webacc?taskId=dev.Empty&merge=fw.OS.SearchResultsMS&User.context=");
      out.print(c.toTag(c.var("User.context")));
      out.write("\"></FRAME>\n");
      out.write("               <FRAME NAME=\"ResultButtons\" MARGINWIDTH=10 MARGINHEIGHT=0 SCROLLING=\"no\" NORESIZE \n");
      out.write("                  SRC=\"webacc?taskId=dev.Empty&merge=fw.OS.SearchResultButtons&User.context=");
      out.print(c.toTag(c.var("User.context")));
      out.write("\"></FRAME>\n");
      out.write("               <FRAME NAME=\"SelectedObjectsTitle\" MARGINWIDTH=2 MARGINHEIGHT=13 SCROLLING=\"no\" NORESIZE \n");
      out.write("                  SRC=\"webacc?taskId=dev.Empty&merge=fw.OS.SelectedObjectsTitle&User.context=");
      out.print(c.toTag(c.var("User.context")));
      out.write("\"></FRAME>\n");
      out.write("               <FRAME NAME=\"SelectedObjects\" MARGINWIDTH=10 MARGINHEIGHT=10 SCROLLING=\"auto\" NORESIZE \n");
      out.write("                  SRC=\"webacc?taskId=dev.Empty&merge=fw.OS.SelectedObjects&User.context=");
      out.print(c.toTag(c.var("User.context")));
      out.write("\"></FRAME>\n");
      out.write("               <FRAME NAME=\"SelectedObjectsButtons\" MARGINWIDTH=10 MARGINHEIGHT=0 SCROLLING=\"no\" NORESIZE \n");
      out.write("                  SRC=\"webacc?taskId=dev.Empty&merge=fw.OS.SelectedObjectsButtons&User.context=");
      out.print(c.toTag(c.var("User.context")));
      out.write("\"></FRAME>   \n");
      out.write("               <FRAME NAME=\"BottomMargin\" MARGINWIDTH=0 MARGINHEIGHT=0 SCROLLING=\"no\" NORESIZE \n");
      // BottomMargin and SideMargin both load the OSMargin template in either layout.
      out.write("                  SRC=\"webacc?taskId=dev.Empty&merge=fw.OS.OSMargin&User.context=");
      out.print(c.toTag(c.var("User.context")));
      out.write("\"></FRAME>\n");
      out.write("            </FRAMESET>\n");
      out.write("            <FRAME NAME=\"SideMargin\" MARGINWIDTH=0 MARGINHEIGHT=0 SCROLLING=\"no\" NORESIZE \n");
      out.write("               SRC=\"webacc?taskId=dev.Empty&merge=fw.OS.OSMargin&User.context=");
      out.print(c.toTag(c.var("User.context")));
      out.write("\"></FRAME>\n");
      out.write("         </FRAMESET>\n");
      out.write("      </FRAMESET>\n");
      out.write("\n");
      out.write("   <!-- Single-select Search -->\n");
      out.write("   ");
 } else { 
      out.write("\n");
      out.write("      <FRAMESET ROWS=\"25,*\" border=0 onLoad=\"top.focus()\" onUnload=\"checkForSelection();\">\n");
      out.write("         <FRAME NAME=\"Title\" MARGINWIDTH=0 MARGINHEIGHT=0 SCROLLING=\"no\" NORESIZE \n");
      out.write("            SRC=\"webacc?taskId=dev.Empty&merge=fw.OS.OSTitle&User.context=");
      out.print(c.toTag(c.var("User.context")));
      out.write("\"></FRAME>\n");
      out.write("         <FRAMESET COLS=\"");
      out.print(c.toTag(c.var("OS.QueryWidth")));
      out.write(",*,10\">\n");
      out.write("            <FRAME NAME=\"Query\" MARGINWIDTH=10 MARGINHEIGHT=5 SCROLLING=\"auto\" \n");
      out.write("               SRC=\"webacc?taskId=dev.Empty&merge=fw.OS.SearchQuery&User.context=");
      out.print(c.toTag(c.var("User.context")));
      out.write("\"></FRAME>\n");
      // Four rows: results title, results taking all leftover height, result buttons, and a
      // 10-pixel bottom margin.
      out.write("            <FRAMESET ROWS=\"30,100%,30,10\">\n");
      out.write("               <FRAME NAME=\"ResultsTitle\" MARGINWIDTH=2 MARGINHEIGHT=13 SCROLLING=\"no\" NORESIZE \n");
      out.write("                  SRC=\"webacc?taskId=dev.Empty&merge=fw.OS.SearchResultsTitleSS&User.context=");
      out.print(c.toTag(c.var("User.context")));
      out.write("\"></FRAME>\n");
      out.write("               <FRAME NAME=\"Results\" MARGINWIDTH=10 MARGINHEIGHT=10 SCROLLING=\"auto\" NORESIZE \n");
      out.write("                  SRC=\"webacc?taskId=dev.Empty&merge=fw.OS.SearchResultsSS&User.context=");
      out.print(c.toTag(c.var("User.context")));
      out.write("\"></FRAME>\n");
      out.write("               <FRAME NAME=\"ResultButtons\" MARGINWIDTH=10 MARGINHEIGHT=0 SCROLLING=\"no\" NORESIZE \n");
      out.write("                  SRC=\"webacc?taskId=dev.Empty&merge=fw.OS.SearchResultButtons&User.context=");
      out.print(c.toTag(c.var("User.context")));
      out.write("\"></FRAME>\n");
      out.write("               <FRAME NAME=\"BottomMargin\" MARGINWIDTH=0 MARGINHEIGHT=0 SCROLLING=\"no\" NORESIZE \n");
      out.write("                  SRC=\"webacc?taskId=dev.Empty&merge=fw.OS.OSMargin&User.context=");
      out.print(c.toTag(c.var("User.context")));
      out.write("\"></FRAME>\n");
      out.write("            </FRAMESET>\n");
      out.write("            <FRAME NAME=\"SideMargin\" MARGINWIDTH=0 MARGINHEIGHT=0 SCROLLING=\"no\" NORESIZE \n");
      out.write("               SRC=\"webacc?taskId=dev.Empty&merge=fw.OS.OSMargin&User.context=");
      out.print(c.toTag(c.var("User.context")));
      out.write("\"></FRAME>\n");
      out.write("         </FRAMESET>\n");
      out.write("      </FRAMESET>\n");
      out.write("   ");
 } 
      out.write('\n');
 } catch (Throwable t) { if (!(t instanceof SkipPageException)){
    // SkipPageException ends the page quietly; any other throwable first discards whatever output
    // is still buffered so partial frameset markup is not sent, then is handed to
    // handlePageException.
    out = _jspx_out;
    if (out != null && out.getBufferSize() != 0) out.clearBuffer();
    if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
    }
} finally {
   // Runs on success and failure, returning the page context to the factory whenever the factory
   // was obtained.
   if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
   }
}
}
