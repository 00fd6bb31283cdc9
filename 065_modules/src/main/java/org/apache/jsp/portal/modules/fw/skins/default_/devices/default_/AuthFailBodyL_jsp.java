/*
 * Renders a complete HTML page. It sets a product-name title, links one stylesheet, adds inline
 * styles with a background image, and shows a left column holding a logo image. A per-request
 * helper is fetched from the request, two string tables are loaded into it, and then the title is
 * looked up. Every resource URL is the helper's modules URL with a fixed path appended. No custom
 * tags are used, so the class holds no handler pools.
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
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

public final class AuthFailBodyL_jsp extends org.apache.jasper.runtime.HttpJspBase
 implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Left unset, so getDependants returns null and the page declares no dependent files.
   */
  private static java.util.Vector dependants;

  public java.util.List getDependants() {
    return dependants;
  }


  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {
    JspFactory factory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter pageOut = null;

    PageContext jspPageContext = null;

    try {
      factory = JspFactory.getDefaultFactory();
      

      // The UTF-8 charset is set before the page context and its writer are obtained, so the
      // writer encodes output with it.
      response.setContentType("text/html;charset=utf-8");
      pageContext = factory.getPageContext(this, request, response,
      			null, true, 8192, true);
      jspPageContext = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();

      pageOut = out;
    
      out.write('\n');

		// The helper is tied to this request. Both string tables are loaded before the first
		// c.string call, which needs them in place.
		JSPConduit c = JSPConduit.getJSPConduit(request);
		c.stringTable("DevResources");
		c.stringTable("FwResources");
	
      out.write("\n\n<html>\n\t<head>\n\t\t<title>");
      out.print( c.string("ProductName") );
      out.write("</title>\n\t\t<LINK href=\"");
      // With a modules URL of "/m", this prints "/m/dev/css/hf_style.css"; the background and logo
      // images below are built the same way.
      out.print( new StringBuffer().append(c.getModulesUrl()).append("/dev/css/hf_style.css").toString() );
      out.write("\" rel=\"styleSheet\" type=\"text/css\">\n\t\t<style type= \"text/css\" media=\"screen\">\n\t\t\t#Headgraphic  { position: absolute; z-index: 1; top: 0px; left: 0px; width: 650px; visibility: visible }\n\t\t\t#logo { text-align: right; position: absolute; z-index: 1; top: 30px; left: 0px; width: 100%; height: 22px; visibility: visible }\n\t\t\t#title   { position: absolute; z-index: 1; top: 25px; left: 12px; width: 208px; visibility: visible }\n\t\t\t#Apptitle1  { position: absolute; z-index: 4; top: 0px; left: 0px; visibility: visible }\n\t\t\t#Nimage  { position: absolute; top: 10px; left: 10px; width: 100px; height: 103px; visibility: visible }\n\t\t\t#BodyPane  { position: absolute; width: 470px; visibility: visible }\n\t\t\t#FailPane  { position: absolute; width: 470px; visibility: visible }\n\t\t\tp  { color: black; font-size: 13px; line-height: 16px; font-family: \"Trebuchet MS\", Arial, Helvetica, Geneva, Swiss, SunSans-Regular }\n\t\t\t.tablehead2    { color: white; font-weight: bold; letter-spacing: 2px; margin-left: 8px }\n\t\t\t.smalltext   { font-size: 10px; line-height: 13px; font-family: \"Trebuchet MS\", Arial, Helvetica, Geneva, Swiss, SunSans-Regular }\n");
      out.write("\t\t\t.errorhead  { color: #c82727; font-style: normal; font-weight: 800; font-size: 14px; line-height: 18px; }\n\t\t\tbody { background: white url(");
      out.print( new StringBuffer().append(c.getModulesUrl()).append("/fw/images/head_bg.gif").toString() );
      out.write(") repeat-x 0% 0% }\n\t\t</style>\n\t</head>\n\n\t<body bgcolor=\"white\" marginwidth=\"0\" marginheight=\"0\" leftmargin=\"0\" topmargin=\"0\">\n      <table id=\"t1\" height=\"100%\" width=\"125\" cellpadding=0 cellspacing=0 border=0>\n\t\t\t<tr>\n\t\t\t\t<td bgcolor=\"#dfddd5\" width=\"125\" valign=\"top\">\n\t\t\t\t   <br>\n               &nbsp;&nbsp;<IMG src=\"");
      out.print( new StringBuffer().append(c.getModulesUrl()).append("/fw/images/nlogo_100.gif").toString() );
      out.write("\" border=\"0\">\n\t\t\t   </td>\n         </tr>\n      </table>\n   </body>\n</html>\n");
    } catch (Throwable t) {
      // A SkipPageException is ignored. Any other throwable clears the unflushed output, then goes
      // to handlePageException.
      if (!(t instanceof SkipPageException)){
        out = pageOut;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (jspPageContext != null) jspPageContext.handlePageException(t);
      }
    } finally {
      // Releases the page context on every path, including after an exception.
      if (factory != null) factory.releasePageContext(jspPageContext);
    }
  }
}
