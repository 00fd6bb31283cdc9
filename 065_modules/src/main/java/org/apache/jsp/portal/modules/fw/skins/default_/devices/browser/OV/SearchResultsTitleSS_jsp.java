/*
 * Renders the single-select counterpart of the search results title frame, with the same head,
 * body colour lookup and heading. Here the link passes 'true' to switchMultiSelectMode and shows
 * the MultipleSelect label, turning multiple selection on. The table here also sets border=0. The
 * JSPConduit2 taken from the request supplies every URL, label and the User.context value.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.browser.OV;

import com.novell.webaccess.common.JSPConduit2;

import java.io.IOException;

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

public final class SearchResultsTitleSS_jsp extends HttpJspBase implements org.apache.jasper.runtime.JspSourceDependent {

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
                    || ch == '.' || ch == '-' || ch == '_') {
                sb.append(ch);
            } else {
                String hex = Integer.toHexString(ch);
                sb.append("\\u");
                for (int j = hex.length(); j < 4; j++) sb.append('0');
                sb.append(hex);
            }
        }
        return sb.toString();
    }

    public void _jspService(HttpServletRequest request, HttpServletResponse  response)
        throws IOException, ServletException {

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
            // Page context with a session, an 8192-byte auto-flushing buffer and no error page.
            pageContext = _jspxFactory.getPageContext(this, request, response,
                        null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

out.write("\n");

   JSPConduit2 c = JSPConduit2.getJSPConduit(request);
   // Both resource tables are named on c ahead of every c.string lookup in this page.
   c.stringTable("DevResources");
   c.stringTable("FwResources");

out.write("\n\n<HTML>\n<HEAD>\n<TITLE>SearchResultsTitleSS</TITLE>\n<LINK href=\"");
out.print(c.getModulesUrl());
out.write("/fw/css/osStyles.css\" rel=\"styleSheet\" type=\"text/css\">\n");

// The flag true flushes the head written so far before the include adds its output.
JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);

out.write("\n<SCRIPT language=\"JavaScript\" src=\"");
out.print(c.getModulesUrl());
// top.Mainscreen.ObjectView must exist when this script runs, because the body tag written just
// after reads OV_BGCOLOR from it.
out.write("/dev/javascripts/OVBrowserScripts.js\"></script>\n<script>\n   //------------- find OVTop ----------------\n   var OVTop=top.Mainscreen.ObjectView;\n</script>\n</HEAD>\n\n<script>document.writeln('<body bgcolor=\"'+OVTop.OV_BGCOLOR+'\" onDragStart=\"iman.cancelEvent(event)\">');</script>\n<div style=\"width:100%;position:absolute;top:12;\">\n   <table height=\"100%\" width=\"100%\" border=0 cellspacing=0 cellpadding=0>\n   <tr>\n   <td class=head2 align=left valign=center>\n   ");
out.print(c.toDisplay(c.string("OV.Browser.SearchResults")));
out.write("\n   </td>\n   <td class=smalltext align=right valign=center style=\"padding-right:10px\">\n   <a href=\"#\" onClick=\"javascript:switchMultiSelectMode(OVTop,'");
// Escaping keeps the context from closing the single-quoted argument or the onClick attribute.
out.print(jsStringContent(c.var("User.context")));
out.write("','true');return false\">");
out.print(c.toDisplay(c.string("OV.Browser.MultipleSelect")));
out.write("</a>\n   </td>\n   </tr>\n   </table>\n</div>\n\n   ");
// Unlike the include above, this path is passed as is rather than through c.getPath, so it is
// resolved relative to this page.
JspRuntimeLibrary.include(request, response, "OVFooterPostDataForm_inc.jsp", out, true);
out.write("\n\n</body></HTML>\n");
        } catch (Throwable t) {
            // Anything but SkipPageException clears the unflushed buffer and goes to
            // handlePageException.
            if (!(t instanceof SkipPageException)){
                out = _jspx_out;
                if (out != null && out.getBufferSize() != 0)
                    out.clearBuffer();
                if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
            }
        } finally {
            // Runs on success and failure alike, handing the page context back to the factory.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
        }
    }
}
