package org.apache.jsp.portal.modules.DSRepair.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

/**
 * Servlet for DSRepair/DSRepairCommonStyles_inc.jsp, included in the HEAD of every repair page: the framework's style sheet.
 */
public final class DSRepairCommonStyles_inc_jsp extends org.apache.jasper.runtime.HttpJspBase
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
      JSPConduit c = JSPConduit.getJSPConduit(request);
      out.write("<LINK href=\"" + c.getModulesUrl() + "/dev/css/hf_style.css\" rel=\"styleSheet\" type=\"text/css\">\n");
    } finally {
      factory.releasePageContext(jspPageContext);
    }
  }
}
