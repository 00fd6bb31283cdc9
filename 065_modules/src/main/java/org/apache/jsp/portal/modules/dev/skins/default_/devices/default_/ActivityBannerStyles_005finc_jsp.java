/*
 * Sets browser-dependent banner variables in the JSPConduit, then writes a CSS block and a script
 * for the activity banners. Defaults describe IE5 with DIV support. Browser.name and
 * Browser.mjrVer then adjust them: MSIE 4 swaps the IE4/IE5 flags; NSN or MOZILLA marks Netscape,
 * where version 4 switches the element tag to LAYER and version 5 or above marks Netscape6; any
 * other browser clears the IE flags. ActivityBanner.Size, defaulting to "0", is copied into
 * numStyles. It sets how many absolutely positioned #ActBanner<i> rules are written and how many
 * hideDivs calls go into initActivityBanners. The Name and BrowserDivTag set here are read by the
 * DIV and JS includes.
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

public final class ActivityBannerStyles_005finc_jsp extends HttpJspBase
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


        // defaults, adjusted below by the detected browser
    c.set ("ActivityBanner.BrowserIsIE", "true");
    c.set ("ActivityBanner.BrowserIsIE4", "false");
    c.set ("ActivityBanner.BrowserIsIE5", "true");
    c.set ("ActivityBanner.BrowserIsNetscape", "false");
    c.set ("ActivityBanner.BrowserIsNetscape4", "false");
    c.set ("ActivityBanner.BrowserIsNetscape6", "false");
    c.set ("ActivityBanner.BrowserDivSupported", "true");
    c.set ("ActivityBanner.BrowserDivTag", "DIV");
    c.set ("ActivityBanner.Name", "ActBanner");


    // MSIE at any version other than "4" keeps the defaults, so IE 6 ends with BrowserIsIE and
    // BrowserIsIE5 both "true".
    if ( "MSIE".equals(c.var("Browser.name")) )
    {
	if ( "4".equals( c.var("Browser.mjrVer") ) )
	{
	    c.set ("ActivityBanner.BrowserIsIE4", "true");
	    c.set ("ActivityBanner.BrowserIsIE5", "false");
	}
    }
    else if (    "NSN".equals(c.var("Browser.name"))
	      || "MOZILLA".equals(c.var("Browser.name")) )
    {
	c.set ("ActivityBanner.BrowserIsIE",     "false" );
	c.set ("ActivityBanner.BrowserIsIE4",    "false" );
	c.set ("ActivityBanner.BrowserIsIE5",    "false" );
	c.set ("ActivityBanner.BrowserIsNetscape", "true");

	// Netscape 4 cannot use DIV here, so banners are emitted as LAYER elements and hidden with
	// "hide".
	if ( "4".equals( c.var("Browser.mjrVer") ) )
	{
	    c.set ("ActivityBanner.BrowserIsNetscape4", "true");
	    c.set ("ActivityBanner.BrowserDivSupported", "false");
	    c.set ("ActivityBanner.BrowserDivTag", "LAYER");
	}
	else if (    "5".equals( c.var("Browser.mjrVer") )
		  || c.gt( c.var("Browser.mjrVer"), "5" ) )
	{
	    c.set ("ActivityBanner.BrowserIsNetscape6", "true");
	}
    }
    else
    {
	    // Unrecognised browsers lose only the IE flags; the tag stays DIV and DIV support stays
	    // "true".
	    c.set ("ActivityBanner.BrowserIsIE",     "false" );
	    c.set ("ActivityBanner.BrowserIsIE5",    "false" );
    }


    // With no size given the count is "0", so neither loop runs: no #ActBanner rules are written
    // and initActivityBanners has an empty body.
    if ( c.var("null").equals( c.var("ActivityBanner.Size") ) )
    {
	c.set ("ActivityBanner.Size", "0");
    }
    c.set ("numStyles", c.var("ActivityBanner.Size"));


out.write("\n\n<STYLE media=\"screen\" type=\"text/css\">\n\t<!--\n\t\t");
out.write("\n\t\tTD.activity\t{ border-width: 0px }\n\n\t\t");
// The loop counter lives in the conduit as variable "i", compared with c.lt and advanced with
// c.inc. It is reset to "0" before the second loop.
c.set( "i", "0" ); 
while (  c.lt( c.var("i"), c.var("numStyles") ) ) { 
// The style id uses the literal prefix "ActBanner", the same as the default ActivityBanner.Name: i
// = "1" gives #ActBanner1.
c.set( "styleName", c.plus("ActBanner", c.var("i")) ); 
if ( ! c.var("null").equals( c.var("styleName") )) { 
out.write("\n\t\t\t\t#");
out.print(c.var("styleName") );
out.write("\n\t\t\t\t{\n\t\t\t\t\t");
out.write("\n\t\t\t\t\tz-index:     ");
// z-index equals the index, so ActBanner2 stacks above ActBanner1 and ActBanner0.
out.print(c.var("i") );
out.write(";\n\t\t\t\t\tposition:    absolute;\n\t\t\t\t\ttop:         0px;\n\t\t\t\t\tleft:        100px;\n\t\t\t\t\t");
// Netscape 4 gets "hide", Netscape6 gets bare hidden, and every other browser gets the quoted
// "hidden".
if ( "true".equals( c.var("ActivityBanner.BrowserIsNetscape4") ) ) { 
out.write("\n\t\t\t\t\t\tvisibility:\t\"hide\"\n\t\t\t\t\t");
 } else if ( "true".equals( c.var("ActivityBanner.BrowserIsNetscape6") ) ) { 
out.write("\n\t\t\t\t\t\tvisibility: hidden\n\t\t\t\t\t");
 } else { 
out.write("\n\t\t\t\t\t\tvisibility:\t\"hidden\"\n\t\t\t\t\t");
 } 
out.write("\n\t\t\t\t}\n\t\t\t");
 } 
c.inc( "i" ); 
 } 
out.write("\n\t//-->\n</STYLE>\n\n\n<SCRIPT>\n\t<!--\n\t\t");
out.write("\n\t\tfunction initActivityBanners()\n\t\t{\n\t\t\t");
c.set( "i", "0" ); 
while (  c.lt( c.var("i"), c.var("numStyles") ) ) { 
// Here styleName is only the index, because hideDivs adds ActivityBanner.Name itself. Size "2"
// writes hideDivs("0") and hideDivs("1").
c.set( "styleName", c.var("i") ); 
out.write("\n\t\t\t\thideDivs( \"");
out.print(c.var("styleName"));
out.write("\" );\n\t\t\t\t");
c.inc( "i" ); 
 } 
out.write("\n\t\t} ");
out.write("\n\t//-->\n</SCRIPT>\n\n\n");
out.write('\n');
 ;
	} catch (Throwable t) {
	    if (!(t instanceof SkipPageException)){
		out = _jspx_out;
		if (out != null && out.getBufferSize() != 0)
		    out.clearBuffer();
		if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
	    }
	} finally {
	    // Released in finally whether the page finished or failed.
	    if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
	}
    }
}
