/*
 * Lists printer tasks as links, one for each index from 0 up to the Printer.Task.count value held
 * by the conduit. Each link starts the indexed task at initialState and carries the current taskId
 * as oldTaskId. It also sets onComplete so the task ends in a done state merged with
 * debug.PrintersDone. The counter i lives in the conduit itself: it is set to "0" before the loop
 * and advanced by c.inc at the end of each pass.
 */
package org.apache.jsp.portal.modules.debug.skins.default_.devices.browser;

import com.novell.webaccess.common.JSPConduit;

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

public final class LaunchPrinters_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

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
    PageContext _jspx_page_context = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write('\n');

	JSPConduit  c = JSPConduit.getJSPConduit(request);
	c.stringTable("DevResources");
	c.stringTable("FwResources");

      out.write("\n<html>\n\t<head>\n      <title>Launch Printer Tasks</title>\n      <LINK rel=\"stylesheet\" href=\"");
      // The stylesheet URL is the modules URL followed by /dev/css/hf_style.css.
      out.print(c.getModulesUrl() + "/dev/css/hf_style.css");
      out.write("\">\n   </head>\n\t<body bgcolor=\"#FFFFFF\">\n   ");
      c.set("i","0");
      // Keys are built from the current counter, so on the pass where i is 2 the lookups read
      // Printer.Task.2.taskId and Printer.Task.2.name.
      while (c.lt(c.var("i"), c.var("Printer.Task.count"))){ //Begin Printer loop
      out.write("\n      <a href=\"webacc?oldTaskId=");
      out.print(JSPConduit.urlEncode(c.var("taskId")));
      out.write("&taskId=");
      out.print(JSPConduit.urlEncode(c.var("Printer.Task."+c.var("i")+".taskId")));
      // The %26 keeps the ampersand inside the onComplete value, so merge=debug.PrintersDone stays
      // part of that value instead of becoming a separate request parameter.
      out.write("&nextState=initialState&onComplete=return:nextState=done%26merge=debug.PrintersDone&User.context=");
      out.print(JSPConduit.urlEncode(c.var("User.context")));
      out.write("\">\n      ");
      // The task name is HTML-escaped as link text, while the task ids above are URL-encoded as
      // query values.
      out.print(JSPConduit.toHTML(c.var("Printer.Task."+c.var("i")+".name")));
      out.write("\n      <br>\n      ");
      // Without this increment the loop condition would never change.
      c.inc("i");
      } //End Printer loop
      out.write("\n</body>\n</html>\n\n\n");
    } catch (Throwable t) {
      // Failures other than SkipPageException clear any still-buffered output before
      // handlePageException runs.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs whether or not rendering failed, returning the page context to the factory.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
