/*
 * Renders a popup that lists object class names as links. Clicking one copies the name into the
 * opener window's element whose id came in the fieldId parameter, then closes the popup. The names
 * come from a request attribute and are listed only when it is a String array.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

/**
 * Servlet for fw/ObjectClassSelector.jsp, the window of fw.ObjectClassSelector (opened by iManObjectClassSelectorTag's
 * icon): the schema's object classes (the task's "classes"); a click puts the class into the opener's field fieldId.
 */
public final class ObjectClassSelector_jsp extends org.apache.jasper.runtime.HttpJspBase
 implements org.apache.jasper.runtime.JspSourceDependent {

  private static java.util.Vector dependants;

  public java.util.List getDependants() {
    return dependants;
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {
    JspFactory factory = null;
    PageContext jspPageContext = null;
    JspWriter out = null;
    try {
      factory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=utf-8");
      // No error page, a session, an 8192-character buffer and autoflush. The buffer is what lets
      // the catch block discard partial output.
      jspPageContext = factory.getPageContext(this, request, response, null, true, 8192, true);
      out = jspPageContext.getOut();
      JSPConduit c = JSPConduit.getJSPConduit(request);
      c.stringTable("FwResources");
      Object classes = request.getAttribute("classes");
      // A missing fieldId becomes an empty id in the script, so the lookup finds no element and
      // choose only closes the window.
      String field = request.getParameter("fieldId");
      StringBuffer list = new StringBuffer();
      if (classes instanceof String[])
        for (int i = 0; i < ((String[]) classes).length; i++) {
          String name = ((String[]) classes)[i];
          // The name goes into the title attribute, so the click handler can read it back through
          // this.title without embedding it in script.
          list.append("<A href=\"#\" onclick=\"return choose(this.title)\" title=\"" + JSPConduit.toHTML(name) + "\">"
              + JSPConduit.toHTML(name) + "</A><BR>\n");
        }
      // choose returns false so the link's # href does not navigate the popup before it closes.
      out.write("<HTML>\n<HEAD>\n<TITLE>" + JSPConduit.toHTML(c.string("ObjectClassSelector.title")) + "</TITLE>\n<SCRIPT>\n"
          + "function choose(name)\n{\n   var f = opener.document.getElementById(\"" + JSPConduit.toScript(field == null ? "" : field) + "\");\n"
          + "   if (f) f.value = name;\n   window.close();\n   return false;\n}\n</SCRIPT>\n</HEAD>\n"
          + "<BODY><FONT face=\"Helvetica,Arial\" size=-1><B>" + JSPConduit.toHTML(c.string("ObjectClassSelector.title"))
          + "</B><BR>\n" + list + "</FONT></BODY>\n</HTML>\n");
    } catch (Throwable t) {
      // SkipPageException only ends the page early, so it is swallowed. Any other error discards
      // the buffered output and goes to the page context's error handling.
      if (!(t instanceof SkipPageException)) {
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (jspPageContext != null) jspPageContext.handlePageException(t);
      }
    } finally {
      // Runs on every path, so the page context is always returned to the factory.
      if (factory != null) factory.releasePageContext(jspPageContext);
    }
  }
}
