package org.apache.jsp.portal.modules.base.skins.default_.devices.default_;

import java.util.List;
import java.util.Vector;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;

/**
 * Servlet class for one JSP page; the container calls _jspInit once before the first request and
 * _jspDestroy once when the page is taken out of service.
 */
public final class pUser_005fIdentification_jsp extends HttpJspBase
    implements JspSourceDependent {


    /**
     * Tag library descriptor paths this page depends on; the JSP runtime reads them through
     * getDependants to decide whether the page must be regenerated when one of them changes.
     */
    private static Vector _jspx_dependants;

    /**
     * Each pool holds reusable handlers for one tag with one exact set of attributes; a tag used
     * with a different attribute set needs its own pool, which is why similar tags appear several
     * times.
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
    private TagHandlerPool _jspx_tagPool_iman_toScript;
    private TagHandlerPool _jspx_tagPool_iman_messagebar_nobody;
    private TagHandlerPool _jspx_tagPool_iman_bookvars_nobody;
    private TagHandlerPool _jspx_tagPool_c_out_value_escapeXml_nobody;
    private TagHandlerPool _jspx_tagPool_x_set_var_select_scope_nobody;
    private TagHandlerPool _jspx_tagPool_iman_mved_readonly_name_minLength_maxLength_ignoreCase_enforceUnique_nobody;
    private TagHandlerPool _jspx_tagPool_c_set_var;
    private TagHandlerPool _jspx_tagPool_x_out_select_nobody;
    private TagHandlerPool _jspx_tagPool_iman_mooMode_value_name_multi_nobody;
    private TagHandlerPool _jspx_tagPool_iman_mved_readonly_onChangeCallback_name_maxLength_enforceUnique_nobody;
    private TagHandlerPool _jspx_tagPool_iman_mved_readonly_name_maxLength_ignoreCase_enforceUnique_nobody;
    private TagHandlerPool _jspx_tagPool_c_set_var_value_scope_nobody;
    private TagHandlerPool _jspx_tagPool_iman_mved_size_readonly_name_mode_minLength_maxLength_ignoreCase_enforceUnique_biggerBox_nobody;

    /**
     * Class literals cached in static fields so each tag class is looked up at most once; they are
     * only filled when first needed.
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
    static Class class$com$novell$emframe$tags$iManToScript;
    static Class class$com$novell$emframe$tags$iManMessageBarTag;
    static Class class$com$novell$emframe$tags$iManBookVarsTag;
    static Class class$org$apache$taglibs$standard$tag$common$xml$SetTag;
    static Class class$com$novell$emframe$tags$iManMvedTag;
    static Class class$org$apache$taglibs$standard$tag$el$core$SetTag;
    static Class class$org$apache$taglibs$standard$tag$el$xml$ExprTag;
    static Class class$com$novell$emframe$tags$iManMooModeTag;

    static {
        // Capacity matches the three descriptors added below.
        _jspx_dependants = new Vector(3);
        _jspx_dependants.add("/WEB-INF/iman.tld");
        _jspx_dependants.add("/WEB-INF/c.tld");
        _jspx_dependants.add("/WEB-INF/x.tld");
    }

    /**
     * Returns the shared static list itself, so callers see and can alter the same instance used
     * by every page instance.
     */
    public List getDependants() {
        return _jspx_dependants;
    }

    /**
     * Every pool must be created here before any request runs, because request handling takes
     * handlers from these fields and would fail on a null pool. A new tag field added above also
     * needs a line here and a matching release in _jspDestroy.
     */
    public void _jspInit() {
        // Pool size and reuse settings come from the servlet configuration, so all pools on this
        // page follow the same settings.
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
        _jspx_tagPool_iman_toScript = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_iman_messagebar_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_iman_bookvars_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_c_out_value_escapeXml_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_x_set_var_select_scope_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_iman_mved_readonly_name_minLength_maxLength_ignoreCase_enforceUnique_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_c_set_var = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_x_out_select_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_iman_mooMode_value_name_multi_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_iman_mved_readonly_onChangeCallback_name_maxLength_enforceUnique_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_iman_mved_readonly_name_maxLength_ignoreCase_enforceUnique_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_c_set_var_value_scope_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_iman_mved_size_readonly_name_mode_minLength_maxLength_ignoreCase_enforceUnique_biggerBox_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    }

    /**
     * Releases every pooled handler so tag instances free their resources; after this the pools
     * must not be used again. Each field created in _jspInit has to appear here, or its handlers
     * are never released.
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
        _jspx_tagPool_iman_toScript.release();
        _jspx_tagPool_iman_messagebar_nobody.release();
        _jspx_tagPool_iman_bookvars_nobody.release();
        _jspx_tagPool_c_out_value_escapeXml_nobody.release();
        _jspx_tagPool_x_set_var_select_scope_nobody.release();
        _jspx_tagPool_iman_mved_readonly_name_minLength_maxLength_ignoreCase_enforceUnique_nobody.release();
        _jspx_tagPool_c_set_var.release();
        _jspx_tagPool_x_out_select_nobody.release();
        _jspx_tagPool_iman_mooMode_value_name_multi_nobody.release();
        _jspx_tagPool_iman_mved_readonly_onChangeCallback_name_maxLength_enforceUnique_nobody.release();
        _jspx_tagPool_iman_mved_readonly_name_maxLength_ignoreCase_enforceUnique_nobody.release();
        _jspx_tagPool_c_set_var_value_scope_nobody.release();
        _jspx_tagPool_iman_mved_size_readonly_name_mode_minLength_maxLength_ignoreCase_enforceUnique_biggerBox_nobody.release();
    }

}
