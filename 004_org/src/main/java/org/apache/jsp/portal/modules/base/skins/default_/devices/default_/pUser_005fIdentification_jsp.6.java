package org.apache.jsp.portal.modules.base.skins.default_.devices.default_;
import com.novell.emframe.tags.iManMooModeTag;
import com.novell.emframe.tags.iManMvedTag;
import com.novell.emframe.tags.iManStringTag;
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
 * Compiled JSP translation of
 * /portal/modules/base/skins/default_/devices/default_/pUser_Identification.jsp.
 * Each private method below renders one tag-library element of the JSP body,
 * pulling its tag handler from a TagHandlerPool and returning it afterwards.
 * All methods return true when the tag requested SKIP_PAGE (skip the rest of
 * the page body) and false to continue.
 */
public final class pUser_005fIdentification_jsp extends HttpJspBase
    implements JspSourceDependent {

  // Tag-handler reuse pools bound to this page.
  private TagHandlerPool _jspx_tagPool_iman_string_key_nobody;
  private TagHandlerPool _jspx_tagPool_c_out_value_nobody;
  private TagHandlerPool _jspx_tagPool_c_if_test;
  private TagHandlerPool _jspx_tagPool_c_out_value_escapeXml_nobody;
  private TagHandlerPool _jspx_tagPool_iman_mved_readonly_name_minLength_maxLength_ignoreCase_enforceUnique_nobody;
  private TagHandlerPool _jspx_tagPool_c_set_var;
  private TagHandlerPool _jspx_tagPool_x_out_select_nobody;
  private TagHandlerPool _jspx_tagPool_iman_mooMode_value_name_multi_nobody;

  // Cached tag-class objects, resolved lazily on first use.
  static Class class$com$novell$emframe$tags$iManStringTag;
  static Class class$org$apache$taglibs$standard$tag$el$core$OutTag;
  static Class class$org$apache$taglibs$standard$tag$el$core$IfTag;
  static Class class$com$novell$emframe$tags$iManMvedTag;
  static Class class$org$apache$taglibs$standard$tag$el$core$SetTag;
  static Class class$org$apache$taglibs$standard$tag$el$xml$ExprTag;
  static Class class$com$novell$emframe$tags$iManMooModeTag;

  /*
   * <iman:mooMode name="_Full_Name_mode" value="${mode}" multi="true" />
   */
  private boolean _jspx_meth_iman_mooMode_2(PageContext pageContext) throws Throwable {
    PageContext                pageContext_ = pageContext;
    pageContext.getOut();
    // The tag class is resolved once and cached in the static field; each later call reuses it.
    // Both mooMode methods draw from one pool because they set the same attributes.
    iManMooModeTag _jspx_th_iman_mooMode_2 = (iManMooModeTag) _jspx_tagPool_iman_mooMode_value_name_multi_nobody.get(class$com$novell$emframe$tags$iManMooModeTag == null ? class$com$novell$emframe$tags$iManMooModeTag = class$("com.novell.emframe.tags.iManMooModeTag") : class$com$novell$emframe$tags$iManMooModeTag);
    _jspx_th_iman_mooMode_2.setPageContext(pageContext);
    _jspx_th_iman_mooMode_2.setParent(null);
    _jspx_th_iman_mooMode_2.setName("_Full_Name_mode");
    // The value is passed as the literal expression string; the tag itself evaluates it, so
    // whatever "mode" holds when this runs is what it reads. The matching c:set has to run first.
    _jspx_th_iman_mooMode_2.setValue("${mode}");
    // Full_Name is marked multi-valued here while Generational_Qualifier is not; the tag receives
    // the flag as the text "true" or "false".
    _jspx_th_iman_mooMode_2.setMulti("true");
    _jspx_th_iman_mooMode_2.doStartTag();
    if ( _jspx_th_iman_mooMode_2.doEndTag() == Tag.SKIP_PAGE )
    {
      return true;
    }
    _jspx_tagPool_iman_mooMode_value_name_multi_nobody.reuse(_jspx_th_iman_mooMode_2);
    return false;
  }

  /*
   * <iman:mooMode name="_Generational_Qualifier_mode" value="${mode}" multi="false" />
   */
  private boolean _jspx_meth_iman_mooMode_3(PageContext pageContext) throws Throwable {
    PageContext                pageContext_ = pageContext;
    pageContext.getOut();
    iManMooModeTag _jspx_th_iman_mooMode_3 = (iManMooModeTag) _jspx_tagPool_iman_mooMode_value_name_multi_nobody.get(class$com$novell$emframe$tags$iManMooModeTag == null ? class$com$novell$emframe$tags$iManMooModeTag = class$("com.novell.emframe.tags.iManMooModeTag") : class$com$novell$emframe$tags$iManMooModeTag);
    _jspx_th_iman_mooMode_3.setPageContext(pageContext);
    _jspx_th_iman_mooMode_3.setParent(null);
    _jspx_th_iman_mooMode_3.setName("_Generational_Qualifier_mode");
    _jspx_th_iman_mooMode_3.setValue("${mode}");
    // Single-valued counterpart of the Full_Name mode tag; only the name and multi flag differ.
    _jspx_th_iman_mooMode_3.setMulti("false");
    _jspx_th_iman_mooMode_3.doStartTag();
    if ( _jspx_th_iman_mooMode_3.doEndTag() == Tag.SKIP_PAGE )
    {
      return true;
    }
    _jspx_tagPool_iman_mooMode_value_name_multi_nobody.reuse(_jspx_th_iman_mooMode_3);
    return false;
  }

  /*
   * <iman:string key="UI.textboxPixel" />
   */
  private boolean _jspx_meth_iman_string_3(PageContext pageContext) throws Throwable {
    PageContext                pageContext_ = pageContext;
    pageContext.getOut();
    iManStringTag _jspx_th_iman_string_3 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(class$com$novell$emframe$tags$iManStringTag == null ? class$com$novell$emframe$tags$iManStringTag = class$("com.novell.emframe.tags.iManStringTag") : class$com$novell$emframe$tags$iManStringTag);
    _jspx_th_iman_string_3.setPageContext(pageContext);
    _jspx_th_iman_string_3.setParent(null);
    // The key is looked up by the string tag; the pixel key and the size key share one pooled
    // handler type.
    _jspx_th_iman_string_3.setKey("UI.textboxPixel");
    _jspx_th_iman_string_3.doStartTag();
    if ( _jspx_th_iman_string_3.doEndTag() == Tag.SKIP_PAGE )
    {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_3);
    return false;
  }

  /*
   * <iman:string key="UI.textboxSize" />
   */
  private boolean _jspx_meth_iman_string_2(PageContext pageContext) throws Throwable {
    PageContext                pageContext_ = pageContext;
    pageContext.getOut();
    iManStringTag _jspx_th_iman_string_2 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(class$com$novell$emframe$tags$iManStringTag == null ? class$com$novell$emframe$tags$iManStringTag = class$("com.novell.emframe.tags.iManStringTag") : class$com$novell$emframe$tags$iManStringTag);
    _jspx_th_iman_string_2.setPageContext(pageContext);
    _jspx_th_iman_string_2.setParent(null);
    _jspx_th_iman_string_2.setKey("UI.textboxSize");
    _jspx_th_iman_string_2.doStartTag();
    if ( _jspx_th_iman_string_2.doEndTag() == Tag.SKIP_PAGE )
    {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_2);
    return false;
  }

  /*
   * <c:set var="mode"><x:out select="$edasXml/edas/Full_Name/@mode"/></c:set>
   * Captures the Full_Name mode attribute from the profile XML into the
   * "mode" page variable.
   */
  private boolean _jspx_meth_c_set_2(PageContext pageContext) throws Throwable {
    PageContext                pageContext_ = pageContext;
    JspWriter                  out = pageContext.getOut();
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_2 = (org.apache.taglibs.standard.tag.el.core.SetTag) _jspx_tagPool_c_set_var.get(class$org$apache$taglibs$standard$tag$el$core$SetTag == null ? class$org$apache$taglibs$standard$tag$el$core$SetTag = class$("org.apache.taglibs.standard.tag.el.core.SetTag") : class$org$apache$taglibs$standard$tag$el$core$SetTag);
    _jspx_th_c_set_2.setPageContext(pageContext);
    _jspx_th_c_set_2.setParent(null);
    _jspx_th_c_set_2.setVar("mode");
    int _jspx_eval_c_set_2 = _jspx_th_c_set_2.doStartTag();
    // With SKIP_BODY the body, and so the nested x:out, is never run and the set receives no body
    // text.
    if (_jspx_eval_c_set_2 != Tag.SKIP_BODY) {
      if (_jspx_eval_c_set_2 != Tag.EVAL_BODY_INCLUDE) {
        // The c:set body is buffered in a pushed BodyContent rather than written to the page, so
        // the x:out output becomes the value of "mode" instead of reaching the response.
        _jspx_th_c_set_2.setBodyContent((BodyContent) pageContext.pushBody());
        _jspx_th_c_set_2.doInitBody();
      }
      do {
        if (_jspx_meth_x_out_2(_jspx_th_c_set_2, pageContext))
        {
          // An early return from inside the body skips popBody and leaves the pushed BodyContent
          // on the page stack; that is only acceptable because SKIP_PAGE ends the page anyway.
          return true;
        }
        int evalDoAfterBody = _jspx_th_c_set_2.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_c_set_2 != Tag.EVAL_BODY_INCLUDE) {
        // popBody must pair with the pushBody above, or later writes keep going into the buffered
        // body and never reach the page; it is skipped when the body was included directly because
        // nothing was pushed.
        out = pageContext.popBody();
      }
    }
    if (_jspx_th_c_set_2.doEndTag() == Tag.SKIP_PAGE)
    {
      return true;
    }
    _jspx_tagPool_c_set_var.reuse(_jspx_th_c_set_2);
    return false;
  }

  /**
   * Renders the x:out nested in the Full_Name c:set; its text goes into the enclosing set's
   * buffered body, not directly to the page.
   */
  private boolean _jspx_meth_x_out_2(JspTag _jspx_th_c_set_2, PageContext pageContext)
        throws Throwable {
    PageContext     pageContext_ = pageContext;
    pageContext.getOut();
    ExprTag         _jspx_th_x_out_2 = (ExprTag) _jspx_tagPool_x_out_select_nobody.get(class$org$apache$taglibs$standard$tag$el$xml$ExprTag == null ? class$org$apache$taglibs$standard$tag$el$xml$ExprTag = class$("org.apache.taglibs.standard.tag.el.xml.ExprTag") : class$org$apache$taglibs$standard$tag$el$xml$ExprTag);
    _jspx_th_x_out_2.setPageContext(pageContext);
    // The parent is the enclosing c:set, so tag lookups that walk the parent chain find the set
    // tag; rendering it at top level would need null here instead.
    _jspx_th_x_out_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_set_2);
    _jspx_th_x_out_2.setSelect("$edasXml/edas/Full_Name/@mode");
    _jspx_th_x_out_2.doStartTag();
    if (_jspx_th_x_out_2.doEndTag() == Tag.SKIP_PAGE)
    {
      return true;
    }
    _jspx_tagPool_x_out_select_nobody.reuse(_jspx_th_x_out_2);
    return false;
  }

  /*
   * <c:set var="mode"><x:out select="$edasXml/edas/Generational_Qualifier/@mode"/></c:set>
   * Captures the Generational_Qualifier mode attribute from the profile XML
   * into the "mode" page variable.
   */
  private boolean _jspx_meth_c_set_3(PageContext pageContext) throws Throwable {
    PageContext                pageContext_ = pageContext;
    JspWriter                  out = pageContext.getOut();
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_3 = (org.apache.taglibs.standard.tag.el.core.SetTag) _jspx_tagPool_c_set_var.get(class$org$apache$taglibs$standard$tag$el$core$SetTag == null ? class$org$apache$taglibs$standard$tag$el$core$SetTag = class$("org.apache.taglibs.standard.tag.el.core.SetTag") : class$org$apache$taglibs$standard$tag$el$core$SetTag);
    _jspx_th_c_set_3.setPageContext(pageContext);
    _jspx_th_c_set_3.setParent(null);
    _jspx_th_c_set_3.setVar("mode");
    int _jspx_eval_c_set_3 = _jspx_th_c_set_3.doStartTag();
    if (_jspx_eval_c_set_3 != Tag.SKIP_BODY) {
      if (_jspx_eval_c_set_3 != Tag.EVAL_BODY_INCLUDE) {
        _jspx_th_c_set_3.setBodyContent((BodyContent) pageContext.pushBody());
        _jspx_th_c_set_3.doInitBody();
      }
      // The body runs at least once and repeats only while doAfterBody asks for EVAL_BODY_AGAIN;
      // any other return ends the loop.
      do {
        if (_jspx_meth_x_out_4(_jspx_th_c_set_3, pageContext))
        {
          // Same rule as the Full_Name set: returning here leaves the pushed body unpopped and the
          // handler outside the pool, which relies on the page being skipped.
          return true;
        }
        int evalDoAfterBody = _jspx_th_c_set_3.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_c_set_3 != Tag.EVAL_BODY_INCLUDE) {
        // Restores the writer that was active before pushBody; removing this would send the rest
        // of the page into the set's buffer.
        out = pageContext.popBody();
      }
    }
    if (_jspx_th_c_set_3.doEndTag() == Tag.SKIP_PAGE)
    {
      return true;
    }
    _jspx_tagPool_c_set_var.reuse(_jspx_th_c_set_3);
    return false;
  }

  /**
   * Renders the x:out nested in the Generational_Qualifier c:set; it shares the x:out pool with
   * the top-level x:out methods because their attribute sets are identical.
   */
  private boolean _jspx_meth_x_out_4(JspTag _jspx_th_c_set_3, PageContext pageContext)
        throws Throwable {
    PageContext     pageContext_ = pageContext;
    pageContext.getOut();
    ExprTag         _jspx_th_x_out_4 = (ExprTag) _jspx_tagPool_x_out_select_nobody.get(class$org$apache$taglibs$standard$tag$el$xml$ExprTag == null ? class$org$apache$taglibs$standard$tag$el$xml$ExprTag = class$("org.apache.taglibs.standard.tag.el.xml.ExprTag") : class$org$apache$taglibs$standard$tag$el$xml$ExprTag);
    _jspx_th_x_out_4.setPageContext(pageContext);
    _jspx_th_x_out_4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_set_3);
    _jspx_th_x_out_4.setSelect("$edasXml/edas/Generational_Qualifier/@mode");
    _jspx_th_x_out_4.doStartTag();
    if (_jspx_th_x_out_4.doEndTag() == Tag.SKIP_PAGE)
    {
      return true;
    }
    _jspx_tagPool_x_out_select_nobody.reuse(_jspx_th_x_out_4);
    return false;
  }

  /*
   * <x:out select="$edasXml/edas/Generational_Qualifier/value"/>
   */
  private boolean _jspx_meth_x_out_3(PageContext pageContext) throws Throwable {
    PageContext     pageContext_ = pageContext;
    pageContext.getOut();
    ExprTag         _jspx_th_x_out_3 = (ExprTag) _jspx_tagPool_x_out_select_nobody.get(class$org$apache$taglibs$standard$tag$el$xml$ExprTag == null ? class$org$apache$taglibs$standard$tag$el$xml$ExprTag = class$("org.apache.taglibs.standard.tag.el.xml.ExprTag") : class$org$apache$taglibs$standard$tag$el$xml$ExprTag);
    _jspx_th_x_out_3.setPageContext(pageContext);
    _jspx_th_x_out_3.setParent(null);
    _jspx_th_x_out_3.setSelect("$edasXml/edas/Generational_Qualifier/value");
    _jspx_th_x_out_3.doStartTag();
    if (_jspx_th_x_out_3.doEndTag() == Tag.SKIP_PAGE)
    {
      return true;
    }
    _jspx_tagPool_x_out_select_nobody.reuse(_jspx_th_x_out_3);
    return false;
  }

  /*
   * <c:if test="${DEVICE_TYPE=='pocket'}"></TR><TR></c:if>
   * Starts a new table row on pocket devices.
   */
  private boolean _jspx_meth_c_if_11(PageContext pageContext) throws Throwable {
    // Both this method and the other c:if methods draw handlers from the single c:if pool, which
    // is safe because each one is handed back before the next is taken.
    PageContext                pageContext_ = pageContext;
    JspWriter                  out = pageContext.getOut();
    IfTag      _jspx_th_c_if_11 = (IfTag) _jspx_tagPool_c_if_test.get(class$org$apache$taglibs$standard$tag$el$core$IfTag == null ? class$org$apache$taglibs$standard$tag$el$core$IfTag = class$("org.apache.taglibs.standard.tag.el.core.IfTag") : class$org$apache$taglibs$standard$tag$el$core$IfTag);
    _jspx_th_c_if_11.setPageContext(pageContext);
    _jspx_th_c_if_11.setParent(null);
    _jspx_th_c_if_11.setTest("${DEVICE_TYPE=='pocket'}");
    int _jspx_eval_c_if_11 = _jspx_th_c_if_11.doStartTag();
    if (_jspx_eval_c_if_11 != Tag.SKIP_BODY) {
      do {
        // Closing and reopening the row puts the following cells on a new line only for the pocket
        // device type; every other type keeps them on one row.
        out.write("</TR><TR>");
        int evalDoAfterBody = _jspx_th_c_if_11.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_11.doEndTag() == Tag.SKIP_PAGE)
    {
      return true;
    }
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_11);
    return false;
  }

  /*
   * <c:if test="${!edasRights.target.Generational_Qualifier.writeable}">DISABLED</c:if>
   * Writes the DISABLED attribute when the qualifier field is not writeable.
   */
  private boolean _jspx_meth_c_if_13(PageContext pageContext) throws Throwable {
    PageContext                pageContext_ = pageContext;
    JspWriter                  out = pageContext.getOut();
    IfTag      _jspx_th_c_if_13 = (IfTag) _jspx_tagPool_c_if_test.get(class$org$apache$taglibs$standard$tag$el$core$IfTag == null ? class$org$apache$taglibs$standard$tag$el$core$IfTag = class$("org.apache.taglibs.standard.tag.el.core.IfTag") : class$org$apache$taglibs$standard$tag$el$core$IfTag);
    _jspx_th_c_if_13.setPageContext(pageContext);
    _jspx_th_c_if_13.setParent(null);
    _jspx_th_c_if_13.setTest("${!edasRights.target.Generational_Qualifier.writeable}");
    int _jspx_eval_c_if_13 = _jspx_th_c_if_13.doStartTag();
    if (_jspx_eval_c_if_13 != Tag.SKIP_BODY) {
      do {
        // The text is written inside an open tag, so it becomes an attribute of the element and
        // turns the field off when the right is missing.
        out.write("DISABLED");
        int evalDoAfterBody = _jspx_th_c_if_13.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_13.doEndTag() == Tag.SKIP_PAGE)
    {
      return true;
    }
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_13);
    return false;
  }

  /*
   * <c:if test="${edasRights.target.Generational_Qualifier.writeable}">
   *    <INPUT type="hidden" name="eDir$target$Generational_Qualifier" value="<c:out .../>" >
   *    <SCRIPT>addToNotificationList('Generational_Qualifier', 'uih_textfield');</SCRIPT>
   * </c:if>
   * Writes a hidden input carrying the qualifier value when the field is writeable.
   */
  private boolean _jspx_meth_c_if_12(PageContext pageContext) throws Throwable {
    PageContext                pageContext_ = pageContext;
    JspWriter                  out = pageContext.getOut();
    IfTag      _jspx_th_c_if_12 = (IfTag) _jspx_tagPool_c_if_test.get(class$org$apache$taglibs$standard$tag$el$core$IfTag == null ? class$org$apache$taglibs$standard$tag$el$core$IfTag = class$("org.apache.taglibs.standard.tag.el.core.IfTag") : class$org$apache$taglibs$standard$tag$el$core$IfTag);
    _jspx_th_c_if_12.setPageContext(pageContext);
    _jspx_th_c_if_12.setParent(null);
    // This test is the exact negation of the DISABLED test, so for any given rights value the page
    // emits exactly one of the two: the disabled marker or the hidden input with its notification
    // script.
    _jspx_th_c_if_12.setTest("${edasRights.target.Generational_Qualifier.writeable}");
    int _jspx_eval_c_if_12 = _jspx_th_c_if_12.doStartTag();
    if (_jspx_eval_c_if_12 != Tag.SKIP_BODY) {
      do {
        out.write("\n            <INPUT type=\"hidden\" name=\"eDir$target$Generational_Qualifier\" value=\"");
        // The value is written between the quote marks of the value attribute; if a SKIP_PAGE
        // arrives here the attribute and tag are left unclosed.
        if (_jspx_meth_c_out_10(_jspx_th_c_if_12, pageContext))
        {
          return true;
        }
        out.write("\" >\n            <SCRIPT>addToNotificationList('Generational_Qualifier', 'uih_textfield');</SCRIPT>\n         ");
        int evalDoAfterBody = _jspx_th_c_if_12.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_12.doEndTag() == Tag.SKIP_PAGE)
    {
      return true;
    }
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_12);
    return false;
  }

  /**
   * Writes the current qualifier value into the hidden input's value attribute; its parent is the
   * writeable-test c:if.
   */
  private boolean _jspx_meth_c_out_10
        (javax.servlet.jsp.tagext.JspTag _jspx_th_c_if_12, javax.servlet.jsp.PageContext pageContext)
        throws java.lang.Throwable {

    PageContext                pageContext_ = pageContext;
    pageContext.getOut();
    OutTag                     _jspx_th_c_out_10 = (OutTag) _jspx_tagPool_c_out_value_escapeXml_nobody.get(class$org$apache$taglibs$standard$tag$el$core$OutTag == null ? class$org$apache$taglibs$standard$tag$el$core$OutTag = class$("org.apache.taglibs.standard.tag.el.core.OutTag") : class$org$apache$taglibs$standard$tag$el$core$OutTag);
    _jspx_th_c_out_10.setPageContext(pageContext);
    _jspx_th_c_out_10.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_if_12);
    _jspx_th_c_out_10.setValue("${eDir$target$Generational_Qualifier}");
    // Escaping is switched on because the value sits inside a quoted HTML attribute; a quote or
    // angle bracket in the data would otherwise break out of the attribute.
    _jspx_th_c_out_10.setEscapeXml("true");
    _jspx_th_c_out_10.doStartTag();
    if (_jspx_th_c_out_10.doEndTag() == Tag.SKIP_PAGE)
    {
      return true;
    }
    _jspx_tagPool_c_out_value_escapeXml_nobody.reuse(_jspx_th_c_out_10);
    return false;
  }

  /*
   * <c:out value="${Generational_QualifierDisplayName}"/>
   */
  private boolean _jspx_meth_c_out_9(PageContext pageContext) throws Throwable {
    PageContext                pageContext_ = pageContext;
    pageContext.getOut();
    // Uses the pool without escapeXml because this tag sets no escape attribute; pools are keyed
    // by attribute set, so mixing the two pools would hand out handlers configured differently.
    OutTag                     _jspx_th_c_out_9 = (OutTag) _jspx_tagPool_c_out_value_nobody.get(class$org$apache$taglibs$standard$tag$el$core$OutTag == null ? class$org$apache$taglibs$standard$tag$el$core$OutTag = class$("org.apache.taglibs.standard.tag.el.core.OutTag") : class$org$apache$taglibs$standard$tag$el$core$OutTag);
    _jspx_th_c_out_9.setPageContext(pageContext);
    _jspx_th_c_out_9.setParent(null);
    _jspx_th_c_out_9.setValue("${Generational_QualifierDisplayName}");
    _jspx_th_c_out_9.doStartTag();
    if (_jspx_th_c_out_9.doEndTag() == Tag.SKIP_PAGE)
    {
      return true;
    }
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_9);
    return false;
  }

  /*
   * <iman:mved name="_Full_Name" maxLength="127" minLength="0" readonly="${!edasRights.target.Full_Name.writeable}" enforceUnique="true" ignoreCase="true"/>
   */
  private boolean _jspx_meth_iman_mved_2(PageContext pageContext) throws Throwable {
    PageContext                pageContext_ = pageContext;
    pageContext.getOut();
    // The mved tag receives every attribute as a string, including the numbers and the readonly
    // expression.
    iManMvedTag _jspx_th_iman_mved_2 = (iManMvedTag) _jspx_tagPool_iman_mved_readonly_name_minLength_maxLength_ignoreCase_enforceUnique_nobody.get(class$com$novell$emframe$tags$iManMvedTag == null ? class$com$novell$emframe$tags$iManMvedTag = class$("com.novell.emframe.tags.iManMvedTag") : class$com$novell$emframe$tags$iManMvedTag);
    _jspx_th_iman_mved_2.setPageContext(pageContext);
    _jspx_th_iman_mved_2.setParent(null);
    // Full_Name values are limited to 0 to 127 characters; minLength 0 allows an empty entry.
    _jspx_th_iman_mved_2.setMaxLength("127");
    // Readonly is the negated write right, so the editor is only editable when Full_Name is
    // writeable.
    _jspx_th_iman_mved_2.setReadonly("${!edasRights.target.Full_Name.writeable}");
    // With enforceUnique and ignoreCase both true, two entries that differ only in letter case
    // count as duplicates.
    _jspx_th_iman_mved_2.setEnforceUnique("true");
    _jspx_th_iman_mved_2.setIgnoreCase("true");
    _jspx_th_iman_mved_2.setMinLength("0");
    _jspx_th_iman_mved_2.setName("_Full_Name");
    _jspx_th_iman_mved_2.doStartTag();
    if ( _jspx_th_iman_mved_2.doEndTag() == Tag.SKIP_PAGE )
    {
      return true;
    }
    // The handler goes back to the pool only on the normal path; on SKIP_PAGE it is left out of
    // the pool.
    _jspx_tagPool_iman_mved_readonly_name_minLength_maxLength_ignoreCase_enforceUnique_nobody.reuse(_jspx_th_iman_mved_2);
    return false;
  }
}
