/*
 * Emits an HTML script block that defines a browser-side table of alternative-name records, each
 * holding a type and a name. The page's JavaScript keeps the records in a window-level array keyed
 * by the index the caller passes. A record is built by the AlternativeNameInfo constructor and
 * read back through getType and getName, which every record shares. Other page code must call
 * addAlternativeNameInfo before it calls getAlternativeNameInfo.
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

public class AlternativeNameInfo_js_jsp extends org.apache.jasper.runtime.HttpJspBase {


    private static java.util.Vector _jspx_includes;

    public java.util.List getIncludes() {
        return _jspx_includes;
    }

    /**
     * Writes the fixed script text in order, and on any Throwable drops what is still buffered
     * before passing the error to the page context.
     */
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
            // The arguments give no error page URL, join the request to a session, and set an
            // 8192-character buffer that flushes itself when full.
            pageContext = _jspxFactory.getPageContext(this, request, response,
			null, true, 8192, true);
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

      out.write("\r\n");
  // This runs before any script text is written, and its return value is not kept.
  JSPConduit.getJSPConduit(request);

      out.write("\r\n\r\n");
      out.write("<script language=\"JavaScript\">\r\n");
      out.write("<!--\r\n\t");
      out.write("\r\n\tvar\tm_extensionInfoArray\t= null;\r\n\tvar\tm_extensionCount\t\t= 0;\r\n\r\n\r\n\t");
      // The array is created on the first add and reused after that, so records from earlier calls
      // survive. An index that is used twice keeps only the last record.
      out.write("\r\n\tfunction addAlternativeNameInfo( index, type, name )\r\n\t{\r\n\t\tif ( window.m_extensionInfoArray == null )\r\n\t\t{\r\n\t\t\t");
      out.write("\r\n\t\t\twindow.m_extensionInfoArray = new Array();\r\n\t\t}\r\n\r\n\t\twindow.m_extensionInfoArray[index] = new AlternativeNameInfo( type, name );\r\n\t}");
      out.write("\r\n\tfunction AlternativeNameInfo( type, name )\r\n\t{\r\n\t\tthis.type = type;\r\n\t\tthis.name = name;\r\n\r\n\t\t");
      out.write("\r\n\t\tthis.getType = getType;\r\n\t\tthis.getName = getName;\r\n\t}");
      // If this runs before any add, the array is still null and the lookup throws. An index that
      // was never filled returns undefined.
      out.write("\r\n\tfunction getAlternativeNameInfo( index )\r\n\t{\r\n\t\tvar\textensionInfo;\r\n\r\n\t\treturn window.m_extensionInfoArray[index];\r\n\t}");
      out.write("\r\n\tfunction getType()\r\n\t{\r\n\t\treturn this.type;\r\n\t}");
      out.write("\r\n\tfunction getName()\r\n\t{\r\n\t\treturn this.name;\r\n\t}");
      out.write("\r\n\r\n//-->\r\n");
      out.write("</script>\r\n");
      } catch (Throwable t) {
        out = _jspx_out;
        // Clearing drops a half-written script block that has not been flushed yet, so the error
        // output does not follow it.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (pageContext != null) pageContext.handlePageException(t);
      } finally {
        // Runs on success and on failure, so the page context always goes back to the factory.
        if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
      }
  }
}
