package org.apache.jsp.portal.modules.DSRepair.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

/**
 * Servlet for DSRepair/DSRepairOS_inc.jsp, the object selector button of the repair panels (server, object): the
 * framework's selector (dev/OS_inc.jsp) with its history, for the field and call-back that the panel set in OS.*, and
 * the selector's and history's scripts, which the panels do not load in their heads.
 */
public final class DSRepairOS_inc_jsp extends org.apache.jasper.runtime.HttpJspBase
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
      String js = c.getModulesUrl();
      out.write("<SCRIPT language=\"JavaScript\" src=\"" + js + "/dev/javascripts/OSBrowserScripts.js\"></SCRIPT>\n"
          + "<SCRIPT language=\"JavaScript\" src=\"" + js + "/fw/javascripts/AnchorPosition.js\"></SCRIPT>\n"
          + "<SCRIPT language=\"JavaScript\" src=\"" + js + "/fw/javascripts/HistoryScripts.js\"></SCRIPT>\n");
      c.set("OS.History", "true");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/OS_inc.jsp"), out, true);
    } finally {
      factory.releasePageContext(jspPageContext);
    }
  }
}
