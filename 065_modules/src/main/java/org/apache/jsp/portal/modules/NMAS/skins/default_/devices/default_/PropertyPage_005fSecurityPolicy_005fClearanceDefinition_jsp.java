/*
 * Renders the clearance definition page of the security policy book. select builds a drop-down
 * from a request attribute list, tabs links the book's two pages, and buttons writes OK, Apply and
 * Cancel. The clearance access page reuses tabs and buttons. The clearance and read-label selects
 * submit the form as soon as they change, so the server can redraw the labels for the new choice.
 * The write label, the name box and the New and Rename buttons travel with a later submit, and
 * that submit's TaskAction says which action it is.
 */
package org.apache.jsp.portal.modules.NMAS.skins.default_.devices.default_;

import com.novell.plugin.imanutil.UIContext;
import com.novell.webaccess.common.JSPConduit;

import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

/**
 * Servlet for NMAS/PropertyPage_SecurityPolicy_ClearanceDefinition.jsp, the first page of the security policy book
 * (NMAS.SecurityPolicyBook, Book_SecurityPolicy): the clearances (request attributes clearanceList, currentClearance)
 * and the read and write labels of the current one (readLabelList, writeLabelList, selectedReadLabel,
 * selectedWriteLabel, changeable when canModifyR / canModifyW). It sends the clearance shown (defaultClearance), its
 * labels (readLabel, writeLabel), a name (clearanceName) with TaskAction newClearance or renameClearance, and OK,
 * Apply or Cancel (TaskAction Navigate, Frame_Hidden_PB_Navigation okButton, applyButton, cancelButton).
 */
public final class PropertyPage_005fSecurityPolicy_005fClearanceDefinition_jsp extends org.apache.jasper.runtime.HttpJspBase
 implements org.apache.jasper.runtime.JspSourceDependent {

  private static java.util.Vector dependants;

  public java.util.List getDependants() {
    return dependants;
  }

  /** A select of the names in the list, the selected one marked; disabled unless enabled. */
  static String select(String name, List list, Object selected, boolean enabled, boolean submit) {
    // A disabled select is not submitted by the browser, so a label that cannot be changed sends
    // no value. With submit set, any change posts the form at once.
    StringBuffer b = new StringBuffer("<SELECT name=\"" + name + "\"" + (enabled ? "" : " disabled")
                                      + (submit ? " onchange=\"this.form.submit()\"" : "") + ">\n");
    // A null list gives an empty select.
    for (int i = 0; list != null && i < list.size(); i++)
      b.append("<OPTION value=\"" + JSPConduit.toTag(list.get(i).toString()) + "\"" + (list.get(i).equals(selected) ? " selected" : "")
               + ">" + JSPConduit.toDisplay(list.get(i).toString()) + "</OPTION>\n");
    return b.append("</SELECT>").toString();
  }

  /** The book's pages as links, the shown one as text, and the buttons of the book (Navigate). */
  static String tabs(UIContext ui, String taskId) {
    // The shown page is found by comparing the active page's object id with each tab's page id.
    String shown = ui.getActivePage().getObjectId();
    StringBuffer b = new StringBuffer("<P>");
    // Each pair is {page id, string key for the tab title}, in the order the tabs appear.
    for (String[] p : new String[][] { { "NMAS.PropertyPage_SecurityPolicy_ClearanceDefinition", "NMAS.SecurityPolicyClearancesPageTitle" },
                                       { "NMAS.PropertyPage_SecurityPolicy_ClearanceAccess", "NMAS.SecurityPolicyAccessPageTitle" } }) {
      String title = JSPConduit.toDisplay(com.novell.plugin.imanutil.StringUtil.getString(p[1], ui));
      // Only taskId is escaped in the link. The page id is inserted as it stands. The current page
      // is shown in bold with no link.
      b.append(p[0].equals(shown) ? "<B>" + title + "</B> " : "<A href=\"webacc?taskId=" + JSPConduit.toTag(taskId) + "&PanelID=" + p[0] + "\">" + title + "</A> ");
    }
    return b.append("</P>\n").toString();
  }

  static String buttons() {
    StringBuffer b = new StringBuffer("<P>");
    // Each button posts its own value under Frame_Hidden_PB_Navigation and sets TaskAction to
    // Navigate on click, so both fields arrive together.
    for (String[] n : new String[][] { { "okButton", "OK" }, { "applyButton", "Apply" }, { "cancelButton", "Cancel" } })
      b.append("<BUTTON type=\"submit\" name=\"Frame_Hidden_PB_Navigation\" value=\"" + n[0]
               + "\" onclick=\"this.form.TaskAction.value='Navigate'\">" + n[1] + "</BUTTON>\n");
    return b.append("</P>\n").toString();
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
      // The book name comes from the active page's grandparent, as on the clearance access page.
      String book = JSPConduit.toDisplay(ui.getActivePage().getParent().getParent().getObjectName());
      out.write("<HTML>\n<HEAD><TITLE>" + title + "</TITLE></HEAD>\n<BODY>\n<H3>" + book + "</H3>\n"
                + tabs(ui, c.var("taskId")) + Page_005fLoginMethods_jsp.message(c)
                + "<FORM name=\"ClearanceDefinition\" method=\"post\" action=\"webacc\">\n"
                + "<INPUT type=\"hidden\" name=\"taskId\" value=\"" + JSPConduit.toTag(c.var("taskId")) + "\">\n"
                + "<INPUT type=\"hidden\" name=\"PanelID\" value=\"" + JSPConduit.toTag(c.var("PanelID")) + "\">\n"
                + "<INPUT type=\"hidden\" name=\"TaskAction\" value=\"\">\n<TABLE>\n"
                + "<TR><TD>Clearance</TD><TD>" + select("defaultClearance", (List) request.getAttribute("clearanceList"),
                                                         request.getAttribute("currentClearance"), true, true) + "</TD></TR>\n"
                + "<TR><TD>Read label</TD><TD>" + select("readLabel", (List) request.getAttribute("readLabelList"),
                                                          request.getAttribute("selectedReadLabel"), "true".equals(c.var("canModifyR")), true) + "</TD></TR>\n"
                + "<TR><TD>Write label</TD><TD>" + select("writeLabel", (List) request.getAttribute("writeLabelList"),
                                                           request.getAttribute("selectedWriteLabel"), "true".equals(c.var("canModifyW")), false) + "</TD></TR>\n"
                + "<TR><TD>Name</TD><TD><INPUT type=\"text\" name=\"clearanceName\">"
                + " <BUTTON type=\"submit\" onclick=\"this.form.TaskAction.value='newClearance'\">New</BUTTON>"
                + " <BUTTON type=\"submit\" onclick=\"this.form.TaskAction.value='renameClearance'\">Rename</BUTTON></TD></TR>\n"
                + "</TABLE>\n" + buttons() + "</FORM>\n</BODY>\n</HTML>\n");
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
