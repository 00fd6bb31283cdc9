/*
 * Renders an HTML test page for a directory-authentication dialog. `_jspService` writes the page
 * top to bottom. It loads two string bundles, runs five script/stylesheet tags, emits an inline
 * script defining myCallback, then renders a dialog with id "authenticate" that wraps an
 * iman:dirAuthentication tag whose callback is myCallback, followed by a footer tag. `_jspInit`
 * builds one tag-handler pool per tag/attribute combination, and every helper method draws a
 * handler from its pool, sets page context, parent and attributes, then runs the tag lifecycle. A
 * helper returns true when its tag's doEndTag asks to skip the rest of the page, and each caller
 * then returns at once. `_jspDestroy` releases the pools.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

import com.novell.emframe.dev.MUtils;
import com.novell.emframe.tags.iManDataTableScriptsTag;
import com.novell.emframe.tags.iManDialogScriptsTag;
import com.novell.emframe.tags.iManDialogTag;
import com.novell.emframe.tags.iManDirAuthenticationTag;
import com.novell.emframe.tags.iManOSFooterTag;
import com.novell.emframe.tags.iManOSScriptsTag;
import com.novell.emframe.tags.iManStringtableTag;
import com.novell.emframe.tags.iManStylesheetTag;
import com.novell.emframe.tags.iManeMFrameScriptsTag;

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
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

public final class AuthenticationTest_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Tag library descriptors this page depends on, returned by getDependants through the
   * JspSourceDependent interface.
   */
  private static java.util.Vector _jspx_dependants;

  /**
   * Each pool holds reusable handlers for one tag with one exact set of attributes; both
   * stringtable helpers share this pool because each sets only the bundle attribute.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_stringtable_bundle_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_osScripts_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_eMFrameScripts_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_dialogScripts_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_dataTableScripts_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_stylesheet_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_dialog_width_titleBarColor_id_height_dialogColor_closeButton_border;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_dirAuthentication_rank_initCallbackOnSuccess_closeButton_callback_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_osFooter_nobody;


static {
  // Capacity 2 matches the two descriptor paths added just below.
  _jspx_dependants = new java.util.Vector(2);
  _jspx_dependants.add("/WEB-INF/c.tld");
  _jspx_dependants.add("/WEB-INF/iman.tld");
}

  /**
   * Returns the shared static vector itself rather than a copy.
   */
  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  /**
   * Must run before any request is served, because every helper calls get on one of these pools
   * and a pool still null would throw NullPointerException.
   */
  public void _jspInit() {
    _jspx_tagPool_iman_stringtable_bundle_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_osScripts_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_eMFrameScripts_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_dialogScripts_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_dataTableScripts_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_stylesheet_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_dialog_width_titleBarColor_id_height_dialogColor_closeButton_border = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_dirAuthentication_rank_initCallbackOnSuccess_closeButton_callback_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_osFooter_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases each pool created in `_jspInit`; no helper may run after this, since their pools are
   * no longer live.
   */
  public void _jspDestroy() {
    _jspx_tagPool_iman_stringtable_bundle_nobody.release();
    _jspx_tagPool_iman_osScripts_nobody.release();
    _jspx_tagPool_iman_eMFrameScripts_nobody.release();
    _jspx_tagPool_iman_dialogScripts_nobody.release();
    _jspx_tagPool_iman_dataTableScripts_nobody.release();
    _jspx_tagPool_iman_stylesheet_nobody.release();
    _jspx_tagPool_iman_dialog_width_titleBarColor_id_height_dialogColor_closeButton_border.release();
    _jspx_tagPool_iman_dirAuthentication_rank_initCallbackOnSuccess_closeButton_callback_nobody.release();
    _jspx_tagPool_iman_osFooter_nobody.release();
  }

  /**
   * Serves one request by writing the page in document order; any helper returning true ends the
   * method early, and the finally block still releases the page context.
   */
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
      // Set before the page context and its writer are obtained, so the writer encodes output as
      // UTF-8.
      response.setContentType("text/html;charset=utf-8");
      // Arguments mean: no error page URL, the page takes part in a session, an 8192-byte output
      // buffer, and autoflush on.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("\n\n\n");
      out.write("\n");
      // Loads the DevResources bundle before the FwResources bundle loaded next; a true result
      // means SKIP_PAGE and stops all further output.
      if (_jspx_meth_iman_stringtable_0(_jspx_page_context))
        return;
      out.write('\n');
      if (_jspx_meth_iman_stringtable_1(_jspx_page_context))
        return;
      out.write('\n');
      if (_jspx_meth_iman_osScripts_0(_jspx_page_context))
        return;
      out.write('\n');
      if (_jspx_meth_iman_eMFrameScripts_0(_jspx_page_context))
        return;
      out.write('\n');
      if (_jspx_meth_iman_dialogScripts_0(_jspx_page_context))
        return;
      out.write('\n');
      if (_jspx_meth_iman_dataTableScripts_0(_jspx_page_context))
        return;
      out.write('\n');
      if (_jspx_meth_iman_stylesheet_0(_jspx_page_context))
        return;
      // Defines myCallback, the name passed as the callback attribute in
      // `_jspx_meth_iman_dirAuthentication_0`, so the two must stay in step; the openOS function
      // is commented out within the emitted script and has no effect.
      out.write("\n<script>\n\n\n//function openOS()\n//{\n//   var selectedIndex = document.getElementById(\"directories\").selectedIndex;\n//   var brokerKey = document.getElementById(\"directories\").options[selectedIndex].value;\n//   \n//   doOS('','selectionText','','','','','','','','false','','','','','','','',brokerKey);\n//}\n\nfunction myCallback(key)\n{\n   alert('myCallback was called, with key: '+key);\n}\n\n</script>\n\n <head>\n <LINK href=\"");
      // The stylesheet URL is the request's modules URL with "/dev/css/hf_style.css" appended, so
      // the link follows whatever base the request resolves to.
      out.print(MUtils.getModulesUrl(request));
      // activateImanDialog('authenticate') targets the id set on the dialog in
      // `_jspx_meth_iman_dialog_0`; changing either string requires changing the other.
      out.write("/dev/css/hf_style.css\" rel=\"styleSheet\" type=\"text/css\">\n </head>\n <body marginwidth=\"0\" marginheight=\"0\" leftmargin=\"0\" topmargin=\"0\" onLoad=\"pageInit();activateImanDialog('authenticate');\">\n\n   ");
      if (_jspx_meth_iman_dialog_0(_jspx_page_context))
        return;
      out.write("\n  \n\n   ");
      if (_jspx_meth_iman_osFooter_0(_jspx_page_context))
        return;
      out.write("\n   \n\n </body>");
    } catch (Throwable t) {
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on every exit path, including the early returns after SKIP_PAGE, so the page context
      // is always released once obtained.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Renders iman:stringtable with bundle "DevResources" and no body; returns true only when
   * doEndTag yields SKIP_PAGE.
   */
  private boolean _jspx_meth_iman_stringtable_0(PageContext _jspx_page_context)
          throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:stringtable
    iManStringtableTag _jspx_th_iman_stringtable_0 = (iManStringtableTag) _jspx_tagPool_iman_stringtable_bundle_nobody.get(com.novell.emframe.tags.iManStringtableTag.class);
    _jspx_th_iman_stringtable_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_stringtable_0.setParent(null);
    _jspx_th_iman_stringtable_0.setBundle("DevResources");
    // The start result is stored but never read; with no body, only doEndTag decides whether the
    // page continues.
    int _jspx_eval_iman_stringtable_0 = _jspx_th_iman_stringtable_0.doStartTag();
    if (_jspx_th_iman_stringtable_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    // The handler is returned to the pool only on this normal path; after SKIP_PAGE or an
    // exception it is not reused.
    _jspx_tagPool_iman_stringtable_bundle_nobody.reuse(_jspx_th_iman_stringtable_0);
    return false;
  }

  /**
   * Same lifecycle as `_jspx_meth_iman_stringtable_0`, drawing from the same pool, but loads the
   * "FwResources" bundle.
   */
  private boolean _jspx_meth_iman_stringtable_1(PageContext _jspx_page_context)
          throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:stringtable
    iManStringtableTag _jspx_th_iman_stringtable_1 = (iManStringtableTag) _jspx_tagPool_iman_stringtable_bundle_nobody.get(com.novell.emframe.tags.iManStringtableTag.class);
    _jspx_th_iman_stringtable_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_stringtable_1.setParent(null);
    _jspx_th_iman_stringtable_1.setBundle("FwResources");
    int _jspx_eval_iman_stringtable_1 = _jspx_th_iman_stringtable_1.doStartTag();
    if (_jspx_th_iman_stringtable_1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_stringtable_bundle_nobody.reuse(_jspx_th_iman_stringtable_1);
    return false;
  }

  /**
   * Runs the attribute-less iman:osScripts tag; returns true on SKIP_PAGE, otherwise puts the
   * handler back in its pool.
   */
  private boolean _jspx_meth_iman_osScripts_0(PageContext _jspx_page_context)
          throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:osScripts
    iManOSScriptsTag _jspx_th_iman_osScripts_0 = (iManOSScriptsTag) _jspx_tagPool_iman_osScripts_nobody.get(com.novell.emframe.tags.iManOSScriptsTag.class);
    _jspx_th_iman_osScripts_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_osScripts_0.setParent(null);
    int _jspx_eval_iman_osScripts_0 = _jspx_th_iman_osScripts_0.doStartTag();
    if (_jspx_th_iman_osScripts_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_osScripts_nobody.reuse(_jspx_th_iman_osScripts_0);
    return false;
  }

  /**
   * Runs the attribute-less iman:eMFrameScripts tag with the same start/end lifecycle and pool
   * reuse as the other body-less tags.
   */
  private boolean _jspx_meth_iman_eMFrameScripts_0(PageContext _jspx_page_context)
          throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:eMFrameScripts
    iManeMFrameScriptsTag _jspx_th_iman_eMFrameScripts_0 = (iManeMFrameScriptsTag) _jspx_tagPool_iman_eMFrameScripts_nobody.get(com.novell.emframe.tags.iManeMFrameScriptsTag.class);
    _jspx_th_iman_eMFrameScripts_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_eMFrameScripts_0.setParent(null);
    int _jspx_eval_iman_eMFrameScripts_0 = _jspx_th_iman_eMFrameScripts_0.doStartTag();
    if (_jspx_th_iman_eMFrameScripts_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_eMFrameScripts_nobody.reuse(_jspx_th_iman_eMFrameScripts_0);
    return false;
  }

  /**
   * Runs the attribute-less iman:dialogScripts tag; returns true on SKIP_PAGE, otherwise reuses
   * the handler.
   */
  private boolean _jspx_meth_iman_dialogScripts_0(PageContext _jspx_page_context)
          throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:dialogScripts
    iManDialogScriptsTag _jspx_th_iman_dialogScripts_0 = (iManDialogScriptsTag) _jspx_tagPool_iman_dialogScripts_nobody.get(com.novell.emframe.tags.iManDialogScriptsTag.class);
    _jspx_th_iman_dialogScripts_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_dialogScripts_0.setParent(null);
    int _jspx_eval_iman_dialogScripts_0 = _jspx_th_iman_dialogScripts_0.doStartTag();
    if (_jspx_th_iman_dialogScripts_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_dialogScripts_nobody.reuse(_jspx_th_iman_dialogScripts_0);
    return false;
  }

  /**
   * Runs the attribute-less iman:dataTableScripts tag; returns true on SKIP_PAGE, otherwise reuses
   * the handler.
   */
  private boolean _jspx_meth_iman_dataTableScripts_0(PageContext _jspx_page_context)
          throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:dataTableScripts
    iManDataTableScriptsTag _jspx_th_iman_dataTableScripts_0 = (iManDataTableScriptsTag) _jspx_tagPool_iman_dataTableScripts_nobody.get(com.novell.emframe.tags.iManDataTableScriptsTag.class);
    _jspx_th_iman_dataTableScripts_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_dataTableScripts_0.setParent(null);
    int _jspx_eval_iman_dataTableScripts_0 = _jspx_th_iman_dataTableScripts_0.doStartTag();
    if (_jspx_th_iman_dataTableScripts_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_dataTableScripts_nobody.reuse(_jspx_th_iman_dataTableScripts_0);
    return false;
  }

  /**
   * Runs the attribute-less iman:stylesheet tag; it is the last tag before the inline script and
   * head are written.
   */
  private boolean _jspx_meth_iman_stylesheet_0(PageContext _jspx_page_context)
          throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:stylesheet
    iManStylesheetTag _jspx_th_iman_stylesheet_0 = (iManStylesheetTag) _jspx_tagPool_iman_stylesheet_nobody.get(com.novell.emframe.tags.iManStylesheetTag.class);
    _jspx_th_iman_stylesheet_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_stylesheet_0.setParent(null);
    int _jspx_eval_iman_stylesheet_0 = _jspx_th_iman_stylesheet_0.doStartTag();
    if (_jspx_th_iman_stylesheet_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_stylesheet_nobody.reuse(_jspx_th_iman_stylesheet_0);
    return false;
  }

  /**
   * Renders the "authenticate" dialog, 500 by 500, with a white body, title bar color #458ab9,
   * border "0" and no close button, and nests the authentication tag in its body. It follows the
   * full body-tag lifecycle: start, optional body buffering, a repeatable body loop, then end.
   */
  private boolean _jspx_meth_iman_dialog_0(PageContext _jspx_page_context)
          throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:dialog
    iManDialogTag _jspx_th_iman_dialog_0 = (iManDialogTag) _jspx_tagPool_iman_dialog_width_titleBarColor_id_height_dialogColor_closeButton_border.get(com.novell.emframe.tags.iManDialogTag.class);
    _jspx_th_iman_dialog_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_dialog_0.setParent(null);
    _jspx_th_iman_dialog_0.setBorder("0");
    _jspx_th_iman_dialog_0.setCloseButton(false);
    _jspx_th_iman_dialog_0.setId("authenticate");
    _jspx_th_iman_dialog_0.setWidth("500");
    _jspx_th_iman_dialog_0.setHeight("500");
    _jspx_th_iman_dialog_0.setDialogColor("#ffffff");
    _jspx_th_iman_dialog_0.setTitleBarColor("#458ab9");
    int _jspx_eval_iman_dialog_0 = _jspx_th_iman_dialog_0.doStartTag();
    // SKIP_BODY bypasses the body entirely, so the authentication tag is not rendered and control
    // goes straight to doEndTag.
    if (_jspx_eval_iman_dialog_0 != Tag.SKIP_BODY) {
      // Any result other than EVAL_BODY_INCLUDE, such as EVAL_BODY_BUFFERED, redirects output into
      // a BodyContent pushed on the page context; the tag receives it before doInitBody, so body
      // text reaches the tag rather than the response.
      if (_jspx_eval_iman_dialog_0 != BodyTag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        _jspx_th_iman_dialog_0.setBodyContent((BodyContent) out);
        _jspx_th_iman_dialog_0.doInitBody();
      }
      // Writes the body once per pass; if doAfterBody returns EVAL_BODY_AGAIN the body, including
      // the authentication tag, is written again, and any other result ends the loop.
      do {
        out.write("      \n      ");
        // A SKIP_PAGE from the nested tag returns at once, so neither popBody nor the dialog's
        // doEndTag runs on that path.
        if (_jspx_meth_iman_dirAuthentication_0((JspTag) _jspx_th_iman_dialog_0, _jspx_page_context))
          return true;
        out.write("\n   ");
        int evalDoAfterBody = _jspx_th_iman_dialog_0.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      // Restores the previous writer only when a body was pushed; this condition must mirror the
      // pushBody condition above, or the writer stack becomes unbalanced.
      if (_jspx_eval_iman_dialog_0 != BodyTag.EVAL_BODY_INCLUDE)
        out = _jspx_page_context.popBody();
    }
    // The handler is reused only when doEndTag lets the page continue.
    if (_jspx_th_iman_dialog_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_dialog_width_titleBarColor_id_height_dialogColor_closeButton_border.reuse(_jspx_th_iman_dialog_0);
    return false;
  }

  /**
   * Renders iman:dirAuthentication inside the dialog with callback "myCallback",
   * initCallbackOnSuccess true, its own close button on and rank "secondary". It takes the
   * enclosing dialog handler as its parent, and like the other body-less tags it returns true only
   * on SKIP_PAGE.
   */
  private boolean _jspx_meth_iman_dirAuthentication_0(JspTag _jspx_th_iman_dialog_0, PageContext _jspx_page_context)
          throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:dirAuthentication
    iManDirAuthenticationTag _jspx_th_iman_dirAuthentication_0 = (iManDirAuthenticationTag) _jspx_tagPool_iman_dirAuthentication_rank_initCallbackOnSuccess_closeButton_callback_nobody.get(com.novell.emframe.tags.iManDirAuthenticationTag.class);
    _jspx_th_iman_dirAuthentication_0.setPageContext(_jspx_page_context);
    // The parent is the dialog handler passed in, so the tag can reach its enclosing dialog
    // through getParent.
    _jspx_th_iman_dirAuthentication_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_iman_dialog_0);
    _jspx_th_iman_dirAuthentication_0.setCallback("myCallback");
    _jspx_th_iman_dirAuthentication_0.setInitCallbackOnSuccess(true);
    _jspx_th_iman_dirAuthentication_0.setCloseButton(true);
    _jspx_th_iman_dirAuthentication_0.setRank("secondary");
    int _jspx_eval_iman_dirAuthentication_0 = _jspx_th_iman_dirAuthentication_0.doStartTag();
    if (_jspx_th_iman_dirAuthentication_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_dirAuthentication_rank_initCallbackOnSuccess_closeButton_callback_nobody.reuse(_jspx_th_iman_dirAuthentication_0);
    return false;
  }

  /**
   * Runs the attribute-less iman:osFooter tag, written after the dialog and before the closing
   * body tag; returns true on SKIP_PAGE.
   */
  private boolean _jspx_meth_iman_osFooter_0(PageContext _jspx_page_context)
          throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:osFooter
    iManOSFooterTag _jspx_th_iman_osFooter_0 = (iManOSFooterTag) _jspx_tagPool_iman_osFooter_nobody.get(com.novell.emframe.tags.iManOSFooterTag.class);
    _jspx_th_iman_osFooter_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_osFooter_0.setParent(null);
    int _jspx_eval_iman_osFooter_0 = _jspx_th_iman_osFooter_0.doStartTag();
    if (_jspx_th_iman_osFooter_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_osFooter_nobody.reuse(_jspx_th_iman_osFooter_0);
    return false;
  }
}
