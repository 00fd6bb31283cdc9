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
 * Page class whose helper methods each drive one JSP tag through the tag handler lifecycle. Every
 * helper returns true when the tag's doEndTag asked for SKIP_PAGE, and the caller must then stop
 * rendering the page at once.
 */
public final class pUser_005fIdentification_jsp extends HttpJspBase
    implements JspSourceDependent {

  /**
   * Each pool holds handlers for one tag with one exact set of attributes, so a handler taken from
   * a pool must be handed back to the same pool.
   */
  private TagHandlerPool _jspx_tagPool_c_out_value_nobody;
  private TagHandlerPool _jspx_tagPool_c_if_test;
  private TagHandlerPool _jspx_tagPool_c_out_value_escapeXml_nobody;
  private TagHandlerPool _jspx_tagPool_x_set_var_select_scope_nobody;
  private TagHandlerPool _jspx_tagPool_c_set_var;
  private TagHandlerPool _jspx_tagPool_x_out_select_nobody;
  private TagHandlerPool _jspx_tagPool_iman_mooMode_value_name_multi_nobody;
  private TagHandlerPool _jspx_tagPool_iman_mved_readonly_onChangeCallback_name_maxLength_enforceUnique_nobody;


  /**
   * Class objects are cached lazily in these static fields, and each helper loads its class by
   * name only when the field is still null.
   */
  static  Class class$org$apache$taglibs$standard$tag$el$core$OutTag;
  static  Class class$org$apache$taglibs$standard$tag$el$core$IfTag;
  static  Class class$org$apache$taglibs$standard$tag$common$xml$SetTag;
  static  Class class$com$novell$emframe$tags$iManMvedTag;
  static  Class class$org$apache$taglibs$standard$tag$el$core$SetTag;
  static  Class class$org$apache$taglibs$standard$tag$el$xml$ExprTag;
  static  Class class$com$novell$emframe$tags$iManMooModeTag;

  /**
   * Writes the telephone number value inside the body of the c:if handled by the caller. escapeXml
   * is on because the text lands inside a quoted HTML attribute.
   */
  private boolean _jspx_meth_c_out_21(JspTag _jspx_th_c_if_25, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_out_21 = (OutTag) _jspx_tagPool_c_out_value_escapeXml_nobody.get(class$org$apache$taglibs$standard$tag$el$core$OutTag == null
        ? (class$org$apache$taglibs$standard$tag$el$core$OutTag = class$("org.apache.taglibs.standard.tag.el.core.OutTag"))
        : class$org$apache$taglibs$standard$tag$el$core$OutTag);
    _jspx_th_c_out_21.setPageContext(_jspx_page_context);
    // The parent is the enclosing c:if, so the tag can find its ancestor through the standard tag
    // nesting.
    _jspx_th_c_out_21.setParent((Tag)_jspx_th_c_if_25);
    _jspx_th_c_out_21.setValue("${eDir$target$Telephone_Number}");
    _jspx_th_c_out_21.setEscapeXml("true");
    _jspx_th_c_out_21.doStartTag();
    // On SKIP_PAGE the handler is not returned to its pool; the early return leaves it outside the
    // pool.
    if (_jspx_th_c_out_21.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value_escapeXml_nobody.reuse(_jspx_th_c_out_21);
    return false;
  }

  /**
   * Stores the Telephone_Number node set in request scope as MVStringEditor_xmlNodeSet. The same
   * variable name is overwritten later for Facsimile_Telephone_Number, so whatever reads it has to
   * run before that later set.
   */
  private boolean _jspx_meth_x_set_7(PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  x:set
    SetTag _jspx_th_x_set_7 = (SetTag) _jspx_tagPool_x_set_var_select_scope_nobody.get(class$org$apache$taglibs$standard$tag$common$xml$SetTag == null
        ? (class$org$apache$taglibs$standard$tag$common$xml$SetTag = class$("org.apache.taglibs.standard.tag.common.xml.SetTag"))
        : class$org$apache$taglibs$standard$tag$common$xml$SetTag);
    _jspx_th_x_set_7.setPageContext(_jspx_page_context);
    _jspx_th_x_set_7.setParent(null);
    _jspx_th_x_set_7.setVar("MVStringEditor_xmlNodeSet");
    _jspx_th_x_set_7.setSelect("$edasXml/edas/Telephone_Number");
    // Request scope lets the node set be read outside this page context, unlike the default page
    // scope.
    _jspx_th_x_set_7.setScope("request");
    _jspx_th_x_set_7.doStartTag();
    if (_jspx_th_x_set_7.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_x_set_var_select_scope_nobody.reuse(_jspx_th_x_set_7);
    return false;
  }

  /**
   * Renders the multi-value editor for Telephone_Number. Each entry is limited to 64 characters
   * and duplicate entries are not allowed.
   */
  private boolean _jspx_meth_iman_mved_8(PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  mved
    iManMvedTag _jspx_th_iman_mved_8 = (iManMvedTag) _jspx_tagPool_iman_mved_readonly_onChangeCallback_name_maxLength_enforceUnique_nobody.get(class$com$novell$emframe$tags$iManMvedTag == null
        ? (class$com$novell$emframe$tags$iManMvedTag = class$("com.novell.emframe.tags.iManMvedTag"))
        : class$com$novell$emframe$tags$iManMvedTag);
    _jspx_th_iman_mved_8.setPageContext(_jspx_page_context);
    _jspx_th_iman_mved_8.setParent(null);
    _jspx_th_iman_mved_8.setMaxLength("64");
    // The editor is read-only exactly when the current rights say the attribute is not writeable,
    // which mirrors the c:if test that writes the hidden input.
    _jspx_th_iman_mved_8.setReadonly("${!edasRights.target.Telephone_Number.writeable}");
    _jspx_th_iman_mved_8.setEnforceUnique("true");
    // The underscore-prefixed name keeps the editor field apart from the hidden input named
    // eDir$target$Telephone_Number.
    _jspx_th_iman_mved_8.setName("_Telephone_Number");
    _jspx_th_iman_mved_8.setOnChangeCallback("mvedChange");
    _jspx_th_iman_mved_8.doStartTag();
    if (_jspx_th_iman_mved_8.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_mved_readonly_onChangeCallback_name_maxLength_enforceUnique_nobody.reuse(_jspx_th_iman_mved_8);
    return false;
  }

  /**
   * Sets the page variable "mode" to the text that its body writes, which is the mode attribute of
   * the Telephone_Number node. mooMode_8 reads ${mode}, so this helper has to run before it.
   */
  private boolean _jspx_meth_c_set_8(PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_8 = (org.apache.taglibs.standard.tag.el.core.SetTag) _jspx_tagPool_c_set_var.get(class$org$apache$taglibs$standard$tag$el$core$SetTag == null
        ? (class$org$apache$taglibs$standard$tag$el$core$SetTag = class$("org.apache.taglibs.standard.tag.el.core.SetTag"))
        : class$org$apache$taglibs$standard$tag$el$core$SetTag);
    _jspx_th_c_set_8.setPageContext(_jspx_page_context);
    _jspx_th_c_set_8.setParent(null);
    _jspx_th_c_set_8.setVar("mode");
    int _jspx_eval_c_set_8 = _jspx_th_c_set_8.doStartTag();
    if (_jspx_eval_c_set_8 != Tag.SKIP_BODY) {
      // With EVAL_BODY_INCLUDE the body goes straight to the current writer; in every other case
      // it is buffered so the set tag can capture it as the value.
      if (_jspx_eval_c_set_8 != BodyTag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        _jspx_th_c_set_8.setBodyContent((BodyContent) out);
        _jspx_th_c_set_8.doInitBody();
      }
      do {
        // Returning here skips the popBody below, so the writer stack stays pushed; this path is
        // taken only when the page is being abandoned.
        if (_jspx_meth_x_out_9(_jspx_th_c_set_8, _jspx_page_context))
          return true;
        int evalDoAfterBody = _jspx_th_c_set_8.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      // popBody must pair with the pushBody above, or later output would keep going into the
      // buffered body.
      if (_jspx_eval_c_set_8 != BodyTag.EVAL_BODY_INCLUDE)
        out = _jspx_page_context.popBody();
    }
    if (_jspx_th_c_set_8.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_set_var.reuse(_jspx_th_c_set_8);
    return false;
  }

  private boolean _jspx_meth_x_out_9(JspTag _jspx_th_c_set_8, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  x:out
    ExprTag _jspx_th_x_out_9 = (ExprTag) _jspx_tagPool_x_out_select_nobody.get(class$org$apache$taglibs$standard$tag$el$xml$ExprTag == null
        ? (class$org$apache$taglibs$standard$tag$el$xml$ExprTag = class$("org.apache.taglibs.standard.tag.el.xml.ExprTag"))
        : class$org$apache$taglibs$standard$tag$el$xml$ExprTag);
    _jspx_th_x_out_9.setPageContext(_jspx_page_context);
    _jspx_th_x_out_9.setParent((Tag)_jspx_th_c_set_8);
    _jspx_th_x_out_9.setSelect("$edasXml/edas/Telephone_Number/@mode");
    _jspx_th_x_out_9.doStartTag();
    if (_jspx_th_x_out_9.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_x_out_select_nobody.reuse(_jspx_th_x_out_9);
    return false;
  }

  /**
   * Emits the mode control for Telephone_Number from ${mode}, so c_set_8 must have set that
   * variable first.
   */
  private boolean _jspx_meth_iman_mooMode_8(PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  mooMode
    iManMooModeTag _jspx_th_iman_mooMode_8 = (iManMooModeTag) _jspx_tagPool_iman_mooMode_value_name_multi_nobody.get(class$com$novell$emframe$tags$iManMooModeTag == null
        ? (class$com$novell$emframe$tags$iManMooModeTag = class$("com.novell.emframe.tags.iManMooModeTag"))
        : class$com$novell$emframe$tags$iManMooModeTag);
    _jspx_th_iman_mooMode_8.setPageContext(_jspx_page_context);
    _jspx_th_iman_mooMode_8.setParent(null);
    _jspx_th_iman_mooMode_8.setName("_Telephone_Number_mode");
    _jspx_th_iman_mooMode_8.setValue("${mode}");
    _jspx_th_iman_mooMode_8.setMulti("true");
    _jspx_th_iman_mooMode_8.doStartTag();
    if (_jspx_th_iman_mooMode_8.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_mooMode_value_name_multi_nobody.reuse(_jspx_th_iman_mooMode_8);
    return false;
  }

  /**
   * Writes the fax display name without an escapeXml attribute, so the tag's default escaping
   * applies.
   */
  private boolean _jspx_meth_c_out_22(PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_out_22 = (OutTag) _jspx_tagPool_c_out_value_nobody.get(class$org$apache$taglibs$standard$tag$el$core$OutTag == null
        ? (class$org$apache$taglibs$standard$tag$el$core$OutTag = class$("org.apache.taglibs.standard.tag.el.core.OutTag"))
        : class$org$apache$taglibs$standard$tag$el$core$OutTag);
    _jspx_th_c_out_22.setPageContext(_jspx_page_context);
    _jspx_th_c_out_22.setParent(null);
    _jspx_th_c_out_22.setValue("${Facsimile_Telephone_NumberDisplayName}");
    _jspx_th_c_out_22.doStartTag();
    if (_jspx_th_c_out_22.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_22);
    return false;
  }

  /**
   * On pocket devices this closes the current table row and opens a new one, which stacks the
   * label above the field. Other devices keep both in one row.
   */
  private boolean _jspx_meth_c_if_26(PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:if
    IfTag _jspx_th_c_if_26 = (IfTag) _jspx_tagPool_c_if_test.get(class$org$apache$taglibs$standard$tag$el$core$IfTag == null
        ? (class$org$apache$taglibs$standard$tag$el$core$IfTag = class$("org.apache.taglibs.standard.tag.el.core.IfTag"))
        : class$org$apache$taglibs$standard$tag$el$core$IfTag);
    _jspx_th_c_if_26.setPageContext(_jspx_page_context);
    _jspx_th_c_if_26.setParent(null);
    _jspx_th_c_if_26.setTest("${DEVICE_TYPE=='pocket'}");
    int _jspx_eval_c_if_26 = _jspx_th_c_if_26.doStartTag();
    if (_jspx_eval_c_if_26 != Tag.SKIP_BODY) {
      do {
        // Template text has no nested tags, so the body is written straight to out without any
        // pushBody.
        out.write("</TR><TR>");
        int evalDoAfterBody = _jspx_th_c_if_26.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_26.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_26);
    return false;
  }

  /**
   * Only writeable fax numbers get a hidden input carrying the current value and a registration
   * for change notification. A read-only field never reaches the form this way.
   */
  private boolean _jspx_meth_c_if_27(PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:if
    IfTag _jspx_th_c_if_27 = (IfTag) _jspx_tagPool_c_if_test.get(class$org$apache$taglibs$standard$tag$el$core$IfTag == null
        ? (class$org$apache$taglibs$standard$tag$el$core$IfTag = class$("org.apache.taglibs.standard.tag.el.core.IfTag"))
        : class$org$apache$taglibs$standard$tag$el$core$IfTag);
    _jspx_th_c_if_27.setPageContext(_jspx_page_context);
    _jspx_th_c_if_27.setParent(null);
    _jspx_th_c_if_27.setTest("${edasRights.target.Facsimile_Telephone_Number.writeable}");
    int _jspx_eval_c_if_27 = _jspx_th_c_if_27.doStartTag();
    if (_jspx_eval_c_if_27 != Tag.SKIP_BODY) {
      do {
        out.write("\n            <INPUT type=\"hidden\" name=\"eDir$target$Facsimile_Telephone_Number\" value=\"");
        // On SKIP_PAGE the return leaves the input tag half written; that is acceptable only
        // because the page is being abandoned.
        if (_jspx_meth_c_out_23(_jspx_th_c_if_27, _jspx_page_context))
          return true;
        out.write("\" >\n            <SCRIPT>addToNotificationList('Facsimile_Telephone_Number', 'uih_mvStringEditor');</SCRIPT>\n         ");
        int evalDoAfterBody = _jspx_th_c_if_27.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_27.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_27);
    return false;
  }

  /**
   * Writes the escaped fax value inside the value attribute of the hidden input that c_if_27
   * opened.
   */
  private boolean _jspx_meth_c_out_23(JspTag _jspx_th_c_if_27, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_out_23 = (OutTag) _jspx_tagPool_c_out_value_escapeXml_nobody.get(class$org$apache$taglibs$standard$tag$el$core$OutTag == null
        ? (class$org$apache$taglibs$standard$tag$el$core$OutTag = class$("org.apache.taglibs.standard.tag.el.core.OutTag"))
        : class$org$apache$taglibs$standard$tag$el$core$OutTag);
    _jspx_th_c_out_23.setPageContext(_jspx_page_context);
    _jspx_th_c_out_23.setParent((Tag)_jspx_th_c_if_27);
    _jspx_th_c_out_23.setValue("${eDir$target$Facsimile_Telephone_Number}");
    _jspx_th_c_out_23.setEscapeXml("true");
    _jspx_th_c_out_23.doStartTag();
    if (_jspx_th_c_out_23.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value_escapeXml_nobody.reuse(_jspx_th_c_out_23);
    return false;
  }

  /**
   * Replaces MVStringEditor_xmlNodeSet with the fax node set, so it has to come after every use of
   * the telephone node set.
   */
  private boolean _jspx_meth_x_set_8(PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  x:set
    SetTag _jspx_th_x_set_8 = (SetTag) _jspx_tagPool_x_set_var_select_scope_nobody.get(class$org$apache$taglibs$standard$tag$common$xml$SetTag == null
        ? (class$org$apache$taglibs$standard$tag$common$xml$SetTag = class$("org.apache.taglibs.standard.tag.common.xml.SetTag"))
        : class$org$apache$taglibs$standard$tag$common$xml$SetTag);
    _jspx_th_x_set_8.setPageContext(_jspx_page_context);
    _jspx_th_x_set_8.setParent(null);
    _jspx_th_x_set_8.setVar("MVStringEditor_xmlNodeSet");
    _jspx_th_x_set_8.setSelect("$edasXml/edas/Facsimile_Telephone_Number");
    _jspx_th_x_set_8.setScope("request");
    _jspx_th_x_set_8.doStartTag();
    if (_jspx_th_x_set_8.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_x_set_var_select_scope_nobody.reuse(_jspx_th_x_set_8);
    return false;
  }

  /**
   * Editor for Facsimile_Telephone_Number with the same limits as the telephone editor: 64
   * characters per entry and no duplicates.
   */
  private boolean _jspx_meth_iman_mved_9(PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  mved
    iManMvedTag _jspx_th_iman_mved_9 = (iManMvedTag) _jspx_tagPool_iman_mved_readonly_onChangeCallback_name_maxLength_enforceUnique_nobody.get(class$com$novell$emframe$tags$iManMvedTag == null
        ? (class$com$novell$emframe$tags$iManMvedTag = class$("com.novell.emframe.tags.iManMvedTag"))
        : class$com$novell$emframe$tags$iManMvedTag);
    _jspx_th_iman_mved_9.setPageContext(_jspx_page_context);
    _jspx_th_iman_mved_9.setParent(null);
    _jspx_th_iman_mved_9.setMaxLength("64");
    _jspx_th_iman_mved_9.setReadonly("${!edasRights.target.Facsimile_Telephone_Number.writeable}");
    _jspx_th_iman_mved_9.setEnforceUnique("true");
    _jspx_th_iman_mved_9.setName("_Facsimile_Telephone_Number");
    _jspx_th_iman_mved_9.setOnChangeCallback("mvedChange");
    _jspx_th_iman_mved_9.doStartTag();
    if (_jspx_th_iman_mved_9.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_mved_readonly_onChangeCallback_name_maxLength_enforceUnique_nobody.reuse(_jspx_th_iman_mved_9);
    return false;
  }

  /**
   * Sets "mode" again, now from the fax node, which overwrites the telephone value. mooMode_9
   * depends on this running right before it.
   */
  private boolean _jspx_meth_c_set_9(PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_9 = (org.apache.taglibs.standard.tag.el.core.SetTag) _jspx_tagPool_c_set_var.get(class$org$apache$taglibs$standard$tag$el$core$SetTag == null
        ? (class$org$apache$taglibs$standard$tag$el$core$SetTag = class$("org.apache.taglibs.standard.tag.el.core.SetTag"))
        : class$org$apache$taglibs$standard$tag$el$core$SetTag);
    _jspx_th_c_set_9.setPageContext(_jspx_page_context);
    _jspx_th_c_set_9.setParent(null);
    _jspx_th_c_set_9.setVar("mode");
    int _jspx_eval_c_set_9 = _jspx_th_c_set_9.doStartTag();
    if (_jspx_eval_c_set_9 != Tag.SKIP_BODY) {
      if (_jspx_eval_c_set_9 != BodyTag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        _jspx_th_c_set_9.setBodyContent((BodyContent) out);
        _jspx_th_c_set_9.doInitBody();
      }
      do {
        if (_jspx_meth_x_out_10(_jspx_th_c_set_9, _jspx_page_context))
          return true;
        int evalDoAfterBody = _jspx_th_c_set_9.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_c_set_9 != BodyTag.EVAL_BODY_INCLUDE)
        out = _jspx_page_context.popBody();
    }
    if (_jspx_th_c_set_9.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_set_var.reuse(_jspx_th_c_set_9);
    return false;
  }

  private boolean _jspx_meth_x_out_10(JspTag _jspx_th_c_set_9, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  x:out
    ExprTag _jspx_th_x_out_10 = (ExprTag) _jspx_tagPool_x_out_select_nobody.get(class$org$apache$taglibs$standard$tag$el$xml$ExprTag == null
        ? (class$org$apache$taglibs$standard$tag$el$xml$ExprTag = class$("org.apache.taglibs.standard.tag.el.xml.ExprTag"))
        : class$org$apache$taglibs$standard$tag$el$xml$ExprTag);
    _jspx_th_x_out_10.setPageContext(_jspx_page_context);
    _jspx_th_x_out_10.setParent((Tag)_jspx_th_c_set_9);
    _jspx_th_x_out_10.setSelect("$edasXml/edas/Facsimile_Telephone_Number/@mode");
    _jspx_th_x_out_10.doStartTag();
    if (_jspx_th_x_out_10.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_x_out_select_nobody.reuse(_jspx_th_x_out_10);
    return false;
  }

  /**
   * Emits the fax mode control. The name ends in _mode so it can be matched to the editor field
   * _Facsimile_Telephone_Number.
   */
  private boolean _jspx_meth_iman_mooMode_9(PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  mooMode
    iManMooModeTag _jspx_th_iman_mooMode_9 = (iManMooModeTag) _jspx_tagPool_iman_mooMode_value_name_multi_nobody.get(class$com$novell$emframe$tags$iManMooModeTag == null
        ? (class$com$novell$emframe$tags$iManMooModeTag = class$("com.novell.emframe.tags.iManMooModeTag"))
        : class$com$novell$emframe$tags$iManMooModeTag);
    _jspx_th_iman_mooMode_9.setPageContext(_jspx_page_context);
    _jspx_th_iman_mooMode_9.setParent(null);
    _jspx_th_iman_mooMode_9.setName("_Facsimile_Telephone_Number_mode");
    _jspx_th_iman_mooMode_9.setValue("${mode}");
    _jspx_th_iman_mooMode_9.setMulti("true");
    _jspx_th_iman_mooMode_9.doStartTag();
    if (_jspx_th_iman_mooMode_9.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_mooMode_value_name_multi_nobody.reuse(_jspx_th_iman_mooMode_9);
    return false;
  }
}
