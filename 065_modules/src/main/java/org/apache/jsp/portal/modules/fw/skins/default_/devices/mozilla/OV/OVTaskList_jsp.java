/*
 * Renders a small HTML page whose body onLoad calls parent.taskListDataReturned with the client
 * locale, the localized task-list title and two JavaScript arrays, task display names and task
 * ids, built from the indexed conduit variables "OVTaskList.<i>.taskDisplayName" and
 * "OVTaskList.<i>.taskId" for i below "OVTaskList.cnt". The page context is obtained at the start
 * and released in the finally block.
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

public final class OVTaskList_jsp extends org.apache.jasper.runtime.HttpJspBase  implements org.apache.jasper.runtime.JspSourceDependent {

  static private java.util.Vector _jspx_dependants;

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


      JSPConduit2 c = JSPConduit2.getJSPConduit(request);


      out.write('\n');

         c.stringTable("FwResources");

      out.write('\n');

         c.stringTable("DevResources");

      out.write("\n\n<HTML>\n<HEAD><TITLE>OVTaskList</TITLE></HEAD>\\\n<BODY onLoad=\"javascript:parent.taskListDataReturned('");
      // Read straight from the session; if the attribute is missing, JspWriter.print writes the
      // text null into the call.
      out.print( (String)session.getAttribute("ClientLocale") );
      out.write('\'');
      out.write(',');
      out.write('\'');
      out.print( c.toTag(c.toScript(c.string("OV.Browser.TaskListTitle"))) );
      out.write("', [");

                  // Each name is quoted and a comma separator is added only between items, so cnt
                  // 2 gives ['A', 'B'], and cnt 0 or below gives [].
                  int cnt = c.toInt("OVTaskList.cnt");
                  for (int i=0; i<cnt; i++) {
                     out.write('\'');
      out.print( c.toTag(c.toScript(c.var("OVTaskList." + i + ".taskDisplayName"))) );
      out.write('\'');
                     if (i<cnt-1) {
                        out.write(',');
                        out.write(' ');
                     }
                  }
                  out.write("], [");
            
                  // The count is read again with the same key, so the id array lines up index for
                  // index with the name array.
                  cnt = c.toInt("OVTaskList.cnt");
                  for (int i=0; i<cnt; i++) {
                     out.write('\'');
      out.print( c.toTag(c.toScript(c.var("OVTaskList." + i + ".taskId"))) );
      out.write('\'');
                     if (i<cnt-1) {
                        out.write(',');
                        out.write(' ');
                     }
                  }
                  out.write("])\">\n</BODY>\n</HTML>\n");

    } catch (Throwable t) {
      // SkipPageException means the page stopped on purpose, so it is not reported. Other errors
      // first clear any buffered output so a half-written page is not sent.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on success and failure alike, releasing the page context taken from the factory.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
