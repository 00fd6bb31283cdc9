/*
 * Renders a debug HTML page holding a form that posts to webacc: two hidden fields echo looked-up
 * values through an attribute escaper, and a series of custom tags add a stylesheet, scripts, a
 * task header, a target chooser, a bar, an OK button, a cancel button and a footer. _jspInit must
 * run first to build one tag handler pool per tag and attribute set. _jspService then borrows a
 * handler from the matching pool for each tag, in page order, and _jspDestroy releases every pool.
 * Each tag step returns true when its end tag asks to skip the page, and _jspService then stops
 * writing. Output goes through a buffered writer, so a failure can discard text not yet flushed
 * before the error handler runs.
 */
package org.apache.jsp.portal.modules.debug.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit2;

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
import org.apache.jasper.runtime.JspSourceDependent;

/**
 * Serves one page per request through _jspService; the instance fields hold only the tag pools,
 * which all requests served by this instance share, while each request's writer and page context
 * stay in locals.
 */
public final class TC_jsp extends HttpJspBase
    implements JspSourceDependent {


  /**
   * Tag library descriptor paths this page depends on; filled once in the static block and
   * returned as-is by getDependants, so a caller that changes the list changes it for every
   * instance.
   */
  private static java.util.Vector _jspx_dependants;

  /**
   * Each pool stays null until _jspInit builds it and must not be used after _jspDestroy releases
   * it.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_stylesheet_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_eMFrameScripts_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_targetChooserScripts_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_taskHeader_title_nobody;
  /**
   * The name lists the attributes the target-chooser step sets; only that step draws from this
   * pool.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_targetChooser_singleSelection_objectTypeNames_multipleSelection_mode_initialValues_initialSelections_id_advancedTypeSelection_advancedSelection_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_bar_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_button_onClick_key_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_cancelBtn_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_osFooter_nobody;

  static {
    // A capacity of 3 matches the three descriptors added below, so the vector never has to grow.
    _jspx_dependants = new java.util.Vector(3);
    _jspx_dependants.add("/WEB-INF/iman.tld");
    _jspx_dependants.add("/WEB-INF/c.tld");
    _jspx_dependants.add("/WEB-INF/x.tld");
  }

  /**
   * Returns the shared static vector itself, not a copy; Vector implements List, which satisfies
   * the return type.
   */
  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  /**
   * Escapes the five characters that could end or break out of a quoted HTML attribute value,
   * leaving every other character as it is. For example, a'b<c becomes a&#39;b&lt;c. A null value
   * becomes the four-letter text "null" because of String.valueOf, not an empty string.
   */
  private static String _jspx_escapeAttribute(Object value) {
    String s = String.valueOf(value);
    StringBuilder sb = new StringBuilder(s.length());
    for (int i = 0; i < s.length(); i++) {
      char ch = s.charAt(i);
      switch (ch) {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        default: sb.append(ch);
      }
    }
    return sb.toString();
  }

  /**
   * Must run before any request is served, because every tag step calls get on one of these pools
   * and would fail on a null field. Each pool is built from this servlet's config.
   */
  public void _jspInit() {
    _jspx_tagPool_iman_stylesheet_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_eMFrameScripts_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_targetChooserScripts_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_taskHeader_title_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_targetChooser_singleSelection_objectTypeNames_multipleSelection_mode_initialValues_initialSelections_id_advancedTypeSelection_advancedSelection_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_bar_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_button_onClick_key_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_cancelBtn_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_osFooter_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases all nine pools in the order they were built; it assumes _jspInit ran, since a null
   * pool would throw here.
   */
  public void _jspDestroy() {
    _jspx_tagPool_iman_stylesheet_nobody.release();
    _jspx_tagPool_iman_eMFrameScripts_nobody.release();
    _jspx_tagPool_iman_targetChooserScripts_nobody.release();
    _jspx_tagPool_iman_taskHeader_title_nobody.release();
    _jspx_tagPool_iman_targetChooser_singleSelection_objectTypeNames_multipleSelection_mode_initialValues_initialSelections_id_advancedTypeSelection_advancedSelection_nobody.release();
    _jspx_tagPool_iman_bar_nobody.release();
    _jspx_tagPool_iman_button_onClick_key_nobody.release();
    _jspx_tagPool_iman_cancelBtn_nobody.release();
    _jspx_tagPool_iman_osFooter_nobody.release();
  }

  /**
   * Writes the page in strict document order: literal HTML, then a tag step, then more HTML. A tag
   * step that returns true ends the method at once and leaves the rest of the page unwritten, but
   * the finally block still releases the page context.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    // Declared outside the try so the catch and finally blocks can reach them; they stay null if
    // setup fails early, which the null checks below allow for.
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
      // Set before the page context creates the writer and before any output, while the response
      // headers can still change.
      response.setContentType("text/html");
      // No error page URL, a session is required, an 8192-byte buffer and autoflush on. With
      // autoflush, once more than 8192 bytes have been written the buffer is sent, so an error
      // after that point can only clear the unsent remainder.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // Copy the catch block uses to reach the page's writer.
      _jspx_out = out;

      out.write('\n');


   // Obtained before any form field is written, since the two hidden fields below read their
   // values through it.
   JSPConduit2 c = JSPConduit2.getJSPConduit(request);


      out.write("\n\n\n\n<html>\n   <head><title>iManager TC Debug Task (debug/TC.jsp)</title>\n      ");
      // Each tag step is checked in turn; a true result means its end tag returned SKIP_PAGE, and
      // the method returns without writing anything further.
      if (_jspx_meth_iman_stylesheet_0(_jspx_page_context))
        return;
      out.write("\n      \n      <!-- include scripts necessary to use target chooser -->\n      ");
      if (_jspx_meth_iman_eMFrameScripts_0(_jspx_page_context))
        return;
      out.write("\n      ");
      if (_jspx_meth_iman_targetChooserScripts_0(_jspx_page_context))
        return;
      // The inline script submits TCForm only when validateTargetChooser returns true, and the
      // body calls returnFromOS on load; neither function is defined in the literal HTML written
      // here.
      out.write("\n         <!-- includes OSScripts_inc.jsp -->\n         <!-- include ASScripts_inc.jsp -->\n         <!-- calls iManMvedHeaderTag.doWork() to set up mved -->\n      \n      <script language=\"JavaScript\">\n         function mySubmit()\n         {\n            if (validateTargetChooser())  //in TC.js\n            {\n               document.TCForm.submit();\n            }\n         }\n      </script>\n      \n   </head>\n   <body onLoad=\"returnFromOS();\">\n      <form name=\"TCForm\" method=post action=\"webacc\">\n      \n      <!-- task state parameters -->\n      <input type=hidden name=\"taskId\" value=\"");
      // The value sits inside a double-quoted attribute, so it is escaped first: a value like 5"x
      // is written as 5&quot;x and cannot close the attribute early.
      out.print(_jspx_escapeAttribute(c.var("taskId")) );
      out.write("\">\n      <input type=hidden name=\"merge\" value=\"dev.GenConf\">\n      <input type=hidden name=\"error\" value=\"dev.GenErr\">\n      <input type=hidden name=\"User.context\" value=\"");
      // Same escaping as taskId, so a quote or angle bracket in this value stays inside its
      // attribute.
      out.print(_jspx_escapeAttribute(c.var("User.context")) );
      out.write("\">\n      <input type=hidden name=\"nextState\" value=\"doTC\">\n      \n      ");
      if (_jspx_meth_iman_taskHeader_0(_jspx_page_context))
        return;
      out.write("\n      <BR/>\n\n");
      // Set before the target-chooser step, whose object-type setting is given the text ${types}
      // that names this request attribute; the array holds the two type names User and Group.
      request.setAttribute("types",new String[] {"User","Group"});
      out.write("\n      ");
      // Runs after the form tag opened and before it closes, so whatever the chooser writes lands
      // inside TCForm and is posted with it.
      if (_jspx_meth_iman_targetChooser_0(_jspx_page_context))
        return;
      out.write("      \n      <BR/>\n      \n      ");
      if (_jspx_meth_iman_bar_0(_jspx_page_context))
        return;
      out.write("\n      ");
      // The OK button's onClick calls mySubmit from the inline script above, so the button and
      // that function must keep the same name.
      if (_jspx_meth_iman_button_0(_jspx_page_context))
        return;
      out.write("\n      ");
      if (_jspx_meth_iman_cancelBtn_0(_jspx_page_context))
        return;
      out.write("\n      </form>\n      \n      ");
      // Runs after the closing form tag is written, so the footer's output sits outside TCForm.
      if (_jspx_meth_iman_osFooter_0(_jspx_page_context))
        return;
      out.write("  <!-- required since iman:targetChooserScripts does not include OSFooter_inc.jsp -->\n   </body>\n</html>\n");
    } catch (Throwable t) {
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        // Only a writer with a buffer can be cleared; discarding the unsent text stops a
        // half-written page from mixing with the error output.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        // Reporting needs the page context; if setup failed before it existed, this step is
        // skipped.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on every exit, including the early returns after SKIP_PAGE, so the page context
      // always goes back to the factory once the factory was obtained.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Pattern shared by every tag step: borrow a handler from its pool, attach it to this page with
   * no parent tag, set any attributes, then run start and end. A SKIP_PAGE end returns true before
   * reuse is reached; otherwise the handler goes back to its pool and the caller continues.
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
    if (_jspx_th_iman_stylesheet_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_stylesheet_nobody.reuse(_jspx_th_iman_stylesheet_0);
    return false;
  }

  /**
   * Same borrow, run and return steps as the stylesheet step, with no attributes set.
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
    if (_jspx_th_iman_eMFrameScripts_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_eMFrameScripts_nobody.reuse(_jspx_th_iman_eMFrameScripts_0);
    return false;
  }

  /**
   * Same steps again, drawing from the target-chooser-scripts pool; no attributes are set.
   */
  private boolean _jspx_meth_iman_targetChooserScripts_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:targetChooserScripts
    com.novell.emframe.tags.iManTargetChooserScripts _jspx_th_iman_targetChooserScripts_0 = (com.novell.emframe.tags.iManTargetChooserScripts) _jspx_tagPool_iman_targetChooserScripts_nobody.get(com.novell.emframe.tags.iManTargetChooserScripts.class);
    _jspx_th_iman_targetChooserScripts_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_targetChooserScripts_0.setParent(null);
    int _jspx_eval_iman_targetChooserScripts_0 = _jspx_th_iman_targetChooserScripts_0.doStartTag();
    if (_jspx_th_iman_targetChooserScripts_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_targetChooserScripts_nobody.reuse(_jspx_th_iman_targetChooserScripts_0);
    return false;
  }

  /**
   * Same steps, plus one attribute, drawn from the pool named for the title attribute.
   */
  private boolean _jspx_meth_iman_taskHeader_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:taskHeader
    com.novell.emframe.tags.iManTaskHeaderTag _jspx_th_iman_taskHeader_0 = (com.novell.emframe.tags.iManTaskHeaderTag) _jspx_tagPool_iman_taskHeader_title_nobody.get(com.novell.emframe.tags.iManTaskHeaderTag.class);
    _jspx_th_iman_taskHeader_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_taskHeader_0.setParent(null);
    // The title is the fixed text TCTask, set before doStartTag so the tag has it when it runs.
    _jspx_th_iman_taskHeader_0.setTitle("TCTask");
    int _jspx_eval_iman_taskHeader_0 = _jspx_th_iman_taskHeader_0.doStartTag();
    if (_jspx_th_iman_taskHeader_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_taskHeader_title_nobody.reuse(_jspx_th_iman_taskHeader_0);
    return false;
  }

  /**
   * Same steps as the other tag steps, with the most attributes set; every setter runs before
   * doStartTag.
   */
  private boolean _jspx_meth_iman_targetChooser_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:targetChooser
    com.novell.emframe.tags.iManTargetChooserTag _jspx_th_iman_targetChooser_0 = (com.novell.emframe.tags.iManTargetChooserTag) _jspx_tagPool_iman_targetChooser_singleSelection_objectTypeNames_multipleSelection_mode_initialValues_initialSelections_id_advancedTypeSelection_advancedSelection_nobody.get(com.novell.emframe.tags.iManTargetChooserTag.class);
    _jspx_th_iman_targetChooser_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_targetChooser_0.setParent(null);
    _jspx_th_iman_targetChooser_0.setId("myTargetChooser");
    // Passed as the literal text ${types}; this method does no lookup of its own, and the request
    // attribute it names is set in _jspService just before this step.
    _jspx_th_iman_targetChooser_0.setObjectTypeNames("${types}");
    _jspx_th_iman_targetChooser_0.setAdvancedSelection("true");
    _jspx_th_iman_targetChooser_0.setAdvancedTypeSelection("false");
    // Multiple selection is set to true and single selection to false, so the two flags take
    // opposite values.
    _jspx_th_iman_targetChooser_0.setMultipleSelection("true");
    _jspx_th_iman_targetChooser_0.setSingleSelection("false");
    _jspx_th_iman_targetChooser_0.setMode("advanced");
    // Passed to the tag exactly as written, like the initial selections below; this page does not
    // parse either string.
    _jspx_th_iman_targetChooser_0.setInitialValues("P:g123.Novell:admin.Novell:a'b.NovellP");
    _jspx_th_iman_targetChooser_0.setInitialSelections("P:0:2:P");
    int _jspx_eval_iman_targetChooser_0 = _jspx_th_iman_targetChooser_0.doStartTag();
    if (_jspx_th_iman_targetChooser_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_targetChooser_singleSelection_objectTypeNames_multipleSelection_mode_initialValues_initialSelections_id_advancedTypeSelection_advancedSelection_nobody.reuse(_jspx_th_iman_targetChooser_0);
    return false;
  }

  /**
   * Same steps, no attributes, drawn from the bar pool.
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
    if (_jspx_th_iman_bar_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_bar_nobody.reuse(_jspx_th_iman_bar_0);
    return false;
  }

  /**
   * Same steps, with two attributes set before the tag runs.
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
    // This text must match the function name in the page's inline script, or the button calls
    // nothing that exists there.
    _jspx_th_iman_button_0.setOnClick("mySubmit()");
    int _jspx_eval_iman_button_0 = _jspx_th_iman_button_0.doStartTag();
    if (_jspx_th_iman_button_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_button_onClick_key_nobody.reuse(_jspx_th_iman_button_0);
    return false;
  }

  /**
   * Same steps, no attributes, drawn from the cancel-button pool.
   */
  private boolean _jspx_meth_iman_cancelBtn_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:cancelBtn
    com.novell.emframe.tags.iManCancelBtnTag _jspx_th_iman_cancelBtn_0 = (com.novell.emframe.tags.iManCancelBtnTag) _jspx_tagPool_iman_cancelBtn_nobody.get(com.novell.emframe.tags.iManCancelBtnTag.class);
    _jspx_th_iman_cancelBtn_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_cancelBtn_0.setParent(null);
    int _jspx_eval_iman_cancelBtn_0 = _jspx_th_iman_cancelBtn_0.doStartTag();
    if (_jspx_th_iman_cancelBtn_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_cancelBtn_nobody.reuse(_jspx_th_iman_cancelBtn_0);
    return false;
  }

  /**
   * Same steps, no attributes; it is the last tag step _jspService runs.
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
    if (_jspx_th_iman_osFooter_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_osFooter_nobody.reuse(_jspx_th_iman_osFooter_0);
    return false;
  }
}
