package org.apache.jsp.portal.modules.base.skins.default_.devices.default_;

import com.novell.emframe.tags.iManOSTag;
import com.novell.emframe.tags.iManStringTag;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.taglibs.standard.tag.common.core.ChooseTag;
import org.apache.taglibs.standard.tag.el.core.IfTag;
import org.apache.taglibs.standard.tag.el.core.OutTag;
import org.apache.taglibs.standard.tag.el.core.WhenTag;

/*
 * JSP-generated servlet for the dynamic group filter page.
 */
public final class DGFilterPage_jsp extends HttpJspBase implements JspSourceDependent {

  // Pooled tag handlers.
  private TagHandlerPool _jspx_tagPool_iman_string_key_nobody;        // iManStringTag
  private TagHandlerPool _jspx_tagPool_c_out_value_nobody;            // OutTag
  private TagHandlerPool _jspx_tagPool_c_if_test;                     // IfTag
  private TagHandlerPool _jspx_tagPool_iman_os_typeFilter_multiSelect_history_control_nobody; // iManOSTag
  private TagHandlerPool _jspx_tagPool_c_choose;                      // ChooseTag
  private TagHandlerPool _jspx_tagPool_c_when_test;                   // WhenTag

  // Tag handler classes, resolved through class$ on first use.
  static Class class$com$novell$emframe$tags$iManStringTag;
  static Class class$org$apache$taglibs$standard$tag$el$core$OutTag;
  static Class class$org$apache$taglibs$standard$tag$el$core$IfTag;
  static Class class$com$novell$emframe$tags$iManOSTag;
  static Class class$org$apache$taglibs$standard$tag$common$core$ChooseTag;
  static Class class$org$apache$taglibs$standard$tag$el$core$WhenTag;

  // <c:out value="${basednParam}" />
  private boolean _jspx_meth_c_out_8(PageContext context) throws Throwable {
    PageContext pageContext = context;
    JspWriter out = context.getOut();
    //  c:out
    OutTag _jspx_th_c_out_8 = (OutTag) _jspx_tagPool_c_out_value_nobody
        .get(class$org$apache$taglibs$standard$tag$el$core$OutTag == null
            ? (class$org$apache$taglibs$standard$tag$el$core$OutTag = class$("org.apache.taglibs.standard.tag.el.core.OutTag"))
            : class$org$apache$taglibs$standard$tag$el$core$OutTag);
    _jspx_th_c_out_8.setPageContext(context);
    _jspx_th_c_out_8.setParent(null);
    _jspx_th_c_out_8.setValue("${basednParam}");
    int _jspx_eval_c_out_8 = _jspx_th_c_out_8.doStartTag();
    if (_jspx_th_c_out_8.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_8);
    return false;
  }

