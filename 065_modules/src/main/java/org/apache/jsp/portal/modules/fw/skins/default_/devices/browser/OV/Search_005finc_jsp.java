/*
 * Writes the frameset of the object view search and picks one of two layouts from the
 * OV.MultiSelect variable. The multi-select layout stacks a selected-objects area under the
 * results, while the single-select layout shows the results alone. Each frame loads webacc with
 * taskId=dev.Empty and a merge value naming that frame's page, such as fw.OV.SearchResultsTitleMS
 * or fw.OV.SearchResultsTitleSS. Every frame except Refresh also gets the same URL-encoded
 * User.context, so they all work on one context.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.browser.OV;

import com.novell.webaccess.common.JSPConduit2;

import java.io.IOException;
import java.net.URLEncoder;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.SkipPageException;

import org.apache.jasper.runtime.HttpJspBase;

public final class Search_005finc_jsp extends HttpJspBase implements org.apache.jasper.runtime.JspSourceDependent {

    private static java.util.Vector _jspx_dependants;

    public java.util.List getDependants() {
        return _jspx_dependants;
    }

    public void _jspService(HttpServletRequest request, HttpServletResponse  response)
        throws IOException, ServletException {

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

out.write("\n");

   JSPConduit2 c = JSPConduit2.getJSPConduit(request);
   // Encodes once in UTF-8 and reuses the result in every frame URL. Spaces become '+', and '='
   // and ',' become %3D and %2C, so ou=a b,o=c turns into ou%3Da+b%2Co%3Dc. A null var gives the
   // text null.
   String userContext = URLEncoder.encode(String.valueOf(c.var("User.context")), "UTF-8");

out.write("\n\n   <!-- Object Selector Search Mode -->\n   ");
// Only when c.toLower returns exactly "true" is the multi-select layout chosen; every other result
// falls through to single select.
if ( c.toLower(c.var("OV.MultiSelect")).equals ("true") ) {
// With outer rows "0,25,*", Refresh gets zero height and so loads without showing, Title gets 25
// pixels, and the inner sets take the rest. Refresh is the only frame whose URL carries no
// User.context.
out.write("\n   \n   <!-- Multi-select Search -->\n      <FRAMESET ROWS=\"0,25,*\" border=0>\n      <FRAME NAME=\"Refresh\" MARGINWIDTH=0 MARGINHEIGHT=0 SCROLLING=\"no\" NORESIZE\n         SRC=\"webacc?taskId=dev.Empty&merge=fw.OV.OVRefresh\"></FRAME>\n      <FRAME NAME=\"Title\" MARGINWIDTH=0 MARGINHEIGHT=0 SCROLLING=\"no\" NORESIZE \n         SRC=\"webacc?taskId=dev.Empty&merge=fw.OV.OVTitle&User.context=");
out.print(userContext);
// Columns "5,*,5" put a five-pixel margin frame on each side of the OVFrames set.
out.write("\"></FRAME>\n      <FRAMESET COLS=\"5,*,5\" border=0>\n\t\t\t<FRAME NAME=\"LSideMargin1\" MARGINWIDTH=0 MARGINHEIGHT=0 SCROLLING=\"no\" NORESIZE \n            SRC=\"webacc?taskId=dev.Empty&merge=fw.OV.OVMargin&User.context=");
out.print(userContext);
// ROWS gives eight sizes for the eight frames below, in order: Query 120, ResultsTitle 30, Results
// 50%, ResultButtons 30, SelectedObjectsTitle 30, SelectedObjects 20%, SelectedObjectsButtons 30
// and BottomMargin 5. Adding or removing a frame needs a matching change here.
out.write("\"></FRAME>\n         <FRAMESET ID=\"OVFrames\" ROWS=\"120,30,50%,30,30,20%,30,5\" border=0>\n            <FRAME NAME=\"Query\" MARGINWIDTH=2 MARGINHEIGHT=10 SCROLLING=\"no\" NORESIZE\n               SRC=\"webacc?taskId=dev.Empty&merge=fw.OV.SearchQuery&User.context=");
out.print(userContext);
// In this layout the title frame is SearchResultsTitleMS, whose link switches back to single
// select.
out.write("\"></FRAME>\n            <FRAME NAME=\"ResultsTitle\" MARGINWIDTH=2 MARGINHEIGHT=0 SCROLLING=\"no\" NORESIZE\n               SRC=\"webacc?taskId=dev.Empty&merge=fw.OV.SearchResultsTitleMS&User.context=");
out.print(userContext);
out.write("\"></FRAME>\n            <FRAME NAME=\"Results\" MARGINWIDTH=10 MARGINHEIGHT=10 SCROLLING=\"auto\" NORESIZE \n               SRC=\"webacc?taskId=dev.Empty&merge=fw.OV.SearchResultsMS&User.context=");
out.print(userContext);
out.write("\"></FRAME>\n            <FRAME NAME=\"ResultButtons\" MARGINWIDTH=5 MARGINHEIGHT=0 SCROLLING=\"no\" NORESIZE \n               SRC=\"webacc?taskId=dev.Empty&merge=fw.OV.SearchResultButtons&User.context=");
out.print(userContext);
out.write("\"></FRAME>\n            <FRAME NAME=\"SelectedObjectsTitle\" MARGINWIDTH=2 MARGINHEIGHT=13 SCROLLING=\"no\" NORESIZE \n               SRC=\"webacc?taskId=dev.Empty&merge=fw.OV.SelectedObjectsTitle&User.context=");
out.print(userContext);
out.write("\"></FRAME>\n            <FRAME NAME=\"SelectedObjects\" MARGINWIDTH=10 MARGINHEIGHT=10 SCROLLING=\"auto\" NORESIZE \n               SRC=\"webacc?taskId=dev.Empty&merge=fw.OV.SelectedObjects&User.context=");
out.print(userContext);
out.write("\"></FRAME>\n            <FRAME NAME=\"SelectedObjectsButtons\" MARGINWIDTH=5 MARGINHEIGHT=0 SCROLLING=\"no\" NORESIZE \n               SRC=\"webacc?taskId=dev.Empty&merge=fw.OV.SelectedObjectsButtons&User.context=");
out.print(userContext);
out.write("\"></FRAME>   \n            <FRAME NAME=\"BottomMargin\" MARGINWIDTH=0 MARGINHEIGHT=0 SCROLLING=\"no\" NORESIZE \n               SRC=\"webacc?taskId=dev.Empty&merge=fw.OV.OVMargin&User.context=");
out.print(userContext);
out.write("\"></FRAME>\n         </FRAMESET>\n         <FRAME NAME=\"RSideMargin1\" MARGINWIDTH=0 MARGINHEIGHT=0 SCROLLING=\"no\" NORESIZE \n            SRC=\"webacc?taskId=dev.Empty&merge=fw.OV.OVMargin&User.context=");
out.print(userContext);
out.write("\"></FRAME>\n      </FRAMESET>\n   </FRAMESET>\n\n   ");
} else {
// Uses the same outer rows and side columns as the multi-select branch.
out.write("\n   \n   <!-- Single-select Search -->\n      <FRAMESET ROWS=\"0,25,*\" border=0>\n         <FRAME NAME=\"Refresh\" MARGINWIDTH=0 MARGINHEIGHT=0 SCROLLING=\"no\" NORESIZE\n            SRC=\"webacc?taskId=dev.Empty&merge=fw.OV.OVRefresh\"></FRAME>\n         <FRAME NAME=\"Title\" MARGINWIDTH=0 MARGINHEIGHT=0 SCROLLING=\"no\" NORESIZE \n            SRC=\"webacc?taskId=dev.Empty&merge=fw.OV.OVTitle&User.context=");
out.print(userContext);
out.write("\"></FRAME>\n         <FRAMESET COLS=\"5,*,5\" border=0>\n\t\t\t\t<FRAME NAME=\"LSideMargin1\" MARGINWIDTH=0 MARGINHEIGHT=0 SCROLLING=\"no\" NORESIZE \n\t\t\t\t\tSRC=\"webacc?taskId=dev.Empty&merge=fw.OV.OVMargin&User.context=");
out.print(userContext);
// Five sizes for five frames: Query 120, ResultsTitle 30, Results 100%, ResultButtons 30 and
// BottomMargin 5. The selected-objects frames are absent in this mode.
out.write("\"></FRAME>\n\t\t\t\t<FRAMESET ID=\"OVFrames\" ROWS=\"120,30,100%,30,5\" border=0>\n\t\t\t\t\t<FRAME NAME=\"Query\" MARGINWIDTH=2 MARGINHEIGHT=10 SCROLLING=\"no\" \n\t\t\t\t\t\tSRC=\"webacc?taskId=dev.Empty&merge=fw.OV.SearchQuery&User.context=");
out.print(userContext);
// In this layout the title frame is SearchResultsTitleSS, whose link turns multiple selection on.
out.write("\"></FRAME>\n               <FRAME NAME=\"ResultsTitle\" MARGINWIDTH=2 MARGINHEIGHT=0 SCROLLING=\"no\" NORESIZE \n                  SRC=\"webacc?taskId=dev.Empty&merge=fw.OV.SearchResultsTitleSS&User.context=");
out.print(userContext);
out.write("\"></FRAME>\n               <FRAME NAME=\"Results\" MARGINWIDTH=10 MARGINHEIGHT=10 SCROLLING=\"auto\" NORESIZE \n                  SRC=\"webacc?taskId=dev.Empty&merge=fw.OV.SearchResultsSS&User.context=");
out.print(userContext);
out.write("\"></FRAME>\n               <FRAME NAME=\"ResultButtons\" MARGINWIDTH=5 MARGINHEIGHT=0 SCROLLING=\"no\" NORESIZE \n                  SRC=\"webacc?taskId=dev.Empty&merge=fw.OV.SearchResultButtons&User.context=");
out.print(userContext);
out.write("\"></FRAME>\n               <FRAME NAME=\"BottomMargin\" MARGINWIDTH=0 MARGINHEIGHT=0 SCROLLING=\"no\" NORESIZE \n                  SRC=\"webacc?taskId=dev.Empty&merge=fw.OV.OVMargin&User.context=");
out.print(userContext);
out.write("\"></FRAME>\n            </FRAMESET>\n            <FRAME NAME=\"RSideMargin1\" MARGINWIDTH=0 MARGINHEIGHT=0 SCROLLING=\"no\" NORESIZE \n         SRC=\"webacc?taskId=dev.Empty&merge=fw.OV.OVMargin&User.context=");
out.print(userContext);
out.write("\"></FRAME>\n      </FRAMESET>\n   </FRAMESET>\n   ");
}
out.write('\n');
        } catch (Throwable t) {
            // SkipPageException stops quietly. Any other error clears unflushed output and is
            // passed to handlePageException, and the finally block then releases the page context.
            if (!(t instanceof SkipPageException)){
                out = _jspx_out;
                if (out != null && out.getBufferSize() != 0)
                    out.clearBuffer();
                if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
            }
        } finally {
            if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
        }
    }
}
