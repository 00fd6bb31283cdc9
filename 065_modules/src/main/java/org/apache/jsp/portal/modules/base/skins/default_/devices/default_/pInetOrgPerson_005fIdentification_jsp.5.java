package org.apache.jsp.portal.modules.base.skins.default_.devices.default_;
import com.novell.emframe.tags.iManMooModeTag;
import com.novell.emframe.tags.iManMvedTag;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTag;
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
 * Each _jspx_meth_* method renders one tag and returns true when that tag asked for the rest of
 * the page to be skipped (SKIP_PAGE), so the caller must stop rendering at once; false means
 * output continues with the next element.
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
  static Class class$org$apache$taglibs$standard$tag$el$core$OutTag;
  static Class class$org$apache$taglibs$standard$tag$el$core$IfTag;
  static Class class$org$apache$taglibs$standard$tag$common$xml$SetTag;
  static Class class$com$novell$emframe$tags$iManMvedTag;
  static Class class$org$apache$taglibs$standard$tag$el$core$SetTag;
  static Class class$org$apache$taglibs$standard$tag$el$xml$ExprTag;
  static Class class$com$novell$emframe$tags$iManMooModeTag;

  /**
   * Renders the multi-value editor for "_sn": 1 to 64 characters per value, duplicates rejected
   * ignoring case, read-only unless edasRights marks sn writeable.
   */
  private boolean _jspx_meth_iman_mved_1(PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  com.novell.emframe.tags.iManMvedTag
    com.novell.emframe.tags.iManMvedTag _jspx_th_com_novell_emframe_iManMvedTag_0 = (com.novell.emframe.tags.iManMvedTag) _jspx_tagPool_iman_mved_readonly_name_minLength_maxLength_ignoreCase_enforceUnique_nobody.get(class$com$novell$emframe$tags$iManMvedTag == null ? (class$com$novell$emframe$tags$iManMvedTag = class$("com.novell.emframe.tags.iManMvedTag")) : class$com$novell$emframe$tags$iManMvedTag);
    _jspx_th_com_novell_emframe_iManMvedTag_0.setPageContext(_jspx_page_context);
    _jspx_th_com_novell_emframe_iManMvedTag_0.setParent(null);
    _jspx_th_com_novell_emframe_iManMvedTag_0.setMaxLength("64");
    _jspx_th_com_novell_emframe_iManMvedTag_0.setReadonly("${!edasRights.target.sn.writeable}");
    _jspx_th_com_novell_emframe_iManMvedTag_0.setEnforceUnique("true");
    _jspx_th_com_novell_emframe_iManMvedTag_0.setIgnoreCase("true");
    _jspx_th_com_novell_emframe_iManMvedTag_0.setMinLength("1");
    _jspx_th_com_novell_emframe_iManMvedTag_0.setName("_sn");
    _jspx_th_com_novell_emframe_iManMvedTag_0.doStartTag();
    // On SKIP_PAGE the handler is not returned to the pool, so the early return leaves this
    // instance out of reuse; only the normal path reaches reuse().
    if (_jspx_th_com_novell_emframe_iManMvedTag_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_mved_readonly_name_minLength_maxLength_ignoreCase_enforceUnique_nobody.reuse(_jspx_th_com_novell_emframe_iManMvedTag_0);
    return false;
  }

  /**
   * Sets page variable "mode" from the body output, which is the sn mode attribute printed by
   * _jspx_meth_x_out_1. Must run before _jspx_meth_iman_mooMode_1, which reads ${mode}.
   */
  private boolean _jspx_meth_c_set_1(PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  core:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_1 = (org.apache.taglibs.standard.tag.el.core.SetTag) _jspx_tagPool_c_set_var.get(class$org$apache$taglibs$standard$tag$el$core$SetTag == null ? (class$org$apache$taglibs$standard$tag$el$core$SetTag = class$("org.apache.taglibs.standard.tag.el.core.SetTag")) : class$org$apache$taglibs$standard$tag$el$core$SetTag);
    _jspx_th_c_set_1.setPageContext(_jspx_page_context);
    _jspx_th_c_set_1.setParent(null);
    _jspx_th_c_set_1.setVar("mode");
    int _jspx_eval_c_set_1 = _jspx_th_c_set_1.doStartTag();
    // SKIP_BODY leaves the body unevaluated, so "mode" is set from an empty body rather than the
    // XPath result.
    if (_jspx_eval_c_set_1 != Tag.SKIP_BODY) {
      // Only a buffered body gets a pushed BodyContent; with EVAL_BODY_INCLUDE the nested output
      // goes straight to the current writer.
      if (_jspx_eval_c_set_1 != Tag.EVAL_BODY_INCLUDE) {
        _jspx_th_c_set_1.setBodyContent((BodyContent) _jspx_page_context.pushBody());
        _jspx_th_c_set_1.doInitBody();
      }
      do {
        // A SKIP_PAGE from the nested tag returns before popBody(), so the pushed body stays on
        // the page context's writer stack.
        if (_jspx_meth_x_out_1(_jspx_th_c_set_1, _jspx_page_context))
          return true;
        int evalDoAfterBody = _jspx_th_c_set_1.doAfterBody();
        // Any result other than EVAL_BODY_AGAIN ends the loop, so the body normally renders once.
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      // popBody() must pair with the pushBody() above; popping without a push would corrupt the
      // writer stack.
      if (_jspx_eval_c_set_1 != Tag.EVAL_BODY_INCLUDE)
        out = _jspx_page_context.popBody();
    }
    if (_jspx_th_c_set_1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_set_var.reuse(_jspx_th_c_set_1);
    return false;
  }

  /**
   * Writes the XPath result into the enclosing core:set body; the parent link ties it to that set
   * tag.
   */
  private boolean _jspx_meth_x_out_1(JspTag _jspx_th_c_set_1, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  x:out
    org.apache.taglibs.standard.tag.el.xml.ExprTag _jspx_th_x_out_0 = (org.apache.taglibs.standard.tag.el.xml.ExprTag) _jspx_tagPool_x_out_select_nobody.get(class$org$apache$taglibs$standard$tag$el$xml$ExprTag == null ? (class$org$apache$taglibs$standard$tag$el$xml$ExprTag = class$("org.apache.taglibs.standard.tag.el.xml.ExprTag")) : class$org$apache$taglibs$standard$tag$el$xml$ExprTag);
    _jspx_th_x_out_0.setPageContext(_jspx_page_context);
    _jspx_th_x_out_0.setParent((Tag) _jspx_th_c_set_1);
    _jspx_th_x_out_0.setSelect("$edasXml/edas/sn/@mode");
    _jspx_th_x_out_0.doStartTag();
    if (_jspx_th_x_out_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_x_out_select_nobody.reuse(_jspx_th_x_out_0);
    return false;
  }

  /**
   * Emits the mode control "_sn_mode" from the "mode" variable, so it depends on
   * _jspx_meth_c_set_1 having run first in the same request.
   */
  private boolean _jspx_meth_iman_mooMode_1(PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  com.novell.emframe.tags.iManMooModeTag
    com.novell.emframe.tags.iManMooModeTag _jspx_th_com_novell_emframe_iManMooModeTag_0 = (com.novell.emframe.tags.iManMooModeTag) _jspx_tagPool_iman_mooMode_value_name_multi_nobody.get(class$com$novell$emframe$tags$iManMooModeTag == null ? (class$com$novell$emframe$tags$iManMooModeTag = class$("com.novell.emframe.tags.iManMooModeTag")) : class$com$novell$emframe$tags$iManMooModeTag);
    _jspx_th_com_novell_emframe_iManMooModeTag_0.setPageContext(_jspx_page_context);
    _jspx_th_com_novell_emframe_iManMooModeTag_0.setParent(null);
    _jspx_th_com_novell_emframe_iManMooModeTag_0.setName("_sn_mode");
    _jspx_th_com_novell_emframe_iManMooModeTag_0.setValue("${mode}");
    _jspx_th_com_novell_emframe_iManMooModeTag_0.setMulti("true");
    _jspx_th_com_novell_emframe_iManMooModeTag_0.doStartTag();
    if (_jspx_th_com_novell_emframe_iManMooModeTag_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_mooMode_value_name_multi_nobody.reuse(_jspx_th_com_novell_emframe_iManMooModeTag_0);
    return false;
  }

  /**
   * Prints ${displayNameDisplayName} without an explicit escapeXml attribute, so the tag's default
   * escaping applies.
   */
  private boolean _jspx_meth_c_out_5(PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  core:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_3 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(class$org$apache$taglibs$standard$tag$el$core$OutTag == null ? (class$org$apache$taglibs$standard$tag$el$core$OutTag = class$("org.apache.taglibs.standard.tag.el.core.OutTag")) : class$org$apache$taglibs$standard$tag$el$core$OutTag);
    _jspx_th_c_out_3.setPageContext(_jspx_page_context);
    _jspx_th_c_out_3.setParent(null);
    _jspx_th_c_out_3.setValue("${displayNameDisplayName}");
    _jspx_th_c_out_3.doStartTag();
    if (_jspx_th_c_out_3.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_3);
    return false;
  }

  /**
   * On pocket devices closes the current table row and opens a new one, so the following cells
   * wrap onto their own row.
   */
  private boolean _jspx_meth_c_if_6(PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  core:if
    org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_if_0 = (org.apache.taglibs.standard.tag.el.core.IfTag) _jspx_tagPool_c_if_test.get(class$org$apache$taglibs$standard$tag$el$core$IfTag == null ? (class$org$apache$taglibs$standard$tag$el$core$IfTag = class$("org.apache.taglibs.standard.tag.el.core.IfTag")) : class$org$apache$taglibs$standard$tag$el$core$IfTag);
    _jspx_th_c_if_0.setPageContext(_jspx_page_context);
    _jspx_th_c_if_0.setParent(null);
    _jspx_th_c_if_0.setTest("${DEVICE_TYPE=='pocket'}");
    int _jspx_eval_c_if_0 = _jspx_th_c_if_0.doStartTag();
    if (_jspx_eval_c_if_0 != Tag.SKIP_BODY) {
      do {
        // The body is fixed text; output depends only on the test.
        out.write("</TR><TR>");
        int evalDoAfterBody = _jspx_th_c_if_0.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_0);
    return false;
  }

  /**
   * Only when displayName is writeable, writes a hidden field holding the current value and
   * registers the field for change notification. When it is not writeable nothing is emitted.
   */
  private boolean _jspx_meth_c_if_7(PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  core:if
    org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_if_2 = (org.apache.taglibs.standard.tag.el.core.IfTag) _jspx_tagPool_c_if_test.get(class$org$apache$taglibs$standard$tag$el$core$IfTag == null ? (class$org$apache$taglibs$standard$tag$el$core$IfTag = class$("org.apache.taglibs.standard.tag.el.core.IfTag")) : class$org$apache$taglibs$standard$tag$el$core$IfTag);
    _jspx_th_c_if_2.setPageContext(_jspx_page_context);
    _jspx_th_c_if_2.setParent(null);
    _jspx_th_c_if_2.setTest("${edasRights.target.displayName.writeable}");
    int _jspx_eval_c_if_2 = _jspx_th_c_if_2.doStartTag();
    if (_jspx_eval_c_if_2 != Tag.SKIP_BODY) {
      do {
        // The field name must match ${eDir$target$displayName}, which _jspx_meth_c_out_6 reads,
        // and the name passed to addToNotificationList below.
        out.write("\n            <INPUT type=\"hidden\" name=\"eDir$target$displayName\" value=\"");
        if (_jspx_meth_c_out_6(_jspx_th_c_if_2, _jspx_page_context))
          return true;
        out.write("\" >\n            <SCRIPT>addToNotificationList('displayName', 'uih_mvStringEditor');</SCRIPT>\n         ");
        int evalDoAfterBody = _jspx_th_c_if_2.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_2.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_2);
    return false;
  }

  /**
   * Escapes the value with escapeXml="true" because it lands inside a double-quoted HTML
   * attribute; a raw quote or angle bracket would break the INPUT element.
   */
  private boolean _jspx_meth_c_out_6(JspTag _jspx_th_c_if_2, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  core:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_2 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_escapeXml_nobody.get(class$org$apache$taglibs$standard$tag$el$core$OutTag == null ? (class$org$apache$taglibs$standard$tag$el$core$OutTag = class$("org.apache.taglibs.standard.tag.el.core.OutTag")) : class$org$apache$taglibs$standard$tag$el$core$OutTag);
    _jspx_th_c_out_2.setPageContext(_jspx_page_context);
    _jspx_th_c_out_2.setParent((Tag) _jspx_th_c_if_2);
    _jspx_th_c_out_2.setValue("${eDir$target$displayName}");
    _jspx_th_c_out_2.setEscapeXml("true");
    _jspx_th_c_out_2.doStartTag();
    if (_jspx_th_c_out_2.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value_escapeXml_nobody.reuse(_jspx_th_c_out_2);
    return false;
  }

  /**
   * Stores the displayName nodes in request scope under MVStringEditor_xmlNodeSet. Request scope
   * lets other pages or included editors in the same request read it, and this call must precede
   * any of them.
   */
  private boolean _jspx_meth_x_set_2(PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  x:set
    SetTag _jspx_th_x_set_0 = (SetTag) _jspx_tagPool_x_set_var_select_scope_nobody.get(class$org$apache$taglibs$standard$tag$common$xml$SetTag == null ? (class$org$apache$taglibs$standard$tag$common$xml$SetTag = class$("org.apache.taglibs.standard.tag.common.xml.SetTag")) : class$org$apache$taglibs$standard$tag$common$xml$SetTag);
    _jspx_th_x_set_0.setPageContext(_jspx_page_context);
    _jspx_th_x_set_0.setParent(null);
    _jspx_th_x_set_0.setVar("MVStringEditor_xmlNodeSet");
    _jspx_th_x_set_0.setSelect("$edasXml/edas/displayName");
    _jspx_th_x_set_0.setScope("request");
    _jspx_th_x_set_0.doStartTag();
    if (_jspx_th_x_set_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_x_set_var_select_scope_nobody.reuse(_jspx_th_x_set_0);
    return false;
  }

  /**
   * The displayName editor allows 0 to 127 characters, so an empty value passes here, unlike sn,
   * which needs at least 1. Uniqueness ignores case.
   */
  private boolean _jspx_meth_iman_mved_2(PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  com.novell.emframe.tags.iManMvedTag
    com.novell.emframe.tags.iManMvedTag _jspx_th_com_novell_emframe_iManMvedTag_1 = (com.novell.emframe.tags.iManMvedTag) _jspx_tagPool_iman_mved_readonly_name_minLength_maxLength_ignoreCase_enforceUnique_nobody.get(class$com$novell$emframe$tags$iManMvedTag == null ? (class$com$novell$emframe$tags$iManMvedTag = class$("com.novell.emframe.tags.iManMvedTag")) : class$com$novell$emframe$tags$iManMvedTag);
    _jspx_th_com_novell_emframe_iManMvedTag_1.setPageContext(_jspx_page_context);
    _jspx_th_com_novell_emframe_iManMvedTag_1.setParent(null);
    _jspx_th_com_novell_emframe_iManMvedTag_1.setMaxLength("127");
    _jspx_th_com_novell_emframe_iManMvedTag_1.setReadonly("${!edasRights.target.displayName.writeable}");
    _jspx_th_com_novell_emframe_iManMvedTag_1.setEnforceUnique("true");
    _jspx_th_com_novell_emframe_iManMvedTag_1.setIgnoreCase("true");
    _jspx_th_com_novell_emframe_iManMvedTag_1.setMinLength("0");
    _jspx_th_com_novell_emframe_iManMvedTag_1.setName("_displayName");
    _jspx_th_com_novell_emframe_iManMvedTag_1.doStartTag();
    if (_jspx_th_com_novell_emframe_iManMvedTag_1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_mved_readonly_name_minLength_maxLength_ignoreCase_enforceUnique_nobody.reuse(_jspx_th_com_novell_emframe_iManMvedTag_1);
    return false;
  }

  /**
   * Reassigns "mode", overwriting the sn mode from _jspx_meth_c_set_1. Any later ${mode} now
   * yields the displayName mode, so this must run after _jspx_meth_iman_mooMode_1.
   */
  private boolean _jspx_meth_c_set_2(PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  core:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_3 = (org.apache.taglibs.standard.tag.el.core.SetTag) _jspx_tagPool_c_set_var.get(class$org$apache$taglibs$standard$tag$el$core$SetTag == null ? (class$org$apache$taglibs$standard$tag$el$core$SetTag = class$("org.apache.taglibs.standard.tag.el.core.SetTag")) : class$org$apache$taglibs$standard$tag$el$core$SetTag);
    _jspx_th_c_set_3.setPageContext(_jspx_page_context);
    _jspx_th_c_set_3.setParent(null);
    _jspx_th_c_set_3.setVar("mode");
    int _jspx_eval_c_set_3 = _jspx_th_c_set_3.doStartTag();
    if (_jspx_eval_c_set_3 != Tag.SKIP_BODY) {
      if (_jspx_eval_c_set_3 != Tag.EVAL_BODY_INCLUDE) {
        _jspx_th_c_set_3.setBodyContent((BodyContent) _jspx_page_context.pushBody());
        _jspx_th_c_set_3.doInitBody();
      }
      do {
        if (_jspx_meth_x_out_2(_jspx_th_c_set_3, _jspx_page_context))
          return true;
        int evalDoAfterBody = _jspx_th_c_set_3.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      // Pops only what was pushed above, keeping the writer stack balanced.
      if (_jspx_eval_c_set_3 != Tag.EVAL_BODY_INCLUDE)
        out = _jspx_page_context.popBody();
    }
    if (_jspx_th_c_set_3.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_set_var.reuse(_jspx_th_c_set_3);
    return false;
  }

  /**
   * Selects the mode attribute of displayName; if the node or attribute is missing the set body is
   * empty.
   */
  private boolean _jspx_meth_x_out_2(JspTag _jspx_th_c_set_3, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  x:out
    org.apache.taglibs.standard.tag.el.xml.ExprTag _jspx_th_x_out_2 = (org.apache.taglibs.standard.tag.el.xml.ExprTag) _jspx_tagPool_x_out_select_nobody.get(class$org$apache$taglibs$standard$tag$el$xml$ExprTag == null ? (class$org$apache$taglibs$standard$tag$el$xml$ExprTag = class$("org.apache.taglibs.standard.tag.el.xml.ExprTag")) : class$org$apache$taglibs$standard$tag$el$xml$ExprTag);
    _jspx_th_x_out_2.setPageContext(_jspx_page_context);
    _jspx_th_x_out_2.setParent((Tag) _jspx_th_c_set_3);
    _jspx_th_x_out_2.setSelect("$edasXml/edas/displayName/@mode");
    _jspx_th_x_out_2.doStartTag();
    if (_jspx_th_x_out_2.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_x_out_select_nobody.reuse(_jspx_th_x_out_2);
    return false;
  }

  /**
   * Emits "_displayName_mode" from ${mode}; correct only while _jspx_meth_c_set_2 is the latest
   * assignment of "mode".
   */
  private boolean _jspx_meth_iman_mooMode_2(PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  com.novell.emframe.tags.iManMooModeTag
    com.novell.emframe.tags.iManMooModeTag _jspx_th_com_novell_emframe_iManMooModeTag_1 = (com.novell.emframe.tags.iManMooModeTag) _jspx_tagPool_iman_mooMode_value_name_multi_nobody.get(class$com$novell$emframe$tags$iManMooModeTag == null ? (class$com$novell$emframe$tags$iManMooModeTag = class$("com.novell.emframe.tags.iManMooModeTag")) : class$com$novell$emframe$tags$iManMooModeTag);
    _jspx_th_com_novell_emframe_iManMooModeTag_1.setPageContext(_jspx_page_context);
    _jspx_th_com_novell_emframe_iManMooModeTag_1.setParent(null);
    _jspx_th_com_novell_emframe_iManMooModeTag_1.setName("_displayName_mode");
    _jspx_th_com_novell_emframe_iManMooModeTag_1.setValue("${mode}");
    _jspx_th_com_novell_emframe_iManMooModeTag_1.setMulti("true");
    _jspx_th_com_novell_emframe_iManMooModeTag_1.doStartTag();
    if (_jspx_th_com_novell_emframe_iManMooModeTag_1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_mooMode_value_name_multi_nobody.reuse(_jspx_th_com_novell_emframe_iManMooModeTag_1);
    return false;
  }
}
