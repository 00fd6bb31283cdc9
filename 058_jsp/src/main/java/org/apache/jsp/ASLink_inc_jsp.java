/*
 * Renders an anchor whose click calls the client-side doAS function with ten request variables,
 * followed by a text label. The JSPConduit from the request supplies every value. The label is
 * AS.Text, or the Button.AS.alt string from DevResources when AS.Text is empty. The link, the
 * label and the closing tag are written before ClearASFlags_inc.jsp is included, so the include
 * sees the AS variables only after they have been used.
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

public class ASLink_inc_jsp extends org.apache.jasper.runtime.HttpJspBase {
    

    

private static java.util.Vector vec;

public List getIncludes() {
    return vec;
}



	/**
	 *	Builds the AS link.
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
      // Uses an 8192-character autoflushed buffer with a session. If the page errors after a
      // flush, only the unflushed part can be discarded.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;
	  

      out.write("\r\n");

	JSPConduit conduit = JSPConduit.getJSPConduit(request);
    // Selects the table that the Button.AS.alt lookup below relies on, so it has to precede that
    // lookup.
    conduit.stringTable("DevResources");

      out.write("\r\n\r\n");
      out.write("<!-- AS button code -->\r\n");
      // The href of "#" and the "return false" appended at the end of onClick together stop the
      // browser from following the link after doAS runs.
      out.write("<a href=\"#\" onClick=\"javascript:doAS('");
      // Escaping runs toScript and then toHTML because the attribute's entities are decoded before
      // the script executes. Each value therefore ends up as a plain single-quoted script literal.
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
      out.write("'); return false\">\r\n");

	// The link text comes after the opening tag here, so an empty AS.Text still yields a clickable
	// label from Button.AS.alt.
	String s1 = null;
	s1 = conduit.var("AS.Text");

    	if (s1.equals("")) 
    	{
        out.print( JSPConduit.toDisplay (conduit.string("Button.AS.alt"))  );
    	}
    	else
    	{
		out.print( JSPConduit.toDisplay (conduit.var("AS.Text"))  );
    	}

      out.write("</a>\r\n");
      out.write("<!-- end AS button code -->\r\n");
      // The flush flag pushes the finished anchor to the client before the included page executes.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "ClearASFlags_inc.jsp", out, true);
      out.write("\r\n");
    } catch (Throwable t) {
      // Restores the original writer, clears output not yet flushed, then delegates the throwable
      // to the page context's error handling.
      out = _jspx_out;
      if (out != null && out.getBufferSize() != 0) out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // Releases the page context whether or not an exception occurred.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
