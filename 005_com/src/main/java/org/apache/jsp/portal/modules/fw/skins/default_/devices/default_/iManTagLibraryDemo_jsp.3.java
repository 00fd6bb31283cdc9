package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

import com.novell.emframe.tags.iManDataTableScriptsTag;
import com.novell.emframe.tags.iManDateTimeScriptsTag;
import com.novell.emframe.tags.iManMvedHeaderTag;
import com.novell.emframe.tags.iManOSScriptsTag;
import com.novell.emframe.tags.iManStringTag;
import com.novell.emframe.tags.iManStringtableTag;
import com.novell.emframe.tags.iManStylesheetTag;
import com.novell.emframe.tags.iManTargetChooserScripts;
import com.novell.emframe.tags.iManTargetChooserTag;
import com.novell.emframe.tags.iManTaskHeaderTag;
import com.novell.emframe.tags.iManeMFrameScriptsTag;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.taglibs.standard.tag.el.core.OutTag;

/**
 * Servlet for the tag library demo page. Each private _jspx_meth_ method renders one top-level tag
 * that has no body. It returns true when that tag asked to skip the rest of the page, and the
 * caller has to stop writing output then.
 */
public final class iManTagLibraryDemo_jsp extends HttpJspBase
    implements JspSourceDependent {

  /**
   * There is one pool for each tag class and set of attributes it sets. Methods that set the same
   * attributes share a pool, so the three stringtable methods all draw from this one. A handler
   * goes back to its pool only through reuse.
   */
  private TagHandlerPool _jspx_tagPool_iman_stringtable_bundle_nobody;
  private TagHandlerPool _jspx_tagPool_iman_string_key_nobody;
  private TagHandlerPool _jspx_tagPool_iman_stylesheet_nobody;
  private TagHandlerPool _jspx_tagPool_iman_dataTableScripts_nobody;
  private TagHandlerPool _jspx_tagPool_iman_mvedScripts_mode_nobody;
  private TagHandlerPool _jspx_tagPool_iman_osScripts_nobody;
  private TagHandlerPool _jspx_tagPool_iman_eMFrameScripts_nobody;
  private TagHandlerPool _jspx_tagPool_iman_calendarScripts_nobody;
  private TagHandlerPool _jspx_tagPool_iman_targetChooserScripts_nobody;
  private TagHandlerPool _jspx_tagPool_c_out_value_nobody;
  private TagHandlerPool _jspx_tagPool_iman_taskHeader_titleKey_iconUrl_nobody;
  private TagHandlerPool _jspx_tagPool_iman_targetChooser_objectTypeNames_id_nobody;
  /**
   * Class objects for the tag handlers, looked up by name on first use and read from the field
   * after that. The null check and the assignment are not synchronized, so two threads may both do
   * the lookup.
   */
  static Class class$com$novell$emframe$tags$iManStringtableTag;
  static Class class$com$novell$emframe$tags$iManStringTag;
  static Class class$com$novell$emframe$tags$iManStylesheetTag;
  static Class class$com$novell$emframe$tags$iManDataTableScriptsTag;
  static Class class$com$novell$emframe$tags$iManMvedHeaderTag;
  static Class class$com$novell$emframe$tags$iManOSScriptsTag;
  static Class class$com$novell$emframe$tags$iManeMFrameScriptsTag;
  static Class class$com$novell$emframe$tags$iManDateTimeScriptsTag;
  static Class class$com$novell$emframe$tags$iManTargetChooserScripts;
  static Class class$org$apache$taglibs$standard$tag$el$core$OutTag;
  static Class class$com$novell$emframe$tags$iManTaskHeaderTag;
  static Class class$com$novell$emframe$tags$iManTargetChooserTag;

  /**
   * Renders the stringtable tag for the DevResources bundle. If the handler throws, the Throwable
   * reaches the caller and the handler is never returned to its pool.
   */
  private boolean _jspx_meth_iman_stringtable_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    // The pool may hand back a handler that an earlier tag already used. Every attribute this tag
    // depends on is therefore set again below, before doStartTag.
    iManStringtableTag _jspx_th_iman_stringtable_0 = (iManStringtableTag)_jspx_tagPool_iman_stringtable_bundle_nobody.get(class$com$novell$emframe$tags$iManStringtableTag == null ? (class$com$novell$emframe$tags$iManStringtableTag = class$("com.novell.emframe.tags.iManStringtableTag")) : class$com$novell$emframe$tags$iManStringtableTag);
    // Page context and parent are set before any attribute and before doStartTag. The tag
    // lifecycle expects both to be in place when the handler starts.
    _jspx_th_iman_stringtable_0.setPageContext(_jspx_page_context);
    // A null parent means the tag stands at the top level of the page and is not nested inside
    // another tag.
    _jspx_th_iman_stringtable_0.setParent(null);
    _jspx_th_iman_stringtable_0.setBundle("DevResources");
    // The result of doStartTag is ignored. The tag has no body to evaluate, so only doEndTag
    // decides whether the page goes on.
    _jspx_th_iman_stringtable_0.doStartTag();
    // On SKIP_PAGE the method returns before reuse, so this handler is not given back to the pool.
    if (_jspx_th_iman_stringtable_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    // The handler returns to the pool only after doEndTag ended with a result other than
    // SKIP_PAGE.
    _jspx_tagPool_iman_stringtable_bundle_nobody.reuse(_jspx_th_iman_stringtable_0);
    return false;
  }

  private boolean _jspx_meth_iman_stringtable_1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    iManStringtableTag _jspx_th_iman_stringtable_1 = (iManStringtableTag)_jspx_tagPool_iman_stringtable_bundle_nobody.get(class$com$novell$emframe$tags$iManStringtableTag == null ? (class$com$novell$emframe$tags$iManStringtableTag = class$("com.novell.emframe.tags.iManStringtableTag")) : class$com$novell$emframe$tags$iManStringtableTag);
    _jspx_th_iman_stringtable_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_stringtable_1.setParent(null);
    // This uses the same pool as the DevResources tag. Only the bundle name differs, which is why
    // setBundle runs on every call.
    _jspx_th_iman_stringtable_1.setBundle("FwResources");
    _jspx_th_iman_stringtable_1.doStartTag();
    if (_jspx_th_iman_stringtable_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_stringtable_bundle_nobody.reuse(_jspx_th_iman_stringtable_1);
    return false;
  }

  private boolean _jspx_meth_iman_stringtable_2(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    iManStringtableTag _jspx_th_iman_stringtable_2 = (iManStringtableTag)_jspx_tagPool_iman_stringtable_bundle_nobody.get(class$com$novell$emframe$tags$iManStringtableTag == null ? (class$com$novell$emframe$tags$iManStringtableTag = class$("com.novell.emframe.tags.iManStringtableTag")) : class$com$novell$emframe$tags$iManStringtableTag);
    _jspx_th_iman_stringtable_2.setPageContext(_jspx_page_context);
    _jspx_th_iman_stringtable_2.setParent(null);
    // Third bundle from the shared stringtable pool. Leaving out this setter could keep
    // FwResources or DevResources from whichever tag used the handler last.
    _jspx_th_iman_stringtable_2.setBundle("SDKResources");
    _jspx_th_iman_stringtable_2.doStartTag();
    if (_jspx_th_iman_stringtable_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_stringtable_bundle_nobody.reuse(_jspx_th_iman_stringtable_2);
    return false;
  }

  private boolean _jspx_meth_iman_string_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    iManStringTag _jspx_th_iman_string_0 = (iManStringTag)_jspx_tagPool_iman_string_key_nobody.get(class$com$novell$emframe$tags$iManStringTag == null ? (class$com$novell$emframe$tags$iManStringTag = class$("com.novell.emframe.tags.iManStringTag")) : class$com$novell$emframe$tags$iManStringTag);
    _jspx_th_iman_string_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_0.setParent(null);
    // The string tags share one pool keyed on key alone. ProductName here and
    // SDKTagLib.Description further down each overwrite the other's key when a handler is reused.
    _jspx_th_iman_string_0.setKey("ProductName");
    _jspx_th_iman_string_0.doStartTag();
    if (_jspx_th_iman_string_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_0);
    return false;
  }

  private boolean _jspx_meth_iman_stylesheet_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    iManStylesheetTag _jspx_th_iman_stylesheet_0 = (iManStylesheetTag)_jspx_tagPool_iman_stylesheet_nobody.get(class$com$novell$emframe$tags$iManStylesheetTag == null ? (class$com$novell$emframe$tags$iManStylesheetTag = class$("com.novell.emframe.tags.iManStylesheetTag")) : class$com$novell$emframe$tags$iManStylesheetTag);
    _jspx_th_iman_stylesheet_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_stylesheet_0.setParent(null);
    _jspx_th_iman_stylesheet_0.doStartTag();
    if (_jspx_th_iman_stylesheet_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_stylesheet_nobody.reuse(_jspx_th_iman_stylesheet_0);
    return false;
  }

  private boolean _jspx_meth_iman_dataTableScripts_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    iManDataTableScriptsTag _jspx_th_iman_dataTableScripts_0 = (iManDataTableScriptsTag)_jspx_tagPool_iman_dataTableScripts_nobody.get(class$com$novell$emframe$tags$iManDataTableScriptsTag == null ? (class$com$novell$emframe$tags$iManDataTableScriptsTag = class$("com.novell.emframe.tags.iManDataTableScriptsTag")) : class$com$novell$emframe$tags$iManDataTableScriptsTag);
    _jspx_th_iman_dataTableScripts_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_dataTableScripts_0.setParent(null);
    _jspx_th_iman_dataTableScripts_0.doStartTag();
    if (_jspx_th_iman_dataTableScripts_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_dataTableScripts_nobody.reuse(_jspx_th_iman_dataTableScripts_0);
    return false;
  }

  private boolean _jspx_meth_iman_mvedScripts_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    iManMvedHeaderTag _jspx_th_iman_mvedScripts_0 = (iManMvedHeaderTag)_jspx_tagPool_iman_mvedScripts_mode_nobody.get(class$com$novell$emframe$tags$iManMvedHeaderTag == null ? (class$com$novell$emframe$tags$iManMvedHeaderTag = class$("com.novell.emframe.tags.iManMvedHeaderTag")) : class$com$novell$emframe$tags$iManMvedHeaderTag);
    _jspx_th_iman_mvedScripts_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_mvedScripts_0.setParent(null);
    // Both mvedScripts methods share one pool. The mode is reset on every call because a pooled
    // handler may still hold mvsel from the other method.
    _jspx_th_iman_mvedScripts_0.setMode("mvie");
    _jspx_th_iman_mvedScripts_0.doStartTag();
    if (_jspx_th_iman_mvedScripts_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_mvedScripts_mode_nobody.reuse(_jspx_th_iman_mvedScripts_0);
    return false;
  }

  private boolean _jspx_meth_iman_mvedScripts_1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    iManMvedHeaderTag _jspx_th_iman_mvedScripts_1 = (iManMvedHeaderTag)_jspx_tagPool_iman_mvedScripts_mode_nobody.get(class$com$novell$emframe$tags$iManMvedHeaderTag == null ? (class$com$novell$emframe$tags$iManMvedHeaderTag = class$("com.novell.emframe.tags.iManMvedHeaderTag")) : class$com$novell$emframe$tags$iManMvedHeaderTag);
    _jspx_th_iman_mvedScripts_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_mvedScripts_1.setParent(null);
    // Same handler class and pool as the mvie call. Only the mode string separates the two.
    _jspx_th_iman_mvedScripts_1.setMode("mvsel");
    _jspx_th_iman_mvedScripts_1.doStartTag();
    if (_jspx_th_iman_mvedScripts_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_mvedScripts_mode_nobody.reuse(_jspx_th_iman_mvedScripts_1);
    return false;
  }

  private boolean _jspx_meth_iman_osScripts_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    iManOSScriptsTag _jspx_th_iman_osScripts_0 = (iManOSScriptsTag)_jspx_tagPool_iman_osScripts_nobody.get(class$com$novell$emframe$tags$iManOSScriptsTag == null ? (class$com$novell$emframe$tags$iManOSScriptsTag = class$("com.novell.emframe.tags.iManOSScriptsTag")) : class$com$novell$emframe$tags$iManOSScriptsTag);
    _jspx_th_iman_osScripts_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_osScripts_0.setParent(null);
    _jspx_th_iman_osScripts_0.doStartTag();
    if (_jspx_th_iman_osScripts_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_osScripts_nobody.reuse(_jspx_th_iman_osScripts_0);
    return false;
  }

  private boolean _jspx_meth_iman_eMFrameScripts_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    iManeMFrameScriptsTag _jspx_th_iman_eMFrameScripts_0 = (iManeMFrameScriptsTag)_jspx_tagPool_iman_eMFrameScripts_nobody.get(class$com$novell$emframe$tags$iManeMFrameScriptsTag == null ? (class$com$novell$emframe$tags$iManeMFrameScriptsTag = class$("com.novell.emframe.tags.iManeMFrameScriptsTag")) : class$com$novell$emframe$tags$iManeMFrameScriptsTag);
    _jspx_th_iman_eMFrameScripts_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_eMFrameScripts_0.setParent(null);
    _jspx_th_iman_eMFrameScripts_0.doStartTag();
    if (_jspx_th_iman_eMFrameScripts_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_eMFrameScripts_nobody.reuse(_jspx_th_iman_eMFrameScripts_0);
    return false;
  }

  private boolean _jspx_meth_iman_calendarScripts_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    iManDateTimeScriptsTag _jspx_th_iman_calendarScripts_0 = (iManDateTimeScriptsTag)_jspx_tagPool_iman_calendarScripts_nobody.get(class$com$novell$emframe$tags$iManDateTimeScriptsTag == null ? (class$com$novell$emframe$tags$iManDateTimeScriptsTag = class$("com.novell.emframe.tags.iManDateTimeScriptsTag")) : class$com$novell$emframe$tags$iManDateTimeScriptsTag);
    _jspx_th_iman_calendarScripts_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_calendarScripts_0.setParent(null);
    _jspx_th_iman_calendarScripts_0.doStartTag();
    if (_jspx_th_iman_calendarScripts_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_calendarScripts_nobody.reuse(_jspx_th_iman_calendarScripts_0);
    return false;
  }

  private boolean _jspx_meth_iman_targetChooserScripts_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    iManTargetChooserScripts _jspx_th_iman_targetChooserScripts_0 = (iManTargetChooserScripts)_jspx_tagPool_iman_targetChooserScripts_nobody.get(class$com$novell$emframe$tags$iManTargetChooserScripts == null ? (class$com$novell$emframe$tags$iManTargetChooserScripts = class$("com.novell.emframe.tags.iManTargetChooserScripts")) : class$com$novell$emframe$tags$iManTargetChooserScripts);
    _jspx_th_iman_targetChooserScripts_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_targetChooserScripts_0.setParent(null);
    _jspx_th_iman_targetChooserScripts_0.doStartTag();
    if (_jspx_th_iman_targetChooserScripts_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_targetChooserScripts_nobody.reuse(_jspx_th_iman_targetChooserScripts_0);
    return false;
  }

  private boolean _jspx_meth_c_out_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    OutTag _jspx_th_c_out_0 = (OutTag)_jspx_tagPool_c_out_value_nobody.get(class$org$apache$taglibs$standard$tag$el$core$OutTag == null ? (class$org$apache$taglibs$standard$tag$el$core$OutTag = class$("org.apache.taglibs.standard.tag.el.core.OutTag")) : class$org$apache$taglibs$standard$tag$el$core$OutTag);
    _jspx_th_c_out_0.setPageContext(_jspx_page_context);
    _jspx_th_c_out_0.setParent(null);
    // The value is an EL expression string, not literal text. The JSTL out tag evaluates it
    // against the page scopes at run time. With escapeXml left at its default, the result is
    // written XML-escaped.
    _jspx_th_c_out_0.setValue("${taskId}");
    _jspx_th_c_out_0.doStartTag();
    if (_jspx_th_c_out_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_0);
    return false;
  }

  private boolean _jspx_meth_c_out_1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    OutTag _jspx_th_c_out_1 = (OutTag)_jspx_tagPool_c_out_value_nobody.get(class$org$apache$taglibs$standard$tag$el$core$OutTag == null ? (class$org$apache$taglibs$standard$tag$el$core$OutTag = class$("org.apache.taglibs.standard.tag.el.core.OutTag")) : class$org$apache$taglibs$standard$tag$el$core$OutTag);
    _jspx_th_c_out_1.setPageContext(_jspx_page_context);
    _jspx_th_c_out_1.setParent(null);
    // Reads the request parameter eDir$target through the EL param map, so the value comes
    // straight from the request. The default XML escaping of the out tag applies to it as well. A
    // missing parameter evaluates to null, and the tag then writes nothing.
    _jspx_th_c_out_1.setValue("${param.eDir$target}");
    _jspx_th_c_out_1.doStartTag();
    if (_jspx_th_c_out_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_1);
    return false;
  }

  /**
   * Renders the task header. The pool is keyed on both titleKey and iconUrl, so both setters must
   * run on every call.
   */
  private boolean _jspx_meth_iman_taskHeader_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    iManTaskHeaderTag _jspx_th_iman_taskHeader_0 = (iManTaskHeaderTag)_jspx_tagPool_iman_taskHeader_titleKey_iconUrl_nobody.get(class$com$novell$emframe$tags$iManTaskHeaderTag == null ? (class$com$novell$emframe$tags$iManTaskHeaderTag = class$("com.novell.emframe.tags.iManTaskHeaderTag")) : class$com$novell$emframe$tags$iManTaskHeaderTag);
    _jspx_th_iman_taskHeader_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_taskHeader_0.setParent(null);
    _jspx_th_iman_taskHeader_0.setTitleKey("SDKTagLib.Header");
    // The icon URL is passed as the relative string shown. Any resolution against a base path is
    // left to the tag handler.
    _jspx_th_iman_taskHeader_0.setIconUrl("dev/bullet_default_16.gif");
    _jspx_th_iman_taskHeader_0.doStartTag();
    if (_jspx_th_iman_taskHeader_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_taskHeader_titleKey_iconUrl_nobody.reuse(_jspx_th_iman_taskHeader_0);
    return false;
  }

  private boolean _jspx_meth_iman_string_1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    iManStringTag _jspx_th_iman_string_1 = (iManStringTag)_jspx_tagPool_iman_string_key_nobody.get(class$com$novell$emframe$tags$iManStringTag == null ? (class$com$novell$emframe$tags$iManStringTag = class$("com.novell.emframe.tags.iManStringTag")) : class$com$novell$emframe$tags$iManStringTag);
    _jspx_th_iman_string_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_1.setParent(null);
    _jspx_th_iman_string_1.setKey("SDKTagLib.Description");
    _jspx_th_iman_string_1.doStartTag();
    if (_jspx_th_iman_string_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_1);
    return false;
  }

  /**
   * Renders a target chooser with id targetObjects that offers objects of type User.
   */
  private boolean _jspx_meth_iman_targetChooser_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    iManTargetChooserTag _jspx_th_iman_targetChooser_0 = (iManTargetChooserTag)_jspx_tagPool_iman_targetChooser_objectTypeNames_id_nobody.get(class$com$novell$emframe$tags$iManTargetChooserTag == null ? (class$com$novell$emframe$tags$iManTargetChooserTag = class$("com.novell.emframe.tags.iManTargetChooserTag")) : class$com$novell$emframe$tags$iManTargetChooserTag);
    _jspx_th_iman_targetChooser_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_targetChooser_0.setParent(null);
    // The id and the object type names are both set on every call, because a handler from the pool
    // keeps whatever values it had from its last use.
    _jspx_th_iman_targetChooser_0.setId("targetObjects");
    _jspx_th_iman_targetChooser_0.setObjectTypeNames("User");
    _jspx_th_iman_targetChooser_0.doStartTag();
    if (_jspx_th_iman_targetChooser_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_targetChooser_objectTypeNames_id_nobody.reuse(_jspx_th_iman_targetChooser_0);
    return false;
  }
}
