package org.apache.jsp.portal.modules.DSRepair.skins.default_.devices.default_;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

/**
 * Servlet for DSRepair/DSRepairCommonContent_inc.jsp, included in the HEAD of every repair page: the content type.
 */
public final class DSRepairCommonContent_inc_jsp extends org.apache.jasper.runtime.HttpJspBase
 implements org.apache.jasper.runtime.JspSourceDependent {

  private static java.util.Vector dependants;

  public java.util.List getDependants() {
    return dependants;
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {
    JspFactory factory = JspFactory.getDefaultFactory();
    PageContext jspPageContext = factory.getPageContext(this, request, response, null, true, 8192, true);
    try {
      JspWriter out = jspPageContext.getOut();
      out.write("<META http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\">\n");
    } finally {
      factory.releasePageContext(jspPageContext);
    }
  }
}
