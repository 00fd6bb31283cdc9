/*
 * Renders the OS button, a link whose onClick calls doOS with seventeen quoted arguments: an empty
 * one followed by sixteen OS.* request variables. The link shows an icon whose alt text and image
 * fall back to DevResources strings when OS.AltText or OS.IconName are empty. When OS.History is
 * "true", a second link calling doHist follows. Before rendering, the page sets the SaveTaskURL
 * request attribute unless OS.Windowed is true, and it ends by including ClearFlags_inc.jsp.
 */
package org.apache.jsp.portal.modules.dev.skins.default_.devices.browser;

import com.novell.webaccess.common.JSPConduit2;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspRuntimeLibrary;

public final class OS_005finc_jsp extends HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

    /**
     * Never assigned here, so getDependants returns null and no dependent files are reported.
     */
    private static java.util.Vector dependants;

    public java.util.List getDependants() {
        return dependants;
    }

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

        JspFactory _jspxFactory = null;
        PageContext pageContext = null;
        javax.servlet.http.HttpSession session = null;
        ServletContext application = null;
        ServletConfig config = null;
        JspWriter out = null;
        Object page = this;
        JspWriter _jspx_out = null;
        PageContext _jspx_page_context = null;


        try {
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=utf-8");
            pageContext = _jspxFactory.getPageContext(this, request, response,
                        null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

out.write('\n');

	JSPConduit2 c = JSPConduit2.getJSPConduit(request);
	c.stringTable("DevResources");
	// The comparison ignores case, so "TRUE" and "true" both skip setting SaveTaskURL; any other
	// value, including an empty one, sets it.
	if ( !c.var("OS.Windowed").equalsIgnoreCase("true") )
		request.setAttribute("SaveTaskURL", "true" );

	// An empty OS.AltText selects the Button.OS.alt string; either way the text goes through
	// toDisplay because it is printed into both the alt and the title attributes.
	String altTitle = (c.var("OS.AltText").length() == 0 )? c.toDisplay(c.string("Button.OS.alt")) : c.toDisplay(c.var("OS.AltText"));

	// Example: with OS.IconName empty the result is the modules URL + "/dev/images/" + the
	// Button.OS.image string; with OS.IconName "x/y.gif" it is the modules URL + "/x/y.gif", so a
	// custom icon name is taken relative to the modules root.
	String src = c.getModulesUrl() +
	(( c.var("OS.IconName").length() == 0 ) ? ( "/dev/images/" + c.toDisplay(c.string("Button.OS.image")) ) : ( "/" + c.toDisplay(c.var("OS.IconName")) ));
	
// doOS receives its arguments by position, so adding, removing or reordering a variable here
// changes what every later parameter receives. Each value goes through toScript and then toDisplay
// because it sits inside a single-quoted script string that is itself inside a double-quoted HTML
// attribute.
out.write("\n<!-- os button code -->\n<a href=\"#\" onClick=\"javascript:doOS('','");
out.print(c.toDisplay(c.toScript(c.var("OS.Control"))));
out.write('\'');
out.write(',');
out.write('\'');
out.print(c.toDisplay(c.toScript(c.var("OS.CallBack"))));
out.write('\'');
out.write(',');
out.write('\'');
out.print(c.toDisplay(c.toScript(c.var("OS.AdvancedSelection"))));
out.write('\'');
out.write(',');
out.write('\'');
out.print(c.toDisplay(c.toScript(c.var("OS.AdvSelCriteria"))));
out.write('\'');
out.write(',');
out.write('\'');
out.print(c.toDisplay(c.toScript(c.var("OS.AdvSelCriteriaCallBack"))));
out.write('\'');
out.write(',');
out.write('\'');
out.print(c.toDisplay(c.toScript(c.var("OS.InitialContext"))));
out.write('\'');
out.write(',');
out.write('\'');
out.print(c.toDisplay(c.toScript(c.var("OS.IsOSAllowed"))));
out.write('\'');
out.write(',');
out.write('\'');
out.print(c.toDisplay(c.toScript(c.var("OS.Mode"))));
out.write('\'');
out.write(',');
out.write('\'');
out.print(c.toDisplay(c.toScript(c.var("OS.MultiSelect"))));
out.write('\'');
out.write(',');
out.write('\'');
out.print(c.toDisplay(c.toScript(c.var("OS.NameFilter"))));
out.write('\'');
out.write(',');
out.write('\'');
out.print(c.toDisplay(c.toScript(c.var("OS.ResultsPerPage"))));
out.write('\'');
out.write(',');
out.write('\'');
out.print(c.toDisplay(c.toScript(c.var("OS.SearchSubContainers"))));
out.write('\'');
out.write(',');
out.write('\'');
out.print(c.toDisplay(c.toScript(c.var("OS.SearchOnStartup"))));
out.write('\'');
out.write(',');
out.write('\'');
out.print(c.toDisplay(c.toScript(c.var("OS.ShowSubClasses"))));
out.write('\'');
out.write(',');
out.write('\'');
out.print(c.toDisplay(c.toScript(c.var("OS.TypeFilter"))));
out.write('\'');
out.write(',');
out.write('\'');
out.print(c.toDisplay(c.toScript(c.var("OS.TypeFilterCallBack"))));
// The return false keeps the browser from following the "#" href after doOS runs.
out.write("'); return false\">\n<img alt=\"");
out.print(altTitle);
out.write("\" title=\"");
out.print(altTitle);
out.write("\" src=\"");
out.print(src);
out.write("\" border=0 align=\"absmiddle\" ></a>\n<!-- end os button code -->\n");

	// This is an exact, case-sensitive match, unlike the OS.Windowed test above, so "TRUE" does
	// not add the history button.
	if (c.var("OS.History").equals("true"))
	{

// doHist receives the link element itself, followed by four of the variables passed to doOS in
// this fixed order: control, type filter, callback and the allowed flag.
out.write("\n<!-- history button code -->\n<a href=\"#\" onClick=\"javascript:doHist(this,'");
out.print(c.toDisplay(c.toScript(c.var("OS.Control"))));
out.write('\'');
out.write(',');
out.write('\'');
out.print(c.toDisplay(c.toScript(c.var("OS.TypeFilter"))));
out.write('\'');
out.write(',');
out.write('\'');
out.print(c.toDisplay(c.toScript(c.var("OS.CallBack"))));
out.write('\'');
out.write(',');
out.write('\'');
out.print(c.toDisplay(c.toScript(c.var("OS.IsOSAllowed"))));
out.write("'); return false\">\n<img alt=\"");
out.print(c.string("Button.Hist.alt"));
out.write("\" title=\"");
out.print(c.string("Button.Hist.alt"));
out.write("\" src=\"");
out.print(c.getModulesUrl());
out.write("/dev/images/");
out.print(c.string("Button.Hist.image"));
out.write("\" border=0 align=\"absmiddle\" ></a>\n<!-- end history button code -->\n");

	}

out.write('\n');
// The relative path is resolved against this page's own location; flush true writes the buttons
// out before the included page runs.
JspRuntimeLibrary.include(request, response, "ClearFlags_inc.jsp", out, true);
        } catch (Throwable t) {
            // SkipPageException is dropped silently; any other failure discards the buffered
            // output and goes to the page context's error handling.
            if (!(t instanceof SkipPageException)){
                out = _jspx_out;
                if (out != null && out.getBufferSize() != 0)
                    out.clearBuffer();
                if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
            }
        } finally {
            // Runs on success and on failure alike, handing back the page context obtained above.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
        }
    }
}
