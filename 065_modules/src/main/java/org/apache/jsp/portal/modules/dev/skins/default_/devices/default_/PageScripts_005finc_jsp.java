/*
 * Writes no markup of its own. It creates a page context for the request, lets the PageScripts tag
 * write through it, and then releases the context whatever the outcome.
 */
package org.apache.jsp.portal.modules.dev.skins.default_.devices.default_;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import com.novell.emframe.tags.iManPageScriptsTag;

/**
 * Servlet for dev/PageScripts_inc.jsp, included into the head of a property book's page: loads dev/javascripts/PageScripts.js
 * (syncTab, which the book's hidden fields call), written by the framework's PageScripts tag.
 */
public final class PageScripts_005finc_jsp extends org.apache.jasper.runtime.HttpJspBase
 implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Never assigned in this class, so getDependants returns null. Through JspSourceDependent it
   * tells the container which files this page depends on.
   */
  private static java.util.Vector dependants;

  public java.util.List getDependants() {
    return dependants;
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {
    JspFactory factory = null;
    PageContext jspPageContext = null;
    try {
      factory = JspFactory.getDefaultFactory();
      // Asks for a session, an 8192-byte buffer and auto-flush, with no error page URL.
      jspPageContext = factory.getPageContext(this, request, response, null, true, 8192, true);
      iManPageScriptsTag tag = new iManPageScriptsTag();
      tag.setPageContext(jspPageContext);
      // The return values of doStartTag and doEndTag are not checked, and the tag instance is used
      // for this one request only.
      tag.doStartTag();
      tag.doEndTag();
    } catch (Throwable t) {
      // SkipPageException is swallowed because it only ends the page early. Any other throwable
      // goes to the page context, which is null only when getPageContext itself threw.
      if (!(t instanceof SkipPageException)) {
        if (jspPageContext != null) jspPageContext.handlePageException(t);
      }
    } finally {
      // Runs on success and on failure alike. When getPageContext failed, releasePageContext is
      // handed null.
      if (factory != null) factory.releasePageContext(jspPageContext);
    }
  }
}
