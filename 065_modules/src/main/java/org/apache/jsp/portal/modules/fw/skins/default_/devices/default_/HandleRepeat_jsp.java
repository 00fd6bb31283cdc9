/*
 * Replays the request that started a task. The repeatParams attribute, a Map of parameter names to
 * values, becomes hidden fields of a form that posts to webacc and submits itself on load, so the
 * same task runs again. The string tables are registered here only to give the product name for
 * the title. Page context handling and errors follow the usual JSP service steps.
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
 * Servlet for fw/HandleRepeat.jsp, the page of fw.HandleRepeatTask (the Repeat button of dev/GenMsg.jsp after a
 * repeatable task): it posts the parameters that started the task (the request attribute repeatParams, as
 * fw.LaunchService kept them) again, so the task starts anew.
 */
public final class HandleRepeat_jsp extends org.apache.jasper.runtime.HttpJspBase
 implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Never assigned in this class, so getDependants returns null.
   */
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
      jspPageContext = factory.getPageContext(this, request, response, null, true, 8192, true);
      out = jspPageContext.getOut();
      JSPConduit c = JSPConduit.getJSPConduit(request);
      c.stringTable("FwResources");
      c.stringTable("DevResources");
      Object params = request.getAttribute("repeatParams");
      StringBuffer fields = new StringBuffer();
      // Anything other than a Map, including a missing attribute, gives a form with no fields that
      // still posts to webacc on load.
      if (params instanceof java.util.Map)
        for (java.util.Iterator it = ((java.util.Map) params).entrySet().iterator(); it.hasNext();) {
          java.util.Map.Entry e = (java.util.Map.Entry) it.next();
          Object v = e.getValue();
          // A String array gives one field per element; any other value becomes its text, e.g. an
          // Integer 5 gives one field with value "5".
          String[] values = (v instanceof String[]) ? (String[]) v : new String[] { String.valueOf(v) };
          for (int i = 0; i < values.length; i++)
            fields.append("<INPUT type=hidden name=\"" + JSPConduit.toHTML(String.valueOf(e.getKey())) + "\" value=\""
                + JSPConduit.toHTML(values[i]) + "\">\n");
        }
      // The form is named repeat so that the onLoad handler can reach it as document.repeat.
      out.write("<HTML><HEAD><TITLE>" + JSPConduit.toHTML(c.string("ProductName")) + "</TITLE></HEAD>\n"
          + "<BODY onLoad=\"document.repeat.submit()\">\n<FORM name=repeat method=post action=\"webacc\">\n" + fields
          + "</FORM>\n</BODY></HTML>\n");
    } catch (Throwable t) {
      if (!(t instanceof SkipPageException)) {
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (jspPageContext != null) jspPageContext.handlePageException(t);
      }
    } finally {
      // Runs on success and on failure, so the page context is always returned to the factory.
      if (factory != null) factory.releasePageContext(jspPageContext);
    }
  }
}
