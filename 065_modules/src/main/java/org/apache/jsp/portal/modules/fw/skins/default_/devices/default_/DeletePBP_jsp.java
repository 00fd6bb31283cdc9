/*
 * Lists the pages passed in the idList request attribute as a table of check boxes. They sit
 * inside a form that posts to the running task with nextState doDeletePBP. An absent or empty list
 * gives a message and no Delete button, so nothing can be chosen.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;
import com.novell.emframe.fw.PageData;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

/**
 * Servlet for fw/DeletePBP.jsp, the page of com.novell.emframe.fw.DeletePBPTask (task fw.DeletePBP): the
 * custom property book pages the task found in the custom module's plugins (request attribute idList, PageData),
 * each with a check box; OK posts the chosen ones (pageIndex, counted from 1, as doDeletePBP reads them).
 */
public final class DeletePBP_jsp extends org.apache.jasper.runtime.HttpJspBase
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
      // The attribute is cast to List, and each element is cast to PageData below; anything else
      // raises a ClassCastException that ends in the page's error handling.
      java.util.List pages = (java.util.List) request.getAttribute("idList");
      out.write("<HTML>\n<HEAD><TITLE>" + JSPConduit.toHTML(c.string("Dev.Task.DeletePBP")) + "</TITLE>\n"
          + "<LINK rel=\"stylesheet\" href=\"" + c.getModulesUrl() + "/dev/css/hf_style.css\"></HEAD>\n<BODY>\n<H3>"
          + JSPConduit.toHTML(c.string("Dev.Task.DeletePBP")) + "</H3>\n<FORM name=\"DeletePBPForm\" method=post action=\"webacc\">\n"
          + "<INPUT type=hidden name=\"taskId\" value=\"" + JSPConduit.toHTML(c.var("taskId")) + "\">\n"
          + "<INPUT type=hidden name=\"nextState\" value=\"doDeletePBP\">\n<INPUT type=hidden name=\"merge\" value=\"dev.GenConf\">\n"
          + "<INPUT type=hidden name=\"error\" value=\"dev.GenErr\">\n");
      // Null and empty are treated alike. The hidden fields are already written, but without a
      // submit button this page offers no way to post the form.
      if (pages == null || pages.isEmpty())
        out.write("<P>" + JSPConduit.toHTML(c.string("DeletePBP.none")) + "</P>\n");
      else {
        out.write("<P>" + JSPConduit.toHTML(c.string("DeletePBP.instructions")) + "</P>\n<TABLE>\n");
        for (int i = 0; i < pages.size(); i++) {
          PageData pageData = (PageData) pages.get(i);
          // Every check box is named pageIndex, so each checked row is sent as its own value, the
          // list index plus one: ticking the first and third rows posts 1 and 3. The columns are
          // display name, page id and chapter display name.
          out.write("<TR><TD><INPUT type=checkbox name=\"pageIndex\" value=\"" + (i + 1) + "\"></TD><TD>" + JSPConduit.toHTML(pageData.getPageDisplayName())
              + "</TD><TD>" + JSPConduit.toHTML(pageData.getPageId()) + "</TD><TD>" + JSPConduit.toHTML(String.valueOf(pageData.getChapterDisplayName())) + "</TD></TR>\n");
        }
        // The Delete button is written only when at least one page is listed.
        out.write("</TABLE>\n<INPUT type=submit value=\"" + JSPConduit.toHTML(c.string("General.Delete")) + "\">\n");
      }
      out.write("</FORM>\n</BODY>\n</HTML>\n");
    } catch (Throwable t) {
      if (!(t instanceof SkipPageException)) {
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (jspPageContext != null) jspPageContext.handlePageException(t);
      }
    } finally {
      // Runs on every path, so the page context always goes back to the factory.
      if (factory != null) factory.releasePageContext(jspPageContext);
    }
  }
}
