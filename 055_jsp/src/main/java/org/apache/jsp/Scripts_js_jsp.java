/*
 * Serves the same fixed block of browser script on every request, with no request-dependent
 * content. The script submits the first form with a chosen action key, swaps a named image between
 * its normal and "_dis.gif" variant, and treats that variant as a disabled marker. The service
 * method gets a page context from the default factory and writes three literal chunks through its
 * writer. On any throwable it clears the buffer and passes the error to the page context, and it
 * always releases the context at the end.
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

public class Scripts_js_jsp extends HttpJspBase {


  public Scripts_js_jsp( ) {
  }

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
      // Set before the page context and its writer exist, so the ISO-8859-1 charset covers
      // everything written.
      response.setContentType("text/html;charset=ISO-8859-1");
      // Arguments are: no error page URL, a session is needed, an 8192-character buffer, and
      // autoflush on.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // Kept so the catch block can still reach the writer.
      _jspx_out = out;

      // In toggle, "img/ok.gif" becomes "img/ok_dis.gif" by cutting at the last "." and adding the
      // suffix. It goes back by cutting at the last "_" and adding ".gif". setSubmit returns false
      // for a disabled key image; otherwise it stores the key in the element with id actionID and
      // submits the form.
      out.write("<script language = \"javascript\">\n    function setSubmit(key)\n        {\n        if (isDisabled(key))\n            return false;\n\n        var actionID = document.getElementById(\"actionID\");\n        actionID.value = key;\n        document.forms[0].submit();\n        }\n    function toggle(source)\n        {\n        var re = /_dis\\.gif$/;\n        var srcvar = (document.getElementsByName(source))[0];\n        var srcstr = srcvar.src;\n\n        if (re.test(srcstr) == false)\n            srcvar.src = srcstr.substring(0,\n                                          srcstr.lastIndexOf(\n                                              \".\")) + \"_dis.gif\";\n\n        else\n            srcvar.src = srcstr.substring(0,\n                                          srcstr.lastIndexOf(\n                                              \"_\")) + \".gif\";\n        }\n\nfunction checkKey()\n{\n\n  var keyCode;\n  if (window.event) \n  keyCode = window.event.keyCode;\n  else if (e) \n  keyCode = e.which;\n  else \n  return true;\n  \n  if (keyCode == 13) {\n    return false;\n");
      // On Enter (13), checkDefaultKey submits only when onExit() is true, and returns false to
      // stop the default action.
      out.write("  }\nreturn true ;\n\n}\nfunction checkDefaultKey(key,evt)\n   {\n      var keyCode = evt.which ? evt.which : evt.keyCode;\n      // 13 is the Enter key code\n      if (keyCode == 13 && onExit() == true)\n      {\n         setSubmit(key);\n         return false;\n      }\n      return true;\n   }\n    function isDisabled(source)\n        {\n        var re = /_dis\\.gif$/;\n        var srcvar = (document.getElementsByName(source))[0];\n        var srcstr = srcvar.src;\n\n        return re.test(srcstr);\n        }\n\n\n");
      out.write("</script>\n");
    } catch (Throwable t) {
      out = _jspx_out;
      // A zero buffer size means nothing is buffered, so there is nothing to discard.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // Runs on success and on failure alike, so the page context is always handed back.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
