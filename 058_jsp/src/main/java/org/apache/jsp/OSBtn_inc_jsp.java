/*
 * Renders an HTML button whose click calls the client-side doOS function with fifteen
 * single-quoted arguments built from the request's conduit variables, then optionally a history
 * link that calls doHist, and finally includes ClearFlags_inc.jsp. The conduit is fetched for the
 * request and loaded with the DevResources string table before any label is looked up. Each
 * variable value passes through toScript and then toDisplay before it is printed between quotes in
 * the onClick attribute. A failure discards the buffered output and goes to the page context, and
 * the finally block releases the page context whenever a factory was obtained.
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

public class OSBtn_inc_jsp extends HttpJspBase {

	public List getIncludes() {
		return _jspx_includes;
	}

	private static Vector _jspx_includes;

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
			// The arguments give no error page, require a session, and set an 8192-character
			// buffer with autoflush, so the catch block can discard at most that much unflushed
			// output.
			pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();
			_jspx_out = out;

			out.write("\r\n");

	JSPConduit mConduit = JSPConduit.getJSPConduit(request);
	// The table must be loaded before the string lookups below, which read button labels and the
	// history image name from it.
	mConduit.stringTable("DevResources");
	String OSAltVaule = "";
	// Any value other than "true" in any letter case, including an empty one, marks the request
	// with SaveTaskURL, which the included page can also see because it shares this request.
	if (!mConduit.var("OS.Windowed").equalsIgnoreCase("true"))
		request.setAttribute("SaveTaskURL", "true");
	// With both OS.AltText and OS.Text empty, the title here and the visible label below both come
	// from Button.OS.alt.
	if (mConduit.var("OS.AltText").length() == 0)
		OSAltVaule = com.novell.webaccess.common.JSPConduit.toDisplay(mConduit
				.string("Button.OS.alt"));
	else
		OSAltVaule = com.novell.webaccess.common.JSPConduit.toDisplay(mConduit
				.var("OS.AltText"));

			out.write("\r\n");
			out.write("<!-- os button code -->\r\n");
			out.write("<input type=\"button\" title=\"");
			out.print(OSAltVaule);
			// The label is padded with two spaces on each side inside the value attribute.
			out.write("\" value=\"  ");

	if (mConduit.var("OS.Text").length() == 0)
		out.print(com.novell.webaccess.common.JSPConduit.toDisplay(mConduit
				.string("Button.OS.alt")));
	else
		out.print(com.novell.webaccess.common.JSPConduit.toDisplay(mConduit
				.var("OS.Text")));

			out.write("  \" \r\n");
			// The first doOS argument is always the empty string, filling the id slot of the
			// parameter order listed below.
			out.write("   onClick=\"javascript:doOS('',");
			out.write("'");

	// Put all the params together
	// Params are <id>,<control>,<callback>,<AdvancedSelection>,<InitialContext>,<IsOSAllowed>,<Mode>,<MultiSelect>
	// <NameFilter>,<ResultsPerPage>,<SearchSubContainers>,<SearchOnStartup>
	// <ShowSubClasses>,<TypeFilter>,<TypeFilterCallBack>
	out.print(com.novell.webaccess.common.JSPConduit.toDisplay(com.novell.webaccess.common.JSPConduit.toScript(mConduit
			.var("OS.Control"))));
	// Each argument closes its quote, adds a comma and opens the next quote, so the order of these
	// writes fixes the position of every parameter.
	out.write("','");
	out.print(com.novell.webaccess.common.JSPConduit.toDisplay(com.novell.webaccess.common.JSPConduit
			.toScript(mConduit.var("OS.CallBack"))));
	out.write("'");
	out.write(",'");
	out.print(com.novell.webaccess.common.JSPConduit.toDisplay(com.novell.webaccess.common.JSPConduit
			.toScript(mConduit.var("OS.AdvancedSelection"))));
	out.write("'");
	out.write(",'");
	out.print(com.novell.webaccess.common.JSPConduit.toDisplay(com.novell.webaccess.common.JSPConduit
			.toScript(mConduit.var("OS.InitialContext"))));
	out.write("'");
	out.write(",'");
	out.print(com.novell.webaccess.common.JSPConduit.toDisplay(com.novell.webaccess.common.JSPConduit
			.toScript(mConduit.var("OS.IsOSAllowed"))));
	out.write("'");
	out.write(",'");
	out.print(com.novell.webaccess.common.JSPConduit.toDisplay(com.novell.webaccess.common.JSPConduit
			.toScript(mConduit.var("OS.Mode"))));
	out.write("'");
	out.write(",'");
	out.print(com.novell.webaccess.common.JSPConduit.toDisplay(com.novell.webaccess.common.JSPConduit
			.toScript(mConduit.var("OS.MultiSelect"))));
	out.write("'");
	out.write(",");

	out.write("'");
	out.print(com.novell.webaccess.common.JSPConduit.toDisplay(com.novell.webaccess.common.JSPConduit
			.toScript(mConduit.var("OS.NameFilter"))));
	out.write("'");
	out.write(",'");
	out.print(com.novell.webaccess.common.JSPConduit.toDisplay(com.novell.webaccess.common.JSPConduit
			.toScript(mConduit.var("OS.ResultsPerPage"))));
	out.write("'");
	out.write(",'");
	out.print(com.novell.webaccess.common.JSPConduit.toDisplay(com.novell.webaccess.common.JSPConduit
			.toScript(mConduit.var("OS.SearchSubContainers"))));
	out.write("'");
	out.write(",'");
	out.print(com.novell.webaccess.common.JSPConduit.toDisplay(com.novell.webaccess.common.JSPConduit
			.toScript(mConduit.var("OS.SearchOnStartup"))));
	out.write("'");
	out.write(",'");
	out.print(com.novell.webaccess.common.JSPConduit.toDisplay(com.novell.webaccess.common.JSPConduit
			.toScript(mConduit.var("OS.ShowSubClasses"))));
	out.write("'");
	out.write(",'");
	out.print(com.novell.webaccess.common.JSPConduit.toDisplay(com.novell.webaccess.common.JSPConduit
			.toScript(mConduit.var("OS.TypeFilter"))));
	out.write("'");
	out.write(",'");
	out.print(com.novell.webaccess.common.JSPConduit.toDisplay(com.novell.webaccess.common.JSPConduit
			.toScript(mConduit.var("OS.TypeFilterCallBack"))));
	// This single write closes the last argument, the call, the onClick attribute and the input
	// tag.
	out.write("')\">\r\n");
	out.write("<!-- end os button code -->\r\n");

	// if the history flag is set, then add the link
	if (mConduit.var("OS.History").equals("true")) {

			out.write("\r\n");
			out.write("<!-- history button code -->\r\n");
			// doHist gets the anchor and then control, type filter, callback and IsOSAllowed, an
			// order different from doOS; the trailing "return false" stops the "#" href from being
			// followed.
			out.write("<a href=\"#\" onClick=\"javascript:doHist(this,'");
			out.print(com.novell.webaccess.common.JSPConduit.toDisplay(com.novell.webaccess.common.JSPConduit
					.toScript(mConduit.var("OS.Control"))));
			out.write("','");
			out.print(com.novell.webaccess.common.JSPConduit.toDisplay(com.novell.webaccess.common.JSPConduit
					.toScript(mConduit.var("OS.TypeFilter"))));
			out.write("','");
			out.print(com.novell.webaccess.common.JSPConduit.toDisplay(com.novell.webaccess.common.JSPConduit
					.toScript(mConduit.var("OS.CallBack"))));
			out.write("','");
			out.print(com.novell.webaccess.common.JSPConduit.toDisplay(com.novell.webaccess.common.JSPConduit
					.toScript(mConduit.var("OS.IsOSAllowed"))));
			out.write("'); return false\">\r\n");
			out.write("<img alt=\"");
			// The same Button.Hist.alt string fills both alt and title, and it is printed as is,
			// without toDisplay.
			out.print(mConduit.string("Button.Hist.alt"));
			out.write("\" title=\"");
			out.print(mConduit.string("Button.Hist.alt"));
			out.write("\" src=\"");
			// The image path is the modules URL followed by /dev/images/ and the Button.Hist.image
			// file name.
			out.print(mConduit.getModulesUrl());
			out.write("/dev/images/");
			out.print(mConduit.string("Button.Hist.image"));
			out.write("\" border=0 align=\"absmiddle\" >");
			out.write("</a>\r\n");
			out.write("<!-- end history button code -->\r\n");

	}

			out.write("\r\n");
			
        // The include runs after all button markup, and its flush argument of true flushes that
        // markup first.
        JspRuntimeLibrary.include(request, response, "ClearFlags_inc.jsp", out, true);
			out.write("\r\n");
		} catch (Throwable t) {
			// clearBuffer only drops output still in the buffer, so anything already flushed by
			// autoflush or the include stays in the response.
			out = _jspx_out;
			if (out != null && out.getBufferSize() != 0)
				out.clearBuffer();
			if (pageContext != null)
				pageContext.handlePageException(t);
		} finally {
			if (_jspxFactory != null)
				_jspxFactory.releasePageContext(pageContext);
		}
	}
}
