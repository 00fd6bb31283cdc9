/*
 * Renders step 2 of the create class wizard: three radio buttons for the class flag, a checkbox
 * for a container class, and Back and Next buttons that submit through a script. Strings come from
 * the DevResources and BaseResources tables loaded on the request's JSPConduit, and values the
 * task set are read back through its var. Before posting, the script fills the hidden merge,
 * Task.SelectedButton and ContainerFlag fields, so those fields carry the choice rather than the
 * buttons themselves.
 */
package org.apache.jsp.portal.modules.base.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

/**
 * Servlet for base/CreateClsFlags.jsp, step 2 of the create class wizard (base.CreateClassTask), which the name page
 * (base/CreateClsName.jsp) and the parent page's Back lead to: the class flags (whichButton: effective, non or
 * auxiliary, as the task's SelectedFlag gives it back) and whether the class is a container (ContainerFlag yes or no);
 * Next posts nextState getClassFlags to the parent page (base.CreateClsParent), Back to the name page.
 */
public final class CreateClsFlags_jsp extends org.apache.jasper.runtime.HttpJspBase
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
      // Both tables are loaded before any c.string lookup below.
      c.stringTable("DevResources");
      c.stringTable("BaseResources");
      // SelectedFlag chooses the checked radio; when the task set none, effective is checked.
      String flag = c.var("SelectedFlag").length() > 0 ? c.var("SelectedFlag") : "effective";
      // Each pair holds the posted value and the string key for its label.
      String[][] flags = { { "effective", "CreateClass.Flags.Effective" }, { "non", "CreateClass.Flags.Non" }, { "auxiliary", "CreateClass.Flags.Aux" } };
      // go() writes the pressed button's name and the next page's merge name into the hidden
      // fields, copies the checkbox state into ContainerFlag as yes or no, and submits. Both
      // buttons post the same nextState, so only Task.SelectedButton and merge tell them apart.
      out.write("<html>\n<head>\n<title>" + JSPConduit.toHTML(c.string("CreateClass.Title")) + "</title>\n<script>\n"
          + "function go(button, merge) {\n  var f = document.ClassFlagsForm;\n  f.elements['Task.SelectedButton'].value = button;\n"
          + "  f.merge.value = merge;\n  f.ContainerFlag.value = f.ContainerBox.checked ? 'yes' : 'no';\n  f.submit();\n}\n"
          + "function nextSelected() { go('nextSelected', 'base.CreateClsParent'); }\n"
          + "function previousSelected() { go('previousSelected', 'base.CreateClsName'); }\n</script>\n</head>\n<body>\n"
          + "<h3>" + JSPConduit.toHTML(c.string("CreateClass.Title")) + "</h3>\n<p>" + JSPConduit.toHTML(c.string("Schema.Step2")) + " "
          + JSPConduit.toHTML(c.string("CreateClass.Instr2")) + "</p>\n"
          + "<form name=\"ClassFlagsForm\" method=\"post\" action=\"webacc\">\n"
          + "<input type=\"hidden\" name=\"taskId\" value=\"" + JSPConduit.toTag(c.var("taskId")) + "\">\n"
          + "<input type=\"hidden\" name=\"merge\" value=\"\">\n<input type=\"hidden\" name=\"error\" value=\"dev.GenErr\">\n"
          + "<input type=\"hidden\" name=\"nextState\" value=\"getClassFlags\">\n"
          + "<input type=\"hidden\" name=\"Task.SelectedButton\" value=\"\">\n<input type=\"hidden\" name=\"ContainerFlag\" value=\"no\">\n");
      // The match ignores case, so a SelectedFlag of "Non" still checks the non radio. A value
      // matching none of the three leaves every radio unchecked.
      for (int i = 0; i < flags.length; i++)
        out.write("<input type=\"radio\" name=\"whichButton\" value=\"" + flags[i][0] + "\"" + (flags[i][0].equalsIgnoreCase(flag) ? " checked" : "")
            + "> " + JSPConduit.toHTML(c.string(flags[i][1])) + "<br>\n");
      // The box starts checked only when ContainerFlag is yes, in any case. The hidden
      // ContainerFlag starts at no, and only go() updates it from the box, so the task reads yes
      // or no from that field rather than from ContainerBox.
      out.write("<p><input type=\"checkbox\" name=\"ContainerBox\"" + (c.var("ContainerFlag").equalsIgnoreCase("yes") ? " checked" : "") + "> "
          + JSPConduit.toHTML(c.string("CreateClass.Flags.Cont")) + "<br>" + JSPConduit.toHTML(c.string("CreateClass.ContainerNote")) + "</p>\n"
          + "<input type=\"button\" name=\"Back\" value=\"" + JSPConduit.toTag(c.string("Button.Back.alt")) + "\" onClick=\"previousSelected()\">\n"
          + "<input type=\"button\" name=\"Next\" value=\"" + JSPConduit.toTag(c.string("Button.Next.alt")) + "\" onClick=\"nextSelected()\">\n"
          + "</form>\n</body>\n</html>\n");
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
