/*
 * Renders the local database options panel. After the panel ID and definitions are set up, the
 * page writes the shared scripts and the panel's own script into the head, then the error display,
 * the hidden fields, and one check box per option inside the main form. Failures are handled as on
 * the other panels: the buffer is cleared and the page context reports the error.
 */
package org.apache.jsp.portal.modules.DSRepair.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import org.apache.jasper.runtime.JspRuntimeLibrary;

/**
 * Servlet for DSRepair/DSRepairLocalOptions.jsp, the local database repair options panel of the basic repair
 * wizard (panel DSRepair.DSRepairLocalOptions of com.novell.admin.dsrepair.DSRepairBasic, after "Repair the local
 * database"). One check box per option that DSRepairBasic.handlePanel_LocalOptions reads (its m_lroMap widgets);
 * the page's script (DSRepairLocalOptions_js) sets their defaults and keeps them consistent, and Start posts them
 * with the wizard's hidden fields (DSRepairHiddenVariables_inc). The task's error is shown by
 * DSRepairErrorDisplay_inc.
 */
public final class DSRepairLocalOptions_jsp extends org.apache.jasper.runtime.HttpJspBase
 implements org.apache.jasper.runtime.JspSourceDependent {

  private static java.util.Vector dependants;

  public java.util.List getDependants() {
    return dependants;
  }

  /**
   * Each name does three jobs: field name, posted value and string key suffix. "lockDB" posts
   * lockDB=lockDB and is labelled by DSRepair.LocalOptions.lockDB. Renaming one means changing the
   * string table and whatever reads the posted field.
   */
  private static final String[] OPTIONS = { "lockDB", "useTempDB", "maintainOriginal", "reclaimFreeSpace",
                                            "rebuildEntire", "performDBSCheck", "performICheck", "performTreeCheck",
                                            "repairLocalReplicas", "validateSyntax", "checkLocalRefs", "rebuildSchema" };

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {
    JspFactory factory = null;
    PageContext jspPageContext = null;
    JspWriter out = null;
    try {
      factory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=utf-8");
      jspPageContext = factory.getPageContext(this, request, response, null, true, 8192, true);
      out = jspPageContext.getOut();
      JSPConduit c = JSPConduit.getJSPConduit(request);
      c.set("DSRepair.PanelID", "DSRepair.DSRepairLocalOptions");
      JspRuntimeLibrary.include(request, response, c.getPath("DSRepair/DSRepairDefinitions_inc.jsp"), out, true);

      out.write("<HTML>\n<HEAD>\n<TITLE>" + JSPConduit.toHTML(c.string("DSRepair.LocalOptions.Title")) + "</TITLE>\n");
      JspRuntimeLibrary.include(request, response, c.getPath("DSRepair/DSRepairCommonScripts_inc.jsp"), out, true);
      out.write("<SCRIPT language=\"JavaScript\">\n");
      // The panel script follows the common scripts, so it can call the shared functions, and it
      // supplies the setFocusAndInitializeForm that the body's onload calls.
      JspRuntimeLibrary.include(request, response, c.getPath("DSRepair/DSRepairLocalOptions_js.jsp"), out, true);
      out.write("\n</SCRIPT>\n</HEAD>\n<BODY bgcolor=\"" + c.string("DSRepair.Common.BackgroundColor")
          + "\" onload=\"setFocusAndInitializeForm()\">\n"
          + "<H3>" + JSPConduit.toHTML(c.string("DSRepair.LocalOptions.Header")) + "</H3>\n"
          + "<FORM name=\"DSRepair_MainForm\" method=post action=\"" + JSPConduit.toHTML(c.var("DSRepair.ActionURL")) + "\">\n");
      JspRuntimeLibrary.include(request, response, c.getPath("DSRepair/DSRepairErrorDisplay_inc.jsp"), out, true);
      JspRuntimeLibrary.include(request, response, c.getPath("DSRepair/DSRepairHiddenVariables_inc.jsp"), out, true);
      // The boxes are written unchecked and in array order. A box left unchecked is not posted at
      // all, per HTML form rules. Each click passes the box's own name to validateCBs.
      for (int i = 0; i < OPTIONS.length; i++)
        out.write("<P><INPUT type=checkbox name=\"" + OPTIONS[i] + "\" value=\"" + OPTIONS[i] + "\" onclick=\"validateCBs( '"
            + OPTIONS[i] + "' )\"> " + JSPConduit.toHTML(c.string("DSRepair.LocalOptions." + OPTIONS[i])) + "</P>\n");
      out.write("</FORM>\n</BODY>\n</HTML>\n");
    } catch (Throwable t) {
      if (!(t instanceof SkipPageException)) {
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (jspPageContext != null) jspPageContext.handlePageException(t);
      }
    } finally {
      if (factory != null) factory.releasePageContext(jspPageContext);
    }
  }
}
