/*
 * Renders an HTML page that hosts an authentication dialog. It loads two string bundles, writes
 * script tags and a stylesheet link under the modules URL, includes a help-script page, then emits
 * a dialog with id "authenticate" that wraps a directory-authentication tag. _jspService writes
 * the static markup and calls one helper per custom tag in page order. Each helper borrows a
 * handler from its pool, sets attributes and runs the tag lifecycle; it returns true when the tag
 * asks to skip the rest of the page, and the caller then returns at once. The pools are created in
 * _jspInit and released in _jspDestroy, so _jspInit must run before any request is served.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

import com.novell.emframe.dev.MUtils;

public final class AuthenticationForm_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Static, so all instances share it; it lists the two tag library descriptors this page uses and
   * is handed out by getDependants.
   */
  private static java.util.Vector _jspx_dependants;

  static {
    _jspx_dependants = new java.util.Vector(2);
    _jspx_dependants.add("/WEB-INF/c.tld");
    _jspx_dependants.add("/WEB-INF/iman.tld");
  }

  /**
   * One pool per tag and attribute set. A handler is taken with get and is given back with reuse
   * only when its tag ends without SKIP_PAGE and without an exception. The stringtable pool serves
   * two helpers.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_stringtable_bundle_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_eMFrameScripts_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_dialogScripts_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_include_page_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_dialog_width_titleBarColor_id_height_dialogColor_closeButton;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_dirAuthentication_rank_closeButton_nobody;

  /**
   * Returns the shared static vector itself, not a new list.
   */
  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  /**
   * Every helper dereferences one of these fields, so a request served before this runs would fail
   * with a NullPointerException.
   */
  public void _jspInit() {
    _jspx_tagPool_iman_stringtable_bundle_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_eMFrameScripts_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_dialogScripts_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_include_page_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_dialog_width_titleBarColor_id_height_dialogColor_closeButton = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_dirAuthentication_rank_closeButton_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases the handlers held by each pool; the fields keep pointing at the released pools
   * afterwards.
   */
  public void _jspDestroy() {
    _jspx_tagPool_iman_stringtable_bundle_nobody.release();
    _jspx_tagPool_iman_eMFrameScripts_nobody.release();
    _jspx_tagPool_iman_dialogScripts_nobody.release();
    _jspx_tagPool_iman_include_page_nobody.release();
    _jspx_tagPool_iman_dialog_width_titleBarColor_id_height_dialogColor_closeButton.release();
    _jspx_tagPool_iman_dirAuthentication_rank_closeButton_nobody.release();
  }

  /**
   * Each early return below happens because a helper reported SKIP_PAGE; the finally block still
   * releases the page context in that case.
   */
  public void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response)
        throws java.io.IOException, javax.servlet.ServletException {

    javax.servlet.jsp.JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    javax.servlet.http.HttpSession session = null;
    javax.servlet.ServletContext application = null;
    javax.servlet.ServletConfig config = null;
    javax.servlet.jsp.JspWriter out = null;
    Object page = this;
    javax.servlet.jsp.JspWriter _jspx_out = null;
    javax.servlet.jsp.PageContext _jspx_page_context = null;


    try {
      _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
      // Set before the page context creates its writer, so the UTF-8 charset applies to everything
      // written.
      response.setContentType("text/html;charset=utf-8");
      // Arguments: no error page URL, a session is required, an 8192-character buffer, and
      // autoflush on.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

out.write("\n\n\n\n\n\n");
      // A true result means the tag's doEndTag returned SKIP_PAGE, so none of the remaining markup
      // is written.
      if (_jspx_meth_iman_stringtable_0(_jspx_page_context))
        return;
      out.write('\n');
      if (_jspx_meth_iman_stringtable_1(_jspx_page_context))
        return;
      out.write('\n');
      out.write('\n');
      if (_jspx_meth_iman_eMFrameScripts_0(_jspx_page_context))
        return;
      out.write('\n');
      if (_jspx_meth_iman_dialogScripts_0(_jspx_page_context))
        return;
      out.write("\n<html>\n   <head>\n      <LINK href=\"");
      // The stylesheet href is the modules URL derived from this request with
      // /dev/css/hf_style.css appended.
      out.print(MUtils.getModulesUrl(request));
      out.write("/dev/css/hf_style.css\" rel=\"styleSheet\" type=\"text/css\">\n      <style type= \"text/css\" media=\"screen\">\n         #BodyPane  { position: absolute; width: 470px; visibility: visible }\n         #FailPane  { position: absolute; width: 470px; visibility: visible }\n         .errorhead  { color: #c82727; font-style: normal; font-weight: 800; font-size: 14px; line-height: 18px; }\n         .emframeformhead1 { color: white;  font-size: 1.2em; line-height: 1.2em; letter-spacing: 0.0em; background-color: #458ab9; text-align: left; text-indent: 0.5em}\n         .emframerulebelow { padding-bottom: 10px; border-bottom: 2px solid #458ab9 }        \n      </style>\n      ");
      // Emitted inside the head element, after the inline styles.
      if (_jspx_meth_iman_include_0(_jspx_page_context))
        return;
      // The onLoad handler passes 'authenticate', which must match the id given to the dialog tag
      // in _jspx_meth_iman_dialog_0 or the dialog is not activated.
      out.write("      \n   </head>\n   \n   <body marginwidth=\"0\" marginheight=\"0\" leftmargin=\"0\" topmargin=\"0\" onLoad=\"activateImanDialog('authenticate');pageInit();\">\n     \n      \n");
      if (_jspx_meth_iman_dialog_0(_jspx_page_context))
        return;
      out.write("\n</body>\n</html>\n");
    } catch (Throwable t) {
      // SkipPageException is swallowed so that a deliberate stop is not reported as an error; any
      // other throwable is passed on to the page context.
      if (!(t instanceof javax.servlet.jsp.SkipPageException)){
        out = _jspx_out;
        // clearBuffer drops only content not yet flushed. With autoflush and an 8192-character
        // buffer, anything already flushed has reached the client and stays.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on normal completion, on early return and after an exception alike.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Loads the "DevResources" bundle. The tag has no body, so the doStartTag result is not used.
   * Only doEndTag decides whether the page continues.
   */
  private boolean _jspx_meth_iman_stringtable_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  iman:stringtable
    com.novell.emframe.tags.iManStringtableTag _jspx_th_iman_stringtable_0 = (com.novell.emframe.tags.iManStringtableTag) _jspx_tagPool_iman_stringtable_bundle_nobody.get(com.novell.emframe.tags.iManStringtableTag.class);
    _jspx_th_iman_stringtable_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_stringtable_0.setParent(null);
    _jspx_th_iman_stringtable_0.setBundle("DevResources");
    int _jspx_eval_iman_stringtable_0 = _jspx_th_iman_stringtable_0.doStartTag();
    // On SKIP_PAGE the handler is not returned to the pool; the true result propagates up to
    // _jspService.
    if (_jspx_th_iman_stringtable_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_stringtable_bundle_nobody.reuse(_jspx_th_iman_stringtable_0);
    return false;
  }

  /**
   * Same steps as the DevResources helper but for "FwResources", through the same pool. get may
   * return the handler the first helper just gave back, so every attribute is set again here
   * rather than assumed.
   */
  private boolean _jspx_meth_iman_stringtable_1(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  iman:stringtable
    com.novell.emframe.tags.iManStringtableTag _jspx_th_iman_stringtable_1 = (com.novell.emframe.tags.iManStringtableTag) _jspx_tagPool_iman_stringtable_bundle_nobody.get(com.novell.emframe.tags.iManStringtableTag.class);
    _jspx_th_iman_stringtable_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_stringtable_1.setParent(null);
    _jspx_th_iman_stringtable_1.setBundle("FwResources");
    int _jspx_eval_iman_stringtable_1 = _jspx_th_iman_stringtable_1.doStartTag();
    if (_jspx_th_iman_stringtable_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_stringtable_bundle_nobody.reuse(_jspx_th_iman_stringtable_1);
    return false;
  }

  /**
   * No attributes are set, so the handler only receives its page context and a null parent,
   * marking it as a top-level tag.
   */
  private boolean _jspx_meth_iman_eMFrameScripts_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  iman:eMFrameScripts
    com.novell.emframe.tags.iManeMFrameScriptsTag _jspx_th_iman_eMFrameScripts_0 = (com.novell.emframe.tags.iManeMFrameScriptsTag) _jspx_tagPool_iman_eMFrameScripts_nobody.get(com.novell.emframe.tags.iManeMFrameScriptsTag.class);
    _jspx_th_iman_eMFrameScripts_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_eMFrameScripts_0.setParent(null);
    int _jspx_eval_iman_eMFrameScripts_0 = _jspx_th_iman_eMFrameScripts_0.doStartTag();
    if (_jspx_th_iman_eMFrameScripts_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_eMFrameScripts_nobody.reuse(_jspx_th_iman_eMFrameScripts_0);
    return false;
  }

  /**
   * Same pattern as the other script tag: a top-level tag with no attributes and no body.
   */
  private boolean _jspx_meth_iman_dialogScripts_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  iman:dialogScripts
    com.novell.emframe.tags.iManDialogScriptsTag _jspx_th_iman_dialogScripts_0 = (com.novell.emframe.tags.iManDialogScriptsTag) _jspx_tagPool_iman_dialogScripts_nobody.get(com.novell.emframe.tags.iManDialogScriptsTag.class);
    _jspx_th_iman_dialogScripts_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_dialogScripts_0.setParent(null);
    int _jspx_eval_iman_dialogScripts_0 = _jspx_th_iman_dialogScripts_0.doStartTag();
    if (_jspx_th_iman_dialogScripts_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_dialogScripts_nobody.reuse(_jspx_th_iman_dialogScripts_0);
    return false;
  }

  /**
   * The page path "dev/HelpScripts_inc.jsp" is passed as a relative string; how it is resolved is
   * up to the include tag.
   */
  private boolean _jspx_meth_iman_include_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  iman:include
    com.novell.emframe.tags.iManIncludeTag _jspx_th_iman_include_0 = (com.novell.emframe.tags.iManIncludeTag) _jspx_tagPool_iman_include_page_nobody.get(com.novell.emframe.tags.iManIncludeTag.class);
    _jspx_th_iman_include_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_include_0.setParent(null);
    _jspx_th_iman_include_0.setPage("dev/HelpScripts_inc.jsp");
    int _jspx_eval_iman_include_0 = _jspx_th_iman_include_0.doStartTag();
    if (_jspx_th_iman_include_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_include_page_nobody.reuse(_jspx_th_iman_include_0);
    return false;
  }

  /**
   * Configures a 405 by 380 dialog with white background, a #458ab9 title bar and no close button.
   * Its body is the nested authentication tag, so this helper runs the full body lifecycle rather
   * than just start and end.
   */
  private boolean _jspx_meth_iman_dialog_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  iman:dialog
    com.novell.emframe.tags.iManDialogTag _jspx_th_iman_dialog_0 = (com.novell.emframe.tags.iManDialogTag) _jspx_tagPool_iman_dialog_width_titleBarColor_id_height_dialogColor_closeButton.get(com.novell.emframe.tags.iManDialogTag.class);
    _jspx_th_iman_dialog_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_dialog_0.setParent(null);
    _jspx_th_iman_dialog_0.setCloseButton(false);
    _jspx_th_iman_dialog_0.setId("authenticate");
    _jspx_th_iman_dialog_0.setWidth("405");
    _jspx_th_iman_dialog_0.setHeight("380");
    _jspx_th_iman_dialog_0.setDialogColor("#ffffff");
    _jspx_th_iman_dialog_0.setTitleBarColor("#458ab9");
    int _jspx_eval_iman_dialog_0 = _jspx_th_iman_dialog_0.doStartTag();
    // SKIP_BODY bypasses the body entirely. EVAL_BODY_INCLUDE writes the body straight to the
    // current writer. Any other value buffers the body in a BodyContent that the tag can read.
    if (_jspx_eval_iman_dialog_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      // buffered body: the tag receives its content through a BodyContent
      if (_jspx_eval_iman_dialog_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        // pushBody replaces out with the BodyContent, so the body writes below go into the tag's
        // buffer instead of the page.
        out = _jspx_page_context.pushBody();
        _jspx_th_iman_dialog_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
        // Called once, before the first pass over the body, and only on the buffered path.
        _jspx_th_iman_dialog_0.doInitBody();
      }
      // The body is written at least once and repeated for as long as doAfterBody returns
      // EVAL_BODY_AGAIN.
      do {
        out.write("      \n   ");
        // The nested tag's SKIP_PAGE result is returned straight away, which ends the loop and the
        // page.
        if (_jspx_meth_iman_dirAuthentication_0((javax.servlet.jsp.tagext.JspTag) _jspx_th_iman_dialog_0, _jspx_page_context))
          return true;
        out.write('\n');
        int evalDoAfterBody = _jspx_th_iman_dialog_0.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      // Restores the outer writer. It must pair with the pushBody above, so it runs under the same
      // condition.
      if (_jspx_eval_iman_dialog_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
        _jspx_page_context.popBody();
    }
    // doEndTag runs after the body on both the skipped and the evaluated path.
    if (_jspx_th_iman_dialog_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_dialog_width_titleBarColor_id_height_dialogColor_closeButton.reuse(_jspx_th_iman_dialog_0);
    return false;
  }

  /**
   * The dialog handler is passed in so it can be set as this tag's parent, which lets the
   * authentication tag reach its enclosing dialog through getParent.
   */
  private boolean _jspx_meth_iman_dirAuthentication_0(javax.servlet.jsp.tagext.JspTag _jspx_th_iman_dialog_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  iman:dirAuthentication
    com.novell.emframe.tags.iManDirAuthenticationTag _jspx_th_iman_dirAuthentication_0 = (com.novell.emframe.tags.iManDirAuthenticationTag) _jspx_tagPool_iman_dirAuthentication_rank_closeButton_nobody.get(com.novell.emframe.tags.iManDirAuthenticationTag.class);
    _jspx_th_iman_dirAuthentication_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_dirAuthentication_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_iman_dialog_0);
    // This tag is also set to show no close button, matching the enclosing dialog; its rank is the
    // string "secondary".
    _jspx_th_iman_dirAuthentication_0.setCloseButton(false);
    _jspx_th_iman_dirAuthentication_0.setRank("secondary");
    int _jspx_eval_iman_dirAuthentication_0 = _jspx_th_iman_dirAuthentication_0.doStartTag();
    // The nested tag has no body, so only its doEndTag result matters to the dialog's loop.
    if (_jspx_th_iman_dirAuthentication_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_dirAuthentication_rank_closeButton_nobody.reuse(_jspx_th_iman_dirAuthentication_0);
    return false;
  }
}
