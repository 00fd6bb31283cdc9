package org.apache.jsp.portal.modules.base.skins.default_.devices.default_;

import com.novell.emframe.tags.iManMooModeTag;
import com.novell.emframe.tags.iManMvedTag;
import com.novell.emframe.tags.iManStringTag;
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

// JSP-generated servlet for the user identification page; these helper methods
// write the Initials and Other Name rows, their conditional parts, value
// outputs and editable fields.
public final class pUser_005fIdentification_jsp extends HttpJspBase implements JspSourceDependent {

  /**
   * Each pool hands out tag handlers of one attribute set; a handler taken with get is returned
   * with reuse only when the page keeps rendering, so on SKIP_PAGE the handler is not given back
   * to its pool.
   */
  private TagHandlerPool _jspx_tagPool_iman_string_key_nobody;
  private TagHandlerPool _jspx_tagPool_c_out_value_nobody;
  private TagHandlerPool _jspx_tagPool_c_if_test;
  private TagHandlerPool _jspx_tagPool_c_out_value_escapeXml_nobody;
  private TagHandlerPool _jspx_tagPool_x_set_var_select_scope_nobody;
  private TagHandlerPool _jspx_tagPool_iman_mved_readonly_name_minLength_maxLength_ignoreCase_enforceUnique_nobody;
  private TagHandlerPool _jspx_tagPool_c_set_var;
  private TagHandlerPool _jspx_tagPool_x_out_select_nobody;
  private TagHandlerPool _jspx_tagPool_iman_mooMode_value_name_multi_nobody;
  /**
   * These class fields are filled lazily on first use through class$ and then reused, so each tag
   * class is resolved by name at most once per field unless two threads race on the first
   * assignment, which only repeats the lookup.
   */
  static Class class$com$novell$emframe$tags$iManStringTag;
  static Class class$org$apache$taglibs$standard$tag$el$core$OutTag;
  static Class class$org$apache$taglibs$standard$tag$el$core$IfTag;
  static Class class$org$apache$taglibs$standard$tag$common$xml$SetTag;
  static Class class$com$novell$emframe$tags$iManMvedTag;
  static Class class$org$apache$taglibs$standard$tag$el$core$SetTag;
  static Class class$org$apache$taglibs$standard$tag$el$xml$ExprTag;
  static Class class$com$novell$emframe$tags$iManMooModeTag;

  /**
   * Writes the InitialsDisplayName value with no escapeXml attribute set, unlike the hidden
   * Initials field below. Returns true when the page must stop rendering, and every caller passes
   * that straight up.
   */
  private boolean _jspx_meth_c_out_11(PageContext _jspx_page_context)
          throws Throwable {

    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_out_11 = (OutTag) _jspx_tagPool_c_out_value_nobody.get(class$org$apache$taglibs$standard$tag$el$core$OutTag == null
            ? (class$org$apache$taglibs$standard$tag$el$core$OutTag = class$("org.apache.taglibs.standard.tag.el.core.OutTag"))
            : class$org$apache$taglibs$standard$tag$el$core$OutTag);
    _jspx_th_c_out_11.setPageContext(_jspx_page_context);
    _jspx_th_c_out_11.setParent(null);
    _jspx_th_c_out_11.setValue("${InitialsDisplayName}");
    _jspx_th_c_out_11.doStartTag();
    // SKIP_PAGE means the rest of the page must not be evaluated; returning true here skips the
    // reuse below and makes the caller return at once.
    if (_jspx_th_c_out_11.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_11);
    return false;
  }

