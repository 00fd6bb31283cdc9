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
 * Servlet for UDDI/Delete.jsp, the page of UDDI.DeleteBusinessTask (merge and error template in UDDI.xml): the
 * user's businesses (Task.Business.Name.i, Task.Business.Key.i) to tick and delete (deleteBE: nameIndexes), then
 * the task's message.
 */
public final class Delete_jsp extends org.apache.jasper.runtime.HttpJspBase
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
      out.write(Settings_jsp.head(c, "DeleteBusinessTask"));
      if (c.var("nextState").equalsIgnoreCase("initialState")) {
        out.write(Settings_jsp.form("DeleteBusinessTask", "UDDI.Delete", "deleteBE"));
        for (int i = 0; i < c.toInt("Task.Business.Count"); i++)
          out.write("<INPUT type=checkbox name=\"nameIndexes\" value=\"" + JSPConduit.toTag(c.var("Task.Business.Key." + i)) + "\"> "
              + JSPConduit.toDisplay(c.var("Task.Business.Name." + i)) + "<BR>\n");
        out.write("<INPUT type=submit value=\"Delete\">\n</FORM>\n");
      }
      out.write("</BODY>\n</HTML>\n");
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
