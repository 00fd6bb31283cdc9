/*
 * Renders an HTML page that demonstrates custom JSP tags: one hidden section per widget, plus
 * links whose script shows one section and hides the rest. _jspService writes the page in document
 * order and hands each tag use to a private method. That method takes a handler from a
 * TagHandlerPool kept per tag and attribute set, sets the attributes, runs doStartTag and
 * doEndTag, and gives the handler back. A true result from any such method means a tag asked to
 * skip the page, and _jspService returns at once. Scriptlets and c:set tags store values that
 * later tags read by name, so their order must hold.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

import java.util.List;
import java.util.Vector;
import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import com.novell.emframe.dev.dataTable.CheckboxTableCell;
import com.novell.emframe.dev.dataTable.IconTableCell;
import com.novell.emframe.dev.dataTable.TableCell;
import com.novell.emframe.dev.dataTable.TextTableCell;
import com.novell.emframe.dev.eMFrameFactory;
import com.novell.emframe.dev.eMFrameUtils;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.ResourceBundle;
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
import org.apache.taglibs.standard.tag.el.core.OutTag;
import com.novell.emframe.tags.iManButtonTag;
import com.novell.emframe.tags.iManOSTag;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;
import org.apache.taglibs.standard.tag.el.core.SetTag;
import com.novell.emframe.tags.iManBarTag;
import com.novell.emframe.tags.iManWizardHeaderTag;
import com.novell.emframe.tags.iManDateTimeTag;
import com.novell.emframe.tags.iManMvedTag;
import com.novell.emframe.tags.iManSpinnerTag;
import org.apache.taglibs.standard.tag.el.xml.ParseTag;
import com.novell.emframe.tags.iManDataTableTag;
import com.novell.emframe.tags.iManMenuItemTag;
import com.novell.emframe.tags.iManTabTag;
import com.novell.emframe.tags.iManTabsetTag;
import com.novell.emframe.tags.iManColumnHeaderTag;
import com.novell.emframe.tags.iManMenubarTag;


/**
 * Extends HttpJspBase, whose init, service and destroy hooks call _jspInit, _jspService and
 * _jspDestroy; JspSourceDependent adds getDependants. No field holds per-request state. The pools
 * are shared by all requests, and whatever a request builds lives in locals, the page context or
 * request attributes.
 */
