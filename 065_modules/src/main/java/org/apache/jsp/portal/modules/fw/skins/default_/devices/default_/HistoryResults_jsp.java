/*
 * Renders a tiny HTML page whose only job is to call a script function on the parent frame when
 * the body loads, passing it the history results held in the request's conduit. The callback name
 * is chosen from the session's DeviceType: histDataReturnedIE for "browser", histDataReturnedNS
 * otherwise. The arguments are written in this order: control name, callback name, two parallel
 * arrays of result names and types, the modules URL, two button image paths and a title. They are
 * built from conduit variables and from the FwResources and DevResources string tables loaded at
 * the start.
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

public final class HistoryResults_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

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
      // Asks for a session, an 8192-byte buffer and autoflush; the catch block below clears this
      // same buffer so a half-written page is dropped before error handling.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write('\n');

	 JSPConduit c = JSPConduit.getJSPConduit(request);
	 // Both string tables must be loaded before the c.string lookups for the button images and
	 // title near the end.
	 c.stringTable("FwResources");
    c.stringTable("DevResources");
    // NS is the default; only a DeviceType equal to "browser" switches to the IE callback.
    String jsRetMethod = "histDataReturnedNS";

    if ( session.getAttribute("DeviceType").equals("browser") )
    {
	       jsRetMethod = "histDataReturnedIE";
    }



      out.write("\n<HTML>\n");

      out.write("\n<BODY onLoad=\"parent.");
      out.print(jsRetMethod );
      out.write("('");
      out.print(JSPConduit.toTag(JSPConduit.toScript(c.var("controlName") )));
      out.write("',\n                                        '");
      out.print(JSPConduit.toTag(JSPConduit.toScript(c.var("callBack") )));
      out.write("',\n                                        [");

         // The count comes back from the conduit as text; a non-numeric value makes parseInt
         // throw, which lands in the catch block, and a count of 0 yields empty arrays "[]" for
         // both names and types.
         int resultsCount = Integer.parseInt(c.var("Results.Count"));
	      // Each name is script-escaped, then tag-escaped, and wrapped in single quotes; the ", "
	      // separator is written only between items, so names "a" and "b" give 'a', 'b'.
	      for( int i = 0; i < resultsCount; i++ ) {
	         out.write('\'');
	      	 out.print(JSPConduit.toTag(
                        JSPConduit.toScript(c.var("Results." + i + ".name") ) ));
	         out.write('\'');
	         if( i < resultsCount - 1 )
	         {
	             out.write(',');
	             out.write(' ');
	         }
         }

      out.write("], [");

         // Uses the same resultsCount as the names loop, so the type at index i lines up with the
         // name at index i in the script call.
         for( int i = 0; i < resultsCount; i++ ) {
	         out.write('\'');
	         out.print(JSPConduit.toTag(
                        JSPConduit.toScript(c.var("Results." + i + ".type") ) ));
	         out.write('\'');
	         if( i < resultsCount - 1 )
	         {
	            out.write(',');
	            out.write(' ');
	         }
         }
      out.write("],\n                                         '");
      // The modules URL is printed without the toScript/toTag escaping used above, so it ends up in
      // the attribute exactly as the conduit returns it; the image names and title are escaped.
      out.print( c.getModulesUrl() + "'," + 
                                          " 'images/"+ JSPConduit.toTag(JSPConduit.toScript(c.string("Button.CancelSmall.image"))) + "'," +
                                          " 'images/"+JSPConduit.toTag(JSPConduit.toScript(c.string("Button.ClearHistorySmall.image"))) + "',"+
                                          " '"+JSPConduit.toTag(JSPConduit.toScript(c.string("History.title"))) + "')");

      out.write("\">\n</BODY>\n</HTML>\n");
    } catch (Throwable t) {
      // SkipPageException ends the page without error handling; any other throwable discards
      // buffered output and is passed to the page context's error handling.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on both success and failure so the page context obtained above is always handed back
      // to the factory.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
