/*
 * Builds the first page of the resource dump. It shows the current locale and then a POST form to
 * webacc that carries the task id and fixed error and nextState values, with a drop-down of seven
 * hard-coded bundle names. Submitting the form sends ResFile and nextState=dump back to the same
 * task.
 */
package org.apache.jsp.portal.modules.debug.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

/**
 * Servlet for debug/DumpResources.jsp, the first page of com.novell.emframe.debug.DumpResourcesTask: the
 * request's locale (DumpRes_LocaleCode, DumpRes_LocaleName) and a form naming the resource bundle to dump
 * (ResFile: a bundle name, or one of the short names the task maps to the directory client's bundles);
 * the task answers with debug/DumpResourcesOutput.jsp.
 */
public final class DumpResources_jsp extends org.apache.jasper.runtime.HttpJspBase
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

      // The option list is fixed here, so adding a bundle means adding a name to this array. Each
      // name is used as both the submitted value and the shown text.
      String[] bundles = { "FwResources", "DevResources", "BaseResources", "NSIClientResourceBundle", "NDSResourceBundle",
                           "NSResourceBundle", "LDAPResourceBundle" };
      // The hidden fields send the task id back, set the next state to dump and pass dev.GenErr as
      // the error parameter. The task id goes through toHTML because it sits inside an attribute
      // value; the locale values go through it as page text.
      out.write("<HTML>\n<HEAD><TITLE>Dump Resources</TITLE></HEAD>\n<BODY>\n<H3>Dump Resources</H3>\n"
          + "<P>Locale: " + JSPConduit.toHTML(c.var("DumpRes_LocaleCode")) + " (" + JSPConduit.toHTML(c.var("DumpRes_LocaleName")) + ")</P>\n"
          + "<FORM name=\"DumpResourcesForm\" method=post action=\"webacc\">\n"
          + "<INPUT type=hidden name=\"taskId\" value=\"" + JSPConduit.toHTML(c.var("taskId")) + "\">\n"
          + "<INPUT type=hidden name=\"error\" value=\"dev.GenErr\">\n"
          + "<INPUT type=hidden name=\"nextState\" value=\"dump\">\n"
          + "Resource bundle: <SELECT name=\"ResFile\">\n");
      // The names are written without toHTML because they are literals from the array above. The
      // OPTION value and text are therefore exactly the array's strings, in the array's order, and
      // the first one is selected by default.
      for (int i = 0; i < bundles.length; i++)
        out.write("<OPTION value=\"" + bundles[i] + "\">" + bundles[i] + "\n");
      out.write("</SELECT> <INPUT type=submit value=\"Dump\">\n</FORM>\n</BODY>\n</HTML>\n");
    } catch (Throwable t) {
      if (!(t instanceof SkipPageException)) {
        // A buffer size of 0 would mean an unbuffered writer with nothing to discard. Here the
        // buffer is 8192, so any output not yet flushed is dropped before the error is handled.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (jspPageContext != null) jspPageContext.handlePageException(t);
      }
    } finally {
      // The page context is always released, including when the factory handed out a context and
      // an exception followed.
      if (factory != null) factory.releasePageContext(jspPageContext);
    }
  }
}