  /**
   * Emits a row break only for the pocket device type, so the label and the field that follow sit
   * on separate table rows on small screens instead of side by side.
   */
  private boolean _jspx_meth_c_if_14(PageContext _jspx_page_context)
          throws Throwable {

    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:if
    IfTag _jspx_th_c_if_14 = (IfTag) _jspx_tagPool_c_if_test.get(class$org$apache$taglibs$standard$tag$el$core$IfTag == null
            ? (class$org$apache$taglibs$standard$tag$el$core$IfTag = class$("org.apache.taglibs.standard.tag.el.core.IfTag"))
            : class$org$apache$taglibs$standard$tag$el$core$IfTag);
    _jspx_th_c_if_14.setPageContext(_jspx_page_context);
    _jspx_th_c_if_14.setParent(null);
    _jspx_th_c_if_14.setTest("${DEVICE_TYPE=='pocket'}");
    int _jspx_eval_c_if_14 = _jspx_th_c_if_14.doStartTag();
    // The body is written directly to the current writer; IfTag never asks for a buffered body
    // here, so there is no pushBody or popBody around the loop.
    if (_jspx_eval_c_if_14 != Tag.SKIP_BODY) {
      int evalDoAfterBody;
      do {
        out.write("</TR><TR>");
        evalDoAfterBody = _jspx_th_c_if_14.doAfterBody();
      } while (evalDoAfterBody == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
    }
    if (_jspx_th_c_if_14.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_14);
    return false;
  }

  /**
   * When the Initials attribute is writeable, writes a hidden field holding the current Initials
   * value and registers the Initials editor for change notification. If it is not writeable,
   * nothing is emitted and the editor is read-only.
   */
  private boolean _jspx_meth_c_if_15(PageContext _jspx_page_context)
          throws Throwable {

    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:if
    IfTag _jspx_th_c_if_15 = (IfTag) _jspx_tagPool_c_if_test.get(class$org$apache$taglibs$standard$tag$el$core$IfTag == null
            ? (class$org$apache$taglibs$standard$tag$el$core$IfTag = class$("org.apache.taglibs.standard.tag.el.core.IfTag"))
            : class$org$apache$taglibs$standard$tag$el$core$IfTag);
    _jspx_th_c_if_15.setPageContext(_jspx_page_context);
    _jspx_th_c_if_15.setParent(null);
    _jspx_th_c_if_15.setTest("${edasRights.target.Initials.writeable}");
    int _jspx_eval_c_if_15 = _jspx_th_c_if_15.doStartTag();
    if (_jspx_eval_c_if_15 != Tag.SKIP_BODY) {
      int evalDoAfterBody;
      do {
        out.write("\n            <INPUT type=\"hidden\" name=\"eDir$target$Initials\" value=\"");
        // A true result from the nested tag means SKIP_PAGE, so the outer tag is neither ended nor
        // returned to its pool.
        if (_jspx_meth_c_out_12(_jspx_th_c_if_15, _jspx_page_context)) {
          return true;
        }
        out.write("\" >\n            <SCRIPT>addToNotificationList('Initials', 'uih_mvStringEditor');</SCRIPT>\n         ");
        evalDoAfterBody = _jspx_th_c_if_15.doAfterBody();
      } while (evalDoAfterBody == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
    }
    if (_jspx_th_c_if_15.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_15);
    return false;
  }

  /**
   * The value is written with escapeXml set to true because it goes inside a quoted HTML
   * attribute; escaping keeps a quote or angle bracket in the Initials text from ending the value
   * early.
   */
  private boolean _jspx_meth_c_out_12(JspTag _jspx_th_c_if_15, PageContext _jspx_page_context)
          throws Throwable {

    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_out_12 = (OutTag) _jspx_tagPool_c_out_value_escapeXml_nobody.get(class$org$apache$taglibs$standard$tag$el$core$OutTag == null
            ? (class$org$apache$taglibs$standard$tag$el$core$OutTag = class$("org.apache.taglibs.standard.tag.el.core.OutTag"))
            : class$org$apache$taglibs$standard$tag$el$core$OutTag);
    _jspx_th_c_out_12.setPageContext(_jspx_page_context);
    _jspx_th_c_out_12.setParent((Tag) _jspx_th_c_if_15);
    _jspx_th_c_out_12.setValue("${eDir$target$Initials}");
    _jspx_th_c_out_12.setEscapeXml("true");
    _jspx_th_c_out_12.doStartTag();
    if (_jspx_th_c_out_12.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_out_value_escapeXml_nobody.reuse(_jspx_th_c_out_12);
    return false;
  }

  /**
   * Stores the Initials node set in request scope under MVStringEditor_xmlNodeSet, where later
   * tags on this page can read it; it must run before the editor that uses it, and a later x:set
   * with the same var replaces it.
   */
  private boolean _jspx_meth_x_set_3(PageContext _jspx_page_context)
          throws Throwable {

    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  x:set
    SetTag _jspx_th_x_set_3 = (SetTag) _jspx_tagPool_x_set_var_select_scope_nobody.get(class$org$apache$taglibs$standard$tag$common$xml$SetTag == null
            ? (class$org$apache$taglibs$standard$tag$common$xml$SetTag = class$("org.apache.taglibs.standard.tag.common.xml.SetTag"))
            : class$org$apache$taglibs$standard$tag$common$xml$SetTag);
    _jspx_th_x_set_3.setPageContext(_jspx_page_context);
    _jspx_th_x_set_3.setParent(null);
    _jspx_th_x_set_3.setVar("MVStringEditor_xmlNodeSet");
    _jspx_th_x_set_3.setSelect("$edasXml/edas/Initials");
    _jspx_th_x_set_3.setScope("request");
    _jspx_th_x_set_3.doStartTag();
    if (_jspx_th_x_set_3.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_x_set_var_select_scope_nobody.reuse(_jspx_th_x_set_3);
    return false;
  }

  /**
   * Multi-valued editor for Initials: each value must be 1 to 8 characters, and values are unique
   * when compared without regard to case, so "ab" and "AB" count as duplicates. The field becomes
   * read-only exactly when the Initials write right is false.
   */
  private boolean _jspx_meth_iman_mved_3(PageContext _jspx_page_context)
          throws Throwable {

    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  iman:mved
    iManMvedTag _jspx_th_iman_mved_3 = (iManMvedTag) _jspx_tagPool_iman_mved_readonly_name_minLength_maxLength_ignoreCase_enforceUnique_nobody.get(class$com$novell$emframe$tags$iManMvedTag == null
            ? (class$com$novell$emframe$tags$iManMvedTag = class$("com.novell.emframe.tags.iManMvedTag"))
            : class$com$novell$emframe$tags$iManMvedTag);
    _jspx_th_iman_mved_3.setPageContext(_jspx_page_context);
    _jspx_th_iman_mved_3.setParent(null);
    _jspx_th_iman_mved_3.setMaxLength("8");
    _jspx_th_iman_mved_3.setReadonly("${!edasRights.target.Initials.writeable}");
    _jspx_th_iman_mved_3.setEnforceUnique("true");
    _jspx_th_iman_mved_3.setIgnoreCase("true");
    _jspx_th_iman_mved_3.setMinLength("1");
    _jspx_th_iman_mved_3.setName("_Initials");
    _jspx_th_iman_mved_3.doStartTag();
    if (_jspx_th_iman_mved_3.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_mved_readonly_name_minLength_maxLength_ignoreCase_enforceUnique_nobody.reuse(_jspx_th_iman_mved_3);
    return false;
  }

  /**
   * Captures the mode attribute of the Initials node into the page variable mode by buffering the
   * body output; the text is stored in the variable and not written to the page.
   */
  private boolean _jspx_meth_c_set_4(PageContext _jspx_page_context)
          throws Throwable {

    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_4 = (org.apache.taglibs.standard.tag.el.core.SetTag) _jspx_tagPool_c_set_var.get(class$org$apache$taglibs$standard$tag$el$core$SetTag == null
            ? (class$org$apache$taglibs$standard$tag$el$core$SetTag = class$("org.apache.taglibs.standard.tag.el.core.SetTag"))
            : class$org$apache$taglibs$standard$tag$el$core$SetTag);
    _jspx_th_c_set_4.setPageContext(_jspx_page_context);
    _jspx_th_c_set_4.setParent(null);
    _jspx_th_c_set_4.setVar("mode");
    int _jspx_eval_c_set_4 = _jspx_th_c_set_4.doStartTag();
    if (_jspx_eval_c_set_4 != Tag.SKIP_BODY) {
      // A buffered body needs a pushed BodyContent; EVAL_BODY_INCLUDE writes through directly, so
      // the push and the matching pop below are done only in the other case, keeping the writer
      // stack balanced.
      if (_jspx_eval_c_set_4 != Tag.EVAL_BODY_INCLUDE) {
        _jspx_th_c_set_4.setBodyContent((BodyContent) _jspx_page_context.pushBody());
        _jspx_th_c_set_4.doInitBody();
      }
      int evalDoAfterBody;
      do {
        if (_jspx_meth_x_out_5(_jspx_th_c_set_4, _jspx_page_context)) {
          return true;
        }
        evalDoAfterBody = _jspx_th_c_set_4.doAfterBody();
      } while (evalDoAfterBody == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
      if (_jspx_eval_c_set_4 != Tag.EVAL_BODY_INCLUDE) {
        // Restores the enclosing writer; without this pop, later output would go into the
        // discarded body buffer.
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
   * Writes the Initials mode attribute; because the parent c:set buffers its body, this output
   * becomes the value of mode. If the attribute is missing, mode receives whatever text the select
   * yields.
   */
  private boolean _jspx_meth_x_out_5(JspTag _jspx_th_c_set_4, PageContext _jspx_page_context)
          throws Throwable {

    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  x:out
    ExprTag _jspx_th_x_out_5 = (ExprTag) _jspx_tagPool_x_out_select_nobody.get(class$org$apache$taglibs$standard$tag$el$xml$ExprTag == null
            ? (class$org$apache$taglibs$standard$tag$el$xml$ExprTag = class$("org.apache.taglibs.standard.tag.el.xml.ExprTag"))
            : class$org$apache$taglibs$standard$tag$el$xml$ExprTag);
    _jspx_th_x_out_5.setPageContext(_jspx_page_context);
    _jspx_th_x_out_5.setParent((Tag) _jspx_th_c_set_4);
    _jspx_th_x_out_5.setSelect("$edasXml/edas/Initials/@mode");
    _jspx_th_x_out_5.doStartTag();
    if (_jspx_th_x_out_5.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_x_out_select_nobody.reuse(_jspx_th_x_out_5);
    return false;
  }

  /**
   * Renders the mode control named _Initials_mode from the mode variable set earlier, so c:set
   * must run before this tag. multi is true because Initials can hold several values.
   */
  private boolean _jspx_meth_iman_mooMode_4(PageContext _jspx_page_context)
          throws Throwable {

    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  iman:mooMode
    iManMooModeTag _jspx_th_iman_mooMode_4 = (iManMooModeTag) _jspx_tagPool_iman_mooMode_value_name_multi_nobody.get(class$com$novell$emframe$tags$iManMooModeTag == null
            ? (class$com$novell$emframe$tags$iManMooModeTag = class$("com.novell.emframe.tags.iManMooModeTag"))
            : class$com$novell$emframe$tags$iManMooModeTag);
    _jspx_th_iman_mooMode_4.setPageContext(_jspx_page_context);
    _jspx_th_iman_mooMode_4.setParent(null);
    _jspx_th_iman_mooMode_4.setName("_Initials_mode");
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
   * Renders the Other Name row only when taskIsMoo is not the string 'true'. Any other value,
   * including an unset one, shows the row.
   */
  private boolean _jspx_meth_c_if_16(PageContext _jspx_page_context)
          throws Throwable {

    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:if
    IfTag _jspx_th_c_if_16 = (IfTag) _jspx_tagPool_c_if_test.get(class$org$apache$taglibs$standard$tag$el$core$IfTag == null
            ? (class$org$apache$taglibs$standard$tag$el$core$IfTag = class$("org.apache.taglibs.standard.tag.el.core.IfTag"))
            : class$org$apache$taglibs$standard$tag$el$core$IfTag);
    _jspx_th_c_if_16.setPageContext(_jspx_page_context);
    _jspx_th_c_if_16.setParent(null);
    _jspx_th_c_if_16.setTest("${taskIsMoo!='true'}");
    int _jspx_eval_c_if_16 = _jspx_th_c_if_16.doStartTag();
    if (_jspx_eval_c_if_16 != Tag.SKIP_BODY) {
      int evalDoAfterBody;
      do {
        out.write("\n      <TR>\n         <TD align=left colspan=2>\n            ");
        if (_jspx_meth_iman_string_4(_jspx_th_c_if_16, _jspx_page_context)) {
          return true;
        }
        // The pocket check between the label cell and the field cell moves the field onto its own
        // row on pocket devices.
        out.write(":&nbsp;&nbsp;\n         </TD>\n         ");
        if (_jspx_meth_c_if_17(_jspx_th_c_if_16, _jspx_page_context)) {
          return true;
        }
        out.write("\n         <TD>\n            <INPUT name=\"otherName\" type=\"hidden\" value=\"");
        if (_jspx_meth_c_out_13(_jspx_th_c_if_16, _jspx_page_context)) {
          return true;
        }
        out.write("\">\n            ");
        if (_jspx_meth_iman_mved_4(_jspx_th_c_if_16, _jspx_page_context)) {
          return true;
        }
        // The trailing 9-pixel row spaces this row from the next one and is emitted only together
        // with the row itself.
        out.write("\n         </TD>\n      </TR>\n   <TR><TD height=9></TD></TR>\n   ");
        evalDoAfterBody = _jspx_th_c_if_16.doAfterBody();
      } while (evalDoAfterBody == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
    }
    if (_jspx_th_c_if_16.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_16);
    return false;
  }

  /**
   * Writes the localized label for the OtherName key; the nested-tag parent is the enclosing c:if.
   */
  private boolean _jspx_meth_iman_string_4(JspTag _jspx_th_c_if_16, PageContext _jspx_page_context)
          throws Throwable {

    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  iman:string
    iManStringTag _jspx_th_iman_string_4 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(class$com$novell$emframe$tags$iManStringTag == null
            ? (class$com$novell$emframe$tags$iManStringTag = class$("com.novell.emframe.tags.iManStringTag"))
            : class$com$novell$emframe$tags$iManStringTag);
    _jspx_th_iman_string_4.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_4.setParent((Tag) _jspx_th_c_if_16);
    _jspx_th_iman_string_4.setKey("OtherName");
    _jspx_th_iman_string_4.doStartTag();
    if (_jspx_th_iman_string_4.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_4);
    return false;
  }

  private boolean _jspx_meth_c_if_17(JspTag _jspx_th_c_if_16, PageContext _jspx_page_context)
          throws Throwable {

    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:if
    IfTag _jspx_th_c_if_17 = (IfTag) _jspx_tagPool_c_if_test.get(class$org$apache$taglibs$standard$tag$el$core$IfTag == null
            ? (class$org$apache$taglibs$standard$tag$el$core$IfTag = class$("org.apache.taglibs.standard.tag.el.core.IfTag"))
            : class$org$apache$taglibs$standard$tag$el$core$IfTag);
    _jspx_th_c_if_17.setPageContext(_jspx_page_context);
    _jspx_th_c_if_17.setParent((Tag) _jspx_th_c_if_16);
    _jspx_th_c_if_17.setTest("${DEVICE_TYPE=='pocket'}");
    int _jspx_eval_c_if_17 = _jspx_th_c_if_17.doStartTag();
    if (_jspx_eval_c_if_17 != Tag.SKIP_BODY) {
      int evalDoAfterBody;
      do {
        out.write("</TR><TR>");
        evalDoAfterBody = _jspx_th_c_if_17.doAfterBody();
      } while (evalDoAfterBody == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
    }
    if (_jspx_th_c_if_17.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_17);
    return false;
  }

  /**
   * Writes otherName into a quoted hidden attribute without setting escapeXml, unlike the Initials
   * hidden field.
   */
  private boolean _jspx_meth_c_out_13(JspTag _jspx_th_c_if_16, PageContext _jspx_page_context)
          throws Throwable {

    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_out_13 = (OutTag) _jspx_tagPool_c_out_value_nobody.get(class$org$apache$taglibs$standard$tag$el$core$OutTag == null
            ? (class$org$apache$taglibs$standard$tag$el$core$OutTag = class$("org.apache.taglibs.standard.tag.el.core.OutTag"))
            : class$org$apache$taglibs$standard$tag$el$core$OutTag);
    _jspx_th_c_out_13.setPageContext(_jspx_page_context);
    _jspx_th_c_out_13.setParent((Tag) _jspx_th_c_if_16);
    _jspx_th_c_out_13.setValue("${otherName}");
    _jspx_th_c_out_13.doStartTag();
    if (_jspx_th_c_out_13.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_13);
    return false;
  }

  /**
   * Multi-valued editor for Other Name: each value is 1 to 64 characters, and case-insensitive
   * duplicates are rejected. It is read-only when otherNameRights is 'R' or 'NONE', and editable
   * for any other value, including an unset one.
   */
  private boolean _jspx_meth_iman_mved_4(JspTag _jspx_th_c_if_16, PageContext _jspx_page_context)
          throws Throwable {

    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  iman:mved
    iManMvedTag _jspx_th_iman_mved_4 = (iManMvedTag) _jspx_tagPool_iman_mved_readonly_name_minLength_maxLength_ignoreCase_enforceUnique_nobody.get(class$com$novell$emframe$tags$iManMvedTag == null
            ? (class$com$novell$emframe$tags$iManMvedTag = class$("com.novell.emframe.tags.iManMvedTag"))
            : class$com$novell$emframe$tags$iManMvedTag);
    _jspx_th_iman_mved_4.setPageContext(_jspx_page_context);
    _jspx_th_iman_mved_4.setParent((Tag) _jspx_th_c_if_16);
    _jspx_th_iman_mved_4.setName("_OtherName");
    _jspx_th_iman_mved_4.setMaxLength("64");
    _jspx_th_iman_mved_4.setReadonly("${otherNameRights=='R' || otherNameRights=='NONE'}");
    _jspx_th_iman_mved_4.setEnforceUnique("true");
    _jspx_th_iman_mved_4.setIgnoreCase("true");
    _jspx_th_iman_mved_4.setMinLength("1");
    _jspx_th_iman_mved_4.doStartTag();
    if (_jspx_th_iman_mved_4.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_mved_readonly_name_minLength_maxLength_ignoreCase_enforceUnique_nobody.reuse(_jspx_th_iman_mved_4);
    return false;
  }

}
