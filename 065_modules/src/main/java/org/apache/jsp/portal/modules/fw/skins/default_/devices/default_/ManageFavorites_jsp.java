/*
 * Builds one form with a check box per task: the saved favorites come first and ticked, the other
 * tasks after them unticked, plus a box that makes favorites the primary view. OK is a plain
 * button that calls the inline save() script. save() fills the empty hidden fields favoriteIds and
 * setPrimaryView from the boxes and only then submits, with nextState save.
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
 * Servlet for fw/ManageFavorites.jsp, the page of fw.ManageFavorites: the tasks of the user's views (taskIds) and the
 * favorites chosen before (selectedIds), each a task id and its display name; the ticked ones are posted as favoriteIds
 * (packed: P:id:idP, each id URL-encoded) with nextState save, and whether the favorites are the primary view
 * (setPrimaryView, ticked when viewSelected).
 */
public final class ManageFavorites_jsp extends org.apache.jasper.runtime.HttpJspBase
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
      // Packing example: ticked ids a and c:d give P:a:c%3AdP, because encodeURIComponent turns
      // the colon into %3A and so it cannot split the separators. Nothing ticked gives PP.
      out.write("<html>\n<head>\n<title>" + JSPConduit.toHTML(c.string("Favorites.ManageFavorites")) + "</title>\n<script>\n"
          + "function save() {\n  var f = document.FavoritesForm, pack = 'P';\n"
          + "  for (var i = 0; i < f.elements.length; i++)\n"
          + "    if (f.elements[i].name == 'task' && f.elements[i].checked) pack += ':' + encodeURIComponent(f.elements[i].value);\n"
          + "  f.favoriteIds.value = pack + 'P';\n  f.setPrimaryView.value = f.primaryBox.checked ? 'true' : 'false';\n  f.submit();\n}\n"
          + "</script>\n</head>\n<body>\n<h3>" + JSPConduit.toHTML(c.string("Favorites.ManageFavorites")) + "</h3>\n<p>"
          + JSPConduit.toHTML(c.string("Favorites.Instructions")) + "</p>\n"
          + "<form name=\"FavoritesForm\" method=\"post\" action=\"webacc\">\n"
          + "<input type=\"hidden\" name=\"taskId\" value=\"" + JSPConduit.toTag(c.var("taskId")) + "\">\n"
          + "<input type=\"hidden\" name=\"nextState\" value=\"save\">\n<input type=\"hidden\" name=\"favoriteIds\" value=\"\">\n"
          + "<input type=\"hidden\" name=\"setPrimaryView\" value=\"false\">\n");
      // Index 0 is selectedIds, and only that list is written ticked, so this order decides which
      // boxes start checked. A task found in both lists appears twice, and ticking both packs its
      // id twice.
      String[] lists = { "selectedIds", "taskIds" };
      for (int l = 0; l < lists.length; l++) {
        // A missing attribute reads as an empty list, so the page renders without boxes. Each
        // element must be a Map holding String taskId and displayName, or the casts throw and the
        // page ends in the catch.
        java.util.Collection tasks = (java.util.Collection) request.getAttribute(lists[l]);
        for (java.util.Iterator i = tasks == null ? java.util.Collections.EMPTY_LIST.iterator() : tasks.iterator(); i.hasNext(); ) {
          java.util.Map t = (java.util.Map) i.next();
          out.write("<input type=\"checkbox\" name=\"task\" value=\"" + JSPConduit.toTag((String) t.get("taskId")) + "\"" + (l == 0 ? " checked" : "")
              + "> " + JSPConduit.toHTML((String) t.get("displayName")) + "<br>\n");
        }
      }
      // Only the exact value true ticks the primary box; empty or any other value leaves it
      // unticked, and save() then posts false.
      out.write("<p><input type=\"checkbox\" name=\"primaryBox\"" + ("true".equals(c.var("viewSelected")) ? " checked" : "") + "> "
          + JSPConduit.toHTML(c.string("Favorites.PrimaryView")) + "</p>\n"
          + "<input type=\"button\" name=\"OK\" value=\"" + JSPConduit.toTag(c.string("Button.OK.alt")) + "\" onClick=\"save()\">\n"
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
