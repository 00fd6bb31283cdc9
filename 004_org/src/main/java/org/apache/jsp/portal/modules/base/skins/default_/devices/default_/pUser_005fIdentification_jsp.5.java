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
 * Rendering helpers for a user identification form: for each attribute a label, an optional row
 * break, a hidden current value plus notification hook when writeable, a node set for the editor,
 * and a mode flag.
 */
public final class pUser_005fIdentification_jsp extends HttpJspBase
    implements JspSourceDependent {

private TagHandlerPool _jspx_tagPool_c_out_value_nobody;
private TagHandlerPool _jspx_tagPool_c_if_test;
private TagHandlerPool _jspx_tagPool_c_out_value_escapeXml_nobody;
private TagHandlerPool _jspx_tagPool_x_set_var_select_scope_nobody;
private TagHandlerPool _jspx_tagPool_iman_mved_readonly_name_minLength_maxLength_ignoreCase_enforceUnique_nobody;
private TagHandlerPool _jspx_tagPool_c_set_var;
private TagHandlerPool _jspx_tagPool_x_out_select_nobody;
private TagHandlerPool _jspx_tagPool_iman_mooMode_value_name_multi_nobody;

  // Cached tag handler classes, resolved lazily through class$
  static Class class$org$apache$taglibs$standard$tag$el$core$OutTag;
  static Class class$org$apache$taglibs$standard$tag$el$core$IfTag;
  static Class class$org$apache$taglibs$standard$tag$common$xml$SetTag;
  static Class class$com$novell$emframe$tags$iManMvedTag;
  static Class class$org$apache$taglibs$standard$tag$el$core$SetTag;
  static Class class$org$apache$taglibs$standard$tag$el$xml$ExprTag;
  static Class class$com$novell$emframe$tags$iManMooModeTag;

  private boolean _jspx_meth_iman_mooMode_0(PageContext pageContext)
          throws Throwable {
    PageContext _jspx_page_context = pageContext;
    pageContext.getOut();
    // Handlers come from a pool keyed by the attribute set; a pooled handler may hold values from
    // an earlier use, so every attribute is set again before doStartTag.
    iManMooModeTag _jspx_th_iman_mooMode_0 = (iManMooModeTag) _jspx_tagPool_iman_mooMode_value_name_multi_nobody.get(class$com$novell$emframe$tags$iManMooModeTag == null
        ? (class$com$novell$emframe$tags$iManMooModeTag = class$("com.novell.emframe.tags.iManMooModeTag"))
        : class$com$novell$emframe$tags$iManMooModeTag);
    _jspx_th_iman_mooMode_0.setPageContext(_jspx_page_context);
    // A null parent marks a top-level tag with no enclosing custom tag.
    _jspx_th_iman_mooMode_0.setParent(null);
    _jspx_th_iman_mooMode_0.setName("_Given_Name_mode");
    _jspx_th_iman_mooMode_0.setValue("${mode}");
    // multi="true" here matches the multi-valued string editor used for these attributes.
    _jspx_th_iman_mooMode_0.setMulti("true");
    _jspx_th_iman_mooMode_0.doStartTag();
    if (_jspx_th_iman_mooMode_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    // The handler is returned to the pool only after a normal end, so the next get may hand it out
    // again.
    _jspx_tagPool_iman_mooMode_value_name_multi_nobody.reuse(_jspx_th_iman_mooMode_0);
    return false;
  }

  private boolean _jspx_meth_c_out_5(PageContext pageContext)
          throws Throwable {
    PageContext _jspx_page_context = pageContext;
    pageContext.getOut();
    OutTag _jspx_th_c_out_5 = (OutTag) _jspx_tagPool_c_out_value_nobody.get(class$org$apache$taglibs$standard$tag$el$core$OutTag == null
        ? (class$org$apache$taglibs$standard$tag$el$core$OutTag = class$("org.apache.taglibs.standard.tag.el.core.OutTag"))
        : class$org$apache$taglibs$standard$tag$el$core$OutTag);
    _jspx_th_c_out_5.setPageContext(_jspx_page_context);
    _jspx_th_c_out_5.setParent(null);
    _jspx_th_c_out_5.setValue("${SurnameDisplayName}");
    _jspx_th_c_out_5.doStartTag();
    if (_jspx_th_c_out_5.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_5);
    return false;
  }

  private boolean _jspx_meth_c_if_7(PageContext pageContext)
          throws Throwable {
    PageContext _jspx_page_context = pageContext;
    JspWriter out = pageContext.getOut();
    IfTag _jspx_th_c_if_7 = (IfTag) _jspx_tagPool_c_if_test.get(class$org$apache$taglibs$standard$tag$el$core$IfTag == null
        ? (class$org$apache$taglibs$standard$tag$el$core$IfTag = class$("org.apache.taglibs.standard.tag.el.core.IfTag"))
        : class$org$apache$taglibs$standard$tag$el$core$IfTag);
    _jspx_th_c_if_7.setPageContext(_jspx_page_context);
    _jspx_th_c_if_7.setParent(null);
    _jspx_th_c_if_7.setTest("${DEVICE_TYPE=='pocket'}");
    int _jspx_eval_c_if_7 = _jspx_th_c_if_7.doStartTag();
    // c:if gives SKIP_BODY when its test is false; then no row break is written and only doEndTag
    // runs.
    if (_jspx_eval_c_if_7 != Tag.SKIP_BODY) {
      do {
        // On pocket devices this closes the table row and opens a new one, so the label and the
        // editor sit on separate rows.
        out.write("</TR><TR>");
        int evalDoAfterBody = _jspx_th_c_if_7.doAfterBody();
        // c:if never asks for EVAL_BODY_AGAIN in practice, so the loop writes its body once; the
        // loop form follows the tag protocol.
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_7.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_7);
    return false;
  }

  private boolean _jspx_meth_c_if_8(PageContext pageContext)
          throws Throwable {
    PageContext _jspx_page_context = pageContext;
    JspWriter out = pageContext.getOut();
    IfTag _jspx_th_c_if_8 = (IfTag) _jspx_tagPool_c_if_test.get(class$org$apache$taglibs$standard$tag$el$core$IfTag == null
        ? (class$org$apache$taglibs$standard$tag$el$core$IfTag = class$("org.apache.taglibs.standard.tag.el.core.IfTag"))
        : class$org$apache$taglibs$standard$tag$el$core$IfTag);
    _jspx_th_c_if_8.setPageContext(_jspx_page_context);
    _jspx_th_c_if_8.setParent(null);
    _jspx_th_c_if_8.setTest("${edasRights.target.Surname.writeable}");
    int _jspx_eval_c_if_8 = _jspx_th_c_if_8.doStartTag();
    if (_jspx_eval_c_if_8 != Tag.SKIP_BODY) {
      do {
        // The hidden field name must match the attribute path used in the surrounding expressions;
        // the value is filled in by the nested c:out, and the quote after it closes the attribute.
        out.write("\n            <INPUT type=\"hidden\" name=\"eDir$target$Surname\" value=\"");
        if (_jspx_meth_c_out_6(_jspx_th_c_if_8, _jspx_page_context))
          return true;
        // The name passed to addToNotificationList matches the attribute in the hidden input name,
        // e.g. "Surname" for eDir$target$Surname.
        out.write("\" >\n            <SCRIPT>addToNotificationList(");
        out.print("'");
        out.print("Surname");
        out.print("'");
        out.write(',');
        out.write(' ');
        out.print("'");
        out.print("uih_mvStringEditor");
        out.print("'");
        out.write(");</SCRIPT>\n         ");
        int evalDoAfterBody = _jspx_th_c_if_8.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_8.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_8);
    return false;
  }

  private boolean _jspx_meth_c_out_6(JspTag _jspx_th_c_if_8, PageContext pageContext)
          throws Throwable {
    PageContext _jspx_page_context = pageContext;
    pageContext.getOut();
    OutTag _jspx_th_c_out_6 = (OutTag) _jspx_tagPool_c_out_value_escapeXml_nobody.get(class$org$apache$taglibs$standard$tag$el$core$OutTag == null
        ? (class$org$apache$taglibs$standard$tag$el$core$OutTag = class$("org.apache.taglibs.standard.tag.el.core.OutTag"))
        : class$org$apache$taglibs$standard$tag$el$core$OutTag);
    _jspx_th_c_out_6.setPageContext(_jspx_page_context);
    // Nested inside c:if_8, so this runs only when the Surname attribute is writeable.
    _jspx_th_c_out_6.setParent((Tag) _jspx_th_c_if_8);
    _jspx_th_c_out_6.setValue("${eDir$target$Surname}");
    // The value lands inside a quoted HTML attribute of the hidden input, so XML escaping keeps
    // quotes and angle brackets from breaking out of value="...".
    _jspx_th_c_out_6.setEscapeXml("true");
    _jspx_th_c_out_6.doStartTag();
    if (_jspx_th_c_out_6.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value_escapeXml_nobody.reuse(_jspx_th_c_out_6);
    return false;
  }

  private boolean _jspx_meth_x_set_1(PageContext pageContext)
          throws Throwable {
    PageContext _jspx_page_context = pageContext;
    pageContext.getOut();
    SetTag _jspx_th_x_set_1 = (SetTag) _jspx_tagPool_x_set_var_select_scope_nobody.get(class$org$apache$taglibs$standard$tag$common$xml$SetTag == null
        ? (class$org$apache$taglibs$standard$tag$common$xml$SetTag = class$("org.apache.taglibs.standard.tag.common.xml.SetTag"))
        : class$org$apache$taglibs$standard$tag$common$xml$SetTag);
    _jspx_th_x_set_1.setPageContext(_jspx_page_context);
    _jspx_th_x_set_1.setParent(null);
    // Both x:set methods write the same request-scoped variable, so each overwrites the last;
    // whatever reads MVStringEditor_xmlNodeSet must run right after its own x:set, before the next
    // one.
    _jspx_th_x_set_1.setVar("MVStringEditor_xmlNodeSet");
    _jspx_th_x_set_1.setSelect("$edasXml/edas/Surname");
    _jspx_th_x_set_1.setScope("request");
    _jspx_th_x_set_1.doStartTag();
    if (_jspx_th_x_set_1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_x_set_var_select_scope_nobody.reuse(_jspx_th_x_set_1);
    return false;
  }

  private boolean _jspx_meth_iman_mved_1(PageContext pageContext)
          throws Throwable {
    PageContext _jspx_page_context = pageContext;
    pageContext.getOut();
    iManMvedTag _jspx_th_iman_mved_1 = (iManMvedTag) _jspx_tagPool_iman_mved_readonly_name_minLength_maxLength_ignoreCase_enforceUnique_nobody.get(class$com$novell$emframe$tags$iManMvedTag == null
        ? (class$com$novell$emframe$tags$iManMvedTag = class$("com.novell.emframe.tags.iManMvedTag"))
        : class$com$novell$emframe$tags$iManMvedTag);
    _jspx_th_iman_mved_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_mved_1.setParent(null);
    // Length bounds are passed as strings and read by the tag: each value must be 1 to 64
    // characters, and duplicates count case-insensitively.
    _jspx_th_iman_mved_1.setMaxLength("64");
    // Read-only is the negation of the same writeable test that c:if_8 uses, so the editor is
    // editable exactly when the hidden input is emitted.
    _jspx_th_iman_mved_1.setReadonly("${!edasRights.target.Surname.writeable}");
    _jspx_th_iman_mved_1.setEnforceUnique("true");
    _jspx_th_iman_mved_1.setIgnoreCase("true");
    _jspx_th_iman_mved_1.setMinLength("1");
    _jspx_th_iman_mved_1.setName("_Surname");
    _jspx_th_iman_mved_1.doStartTag();
    if (_jspx_th_iman_mved_1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_mved_readonly_name_minLength_maxLength_ignoreCase_enforceUnique_nobody.reuse(_jspx_th_iman_mved_1);
    return false;
  }

  private boolean _jspx_meth_c_set_1(PageContext pageContext)
          throws Throwable {
    PageContext _jspx_page_context = pageContext;
    JspWriter out = pageContext.getOut();
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_1 = (org.apache.taglibs.standard.tag.el.core.SetTag) _jspx_tagPool_c_set_var.get(class$org$apache$taglibs$standard$tag$el$core$SetTag == null
        ? (class$org$apache$taglibs$standard$tag$el$core$SetTag = class$("org.apache.taglibs.standard.tag.el.core.SetTag"))
        : class$org$apache$taglibs$standard$tag$el$core$SetTag);
    _jspx_th_c_set_1.setPageContext(_jspx_page_context);
    _jspx_th_c_set_1.setParent(null);
    // The mooMode methods read "${mode}", so this c:set has to run before them or they see an
    // older value of mode.
    _jspx_th_c_set_1.setVar("mode");
    int _jspx_eval_c_set_1 = _jspx_th_c_set_1.doStartTag();
    if (_jspx_eval_c_set_1 != Tag.SKIP_BODY) {
      if (_jspx_eval_c_set_1 != Tag.EVAL_BODY_INCLUDE) {
        // Non-EVAL_BODY_INCLUDE start means the body is buffered: output from the nested x:out
        // goes into this BodyContent, not the page, so c:set can take it as the value of "mode".
        out = pageContext.pushBody();
        _jspx_th_c_set_1.setBodyContent((BodyContent) out);
        _jspx_th_c_set_1.doInitBody();
      }
      do {
        if (_jspx_meth_x_out_1(_jspx_th_c_set_1, _jspx_page_context))
          return true;
        int evalDoAfterBody = _jspx_th_c_set_1.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      // pushBody and popBody must pair; leaving the loop without popping would leave page output
      // going into the buffer. The early return at the nested call skips the pop, which is only
      // acceptable because SKIP_PAGE ends the page anyway.
      if (_jspx_eval_c_set_1 != Tag.EVAL_BODY_INCLUDE)
        out = pageContext.popBody();
    }
    if (_jspx_th_c_set_1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_set_var.reuse(_jspx_th_c_set_1);
    return false;
  }

  private boolean _jspx_meth_x_out_1(JspTag _jspx_th_c_set_1, PageContext pageContext)
          throws Throwable {
    PageContext _jspx_page_context = pageContext;
    pageContext.getOut();
    ExprTag _jspx_th_x_out_1 = (ExprTag) _jspx_tagPool_x_out_select_nobody.get(class$org$apache$taglibs$standard$tag$el$xml$ExprTag == null
        ? (class$org$apache$taglibs$standard$tag$el$xml$ExprTag = class$("org.apache.taglibs.standard.tag.el.xml.ExprTag"))
        : class$org$apache$taglibs$standard$tag$el$xml$ExprTag);
    _jspx_th_x_out_1.setPageContext(_jspx_page_context);
    // The parent is the enclosing c:set, letting the tag find its ancestor; the parameter is typed
    // JspTag and cast here, so it must be a classic Tag.
    _jspx_th_x_out_1.setParent((Tag) _jspx_th_c_set_1);
    // The XPath value printed here becomes the body of the enclosing c:set, so this tag's output
    // text is the value stored in "mode".
    _jspx_th_x_out_1.setSelect("$edasXml/edas/Surname/@mode");
    _jspx_th_x_out_1.doStartTag();
    if (_jspx_th_x_out_1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_x_out_select_nobody.reuse(_jspx_th_x_out_1);
    return false;
  }

  private boolean _jspx_meth_iman_mooMode_1(PageContext pageContext)
          throws Throwable {
    PageContext _jspx_page_context = pageContext;
    pageContext.getOut();
    iManMooModeTag _jspx_th_iman_mooMode_1 = (iManMooModeTag) _jspx_tagPool_iman_mooMode_value_name_multi_nobody.get(class$com$novell$emframe$tags$iManMooModeTag == null
        ? (class$com$novell$emframe$tags$iManMooModeTag = class$("com.novell.emframe.tags.iManMooModeTag"))
        : class$com$novell$emframe$tags$iManMooModeTag);
    _jspx_th_iman_mooMode_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_mooMode_1.setParent(null);
    _jspx_th_iman_mooMode_1.setName("_Surname_mode");
    _jspx_th_iman_mooMode_1.setValue("${mode}");
    _jspx_th_iman_mooMode_1.setMulti("true");
    _jspx_th_iman_mooMode_1.doStartTag();
    if (_jspx_th_iman_mooMode_1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_mooMode_value_name_multi_nobody.reuse(_jspx_th_iman_mooMode_1);
    return false;
  }

  private boolean _jspx_meth_c_out_7(PageContext pageContext)
          throws Throwable {
    PageContext _jspx_page_context = pageContext;
    pageContext.getOut();
    OutTag _jspx_th_c_out_7 = (OutTag) _jspx_tagPool_c_out_value_nobody.get(class$org$apache$taglibs$standard$tag$el$core$OutTag == null
        ? (class$org$apache$taglibs$standard$tag$el$core$OutTag = class$("org.apache.taglibs.standard.tag.el.core.OutTag"))
        : class$org$apache$taglibs$standard$tag$el$core$OutTag);
    _jspx_th_c_out_7.setPageContext(_jspx_page_context);
    _jspx_th_c_out_7.setParent(null);
    _jspx_th_c_out_7.setValue("${Full_NameDisplayName}");
    _jspx_th_c_out_7.doStartTag();
    if (_jspx_th_c_out_7.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_7);
    return false;
  }

  private boolean _jspx_meth_c_if_9(PageContext pageContext)
          throws Throwable {
    PageContext _jspx_page_context = pageContext;
    JspWriter out = pageContext.getOut();
    IfTag _jspx_th_c_if_9 = (IfTag) _jspx_tagPool_c_if_test.get(class$org$apache$taglibs$standard$tag$el$core$IfTag == null
        ? (class$org$apache$taglibs$standard$tag$el$core$IfTag = class$("org.apache.taglibs.standard.tag.el.core.IfTag"))
        : class$org$apache$taglibs$standard$tag$el$core$IfTag);
    _jspx_th_c_if_9.setPageContext(_jspx_page_context);
    _jspx_th_c_if_9.setParent(null);
    _jspx_th_c_if_9.setTest("${DEVICE_TYPE=='pocket'}");
    int _jspx_eval_c_if_9 = _jspx_th_c_if_9.doStartTag();
    if (_jspx_eval_c_if_9 != Tag.SKIP_BODY) {
      do {
        out.write("</TR><TR>");
        int evalDoAfterBody = _jspx_th_c_if_9.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_9.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_9);
    return false;
  }

  private boolean _jspx_meth_c_if_10(PageContext pageContext)
          throws Throwable {
    PageContext _jspx_page_context = pageContext;
    JspWriter out = pageContext.getOut();
    IfTag _jspx_th_c_if_10 = (IfTag) _jspx_tagPool_c_if_test.get(class$org$apache$taglibs$standard$tag$el$core$IfTag == null
        ? (class$org$apache$taglibs$standard$tag$el$core$IfTag = class$("org.apache.taglibs.standard.tag.el.core.IfTag"))
        : class$org$apache$taglibs$standard$tag$el$core$IfTag);
    _jspx_th_c_if_10.setPageContext(_jspx_page_context);
    _jspx_th_c_if_10.setParent(null);
    _jspx_th_c_if_10.setTest("${edasRights.target.Full_Name.writeable}");
    int _jspx_eval_c_if_10 = _jspx_th_c_if_10.doStartTag();
    if (_jspx_eval_c_if_10 != Tag.SKIP_BODY) {
      do {
        // Same pattern as the Surname block: only for a writeable Full_Name is the current value
        // sent in a hidden field and registered for notification.
        out.write("\n            <INPUT type=\"hidden\" name=\"eDir$target$Full_Name\" value=\"");
        if (_jspx_meth_c_out_8(_jspx_th_c_if_10, _jspx_page_context))
          return true;
        out.write("\" >\n            <SCRIPT>addToNotificationList(");
        out.print("'");
        out.print("Full_Name");
        out.print("'");
        out.write(',');
        out.write(' ');
        out.print("'");
        out.print("uih_mvStringEditor");
        out.print("'");
        out.write(");</SCRIPT>\n         ");
        int evalDoAfterBody = _jspx_th_c_if_10.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_10.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_10);
    return false;
  }

  private boolean _jspx_meth_c_out_8(JspTag _jspx_th_c_if_10, PageContext pageContext)
          throws Throwable {
    PageContext _jspx_page_context = pageContext;
    pageContext.getOut();
    OutTag _jspx_th_c_out_8 = (OutTag) _jspx_tagPool_c_out_value_escapeXml_nobody.get(class$org$apache$taglibs$standard$tag$el$core$OutTag == null
        ? (class$org$apache$taglibs$standard$tag$el$core$OutTag = class$("org.apache.taglibs.standard.tag.el.core.OutTag"))
        : class$org$apache$taglibs$standard$tag$el$core$OutTag);
    _jspx_th_c_out_8.setPageContext(_jspx_page_context);
    _jspx_th_c_out_8.setParent((Tag) _jspx_th_c_if_10);
    // The EL name contains '$' characters, which must match the name under which the value was
    // stored.
    _jspx_th_c_out_8.setValue("${eDir$target$Full_Name}");
    _jspx_th_c_out_8.setEscapeXml("true");
    _jspx_th_c_out_8.doStartTag();
    if (_jspx_th_c_out_8.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value_escapeXml_nobody.reuse(_jspx_th_c_out_8);
    return false;
  }

  private boolean _jspx_meth_x_set_2(PageContext pageContext)
          throws Throwable {
    PageContext _jspx_page_context = pageContext;
    pageContext.getOut();
    SetTag _jspx_th_x_set_2 = (SetTag) _jspx_tagPool_x_set_var_select_scope_nobody.get(class$org$apache$taglibs$standard$tag$common$xml$SetTag == null
        ? (class$org$apache$taglibs$standard$tag$common$xml$SetTag = class$("org.apache.taglibs.standard.tag.common.xml.SetTag"))
        : class$org$apache$taglibs$standard$tag$common$xml$SetTag);
    _jspx_th_x_set_2.setPageContext(_jspx_page_context);
    _jspx_th_x_set_2.setParent(null);
    _jspx_th_x_set_2.setVar("MVStringEditor_xmlNodeSet");
    // Full_Name replaces the Surname node set in the shared request variable.
    _jspx_th_x_set_2.setSelect("$edasXml/edas/Full_Name");
    _jspx_th_x_set_2.setScope("request");
    _jspx_th_x_set_2.doStartTag();
    if (_jspx_th_x_set_2.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_x_set_var_select_scope_nobody.reuse(_jspx_th_x_set_2);
    return false;
  }

}
