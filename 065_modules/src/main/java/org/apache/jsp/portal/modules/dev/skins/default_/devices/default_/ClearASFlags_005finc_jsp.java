package org.apache.jsp.portal.modules.dev.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

/**
 * Servlet for dev/ClearASFlags_inc.jsp, included by the advanced selection button (dev/AS_inc.jsp) once it has used
 * the AS.* settings that the page set: it empties them (the icon is a request attribute), so the next advanced
 * selection on the page starts from the defaults.
 */
public final class ClearASFlags_005finc_jsp extends org.apache.jasper.runtime.HttpJspBase
 implements org.apache.jasper.runtime.JspSourceDependent {

  private static final String[] FLAGS = { "AS.AltText", "AS.Control", "AS.ControlCallBack", "AS.InitialCriteria",
      "AS.InitialCriteriaCallBack", "AS.IsASAllowed", "AS.Text", "AS.TypeInfoCallBack", "AS.Types", "AS.TypesCallBack",
      "AS.ValidateSyntax" };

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
      JSPConduit c = JSPConduit.getJSPConduit(request);
      for (int i = 0; i < FLAGS.length; i++)
        c.set(FLAGS[i], "");
      request.removeAttribute("AS.IconName");
    } catch (Throwable t) {
      if (!(t instanceof SkipPageException)) {
        if (jspPageContext != null) jspPageContext.handlePageException(t);
      }
    } finally {
      if (factory != null) factory.releasePageContext(jspPageContext);
    }
  }
}
