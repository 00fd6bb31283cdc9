/*
 * Writes a frameset whose layout depends on the view parameter. Without it, a single Content frame
 * fills the window; with it, a 240-pixel Nav frame sits to the left of Content. Content always
 * opens on the home page, while Nav receives the view so the launch task can list that view's
 * items.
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
 * Servlet for fw/Body.jsp, the Mainscreen frame of the main page (webacc?taskId=dev.Empty&merge=fw.Body):
 * the Content frame, which the header's links (home, about) target, opened on the home page; with a view
 * (view=Tasks, Config, ...) the Nav frame beside it lists the view's roles and tasks (fw.Launch).
 */
public final class Body_jsp extends org.apache.jasper.runtime.HttpJspBase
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
      pageOut = out;

		JSPConduit c = JSPConduit.getJSPConduit(request);
		c.stringTable("FwResources");
	
      out.write("<html>\n<head>\n<title>");
      out.print( JSPConduit.toHTML(c.string("Common.ProductName")) );
      // Read after the title but before the frameset, because the frameset's rows or cols
      // attribute depends on it.
      String view = request.getParameter("view");
      // Null and empty differ here: view="" still gives the two-column layout and passes an empty
      // view to Nav.
      out.write("</title>\n</head>\n<frameset " + (view == null ? "rows=\"*\"" : "cols=\"240,*\"") + " border=\"0\" frameborder=\"0\">\n");
      // urlEncode keeps characters such as & or spaces in the view from breaking the Nav URL. For
      // example, "Config" passes through unchanged.
      if (view != null)
        out.write("   <frame name=\"Nav\" src=\"webacc?taskId=fw.Launch&merge=fw.Launch&view=" + JSPConduit.urlEncode(view) + "\">\n");
      // Content is written last, so in the two-column layout it takes the "*" column, which is the
      // remaining width.
      out.write("   <frame name=\"Content\" src=\"webacc?taskId=fw.HomePage&merge=fw.HomePage\">\n</frameset>\n</html>\n");
    } catch (Throwable t) {
      if (!(t instanceof SkipPageException)){
        // out is pointed back at the page's own writer so the buffer cleared below is this page's.
        out = pageOut;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (jspPageContext != null) jspPageContext.handlePageException(t);
      }
    } finally {
      if (factory != null) factory.releasePageContext(jspPageContext);
    }
  }
}
