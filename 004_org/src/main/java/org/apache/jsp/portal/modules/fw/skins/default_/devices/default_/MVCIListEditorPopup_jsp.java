/*
 * Renders a popup page for editing a list of values, then sends the edited list back to a function
 * in the window that opened it. _jspService writes the HTML in a fixed order and calls one private
 * helper per custom tag. Each helper borrows a handler from the matching pool field, configures it
 * and runs it. If the tag signals SKIP_PAGE, the helper returns true, and the service method stops
 * writing at once. The pools are created in _jspInit and released in _jspDestroy, so every helper
 * depends on _jspInit having run first.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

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
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

public final class MVCIListEditorPopup_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {


    /**
     * Holds the three tag library descriptor paths this page uses, filled once in the static block
     * and exposed through getDependants.
     */
    private static java.util.Vector _jspx_dependants;

    static {
        _jspx_dependants = new java.util.Vector(3);
        _jspx_dependants.add("/WEB-INF/iman.tld");
        _jspx_dependants.add("/WEB-INF/c.tld");
        _jspx_dependants.add("/WEB-INF/x.tld");
    }

    /**
     * One pool per tag class and attribute combination, and several helpers share a pool. The
     * three stringtable tags share this one, both mvedScripts tags share the mode pool, and both
     * buttons share the onClick/key pool. A handler taken with get goes back with reuse only when
     * its tag did not skip the page.
     */
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_stringtable_bundle_nobody;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_string_key_nobody;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_stylesheet_nobody;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_eMFrameScripts_nobody;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_osScripts_nobody;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_mvedScripts_mode_nobody;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_if_test;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_out_value_nobody;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_taskHeader_titleKey_titleBundle_nobody;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_mved_name_items_ignoreCase_nobody;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_bar_nobody;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_button_onClick_key_nobody;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_osFooter_nobody;

    /**
     * Returns the shared static vector itself, so a caller that changed the returned list would
     * change it for every instance of this page.
     */
    public java.util.List getDependants() {
        return _jspx_dependants;
    }

    /**
     * Must run before any request is served, because every helper calls get on one of these fields
     * and would hit a null reference otherwise.
     */
    public void _jspInit() {
        _jspx_tagPool_iman_stringtable_bundle_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_iman_string_key_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_iman_stylesheet_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_iman_eMFrameScripts_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_iman_osScripts_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_iman_mvedScripts_mode_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_c_if_test = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_c_out_value_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_iman_taskHeader_titleKey_titleBundle_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_iman_mved_name_items_ignoreCase_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_iman_bar_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_iman_button_onClick_key_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_iman_osFooter_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    }

    /**
     * Releases every pooled handler. After this, the helpers must not be called, since their pools
     * have been emptied.
     */
    public void _jspDestroy() {
        _jspx_tagPool_iman_stringtable_bundle_nobody.release();
        _jspx_tagPool_iman_string_key_nobody.release();
        _jspx_tagPool_iman_stylesheet_nobody.release();
        _jspx_tagPool_iman_eMFrameScripts_nobody.release();
        _jspx_tagPool_iman_osScripts_nobody.release();
        _jspx_tagPool_iman_mvedScripts_mode_nobody.release();
        _jspx_tagPool_c_if_test.release();
        _jspx_tagPool_c_out_value_nobody.release();
        _jspx_tagPool_iman_taskHeader_titleKey_titleBundle_nobody.release();
        _jspx_tagPool_iman_mved_name_items_ignoreCase_nobody.release();
        _jspx_tagPool_iman_bar_nobody.release();
        _jspx_tagPool_iman_button_onClick_key_nobody.release();
        _jspx_tagPool_iman_osFooter_nobody.release();
    }

    /**
     * Builds the page strictly top to bottom. The head has the title, stylesheet, script tags and
     * the inline onOk script. The form has the task header, the list editor, a bar, then OK and
     * Cancel buttons, and the footer comes last. Any helper returning true ends the response
     * early, and the finally block still releases the page context.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
          throws java.io.IOException, ServletException {

        JspFactory _jspxFactory = null;
        javax.servlet.jsp.PageContext pageContext = null;
        HttpSession session = null;
        ServletContext application = null;
        ServletConfig config = null;
        JspWriter out = null;
        Object page = this;
        JspWriter _jspx_out = null;
        javax.servlet.jsp.PageContext _jspx_page_context = null;


        try {
            _jspxFactory = JspFactory.getDefaultFactory();
            // The content type and UTF-8 charset are set before the page context and its writer
            // exist, so the writer is created with this encoding.
            response.setContentType("text/html;charset=utf-8");
            // Arguments are no error page URL, a session is required, an 8192-character buffer,
            // and auto-flush on. The session is therefore created if the request has none.
            pageContext = _jspxFactory.getPageContext(this, request, response,
            			null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

      out.write("\n\n\n\n\n\n\n");
      // The three string tables load before any tag that looks up a string key, so the ProductName
      // title and the task header title key come after them in the output order.
      if (_jspx_meth_iman_stringtable_0(_jspx_page_context))
        return;
      out.write('\n');
      if (_jspx_meth_iman_stringtable_1(_jspx_page_context))
        return;
      out.write('\n');
      if (_jspx_meth_iman_stringtable_2(_jspx_page_context))
        return;
      out.write("\n\n\n\n\n<HTML>\n<HEAD>\n   <TITLE>");
      if (_jspx_meth_iman_string_0(_jspx_page_context))
        return;
      out.write("</TITLE>\n   ");
      if (_jspx_meth_iman_stylesheet_0(_jspx_page_context))
        return;
      out.write("\n   ");
      if (_jspx_meth_iman_eMFrameScripts_0(_jspx_page_context))
        return;
      out.write("\n   ");
      if (_jspx_meth_iman_osScripts_0(_jspx_page_context))
        return;
      out.write("\n   ");
      // Always emits the editor scripts in mvsel mode. The c:if helper that follows may add a
      // second set in mvie mode.
      if (_jspx_meth_iman_mvedScripts_0(_jspx_page_context))
        return;
      out.write("\n   ");
      // Adds the mvie scripts only when DeviceType equals 'browser'. Otherwise the head carries
      // just the mvsel set.
      if (_jspx_meth_c_if_0(_jspx_page_context))
        return;
      out.write("\n   <SCRIPT>\n      \tvar returnMethodName = \"");
      if (_jspx_meth_c_out_0(_jspx_page_context))
        return;
      // In the script, onOk reads the list named CIListItems as a pack and splits returnMethodName
      // on dots. It walks from opener through every segment but the last, then calls the last
      // segment as a method on the object reached, passing the list. For example, "a.b.setList"
      // calls opener.a.b.setList(list) with this bound to opener.a.b. The call happens only if the
      // value is a function whose text does not contain "[native code]". If a middle segment is
      // missing, the lookup throws before window.close runs.
      out.write("\";\n      \tvar startingPriv = 0;\n      \n\t\tfunction onOk()\n\t\t{\n\t\t   var list = mvGetValuesAsPack(\"CIListItems\");\n\t\t   var names = returnMethodName.split(\".\");\n\t\t   var target = opener;\n\t\t   for (var i = 0; i < names.length - 1; i++)\n\t\t      target = target[names[i]];\n\t\t   var fn = target[names[names.length - 1]];\n\t\t   if (typeof fn == \"function\" && !/\\[native code\\]/.test(String(fn)))\n\t\t      fn.call(target, list);\n\t\t   window.close();\n\t\t}\n   </SCRIPT>\n</HEAD>\n\n\n<FORM name=\"form\" method=post action=\"webacc\">\n\n   ");
      if (_jspx_meth_iman_taskHeader_0(_jspx_page_context))
        return;
      out.write("<BR>\n\n   ");
      // The editor is named CIListItems, the same name onOk passes to mvGetValuesAsPack. Renaming
      // one without the other leaves onOk reading a list that does not exist.
      if (_jspx_meth_iman_mved_0(_jspx_page_context))
        return;
      out.write("\n   <BR>\n   ");
      if (_jspx_meth_iman_bar_0(_jspx_page_context))
        return;
      out.write("\n   ");
      // OK runs onOk(), which returns the list to the opener. Cancel, in the next helper, only
      // closes the window and never calls back.
      if (_jspx_meth_iman_button_0(_jspx_page_context))
        return;
      out.write("\n   ");
      if (_jspx_meth_iman_button_1(_jspx_page_context))
        return;
      out.write("\n\n</FORM>\n");
      if (_jspx_meth_iman_osFooter_0(_jspx_page_context))
        return;
      out.write("\n</BODY>\n</HTML>\n");
    } catch (Throwable t) {
      // A SkipPageException ends the page quietly. Any other throwable first discards buffered
      // output that has not yet been sent, then is handed to the page context's error handling.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        // The check on buffer size limits clearing to a buffered writer. With a zero-size buffer,
        // there is nothing held back to discard.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on every path, including the early returns after a skipped page, so the page context
      // is always handed back to the factory.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Top-level tag, so the parent is null. The doStartTag result is unused because the tag has no
   * body. On SKIP_PAGE the handler is not returned to the pool, and the caller stops rendering.
   * This pattern repeats in every helper below.
   */
  private boolean _jspx_meth_iman_stringtable_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:stringtable
    com.novell.emframe.tags.iManStringtableTag _jspx_th_iman_stringtable_0 = (com.novell.emframe.tags.iManStringtableTag) _jspx_tagPool_iman_stringtable_bundle_nobody.get(com.novell.emframe.tags.iManStringtableTag.class);
    _jspx_th_iman_stringtable_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_stringtable_0.setParent(null);
    _jspx_th_iman_stringtable_0.setBundle("DevResources");
    int _jspx_eval_iman_stringtable_0 = _jspx_th_iman_stringtable_0.doStartTag();
    if (_jspx_th_iman_stringtable_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_stringtable_bundle_nobody.reuse(_jspx_th_iman_stringtable_0);
    return false;
  }

  /**
   * Same as the first string table but loads the FwResources bundle. The task header later names
   * this bundle for its title.
   */
  private boolean _jspx_meth_iman_stringtable_1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:stringtable
    com.novell.emframe.tags.iManStringtableTag _jspx_th_iman_stringtable_1 = (com.novell.emframe.tags.iManStringtableTag) _jspx_tagPool_iman_stringtable_bundle_nobody.get(com.novell.emframe.tags.iManStringtableTag.class);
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
   * Loads the BaseResources bundle, the last of the three tables set up before any key lookup.
   */
  private boolean _jspx_meth_iman_stringtable_2(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:stringtable
    com.novell.emframe.tags.iManStringtableTag _jspx_th_iman_stringtable_2 = (com.novell.emframe.tags.iManStringtableTag) _jspx_tagPool_iman_stringtable_bundle_nobody.get(com.novell.emframe.tags.iManStringtableTag.class);
    _jspx_th_iman_stringtable_2.setPageContext(_jspx_page_context);
    _jspx_th_iman_stringtable_2.setParent(null);
    _jspx_th_iman_stringtable_2.setBundle("BaseResources");
    int _jspx_eval_iman_stringtable_2 = _jspx_th_iman_stringtable_2.doStartTag();
    if (_jspx_th_iman_stringtable_2.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_stringtable_bundle_nobody.reuse(_jspx_th_iman_stringtable_2);
    return false;
  }

  /**
   * Writes the text for key ProductName between the TITLE tags opened and closed by the
   * surrounding literals.
   */
  private boolean _jspx_meth_iman_string_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_0 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_0.setParent(null);
    _jspx_th_iman_string_0.setKey("ProductName");
    int _jspx_eval_iman_string_0 = _jspx_th_iman_string_0.doStartTag();
    if (_jspx_th_iman_string_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_0);
    return false;
  }

  /**
   * Takes no attributes and relies only on the page context for its output.
   */
  private boolean _jspx_meth_iman_stylesheet_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:stylesheet
    com.novell.emframe.tags.iManStylesheetTag _jspx_th_iman_stylesheet_0 = (com.novell.emframe.tags.iManStylesheetTag) _jspx_tagPool_iman_stylesheet_nobody.get(com.novell.emframe.tags.iManStylesheetTag.class);
    _jspx_th_iman_stylesheet_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_stylesheet_0.setParent(null);
    int _jspx_eval_iman_stylesheet_0 = _jspx_th_iman_stylesheet_0.doStartTag();
    if (_jspx_th_iman_stylesheet_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_stylesheet_nobody.reuse(_jspx_th_iman_stylesheet_0);
    return false;
  }

  /**
   * Takes no attributes, and runs before the OS and editor scripts in the head.
   */
  private boolean _jspx_meth_iman_eMFrameScripts_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:eMFrameScripts
    com.novell.emframe.tags.iManeMFrameScriptsTag _jspx_th_iman_eMFrameScripts_0 = (com.novell.emframe.tags.iManeMFrameScriptsTag) _jspx_tagPool_iman_eMFrameScripts_nobody.get(com.novell.emframe.tags.iManeMFrameScriptsTag.class);
    _jspx_th_iman_eMFrameScripts_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_eMFrameScripts_0.setParent(null);
    int _jspx_eval_iman_eMFrameScripts_0 = _jspx_th_iman_eMFrameScripts_0.doStartTag();
    if (_jspx_th_iman_eMFrameScripts_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_eMFrameScripts_nobody.reuse(_jspx_th_iman_eMFrameScripts_0);
    return false;
  }

  /**
   * Takes no attributes, and sits between the frame scripts and the editor scripts.
   */
  private boolean _jspx_meth_iman_osScripts_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:osScripts
    com.novell.emframe.tags.iManOSScriptsTag _jspx_th_iman_osScripts_0 = (com.novell.emframe.tags.iManOSScriptsTag) _jspx_tagPool_iman_osScripts_nobody.get(com.novell.emframe.tags.iManOSScriptsTag.class);
    _jspx_th_iman_osScripts_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_osScripts_0.setParent(null);
    int _jspx_eval_iman_osScripts_0 = _jspx_th_iman_osScripts_0.doStartTag();
    if (_jspx_th_iman_osScripts_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_osScripts_nobody.reuse(_jspx_th_iman_osScripts_0);
    return false;
  }

  /**
   * Mode is fixed to mvsel, so this set of editor scripts is emitted on every request, whatever
   * the device type.
   */
  private boolean _jspx_meth_iman_mvedScripts_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:mvedScripts
    com.novell.emframe.tags.iManMvedHeaderTag _jspx_th_iman_mvedScripts_0 = (com.novell.emframe.tags.iManMvedHeaderTag) _jspx_tagPool_iman_mvedScripts_mode_nobody.get(com.novell.emframe.tags.iManMvedHeaderTag.class);
    _jspx_th_iman_mvedScripts_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_mvedScripts_0.setParent(null);
    _jspx_th_iman_mvedScripts_0.setMode("mvsel");
    int _jspx_eval_iman_mvedScripts_0 = _jspx_th_iman_mvedScripts_0.doStartTag();
    if (_jspx_th_iman_mvedScripts_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_mvedScripts_mode_nobody.reuse(_jspx_th_iman_mvedScripts_0);
    return false;
  }

  /**
   * The test expression is passed to the tag as a string for it to evaluate. Each pass of the loop
   * writes whitespace and the nested mvedScripts tag. The loop repeats only while doAfterBody
   * returns EVAL_BODY_AGAIN. If the nested tag skips the page, this method returns true at once
   * without returning the c:if handler to its pool.
   */
  private boolean _jspx_meth_c_if_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:if
    org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_if_0 = (org.apache.taglibs.standard.tag.el.core.IfTag) _jspx_tagPool_c_if_test.get(org.apache.taglibs.standard.tag.el.core.IfTag.class);
    _jspx_th_c_if_0.setPageContext(_jspx_page_context);
    _jspx_th_c_if_0.setParent(null);
    _jspx_th_c_if_0.setTest("${DeviceType=='browser'}");
    int _jspx_eval_c_if_0 = _jspx_th_c_if_0.doStartTag();
    if (_jspx_eval_c_if_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\n      ");
        if (_jspx_meth_iman_mvedScripts_1(_jspx_th_c_if_0, _jspx_page_context))
          return true;
        out.write("\n   ");
        int evalDoAfterBody = _jspx_th_c_if_0.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_0);
    return false;
  }

  /**
   * The parent is the enclosing c:if, so this handler can reach its ancestor. It draws from the
   * same pool as the unconditional mvedScripts tag but uses mode mvie.
   */
  private boolean _jspx_meth_iman_mvedScripts_1(JspTag _jspx_th_c_if_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:mvedScripts
    com.novell.emframe.tags.iManMvedHeaderTag _jspx_th_iman_mvedScripts_1 = (com.novell.emframe.tags.iManMvedHeaderTag) _jspx_tagPool_iman_mvedScripts_mode_nobody.get(com.novell.emframe.tags.iManMvedHeaderTag.class);
    _jspx_th_iman_mvedScripts_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_mvedScripts_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_if_0);
    _jspx_th_iman_mvedScripts_1.setMode("mvie");
    int _jspx_eval_iman_mvedScripts_1 = _jspx_th_iman_mvedScripts_1.doStartTag();
    if (_jspx_th_iman_mvedScripts_1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_mvedScripts_mode_nobody.reuse(_jspx_th_iman_mvedScripts_1);
    return false;
  }

  /**
   * Writes the returnMethodName request parameter inside the quoted JavaScript string that onOk
   * later splits on dots. c:out escapes XML special characters by default, so quotes and angle
   * brackets in the parameter are written as entities.
   */
  private boolean _jspx_meth_c_out_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_0 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jspx_th_c_out_0.setPageContext(_jspx_page_context);
    _jspx_th_c_out_0.setParent(null);
    _jspx_th_c_out_0.setValue("${param.returnMethodName}");
    int _jspx_eval_c_out_0 = _jspx_th_c_out_0.doStartTag();
    if (_jspx_th_c_out_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_0);
    return false;
  }

  /**
   * The title comes from key MultiValuedCIListUiHandlerName in the FwResources bundle, one of the
   * three tables loaded at the top of the page.
   */
  private boolean _jspx_meth_iman_taskHeader_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:taskHeader
    com.novell.emframe.tags.iManTaskHeaderTag _jspx_th_iman_taskHeader_0 = (com.novell.emframe.tags.iManTaskHeaderTag) _jspx_tagPool_iman_taskHeader_titleKey_titleBundle_nobody.get(com.novell.emframe.tags.iManTaskHeaderTag.class);
    _jspx_th_iman_taskHeader_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_taskHeader_0.setParent(null);
    _jspx_th_iman_taskHeader_0.setTitleKey("MultiValuedCIListUiHandlerName");
    _jspx_th_iman_taskHeader_0.setTitleBundle("FwResources");
    int _jspx_eval_iman_taskHeader_0 = _jspx_th_iman_taskHeader_0.doStartTag();
    if (_jspx_th_iman_taskHeader_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_taskHeader_titleKey_titleBundle_nobody.reuse(_jspx_th_iman_taskHeader_0);
    return false;
  }

  /**
   * Items come from the expression for the listItems request parameter, handed to the tag
   * unevaluated. ignoreCase is passed as the string "true". The name CIListItems must match the
   * name read back in onOk.
   */
  private boolean _jspx_meth_iman_mved_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:mved
    com.novell.emframe.tags.iManMvedTag _jspx_th_iman_mved_0 = (com.novell.emframe.tags.iManMvedTag) _jspx_tagPool_iman_mved_name_items_ignoreCase_nobody.get(com.novell.emframe.tags.iManMvedTag.class);
    _jspx_th_iman_mved_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_mved_0.setParent(null);
    _jspx_th_iman_mved_0.setName("CIListItems");
    _jspx_th_iman_mved_0.setIgnoreCase("true");
    _jspx_th_iman_mved_0.setItems("${param.listItems}");
    int _jspx_eval_iman_mved_0 = _jspx_th_iman_mved_0.doStartTag();
    if (_jspx_th_iman_mved_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_mved_name_items_ignoreCase_nobody.reuse(_jspx_th_iman_mved_0);
    return false;
  }

  /**
   * Has no attributes, and is written between the list editor and the two buttons.
   */
  private boolean _jspx_meth_iman_bar_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:bar
    com.novell.emframe.tags.iManBarTag _jspx_th_iman_bar_0 = (com.novell.emframe.tags.iManBarTag) _jspx_tagPool_iman_bar_nobody.get(com.novell.emframe.tags.iManBarTag.class);
    _jspx_th_iman_bar_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_bar_0.setParent(null);
    int _jspx_eval_iman_bar_0 = _jspx_th_iman_bar_0.doStartTag();
    if (_jspx_th_iman_bar_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_bar_nobody.reuse(_jspx_th_iman_bar_0);
    return false;
  }

  /**
   * The OK button shares its pool with Cancel. Its click handler is the onOk function defined in
   * the head script.
   */
  private boolean _jspx_meth_iman_button_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:button
    com.novell.emframe.tags.iManButtonTag _jspx_th_iman_button_0 = (com.novell.emframe.tags.iManButtonTag) _jspx_tagPool_iman_button_onClick_key_nobody.get(com.novell.emframe.tags.iManButtonTag.class);
    _jspx_th_iman_button_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_button_0.setParent(null);
    _jspx_th_iman_button_0.setKey("OK");
    _jspx_th_iman_button_0.setOnClick("onOk();");
    int _jspx_eval_iman_button_0 = _jspx_th_iman_button_0.doStartTag();
    if (_jspx_th_iman_button_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_button_onClick_key_nobody.reuse(_jspx_th_iman_button_0);
    return false;
  }

  /**
   * Cancel closes the popup through window.close() without calling back into the opener, so the
   * opener's data is left untouched.
   */
  private boolean _jspx_meth_iman_button_1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:button
    com.novell.emframe.tags.iManButtonTag _jspx_th_iman_button_1 = (com.novell.emframe.tags.iManButtonTag) _jspx_tagPool_iman_button_onClick_key_nobody.get(com.novell.emframe.tags.iManButtonTag.class);
    _jspx_th_iman_button_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_button_1.setParent(null);
    _jspx_th_iman_button_1.setKey("Cancel");
    _jspx_th_iman_button_1.setOnClick("window.close()");
    int _jspx_eval_iman_button_1 = _jspx_th_iman_button_1.doStartTag();
    if (_jspx_th_iman_button_1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_button_onClick_key_nobody.reuse(_jspx_th_iman_button_1);
    return false;
  }

  /**
   * The footer is the last tag, and the closing BODY and HTML literals follow it in the service
   * method.
   */
  private boolean _jspx_meth_iman_osFooter_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:osFooter
    com.novell.emframe.tags.iManOSFooterTag _jspx_th_iman_osFooter_0 = (com.novell.emframe.tags.iManOSFooterTag) _jspx_tagPool_iman_osFooter_nobody.get(com.novell.emframe.tags.iManOSFooterTag.class);
    _jspx_th_iman_osFooter_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_osFooter_0.setParent(null);
    int _jspx_eval_iman_osFooter_0 = _jspx_th_iman_osFooter_0.doStartTag();
    if (_jspx_th_iman_osFooter_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_osFooter_nobody.reuse(_jspx_th_iman_osFooter_0);
    return false;
  }
}
