/*
 * Answers a remote call with raw XML instead of a page. The text the task left under XMLData is
 * written as is. When there is none, an error element with reason RPCAction is written.
 */
package org.apache.jsp.portal.modules.SharedContentV1.skins.default_.devices.default_;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

/**
 * Servlet for SharedContentV1/SharedRPC.jsp (merge SharedContentV1.SharedRPC of
 * com.novell.admin.sharedcontentv1.SharedRPC): the answer of the remote call RPCAction, the XML the task pushed as
 * XMLData (validateDN: &lt;success/&gt; or &lt;error reason="errorMsg"&gt;message&lt;/error&gt;).
 */
public final class SharedRPC_jsp extends org.apache.jasper.runtime.HttpJspBase
 implements org.apache.jasper.runtime.JspSourceDependent {

  private static java.util.Vector dependants;

  public java.util.List getDependants() {
    return dependants;
  }

  /** A value the task set on the request: parameter first, else attribute. */
  private static String str(HttpServletRequest request, String name) {
    Object o = request.getParameter(name);
    if (o == null) o = request.getAttribute(name);
    return o == null ? "" : o.toString();
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {
    JspFactory factory = null;
    PageContext jspPageContext = null;
    JspWriter out = null;
    try {
      factory = JspFactory.getDefaultFactory();
      // The content type is text/xml so the caller's script can parse the reply; it is set before
      // any output.
      response.setContentType("text/xml;charset=utf-8");
      jspPageContext = factory.getPageContext(this, request, response, null, true, 8192, true);
      out = jspPageContext.getOut();
      String xml = str(request, "XMLData");
      // XMLData is written without escaping, so it must already be well-formed XML. An empty or
      // missing value yields <error reason="RPCAction"/>.
      out.write(xml.length() > 0 ? xml : "<error reason=\"RPCAction\"/>");
    } catch (Throwable t) {
      if (!(t instanceof SkipPageException)) {
        // Clearing the buffer keeps a partial reply from reaching the caller ahead of the error
        // output.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (jspPageContext != null) jspPageContext.handlePageException(t);
      }
    } finally {
      if (factory != null) factory.releasePageContext(jspPageContext);
    }
  }
}
