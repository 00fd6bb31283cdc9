/*
 * Renders a result page after loading the FwResources string table: a title, a heading and a
 * paragraph taken from the conduit variables GeneralMsg.MsgTitle and GeneralMsg.MsgBody, and one
 * link that opens in the top frame. All work happens in a single _jspService call that gets a page
 * context from the default JspFactory, writes through that context's buffered writer, and releases
 * the context in finally whether or not the write succeeded.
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
 * Servlet for fw/TemplateBuilder_message.jsp, the page the studio's install pages post to
 * (fw/TemplateBuilder_installTask.jsp, fw/TemplateBuilder_installPage.jsp): the result the wizard put in
 * GeneralMsg.MsgTitle and GeneralMsg.MsgBody, and a link back to the studio's overview.
 */
public final class TemplateBuilder_005fmessage_jsp extends org.apache.jasper.runtime.HttpJspBase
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
      // The arguments ask for a session, an 8192-character buffer and auto-flush; the buffer lets
      // the error path below discard partial output before reporting.
      jspPageContext = factory.getPageContext(this, request, response, null, true, 8192, true);
      out = jspPageContext.getOut();
      JSPConduit c = JSPConduit.getJSPConduit(request);

      // Every c.string lookup below resolves against this table, so it must be loaded before the
      // first write.
      c.stringTable("FwResources");
      // The taskId is URL-encoded first, so that it forms a valid query value, and HTML-escaped
      // last, because the whole URL sits inside a quoted href attribute.
      out.write("<HTML>\n<HEAD><TITLE>" + JSPConduit.toHTML(c.string("TaskBuilder.title")) + "</TITLE>\n"
          + "<LINK rel=\"stylesheet\" href=\"" + c.getModulesUrl() + "/dev/css/hf_style.css\"></HEAD>\n<BODY>\n<H3>"
          + JSPConduit.toHTML(c.var("GeneralMsg.MsgTitle")) + "</H3>\n<P>" + JSPConduit.toHTML(c.var("GeneralMsg.MsgBody")) + "</P>\n"
          + "<P><A href=\"frameservice?NPService=fw.LaunchService&NPAction=Return&returnID=" + JSPConduit.toHTML(JSPConduit.urlEncode(c.var("taskId")))
          + "\" target=\"_top\">" + JSPConduit.toHTML(c.string("Dev.Task.StudioOverview")) + "</A></P>\n</BODY>\n</HTML>\n");
    } catch (Throwable t) {
      // A SkipPageException is swallowed. Any other throwable first discards buffered output, so
      // no half-written page is sent, and then goes to the page context's error handling.
      if (!(t instanceof SkipPageException)) {
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (jspPageContext != null) jspPageContext.handlePageException(t);
      }
    } finally {
      // Runs on both success and failure; a null factory means no context was ever obtained.
      if (factory != null) factory.releasePageContext(jspPageContext);
    }
  }
}
