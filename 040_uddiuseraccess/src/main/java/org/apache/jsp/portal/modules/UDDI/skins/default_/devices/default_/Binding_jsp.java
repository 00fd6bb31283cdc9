/*
 * Renders one step of the binding wizard per request. It reads nextState from the JSPConduit,
 * writes the shared head, then writes a form whose posted state names the following step, and
 * closes the page. Each submit returns as the next request's nextState, so the steps run as a
 * chain from initialState through showBusinesses, showServices and createBinding to
 * saveAccessPoint. Any failure goes to the page context's exception handling.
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
 * Servlet for UDDI/Binding.jsp, the page of UDDI.ModifyBindingTask (merge and error template in UDDI.xml), by the
 * step just run (nextState), each form posting taskType=createBinding: showBusinesses lists the user's businesses
 * (beInfos.Name.i) to choose one (businessIndex), showServices its services (bsInfos.Name.i, bsInfos.ServiceKey.i)
 * to choose one (createBinding: serviceKey); then the access point and its URL type (saveAccessPoint, which
 * publishes the binding and gives bindingKey), then the published URL and keys.
 */
public final class Binding_jsp extends org.apache.jasper.runtime.HttpJspBase
 implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Never assigned here, so getDependants returns null.
   */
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
      // Asks for a session, an 8 KB buffer and autoflush. The buffer is what lets the error path
      // discard partial output.
      jspPageContext = factory.getPageContext(this, request, response, null, true, 8192, true);
      out = jspPageContext.getOut();
      JSPConduit c = JSPConduit.getJSPConduit(request);
      // States are compared ignoring case. type is the hidden taskType field that every form on
      // this page carries.
      String state = c.var("nextState"), t = "ModifyBindingTask", tpl = "UDDI.Binding", type = "<INPUT type=hidden name=\"taskType\" value=\"createBinding\">\n";
      out.write(Settings_jsp.head(c, t));
      // An unknown state, or saveAccessPoint without a bindingKey, writes only the head and the
      // closing tags.
      if (state.equalsIgnoreCase("initialState")) {
        out.write(Settings_jsp.form(t, tpl, "showBusinesses") + type + "<INPUT type=submit value=\"Businesses\">\n</FORM>\n");
      } else if (state.equalsIgnoreCase("showBusinesses")) {
        out.write(Settings_jsp.form(t, tpl, "showServices") + type);
        // The count is read on every loop test. The index i is posted as businessIndex, and the
        // first entry is preselected, so a submit without a choice sends 0.
        for (int i = 0; i < c.toInt("beInfos.Count"); i++)
          out.write("<INPUT type=radio name=\"businessIndex\" value=\"" + i + "\"" + (i == 0 ? " checked" : "") + "> " + JSPConduit.toDisplay(c.var("beInfos.Name." + i)) + "<BR>\n");
        out.write("<INPUT type=submit value=\"Services\">\n</FORM>\n");
      } else if (state.equalsIgnoreCase("showServices")) {
        out.write(Settings_jsp.form(t, tpl, "createBinding") + type);
        // The radio value is the service key itself, escaped for an attribute by toTag. The label
        // joins the name and key before toDisplay escapes it.
        for (int i = 0; i < c.toInt("bsInfos.Count"); i++)
          out.write("<INPUT type=radio name=\"serviceKey\" value=\"" + JSPConduit.toTag(c.var("bsInfos.ServiceKey." + i)) + "\"" + (i == 0 ? " checked" : "") + "> "
              + JSPConduit.toDisplay(c.var("bsInfos.Name." + i) + " (" + c.var("bsInfos.ServiceKey." + i) + ")") + "<BR>\n");
        out.write("<INPUT type=submit value=\"New binding\">\n</FORM>\n");
      } else if (state.equalsIgnoreCase("createBinding")) {
        // URLType is a fixed list of seven options, and none is marked, so http is selected by
        // default.
        out.write(Settings_jsp.form(t, tpl, "saveAccessPoint") + type + "Access point <INPUT type=text name=\"accessPoint\" size=40> <SELECT name=\"URLType\">"
            + "<OPTION>http</OPTION><OPTION>https</OPTION><OPTION>mailto</OPTION><OPTION>ftp</OPTION><OPTION>fax</OPTION><OPTION>phone</OPTION><OPTION>other</OPTION></SELECT>"
            + " <INPUT type=submit value=\"Publish\">\n</FORM>\n");
      } else if (state.equalsIgnoreCase("saveAccessPoint") && c.var("bindingKey").length() > 0) {
        // Reached only when bindingKey is non-empty, so a publish that gave no key shows no
        // confirmation.
        out.write("<P>Published: " + JSPConduit.toDisplay(c.var("URL")) + " (" + JSPConduit.toDisplay(c.var("bindingKey")) + ") in service "
            + JSPConduit.toDisplay(c.var("serviceKey")) + "</P>\n");
      }
      out.write("</BODY>\n</HTML>\n");
    } catch (Throwable t) {
      // SkipPageException means the page chose to stop, so it is not handled as an error.
      if (!(t instanceof SkipPageException)) {
        // Output that is buffered but not yet flushed is dropped before the exception is handled.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (jspPageContext != null) jspPageContext.handlePageException(t);
      }
    } finally {
      // Runs on every path to return the page context to the factory. It is skipped only if the
      // factory was never obtained.
      if (factory != null) factory.releasePageContext(jspPageContext);
    }
  }
}
