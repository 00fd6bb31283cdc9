/*
 * Writes the frameset for the object selector's search mode. The layout depends on whether the
 * OV.MultiSelect variable equals "true", ignoring case. Both layouts share a hidden refresh row, a
 * title row and side margins around a column of named frames. Each frame loads webacc with
 * taskId=dev.Empty and a merge value naming the page for that frame. The multi-select layout adds
 * three frames for selected objects and requests the MS results title and results pages. The
 * single-select layout requests the SS pages. Every frame except Refresh carries User.context,
 * URL-encoded through urlParam. No head or body tags are written, only the frameset markup.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.mozilla.OV;

import com.novell.webaccess.common.JSPConduit2;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.SkipPageException;

public final class Search_005finc_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {


  private static java.util.Vector _jspx_dependants;

  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  /**
   * Form-encodes a value as UTF-8 for use as a query parameter, so a space becomes '+' and '&'
   * becomes %26. For example, "a b&c" becomes "a+b%26c". The value therefore cannot add its own
   * parameters. The output contains only letters, digits, '.', '-', '*', '_', '+' and '%', so it
   * also cannot close the SRC attribute quote. A null value is encoded as "null".
   */
  private static String urlParam(Object value) throws java.io.UnsupportedEncodingException {
    return java.net.URLEncoder.encode(String.valueOf(value), "UTF-8");
  }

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
    javax.servlet.jsp.PageContext _jspx_page_context = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=utf-8");
      pageContext = _jspxFactory.getPageContext(this, request, response,
			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write('\n');
      // Only c.var is used here, so no string tables are named, unlike the title pages.
      JSPConduit2 c=JSPConduit2.getJSPConduit(request);

      out.write("\n\n   <!-- Object Selector Search Mode -->\n   ");

   // Any casing of "true" selects multi-select. Every other value goes to the single-select
   // layout.
   if(c.toLower(c.var("OV.MultiSelect")).equals("true"))
   {
   
      // Outer rows 0,25,*: the Refresh frame gets zero height and is the only frame without
      // User.context. Title gets 25 pixels and the rest holds the margin columns.
      out.write("\n   \n   <!-- Multi-select Search -->\n      <FRAMESET ROWS=\"0,25,*\" border=0>\n      <FRAME NAME=\"Refresh\" MARGINWIDTH=0 MARGINHEIGHT=0 SCROLLING=\"no\" NORESIZE\n         SRC=\"webacc?taskId=dev.Empty&merge=fw.OV.OVRefresh\"></FRAME>\n      <FRAME NAME=\"Title\" MARGINWIDTH=0 MARGINHEIGHT=0 SCROLLING=\"no\" NORESIZE \n         SRC=\"webacc?taskId=dev.Empty&merge=fw.OV.OVTitle&User.context=");
      out.print( urlParam(c.var("User.context")) );
      out.write("\"></FRAME>\n      <FRAMESET COLS=\"5,*,5\" border=0>\n\t\t\t<FRAME NAME=\"LSideMargin1\" MARGINWIDTH=0 MARGINHEIGHT=0 SCROLLING=\"no\" NORESIZE \n            SRC=\"webacc?taskId=dev.Empty&merge=fw.OV.OVMargin&User.context=");
      out.print( urlParam(c.var("User.context")) );
      // The eight ROWS values size the eight frames in order: Query 120, ResultsTitle 30, Results
      // 50%, ResultButtons 30, SelectedObjectsTitle 30, SelectedObjects 20%,
      // SelectedObjectsButtons 30, BottomMargin 5. Adding or removing a frame means changing this
      // list to match.
      out.write("\"></FRAME>\n         <FRAMESET ID=\"OVFrames\" ROWS=\"120,30,50%,30,30,20%,30,5\" border=0>\n            <FRAME NAME=\"Query\" MARGINWIDTH=2 MARGINHEIGHT=10 SCROLLING=\"no\" NORESIZE\n               SRC=\"webacc?taskId=dev.Empty&merge=fw.OV.SearchQuery&User.context=");
      out.print( urlParam(c.var("User.context")) );
      // Requests the multi-select title page, whose link switches mode with 'false'.
      out.write("\"></FRAME>\n            <FRAME NAME=\"ResultsTitle\" MARGINWIDTH=2 MARGINHEIGHT=0 SCROLLING=\"no\" NORESIZE\n               SRC=\"webacc?taskId=dev.Empty&merge=fw.OV.SearchResultsTitleMS&User.context=");
      out.print( urlParam(c.var("User.context")) );
      out.write("\"></FRAME>\n            <FRAME NAME=\"Results\" MARGINWIDTH=10 MARGINHEIGHT=10 SCROLLING=\"auto\" NORESIZE \n               SRC=\"webacc?taskId=dev.Empty&merge=fw.OV.SearchResultsMS&User.context=");
      out.print( urlParam(c.var("User.context")) );
      out.write("\"></FRAME>\n            <FRAME NAME=\"ResultButtons\" MARGINWIDTH=5 MARGINHEIGHT=0 SCROLLING=\"no\" NORESIZE \n               SRC=\"webacc?taskId=dev.Empty&merge=fw.OV.SearchResultButtons&User.context=");
      out.print( urlParam(c.var("User.context")) );
      out.write("\"></FRAME>\n            <FRAME NAME=\"SelectedObjectsTitle\" MARGINWIDTH=2 MARGINHEIGHT=13 SCROLLING=\"no\" NORESIZE \n               SRC=\"webacc?taskId=dev.Empty&merge=fw.OV.SelectedObjectsTitle&User.context=");
      out.print( urlParam(c.var("User.context")) );
      out.write("\"></FRAME>\n            <FRAME NAME=\"SelectedObjects\" MARGINWIDTH=10 MARGINHEIGHT=10 SCROLLING=\"auto\" NORESIZE \n               SRC=\"webacc?taskId=dev.Empty&merge=fw.OV.SelectedObjects&User.context=");
      out.print( urlParam(c.var("User.context")) );
      out.write("\"></FRAME>\n            <FRAME NAME=\"SelectedObjectsButtons\" MARGINWIDTH=5 MARGINHEIGHT=0 SCROLLING=\"no\" NORESIZE \n               SRC=\"webacc?taskId=dev.Empty&merge=fw.OV.SelectedObjectsButtons&User.context=");
      out.print( urlParam(c.var("User.context")) );
      out.write("\"></FRAME>   \n            <FRAME NAME=\"BottomMargin\" MARGINWIDTH=0 MARGINHEIGHT=0 SCROLLING=\"no\" NORESIZE \n               SRC=\"webacc?taskId=dev.Empty&merge=fw.OV.OVMargin&User.context=");
      out.print( urlParam(c.var("User.context")) );
      out.write("\"></FRAME>\n         </FRAMESET>\n         <FRAME NAME=\"RSideMargin1\" MARGINWIDTH=0 MARGINHEIGHT=0 SCROLLING=\"no\" NORESIZE \n            SRC=\"webacc?taskId=dev.Empty&merge=fw.OV.OVMargin&User.context=");
      out.print( urlParam(c.var("User.context")) );
      out.write("\"></FRAME>\n      </FRAMESET>\n   </FRAMESET>\n\n   ");
   
   }
   else
   {
      
      // The single-select layout drops the three selected-object frames and requests the SS title
      // and results pages.
      out.write("\n   \n   <!-- Single-select Search -->\n      <FRAMESET ROWS=\"0,25,*\" border=0>\n         <FRAME NAME=\"Refresh\" MARGINWIDTH=0 MARGINHEIGHT=0 SCROLLING=\"no\" NORESIZE\n            SRC=\"webacc?taskId=dev.Empty&merge=fw.OV.OVRefresh\"></FRAME>\n         <FRAME NAME=\"Title\" MARGINWIDTH=0 MARGINHEIGHT=0 SCROLLING=\"no\" NORESIZE \n            SRC=\"webacc?taskId=dev.Empty&merge=fw.OV.OVTitle&User.context=");
      out.print( urlParam(c.var("User.context")) );
      out.write("\"></FRAME>\n         <FRAMESET COLS=\"5,*,5\" border=0>\n\t\t\t\t<FRAME NAME=\"LSideMargin1\" MARGINWIDTH=0 MARGINHEIGHT=0 SCROLLING=\"no\" NORESIZE \n\t\t\t\t\tSRC=\"webacc?taskId=dev.Empty&merge=fw.OV.OVMargin&User.context=");
      out.print( urlParam(c.var("User.context")) );
      // The five ROWS values cover Query, ResultsTitle, Results, ResultButtons and BottomMargin.
      // Results takes the space the selected-object frames use in the other branch. Query here
      // omits NORESIZE.
      out.write("\"></FRAME>\n\t\t\t\t<FRAMESET ID=\"OVFrames\" ROWS=\"120,30,100%,30,5\" border=0>\n\t\t\t\t\t<FRAME NAME=\"Query\" MARGINWIDTH=2 MARGINHEIGHT=10 SCROLLING=\"no\" \n\t\t\t\t\t\tSRC=\"webacc?taskId=dev.Empty&merge=fw.OV.SearchQuery&User.context=");
      out.print( urlParam(c.var("User.context")) );
      out.write("\"></FRAME>\n               <FRAME NAME=\"ResultsTitle\" MARGINWIDTH=2 MARGINHEIGHT=0 SCROLLING=\"no\" NORESIZE \n                  SRC=\"webacc?taskId=dev.Empty&merge=fw.OV.SearchResultsTitleSS&User.context=");
      out.print( urlParam(c.var("User.context")) );
      out.write("\"></FRAME>\n               <FRAME NAME=\"Results\" MARGINWIDTH=10 MARGINHEIGHT=10 SCROLLING=\"auto\" NORESIZE \n                  SRC=\"webacc?taskId=dev.Empty&merge=fw.OV.SearchResultsSS&User.context=");
      out.print( urlParam(c.var("User.context")) );
      out.write("\"></FRAME>\n               <FRAME NAME=\"ResultButtons\" MARGINWIDTH=5 MARGINHEIGHT=0 SCROLLING=\"no\" NORESIZE \n                  SRC=\"webacc?taskId=dev.Empty&merge=fw.OV.SearchResultButtons&User.context=");
      out.print( urlParam(c.var("User.context")) );
      out.write("\"></FRAME>\n               <FRAME NAME=\"BottomMargin\" MARGINWIDTH=0 MARGINHEIGHT=0 SCROLLING=\"no\" NORESIZE \n                  SRC=\"webacc?taskId=dev.Empty&merge=fw.OV.OVMargin&User.context=");
      out.print( urlParam(c.var("User.context")) );
      out.write("\"></FRAME>\n            </FRAMESET>\n            <FRAME NAME=\"RSideMargin1\" MARGINWIDTH=0 MARGINHEIGHT=0 SCROLLING=\"no\" NORESIZE \n         SRC=\"webacc?taskId=dev.Empty&merge=fw.OV.OVMargin&User.context=");
      out.print( urlParam(c.var("User.context")) );
      out.write("\"></FRAME>\n      </FRAMESET>\n   </FRAMESET>\n   ");
   
   }

      out.write('\n');
    } catch (Throwable t) {
      // Nothing here flushes the buffer early, so on an error the frameset written so far is
      // usually still buffered and gets cleared.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // The page context is released on every path out of the method.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
