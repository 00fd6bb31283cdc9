/*
 * Builds every step with one helper, list, which turns the Task.kind.* variables the task put into
 * a form of radio buttons or check boxes posting to the next state. The branch is chosen from the
 * task name, taken from taskId, and from nextState, so one page serves the business, service,
 * binding and tModel deletes.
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
 * Servlet for UDDI/Delete.jsp, the page of the delete tasks of UDDI.xml (merge and error template), for the task of
 * the request (taskId) and the step just run (nextState): the user's businesses (Task.Business.Name.i,
 * Task.Business.Key.i) or tModels (Task.TModel.*) to tick and delete (deleteBE, deleteTM: nameIndexes). Services and
 * bindings are reached by steps (they start at showBEs, the initial-state of UDDI.xml): showBEs lists the
 * businesses to choose one (combo, or combo1 for the bindings), showBSInBE its services (Task.Service.*) to tick
 * (deleteBS: nameIndexes) or to choose one (combo2), showBTInBS its bindings (Task.Binding.Key.i,
 * Task.Binding.Description.i) to tick (deleteBT: DisplayBinding). Then the task's message.
 */
public final class Delete_jsp extends org.apache.jasper.runtime.HttpJspBase
 implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Never assigned here, so getDependants returns null.
   */
  private static java.util.Vector dependants;

  public java.util.List getDependants() {
    return dependants;
  }

  /** A form posting state with one input of type and name per Task.kind.Key.i, labelled with its name, description or key. */
  static String list(JSPConduit c, String task, String state, String kind, String type, String name, String button) {
    String s = Settings_jsp.form(task, "UDDI.Delete", state);
    // With Count 0 the form holds only the submit button.
    for (int i = 0; i < c.toInt("Task." + kind + ".Count"); i++) {
      // The label joins name and description. If both are empty, the key is shown. Example: name
      // Shop with no description shows Shop, and neither shows the key.
      String key = c.var("Task." + kind + ".Key." + i), label = c.var("Task." + kind + ".Name." + i) + c.var("Task." + kind + ".Description." + i);
      // Every input posts the key as its value, not the index. Only a radio list preselects its
      // first entry, so check boxes all start clear.
      s += "<INPUT type=" + type + " name=\"" + name + "\" value=\"" + JSPConduit.toTag(key) + "\"" + (type.equals("radio") && i == 0 ? " checked" : "") + "> "
          + JSPConduit.toDisplay(label.length() > 0 ? label : key) + "<BR>\n";
    }
    return s + "<INPUT type=submit value=\"" + button + "\">\n</FORM>\n";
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
      // Drops the first five characters, the UDDI. prefix that the Find page's links add, so
      // UDDI.DeleteServiceTask gives DeleteServiceTask.
      String t = c.var("taskId").substring(5), state = c.var("nextState");
      // Only the service delete stops at the services. Every other stepped delete goes on to the
      // bindings.
      boolean bs = t.equals("DeleteServiceTask");
      out.write(Settings_jsp.head(c, t));
      // States are compared case-sensitively here. The tModel test must precede the plain
      // initialState test, which lists businesses. At showBEs the chosen business is posted as
      // combo for service deletes and as combo1 otherwise.
      if (state.equals("initialState") && t.equals("DeleteTModelTask"))
        out.write(list(c, t, "deleteTM", "TModel", "checkbox", "nameIndexes", "Delete"));
      else if (state.equals("initialState"))
        out.write(list(c, t, "deleteBE", "Business", "checkbox", "nameIndexes", "Delete"));
      else if (state.equals("showBEs"))
        out.write(list(c, t, "showBSInBE", "Business", "radio", bs ? "combo" : "combo1", "Services"));
      else if (state.equals("showBSInBE") && bs)
        out.write(list(c, t, "deleteBS", "Service", "checkbox", "nameIndexes", "Delete"));
      else if (state.equals("showBSInBE"))
        out.write(list(c, t, "showBTInBS", "Service", "radio", "combo2", "Bindings"));
      else if (state.equals("showBTInBS"))
        out.write(list(c, t, "deleteBT", "Binding", "checkbox", "DisplayBinding", "Delete"));
      // Reached for every state. A state that no branch matches shows only the head.
      out.write("</BODY>\n</HTML>\n");
    } catch (Throwable t) {
      // SkipPageException ends quietly. Anything else clears unflushed output and goes to the page
      // context.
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
