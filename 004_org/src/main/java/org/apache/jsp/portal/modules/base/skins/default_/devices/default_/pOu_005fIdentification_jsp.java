/*
 * Renders an HTML form for editing several multi-valued attributes of a target (the _CN, L, fax,
 * telephone and Description fields), sending markup and inline JavaScript straight to the response
 * writer. _jspService builds the whole page in one pass, taking labels, values and rights from a
 * JSPConduit fetched per request, and hands fixed blocks to included JSPs and to tag handlers.
 * Each handler runs in a small private method that takes it from a pool, sets it up, runs start
 * and end, and returns true when the rest of the page must be skipped. The pools exist only
 * between _jspInit and _jspDestroy. Most fields are set up by writing MVStringEditor_* keys on the
 * conduit just before including MVStringEditor_inc.jsp. Description instead goes through
 * tag-library XML: the edas value is parsed in the head, and its node set and mode attribute are
 * selected later in the body.
 */
package org.apache.jsp.portal.modules.base.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Servlet for the page, holding one tag handler pool per distinct tag-and-attribute combination
 * used in the body; all per-request state lives in locals of _jspService.
 */
public final class pOu_005fIdentification_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

    /**
     * Tag library descriptors the page depends on, reported through getDependants; shared by every
     * instance because it is static.
     */
    private static java.util.Vector _jspx_dependants;

    static {
        // Capacity three matches the three descriptor paths added below.
        _jspx_dependants = new java.util.Vector(3);
        _jspx_dependants.add("/WEB-INF/iman.tld");
        _jspx_dependants.add("/WEB-INF/c.tld");
        _jspx_dependants.add("/WEB-INF/x.tld");
    }

    /**
     * One pool per tag and attribute set. The c:if pool serves three if tags, and the mvedScripts
     * pool serves both mvedScripts methods. The OutTag and core SetTag classes each have two pools
     * because their attribute sets differ.
     */
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_uihandlerTools_nobody;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_pageScripts_nobody;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_eMFrameScripts_nobody;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_validateNumberScripts_nobody;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_x_parse_xml_var_nobody;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_mvedScripts_mode_nobody;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_if_test;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_out_value_nobody;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_out_value_escapeXml_nobody;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_x_set_var_select_scope_nobody;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_set_var_value_scope_nobody;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_mved_size_readonly_name_mode_minLength_maxLength_ignoreCase_enforceUnique_biggerBox_nobody;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_set_var;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_x_out_select_nobody;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_mooMode_value_name_multi_nobody;

    // Tag handler classes, resolved lazily on first use
    static Class class$com$novell$emframe$tags$iManUiHandlerToolsTag;
    static Class class$com$novell$emframe$tags$iManPageScriptsTag;
    static Class class$com$novell$emframe$tags$iManeMFrameScriptsTag;
    static Class class$com$novell$emframe$tags$iManValidateNumberScripts;
    static Class class$org$apache$taglibs$standard$tag$el$xml$ParseTag;
    static Class class$com$novell$emframe$tags$iManMvedHeaderTag;
    static Class class$org$apache$taglibs$standard$tag$el$core$IfTag;
    static Class class$org$apache$taglibs$standard$tag$el$core$OutTag;
    /**
     * The XML SetTag and the core SetTag share a simple name, so the package part of each field
     * name is what tells them apart.
     */
    static Class class$org$apache$taglibs$standard$tag$common$xml$SetTag;
    static Class class$org$apache$taglibs$standard$tag$el$core$SetTag;
    static Class class$com$novell$emframe$tags$iManMvedTag;
    static Class class$org$apache$taglibs$standard$tag$el$xml$ExprTag;
    static Class class$com$novell$emframe$tags$iManMooModeTag;

    /**
     * Returns the static vector itself as a List, so any caller that changes it changes the
     * dependants seen by later calls.
     */
    public java.util.List getDependants() {
        return _jspx_dependants;
    }

    /**
     * Creates every pool from the servlet config; this must run before any request, since each
     * _jspx_meth_ method calls get on its pool with no null check.
     */
    public void _jspInit() {
        _jspx_tagPool_iman_uihandlerTools_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_iman_pageScripts_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_iman_eMFrameScripts_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_iman_validateNumberScripts_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_x_parse_xml_var_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_iman_mvedScripts_mode_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_c_if_test = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_c_out_value_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_c_out_value_escapeXml_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_x_set_var_select_scope_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_c_set_var_value_scope_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_iman_mved_size_readonly_name_mode_minLength_maxLength_ignoreCase_enforceUnique_biggerBox_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_c_set_var = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_x_out_select_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_iman_mooMode_value_name_multi_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    }

    /**
     * Releases each pool created in _jspInit, one call per field; a pool added to one of these two
     * methods needs a matching line in the other.
     */
    public void _jspDestroy() {
        _jspx_tagPool_iman_uihandlerTools_nobody.release();
        _jspx_tagPool_iman_pageScripts_nobody.release();
        _jspx_tagPool_iman_eMFrameScripts_nobody.release();
        _jspx_tagPool_iman_validateNumberScripts_nobody.release();
        _jspx_tagPool_x_parse_xml_var_nobody.release();
        _jspx_tagPool_iman_mvedScripts_mode_nobody.release();
        _jspx_tagPool_c_if_test.release();
        _jspx_tagPool_c_out_value_nobody.release();
        _jspx_tagPool_c_out_value_escapeXml_nobody.release();
        _jspx_tagPool_x_set_var_select_scope_nobody.release();
        _jspx_tagPool_c_set_var_value_scope_nobody.release();
        _jspx_tagPool_iman_mved_size_readonly_name_mode_minLength_maxLength_ignoreCase_enforceUnique_biggerBox_nobody.release();
        _jspx_tagPool_c_set_var.release();
        _jspx_tagPool_x_out_select_nobody.release();
        _jspx_tagPool_iman_mooMode_value_name_multi_nobody.release();
    }

    /**
     * Writes the page top to bottom: head scripts and styles, then the form table with one row per
     * field; any tag method that reports SKIP_PAGE ends the method early, and the finally block
     * still runs.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
          throws java.io.IOException, ServletException {
        // Locals start as null so the catch and finally blocks can tell how far setup got before a
        // failure.
        javax.servlet.jsp.JspFactory _jspxFactory = null;
        javax.servlet.jsp.PageContext pageContext = null;
        javax.servlet.http.HttpSession session = null;
        ServletContext application = null;
        ServletConfig config = null;
        javax.servlet.jsp.JspWriter out = null;
        Object page = this;
        javax.servlet.jsp.JspWriter _jspx_out = null;
        javax.servlet.jsp.PageContext _jspx_page_context = null;
        try
        {
            _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
            // The content type and its charset are set before the page context and writer are
            // obtained.
            response.setContentType( "text/html;charset=utf-8");
            // Page context with a session, an 8192-character buffer and auto-flush enabled; the
            // null argument means no error page is configured here.
            pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            // A second reference to the original writer lets the catch block restore it even if
            // out was reassigned during rendering.
            _jspx_out = out;

      out.write('\n');
	// The conduit is fetched from the request, and both string tables are loaded before any
	// c.string lookup on this page runs, so these two calls must stay ahead of the title.
	com.novell.webaccess.common.JSPConduit c = com.novell.webaccess.common.JSPConduit.getJSPConduit(request);
	c.stringTable("DevResources");
	c.stringTable("BaseResources");

      out.write("\n   \n   \n   \n<HTML>\n<HEAD>\n   <TITLE>");
      // The window title comes from the ProductName entry of the loaded string tables.
      out.print(c.string("ProductName"));
      out.write("</TITLE>\n\n   ");
      // The shared XML scripts are included with flush set to true, so everything written so far
      // is flushed to the response before the included page runs.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/XmlScripts_inc.jsp"), out, true);
      out.write("\n   ");
      // A true result means the tag ended with SKIP_PAGE; returning here stops output, and the
      // finally block still releases the page context.
      if (_jspx_meth_iman_uihandlerTools_0(_jspx_page_context))
        return;
      out.write("\n   ");
      if (_jspx_meth_iman_pageScripts_0(_jspx_page_context))
        return;
      out.write("\n   ");
      if (_jspx_meth_iman_eMFrameScripts_0(_jspx_page_context))
        return;
      out.write("\n   ");
      if (_jspx_meth_iman_validateNumberScripts_0(_jspx_page_context))
        return;
      out.write("\n\n   <LINK rel='stylesheet' href='");
      // The stylesheet URL is the modules base URL plus a fixed relative path, so it follows
      // whatever base the conduit reports.
      out.print( c.getModulesUrl()+"/dev/css/hf_style.css" );
      out.write("'>\n   ");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/PageScripts_inc.jsp"), out, true);
      out.write("\n   ");
      // Parses the edas value into the page variable edasXml; this must run before the Description
      // row, whose x:set and x:out tags select from $edasXml.
      if (_jspx_meth_x_parse_0(_jspx_page_context))
        return;
      out.write("\n   ");
      // Multi-valued editor scripts in mvsel mode are always emitted; the next call adds the mvie
      // variant only for browser devices.
      if (_jspx_meth_iman_mvedScripts_0(_jspx_page_context))
        return;
      out.write("\n   ");
      if (_jspx_meth_c_if_0(_jspx_page_context))
        return;
      // Both editor script files are loaded from the modules URL, ahead of the inline functions
      // below that call into them.
      out.write("   \n   <SCRIPT language=\"JavaScript\" src=\"");
      out.print( c.getModulesUrl()+"/dev/javascripts/" );
      out.write("MVStringEditor.js\"></script>\n   <SCRIPT language=\"JavaScript\" src=\"");
      out.print( c.getModulesUrl()+"/dev/javascripts/" );
      // mvedChange is the change callback given to the fax and telephone editors. It checks both
      // fields with validationLogic and acts only when the editor that changed is the one whose
      // value returned success. In mvie mode it empties the text box and shifts list entries down
      // over m_selectedRow; for example, a list [a, b, c] with selected row 1 becomes [a, c]. In
      // other modes it calls mvselRemove. Then it alerts and puts focus back on the field.
      out.write("MVStringEditorIE.js\"></script>\n   \n   <SCRIPT language=\"JavaScript\">\n   \t\tfunction mvedChange(name){\n        \t //alert(\"An MVStringEditor has changed: \"+name);\n         \tif(name != null || name != \"\"){\n    \t    \tvar editorName=\"\"+name;\n        \t \tvar telephoneNumberVal = document.forms[0]._Telephone_Number.value;\n\t\t\t\tvar faxNumberVal = document.forms[0]._Facsimile_Telephone_Number.value;\n\t\t\t\tvar returnValTel = validationLogic(telephoneNumberVal);\n\t\t\t\tvar returnValFax = validationLogic(faxNumberVal);\n\t\t         //alert(\"editorName\"+editorName);\n\t\t\t\tif(editorName==\"_Telephone_Number\" && returnValTel== \"success\"){\n\t\t\t\t\tvar mvse = eval(\"window.mv\" + name);\n\t\t\t\t\tif(mvse.m_mode==\"mvie\"){\n\t               \t\tmvse.m_tb.value=\"\";\n\t               \t\tif(mvse.m_tb.value==\"\" && mvse.m_list.length>0){\n         \t\t\t\t\tfor(var i=mvse.m_selectedRow; i<mvse.m_list.length-1; i++)\n         \t\t\t\t\t\tmvse.m_list[i] = mvse.m_list[i+1];\n         \t\t\t\t\tmvse.m_list.length = mvse.m_list.length-1;\n         \t\t\t\t\tmvieShowListUnderneath(mvse);\n         \t\t\t\t\tmvieOnChange(mvse);\n");
      out.write("      \t\t\t\t\t}\n\t            \t}else{\n\t\t\t\t\t\tjavascript:mvselRemove(mvse);\n\t\t\t\t\t}\n\t\t\t\t\talert(\"");
      // The alert text is a localized string placed inside a double-quoted JavaScript literal, so
      // any quote or line break in the resource text ends up in that script.
      out.print( c.string("ModifyUser.PhoneNumber.FullWidth") );
      out.write("\");\n\t\t\t\t\tdocument.forms[0]._Telephone_Number.focus();\n\t\t\t\t\treturn;\n\t\t\t\t}\n            \tif(editorName==\"_Facsimile_Telephone_Number\" && returnValFax== \"success\"){\n\t\t\t\t\tvar mvse = eval(\"window.mv\" + name);\n\t\t\t\t\tif(mvse.m_mode==\"mvie\"){\n\t               \t\tmvse.m_tb.value=\"\";\n\t               \t\tif(mvse.m_tb.value==\"\" && mvse.m_list.length>0){\n         \t\t\t\t\tfor(var i=mvse.m_selectedRow; i<mvse.m_list.length-1; i++)\n         \t\t\t\t\t\tmvse.m_list[i] = mvse.m_list[i+1];\n         \t\t\t\t\tmvse.m_list.length = mvse.m_list.length-1;\n         \t\t\t\t\tmvieShowListUnderneath(mvse);\n         \t\t\t\t\tmvieOnChange(mvse);\n      \t\t\t\t\t}\n\t            \t}else{\n\t\t\t\t\t\tjavascript:mvselRemove(mvse);\n\t\t\t\t\t}\n\t\t\t\t\talert(\"");
      out.print( c.string("ModifyUser.FaxNumber.FullWidth") );
      // validationLogic walks the input one character code at a time and returns success at the
      // first code lying strictly between either pair of bounds; h2d turns the hex constant
      // strings into numbers for those comparisons. An empty string skips the loop and returns
      // fail. The same chunk also opens onInit.
      out.write("\");\n\t\t\t\t\tdocument.forms[0]._Facsimile_Telephone_Number.focus();\n\t\t\t\t\treturn;\n\t\t\t\t}\n\t\t\t}\n\t\t}\n\n\t\tfunction validationLogic(input){\n\t\t\tvar FULLWIDTH_CHAR_MIN_RANGE = \"FF01\";\n\t\t\tvar FULLWIDTH_CHAR_MAX_RANGE = \"FF60\";\n\t\t\tvar FULLWIDTH_SIGN_MIN_RANGE = \"FFE0\";\n\t\t\tvar FULLWIDTH_SIGN_MAX_RANGE = \"FFE6\";\n\t\t\tvar result=\"fail\";\n\t\t\tfor (var counter = 0; counter <= input.length - 1; counter++) {\n\t\t\t\tvar charAscii=input.charCodeAt(counter);\n\t\t\t\tif ((charAscii > h2d(FULLWIDTH_CHAR_MIN_RANGE) \n\t\t\t\t\t\t&& charAscii < h2d (FULLWIDTH_CHAR_MAX_RANGE))\n\t\t\t\t\t\t||(charAscii > h2d(FULLWIDTH_SIGN_MIN_RANGE) \n\t\t\t\t\t\t&& charAscii < h2d(FULLWIDTH_SIGN_MAX_RANGE))) {\n\t\t\t\t\tresult=\"success\";\t\n\t\t\t\t\tif(result == \"success\"){\n\t\t\t\t\t\treturn result;\n\t\t\t\t\t}\n\t\t\t\t\t}else{\n\t\t\t\t\t\tresult=\"fail\"\n\t\t\t\t\t}\n\t\t\t}\n\t\t\treturn result;\n  \t\t}\n\n\n\n  \t\tfunction d2h(d) {\n    \t\treturn d.toString(16);\n     \t}\n\t\t\n  \t\tfunction h2d(h) {\n\t\t\treturn parseInt(h,16);\n     \t}\n   \n      function onInit()\n      {\n         var form=document.forms[0];\n         ");
      // The _CN editor is loaded from the packed otherName value only when Task.moo is the string
      // "false"; toScript is applied before the value is placed inside a JavaScript string.
      if (c.var("Task.moo").equals("false"))
                    {
      out.write("\n            mvLoadFromPack(\"_CN\", \"");
      out.print( JSPConduit.toScript(c.var("otherName")) );
      out.write("\");\n         ");
                    }
      out.write("\n      }\n\n      function isPageValid()\n      {\n         var form=document.forms[0];\n\n         ");
                    // isPageValid packs the _CN editor's values back into the hidden otherName
                    // input before calling notifyAllOfExit, under the same Task.moo test that
                    // decides whether that input and editor are rendered at all.
                    if (c.var("Task.moo").equals("false"))
                    {
      out.write("\n            form.otherName.value = mvGetValuesAsPack(\"_CN\" );\n         ");
      }
      // The body's onLoad runs onInit, so the _CN editor is filled only after the form and its
      // included editors exist in the document.
      out.write("\n\n         return notifyAllOfExit();\n      }\n   </SCRIPT>\n</HEAD>\n\n<BODY onLoad=\"onInit();\">\n<FORM name=\"form\" method=post action=\"webacc\">\n   ");
      // Message bar and book variables are included at the top of the form, ahead of the field
      // table.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/Messagebar_inc.jsp"), out, true);
      out.write('\n');
      out.write('\t');
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/BookVars_inc.jsp"), out, true);
      out.write("\n\n   <!---- UI Created by UiHandlers ---->\n\n      <TABLE class=\"mediumtext\" border='0' bgcolor='#FFFFFF' cellpadding='0' cellspacing='0'>\n         <!-- CN -->\n         ");
      // The whole _CN row, including its hidden otherName input, is rendered only when Task.moo
      // equals "false", which matches the tests used in onInit and isPageValid.
      if (c.var("Task.moo").equals("false"))
                    {
      out.write("\n         <TR>\n            <TD align=left>\n               ");
      out.print( c.string("otherName") );
      out.write(":&nbsp;\n            </TD>\n            ");
      // On pocket devices the row is closed and reopened here, so the input cell goes on its own
      // line under the label instead of beside it.
      if (session.getAttribute("DeviceType").equals("pocket"))
      {
      out.write("</TR><TR>");
      }
      out.write("\n            <TD>\n               <INPUT name='otherName' type=hidden value=\"");
      // The hidden value is produced by formatMessage, using the conduit's toHtml pattern with the
      // raw otherName value as its only argument.
      out.print( JSPConduit.formatMessage( c.var("toHtml"), new String[]{ c.var("otherName") } ) );
      out.write("\">\n               ");
      // These conduit keys are the settings MVStringEditor_inc.jsp reads. Every editor block on
      // the page writes the same keys, so each block sets its own values just before its include.
      c.set("MVStringEditor_name", "_CN"); 
                     c.set("MVStringEditor_minLength", "1"); 
                     // The _CN editor allows values of 1 to 64 characters, compared
                     // case-insensitively, with duplicates refused.
                     c.set("MVStringEditor_maxLength", "64");
                     c.set("MVStringEditor_ignoreCase", "true");
                     c.set("MVStringEditor_enforceUnique", "true"); 
                     // The editor is read-only when rights are not "RW", and writeable otherwise.
                     if( !c.var("otherNameRights").equals("RW") ) { c.set("MVStringEditor_readonly", "true"); } else { c.set("MVStringEditor_readonly", "false"); }
      out.write("\n               ");
      // The include must come after all the c.set calls above, because it reads the editor
      // settings from the conduit at this point.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/MVStringEditor_inc.jsp"), out, true);
      out.write("\n            </TD>\n            <TD valign=top>\n               ");
      if( c.var("Task.moo").equals("true") ) {  c.set("ModeSelectorMV.name", "_CN_mode");
      out.write("&nbsp;&nbsp;");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/ModeSelectorMV_inc.jsp"), out, true);
       } 
      out.write("\n            </TD>\n         </TR>\n         <TR><TD height=9></TD></TR>\n         ");
      }
      out.write("\n      <!-- L -->\n      <TR>\n         <TD align=left>\n            ");
      // The L label comes from a conduit variable rather than the string table, unlike the _CN
      // label.
      out.print( c.var("LDisplayName") );
      out.write(":&nbsp;\n         </TD>\n         ");
      if (session.getAttribute("DeviceType").equals("pocket"))
      {
      out.write("</TR><TR>");
      }
      out.write("\n         <TD>\n            <INPUT name='eDir$target$L' type=hidden value=\"");
      out.print( JSPConduit.formatMessage( c.var("toHtml"), new String[]{ c.var("eDir$target$L") } ) );
      // The field is registered under the uih_mvStringEditor handler name, next to the hidden
      // input that holds its submitted value.
      out.write("\">\n            <SCRIPT>addToNotificationList('L', 'uih_mvStringEditor');</SCRIPT>\n            ");
      c.set("MVStringEditor_name", "_L"); 
                     // The editor starts from the same value that feeds the hidden input, so the
                     // two begin in agreement.
                     c.set("MVStringEditor_xml", c.var("eDir$target$L"));
                     c.set("MVStringEditor_minLength", "1"); 
                     c.set("MVStringEditor_maxLength", "128");
                     c.set("MVStringEditor_ignoreCase", "true");
                     c.set("MVStringEditor_enforceUnique", "true"); 
                     // Read-only only for the rights values "R" and "NONE"; any other value, such
                     // as "RW" or an unknown string, leaves the editor writable. Example: "NONE"
                     // gives readonly "true", "RW" gives "false".
                     if( c.var("eDirRights$target$L").equals("R") || c.var("eDirRights$target$L").equals("NONE") ) { c.set("MVStringEditor_readonly", "true"); } else { c.set("MVStringEditor_readonly", "false"); }
      out.write("\n            ");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/MVStringEditor_inc.jsp"), out, true);
      out.write("\n         </TD>\n         <TD valign=top>\n            ");
      // The mode selector for L appears only when Task.moo is "true", and it is named _L_mode.
      if( c.var("Task.moo").equals("true") ) {  c.set("ModeSelectorMV.name", "_L_mode");
      out.write("&nbsp;&nbsp;");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/ModeSelectorMV_inc.jsp"), out, true);
       } 
      out.write("\n         </TD>\n      </TR>\n\n      <TR><TD height=9></TD></TR>\n      <!-- Facsimile Telephone Number -->\n      <TR>\n         <TD align=left>\n            ");
      out.print( c.var("Facsimile_Telephone_NumberDisplayName") );
      out.write(":&nbsp;\n         </TD>\n         ");
      if (session.getAttribute("DeviceType").equals("pocket"))
      {
      out.write("</TR><TR>");
      }
      out.write("\n         <TD>\n            <INPUT name='eDir$target$Facsimile_Telephone_Number' type=hidden value=\"");
      out.print( JSPConduit.formatMessage( c.var("toHtml"), new String[]{ c.var("eDir$target$Facsimile_Telephone_Number") } ) );
      out.write("\">\n            <SCRIPT>addToNotificationList('Facsimile_Telephone_Number', 'uih_mvStringEditor');</SCRIPT>\n            ");
      c.set("MVStringEditor_name", "_Facsimile_Telephone_Number"); 
                     c.set("MVStringEditor_xml", c.var("eDir$target$Facsimile_Telephone_Number"));
                     // The fax editor caps values at 32 characters and sets no minLength or
                     // ignoreCase of its own, unlike the L block above.
                     c.set("MVStringEditor_maxLength", "32");
                     c.set("MVStringEditor_enforceUnique", "true"); 
                     // mvedChange must match the JavaScript function defined in the head. That
                     // function compares the editor name with _Facsimile_Telephone_Number, so the
                     // name set above and this callback need to change together.
                     c.set("MVStringEditor_onChangeCallback", "mvedChange"); 
                     // Same read-only rule as L: only "R" or "NONE" rights make the fax editor
                     // read-only.
                     if( c.var("eDirRights$target$Facsimile_Telephone_Number").equals("R") || c.var("eDirRights$target$Facsimile_Telephone_Number").equals("NONE") ) { c.set("MVStringEditor_readonly", "true"); } else { c.set("MVStringEditor_readonly", "false"); }
      out.write("\n            ");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/MVStringEditor_inc.jsp"), out, true);
      out.write("\n         </TD>\n         <TD valign=top>\n            ");
      if( c.var("Task.moo").equals("true") ) {  c.set("ModeSelectorMV.name", "_Facsimile_Telephone_Number_mode");
      out.write("&nbsp;&nbsp;");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/ModeSelectorMV_inc.jsp"), out, true);
       } 
      out.write("\n         </TD>\n      </TR>\n\n      <TR><TD height=9></TD></TR>\n      <!-- Telephone Number -->\n      <TR>\n         <TD align=left>\n            ");
      out.print( c.var("Telephone_NumberDisplayName") );
      out.write(":&nbsp;\n         </TD>\n         ");
      if (session.getAttribute("DeviceType").equals("pocket"))
      {
      out.write("</TR><TR>");
      }
      out.write("\n         <TD>\n            <INPUT name='eDir$target$Telephone_Number' type=hidden value=\"");
      out.print( JSPConduit.formatMessage( c.var("toHtml"), new String[]{ c.var("eDir$target$Telephone_Number") } ) );
      out.write("\">\n            <SCRIPT>addToNotificationList('Telephone_Number', 'uih_mvStringEditor');</SCRIPT>\n            ");
      // The telephone editor name must stay _Telephone_Number, because mvedChange reads
      // document.forms[0]._Telephone_Number and compares the editor name against that string.
      c.set("MVStringEditor_name", "_Telephone_Number"); 
                     c.set("MVStringEditor_xml", c.var("eDir$target$Telephone_Number"));
                     c.set("MVStringEditor_maxLength", "32");
                     c.set("MVStringEditor_enforceUnique", "true"); 
                     // Registers the same change callback as the fax editor, so entries that
                     // validationLogic reports as success are removed from either list.
                     c.set("MVStringEditor_onChangeCallback", "mvedChange"); 
                     if( c.var("eDirRights$target$Telephone_Number").equals("R") || c.var("eDirRights$target$Telephone_Number").equals("NONE") ) { c.set("MVStringEditor_readonly", "true"); } else { c.set("MVStringEditor_readonly", "false"); }
      out.write("\n            ");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/MVStringEditor_inc.jsp"), out, true);
      out.write("\n         </TD>\n         <TD valign=top>\n            ");
      if( c.var("Task.moo").equals("true") ) {  c.set("ModeSelectorMV.name", "_Telephone_Number_mode");
      out.write("&nbsp;&nbsp;");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/ModeSelectorMV_inc.jsp"), out, true);
       } 
      out.write("\n         </TD>\n      </TR>\n\n      <TR><TD height=9></TD></TR>\n  <!-- Description -->\n   <TR>\n      <TD align=left>\n         ");
      // The Description row uses tags instead of scriptlets; its label comes from the
      // DescriptionDisplayName EL variable.
      if (_jspx_meth_c_out_0(_jspx_page_context))
        return;
      out.write(":&nbsp;&nbsp;\n      </TD>\n      ");
      // This row break tests the EL variable DEVICE_TYPE, not the session attribute DeviceType
      // that the scriptlet rows above read.
      if (_jspx_meth_c_if_1(_jspx_page_context))
        return;
      out.write("\n\n      <TD>\n         ");
      // The hidden Description input and its notification registration are written only when the
      // target's Description is writeable.
      if (_jspx_meth_c_if_2(_jspx_page_context))
        return;
      out.write("\n\n         ");
      // The Description node set and the bigEditBox flag go into request scope before the editor
      // tag runs, so these three calls must keep this order.
      if (_jspx_meth_x_set_0(_jspx_page_context))
        return;
      out.write("\n         ");
      if (_jspx_meth_c_set_0(_jspx_page_context))
        return;
      out.write("\n         ");
      if (_jspx_meth_iman_mved_0(_jspx_page_context))
        return;
      out.write("\n      </TD>\n      <TD valign=top>\n         ");
      // The mode is captured into the page variable mode by c:set before the mooMode tag reads it
      // through ${mode}.
      if (_jspx_meth_c_set_1(_jspx_page_context))
        return;
      out.write("\n         ");
      if (_jspx_meth_iman_mooMode_0(_jspx_page_context))
        return;
      out.write("\n      </TD>\n   </TR>\n\n      <TR><TD height=9></TD></TR>\n      </TABLE>\n\n\n</FORM>\n</BODY>\n</HTML>\n\n");
        } catch( java.lang.Throwable t ) {
            // SkipPageException just ends the page. Any other throwable discards unflushed
            // buffered output and is passed to handlePageException, provided a page context was
            // obtained.
            if( !(t instanceof javax.servlet.jsp.SkipPageException ) ) {
                out = _jspx_out;
                // A buffer size of zero means unbuffered output, which has nothing to clear.
                if( out != null && out.getBufferSize() != 0 )
                    out.clearBuffer();
                if( _jspx_page_context != null ) _jspx_page_context.handlePageException( t );
            }
        } finally {
            // Releases the page context after normal completion, an early return from a SKIP_PAGE
            // tag, or an exception alike.
            if( _jspxFactory != null ) _jspxFactory.releasePageContext(_jspx_page_context);
        }
    }

    /**
     * Tag methods follow one pattern: take a handler from the pool, give it the page context and a
     * parent (null at top level), run doStartTag and doEndTag, and return it to the pool.
     * SKIP_PAGE returns true before reuse, so that handler is not returned to the pool.
     */
    private boolean _jspx_meth_iman_uihandlerTools_0(javax.servlet.jsp.PageContext _jspx_page_context)
            throws Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        // The Class object is resolved on first use through class$ and then cached in its static
        // field; later calls read the cached value.
        com.novell.emframe.tags.iManUiHandlerToolsTag _jspx_th_iman_uihandlerTools_0 = (com.novell.emframe.tags.iManUiHandlerToolsTag) _jspx_tagPool_iman_uihandlerTools_nobody.get(class$com$novell$emframe$tags$iManUiHandlerToolsTag == null ? (class$com$novell$emframe$tags$iManUiHandlerToolsTag = class$("com.novell.emframe.tags.iManUiHandlerToolsTag")) : class$com$novell$emframe$tags$iManUiHandlerToolsTag);
        _jspx_th_iman_uihandlerTools_0.setPageContext(_jspx_page_context);
        _jspx_th_iman_uihandlerTools_0.setParent(null);
        _jspx_th_iman_uihandlerTools_0.doStartTag();
        // A SKIP_PAGE result makes _jspService return at once, so nothing more of the page is
        // written.
        if (_jspx_th_iman_uihandlerTools_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_iman_uihandlerTools_nobody.reuse(_jspx_th_iman_uihandlerTools_0);
        return false;
    }

    private boolean _jspx_meth_iman_pageScripts_0(javax.servlet.jsp.PageContext _jspx_page_context)
            throws Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        com.novell.emframe.tags.iManPageScriptsTag _jspx_th_iman_pageScripts_0 = (com.novell.emframe.tags.iManPageScriptsTag) _jspx_tagPool_iman_pageScripts_nobody.get(class$com$novell$emframe$tags$iManPageScriptsTag == null ? (class$com$novell$emframe$tags$iManPageScriptsTag = class$("com.novell.emframe.tags.iManPageScriptsTag")) : class$com$novell$emframe$tags$iManPageScriptsTag);
        _jspx_th_iman_pageScripts_0.setPageContext(_jspx_page_context);
        _jspx_th_iman_pageScripts_0.setParent(null);
        _jspx_th_iman_pageScripts_0.doStartTag();
        if (_jspx_th_iman_pageScripts_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_iman_pageScripts_nobody.reuse(_jspx_th_iman_pageScripts_0);
        return false;
    }

    private boolean _jspx_meth_iman_eMFrameScripts_0(javax.servlet.jsp.PageContext _jspx_page_context)
            throws Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        com.novell.emframe.tags.iManeMFrameScriptsTag _jspx_th_iman_eMFrameScripts_0 = (com.novell.emframe.tags.iManeMFrameScriptsTag) _jspx_tagPool_iman_eMFrameScripts_nobody.get(class$com$novell$emframe$tags$iManeMFrameScriptsTag == null ? (class$com$novell$emframe$tags$iManeMFrameScriptsTag = class$("com.novell.emframe.tags.iManeMFrameScriptsTag")) : class$com$novell$emframe$tags$iManeMFrameScriptsTag);
        _jspx_th_iman_eMFrameScripts_0.setPageContext(_jspx_page_context);
        _jspx_th_iman_eMFrameScripts_0.setParent(null);
        _jspx_th_iman_eMFrameScripts_0.doStartTag();
        if (_jspx_th_iman_eMFrameScripts_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_iman_eMFrameScripts_nobody.reuse(_jspx_th_iman_eMFrameScripts_0);
        return false;
    }

    private boolean _jspx_meth_iman_validateNumberScripts_0(javax.servlet.jsp.PageContext _jspx_page_context)
            throws Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        com.novell.emframe.tags.iManValidateNumberScripts _jspx_th_iman_validateNumberScripts_0 = (com.novell.emframe.tags.iManValidateNumberScripts) _jspx_tagPool_iman_validateNumberScripts_nobody.get(class$com$novell$emframe$tags$iManValidateNumberScripts == null ? (class$com$novell$emframe$tags$iManValidateNumberScripts = class$("com.novell.emframe.tags.iManValidateNumberScripts")) : class$com$novell$emframe$tags$iManValidateNumberScripts);
        _jspx_th_iman_validateNumberScripts_0.setPageContext(_jspx_page_context);
        _jspx_th_iman_validateNumberScripts_0.setParent(null);
        _jspx_th_iman_validateNumberScripts_0.doStartTag();
        if (_jspx_th_iman_validateNumberScripts_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_iman_validateNumberScripts_nobody.reuse(_jspx_th_iman_validateNumberScripts_0);
        return false;
    }

    private boolean _jspx_meth_x_parse_0(javax.servlet.jsp.PageContext _jspx_page_context)
            throws Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        org.apache.taglibs.standard.tag.el.xml.ParseTag _jspx_th_x_parse_0 = (org.apache.taglibs.standard.tag.el.xml.ParseTag) _jspx_tagPool_x_parse_xml_var_nobody.get(class$org$apache$taglibs$standard$tag$el$xml$ParseTag == null ? (class$org$apache$taglibs$standard$tag$el$xml$ParseTag = class$("org.apache.taglibs.standard.tag.el.xml.ParseTag")) : class$org$apache$taglibs$standard$tag$el$xml$ParseTag);
        _jspx_th_x_parse_0.setPageContext(_jspx_page_context);
        _jspx_th_x_parse_0.setParent(null);
        // The xml attribute is given as an EL string; the tag, from the EL-evaluating package,
        // works out ${edas} at run time and stores the parsed result as edasXml.
        _jspx_th_x_parse_0.setXml("${edas}");
        _jspx_th_x_parse_0.setVar("edasXml");
        _jspx_th_x_parse_0.doStartTag();
        if (_jspx_th_x_parse_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_x_parse_xml_var_nobody.reuse(_jspx_th_x_parse_0);
        return false;
    }

    private boolean _jspx_meth_iman_mvedScripts_0(javax.servlet.jsp.PageContext _jspx_page_context)
            throws Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        com.novell.emframe.tags.iManMvedHeaderTag _jspx_th_iman_mvedScripts_0 = (com.novell.emframe.tags.iManMvedHeaderTag) _jspx_tagPool_iman_mvedScripts_mode_nobody.get(class$com$novell$emframe$tags$iManMvedHeaderTag == null ? (class$com$novell$emframe$tags$iManMvedHeaderTag = class$("com.novell.emframe.tags.iManMvedHeaderTag")) : class$com$novell$emframe$tags$iManMvedHeaderTag);
        _jspx_th_iman_mvedScripts_0.setPageContext(_jspx_page_context);
        _jspx_th_iman_mvedScripts_0.setParent(null);
        // The header scripts for mvsel mode, the mode the Description editor uses.
        _jspx_th_iman_mvedScripts_0.setMode("mvsel");
        _jspx_th_iman_mvedScripts_0.doStartTag();
        if (_jspx_th_iman_mvedScripts_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_iman_mvedScripts_mode_nobody.reuse(_jspx_th_iman_mvedScripts_0);
        return false;
    }

    /**
     * c:if with a body: the body, which holds the nested mvie scripts tag, runs only when the test
     * passes, and a true result from the nested tag is passed straight up.
     */
    private boolean _jspx_meth_c_if_0(javax.servlet.jsp.PageContext _jspx_page_context)
            throws Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_if_0 = (org.apache.taglibs.standard.tag.el.core.IfTag) _jspx_tagPool_c_if_test.get(class$org$apache$taglibs$standard$tag$el$core$IfTag == null ? (class$org$apache$taglibs$standard$tag$el$core$IfTag = class$("org.apache.taglibs.standard.tag.el.core.IfTag")) : class$org$apache$taglibs$standard$tag$el$core$IfTag);
        _jspx_th_c_if_0.setPageContext(_jspx_page_context);
        _jspx_th_c_if_0.setParent(null);
        // Tests the EL variable DeviceType against "browser"; for any other value, the mvie editor
        // scripts are left out.
        _jspx_th_c_if_0.setTest("${DeviceType=='browser'}");
        int _jspx_eval_c_if_0 = _jspx_th_c_if_0.doStartTag();
        // The body runs unless doStartTag returns SKIP_BODY, and repeats for as long as
        // doAfterBody asks for EVAL_BODY_AGAIN.
        if (_jspx_eval_c_if_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
      out.write("\n      ");
      if (_jspx_meth_iman_mvedScripts_1(_jspx_th_c_if_0, _jspx_page_context))
                return true;
      out.write("\n   ");
            } while (_jspx_th_c_if_0.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
        }
        if (_jspx_th_c_if_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_0);
        return false;
    }

    /**
     * Nested handler, whose parent is set to the enclosing c:if, using the same pool as the
     * top-level mvedScripts tag but in mvie mode.
     */
    private boolean _jspx_meth_iman_mvedScripts_1(javax.servlet.jsp.tagext.JspTag _jspx_th_c_if_0, javax.servlet.jsp.PageContext _jspx_page_context)
            throws Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        com.novell.emframe.tags.iManMvedHeaderTag _jspx_th_iman_mvedScripts_1 = (com.novell.emframe.tags.iManMvedHeaderTag) _jspx_tagPool_iman_mvedScripts_mode_nobody.get(class$com$novell$emframe$tags$iManMvedHeaderTag == null ? (class$com$novell$emframe$tags$iManMvedHeaderTag = class$("com.novell.emframe.tags.iManMvedHeaderTag")) : class$com$novell$emframe$tags$iManMvedHeaderTag);
        _jspx_th_iman_mvedScripts_1.setPageContext(_jspx_page_context);
        _jspx_th_iman_mvedScripts_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_if_0);
        _jspx_th_iman_mvedScripts_1.setMode("mvie");
        _jspx_th_iman_mvedScripts_1.doStartTag();
        if (_jspx_th_iman_mvedScripts_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_iman_mvedScripts_mode_nobody.reuse(_jspx_th_iman_mvedScripts_1);
        return false;
    }

    private boolean _jspx_meth_c_out_0(javax.servlet.jsp.PageContext _jspx_page_context)
            throws Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_0 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody.get(class$org$apache$taglibs$standard$tag$el$core$OutTag == null ? (class$org$apache$taglibs$standard$tag$el$core$OutTag = class$("org.apache.taglibs.standard.tag.el.core.OutTag")) : class$org$apache$taglibs$standard$tag$el$core$OutTag);
        _jspx_th_c_out_0.setPageContext(_jspx_page_context);
        _jspx_th_c_out_0.setParent(null);
        // Writes the Description label from the DescriptionDisplayName EL variable.
        _jspx_th_c_out_0.setValue("${DescriptionDisplayName}");
        _jspx_th_c_out_0.doStartTag();
        if (_jspx_th_c_out_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_0);
        return false;
    }

    private boolean _jspx_meth_c_if_1(javax.servlet.jsp.PageContext _jspx_page_context)
            throws Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_if_1 = (org.apache.taglibs.standard.tag.el.core.IfTag) _jspx_tagPool_c_if_test.get(class$org$apache$taglibs$standard$tag$el$core$IfTag == null ? (class$org$apache$taglibs$standard$tag$el$core$IfTag = class$("org.apache.taglibs.standard.tag.el.core.IfTag")) : class$org$apache$taglibs$standard$tag$el$core$IfTag);
        _jspx_th_c_if_1.setPageContext(_jspx_page_context);
        _jspx_th_c_if_1.setParent(null);
        // True only when the EL variable DEVICE_TYPE equals "pocket"; the body then closes and
        // reopens the table row.
        _jspx_th_c_if_1.setTest("${DEVICE_TYPE=='pocket'}");
        int _jspx_eval_c_if_1 = _jspx_th_c_if_1.doStartTag();
        if (_jspx_eval_c_if_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
      out.write("</TR><TR>");
          } while (_jspx_th_c_if_1.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
        }
        if (_jspx_th_c_if_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_1);
        return false;
    }

    private boolean _jspx_meth_c_if_2(javax.servlet.jsp.PageContext _jspx_page_context)
            throws Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_if_2 = (org.apache.taglibs.standard.tag.el.core.IfTag) _jspx_tagPool_c_if_test.get(class$org$apache$taglibs$standard$tag$el$core$IfTag == null ? (class$org$apache$taglibs$standard$tag$el$core$IfTag = class$("org.apache.taglibs.standard.tag.el.core.IfTag")) : class$org$apache$taglibs$standard$tag$el$core$IfTag);
        _jspx_th_c_if_2.setPageContext(_jspx_page_context);
        _jspx_th_c_if_2.setParent(null);
        // Writeability of Description is read from the edasRights object, the same expression the
        // editor tag negates for its readonly setting.
        _jspx_th_c_if_2.setTest("${edasRights.target.Description.writeable}");
        int _jspx_eval_c_if_2 = _jspx_th_c_if_2.doStartTag();
        if (_jspx_eval_c_if_2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
      out.write("\n            <INPUT type=\"hidden\" name=\"eDir$target$Description\" value=\"");
      // The escaped Description value is written between the quotes of the hidden input's value
      // attribute.
      if (_jspx_meth_c_out_1(_jspx_th_c_if_2, _jspx_page_context))
                return true;
      out.write("\" >\n            <SCRIPT>addToNotificationList('Description', 'uih_mvStringEditor');</SCRIPT>\n         ");
            } while (_jspx_th_c_if_2.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
        }
        if (_jspx_th_c_if_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_2);
        return false;
    }

    private boolean _jspx_meth_c_out_1(javax.servlet.jsp.tagext.JspTag _jspx_th_c_if_2, javax.servlet.jsp.PageContext _jspx_page_context)
            throws Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_1 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_escapeXml_nobody.get(class$org$apache$taglibs$standard$tag$el$core$OutTag == null ? (class$org$apache$taglibs$standard$tag$el$core$OutTag = class$("org.apache.taglibs.standard.tag.el.core.OutTag")) : class$org$apache$taglibs$standard$tag$el$core$OutTag);
        _jspx_th_c_out_1.setPageContext(_jspx_page_context);
        _jspx_th_c_out_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_if_2);
        _jspx_th_c_out_1.setValue("${eDir$target$Description}");
        // escapeXml is on, so markup characters in the value are escaped before they reach the
        // attribute.
        _jspx_th_c_out_1.setEscapeXml("true");
        _jspx_th_c_out_1.doStartTag();
        if (_jspx_th_c_out_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_c_out_value_escapeXml_nobody.reuse(_jspx_th_c_out_1);
        return false;
    }

    private boolean _jspx_meth_x_set_0(javax.servlet.jsp.PageContext _jspx_page_context)
            throws Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        org.apache.taglibs.standard.tag.common.xml.SetTag _jspx_th_x_set_0 = (org.apache.taglibs.standard.tag.common.xml.SetTag) _jspx_tagPool_x_set_var_select_scope_nobody.get(class$org$apache$taglibs$standard$tag$common$xml$SetTag == null ? (class$org$apache$taglibs$standard$tag$common$xml$SetTag = class$("org.apache.taglibs.standard.tag.common.xml.SetTag")) : class$org$apache$taglibs$standard$tag$common$xml$SetTag);
        _jspx_th_x_set_0.setPageContext(_jspx_page_context);
        _jspx_th_x_set_0.setParent(null);
        _jspx_th_x_set_0.setVar("MVStringEditor_xmlNodeSet");
        // Selects the Description nodes from the parsed edas document into request scope under
        // MVStringEditor_xmlNodeSet, where later code on the request can read them.
        _jspx_th_x_set_0.setSelect("$edasXml/edas/Description");
        _jspx_th_x_set_0.setScope("request");
        _jspx_th_x_set_0.doStartTag();
        if (_jspx_th_x_set_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_x_set_var_select_scope_nobody.reuse(_jspx_th_x_set_0);
        return false;
    }

    private boolean _jspx_meth_c_set_0(javax.servlet.jsp.PageContext _jspx_page_context)
            throws Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_0 = (org.apache.taglibs.standard.tag.el.core.SetTag) _jspx_tagPool_c_set_var_value_scope_nobody.get(class$org$apache$taglibs$standard$tag$el$core$SetTag == null ? (class$org$apache$taglibs$standard$tag$el$core$SetTag = class$("org.apache.taglibs.standard.tag.el.core.SetTag")) : class$org$apache$taglibs$standard$tag$el$core$SetTag);
        _jspx_th_c_set_0.setPageContext(_jspx_page_context);
        _jspx_th_c_set_0.setParent(null);
        _jspx_th_c_set_0.setVar("MVStringEditor_bigEditBox");
        // The bigEditBox flag is set in request scope as the string "true", ahead of the editor
        // tag.
        _jspx_th_c_set_0.setValue("true");
        _jspx_th_c_set_0.setScope("request");
        _jspx_th_c_set_0.doStartTag();
        if (_jspx_th_c_set_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_c_set_var_value_scope_nobody.reuse(_jspx_th_c_set_0);
        return false;
    }

    private boolean _jspx_meth_iman_mved_0(javax.servlet.jsp.PageContext _jspx_page_context)
            throws Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        // Multi-valued editor for Description, in mvsel mode with 4 visible rows. Values are 1 to
        // 1024 characters, compared case-insensitively, with duplicates refused.
        com.novell.emframe.tags.iManMvedTag _jspx_th_iman_mved_0 = (com.novell.emframe.tags.iManMvedTag) _jspx_tagPool_iman_mved_size_readonly_name_mode_minLength_maxLength_ignoreCase_enforceUnique_biggerBox_nobody.get(class$com$novell$emframe$tags$iManMvedTag == null ? (class$com$novell$emframe$tags$iManMvedTag = class$("com.novell.emframe.tags.iManMvedTag")) : class$com$novell$emframe$tags$iManMvedTag);
        _jspx_th_iman_mved_0.setPageContext(_jspx_page_context);
        _jspx_th_iman_mved_0.setParent(null);
        _jspx_th_iman_mved_0.setMode("mvsel");
        _jspx_th_iman_mved_0.setMaxLength("1024");
        // Negates the c:if_2 test, so the hidden Description input exists exactly when this editor
        // is writable.
        _jspx_th_iman_mved_0.setReadonly("${!edasRights.target.Description.writeable}");
        _jspx_th_iman_mved_0.setEnforceUnique("true");
        _jspx_th_iman_mved_0.setIgnoreCase("true");
        _jspx_th_iman_mved_0.setMinLength("1");
        _jspx_th_iman_mved_0.setName("_Description");
        _jspx_th_iman_mved_0.setBiggerBox("true");
        _jspx_th_iman_mved_0.setSize("4");
        _jspx_th_iman_mved_0.doStartTag();
        if (_jspx_th_iman_mved_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_iman_mved_size_readonly_name_mode_minLength_maxLength_ignoreCase_enforceUnique_biggerBox_nobody.reuse(_jspx_th_iman_mved_0);
        return false;
    }

    private boolean _jspx_meth_c_set_1(javax.servlet.jsp.PageContext _jspx_page_context)
            throws Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_1 = (org.apache.taglibs.standard.tag.el.core.SetTag) _jspx_tagPool_c_set_var.get(class$org$apache$taglibs$standard$tag$el$core$SetTag == null ? (class$org$apache$taglibs$standard$tag$el$core$SetTag = class$("org.apache.taglibs.standard.tag.el.core.SetTag")) : class$org$apache$taglibs$standard$tag$el$core$SetTag);
        _jspx_th_c_set_1.setPageContext(_jspx_page_context);
        _jspx_th_c_set_1.setParent(null);
        // Only var is set, so the value stored in mode is the body's output, which is the
        // Description mode attribute written by x:out.
        _jspx_th_c_set_1.setVar("mode");
        int _jspx_eval_c_set_1 = _jspx_th_c_set_1.doStartTag();
        if (_jspx_eval_c_set_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            // Unless the body is included directly, a BodyContent is pushed so the nested output
            // is captured for the variable instead of reaching the page.
            if (_jspx_eval_c_set_1 != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_INCLUDE) {
                _jspx_th_c_set_1.setBodyContent((javax.servlet.jsp.tagext.BodyContent) _jspx_page_context.pushBody());
                _jspx_th_c_set_1.doInitBody();
            }
            do {
              if (_jspx_meth_x_out_0(_jspx_th_c_set_1, _jspx_page_context))
                            return true;
            } while (_jspx_th_c_set_1.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
            if (_jspx_eval_c_set_1 != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_INCLUDE) {
                // Popping restores the enclosing writer; this must pair with the pushBody above,
                // or later output would go into the captured body.
                out = _jspx_page_context.popBody();
            }
        }
        if (_jspx_th_c_set_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_c_set_var.reuse(_jspx_th_c_set_1);
        return false;
    }

    private boolean _jspx_meth_x_out_0(javax.servlet.jsp.tagext.JspTag _jspx_th_c_set_1, javax.servlet.jsp.PageContext _jspx_page_context)
            throws Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        org.apache.taglibs.standard.tag.el.xml.ExprTag _jspx_th_x_out_0 = (org.apache.taglibs.standard.tag.el.xml.ExprTag) _jspx_tagPool_x_out_select_nobody.get(class$org$apache$taglibs$standard$tag$el$xml$ExprTag == null ? (class$org$apache$taglibs$standard$tag$el$xml$ExprTag = class$("org.apache.taglibs.standard.tag.el.xml.ExprTag")) : class$org$apache$taglibs$standard$tag$el$xml$ExprTag);
        _jspx_th_x_out_0.setPageContext(_jspx_page_context);
        _jspx_th_x_out_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_set_1);
        // Selects the mode attribute of the Description element in the parsed edas document.
        _jspx_th_x_out_0.setSelect("$edasXml/edas/Description/@mode");
        _jspx_th_x_out_0.doStartTag();
        if (_jspx_th_x_out_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_x_out_select_nobody.reuse(_jspx_th_x_out_0);
        return false;
    }

    private boolean _jspx_meth_iman_mooMode_0(javax.servlet.jsp.PageContext _jspx_page_context)
            throws Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        com.novell.emframe.tags.iManMooModeTag _jspx_th_iman_mooMode_0 = (com.novell.emframe.tags.iManMooModeTag) _jspx_tagPool_iman_mooMode_value_name_multi_nobody.get(class$com$novell$emframe$tags$iManMooModeTag == null ? (class$com$novell$emframe$tags$iManMooModeTag = class$("com.novell.emframe.tags.iManMooModeTag")) : class$com$novell$emframe$tags$iManMooModeTag);
        _jspx_th_iman_mooMode_0.setPageContext(_jspx_page_context);
        _jspx_th_iman_mooMode_0.setParent(null);
        // Mode selector named _Description_mode with multi set to "true", given its value from the
        // mode variable captured just before.
        _jspx_th_iman_mooMode_0.setName("_Description_mode");
        _jspx_th_iman_mooMode_0.setValue("${mode}");
        _jspx_th_iman_mooMode_0.setMulti("true");
        _jspx_th_iman_mooMode_0.doStartTag();
        if (_jspx_th_iman_mooMode_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_iman_mooMode_value_name_multi_nobody.reuse(_jspx_th_iman_mooMode_0);
        return false;
    }

    /**
     * Looks up a class by name for the lazily cached Class fields; a missing class becomes a
     * NoClassDefFoundError that keeps the ClassNotFoundException as its cause.
     */
    static Class class$(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            // Because this is an Error, callers of class$ need not catch or declare it; it is
            // thrown the first time a tag method needs the missing class.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }

}
