/*
 * Writes one activity banner: an element whose tag comes from ActivityBanner.BrowserDivTag (DIV or
 * LAYER, as the styles page sets it) and whose id is ActivityBanner.Name followed by
 * ActivityBanner.Index. Inside it is a table holding an animated image and the
 * ActivityBanner.String text. Every value is read from the JSPConduit for the request, so the tag
 * and name prefix are the ones the styles page stored there. With Name "ActBanner" and Index 0,
 * the element opens as <DIV id="ActBanner0">, which matches the #ActBanner0 style rule and the
 * hideDivs/showDivs lookups.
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

public final class ActivityBannerDIV_005finc_jsp extends org.apache.jasper.runtime.HttpJspBase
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
      // The page context is created with no error page, with a session, with an 8192-character
      // buffer and with autoflush on; out and session are both taken from it, so it must exist
      // before anything is written.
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

      // Start the banner index at 0 when it has not been set yet
      if ( c.var("null").equals( c.var("ActivityBanner.Index") ))
         c.set( "ActivityBanner.Index", "0" );
   

      out.write('\n');
      out.write('\n');
      out.write('<');
      // The same variable closes the element further down, so the opening and closing tags always
      // agree.
      out.print( c.var("ActivityBanner.BrowserDivTag") );
      out.write(" id=\"");
      out.print( c.var("ActivityBanner.Name") );
      out.print( c.var("ActivityBanner.Index") );
      out.write("\">\n\t<TABLE	align=\"center\" valign=\"middle\" border=\"4\" class=\"activitycolor\" cellpadding=\"10\">\n\t\t<TR>\n\t\t\t<TD class=\"activity\">\n\t\t\t\t<IMG src=\"");
      out.print( c.getModulesUrl() + "/dev/images/animatedN.gif" );
      out.write("\" border=0/>\n\t\t\t</TD>\n\t\t\t\n\t\t\t<TD class=\"activity\">\n\t\t\t\t<STRONG>\n\t\t\t\t\t<NOBR>\n\t\t\t\t\t\t");
      out.print( c.var( "ActivityBanner.String" ) );
      out.write("\n\t\t\t\t\t</NOBR>\n\t\t\t\t</STRONG>\n\t\t\t</TD>\n\t\t</TR>\n\t</TABLE>\n</");
      out.print( c.var( "ActivityBanner.BrowserDivTag" ) );
      out.write(">\n\n \n\n\n");
    } catch (Throwable t) {
      // On any error other than SkipPageException, buffered output is discarded before the page
      // context handles the error, so a half-written banner is dropped if the buffer has not been
      // flushed yet.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on both success and failure, returning the page context to the factory.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
