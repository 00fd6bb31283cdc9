/*
 * Builds one form row per language, with "default" first. Each row's current value and shown name
 * come from request attributes keyed by the language, and edited values post back under the
 * language's own name. Hidden fields return the task, type and attribute name, so state
 * setDisplayName knows which item the names belong to. The page context is released on every path.
 * Failures other than SkipPageException go to the page's error handling after partial output is
 * dropped.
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
 * Servlet for fw/AttributeNamer_addValueDlg.jsp, the window that fw.AttributeNamer (state showEditDlg) opens for an
 * attribute or object class double-clicked on fw/AttributeNamer.jsp: its display name for all languages ("default")
 * and for each language the framework translates to (FwUtils.getAvailableLanguages), each beside the name shown now
 * (request attributes <lang>DisplayName and <lang>FromFw). OK posts them in state setDisplayName.
 */
public final class AttributeNamer_005faddValueDlg_jsp extends org.apache.jasper.runtime.HttpJspBase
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
      c.stringTable("DevResources");
      String[] langs = com.novell.emframe.fw.FwUtils.getAvailableLanguages();
      // "default" is placed at index 0 so that only the first row gets the all-languages label.
      // For example, languages {"de","fr"} give {"default","de","fr"} and attributes
      // defaultDisplayName, deDisplayName and frDisplayName.
      String[] all = new String[langs.length + 1];
      all[0] = "default";
      System.arraycopy(langs, 0, all, 1, langs.length);
      StringBuffer rows = new StringBuffer();
      for (int i = 0; i < all.length; i++) {
        // Either attribute may be absent. A null becomes an empty field or an empty cell rather
        // than the text "null".
        Object value = request.getAttribute(all[i] + "DisplayName"), shown = request.getAttribute(all[i] + "FromFw");
        // The input is named by the bare language code, so the post carries default=..., de=...
        // alongside taskId and the other hidden fields.
        rows.append("<TR><TD class=smalltext>" + JSPConduit.toHTML(i == 0 ? c.string("CustomSchemaName.allLanguages") : all[i])
            + "</TD><TD><INPUT type=text name=\"" + all[i] + "\" value=\"" + JSPConduit.toHTML(value == null ? "" : value.toString())
            + "\"></TD><TD class=smalltext>" + JSPConduit.toHTML(shown == null ? "" : shown.toString()) + "</TD></TR>\n");
      }
      // The rows are built first in a buffer, so the page is written in one piece with the rows
      // placed after the header row.
      out.write("<HTML>\n<HEAD>\n<TITLE>" + JSPConduit.toHTML(c.string("CustomSchemaName.title")) + "</TITLE>\n<LINK href=\""
          + c.getModulesUrl() + "/fw/css/osStyles.css\" rel=\"styleSheet\" type=\"text/css\">\n</HEAD>\n<BODY>\n"
          + "<DIV class=head2>" + JSPConduit.toHTML(request.getParameter("attributeName")) + "</DIV>\n"
          + "<FORM name=form method=post action=\"webacc\">\n<INPUT type=hidden name=taskId value=\""
          + JSPConduit.toHTML(request.getParameter("taskId")) + "\">\n<INPUT type=hidden name=nextState value=setDisplayName>\n"
          + "<INPUT type=hidden name=type value=\"" + JSPConduit.toHTML(request.getParameter("type")) + "\">\n"
          + "<INPUT type=hidden name=attributeName value=\"" + JSPConduit.toHTML(request.getParameter("attributeName")) + "\">\n"
          + "<TABLE>\n<TR><TD></TD><TD class=smalltext><B>" + JSPConduit.toHTML(c.string("CustomSchemaName.displayName"))
          + "</B></TD><TD class=smalltext><B>" + JSPConduit.toHTML(c.string("CustomSchemaName.defaultName")) + "</B></TD></TR>\n"
          + rows + "</TABLE>\n<P><INPUT type=submit value=\"" + JSPConduit.toHTML(c.string("Button.OK.alt"))
          + "\"> <INPUT type=button value=\"" + JSPConduit.toHTML(c.string("Button.Cancel.alt"))
          + "\" onclick=\"window.close()\"></P>\n</FORM>\n</BODY>\n</HTML>\n");
    } catch (Throwable t) {
      // SkipPageException means the page stopped on purpose, so it gets no error handling.
      if (!(t instanceof SkipPageException)) {
        // Output written before the failure is discarded so the error handling starts from a clean
        // buffer.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (jspPageContext != null) jspPageContext.handlePageException(t);
      }
    } finally {
      // Runs on success and on failure alike, so the page context always goes back to the factory.
      if (factory != null) factory.releasePageContext(jspPageContext);
    }
  }
}
