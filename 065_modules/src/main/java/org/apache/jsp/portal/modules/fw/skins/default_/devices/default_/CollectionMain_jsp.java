/*
 * Renders the HTML page for managing RBS collections. It writes a notice when the role store is
 * not installed or its schema is out of date, then two switchable tables: one for 2.x collections
 * with module status columns, and one for 1.x collections that can be migrated or deleted.
 * _jspService reads the access mode and namespace support from the request's MContext, writes a
 * script block of client handlers and a form of hidden fields echoing EL values such as taskId and
 * the sort settings, then renders the tables through pooled custom tag handlers. Every client
 * action either submits that form with nextState and merge set, or navigates to a frameservice
 * delegate URL carrying the taskId as launcher. The tag pools are created in _jspInit and released
 * in _jspDestroy, so they must exist before any request is served.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.MContext;
import com.novell.emframe.dev.eMFrameFactory;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.fw.RBSUtil;
import com.novell.webaccess.common.JSPConduit;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.SkipPageException;

/**
 * Servlet for a single page: the container calls _jspInit once, _jspService for each request, and
 * _jspDestroy when the servlet is taken out of service. Implementing JspSourceDependent lets the
 * container ask getDependants which tag library descriptors the page relies on.
 */
public final class CollectionMain_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Paths of the three tag library descriptors the page declares. The list is filled once in the
   * static block and shared by every instance of the class.
   */
  private static java.util.Vector _jspx_dependants;

  static {
    // The capacity of 3 matches the three entries added below, so the Vector never has to grow.
    _jspx_dependants = new java.util.Vector(3);
    _jspx_dependants.add("/WEB-INF/iman.tld");
    _jspx_dependants.add("/WEB-INF/c.tld");
    _jspx_dependants.add("/WEB-INF/x.tld");
  }

  /**
   * Returns the shared Vector itself rather than a copy, so any change a caller makes is seen by
   * every instance.
   */
  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  /**
   * Each pool holds reusable handlers for one tag with one fixed set of attributes. The name's
   * suffix lists those attributes, and nobody marks a tag used without a body. A handler is taken
   * with get and handed back with reuse on the same pool, so two spellings of one tag, such as
   * menuItem with and without nested items, need two separate pools.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iMan_stringtableBundle_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iMan_eMFrameScripts_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iMan_dataTableScripts_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iMan_stylesheet_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_out_value_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iMan_taskHeader_titleKey_titleBundle_iconUrl_helpFile_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iMan_include_page_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iMan_string_key_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iMan_tabset_selectedIndex;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iMan_tab_textKey_onClick_nobody;
  /**
   * The 2.x table sets a linkActionHandler and the 1.x table does not, so the two data tables draw
   * from separate pools: this one, and the one whose name lacks linkActionHandler.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iMan_dataTable_tableData_sortedDirection_sortedColumn_sortHandler_menuActionHandler_linkActionHandler_id;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iMan_menuItem_textKey_id;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iMan_menuItem_textKey_id_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iMan_columnHeader_textKey_sortable;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iMan_columnHeader_textKey;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iMan_dataTable_tableData_sortedDirection_sortedColumn_sortHandler_menuActionHandler_id;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iMan_bar_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iMan_button_onClick_key_nobody;

  /**
   * Runs once before any request and creates every pool that _jspService uses, each from this
   * servlet's config. A pool left unset here would make its first get in _jspService throw a
   * NullPointerException.
   */
  public void _jspInit() {
    _jspx_tagPool_iMan_stringtableBundle_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iMan_eMFrameScripts_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iMan_dataTableScripts_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iMan_stylesheet_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_c_out_value_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iMan_taskHeader_titleKey_titleBundle_iconUrl_helpFile_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iMan_include_page_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iMan_string_key_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iMan_tabset_selectedIndex = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iMan_tab_textKey_onClick_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iMan_dataTable_tableData_sortedDirection_sortedColumn_sortHandler_menuActionHandler_linkActionHandler_id = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iMan_menuItem_textKey_id = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iMan_menuItem_textKey_id_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iMan_columnHeader_textKey_sortable = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iMan_columnHeader_textKey = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iMan_dataTable_tableData_sortedDirection_sortedColumn_sortHandler_menuActionHandler_id = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iMan_bar_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iMan_button_onClick_key_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases the handlers held by every pool. Each field is dereferenced without a null check, so
   * this relies on _jspInit having run.
   */
  public void _jspDestroy() {
    _jspx_tagPool_iMan_stringtableBundle_nobody.release();
    _jspx_tagPool_iMan_eMFrameScripts_nobody.release();
    _jspx_tagPool_iMan_dataTableScripts_nobody.release();
    _jspx_tagPool_iMan_stylesheet_nobody.release();
    _jspx_tagPool_c_out_value_nobody.release();
    _jspx_tagPool_iMan_taskHeader_titleKey_titleBundle_iconUrl_helpFile_nobody.release();
    _jspx_tagPool_iMan_include_page_nobody.release();
    _jspx_tagPool_iMan_string_key_nobody.release();
    _jspx_tagPool_iMan_tabset_selectedIndex.release();
    _jspx_tagPool_iMan_tab_textKey_onClick_nobody.release();
    _jspx_tagPool_iMan_dataTable_tableData_sortedDirection_sortedColumn_sortHandler_menuActionHandler_linkActionHandler_id.release();
    _jspx_tagPool_iMan_menuItem_textKey_id.release();
    _jspx_tagPool_iMan_menuItem_textKey_id_nobody.release();
    _jspx_tagPool_iMan_columnHeader_textKey_sortable.release();
    _jspx_tagPool_iMan_columnHeader_textKey.release();
    _jspx_tagPool_iMan_dataTable_tableData_sortedDirection_sortedColumn_sortHandler_menuActionHandler_id.release();
    _jspx_tagPool_iMan_bar_nobody.release();
    _jspx_tagPool_iMan_button_onClick_key_nobody.release();
  }

  /**
   * Writes the whole page for one request, and the order matters. The conduit and string bundles
   * come first because later scriptlets look strings up through conduit.string. The script block
   * is written before the form whose hidden fields it reads. Each tag goes through get,
   * setPageContext, setParent, its attribute setters, doStartTag, doEndTag and reuse. A doEndTag
   * that returns SKIP_PAGE ends the method at once and leaves that handler out of its pool, while
   * the finally block still releases the page context.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    // These are declared before the try so the catch and finally blocks can see them. They stay
    // null if an early step throws, which is why the finally block checks _jspxFactory before
    // using it.
    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    // _jspx_out keeps the page's own writer. out itself is swapped for body buffers while body
    // tags run, so the catch block restores out from this copy before clearing anything.
    JspWriter _jspx_out = null;
    javax.servlet.jsp.PageContext _jspx_page_context = null;


//  stringtable
    com.novell.emframe.tags.iManStringtableTag _jspx_th_iMan_stringtable_0 = null;
    //  stringtable
    com.novell.emframe.tags.iManStringtableTag _jspx_th_iMan_stringtable_1 = null;
    //  eMFrameScripts
    com.novell.emframe.tags.iManeMFrameScriptsTag _jspx_th_iMan_eMFrameScripts_0 = null;
    //  dataTableScripts
    com.novell.emframe.tags.iManDataTableScriptsTag _jspx_th_iMan_dataTableScripts_0 = null;
    //  stylesheet
    com.novell.emframe.tags.iManStylesheetTag _jspx_th_iMan_stylesheet_0 = null;
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_0 = null;
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_1 = null;
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_2 = null;
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_3 = null;
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_4 = null;
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_5 = null;
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_6 = null;
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_7 = null;
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_8 = null;
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_9 = null;
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_10 = null;
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_11 = null;
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_12 = null;
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_13 = null;
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_14 = null;
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_15 = null;
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_16 = null;
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_17 = null;
    //  iManTaskHeader
    com.novell.emframe.tags.iManTaskHeaderTag _jspx_th_iMan_taskHeader_0 = null;
    //  iManInclude
    com.novell.emframe.tags.iManIncludeTag _jspx_th_iMan_include_0 = null;
    //  iManString
    com.novell.emframe.tags.iManStringTag _jspx_th_iMan_string_0 = null;
    //  iManString
    com.novell.emframe.tags.iManStringTag _jspx_th_iMan_string_1 = null;
    //  iManString
    com.novell.emframe.tags.iManStringTag _jspx_th_iMan_string_2 = null;
    //  iManString
    com.novell.emframe.tags.iManStringTag _jspx_th_iMan_string_3 = null;
    //  iManTabset
    com.novell.emframe.tags.iManTabsetTag _jspx_th_iMan_tabset_0 = null;
    //  iManTab
    com.novell.emframe.tags.iManTabTag _jspx_th_iMan_tab_0 = null;
    //  iManTab
    com.novell.emframe.tags.iManTabTag _jspx_th_iMan_tab_1 = null;
    //  iManDataTable
    com.novell.emframe.tags.iManDataTableTag _jspx_th_iMan_dataTable_0 = null;
    //  iManMenuItem
    com.novell.emframe.tags.iManMenuItemTag _jspx_th_iMan_menuItem_0 = null;
    //  iManMenuItem
    com.novell.emframe.tags.iManMenuItemTag _jspx_th_iMan_menuItem_1 = null;
    //  iManMenuItem
    com.novell.emframe.tags.iManMenuItemTag _jspx_th_iMan_menuItem_2 = null;
    //  iManMenuItem
    com.novell.emframe.tags.iManMenuItemTag _jspx_th_iMan_menuItem_3 = null;
    //  iManMenuItem
    com.novell.emframe.tags.iManMenuItemTag _jspx_th_iMan_menuItem_4 = null;
    //  iManMenuItem
    com.novell.emframe.tags.iManMenuItemTag _jspx_th_iMan_menuItem_5 = null;
    //  iManColumnHeader
    com.novell.emframe.tags.iManColumnHeaderTag _jspx_th_iMan_columnHeader_0 = null;
    //  iManColumnHeader
    com.novell.emframe.tags.iManColumnHeaderTag _jspx_th_iMan_columnHeader_1 = null;
    //  iManColumnHeader
    com.novell.emframe.tags.iManColumnHeaderTag _jspx_th_iMan_columnHeader_2 = null;
    //  iManColumnHeader
    com.novell.emframe.tags.iManColumnHeaderTag _jspx_th_iMan_columnHeader_3 = null;
    //  iManColumnHeader
    com.novell.emframe.tags.iManColumnHeaderTag _jspx_th_iMan_columnHeader_4 = null;
    //  iManColumnHeader
    com.novell.emframe.tags.iManColumnHeaderTag _jspx_th_iMan_columnHeader_5 = null;
    //  iManTabset
    com.novell.emframe.tags.iManTabsetTag _jspx_th_iMan_tabset_1 = null;
    //  iManTab
    com.novell.emframe.tags.iManTabTag _jspx_th_iMan_tab_2 = null;
    //  iManTab
    com.novell.emframe.tags.iManTabTag _jspx_th_iMan_tab_3 = null;
    //  iManDataTable
    com.novell.emframe.tags.iManDataTableTag _jspx_th_iMan_dataTable_1 = null;
    //  iManMenuItem
    com.novell.emframe.tags.iManMenuItemTag _jspx_th_iMan_menuItem_6 = null;
    //  iManMenuItem
    com.novell.emframe.tags.iManMenuItemTag _jspx_th_iMan_menuItem_7 = null;
    //  iManMenuItem
    com.novell.emframe.tags.iManMenuItemTag _jspx_th_iMan_menuItem_8 = null;
    //  iManMenuItem
    com.novell.emframe.tags.iManMenuItemTag _jspx_th_iMan_menuItem_9 = null;
    //  iManColumnHeader
    com.novell.emframe.tags.iManColumnHeaderTag _jspx_th_iMan_columnHeader_6 = null;
    //  iManColumnHeader
    com.novell.emframe.tags.iManColumnHeaderTag _jspx_th_iMan_columnHeader_7 = null;
    //  iManBar
    com.novell.emframe.tags.iManBarTag _jspx_th_iMan_bar_0 = null;
    //  iManButton
    com.novell.emframe.tags.iManButtonTag _jspx_th_iMan_button_0 = null;

    // Everything up to the closing HTML runs inside one try, so a failure anywhere, including one
    // thrown by a tag handler, reaches the shared catch.
    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      // The content type and charset are set before the page context and its writer exist, so they
      // are fixed before any output is produced.
      response.setContentType("text/html;charset=utf-8");
      // The arguments give no error page URL, require a session, set an 8192-character buffer and
      // turn autoflush on. Output beyond 8192 characters is therefore flushed to the client rather
      // than raising an overflow error.
      pageContext = _jspxFactory.getPageContext(this, request, response,
            null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("\n\n");

    //**
    //*****  java initialization
    //**
    JSPConduit conduit = JSPConduit.getJSPConduit( request );

    // whether the tree's admin namespace is NVDS
    MContext mContext = eMFrameFactory.getMContext( request );
    // RBSUtil.getTreeOE is given the MContext built from this request. The resulting isNVDS flag
    // drives two choices below: the wording of the schema prompt in the script block, and which
    // notice rows are written when the schema is out of date.
    ObjectEntry oe = RBSUtil.getTreeOE(mContext);
    // The flag is used only while rendering. No hidden field carries it to the browser, so the
    // script sees only the branch that was chosen here.
    boolean isNVDS = oe.getAdminNamespace().isSupported("NVDS");

    // Both bundles are registered on the conduit before any conduit.string call below. Those calls
    // look up keys such as the HomePage access-mode texts and the RBS alert messages.
    conduit.stringTable( "DevResources" );
    conduit.stringTable( "FwResources" );
    //**
    //*****  end java initialization
    //**
      out.write("\n\n\n\n");
      out.write("\n");

    {
      // Take a handler from the pool that matches its attributes, bind it to this page context
      // with no parent tag, set its attributes, run start and end, then return it with reuse. Both
      // stringtable tags run before any iMan:string or taskHeader tag further down.
      _jspx_th_iMan_stringtable_0 = (com.novell.emframe.tags.iManStringtableTag) _jspx_tagPool_iMan_stringtableBundle_nobody.get(com.novell.emframe.tags.iManStringtableTag.class);
      _jspx_th_iMan_stringtable_0.setPageContext(_jspx_page_context);
      _jspx_th_iMan_stringtable_0.setParent(null);
      _jspx_th_iMan_stringtable_0.setBundle("DevResources");
      _jspx_th_iMan_stringtable_0.doStartTag();
      // A SKIP_PAGE result from doEndTag means the tag asked for the rest of the page to be
      // dropped. The method therefore returns without writing anything more, and the finally block
      // still releases the page context.
      if (_jspx_th_iMan_stringtable_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      // reuse runs only on the normal path. The next stringtable block draws from this same pool
      // and sets its own bundle before use.
      _jspx_tagPool_iMan_stringtableBundle_nobody.reuse(_jspx_th_iMan_stringtable_0);
    }
    out.write('\n');

    {
      // Same pool and pattern as the block above, now for FwResources. setBundle is called on each
      // use, so no bundle value from the previous use is relied on.
      _jspx_th_iMan_stringtable_1 = (com.novell.emframe.tags.iManStringtableTag) _jspx_tagPool_iMan_stringtableBundle_nobody.get(com.novell.emframe.tags.iManStringtableTag.class);
      _jspx_th_iMan_stringtable_1.setPageContext(_jspx_page_context);
      _jspx_th_iMan_stringtable_1.setParent(null);
      _jspx_th_iMan_stringtable_1.setBundle("FwResources");
      _jspx_th_iMan_stringtable_1.doStartTag();
      if (_jspx_th_iMan_stringtable_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_iMan_stringtableBundle_nobody.reuse(_jspx_th_iMan_stringtable_1);
    }
    out.write('\n');
    out.write('\n');

//***********************
//*
//*   Map the access mode to its display text.
//*
//***********************
    String mode = eMFrameUtils.getAccessMode( eMFrameFactory.getMContext(request) );
    // Starts empty, so an access mode that matches none of the four literals below leaves an empty
    // string. onPageLoad then passes that empty string to setCollectionModeText.
    String modeWithAccess = "";

    // Each known mode string from eMFrameUtils.getAccessMode maps to a pair of conduit strings.
    // For example, 'Assigned' selects the HomePage.AssignedAccess and
    // HomePage.AssignedAccessWithAccess texts. The comparison is exact and case-sensitive, so
    // 'assigned' matches no branch, and since the four literals are distinct, at most one branch
    // runs.
    if ( mode.equals("Unrestricted") )
    {
      mode           = JSPConduit.toDisplay(conduit.string("HomePage.UnrestrictedAccess"));
      modeWithAccess = JSPConduit.toDisplay(conduit.string("HomePage.UnrestrictedAccessWithAccess"));
    }
    else if ( mode.equals("CollectionOwner") )
    {
      mode           = JSPConduit.toDisplay(conduit.string("HomePage.CollectionOwnerAccess"));
      modeWithAccess = JSPConduit.toDisplay(conduit.string("HomePage.CollectionOwnerAccessWithAccess"));
    }
    else if ( mode.equals("Assigned") )
    {
      mode           = JSPConduit.toDisplay(conduit.string("HomePage.AssignedAccess"));
      modeWithAccess = JSPConduit.toDisplay(conduit.string("HomePage.AssignedAccessWithAccess"));
    }
    else if ( mode.equals("TreeDown") )
    {
      mode           = JSPConduit.toDisplay(conduit.string("HomePage.TreeDownAccess"));
      modeWithAccess = JSPConduit.toDisplay(conduit.string("HomePage.TreeDownAccessWithAccess"));
    }

      // Opens the document head. The three tags that follow write into the HEAD before the inline
      // SCRIPT block.
      out.write("\n\n\n<HTML>\n<HEAD>\n   ");

    {
      // The JSP tag contract requires setPageContext and setParent before doStartTag, even for a
      // tag that takes no attributes.
      _jspx_th_iMan_eMFrameScripts_0 = (com.novell.emframe.tags.iManeMFrameScriptsTag) _jspx_tagPool_iMan_eMFrameScripts_nobody.get(com.novell.emframe.tags.iManeMFrameScriptsTag.class);
      _jspx_th_iMan_eMFrameScripts_0.setPageContext(_jspx_page_context);
      _jspx_th_iMan_eMFrameScripts_0.setParent(null);
      _jspx_th_iMan_eMFrameScripts_0.doStartTag();
      if (_jspx_th_iMan_eMFrameScripts_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_iMan_eMFrameScripts_nobody.reuse(_jspx_th_iMan_eMFrameScripts_0);
    }
    out.write("\n   ");

    {
      _jspx_th_iMan_dataTableScripts_0 = (com.novell.emframe.tags.iManDataTableScriptsTag) _jspx_tagPool_iMan_dataTableScripts_nobody.get(com.novell.emframe.tags.iManDataTableScriptsTag.class);
      _jspx_th_iMan_dataTableScripts_0.setPageContext(_jspx_page_context);
      _jspx_th_iMan_dataTableScripts_0.setParent(null);
      _jspx_th_iMan_dataTableScripts_0.doStartTag();
      if (_jspx_th_iMan_dataTableScripts_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_iMan_dataTableScripts_nobody.reuse(_jspx_th_iMan_dataTableScripts_0);
    }
    out.write("\n   ");

    {
      _jspx_th_iMan_stylesheet_0 = (com.novell.emframe.tags.iManStylesheetTag) _jspx_tagPool_iMan_stylesheet_nobody.get(com.novell.emframe.tags.iManStylesheetTag.class);
      _jspx_th_iMan_stylesheet_0.setPageContext(_jspx_page_context);
      _jspx_th_iMan_stylesheet_0.setParent(null);
      _jspx_th_iMan_stylesheet_0.doStartTag();
      if (_jspx_th_iMan_stylesheet_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_iMan_stylesheet_nobody.reuse(_jspx_th_iMan_stylesheet_0);
    }
    // extendRBSSchema returns one of three strings. It returns 'false' when neither hidden flag,
    // isRBSInstalled nor isRBSSchemaValid, equals 'false'. It returns 'true' when a flag is
    // 'false' and the user confirms, and 'return' when the user declines or the NVDS alert path
    // was rendered. Each caller stops on 'return' and otherwise forwards the value in the
    // extendRBSSchema field or URL parameter.
    out.write("\n\n   <SCRIPT>\n\n      /*******************\n       * FUNCTION HEADER *\n       *******************/\n       function extendRBSSchema()\n       {\n         var extendSchema = \"false\";\n\n         if((document.CollectionMain.isRBSInstalled.value == \"false\") ||\n            (document.CollectionMain.isRBSSchemaValid.value == \"false\"))\n         {\n            ");

            // This Java test decides which script text is emitted for the not-installed or
            // out-of-date case: a confirm box that lets the user opt in to extending the schema,
            // or an alert with no choice.
            if(isNVDS == false)
            {
      
      out.write("\n               if(confirm(\"");
      // The looked-up text is printed straight into a double-quoted JavaScript string literal, so
      // the string table entry has to fit inside that literal.
      out.print( conduit.string("RBS.ExtendTheSchema") );
      out.write("\") == true)\n               {\n                  extendSchema = \"true\";\n               }\n               else\n               {\n                  extendSchema = \"return\";\n               }\n\n\n            ");
 
            }
            else
            {
      
      // In the NVDS branch the user gets an alert instead of a choice, and the function always
      // sets 'return', so every caller stops there.
      out.write("\n               alert(\"");
      // Builds the alert text from the NVDS message, a space, and the installation guide URL
      // string in parentheses. For example, message M and URL string U give 'M (U)'.
      out.print( new StringBuffer().append(conduit.string("NVDS.RBS.ExtendTheSchema")).append(" " +
          " (").append(conduit.string("RBS.iManagerInstallationGuideURL")).append(")").toString() );
      out.write("\");\n               extendSchema = \"return\";\n            ");
 
            }
      
      // collection2LinkActionHandler handles clicks on linked cells of the 2.x table. Column 1
      // goes to showRoles, which runs its own schema check. Columns 2 to 5 each run the check
      // here, then submit the form with nextState and merge naming one module view: available,
      // installed, out of date or not installed. A click in any other column still runs the check
      // and then submits nothing.
      out.write("\n         }\n\n         return extendSchema;\n      }\n\n      /*******************\n       * FUNCTION HEADER *\n       *******************/\n      function collection2LinkActionHandler(column, row, tableData)\n      {\n         if(column == 1)\n         {\n            showRoles(tableData[row][column]);\n            return;\n         }\n\n         var extendSchema = extendRBSSchema();\n         if(extendSchema == \"return\")\n         {\n            return;\n         }\n\n         if(column == 2)\n         {\n            document.CollectionMain.extendRBSSchema.value = extendSchema;\n            document.CollectionMain.nextState.value = \"availableModules\";\n            document.CollectionMain.merge.value = \"fw.AvailableModules\";\n            document.CollectionMain.selectedCollectionName.value = urlEncode(tableData[row][column]);\n            document.CollectionMain.submit();\n         }\n         else if(column == 3)\n         {\n            document.CollectionMain.extendRBSSchema.value = extendSchema;\n            document.CollectionMain.nextState.value = \"installedModules\";\n");
      // The module-view branches differ only in nextState and merge. Each one sends the clicked
      // cell's own value, tableData[row][column], URL-encoded, as selectedCollectionName, not the
      // value of the Name column.
      out.write("            document.CollectionMain.merge.value = \"fw.InstalledModules\";\n            document.CollectionMain.selectedCollectionName.value = urlEncode(tableData[row][column]);\n            document.CollectionMain.submit();\n         }\n         else if(column == 4)\n         {\n            document.CollectionMain.extendRBSSchema.value = extendSchema;\n            document.CollectionMain.nextState.value = \"outOfDateModules\";\n            document.CollectionMain.merge.value = \"fw.OutOfDateModules\";\n            document.CollectionMain.selectedCollectionName.value = urlEncode(tableData[row][column]);\n            document.CollectionMain.submit();\n         }\n         else if(column == 5)\n         {\n            document.CollectionMain.extendRBSSchema.value = extendSchema;\n            document.CollectionMain.nextState.value = \"notInstalledModules\";\n            document.CollectionMain.merge.value = \"fw.NotInstalledModules\";\n            document.CollectionMain.selectedCollectionName.value = urlEncode(tableData[row][column]);\n            document.CollectionMain.submit();\n");
      // collection2MenuActionHandler maps menu item ids from the 2.x table to functions. The ids
      // compared here are the setId values of the menu items rendered further down. The parent ids
      // New and Actions have no branch here, so they fall through to the return.
      out.write("         }\n      }\n\n      /*******************\n       * FUNCTION HEADER *\n       *******************/\n      function collection2MenuActionHandler(menuItemId, selectedIndices, tableData)\n      {\n         if(menuItemId==\"ConfigureiManager\")\n         {\n            configureiManager();\n         }\n         else if(menuItemId==\"CollectionNew\")\n         {\n            newCollection();\n         }\n         else if(menuItemId == \"CollectionEdit\")\n         {\n            editCollection(selectedIndices, tableData);\n         }\n         else if(menuItemId == \"CollectionDelete\")\n         {\n            deleteCollection(selectedIndices, tableData);\n         }\n         else if(menuItemId == \"CollectionOwners\")\n         {\n            collectionOwners(selectedIndices, tableData);\n         }\n         else if(menuItemId == \"CollectionDescription\")\n         {\n            descriptionCollection(selectedIndices, tableData);\n         }\n\n         return;\n      }\n\n      /*******************\n       * FUNCTION HEADER *\n       *******************/\n");
      // collection1MenuActionHandler serves the 1.x table and shares deleteCollection with the 2.x
      // table. migrate1Collection accepts exactly one selected row: zero rows or more than one row
      // gives an alert. A single row navigates to the wizard delegate, passing that row's second
      // cell, URL-encoded, as RBSCollectionOneName.
      out.write("      function collection1MenuActionHandler(menuItemId, selectedIndices, tableData)\n      {\n         if(menuItemId==\"Collection1Migrate\")\n         {\n            migrate1Collection(selectedIndices, tableData);\n         }\n         else if(menuItemId == \"Collection1Delete\")\n         {\n            deleteCollection(selectedIndices, tableData);\n         }\n\n         return;\n      }\n\n      /*******************\n       * FUNCTION HEADER *\n       *******************/\n      function migrate1Collection(selectedIndices, tableData)\n      {\n         if(selectedIndices.length == 0)\n         {\n            alert(\"");
      // Alert texts are resolved on the server while rendering, so a change in the string tables
      // takes effect on the next page load, not in a page that is already open.
      out.print( conduit.string("RBS.CheckOneObjectToPerformOperation") );
      out.write("\");\n         }\n         else if(selectedIndices.length > 1)\n         {\n            alert(\"");
      out.print( conduit.string("RBS.CheckOnlyOneObjectToPerformOperation") );
      // The URL is assembled from literal pieces. The launcher value is filled in by the c:out tag
      // that follows, which evaluates ${taskId} while rendering, so every launch URL on the page
      // carries the same task id.
      out.write("\");\n         }\n         else\n         {\n            window.location = \"frameservice?NPService=fw.LaunchService\" +\n               \"&NPAction=Delegate\" +\n               \"&delegate=fw.iManagerConfigurationWizard\" +\n               \"&launcher=");

      {
        // c:out evaluates its EL value against the page's scopes and writes the result,
        // XML-escaped by default, into the script text at this point. The same pattern fills every
        // launcher= in the script block.
        _jspx_th_c_out_0 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
        _jspx_th_c_out_0.setPageContext(_jspx_page_context);
        _jspx_th_c_out_0.setParent(null);
        _jspx_th_c_out_0.setValue("${taskId}");
        _jspx_th_c_out_0.doStartTag();
        if (_jspx_th_c_out_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return;
        }
        _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_0);
      }
      // newCollection runs the schema check and stops on 'return'. Otherwise it navigates to the
      // Create Collection delegate, passing the check's result as extendRBSSchema.
      out.write("\" +\n               \"&lifecycle=Recreate\" +\n               \"&RBSCollectionOneName=\" + urlEncode(tableData[selectedIndices[0]][1]) +\n               \"&RBSAdmin_TaskDelegate=taskDelegateMigrate\";\n         }\n\n         return;\n      }\n\n       /*******************\n       * FUNCTION HEADER *\n       *******************/\n      function newCollection(selectedItem)\n      {\n         var extendSchema = extendRBSSchema();\n         if(extendSchema == \"return\")\n         {\n            return;\n         }\n\n         window.location = \"frameservice?NPService=fw.LaunchService\" +\n            \"&NPAction=Delegate\" +\n            \"&delegate=fw.Create Collection\" +\n            \"&launcher=");

      {
        _jspx_th_c_out_1 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
        _jspx_th_c_out_1.setPageContext(_jspx_page_context);
        _jspx_th_c_out_1.setParent(null);
        _jspx_th_c_out_1.setValue("${taskId}");
        _jspx_th_c_out_1.doStartTag();
        if (_jspx_th_c_out_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return;
        }
        _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_1);
      }
      // onExit leaves through the webacc path rather than frameservice, with NPAction=Return and
      // returnID set from ${GI_ID}, which the next c:out writes.
      out.write("\" +\n            \"&extendRBSSchema=\" + extendSchema +\n            \"&lifecycle=Recreate\";\n      }\n\n      /*******************\n       * FUNCTION HEADER *\n       *******************/\n      function onExit()\n      {\n         window.location = \"webacc?NPService=fw.LaunchService&NPAction=Return&returnID=");

      {
        _jspx_th_c_out_2 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
        _jspx_th_c_out_2.setPageContext(_jspx_page_context);
        _jspx_th_c_out_2.setParent(null);
        _jspx_th_c_out_2.setValue("${GI_ID}");
        _jspx_th_c_out_2.doStartTag();
        if (_jspx_th_c_out_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return;
        }
        _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_2);
      }
      // extendSchema navigates to the Extend Schema delegate without any prompt. It is called from
      // the link in the out-of-date notice written further down.
      out.write("\";\n      }\n\n      /*******************\n       * FUNCTION HEADER *\n       *******************/\n      function extendSchema()\n      {\n         window.location = \"frameservice?NPService=fw.LaunchService\" +\n            \"&NPAction=Delegate\" +\n            \"&delegate=fw.Extend Schema\" +\n            \"&launcher=");

      {
        _jspx_th_c_out_3 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
        _jspx_th_c_out_3.setPageContext(_jspx_page_context);
        _jspx_th_c_out_3.setParent(null);
        _jspx_th_c_out_3.setValue("${taskId}");
        _jspx_th_c_out_3.doStartTag();
        if (_jspx_th_c_out_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return;
        }
        _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_3);
      }
      // showRoles runs the schema check, then submits with nextState collectionSelected and merge
      // fw.RoleMain. It URL-encodes the name itself and sets selectedCollectionNameEncoded to
      // 'true', a field the module-view branches above leave unset. deleteCollection, which
      // follows, needs at least one selected row and a confirmed warning.
      out.write("\" +\n            \"&lifecycle=Recreate\";\n      }\n\n      /*******************\n       * FUNCTION HEADER *\n       *******************/\n      function showRoles(cName)\n      {\n         var extendSchema = extendRBSSchema();\n         if(extendSchema == \"return\")\n         {\n            return;\n         }\n\n         document.CollectionMain.extendRBSSchema.value = extendSchema;\n         document.CollectionMain.nextState.value = \"collectionSelected\";\n         document.CollectionMain.merge.value = \"fw.RoleMain\";\n         document.CollectionMain.selectedCollectionName.value = urlEncode(cName);\r\n         document.CollectionMain.selectedCollectionNameEncoded.value = \"true\";\n         document.CollectionMain.submit();\n      }\n\n      /*******************\n       * FUNCTION HEADER *\n       *******************/\n      function deleteCollection(selectedIndices, tableData)\n      {\n         if(selectedIndices.length > 0)\n         {\n            if(confirm(\"");
      out.print( conduit.string("DeleteRBSCollection.DeleteCollectionWarning") );
      // For two selected rows at indices 0 and 3, collectionsToDelete holds the URL-encoded
      // second-cell values of rows 0 and 3. pack then joins them into the single
      // PackedCollectionsToDelete URL parameter, sent together with nextState=initialState.
      out.write("\"))\n            {\n               var collectionsToDelete = new Array(selectedIndices.length);\n\n               for(var i=0; i < selectedIndices.length; i++)\n               {\n                  var index = selectedIndices[i];\n                  collectionsToDelete[i] = urlEncode(tableData[index][1]);\n               }\n\n               window.location = \"frameservice?NPService=fw.LaunchService\" +\n                                    \"&NPAction=Delegate\" +\n                                    \"&delegate=fw.Delete Collections\" +\n                                    \"&launcher=");

      {
        _jspx_th_c_out_4 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
        _jspx_th_c_out_4.setPageContext(_jspx_page_context);
        _jspx_th_c_out_4.setParent(null);
        _jspx_th_c_out_4.setValue("${taskId}");
        _jspx_th_c_out_4.doStartTag();
        if (_jspx_th_c_out_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return;
        }
        _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_4);
      }
      // Cancelling the confirm box does nothing. An empty selection shows the one-or-more alert
      // instead of the confirm box.
      out.write("\" +\n                                    \"&lifecycle=Recreate\" +\n                                    \"&PackedCollectionsToDelete=\" + pack(collectionsToDelete) +\n                                    \"&nextState=initialState\";\n            }\n         }\n         else\n         {\n            alert(\"");
      out.print( conduit.string("RBS.CheckOneOrMoreObjectsToPerformOperation") );
      // collectionOwners, editCollection and descriptionCollection share the same guard: zero
      // selected rows gives one alert, more than one gives another, and only exactly one row goes
      // on.
      out.write("\");\n         }\n\n         return;\n      }\n\n      /*******************\n       * FUNCTION HEADER *\n       *******************/\n      function collectionOwners(selectedIndices, tableData)\n      {\n         if(selectedIndices.length == 0)\n         {\n            alert(\"");
      out.print( conduit.string("RBS.CheckOneObjectToPerformOperation") );
      out.write("\");\n         }\n         else if(selectedIndices.length > 1)\n         {\n            alert(\"");
      out.print( conduit.string("RBS.CheckOnlyOneObjectToPerformOperation") );
      out.write("\");\n         }\n         else\n         {\n            window.location = \"frameservice?NPService=fw.LaunchService\" +\n                                 \"&NPAction=Delegate\" +\n                                 \"&delegate=fw.Modify Collection Owners\" +\n                                 \"&launcher=");

      {
        _jspx_th_c_out_5 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
        _jspx_th_c_out_5.setPageContext(_jspx_page_context);
        _jspx_th_c_out_5.setParent(null);
        _jspx_th_c_out_5.setValue("${taskId}");
        _jspx_th_c_out_5.doStartTag();
        if (_jspx_th_c_out_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return;
        }
        _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_5);
      }
      // urlEncodePack URL-encodes one name and packs it as a one-element array, so a single name
      // travels in the same packed form as the delete list. collectionOwners and
      // descriptionCollection both send their name this way.
      out.write("\" +\n                                 \"&lifecycle=Recreate\" +\n                                 \"&merge=fw.RBSCollectionOwnerList\" +\n                                 \"&RBSCollectionName=\" + urlEncodePack(tableData[selectedIndices[0]][1]) +\n                                \"&nextState=showCollectionList\";\n         }\n\n         return;\n      }\r\n      \r\n      function urlEncodePack(stringToPack)\r\n      {\r\n      \tvar encodedStr = urlEncode(stringToPack);\r\n         var packedArray = new Array(1);   \r\n         packedArray[0] =  encodedStr;\r\n         return pack(packedArray);\r\n     }\n\n      /*******************\n       * FUNCTION HEADER *\n       *******************/\n      function editCollection(selectedIndices, tableData)\n      {\n         if(selectedIndices.length == 0)\n         {\n            alert(\"");
      out.print( conduit.string("RBS.CheckOneObjectToPerformOperation") );
      out.write("\");\n         }\n         else if(selectedIndices.length > 1)\n         {\n            alert(\"");
      out.print( conduit.string("RBS.CheckOnlyOneObjectToPerformOperation") );
      // editCollection builds no URL of its own. After the single-row guard it calls showRoles
      // with the row's second cell, so it also gets showRoles' schema check.
      out.write("\");\n         }\n         else\n         {\n            showRoles(tableData[selectedIndices[0]][1]);\n         }\n\n         return;\n      }\n\n      /*******************\n       * FUNCTION HEADER *\n       *******************/\n      function configureiManager()\n      {\n         window.location = \"frameservice?NPService=fw.LaunchService\" +\n            \"&NPAction=Delegate\" +\n            \"&delegate=fw.iManagerConfigurationWizard\" +\n            \"&launcher=");

      {
        _jspx_th_c_out_6 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
        _jspx_th_c_out_6.setPageContext(_jspx_page_context);
        _jspx_th_c_out_6.setParent(null);
        _jspx_th_c_out_6.setValue("${taskId}");
        _jspx_th_c_out_6.doStartTag();
        if (_jspx_th_c_out_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return;
        }
        _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_6);
      }
      // The configure function sends RBSAdmin_TaskDelegate=taskDelegate. The 1.x migrate path
      // sends taskDelegateMigrate to the same wizard delegate.
      out.write("\" +\n            \"&lifecycle=Recreate\" +\n            \"&RBSAdmin_TaskDelegate=taskDelegate\";\n      }\n\n      /*******************\n       * FUNCTION HEADER *\n       *******************/\n      function descriptionCollection(selectedIndices, tableData)\n      {\n         if(selectedIndices.length == 0)\n         {\n            alert(\"");
      out.print( conduit.string("RBS.CheckOneObjectToPerformOperation") );
      out.write("\");\n         }\n         else if(selectedIndices.length > 1)\n         {\n            alert(\"");
      out.print( conduit.string("RBS.CheckOnlyOneObjectToPerformOperation") );
      out.write("\");\n         }\n         else\n         {\n            window.location = \"frameservice?NPService=fw.LaunchService\" +\n                              \"&NPAction=Delegate\" +\n                              \"&delegate=fw.Modify Collection Description\" +\n                              \"&launcher=");

      {
        _jspx_th_c_out_7 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
        _jspx_th_c_out_7.setPageContext(_jspx_page_context);
        _jspx_th_c_out_7.setParent(null);
        _jspx_th_c_out_7.setValue("${taskId}");
        _jspx_th_c_out_7.doStartTag();
        if (_jspx_th_c_out_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return;
        }
        _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_7);
      }
      // onPageLoad shows the div whose id equals the collectionTab field. When that value names
      // neither div, both tables stay hidden.
      // The main screen's header frame (fw.Header) is named Header and shows no collection mode, so the mode text
      // goes to a Branding frame only where there is one.
      out.write("\" +\n                              \"&lifecycle=Recreate\" +\n                              \"&ModifyRBSObjectDescriptionName=\" + urlEncodePack(tableData[selectedIndices[0]][1]) +\n                              \"&merge=fw.ModifyRBSObjectDescription\" +\n                              \"&nextState=showModifyForm\";\n         }\n      }\n\n      /*******************\n       * FUNCTION HEADER *\n       *******************/\n      function onPageLoad()\n      {\n         if (top.Branding) top.Branding.setCollectionModeText('");
      // An access mode that matched no branch earlier prints an empty string here.
      out.print( modeWithAccess );
      // showHideTabs acts only when the target div is hidden, so clicking the tab of the table
      // already shown does nothing. Otherwise it swaps the two divs, stores the target id in
      // collectionTab and submits with nextState setCollectionTab. On the next render, the hidden
      // collectionTab field is written from ${collectionTab}, and onPageLoad reads it.
      out.write("');\n\n         var form = document.CollectionMain;\n         var element = document.getElementById(form.collectionTab.value);\n         if(element != null)\n         {\n            element.style.display = \"block\";\n         }\n      }\n\n      /*******************\n       * FUNCTION HEADER *\n       *******************/\n      function showHideTabs(div1, div2)\n      {\n         var form = document.CollectionMain;\n         var element1 = document.getElementById(div1);\n         var element2 = document.getElementById(div2);\n\n         if(element1.style.display == \"none\")\n         {\n            element1.style.display = \"block\";\n            element2.style.display = \"none\";\n\n            form.collectionTab.value = div1;\n            form.nextState.value = \"setCollectionTab\";\n            form.merge.value = \"fw.CollectionMain\";\n            form.submit();\n         }\n      }\n\n      /*******************\n       * FUNCTION HEADER *\n       *******************/\n      function objectSortHandler(tableName, column, direction, tableData)\n      {\n");
      // objectSortHandler writes the new column and direction into the pair for the named table:
      // 'collectionTable2' updates the sortCollection2 fields, and any other name updates the
      // sortCollection1 fields. popup opens its URL in a named, resizable window that later calls
      // reuse. The form has no action or method attribute, so submit sends its fields to the
      // page's own URL with GET.
      out.write("         var form = document.CollectionMain;\n         form.nextState.value = \"collectionSort\";\n         if(tableName == \"collectionTable2\")\n         {\n            form.sortCollection2Column.value = column;\n            form.sortCollection2Direction.value = direction;\n         }\n         else\n         {\n            form.sortCollection1Column.value = column;\n            form.sortCollection1Direction.value = direction;\n         }\n\n         form.merge.value = \"fw.CollectionMain\";\n         form.submit();\n      }\n\n   function popup(strUrl)\n\t{\n\t\tvar strOptions = \"location=yes,toolbar=yes,menubar=yes,status=yes,scrollbars=yes,resizable=yes,top=20,left=20,width=800,height=400;\";\n\t\twindow.open(strUrl, \"novell\", strOptions);\n\t}\n\n   </SCRIPT>\n</HEAD>\n\n<BODY onload=\"onPageLoad();\">\n<FORM name=\"CollectionMain\">\n   <INPUT type=\"hidden\" name=\"nextState\">\n   <INPUT type=\"hidden\" name=\"selectedCollectionName\">\r\n      <INPUT type=\"hidden\" name=\"selectedCollectionNameEncoded\">\n   <INPUT type=\"hidden\" name=\"taskId\" value=\"");

      {
        // The hidden taskId field repeats the ${taskId} value used in the launcher URLs, so form
        // submits and delegate launches name the same task.
        _jspx_th_c_out_8 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
        _jspx_th_c_out_8.setPageContext(_jspx_page_context);
        _jspx_th_c_out_8.setParent(null);
        _jspx_th_c_out_8.setValue("${taskId}");
        _jspx_th_c_out_8.doStartTag();
        if (_jspx_th_c_out_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return;
        }
        _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_8);
      }
      // The error field names dev.GenErr on every submit. isRBSInstalled and isRBSSchemaValid,
      // filled next, are the two flags that extendRBSSchema compares with the string 'false'.
      out.write("\">\n   <INPUT type=\"hidden\" name=\"merge\">\n   <INPUT type=\"hidden\" name=\"error\" value=\"dev.GenErr\">\n   <INPUT type=\"hidden\" name=\"PackedCollectionsToDelete\">\n   <INPUT type=\"hidden\" name=\"objectTypeName\">\n   <INPUT type=\"hidden\" name=\"RBSCollectionName\">\n   <INPUT type=\"hidden\" name=\"isRBSInstalled\" value=\"");

      {
        _jspx_th_c_out_9 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
        _jspx_th_c_out_9.setPageContext(_jspx_page_context);
        _jspx_th_c_out_9.setParent(null);
        _jspx_th_c_out_9.setValue("${isRBSInstalled}");
        _jspx_th_c_out_9.doStartTag();
        if (_jspx_th_c_out_9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return;
        }
        _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_9);
      }
      out.write("\">\n   <INPUT type=\"hidden\" name=\"isRBSSchemaValid\" value=\"");

      {
        _jspx_th_c_out_10 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
        _jspx_th_c_out_10.setPageContext(_jspx_page_context);
        _jspx_th_c_out_10.setParent(null);
        _jspx_th_c_out_10.setValue("${isRBSSchemaValid}");
        _jspx_th_c_out_10.doStartTag();
        if (_jspx_th_c_out_10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return;
        }
        _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_10);
      }
      // extendRBSSchema starts as 'false' on every render. Only the client handlers change it, and
      // only just before a submit.
      out.write("\">\n   <INPUT type=\"hidden\" name=\"RBSAdmin_TaskDelegate\">\n   <INPUT type=\"hidden\" name=\"extendRBSSchema\" value=\"false\">\n   <INPUT type=\"hidden\" name=\"collectionTab\" value=\"");

      {
        // collectionTab receives ${collectionTab}. onPageLoad uses it as an element id, so only
        // 'collection2Tab' or 'collection1Tab' reveals a table.
        _jspx_th_c_out_11 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
        _jspx_th_c_out_11.setPageContext(_jspx_page_context);
        _jspx_th_c_out_11.setParent(null);
        _jspx_th_c_out_11.setValue("${collectionTab}");
        _jspx_th_c_out_11.doStartTag();
        if (_jspx_th_c_out_11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return;
        }
        _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_11);
      }
      // The module status sort fields are filled from EL values and sent back with each submit. No
      // function on this page reads or sets them.
      out.write("\">\n   <INPUT type=\"hidden\" name=\"sortModuleStatusColumn\" value=\"");

      {
        _jspx_th_c_out_12 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
        _jspx_th_c_out_12.setPageContext(_jspx_page_context);
        _jspx_th_c_out_12.setParent(null);
        _jspx_th_c_out_12.setValue("${sortModuleStatusColumn}");
        _jspx_th_c_out_12.doStartTag();
        if (_jspx_th_c_out_12.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return;
        }
        _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_12);
      }
      out.write("\">\n   <INPUT type=\"hidden\" name=\"sortModuleStatusDirection\" value=\"");

      {
        _jspx_th_c_out_13 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
        _jspx_th_c_out_13.setPageContext(_jspx_page_context);
        _jspx_th_c_out_13.setParent(null);
        _jspx_th_c_out_13.setValue("${sortModuleStatusDirection}");
        _jspx_th_c_out_13.doStartTag();
        if (_jspx_th_c_out_13.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return;
        }
        _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_13);
      }
      // Each table's sort pair is written here from the same EL names its data table reads below,
      // so the sort state survives a round trip. For example, sorting column 1 of the 2.x table
      // sets sortCollection2Column and sortCollection2Direction, the form is submitted, and the
      // next render passes those values to setSortedColumn and setSortedDirection.
      out.write("\">\n   <INPUT type=\"hidden\" name=\"sortCollection1Column\" value=\"");

      {
        _jspx_th_c_out_14 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
        _jspx_th_c_out_14.setPageContext(_jspx_page_context);
        _jspx_th_c_out_14.setParent(null);
        _jspx_th_c_out_14.setValue("${sortCollection1Column}");
        _jspx_th_c_out_14.doStartTag();
        if (_jspx_th_c_out_14.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return;
        }
        _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_14);
      }
      out.write("\">\n   <INPUT type=\"hidden\" name=\"sortCollection1Direction\" value=\"");

      {
        _jspx_th_c_out_15 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
        _jspx_th_c_out_15.setPageContext(_jspx_page_context);
        _jspx_th_c_out_15.setParent(null);
        _jspx_th_c_out_15.setValue("${sortCollection1Direction}");
        _jspx_th_c_out_15.doStartTag();
        if (_jspx_th_c_out_15.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return;
        }
        _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_15);
      }
      out.write("\">\n   <INPUT type=\"hidden\" name=\"sortCollection2Column\" value=\"");

      {
        _jspx_th_c_out_16 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
        _jspx_th_c_out_16.setPageContext(_jspx_page_context);
        _jspx_th_c_out_16.setParent(null);
        _jspx_th_c_out_16.setValue("${sortCollection2Column}");
        _jspx_th_c_out_16.doStartTag();
        if (_jspx_th_c_out_16.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return;
        }
        _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_16);
      }
      out.write("\">\n   <INPUT type=\"hidden\" name=\"sortCollection2Direction\" value=\"");

      {
        _jspx_th_c_out_17 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
        _jspx_th_c_out_17.setPageContext(_jspx_page_context);
        _jspx_th_c_out_17.setParent(null);
        _jspx_th_c_out_17.setValue("${sortCollection2Direction}");
        _jspx_th_c_out_17.doStartTag();
        if (_jspx_th_c_out_17.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return;
        }
        _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_17);
      }
      out.write("\">\n\n   ");

    {
      // The task header title comes from key RBS.Configuration in the FwResources bundle
      // registered at the top. It is written inside the form, after all the hidden fields.
      _jspx_th_iMan_taskHeader_0 = (com.novell.emframe.tags.iManTaskHeaderTag) _jspx_tagPool_iMan_taskHeader_titleKey_titleBundle_iconUrl_helpFile_nobody.get(com.novell.emframe.tags.iManTaskHeaderTag.class);
      _jspx_th_iMan_taskHeader_0.setPageContext(_jspx_page_context);
      _jspx_th_iMan_taskHeader_0.setParent(null);
      _jspx_th_iMan_taskHeader_0.setTitleKey("RBS.Configuration");
      _jspx_th_iMan_taskHeader_0.setTitleBundle("FwResources");
      _jspx_th_iMan_taskHeader_0.setIconUrl("dev/bullet_default_16.gif");
      _jspx_th_iMan_taskHeader_0.setHelpFile("fw/collectionmain.html");
      _jspx_th_iMan_taskHeader_0.doStartTag();
      if (_jspx_th_iMan_taskHeader_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_iMan_taskHeader_titleKey_titleBundle_iconUrl_helpFile_nobody.reuse(_jspx_th_iMan_taskHeader_0);
    }
    out.write("<BR>\n   ");

    {
      // Includes the message bar page at this point in the output, before the notice and the
      // tables.
      _jspx_th_iMan_include_0 = (com.novell.emframe.tags.iManIncludeTag) _jspx_tagPool_iMan_include_page_nobody.get(com.novell.emframe.tags.iManIncludeTag.class);
      _jspx_th_iMan_include_0.setPageContext(_jspx_page_context);
      _jspx_th_iMan_include_0.setParent(null);
      _jspx_th_iMan_include_0.setPage("dev/Messagebar_inc.jsp");
      _jspx_th_iMan_include_0.doStartTag();
      if (_jspx_th_iMan_include_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_iMan_include_page_nobody.reuse(_jspx_th_iMan_include_0);
    }
    out.write("\n\n    ");

        // Three-way notice: not installed gives the configure notice, installed with an invalid
        // schema gives a schema notice whose form depends on isNVDS, and otherwise no notice table
        // is written. The match is exact, so any value other than 'false' counts as installed.
        // These tests read conduit.var, while the script reads hidden fields written from
        // ${isRBSInstalled} and ${isRBSSchemaValid}.
        if (conduit.var("isRBSInstalled").equals("false")) {
          
      out.write("\n      <table border=\"0\" cellspacing=\"0\" cellpadding=\"3\">\n         <tr>\n            <td class=\"head5\">\n               <img src=\"/nps/portal/modules/dev/images/notice32.gif\" width=\"32\" height=\"32\" align=\"absmiddle\" border=\"0\" alt=\"");
      out.print( conduit.string("RBS.AltNotice") );
      out.write("\">\n               <font color=\"#666633\">");

    {
      _jspx_th_iMan_string_0 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iMan_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
      _jspx_th_iMan_string_0.setPageContext(_jspx_page_context);
      _jspx_th_iMan_string_0.setParent(null);
      _jspx_th_iMan_string_0.setKey("RBS.Notice");
      _jspx_th_iMan_string_0.doStartTag();
      if (_jspx_th_iMan_string_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_iMan_string_key_nobody.reuse(_jspx_th_iMan_string_0);
    }
    out.write("</font>\n                     ");
 // The link text passes through toDisplay and is wrapped in an anchor whose onClick calls the
 // configure function. formatMessage then substitutes it as the only argument into the
 // RBS.NotConfigured message.
 String configStr = JSPConduit.toDisplay( conduit.string("RBS.ConfigureiManager") );
                                   String hrefStr    = new StringBuffer().append("<a href=\"#\" onClick=\"configureiManager()\">").append(configStr).append("</a>").toString(); 
      out.write("\n                     ");
      out.print( eMFrameUtils.formatMessage( conduit.string("RBS.NotConfigured"), new String[] { hrefStr } ) );
      out.write("\n            </td>\n         </tr>\n      </table>\n    ");
 } else {
      out.write("\n      ");
 // Reached only when isRBSInstalled is not 'false'.
 if (conduit.var("isRBSSchemaValid").equals("false")) { 
      out.write("\n         <table border=\"0\" cellspacing=\"0\" cellpadding=\"3\">\n            ");

            // A non-NVDS tree gets a link that runs extendSchema(). An NVDS tree gets the NVDS
            // text and a link to the installation guide URL instead, with no way to extend the
            // schema from this page.
            if(isNVDS == false)
            {
      
      out.write("\n               <tr>\n                  <td class=\"head5\">\n                     <img src=\"/nps/portal/modules/dev/images/notice32.gif\" width=\"32\" height=\"32\" align=\"absmiddle\" border=\"0\" alt=\"");
      out.print( conduit.string("RBS.AltNotice") );
      out.write("\">\n                     <font color=\"#666633\">");

    {
      _jspx_th_iMan_string_1 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iMan_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
      _jspx_th_iMan_string_1.setPageContext(_jspx_page_context);
      _jspx_th_iMan_string_1.setParent(null);
      _jspx_th_iMan_string_1.setKey("RBS.Notice");
      _jspx_th_iMan_string_1.doStartTag();
      if (_jspx_th_iMan_string_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_iMan_string_key_nobody.reuse(_jspx_th_iMan_string_1);
    }
    out.write("</font>\n                        ");
 // This hrefStr is a separate local from the one in the not-installed branch, since the two sit in
 // different Java blocks.
 String schemaStr = JSPConduit.toDisplay( conduit.string("RBS.ExtendSchema") );
                                  String hrefStr = new StringBuffer().append("<a href=\"#\" onClick=\"extendSchema()\">").append(schemaStr).append("</a>").toString(); 
      out.write("\n                        ");
      out.print( eMFrameUtils.formatMessage( conduit.string("RBS.SchemaOutOfDate"), new String[] { hrefStr } ) );
      out.write("\n                  </td>\n               </tr>\n            ");

            }
            else
            {
      
      out.write("\n               <tr>\n                  <td class=\"head5\">\n                     <img src=\"/nps/portal/modules/dev/images/notice32.gif\" width=\"32\" height=\"32\" align=\"absmiddle\" border=\"0\" alt=\"");
      out.print( conduit.string("RBS.AltNotice") );
      out.write("\">\n                     <font color=\"#666633\">");

    {
      _jspx_th_iMan_string_2 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iMan_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
      _jspx_th_iMan_string_2.setPageContext(_jspx_page_context);
      _jspx_th_iMan_string_2.setParent(null);
      _jspx_th_iMan_string_2.setKey("RBS.Notice");
      _jspx_th_iMan_string_2.doStartTag();
      if (_jspx_th_iMan_string_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_iMan_string_key_nobody.reuse(_jspx_th_iMan_string_2);
    }
    out.write("</font>\n                        ");
      // The NVDS text goes into HTML content here through toHTML, whereas the same key is printed
      // into a JavaScript string in the script block.
      out.print( JSPConduit.toHTML(conduit.string("NVDS.RBS.ExtendTheSchema")) );
      // The same URL string is printed three times: in the status-bar text on hover, as the popup
      // target, and through toDisplay as the visible link text.
      out.write("\n                  </td>\n               </tr>\n               <tr bgcolor=\"#FFFFFF\">\n                 <td colspan=\"3\" class=\"instructions\" valign=\"top\"><a href=\"javascript:;\" onmouseover=\"parent.status='http://");
      out.print( conduit.string("RBS.iManagerInstallationGuideURL") );
      out.write("';return true;\" onclick=\"popup('http://");
      out.print( conduit.string("RBS.iManagerInstallationGuideURL") );
      out.write("')\">");
      out.print( JSPConduit.toDisplay(conduit.string("RBS.iManagerInstallationGuideURL")) );
      out.write("</a></td>\n               </tr>\n            ");

            }
            
      out.write("\n         </table>\n      ");
 } 
      out.write("\n    ");
 } 
      // The instructions text and both table divs are written whatever the notice branch above
      // produced.
      out.write("\n   <br>\n\n   <div class=\"formdescriptextml0\" style=\"width: 80%\">");

    {
      _jspx_th_iMan_string_3 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iMan_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
      _jspx_th_iMan_string_3.setPageContext(_jspx_page_context);
      _jspx_th_iMan_string_3.setParent(null);
      _jspx_th_iMan_string_3.setKey("RBS.ConfigurationInstructions");
      _jspx_th_iMan_string_3.doStartTag();
      if (_jspx_th_iMan_string_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_iMan_string_key_nobody.reuse(_jspx_th_iMan_string_3);
    }
    // Both table divs start hidden with display none. onPageLoad reveals one of them according to
    // collectionTab, and showHideTabs swaps them.
    out.write("</div>\n   <br>\n   <!----------- 2.x ----- 2.x ----- 2.x --------------------------------------------------------------------------------->\n   <!--------------------------------------------------------------------------------------------------------------------->\n   <div id=\"collection2Tab\" style=\"display: none\" class=\"margintop3\">\n      ");

      {
        // Each div carries its own copy of the two tabs, with selectedIndex 0 here and 1 in the
        // 1.x div, so the highlighted tab matches the div being shown. Both tabsets use the same
        // attribute set, so they draw from the same pool.
        _jspx_th_iMan_tabset_0 = (com.novell.emframe.tags.iManTabsetTag) _jspx_tagPool_iMan_tabset_selectedIndex.get(com.novell.emframe.tags.iManTabsetTag.class);
        _jspx_th_iMan_tabset_0.setPageContext(_jspx_page_context);
        _jspx_th_iMan_tabset_0.setParent(null);
        _jspx_th_iMan_tabset_0.setSelectedIndex("0");
        // doStartTag decides how the body runs. SKIP_BODY skips it, and EVAL_BODY_INCLUDE writes
        // it straight to the current writer. Any other value makes the page push a BodyContent
        // buffer, hand it to the tag and call doInitBody before the body runs.
        int _jspx_eval_iMan_tabset_0 = _jspx_th_iMan_tabset_0.doStartTag();
        if (_jspx_eval_iMan_tabset_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
          if (_jspx_eval_iMan_tabset_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
            // After pushBody, out is the body buffer, so the nested tab tags and literal text
            // write into it until popBody restores the enclosing writer.
            out = _jspx_page_context.pushBody();
            _jspx_th_iMan_tabset_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
            _jspx_th_iMan_tabset_0.doInitBody();
          }
          do {
            out.write("\n         ");

      {
        _jspx_th_iMan_tab_0 = (com.novell.emframe.tags.iManTabTag) _jspx_tagPool_iMan_tab_textKey_onClick_nobody.get(com.novell.emframe.tags.iManTabTag.class);
        _jspx_th_iMan_tab_0.setPageContext(_jspx_page_context);
        // The tab's parent is the tabset handler. Its onClick names this tab's own div first and
        // the other div second.
        _jspx_th_iMan_tab_0.setParent(_jspx_th_iMan_tabset_0);
        _jspx_th_iMan_tab_0.setTextKey("RBS.CollectionTwo");
        _jspx_th_iMan_tab_0.setOnClick("showHideTabs('collection2Tab','collection1Tab')");
        _jspx_th_iMan_tab_0.doStartTag();
        if (_jspx_th_iMan_tab_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return;
        }
        _jspx_tagPool_iMan_tab_textKey_onClick_nobody.reuse(_jspx_th_iMan_tab_0);
      }
      out.write("\n         ");

      {
        _jspx_th_iMan_tab_1 = (com.novell.emframe.tags.iManTabTag) _jspx_tagPool_iMan_tab_textKey_onClick_nobody.get(com.novell.emframe.tags.iManTabTag.class);
        _jspx_th_iMan_tab_1.setPageContext(_jspx_page_context);
        _jspx_th_iMan_tab_1.setParent(_jspx_th_iMan_tabset_0);
        _jspx_th_iMan_tab_1.setTextKey("RBS.CollectionOne");
        _jspx_th_iMan_tab_1.setOnClick("showHideTabs('collection1Tab','collection2Tab')");
        _jspx_th_iMan_tab_1.doStartTag();
        if (_jspx_th_iMan_tab_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return;
        }
        _jspx_tagPool_iMan_tab_textKey_onClick_nobody.reuse(_jspx_th_iMan_tab_1);
      }
      out.write("\n      ");
      // The body repeats while doAfterBody returns EVAL_BODY_AGAIN. Any other value ends the loop.
      int evalDoAfterBody = _jspx_th_iMan_tabset_0.doAfterBody();
      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
        break;
    } while (true);
    // popBody is needed only when pushBody ran, which is exactly when the start result was not
    // EVAL_BODY_INCLUDE. Skipping it would leave out pointing at the body buffer for the rest of
    // the page.
    if (_jspx_eval_iMan_tabset_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
      out = _jspx_page_context.popBody();
    }
  }
  // doEndTag runs even when doStartTag returned SKIP_BODY.
  if (_jspx_th_iMan_tabset_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return;
  }
  _jspx_tagPool_iMan_tabset_selectedIndex.reuse(_jspx_th_iMan_tabset_0);
}
out.write("\n      ");

      {
        // This is the 2.x table. Its id, collectionTable2, is the name objectSortHandler tests
        // for. Menu clicks go to collection2MenuActionHandler, cell links go to
        // collection2LinkActionHandler, and the sort state comes from the sortCollection2 values.
        // Attribute values such as ${tableData} are passed to the handler as expression strings,
        // not evaluated here.
        _jspx_th_iMan_dataTable_0 = (com.novell.emframe.tags.iManDataTableTag) _jspx_tagPool_iMan_dataTable_tableData_sortedDirection_sortedColumn_sortHandler_menuActionHandler_linkActionHandler_id.get(com.novell.emframe.tags.iManDataTableTag.class);
        _jspx_th_iMan_dataTable_0.setPageContext(_jspx_page_context);
        _jspx_th_iMan_dataTable_0.setParent(null);
        _jspx_th_iMan_dataTable_0.setId("collectionTable2");
        _jspx_th_iMan_dataTable_0.setTableData("${tableData}");
        _jspx_th_iMan_dataTable_0.setMenuActionHandler("collection2MenuActionHandler");
        _jspx_th_iMan_dataTable_0.setLinkActionHandler("collection2LinkActionHandler");
        _jspx_th_iMan_dataTable_0.setSortHandler("objectSortHandler");
        _jspx_th_iMan_dataTable_0.setSortedColumn("${sortCollection2Column}");
        _jspx_th_iMan_dataTable_0.setSortedDirection("${sortCollection2Direction}");
        int _jspx_eval_iMan_dataTable_0 = _jspx_th_iMan_dataTable_0.doStartTag();
        if (_jspx_eval_iMan_dataTable_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
          if (_jspx_eval_iMan_dataTable_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
            out = _jspx_page_context.pushBody();
            _jspx_th_iMan_dataTable_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
            _jspx_th_iMan_dataTable_0.doInitBody();
          }
          do {
            out.write("\n\n         ");

      {
        // Menu item New has a body, so it comes from the pool for menu items with bodies. Its
        // nested Configure and Collection items take it as their parent.
        _jspx_th_iMan_menuItem_0 = (com.novell.emframe.tags.iManMenuItemTag) _jspx_tagPool_iMan_menuItem_textKey_id.get(com.novell.emframe.tags.iManMenuItemTag.class);
        _jspx_th_iMan_menuItem_0.setPageContext(_jspx_page_context);
        _jspx_th_iMan_menuItem_0.setParent(_jspx_th_iMan_dataTable_0);
        _jspx_th_iMan_menuItem_0.setTextKey("RBS.New");
        _jspx_th_iMan_menuItem_0.setId("New");
        int _jspx_eval_iMan_menuItem_0 = _jspx_th_iMan_menuItem_0.doStartTag();
        if (_jspx_eval_iMan_menuItem_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
          if (_jspx_eval_iMan_menuItem_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
            out = _jspx_page_context.pushBody();
            _jspx_th_iMan_menuItem_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
            _jspx_th_iMan_menuItem_0.doInitBody();
          }
          do {
            out.write("\n            ");

      {
        _jspx_th_iMan_menuItem_1 = (com.novell.emframe.tags.iManMenuItemTag) _jspx_tagPool_iMan_menuItem_textKey_id_nobody.get(com.novell.emframe.tags.iManMenuItemTag.class);
        _jspx_th_iMan_menuItem_1.setPageContext(_jspx_page_context);
        _jspx_th_iMan_menuItem_1.setParent(_jspx_th_iMan_menuItem_0);
        _jspx_th_iMan_menuItem_1.setTextKey("RBS.Configure");
        // This id and the next are the strings collection2MenuActionHandler compares, so renaming
        // an id here requires renaming the matching branch in the script.
        _jspx_th_iMan_menuItem_1.setId("ConfigureiManager");
        _jspx_th_iMan_menuItem_1.doStartTag();
        if (_jspx_th_iMan_menuItem_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return;
        }
        _jspx_tagPool_iMan_menuItem_textKey_id_nobody.reuse(_jspx_th_iMan_menuItem_1);
      }
      out.write("\n            ");

      {
        _jspx_th_iMan_menuItem_2 = (com.novell.emframe.tags.iManMenuItemTag) _jspx_tagPool_iMan_menuItem_textKey_id_nobody.get(com.novell.emframe.tags.iManMenuItemTag.class);
        _jspx_th_iMan_menuItem_2.setPageContext(_jspx_page_context);
        _jspx_th_iMan_menuItem_2.setParent(_jspx_th_iMan_menuItem_0);
        _jspx_th_iMan_menuItem_2.setTextKey("RBS.Collection");
        _jspx_th_iMan_menuItem_2.setId("CollectionNew");
        _jspx_th_iMan_menuItem_2.doStartTag();
        if (_jspx_th_iMan_menuItem_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return;
        }
        _jspx_tagPool_iMan_menuItem_textKey_id_nobody.reuse(_jspx_th_iMan_menuItem_2);
      }
      out.write("\n         ");
 // Same body loop and buffer handling as the tabset, nested one level deeper: out is the menu
 // item's buffer here and goes back to the table's buffer after popBody.
 int evalDoAfterBody_iMan_menuItem_0 = _jspx_th_iMan_menuItem_0.doAfterBody();
            if (evalDoAfterBody_iMan_menuItem_0 != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
              break;
          } while (true);
          if (_jspx_eval_iMan_menuItem_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
            out = _jspx_page_context.popBody();
          }
        }
        if (_jspx_th_iMan_menuItem_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return;
        }
        _jspx_tagPool_iMan_menuItem_textKey_id.reuse(_jspx_th_iMan_menuItem_0);
      }
      out.write("\n\n         ");

      {
        // Edit and Delete sit directly under the table and have no body.
        _jspx_th_iMan_menuItem_3 = (com.novell.emframe.tags.iManMenuItemTag) _jspx_tagPool_iMan_menuItem_textKey_id_nobody.get(com.novell.emframe.tags.iManMenuItemTag.class);
        _jspx_th_iMan_menuItem_3.setPageContext(_jspx_page_context);
        _jspx_th_iMan_menuItem_3.setParent(_jspx_th_iMan_dataTable_0);
        _jspx_th_iMan_menuItem_3.setTextKey("RBS.Edit");
        _jspx_th_iMan_menuItem_3.setId("CollectionEdit");
        _jspx_th_iMan_menuItem_3.doStartTag();
        if (_jspx_th_iMan_menuItem_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return;
        }
        _jspx_tagPool_iMan_menuItem_textKey_id_nobody.reuse(_jspx_th_iMan_menuItem_3);
      }
      out.write("\n         ");

      {
        _jspx_th_iMan_menuItem_4 = (com.novell.emframe.tags.iManMenuItemTag) _jspx_tagPool_iMan_menuItem_textKey_id_nobody.get(com.novell.emframe.tags.iManMenuItemTag.class);
        _jspx_th_iMan_menuItem_4.setPageContext(_jspx_page_context);
        _jspx_th_iMan_menuItem_4.setParent(_jspx_th_iMan_dataTable_0);
        _jspx_th_iMan_menuItem_4.setTextKey("RBS.Delete");
        _jspx_th_iMan_menuItem_4.setId("CollectionDelete");
        _jspx_th_iMan_menuItem_4.doStartTag();
        if (_jspx_th_iMan_menuItem_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return;
        }
        _jspx_tagPool_iMan_menuItem_textKey_id_nobody.reuse(_jspx_th_iMan_menuItem_4);
      }
      out.write("\n\n         ");

      {
        // Actions is another parent item and holds Owners and Description, whose ids the script
        // also compares.
        _jspx_th_iMan_menuItem_5 = (com.novell.emframe.tags.iManMenuItemTag) _jspx_tagPool_iMan_menuItem_textKey_id.get(com.novell.emframe.tags.iManMenuItemTag.class);
        _jspx_th_iMan_menuItem_5.setPageContext(_jspx_page_context);
        _jspx_th_iMan_menuItem_5.setParent(_jspx_th_iMan_dataTable_0);
        _jspx_th_iMan_menuItem_5.setTextKey("RBS.Actions");
        _jspx_th_iMan_menuItem_5.setId("Actions");
        int _jspx_eval_iMan_menuItem_5 = _jspx_th_iMan_menuItem_5.doStartTag();
        if (_jspx_eval_iMan_menuItem_5 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
          if (_jspx_eval_iMan_menuItem_5 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
            out = _jspx_page_context.pushBody();
            _jspx_th_iMan_menuItem_5.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
            _jspx_th_iMan_menuItem_5.doInitBody();
          }
          do {
            out.write("\n            ");

      {
        _jspx_th_iMan_menuItem_6 = (com.novell.emframe.tags.iManMenuItemTag) _jspx_tagPool_iMan_menuItem_textKey_id_nobody.get(com.novell.emframe.tags.iManMenuItemTag.class);
        _jspx_th_iMan_menuItem_6.setPageContext(_jspx_page_context);
        _jspx_th_iMan_menuItem_6.setParent(_jspx_th_iMan_menuItem_5);
        _jspx_th_iMan_menuItem_6.setTextKey("RBS.Owners");
        _jspx_th_iMan_menuItem_6.setId("CollectionOwners");
        _jspx_th_iMan_menuItem_6.doStartTag();
        if (_jspx_th_iMan_menuItem_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return;
        }
        _jspx_tagPool_iMan_menuItem_textKey_id_nobody.reuse(_jspx_th_iMan_menuItem_6);
      }
      out.write("\n            ");

      {
        _jspx_th_iMan_menuItem_7 = (com.novell.emframe.tags.iManMenuItemTag) _jspx_tagPool_iMan_menuItem_textKey_id_nobody.get(com.novell.emframe.tags.iManMenuItemTag.class);
        _jspx_th_iMan_menuItem_7.setPageContext(_jspx_page_context);
        _jspx_th_iMan_menuItem_7.setParent(_jspx_th_iMan_menuItem_5);
        _jspx_th_iMan_menuItem_7.setTextKey("RBS.Description");
        _jspx_th_iMan_menuItem_7.setId("CollectionDescription");
        _jspx_th_iMan_menuItem_7.doStartTag();
        if (_jspx_th_iMan_menuItem_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return;
        }
        _jspx_tagPool_iMan_menuItem_textKey_id_nobody.reuse(_jspx_th_iMan_menuItem_7);
      }
      out.write("\n         ");
 int evalDoAfterBody_iMan_menuItem_5 = _jspx_th_iMan_menuItem_5.doAfterBody();
            if (evalDoAfterBody_iMan_menuItem_5 != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
              break;
          } while (true);
          if (_jspx_eval_iMan_menuItem_5 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
            out = _jspx_page_context.popBody();
          }
        }
        if (_jspx_th_iMan_menuItem_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return;
        }
        _jspx_tagPool_iMan_menuItem_textKey_id.reuse(_jspx_th_iMan_menuItem_5);
      }
      out.write("\n\n         ");

      {
        // Six headers for the 2.x table. Only the Name header omits sortable, leaving it to the
        // tag's default, while the other five pass 'false'. Name is second, matching index 1, from
        // which the script reads collection names.
        _jspx_th_iMan_columnHeader_0 = (com.novell.emframe.tags.iManColumnHeaderTag) _jspx_tagPool_iMan_columnHeader_textKey_sortable.get(com.novell.emframe.tags.iManColumnHeaderTag.class);
        _jspx_th_iMan_columnHeader_0.setPageContext(_jspx_page_context);
        _jspx_th_iMan_columnHeader_0.setParent(_jspx_th_iMan_dataTable_0);
        _jspx_th_iMan_columnHeader_0.setTextKey("RBS.Type");
        _jspx_th_iMan_columnHeader_0.setSortable("false");
        _jspx_th_iMan_columnHeader_0.doStartTag();
        if (_jspx_th_iMan_columnHeader_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return;
        }
        _jspx_tagPool_iMan_columnHeader_textKey_sortable.reuse(_jspx_th_iMan_columnHeader_0);
      }
      out.write("\n         ");

      {
        // Name takes handlers from the textKey-only pool because it sets no sortable attribute.
        _jspx_th_iMan_columnHeader_1 = (com.novell.emframe.tags.iManColumnHeaderTag) _jspx_tagPool_iMan_columnHeader_textKey.get(com.novell.emframe.tags.iManColumnHeaderTag.class);
        _jspx_th_iMan_columnHeader_1.setPageContext(_jspx_page_context);
        _jspx_th_iMan_columnHeader_1.setParent(_jspx_th_iMan_dataTable_0);
        _jspx_th_iMan_columnHeader_1.setTextKey("RBS.Name");
        _jspx_th_iMan_columnHeader_1.doStartTag();
        if (_jspx_th_iMan_columnHeader_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return;
        }
        _jspx_tagPool_iMan_columnHeader_textKey.reuse(_jspx_th_iMan_columnHeader_1);
      }
      out.write("\n         ");

      {
        _jspx_th_iMan_columnHeader_2 = (com.novell.emframe.tags.iManColumnHeaderTag) _jspx_tagPool_iMan_columnHeader_textKey_sortable.get(com.novell.emframe.tags.iManColumnHeaderTag.class);
        _jspx_th_iMan_columnHeader_2.setPageContext(_jspx_page_context);
        _jspx_th_iMan_columnHeader_2.setParent(_jspx_th_iMan_dataTable_0);
        _jspx_th_iMan_columnHeader_2.setTextKey("RBS.Modules");
        _jspx_th_iMan_columnHeader_2.setSortable("false");
        _jspx_th_iMan_columnHeader_2.doStartTag();
        if (_jspx_th_iMan_columnHeader_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return;
        }
        _jspx_tagPool_iMan_columnHeader_textKey_sortable.reuse(_jspx_th_iMan_columnHeader_2);
      }
      out.write("\n         ");

      {
        _jspx_th_iMan_columnHeader_3 = (com.novell.emframe.tags.iManColumnHeaderTag) _jspx_tagPool_iMan_columnHeader_textKey_sortable.get(com.novell.emframe.tags.iManColumnHeaderTag.class);
        _jspx_th_iMan_columnHeader_3.setPageContext(_jspx_page_context);
        _jspx_th_iMan_columnHeader_3.setParent(_jspx_th_iMan_dataTable_0);
        _jspx_th_iMan_columnHeader_3.setTextKey("RBS.Installed");
        _jspx_th_iMan_columnHeader_3.setSortable("false");
        _jspx_th_iMan_columnHeader_3.doStartTag();
        if (_jspx_th_iMan_columnHeader_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return;
        }
        _jspx_tagPool_iMan_columnHeader_textKey_sortable.reuse(_jspx_th_iMan_columnHeader_3);
      }
      out.write("\n         ");

      {
        _jspx_th_iMan_columnHeader_4 = (com.novell.emframe.tags.iManColumnHeaderTag) _jspx_tagPool_iMan_columnHeader_textKey_sortable.get(com.novell.emframe.tags.iManColumnHeaderTag.class);
        _jspx_th_iMan_columnHeader_4.setPageContext(_jspx_page_context);
        _jspx_th_iMan_columnHeader_4.setParent(_jspx_th_iMan_dataTable_0);
        _jspx_th_iMan_columnHeader_4.setTextKey("RBS.OutOfDate");
        _jspx_th_iMan_columnHeader_4.setSortable("false");
        _jspx_th_iMan_columnHeader_4.doStartTag();
        if (_jspx_th_iMan_columnHeader_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return;
        }
        _jspx_tagPool_iMan_columnHeader_textKey_sortable.reuse(_jspx_th_iMan_columnHeader_4);
      }
      out.write("\n         ");

      {
        _jspx_th_iMan_columnHeader_5 = (com.novell.emframe.tags.iManColumnHeaderTag) _jspx_tagPool_iMan_columnHeader_textKey_sortable.get(com.novell.emframe.tags.iManColumnHeaderTag.class);
        _jspx_th_iMan_columnHeader_5.setPageContext(_jspx_page_context);
        _jspx_th_iMan_columnHeader_5.setParent(_jspx_th_iMan_dataTable_0);
        _jspx_th_iMan_columnHeader_5.setTextKey("RBS.NotInstalled");
        _jspx_th_iMan_columnHeader_5.setSortable("false");
        _jspx_th_iMan_columnHeader_5.doStartTag();
        if (_jspx_th_iMan_columnHeader_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return;
        }
        _jspx_tagPool_iMan_columnHeader_textKey_sortable.reuse(_jspx_th_iMan_columnHeader_5);
      }
      out.write("\n\n      ");
      // The table body ends here. doEndTag runs after the buffer has been popped, when out is
      // again the writer of the enclosing div.
      int evalDoAfterBody = _jspx_th_iMan_dataTable_0.doAfterBody();
      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
        break;
    } while (true);
    if (_jspx_eval_iMan_dataTable_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
      out = _jspx_page_context.popBody();
    }
  }
  if (_jspx_th_iMan_dataTable_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return;
  }
  _jspx_tagPool_iMan_dataTable_tableData_sortedDirection_sortedColumn_sortHandler_menuActionHandler_linkActionHandler_id.reuse(_jspx_th_iMan_dataTable_0);
}
out.write("\n  </div>\n\n   <!----------- 1.x ----- 1.x ----- 1.x --------------------------------------------------------------------------------->\n   <!--------------------------------------------------------------------------------------------------------------------->\n   <div id=\"collection1Tab\" style=\"display: none\" class=\"margintop3\">\n      ");

      {
        // The 1.x div's tabset repeats the one above with selectedIndex 1. The tabs' onClick calls
        // are the same in both copies.
        _jspx_th_iMan_tabset_1 = (com.novell.emframe.tags.iManTabsetTag) _jspx_tagPool_iMan_tabset_selectedIndex.get(com.novell.emframe.tags.iManTabsetTag.class);
        _jspx_th_iMan_tabset_1.setPageContext(_jspx_page_context);
        _jspx_th_iMan_tabset_1.setParent(null);
        _jspx_th_iMan_tabset_1.setSelectedIndex("1");
        int _jspx_eval_iMan_tabset_1 = _jspx_th_iMan_tabset_1.doStartTag();
        if (_jspx_eval_iMan_tabset_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
          if (_jspx_eval_iMan_tabset_1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
            out = _jspx_page_context.pushBody();
            _jspx_th_iMan_tabset_1.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
            _jspx_th_iMan_tabset_1.doInitBody();
          }
          do {
            out.write("\n         ");

      {
        _jspx_th_iMan_tab_2 = (com.novell.emframe.tags.iManTabTag) _jspx_tagPool_iMan_tab_textKey_onClick_nobody.get(com.novell.emframe.tags.iManTabTag.class);
        _jspx_th_iMan_tab_2.setPageContext(_jspx_page_context);
        _jspx_th_iMan_tab_2.setParent(_jspx_th_iMan_tabset_1);
        _jspx_th_iMan_tab_2.setTextKey("RBS.CollectionTwo");
        _jspx_th_iMan_tab_2.setOnClick("showHideTabs('collection2Tab','collection1Tab')");
        _jspx_th_iMan_tab_2.doStartTag();
        if (_jspx_th_iMan_tab_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return;
        }
        _jspx_tagPool_iMan_tab_textKey_onClick_nobody.reuse(_jspx_th_iMan_tab_2);
      }
      out.write("\n         ");

      {
        _jspx_th_iMan_tab_3 = (com.novell.emframe.tags.iManTabTag) _jspx_tagPool_iMan_tab_textKey_onClick_nobody.get(com.novell.emframe.tags.iManTabTag.class);
        _jspx_th_iMan_tab_3.setPageContext(_jspx_page_context);
        _jspx_th_iMan_tab_3.setParent(_jspx_th_iMan_tabset_1);
        _jspx_th_iMan_tab_3.setTextKey("RBS.CollectionOne");
        _jspx_th_iMan_tab_3.setOnClick("showHideTabs('collection1Tab','collection2Tab')");
        _jspx_th_iMan_tab_3.doStartTag();
        if (_jspx_th_iMan_tab_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return;
        }
        _jspx_tagPool_iMan_tab_textKey_onClick_nobody.reuse(_jspx_th_iMan_tab_3);
      }
      out.write("\n      ");
      int evalDoAfterBody = _jspx_th_iMan_tabset_1.doAfterBody();
      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
        break;
    } while (true);
    if (_jspx_eval_iMan_tabset_1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
      out = _jspx_page_context.popBody();
    }
  }
  if (_jspx_th_iMan_tabset_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return;
  }
  _jspx_tagPool_iMan_tabset_selectedIndex.reuse(_jspx_th_iMan_tabset_1);
}
out.write("\n      ");

      {
        // The 1.x table sets no linkActionHandler, so it uses the pool without that attribute. Its
        // menu goes to collection1MenuActionHandler, and its sort state comes from the
        // sortCollection1 values, which objectSortHandler updates for any table name other than
        // collectionTable2. Like the 2.x table, it is given ${tableData}.
        _jspx_th_iMan_dataTable_1 = (com.novell.emframe.tags.iManDataTableTag) _jspx_tagPool_iMan_dataTable_tableData_sortedDirection_sortedColumn_sortHandler_menuActionHandler_id.get(com.novell.emframe.tags.iManDataTableTag.class);
        _jspx_th_iMan_dataTable_1.setPageContext(_jspx_page_context);
        _jspx_th_iMan_dataTable_1.setParent(null);
        _jspx_th_iMan_dataTable_1.setId("collectionTable1");
        _jspx_th_iMan_dataTable_1.setTableData("${tableData}");
        _jspx_th_iMan_dataTable_1.setMenuActionHandler("collection1MenuActionHandler");
        _jspx_th_iMan_dataTable_1.setSortHandler("objectSortHandler");
        _jspx_th_iMan_dataTable_1.setSortedColumn("${sortCollection1Column}");
        _jspx_th_iMan_dataTable_1.setSortedDirection("${sortCollection1Direction}");
        int _jspx_eval_iMan_dataTable_1 = _jspx_th_iMan_dataTable_1.doStartTag();
        if (_jspx_eval_iMan_dataTable_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
          if (_jspx_eval_iMan_dataTable_1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
            out = _jspx_page_context.pushBody();
            _jspx_th_iMan_dataTable_1.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
            _jspx_th_iMan_dataTable_1.doInitBody();
          }
          do {
            out.write("\n         ");

      {
        // The Migrate and Delete ids match the two branches of collection1MenuActionHandler.
        _jspx_th_iMan_menuItem_8 = (com.novell.emframe.tags.iManMenuItemTag) _jspx_tagPool_iMan_menuItem_textKey_id_nobody.get(com.novell.emframe.tags.iManMenuItemTag.class);
        _jspx_th_iMan_menuItem_8.setPageContext(_jspx_page_context);
        _jspx_th_iMan_menuItem_8.setParent(_jspx_th_iMan_dataTable_1);
        _jspx_th_iMan_menuItem_8.setTextKey("RBS.Migrate");
        _jspx_th_iMan_menuItem_8.setId("Collection1Migrate");
        _jspx_th_iMan_menuItem_8.doStartTag();
        if (_jspx_th_iMan_menuItem_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return;
        }
        _jspx_tagPool_iMan_menuItem_textKey_id_nobody.reuse(_jspx_th_iMan_menuItem_8);
      }
      out.write("\n         ");

      {
        _jspx_th_iMan_menuItem_9 = (com.novell.emframe.tags.iManMenuItemTag) _jspx_tagPool_iMan_menuItem_textKey_id_nobody.get(com.novell.emframe.tags.iManMenuItemTag.class);
        _jspx_th_iMan_menuItem_9.setPageContext(_jspx_page_context);
        _jspx_th_iMan_menuItem_9.setParent(_jspx_th_iMan_dataTable_1);
        _jspx_th_iMan_menuItem_9.setTextKey("RBS.Delete");
        _jspx_th_iMan_menuItem_9.setId("Collection1Delete");
        _jspx_th_iMan_menuItem_9.doStartTag();
        if (_jspx_th_iMan_menuItem_9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return;
        }
        _jspx_tagPool_iMan_menuItem_textKey_id_nobody.reuse(_jspx_th_iMan_menuItem_9);
      }
      out.write("\n         ");

      {
        // The 1.x table has only Type and Name columns. Name is again second, the index that
        // migrate1Collection and deleteCollection read.
        _jspx_th_iMan_columnHeader_6 = (com.novell.emframe.tags.iManColumnHeaderTag) _jspx_tagPool_iMan_columnHeader_textKey_sortable.get(com.novell.emframe.tags.iManColumnHeaderTag.class);
        _jspx_th_iMan_columnHeader_6.setPageContext(_jspx_page_context);
        _jspx_th_iMan_columnHeader_6.setParent(_jspx_th_iMan_dataTable_1);
        _jspx_th_iMan_columnHeader_6.setTextKey("RBS.Type");
        _jspx_th_iMan_columnHeader_6.setSortable("false");
        _jspx_th_iMan_columnHeader_6.doStartTag();
        if (_jspx_th_iMan_columnHeader_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return;
        }
        _jspx_tagPool_iMan_columnHeader_textKey_sortable.reuse(_jspx_th_iMan_columnHeader_6);
      }
      out.write("\n         ");

      {
        _jspx_th_iMan_columnHeader_7 = (com.novell.emframe.tags.iManColumnHeaderTag) _jspx_tagPool_iMan_columnHeader_textKey.get(com.novell.emframe.tags.iManColumnHeaderTag.class);
        _jspx_th_iMan_columnHeader_7.setPageContext(_jspx_page_context);
        _jspx_th_iMan_columnHeader_7.setParent(_jspx_th_iMan_dataTable_1);
        _jspx_th_iMan_columnHeader_7.setTextKey("RBS.Name");
        _jspx_th_iMan_columnHeader_7.doStartTag();
        if (_jspx_th_iMan_columnHeader_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return;
        }
        _jspx_tagPool_iMan_columnHeader_textKey.reuse(_jspx_th_iMan_columnHeader_7);
      }
      out.write("\n      ");
      int evalDoAfterBody = _jspx_th_iMan_dataTable_1.doAfterBody();
      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
        break;
    } while (true);
    if (_jspx_eval_iMan_dataTable_1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
      out = _jspx_page_context.popBody();
    }
  }
  if (_jspx_th_iMan_dataTable_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return;
  }
  _jspx_tagPool_iMan_dataTable_tableData_sortedDirection_sortedColumn_sortHandler_menuActionHandler_id.reuse(_jspx_th_iMan_dataTable_1);
}
out.write("\n   </div>\n\n   ");

      {
        // The bar tag and the Close button are the last elements inside the form.
        _jspx_th_iMan_bar_0 = (com.novell.emframe.tags.iManBarTag) _jspx_tagPool_iMan_bar_nobody.get(com.novell.emframe.tags.iManBarTag.class);
        _jspx_th_iMan_bar_0.setPageContext(_jspx_page_context);
        _jspx_th_iMan_bar_0.setParent(null);
        _jspx_th_iMan_bar_0.doStartTag();
        if (_jspx_th_iMan_bar_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return;
        }
        _jspx_tagPool_iMan_bar_nobody.reuse(_jspx_th_iMan_bar_0);
      }
      out.write("\n   ");

      {
        _jspx_th_iMan_button_0 = (com.novell.emframe.tags.iManButtonTag) _jspx_tagPool_iMan_button_onClick_key_nobody.get(com.novell.emframe.tags.iManButtonTag.class);
        _jspx_th_iMan_button_0.setPageContext(_jspx_page_context);
        _jspx_th_iMan_button_0.setParent(null);
        _jspx_th_iMan_button_0.setKey("Close");
        // onClick returns false after onExit, so the click does not also trigger the button's
        // default action.
        _jspx_th_iMan_button_0.setOnClick("onExit(); return false;");
        _jspx_th_iMan_button_0.doStartTag();
        if (_jspx_th_iMan_button_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return;
        }
        _jspx_tagPool_iMan_button_onClick_key_nobody.reuse(_jspx_th_iMan_button_0);
      }
      // Closes the form, body and document opened earlier.
      out.write("\n\n</FORM>\n</BODY>\n</HTML>\n");
    } catch (Throwable t) {
      // A SkipPageException means a tag or include ended the page on purpose, so no error handling
      // runs for it.
      if (!(t instanceof SkipPageException)){
        // out may still point at a pushed body buffer if the failure came inside a body tag, so it
        // is reset to the page's own writer first.
        out = _jspx_out;
        // clearBuffer discards only output that has not yet been flushed. With autoflush on and an
        // 8192-character buffer, text already sent to the client stays sent. A buffer size of 0
        // means the writer is unbuffered, so there is nothing to clear.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        // No error page was given to getPageContext, so handlePageException passes the failure on
        // to the container.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on every exit, including the early SKIP_PAGE returns, so the page context is always
      // released. The null check covers a failure that happened before the factory was obtained.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
