/*
 * Builds a MessageBar tag by hand, gives it this page context and runs its start and end calls in
 * order, which produces all of the output. Errors other than SkipPageException go to the page
 * context's handler.
 */
package org.apache.jsp.portal.modules.dev.skins.default_.devices.default_;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import com.novell.emframe.tags.iManMessageBarTag;

/**
 * Servlet for dev/Messagebar_inc.jsp, included at the top of a property book's page: the box with the message the
 * last request left (GeneralMsg.MsgTitle / MsgBody, e.g. a base DN the dynamic group's filter page refused), written by
 * the framework's MessageBar tag.
 */
public final class Messagebar_005finc_jsp extends org.apache.jasper.runtime.HttpJspBase
 implements org.apache.jasper.runtime.JspSourceDependent {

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
      jspPageContext = factory.getPageContext(this, request, response, null, true, 8192, true);
      // A new tag is made for every request and is never reused here, so no state is carried
      // between requests.
      iManMessageBarTag tag = new iManMessageBarTag();
      tag.setPageContext(jspPageContext);
      // Both jump-to-error settings are given as empty strings rather than left unset.
      tag.setJumpToErrorLabel("");
      tag.setJumpToErrorMethod("");
      // The return values of both calls are ignored, and the end call always follows the start
      // call.
      tag.doStartTag();
      tag.doEndTag();
    } catch (Throwable t) {
      if (!(t instanceof SkipPageException)) {
        if (jspPageContext != null) jspPageContext.handlePageException(t);
      }
    } finally {
      if (factory != null) factory.releasePageContext(jspPageContext);
    }
  }
}
