/*
 * Fills the login sequence form from numbered conduit variables. The authorized names go into a
 * set, then one pass over the listed sequences builds the default drop-down and the check boxes
 * together; the default is added on its own if the list lacks it. On submit, the script given to
 * NDSPasswordPage_jsp.open rebuilds the numbered AuthorizedSequences fields from the ticked boxes
 * inside the empty authorized DIV written at the end.
 */
package org.apache.jsp.portal.modules.NMAS.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

/**
 * Servlet for NMAS/UserSequencesPage.jsp, the user book's page "Login sequences" (NMAS.UserSequencesPage): the tree's
 * sequences (LoginSequences.count, LoginSequences.<i>), the user's default (DefaultLoginSequence, "<no default>" when
 * none), whether he is held to the authorized ones (Restrict) and those (AuthorizedSequences.count / .<i>).
 * Leaving the page, OK and Apply send DefaultLoginSequence, RestrictSequences when checked and the checked sequences
 * as AuthorizedSequences.count / .<i> (UserSequencesPage.saveData).
 */
public final class UserSequencesPage_jsp extends org.apache.jasper.runtime.HttpJspBase
 implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Never assigned in this class, so getDependants always returns null.
   */
  private static java.util.Vector dependants;

  public java.util.List getDependants() {
    return dependants;
  }

  /**
   * Reads name.count as an int: an empty value counts as zero, and a non-numeric one throws
   * NumberFormatException, which ends in handlePageException. It is called in the loop conditions
   * below, so it is re-read on every pass.
   */
  private static int count(JSPConduit c, String name) {
    return c.var(name + ".count").length() == 0 ? 0 : Integer.parseInt(c.var(name + ".count"));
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
      // The script clears the DIV first so a second run leaves no stale fields. For example,
      // ticking B and D yields AuthorizedSequences.0=B, AuthorizedSequences.1=D and
      // AuthorizedSequences.count=2; with nothing ticked, only a count of 0 is sent.
      JSPConduit c = NDSPasswordPage_jsp.open(request, response, out, "NMAS.Page.UserSequencesPage",
          "   var d = document.getElementById(\"authorized\"), n = 0;\n   d.innerHTML = \"\";\n"
          + "   for (var i = 0; i < f.elements.length; i++)\n"
          + "      if (f.elements[i].name == \"sequence\" && f.elements[i].checked)\n"
          + "      {\n         var e = document.createElement(\"INPUT\");\n         e.type = \"hidden\";\n"
          + "         e.name = \"AuthorizedSequences.\" + n++;\n         e.value = f.elements[i].value;\n         d.appendChild(e);\n      }\n"
          + "   var e = document.createElement(\"INPUT\");\n   e.type = \"hidden\";\n   e.name = \"AuthorizedSequences.count\";\n"
          + "   e.value = n;\n   d.appendChild(e);\n");
      String current = c.var("DefaultLoginSequence");
      // A set makes the checked test below one lookup per sequence; duplicate authorized names
      // collapse into one entry.
      java.util.Set<String> authorized = new java.util.HashSet<String>();
      for (int i = 0; i < count(c, "AuthorizedSequences"); i++)
        authorized.add(c.var("AuthorizedSequences." + i));
      StringBuilder options = new StringBuilder(), boxes = new StringBuilder();
      boolean listed = false;
      for (int i = 0; i < count(c, "LoginSequences"); i++) {
        String name = c.var("LoginSequences." + i);
        listed |= name.equals(current);
        options.append("<OPTION value=\"" + JSPConduit.toTag(name) + "\"" + (name.equals(current) ? " selected" : "") + ">"
                       + JSPConduit.toDisplay(name) + "</OPTION>");
        boxes.append("<INPUT type=checkbox name=\"sequence\" value=\"" + JSPConduit.toTag(name) + "\""
                     + (authorized.contains(name) ? " checked" : "") + "> " + JSPConduit.toDisplay(name) + "<BR>\n");
      }
      // When the default matches no listed sequence, including when none is set, it is placed
      // first and selected so the form posts it back unchanged.
      if (!listed)
        options.insert(0, "<OPTION value=\"" + JSPConduit.toTag(current) + "\" selected>" + JSPConduit.toDisplay(current) + "</OPTION>");
      // The authorized DIV must stay in the page, since the script looks it up by id to hold the
      // hidden fields. RestrictSequences is posted only when ticked.
      out.write("<TABLE border=0 cellpadding=3>\n"
                + NDSPasswordPage_jsp.row(c, "NMAS.UserSequences.Default", "<SELECT name=\"DefaultLoginSequence\">" + options + "</SELECT>")
                + "<TR><TD colspan=2><INPUT type=checkbox name=\"RestrictSequences\" value=\"true\""
                + ("true".equals(c.var("Restrict")) ? " checked" : "") + "> "
                + JSPConduit.toDisplay(c.string("NMAS.UserSequences.Restrict")) + "</TD></TR>\n"
                + "<TR><TD valign=top>" + JSPConduit.toDisplay(c.string("NMAS.UserSequences.Authorized")) + "</TD><TD>" + boxes
                + "</TD></TR>\n</TABLE>\n<DIV id=\"authorized\"></DIV>\n" + NDSPasswordPage_jsp.close());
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
