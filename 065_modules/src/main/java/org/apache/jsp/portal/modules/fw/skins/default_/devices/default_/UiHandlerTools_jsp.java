/*
 * Delegates all output to iManUiHandlerToolsTag. It gets a page context, drives the tag's start
 * and end callbacks directly and releases the context in finally. Unlike its sibling pages it sets
 * no content type and keeps no writer reference of its own.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import com.novell.emframe.tags.iManUiHandlerToolsTag;

/**
 * Servlet for fw/UiHandlerTools.jsp, included into the head of create and property pages (e.g. DGCreateGroup):
 * the framework's uihandlerTools tag, which writes the notification tables, addToNotificationList, UiObject, ...
 * and loads fw/javascripts/UiHandlerTools.js (notifyAllOfExit, getValueFromXml, the uih_ handlers).
 */
public final class UiHandlerTools_jsp extends org.apache.jasper.runtime.HttpJspBase
 implements org.apache.jasper.runtime.JspSourceDependent {

  private static java.util.Vector dependants;

  public java.util.List getDependants() {
    return dependants;
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {
    JspFactory factory = null;
    PageContext jspPageContext = null;
    try {
      factory = JspFactory.getDefaultFactory();
      jspPageContext = factory.getPageContext(this, request, response, null, true, 8192, true);
      iManUiHandlerToolsTag tag = new iManUiHandlerToolsTag();
      // The tag lifecycle needs the page context set before doStartTag. The int results of
      // doStartTag and doEndTag are ignored, so no body is evaluated and a SKIP_PAGE result
      // changes nothing here.
      tag.setPageContext(jspPageContext);
      tag.doStartTag();
      tag.doEndTag();
    } catch (Throwable t) {
      // With no writer held there is no buffer to clear, so a non-skip failure goes straight to
      // handlePageException.
      if (!(t instanceof SkipPageException)) {
        if (jspPageContext != null) jspPageContext.handlePageException(t);
      }
    } finally {
      if (factory != null) factory.releasePageContext(jspPageContext);
    }
  }
}
