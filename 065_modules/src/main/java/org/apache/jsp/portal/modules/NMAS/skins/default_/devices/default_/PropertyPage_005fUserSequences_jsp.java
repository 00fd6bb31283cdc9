/*
 * Renders the user book's login sequences page. The head and book fields come from
 * NDSPasswordPage_jsp.open, followed by an inline frame that loads NMAS.SelectLoginSequenceTask
 * for the target user, and then close. The framed page posts its own forms, so this page's form
 * holds only the fields that open writes.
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
 * Servlet for NMAS/PropertyPage_UserSequences.jsp, the user book's page "Allowed login sequences"
 * (NMAS.PropertyPage_UserSequences): the page keeps itself in the session and names the user (target, URL-encoded);
 * this page holds NMAS.SelectLoginSequenceTask for that target in a frame (Page_LoginSequences of the user, which
 * hands itself to this page), whose actions save the user's default and authorized sequences; OK and Apply commit it.
 */
public final class PropertyPage_005fUserSequences_jsp extends org.apache.jasper.runtime.HttpJspBase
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
      // The empty script leaves isPageValid with nothing to check, so it always returns true.
      JSPConduit c = NDSPasswordPage_jsp.open(request, response, out, "NMAS.Page.PropertyPage_UserSequences", "");
      // target is added to the frame URL with toTag escaping only, so the conduit value must
      // already be in URL form. The frame's height is fixed at 320 pixels.
      out.write("<IFRAME name=\"UserSequences\" width=\"100%\" height=\"320\" frameborder=0 src=\"webacc?taskId=NMAS.SelectLoginSequenceTask&target="
                + JSPConduit.toTag(c.var("target")) + "\"></IFRAME>\n" + NDSPasswordPage_jsp.close());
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
