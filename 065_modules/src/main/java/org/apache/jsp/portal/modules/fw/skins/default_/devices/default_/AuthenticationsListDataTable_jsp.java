/*
 * Renders a page that lists the directory authentications known for the current request, followed
 * by a hidden dialog for adding another one. The service method loads string bundles and emits
 * script and stylesheet includes. It then turns each authentication broker key into a four-cell
 * table row and stores the rows as request attribute "data". Next comes a data table tag bound to
 * "${data}", with New/Delete menu items and four column headers, and after it a dialog wrapping a
 * directory authentication tag. Tag handlers come from pools that _jspInit creates and _jspDestroy
 * releases, so those calls must bracket every request; "data" must be set before the table tag
 * runs.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

import com.novell.emframe.dev.dataTable.TableCell;
import com.novell.emframe.dev.dataTable.TextTableCell;
import com.novell.emframe.fw.authenticator.DirAuthenticator;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

public final class AuthenticationsListDataTable_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Tag library descriptors this page depends on, filled once in the static block and handed out
   * by getDependants.
   */
  private static java.util.Vector jspDependants;

  /**
   * One handler pool per tag and attribute combination; for example, all four stringtable uses
   * share the bundle pool, and both stylesheet uses share one pool.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iMan_stringtable_bundle;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iMan_osScripts;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iMan_eMFrameScripts;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iMan_dialogScripts;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iMan_dataTableScripts;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iMan_stylesheet;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iMan_dataTable_width_titleKey_tableData_menuActionHandler_id;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iMan_menuItem_textKey_id;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iMan_columnHeader_textKey;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iMan_dialog_width_id_dialogColor_closeButton_border;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iMan_dirAuthentication_initCallbackOnSuccess_closeButton_rank_callback;

  static {
    // Capacity 2 matches the two descriptor paths added below.
    jspDependants = new java.util.Vector(2);
    jspDependants.add("/WEB-INF/c.tld");
    jspDependants.add("/WEB-INF/iman.tld");
  }

  /**
   * Returns the shared static Vector itself, so a caller that modifies it changes what every later
   * call sees.
   */
  public java.util.List getDependants() {
    return jspDependants;
  }

  /**
   * Every pool is built from the servlet config before any request runs, because _jspService calls
   * get on them and would fail on a null pool.
   */
  public void _jspInit() {
    _jspx_tagPool_iMan_stringtable_bundle = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iMan_osScripts = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iMan_eMFrameScripts = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iMan_dialogScripts = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iMan_dataTableScripts = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iMan_stylesheet = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iMan_dataTable_width_titleKey_tableData_menuActionHandler_id = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iMan_menuItem_textKey_id = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iMan_columnHeader_textKey = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iMan_dialog_width_id_dialogColor_closeButton_border = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iMan_dirAuthentication_initCallbackOnSuccess_closeButton_rank_callback = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases every pool built in _jspInit; after this, _jspService must not run again on this
   * instance.
   */
  public void _jspDestroy() {
    _jspx_tagPool_iMan_stringtable_bundle.release();
    _jspx_tagPool_iMan_osScripts.release();
    _jspx_tagPool_iMan_eMFrameScripts.release();
    _jspx_tagPool_iMan_dialogScripts.release();
    _jspx_tagPool_iMan_dataTableScripts.release();
    _jspx_tagPool_iMan_stylesheet.release();
    _jspx_tagPool_iMan_dataTable_width_titleKey_tableData_menuActionHandler_id.release();
    _jspx_tagPool_iMan_menuItem_textKey_id.release();
    _jspx_tagPool_iMan_columnHeader_textKey.release();
    _jspx_tagPool_iMan_dialog_width_id_dialogColor_closeButton_border.release();
    _jspx_tagPool_iMan_dirAuthentication_initCallbackOnSuccess_closeButton_rank_callback.release();
  }

  /**
   * Writes the page in document order; each tag use takes a handler from its pool, sets its page
   * context and parent, runs doStartTag and doEndTag, and returns it with reuse only when doEndTag
   * did not ask to skip the page.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;

    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=utf-8");
      // Arguments mean no error page, session required (one is created if absent), an 8192-byte
      // buffer and auto-flush on.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // Keeps the top-level writer, because out is swapped for body buffers inside the table and
      // dialog tags and the error handler below needs the real one.
      _jspx_out = out;
      
      // Whitespace from the page's directive lines, written verbatim.
      out.write("\n\n\n\n\n\n\n\n\n\n\n\n\n\n");
      //  iman:stringtable
      com.novell.emframe.tags.iManStringtableTag _jspx_th_iMan_stringtable_0 = (com.novell.emframe.tags.iManStringtableTag) _jspx_tagPool_iMan_stringtable_bundle.get(com.novell.emframe.tags.iManStringtableTag.class);
      _jspx_th_iMan_stringtable_0.setPageContext(_jspx_page_context);
      _jspx_th_iMan_stringtable_0.setParent(null);
      // DevResources is loaded first and FwResources second; the pair is loaded again in reverse
      // order after the data is built.
      _jspx_th_iMan_stringtable_0.setBundle("DevResources");
      _jspx_th_iMan_stringtable_0.doStartTag();
      // On SKIP_PAGE the method returns at once, so the handler is not handed back to the pool,
      // but the finally block still releases the page context.
      if (_jspx_th_iMan_stringtable_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_iMan_stringtable_bundle.reuse(_jspx_th_iMan_stringtable_0);
      out.write('\n');
      //  iman:stringtable
      com.novell.emframe.tags.iManStringtableTag _jspx_th_iMan_stringtable_1 = (com.novell.emframe.tags.iManStringtableTag) _jspx_tagPool_iMan_stringtable_bundle.get(com.novell.emframe.tags.iManStringtableTag.class);
      _jspx_th_iMan_stringtable_1.setPageContext(_jspx_page_context);
      _jspx_th_iMan_stringtable_1.setParent(null);
      _jspx_th_iMan_stringtable_1.setBundle("FwResources");
      _jspx_th_iMan_stringtable_1.doStartTag();
      if (_jspx_th_iMan_stringtable_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_iMan_stringtable_bundle.reuse(_jspx_th_iMan_stringtable_1);
      out.write('\n');
      //  iman:osScripts
      com.novell.emframe.tags.iManOSScriptsTag _jspx_th_iMan_osScripts_0 = (com.novell.emframe.tags.iManOSScriptsTag) _jspx_tagPool_iMan_osScripts.get(com.novell.emframe.tags.iManOSScriptsTag.class);
      _jspx_th_iMan_osScripts_0.setPageContext(_jspx_page_context);
      _jspx_th_iMan_osScripts_0.setParent(null);
      _jspx_th_iMan_osScripts_0.doStartTag();
      if (_jspx_th_iMan_osScripts_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_iMan_osScripts.reuse(_jspx_th_iMan_osScripts_0);
      out.write('\n');
      //  iman:eMFrameScripts
      com.novell.emframe.tags.iManeMFrameScriptsTag _jspx_th_iMan_eMFrameScripts_0 = (com.novell.emframe.tags.iManeMFrameScriptsTag) _jspx_tagPool_iMan_eMFrameScripts.get(com.novell.emframe.tags.iManeMFrameScriptsTag.class);
      _jspx_th_iMan_eMFrameScripts_0.setPageContext(_jspx_page_context);
      _jspx_th_iMan_eMFrameScripts_0.setParent(null);
      _jspx_th_iMan_eMFrameScripts_0.doStartTag();
      if (_jspx_th_iMan_eMFrameScripts_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_iMan_eMFrameScripts.reuse(_jspx_th_iMan_eMFrameScripts_0);
      out.write('\n');
      //  iman:dialogScripts
      com.novell.emframe.tags.iManDialogScriptsTag _jspx_th_iMan_dialogScripts_0 = (com.novell.emframe.tags.iManDialogScriptsTag) _jspx_tagPool_iMan_dialogScripts.get(com.novell.emframe.tags.iManDialogScriptsTag.class);
      _jspx_th_iMan_dialogScripts_0.setPageContext(_jspx_page_context);
      _jspx_th_iMan_dialogScripts_0.setParent(null);
      _jspx_th_iMan_dialogScripts_0.doStartTag();
      if (_jspx_th_iMan_dialogScripts_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_iMan_dialogScripts.reuse(_jspx_th_iMan_dialogScripts_0);
      out.write('\n');
      //  iman:dataTableScripts
      com.novell.emframe.tags.iManDataTableScriptsTag _jspx_th_iMan_dataTableScripts_0 = (com.novell.emframe.tags.iManDataTableScriptsTag) _jspx_tagPool_iMan_dataTableScripts.get(com.novell.emframe.tags.iManDataTableScriptsTag.class);
      _jspx_th_iMan_dataTableScripts_0.setPageContext(_jspx_page_context);
      _jspx_th_iMan_dataTableScripts_0.setParent(null);
      _jspx_th_iMan_dataTableScripts_0.doStartTag();
      if (_jspx_th_iMan_dataTableScripts_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_iMan_dataTableScripts.reuse(_jspx_th_iMan_dataTableScripts_0);
      out.write('\n');
      //  iman:stylesheet
      com.novell.emframe.tags.iManStylesheetTag _jspx_th_iMan_stylesheet_0 = (com.novell.emframe.tags.iManStylesheetTag) _jspx_tagPool_iMan_stylesheet.get(com.novell.emframe.tags.iManStylesheetTag.class);
      _jspx_th_iMan_stylesheet_0.setPageContext(_jspx_page_context);
      _jspx_th_iMan_stylesheet_0.setParent(null);
      _jspx_th_iMan_stylesheet_0.doStartTag();
      if (_jspx_th_iMan_stylesheet_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_iMan_stylesheet.reuse(_jspx_th_iMan_stylesheet_0);
      out.write('\n');
      out.write('\n');
      out.write('\n');

   		// Replaces the text/html type set at the start; a content type only applies while the
   		// response is uncommitted, so this relies on the buffered tag output so far not having
   		// been flushed.
   		response.setContentType("text/xml; charset=UTF-8");
   		response.setHeader("Cache-Control", "no-cache");
    	
		// The authenticator is looked up from the request; its broker table supplies both the row
		// count and the row contents below.
		DirAuthenticator dirAuth = DirAuthenticator.getDirAuth(request);
  		Hashtable authBrokers = dirAuth.getAuthenticationBrokers();
  		
    	// One outer slot per broker, so an empty broker table yields a zero-length array and a
    	// table with no rows.
    	TableCell data[][] = new TableCell[authBrokers.size()][];

		// Row index, advanced once per key, so after the loop it equals authBrokers.size() and
		// every slot is filled.
		int i = 0;
   		// Hashtable key order is unspecified, so row order can differ from call to call and from
   		// insertion order.
   		Enumeration authBrokerEnum = authBrokers.keys();
  		while(authBrokerEnum.hasMoreElements())
  		{
  			// broker keys have the form tree:user:protocol:rank
  			String authBrokerKey = (String)authBrokerEnum.nextElement();
  			// Splitting "TREE1:admin:ldap:primary" gives tree TREE1, user admin, protocol ldap,
  			// rank primary. StringTokenizer skips empty tokens, so a key like
  			// "TREE1::ldap:primary" yields only three tokens. The fourth nextElement then throws
  			// NoSuchElementException, which the catch below passes to handlePageException. Tokens
  			// beyond the fourth are ignored.
  			StringTokenizer stok = new StringTokenizer(authBrokerKey, ":");
  			
  			String treename = (String)stok.nextElement();
  			String username = (String)stok.nextElement();
  			String protocol = (String)stok.nextElement();
  			String rank     = (String)stok.nextElement();
  			// Cells are placed as user, tree, protocol, rank, not in key order, so that they line
  			// up with the Name, Tree, Protocol and Rank headers declared inside the table tag.
  			data[i] = new TableCell[4];
  			// Each TextTableCell receives the same string for both constructor arguments.
  			data[i][0] = new TextTableCell(username, username);
  			data[i][1] = new TextTableCell(treename, treename);
  			data[i][2] = new TextTableCell(protocol, protocol);
  			data[i][3] = new TextTableCell(rank, rank);
  			i++;
  		}
  
   		// Request scope makes the array reachable by the "${data}" attribute of the table tag
   		// further down.
   		request.setAttribute("data", data);
    
      out.write('\n');
      //  iman:stringtable
      com.novell.emframe.tags.iManStringtableTag _jspx_th_iMan_stringtable_2 = (com.novell.emframe.tags.iManStringtableTag) _jspx_tagPool_iMan_stringtable_bundle.get(com.novell.emframe.tags.iManStringtableTag.class);
      _jspx_th_iMan_stringtable_2.setPageContext(_jspx_page_context);
      _jspx_th_iMan_stringtable_2.setParent(null);
      _jspx_th_iMan_stringtable_2.setBundle("FwResources");
      _jspx_th_iMan_stringtable_2.doStartTag();
      if (_jspx_th_iMan_stringtable_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_iMan_stringtable_bundle.reuse(_jspx_th_iMan_stringtable_2);
      out.write('\n');
      //  iman:stringtable
      com.novell.emframe.tags.iManStringtableTag _jspx_th_iMan_stringtable_3 = (com.novell.emframe.tags.iManStringtableTag) _jspx_tagPool_iMan_stringtable_bundle.get(com.novell.emframe.tags.iManStringtableTag.class);
      _jspx_th_iMan_stringtable_3.setPageContext(_jspx_page_context);
      _jspx_th_iMan_stringtable_3.setParent(null);
      _jspx_th_iMan_stringtable_3.setBundle("DevResources");
      _jspx_th_iMan_stringtable_3.doStartTag();
      if (_jspx_th_iMan_stringtable_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_iMan_stringtable_bundle.reuse(_jspx_th_iMan_stringtable_3);
      out.write('\n');
      //  iman:dataTableScripts
      com.novell.emframe.tags.iManDataTableScriptsTag _jspx_th_iMan_dataTableScripts_1 = (com.novell.emframe.tags.iManDataTableScriptsTag) _jspx_tagPool_iMan_dataTableScripts.get(com.novell.emframe.tags.iManDataTableScriptsTag.class);
      _jspx_th_iMan_dataTableScripts_1.setPageContext(_jspx_page_context);
      _jspx_th_iMan_dataTableScripts_1.setParent(null);
      _jspx_th_iMan_dataTableScripts_1.doStartTag();
      if (_jspx_th_iMan_dataTableScripts_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_iMan_dataTableScripts.reuse(_jspx_th_iMan_dataTableScripts_1);
      out.write('\n');
      //  iman:stylesheet
      com.novell.emframe.tags.iManStylesheetTag _jspx_th_iMan_stylesheet_1 = (com.novell.emframe.tags.iManStylesheetTag) _jspx_tagPool_iMan_stylesheet.get(com.novell.emframe.tags.iManStylesheetTag.class);
      _jspx_th_iMan_stylesheet_1.setPageContext(_jspx_page_context);
      _jspx_th_iMan_stylesheet_1.setParent(null);
      _jspx_th_iMan_stylesheet_1.doStartTag();
      if (_jspx_th_iMan_stylesheet_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_iMan_stylesheet.reuse(_jspx_th_iMan_stylesheet_1);
      // Client-side menu handler named by the table tag; it acts only when the menu item id is
      // "New", opening the dialog whose id is 'authenticate'.
      out.write("\n<script>\nfunction authenticationsListEventHandler(menuItemId, selectedIndices, tableData)\n{\n   if(menuItemId==\"New\")\n   {\n      activateImanDialog('authenticate');\n   }\n}\n</script>\n");
      //  iman:dataTable
      com.novell.emframe.tags.iManDataTableTag _jspx_th_iMan_dataTable_0 = (com.novell.emframe.tags.iManDataTableTag) _jspx_tagPool_iMan_dataTable_width_titleKey_tableData_menuActionHandler_id.get(com.novell.emframe.tags.iManDataTableTag.class);
      _jspx_th_iMan_dataTable_0.setPageContext(_jspx_page_context);
      _jspx_th_iMan_dataTable_0.setParent(null);
      _jspx_th_iMan_dataTable_0.setId("authenticationTable");
      _jspx_th_iMan_dataTable_0.setTitleKey("AuthenticationsList.Title");
      // The string "${data}" is passed to the tag unevaluated; the tag receives the text, not the
      // array.
      _jspx_th_iMan_dataTable_0.setTableData("${data}");
      // Must equal the script function's name, authenticationsListEventHandler, for menu clicks to
      // reach it.
      _jspx_th_iMan_dataTable_0.setMenuActionHandler("authenticationsListEventHandler");
      _jspx_th_iMan_dataTable_0.setWidth("500");
      // Body tag protocol: SKIP_BODY omits the body. EVAL_BODY_INCLUDE writes it straight to out.
      // Any other value pushes a BodyContent buffer that the handler receives before the body
      // runs.
      int _jspx_eval_iMan_dataTable_0 = _jspx_th_iMan_dataTable_0.doStartTag();
      if (_jspx_eval_iMan_dataTable_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        if (_jspx_eval_iMan_dataTable_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.pushBody();
          _jspx_th_iMan_dataTable_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
          _jspx_th_iMan_dataTable_0.doInitBody();
        }
        // The body, menu items and headers, is written again for each pass while doAfterBody
        // returns EVAL_BODY_AGAIN, and every pass takes fresh child handlers from the pools.
        do {
          out.write('\n');
          out.write('\n');
          out.write('\t');
          //  iman:menuItem
          com.novell.emframe.tags.iManMenuItemTag _jspx_th_iMan_menuItem_0 = (com.novell.emframe.tags.iManMenuItemTag) _jspx_tagPool_iMan_menuItem_textKey_id.get(com.novell.emframe.tags.iManMenuItemTag.class);
          _jspx_th_iMan_menuItem_0.setPageContext(_jspx_page_context);
          // Children get the table handler as parent so they can reach the enclosing table through
          // getParent.
          _jspx_th_iMan_menuItem_0.setParent(_jspx_th_iMan_dataTable_0);
          _jspx_th_iMan_menuItem_0.setTextKey("General.New");
          // The id "New" is the value the script function compares menuItemId against.
          _jspx_th_iMan_menuItem_0.setId("New");
          _jspx_th_iMan_menuItem_0.doStartTag();
          if (_jspx_th_iMan_menuItem_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_iMan_menuItem_textKey_id.reuse(_jspx_th_iMan_menuItem_0);
          out.write('\n');
          out.write('\t');
          //  iman:menuItem
          com.novell.emframe.tags.iManMenuItemTag _jspx_th_iMan_menuItem_1 = (com.novell.emframe.tags.iManMenuItemTag) _jspx_tagPool_iMan_menuItem_textKey_id.get(com.novell.emframe.tags.iManMenuItemTag.class);
          _jspx_th_iMan_menuItem_1.setPageContext(_jspx_page_context);
          _jspx_th_iMan_menuItem_1.setParent(_jspx_th_iMan_dataTable_0);
          _jspx_th_iMan_menuItem_1.setTextKey("General.Delete");
          // The id "Delete" has no branch in the script function, so choosing it triggers no
          // action there.
          _jspx_th_iMan_menuItem_1.setId("Delete");
          _jspx_th_iMan_menuItem_1.doStartTag();
          if (_jspx_th_iMan_menuItem_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_iMan_menuItem_textKey_id.reuse(_jspx_th_iMan_menuItem_1);
          out.write("\n\t \n   ");
          //  iman:columnHeader
          com.novell.emframe.tags.iManColumnHeaderTag _jspx_th_iMan_columnHeader_0 = (com.novell.emframe.tags.iManColumnHeaderTag) _jspx_tagPool_iMan_columnHeader_textKey.get(com.novell.emframe.tags.iManColumnHeaderTag.class);
          _jspx_th_iMan_columnHeader_0.setPageContext(_jspx_page_context);
          _jspx_th_iMan_columnHeader_0.setParent(_jspx_th_iMan_dataTable_0);
          // The four headers are declared in the same order as the cells of each data row.
          _jspx_th_iMan_columnHeader_0.setTextKey("AuthenticationsList.Name");
          _jspx_th_iMan_columnHeader_0.doStartTag();
          if (_jspx_th_iMan_columnHeader_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_iMan_columnHeader_textKey.reuse(_jspx_th_iMan_columnHeader_0);
          out.write("\n   ");
          //  iman:columnHeader
          com.novell.emframe.tags.iManColumnHeaderTag _jspx_th_iMan_columnHeader_1 = (com.novell.emframe.tags.iManColumnHeaderTag) _jspx_tagPool_iMan_columnHeader_textKey.get(com.novell.emframe.tags.iManColumnHeaderTag.class);
          _jspx_th_iMan_columnHeader_1.setPageContext(_jspx_page_context);
          _jspx_th_iMan_columnHeader_1.setParent(_jspx_th_iMan_dataTable_0);
          _jspx_th_iMan_columnHeader_1.setTextKey("AuthenticationsList.Tree");
          _jspx_th_iMan_columnHeader_1.doStartTag();
          if (_jspx_th_iMan_columnHeader_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_iMan_columnHeader_textKey.reuse(_jspx_th_iMan_columnHeader_1);
          out.write('\n');
          out.write('\t');
          //  iman:columnHeader
          com.novell.emframe.tags.iManColumnHeaderTag _jspx_th_iMan_columnHeader_2 = (com.novell.emframe.tags.iManColumnHeaderTag) _jspx_tagPool_iMan_columnHeader_textKey.get(com.novell.emframe.tags.iManColumnHeaderTag.class);
          _jspx_th_iMan_columnHeader_2.setPageContext(_jspx_page_context);
          _jspx_th_iMan_columnHeader_2.setParent(_jspx_th_iMan_dataTable_0);
          _jspx_th_iMan_columnHeader_2.setTextKey("AuthenticationsList.Protocol");
          _jspx_th_iMan_columnHeader_2.doStartTag();
          if (_jspx_th_iMan_columnHeader_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_iMan_columnHeader_textKey.reuse(_jspx_th_iMan_columnHeader_2);
          out.write("\n   ");
          //  iman:columnHeader
          com.novell.emframe.tags.iManColumnHeaderTag _jspx_th_iMan_columnHeader_3 = (com.novell.emframe.tags.iManColumnHeaderTag) _jspx_tagPool_iMan_columnHeader_textKey.get(com.novell.emframe.tags.iManColumnHeaderTag.class);
          _jspx_th_iMan_columnHeader_3.setPageContext(_jspx_page_context);
          _jspx_th_iMan_columnHeader_3.setParent(_jspx_th_iMan_dataTable_0);
          _jspx_th_iMan_columnHeader_3.setTextKey("AuthenticationsList.Rank");
          _jspx_th_iMan_columnHeader_3.doStartTag();
          if (_jspx_th_iMan_columnHeader_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_iMan_columnHeader_textKey.reuse(_jspx_th_iMan_columnHeader_3);
          out.write('\n');
          int evalDoAfterBody = _jspx_th_iMan_dataTable_0.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        // Pops only when a buffer was pushed above, restoring out to the enclosing writer before
        // later output.
        if (_jspx_eval_iMan_dataTable_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.popBody();
        }
      }
      // doEndTag runs even when the body was skipped, and may still end the page.
      if (_jspx_th_iMan_dataTable_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_iMan_dataTable_width_titleKey_tableData_menuActionHandler_id.reuse(_jspx_th_iMan_dataTable_0);
      out.write('\n');
      out.write('\n');
      //  iman:dialog
      com.novell.emframe.tags.iManDialogTag _jspx_th_iMan_dialog_0 = (com.novell.emframe.tags.iManDialogTag) _jspx_tagPool_iMan_dialog_width_id_dialogColor_closeButton_border.get(com.novell.emframe.tags.iManDialogTag.class);
      _jspx_th_iMan_dialog_0.setPageContext(_jspx_page_context);
      _jspx_th_iMan_dialog_0.setParent(null);
      // Border 0, no dialog-level close button, a 500 by 500 size and fixed dialog and title bar
      // colours; the inner authentication tag supplies its own close button.
      _jspx_th_iMan_dialog_0.setBorder("0");
      _jspx_th_iMan_dialog_0.setCloseButton(false);
      _jspx_th_iMan_dialog_0.setId("authenticate");
      _jspx_th_iMan_dialog_0.setWidth("500");
      _jspx_th_iMan_dialog_0.setHeight("500");
      _jspx_th_iMan_dialog_0.setDialogColor("#ffffff");
      _jspx_th_iMan_dialog_0.setTitleBarColor("#458ab9");
      // Same body protocol as the table: push a buffer unless the tag returns EVAL_BODY_INCLUDE,
      // loop on EVAL_BODY_AGAIN, and pop afterwards.
      int _jspx_eval_iMan_dialog_0 = _jspx_th_iMan_dialog_0.doStartTag();
      if (_jspx_eval_iMan_dialog_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        if (_jspx_eval_iMan_dialog_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.pushBody();
          _jspx_th_iMan_dialog_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
          _jspx_th_iMan_dialog_0.doInitBody();
        }
        do {
          out.write("      \n      ");
          //  iman:dirAuthentication
          com.novell.emframe.tags.iManDirAuthenticationTag _jspx_th_iMan_dirAuthentication_0 = (com.novell.emframe.tags.iManDirAuthenticationTag) _jspx_tagPool_iMan_dirAuthentication_initCallbackOnSuccess_closeButton_rank_callback.get(com.novell.emframe.tags.iManDirAuthenticationTag.class);
          _jspx_th_iMan_dirAuthentication_0.setPageContext(_jspx_page_context);
          // Parent is the dialog handler, so the authentication form is nested inside the dialog's
          // body.
          _jspx_th_iMan_dirAuthentication_0.setParent(_jspx_th_iMan_dialog_0);
          // Configures the form with callback "myCallback", the flag to initialise that callback
          // on success, a close button and rank "secondary".
          _jspx_th_iMan_dirAuthentication_0.setCallback("myCallback");
          _jspx_th_iMan_dirAuthentication_0.setInitCallbackOnSuccess(true);
          _jspx_th_iMan_dirAuthentication_0.setCloseButton(true);
          _jspx_th_iMan_dirAuthentication_0.setRank("secondary");
          _jspx_th_iMan_dirAuthentication_0.doStartTag();
          if (_jspx_th_iMan_dirAuthentication_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_iMan_dirAuthentication_initCallbackOnSuccess_closeButton_rank_callback.reuse(_jspx_th_iMan_dirAuthentication_0);
          out.write('\n');
          int evalDoAfterBody = _jspx_th_iMan_dialog_0.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        // Restores out from the dialog's body buffer if one was pushed.
        if (_jspx_eval_iMan_dialog_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.popBody();
        }
      }
      if (_jspx_th_iMan_dialog_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_iMan_dialog_width_id_dialogColor_closeButton_border.reuse(_jspx_th_iMan_dialog_0);
      out.write('\n');
    } catch (Throwable t) {
      // SkipPageException is swallowed without output. Any other throwable discards buffered
      // output through the top-level writer, then goes to the page context's handlePageException,
      // if the context was created.
      if (!(t instanceof SkipPageException)){
        // Reset to the top-level writer because out may still point at a pushed body buffer when
        // the failure happened inside the table or dialog.
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs after normal completion, early SKIP_PAGE returns and exceptions alike, so the page
      // context is always released when one was obtained.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
