/*
 * Builds the four-frame DSRepair shell: a banner, the content frame, a navigation bar and a
 * zero-height hidden frame, each loaded from a URL taken or built from conduit variables. The page
 * stores its panel ID on the request's JSPConduit and pulls in the shared definition, content,
 * style and script includes. It also embeds the frameset script, whose load counter starts with
 * the frameset's own onLoad and later submits the main form to DSRepair.ContentURL. Until then the
 * content frame shows DSRepair.EmptyURL, and exceptions in the markup part are written out as a
 * text line.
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

import org.apache.jasper.runtime.JspRuntimeLibrary;

public class DSRepairFrameSet_jsp extends org.apache.jasper.runtime.HttpJspBase {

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

            out.write("\r\n");
            
JSPConduit c = JSPConduit.getJSPConduit(request);
c.set("DSRepair.PanelID", "DSRepair.DSRepairFrameSet");

            out.write('\r');
            out.write('\n');
            // Flushes before including, so output up to here can no longer be cleared if a
            // Throwable reaches the outer handler.
            JspRuntimeLibrary.include(request, response, c.getPath("DSRepair/DSRepairDefinitions_inc.jsp"), out, true);
            out.write("\r\n\r\n\r\n");
            out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">\r\n");

try {
	
            out.write("<HTML>\r\n\t");
            out.write("<HEAD>\r\n\t\t");
            out.write("<TITLE>\r\n\t\t\t");

			out.print(c.string("DSRepair.FrameSet.Title"));
			
            out.write("\r\n\t\t");
            out.write("</TITLE>\r\n\r\n\t\t");
            JspRuntimeLibrary.include(request, response, c.getPath("DSRepair/DSRepairCommonContent_inc.jsp"), out, true);
            out.write("\r\n\t\t");
            JspRuntimeLibrary.include(request, response, c.getPath("DSRepair/DSRepairCommonStyles_inc.jsp"), out, true);
            out.write("\r\n\t\t");
            JspRuntimeLibrary.include(request, response, c.getPath("DSRepair/DSRepairCommonScripts_inc.jsp"), out, true);
            out.write("\r\n\r\n\t\t");
            out.write("<SCRIPT language=\"JavaScript\">\r\n\t\t\t");
            out.write("<!--\r\n\t\t\t\t");
            out.write(" \r\n\t\t\t\t");
            JspRuntimeLibrary.include(request, response, c.getPath("DSRepair/DSRepairFrameSet_js.jsp"), out, true);
            out.write("\r\n\t\t\t//-->\r\n\t\t");
            out.write("</SCRIPT>\r\n\t");
            out.write("</HEAD>\r\n\r\n\r\n\t");
            out.write(" \r\n\t");
            // Row sizes follow the frame order below: 130px for the banner, the rest for content,
            // 60px for navigation, and 0px so the hidden frame takes no space.
            out.write("<FRAMESET\r\n\t\t\tname=\"DSRepairFrameSet\"\r\n\t\t\trows=\"130px,*,60px,0px\"\r\n\t\t\tframespacing=\"0\"\r\n\t\t\tframeborder=\"no\"\r\n\t\t\tonLoad=\"initDSRepairFrameSet()\">\r\n\r\n\t\t");
            out.write(" \r\n\t\t");
            out.write("<FRAME\r\n\t\t\t\tname=\"DSRepair_BannerFrame\"\r\n\t\t\t\tscrolling=no\r\n\t\t\t\tsrc=\"");
            // Each frame URL goes through c.toHTML because it is placed inside a double-quoted src
            // attribute.
            out.print(c.toHTML(c.var("DSRepair.BannerURL")));
            out.write("\"/>\r\n\r\n\t\t");
            out.write(" \r\n\t\t");
            out.write("<FRAME\r\n\t\t\t\tname=\"DSRepair_ContentFrame\"\r\n\t\t\t\t");

					// Only the exact value "true" adds scrolling=auto; otherwise the attribute is
					// left out and the browser's default applies.
					if ("true".equals(c.var("DSRepair.BrowserIsNetscape"))) 
						{
					
            out.write("\r\n\t\t\t\t\tscrolling=auto\r\n\t\t\t\t");

					}
				
            out.write("\r\n\t\t\t\tsrc=\"");
            out.print(c.toHTML(c.var("DSRepair.EmptyURL")));
            out.write("\"/>\r\n\r\n\t\t\t\t\r\n\t\t");

				// The suffix starts with '&', which joins it to a query string already in NavURL;
				// for example, "nav?x=1" becomes "nav?x=1&DSRepair.FinishDisabled=true".
				c.set("navURL", c.plus(c.var("DSRepair.NavURL"), "&DSRepair.FinishDisabled=true"));
				
            out.write("\r\n\t\t");
            out.write("<FRAME\r\n\t\t\t\tname=\"DSRepair_NavigationFrame\"\r\n\t\t\t\tscrolling=no\r\n\t\t\t\tsrc=\"");
            out.print(c.toHTML(c.var("navURL")));
            out.write("\"/>\r\n\t\t\t\t");
            out.write("\r\n\t\t\t\t\r\n\t\t");

				// For User.context "abc" this yields
				// "webacc?User.context=abc&taskId=dev.Empty&merge=DSRepair.DSRepairEmptyPage".
				c.set("hiddenURL", c.plus(c.plus("webacc?User.context=", c.var("User.context")), "&taskId=dev.Empty&merge=DSRepair.DSRepairEmptyPage"));
				
            out.write("\r\n\t\t");
            out.write("<FRAME\r\n\t\t\t\tname=\"DSRepair_HiddenFrame\"\r\n\t\t\t\tscrolling=no\r\n\t\t\t\tsrc=\"");
            out.print(c.toHTML(c.var("hiddenURL")));
            out.write("\"/>\r\n\t");
            out.write("</FRAMESET>\r\n");
            out.write("</HTML> ");

}
catch (Exception e) {
	// Only Exceptions are caught here: the page stays partly written with the message line
	// appended, while Errors go on to the outer handler.
	e.printStackTrace();
	
            out.write("Exception occured processing JSP page");

}

            out.write('\r');
            out.write('\n');
        } catch (Throwable t) {
            // Falls back to the page writer and clears only unflushed output before the page
            // context takes the throwable.
            out = _jspx_out;
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            if (pageContext != null) pageContext.handlePageException(t);
        } finally {
            // Runs on success and failure alike, so the page context is always returned to the
            // factory.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
    }
}
