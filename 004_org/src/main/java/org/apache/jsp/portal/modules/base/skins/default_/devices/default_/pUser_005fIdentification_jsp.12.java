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
import org.apache.taglibs.standard.tag.el.core.IfTag;
import org.apache.taglibs.standard.tag.el.core.OutTag;
import org.apache.taglibs.standard.tag.el.xml.ExprTag;

/**
 * JSP-generated servlet for the user identification page. These helper methods
 * render the Description field: the tag setup, the conditional output and the
 * class lookup used to resolve tag types.
 */
public final class pUser_005fIdentification_jsp extends HttpJspBase implements JspSourceDependent {

    // Tag handler pools
    private TagHandlerPool _jspx_tagPool_c_out_value_nobody;
    private TagHandlerPool _jspx_tagPool_c_if_test;
    private TagHandlerPool _jspx_tagPool_c_out_value_escapeXml_nobody;
    private TagHandlerPool _jspx_tagPool_c_set_var;
    private TagHandlerPool _jspx_tagPool_x_out_select_nobody;
    private TagHandlerPool _jspx_tagPool_iman_mooMode_value_name_multi_nobody;
    private TagHandlerPool _jspx_tagPool_iman_mved_size_readonly_name_mode_minLength_maxLength_ignoreCase_enforceUnique_biggerBox_nobody;

