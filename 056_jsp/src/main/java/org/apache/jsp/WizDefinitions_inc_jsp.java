/*
 * Fills the request's JSPConduit with the wizard's shared definitions. It includes the resource
 * page and calls stringTable for BaseResources and FwResources. It then derives browser flags from
 * Browser.name and Browser.mjrVer and assembles the webacc URLs for the wizard's frames from
 * taskId, User.context and Wiz.PanelID. Last, it seeds the activity style keys. The including page
 * must set Wiz.PanelID first, and must also set Wiz.MergeFile beforehand if it wants a merge other
 * than PKI.Wizard. Only line breaks are written to the output.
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

public class WizDefinitions_inc_jsp extends HttpJspBase {

  private static Vector _jspx_includes;

  public List getIncludes() {
    return _jspx_includes;
  }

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
      pageContext = _jspxFactory.getPageContext(this, request, response,
			null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("\r\n");

JSPConduit c = JSPConduit.getJSPConduit( request );

      out.write("\r\n");
      JspRuntimeLibrary.include(request, response, c.getPath("PKI/Resources_inc.jsp"), out, true);
      out.write("\r\n\r\n");

c.stringTable( "BaseResources" );
c.stringTable( "FwResources" );

//
// The Wizard browser testing
//
c.set( "Wiz.BrowserIsIE", "true" );
// The flags start as an IE5 profile with DIV support, and the branches below override only the
// entries that differ. For example, Browser.name "NSN" with mjrVer "4" ends with IsNetscape and
// IsNetscape4 "true", DivSupported "false" and DivTag "LAYER".
c.set( "Wiz.BrowserIsIE4", "false" );
c.set( "Wiz.BrowserIsIE5", "true" );
c.set( "Wiz.BrowserIsNetscape", "false" );
c.set( "Wiz.BrowserIsNetscape4", "false" );
c.set( "Wiz.BrowserIsNetscape6", "false" );
c.set( "Wiz.BrowserDivSupported", "true" );
c.set( "Wiz.BrowserDivTag", "DIV" );

if ( "MSIE".equals( c.var( "Browser.name" ) ) ) {
	if ( "4".equals( c.var( "Browser.mjrVer" ) ) ) {
		c.set( "Wiz.BrowserIsIE4", "true" );
		c.set( "Wiz.BrowserIsIE5", "false" );
	}
} else if ( "NSN".equals( c.var( "Browser.name" ) ) ||
			"MOZILLA".equals( c.var( "Browser.name" ) ) ) {
	c.set( "Wiz.BrowserIsIE", "false" );
	c.set( "Wiz.BrowserIsIE4", "false" );
	c.set( "Wiz.BrowserIsIE5", "false" );
	c.set( "Wiz.BrowserIsNetscape", "true" );
	if ( "4".equals( c.var( "Browser.mjrVer" ) ) ) {
		c.set( "Wiz.BrowserIsNetscape4", "true" );
		c.set( "Wiz.BrowserDivSupported", "false" );
		c.set( "Wiz.BrowserDivTag", "LAYER" );
	} else if ( "5".equals( c.var( "Browser.mjrVer" ) ) ) {
		c.set( "Wiz.BrowserIsNetscape6", "true" );
	}
} else {
	// Any other browser name clears the IE flags without setting a Netscape one, leaving DIV
	// support on.
	c.set( "Wiz.BrowserIsIE", "false" );
	c.set( "Wiz.BrowserIsIE5", "false" );
}

//
// Wizard URLs, navigation paths, etc.
//
c.set( "Wiz.ActionURL", c.plus( 
								c.plus( 
									c.plus( 
											c.plus( 
												c.plus( "webacc?taskId=", 
														c.var( "taskId" ) ), 
												"&User.context=" ), 
											c.var( "User.context" ) ), 
										"&Wiz.PanelIDFromAction=" ), 
								c.var( "Wiz.PanelID" ) ) );
// The action URL above, for panel Wiz.WizBanner, ends in &Wiz.PanelIDFromAction=Wiz.WizBanner. The
// banner, empty, home and navigation URLs each run the dev.Empty task with a merge page; only the
// action and content URLs carry the caller's taskId.
c.set( "Wiz.BannerURL", c.plus( c.plus( "webacc?User.context=", c.var( "User.context" ) ),
					    "&taskId=dev.Empty&merge=PKI.WizBanner" ) );
c.set( "Wiz.ContentURL.Base", c.plus( c.plus( c.plus( "webacc?User.context=",
		                                      c.var( "User.context" ) ),
                               			      "&taskId=" ),
                            	  c.var( "taskId" ) ) );
c.set( "Wiz.EmptyURL", c.plus( c.plus( "webacc?User.context=",
		                       c.var( "User.context" ) ),
		               "&taskId=dev.Empty&merge=PKI.WizEmpty" ) );

c.set( "Wiz.HomeURL", c.plus( c.plus( "webacc?taskId=dev.Empty&User.context=",
		                      c.var( "User.context" ) ), "&merge=fw.HomePage" ) );

c.set( "Wiz.NavURL", c.plus( c.plus( "webacc?User.context=",
		                     c.var( "User.context" ) ),
		              "&taskId=dev.Empty&merge=PKI.WizNavigation" ) );

// A Wiz.MergeFile set by the caller is kept; only when it is undefined does the content URL end in
// &merge=PKI.Wizard.
if ( !c.def( "Wiz.MergeFile" ) ) {
	c.set( "Wiz.MergeFile", "PKI.Wizard" );
}
// Reads Wiz.ContentURL.Base, so that key must already be set above.
c.set( "Wiz.ContentURL", c.plus( c.plus( c.var( "Wiz.ContentURL.Base" ), 
	                             "&merge=" ),
	                     c.var( "Wiz.MergeFile" ) ) );

//
// The action and activity style definitions
//
c.set( "Wiz.ActivityStyles.Action", "ActionPanel" );
// Size, index, status and string start as the value stored under "null", the marker pages compare
// against to detect absent values.
c.set( "Wiz.ActivityStyles.Activity.Size", c.var( "null" ) );
c.set( "Wiz.ActivityStyles.Activity.Base", "ActivityPanel_" );
c.set( "Wiz.ActivityStyles.Activity.Index", c.var( "null" ) );
c.set( "Wiz.ActivityStyles.Activity.Status", c.var( "null" ) );
c.set( "Wiz.ActivityStyles.Activity.String", c.var( "null" ) );

      out.write("\r\n");
} 
catch( Throwable t ) {
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (pageContext != null) pageContext.handlePageException(t);
        return;
      } finally {
        if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
      }
    }
  }
