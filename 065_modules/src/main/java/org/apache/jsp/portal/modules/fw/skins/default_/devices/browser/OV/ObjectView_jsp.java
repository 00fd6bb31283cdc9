/*
 * Writes a two-column frameset. The left frame requests the object view task, merged with the
 * ObjectViewStart page and passing the user's context. The right frame returns to the home page
 * and may carry a general message. The left column's width comes from the user's persistent
 * OVPrefs when a context and value exist, and otherwise from the string table.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.browser.OV;

import com.novell.emframe.dev.MContext;
import com.novell.emframe.dev.eMFrameFactory;
import com.novell.webaccess.common.JSPConduit2;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.SkipPageException;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;

public final class ObjectView_jsp extends HttpJspBase implements JspSourceDependent {

    /**
     * Never assigned in this class, so getDependants returns null.
     */
    private static java.util.Vector _jspx_dependants;

    public java.util.List getDependants() {
        return _jspx_dependants;
    }

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
            throws java.io.IOException, ServletException {

        JspFactory _jspxFactory = null;
        javax.servlet.jsp.PageContext pageContext = null;
        javax.servlet.http.HttpSession session = null;
        ServletContext application = null;
        ServletConfig config = null;
        javax.servlet.jsp.JspWriter out = null;
        Object page = this;
        javax.servlet.jsp.JspWriter _jspx_out = null;
        javax.servlet.jsp.PageContext _jspx_page_context = null;


        try {
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=utf-8");
            pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

            out.write('\n');


            // 1. initialization
            JSPConduit2 c = JSPConduit2.getJSPConduit(request);

            out.write('\n');

            // Runs before the c.string lookups below, which read OV.Browser.ColumnWidth.
            c.stringTable("DevResources");

            out.write("\n\n<HTML>\n<HEAD>\n<TITLE>ObjectView</TITLE>\n</HEAD>\n");

            // column width, taken from the persistent prefs when present
            String colWidth = c.string("OV.Browser.ColumnWidth");
            // Without an MContext the string-table width stays in place, e.g. a stored "250" gives
            // cols="250,*".
            MContext context = eMFrameFactory.getMContext(request);
            if (context != null) {
                String sTmp = context.getPersistentData("OVPrefs", "OV.ColumnWidth");
                colWidth = (sTmp != null) ? sTmp : c.string("OV.Browser.ColumnWidth");
            }

            out.write("\n<FRAMESET cols=\"");
            // The width goes into the attribute as is, with no escaping.
            out.print(colWidth);
            out.write(",*\">\n   <FRAME NAME=\"ObjectView\" marginheight=0 marginwidth=0 frameborder=\"0\"\n      SRC=\"webacc?taskId=fw.ObjectView&merge=fw.OV.ObjectViewStart&error=fw.OV.ObjectViewNotAllowed&User.context=");
            // User.context is URL-encoded because it becomes a query parameter of the frame
            // source.
            out.print(c.urlEncode(c.var("User.context")));
            out.write("&OV.Start=true\">\n   <FRAME NAME=\"Content\" marginheight=0 marginwidth=10 frameborder=\"0\"\n      SRC=\"webacc?NPService=fw.LaunchService&NPAction=CompleteReturn&returnID=fw.HomePage&firstTime=true");
            // The title is sent whenever a body is defined, even if the title itself is not.
            if (c.def("GeneralMsg.MsgBody")) {
                out.write("&GeneralMsg.MsgTitle=");
                out.print(c.urlEncode(c.var("GeneralMsg.MsgTitle")));
                out.write("&GeneralMsg.MsgBody=");
                out.print(c.urlEncode(c.var("GeneralMsg.MsgBody")));

            }

            out.write("\">\n</FRAMESET>\n</HTML>\n");
        } catch (Throwable t) {
            // Same error path as the other pages: clear unflushed output, then hand the error to
            // the page context.
            if (!(t instanceof SkipPageException)) {
                out = _jspx_out;
                if (out != null && out.getBufferSize() != 0) {
                    out.clearBuffer();
                }
                if (_jspx_page_context != null) {
                    _jspx_page_context.handlePageException(t);
                }
            }
        } finally {
            if (_jspxFactory != null) {
                // Runs on every path, so the page context always goes back to the factory.
                _jspxFactory.releasePageContext(_jspx_page_context);
            }
        }
    }
}
