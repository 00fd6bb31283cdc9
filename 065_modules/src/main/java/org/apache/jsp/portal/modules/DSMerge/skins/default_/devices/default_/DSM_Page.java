/*
 * Base of the DSMerge pages: _jspService creates the page context and passes the request's conduit
 * and writer to each subclass's page(). A panel calls panelStart to write the head, scripts and
 * open main form. It then adds its TABLE rows through field() and closes the form and document
 * itself. captionScript produces script that pushes the title and server into the banner and
 * navigation frames.
 */
package org.apache.jsp.portal.modules.DSMerge.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.runtime.JspRuntimeLibrary;

/**
 * What the compiled DSMerge pages written here share: the page context, the request's conduit, the includes of
 * DSMerge/ and the frame of a wizard panel (head with the common and the panel's scripts, the main form with the
 * hidden variables and the error), as the compiled panels DSM_EMBoxAuthenticate and DSM_EMBoxProgress lay it out.
 */
abstract class DSM_Page extends org.apache.jasper.runtime.HttpJspBase
 implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Returns null for every subclass, so none of them reports dependent files.
   */
  public java.util.List getDependants() {
    return null;
  }

  abstract void page(HttpServletRequest request, HttpServletResponse response, JSPConduit c, JspWriter out) throws Exception;

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {
    JspFactory factory = JspFactory.getDefaultFactory();
    response.setContentType("text/html;charset=utf-8");
    // The writer buffers 8192 bytes and autoflushes. A failure in page() goes to
    // handlePageException, and finally always releases the context.
    PageContext pageContext = factory.getPageContext(this, request, response, null, true, 8192, true);
    try {
      page(request, response, JSPConduit.getJSPConduit(request), pageContext.getOut());
    } catch (Throwable t) {
      pageContext.handlePageException(t);
    } finally {
      factory.releasePageContext(pageContext);
    }
  }

  /**
   * Resolves the name under DSMerge/ through the conduit and flushes before including, so output
   * already written stays ahead of the included page.
   */
  static void include(HttpServletRequest request, HttpServletResponse response, JSPConduit c, JspWriter out, String page) throws Exception {
    JspRuntimeLibrary.include(request, response, c.getPath("DSMerge/" + page), out, true);
  }

  /** The title of the running wizard (the task sets DSMerge.RenameTree, .Merge or .Graft). */
  static String title(JSPConduit c) {
    // RenameTree takes precedence over Merge, and Graft is the fallback when neither is defined;
    // if both RenameTree and Merge are defined, the rename title is used.
    return c.string(c.def("DSMerge.RenameTree") ? "DSMerge.RenameTree.Title"
        : c.def("DSMerge.Merge") ? "DSMerge.MergeTrees.Title" : "DSMerge.GraftTrees.Title");
  }

  /** A panel's head and the start of its main form; the panel's script is the page script or written inline. */
  static void panelStart(HttpServletRequest request, HttpServletResponse response, JSPConduit c, JspWriter out,
                         String panelId, String scriptPage, String script) throws Exception {
    // Set before the includes, because DSM_HiddenVariables_inc writes DSMerge.PanelID into the
    // form.
    c.set("DSMerge.PanelID", panelId);
    include(request, response, c, out, "DSM_Definitions_inc.jsp");
    out.write("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">\n<HTML>\n<HEAD>\n<TITLE>" + JSPConduit.toHTML(title(c)) + "</TITLE>\n");
    include(request, response, c, out, "DSM_CommonScripts_inc.jsp");
    out.write("<SCRIPT language=\"JavaScript\">\n<!--\n");
    // Exactly one source is written: a non-null scriptPage is included and the inline script is
    // ignored.
    if (scriptPage != null)
      include(request, response, c, out, scriptPage);
    else
      out.write(script);
    // onSubmit returns false, so a plain submit never posts. The FORM is left open for the caller
    // to fill and close.
    out.write("\n//-->\n</SCRIPT>\n</HEAD>\n<BODY bgcolor=\"" + c.string("DSMerge.Common.BackgroundColor")
        + "\" onKeyDown=\"return onKeyDown_Accelerator();\" onLoad=\"setFocusAndInitializeForm()\">\n"
        + "<FORM name=\"DSMerge_MainForm\" method=post action=\"" + c.var("DSMerge.ActionURL") + "\" onSubmit=\"return( false )\">\n");
    include(request, response, c, out, "DSM_HiddenVariables_inc.jsp");
    include(request, response, c, out, "DSM_ErrorDisplay_inc.jsp");
  }

  /**
   * The label is looked up and escaped, but html goes in raw, so callers must pass ready markup.
   */
  static String field(JSPConduit c, String label, String html) {
    return "<TR><TD><SPAN class=\"mediumtext\"><NOBR>" + JSPConduit.toHTML(c.string(label)) + "</NOBR></SPAN></TD><TD>" + html + "</TD></TR>\n";
  }

  /** Script of a panel that shows the wizard's title and the server in the banner and sets the navigation. */
  static String captionScript(JSPConduit c, String navData) {
    // The server item is HTML-escaped for the banner's innerHTML and then script-escaped for the
    // string literal; server s and port 1 show as s:1. navData is inserted between creating
    // oNavData and sending it, so it must consist of complete statements.
    return "aCaptionData = new Array();\n"
        + "aCaptionData[\"DSMerge_Banner_Text\"] = \"" + JSPConduit.toScript(title(c)) + "\";\n"
        + "aCaptionData[\"DSMerge_Header_Size\"] = 1;\n"
        + "aCaptionData[\"DSMerge_Header_Type_0\"] = \"" + JSPConduit.toScript(c.string("DSMerge.Common.Server")) + "\";\n"
        + "aCaptionData[\"DSMerge_Header_Item_0\"] = \"" + JSPConduit.toScript(JSPConduit.toHTML(c.var("DSMerge_Hidden_Server") + ":" + c.var("DSMerge_Hidden_Port"))) + "\";\n"
        + "parent.window.DSMerge_BannerFrame.updateCaption( aCaptionData );\n"
        + "oNavData = new Object();\n" + navData
        + "parent.window.DSMerge_NavigationFrame.updateNavigation( oNavData );\n";
  }
}
