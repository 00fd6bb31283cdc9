/*
 * Writes the simple password form between NDSPasswordPage_jsp.open and close: a pair of radios for
 * set and remove, the new password twice, an optional old password and a force-change box. All of
 * these inputs are disabled together when the viewer may not write. The hidden doNothing field
 * starts as true, and the script given to open flips it to false only when there is something to
 * send, so an untouched page changes nothing.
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
 * Servlet for NMAS/SimplePasswordPage.jsp, the user book's page "Simple password" (NMAS.SimplePasswordPage,
 * SimplePswd): the viewer's rights (HasWriteRights, HasAdminRights: only who lacks them gives the old password
 * OldSimplePswd). When doNothing is "false" (a password typed or remove chosen), leaving the page, OK or Apply send
 * SetSimplePassword "set" with SimplePswd, ConfirmSimplePswd and ForceSimplePswdChange "on", or "remove".
 */
public final class SimplePasswordPage_jsp extends org.apache.jasper.runtime.HttpJspBase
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
      // The arguments follow JspFactory.getPageContext: no error page URL, a session, an
      // 8192-character buffer and autoflush.
      jspPageContext = factory.getPageContext(this, request, response, null, true, 8192, true);
      out = jspPageContext.getOut();
      // The script reads SetSimplePassword[1], the second radio in page order, which is the remove
      // radio written last below; reordering the radios would make it test set instead. Text typed
      // only in the old password field leaves doNothing true.
      JSPConduit c = NDSPasswordPage_jsp.open(request, response, out, "NMAS.Page.SimplePasswordPage",
          "   f.doNothing.value = (f.SetSimplePassword[1].checked || f.SimplePswd.value != \"\" || f.ConfirmSimplePswd.value != \"\") ? \"false\" : \"true\";\n");
      // Only the exact value false disables the inputs; a missing or other value leaves them
      // enabled, and browsers leave disabled inputs out of the submission.
      String disabled = "false".equals(c.var("HasWriteRights")) ? " disabled" : "";
      // The old password row is left out only when HasAdminRights is exactly the string true; any
      // other value, including a missing one, shows it.
      out.write("<INPUT type=hidden name=\"doNothing\" value=\"true\">\n<TABLE border=0 cellpadding=3>\n"
                + "<TR><TD colspan=2><INPUT type=radio name=\"SetSimplePassword\" value=\"set\" checked" + disabled + "> "
                + JSPConduit.toDisplay(c.string("NMAS.SimplePassword.Set")) + "</TD></TR>\n"
                + ("true".equals(c.var("HasAdminRights")) ? ""
                   : NDSPasswordPage_jsp.row(c, "NMAS.Password.Old", "<INPUT type=password name=\"OldSimplePswd\" size=30" + disabled + ">"))
                + NDSPasswordPage_jsp.row(c, "NMAS.Password.New", "<INPUT type=password name=\"SimplePswd\" size=30" + disabled + ">")
                + NDSPasswordPage_jsp.row(c, "NMAS.Password.Confirm", "<INPUT type=password name=\"ConfirmSimplePswd\" size=30" + disabled + ">")
                + "<TR><TD colspan=2><INPUT type=checkbox name=\"ForceSimplePswdChange\" value=\"on\"" + disabled + "> "
                + JSPConduit.toDisplay(c.string("NMAS.SimplePassword.ForceChange")) + "</TD></TR>\n"
                + "<TR><TD colspan=2><INPUT type=radio name=\"SetSimplePassword\" value=\"remove\"" + disabled + "> "
                + JSPConduit.toDisplay(c.string("NMAS.SimplePassword.Remove")) + "</TD></TR>\n</TABLE>\n" + NDSPasswordPage_jsp.close());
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
