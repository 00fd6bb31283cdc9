/*
 * Writes a two-row frameset: a header frame 90 pixels high that loads the header task, and a
 * Mainscreen frame filling the rest with the URL Startup left in viewUrl. Only the FwResources
 * table is loaded, for the product name in the title. The service method keeps the standard
 * generated page layout, obtaining the page context first and releasing it in the finally block.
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
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

/**
 * Servlet for fw/Main.jsp, the framework's main page after login (the UI page of fw.Startup): the
 * header frame (fw.Header) above the Mainscreen frame, which opens the view Startup chose (viewUrl).
 */
public final class Main_jsp extends org.apache.jasper.runtime.HttpJspBase
 implements org.apache.jasper.runtime.JspSourceDependent {

  private static java.util.Vector dependants;

  public java.util.List getDependants() {
    return dependants;
  }


  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {
    JspFactory factory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter pageOut = null;

    PageContext jspPageContext = null;

    try {
      factory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=utf-8");
      pageContext = factory.getPageContext(this, request, response,
      			null, true, 8192, true);
      jspPageContext = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // pageOut keeps the writer first obtained from the page context. The catch block switches
      // back to it before clearing, so the buffer it clears is that writer's.
      pageOut = out;

		JSPConduit c = JSPConduit.getJSPConduit(request);
		c.stringTable("FwResources");
	
      out.write("<html>\n<head>\n<title>");
      out.print( JSPConduit.toHTML(c.string("Common.ProductName")) );
      out.write("</title>\n</head>\n<frameset rows=\"90,*\" border=\"0\" frameborder=\"0\">\n");
      // scrolling no and noresize keep the header at its fixed 90-pixel row.
      out.write("   <frame name=\"Header\" src=\"webacc?taskId=fw.Header&merge=fw.Header\" scrolling=\"no\" noresize>\n");
      out.write("   <frame name=\"Mainscreen\" src=\"");
      // viewUrl is escaped for use inside the src attribute.
      out.print( JSPConduit.toHTML(c.var("viewUrl")) );
      out.write("\">\n</frameset>\n</html>\n");
    } catch (Throwable t) {
      if (!(t instanceof SkipPageException)){
        out = pageOut;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (jspPageContext != null) jspPageContext.handlePageException(t);
      }
    } finally {
      // Release runs even after an error; a null factory means nothing was obtained.
      if (factory != null) factory.releasePageContext(jspPageContext);
    }
  }
}
