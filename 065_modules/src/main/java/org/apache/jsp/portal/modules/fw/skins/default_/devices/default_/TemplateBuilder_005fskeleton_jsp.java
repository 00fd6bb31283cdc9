/*
 * Renders an HTML form page for a task by setting up the response, running a fixed sequence of tag
 * handlers between blocks of literal markup, and stopping as soon as any handler asks to skip the
 * rest of the page. Each handler is borrowed from a per-tag TagHandlerPool that _jspInit creates
 * and _jspDestroy releases. It is then given the page context, a parent and its attributes, run
 * through doStartTag and doEndTag, and handed back to its pool. The handler classes are looked up
 * by name once and cached in static fields shared by every instance of the page. Brace tokens in
 * the markup, such as {ONINIT}, {FORM_TAG} and {CONTROLS}, are written out exactly as they appear.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

import com.novell.emframe.tags.iManBarTag;
import com.novell.emframe.tags.iManButtonTag;
import com.novell.emframe.tags.iManCancelBtnTag;
import com.novell.emframe.tags.iManMessageBarTag;
import com.novell.emframe.tags.iManOSFooterTag;
import com.novell.emframe.tags.iManStringTag;
import com.novell.emframe.tags.iManStringtableTag;
import com.novell.emframe.tags.iManStylesheetTag;
import com.novell.emframe.tags.iManTaskHeaderTag;
import com.novell.emframe.tags.iManUiHandlerToolsTag;

import java.io.IOException;
import java.util.List;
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
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.taglibs.standard.tag.el.core.IfTag;
import org.apache.taglibs.standard.tag.el.core.OutTag;
import org.apache.taglibs.standard.tag.el.xml.ParseTag;

/**
 * Servlet for the page; implementing JspSourceDependent lets the container ask which tag library
 * descriptors the page depends on.
 */
