/*
 * Wraps the dev/OS_inc.jsp include with DSMerge settings. It writes three OS.* entries into the
 * request's JSPConduit, runs the include, then overwrites six OS.* entries with jsp.var("null").
 * The order matters: the include runs while the three settings are in place, and the later writes
 * replace them before control returns to the caller.
 */
package org.apache.jsp;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;

import org.apache.jasper.runtime.HttpJspBase;

public class DSM_OS_inc_jsp extends HttpJspBase {


  private static java.util.Vector _jspx_includes;

  public java.util.List getIncludes() {
    return _jspx_includes;
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse  response)
        throws java.io.IOException,
                javax.servlet.ServletException {

    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    javax.servlet.http.HttpSession session = null;
    Object page = this;
    JspWriter out = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=utf-8");
      pageContext = _jspxFactory.getPageContext(this, request, response,
			null, true, 8192, true);
      javax.servlet.ServletContext application = pageContext.getServletContext();
      javax.servlet.ServletConfig config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();

      out.write("\r\n");
JSPConduit jsp = JSPConduit.getJSPConduit(request);

// Each value is stored as a string; the icon is given as a path under DSMerge/images.
jsp.set( "OS.History", "true" );
jsp.set( "OS.IconName", "DSMerge/images/DSM_OS.gif" );
jsp.set( "OS.IsOSAllowed", "simpleIsOSAllowed" );

      out.write(" \r\n");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, jsp.getPath("dev/OS_inc.jsp"), out, true);
      out.write("\r\n\r\n");

// All six keys are overwritten, including CallBack, Control and TypeFilter, which this page never
// sets. Whatever those keys held beforehand is replaced as well.
jsp.set( "OS.CallBack", jsp.var("null") );
jsp.set( "OS.Control", jsp.var("null") );
jsp.set( "OS.History", jsp.var("null") );
jsp.set( "OS.IconName", jsp.var("null") );
jsp.set( "OS.IsOSAllowed", jsp.var("null") );
jsp.set( "OS.TypeFilter", jsp.var("null") );

      out.write(" \r\n");
    } catch (Throwable t) {
      if (out != null && out.getBufferSize() != 0) {
        out.clearBuffer();
      }
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
