/*
 * Renders the create form for a directory object whose class and naming attribute come from the
 * conduit, and posts it as an eDirCommand create. The user types a plain name. On submit, onExit
 * checks that the name and the context are non-empty, then wraps the escaped name as an attribute
 * value in the hidden field named after the naming attribute. The naming value builds both that
 * hidden field's name and the script's lookup of it.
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
 * Servlet for base/CrtObject.jsp, the create page of the creators that hand the object to the directory access service
 * (dev.eDirAccessService, eDirCommand preCreate; e.g. base.CreateOrganizationalUnit, which Create Object's class list
 * leads to): the new object's name under its naming attribute (createNamingAttribute) and its context, posted with
 * eDirCommand create as the service reads them (eDir$target$createClassName, eDir$target$<naming attribute> as an
 * attribute value, eDir$target$createContext); the service answers with dev.GenConf or dev.GenErr.
 */
public final class CrtObject_jsp extends org.apache.jasper.runtime.HttpJspBase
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
      c.stringTable("DevResources");
      c.stringTable("FwResources");
      c.stringTable("BaseResources");
      // This value is read once and used twice, in the script's f.elements lookup and in the
      // hidden input's name, so the two always agree.
      String naming = c.var("createNamingAttribute");
      // Ampersands are replaced first so that the &amp;, &lt; and &gt; added afterwards are not
      // escaped a second time. For example, the name A&B<C becomes A&amp;B&lt;C and is stored as
      // <attribute><value>A&amp;B&lt;C</value></attribute>. Returning false stops the form from
      // posting.
      out.write("<html>\n<head>\n<title>" + JSPConduit.toHTML(c.var("Task.displayName")) + "</title>\n<script>\n"
          + "function onExit() {\n  var f = document.CreateForm;\n"
          + "  if (f.objectName.value.length == 0) { alert(\"" + JSPConduit.toScript(c.string("Creator.InvalidObjectName")) + "\"); return false; }\n"
          + "  if (f.elements['eDir$target$createContext'].value.length == 0) { alert(\""
          + JSPConduit.toScript(c.string("Creator.InvalidContainerName")) + "\"); return false; }\n"
          + "  var v = f.objectName.value.replace(/&/g, '&amp;').replace(/</g, '&lt;').replace(/>/g, '&gt;');\n"
          + "  f.elements['eDir$target$" + JSPConduit.toScript(naming) + "'].value = '<attribute><value>' + v + '</value></attribute>';\n"
          + "  return true;\n}\n</script>\n</head>\n<body>\n");
      // The general message include is drawn only when GeneralMsg.Mode is non-empty, and it
      // appears above the heading.
      if (c.var("GeneralMsg.Mode").length() > 0)
        org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/GenMsg.jsp"), out, true);
      // The prompt names the class by TranslatedClass and falls back to createClassName when that
      // is empty. The context field starts with targetNames, unless that value begins with "P:",
      // in which case it starts empty. objectName has no eDir$target$ prefix; its text reaches the
      // hidden naming field through the script.
      out.write("<h3>" + JSPConduit.toHTML(c.var("Task.displayName")) + "</h3>\n"
          + "<p>" + JSPConduit.toHTML(c.string("Creator.GenericSelectPrompt")) + "</p>\n"
          + "<form name=\"CreateForm\" method=\"post\" action=\"webacc\" onSubmit=\"return onExit();\">\n"
          + "<input type=\"hidden\" name=\"taskId\" value=\"" + JSPConduit.toTag(c.var("taskId")) + "\">\n"
          + "<input type=\"hidden\" name=\"eDirCommand\" value=\"create\">\n"
          + "<input type=\"hidden\" name=\"merge\" value=\"dev.GenConf\">\n"
          + "<input type=\"hidden\" name=\"error\" value=\"dev.GenErr\">\n"
          + "<input type=\"hidden\" name=\"eDir$target$createClassName\" value=\"" + JSPConduit.toTag(c.var("createClassName")) + "\">\n"
          + "<input type=\"hidden\" name=\"eDir$target$" + JSPConduit.toTag(naming) + "\" value=\"\">\n"
          + "<table>\n<tr><td>" + JSPConduit.toHTML(JSPConduit.formatMessage(c.string("Creator.NamePrompt"),
              new String[] { c.var("TranslatedClass").length() > 0 ? c.var("TranslatedClass") : c.var("createClassName") })) + "</td>"
          + "<td><input type=\"text\" name=\"objectName\" size=\"40\"></td></tr>\n"
          + "<tr><td>" + JSPConduit.toHTML(c.string("Creator.Context")) + "</td>"
          + "<td><input type=\"text\" name=\"eDir$target$createContext\" size=\"40\" value=\""
          + JSPConduit.toTag(c.var("targetNames").startsWith("P:") ? "" : c.var("targetNames")) + "\"></td></tr>\n</table>\n"
          + "<input type=\"submit\" name=\"OK\" value=\"" + JSPConduit.toTag(c.string("Button.OK.alt")) + "\">\n"
          + "</form>\n</body>\n</html>\n");
    } catch (Throwable t) {
      // Any failure other than SkipPageException discards the buffered output before the page
      // context handles the error.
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
