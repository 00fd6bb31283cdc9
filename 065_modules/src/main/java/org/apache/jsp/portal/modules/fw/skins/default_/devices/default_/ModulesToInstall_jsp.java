/*
 * Writes the module table inside the page frame built by the inherited head and message helpers.
 * It is a form whose buttons all go through moduleAction(), which packs the ticked module ids into
 * selectedItems and sets moduleaction before submitting. The rows come from the ModulesToInstall
 * request attribute; a missing or empty list shows a single notice instead, but the buttons are
 * written either way. A title with an info URL is a direct ShowInfo link rather than a form post.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

import com.novell.emframe.fw.config.ModuleInfo;
import com.novell.webaccess.common.JSPConduit;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspWriter;

/**
 * Servlet for fw/ModulesToInstall.jsp, the page of fw.ModulesToInstall: the module packages that the web app can
 * install (request attribute ModulesToInstall, ModuleInfo: the web app's packages folder and the download site's
 * descriptor), one check box each; Install (moduleaction PluginDependency, then the dependency and licence pages),
 * Remove (a local package), Refresh, Add a package from a file (SelectModulesToCopy) and a package's information
 * (ShowInfo), each posting the checked module ids packed as selectedItems.
 */
public final class ModulesToInstall_jsp extends FwPiece {

  protected void write(JSPConduit c, JspWriter out, HttpServletRequest request, HttpServletResponse response)
        throws Exception {
    head(c, out, "fw.ModulesToInstall");
    message(c, out, request, response);
    // Ticked ids m1 and m2 post selectedItems P:m1:m2P with moduleaction set to the button's
    // action; with none ticked it posts PP.
    out.write("<SCRIPT language=\"JavaScript\">\nfunction moduleAction(action)\n{\n   var f = document.ModulesToInstall, p = \"P\";\n"
        + "   for (var i = 0; i < f.elements.length; i++)\n      if (f.elements[i].name == \"module\" && f.elements[i].checked) p += \":\" + encodeURIComponent(f.elements[i].value);\n"
        + "   f.selectedItems.value = p + \"P\";\n   f.moduleaction.value = action;\n   f.submit();\n}\n</SCRIPT>\n"
        + "<FORM name=\"ModulesToInstall\" method=\"post\" action=\"webacc\">\n" + hidden("taskId", c.var("taskId"))
        + hidden("moduleaction", "") + hidden("selectedItems", "") + "<P>" + label(c, "ModulesToInstall.Instructions") + "</P>\n");
    List modules = (List) request.getAttribute("ModulesToInstall");
    if (modules == null || modules.isEmpty()) {
      out.write("<P>" + label(c, "ModulesToInstall.NoModules") + "</P>\n");
    } else {
      out.write("<TABLE border=\"1\" cellpadding=\"3\">\n<TR><TH></TH><TH>" + label(c, "ModulesToInstall.Module") + "</TH><TH>"
          + label(c, "ModulesToInstall.Version") + "</TH><TH>" + label(c, "ModulesToInstall.Description") + "</TH><TH>"
          + label(c, "ModulesToInstall.Location") + "</TH></TR>\n");
      // Descriptions are looked up by the request's language, with en when the request gives no
      // locale.
      String lang = request.getLocale() != null ? request.getLocale().getLanguage() : "en";
      for (int i = 0; i < modules.size(); i++) {
        ModuleInfo m = (ModuleInfo) modules.get(i);
        // An empty localized description falls back to the module's general one. The localized
        // value must not be null, as its length is read.
        String description = m.getDescription(lang).length() > 0 ? m.getDescription(lang) : m.getModuleDescription();
        String title = JSPConduit.toHTML(m.getModuleTitle());
        // Only a non-empty info URL makes the title a link. The URL is encoded with UTF-8 for the
        // xmlname query value, and the title is escaped before it is wrapped.
        if (m.getInfo_url() != null && m.getInfo_url().length() > 0)
          title = "<A href=\"webacc?taskId=" + JSPConduit.toHTML(c.var("taskId")) + "&moduleaction=ShowInfo&xmlname="
              + java.net.URLEncoder.encode(m.getInfo_url(), "UTF-8") + "\">" + title + "</A>";
        // isSelected ticks the box in advance. The last column shows the file name for a local
        // package and the localized Download text otherwise.
        out.write("<TR><TD><INPUT type=\"checkbox\" name=\"module\" value=\"" + JSPConduit.toTag(m.getModuleID()) + "\""
            + (m.isSelected() ? " checked" : "") + "></TD><TD>" + title + "</TD><TD>" + JSPConduit.toHTML(m.getModuleVersion())
            + "</TD><TD>" + JSPConduit.toHTML(description) + "</TD><TD>"
            + JSPConduit.toHTML(m.isLocal() ? m.getFilename() : c.string("ModulesToInstall.Download")) + "</TD></TR>\n");
      }
      out.write("</TABLE>\n");
    }
    out.write("<P><INPUT type=\"button\" value=\"" + JSPConduit.toTag(c.string("ModulesToInstall.Install")) + "\" onclick=\"moduleAction('PluginDependency')\"> "
        + "<INPUT type=\"button\" value=\"" + JSPConduit.toTag(c.string("ModulesToInstall.Remove")) + "\" onclick=\"moduleAction('Remove')\"> "
        + "<INPUT type=\"button\" value=\"" + JSPConduit.toTag(c.string("ModulesToInstall.Refresh")) + "\" onclick=\"moduleAction('Refresh')\"> "
        + "<INPUT type=\"button\" value=\"" + JSPConduit.toTag(c.string("ModulesToInstall.AddFromFile")) + "\" onclick=\"moduleAction('SelectModulesToCopy')\"></P>\n"
        + "</FORM>\n</BODY>\n</HTML>\n");
  }
}
