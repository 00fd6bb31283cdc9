package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;
import java.util.List;
import java.util.Vector;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;

/**
 * A page servlet for the container. Through JspSourceDependent the container can ask which files
 * this page was built from, so a change to one of them can trigger a rebuild of the page.
 */
public final class iManTagLibraryDemo_jsp extends HttpJspBase
    implements JspSourceDependent {

  /**
   * Static, so every instance of the page shares one list. It is filled once in the static
   * initializer, before any instance exists.
   */
  private static Vector _jspx_dependants;
  // tag library descriptors this page depends on
  public List getDependants() {
    // The shared Vector itself is handed out, not a copy. Anything a caller adds or removes
    // changes the list every later caller sees.
    return _jspx_dependants;
  }
  
  static {
    // The capacity of 3 matches the three entries added below. A fourth entry would still be
    // accepted, because the Vector grows as needed.
    _jspx_dependants=new Vector(3);
    // These paths are relative to the web application root. Each entry must name a tag library
    // descriptor that the page actually uses.
    _jspx_dependants.add("/WEB-INF/iman.tld");
    _jspx_dependants.add("/WEB-INF/c.tld");
    _jspx_dependants.add("/WEB-INF/x.tld");
  }

  /**
   * There is one handler pool per distinct combination of tag and attribute set. A field name
   * joins the prefix, the tag name and the attribute names, and "nobody" marks a tag used with an
   * empty body. Handlers are reused only within the same combination. A new attribute set needs
   * its own field, plus matching lines in _jspInit and _jspDestroy.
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
  private TagHandlerPool _jspx_tagPool_iman_dataTable_titleKey_tableData_sortedDirection_sortedColumn_sortHandler_menuActionHandler_id;
  /**
   * The same tag with the same attributes gets a second pool below, because one usage has a body
   * and the other does not. The two pools never share handlers.
   */
  private TagHandlerPool _jspx_tagPool_iman_menuItem_textKey_id_nobody;
  private TagHandlerPool _jspx_tagPool_iman_menuItem_textKey_id;
  private TagHandlerPool _jspx_tagPool_iman_columnHeader_textKey_sortable_nobody;
  private TagHandlerPool _jspx_tagPool_iman_columnHeader_textKey_nobody;
  private TagHandlerPool _jspx_tagPool_iman_menubar_menuActionHandler_id;
  private TagHandlerPool _jspx_tagPool_iman_dump_nobody;
  private TagHandlerPool _jspx_tagPool_iman_osFooter_nobody;

  /**
   * The container calls this once before the page serves any request. Every pool field must be
   * assigned here. A pool that is missing here stays null, and its use in a request or its release
   * in _jspDestroy then throws NullPointerException.
   */
  public void _jspInit() {
    // Each pool takes its settings from the servlet configuration. That way all pools of this page
    // follow the same init parameters.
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
   * The container calls this once when the page is taken out of service. Releasing a pool lets go
   * of the tag handlers it holds. Every pool created in _jspInit needs a matching line here, or
   * its handlers are kept until the page object itself is discarded.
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
   * One static Class slot per tag handler type, shared by all instances. Each slot is null until
   * assigned. Several pools can map to the same handler class, so there are fewer slots here than
   * pools above.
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
  /**
   * Two handler classes have the simple name SetTag, one under a core package and one under an xml
   * package (see the next SetTag slot). Only the full package path in the field name keeps the two
   * apart.
   */
  static Class class$org$apache$taglibs$standard$tag$el$core$SetTag;
  static Class class$com$novell$emframe$tags$iManButtonTag;
  static Class class$com$novell$emframe$tags$iManWizardHeaderTag;
  static Class class$com$novell$emframe$tags$iManBarTag;
  static Class class$com$novell$emframe$tags$iManMvedTag;
  static Class class$org$apache$taglibs$standard$tag$el$xml$ParseTag;
  static Class class$org$apache$taglibs$standard$tag$common$xml$SetTag;
  static Class class$com$novell$emframe$tags$iManDateTimeTag;
  static Class class$com$novell$emframe$tags$iManSpinnerTag;
  static Class class$com$novell$emframe$tags$iManTabsetTag;
  static Class class$com$novell$emframe$tags$iManTabTag;
  static Class class$com$novell$emframe$tags$iManDataTableTag;
  static Class class$com$novell$emframe$tags$iManMenuItemTag;
  static Class class$com$novell$emframe$tags$iManColumnHeaderTag;
  static Class class$com$novell$emframe$tags$iManMenubarTag;
  static Class class$com$novell$emframe$tags$iManDumpTag;
  static Class class$com$novell$emframe$tags$iManOSFooterTag;
}