    // Supporting methods
    // Resolves a tag handler class by name; failures surface as NoClassDefFoundError
    static Class class$(String paramString) {
        // Wraps ClassNotFoundException in NoClassDefFoundError and keeps it as the cause, so a
        // missing tag class fails as an unchecked error.
        try {
            return Class.forName(paramString); } catch (ClassNotFoundException e) {throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }

    // Lazily resolved tag handler classes
    static Class class$org$apache$taglibs$standard$tag$el$core$OutTag;
    static Class class$org$apache$taglibs$standard$tag$el$core$IfTag;
    static Class class$com$novell$emframe$tags$iManMvedTag;
    static Class class$org$apache$taglibs$standard$tag$el$core$SetTag;
    static Class class$org$apache$taglibs$standard$tag$el$xml$ExprTag;
    static Class class$com$novell$emframe$tags$iManMooModeTag;


  private boolean _jspx_meth_iman_mved_11(PageContext _jspx_page_context)
          throws Throwable{
    PageContext pageContext = _jspx_page_context;
    // The writer is fetched but not used, since this tag writes its own output.
    _jspx_page_context.getOut();
    // iman:mved
    iManMvedTag _jspx_th_iman_mved_11 = (iManMvedTag)_jspx_tagPool_iman_mved_size_readonly_name_mode_minLength_maxLength_ignoreCase_enforceUnique_biggerBox_nobody.get(class$com$novell$emframe$tags$iManMvedTag == null ? (class$com$novell$emframe$tags$iManMvedTag = class$("com.novell.emframe.tags.iManMvedTag")) : class$com$novell$emframe$tags$iManMvedTag);
    _jspx_th_iman_mved_11.setPageContext(_jspx_page_context);
    _jspx_th_iman_mved_11.setParent(null);
    _jspx_th_iman_mved_11.setMode("mvsel");
    // Entries are limited to 1 to 1024 characters and must be unique, compared without case, so
    // "abc" and "ABC" count as duplicates.
    _jspx_th_iman_mved_11.setMaxLength("1024");
    // Read-only is the negation of the same writeable flag that the c:if tags test, so the editor
    // is locked exactly when the hidden input and the script handlers are left out.
    _jspx_th_iman_mved_11.setReadonly("${!edasRights.target.Description.writeable}");
    _jspx_th_iman_mved_11.setEnforceUnique("true");
    _jspx_th_iman_mved_11.setIgnoreCase("true");
    _jspx_th_iman_mved_11.setMinLength("1");
    _jspx_th_iman_mved_11.setName("_Description");
    _jspx_th_iman_mved_11.setBiggerBox("true");
    _jspx_th_iman_mved_11.setSize("4");
    _jspx_th_iman_mved_11.doStartTag();
    // Every helper returns true exactly when its tag ends with SKIP_PAGE, so the caller can stop
    // rendering; only a false return puts the handler back in its pool.
    if (_jspx_th_iman_mved_11.doEndTag() == Tag.SKIP_PAGE) return true;
    // A handler goes back to the pool that matches its attribute set, the same pool it came from;
    // putting it in another pool would mix handlers set up with different attributes.
    _jspx_tagPool_iman_mved_size_readonly_name_mode_minLength_maxLength_ignoreCase_enforceUnique_biggerBox_nobody.reuse(_jspx_th_iman_mved_11);
    return false;
  }

  private boolean _jspx_meth_c_set_12(PageContext _jspx_page_context)
          throws Throwable{
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    // c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_12 = (org.apache.taglibs.standard.tag.el.core.SetTag)_jspx_tagPool_c_set_var.get(class$org$apache$taglibs$standard$tag$el$core$SetTag == null ? (class$org$apache$taglibs$standard$tag$el$core$SetTag = class$("org.apache.taglibs.standard.tag.el.core.SetTag")) : class$org$apache$taglibs$standard$tag$el$core$SetTag);
    _jspx_th_c_set_12.setPageContext(_jspx_page_context);
    _jspx_th_c_set_12.setParent(null);
    _jspx_th_c_set_12.setVar("mode");
    int _jspx_eval_c_set_12 = _jspx_th_c_set_12.doStartTag();
    // A body result other than SKIP_BODY means the nested x:out runs; its output becomes the value
    // stored in the page variable "mode", which the mooMode tags later read through "${mode}".
    if (_jspx_eval_c_set_12 != Tag.SKIP_BODY) {
      if (_jspx_eval_c_set_12 != Tag.EVAL_BODY_INCLUDE) {
        // For EVAL_BODY_BUFFERED the body is written into a pushed BodyContent so it is captured
        // for the variable instead of going to the page; every pushBody here must be matched by
        // the popBody below.
        _jspx_th_c_set_12.setBodyContent((BodyContent) _jspx_page_context.pushBody());
        _jspx_th_c_set_12.doInitBody();
      }
      do {
        // A true return means a nested tag asked to skip the rest of the page, so this method
        // returns at once; the buffered body is not popped and the handler is not returned to its
        // pool on that path.
        if (_jspx_meth_x_out_12(_jspx_th_c_set_12, _jspx_page_context))
          return true;
        int evalDoAfterBody = _jspx_th_c_set_12.doAfterBody();
        // Any result other than EVAL_BODY_AGAIN ends the loop, so the body normally runs once.
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      // Pop only when a buffer was pushed; with EVAL_BODY_INCLUDE nothing was pushed and popping
      // would unbalance the writer stack.
      if (_jspx_eval_c_set_12 != Tag.EVAL_BODY_INCLUDE)
        out = _jspx_page_context.popBody();
    }
    if (_jspx_th_c_set_12.doEndTag() == Tag.SKIP_PAGE) return true;
    _jspx_tagPool_c_set_var.reuse(_jspx_th_c_set_12);
    return false;
  }

  private boolean _jspx_meth_x_out_12(JspTag _jspx_th_c_set_12, PageContext _jspx_page_context)
          throws Throwable{
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    // x:out
    ExprTag _jspx_th_x_out_12 = (ExprTag)_jspx_tagPool_x_out_select_nobody.get(class$org$apache$taglibs$standard$tag$el$xml$ExprTag == null ? (class$org$apache$taglibs$standard$tag$el$xml$ExprTag = class$("org.apache.taglibs.standard.tag.el.xml.ExprTag")) : class$org$apache$taglibs$standard$tag$el$xml$ExprTag);
    _jspx_th_x_out_12.setPageContext(_jspx_page_context);
    // The parent is the enclosing c:set, so this output lands in that tag's body and not directly
    // on the page.
    _jspx_th_x_out_12.setParent((Tag) _jspx_th_c_set_12);
    // Reads the mode attribute of the Description element; the same select appears in
    // _jspx_meth_x_out_14 for the second c:set.
    _jspx_th_x_out_12.setSelect("$edasXml/edas/Description/@mode");
    _jspx_th_x_out_12.doStartTag();
    if (_jspx_th_x_out_12.doEndTag() == Tag.SKIP_PAGE) return true;
    _jspx_tagPool_x_out_select_nobody.reuse(_jspx_th_x_out_12);
    return false;
  }

  private boolean _jspx_meth_iman_mooMode_11(PageContext _jspx_page_context)
          throws Throwable{
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    // iman:mooMode
    iManMooModeTag _jspx_th_iman_mooMode_11 = (iManMooModeTag)_jspx_tagPool_iman_mooMode_value_name_multi_nobody.get(class$com$novell$emframe$tags$iManMooModeTag == null ? (class$com$novell$emframe$tags$iManMooModeTag = class$("com.novell.emframe.tags.iManMooModeTag")) : class$com$novell$emframe$tags$iManMooModeTag);
    _jspx_th_iman_mooMode_11.setPageContext(_jspx_page_context);
    _jspx_th_iman_mooMode_11.setParent(null);
    _jspx_th_iman_mooMode_11.setName("_Description_mode");
    // "${mode}" resolves to the variable that c:set filled, so the matching c:set must run before
    // this tag.
    _jspx_th_iman_mooMode_11.setValue("${mode}");
    _jspx_th_iman_mooMode_11.setMulti("true");
    _jspx_th_iman_mooMode_11.doStartTag();
    if (_jspx_th_iman_mooMode_11.doEndTag() == Tag.SKIP_PAGE) return true;
    _jspx_tagPool_iman_mooMode_value_name_multi_nobody.reuse(_jspx_th_iman_mooMode_11);
    return false;
  }

  private boolean _jspx_meth_c_out_28(PageContext _jspx_page_context)
          throws Throwable{
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    // c:out
    OutTag _jspx_th_c_out_28 = (OutTag)_jspx_tagPool_c_out_value_nobody.get(class$org$apache$taglibs$standard$tag$el$core$OutTag == null ? (class$org$apache$taglibs$standard$tag$el$core$OutTag = class$("org.apache.taglibs.standard.tag.el.core.OutTag")) : class$org$apache$taglibs$standard$tag$el$core$OutTag);
    _jspx_th_c_out_28.setPageContext(_jspx_page_context);
    _jspx_th_c_out_28.setParent(null);
    // Written without escapeXml set, unlike the hidden-input value, so the display name uses the
    // tag's default escaping.
    _jspx_th_c_out_28.setValue("${DescriptionDisplayName}");
    _jspx_th_c_out_28.doStartTag();
    if (_jspx_th_c_out_28.doEndTag() == Tag.SKIP_PAGE) return true;
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_28);
    return false;
  }

  private boolean _jspx_meth_c_if_32(PageContext _jspx_page_context)
          throws Throwable{
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    // c:if
    IfTag _jspx_th_c_if_32 = (IfTag)_jspx_tagPool_c_if_test.get(class$org$apache$taglibs$standard$tag$el$core$IfTag == null ? (class$org$apache$taglibs$standard$tag$el$core$IfTag = class$("org.apache.taglibs.standard.tag.el.core.IfTag")) : class$org$apache$taglibs$standard$tag$el$core$IfTag);
    _jspx_th_c_if_32.setPageContext(_jspx_page_context);
    _jspx_th_c_if_32.setParent(null);
    _jspx_th_c_if_32.setTest("${edasRights.target.Description.writeable}");
    int _jspx_eval_c_if_32 = _jspx_th_c_if_32.doStartTag();
    if (_jspx_eval_c_if_32 != Tag.SKIP_BODY) {
      do {
        // Emitted only when Description is writeable; the hidden input carries the current value
        // under the name eDir$target$Description.
        out.write("\n               <INPUT type=\"hidden\" name=\"eDir$target$Description\" value=\"");
        // The value is written inside a double-quoted HTML attribute, which is why the nested
        // c:out escapes XML; without escaping, a quote in the value would end the attribute early.
        if (_jspx_meth_c_out_29(_jspx_th_c_if_32, _jspx_page_context))
          return true;
        out.write("\">\n            ");
        int evalDoAfterBody = _jspx_th_c_if_32.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_32.doEndTag() == Tag.SKIP_PAGE) return true;
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_32);
    return false;
  }

  private boolean _jspx_meth_c_out_29(JspTag _jspx_th_c_if_32, PageContext _jspx_page_context)
          throws Throwable{
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    // c:out
    OutTag _jspx_th_c_out_29 = (OutTag)_jspx_tagPool_c_out_value_escapeXml_nobody.get(class$org$apache$taglibs$standard$tag$el$core$OutTag == null ? (class$org$apache$taglibs$standard$tag$el$core$OutTag = class$("org.apache.taglibs.standard.tag.el.core.OutTag")) : class$org$apache$taglibs$standard$tag$el$core$OutTag);
    _jspx_th_c_out_29.setPageContext(_jspx_page_context);
    _jspx_th_c_out_29.setParent((Tag) _jspx_th_c_if_32);
    _jspx_th_c_out_29.setValue("${eDir$target$Description}");
    // With escapeXml set, characters such as < > & " ' come out as entities, e.g. a"b is written
    // as a&#034;b.
    _jspx_th_c_out_29.setEscapeXml("true");
    _jspx_th_c_out_29.doStartTag();
    if (_jspx_th_c_out_29.doEndTag() == Tag.SKIP_PAGE) return true;
    _jspx_tagPool_c_out_value_escapeXml_nobody.reuse(_jspx_th_c_out_29);
    return false;
  }

  private boolean _jspx_meth_c_if_33(PageContext _jspx_page_context)
          throws Throwable{
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    // c:if
    IfTag _jspx_th_c_if_33 = (IfTag)_jspx_tagPool_c_if_test.get(class$org$apache$taglibs$standard$tag$el$core$IfTag == null ? (class$org$apache$taglibs$standard$tag$el$core$IfTag = class$("org.apache.taglibs.standard.tag.el.core.IfTag")) : class$org$apache$taglibs$standard$tag$el$core$IfTag);
    _jspx_th_c_if_33.setPageContext(_jspx_page_context);
    _jspx_th_c_if_33.setParent(null);
    // Inverse of the writeable test: writes the DISABLED attribute into the surrounding element
    // when the field is not writeable.
    _jspx_th_c_if_33.setTest("${!edasRights.target.Description.writeable}");
    int _jspx_eval_c_if_33 = _jspx_th_c_if_33.doStartTag();
    if (_jspx_eval_c_if_33 != Tag.SKIP_BODY) {
      do {
        out.write("DISABLED");
        int evalDoAfterBody = _jspx_th_c_if_33.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_33.doEndTag() == Tag.SKIP_PAGE) return true;
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_33);
    return false;
  }

  private boolean _jspx_meth_x_out_13(PageContext _jspx_page_context)
          throws Throwable{
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    // x:out
    ExprTag _jspx_th_x_out_13 = (ExprTag)_jspx_tagPool_x_out_select_nobody.get(class$org$apache$taglibs$standard$tag$el$xml$ExprTag == null ? (class$org$apache$taglibs$standard$tag$el$xml$ExprTag = class$("org.apache.taglibs.standard.tag.el.xml.ExprTag")) : class$org$apache$taglibs$standard$tag$el$xml$ExprTag);
    _jspx_th_x_out_13.setPageContext(_jspx_page_context);
    _jspx_th_x_out_13.setParent(null);
    // Selects the value children of Description, not the mode attribute that the c:set bodies
    // read.
    _jspx_th_x_out_13.setSelect("$edasXml/edas/Description/value");
    _jspx_th_x_out_13.doStartTag();
    if (_jspx_th_x_out_13.doEndTag() == Tag.SKIP_PAGE) return true;
    _jspx_tagPool_x_out_select_nobody.reuse(_jspx_th_x_out_13);
    return false;
  }

  private boolean _jspx_meth_c_set_13(PageContext _jspx_page_context)
          throws Throwable{
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    // c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_13 = (org.apache.taglibs.standard.tag.el.core.SetTag)_jspx_tagPool_c_set_var.get(class$org$apache$taglibs$standard$tag$el$core$SetTag == null ? (class$org$apache$taglibs$standard$tag$el$core$SetTag = class$("org.apache.taglibs.standard.tag.el.core.SetTag")) : class$org$apache$taglibs$standard$tag$el$core$SetTag);
    _jspx_th_c_set_13.setPageContext(_jspx_page_context);
    _jspx_th_c_set_13.setParent(null);
    _jspx_th_c_set_13.setVar("mode");
    int _jspx_eval_c_set_13 = _jspx_th_c_set_13.doStartTag();
    if (_jspx_eval_c_set_13 != Tag.SKIP_BODY) {
      if (_jspx_eval_c_set_13 != Tag.EVAL_BODY_INCLUDE) {
        _jspx_th_c_set_13.setBodyContent((BodyContent) _jspx_page_context.pushBody());
        _jspx_th_c_set_13.doInitBody();
      }
      do {
        if (_jspx_meth_x_out_14(_jspx_th_c_set_13, _jspx_page_context))
          return true;
        int evalDoAfterBody = _jspx_th_c_set_13.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_c_set_13 != Tag.EVAL_BODY_INCLUDE)
        out = _jspx_page_context.popBody();
    }
    if (_jspx_th_c_set_13.doEndTag() == Tag.SKIP_PAGE) return true;
    _jspx_tagPool_c_set_var.reuse(_jspx_th_c_set_13);
    return false;
  }

  private boolean _jspx_meth_x_out_14(JspTag _jspx_th_c_set_13, PageContext _jspx_page_context)
          throws Throwable{
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    // x:out
    ExprTag _jspx_th_x_out_14 = (ExprTag)_jspx_tagPool_x_out_select_nobody.get(class$org$apache$taglibs$standard$tag$el$xml$ExprTag == null ? (class$org$apache$taglibs$standard$tag$el$xml$ExprTag = class$("org.apache.taglibs.standard.tag.el.xml.ExprTag")) : class$org$apache$taglibs$standard$tag$el$xml$ExprTag);
    _jspx_th_x_out_14.setPageContext(_jspx_page_context);
    _jspx_th_x_out_14.setParent((Tag) _jspx_th_c_set_13);
    _jspx_th_x_out_14.setSelect("$edasXml/edas/Description/@mode");
    _jspx_th_x_out_14.doStartTag();
    if (_jspx_th_x_out_14.doEndTag() == Tag.SKIP_PAGE) return true;
    _jspx_tagPool_x_out_select_nobody.reuse(_jspx_th_x_out_14);
    return false;
  }

  private boolean _jspx_meth_iman_mooMode_12(PageContext _jspx_page_context)
          throws Throwable{
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    // iman:mooMode
    iManMooModeTag _jspx_th_iman_mooMode_12 = (iManMooModeTag)_jspx_tagPool_iman_mooMode_value_name_multi_nobody.get(class$com$novell$emframe$tags$iManMooModeTag == null ? (class$com$novell$emframe$tags$iManMooModeTag = class$("com.novell.emframe.tags.iManMooModeTag")) : class$com$novell$emframe$tags$iManMooModeTag);
    _jspx_th_iman_mooMode_12.setPageContext(_jspx_page_context);
    _jspx_th_iman_mooMode_12.setParent(null);
    _jspx_th_iman_mooMode_12.setName("_Description_mode");
    _jspx_th_iman_mooMode_12.setValue("${mode}");
    _jspx_th_iman_mooMode_12.setMulti("true");
    _jspx_th_iman_mooMode_12.doStartTag();
    if (_jspx_th_iman_mooMode_12.doEndTag() == Tag.SKIP_PAGE) return true;
    _jspx_tagPool_iman_mooMode_value_name_multi_nobody.reuse(_jspx_th_iman_mooMode_12);
    return false;
  }

  private boolean _jspx_meth_c_if_34(PageContext _jspx_page_context)
          throws Throwable{
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    // c:if
    IfTag _jspx_th_c_if_34 = (IfTag)_jspx_tagPool_c_if_test.get(class$org$apache$taglibs$standard$tag$el$core$IfTag == null ? (class$org$apache$taglibs$standard$tag$el$core$IfTag = class$("org.apache.taglibs.standard.tag.el.core.IfTag")) : class$org$apache$taglibs$standard$tag$el$core$IfTag);
    _jspx_th_c_if_34.setPageContext(_jspx_page_context);
    _jspx_th_c_if_34.setParent(null);
    _jspx_th_c_if_34.setTest("${edasRights.target.Description.writeable}");
    int _jspx_eval_c_if_34 = _jspx_th_c_if_34.doStartTag();
    if (_jspx_eval_c_if_34 != Tag.SKIP_BODY) {
      do {
        // Registers the Description field for change notification and action handling only when it
        // is writeable, so read-only fields get no handlers.
        out.write("\n            addToNotificationList('Description', 'uih_textfield');\n            addActionHandler('Description', 'uiah_textfield');\n         ");
        int evalDoAfterBody = _jspx_th_c_if_34.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_34.doEndTag() == Tag.SKIP_PAGE) return true;
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_34);
    return false;
  }
}
