/*
 * Sets the content type, opens a page context and delegates all output to iManMvedHeaderTag.doWork
 * with an empty mode. Nothing is written here directly.
 */
package org.apache.jsp.portal.modules.dev.skins.default_.devices.default_;

import com.novell.emframe.tags.iManMvedHeaderTag;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

/**
 * Servlet for dev/MVStringEditorScripts_inc.jsp, included in the HEAD of the pages with multi-valued string editors:
 * what the editor's header tag (iman:mvedScripts with no mode) writes, the messages, the number checks and the
 * editor's script files for the device's mode.
 */
public final class MVStringEditorScripts_005finc_jsp extends org.apache.jasper.runtime.HttpJspBase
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
      // Set before any output is produced, so the response is declared as UTF-8 HTML.
      response.setContentType("text/html;charset=utf-8");
      jspPageContext = factory.getPageContext(this, request, response, null, true, 8192, true);
      out = jspPageContext.getOut();
      iManMvedHeaderTag.doWork("", jspPageContext);
    } catch (Throwable t) {
      if (!(t instanceof SkipPageException)) {
        // Discards whatever doWork had buffered, so a partial header block is not sent ahead of
        // the error output. The size check skips writers that have no buffer.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (jspPageContext != null) jspPageContext.handlePageException(t);
      }
    } finally {
      if (factory != null) factory.releasePageContext(jspPageContext);
    }
  }
}
