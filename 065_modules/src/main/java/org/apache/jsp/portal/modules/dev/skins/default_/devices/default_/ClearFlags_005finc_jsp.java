package org.apache.jsp.portal.modules.dev.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

/**
 * Servlet for dev/ClearFlags_inc.jsp (mapped in the default and browser folders), included by the object selector's
 * button, link and scripts once they have used the OS.* settings that the page set: it empties them, so the next
 * selector on the page starts from the defaults.
 */
public final class ClearFlags_005finc_jsp extends org.apache.jasper.runtime.HttpJspBase
 implements org.apache.jasper.runtime.JspSourceDependent {

  private static final String[] FLAGS = { "OS.AdvSelCriteria", "OS.AdvSelCriteriaCallBack", "OS.AdvancedSelection",
      "OS.AltText", "OS.CallBack", "OS.Control", "OS.CustomProcessing", "OS.History", "OS.IconName", "OS.InitialContext",
      "OS.IsOSAllowed", "OS.Mode", "OS.MultiSelect", "OS.NameFilter", "OS.ResultsPerPage", "OS.SearchOnStartup",
      "OS.SearchSubContainers", "OS.ShowSubClasses", "OS.Text", "OS.TypeFilter", "OS.TypeFilterCallBack", "OS.Windowed" };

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
    } catch (Throwable t) {
      if (!(t instanceof SkipPageException)) {
        if (jspPageContext != null) jspPageContext.handlePageException(t);
      }
    } finally {
      if (factory != null) factory.releasePageContext(jspPageContext);
    }
  }
}
