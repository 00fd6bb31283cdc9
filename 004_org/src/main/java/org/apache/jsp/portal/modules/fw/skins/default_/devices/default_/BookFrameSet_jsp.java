/*
 * Renders the outer frameset of a property book. The title comes from the ProductName string, and
 * an empty window.sharedPageData array is created in the top window for frames to share. The three
 * rows are bookHeader (menubar state), bookBody (show state, with activePage as nextPage) and
 * bookFooter (a merged footer page keyed by bookId). The header row is 60px for the "pocket"
 * device type and 100px otherwise.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.SkipPageException;

public final class BookFrameSet_jsp extends org.apache.jasper.runtime.HttpJspBase implements org.apache.jasper.runtime.JspSourceDependent {

    private static java.util.Vector _jspx_dependants;

    public java.util.List getDependants() {
        return _jspx_dependants;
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
   // DevResources must be loaded before the ProductName lookup below.
   JSPConduit c = JSPConduit.getJSPConduit(request);
   c.stringTable("DevResources");

out.write("\n<HTML>\n<HEAD>\n   <TITLE>");
out.print(c.string("ProductName"));
out.write("</TITLE>\n   <SCRIPT>\n      window.sharedPageData = new Array();\n   </SCRIPT>\n</HEAD>\n<FRAMESET ROWS=\"\n\t");
// The session exists because the page context was requested with one. If the DeviceType attribute
// is missing, equals throws and the catch block handles the exception.
if(session.getAttribute("DeviceType").equals("pocket")) { 
out.write("60px");
 } else { 
out.write("100px");
 } 
out.write("\n\t,100%,45px\" frameborder=0>\n    <FRAME name=\"bookHeader\" SCROLLING=no src=\"webacc?taskId=");
// Task id and active page are URL encoded because they become query parameters in the frame
// sources.
out.print(JSPConduit.urlEncode(c.var("taskId")));
out.write("&nextState=menubar&activePage=");
out.print(JSPConduit.urlEncode(c.var("activePage")));
out.write("\" marginheight=4 marginwidth=4>\n    <FRAME name=\"bookBody\"   SCROLLING=auto src=\"webacc?taskId=");
out.print(JSPConduit.urlEncode(c.var("taskId")));
out.write("&nextState=show&nextPage=");
out.print(JSPConduit.urlEncode(c.var("activePage")));
// The footer always uses the fixed task dev.Empty and receives the book's task id as bookId.
out.write("\" marginheight=8 marginwidth=4>\n    <FRAME name=\"bookFooter\" SCROLLING=auto src=\"webacc?taskId=dev.Empty&merge=fw.BookFrameFooter&bookId=");
out.print(JSPConduit.urlEncode(c.var("taskId")));
out.write("\" marginheight=2 marginwidth=4>\n</FRAMESET>\n</HTML>\n");
 }
catch(Throwable t) {
  // Any error other than SkipPageException clears the unsent buffer and goes to the page context's
  // error handling.
  if(!(t instanceof SkipPageException)) {
    out = _jspx_out;
    if(out != null && out.getBufferSize() != 0)
      out.clearBuffer();
    if(_jspx_page_context != null) _jspx_page_context.handlePageException(t);
  }
}
finally {
  // The page context is released whether rendering succeeded or failed.
  if(_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
}
}
}
