package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

import com.novell.emframe.tags.iManColumnHeaderTag;
import com.novell.emframe.tags.iManMenuItemTag;
import com.novell.emframe.tags.iManMenubarTag;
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
import org.apache.taglibs.standard.tag.el.core.OutTag;

/**
 * Renders one demo page from tag handlers. Each tag gets its own method that returns true when a
 * tag asked to skip the rest of the page, and every caller must stop and pass that true upward.
 */
public final class iManTagLibraryDemo_jsp extends HttpJspBase implements JspSourceDependent {
  /**
   * Handlers are pooled per tag and attribute set, so a reused handler always gets the same
   * setters called again and no attribute is left over from a different use.
   */
  private TagHandlerPool _jspx_tagPool_iman_string_key_nobody;
  private TagHandlerPool _jspx_tagPool_c_out_value_nobody;
  private TagHandlerPool _jspx_tagPool_iman_menuItem_textKey_id_nobody;
  private TagHandlerPool _jspx_tagPool_iman_columnHeader_textKey_sortable_nobody;
  private TagHandlerPool _jspx_tagPool_iman_columnHeader_textKey_nobody;
  private TagHandlerPool _jspx_tagPool_iman_menubar_menuActionHandler_id;
  /**
   * Class objects looked up by name on first use and cached in these fields. The null check in
   * each get call fills a field only once it has been resolved.
   */
  static Class class$com$novell$emframe$tags$iManStringTag;
  static Class class$org$apache$taglibs$standard$tag$el$core$OutTag;
  static Class class$com$novell$emframe$tags$iManMenuItemTag;
  static Class class$com$novell$emframe$tags$iManColumnHeaderTag;
  static Class class$com$novell$emframe$tags$iManMenubarTag;

  /**
   * Menu item nested inside another menu item. The parent is passed in, so the child can find its
   * enclosing tag through getParent.
   */
  private boolean _jspx_meth_iman_menuItem_4(JspTag _jspx_th_iman_menuItem_2, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    iManMenuItemTag _jspx_th_iman_menuItem_4 = (iManMenuItemTag) _jspx_tagPool_iman_menuItem_textKey_id_nobody.get(
            class$com$novell$emframe$tags$iManMenuItemTag == null ? (class$com$novell$emframe$tags$iManMenuItemTag = class$(
                    "com.novell.emframe.tags.iManMenuItemTag")) : class$com$novell$emframe$tags$iManMenuItemTag);
    _jspx_th_iman_menuItem_4.setPageContext(_jspx_page_context);
    // The cast to Tag assumes the enclosing handler implements the classic Tag interface, not only
    // JspTag.
    _jspx_th_iman_menuItem_4.setParent((Tag) _jspx_th_iman_menuItem_2);
    _jspx_th_iman_menuItem_4.setTextKey("RBS.Description");
    _jspx_th_iman_menuItem_4.setId("CategoryDescription");
    // The start result is ignored because this use has no body.
    _jspx_th_iman_menuItem_4.doStartTag();
    // On SKIP_PAGE the handler is not given back to the pool and the caller must stop rendering.
    // The handler is also not returned if doStartTag or doEndTag throws.
    if (_jspx_th_iman_menuItem_4.doEndTag() == Tag.SKIP_PAGE)
      return true;
    // Returned to the pool only after a normal end, so the same handler cannot be handed out again
    // while it is still in use.
    _jspx_tagPool_iman_menuItem_textKey_id_nobody.reuse(_jspx_th_iman_menuItem_4);
    return false;
  }

