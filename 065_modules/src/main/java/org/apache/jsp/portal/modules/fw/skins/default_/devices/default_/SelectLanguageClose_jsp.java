/*
 * Builds an HTML confirmation page. A short HTML shell is written first. Pooled iman tag handlers
 * then emit a string table, stylesheet, scripts, a task header, a hint string, a bar and an OK
 * button. The page script's onPageLoad function replaces the top window's location with the
 * ContextPath value taken from the request's JSPConduit. _jspInit must run before _jspService,
 * because each _jspx_meth_ helper borrows its handler from a pool made there; _jspDestroy releases
 * those pools. _jspService calls the helpers in page order and stops writing once a helper reports
 * that its tag asked to skip the rest of the page.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

import com.novell.emframe.tags.iManBarTag;
import com.novell.emframe.tags.iManButtonTag;
import com.novell.emframe.tags.iManStringTag;
import com.novell.emframe.tags.iManStringtableTag;
import com.novell.emframe.tags.iManStylesheetTag;
import com.novell.emframe.tags.iManTaskHeaderTag;
import com.novell.emframe.tags.iManeMFrameScriptsTag;
import com.novell.webaccess.common.JSPConduit;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.SkipPageException;

public final class SelectLanguageClose_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Holds one entry, the tag library descriptor path; getDependants hands this same list to the
   * container so it can track which files this page depends on.
   */
  private static java.util.Vector _jspx_dependants;

  /**
   * Each pool caches handlers for one tag with one attribute set, hence one pool per tag use. The
   * fields stay null until _jspInit runs, and the helper methods call get on them with no null
   * check.
   */
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005feMFrame_005fstringtableBundle_005fnobody;
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005feMFrame_005fstylesheet_005fnobody;
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005feMFrame_005feMFrameScripts_005fnobody;
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005feMFrame_005ftaskHeader_005ftitleKey_005ficonUrl_005fnobody;
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005feMFrame_005fstring_005fkey_005fnobody;
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005feMFrame_005fbar_005fnobody;
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005feMFrame_005fbutton_005fonClick_005fkey_005fnobody;

  static {
    _jspx_dependants = new java.util.Vector(1);
    _jspx_dependants.add("/WEB-INF/iman.tld");
  }

  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  /**
   * Creates every pool from this servlet's config; the helpers dereference these fields, so they
   * fail if called before this has run.
   */
  public void _jspInit() {
    _005fjspx_005ftagPool_005feMFrame_005fstringtableBundle_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005feMFrame_005fstylesheet_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005feMFrame_005feMFrameScripts_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005feMFrame_005ftaskHeader_005ftitleKey_005ficonUrl_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005feMFrame_005fstring_005fkey_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005feMFrame_005fbar_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005feMFrame_005fbutton_005fonClick_005fkey_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases all seven pools, which lets them discard their cached handlers; no helper may run
   * after this.
   */
  public void _jspDestroy() {
    _005fjspx_005ftagPool_005feMFrame_005fstringtableBundle_005fnobody.release();
    _005fjspx_005ftagPool_005feMFrame_005fstylesheet_005fnobody.release();
    _005fjspx_005ftagPool_005feMFrame_005feMFrameScripts_005fnobody.release();
    _005fjspx_005ftagPool_005feMFrame_005ftaskHeader_005ftitleKey_005ficonUrl_005fnobody.release();
    _005fjspx_005ftagPool_005feMFrame_005fstring_005fkey_005fnobody.release();
    _005fjspx_005ftagPool_005feMFrame_005fbar_005fnobody.release();
    _005fjspx_005ftagPool_005feMFrame_005fbutton_005fonClick_005fkey_005fnobody.release();
  }

  /**
   * Writes the page top to bottom: literal markup is interleaved with tag helpers. Each helper is
   * checked in turn, and any true result returns at once, leaving the rest unwritten.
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
      response.setContentType("text/html;charset=utf-8");
      // Arguments: no error page URL, session enabled, an 8192-character buffer and autoflush on.
      // Output sits in that buffer until it fills, so the catch block can still discard a partial
      // page.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // The catch block reads the writer through this copy.
      _jspx_out = out;

      out.write("\n\n<HTML><HEAD><TITLE></TITLE>\n");

    // Looked up once per request; its ContextPath value is printed twice into the script below.
    JSPConduit conduit = JSPConduit.getJSPConduit( request );

      out.write("\n");
      out.write("\n");
      // A true result means the tag's doEndTag answered SKIP_PAGE; returning here ends output
      // early, while the finally block still releases the page context.
      if (_jspx_meth_eMFrame_stringtableBundle_0(_jspx_page_context))
        return;
      out.write("\n");
      if (_jspx_meth_eMFrame_stylesheet_0(_jspx_page_context))
        return;
      out.write("\n      \n      <!-- include scripts necessary to use target chooser -->\n      ");
      if (_jspx_meth_eMFrame_eMFrameScripts_0(_jspx_page_context))
        return;
      out.write("\n");
      // In the markup shown, onPageLoad runs only from the OK button's onClick, not on page load.
      // Clicking OK replaces the top window's location with the context path, so no history entry
      // is added for this page.
      out.write("<script language=\"JavaScript\">\n    /*******************\n     * FUNCTION HEADER *\n     *******************/\n    function onPageLoad()\n    {               \n                           \n        top.location.replace(\"");
      // The value is printed raw between two write calls, landing inside a double-quoted
      // JavaScript string literal.
      out.print( conduit.var( "ContextPath" ) );
      out.write("\");\n        <!--opener.top.location.replace(\"");
      out.print( conduit.var( "ContextPath" ) );
      out.write("\"); -->\n        <!--window.close(); -->\n    }\n\n</script>\n</HEAD>\n\n\n<BODY>\n\n\t");
      if (_jspx_meth_eMFrame_taskHeader_0(_jspx_page_context))
        return;
      out.write("\n");
      out.write("\t<br>\n\t<div class=\"formdescriptextml0\">\n\t");
      if (_jspx_meth_eMFrame_string_0(_jspx_page_context))
        return;
      out.write("\n");
      out.write("\t<br><br>\n\t</div>\n\t\n\t");
      if (_jspx_meth_eMFrame_bar_0(_jspx_page_context))
        return;
      out.write("\n");
      out.write("    ");
      if (_jspx_meth_eMFrame_button_0(_jspx_page_context))
        return;
      out.write("\t\n\n\n</BODY></HTML>\n\n");
    } catch (Throwable t) {
      // SkipPageException is a normal way to end the page, so it is swallowed without clearing
      // output or reporting.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        // Buffered output not yet flushed is dropped so an error response does not follow half a
        // page; an unbuffered writer (size 0) is left alone.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        // The page context receives the throwable; with no error page set here, it passes the
        // error on toward the container.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on every path, including the early returns above, so the page context never outlives
      // the request.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Sets the bundle name FwResources on a pooled iManStringtableTag and runs its start and end
   * callbacks. Returns true only when doEndTag answers SKIP_PAGE; otherwise the handler goes back
   * to its pool and false lets the page continue.
   */
  private boolean _jspx_meth_eMFrame_stringtableBundle_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  iman:stringtable
    iManStringtableTag _jspx_th_eMFrame_stringtableBundle_0 = (iManStringtableTag) _005fjspx_005ftagPool_005feMFrame_005fstringtableBundle_005fnobody.get(iManStringtableTag.class);
    _jspx_th_eMFrame_stringtableBundle_0.setPageContext(_jspx_page_context);
    // A null parent marks this as a top-level tag, not nested in another handler.
    _jspx_th_eMFrame_stringtableBundle_0.setParent(null);
    _jspx_th_eMFrame_stringtableBundle_0.setBundle("FwResources");
    int _jspx_eval_eMFrame_stringtableBundle_0 = _jspx_th_eMFrame_stringtableBundle_0.doStartTag();
    if (_jspx_th_eMFrame_stringtableBundle_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    // The handler returns to the pool only on this normal path, after doEndTag.
    _005fjspx_005ftagPool_005feMFrame_005fstringtableBundle_005fnobody.reuse(_jspx_th_eMFrame_stringtableBundle_0);
    return false;
  }

  /**
   * Same borrow, run and return pattern as the string table helper, for an iManStylesheetTag with
   * no attributes; true means skip the rest of the page.
   */
  private boolean _jspx_meth_eMFrame_stylesheet_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  iman:stylesheet
    iManStylesheetTag _jspx_th_eMFrame_stylesheet_0 = (iManStylesheetTag) _005fjspx_005ftagPool_005feMFrame_005fstylesheet_005fnobody.get(iManStylesheetTag.class);
    _jspx_th_eMFrame_stylesheet_0.setPageContext(_jspx_page_context);
    _jspx_th_eMFrame_stylesheet_0.setParent(null);
    int _jspx_eval_eMFrame_stylesheet_0 = _jspx_th_eMFrame_stylesheet_0.doStartTag();
    if (_jspx_th_eMFrame_stylesheet_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005feMFrame_005fstylesheet_005fnobody.reuse(_jspx_th_eMFrame_stylesheet_0);
    return false;
  }

  /**
   * Runs an iManeMFrameScriptsTag with no attributes, following the same pattern. The markup just
   * before its call says the scripts it emits serve the target chooser.
   */
  private boolean _jspx_meth_eMFrame_eMFrameScripts_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  iman:eMFrameScripts
    iManeMFrameScriptsTag _jspx_th_eMFrame_eMFrameScripts_0 = (iManeMFrameScriptsTag) _005fjspx_005ftagPool_005feMFrame_005feMFrameScripts_005fnobody.get(iManeMFrameScriptsTag.class);
    _jspx_th_eMFrame_eMFrameScripts_0.setPageContext(_jspx_page_context);
    _jspx_th_eMFrame_eMFrameScripts_0.setParent(null);
    int _jspx_eval_eMFrame_eMFrameScripts_0 = _jspx_th_eMFrame_eMFrameScripts_0.doStartTag();
    if (_jspx_th_eMFrame_eMFrameScripts_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005feMFrame_005feMFrameScripts_005fnobody.reuse(_jspx_th_eMFrame_eMFrameScripts_0);
    return false;
  }

  /**
   * Runs an iManTaskHeaderTag with title key Success and a fixed icon URL. Its pool is named for
   * exactly this titleKey plus iconUrl attribute set.
   */
  private boolean _jspx_meth_eMFrame_taskHeader_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  iman:taskHeader
    iManTaskHeaderTag _jspx_th_eMFrame_taskHeader_0 = (iManTaskHeaderTag) _005fjspx_005ftagPool_005feMFrame_005ftaskHeader_005ftitleKey_005ficonUrl_005fnobody.get(iManTaskHeaderTag.class);
    _jspx_th_eMFrame_taskHeader_0.setPageContext(_jspx_page_context);
    _jspx_th_eMFrame_taskHeader_0.setParent(null);
    // Both values are fixed strings; setting them before doStartTag lets the handler read them
    // when it starts.
    _jspx_th_eMFrame_taskHeader_0.setTitleKey("Success");
    _jspx_th_eMFrame_taskHeader_0.setIconUrl("dir/bullet_default_16.gif");
    int _jspx_eval_eMFrame_taskHeader_0 = _jspx_th_eMFrame_taskHeader_0.doStartTag();
    if (_jspx_th_eMFrame_taskHeader_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005feMFrame_005ftaskHeader_005ftitleKey_005ficonUrl_005fnobody.reuse(_jspx_th_eMFrame_taskHeader_0);
    return false;
  }

  /**
   * Runs an iManStringTag with key SelectLanguage.SelectedHint inside the page's hint div; returns
   * true only when doEndTag answers SKIP_PAGE.
   */
  private boolean _jspx_meth_eMFrame_string_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    iManStringTag _jspx_th_eMFrame_string_0 = (iManStringTag) _005fjspx_005ftagPool_005feMFrame_005fstring_005fkey_005fnobody.get(iManStringTag.class);
    _jspx_th_eMFrame_string_0.setPageContext(_jspx_page_context);
    _jspx_th_eMFrame_string_0.setParent(null);
    _jspx_th_eMFrame_string_0.setKey("SelectLanguage.SelectedHint");
    int _jspx_eval_eMFrame_string_0 = _jspx_th_eMFrame_string_0.doStartTag();
    if (_jspx_th_eMFrame_string_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005feMFrame_005fstring_005fkey_005fnobody.reuse(_jspx_th_eMFrame_string_0);
    return false;
  }

  /**
   * Runs an iManBarTag with no attributes, using the same pool, start, end and reuse sequence as
   * the other helpers.
   */
  private boolean _jspx_meth_eMFrame_bar_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  iman:bar
    iManBarTag _jspx_th_eMFrame_bar_0 = (iManBarTag) _005fjspx_005ftagPool_005feMFrame_005fbar_005fnobody.get(iManBarTag.class);
    _jspx_th_eMFrame_bar_0.setPageContext(_jspx_page_context);
    _jspx_th_eMFrame_bar_0.setParent(null);
    int _jspx_eval_eMFrame_bar_0 = _jspx_th_eMFrame_bar_0.doStartTag();
    if (_jspx_th_eMFrame_bar_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005feMFrame_005fbar_005fnobody.reuse(_jspx_th_eMFrame_bar_0);
    return false;
  }

  /**
   * Runs an iManButtonTag with key OK. Its onClick text calls the onPageLoad function written in
   * the page script, which is the only trigger for the top-window navigation.
   */
  private boolean _jspx_meth_eMFrame_button_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  iman:button
    iManButtonTag _jspx_th_eMFrame_button_0 = (iManButtonTag) _005fjspx_005ftagPool_005feMFrame_005fbutton_005fonClick_005fkey_005fnobody.get(iManButtonTag.class);
    _jspx_th_eMFrame_button_0.setPageContext(_jspx_page_context);
    _jspx_th_eMFrame_button_0.setParent(null);
    _jspx_th_eMFrame_button_0.setKey("OK");
    // The string must match the script's function name exactly; renaming either one breaks the OK
    // button.
    _jspx_th_eMFrame_button_0.setOnClick("onPageLoad()");
    int _jspx_eval_eMFrame_button_0 = _jspx_th_eMFrame_button_0.doStartTag();
    if (_jspx_th_eMFrame_button_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005feMFrame_005fbutton_005fonClick_005fkey_005fnobody.reuse(_jspx_th_eMFrame_button_0);
    return false;
  }
}
