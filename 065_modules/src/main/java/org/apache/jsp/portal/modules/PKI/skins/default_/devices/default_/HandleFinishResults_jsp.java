/*
 * Builds a whole HTML result page directly in _jspService rather than through WizPiece, picking a
 * title and body from the conduit's variables. An explicit title wins. With no title, an error
 * detail turns the page into a failure message; otherwise a bare success title is shown with
 * whatever body was set. Every value passes through JSPConduit.toDisplay before it enters the
 * markup.
 */
package org.apache.jsp.portal.modules.PKI.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

/**
 * Servlet for PKI/HandleFinishResults.jsp, the page the certificate wizards answer Finish with (merge
 * PKI.HandleFinishResults): the wizard's message (GeneralMsg.MsgTitle / MsgBody), "Failed" with the certificate
 * server's error detail (GeneralMsg.Error.Detail), else "Success"; Close ends the wizard.
 */
public final class HandleFinishResults_jsp extends org.apache.jasper.runtime.HttpJspBase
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
      // The page context is created with a session, an 8192-byte buffer and autoflush; that buffer
      // is what clearBuffer discards when an error occurs.
      jspPageContext = factory.getPageContext(this, request, response, null, true, 8192, true);
      out = jspPageContext.getOut();
      JSPConduit c = JSPConduit.getJSPConduit(request);
      // FAIL and SUCCESS are read from this table, so it must be selected before the c.string
      // calls below.
      c.stringTable("PKIResources");
      String title = c.var("GeneralMsg.MsgTitle"), body = c.var("GeneralMsg.MsgBody");
      // A title that is empty and a detail of "timeout" give FAIL with body "timeout". An empty
      // title and no detail give SUCCESS with the original MsgBody, which may itself be empty. A
      // nonempty title keeps title and body even when a detail exists.
      if (title.length() == 0 && c.var("GeneralMsg.Error.Detail").length() > 0) {
        title = c.string("FAIL");
        body = c.var("GeneralMsg.Error.Detail");
      } else if (title.length() == 0) {
        title = c.string("SUCCESS");
      }
      // The script's && is written as &amp;&amp; because it sits in an HTML attribute, and the
      // browser decodes it before running the handler. Close calls the parent's processOnComplete
      // when framed, else closes the window.
      out.write("<HTML>\n<HEAD><TITLE>" + JSPConduit.toDisplay(title) + "</TITLE></HEAD>\n<BODY>\n<H3>"
                + JSPConduit.toDisplay(title) + "</H3>\n<P>" + JSPConduit.toDisplay(body) + "</P>\n"
                + "<FORM><INPUT type=\"button\" name=\"Close\" value=\"Close\" onClick=\"if (parent != window &amp;&amp; "
                + "parent.processOnComplete) parent.processOnComplete(); else window.close()\"></FORM>\n</BODY>\n</HTML>\n");
    } catch (Throwable t) {
      // A SkipPageException means the page stopped on purpose, so it is neither reported nor
      // clears output. Any other throwable first discards buffered, unflushed text, then goes to
      // the page context's error handling.
      if (!(t instanceof SkipPageException)) {
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (jspPageContext != null) jspPageContext.handlePageException(t);
      }
    } finally {
      // Runs after success and after errors alike; the null check covers a failure before the
      // factory was obtained.
      if (factory != null) factory.releasePageContext(jspPageContext);
    }
  }
}