  /**
   * Column header marked as not sortable. It uses its own pool because its attribute set (textKey
   * plus sortable) differs from the other headers.
   */
  private boolean _jspx_meth_iman_columnHeader_0(JspTag _jspx_th_iman_dataTable_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    iManColumnHeaderTag _jspx_th_iman_columnHeader_0 = (iManColumnHeaderTag) _jspx_tagPool_iman_columnHeader_textKey_sortable_nobody
            .get(class$com$novell$emframe$tags$iManColumnHeaderTag == null ? (class$com$novell$emframe$tags$iManColumnHeaderTag = class$(
                    "com.novell.emframe.tags.iManColumnHeaderTag")) : class$com$novell$emframe$tags$iManColumnHeaderTag);
    _jspx_th_iman_columnHeader_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_columnHeader_0.setParent((Tag) _jspx_th_iman_dataTable_0);
    _jspx_th_iman_columnHeader_0.setTextKey("RBS.Type");
    // The attribute is passed as the string "false", not as a boolean, and the tag interprets it.
    _jspx_th_iman_columnHeader_0.setSortable("false");
    _jspx_th_iman_columnHeader_0.doStartTag();
    if (_jspx_th_iman_columnHeader_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_columnHeader_textKey_sortable_nobody.reuse(_jspx_th_iman_columnHeader_0);
    return false;
  }

  /**
   * Header with only a text key. It shares a pool with the next header because both set the same
   * attributes.
   */
  private boolean _jspx_meth_iman_columnHeader_1(JspTag _jspx_th_iman_dataTable_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    iManColumnHeaderTag _jspx_th_iman_columnHeader_1 = (iManColumnHeaderTag) _jspx_tagPool_iman_columnHeader_textKey_nobody
            .get(class$com$novell$emframe$tags$iManColumnHeaderTag == null ? (class$com$novell$emframe$tags$iManColumnHeaderTag = class$(
                    "com.novell.emframe.tags.iManColumnHeaderTag")) : class$com$novell$emframe$tags$iManColumnHeaderTag);
    _jspx_th_iman_columnHeader_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_columnHeader_1.setParent((Tag) _jspx_th_iman_dataTable_0);
    _jspx_th_iman_columnHeader_1.setTextKey("RBS.Category");
    _jspx_th_iman_columnHeader_1.doStartTag();
    if (_jspx_th_iman_columnHeader_1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_columnHeader_textKey_nobody.reuse(_jspx_th_iman_columnHeader_1);
    return false;
  }

  private boolean _jspx_meth_iman_columnHeader_2(JspTag _jspx_th_iman_dataTable_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    iManColumnHeaderTag _jspx_th_iman_columnHeader_2 = (iManColumnHeaderTag) _jspx_tagPool_iman_columnHeader_textKey_nobody
            .get(class$com$novell$emframe$tags$iManColumnHeaderTag == null ? (class$com$novell$emframe$tags$iManColumnHeaderTag = class$(
                    "com.novell.emframe.tags.iManColumnHeaderTag")) : class$com$novell$emframe$tags$iManColumnHeaderTag);
    _jspx_th_iman_columnHeader_2.setPageContext(_jspx_page_context);
    _jspx_th_iman_columnHeader_2.setParent((Tag) _jspx_th_iman_dataTable_0);
    _jspx_th_iman_columnHeader_2.setTextKey("RBS.Category");
    _jspx_th_iman_columnHeader_2.doStartTag();
    if (_jspx_th_iman_columnHeader_2.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_columnHeader_textKey_nobody.reuse(_jspx_th_iman_columnHeader_2);
    return false;
  }

  /**
   * Top-level localized string looked up by key. Its parent is null because it is not nested in
   * another custom tag.
   */
  private boolean _jspx_meth_iman_string_30(PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    iManStringTag _jspx_th_iman_string_30 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(
            class$com$novell$emframe$tags$iManStringTag == null ? (class$com$novell$emframe$tags$iManStringTag = class$(
                    "com.novell.emframe.tags.iManStringTag")) : class$com$novell$emframe$tags$iManStringTag);
    _jspx_th_iman_string_30.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_30.setParent(null);
    _jspx_th_iman_string_30.setKey("SDKTagLib.ExampleTag");
    _jspx_th_iman_string_30.doStartTag();
    if (_jspx_th_iman_string_30.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_30);
    return false;
  }

  private boolean _jspx_meth_iman_string_31(PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    iManStringTag _jspx_th_iman_string_31 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(
            class$com$novell$emframe$tags$iManStringTag == null ? (class$com$novell$emframe$tags$iManStringTag = class$(
                    "com.novell.emframe.tags.iManStringTag")) : class$com$novell$emframe$tags$iManStringTag);
    _jspx_th_iman_string_31.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_31.setParent(null);
    _jspx_th_iman_string_31.setKey("SDKTagLib.OtherActions");
    _jspx_th_iman_string_31.doStartTag();
    if (_jspx_th_iman_string_31.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_31);
    return false;
  }

  private boolean _jspx_meth_iman_string_32(PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    iManStringTag _jspx_th_iman_string_32 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(
            class$com$novell$emframe$tags$iManStringTag == null ? (class$com$novell$emframe$tags$iManStringTag = class$(
                    "com.novell.emframe.tags.iManStringTag")) : class$com$novell$emframe$tags$iManStringTag);
    _jspx_th_iman_string_32.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_32.setParent(null);
    _jspx_th_iman_string_32.setKey("SDKTagLib.Step1");
    _jspx_th_iman_string_32.doStartTag();
    if (_jspx_th_iman_string_32.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_32);
    return false;
  }

  private boolean _jspx_meth_iman_string_33(PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    iManStringTag _jspx_th_iman_string_33 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(
            class$com$novell$emframe$tags$iManStringTag == null ? (class$com$novell$emframe$tags$iManStringTag = class$(
                    "com.novell.emframe.tags.iManStringTag")) : class$com$novell$emframe$tags$iManStringTag);
    _jspx_th_iman_string_33.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_33.setParent(null);
    _jspx_th_iman_string_33.setKey("SDKTagLib.TranslateDesc");
    _jspx_th_iman_string_33.doStartTag();
    if (_jspx_th_iman_string_33.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_33);
    return false;
  }

  private boolean _jspx_meth_iman_string_34(PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    iManStringTag _jspx_th_iman_string_34 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(
            class$com$novell$emframe$tags$iManStringTag == null ? (class$com$novell$emframe$tags$iManStringTag = class$(
                    "com.novell.emframe.tags.iManStringTag")) : class$com$novell$emframe$tags$iManStringTag);
    _jspx_th_iman_string_34.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_34.setParent(null);
    _jspx_th_iman_string_34.setKey("SDKTagLib.DataTable.TranslateDesc");
    _jspx_th_iman_string_34.doStartTag();
    if (_jspx_th_iman_string_34.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_34);
    return false;
  }

  private boolean _jspx_meth_iman_string_35(PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    iManStringTag _jspx_th_iman_string_35 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(
            class$com$novell$emframe$tags$iManStringTag == null ? (class$com$novell$emframe$tags$iManStringTag = class$(
                    "com.novell.emframe.tags.iManStringTag")) : class$com$novell$emframe$tags$iManStringTag);
    _jspx_th_iman_string_35.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_35.setParent(null);
    _jspx_th_iman_string_35.setKey("SDKTagLib.Step2");
    _jspx_th_iman_string_35.doStartTag();
    if (_jspx_th_iman_string_35.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_35);
    return false;
  }

  private boolean _jspx_meth_iman_string_36(PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    iManStringTag _jspx_th_iman_string_36 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(
            class$com$novell$emframe$tags$iManStringTag == null ? (class$com$novell$emframe$tags$iManStringTag = class$(
                    "com.novell.emframe.tags.iManStringTag")) : class$com$novell$emframe$tags$iManStringTag);
    _jspx_th_iman_string_36.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_36.setParent(null);
    _jspx_th_iman_string_36.setKey("SDKTagLib.DataTable.Step2");
    _jspx_th_iman_string_36.doStartTag();
    if (_jspx_th_iman_string_36.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_36);
    return false;
  }

  /**
   * Writes the value of taskId.
   */
  private boolean _jspx_meth_c_out_2(PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    OutTag _jspx_th_c_out_2 = (OutTag) _jspx_tagPool_c_out_value_nobody.get(
            class$org$apache$taglibs$standard$tag$el$core$OutTag == null ? (class$org$apache$taglibs$standard$tag$el$core$OutTag = class$(
                    "org.apache.taglibs.standard.tag.el.core.OutTag")) : class$org$apache$taglibs$standard$tag$el$core$OutTag);
    _jspx_th_c_out_2.setPageContext(_jspx_page_context);
    _jspx_th_c_out_2.setParent(null);
    // The expression is passed as literal text and evaluated by the EL-aware out tag at run time,
    // not when the page is built.
    _jspx_th_c_out_2.setValue("${taskId}");
    _jspx_th_c_out_2.doStartTag();
    if (_jspx_th_c_out_2.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_2);
    return false;
  }

  private boolean _jspx_meth_iman_string_37(PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    iManStringTag _jspx_th_iman_string_37 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(
            class$com$novell$emframe$tags$iManStringTag == null ? (class$com$novell$emframe$tags$iManStringTag = class$(
                    "com.novell.emframe.tags.iManStringTag")) : class$com$novell$emframe$tags$iManStringTag);
    _jspx_th_iman_string_37.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_37.setParent(null);
    _jspx_th_iman_string_37.setKey("SDKTagLib.Step3");
    _jspx_th_iman_string_37.doStartTag();
    if (_jspx_th_iman_string_37.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_37);
    return false;
  }

  private boolean _jspx_meth_iman_string_38(PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    iManStringTag _jspx_th_iman_string_38 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(
            class$com$novell$emframe$tags$iManStringTag == null ? (class$com$novell$emframe$tags$iManStringTag = class$(
                    "com.novell.emframe.tags.iManStringTag")) : class$com$novell$emframe$tags$iManStringTag);
    _jspx_th_iman_string_38.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_38.setParent(null);
    _jspx_th_iman_string_38.setKey("SDKTagLib.DataTable.Step3");
    _jspx_th_iman_string_38.doStartTag();
    if (_jspx_th_iman_string_38.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_38);
    return false;
  }

  /**
   * Menubar with a body holding three menu items. Unlike the leaf tags, it follows the full body
   * protocol.
   */
  private boolean _jspx_meth_iman_menubar_0(PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    iManMenubarTag _jspx_th_iman_menubar_0 = (iManMenubarTag) _jspx_tagPool_iman_menubar_menuActionHandler_id
            .get(class$com$novell$emframe$tags$iManMenubarTag == null ? (class$com$novell$emframe$tags$iManMenubarTag = class$(
                    "com.novell.emframe.tags.iManMenubarTag")) : class$com$novell$emframe$tags$iManMenubarTag);
    _jspx_th_iman_menubar_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_menubar_0.setParent(null);
    _jspx_th_iman_menubar_0.setId("myMenu");
    _jspx_th_iman_menubar_0.setMenuActionHandler("menuHandler");
    // The start result decides how the body is handled. SKIP_BODY skips the loop.
    // EVAL_BODY_INCLUDE writes the body straight to the current writer. Any other value buffers
    // the body.
    int _jspx_eval_iman_menubar_0 = _jspx_th_iman_menubar_0.doStartTag();
    if (_jspx_eval_iman_menubar_0 != Tag.SKIP_BODY) {
      if (_jspx_eval_iman_menubar_0 != BodyTag.EVAL_BODY_INCLUDE) {
        // For a buffered body, out is switched to a fresh BodyContent. setBodyContent and
        // doInitBody must run in this order, and before the first pass over the body.
        out = _jspx_page_context.pushBody();
        _jspx_th_iman_menubar_0.setBodyContent((BodyContent) out);
        _jspx_th_iman_menubar_0.doInitBody();
      }
      // One pass writes the whitespace and the three items. The pass repeats while doAfterBody
      // returns EVAL_BODY_AGAIN.
      do {
        out.write("\r\n         ");
        // Each child gets the menubar as its parent so it can register with it. A true result
        // means a child asked to skip the page, and this method returns at once.
        if (_jspx_meth_iman_menuItem_5(_jspx_th_iman_menubar_0, _jspx_page_context))
          return true;
        out.write("\r\n         ");
        if (_jspx_meth_iman_menuItem_6(_jspx_th_iman_menubar_0, _jspx_page_context))
          return true;
        out.write("\r\n         ");
        if (_jspx_meth_iman_menuItem_7(_jspx_th_iman_menubar_0, _jspx_page_context))
          return true;
        out.write("\r\n      ");
        int evalDoAfterBody = _jspx_th_iman_menubar_0.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      // popBody is guarded by the same test as pushBody, so out is restored to the enclosing
      // writer before doEndTag runs.
      if (_jspx_eval_iman_menubar_0 != BodyTag.EVAL_BODY_INCLUDE)
        out = _jspx_page_context.popBody();
    }
    if (_jspx_th_iman_menubar_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_menubar_menuActionHandler_id.reuse(_jspx_th_iman_menubar_0);
    return false;
  }

  /**
   * First item of the menubar body. It shares the text-key and id pool with the other menu items.
   */
  private boolean _jspx_meth_iman_menuItem_5(JspTag _jspx_th_iman_menubar_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    iManMenuItemTag _jspx_th_iman_menuItem_5 = (iManMenuItemTag) _jspx_tagPool_iman_menuItem_textKey_id_nobody.get(
            class$com$novell$emframe$tags$iManMenuItemTag == null ? (class$com$novell$emframe$tags$iManMenuItemTag = class$(
                    "com.novell.emframe.tags.iManMenuItemTag")) : class$com$novell$emframe$tags$iManMenuItemTag);
    _jspx_th_iman_menuItem_5.setPageContext(_jspx_page_context);
    _jspx_th_iman_menuItem_5.setParent((Tag) _jspx_th_iman_menubar_0);
    _jspx_th_iman_menuItem_5.setTextKey("RBS.New");
    _jspx_th_iman_menuItem_5.setId("CategoryNew");
    _jspx_th_iman_menuItem_5.doStartTag();
    if (_jspx_th_iman_menuItem_5.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_menuItem_textKey_id_nobody.reuse(_jspx_th_iman_menuItem_5);
    return false;
  }
}
