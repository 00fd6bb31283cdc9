/*
 * Writes a fixed JavaScript block that keeps client-side records of certificate extensions, each
 * holding a type, a critical flag and an extension OID. addExtensionInfo stores an ExtensionInfo
 * object at a caller-chosen index in a window-level array. getExtensionInfo returns that object,
 * and its getters read the stored fields. The server side only obtains a conduit for the request,
 * and no request data reaches the output, so every response carries the same script.
 */
package org.apache.jsp;

import com.novell.webaccess.common.JSPConduit;

import java.io.IOException;
import java.util.List;
import java.util.Vector;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.runtime.HttpJspBase;

public class ExtensionInfo_js_jsp extends HttpJspBase {


    private static Vector _jspx_includes;

    public List getIncludes() {
        return _jspx_includes;
    }

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

        JspFactory      _jspxFactory = null;
        PageContext     pageContext = null;
        HttpSession     session = null;
        ServletContext  application = null;
        ServletConfig   config = null;
        JspWriter       out = null;
        Object          page = this;
        JspWriter       _jspx_out = null;


        try {
            _jspxFactory = JspFactory.getDefaultFactory();
            // The content type is set before the page context is created, so it applies to the
            // whole response.
            response.setContentType("text/html;charset=utf-8");
            pageContext = _jspxFactory.getPageContext(this, request, response,
            			null, true, 8192, true);
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

      out.write("\r\n");
			// Create the conduit
			JSPConduit.getJSPConduit(request);

      out.write("\r\n\r\n");

        out.write("<script language=\"JavaScript\">\r\n");
        out.write("<!--\r\n\t");
      // The array starts as null and is created by the first addExtensionInfo call.
      // getExtensionInfo therefore needs at least one prior add, or it would index into null.
      out.write("\r\n\tvar\tm_extensionInfoArray\t= null;\r\n\tvar\tm_extensionCount\t\t= 0;\r\n\r\n\r\n\t");
      out.write("\r\n\tfunction addExtensionInfo( index, type, critical, extensionOID )\r\n\t{\r\n\t\tif ( window.m_extensionInfoArray == null )\r\n\t\t{\r\n\t\t\t");
      // The index is used directly as the array key. Indexes may be sparse, and adding twice at
      // the same index replaces the earlier object.
      out.write("\r\n\t\t\twindow.m_extensionInfoArray = new Array();\r\n\t\t}\r\n\r\n\t\twindow.m_extensionInfoArray[index] = new ExtensionInfo( type, critical, extensionOID );\r\n\t}");
      out.write("\r\n\tfunction ExtensionInfo( type, critical, extensionOID )\r\n\t{\r\n\t\tthis.type = type;\r\n\t\tthis.critical = critical;\r\n\t\tthis.extensionOID = extensionOID;\r\n\r\n\t\t");
      // Each instance points its methods at the shared global functions. A call such as
      // info.getType() therefore runs with this bound to that instance and returns its own field.
      out.write("\r\n\t\tthis.getType = getType;\r\n\t\tthis.getCritical = getCritical;\r\n\t\tthis.getExtensionOID = getExtensionOID;\r\n\t}");
      // The local variable declared here is never assigned, so the result is simply whatever the
      // array holds at that index, or undefined if nothing was added there.
      out.write("\r\n\tfunction getExtensionInfo( index )\r\n\t{\r\n\t\tvar\textensionInfo;\r\n\r\n\t\treturn window.m_extensionInfoArray[index];\r\n\t}");
      out.write("\r\n\tfunction getType()\r\n\t{\r\n\t\treturn this.type;\r\n\t}");
      out.write("\r\n\tfunction getCritical()\r\n\t{\r\n\t\treturn this.critical;\r\n\t}");
      out.write("\r\n\tfunction getExtensionOID()\r\n\t{\r\n\t\treturn this.extensionOID;\r\n\t}");
      out.write("\r\n\r\n//-->\r\n");
      out.write("</script>\r\n");
    } catch (Throwable t) {
        // Restores the writer obtained from the page context and clears unsent buffered output
        // before the error is handed to the page context.
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
            out.clearBuffer();
        if (pageContext != null) pageContext.handlePageException(t);
    } finally {
        // Runs on every path, releasing the page context whenever the factory was obtained.
        if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
