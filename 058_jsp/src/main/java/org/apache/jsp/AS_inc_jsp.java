/*
 * Renders an image link whose click calls the client-side doAS function with ten request variables
 * taken from the JSPConduit. The image's alt and title text use AS.AltText, falling back to the
 * Button.AS.alt string when that variable is empty. The image source comes from the AS.IconName
 * request attribute, or, when that is empty, from the modules URL plus a default image name from
 * the string table. ClearASFlags_inc.jsp is included after the markup is complete, once every AS
 * value has been read.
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

public class AS_inc_jsp extends org.apache.jasper.runtime.HttpJspBase {


    

private static java.util.Vector vec;

public List getIncludes() {
    return vec;
}



	/**
	 * Renders the AS image link html.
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
      // Uses an 8192-character autoflushed buffer with a session. The catch block can only discard
      // output that has not yet been flushed.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;
	  

      out.write("\r\n");

	JSPConduit conduit = JSPConduit.getJSPConduit(request);
    // Loads the table used for both Button.AS.alt and Button.AS.image, so it must precede the alt,
    // title and src logic.
    conduit.stringTable("DevResources");

      out.write("\r\n\r\n");
      out.write("<!-- AS button code -->\r\n");
      // The href of "#" and the trailing "return false" keep the browser from following the link
      // once doAS has run.
      out.write("<a href=\"#\" onClick=\"javascript:doAS('");
      // Values are escaped for script and then for HTML, since the attribute's entities are
      // decoded before the script literal is parsed.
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
      out.write("<img alt=\"");


    	// The same empty test is repeated for the title attribute below, so alt and title always
    	// carry identical text.
    	if (conduit.var("AS.AltText").equals("")) 
    	{
        out.print( JSPConduit.toHTML (conduit.string("Button.AS.alt")));
    	}
    	else
    	{
		out.print( JSPConduit.toHTML (conduit.var("AS.AltText") ));
    	}

      out.write("\" title=\"");

    	if (conduit.var("AS.AltText").equals(""))
    	{
        out.print( JSPConduit.toHTML (conduit.string("Button.AS.alt")) );
    	}
    	else
    	{
		out.print( JSPConduit.toHTML (conduit.var("AS.AltText")) );
    	}

      out.write("\" src=\"");

	  String s;
	  // Read through getReqAttr rather than var, unlike the other AS values, so the icon override
	  // is looked up separately from the onClick arguments.
	  s = conduit.getReqAttr("AS.IconName");
 
      // An empty icon name builds the default path. For example, a modules URL of "/m" and a
      // Button.AS.image string of "as.gif" yield "/m/dev/images/as.gif".
      if (s.equals(""))
      {
        out.print( conduit.getModulesUrl() );
        out.write("/dev/images/");
        out.print( JSPConduit.toDisplay(conduit.string("Button.AS.image")));
      }
      else
      {
        // A non-empty icon name is resolved through conduit.getUrl instead of being placed under
        // the modules image folder.
        out.print( JSPConduit.toDisplay (conduit.getUrl(conduit.getReqAttr("AS.IconName"))  ));
      }

      out.write("\" border=0 align=\"absmiddle\" >");
      out.write("</a>\r\n");
      out.write("<!-- end AS button code -->\r\n");
      // With flush true, the finished image link is sent before the included page runs.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "ClearASFlags_inc.jsp", out, true);
      out.write("\r\n");
    } catch (Throwable t) {
      // Restores the original writer, drops unflushed output and passes the throwable on to the
      // page context.
      out = _jspx_out;
      if (out != null && out.getBufferSize() != 0) out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
