package org.apache.jsp.portal.modules.base.skins.default_.devices.default_;

import java.util.List;
import java.util.Vector;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;

// Holds the dependency list, the tag handler pools and the tag class
// references used to initialise and release tag handlers for the page.
public final class pInetOrgPerson_005fIdentification_jsp extends HttpJspBase implements JspSourceDependent {


  /**
   * Raw Vector shared by every instance of this page. getDependants hands out the same object, so
   * a caller that changes it changes the list for all.
   */
  private static Vector _jspx_dependants;
  static {
    // The capacity of 3 matches the three tag library descriptors added below. A change to any of
    // these files marks the page as out of date.
    _jspx_dependants = new Vector(3);
    _jspx_dependants.add("/WEB-INF/iman.tld");
    _jspx_dependants.add("/WEB-INF/c.tld");
    _jspx_dependants.add("/WEB-INF/x.tld");
  }

  public List getDependants() {
    return _jspx_dependants;
  }

  /**
   * One pool per distinct combination of tag and attribute set. The name lists the tag prefix, the
   * tag, its attributes and "nobody" when the tag has no body. A handler taken from one pool is
   * only reused for the same attribute set, so a new attribute combination needs its own pool.
   */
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
  private TagHandlerPool _jspx_tagPool_iman_messagebar_nobody;
  private TagHandlerPool _jspx_tagPool_iman_bookvars_nobody;
  private TagHandlerPool _jspx_tagPool_c_out_value_escapeXml_nobody;
  private TagHandlerPool _jspx_tagPool_x_set_var_select_scope_nobody;
  private TagHandlerPool _jspx_tagPool_iman_mved_readonly_name_minLength_maxLength_ignoreCase_enforceUnique_nobody;
  private TagHandlerPool _jspx_tagPool_c_set_var;
  private TagHandlerPool _jspx_tagPool_x_out_select_nobody;
  private TagHandlerPool _jspx_tagPool_iman_mooMode_value_name_multi_nobody;
  private TagHandlerPool _jspx_tagPool_iman_mved_readonly_name_maxLength_enforceUnique_nobody;
  private TagHandlerPool _jspx_tagPool_iman_mved_readonly_name_maxLength_ignoreCase_enforceUnique_nobody;

  /**
   * Every pool must be created here before any request uses it. A pool added without a line here
   * stays null and fails on first use.
   */
  public void _jspInit() {
    // Each pool reads its settings from this page's servlet config, so all pools follow the same
    // configuration.
    _jspx_tagPool_iman_stringtable_bundle_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_x_parse_xml_var_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_string_key_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_c_out_value_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_uihandlerTools_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_pageScripts_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_eMFrameScripts_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_validateNumberScripts_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_mvedScripts_mode_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_c_if_test = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_messagebar_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_bookvars_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_c_out_value_escapeXml_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_x_set_var_select_scope_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_mved_readonly_name_minLength_maxLength_ignoreCase_enforceUnique_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_c_set_var = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_x_out_select_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_mooMode_value_name_multi_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_mved_readonly_name_maxLength_enforceUnique_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_mved_readonly_name_maxLength_ignoreCase_enforceUnique_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases every pool created in _jspInit. The two lists must stay in step, because a pool left
   * out here keeps its handlers until the page is unloaded, and a pool never created makes this
   * throw a NullPointerException.
   */
  public void _jspDestroy() {
    _jspx_tagPool_iman_stringtable_bundle_nobody.release();
    _jspx_tagPool_x_parse_xml_var_nobody.release();
    _jspx_tagPool_iman_string_key_nobody.release();
    _jspx_tagPool_c_out_value_nobody.release();
    _jspx_tagPool_iman_uihandlerTools_nobody.release();
    _jspx_tagPool_iman_pageScripts_nobody.release();
    _jspx_tagPool_iman_eMFrameScripts_nobody.release();
    _jspx_tagPool_iman_validateNumberScripts_nobody.release();
    _jspx_tagPool_iman_mvedScripts_mode_nobody.release();
    _jspx_tagPool_c_if_test.release();
    _jspx_tagPool_iman_messagebar_nobody.release();
    _jspx_tagPool_iman_bookvars_nobody.release();
    _jspx_tagPool_c_out_value_escapeXml_nobody.release();
    _jspx_tagPool_x_set_var_select_scope_nobody.release();
    _jspx_tagPool_iman_mved_readonly_name_minLength_maxLength_ignoreCase_enforceUnique_nobody.release();
    _jspx_tagPool_c_set_var.release();
    _jspx_tagPool_x_out_select_nobody.release();
    _jspx_tagPool_iman_mooMode_value_name_multi_nobody.release();
    _jspx_tagPool_iman_mved_readonly_name_maxLength_enforceUnique_nobody.release();
    _jspx_tagPool_iman_mved_readonly_name_maxLength_ignoreCase_enforceUnique_nobody.release();
  }

  /**
   * Class objects for the tag handler types, one per distinct handler class. Several pools can
   * share one class, for example c:out with and without escapeXml, so there are fewer of these
   * than pools.
   */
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
  static Class class$com$novell$emframe$tags$iManMessageBarTag;
  static Class class$com$novell$emframe$tags$iManBookVarsTag;
  static Class class$org$apache$taglibs$standard$tag$common$xml$SetTag;
  static Class class$com$novell$emframe$tags$iManMvedTag;
  static Class class$org$apache$taglibs$standard$tag$el$core$SetTag;
  static Class class$org$apache$taglibs$standard$tag$el$xml$ExprTag;
  static Class class$com$novell$emframe$tags$iManMooModeTag;
}
