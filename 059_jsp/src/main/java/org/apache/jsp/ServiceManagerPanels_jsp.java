/*
 * One servlet renders three service manager panels and picks one from the JSP path it was reached
 * through, including when it runs as an include. Every panel posts to webacc with taskId and a
 * ServiceManager_Hidden_PanelID naming itself, and shows a formatted error when the conduit
 * reports one. The server panel offers stored credentials, a name from the directory, or a name
 * and port. The other two panels carry the server state forward in hidden fields. They either ask
 * for user, context and password or list the counted service responses. All dynamic text passes
 * through html before output.
 */
package org.apache.jsp;

import com.novell.webaccess.common.JSPConduit;

import java.text.MessageFormat;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

/**
 * Servlet for the panels of the service manager task (SrvcMgr.ServiceManager, com.novell.admin.servicemanager.ServiceManager):
 * SrvcMgr/ServiceManagerEMBoxServer.jsp (the server: a stored login, a server of the tree or a name and port),
 * SrvcMgr/ServiceManagerEMBoxAuthenticate.jsp (user, context, password) and SrvcMgr/ServiceManagerServices.jsp (the
 * services the server's eMBox lists, ServiceManager.eMBox.Response.N). The panel is the page's path; each posts its
 * fields with ServiceManager_Hidden_PanelID to the task, and shows the task's error (ServiceManager.Error.*).
 */
