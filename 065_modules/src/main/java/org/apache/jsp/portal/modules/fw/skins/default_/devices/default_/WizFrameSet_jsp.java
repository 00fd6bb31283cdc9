/*
 * Renders the wizard's HTML frame set with a banner frame, a content frame and a navigation frame,
 * sized by rows 130px, flexible and 60px. First it records this panel's ID in the request's
 * JSPConduit. It then pulls in the shared definitions, content, styles and scripts, plus the
 * frame-set script from WizFrameSet_005fjs_jsp, through runtime includes. The content frame starts
 * at Wiz.EmptyURL. The FRAMESET onLoad calls initWizFrameSet, which feeds the load counter that
 * eventually submits the real content URL.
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

public final class WizFrameSet_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {


  private static java.util.Vector _jspx_includes;

  public java.util.List getDependants() {
    return _jspx_includes;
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
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write('\n');


  	JSPConduit	c	= JSPConduit.getJSPConduit( request );
  	// The panel ID is stored before any include runs, so the included pages can already read
  	// Wiz.PanelID from the conduit.
  	c.set( "Wiz.PanelID", "fw.WizFrameSet" );


      out.write('\n');
      // Each include passes flush as true, so everything written so far is flushed before the
      // included page writes into the same response.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "WizDefinitions_inc.jsp", out, true);
      out.write("\n\n\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">\n<HTML>\n\t<HEAD>\n\t\t<TITLE>\n\t\t\t");
      // The title text comes from c.string rather than c.var and is printed without escaping.
      out.print(c.string("CfgWiz.FrameSet.Title"));
      out.write("\n\t\t</TITLE>\n\n\t\t");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "WizCommonContent_inc.jsp", out, true);
      out.write('\n');
      out.write('\t');
      out.write('\t');
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "WizCommonStyles_inc.jsp", out, true);
      out.write('\n');
      out.write('\t');
      out.write('\t');
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "WizCommonScripts_inc.jsp", out, true);
      out.write("\n\n\t\t<SCRIPT language=\"JavaScript\">\n\t\t\t<!--\n\t\t\t\t");
      out.write(" \n\t\t\t\t");
      // The script fragment is placed inside an HTML comment within the SCRIPT element, so the
      // functions it defines, including initWizFrameSet, exist before the FRAMESET onLoad fires.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "WizFrameSet_js.jsp", out, true);
      out.write("\n\t\t\t//-->\n\t\t</SCRIPT>\n\t</HEAD>\n\n\n\t");
      out.write(" \n\t<FRAMESET\n\t\t\tname=\"WizFrameSet\"\n\t\t\trows=\"130px,*,60px\"\n\t\t\tframespacing=\"0\"\n\t\t\tframeborder=\"no\"\n\t\t\tonLoad=\"initWizFrameSet()\">\n\n\t\t");
      out.write(" \n\t\t<FRAME\n\t\t\t\tname=\"Wiz_BannerFrame\"\n\t\t\t\tscrolling=\"no\"\n\t\t\t\tsrc=\"");
      out.print(c.var("Wiz.BannerURL"));
      out.write("\"/>\n\n\t\t");
      out.write(" \n\t\t<FRAME\n\t\t\t\tname=\"Wiz_ContentFrame\"\n\t\t\t\t");

				// Only an exact "true" adds scrolling="auto". Any other value, including a missing
				// one, leaves the attribute off, and the "true".equals form cannot fail on a null
				// value.
				if ( "true".equals( c.var( "Wiz.BrowserIsNetscape" )))
				{
				
      out.write("\n\t\t\t\t\tscrolling=\"auto\"\n\t\t\t\t");

				}
			
      out.write("\n\t\t\t\tsrc=\"");
      // The content frame opens on the empty URL. The real content is submitted later by
      // frameLoaded in the included script.
      out.print(c.var("Wiz.EmptyURL"));
      out.write("\"/>\n\n\t\t\t\t\n\t\t");
      // The navigation URL always gets the finish-disabled flag appended. For example, a
      // Wiz.NavURL of "webacc?a=1" becomes "webacc?a=1&Wiz.FinishDisabled=true", which is stored
      // as navURL and then printed as the frame source.
      c.set("navURL", c.plus(c.var("Wiz.NavURL"), "&Wiz.FinishDisabled=true"));
      out.write("\n\t\t<FRAME\n\t\t\t\tname=\"Wiz_NavigationFrame\"\n\t\t\t\tscrolling=\"no\"\n\t\t\t\tsrc=\"");
      out.print(c.var("navURL"));
      out.write("\"/>\n\t</FRAMESET>\n</HTML>\n");
    } catch (Throwable t) {
      // A SkipPageException stops output silently. Any other error clears the partly written frame
      // set before the page context handles it.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // The page context is always released, on success or failure, once the factory exists.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
