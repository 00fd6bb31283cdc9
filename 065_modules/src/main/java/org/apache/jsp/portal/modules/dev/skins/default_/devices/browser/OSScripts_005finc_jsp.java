/*
 * Writes the client-side setup for the OS scripts: a script block that sets window.osWidth,
 * window.osHeight and window.osQueryColumnWidth, followed by script tags and two included pages.
 * Each size is first written from the DevResources string table. When the request has an MContext,
 * each size is assigned again from the saved OSPrefs values, falling back key by key to the table
 * value. The page finishes by removing the OS.Results and OS.AnchorDocState request attributes.
 */
package org.apache.jsp.portal.modules.dev.skins.default_.devices.browser;

import com.novell.emframe.dev.MContext;
import com.novell.emframe.dev.eMFrameFactory;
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

public final class OSScripts_005finc_jsp extends HttpJspBase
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
            // No error page URL, a session is required, and output uses an 8192-character buffer
            // with auto-flush; the context obtained here is released in the finally block.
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
	// Runs before every c.string lookup below, which all read keys meant for the DevResources
	// table.
	c.stringTable("DevResources");

// The defaults are written unconditionally, so the three globals exist even when no MContext is
// found; a later assignment in the same script overrides them.
out.write("\n\n<!-- BEGIN Browser OSScripts.inc -->\n<script>\n   window.osWidth=");
out.print(c.string("OS.Browser.WindowWidth") );
out.write(";\n   window.osHeight=");
out.print(c.string("OS.Browser.WindowHeight") );
out.write(";\n   window.osQueryColumnWidth=");
out.print(c.string("OS.Browser.QueryColumnWidth") );
out.write(";\n   window.UserContext='");
out.write("';\n   \n");

	MContext context = eMFrameFactory.getMContext(request);

	// With no MContext the saved preferences are skipped and the string-table values written above
	// stand.
	if ( context != null )
	{

out.write('\n');

			String sTmp = context.getPersistentData("OSPrefs", "OS.WindowWidth");
		
out.write("\n      window.osWidth = ");
// Only a null result falls back to the table value; any non-null saved string is printed as is
// into the script.
out.print(sTmp!=null?sTmp:c.string("OS.Browser.WindowWidth") );
out.write(";\n   \n");

			sTmp = context.getPersistentData("OSPrefs", "OS.WindowHeight");
		
out.write("\n      window.osHeight = ");
out.print(sTmp!=null?sTmp:c.string("OS.Browser.WindowHeight") );
out.write(";\n   \n");

			sTmp = context.getPersistentData("OSPrefs", "OS.QueryColumnWidth");
		
out.write("\n      window.osQueryColumnWidth = ");
out.print(sTmp!=null?sTmp:c.string("OS.Browser.QueryColumnWidth") );
out.write(";\n");

	}

out.write("\n</script>\n\n<script language=\"JavaScript\" src=\"");
out.print(c.getModulesUrl());
out.write("/dev/javascripts/OSBrowserScripts.js\"></script>\n");
// With flush true, the buffered output so far is written out before the included page runs, which
// keeps the two outputs in order; the path comes from c.getPath rather than being relative to this
// page.
JspRuntimeLibrary.include(request, response, c.getPath("dev/XmlScripts_inc.jsp"), out, true);
out.write("\n<script language=\"JavaScript\" src=\"");
out.print(c.getModulesUrl());
out.write("/dev/javascripts/QueryScripts.js\"></script>\n<SCRIPT language=\"JavaScript\" src=\"");
out.print(c.getModulesUrl());
out.write("/dev/javascripts/exchanger.js\"></SCRIPT>\n<script language=\"JavaScript\" src=\"");
out.print(c.getModulesUrl());
out.write("/fw/javascripts/AnchorPosition.js\"></script>\n<script language=\"JavaScript\" src=\"");
out.print(c.getModulesUrl());
out.write("/fw/javascripts/HistoryScripts.js\"></script>\n\n<!-- clear local variables used in os.inc-->\n");
JspRuntimeLibrary.include(request, response, c.getPath("dev/ClearFlags_inc.jsp"), out, true);
out.write("\n\n\n");

	// Removed only after both includes have run, so the included pages can still read these
	// attributes.
	request.removeAttribute("OS.Results");
	request.removeAttribute("OS.AnchorDocState");

out.write("\n<!-- END Browser OSScripts.inc -->\n");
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
