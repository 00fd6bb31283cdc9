/*
 * Serves a two-frame page. The left frame, named ObjectView, requests a task that merges
 * fw.OV.ObjectViewStart. The Content frame opens the home page, which the start page's script may
 * later reload through parent.Content. The left column width comes from the user's stored OVPrefs
 * setting when one exists, and otherwise from the string resource.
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

public final class ObjectView_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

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
        PageContext _jspx_page_context = null;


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

    JSPConduit2 c = JSPConduit2.getJSPConduit(request);

                out.write('\n');

c.stringTable("DevResources");

                    out.write("\n\n<HTML>\n<HEAD>\n<TITLE>ObjectView</TITLE>\n</HEAD>\n");

String colWidth = c.string("OV.Browser.ColumnWidth");
// When getMContext returns null, the resource default set above is kept.
com.novell.emframe.dev.MContext thisSession = (com.novell.emframe.dev.MContext)com.novell.emframe.dev.eMFrameFactory.getMContext(request);
if (thisSession != null) {
	String sTmp = thisSession.getPersistentData("OVPrefs" ,"OV.ColumnWidth");
	// A stored value wins: with OVPrefs OV.ColumnWidth set to 250 the frameset gets cols="250,*",
	// and with nothing stored the resource string is used again.
	colWidth = (sTmp != null) ? sTmp : c.string("OV.Browser.ColumnWidth");
}

                    out.write("\n<FRAMESET cols=\"");
                    // Written as-is into the attribute, so the stored or resource value must
                    // already be a valid frameset width.
                    out.print(colWidth);
                    out.write(",*\">\n   <FRAME NAME=\"ObjectView\" marginheight=0 marginwidth=0 frameborder=\"0\"\n      SRC=\"webacc?taskId=fw.ObjectView&merge=fw.OV.ObjectViewStart&error=fw.OV.ObjectViewNotAllowed&User.context=");
                    // User.context passes through urlEncode before it is joined into the left
                    // frame's query string.
                    out.print(c.urlEncode(c.var("User.context")));
                    out.write("&OV.Start=true\">\n   <FRAME NAME=\"Content\" marginheight=0 marginwidth=10 frameborder=\"0\"\n      SRC=\"webacc?NPService=fw.LaunchService&NPAction=CompleteReturn&returnID=fw.HomePage&firstTime=true");
                    // Both message parameters are forwarded only when GeneralMsg.MsgBody is
                    // defined; GeneralMsg.MsgTitle is never checked on its own.
                    if (c.def("GeneralMsg.MsgBody")) {
                        out.write("&GeneralMsg.MsgTitle=");
                        out.print(c.urlEncode(c.var("GeneralMsg.MsgTitle")));
                        out.write("&GeneralMsg.MsgBody=");
                        out.print(c.urlEncode(c.var("GeneralMsg.MsgBody")));
                    }
                    out.write("\">\n</FRAMESET>\n</HTML>\n");
        } catch (Throwable t) {
            // SkipPageException passes silently, while other errors clear the buffer and go to
            // handlePageException.
            if (!(t instanceof SkipPageException)) {
                out = _jspx_out;
                if (out != null && out.getBufferSize() != 0)
                    out.clearBuffer();
                if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
            }
        } finally {
            // Releases the page context on every exit path.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
        }
    }
}
