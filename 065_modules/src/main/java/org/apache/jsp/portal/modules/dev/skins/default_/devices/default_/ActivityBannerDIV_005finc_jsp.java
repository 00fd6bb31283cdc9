/*
 * Writes one activity banner element from settings in the request's JSPConduit. It opens a tag
 * named by ActivityBanner.BrowserDivTag, with an id made of ActivityBanner.Name followed by
 * ActivityBanner.Index. Inside is a centred table holding an animated image from the modules URL
 * and the ActivityBanner.String text, and the same tag name closes it. The tag and name variables
 * are only set in the ActivityBannerStyles include shown here, so that include needs to run
 * earlier for the same request.
 */
package org.apache.jsp.portal.modules.dev.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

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

public final class ActivityBannerDIV_005finc_jsp extends HttpJspBase
    implements JspSourceDependent {


    private static java.util.Vector dependants;

    public java.util.List getDependants() {
        return dependants;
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
	PageContext _jspx_page_context = null;


	try {
	    _jspxFactory = JspFactory.getDefaultFactory();
	    response.setContentType("text/html;charset=utf-8");
	    // Page context with no error page URL, a session, an 8192-character buffer and autoflush
	    // on.
	    pageContext = _jspxFactory.getPageContext(this, request, response,
				null, true, 8192, true);
	    _jspx_page_context = pageContext;
	    application = pageContext.getServletContext();
	    config = pageContext.getServletConfig();
	    session = pageContext.getSession();
	    out = pageContext.getOut();
	    _jspx_out = out;

out.write("\n");


    JSPConduit c = JSPConduit.getJSPConduit(request);

    // An index that reads the same as the "null" variable becomes "0", so a banner with no index
    // still gets an id such as ActBanner0.
    if ( c.var("null").equals( c.var("ActivityBanner.Index") ) )
    {
	c.set ("ActivityBanner.Index", "0");
    }


out.write("\n\n<");
// DIV by default, or LAYER when the styles include detected Netscape 4.
out.print(c.var("ActivityBanner.BrowserDivTag"));
out.write(" id=\"");
out.print(c.var("ActivityBanner.Name"));
// Name and index are joined with no separator: "ActBanner" and "2" give id="ActBanner2". This
// matches the #ActBanner2 style block and the id that showDivs/hideDivs build from an index
// argument.
out.print(c.var("ActivityBanner.Index"));
out.write("\">\n\t<TABLE	align=\"center\" valign=\"middle\" border=\"4\" class=\"activitycolor\" cellpadding=\"10\">\n\t\t<TR>\n\t\t\t<TD class=\"activity\">\n\t\t\t\t<IMG src=\"");
out.print(c.getModulesUrl() );
out.write("/dev/images/animatedN.gif\" border=0/>\n\t\t\t</TD>\n\t\t\t\n\t\t\t<TD class=\"activity\">\n\t\t\t\t<STRONG>\n\t\t\t\t\t<NOBR>\n\t\t\t\t\t\t");
out.print(c.var("ActivityBanner.String") );
out.write("\n\t\t\t\t\t</NOBR>\n\t\t\t\t</STRONG>\n\t\t\t</TD>\n\t\t</TR>\n\t</TABLE>\n</");
out.print(c.var("ActivityBanner.BrowserDivTag"));
out.write(">\n\n \n\n\n");
 ;
	} catch (Throwable t) {
	    // Any error other than SkipPageException clears the buffered partial banner before the
	    // page context handles it.
	    if (!(t instanceof SkipPageException)){
		out = _jspx_out;
		if (out != null && out.getBufferSize() != 0)
		    out.clearBuffer();
		if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
	    }
	} finally {
	    // Runs in finally, so the page context is released on success and on error alike.
	    if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
	}
    }
}
