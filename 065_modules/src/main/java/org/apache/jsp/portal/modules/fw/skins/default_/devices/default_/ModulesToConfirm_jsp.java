/*
 * Renders the HTML confirmation page that follows module installation, within the Jasper servlet
 * lifecycle. _jspInit creates a pool of message-bar tag handlers, which _jspDestroy releases.
 * _jspService writes the page from localized strings and request variables obtained through a
 * JSPConduit, and includes the shared header, bar and startup fragments. A success block appears
 * only when the request carries a non-empty ConfirmMessage attribute, and a message bar appears
 * only when the stored fieldpatch setting was non-empty. Both fieldpatch settings are blanked on
 * every request that reaches them, and processMessageBar tells _jspService to stop when the tag
 * asks to skip the rest of the page.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

import java.util.Vector;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspRuntimeLibrary;

public final class ModulesToConfirm_jsp extends HttpJspBase
implements org.apache.jasper.runtime.JspSourceDependent {

  public ModulesToConfirm_jsp( ) {
  }

  /**
   * Tag library descriptors the page depends on; getDependants returns this same static Vector,
   * not a copy.
   */
  private static java.util.Vector jspDependants;
  static {
    jspDependants = new Vector(3);
    jspDependants.add("/WEB-INF/iman.tld");
    jspDependants.add("/WEB-INF/c.tld");
    jspDependants.add("/WEB-INF/x.tld");
  }

  public java.util.List getDependants() {
    return jspDependants;
  }

  // Cached class of the message bar tag handler, resolved on first use.
  static Class iManMessageBarTagClass;

  // Loads a class by name, reporting a missing class as NoClassDefFoundError.
  static Class class$(String name) {
    try {
      return Class.forName(name);
    } catch (ClassNotFoundException e) {
      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
    }
  }

  /**
   * Created in _jspInit and released in _jspDestroy, so processMessageBar can only run between
   * those two calls.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_messagebar_nobody;

  public void _jspInit() {
    _jspx_tagPool_iman_messagebar_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  public void _jspDestroy() {
    _jspx_tagPool_iman_messagebar_nobody.release();
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=utf-8");
      // The arguments ask for a session, an 8192-byte output buffer and autoflush; the null means
      // no error page URL is set.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write('\n');

   com.novell.webaccess.common.JSPConduit c = com.novell.webaccess.common.JSPConduit.getJSPConduit(request);
   // The three resource tables are named before any c.string lookup further down.
   c.stringTable("DevResources");
   c.stringTable("BaseResources");
   c.stringTable("FwResources");

      out.write("\n\n\n\n\n\n<HTML><HEAD><TITLE></TITLE>\n<LINK rel='stylesheet' href='");
      out.print(c.getModulesUrl() +"/dev/css/hf_style.css" );
      out.write("'>\n");
      // The true flag flushes the output written so far before the shared frame scripts are
      // included.
      JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      // loadRBSConfig sends the browser to a LaunchService Delegate URL whose moduleaction is
      // AfterRBSIsInstalled, matching the hidden field below; the task id in the NPService field
      // is escaped with toHTML.
      out.write("\n\t<script language=\"javascript\">\n\n\n   function loadRBSConfig()\n   {\n\n      var strUrl = \"webacc?NPService=fw.LaunchService&NPAction=Delegate\" +\n      \"&delegate=fw.RBS Configuration\" +\n      \"&launcher=\" + \"fw.ModulesToInstall\" +\n      \"&lifecycle=Recreate\" +\n      \"&nextState=initialState\" +\n      \"&merge=fw.CollectionMain\" +\n      \"&moduleaction=AfterRBSIsInstalled\";\n\n      window.location.href = strUrl;\n   }\n\n   </script>\n</HEAD>\n<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\">\n<FORM name=\"ModulesToConfirm\" method=\"post\" action=\"webacc\">\n   <input type=hidden name=\"NPService\" value=\"");
      out.print(com.novell.webaccess.common.JSPConduit.toHTML(c.var("taskId")));
      out.write("\">\n   <input type=hidden name=\"moduleaction\" value=\"AfterRBSIsInstalled\">\n\n   ");

      // Set before TaskHeader_inc.jsp is included, so the values are already in place when that
      // fragment runs.
      c.set("TaskHeader.title", c.string("ModulesToInstall.ModulesToInstall") );
      c.set("TaskHeader.iconUrl", "dir/object16.gif" );
      
      out.write("\n\n   ");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/TaskHeader_inc.jsp"), out, true);
      out.write("\n\n   <table><tr style=\"height:8px\"><td></td></tr></table>\n");
      out.write("\t<div class=\"formdescriptextml0\" >");
      out.print(c.var("ConfirmBody"));
      out.write("</div>\n   <table border=0 cellpadding=0 cellspacing=0>\n   ");

   // Null or empty skips the success block. A non-String attribute would throw ClassCastException
   // here, and the catch at the end passes that to the page's exception handling.
   String confirmMessage = (String)request.getAttribute("ConfirmMessage");
   if (confirmMessage != null && confirmMessage.length() != 0)
   {
   

      out.write("\n\n            <tr style=\"height:8px\"><td></td></tr>\n            <tr class=\"head4\">\n               <td>\n                  <img height=\"32\" width=\"32\" align=\"top\"\n                     alt=\"");
      out.print(c.string("Icon.Success.alt"));
      out.write("\"\n                     border=\"0\"\n                     src=\"");
      out.print(c.getModulesUrl() + "/dev/images/success32.gif");
      out.write("\"/>\n               </td>\n               <td>\n                  <span class=\"typegold1\">");
      out.print(c.string("Icon.Success"));
      out.write(":</span>\n                  &nbsp;&nbsp;");
      out.print(c.var("ConfirmMessageTitle"));
      out.write("\n               </td>\n            </tr>\n            <tr style=\"font-size: 0.81em;\">\n               <td>&nbsp;</td>\n               <td>");
      out.print(c.var("ConfirmMessage"));
      out.write("</td>\n            </tr>\n            <tr style=\"font-size: 0.81em;\">\r\n               <td>&nbsp;</td>\r\n               <td>");
      out.print(c.var("ConfigureRBSMessage"));
      out.write("</td>\r\n            </tr>\r\n            <tr style=\"height:8px\"><td></td></tr>\n      ");

   }

   // The order is read, hand to setMessage, then blank both settings. Blanking first would lose
   // the text, and after this step a later request reads both settings as empty.
   String fieldPatch = com.novell.emframe.fw.config.SystemConfigManager.getSingleSetting(null, "fieldpatch");
   String fieldPatchTitle = com.novell.emframe.fw.config.SystemConfigManager.getSingleSetting(null, "fieldpatchtitle");
   com.novell.emframe.dev.eMFrameUtils.setMessage("error", fieldPatchTitle, fieldPatch, com.novell.emframe.dev.eMFrameFactory.getMContext(request));
   com.novell.emframe.fw.config.SystemConfigManager.setSetting(null, "fieldpatch", "");
   com.novell.emframe.fw.config.SystemConfigManager.setSetting(null, "fieldpatchtitle", "");
   // Tests the value read before clearing, not the now-empty stored setting.
   if (fieldPatch != null && fieldPatch.length() != 0) 
   {

      out.write("\n\t      <div style=\"margin:1em\">");
// A true result means the tag returned SKIP_PAGE, so the page ends here without the closing table,
// buttons or form markup.
if (processMessageBar( _jspx_page_context))
                return;
      out.write("</div>\n      ");
}
      out.write("\n   </table>\n   ");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/Bar_inc.jsp"), out, true);
      out.write("\n   <a href=\"webacc?NPService=fw.LaunchService&NPAction=Return&returnID=");
      // The task id is URL-encoded for the query string and then HTML-escaped because it sits
      // inside an href attribute.
      out.print(com.novell.webaccess.common.JSPConduit.toHTML(com.novell.webaccess.common.JSPConduit.urlEncode(c.var("taskId"))));
      out.write("\"><IMG src=\"");
      out.print(c.getModulesUrl() + "/dev/images/" + c.string("Button.Close.image"));
      out.write("\" border=0 alt=\"");
      out.print(c.string("Button.Close.alt"));
      out.write("\"></a>\n   ");
      // Unlike the other includes, this fragment uses a fixed context path rather than one
      // resolved through getPath.
      JspRuntimeLibrary.include(request, response, "/portal/CopyOnStartup.jsp", out, true);
      out.write("\n\n</FORM>\n</BODY></HTML>\n");
    } catch (Throwable t) {
      // A SkipPageException ends the page without further output. Any other throwable first
      // discards buffered but unsent output and is then passed to handlePageException.
      if (! (t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs after errors and after the early return above, so the page context always goes back
      // to the factory.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

/**
 * Takes a handler from the pool, loading the tag class on first use and caching it in
 * iManMessageBarTagClass. It binds the handler to this page as a top-level tag with no parent and
 * runs doStartTag and doEndTag. It returns true when doEndTag yields SKIP_PAGE; otherwise the
 * handler goes back to the pool and false lets the page continue.
 */
private boolean processMessageBar( javax.servlet.jsp.PageContext _jspx_page_context )
                throws Throwable
    {
        JspWriter out = _jspx_page_context.getOut();
        //  iman:messagebar
        com.novell.emframe.tags.iManMessageBarTag _jspx_th_iman_messagebar_0 = (com.novell.emframe.tags.iManMessageBarTag) _jspx_tagPool_iman_messagebar_nobody.get(iManMessageBarTagClass == null
                ? (iManMessageBarTagClass = class$("com.novell.emframe.tags.iManMessageBarTag"))
                : iManMessageBarTagClass);
        _jspx_th_iman_messagebar_0.setPageContext(_jspx_page_context);
        _jspx_th_iman_messagebar_0.setParent(null);
        int _jspx_eval_iman_messagebar_0 = _jspx_th_iman_messagebar_0.doStartTag();
        if (_jspx_th_iman_messagebar_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_messagebar_nobody.reuse(_jspx_th_iman_messagebar_0);
        return false;
    }
}
