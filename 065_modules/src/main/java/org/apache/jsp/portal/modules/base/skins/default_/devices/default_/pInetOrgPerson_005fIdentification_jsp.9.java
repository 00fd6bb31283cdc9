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

// This excerpt is one part of a larger JSP-generated class. It holds the tag
// helper methods that render the organizational unit and telephone number
// fields of the identification form. It uses the following member declared
// elsewhere in the class:
//   static Class class$(String x0)
public final class pInetOrgPerson_005fIdentification_jsp extends HttpJspBase
    implements JspSourceDependent {

  private TagHandlerPool _jspx_tagPool_c_out_value_nobody;
  private TagHandlerPool _jspx_tagPool_c_if_test;
  private TagHandlerPool _jspx_tagPool_c_out_value_escapeXml_nobody;
  private TagHandlerPool _jspx_tagPool_x_set_var_select_scope_nobody;
  private TagHandlerPool _jspx_tagPool_iman_mved_readonly_name_minLength_maxLength_ignoreCase_enforceUnique_nobody;
  private TagHandlerPool _jspx_tagPool_c_set_var;
  private TagHandlerPool _jspx_tagPool_x_out_select_nobody;
  private TagHandlerPool _jspx_tagPool_iman_mooMode_value_name_multi_nobody;
  private TagHandlerPool _jspx_tagPool_iman_mved_readonly_name_maxLength_enforceUnique_nobody;
  static Class class$org$apache$taglibs$standard$tag$el$core$OutTag;
  static Class class$org$apache$taglibs$standard$tag$el$core$IfTag;
  static Class class$org$apache$taglibs$standard$tag$common$xml$SetTag;
  static Class class$com$novell$emframe$tags$iManMvedTag;
  static Class class$org$apache$taglibs$standard$tag$el$core$SetTag;
  static Class class$org$apache$taglibs$standard$tag$el$xml$ExprTag;
  static Class class$com$novell$emframe$tags$iManMooModeTag;

  /**
   * Renders the multi-valued editor for the "ou" field. It returns true only when doEndTag returns
   * 5 (Tag.SKIP_PAGE), and the caller must then stop writing the page. On that early return the
   * handler is not given back to its pool.
   */
  private boolean _jspx_meth_iman_mved_7(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
//  iman:mved
    iManMvedTag _jspx_th_iman_mved_7 = (iManMvedTag) _jspx_tagPool_iman_mved_readonly_name_minLength_maxLength_ignoreCase_enforceUnique_nobody.get(class$com$novell$emframe$tags$iManMvedTag == null ? (class$com$novell$emframe$tags$iManMvedTag = class$("com.novell.emframe.tags.iManMvedTag")) : class$com$novell$emframe$tags$iManMvedTag);
    _jspx_th_iman_mved_7.setPageContext(_jspx_page_context);
    _jspx_th_iman_mved_7.setParent(null);
    _jspx_th_iman_mved_7.setMaxLength("64");
    // This is an EL string evaluated by the tag, not here. The editor is read-only whenever the
    // rights bean reports "ou" as not writeable for the target.
    _jspx_th_iman_mved_7.setReadonly("${!edasRights.target.ou.writeable}");
    // Unique values are compared without case and each must hold 1 to 64 characters. The telephone
    // editor sets no minimum length and no case flag, so it uses a different pool.
    _jspx_th_iman_mved_7.setEnforceUnique("true");
    _jspx_th_iman_mved_7.setIgnoreCase("true");
    _jspx_th_iman_mved_7.setMinLength("1");
    _jspx_th_iman_mved_7.setName("_ou");
    _jspx_th_iman_mved_7.doStartTag();
    if (_jspx_th_iman_mved_7.doEndTag() == 5) {
      return true;
    }
    // The handler goes back to the pool only on the normal path. The pool key names every
    // attribute set above, so a handler from this pool always comes with the same set of
    // attributes.
    _jspx_tagPool_iman_mved_readonly_name_minLength_maxLength_ignoreCase_enforceUnique_nobody.reuse(_jspx_th_iman_mved_7);
    return false;
  }

  /**
   * Fills the page variable "mode" from the body of c:set, which is the text of the "ou" mode
   * attribute. The mooMode tag for "ou" reads "${mode}", so this method has to run before it.
   */
  private boolean _jspx_meth_c_set_7(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
//  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_7 = (org.apache.taglibs.standard.tag.el.core.SetTag) _jspx_tagPool_c_set_var.get(class$org$apache$taglibs$standard$tag$el$core$SetTag == null ? (class$org$apache$taglibs$standard$tag$el$core$SetTag = class$("org.apache.taglibs.standard.tag.el.core.SetTag")) : class$org$apache$taglibs$standard$tag$el$core$SetTag);
    _jspx_th_c_set_7.setPageContext(_jspx_page_context);
    _jspx_th_c_set_7.setParent(null);
    _jspx_th_c_set_7.setVar("mode");
    int _jspx_eval_c_set_7 = _jspx_th_c_set_7.doStartTag();
    // 0 is SKIP_BODY. 1 (EVAL_BODY_INCLUDE) writes the body straight to the current writer. Any
    // other value (EVAL_BODY_BUFFERED) needs a pushed BodyContent so that c:set can capture the
    // text.
    if (_jspx_eval_c_set_7 != 0) {
      if (_jspx_eval_c_set_7 != 1) {
        _jspx_th_c_set_7.setBodyContent((BodyContent) _jspx_page_context.pushBody());
        _jspx_th_c_set_7.doInitBody();
      }
      int evalDoAfterBody;
      do {
        // If the nested x:out asks to skip the page, return at once. The pushed body is then never
        // popped and this handler is not pooled.
        if (_jspx_meth_x_out_7(_jspx_th_c_set_7, _jspx_page_context))
          return true;
        evalDoAfterBody = _jspx_th_c_set_7.doAfterBody();
      } while (evalDoAfterBody == 2);
      // The pop must pair with the push above under the same condition, or the page's writer stack
      // ends up unbalanced.
      if (_jspx_eval_c_set_7 != 1) {
        out = _jspx_page_context.popBody();
      }
    }
    if (_jspx_th_c_set_7.doEndTag() == 5) {
      return true;
    }
    _jspx_tagPool_c_set_var.reuse(_jspx_th_c_set_7);
    return false;
  }

  /**
   * Writes the XPath value of the "mode" attribute on the "ou" element of $edasXml. The parent is
   * the enclosing c:set, so the output is what c:set stores.
   */
  private boolean _jspx_meth_x_out_7(JspTag _jspx_th_c_set_7, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
//  x:out
    ExprTag _jspx_th_x_out_7 = (ExprTag) _jspx_tagPool_x_out_select_nobody.get(class$org$apache$taglibs$standard$tag$el$xml$ExprTag == null ? (class$org$apache$taglibs$standard$tag$el$xml$ExprTag = class$("org.apache.taglibs.standard.tag.el.xml.ExprTag")) : class$org$apache$taglibs$standard$tag$el$xml$ExprTag);
    _jspx_th_x_out_7.setPageContext(_jspx_page_context);
    _jspx_th_x_out_7.setParent((Tag) _jspx_th_c_set_7);
    _jspx_th_x_out_7.setSelect("$edasXml/edas/ou/@mode");
    _jspx_th_x_out_7.doStartTag();
    if (_jspx_th_x_out_7.doEndTag() == 5) {
      return true;
    }
    _jspx_tagPool_x_out_select_nobody.reuse(_jspx_th_x_out_7);
    return false;
  }

  /**
   * Emits the mode control named "_ou_mode" from the "mode" variable that c:set_7 set. It gives
   * the wrong value if it runs before c:set_7 or after c:set_8, because both of them overwrite
   * "mode".
   */
  private boolean _jspx_meth_iman_mooMode_7(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
//  iman:mooMode
    iManMooModeTag _jspx_th_iman_mooMode_7 = (iManMooModeTag) _jspx_tagPool_iman_mooMode_value_name_multi_nobody.get(class$com$novell$emframe$tags$iManMooModeTag == null ? (class$com$novell$emframe$tags$iManMooModeTag = class$("com.novell.emframe.tags.iManMooModeTag")) : class$com$novell$emframe$tags$iManMooModeTag);
    _jspx_th_iman_mooMode_7.setPageContext(_jspx_page_context);
    _jspx_th_iman_mooMode_7.setParent(null);
    _jspx_th_iman_mooMode_7.setName("_ou_mode");
    _jspx_th_iman_mooMode_7.setValue("${mode}");
    _jspx_th_iman_mooMode_7.setMulti("true");
    _jspx_th_iman_mooMode_7.doStartTag();
    if (_jspx_th_iman_mooMode_7.doEndTag() == 5) {
      return true;
    }
    _jspx_tagPool_iman_mooMode_value_name_multi_nobody.reuse(_jspx_th_iman_mooMode_7);
    return false;
  }

  /**
   * Writes the display name for the telephone field. With no escapeXml attribute set, the tag's
   * own default escaping applies.
   */
  private boolean _jspx_meth_c_out_17(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
//  c:out
    OutTag _jspx_th_c_out_17 = (OutTag) _jspx_tagPool_c_out_value_nobody.get(class$org$apache$taglibs$standard$tag$el$core$OutTag == null ? (class$org$apache$taglibs$standard$tag$el$core$OutTag = class$("org.apache.taglibs.standard.tag.el.core.OutTag")) : class$org$apache$taglibs$standard$tag$el$core$OutTag);
    _jspx_th_c_out_17.setPageContext(_jspx_page_context);
    _jspx_th_c_out_17.setParent(null);
    _jspx_th_c_out_17.setValue("${telephoneNumberDisplayName}");
    _jspx_th_c_out_17.doStartTag();
    if (_jspx_th_c_out_17.doEndTag() == 5) {
      return true;
    }
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_17);
    return false;
  }

  /**
   * On "pocket" devices this closes the table row and opens a new one, so the next cells land on
   * their own row. On other devices it writes nothing.
   */
  private boolean _jspx_meth_c_if_18(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
//  c:if
    IfTag _jspx_th_c_if_18 = (IfTag) _jspx_tagPool_c_if_test.get(class$org$apache$taglibs$standard$tag$el$core$IfTag == null ? (class$org$apache$taglibs$standard$tag$el$core$IfTag = class$("org.apache.taglibs.standard.tag.el.core.IfTag")) : class$org$apache$taglibs$standard$tag$el$core$IfTag);
    _jspx_th_c_if_18.setPageContext(_jspx_page_context);
    _jspx_th_c_if_18.setParent(null);
    _jspx_th_c_if_18.setTest("${DEVICE_TYPE=='pocket'}");
    int _jspx_eval_c_if_18 = _jspx_th_c_if_18.doStartTag();
    if (_jspx_eval_c_if_18 != 0) {
      int evalDoAfterBody;
      do {
        out.write("</TR><TR>");
        evalDoAfterBody = _jspx_th_c_if_18.doAfterBody();
      } while (evalDoAfterBody == 2);
    }
    if (_jspx_th_c_if_18.doEndTag() == 5) {
      return true;
    }
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_18);
    return false;
  }

  /**
   * Only when the telephone attribute is writeable, this writes a hidden input carrying the
   * current value and registers the field with addToNotificationList. A read-only field therefore
   * posts no hidden value.
   */
  private boolean _jspx_meth_c_if_19(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
//  c:if
    IfTag _jspx_th_c_if_19 = (IfTag) _jspx_tagPool_c_if_test.get(class$org$apache$taglibs$standard$tag$el$core$IfTag == null ? (class$org$apache$taglibs$standard$tag$el$core$IfTag = class$("org.apache.taglibs.standard.tag.el.core.IfTag")) : class$org$apache$taglibs$standard$tag$el$core$IfTag);
    _jspx_th_c_if_19.setPageContext(_jspx_page_context);
    _jspx_th_c_if_19.setParent(null);
    _jspx_th_c_if_19.setTest("${edasRights.target.telephoneNumber.writeable}");
    int _jspx_eval_c_if_19 = _jspx_th_c_if_19.doStartTag();
    if (_jspx_eval_c_if_19 != 0) {
      int evalDoAfterBody;
      do {
        out.write("\n            <INPUT type=\"hidden\" name=\"eDir$target$telephoneNumber\" value=\"");
        // The value goes inside a quoted HTML attribute. c:out_18 escapes it with
        // escapeXml="true", so quotes in the data cannot close the attribute.
        if (_jspx_meth_c_out_18(_jspx_th_c_if_19, _jspx_page_context))
          return true;
        out.write("\" >\n            <SCRIPT>addToNotificationList('telephoneNumber', 'uih_mvStringEditor');</SCRIPT>\n         ");
        evalDoAfterBody = _jspx_th_c_if_19.doAfterBody();
      } while (evalDoAfterBody == 2);
    }
    if (_jspx_th_c_if_19.doEndTag() == 5) {
      return true;
    }
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_19);
    return false;
  }

  /**
   * Writes the request value "eDir$target$telephoneNumber" into the hidden input. Its parent is
   * the enclosing c:if.
   */
  private boolean _jspx_meth_c_out_18(JspTag _jspx_th_c_if_19, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
//  c:out
    OutTag _jspx_th_c_out_18 = (OutTag) _jspx_tagPool_c_out_value_escapeXml_nobody.get(class$org$apache$taglibs$standard$tag$el$core$OutTag == null ? (class$org$apache$taglibs$standard$tag$el$core$OutTag = class$("org.apache.taglibs.standard.tag.el.core.OutTag")) : class$org$apache$taglibs$standard$tag$el$core$OutTag);
    _jspx_th_c_out_18.setPageContext(_jspx_page_context);
    _jspx_th_c_out_18.setParent((Tag) _jspx_th_c_if_19);
    _jspx_th_c_out_18.setValue("${eDir$target$telephoneNumber}");
    _jspx_th_c_out_18.setEscapeXml("true");
    _jspx_th_c_out_18.doStartTag();
    if (_jspx_th_c_out_18.doEndTag() == 5) {
      return true;
    }
    _jspx_tagPool_c_out_value_escapeXml_nobody.reuse(_jspx_th_c_out_18);
    return false;
  }

  /**
   * Stores the telephone nodes from $edasXml in the request-scoped variable
   * "MVStringEditor_xmlNodeSet". It uses request scope, so other components in the same request
   * can read it. It has to run before the telephone editor that follows.
   */
  private boolean _jspx_meth_x_set_8(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
//  x:set
    SetTag _jspx_th_x_set_8 = (SetTag) _jspx_tagPool_x_set_var_select_scope_nobody.get(class$org$apache$taglibs$standard$tag$common$xml$SetTag == null ? (class$org$apache$taglibs$standard$tag$common$xml$SetTag = class$("org.apache.taglibs.standard.tag.common.xml.SetTag")) : class$org$apache$taglibs$standard$tag$common$xml$SetTag);
    _jspx_th_x_set_8.setPageContext(_jspx_page_context);
    _jspx_th_x_set_8.setParent(null);
    _jspx_th_x_set_8.setVar("MVStringEditor_xmlNodeSet");
    _jspx_th_x_set_8.setSelect("$edasXml/edas/telephoneNumber");
    _jspx_th_x_set_8.setScope("request");
    _jspx_th_x_set_8.doStartTag();
    if (_jspx_th_x_set_8.doEndTag() == 5) {
      return true;
    }
    _jspx_tagPool_x_set_var_select_scope_nobody.reuse(_jspx_th_x_set_8);
    return false;
  }

  /**
   * Renders the telephone editor. Values are unique, at most 64 characters, with no minimum
   * length. It is read-only when the rights bean reports the attribute as not writeable.
   */
  private boolean _jspx_meth_iman_mved_8(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
//  iman:mved
    iManMvedTag _jspx_th_iman_mved_8 = (iManMvedTag) _jspx_tagPool_iman_mved_readonly_name_maxLength_enforceUnique_nobody.get(class$com$novell$emframe$tags$iManMvedTag == null ? (class$com$novell$emframe$tags$iManMvedTag = class$("com.novell.emframe.tags.iManMvedTag")) : class$com$novell$emframe$tags$iManMvedTag);
    _jspx_th_iman_mved_8.setPageContext(_jspx_page_context);
    _jspx_th_iman_mved_8.setParent(null);
    _jspx_th_iman_mved_8.setMaxLength("64");
    _jspx_th_iman_mved_8.setReadonly("${!edasRights.target.telephoneNumber.writeable}");
    _jspx_th_iman_mved_8.setEnforceUnique("true");
    _jspx_th_iman_mved_8.setName("_telephoneNumber");
    _jspx_th_iman_mved_8.doStartTag();
    if (_jspx_th_iman_mved_8.doEndTag() == 5) {
      return true;
    }
    _jspx_tagPool_iman_mved_readonly_name_maxLength_enforceUnique_nobody.reuse(_jspx_th_iman_mved_8);
    return false;
  }

  /**
   * Sets "mode" again, this time from the telephone mode attribute, replacing the value left by
   * c:set_7. The same rules apply to the push, the pop and the early return.
   */
  private boolean _jspx_meth_c_set_8(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
//  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_8 = (org.apache.taglibs.standard.tag.el.core.SetTag) _jspx_tagPool_c_set_var.get(class$org$apache$taglibs$standard$tag$el$core$SetTag == null ? (class$org$apache$taglibs$standard$tag$el$core$SetTag = class$("org.apache.taglibs.standard.tag.el.core.SetTag")) : class$org$apache$taglibs$standard$tag$el$core$SetTag);
    _jspx_th_c_set_8.setPageContext(_jspx_page_context);
    _jspx_th_c_set_8.setParent(null);
    _jspx_th_c_set_8.setVar("mode");
    int _jspx_eval_c_set_8 = _jspx_th_c_set_8.doStartTag();
    if (_jspx_eval_c_set_8 != 0) {
      if (_jspx_eval_c_set_8 != 1) {
        _jspx_th_c_set_8.setBodyContent((BodyContent) _jspx_page_context.pushBody());
        _jspx_th_c_set_8.doInitBody();
      }
      int evalDoAfterBody;
      do {
        if (_jspx_meth_x_out_8(_jspx_th_c_set_8, _jspx_page_context))
          return true;
        evalDoAfterBody = _jspx_th_c_set_8.doAfterBody();
      } while (evalDoAfterBody == 2);
      if (_jspx_eval_c_set_8 != 1) {
        out = _jspx_page_context.popBody();
      }
    }
    if (_jspx_th_c_set_8.doEndTag() == 5) {
      return true;
    }
    _jspx_tagPool_c_set_var.reuse(_jspx_th_c_set_8);
    return false;
  }

  private boolean _jspx_meth_x_out_8(JspTag _jspx_th_c_set_8, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
//  x:out
    ExprTag _jspx_th_x_out_8 = (ExprTag) _jspx_tagPool_x_out_select_nobody.get(class$org$apache$taglibs$standard$tag$el$xml$ExprTag == null ? (class$org$apache$taglibs$standard$tag$el$xml$ExprTag = class$("org.apache.taglibs.standard.tag.el.xml.ExprTag")) : class$org$apache$taglibs$standard$tag$el$xml$ExprTag);
    _jspx_th_x_out_8.setPageContext(_jspx_page_context);
    _jspx_th_x_out_8.setParent((Tag) _jspx_th_c_set_8);
    _jspx_th_x_out_8.setSelect("$edasXml/edas/telephoneNumber/@mode");
    _jspx_th_x_out_8.doStartTag();
    if (_jspx_th_x_out_8.doEndTag() == 5) {
      return true;
    }
    _jspx_tagPool_x_out_select_nobody.reuse(_jspx_th_x_out_8);
    return false;
  }

  /**
   * Emits "_telephoneNumber_mode" from "mode". It must follow c:set_8 so that it reads the
   * telephone mode and not the "ou" mode.
   */
  private boolean _jspx_meth_iman_mooMode_8(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
//  iman:mooMode
    iManMooModeTag _jspx_th_iman_mooMode_8 = (iManMooModeTag) _jspx_tagPool_iman_mooMode_value_name_multi_nobody.get(class$com$novell$emframe$tags$iManMooModeTag == null ? (class$com$novell$emframe$tags$iManMooModeTag = class$("com.novell.emframe.tags.iManMooModeTag")) : class$com$novell$emframe$tags$iManMooModeTag);
    _jspx_th_iman_mooMode_8.setPageContext(_jspx_page_context);
    _jspx_th_iman_mooMode_8.setParent(null);
    _jspx_th_iman_mooMode_8.setName("_telephoneNumber_mode");
    _jspx_th_iman_mooMode_8.setValue("${mode}");
    _jspx_th_iman_mooMode_8.setMulti("true");
    _jspx_th_iman_mooMode_8.doStartTag();
    if (_jspx_th_iman_mooMode_8.doEndTag() == 5) {
      return true;
    }
    _jspx_tagPool_iman_mooMode_value_name_multi_nobody.reuse(_jspx_th_iman_mooMode_8);
    return false;
  }
}
