/*
 * Writes nothing itself. The static doWork of iManValidateNumberScripts receives the page context
 * and produces the script output through it. The context is created per request and released
 * afterwards, whether or not doWork throws.
 */
package org.apache.jsp.portal.modules.dev.skins.default_.devices.default_;

import com.novell.emframe.tags.iManValidateNumberScripts;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

/**
 * Servlet for dev/ValidateIntegerScripts_inc.jsp, included into the head of the create, identification and
 * restriction pages: the field checks their onChange/onBlur handlers and isPageValid() call
 * (validateIntegerField, validateWholeIntegerField, validateLengthField, validateNumericString, validateHex),
 * written by the framework's validateNumberScripts tag (dev/javascripts/ValidateInteger.js, ValidateHex.js and
 * their messages).
 */
public final class ValidateIntegerScripts_005finc_jsp extends org.apache.jasper.runtime.HttpJspBase
 implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Has no assignment in this class, so the container is given null when it asks getDependants for
   * the page's dependencies.
   */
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
      // Unlike a tag, doWork needs no setPageContext call and no start and end sequence. Whatever
      // it writes goes through the context's buffered writer.
      iManValidateNumberScripts.doWork(jspPageContext);
    } catch (Throwable t) {
      // A SkipPageException from doWork ends the page quietly. Every other throwable is handed to
      // the page context when one exists.
      if (!(t instanceof SkipPageException)) {
        if (jspPageContext != null) jspPageContext.handlePageException(t);
      }
    } finally {
      // Releasing the context in finally returns it to the factory even when doWork fails.
      if (factory != null) factory.releasePageContext(jspPageContext);
    }
  }
}
