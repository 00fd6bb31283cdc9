package org.apache.jsp.portal.modules.base.skins.default_.devices.default_;

import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;

/**
 * Each _jspx_meth_ method runs one custom tag from the page and returns true only when that tag's
 * doEndTag answered SKIP_PAGE, so the caller must stop writing the rest of the page at once.
 */
public final class pUser_005fIdentification_jsp extends HttpJspBase implements JspSourceDependent {

  private TagHandlerPool _jspx_tagPool_iman_stringtable_bundle_nobody;
  private TagHandlerPool _jspx_tagPool_x_parse_xml_var_nobody;
  private TagHandlerPool _jspx_tagPool_iman_string_key_nobody;
  private TagHandlerPool _jspx_tagPool_c_out_value_nobody;
  private TagHandlerPool _jspx_tagPool_iman_uihandlerTools_nobody;
  private TagHandlerPool _jspx_tagPool_iman_pageScripts_nobody;
  private TagHandlerPool _jspx_tagPool_iman_eMFrameScripts_nobody;
  private TagHandlerPool _jspx_tagPool_iman_validateNumberScripts_nobody;
  private TagHandlerPool _jspx_tagPool_iman_mvedScripts_mode_nobody;
  private TagHandlerPool _jspx_tagPool_c_if_test;
  private TagHandlerPool _jspx_tagPool_iman_toScript;
  static Class class$com$novell$emframe$tags$iManStringtableTag;
  static Class class$org$apache$taglibs$standard$tag$el$xml$ParseTag;
  static Class class$com$novell$emframe$tags$iManStringTag;
  static Class class$org$apache$taglibs$standard$tag$el$core$OutTag;
  static Class class$com$novell$emframe$tags$iManUiHandlerToolsTag;
  static Class class$com$novell$emframe$tags$iManPageScriptsTag;
  static Class class$com$novell$emframe$tags$iManeMFrameScriptsTag;
  static Class class$com$novell$emframe$tags$iManValidateNumberScripts;
  static Class class$com$novell$emframe$tags$iManMvedHeaderTag;
  static Class class$org$apache$taglibs$standard$tag$el$core$IfTag;
  static Class class$com$novell$emframe$tags$iManToScript;

  /**
   * The three stringtable calls differ only in bundle name, DevResources, FwResources and
   * BaseResources, and share one pool because each sets only "bundle".
   */
  private boolean _jspx_meth_iman_stringtable_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:stringtable
    com.novell.emframe.tags.iManStringtableTag _jspx_th_iman_stringtable_0 = (com.novell.emframe.tags.iManStringtableTag) _jspx_tagPool_iman_stringtable_bundle_nobody.get(class$com$novell$emframe$tags$iManStringtableTag == null ? (class$com$novell$emframe$tags$iManStringtableTag = class$("com.novell.emframe.tags.iManStringtableTag")) : class$com$novell$emframe$tags$iManStringtableTag);
    _jspx_th_iman_stringtable_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_stringtable_0.setParent(null);
    _jspx_th_iman_stringtable_0.setBundle("DevResources");
    int _jspx_eval_iman_stringtable_0 = _jspx_th_iman_stringtable_0.doStartTag();
    // On SKIP_PAGE the tag instance is not given back to the pool, so a pooled handler is reused
    // only after a normal end.
    if (_jspx_th_iman_stringtable_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    // reuse hands the handler back to the pool for the next use of the same tag and attribute set.
    // It must not be touched after this point.
    _jspx_tagPool_iman_stringtable_bundle_nobody.reuse(_jspx_th_iman_stringtable_0);
    return false;
  }

  private boolean _jspx_meth_iman_stringtable_1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:stringtable
    com.novell.emframe.tags.iManStringtableTag _jspx_th_iman_stringtable_1 = (com.novell.emframe.tags.iManStringtableTag) _jspx_tagPool_iman_stringtable_bundle_nobody.get(class$com$novell$emframe$tags$iManStringtableTag == null ? (class$com$novell$emframe$tags$iManStringtableTag = class$("com.novell.emframe.tags.iManStringtableTag")) : class$com$novell$emframe$tags$iManStringtableTag);
    _jspx_th_iman_stringtable_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_stringtable_1.setParent(null);
    _jspx_th_iman_stringtable_1.setBundle("FwResources");
    int _jspx_eval_iman_stringtable_1 = _jspx_th_iman_stringtable_1.doStartTag();
    if (_jspx_th_iman_stringtable_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_stringtable_bundle_nobody.reuse(_jspx_th_iman_stringtable_1);
    return false;
  }

