/*
 * Writes a frame with three buttons that act on the sibling frame bookBody through parent.
 * bookSubmit validates, sets nextState on bookBody's first form, picks its target and submits it.
 * The page in bookBody must therefore have a form with a nextState field; the footer itself posts
 * nothing.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

/**
 * Servlet for fw/BookFrameFooter.jsp, the footer frame of a property book (PropertyBook's frameset:
 * webacc?taskId=dev.Empty&merge=fw.BookFrameFooter&bookId=...): OK and Apply send the page in the bookBody frame
 * with nextState "ok" / "apply" (PropertyBook.doApply) once the page's isPageValid() allows it (it fills the fields
 * the page sends); OK's answer goes to the frame or window that holds the book, Apply's to bookBody. Cancel closes
 * the book's window.
 */
public final class BookFrameFooter_jsp extends org.apache.jasper.runtime.HttpJspBase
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
      // Only an explicit false from isPageValid stops the submit. A page without that function, or
      // one whose check throws, is submitted anyway because the catch swallows the error. Without
      // a form or a nextState field nothing happens. Target '_parent' lets OK's answer replace the
      // whole frameset, while Apply's answer reloads only bookBody and the book stays open.
      out.write("<HTML>\n<HEAD>\n<SCRIPT>\n"
          + "function bookSubmit(state)\n{\n"
          + "   try { if (parent.bookBody.isPageValid && parent.bookBody.isPageValid() == false) return; } catch (e) { }\n"
          + "   var f = parent.bookBody.document.forms[0];\n"
          + "   if (f == null || f.nextState == null) return;\n"
          + "   f.nextState.value = state;\n"
          + "   f.target = (state == 'ok') ? '_parent' : 'bookBody';\n"
          + "   f.submit();\n}\n"
          + "</SCRIPT>\n</HEAD>\n<BODY bgcolor=\"#FFFFFF\">\n<FORM name=\"BookFooter\">\n"
          + "<INPUT type=\"button\" name=\"OK\" value=\"OK\" onClick=\"bookSubmit('ok')\">\n"
          + "<INPUT type=\"button\" name=\"Apply\" value=\"Apply\" onClick=\"bookSubmit('apply')\">\n"
          + "<INPUT type=\"button\" name=\"Cancel\" value=\"Cancel\" onClick=\"top.close()\">\n"
          + "</FORM>\n</BODY>\n</HTML>\n");
    } catch (Throwable t) {
      // SkipPageException means the page stopped on purpose, so partial output is cleared only for
      // other failures.
      if (!(t instanceof SkipPageException)) {
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (jspPageContext != null) jspPageContext.handlePageException(t);
      }
    } finally {
      // Runs on every path so the page context is always returned to the factory.
      if (factory != null) factory.releasePageContext(jspPageContext);
    }
  }
}
