/*
 * Writes a script tag that loads PageScripts.js from the modules URL, then runs the BookVars tag
 * by hand against this page context. The script tag is written first so that its functions are
 * loaded before the tag's own output calls them.
 */
package org.apache.jsp.portal.modules.dev.skins.default_.devices.default_;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import com.novell.emframe.tags.iManBookVarsTag;
import com.novell.webaccess.common.JSPConduit;

/**
 * Servlet for dev/BookVars_inc.jsp, included into the form of a property book's page: the book's hidden fields
 * (taskId, merge, error, nextState, nextPage, activePage, ...) that the page's scripts and the book's footer and header
 * set before they send the form, written by the framework's BookVars tag, after dev/javascripts/PageScripts.js
 * (syncTab, which the tag's script calls; pages that include dev/PageScripts_inc.jsp as well load it twice).
 */
public final class BookVars_005finc_jsp extends org.apache.jasper.runtime.HttpJspBase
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
      jspPageContext.getOut().write("<SCRIPT language=\"JavaScript\" src=\"" + JSPConduit.getJSPConduit(request).getModulesUrl()
          + "/dev/javascripts/PageScripts.js\"></SCRIPT>\n");
      // The tag is driven directly, with no tag pool. setPageContext must come before doStartTag
      // so the tag writes through this page's context. The return values of doStartTag and
      // doEndTag are ignored, so no body is evaluated and the page carries on whatever they
      // return.
      iManBookVarsTag tag = new iManBookVarsTag();
      tag.setPageContext(jspPageContext);
      tag.doStartTag();
      tag.doEndTag();
    } catch (Throwable t) {
      // A throwable from the tag or from writing the script tag goes to handlePageException,
      // unless it is SkipPageException.
      if (!(t instanceof SkipPageException)) {
        if (jspPageContext != null) jspPageContext.handlePageException(t);
      }
    } finally {
      if (factory != null) factory.releasePageContext(jspPageContext);
    }
  }
}