public final class iManTagLibraryDemo_jsp extends HttpJspBase
    implements JspSourceDependent {

  /**
   * Filled once by the static block below and not changed again by this class; getDependants
   * exposes this same Vector object.
   */
  private static Vector _jspx_dependants;
  // tag library descriptors this page depends on
  public List getDependants() {
    // Hands out the shared vector itself rather than a copy, so a caller that changed it would
    // change it for every instance of the page.
    return _jspx_dependants;
  }
  
  static {
    // Initial capacity 3 matches the three descriptors added next, whose names line up with the
    // iman:, c: and x: prefixes of the tags used on this page.
    _jspx_dependants=new Vector(3);
    _jspx_dependants.add("/WEB-INF/iman.tld");
    _jspx_dependants.add("/WEB-INF/c.tld");
    _jspx_dependants.add("/WEB-INF/x.tld");
  }

  /**
   * One pool per combination of tag and attribute names, spelled out in each field name; a
   * trailing nobody marks pools whose uses have no body. Each pool only serves uses that call the
   * same setters. A reused handler therefore has every attribute it held last time overwritten
   * before it runs again, and no value from an earlier use survives into a later one.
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
  private TagHandlerPool _jspx_tagPool_iman_string_param_key_nobody;
  private TagHandlerPool _jspx_tagPool_iman_os_typeFilter_multiSelect_control_nobody;
  private TagHandlerPool _jspx_tagPool_c_set_var;
  private TagHandlerPool _jspx_tagPool_iman_button_onClick_key_nobody;
  private TagHandlerPool _jspx_tagPool_iman_taskHeader_title_nobody;
  private TagHandlerPool _jspx_tagPool_iman_taskHeader_title_iconUrl_nobody;
  private TagHandlerPool _jspx_tagPool_iman_taskHeader_titleKey_titleBundle_iconUrl_nobody;
  private TagHandlerPool _jspx_tagPool_iman_wizardHeader_title_subtitle_instruction_iconUrl_helpFile_nobody;
  private TagHandlerPool _jspx_tagPool_iman_bar_nobody;
  private TagHandlerPool _jspx_tagPool_iman_mved_xml_width_name_nobody;
  private TagHandlerPool _jspx_tagPool_x_parse_xml_var_nobody;
  private TagHandlerPool _jspx_tagPool_x_set_var_select_scope_nobody;
  private TagHandlerPool _jspx_tagPool_iman_mved_readonly_name_nobody;
  private TagHandlerPool _jspx_tagPool_iman_mved_objectTypeName_name_nobody;
  private TagHandlerPool _jspx_tagPool_iman_mved_xml_name_mode_nobody;
  private TagHandlerPool _jspx_tagPool_iman_mved_xml_readonly_name_mode_nobody;
  private TagHandlerPool _jspx_tagPool_iman_mved_size_readonly_name_mode_items_nobody;
  private TagHandlerPool _jspx_tagPool_iman_calendar_returnCallback_onLoadCallback_name_nobody;
  private TagHandlerPool _jspx_tagPool_iman_spinner_elementId_nobody;
  private TagHandlerPool _jspx_tagPool_iman_tabSet_selectedIndex;
  private TagHandlerPool _jspx_tagPool_iman_tab_textKey_onClick_nobody;
  /**
   * Only dataTable_0 draws from this pool; its seven setters are the attribute names listed in the
   * field name.
   */
  private TagHandlerPool _jspx_tagPool_iman_dataTable_titleKey_tableData_sortedDirection_sortedColumn_sortHandler_menuActionHandler_id;
  private TagHandlerPool _jspx_tagPool_iman_menuItem_textKey_id_nobody;
  /**
   * menuItem_2 and menuItem_7 use this pool because each has nested menu items in its body; the
   * leaf items use the nobody variant just above.
   */
  private TagHandlerPool _jspx_tagPool_iman_menuItem_textKey_id;
  private TagHandlerPool _jspx_tagPool_iman_columnHeader_textKey_sortable_nobody;
  private TagHandlerPool _jspx_tagPool_iman_columnHeader_textKey_nobody;
  private TagHandlerPool _jspx_tagPool_iman_menubar_menuActionHandler_id;
  private TagHandlerPool _jspx_tagPool_iman_dump_nobody;
  private TagHandlerPool _jspx_tagPool_iman_osFooter_nobody;

  /**
   * Runs once when the servlet starts and before any request, so every pool exists by the time
   * _jspService calls a tag method. A new tag use with a new attribute set needs a new field, a
   * line here and a matching release line in _jspDestroy, or it would hit a null pool.
   */
  public void _jspInit() {
    _jspx_tagPool_iman_stringtable_bundle_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_string_key_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_stylesheet_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_dataTableScripts_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_mvedScripts_mode_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_osScripts_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_eMFrameScripts_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_calendarScripts_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_targetChooserScripts_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_c_out_value_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_taskHeader_titleKey_iconUrl_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_targetChooser_objectTypeNames_id_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_string_param_key_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_os_typeFilter_multiSelect_control_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_c_set_var = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_button_onClick_key_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_taskHeader_title_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_taskHeader_title_iconUrl_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_taskHeader_titleKey_titleBundle_iconUrl_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_wizardHeader_title_subtitle_instruction_iconUrl_helpFile_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_bar_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_mved_xml_width_name_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_x_parse_xml_var_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_x_set_var_select_scope_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_mved_readonly_name_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_mved_objectTypeName_name_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_mved_xml_name_mode_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_mved_xml_readonly_name_mode_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_mved_size_readonly_name_mode_items_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_calendar_returnCallback_onLoadCallback_name_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_spinner_elementId_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_tabSet_selectedIndex = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_tab_textKey_onClick_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_dataTable_titleKey_tableData_sortedDirection_sortedColumn_sortHandler_menuActionHandler_id = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_menuItem_textKey_id_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_menuItem_textKey_id = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_columnHeader_textKey_sortable_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_columnHeader_textKey_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_menubar_menuActionHandler_id = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_dump_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_osFooter_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Runs when the container takes the page out of service; each pool releases the handlers it
   * holds, so no tag method may run after this point.
   */
  public void _jspDestroy() {
    _jspx_tagPool_iman_stringtable_bundle_nobody.release();
    _jspx_tagPool_iman_string_key_nobody.release();
    _jspx_tagPool_iman_stylesheet_nobody.release();
    _jspx_tagPool_iman_dataTableScripts_nobody.release();
    _jspx_tagPool_iman_mvedScripts_mode_nobody.release();
    _jspx_tagPool_iman_osScripts_nobody.release();
    _jspx_tagPool_iman_eMFrameScripts_nobody.release();
    _jspx_tagPool_iman_calendarScripts_nobody.release();
    _jspx_tagPool_iman_targetChooserScripts_nobody.release();
    _jspx_tagPool_c_out_value_nobody.release();
    _jspx_tagPool_iman_taskHeader_titleKey_iconUrl_nobody.release();
    _jspx_tagPool_iman_targetChooser_objectTypeNames_id_nobody.release();
    _jspx_tagPool_iman_string_param_key_nobody.release();
    _jspx_tagPool_iman_os_typeFilter_multiSelect_control_nobody.release();
    _jspx_tagPool_c_set_var.release();
    _jspx_tagPool_iman_button_onClick_key_nobody.release();
    _jspx_tagPool_iman_taskHeader_title_nobody.release();
    _jspx_tagPool_iman_taskHeader_title_iconUrl_nobody.release();
    _jspx_tagPool_iman_taskHeader_titleKey_titleBundle_iconUrl_nobody.release();
    _jspx_tagPool_iman_wizardHeader_title_subtitle_instruction_iconUrl_helpFile_nobody.release();
    _jspx_tagPool_iman_bar_nobody.release();
    _jspx_tagPool_iman_mved_xml_width_name_nobody.release();
    _jspx_tagPool_x_parse_xml_var_nobody.release();
    _jspx_tagPool_x_set_var_select_scope_nobody.release();
    _jspx_tagPool_iman_mved_readonly_name_nobody.release();
    _jspx_tagPool_iman_mved_objectTypeName_name_nobody.release();
    _jspx_tagPool_iman_mved_xml_name_mode_nobody.release();
    _jspx_tagPool_iman_mved_xml_readonly_name_mode_nobody.release();
    _jspx_tagPool_iman_mved_size_readonly_name_mode_items_nobody.release();
    _jspx_tagPool_iman_calendar_returnCallback_onLoadCallback_name_nobody.release();
    _jspx_tagPool_iman_spinner_elementId_nobody.release();
    _jspx_tagPool_iman_tabSet_selectedIndex.release();
    _jspx_tagPool_iman_tab_textKey_onClick_nobody.release();
    _jspx_tagPool_iman_dataTable_titleKey_tableData_sortedDirection_sortedColumn_sortHandler_menuActionHandler_id.release();
    _jspx_tagPool_iman_menuItem_textKey_id_nobody.release();
    _jspx_tagPool_iman_menuItem_textKey_id.release();
    _jspx_tagPool_iman_columnHeader_textKey_sortable_nobody.release();
    _jspx_tagPool_iman_columnHeader_textKey_nobody.release();
    _jspx_tagPool_iman_menubar_menuActionHandler_id.release();
    _jspx_tagPool_iman_dump_nobody.release();
    _jspx_tagPool_iman_osFooter_nobody.release();
  }

  /**
   * Class objects used as pool keys, loaded on demand by class$ the first time a tag method needs
   * one and cached here; null means the class has not been loaded yet.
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
  static Class class$com$novell$emframe$tags$iManOSTag;
  static Class class$org$apache$taglibs$standard$tag$el$core$SetTag;
  static Class class$com$novell$emframe$tags$iManButtonTag;
  static Class class$com$novell$emframe$tags$iManWizardHeaderTag;
  static Class class$com$novell$emframe$tags$iManBarTag;
  static Class class$com$novell$emframe$tags$iManMvedTag;
  static Class class$org$apache$taglibs$standard$tag$el$xml$ParseTag;
  /**
   * Distinct from the SetTag field above. This one holds the XML set tag from the common xml
   * package, used by x_set_0, while the other holds the core EL c:set used by the c_set methods.
   */
  static Class class$org$apache$taglibs$standard$tag$common$xml$SetTag;
  static Class class$com$novell$emframe$tags$iManDateTimeTag;
  static Class class$com$novell$emframe$tags$iManSpinnerTag;
  static Class class$com$novell$emframe$tags$iManTabsetTag;
  static Class class$com$novell$emframe$tags$iManTabTag;
  static Class class$com$novell$emframe$tags$iManDataTableTag;
  static Class class$com$novell$emframe$tags$iManMenuItemTag;
  static Class class$com$novell$emframe$tags$iManColumnHeaderTag;
  static Class class$com$novell$emframe$tags$iManMenubarTag;
  /**
   * The dump and osFooter tag classes are named here and in their methods by full package name,
   * since neither is among the imports.
   */
  static Class class$com$novell$emframe$tags$iManDumpTag;
  static Class class$com$novell$emframe$tags$iManOSFooterTag;



  /**
   * Builds the whole response for one request. The body is a straight sequence of template writes
   * and tag calls in page order, with scriptlet blocks inline where the page needs computed data.
   * Any Throwable, from a tag or a missing resource bundle alike, ends in the catch below. The
   * finally releases the page context on every path, the early returns included.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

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
      // Set before the page context and its writer are created, so the utf-8 charset is in force
      // before any body text is encoded.
      response.setContentType("text/html;charset=utf-8");
      // Arguments: no error page URL, a session required, an 8192-character buffer and autoflush
      // on. With autoflush, a full buffer is sent instead of raising an error. Once something has
      // been sent the response is committed, so the catch can only discard what is still in the
      // buffer at that moment.
      pageContext = _jspxFactory.getPageContext(this, request, response,
			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      // Blank lines left by the page's leading directives are written before any markup.
      out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      // Pattern for every tag call in this method: the helper returns true only when its tag, or a
      // tag nested in it, answered SKIP_PAGE. The return then drops the rest of the page, while
      // the finally still releases the page context.
      if (_jspx_meth_iman_stringtable_0(_jspx_page_context))
        return;
      out.write('\r');
      out.write('\n');
      if (_jspx_meth_iman_stringtable_1(_jspx_page_context))
        return;
      out.write('\r');
      out.write('\n');
      // The three stringtable tags, for DevResources, FwResources and SDKResources, all finish
      // before the first iman:string tag. Whatever bundle setup they make on the page context is
      // in place when string keys are looked up.
      if (_jspx_meth_iman_stringtable_2(_jspx_page_context))
        return;
      // The TITLE text is the localized value of key ProductName, written by string_0.
      out.write("\r\n\r\n\r\n<HTML>\r\n<HEAD>\r\n   <TITLE>");
      if (_jspx_meth_iman_string_0(_jspx_page_context))
        return;
      out.write("</TITLE>\r\n   ");
      // The stylesheet tag and the data table scripts go into HEAD ahead of the page's own STYLE
      // block.
      if (_jspx_meth_iman_stylesheet_0(_jspx_page_context))
        return;
      out.write("\r\n   ");
      if (_jspx_meth_iman_dataTableScripts_0(_jspx_page_context))
        return;
      // The iManTag classes in this STYLE block colour the sample markup printed in every section:
      // monospace code, bold tag names, blue attributes and green values. Table cell text is fixed
      // at 12px.
      out.write("\r\n\r\n   <STYLE type = \"text/css\">\r\n      td {font-size:12px;}   \r\n      \r\n      .iManTagCode {font-family:monospace;} \r\n      .iManTagName { color: #000080; \r\n      \t\t\t\tfont-weight: bold;\r\n      \t\t\t\tfont-family:monospace;}\r\n      .iManTagAttr { color: #0000ff; }\r\n      .iManTagValue { color: #008000; }\r\n   </STYLE>\r\n\r\n\r\n   ");
      // Two mvedScripts tags follow, mode mvie and then mode mvsel, drawn one after the other from
      // the same pool.
      if (_jspx_meth_iman_mvedScripts_0(_jspx_page_context))
        return;
      out.write("\r\n   ");
      if (_jspx_meth_iman_mvedScripts_1(_jspx_page_context))
        return;
      out.write("\r\n   ");
      // osScripts sits in HEAD, the placement the object selector section prints as a rule;
      // osFooter_0 is written near the end of the form.
      if (_jspx_meth_iman_osScripts_0(_jspx_page_context))
        return;
      out.write("\r\n   ");
      if (_jspx_meth_iman_eMFrameScripts_0(_jspx_page_context))
        return;
      out.write("\r\n   ");
      if (_jspx_meth_iman_calendarScripts_0(_jspx_page_context))
        return;
      out.write("\r\n   ");
      if (_jspx_meth_iman_targetChooserScripts_0(_jspx_page_context))
        return;
      // Client script for the whole page. showControlDiv hides every id listed in divs, then shows
      // the one asked for. A new section needs its id added to divs, or it stays visible after
      // another link is clicked. A listed id with no element is skipped by the if(div) test, but
      // the final getElementById needs the target to exist. getDate and saveDate are the calendar
      // callbacks; menuHandler serves both the data table and the menubar.
      out.write("\r\n\r\n   <SCRIPT>\r\n      function getDate()\r\n      {\r\n         return new Date();\r\n      }\r\n\r\n      function saveDate(date)\r\n      {\r\n         alert(date.toString());\r\n      }\r\n\r\n      function onInit()\r\n      {\r\n      }\r\n\r\n      function onExit()\r\n      {\r\n      }\r\n\r\n      function showControlDiv(id)\r\n      {\r\n         for(var i=0; i < divs.length; i++)\r\n         {\r\n            var div = document.getElementById(divs[i]);\r\n            if(div)\r\n               div.style.display = \"none\";\r\n         }\r\n\r\n         document.getElementById(id).style.display = \"block\";\r\n      }\r\n\r\n      function menuHandler(menuItemId, selectedIndices, tableData)\r\n      {\r\n         alert(\"You clicked: \" + menuItemId);\r\n      }\r\n      \r\n      function ButtonExampleAlertOK()\r\n      {\r\n      \t\r\n      \t\r\n      }\r\n\r\n      var divs = [\"objectSelector\", \"buttons\", \"taskHeader\", \"wizardHeader\", \"bar\", \"mvStringEditor\", \"calendar\", \"spinner\", \"dataTable\", \"tabset\", \"dump\", \"menubar\", \"targetChooserDiv\"];\r\n   </SCRIPT>\r\n</HEAD>\r\n\r\n<BODY onLoad=\"onInit();\">\r\n");
      // The form posts to webacc. Hidden fields carry the task id and the target from c:out tags,
      // plus fixed command, merge and error values. Only taskId and eDir$target depend on request
      // data; the rest are constants.
      out.write("<FORM name=\"form\" method=\"post\" action=\"webacc\" onSubmit=\"return onExit();\">\r\n\r\n   <!---- edas and system variables  ---->\r\n   <INPUT type=\"hidden\" name=\"taskId\" value=\"");
      // c_out_0 fills the taskId value attribute. Since escapeXml is left at its default, markup
      // characters in the value come out escaped.
      if (_jspx_meth_c_out_0(_jspx_page_context))
        return;
      out.write("\">\r\n   <INPUT type=\"hidden\" name=\"eDirCommand\" value=\"Write\">\r\n   <INPUT type=\"hidden\" name=\"eDir$target\" value=\"");
      // c_out_1 echoes the request parameter eDir$target back into the form; when no such
      // parameter was sent, the field is written empty.
      if (_jspx_meth_c_out_1(_jspx_page_context))
        return;
      out.write("\">\r\n   <INPUT type=\"hidden\" name=\"merge\" value=\"dev.GenConf\">\r\n   <INPUT type=\"hidden\" name=\"error\" value=\"dev.GenErr\">\r\n\r\n   ");
      // The page heading from taskHeader_0, then the localized description and the literal taglib
      // directive a developer would copy.
      if (_jspx_meth_iman_taskHeader_0(_jspx_page_context))
        return;
      out.write("<br/>\r\n\r\n\r\n   <div class=\"mediumtext\">\r\n   ");
      if (_jspx_meth_iman_string_1(_jspx_page_context))
        return;
      // Link table: each link calls showControlDiv with one section id, and every id here also
      // appears in the divs array in HEAD. The sections follow, each starting hidden with
      // display:none until its link is clicked.
      out.write(":<br/>\r\n   &nbsp;&nbsp;&nbsp;&nbsp;&lt;%@ taglib uri=\"/WEB-INF/iman.tld\" prefix=\"iman\" %&gt;<br/><br/>\r\n   </div>\r\n\r\n\r\n   <table>\r\n      <tr>\r\n         <td valign=\"top\">\r\n            <a href=\"javascript: showControlDiv('bar')\">Bar</a></br>\r\n            <a href=\"javascript: showControlDiv('buttons')\">Button</a></br>\r\n            <a href=\"javascript: showControlDiv('calendar')\">Calendar</a></br>\r\n            <a href=\"javascript: showControlDiv('dataTable')\">Data Table</a></br>\r\n         </td>\r\n         <td>&nbsp;&nbsp;</td>\r\n         <td valign=\"top\">\r\n            <a href=\"javascript: showControlDiv('dump')\">Dump</a></br>\r\n            <a href=\"javascript: showControlDiv('menubar')\">Menubar</a></br>\r\n            <a href=\"javascript: showControlDiv('mvStringEditor')\">MVStringEditor</a></br>\r\n            <a href=\"javascript: showControlDiv('objectSelector')\">Object Selector</a></br>\r\n         </td>\r\n         <td>&nbsp;&nbsp;</td>\r\n         <td valign=\"top\">\r\n            <a href=\"javascript: showControlDiv('spinner')\">Spinner</a></br>\r\n");
      out.write("            <a href=\"javascript: showControlDiv('tabset')\">Tab Set</a></br>\r\n            <a href=\"javascript: showControlDiv('targetChooserDiv')\">Target Chooser</a></br>\r\n            <a href=\"javascript: showControlDiv('taskHeader')\">Task header</a></br>\r\n         </td>\r\n         <td>&nbsp;&nbsp;</td>\r\n         <td valign=\"top\">\r\n            <a href=\"javascript: showControlDiv('wizardHeader')\">Wizard Header</a></br>\r\n         </td>\r\n      </tr>\r\n   </table>\r\n\r\n\r\n\r\n\r\n   ");
      out.write("\r\n   ");
      out.write("\r\n   ");
      // Target chooser section: the live widget, then the same tag as highlighted sample markup,
      // then notes built from string_3 to string_5.
      out.write("\r\n   <div id=\"targetChooserDiv\" style=\"display:none\">\r\n      <table cellpadding=\"8px\" style=\"border-width:1px\" width=\"100%\">\r\n         <tr><td height=\"15px\"></td></tr>\r\n         <tr><TD colspan=\"2\" bgColor=\"#cccccc\"><B>Target Chooser</B></td></tr>\r\n         <tr height=\"15px\"><td></td></tr>\r\n      </table>\r\n\r\n      ");
      if (_jspx_meth_iman_targetChooser_0(_jspx_page_context))
        return;
      out.write("<br/><br/>\r\n<b>");
      if (_jspx_meth_iman_string_2(_jspx_page_context))
        return;
      // The sample markup repeats the id and objectTypeNames given to targetChooser_0, so the
      // printed tag and the live one match.
      out.write("</b>\r\n\r\n      <br><br>\r\n      <span class=\"iManTagCode\">\r\n         <span class=\"iManTagName\">&lt;iman:targetChooser</span> <span class=\"iManTagAttr\">id=</span><span class=\"iManTagValue\">&quot;targetObjects&quot;</span> <span class=\"iManTagAttr\">objectTypeNames=</span><span class=\"iManTagValue\">&quot;User&quot;</span><span class=\"iManTagName\">/&gt;</span>\r\n         \r\n      </span>\r\n      <br><br>\r\n         Note:\r\n         <ul>\r\n            <li style=\"font-size:14px\"><span class=\"iManTagName\">&lt;iman:targetChooserScripts/&gt;</span> ");
      if (_jspx_meth_iman_string_3(_jspx_page_context))
        return;
      out.write("</li>\r\n            <li style=\"font-size:14px\"><span class=\"iManTagName\">validateTargetChooser()</span> ");
      if (_jspx_meth_iman_string_4(_jspx_page_context))
        return;
      out.write("</li>\r\n            <li style=\"font-size:14px\">");
      if (_jspx_meth_iman_string_5(_jspx_page_context))
        return;
      out.write(":<br>&nbsp;&nbsp;&nbsp;<span class=\"iManTagName\">TargetObjects targetObjects = TargetObjects.createInstance(\"targetObjects\", taskContext);</span></li>\r\n         </ul>\r\n\r\n      <br/>\r\n   </div>\r\n\r\n\r\n   ");
      out.write("\r\n   ");
      out.write("\r\n   ");
      // Object selector section: the text input named osText is written first, and os_0 right
      // after it names that input as its control.
      out.write("\r\n   <div id=\"objectSelector\" style=\"display:none\">\r\n      <table cellpadding=\"8px\" style=\"border-width:1px\" width=\"100%\">\r\n         <tr><td height=\"15px\"></td></tr>\r\n         <tr><TD colspan=\"2\" bgColor=\"#cccccc\"><B>Object Selector</B></td></tr>\r\n         <tr height=\"15px\"><td></td></tr>\r\n      </table>\r\n\r\n      <table>\r\n         <tr>\r\n            <td><input type=\"text\" name=\"osText\">");
      if (_jspx_meth_iman_os_0(_jspx_page_context))
        return;
      out.write("</td>\r\n         </tr>\r\n      </table><br/>\r\n\t<b>");
      if (_jspx_meth_iman_string_6(_jspx_page_context))
        return;
      // The sample text spells out the os tag with the same three attribute values os_0 was given,
      // then the rules for where osScripts and osFooter go.
      out.write("</b>\r\n\t<br><br>\r\n      <span class=\"iManTagCode\">\r\n         <span class=\"iManTagName\">&lt;iman:os</span> <span class=\"iManTagAttr\">control=</span><span class=\"iManTagValue\">&quot;osText&quot;</span> <span class=\"iManTagAttr\">typeFilter=</span><span class=\"iManTagValue\">&quot;User&quot;</span> <span class=\"iManTagAttr\">multiSelect=</span><span class=\"iManTagValue\">&quot;false&quot;</span> <span class=\"iManTagName\">/&gt;</span>\r\n      </span>\r\n         <br><br>\r\n         Note:<br/>\r\n         &nbsp;&nbsp;<span class=\"iManTagName\">&lt;iman:osScripts/&gt;</span> must be called in the <span class=\"iManTagName\">&lt;head&gt;</span> tag.<br/>\r\n         &nbsp;&nbsp;<span class=\"iManTagName\">&lt;iman:osFooter/&gt;</span> must be called before the <span class=\"iManTagName\">&lt;/body&gt;</span> tag.<br/>\r\n      \r\n      \r\n\t\t<br>\r\n\t\t<B><SPAN class=\"mediumtext\" style=\"color:red\">");
      // Red note line: the Note label, a colon and a space, then the IndepthDoc text and a link to
      // the widget document.
      if (_jspx_meth_iman_string_7(_jspx_page_context))
        return;
      out.write(':');
      out.write(' ');
      if (_jspx_meth_iman_string_8(_jspx_page_context))
        return;
      out.write(" <a href=\"/nps/docs/sdk/Using the iManager OS Widget.doc\">Using the iManager OS Widget.doc</a></SPAN></B>\r\n   \r\n      </div>\r\n\r\n\r\n\r\n   ");
      out.write("\r\n   ");
      out.write("\r\n   ");
      // Button section, one row per button. A c:set captures an alert call into text, then a
      // button uses ${text} as its onClick, then the sample markup is printed. Each c:set must
      // stay just ahead of its own button, because the next row overwrites text.
      out.write("\r\n\r\n   <div id=\"buttons\" style=\"display:none\">\r\n      <table cellpadding=\"8px\" style=\"border-width:1px\" width=\"100%\">\r\n         <tr><td height=\"15px\"></td></tr>\r\n         <tr><TD colspan=\"2\" bgColor=\"#cccccc\"><B>Button</B></td></tr>\r\n         <tr height=\"15px\"><td></td></tr>\r\n      </table>\r\n\t<b>");
      if (_jspx_meth_iman_string_9(_jspx_page_context))
        return;
      out.write("</b>\r\n\r\n      <table cellpadding=\"8px\" style=\"border-width:1px\">\r\n         <tr>\r\n            ");
      // c_set_0 builds text for the OK button.
      if (_jspx_meth_c_set_0(_jspx_page_context))
        return;
      out.write("            \r\n            <td>");
      if (_jspx_meth_iman_button_0(_jspx_page_context))
        return;
      out.write("</td>\r\n            <TD nowrap><span class=\"iManTagCode\">\r\n               <span class=\"iManTagName\">&lt;iman:button</span> <span class=\"iManTagAttr\">key=</span><span class=\"iManTagValue\">\"OK\"</span> <span class=\"iManTagAttr\">onClick=</span><span class=\"iManTagValue\">\"alert('");
      // string_11 writes the OK message straight into the displayed sample, so the printed onClick
      // shows the same localized text the live button alerts.
      if (_jspx_meth_iman_string_11(_jspx_page_context))
        return;
      out.write("');\"</span><span class=\"iManTagName\">/&gt;</span>\r\n               </span>\r\n            </td>\r\n         </tr>\r\n         <tr>\r\n            ");
      // c_set_1 replaces text with the Cancel alert before button_1 reads it.
      if (_jspx_meth_c_set_1(_jspx_page_context))
        return;
      out.write("            \r\n            <td>");
      if (_jspx_meth_iman_button_1(_jspx_page_context))
        return;
      out.write("</td>\r\n            <TD nowrap><span class=\"iManTagCode\">\r\n               <span class=\"iManTagName\">&lt;iman:button</span> <span class=\"iManTagAttr\">key=</span><span class=\"iManTagValue\">\"Cancel\"</span> <span class=\"iManTagAttr\">onClick=</span><span class=\"iManTagValue\">\"alert('");
      if (_jspx_meth_iman_string_13(_jspx_page_context))
        return;
      out.write("');\"</span><span class=\"iManTagName\">/&gt;</span>\r\n               </span>\r\n            </td>\r\n         </tr>\r\n         <tr>\r\n            ");
      // c_set_2 replaces text again with the AddReplica alert before button_2.
      if (_jspx_meth_c_set_2(_jspx_page_context))
        return;
      out.write("            \r\n            <td>");
      if (_jspx_meth_iman_button_2(_jspx_page_context))
        return;
      out.write("</td>\r\n            <TD nowrap><span class=\"iManTagCode\">\r\n               <span class=\"iManTagName\">&lt;iman:button</span> <span class=\"iManTagAttr\">key=</span><span class=\"iManTagValue\">\"AddReplica\"</span> <span class=\"iManTagAttr\">onClick=</span><span class=\"iManTagValue\">\"alert('");
      if (_jspx_meth_iman_string_15(_jspx_page_context))
        return;
      // updateTextbox copies the selected option's value into the buttonKey field as a sample
      // button tag. The onClick in that sample is always alert(1), whichever option is chosen.
      out.write("');\"</span><span class=\"iManTagName\">/&gt;</span>\r\n               </span>\r\n            </td>\r\n         </tr>\r\n      </table><br/>\r\n\r\n      <script>\r\n         function updateTextbox()\r\n         {\r\n            var sel = document.form.buttons.selectedIndex;\r\n            var option = document.form.buttons.options[sel];\r\n            document.form.buttonKey.value = \"<\" + \"iman:button key=\\\"\"  + option.value + \"\\\" onClick=\\\"alert(1)\\\" />\";\r\n         }\r\n      </script>\r\n\r\n      <span class=\"mediumtext\">");
      // Label for the list of button names that the scriptlet below fills.
      if (_jspx_meth_iman_string_16(_jspx_page_context))
        return;
      out.write(":</span><br/>\r\n      <select name=\"buttons\" size=\"10\" onchange=\"updateTextbox()\">\r\n\r\n\r\n      ");

		 		// Collects button names from the DevResources bundle. nameList gets the short name
		 		// and keyList the full key at the same index, so the two lists stay paired for the
		 		// sort call.
		 		ArrayList nameList = new ArrayList(); 
		 		ArrayList keyList = new ArrayList(); 
		 		// getBundle throws MissingResourceException when no bundle of that name exists.
		 		// That exception reaches the catch below and ends the page. The JVM default locale
		 		// is used here, not the request's.
		 		ResourceBundle bundle = ResourceBundle.getBundle("DevResources");

		 		// getKeys also yields keys from the bundle's parent chain, so a key defined only
		 		// in a less specific locale file still counts. The order is whatever the bundle
		 		// gives.
		 		Enumeration keys = bundle.getKeys();
		 		while(keys.hasMoreElements())
		 		{
		 			String key = (String) keys.nextElement();
		 			// Only keys shaped Button.<name>.image are taken; any other key, other Button
		 			// keys included, is skipped.
		 			if(key.startsWith("Button.") && key.endsWith(".image"))
		 			{
		 				// The name is the text between the first and the last dot. For
		 				// Button.OK.image, indexOf gives 6 and lastIndexOf gives 9, so
		 				// substring(7, 9) is OK. For Button.Add.Replica.image the inner dot is
		 				// kept and the name is Add.Replica. Button..image yields an empty name.
		 				String name = key.substring(key.indexOf(".")+1, key.lastIndexOf("."));
		 				nameList.add(name);
		 				keyList.add(key);
		 			}
		 		}

		 		// Sorting is left to eMFrameUtils with both lists and the request's context. The
		 		// loop below writes nameList in whatever order that call leaves it.
		 		eMFrameUtils.sortKeyValues(nameList, keyList, eMFrameFactory.getMContext(request));

		 		// Writes one option per collected name, with the name as both value and label;
		 		// with no matching keys the select is written empty.
		 		int size = nameList.size();
		 		for(int i=0; i<size; i++)
		 		{
		 			// println adds the platform line separator after each option; no closing
		 			// option tag is written, which HTML allows.
		 			out.println("<option value=\""+nameList.get(i)+"\">"+nameList.get(i));
				}
			
      // Closes the select and adds the buttonKey text field that updateTextbox fills.
      out.write("\r\n\r\n      </select></br>\r\n      <input type=\"text\" name=\"buttonKey\" value=\"\" style=\"width:420px\">\r\n   </div>\r\n\r\n\r\n   ");
      out.write("\r\n   ");
      out.write("\r\n   ");
      // Task header section: three live headers (literal title, title with icon, bundle key with
      // icon), then the matching samples.
      out.write("\r\n   <div id=\"taskHeader\" style=\"display:none\">\r\n      <table cellpadding=\"8px\" style=\"border-width:1px\" width=\"100%\">\r\n         <tr><td height=\"15px\"></td></tr>\r\n         <tr><TD colspan=\"2\" bgColor=\"#cccccc\"><B>Task Header</B></td></tr>\r\n         <tr height=\"15px\"><td></td></tr>\r\n      </table>\r\n\r\n      ");
      if (_jspx_meth_iman_taskHeader_1(_jspx_page_context))
        return;
      out.write("<br/>\r\n      ");
      if (_jspx_meth_iman_taskHeader_2(_jspx_page_context))
        return;
      out.write("<br/>\r\n      ");
      if (_jspx_meth_iman_taskHeader_3(_jspx_page_context))
        return;
      out.write("<br/>\r\n\r\n      <b>");
      if (_jspx_meth_iman_string_17(_jspx_page_context))
        return;
      out.write("</b>\r\n      <br>\r\n      <pre>\r\n      <span class=\"iManTagCode\">\r\n<span class=\"iManTagName\">&lt;iman:taskHeader</span> <span class=\"iManTagAttr\">title=</span><span class=\"iManTagValue\">&quot;Hello World&quot;</span> <span class=\"iManTagName\">/&gt;</span>\r\n<span class=\"iManTagName\">&lt;iman:taskHeader</span> <span class=\"iManTagAttr\">title=</span><span class=\"iManTagValue\">&quot;Hello World&quot;</span> <span class=\"iManTagAttr\">iconUrl=</span><span class=\"iManTagValue\">&quot;dir/User.gif&quot;</span><span class=\"iManTagName\">/&gt;</span>\r\n<span class=\"iManTagName\">&lt;iman:taskHeader</span> <span class=\"iManTagAttr\">titleKey=</span><span class=\"iManTagValue\">&quot;CreateUserTaskDisplayName&quot;</span> <span class=\"iManTagAttr\">titleBundle=</span><span class=\"iManTagValue\">&quot;BaseResources&quot;</span> <span class=\"iManTagAttr\">iconUrl=</span><span class=\"iManTagValue\">&quot;dir/User.gif&quot;</span> <span class=\"iManTagName\">/&gt;</span>\r\n      </span>\r\n      </pre>\r\n   </div>\r\n\r\n\r\n   ");
      out.write("\r\n   ");
      out.write("\r\n   ");
      out.write("\r\n   <div id=\"wizardHeader\" style=\"display:none\">\r\n      <table cellpadding=\"8px\" style=\"border-width:1px\" width=\"100%\">\r\n         <tr><td height=\"15px\"></td></tr>\r\n         <tr><TD colspan=\"2\" bgColor=\"#cccccc\"><B>Wizard Header</B></td></tr>\r\n         <tr height=\"15px\"><td></td></tr>\r\n      </table>\r\n\r\n      ");
      // Wizard header section: one live header with all five attributes, then the same tag laid
      // out as sample text.
      if (_jspx_meth_iman_wizardHeader_0(_jspx_page_context))
        return;
      out.write("\r\n\t\t<b>");
      if (_jspx_meth_iman_string_18(_jspx_page_context))
        return;
      out.write("</b>\r\n\t<pre>\r\n  <span class=\"iManTagCode\">\r\n<span class=\"iManTagName\">&lt;iman:wizardHeader</span>\r\n   <span class=\"iManTagAttr\">title=</span><span class=\"iManTagValue\">\"Hello World\"</span>\r\n   <span class=\"iManTagAttr\">subtitle=</span><span class=\"iManTagValue\">\"my subtitle:\"</span>\r\n   <span class=\"iManTagAttr\">iconUrl=</span><span class=\"iManTagValue\">\"/nps/portal/modules/dev/images/dir/User.gif\"</span>\r\n   <span class=\"iManTagAttr\">instruction=</span><span class=\"iManTagValue\">\"My Instructions\"</span>\r\n   <span class=\"iManTagAttr\">helpFile=</span><span class=\"iManTagValue\">\"base/schemacreate_attr_wizard_flags.html\"</span>\r\n<span class=\"iManTagName\">/&gt;</span> \r\n\t    \t\r\n      </span>\r\n      </pre>\r\n      \r\n   \t\t\t\r\n   </div>\r\n\r\n\r\n   ");
      out.write("\r\n   ");
      out.write("\r\n   ");
      out.write("\r\n   <div id=\"bar\" style=\"display:none\">\r\n      <table cellpadding=\"8px\" style=\"border-width:1px\" width=\"100%\">\r\n         <tr><td height=\"15px\"></td></tr>\r\n         <tr><TD colspan=\"2\" bgColor=\"#cccccc\"><B>Bar</B></td></tr>\r\n         <tr height=\"15px\"><td></td></tr>\r\n      </table>\r\n\r\n      ");
      // Bar section: the live bar from bar_0, then its one-line sample.
      if (_jspx_meth_iman_bar_0(_jspx_page_context))
        return;
      out.write("<br/>\r\n      <b>");
      if (_jspx_meth_iman_string_19(_jspx_page_context))
        return;
      out.write("</b>\r\n      <br><br>\r\n      <span class=\"iManTagCode\">\r\n         <span class=\"iManTagName\">&lt;iman:bar /&gt;</span>\r\n      </span>\r\n   </div>\r\n\r\n\r\n   ");
      out.write("\r\n   ");
      out.write("\r\n   ");
      // MVStringEditor section: seven rows, each a live mved tag beside its sample text. The first
      // two rows depend on c_set_3, x_parse_0 and x_set_0 running in this order.
      out.write("\r\n   <div id=\"mvStringEditor\" style=\"display:none\">\r\n      <table cellpadding=\"8px\" style=\"border-width:1px\" width=\"100%\">\r\n         <tr><td height=\"15px\"></td></tr>\r\n         <tr><TD colspan=\"2\" bgColor=\"#cccccc\"><B>MVStringEditor</B></td></tr>\r\n         <tr height=\"15px\"><td></td></tr>\r\n      </table>\r\n      <table cellpadding=\"8px\" style=\"border-width:1px\">\r\n         <tr>\r\n            <TD colspan=\"2\" nowrap>\r\n            <B><SPAN style=\"color:red\">");
      if (_jspx_meth_iman_string_20(_jspx_page_context))
        return;
      out.write(':');
      out.write(' ');
      if (_jspx_meth_iman_string_21(_jspx_page_context))
        return;
      out.write(" <a href=\"/nps/docs/sdk/MVStringEditor.doc\">MVStringEditor.doc</a></SPAN></B></td>\r\n         </tr>\r\n         <tr>\r\n            ");
      // c_set_3 stores the two-item values document as myxml. Both mved_0 and x_parse_0 read it,
      // so it must run before either of them.
      if (_jspx_meth_c_set_3(_jspx_page_context))
        return;
      out.write("\r\n\r\n            <td>");
      if (_jspx_meth_iman_mved_0(_jspx_page_context))
        return;
      out.write("</td>\r\n            <TD nowrap><span class=\"iManTagCode\">\r\n               <span class=\"iManTagName\">&lt;iman:mved</span> <span class=\"iManTagAttr\">name=</span><span class=\"iManTagValue\">&quot;mved1&quot;</span> <span class=\"iManTagAttr\">width=</span><span class=\"iManTagValue\">&quot;150&quot;</span>\r\n               \t<br>&nbsp;&nbsp;&nbsp;<span class=\"iManTagAttr\">xml=</span><span class=\"iManTagValue\">&quot;&lt;values&gt;&lt;value&gt;item1&lt;/value&gt;&lt;value&gt;item2&lt;/value&gt;&lt;/values&gt;&quot;</span> <span class=\"iManTagName\"> /&gt;</span>\r\n               \t</span>\r\n            </td>\r\n         </tr>\r\n         <tr>\r\n            ");
      // x_parse_0 turns myxml into a parsed document named myxml2. x_set_0 then selects its values
      // element into the request attribute MVStringEditor_xmlNodeSet before mved_1 runs.
      if (_jspx_meth_x_parse_0(_jspx_page_context))
        return;
      out.write("\r\n            ");
      if (_jspx_meth_x_set_0(_jspx_page_context))
        return;
      out.write("\r\n            <td>");
      if (_jspx_meth_iman_mved_1(_jspx_page_context))
        return;
      out.write("</td>\r\n            <TD nowrap><span class=\"iManTagCode\">\r\n               <span class=\"iManTagName\">&lt;iman:mved</span> <span class=\"iManTagAttr\">name=</span><span class=\"iManTagValue\">&quot;mved3&quot;</span> <span class=\"iManTagAttr\">readonly=</span><span class=\"iManTagValue\">&quot;true&quot;</span>\r\n               \t<br>&nbsp;&nbsp;&nbsp;<span class=\"iManTagAttr\">xml=</span><span class=\"iManTagValue\">&quot;&lt;values&gt;&lt;value&gt;item1&lt;/value&gt;&lt;value&gt;item2&lt;/value&gt;&lt;/values&gt;&quot;</span> <span class=\"iManTagName\"> /&gt;</span>\r\n               \t</span>\r\n               \t</td>\r\n         </tr>\r\n         <tr>\r\n            <td>");
      if (_jspx_meth_iman_mved_2(_jspx_page_context))
        return;
      out.write("</td>\r\n            <TD nowrap><span class=\"iManTagCode\">\r\n               <span class=\"iManTagName\">&lt;iman:mved</span> <span class=\"iManTagAttr\">name=</span><span class=\"iManTagValue\">&quot;mved4&quot;</span> <span class=\"iManTagAttr\">objectTypeName=</span><span class=\"iManTagValue\">&quot;User&quot;</span> <span class=\"iManTagName\"> /&gt;</span>\r\n            </span></td>\r\n         </tr>\r\n         <tr>\r\n            <td>");
      if (_jspx_meth_iman_mved_3(_jspx_page_context))
        return;
      out.write("</td>\r\n            <TD nowrap><span class=\"iManTagCode\">\r\n               <span class=\"iManTagName\">&lt;iman:mved</span> <span class=\"iManTagAttr\">mode=</span><span class=\"iManTagValue\">&quot;mvsel&quot;</span> <span class=\"iManTagAttr\">name=</span><span class=\"iManTagValue\">&quot;mved01&quot;</span>\r\n               \t<br>&nbsp;&nbsp;&nbsp;<span class=\"iManTagAttr\">xml=</span><span class=\"iManTagValue\">&quot;&lt;values&gt;&lt;value&gt;item1&lt;/value&gt;&lt;value&gt;item2&lt;/value&gt;&lt;/values&gt;&quot;</span> <span class=\"iManTagName\"> /&gt;</span>\r\n               \t</span></td>\r\n         </tr>\r\n         <tr>\r\n            <td>");
      if (_jspx_meth_iman_mved_4(_jspx_page_context))
        return;
      out.write("</td>\r\n            <TD nowrap><span class=\"iManTagCode\">\r\n               <span class=\"iManTagName\">&lt;iman:mved</span> <span class=\"iManTagAttr\">mode=</span><span class=\"iManTagValue\">&quot;mvsel&quot;</span> <span class=\"iManTagAttr\">name=</span><span class=\"iManTagValue\">&quot;mved03&quot;</span> <span class=\"iManTagAttr\">readonly=</span><span class=\"iManTagValue\">&quot;true&quot;</span>\r\n               \t<br>&nbsp;&nbsp;&nbsp;<span class=\"iManTagAttr\">xml=</span><span class=\"iManTagValue\">&quot;&lt;values&gt;&lt;value&gt;item1&lt;/value&gt;&lt;value&gt;item2&lt;/value&gt;&lt;/values&gt;&quot;</span> <span class=\"iManTagName\"> /&gt;</span>\r\n            </span></td>\r\n         </tr>\r\n         <tr>\r\n            ");
      // Request attribute myItems2, a two-element array, is set before mved_5 reads it through
      // ${myItems2}; that tag's size of 2 matches the array length.
      String[] myItems2 = { "apple","peach" };   request.setAttribute("myItems2",myItems2);
      out.write("\r\n\r\n            <td>");
      if (_jspx_meth_iman_mved_5(_jspx_page_context))
        return;
      out.write("</td>\r\n            <TD nowrap><span class=\"iManTagCode\">\r\n               <span class=\"iManTagName\">&lt;iman:mved</span> <span class=\"iManTagAttr\">mode=</span><span class=\"iManTagValue\">&quot;mvsel&quot;</span> <span class=\"iManTagAttr\">size=</span><span class=\"iManTagValue\">&quot;2&quot;</span> <span class=\"iManTagAttr\">name=</span><span class=\"iManTagValue\">&quot;mved13&quot;</span> <span class=\"iManTagAttr\">readonly=</span><span class=\"iManTagValue\">&quot;true&quot;</span>\r\n               \t<br>&nbsp;&nbsp;&nbsp;<span class=\"iManTagAttr\">xml=</span><span class=\"iManTagValue\">&quot;&lt;values&gt;&lt;value&gt;apple&lt;/value&gt;&lt;value&gt;peach&lt;/value&gt;&lt;/values&gt;&quot;</span> <span class=\"iManTagName\"> /&gt;</span>\r\n            </td>\r\n         </tr>\r\n         <tr>\r\n         \t<td valign=\"top\">\r\n         \t");
      // Request attribute myItems holds three strings for mved_6, whose size is 3.
      String[] myItems = { "apple","peach","orange" };   request.setAttribute("myItems", myItems);
      out.write("\r\n            ");
      if (_jspx_meth_iman_mved_6(_jspx_page_context))
        return;
      out.write("</td>\r\n            <TD nowrap><span class=\"iManTagCode\">\r\n            <span class=\"iManTagValue\">&lt;%<br>\r\n               &nbsp;&nbsp;&nbsp;String[] myItems2 = {\"apple\", \"peach\", \"orange\"};<br>\r\n               &nbsp;&nbsp;&nbsp;request.setAttribute(\"myItems2\", myItems2);<br>\r\n            \t%&gt;</span><br>\r\n               <span class=\"iManTagName\">&lt;iman:mved</span> <span class=\"iManTagAttr\">mode=</span><span class=\"iManTagValue\">&quot;mvsel&quot;</span> <span class=\"iManTagAttr\">size=</span><span class=\"iManTagValue\">&quot;3&quot;</span> <span class=\"iManTagAttr\">name=</span><span class=\"iManTagValue\">&quot;mved20&quot;</span> <span class=\"iManTagAttr\">readonly=</span><span class=\"iManTagValue\">&quot;true&quot;</span>\r\n               \t<br>&nbsp;&nbsp;&nbsp;<span class=\"iManTagAttr\">items=</span><span class=\"iManTagValue\">&quot;");
      // Written as literal text, not evaluated, so the printed sample shows the expression as a
      // developer would type it.
      out.write("${myItems2}");
      out.write("&quot;</span> <span class=\"iManTagName\"> /&gt;</span>\r\n            </td>\r\n         </tr>\r\n      </table>\r\n   </div>\r\n\r\n\r\n   ");
      out.write("\r\n   ");
      out.write("\r\n   ");
      // Calendar section: calendar_0, then sample markup and two setup steps, with example
      // callback functions printed as text.
      out.write("\r\n   <div id=\"calendar\" style=\"display:none\">\r\n      <table cellpadding=\"8px\" style=\"border-width:1px\" width=\"100%\">\r\n         <tr><td height=\"15px\"></td></tr>\r\n         <tr><TD colspan=\"2\" bgColor=\"#cccccc\"><B>Calendar</B></td></tr>\r\n         <tr height=\"15px\"><td></td></tr>\r\n      </table>\r\n\r\n      ");
      if (_jspx_meth_iman_calendar_0(_jspx_page_context))
        return;
      out.write("\r\n      <br/><br/> \r\n\r\n<pre>\r\n<b>");
      if (_jspx_meth_iman_string_22(_jspx_page_context))
        return;
      out.write("</b>\r\n<span class=\"iManTagCode\">\r\n<span class=\"iManTagName\">&lt;iman:calendar</span> <span class=\"iManTagAttr\">sponLoadCallback=</span><span class=\"iManTagValue\">&quot;getDate&quot;</span> <span class=\"iManTagAttr\">name=</span><span class=\"iManTagValue\">&quot;myCal&quot;</span> <span class=\"iManTagAttr\">returnCallback=</span><span class=\"iManTagValue\">&quot;saveDate&quot;</span><span class=\"iManTagName\">/&gt;</span>\r\n</span>\r\n\r\n<b>");
      if (_jspx_meth_iman_string_23(_jspx_page_context))
        return;
      out.write(":</b>\r\n\r\n   ");
      if (_jspx_meth_iman_string_24(_jspx_page_context))
        return;
      out.write("&nbsp;");
      if (_jspx_meth_iman_string_25(_jspx_page_context))
        return;
      out.write(": <FONT style=\"font-family:monospaced;\" COLOR=\"#000080\"><B>&lt;iman:calendarScripts/&gt;</B></FONT>\r\n\r\n   ");
      if (_jspx_meth_iman_string_26(_jspx_page_context))
        return;
      out.write("&nbsp;");
      if (_jspx_meth_iman_string_27(_jspx_page_context))
        return;
      // The printed functions are text only; the live calendar above is wired to getDate and
      // saveDate from the HEAD script.
      out.write("\r\n\r\n      // called after user has picked a date/time with calendar\r\n      function returnFromCalendar(date, name)\r\n      {\r\n         document.forms[0].elements[name].value = date.toLocaleString();   // display user friendly date\r\n         document.forms[0].elements[name+\"_ms\"].value = date.valueOf();    // save the milliseconds for application\r\n      }\r\n\r\n      // called when the user clicks the calendar widget; this should return the date to be selected in the calendar\r\n      function onLoadCalendar(name)\r\n      {\r\n         var value = document.forms[0].elements[name+\"_ms\"].value;\r\n\r\n         if(value != null && value.length>0)\r\n         {\r\n            return new Date(Number(value));\r\n         }\r\n         else\r\n         {\r\n            return new Date();   // we don't have a value, so initialize calendar to today's date\r\n         }\r\n      }\r\n</pre>\r\n\r\n\r\n      \r\n   </div>\r\n\r\n\r\n   ");
      out.write("\r\n   ");
      out.write("\r\n   ");
      // Spinner section: the input with id spinnerField and value 0 comes first, and spinner_0
      // names that id in elementId.
      out.write("\r\n   <div id=\"spinner\" style=\"display:none\">\r\n      <table cellpadding=\"8px\" style=\"border-width:1px\" width=\"100%\">\r\n         <tr><td height=\"15px\"></td></tr>\r\n         <tr><TD colspan=\"2\" bgColor=\"#cccccc\"><B>Spinner</B></td></tr>\r\n         <tr height=\"15px\"><td></td></tr>\r\n      </table>\r\n\r\n      <table>\r\n         <tr>\r\n            <td><INPUT type=\"text\" id=\"spinnerField\" value=\"0\"></td>\r\n            <td>");
      if (_jspx_meth_iman_spinner_0(_jspx_page_context))
        return;
      out.write("</td>\r\n         </tr>\r\n      </table><br/>\r\n<b>");
      if (_jspx_meth_iman_string_28(_jspx_page_context))
        return;
      out.write("</b>\r\n\r\n<br><br>\r\n\r\n      <span class=\"iManTagCode\">\r\n         <span class=\"iManTagName\">&lt;iman:spinner</span> <span class=\"iManTagAttr\">elementId=</span><span class=\"iManTagValue\">&quot;spinnerField&quot;</span><span class=\"iManTagName\">/&gt;</span>\r\n      </span>\r\n   </div>\r\n\r\n\r\n   ");
      out.write("\r\n   ");
      out.write("\r\n   ");
      // Tab set section: tabSet_0 with its four tabs, then the sample.
      out.write("\r\n   <div id=\"tabset\" style=\"display:none\">\r\n      <table cellpadding=\"8px\" style=\"border-width:1px\" width=\"100%\">\r\n         <tr><td height=\"15px\"></td></tr>\r\n         <tr><TD colspan=\"2\" bgColor=\"#cccccc\"><B>Tabset</B></td></tr>\r\n         <tr height=\"15px\"><td></td></tr>\r\n      </table>\r\n      ");
      if (_jspx_meth_iman_tabSet_0(_jspx_page_context))
        return;
      out.write("\r\n\r\n\r\n<pre>\r\n<b>");
      if (_jspx_meth_iman_string_29(_jspx_page_context))
        return;
      out.write("</b>\r\n<span class=\"iManTagCode\">\r\n<span class=\"iManTagName\">&lt;iman:tabSet</span> <span class=\"iManTagAttr\">selectedIndex=</span><span class=\"iManTagValue\">&quot;3&quot;<span class=\"iManTagName\">&gt;</span>\r\n   <span class=\"iManTagName\">&lt;iman:tab</span> <span class=\"iManTagAttr\">textKey=</span> <span class=\"iManTagValue\">&quot;RBS.RoleOperations&quot;</span> <span class=\"iManTagAttr\">onClick=</span><span class=\"iManTagValue\">&quot;alert(1)&quot;</span> <span class=\"iManTagName\">/&gt;</span>\r\n   <span class=\"iManTagName\">&lt;iman:tab</span> <span class=\"iManTagAttr\">textKey=</span> <span class=\"iManTagValue\">&quot;RBS.TaskOperations&quot;</span> <span class=\"iManTagAttr\">onClick=</span><span class=\"iManTagValue\">&quot;alert(2)&quot;</span> <span class=\"iManTagName\">/&gt;</span>\r\n   <span class=\"iManTagName\">&lt;iman:tab</span> <span class=\"iManTagAttr\">textKey=</span> <span class=\"iManTagValue\">&quot;RBS.PropertyBookOperations&quot;</span> <span class=\"iManTagAttr\">onClick=</span><span class=\"iManTagValue\">&quot;alert(3)&quot;</span> <span class=\"iManTagName\">/&gt;</span>\r\n");
      out.write("   <span class=\"iManTagName\">&lt;iman:tab</span> <span class=\"iManTagAttr\">textKey=</span> <span class=\"iManTagValue\">&quot;RBS.ModuleOperations&quot;</span> <span class=\"iManTagAttr\">onClick=</span><span class=\"iManTagValue\">&quot;alert(4)&quot;</span> <span class=\"iManTagName\">/&gt;</span>\r\n<span class=\"iManTagName\">&lt;/iman:tabSet&gt;</span>\r\n</span>\r\n</pre>\r\n\r\n   </div>\r\n\r\n\r\n   ");
      out.write("\r\n   ");
      out.write("\r\n   ");
      // Data table section: the scriptlet below builds the table data before dataTable_0 reads it.
      out.write("\r\n   <div id=\"dataTable\" style=\"display:none\">\r\n      <table cellpadding=\"8px\" style=\"border-width:1px\" width=\"100%\">\r\n         <tr><td height=\"15px\"></td></tr>\r\n         <tr><TD colspan=\"2\" bgColor=\"#cccccc\"><B>dataTable</B></td></tr>\r\n         <tr height=\"15px\"><td></td></tr>\r\n      </table>\r\n\r\n      ");
      
	// Twenty rows of three cells each: an icon cell, a text cell whose two arguments are both
	// DataN, and a checkbox cell given the string true. Row 5, for example, holds
	// TextTableCell("Data5", "Data5").
	TableCell[][] data = new TableCell[20][];
	for(int n=0; n < 20; n++)
	{
		data[n] = new TableCell[3];
		data[n][0] = new IconTableCell("hi", "dev/dir/rbsTask2.gif", "hi");
		data[n][1] = new TextTableCell("Data" + n, "Data" + n);
		data[n][2] = new CheckboxTableCell("true");
	}
	// Stored under data in request scope. dataTable_0 reads it through ${data}, so renaming one
	// side needs the other.
	request.setAttribute("data", data);

      out.write("\r\n\r\n      ");
      if (_jspx_meth_iman_dataTable_0(_jspx_page_context))
        return;
      out.write("\r\n\r\n<br/><br/>\r\n<pre>\r\n<b>");
      if (_jspx_meth_iman_string_30(_jspx_page_context))
        return;
      out.write(":</b>\r\n   \r\n   <span class=\"iManTagName\">&lt;iman:dataTable</span> <span class=\"iManTagAttr\">id=</span><span class=\"iManTagValue\">&quot;myTable&quot;</span> <span class=\"iManTagAttr\">titleKey=</span><span class=\"iManTagValue\">&quot;Studio.installedCustomPlugins&quot;</span>\r\n           <span class=\"iManTagAttr\">tableData=</span><span class=\"iManTagValue\">&quot;");
      // Literal text again, so the sample shows ${data} instead of the array's string form.
      out.write("${data}");
      out.write("&quot;</span> <span class=\"iManTagAttr\">menuActionHandler=</span><span class=\"iManTagValue\">&quot;menuHandler&quot;</span> <span class=\"iManTagAttr\">sortedColumn=</span><span class=\"iManTagValue\">&quot;0&quot;</span>\r\n           <span class=\"iManTagAttr\">sortedDirection=</span><span class=\"iManTagValue\">&quot;Ascending&quot;</span> <span class=\"iManTagAttr\">sortHandler=</span><span class=\"iManTagValue\">&quot;alert&quot;</span><span class=\"iManTagName\">&gt;</span>\r\n      <span class=\"iManTagName\">&lt;iman:menuItem</span> <span class=\"iManTagAttr\">textKey=</span><span class=\"iManTagValue\">&quot;RBS.New&quot;</span> <span class=\"iManTagAttr\">id=</span><span class=\"iManTagValue\">&quot;CategoryNew&quot;</span><span class=\"iManTagName\">/&gt;</span>\r\n      <span class=\"iManTagName\">&lt;iman:menuItem</span> <span class=\"iManTagAttr\">textKey=</span><span class=\"iManTagValue\">&quot;RBS.Delete&quot;</span> <span class=\"iManTagAttr\">id=</span><span class=\"iManTagValue\">&quot;CategoryDelete&quot;</span><span class=\"iManTagName\">/&gt;</span>\r\n");
      out.write("      <span class=\"iManTagName\">&lt;iman:menuItem</span> <span class=\"iManTagAttr\">textKey=</span><span class=\"iManTagValue\">&quot;RBS.Actions&quot;</span> <span class=\"iManTagAttr\">id=</span><span class=\"iManTagValue\">&quot;Actions&quot;</span><span class=\"iManTagName\">&gt;</span>\r\n         <span class=\"iManTagName\">&lt;iman:menuItem</span> <span class=\"iManTagAttr\">textKey=</span><span class=\"iManTagValue\">&quot;RBS.RoleAssigment&quot;</span> <span class=\"iManTagAttr\">id=</span><span class=\"iManTagValue\">&quot;CategoryRoleAssignment&quot;</span><span class=\"iManTagName\">/&gt;</span>\r\n         <span class=\"iManTagName\">&lt;iman:menuItem</span> <span class=\"iManTagAttr\">textKey=</span><span class=\"iManTagValue\">&quot;RBS.Description&quot;</span> <span class=\"iManTagAttr\">id=</span><span class=\"iManTagValue\">&quot;CategoryDescription&quot;</span><span class=\"iManTagName\">/&gt;</span>\r\n      <span class=\"iManTagName\">&lt;/iman:menuItem&gt;</span>\r\n\r\n      <span class=\"iManTagName\">&lt;iman:columnHeader</span> <span class=\"iManTagAttr\">textKey=</span><span class=\"iManTagValue\">&quot;RBS.Type&quot;</span> <span class=\"iManTagAttr\">sortable=</span><span class=\"iManTagValue\">&quot;false&quot;</span><span class=\"iManTagName\">/&gt;</span>\r\n");
      out.write("      <span class=\"iManTagName\">&lt;iman:columnHeader</span> <span class=\"iManTagAttr\">textKey=</span><span class=\"iManTagValue\">&quot;RBS.Category&quot;</span><span class=\"iManTagName\">/&gt;</span>\r\n      <span class=\"iManTagName\">&lt;iman:columnHeader</span> <span class=\"iManTagAttr\">textKey=</span><span class=\"iManTagValue\">&quot;RBS.Category&quot;</span><span class=\"iManTagName\">/&gt;</span>\r\n   <span class=\"iManTagName\">&lt;/iman:dataTable&gt;</span>\r\n\r\n<br>\r\n<b>");
      if (_jspx_meth_iman_string_31(_jspx_page_context))
        return;
      out.write(":</b>\r\n\r\n   ");
      if (_jspx_meth_iman_string_32(_jspx_page_context))
        return;
      out.write("&nbsp;");
      if (_jspx_meth_iman_string_33(_jspx_page_context))
        return;
      out.write("&nbsp;\r\n   &nbsp;&nbsp;&nbsp;");
      if (_jspx_meth_iman_string_34(_jspx_page_context))
        return;
      out.write("\r\n\r\n   ");
      if (_jspx_meth_iman_string_35(_jspx_page_context))
        return;
      out.write("&nbsp;");
      if (_jspx_meth_iman_string_36(_jspx_page_context))
        return;
      // Sample menu handler printed as text; c_out_2 puts the current taskId into the launcher
      // parameter of the example URL.
      out.write(":\r\n\r\n      /**\r\n       * menuItemId - id of the menu item that was click (example dirxml.newAbcObject)\r\n       * selectedIndices - array of integers of the rows selected\r\n       * tableData - 2d array of the data in the table (as passed by the developer)\r\n       */\r\n      function handleMenu(menuItemId, selectedIndices, tableData)\r\n      {\r\n         if(menuItemId==\"dirxml.newAbcObject\")\r\n         {\r\n            window.location = \"frameservice?NPService=fw.LaunchService&NPAction=Delegate&delegate=base.CreateGroup&launcher=");
      if (_jspx_meth_c_out_2(_jspx_page_context))
        return;
      out.write("\";\r\n         }\r\n         else\r\n         ...\r\n      }\r\n\r\n   ");
      if (_jspx_meth_iman_string_37(_jspx_page_context))
        return;
      out.write(' ');
      if (_jspx_meth_iman_string_38(_jspx_page_context))
        return;
      // Shows how Java code hands table data to the page through the data request attribute, the
      // same name the scriptlet above uses.
      out.write(":\r\n\r\n      In Java Code:\r\n         TableCell[][] tableData= new TableCell[rowCount];\r\n         tableData = new TableCell[columnCount];\r\n\r\n         tableData[0][0] = new TextTableCell(displayText0, value0);\r\n         tableData[0][1] = new TextTableCell(displayText1, value1);\r\n\r\n         ...\r\n\r\n         request.setAttribute(<font color=\"red\">\"data\"</font>, tableData);  // This passes the data from the Java task to the JSP\r\n\r\n      In JSP Code:\r\n         <span class=\"iManTagName\">&lt;iman:dataTable</span> <span class=\"iManTagAttr\">id=</span><span class=\"iManTagValue\">&quot;myTable&quot;</span> <span class=\"iManTagAttr\">tableData=</span><FONT style=\"font-family:monospaced;\" COLOR=\"red\">&quot;");
      out.write("${data}");
      out.write("&quot;</FONT>\r\n            <span class=\"iManTagAttr\">titleKey=</span><span class=\"iManTagValue\">&quot;Studio.installedCustomPlugins&quot;</span> \r\n            <span class=\"iManTagAttr\">...</span>\r\n         <span class=\"iManTagName\">/&gt;</span>\r\n\r\n\r\n</pre>\r\n\r\n   </div>\r\n\r\n\r\n\r\n   ");
      out.write("\r\n   ");
      out.write("\r\n   ");
      // Menubar section: menubar_0 with two plain items and an Actions item holding two more, then
      // the sample and the steps.
      out.write("\r\n   <div id=\"menubar\" style=\"display:none\">\r\n      <table cellpadding=\"8px\" style=\"border-width:1px\" width=\"100%\">\r\n         <tr><td height=\"15px\"></td></tr>\r\n         <tr><TD colspan=\"2\" bgColor=\"#cccccc\"><B>Menubar</B></td></tr>\r\n         <tr height=\"15px\"><td></td></tr>\r\n      </table>\r\n      \r\n     \r\n      ");
      if (_jspx_meth_iman_menubar_0(_jspx_page_context))
        return;
      out.write("\r\n\r\n<pre>\r\n<b>");
      if (_jspx_meth_iman_string_39(_jspx_page_context))
        return;
      out.write("</b>\r\n\r\n\r\n<span class=\"iManTagName\">&lt;iman:menubar</span> <span class=\"iManTagAttr\">id=</span><span class=\"iManTagValue\">&quot;myMenu&quot;</span> <span class=\"iManTagAttr\">menuActionHandler=</span><span class=\"iManTagValue\">&quot;menuHandler&quot;</span><span class=\"iManTagName\">&gt;</span>\r\n   <span class=\"iManTagName\">&lt;iman:menuItem</span> <span class=\"iManTagAttr\">textKey=</span><span class=\"iManTagValue\">&quot;RBS.New&quot;</span> <span class=\"iManTagAttr\">id=</span><span class=\"iManTagValue\">&quot;CategoryNew&quot;</span><span class=\"iManTagName\">/&gt;</span> \r\n   <span class=\"iManTagName\">&lt;iman:menuItem</span> <span class=\"iManTagAttr\">textKey=</span><span class=\"iManTagValue\">&quot;RBS.Delete&quot;</span> <span class=\"iManTagAttr\">id=</span><span class=\"iManTagValue\">&quot;CategoryDelete&quot;</span><span class=\"iManTagName\">/&gt;</span> \r\n   <span class=\"iManTagName\">&lt;iman:menuItem</span> <span class=\"iManTagAttr\">textKey=</span><span class=\"iManTagValue\">&quot;RBS.Actions&quot;</span> <span class=\"iManTagAttr\">id=</span><span class=\"iManTagValue\">&quot;Actions&quot;</span><span class=\"iManTagName\">&gt;</span> \r\n");
      out.write("      <span class=\"iManTagName\">&lt;iman:menuItem</span> <span class=\"iManTagAttr\">textKey=</span><span class=\"iManTagValue\">&quot;RBS.RoleAssignment&quot;</span> <span class=\"iManTagAttr\">id=</span><span class=\"iManTagValue\">&quot;CategoryRoleAssignment&quot;</span><span class=\"iManTagName\">/&gt;</span> \r\n      <span class=\"iManTagName\">&lt;iman:menuItem</span> <span class=\"iManTagAttr\">textKey=</span><span class=\"iManTagValue\">&quot;RBS.Description&quot;</span> <span class=\"iManTagAttr\">id=</span><span class=\"iManTagValue\">&quot;CategoryDescription&quot;</span><span class=\"iManTagName\">/&gt;</span> \r\n   <span class=\"iManTagName\">&lt;/iman:menuItem&gt;</span>   \r\n<span class=\"iManTagName\">&lt;/iman:menubar&gt;</span>\r\n\r\n\r\n<b>");
      if (_jspx_meth_iman_string_40(_jspx_page_context))
        return;
      out.write(":</b>\r\n\r\n   ");
      if (_jspx_meth_iman_string_41(_jspx_page_context))
        return;
      out.write(' ');
      if (_jspx_meth_iman_string_42(_jspx_page_context))
        return;
      out.write("\r\n      ");
      if (_jspx_meth_iman_string_43(_jspx_page_context))
        return;
      out.write("\r\n\r\n   ");
      if (_jspx_meth_iman_string_44(_jspx_page_context))
        return;
      out.write(' ');
      if (_jspx_meth_iman_string_45(_jspx_page_context))
        return;
      out.write(":\r\n\r\n      /**\r\n       * menuItemId - id of the menu item that was click (example dirxml.newAbcObject)\r\n       * selectedIndices - array of integers of the rows selected\r\n       * tableData - 2d array of the data in the table (as passed by the developer)\r\n       */\r\n      function handleMenu(menuItemId, selectedIndices, tableData)\r\n      {\r\n         if(menuItemId==\"dirxml.newAbcObject\")\r\n         {\r\n            window.location = \"frameservice?NPService=fw.LaunchService&NPAction=Delegate&delegate=base.CreateGroup&launcher=");
      // c_out_3 prints the task id inside this section's sample URL, the same value c_out_2 used
      // in the data table section.
      if (_jspx_meth_c_out_3(_jspx_page_context))
        return;
      out.write("\";\r\n         }\r\n         else\r\n         ...\r\n      }\r\n\r\n\r\n</pre>\r\n\r\n   </div>\r\n\r\n\r\n\r\n   ");
      out.write("\r\n   ");
      out.write("\r\n   ");
      // Dump section: label and sample first, then the live dump output written by dump_0.
      out.write("\r\n   <div id=\"dump\" style=\"display:none\">\r\n   \r\n   <table cellpadding=\"8px\" style=\"border-width:1px\" width=\"100%\">\r\n         <tr><td height=\"15px\"></td></tr>\r\n         <tr><TD colspan=\"2\" bgColor=\"#cccccc\"><B>Dump</B></td></tr>\r\n         <tr height=\"15px\">\r\n            <td><br><br>\r\n            <b>");
      if (_jspx_meth_iman_string_46(_jspx_page_context))
        return;
      out.write("</b>\r\n            <br><br>\r\n            <span class = \"iManTagCode\">    \r\n               <span class =\"iManTagName\">&lt;iman:dump /&gt;</span>\r\n               </span>\r\n               <br><br>\r\n            </td>\r\n          </tr>\r\n      </table>\r\n      ");
      if (_jspx_meth_iman_dump_0(_jspx_page_context))
        return;
      out.write("\r\n   </div>\r\n\r\n\r\n   ");
      // osFooter_0 comes after every section and just before </FORM>, where the object selector
      // note says it belongs.
      if (_jspx_meth_iman_osFooter_0(_jspx_page_context))
        return;
      // Closes the form, the body and the document.
      out.write("\r\n</FORM>\r\n</BODY>\r\n</HTML>\r\n\r\n\r\n\r\n");
    } catch (Throwable t) {
      // SkipPageException is a normal way for a tag to end the page and is ignored; any other
      // Throwable is handled below.
      if (!(t instanceof SkipPageException)) {
        // Restores the page-level writer saved when the page context was set up.
        out = _jspx_out;
        // Discards output not yet sent, so handlePageException starts from an empty buffer; a
        // zero-size buffer has nothing to clear.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        // Hands the failure to the page context. No error page was given to getPageContext, so how
        // the error is reported is left to the page context.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on every exit, the early returns from tag methods included, so the page context
      // always goes back to the factory.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }



  /**
   * Runs iman:stringtable with bundle DevResources, the first tag on the page. Like every tag
   * method below, it returns true only when doEndTag answers SKIP_PAGE, and the handler is then
   * left out of its pool. Otherwise it hands the handler back and returns false.
   */
  private boolean _jspx_meth_iman_stringtable_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    // The Class key is loaded through class$ on first use and cached in the static field, so later
    // calls skip the reflective lookup. The pool returns a free handler of that class or creates
    // one.
    iManStringtableTag _jspx_th_iman_stringtable_0 = (iManStringtableTag)_jspx_tagPool_iman_stringtable_bundle_nobody.get(class$com$novell$emframe$tags$iManStringtableTag == null ? (class$com$novell$emframe$tags$iManStringtableTag = class$("com.novell.emframe.tags.iManStringtableTag")) : class$com$novell$emframe$tags$iManStringtableTag);
    // The page context is set first, and a null parent marks a top-level tag with no enclosing
    // handler.
    _jspx_th_iman_stringtable_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_stringtable_0.setParent(null);
    // DevResources is also the bundle the button-list scriptlet in _jspService reads directly
    // through ResourceBundle.
    _jspx_th_iman_stringtable_0.setBundle("DevResources");
    // The start result is not checked because this tag is used without a body.
    _jspx_th_iman_stringtable_0.doStartTag();
    // Only SKIP_PAGE stops the page; EVAL_PAGE or any other value lets it continue.
    if (_jspx_th_iman_stringtable_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    // Back in the pool, this instance may be the one stringtable_1 receives next. The bundle
    // setter runs again on it, so no old value carries over.
    _jspx_tagPool_iman_stringtable_bundle_nobody.reuse(_jspx_th_iman_stringtable_0);
    return false;
  }

  /**
   * Second stringtable tag, bundle FwResources, taken from the same pool as stringtable_0 and run
   * after it.
   */
  private boolean _jspx_meth_iman_stringtable_1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    iManStringtableTag _jspx_th_iman_stringtable_1 = (iManStringtableTag)_jspx_tagPool_iman_stringtable_bundle_nobody.get(class$com$novell$emframe$tags$iManStringtableTag == null ? (class$com$novell$emframe$tags$iManStringtableTag = class$("com.novell.emframe.tags.iManStringtableTag")) : class$com$novell$emframe$tags$iManStringtableTag);
    _jspx_th_iman_stringtable_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_stringtable_1.setParent(null);
    _jspx_th_iman_stringtable_1.setBundle("FwResources");
    _jspx_th_iman_stringtable_1.doStartTag();
    if (_jspx_th_iman_stringtable_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_stringtable_bundle_nobody.reuse(_jspx_th_iman_stringtable_1);
    return false;
  }

  /**
   * Third stringtable tag, bundle SDKResources; it finishes before any iman:string tag runs.
   */
  private boolean _jspx_meth_iman_stringtable_2(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    iManStringtableTag _jspx_th_iman_stringtable_2 = (iManStringtableTag)_jspx_tagPool_iman_stringtable_bundle_nobody.get(class$com$novell$emframe$tags$iManStringtableTag == null ? (class$com$novell$emframe$tags$iManStringtableTag = class$("com.novell.emframe.tags.iManStringtableTag")) : class$com$novell$emframe$tags$iManStringtableTag);
    _jspx_th_iman_stringtable_2.setPageContext(_jspx_page_context);
    _jspx_th_iman_stringtable_2.setParent(null);
    _jspx_th_iman_stringtable_2.setBundle("SDKResources");
    _jspx_th_iman_stringtable_2.doStartTag();
    if (_jspx_th_iman_stringtable_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_stringtable_bundle_nobody.reuse(_jspx_th_iman_stringtable_2);
    return false;
  }

  /**
   * Writes the localized text for key ProductName inside the TITLE element.
   */
  private boolean _jspx_meth_iman_string_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    iManStringTag _jspx_th_iman_string_0 = (iManStringTag)_jspx_tagPool_iman_string_key_nobody.get(class$com$novell$emframe$tags$iManStringTag == null ? (class$com$novell$emframe$tags$iManStringTag = class$("com.novell.emframe.tags.iManStringTag")) : class$com$novell$emframe$tags$iManStringTag);
    _jspx_th_iman_string_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_0.setParent(null);
    _jspx_th_iman_string_0.setKey("ProductName");
    _jspx_th_iman_string_0.doStartTag();
    if (_jspx_th_iman_string_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_0);
    return false;
  }

  /**
   * Stylesheet tag with no attributes, so handlers in its pool need no setter beyond page context
   * and parent before use.
   */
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

  /**
   * Data table scripts written into HEAD, well before dataTable_0 runs in the body.
   */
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

  /**
   * Scripts for the mved widget in mode mvie, from the mode-only pool shared with mvedScripts_1.
   */
  private boolean _jspx_meth_iman_mvedScripts_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    iManMvedHeaderTag _jspx_th_iman_mvedScripts_0 = (iManMvedHeaderTag)_jspx_tagPool_iman_mvedScripts_mode_nobody.get(class$com$novell$emframe$tags$iManMvedHeaderTag == null ? (class$com$novell$emframe$tags$iManMvedHeaderTag = class$("com.novell.emframe.tags.iManMvedHeaderTag")) : class$com$novell$emframe$tags$iManMvedHeaderTag);
    _jspx_th_iman_mvedScripts_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_mvedScripts_0.setParent(null);
    _jspx_th_iman_mvedScripts_0.setMode("mvie");
    _jspx_th_iman_mvedScripts_0.doStartTag();
    if (_jspx_th_iman_mvedScripts_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_mvedScripts_mode_nobody.reuse(_jspx_th_iman_mvedScripts_0);
    return false;
  }

  /**
   * Scripts for mode mvsel, the mode that mved_3 through mved_6 are given later in the page.
   */
  private boolean _jspx_meth_iman_mvedScripts_1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    iManMvedHeaderTag _jspx_th_iman_mvedScripts_1 = (iManMvedHeaderTag)_jspx_tagPool_iman_mvedScripts_mode_nobody.get(class$com$novell$emframe$tags$iManMvedHeaderTag == null ? (class$com$novell$emframe$tags$iManMvedHeaderTag = class$("com.novell.emframe.tags.iManMvedHeaderTag")) : class$com$novell$emframe$tags$iManMvedHeaderTag);
    _jspx_th_iman_mvedScripts_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_mvedScripts_1.setParent(null);
    _jspx_th_iman_mvedScripts_1.setMode("mvsel");
    _jspx_th_iman_mvedScripts_1.doStartTag();
    if (_jspx_th_iman_mvedScripts_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_mvedScripts_mode_nobody.reuse(_jspx_th_iman_mvedScripts_1);
    return false;
  }

  /**
   * Object selector scripts in HEAD; os_0 and osFooter_0 come later in the body.
   */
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

  /**
   * eMFrameScripts, written into HEAD with no attributes.
   */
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

  /**
   * Tag calendarScripts is served by iManDateTimeScriptsTag, the scripts counterpart of
   * iManDateTimeTag, which calendar_0 uses.
   */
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

  /**
   * Target chooser scripts in HEAD, which the section's first note says the chooser needs.
   */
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

  /**
   * c:out for ${taskId} through the JSTL EL OutTag. The expression is looked up across the scopes,
   * and the result is written XML-escaped; nothing is written when no taskId is found.
   */
  private boolean _jspx_meth_c_out_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    OutTag _jspx_th_c_out_0 = (OutTag)_jspx_tagPool_c_out_value_nobody.get(class$org$apache$taglibs$standard$tag$el$core$OutTag == null ? (class$org$apache$taglibs$standard$tag$el$core$OutTag = class$("org.apache.taglibs.standard.tag.el.core.OutTag")) : class$org$apache$taglibs$standard$tag$el$core$OutTag);
    _jspx_th_c_out_0.setPageContext(_jspx_page_context);
    _jspx_th_c_out_0.setParent(null);
    _jspx_th_c_out_0.setValue("${taskId}");
    _jspx_th_c_out_0.doStartTag();
    if (_jspx_th_c_out_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_0);
    return false;
  }

  /**
   * c:out for ${param.eDir$target}, the request parameter of that name, escaped the same way; an
   * absent parameter gives empty output.
   */
  private boolean _jspx_meth_c_out_1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    OutTag _jspx_th_c_out_1 = (OutTag)_jspx_tagPool_c_out_value_nobody.get(class$org$apache$taglibs$standard$tag$el$core$OutTag == null ? (class$org$apache$taglibs$standard$tag$el$core$OutTag = class$("org.apache.taglibs.standard.tag.el.core.OutTag")) : class$org$apache$taglibs$standard$tag$el$core$OutTag);
    _jspx_th_c_out_1.setPageContext(_jspx_page_context);
    _jspx_th_c_out_1.setParent(null);
    _jspx_th_c_out_1.setValue("${param.eDir$target}");
    _jspx_th_c_out_1.doStartTag();
    if (_jspx_th_c_out_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_1);
    return false;
  }

  /**
   * Page heading: the title comes from key SDKTagLib.Header, shown with a small bullet icon. Its
   * pool serves only this use.
   */
  private boolean _jspx_meth_iman_taskHeader_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    iManTaskHeaderTag _jspx_th_iman_taskHeader_0 = (iManTaskHeaderTag)_jspx_tagPool_iman_taskHeader_titleKey_iconUrl_nobody.get(class$com$novell$emframe$tags$iManTaskHeaderTag == null ? (class$com$novell$emframe$tags$iManTaskHeaderTag = class$("com.novell.emframe.tags.iManTaskHeaderTag")) : class$com$novell$emframe$tags$iManTaskHeaderTag);
    _jspx_th_iman_taskHeader_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_taskHeader_0.setParent(null);
    _jspx_th_iman_taskHeader_0.setTitleKey("SDKTagLib.Header");
    _jspx_th_iman_taskHeader_0.setIconUrl("dev/bullet_default_16.gif");
    _jspx_th_iman_taskHeader_0.doStartTag();
    if (_jspx_th_iman_taskHeader_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_taskHeader_titleKey_iconUrl_nobody.reuse(_jspx_th_iman_taskHeader_0);
    return false;
  }

  /**
   * Localized description written just before the taglib directive sample.
   */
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
   * Live target chooser with id targetObjects, limited to User objects. The note printed after it
   * builds TargetObjects with the same id string, so the two should change together.
   */
  private boolean _jspx_meth_iman_targetChooser_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    iManTargetChooserTag _jspx_th_iman_targetChooser_0 = (iManTargetChooserTag)_jspx_tagPool_iman_targetChooser_objectTypeNames_id_nobody.get(class$com$novell$emframe$tags$iManTargetChooserTag == null ? (class$com$novell$emframe$tags$iManTargetChooserTag = class$("com.novell.emframe.tags.iManTargetChooserTag")) : class$com$novell$emframe$tags$iManTargetChooserTag);
    _jspx_th_iman_targetChooser_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_targetChooser_0.setParent(null);
    _jspx_th_iman_targetChooser_0.setId("targetObjects");
    _jspx_th_iman_targetChooser_0.setObjectTypeNames("User");
    _jspx_th_iman_targetChooser_0.doStartTag();
    if (_jspx_th_iman_targetChooser_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_targetChooser_objectTypeNames_id_nobody.reuse(_jspx_th_iman_targetChooser_0);
    return false;
  }



    /**
     * Bold ExampleTag label ahead of the target chooser sample markup.
     */
    private boolean _jspx_meth_iman_string_2(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        // iman:string
        iManStringTag _jspx_th_iman_string_2 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(class$com$novell$emframe$tags$iManStringTag
                == null
                ? (class$com$novell$emframe$tags$iManStringTag = class$("com.novell.emframe.tags.iManStringTag"))
                : class$com$novell$emframe$tags$iManStringTag);
        _jspx_th_iman_string_2.setPageContext(_jspx_page_context);
        _jspx_th_iman_string_2.setParent(null);
        _jspx_th_iman_string_2.setKey("SDKTagLib.ExampleTag");
        _jspx_th_iman_string_2.doStartTag();
        if (_jspx_th_iman_string_2.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_2);
        return false;
    }

    /**
     * Note about targetChooserScripts. It is the only string tag with a param, so it draws from
     * the param_key pool, whose handlers always get both key and param set.
     */
    private boolean _jspx_meth_iman_string_3(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        // iman:string
        iManStringTag _jspx_th_iman_string_3 = (iManStringTag) _jspx_tagPool_iman_string_param_key_nobody.get(class$com$novell$emframe$tags$iManStringTag
                == null
                ? (class$com$novell$emframe$tags$iManStringTag = class$("com.novell.emframe.tags.iManStringTag"))
                : class$com$novell$emframe$tags$iManStringTag);
        _jspx_th_iman_string_3.setPageContext(_jspx_page_context);
        _jspx_th_iman_string_3.setParent(null);
        _jspx_th_iman_string_3.setKey("SDKTagLib.TargetChooser.Note1");
        // The param is HTML whose angle brackets are written as &lt; and &gt;, so the browser
        // shows the text <head> inside the span instead of parsing it as an element.
        _jspx_th_iman_string_3.setParam("<span class='iManTagName'>&lt;head&gt;</span>");
        _jspx_th_iman_string_3.doStartTag();
        if (_jspx_th_iman_string_3.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_iman_string_param_key_nobody.reuse(_jspx_th_iman_string_3);
        return false;
    }

    /**
     * Note printed after the validateTargetChooser() name.
     */
    private boolean _jspx_meth_iman_string_4(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        // iman:string
        iManStringTag _jspx_th_iman_string_4 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(class$com$novell$emframe$tags$iManStringTag
                == null
                ? (class$com$novell$emframe$tags$iManStringTag = class$("com.novell.emframe.tags.iManStringTag"))
                : class$com$novell$emframe$tags$iManStringTag);
        _jspx_th_iman_string_4.setPageContext(_jspx_page_context);
        _jspx_th_iman_string_4.setParent(null);
        _jspx_th_iman_string_4.setKey("SDKTagLib.TargetChooser.Note2");
        _jspx_th_iman_string_4.doStartTag();
        if (_jspx_th_iman_string_4.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_4);
        return false;
    }

    /**
     * Lead-in text for the createInstance code line printed after it.
     */
    private boolean _jspx_meth_iman_string_5(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        // iman:string
        iManStringTag _jspx_th_iman_string_5 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(class$com$novell$emframe$tags$iManStringTag
                == null
                ? (class$com$novell$emframe$tags$iManStringTag = class$("com.novell.emframe.tags.iManStringTag"))
                : class$com$novell$emframe$tags$iManStringTag);
        _jspx_th_iman_string_5.setPageContext(_jspx_page_context);
        _jspx_th_iman_string_5.setParent(null);
        _jspx_th_iman_string_5.setKey("SDKTagLib.TargetChooser.Note3");
        _jspx_th_iman_string_5.doStartTag();
        if (_jspx_th_iman_string_5.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_5);
        return false;
    }

    /**
     * Object selector bound to the text input osText written just before it, limited to User with
     * single selection. All three values, false included, are passed as strings.
     */
    private boolean _jspx_meth_iman_os_0(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        // iman:os
        iManOSTag _jspx_th_iman_os_0 = (iManOSTag) _jspx_tagPool_iman_os_typeFilter_multiSelect_control_nobody.get(class$com$novell$emframe$tags$iManOSTag
                == null
                ? (class$com$novell$emframe$tags$iManOSTag = class$("com.novell.emframe.tags.iManOSTag"))
                : class$com$novell$emframe$tags$iManOSTag);
        _jspx_th_iman_os_0.setPageContext(_jspx_page_context);
        _jspx_th_iman_os_0.setParent(null);
        _jspx_th_iman_os_0.setControl("osText");
        _jspx_th_iman_os_0.setTypeFilter("User");
        _jspx_th_iman_os_0.setMultiSelect("false");
        _jspx_th_iman_os_0.doStartTag();
        if (_jspx_th_iman_os_0.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_iman_os_typeFilter_multiSelect_control_nobody.reuse(_jspx_th_iman_os_0);
        return false;
    }

    /**
     * Bold ExampleTag label ahead of the object selector sample.
     */
    private boolean _jspx_meth_iman_string_6(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        // iman:string
        iManStringTag _jspx_th_iman_string_6 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(class$com$novell$emframe$tags$iManStringTag
                == null
                ? (class$com$novell$emframe$tags$iManStringTag = class$("com.novell.emframe.tags.iManStringTag"))
                : class$com$novell$emframe$tags$iManStringTag);
        _jspx_th_iman_string_6.setPageContext(_jspx_page_context);
        _jspx_th_iman_string_6.setParent(null);
        _jspx_th_iman_string_6.setKey("SDKTagLib.ExampleTag");
        _jspx_th_iman_string_6.doStartTag();
        if (_jspx_th_iman_string_6.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_6);
        return false;
    }

    /**
     * Label at the start of the red note; a colon and a space follow before string_8.
     */
    private boolean _jspx_meth_iman_string_7(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        // iman:string
        iManStringTag _jspx_th_iman_string_7 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(class$com$novell$emframe$tags$iManStringTag
                == null
                ? (class$com$novell$emframe$tags$iManStringTag = class$("com.novell.emframe.tags.iManStringTag"))
                : class$com$novell$emframe$tags$iManStringTag);
        _jspx_th_iman_string_7.setPageContext(_jspx_page_context);
        _jspx_th_iman_string_7.setParent(null);
        _jspx_th_iman_string_7.setKey("SDKTagLib.Note");
        _jspx_th_iman_string_7.doStartTag();
        if (_jspx_th_iman_string_7.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_7);
        return false;
    }

    /**
     * Rest of the red note, written ahead of the link to the widget document.
     */
    private boolean _jspx_meth_iman_string_8(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        // iman:string
        iManStringTag _jspx_th_iman_string_8 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(class$com$novell$emframe$tags$iManStringTag
                == null
                ? (class$com$novell$emframe$tags$iManStringTag = class$("com.novell.emframe.tags.iManStringTag"))
                : class$com$novell$emframe$tags$iManStringTag);
        _jspx_th_iman_string_8.setPageContext(_jspx_page_context);
        _jspx_th_iman_string_8.setParent(null);
        _jspx_th_iman_string_8.setKey("SDKTagLib.IndepthDoc");
        _jspx_th_iman_string_8.doStartTag();
        if (_jspx_th_iman_string_8.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_8);
        return false;
    }

    /**
     * Bold ExampleTag label at the top of the button section.
     */
    private boolean _jspx_meth_iman_string_9(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        // iman:string
        iManStringTag _jspx_th_iman_string_9 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(class$com$novell$emframe$tags$iManStringTag
                == null
                ? (class$com$novell$emframe$tags$iManStringTag = class$("com.novell.emframe.tags.iManStringTag"))
                : class$com$novell$emframe$tags$iManStringTag);
        _jspx_th_iman_string_9.setPageContext(_jspx_page_context);
        _jspx_th_iman_string_9.setParent(null);
        _jspx_th_iman_string_9.setKey("SDKTagLib.ExampleTag");
        _jspx_th_iman_string_9.doStartTag();
        if (_jspx_th_iman_string_9.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_9);
        return false;
    }

    /**
     * Runs c:set var text with a body that writes alert(', the OK message and ');. Returns true if
     * the nested string tag or c:set itself asks to skip the page. JSTL c:set with a body stores
     * the captured text, trimmed, as the page-scope variable text, which button_0 reads next.
     */
    private boolean _jspx_meth_c_set_0(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        // Starts as the page writer; if the body is buffered, it is swapped for the BodyContent
        // below.
        JspWriter out = _jspx_page_context.getOut();
        // c:set
        SetTag _jspx_th_c_set_0 = (SetTag) _jspx_tagPool_c_set_var.get(class$org$apache$taglibs$standard$tag$el$core$SetTag
                == null
                ? (class$org$apache$taglibs$standard$tag$el$core$SetTag = class$("org.apache.taglibs.standard.tag.el.core.SetTag"))
                : class$org$apache$taglibs$standard$tag$el$core$SetTag);
        _jspx_th_c_set_0.setPageContext(_jspx_page_context);
        _jspx_th_c_set_0.setParent(null);
        _jspx_th_c_set_0.setVar("text");
        int _jspx_eval_c_set_0 = _jspx_th_c_set_0.doStartTag();
        // SKIP_BODY means no body at all: string_10 never runs and only doEndTag follows.
        if (_jspx_eval_c_set_0 != Tag.SKIP_BODY) {
            // Any result other than EVAL_BODY_INCLUDE, in practice EVAL_BODY_BUFFERED, captures
            // the body. The buffer is pushed, handed to the tag and initialised before the first
            // pass.
            if (_jspx_eval_c_set_0 != Tag.EVAL_BODY_INCLUDE) {
                // After pushBody, the page context's current writer is this buffer, so string_10,
                // which shares the page context, writes into it as well.
                out = _jspx_page_context.pushBody();
                _jspx_th_c_set_0.setBodyContent((BodyContent) out);
                _jspx_th_c_set_0.doInitBody();
            }
            int evalDoAfterBody;
            do {
                // Example: if the bundle maps SDKTagLib.Button.OK to Okay, the body becomes
                // alert('Okay'); and that string becomes the value of text.
                out.write("alert('");
                if (_jspx_meth_iman_string_10(_jspx_th_c_set_0, _jspx_page_context)) {
                    return true;
                }
                out.write("');");
                // BodyTagSupport's default doAfterBody returns SKIP_BODY, which ends the loop
                // after one pass; only EVAL_BODY_AGAIN writes the body again.
                evalDoAfterBody = _jspx_th_c_set_0.doAfterBody();
            } while (evalDoAfterBody == BodyTag.EVAL_BODY_AGAIN);
            // popBody restores the outer writer. It must pair with pushBody, or everything written
            // after this tag would land in the tag's buffer.
            if (_jspx_eval_c_set_0 != Tag.EVAL_BODY_INCLUDE) {
                _jspx_page_context.popBody();
            }
        }
        // doEndTag is where c:set assigns text from the buffered body.
        if (_jspx_th_c_set_0.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_c_set_var.reuse(_jspx_th_c_set_0);
        return false;
    }

    /**
     * Writes the OK message inside c_set_0's body, so its output goes into the buffer rather than
     * the page. The parent is the enclosing c:set handler, reachable through getParent.
     */
    private boolean _jspx_meth_iman_string_10(JspTag _jspx_th_c_set_0, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        // iman:string
        iManStringTag _jspx_th_iman_string_10 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(class$com$novell$emframe$tags$iManStringTag
                == null
                ? (class$com$novell$emframe$tags$iManStringTag = class$("com.novell.emframe.tags.iManStringTag"))
                : class$com$novell$emframe$tags$iManStringTag);
        _jspx_th_iman_string_10.setPageContext(_jspx_page_context);
        _jspx_th_iman_string_10.setParent((Tag) _jspx_th_c_set_0);
        _jspx_th_iman_string_10.setKey("SDKTagLib.Button.OK");
        _jspx_th_iman_string_10.doStartTag();
        if (_jspx_th_iman_string_10.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_10);
        return false;
    }

    /**
     * OK button whose onClick is the literal string ${text}, passed unevaluated to the tag. It
     * relies on c_set_0 having just stored text.
     */
    private boolean _jspx_meth_iman_button_0(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        // iman:button
        iManButtonTag _jspx_th_iman_button_0 = (iManButtonTag) _jspx_tagPool_iman_button_onClick_key_nobody.get(class$com$novell$emframe$tags$iManButtonTag
                == null
                ? (class$com$novell$emframe$tags$iManButtonTag = class$("com.novell.emframe.tags.iManButtonTag"))
                : class$com$novell$emframe$tags$iManButtonTag);
        _jspx_th_iman_button_0.setPageContext(_jspx_page_context);
        _jspx_th_iman_button_0.setParent(null);
        _jspx_th_iman_button_0.setKey("OK");
        _jspx_th_iman_button_0.setOnClick("${text}");
        _jspx_th_iman_button_0.doStartTag();
        if (_jspx_th_iman_button_0.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_iman_button_onClick_key_nobody.reuse(_jspx_th_iman_button_0);
        return false;
    }

    /**
     * Same key as string_10, but written straight to the page inside the displayed sample.
     */
    private boolean _jspx_meth_iman_string_11(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        // iman:string
        iManStringTag _jspx_th_iman_string_11 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(class$com$novell$emframe$tags$iManStringTag
                == null
                ? (class$com$novell$emframe$tags$iManStringTag = class$("com.novell.emframe.tags.iManStringTag"))
                : class$com$novell$emframe$tags$iManStringTag);
        _jspx_th_iman_string_11.setPageContext(_jspx_page_context);
        _jspx_th_iman_string_11.setParent(null);
        _jspx_th_iman_string_11.setKey("SDKTagLib.Button.OK");
        _jspx_th_iman_string_11.doStartTag();
        if (_jspx_th_iman_string_11.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_11);
        return false;
    }

    /**
     * Same shape as c_set_0, with the Cancel message. It overwrites text, so button_1 gets the
     * Cancel alert and the OK value is gone.
     */
    private boolean _jspx_meth_c_set_1(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        // c:set
        SetTag _jspx_th_c_set_1 = (SetTag) _jspx_tagPool_c_set_var.get(class$org$apache$taglibs$standard$tag$el$core$SetTag
                == null
                ? (class$org$apache$taglibs$standard$tag$el$core$SetTag = class$("org.apache.taglibs.standard.tag.el.core.SetTag"))
                : class$org$apache$taglibs$standard$tag$el$core$SetTag);
        _jspx_th_c_set_1.setPageContext(_jspx_page_context);
        _jspx_th_c_set_1.setParent(null);
        _jspx_th_c_set_1.setVar("text");
        int _jspx_eval_c_set_1 = _jspx_th_c_set_1.doStartTag();
        if (_jspx_eval_c_set_1 != Tag.SKIP_BODY) {
            if (_jspx_eval_c_set_1 != Tag.EVAL_BODY_INCLUDE) {
                out = _jspx_page_context.pushBody();
                _jspx_th_c_set_1.setBodyContent((BodyContent) out);
                _jspx_th_c_set_1.doInitBody();
            }
            int evalDoAfterBody;
            do {
                out.write("alert('");
                if (_jspx_meth_iman_string_12(_jspx_th_c_set_1, _jspx_page_context)) {
                    return true;
                }
                out.write("');");
                evalDoAfterBody = _jspx_th_c_set_1.doAfterBody();
            } while (evalDoAfterBody == BodyTag.EVAL_BODY_AGAIN);
            if (_jspx_eval_c_set_1 != Tag.EVAL_BODY_INCLUDE) {
                _jspx_page_context.popBody();
            }
        }
        if (_jspx_th_c_set_1.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_c_set_var.reuse(_jspx_th_c_set_1);
        return false;
    }

    /**
     * Cancel message written into c_set_1's buffered body, with c_set_1 as its parent.
     */
    private boolean _jspx_meth_iman_string_12(JspTag _jspx_th_c_set_1, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        // iman:string
        iManStringTag _jspx_th_iman_string_12 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(class$com$novell$emframe$tags$iManStringTag
                == null
                ? (class$com$novell$emframe$tags$iManStringTag = class$("com.novell.emframe.tags.iManStringTag"))
                : class$com$novell$emframe$tags$iManStringTag);
        _jspx_th_iman_string_12.setPageContext(_jspx_page_context);
        _jspx_th_iman_string_12.setParent((Tag) _jspx_th_c_set_1);
        _jspx_th_iman_string_12.setKey("SDKTagLib.Button.Cancel");
        _jspx_th_iman_string_12.doStartTag();
        if (_jspx_th_iman_string_12.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_12);
        return false;
    }

    /**
     * Cancel button reading the text that c_set_1 just stored.
     */
    private boolean _jspx_meth_iman_button_1(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        // iman:button
        iManButtonTag _jspx_th_iman_button_1 = (iManButtonTag) _jspx_tagPool_iman_button_onClick_key_nobody.get(class$com$novell$emframe$tags$iManButtonTag
                == null
                ? (class$com$novell$emframe$tags$iManButtonTag = class$("com.novell.emframe.tags.iManButtonTag"))
                : class$com$novell$emframe$tags$iManButtonTag);
        _jspx_th_iman_button_1.setPageContext(_jspx_page_context);
        _jspx_th_iman_button_1.setParent(null);
        _jspx_th_iman_button_1.setKey("Cancel");
        _jspx_th_iman_button_1.setOnClick("${text}");
        _jspx_th_iman_button_1.doStartTag();
        if (_jspx_th_iman_button_1.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_iman_button_onClick_key_nobody.reuse(_jspx_th_iman_button_1);
        return false;
    }

    /**
     * Cancel message printed inside the displayed sample.
     */
    private boolean _jspx_meth_iman_string_13(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        // iman:string
        iManStringTag _jspx_th_iman_string_13 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(class$com$novell$emframe$tags$iManStringTag
                == null
                ? (class$com$novell$emframe$tags$iManStringTag = class$("com.novell.emframe.tags.iManStringTag"))
                : class$com$novell$emframe$tags$iManStringTag);
        _jspx_th_iman_string_13.setPageContext(_jspx_page_context);
        _jspx_th_iman_string_13.setParent(null);
        _jspx_th_iman_string_13.setKey("SDKTagLib.Button.Cancel");
        _jspx_th_iman_string_13.doStartTag();
        if (_jspx_th_iman_string_13.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_13);
        return false;
    }



  /**
   * c:set for the AddReplica message. The loop uses an explicit break instead of a while test, but
   * it stops the same way: on any doAfterBody result other than EVAL_BODY_AGAIN.
   */
  private boolean _jspx_meth_c_set_2(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_2 = (org.apache.taglibs.standard.tag.el.core.SetTag) _jspx_tagPool_c_set_var.get(class$org$apache$taglibs$standard$tag$el$core$SetTag == null ? (class$org$apache$taglibs$standard$tag$el$core$SetTag = class$("org.apache.taglibs.standard.tag.el.core.SetTag")) : class$org$apache$taglibs$standard$tag$el$core$SetTag);
    _jspx_th_c_set_2.setPageContext(_jspx_page_context);
    _jspx_th_c_set_2.setParent(null);
    _jspx_th_c_set_2.setVar("text");
    int _jspx_eval_c_set_2 = _jspx_th_c_set_2.doStartTag();
    if (_jspx_eval_c_set_2 != Tag.SKIP_BODY) {
      if (_jspx_eval_c_set_2 != BodyTag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        _jspx_th_c_set_2.setBodyContent((BodyContent) out);
        _jspx_th_c_set_2.doInitBody();
      }
      do {
        out.write("alert('");
        if (_jspx_meth_iman_string_14(_jspx_th_c_set_2, _jspx_page_context))
          return true;
        // These three single-character writes produce "');", the same closing that c_set_0 writes
        // in one call.
        out.write('\'');
        out.write(')');
        out.write(';');
        int evalDoAfterBody = _jspx_th_c_set_2.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_c_set_2 != BodyTag.EVAL_BODY_INCLUDE)
        _jspx_page_context.popBody();
    }
    if (_jspx_th_c_set_2.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_set_var.reuse(_jspx_th_c_set_2);
    return false;
  }

  /**
   * AddReplica message written into c_set_2's buffer, with c_set_2 as its parent.
   */
  private boolean _jspx_meth_iman_string_14(javax.servlet.jsp.tagext.JspTag _jspx_th_c_set_2, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    iManStringTag _jspx_th_iman_string_14 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(class$com$novell$emframe$tags$iManStringTag == null ? (class$com$novell$emframe$tags$iManStringTag = class$("com.novell.emframe.tags.iManStringTag")) : class$com$novell$emframe$tags$iManStringTag);
    _jspx_th_iman_string_14.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_14.setParent((Tag) _jspx_th_c_set_2);
    _jspx_th_iman_string_14.setKey("SDKTagLib.Button.AddReplica");
    int _jspx_eval_iman_string_14 = _jspx_th_iman_string_14.doStartTag();
    if (_jspx_th_iman_string_14.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_14);
    return false;
  }

  /**
   * AddReplica button reading the text just set by c_set_2.
   */
  private boolean _jspx_meth_iman_button_2(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:button
    iManButtonTag _jspx_th_iman_button_2 = (iManButtonTag) _jspx_tagPool_iman_button_onClick_key_nobody.get(class$com$novell$emframe$tags$iManButtonTag == null ? (class$com$novell$emframe$tags$iManButtonTag = class$("com.novell.emframe.tags.iManButtonTag")) : class$com$novell$emframe$tags$iManButtonTag);
    _jspx_th_iman_button_2.setPageContext(_jspx_page_context);
    _jspx_th_iman_button_2.setParent(null);
    _jspx_th_iman_button_2.setKey("AddReplica");
    _jspx_th_iman_button_2.setOnClick("${text}");
    int _jspx_eval_iman_button_2 = _jspx_th_iman_button_2.doStartTag();
    if (_jspx_th_iman_button_2.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_button_onClick_key_nobody.reuse(_jspx_th_iman_button_2);
    return false;
  }

  /**
   * AddReplica message printed in the displayed sample.
   */
  private boolean _jspx_meth_iman_string_15(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    iManStringTag _jspx_th_iman_string_15 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(class$com$novell$emframe$tags$iManStringTag == null ? (class$com$novell$emframe$tags$iManStringTag = class$("com.novell.emframe.tags.iManStringTag")) : class$com$novell$emframe$tags$iManStringTag);
    _jspx_th_iman_string_15.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_15.setParent(null);
    _jspx_th_iman_string_15.setKey("SDKTagLib.Button.AddReplica");
    int _jspx_eval_iman_string_15 = _jspx_th_iman_string_15.doStartTag();
    if (_jspx_th_iman_string_15.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_15);
    return false;
  }

  /**
   * Label above the select list of button names.
   */
  private boolean _jspx_meth_iman_string_16(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    iManStringTag _jspx_th_iman_string_16 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(class$com$novell$emframe$tags$iManStringTag == null ? (class$com$novell$emframe$tags$iManStringTag = class$("com.novell.emframe.tags.iManStringTag")) : class$com$novell$emframe$tags$iManStringTag);
    _jspx_th_iman_string_16.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_16.setParent(null);
    _jspx_th_iman_string_16.setKey("SDKTagLib.Button.AvailableButtons");
    int _jspx_eval_iman_string_16 = _jspx_th_iman_string_16.doStartTag();
    if (_jspx_th_iman_string_16.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_16);
    return false;
  }

  /**
   * Task header with a literal title only, from its own title_nobody pool.
   */
  private boolean _jspx_meth_iman_taskHeader_1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:taskHeader
    iManTaskHeaderTag _jspx_th_iman_taskHeader_1 = (iManTaskHeaderTag) _jspx_tagPool_iman_taskHeader_title_nobody.get(class$com$novell$emframe$tags$iManTaskHeaderTag == null ? (class$com$novell$emframe$tags$iManTaskHeaderTag = class$("com.novell.emframe.tags.iManTaskHeaderTag")) : class$com$novell$emframe$tags$iManTaskHeaderTag);
    _jspx_th_iman_taskHeader_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_taskHeader_1.setParent(null);
    _jspx_th_iman_taskHeader_1.setTitle("Hello World");
    int _jspx_eval_iman_taskHeader_1 = _jspx_th_iman_taskHeader_1.doStartTag();
    if (_jspx_th_iman_taskHeader_1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_taskHeader_title_nobody.reuse(_jspx_th_iman_taskHeader_1);
    return false;
  }

  /**
   * Task header with a literal title and the icon path dir/User.gif.
   */
  private boolean _jspx_meth_iman_taskHeader_2(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:taskHeader
    iManTaskHeaderTag _jspx_th_iman_taskHeader_2 = (iManTaskHeaderTag) _jspx_tagPool_iman_taskHeader_title_iconUrl_nobody.get(class$com$novell$emframe$tags$iManTaskHeaderTag == null ? (class$com$novell$emframe$tags$iManTaskHeaderTag = class$("com.novell.emframe.tags.iManTaskHeaderTag")) : class$com$novell$emframe$tags$iManTaskHeaderTag);
    _jspx_th_iman_taskHeader_2.setPageContext(_jspx_page_context);
    _jspx_th_iman_taskHeader_2.setParent(null);
    _jspx_th_iman_taskHeader_2.setTitle("Hello World");
    _jspx_th_iman_taskHeader_2.setIconUrl("dir/User.gif");
    int _jspx_eval_iman_taskHeader_2 = _jspx_th_iman_taskHeader_2.doStartTag();
    if (_jspx_th_iman_taskHeader_2.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_taskHeader_title_iconUrl_nobody.reuse(_jspx_th_iman_taskHeader_2);
    return false;
  }

  /**
   * Task header whose title comes from key CreateUserTaskDisplayName in bundle BaseResources, a
   * bundle that none of the three stringtable tags at the top names.
   */
  private boolean _jspx_meth_iman_taskHeader_3(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:taskHeader
    iManTaskHeaderTag _jspx_th_iman_taskHeader_3 = (iManTaskHeaderTag) _jspx_tagPool_iman_taskHeader_titleKey_titleBundle_iconUrl_nobody.get(class$com$novell$emframe$tags$iManTaskHeaderTag == null ? (class$com$novell$emframe$tags$iManTaskHeaderTag = class$("com.novell.emframe.tags.iManTaskHeaderTag")) : class$com$novell$emframe$tags$iManTaskHeaderTag);
    _jspx_th_iman_taskHeader_3.setPageContext(_jspx_page_context);
    _jspx_th_iman_taskHeader_3.setParent(null);
    _jspx_th_iman_taskHeader_3.setTitleKey("CreateUserTaskDisplayName");
    _jspx_th_iman_taskHeader_3.setTitleBundle("BaseResources");
    _jspx_th_iman_taskHeader_3.setIconUrl("dir/User.gif");
    int _jspx_eval_iman_taskHeader_3 = _jspx_th_iman_taskHeader_3.doStartTag();
    if (_jspx_th_iman_taskHeader_3.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_taskHeader_titleKey_titleBundle_iconUrl_nobody.reuse(_jspx_th_iman_taskHeader_3);
    return false;
  }

  /**
   * Bold ExampleTag label ahead of the task header samples.
   */
  private boolean _jspx_meth_iman_string_17(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    iManStringTag _jspx_th_iman_string_17 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(class$com$novell$emframe$tags$iManStringTag == null ? (class$com$novell$emframe$tags$iManStringTag = class$("com.novell.emframe.tags.iManStringTag")) : class$com$novell$emframe$tags$iManStringTag);
    _jspx_th_iman_string_17.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_17.setParent(null);
    _jspx_th_iman_string_17.setKey("SDKTagLib.ExampleTag");
    int _jspx_eval_iman_string_17 = _jspx_th_iman_string_17.doStartTag();
    if (_jspx_th_iman_string_17.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_17);
    return false;
  }

  /**
   * Wizard header given all five attributes. Its icon path starts at /nps, while the task headers
   * use relative paths such as dir/User.gif.
   */
  private boolean _jspx_meth_iman_wizardHeader_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:wizardHeader
    iManWizardHeaderTag _jspx_th_iman_wizardHeader_0 = (iManWizardHeaderTag) _jspx_tagPool_iman_wizardHeader_title_subtitle_instruction_iconUrl_helpFile_nobody.get(class$com$novell$emframe$tags$iManWizardHeaderTag == null ? (class$com$novell$emframe$tags$iManWizardHeaderTag = class$("com.novell.emframe.tags.iManWizardHeaderTag")) : class$com$novell$emframe$tags$iManWizardHeaderTag);
    _jspx_th_iman_wizardHeader_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_wizardHeader_0.setParent(null);
    _jspx_th_iman_wizardHeader_0.setTitle("Hello World");
    _jspx_th_iman_wizardHeader_0.setSubtitle("my subtitle:");
    _jspx_th_iman_wizardHeader_0.setIconUrl("/nps/portal/modules/dev/images/dir/User.gif");
    _jspx_th_iman_wizardHeader_0.setInstruction("My Instructions");
    _jspx_th_iman_wizardHeader_0.setHelpFile("base/schemacreate_attr_wizard_flags.html");
    int _jspx_eval_iman_wizardHeader_0 = _jspx_th_iman_wizardHeader_0.doStartTag();
    if (_jspx_th_iman_wizardHeader_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_wizardHeader_title_subtitle_instruction_iconUrl_helpFile_nobody.reuse(_jspx_th_iman_wizardHeader_0);
    return false;
  }

  /**
   * Bold ExampleTag label ahead of the wizard header sample.
   */
  private boolean _jspx_meth_iman_string_18(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    iManStringTag _jspx_th_iman_string_18 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(class$com$novell$emframe$tags$iManStringTag == null ? (class$com$novell$emframe$tags$iManStringTag = class$("com.novell.emframe.tags.iManStringTag")) : class$com$novell$emframe$tags$iManStringTag);
    _jspx_th_iman_string_18.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_18.setParent(null);
    _jspx_th_iman_string_18.setKey("SDKTagLib.ExampleTag");
    int _jspx_eval_iman_string_18 = _jspx_th_iman_string_18.doStartTag();
    if (_jspx_th_iman_string_18.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_18);
    return false;
  }

  /**
   * Bar tag with no attributes, the only live widget in its section.
   */
  private boolean _jspx_meth_iman_bar_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:bar
    iManBarTag _jspx_th_iman_bar_0 = (iManBarTag) _jspx_tagPool_iman_bar_nobody.get(class$com$novell$emframe$tags$iManBarTag == null ? (class$com$novell$emframe$tags$iManBarTag = class$("com.novell.emframe.tags.iManBarTag")) : class$com$novell$emframe$tags$iManBarTag);
    _jspx_th_iman_bar_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_bar_0.setParent(null);
    int _jspx_eval_iman_bar_0 = _jspx_th_iman_bar_0.doStartTag();
    if (_jspx_th_iman_bar_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_bar_nobody.reuse(_jspx_th_iman_bar_0);
    return false;
  }

  /**
   * Bold ExampleTag label ahead of the bar sample.
   */
  private boolean _jspx_meth_iman_string_19(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    iManStringTag _jspx_th_iman_string_19 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(class$com$novell$emframe$tags$iManStringTag == null ? (class$com$novell$emframe$tags$iManStringTag = class$("com.novell.emframe.tags.iManStringTag")) : class$com$novell$emframe$tags$iManStringTag);
    _jspx_th_iman_string_19.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_19.setParent(null);
    _jspx_th_iman_string_19.setKey("SDKTagLib.ExampleTag");
    int _jspx_eval_iman_string_19 = _jspx_th_iman_string_19.doStartTag();
    if (_jspx_th_iman_string_19.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_19);
    return false;
  }

  /**
   * Note label for the red line at the top of the MVStringEditor section.
   */
  private boolean _jspx_meth_iman_string_20(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    iManStringTag _jspx_th_iman_string_20 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(class$com$novell$emframe$tags$iManStringTag == null ? (class$com$novell$emframe$tags$iManStringTag = class$("com.novell.emframe.tags.iManStringTag")) : class$com$novell$emframe$tags$iManStringTag);
    _jspx_th_iman_string_20.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_20.setParent(null);
    _jspx_th_iman_string_20.setKey("SDKTagLib.Note");
    int _jspx_eval_iman_string_20 = _jspx_th_iman_string_20.doStartTag();
    if (_jspx_th_iman_string_20.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_20);
    return false;
  }

  /**
   * Text before the link to the MVStringEditor document.
   */
  private boolean _jspx_meth_iman_string_21(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    iManStringTag _jspx_th_iman_string_21 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(class$com$novell$emframe$tags$iManStringTag == null ? (class$com$novell$emframe$tags$iManStringTag = class$("com.novell.emframe.tags.iManStringTag")) : class$com$novell$emframe$tags$iManStringTag);
    _jspx_th_iman_string_21.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_21.setParent(null);
    _jspx_th_iman_string_21.setKey("SDKTagLib.IndepthDoc");
    int _jspx_eval_iman_string_21 = _jspx_th_iman_string_21.doStartTag();
    if (_jspx_th_iman_string_21.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_21);
    return false;
  }

  /**
   * c:set var myxml with a constant body, a values document holding item1 and item2. There are no
   * nested tags, so each pass writes only that string. The trimmed body becomes the page variable
   * myxml read by mved_0 and x_parse_0.
   */
  private boolean _jspx_meth_c_set_3(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_3 = (org.apache.taglibs.standard.tag.el.core.SetTag) _jspx_tagPool_c_set_var.get(class$org$apache$taglibs$standard$tag$el$core$SetTag == null ? (class$org$apache$taglibs$standard$tag$el$core$SetTag = class$("org.apache.taglibs.standard.tag.el.core.SetTag")) : class$org$apache$taglibs$standard$tag$el$core$SetTag);
    _jspx_th_c_set_3.setPageContext(_jspx_page_context);
    _jspx_th_c_set_3.setParent(null);
    _jspx_th_c_set_3.setVar("myxml");
    int _jspx_eval_c_set_3 = _jspx_th_c_set_3.doStartTag();
    if (_jspx_eval_c_set_3 != Tag.SKIP_BODY) {
      if (_jspx_eval_c_set_3 != BodyTag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        _jspx_th_c_set_3.setBodyContent((BodyContent) out);
        _jspx_th_c_set_3.doInitBody();
      }
      do {
        out.write("<values><value>item1</value><value>item2</value></values>");
        int evalDoAfterBody = _jspx_th_c_set_3.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_c_set_3 != BodyTag.EVAL_BODY_INCLUDE)
        _jspx_page_context.popBody();
    }
    if (_jspx_th_c_set_3.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_set_var.reuse(_jspx_th_c_set_3);
    return false;
  }



    /**
     * Editor mved1, 150 wide, given the literal expression ${myxml}; it needs c_set_3 to have run
     * first.
     */
    private boolean _jspx_meth_iman_mved_0(javax.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        //  iman:mved
        com.novell.emframe.tags.iManMvedTag _jspx_th_iman_mved_0 = (com.novell.emframe.tags.iManMvedTag) _jspx_tagPool_iman_mved_xml_width_name_nobody.get(class$com$novell$emframe$tags$iManMvedTag
                == null ? (class$com$novell$emframe$tags$iManMvedTag = class$("com.novell.emframe.tags.iManMvedTag"))
                : class$com$novell$emframe$tags$iManMvedTag);
        _jspx_th_iman_mved_0.setPageContext(_jspx_page_context);
        _jspx_th_iman_mved_0.setParent(null);
        _jspx_th_iman_mved_0.setName("mved1");
        _jspx_th_iman_mved_0.setWidth("150");
        _jspx_th_iman_mved_0.setXml("${myxml}");
        int _jspx_eval_iman_mved_0 = _jspx_th_iman_mved_0.doStartTag();
        if (_jspx_th_iman_mved_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_iman_mved_xml_width_name_nobody.reuse(_jspx_th_iman_mved_0);
        return false;
    }

    /**
     * x:parse of ${myxml} into the variable myxml2, in page scope since no scope is given. A
     * malformed document would throw here and end the page through the catch in _jspService.
     */
    private boolean _jspx_meth_x_parse_0(javax.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        //  x:parse
        org.apache.taglibs.standard.tag.el.xml.ParseTag _jspx_th_x_parse_0 = (org.apache.taglibs.standard.tag.el.xml.ParseTag) _jspx_tagPool_x_parse_xml_var_nobody.get(class$org$apache$taglibs$standard$tag$el$xml$ParseTag
                == null
                ? (class$org$apache$taglibs$standard$tag$el$xml$ParseTag = class$("org.apache.taglibs.standard.tag.el.xml.ParseTag"))
                : class$org$apache$taglibs$standard$tag$el$xml$ParseTag);
        _jspx_th_x_parse_0.setPageContext(_jspx_page_context);
        _jspx_th_x_parse_0.setParent(null);
        _jspx_th_x_parse_0.setVar("myxml2");
        _jspx_th_x_parse_0.setXml("${myxml}");
        int _jspx_eval_x_parse_0 = _jspx_th_x_parse_0.doStartTag();
        if (_jspx_th_x_parse_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_x_parse_xml_var_nobody.reuse(_jspx_th_x_parse_0);
        return false;
    }

    /**
     * x:set evaluates the XPath $myxml2/values, where $myxml2 names the scoped variable made by
     * x_parse_0. It stores the result as MVStringEditor_xmlNodeSet in request scope. This is the
     * common xml SetTag, pooled under its own key.
     */
    private boolean _jspx_meth_x_set_0(javax.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        //  x:set
        org.apache.taglibs.standard.tag.common.xml.SetTag _jspx_th_x_set_0 = (org.apache.taglibs.standard.tag.common.xml.SetTag) _jspx_tagPool_x_set_var_select_scope_nobody.get(class$org$apache$taglibs$standard$tag$common$xml$SetTag
                == null
                ? (class$org$apache$taglibs$standard$tag$common$xml$SetTag = class$("org.apache.taglibs.standard.tag.common.xml.SetTag"))
                : class$org$apache$taglibs$standard$tag$common$xml$SetTag);
        _jspx_th_x_set_0.setPageContext(_jspx_page_context);
        _jspx_th_x_set_0.setParent(null);
        _jspx_th_x_set_0.setVar("MVStringEditor_xmlNodeSet");
        _jspx_th_x_set_0.setSelect("$myxml2/values");
        _jspx_th_x_set_0.setScope("request");
        int _jspx_eval_x_set_0 = _jspx_th_x_set_0.doStartTag();
        if (_jspx_th_x_set_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_x_set_var_select_scope_nobody.reuse(_jspx_th_x_set_0);
        return false;
    }

    /**
     * Read-only editor mved3 with no xml or items attribute. It runs right after x_set_0 has put
     * MVStringEditor_xmlNodeSet in the request.
     */
    private boolean _jspx_meth_iman_mved_1(javax.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        //  iman:mved
        com.novell.emframe.tags.iManMvedTag _jspx_th_iman_mved_1 = (com.novell.emframe.tags.iManMvedTag) _jspx_tagPool_iman_mved_readonly_name_nobody.get(class$com$novell$emframe$tags$iManMvedTag
                == null ? (class$com$novell$emframe$tags$iManMvedTag = class$("com.novell.emframe.tags.iManMvedTag"))
                : class$com$novell$emframe$tags$iManMvedTag);
        _jspx_th_iman_mved_1.setPageContext(_jspx_page_context);
        _jspx_th_iman_mved_1.setParent(null);
        _jspx_th_iman_mved_1.setName("mved3");
        _jspx_th_iman_mved_1.setReadonly("true");
        int _jspx_eval_iman_mved_1 = _jspx_th_iman_mved_1.doStartTag();
        if (_jspx_th_iman_mved_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_iman_mved_readonly_name_nobody.reuse(_jspx_th_iman_mved_1);
        return false;
    }

    /**
     * Editor mved4, given the object type name User instead of values.
     */
    private boolean _jspx_meth_iman_mved_2(javax.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        //  iman:mved
        com.novell.emframe.tags.iManMvedTag _jspx_th_iman_mved_2 = (com.novell.emframe.tags.iManMvedTag) _jspx_tagPool_iman_mved_objectTypeName_name_nobody.get(class$com$novell$emframe$tags$iManMvedTag
                == null ? (class$com$novell$emframe$tags$iManMvedTag = class$("com.novell.emframe.tags.iManMvedTag"))
                : class$com$novell$emframe$tags$iManMvedTag);
        _jspx_th_iman_mved_2.setPageContext(_jspx_page_context);
        _jspx_th_iman_mved_2.setParent(null);
        _jspx_th_iman_mved_2.setName("mved4");
        _jspx_th_iman_mved_2.setObjectTypeName("User");
        int _jspx_eval_iman_mved_2 = _jspx_th_iman_mved_2.doStartTag();
        if (_jspx_th_iman_mved_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_iman_mved_objectTypeName_name_nobody.reuse(_jspx_th_iman_mved_2);
        return false;
    }

    /**
     * Editor mved01 in mode mvsel, with the values document passed inline as a plain string.
     */
    private boolean _jspx_meth_iman_mved_3(javax.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        //  iman:mved
        com.novell.emframe.tags.iManMvedTag _jspx_th_iman_mved_3 = (com.novell.emframe.tags.iManMvedTag) _jspx_tagPool_iman_mved_xml_name_mode_nobody.get(class$com$novell$emframe$tags$iManMvedTag
                == null ? (class$com$novell$emframe$tags$iManMvedTag = class$("com.novell.emframe.tags.iManMvedTag"))
                : class$com$novell$emframe$tags$iManMvedTag);
        _jspx_th_iman_mved_3.setPageContext(_jspx_page_context);
        _jspx_th_iman_mved_3.setParent(null);
        _jspx_th_iman_mved_3.setMode("mvsel");
        _jspx_th_iman_mved_3.setName("mved01");
        _jspx_th_iman_mved_3.setXml("<values><value>item1</value><value>item2</value></values>");
        int _jspx_eval_iman_mved_3 = _jspx_th_iman_mved_3.doStartTag();
        if (_jspx_th_iman_mved_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_iman_mved_xml_name_mode_nobody.reuse(_jspx_th_iman_mved_3);
        return false;
    }

    /**
     * Read-only mvsel editor mved03 with the same inline values.
     */
    private boolean _jspx_meth_iman_mved_4(javax.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        //  iman:mved
        com.novell.emframe.tags.iManMvedTag _jspx_th_iman_mved_4 = (com.novell.emframe.tags.iManMvedTag) _jspx_tagPool_iman_mved_xml_readonly_name_mode_nobody.get(class$com$novell$emframe$tags$iManMvedTag
                == null ? (class$com$novell$emframe$tags$iManMvedTag = class$("com.novell.emframe.tags.iManMvedTag"))
                : class$com$novell$emframe$tags$iManMvedTag);
        _jspx_th_iman_mved_4.setPageContext(_jspx_page_context);
        _jspx_th_iman_mved_4.setParent(null);
        _jspx_th_iman_mved_4.setMode("mvsel");
        _jspx_th_iman_mved_4.setName("mved03");
        _jspx_th_iman_mved_4.setReadonly("true");
        _jspx_th_iman_mved_4.setXml("<values><value>item1</value><value>item2</value></values>");
        int _jspx_eval_iman_mved_4 = _jspx_th_iman_mved_4.doStartTag();
        if (_jspx_th_iman_mved_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_iman_mved_xml_readonly_name_mode_nobody.reuse(_jspx_th_iman_mved_4);
        return false;
    }

    /**
     * Read-only mvsel editor mved13 with size 2, whose items come from request attribute myItems2,
     * set in _jspService just before this call.
     */
    private boolean _jspx_meth_iman_mved_5(javax.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        //  iman:mved
        com.novell.emframe.tags.iManMvedTag _jspx_th_iman_mved_5 = (com.novell.emframe.tags.iManMvedTag) _jspx_tagPool_iman_mved_size_readonly_name_mode_items_nobody.get(class$com$novell$emframe$tags$iManMvedTag
                == null ? (class$com$novell$emframe$tags$iManMvedTag = class$("com.novell.emframe.tags.iManMvedTag"))
                : class$com$novell$emframe$tags$iManMvedTag);
        _jspx_th_iman_mved_5.setPageContext(_jspx_page_context);
        _jspx_th_iman_mved_5.setParent(null);
        _jspx_th_iman_mved_5.setMode("mvsel");
        _jspx_th_iman_mved_5.setSize("2");
        _jspx_th_iman_mved_5.setName("mved13");
        _jspx_th_iman_mved_5.setReadonly("true");
        _jspx_th_iman_mved_5.setItems("${myItems2}");
        int _jspx_eval_iman_mved_5 = _jspx_th_iman_mved_5.doStartTag();
        if (_jspx_th_iman_mved_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_iman_mved_size_readonly_name_mode_items_nobody.reuse(_jspx_th_iman_mved_5);
        return false;
    }

    /**
     * Read-only mvsel editor mved20 with size 3 and items from myItems. It shares a pool with
     * mved_5, and all five setters run again on the reused handler.
     */
    private boolean _jspx_meth_iman_mved_6(javax.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        //  iman:mved
        com.novell.emframe.tags.iManMvedTag _jspx_th_iman_mved_6 = (com.novell.emframe.tags.iManMvedTag) _jspx_tagPool_iman_mved_size_readonly_name_mode_items_nobody.get(class$com$novell$emframe$tags$iManMvedTag
                == null ? (class$com$novell$emframe$tags$iManMvedTag = class$("com.novell.emframe.tags.iManMvedTag"))
                : class$com$novell$emframe$tags$iManMvedTag);
        _jspx_th_iman_mved_6.setPageContext(_jspx_page_context);
        _jspx_th_iman_mved_6.setParent(null);
        _jspx_th_iman_mved_6.setMode("mvsel");
        _jspx_th_iman_mved_6.setSize("3");
        _jspx_th_iman_mved_6.setName("mved20");
        _jspx_th_iman_mved_6.setReadonly("true");
        _jspx_th_iman_mved_6.setItems("${myItems}");
        int _jspx_eval_iman_mved_6 = _jspx_th_iman_mved_6.doStartTag();
        if (_jspx_th_iman_mved_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_iman_mved_size_readonly_name_mode_items_nobody.reuse(_jspx_th_iman_mved_6);
        return false;
    }

    /**
     * Calendar myCal wired to the HEAD script functions: getDate supplies a new Date when the
     * calendar loads, and saveDate alerts the chosen date.
     */
    private boolean _jspx_meth_iman_calendar_0(javax.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        //  iman:calendar
        com.novell.emframe.tags.iManDateTimeTag _jspx_th_iman_calendar_0 = (com.novell.emframe.tags.iManDateTimeTag) _jspx_tagPool_iman_calendar_returnCallback_onLoadCallback_name_nobody.get(class$com$novell$emframe$tags$iManDateTimeTag
                == null
                ? (class$com$novell$emframe$tags$iManDateTimeTag = class$("com.novell.emframe.tags.iManDateTimeTag"))
                : class$com$novell$emframe$tags$iManDateTimeTag);
        _jspx_th_iman_calendar_0.setPageContext(_jspx_page_context);
        _jspx_th_iman_calendar_0.setParent(null);
        _jspx_th_iman_calendar_0.setOnLoadCallback("getDate");
        _jspx_th_iman_calendar_0.setName("myCal");
        _jspx_th_iman_calendar_0.setReturnCallback("saveDate");
        int _jspx_eval_iman_calendar_0 = _jspx_th_iman_calendar_0.doStartTag();
        if (_jspx_th_iman_calendar_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_iman_calendar_returnCallback_onLoadCallback_name_nobody.reuse(_jspx_th_iman_calendar_0);
        return false;
    }

    /**
     * Bold ExampleTag label ahead of the calendar sample.
     */
    private boolean _jspx_meth_iman_string_22(javax.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        //  iman:string
        com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_22 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(class$com$novell$emframe$tags$iManStringTag
                == null
                ? (class$com$novell$emframe$tags$iManStringTag = class$("com.novell.emframe.tags.iManStringTag"))
                : class$com$novell$emframe$tags$iManStringTag);
        _jspx_th_iman_string_22.setPageContext(_jspx_page_context);
        _jspx_th_iman_string_22.setParent(null);
        _jspx_th_iman_string_22.setKey("SDKTagLib.ExampleTag");
        int _jspx_eval_iman_string_22 = _jspx_th_iman_string_22.doStartTag();
        if (_jspx_th_iman_string_22.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_22);
        return false;
    }

    /**
     * Label for the setup steps that follow the calendar sample.
     */
    private boolean _jspx_meth_iman_string_23(javax.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        //  iman:string
        com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_23 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(class$com$novell$emframe$tags$iManStringTag
                == null
                ? (class$com$novell$emframe$tags$iManStringTag = class$("com.novell.emframe.tags.iManStringTag"))
                : class$com$novell$emframe$tags$iManStringTag);
        _jspx_th_iman_string_23.setPageContext(_jspx_page_context);
        _jspx_th_iman_string_23.setParent(null);
        _jspx_th_iman_string_23.setKey("SDKTagLib.OtherActions");
        int _jspx_eval_iman_string_23 = _jspx_th_iman_string_23.doStartTag();
        if (_jspx_th_iman_string_23.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_23);
        return false;
    }

    /**
     * Step label written before the first calendar setup action.
     */
    private boolean _jspx_meth_iman_string_24(javax.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        //  iman:string
        com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_24 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(class$com$novell$emframe$tags$iManStringTag
                == null
                ? (class$com$novell$emframe$tags$iManStringTag = class$("com.novell.emframe.tags.iManStringTag"))
                : class$com$novell$emframe$tags$iManStringTag);
        _jspx_th_iman_string_24.setPageContext(_jspx_page_context);
        _jspx_th_iman_string_24.setParent(null);
        _jspx_th_iman_string_24.setKey("SDKTagLib.Step1");
        int _jspx_eval_iman_string_24 = _jspx_th_iman_string_24.doStartTag();
        if (_jspx_th_iman_string_24.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_24);
        return false;
    }

    /**
     * First calendar action text, followed by the calendarScripts tag name printed as code.
     */
    private boolean _jspx_meth_iman_string_25(javax.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        //  iman:string
        com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_25 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(class$com$novell$emframe$tags$iManStringTag
                == null
                ? (class$com$novell$emframe$tags$iManStringTag = class$("com.novell.emframe.tags.iManStringTag"))
                : class$com$novell$emframe$tags$iManStringTag);
        _jspx_th_iman_string_25.setPageContext(_jspx_page_context);
        _jspx_th_iman_string_25.setParent(null);
        _jspx_th_iman_string_25.setKey("SDKTagLib.Calendar.Action1");
        int _jspx_eval_iman_string_25 = _jspx_th_iman_string_25.doStartTag();
        if (_jspx_th_iman_string_25.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_25);
        return false;
    }

    /**
     * Step label written before the second calendar setup action.
     */
    private boolean _jspx_meth_iman_string_26(javax.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        //  iman:string
        com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_26 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(class$com$novell$emframe$tags$iManStringTag
                == null
                ? (class$com$novell$emframe$tags$iManStringTag = class$("com.novell.emframe.tags.iManStringTag"))
                : class$com$novell$emframe$tags$iManStringTag);
        _jspx_th_iman_string_26.setPageContext(_jspx_page_context);
        _jspx_th_iman_string_26.setParent(null);
        _jspx_th_iman_string_26.setKey("SDKTagLib.Step2");
        int _jspx_eval_iman_string_26 = _jspx_th_iman_string_26.doStartTag();
        if (_jspx_th_iman_string_26.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_26);
        return false;
    }

    /**
     * Second calendar action text, followed by the sample callback functions.
     */
    private boolean _jspx_meth_iman_string_27(javax.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        //  iman:string
        com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_27 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(class$com$novell$emframe$tags$iManStringTag
                == null
                ? (class$com$novell$emframe$tags$iManStringTag = class$("com.novell.emframe.tags.iManStringTag"))
                : class$com$novell$emframe$tags$iManStringTag);
        _jspx_th_iman_string_27.setPageContext(_jspx_page_context);
        _jspx_th_iman_string_27.setParent(null);
        _jspx_th_iman_string_27.setKey("SDKTagLib.Calendar.Action2");
        int _jspx_eval_iman_string_27 = _jspx_th_iman_string_27.doStartTag();
        if (_jspx_th_iman_string_27.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_27);
        return false;
    }

    /**
     * Spinner bound to the input with id spinnerField, written just before it with value 0.
     */
    private boolean _jspx_meth_iman_spinner_0(javax.servlet.jsp.PageContext _jspx_page_context)
        throws java.lang.Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        //  iman:spinner
        com.novell.emframe.tags.iManSpinnerTag _jspx_th_iman_spinner_0 = (com.novell.emframe.tags.iManSpinnerTag) _jspx_tagPool_iman_spinner_elementId_nobody.get(class$com$novell$emframe$tags$iManSpinnerTag
                == null
                ? (class$com$novell$emframe$tags$iManSpinnerTag = class$("com.novell.emframe.tags.iManSpinnerTag"))
                : class$com$novell$emframe$tags$iManSpinnerTag);
        _jspx_th_iman_spinner_0.setPageContext(_jspx_page_context);
        _jspx_th_iman_spinner_0.setParent(null);
        _jspx_th_iman_spinner_0.setElementId("spinnerField");
        int _jspx_eval_iman_spinner_0 = _jspx_th_iman_spinner_0.doStartTag();
        if (_jspx_th_iman_spinner_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_iman_spinner_elementId_nobody.reuse(_jspx_th_iman_spinner_0);
        return false;
    }



  /**
   * Bold ExampleTag label ahead of the spinner sample.
   */
  private boolean _jspx_meth_iman_string_28(javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    iManStringTag _jspx_th_iman_string_28 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(class$com$novell$emframe$tags$iManStringTag
            == null
            ? (class$com$novell$emframe$tags$iManStringTag = class$("com.novell.emframe.tags.iManStringTag"))
            : class$com$novell$emframe$tags$iManStringTag);
    _jspx_th_iman_string_28.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_28.setParent(null);
    _jspx_th_iman_string_28.setKey("SDKTagLib.ExampleTag");
    int evalDoStartTag = _jspx_th_iman_string_28.doStartTag();
    if (_jspx_th_iman_string_28.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_28);
    return false;
  }

  /**
   * Tab set with selectedIndex given as the string 3, and four child tabs written inside its body.
   * If the body is buffered, tab output goes into the BodyContent the tab set receives, and what
   * reaches the page is then up to the tab set.
   */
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
    _jspx_th_iman_tabSet_0.setSelectedIndex("3");
    int _jspx_eval_iman_tabSet_0 = _jspx_th_iman_tabSet_0.doStartTag();
    // Same body protocol as c:set: SKIP_BODY runs no tabs, EVAL_BODY_INCLUDE writes straight to
    // the page, and any other value is buffered.
    if (_jspx_eval_iman_tabSet_0 != Tag.SKIP_BODY) {
      if (_jspx_eval_iman_tabSet_0 != Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        _jspx_th_iman_tabSet_0.setBodyContent((BodyContent) out);
        _jspx_th_iman_tabSet_0.doInitBody();
      }
      do {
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
        // Another pass would run all four tabs again; only EVAL_BODY_AGAIN asks for one.
        int evalDoAfterBody = _jspx_th_iman_tabSet_0.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      // Pops only when a body was pushed, keeping push and pop paired.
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

  /**
   * First tab, key RBS.RoleOperations, onClick alert(1). Its parent is the tab set handler, passed
   * in so the tab can reach it through getParent.
   */
  private boolean _jspx_meth_iman_tab_0(javax.servlet.jsp.tagext.JspTag _jspx_th_iman_tabSet_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:tab
    iManTabTag _jspx_th_iman_tab_0 = (iManTabTag) _jspx_tagPool_iman_tab_textKey_onClick_nobody.get(class$com$novell$emframe$tags$iManTabTag
            == null ? (class$com$novell$emframe$tags$iManTabTag = class$("com.novell.emframe.tags.iManTabTag"))
            : class$com$novell$emframe$tags$iManTabTag);
    _jspx_th_iman_tab_0.setPageContext(_jspx_page_context);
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

  /**
   * Second tab, key RBS.TaskOperations, onClick alert(2), sharing the tab pool with the other
   * three.
   */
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

  /**
   * Third tab, key RBS.PropertyBookOperations, onClick alert(3).
   */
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

  /**
   * Fourth tab, key RBS.ModuleOperations, onClick alert(4).
   */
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

  /**
   * Bold ExampleTag label ahead of the tab set sample.
   */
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
    _jspx_th_iman_string_29.setKey("SDKTagLib.ExampleTag");
    int evalDoStartTag = _jspx_th_iman_string_29.doStartTag();
    if (_jspx_th_iman_string_29.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_29);
    return false;
  }

  /**
   * Data table myTable over the request attribute data, with menu actions sent to the page's
   * menuHandler function. Column 0 is marked sorted Ascending, and the sort handler is alert. Its
   * body holds three menu items and three column headers.
   */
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
    _jspx_th_iman_dataTable_0.setTableData("${data}");
    _jspx_th_iman_dataTable_0.setMenuActionHandler("menuHandler");
    _jspx_th_iman_dataTable_0.setSortedColumn("0");
    _jspx_th_iman_dataTable_0.setSortedDirection("Ascending");
    _jspx_th_iman_dataTable_0.setSortHandler("alert");
    int _jspx_eval_iman_dataTable_0 = _jspx_th_iman_dataTable_0.doStartTag();
    // SKIP_BODY would leave the table with no menu items or column headers.
    if (_jspx_eval_iman_dataTable_0 != Tag.SKIP_BODY) {
      if (_jspx_eval_iman_dataTable_0 != Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        _jspx_th_iman_dataTable_0.setBodyContent((BodyContent) out);
        _jspx_th_iman_dataTable_0.doInitBody();
      }
      do {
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
        // The three column headers match the three cells per row built in _jspService: icon, text
        // and checkbox.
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

  /**
   * Menu item New, id CategoryNew, child of the data table.
   */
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
    _jspx_th_iman_menuItem_0.setId("CategoryNew");
    int _jspx_eval_iman_menuItem_0 = _jspx_th_iman_menuItem_0.doStartTag();
    if (_jspx_th_iman_menuItem_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_menuItem_textKey_id_nobody.reuse(_jspx_th_iman_menuItem_0);
    return false;
  }

  /**
   * Menu item Delete, id CategoryDelete, child of the data table.
   */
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

  /**
   * Menu item Actions with two nested items. Having a body, it draws from the textKey_id pool
   * rather than the nobody one.
   */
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
    // Same push, loop and pop protocol as the other body tags; the two nested items run on each
    // pass.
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
    _jspx_tagPool_iman_menuItem_textKey_id.reuse(_jspx_th_iman_menuItem_2);
    return false;
  }

  /**
   * Nested item RoleAssignment under Actions; its parent is menuItem_2.
   */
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



  /**
   * Nested item Description under Actions, also parented to menuItem_2.
   */
  private boolean _jspx_meth_iman_menuItem_4(JspTag _jspx_th_iman_menuItem_2, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    iManMenuItemTag _jspx_th_iman_menuItem_4 = (iManMenuItemTag) _jspx_tagPool_iman_menuItem_textKey_id_nobody.get(
            class$com$novell$emframe$tags$iManMenuItemTag == null ? (class$com$novell$emframe$tags$iManMenuItemTag = class$(
                    "com.novell.emframe.tags.iManMenuItemTag")) : class$com$novell$emframe$tags$iManMenuItemTag);
    _jspx_th_iman_menuItem_4.setPageContext(_jspx_page_context);
    _jspx_th_iman_menuItem_4.setParent((Tag) _jspx_th_iman_menuItem_2);
    _jspx_th_iman_menuItem_4.setTextKey("RBS.Description");
    _jspx_th_iman_menuItem_4.setId("CategoryDescription");
    _jspx_th_iman_menuItem_4.doStartTag();
    if (_jspx_th_iman_menuItem_4.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_menuItem_textKey_id_nobody.reuse(_jspx_th_iman_menuItem_4);
    return false;
  }

  /**
   * First column header, RBS.Type, with sortable false. It is the only header with that attribute,
   * hence its own pool.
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
    _jspx_th_iman_columnHeader_0.setSortable("false");
    _jspx_th_iman_columnHeader_0.doStartTag();
    if (_jspx_th_iman_columnHeader_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_columnHeader_textKey_sortable_nobody.reuse(_jspx_th_iman_columnHeader_0);
    return false;
  }

  /**
   * Second column header, RBS.Category.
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

  /**
   * Third column header, with the same key RBS.Category as the second; both come from the
   * textKey-only pool.
   */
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
   * Label ahead of the data table sample markup.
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

  /**
   * Label for the steps after the data table sample.
   */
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

  /**
   * Step label before the translation description.
   */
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

  /**
   * General translation description, followed by the data table specific one.
   */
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

  /**
   * Data table specific translation description.
   */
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

  /**
   * Step label before the menu handler sample.
   */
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

  /**
   * Data table text for the menu handler step.
   */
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
   * Task id inside the sample launcher URL. c:out applies its default XML escaping, which is not
   * URL or script escaping.
   */
  private boolean _jspx_meth_c_out_2(PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    OutTag _jspx_th_c_out_2 = (OutTag) _jspx_tagPool_c_out_value_nobody.get(
            class$org$apache$taglibs$standard$tag$el$core$OutTag == null ? (class$org$apache$taglibs$standard$tag$el$core$OutTag = class$(
                    "org.apache.taglibs.standard.tag.el.core.OutTag")) : class$org$apache$taglibs$standard$tag$el$core$OutTag);
    _jspx_th_c_out_2.setPageContext(_jspx_page_context);
    _jspx_th_c_out_2.setParent(null);
    _jspx_th_c_out_2.setValue("${taskId}");
    _jspx_th_c_out_2.doStartTag();
    if (_jspx_th_c_out_2.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_2);
    return false;
  }

  /**
   * Step label before the table data passing sample.
   */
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

  /**
   * Data table text for the step that passes table data.
   */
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
   * Menubar myMenu sending actions to menuHandler. It holds New, Delete and an Actions item with
   * two children, the same items the data table's menu uses.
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
    int _jspx_eval_iman_menubar_0 = _jspx_th_iman_menubar_0.doStartTag();
    if (_jspx_eval_iman_menubar_0 != Tag.SKIP_BODY) {
      if (_jspx_eval_iman_menubar_0 != BodyTag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        _jspx_th_iman_menubar_0.setBodyContent((BodyContent) out);
        _jspx_th_iman_menubar_0.doInitBody();
      }
      do {
        out.write("\r\n         ");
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
      // Pops only when a buffer was pushed.
      if (_jspx_eval_iman_menubar_0 != BodyTag.EVAL_BODY_INCLUDE)
        out = _jspx_page_context.popBody();
    }
    if (_jspx_th_iman_menubar_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_menubar_menuActionHandler_id.reuse(_jspx_th_iman_menubar_0);
    return false;
  }

  /**
   * Menubar item New, id CategoryNew, parented to the menubar handler.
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


	/**
	 * Menubar item Delete. Here doEndTag is compared with 5, the value of Tag.SKIP_PAGE, the same
	 * test the other methods spell with the constant.
	 */
	private boolean _jspx_meth_iman_menuItem_6(JspTag _jspx_th_iman_menubar_0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		final JspWriter out = _jspx_page_context.getOut();
		com.novell.emframe.tags.iManMenuItemTag _jspx_th_iman_menuItem_6 = (com.novell.emframe.tags.iManMenuItemTag) this._jspx_tagPool_iman_menuItem_textKey_id_nobody
				.get(class$com$novell$emframe$tags$iManMenuItemTag == null
						? (class$com$novell$emframe$tags$iManMenuItemTag = class$(
								"com.novell.emframe.tags.iManMenuItemTag"))
						: class$com$novell$emframe$tags$iManMenuItemTag);
		_jspx_th_iman_menuItem_6.setPageContext(_jspx_page_context);
		_jspx_th_iman_menuItem_6.setParent((Tag) _jspx_th_iman_menubar_0);
		_jspx_th_iman_menuItem_6.setTextKey("RBS.Delete");
		_jspx_th_iman_menuItem_6.setId("CategoryDelete");
		_jspx_th_iman_menuItem_6.doStartTag();
		if (_jspx_th_iman_menuItem_6.doEndTag() == 5) {
			return true;
		}
		this._jspx_tagPool_iman_menuItem_textKey_id_nobody.reuse(_jspx_th_iman_menuItem_6);
		return false;
	}

	/**
	 * Menubar item Actions with two children, written with the numeric values of the tag
	 * constants: 0 is SKIP_BODY, 1 is EVAL_BODY_INCLUDE, 2 is EVAL_BODY_AGAIN and 5 is SKIP_PAGE.
	 */
	private boolean _jspx_meth_iman_menuItem_7(JspTag _jspx_th_iman_menubar_0, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		com.novell.emframe.tags.iManMenuItemTag _jspx_th_iman_menuItem_7 = (com.novell.emframe.tags.iManMenuItemTag) this._jspx_tagPool_iman_menuItem_textKey_id
				.get(class$com$novell$emframe$tags$iManMenuItemTag == null
						? (class$com$novell$emframe$tags$iManMenuItemTag = class$(
								"com.novell.emframe.tags.iManMenuItemTag"))
						: class$com$novell$emframe$tags$iManMenuItemTag);
		_jspx_th_iman_menuItem_7.setPageContext(_jspx_page_context);
		_jspx_th_iman_menuItem_7.setParent((Tag) _jspx_th_iman_menubar_0);
		_jspx_th_iman_menuItem_7.setTextKey("RBS.Actions");
		_jspx_th_iman_menuItem_7.setId("Actions");
		final int _jspx_eval_iman_menuItem_7 = _jspx_th_iman_menuItem_7.doStartTag();
		// Nonzero means the body is evaluated.
		if (_jspx_eval_iman_menuItem_7 != 0) {
			// Any value but 1 means buffered: the BodyContent is pushed, handed over and
			// initialised.
			if (_jspx_eval_iman_menuItem_7 != 1) {
				out = _jspx_page_context.pushBody();
				_jspx_th_iman_menuItem_7.setBodyContent((BodyContent) out);
				_jspx_th_iman_menuItem_7.doInitBody();
			}
			do {
				out.write("\r\n            ");
				if (this._jspx_meth_iman_menuItem_8(_jspx_th_iman_menuItem_7, _jspx_page_context)) {
					return true;
				}
				out.write("\r\n            ");
				if (this._jspx_meth_iman_menuItem_9(_jspx_th_iman_menuItem_7, _jspx_page_context)) {
					return true;
				}
				out.write("\r\n         ");
				final int evalDoAfterBody = _jspx_th_iman_menuItem_7.doAfterBody();
				// continue in a do-while jumps to the always-true condition, so 2 repeats the body
				// and any other value reaches the break.
				if (evalDoAfterBody == 2) {
					continue;
				}
				break;
			} while (true);
			if (_jspx_eval_iman_menuItem_7 != 1) {
				out = _jspx_page_context.popBody();
			}
		}
		if (_jspx_th_iman_menuItem_7.doEndTag() == 5) {
			return true;
		}
		this._jspx_tagPool_iman_menuItem_textKey_id.reuse(_jspx_th_iman_menuItem_7);
		return false;
	}

	/**
	 * Nested item RoleAssignment under the menubar's Actions item.
	 */
	private boolean _jspx_meth_iman_menuItem_8(JspTag _jspx_th_iman_menuItem_7, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		final JspWriter out = _jspx_page_context.getOut();
		com.novell.emframe.tags.iManMenuItemTag _jspx_th_iman_menuItem_8 = (com.novell.emframe.tags.iManMenuItemTag) this._jspx_tagPool_iman_menuItem_textKey_id_nobody
				.get(class$com$novell$emframe$tags$iManMenuItemTag == null
						? (class$com$novell$emframe$tags$iManMenuItemTag = class$(
								"com.novell.emframe.tags.iManMenuItemTag"))
						: class$com$novell$emframe$tags$iManMenuItemTag);
		_jspx_th_iman_menuItem_8.setPageContext(_jspx_page_context);
		_jspx_th_iman_menuItem_8.setParent((Tag) _jspx_th_iman_menuItem_7);
		_jspx_th_iman_menuItem_8.setTextKey("RBS.RoleAssignment");
		_jspx_th_iman_menuItem_8.setId("CategoryRoleAssignment");
		_jspx_th_iman_menuItem_8.doStartTag();
		if (_jspx_th_iman_menuItem_8.doEndTag() == 5) {
			return true;
		}
		this._jspx_tagPool_iman_menuItem_textKey_id_nobody.reuse(_jspx_th_iman_menuItem_8);
		return false;
	}

	/**
	 * Nested item Description under the menubar's Actions item.
	 */
	private boolean _jspx_meth_iman_menuItem_9(JspTag _jspx_th_iman_menuItem_7, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		final JspWriter out = _jspx_page_context.getOut();
		com.novell.emframe.tags.iManMenuItemTag _jspx_th_iman_menuItem_9 = (com.novell.emframe.tags.iManMenuItemTag) this._jspx_tagPool_iman_menuItem_textKey_id_nobody
				.get(class$com$novell$emframe$tags$iManMenuItemTag == null
						? (class$com$novell$emframe$tags$iManMenuItemTag = class$(
								"com.novell.emframe.tags.iManMenuItemTag"))
						: class$com$novell$emframe$tags$iManMenuItemTag);
		_jspx_th_iman_menuItem_9.setPageContext(_jspx_page_context);
		_jspx_th_iman_menuItem_9.setParent((Tag) _jspx_th_iman_menuItem_7);
		_jspx_th_iman_menuItem_9.setTextKey("RBS.Description");
		_jspx_th_iman_menuItem_9.setId("CategoryDescription");
		_jspx_th_iman_menuItem_9.doStartTag();
		if (_jspx_th_iman_menuItem_9.doEndTag() == 5) {
			return true;
		}
		this._jspx_tagPool_iman_menuItem_textKey_id_nobody.reuse(_jspx_th_iman_menuItem_9);
		return false;
	}

	/**
	 * Bold ExampleTag label ahead of the menubar sample.
	 */
	private boolean _jspx_meth_iman_string_39(PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		final JspWriter out = _jspx_page_context.getOut();
		com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_39 = (com.novell.emframe.tags.iManStringTag) this._jspx_tagPool_iman_string_key_nobody
				.get(class$com$novell$emframe$tags$iManStringTag == null
						? (class$com$novell$emframe$tags$iManStringTag = class$(
								"com.novell.emframe.tags.iManStringTag"))
						: class$com$novell$emframe$tags$iManStringTag);
		_jspx_th_iman_string_39.setPageContext(_jspx_page_context);
		_jspx_th_iman_string_39.setParent(null);
		_jspx_th_iman_string_39.setKey("SDKTagLib.ExampleTag");
		_jspx_th_iman_string_39.doStartTag();
		if (_jspx_th_iman_string_39.doEndTag() == 5) {
			return true;
		}
		this._jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_39);
		return false;
	}

	/**
	 * Label for the steps after the menubar sample.
	 */
	private boolean _jspx_meth_iman_string_40(PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		final JspWriter out = _jspx_page_context.getOut();
		com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_40 = (com.novell.emframe.tags.iManStringTag) this._jspx_tagPool_iman_string_key_nobody
				.get(class$com$novell$emframe$tags$iManStringTag == null
						? (class$com$novell$emframe$tags$iManStringTag = class$(
								"com.novell.emframe.tags.iManStringTag"))
						: class$com$novell$emframe$tags$iManStringTag);
		_jspx_th_iman_string_40.setPageContext(_jspx_page_context);
		_jspx_th_iman_string_40.setParent(null);
		_jspx_th_iman_string_40.setKey("SDKTagLib.OtherActions");
		_jspx_th_iman_string_40.doStartTag();
		if (_jspx_th_iman_string_40.doEndTag() == 5) {
			return true;
		}
		this._jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_40);
		return false;
	}

	/**
	 * Step label before the menubar translation notes.
	 */
	private boolean _jspx_meth_iman_string_41(PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		final JspWriter out = _jspx_page_context.getOut();
		com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_41 = (com.novell.emframe.tags.iManStringTag) this._jspx_tagPool_iman_string_key_nobody
				.get(class$com$novell$emframe$tags$iManStringTag == null
						? (class$com$novell$emframe$tags$iManStringTag = class$(
								"com.novell.emframe.tags.iManStringTag"))
						: class$com$novell$emframe$tags$iManStringTag);
		_jspx_th_iman_string_41.setPageContext(_jspx_page_context);
		_jspx_th_iman_string_41.setParent(null);
		_jspx_th_iman_string_41.setKey("SDKTagLib.Step1");
		_jspx_th_iman_string_41.doStartTag();
		if (_jspx_th_iman_string_41.doEndTag() == 5) {
			return true;
		}
		this._jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_41);
		return false;
	}

	/**
	 * General translation description, followed by the menubar specific one.
	 */
	private boolean _jspx_meth_iman_string_42(PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		final JspWriter out = _jspx_page_context.getOut();
		com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_42 = (com.novell.emframe.tags.iManStringTag) this._jspx_tagPool_iman_string_key_nobody
				.get(class$com$novell$emframe$tags$iManStringTag == null
						? (class$com$novell$emframe$tags$iManStringTag = class$(
								"com.novell.emframe.tags.iManStringTag"))
						: class$com$novell$emframe$tags$iManStringTag);
		_jspx_th_iman_string_42.setPageContext(_jspx_page_context);
		_jspx_th_iman_string_42.setParent(null);
		_jspx_th_iman_string_42.setKey("SDKTagLib.TranslateDesc");
		_jspx_th_iman_string_42.doStartTag();
		if (_jspx_th_iman_string_42.doEndTag() == 5) {
			return true;
		}
		this._jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_42);
		return false;
	}

	/**
	 * Menubar specific translation description.
	 */
	private boolean _jspx_meth_iman_string_43(PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		final JspWriter out = _jspx_page_context.getOut();
		com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_43 = (com.novell.emframe.tags.iManStringTag) this._jspx_tagPool_iman_string_key_nobody
				.get(class$com$novell$emframe$tags$iManStringTag == null
						? (class$com$novell$emframe$tags$iManStringTag = class$(
								"com.novell.emframe.tags.iManStringTag"))
						: class$com$novell$emframe$tags$iManStringTag);
		_jspx_th_iman_string_43.setPageContext(_jspx_page_context);
		_jspx_th_iman_string_43.setParent(null);
		_jspx_th_iman_string_43.setKey("SDKTagLib.MenuBar.TranslateDesc");
		_jspx_th_iman_string_43.doStartTag();
		if (_jspx_th_iman_string_43.doEndTag() == 5) {
			return true;
		}
		this._jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_43);
		return false;
	}

	/**
	 * Step label before the menubar handler sample.
	 */
	private boolean _jspx_meth_iman_string_44(PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		final JspWriter out = _jspx_page_context.getOut();
		com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_44 = (com.novell.emframe.tags.iManStringTag) this._jspx_tagPool_iman_string_key_nobody
				.get(class$com$novell$emframe$tags$iManStringTag == null
						? (class$com$novell$emframe$tags$iManStringTag = class$(
								"com.novell.emframe.tags.iManStringTag"))
						: class$com$novell$emframe$tags$iManStringTag);
		_jspx_th_iman_string_44.setPageContext(_jspx_page_context);
		_jspx_th_iman_string_44.setParent(null);
		_jspx_th_iman_string_44.setKey("SDKTagLib.Step2");
		_jspx_th_iman_string_44.doStartTag();
		if (_jspx_th_iman_string_44.doEndTag() == 5) {
			return true;
		}
		this._jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_44);
		return false;
	}

	/**
	 * Menubar text for the handler step.
	 */
	private boolean _jspx_meth_iman_string_45(PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		final JspWriter out = _jspx_page_context.getOut();
		com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_45 = (com.novell.emframe.tags.iManStringTag) this._jspx_tagPool_iman_string_key_nobody
				.get(class$com$novell$emframe$tags$iManStringTag == null
						? (class$com$novell$emframe$tags$iManStringTag = class$(
								"com.novell.emframe.tags.iManStringTag"))
						: class$com$novell$emframe$tags$iManStringTag);
		_jspx_th_iman_string_45.setPageContext(_jspx_page_context);
		_jspx_th_iman_string_45.setParent(null);
		_jspx_th_iman_string_45.setKey("SDKTagLib.MenuBar.Step2");
		_jspx_th_iman_string_45.doStartTag();
		if (_jspx_th_iman_string_45.doEndTag() == 5) {
			return true;
		}
		this._jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_45);
		return false;
	}

	/**
	 * Task id inside the menubar section's sample URL, the same value c_out_2 printed.
	 */
	private boolean _jspx_meth_c_out_3(PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		final JspWriter out = _jspx_page_context.getOut();
		org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_3 = (org.apache.taglibs.standard.tag.el.core.OutTag) this._jspx_tagPool_c_out_value_nobody
				.get(class$org$apache$taglibs$standard$tag$el$core$OutTag == null
						? (class$org$apache$taglibs$standard$tag$el$core$OutTag = class$(
								"org.apache.taglibs.standard.tag.el.core.OutTag"))
						: class$org$apache$taglibs$standard$tag$el$core$OutTag);
		_jspx_th_c_out_3.setPageContext(_jspx_page_context);
		_jspx_th_c_out_3.setParent(null);
		_jspx_th_c_out_3.setValue("${taskId}");
		_jspx_th_c_out_3.doStartTag();
		if (_jspx_th_c_out_3.doEndTag() == 5) {
			return true;
		}
		this._jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_3);
		return false;
	}

	/**
	 * Bold ExampleTag label in the dump section.
	 */
	private boolean _jspx_meth_iman_string_46(PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		final JspWriter out = _jspx_page_context.getOut();
		com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_46 = (com.novell.emframe.tags.iManStringTag) this._jspx_tagPool_iman_string_key_nobody
				.get(class$com$novell$emframe$tags$iManStringTag == null
						? (class$com$novell$emframe$tags$iManStringTag = class$(
								"com.novell.emframe.tags.iManStringTag"))
						: class$com$novell$emframe$tags$iManStringTag);
		_jspx_th_iman_string_46.setPageContext(_jspx_page_context);
		_jspx_th_iman_string_46.setParent(null);
		_jspx_th_iman_string_46.setKey("SDKTagLib.ExampleTag");
		_jspx_th_iman_string_46.doStartTag();
		if (_jspx_th_iman_string_46.doEndTag() == 5) {
			return true;
		}
		this._jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_46);
		return false;
	}

	/**
	 * Dump tag with no attributes. It runs after the dump section's label and sample, so its
	 * output follows them.
	 */
	private boolean _jspx_meth_iman_dump_0(PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		final JspWriter out = _jspx_page_context.getOut();
		com.novell.emframe.tags.iManDumpTag _jspx_th_iman_dump_0 = (com.novell.emframe.tags.iManDumpTag) this._jspx_tagPool_iman_dump_nobody
				.get(class$com$novell$emframe$tags$iManDumpTag == null
						? (class$com$novell$emframe$tags$iManDumpTag = class$("com.novell.emframe.tags.iManDumpTag"))
						: class$com$novell$emframe$tags$iManDumpTag);
		_jspx_th_iman_dump_0.setPageContext(_jspx_page_context);
		_jspx_th_iman_dump_0.setParent(null);
		_jspx_th_iman_dump_0.doStartTag();
		if (_jspx_th_iman_dump_0.doEndTag() == 5) {
			return true;
		}
		this._jspx_tagPool_iman_dump_nobody.reuse(_jspx_th_iman_dump_0);
		return false;
	}

	/**
	 * Object selector footer, the last tag on the page.
	 */
	private boolean _jspx_meth_iman_osFooter_0(PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		final JspWriter out = _jspx_page_context.getOut();
		com.novell.emframe.tags.iManOSFooterTag _jspx_th_iman_osFooter_0 = (com.novell.emframe.tags.iManOSFooterTag) this._jspx_tagPool_iman_osFooter_nobody
				.get(class$com$novell$emframe$tags$iManOSFooterTag == null
						? (class$com$novell$emframe$tags$iManOSFooterTag = class$(
								"com.novell.emframe.tags.iManOSFooterTag"))
						: class$com$novell$emframe$tags$iManOSFooterTag);
		_jspx_th_iman_osFooter_0.setPageContext(_jspx_page_context);
		_jspx_th_iman_osFooter_0.setParent(null);
		_jspx_th_iman_osFooter_0.doStartTag();
		if (_jspx_th_iman_osFooter_0.doEndTag() == 5) {
			return true;
		}
		this._jspx_tagPool_iman_osFooter_nobody.reuse(_jspx_th_iman_osFooter_0);
		return false;
	}

	/**
	 * Loads a class by name for the pool keys. ClassNotFoundException becomes NoClassDefFoundError
	 * with the original exception as its cause. initCause is declared to return Throwable, so the
	 * outer catch and rethrow$ let this method throw it without declaring a checked type.
	 */
	static Class class$(final String className) {
		try {
			try {
				// Class.forName uses the loader of this class and also initialises the class it
				// loads.
				return Class.forName(className);
			} catch (final ClassNotFoundException cause) {
				throw new NoClassDefFoundError().initCause(cause);
			}
		} catch (final Throwable undeclared) {
			// T is inferred as RuntimeException here, so the compiler accepts the throw. At run
			// time the original Throwable, NoClassDefFoundError included, goes out unchanged.
			throw rethrow$(undeclared);
		}
	}

	// Rethrows any throwable without declaring it as checked.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		// The cast to T is erased and checks nothing, so any Throwable, checked or not, is thrown
		// as it is; the method never returns normally.
		throw (T) thrown;
	}
}
