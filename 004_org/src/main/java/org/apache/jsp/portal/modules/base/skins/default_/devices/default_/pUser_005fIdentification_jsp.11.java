package org.apache.jsp.portal.modules.base.skins.default_.devices.default_;
import com.novell.emframe.tags.iManMooModeTag;
import com.novell.emframe.tags.iManMvedTag;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyContent;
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
 * Generated servlet for one JSP page; each _jspx_meth_ method renders a single tag and returns
 * true when the tag asked to skip the rest of the page, so the caller must stop writing output.
 */
public final class pUser_005fIdentification_jsp extends HttpJspBase
    implements JspSourceDependent {

  /**
   * Tag handler pools are keyed by the exact set of attributes a tag uses, so a handler is only
   * reused for tags with the same attribute combination; adding an attribute to a tag means it
   * needs a different pool.
   */
  private TagHandlerPool _jspx_tagPool_c_out_value_nobody;
  private TagHandlerPool _jspx_tagPool_c_if_test;
  private TagHandlerPool _jspx_tagPool_c_out_value_escapeXml_nobody;
  private TagHandlerPool _jspx_tagPool_x_set_var_select_scope_nobody;
  private TagHandlerPool _jspx_tagPool_c_set_var;
  private TagHandlerPool _jspx_tagPool_x_out_select_nobody;
  private TagHandlerPool _jspx_tagPool_iman_mooMode_value_name_multi_nobody;
  private TagHandlerPool _jspx_tagPool_iman_mved_readonly_name_maxLength_ignoreCase_enforceUnique_nobody;
  private TagHandlerPool _jspx_tagPool_c_set_var_value_scope_nobody;
  /**
   * Lazily cached Class objects for the tag handler types; each is filled on first use through
   * class$ and shared by every method that needs that handler type.
   */
  static Class class$org$apache$taglibs$standard$tag$el$core$OutTag;
  static Class class$org$apache$taglibs$standard$tag$el$core$IfTag;
  static Class class$org$apache$taglibs$standard$tag$common$xml$SetTag;
  static Class class$com$novell$emframe$tags$iManMvedTag;
  static Class class$org$apache$taglibs$standard$tag$el$core$SetTag;
  static Class class$org$apache$taglibs$standard$tag$el$xml$ExprTag;
  static Class class$com$novell$emframe$tags$iManMooModeTag;

  /**
   * Writes the display name label for the email address field without escaping, since this pool
   * carries no escapeXml setting.
   */
  private boolean _jspx_meth_c_out_24(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_out_24 = (OutTag) _jspx_tagPool_c_out_value_nobody.get(class$org$apache$taglibs$standard$tag$el$core$OutTag == null
        ? (class$org$apache$taglibs$standard$tag$el$core$OutTag = class$("org.apache.taglibs.standard.tag.el.core.OutTag"))
        : class$org$apache$taglibs$standard$tag$el$core$OutTag);
    _jspx_th_c_out_24.setPageContext(_jspx_page_context);
    _jspx_th_c_out_24.setParent(null);
    _jspx_th_c_out_24.setValue("${Internet_EMail_AddressDisplayName}");
    _jspx_th_c_out_24.doStartTag();
    // On SKIP_PAGE the handler is not returned to the pool; returning true makes the caller
    // abandon the page, so the handler is dropped rather than reused.
    if (_jspx_th_c_out_24.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    // Returning the handler only after doEndTag completes keeps a handler that is still in use
    // from being handed to another tag.
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_24);
    return false;
  }

  /**
   * On pocket devices, closes the current table row and opens a new one so the label and field
   * stack vertically instead of sitting side by side.
   */
  private boolean _jspx_meth_c_if_28(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:if
    IfTag _jspx_th_c_if_28 = (IfTag) _jspx_tagPool_c_if_test.get(class$org$apache$taglibs$standard$tag$el$core$IfTag == null
        ? (class$org$apache$taglibs$standard$tag$el$core$IfTag = class$("org.apache.taglibs.standard.tag.el.core.IfTag"))
        : class$org$apache$taglibs$standard$tag$el$core$IfTag);
    _jspx_th_c_if_28.setPageContext(_jspx_page_context);
    _jspx_th_c_if_28.setParent(null);
    _jspx_th_c_if_28.setTest("${DEVICE_TYPE=='pocket'}");
    int _jspx_eval_c_if_28 = _jspx_th_c_if_28.doStartTag();
    // The body is plain text, so it is written straight to the current writer with no pushed body
    // buffer.
    if (_jspx_eval_c_if_28 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("</TR><TR>");
        int evalDoAfterBody = _jspx_th_c_if_28.doAfterBody();
        // c:if evaluates its body at most once, so this loop ends after one pass unless the
        // handler asks for EVAL_BODY_AGAIN.
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN) {
          break;
        }
      } while (true);
    }
    if (_jspx_th_c_if_28.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_28);
    return false;
  }

  /**
   * Only when the user may write the email address, emits a hidden field holding the current value
   * and registers the field with the multi-value string editor's change notification.
   */
  private boolean _jspx_meth_c_if_29(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:if
    IfTag _jspx_th_c_if_29 = (IfTag) _jspx_tagPool_c_if_test.get(class$org$apache$taglibs$standard$tag$el$core$IfTag == null
        ? (class$org$apache$taglibs$standard$tag$el$core$IfTag = class$("org.apache.taglibs.standard.tag.el.core.IfTag"))
        : class$org$apache$taglibs$standard$tag$el$core$IfTag);
    _jspx_th_c_if_29.setPageContext(_jspx_page_context);
    _jspx_th_c_if_29.setParent(null);
    _jspx_th_c_if_29.setTest("${edasRights.target.Internet_EMail_Address.writeable}");
    int _jspx_eval_c_if_29 = _jspx_th_c_if_29.doStartTag();
    if (_jspx_eval_c_if_29 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\n            <INPUT type=\"hidden\" name=\"eDir$target$Internet_EMail_Address\" value=\"");
        // A true result means a nested tag requested SKIP_PAGE; returning at once leaves this c:if
        // handler out of its pool and skips the rest of the page.
        if (_jspx_meth_c_out_25(_jspx_th_c_if_29, _jspx_page_context))
          return true;
        out.write("\" >\n            <SCRIPT>addToNotificationList('Internet_EMail_Address', 'uih_mvStringEditor');</SCRIPT>\n         ");
        int evalDoAfterBody = _jspx_th_c_if_29.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN) {
          break;
        }
      } while (true);
    }
    if (_jspx_th_c_if_29.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_29);
    return false;
  }

  /**
   * Writes the current email address value inside the hidden input's value attribute; escapeXml is
   * true so quotes and angle brackets in the value cannot break out of the attribute.
   */
  private boolean _jspx_meth_c_out_25(JspTag _jspx_th_c_if_29, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_out_25 = (OutTag) _jspx_tagPool_c_out_value_escapeXml_nobody.get(class$org$apache$taglibs$standard$tag$el$core$OutTag == null
        ? (class$org$apache$taglibs$standard$tag$el$core$OutTag = class$("org.apache.taglibs.standard.tag.el.core.OutTag"))
        : class$org$apache$taglibs$standard$tag$el$core$OutTag);
    _jspx_th_c_out_25.setPageContext(_jspx_page_context);
    // The enclosing c:if is passed in as parent so the nested tag sees the correct tag hierarchy.
    _jspx_th_c_out_25.setParent((Tag) _jspx_th_c_if_29);
    _jspx_th_c_out_25.setValue("${eDir$target$Internet_EMail_Address}");
    _jspx_th_c_out_25.setEscapeXml("true");
    _jspx_th_c_out_25.doStartTag();
    if (_jspx_th_c_out_25.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_out_value_escapeXml_nobody.reuse(_jspx_th_c_out_25);
    return false;
  }

  /**
   * Stores the email address node set in request scope under MVStringEditor_xmlNodeSet for the
   * editor tag that follows; the Description section overwrites the same variable, so each editor
   * must read it before the next x:set runs.
   */
  private boolean _jspx_meth_x_set_9(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  x:set
    SetTag _jspx_th_x_set_9 = (SetTag) _jspx_tagPool_x_set_var_select_scope_nobody.get(class$org$apache$taglibs$standard$tag$common$xml$SetTag == null
        ? (class$org$apache$taglibs$standard$tag$common$xml$SetTag = class$("org.apache.taglibs.standard.tag.common.xml.SetTag"))
        : class$org$apache$taglibs$standard$tag$common$xml$SetTag);
    _jspx_th_x_set_9.setPageContext(_jspx_page_context);
    _jspx_th_x_set_9.setParent(null);
    _jspx_th_x_set_9.setVar("MVStringEditor_xmlNodeSet");
    _jspx_th_x_set_9.setSelect("$edasXml/edas/Internet_EMail_Address");
    _jspx_th_x_set_9.setScope("request");
    _jspx_th_x_set_9.doStartTag();
    if (_jspx_th_x_set_9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_x_set_var_select_scope_nobody.reuse(_jspx_th_x_set_9);
    return false;
  }

  /**
   * Renders the multi-value editor for the email address: at most 64 characters per value,
   * duplicates rejected case-insensitively, and read-only whenever the rights say the attribute is
   * not writeable.
   */
  private boolean _jspx_meth_iman_mved_10(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  iman:mved
    iManMvedTag _jspx_th_iman_mved_10 = (iManMvedTag) _jspx_tagPool_iman_mved_readonly_name_maxLength_ignoreCase_enforceUnique_nobody.get(class$com$novell$emframe$tags$iManMvedTag == null
        ? (class$com$novell$emframe$tags$iManMvedTag = class$("com.novell.emframe.tags.iManMvedTag"))
        : class$com$novell$emframe$tags$iManMvedTag);
    _jspx_th_iman_mved_10.setPageContext(_jspx_page_context);
    _jspx_th_iman_mved_10.setParent(null);
    _jspx_th_iman_mved_10.setMaxLength("64");
    // The negation keeps read-only state the exact inverse of the writeable check that guards the
    // hidden field in c_if_29.
    _jspx_th_iman_mved_10.setReadonly("${!edasRights.target.Internet_EMail_Address.writeable}");
    _jspx_th_iman_mved_10.setEnforceUnique("true");
    _jspx_th_iman_mved_10.setIgnoreCase("true");
    _jspx_th_iman_mved_10.setName("_Internet_EMail_Address");
    _jspx_th_iman_mved_10.doStartTag();
    if (_jspx_th_iman_mved_10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_mved_readonly_name_maxLength_ignoreCase_enforceUnique_nobody.reuse(_jspx_th_iman_mved_10);
    return false;
  }

  /**
   * Captures the body output into the page variable mode rather than writing it to the response.
   */
  private boolean _jspx_meth_c_set_10(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_10 = (org.apache.taglibs.standard.tag.el.core.SetTag) _jspx_tagPool_c_set_var.get(class$org$apache$taglibs$standard$tag$el$core$SetTag == null
        ? (class$org$apache$taglibs$standard$tag$el$core$SetTag = class$("org.apache.taglibs.standard.tag.el.core.SetTag"))
        : class$org$apache$taglibs$standard$tag$el$core$SetTag);
    _jspx_th_c_set_10.setPageContext(_jspx_page_context);
    _jspx_th_c_set_10.setParent(null);
    _jspx_th_c_set_10.setVar("mode");
    int _jspx_eval_c_set_10 = _jspx_th_c_set_10.doStartTag();
    if (_jspx_eval_c_set_10 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      // Unless the tag includes its body directly, output is redirected into a pushed BodyContent
      // so the nested x:out text becomes the variable's value.
      if (_jspx_eval_c_set_10 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        _jspx_th_c_set_10.setBodyContent((BodyContent) _jspx_page_context.pushBody());
        _jspx_th_c_set_10.doInitBody();
      }
      do {
        if (_jspx_meth_x_out_11(_jspx_th_c_set_10, _jspx_page_context))
          return true;
        int evalDoAfterBody = _jspx_th_c_set_10.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN) {
          break;
        }
      } while (true);
      // popBody must match the earlier pushBody, otherwise later output would keep going into the
      // body buffer instead of the page.
      if (_jspx_eval_c_set_10 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
        out = _jspx_page_context.popBody();
    }
    if (_jspx_th_c_set_10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_set_var.reuse(_jspx_th_c_set_10);
    return false;
  }

  /**
   * Writes the mode attribute of the email address element; the output lands in the enclosing
   * c:set body, not in the response.
   */
  private boolean _jspx_meth_x_out_11(JspTag _jspx_th_c_set_10, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  x:out
    ExprTag _jspx_th_x_out_11 = (ExprTag) _jspx_tagPool_x_out_select_nobody.get(class$org$apache$taglibs$standard$tag$el$xml$ExprTag == null
        ? (class$org$apache$taglibs$standard$tag$el$xml$ExprTag = class$("org.apache.taglibs.standard.tag.el.xml.ExprTag"))
        : class$org$apache$taglibs$standard$tag$el$xml$ExprTag);
    _jspx_th_x_out_11.setPageContext(_jspx_page_context);
    _jspx_th_x_out_11.setParent((Tag) _jspx_th_c_set_10);
    _jspx_th_x_out_11.setSelect("$edasXml/edas/Internet_EMail_Address/@mode");
    _jspx_th_x_out_11.doStartTag();
    if (_jspx_th_x_out_11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_x_out_select_nobody.reuse(_jspx_th_x_out_11);
    return false;
  }

  /**
   * Renders the mode selector for the email address using the mode value captured just before, so
   * c_set_10 must run first.
   */
  private boolean _jspx_meth_iman_mooMode_10(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  iman:mooMode
    iManMooModeTag _jspx_th_iman_mooMode_10 = (iManMooModeTag) _jspx_tagPool_iman_mooMode_value_name_multi_nobody.get(class$com$novell$emframe$tags$iManMooModeTag == null
        ? (class$com$novell$emframe$tags$iManMooModeTag = class$("com.novell.emframe.tags.iManMooModeTag"))
        : class$com$novell$emframe$tags$iManMooModeTag);
    _jspx_th_iman_mooMode_10.setPageContext(_jspx_page_context);
    _jspx_th_iman_mooMode_10.setParent(null);
    _jspx_th_iman_mooMode_10.setName("_Internet_EMail_Address_mode");
    _jspx_th_iman_mooMode_10.setValue("${mode}");
    _jspx_th_iman_mooMode_10.setMulti("true");
    _jspx_th_iman_mooMode_10.doStartTag();
    if (_jspx_th_iman_mooMode_10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_mooMode_value_name_multi_nobody.reuse(_jspx_th_iman_mooMode_10);
    return false;
  }

  /**
   * Writes the display name label for the Description field without escaping.
   */
  private boolean _jspx_meth_c_out_26(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_out_26 = (OutTag) _jspx_tagPool_c_out_value_nobody.get(class$org$apache$taglibs$standard$tag$el$core$OutTag == null
        ? (class$org$apache$taglibs$standard$tag$el$core$OutTag = class$("org.apache.taglibs.standard.tag.el.core.OutTag"))
        : class$org$apache$taglibs$standard$tag$el$core$OutTag);
    _jspx_th_c_out_26.setPageContext(_jspx_page_context);
    _jspx_th_c_out_26.setParent(null);
    _jspx_th_c_out_26.setValue("${DescriptionDisplayName}");
    _jspx_th_c_out_26.doStartTag();
    if (_jspx_th_c_out_26.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_26);
    return false;
  }

  /**
   * Same pocket-device row break as c_if_28, placed before the Description field.
   */
  private boolean _jspx_meth_c_if_30(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:if
    IfTag _jspx_th_c_if_30 = (IfTag) _jspx_tagPool_c_if_test.get(class$org$apache$taglibs$standard$tag$el$core$IfTag == null
        ? (class$org$apache$taglibs$standard$tag$el$core$IfTag = class$("org.apache.taglibs.standard.tag.el.core.IfTag"))
        : class$org$apache$taglibs$standard$tag$el$core$IfTag);
    _jspx_th_c_if_30.setPageContext(_jspx_page_context);
    _jspx_th_c_if_30.setParent(null);
    _jspx_th_c_if_30.setTest("${DEVICE_TYPE=='pocket'}");
    int _jspx_eval_c_if_30 = _jspx_th_c_if_30.doStartTag();
    if (_jspx_eval_c_if_30 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("</TR><TR>");
        int evalDoAfterBody = _jspx_th_c_if_30.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN) {
          break;
        }
      } while (true);
    }
    if (_jspx_th_c_if_30.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_30);
    return false;
  }

  /**
   * Only when Description is writeable, emits its hidden field and registers it with the
   * multi-value string editor's change notification.
   */
  private boolean _jspx_meth_c_if_31(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:if
    IfTag _jspx_th_c_if_31 = (IfTag) _jspx_tagPool_c_if_test.get(class$org$apache$taglibs$standard$tag$el$core$IfTag == null
        ? (class$org$apache$taglibs$standard$tag$el$core$IfTag = class$("org.apache.taglibs.standard.tag.el.core.IfTag"))
        : class$org$apache$taglibs$standard$tag$el$core$IfTag);
    _jspx_th_c_if_31.setPageContext(_jspx_page_context);
    _jspx_th_c_if_31.setParent(null);
    _jspx_th_c_if_31.setTest("${edasRights.target.Description.writeable}");
    int _jspx_eval_c_if_31 = _jspx_th_c_if_31.doStartTag();
    if (_jspx_eval_c_if_31 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\n            <INPUT type=\"hidden\" name=\"eDir$target$Description\" value=\"");
        if (_jspx_meth_c_out_27(_jspx_th_c_if_31, _jspx_page_context))
          return true;
        out.write("\" >\n            <SCRIPT>addToNotificationList('Description', 'uih_mvStringEditor');</SCRIPT>\n         ");
        int evalDoAfterBody = _jspx_th_c_if_31.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN) {
          break;
        }
      } while (true);
    }
    if (_jspx_th_c_if_31.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_31);
    return false;
  }

  /**
   * Writes the current Description value escaped so it stays inside the hidden input's value
   * attribute.
   */
  private boolean _jspx_meth_c_out_27(JspTag _jspx_th_c_if_31, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_out_27 = (OutTag) _jspx_tagPool_c_out_value_escapeXml_nobody.get(class$org$apache$taglibs$standard$tag$el$core$OutTag == null
        ? (class$org$apache$taglibs$standard$tag$el$core$OutTag = class$("org.apache.taglibs.standard.tag.el.core.OutTag"))
        : class$org$apache$taglibs$standard$tag$el$core$OutTag);
    _jspx_th_c_out_27.setPageContext(_jspx_page_context);
    _jspx_th_c_out_27.setParent((Tag) _jspx_th_c_if_31);
    _jspx_th_c_out_27.setValue("${eDir$target$Description}");
    _jspx_th_c_out_27.setEscapeXml("true");
    _jspx_th_c_out_27.doStartTag();
    if (_jspx_th_c_out_27.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_out_value_escapeXml_nobody.reuse(_jspx_th_c_out_27);
    return false;
  }

  /**
   * Replaces the shared MVStringEditor_xmlNodeSet request variable with the Description node set;
   * any editor rendered after this reads Description data, not email data.
   */
  private boolean _jspx_meth_x_set_10(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  x:set
    SetTag _jspx_th_x_set_10 = (SetTag) _jspx_tagPool_x_set_var_select_scope_nobody.get(class$org$apache$taglibs$standard$tag$common$xml$SetTag == null
        ? (class$org$apache$taglibs$standard$tag$common$xml$SetTag = class$("org.apache.taglibs.standard.tag.common.xml.SetTag"))
        : class$org$apache$taglibs$standard$tag$common$xml$SetTag);
    _jspx_th_x_set_10.setPageContext(_jspx_page_context);
    _jspx_th_x_set_10.setParent(null);
    _jspx_th_x_set_10.setVar("MVStringEditor_xmlNodeSet");
    _jspx_th_x_set_10.setSelect("$edasXml/edas/Description");
    _jspx_th_x_set_10.setScope("request");
    _jspx_th_x_set_10.doStartTag();
    if (_jspx_th_x_set_10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_x_set_var_select_scope_nobody.reuse(_jspx_th_x_set_10);
    return false;
  }

  /**
   * Sets the request-scoped flag MVStringEditor_bigEditBox to "true"; because it is
   * request-scoped, it stays set for every later editor in the same request unless something
   * resets it.
   */
  private boolean _jspx_meth_c_set_11(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_11 = (org.apache.taglibs.standard.tag.el.core.SetTag) _jspx_tagPool_c_set_var_value_scope_nobody.get(class$org$apache$taglibs$standard$tag$el$core$SetTag == null
        ? (class$org$apache$taglibs$standard$tag$el$core$SetTag = class$("org.apache.taglibs.standard.tag.el.core.SetTag"))
        : class$org$apache$taglibs$standard$tag$el$core$SetTag);
    _jspx_th_c_set_11.setPageContext(_jspx_page_context);
    _jspx_th_c_set_11.setParent(null);
    _jspx_th_c_set_11.setVar("MVStringEditor_bigEditBox");
    _jspx_th_c_set_11.setValue("true");
    _jspx_th_c_set_11.setScope("request");
    _jspx_th_c_set_11.doStartTag();
    if (_jspx_th_c_set_11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_set_var_value_scope_nobody.reuse(_jspx_th_c_set_11);
    return false;
  }
}
