/*
 * Renders an image link whose click calls the browser-side doOS function with sixteen OS.* values
 * from JSPConduit, then includes dev/ClearFlags_inc.jsp. _jspService gets a page context from the
 * default JspFactory and writes through its buffered writer. On any Throwable it clears the buffer
 * and passes the error to the page context. The page context is released in finally. If
 * OS.Windowed is not "true", the request also gets the SaveTaskURL attribute.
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

public class OS_inc_jsp
  extends org.apache.jasper.runtime.HttpJspBase
{

    private static java.util.Vector _jspx_includes;

    public List getIncludes() {
        return _jspx_includes;
    }

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException,
            ServletException
    {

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
            // The arguments are: no error page, a session is needed, an 8192-character buffer, and
            // auto-flush on.
            pageContext = _jspxFactory.getPageContext(this, request, response,
            			null, true, 8192, true);
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

	String srcAttr;
	String altTitle;

      out.write("\r\n");

	JSPConduit jConduit = JSPConduit.getJSPConduit(request);
	// Must run before the string() lookups for Button.OS.alt and Button.OS.image below.
	jConduit.stringTable("DevResources");

	// The comparison ignores case, so "TRUE" also counts as windowed. Any other value, including
	// an empty one, sets the attribute.
	if (!jConduit.var("OS.Windowed").equalsIgnoreCase("true")) 
	{	// if the Object Selector is running in contained mode (not in window)
		request.setAttribute("SaveTaskURL", "true"); // cause the task to be saved
	}

	// An empty OS.AltText falls back to the Button.OS.alt resource string. Either way the text is
	// encoded with toDisplay, so it can be printed straight into the alt and title attributes.
	altTitle = (jConduit.var("OS.AltText"). length() == 0)? 
		jConduit.toDisplay(jConduit.string("Button.OS.alt")):
		jConduit.toDisplay(jConduit.var("OS.AltText"));

	// With OS.IconName empty, the result is modulesUrl + "/dev/images/" + the Button.OS.image
	// string. With OS.IconName "x/os.gif", it is modulesUrl + "/x/os.gif".
	srcAttr=jConduit.getModulesUrl()+
		(jConduit.var("OS.IconName").length() == 0?
			"/dev/images/" + jConduit.toDisplay(jConduit.string("Button.OS.image")):
			"/"+jConduit.toDisplay(jConduit.var("OS.IconName")));

      out.write("\r\n");
      out.write("<!-- os button code -->\r\n");
      out.write("<a href=\"#\" onClick=\"javascript:doOS('','");
      // Each value gets toScript and then toDisplay, because it sits in a single-quoted script
      // string inside a double-quoted HTML attribute. The arguments are positional after the
      // leading empty one, so their order must match doOS's parameters.
      out.print( jConduit.toDisplay(jConduit.toScript(jConduit.var("OS.Control")))  );
      out.write("','");
      out.print( jConduit.toDisplay(jConduit.toScript(jConduit.var("OS.CallBack")))  );
      out.write("','");
      out.print( jConduit.toDisplay(jConduit.toScript(jConduit.var("OS.AdvancedSelection")))  );
      out.write("','");
      out.print( jConduit.toDisplay(jConduit.toScript(jConduit.var("OS.CustomProcessing")))  );
      out.write("','");
      out.print( jConduit.toDisplay(jConduit.toScript(jConduit.var("OS.InitialContext")))  );
      out.write("','");
      out.print( jConduit.toDisplay(jConduit.toScript(jConduit.var("OS.IsOSAllowed")))  );
      out.write("','");
      out.print( jConduit.toDisplay(jConduit.toScript(jConduit.var("OS.Mode")))  );
      out.write("','");
      out.print( jConduit.toDisplay(jConduit.toScript(jConduit.var("OS.MultiSelect")))  );
      out.write("','");
      out.print( jConduit.toDisplay(jConduit.toScript(jConduit.var("OS.NameFilter")))  );
      out.write("','");
      out.print( jConduit.toDisplay(jConduit.toScript(jConduit.var("OS.ResultsPerPage")))  );
      out.write("','");
      out.print( jConduit.toDisplay(jConduit.toScript(jConduit.var("OS.SearchSubContainers")))  );
      out.write("','");
      out.print( jConduit.toDisplay(jConduit.toScript(jConduit.var("OS.SearchOnStartup")))  );
      out.write("','");
      out.print( jConduit.toDisplay(jConduit.toScript(jConduit.var("OS.ShowSubClasses")))  );
      out.write("','");
      out.print( jConduit.toDisplay(jConduit.toScript(jConduit.var("OS.TypeFilter")))  );
      out.write("','");
      out.print( jConduit.toDisplay(jConduit.toScript(jConduit.var("OS.TypeFilterCallBack")))  );
      out.write("','");
      out.print( jConduit.toDisplay(jConduit.toScript(jConduit.var("OS.Windowed")))  );
      // Returning false stops the "#" href from navigating after doOS runs.
      out.write("'); return false\">\r\n");
      out.write("<img alt=\"");
      out.print( altTitle  );
      out.write("\" title=\"");
      out.print( altTitle  );
      out.write("\" src=\"");
      out.print( srcAttr  );
      out.write("\" border=0 align=\"absmiddle\" >");
      out.write("</a>\r\n");
      out.write("<!-- end os button code -->\r\n");
      // The include is flushed and runs after the button markup. Its path comes from getPath.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, jConduit.getPath("dev/ClearFlags_inc.jsp"), out, true);
      out.write("\r\n");
    } catch (Throwable t) {
      // The buffered, partly written button is discarded so the error page starts clean. If
      // pageContext was never created, the Throwable goes no further.
      out = _jspx_out;
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // Runs on both success and failure, so the page context is always handed back to the factory
      // once obtained.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
