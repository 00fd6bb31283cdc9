/*
 * Writes two JavaScript functions, simpleIsOSAllowed and simpleReturnFromOS, whose bodies depend
 * on the "DeviceType" value of the request's JSPConduit. Only when that value is exactly "default"
 * does simpleIsOSAllowed update the banner caption and show the disabled navigation buttons before
 * returning true, and simpleReturnFromOS call returnFromOS. For any other value the first function
 * only returns true and the second has an empty body.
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

import org.apache.jasper.runtime.HttpJspBase;

public class DSRepairSimpleOSScript_js_jsp extends HttpJspBase {


    private static java.util.Vector _jspx_includes;

    public java.util.List getIncludes() {
        return _jspx_includes;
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

      out.write("\r\nfunction simpleIsOSAllowed()\r\n{\r\n\t");
// The comparison is exact and case-sensitive. For example, "Default" takes the short branch.
if (c.var("DeviceType").equals("default"))
						{
      // The banner text is copied from the banner frame's own data, so the caption keeps its
      // current text. A header size of 1 matches the single header item, index 0, set next.
      out.write("\r\n\t\tvar\taCaptionData;\r\n\t\taCaptionData = new Array();\r\n\t\taCaptionData[\"DSRepair_Banner_Text\"]   = parent.window.DSRepair_BannerFrame.aDSRepair_BannerData[\"DSRepair_Banner_Text\"];\r\n\t\taCaptionData[\"DSRepair_Header_Size\"]   = 1;\r\n\t\taCaptionData[\"DSRepair_Header_Big_0\"]  = true;\r\n\t\taCaptionData[\"DSRepair_Header_Bold_0\"] = true;\r\n\t\taCaptionData[\"DSRepair_Header_Icon_0\"] = \"");
      out.print(c.getModulesUrl() );
      out.write("/DSRepair/images/DSRepairOS.gif\";\r\n\t\taCaptionData[\"DSRepair_Header_Item_0\"] = \"");
      // The conduit string passes through toScript because it is placed inside a double-quoted
      // script literal. The modules URL printed just above is written as it is.
      out.print(JSPConduit.toScript(c.string("DSRepair.Common.SelectFromOS")) );
      out.write("\";\r\n\t\tparent.window.DSRepair_BannerFrame.updateCaption( aCaptionData );\r\n\t\tparent.window.DSRepair_NavigationFrame.showDisabledButtons();\r\n\t");
}
      out.write("\r\n\treturn( true );\r\n} ");
      out.write("\r\nfunction simpleReturnFromOS()\r\n{\r\n\t");
// When this test fails, the emitted function body is empty, so calling it does nothing and returns
// undefined.
if (c.var("DeviceType").equals("default"))
					{
      out.write("\r\n\t\treturnFromOS();\r\n\t");
}
      out.write("\r\n} ");
      out.write("\r\n");
    } catch (java.lang.Throwable t) {
	out = _jspx_out;
	if (out != null && out.getBufferSize() != 0)
            out.clearBuffer();
	if (pageContext != null) pageContext.handlePageException(t);
	return;
    } finally {
	if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }

    }

}
