/*
 * Writes a standalone page whose form posts the sequence's type and its two method lists back to
 * the task with TaskAction Navigate. Both lists are rendered by methods as check boxes. On submit,
 * pack turns the ticked boxes of each list into one packed string in a hidden field, and the
 * button pressed is told apart by the value of Frame_Hidden_PB_Navigation.
 */
package org.apache.jsp.portal.modules.NMAS.skins.default_.devices.default_;

import com.novell.plugin.imanutil.KVPairList;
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
 * Servlet for NMAS/WizardPage_LoginSequence_Name.jsp, the page that edits a login sequence
 * (WizardPage_LoginSequence_Name): its type (sequenceType AND / OR) and its login and post login methods, posted
 * packed (P:name:nameP) as selectedLoginMethods and selectedPostLoginMethods with OK or Cancel (Navigate).
 */
public final class WizardPage_005fLoginSequence_005fName_jsp extends org.apache.jasper.runtime.HttpJspBase
 implements org.apache.jasper.runtime.JspSourceDependent {

  private static java.util.Vector dependants;

  public java.util.List getDependants() {
    return dependants;
  }

  /** A check box per method of the lists, the selected ones first (in sequence order) and checked. */
  private static String methods(HttpServletRequest request, String list, String box) {
    StringBuffer sb = new StringBuffer();
    // Pass 0 reads the _selected attribute and pass 1 the _available one, so the order of the
    // boxes follows the two attributes; a missing attribute is skipped.
    for (int s = 0; s < 2; s++) {
      KVPairList pairs = (KVPairList) request.getAttribute(list + (s == 0 ? "_selected" : "_available"));
      // Here the pair's value becomes the posted box value and its key the label shown.
      for (int i = 0; pairs != null && i < pairs.size(); i++)
        sb.append("<INPUT type=\"checkbox\" name=\"").append(box).append("\" value=\"")
          .append(JSPConduit.toTag(pairs.getKVPair(i).getValue())).append("\"").append(s == 0 ? " checked>" : ">")
          .append(JSPConduit.toDisplay(pairs.getKVPair(i).getKey())).append("<BR>\n");
    }
    return sb.toString();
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
      // The active page's object name serves as both the TITLE and the heading.
      String title = JSPConduit.toDisplay(((UIContext) request.getAttribute("uiContext")).getActivePage().getObjectName());
      // Only the exact string AND selects AND; any other or missing sequenceType shows OR
      // selected.
      boolean and = "AND".equals(c.var("sequenceType"));
      // packed wraps a lone matching element in an array, since a single box has no length, and
      // returns PP when the form has no element of that name. Ticked values are URI-encoded and
      // joined with colons, so ticking a b and c gives P:a%20b:cP, and a colon inside a value
      // cannot clash with the separators. pack fills both hidden fields, which start as PP, and
      // returns true so the submission goes on. The two submit buttons share one name, so the
      // pressed one posts okButton or cancelButton.
      out.write("<HTML>\n<HEAD><TITLE>" + title + "</TITLE>\n<SCRIPT>\n"
                + "function packed(f, n)\n{\n   var e = f.elements[n], s = 'P';\n   if (!e) return 'PP';\n"
                + "   if (e.length == undefined) e = [e];\n"
                + "   for (var i = 0; i < e.length; i++) if (e[i].checked) s += ':' + encodeURIComponent(e[i].value);\n"
                + "   return s + 'P';\n}\n"
                + "function pack(f)\n{\n   f.selectedLoginMethods.value = packed(f, 'loginMethod');\n"
                + "   f.selectedPostLoginMethods.value = packed(f, 'postLoginMethod');\n   return true;\n}\n"
                + "</SCRIPT>\n</HEAD>\n<BODY>\n<H3>" + title + "</H3>\n" + Page_005fLoginMethods_jsp.message(c)
                + "<FORM name=\"LoginSequence\" method=\"post\" action=\"webacc\" onSubmit=\"return pack(this)\">\n"
                + "<INPUT type=\"hidden\" name=\"taskId\" value=\"" + JSPConduit.toTag(c.var("taskId")) + "\">\n"
                + "<INPUT type=\"hidden\" name=\"PanelID\" value=\"" + JSPConduit.toTag(c.var("PanelID")) + "\">\n"
                + "<INPUT type=\"hidden\" name=\"TaskAction\" value=\"Navigate\">\n"
                + "<INPUT type=\"hidden\" name=\"selectedLoginMethods\" value=\"PP\">\n"
                + "<INPUT type=\"hidden\" name=\"selectedPostLoginMethods\" value=\"PP\">\n"
                + "<P>Grade: " + c.varToDisplay("sequenceGrade") + "</P>\n"
                + "<P>Type: <SELECT name=\"sequenceType\"><OPTION value=\"AND\"" + (and ? " selected" : "") + ">AND</OPTION>"
                + "<OPTION value=\"OR\"" + (and ? "" : " selected") + ">OR</OPTION></SELECT></P>\n"
                + "<P>Login methods:<BR>\n" + methods(request, "loginMethods", "loginMethod") + "</P>\n"
                + "<P>Post login methods:<BR>\n" + methods(request, "postLoginMethods", "postLoginMethod") + "</P>\n"
                + "<P><BUTTON type=\"submit\" name=\"Frame_Hidden_PB_Navigation\" value=\"okButton\">OK</BUTTON>\n"
                + "<BUTTON type=\"submit\" name=\"Frame_Hidden_PB_Navigation\" value=\"cancelButton\">Cancel</BUTTON></P>\n"
                + "</FORM>\n</BODY>\n</HTML>\n");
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
