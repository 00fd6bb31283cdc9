/*
 * Renders an HTML form that posts to webacc with nextState createRbsTask and asks for a name and a
 * container. A JSPConduit taken from the request supplies resource text, request values and
 * include paths. It also carries settings that are placed on it just before a fragment is
 * included. Shared script fragments go into the head. The object-selector fragment sits beside the
 * container field, and cancel and footer fragments close the form and body.
 */
package org.apache.jsp.portal.modules.base.skins.default_.devices.browser;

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

public final class CreateRbsTask_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  private static java.util.Vector _jspx_dependants;

  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  /**
   * Escapes the five HTML-significant characters so a value can sit inside a double- or
   * single-quoted attribute. For example, a"b&c becomes a&quot;b&amp;c. A null input comes back as
   * null, and JspWriter.print then writes the text "null".
   */
  private static String escapeAttr(String s) {
    if (s == null) return s;
    StringBuilder sb = new StringBuilder(s.length());
    for (int i = 0; i < s.length(); i++) {
      char ch = s.charAt(i);
      switch (ch) {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        default: sb.append(ch);
      }
    }
    return sb.toString();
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
      // The content type and UTF-8 charset are set before the page context hands out its writer,
      // so the output is encoded as UTF-8.
      response.setContentType("text/html;charset=utf-8");
      // The arguments mean no error page, a session joined or created, and an 8192-character
      // buffer that flushes itself when it fills.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

out.write("\n");

 	// Both stringTable calls run before any c.string lookup on this conduit further down.
 	JSPConduit c = JSPConduit.getJSPConduit(request);
 	c.stringTable("DevResources");
	c.stringTable("BaseResources");


out.write("\n<HTML>\n<HEAD>\n<TITLE>Create rbsTask</TITLE>\n");
      // The final true flushes what is already buffered before the fragment is included, so its
      // markup lands after the title.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
out.write("\n");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/OSScripts_inc.jsp"), out, true);
out.write("\n</HEAD>\n\n<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\">\n<form name=\"Form\" method=post action=\"webacc\">\n   <input type=hidden name=\"taskId\" value=\"");
// Escaped so that a quote or ampersand in the request value cannot end the attribute early or
// change the markup.
out.print(escapeAttr(c.var("taskId")));
out.write("\">\n   <input type=hidden name=\"merge\" value=\"dev.GenConf\">\n   <input type=hidden name=\"error\" value=\"dev.GenErr\">\n   <input type=hidden name=\"User.context\" value=\"");
out.print(escapeAttr(c.var("User.context")));
out.write("\">\n   <input type=hidden name=\"nextState\" value=\"createRbsTask\">\n\n    <BR>Name:<BR>\n    <input type=text name=\"name\"><BR><BR>\n\n    Container:<BR>\n    <input type=text name=\"container\">\n\t");

       	// These are put on the shared conduit just before OS_inc.jsp is included. The control
       	// value names the container text input above.
       	c.set("OS.TypeFilter", "rbsModule2");
       	c.set("OS.Control", "container");

out.write("\n\t");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/OS_inc.jsp"), out, true);
// An image input submits its click coordinates as Create.x and Create.y along with the other form
// fields.
out.write("\n    <BR><BR>\n\n   <INPUT type=image name=\"Create\" alt=\"");
out.print(c.string("Button.Create.alt"));
out.write("\" src=\"");
out.print(c.getModulesUrl() + "/dev/images/" + c.string("Button.OK.image"));
out.write("\" border=0>");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/Cancel_inc.jsp"), out, true);
out.write("\n</form>\n");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/OSFooter_inc.jsp"), out, true);
out.write("\n</BODY></HTML>\n");
    } catch (Throwable t) {
      // A SkipPageException ends the page without further handling. Any other throwable discards
      // the unsent buffer and is passed to handlePageException. Output already flushed, through
      // autoflush or an include, stays sent.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // The page context is released only when a factory was obtained. If getDefaultFactory itself
      // failed, there is nothing to release.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
