/*
 * Renders the closing page of the object selector, which hands the selection back as soon as the
 * page loads. Its values are read by name from the request's JSPConduit2. A value placed inside a
 * JavaScript string literal passes through toScript, and one placed inside an HTML attribute
 * passes through toTag. In the browser, returnFromOS checks whether the top window is named
 * SimpleOSWindow. If it is, it calls the opener's returnFromOS with the control, results and
 * callback values and then closes the window. Otherwise it submits the hidden form back to the
 * anchor URI.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.OS;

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

public final class ObjectSelectorFinish_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

    /**
     * Nothing in this class assigns this field, so getDependants returns null.
     */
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
            // The arguments mean no error page, the page joins a session, and it uses an 8192-byte
            // output buffer with autoflush.
            pageContext = _jspxFactory.getPageContext(this, request, response,
            			null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

      out.write('\n');
      // Every page value below is read through this conduit, which is looked up from the current
      // request.
      com.novell.webaccess.common.JSPConduit2 c = com.novell.webaccess.common.JSPConduit2.getJSPConduit(request);
      out.write("\n\n<HTML>\n<HEAD><TITLE>ObjectSelectorFinish (Simple)</TITLE>\n<script>\nfunction returnFromOS()\n   {\n      var isWindowed = (top.name==\"SimpleOSWindow\");\n      if (isWindowed)\n      {\n         //windowed\n         if (top.opener.returnFromOS)\n         {\n            top.opener.returnFromOS(\"");
      // The three arguments follow a fixed order: control, then results, then callback.
      out.print(c.toScript(c.var("OS.Control")));
      out.write("\", \"");
      out.print(c.toScript(c.var("OS.Results")));
      out.write("\", \"");
      out.print(c.toScript(c.var("OS.CallBack")));
      out.write("\");\n         }\n         else\n         {\n");
      // The alert about a missing returnFromOS is emitted only when server-side debugging is
      // enabled; otherwise that branch is empty and the window just closes.
      if (com.novell.emframe.dev.D.isDebugEnabled()){
      out.write("\n               alert(\"returnFromOS() not defined in task.\\nClosing Object Selector.\");\n");
      }
      // The form posts to the parent frame, so the anchor task replaces the frame set rather than
      // this frame alone.
      out.write("\n         }\n\n         top.close();\n      }\n      else\n      {\n         //in the task\n         document.forms[0].submit();\n      }\n   }\n</script>\n</HEAD>\n<BODY onLoad=\"javascript:returnFromOS();\">\n   <form name=\"SearchFinish\" target=_parent method=post action=\"");
      out.print(c.toTag(c.var("OS.AnchorURI")));
      out.write("\">\n");
      // The loop emits one hidden name/value pair per anchor parameter. With a count of 2 it emits
      // indexes 0 and 1; with a count of 0 it emits no fields.
      for (int i=0; i<c.toInt("OS.AnchorURLParm.Count");i++){
      out.write("\n         <input type=hidden name=\"");
      out.print(c.toTag(c.var("OS.AnchorURLParmName."+i)));
      out.write("\" value=\"");
      out.print(c.toTag(c.var("OS.AnchorURLParmValue."+i)));
      out.write("\">\n");
      }
      out.write("\n      <input type=hidden name=\"OS.Control\" value=\"");
      out.print(c.toTag(c.var("OS.Control")));
      out.write("\">\n      <input type=hidden name=\"OS.CallBack\" value=\"");
      out.print(c.toTag(c.var("OS.CallBack")));
      out.write("\">\n      <input type=hidden name=\"OS.Results\" value=\"");
      out.print(c.toTag(c.var("OS.Results")));
      out.write("\">\n      <input type=hidden name=\"OS.AnchorDocState\" value=\"");
      out.print(c.toTag(c.var("OS.AnchorDocState")));
      // OS.ReturningToAnchor is always posted as true, so the receiving task can tell this post
      // apart from a fresh request.
      out.write("\">\n      <input type=hidden name=\"OS.ReturningToAnchor\" value=\"true\">\n   </form>\n</BODY>\n</HTML>\n");
        } catch (Throwable t) {
            // A SkipPageException ends the page without error handling. Any other throwable
            // discards the buffered output and goes to the page context's exception handling.
            if (!(t instanceof SkipPageException)){
                out = _jspx_out;
                if (out != null && out.getBufferSize() != 0)
                    out.clearBuffer();
                if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
            }
        } finally {
            // The page context is released on every path, including after an exception.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
        }
    }
}
