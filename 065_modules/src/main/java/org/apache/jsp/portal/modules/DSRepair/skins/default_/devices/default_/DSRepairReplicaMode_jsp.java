/*
 * Renders the replica repair mode panel as a set of radio buttons. The page's head script copies
 * the chosen mode into the hidden RepairMode field just before the form posts, so a later panel
 * can read it back from the request. The steps follow the usual order: the panel ID, then the
 * definitions, then the head scripts, then the error display and hidden fields inside the form.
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
 * Servlet for DSRepair/DSRepairReplicaMode.jsp, the mode panel of the replica repair wizard (panel
 * DSRepair.DSRepairReplicaMode of com.novell.admin.dsrepair.DSRepairReplica, after the server and authentication
 * panels). The page offers the five repairs DSRepairReplica.handlePanel_ReplicaMode takes as ReplicaMode; the
 * choice also goes to DSRepair_Hidden_RepairMode, which the partition selection that follows reads back.
 * The task's error (DSRepair.Error.*) is shown by DSRepairErrorDisplay_inc.
 */
public final class DSRepairReplicaMode_jsp extends org.apache.jasper.runtime.HttpJspBase
 implements org.apache.jasper.runtime.JspSourceDependent {

  private static java.util.Vector dependants;

  public java.util.List getDependants() {
    return dependants;
  }

  /**
   * These strings are the values posted as ReplicaMode and the suffixes of the label keys.
   * "replicaAll" is labelled by DSRepair.ReplicaMode.replicaAll.
   */
  private static final String[] MODES = { "replicaAll", "replicaSelect", "replicaDesignateMaster",
                                          "replicaRepairTSAndDeclareNewEpoch", "replicaDestroySelect" };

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
      c.set("DSRepair.PanelID", "DSRepair.DSRepairReplicaMode");
      JspRuntimeLibrary.include(request, response, c.getPath("DSRepair/DSRepairDefinitions_inc.jsp"), out, true);

      // validateForm_PerPanel writes getRBSelected("ReplicaMode") into DSRepair_Hidden_RepairMode
      // and always allows the post. Without this copy, the hidden field would keep its earlier
      // value.
      out.write("<HTML>\n<HEAD>\n<TITLE>" + JSPConduit.toHTML(c.string("DSRepair.ReplicaMode.Title")) + "</TITLE>\n"
          + "<SCRIPT>\nfunction validateForm_PerPanel() {\n"
          + " getMainDSRepairForm().DSRepair_Hidden_RepairMode.value = getRBSelected(\"ReplicaMode\"); return true; }\n"
          + "function init() { parent.window.DSRepair_NavigationFrame.updateNavigation("
          + "{ disableBack: false, disableNext: false, disableFinish: true }); }\n</SCRIPT>\n");
      // The common scripts are included after the page's own script block, and onload calls init,
      // which only sets Back and Next enabled and Finish disabled.
      JspRuntimeLibrary.include(request, response, c.getPath("DSRepair/DSRepairCommonScripts_inc.jsp"), out, true);
      out.write("</HEAD>\n<BODY bgcolor=\"" + c.string("DSRepair.Common.BackgroundColor") + "\" onload=\"init()\">\n"
          + "<H3>" + JSPConduit.toHTML(c.string("DSRepair.ReplicaMode.Header")) + "</H3>\n"
          + "<FORM name=\"DSRepair_MainForm\" method=post action=\"" + JSPConduit.toHTML(c.var("DSRepair.ActionURL")) + "\">\n");
      JspRuntimeLibrary.include(request, response, c.getPath("DSRepair/DSRepairErrorDisplay_inc.jsp"), out, true);
      JspRuntimeLibrary.include(request, response, c.getPath("DSRepair/DSRepairHiddenVariables_inc.jsp"), out, true);
      // Only the first mode, replicaAll, is checked at the start, so a selection always exists to
      // copy into the hidden field.
      for (int i = 0; i < MODES.length; i++)
        out.write("<P><INPUT type=radio name=\"ReplicaMode\" value=\"" + MODES[i] + "\"" + (i == 0 ? " checked" : "") + "> "
            + JSPConduit.toHTML(c.string("DSRepair.ReplicaMode." + MODES[i])) + "</P>\n");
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
