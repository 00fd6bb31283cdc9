package org.apache.jsp.portal.modules.base.skins.default_.devices.default_;
import javax.servlet.jsp.tagext.Tag;

/**
 * Renders the title and "l" parts of the identification page. Each _jspx_meth_ method runs one tag
 * and returns true only when that tag answered SKIP_PAGE, which tells the caller to stop writing
 * the page at once.
 */
public final class pInetOrgPerson_005fIdentification_jsp  
	extends org.apache.jasper.runtime.HttpJspBase
	implements org.apache.jasper.runtime.JspSourceDependent {
  /**
   * Each pool holds handlers of one tag class with one set of attributes; the field name lists
   * those attributes. A handler taken from a pool is handed back only through the reuse call of
   * the same pool.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_out_value_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_if_test;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_out_value_escapeXml_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_x_set_var_select_scope_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_mved_readonly_name_minLength_maxLength_ignoreCase_enforceUnique_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_set_var;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_x_out_select_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_mooMode_value_name_multi_nobody;

  /**
   * Multi-valued editor for the title, named "_title", with 1 to 64 characters per value.
   * Duplicates are refused, ignoring case. The editor is read-only exactly when
   * ${edasRights.target.title.writeable} is false.
   */
  private boolean _jspx_meth_iman_mved_4(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  iman:mved
    com.novell.emframe.tags.iManMvedTag _jspx_th_iman_mved_4 = (com.novell.emframe.tags.iManMvedTag) _jspx_tagPool_iman_mved_readonly_name_minLength_maxLength_ignoreCase_enforceUnique_nobody.get(class$com$novell$emframe$tags$iManMvedTag == null ? (class$com$novell$emframe$tags$iManMvedTag = class$("com.novell.emframe.tags.iManMvedTag")) : class$com$novell$emframe$tags$iManMvedTag);
    _jspx_th_iman_mved_4.setPageContext(_jspx_page_context);
    _jspx_th_iman_mved_4.setParent(null);
    _jspx_th_iman_mved_4.setMaxLength("64");
    _jspx_th_iman_mved_4.setReadonly("${!edasRights.target.title.writeable}");
    _jspx_th_iman_mved_4.setEnforceUnique("true");
    _jspx_th_iman_mved_4.setIgnoreCase("true");
    _jspx_th_iman_mved_4.setMinLength("1");
    _jspx_th_iman_mved_4.setName("_title");
    _jspx_th_iman_mved_4.doStartTag();
    // On SKIP_PAGE the method returns before reuse, so the handler does not go back to the pool on
    // that path.
    if (_jspx_th_iman_mved_4.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_mved_readonly_name_minLength_maxLength_ignoreCase_enforceUnique_nobody.reuse(_jspx_th_iman_mved_4);
    return false;
  }

  /**
   * Stores the text written by the nested x:out, which is the title's mode attribute, into the
   * page variable "mode". The matching mooMode tag reads ${mode}, so this must run before
   * _jspx_meth_iman_mooMode_4.
   */
  private boolean _jspx_meth_c_set_4(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_4 = (org.apache.taglibs.standard.tag.el.core.SetTag) _jspx_tagPool_c_set_var.get(class$org$apache$taglibs$standard$tag$el$core$SetTag == null ? (class$org$apache$taglibs$standard$tag$el$core$SetTag = class$("org.apache.taglibs.standard.tag.el.core.SetTag")) : class$org$apache$taglibs$standard$tag$el$core$SetTag);
    _jspx_th_c_set_4.setPageContext(_jspx_page_context);
    _jspx_th_c_set_4.setParent(null);
    _jspx_th_c_set_4.setVar("mode");
    int _jspx_eval_c_set_4 = _jspx_th_c_set_4.doStartTag();
    if (_jspx_eval_c_set_4 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      // A doStartTag result of 1 (EVAL_BODY_INCLUDE) writes the body straight to the current
      // writer. Any other non-skip result buffers it, so pushBody and popBody must stay paired
      // under the same test.
      if (_jspx_eval_c_set_4 != 1) {
        out = _jspx_page_context.pushBody();
        ((javax.servlet.jsp.tagext.BodyTag)_jspx_th_c_set_4).setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
        ((javax.servlet.jsp.tagext.BodyTag)_jspx_th_c_set_4).doInitBody();
      }
      // This body runs again only while doAfterBody returns EVAL_BODY_AGAIN. Any other result ends
      // the loop.
      do {
        if (_jspx_meth_x_out_4((javax.servlet.jsp.tagext.JspTag)_jspx_th_c_set_4, _jspx_page_context))
          return true;
        int evalDoAfterBody = _jspx_th_c_set_4.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      // Restores the writer that was in use before pushBody, so output after this tag does not
      // land in the buffered body.
      if (_jspx_eval_c_set_4 != 1) {
        out = _jspx_page_context.popBody();
      }
    }
    if (_jspx_th_c_set_4.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_set_var.reuse(_jspx_th_c_set_4);
    return false;
  }

  /**
   * Writes the mode attribute of edas/title from the XML held in $edasXml. Its parent is the
   * enclosing c:set, which captures this output.
   */
  private boolean _jspx_meth_x_out_4(javax.servlet.jsp.tagext.JspTag _jspx_th_c_set_4, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  x:out
    org.apache.taglibs.standard.tag.el.xml.ExprTag _jspx_th_x_out_4 = (org.apache.taglibs.standard.tag.el.xml.ExprTag) _jspx_tagPool_x_out_select_nobody.get(class$org$apache$taglibs$standard$tag$el$xml$ExprTag == null ? (class$org$apache$taglibs$standard$tag$el$xml$ExprTag = class$("org.apache.taglibs.standard.tag.el.xml.ExprTag")) : class$org$apache$taglibs$standard$tag$el$xml$ExprTag);
    _jspx_th_x_out_4.setPageContext(_jspx_page_context);
    _jspx_th_x_out_4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_set_4);
    // If the attribute is absent, the result is empty and "mode" holds an empty string.
    _jspx_th_x_out_4.setSelect("$edasXml/edas/title/@mode");
    _jspx_th_x_out_4.doStartTag();
    if (_jspx_th_x_out_4.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_x_out_select_nobody.reuse(_jspx_th_x_out_4);
    return false;
  }

  /**
   * Mode control for the title values, named "_title_mode". ${mode} is read when this tag runs, so
   * it sees whichever c:set last wrote "mode". _jspx_meth_c_set_5 overwrites that variable with
   * the mode of "l", so this tag must run before it.
   */
  private boolean _jspx_meth_iman_mooMode_4(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  iman:mooMode
    com.novell.emframe.tags.iManMooModeTag _jspx_th_iman_mooMode_4 = (com.novell.emframe.tags.iManMooModeTag) _jspx_tagPool_iman_mooMode_value_name_multi_nobody.get(class$com$novell$emframe$tags$iManMooModeTag == null ? (class$com$novell$emframe$tags$iManMooModeTag = class$("com.novell.emframe.tags.iManMooModeTag")) : class$com$novell$emframe$tags$iManMooModeTag);
    _jspx_th_iman_mooMode_4.setPageContext(_jspx_page_context);
    _jspx_th_iman_mooMode_4.setParent(null);
    _jspx_th_iman_mooMode_4.setName("_title_mode");
    _jspx_th_iman_mooMode_4.setValue("${mode}");
    _jspx_th_iman_mooMode_4.setMulti("true");
    _jspx_th_iman_mooMode_4.doStartTag();
    if (_jspx_th_iman_mooMode_4.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_mooMode_value_name_multi_nobody.reuse(_jspx_th_iman_mooMode_4);
    return false;
  }

  /**
   * Writes ${lDisplayName} with c:out's default escaping.
   */
  private boolean _jspx_meth_c_out_11(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_11 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(class$org$apache$taglibs$standard$tag$el$core$OutTag == null ? (class$org$apache$taglibs$standard$tag$el$core$OutTag = class$("org.apache.taglibs.standard.tag.el.core.OutTag")) : class$org$apache$taglibs$standard$tag$el$core$OutTag);
    _jspx_th_c_out_11.setPageContext(_jspx_page_context);
    _jspx_th_c_out_11.setParent(null);
    _jspx_th_c_out_11.setValue("${lDisplayName}");
    _jspx_th_c_out_11.doStartTag();
    if (_jspx_th_c_out_11.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_11);
    return false;
  }

  /**
   * When DEVICE_TYPE is 'pocket', the table row is closed and a new one opened here, so the next
   * cell goes on its own line on small screens. On other devices, nothing is written.
   */
  private boolean _jspx_meth_c_if_12(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  c:if
    org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_if_12 = (org.apache.taglibs.standard.tag.el.core.IfTag) _jspx_tagPool_c_if_test.get(class$org$apache$taglibs$standard$tag$el$core$IfTag == null ? (class$org$apache$taglibs$standard$tag$el$core$IfTag = class$("org.apache.taglibs.standard.tag.el.core.IfTag")) : class$org$apache$taglibs$standard$tag$el$core$IfTag);
    _jspx_th_c_if_12.setPageContext(_jspx_page_context);
    _jspx_th_c_if_12.setParent(null);
    _jspx_th_c_if_12.setTest("${DEVICE_TYPE=='pocket'}");
    int _jspx_eval_c_if_12 = _jspx_th_c_if_12.doStartTag();
    if (_jspx_eval_c_if_12 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("</TR><TR>");
        int evalDoAfterBody = _jspx_th_c_if_12.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_12.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_12);
    return false;
  }

  /**
   * Emits the hidden field eDir$target$l and registers 'l' for change notification, but only when
   * "l" is writable. For read-only values, no field is posted and no notification is added.
   */
  private boolean _jspx_meth_c_if_13(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  c:if
    org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_if_13 = (org.apache.taglibs.standard.tag.el.core.IfTag) _jspx_tagPool_c_if_test.get(class$org$apache$taglibs$standard$tag$el$core$IfTag == null ? (class$org$apache$taglibs$standard$tag$el$core$IfTag = class$("org.apache.taglibs.standard.tag.el.core.IfTag")) : class$org$apache$taglibs$standard$tag$el$core$IfTag);
    _jspx_th_c_if_13.setPageContext(_jspx_page_context);
    _jspx_th_c_if_13.setParent(null);
    _jspx_th_c_if_13.setTest("${edasRights.target.l.writeable}");
    int _jspx_eval_c_if_13 = _jspx_th_c_if_13.doStartTag();
    if (_jspx_eval_c_if_13 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\n            <INPUT type=\"hidden\" name=\"eDir$target$l\" value=\"");
        // The hidden field's value sits between the two literal writes around this call, inside
        // the attribute quotes.
        if (_jspx_meth_c_out_12((javax.servlet.jsp.tagext.JspTag)_jspx_th_c_if_13, _jspx_page_context))
          return true;
        out.write("\" >\n            <SCRIPT>addToNotificationList('l', 'uih_mvStringEditor');</SCRIPT>\n         ");
        int evalDoAfterBody = _jspx_th_c_if_13.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_13.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_13);
    return false;
  }

  /**
   * Writes ${eDir$target$l} with escapeXml on, so quotes and angle brackets in the value are
   * turned into entities and cannot end the value attribute early.
   */
  private boolean _jspx_meth_c_out_12(javax.servlet.jsp.tagext.JspTag _jspx_th_c_if_13, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_12 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_escapeXml_nobody.get(class$org$apache$taglibs$standard$tag$el$core$OutTag == null ? (class$org$apache$taglibs$standard$tag$el$core$OutTag = class$("org.apache.taglibs.standard.tag.el.core.OutTag")) : class$org$apache$taglibs$standard$tag$el$core$OutTag);
    _jspx_th_c_out_12.setPageContext(_jspx_page_context);
    _jspx_th_c_out_12.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_if_13);
    _jspx_th_c_out_12.setValue("${eDir$target$l}");
    _jspx_th_c_out_12.setEscapeXml("true");
    _jspx_th_c_out_12.doStartTag();
    if (_jspx_th_c_out_12.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_out_value_escapeXml_nobody.reuse(_jspx_th_c_out_12);
    return false;
  }

  /**
   * Puts the edas/l node set into request scope as MVStringEditor_xmlNodeSet, so anything later in
   * the same request, including included pages, can read it. The next page part that sets this
   * name replaces it.
   */
  private boolean _jspx_meth_x_set_5(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  x:set
    org.apache.taglibs.standard.tag.common.xml.SetTag _jspx_th_x_set_5 = (org.apache.taglibs.standard.tag.common.xml.SetTag) _jspx_tagPool_x_set_var_select_scope_nobody.get(class$org$apache$taglibs$standard$tag$common$xml$SetTag == null ? (class$org$apache$taglibs$standard$tag$common$xml$SetTag = class$("org.apache.taglibs.standard.tag.common.xml.SetTag")) : class$org$apache$taglibs$standard$tag$common$xml$SetTag);
    _jspx_th_x_set_5.setPageContext(_jspx_page_context);
    _jspx_th_x_set_5.setParent(null);
    _jspx_th_x_set_5.setVar("MVStringEditor_xmlNodeSet");
    _jspx_th_x_set_5.setSelect("$edasXml/edas/l");
    _jspx_th_x_set_5.setScope("request");
    _jspx_th_x_set_5.doStartTag();
    if (_jspx_th_x_set_5.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_x_set_var_select_scope_nobody.reuse(_jspx_th_x_set_5);
    return false;
  }

  /**
   * Multi-valued editor for "l", named "_l", with 1 to 128 characters per value. Duplicates are
   * refused, ignoring case. It is read-only exactly when ${edasRights.target.l.writeable} is
   * false, the same test that gates the hidden field above.
   */
  private boolean _jspx_meth_iman_mved_5(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  iman:mved
    com.novell.emframe.tags.iManMvedTag _jspx_th_iman_mved_5 = (com.novell.emframe.tags.iManMvedTag) _jspx_tagPool_iman_mved_readonly_name_minLength_maxLength_ignoreCase_enforceUnique_nobody.get(class$com$novell$emframe$tags$iManMvedTag == null ? (class$com$novell$emframe$tags$iManMvedTag = class$("com.novell.emframe.tags.iManMvedTag")) : class$com$novell$emframe$tags$iManMvedTag);
    _jspx_th_iman_mved_5.setPageContext(_jspx_page_context);
    _jspx_th_iman_mved_5.setParent(null);
    _jspx_th_iman_mved_5.setMaxLength("128");
    _jspx_th_iman_mved_5.setReadonly("${!edasRights.target.l.writeable}");
    _jspx_th_iman_mved_5.setEnforceUnique("true");
    _jspx_th_iman_mved_5.setIgnoreCase("true");
    _jspx_th_iman_mved_5.setMinLength("1");
    _jspx_th_iman_mved_5.setName("_l");
    _jspx_th_iman_mved_5.doStartTag();
    if (_jspx_th_iman_mved_5.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_mved_readonly_name_minLength_maxLength_ignoreCase_enforceUnique_nobody.reuse(_jspx_th_iman_mved_5);
    return false;
  }

  /**
   * Same as _jspx_meth_c_set_4 but for the mode attribute of edas/l. It reuses the variable name
   * "mode", so the title's mode is gone once this runs.
   */
  private boolean _jspx_meth_c_set_5(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_5 = (org.apache.taglibs.standard.tag.el.core.SetTag) _jspx_tagPool_c_set_var.get(class$org$apache$taglibs$standard$tag$el$core$SetTag == null ? (class$org$apache$taglibs$standard$tag$el$core$SetTag = class$("org.apache.taglibs.standard.tag.el.core.SetTag")) : class$org$apache$taglibs$standard$tag$el$core$SetTag);
    _jspx_th_c_set_5.setPageContext(_jspx_page_context);
    _jspx_th_c_set_5.setParent(null);
    _jspx_th_c_set_5.setVar("mode");
    int _jspx_eval_c_set_5 = _jspx_th_c_set_5.doStartTag();
    if (_jspx_eval_c_set_5 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      if (_jspx_eval_c_set_5 != 1) {
        out = _jspx_page_context.pushBody();
        ((javax.servlet.jsp.tagext.BodyTag)_jspx_th_c_set_5).setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
        ((javax.servlet.jsp.tagext.BodyTag)_jspx_th_c_set_5).doInitBody();
      }
      do {
        if (_jspx_meth_x_out_5((javax.servlet.jsp.tagext.JspTag)_jspx_th_c_set_5, _jspx_page_context))
          return true;
        int evalDoAfterBody = _jspx_th_c_set_5.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_c_set_5 != 1) {
        out = _jspx_page_context.popBody();
      }
    }
    if (_jspx_th_c_set_5.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_set_var.reuse(_jspx_th_c_set_5);
    return false;
  }

  /**
   * Writes the mode attribute of edas/l. Its parent is _jspx_th_c_set_5, which captures the text.
   */
  private boolean _jspx_meth_x_out_5(javax.servlet.jsp.tagext.JspTag _jspx_th_c_set_5, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  x:out
    org.apache.taglibs.standard.tag.el.xml.ExprTag _jspx_th_x_out_5 = (org.apache.taglibs.standard.tag.el.xml.ExprTag) _jspx_tagPool_x_out_select_nobody.get(class$org$apache$taglibs$standard$tag$el$xml$ExprTag == null ? (class$org$apache$taglibs$standard$tag$el$xml$ExprTag = class$("org.apache.taglibs.standard.tag.el.xml.ExprTag")) : class$org$apache$taglibs$standard$tag$el$xml$ExprTag);
    _jspx_th_x_out_5.setPageContext(_jspx_page_context);
    _jspx_th_x_out_5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_set_5);
    _jspx_th_x_out_5.setSelect("$edasXml/edas/l/@mode");
    _jspx_th_x_out_5.doStartTag();
    if (_jspx_th_x_out_5.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_x_out_select_nobody.reuse(_jspx_th_x_out_5);
    return false;
  }

  /**
   * Mode control for the "l" values, named "_l_mode". It takes ${mode}, so it must run after
   * _jspx_meth_c_set_5 and before anything else sets "mode".
   */
  private boolean _jspx_meth_iman_mooMode_5(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  iman:mooMode
    com.novell.emframe.tags.iManMooModeTag _jspx_th_iman_mooMode_5 = (com.novell.emframe.tags.iManMooModeTag) _jspx_tagPool_iman_mooMode_value_name_multi_nobody.get(class$com$novell$emframe$tags$iManMooModeTag == null ? (class$com$novell$emframe$tags$iManMooModeTag = class$("com.novell.emframe.tags.iManMooModeTag")) : class$com$novell$emframe$tags$iManMooModeTag);
    _jspx_th_iman_mooMode_5.setPageContext(_jspx_page_context);
    _jspx_th_iman_mooMode_5.setParent(null);
    _jspx_th_iman_mooMode_5.setName("_l_mode");
    _jspx_th_iman_mooMode_5.setValue("${mode}");
    _jspx_th_iman_mooMode_5.setMulti("true");
    _jspx_th_iman_mooMode_5.doStartTag();
    if (_jspx_th_iman_mooMode_5.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_mooMode_value_name_multi_nobody.reuse(_jspx_th_iman_mooMode_5);
    return false;
  }

  /**
   * Each field caches the Class of one tag handler. It is loaded by name the first time a pool
   * lookup finds it null, and reused afterward.
   */
  static Class class$org$apache$taglibs$standard$tag$el$core$OutTag;
  static Class class$org$apache$taglibs$standard$tag$el$core$IfTag;
  static Class class$org$apache$taglibs$standard$tag$common$xml$SetTag;
  static Class class$com$novell$emframe$tags$iManMvedTag;
  static Class class$org$apache$taglibs$standard$tag$el$core$SetTag;
  static Class class$org$apache$taglibs$standard$tag$el$xml$ExprTag;
  static Class class$com$novell$emframe$tags$iManMooModeTag;

}
