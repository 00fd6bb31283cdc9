package org.apache.jsp.portal.modules.base.skins.default_.devices.default_;

import com.novell.emframe.tags.iManMooModeTag;
import com.novell.emframe.tags.iManMvedTag;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.IterationTag;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.taglibs.standard.tag.common.xml.SetTag;
import org.apache.taglibs.standard.tag.el.core.IfTag;
import org.apache.taglibs.standard.tag.el.core.OutTag;
import org.apache.taglibs.standard.tag.el.xml.ExprTag;

/**
 * Generated JSP servlet for the InetOrgPerson identification page. These
 * tag-rendering helpers cover the preferred language and organizational unit
 * fields, and their mode and node-set setup.
 */
public final class pInetOrgPerson_005fIdentification_jsp extends HttpJspBase implements JspSourceDependent {
  private TagHandlerPool _jspx_tagPool_c_out_value_nobody;
  private TagHandlerPool _jspx_tagPool_c_if_test;

  private TagHandlerPool _jspx_tagPool_c_out_value_escapeXml_nobody;
  private TagHandlerPool _jspx_tagPool_x_set_var_select_scope_nobody;
  private TagHandlerPool _jspx_tagPool_iman_mved_readonly_name_minLength_maxLength_ignoreCase_enforceUnique_nobody;

  private TagHandlerPool _jspx_tagPool_c_set_var;

  private TagHandlerPool _jspx_tagPool_x_out_select_nobody;
  private TagHandlerPool _jspx_tagPool_iman_mooMode_value_name_multi_nobody;

  /**
   * Prints the label for preferredLanguage without escapeXml, which for c:out defaults to
   * escaping.
   */
  private boolean _jspx_meth_c_out_13(PageContext _jspx_page_context)
          throws Throwable {

    PageContext pageContext = _jspx_page_context;
    pageContext.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_13 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(class$org$apache$taglibs$standard$tag$el$core$OutTag == null
            ? (class$org$apache$taglibs$standard$tag$el$core$OutTag = class$("org.apache.taglibs.standard.tag.el.core.OutTag"))
            : class$org$apache$taglibs$standard$tag$el$core$OutTag);
    _jspx_th_c_out_13.setPageContext(_jspx_page_context);
    _jspx_th_c_out_13.setParent(null);
    _jspx_th_c_out_13.setValue("${preferredLanguageDisplayName}");
    _jspx_th_c_out_13.doStartTag();
    // Each helper returns true only when a tag ends with SKIP_PAGE; callers must then stop
    // rendering. The handler is returned to its pool only on the normal path.
    if (_jspx_th_c_out_13.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    // The handler goes back to the pool that matches its attribute set; returning it to a
    // different pool would hand out a tag with unexpected attributes set.
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_13);
    return false;
  }

