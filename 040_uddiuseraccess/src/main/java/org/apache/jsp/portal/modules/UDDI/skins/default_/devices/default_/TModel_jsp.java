/*
 * Renders the tModel creation flow in two steps keyed on nextState. At initialState it writes a
 * form that posts a name, taskType=createTModel and nextState=saveFirstName back to
 * UDDI.ModifyTModelTask. After saveFirstName it writes a confirmation with the new key. The head
 * and form come from Settings_jsp, so the title and message follow the same rules as on the other
 * UDDI pages.
 */
package org.apache.jsp.portal.modules.UDDI.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

/**
 * Servlet for UDDI/TModel.jsp, the page of UDDI.ModifyTModelTask (merge and error template in UDDI.xml), by the step
 * just run (nextState): the name of a new tModel (saveFirstName with taskType=createTModel, which publishes it and
 * gives tModelKey), then the published name and key.
 */
public final class TModel_jsp extends org.apache.jasper.runtime.HttpJspBase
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
      String state = c.var("nextState");
      out.write(Settings_jsp.head(c, "ModifyTModelTask"));
      if (state.equalsIgnoreCase("initialState")) {
        // taskType is added here as its own hidden field, because Settings_jsp.form writes only
        // taskId, merge, error and nextState.
        out.write(Settings_jsp.form("ModifyTModelTask", "UDDI.TModel", "saveFirstName") + "<INPUT type=hidden name=\"taskType\" value=\"createTModel\">\n"
            + "Name <INPUT type=text name=\"name\"> <INPUT type=submit value=\"Publish\">\n</FORM>\n");
      } else if (state.equalsIgnoreCase("saveFirstName") && c.var("tModelKey").length() > 0) {
        out.write("<P>Published: " + JSPConduit.toDisplay(c.var("name")) + " (" + JSPConduit.toDisplay(c.var("tModelKey")) + ")</P>\n");
      }
      out.write("</BODY>\n</HTML>\n");
    } catch (Throwable t) {
      // A SkipPageException is left alone. Any other error discards the buffered partial output
      // before the page context handles it.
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
