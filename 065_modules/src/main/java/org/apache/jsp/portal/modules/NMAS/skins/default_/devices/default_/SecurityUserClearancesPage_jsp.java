/*
 * Builds the clearance form body from two request attributes and writes it in one go between
 * NDSPasswordPage_jsp.open and close. A single pass over both clearance lists fills the default
 * drop-down and the column of check boxes together. The script handed to open reads those boxes by
 * their name to fill the hidden selectedClearanceList written here, so the box name and the hidden
 * field must stay in step with that script.
 */
package org.apache.jsp.portal.modules.NMAS.skins.default_.devices.default_;

import com.novell.plugin.imanutil.KVPairList;
import com.novell.webaccess.common.JSPConduit;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

/**
 * Servlet for NMAS/SecurityUserClearancesPage.jsp, the user book's page "Clearances" (NMAS.SecurityUserClearancesPage):
 * the clearances the user holds (authorizedClearances) and the others of the tree (availableClearances), each a
 * KVPairList, and his default (defaultClearance). Leaving the page, OK and Apply send defaultClearance and the checked
 * clearances packed as selectedClearanceList; OK and Apply then set them (GamsBroker).
 */
public final class SecurityUserClearancesPage_jsp extends org.apache.jasper.runtime.HttpJspBase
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
      // The script walks every form element and keeps the values of checked boxes named clearance,
      // in page order. It then stores pack of them in selectedClearanceList, so a box left
      // unchecked drops that clearance from what is posted.
      JSPConduit c = NDSPasswordPage_jsp.open(request, response, out, "NMAS.Page.SecurityUserClearancesPage",
          "   var a = [];\n   for (var i = 0; i < f.elements.length; i++)\n"
          + "      if (f.elements[i].name == \"clearance\" && f.elements[i].checked) a.push(f.elements[i].value);\n"
          + "   f.selectedClearanceList.value = pack(a);\n");
      // Compared with each key below to mark the selected option; when it matches no key, no
      // option carries selected and the leading blank option shows.
      String current = c.var("defaultClearance");
      StringBuilder options = new StringBuilder("<OPTION value=\"\"></OPTION>"), boxes = new StringBuilder();
      // authorizedClearances is read first, so held clearances come before the others in both the
      // drop-down and the boxes; a key present in both lists would appear twice.
      for (String list : new String[] { "authorizedClearances", "availableClearances" }) {
        KVPairList pairs = (KVPairList) request.getAttribute(list);
        for (int i = 0; pairs != null && i < pairs.size(); i++) {
          String name = pairs.getKVPair(i).getKey();
          options.append("<OPTION value=\"" + JSPConduit.toTag(name) + "\"" + (name.equals(current) ? " selected" : "") + ">"
                         + JSPConduit.toDisplay(pairs.getKVPair(i).getValue()) + "</OPTION>");
          // Only entries of authorizedClearances start checked. For example, with authorized {A}
          // and available {B}, A is checked and B is not, while both are offered as the default.
          boxes.append("<INPUT type=checkbox name=\"clearance\" value=\"" + JSPConduit.toTag(name) + "\""
                       + (list.equals("authorizedClearances") ? " checked" : "") + "> " + JSPConduit.toDisplay(pairs.getKVPair(i).getValue()) + "<BR>\n");
        }
      }
      out.write("<INPUT type=hidden name=\"selectedClearanceList\" value=\"PP\">\n<TABLE border=0 cellpadding=3>\n"
                + "<TR><TD valign=top>" + JSPConduit.toDisplay(c.string("NMAS.UserClearances.Authorized")) + "</TD><TD>" + boxes + "</TD></TR>\n"
                + NDSPasswordPage_jsp.row(c, "NMAS.UserClearances.Default", "<SELECT name=\"defaultClearance\">" + options + "</SELECT>")
                + "</TABLE>\n" + NDSPasswordPage_jsp.close());
    } catch (Throwable t) {
      // SkipPageException marks a page that stopped on purpose, so it is neither cleared nor
      // reported. Anything else discards the buffered partial output and goes to
      // handlePageException.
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
