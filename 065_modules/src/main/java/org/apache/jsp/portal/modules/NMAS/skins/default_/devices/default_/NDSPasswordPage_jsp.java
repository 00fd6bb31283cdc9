/*
 * Renders the password page of the user's NMAS book as an HTML form posted to webacc. open writes
 * the head, the shared scripts and an isPageValid function that wraps the caller's script, then
 * includes the message bar and the book's fields inside the form; row makes one labelled table
 * row, and close ends the form and the page. The service method calls open with a script that sets
 * the hidden doNothing field, then writes the password boxes between the "set" and "disable" radio
 * buttons and ends with close. The other NMAS pages in this package reuse open, row and close, so
 * changing them changes those pages too.
 */
package org.apache.jsp.portal.modules.NMAS.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

/**
 * Servlet for NMAS/NDSPasswordPage.jsp, the user book's pages "NDS password" (NMAS.NDSPasswordPage) and "Login
 * methods" (NMAS.UserLoginMethodsPage), whose classes show nothing and on leaving the page, OK or Apply read
 * SetNDSPassword ("set" with NDSPswd and ConfirmNDSPswd, or "disable": a random password) and set the user's password
 * (NDSPassword.savePassword); NDSPasswordPage only when doNothing is "false", which the page sends once a password is
 * typed or disable chosen. open / close write the head, the message and the book's fields of the user's NMAS pages.
 */
public final class NDSPasswordPage_jsp extends org.apache.jasper.runtime.HttpJspBase
 implements org.apache.jasper.runtime.JspSourceDependent {

  private static java.util.Vector dependants;

  public java.util.List getDependants() {
    return dependants;
  }

  static JSPConduit open(HttpServletRequest request, HttpServletResponse response, JspWriter out, String titleKey, String script)
        throws java.io.IOException, ServletException {
    JSPConduit c = JSPConduit.getJSPConduit(request);
    // NMASResources is chosen before the first c.string call, so titleKey and the keys that later
    // rows read all come from that table.
    c.stringTable("NMASResources");
    out.write("<HTML>\n<HEAD>\n<TITLE>" + JSPConduit.toDisplay(c.string(titleKey)) + "</TITLE>\n"
              + "<LINK rel='stylesheet' href='" + c.getModulesUrl() + "/dev/css/hf_style.css'>\n");
    // Both includes pass true for flushing, so their output is written to out before the script
    // block that follows.
    org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/PageScripts_inc.jsp"), out, true);
    org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
    // The caller's script runs after f is bound to the first form and before the final return, so
    // it can use f, and isPageValid always returns true. With the password page's script, checking
    // "disable" or typing in either box sets doNothing to "false"; leaving everything untouched
    // sets it to "true".
    out.write("<SCRIPT language=\"JavaScript\">\nfunction isPageValid()\n{\n   var f = document.forms[0];\n" + script
              + "   return true;\n}\n</SCRIPT>\n</HEAD>\n<BODY bgcolor=\"#FFFFFF\">\n<FORM name=\"Form\" method=post action=\"webacc\">\n");
    // The message bar and the book variables are included after the FORM tag, so any fields they
    // write are posted with this form.
    org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/Messagebar_inc.jsp"), out, true);
    org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/BookVars_inc.jsp"), out, true);
    // The caller gets back the conduit whose string table is already set, so its row calls read
    // the same resources.
    return c;
  }

  /**
   * This only closes the FORM, BODY and HTML tags that open wrote, so it is correct only after a
   * call to open.
   */
  static String close() {
    return "</FORM>\n</BODY>\n</HTML>\n";
  }

  static String row(JSPConduit c, String key, String field) {
    // The label is escaped with toDisplay, but field goes in as raw markup, so callers pass
    // finished HTML for the input.
    return "<TR><TD>" + JSPConduit.toDisplay(c.string(key)) + "</TD><TD>" + field + "</TD></TR>\n";
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {
    JspFactory factory = null;
    PageContext jspPageContext = null;
    JspWriter out = null;
    try {
      factory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=utf-8");
      // This asks for a session, an 8192-character buffer and autoflush, so output larger than the
      // buffer is sent before the page ends.
      jspPageContext = factory.getPageContext(this, request, response, null, true, 8192, true);
      out = jspPageContext.getOut();
      // SetNDSPassword[1] is the second radio button written below, the "disable" one, so the
      // script depends on the "set" radio coming first.
      JSPConduit c = open(request, response, out, "NMAS.Page.NDSPasswordPage",
          "   f.doNothing.value = (f.SetNDSPassword[1].checked || f.NDSPswd.value != \"\" || f.ConfirmNDSPswd.value != \"\") ? \"false\" : \"true\";\n");
      // doNothing starts as "true" and the "set" radio starts checked, so the page sends "true"
      // unless the script changes it on submit.
      out.write("<INPUT type=hidden name=\"doNothing\" value=\"true\">\n<TABLE border=0 cellpadding=3>\n"
                + "<TR><TD colspan=2><INPUT type=radio name=\"SetNDSPassword\" value=\"set\" checked> "
                + JSPConduit.toDisplay(c.string("NMAS.NDSPassword.Set")) + "</TD></TR>\n"
                + row(c, "NMAS.Password.New", "<INPUT type=password name=\"NDSPswd\" size=30>")
                + row(c, "NMAS.Password.Confirm", "<INPUT type=password name=\"ConfirmNDSPswd\" size=30>")
                + "<TR><TD colspan=2><INPUT type=radio name=\"SetNDSPassword\" value=\"disable\"> "
                + JSPConduit.toDisplay(c.string("NMAS.NDSPassword.Disable")) + "</TD></TR>\n</TABLE>\n" + close());
    } catch (Throwable t) {
      // A SkipPageException ends the page quietly. For any other error the unsent buffer is
      // discarded and the page context handles the error, but output that autoflush has already
      // sent stays sent.
      if (!(t instanceof SkipPageException)) {
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (jspPageContext != null) jspPageContext.handlePageException(t);
      }
    } finally {
      // The page context is released on every path, including errors, once the factory has been
      // obtained.
      if (factory != null) factory.releasePageContext(jspPageContext);
    }
  }
}
