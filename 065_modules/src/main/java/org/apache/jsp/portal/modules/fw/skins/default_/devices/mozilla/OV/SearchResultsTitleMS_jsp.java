/*
 * Renders the title strip above search results while multi-select mode is on; Search_005finc_jsp
 * asks for this page only when OV.MultiSelect is "true". _jspService works in one pass. It takes a
 * JSPConduit2 from the request, which supplies the modules URL, localized strings and the
 * User.context variable, and writes the HTML straight to the page writer. The browser script binds
 * OVTop to top.Mainscreen.ObjectView, and later markup takes the body colour from OVTop and passes
 * it to the mode-switch link. User.context reaches a JavaScript string only through
 * jsStringContent.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.mozilla.OV;

import com.novell.webaccess.common.JSPConduit2;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.SkipPageException;

public final class SearchResultsTitleMS_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {


  private static java.util.Vector _jspx_dependants;

  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  private static String jsStringContent(Object value) {
    String s = String.valueOf(value);
    StringBuffer sb = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++) {
      char ch = s.charAt(i);
      if ((ch >= 'a' && ch <= 'z') || (ch >= 'A' && ch <= 'Z') || (ch >= '0' && ch <= '9')
          || ch == '.' || ch == '_' || ch == '-') {
        sb.append(ch);
      } else {
        String hex = Integer.toHexString(ch);
        sb.append("\\u");
        // Integer.toHexString of a char gives one to four digits, so this loop pads the result to
        // exactly four.
        for (int p = hex.length(); p < 4; p++) sb.append('0');
        sb.append(hex);
      }
    }
    return sb.toString();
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
      // Asks for a page context with a session, an 8192-byte output buffer and autoflush.
      pageContext = _jspxFactory.getPageContext(this, request, response,
			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write('\n');

 JSPConduit2 c=JSPConduit2.getJSPConduit(request);
   c.stringTable("DevResources");
   c.stringTable("FwResources");

      out.write("\n\n<HTML>\n<HEAD>\n<TITLE>");
      out.print( "SearchResultsTitleMS" );
      out.write("</TITLE>\n<LINK href=\"");
      out.print( c.getModulesUrl() );
      out.write("/fw/css/osStyles.css\" rel=\"styleSheet\" type=\"text/css\">\n");
      // The include flushes the output first. Everything written above is then sent, and the catch
      // block can no longer discard it.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      out.write("\n<SCRIPT language=\"JavaScript\" src=\"");
      out.print( c.getModulesUrl() );
      out.write("/dev/javascripts/OVBrowserScripts.js\"></script>\n<script>\n   //------------- find OVTop ----------------\n   var OVTop=top.Mainscreen.ObjectView;\n</script>\n</HEAD>\n\n<script>document.writeln('<body bgcolor=\"'+OVTop.OV_BGCOLOR+'\" onDragStart=\"iman.cancelEvent(event)\">');</script>\n<div style=\"width:100%;position:absolute;top:12;\">\n<table height=\"100%\" width=\"100%\" cellspacing=0 cellpadding=0>\n   <tr>\n   <td class=head2 align=left valign=center>\n   ");
      out.print( c.toDisplay(c.string("OV.Browser.SearchResults")) );
      // The link passes 'false' as the last argument and is labelled with the single-select
      // string. The SS title page mirrors this with 'true'.
      out.write("\n   </td>\n   <td class=smalltext align=right valign=center style=\"padding-right:10px\">\n   <a href=\"#\" onClick=\"javascript:switchMultiSelectMode(OVTop,'");
      out.print( jsStringContent(c.var("User.context")) );
      out.write("','false');return false\">");
      out.print( c.toDisplay(c.string("OV.Browser.SingleSelect")) );
      out.write("</a>\n   </td>\n   </tr>\n</table>\n</div>\n\n   ");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "OVFooterPostDataForm_inc.jsp", out, true);
      out.write("\n\n</body></HTML>\n");
    } catch (Throwable t) {
      // A SkipPageException ends the page silently. Any other error clears whatever output is
      // still buffered and is handed to the page context's error handling.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on every exit, including a thrown error, so the page context is always returned to
      // the factory.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
