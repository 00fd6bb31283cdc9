/*
 * Holds the HTML builders shared by the NetStorage storage location pages, and serves the page
 * that creates a storage location. A page servlet first gets a conduit with NetStorageResources as
 * its string table, then builds rows with field, wraps them with page, and writes the result with
 * service. attr supplies the values the task left in request attributes, so a failed creation is
 * shown again with what was typed. The servlets in this package that edit, prompt for or bind
 * storage locations call these same static methods.
 */
package org.apache.jsp.portal.modules.NetStorage.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

/**
 * Servlet for NetStorage/CreateStorageLocation.jsp, the form of netstorage.NetStorage in its state
 * CreateStorageLocationMainPage: the storage location's name, display name, URL, description and the context to create
 * it in, sent with NPAction CreateStorageLocation (the task keeps what was typed in objectName, displayName, xtierurl,
 * context and description when the creation fails). The storage location pages of the task's other states
 * (ModifyStorageLocationPrompt, ModifyStorageLocation, AssignStorageLocationPrompt, BindStorageLocation) are written
 * with the same form (page()).
 */
public final class CreateStorageLocation_jsp extends org.apache.jasper.runtime.HttpJspBase
 implements org.apache.jasper.runtime.JspSourceDependent {

  private static java.util.Vector dependants;

  public java.util.List getDependants() {
    return dependants;
  }

  /** The request attribute as text (empty when not set). */
  static String attr(HttpServletRequest request, String name) {
    // Any attribute value is turned into text with toString, and a missing attribute becomes "",
    // so the builders never receive null from here.
    Object v = request.getAttribute(name);
    return v == null ? "" : v.toString();
  }

  /** A row with a label (a string of NetStorageResources) and a text field. */
  static String field(JSPConduit c, String labelKey, String name, String value) {
    // The label and the value go through toHTML, but name is written raw into the attribute.
    // Callers therefore pass fixed names such as "xtierurl".
    return "<TR><TD>" + JSPConduit.toHTML(c.string(labelKey)) + "</TD><TD><INPUT type=\"text\" name=\"" + name + "\" size=\"50\" value=\""
        + JSPConduit.toHTML(value) + "\"></TD></TR>\n";
  }

  /** A page with its title, the framework's message, and a form to the task with the hidden fields and the rows. */
  static String page(JSPConduit c, String title, String hidden, String rows, String script) {
    // An empty GeneralMsg.MsgTitle leaves out the message paragraph; otherwise the message is
    // shown as "title: body". An empty script leaves out onsubmit. Only title and the conduit
    // values go through toHTML; hidden, rows and script are inserted as given, so callers must
    // escape what they put in them. The form always posts taskId to webacc.
    String m = c.var("GeneralMsg.MsgTitle");
    return "<HTML>\n<HEAD><TITLE>" + JSPConduit.toHTML(title) + "</TITLE></HEAD>\n<BODY bgcolor=\"#FFFFFF\">\n<H3>" + JSPConduit.toHTML(title)
        + "</H3>\n" + (m.length() == 0 ? "" : "<P><B>" + JSPConduit.toHTML(m) + "</B>: " + JSPConduit.toHTML(c.var("GeneralMsg.MsgBody")) + "</P>\n")
        + "<FORM name=\"NSForm\" method=\"post\" action=\"webacc\"" + (script.length() == 0 ? "" : " onsubmit=\"" + script + "\"") + ">\n"
        + "<INPUT type=\"hidden\" name=\"taskId\" value=\"" + JSPConduit.toHTML(c.var("taskId")) + "\">\n" + hidden
        + "<TABLE>\n" + rows + "</TABLE>\n<P><INPUT type=\"submit\" value=\"OK\"></P>\n</FORM>\n</BODY>\n</HTML>\n";
  }

  /** The page written by the servlet. */
  static void service(javax.servlet.Servlet servlet, HttpServletRequest request, HttpServletResponse response, String page)
        throws java.io.IOException, ServletException {
    JspFactory factory = null;
    PageContext jspPageContext = null;
    JspWriter out = null;
    try {
      factory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=utf-8");
      // The page context comes from the default factory for the given servlet, with a session, no
      // error page URL and an 8192-byte auto-flushing buffer.
      jspPageContext = factory.getPageContext(servlet, request, response, null, true, 8192, true);
      out = jspPageContext.getOut();
      out.write(page);
    } catch (Throwable t) {
      if (!(t instanceof SkipPageException)) {
        // On failure, the buffered part of the page is discarded before handlePageException. The
        // finally block releases the page context whenever the factory was obtained.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (jspPageContext != null) jspPageContext.handlePageException(t);
      }
    } finally {
      if (factory != null) factory.releasePageContext(jspPageContext);
    }
  }

  /** The string table of the task's strings, on the request's conduit. */
  static JSPConduit conduit(HttpServletRequest request) {
    JSPConduit c = JSPConduit.getJSPConduit(request);
    // The string table is set before the conduit is returned, so every c.string call the page
    // builders make afterwards uses NetStorageResources.
    c.stringTable("com.novell.emframe.resources.NetStorageResources");
    return c;
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {
    JSPConduit c = conduit(request);
    // The empty last argument means the create form has no onsubmit script. The field names posted
    // here (name, displayname) differ from the attributes that refill them (objectName,
    // displayName).
    service(this, request, response, page(c, c.string("StorageLocations.Title.CreateObject"),
        "<INPUT type=\"hidden\" name=\"NPAction\" value=\"CreateStorageLocation\">\n",
        field(c, "StorageLocations.Name", "name", attr(request, "objectName"))
        + field(c, "StorageLocations.DisplayName", "displayname", attr(request, "displayName"))
        + field(c, "StorageLocations.URL", "xtierurl", attr(request, "xtierurl"))
        + field(c, "StorageLocations.Description", "description", attr(request, "description"))
        + field(c, "StorageLocations.Context", "context", attr(request, "context")), ""));
  }
}
