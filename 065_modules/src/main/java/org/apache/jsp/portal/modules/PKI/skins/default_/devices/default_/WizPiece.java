package org.apache.jsp.portal.modules.PKI.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

/**
 * Common frame of the small pages the PKI wizard frame set includes (WizCommon*_inc, the _js pages of its
 * frames and panels, WizHiddenVariables_inc), of the certificate pages (Styles_inc, ...) and of the other written
 * pages and includes of the framework, the developer pages and the repair wizard: each writes its text through
 * {@link #write}.
 */
public abstract class WizPiece extends org.apache.jasper.runtime.HttpJspBase
 implements org.apache.jasper.runtime.JspSourceDependent {

  public java.util.List getDependants() {
    return null;
  }

  protected abstract void write(JSPConduit c, JspWriter out, HttpServletRequest request, HttpServletResponse response)
        throws Exception;

  /** The request's conduit that write gets; a subclass loads its string tables into it here. */
  protected JSPConduit conduit(HttpServletRequest request) {
    return JSPConduit.getJSPConduit(request);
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
      write(conduit(request), out, request, response);
    } catch (Throwable t) {
      if (!(t instanceof SkipPageException)) {
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (jspPageContext != null) jspPageContext.handlePageException(t);
      }
    } finally {
      if (factory != null) factory.releasePageContext(jspPageContext);
    }
  }

  /** A string of the page's tables as a JavaScript string literal's body. */
  protected static String js(JSPConduit c, String key) {
    return c.string(key).replace("\\", "\\\\").replace("\"", "\\\"");
  }
}
