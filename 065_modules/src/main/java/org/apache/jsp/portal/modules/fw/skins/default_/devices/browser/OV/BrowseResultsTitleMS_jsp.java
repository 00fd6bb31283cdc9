/*
 * Renders a browse-results title bar whose link, labelled with OV.Browser.SingleSelect, calls
 * switchMultiSelectMode with the user context and 'false'. The page gets the conduit from the
 * request and names two string tables. It then writes a head that loads the frame scripts and
 * OVBrowserScripts.js, and a body whose colour and link target come from OVTop, the ObjectView
 * frame under top.Mainscreen. A footer include comes just before the body closes.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.browser.OV;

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

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;

public final class BrowseResultsTitleMS_jsp extends HttpJspBase
    implements JspSourceDependent {

    private static java.util.Vector _jspx_dependants;

    public java.util.List getDependants() {
        return _jspx_dependants;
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
            // No error page, session joined, 8192-character buffer, autoflush on.
            pageContext = _jspxFactory.getPageContext(this, request, response,
            			null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

      out.write('\n');

   // Per-request conduit supplying the modules URL, the frame-scripts path, localized strings and
   // the user context.
   JSPConduit2 c = JSPConduit2.getJSPConduit(request);

   c.stringTable("DevResources");
   c.stringTable("FwResources");

      out.write("\n\n<HTML>\n<HEAD>\n<TITLE>BrowseResultsTitleMS</TITLE>\n<LINK href=\"");
      out.print(c.getModulesUrl());
      out.write("/fw/css/osStyles.css\" rel=\"styleSheet\" type=\"text/css\">\n");
      // The conduit resolves this path; the final true flushes the head written so far before the
      // included output.
      JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      out.write("\n<SCRIPT language=\"JavaScript\" src=\"");
      out.print(c.getModulesUrl());
      // OVTop is set in the head so it exists before the body tag is written from OVTop.OV_BGCOLOR
      // and before the link passes it to switchMultiSelectMode.
      out.write("/dev/javascripts/OVBrowserScripts.js\"></script>\n<script>\n   //------------- find OVTop ----------------\n   var OVTop=top.Mainscreen.ObjectView;\n</script>\n</HEAD>\n\n<script>document.writeln('<body bgcolor=\"'+OVTop.OV_BGCOLOR+'\" onDragStart=\"iman.cancelEvent(event)\">');</script>\n<div style=\"width:100%;position:absolute;top:12;\">\n<table height=\"100%\" width=\"100%\" cellspacing=0 cellpadding=0>\n   <tr>\n   <td class=head2 align=left valign=center>\n   ");
      // Localized heading, escaped for display as element text.
      out.print(c.toDisplay(c.string("OV.Browser.BrowseResults")));
      out.write("\n   </td>\n   <td class=smalltext align=right valign=center style=\"padding-right:10px\">\n   <a href=\"#\" onClick=\"javascript:switchMultiSelectMode(OVTop,'");
      // The user context is placed inside a single-quoted script argument, escaped for both the
      // script string and the surrounding attribute.
      out.print(c.toTag(c.toScript(c.var("User.context"))));
      out.write("','false');return false\">");
      out.print(c.toDisplay(c.string("OV.Browser.SingleSelect")));
      out.write("</a>\n   </td>\n   </tr>\n</table>\n</div>\n\n   ");
      // The footer path is relative to this page rather than resolved through c.getPath like the
      // frame scripts.
      JspRuntimeLibrary.include(request, response, "OVFooterPostDataForm_inc.jsp", out, true);
      out.write("\n\n</body></HTML>\n");
    } catch (Throwable t) {
        // A SkipPageException ends the page quietly; other failures drop unsent buffered output
        // and go to the page context's exception handling.
        if (!(t instanceof SkipPageException)){
            out = _jspx_out;
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        }
    } finally {
        // Releases the page context whenever the factory was obtained.
        if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