  // writes " disabled " when IsDynamicParam is 'false'
  private boolean _jspx_meth_c_if_6(PageContext context) throws Throwable {
    PageContext pageContext = context;
    JspWriter out = context.getOut();
    //  c:if
    IfTag _jspx_th_c_if_6 = (IfTag) _jspx_tagPool_c_if_test
        .get(class$org$apache$taglibs$standard$tag$el$core$IfTag == null
            ? (class$org$apache$taglibs$standard$tag$el$core$IfTag = class$("org.apache.taglibs.standard.tag.el.core.IfTag"))
            : class$org$apache$taglibs$standard$tag$el$core$IfTag);
    _jspx_th_c_if_6.setPageContext(context);
    _jspx_th_c_if_6.setParent(null);
    _jspx_th_c_if_6.setTest("${IsDynamicParam == 'false'}");
    int _jspx_eval_c_if_6 = _jspx_th_c_if_6.doStartTag();
    if (_jspx_eval_c_if_6 != Tag.SKIP_BODY) {
      do {
        out.write(" disabled ");
        int evalDoAfterBody = _jspx_th_c_if_6.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_6.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_6);
    return false;
  }

  // <c:out value="${basednParam}" />
  private boolean _jspx_meth_c_out_9(PageContext context) throws Throwable {
    PageContext pageContext = context;
    JspWriter out = context.getOut();
    //  c:out
    OutTag _jspx_th_c_out_9 = (OutTag) _jspx_tagPool_c_out_value_nobody
        .get(class$org$apache$taglibs$standard$tag$el$core$OutTag == null
            ? (class$org$apache$taglibs$standard$tag$el$core$OutTag = class$("org.apache.taglibs.standard.tag.el.core.OutTag"))
            : class$org$apache$taglibs$standard$tag$el$core$OutTag);
    _jspx_th_c_out_9.setPageContext(context);
    _jspx_th_c_out_9.setParent(null);
    _jspx_th_c_out_9.setValue("${basednParam}");
    int _jspx_eval_c_out_9 = _jspx_th_c_out_9.doStartTag();
    if (_jspx_th_c_out_9.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_9);
    return false;
  }

  // object selector for containers and the root, bound to basednControl2
  private boolean _jspx_meth_iman_os_0(PageContext context) throws Throwable {
    PageContext pageContext = context;
    JspWriter out = context.getOut();
    //  iman:os
    iManOSTag _jspx_th_iman_os_0 = (iManOSTag) _jspx_tagPool_iman_os_typeFilter_multiSelect_history_control_nobody
        .get(class$com$novell$emframe$tags$iManOSTag == null
            ? (class$com$novell$emframe$tags$iManOSTag = class$("com.novell.emframe.tags.iManOSTag"))
            : class$com$novell$emframe$tags$iManOSTag);
    _jspx_th_iman_os_0.setPageContext(context);
    _jspx_th_iman_os_0.setParent(null);
    _jspx_th_iman_os_0.setTypeFilter("[containers],[root]");
    _jspx_th_iman_os_0.setControl("basednControl2");
    _jspx_th_iman_os_0.setHistory("true");
    _jspx_th_iman_os_0.setMultiSelect("false");
    int _jspx_eval_iman_os_0 = _jspx_th_iman_os_0.doStartTag();
    if (_jspx_th_iman_os_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_os_typeFilter_multiSelect_history_control_nobody.reuse(_jspx_th_iman_os_0);
    return false;
  }

  // writes " disabled " when IsDynamicParam is 'false'
  private boolean _jspx_meth_c_if_7(PageContext context) throws Throwable {
    PageContext pageContext = context;
    JspWriter out = context.getOut();
    //  c:if
    IfTag _jspx_th_c_if_7 = (IfTag) _jspx_tagPool_c_if_test
        .get(class$org$apache$taglibs$standard$tag$el$core$IfTag == null
            ? (class$org$apache$taglibs$standard$tag$el$core$IfTag = class$("org.apache.taglibs.standard.tag.el.core.IfTag"))
            : class$org$apache$taglibs$standard$tag$el$core$IfTag);
    _jspx_th_c_if_7.setPageContext(context);
    _jspx_th_c_if_7.setParent(null);
    _jspx_th_c_if_7.setTest("${IsDynamicParam == 'false'}");
    int _jspx_eval_c_if_7 = _jspx_th_c_if_7.doStartTag();
    if (_jspx_eval_c_if_7 != Tag.SKIP_BODY) {
      do {
        out.write(" disabled ");
        int evalDoAfterBody = _jspx_th_c_if_7.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_7.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_7);
    return false;
  }

  // <iman:string key="DynamicGroup.ScopeLabel" />
  private boolean _jspx_meth_iman_string_8(PageContext context) throws Throwable {
    PageContext pageContext = context;
    JspWriter out = context.getOut();
    //  iman:string
    iManStringTag _jspx_th_iman_string_8 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody
        .get(class$com$novell$emframe$tags$iManStringTag == null
            ? (class$com$novell$emframe$tags$iManStringTag = class$("com.novell.emframe.tags.iManStringTag"))
            : class$com$novell$emframe$tags$iManStringTag);
    _jspx_th_iman_string_8.setPageContext(context);
    _jspx_th_iman_string_8.setParent(null);
    _jspx_th_iman_string_8.setKey("DynamicGroup.ScopeLabel");
    int _jspx_eval_iman_string_8 = _jspx_th_iman_string_8.doStartTag();
    if (_jspx_th_iman_string_8.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_8);
    return false;
  }

  // switch on ${scopeParam}
  private boolean _jspx_meth_c_choose_0(PageContext context) throws Throwable {
    PageContext pageContext = context;
    JspWriter out = context.getOut();
    //  c:choose
    ChooseTag _jspx_th_c_choose_0 = (ChooseTag) _jspx_tagPool_c_choose
        .get(class$org$apache$taglibs$standard$tag$common$core$ChooseTag == null
            ? (class$org$apache$taglibs$standard$tag$common$core$ChooseTag = class$("org.apache.taglibs.standard.tag.common.core.ChooseTag"))
            : class$org$apache$taglibs$standard$tag$common$core$ChooseTag);
    _jspx_th_c_choose_0.setPageContext(context);
    _jspx_th_c_choose_0.setParent(null);
    int _jspx_eval_c_choose_0 = _jspx_th_c_choose_0.doStartTag();
    if (_jspx_eval_c_choose_0 != Tag.SKIP_BODY) {
      do {
        out.write("\n\n\t\t\t\t\t\t\t\t");
        if (_jspx_meth_c_when_0(_jspx_th_c_choose_0, context))
          return true;
        out.write("\n\n\t\t\t\t\t\t\t\t");
        if (_jspx_meth_c_when_1(_jspx_th_c_choose_0, context))
          return true;
        out.write("\n\n\t\t\t\t\t\t\t\t");
        if (_jspx_meth_c_when_2(_jspx_th_c_choose_0, context))
          return true;
        out.write("\n\n\t\t\t\t\t\t\t\t");
        if (_jspx_meth_c_otherwise_0(_jspx_th_c_choose_0, context))
          return true;
        out.write("\n\n\t\t\t\t\t\t\t");
        int evalDoAfterBody = _jspx_th_c_choose_0.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_choose_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_choose.reuse(_jspx_th_c_choose_0);
    return false;
  }

  // <when test="${scopeParam == 'sub'}">
  private boolean _jspx_meth_c_when_0(JspTag _jspx_th_c_choose_0, PageContext context) throws Throwable {
    PageContext pageContext = context;
    JspWriter out = context.getOut();
    //  c:when
    WhenTag _jspx_th_c_when_0 = (WhenTag) _jspx_tagPool_c_when_test
        .get(class$org$apache$taglibs$standard$tag$el$core$WhenTag == null
            ? (class$org$apache$taglibs$standard$tag$el$core$WhenTag = class$("org.apache.taglibs.standard.tag.el.core.WhenTag"))
            : class$org$apache$taglibs$standard$tag$el$core$WhenTag);
    _jspx_th_c_when_0.setPageContext(context);
    _jspx_th_c_when_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_choose_0);
    _jspx_th_c_when_0.setTest("${scopeParam == 'sub'}");
    int _jspx_eval_c_when_0 = _jspx_th_c_when_0.doStartTag();
    if (_jspx_eval_c_when_0 != Tag.SKIP_BODY) {
      do {
        out.write("\n\n\t\t\t\t\t\t\t\t\t<option selected>");
        if (_jspx_meth_iman_string_9(_jspx_th_c_when_0, context))
          return true;
        out.write("</option>\n\n\t\t\t\t\t\t\t\t\t<option>");
        if (_jspx_meth_iman_string_10(_jspx_th_c_when_0, context))
          return true;
        out.write("</option>\n\n\t\t\t\t\t\t\t\t\t<option>");
        if (_jspx_meth_iman_string_11(_jspx_th_c_when_0, context))
          return true;
        out.write("</option>\n\n\t\t\t\t\t\t\t\t");
        int evalDoAfterBody = _jspx_th_c_when_0.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_when_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_when_test.reuse(_jspx_th_c_when_0);
    return false;
  }

  // <iman:string key="DynamicGroup.FilterScopeSub" />
  private boolean _jspx_meth_iman_string_9(JspTag _jspx_th_c_when_0, PageContext context) throws Throwable {
    PageContext pageContext = context;
    JspWriter out = context.getOut();
    //  iman:string
    iManStringTag _jspx_th_iman_string_9 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody
        .get(class$com$novell$emframe$tags$iManStringTag == null
            ? (class$com$novell$emframe$tags$iManStringTag = class$("com.novell.emframe.tags.iManStringTag"))
            : class$com$novell$emframe$tags$iManStringTag);
    _jspx_th_iman_string_9.setPageContext(context);
    _jspx_th_iman_string_9.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_when_0);
    _jspx_th_iman_string_9.setKey("DynamicGroup.FilterScopeSub");
    int _jspx_eval_iman_string_9 = _jspx_th_iman_string_9.doStartTag();
    if (_jspx_th_iman_string_9.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_9);
    return false;
  }

  // <iman:string key="DynamicGroup.FilterScopeOne" />
  private boolean _jspx_meth_iman_string_10(JspTag _jspx_th_c_when_0, PageContext context) throws Throwable {
    PageContext pageContext = context;
    JspWriter out = context.getOut();
    //  iman:string
    iManStringTag _jspx_th_iman_string_10 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody
        .get(class$com$novell$emframe$tags$iManStringTag == null
            ? (class$com$novell$emframe$tags$iManStringTag = class$("com.novell.emframe.tags.iManStringTag"))
            : class$com$novell$emframe$tags$iManStringTag);
    _jspx_th_iman_string_10.setPageContext(context);
    _jspx_th_iman_string_10.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_when_0);
    _jspx_th_iman_string_10.setKey("DynamicGroup.FilterScopeOne");
    int _jspx_eval_iman_string_10 = _jspx_th_iman_string_10.doStartTag();
    if (_jspx_th_iman_string_10.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_10);
    return false;
  }

  // <iman:string key="DynamicGroup.FilterScopeBase" />
  private boolean _jspx_meth_iman_string_11(JspTag _jspx_th_c_when_0, PageContext context) throws Throwable {
    PageContext pageContext = context;
    JspWriter out = context.getOut();
    //  iman:string
    iManStringTag _jspx_th_iman_string_11 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody
        .get(class$com$novell$emframe$tags$iManStringTag == null
            ? (class$com$novell$emframe$tags$iManStringTag = class$("com.novell.emframe.tags.iManStringTag"))
            : class$com$novell$emframe$tags$iManStringTag);
    _jspx_th_iman_string_11.setPageContext(context);
    _jspx_th_iman_string_11.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_when_0);
    _jspx_th_iman_string_11.setKey("DynamicGroup.FilterScopeBase");
    int _jspx_eval_iman_string_11 = _jspx_th_iman_string_11.doStartTag();
    if (_jspx_th_iman_string_11.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_11);
    return false;
  }

  // <when test="${scopeParam == 'base'}">
  private boolean _jspx_meth_c_when_1(JspTag _jspx_th_c_choose_0, PageContext context) throws Throwable {
    PageContext pageContext = context;
    JspWriter out = context.getOut();
    //  c:when
    WhenTag _jspx_th_c_when_1 = (WhenTag) _jspx_tagPool_c_when_test
        .get(class$org$apache$taglibs$standard$tag$el$core$WhenTag == null
            ? (class$org$apache$taglibs$standard$tag$el$core$WhenTag = class$("org.apache.taglibs.standard.tag.el.core.WhenTag"))
            : class$org$apache$taglibs$standard$tag$el$core$WhenTag);
    _jspx_th_c_when_1.setPageContext(context);
    _jspx_th_c_when_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_choose_0);
    _jspx_th_c_when_1.setTest("${scopeParam == 'base'}");
    int _jspx_eval_c_when_1 = _jspx_th_c_when_1.doStartTag();
    if (_jspx_eval_c_when_1 != Tag.SKIP_BODY) {
      do {
        out.write("\n\n\t\t\t\t\t\t\t\t\t<option selected>");
        if (_jspx_meth_iman_string_12(_jspx_th_c_when_1, context))
          return true;
        out.write("</option>\n\n\t\t\t\t\t\t\t\t\t<option>");
        if (_jspx_meth_iman_string_13(_jspx_th_c_when_1, context))
          return true;
        out.write("</option>\n\n\t\t\t\t\t\t\t\t\t<option>");
        if (_jspx_meth_iman_string_14(_jspx_th_c_when_1, context))
          return true;
        out.write("</option>\n\n\t\t\t\t\t\t\t\t");
        int evalDoAfterBody = _jspx_th_c_when_1.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_when_1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_when_test.reuse(_jspx_th_c_when_1);
    return false;
  }

  // <iman:string key="DynamicGroup.FilterScopeBase" />
  private boolean _jspx_meth_iman_string_12(JspTag _jspx_th_c_when_1, PageContext context) throws Throwable {
    PageContext pageContext = context;
    JspWriter out = context.getOut();
    //  iman:string
    iManStringTag _jspx_th_iman_string_12 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody
        .get(class$com$novell$emframe$tags$iManStringTag == null
            ? (class$com$novell$emframe$tags$iManStringTag = class$("com.novell.emframe.tags.iManStringTag"))
            : class$com$novell$emframe$tags$iManStringTag);
    _jspx_th_iman_string_12.setPageContext(context);
    _jspx_th_iman_string_12.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_when_1);
    _jspx_th_iman_string_12.setKey("DynamicGroup.FilterScopeBase");
    int _jspx_eval_iman_string_12 = _jspx_th_iman_string_12.doStartTag();
    if (_jspx_th_iman_string_12.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_12);
    return false;
  }

  // <iman:string key="DynamicGroup.FilterScopeSub" />
  private boolean _jspx_meth_iman_string_13(JspTag _jspx_th_c_when_1, PageContext context) throws Throwable {
    PageContext pageContext = context;
    JspWriter out = context.getOut();
    //  iman:string
    iManStringTag _jspx_th_iman_string_13 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody
        .get(class$com$novell$emframe$tags$iManStringTag == null
            ? (class$com$novell$emframe$tags$iManStringTag = class$("com.novell.emframe.tags.iManStringTag"))
            : class$com$novell$emframe$tags$iManStringTag);
    _jspx_th_iman_string_13.setPageContext(context);
    _jspx_th_iman_string_13.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_when_1);
    _jspx_th_iman_string_13.setKey("DynamicGroup.FilterScopeSub");
    int _jspx_eval_iman_string_13 = _jspx_th_iman_string_13.doStartTag();
    if (_jspx_th_iman_string_13.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_13);
    return false;
  }

}
