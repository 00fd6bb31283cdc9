/*
 * Builds an HTML page with an empty body whose onLoad passes history search results to a function
 * in the parent frame. The callback name depends on the session's DeviceType. Its arguments come
 * from conduit variables: the control name and the callback, then two parallel arrays built from
 * Results.Count entries of Results.N.name and Results.N.type, then image paths and the history
 * title.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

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
import org.apache.jasper.runtime.JspSourceDependent;

public final class HistoryResults_jsp extends HttpJspBase
    implements JspSourceDependent {

  /**
   * Nothing here assigns this field, so getDependants returns null.
   */
  private static Vector dependants = null;

  public List getDependants() {
    return dependants;
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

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
      response.setContentType("text/html;charset=utf-8");
      // The page context has no error page URL and requires a session. Output goes through an
      // 8192-character buffer with autoflush on.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;
      out.write('\n');

	JSPConduit c = JSPConduit.getJSPConduit(request);
	c.stringTable("FwResources");
	c.stringTable("DevResources");
	
	/* Browser devices get the IE variant of the history callback,
	 * all other devices the NS variant. */
	String jsRetMethod = "histDataReturnedNS";
	Object deviceType = session.getAttribute("DeviceType");
	if (deviceType.equals("browser"))
	{
		jsRetMethod = "histDataReturnedIE";
	}

      out.write("\n");
      out.write("<HTML>\n");
      out.write("\n\n");
      out.write("<BODY onLoad=\"parent.");
      out.print(jsRetMethod);
      out.write("('");
      // Each value goes through toScript and then toTag because it lands inside a single-quoted
      // script string, which in turn sits inside the double-quoted onLoad attribute.
      out.print(JSPConduit.toTag(JSPConduit.toScript(c.var("controlName"))));
      out.write("',\n                                        '");
      out.print(JSPConduit.toTag(JSPConduit.toScript(c.var("callBack"))));
      out.write("',\n                                        [");

	// A Results.Count that is not an integer makes parseInt throw, and the catch below hands that
	// to the page-exception handler. A count of 0 skips both loops, so the call receives [] for
	// both arrays.
	int resultsCount = Integer.parseInt(c.var("Results.Count"));

	// For 3 results this writes 'n0', 'n1', 'n2'. The type loop below uses the same count, so the
	// two arrays stay aligned by index.
	for (int i = 0; i < resultsCount; i++) {
		out.write("'" + (JSPConduit.toTag(JSPConduit.toScript(c.var("Results."+i+".name")))) + "'");

		if (i < resultsCount - 1)   // no "," after the last element
		{
			out.write(", ");
		}
     }

      out.write("], [");

	for (int i = 0; i < resultsCount; i++) {
		out.write("'" + JSPConduit.toTag(JSPConduit.toScript(c.var("Results."+i+".type"))) + "'");

		if (i < resultsCount - 1)   // no "," after the last element
		{
			out.write(", ");
		}
     }

      out.write("],\n                                         '");
      // One print carries three script arguments. The opening and closing quotes come from the
      // writes around it, and the embedded "', '" pieces close one string and open the next,
      // giving 'modulesUrl', 'images/cancel', 'images/clear'.
      out.print(c.getModulesUrl()+ "', 'images/" + 
	JSPConduit.toTag(JSPConduit.toScript(c.string("Button.CancelSmall.image"))) + "', 'images/" + 
	JSPConduit.toTag(JSPConduit.toScript(c.string("Button.ClearHistorySmall.image"))));
      out.write("', '");
      out.print(JSPConduit.toTag(JSPConduit.toScript(c.string("History.title"))));
      out.write("')\">\n");
      out.write("</BODY>\n");
      out.write("</HTML>\n");
    } catch (Throwable t) {
      // SkipPageException marks a deliberate stop, so it is swallowed. Any other throwable first
      // clears the partly written buffer, so the error output is not mixed with half a page.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on both normal and exceptional exit, so the page context is handed back whenever the
      // factory was obtained.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
