/*
 * Writes a fixed HTML document. The only parts that depend on the request are the modules URL,
 * used for the stylesheet and the help icon, and the localized alt text of the icon. The title and
 * subtitle elements start empty and the help image starts hidden, so their ids title, subtitle and
 * helpimage are the only hooks through which the parent frame set can fill them. Renaming any of
 * them cuts that link.
 */
package org.apache.jsp.portal.modules.dev.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

/**
 * Servlet for dev/WizardFrameHeader.jsp, the header frame of the wizard frame set (dev/WizardFrameSet.jsp, e.g. the
 * plug-in studio): the places "title" and "subtitle" that each wizard page fills through the frame set's
 * setHeader(title, subtitle, helpfile), and the help button "helpimage", shown when that page names a help file, which
 * opens it (the frame set's showHelpWindow()).
 */
public final class WizardFrameHeader_jsp extends org.apache.jasper.runtime.HttpJspBase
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
      // The content type and charset are set before the page context and its writer exist, so the
      // UTF-8 encoding applies to everything written afterwards.
      response.setContentType("text/html;charset=utf-8");
      jspPageContext = factory.getPageContext(this, request, response, null, true, 8192, true);
      out = jspPageContext.getOut();
      JSPConduit c = JSPConduit.getJSPConduit(request);
      // DevResources must be selected before c.string looks up Button.Help.alt in it.
      c.stringTable("DevResources");
      // The link calls parent.showHelpWindow and returns false, so the browser never follows "#".
      // Because the image starts with display:none, a page that never shows it has no visible help
      // button. The alt text goes through toTag because it sits inside an attribute value.
      out.write("<html>\n<head>\n   <link rel='stylesheet' href='" + c.getModulesUrl() + "/dev/css/hf_style.css'>\n</head>\n"
          + "<body text=\"#000000\" bgcolor=\"#ffffff\">\n"
          + "<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n   <tr>\n"
          + "      <td class=\"formhead1\"><div id=\"title\"></div></td>\n"
          + "      <td class=\"formhead1\" width=\"5%\" align=\"right\"><a href=\"#\" onClick=\"parent.showHelpWindow(); return false;\">"
          + "<img id=\"helpimage\" style=\"display:none\" src=\"" + c.getModulesUrl() + "/dev/images/help_16.gif\" alt=\""
          + JSPConduit.toTag(c.string("Button.Help.alt")) + "\" border=\"0\" width=\"16\" height=\"16\" hspace=\"3\"></a></td>\n"
          + "   </tr>\n   <tr>\n      <td colspan=\"2\"><b id=\"subtitle\"></b></td>\n   </tr>\n</table>\n"
          + "</body>\n</html>\n");
    } catch (Throwable t) {
      // Any other failure first discards the output buffered so far, so the error handling does
      // not start after a half-written document. clearBuffer, unlike clear, does not throw when
      // part of the buffer was already flushed.
      if (!(t instanceof SkipPageException)) {
        // getBufferSize is 0 for an unbuffered writer, which has nothing to clear.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (jspPageContext != null) jspPageContext.handlePageException(t);
      }
    } finally {
      // The context goes back to the factory on every path, and it is null when getPageContext
      // threw.
      if (factory != null) factory.releasePageContext(jspPageContext);
    }
  }
}