  private boolean _jspx_meth_iman_stringtable_2(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:stringtable
    com.novell.emframe.tags.iManStringtableTag _jspx_th_iman_stringtable_2 = (com.novell.emframe.tags.iManStringtableTag) _jspx_tagPool_iman_stringtable_bundle_nobody.get(class$com$novell$emframe$tags$iManStringtableTag == null ? (class$com$novell$emframe$tags$iManStringtableTag = class$("com.novell.emframe.tags.iManStringtableTag")) : class$com$novell$emframe$tags$iManStringtableTag);
    _jspx_th_iman_stringtable_2.setPageContext(_jspx_page_context);
    _jspx_th_iman_stringtable_2.setParent(null);
    _jspx_th_iman_stringtable_2.setBundle("BaseResources");
    int _jspx_eval_iman_stringtable_2 = _jspx_th_iman_stringtable_2.doStartTag();
    if (_jspx_th_iman_stringtable_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_stringtable_bundle_nobody.reuse(_jspx_th_iman_stringtable_2);
    return false;
  }

  private boolean _jspx_meth_x_parse_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  x:parse
    org.apache.taglibs.standard.tag.el.xml.ParseTag _jspx_th_x_parse_0 = (org.apache.taglibs.standard.tag.el.xml.ParseTag) _jspx_tagPool_x_parse_xml_var_nobody.get(class$org$apache$taglibs$standard$tag$el$xml$ParseTag == null ? (class$org$apache$taglibs$standard$tag$el$xml$ParseTag = class$("org.apache.taglibs.standard.tag.el.xml.ParseTag")) : class$org$apache$taglibs$standard$tag$el$xml$ParseTag);
    _jspx_th_x_parse_0.setPageContext(_jspx_page_context);
    _jspx_th_x_parse_0.setParent(null);
    // The attribute is an EL string, "${edas}", evaluated by the tag at run time. The parsed
    // document is stored under the name "edasXml" for later expressions on the page.
    _jspx_th_x_parse_0.setXml("${edas}");
    _jspx_th_x_parse_0.setVar("edasXml");
    int _jspx_eval_x_parse_0 = _jspx_th_x_parse_0.doStartTag();
    if (_jspx_th_x_parse_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_x_parse_xml_var_nobody.reuse(_jspx_th_x_parse_0);
    return false;
  }

  private boolean _jspx_meth_iman_string_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_0 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(class$com$novell$emframe$tags$iManStringTag == null ? (class$com$novell$emframe$tags$iManStringTag = class$("com.novell.emframe.tags.iManStringTag")) : class$com$novell$emframe$tags$iManStringTag);
    _jspx_th_iman_string_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_0.setParent(null);
    // This looks up the key "ProductName" in whatever string tables the page has set up earlier,
    // so it depends on running after the stringtable tags.
    _jspx_th_iman_string_0.setKey("ProductName");
    int _jspx_eval_iman_string_0 = _jspx_th_iman_string_0.doStartTag();
    if (_jspx_th_iman_string_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_0);
    return false;
  }

