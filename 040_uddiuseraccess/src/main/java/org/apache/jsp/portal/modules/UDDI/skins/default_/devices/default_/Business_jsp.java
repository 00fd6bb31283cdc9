/*
 * Renders one step of the business editor per request. It reads nextState and the task type from
 * the JSPConduit, writes the shared head, then writes the forms for that step. Each form names its
 * follow-up state, and the task's results for that state come back as conduit variables that the
 * next render reads.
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
 * Servlet for UDDI/Business.jsp, the page of UDDI.ModifyBusinessTask (merge and error template in UDDI.xml), by the
 * step just run (nextState): the first step of a new business asks for its name and language (saveFirstName, which
 * publishes it and gives businessKey); the first step of taskType=modifyBusiness lists the user's businesses
 * (beInfos.Name.i, businessIndex i: modifyBusiness); a chosen business offers its names (showNames) and the save;
 * the names (Task.Name.i, Task.Name.Language.i) can each be changed or one added (saveName: modType, modIndex, name,
 * language); save shows the task's message.
 */
public final class Business_jsp extends org.apache.jasper.runtime.HttpJspBase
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
      jspPageContext = factory.getPageContext(this, request, response, null, true, 8192, true);
      out = jspPageContext.getOut();
      JSPConduit c = JSPConduit.getJSPConduit(request);
      // t is always prefixed with "Modify" for the head and every form, so all steps post to
      // ModifyBusinessTask.
      String state = c.var("nextState"), t = "BusinessTask", tpl = "UDDI.Business";
      out.write(Settings_jsp.head(c, "Modify" + t));
      // Must come before the plain initialState test, which would otherwise also catch the start
      // of a modify and show the new-business form instead.
      if (state.equalsIgnoreCase("initialState") && c.var("Task.taskType").equalsIgnoreCase("modifyBusiness")) {
        out.write(Settings_jsp.form("Modify" + t, tpl, "modifyBusiness"));
        for (int i = 0; i < c.toInt("beInfos.Count"); i++)
          out.write("<INPUT type=radio name=\"businessIndex\" value=\"" + i + "\"" + (i == 0 ? " checked" : "") + "> " + JSPConduit.toDisplay(c.var("beInfos.Name." + i)) + "<BR>\n");
        out.write("<INPUT type=submit value=\"Change\">\n</FORM>\n");
      } else if (state.equalsIgnoreCase("initialState")) {
        // A new business starts with a single name. Its key is shown only after saveFirstName
        // returns one.
        out.write(Settings_jsp.form("Modify" + t, tpl, "saveFirstName") + "Name <INPUT type=text name=\"name\"> "
            + Settings_jsp.languages(c, "en") + " <INPUT type=submit value=\"Publish\">\n</FORM>\n");
      } else if (state.equalsIgnoreCase("saveFirstName") && c.var("businessKey").length() > 0) {
        // After a successful publish, a link starts ModifyServiceTask in createService mode, so a
        // service can be added next.
        out.write("<P>Published: " + JSPConduit.toDisplay(c.var("name")) + " (" + JSPConduit.toDisplay(c.var("businessKey")) + ")</P>\n<P>"
            + Settings_jsp.link("ModifyServiceTask", "&amp;taskType=createService&amp;sort_by_name=Ascending", c.string("UDDI.Task.ModifyServiceTask")) + "</P>\n");
      } else if (state.equalsIgnoreCase("modifyBusiness") || state.equalsIgnoreCase("showNames") || state.equalsIgnoreCase("saveName")) {
        // The three editing states share one layout. The business key is printed only when the
        // task has set it.
        if (c.var("businessKey").length() > 0)
          out.write("<P>" + JSPConduit.toDisplay(c.var("businessKey")) + "</P>\n");
        // Each name gets its own form, so a save posts only that name: modType modify, its index i
        // as modIndex, the edited text and its language.
        for (int i = 0; i < c.toInt("Task.Names.Count"); i++)
          out.write(Settings_jsp.form("Modify" + t, tpl, "saveName") + "<INPUT type=hidden name=\"modType\" value=\"modify\"><INPUT type=hidden name=\"modIndex\" value=\"" + i + "\">\n"
              + "Name <INPUT type=text name=\"name\" value=\"" + JSPConduit.toTag(c.var("Task.Name." + i)) + "\"> " + Settings_jsp.languages(c, c.var("Task.Name.Language." + i))
              + " <INPUT type=submit value=\"Change\">\n</FORM>\n");
        // Right after a business is chosen, a Names button is shown. Once showNames or saveName
        // has run, a form for adding one new name takes its place.
        if (!state.equalsIgnoreCase("modifyBusiness"))
          out.write(Settings_jsp.form("Modify" + t, tpl, "saveName") + "<INPUT type=hidden name=\"modType\" value=\"add\">\nName <INPUT type=text name=\"name\"> "
              + Settings_jsp.languages(c, "en") + " <INPUT type=submit value=\"Add\">\n</FORM>\n");
        else
          out.write(Settings_jsp.form("Modify" + t, tpl, "showNames") + "<INPUT type=submit value=\"Names\">\n</FORM>\n");
        // Save is offered in every editing state and posts the state save.
        out.write(Settings_jsp.form("Modify" + t, tpl, "save") + "<INPUT type=submit value=\"Save\">\n</FORM>\n");
      }
      out.write("</BODY>\n</HTML>\n");
    } catch (Throwable t) {
      // Same as the other pages: SkipPageException ends quietly, and anything else clears
      // unflushed output and goes to the page context.
      if (!(t instanceof SkipPageException)) {
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (jspPageContext != null) jspPageContext.handlePageException(t);
      }
    } finally {
      // Always returns the page context to the factory, once one was obtained.
      if (factory != null) factory.releasePageContext(jspPageContext);
    }
  }
}
