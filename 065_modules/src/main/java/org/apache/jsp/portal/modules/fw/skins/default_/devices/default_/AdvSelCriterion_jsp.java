package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

/**
 * Servlet for fw/AdvSelCriterion.jsp, the criterion frame (CritFrame) of the advanced selection window (fw/AdvSel.jsp):
 * it tells the window that it has loaded; the window's displayCriterion (fw/javascripts/AdvSel.js) writes the
 * criterion's rows into it.
 */
public final class AdvSelCriterion_jsp extends org.apache.jasper.runtime.HttpJspBase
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
      response.setContentType("text/html;charset=utf-8");
      jspPageContext = factory.getPageContext(this, request, response, null, true, 8192, true);
      JspWriter out = jspPageContext.getOut();
      out.write("<html><head><title>AdvSelCriterion</title></head>\n"
          + "<body bgcolor=\"#FFFFFF\" onLoad=\"javascript:top.criterionLoaded=true\"></body></html>\n");
    } catch (Throwable t) {
      if (!(t instanceof SkipPageException)) {
        if (jspPageContext != null) jspPageContext.handlePageException(t);
      }
    } finally {
      if (factory != null) factory.releasePageContext(jspPageContext);
    }
  }
}
