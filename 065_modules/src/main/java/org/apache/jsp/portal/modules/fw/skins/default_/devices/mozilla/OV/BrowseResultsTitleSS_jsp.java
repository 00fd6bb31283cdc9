/*
 * Renders the title frame for browse results in single-select mode: a localized heading and a link
 * that switches the object view to multiple select. The client script finds the object view as
 * top.Mainscreen.ObjectView and colours the BODY from its OV_BGCOLOR. The link calls
 * switchMultiSelectMode, loaded from OVBrowserScripts.js, with the user's context and the flag
 * 'true'. The footer form include follows the table, and error handling and page context release
 * match the other frame pages.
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
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspRuntimeLibrary;

@SuppressWarnings({"ConstantConditions", "unused"})
public final class BrowseResultsTitleSS_jsp extends HttpJspBase
                 implements org.apache.jasper.runtime.JspSourceDependent {

    private static java.util.Vector _jspx_dependants;

    public java.util.List getDependants() {
        return _jspx_dependants;
    }

    // Per request, this writes the conduit setup, then the HEAD with styles and scripts, then the
    // client-coloured BODY, then the footer include.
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
            // Same settings as the sibling title pages: no error page, session required,
            // 8192-character buffer, autoflush on.
            pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

            out.write('\n');

    // ---------------------------------------------------------------------------------
    //  Steps needed to use the JSPConduit2 API
    // ---------------------------------------------------------------------------------
    JSPConduit2 conduit = JSPConduit2.getJSPConduit(request);
    // Loaded before the OV.Browser string lookups further down.
    conduit.stringTable("DevResources");
    conduit.stringTable("FwResources");

            out.write("\n\n<HTML>\n<HEAD>\n<TITLE>BrowseResultsTitleSS</TITLE>\n<LINK href=\"");
            out.print(conduit.getModulesUrl());
            out.write("/fw/css/osStyles.css\" rel=\"styleSheet\" type=\"text/css\">\n");
            // The shared frame scripts are located through conduit.getPath and flushed in before
            // the page's own script tags.
            JspRuntimeLibrary.include(request, response, conduit.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
            out.write("\n<SCRIPT language=\"JavaScript\" src=\"");
            out.print(conduit.getModulesUrl());
            // OVTop is assigned in the HEAD so the BODY-writing script can read OVTop.OV_BGCOLOR.
            // The BODY is written by script because that colour is only known in the browser.
            out.write("/dev/javascripts/OVBrowserScripts.js\"></script>\n<script>\n   //------------- find OVTop ----------------\n   var OVTop=top.Mainscreen.ObjectView;\n</script>\n</HEAD>\n\n<script>document.writeln('<body bgcolor=\"'+OVTop.OV_BGCOLOR+'\" onDragStart=\"iman.cancelEvent(event)\">');</script>\n<div style=\"width:100%;position:absolute;top:12;\">\n   <table height=\"100%\" width=\"100%\" border=0 cellspacing=0 cellpadding=0>\n   <tr>\n   <td class=head2 align=left valign=center>\n   ");
            out.print(conduit.toDisplay(conduit.string("OV.Browser.BrowseResults")));
            out.write("\n   </td>\n   <td class=smalltext align=right valign=center style=\"padding-right:10px\">\n   <a href=\"#\" onClick=\"javascript:switchMultiSelectMode(OVTop,'");
            // User.context is placed inside a single-quoted script argument, escaped for both
            // the script string and the surrounding attribute.
            out.print(conduit.toTag(conduit.toScript(conduit.var("User.context"))));
            // The flag 'true' goes with the MultipleSelect label, so this link turns multi-select
            // on; the multi-select page passes 'false'.
            out.write("','true');return false\">");
            out.print(conduit.toDisplay(conduit.string("OV.Browser.MultipleSelect")));
            out.write("</a>\n   </td>\n   </tr>\n   </table>\n</div>\n\n   ");
            // This include uses a path relative to this page, not conduit.getPath, and flushes the
            // output written before it.
            JspRuntimeLibrary.include(request, response, "OVFooterPostDataForm_inc.jsp", out, true);
            out.write("\n\n</body></HTML>\n");
        } catch (Throwable t) {
            // A deliberate SkipPageException is ignored; other throwables discard the buffered
            // output and go to handlePageException.
            if (!(t instanceof SkipPageException)){
                out = _jspx_out;
                if (out != null && out.getBufferSize() != 0)
                    out.clearBuffer();
                if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
            }
        } finally {
            // Releases the page context whether the page finished or failed, provided the factory
            // was obtained.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
        }
    }
}
