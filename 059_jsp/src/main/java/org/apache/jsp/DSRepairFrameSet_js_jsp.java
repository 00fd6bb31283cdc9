/*
 * Emits JavaScript text, not HTML markup, which the frameset page places inside its SCRIPT block.
 * The script defines a load counter whose fourth call points the main DSRepair form at
 * DSRepair.ContentURL and submits it. It also defines an onLoad entry that counts the frameset
 * itself, and a completion routine that either closes the window or posts the onComplete value
 * through the return form. Conduit values pass through c.toScript because they land inside
 * double-quoted script strings.
 */
package org.apache.jsp;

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

public class DSRepairFrameSet_js_jsp extends org.apache.jasper.runtime.HttpJspBase {

    private static  java.util.Vector _jspx_includes;


    public java.util.List getIncludes() {
        return _jspx_includes;
    }

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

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

            out.write('\r');
            out.write('\n');
            
JSPConduit c = JSPConduit.getJSPConduit(request);

            out.write(" \r\nvar bDSRepair_iManagerAuthenticated = true;\r\n\r\n");
            out.write(" \r\nvar\tiFrameLoadCount = 0;\r\n\r\n\r\n\r\n");
            out.write(" \r\nfunction frameLoaded(\r\n\tsName)\t");
            out.write(" \r\n{\r\n\t");
            // The strict equality fires on the fourth call only; calls one to three and any call
            // after the fourth do nothing.
            out.write(" \r\n\tiFrameLoadCount += 1;\r\n\tif (4 == iFrameLoadCount)\r\n\t{\r\n\t\t");
            out.write(" \r\n\t\twith (getMainDSRepairForm())\r\n\t\t{\r\n\t\t\t");
            out.write(" \r\n\t\t\taction = \"");
            out.print( c.toScript(c.var("DSRepair.ContentURL")) );
            out.write("\";\r\n\t\t\tsubmitMain();\r\n\t\t} ");
            out.write(" \r\n\t} ");
            out.write(" \r\n} ");
            out.write(" \r\nfunction initDSRepairFrameSet()\r\n{\r\n\t");
            // The frameset's own onLoad counts as one of the four loads.
            out.write(" \r\n\tframeLoaded( \"DSRepair_FrameSet\" );\r\n} ");
            out.write(" \r\nfunction processOnComplete()\r\n{\r\n\t");
            // When there is no parent with a defined Content frame, the window closes and nothing
            // is submitted.
            out.write(" \r\n\tif ((null == parent)         ||\r\n\t\t(null == parent.Content) ||\r\n\t\t(!(isDefined( parent.Content ))))\r\n\t{\r\n\t\t");
            out.write(" \r\n\t\twindow.close();\r\n\t\treturn;\r\n\t} ");
            out.write(" \r\n\twith (getReturnDSRepairForm())\r\n\t{\r\n\t\tonComplete.value = \"");
            // c.var("onComplete") is read when this script is rendered, so the value posted is
            // whatever the conduit held at that moment.
            out.print(c.toScript(c.var("onComplete")));
            out.write("\";\r\n\t\tsubmit();\r\n\t} ");
            out.write(" \r\n} ");
            out.write(" \r\n");
        } catch (Throwable t) {
            out = _jspx_out;
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            if (pageContext != null) pageContext.handlePageException(t);
        } finally {
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
    }
}
