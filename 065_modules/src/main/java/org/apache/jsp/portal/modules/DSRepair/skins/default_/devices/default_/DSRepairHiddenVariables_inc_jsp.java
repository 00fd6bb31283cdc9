/*
 * Writes the hidden inputs that carry wizard state from one post to the next. Each value is
 * escaped with JSPConduit.toHTML and comes from the request's conduit, so a field keeps the value
 * the task or the previous post gave it. The output must sit inside the page's main form, because
 * only fields within that form are posted back.
 */
package org.apache.jsp.portal.modules.DSRepair.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

/**
 * Servlet for DSRepair/DSRepairHiddenVariables_inc.jsp, included in the main form (DSRepair_MainForm) of every
 * repair panel: the task, the panel shown (DSRepair.PanelID, set by the panel), the button fields the navigation
 * frame fills (DSRepair_Hidden_PB_Navigation, DSRepair_Hidden_PB_Other), and the wizard's state the repair tasks
 * read back from the request, each with the value the task or the last post gave it.
 */
public final class DSRepairHiddenVariables_inc_jsp extends org.apache.jasper.runtime.HttpJspBase
 implements org.apache.jasper.runtime.JspSourceDependent {

  private static java.util.Vector dependants;

  public java.util.List getDependants() {
    return dependants;
  }

  /**
   * Each name here serves as both the input's name and the conduit variable it is filled from. A
   * name added to this list is therefore carried through every panel.
   */
  private static final String[] STATE = { "DSRepair_Hidden_Server", "DSRepair_Hidden_Port", "DSRepair_Hidden_Connection",
      "DSRepair_Hidden_RepairMode", "DSRepair_Hidden_Advanced", "DSRepair_Hidden_AdvancedIAgree",
      "DSRepair_Hidden_GOSObjectDN", "DSRepair_Hidden_GOSObjectID", "DSRepair_Hidden_GOSPartitionDN",
      "DSRepair_Hidden_GOSPartitionID", "DSRepair_Hidden_GOSServerDN", "DSRepair_Hidden_GOSServerID" };

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {
    JspFactory factory = JspFactory.getDefaultFactory();
    PageContext jspPageContext = factory.getPageContext(this, request, response, null, true, 8192, true);
    try {
      JspWriter out = jspPageContext.getOut();
      JSPConduit c = JSPConduit.getJSPConduit(request);
      // The two button fields are always written empty. Their value is filled on the client just
      // before a post, so a value from the previous post never reaches the task again.
      out.write("<INPUT type=hidden name=\"taskId\" value=\"" + JSPConduit.toHTML(c.var("taskId")) + "\">\n"
          + "<INPUT type=hidden name=\"DSRepair_Hidden_PanelID\" value=\"" + JSPConduit.toHTML(c.var("DSRepair.PanelID")) + "\">\n"
          + "<INPUT type=hidden name=\"DSRepair_Hidden_PB_Navigation\" value=\"\">\n"
          + "<INPUT type=hidden name=\"DSRepair_Hidden_PB_Other\" value=\"\">\n");
      // The loop writes the fields in the array's order, one input per line. An empty variable
      // still yields an input, with an empty value.
      for (String name : STATE)
        out.write("<INPUT type=hidden name=\"" + name + "\" value=\"" + JSPConduit.toHTML(c.var(name)) + "\">\n");
    } finally {
      factory.releasePageContext(jspPageContext);
    }
  }
}
