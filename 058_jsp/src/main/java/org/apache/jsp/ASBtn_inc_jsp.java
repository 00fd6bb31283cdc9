/*
 * Renders an HTML button that starts the client-side doAS call, using values from the request's
 * JSPConduit. The label is the AS.Text variable, or the Button.AS.alt string when that variable is
 * empty. The onClick attribute passes ten request variables to doAS as single-quoted string
 * arguments. After the markup is written, ClearASFlags_inc.jsp is included into the same writer,
 * once every AS variable has already been read.
 */
package org.apache.jsp;

import com.novell.webaccess.common.JSPConduit;

import java.util.List;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

public class ASBtn_inc_jsp extends org.apache.jasper.runtime.HttpJspBase {
    

private static java.util.Vector vec;

public List getIncludes() {
    return vec;
}



	/**
	 * Renders the AS button html.
	 */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws java.io.IOException, ServletException {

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
      // Arguments are: no error page URL, a session is required, an 8192-character buffer, and
      // autoflush. With autoflush on, output beyond the buffer may already have reached the client
      // when the catch block clears what remains.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;
	  

      out.write("\r\n");

	JSPConduit conduit = JSPConduit.getJSPConduit(request);
    // Must run before the conduit.string lookup of Button.AS.alt below, so keep it ahead of any
    // label rendering.
    conduit.stringTable("DevResources");

      out.write("\r\n\r\n");
      out.write("<!-- AS button code -->\r\n");
      out.write("<input type=\"button\" value=\"  ");

	String s1 = null;
	s1 = conduit.var("AS.Text");

    	// An empty AS.Text selects the localized fallback label; a non-empty one is shown as
    	// given.
    	if (s1.equals("")) 
    	{
        out.print( JSPConduit.toDisplay (conduit.string("Button.AS.alt"))  );
    	}
    	else
    	{
		out.print( JSPConduit.toDisplay (conduit.var("AS.Text"))  );
    	}

      out.write("  \"\r\nonClick=\"javascript:doAS('");
      // Each value is escaped for script first and for HTML second. The browser decodes the
      // attribute's entities before it runs the script, so reversing the order would let entity
      // decoding undo the script escaping.
      out.print( JSPConduit.toHTML( JSPConduit.toScript( conduit.var("User.context") ) ) );
      out.write("','");
      out.print( JSPConduit.toHTML( JSPConduit.toScript( conduit.var("AS.Types") ) ) );
      out.write("','");
      out.print( JSPConduit.toHTML( JSPConduit.toScript( conduit.var("AS.TypesCallBack") ) ) );
      out.write("','");
      out.print( JSPConduit.toHTML( JSPConduit.toScript( conduit.var("AS.Control") ) ) );
      out.write("','");
      out.print( JSPConduit.toHTML( JSPConduit.toScript( conduit.var("AS.ControlCallBack") ) ) );
      out.write("','");
      out.print( JSPConduit.toHTML( JSPConduit.toScript( conduit.var("AS.InitialCriteria") ) ) );
      out.write("','");
      out.print( JSPConduit.toHTML( JSPConduit.toScript( conduit.var("AS.InitialCriteriaCallBack") ) ) );
      out.write("','");
      out.print( JSPConduit.toHTML( JSPConduit.toScript( conduit.var("AS.IsASAllowed") ) ) );
      out.write("','");
      out.print( JSPConduit.toHTML( JSPConduit.toScript( conduit.var("AS.TypeInfoCallBack") ) ) );
      out.write("','");
      out.print( JSPConduit.toHTML( JSPConduit.toScript( conduit.var("AS.ValidateSyntax") ) ) );
      // Closes, in order, the last argument's quote, the doAS call, the onClick attribute and the
      // input tag.
      out.write("')\">\r\n");
      out.write("<!-- end AS button code -->\r\n");
      // With flush true, the buffered button markup is flushed before the included page runs.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "ClearASFlags_inc.jsp", out, true);
      out.write("\r\n");
    } catch (Throwable t) {
      // Falls back to the page's own writer, discards any unflushed partial markup, then hands the
      // throwable to the page context for error handling.
      out = _jspx_out;
      if (out != null && out.getBufferSize() != 0) out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // Runs on success and on failure, so the page context is always returned to the factory.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
