/*
 * Writes a frameset with one frame whose src is a preview task URL chosen by the conduit variable
 * mode. With mode "page" the frame starts fw.PreviewPageTask and passes parentId and
 * objectTypeName. Any other mode starts fw.PreviewCreateTask with parentId, with templateName as
 * merge and safeObjectTypeName as eDirSearch. It adds eDirCommand=preCreate only for "create".
 * Page-context setup, error handling and release match the sibling pages.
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
 * Servlet for fw/TemplateBuilder_previewFrameset.jsp, the window that shows a plug-in the studio built in the
 * temp module (webacc?mode=..&taskId=dev.Empty&merge=fw.TemplateBuilder_previewFrameset, from the studio's
 * Preview): for a page (mode=page) the preview book fw.PreviewPageTask over the page the studio's live task
 * (parentId) holds; for a task the eDirAccessService task fw.PreviewCreateTask with the studio's live task's
 * document (parentId), its page (merge: templateName) and its class (eDirSearch: safeObjectTypeName), a create
 * task starting at its create state (eDirCommand=preCreate).
 */
public final class TemplateBuilder_005fpreviewFrameset_jsp extends org.apache.jasper.runtime.HttpJspBase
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

      String url;
      // Only the exact string "page" selects the page preview; "create", "edit" or any other value
      // falls through to the create-task branch.
      if (c.var("mode").equals("page"))
        url = "webacc?taskId=fw.PreviewPageTask&nextState=initialState&parentId=" + JSPConduit.urlEncode(c.var("parentId"))
            + "&objectTypeName=" + JSPConduit.urlEncode(c.var("objectTypeName"));
      else
        url = "webacc?taskId=fw.PreviewCreateTask&nextState=initialState&parentId=" + JSPConduit.urlEncode(c.var("parentId"))
            + "&merge=" + JSPConduit.urlEncode(c.var("templateName")) + "&eDirSearch=" + JSPConduit.urlEncode(c.var("safeObjectTypeName"))
            + (c.var("mode").equals("create") ? "&eDirCommand=preCreate" : "");
      // The finished URL goes through toHTML as a whole because it is placed inside the frame's
      // quoted src attribute; the frame is named Content.
      out.write("<HTML>\n<HEAD><TITLE>Preview</TITLE></HEAD>\n<FRAMESET rows=\"*\" border=0>\n<FRAME name=\"Content\" src=\""
          + JSPConduit.toHTML(url) + "\">\n</FRAMESET>\n</HTML>\n");
    } catch (Throwable t) {
      // Same error path as the other pages: skip-page is ignored, other failures clear the buffer
      // and go to handlePageException.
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
