/*
 * Writes the target chooser scripts by running their tag handler directly, without JSP tag markup.
 * The handler goes through the standard tag life cycle against this page's context, so all it
 * emits passes through this page's writer and 8192-character buffer.
 */
package org.apache.jsp.portal.modules.dev.skins.default_.devices.default_;

import com.novell.emframe.tags.iManTargetChooserScripts;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

/**
 * Servlet for dev/TCScripts_inc.jsp, the scripts of the target chooser (dev/TC_inc.jsp) that the pages with a
 * target chooser include in their HEAD (DelObject, MoveObject, RenameObject, SetPass, ...): the
 * iman:targetChooserScripts tag (panels, message strings, dev/javascripts/TC.js, the object selector's scripts).
 */
public final class TCScripts_005finc_jsp extends org.apache.jasper.runtime.HttpJspBase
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
      jspPageContext = factory.getPageContext(this, request, response, null, true, 8192, true);
      out = jspPageContext.getOut();
      // A new handler is made for each request, so no tag state carries from one request to the
      // next.
      iManTargetChooserScripts scripts = new iManTargetChooserScripts();
      // Follows the tag contract: the page context and parent are set before doStartTag, doEndTag
      // comes after it, and release comes last. A null parent marks a top-level tag.
      scripts.setPageContext(jspPageContext);
      scripts.setParent(null);
      // The return values of doStartTag and doEndTag are not consulted, so the handler's own
      // output is all this page contributes.
      scripts.doStartTag();
      scripts.doEndTag();
      scripts.release();
    } catch (Throwable t) {
      // Failures other than SkipPageException clear what is buffered and go to the page context's
      // error handling.
      if (!(t instanceof SkipPageException)) {
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (jspPageContext != null) jspPageContext.handlePageException(t);
      }
    } finally {
      if (factory != null) factory.releasePageContext(jspPageContext);
    }
  }
}
