/*
 * Renders the Linux-services page of a group's property book as a form that posts to webacc. The
 * framework's shared scripts, message bar and book variables are included at fixed points in the
 * output. When the request marks the group as enabled for Linux, one check box is written per
 * service row, pre-checked by row index. The inline isPageValid() script runs client-side,
 * collecting the checked boxes into the hidden selectedServices field before submission.
 */
package org.apache.jsp.portal.modules.LinuxUserManagement.skins.default_.devices.default_;

import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import org.apache.jasper.runtime.JspRuntimeLibrary;

import com.novell.emframe.dev.dataTable.TableCell;
import com.novell.webaccess.common.JSPConduit;

/**
 * Servlet for LinuxUserManagement/EnableServicesForLUMGroup.jsp, the Linux services page of a group's property book
 * (merge-template LinuxUserManagement.EnableServicesForLUMGroup of com.novell.LinuxUserManagement.modules
 * .EnableServicesForLUMGroup): for a group enabled for Linux (isLUMGroup), the services of its workstations' CIM
 * servers (servicesData), each a check box, checked for those not excluded (includeIndexList); isPageValid() packs
 * the checked services into selectedServices, from which the class writes the others as the group's excluded
 * services. With no services listed nothing is sent.
 */
public final class EnableServicesForLUMGroup_jsp extends org.apache.jasper.runtime.HttpJspBase
 implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Handed to the JSP runtime through getDependants() as the page's source dependencies.
   */
  private static java.util.Vector dependants;

  public java.util.List getDependants() {
    return dependants;
  }

  private static String html(Object o) {
    // Escapes & before < > and " so inserted entities survive; null becomes the empty string.
    String s = o == null ? "" : o.toString();
    return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {
    JspFactory factory = null;
    PageContext jspPageContext = null;
    JspWriter out = null;
    try {
      factory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=utf-8");
      // Session on, 8192-character buffer, autoflush on; the buffer allows clearBuffer() to drop a
      // partial page on error.
      jspPageContext = factory.getPageContext(this, request, response, null, true, 8192, true);
      out = jspPageContext.getOut();
      // Resolves the paths of the shared dev/ include files for this request.
      JSPConduit c = new JSPConduit(request);
      ResourceBundle res = ResourceBundle.getBundle("com.novell.LinuxUserManagement.modules.LinuxUserManagementResources",
          request.getLocale() == null ? Locale.getDefault() : request.getLocale());

      out.write("<HTML>\n<HEAD>\n<TITLE>" + html(res.getString("LinuxUserManagement.EnableServicesForLUMGroup")) + "</TITLE>\n");
      // Flushes what has been written so far so that it precedes the included page's output in the
      // response.
      out.flush();
      JspRuntimeLibrary.include(request, response, c.getPath("dev/PageScripts_inc.jsp"), out, true);
      JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      // isPageValid() writes selectedServices only when at least one _service box exists. With
      // boxes present but none checked it still writes pack([]), so an empty choice differs from
      // having no list at all. It always returns true, so validation never blocks the post.
      out.write("<SCRIPT>\nfunction isPageValid()\n{\n   var f = document.forms[0], s = [], n = 0;\n"
          + "   for (var i = 0; i < f.elements.length; i++)\n      if (f.elements[i].name == '_service') { n++; if (f.elements[i].checked) s.push(f.elements[i].value); }\n"
          + "   if (n > 0) f.selectedServices.value = pack(s);\n   return true;\n}\n</SCRIPT>\n"
          + "</HEAD>\n<BODY bgcolor=\"#FFFFFF\">\n<FORM name=\"form\" method=post action=\"webacc\">\n");
      // Same ordering reason as above: the opening FORM tag must reach the response before the
      // included message bar and book variables.
      out.flush();
      JspRuntimeLibrary.include(request, response, c.getPath("dev/Messagebar_inc.jsp"), out, true);
      JspRuntimeLibrary.include(request, response, c.getPath("dev/BookVars_inc.jsp"), out, true);
      // Starts empty and stays empty unless isPageValid() fills it.
      out.write("<INPUT type=hidden name=\"selectedServices\" value=\"\">\n");
      // Only the String "true" enables the list; a missing attribute, a Boolean or any other value
      // shows the not-a-Linux-group text.
      if (!"true".equals(request.getAttribute("isLUMGroup"))) {
        out.write("<P>" + html(res.getString("EnableServices.NotLUMGroup")) + "</P>\n");
      } else {
        out.write("<P>" + html(res.getString("EnableServices.Services")) + "</P>\n<P>\n");
        // Each row's first cell is the service name; any other columns are not used here.
        TableCell[][] rows = (TableCell[][]) request.getAttribute("servicesData");
        List included = (List) request.getAttribute("includeIndexList");
        // Index i is matched as a String, so includeIndexList must hold "0", "2" and so on; with
        // three rows and ["0","2"], the first and third boxes are checked and the second is not.
        for (int i = 0; rows != null && i < rows.length; i++)
          out.write("<INPUT type=checkbox name=\"_service\" value=\"" + html(rows[i][0].getValue()) + "\""
              + (included != null && included.contains(Integer.toString(i)) ? " checked" : "") + "> " + html(rows[i][0].getValue()) + "<BR>\n");
        // A null or empty table shows the None text and no boxes, so isPageValid() finds none and
        // leaves selectedServices empty.
        if (rows == null || rows.length == 0)
          out.write(html(res.getString("PosixPage.None")) + "\n");
        out.write("</P>\n");
      }
      out.write("</FORM>\n</BODY>\n</HTML>\n");
    } catch (Throwable t) {
      // A SkipPageException ends rendering quietly; other throwables clear the buffer and go to
      // handlePageException.
      if (!(t instanceof SkipPageException)) {
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (jspPageContext != null) jspPageContext.handlePageException(t);
      }
    } finally {
      // Runs on every path, so the page context is always released.
      if (factory != null) factory.releasePageContext(jspPageContext);
    }
  }
}
