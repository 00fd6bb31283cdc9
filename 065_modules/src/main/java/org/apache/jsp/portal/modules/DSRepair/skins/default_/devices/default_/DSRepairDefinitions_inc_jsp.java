/*
 * Prepares the request for a repair page and writes no output. It loads three string tables into
 * the request's conduit, works out which wizard is running, and stores the URLs and flags that
 * later page code reads with c.var. Every page must include it before it reads these variables,
 * because each value is set only here.
 */
package org.apache.jsp.portal.modules.DSRepair.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Servlet for DSRepair/DSRepairDefinitions_inc.jsp, included first by every page of the repair wizards. It writes
 * nothing; it loads the string tables into the request's conduit (templates.DSRepairResources, the file the
 * repair tasks read, then BaseResources and FwResources) and sets the variables the pages read: the wizard
 * running (DSRepair.Wizard and DSRepair.Wizard.Basic / .Server / ... from the task id DSRepair.DSRepairBasic ...,
 * or for the banner and navigation frames from their URL's DSRepair.Wizard),
 * DSRepair.ActionURL (where the panels post), the frame URLs of DSRepairFrameSet and the browser flags.
 */
public final class DSRepairDefinitions_inc_jsp extends org.apache.jasper.runtime.HttpJspBase
 implements org.apache.jasper.runtime.JspSourceDependent {

  private static java.util.Vector dependants;

  public java.util.List getDependants() {
    return dependants;
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {
    JSPConduit c = JSPConduit.getJSPConduit(request);
    // The tables load in this order: BaseResources, then FwResources, then the repair resources.
    c.stringTable("BaseResources");
    c.stringTable("FwResources");
    c.stringTable("templates.DSRepairResources");

    String task = c.var("taskId");
    // A task id with the prefix names the wizard itself: "DSRepair.DSRepairBasic" yields "Basic".
    // Any other task, such as dev.Empty for the banner and navigation frames, falls back to the
    // DSRepair.Wizard value the request already carries.
    String wizard = task.startsWith("DSRepair.DSRepair") ? task.substring("DSRepair.DSRepair".length()) : c.var("DSRepair.Wizard");
    // An empty name sets nothing. Otherwise a "Basic" result sets DSRepair.Wizard to "Basic" and
    // DSRepair.Wizard.Basic to "true".
    if (wizard.length() > 0) {
      c.set("DSRepair.Wizard", wizard);
      c.set("DSRepair.Wizard." + wizard, "true");
    }
    c.set("DSRepair.ActionURL", "webacc");
    // the frames of DSRepairFrameSet; the content frame then loads the task's first panel (DSRepair.MergeFile)
    c.set("DSRepair.ContentURL", "webacc?taskId=" + task + "&merge=" + c.var("DSRepair.MergeFile"));
    c.set("DSRepair.BannerURL", "webacc?taskId=dev.Empty&merge=DSRepair.DSRepairBanner&DSRepair.Wizard=" + wizard);
    c.set("DSRepair.EmptyURL", "webacc?taskId=dev.Empty&merge=DSRepair.DSRepairEmpty");
    c.set("DSRepair.NavURL", "webacc?taskId=dev.Empty&merge=DSRepair.DSRepairNavigation&DSRepair.Wizard=" + wizard);
    // With no User-Agent header, String.valueOf gives "null". That text contains no "MSIE", so the
    // flag becomes "false". The remaining three browser flags are always written as false.
    String agent = String.valueOf(request.getHeader("User-Agent"));
    c.set("DSRepair.BrowserIsIE", String.valueOf(agent.contains("MSIE")));
    c.set("DSRepair.BrowserIsNetscape", "false");
    c.set("DSRepair.BrowserIsNetscape4", "false");
    c.set("DSRepair.BrowserIsNetscape6", "false");
  }
}
