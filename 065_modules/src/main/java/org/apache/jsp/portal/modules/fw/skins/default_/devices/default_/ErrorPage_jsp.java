/*
 * Renders a fallback HTML page inside a form that posts to webacc. The page shows the book title,
 * and includes the shared scripts, the message bar and the book variables. The body runs inside
 * its own try, so any Exception from the conduit or an include is printed to the server log and
 * replaced by a short message. The outer handler only sees Throwables that escape that inner
 * catch.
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

/**
 * Basic error page
 */


public final class ErrorPage_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Never assigned in this class, so getDependants returns null.
   */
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
      // Arguments are no error page URL, a required session, an 8192-byte buffer and auto flush
      // on. With auto flush, output past the buffer size is sent before the page finishes, so a
      // later clearBuffer can only drop what is still buffered.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;


out.write("\n");

// Create an http conduit
final JSPConduit c = JSPConduit.getJSPConduit(request);

// used for Messagebar_inc.jsp
c.stringTable("DevResources");
c.stringTable("FwResources");

out.write('\n');
 // Catching Exception here keeps failures in lookups or includes away from the outer handler. Text
 // already written stays in the response, and the error message is appended after it.
 try { 
out.write("<HTML>\n<HEAD>\n\t<TITLE>");
out.print( c.var("bookTitle") );
out.write("</TITLE>\n\t<LINK rel='stylesheet' href='");
out.print( c.getModulesUrl()  );
out.write("/dev/css/hf_style.css'>\n\t");
// The final true flushes out before the include, so the fragment's output lands after the markup
// written so far.
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/PageScripts_inc.jsp"), out, true);
out.write("\n\t<script language=\"JavaScript\">\n        function isPageValid() // called when user leaves this page or applys changes\n        {\n            document.forms[0].activePage.value=\"-1\";\n            return true;\n        }\n\t</script>\n</HEAD>\n\n<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\"\">\n<FORM name=\"Form\" method=post action=\"webacc\">\n    ");
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/Messagebar_inc.jsp"), out, true);
out.write('\n');
out.write('\t');
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/BookVars_inc.jsp"), out, true);
out.write("\n</FORM>\n</BODY>\n</HTML> ");
 } catch (Exception e) { e.printStackTrace(); 
out.write("Exception occured processing JSP page");
 } 
out.write('\n');

    } catch (Throwable t) {
      // A SkipPageException is passed over silently. Anything else drops buffered output and is
      // handed to the page context's exception handling.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on every path, so a page context obtained above is always returned to the factory.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
