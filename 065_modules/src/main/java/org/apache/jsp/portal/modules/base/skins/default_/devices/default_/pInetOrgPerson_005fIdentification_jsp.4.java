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
 * Each _jspx_meth_* method renders one tag and returns true only when that tag's doEndTag asks to
 * skip the rest of the page; callers must stop rendering on true.
 */
public final class pInetOrgPerson_005fIdentification_jsp extends HttpJspBase
    implements JspSourceDependent {

  /**
   * Pools are keyed by the exact attribute set a tag uses; a c:out with escapeXml must come from a
   * different pool than one without, so handlers with stale attribute state are not mixed.
   */
  private TagHandlerPool _jspx_tagPool_c_out_value_nobody;
  private TagHandlerPool _jspx_tagPool_c_if_test;
  private TagHandlerPool _jspx_tagPool_c_out_value_escapeXml_nobody;
  private TagHandlerPool _jspx_tagPool_x_set_var_select_scope_nobody;
  private TagHandlerPool _jspx_tagPool_iman_mved_readonly_name_minLength_maxLength_ignoreCase_enforceUnique_nobody;
  private TagHandlerPool _jspx_tagPool_c_set_var;
  private TagHandlerPool _jspx_tagPool_x_out_select_nobody;
  private TagHandlerPool _jspx_tagPool_iman_mooMode_value_name_multi_nobody;

  static Class class$org$apache$taglibs$standard$tag$el$core$OutTag; //class org.apache.taglibs.standard.tag.el.core.OutTag
  static Class class$org$apache$taglibs$standard$tag$el$core$IfTag; //class org.apache.taglibs.standard.tag.el.core.IfTag
  static Class class$org$apache$taglibs$standard$tag$common$xml$SetTag; //class org.apache.taglibs.standard.tag.common.xml.SetTag
  static Class class$com$novell$emframe$tags$iManMvedTag; //class com.novell.emframe.tags.iManMvedTag
  static Class class$org$apache$taglibs$standard$tag$el$core$SetTag; //class org.apache.taglibs.standard.tag.el.core.SetTag
  static Class class$org$apache$taglibs$standard$tag$el$xml$ExprTag; //class org.apache.taglibs.standard.tag.el.xml.ExprTag
  static Class class$com$novell$emframe$tags$iManMooModeTag; //class com.novell.emframe.tags.iManMooModeTag

  private boolean _jspx_meth_c_out_1(PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_out_1 = (OutTag) _jspx_tagPool_c_out_value_nobody.get(class$org$apache$taglibs$standard$tag$el$core$OutTag == null ? (class$org$apache$taglibs$standard$tag$el$core$OutTag = class$("org.apache.taglibs.standard.tag.el.core.OutTag")) : class$org$apache$taglibs$standard$tag$el$core$OutTag);
    _jspx_th_c_out_1.setPageContext(_jspx_page_context);
    _jspx_th_c_out_1.setParent(null);
    _jspx_th_c_out_1.setValue("${givenNameDisplayName}");
    _jspx_th_c_out_1.doStartTag();
    // On SKIP_PAGE the method returns before reuse, so the handler is not handed back to its pool.
    if (_jspx_th_c_out_1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_1);
    return false;
  }

  private boolean _jspx_meth_c_if_2(PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:if
    IfTag _jspx_th_c_if_2 = (IfTag) _jspx_tagPool_c_if_test.get(class$org$apache$taglibs$standard$tag$el$core$IfTag == null ? (class$org$apache$taglibs$standard$tag$el$core$IfTag = class$("org.apache.taglibs.standard.tag.el.core.IfTag")) : class$org$apache$taglibs$standard$tag$el$core$IfTag);
    _jspx_th_c_if_2.setPageContext(_jspx_page_context);
    _jspx_th_c_if_2.setParent(null);
    // The same pocket-device test appears again for the surname row, and both emit a row break so
    // each label and editor sit on separate table rows on that device.
    _jspx_th_c_if_2.setTest("${DEVICE_TYPE=='pocket'}");
    int _jspx_eval_c_if_2 = _jspx_th_c_if_2.doStartTag();
    // The body is static markup, so the loop writes it once unless doAfterBody asks for
    // EVAL_BODY_AGAIN.
    if (_jspx_eval_c_if_2 != Tag.SKIP_BODY) {
      do {
        out.write("</TR><TR>");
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

  private boolean _jspx_meth_c_if_3(PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:if
    IfTag _jspx_th_c_if_3 = (IfTag) _jspx_tagPool_c_if_test.get(class$org$apache$taglibs$standard$tag$el$core$IfTag == null ? (class$org$apache$taglibs$standard$tag$el$core$IfTag = class$("org.apache.taglibs.standard.tag.el.core.IfTag")) : class$org$apache$taglibs$standard$tag$el$core$IfTag);
    _jspx_th_c_if_3.setPageContext(_jspx_page_context);
    _jspx_th_c_if_3.setParent(null);
    // The hidden field and notification hook are emitted only when the givenName target is
    // writeable; read-only users get neither.
    _jspx_th_c_if_3.setTest("${edasRights.target.givenName.writeable}");
    int _jspx_eval_c_if_3 = _jspx_th_c_if_3.doStartTag();
    if (_jspx_eval_c_if_3 != Tag.SKIP_BODY) {
      do {
        // The hidden input is written in two parts around the nested c:out, so the escaped value
        // lands inside the value attribute quotes.
        out.write("\n            <INPUT type=\"hidden\" name=\"eDir$target$givenName\" value=\"");
        // A true return from the nested tag propagates straight up, leaving this c:if handler
        // unreturned to its pool.
        if (_jspx_meth_c_out_2(_jspx_th_c_if_3, _jspx_page_context))
          return true;
        out.write("\" >\n            <SCRIPT>addToNotificationList('givenName', 'uih_mvStringEditor');</SCRIPT>\n         ");
        int evalDoAfterBody = _jspx_th_c_if_3.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_3.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_3);
    return false;
  }

  private boolean _jspx_meth_c_out_2(JspTag _jspx_th_c_if_3, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_out_2 = (OutTag) _jspx_tagPool_c_out_value_escapeXml_nobody.get(class$org$apache$taglibs$standard$tag$el$core$OutTag == null ? (class$org$apache$taglibs$standard$tag$el$core$OutTag = class$("org.apache.taglibs.standard.tag.el.core.OutTag")) : class$org$apache$taglibs$standard$tag$el$core$OutTag);
    _jspx_th_c_out_2.setPageContext(_jspx_page_context);
    // The parent is the enclosing c:if so the nested tag can find its ancestor through the tag
    // tree.
    _jspx_th_c_out_2.setParent((Tag) _jspx_th_c_if_3);
    _jspx_th_c_out_2.setValue("${eDir$target$givenName}");
    // escapeXml is set because the value is placed inside an HTML attribute; without it a quote in
    // the name would break the markup.
    _jspx_th_c_out_2.setEscapeXml("true");
    _jspx_th_c_out_2.doStartTag();
    if (_jspx_th_c_out_2.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value_escapeXml_nobody.reuse(_jspx_th_c_out_2);
    return false;
  }

  private boolean _jspx_meth_x_set_0(PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  x:set
    SetTag _jspx_th_x_set_0 = (SetTag) _jspx_tagPool_x_set_var_select_scope_nobody.get(class$org$apache$taglibs$standard$tag$common$xml$SetTag == null ? (class$org$apache$taglibs$standard$tag$common$xml$SetTag = class$("org.apache.taglibs.standard.tag.common.xml.SetTag")) : class$org$apache$taglibs$standard$tag$common$xml$SetTag);
    _jspx_th_x_set_0.setPageContext(_jspx_page_context);
    _jspx_th_x_set_0.setParent(null);
    // The node set goes into request scope under a shared name, and the surname section overwrites
    // it with the sn node; the editor that reads it must run between the two sets.
    _jspx_th_x_set_0.setVar("MVStringEditor_xmlNodeSet");
    _jspx_th_x_set_0.setSelect("$edasXml/edas/givenName");
    _jspx_th_x_set_0.setScope("request");
    _jspx_th_x_set_0.doStartTag();
    if (_jspx_th_x_set_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_x_set_var_select_scope_nobody.reuse(_jspx_th_x_set_0);
    return false;
  }

  private boolean _jspx_meth_iman_mved_0(PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  iman:mved
    iManMvedTag _jspx_th_iman_mved_0 = (iManMvedTag) _jspx_tagPool_iman_mved_readonly_name_minLength_maxLength_ignoreCase_enforceUnique_nobody.get(class$com$novell$emframe$tags$iManMvedTag == null ? (class$com$novell$emframe$tags$iManMvedTag = class$("com.novell.emframe.tags.iManMvedTag")) : class$com$novell$emframe$tags$iManMvedTag);
    _jspx_th_iman_mved_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_mved_0.setParent(null);
    _jspx_th_iman_mved_0.setMaxLength("32");
    // Readonly is the negation of the same writeable flag that guards the hidden field, so the
    // editor and the hidden input stay consistent.
    _jspx_th_iman_mved_0.setReadonly("${!edasRights.target.givenName.writeable}");
    // Duplicate values are refused and compared case-insensitively, so entries differing only in
    // case count as duplicates.
    _jspx_th_iman_mved_0.setEnforceUnique("true");
    _jspx_th_iman_mved_0.setIgnoreCase("true");
    // Each value must be between 1 and 32 characters long.
    _jspx_th_iman_mved_0.setMinLength("1");
    _jspx_th_iman_mved_0.setName("_givenName");
    _jspx_th_iman_mved_0.doStartTag();
    if (_jspx_th_iman_mved_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_mved_readonly_name_minLength_maxLength_ignoreCase_enforceUnique_nobody.reuse(_jspx_th_iman_mved_0);
    return false;
  }

  private boolean _jspx_meth_c_set_0(PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_0 = (org.apache.taglibs.standard.tag.el.core.SetTag) _jspx_tagPool_c_set_var.get(class$org$apache$taglibs$standard$tag$el$core$SetTag == null ? (class$org$apache$taglibs$standard$tag$el$core$SetTag = class$("org.apache.taglibs.standard.tag.el.core.SetTag")) : class$org$apache$taglibs$standard$tag$el$core$SetTag);
    _jspx_th_c_set_0.setPageContext(_jspx_page_context);
    _jspx_th_c_set_0.setParent(null);
    // The body's output, not an attribute, becomes the value of the page variable mode, which the
    // mooMode tag below reads through ${mode}.
    _jspx_th_c_set_0.setVar("mode");
    int _jspx_eval_c_set_0 = _jspx_th_c_set_0.doStartTag();
    if (_jspx_eval_c_set_0 != Tag.SKIP_BODY) {
      // The body is buffered only when the tag asks for BUFFERED evaluation; with
      // EVAL_BODY_INCLUDE it writes straight to the current writer.
      if (_jspx_eval_c_set_0 != Tag.EVAL_BODY_INCLUDE) {
        _jspx_th_c_set_0.setBodyContent((BodyContent) _jspx_page_context.pushBody());
        _jspx_th_c_set_0.doInitBody();
      }
      do {
        // Returning here on SKIP_PAGE skips popBody, leaving the pushed body on the page context's
        // stack.
        if (_jspx_meth_x_out_0(_jspx_th_c_set_0, _jspx_page_context))
          return true;
        int evalDoAfterBody = _jspx_th_c_set_0.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      // popBody must pair with the earlier pushBody so later output goes back to the page writer
      // rather than into the captured body.
      if (_jspx_eval_c_set_0 != Tag.EVAL_BODY_INCLUDE)
        out = _jspx_page_context.popBody();
    }
    if (_jspx_th_c_set_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_set_var.reuse(_jspx_th_c_set_0);
    return false;
  }

  private boolean _jspx_meth_x_out_0(JspTag _jspx_th_c_set_0, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  x:out
    ExprTag _jspx_th_x_out_0 = (ExprTag) _jspx_tagPool_x_out_select_nobody.get(class$org$apache$taglibs$standard$tag$el$xml$ExprTag == null ? (class$org$apache$taglibs$standard$tag$el$xml$ExprTag = class$("org.apache.taglibs.standard.tag.el.xml.ExprTag")) : class$org$apache$taglibs$standard$tag$el$xml$ExprTag);
    _jspx_th_x_out_0.setPageContext(_jspx_page_context);
    _jspx_th_x_out_0.setParent((Tag) _jspx_th_c_set_0);
    // This selects the mode attribute of the givenName node; if the attribute is absent the
    // captured mode is empty.
    _jspx_th_x_out_0.setSelect("$edasXml/edas/givenName/@mode");
    _jspx_th_x_out_0.doStartTag();
    if (_jspx_th_x_out_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_x_out_select_nobody.reuse(_jspx_th_x_out_0);
    return false;
  }

  private boolean _jspx_meth_iman_mooMode_0(PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  iman:mooMode
    iManMooModeTag _jspx_th_iman_mooMode_0 = (iManMooModeTag) _jspx_tagPool_iman_mooMode_value_name_multi_nobody.get(class$com$novell$emframe$tags$iManMooModeTag == null ? (class$com$novell$emframe$tags$iManMooModeTag = class$("com.novell.emframe.tags.iManMooModeTag")) : class$com$novell$emframe$tags$iManMooModeTag);
    _jspx_th_iman_mooMode_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_mooMode_0.setParent(null);
    // The field name pairs with the editor's _givenName name by adding the _mode suffix.
    _jspx_th_iman_mooMode_0.setName("_givenName_mode");
    _jspx_th_iman_mooMode_0.setValue("${mode}");
    // multi is set to true to match the multi-valued givenName editor.
    _jspx_th_iman_mooMode_0.setMulti("true");
    _jspx_th_iman_mooMode_0.doStartTag();
    if (_jspx_th_iman_mooMode_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_mooMode_value_name_multi_nobody.reuse(_jspx_th_iman_mooMode_0);
    return false;
  }

  private boolean _jspx_meth_c_out_3(PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_out_3 = (OutTag) _jspx_tagPool_c_out_value_nobody.get(class$org$apache$taglibs$standard$tag$el$core$OutTag == null ? (class$org$apache$taglibs$standard$tag$el$core$OutTag = class$("org.apache.taglibs.standard.tag.el.core.OutTag")) : class$org$apache$taglibs$standard$tag$el$core$OutTag);
    _jspx_th_c_out_3.setPageContext(_jspx_page_context);
    _jspx_th_c_out_3.setParent(null);
    _jspx_th_c_out_3.setValue("${snDisplayName}");
    _jspx_th_c_out_3.doStartTag();
    if (_jspx_th_c_out_3.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_3);
    return false;
  }

  private boolean _jspx_meth_c_if_4(PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:if
    IfTag _jspx_th_c_if_4 = (IfTag) _jspx_tagPool_c_if_test.get(class$org$apache$taglibs$standard$tag$el$core$IfTag == null ? (class$org$apache$taglibs$standard$tag$el$core$IfTag = class$("org.apache.taglibs.standard.tag.el.core.IfTag")) : class$org$apache$taglibs$standard$tag$el$core$IfTag);
    _jspx_th_c_if_4.setPageContext(_jspx_page_context);
    _jspx_th_c_if_4.setParent(null);
    _jspx_th_c_if_4.setTest("${DEVICE_TYPE=='pocket'}");
    int _jspx_eval_c_if_4 = _jspx_th_c_if_4.doStartTag();
    if (_jspx_eval_c_if_4 != Tag.SKIP_BODY) {
      do {
        out.write("</TR><TR>");
        int evalDoAfterBody = _jspx_th_c_if_4.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_4.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_4);
    return false;
  }

  private boolean _jspx_meth_c_if_5(PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:if
    IfTag _jspx_th_c_if_5 = (IfTag) _jspx_tagPool_c_if_test.get(class$org$apache$taglibs$standard$tag$el$core$IfTag == null ? (class$org$apache$taglibs$standard$tag$el$core$IfTag = class$("org.apache.taglibs.standard.tag.el.core.IfTag")) : class$org$apache$taglibs$standard$tag$el$core$IfTag);
    _jspx_th_c_if_5.setPageContext(_jspx_page_context);
    _jspx_th_c_if_5.setParent(null);
    // Mirrors the givenName block for the sn attribute: hidden field and notification only when sn
    // is writeable.
    _jspx_th_c_if_5.setTest("${edasRights.target.sn.writeable}");
    int _jspx_eval_c_if_5 = _jspx_th_c_if_5.doStartTag();
    if (_jspx_eval_c_if_5 != Tag.SKIP_BODY) {
      do {
        out.write("\n            <INPUT type=\"hidden\" name=\"eDir$target$sn\" value=\"");
        if (_jspx_meth_c_out_4(_jspx_th_c_if_5, _jspx_page_context))
          return true;
        out.write("\" >\n            <SCRIPT>addToNotificationList('sn', 'uih_mvStringEditor');</SCRIPT>\n         ");
        int evalDoAfterBody = _jspx_th_c_if_5.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_5.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_5);
    return false;
  }

  private boolean _jspx_meth_c_out_4(JspTag _jspx_th_c_if_5, PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_out_4 = (OutTag) _jspx_tagPool_c_out_value_escapeXml_nobody.get(class$org$apache$taglibs$standard$tag$el$core$OutTag == null ? (class$org$apache$taglibs$standard$tag$el$core$OutTag = class$("org.apache.taglibs.standard.tag.el.core.OutTag")) : class$org$apache$taglibs$standard$tag$el$core$OutTag);
    _jspx_th_c_out_4.setPageContext(_jspx_page_context);
    _jspx_th_c_out_4.setParent((Tag) _jspx_th_c_if_5);
    // Escaped for the same reason as the givenName value, since it also sits inside an attribute
    // value.
    _jspx_th_c_out_4.setValue("${eDir$target$sn}");
    _jspx_th_c_out_4.setEscapeXml("true");
    _jspx_th_c_out_4.doStartTag();
    if (_jspx_th_c_out_4.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value_escapeXml_nobody.reuse(_jspx_th_c_out_4);
    return false;
  }

  private boolean _jspx_meth_x_set_1(PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  x:set
    SetTag _jspx_th_x_set_1 = (SetTag) _jspx_tagPool_x_set_var_select_scope_nobody.get(class$org$apache$taglibs$standard$tag$common$xml$SetTag == null ? (class$org$apache$taglibs$standard$tag$common$xml$SetTag = class$("org.apache.taglibs.standard.tag.common.xml.SetTag")) : class$org$apache$taglibs$standard$tag$common$xml$SetTag);
    _jspx_th_x_set_1.setPageContext(_jspx_page_context);
    _jspx_th_x_set_1.setParent(null);
    // Reuses the request-scoped name set for givenName, replacing it with the sn node set.
    _jspx_th_x_set_1.setVar("MVStringEditor_xmlNodeSet");
    _jspx_th_x_set_1.setSelect("$edasXml/edas/sn");
    _jspx_th_x_set_1.setScope("request");
    _jspx_th_x_set_1.doStartTag();
    if (_jspx_th_x_set_1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_x_set_var_select_scope_nobody.reuse(_jspx_th_x_set_1);
    return false;
  }

}
