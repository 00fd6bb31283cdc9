/*
 * Serves a fixed HTML script block of browser-side JavaScript helpers as the whole response body.
 * _jspService sets the content type, gets a page context and its writer from the default JSP
 * factory, then writes the script text line by line. If anything fails, buffered output is
 * discarded and the error goes to the page context's handler. The context is released in the
 * finally step.
 */
package org.apache.jsp;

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

public class Scripts_js_jsp extends HttpJspBase
 {


  /**
   * Static, so one list is shared by every instance; getIncludes returns it as it is.
   */
  private static Vector _jspx_includes;

  public List getIncludes() {
    return _jspx_includes;
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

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
      // Set before the writer is obtained so the ISO-8859-1 charset applies to the output.
      response.setContentType("text/html;charset=ISO-8859-1");
      // Arguments: no error page URL, a session is needed, an 8192-byte buffer, and autoflush on.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;


      out.write("<script language=\"javascript\">\n\n");
      // Does nothing and returns false when the named image is disabled; otherwise stores key in
      // the actionID element and submits the first form.
      out.write("function setSubmit(key)\n");
      out.write("   {\n");
      out.write("   if(isDisabled(key))\n");
      out.write("   return false;\n\n");
      out.write("   var actionID = document.getElementById(\"actionID\");\n");
      out.write("   actionID.value = key;\n");
      out.write("   document.forms[0].submit();\n");
      out.write(" }\n\n");
      out.write("function checkKey()\n");
      out.write("{\n\n");
      out.write("  var keyCode;\n");
      out.write("  if (window.event) \n");
      out.write("  keyCode = window.event.keyCode;\n");
      out.write("  else if (e) \n");
      out.write("  keyCode = e.which;\n");
      out.write("  else \n");
      out.write("  return true;\n  \n");
      out.write("  if (keyCode == 13) {\n");
      out.write("    return false;\n");
      out.write("  }\n");
      out.write("return true ;\n\n");
      out.write("}\n");
      out.write("function checkDefaultKey(key,evt)\n");
      out.write("   {\n");
      // Uses evt.which when set, else evt.keyCode; on Enter it submits only if onExit() returns
      // true, and returns false to cancel the default action.
      out.write("      var keyCode = evt.which ? evt.which : evt.keyCode;\n");
      out.write("      // 13 is the Enter key code\n");

      out.write("      if (keyCode == 13 && onExit() == true)\n");
      out.write("      {\n");
      out.write("         setSubmit(key);\n");
      out.write("         return false;\n");
      out.write("      }\n");
      out.write("      return true;\n");
      out.write("   }\n");
      out.write("   \n");
      out.write("function toggle(source)\n");
      out.write("{\n");
      // The image counts as disabled when its src ends in _dis.gif; for example, img/save.gif
      // becomes img/save_dis.gif and back again, cut at the last dot or underscore.
      out.write("var re = /_dis\\.gif$/;\n");
      out.write("var srcvar = (document.getElementsByName(source))[0];\n");
      out.write("var srcstr =  srcvar.src;\n\n\n");
      out.write("if(re.test(srcstr) == false)\n");
      out.write("srcvar.src = srcstr.substring(0,srcstr.lastIndexOf(\".\"))+\"_dis.gif\";\n");
      out.write("else\n");
      out.write("srcvar.src = srcstr.substring(0,srcstr.lastIndexOf(\"_\"))+\".gif\";\n");
      out.write("}\n\n");
      out.write("function isDisabled(source)\n");
      out.write("{\n");
      out.write("var re = /_dis\\.gif$/;\n");
      out.write("var srcvar = (document.getElementsByName(source))[0];\n");
      out.write("var srcstr =  srcvar.src;\n\n");
      out.write("return re.test(srcstr);\n");
      out.write("}\n\n");
      out.write("</script>\n");
    } catch (Throwable t) {
      // Drops any partial page already buffered before the error is handled; with a zero-size
      // buffer there is nothing to clear.
      if (_jspx_out != null && _jspx_out.getBufferSize() != 0)
        _jspx_out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // Runs on success and failure alike, so the context always goes back to the factory.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