  /**
   * On the pocket device type this closes the table row and opens a new one, so the next cell is
   * placed on its own line. Other devices keep the cells on one row.
   */
  private boolean _jspx_meth_c_if_14(PageContext _jspx_page_context)
          throws Throwable {

    PageContext pageContext = _jspx_page_context;
    JspWriter jspCTX = pageContext.getOut();
    //  c:if
    IfTag _jspx_th_c_if_14 = (IfTag) _jspx_tagPool_c_if_test.get(class$org$apache$taglibs$standard$tag$el$core$IfTag == null
            ? (class$org$apache$taglibs$standard$tag$el$core$IfTag = class$("org.apache.taglibs.standard.tag.el.core.IfTag"))
            : class$org$apache$taglibs$standard$tag$el$core$IfTag);
    _jspx_th_c_if_14.setPageContext(_jspx_page_context);
    _jspx_th_c_if_14.setParent(null);
    _jspx_th_c_if_14.setTest("${DEVICE_TYPE=='pocket'}");
    int _jspx_eval_c_if_14 = _jspx_th_c_if_14.doStartTag();
    if (_jspx_eval_c_if_14 != Tag.SKIP_BODY) {
      do {
        jspCTX.write("</TR><TR>");
        int evalDoAfterBody = _jspx_th_c_if_14.doAfterBody();
        if (evalDoAfterBody != IterationTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_14.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_14);
    return false;
  }

  /**
   * Only when the target's preferredLanguage is writeable: writes a hidden form field holding the
   * current value and registers the field with addToNotificationList for the string editor.
   */
  private boolean _jspx_meth_c_if_15(PageContext _jspx_page_context)
          throws Throwable {

    PageContext pageContext = _jspx_page_context;
    JspWriter jspCTX = pageContext.getOut();
    //  c:if
    IfTag _jspx_th_c_if_15 = (IfTag) _jspx_tagPool_c_if_test.get(class$org$apache$taglibs$standard$tag$el$core$IfTag == null
            ? (class$org$apache$taglibs$standard$tag$el$core$IfTag = class$("org.apache.taglibs.standard.tag.el.core.IfTag"))
            : class$org$apache$taglibs$standard$tag$el$core$IfTag);
    _jspx_th_c_if_15.setPageContext(_jspx_page_context);
    _jspx_th_c_if_15.setParent(null);
    _jspx_th_c_if_15.setTest("${edasRights.target.preferredLanguage.writeable}");
    int _jspx_eval_c_if_15 = _jspx_th_c_if_15.doStartTag();
    if (_jspx_eval_c_if_15 != Tag.SKIP_BODY) {
      do {
        // The value is written between these two literals by the nested c:out, so the opening
        // quote here and the closing quote below must stay paired.
        jspCTX.write("\n            <INPUT type=\"hidden\" name=\"eDir$target$preferredLanguage\" value=\"");
        if (_jspx_meth_c_out_14(_jspx_th_c_if_15, _jspx_page_context))
          return true;
        jspCTX.write("\" >\n            <SCRIPT>addToNotificationList('preferredLanguage', 'uih_mvStringEditor');</SCRIPT>\n         ");
        int evalDoAfterBody = _jspx_th_c_if_15.doAfterBody();
        if (evalDoAfterBody != IterationTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_15.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_15);
    return false;
  }

  /**
   * Renders the current preferredLanguage value inside the hidden input opened by
   * _jspx_meth_c_if_15; its parent is that if tag, so it only runs when the attribute is
   * writeable.
   */
  private boolean _jspx_meth_c_out_14(JspTag _jspx_th_c_if_15, PageContext _jspx_page_context)
          throws Throwable {

    PageContext pageContext = _jspx_page_context;
    pageContext.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_14 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_escapeXml_nobody.get(class$org$apache$taglibs$standard$tag$el$core$OutTag == null
            ? (class$org$apache$taglibs$standard$tag$el$core$OutTag = class$("org.apache.taglibs.standard.tag.el.core.OutTag"))
            : class$org$apache$taglibs$standard$tag$el$core$OutTag);
    _jspx_th_c_out_14.setPageContext(_jspx_page_context);
    // Parent is the enclosing c:if, not null, because this tag sits in that tag's body.
    _jspx_th_c_out_14.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_if_15);
    _jspx_th_c_out_14.setValue("${eDir$target$preferredLanguage}");
    // Escaping is needed because the value lands inside a double-quoted HTML attribute; a quote or
    // angle bracket in the stored value would otherwise end the attribute and break the markup.
    _jspx_th_c_out_14.setEscapeXml("true");
    _jspx_th_c_out_14.doStartTag();
    if (_jspx_th_c_out_14.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_out_value_escapeXml_nobody.reuse(_jspx_th_c_out_14);
    return false;
  }

  /**
   * Stores the preferredLanguage node set from edasXml in request scope as
   * MVStringEditor_xmlNodeSet. _jspx_meth_x_set_7 reuses the same variable name for ou, so each
   * editor must render before the next set overwrites it.
   */
  private boolean _jspx_meth_x_set_6(PageContext _jspx_page_context)
          throws Throwable {

    PageContext pageContext = _jspx_page_context;
    pageContext.getOut();
    //  x:set
    SetTag _jspx_th_x_set_6 = (SetTag) _jspx_tagPool_x_set_var_select_scope_nobody.get(class$org$apache$taglibs$standard$tag$common$xml$SetTag == null
            ? (class$org$apache$taglibs$standard$tag$common$xml$SetTag = class$("org.apache.taglibs.standard.tag.common.xml.SetTag"))
            : class$org$apache$taglibs$standard$tag$common$xml$SetTag);
    _jspx_th_x_set_6.setPageContext(_jspx_page_context);
    _jspx_th_x_set_6.setParent(null);
    // Shared name: whichever x:set ran last decides which attribute the multi-value editor reads.
    _jspx_th_x_set_6.setVar("MVStringEditor_xmlNodeSet");
    _jspx_th_x_set_6.setSelect("$edasXml/edas/preferredLanguage");
    _jspx_th_x_set_6.setScope("request");
    _jspx_th_x_set_6.doStartTag();
    if (_jspx_th_x_set_6.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_x_set_var_select_scope_nobody.reuse(_jspx_th_x_set_6);
    return false;
  }

  /**
   * Multi-valued editor for preferredLanguage. Each value is 1 to 128 characters, and duplicates
   * are refused without regard to case, so "EN" and "en" count as the same value.
   */
  private boolean _jspx_meth_iman_mved_6(PageContext _jspx_page_context)
          throws Throwable {

    PageContext pageContext = _jspx_page_context;
    pageContext.getOut();
    //  iman:mved
    iManMvedTag _jspx_th_iman_mved_6 = (iManMvedTag) _jspx_tagPool_iman_mved_readonly_name_minLength_maxLength_ignoreCase_enforceUnique_nobody.get(class$com$novell$emframe$tags$iManMvedTag == null
            ? (class$com$novell$emframe$tags$iManMvedTag = class$("com.novell.emframe.tags.iManMvedTag"))
            : class$com$novell$emframe$tags$iManMvedTag);
    _jspx_th_iman_mved_6.setPageContext(_jspx_page_context);
    _jspx_th_iman_mved_6.setParent(null);
    _jspx_th_iman_mved_6.setMaxLength("128");
    // The editor is read-only exactly when the writeable right is false, the inverse of the test
    // in _jspx_meth_c_if_15, so the hidden field and the editable control appear together.
    _jspx_th_iman_mved_6.setReadonly("${!edasRights.target.preferredLanguage.writeable}");
    _jspx_th_iman_mved_6.setEnforceUnique("true");
    _jspx_th_iman_mved_6.setIgnoreCase("true");
    _jspx_th_iman_mved_6.setMinLength("1");
    // The leading underscore keeps the editor's field name apart from the hidden input
    // "eDir$target$preferredLanguage".
    _jspx_th_iman_mved_6.setName("_preferredLanguage");
    _jspx_th_iman_mved_6.doStartTag();
    if (_jspx_th_iman_mved_6.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_mved_readonly_name_minLength_maxLength_ignoreCase_enforceUnique_nobody.reuse(_jspx_th_iman_mved_6);
    return false;
  }

  /**
   * Captures the XPath mode attribute of preferredLanguage into the page variable "mode", which
   * _jspx_meth_iman_mooMode_6 reads through "${mode}". This must run before the mooMode tag or
   * that tag sees no value.
   */
  private boolean _jspx_meth_c_set_6(PageContext _jspx_page_context)
          throws Throwable {

    PageContext pageContext = _jspx_page_context;
    JspWriter jspCTX = pageContext.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_6 = (org.apache.taglibs.standard.tag.el.core.SetTag) _jspx_tagPool_c_set_var.get(class$org$apache$taglibs$standard$tag$el$core$SetTag == null
            ? (class$org$apache$taglibs$standard$tag$el$core$SetTag = class$("org.apache.taglibs.standard.tag.el.core.SetTag"))
            : class$org$apache$taglibs$standard$tag$el$core$SetTag);
    _jspx_th_c_set_6.setPageContext(_jspx_page_context);
    _jspx_th_c_set_6.setParent(null);
    _jspx_th_c_set_6.setVar("mode");
    int _jspx_eval_c_set_6 = _jspx_th_c_set_6.doStartTag();
    if (_jspx_eval_c_set_6 != Tag.SKIP_BODY) {
      // When the tag buffers its body, output of the nested x:out goes into a pushed BodyContent,
      // so the text becomes the variable's value and is not written to the page.
      if (_jspx_eval_c_set_6 != Tag.EVAL_BODY_INCLUDE) {
        _jspx_th_c_set_6.setBodyContent((BodyContent) pageContext.pushBody());
        _jspx_th_c_set_6.doInitBody();
      }
      do {
        // A true result means a nested tag asked to skip the rest of the page; returning at once
        // passes that up to the caller. The handler is then not given back to its pool.
        if (_jspx_meth_x_out_6(_jspx_th_c_set_6, _jspx_page_context))
          return true;
        int evalDoAfterBody = _jspx_th_c_set_6.doAfterBody();
        if (evalDoAfterBody != IterationTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      // Pops only what was pushed above; popping on EVAL_BODY_INCLUDE would unbalance the writer
      // stack and send later output to the wrong writer.
      if (_jspx_eval_c_set_6 != Tag.EVAL_BODY_INCLUDE) {
        jspCTX = pageContext.popBody();
      }
    }
    if (_jspx_th_c_set_6.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_set_var.reuse(_jspx_th_c_set_6);
    return false;
  }

  /**
   * Writes the preferredLanguage mode attribute into the body of the enclosing c:set, so its
   * output becomes the value of "mode" and is not sent to the page.
   */
  private boolean _jspx_meth_x_out_6(JspTag _jspx_th_c_set_6, PageContext _jspx_page_context)
          throws Throwable {

    PageContext pageContext = _jspx_page_context;
    pageContext.getOut();
    //  x:out
    org.apache.taglibs.standard.tag.el.xml.ExprTag _jspx_th_x_out_6 = (org.apache.taglibs.standard.tag.el.xml.ExprTag) _jspx_tagPool_x_out_select_nobody.get(class$org$apache$taglibs$standard$tag$el$xml$ExprTag == null
            ? (class$org$apache$taglibs$standard$tag$el$xml$ExprTag = class$("org.apache.taglibs.standard.tag.el.xml.ExprTag"))
            : class$org$apache$taglibs$standard$tag$el$xml$ExprTag);
    _jspx_th_x_out_6.setPageContext(_jspx_page_context);
    _jspx_th_x_out_6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_set_6);
    _jspx_th_x_out_6.setSelect("$edasXml/edas/preferredLanguage/@mode");
    _jspx_th_x_out_6.doStartTag();
    if (_jspx_th_x_out_6.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_x_out_select_nobody.reuse(_jspx_th_x_out_6);
    return false;
  }

  /**
   * Emits the mode control for preferredLanguage from the "mode" value that _jspx_meth_c_set_6 set
   * earlier; multi is true to match the multi-valued editor.
   */
  private boolean _jspx_meth_iman_mooMode_6(PageContext _jspx_page_context)
          throws Throwable {

    PageContext pageContext = _jspx_page_context;
    pageContext.getOut();
    //  iman:mooMode
    iManMooModeTag _jspx_th_iman_mooMode_6 = (iManMooModeTag) _jspx_tagPool_iman_mooMode_value_name_multi_nobody.get(class$com$novell$emframe$tags$iManMooModeTag == null
            ? (class$com$novell$emframe$tags$iManMooModeTag = class$("com.novell.emframe.tags.iManMooModeTag"))
            : class$com$novell$emframe$tags$iManMooModeTag);
    _jspx_th_iman_mooMode_6.setPageContext(_jspx_page_context);
    _jspx_th_iman_mooMode_6.setParent(null);
    _jspx_th_iman_mooMode_6.setName("_preferredLanguage_mode");
    _jspx_th_iman_mooMode_6.setValue("${mode}");
    _jspx_th_iman_mooMode_6.setMulti("true");
    _jspx_th_iman_mooMode_6.doStartTag();
    if (_jspx_th_iman_mooMode_6.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_mooMode_value_name_multi_nobody.reuse(_jspx_th_iman_mooMode_6);
    return false;
  }

  /**
   * Prints the label for the organizational unit row.
   */
  private boolean _jspx_meth_c_out_15(PageContext _jspx_page_context)
          throws Throwable {

    PageContext pageContext = _jspx_page_context;
    pageContext.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_15 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(class$org$apache$taglibs$standard$tag$el$core$OutTag == null
            ? (class$org$apache$taglibs$standard$tag$el$core$OutTag = class$("org.apache.taglibs.standard.tag.el.core.OutTag"))
            : class$org$apache$taglibs$standard$tag$el$core$OutTag);
    _jspx_th_c_out_15.setPageContext(_jspx_page_context);
    _jspx_th_c_out_15.setParent(null);
    _jspx_th_c_out_15.setValue("${ouDisplayName}");
    _jspx_th_c_out_15.doStartTag();
    if (_jspx_th_c_out_15.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_15);
    return false;
  }

  private boolean _jspx_meth_c_if_16(PageContext _jspx_page_context)
          throws Throwable {

    PageContext pageContext = _jspx_page_context;
    JspWriter jspCTX = pageContext.getOut();
    //  c:if
    IfTag _jspx_th_c_if_16 = (IfTag) _jspx_tagPool_c_if_test.get(class$org$apache$taglibs$standard$tag$el$core$IfTag == null
            ? (class$org$apache$taglibs$standard$tag$el$core$IfTag = class$("org.apache.taglibs.standard.tag.el.core.IfTag"))
            : class$org$apache$taglibs$standard$tag$el$core$IfTag);
    _jspx_th_c_if_16.setPageContext(_jspx_page_context);
    _jspx_th_c_if_16.setParent(null);
    _jspx_th_c_if_16.setTest("${DEVICE_TYPE=='pocket'}");
    int _jspx_eval_c_if_16 = _jspx_th_c_if_16.doStartTag();
    if (_jspx_eval_c_if_16 != Tag.SKIP_BODY) {
      do {
        jspCTX.write("</TR><TR>");
        int evalDoAfterBody = _jspx_th_c_if_16.doAfterBody();
        if (evalDoAfterBody != IterationTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_16.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_16);
    return false;
  }

  /**
   * Same as _jspx_meth_c_if_15 but for the ou attribute; the field name and the notification key
   * must match the names the editor uses for ou.
   */
  private boolean _jspx_meth_c_if_17(PageContext _jspx_page_context)
          throws Throwable {

    PageContext pageContext = _jspx_page_context;
    JspWriter jspCTX = pageContext.getOut();
    //  c:if
    IfTag _jspx_th_c_if_17 = (IfTag) _jspx_tagPool_c_if_test.get(class$org$apache$taglibs$standard$tag$el$core$IfTag == null
            ? (class$org$apache$taglibs$standard$tag$el$core$IfTag = class$("org.apache.taglibs.standard.tag.el.core.IfTag"))
            : class$org$apache$taglibs$standard$tag$el$core$IfTag);
    _jspx_th_c_if_17.setPageContext(_jspx_page_context);
    _jspx_th_c_if_17.setParent(null);
    _jspx_th_c_if_17.setTest("${edasRights.target.ou.writeable}");
    int _jspx_eval_c_if_17 = _jspx_th_c_if_17.doStartTag();
    if (_jspx_eval_c_if_17 != Tag.SKIP_BODY) {
      do {
        jspCTX.write("\n            <INPUT type=\"hidden\" name=\"eDir$target$ou\" value=\"");
        if (_jspx_meth_c_out_16(_jspx_th_c_if_17, _jspx_page_context))
          return true;
        jspCTX.write("\" >\n            <SCRIPT>addToNotificationList('ou', 'uih_mvStringEditor');</SCRIPT>\n         ");
        int evalDoAfterBody = _jspx_th_c_if_17.doAfterBody();
        if (evalDoAfterBody != IterationTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_17.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_17);
    return false;
  }

  /**
   * Escaped value for the ou hidden input; parented to _jspx_meth_c_if_17's tag.
   */
  private boolean _jspx_meth_c_out_16(JspTag _jspx_th_c_if_17, PageContext _jspx_page_context)
          throws Throwable {

    PageContext pageContext = _jspx_page_context;
    pageContext.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_16 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_escapeXml_nobody.get(class$org$apache$taglibs$standard$tag$el$core$OutTag == null
            ? (class$org$apache$taglibs$standard$tag$el$core$OutTag = class$("org.apache.taglibs.standard.tag.el.core.OutTag"))
            : class$org$apache$taglibs$standard$tag$el$core$OutTag);
    _jspx_th_c_out_16.setPageContext(_jspx_page_context);
    _jspx_th_c_out_16.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_if_17);
    _jspx_th_c_out_16.setValue("${eDir$target$ou}");
    _jspx_th_c_out_16.setEscapeXml("true");
    _jspx_th_c_out_16.doStartTag();
    if (_jspx_th_c_out_16.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_out_value_escapeXml_nobody.reuse(_jspx_th_c_out_16);
    return false;
  }

  /**
   * Points MVStringEditor_xmlNodeSet at the ou nodes, replacing the preferredLanguage node set
   * stored by _jspx_meth_x_set_6.
   */
  private boolean _jspx_meth_x_set_7(PageContext _jspx_page_context)
          throws Throwable {

    PageContext pageContext = _jspx_page_context;
    pageContext.getOut();
    //  x:set
    SetTag _jspx_th_x_set_7 = (SetTag) _jspx_tagPool_x_set_var_select_scope_nobody.get(class$org$apache$taglibs$standard$tag$common$xml$SetTag == null
            ? (class$org$apache$taglibs$standard$tag$common$xml$SetTag = class$("org.apache.taglibs.standard.tag.common.xml.SetTag"))
            : class$org$apache$taglibs$standard$tag$common$xml$SetTag);
    _jspx_th_x_set_7.setPageContext(_jspx_page_context);
    _jspx_th_x_set_7.setParent(null);
    _jspx_th_x_set_7.setVar("MVStringEditor_xmlNodeSet");
    _jspx_th_x_set_7.setSelect("$edasXml/edas/ou");
    _jspx_th_x_set_7.setScope("request");
    _jspx_th_x_set_7.doStartTag();
    if (_jspx_th_x_set_7.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_x_set_var_select_scope_nobody.reuse(_jspx_th_x_set_7);
    return false;
  }

  /**
   * Cached Class objects, each filled on first use by the null checks at the pool lookups.
   */
  static Class class$org$apache$taglibs$standard$tag$el$core$OutTag;
  static Class class$org$apache$taglibs$standard$tag$el$core$IfTag;
  static Class class$org$apache$taglibs$standard$tag$common$xml$SetTag;
  static Class class$com$novell$emframe$tags$iManMvedTag;
  static Class class$org$apache$taglibs$standard$tag$el$core$SetTag;
  static Class class$org$apache$taglibs$standard$tag$el$xml$ExprTag;
  static Class class$com$novell$emframe$tags$iManMooModeTag;
}