public final class ServiceManagerPanels_jsp extends org.apache.jasper.runtime.HttpJspBase
 implements org.apache.jasper.runtime.JspSourceDependent {

  private static java.util.Vector dependants;

  public java.util.List getDependants() {
    return dependants;
  }

  /**
   * These hidden fields are repeated on the authenticate and services panels, so the chosen
   * server, port and connection survive each post.
   */
  private static final String[] STATE = { "ServiceManager_Hidden_Server", "ServiceManager_Hidden_Port",
      "ServiceManager_Hidden_Connection", "serverName" };

  /**
   * A null value becomes an empty string before escaping, so missing variables print as nothing.
   */
  private static String html(String s) {
    return JSPConduit.toHTML(s == null ? "" : s);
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
      // The resource table is named before the first c.string lookup below.
      c.stringTable("templates.ServiceManagerResources");
      // During an include the request's own servlet path names the including page, so the include
      // attribute is checked first and the servlet path is used only when it is absent.
      String path = (String) request.getAttribute("javax.servlet.include.servlet_path");
      if (path == null)
        path = request.getServletPath();
      // Keeps the last path segment without its four-character suffix. For example,
      // /SrvcMgr/ServiceManagerServices.jsp gives SrvcMgr.ServiceManagerServices.
      String panel = "SrvcMgr." + path.substring(path.lastIndexOf('/') + 1, path.length() - ".jsp".length());

      out.write("<HTML>\n<HEAD>\n<TITLE>" + html(c.string("ServiceManager.Title")) + "</TITLE>\n</HEAD>\n"
          + "<BODY bgcolor=\"#FFFFFF\">\n<H3>" + html(c.string("ServiceManager.Title")) + "</H3>\n"
          + "<FORM name=\"ServiceManager_MainForm\" method=post action=\"webacc\">\n"
          + "<INPUT type=hidden name=\"taskId\" value=\"" + html(c.var("taskId")) + "\">\n"
          + "<INPUT type=hidden name=\"ServiceManager_Hidden_PanelID\" value=\"" + html(panel) + "\">\n");
      if ("Error".equalsIgnoreCase(c.var("ServiceManager.Error.Status"))) {
        // The leading 0 makes an empty count parse as 0, and 3 becomes 03, which is 3. A
        // non-numeric or negative count throws and reaches the outer handler.
        int n = Integer.parseInt("0" + c.var("ServiceManager.Error.Patches"));
        Object[] patches = new Object[n];
        for (int i = 0; i < n; i++)
          patches[i] = c.var("ServiceManager.Error.Patch." + i);
        // The message key is itself a variable. Its localized pattern is formatted with the n
        // patches, and the result is escaped.
        out.write("<P><FONT color=\"#CC0000\">"
            + html(new MessageFormat(c.string(c.var("ServiceManager.Error.ErrorMsgID"))).format(patches)) + "</FONT></P>\n");
      }

      if (panel.equals("SrvcMgr.ServiceManagerEMBoxServer")) {
        out.write("<P>" + html(c.string("ServiceManager.Server.Header")) + "</P>\n");
        // When there are no stored credentials, the cached-login radio and its list are left out.
        int count = Integer.parseInt("0" + c.var("eMBox.Credential.Count"));
        if (count > 0) {
          out.write("<INPUT type=radio name=\"ConnectionMode\" value=\"serverFromCache\"> "
              + html(c.string("ServiceManager.Server.FromCache")) + "<BR>\n"
              + "&nbsp;&nbsp;&nbsp;<SELECT name=\"ServiceManager_Hidden_CachedCredentialIndex\">\n");
          for (int i = 0; i < count; i++)
            out.write("<OPTION value=\"" + i + "\"" + (String.valueOf(i).equals(c.var("eMBox.Credential.Default")) ? " selected" : "")
                + ">" + html(c.var("eMBox.Credential." + i)) + "</OPTION>\n");
          out.write("</SELECT><BR>\n");
        }
        out.write("<INPUT type=radio name=\"ConnectionMode\" value=\"serverFromDS\"> " + html(c.string("ServiceManager.Server.FromDS")) + "<BR>\n"
            + "&nbsp;&nbsp;&nbsp;<INPUT type=text name=\"ServerFromDS\" size=35 value=\"" + html(c.var("ServerFromDS")) + "\"><BR>\n"
            + "<INPUT type=radio name=\"ConnectionMode\" value=\"serverFromName\" checked> " + html(c.string("ServiceManager.Server.FromName")) + "<BR>\n"
            + "&nbsp;&nbsp;&nbsp;<INPUT type=text name=\"ServerFromName\" size=35 value=\"" + html(c.var("ServerFromName")) + "\">:"
            + "<INPUT type=text name=\"Port\" size=6 value=\"" + html(c.def("Port") ? c.var("Port") : "443") + "\"><BR>\n"
            + "<P><INPUT type=submit value=\"" + html(c.string("ServiceManager.Button.Next")) + "\"></P>\n");
      } else {
        for (int i = 0; i < STATE.length; i++)
          out.write("<INPUT type=hidden name=\"" + STATE[i] + "\" value=\"" + html(c.var(STATE[i])) + "\">\n");
        // An empty serverName falls back to the hidden server value for the headers below.
        String server = c.var("serverName").length() > 0 ? c.var("serverName") : c.var("ServiceManager_Hidden_Server");
        if (panel.equals("SrvcMgr.ServiceManagerEMBoxAuthenticate")) {
          out.write("<P>" + html(MessageFormat.format(c.string("ServiceManager.Authenticate.Header"), new Object[] { server })) + "</P>\n<TABLE>\n"
              + "<TR><TD>" + html(c.string("ServiceManager.Authenticate.UserName")) + "</TD><TD><INPUT type=text name=\"AuthenticationUserName\" value=\""
              + html(c.var("AuthenticationUserName")) + "\"></TD></TR>\n"
              + "<TR><TD>" + html(c.string("ServiceManager.Authenticate.Context")) + "</TD><TD><INPUT type=text name=\"AuthenticationContext\" value=\""
              + html(c.var("AuthenticationContext")) + "\"></TD></TR>\n"
              + "<TR><TD>" + html(c.string("ServiceManager.Authenticate.Password")) + "</TD><TD><INPUT type=password name=\"AuthenticationPassword\"></TD></TR>\n"
              + "</TABLE>\n<P><INPUT type=submit value=\"" + html(c.string("ServiceManager.Button.Next")) + "\"> "
              + "<BUTTON type=submit name=\"ServiceManager_Hidden_PB_Navigation\" value=\"ServiceManagerPB_Back\">"
              + html(c.string("ServiceManager.Button.Back")) + "</BUTTON></P>\n");
        } else {
          out.write("<P>" + html(MessageFormat.format(c.string("ServiceManager.Services.Header"), new Object[] { server })) + "</P>\n<UL>\n");
          int n = Integer.parseInt("0" + c.var("ServiceManager.eMBox.Response.Count"));
          for (int i = 0; i < n; i++)
            out.write("<LI>" + html(c.var("ServiceManager.eMBox.Response." + i)) + "</LI>\n");
          out.write("</UL>\n<P><INPUT type=submit value=\"" + html(c.string("ServiceManager.Button.Refresh")) + "\"> "
              + "<BUTTON type=submit name=\"ServiceManager_Hidden_PB_Navigation\" value=\"ServiceManagerPB_Close\">"
              + html(c.string("ServiceManager.Button.Close")) + "</BUTTON></P>\n");
        }
      }
      out.write("</FORM>\n</BODY>\n</HTML>\n");
    } catch (Throwable t) {
      // A SkipPageException is passed over without clearing the buffer or reporting it.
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