public final class TemplateBuilder_005fskeleton_jsp extends HttpJspBase
    implements JspSourceDependent {

  /**
   * Holds the four descriptor paths returned by getDependants; the static block fills it once when
   * the class loads, so the initial capacity of 4 fits it exactly.
   */
  private static Vector dependants = new Vector<>(4);

  static {
    dependants.add("/WEB-INF/iman.tld");
    dependants.add("/WEB-INF/fmt.tld");
    dependants.add("/WEB-INF/c.tld");
    dependants.add("/WEB-INF/x.tld");
  }

  /**
   * Returns the shared static vector itself, so a caller that changes it changes it for every
   * instance.
   */
  public List getDependants() {
    return dependants;
  }

  /**
   * One pool per tag usage pattern, all null until _jspInit runs; every invoke method dereferences
   * one, so _jspInit must come before any request. Some pools serve several call sites:
   * stringtableBundlePool serves both bundles, outValuePool serves the three hidden-field values,
   * and buttonPool serves both OK and the nested Apply.
   */
  private TagHandlerPool stringtableBundlePool;
  private TagHandlerPool parseXmlVarPool;
  private TagHandlerPool stringKeyPool;
  private TagHandlerPool stylesheetPool;
  private TagHandlerPool uihandlerToolsPool;
  private TagHandlerPool outValuePool;
  private TagHandlerPool taskHeaderPool;
  private TagHandlerPool messagebarPool;
  private TagHandlerPool barPool;
  private TagHandlerPool buttonPool;
  private TagHandlerPool ifTestPool;
  private TagHandlerPool cancelBtnPool;
  private TagHandlerPool osFooterPool;

  /**
   * Builds each pool from this servlet's config; each field assigned here must have a matching
   * release in _jspDestroy.
   */
  public void _jspInit() {
    stringtableBundlePool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    parseXmlVarPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    stringKeyPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    stylesheetPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    uihandlerToolsPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    outValuePool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    taskHeaderPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    messagebarPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    barPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    buttonPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    ifTestPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    cancelBtnPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    osFooterPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases exactly the pools created in _jspInit, one for one.
   */
  public void _jspDestroy() {
    stringtableBundlePool.release();
    parseXmlVarPool.release();
    stringKeyPool.release();
    stylesheetPool.release();
    uihandlerToolsPool.release();
    outValuePool.release();
    taskHeaderPool.release();
    messagebarPool.release();
    barPool.release();
    buttonPool.release();
    ifTestPool.release();
    cancelBtnPool.release();
    osFooterPool.release();
  }

  /**
   * Each invoke helper returns true only when its tag's doEndTag returned SKIP_PAGE; the method
   * then returns at once, leaving the remaining markup unwritten, and the finally block still
   * releases the page context.
   */
  public void _jspService(final HttpServletRequest request, final HttpServletResponse response)
        throws IOException, ServletException {

    JspFactory jspFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    final Object page = this;
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;

    try {
      jspFactory = JspFactory.getDefaultFactory();
      // The content type is set before the page context and its writer are obtained, so the utf-8
      // charset applies to everything written.
      response.setContentType("text/html;charset=utf-8");
      // Arguments: no error page URL, a session is required, an 8192-byte buffer, and autoflush
      // on.
      pageContext = jspFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("\n\n\n\n\n\n");
      // Both string bundles, DevResources then FwResources, are handled first, ahead of every tag
      // in the page that takes a message key (the title, OK and Apply).
      if (invokeStringtable0(_jspx_page_context))
        return;
      out.write('\n');
      if (invokeStringtable1(_jspx_page_context))
        return;
      out.write('\n');
      // Parses the value of ${edas} and stores the result under the variable name edasXml.
      if (invokeParse0(_jspx_page_context))
        return;
      out.write("\n\n<HTML>\n<HEAD>\n   <TITLE>");
      if (invokeString0(_jspx_page_context))
        return;
      out.write("</TITLE>\n   ");
      if (invokeStylesheet0(_jspx_page_context))
        return;
      out.write("\n   ");
      if (invokeUihandlerTools0(_jspx_page_context))
        return;
      // The script makes onExit return false when notifyAllOfExit reports failure. Both submit
      // buttons check that result before submitting. {FORM_TAG} stands where the opening form tag
      // belongs; the literal </FORM> written later closes it, so the hidden inputs below fall
      // inside it.
      out.write("\n\n   {SHARED_HEADER_CODE}\n\n   <SCRIPT>\n      function onInit()\n      {\n         var form = document.forms[0];\n         {ONINIT}\n      }\n\n      function onExit()\n      {\n         var form=document.forms[0];\n\n         var success = notifyAllOfExit();\n         if(!success)\n         {\n            return false;\n         }\n\n         {ONEXIT}\n      }\n   </SCRIPT>\n</HEAD>\n\n<body onLoad=\"onInit();\">\n{FORM_TAG}\n\n   ");
      out.write("\n   <INPUT type=\"hidden\" name=\"taskId\" value=\"");
      // The next three out tags fill hidden input values. The EL out tag escapes markup characters
      // by default, which matters here because each value lands inside a quoted attribute.
      if (invokeOut0(_jspx_page_context))
        return;
      // The eDirCommand field starts as Write; the OK and Apply buttons overwrite it in the
      // browser before submitting.
      out.write("\">\n   <INPUT type=\"hidden\" name=\"eDirCommand\" value=\"Write\">\n   <INPUT type=\"hidden\" name=\"eDir$target\" value=\"");
      if (invokeOut1(_jspx_page_context))
        return;
      out.write("\">\n   <INPUT type=\"hidden\" name=\"merge\" value=\"dev.GenConf\">\n   <INPUT type=\"hidden\" name=\"error\" value=\"dev.GenErr\">\n   <INPUT type=\"hidden\" name=\"jspFile\" value=\"");
      if (invokeOut2(_jspx_page_context))
        return;
      out.write("\">\n\n\n\n   {SHARED_FORM_CODE}\n\n   ");
      if (invokeTaskHeader0(_jspx_page_context))
        return;
      out.write("<BR>\n\n   ");
      if (invokeMessagebar0(_jspx_page_context))
        return;
      out.write("\n\n\n   <TABLE class=\"mediumtext\" border=\"0\" bgcolor=\"#FFFFFF\" cellpadding=\"0\" cellspacing=\"0\">\n\n      {CONTROLS}\n\n   </TABLE>\n\n\n   <BR>\n   ");
      // The bar and the OK button come first, then the conditional Apply button, then Cancel.
      if (invokeBar0(_jspx_page_context))
        return;
      out.write("\n   ");
      if (invokeButton0(_jspx_page_context))
        return;
      out.write("\n   ");
      // Apply is rendered only when the if tag's test passes; see invokeIf0.
      if (invokeIf0(_jspx_page_context))
        return;
      out.write("\n   ");
      if (invokeCancelBtn0(_jspx_page_context))
        return;
      out.write("\n\n</FORM>\n");
      if (invokeOsFooter0(_jspx_page_context))
        return;
      out.write("\n</BODY>\n</HTML>\n");
    } catch (final Throwable t) {
      // For any other throwable, output still in the 8192-byte buffer is discarded so the error
      // handling does not mix with half a page. Output already flushed by autoflush cannot be
      // taken back.
      if (!(t instanceof SkipPageException)) {
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on normal completion, on an early return after SKIP_PAGE, and after an exception, so
      // the page context is always handed back once the factory was obtained.
      if (jspFactory != null) jspFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Top-level handler pattern used by every invoke method below: take a handler from the pool,
   * attach the page context with a null parent, set attributes, then run start and end. On
   * SKIP_PAGE it returns true without returning the handler to the pool; otherwise it reuses the
   * handler and returns false so rendering continues.
   */
  private boolean invokeStringtable0(final PageContext _jspx_page_context)
            throws Throwable {
    final PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    // The class is resolved by name on the first call only; later calls read the cached static
    // field.
    final iManStringtableTag stringtableTag = (iManStringtableTag) stringtableBundlePool.get(stringtableTagClass == null ? (stringtableTagClass = classForName("com.novell.emframe.tags.iManStringtableTag")) : stringtableTagClass);
    stringtableTag.setPageContext(_jspx_page_context);
    stringtableTag.setParent(null);
    stringtableTag.setBundle("DevResources");
    stringtableTag.doStartTag();
    if (stringtableTag.doEndTag() == TagSupport.SKIP_PAGE) {
      return true;
    }
    stringtableBundlePool.reuse(stringtableTag);
    return false;
  }

  /**
   * Shares its pool with invokeStringtable0, so the handler may be the one just used for
   * DevResources; setting the bundle on every use keeps it from carrying the earlier value.
   */
  private boolean invokeStringtable1(final PageContext _jspx_page_context)
            throws Throwable {
    final PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    final iManStringtableTag stringtableTag = (iManStringtableTag) stringtableBundlePool.get(stringtableTagClass == null ? (stringtableTagClass = classForName("com.novell.emframe.tags.iManStringtableTag")) : stringtableTagClass);
    stringtableTag.setPageContext(_jspx_page_context);
    stringtableTag.setParent(null);
    stringtableTag.setBundle("FwResources");
    stringtableTag.doStartTag();
    if (stringtableTag.doEndTag() == TagSupport.SKIP_PAGE) {
      return true;
    }
    stringtableBundlePool.reuse(stringtableTag);
    return false;
  }

  private boolean invokeParse0(final PageContext _jspx_page_context)
            throws Throwable {
    final PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    final ParseTag parseTag = (ParseTag) parseXmlVarPool.get(parseTagClass == null ? (parseTagClass = classForName("org.apache.taglibs.standard.tag.el.xml.ParseTag")) : parseTagClass);
    parseTag.setPageContext(_jspx_page_context);
    parseTag.setParent(null);
    // The expression string is handed over unevaluated; this EL variant of the parse tag evaluates
    // it itself when it runs.
    parseTag.setXml("${edas}");
    parseTag.setVar("edasXml");
    parseTag.doStartTag();
    if (parseTag.doEndTag() == TagSupport.SKIP_PAGE) {
      return true;
    }
    parseXmlVarPool.reuse(parseTag);
    return false;
  }

  private boolean invokeString0(final PageContext _jspx_page_context)
            throws Throwable {
    final PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    // Writes the string found under key ProductName into the TITLE element.
    final iManStringTag stringTag = (iManStringTag) stringKeyPool.get(stringTagClass == null ? (stringTagClass = classForName("com.novell.emframe.tags.iManStringTag")) : stringTagClass);
    stringTag.setPageContext(_jspx_page_context);
    stringTag.setParent(null);
    stringTag.setKey("ProductName");
    stringTag.doStartTag();
    if (stringTag.doEndTag() == TagSupport.SKIP_PAGE) {
      return true;
    }
    stringKeyPool.reuse(stringTag);
    return false;
  }

  private boolean invokeStylesheet0(final PageContext _jspx_page_context)
            throws Throwable {
    final PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    final iManStylesheetTag stylesheetTag = (iManStylesheetTag) stylesheetPool.get(stylesheetTagClass == null ? (stylesheetTagClass = classForName("com.novell.emframe.tags.iManStylesheetTag")) : stylesheetTagClass);
    stylesheetTag.setPageContext(_jspx_page_context);
    stylesheetTag.setParent(null);
    stylesheetTag.doStartTag();
    if (stylesheetTag.doEndTag() == TagSupport.SKIP_PAGE) {
      return true;
    }
    stylesheetPool.reuse(stylesheetTag);
    return false;
  }

  private boolean invokeUihandlerTools0(final PageContext _jspx_page_context)
            throws Throwable {
    final PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    final iManUiHandlerToolsTag uiHandlerToolsTag = (iManUiHandlerToolsTag) uihandlerToolsPool.get(uiHandlerToolsTagClass == null ? (uiHandlerToolsTagClass = classForName("com.novell.emframe.tags.iManUiHandlerToolsTag")) : uiHandlerToolsTagClass);
    uiHandlerToolsTag.setPageContext(_jspx_page_context);
    uiHandlerToolsTag.setParent(null);
    uiHandlerToolsTag.doStartTag();
    if (uiHandlerToolsTag.doEndTag() == TagSupport.SKIP_PAGE) {
      return true;
    }
    uihandlerToolsPool.reuse(uiHandlerToolsTag);
    return false;
  }

  private boolean invokeOut0(final PageContext _jspx_page_context)
            throws Throwable {
    final PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    final OutTag outTag = (OutTag) outValuePool.get(outTagClass == null ? (outTagClass = classForName("org.apache.taglibs.standard.tag.el.core.OutTag")) : outTagClass);
    outTag.setPageContext(_jspx_page_context);
    outTag.setParent(null);
    // Three out calls share outValuePool and each sets its own value, so a reused handler never
    // keeps a previous expression.
    outTag.setValue("${taskId}");
    outTag.doStartTag();
    if (outTag.doEndTag() == TagSupport.SKIP_PAGE) {
      return true;
    }
    outValuePool.reuse(outTag);
    return false;
  }

  private boolean invokeOut1(final PageContext _jspx_page_context)
            throws Throwable {
    final PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    final OutTag outTag = (OutTag) outValuePool.get(outTagClass == null ? (outTagClass = classForName("org.apache.taglibs.standard.tag.el.core.OutTag")) : outTagClass);
    outTag.setPageContext(_jspx_page_context);
    outTag.setParent(null);
    // Reads the request parameter named eDir$target; when the parameter is absent the expression
    // gives null, and out writes nothing for it.
    outTag.setValue("${param.eDir$target}");
    outTag.doStartTag();
    if (outTag.doEndTag() == TagSupport.SKIP_PAGE) {
      return true;
    }
    outValuePool.reuse(outTag);
    return false;
  }

  private boolean invokeOut2(final PageContext _jspx_page_context)
            throws Throwable {
    final PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    final OutTag outTag = (OutTag) outValuePool.get(outTagClass == null ? (outTagClass = classForName("org.apache.taglibs.standard.tag.el.core.OutTag")) : outTagClass);
    outTag.setPageContext(_jspx_page_context);
    outTag.setParent(null);
    outTag.setValue("${jspFile}");
    outTag.doStartTag();
    if (outTag.doEndTag() == TagSupport.SKIP_PAGE) {
      return true;
    }
    outValuePool.reuse(outTag);
    return false;
  }

  private boolean invokeTaskHeader0(final PageContext _jspx_page_context)
            throws Throwable {
    final PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    final iManTaskHeaderTag headerTag = (iManTaskHeaderTag) taskHeaderPool.get(taskHeaderTagClass == null ? (taskHeaderTagClass = classForName("com.novell.emframe.tags.iManTaskHeaderTag")) : taskHeaderTagClass);
    headerTag.setPageContext(_jspx_page_context);
    headerTag.setParent(null);
    // Title is the two request attributes joined by a colon and two spaces. The icon URL gets a
    // fixed dir/ prefix, so an attribute of icon.gif becomes dir/icon.gif.
    headerTag.setTitle("${requestScope['Task.displayName']}:  ${requestScope['Task.targetDisplayName']}");
    headerTag.setIconUrl("dir/${requestScope['TaskHeader.iconUrl']}");
    headerTag.setIconAlt("${requestScope['TaskHeader.iconAlt']}");
    headerTag.doStartTag();
    if (headerTag.doEndTag() == TagSupport.SKIP_PAGE) {
      return true;
    }
    taskHeaderPool.reuse(headerTag);
    return false;
  }

  private boolean invokeMessagebar0(final PageContext _jspx_page_context)
            throws Throwable {
    final PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    final iManMessageBarTag messagebarTag = (iManMessageBarTag) messagebarPool.get(messageBarTagClass == null ? (messageBarTagClass = classForName("com.novell.emframe.tags.iManMessageBarTag")) : messageBarTagClass);
    messagebarTag.setPageContext(_jspx_page_context);
    messagebarTag.setParent(null);
    messagebarTag.doStartTag();
    if (messagebarTag.doEndTag() == TagSupport.SKIP_PAGE) {
      return true;
    }
    messagebarPool.reuse(messagebarTag);
    return false;
  }

  private boolean invokeBar0(final PageContext _jspx_page_context)
            throws Throwable {
    final PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    final iManBarTag barTag = (iManBarTag) barPool.get(barTagClass == null ? (barTagClass = classForName("com.novell.emframe.tags.iManBarTag")) : barTagClass);
    barTag.setPageContext(_jspx_page_context);
    barTag.setParent(null);
    barTag.doStartTag();
    if (barTag.doEndTag() == TagSupport.SKIP_PAGE) {
      return true;
    }
    barPool.reuse(barTag);
    return false;
  }

  private boolean invokeButton0(final PageContext _jspx_page_context)
            throws Throwable {
    final PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    final iManButtonTag buttonTag = (iManButtonTag) buttonPool.get(buttonTagClass == null ? (buttonTagClass = classForName("com.novell.emframe.tags.iManButtonTag")) : buttonTagClass);
    buttonTag.setPageContext(_jspx_page_context);
    buttonTag.setParent(null);
    buttonTag.setKey("OK");
    // Sets eDirCommand to Write, calls onExit, and submits unless onExit returns false. Unless the
    // text in place of {ONEXIT} returns a value, onExit returns undefined after notifyAllOfExit
    // succeeds, and undefined != false holds, so the form submits.
    buttonTag.setOnClick("document.forms[0].eDirCommand.value='Write'; if(onExit() != false) document.forms[0].submit();");
    buttonTag.doStartTag();
    if (buttonTag.doEndTag() == TagSupport.SKIP_PAGE) {
      return true;
    }
    buttonPool.reuse(buttonTag);
    return false;
  }

  /**
   * Unlike the other helpers, this one writes body text itself, using the page writer, and renders
   * the nested Apply button. The body loop runs once per EVAL_BODY_AGAIN from doAfterBody.
   */
  private boolean invokeIf0(final PageContext _jspx_page_context)
            throws Throwable {
    final PageContext pageContext = _jspx_page_context;
    final JspWriter out = _jspx_page_context.getOut();
    final IfTag ifTag = (IfTag) ifTestPool.get(ifTagClass == null ? (ifTagClass = classForName("org.apache.taglibs.standard.tag.el.core.IfTag")) : ifTagClass);
    ifTag.setPageContext(_jspx_page_context);
    ifTag.setParent(null);
    // The test is true unless taskIsMoo is the string 'true'. If taskIsMoo is missing, EL compares
    // it as an empty string, so "" != 'true' gives true and Apply is shown.
    ifTag.setTest("${taskIsMoo!='true'}");
    final int evalDoStartTag = ifTag.doStartTag();

    // When the test is false, doStartTag returns SKIP_BODY and neither the whitespace nor the
    // Apply button is written.
    if (evalDoStartTag != TagSupport.SKIP_BODY) {
      do {
        out.write("\n      ");
        // A SKIP_PAGE from the nested button propagates straight up, leaving this if handler
        // outside its pool as well.
        if (invokeButton1(ifTag, _jspx_page_context))
          return true;
        out.write("\n   ");
      } while (ifTag.doAfterBody() == TagSupport.EVAL_BODY_AGAIN);
    }
    if (ifTag.doEndTag() == TagSupport.SKIP_PAGE) return true;
    ifTestPool.reuse(ifTag);
    return false;
  }

  /**
   * Same pattern as the top-level helpers, except that the enclosing if tag is passed as parent,
   * cast to the classic Tag type that setParent takes.
   */
  private boolean invokeButton1(final JspTag parentTag, final PageContext _jspx_page_context)
            throws Throwable {
    final PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    final iManButtonTag buttonTag = (iManButtonTag) buttonPool.get(buttonTagClass == null ? (buttonTagClass = classForName("com.novell.emframe.tags.iManButtonTag")) : buttonTagClass);
    buttonTag.setPageContext(_jspx_page_context);
    buttonTag.setParent((Tag) parentTag);
    buttonTag.setKey("Apply");
    // Mirrors OK but sets eDirCommand to Apply, so the submitted form carries Apply instead of the
    // default Write.
    buttonTag.setOnClick("document.forms[0].eDirCommand.value='Apply'; if(onExit() != false) document.forms[0].submit();");
    buttonTag.doStartTag();
    if (buttonTag.doEndTag() == TagSupport.SKIP_PAGE) {
      return true;
    }
    buttonPool.reuse(buttonTag);
    return false;
  }

  private boolean invokeCancelBtn0(final PageContext _jspx_page_context)
            throws Throwable {
    final PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    // Takes no attributes; the handler produces its output on its own.
    final iManCancelBtnTag cancelBtnTag = (iManCancelBtnTag) cancelBtnPool.get(cancelBtnTagClass == null ? (cancelBtnTagClass = classForName("com.novell.emframe.tags.iManCancelBtnTag")) : cancelBtnTagClass);
    cancelBtnTag.setPageContext(_jspx_page_context);
    cancelBtnTag.setParent(null);
    cancelBtnTag.doStartTag();
    if (cancelBtnTag.doEndTag() == TagSupport.SKIP_PAGE) {
      return true;
    }
    cancelBtnPool.reuse(cancelBtnTag);
    return false;
  }

  private boolean invokeOsFooter0(final PageContext _jspx_page_context)
            throws Throwable {
    final PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    // Runs after </FORM> is written, so its output falls outside the form and before the closing
    // BODY tag.
    final iManOSFooterTag osFooterTag = (iManOSFooterTag) osFooterPool.get(osFooterTagClass == null ? (osFooterTagClass = classForName("com.novell.emframe.tags.iManOSFooterTag")) : osFooterTagClass);
    osFooterTag.setPageContext(_jspx_page_context);
    osFooterTag.setParent(null);
    osFooterTag.doStartTag();
    if (osFooterTag.doEndTag() == TagSupport.SKIP_PAGE) {
      return true;
    }
    osFooterPool.reuse(osFooterTag);
    return false;
  }

  // Tag handler classes, resolved by name on first use
  private static Class<?> stringtableTagClass;

  /**
   * Turns a missing class into a NoClassDefFoundError with the original exception as its cause.
   * Being an Error, it passes through the helpers' throws Throwable clause into _jspService's
   * catch and on to handlePageException.
   */
  static Class<?> classForName(final String name) {
    try {
      return Class.forName(name);
    } catch (final ClassNotFoundException cnfe) {
      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(cnfe);
    }
  }

  /**
   * Each field stays null until its helper first runs. buttonTagClass is shared by OK and Apply,
   * and outTagClass by all three out tags.
   */
  private static Class<?> parseTagClass;
  private static Class<?> stringTagClass;
  private static Class<?> stylesheetTagClass;
  private static Class<?> uiHandlerToolsTagClass;
  private static Class<?> outTagClass;
  private static Class<?> taskHeaderTagClass;
  private static Class<?> messageBarTagClass;
  private static Class<?> barTagClass;
  private static Class<?> buttonTagClass;
  private static Class<?> ifTagClass;
  private static Class<?> cancelBtnTagClass;
  private static Class<?> osFooterTagClass;

}
