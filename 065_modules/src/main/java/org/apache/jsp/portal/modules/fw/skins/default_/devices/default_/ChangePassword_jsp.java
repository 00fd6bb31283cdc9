/*
 * Renders an HTML page that asks for a new password twice and posts it back through a form named
 * "form", whose hidden field fw_authState carries the chosen action. _jspService writes the fixed
 * markup in order. At each tag position it calls one private helper, which takes a handler from
 * that tag's pool, sets its attributes, runs it and returns it to the pool. A true result from any
 * helper means the handler asked to skip the rest of the page, and each caller returns at once.
 * The pools are instance fields that _jspInit must fill before the first request and that
 * _jspDestroy releases.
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
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.Tag;

/**
 * A implementation for the Change password page
 */




public final class ChangePassword_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Tag library descriptors this page depends on, filled once by the static block with two paths
   * and returned by getDependants so the container can check them for changes.
   */
  private static java.util.Vector _jspx_dependants;

  static {
    _jspx_dependants = new java.util.Vector(2);
    _jspx_dependants.add("/WEB-INF/iman.tld");
    _jspx_dependants.add("/WEB-INF/c.tld");
  }

  /**
   * One handler pool per tag and attribute combination on the page. The string pool serves all
   * five string lookups and the button pool serves all three buttons, so each helper sets its
   * attributes again on whatever handler the pool hands back.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_stringtable_bundle_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_stylesheet_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_eMFrameScripts_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_mvedScripts_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_string_key_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_taskHeader_titleKey_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_messagebar_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_out_value_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_bar_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_choose;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_when_test;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_button_onClick_key_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_otherwise;

  /**
   * Returns the static list itself, not a copy, so a caller sees exactly the two descriptor paths
   * added in the static block.
   */
  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  /**
   * Creates all thirteen pools from this servlet's configuration. It must run before _jspService,
   * because every tag helper calls get on its pool field and would throw NullPointerException if
   * that field were still null.
   */
  public void _jspInit() {
    _jspx_tagPool_iman_stringtable_bundle_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_stylesheet_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_eMFrameScripts_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_mvedScripts_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_string_key_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_taskHeader_titleKey_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_messagebar_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_c_out_value_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_bar_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_c_choose = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_c_when_test = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_button_onClick_key_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_c_otherwise = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases each pool created in _jspInit, in the same order; the fields keep pointing at the
   * released pools and nothing here recreates them.
   */
  public void _jspDestroy() {
    _jspx_tagPool_iman_stringtable_bundle_nobody.release();
    _jspx_tagPool_iman_stylesheet_nobody.release();
    _jspx_tagPool_iman_eMFrameScripts_nobody.release();
    _jspx_tagPool_iman_mvedScripts_nobody.release();
    _jspx_tagPool_iman_string_key_nobody.release();
    _jspx_tagPool_iman_taskHeader_titleKey_nobody.release();
    _jspx_tagPool_iman_messagebar_nobody.release();
    _jspx_tagPool_c_out_value_nobody.release();
    _jspx_tagPool_iman_bar_nobody.release();
    _jspx_tagPool_c_choose.release();
    _jspx_tagPool_c_when_test.release();
    _jspx_tagPool_iman_button_onClick_key_nobody.release();
    _jspx_tagPool_c_otherwise.release();
  }

  /**
   * Writes the whole page for one request through a buffered writer. When a helper reports
   * SKIP_PAGE, this method returns without writing the remaining markup, and the finally block
   * still releases the page context. Any other Throwable, including runtime errors thrown by a
   * tag, is caught below.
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
      // Set before the page context and its writer are obtained, so the response is declared as
      // UTF-8 HTML before any output exists.
      response.setContentType("text/html;charset=utf-8");
      // The arguments are: no error page URL, a session is needed, an 8192-byte buffer and
      // auto-flush on. Because a session is requested, the session fetched below is non-null.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write('\n');
      out.write('\n');
      out.write('\n');
      // The two stringtable tags, given the bundle names FwResources and DevResources, run before
      // any markup except three blank lines, and before every string tag.
      if (_jspx_meth_iman_stringtable_0(_jspx_page_context))
        return;
      out.write('\n');
      if (_jspx_meth_iman_stringtable_1(_jspx_page_context))
        return;
      out.write("\n\n<html>\n<head>\n   ");
      if (_jspx_meth_iman_stylesheet_0(_jspx_page_context))
        return;
      out.write("\n   ");
      if (_jspx_meth_iman_eMFrameScripts_0(_jspx_page_context))
        return;
      out.write("\n   ");
      if (_jspx_meth_iman_mvedScripts_0(_jspx_page_context))
        return;
      // Inline script used by the buttons. onNo overwrites fw_authState with dontChangePwd and
      // submits. onYes submits with the default state only if password1 is non-empty and equals
      // password2. The names form, password1, password2 and fw_authState must match the markup
      // written further down. Example: entering "abc" and "abd" fails the check, so the alert text
      // written next is shown and nothing is posted.
      out.write("\n\n   <script>\n      function onNo()\n      {\n         document.form.fw_authState.value = \"dontChangePwd\";\n         document.form.submit();\n      }\n\n      function onYes()\n      {\n         if(document.form.password1.value == \"\" || document.form.password1.value != document.form.password2.value)\n         {\n            alert(\"");
      // The output of this tag lands between the double quotes of the alert call, so it must not
      // contain an unescaped double quote or line break, or the script will not parse.
      if (_jspx_meth_iman_string_0(_jspx_page_context))
        return;
      // The hidden field starts as doChangePasswordState, so a plain submit from onYes posts that
      // state; only onNo changes it.
      out.write("\");\n            return false;\n         }\n\n         document.form.submit();\n      }\n\n      function doInit()\n      {\n      }\n   </script>\n</head>\n\n<body onLoad=\"doInit()\">\n<form name=\"form\" method=\"post\">\n   <input type=\"hidden\" name=\"fw_authState\" value=\"doChangePasswordState\">\n\n   ");
      if (_jspx_meth_iman_taskHeader_0(_jspx_page_context))
        return;
      out.write("<BR>\n\t");
      if (_jspx_meth_iman_messagebar_0(_jspx_page_context))
        return;
      out.write("\n   <div class=\"\">");
      // AuthMsg is printed through c:out with no escapeXml attribute, so JSTL's default of
      // escaping XML characters applies. When the attribute is absent, c:out writes nothing and
      // the div stays empty.
      if (_jspx_meth_c_out_0(_jspx_page_context))
        return;
      out.write("</div><br/>\n\n   <table>\n      <tr>\n         <td>");
      if (_jspx_meth_iman_string_1(_jspx_page_context))
        return;
      out.write("</td>\n         <td><input name=\"password1\" type=\"password\" style=\"width: ");
      // Both password inputs take their width from the same UI.textboxPixel key, so they render at
      // one width.
      if (_jspx_meth_iman_string_2(_jspx_page_context))
        return;
      out.write("\"/></td>\n      </tr>\n      <tr>\n         <td>");
      if (_jspx_meth_iman_string_3(_jspx_page_context))
        return;
      out.write("</td>\n         <td><input name=\"password2\" type=\"password\" style=\"width: ");
      if (_jspx_meth_iman_string_4(_jspx_page_context))
        return;
      out.write("\"/></td>\n      </tr>\n   </table>\n\n   <br/>\n   ");
      if (_jspx_meth_iman_bar_0(_jspx_page_context))
        return;
      out.write("\n\n   ");
      // Chooses which buttons appear; the test is in _jspx_meth_c_when_0.
      if (_jspx_meth_c_choose_0(_jspx_page_context))
        return;
      // The closing markup is written only if every tag before it returned false.
      out.write("\n\n</form>\n</body>\n</html>\n");
    } catch (Throwable t) {
      // A SkipPageException is dropped silently, because it only signals that output should stop.
      // Any other Throwable discards what is still buffered and is passed to handlePageException.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        // A buffer size of zero means unbuffered output, so there is nothing to clear. Otherwise
        // clearBuffer drops only what is still held; with auto-flush on, bytes already flushed
        // past the 8192-byte buffer have been sent.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on every path, including the early returns after SKIP_PAGE, so the page context goes
      // back to the factory. The null check covers a throw that happens before the factory is
      // assigned.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Runs the stringtable tag with bundle FwResources. Like every helper here, it returns true only
   * when doEndTag yields SKIP_PAGE, and then the handler is not handed back to the pool; on the
   * normal path it is returned for reuse. The doStartTag result is stored but never read, since
   * this tag has no body.
   */
  private boolean _jspx_meth_iman_stringtable_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:stringtable
    com.novell.emframe.tags.iManStringtableTag _jspx_th_iman_stringtable_0 = (com.novell.emframe.tags.iManStringtableTag) _jspx_tagPool_iman_stringtable_bundle_nobody.get(com.novell.emframe.tags.iManStringtableTag.class);
    _jspx_th_iman_stringtable_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_stringtable_0.setParent(null);
    _jspx_th_iman_stringtable_0.setBundle("FwResources");
    int _jspx_eval_iman_stringtable_0 = _jspx_th_iman_stringtable_0.doStartTag();
    if (_jspx_th_iman_stringtable_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_stringtable_bundle_nobody.reuse(_jspx_th_iman_stringtable_0);
    return false;
  }

  /**
   * Same sequence as the previous helper with bundle DevResources, drawn from the same pool, so
   * the bundle is set again on whatever handler comes back.
   */
  private boolean _jspx_meth_iman_stringtable_1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:stringtable
    com.novell.emframe.tags.iManStringtableTag _jspx_th_iman_stringtable_1 = (com.novell.emframe.tags.iManStringtableTag) _jspx_tagPool_iman_stringtable_bundle_nobody.get(com.novell.emframe.tags.iManStringtableTag.class);
    _jspx_th_iman_stringtable_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_stringtable_1.setParent(null);
    _jspx_th_iman_stringtable_1.setBundle("DevResources");
    int _jspx_eval_iman_stringtable_1 = _jspx_th_iman_stringtable_1.doStartTag();
    if (_jspx_th_iman_stringtable_1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_stringtable_bundle_nobody.reuse(_jspx_th_iman_stringtable_1);
    return false;
  }

  /**
   * Runs the stylesheet tag, which takes no attributes, inside the head section.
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
    if (_jspx_th_iman_stylesheet_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_stylesheet_nobody.reuse(_jspx_th_iman_stylesheet_0);
    return false;
  }

  /**
   * Runs the eMFrameScripts tag with no attributes, right after the stylesheet.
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
    if (_jspx_th_iman_eMFrameScripts_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_eMFrameScripts_nobody.reuse(_jspx_th_iman_eMFrameScripts_0);
    return false;
  }

  /**
   * Runs the mvedScripts tag. Its handler class is iManMvedHeaderTag, and the pool is queried by
   * that class, not by the tag name.
   */
  private boolean _jspx_meth_iman_mvedScripts_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:mvedScripts
    com.novell.emframe.tags.iManMvedHeaderTag _jspx_th_iman_mvedScripts_0 = (com.novell.emframe.tags.iManMvedHeaderTag) _jspx_tagPool_iman_mvedScripts_nobody.get(com.novell.emframe.tags.iManMvedHeaderTag.class);
    _jspx_th_iman_mvedScripts_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_mvedScripts_0.setParent(null);
    int _jspx_eval_iman_mvedScripts_0 = _jspx_th_iman_mvedScripts_0.doStartTag();
    if (_jspx_th_iman_mvedScripts_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_mvedScripts_nobody.reuse(_jspx_th_iman_mvedScripts_0);
    return false;
  }

  /**
   * Looks up key SetPassword.PasswordsDontMatch; its output becomes the alert text inside onYes.
   */
  private boolean _jspx_meth_iman_string_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_0 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_0.setParent(null);
    _jspx_th_iman_string_0.setKey("SetPassword.PasswordsDontMatch");
    int _jspx_eval_iman_string_0 = _jspx_th_iman_string_0.doStartTag();
    if (_jspx_th_iman_string_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_0);
    return false;
  }

  /**
   * Runs taskHeader with title key ChangePassword.title, just inside the form and before the
   * message bar.
   */
  private boolean _jspx_meth_iman_taskHeader_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:taskHeader
    com.novell.emframe.tags.iManTaskHeaderTag _jspx_th_iman_taskHeader_0 = (com.novell.emframe.tags.iManTaskHeaderTag) _jspx_tagPool_iman_taskHeader_titleKey_nobody.get(com.novell.emframe.tags.iManTaskHeaderTag.class);
    _jspx_th_iman_taskHeader_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_taskHeader_0.setParent(null);
    _jspx_th_iman_taskHeader_0.setTitleKey("ChangePassword.title");
    int _jspx_eval_iman_taskHeader_0 = _jspx_th_iman_taskHeader_0.doStartTag();
    if (_jspx_th_iman_taskHeader_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_taskHeader_titleKey_nobody.reuse(_jspx_th_iman_taskHeader_0);
    return false;
  }

  /**
   * Runs the messagebar tag with no attributes, between the task header and the AuthMsg div.
   */
  private boolean _jspx_meth_iman_messagebar_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:messagebar
    com.novell.emframe.tags.iManMessageBarTag _jspx_th_iman_messagebar_0 = (com.novell.emframe.tags.iManMessageBarTag) _jspx_tagPool_iman_messagebar_nobody.get(com.novell.emframe.tags.iManMessageBarTag.class);
    _jspx_th_iman_messagebar_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_messagebar_0.setParent(null);
    int _jspx_eval_iman_messagebar_0 = _jspx_th_iman_messagebar_0.doStartTag();
    if (_jspx_th_iman_messagebar_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_messagebar_nobody.reuse(_jspx_th_iman_messagebar_0);
    return false;
  }

  /**
   * Passes the unevaluated string ${AuthMsg} to the EL flavour of c:out, which resolves it itself
   * by searching page, request, session and application scope in that order.
   */
  private boolean _jspx_meth_c_out_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_0 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jspx_th_c_out_0.setPageContext(_jspx_page_context);
    _jspx_th_c_out_0.setParent(null);
    _jspx_th_c_out_0.setValue("${AuthMsg}");
    int _jspx_eval_c_out_0 = _jspx_th_c_out_0.doStartTag();
    if (_jspx_th_c_out_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_0);
    return false;
  }

  /**
   * Label text for the first password field, key ChangePassword.newPassword.
   */
  private boolean _jspx_meth_iman_string_1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_1 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_1.setParent(null);
    _jspx_th_iman_string_1.setKey("ChangePassword.newPassword");
    int _jspx_eval_iman_string_1 = _jspx_th_iman_string_1.doStartTag();
    if (_jspx_th_iman_string_1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_1);
    return false;
  }

  /**
   * The text for this key is inserted verbatim after "width: " in the style attribute of
   * password1, so it has to be a complete CSS length.
   */
  private boolean _jspx_meth_iman_string_2(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_2 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_2.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_2.setParent(null);
    _jspx_th_iman_string_2.setKey("UI.textboxPixel");
    int _jspx_eval_iman_string_2 = _jspx_th_iman_string_2.doStartTag();
    if (_jspx_th_iman_string_2.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_2);
    return false;
  }

  /**
   * Label text for the second password field, key ChangePassword.newPasswordVerify.
   */
  private boolean _jspx_meth_iman_string_3(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_3 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_3.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_3.setParent(null);
    _jspx_th_iman_string_3.setKey("ChangePassword.newPasswordVerify");
    int _jspx_eval_iman_string_3 = _jspx_th_iman_string_3.doStartTag();
    if (_jspx_th_iman_string_3.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_3);
    return false;
  }

  /**
   * Same key as _jspx_meth_iman_string_2, giving password2 the same width as password1.
   */
  private boolean _jspx_meth_iman_string_4(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_4 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_4.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_4.setParent(null);
    _jspx_th_iman_string_4.setKey("UI.textboxPixel");
    int _jspx_eval_iman_string_4 = _jspx_th_iman_string_4.doStartTag();
    if (_jspx_th_iman_string_4.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_4);
    return false;
  }

  /**
   * Runs the bar tag with no attributes, between the password table and the buttons.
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
    if (_jspx_th_iman_bar_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_bar_nobody.reuse(_jspx_th_iman_bar_0);
    return false;
  }

  /**
   * Runs the c:choose that wraps the two branches. The when and otherwise helpers receive this
   * handler as their parent, which is how they find the choose and how at most one branch writes
   * its body. If either branch helper returns true, this method returns true straight away,
   * skipping doEndTag and the reuse of this handler.
   */
  private boolean _jspx_meth_c_choose_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:choose
    org.apache.taglibs.standard.tag.common.core.ChooseTag _jspx_th_c_choose_0 = (org.apache.taglibs.standard.tag.common.core.ChooseTag) _jspx_tagPool_c_choose.get(org.apache.taglibs.standard.tag.common.core.ChooseTag.class);
    _jspx_th_c_choose_0.setPageContext(_jspx_page_context);
    _jspx_th_c_choose_0.setParent(null);
    int _jspx_eval_c_choose_0 = _jspx_th_c_choose_0.doStartTag();
    // The body is written only if doStartTag does not return SKIP_BODY. It repeats only while
    // doAfterBody returns EVAL_BODY_AGAIN, so one pass writes the whitespace plus whichever branch
    // ran.
    if (_jspx_eval_c_choose_0 != Tag.SKIP_BODY) {
      do {
        out.write("\n      ");
        if (_jspx_meth_c_when_0(_jspx_th_c_choose_0, _jspx_page_context))
          return true;
        out.write("\n      ");
        if (_jspx_meth_c_otherwise_0(_jspx_th_c_choose_0, _jspx_page_context))
          return true;
        out.write("\n   ");
        int evalDoAfterBody = _jspx_th_c_choose_0.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_choose_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_choose.reuse(_jspx_th_c_choose_0);
    return false;
  }

  /**
   * Runs c:when with test ${ChangePassword_forceChange=='true'}. Examples: the attribute set to
   * the string "true" or to Boolean.TRUE passes, and only the OK button is written. The strings
   * "false" or "TRUE", or no attribute at all, fail, so the body is skipped and the otherwise
   * branch can run.
   */
  private boolean _jspx_meth_c_when_0(javax.servlet.jsp.tagext.JspTag _jspx_th_c_choose_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:when
    org.apache.taglibs.standard.tag.el.core.WhenTag _jspx_th_c_when_0 = (org.apache.taglibs.standard.tag.el.core.WhenTag) _jspx_tagPool_c_when_test.get(org.apache.taglibs.standard.tag.el.core.WhenTag.class);
    _jspx_th_c_when_0.setPageContext(_jspx_page_context);
    // The parent must be the enclosing choose handler; the when tag finds its choose through this
    // link.
    _jspx_th_c_when_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_choose_0);
    _jspx_th_c_when_0.setTest("${ChangePassword_forceChange=='true'}");
    int _jspx_eval_c_when_0 = _jspx_th_c_when_0.doStartTag();
    if (_jspx_eval_c_when_0 != Tag.SKIP_BODY) {
      do {
        out.write("\n         ");
        if (_jspx_meth_iman_button_0(_jspx_th_c_when_0, _jspx_page_context))
          return true;
        out.write("\n      ");
        int evalDoAfterBody = _jspx_th_c_when_0.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_when_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_when_test.reuse(_jspx_th_c_when_0);
    return false;
  }

  /**
   * Writes the OK button for the forced case. It calls onYes, and no button in this branch calls
   * onNo, so the only way to post the form from this branch is a matching, non-empty pair sent
   * with doChangePasswordState.
   */
  private boolean _jspx_meth_iman_button_0(javax.servlet.jsp.tagext.JspTag _jspx_th_c_when_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:button
    com.novell.emframe.tags.iManButtonTag _jspx_th_iman_button_0 = (com.novell.emframe.tags.iManButtonTag) _jspx_tagPool_iman_button_onClick_key_nobody.get(com.novell.emframe.tags.iManButtonTag.class);
    _jspx_th_iman_button_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_button_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_when_0);
    _jspx_th_iman_button_0.setKey("OK");
    _jspx_th_iman_button_0.setOnClick("onYes()");
    int _jspx_eval_iman_button_0 = _jspx_th_iman_button_0.doStartTag();
    if (_jspx_th_iman_button_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_button_onClick_key_nobody.reuse(_jspx_th_iman_button_0);
    return false;
  }

  /**
   * Runs c:otherwise, whose Yes and No buttons are written only when the when test failed; its
   * parent is the same choose handler.
   */
  private boolean _jspx_meth_c_otherwise_0(javax.servlet.jsp.tagext.JspTag _jspx_th_c_choose_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:otherwise
    org.apache.taglibs.standard.tag.common.core.OtherwiseTag _jspx_th_c_otherwise_0 = (org.apache.taglibs.standard.tag.common.core.OtherwiseTag) _jspx_tagPool_c_otherwise.get(org.apache.taglibs.standard.tag.common.core.OtherwiseTag.class);
    _jspx_th_c_otherwise_0.setPageContext(_jspx_page_context);
    _jspx_th_c_otherwise_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_choose_0);
    int _jspx_eval_c_otherwise_0 = _jspx_th_c_otherwise_0.doStartTag();
    if (_jspx_eval_c_otherwise_0 != Tag.SKIP_BODY) {
      do {
        out.write("\n         ");
        if (_jspx_meth_iman_button_1(_jspx_th_c_otherwise_0, _jspx_page_context))
          return true;
        out.write("\n         ");
        if (_jspx_meth_iman_button_2(_jspx_th_c_otherwise_0, _jspx_page_context))
          return true;
        out.write("\n      ");
        int evalDoAfterBody = _jspx_th_c_otherwise_0.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_otherwise_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_otherwise.reuse(_jspx_th_c_otherwise_0);
    return false;
  }

  /**
   * Yes button, wired to the same onYes check as the OK button of the forced branch.
   */
  private boolean _jspx_meth_iman_button_1(javax.servlet.jsp.tagext.JspTag _jspx_th_c_otherwise_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:button
    com.novell.emframe.tags.iManButtonTag _jspx_th_iman_button_1 = (com.novell.emframe.tags.iManButtonTag) _jspx_tagPool_iman_button_onClick_key_nobody.get(com.novell.emframe.tags.iManButtonTag.class);
    _jspx_th_iman_button_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_button_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_otherwise_0);
    _jspx_th_iman_button_1.setKey("Yes");
    _jspx_th_iman_button_1.setOnClick("onYes()");
    int _jspx_eval_iman_button_1 = _jspx_th_iman_button_1.doStartTag();
    if (_jspx_th_iman_button_1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_button_onClick_key_nobody.reuse(_jspx_th_iman_button_1);
    return false;
  }

  /**
   * No button. onNo sets fw_authState to dontChangePwd and submits without checking the two
   * fields, so whatever was typed into them is posted as well.
   */
  private boolean _jspx_meth_iman_button_2(javax.servlet.jsp.tagext.JspTag _jspx_th_c_otherwise_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:button
    com.novell.emframe.tags.iManButtonTag _jspx_th_iman_button_2 = (com.novell.emframe.tags.iManButtonTag) _jspx_tagPool_iman_button_onClick_key_nobody.get(com.novell.emframe.tags.iManButtonTag.class);
    _jspx_th_iman_button_2.setPageContext(_jspx_page_context);
    _jspx_th_iman_button_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_otherwise_0);
    _jspx_th_iman_button_2.setKey("No");
    _jspx_th_iman_button_2.setOnClick("onNo()");
    int _jspx_eval_iman_button_2 = _jspx_th_iman_button_2.doStartTag();
    if (_jspx_th_iman_button_2.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_button_onClick_key_nobody.reuse(_jspx_th_iman_button_2);
    return false;
  }
}
