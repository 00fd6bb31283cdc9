/*
 * Renders a waiting page while a partition request is processed. A meta refresh reloads the page
 * every 5 seconds until the task shows something else. It loads two string tables and takes the
 * body colour from the Shell.UI.Background string. It then shows in-progress text and offers Close
 * and Cancel links. Both links send nextState=close or nextState=cancel to webacc with the current
 * taskId and User.context. Setup, error handling and page-context release follow the same order as
 * the partition information page.
 */
package org.apache.jsp.portal.modules.base.skins.default_.devices.default_.partition;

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

public final class PartitionProgress_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  private static java.util.Vector _jspx_dependants;

  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  /**
   * All locals start as null so the catch and finally blocks can tell how much setup completed.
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
    javax.servlet.jsp.PageContext _jspx_page_context = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=utf-8");
      // The arguments are: no error page, a session required, an 8192-byte buffer, and autoflush
      // on.
      pageContext = _jspxFactory.getPageContext(this, request, response,
			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("\n");
JSPConduit c = JSPConduit.getJSPConduit(request);

// Only DevResources and BaseResources are loaded here. Every c.string key on this page must
// resolve from one of them.
c.stringTable("DevResources");
c.stringTable("BaseResources");
 
// The HTTP-EQUIV Refresh with CONTENT 5 makes the browser re-request this URL every five seconds
// with no script involved.
out.write("\n<HTML>\n<HEAD>\n<TITLE>Title:</TITLE>\n<META HTTP-EQUIV=\"Refresh\" CONTENT=\"5\">\n    <LINK rel=\"stylesheet\" href=\"");
out.print( c.getModulesUrl() + "/dev/css/hf_style.css" );
out.write("\" type=\"text/css\">\n</HEAD>\n\n<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" \n    bgcolor=\"");
// The background colour is a string-table value printed as is, so it can change per resource set
// without editing this page.
out.print( c.string("Shell.UI.Background"));
out.write("\">\n    \n    <div class=\"head4\">\n\t    <img    height=\"32\"\n\t            width=\"32\"\n\t            src=\"");
out.print(c.getModulesUrl());
out.write("/dev/images/In-progress_framed32.gif\"\n\t            align=\"absmiddle\">\n        <span class=\"typegold1\">");
out.print( c.string("InProgress.Text"));
out.write("</span>\n        ");
out.print( c.string("PartitionReplica.ProcessingRequest"));
out.write("\n    </div>\n    <br>\n    <div class=marginleft2>\n        <span class=\"mediumtext\">\n            ");
out.print( c.string("PartitionReplica.CloseRequest"));
out.write("<br>\n            ");
out.print( c.string("PartitionReplica.CancelRequest"));
out.write("\n        </span>\n\t</div>\n\t<br>\n    ");
// The true flag flushes buffered output first so the bar appears after the text above it.
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/Bar_inc.jsp"), out, true);
// The Close and Cancel links differ only in nextState. Both carry the escaped taskId and
// User.context so webacc can find the running task.
out.write("\n    <a href=\"webacc?taskId=");
out.print( JSPConduit.toHTML( c.var("taskId") ) );
out.write("&nextState=close&User.context=");
out.print( JSPConduit.toHTML( c.var("User.context") ) );
out.write("\">\n        <IMG name=\"Close\" alt=\"");
out.print( c.string("Button.Close.alt"));
out.write("\" title=\"");
out.print( c.string("Button.Close.alt"));
out.write("\" src=\"");
out.print( c.getModulesUrl() + "/dev/images/" + c.string("Button.Close.image"));
out.write("\" border=0></a>\n    <a href=\"webacc?taskId=");
out.print( JSPConduit.toHTML( c.var("taskId") ) );
out.write("&nextState=cancel&User.context=");
out.print( JSPConduit.toHTML( c.var("User.context") ) );
out.write("\">\n        <IMG name=\"Cancel\" alt=\"");
out.print( c.string("Button.Cancel.alt"));
out.write("\" title=\"");
out.print( c.string("Button.Cancel.alt"));
out.write("\" src=\"");
out.print( c.getModulesUrl() + "/dev/images/" + c.string("Button.Cancel.image"));
out.write("\" border=0></a>\n\t\t\n</body>\n\n</html>\n");
    } catch (Throwable t) {
      // A SkipPageException ends the page deliberately and is neither cleared nor reported.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        // Clears buffered partial output before exception handling. The size check skips
        // unbuffered writers.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Always returns the page context to the factory, even after an exception.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
