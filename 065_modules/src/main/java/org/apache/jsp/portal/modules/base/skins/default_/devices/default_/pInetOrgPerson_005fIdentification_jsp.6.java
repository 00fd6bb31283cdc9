package org.apache.jsp.portal.modules.base.skins.default_.devices.default_;

/**
 * Renders the identification fields (initials, title) of a person form. Each method drives one tag
 * through its lifecycle: get from pool, set page context and parent, set attributes, start, end,
 * then return it to the pool. A true return means a tag asked to skip the rest of the page, so the
 * caller must stop rendering at once.
 */
public final class pInetOrgPerson_005fIdentification_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_out_value_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_if_test;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_out_value_escapeXml_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_x_set_var_select_scope_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_mved_readonly_name_minLength_maxLength_ignoreCase_enforceUnique_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_set_var;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_x_out_select_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_mooMode_value_name_multi_nobody;

  /**
   * Cached Class lookup shared by every OutTag method below. It is filled the first time it is
   * needed and reused afterwards.
   */
  static  java.lang.Class class$org$apache$taglibs$standard$tag$el$core$OutTag ;

  private boolean _jspx_meth_c_out_7(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_7 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(class$org$apache$taglibs$standard$tag$el$core$OutTag  == null ? (class$org$apache$taglibs$standard$tag$el$core$OutTag  = class$("org.apache.taglibs.standard.tag.el.core.OutTag" )) : class$org$apache$taglibs$standard$tag$el$core$OutTag );
    _jspx_th_c_out_7.setPageContext(_jspx_page_context);
    _jspx_th_c_out_7.setParent(null);
    // Written without escaping, so the display name is emitted to the page as it stands.
    _jspx_th_c_out_7.setValue("${initialsDisplayName}");
    _jspx_th_c_out_7.doStartTag();
    // On SKIP_PAGE the tag is not handed back to the pool. The caller is expected to abandon the
    // page, so no further output follows.
    if (_jspx_th_c_out_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    // Reuse only after doEndTag has finished. Releasing earlier would let another use share a tag
    // that is still configured for this one.
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_7);
    return false;
  }

  static  java.lang.Class class$org$apache$taglibs$standard$tag$el$core$IfTag ;

  private boolean _jspx_meth_c_if_8(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  c:if
    org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_if_8 = (org.apache.taglibs.standard.tag.el.core.IfTag) _jspx_tagPool_c_if_test.get(class$org$apache$taglibs$standard$tag$el$core$IfTag  == null ? (class$org$apache$taglibs$standard$tag$el$core$IfTag  = class$("org.apache.taglibs.standard.tag.el.core.IfTag" )) : class$org$apache$taglibs$standard$tag$el$core$IfTag );
    _jspx_th_c_if_8.setPageContext(_jspx_page_context);
    _jspx_th_c_if_8.setParent(null);
    // Same pocket test as _jspx_meth_c_if_10. On that device type the label and its editor are
    // split onto separate table rows instead of sharing one.
    _jspx_th_c_if_8.setTest("${DEVICE_TYPE=='pocket'}");
    int _jspx_eval_c_if_8 = _jspx_th_c_if_8.doStartTag();
    // A false test yields SKIP_BODY, and then nothing is written.
    if (_jspx_eval_c_if_8 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("</TR><TR>");
        int evalDoAfterBody = _jspx_th_c_if_8.doAfterBody();
        // IfTag never asks for EVAL_BODY_AGAIN, so the body is written at most once.
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_8);
    return false;
  }

  private boolean _jspx_meth_c_if_9(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  c:if
    org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_if_9 = (org.apache.taglibs.standard.tag.el.core.IfTag) _jspx_tagPool_c_if_test.get(class$org$apache$taglibs$standard$tag$el$core$IfTag  == null ? (class$org$apache$taglibs$standard$tag$el$core$IfTag  = class$("org.apache.taglibs.standard.tag.el.core.IfTag" )) : class$org$apache$taglibs$standard$tag$el$core$IfTag );
    _jspx_th_c_if_9.setPageContext(_jspx_page_context);
    _jspx_th_c_if_9.setParent(null);
    // Only writable initials get the hidden field and change notification. Read-only initials are
    // still shown by the editor, with readonly set to the negation of this same expression.
    _jspx_th_c_if_9.setTest("${edasRights.target.initials.writeable}");
    int _jspx_eval_c_if_9 = _jspx_th_c_if_9.doStartTag();
    if (_jspx_eval_c_if_9 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        // The hidden field carries the current value. The c:out inside escapes it because it lands
        // inside a double-quoted attribute, and a raw quote or angle bracket there would break the
        // markup.
        out.write("\n            <INPUT type=\"hidden\" name=\"eDir$target$initials\" value=\"");
        // A nested SKIP_PAGE must end this method too, before the closing quote is written.
        // Otherwise the body and the c:if would carry on.
        if (_jspx_meth_c_out_8(_jspx_th_c_if_9, _jspx_page_context))
          return true;
        // The registration uses 'initials' and 'uih_mvStringEditor'. These must match the field
        // name and the editor kind used by the client-side script that receives the notification.
        out.write("\" >\n            <SCRIPT>addToNotificationList('initials', 'uih_mvStringEditor');</SCRIPT>\n         ");
        int evalDoAfterBody = _jspx_th_c_if_9.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_9);
    return false;
  }

  private boolean _jspx_meth_c_out_8(javax.servlet.jsp.tagext.JspTag _jspx_th_c_if_9, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_8 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_escapeXml_nobody.get(class$org$apache$taglibs$standard$tag$el$core$OutTag  == null ? (class$org$apache$taglibs$standard$tag$el$core$OutTag  = class$("org.apache.taglibs.standard.tag.el.core.OutTag" )) : class$org$apache$taglibs$standard$tag$el$core$OutTag );
    _jspx_th_c_out_8.setPageContext(_jspx_page_context);
    // The parent is the enclosing c:if, so tags that search up the tree can find it.
    _jspx_th_c_out_8.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_if_9);
    _jspx_th_c_out_8.setValue("${eDir$target$initials}");
    // Must stay "true". This value is written into an HTML attribute.
    _jspx_th_c_out_8.setEscapeXml("true");
    _jspx_th_c_out_8.doStartTag();
    if (_jspx_th_c_out_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_out_value_escapeXml_nobody.reuse(_jspx_th_c_out_8);
    return false;
  }

  static  java.lang.Class class$org$apache$taglibs$standard$tag$common$xml$SetTag ;

  private boolean _jspx_meth_x_set_3(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  x:set
    org.apache.taglibs.standard.tag.common.xml.SetTag _jspx_th_x_set_3 = (org.apache.taglibs.standard.tag.common.xml.SetTag) _jspx_tagPool_x_set_var_select_scope_nobody.get(class$org$apache$taglibs$standard$tag$common$xml$SetTag  == null ? (class$org$apache$taglibs$standard$tag$common$xml$SetTag  = class$("org.apache.taglibs.standard.tag.common.xml.SetTag" )) : class$org$apache$taglibs$standard$tag$common$xml$SetTag );
    _jspx_th_x_set_3.setPageContext(_jspx_page_context);
    _jspx_th_x_set_3.setParent(null);
    // Both this method and _jspx_meth_x_set_4 write the same request-scope variable. The editor
    // that reads it has to be rendered after this set and before the next one overwrites it with
    // the title nodes.
    _jspx_th_x_set_3.setVar("MVStringEditor_xmlNodeSet");
    // XPath over the $edasXml variable. It selects the initials element or elements under edas. An
    // empty node set is stored when none exist.
    _jspx_th_x_set_3.setSelect("$edasXml/edas/initials");
    _jspx_th_x_set_3.setScope("request");
    _jspx_th_x_set_3.doStartTag();
    if (_jspx_th_x_set_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_x_set_var_select_scope_nobody.reuse(_jspx_th_x_set_3);
    return false;
  }

  static  java.lang.Class class$com$novell$emframe$tags$iManMvedTag ;

  private boolean _jspx_meth_iman_mved_3(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  iman:mved
    com.novell.emframe.tags.iManMvedTag _jspx_th_iman_mved_3 = (com.novell.emframe.tags.iManMvedTag) _jspx_tagPool_iman_mved_readonly_name_minLength_maxLength_ignoreCase_enforceUnique_nobody.get(class$com$novell$emframe$tags$iManMvedTag  == null ? (class$com$novell$emframe$tags$iManMvedTag  = class$("com.novell.emframe.tags.iManMvedTag" )) : class$com$novell$emframe$tags$iManMvedTag );
    _jspx_th_iman_mved_3.setPageContext(_jspx_page_context);
    _jspx_th_iman_mved_3.setParent(null);
    // The limits allow values from 1 to 8 characters. Values compared case-insensitively must be
    // unique, so "AB" and "ab" count as duplicates.
    _jspx_th_iman_mved_3.setMaxLength("8");
    // Read-only exactly when the c:if in _jspx_meth_c_if_9 omits the hidden field, so the two stay
    // in step.
    _jspx_th_iman_mved_3.setReadonly("${!edasRights.target.initials.writeable}");
    _jspx_th_iman_mved_3.setEnforceUnique("true");
    _jspx_th_iman_mved_3.setIgnoreCase("true");
    _jspx_th_iman_mved_3.setMinLength("1");
    // The field name "_initials" pairs with "_initials_mode" set in _jspx_meth_iman_mooMode_3.
    _jspx_th_iman_mved_3.setName("_initials");
    _jspx_th_iman_mved_3.doStartTag();
    if (_jspx_th_iman_mved_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_mved_readonly_name_minLength_maxLength_ignoreCase_enforceUnique_nobody.reuse(_jspx_th_iman_mved_3);
    return false;
  }

  static  java.lang.Class class$org$apache$taglibs$standard$tag$el$core$SetTag ;

  private boolean _jspx_meth_c_set_3(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_3 = (org.apache.taglibs.standard.tag.el.core.SetTag) _jspx_tagPool_c_set_var.get(class$org$apache$taglibs$standard$tag$el$core$SetTag  == null ? (class$org$apache$taglibs$standard$tag$el$core$SetTag  = class$("org.apache.taglibs.standard.tag.el.core.SetTag" )) : class$org$apache$taglibs$standard$tag$el$core$SetTag );
    _jspx_th_c_set_3.setPageContext(_jspx_page_context);
    _jspx_th_c_set_3.setParent(null);
    _jspx_th_c_set_3.setVar("mode");
    // c:set collects its body as text and stores it in the page variable "mode". The body here is
    // the mode attribute read by x:out.
    int _jspx_eval_c_set_3 = _jspx_th_c_set_3.doStartTag();
    if (_jspx_eval_c_set_3 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      // Unless the body is included directly, output is redirected into a BodyContent. This lets
      // the text written by x:out be captured instead of reaching the response.
      if (_jspx_eval_c_set_3 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        _jspx_th_c_set_3.setBodyContent((javax.servlet.jsp.tagext.BodyContent) _jspx_page_context.pushBody());
        _jspx_th_c_set_3.doInitBody();
      }
      do {
        // On SKIP_PAGE from the nested tag, this method returns with the pushed body still in
        // place. The caller abandons the page anyway.
        if (_jspx_meth_x_out_3(_jspx_th_c_set_3, _jspx_page_context))
          return true;
        int evalDoAfterBody = _jspx_th_c_set_3.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      // Restores the writer that was active before pushBody. The pop must happen exactly once for
      // the single push above, or later output would go to the wrong writer.
      if (_jspx_eval_c_set_3 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.popBody();
      }
    }
    // doEndTag is what stores the captured text into "mode". It must run after the body is popped.
    if (_jspx_th_c_set_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_set_var.reuse(_jspx_th_c_set_3);
    return false;
  }

  static  java.lang.Class class$org$apache$taglibs$standard$tag$el$xml$ExprTag ;

  private boolean _jspx_meth_x_out_3(javax.servlet.jsp.tagext.JspTag _jspx_th_c_set_3, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  x:out
    org.apache.taglibs.standard.tag.el.xml.ExprTag _jspx_th_x_out_3 = (org.apache.taglibs.standard.tag.el.xml.ExprTag) _jspx_tagPool_x_out_select_nobody.get(class$org$apache$taglibs$standard$tag$el$xml$ExprTag  == null ? (class$org$apache$taglibs$standard$tag$el$xml$ExprTag  = class$("org.apache.taglibs.standard.tag.el.xml.ExprTag" )) : class$org$apache$taglibs$standard$tag$el$xml$ExprTag );
    _jspx_th_x_out_3.setPageContext(_jspx_page_context);
    _jspx_th_x_out_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_set_3);
    // Reads the mode attribute of the initials element. If the attribute is absent, "mode" ends up
    // empty.
    _jspx_th_x_out_3.setSelect("$edasXml/edas/initials/@mode");
    _jspx_th_x_out_3.doStartTag();
    if (_jspx_th_x_out_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_x_out_select_nobody.reuse(_jspx_th_x_out_3);
    return false;
  }

  static  java.lang.Class class$com$novell$emframe$tags$iManMooModeTag ;

  private boolean _jspx_meth_iman_mooMode_3(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  iman:mooMode
    com.novell.emframe.tags.iManMooModeTag _jspx_th_iman_mooMode_3 = (com.novell.emframe.tags.iManMooModeTag) _jspx_tagPool_iman_mooMode_value_name_multi_nobody.get(class$com$novell$emframe$tags$iManMooModeTag  == null ? (class$com$novell$emframe$tags$iManMooModeTag  = class$("com.novell.emframe.tags.iManMooModeTag" )) : class$com$novell$emframe$tags$iManMooModeTag );
    _jspx_th_iman_mooMode_3.setPageContext(_jspx_page_context);
    _jspx_th_iman_mooMode_3.setParent(null);
    // Depends on "mode" having been set by _jspx_meth_c_set_3 beforehand. If it runs before,
    // ${mode} is unset or holds a stale value.
    _jspx_th_iman_mooMode_3.setName("_initials_mode");
    _jspx_th_iman_mooMode_3.setValue("${mode}");
    // multi is "true" because initials are edited as a multi-valued list by the mved editor.
    _jspx_th_iman_mooMode_3.setMulti("true");
    _jspx_th_iman_mooMode_3.doStartTag();
    if (_jspx_th_iman_mooMode_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_mooMode_value_name_multi_nobody.reuse(_jspx_th_iman_mooMode_3);
    return false;
  }

  private boolean _jspx_meth_c_out_9(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_9 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(class$org$apache$taglibs$standard$tag$el$core$OutTag  == null ? (class$org$apache$taglibs$standard$tag$el$core$OutTag  = class$("org.apache.taglibs.standard.tag.el.core.OutTag" )) : class$org$apache$taglibs$standard$tag$el$core$OutTag );
    _jspx_th_c_out_9.setPageContext(_jspx_page_context);
    _jspx_th_c_out_9.setParent(null);
    // Written without escaping, like the initials label.
    _jspx_th_c_out_9.setValue("${titleDisplayName}");
    _jspx_th_c_out_9.doStartTag();
    if (_jspx_th_c_out_9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_9);
    return false;
  }

  private boolean _jspx_meth_c_if_10(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  c:if
    org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_if_10 = (org.apache.taglibs.standard.tag.el.core.IfTag) _jspx_tagPool_c_if_test.get(class$org$apache$taglibs$standard$tag$el$core$IfTag  == null ? (class$org$apache$taglibs$standard$tag$el$core$IfTag  = class$("org.apache.taglibs.standard.tag.el.core.IfTag" )) : class$org$apache$taglibs$standard$tag$el$core$IfTag );
    _jspx_th_c_if_10.setPageContext(_jspx_page_context);
    _jspx_th_c_if_10.setParent(null);
    // Same layout break as _jspx_meth_c_if_8, here for the title row.
    _jspx_th_c_if_10.setTest("${DEVICE_TYPE=='pocket'}");
    int _jspx_eval_c_if_10 = _jspx_th_c_if_10.doStartTag();
    if (_jspx_eval_c_if_10 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("</TR><TR>");
        int evalDoAfterBody = _jspx_th_c_if_10.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_10);
    return false;
  }

  private boolean _jspx_meth_c_if_11(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  c:if
    org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_if_11 = (org.apache.taglibs.standard.tag.el.core.IfTag) _jspx_tagPool_c_if_test.get(class$org$apache$taglibs$standard$tag$el$core$IfTag  == null ? (class$org$apache$taglibs$standard$tag$el$core$IfTag  = class$("org.apache.taglibs.standard.tag.el.core.IfTag" )) : class$org$apache$taglibs$standard$tag$el$core$IfTag );
    _jspx_th_c_if_11.setPageContext(_jspx_page_context);
    _jspx_th_c_if_11.setParent(null);
    // Same pattern as the initials block. Only a writable title is posted back and registered for
    // change notification.
    _jspx_th_c_if_11.setTest("${edasRights.target.title.writeable}");
    int _jspx_eval_c_if_11 = _jspx_th_c_if_11.doStartTag();
    if (_jspx_eval_c_if_11 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\n            <INPUT type=\"hidden\" name=\"eDir$target$title\" value=\"");
        // Nested SKIP_PAGE stops the body before the closing quote, as in _jspx_meth_c_if_9.
        if (_jspx_meth_c_out_10(_jspx_th_c_if_11, _jspx_page_context))
          return true;
        // 'title' must match the field name the client-side change list expects.
        out.write("\" >\n            <SCRIPT>addToNotificationList('title', 'uih_mvStringEditor');</SCRIPT>\n         ");
        int evalDoAfterBody = _jspx_th_c_if_11.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_11);
    return false;
  }

  private boolean _jspx_meth_c_out_10(javax.servlet.jsp.tagext.JspTag _jspx_th_c_if_11, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_10 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_escapeXml_nobody.get(class$org$apache$taglibs$standard$tag$el$core$OutTag  == null ? (class$org$apache$taglibs$standard$tag$el$core$OutTag  = class$("org.apache.taglibs.standard.tag.el.core.OutTag" )) : class$org$apache$taglibs$standard$tag$el$core$OutTag );
    _jspx_th_c_out_10.setPageContext(_jspx_page_context);
    _jspx_th_c_out_10.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_if_11);
    _jspx_th_c_out_10.setValue("${eDir$target$title}");
    // Must stay "true". The value sits inside a quoted HTML attribute.
    _jspx_th_c_out_10.setEscapeXml("true");
    _jspx_th_c_out_10.doStartTag();
    if (_jspx_th_c_out_10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_out_value_escapeXml_nobody.reuse(_jspx_th_c_out_10);
    return false;
  }

  private boolean _jspx_meth_x_set_4(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  x:set
    org.apache.taglibs.standard.tag.common.xml.SetTag _jspx_th_x_set_4 = (org.apache.taglibs.standard.tag.common.xml.SetTag) _jspx_tagPool_x_set_var_select_scope_nobody.get(class$org$apache$taglibs$standard$tag$common$xml$SetTag  == null ? (class$org$apache$taglibs$standard$tag$common$xml$SetTag  = class$("org.apache.taglibs.standard.tag.common.xml.SetTag" )) : class$org$apache$taglibs$standard$tag$common$xml$SetTag );
    _jspx_th_x_set_4.setPageContext(_jspx_page_context);
    _jspx_th_x_set_4.setParent(null);
    // This replaces the initials node set stored by _jspx_meth_x_set_3. Anything still needing the
    // initials nodes must already have run.
    _jspx_th_x_set_4.setVar("MVStringEditor_xmlNodeSet");
    _jspx_th_x_set_4.setSelect("$edasXml/edas/title");
    _jspx_th_x_set_4.setScope("request");
    _jspx_th_x_set_4.doStartTag();
    if (_jspx_th_x_set_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_x_set_var_select_scope_nobody.reuse(_jspx_th_x_set_4);
    return false;
  }

}
