/*
 * Detects the browser family from Browser.name and Browser.mjrVer and stores the result as
 * ActivityBanner.* flags in the JSPConduit. It then writes a style block and an
 * initActivityBanners script whose length depends on ActivityBanner.Size. The flags and the
 * ActivityBanner.Name set here are what the banner element and script pages read later, so this
 * page fixes the banner tag and the name prefix. Each banner index i from 0 up to Size gets an
 * absolutely positioned, hidden style rule and a hideDivs call. For Size 3 it emits #ActBanner0 to
 * #ActBanner2 with z-index 0 to 2 and calls hideDivs for "0", "1" and "2".
 */
package org.apache.jsp.portal.modules.dev.skins.default_.devices.browser;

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

public final class ActivityBannerStyles_005finc_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  private static java.util.Vector _jspx_includes;

  public java.util.List getDependants() {
    return _jspx_includes;
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse  response)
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

      out.write('\n');
 JSPConduit c = JSPConduit.getJSPConduit(request); 
   
 //*** DETERMINE BROWSER TYPE

	// Defaults, overridden below according to the browser
	c.set( "ActivityBanner.BrowserIsIE", 			"true"  ); 	c.set( "ActivityBanner.BrowserIsIE4",	"false"	); c.set( "ActivityBanner.BrowserIsIE5", "true" );	c.set( "ActivityBanner.BrowserIsNetscape", "false" );  c.set( "ActivityBanner.BrowserIsNetscape4", "false" ); c.set( "ActivityBanner.BrowserIsNetscape6", "false" );
	// The defaults describe IE5 with DIV support; only the branches below change them.
	c.set( "ActivityBanner.BrowserDivSupported", "true" ); c.set( "ActivityBanner.BrowserDivTag", "DIV" );		

   	// MSIE keeps the IE defaults, except that version 4 swaps IE5 for IE4. NSN or MOZILLA clears
   	// every IE flag and sets Netscape. Version 4 also switches the tag to LAYER and turns DIV
   	// support off, and version 5 or anything c.gt ranks above 5 sets Netscape6. Any other browser
   	// name leaves no IE or Netscape flag true, and a Netscape version below 4 sets neither
   	// Netscape4 nor Netscape6.
   	if ( "MSIE".equals(c.var("Browser.name")) ) 		{ if ( "4".equals(c.var("Browser.mjrVer")) ) { c.set( "ActivityBanner.BrowserIsIE4",		"true"	); c.set( "ActivityBanner.BrowserIsIE5", "false" );	} }
	else if ( "NSN".equals(c.var("Browser.name")) || "MOZILLA".equals(c.var("Browser.name")) ) { c.set( "ActivityBanner.BrowserIsIE", 			"false" ); 	c.set( "ActivityBanner.BrowserIsIE4",	"false"	); c.set( "ActivityBanner.BrowserIsIE5", "false" );  c.set( "ActivityBanner.BrowserIsNetscape", "true" ); if ( "4".equals( c.var("Browser.mjrVer") )) { c.set("ActivityBanner.BrowserIsNetscape4", "true"); c.set("ActivityBanner.BrowserDivSupported","false"); c.set("ActivityBanner.BrowserDivTag", "LAYER"); } else if ( "5".equals(c.var("Browser.mjrVer"))||c.gt(c.var("Browser.mjrVer"),"5")) { c.set( "ActivityBanner.BrowserIsNetscape6", "true" ); } }
	else 															{ c.set( "ActivityBanner.BrowserIsIE", 			"false" ); 	c.set( "ActivityBanner.BrowserIsIE5",   "false"  );     }

			// ==============================================================================
			// Build styles for ActivityBanners
			// ------------------------------------------------------------------------------
			c.set( "ActivityBanner.Name", "ActBanner" );
			// An unset size becomes "0", so both loops below run zero times and only the fixed TD
			// rule and an empty initActivityBanners are written.
			if ( c.var("null").equals( c.var("ActivityBanner.Size") ))
					c.set( "ActivityBanner.Size", "0" );
					
			// Both loops below read numStyles, so the size is copied once here.
			c.set( "numStyles", c.var("ActivityBanner.Size") );


			// ==============================================================================
			// BUILD CASCADING STYLE SHEET
			// ------------------------------------------------------------------------------

			// ==============================================================================
			// Write Regular Styles AND Netscape 4 Style
			// ==============================================================================
			
      out.write("\n\n<STYLE media=\"screen\" type=\"text/css\">\n\t<!--\n\t\t");
      out.write("\n\t\tTD.activity\t{ border-width: 0px }\n\n\t\t");
 	    	// The loop counter and style name are held in conduit variables, compared with c.lt
 	    	// and advanced with c.inc, rather than in Java locals.
 	    	c.set( "i","0" ); while( c.lt( c.var("i"), c.var("numStyles") ) )
		  	{
			    	c.set( "styleName", c.plus( "ActBanner", c.var("i") ) );

			    	if ( 	!c.var("null").equals( c.var("styleName") ))
				 { 
      out.write("\n\t\t\t\t#");
      out.print( c.var("styleName") );
      out.write("\n\t\t\t\t{\n\t\t\t\t\t");
      out.write("\n\t\t\t\t\tz-index:     ");
      out.print( c.var("i") );
      out.write(";\n\t\t\t\t\tposition:    absolute;\n\t\t\t\t\ttop:         0px;\n\t\t\t\t\tleft:        100px;\n\t\t\t\t\t");
 // Only Netscape 4 gets the quoted "hide" value; Netscape 6 and every other browser get hidden.
 if ( "true".equals( c.var("ActivityBanner.BrowserIsNetscape4") ))
						{
      out.write("\n\t\t\t\t\t\tvisibility:\t\"hide\"\n\t\t\t\t\t");
 } 
 else if ( "true".equals( c.var("ActivityBanner.BrowserIsNetscape6") ) )
						{
      out.write("\n\t\t\t\t\t\tvisibility: hidden\n\t\t\t\t\t");
 }
 else
					{
      out.write("\n\t\t\t\t\t\tvisibility:\thidden\n\t\t\t\t\t");
 }
      out.write("\n\t\t\t\t}\n\t\t\t");
		}
				c.inc( "i" );
			}
      out.write("\n\t//-->\n</STYLE>\n\n\n<SCRIPT>\n\t<!--\n\t\t");
      out.write("\n\t\tfunction initActivityBanners()\n\t\t{\n\t\t\t");
	    	c.set( "i","0" ); while( c.lt( c.var("i"), c.var("numStyles") ) )
		  	{
				// hideDivs adds the ActivityBanner.Name prefix itself, so only the index is passed
				// here.
				c.set( "styleName", c.var("i") ); // Actually it holds the value of the number...
      out.write("\n\t\t\t\thideDivs( \"");
      out.print( c.var("styleName") );
      out.write("\" );\n\t\t\t\t");
		
				c.inc( "i" );
			}
      out.write("\n\t\t} ");
      out.write("\n\t//-->\n</SCRIPT>\n\n\n");
      out.write('\n');
    } catch (Throwable t) {
      // Any error other than SkipPageException clears the buffer and is handed to the page
      // context.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Releases the page context whether or not the page completed.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
