/*
 * Renders one step of the service-creation flow per request: it reads the conduit's nextState,
 * writes the shared head from Settings_jsp, then one of three bodies, and closes the page. Each
 * form here posts back with the name of the following step in nextState, so the same page is shown
 * again after every step and picks its body from that value. When no branch matches, for example
 * saveFirstName with an empty serviceKey, the page holds only the head and any GeneralMsg message
 * it carries.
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
 * Servlet for UDDI/Service.jsp, the page of UDDI.ModifyServiceTask (merge and error template in UDDI.xml), by the
 * step just run (nextState): the first step lists the user's businesses (beInfos.Name.i, beInfos.BusinessKey.i) to
 * choose the one of the new service (createService: businessKey); then its name and language (saveFirstName, which
 * publishes it and gives serviceKey).
 */
public final class Service_jsp extends org.apache.jasper.runtime.HttpJspBase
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
      // No error page URL, a session is required, an 8192-byte buffer and autoflush on. Because
      // output is buffered, the catch block below can still clear a half-written page.
      jspPageContext = factory.getPageContext(this, request, response, null, true, 8192, true);
      out = jspPageContext.getOut();
      JSPConduit c = JSPConduit.getJSPConduit(request);
      String state = c.var("nextState");
      out.write(Settings_jsp.head(c, "ModifyServiceTask"));
      // The state names are matched case-insensitively, so "createservice" selects the same body
      // as "createService".
      if (state.equalsIgnoreCase("initialState")) {
        out.write(Settings_jsp.form("ModifyServiceTask", "UDDI.Service", "createService"));
        // One radio per business; index 0 is checked, so a business is always preselected. For
        // example, beInfos.Count=2 writes two radios with BusinessKey.0 checked. A count of 0
        // writes no radio, and the form then posts without any businessKey.
        for (int i = 0; i < c.toInt("beInfos.Count"); i++)
          out.write("<INPUT type=radio name=\"businessKey\" value=\"" + JSPConduit.toTag(c.var("beInfos.BusinessKey." + i)) + "\"" + (i == 0 ? " checked" : "") + "> "
              + JSPConduit.toDisplay(c.var("beInfos.Name." + i)) + "<BR>\n");
        out.write("<INPUT type=submit value=\"New service\">\n</FORM>\n");
      } else if (state.equalsIgnoreCase("createService")) {
        // The language list preselects the option whose code is exactly "en".
        out.write(Settings_jsp.form("ModifyServiceTask", "UDDI.Service", "saveFirstName") + "Name <INPUT type=text name=\"name\"> "
            + Settings_jsp.languages(c, "en") + " <INPUT type=submit value=\"Publish\">\n</FORM>\n");
      } else if (state.equalsIgnoreCase("saveFirstName") && c.var("serviceKey").length() > 0) {
        out.write("<P>Published: " + JSPConduit.toDisplay(c.var("name")) + " (" + JSPConduit.toDisplay(c.var("serviceKey")) + ") in business "
            + JSPConduit.toDisplay(c.var("businessKey")) + "</P>\n");
      }
      out.write("</BODY>\n</HTML>\n");
    } catch (Throwable t) {
      // A SkipPageException means the page ended on purpose, so it is not handled. Any other error
      // discards the buffered partial HTML before the page context handles it.
      if (!(t instanceof SkipPageException)) {
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (jspPageContext != null) jspPageContext.handlePageException(t);
      }
    } finally {
      // Runs on every path, so the page context goes back to the factory even after an error.
      if (factory != null) factory.releasePageContext(jspPageContext);
    }
  }
}
