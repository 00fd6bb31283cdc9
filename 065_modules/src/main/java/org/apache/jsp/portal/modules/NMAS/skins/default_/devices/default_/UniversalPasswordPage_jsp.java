/*
 * Writes a complete standalone HTML page instead of using a shared opener. A form posts to webacc
 * carrying the task id, the container and the chosen state. The two buttons are plain buttons that
 * call doSet, which checks the container field in the browser, copies the state into nextState and
 * only then submits.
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
 * Servlet for NMAS/UniversalPasswordPage.jsp, the page of NMAS.ConfigureUniversalPasswordTask: the container
 * (eDir$target, checked to exist: checkTarget) whose universal password is switched on (nextState=setUPFlag, with
 * UPDisableSimple) or off (clearUPFlag). An empty container is refused with NMAS.ErrMsg.MissingParam.
 */
public final class UniversalPasswordPage_jsp extends org.apache.jasper.runtime.HttpJspBase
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
      // Loaded before any c.string call below, since the title and the alert text are both looked
      // up in this table.
      c.stringTable("NMASResources");
      // Looked up once and used for both the TITLE element and the H3 heading.
      String title = JSPConduit.toDisplay(c.string("NMAS.Task.ConfigureUniversalPasswordTask"));
      // The alert message goes through toScript because it sits inside a single-quoted JavaScript
      // string, and an empty container returns from doSet without submitting. checkTarget is
      // posted as true from every submit of this form. UPDisableSimple is sent only when its box
      // is ticked; unticked, the field is absent from the post.
      out.write("<HTML>\n<HEAD><TITLE>" + title + "</TITLE>\n<SCRIPT language=\"JavaScript\">\n"
                + "function doSet(state) {\n  var f = document.UPForm;\n"
                + "  if (f['eDir$target'].value.length == 0) { alert('" + JSPConduit.toScript(c.string("NMAS.ErrMsg.MissingParam")) + "'); return; }\n"
                + "  f.nextState.value = state; f.submit();\n}\n</SCRIPT></HEAD>\n<BODY>\n<H3>" + title + "</H3>\n"
                + Page_005fLoginMethods_jsp.message(c)
                + "<FORM name=\"UPForm\" method=\"post\" action=\"webacc\">\n"
                + "<INPUT type=\"hidden\" name=\"taskId\" value=\"" + JSPConduit.toTag(c.var("taskId")) + "\">\n"
                + "<INPUT type=\"hidden\" name=\"nextState\" value=\"\">\n"
                + "<INPUT type=\"hidden\" name=\"checkTarget\" value=\"true\">\n"
                + "<P>Container: <INPUT type=\"text\" name=\"eDir$target\" size=\"40\" value=\"" + JSPConduit.toTag(c.var("eDir$target")) + "\"></P>\n"
                + "<P><INPUT type=\"checkbox\" name=\"UPDisableSimple\" value=\"true\"> Do not synchronize the simple password</P>\n"
                + "<P><INPUT type=\"button\" name=\"enable\" value=\"Enable\" onclick=\"doSet('setUPFlag')\">\n"
                + "<INPUT type=\"button\" name=\"disable\" value=\"Disable\" onclick=\"doSet('clearUPFlag')\"></P>\n"
                + "</FORM>\n</BODY>\n</HTML>\n");
    } catch (Throwable t) {
      if (!(t instanceof SkipPageException)) {
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (jspPageContext != null) jspPageContext.handlePageException(t);
      }
    } finally {
      // Releasing in finally gives the page context back whether the page was written or failed.
      if (factory != null) factory.releasePageContext(jspPageContext);
    }
  }
}
