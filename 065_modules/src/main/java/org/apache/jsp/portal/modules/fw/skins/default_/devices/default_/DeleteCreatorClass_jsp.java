/*
 * Builds a single-select list of classes from indexed conduit values. It posts the chosen class
 * name to the running task with dev.GenConf as merge and dev.GenErr as error. Only the FwResources
 * table is loaded before the strings are read.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

/**
 * Servlet for fw/DeleteCreatorClass.jsp, the page of com.novell.emframe.fw.DeleteCreatorClassTask (task
 * fw.DeleteCreatorClass): the classes that have a creator registered (Sch_ClassList.Count, Sch_ClassList.displayname.N
 * and .name.N); OK removes the chosen one from the creation list (nextState=deleteFromCreationList, SelectedClass).
 */
public final class DeleteCreatorClass_jsp extends org.apache.jasper.runtime.HttpJspBase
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

      c.stringTable("FwResources");
      // The count is read first because it controls both the option loop and whether the Delete
      // button is disabled.
      int count = c.toInt("Sch_ClassList.Count");
      out.write("<HTML>\n<HEAD><TITLE>" + JSPConduit.toHTML(c.string("Dev.Task.DeleteCreatorClass")) + "</TITLE>\n"
          + "<LINK rel=\"stylesheet\" href=\"" + c.getModulesUrl() + "/dev/css/hf_style.css\"></HEAD>\n<BODY>\n<H3>"
          + JSPConduit.toHTML(c.string("Dev.Task.DeleteCreatorClass")) + "</H3>\n<FORM name=\"DeleteCreatorClassForm\" method=post action=\"webacc\">\n"
          + "<INPUT type=hidden name=\"taskId\" value=\"" + JSPConduit.toHTML(c.var("taskId")) + "\">\n"
          + "<INPUT type=hidden name=\"nextState\" value=\"deleteFromCreationList\">\n<INPUT type=hidden name=\"merge\" value=\"dev.GenConf\">\n"
          + "<INPUT type=hidden name=\"error\" value=\"dev.GenErr\">\n<P>" + JSPConduit.toHTML(c.string("DeleteCreator.instructions")) + "</P>\n"
          + "<SELECT name=\"SelectedClass\" size=10>\n");
      // Each value is a class name and each text a display name, both taken from the same index
      // from 0 to count-1. The first option is pre-selected, so a non-empty list always posts a
      // SelectedClass even if the user clicks nothing.
      for (int i = 0; i < count; i++)
        out.write("<OPTION value=\"" + JSPConduit.toHTML(c.var("Sch_ClassList.name." + i)) + "\"" + (i == 0 ? " selected" : "") + ">"
            + JSPConduit.toHTML(c.var("Sch_ClassList.displayname." + i)) + "\n");
      // With a count of zero the select is empty and Delete is written disabled, so the form
      // cannot post deleteFromCreationList without a class. A count of 3, for example, gives three
      // options with the first selected and an enabled button.
      out.write("</SELECT><BR><INPUT type=submit value=\"" + JSPConduit.toHTML(c.string("General.Delete")) + "\"" + (count == 0 ? " disabled" : "") + ">\n"
          + "</FORM>\n</BODY>\n</HTML>\n");
    } catch (Throwable t) {
      // Any failure except SkipPageException discards buffered output before the page context
      // handles it.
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
