/*
 * Renders an HTML page whose form asks for the name of an object to extend, and posts it to the
 * context's /servlet/frameservice with nextState "extendObject" and the current taskId as
 * NPService. _jspService writes fixed markup in order and calls one private helper per tag in
 * between. Each helper borrows a handler from a per-tag pool built in _jspInit, sets its
 * attributes, runs start and end, and on normal completion gives it back. A true result from any
 * helper means SKIP_PAGE, and _jspService then returns at once with the rest unwritten. The c:set
 * helper stores a localized title in taskHeaderTitle, which the task header reads later, so those
 * two calls must stay in that order.
 */
package org.apache.jsp.portal.modules.base.skins.default_.devices.default_;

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

/**
 * Implements JspSourceDependent so that getDependants can report the two tag library descriptors
 * this page relies on, and the container can check them for changes.
 */
public final class DGExtendTask_jsp extends HttpJspBase implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Built once when the class loads and never changed afterwards; it holds exactly the two TLD
   * paths added below.
   */
  private static java.util.Vector _jspx_dependants;
  static {
    _jspx_dependants = new java.util.Vector(2);
    _jspx_dependants.add("/WEB-INF/iman.tld");
    _jspx_dependants.add("/WEB-INF/c.tld");
  }

  /**
   * Handlers of one tag with the same attribute set share a single pool. The c:out pool serves
   * three uses on this page and the string-key pool serves four, so a handler is always reset
   * through its setters before each use.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_stringtable_bundle_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_out_value_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_eMFrameScripts_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_osScripts_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_string_key_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_set_var;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_taskHeader_title_iconUrl_helpFile_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_os_typeFilter_multiSelect_history_control_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_bar_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_button_type_key_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_cancelBtn_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_osFooter_nobody;

  /**
   * Returns the shared static Vector itself rather than a copy, so every caller sees the same two
   * entries.
   */
  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  /**
   * Every helper calls get on one of these pools, so this must run before any request reaches
   * _jspService; a pool left unassigned would fail with a NullPointerException on first use.
   */
  public void _jspInit() {
    _jspx_tagPool_iman_stringtable_bundle_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_c_out_value_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_eMFrameScripts_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_osScripts_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_string_key_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_c_set_var = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_taskHeader_title_iconUrl_helpFile_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_os_typeFilter_multiSelect_history_control_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_bar_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_button_type_key_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_cancelBtn_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_osFooter_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Mirrors _jspInit one pool for one pool, releasing the handlers each pool still holds; a pool
   * added in _jspInit needs a matching release here.
   */
  public void _jspDestroy() {
    _jspx_tagPool_iman_stringtable_bundle_nobody.release();
    _jspx_tagPool_c_out_value_nobody.release();
    _jspx_tagPool_iman_eMFrameScripts_nobody.release();
    _jspx_tagPool_iman_osScripts_nobody.release();
    _jspx_tagPool_iman_string_key_nobody.release();
    _jspx_tagPool_c_set_var.release();
    _jspx_tagPool_iman_taskHeader_title_iconUrl_helpFile_nobody.release();
    _jspx_tagPool_iman_os_typeFilter_multiSelect_history_control_nobody.release();
    _jspx_tagPool_iman_bar_nobody.release();
    _jspx_tagPool_iman_button_type_key_nobody.release();
    _jspx_tagPool_iman_cancelBtn_nobody.release();
    _jspx_tagPool_iman_osFooter_nobody.release();
  }

  /**
   * Writes the page top to bottom. Any helper that returns true stops the page with a return
   * inside the try, and the finally block still frees the page context.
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
      // Set before any output is written so the response writer and the page declare UTF-8.
      response.setContentType("text/html;charset=utf-8");
      // Arguments: no error page URL, the page takes part in the session, an 8192-character
      // buffer, and autoflush on. This buffer is what the catch block clears when the page fails
      // partway.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("\n\n\n\n\n\n");
      // The first tag run on the page. It selects the BaseResources bundle before any of the
      // string-key tags below are rendered.
      if (_jspx_meth_iman_stringtable_0(_jspx_page_context))
        return;
      // The stylesheet href is the ContextPath value written by the next helper, followed by a
      // fixed module path, so the link follows whatever ContextPath resolves to.
      out.write("\n\n<html>\n   <head>\n      <title></title>\n      <link rel=\"stylesheet\" href=\"");
      if (_jspx_meth_c_out_0(_jspx_page_context))
        return;
      out.write("/portal/modules/dev/css/hf_style.css\">\n      ");
      if (_jspx_meth_iman_eMFrameScripts_0(_jspx_page_context))
        return;
      out.write("\n      ");
      if (_jspx_meth_iman_osScripts_0(_jspx_page_context))
        return;
      // The inline checkNullInput blocks submission when objectName is null or has length 0, and
      // shows an alert. The alert text is written by the next helper, between the quotes of the
      // alert call.
      out.write("\n      <script language=\"JavaScript\">\n\n         function checkNullInput()\n         {\n            var strInput = document.CreateDynamicGroupExEntryForm.objectName.value;\n            if ((null == strInput) || (0 == strInput.length))\n            {\n               alert(\"");
      if (_jspx_meth_iman_string_0(_jspx_page_context))
        return;
      // Both inline functions and the form's onSubmit refer to the form name
      // CreateDynamicGroupExEntryForm and the field objectName, so renaming either means changing
      // every place together. onLoad also puts focus on the field.
      out.write("\");\n               return false;\n            }\n\n            return true;\n         }\n\n         function setFocusToFormElement()\n         {\n           document.CreateDynamicGroupExEntryForm.objectName.focus();\n         }\n      </script>\n   </head>\n   <body text=\"#000000\" link=\"#000000\" vlink=\"#000000\" alink=\"#000000\" bgcolor=\"#FFFFFF\" onLoad=\"returnFromOS();setFocusToFormElement();\">\n      <form name=\"CreateDynamicGroupExEntryForm\" method=post action=\"");
      if (_jspx_meth_c_out_1(_jspx_page_context))
        return;
      // The form action is ContextPath followed by /servlet/frameservice, and the hidden NPService
      // value comes from the next helper.
      out.write("/servlet/frameservice\" onSubmit=\"return(checkNullInput())\">\n         <input type=hidden name=\"NPService\" value=\"");
      if (_jspx_meth_c_out_2(_jspx_page_context))
        return;
      out.write("\"/>\n         <input type=hidden name=\"nextState\" value=\"extendObject\">\n\n         ");
      // Must run before the task header helper, because that header's title expression reads the
      // taskHeaderTitle variable this call sets.
      if (_jspx_meth_c_set_0(_jspx_page_context))
        return;
      out.write("\n         ");
      if (_jspx_meth_iman_taskHeader_0(_jspx_page_context))
        return;
      out.write("\n\n         <br>\n         <div class=\"instructions\">");
      if (_jspx_meth_iman_string_2(_jspx_page_context))
        return;
      out.write("</div>\n\n         <br>\n         <div class=\"mediumtext\">");
      if (_jspx_meth_iman_string_3(_jspx_page_context))
        return;
      // The text field starts empty. The object selector tag that follows is tied to it through
      // its control attribute, objectName.
      out.write("<br></div>\n\n         <input type=text name=\"objectName\" value=\"\" size=35> ");
      if (_jspx_meth_iman_os_0(_jspx_page_context))
        return;
      out.write("\n         <br><br>\n         ");
      if (_jspx_meth_iman_bar_0(_jspx_page_context))
        return;
      out.write("\n         ");
      // The OK button and the cancel button are separated by a single space character.
      if (_jspx_meth_iman_button_0(_jspx_page_context))
        return;
      out.write(' ');
      if (_jspx_meth_iman_cancelBtn_0(_jspx_page_context))
        return;
      out.write("\n         </form>\n      ");
      // Written after the form is closed, so the footer's markup falls outside the form element.
      if (_jspx_meth_iman_osFooter_0(_jspx_page_context))
        return;
      out.write("\n   </body>\n</html>\n");
    } catch (Throwable t) {
      // SkipPageException ends the page quietly. Any other Throwable first discards the buffered,
      // unsent output so no half page goes out, and is then passed to the page context's exception
      // handling.
      if (!(t instanceof SkipPageException)){
        // Goes back to the top-level page writer saved at setup, so the buffer cleared is the
        // page's own.
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on every path, including early SKIP_PAGE returns and exceptions, so the page context
      // is always handed back to the factory that issued it.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Shows the pattern every helper below follows. It borrows a handler, gives it this page context
   * and a null parent because it is not nested, and sets its attributes. It ignores doStartTag,
   * since the tag has no body, then checks doEndTag. On SKIP_PAGE it returns true without
   * returning the handler to its pool; otherwise it reuses the handler and returns false.
   */
  private boolean _jspx_meth_iman_stringtable_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  iman:stringtable
    com.novell.emframe.tags.iManStringtableTag _jspx_th_iman_stringtable_0 = (com.novell.emframe.tags.iManStringtableTag) _jspx_tagPool_iman_stringtable_bundle_nobody.get((class$com$novell$emframe$tags$iManStringtableTag == null ? class$com$novell$emframe$tags$iManStringtableTag = class$("com.novell.emframe.tags.iManStringtableTag") : class$com$novell$emframe$tags$iManStringtableTag));
    _jspx_th_iman_stringtable_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_stringtable_0.setParent(null);
    // This is the only attribute set on this tag; the bundle name is passed as a literal string.
    _jspx_th_iman_stringtable_0.setBundle("BaseResources");
    _jspx_th_iman_stringtable_0.doStartTag();
    if (_jspx_th_iman_stringtable_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_stringtable_bundle_nobody.reuse(_jspx_th_iman_stringtable_0);
    return false;
  }

  /**
   * Writes the ${ContextPath} expression used in the stylesheet href. JSTL's c:out escapes XML
   * characters by default.
   */
  private boolean _jspx_meth_c_out_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_0 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get((class$org$apache$taglibs$standard$tag$el$core$OutTag == null ? class$org$apache$taglibs$standard$tag$el$core$OutTag = class$("org.apache.taglibs.standard.tag.el.core.OutTag") : class$org$apache$taglibs$standard$tag$el$core$OutTag));
    _jspx_th_c_out_0.setPageContext(_jspx_page_context);
    _jspx_th_c_out_0.setParent(null);
    _jspx_th_c_out_0.setValue("${ContextPath}");
    _jspx_th_c_out_0.doStartTag();
    if (_jspx_th_c_out_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_0);
    return false;
  }

  private boolean _jspx_meth_iman_eMFrameScripts_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  iman:eMFrameScripts
    com.novell.emframe.tags.iManeMFrameScriptsTag _jspx_th_iman_eMFrameScripts_0 = (com.novell.emframe.tags.iManeMFrameScriptsTag) _jspx_tagPool_iman_eMFrameScripts_nobody.get((class$com$novell$emframe$tags$iManeMFrameScriptsTag == null ? class$com$novell$emframe$tags$iManeMFrameScriptsTag = class$("com.novell.emframe.tags.iManeMFrameScriptsTag") : class$com$novell$emframe$tags$iManeMFrameScriptsTag));
    _jspx_th_iman_eMFrameScripts_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_eMFrameScripts_0.setParent(null);
    _jspx_th_iman_eMFrameScripts_0.doStartTag();
    if (_jspx_th_iman_eMFrameScripts_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_eMFrameScripts_nobody.reuse(_jspx_th_iman_eMFrameScripts_0);
    return false;
  }

  private boolean _jspx_meth_iman_osScripts_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  iman:osScripts
    com.novell.emframe.tags.iManOSScriptsTag _jspx_th_iman_osScripts_0 = (com.novell.emframe.tags.iManOSScriptsTag) _jspx_tagPool_iman_osScripts_nobody.get((class$com$novell$emframe$tags$iManOSScriptsTag == null ? class$com$novell$emframe$tags$iManOSScriptsTag = class$("com.novell.emframe.tags.iManOSScriptsTag") : class$com$novell$emframe$tags$iManOSScriptsTag));
    _jspx_th_iman_osScripts_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_osScripts_0.setParent(null);
    _jspx_th_iman_osScripts_0.doStartTag();
    if (_jspx_th_iman_osScripts_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_osScripts_nobody.reuse(_jspx_th_iman_osScripts_0);
    return false;
  }

  /**
   * Writes the message text for the key DynamicGroup.InvalidObjectNameMsg, which ends up inside
   * the JavaScript alert shown when the name field is empty.
   */
  private boolean _jspx_meth_iman_string_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_0 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get((class$com$novell$emframe$tags$iManStringTag == null ? class$com$novell$emframe$tags$iManStringTag = class$("com.novell.emframe.tags.iManStringTag") : class$com$novell$emframe$tags$iManStringTag));
    _jspx_th_iman_string_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_0.setParent(null);
    _jspx_th_iman_string_0.setKey("DynamicGroup.InvalidObjectNameMsg");
    _jspx_th_iman_string_0.doStartTag();
    if (_jspx_th_iman_string_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_0);
    return false;
  }

  /**
   * Same expression as _jspx_meth_c_out_0, this time forming the start of the form action URL; it
   * reuses the same c:out pool.
   */
  private boolean _jspx_meth_c_out_1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_1 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get((class$org$apache$taglibs$standard$tag$el$core$OutTag == null ? class$org$apache$taglibs$standard$tag$el$core$OutTag = class$("org.apache.taglibs.standard.tag.el.core.OutTag") : class$org$apache$taglibs$standard$tag$el$core$OutTag));
    _jspx_th_c_out_1.setPageContext(_jspx_page_context);
    _jspx_th_c_out_1.setParent(null);
    _jspx_th_c_out_1.setValue("${ContextPath}");
    _jspx_th_c_out_1.doStartTag();
    if (_jspx_th_c_out_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_1);
    return false;
  }

  /**
   * Writes ${taskId} into the hidden NPService field. If taskId resolves to null, JSTL c:out
   * writes an empty string, so the field is sent with an empty value.
   */
  private boolean _jspx_meth_c_out_2(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_2 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get((class$org$apache$taglibs$standard$tag$el$core$OutTag == null ? class$org$apache$taglibs$standard$tag$el$core$OutTag = class$("org.apache.taglibs.standard.tag.el.core.OutTag") : class$org$apache$taglibs$standard$tag$el$core$OutTag));
    _jspx_th_c_out_2.setPageContext(_jspx_page_context);
    _jspx_th_c_out_2.setParent(null);
    _jspx_th_c_out_2.setValue("${taskId}");
    _jspx_th_c_out_2.doStartTag();
    if (_jspx_th_c_out_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_2);
    return false;
  }

  /**
   * Captures the output of its body into the variable taskHeaderTitle. The doStartTag result
   * decides what happens: SKIP_BODY skips the body; EVAL_BODY_INCLUDE writes the body straight
   * into the current writer; any other result pushes a fresh BodyContent to collect it. For
   * example, a buffered start pushes the body, the nested string tag writes the localized title
   * into it, popBody restores the writer, and doEndTag stores the collected text.
   */
  private boolean _jspx_meth_c_set_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_0 = (org.apache.taglibs.standard.tag.el.core.SetTag) _jspx_tagPool_c_set_var.get((class$org$apache$taglibs$standard$tag$el$core$SetTag == null ? class$org$apache$taglibs$standard$tag$el$core$SetTag = class$("org.apache.taglibs.standard.tag.el.core.SetTag") : class$org$apache$taglibs$standard$tag$el$core$SetTag));
    _jspx_th_c_set_0.setPageContext(_jspx_page_context);
    _jspx_th_c_set_0.setParent(null);
    _jspx_th_c_set_0.setVar("taskHeaderTitle");
    int _jspx_eval_c_set_0 = _jspx_th_c_set_0.doStartTag();
    if (_jspx_eval_c_set_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      if (_jspx_eval_c_set_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        // From here the nested helper's getOut returns this BodyContent, so its text is captured
        // instead of sent to the page.
        out = _jspx_page_context.pushBody();
        _jspx_th_c_set_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
        _jspx_th_c_set_0.doInitBody();
      }
      // Runs the body once, and again only while doAfterBody returns EVAL_BODY_AGAIN. A true
      // result from the nested helper returns at once with SKIP_PAGE.
      do {
        if (_jspx_meth_iman_string_1(_jspx_th_c_set_0, _jspx_page_context))
          return true;
        int evalDoAfterBody = _jspx_th_c_set_0.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_c_set_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        // Restores the enclosing writer. It applies only when a body was pushed, matching the
        // condition under which pushBody ran.
        out = _jspx_page_context.popBody();
      }
    }
    if (_jspx_th_c_set_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_set_var.reuse(_jspx_th_c_set_0);
    return false;
  }

  /**
   * The nested body of c:set. Its handler gets the c:set handler as parent, so the tag can find
   * its enclosing tag, and it writes the title text for key
   * DynamicGroup.CreateDynamicGroupExEntryFormTitle into the pushed body.
   */
  private boolean _jspx_meth_iman_string_1(javax.servlet.jsp.tagext.JspTag _jspx_th_c_set_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_1 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get((class$com$novell$emframe$tags$iManStringTag == null ? class$com$novell$emframe$tags$iManStringTag = class$("com.novell.emframe.tags.iManStringTag") : class$com$novell$emframe$tags$iManStringTag));
    _jspx_th_iman_string_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_set_0);
    _jspx_th_iman_string_1.setKey("DynamicGroup.CreateDynamicGroupExEntryFormTitle");
    _jspx_th_iman_string_1.doStartTag();
    if (_jspx_th_iman_string_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_1);
    return false;
  }

  /**
   * Draws the task header with a fixed icon path and help file. The title is passed as the
   * expression ${taskHeaderTitle}, so it relies on _jspx_meth_c_set_0 having already run in this
   * request.
   */
  private boolean _jspx_meth_iman_taskHeader_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  iman:taskHeader
    com.novell.emframe.tags.iManTaskHeaderTag _jspx_th_iman_taskHeader_0 = (com.novell.emframe.tags.iManTaskHeaderTag) _jspx_tagPool_iman_taskHeader_title_iconUrl_helpFile_nobody.get((class$com$novell$emframe$tags$iManTaskHeaderTag == null ? class$com$novell$emframe$tags$iManTaskHeaderTag = class$("com.novell.emframe.tags.iManTaskHeaderTag") : class$com$novell$emframe$tags$iManTaskHeaderTag));
    _jspx_th_iman_taskHeader_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_taskHeader_0.setParent(null);
    _jspx_th_iman_taskHeader_0.setIconUrl("dir/dynamicGroup.gif");
    _jspx_th_iman_taskHeader_0.setTitle("${taskHeaderTitle}");
    _jspx_th_iman_taskHeader_0.setHelpFile("base/createextendedobject.html");
    _jspx_th_iman_taskHeader_0.doStartTag();
    if (_jspx_th_iman_taskHeader_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_taskHeader_title_iconUrl_helpFile_nobody.reuse(_jspx_th_iman_taskHeader_0);
    return false;
  }

  /**
   * Writes the instruction text for key DynamicGroup.CreateDynamicGroupExEntryString inside the
   * instructions div.
   */
  private boolean _jspx_meth_iman_string_2(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_2 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get((class$com$novell$emframe$tags$iManStringTag == null ? class$com$novell$emframe$tags$iManStringTag = class$("com.novell.emframe.tags.iManStringTag") : class$com$novell$emframe$tags$iManStringTag));
    _jspx_th_iman_string_2.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_2.setParent(null);
    _jspx_th_iman_string_2.setKey("DynamicGroup.CreateDynamicGroupExEntryString");
    _jspx_th_iman_string_2.doStartTag();
    if (_jspx_th_iman_string_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_2);
    return false;
  }

  /**
   * Writes the label for key DynamicGroup.ObjectToExtendLabel, shown just above the objectName
   * text field.
   */
  private boolean _jspx_meth_iman_string_3(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_3 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get((class$com$novell$emframe$tags$iManStringTag == null ? class$com$novell$emframe$tags$iManStringTag = class$("com.novell.emframe.tags.iManStringTag") : class$com$novell$emframe$tags$iManStringTag));
    _jspx_th_iman_string_3.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_3.setParent(null);
    _jspx_th_iman_string_3.setKey("DynamicGroup.ObjectToExtendLabel");
    _jspx_th_iman_string_3.doStartTag();
    if (_jspx_th_iman_string_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_3);
    return false;
  }

  /**
   * Adds the object selector next to the text field. Control names the form field it serves, which
   * must match the input's name objectName. The type filter is "*", history is on, and multiSelect
   * is off; all four are passed as strings.
   */
  private boolean _jspx_meth_iman_os_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  iman:os
    com.novell.emframe.tags.iManOSTag _jspx_th_iman_os_0 = (com.novell.emframe.tags.iManOSTag) _jspx_tagPool_iman_os_typeFilter_multiSelect_history_control_nobody.get((class$com$novell$emframe$tags$iManOSTag == null ? class$com$novell$emframe$tags$iManOSTag = class$("com.novell.emframe.tags.iManOSTag") : class$com$novell$emframe$tags$iManOSTag));
    _jspx_th_iman_os_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_os_0.setParent(null);
    _jspx_th_iman_os_0.setTypeFilter("*");
    _jspx_th_iman_os_0.setControl("objectName");
    _jspx_th_iman_os_0.setHistory("true");
    _jspx_th_iman_os_0.setMultiSelect("false");
    _jspx_th_iman_os_0.doStartTag();
    if (_jspx_th_iman_os_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_os_typeFilter_multiSelect_history_control_nobody.reuse(_jspx_th_iman_os_0);
    return false;
  }

  /**
   * Draws the bar placed between the name field and the buttons; the tag takes no attributes.
   */
  private boolean _jspx_meth_iman_bar_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  iman:bar
    com.novell.emframe.tags.iManBarTag _jspx_th_iman_bar_0 = (com.novell.emframe.tags.iManBarTag) _jspx_tagPool_iman_bar_nobody.get((class$com$novell$emframe$tags$iManBarTag == null ? class$com$novell$emframe$tags$iManBarTag = class$("com.novell.emframe.tags.iManBarTag") : class$com$novell$emframe$tags$iManBarTag));
    _jspx_th_iman_bar_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_bar_0.setParent(null);
    _jspx_th_iman_bar_0.doStartTag();
    if (_jspx_th_iman_bar_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_bar_nobody.reuse(_jspx_th_iman_bar_0);
    return false;
  }

  /**
   * Renders the OK button with type "input" and label key "OK". Because the form's onSubmit calls
   * checkNullInput, submitting through this button goes through the empty-name check.
   */
  private boolean _jspx_meth_iman_button_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  iman:button
    com.novell.emframe.tags.iManButtonTag _jspx_th_iman_button_0 = (com.novell.emframe.tags.iManButtonTag) _jspx_tagPool_iman_button_type_key_nobody.get((class$com$novell$emframe$tags$iManButtonTag == null ? class$com$novell$emframe$tags$iManButtonTag = class$("com.novell.emframe.tags.iManButtonTag") : class$com$novell$emframe$tags$iManButtonTag));
    _jspx_th_iman_button_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_button_0.setParent(null);
    _jspx_th_iman_button_0.setType("input");
    _jspx_th_iman_button_0.setKey("OK");
    _jspx_th_iman_button_0.doStartTag();
    if (_jspx_th_iman_button_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_button_type_key_nobody.reuse(_jspx_th_iman_button_0);
    return false;
  }

  /**
   * Renders the cancel button; the tag takes no attributes here.
   */
  private boolean _jspx_meth_iman_cancelBtn_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  iman:cancelBtn
    com.novell.emframe.tags.iManCancelBtnTag _jspx_th_iman_cancelBtn_0 = (com.novell.emframe.tags.iManCancelBtnTag) _jspx_tagPool_iman_cancelBtn_nobody.get((class$com$novell$emframe$tags$iManCancelBtnTag == null ? class$com$novell$emframe$tags$iManCancelBtnTag = class$("com.novell.emframe.tags.iManCancelBtnTag") : class$com$novell$emframe$tags$iManCancelBtnTag));
    _jspx_th_iman_cancelBtn_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_cancelBtn_0.setParent(null);
    _jspx_th_iman_cancelBtn_0.doStartTag();
    if (_jspx_th_iman_cancelBtn_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_cancelBtn_nobody.reuse(_jspx_th_iman_cancelBtn_0);
    return false;
  }

  /**
   * Renders the footer markup after the closing form tag. It is the last helper called, so a
   * SKIP_PAGE here skips only the closing body and html tags.
   */
  private boolean _jspx_meth_iman_osFooter_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  iman:osFooter
    com.novell.emframe.tags.iManOSFooterTag _jspx_th_iman_osFooter_0 = (com.novell.emframe.tags.iManOSFooterTag) _jspx_tagPool_iman_osFooter_nobody.get((class$com$novell$emframe$tags$iManOSFooterTag == null ? class$com$novell$emframe$tags$iManOSFooterTag = class$("com.novell.emframe.tags.iManOSFooterTag") : class$com$novell$emframe$tags$iManOSFooterTag));
    _jspx_th_iman_osFooter_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_osFooter_0.setParent(null);
    _jspx_th_iman_osFooter_0.doStartTag();
    if (_jspx_th_iman_osFooter_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_osFooter_nobody.reuse(_jspx_th_iman_osFooter_0);
    return false;
  }

  /**
   * Turns Class.forName's checked ClassNotFoundException into a NoClassDefFoundError that carries
   * it as the cause. A tag class that cannot be loaded therefore fails the helper, and
   * _jspService's catch block handles that failure.
   */
  static java.lang.Class class$(java.lang.String className) {
    try {
      return (java.lang.Class)Class.forName(className);
    } catch (java.lang.ClassNotFoundException x) {
      throw (java.lang.NoClassDefFoundError) new java.lang.NoClassDefFoundError().initCause(x);
    }
  }

  /**
   * Cached handler classes, one per tag type. Each is null until its first lookup through class$
   * and is shared by every helper that uses that tag type.
   */
  static java.lang.Class class$com$novell$emframe$tags$iManStringtableTag;
  static java.lang.Class class$org$apache$taglibs$standard$tag$el$core$OutTag;
  static java.lang.Class class$com$novell$emframe$tags$iManeMFrameScriptsTag;
  static java.lang.Class class$com$novell$emframe$tags$iManOSScriptsTag;
  static java.lang.Class class$com$novell$emframe$tags$iManStringTag;
  static java.lang.Class class$org$apache$taglibs$standard$tag$el$core$SetTag;
  static java.lang.Class class$com$novell$emframe$tags$iManTaskHeaderTag;
  static java.lang.Class class$com$novell$emframe$tags$iManOSTag;
  static java.lang.Class class$com$novell$emframe$tags$iManBarTag;
  static java.lang.Class class$com$novell$emframe$tags$iManButtonTag;
  static java.lang.Class class$com$novell$emframe$tags$iManCancelBtnTag;
  static java.lang.Class class$com$novell$emframe$tags$iManOSFooterTag;
}
