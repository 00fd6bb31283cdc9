/*
 * Renders a small confirmation page: a title, the shared stylesheet, the message bar and one OK
 * image button inside a form that posts to webacc with taskId and merge both set to fw.HomePage.
 * Every dynamic value is read from one JSPConduit taken from the request, after both string tables
 * are loaded.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.browser;

import com.novell.webaccess.common.JSPConduit;

import java.io.IOException;
import java.util.List;
import java.util.Vector;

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

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;

public final class BookGenConf_jsp extends HttpJspBase implements JspSourceDependent {

  private static Vector dependants;

  /**
   * Returns the static dependants field unchanged, so every instance of the page reports the same
   * list.
   */
  public List getDependants() {
    return dependants;
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;

    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=utf-8");
      // The arguments are no error page, session required, an 8192-byte buffer and autoflush.
      // Output stays buffered until the buffer fills or an include flushes it, which is what lets
      // the catch block drop a partial page.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write('\n');

	JSPConduit c = JSPConduit.getJSPConduit(request);
	// Both tables must be loaded before the first c.string lookup below, such as
	// GeneralMsg.TitlebarDefault or Button.OK.alt.
	c.stringTable("DevResources");
	c.stringTable("FwResources");

      out.write("\n<HTML>\n<HEAD>\n<TITLE>\n");

	// When c.def is true the title is the value from c.var; otherwise it is the fallback text from
	// the string table.
	if(c.def("GeneralMsg.Titlebar"))
	{

      out.write("\n   ");
      out.print(c.var("GeneralMsg.Titlebar"));
      out.write("\n");

	}
	else
	{

      out.write("\n   ");
      out.print(c.string("GeneralMsg.TitlebarDefault"));
      out.write("   \n");

	}

      out.write("\n</TITLE>\n\t<LINK rel='stylesheet' href='");
      out.print(c.getModulesUrl() + "/dev/css/hf_style.css");
      // okClicked tests top == self. In a stand-alone window it only closes the window; inside a
      // frame it submits GenConfForm with the hidden fw.HomePage fields.
      out.write("'>\n    <SCRIPT>\n        function okClicked()\n        {\n            if(top == self)\n            {\n                this.close();\n            }\n            else\n            {\n                this.document.GenConfForm.submit();\n            }\n        }\n    \n    </SCRIPT>\n</HEAD>\n\n<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\">\n\n");
      // The trailing true flushes everything written so far before the message bar is included, so
      // a later failure can no longer clear that part.
      JspRuntimeLibrary.include(request, response, c.getPath("dev/Messagebar_inc.jsp"), out, true);
      out.write("\n\n<form name=\"GenConfForm\" method=post action=\"webacc\">\n<input type=\"hidden\" name=\"User.context\" value=\"");
      out.print(c.var("User.context"));
      out.write("\">\n<input type=\"hidden\" name=\"taskId\" value=\"fw.HomePage\">\n<input type=\"hidden\" name=\"merge\" value=\"fw.HomePage\">\n<a href=\"#\" onClick=\"okClicked();\" ><INPUT type=image name=\"OK\" alt=\"");
      out.print(c.string("Button.OK.alt"));
      out.write("\" title=\"");
      out.print(c.string("Button.OK.alt"));
      out.write("\" src=\"");
      out.print(c.getModulesUrl()+"/dev/images/"+c.string("Button.OK.image"));
      out.write("\" border=0></A>\n</form>\n\n</BODY></HTML>\n");
    } catch (Throwable t) {
      // A SkipPageException ends the page quietly. Any other throwable clears what is still
      // buffered and goes to handlePageException; if the page context was never created, it is
      // dropped.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on success and on failure, so the page context taken from the factory is always
      // handed back.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
