/*
 * Renders a skeleton HTML page: a DevResources string-table tag, then stylesheet and page-scripts
 * tags in the head, and an isPageValid script that always returns true. The body holds a form
 * posting to webacc that contains a message bar, the book variables and placeholder text. Each
 * custom tag runs through its own private helper, which borrows a handler from a per-tag pool,
 * runs its start and end tags, and returns the handler to the pool. The pools are created in
 * _jspInit and released in _jspDestroy, so _jspService relies on _jspInit having run first. A
 * helper that sees SKIP_PAGE makes _jspService return at once, dropping the rest of the markup.
 */
package org.apache.jsp.portal.modules.dev.skins.default_.devices.browser;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import org.apache.jasper.runtime.HttpJspBase;

public final class PageTemplate_jsp extends HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Holds the two tag library descriptors this page depends on; the list is filled once in the
   * static block and returned by getDependants so the container can notice when those files
   * change.
   */
  private static java.util.Vector dependants = new java.util.Vector(2);

  /**
   * One handler pool per custom tag used on the page; each pool stays null until _jspInit runs.
   */
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005ficman_005fstringtable;
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005ficman_005fstylesheet;
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005ficman_005fpageScripts;
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005ficman_005fmessageBar;
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005ficman_005fbookVars;

  /**
   * Tag handler classes resolved lazily through class$ on first use and cached here, then passed
   * to the pool's get, which needs the class to supply a handler.
   */
  static Class class$com$novell$emframe$tags$iManStringtableTag;
  static Class class$com$novell$emframe$tags$iManStylesheetTag;
  static Class class$com$novell$emframe$tags$iManPageScriptsTag;
  static Class class$com$novell$emframe$tags$iManMessageBarTag;
  static Class class$com$novell$emframe$tags$iManBookVarsTag;

  static {
    dependants.add("/WEB-INF/iman.tld");
    dependants.add("/WEB-INF/c.tld");
  }

  public java.util.List getDependants() {
    return dependants;
  }

  /**
   * Called by the container before any request is served; every pool is built from this servlet's
   * configuration.
   */
  public void _jspInit() {
    _005fjspx_005ftagPool_005ficman_005fstringtable = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005ficman_005fstylesheet = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005ficman_005fpageScripts = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005ficman_005fmessageBar = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005ficman_005fbookVars = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases all five pools; no helper may borrow from them after this point.
   */
  public void _jspDestroy() {
    _005fjspx_005ftagPool_005ficman_005fstringtable.release();
    _005fjspx_005ftagPool_005ficman_005fstylesheet.release();
    _005fjspx_005ftagPool_005ficman_005fpageScripts.release();
    _005fjspx_005ftagPool_005ficman_005fmessageBar.release();
    _005fjspx_005ftagPool_005ficman_005fbookVars.release();
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    javax.servlet.http.HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=utf-8");
      // No error page URL, a session is required, and output uses an 8192-character buffer with
      // auto-flush; the context obtained here is released in the finally block.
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
      // The tags run in document order, interleaved with the literal markup, and a true return
      // stops the page at that tag. Example: if the stylesheet tag's end returns SKIP_PAGE, the
      // response holds only the leading newlines, the output of the string-table tag, the opening
      // HTML, HEAD and TITLE markup, and whatever the stylesheet tag itself wrote.
      if (_jspx_meth_ficman_005fstringtable_005f0(_jspx_page_context))
        return;
      out.write("\n\n<HTML>\n<HEAD>\n	<TITLE></TITLE>\n   ");
      if (_jspx_meth_ficman_005fstylesheet_005f0(_jspx_page_context))
        return;
      out.write("\n   ");
      if (_jspx_meth_ficman_005fpageScripts_005f0(_jspx_page_context))
        return;
      // The embedded isPageValid returns true unconditionally, so as written it never cancels a
      // user action.
      out.write("\n\n	<script language=\"JavaScript\">\n        function isPageValid() // called when user leaves this page or applys changes\n        {\n            // What should this method do?\n            // -data validation\n            // -if this method returns false, then the user action will be canceled.  This method should show an error message\n            return true;\n        }\n	</script>\n</HEAD>\n\n<BODY onload=\"\">\n<FORM name=\"Form\" method=post action=\"webacc\">\n   ");
      // The message bar and book-vars tags write their output inside the open form, before the
      // placeholder content.
      if (_jspx_meth_ficman_005fmessageBar_005f0(_jspx_page_context))
        return;
      out.write("\n   ");
      if (_jspx_meth_ficman_005fbookVars_005f0(_jspx_page_context))
        return;
      out.write("\n\n	<!-- REMIND: CONTENT GOES HERE -->\n    Hello World\n	\n</FORM>\n</BODY>\n</HTML>\n");
    } catch (Throwable t) {
      // SkipPageException is dropped silently; any other failure, including a Throwable from a tag
      // helper, discards the buffered output and goes to the page context's error handling.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on success and on failure alike, including the early returns after SKIP_PAGE, so the
      // page context is always handed back.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Borrows a string-table handler, binds it to this page with no parent tag, and sets its bundle
   * to DevResources before doStartTag, since attributes must be in place before the tag runs. It
   * returns true only when doEndTag asks to skip the rest of the page, and in that case the
   * handler is not handed back to the pool.
   */
  private boolean _jspx_meth_ficman_005fstringtable_005f0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:stringtable
    com.novell.emframe.tags.iManStringtableTag _jspx_th_ficman_005fstringtable_005f0 = (com.novell.emframe.tags.iManStringtableTag) _005fjspx_005ftagPool_005ficman_005fstringtable.get(class$com$novell$emframe$tags$iManStringtableTag == null ? (class$com$novell$emframe$tags$iManStringtableTag = class$("com.novell.emframe.tags.iManStringtableTag")) : class$com$novell$emframe$tags$iManStringtableTag);
    _jspx_th_ficman_005fstringtable_005f0.setPageContext(_jspx_page_context);
    _jspx_th_ficman_005fstringtable_005f0.setParent(null);
    _jspx_th_ficman_005fstringtable_005f0.setBundle("DevResources");
    // The start-tag result is stored but never consulted: no body is evaluated, so only doEndTag
    // decides whether the page continues.
    int _jspx_eval_ficman_005fstringtable_005f0 = _jspx_th_ficman_005fstringtable_005f0.doStartTag();
    if (_jspx_th_ficman_005fstringtable_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _005fjspx_005ftagPool_005ficman_005fstringtable.reuse(_jspx_th_ficman_005fstringtable_005f0);
    return false;
  }

  /**
   * Follows the same borrow, run and return steps as the string-table helper, but sets no
   * attributes: the handler gets only its page context and a null parent.
   */
  private boolean _jspx_meth_ficman_005fstylesheet_005f0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:stylesheet
    com.novell.emframe.tags.iManStylesheetTag _jspx_th_ficman_005fstylesheet_005f0 = (com.novell.emframe.tags.iManStylesheetTag) _005fjspx_005ftagPool_005ficman_005fstylesheet.get(class$com$novell$emframe$tags$iManStylesheetTag == null ? (class$com$novell$emframe$tags$iManStylesheetTag = class$("com.novell.emframe.tags.iManStylesheetTag")) : class$com$novell$emframe$tags$iManStylesheetTag);
    _jspx_th_ficman_005fstylesheet_005f0.setPageContext(_jspx_page_context);
    _jspx_th_ficman_005fstylesheet_005f0.setParent(null);
    int _jspx_eval_ficman_005fstylesheet_005f0 = _jspx_th_ficman_005fstylesheet_005f0.doStartTag();
    if (_jspx_th_ficman_005fstylesheet_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _005fjspx_005ftagPool_005ficman_005fstylesheet.reuse(_jspx_th_ficman_005fstylesheet_005f0);
    return false;
  }

  /**
   * Follows the same borrow, run and return steps with no attributes; a SKIP_PAGE result leaves
   * the handler out of the pool.
   */
  private boolean _jspx_meth_ficman_005fpageScripts_005f0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:pageScripts
    com.novell.emframe.tags.iManPageScriptsTag _jspx_th_ficman_005fpageScripts_005f0 = (com.novell.emframe.tags.iManPageScriptsTag) _005fjspx_005ftagPool_005ficman_005fpageScripts.get(class$com$novell$emframe$tags$iManPageScriptsTag == null ? (class$com$novell$emframe$tags$iManPageScriptsTag = class$("com.novell.emframe.tags.iManPageScriptsTag")) : class$com$novell$emframe$tags$iManPageScriptsTag);
    _jspx_th_ficman_005fpageScripts_005f0.setPageContext(_jspx_page_context);
    _jspx_th_ficman_005fpageScripts_005f0.setParent(null);
    int _jspx_eval_ficman_005fpageScripts_005f0 = _jspx_th_ficman_005fpageScripts_005f0.doStartTag();
    if (_jspx_th_ficman_005fpageScripts_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _005fjspx_005ftagPool_005ficman_005fpageScripts.reuse(_jspx_th_ficman_005fpageScripts_005f0);
    return false;
  }

  /**
   * Called while the form is open; the handler is borrowed, run and returned the same way as in
   * the other helpers, with no attributes.
   */
  private boolean _jspx_meth_ficman_005fmessageBar_005f0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:messagebar
    com.novell.emframe.tags.iManMessageBarTag _jspx_th_ficman_005fmessageBar_005f0 = (com.novell.emframe.tags.iManMessageBarTag) _005fjspx_005ftagPool_005ficman_005fmessageBar.get(class$com$novell$emframe$tags$iManMessageBarTag == null ? (class$com$novell$emframe$tags$iManMessageBarTag = class$("com.novell.emframe.tags.iManMessageBarTag")) : class$com$novell$emframe$tags$iManMessageBarTag);
    _jspx_th_ficman_005fmessageBar_005f0.setPageContext(_jspx_page_context);
    _jspx_th_ficman_005fmessageBar_005f0.setParent(null);
    int _jspx_eval_ficman_005fmessageBar_005f0 = _jspx_th_ficman_005fmessageBar_005f0.doStartTag();
    if (_jspx_th_ficman_005fmessageBar_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _005fjspx_005ftagPool_005ficman_005fmessageBar.reuse(_jspx_th_ficman_005fmessageBar_005f0);
    return false;
  }

  /**
   * The last tag on the page; if it returns SKIP_PAGE, only the placeholder content and the
   * closing FORM, BODY and HTML markup are lost.
   */
  private boolean _jspx_meth_ficman_005fbookVars_005f0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:bookvars
    com.novell.emframe.tags.iManBookVarsTag _jspx_th_ficman_005fbookVars_005f0 = (com.novell.emframe.tags.iManBookVarsTag) _005fjspx_005ftagPool_005ficman_005fbookVars.get(class$com$novell$emframe$tags$iManBookVarsTag == null ? (class$com$novell$emframe$tags$iManBookVarsTag = class$("com.novell.emframe.tags.iManBookVarsTag")) : class$com$novell$emframe$tags$iManBookVarsTag);
    _jspx_th_ficman_005fbookVars_005f0.setPageContext(_jspx_page_context);
    _jspx_th_ficman_005fbookVars_005f0.setParent(null);
    int _jspx_eval_ficman_005fbookVars_005f0 = _jspx_th_ficman_005fbookVars_005f0.doStartTag();
    if (_jspx_th_ficman_005fbookVars_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _005fjspx_005ftagPool_005ficman_005fbookVars.reuse(_jspx_th_ficman_005fbookVars_005f0);
    return false;
  }

  /**
   * Resolves a class by name for the cached class fields. A ClassNotFoundException is rethrown as
   * a NoClassDefFoundError carrying the original as its cause, which propagates out of the helper
   * into _jspService's catch block and the page's exception handling.
   */
  static Class class$(String name) {
  	try {
  		return Class.forName(name);
  	} catch (ClassNotFoundException e) {
  		throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
  	}
  }
}