  private boolean _jspx_meth_c_out_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_0 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(class$org$apache$taglibs$standard$tag$el$core$OutTag == null ? (class$org$apache$taglibs$standard$tag$el$core$OutTag = class$("org.apache.taglibs.standard.tag.el.core.OutTag")) : class$org$apache$taglibs$standard$tag$el$core$OutTag);
    _jspx_th_c_out_0.setPageContext(_jspx_page_context);
    _jspx_th_c_out_0.setParent(null);
    // The context path is written through c:out, which by default escapes XML characters in the
    // value.
    _jspx_th_c_out_0.setValue("${ContextPath}");
    int _jspx_eval_c_out_0 = _jspx_th_c_out_0.doStartTag();
    if (_jspx_th_c_out_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_0);
    return false;
  }

  private boolean _jspx_meth_iman_uihandlerTools_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:uihandlerTools
    com.novell.emframe.tags.iManUiHandlerToolsTag _jspx_th_iman_uihandlerTools_0 = (com.novell.emframe.tags.iManUiHandlerToolsTag) _jspx_tagPool_iman_uihandlerTools_nobody.get(class$com$novell$emframe$tags$iManUiHandlerToolsTag == null ? (class$com$novell$emframe$tags$iManUiHandlerToolsTag = class$("com.novell.emframe.tags.iManUiHandlerToolsTag")) : class$com$novell$emframe$tags$iManUiHandlerToolsTag);
    _jspx_th_iman_uihandlerTools_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_uihandlerTools_0.setParent(null);
    // No attributes are set, and the tag's output depends only on the page context it gets.
    int _jspx_eval_iman_uihandlerTools_0 = _jspx_th_iman_uihandlerTools_0.doStartTag();
    if (_jspx_th_iman_uihandlerTools_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_uihandlerTools_nobody.reuse(_jspx_th_iman_uihandlerTools_0);
    return false;
  }

  private boolean _jspx_meth_iman_pageScripts_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:pageScripts
    com.novell.emframe.tags.iManPageScriptsTag _jspx_th_iman_pageScripts_0 = (com.novell.emframe.tags.iManPageScriptsTag) _jspx_tagPool_iman_pageScripts_nobody.get(class$com$novell$emframe$tags$iManPageScriptsTag == null ? (class$com$novell$emframe$tags$iManPageScriptsTag = class$("com.novell.emframe.tags.iManPageScriptsTag")) : class$com$novell$emframe$tags$iManPageScriptsTag);
    _jspx_th_iman_pageScripts_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_pageScripts_0.setParent(null);
    int _jspx_eval_iman_pageScripts_0 = _jspx_th_iman_pageScripts_0.doStartTag();
    if (_jspx_th_iman_pageScripts_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_pageScripts_nobody.reuse(_jspx_th_iman_pageScripts_0);
    return false;
  }

  private boolean _jspx_meth_iman_eMFrameScripts_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:eMFrameScripts
    com.novell.emframe.tags.iManeMFrameScriptsTag _jspx_th_iman_eMFrameScripts_0 = (com.novell.emframe.tags.iManeMFrameScriptsTag) _jspx_tagPool_iman_eMFrameScripts_nobody.get(class$com$novell$emframe$tags$iManeMFrameScriptsTag == null ? (class$com$novell$emframe$tags$iManeMFrameScriptsTag = class$("com.novell.emframe.tags.iManeMFrameScriptsTag")) : class$com$novell$emframe$tags$iManeMFrameScriptsTag);
    _jspx_th_iman_eMFrameScripts_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_eMFrameScripts_0.setParent(null);
    int _jspx_eval_iman_eMFrameScripts_0 = _jspx_th_iman_eMFrameScripts_0.doStartTag();
    if (_jspx_th_iman_eMFrameScripts_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_eMFrameScripts_nobody.reuse(_jspx_th_iman_eMFrameScripts_0);
    return false;
  }

  private boolean _jspx_meth_iman_validateNumberScripts_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:validateNumberScripts
    com.novell.emframe.tags.iManValidateNumberScripts _jspx_th_iman_validateNumberScripts_0 = (com.novell.emframe.tags.iManValidateNumberScripts) _jspx_tagPool_iman_validateNumberScripts_nobody.get(class$com$novell$emframe$tags$iManValidateNumberScripts == null ? (class$com$novell$emframe$tags$iManValidateNumberScripts = class$("com.novell.emframe.tags.iManValidateNumberScripts")) : class$com$novell$emframe$tags$iManValidateNumberScripts);
    _jspx_th_iman_validateNumberScripts_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_validateNumberScripts_0.setParent(null);
    int _jspx_eval_iman_validateNumberScripts_0 = _jspx_th_iman_validateNumberScripts_0.doStartTag();
    if (_jspx_th_iman_validateNumberScripts_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_validateNumberScripts_nobody.reuse(_jspx_th_iman_validateNumberScripts_0);
    return false;
  }

  private boolean _jspx_meth_iman_mvedScripts_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:mvedScripts
    com.novell.emframe.tags.iManMvedHeaderTag _jspx_th_iman_mvedScripts_0 = (com.novell.emframe.tags.iManMvedHeaderTag) _jspx_tagPool_iman_mvedScripts_mode_nobody.get(class$com$novell$emframe$tags$iManMvedHeaderTag == null ? (class$com$novell$emframe$tags$iManMvedHeaderTag = class$("com.novell.emframe.tags.iManMvedHeaderTag")) : class$com$novell$emframe$tags$iManMvedHeaderTag);
    _jspx_th_iman_mvedScripts_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_mvedScripts_0.setParent(null);
    // The mode decides which set of scripts is emitted: "mvsel" here, unconditionally, while
    // "mvie" appears further down only for browser devices. Both uses share one pool because they
    // set the same attribute.
    _jspx_th_iman_mvedScripts_0.setMode("mvsel");
    int _jspx_eval_iman_mvedScripts_0 = _jspx_th_iman_mvedScripts_0.doStartTag();
    if (_jspx_th_iman_mvedScripts_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_mvedScripts_mode_nobody.reuse(_jspx_th_iman_mvedScripts_0);
    return false;
  }

  private boolean _jspx_meth_c_if_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:if
    org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_if_0 = (org.apache.taglibs.standard.tag.el.core.IfTag) _jspx_tagPool_c_if_test.get(class$org$apache$taglibs$standard$tag$el$core$IfTag == null ? (class$org$apache$taglibs$standard$tag$el$core$IfTag = class$("org.apache.taglibs.standard.tag.el.core.IfTag")) : class$org$apache$taglibs$standard$tag$el$core$IfTag);
    _jspx_th_c_if_0.setPageContext(_jspx_page_context);
    _jspx_th_c_if_0.setParent(null);
    // The body of this tag, the mvie variant of the mved scripts, is emitted only when DeviceType
    // is exactly 'browser'.
    _jspx_th_c_if_0.setTest("${DeviceType=='browser'}");
    int _jspx_eval_c_if_0 = _jspx_th_c_if_0.doStartTag();
    // For an IfTag, doStartTag gives SKIP_BODY when the test is false, so the loop below is not
    // entered at all.
    if (_jspx_eval_c_if_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\n      ");
        if (_jspx_meth_iman_mvedScripts_1((javax.servlet.jsp.tagext.JspTag) _jspx_th_c_if_0, _jspx_page_context))
          return true;
        out.write("\n   ");
        // An IfTag does not ask to repeat its body, so this loop runs once. The EVAL_BODY_AGAIN
        // check is the general shape for iteration tags.
        int evalDoAfterBody = _jspx_th_c_if_0.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    // doEndTag is still called when the body was skipped, so the handler always reaches its end
    // state before it goes back to the pool.
    if (_jspx_th_c_if_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_0);
    return false;
  }

  private boolean _jspx_meth_iman_mvedScripts_1(javax.servlet.jsp.tagext.JspTag _jspx_th_c_if_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:mvedScripts
    com.novell.emframe.tags.iManMvedHeaderTag _jspx_th_iman_mvedScripts_1 = (com.novell.emframe.tags.iManMvedHeaderTag) _jspx_tagPool_iman_mvedScripts_mode_nobody.get(class$com$novell$emframe$tags$iManMvedHeaderTag == null ? (class$com$novell$emframe$tags$iManMvedHeaderTag = class$("com.novell.emframe.tags.iManMvedHeaderTag")) : class$com$novell$emframe$tags$iManMvedHeaderTag);
    _jspx_th_iman_mvedScripts_1.setPageContext(_jspx_page_context);
    // The nested tag takes the enclosing c:if as its parent, so it can find the outer tag through
    // findAncestorWithClass. Top-level tags take null.
    _jspx_th_iman_mvedScripts_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_if_0);
    _jspx_th_iman_mvedScripts_1.setMode("mvie");
    int _jspx_eval_iman_mvedScripts_1 = _jspx_th_iman_mvedScripts_1.doStartTag();
    if (_jspx_th_iman_mvedScripts_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_mvedScripts_mode_nobody.reuse(_jspx_th_iman_mvedScripts_1);
    return false;
  }

  private boolean _jspx_meth_c_if_1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:if
    org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_if_1 = (org.apache.taglibs.standard.tag.el.core.IfTag) _jspx_tagPool_c_if_test.get(class$org$apache$taglibs$standard$tag$el$core$IfTag == null ? (class$org$apache$taglibs$standard$tag$el$core$IfTag = class$("org.apache.taglibs.standard.tag.el.core.IfTag")) : class$org$apache$taglibs$standard$tag$el$core$IfTag);
    _jspx_th_c_if_1.setPageContext(_jspx_page_context);
    _jspx_th_c_if_1.setParent(null);
    // The test compares taskIsMoo as a string, so any value other than 'true', an unset one
    // included, takes the body and emits the mvLoadFromPack call.
    _jspx_th_c_if_1.setTest("${taskIsMoo!='true'}");
    int _jspx_eval_c_if_1 = _jspx_th_c_if_1.doStartTag();
    if (_jspx_eval_c_if_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        // The template text opens a script string literal. Whatever toScript writes in the middle
        // has to fit inside those double quotes, and the literal is closed after the nested tag
        // returns.
        out.write("\n            mvLoadFromPack(\"_OtherName\", \"");
        if (_jspx_meth_iman_toScript_0((javax.servlet.jsp.tagext.JspTag) _jspx_th_c_if_1, _jspx_page_context))
          return true;
        out.write("\");\n         ");
        int evalDoAfterBody = _jspx_th_c_if_1.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_1);
    return false;
  }

  private boolean _jspx_meth_iman_toScript_0(javax.servlet.jsp.tagext.JspTag _jspx_th_c_if_1, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:toScript
    com.novell.emframe.tags.iManToScript _jspx_th_iman_toScript_0 = (com.novell.emframe.tags.iManToScript) _jspx_tagPool_iman_toScript.get(class$com$novell$emframe$tags$iManToScript == null ? (class$com$novell$emframe$tags$iManToScript = class$("com.novell.emframe.tags.iManToScript")) : class$com$novell$emframe$tags$iManToScript);
    _jspx_th_iman_toScript_0.setPageContext(_jspx_page_context);
    // toScript is nested in c:if_1 and in turn holds c:out_1, which reads ${otherName}. The parent
    // links keep that nesting in the same order as in the page source.
    _jspx_th_iman_toScript_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_if_1);
    int _jspx_eval_iman_toScript_0 = _jspx_th_iman_toScript_0.doStartTag();
    if (_jspx_eval_iman_toScript_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      if (_jspx_eval_iman_toScript_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        // Only a body tag that did not ask for EVAL_BODY_INCLUDE gets a buffered body: from here
        // on, "out" writes into the BodyContent, so the c:out value goes to the toScript tag
        // rather than to the response.
        out = _jspx_page_context.pushBody();
        _jspx_th_iman_toScript_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
        _jspx_th_iman_toScript_0.doInitBody();
      }
      do {
        // An early return here leaves the pushed body on the page context, and the tag is not
        // handed back to its pool; the page is being skipped in that case anyway.
        if (_jspx_meth_c_out_1((javax.servlet.jsp.tagext.JspTag) _jspx_th_iman_toScript_0, _jspx_page_context))
          return true;
        int evalDoAfterBody = _jspx_th_iman_toScript_0.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_iman_toScript_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        // popBody must match the pushBody above, or later output would keep going into this tag's
        // buffer. It is skipped when the body was written straight through with EVAL_BODY_INCLUDE,
        // since nothing was pushed then.
        out = _jspx_page_context.popBody();
      }
    }
    if (_jspx_th_iman_toScript_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_toScript.reuse(_jspx_th_iman_toScript_0);
    return false;
  }

  private boolean _jspx_meth_c_out_1(javax.servlet.jsp.tagext.JspTag _jspx_th_iman_toScript_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_1 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(class$org$apache$taglibs$standard$tag$el$core$OutTag == null ? (class$org$apache$taglibs$standard$tag$el$core$OutTag = class$("org.apache.taglibs.standard.tag.el.core.OutTag")) : class$org$apache$taglibs$standard$tag$el$core$OutTag);
    _jspx_th_c_out_1.setPageContext(_jspx_page_context);
    _jspx_th_c_out_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_iman_toScript_0);
    // The value is produced inside the toScript body buffer, so toScript receives it there, not
    // the raw response.
    _jspx_th_c_out_1.setValue("${otherName}");
    int _jspx_eval_c_out_1 = _jspx_th_c_out_1.doStartTag();
    if (_jspx_th_c_out_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_1);
    return false;
  }
}
