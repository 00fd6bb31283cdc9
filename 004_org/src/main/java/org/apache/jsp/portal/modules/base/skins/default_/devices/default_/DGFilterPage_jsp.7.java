package org.apache.jsp.portal.modules.base.skins.default_.devices.default_;

import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

public final class DGFilterPage_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_string_key_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_when_test;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_otherwise;

  private boolean _jspx_meth_iman_string_23(javax.servlet.jsp.tagext.JspTag _jspx_th_c_when_3, PageContext _jspx_page_context)
          throws Throwable {
      PageContext pageContext = _jspx_page_context;
      _jspx_page_context.getOut();
      //  iman:string
      com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_23 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody
              .get(com.novell.emframe.tags.iManStringTag.class);
      _jspx_th_iman_string_23.setPageContext(_jspx_page_context);
      _jspx_th_iman_string_23.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_when_3);
      _jspx_th_iman_string_23.setKey("DynamicGroup.FilterXChainSet");
      _jspx_th_iman_string_23.doStartTag();
      if (_jspx_th_iman_string_23.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return true;
      }
      _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_23);
      return false;
  }

  private boolean _jspx_meth_iman_string_24(javax.servlet.jsp.tagext.JspTag _jspx_th_c_when_3, PageContext _jspx_page_context)
          throws Throwable {
      PageContext pageContext = _jspx_page_context;
      _jspx_page_context.getOut();
      //  iman:string
      com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_24 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody
              .get(com.novell.emframe.tags.iManStringTag.class);
      _jspx_th_iman_string_24.setPageContext(_jspx_page_context);
      _jspx_th_iman_string_24.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_when_3);
      _jspx_th_iman_string_24.setKey("DynamicGroup.FilterXChainNSet");
      _jspx_th_iman_string_24.doStartTag();
      if (_jspx_th_iman_string_24.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return true;
      }
      _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_24);
      return false;
  }

  private boolean _jspx_meth_iman_string_25(javax.servlet.jsp.tagext.JspTag _jspx_th_c_when_3, PageContext _jspx_page_context)
          throws Throwable {
      PageContext pageContext = _jspx_page_context;
      _jspx_page_context.getOut();
      //  iman:string
      com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_25 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody
              .get(com.novell.emframe.tags.iManStringTag.class);
      _jspx_th_iman_string_25.setPageContext(_jspx_page_context);
      _jspx_th_iman_string_25.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_when_3);
      _jspx_th_iman_string_25.setKey("DynamicGroup.FilterXChainNSet");
      _jspx_th_iman_string_25.doStartTag();
      if (_jspx_th_iman_string_25.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return true;
      }
      _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_25);
      return false;
  }

  private boolean _jspx_meth_c_when_4(javax.servlet.jsp.tagext.JspTag _jspx_th_c_choose_1, PageContext _jspx_page_context)
          throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      //  c:when
      org.apache.taglibs.standard.tag.el.core.WhenTag _jspx_th_c_when_4 = (org.apache.taglibs.standard.tag.el.core.WhenTag) _jspx_tagPool_c_when_test
              .get(org.apache.taglibs.standard.tag.el.core.WhenTag.class);
      _jspx_th_c_when_4.setPageContext(_jspx_page_context);
      _jspx_th_c_when_4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_choose_1);
      _jspx_th_c_when_4.setTest("${xchainParam == ''}");
      int _jspx_eval_c_when_4 = _jspx_th_c_when_4.doStartTag();
      if (_jspx_eval_c_when_4 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
          do {
              out.write("\n\n\t\t\t\t\t\t\t\t\t<option selected value=\"");
              if (_jspx_meth_iman_string_26(_jspx_th_c_when_4, _jspx_page_context))
                  return true;
              out.write('"');
              out.write('>');
              if (_jspx_meth_iman_string_27(_jspx_th_c_when_4, _jspx_page_context))
                  return true;
              out.write("</option>\n\n\t\t\t\t\t\t\t\t\t<option value=\"");
              if (_jspx_meth_iman_string_28(_jspx_th_c_when_4, _jspx_page_context))
                  return true;
              out.write('"');
              out.write('>');
              if (_jspx_meth_iman_string_29(_jspx_th_c_when_4, _jspx_page_context))
                  return true;
              out.write("</option>\n\n\t\t\t\t\t\t\t\t");
              int evalDoAfterBody = _jspx_th_c_when_4.doAfterBody();
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
          } while (true);
      }
      if (_jspx_th_c_when_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return true;
      }
      _jspx_tagPool_c_when_test.reuse(_jspx_th_c_when_4);
      return false;
  }

  private boolean _jspx_meth_iman_string_26(javax.servlet.jsp.tagext.JspTag _jspx_th_c_when_4, PageContext _jspx_page_context)
          throws Throwable {
      PageContext pageContext = _jspx_page_context;
      _jspx_page_context.getOut();
      //  iman:string
      com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_26 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody
              .get(com.novell.emframe.tags.iManStringTag.class);
      _jspx_th_iman_string_26.setPageContext(_jspx_page_context);
      _jspx_th_iman_string_26.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_when_4);
      _jspx_th_iman_string_26.setKey("DynamicGroup.FilterXChainNSet");
      _jspx_th_iman_string_26.doStartTag();
      if (_jspx_th_iman_string_26.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return true;
      }
      _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_26);
      return false;
  }

  private boolean _jspx_meth_iman_string_27(javax.servlet.jsp.tagext.JspTag _jspx_th_c_when_4, PageContext _jspx_page_context)
          throws Throwable {
      PageContext pageContext = _jspx_page_context;
      _jspx_page_context.getOut();
      //  iman:string
      com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_27 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody
              .get(com.novell.emframe.tags.iManStringTag.class);
      _jspx_th_iman_string_27.setPageContext(_jspx_page_context);
      _jspx_th_iman_string_27.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_when_4);
      _jspx_th_iman_string_27.setKey("DynamicGroup.FilterXChainNSet");
      _jspx_th_iman_string_27.doStartTag();
      if (_jspx_th_iman_string_27.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return true;
      }
      _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_27);
      return false;
  }

  private boolean _jspx_meth_iman_string_28(javax.servlet.jsp.tagext.JspTag _jspx_th_c_when_4, PageContext _jspx_page_context)
          throws Throwable {
      PageContext pageContext = _jspx_page_context;
      _jspx_page_context.getOut();
      //  iman:string
      com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_28 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody
              .get(com.novell.emframe.tags.iManStringTag.class);
      _jspx_th_iman_string_28.setPageContext(_jspx_page_context);
      _jspx_th_iman_string_28.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_when_4);
      _jspx_th_iman_string_28.setKey("DynamicGroup.FilterXChainSet");
      _jspx_th_iman_string_28.doStartTag();
      if (_jspx_th_iman_string_28.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return true;
      }
      _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_28);
      return false;
  }

  private boolean _jspx_meth_iman_string_29(javax.servlet.jsp.tagext.JspTag _jspx_th_c_when_4, PageContext _jspx_page_context)
          throws Throwable {
      PageContext pageContext = _jspx_page_context;
      _jspx_page_context.getOut();
      //  iman:string
      com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_29 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody
              .get(com.novell.emframe.tags.iManStringTag.class);
      _jspx_th_iman_string_29.setPageContext(_jspx_page_context);
      _jspx_th_iman_string_29.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_when_4);
      _jspx_th_iman_string_29.setKey("DynamicGroup.FilterXChainSet");
      _jspx_th_iman_string_29.doStartTag();
      if (_jspx_th_iman_string_29.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return true;
      }
      _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_29);
      return false;
  }

  private boolean _jspx_meth_c_when_5(javax.servlet.jsp.tagext.JspTag _jspx_th_c_choose_1, PageContext _jspx_page_context)
          throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      //  c:when
      org.apache.taglibs.standard.tag.el.core.WhenTag _jspx_th_c_when_5 = (org.apache.taglibs.standard.tag.el.core.WhenTag) _jspx_tagPool_c_when_test
              .get(org.apache.taglibs.standard.tag.el.core.WhenTag.class);
      _jspx_th_c_when_5.setPageContext(_jspx_page_context);
      _jspx_th_c_when_5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_choose_1);
      _jspx_th_c_when_5.setTest("${xsparseParam == 'x-sparse'}");
      int _jspx_eval_c_when_5 = _jspx_th_c_when_5.doStartTag();
      if (_jspx_eval_c_when_5 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
          do {
              out.write("\n\n\t\t\t\t\t\t\t\t\t<option selected value=\"");
              if (_jspx_meth_iman_string_30(_jspx_th_c_when_5, _jspx_page_context))
                  return true;
              out.write('"');
              out.write('>');
              if (_jspx_meth_iman_string_31(_jspx_th_c_when_5, _jspx_page_context))
                  return true;
              out.write("</option>\n\n\t\t\t\t\t\t\t\t\t<option value=\"");
              if (_jspx_meth_iman_string_32(_jspx_th_c_when_5, _jspx_page_context))
                  return true;
              out.write('"');
              out.write('>');
              if (_jspx_meth_iman_string_33(_jspx_th_c_when_5, _jspx_page_context))
                  return true;
              out.write("</option>\n\n\t\t\t\t\t\t\t\t");
              int evalDoAfterBody = _jspx_th_c_when_5.doAfterBody();
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
          } while (true);
      }
      if (_jspx_th_c_when_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return true;
      }
      _jspx_tagPool_c_when_test.reuse(_jspx_th_c_when_5);
      return false;
  }

  private boolean _jspx_meth_iman_string_30(javax.servlet.jsp.tagext.JspTag _jspx_th_c_when_5, PageContext _jspx_page_context)
          throws Throwable {
      PageContext pageContext = _jspx_page_context;
      _jspx_page_context.getOut();
      //  iman:string
      com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_30 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody
              .get(com.novell.emframe.tags.iManStringTag.class);
      _jspx_th_iman_string_30.setPageContext(_jspx_page_context);
      _jspx_th_iman_string_30.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_when_5);
      _jspx_th_iman_string_30.setKey("DynamicGroup.FilterXChainNSet");
      _jspx_th_iman_string_30.doStartTag();
      if (_jspx_th_iman_string_30.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return true;
      }
      _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_30);
      return false;
  }

  private boolean _jspx_meth_iman_string_31(javax.servlet.jsp.tagext.JspTag _jspx_th_c_when_5, PageContext _jspx_page_context)
          throws Throwable {
      PageContext pageContext = _jspx_page_context;
      _jspx_page_context.getOut();
      //  iman:string
      com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_31 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody
              .get(com.novell.emframe.tags.iManStringTag.class);
      _jspx_th_iman_string_31.setPageContext(_jspx_page_context);
      _jspx_th_iman_string_31.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_when_5);
      _jspx_th_iman_string_31.setKey("DynamicGroup.FilterXChainNSet");
      _jspx_th_iman_string_31.doStartTag();
      if (_jspx_th_iman_string_31.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return true;
      }
      _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_31);
      return false;
  }

  private boolean _jspx_meth_iman_string_32(javax.servlet.jsp.tagext.JspTag _jspx_th_c_when_5, PageContext _jspx_page_context)
          throws Throwable {
      PageContext pageContext = _jspx_page_context;
      _jspx_page_context.getOut();
      //  iman:string
      com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_32 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody
              .get(com.novell.emframe.tags.iManStringTag.class);
      _jspx_th_iman_string_32.setPageContext(_jspx_page_context);
      _jspx_th_iman_string_32.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_when_5);
      _jspx_th_iman_string_32.setKey("DynamicGroup.FilterXChainSet");
      _jspx_th_iman_string_32.doStartTag();
      if (_jspx_th_iman_string_32.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return true;
      }
      _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_32);
      return false;
  }

  private boolean _jspx_meth_iman_string_33(javax.servlet.jsp.tagext.JspTag _jspx_th_c_when_5, PageContext _jspx_page_context)
          throws Throwable {
      PageContext pageContext = _jspx_page_context;
      _jspx_page_context.getOut();
      //  iman:string
      com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_33 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody
              .get(com.novell.emframe.tags.iManStringTag.class);
      _jspx_th_iman_string_33.setPageContext(_jspx_page_context);
      _jspx_th_iman_string_33.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_when_5);
      _jspx_th_iman_string_33.setKey("DynamicGroup.FilterXChainSet");
      _jspx_th_iman_string_33.doStartTag();
      if (_jspx_th_iman_string_33.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return true;
      }
      _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_33);
      return false;
  }

  private boolean _jspx_meth_c_otherwise_1(javax.servlet.jsp.tagext.JspTag _jspx_th_c_choose_1, PageContext _jspx_page_context)
          throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      //  c:otherwise
      org.apache.taglibs.standard.tag.common.core.OtherwiseTag _jspx_th_c_otherwise_1 = (org.apache.taglibs.standard.tag.common.core.OtherwiseTag) _jspx_tagPool_c_otherwise
              .get(org.apache.taglibs.standard.tag.common.core.OtherwiseTag.class);
      _jspx_th_c_otherwise_1.setPageContext(_jspx_page_context);
      _jspx_th_c_otherwise_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_choose_1);
      int _jspx_eval_c_otherwise_1 = _jspx_th_c_otherwise_1.doStartTag();
      if (_jspx_eval_c_otherwise_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
          do {
              out.write("\n\n\t\t\t\t\t\t\t\t\t<option selected value=\"");
              if (_jspx_meth_iman_string_34(_jspx_th_c_otherwise_1, _jspx_page_context))
                  return true;
              out.write('"');
              out.write('>');
              if (_jspx_meth_iman_string_35(_jspx_th_c_otherwise_1, _jspx_page_context))
                  return true;
              out.write("</option>\n\n\t\t\t\t\t\t\t\t\t<option value=\"");
              if (_jspx_meth_iman_string_36(_jspx_th_c_otherwise_1, _jspx_page_context))
                  return true;
              out.write('"');
              out.write('>');
              if (_jspx_meth_iman_string_37(_jspx_th_c_otherwise_1, _jspx_page_context))
                  return true;
              out.write("</option>\n\n\t\t\t\t\t\t\t\t");
              int evalDoAfterBody = _jspx_th_c_otherwise_1.doAfterBody();
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
          } while (true);
      }
      if (_jspx_th_c_otherwise_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return true;
      }
      _jspx_tagPool_c_otherwise.reuse(_jspx_th_c_otherwise_1);
      return false;
  }

  private boolean _jspx_meth_iman_string_34(javax.servlet.jsp.tagext.JspTag _jspx_th_c_otherwise_1, PageContext _jspx_page_context)
          throws Throwable {
      PageContext pageContext = _jspx_page_context;
      _jspx_page_context.getOut();
      //  iman:string
      com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_34 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody
              .get(com.novell.emframe.tags.iManStringTag.class);
      _jspx_th_iman_string_34.setPageContext(_jspx_page_context);
      _jspx_th_iman_string_34.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_otherwise_1);
      _jspx_th_iman_string_34.setKey("DynamicGroup.FilterXChainSet");
      _jspx_th_iman_string_34.doStartTag();
      if (_jspx_th_iman_string_34.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return true;
      }
      _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_34);
      return false;
  }

static Class class$com$novell$emframe$tags$iManStringTag;
static Class class$org$apache$taglibs$standard$tag$el$core$WhenTag;
static Class class$org$apache$taglibs$standard$tag$common$core$OtherwiseTag;
}
