/*
 * Renders an HTML link whose click calls the client-side doOS function, then includes
 * dev/ClearFlags_inc.jsp. Every value comes from request-scoped variables read through a
 * JSPConduit. The link's title and text fall back to the Button.OS.alt string from the
 * DevResources table when their variables are empty. The SaveTaskURL request attribute must be set
 * before the include at the end, because the included page reads it.
 */
package org.apache.jsp;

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

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspRuntimeLibrary;

public class OSLink_inc_jsp extends HttpJspBase {


    private static Vector _jspx_includes;

    public List getIncludes() {
	return (List)_jspx_includes;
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


	try {
	    _jspxFactory = JspFactory.getDefaultFactory();
	    response.setContentType("text/html;charset=utf-8");
	    // Opens a page context with a session, an 8192-byte output buffer and autoflush enabled;
	    // the writer taken from it is kept in _jspx_out for the error path.
	    pageContext = _jspxFactory.getPageContext(this, request, response,
			null, true, 8192, true);
	    application = pageContext.getServletContext();
	    config = pageContext.getServletConfig();
	    session = pageContext.getSession();
	    out = pageContext.getOut();
	    _jspx_out = out;

      out.write("\r\n");

    JSPConduit c = JSPConduit.getJSPConduit( request );
    // Names the DevResources table ahead of the c.string("Button.OS.alt") lookups below.
    c.stringTable("DevResources");

    // setup ClearFlags_inc.jsp to save the task url
    if( ! c.var("OS.Windowed").equalsIgnoreCase("true") )
    {
        // The check ignores case, so "TRUE" also skips this. An empty or any other OS.Windowed
        // value sets the flag.
        request.setAttribute("SaveTaskURL", "true");
    }

    // get alt text
    String altTitle;
    // An empty OS.AltText falls back to the resource string, so the title and alt attributes are
    // never left blank by this branch.
    if( c.var("OS.AltText").length() == 0)
    {
        altTitle = JSPConduit.toDisplay( c.string("Button.OS.alt") );
    }
    else
    {
        altTitle = JSPConduit.toDisplay( c.var("OS.AltText") );
    }

      out.write("\r\n");
      out.write("<!-- os link code -->\r\n");
      out.write("<a href=\"#\" title=\"");
      out.print(altTitle);
      out.write("\" alt=\"");
      out.print(altTitle);
      out.write("\" onClick=\"javascript:doOS('','");
      // Each value passes through toScript and then toDisplay because it sits in a single-quoted
      // script string inside a double-quoted HTML attribute. The arguments are positional: an
      // empty first argument, then sixteen variables in a fixed order ending with OS.Windowed.
      out.print(JSPConduit.toDisplay( JSPConduit.toScript( c.var("OS.Control") ) ));
      out.write("','");
      out.print(JSPConduit.toDisplay( JSPConduit.toScript( c.var("OS.CallBack") ) ));
      out.write("','");
      out.print(JSPConduit.toDisplay( JSPConduit.toScript( c.var("OS.AdvancedSelection" ) ) ));
      out.write("','");
      out.print(JSPConduit.toDisplay( JSPConduit.toScript( c.var("OS.CustomProcessing" ) ) ));
      out.write("','");
      out.print(JSPConduit.toDisplay( JSPConduit.toScript( c.var("OS.InitialContext") ) ));
      out.write("','");
      out.print(JSPConduit.toDisplay( JSPConduit.toScript( c.var("OS.IsOSAllowed") ) ));
      out.write("','");
      out.print(JSPConduit.toDisplay( JSPConduit.toScript( c.var("OS.Mode") ) ));
      out.write("','");
      out.print(JSPConduit.toDisplay( JSPConduit.toScript( c.var("OS.MultiSelect") ) ));
      out.write("','");
      out.print(JSPConduit.toDisplay( JSPConduit.toScript( c.var("OS.NameFilter") ) ));
      out.write("','");
      out.print(JSPConduit.toDisplay( JSPConduit.toScript( c.var("OS.ResultsPerPage") ) ));
      out.write("','");
      out.print(JSPConduit.toDisplay( JSPConduit.toScript( c.var("OS.SearchSubContainers") ) ));
      out.write("','");
      out.print(JSPConduit.toDisplay( JSPConduit.toScript( c.var("OS.SearchOnStartup") ) ));
      out.write("','");
      out.print(JSPConduit.toDisplay( JSPConduit.toScript( c.var("OS.ShowSubClasses") ) ));
      out.write("','");
      out.print(JSPConduit.toDisplay( JSPConduit.toScript( c.var("OS.TypeFilter") ) ));
      out.write("','");
      out.print(JSPConduit.toDisplay( JSPConduit.toScript( c.var("OS.TypeFilterCallBack") ) ));
      out.write("','");
      out.print(JSPConduit.toDisplay( JSPConduit.toScript( c.var("OS.Windowed") ) ));
      // Returning false keeps the browser from following the "#" href after doOS runs.
      out.write("'); return false\">\r\n");
// Link text uses the same fallback as the title, but keyed on OS.Text.
if (c.var("OS.Text").equals("")) { 
      out.print(JSPConduit.toDisplay(c.string("Button.OS.alt" ))); 
} else { 
      out.print(JSPConduit.toDisplay(c.var("OS.Text" ))); 
}
      out.write("</a>\r\n");
      out.write("<!-- end os button code -->\r\n");
      // The flush flag writes buffered link markup before the included page runs; the path is
      // resolved through c.getPath.
      JspRuntimeLibrary.include(request, response, c.getPath( "dev/ClearFlags_inc.jsp"), out, true);
      out.write("\r\n");
    } catch (Throwable t) {
	// Restores the original writer, discards any unsent buffered output, and passes the throwable
	// to the page context for error handling.
	out = _jspx_out;
	if (out != null && out.getBufferSize() != 0)
	    out.clearBuffer();
	if (pageContext != null) pageContext.handlePageException(t);
    } finally {
	// Runs on both paths, so the page context is released even after an exception.
	if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
