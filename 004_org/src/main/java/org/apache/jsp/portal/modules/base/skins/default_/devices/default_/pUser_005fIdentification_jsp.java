/*
 * Renders a user identification form in which each row shows one directory attribute with a label,
 * an editor or text input, and a mode control, and wraps it in an inline script that checks the
 * form on the client. _jspService writes the markup and script literals in document order and
 * calls one private helper per tag. Each helper takes a handler from the TagHandlerPool for that
 * tag's attribute set, configures and runs it, and returns true only when the tag ends with
 * SKIP_PAGE, in which case _jspService returns at once. Only when the tag finishes normally does
 * the helper give the handler back to the pool. x:parse has to run before every x:set and x:out,
 * because they all select from the edasXml variable it stores. The page variable mode and the
 * request attribute MVStringEditor_xmlNodeSet are rewritten for every row, so each row's c:set and
 * x:set have to sit just before the tags that follow them; the pools are created in _jspInit and
 * released in _jspDestroy.
 */
package org.apache.jsp.portal.modules.base.skins.default_.devices.default_;

import java.util.List;
import java.util.Vector;
import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import com.novell.webaccess.common.JSPConduit;
import java.io.IOException;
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
import com.novell.emframe.tags.iManBookVarsTag;
import com.novell.emframe.tags.iManMessageBarTag;
import com.novell.emframe.tags.iManMvedTag;
import com.novell.emframe.tags.iManStringTag;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;
import org.apache.taglibs.standard.tag.common.xml.SetTag;
import org.apache.taglibs.standard.tag.el.core.IfTag;
import org.apache.taglibs.standard.tag.el.core.OutTag;
import org.apache.taglibs.standard.tag.el.xml.ExprTag;
import com.novell.emframe.tags.iManMooModeTag;
import javax.servlet.jsp.tagext.BodyTag;


/**
 * Instance state is limited to the tag pools set up in _jspInit; everything a single request
 * produces lives in its PageContext and in request or page attributes, so concurrent requests
 * share only the pools and the static class cache.
 */
