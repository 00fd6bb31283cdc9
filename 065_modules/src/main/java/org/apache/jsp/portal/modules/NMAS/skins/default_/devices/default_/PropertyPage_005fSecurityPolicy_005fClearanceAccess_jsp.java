/*
 * Renders a read-only table of each clearance's access to each label, built from numbered conduit
 * variables. The heading is the book's name, taken from two levels above the active page. The page
 * tabs and the OK, Apply and Cancel buttons come from the clearance definition page, and the
 * message comes from Page_005fLoginMethods_jsp. The hidden TaskAction starts empty, and the
 * buttons set it to Navigate.
 */
package org.apache.jsp.portal.modules.NMAS.skins.default_.devices.default_;

import com.novell.plugin.imanutil.UIContext;
import com.novell.webaccess.common.JSPConduit;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

/**
 * Servlet for NMAS/PropertyPage_SecurityPolicy_ClearanceAccess.jsp, the second page of the security policy book
 * (NMAS.SecurityPolicyBook): for each clearance (ClearanceCount, Clearance<i>Name) its access to each label
 * (CountLabel<i>, Label_<i>_<j>_Name, Label_<i>_<j>_Access: R, RW or None); the book's OK, Apply and Cancel.
 */
public final class PropertyPage_005fSecurityPolicy_005fClearanceAccess_jsp extends org.apache.jasper.runtime.HttpJspBase
 implements org.apache.jasper.runtime.JspSourceDependent {

  private static java.util.Vector dependants;

  public java.util.List getDependants() {
    return dependants;
  }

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
      UIContext ui = (UIContext) request.getAttribute("uiContext");
      String title = JSPConduit.toDisplay(ui.getActivePage().getObjectName());
      // The active page's grandparent is the book. Only its name is used, for the H3 heading.
      String book = JSPConduit.toDisplay(ui.getActivePage().getParent().getParent().getObjectName());
      out.write("<HTML>\n<HEAD><TITLE>" + title + "</TITLE></HEAD>\n<BODY>\n<H3>" + book + "</H3>\n"
                + PropertyPage_005fSecurityPolicy_005fClearanceDefinition_jsp.tabs(ui, c.var("taskId")) + Page_005fLoginMethods_jsp.message(c)
                + "<FORM name=\"ClearanceAccess\" method=\"post\" action=\"webacc\">\n"
                + "<INPUT type=\"hidden\" name=\"taskId\" value=\"" + JSPConduit.toTag(c.var("taskId")) + "\">\n"
                + "<INPUT type=\"hidden\" name=\"PanelID\" value=\"" + JSPConduit.toTag(c.var("PanelID")) + "\">\n"
                + "<INPUT type=\"hidden\" name=\"TaskAction\" value=\"\">\n"
                + "<TABLE border=\"1\" cellspacing=\"0\">\n<TR><TH>Clearance</TH><TH>Label</TH><TH>Access</TH></TR>\n");
      // An empty ClearanceCount means zero clearances and no rows. A non-numeric value throws, and
      // the catch block handles it.
      int clearances = c.var("ClearanceCount").length() == 0 ? 0 : Integer.parseInt(c.var("ClearanceCount"));
      for (int i = 0; i < clearances; i++) {
        // Each CountLabel<i> must be numeric. For example, ClearanceCount "2" with CountLabel0 "1"
        // and CountLabel1 "3" gives four rows: clearance 0 once and clearance 1 three times.
        int labels = Integer.parseInt(c.var("CountLabel" + i));
        for (int j = 0; j < labels; j++)
          out.write("<TR><TD>" + JSPConduit.toDisplay(c.var("Clearance" + i + "Name")) + "</TD><TD>"
                    + JSPConduit.toDisplay(c.var("Label_" + i + "_" + j + "_Name")) + "</TD><TD>"
                    + JSPConduit.toDisplay(c.var("Label_" + i + "_" + j + "_Access")) + "</TD></TR>\n");
      }
      // The shared buttons go inside the form so that they post taskId, PanelID and TaskAction.
      out.write("</TABLE>\n" + PropertyPage_005fSecurityPolicy_005fClearanceDefinition_jsp.buttons() + "</FORM>\n</BODY>\n</HTML>\n");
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
