package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

import com.novell.emframe.tags.iManDataTableTag;
import com.novell.emframe.tags.iManMenuItemTag;
import com.novell.emframe.tags.iManStringTag;
import com.novell.emframe.tags.iManTabTag;
import com.novell.emframe.tags.iManTabsetTag;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.Tag;

// Generated servlet of the tag library demo page. It holds the tag pools, the cached
// class references, and the methods that emit the string, tab set, data table
// and menu item tags of the page.
public final class iManTagLibraryDemo_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * There is one pool for each combination of tag, attributes set and body form. The _nobody pools
   * serve only uses without a body, and each handler is returned to the pool it was taken from.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_string_key_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_tabSet_selectedIndex;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_tab_textKey_onClick_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_dataTable_titleKey_tableData_sortedDirection_sortedColumn_sortHandler_menuActionHandler_id;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_menuItem_textKey_id_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_menuItem_textKey_id;
  /**
   * These Class references are used as pool keys. Each one is resolved by name through class$ on
   * first use, stored here, and read from the field on later calls.
   */
  static Class class$com$novell$emframe$tags$iManStringTag;
  static Class class$com$novell$emframe$tags$iManTabsetTag;
  static Class class$com$novell$emframe$tags$iManTabTag;
  static Class class$com$novell$emframe$tags$iManDataTableTag;
  static Class class$com$novell$emframe$tags$iManMenuItemTag;

  private boolean _jspx_meth_iman_string_28(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    iManStringTag _jspx_th_iman_string_28 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(class$com$novell$emframe$tags$iManStringTag
            == null
            ? (class$com$novell$emframe$tags$iManStringTag = class$("com.novell.emframe.tags.iManStringTag"))
            : class$com$novell$emframe$tags$iManStringTag);
    // setPageContext and setParent come before the attribute setters and doStartTag, as the tag
    // lifecycle requires. A null parent marks a top-level tag.
    _jspx_th_iman_string_28.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_28.setParent(null);
    _jspx_th_iman_string_28.setKey("SDKTagLib.ExampleTag");
    // The start result is not checked because this use has no body, so doEndTag follows directly.
    int evalDoStartTag = _jspx_th_iman_string_28.doStartTag();
    // A SKIP_PAGE result returns true at once, before the reuse call, so this handler is not
    // handed back to the pool. A true result tells the caller to stop writing the page.
    if (_jspx_th_iman_string_28.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_28);
    return false;
  }

  private boolean _jspx_meth_iman_tabSet_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    JspWriter out = _jspx_page_context.getOut();
    PageContext pageContext = _jspx_page_context;
    //  iman:tabSet
    iManTabsetTag _jspx_th_iman_tabSet_0 = (iManTabsetTag) _jspx_tagPool_iman_tabSet_selectedIndex.get(class$com$novell$emframe$tags$iManTabsetTag
            == null
            ? (class$com$novell$emframe$tags$iManTabsetTag = class$("com.novell.emframe.tags.iManTabsetTag"))
            : class$com$novell$emframe$tags$iManTabsetTag);
    _jspx_th_iman_tabSet_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_tabSet_0.setParent(null);
    // The index is passed as the string "3", as written on the page. Any conversion is left to the
    // tag.
    _jspx_th_iman_tabSet_0.setSelectedIndex("3");
    int _jspx_eval_iman_tabSet_0 = _jspx_th_iman_tabSet_0.doStartTag();
    // SKIP_BODY leaves the body out entirely. EVAL_BODY_INCLUDE writes the body straight to the
    // current writer. Any other value buffers the body in a BodyContent pushed below.
    if (_jspx_eval_iman_tabSet_0 != Tag.SKIP_BODY) {
      if (_jspx_eval_iman_tabSet_0 != Tag.EVAL_BODY_INCLUDE) {
        // pushBody swaps out for a new BodyContent, so the template text and nested tags below
        // write into the tag's buffer instead of the page. The tag must be given that buffer and
        // must run doInitBody before the first pass.
        out = _jspx_page_context.pushBody();
        _jspx_th_iman_tabSet_0.setBodyContent((BodyContent) out);
        _jspx_th_iman_tabSet_0.doInitBody();
      }
      do {
        // Line breaks and indentation from the page go to out. out is the body buffer whenever
        // pushBody ran.
        out.write("\r\n         ");
        //  iman:tab
        if (_jspx_meth_iman_tab_0(_jspx_th_iman_tabSet_0, _jspx_page_context))
          return true;
        out.write("\r\n         ");
        //  iman:tab
        if (_jspx_meth_iman_tab_1(_jspx_th_iman_tabSet_0, _jspx_page_context))
          return true;
        out.write("\r\n         ");
        //  iman:tab
        if (_jspx_meth_iman_tab_2(_jspx_th_iman_tabSet_0, _jspx_page_context))
          return true;
        out.write("\r\n         ");
        //  iman:tab
        if (_jspx_meth_iman_tab_3(_jspx_th_iman_tabSet_0, _jspx_page_context))
          return true;
        out.write("\r\n      ");
        // The body is written again for as long as doAfterBody returns EVAL_BODY_AGAIN. Any other
        // value ends the loop.
        int evalDoAfterBody = _jspx_th_iman_tabSet_0.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      // popBody runs only when pushBody ran above. This keeps the writer stack balanced and points
      // out back at the enclosing writer.
      if (_jspx_eval_iman_tabSet_0 != Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.popBody();
      }
    }
    if (_jspx_th_iman_tabSet_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_tabSet_selectedIndex.reuse(_jspx_th_iman_tabSet_0);
    return false;
  }

  private boolean _jspx_meth_iman_tab_0(javax.servlet.jsp.tagext.JspTag _jspx_th_iman_tabSet_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:tab
    iManTabTag _jspx_th_iman_tab_0 = (iManTabTag) _jspx_tagPool_iman_tab_textKey_onClick_nobody.get(class$com$novell$emframe$tags$iManTabTag
            == null ? (class$com$novell$emframe$tags$iManTabTag = class$("com.novell.emframe.tags.iManTabTag"))
            : class$com$novell$emframe$tags$iManTabTag);
    _jspx_th_iman_tab_0.setPageContext(_jspx_page_context);
    // The enclosing tab set arrives as a JspTag and is cast to Tag. It becomes the value getParent
    // returns to this tab.
    _jspx_th_iman_tab_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_iman_tabSet_0);
    _jspx_th_iman_tab_0.setTextKey("RBS.RoleOperations");
    _jspx_th_iman_tab_0.setOnClick("alert(1)");
    int _jspx_eval_iman_tab_0 = _jspx_th_iman_tab_0.doStartTag();
    if (_jspx_th_iman_tab_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_tab_textKey_onClick_nobody.reuse(_jspx_th_iman_tab_0);
    return false;
  }

  private boolean _jspx_meth_iman_tab_1(javax.servlet.jsp.tagext.JspTag _jspx_th_iman_tabSet_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:tab
    iManTabTag _jspx_th_iman_tab_1 = (iManTabTag) _jspx_tagPool_iman_tab_textKey_onClick_nobody.get(class$com$novell$emframe$tags$iManTabTag
            == null ? (class$com$novell$emframe$tags$iManTabTag = class$("com.novell.emframe.tags.iManTabTag"))
            : class$com$novell$emframe$tags$iManTabTag);
    _jspx_th_iman_tab_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_tab_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_iman_tabSet_0);
    _jspx_th_iman_tab_1.setTextKey("RBS.TaskOperations");
    _jspx_th_iman_tab_1.setOnClick("alert(2)");
    int _jspx_eval_iman_tab_1 = _jspx_th_iman_tab_1.doStartTag();
    if (_jspx_th_iman_tab_1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_tab_textKey_onClick_nobody.reuse(_jspx_th_iman_tab_1);
    return false;
  }

  private boolean _jspx_meth_iman_tab_2(javax.servlet.jsp.tagext.JspTag _jspx_th_iman_tabSet_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:tab
    iManTabTag _jspx_th_iman_tab_2 = (iManTabTag) _jspx_tagPool_iman_tab_textKey_onClick_nobody.get(class$com$novell$emframe$tags$iManTabTag
            == null ? (class$com$novell$emframe$tags$iManTabTag = class$("com.novell.emframe.tags.iManTabTag"))
            : class$com$novell$emframe$tags$iManTabTag);
    _jspx_th_iman_tab_2.setPageContext(_jspx_page_context);
    _jspx_th_iman_tab_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_iman_tabSet_0);
    _jspx_th_iman_tab_2.setTextKey("RBS.PropertyBookOperations");
    _jspx_th_iman_tab_2.setOnClick("alert(3)");
    int _jspx_eval_iman_tab_2 = _jspx_th_iman_tab_2.doStartTag();
    if (_jspx_th_iman_tab_2.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_tab_textKey_onClick_nobody.reuse(_jspx_th_iman_tab_2);
    return false;
  }

  private boolean _jspx_meth_iman_tab_3(javax.servlet.jsp.tagext.JspTag _jspx_th_iman_tabSet_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:tab
    iManTabTag _jspx_th_iman_tab_3 = (iManTabTag) _jspx_tagPool_iman_tab_textKey_onClick_nobody.get(class$com$novell$emframe$tags$iManTabTag
            == null ? (class$com$novell$emframe$tags$iManTabTag = class$("com.novell.emframe.tags.iManTabTag"))
            : class$com$novell$emframe$tags$iManTabTag);
    _jspx_th_iman_tab_3.setPageContext(_jspx_page_context);
    _jspx_th_iman_tab_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_iman_tabSet_0);
    _jspx_th_iman_tab_3.setTextKey("RBS.ModuleOperations");
    _jspx_th_iman_tab_3.setOnClick("alert(4)");
    int _jspx_eval_iman_tab_3 = _jspx_th_iman_tab_3.doStartTag();
    if (_jspx_th_iman_tab_3.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_tab_textKey_onClick_nobody.reuse(_jspx_th_iman_tab_3);
    return false;
  }

  private boolean _jspx_meth_iman_string_29(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    iManStringTag _jspx_th_iman_string_29 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(class$com$novell$emframe$tags$iManStringTag
            == null
            ? (class$com$novell$emframe$tags$iManStringTag = class$("com.novell.emframe.tags.iManStringTag"))
            : class$com$novell$emframe$tags$iManStringTag);
    _jspx_th_iman_string_29.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_29.setParent(null);
    // This uses the same key as string_28. Each use of the tag on the page gets its own method and
    // its own pooled handler.
    _jspx_th_iman_string_29.setKey("SDKTagLib.ExampleTag");
    int evalDoStartTag = _jspx_th_iman_string_29.doStartTag();
    if (_jspx_th_iman_string_29.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_29);
    return false;
  }

  private boolean _jspx_meth_iman_dataTable_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:dataTable
    iManDataTableTag _jspx_th_iman_dataTable_0 = (iManDataTableTag) _jspx_tagPool_iman_dataTable_titleKey_tableData_sortedDirection_sortedColumn_sortHandler_menuActionHandler_id.get(class$com$novell$emframe$tags$iManDataTableTag
            == null
            ? (class$com$novell$emframe$tags$iManDataTableTag = class$("com.novell.emframe.tags.iManDataTableTag"))
            : class$com$novell$emframe$tags$iManDataTableTag);
    _jspx_th_iman_dataTable_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_dataTable_0.setParent(null);
    _jspx_th_iman_dataTable_0.setId("myTable");
    _jspx_th_iman_dataTable_0.setTitleKey("Studio.installedCustomPlugins");
    // "${data}" is handed over as this literal text. Whether it is evaluated is up to the tag.
    _jspx_th_iman_dataTable_0.setTableData("${data}");
    _jspx_th_iman_dataTable_0.setMenuActionHandler("menuHandler");
    // Column and direction are strings as well. "0" and "Ascending" are passed exactly as written.
    _jspx_th_iman_dataTable_0.setSortedColumn("0");
    _jspx_th_iman_dataTable_0.setSortedDirection("Ascending");
    _jspx_th_iman_dataTable_0.setSortHandler("alert");
    int _jspx_eval_iman_dataTable_0 = _jspx_th_iman_dataTable_0.doStartTag();
    if (_jspx_eval_iman_dataTable_0 != Tag.SKIP_BODY) {
      if (_jspx_eval_iman_dataTable_0 != Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        _jspx_th_iman_dataTable_0.setBodyContent((BodyContent) out);
        _jspx_th_iman_dataTable_0.doInitBody();
      }
      do {
        // The menu items and column headers all share this one table body, in page order. A true
        // from any of them ends the page at once.
        out.write("\r\n         ");
        //  iman:menuItem
        if (_jspx_meth_iman_menuItem_0(_jspx_th_iman_dataTable_0, _jspx_page_context))
          return true;
        out.write("\r\n         ");
        //  iman:menuItem
        if (_jspx_meth_iman_menuItem_1(_jspx_th_iman_dataTable_0, _jspx_page_context))
          return true;
        out.write("\r\n         ");
        //  iman:menuItem
        if (_jspx_meth_iman_menuItem_2(_jspx_th_iman_dataTable_0, _jspx_page_context))
          return true;
        out.write("\r\n\r\n         ");
        //  iman:columnHeader
        if (_jspx_meth_iman_columnHeader_0(_jspx_th_iman_dataTable_0, _jspx_page_context))
          return true;
        out.write("\r\n         ");
        //  iman:columnHeader
        if (_jspx_meth_iman_columnHeader_1(_jspx_th_iman_dataTable_0, _jspx_page_context))
          return true;
        out.write("\r\n         ");
        //  iman:columnHeader
        if (_jspx_meth_iman_columnHeader_2(_jspx_th_iman_dataTable_0, _jspx_page_context))
          return true;
        out.write("\r\n      ");
        int evalDoAfterBody = _jspx_th_iman_dataTable_0.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_iman_dataTable_0 != Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.popBody();
      }
    }
    if (_jspx_th_iman_dataTable_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_dataTable_titleKey_tableData_sortedDirection_sortedColumn_sortHandler_menuActionHandler_id.reuse(_jspx_th_iman_dataTable_0);
    return false;
  }

  private boolean _jspx_meth_iman_menuItem_0(javax.servlet.jsp.tagext.JspTag _jspx_th_iman_dataTable_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:menuItem
    iManMenuItemTag _jspx_th_iman_menuItem_0 = (iManMenuItemTag) _jspx_tagPool_iman_menuItem_textKey_id_nobody.get(class$com$novell$emframe$tags$iManMenuItemTag
            == null
            ? (class$com$novell$emframe$tags$iManMenuItemTag = class$("com.novell.emframe.tags.iManMenuItemTag"))
            : class$com$novell$emframe$tags$iManMenuItemTag);
    _jspx_th_iman_menuItem_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_menuItem_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_iman_dataTable_0);
    _jspx_th_iman_menuItem_0.setTextKey("RBS.New");
    // The id is set after the text key. Both are plain strings passed to the handler before
    // doStartTag.
    _jspx_th_iman_menuItem_0.setId("CategoryNew");
    int _jspx_eval_iman_menuItem_0 = _jspx_th_iman_menuItem_0.doStartTag();
    if (_jspx_th_iman_menuItem_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_menuItem_textKey_id_nobody.reuse(_jspx_th_iman_menuItem_0);
    return false;
  }

  private boolean _jspx_meth_iman_menuItem_1(javax.servlet.jsp.tagext.JspTag _jspx_th_iman_dataTable_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:menuItem
    iManMenuItemTag _jspx_th_iman_menuItem_1 = (iManMenuItemTag) _jspx_tagPool_iman_menuItem_textKey_id_nobody.get(class$com$novell$emframe$tags$iManMenuItemTag
            == null
            ? (class$com$novell$emframe$tags$iManMenuItemTag = class$("com.novell.emframe.tags.iManMenuItemTag"))
            : class$com$novell$emframe$tags$iManMenuItemTag);
    _jspx_th_iman_menuItem_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_menuItem_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_iman_dataTable_0);
    _jspx_th_iman_menuItem_1.setTextKey("RBS.Delete");
    _jspx_th_iman_menuItem_1.setId("CategoryDelete");
    int _jspx_eval_iman_menuItem_1 = _jspx_th_iman_menuItem_1.doStartTag();
    if (_jspx_th_iman_menuItem_1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_menuItem_textKey_id_nobody.reuse(_jspx_th_iman_menuItem_1);
    return false;
  }

  private boolean _jspx_meth_iman_menuItem_2(javax.servlet.jsp.tagext.JspTag _jspx_th_iman_dataTable_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:menuItem
    iManMenuItemTag _jspx_th_iman_menuItem_2 = (iManMenuItemTag) _jspx_tagPool_iman_menuItem_textKey_id.get(class$com$novell$emframe$tags$iManMenuItemTag
            == null
            ? (class$com$novell$emframe$tags$iManMenuItemTag = class$("com.novell.emframe.tags.iManMenuItemTag"))
            : class$com$novell$emframe$tags$iManMenuItemTag);
    _jspx_th_iman_menuItem_2.setPageContext(_jspx_page_context);
    _jspx_th_iman_menuItem_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_iman_dataTable_0);
    _jspx_th_iman_menuItem_2.setTextKey("RBS.Actions");
    _jspx_th_iman_menuItem_2.setId("Actions");
    int _jspx_eval_iman_menuItem_2 = _jspx_th_iman_menuItem_2.doStartTag();
    // Unlike the other menu items, this one has a body holding child items, so it follows the full
    // body protocol.
    if (_jspx_eval_iman_menuItem_2 != Tag.SKIP_BODY) {
      if (_jspx_eval_iman_menuItem_2 != Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        _jspx_th_iman_menuItem_2.setBodyContent((BodyContent) out);
        _jspx_th_iman_menuItem_2.doInitBody();
      }
      do {
        out.write("\r\n            ");
        //  iman:menuItem
        if (_jspx_meth_iman_menuItem_3(_jspx_th_iman_menuItem_2, _jspx_page_context))
          return true;
        out.write("\r\n            ");
        //  iman:menuItem
        if (_jspx_meth_iman_menuItem_4(_jspx_th_iman_menuItem_2, _jspx_page_context))
          return true;
        out.write("\r\n         ");
        int evalDoAfterBody = _jspx_th_iman_menuItem_2.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_iman_menuItem_2 != Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.popBody();
      }
    }
    if (_jspx_th_iman_menuItem_2.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    // Because this item has a body, it is returned to the _textKey_id pool it came from, not to
    // the _nobody pool used by the items without a body.
    _jspx_tagPool_iman_menuItem_textKey_id.reuse(_jspx_th_iman_menuItem_2);
    return false;
  }

  private boolean _jspx_meth_iman_menuItem_3(javax.servlet.jsp.tagext.JspTag _jspx_th_iman_menuItem_2, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:menuItem
    iManMenuItemTag _jspx_th_iman_menuItem_3 = (iManMenuItemTag) _jspx_tagPool_iman_menuItem_textKey_id_nobody.get(class$com$novell$emframe$tags$iManMenuItemTag
            == null
            ? (class$com$novell$emframe$tags$iManMenuItemTag = class$("com.novell.emframe.tags.iManMenuItemTag"))
            : class$com$novell$emframe$tags$iManMenuItemTag);
    _jspx_th_iman_menuItem_3.setPageContext(_jspx_page_context);
    // The Actions item is the parent here, so this item belongs to that item's body and not
    // directly to the table.
    _jspx_th_iman_menuItem_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_iman_menuItem_2);
    _jspx_th_iman_menuItem_3.setTextKey("RBS.RoleAssignment");
    _jspx_th_iman_menuItem_3.setId("CategoryRoleAssignment");
    int _jspx_eval_iman_menuItem_3 = _jspx_th_iman_menuItem_3.doStartTag();
    if (_jspx_th_iman_menuItem_3.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_menuItem_textKey_id_nobody.reuse(_jspx_th_iman_menuItem_3);
    return false;
  }

}