public final class pUser_005fIdentification_jsp extends HttpJspBase
    implements JspSourceDependent {


    /**
     * Holds the paths of the three tag library descriptors this page uses. It is filled once in
     * the static block, and getDependants hands out this same Vector instead of a copy.
     */
    private static Vector _jspx_dependants;

    /**
     * One pool per tag class and exact attribute set; the suffix lists the attributes a user of
     * the pool sets, and nobody marks tags rendered without body content. Every helper that draws
     * from a given pool sets the same attributes, so each attribute of a reused handler is
     * overwritten before it runs again.
     */
    private TagHandlerPool _jspx_tagPool_iman_stringtable_bundle_nobody;
    private TagHandlerPool _jspx_tagPool_x_parse_xml_var_nobody;
    private TagHandlerPool _jspx_tagPool_iman_string_key_nobody;
    private TagHandlerPool _jspx_tagPool_c_out_value_nobody;
    private TagHandlerPool _jspx_tagPool_iman_uihandlerTools_nobody;
    private TagHandlerPool _jspx_tagPool_iman_pageScripts_nobody;
    private TagHandlerPool _jspx_tagPool_iman_eMFrameScripts_nobody;
    private TagHandlerPool _jspx_tagPool_iman_validateNumberScripts_nobody;
    /**
     * Used for both iman:mvedScripts tags: the unconditional one in mvsel mode, and the one in
     * mvie mode that is emitted only for browser devices.
     */
    private TagHandlerPool _jspx_tagPool_iman_mvedScripts_mode_nobody;
    /**
     * Shared by every c:if on the page, including the ones nested inside other c:if bodies,
     * because they all set only test.
     */
    private TagHandlerPool _jspx_tagPool_c_if_test;
    /**
     * The only pool here whose handler gets body content pushed to it; see
     * _jspx_meth_iman_toScript_0.
     */
    private TagHandlerPool _jspx_tagPool_iman_toScript;
    private TagHandlerPool _jspx_tagPool_iman_messagebar_nobody;
    private TagHandlerPool _jspx_tagPool_iman_bookvars_nobody;
    /**
     * Used by each c:out that fills a hidden eDir$target$... input value, where escapeXml is set
     * to true.
     */
    private TagHandlerPool _jspx_tagPool_c_out_value_escapeXml_nobody;
    private TagHandlerPool _jspx_tagPool_x_set_var_select_scope_nobody;
    /**
     * Shared by the editors for given name, surname, full name, initials, other name, title, L and
     * OU, which all set the same six attributes.
     */
    private TagHandlerPool _jspx_tagPool_iman_mved_readonly_name_minLength_maxLength_ignoreCase_enforceUnique_nobody;
    private TagHandlerPool _jspx_tagPool_c_set_var;
    private TagHandlerPool _jspx_tagPool_x_out_select_nobody;
    private TagHandlerPool _jspx_tagPool_iman_mooMode_value_name_multi_nobody;
    /**
     * Used only by the telephone and fax editors, which add onChangeCallback and leave out
     * ignoreCase and minLength.
     */
    private TagHandlerPool _jspx_tagPool_iman_mved_readonly_onChangeCallback_name_maxLength_enforceUnique_nobody;
    /**
     * Used only by the e-mail editor, which sets ignoreCase but no minLength.
     */
    private TagHandlerPool _jspx_tagPool_iman_mved_readonly_name_maxLength_ignoreCase_enforceUnique_nobody;
    private TagHandlerPool _jspx_tagPool_c_set_var_value_scope_nobody;
    /**
     * Used only by the description editor, the one editor that also sets mode, size and biggerBox.
     */
    private TagHandlerPool _jspx_tagPool_iman_mved_size_readonly_name_mode_minLength_maxLength_ignoreCase_enforceUnique_biggerBox_nobody;

    /**
     * Class objects handed to the pools' get calls. Each field starts null, is filled by class$
     * the first time a helper needs it, and is reused from then on.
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
    /**
     * One Class shared by three editor pools, since iManMvedTag serves every attribute combination
     * of iman:mved.
     */
    static Class class$com$novell$emframe$tags$iManMvedTag;
    static Class class$org$apache$taglibs$standard$tag$el$core$SetTag;
    static Class class$org$apache$taglibs$standard$tag$el$xml$ExprTag;
    static Class class$com$novell$emframe$tags$iManMooModeTag;

    static {
        // A capacity of three matches the three descriptor paths added next.
        _jspx_dependants = new Vector(3);
        _jspx_dependants.add("/WEB-INF/iman.tld");
        _jspx_dependants.add("/WEB-INF/c.tld");
        _jspx_dependants.add("/WEB-INF/x.tld");
    }

    /**
     * Returns the shared Vector built in the static block, so a caller that changes the list
     * changes it for every later caller.
     */
    public List getDependants() {
        return _jspx_dependants;
    }

    /**
     * Creates every pool from this servlet's config before requests are served. _jspService and
     * its helpers call get and reuse on these fields without checking for null, so a new pool must
     * be created here and released in _jspDestroy.
     */
    public void _jspInit() {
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
     * Releases each pool created in _jspInit, in the same order. The fields keep pointing at the
     * released pools, and nothing in this class creates them again.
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



  /**
   * Writes the whole page in document order. Static HTML and script text go straight to out, and
   * each tag is rendered by its own helper. A true result from a helper means a tag ended with
   * SKIP_PAGE, so the method returns immediately and the rest of the page is not written, while
   * the finally block still releases the page context. A maintainer inserting markup must keep it
   * between the right helper calls, because the order of calls is the order of output.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    // Declared outside the try so the catch and finally blocks can see them; any of them can still
    // be null there if setup failed early.
    JspFactory jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter jspxOut = null;

    try {
      jspxFactory = JspFactory.getDefaultFactory();
      // Set before any output is written, so the UTF-8 charset is declared for the whole response.
      response.setContentType("text/html;charset=utf-8");
      // No error page URL, session required, an 8192-character buffer and autoflush on; that
      // buffer is what the catch block clears when rendering fails.
      pageContext = jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // Keeps the page-level writer. Helpers that push body content change what pageContext.getOut
      // returns, so the catch block takes the writer from this copy and not from whatever is
      // current at the moment of failure.
      jspxOut = out;

      out.write('\n');

      // The conduit is looked up from the request and given two string table names. Its string and
      // getModulesUrl methods are used further down to fill messages and script URLs in the inline
      // JavaScript.
      JSPConduit c = JSPConduit.getJSPConduit(request);
      c.stringTable("DevResources");
      c.stringTable("BaseResources");

      out.write("                                                                             \n\n\n\n\n");
      // Three stringtable tags name the DevResources, FwResources and BaseResources bundles before
      // the first iman:string tag looks up a key; FwResources is named only here and not on the
      // conduit.
      if (_jspx_meth_iman_stringtable_0(pageContext))
        return;
      out.write('\n');
      if (_jspx_meth_iman_stringtable_1(pageContext))
        return;
      out.write('\n');
      if (_jspx_meth_iman_stringtable_2(pageContext))
        return;
      out.write('\n');
      out.write('\n');
      // Parses ${edas} into the page variable edasXml. Every later x:set and x:out selects from
      // $edasXml, so this call must stay ahead of them; a parse error propagates as a Throwable to
      // the catch block below.
      if (_jspx_meth_x_parse_0(pageContext))
        return;
      out.write("\n\n<HTML>\n<HEAD>\n   <TITLE>");
      // The TITLE element text comes from the ProductName key of the string tables named above.
      if (_jspx_meth_iman_string_0(pageContext))
        return;
      out.write("</TITLE>\n   <LINK rel=\"stylesheet\" href=\"");
      // Prefixes the stylesheet path with ${ContextPath}; for a context path of /app the href
      // becomes /app/portal/modules/dev/css/hf_style.css.
      if (_jspx_meth_c_out_0(pageContext))
        return;
      out.write("/portal/modules/dev/css/hf_style.css\">\n\n   ");
      // The inline script below calls functions it never defines, such as addToNotificationList,
      // mvLoadFromPack, mvFocus, mvGetValueCount, mvieSetValue and mvselRemove. They have to come
      // from these header tags or from the two script files written after them, so these calls
      // stay ahead of the SCRIPT block.
      if (_jspx_meth_iman_uihandlerTools_0(pageContext))
        return;
      out.write("\n   ");
      if (_jspx_meth_iman_pageScripts_0(pageContext))
        return;
      out.write("\n   ");
      if (_jspx_meth_iman_eMFrameScripts_0(pageContext))
        return;
      out.write("\n   ");
      if (_jspx_meth_iman_validateNumberScripts_0(pageContext))
        return;
      out.write("\n   ");
      // Emits editor scripts for mvsel mode on every device; the call on the next line adds mvie
      // mode only for browser devices.
      if (_jspx_meth_iman_mvedScripts_0(pageContext))
        return;
      out.write("\n\n\n   ");
      // Runs only when ${DeviceType=='browser'}; the pocket checks on the rows below test the
      // differently named DEVICE_TYPE variable.
      if (_jspx_meth_c_if_0(pageContext))
        return;
      out.write("\n\t\n   <SCRIPT language=\"JavaScript\" src=\"");
      // Script URLs join the conduit's modules URL with a fixed path; a modules URL of
      // /app/modules gives /app/modules/dev/javascripts/MVStringEditor.js and, two lines further
      // on, MVStringEditorIE.js.
      out.print(c.getModulesUrl() + "/dev/javascripts/");
      out.write("MVStringEditor.js\"></script>\n   <SCRIPT language=\"JavaScript\" src=\"");
      out.print(c.getModulesUrl() + "/dev/javascripts/");
      // Opens the inline script. isRefreshClicked starts false and is read by mvedChange and by
      // the surname check. mvedChange is the onChangeCallback of the telephone and fax editors.
      // When the changed editor's field contains a character accepted by validationLogic and no
      // refresh is flagged, it removes the offending entry and alerts. In mvie mode the entry is
      // removed by shifting list items one place down from the selected row and shortening the
      // list by one. In other modes mvselRemove removes it.
      out.write("MVStringEditorIE.js\"></script>   \n\n   <SCRIPT>\n   var isRefreshClicked = false;\n   \t\tfunction mvedChange(name){\n        \t //alert(\"An MVStringEditor has changed: \"+name);\n         \tif(name != null || name != \"\"){\n    \t    \tvar editorName=\"\"+name;\n        \t \tvar telephoneNumberVal = document.forms[0]._Telephone_Number.value;\n\t\t\t\tvar faxNumberVal = document.forms[0]._Facsimile_Telephone_Number.value;\n\t\t\t\tvar returnValTel = validationLogic(telephoneNumberVal);\n\t\t\t\tvar returnValFax = validationLogic(faxNumberVal);\n\t\t         //alert(\"editorName\"+editorName);\n\t\t\t\tif(editorName==\"_Telephone_Number\" && returnValTel== \"success\" && !isRefreshClicked){\n\t\t\t\t\tvar mvse = eval(\"window.mv\" + name);\n\t\t\t\t\tif(mvse.m_mode==\"mvie\"){\n\t               \t\tmvse.m_tb.value=\"\";\n\t               \t\tif(mvse.m_tb.value==\"\" && mvse.m_list.length>0){\n         \t\t\t\t\tfor(var i=mvse.m_selectedRow; i<mvse.m_list.length-1; i++)\n         \t\t\t\t\t\tmvse.m_list[i] = mvse.m_list[i+1];\n         \t\t\t\t\tmvse.m_list.length = mvse.m_list.length-1;\n         \t\t\t\t\tmvieShowListUnderneath(mvse);\n");
      out.write("         \t\t\t\t\tmvieOnChange(mvse);\n      \t\t\t\t\t}\n\t            \t}else{\n\t\t\t\t\t\tjavascript:mvselRemove(mvse);\n\t\t\t\t\t}\n\t\t\t\t\talert(\"");
      // The telephone message comes from the conduit's string table and is printed directly
      // between the double quotes of the JavaScript alert.
      out.print(c.string("ModifyUser.PhoneNumber.FullWidth"));
      // After the alert, the telephone field gets focus again and mvedChange returns, so the fax
      // branch is not checked on the same call; the fax branch repeats the same removal for the
      // fax editor.
      out.write("\");\n\t\t\t\t\tdocument.forms[0]._Telephone_Number.focus();\n\t\t\t\t\treturn;\n\t\t\t\t}\n            \tif(editorName==\"_Facsimile_Telephone_Number\" && returnValFax== \"success\" && !isRefreshClicked){\n\t\t\t\t\tvar mvse = eval(\"window.mv\" + name);\n\t\t\t\t\tif(mvse.m_mode==\"mvie\"){\n\t               \t\tmvse.m_tb.value=\"\";\n\t               \t\tif(mvse.m_tb.value==\"\" && mvse.m_list.length>0){\n         \t\t\t\t\tfor(var i=mvse.m_selectedRow; i<mvse.m_list.length-1; i++)\n         \t\t\t\t\t\tmvse.m_list[i] = mvse.m_list[i+1];\n         \t\t\t\t\tmvse.m_list.length = mvse.m_list.length-1;\n         \t\t\t\t\tmvieShowListUnderneath(mvse);\n         \t\t\t\t\tmvieOnChange(mvse);\n      \t\t\t\t\t}\n\t            \t}else{\n\t\t\t\t\t\tjavascript:mvselRemove(mvse);\n\t\t\t\t\t}\n\t\t\t\t\talert(\"");
      // The fax message is looked up the same way as the telephone one, with the key
      // ModifyUser.FaxNumber.FullWidth.
      out.print(c.string("ModifyUser.FaxNumber.FullWidth"));
      // validationLogic returns "success" as soon as one character code lies strictly between the
      // parsed bounds of either range, and "fail" otherwise. Empty input skips the loop and gives
      // "fail". For "12" both codes (49 and 50) are far below h2d("FF01") = 65281, so the result
      // is "fail". A character with code 65296 falls inside the first range and returns "success"
      // at once. The bounds themselves are excluded by the strict comparisons. h2d parses hex with
      // parseInt(h,16), and onInit opens at the end of this literal.
      out.write("\");\n\t\t\t\t\tdocument.forms[0]._Facsimile_Telephone_Number.focus();\n\t\t\t\t\treturn;\n\t\t\t\t}\n\t\t\t}\n\t\t}\n\n\t\tfunction validationLogic(input){\n\t\t\tvar FULLWIDTH_CHAR_MIN_RANGE = \"FF01\";\n\t\t\tvar FULLWIDTH_CHAR_MAX_RANGE = \"FF60\";\n\t\t\tvar FULLWIDTH_SIGN_MIN_RANGE = \"FFE0\";\n\t\t\tvar FULLWIDTH_SIGN_MAX_RANGE = \"FFE6\";\n\t\t\tvar result=\"fail\";\n\t\t\tfor (var counter = 0; counter <= input.length - 1; counter++) {\n\t\t\t\tvar charAscii=input.charCodeAt(counter);\n\t\t\t\tif ((charAscii > h2d(FULLWIDTH_CHAR_MIN_RANGE) \n\t\t\t\t\t\t&& charAscii < h2d (FULLWIDTH_CHAR_MAX_RANGE))\n\t\t\t\t\t\t||(charAscii > h2d(FULLWIDTH_SIGN_MIN_RANGE) \n\t\t\t\t\t\t&& charAscii < h2d(FULLWIDTH_SIGN_MAX_RANGE))) {\n\t\t\t\t\tresult=\"success\";\t\n\t\t\t\t\tif(result == \"success\"){\n\t\t\t\t\t\treturn result;\n\t\t\t\t\t}\n\t\t\t\t\t}else{\n\t\t\t\t\t\tresult=\"fail\"\n\t\t\t\t\t}\n\t\t\t}\n\t\t\treturn result;\n  \t\t}\n\n\n\n  \t\tfunction d2h(d) {\n    \t\treturn d.toString(16);\n     \t}\n\t\t\n  \t\tfunction h2d(h) {\n\t\t\treturn parseInt(h,16);\n     \t}\n   \t\n      function onInit()\n      {\n         ");
      // When the task is not in moo mode, onInit first loads the other-name editor from its packed
      // value, and only then sets focus.
      if (_jspx_meth_c_if_1(pageContext))
        return;
      // mvFocus("_Given_Name") runs for every device and mode; this literal then closes onInit and
      // opens isPageValid, which takes the first form as form.
      out.write("\n\n         mvFocus(\"_Given_Name\");\n      }\n\n      function isPageValid()\n      {\n         var form=document.forms[0];\n   \t\t\t\n         ");
      // Copies the packed other-name values into the hidden otherName input; it is emitted only
      // for RW rights outside moo mode.
      if (_jspx_meth_c_if_2(pageContext))
        return;
      out.write("\n         \n         //alert('");
      // The value of ${dsfwIdentification} is written inside a JavaScript line comment, so it
      // shows up in the page source but is never executed.
      if (_jspx_meth_c_out_2(pageContext))
        return;
      out.write("');\n         \n         ");
      if (_jspx_meth_c_if_3(pageContext))
        return;
      out.write("\n\n         ");
      // Outside moo mode, isPageValid stops with an alert and false when the surname editor has no
      // values and no refresh is flagged; otherwise it ends by returning notifyAllOfExit().
      if (_jspx_meth_c_if_4(pageContext))
        return;
      // Closes the script and head, wires onInit to body load, and opens the form that posts to
      // webacc. Everything after this point is inside that form until it closes at the end.
      out.write("\n\n         return notifyAllOfExit();\n      }\n   </SCRIPT>\n</HEAD>\n\n<BODY onLoad=\"onInit();\">\n\n<FORM name=\"form\" method=post action=\"webacc\">\n   ");
      // The message bar and the bookvars tag are rendered inside the form, so any fields they emit
      // are posted with it.
      if (_jspx_meth_iman_messagebar_0(pageContext))
        return;
      out.write("\n   ");
      if (_jspx_meth_iman_bookvars_0(pageContext))
        return;
      // The hidden dsfwIdentification input is always written with an empty value, and the
      // identification table opens here.
      out.write("\n\n\n<input type=\"hidden\" name=\"dsfwIdentification\" value=\"\" />\n\n   <TABLE class=\"mediumtext\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\n   ");
      out.write("\n   ");
      out.write("\n   ");
      out.write("\n   <TR>\n      <TD align=left colspan=2>\n         ");
      // Given name row. Like most rows it has, in order: a label from <attr>DisplayName plus a
      // colon; a pocket-only row break; a hidden eDir$target$<attr> input and notification
      // registration when writeable; an x:set that aims MVStringEditor_xmlNodeSet at
      // $edasXml/edas/<attr>; the editor; and a c:set of mode from @mode followed by the mode
      // control named <editor>_mode.
      if (_jspx_meth_c_out_3(pageContext))
        return;
      out.write(":&nbsp;&nbsp;\n      </TD>\n      ");
      // On pocket devices the inserted </TR><TR> ends the label's row, so the editor cells start
      // on a new row beneath the label.
      if (_jspx_meth_c_if_5(pageContext))
        return;
      out.write("\n\n      <TD>\n         ");
      if (_jspx_meth_c_if_6(pageContext))
        return;
      out.write("\n\n         ");
      // Must stay directly before its editor, because the next row's x:set overwrites the same
      // request attribute.
      if (_jspx_meth_x_set_0(pageContext))
        return;
      out.write("\n         ");
      if (_jspx_meth_iman_mved_0(pageContext))
        return;
      out.write("\n      </TD>\n      <TD valign=top>\n         ");
      // The page variable mode is captured here and read on the next line; swapping the two calls
      // would give the mode control the previous row's value.
      if (_jspx_meth_c_set_0(pageContext))
        return;
      out.write("\n         ");
      if (_jspx_meth_iman_mooMode_0(pageContext))
        return;
      out.write("\n      </TD>\n   </TR>\n   <TR><TD height=9></TD></TR>\n\n\n   ");
      out.write("\n   ");
      out.write("\n   ");
      out.write("\n   <TR>\n      <TD align=left colspan=2>\n         ");
      // Surname row, built like the given name row; isPageValid's required-surname check reads
      // this editor.
      if (_jspx_meth_c_out_5(pageContext))
        return;
      out.write(":&nbsp;&nbsp;\n      </TD>\n      ");
      if (_jspx_meth_c_if_7(pageContext))
        return;
      out.write("\n\n      <TD>\n         ");
      if (_jspx_meth_c_if_8(pageContext))
        return;
      out.write("\n\n         ");
      if (_jspx_meth_x_set_1(pageContext))
        return;
      out.write("\n         ");
      if (_jspx_meth_iman_mved_1(pageContext))
        return;
      out.write("\n      </TD>\n      <TD valign=top>\n         ");
      if (_jspx_meth_c_set_1(pageContext))
        return;
      out.write("\n         ");
      if (_jspx_meth_iman_mooMode_1(pageContext))
        return;
      out.write("\n      </TD>\n   </TR>\n   <TR><TD height=9></TD></TR>\n\n\n   ");
      out.write("\n   ");
      out.write("\n   ");
      out.write("\n   <TR>\n      <TD align=left colspan=2>\n         ");
      // Full name row, built like the given name row; its editor is the one with a minimum length
      // of 0.
      if (_jspx_meth_c_out_7(pageContext))
        return;
      out.write(":&nbsp;&nbsp;\n      </TD>\n      ");
      if (_jspx_meth_c_if_9(pageContext))
        return;
      out.write("\n\n      <TD>\n         ");
      if (_jspx_meth_c_if_10(pageContext))
        return;
      out.write("\n\n         ");
      if (_jspx_meth_x_set_2(pageContext))
        return;
      out.write("\n         ");
      if (_jspx_meth_iman_mved_2(pageContext))
        return;
      out.write("\n      </TD>\n      <TD valign=top>\n         ");
      if (_jspx_meth_c_set_2(pageContext))
        return;
      out.write("\n         ");
      if (_jspx_meth_iman_mooMode_2(pageContext))
        return;
      out.write("\n      </TD>\n   </TR>\n   <TR><TD height=9></TD></TR>\n\n\n   ");
      out.write("\n   ");
      out.write("\n   ");
      out.write("\n   <TR>\n      <TD align=left colspan=2>\n         ");
      // Generational qualifier row. It has a plain text INPUT and no x:set or iman:mved; its value
      // comes from the value element, and its notification type is uih_textfield.
      if (_jspx_meth_c_out_9(pageContext))
        return;
      out.write(":&nbsp;&nbsp;\n      </TD>\n      ");
      if (_jspx_meth_c_if_11(pageContext))
        return;
      out.write("\n\n      <TD>\n         ");
      if (_jspx_meth_c_if_12(pageContext))
        return;
      // The value written between these quotes comes from x:out of the qualifier's value element.
      out.write("\n\n         <INPUT type=\"text\" name=\"_Generational_Qualifier\"  value=\"");
      if (_jspx_meth_x_out_3(pageContext))
        return;
      // size is written without quotes, so the UI.textboxSize string has to be a single token to
      // keep the markup well formed.
      out.write("\"  size=");
      if (_jspx_meth_iman_string_2(pageContext))
        return;
      out.write(" style=\"width:");
      if (_jspx_meth_iman_string_3(pageContext))
        return;
      // maxlength=8 limits typing in the browser, and onChange passes the same 1 and 8 bounds to
      // validateLengthField.
      out.write("\"   maxlength=8 onChange='validateLengthField(this, 1, 8)' ");
      // Adds DISABLED inside the tag when the qualifier isn't writeable; the closing > follows on
      // the next write.
      if (_jspx_meth_c_if_13(pageContext))
        return;
      out.write(" >\n      </TD>\n      <TD valign=top>\n         ");
      if (_jspx_meth_c_set_3(pageContext))
        return;
      out.write("\n         ");
      if (_jspx_meth_iman_mooMode_3(pageContext))
        return;
      out.write("\n      </TD>\n   </TR>\n   <TR><TD height=9></TD></TR>\n\n\n   ");
      out.write("\n   ");
      out.write("\n   ");
      out.write("\n   <TR>\n      <TD align=left colspan=2>\n         ");
      // Initials row, built like the given name row, with an editor capped at 8 characters.
      if (_jspx_meth_c_out_11(pageContext))
        return;
      out.write(":&nbsp;&nbsp;\n      </TD>\n      ");
      if (_jspx_meth_c_if_14(pageContext))
        return;
      out.write("\n\n      <TD>\n         ");
      if (_jspx_meth_c_if_15(pageContext))
        return;
      out.write("\n\n         ");
      if (_jspx_meth_x_set_3(pageContext))
        return;
      out.write("\n         ");
      if (_jspx_meth_iman_mved_3(pageContext))
        return;
      out.write("\n      </TD>\n      <TD valign=top>\n         ");
      if (_jspx_meth_c_set_4(pageContext))
        return;
      out.write("\n         ");
      if (_jspx_meth_iman_mooMode_4(pageContext))
        return;
      out.write("\n      </TD>\n   </TR>\n   <TR><TD height=9></TD></TR>\n\n\n   ");
      out.write("\n   ");
      out.write("\n   ");
      out.write("\n   ");
      // Other-name row, rendered only outside moo mode; it supplies the hidden otherName input
      // that isPageValid and onInit expect.
      if (_jspx_meth_c_if_16(pageContext))
        return;
      out.write("\n\n   ");
      out.write("\n   ");
      out.write("\n   ");
      out.write("\n   <TR>\n      <TD align=left colspan=2>\n         ");
      // Title row, built like the given name row.
      if (_jspx_meth_c_out_14(pageContext))
        return;
      out.write(":&nbsp;&nbsp;\n      </TD>\n      ");
      if (_jspx_meth_c_if_18(pageContext))
        return;
      out.write("\n\n      <TD>\n         ");
      if (_jspx_meth_c_if_19(pageContext))
        return;
      out.write("\n\n         ");
      if (_jspx_meth_x_set_4(pageContext))
        return;
      out.write("\n         ");
      if (_jspx_meth_iman_mved_5(pageContext))
        return;
      out.write("\n      </TD>\n      <TD valign=top>\n         ");
      if (_jspx_meth_c_set_5(pageContext))
        return;
      out.write("\n         ");
      if (_jspx_meth_iman_mooMode_5(pageContext))
        return;
      out.write("\n      </TD>\n   </TR>\n   <TR><TD height=9></TD></TR>\n\n\n   ");
      out.write("\n   ");
      out.write("\n   ");
      out.write("\n   <TR>\n      <TD align=left colspan=2>\n         ");
      // L row, built like the given name row, with an editor capped at 128 characters.
      if (_jspx_meth_c_out_16(pageContext))
        return;
      out.write(":&nbsp;&nbsp;\n      </TD>\n      ");
      if (_jspx_meth_c_if_20(pageContext))
        return;
      out.write("\n\n      <TD>\n         ");
      if (_jspx_meth_c_if_21(pageContext))
        return;
      out.write("\n\n         ");
      if (_jspx_meth_x_set_5(pageContext))
        return;
      out.write("\n         ");
      if (_jspx_meth_iman_mved_6(pageContext))
        return;
      out.write("\n      </TD>\n      <TD valign=top>\n         ");
      if (_jspx_meth_c_set_6(pageContext))
        return;
      out.write("\n         ");
      if (_jspx_meth_iman_mooMode_6(pageContext))
        return;
      out.write("\n      </TD>\n   </TR>\n   <TR><TD height=9></TD></TR>\n\n\n   ");
      out.write("\n   ");
      out.write("\n   ");
      out.write("\n   <TR>\n      <TD align=left colspan=2>\n         ");
      // OU row, built like the given name row.
      if (_jspx_meth_c_out_18(pageContext))
        return;
      out.write(":&nbsp;&nbsp;\n      </TD>\n      ");
      if (_jspx_meth_c_if_22(pageContext))
        return;
      out.write("\n\n      <TD>\n         ");
      if (_jspx_meth_c_if_23(pageContext))
        return;
      out.write("\n\n         ");
      if (_jspx_meth_x_set_6(pageContext))
        return;
      out.write("\n         ");
      if (_jspx_meth_iman_mved_7(pageContext))
        return;
      out.write("\n      </TD>\n      <TD valign=top>\n         ");
      if (_jspx_meth_c_set_7(pageContext))
        return;
      out.write("\n         ");
      if (_jspx_meth_iman_mooMode_7(pageContext))
        return;
      out.write("\n      </TD>\n   </TR>\n   <TR><TD height=9></TD></TR>\n\n\n   ");
      out.write("\n   ");
      out.write("\n   ");
      out.write("\n   <TR>\n      <TD align=left colspan=2>\n         ");
      // Telephone row; its editor names mvedChange as its change callback, the function defined in
      // the inline script.
      if (_jspx_meth_c_out_20(pageContext))
        return;
      out.write(":&nbsp;&nbsp;\n      </TD>\n      ");
      if (_jspx_meth_c_if_24(pageContext))
        return;
      out.write("\n\n      <TD>\n         ");
      if (_jspx_meth_c_if_25(pageContext))
        return;
      out.write("\n\n         ");
      if (_jspx_meth_x_set_7(pageContext))
        return;
      out.write("\n         ");
      if (_jspx_meth_iman_mved_8(pageContext))
        return;
      out.write("\n      </TD>\n      <TD valign=top>\n         ");
      if (_jspx_meth_c_set_8(pageContext))
        return;
      out.write("\n         ");
      if (_jspx_meth_iman_mooMode_8(pageContext))
        return;
      out.write("\n      </TD>\n   </TR>\n   <TR><TD height=9></TD></TR>\n\n\n   ");
      out.write("\n   ");
      out.write("\n   ");
      out.write("\n   <TR>\n      <TD align=left colspan=2>\n         ");
      // Fax row; it shares the telephone editor's pool and the same mvedChange callback.
      if (_jspx_meth_c_out_22(pageContext))
        return;
      out.write(":&nbsp;&nbsp;\n      </TD>\n      ");
      if (_jspx_meth_c_if_26(pageContext))
        return;
      out.write("\n\n      <TD>\n         ");
      if (_jspx_meth_c_if_27(pageContext))
        return;
      out.write("\n\n         ");
      if (_jspx_meth_x_set_8(pageContext))
        return;
      out.write("\n         ");
      if (_jspx_meth_iman_mved_9(pageContext))
        return;
      out.write("\n      </TD>\n      <TD valign=top>\n         ");
      if (_jspx_meth_c_set_9(pageContext))
        return;
      out.write("\n         ");
      if (_jspx_meth_iman_mooMode_9(pageContext))
        return;
      out.write("\n      </TD>\n   </TR>\n   <TR><TD height=9></TD></TR>\n\n\n   ");
      out.write("\n   ");
      out.write("\n   ");
      out.write("\n   <TR>\n      <TD align=left colspan=2>\n         ");
      // E-mail row; its editor has no minimum length and is drawn from a pool of its own.
      if (_jspx_meth_c_out_24(pageContext))
        return;
      out.write(":&nbsp;&nbsp;\n      </TD>\n      ");
      if (_jspx_meth_c_if_28(pageContext))
        return;
      out.write("\n\n      <TD>\n         ");
      if (_jspx_meth_c_if_29(pageContext))
        return;
      out.write("\n\n         ");
      if (_jspx_meth_x_set_9(pageContext))
        return;
      out.write("\n         ");
      if (_jspx_meth_iman_mved_10(pageContext))
        return;
      out.write("\n      </TD>\n      <TD valign=top>\n         ");
      if (_jspx_meth_c_set_10(pageContext))
        return;
      out.write("\n         ");
      if (_jspx_meth_iman_mooMode_10(pageContext))
        return;
      out.write("\n      </TD>\n   </TR>\n   <TR><TD height=9></TD></TR>\n\n\n   ");
      out.write("\n   ");
      out.write("\n   ");
      out.write("\n   <TR>\n      <TD align=left colspan=2>\n         ");
      // Description row. Besides the usual parts, it sets the request attribute
      // MVStringEditor_bigEditBox just before the editor.
      if (_jspx_meth_c_out_26(pageContext))
        return;
      out.write(":&nbsp;&nbsp;\n      </TD>\n      ");
      if (_jspx_meth_c_if_30(pageContext))
        return;
      out.write("\n\n      <TD>\n         ");
      if (_jspx_meth_c_if_31(pageContext))
        return;
      out.write("\n\n         ");
      if (_jspx_meth_x_set_10(pageContext))
        return;
      out.write("\n         ");
      // Sets MVStringEditor_bigEditBox to true in request scope; nothing shown resets it, so it
      // stays true for the rest of this request.
      if (_jspx_meth_c_set_11(pageContext))
        return;
      out.write("\n         ");
      if (_jspx_meth_iman_mved_11(pageContext))
        return;
      out.write("\n      </TD>\n      <TD valign=top>\n         ");
      if (_jspx_meth_c_set_12(pageContext))
        return;
      out.write("\n         ");
      if (_jspx_meth_iman_mooMode_11(pageContext))
        return;
      // From here to the end of the commented script, the markup sits inside HTML comments.
      // Browsers neither display it nor submit it, yet every tag inside still runs on the server,
      // and its output is written into the comment.
      out.write("\n      </TD>\n   </TR>\n\n\n<!--      <TR>\n         <TD align=\"left\" colspan=\"2\">\n            ");
      if (_jspx_meth_c_out_28(pageContext))
        return;
      out.write(":&nbsp;&nbsp;\n         </TD>\n         <TD>\n            ");
      if (_jspx_meth_c_if_32(pageContext))
        return;
      out.write("\n            <textarea name=\"_Description\" style=\"width:320px; height:75px\" onChange='validateTextfield(\"Description\")' maxlength=\"1024\" onChange='validateLengthField(this, 1, 1024); postUiHandlerEvent(\"Description\", \"change\")'");
      if (_jspx_meth_c_if_33(pageContext))
        return;
      out.write(' ');
      out.write('>');
      if (_jspx_meth_x_out_13(pageContext))
        return;
      out.write("</textarea>\n         </TD>\n         <TD valign=\"top\">\n            ");
      if (_jspx_meth_c_set_13(pageContext))
        return;
      out.write("\n            ");
      if (_jspx_meth_iman_mooMode_12(pageContext))
        return;
      // The UiObject script is also inside an HTML comment, so the browser does not run these
      // statements.
      out.write("\n         </TD>\n      </TR>-->\n\n  <!--    <SCRIPT>\n         window.uiObject_Description = new UiObject();\n\n         ");
      if (_jspx_meth_c_if_34(pageContext))
        return;
      // Closes the table, form and document; reaching this write means no tag asked to skip the
      // page.
      out.write("\n\n         window.uiObject_Description.m_lowerBound = 1;\n         window.uiObject_Description.m_upperBound = 1024;\n         window.uiObject_Description.m_type = \"string\";\n      </SCRIPT>  -->\n\n\n   <TR><TD height=9></TD></TR>\n   </TABLE>\n\n</FORM>\n</BODY>\n</HTML>\n");
    } catch (Throwable t) {
      // A SkipPageException ends the page quietly. Any other Throwable discards buffered output
      // and goes to handlePageException, which may show an error page or rethrow.
      if (!(t instanceof SkipPageException)) {
        out = jspxOut;
        // With autoflush on, text already sent when the 8192-character buffer filled has reached
        // the client; clearBuffer can only drop what is still buffered.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (pageContext != null) pageContext.handlePageException(t);
      }
      return;
    } finally {
      // Runs for every outcome, including the early returns after SKIP_PAGE, so the page context
      // always goes back to the factory that created it.
      if (jspxFactory != null) jspxFactory.releasePageContext(pageContext);
    }
  }



  /**
   * Renders iman:stringtable with bundle DevResources. Like every helper here it returns true only
   * on SKIP_PAGE and otherwise returns the handler to its pool and false.
   */
  private boolean _jspx_meth_iman_stringtable_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:stringtable
    com.novell.emframe.tags.iManStringtableTag _jspx_th_iman_stringtable_0 = (com.novell.emframe.tags.iManStringtableTag) _jspx_tagPool_iman_stringtable_bundle_nobody.get(class$com$novell$emframe$tags$iManStringtableTag == null ? (class$com$novell$emframe$tags$iManStringtableTag = class$("com.novell.emframe.tags.iManStringtableTag")) : class$com$novell$emframe$tags$iManStringtableTag);
    // Page context and parent are set before any attribute, in the order the tag protocol expects;
    // a null parent marks a top-level tag.
    _jspx_th_iman_stringtable_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_stringtable_0.setParent(null);
    _jspx_th_iman_stringtable_0.setBundle("DevResources");
    int _jspx_eval_iman_stringtable_0 = _jspx_th_iman_stringtable_0.doStartTag();
    // On SKIP_PAGE the handler is not returned to the pool, and the caller stops rendering.
    if (_jspx_th_iman_stringtable_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    // Returning the handler lets the next stringtable call reuse this instance; both of the other
    // stringtable helpers set bundle again before running it.
    _jspx_tagPool_iman_stringtable_bundle_nobody.reuse(_jspx_th_iman_stringtable_0);
    return false;
  }

  /**
   * Renders iman:stringtable for the FwResources bundle; this is the only place the page names
   * that bundle.
   */
  private boolean _jspx_meth_iman_stringtable_1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:stringtable
    com.novell.emframe.tags.iManStringtableTag _jspx_th_iman_stringtable_1 = (com.novell.emframe.tags.iManStringtableTag) _jspx_tagPool_iman_stringtable_bundle_nobody.get(class$com$novell$emframe$tags$iManStringtableTag == null ? (class$com$novell$emframe$tags$iManStringtableTag = class$("com.novell.emframe.tags.iManStringtableTag")) : class$com$novell$emframe$tags$iManStringtableTag);
    _jspx_th_iman_stringtable_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_stringtable_1.setParent(null);
    _jspx_th_iman_stringtable_1.setBundle("FwResources");
    int _jspx_eval_iman_stringtable_1 = _jspx_th_iman_stringtable_1.doStartTag();
    if (_jspx_th_iman_stringtable_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_stringtable_bundle_nobody.reuse(_jspx_th_iman_stringtable_1);
    return false;
  }

  /**
   * Renders iman:stringtable for BaseResources, the last of the three bundle tags, all of which
   * _jspService runs before any iman:string lookup.
   */
  private boolean _jspx_meth_iman_stringtable_2(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:stringtable
    com.novell.emframe.tags.iManStringtableTag _jspx_th_iman_stringtable_2 = (com.novell.emframe.tags.iManStringtableTag) _jspx_tagPool_iman_stringtable_bundle_nobody.get(class$com$novell$emframe$tags$iManStringtableTag == null ? (class$com$novell$emframe$tags$iManStringtableTag = class$("com.novell.emframe.tags.iManStringtableTag")) : class$com$novell$emframe$tags$iManStringtableTag);
    _jspx_th_iman_stringtable_2.setPageContext(_jspx_page_context);
    _jspx_th_iman_stringtable_2.setParent(null);
    _jspx_th_iman_stringtable_2.setBundle("BaseResources");
    int _jspx_eval_iman_stringtable_2 = _jspx_th_iman_stringtable_2.doStartTag();
    if (_jspx_th_iman_stringtable_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_stringtable_bundle_nobody.reuse(_jspx_th_iman_stringtable_2);
    return false;
  }

  /**
   * Runs x:parse on the document text held in ${edas} and stores the result as page variable
   * edasXml. The selects below all start with $edasXml/edas/, so they find nothing unless the root
   * element is edas.
   */
  private boolean _jspx_meth_x_parse_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  x:parse
    org.apache.taglibs.standard.tag.el.xml.ParseTag _jspx_th_x_parse_0 = (org.apache.taglibs.standard.tag.el.xml.ParseTag) _jspx_tagPool_x_parse_xml_var_nobody.get(class$org$apache$taglibs$standard$tag$el$xml$ParseTag == null ? (class$org$apache$taglibs$standard$tag$el$xml$ParseTag = class$("org.apache.taglibs.standard.tag.el.xml.ParseTag")) : class$org$apache$taglibs$standard$tag$el$xml$ParseTag);
    _jspx_th_x_parse_0.setPageContext(_jspx_page_context);
    _jspx_th_x_parse_0.setParent(null);
    _jspx_th_x_parse_0.setXml("${edas}");
    _jspx_th_x_parse_0.setVar("edasXml");
    int _jspx_eval_x_parse_0 = _jspx_th_x_parse_0.doStartTag();
    // A failed parse throws instead of returning here, so only an explicit SKIP_PAGE takes this
    // branch.
    if (_jspx_th_x_parse_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_x_parse_xml_var_nobody.reuse(_jspx_th_x_parse_0);
    return false;
  }

  /**
   * Writes the text for key ProductName into the TITLE element, using the bundles named by the
   * stringtable tags.
   */
  private boolean _jspx_meth_iman_string_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_0 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(class$com$novell$emframe$tags$iManStringTag == null ? (class$com$novell$emframe$tags$iManStringTag = class$("com.novell.emframe.tags.iManStringTag")) : class$com$novell$emframe$tags$iManStringTag);
    _jspx_th_iman_string_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_0.setParent(null);
    _jspx_th_iman_string_0.setKey("ProductName");
    int _jspx_eval_iman_string_0 = _jspx_th_iman_string_0.doStartTag();
    if (_jspx_th_iman_string_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_0);
    return false;
  }

  /**
   * Writes ${ContextPath} at the start of the stylesheet href; an empty context path leaves the
   * href starting at /portal.
   */
  private boolean _jspx_meth_c_out_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_0 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(class$org$apache$taglibs$standard$tag$el$core$OutTag == null ? (class$org$apache$taglibs$standard$tag$el$core$OutTag = class$("org.apache.taglibs.standard.tag.el.core.OutTag")) : class$org$apache$taglibs$standard$tag$el$core$OutTag);
    _jspx_th_c_out_0.setPageContext(_jspx_page_context);
    _jspx_th_c_out_0.setParent(null);
    _jspx_th_c_out_0.setValue("${ContextPath}");
    int _jspx_eval_c_out_0 = _jspx_th_c_out_0.doStartTag();
    if (_jspx_th_c_out_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_0);
    return false;
  }

  /**
   * Emits the UI handler tools, with no attributes; handlers from this pool need nothing set apart
   * from page context and parent.
   */
  private boolean _jspx_meth_iman_uihandlerTools_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:uihandlerTools
    com.novell.emframe.tags.iManUiHandlerToolsTag _jspx_th_iman_uihandlerTools_0 = (com.novell.emframe.tags.iManUiHandlerToolsTag) _jspx_tagPool_iman_uihandlerTools_nobody.get(class$com$novell$emframe$tags$iManUiHandlerToolsTag == null ? (class$com$novell$emframe$tags$iManUiHandlerToolsTag = class$("com.novell.emframe.tags.iManUiHandlerToolsTag")) : class$com$novell$emframe$tags$iManUiHandlerToolsTag);
    _jspx_th_iman_uihandlerTools_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_uihandlerTools_0.setParent(null);
    int _jspx_eval_iman_uihandlerTools_0 = _jspx_th_iman_uihandlerTools_0.doStartTag();
    if (_jspx_th_iman_uihandlerTools_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_uihandlerTools_nobody.reuse(_jspx_th_iman_uihandlerTools_0);
    return false;
  }

  /**
   * Emits the page scripts tag into the head; it takes no attributes.
   */
  private boolean _jspx_meth_iman_pageScripts_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:pageScripts
    com.novell.emframe.tags.iManPageScriptsTag _jspx_th_iman_pageScripts_0 = (com.novell.emframe.tags.iManPageScriptsTag) _jspx_tagPool_iman_pageScripts_nobody.get(class$com$novell$emframe$tags$iManPageScriptsTag == null ? (class$com$novell$emframe$tags$iManPageScriptsTag = class$("com.novell.emframe.tags.iManPageScriptsTag")) : class$com$novell$emframe$tags$iManPageScriptsTag);
    _jspx_th_iman_pageScripts_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_pageScripts_0.setParent(null);
    int _jspx_eval_iman_pageScripts_0 = _jspx_th_iman_pageScripts_0.doStartTag();
    if (_jspx_th_iman_pageScripts_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_pageScripts_nobody.reuse(_jspx_th_iman_pageScripts_0);
    return false;
  }

  /**
   * Emits the framework scripts tag into the head, before the editor and validation scripts.
   */
  private boolean _jspx_meth_iman_eMFrameScripts_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:eMFrameScripts
    com.novell.emframe.tags.iManeMFrameScriptsTag _jspx_th_iman_eMFrameScripts_0 = (com.novell.emframe.tags.iManeMFrameScriptsTag) _jspx_tagPool_iman_eMFrameScripts_nobody.get(class$com$novell$emframe$tags$iManeMFrameScriptsTag == null ? (class$com$novell$emframe$tags$iManeMFrameScriptsTag = class$("com.novell.emframe.tags.iManeMFrameScriptsTag")) : class$com$novell$emframe$tags$iManeMFrameScriptsTag);
    _jspx_th_iman_eMFrameScripts_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_eMFrameScripts_0.setParent(null);
    int _jspx_eval_iman_eMFrameScripts_0 = _jspx_th_iman_eMFrameScripts_0.doStartTag();
    if (_jspx_th_iman_eMFrameScripts_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_eMFrameScripts_nobody.reuse(_jspx_th_iman_eMFrameScripts_0);
    return false;
  }

  /**
   * Emits the number validation scripts; it takes no attributes.
   */
  private boolean _jspx_meth_iman_validateNumberScripts_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:validateNumberScripts
    com.novell.emframe.tags.iManValidateNumberScripts _jspx_th_iman_validateNumberScripts_0 = (com.novell.emframe.tags.iManValidateNumberScripts) _jspx_tagPool_iman_validateNumberScripts_nobody.get(class$com$novell$emframe$tags$iManValidateNumberScripts == null ? (class$com$novell$emframe$tags$iManValidateNumberScripts = class$("com.novell.emframe.tags.iManValidateNumberScripts")) : class$com$novell$emframe$tags$iManValidateNumberScripts);
    _jspx_th_iman_validateNumberScripts_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_validateNumberScripts_0.setParent(null);
    int _jspx_eval_iman_validateNumberScripts_0 = _jspx_th_iman_validateNumberScripts_0.doStartTag();
    if (_jspx_th_iman_validateNumberScripts_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_validateNumberScripts_nobody.reuse(_jspx_th_iman_validateNumberScripts_0);
    return false;
  }

  /**
   * Emits editor scripts for mvsel mode, which every device receives.
   */
  private boolean _jspx_meth_iman_mvedScripts_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:mvedScripts
    com.novell.emframe.tags.iManMvedHeaderTag _jspx_th_iman_mvedScripts_0 = (com.novell.emframe.tags.iManMvedHeaderTag) _jspx_tagPool_iman_mvedScripts_mode_nobody.get(class$com$novell$emframe$tags$iManMvedHeaderTag == null ? (class$com$novell$emframe$tags$iManMvedHeaderTag = class$("com.novell.emframe.tags.iManMvedHeaderTag")) : class$com$novell$emframe$tags$iManMvedHeaderTag);
    _jspx_th_iman_mvedScripts_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_mvedScripts_0.setParent(null);
    _jspx_th_iman_mvedScripts_0.setMode("mvsel");
    int _jspx_eval_iman_mvedScripts_0 = _jspx_th_iman_mvedScripts_0.doStartTag();
    if (_jspx_th_iman_mvedScripts_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_mvedScripts_mode_nobody.reuse(_jspx_th_iman_mvedScripts_0);
    return false;
  }

  /**
   * Emits the mvie editor scripts only when ${DeviceType=='browser'} holds. When the test fails
   * doStartTag returns SKIP_BODY and nothing is written; otherwise the body runs until doAfterBody
   * stops asking for EVAL_BODY_AGAIN.
   */
  private boolean _jspx_meth_c_if_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:if
    org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_if_0 = (org.apache.taglibs.standard.tag.el.core.IfTag) _jspx_tagPool_c_if_test.get(class$org$apache$taglibs$standard$tag$el$core$IfTag == null ? (class$org$apache$taglibs$standard$tag$el$core$IfTag = class$("org.apache.taglibs.standard.tag.el.core.IfTag")) : class$org$apache$taglibs$standard$tag$el$core$IfTag);
    _jspx_th_c_if_0.setPageContext(_jspx_page_context);
    _jspx_th_c_if_0.setParent(null);
    _jspx_th_c_if_0.setTest("${DeviceType=='browser'}");
    int _jspx_eval_c_if_0 = _jspx_th_c_if_0.doStartTag();
    if (_jspx_eval_c_if_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\n      ");
        // The nested tag gets this c:if as its parent, and a true result from it propagates
        // straight up, so a skip inside the body stops the whole page.
        if (_jspx_meth_iman_mvedScripts_1((javax.servlet.jsp.tagext.JspTag) _jspx_th_c_if_0, _jspx_page_context))
          return true;
        out.write("\n   ");
        int evalDoAfterBody = _jspx_th_c_if_0.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    // The if handler goes back to the pool only after doEndTag, once its nested mvedScripts
    // handler has already gone back to its own pool.
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_0);
    return false;
  }

  /**
   * Emits editor scripts in mvie mode as a child of the browser-only c:if, which is passed in as
   * the parent tag.
   */
  private boolean _jspx_meth_iman_mvedScripts_1(javax.servlet.jsp.tagext.JspTag _jspx_th_c_if_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:mvedScripts
    com.novell.emframe.tags.iManMvedHeaderTag _jspx_th_iman_mvedScripts_1 = (com.novell.emframe.tags.iManMvedHeaderTag) _jspx_tagPool_iman_mvedScripts_mode_nobody.get(class$com$novell$emframe$tags$iManMvedHeaderTag == null ? (class$com$novell$emframe$tags$iManMvedHeaderTag = class$("com.novell.emframe.tags.iManMvedHeaderTag")) : class$com$novell$emframe$tags$iManMvedHeaderTag);
    _jspx_th_iman_mvedScripts_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_mvedScripts_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_if_0);
    _jspx_th_iman_mvedScripts_1.setMode("mvie");
    int _jspx_eval_iman_mvedScripts_1 = _jspx_th_iman_mvedScripts_1.doStartTag();
    if (_jspx_th_iman_mvedScripts_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_mvedScripts_mode_nobody.reuse(_jspx_th_iman_mvedScripts_1);
    return false;
  }

  /**
   * Inside onInit, writes mvLoadFromPack("_OtherName", "...") when ${taskIsMoo!='true'}; the
   * second argument is the text produced by the iman:toScript tag nested in the body.
   */
  private boolean _jspx_meth_c_if_1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:if
    org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_if_1 = (org.apache.taglibs.standard.tag.el.core.IfTag) _jspx_tagPool_c_if_test.get(class$org$apache$taglibs$standard$tag$el$core$IfTag == null ? (class$org$apache$taglibs$standard$tag$el$core$IfTag = class$("org.apache.taglibs.standard.tag.el.core.IfTag")) : class$org$apache$taglibs$standard$tag$el$core$IfTag);
    _jspx_th_c_if_1.setPageContext(_jspx_page_context);
    _jspx_th_c_if_1.setParent(null);
    _jspx_th_c_if_1.setTest("${taskIsMoo!='true'}");
    int _jspx_eval_c_if_1 = _jspx_th_c_if_1.doStartTag();
    if (_jspx_eval_c_if_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\n            mvLoadFromPack(\"_OtherName\", \"");
        if (_jspx_meth_iman_toScript_0((javax.servlet.jsp.tagext.JspTag) _jspx_th_c_if_1, _jspx_page_context))
          return true;
        out.write("\");\n         ");
        int evalDoAfterBody = _jspx_th_c_if_1.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_1);
    return false;
  }

  /**
   * Runs iman:toScript around a c:out of ${otherName}. When doStartTag asks for a buffered body,
   * the c:out output is captured in a BodyContent, which the tag can use in doEndTag. What
   * doEndTag writes is then placed between the quotes set up by the caller.
   */
  private boolean _jspx_meth_iman_toScript_0(javax.servlet.jsp.tagext.JspTag _jspx_th_c_if_1, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:toScript
    com.novell.emframe.tags.iManToScript _jspx_th_iman_toScript_0 = (com.novell.emframe.tags.iManToScript) _jspx_tagPool_iman_toScript.get(class$com$novell$emframe$tags$iManToScript == null ? (class$com$novell$emframe$tags$iManToScript = class$("com.novell.emframe.tags.iManToScript")) : class$com$novell$emframe$tags$iManToScript);
    _jspx_th_iman_toScript_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_toScript_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_if_1);
    int _jspx_eval_iman_toScript_0 = _jspx_th_iman_toScript_0.doStartTag();
    if (_jspx_eval_iman_toScript_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      // EVAL_BODY_INCLUDE writes the body straight through; any other non-skip result buffers it.
      // pushBody makes getOut return a fresh BodyContent, and the tag is handed that BodyContent
      // before doInitBody.
      if (_jspx_eval_iman_toScript_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        _jspx_th_iman_toScript_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
        _jspx_th_iman_toScript_0.doInitBody();
      }
      do {
        // The nested c:out writes to pageContext.getOut(), which is the pushed BodyContent when
        // buffering is on, so its text reaches the tag and not the page.
        if (_jspx_meth_c_out_1((javax.servlet.jsp.tagext.JspTag) _jspx_th_iman_toScript_0, _jspx_page_context))
          return true;
        int evalDoAfterBody = _jspx_th_iman_toScript_0.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_iman_toScript_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        // popBody must match the earlier pushBody before doEndTag, so the page writer is current
        // again when the tag writes its final output.
        out = _jspx_page_context.popBody();
      }
    }
    if (_jspx_th_iman_toScript_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_toScript.reuse(_jspx_th_iman_toScript_0);
    return false;
  }

  /**
   * Writes ${otherName} as the body of iman:toScript, and whatever writer is current receives it.
   */
  private boolean _jspx_meth_c_out_1(javax.servlet.jsp.tagext.JspTag _jspx_th_iman_toScript_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_1 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(class$org$apache$taglibs$standard$tag$el$core$OutTag == null ? (class$org$apache$taglibs$standard$tag$el$core$OutTag = class$("org.apache.taglibs.standard.tag.el.core.OutTag")) : class$org$apache$taglibs$standard$tag$el$core$OutTag);
    _jspx_th_c_out_1.setPageContext(_jspx_page_context);
    _jspx_th_c_out_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_iman_toScript_0);
    _jspx_th_c_out_1.setValue("${otherName}");
    int _jspx_eval_c_out_1 = _jspx_th_c_out_1.doStartTag();
    if (_jspx_th_c_out_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_1);
    return false;
  }



   /**
    * Inside isPageValid, emits form.otherName.value = mvGetValuesAsPack("_OtherName") when
    * otherNameRights is 'RW' and the task is not in moo mode. The numbers compared below are the
    * tag constants: 0 is SKIP_BODY, 2 is EVAL_BODY_AGAIN and 5 is SKIP_PAGE.
    */
   private boolean _jspx_meth_c_if_2(PageContext pageContext) throws Throwable {
      PageContext pageContext1 = pageContext;
      JspWriter out = pageContext.getOut();
      IfTag ifTag = (IfTag)this._jspx_tagPool_c_if_test.get(class$org$apache$taglibs$standard$tag$el$core$IfTag == null ? (class$org$apache$taglibs$standard$tag$el$core$IfTag = class$("org.apache.taglibs.standard.tag.el.core.IfTag")) : class$org$apache$taglibs$standard$tag$el$core$IfTag);
      ifTag.setPageContext(pageContext);
      ifTag.setParent((Tag)null);
      ifTag.setTest("${otherNameRights=='RW' && taskIsMoo!='true'}");
      int ifTagEval = ifTag.doStartTag();
      if (ifTagEval != 0) {
         do {
            out.write("\n            form.otherName.value = mvGetValuesAsPack(\"_OtherName\" );\n         ");
         } while(ifTag.doAfterBody() == 2);
      }

      if (ifTag.doEndTag() == 5) {
         return true;
      } else {
         this._jspx_tagPool_c_if_test.reuse(ifTag);
         return false;
      }
   }

   /**
    * Writes ${dsfwIdentification} into the commented alert line of isPageValid; the writer fetched
    * next is not needed because OutTag writes through its page context.
    */
   private boolean _jspx_meth_c_out_2(PageContext pageContext) throws Throwable {
      PageContext pageContext1 = pageContext;
      pageContext.getOut();
      OutTag outTag = (OutTag)this._jspx_tagPool_c_out_value_nobody.get(class$org$apache$taglibs$standard$tag$el$core$OutTag == null ? (class$org$apache$taglibs$standard$tag$el$core$OutTag = class$("org.apache.taglibs.standard.tag.el.core.OutTag")) : class$org$apache$taglibs$standard$tag$el$core$OutTag);
      outTag.setPageContext(pageContext);
      outTag.setParent((Tag)null);
      outTag.setValue("${dsfwIdentification}");
      outTag.doStartTag();
      if (outTag.doEndTag() == 5) {
         return true;
      } else {
         this._jspx_tagPool_c_out_value_nobody.reuse(outTag);
         return false;
      }
   }

   /**
    * When ${dsfwIdentification=='true'}, emits script that fills an empty _Surname field with a
    * single space. In mvie mode it sets the text box and calls mvieSetValue; in other modes it
    * calls mvselSetValue. This script runs in isPageValid before the surname-count check emitted
    * by _jspx_meth_c_if_4.
    */
   private boolean _jspx_meth_c_if_3(PageContext pageContext) throws Throwable {
      PageContext pageContext1 = pageContext;
      JspWriter out = pageContext.getOut();
      IfTag ifTag = (IfTag)this._jspx_tagPool_c_if_test.get(class$org$apache$taglibs$standard$tag$el$core$IfTag == null ? (class$org$apache$taglibs$standard$tag$el$core$IfTag = class$("org.apache.taglibs.standard.tag.el.core.IfTag")) : class$org$apache$taglibs$standard$tag$el$core$IfTag);
      ifTag.setPageContext(pageContext);
      ifTag.setParent((Tag)null);
      ifTag.setTest("${dsfwIdentification=='true'}");
      int ifTagEval = ifTag.doStartTag();
      if (ifTagEval != 0) {
         do {
            // The editor object is found through eval("window.mv" + name), so for "_Surname" the
            // global must be named window.mv_Surname.
            out.write("\n\n         \tvar surnameValue = document.forms[0]._Surname.value;\n         \t//alert(\"surname  =\"+surnameValue);\n         \tif(surnameValue.length == 0)\n         \t{\n         \t\tvar name=\"_Surname\";\n\t\t\t\tvar mvse = eval(\"window.mv\" + name);\n\t\t\t\tif(mvse.m_mode==\"mvie\"){\n\t\t\t\t\tmvse.m_tb.value=\" \";\n\t\t\t\t\tmvieSetValue(mvse);\n\t\t\t\t}else{\n\t\t\t\t\tmvselSetValue(mvse, \" \");\n\t\t\t\t}\n         \t\n         \t}\n         ");
         } while(ifTag.doAfterBody() == 2);
      }

      if (ifTag.doEndTag() == 5) {
         return true;
      } else {
         this._jspx_tagPool_c_if_test.reuse(ifTag);
         return false;
      }
   }

   /**
    * Outside moo mode, emits the check that makes isPageValid alert and return false when the
    * _Surname editor holds zero values and isRefreshClicked is false.
    */
   private boolean _jspx_meth_c_if_4(PageContext pageContext) throws Throwable {
      PageContext pageContext1 = pageContext;
      JspWriter out = pageContext.getOut();
      IfTag ifTag = (IfTag)this._jspx_tagPool_c_if_test.get(class$org$apache$taglibs$standard$tag$el$core$IfTag == null ? (class$org$apache$taglibs$standard$tag$el$core$IfTag = class$("org.apache.taglibs.standard.tag.el.core.IfTag")) : class$org$apache$taglibs$standard$tag$el$core$IfTag);
      ifTag.setPageContext(pageContext);
      ifTag.setParent((Tag)null);
      ifTag.setTest("${taskIsMoo!='true'}");
      int ifTagEval = ifTag.doStartTag();
      if (ifTagEval != 0) {
         do {
            out.write("\n           \n            if(!isRefreshClicked && mvGetValueCount(\"_Surname\")==0)\n            {\n               alert(\"");
            // The alert text is written by a nested iman:string; if that tag asks to skip the
            // page, this helper returns true without closing the script.
            if (this._jspx_meth_iman_string_1(ifTag, pageContext)) {
               return true;
            }

            out.write("\");\n               return false;\n            }\n         ");
         } while(ifTag.doAfterBody() == 2);
      }

      if (ifTag.doEndTag() == 5) {
         return true;
      } else {
         this._jspx_tagPool_c_if_test.reuse(ifTag);
         return false;
      }
   }

   /**
    * Writes the text for key Identification.lastNameRequired between the double quotes of the
    * surname alert, with the surrounding c:if as parent.
    */
   private boolean _jspx_meth_iman_string_1(JspTag parentTag, PageContext pageContext) throws Throwable {
      PageContext pageContext1 = pageContext;
      pageContext.getOut();
      iManStringTag stringTag = (iManStringTag)this._jspx_tagPool_iman_string_key_nobody.get(class$com$novell$emframe$tags$iManStringTag == null ? (class$com$novell$emframe$tags$iManStringTag = class$("com.novell.emframe.tags.iManStringTag")) : class$com$novell$emframe$tags$iManStringTag);
      stringTag.setPageContext(pageContext);
      stringTag.setParent((Tag)parentTag);
      stringTag.setKey("Identification.lastNameRequired");
      stringTag.doStartTag();
      if (stringTag.doEndTag() == 5) {
         return true;
      } else {
         this._jspx_tagPool_iman_string_key_nobody.reuse(stringTag);
         return false;
      }
   }

   /**
    * Renders the message bar at the top of the form; it takes no attributes.
    */
   private boolean _jspx_meth_iman_messagebar_0(PageContext pageContext) throws Throwable {
      PageContext pageContext1 = pageContext;
      pageContext.getOut();
      iManMessageBarTag messageBarTag = (iManMessageBarTag)this._jspx_tagPool_iman_messagebar_nobody.get(class$com$novell$emframe$tags$iManMessageBarTag == null ? (class$com$novell$emframe$tags$iManMessageBarTag = class$("com.novell.emframe.tags.iManMessageBarTag")) : class$com$novell$emframe$tags$iManMessageBarTag);
      messageBarTag.setPageContext(pageContext);
      messageBarTag.setParent((Tag)null);
      messageBarTag.doStartTag();
      if (messageBarTag.doEndTag() == 5) {
         return true;
      } else {
         this._jspx_tagPool_iman_messagebar_nobody.reuse(messageBarTag);
         return false;
      }
   }

   /**
    * Renders the bookvars tag right after the message bar, still inside the form.
    */
   private boolean _jspx_meth_iman_bookvars_0(PageContext pageContext) throws Throwable {
      PageContext pageContext1 = pageContext;
      pageContext.getOut();
      iManBookVarsTag bookVarsTag = (iManBookVarsTag)this._jspx_tagPool_iman_bookvars_nobody.get(class$com$novell$emframe$tags$iManBookVarsTag == null ? (class$com$novell$emframe$tags$iManBookVarsTag = class$("com.novell.emframe.tags.iManBookVarsTag")) : class$com$novell$emframe$tags$iManBookVarsTag);
      bookVarsTag.setPageContext(pageContext);
      bookVarsTag.setParent((Tag)null);
      bookVarsTag.doStartTag();
      if (bookVarsTag.doEndTag() == 5) {
         return true;
      } else {
         this._jspx_tagPool_iman_bookvars_nobody.reuse(bookVarsTag);
         return false;
      }
   }

   /**
    * Writes ${Given_NameDisplayName} as the label of the first row; the caller appends the colon
    * and spacing.
    */
   private boolean _jspx_meth_c_out_3(PageContext pageContext) throws Throwable {
      PageContext pageContext1 = pageContext;
      pageContext.getOut();
      OutTag outTag = (OutTag)this._jspx_tagPool_c_out_value_nobody.get(class$org$apache$taglibs$standard$tag$el$core$OutTag == null ? (class$org$apache$taglibs$standard$tag$el$core$OutTag = class$("org.apache.taglibs.standard.tag.el.core.OutTag")) : class$org$apache$taglibs$standard$tag$el$core$OutTag);
      outTag.setPageContext(pageContext);
      outTag.setParent((Tag)null);
      outTag.setValue("${Given_NameDisplayName}");
      outTag.doStartTag();
      if (outTag.doEndTag() == 5) {
         return true;
      } else {
         this._jspx_tagPool_c_out_value_nobody.reuse(outTag);
         return false;
      }
   }

   /**
    * Writes </TR><TR> when ${DEVICE_TYPE=='pocket'}, moving the given name editor onto its own
    * row.
    */
   private boolean _jspx_meth_c_if_5(PageContext pageContext) throws Throwable {
      PageContext pageContext1 = pageContext;
      JspWriter out = pageContext.getOut();
      IfTag ifTag = (IfTag)this._jspx_tagPool_c_if_test.get(class$org$apache$taglibs$standard$tag$el$core$IfTag == null ? (class$org$apache$taglibs$standard$tag$el$core$IfTag = class$("org.apache.taglibs.standard.tag.el.core.IfTag")) : class$org$apache$taglibs$standard$tag$el$core$IfTag);
      ifTag.setPageContext(pageContext);
      ifTag.setParent((Tag)null);
      ifTag.setTest("${DEVICE_TYPE=='pocket'}");
      int ifTagEval = ifTag.doStartTag();
      if (ifTagEval != 0) {
         do {
            out.write("</TR><TR>");
         } while(ifTag.doAfterBody() == 2);
      }

      if (ifTag.doEndTag() == 5) {
         return true;
      } else {
         this._jspx_tagPool_c_if_test.reuse(ifTag);
         return false;
      }
   }

   private boolean _jspx_meth_c_if_6(PageContext pageContext) throws Throwable {
      PageContext pageContext1 = pageContext;
      JspWriter out = pageContext.getOut();
      IfTag ifTag = (IfTag)this._jspx_tagPool_c_if_test.get(class$org$apache$taglibs$standard$tag$el$core$IfTag == null ? (class$org$apache$taglibs$standard$tag$el$core$IfTag = class$("org.apache.taglibs.standard.tag.el.core.IfTag")) : class$org$apache$taglibs$standard$tag$el$core$IfTag);
      ifTag.setPageContext(pageContext);
      ifTag.setParent((Tag)null);
      ifTag.setTest("${edasRights.target.Given_Name.writeable}");
      int ifTagEval = ifTag.doStartTag();
      if (ifTagEval != 0) {
         do {
            out.write("\n            <INPUT type=\"hidden\" name=\"eDir$target$Given_Name\" value=\"");
            if (this._jspx_meth_c_out_4(ifTag, pageContext)) {
               return true;
            }

            out.write("\" >\n            <SCRIPT>addToNotificationList('Given_Name', 'uih_mvStringEditor');</SCRIPT>\n         ");
         } while(ifTag.doAfterBody() == 2);
      }

      if (ifTag.doEndTag() == 5) {
         return true;
      } else {
         this._jspx_tagPool_c_if_test.reuse(ifTag);
         return false;
      }
   }

   /**
    * Fills the hidden Given_Name value from ${eDir$target$Given_Name}. escapeXml is true, so a
    * double quote in the value is written as an entity and cannot end the attribute.
    */
   private boolean _jspx_meth_c_out_4(JspTag parentTag, PageContext pageContext) throws Throwable {
      PageContext pageContext1 = pageContext;
      pageContext.getOut();
      OutTag outTag = (OutTag)this._jspx_tagPool_c_out_value_escapeXml_nobody.get(class$org$apache$taglibs$standard$tag$el$core$OutTag == null ? (class$org$apache$taglibs$standard$tag$el$core$OutTag = class$("org.apache.taglibs.standard.tag.el.core.OutTag")) : class$org$apache$taglibs$standard$tag$el$core$OutTag);
      outTag.setPageContext(pageContext);
      outTag.setParent((Tag)parentTag);
      outTag.setValue("${eDir$target$Given_Name}");
      outTag.setEscapeXml("true");
      outTag.doStartTag();
      if (outTag.doEndTag() == 5) {
         return true;
      } else {
         this._jspx_tagPool_c_out_value_escapeXml_nobody.reuse(outTag);
         return false;
      }
   }

   /**
    * Points the request attribute MVStringEditor_xmlNodeSet at the Given_Name node set. Every row
    * with an editor rewrites this same name, so at any editor tag it holds the selection made just
    * before it.
    */
   private boolean _jspx_meth_x_set_0(PageContext pageContext) throws Throwable {
      PageContext pageContext1 = pageContext;
      pageContext.getOut();
      SetTag setTag = (SetTag)this._jspx_tagPool_x_set_var_select_scope_nobody.get(class$org$apache$taglibs$standard$tag$common$xml$SetTag == null ? (class$org$apache$taglibs$standard$tag$common$xml$SetTag = class$("org.apache.taglibs.standard.tag.common.xml.SetTag")) : class$org$apache$taglibs$standard$tag$common$xml$SetTag);
      setTag.setPageContext(pageContext);
      setTag.setParent((Tag)null);
      setTag.setVar("MVStringEditor_xmlNodeSet");
      setTag.setSelect("$edasXml/edas/Given_Name");
      // Request scope makes the value visible outside this page's page scope, for the rest of the
      // request.
      setTag.setScope("request");
      setTag.doStartTag();
      if (setTag.doEndTag() == 5) {
         return true;
      } else {
         this._jspx_tagPool_x_set_var_select_scope_nobody.reuse(setTag);
         return false;
      }
   }

   /**
    * Renders the _Given_Name editor: at most 32 characters, at least 1, unique values compared
    * without case, and readonly when the field isn't writeable.
    */
   private boolean _jspx_meth_iman_mved_0(PageContext pageContext) throws Throwable {
      PageContext pageContext1 = pageContext;
      pageContext.getOut();
      iManMvedTag mvedTag = (iManMvedTag)this._jspx_tagPool_iman_mved_readonly_name_minLength_maxLength_ignoreCase_enforceUnique_nobody.get(class$com$novell$emframe$tags$iManMvedTag == null ? (class$com$novell$emframe$tags$iManMvedTag = class$("com.novell.emframe.tags.iManMvedTag")) : class$com$novell$emframe$tags$iManMvedTag);
      mvedTag.setPageContext(pageContext);
      mvedTag.setParent((Tag)null);
      mvedTag.setMaxLength("32");
      mvedTag.setReadonly("${!edasRights.target.Given_Name.writeable}");
      mvedTag.setEnforceUnique("true");
      mvedTag.setIgnoreCase("true");
      mvedTag.setMinLength("1");
      mvedTag.setName("_Given_Name");
      mvedTag.doStartTag();
      if (mvedTag.doEndTag() == 5) {
         return true;
      } else {
         this._jspx_tagPool_iman_mved_readonly_name_minLength_maxLength_ignoreCase_enforceUnique_nobody.reuse(mvedTag);
         return false;
      }
   }

   private boolean _jspx_meth_c_set_0(PageContext pageContext) throws Throwable {
      PageContext pageContext1 = pageContext;
      JspWriter out = pageContext.getOut();
      org.apache.taglibs.standard.tag.el.core.SetTag setTag = (org.apache.taglibs.standard.tag.el.core.SetTag)this._jspx_tagPool_c_set_var.get(class$org$apache$taglibs$standard$tag$el$core$SetTag == null ? (class$org$apache$taglibs$standard$tag$el$core$SetTag = class$("org.apache.taglibs.standard.tag.el.core.SetTag")) : class$org$apache$taglibs$standard$tag$el$core$SetTag);
      setTag.setPageContext(pageContext);
      setTag.setParent((Tag)null);
      setTag.setVar("mode");
      int setTagEval = setTag.doStartTag();
      if (setTagEval != 0) {
         // buffer the body so the tag can store it as the variable's value
         if (setTagEval != 1) {
            setTag.setBodyContent((BodyContent)pageContext.pushBody());
            setTag.doInitBody();
         }

         do {
            // x:out writes into the pushed body when buffering is on, so the selected attribute
            // becomes the value of mode rather than page output.
            if (this._jspx_meth_x_out_0(setTag, pageContext)) {
               return true;
            }
         } while(setTag.doAfterBody() == 2);

         if (setTagEval != 1) {
            // Restores the enclosing writer before doEndTag, which is where c:set stores the
            // captured text.
            out = pageContext.popBody();
         }
      }

      if (setTag.doEndTag() == 5) {
         return true;
      } else {
         this._jspx_tagPool_c_set_var.reuse(setTag);
         return false;
      }
   }

   private boolean _jspx_meth_x_out_0(JspTag parentTag, PageContext pageContext) throws Throwable {
      PageContext pageContext1 = pageContext;
      pageContext.getOut();
      ExprTag exprTag = (ExprTag)this._jspx_tagPool_x_out_select_nobody.get(class$org$apache$taglibs$standard$tag$el$xml$ExprTag == null ? (class$org$apache$taglibs$standard$tag$el$xml$ExprTag = class$("org.apache.taglibs.standard.tag.el.xml.ExprTag")) : class$org$apache$taglibs$standard$tag$el$xml$ExprTag);
      exprTag.setPageContext(pageContext);
      exprTag.setParent((Tag)parentTag);
      exprTag.setSelect("$edasXml/edas/Given_Name/@mode");
      exprTag.doStartTag();
      if (exprTag.doEndTag() == 5) {
         return true;
      } else {
         this._jspx_tagPool_x_out_select_nobody.reuse(exprTag);
         return false;
      }
   }



  /**
   * Renders the mode control _Given_Name_mode from ${mode}, with multi set to true; it must follow
   * _jspx_meth_c_set_0, because the next row overwrites mode.
   */
  private boolean _jspx_meth_iman_mooMode_0(PageContext pageContext)
          throws Throwable {
    PageContext _jspx_page_context = pageContext;
    pageContext.getOut();
    iManMooModeTag _jspx_th_iman_mooMode_0 = (iManMooModeTag) _jspx_tagPool_iman_mooMode_value_name_multi_nobody.get(class$com$novell$emframe$tags$iManMooModeTag == null
        ? (class$com$novell$emframe$tags$iManMooModeTag = class$("com.novell.emframe.tags.iManMooModeTag"))
        : class$com$novell$emframe$tags$iManMooModeTag);
    _jspx_th_iman_mooMode_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_mooMode_0.setParent(null);
    _jspx_th_iman_mooMode_0.setName("_Given_Name_mode");
    _jspx_th_iman_mooMode_0.setValue("${mode}");
    _jspx_th_iman_mooMode_0.setMulti("true");
    _jspx_th_iman_mooMode_0.doStartTag();
    if (_jspx_th_iman_mooMode_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_mooMode_value_name_multi_nobody.reuse(_jspx_th_iman_mooMode_0);
    return false;
  }

  /**
   * Writes ${SurnameDisplayName} as the label of the surname row.
   */
  private boolean _jspx_meth_c_out_5(PageContext pageContext)
          throws Throwable {
    PageContext _jspx_page_context = pageContext;
    pageContext.getOut();
    OutTag _jspx_th_c_out_5 = (OutTag) _jspx_tagPool_c_out_value_nobody.get(class$org$apache$taglibs$standard$tag$el$core$OutTag == null
        ? (class$org$apache$taglibs$standard$tag$el$core$OutTag = class$("org.apache.taglibs.standard.tag.el.core.OutTag"))
        : class$org$apache$taglibs$standard$tag$el$core$OutTag);
    _jspx_th_c_out_5.setPageContext(_jspx_page_context);
    _jspx_th_c_out_5.setParent(null);
    _jspx_th_c_out_5.setValue("${SurnameDisplayName}");
    _jspx_th_c_out_5.doStartTag();
    if (_jspx_th_c_out_5.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_5);
    return false;
  }

  /**
   * Pocket row break for the surname row, the same test as on the other rows.
   */
  private boolean _jspx_meth_c_if_7(PageContext pageContext)
          throws Throwable {
    PageContext _jspx_page_context = pageContext;
    JspWriter out = pageContext.getOut();
    IfTag _jspx_th_c_if_7 = (IfTag) _jspx_tagPool_c_if_test.get(class$org$apache$taglibs$standard$tag$el$core$IfTag == null
        ? (class$org$apache$taglibs$standard$tag$el$core$IfTag = class$("org.apache.taglibs.standard.tag.el.core.IfTag"))
        : class$org$apache$taglibs$standard$tag$el$core$IfTag);
    _jspx_th_c_if_7.setPageContext(_jspx_page_context);
    _jspx_th_c_if_7.setParent(null);
    _jspx_th_c_if_7.setTest("${DEVICE_TYPE=='pocket'}");
    int _jspx_eval_c_if_7 = _jspx_th_c_if_7.doStartTag();
    if (_jspx_eval_c_if_7 != Tag.SKIP_BODY) {
      do {
        out.write("</TR><TR>");
        int evalDoAfterBody = _jspx_th_c_if_7.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_7.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_7);
    return false;
  }

  /**
   * When the surname is writeable, emits the hidden eDir$target$Surname input and registers
   * Surname with uih_mvStringEditor.
   */
  private boolean _jspx_meth_c_if_8(PageContext pageContext)
          throws Throwable {
    PageContext _jspx_page_context = pageContext;
    JspWriter out = pageContext.getOut();
    IfTag _jspx_th_c_if_8 = (IfTag) _jspx_tagPool_c_if_test.get(class$org$apache$taglibs$standard$tag$el$core$IfTag == null
        ? (class$org$apache$taglibs$standard$tag$el$core$IfTag = class$("org.apache.taglibs.standard.tag.el.core.IfTag"))
        : class$org$apache$taglibs$standard$tag$el$core$IfTag);
    _jspx_th_c_if_8.setPageContext(_jspx_page_context);
    _jspx_th_c_if_8.setParent(null);
    _jspx_th_c_if_8.setTest("${edasRights.target.Surname.writeable}");
    int _jspx_eval_c_if_8 = _jspx_th_c_if_8.doStartTag();
    if (_jspx_eval_c_if_8 != Tag.SKIP_BODY) {
      do {
        out.write("\n            <INPUT type=\"hidden\" name=\"eDir$target$Surname\" value=\"");
        if (_jspx_meth_c_out_6(_jspx_th_c_if_8, _jspx_page_context))
          return true;
        out.write("\" >\n            <SCRIPT>addToNotificationList(");
        // These eight prints and writes produce the single call addToNotificationList('Surname',
        // 'uih_mvStringEditor'); — the same text other rows write as one literal.
        out.print("'");
        out.print("Surname");
        out.print("'");
        out.write(',');
        out.write(' ');
        out.print("'");
        out.print("uih_mvStringEditor");
        out.print("'");
        out.write(");</SCRIPT>\n         ");
        int evalDoAfterBody = _jspx_th_c_if_8.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_8.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_8);
    return false;
  }

  /**
   * Fills the hidden surname value from ${eDir$target$Surname}, escaping XML characters, with the
   * surrounding c:if as parent.
   */
  private boolean _jspx_meth_c_out_6(JspTag _jspx_th_c_if_8, PageContext pageContext)
          throws Throwable {
    PageContext _jspx_page_context = pageContext;
    pageContext.getOut();
    OutTag _jspx_th_c_out_6 = (OutTag) _jspx_tagPool_c_out_value_escapeXml_nobody.get(class$org$apache$taglibs$standard$tag$el$core$OutTag == null
        ? (class$org$apache$taglibs$standard$tag$el$core$OutTag = class$("org.apache.taglibs.standard.tag.el.core.OutTag"))
        : class$org$apache$taglibs$standard$tag$el$core$OutTag);
    _jspx_th_c_out_6.setPageContext(_jspx_page_context);
    _jspx_th_c_out_6.setParent((Tag) _jspx_th_c_if_8);
    _jspx_th_c_out_6.setValue("${eDir$target$Surname}");
    _jspx_th_c_out_6.setEscapeXml("true");
    _jspx_th_c_out_6.doStartTag();
    if (_jspx_th_c_out_6.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value_escapeXml_nobody.reuse(_jspx_th_c_out_6);
    return false;
  }

  /**
   * Points MVStringEditor_xmlNodeSet at $edasXml/edas/Surname in request scope, replacing the
   * given name selection.
   */
  private boolean _jspx_meth_x_set_1(PageContext pageContext)
          throws Throwable {
    PageContext _jspx_page_context = pageContext;
    pageContext.getOut();
    SetTag _jspx_th_x_set_1 = (SetTag) _jspx_tagPool_x_set_var_select_scope_nobody.get(class$org$apache$taglibs$standard$tag$common$xml$SetTag == null
        ? (class$org$apache$taglibs$standard$tag$common$xml$SetTag = class$("org.apache.taglibs.standard.tag.common.xml.SetTag"))
        : class$org$apache$taglibs$standard$tag$common$xml$SetTag);
    _jspx_th_x_set_1.setPageContext(_jspx_page_context);
    _jspx_th_x_set_1.setParent(null);
    _jspx_th_x_set_1.setVar("MVStringEditor_xmlNodeSet");
    _jspx_th_x_set_1.setSelect("$edasXml/edas/Surname");
    _jspx_th_x_set_1.setScope("request");
    _jspx_th_x_set_1.doStartTag();
    if (_jspx_th_x_set_1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_x_set_var_select_scope_nobody.reuse(_jspx_th_x_set_1);
    return false;
  }

  /**
   * Renders the _Surname editor: 64 characters at most, at least 1, unique without case, readonly
   * unless writeable. isPageValid counts its values with mvGetValueCount("_Surname").
   */
  private boolean _jspx_meth_iman_mved_1(PageContext pageContext)
          throws Throwable {
    PageContext _jspx_page_context = pageContext;
    pageContext.getOut();
    iManMvedTag _jspx_th_iman_mved_1 = (iManMvedTag) _jspx_tagPool_iman_mved_readonly_name_minLength_maxLength_ignoreCase_enforceUnique_nobody.get(class$com$novell$emframe$tags$iManMvedTag == null
        ? (class$com$novell$emframe$tags$iManMvedTag = class$("com.novell.emframe.tags.iManMvedTag"))
        : class$com$novell$emframe$tags$iManMvedTag);
    _jspx_th_iman_mved_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_mved_1.setParent(null);
    _jspx_th_iman_mved_1.setMaxLength("64");
    _jspx_th_iman_mved_1.setReadonly("${!edasRights.target.Surname.writeable}");
    _jspx_th_iman_mved_1.setEnforceUnique("true");
    _jspx_th_iman_mved_1.setIgnoreCase("true");
    _jspx_th_iman_mved_1.setMinLength("1");
    _jspx_th_iman_mved_1.setName("_Surname");
    _jspx_th_iman_mved_1.doStartTag();
    if (_jspx_th_iman_mved_1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_mved_readonly_name_minLength_maxLength_ignoreCase_enforceUnique_nobody.reuse(_jspx_th_iman_mved_1);
    return false;
  }

  private boolean _jspx_meth_c_set_1(PageContext pageContext)
          throws Throwable {
    PageContext _jspx_page_context = pageContext;
    JspWriter out = pageContext.getOut();
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_1 = (org.apache.taglibs.standard.tag.el.core.SetTag) _jspx_tagPool_c_set_var.get(class$org$apache$taglibs$standard$tag$el$core$SetTag == null
        ? (class$org$apache$taglibs$standard$tag$el$core$SetTag = class$("org.apache.taglibs.standard.tag.el.core.SetTag"))
        : class$org$apache$taglibs$standard$tag$el$core$SetTag);
    _jspx_th_c_set_1.setPageContext(_jspx_page_context);
    _jspx_th_c_set_1.setParent(null);
    _jspx_th_c_set_1.setVar("mode");
    int _jspx_eval_c_set_1 = _jspx_th_c_set_1.doStartTag();
    if (_jspx_eval_c_set_1 != Tag.SKIP_BODY) {
      if (_jspx_eval_c_set_1 != Tag.EVAL_BODY_INCLUDE) {
        // Unlike some other c:set helpers, this one also keeps the pushed BodyContent in out; the
        // nested x:out still writes through pageContext.getOut(), so the result is the same.
        out = pageContext.pushBody();
        _jspx_th_c_set_1.setBodyContent((BodyContent) out);
        _jspx_th_c_set_1.doInitBody();
      }
      do {
        if (_jspx_meth_x_out_1(_jspx_th_c_set_1, _jspx_page_context))
          return true;
        int evalDoAfterBody = _jspx_th_c_set_1.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_c_set_1 != Tag.EVAL_BODY_INCLUDE)
        out = pageContext.popBody();
    }
    if (_jspx_th_c_set_1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_set_var.reuse(_jspx_th_c_set_1);
    return false;
  }

  private boolean _jspx_meth_x_out_1(JspTag _jspx_th_c_set_1, PageContext pageContext)
          throws Throwable {
    PageContext _jspx_page_context = pageContext;
    pageContext.getOut();
    ExprTag _jspx_th_x_out_1 = (ExprTag) _jspx_tagPool_x_out_select_nobody.get(class$org$apache$taglibs$standard$tag$el$xml$ExprTag == null
        ? (class$org$apache$taglibs$standard$tag$el$xml$ExprTag = class$("org.apache.taglibs.standard.tag.el.xml.ExprTag"))
        : class$org$apache$taglibs$standard$tag$el$xml$ExprTag);
    _jspx_th_x_out_1.setPageContext(_jspx_page_context);
    _jspx_th_x_out_1.setParent((Tag) _jspx_th_c_set_1);
    _jspx_th_x_out_1.setSelect("$edasXml/edas/Surname/@mode");
    _jspx_th_x_out_1.doStartTag();
    if (_jspx_th_x_out_1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_x_out_select_nobody.reuse(_jspx_th_x_out_1);
    return false;
  }

  /**
   * Renders the _Surname_mode control from the mode just captured, with multi set to true.
   */
  private boolean _jspx_meth_iman_mooMode_1(PageContext pageContext)
          throws Throwable {
    PageContext _jspx_page_context = pageContext;
    pageContext.getOut();
    iManMooModeTag _jspx_th_iman_mooMode_1 = (iManMooModeTag) _jspx_tagPool_iman_mooMode_value_name_multi_nobody.get(class$com$novell$emframe$tags$iManMooModeTag == null
        ? (class$com$novell$emframe$tags$iManMooModeTag = class$("com.novell.emframe.tags.iManMooModeTag"))
        : class$com$novell$emframe$tags$iManMooModeTag);
    _jspx_th_iman_mooMode_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_mooMode_1.setParent(null);
    _jspx_th_iman_mooMode_1.setName("_Surname_mode");
    _jspx_th_iman_mooMode_1.setValue("${mode}");
    _jspx_th_iman_mooMode_1.setMulti("true");
    _jspx_th_iman_mooMode_1.doStartTag();
    if (_jspx_th_iman_mooMode_1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_mooMode_value_name_multi_nobody.reuse(_jspx_th_iman_mooMode_1);
    return false;
  }

  /**
   * Writes ${Full_NameDisplayName} as the label of the full name row.
   */
  private boolean _jspx_meth_c_out_7(PageContext pageContext)
          throws Throwable {
    PageContext _jspx_page_context = pageContext;
    pageContext.getOut();
    OutTag _jspx_th_c_out_7 = (OutTag) _jspx_tagPool_c_out_value_nobody.get(class$org$apache$taglibs$standard$tag$el$core$OutTag == null
        ? (class$org$apache$taglibs$standard$tag$el$core$OutTag = class$("org.apache.taglibs.standard.tag.el.core.OutTag"))
        : class$org$apache$taglibs$standard$tag$el$core$OutTag);
    _jspx_th_c_out_7.setPageContext(_jspx_page_context);
    _jspx_th_c_out_7.setParent(null);
    _jspx_th_c_out_7.setValue("${Full_NameDisplayName}");
    _jspx_th_c_out_7.doStartTag();
    if (_jspx_th_c_out_7.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_7);
    return false;
  }

  /**
   * Pocket row break for the full name row.
   */
  private boolean _jspx_meth_c_if_9(PageContext pageContext)
          throws Throwable {
    PageContext _jspx_page_context = pageContext;
    JspWriter out = pageContext.getOut();
    IfTag _jspx_th_c_if_9 = (IfTag) _jspx_tagPool_c_if_test.get(class$org$apache$taglibs$standard$tag$el$core$IfTag == null
        ? (class$org$apache$taglibs$standard$tag$el$core$IfTag = class$("org.apache.taglibs.standard.tag.el.core.IfTag"))
        : class$org$apache$taglibs$standard$tag$el$core$IfTag);
    _jspx_th_c_if_9.setPageContext(_jspx_page_context);
    _jspx_th_c_if_9.setParent(null);
    _jspx_th_c_if_9.setTest("${DEVICE_TYPE=='pocket'}");
    int _jspx_eval_c_if_9 = _jspx_th_c_if_9.doStartTag();
    if (_jspx_eval_c_if_9 != Tag.SKIP_BODY) {
      do {
        out.write("</TR><TR>");
        int evalDoAfterBody = _jspx_th_c_if_9.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_9.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_9);
    return false;
  }

  /**
   * When the full name is writeable, emits the hidden eDir$target$Full_Name input and the
   * notification registration, printing the call in pieces as the surname helper does.
   */
  private boolean _jspx_meth_c_if_10(PageContext pageContext)
          throws Throwable {
    PageContext _jspx_page_context = pageContext;
    JspWriter out = pageContext.getOut();
    IfTag _jspx_th_c_if_10 = (IfTag) _jspx_tagPool_c_if_test.get(class$org$apache$taglibs$standard$tag$el$core$IfTag == null
        ? (class$org$apache$taglibs$standard$tag$el$core$IfTag = class$("org.apache.taglibs.standard.tag.el.core.IfTag"))
        : class$org$apache$taglibs$standard$tag$el$core$IfTag);
    _jspx_th_c_if_10.setPageContext(_jspx_page_context);
    _jspx_th_c_if_10.setParent(null);
    _jspx_th_c_if_10.setTest("${edasRights.target.Full_Name.writeable}");
    int _jspx_eval_c_if_10 = _jspx_th_c_if_10.doStartTag();
    if (_jspx_eval_c_if_10 != Tag.SKIP_BODY) {
      do {
        out.write("\n            <INPUT type=\"hidden\" name=\"eDir$target$Full_Name\" value=\"");
        if (_jspx_meth_c_out_8(_jspx_th_c_if_10, _jspx_page_context))
          return true;
        out.write("\" >\n            <SCRIPT>addToNotificationList(");
        out.print("'");
        out.print("Full_Name");
        out.print("'");
        out.write(',');
        out.write(' ');
        out.print("'");
        out.print("uih_mvStringEditor");
        out.print("'");
        out.write(");</SCRIPT>\n         ");
        int evalDoAfterBody = _jspx_th_c_if_10.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_10.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_10);
    return false;
  }

  /**
   * Fills the hidden full name value from ${eDir$target$Full_Name}, with escapeXml set to true.
   */
  private boolean _jspx_meth_c_out_8(JspTag _jspx_th_c_if_10, PageContext pageContext)
          throws Throwable {
    PageContext _jspx_page_context = pageContext;
    pageContext.getOut();
    OutTag _jspx_th_c_out_8 = (OutTag) _jspx_tagPool_c_out_value_escapeXml_nobody.get(class$org$apache$taglibs$standard$tag$el$core$OutTag == null
        ? (class$org$apache$taglibs$standard$tag$el$core$OutTag = class$("org.apache.taglibs.standard.tag.el.core.OutTag"))
        : class$org$apache$taglibs$standard$tag$el$core$OutTag);
    _jspx_th_c_out_8.setPageContext(_jspx_page_context);
    _jspx_th_c_out_8.setParent((Tag) _jspx_th_c_if_10);
    _jspx_th_c_out_8.setValue("${eDir$target$Full_Name}");
    _jspx_th_c_out_8.setEscapeXml("true");
    _jspx_th_c_out_8.doStartTag();
    if (_jspx_th_c_out_8.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value_escapeXml_nobody.reuse(_jspx_th_c_out_8);
    return false;
  }

  /**
   * Points MVStringEditor_xmlNodeSet at $edasXml/edas/Full_Name right before the full name editor.
   */
  private boolean _jspx_meth_x_set_2(PageContext pageContext)
          throws Throwable {
    PageContext _jspx_page_context = pageContext;
    pageContext.getOut();
    SetTag _jspx_th_x_set_2 = (SetTag) _jspx_tagPool_x_set_var_select_scope_nobody.get(class$org$apache$taglibs$standard$tag$common$xml$SetTag == null
        ? (class$org$apache$taglibs$standard$tag$common$xml$SetTag = class$("org.apache.taglibs.standard.tag.common.xml.SetTag"))
        : class$org$apache$taglibs$standard$tag$common$xml$SetTag);
    _jspx_th_x_set_2.setPageContext(_jspx_page_context);
    _jspx_th_x_set_2.setParent(null);
    _jspx_th_x_set_2.setVar("MVStringEditor_xmlNodeSet");
    _jspx_th_x_set_2.setSelect("$edasXml/edas/Full_Name");
    _jspx_th_x_set_2.setScope("request");
    _jspx_th_x_set_2.doStartTag();
    if (_jspx_th_x_set_2.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_x_set_var_select_scope_nobody.reuse(_jspx_th_x_set_2);
    return false;
  }



  /*
   * <iman:mooMode name="_Full_Name_mode" value="${mode}" multi="true" />
   */
  private boolean _jspx_meth_iman_mooMode_2(PageContext pageContext) throws Throwable {
    // _jspService calls this right after _jspx_meth_c_set_2, so ${mode} still holds the Full_Name
    // mode at this point.
    PageContext                pageContext_ = pageContext;
    pageContext.getOut();
    iManMooModeTag _jspx_th_iman_mooMode_2 = (iManMooModeTag) _jspx_tagPool_iman_mooMode_value_name_multi_nobody.get(class$com$novell$emframe$tags$iManMooModeTag == null ? class$com$novell$emframe$tags$iManMooModeTag = class$("com.novell.emframe.tags.iManMooModeTag") : class$com$novell$emframe$tags$iManMooModeTag);
    _jspx_th_iman_mooMode_2.setPageContext(pageContext);
    _jspx_th_iman_mooMode_2.setParent(null);
    _jspx_th_iman_mooMode_2.setName("_Full_Name_mode");
    _jspx_th_iman_mooMode_2.setValue("${mode}");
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
    // Of the mode controls, this is the only one with multi set to false; the row it belongs to
    // has a single text input and no multi-valued editor.
    PageContext                pageContext_ = pageContext;
    pageContext.getOut();
    iManMooModeTag _jspx_th_iman_mooMode_3 = (iManMooModeTag) _jspx_tagPool_iman_mooMode_value_name_multi_nobody.get(class$com$novell$emframe$tags$iManMooModeTag == null ? class$com$novell$emframe$tags$iManMooModeTag = class$("com.novell.emframe.tags.iManMooModeTag") : class$com$novell$emframe$tags$iManMooModeTag);
    _jspx_th_iman_mooMode_3.setPageContext(pageContext);
    _jspx_th_iman_mooMode_3.setParent(null);
    _jspx_th_iman_mooMode_3.setName("_Generational_Qualifier_mode");
    _jspx_th_iman_mooMode_3.setValue("${mode}");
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
    // The returned text becomes the CSS width of the qualifier input and sits between
    // style="width: and the closing quote.
    PageContext                pageContext_ = pageContext;
    pageContext.getOut();
    iManStringTag _jspx_th_iman_string_3 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(class$com$novell$emframe$tags$iManStringTag == null ? class$com$novell$emframe$tags$iManStringTag = class$("com.novell.emframe.tags.iManStringTag") : class$com$novell$emframe$tags$iManStringTag);
    _jspx_th_iman_string_3.setPageContext(pageContext);
    _jspx_th_iman_string_3.setParent(null);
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
    // The returned text is written as the unquoted size attribute of the qualifier input.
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
    // _jspService calls this after the full name editor and before _jspx_meth_iman_mooMode_2,
    // which reads the mode captured here.
    PageContext                pageContext_ = pageContext;
    JspWriter                  out = pageContext.getOut();
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_2 = (org.apache.taglibs.standard.tag.el.core.SetTag) _jspx_tagPool_c_set_var.get(class$org$apache$taglibs$standard$tag$el$core$SetTag == null ? class$org$apache$taglibs$standard$tag$el$core$SetTag = class$("org.apache.taglibs.standard.tag.el.core.SetTag") : class$org$apache$taglibs$standard$tag$el$core$SetTag);
    _jspx_th_c_set_2.setPageContext(pageContext);
    _jspx_th_c_set_2.setParent(null);
    _jspx_th_c_set_2.setVar("mode");
    int _jspx_eval_c_set_2 = _jspx_th_c_set_2.doStartTag();
    if (_jspx_eval_c_set_2 != Tag.SKIP_BODY) {
      if (_jspx_eval_c_set_2 != Tag.EVAL_BODY_INCLUDE) {
        _jspx_th_c_set_2.setBodyContent((BodyContent) pageContext.pushBody());
        _jspx_th_c_set_2.doInitBody();
      }
      do {
        // The nested x:out writes into the pushed BodyContent, so the Full_Name @mode text becomes
        // the value of mode.
        if (_jspx_meth_x_out_2(_jspx_th_c_set_2, pageContext))
        {
          return true;
        }
        int evalDoAfterBody = _jspx_th_c_set_2.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_c_set_2 != Tag.EVAL_BODY_INCLUDE) {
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

  private boolean _jspx_meth_x_out_2(JspTag _jspx_th_c_set_2, PageContext pageContext)
        throws Throwable {
    PageContext     pageContext_ = pageContext;
    pageContext.getOut();
    ExprTag         _jspx_th_x_out_2 = (ExprTag) _jspx_tagPool_x_out_select_nobody.get(class$org$apache$taglibs$standard$tag$el$xml$ExprTag == null ? class$org$apache$taglibs$standard$tag$el$xml$ExprTag = class$("org.apache.taglibs.standard.tag.el.xml.ExprTag") : class$org$apache$taglibs$standard$tag$el$xml$ExprTag);
    _jspx_th_x_out_2.setPageContext(pageContext);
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
    // Its nested select is handled by _jspx_meth_x_out_4, because _jspx_meth_x_out_3 already
    // writes the qualifier's value attribute.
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
      do {
        if (_jspx_meth_x_out_4(_jspx_th_c_set_3, pageContext))
        {
          return true;
        }
        int evalDoAfterBody = _jspx_th_c_set_3.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_c_set_3 != Tag.EVAL_BODY_INCLUDE) {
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
    // Writes the qualifier's current value into the INPUT's value attribute; when the element is
    // missing the select produces empty text and the input starts blank.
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
    // The inserted </TR><TR> closes the label row, so the qualifier input starts on a new row on
    // pocket devices.
    PageContext                pageContext_ = pageContext;
    JspWriter                  out = pageContext.getOut();
    IfTag      _jspx_th_c_if_11 = (IfTag) _jspx_tagPool_c_if_test.get(class$org$apache$taglibs$standard$tag$el$core$IfTag == null ? class$org$apache$taglibs$standard$tag$el$core$IfTag = class$("org.apache.taglibs.standard.tag.el.core.IfTag") : class$org$apache$taglibs$standard$tag$el$core$IfTag);
    _jspx_th_c_if_11.setPageContext(pageContext);
    _jspx_th_c_if_11.setParent(null);
    _jspx_th_c_if_11.setTest("${DEVICE_TYPE=='pocket'}");
    int _jspx_eval_c_if_11 = _jspx_th_c_if_11.doStartTag();
    if (_jspx_eval_c_if_11 != Tag.SKIP_BODY) {
      do {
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
    // Writes DISABLED inside the qualifier INPUT when the field isn't writeable. Browsers leave
    // disabled inputs out of form submission, so a read-only qualifier is not posted.
    PageContext                pageContext_ = pageContext;
    JspWriter                  out = pageContext.getOut();
    IfTag      _jspx_th_c_if_13 = (IfTag) _jspx_tagPool_c_if_test.get(class$org$apache$taglibs$standard$tag$el$core$IfTag == null ? class$org$apache$taglibs$standard$tag$el$core$IfTag = class$("org.apache.taglibs.standard.tag.el.core.IfTag") : class$org$apache$taglibs$standard$tag$el$core$IfTag);
    _jspx_th_c_if_13.setPageContext(pageContext);
    _jspx_th_c_if_13.setParent(null);
    _jspx_th_c_if_13.setTest("${!edasRights.target.Generational_Qualifier.writeable}");
    int _jspx_eval_c_if_13 = _jspx_th_c_if_13.doStartTag();
    if (_jspx_eval_c_if_13 != Tag.SKIP_BODY) {
      do {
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
    // Registers the qualifier with uih_textfield rather than uih_mvStringEditor, because this row
    // has a plain text INPUT and no string editor.
    PageContext                pageContext_ = pageContext;
    JspWriter                  out = pageContext.getOut();
    IfTag      _jspx_th_c_if_12 = (IfTag) _jspx_tagPool_c_if_test.get(class$org$apache$taglibs$standard$tag$el$core$IfTag == null ? class$org$apache$taglibs$standard$tag$el$core$IfTag = class$("org.apache.taglibs.standard.tag.el.core.IfTag") : class$org$apache$taglibs$standard$tag$el$core$IfTag);
    _jspx_th_c_if_12.setPageContext(pageContext);
    _jspx_th_c_if_12.setParent(null);
    _jspx_th_c_if_12.setTest("${edasRights.target.Generational_Qualifier.writeable}");
    int _jspx_eval_c_if_12 = _jspx_th_c_if_12.doStartTag();
    if (_jspx_eval_c_if_12 != Tag.SKIP_BODY) {
      do {
        out.write("\n            <INPUT type=\"hidden\" name=\"eDir$target$Generational_Qualifier\" value=\"");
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

  private boolean _jspx_meth_c_out_10
        (javax.servlet.jsp.tagext.JspTag _jspx_th_c_if_12, javax.servlet.jsp.PageContext pageContext)
        throws java.lang.Throwable {

    // Fills the hidden qualifier value from ${eDir$target$Generational_Qualifier}, with escapeXml
    // set to true.
    PageContext                pageContext_ = pageContext;
    pageContext.getOut();
    OutTag                     _jspx_th_c_out_10 = (OutTag) _jspx_tagPool_c_out_value_escapeXml_nobody.get(class$org$apache$taglibs$standard$tag$el$core$OutTag == null ? class$org$apache$taglibs$standard$tag$el$core$OutTag = class$("org.apache.taglibs.standard.tag.el.core.OutTag") : class$org$apache$taglibs$standard$tag$el$core$OutTag);
    _jspx_th_c_out_10.setPageContext(pageContext);
    _jspx_th_c_out_10.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_if_12);
    _jspx_th_c_out_10.setValue("${eDir$target$Generational_Qualifier}");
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
    // Label text for the qualifier row; the caller appends the colon.
    PageContext                pageContext_ = pageContext;
    pageContext.getOut();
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
    // Min length 0 sets this editor apart from the other editors that set a minimum, which all use
    // 1; the other settings match the given name editor apart from the 127-character maximum.
    PageContext                pageContext_ = pageContext;
    pageContext.getOut();
    iManMvedTag _jspx_th_iman_mved_2 = (iManMvedTag) _jspx_tagPool_iman_mved_readonly_name_minLength_maxLength_ignoreCase_enforceUnique_nobody.get(class$com$novell$emframe$tags$iManMvedTag == null ? class$com$novell$emframe$tags$iManMvedTag = class$("com.novell.emframe.tags.iManMvedTag") : class$com$novell$emframe$tags$iManMvedTag);
    _jspx_th_iman_mved_2.setPageContext(pageContext);
    _jspx_th_iman_mved_2.setParent(null);
    _jspx_th_iman_mved_2.setMaxLength("127");
    _jspx_th_iman_mved_2.setReadonly("${!edasRights.target.Full_Name.writeable}");
    _jspx_th_iman_mved_2.setEnforceUnique("true");
    _jspx_th_iman_mved_2.setIgnoreCase("true");
    _jspx_th_iman_mved_2.setMinLength("0");
    _jspx_th_iman_mved_2.setName("_Full_Name");
    _jspx_th_iman_mved_2.doStartTag();
    if ( _jspx_th_iman_mved_2.doEndTag() == Tag.SKIP_PAGE )
    {
      return true;
    }
    _jspx_tagPool_iman_mved_readonly_name_minLength_maxLength_ignoreCase_enforceUnique_nobody.reuse(_jspx_th_iman_mved_2);
    return false;
  }



  /**
   * Writes ${InitialsDisplayName} as the label of the initials row.
   */
  private boolean _jspx_meth_c_out_11(PageContext _jspx_page_context)
          throws Throwable {

    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_out_11 = (OutTag) _jspx_tagPool_c_out_value_nobody.get(class$org$apache$taglibs$standard$tag$el$core$OutTag == null
            ? (class$org$apache$taglibs$standard$tag$el$core$OutTag = class$("org.apache.taglibs.standard.tag.el.core.OutTag"))
            : class$org$apache$taglibs$standard$tag$el$core$OutTag);
    _jspx_th_c_out_11.setPageContext(_jspx_page_context);
    _jspx_th_c_out_11.setParent(null);
    _jspx_th_c_out_11.setValue("${InitialsDisplayName}");
    _jspx_th_c_out_11.doStartTag();
    if (_jspx_th_c_out_11.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_11);
    return false;
  }

  /**
   * Pocket row break for the initials row. The loop tests doAfterBody in the while condition
   * instead of breaking, which has the same effect.
   */
  private boolean _jspx_meth_c_if_14(PageContext _jspx_page_context)
          throws Throwable {

    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:if
    IfTag _jspx_th_c_if_14 = (IfTag) _jspx_tagPool_c_if_test.get(class$org$apache$taglibs$standard$tag$el$core$IfTag == null
            ? (class$org$apache$taglibs$standard$tag$el$core$IfTag = class$("org.apache.taglibs.standard.tag.el.core.IfTag"))
            : class$org$apache$taglibs$standard$tag$el$core$IfTag);
    _jspx_th_c_if_14.setPageContext(_jspx_page_context);
    _jspx_th_c_if_14.setParent(null);
    _jspx_th_c_if_14.setTest("${DEVICE_TYPE=='pocket'}");
    int _jspx_eval_c_if_14 = _jspx_th_c_if_14.doStartTag();
    if (_jspx_eval_c_if_14 != Tag.SKIP_BODY) {
      int evalDoAfterBody;
      do {
        out.write("</TR><TR>");
        evalDoAfterBody = _jspx_th_c_if_14.doAfterBody();
      } while (evalDoAfterBody == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
    }
    if (_jspx_th_c_if_14.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_14);
    return false;
  }

  /**
   * When the initials are writeable, emits the hidden eDir$target$Initials input and registers
   * Initials with uih_mvStringEditor.
   */
  private boolean _jspx_meth_c_if_15(PageContext _jspx_page_context)
          throws Throwable {

    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:if
    IfTag _jspx_th_c_if_15 = (IfTag) _jspx_tagPool_c_if_test.get(class$org$apache$taglibs$standard$tag$el$core$IfTag == null
            ? (class$org$apache$taglibs$standard$tag$el$core$IfTag = class$("org.apache.taglibs.standard.tag.el.core.IfTag"))
            : class$org$apache$taglibs$standard$tag$el$core$IfTag);
    _jspx_th_c_if_15.setPageContext(_jspx_page_context);
    _jspx_th_c_if_15.setParent(null);
    _jspx_th_c_if_15.setTest("${edasRights.target.Initials.writeable}");
    int _jspx_eval_c_if_15 = _jspx_th_c_if_15.doStartTag();
    if (_jspx_eval_c_if_15 != Tag.SKIP_BODY) {
      int evalDoAfterBody;
      do {
        out.write("\n            <INPUT type=\"hidden\" name=\"eDir$target$Initials\" value=\"");
        if (_jspx_meth_c_out_12(_jspx_th_c_if_15, _jspx_page_context)) {
          return true;
        }
        out.write("\" >\n            <SCRIPT>addToNotificationList('Initials', 'uih_mvStringEditor');</SCRIPT>\n         ");
        evalDoAfterBody = _jspx_th_c_if_15.doAfterBody();
      } while (evalDoAfterBody == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
    }
    if (_jspx_th_c_if_15.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_15);
    return false;
  }

  /**
   * Fills the hidden initials value from ${eDir$target$Initials}, escaping XML characters.
   */
  private boolean _jspx_meth_c_out_12(JspTag _jspx_th_c_if_15, PageContext _jspx_page_context)
          throws Throwable {

    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_out_12 = (OutTag) _jspx_tagPool_c_out_value_escapeXml_nobody.get(class$org$apache$taglibs$standard$tag$el$core$OutTag == null
            ? (class$org$apache$taglibs$standard$tag$el$core$OutTag = class$("org.apache.taglibs.standard.tag.el.core.OutTag"))
            : class$org$apache$taglibs$standard$tag$el$core$OutTag);
    _jspx_th_c_out_12.setPageContext(_jspx_page_context);
    _jspx_th_c_out_12.setParent((Tag) _jspx_th_c_if_15);
    _jspx_th_c_out_12.setValue("${eDir$target$Initials}");
    _jspx_th_c_out_12.setEscapeXml("true");
    _jspx_th_c_out_12.doStartTag();
    if (_jspx_th_c_out_12.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_out_value_escapeXml_nobody.reuse(_jspx_th_c_out_12);
    return false;
  }

  /**
   * Points MVStringEditor_xmlNodeSet at $edasXml/edas/Initials before the initials editor.
   */
  private boolean _jspx_meth_x_set_3(PageContext _jspx_page_context)
          throws Throwable {

    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  x:set
    SetTag _jspx_th_x_set_3 = (SetTag) _jspx_tagPool_x_set_var_select_scope_nobody.get(class$org$apache$taglibs$standard$tag$common$xml$SetTag == null
            ? (class$org$apache$taglibs$standard$tag$common$xml$SetTag = class$("org.apache.taglibs.standard.tag.common.xml.SetTag"))
            : class$org$apache$taglibs$standard$tag$common$xml$SetTag);
    _jspx_th_x_set_3.setPageContext(_jspx_page_context);
    _jspx_th_x_set_3.setParent(null);
    _jspx_th_x_set_3.setVar("MVStringEditor_xmlNodeSet");
    _jspx_th_x_set_3.setSelect("$edasXml/edas/Initials");
    _jspx_th_x_set_3.setScope("request");
    _jspx_th_x_set_3.doStartTag();
    if (_jspx_th_x_set_3.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_x_set_var_select_scope_nobody.reuse(_jspx_th_x_set_3);
    return false;
  }

  /**
   * Renders the _Initials editor: at most 8 characters and at least 1, unique without case,
   * readonly unless writeable.
   */
  private boolean _jspx_meth_iman_mved_3(PageContext _jspx_page_context)
          throws Throwable {

    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  iman:mved
    iManMvedTag _jspx_th_iman_mved_3 = (iManMvedTag) _jspx_tagPool_iman_mved_readonly_name_minLength_maxLength_ignoreCase_enforceUnique_nobody.get(class$com$novell$emframe$tags$iManMvedTag == null
            ? (class$com$novell$emframe$tags$iManMvedTag = class$("com.novell.emframe.tags.iManMvedTag"))
            : class$com$novell$emframe$tags$iManMvedTag);
    _jspx_th_iman_mved_3.setPageContext(_jspx_page_context);
    _jspx_th_iman_mved_3.setParent(null);
    _jspx_th_iman_mved_3.setMaxLength("8");
    _jspx_th_iman_mved_3.setReadonly("${!edasRights.target.Initials.writeable}");
    _jspx_th_iman_mved_3.setEnforceUnique("true");
    _jspx_th_iman_mved_3.setIgnoreCase("true");
    _jspx_th_iman_mved_3.setMinLength("1");
    _jspx_th_iman_mved_3.setName("_Initials");
    _jspx_th_iman_mved_3.doStartTag();
    if (_jspx_th_iman_mved_3.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_mved_readonly_name_minLength_maxLength_ignoreCase_enforceUnique_nobody.reuse(_jspx_th_iman_mved_3);
    return false;
  }

  private boolean _jspx_meth_c_set_4(PageContext _jspx_page_context)
          throws Throwable {

    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_4 = (org.apache.taglibs.standard.tag.el.core.SetTag) _jspx_tagPool_c_set_var.get(class$org$apache$taglibs$standard$tag$el$core$SetTag == null
            ? (class$org$apache$taglibs$standard$tag$el$core$SetTag = class$("org.apache.taglibs.standard.tag.el.core.SetTag"))
            : class$org$apache$taglibs$standard$tag$el$core$SetTag);
    _jspx_th_c_set_4.setPageContext(_jspx_page_context);
    _jspx_th_c_set_4.setParent(null);
    _jspx_th_c_set_4.setVar("mode");
    int _jspx_eval_c_set_4 = _jspx_th_c_set_4.doStartTag();
    if (_jspx_eval_c_set_4 != Tag.SKIP_BODY) {
      if (_jspx_eval_c_set_4 != Tag.EVAL_BODY_INCLUDE) {
        _jspx_th_c_set_4.setBodyContent((BodyContent) _jspx_page_context.pushBody());
        _jspx_th_c_set_4.doInitBody();
      }
      int evalDoAfterBody;
      do {
        if (_jspx_meth_x_out_5(_jspx_th_c_set_4, _jspx_page_context)) {
          return true;
        }
        evalDoAfterBody = _jspx_th_c_set_4.doAfterBody();
      } while (evalDoAfterBody == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
      if (_jspx_eval_c_set_4 != Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.popBody();
      }
    }
    if (_jspx_th_c_set_4.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_set_var.reuse(_jspx_th_c_set_4);
    return false;
  }

  private boolean _jspx_meth_x_out_5(JspTag _jspx_th_c_set_4, PageContext _jspx_page_context)
          throws Throwable {

    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  x:out
    ExprTag _jspx_th_x_out_5 = (ExprTag) _jspx_tagPool_x_out_select_nobody.get(class$org$apache$taglibs$standard$tag$el$xml$ExprTag == null
            ? (class$org$apache$taglibs$standard$tag$el$xml$ExprTag = class$("org.apache.taglibs.standard.tag.el.xml.ExprTag"))
            : class$org$apache$taglibs$standard$tag$el$xml$ExprTag);
    _jspx_th_x_out_5.setPageContext(_jspx_page_context);
    _jspx_th_x_out_5.setParent((Tag) _jspx_th_c_set_4);
    _jspx_th_x_out_5.setSelect("$edasXml/edas/Initials/@mode");
    _jspx_th_x_out_5.doStartTag();
    if (_jspx_th_x_out_5.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_x_out_select_nobody.reuse(_jspx_th_x_out_5);
    return false;
  }

  /**
   * Renders _Initials_mode from the mode just captured, with multi set to true.
   */
  private boolean _jspx_meth_iman_mooMode_4(PageContext _jspx_page_context)
          throws Throwable {

    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  iman:mooMode
    iManMooModeTag _jspx_th_iman_mooMode_4 = (iManMooModeTag) _jspx_tagPool_iman_mooMode_value_name_multi_nobody.get(class$com$novell$emframe$tags$iManMooModeTag == null
            ? (class$com$novell$emframe$tags$iManMooModeTag = class$("com.novell.emframe.tags.iManMooModeTag"))
            : class$com$novell$emframe$tags$iManMooModeTag);
    _jspx_th_iman_mooMode_4.setPageContext(_jspx_page_context);
    _jspx_th_iman_mooMode_4.setParent(null);
    _jspx_th_iman_mooMode_4.setName("_Initials_mode");
    _jspx_th_iman_mooMode_4.setValue("${mode}");
    _jspx_th_iman_mooMode_4.setMulti("true");
    _jspx_th_iman_mooMode_4.doStartTag();
    if (_jspx_th_iman_mooMode_4.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_mooMode_value_name_multi_nobody.reuse(_jspx_th_iman_mooMode_4);
    return false;
  }

  /**
   * Renders the whole other-name row only when ${taskIsMoo!='true'}. The row has a label from key
   * OtherName, a pocket break, a hidden otherName input holding ${otherName}, and the _OtherName
   * editor. Unlike the other rows it has no x:set, no eDir hidden input and no mode control.
   * isPageValid writes the packed editor values into the hidden input, and onInit loads the editor
   * from ${otherName}.
   */
  private boolean _jspx_meth_c_if_16(PageContext _jspx_page_context)
          throws Throwable {

    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:if
    IfTag _jspx_th_c_if_16 = (IfTag) _jspx_tagPool_c_if_test.get(class$org$apache$taglibs$standard$tag$el$core$IfTag == null
            ? (class$org$apache$taglibs$standard$tag$el$core$IfTag = class$("org.apache.taglibs.standard.tag.el.core.IfTag"))
            : class$org$apache$taglibs$standard$tag$el$core$IfTag);
    _jspx_th_c_if_16.setPageContext(_jspx_page_context);
    _jspx_th_c_if_16.setParent(null);
    _jspx_th_c_if_16.setTest("${taskIsMoo!='true'}");
    int _jspx_eval_c_if_16 = _jspx_th_c_if_16.doStartTag();
    if (_jspx_eval_c_if_16 != Tag.SKIP_BODY) {
      int evalDoAfterBody;
      do {
        out.write("\n      <TR>\n         <TD align=left colspan=2>\n            ");
        // Each nested helper gets this c:if as its parent, and any true result ends the page.
        if (_jspx_meth_iman_string_4(_jspx_th_c_if_16, _jspx_page_context)) {
          return true;
        }
        out.write(":&nbsp;&nbsp;\n         </TD>\n         ");
        if (_jspx_meth_c_if_17(_jspx_th_c_if_16, _jspx_page_context)) {
          return true;
        }
        out.write("\n         <TD>\n            <INPUT name=\"otherName\" type=\"hidden\" value=\"");
        if (_jspx_meth_c_out_13(_jspx_th_c_if_16, _jspx_page_context)) {
          return true;
        }
        out.write("\">\n            ");
        if (_jspx_meth_iman_mved_4(_jspx_th_c_if_16, _jspx_page_context)) {
          return true;
        }
        out.write("\n         </TD>\n      </TR>\n   <TR><TD height=9></TD></TR>\n   ");
        evalDoAfterBody = _jspx_th_c_if_16.doAfterBody();
      } while (evalDoAfterBody == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
    }
    if (_jspx_th_c_if_16.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_16);
    return false;
  }

  /**
   * Writes the label text for key OtherName, using the enclosing c:if as parent.
   */
  private boolean _jspx_meth_iman_string_4(JspTag _jspx_th_c_if_16, PageContext _jspx_page_context)
          throws Throwable {

    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  iman:string
    iManStringTag _jspx_th_iman_string_4 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(class$com$novell$emframe$tags$iManStringTag == null
            ? (class$com$novell$emframe$tags$iManStringTag = class$("com.novell.emframe.tags.iManStringTag"))
            : class$com$novell$emframe$tags$iManStringTag);
    _jspx_th_iman_string_4.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_4.setParent((Tag) _jspx_th_c_if_16);
    _jspx_th_iman_string_4.setKey("OtherName");
    _jspx_th_iman_string_4.doStartTag();
    if (_jspx_th_iman_string_4.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_4);
    return false;
  }

  /**
   * Pocket row break nested inside the other-name c:if.
   */
  private boolean _jspx_meth_c_if_17(JspTag _jspx_th_c_if_16, PageContext _jspx_page_context)
          throws Throwable {

    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:if
    IfTag _jspx_th_c_if_17 = (IfTag) _jspx_tagPool_c_if_test.get(class$org$apache$taglibs$standard$tag$el$core$IfTag == null
            ? (class$org$apache$taglibs$standard$tag$el$core$IfTag = class$("org.apache.taglibs.standard.tag.el.core.IfTag"))
            : class$org$apache$taglibs$standard$tag$el$core$IfTag);
    _jspx_th_c_if_17.setPageContext(_jspx_page_context);
    _jspx_th_c_if_17.setParent((Tag) _jspx_th_c_if_16);
    _jspx_th_c_if_17.setTest("${DEVICE_TYPE=='pocket'}");
    int _jspx_eval_c_if_17 = _jspx_th_c_if_17.doStartTag();
    if (_jspx_eval_c_if_17 != Tag.SKIP_BODY) {
      int evalDoAfterBody;
      do {
        out.write("</TR><TR>");
        evalDoAfterBody = _jspx_th_c_if_17.doAfterBody();
      } while (evalDoAfterBody == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
    }
    if (_jspx_th_c_if_17.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_17);
    return false;
  }

  /**
   * Writes ${otherName} into the hidden otherName input. This handler comes from the value-only
   * pool, so escapeXml isn't set and c:out's default of escaping XML characters applies.
   */
  private boolean _jspx_meth_c_out_13(JspTag _jspx_th_c_if_16, PageContext _jspx_page_context)
          throws Throwable {

    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_out_13 = (OutTag) _jspx_tagPool_c_out_value_nobody.get(class$org$apache$taglibs$standard$tag$el$core$OutTag == null
            ? (class$org$apache$taglibs$standard$tag$el$core$OutTag = class$("org.apache.taglibs.standard.tag.el.core.OutTag"))
            : class$org$apache$taglibs$standard$tag$el$core$OutTag);
    _jspx_th_c_out_13.setPageContext(_jspx_page_context);
    _jspx_th_c_out_13.setParent((Tag) _jspx_th_c_if_16);
    _jspx_th_c_out_13.setValue("${otherName}");
    _jspx_th_c_out_13.doStartTag();
    if (_jspx_th_c_out_13.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_13);
    return false;
  }

  /**
   * Renders the _OtherName editor, readonly when otherNameRights is 'R' or 'NONE'; 'RW', or any
   * other value, leaves it editable.
   */
  private boolean _jspx_meth_iman_mved_4(JspTag _jspx_th_c_if_16, PageContext _jspx_page_context)
          throws Throwable {

    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  iman:mved
    iManMvedTag _jspx_th_iman_mved_4 = (iManMvedTag) _jspx_tagPool_iman_mved_readonly_name_minLength_maxLength_ignoreCase_enforceUnique_nobody.get(class$com$novell$emframe$tags$iManMvedTag == null
            ? (class$com$novell$emframe$tags$iManMvedTag = class$("com.novell.emframe.tags.iManMvedTag"))
            : class$com$novell$emframe$tags$iManMvedTag);
    _jspx_th_iman_mved_4.setPageContext(_jspx_page_context);
    _jspx_th_iman_mved_4.setParent((Tag) _jspx_th_c_if_16);
    _jspx_th_iman_mved_4.setName("_OtherName");
    _jspx_th_iman_mved_4.setMaxLength("64");
    _jspx_th_iman_mved_4.setReadonly("${otherNameRights=='R' || otherNameRights=='NONE'}");
    _jspx_th_iman_mved_4.setEnforceUnique("true");
    _jspx_th_iman_mved_4.setIgnoreCase("true");
    _jspx_th_iman_mved_4.setMinLength("1");
    _jspx_th_iman_mved_4.doStartTag();
    if (_jspx_th_iman_mved_4.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_mved_readonly_name_minLength_maxLength_ignoreCase_enforceUnique_nobody.reuse(_jspx_th_iman_mved_4);
    return false;
  }



    /**
     * Writes ${TitleDisplayName} as the label of the title row.
     */
    private boolean _jspx_meth_c_out_14(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        OutTag tagoutopentitleDisplayName = (OutTag)_jspx_tagPool_c_out_value_nobody.get(class$org$apache$taglibs$standard$tag$el$core$OutTag == null ? (class$org$apache$taglibs$standard$tag$el$core$OutTag = class$("org.apache.taglibs.standard.tag.el.core.OutTag")) : class$org$apache$taglibs$standard$tag$el$core$OutTag);
        tagoutopentitleDisplayName.setPageContext(_jspx_page_context);
        tagoutopentitleDisplayName.setParent(null);
        tagoutopentitleDisplayName.setValue("${TitleDisplayName}");
        tagoutopentitleDisplayName.doStartTag();
        if (tagoutopentitleDisplayName.doEndTag() == Tag.SKIP_PAGE) return true;
        _jspx_tagPool_c_out_value_nobody.reuse(tagoutopentitleDisplayName);
        return false;
    }

    /**
     * Pocket row break for the title row.
     */
    private boolean _jspx_meth_c_if_18(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        IfTag tagiftestpocketLineBreak = (IfTag)_jspx_tagPool_c_if_test.get(class$org$apache$taglibs$standard$tag$el$core$IfTag == null ? (class$org$apache$taglibs$standard$tag$el$core$IfTag = class$("org.apache.taglibs.standard.tag.el.core.IfTag")) : class$org$apache$taglibs$standard$tag$el$core$IfTag);
        tagiftestpocketLineBreak.setPageContext(_jspx_page_context);
        tagiftestpocketLineBreak.setParent(null);
        tagiftestpocketLineBreak.setTest("${DEVICE_TYPE=='pocket'}");
        int tagiftestpocketLineBreakNumber = tagiftestpocketLineBreak.doStartTag();
        if (tagiftestpocketLineBreakNumber != Tag.SKIP_BODY) {
            do {
                out.write("</TR><TR>");
                int tagiftestpocketLineBreakNumber2 = tagiftestpocketLineBreak.doAfterBody();
                if (tagiftestpocketLineBreakNumber2 != BodyTag.EVAL_BODY_AGAIN) break;
            } while (true);
        }
        if (tagiftestpocketLineBreak.doEndTag() == Tag.SKIP_PAGE) return true;
        _jspx_tagPool_c_if_test.reuse(tagiftestpocketLineBreak);
        return false;
    }

    /**
     * When the title is writeable, emits the hidden eDir$target$Title input and registers Title
     * with uih_mvStringEditor.
     */
    private boolean _jspx_meth_c_if_19(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        IfTag tagifTitleHiddenWritableInput = (IfTag)_jspx_tagPool_c_if_test.get(class$org$apache$taglibs$standard$tag$el$core$IfTag == null ? (class$org$apache$taglibs$standard$tag$el$core$IfTag = class$("org.apache.taglibs.standard.tag.el.core.IfTag")) : class$org$apache$taglibs$standard$tag$el$core$IfTag);
        tagifTitleHiddenWritableInput.setPageContext(_jspx_page_context);
        tagifTitleHiddenWritableInput.setParent(null);
        tagifTitleHiddenWritableInput.setTest("${edasRights.target.Title.writeable}");
        int tagifTitleHiddenWritableInputNumber = tagifTitleHiddenWritableInput.doStartTag();
        if (tagifTitleHiddenWritableInputNumber != Tag.SKIP_BODY) {
            do {
                out.write("\n            <INPUT type=\"hidden\" name=\"eDir$target$Title\" value=\"");
                if (_jspx_meth_c_out_15(tagifTitleHiddenWritableInput, _jspx_page_context)) return true;
                out.write("\" >\n            <SCRIPT>addToNotificationList('Title', 'uih_mvStringEditor');</SCRIPT>\n         ");
                int tagifTitleHiddenWritableInputNumber2 = tagifTitleHiddenWritableInput.doAfterBody();
                if (tagifTitleHiddenWritableInputNumber2 != BodyTag.EVAL_BODY_AGAIN) break;
            } while (true);
        }
        if (tagifTitleHiddenWritableInput.doEndTag() == Tag.SKIP_PAGE) return true;
        _jspx_tagPool_c_if_test.reuse(tagifTitleHiddenWritableInput);
        return false;
    }

    /**
     * Fills the hidden title value from ${eDir$target$Title}, with escapeXml set to true.
     */
    private boolean _jspx_meth_c_out_15(JspTag _jspx_th_c_if_19, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        OutTag tagoutEDirTitleValue = (OutTag)_jspx_tagPool_c_out_value_escapeXml_nobody.get(class$org$apache$taglibs$standard$tag$el$core$OutTag == null ? (class$org$apache$taglibs$standard$tag$el$core$OutTag = class$("org.apache.taglibs.standard.tag.el.core.OutTag")) : class$org$apache$taglibs$standard$tag$el$core$OutTag);
        tagoutEDirTitleValue.setPageContext(_jspx_page_context);
        tagoutEDirTitleValue.setParent((Tag)_jspx_th_c_if_19);
        tagoutEDirTitleValue.setValue("${eDir$target$Title}");
        tagoutEDirTitleValue.setEscapeXml("true");
        tagoutEDirTitleValue.doStartTag();
        if (tagoutEDirTitleValue.doEndTag() == Tag.SKIP_PAGE) return true;
        _jspx_tagPool_c_out_value_escapeXml_nobody.reuse(tagoutEDirTitleValue);
        return false;
    }

    /**
     * Points MVStringEditor_xmlNodeSet at $edasXml/edas/Title before the title editor.
     */
    private boolean _jspx_meth_x_set_4(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        SetTag tagxmlsetTitleNodeSet = (SetTag)_jspx_tagPool_x_set_var_select_scope_nobody.get(class$org$apache$taglibs$standard$tag$common$xml$SetTag == null ? (class$org$apache$taglibs$standard$tag$common$xml$SetTag = class$("org.apache.taglibs.standard.tag.common.xml.SetTag")) : class$org$apache$taglibs$standard$tag$common$xml$SetTag);
        tagxmlsetTitleNodeSet.setPageContext(_jspx_page_context);
        tagxmlsetTitleNodeSet.setParent(null);
        tagxmlsetTitleNodeSet.setVar("MVStringEditor_xmlNodeSet");
        tagxmlsetTitleNodeSet.setSelect("$edasXml/edas/Title");
        tagxmlsetTitleNodeSet.setScope("request");
        tagxmlsetTitleNodeSet.doStartTag();
        if (tagxmlsetTitleNodeSet.doEndTag() == Tag.SKIP_PAGE) return true;
        _jspx_tagPool_x_set_var_select_scope_nobody.reuse(tagxmlsetTitleNodeSet);
        return false;
    }

    /**
     * Renders the _Title editor: 64 characters at most, at least 1, unique without case, readonly
     * unless writeable.
     */
    private boolean _jspx_meth_iman_mved_5(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        iManMvedTag tagmvedTitleEditor = (iManMvedTag)_jspx_tagPool_iman_mved_readonly_name_minLength_maxLength_ignoreCase_enforceUnique_nobody.get(class$com$novell$emframe$tags$iManMvedTag == null ? (class$com$novell$emframe$tags$iManMvedTag = class$("com.novell.emframe.tags.iManMvedTag")) : class$com$novell$emframe$tags$iManMvedTag);
        tagmvedTitleEditor.setPageContext(_jspx_page_context);
        tagmvedTitleEditor.setParent(null);
        tagmvedTitleEditor.setMaxLength("64");
        tagmvedTitleEditor.setReadonly("${!edasRights.target.Title.writeable}");
        tagmvedTitleEditor.setEnforceUnique("true");
        tagmvedTitleEditor.setIgnoreCase("true");
        tagmvedTitleEditor.setMinLength("1");
        tagmvedTitleEditor.setName("_Title");
        tagmvedTitleEditor.doStartTag();
        if (tagmvedTitleEditor.doEndTag() == Tag.SKIP_PAGE) return true;
        _jspx_tagPool_iman_mved_readonly_name_minLength_maxLength_ignoreCase_enforceUnique_nobody.reuse(tagmvedTitleEditor);
        return false;
    }

    private boolean _jspx_meth_c_set_5(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        org.apache.taglibs.standard.tag.el.core.SetTag tagsetmode = (org.apache.taglibs.standard.tag.el.core.SetTag)_jspx_tagPool_c_set_var.get(class$org$apache$taglibs$standard$tag$el$core$SetTag == null ? (class$org$apache$taglibs$standard$tag$el$core$SetTag = class$("org.apache.taglibs.standard.tag.el.core.SetTag")) : class$org$apache$taglibs$standard$tag$el$core$SetTag);
        tagsetmode.setPageContext(_jspx_page_context);
        tagsetmode.setParent(null);
        tagsetmode.setVar("mode");
        int tagsetmodeNumber = tagsetmode.doStartTag();
        if (tagsetmodeNumber != Tag.SKIP_BODY) {
            if (tagsetmodeNumber != Tag.EVAL_BODY_INCLUDE) {
                tagsetmode.setBodyContent((BodyContent)_jspx_page_context.pushBody());
                tagsetmode.doInitBody();
            }
            do {
                if (_jspx_meth_x_out_6(tagsetmode, _jspx_page_context)) {
                    return true;
                }
                int tagsetmodeNumber2 = tagsetmode.doAfterBody();
                if (tagsetmodeNumber2 != BodyTag.EVAL_BODY_AGAIN) break;
            } while (true);
            if (tagsetmodeNumber != Tag.EVAL_BODY_INCLUDE) out = _jspx_page_context.popBody();
        }
        if (tagsetmode.doEndTag() == Tag.SKIP_PAGE) return true;
        _jspx_tagPool_c_set_var.reuse(tagsetmode);
        return false;
    }

    private boolean _jspx_meth_x_out_6(JspTag _jspx_th_c_set_5, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        ExprTag tagoutTitleMode = (ExprTag)_jspx_tagPool_x_out_select_nobody.get(class$org$apache$taglibs$standard$tag$el$xml$ExprTag == null ? (class$org$apache$taglibs$standard$tag$el$xml$ExprTag = class$("org.apache.taglibs.standard.tag.el.xml.ExprTag")) : class$org$apache$taglibs$standard$tag$el$xml$ExprTag);
        tagoutTitleMode.setPageContext(_jspx_page_context);
        tagoutTitleMode.setParent((Tag)_jspx_th_c_set_5);
        tagoutTitleMode.setSelect("$edasXml/edas/Title/@mode");
        tagoutTitleMode.doStartTag();
        if (tagoutTitleMode.doEndTag() == Tag.SKIP_PAGE) return true;
        _jspx_tagPool_x_out_select_nobody.reuse(tagoutTitleMode);
        return false;
    }

    /**
     * Renders _Title_mode from the mode just captured, with multi set to true.
     */
    private boolean _jspx_meth_iman_mooMode_5(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        iManMooModeTag tagmoomoo_Title_mode = (iManMooModeTag)_jspx_tagPool_iman_mooMode_value_name_multi_nobody.get(class$com$novell$emframe$tags$iManMooModeTag == null ? (class$com$novell$emframe$tags$iManMooModeTag = class$("com.novell.emframe.tags.iManMooModeTag")) : class$com$novell$emframe$tags$iManMooModeTag);
        tagmoomoo_Title_mode.setPageContext(_jspx_page_context);
        tagmoomoo_Title_mode.setParent(null);
        tagmoomoo_Title_mode.setName("_Title_mode");
        tagmoomoo_Title_mode.setValue("${mode}");
        tagmoomoo_Title_mode.setMulti("true");
        tagmoomoo_Title_mode.doStartTag();
        if (tagmoomoo_Title_mode.doEndTag() == Tag.SKIP_PAGE) return true;
        _jspx_tagPool_iman_mooMode_value_name_multi_nobody.reuse(tagmoomoo_Title_mode);
        return false;
    }

    /**
     * Writes ${LDisplayName} as the label of the L row.
     */
    private boolean _jspx_meth_c_out_16(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        OutTag tagoutopenlDisplayName = (OutTag)_jspx_tagPool_c_out_value_nobody.get(class$org$apache$taglibs$standard$tag$el$core$OutTag == null ? (class$org$apache$taglibs$standard$tag$el$core$OutTag = class$("org.apache.taglibs.standard.tag.el.core.OutTag")) : class$org$apache$taglibs$standard$tag$el$core$OutTag);
        tagoutopenlDisplayName.setPageContext(_jspx_page_context);
        tagoutopenlDisplayName.setParent(null);
        tagoutopenlDisplayName.setValue("${LDisplayName}");
        tagoutopenlDisplayName.doStartTag();
        if (tagoutopenlDisplayName.doEndTag() == Tag.SKIP_PAGE) return true;
        _jspx_tagPool_c_out_value_nobody.reuse(tagoutopenlDisplayName);
        return false;
    }

    /**
     * Pocket row break for the L row.
     */
    private boolean _jspx_meth_c_if_20(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        IfTag tagiftestpocketLineBreakL = (IfTag)_jspx_tagPool_c_if_test.get(class$org$apache$taglibs$standard$tag$el$core$IfTag == null ? (class$org$apache$taglibs$standard$tag$el$core$IfTag = class$("org.apache.taglibs.standard.tag.el.core.IfTag")) : class$org$apache$taglibs$standard$tag$el$core$IfTag);
        tagiftestpocketLineBreakL.setPageContext(_jspx_page_context);
        tagiftestpocketLineBreakL.setParent(null);
        tagiftestpocketLineBreakL.setTest("${DEVICE_TYPE=='pocket'}");
        int tagiftestpocketLineBreakLNumber = tagiftestpocketLineBreakL.doStartTag();
        if (tagiftestpocketLineBreakLNumber != Tag.SKIP_BODY) {
            do {
                out.write("</TR><TR>");
                int tagiftestpocketLineBreakLNumber2 = tagiftestpocketLineBreakL.doAfterBody();
                if (tagiftestpocketLineBreakLNumber2 != BodyTag.EVAL_BODY_AGAIN) break;
            } while (true);
        }
        if (tagiftestpocketLineBreakL.doEndTag() == Tag.SKIP_PAGE) return true;
        _jspx_tagPool_c_if_test.reuse(tagiftestpocketLineBreakL);
        return false;
    }

    /**
     * When L is writeable, emits the hidden eDir$target$L input and registers L with
     * uih_mvStringEditor.
     */
    private boolean _jspx_meth_c_if_21(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        IfTag tagifLHiddenWritableInput = (IfTag)_jspx_tagPool_c_if_test.get(class$org$apache$taglibs$standard$tag$el$core$IfTag == null ? (class$org$apache$taglibs$standard$tag$el$core$IfTag = class$("org.apache.taglibs.standard.tag.el.core.IfTag")) : class$org$apache$taglibs$standard$tag$el$core$IfTag);
        tagifLHiddenWritableInput.setPageContext(_jspx_page_context);
        tagifLHiddenWritableInput.setParent(null);
        tagifLHiddenWritableInput.setTest("${edasRights.target.L.writeable}");
        int tagifLHiddenWritableInputNumber = tagifLHiddenWritableInput.doStartTag();
        if (tagifLHiddenWritableInputNumber != Tag.SKIP_BODY) {
            do {
                out.write("\n            <INPUT type=\"hidden\" name=\"eDir$target$L\" value=\"");
                if (_jspx_meth_c_out_17(tagifLHiddenWritableInput, _jspx_page_context)) return true;
                out.write("\" >\n            <SCRIPT>addToNotificationList('L', 'uih_mvStringEditor');</SCRIPT>\n         ");
                int tagifLHiddenWritableInputNumber2 = tagifLHiddenWritableInput.doAfterBody();
                if (tagifLHiddenWritableInputNumber2 != BodyTag.EVAL_BODY_AGAIN) break;
            } while (true);
        }
        if (tagifLHiddenWritableInput.doEndTag() == Tag.SKIP_PAGE) return true;
        _jspx_tagPool_c_if_test.reuse(tagifLHiddenWritableInput);
        return false;
    }

    /**
     * Fills the hidden L value from ${eDir$target$L}, escaping XML characters.
     */
    private boolean _jspx_meth_c_out_17(JspTag _jspx_th_c_if_21, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        OutTag tagoutEDirLValue = (OutTag)_jspx_tagPool_c_out_value_escapeXml_nobody.get(class$org$apache$taglibs$standard$tag$el$core$OutTag == null ? (class$org$apache$taglibs$standard$tag$el$core$OutTag = class$("org.apache.taglibs.standard.tag.el.core.OutTag")) : class$org$apache$taglibs$standard$tag$el$core$OutTag);
        tagoutEDirLValue.setPageContext(_jspx_page_context);
        tagoutEDirLValue.setParent((Tag)_jspx_th_c_if_21);
        tagoutEDirLValue.setValue("${eDir$target$L}");
        tagoutEDirLValue.setEscapeXml("true");
        tagoutEDirLValue.doStartTag();
        if (tagoutEDirLValue.doEndTag() == Tag.SKIP_PAGE) return true;
        _jspx_tagPool_c_out_value_escapeXml_nobody.reuse(tagoutEDirLValue);
        return false;
    }

    /**
     * Points MVStringEditor_xmlNodeSet at $edasXml/edas/L before the L editor.
     */
    private boolean _jspx_meth_x_set_5(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        SetTag tagxmlsetLNodeSet = (SetTag)_jspx_tagPool_x_set_var_select_scope_nobody.get(class$org$apache$taglibs$standard$tag$common$xml$SetTag == null ? (class$org$apache$taglibs$standard$tag$common$xml$SetTag = class$("org.apache.taglibs.standard.tag.common.xml.SetTag")) : class$org$apache$taglibs$standard$tag$common$xml$SetTag);
        tagxmlsetLNodeSet.setPageContext(_jspx_page_context);
        tagxmlsetLNodeSet.setParent(null);
        tagxmlsetLNodeSet.setVar("MVStringEditor_xmlNodeSet");
        tagxmlsetLNodeSet.setSelect("$edasXml/edas/L");
        tagxmlsetLNodeSet.setScope("request");
        tagxmlsetLNodeSet.doStartTag();
        if (tagxmlsetLNodeSet.doEndTag() == Tag.SKIP_PAGE) return true;
        _jspx_tagPool_x_set_var_select_scope_nobody.reuse(tagxmlsetLNodeSet);
        return false;
    }

    /**
     * Renders the _L editor: 128 characters at most, at least 1, unique without case, readonly
     * unless writeable.
     */
    private boolean _jspx_meth_iman_mved_6(PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        iManMvedTag tagmvedLEditor = (iManMvedTag)_jspx_tagPool_iman_mved_readonly_name_minLength_maxLength_ignoreCase_enforceUnique_nobody.get(class$com$novell$emframe$tags$iManMvedTag == null ? (class$com$novell$emframe$tags$iManMvedTag = class$("com.novell.emframe.tags.iManMvedTag")) : class$com$novell$emframe$tags$iManMvedTag);
        tagmvedLEditor.setPageContext(_jspx_page_context);
        tagmvedLEditor.setParent(null);
        tagmvedLEditor.setMaxLength("128");
        tagmvedLEditor.setReadonly("${!edasRights.target.L.writeable}");
        tagmvedLEditor.setEnforceUnique("true");
        tagmvedLEditor.setIgnoreCase("true");
        tagmvedLEditor.setMinLength("1");
        tagmvedLEditor.setName("_L");
        tagmvedLEditor.doStartTag();
        if (tagmvedLEditor.doEndTag() == Tag.SKIP_PAGE) return true;
        _jspx_tagPool_iman_mved_readonly_name_minLength_maxLength_ignoreCase_enforceUnique_nobody.reuse(tagmvedLEditor);
        return false;
    }



    private boolean _jspx_meth_c_set_6(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:set
        org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_6 = (org.apache.taglibs.standard.tag.el.core.SetTag) _jspx_tagPool_c_set_var.get(class$org$apache$taglibs$standard$tag$el$core$SetTag == null ? (class$org$apache$taglibs$standard$tag$el$core$SetTag = class$("org.apache.taglibs.standard.tag.el.core.SetTag")) : class$org$apache$taglibs$standard$tag$el$core$SetTag);
        _jspx_th_c_set_6.setPageContext(_jspx_page_context);
        _jspx_th_c_set_6.setParent(null);
        _jspx_th_c_set_6.setVar("mode");
        int _jspx_eval_c_set_6 = _jspx_th_c_set_6.doStartTag();
        if (_jspx_eval_c_set_6 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            if (_jspx_eval_c_set_6 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                _jspx_th_c_set_6.setBodyContent((BodyContent) _jspx_page_context.pushBody());
                _jspx_th_c_set_6.doInitBody();
            }
            do {
                if (_jspx_meth_x_out_7(_jspx_th_c_set_6, _jspx_page_context)) {
                    return true;
                }
                int evalDoAfterBody = _jspx_th_c_set_6.doAfterBody();
                if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN) {
                    break;
                }
            } while (true);
            if (_jspx_eval_c_set_6 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                out = _jspx_page_context.popBody();
            }
        }
        if (_jspx_th_c_set_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_c_set_var.reuse(_jspx_th_c_set_6);
        return false;
    }

    private boolean _jspx_meth_x_out_7(JspTag _jspx_th_c_set_6, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  x:out
        ExprTag _jspx_th_x_out_7 = (ExprTag) _jspx_tagPool_x_out_select_nobody.get(class$org$apache$taglibs$standard$tag$el$xml$ExprTag == null ? (class$org$apache$taglibs$standard$tag$el$xml$ExprTag = class$("org.apache.taglibs.standard.tag.el.xml.ExprTag")) : class$org$apache$taglibs$standard$tag$el$xml$ExprTag);
        _jspx_th_x_out_7.setPageContext(_jspx_page_context);
        _jspx_th_x_out_7.setParent((Tag) _jspx_th_c_set_6);
        _jspx_th_x_out_7.setSelect("$edasXml/edas/L/@mode");
        _jspx_th_x_out_7.doStartTag();
        if (_jspx_th_x_out_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_x_out_select_nobody.reuse(_jspx_th_x_out_7);
        return false;
    }

    /**
     * Renders _L_mode from the mode just captured, with multi set to true.
     */
    private boolean _jspx_meth_iman_mooMode_6(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  iman:mooMode
        iManMooModeTag _jspx_th_iman_mooMode_6 = (iManMooModeTag) _jspx_tagPool_iman_mooMode_value_name_multi_nobody.get(class$com$novell$emframe$tags$iManMooModeTag == null ? (class$com$novell$emframe$tags$iManMooModeTag = class$("com.novell.emframe.tags.iManMooModeTag")) : class$com$novell$emframe$tags$iManMooModeTag);
        _jspx_th_iman_mooMode_6.setPageContext(_jspx_page_context);
        _jspx_th_iman_mooMode_6.setParent(null);
        _jspx_th_iman_mooMode_6.setName("_L_mode");
        _jspx_th_iman_mooMode_6.setValue("${mode}");
        _jspx_th_iman_mooMode_6.setMulti("true");
        _jspx_th_iman_mooMode_6.doStartTag();
        if (_jspx_th_iman_mooMode_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_iman_mooMode_value_name_multi_nobody.reuse(_jspx_th_iman_mooMode_6);
        return false;
    }

    /**
     * Writes ${OUDisplayName} as the label of the OU row.
     */
    private boolean _jspx_meth_c_out_18(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  c:out
        OutTag _jspx_th_c_out_18 = (OutTag) _jspx_tagPool_c_out_value_nobody.get(class$org$apache$taglibs$standard$tag$el$core$OutTag == null ? (class$org$apache$taglibs$standard$tag$el$core$OutTag = class$("org.apache.taglibs.standard.tag.el.core.OutTag")) : class$org$apache$taglibs$standard$tag$el$core$OutTag);
        _jspx_th_c_out_18.setPageContext(_jspx_page_context);
        _jspx_th_c_out_18.setParent(null);
        _jspx_th_c_out_18.setValue("${OUDisplayName}");
        _jspx_th_c_out_18.doStartTag();
        if (_jspx_th_c_out_18.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_18);
        return false;
    }

    /**
     * Pocket row break for the OU row.
     */
    private boolean _jspx_meth_c_if_22(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:if
        IfTag _jspx_th_c_if_22 = (IfTag) _jspx_tagPool_c_if_test.get(class$org$apache$taglibs$standard$tag$el$core$IfTag == null ? (class$org$apache$taglibs$standard$tag$el$core$IfTag = class$("org.apache.taglibs.standard.tag.el.core.IfTag")) : class$org$apache$taglibs$standard$tag$el$core$IfTag);
        _jspx_th_c_if_22.setPageContext(_jspx_page_context);
        _jspx_th_c_if_22.setParent(null);
        _jspx_th_c_if_22.setTest("${DEVICE_TYPE=='pocket'}");
        int _jspx_eval_c_if_22 = _jspx_th_c_if_22.doStartTag();
        if (_jspx_eval_c_if_22 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
                out.write("</TR><TR>");
                int evalDoAfterBody = _jspx_th_c_if_22.doAfterBody();
                if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN) {
                    break;
                }
            } while (true);
        }
        if (_jspx_th_c_if_22.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_22);
        return false;
    }

    /**
     * When OU is writeable, emits the hidden eDir$target$OU input and registers OU with
     * uih_mvStringEditor.
     */
    private boolean _jspx_meth_c_if_23(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:if
        IfTag _jspx_th_c_if_23 = (IfTag) _jspx_tagPool_c_if_test.get(class$org$apache$taglibs$standard$tag$el$core$IfTag == null ? (class$org$apache$taglibs$standard$tag$el$core$IfTag = class$("org.apache.taglibs.standard.tag.el.core.IfTag")) : class$org$apache$taglibs$standard$tag$el$core$IfTag);
        _jspx_th_c_if_23.setPageContext(_jspx_page_context);
        _jspx_th_c_if_23.setParent(null);
        _jspx_th_c_if_23.setTest("${edasRights.target.OU.writeable}");
        int _jspx_eval_c_if_23 = _jspx_th_c_if_23.doStartTag();
        if (_jspx_eval_c_if_23 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
                out.write("\n            <INPUT type=\"hidden\" name=\"eDir$target$OU\" value=\"");
                if (_jspx_meth_c_out_19(_jspx_th_c_if_23, _jspx_page_context)) {
                    return true;
                }
                out.write("\" >\n            <SCRIPT>addToNotificationList('OU', 'uih_mvStringEditor');</SCRIPT>\n         ");
                int evalDoAfterBody = _jspx_th_c_if_23.doAfterBody();
                if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN) {
                    break;
                }
            } while (true);
        }
        if (_jspx_th_c_if_23.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_23);
        return false;
    }

    /**
     * Fills the hidden OU value from ${eDir$target$OU}, with escapeXml set to true.
     */
    private boolean _jspx_meth_c_out_19(JspTag _jspx_th_c_if_23, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  c:out
        OutTag _jspx_th_c_out_19 = (OutTag) _jspx_tagPool_c_out_value_escapeXml_nobody.get(class$org$apache$taglibs$standard$tag$el$core$OutTag == null ? (class$org$apache$taglibs$standard$tag$el$core$OutTag = class$("org.apache.taglibs.standard.tag.el.core.OutTag")) : class$org$apache$taglibs$standard$tag$el$core$OutTag);
        _jspx_th_c_out_19.setPageContext(_jspx_page_context);
        _jspx_th_c_out_19.setParent((Tag) _jspx_th_c_if_23);
        _jspx_th_c_out_19.setValue("${eDir$target$OU}");
        _jspx_th_c_out_19.setEscapeXml("true");
        _jspx_th_c_out_19.doStartTag();
        if (_jspx_th_c_out_19.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_c_out_value_escapeXml_nobody.reuse(_jspx_th_c_out_19);
        return false;
    }

    /**
     * Points MVStringEditor_xmlNodeSet at $edasXml/edas/OU before the OU editor.
     */
    private boolean _jspx_meth_x_set_6(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  x:set
        SetTag _jspx_th_x_set_6 = (SetTag) _jspx_tagPool_x_set_var_select_scope_nobody.get(class$org$apache$taglibs$standard$tag$common$xml$SetTag == null ? (class$org$apache$taglibs$standard$tag$common$xml$SetTag = class$("org.apache.taglibs.standard.tag.common.xml.SetTag")) : class$org$apache$taglibs$standard$tag$common$xml$SetTag);
        _jspx_th_x_set_6.setPageContext(_jspx_page_context);
        _jspx_th_x_set_6.setParent(null);
        _jspx_th_x_set_6.setVar("MVStringEditor_xmlNodeSet");
        _jspx_th_x_set_6.setSelect("$edasXml/edas/OU");
        _jspx_th_x_set_6.setScope("request");
        _jspx_th_x_set_6.doStartTag();
        if (_jspx_th_x_set_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_x_set_var_select_scope_nobody.reuse(_jspx_th_x_set_6);
        return false;
    }

    /**
     * Renders the _OU editor: 64 characters at most, at least 1, unique without case, readonly
     * unless writeable.
     */
    private boolean _jspx_meth_iman_mved_7(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  iman:mved
        iManMvedTag _jspx_th_iman_mved_7 = (iManMvedTag) _jspx_tagPool_iman_mved_readonly_name_minLength_maxLength_ignoreCase_enforceUnique_nobody.get(class$com$novell$emframe$tags$iManMvedTag == null ? (class$com$novell$emframe$tags$iManMvedTag = class$("com.novell.emframe.tags.iManMvedTag")) : class$com$novell$emframe$tags$iManMvedTag);
        _jspx_th_iman_mved_7.setPageContext(_jspx_page_context);
        _jspx_th_iman_mved_7.setParent(null);
        _jspx_th_iman_mved_7.setMaxLength("64");
        _jspx_th_iman_mved_7.setReadonly("${!edasRights.target.OU.writeable}");
        _jspx_th_iman_mved_7.setEnforceUnique("true");
        _jspx_th_iman_mved_7.setIgnoreCase("true");
        _jspx_th_iman_mved_7.setMinLength("1");
        _jspx_th_iman_mved_7.setName("_OU");
        _jspx_th_iman_mved_7.doStartTag();
        if (_jspx_th_iman_mved_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_iman_mved_readonly_name_minLength_maxLength_ignoreCase_enforceUnique_nobody.reuse(_jspx_th_iman_mved_7);
        return false;
    }

    private boolean _jspx_meth_c_set_7(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:set
        org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_7 = (org.apache.taglibs.standard.tag.el.core.SetTag) _jspx_tagPool_c_set_var.get(class$org$apache$taglibs$standard$tag$el$core$SetTag == null ? (class$org$apache$taglibs$standard$tag$el$core$SetTag = class$("org.apache.taglibs.standard.tag.el.core.SetTag")) : class$org$apache$taglibs$standard$tag$el$core$SetTag);
        _jspx_th_c_set_7.setPageContext(_jspx_page_context);
        _jspx_th_c_set_7.setParent(null);
        _jspx_th_c_set_7.setVar("mode");
        int _jspx_eval_c_set_7 = _jspx_th_c_set_7.doStartTag();
        if (_jspx_eval_c_set_7 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            if (_jspx_eval_c_set_7 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                _jspx_th_c_set_7.setBodyContent((BodyContent) _jspx_page_context.pushBody());
                _jspx_th_c_set_7.doInitBody();
            }
            do {
                if (_jspx_meth_x_out_8(_jspx_th_c_set_7, _jspx_page_context)) {
                    return true;
                }
                int evalDoAfterBody = _jspx_th_c_set_7.doAfterBody();
                if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN) {
                    break;
                }
            } while (true);
            if (_jspx_eval_c_set_7 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                out = _jspx_page_context.popBody();
            }
        }
        if (_jspx_th_c_set_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_c_set_var.reuse(_jspx_th_c_set_7);
        return false;
    }

    private boolean _jspx_meth_x_out_8(JspTag _jspx_th_c_set_7, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  x:out
        ExprTag _jspx_th_x_out_8 = (ExprTag) _jspx_tagPool_x_out_select_nobody.get(class$org$apache$taglibs$standard$tag$el$xml$ExprTag == null ? (class$org$apache$taglibs$standard$tag$el$xml$ExprTag = class$("org.apache.taglibs.standard.tag.el.xml.ExprTag")) : class$org$apache$taglibs$standard$tag$el$xml$ExprTag);
        _jspx_th_x_out_8.setPageContext(_jspx_page_context);
        _jspx_th_x_out_8.setParent((Tag) _jspx_th_c_set_7);
        _jspx_th_x_out_8.setSelect("$edasXml/edas/OU/@mode");
        _jspx_th_x_out_8.doStartTag();
        if (_jspx_th_x_out_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_x_out_select_nobody.reuse(_jspx_th_x_out_8);
        return false;
    }

    /**
     * Renders _OU_mode from the mode just captured, with multi set to true.
     */
    private boolean _jspx_meth_iman_mooMode_7(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  iman:mooMode
        iManMooModeTag _jspx_th_iman_mooMode_7 = (iManMooModeTag) _jspx_tagPool_iman_mooMode_value_name_multi_nobody.get(class$com$novell$emframe$tags$iManMooModeTag == null ? (class$com$novell$emframe$tags$iManMooModeTag = class$("com.novell.emframe.tags.iManMooModeTag")) : class$com$novell$emframe$tags$iManMooModeTag);
        _jspx_th_iman_mooMode_7.setPageContext(_jspx_page_context);
        _jspx_th_iman_mooMode_7.setParent(null);
        _jspx_th_iman_mooMode_7.setName("_OU_mode");
        _jspx_th_iman_mooMode_7.setValue("${mode}");
        _jspx_th_iman_mooMode_7.setMulti("true");
        _jspx_th_iman_mooMode_7.doStartTag();
        if (_jspx_th_iman_mooMode_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_iman_mooMode_value_name_multi_nobody.reuse(_jspx_th_iman_mooMode_7);
        return false;
    }

    /**
     * Writes ${Telephone_NumberDisplayName} as the label of the telephone row.
     */
    private boolean _jspx_meth_c_out_20(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        //  c:out
        OutTag _jspx_th_c_out_20 = (OutTag) _jspx_tagPool_c_out_value_nobody.get(class$org$apache$taglibs$standard$tag$el$core$OutTag == null ? (class$org$apache$taglibs$standard$tag$el$core$OutTag = class$("org.apache.taglibs.standard.tag.el.core.OutTag")) : class$org$apache$taglibs$standard$tag$el$core$OutTag);
        _jspx_th_c_out_20.setPageContext(_jspx_page_context);
        _jspx_th_c_out_20.setParent(null);
        _jspx_th_c_out_20.setValue("${Telephone_NumberDisplayName}");
        _jspx_th_c_out_20.doStartTag();
        if (_jspx_th_c_out_20.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_20);
        return false;
    }

    /**
     * Pocket row break for the telephone row.
     */
    private boolean _jspx_meth_c_if_24(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:if
        IfTag _jspx_th_c_if_24 = (IfTag) _jspx_tagPool_c_if_test.get(class$org$apache$taglibs$standard$tag$el$core$IfTag == null ? (class$org$apache$taglibs$standard$tag$el$core$IfTag = class$("org.apache.taglibs.standard.tag.el.core.IfTag")) : class$org$apache$taglibs$standard$tag$el$core$IfTag);
        _jspx_th_c_if_24.setPageContext(_jspx_page_context);
        _jspx_th_c_if_24.setParent(null);
        _jspx_th_c_if_24.setTest("${DEVICE_TYPE=='pocket'}");
        int _jspx_eval_c_if_24 = _jspx_th_c_if_24.doStartTag();
        if (_jspx_eval_c_if_24 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
                out.write("</TR><TR>");
                int evalDoAfterBody = _jspx_th_c_if_24.doAfterBody();
                if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN) {
                    break;
                }
            } while (true);
        }
        if (_jspx_th_c_if_24.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_24);
        return false;
    }

    /**
     * When the telephone number is writeable, emits the hidden eDir$target$Telephone_Number input
     * and registers the field with uih_mvStringEditor.
     */
    private boolean _jspx_meth_c_if_25(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  c:if
        IfTag _jspx_th_c_if_25 = (IfTag) _jspx_tagPool_c_if_test.get(class$org$apache$taglibs$standard$tag$el$core$IfTag == null ? (class$org$apache$taglibs$standard$tag$el$core$IfTag = class$("org.apache.taglibs.standard.tag.el.core.IfTag")) : class$org$apache$taglibs$standard$tag$el$core$IfTag);
        _jspx_th_c_if_25.setPageContext(_jspx_page_context);
        _jspx_th_c_if_25.setParent(null);
        _jspx_th_c_if_25.setTest("${edasRights.target.Telephone_Number.writeable}");
        int _jspx_eval_c_if_25 = _jspx_th_c_if_25.doStartTag();
        if (_jspx_eval_c_if_25 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
                out.write("\n            <INPUT type=\"hidden\" name=\"eDir$target$Telephone_Number\" value=\"");
                if (_jspx_meth_c_out_21(_jspx_th_c_if_25, _jspx_page_context)) {
                    return true;
                }
                out.write("\" >\n            <SCRIPT>addToNotificationList('Telephone_Number', 'uih_mvStringEditor');</SCRIPT>\n         ");
                int evalDoAfterBody = _jspx_th_c_if_25.doAfterBody();
                if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN) {
                    break;
                }
            } while (true);
        }
        if (_jspx_th_c_if_25.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_25);
        return false;
    }



  /**
   * Fills the hidden telephone value from ${eDir$target$Telephone_Number}, escaping XML
   * characters.
   */
  private boolean _jspx_meth_c_out_21(JspTag _jspx_th_c_if_25, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_out_21 = (OutTag) _jspx_tagPool_c_out_value_escapeXml_nobody.get(class$org$apache$taglibs$standard$tag$el$core$OutTag == null
        ? (class$org$apache$taglibs$standard$tag$el$core$OutTag = class$("org.apache.taglibs.standard.tag.el.core.OutTag"))
        : class$org$apache$taglibs$standard$tag$el$core$OutTag);
    _jspx_th_c_out_21.setPageContext(_jspx_page_context);
    _jspx_th_c_out_21.setParent((Tag)_jspx_th_c_if_25);
    _jspx_th_c_out_21.setValue("${eDir$target$Telephone_Number}");
    _jspx_th_c_out_21.setEscapeXml("true");
    _jspx_th_c_out_21.doStartTag();
    if (_jspx_th_c_out_21.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value_escapeXml_nobody.reuse(_jspx_th_c_out_21);
    return false;
  }

  /**
   * Points MVStringEditor_xmlNodeSet at $edasXml/edas/Telephone_Number before the telephone
   * editor.
   */
  private boolean _jspx_meth_x_set_7(PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  x:set
    SetTag _jspx_th_x_set_7 = (SetTag) _jspx_tagPool_x_set_var_select_scope_nobody.get(class$org$apache$taglibs$standard$tag$common$xml$SetTag == null
        ? (class$org$apache$taglibs$standard$tag$common$xml$SetTag = class$("org.apache.taglibs.standard.tag.common.xml.SetTag"))
        : class$org$apache$taglibs$standard$tag$common$xml$SetTag);
    _jspx_th_x_set_7.setPageContext(_jspx_page_context);
    _jspx_th_x_set_7.setParent(null);
    _jspx_th_x_set_7.setVar("MVStringEditor_xmlNodeSet");
    _jspx_th_x_set_7.setSelect("$edasXml/edas/Telephone_Number");
    _jspx_th_x_set_7.setScope("request");
    _jspx_th_x_set_7.doStartTag();
    if (_jspx_th_x_set_7.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_x_set_var_select_scope_nobody.reuse(_jspx_th_x_set_7);
    return false;
  }

  /**
   * Renders the _Telephone_Number editor with a 64-character maximum and unique values, but sets
   * no ignoreCase or minLength. It names mvedChange as its change callback, which is why it uses a
   * different pool. The callback name must match the function defined in the inline script, which
   * reads document.forms[0]._Telephone_Number.
   */
  private boolean _jspx_meth_iman_mved_8(PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  mved
    iManMvedTag _jspx_th_iman_mved_8 = (iManMvedTag) _jspx_tagPool_iman_mved_readonly_onChangeCallback_name_maxLength_enforceUnique_nobody.get(class$com$novell$emframe$tags$iManMvedTag == null
        ? (class$com$novell$emframe$tags$iManMvedTag = class$("com.novell.emframe.tags.iManMvedTag"))
        : class$com$novell$emframe$tags$iManMvedTag);
    _jspx_th_iman_mved_8.setPageContext(_jspx_page_context);
    _jspx_th_iman_mved_8.setParent(null);
    _jspx_th_iman_mved_8.setMaxLength("64");
    _jspx_th_iman_mved_8.setReadonly("${!edasRights.target.Telephone_Number.writeable}");
    _jspx_th_iman_mved_8.setEnforceUnique("true");
    _jspx_th_iman_mved_8.setName("_Telephone_Number");
    _jspx_th_iman_mved_8.setOnChangeCallback("mvedChange");
    _jspx_th_iman_mved_8.doStartTag();
    if (_jspx_th_iman_mved_8.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_mved_readonly_onChangeCallback_name_maxLength_enforceUnique_nobody.reuse(_jspx_th_iman_mved_8);
    return false;
  }

  private boolean _jspx_meth_c_set_8(PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_8 = (org.apache.taglibs.standard.tag.el.core.SetTag) _jspx_tagPool_c_set_var.get(class$org$apache$taglibs$standard$tag$el$core$SetTag == null
        ? (class$org$apache$taglibs$standard$tag$el$core$SetTag = class$("org.apache.taglibs.standard.tag.el.core.SetTag"))
        : class$org$apache$taglibs$standard$tag$el$core$SetTag);
    _jspx_th_c_set_8.setPageContext(_jspx_page_context);
    _jspx_th_c_set_8.setParent(null);
    _jspx_th_c_set_8.setVar("mode");
    int _jspx_eval_c_set_8 = _jspx_th_c_set_8.doStartTag();
    if (_jspx_eval_c_set_8 != Tag.SKIP_BODY) {
      if (_jspx_eval_c_set_8 != BodyTag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        _jspx_th_c_set_8.setBodyContent((BodyContent) out);
        _jspx_th_c_set_8.doInitBody();
      }
      do {
        if (_jspx_meth_x_out_9(_jspx_th_c_set_8, _jspx_page_context))
          return true;
        int evalDoAfterBody = _jspx_th_c_set_8.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_c_set_8 != BodyTag.EVAL_BODY_INCLUDE)
        out = _jspx_page_context.popBody();
    }
    if (_jspx_th_c_set_8.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_set_var.reuse(_jspx_th_c_set_8);
    return false;
  }

  private boolean _jspx_meth_x_out_9(JspTag _jspx_th_c_set_8, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  x:out
    ExprTag _jspx_th_x_out_9 = (ExprTag) _jspx_tagPool_x_out_select_nobody.get(class$org$apache$taglibs$standard$tag$el$xml$ExprTag == null
        ? (class$org$apache$taglibs$standard$tag$el$xml$ExprTag = class$("org.apache.taglibs.standard.tag.el.xml.ExprTag"))
        : class$org$apache$taglibs$standard$tag$el$xml$ExprTag);
    _jspx_th_x_out_9.setPageContext(_jspx_page_context);
    _jspx_th_x_out_9.setParent((Tag)_jspx_th_c_set_8);
    _jspx_th_x_out_9.setSelect("$edasXml/edas/Telephone_Number/@mode");
    _jspx_th_x_out_9.doStartTag();
    if (_jspx_th_x_out_9.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_x_out_select_nobody.reuse(_jspx_th_x_out_9);
    return false;
  }

  /**
   * Renders _Telephone_Number_mode from the mode just captured, with multi set to true.
   */
  private boolean _jspx_meth_iman_mooMode_8(PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  mooMode
    iManMooModeTag _jspx_th_iman_mooMode_8 = (iManMooModeTag) _jspx_tagPool_iman_mooMode_value_name_multi_nobody.get(class$com$novell$emframe$tags$iManMooModeTag == null
        ? (class$com$novell$emframe$tags$iManMooModeTag = class$("com.novell.emframe.tags.iManMooModeTag"))
        : class$com$novell$emframe$tags$iManMooModeTag);
    _jspx_th_iman_mooMode_8.setPageContext(_jspx_page_context);
    _jspx_th_iman_mooMode_8.setParent(null);
    _jspx_th_iman_mooMode_8.setName("_Telephone_Number_mode");
    _jspx_th_iman_mooMode_8.setValue("${mode}");
    _jspx_th_iman_mooMode_8.setMulti("true");
    _jspx_th_iman_mooMode_8.doStartTag();
    if (_jspx_th_iman_mooMode_8.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_mooMode_value_name_multi_nobody.reuse(_jspx_th_iman_mooMode_8);
    return false;
  }

  /**
   * Writes ${Facsimile_Telephone_NumberDisplayName} as the label of the fax row.
   */
  private boolean _jspx_meth_c_out_22(PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_out_22 = (OutTag) _jspx_tagPool_c_out_value_nobody.get(class$org$apache$taglibs$standard$tag$el$core$OutTag == null
        ? (class$org$apache$taglibs$standard$tag$el$core$OutTag = class$("org.apache.taglibs.standard.tag.el.core.OutTag"))
        : class$org$apache$taglibs$standard$tag$el$core$OutTag);
    _jspx_th_c_out_22.setPageContext(_jspx_page_context);
    _jspx_th_c_out_22.setParent(null);
    _jspx_th_c_out_22.setValue("${Facsimile_Telephone_NumberDisplayName}");
    _jspx_th_c_out_22.doStartTag();
    if (_jspx_th_c_out_22.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_22);
    return false;
  }

  /**
   * Pocket row break for the fax row.
   */
  private boolean _jspx_meth_c_if_26(PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:if
    IfTag _jspx_th_c_if_26 = (IfTag) _jspx_tagPool_c_if_test.get(class$org$apache$taglibs$standard$tag$el$core$IfTag == null
        ? (class$org$apache$taglibs$standard$tag$el$core$IfTag = class$("org.apache.taglibs.standard.tag.el.core.IfTag"))
        : class$org$apache$taglibs$standard$tag$el$core$IfTag);
    _jspx_th_c_if_26.setPageContext(_jspx_page_context);
    _jspx_th_c_if_26.setParent(null);
    _jspx_th_c_if_26.setTest("${DEVICE_TYPE=='pocket'}");
    int _jspx_eval_c_if_26 = _jspx_th_c_if_26.doStartTag();
    if (_jspx_eval_c_if_26 != Tag.SKIP_BODY) {
      do {
        out.write("</TR><TR>");
        int evalDoAfterBody = _jspx_th_c_if_26.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_26.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_26);
    return false;
  }

  /**
   * When the fax number is writeable, emits the hidden eDir$target$Facsimile_Telephone_Number
   * input and registers it with uih_mvStringEditor.
   */
  private boolean _jspx_meth_c_if_27(PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:if
    IfTag _jspx_th_c_if_27 = (IfTag) _jspx_tagPool_c_if_test.get(class$org$apache$taglibs$standard$tag$el$core$IfTag == null
        ? (class$org$apache$taglibs$standard$tag$el$core$IfTag = class$("org.apache.taglibs.standard.tag.el.core.IfTag"))
        : class$org$apache$taglibs$standard$tag$el$core$IfTag);
    _jspx_th_c_if_27.setPageContext(_jspx_page_context);
    _jspx_th_c_if_27.setParent(null);
    _jspx_th_c_if_27.setTest("${edasRights.target.Facsimile_Telephone_Number.writeable}");
    int _jspx_eval_c_if_27 = _jspx_th_c_if_27.doStartTag();
    if (_jspx_eval_c_if_27 != Tag.SKIP_BODY) {
      do {
        out.write("\n            <INPUT type=\"hidden\" name=\"eDir$target$Facsimile_Telephone_Number\" value=\"");
        if (_jspx_meth_c_out_23(_jspx_th_c_if_27, _jspx_page_context))
          return true;
        out.write("\" >\n            <SCRIPT>addToNotificationList('Facsimile_Telephone_Number', 'uih_mvStringEditor');</SCRIPT>\n         ");
        int evalDoAfterBody = _jspx_th_c_if_27.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_27.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_27);
    return false;
  }

  /**
   * Fills the hidden fax value from ${eDir$target$Facsimile_Telephone_Number}, with escapeXml set
   * to true.
   */
  private boolean _jspx_meth_c_out_23(JspTag _jspx_th_c_if_27, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_out_23 = (OutTag) _jspx_tagPool_c_out_value_escapeXml_nobody.get(class$org$apache$taglibs$standard$tag$el$core$OutTag == null
        ? (class$org$apache$taglibs$standard$tag$el$core$OutTag = class$("org.apache.taglibs.standard.tag.el.core.OutTag"))
        : class$org$apache$taglibs$standard$tag$el$core$OutTag);
    _jspx_th_c_out_23.setPageContext(_jspx_page_context);
    _jspx_th_c_out_23.setParent((Tag)_jspx_th_c_if_27);
    _jspx_th_c_out_23.setValue("${eDir$target$Facsimile_Telephone_Number}");
    _jspx_th_c_out_23.setEscapeXml("true");
    _jspx_th_c_out_23.doStartTag();
    if (_jspx_th_c_out_23.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value_escapeXml_nobody.reuse(_jspx_th_c_out_23);
    return false;
  }

  /**
   * Points MVStringEditor_xmlNodeSet at $edasXml/edas/Facsimile_Telephone_Number before the fax
   * editor.
   */
  private boolean _jspx_meth_x_set_8(PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  x:set
    SetTag _jspx_th_x_set_8 = (SetTag) _jspx_tagPool_x_set_var_select_scope_nobody.get(class$org$apache$taglibs$standard$tag$common$xml$SetTag == null
        ? (class$org$apache$taglibs$standard$tag$common$xml$SetTag = class$("org.apache.taglibs.standard.tag.common.xml.SetTag"))
        : class$org$apache$taglibs$standard$tag$common$xml$SetTag);
    _jspx_th_x_set_8.setPageContext(_jspx_page_context);
    _jspx_th_x_set_8.setParent(null);
    _jspx_th_x_set_8.setVar("MVStringEditor_xmlNodeSet");
    _jspx_th_x_set_8.setSelect("$edasXml/edas/Facsimile_Telephone_Number");
    _jspx_th_x_set_8.setScope("request");
    _jspx_th_x_set_8.doStartTag();
    if (_jspx_th_x_set_8.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_x_set_var_select_scope_nobody.reuse(_jspx_th_x_set_8);
    return false;
  }

  /**
   * Renders the _Facsimile_Telephone_Number editor with the same settings and mvedChange callback
   * as the telephone editor; mvedChange tells the two apart by the name it receives.
   */
  private boolean _jspx_meth_iman_mved_9(PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  mved
    iManMvedTag _jspx_th_iman_mved_9 = (iManMvedTag) _jspx_tagPool_iman_mved_readonly_onChangeCallback_name_maxLength_enforceUnique_nobody.get(class$com$novell$emframe$tags$iManMvedTag == null
        ? (class$com$novell$emframe$tags$iManMvedTag = class$("com.novell.emframe.tags.iManMvedTag"))
        : class$com$novell$emframe$tags$iManMvedTag);
    _jspx_th_iman_mved_9.setPageContext(_jspx_page_context);
    _jspx_th_iman_mved_9.setParent(null);
    _jspx_th_iman_mved_9.setMaxLength("64");
    _jspx_th_iman_mved_9.setReadonly("${!edasRights.target.Facsimile_Telephone_Number.writeable}");
    _jspx_th_iman_mved_9.setEnforceUnique("true");
    _jspx_th_iman_mved_9.setName("_Facsimile_Telephone_Number");
    _jspx_th_iman_mved_9.setOnChangeCallback("mvedChange");
    _jspx_th_iman_mved_9.doStartTag();
    if (_jspx_th_iman_mved_9.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_mved_readonly_onChangeCallback_name_maxLength_enforceUnique_nobody.reuse(_jspx_th_iman_mved_9);
    return false;
  }

  private boolean _jspx_meth_c_set_9(PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_9 = (org.apache.taglibs.standard.tag.el.core.SetTag) _jspx_tagPool_c_set_var.get(class$org$apache$taglibs$standard$tag$el$core$SetTag == null
        ? (class$org$apache$taglibs$standard$tag$el$core$SetTag = class$("org.apache.taglibs.standard.tag.el.core.SetTag"))
        : class$org$apache$taglibs$standard$tag$el$core$SetTag);
    _jspx_th_c_set_9.setPageContext(_jspx_page_context);
    _jspx_th_c_set_9.setParent(null);
    _jspx_th_c_set_9.setVar("mode");
    int _jspx_eval_c_set_9 = _jspx_th_c_set_9.doStartTag();
    if (_jspx_eval_c_set_9 != Tag.SKIP_BODY) {
      if (_jspx_eval_c_set_9 != BodyTag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        _jspx_th_c_set_9.setBodyContent((BodyContent) out);
        _jspx_th_c_set_9.doInitBody();
      }
      do {
        if (_jspx_meth_x_out_10(_jspx_th_c_set_9, _jspx_page_context))
          return true;
        int evalDoAfterBody = _jspx_th_c_set_9.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_c_set_9 != BodyTag.EVAL_BODY_INCLUDE)
        out = _jspx_page_context.popBody();
    }
    if (_jspx_th_c_set_9.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_set_var.reuse(_jspx_th_c_set_9);
    return false;
  }

  private boolean _jspx_meth_x_out_10(JspTag _jspx_th_c_set_9, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  x:out
    ExprTag _jspx_th_x_out_10 = (ExprTag) _jspx_tagPool_x_out_select_nobody.get(class$org$apache$taglibs$standard$tag$el$xml$ExprTag == null
        ? (class$org$apache$taglibs$standard$tag$el$xml$ExprTag = class$("org.apache.taglibs.standard.tag.el.xml.ExprTag"))
        : class$org$apache$taglibs$standard$tag$el$xml$ExprTag);
    _jspx_th_x_out_10.setPageContext(_jspx_page_context);
    _jspx_th_x_out_10.setParent((Tag)_jspx_th_c_set_9);
    _jspx_th_x_out_10.setSelect("$edasXml/edas/Facsimile_Telephone_Number/@mode");
    _jspx_th_x_out_10.doStartTag();
    if (_jspx_th_x_out_10.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_x_out_select_nobody.reuse(_jspx_th_x_out_10);
    return false;
  }

  /**
   * Renders _Facsimile_Telephone_Number_mode from the mode just captured, with multi set to true.
   */
  private boolean _jspx_meth_iman_mooMode_9(PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  mooMode
    iManMooModeTag _jspx_th_iman_mooMode_9 = (iManMooModeTag) _jspx_tagPool_iman_mooMode_value_name_multi_nobody.get(class$com$novell$emframe$tags$iManMooModeTag == null
        ? (class$com$novell$emframe$tags$iManMooModeTag = class$("com.novell.emframe.tags.iManMooModeTag"))
        : class$com$novell$emframe$tags$iManMooModeTag);
    _jspx_th_iman_mooMode_9.setPageContext(_jspx_page_context);
    _jspx_th_iman_mooMode_9.setParent(null);
    _jspx_th_iman_mooMode_9.setName("_Facsimile_Telephone_Number_mode");
    _jspx_th_iman_mooMode_9.setValue("${mode}");
    _jspx_th_iman_mooMode_9.setMulti("true");
    _jspx_th_iman_mooMode_9.doStartTag();
    if (_jspx_th_iman_mooMode_9.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_mooMode_value_name_multi_nobody.reuse(_jspx_th_iman_mooMode_9);
    return false;
  }



  /**
   * Writes ${Internet_EMail_AddressDisplayName} as the label of the e-mail row.
   */
  private boolean _jspx_meth_c_out_24(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_out_24 = (OutTag) _jspx_tagPool_c_out_value_nobody.get(class$org$apache$taglibs$standard$tag$el$core$OutTag == null
        ? (class$org$apache$taglibs$standard$tag$el$core$OutTag = class$("org.apache.taglibs.standard.tag.el.core.OutTag"))
        : class$org$apache$taglibs$standard$tag$el$core$OutTag);
    _jspx_th_c_out_24.setPageContext(_jspx_page_context);
    _jspx_th_c_out_24.setParent(null);
    _jspx_th_c_out_24.setValue("${Internet_EMail_AddressDisplayName}");
    _jspx_th_c_out_24.doStartTag();
    if (_jspx_th_c_out_24.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_24);
    return false;
  }

  /**
   * Pocket row break for the e-mail row.
   */
  private boolean _jspx_meth_c_if_28(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:if
    IfTag _jspx_th_c_if_28 = (IfTag) _jspx_tagPool_c_if_test.get(class$org$apache$taglibs$standard$tag$el$core$IfTag == null
        ? (class$org$apache$taglibs$standard$tag$el$core$IfTag = class$("org.apache.taglibs.standard.tag.el.core.IfTag"))
        : class$org$apache$taglibs$standard$tag$el$core$IfTag);
    _jspx_th_c_if_28.setPageContext(_jspx_page_context);
    _jspx_th_c_if_28.setParent(null);
    _jspx_th_c_if_28.setTest("${DEVICE_TYPE=='pocket'}");
    int _jspx_eval_c_if_28 = _jspx_th_c_if_28.doStartTag();
    if (_jspx_eval_c_if_28 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("</TR><TR>");
        int evalDoAfterBody = _jspx_th_c_if_28.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN) {
          break;
        }
      } while (true);
    }
    if (_jspx_th_c_if_28.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_28);
    return false;
  }

  /**
   * When the e-mail address is writeable, emits the hidden eDir$target$Internet_EMail_Address
   * input and registers it with uih_mvStringEditor.
   */
  private boolean _jspx_meth_c_if_29(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:if
    IfTag _jspx_th_c_if_29 = (IfTag) _jspx_tagPool_c_if_test.get(class$org$apache$taglibs$standard$tag$el$core$IfTag == null
        ? (class$org$apache$taglibs$standard$tag$el$core$IfTag = class$("org.apache.taglibs.standard.tag.el.core.IfTag"))
        : class$org$apache$taglibs$standard$tag$el$core$IfTag);
    _jspx_th_c_if_29.setPageContext(_jspx_page_context);
    _jspx_th_c_if_29.setParent(null);
    _jspx_th_c_if_29.setTest("${edasRights.target.Internet_EMail_Address.writeable}");
    int _jspx_eval_c_if_29 = _jspx_th_c_if_29.doStartTag();
    if (_jspx_eval_c_if_29 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\n            <INPUT type=\"hidden\" name=\"eDir$target$Internet_EMail_Address\" value=\"");
        if (_jspx_meth_c_out_25(_jspx_th_c_if_29, _jspx_page_context))
          return true;
        out.write("\" >\n            <SCRIPT>addToNotificationList('Internet_EMail_Address', 'uih_mvStringEditor');</SCRIPT>\n         ");
        int evalDoAfterBody = _jspx_th_c_if_29.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN) {
          break;
        }
      } while (true);
    }
    if (_jspx_th_c_if_29.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_29);
    return false;
  }

  /**
   * Fills the hidden e-mail value from ${eDir$target$Internet_EMail_Address}, escaping XML
   * characters.
   */
  private boolean _jspx_meth_c_out_25(JspTag _jspx_th_c_if_29, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_out_25 = (OutTag) _jspx_tagPool_c_out_value_escapeXml_nobody.get(class$org$apache$taglibs$standard$tag$el$core$OutTag == null
        ? (class$org$apache$taglibs$standard$tag$el$core$OutTag = class$("org.apache.taglibs.standard.tag.el.core.OutTag"))
        : class$org$apache$taglibs$standard$tag$el$core$OutTag);
    _jspx_th_c_out_25.setPageContext(_jspx_page_context);
    _jspx_th_c_out_25.setParent((Tag) _jspx_th_c_if_29);
    _jspx_th_c_out_25.setValue("${eDir$target$Internet_EMail_Address}");
    _jspx_th_c_out_25.setEscapeXml("true");
    _jspx_th_c_out_25.doStartTag();
    if (_jspx_th_c_out_25.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_out_value_escapeXml_nobody.reuse(_jspx_th_c_out_25);
    return false;
  }

  /**
   * Points MVStringEditor_xmlNodeSet at $edasXml/edas/Internet_EMail_Address before the e-mail
   * editor.
   */
  private boolean _jspx_meth_x_set_9(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  x:set
    SetTag _jspx_th_x_set_9 = (SetTag) _jspx_tagPool_x_set_var_select_scope_nobody.get(class$org$apache$taglibs$standard$tag$common$xml$SetTag == null
        ? (class$org$apache$taglibs$standard$tag$common$xml$SetTag = class$("org.apache.taglibs.standard.tag.common.xml.SetTag"))
        : class$org$apache$taglibs$standard$tag$common$xml$SetTag);
    _jspx_th_x_set_9.setPageContext(_jspx_page_context);
    _jspx_th_x_set_9.setParent(null);
    _jspx_th_x_set_9.setVar("MVStringEditor_xmlNodeSet");
    _jspx_th_x_set_9.setSelect("$edasXml/edas/Internet_EMail_Address");
    _jspx_th_x_set_9.setScope("request");
    _jspx_th_x_set_9.doStartTag();
    if (_jspx_th_x_set_9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_x_set_var_select_scope_nobody.reuse(_jspx_th_x_set_9);
    return false;
  }

  /**
   * Renders the _Internet_EMail_Address editor: 64 characters at most, unique without case,
   * readonly unless writeable, and with no minLength, so it uses the pool without that attribute.
   */
  private boolean _jspx_meth_iman_mved_10(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  iman:mved
    iManMvedTag _jspx_th_iman_mved_10 = (iManMvedTag) _jspx_tagPool_iman_mved_readonly_name_maxLength_ignoreCase_enforceUnique_nobody.get(class$com$novell$emframe$tags$iManMvedTag == null
        ? (class$com$novell$emframe$tags$iManMvedTag = class$("com.novell.emframe.tags.iManMvedTag"))
        : class$com$novell$emframe$tags$iManMvedTag);
    _jspx_th_iman_mved_10.setPageContext(_jspx_page_context);
    _jspx_th_iman_mved_10.setParent(null);
    _jspx_th_iman_mved_10.setMaxLength("64");
    _jspx_th_iman_mved_10.setReadonly("${!edasRights.target.Internet_EMail_Address.writeable}");
    _jspx_th_iman_mved_10.setEnforceUnique("true");
    _jspx_th_iman_mved_10.setIgnoreCase("true");
    _jspx_th_iman_mved_10.setName("_Internet_EMail_Address");
    _jspx_th_iman_mved_10.doStartTag();
    if (_jspx_th_iman_mved_10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_mved_readonly_name_maxLength_ignoreCase_enforceUnique_nobody.reuse(_jspx_th_iman_mved_10);
    return false;
  }

  private boolean _jspx_meth_c_set_10(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_10 = (org.apache.taglibs.standard.tag.el.core.SetTag) _jspx_tagPool_c_set_var.get(class$org$apache$taglibs$standard$tag$el$core$SetTag == null
        ? (class$org$apache$taglibs$standard$tag$el$core$SetTag = class$("org.apache.taglibs.standard.tag.el.core.SetTag"))
        : class$org$apache$taglibs$standard$tag$el$core$SetTag);
    _jspx_th_c_set_10.setPageContext(_jspx_page_context);
    _jspx_th_c_set_10.setParent(null);
    _jspx_th_c_set_10.setVar("mode");
    int _jspx_eval_c_set_10 = _jspx_th_c_set_10.doStartTag();
    if (_jspx_eval_c_set_10 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      if (_jspx_eval_c_set_10 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        _jspx_th_c_set_10.setBodyContent((BodyContent) _jspx_page_context.pushBody());
        _jspx_th_c_set_10.doInitBody();
      }
      do {
        if (_jspx_meth_x_out_11(_jspx_th_c_set_10, _jspx_page_context))
          return true;
        int evalDoAfterBody = _jspx_th_c_set_10.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN) {
          break;
        }
      } while (true);
      if (_jspx_eval_c_set_10 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
        out = _jspx_page_context.popBody();
    }
    if (_jspx_th_c_set_10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_set_var.reuse(_jspx_th_c_set_10);
    return false;
  }

  private boolean _jspx_meth_x_out_11(JspTag _jspx_th_c_set_10, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  x:out
    ExprTag _jspx_th_x_out_11 = (ExprTag) _jspx_tagPool_x_out_select_nobody.get(class$org$apache$taglibs$standard$tag$el$xml$ExprTag == null
        ? (class$org$apache$taglibs$standard$tag$el$xml$ExprTag = class$("org.apache.taglibs.standard.tag.el.xml.ExprTag"))
        : class$org$apache$taglibs$standard$tag$el$xml$ExprTag);
    _jspx_th_x_out_11.setPageContext(_jspx_page_context);
    _jspx_th_x_out_11.setParent((Tag) _jspx_th_c_set_10);
    _jspx_th_x_out_11.setSelect("$edasXml/edas/Internet_EMail_Address/@mode");
    _jspx_th_x_out_11.doStartTag();
    if (_jspx_th_x_out_11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_x_out_select_nobody.reuse(_jspx_th_x_out_11);
    return false;
  }

  /**
   * Renders _Internet_EMail_Address_mode from the mode just captured, with multi set to true.
   */
  private boolean _jspx_meth_iman_mooMode_10(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  iman:mooMode
    iManMooModeTag _jspx_th_iman_mooMode_10 = (iManMooModeTag) _jspx_tagPool_iman_mooMode_value_name_multi_nobody.get(class$com$novell$emframe$tags$iManMooModeTag == null
        ? (class$com$novell$emframe$tags$iManMooModeTag = class$("com.novell.emframe.tags.iManMooModeTag"))
        : class$com$novell$emframe$tags$iManMooModeTag);
    _jspx_th_iman_mooMode_10.setPageContext(_jspx_page_context);
    _jspx_th_iman_mooMode_10.setParent(null);
    _jspx_th_iman_mooMode_10.setName("_Internet_EMail_Address_mode");
    _jspx_th_iman_mooMode_10.setValue("${mode}");
    _jspx_th_iman_mooMode_10.setMulti("true");
    _jspx_th_iman_mooMode_10.doStartTag();
    if (_jspx_th_iman_mooMode_10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_mooMode_value_name_multi_nobody.reuse(_jspx_th_iman_mooMode_10);
    return false;
  }

  /**
   * Writes ${DescriptionDisplayName} as the label of the description row.
   */
  private boolean _jspx_meth_c_out_26(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_out_26 = (OutTag) _jspx_tagPool_c_out_value_nobody.get(class$org$apache$taglibs$standard$tag$el$core$OutTag == null
        ? (class$org$apache$taglibs$standard$tag$el$core$OutTag = class$("org.apache.taglibs.standard.tag.el.core.OutTag"))
        : class$org$apache$taglibs$standard$tag$el$core$OutTag);
    _jspx_th_c_out_26.setPageContext(_jspx_page_context);
    _jspx_th_c_out_26.setParent(null);
    _jspx_th_c_out_26.setValue("${DescriptionDisplayName}");
    _jspx_th_c_out_26.doStartTag();
    if (_jspx_th_c_out_26.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_26);
    return false;
  }

  /**
   * Pocket row break for the description row.
   */
  private boolean _jspx_meth_c_if_30(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:if
    IfTag _jspx_th_c_if_30 = (IfTag) _jspx_tagPool_c_if_test.get(class$org$apache$taglibs$standard$tag$el$core$IfTag == null
        ? (class$org$apache$taglibs$standard$tag$el$core$IfTag = class$("org.apache.taglibs.standard.tag.el.core.IfTag"))
        : class$org$apache$taglibs$standard$tag$el$core$IfTag);
    _jspx_th_c_if_30.setPageContext(_jspx_page_context);
    _jspx_th_c_if_30.setParent(null);
    _jspx_th_c_if_30.setTest("${DEVICE_TYPE=='pocket'}");
    int _jspx_eval_c_if_30 = _jspx_th_c_if_30.doStartTag();
    if (_jspx_eval_c_if_30 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("</TR><TR>");
        int evalDoAfterBody = _jspx_th_c_if_30.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN) {
          break;
        }
      } while (true);
    }
    if (_jspx_th_c_if_30.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_30);
    return false;
  }

  /**
   * When the description is writeable, emits the hidden eDir$target$Description input and
   * registers Description with uih_mvStringEditor.
   */
  private boolean _jspx_meth_c_if_31(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:if
    IfTag _jspx_th_c_if_31 = (IfTag) _jspx_tagPool_c_if_test.get(class$org$apache$taglibs$standard$tag$el$core$IfTag == null
        ? (class$org$apache$taglibs$standard$tag$el$core$IfTag = class$("org.apache.taglibs.standard.tag.el.core.IfTag"))
        : class$org$apache$taglibs$standard$tag$el$core$IfTag);
    _jspx_th_c_if_31.setPageContext(_jspx_page_context);
    _jspx_th_c_if_31.setParent(null);
    _jspx_th_c_if_31.setTest("${edasRights.target.Description.writeable}");
    int _jspx_eval_c_if_31 = _jspx_th_c_if_31.doStartTag();
    if (_jspx_eval_c_if_31 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\n            <INPUT type=\"hidden\" name=\"eDir$target$Description\" value=\"");
        if (_jspx_meth_c_out_27(_jspx_th_c_if_31, _jspx_page_context))
          return true;
        out.write("\" >\n            <SCRIPT>addToNotificationList('Description', 'uih_mvStringEditor');</SCRIPT>\n         ");
        int evalDoAfterBody = _jspx_th_c_if_31.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN) {
          break;
        }
      } while (true);
    }
    if (_jspx_th_c_if_31.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_31);
    return false;
  }

  /**
   * Fills the hidden description value from ${eDir$target$Description}, with escapeXml set to
   * true.
   */
  private boolean _jspx_meth_c_out_27(JspTag _jspx_th_c_if_31, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_out_27 = (OutTag) _jspx_tagPool_c_out_value_escapeXml_nobody.get(class$org$apache$taglibs$standard$tag$el$core$OutTag == null
        ? (class$org$apache$taglibs$standard$tag$el$core$OutTag = class$("org.apache.taglibs.standard.tag.el.core.OutTag"))
        : class$org$apache$taglibs$standard$tag$el$core$OutTag);
    _jspx_th_c_out_27.setPageContext(_jspx_page_context);
    _jspx_th_c_out_27.setParent((Tag) _jspx_th_c_if_31);
    _jspx_th_c_out_27.setValue("${eDir$target$Description}");
    _jspx_th_c_out_27.setEscapeXml("true");
    _jspx_th_c_out_27.doStartTag();
    if (_jspx_th_c_out_27.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_out_value_escapeXml_nobody.reuse(_jspx_th_c_out_27);
    return false;
  }

  /**
   * Points MVStringEditor_xmlNodeSet at $edasXml/edas/Description; _jspService then runs the
   * bigEditBox c:set before the editor.
   */
  private boolean _jspx_meth_x_set_10(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  x:set
    SetTag _jspx_th_x_set_10 = (SetTag) _jspx_tagPool_x_set_var_select_scope_nobody.get(class$org$apache$taglibs$standard$tag$common$xml$SetTag == null
        ? (class$org$apache$taglibs$standard$tag$common$xml$SetTag = class$("org.apache.taglibs.standard.tag.common.xml.SetTag"))
        : class$org$apache$taglibs$standard$tag$common$xml$SetTag);
    _jspx_th_x_set_10.setPageContext(_jspx_page_context);
    _jspx_th_x_set_10.setParent(null);
    _jspx_th_x_set_10.setVar("MVStringEditor_xmlNodeSet");
    _jspx_th_x_set_10.setSelect("$edasXml/edas/Description");
    _jspx_th_x_set_10.setScope("request");
    _jspx_th_x_set_10.doStartTag();
    if (_jspx_th_x_set_10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_x_set_var_select_scope_nobody.reuse(_jspx_th_x_set_10);
    return false;
  }

  /**
   * Sets request attribute MVStringEditor_bigEditBox to the string "true" from attributes alone,
   * so no body is pushed; it comes from the pool for c:set with var, value and scope.
   */
  private boolean _jspx_meth_c_set_11(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_11 = (org.apache.taglibs.standard.tag.el.core.SetTag) _jspx_tagPool_c_set_var_value_scope_nobody.get(class$org$apache$taglibs$standard$tag$el$core$SetTag == null
        ? (class$org$apache$taglibs$standard$tag$el$core$SetTag = class$("org.apache.taglibs.standard.tag.el.core.SetTag"))
        : class$org$apache$taglibs$standard$tag$el$core$SetTag);
    _jspx_th_c_set_11.setPageContext(_jspx_page_context);
    _jspx_th_c_set_11.setParent(null);
    _jspx_th_c_set_11.setVar("MVStringEditor_bigEditBox");
    _jspx_th_c_set_11.setValue("true");
    _jspx_th_c_set_11.setScope("request");
    _jspx_th_c_set_11.doStartTag();
    if (_jspx_th_c_set_11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_set_var_value_scope_nobody.reuse(_jspx_th_c_set_11);
    return false;
  }



    // Supporting methods
    // Resolves a tag handler class by name; failures surface as NoClassDefFoundError
    static Class class$(String paramString) {
        // Class.forName resolves the name with this class's own loader. Each caller stores the
        // result in its static field, so a name is normally looked up only once. initCause keeps
        // the ClassNotFoundException as the cause, and _jspService's catch receives the Error as a
        // Throwable.
        try {
            return Class.forName(paramString); } catch (ClassNotFoundException e) {throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }


  /**
   * Renders the _Description editor: explicit mvsel mode, 1024 characters at most and at least 1,
   * unique without case, biggerBox set and size 4, readonly unless writeable. It is the only
   * editor that sets mode and size, so it has its own pool.
   */
  private boolean _jspx_meth_iman_mved_11(PageContext _jspx_page_context)
          throws Throwable{
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    // iman:mved
    iManMvedTag _jspx_th_iman_mved_11 = (iManMvedTag)_jspx_tagPool_iman_mved_size_readonly_name_mode_minLength_maxLength_ignoreCase_enforceUnique_biggerBox_nobody.get(class$com$novell$emframe$tags$iManMvedTag == null ? (class$com$novell$emframe$tags$iManMvedTag = class$("com.novell.emframe.tags.iManMvedTag")) : class$com$novell$emframe$tags$iManMvedTag);
    _jspx_th_iman_mved_11.setPageContext(_jspx_page_context);
    _jspx_th_iman_mved_11.setParent(null);
    _jspx_th_iman_mved_11.setMode("mvsel");
    _jspx_th_iman_mved_11.setMaxLength("1024");
    _jspx_th_iman_mved_11.setReadonly("${!edasRights.target.Description.writeable}");
    _jspx_th_iman_mved_11.setEnforceUnique("true");
    _jspx_th_iman_mved_11.setIgnoreCase("true");
    _jspx_th_iman_mved_11.setMinLength("1");
    _jspx_th_iman_mved_11.setName("_Description");
    _jspx_th_iman_mved_11.setBiggerBox("true");
    _jspx_th_iman_mved_11.setSize("4");
    _jspx_th_iman_mved_11.doStartTag();
    if (_jspx_th_iman_mved_11.doEndTag() == Tag.SKIP_PAGE) return true;
    _jspx_tagPool_iman_mved_size_readonly_name_mode_minLength_maxLength_ignoreCase_enforceUnique_biggerBox_nobody.reuse(_jspx_th_iman_mved_11);
    return false;
  }

  private boolean _jspx_meth_c_set_12(PageContext _jspx_page_context)
          throws Throwable{
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    // c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_12 = (org.apache.taglibs.standard.tag.el.core.SetTag)_jspx_tagPool_c_set_var.get(class$org$apache$taglibs$standard$tag$el$core$SetTag == null ? (class$org$apache$taglibs$standard$tag$el$core$SetTag = class$("org.apache.taglibs.standard.tag.el.core.SetTag")) : class$org$apache$taglibs$standard$tag$el$core$SetTag);
    _jspx_th_c_set_12.setPageContext(_jspx_page_context);
    _jspx_th_c_set_12.setParent(null);
    _jspx_th_c_set_12.setVar("mode");
    int _jspx_eval_c_set_12 = _jspx_th_c_set_12.doStartTag();
    if (_jspx_eval_c_set_12 != Tag.SKIP_BODY) {
      if (_jspx_eval_c_set_12 != Tag.EVAL_BODY_INCLUDE) {
        _jspx_th_c_set_12.setBodyContent((BodyContent) _jspx_page_context.pushBody());
        _jspx_th_c_set_12.doInitBody();
      }
      do {
        if (_jspx_meth_x_out_12(_jspx_th_c_set_12, _jspx_page_context))
          return true;
        int evalDoAfterBody = _jspx_th_c_set_12.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_c_set_12 != Tag.EVAL_BODY_INCLUDE)
        out = _jspx_page_context.popBody();
    }
    if (_jspx_th_c_set_12.doEndTag() == Tag.SKIP_PAGE) return true;
    _jspx_tagPool_c_set_var.reuse(_jspx_th_c_set_12);
    return false;
  }

  private boolean _jspx_meth_x_out_12(JspTag _jspx_th_c_set_12, PageContext _jspx_page_context)
          throws Throwable{
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    // x:out
    ExprTag _jspx_th_x_out_12 = (ExprTag)_jspx_tagPool_x_out_select_nobody.get(class$org$apache$taglibs$standard$tag$el$xml$ExprTag == null ? (class$org$apache$taglibs$standard$tag$el$xml$ExprTag = class$("org.apache.taglibs.standard.tag.el.xml.ExprTag")) : class$org$apache$taglibs$standard$tag$el$xml$ExprTag);
    _jspx_th_x_out_12.setPageContext(_jspx_page_context);
    _jspx_th_x_out_12.setParent((Tag) _jspx_th_c_set_12);
    _jspx_th_x_out_12.setSelect("$edasXml/edas/Description/@mode");
    _jspx_th_x_out_12.doStartTag();
    if (_jspx_th_x_out_12.doEndTag() == Tag.SKIP_PAGE) return true;
    _jspx_tagPool_x_out_select_nobody.reuse(_jspx_th_x_out_12);
    return false;
  }

  /**
   * Renders _Description_mode from the mode just captured; this is the last mode control outside
   * the HTML comment.
   */
  private boolean _jspx_meth_iman_mooMode_11(PageContext _jspx_page_context)
          throws Throwable{
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    // iman:mooMode
    iManMooModeTag _jspx_th_iman_mooMode_11 = (iManMooModeTag)_jspx_tagPool_iman_mooMode_value_name_multi_nobody.get(class$com$novell$emframe$tags$iManMooModeTag == null ? (class$com$novell$emframe$tags$iManMooModeTag = class$("com.novell.emframe.tags.iManMooModeTag")) : class$com$novell$emframe$tags$iManMooModeTag);
    _jspx_th_iman_mooMode_11.setPageContext(_jspx_page_context);
    _jspx_th_iman_mooMode_11.setParent(null);
    _jspx_th_iman_mooMode_11.setName("_Description_mode");
    _jspx_th_iman_mooMode_11.setValue("${mode}");
    _jspx_th_iman_mooMode_11.setMulti("true");
    _jspx_th_iman_mooMode_11.doStartTag();
    if (_jspx_th_iman_mooMode_11.doEndTag() == Tag.SKIP_PAGE) return true;
    _jspx_tagPool_iman_mooMode_value_name_multi_nobody.reuse(_jspx_th_iman_mooMode_11);
    return false;
  }

  private boolean _jspx_meth_c_out_28(PageContext _jspx_page_context)
          throws Throwable{
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    // c:out
    OutTag _jspx_th_c_out_28 = (OutTag)_jspx_tagPool_c_out_value_nobody.get(class$org$apache$taglibs$standard$tag$el$core$OutTag == null ? (class$org$apache$taglibs$standard$tag$el$core$OutTag = class$("org.apache.taglibs.standard.tag.el.core.OutTag")) : class$org$apache$taglibs$standard$tag$el$core$OutTag);
    _jspx_th_c_out_28.setPageContext(_jspx_page_context);
    _jspx_th_c_out_28.setParent(null);
    _jspx_th_c_out_28.setValue("${DescriptionDisplayName}");
    _jspx_th_c_out_28.doStartTag();
    if (_jspx_th_c_out_28.doEndTag() == Tag.SKIP_PAGE) return true;
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_28);
    return false;
  }

  /**
   * Inside the commented-out markup, writes a hidden eDir$target$Description input when the
   * description is writeable; being inside a comment, it is not part of the form the browser
   * submits.
   */
  private boolean _jspx_meth_c_if_32(PageContext _jspx_page_context)
          throws Throwable{
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    // c:if
    IfTag _jspx_th_c_if_32 = (IfTag)_jspx_tagPool_c_if_test.get(class$org$apache$taglibs$standard$tag$el$core$IfTag == null ? (class$org$apache$taglibs$standard$tag$el$core$IfTag = class$("org.apache.taglibs.standard.tag.el.core.IfTag")) : class$org$apache$taglibs$standard$tag$el$core$IfTag);
    _jspx_th_c_if_32.setPageContext(_jspx_page_context);
    _jspx_th_c_if_32.setParent(null);
    _jspx_th_c_if_32.setTest("${edasRights.target.Description.writeable}");
    int _jspx_eval_c_if_32 = _jspx_th_c_if_32.doStartTag();
    if (_jspx_eval_c_if_32 != Tag.SKIP_BODY) {
      do {
        out.write("\n               <INPUT type=\"hidden\" name=\"eDir$target$Description\" value=\"");
        if (_jspx_meth_c_out_29(_jspx_th_c_if_32, _jspx_page_context))
          return true;
        out.write("\">\n            ");
        int evalDoAfterBody = _jspx_th_c_if_32.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_32.doEndTag() == Tag.SKIP_PAGE) return true;
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_32);
    return false;
  }

  /**
   * Fills the commented-out hidden description input from ${eDir$target$Description}.
   */
  private boolean _jspx_meth_c_out_29(JspTag _jspx_th_c_if_32, PageContext _jspx_page_context)
          throws Throwable{
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    // c:out
    OutTag _jspx_th_c_out_29 = (OutTag)_jspx_tagPool_c_out_value_escapeXml_nobody.get(class$org$apache$taglibs$standard$tag$el$core$OutTag == null ? (class$org$apache$taglibs$standard$tag$el$core$OutTag = class$("org.apache.taglibs.standard.tag.el.core.OutTag")) : class$org$apache$taglibs$standard$tag$el$core$OutTag);
    _jspx_th_c_out_29.setPageContext(_jspx_page_context);
    _jspx_th_c_out_29.setParent((Tag) _jspx_th_c_if_32);
    _jspx_th_c_out_29.setValue("${eDir$target$Description}");
    // With escapeXml set, characters such as < > & " ' come out as entities, e.g. a"b is written
    // as a&#034;b.
    _jspx_th_c_out_29.setEscapeXml("true");
    _jspx_th_c_out_29.doStartTag();
    if (_jspx_th_c_out_29.doEndTag() == Tag.SKIP_PAGE) return true;
    _jspx_tagPool_c_out_value_escapeXml_nobody.reuse(_jspx_th_c_out_29);
    return false;
  }

  /**
   * Writes DISABLED into the commented-out textarea tag when the description isn't writeable.
   */
  private boolean _jspx_meth_c_if_33(PageContext _jspx_page_context)
          throws Throwable{
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    // c:if
    IfTag _jspx_th_c_if_33 = (IfTag)_jspx_tagPool_c_if_test.get(class$org$apache$taglibs$standard$tag$el$core$IfTag == null ? (class$org$apache$taglibs$standard$tag$el$core$IfTag = class$("org.apache.taglibs.standard.tag.el.core.IfTag")) : class$org$apache$taglibs$standard$tag$el$core$IfTag);
    _jspx_th_c_if_33.setPageContext(_jspx_page_context);
    _jspx_th_c_if_33.setParent(null);
    _jspx_th_c_if_33.setTest("${!edasRights.target.Description.writeable}");
    int _jspx_eval_c_if_33 = _jspx_th_c_if_33.doStartTag();
    if (_jspx_eval_c_if_33 != Tag.SKIP_BODY) {
      do {
        out.write("DISABLED");
        int evalDoAfterBody = _jspx_th_c_if_33.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_33.doEndTag() == Tag.SKIP_PAGE) return true;
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_33);
    return false;
  }

  /**
   * Writes the Description value element as the textarea's content, still inside the HTML comment.
   */
  private boolean _jspx_meth_x_out_13(PageContext _jspx_page_context)
          throws Throwable{
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    // x:out
    ExprTag _jspx_th_x_out_13 = (ExprTag)_jspx_tagPool_x_out_select_nobody.get(class$org$apache$taglibs$standard$tag$el$xml$ExprTag == null ? (class$org$apache$taglibs$standard$tag$el$xml$ExprTag = class$("org.apache.taglibs.standard.tag.el.xml.ExprTag")) : class$org$apache$taglibs$standard$tag$el$xml$ExprTag);
    _jspx_th_x_out_13.setPageContext(_jspx_page_context);
    _jspx_th_x_out_13.setParent(null);
    _jspx_th_x_out_13.setSelect("$edasXml/edas/Description/value");
    _jspx_th_x_out_13.doStartTag();
    if (_jspx_th_x_out_13.doEndTag() == Tag.SKIP_PAGE) return true;
    _jspx_tagPool_x_out_select_nobody.reuse(_jspx_th_x_out_13);
    return false;
  }

  private boolean _jspx_meth_c_set_13(PageContext _jspx_page_context)
          throws Throwable{
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    // c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_13 = (org.apache.taglibs.standard.tag.el.core.SetTag)_jspx_tagPool_c_set_var.get(class$org$apache$taglibs$standard$tag$el$core$SetTag == null ? (class$org$apache$taglibs$standard$tag$el$core$SetTag = class$("org.apache.taglibs.standard.tag.el.core.SetTag")) : class$org$apache$taglibs$standard$tag$el$core$SetTag);
    _jspx_th_c_set_13.setPageContext(_jspx_page_context);
    _jspx_th_c_set_13.setParent(null);
    _jspx_th_c_set_13.setVar("mode");
    int _jspx_eval_c_set_13 = _jspx_th_c_set_13.doStartTag();
    if (_jspx_eval_c_set_13 != Tag.SKIP_BODY) {
      if (_jspx_eval_c_set_13 != Tag.EVAL_BODY_INCLUDE) {
        _jspx_th_c_set_13.setBodyContent((BodyContent) _jspx_page_context.pushBody());
        _jspx_th_c_set_13.doInitBody();
      }
      do {
        if (_jspx_meth_x_out_14(_jspx_th_c_set_13, _jspx_page_context))
          return true;
        int evalDoAfterBody = _jspx_th_c_set_13.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_c_set_13 != Tag.EVAL_BODY_INCLUDE)
        out = _jspx_page_context.popBody();
    }
    if (_jspx_th_c_set_13.doEndTag() == Tag.SKIP_PAGE) return true;
    _jspx_tagPool_c_set_var.reuse(_jspx_th_c_set_13);
    return false;
  }

  private boolean _jspx_meth_x_out_14(JspTag _jspx_th_c_set_13, PageContext _jspx_page_context)
          throws Throwable{
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    // x:out
    ExprTag _jspx_th_x_out_14 = (ExprTag)_jspx_tagPool_x_out_select_nobody.get(class$org$apache$taglibs$standard$tag$el$xml$ExprTag == null ? (class$org$apache$taglibs$standard$tag$el$xml$ExprTag = class$("org.apache.taglibs.standard.tag.el.xml.ExprTag")) : class$org$apache$taglibs$standard$tag$el$xml$ExprTag);
    _jspx_th_x_out_14.setPageContext(_jspx_page_context);
    _jspx_th_x_out_14.setParent((Tag) _jspx_th_c_set_13);
    _jspx_th_x_out_14.setSelect("$edasXml/edas/Description/@mode");
    _jspx_th_x_out_14.doStartTag();
    if (_jspx_th_x_out_14.doEndTag() == Tag.SKIP_PAGE) return true;
    _jspx_tagPool_x_out_select_nobody.reuse(_jspx_th_x_out_14);
    return false;
  }

  /**
   * Renders a second _Description_mode control, but its output sits inside the HTML comment, so
   * browsers ignore it.
   */
  private boolean _jspx_meth_iman_mooMode_12(PageContext _jspx_page_context)
          throws Throwable{
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    // iman:mooMode
    iManMooModeTag _jspx_th_iman_mooMode_12 = (iManMooModeTag)_jspx_tagPool_iman_mooMode_value_name_multi_nobody.get(class$com$novell$emframe$tags$iManMooModeTag == null ? (class$com$novell$emframe$tags$iManMooModeTag = class$("com.novell.emframe.tags.iManMooModeTag")) : class$com$novell$emframe$tags$iManMooModeTag);
    _jspx_th_iman_mooMode_12.setPageContext(_jspx_page_context);
    _jspx_th_iman_mooMode_12.setParent(null);
    _jspx_th_iman_mooMode_12.setName("_Description_mode");
    _jspx_th_iman_mooMode_12.setValue("${mode}");
    _jspx_th_iman_mooMode_12.setMulti("true");
    _jspx_th_iman_mooMode_12.doStartTag();
    if (_jspx_th_iman_mooMode_12.doEndTag() == Tag.SKIP_PAGE) return true;
    _jspx_tagPool_iman_mooMode_value_name_multi_nobody.reuse(_jspx_th_iman_mooMode_12);
    return false;
  }

  /**
   * When the description is writeable, writes addToNotificationList and addActionHandler calls for
   * Description into the commented-out SCRIPT block; browsers don't run them because they are
   * inside an HTML comment.
   */
  private boolean _jspx_meth_c_if_34(PageContext _jspx_page_context)
          throws Throwable{
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    // c:if
    IfTag _jspx_th_c_if_34 = (IfTag)_jspx_tagPool_c_if_test.get(class$org$apache$taglibs$standard$tag$el$core$IfTag == null ? (class$org$apache$taglibs$standard$tag$el$core$IfTag = class$("org.apache.taglibs.standard.tag.el.core.IfTag")) : class$org$apache$taglibs$standard$tag$el$core$IfTag);
    _jspx_th_c_if_34.setPageContext(_jspx_page_context);
    _jspx_th_c_if_34.setParent(null);
    _jspx_th_c_if_34.setTest("${edasRights.target.Description.writeable}");
    int _jspx_eval_c_if_34 = _jspx_th_c_if_34.doStartTag();
    if (_jspx_eval_c_if_34 != Tag.SKIP_BODY) {
      do {
        out.write("\n            addToNotificationList('Description', 'uih_textfield');\n            addActionHandler('Description', 'uiah_textfield');\n         ");
        int evalDoAfterBody = _jspx_th_c_if_34.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_34.doEndTag() == Tag.SKIP_PAGE) return true;
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_34);
    return false;
  }
}
