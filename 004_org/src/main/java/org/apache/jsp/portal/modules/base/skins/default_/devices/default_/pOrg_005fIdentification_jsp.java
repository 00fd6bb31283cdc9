/*
 * Renders the HTML identification panel for an organization object: a title, stylesheet and editor
 * scripts, an inline script block, then a form holding a table of multi-valued string editors.
 * _jspService writes the static markup in order and calls one private helper per tag; each helper
 * takes a handler from a pool, sets its attributes, runs it, and returns it to the pool. A helper
 * returns true when its tag, or a tag nested in it, ends with SKIP_PAGE, and _jspService then
 * returns at once and drops the rest of the page. The edas XML string is parsed into edasXml
 * first, and the later selects that read edasXml depend on that step. The L, Telephone_Number,
 * Facsimile_Telephone_Number and Description rows follow one pattern: label, conditional hidden
 * input, a request-scope node-set binding, the editor, then a captured mode value passed to a mode
 * selector.
 */
package org.apache.jsp.portal.modules.base.skins.default_.devices.default_;

import com.novell.emframe.tags.iManIncludeTag;
import com.novell.emframe.tags.iManMooModeTag;
import com.novell.emframe.tags.iManMvedHeaderTag;
import com.novell.emframe.tags.iManMvedTag;
import com.novell.emframe.tags.iManPageScriptsTag;
import com.novell.emframe.tags.iManStringTag;
import com.novell.emframe.tags.iManStringtableTag;
import com.novell.emframe.tags.iManToScript;
import com.novell.emframe.tags.iManUiHandlerToolsTag;
import com.novell.emframe.tags.iManValidateNumberScripts;
import com.novell.emframe.tags.iManeMFrameScriptsTag;
import com.novell.webaccess.common.JSPConduit;

import java.io.IOException;
import java.util.List;
import java.util.Vector;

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
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.taglibs.standard.tag.common.xml.SetTag;
import org.apache.taglibs.standard.tag.el.core.IfTag;
import org.apache.taglibs.standard.tag.el.core.OutTag;
import org.apache.taglibs.standard.tag.el.xml.ExprTag;
import org.apache.taglibs.standard.tag.el.xml.ParseTag;

/**
 * Org Identification.jsp Generates HTML fragment for the Identification panel
 * for Organization objects
 */
public final class pOrg_005fIdentification_jsp extends HttpJspBase
    implements JspSourceDependent {

    /**
     * Lists the three tag library descriptors this page uses, sized to match the three entries
     * added below; getDependants hands it to the JSP runtime, which can check these files when
     * deciding whether the page is stale.
     */
    private static Vector jspDependants = new Vector(3);
static {
  jspDependants.add("/WEB-INF/iman.tld");
  jspDependants.add("/WEB-INF/c.tld");
  jspDependants.add("/WEB-INF/x.tld");
  }


  /**
   * Returns the shared static Vector itself rather than a copy, so any caller that changes it
   * changes it for every instance of this page.
   */
  public List getDependants() {
    return jspDependants;
  }

    /**
     * One handler pool for each distinct combination of tag class and attribute set used on the
     * page; the field name lists the attributes the helpers set. Helpers with the same tag and
     * attributes share a pool, so all nine c:if helpers draw from tagPool_c_if_test. OutTag has
     * two pools because c:out is used both with and without escapeXml. iManMvedTag has three
     * pools, one for each attribute set its editors use.
     */
    private TagHandlerPool
      tagPool_iman_stringtable_bundle_nobody,
      tagPool_x_parse_xml_var_nobody,
      tagPool_iman_string_key_nobody,
      tagPool_c_out_value_nobody,
      tagPool_iman_uihandlerTools_nobody,
      tagPool_iman_pageScripts_nobody,
      tagPool_iman_eMFrameScripts_nobody,
      tagPool_iman_validateNumberScripts_nobody,
      tagPool_iman_mvedScripts_mode_nobody,
      tagPool_c_if_test,
      tagPool_iman_toScript,
      tagPool_iman_include_page_nobody,
      tagPool_iman_mved_readonly_name_minLength_maxLength_ignoreCase_enforceUnique_nobody,
      tagPool_c_out_value_escapeXml_nobody,
      tagPool_x_set_var_select_scope_nobody,
      tagPool_c_set_var,
      tagPool_x_out_select_nobody,
      tagPool_iman_mooMode_value_name_multi_nobody,
      tagPool_iman_mved_readonly_onChangeCallback_name_enforceUnique_nobody,
      tagPool_c_set_var_value_scope_nobody,
      tagPool_iman_mved_size_readonly_name_mode_minLength_maxLength_ignoreCase_enforceUnique_biggerBox_nobody;

    /**
     * Creates every pool from the servlet config. This must run before any request reaches
     * _jspService, because every helper calls get on one of these fields; a field still null would
     * throw a NullPointerException inside the try, and that exception goes to handlePageException.
     */
    public void _jspInit() {
      tagPool_iman_stringtable_bundle_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
      tagPool_x_parse_xml_var_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
      tagPool_iman_string_key_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
      tagPool_c_out_value_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
      tagPool_iman_uihandlerTools_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
      tagPool_iman_pageScripts_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
      tagPool_iman_eMFrameScripts_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
      tagPool_iman_validateNumberScripts_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
      tagPool_iman_mvedScripts_mode_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
      tagPool_c_if_test = TagHandlerPool.getTagHandlerPool(getServletConfig());
      tagPool_iman_toScript = TagHandlerPool.getTagHandlerPool(getServletConfig());
      tagPool_iman_include_page_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
      tagPool_iman_mved_readonly_name_minLength_maxLength_ignoreCase_enforceUnique_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
      tagPool_c_out_value_escapeXml_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
      tagPool_x_set_var_select_scope_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
      tagPool_c_set_var = TagHandlerPool.getTagHandlerPool(getServletConfig());
      tagPool_x_out_select_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
      tagPool_iman_mooMode_value_name_multi_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
      tagPool_iman_mved_readonly_onChangeCallback_name_enforceUnique_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
      tagPool_c_set_var_value_scope_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
      tagPool_iman_mved_size_readonly_name_mode_minLength_maxLength_ignoreCase_enforceUnique_biggerBox_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    }

    /**
     * Releases every pool created in _jspInit, in the same order. After this runs the fields still
     * point at released pools, so no request should be served by this instance afterwards.
     */
    public void _jspDestroy() {
      tagPool_iman_stringtable_bundle_nobody.release();
      tagPool_x_parse_xml_var_nobody.release();
      tagPool_iman_string_key_nobody.release();
      tagPool_c_out_value_nobody.release();
      tagPool_iman_uihandlerTools_nobody.release();
      tagPool_iman_pageScripts_nobody.release();
      tagPool_iman_eMFrameScripts_nobody.release();
      tagPool_iman_validateNumberScripts_nobody.release();
      tagPool_iman_mvedScripts_mode_nobody.release();
      tagPool_c_if_test.release();
      tagPool_iman_toScript.release();
      tagPool_iman_include_page_nobody.release();
      tagPool_iman_mved_readonly_name_minLength_maxLength_ignoreCase_enforceUnique_nobody.release();
      tagPool_c_out_value_escapeXml_nobody.release();
      tagPool_x_set_var_select_scope_nobody.release();
      tagPool_c_set_var.release();
      tagPool_x_out_select_nobody.release();
      tagPool_iman_mooMode_value_name_multi_nobody.release();
      tagPool_iman_mved_readonly_onChangeCallback_name_enforceUnique_nobody.release();
      tagPool_c_set_var_value_scope_nobody.release();
      tagPool_iman_mved_size_readonly_name_mode_minLength_maxLength_ignoreCase_enforceUnique_biggerBox_nobody.release();
    }

    /**
     * Builds the page top to bottom. Static text goes straight to the writer, and each dynamic
     * part is delegated to a helper whose boolean result is checked right away. Any Throwable,
     * apart from SkipPageException, is reported through the page context, and the finally block
     * always hands the page context back to the factory, including after an early return.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
	  throws IOException, ServletException {

	// These are declared null before the try so the catch and finally blocks can tell how far
	// setup got. For example, if getPageContext throws, _jspx_page_context stays null, so
	// handlePageException is skipped and releasePageContext receives null.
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
      // The content type, and with it the UTF-8 charset, is set before the page context supplies a
      // writer, so the writer encodes everything below as UTF-8.
      response.setContentType("text/html;charset=utf-8");
	  // The arguments are: no error page URL, a session is required, a buffer of 8192 characters,
	  // and auto-flush on. The buffer size limits what the catch block can undo. Once more than
	  // 8192 characters have been written, earlier output has been flushed to the client, and
	  // clearBuffer can discard only what is still buffered.
	  pageContext = _jspxFactory.getPageContext(this, request, response,
			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // Keeps the original page writer apart from out so the catch block clears the page-level
      // buffer even if out has been pointed elsewhere.
      _jspx_out = out;

out.write('\n');
      
   // Looks up the conduit for this request and registers two string tables on it before the
   // c.getModulesUrl and c.string calls further down, which use the same conduit to build script
   // URLs and the alert messages inside mvedChange.
   JSPConduit c = JSPConduit.getJSPConduit(request);
   c.stringTable("DevResources");
   c.stringTable("BaseResources");

out.write("\n\n\n\n\n\n\n\n");
      // This is the first use of the pattern repeated through the method. A true result means a
      // tag ended with SKIP_PAGE, so the method returns without writing the remaining markup. The
      // finally block still releases the page context.
      if (_jspx_meth_iman_stringtable_0(_jspx_page_context)) {
        return;
      }
out.write('\n');
      // Parses the edas request value into edasXml. Every later x:set and x:out select starts at
      // $edasXml, so this call must stay ahead of them; if it is moved below them, those selects
      // have no document to read.
      if (_jspx_meth_x_parse_0(_jspx_page_context)) {
        return;
      }
out.write("\n\n\n\n<HTML>\n<HEAD>\n   <TITLE>");
      if (_jspx_meth_iman_string_0(_jspx_page_context)) {
        return;
      }
// The stylesheet href is built in two pieces: the ContextPath value written by c_out_0, followed
// by the fixed path written on the next line.
out.write("</TITLE>\n   <LINK rel=\"stylesheet\" href=\"");
      if (_jspx_meth_c_out_0(_jspx_page_context)) {
        return;
      }
out.write("/portal/modules/dev/css/hf_style.css\">\n   ");
      if (_jspx_meth_iman_uihandlerTools_0(_jspx_page_context)) {
        return;
      }
out.write("\n   ");
      if (_jspx_meth_iman_pageScripts_0(_jspx_page_context)) {
        return;
      }
out.write("\n   ");
      if (_jspx_meth_iman_eMFrameScripts_0(_jspx_page_context)) {
        return;
      }
out.write("\n   ");
      if (_jspx_meth_iman_validateNumberScripts_0(_jspx_page_context)) {
        return;
      }
out.write("\n   ");
      // Emits the editor header scripts for mvsel mode unconditionally; the c_if_0 call that
      // follows adds the mvie-mode header only when DeviceType is browser. The inline mvedChange
      // below checks m_mode for mvie, so it expects either mode.
      if (_jspx_meth_iman_mvedScripts_0(_jspx_page_context)) {
        return;
      }
out.write("\n   ");
      if (_jspx_meth_c_if_0(_jspx_page_context)) {
        return;
      }
out.write("\n   <SCRIPT language=\"JavaScript\" src=\"");
// Both script src values are the conduit's modules URL with the dev/javascripts folder appended,
// and the file name is completed by the static text that follows.
out.print(c.getModulesUrl()+"/dev/javascripts/");
out.write("MVStringEditor.js\"></script>\n   <SCRIPT language=\"JavaScript\" src=\"");
out.print(c.getModulesUrl()+"/dev/javascripts/");
// Writes the client-side mvedChange callback, which the telephone and fax editors invoke through
// onChangeCallback. It reads the current text of both fields and runs validationLogic on each. If
// the editor that changed is _Telephone_Number and its value gives success, it removes the
// selected entry: in mvie mode it clears the text box, shifts list items left from m_selectedRow
// and shortens the list by one; otherwise it calls mvselRemove. It then alerts and puts focus back
// on the field.
out.write("MVStringEditorIE.js\"></script>\n   \n   <SCRIPT>\n   \t\tfunction mvedChange(name){\n        \t //alert(\"An MVStringEditor has changed: \"+name);\n         \tif(name != null || name != \"\"){\n    \t    \tvar editorName=\"\"+name;\n        \t \tvar telephoneNumberVal = document.forms[0]._Telephone_Number.value;\n\t\t\t\tvar faxNumberVal = document.forms[0]._Facsimile_Telephone_Number.value;\n\t\t\t\tvar returnValTel = validationLogic(telephoneNumberVal);\n\t\t\t\tvar returnValFax = validationLogic(faxNumberVal);\n\t\t         //alert(\"editorName\"+editorName);\n\t\t\t\tif(editorName==\"_Telephone_Number\" && returnValTel== \"success\"){\n\t\t\t\t\tvar mvse = eval(\"window.mv\" + name);\n\t\t\t\t\tif(mvse.m_mode==\"mvie\"){\n\t               \t\tmvse.m_tb.value=\"\";\n\t               \t\tif(mvse.m_tb.value==\"\" && mvse.m_list.length>0){\n         \t\t\t\t\tfor(var i=mvse.m_selectedRow; i<mvse.m_list.length-1; i++)\n         \t\t\t\t\t\tmvse.m_list[i] = mvse.m_list[i+1];\n         \t\t\t\t\tmvse.m_list.length = mvse.m_list.length-1;\n         \t\t\t\t\tmvieShowListUnderneath(mvse);\n         \t\t\t\t\tmvieOnChange(mvse);\n");
out.write("      \t\t\t\t\t}\n\t            \t}else{\n\t\t\t\t\t\tjavascript:mvselRemove(mvse);\n\t\t\t\t\t}\n\t\t\t\t\talert(\"");
// The localized message is printed straight into the double-quoted JavaScript alert literal, so
// the text of this key becomes part of the script source.
out.print(c.string("ModifyUser.PhoneNumber.FullWidth"));
out.write("\");\n\t\t\t\t\tdocument.forms[0]._Telephone_Number.focus();\n\t\t\t\t\treturn;\n\t\t\t\t}\n            \tif(editorName==\"_Facsimile_Telephone_Number\" && returnValFax== \"success\"){\n\t\t\t\t\tvar mvse = eval(\"window.mv\" + name);\n\t\t\t\t\tif(mvse.m_mode==\"mvie\"){\n\t               \t\tmvse.m_tb.value=\"\";\n\t               \t\tif(mvse.m_tb.value==\"\" && mvse.m_list.length>0){\n         \t\t\t\t\tfor(var i=mvse.m_selectedRow; i<mvse.m_list.length-1; i++)\n         \t\t\t\t\t\tmvse.m_list[i] = mvse.m_list[i+1];\n         \t\t\t\t\tmvse.m_list.length = mvse.m_list.length-1;\n         \t\t\t\t\tmvieShowListUnderneath(mvse);\n         \t\t\t\t\tmvieOnChange(mvse);\n      \t\t\t\t\t}\n\t            \t}else{\n\t\t\t\t\t\tjavascript:mvselRemove(mvse);\n\t\t\t\t\t}\n\t\t\t\t\talert(\"");
// This is the fax counterpart of the block above, with the same removal steps and a separate
// message key, applied only when the changed editor is _Facsimile_Telephone_Number and the fax
// value gives success.
out.print(c.string("ModifyUser.FaxNumber.FullWidth"));
// validationLogic walks the input one character at a time and returns success at the first
// character code that lies strictly between the bounds of either of two ranges, each given as a
// hex string and converted with h2d. If it finds none, the result is fail, and empty input also
// gives fail. For example, the digits 555 have code 53 each, which is below both lower bounds, so
// the loop ends with fail. Because the comparisons are strict, codes equal to a bound do not
// count. onInit begins at the end of this text.
out.write("\");\n\t\t\t\t\tdocument.forms[0]._Facsimile_Telephone_Number.focus();\n\t\t\t\t\treturn;\n\t\t\t\t}\n\t\t\t}\n\t\t}\n\n\t\tfunction validationLogic(input){\n\t\t\tvar FULLWIDTH_CHAR_MIN_RANGE = \"FF01\";\n\t\t\tvar FULLWIDTH_CHAR_MAX_RANGE = \"FF60\";\n\t\t\tvar FULLWIDTH_SIGN_MIN_RANGE = \"FFE0\";\n\t\t\tvar FULLWIDTH_SIGN_MAX_RANGE = \"FFE6\";\n\t\t\tvar result=\"fail\";\n\t\t\tfor (var counter = 0; counter <= input.length - 1; counter++) {\n\t\t\t\tvar charAscii=input.charCodeAt(counter);\n\t\t\t\tif ((charAscii > h2d(FULLWIDTH_CHAR_MIN_RANGE) \n\t\t\t\t\t\t&& charAscii < h2d (FULLWIDTH_CHAR_MAX_RANGE))\n\t\t\t\t\t\t||(charAscii > h2d(FULLWIDTH_SIGN_MIN_RANGE) \n\t\t\t\t\t\t&& charAscii < h2d(FULLWIDTH_SIGN_MAX_RANGE))) {\n\t\t\t\t\tresult=\"success\";\t\n\t\t\t\t\tif(result == \"success\"){\n\t\t\t\t\t\treturn result;\n\t\t\t\t\t}\n\t\t\t\t\t}else{\n\t\t\t\t\t\tresult=\"fail\"\n\t\t\t\t\t}\n\t\t\t}\n\t\t\treturn result;\n  \t\t}\n\n\n\n  \t\tfunction d2h(d) {\n    \t\treturn d.toString(16);\n     \t}\n\t\t\n  \t\tfunction h2d(h) {\n\t\t\treturn parseInt(h,16);\n     \t}\n   \n      function onInit()\n      {\n         ");
out.write("\n         ");
      // Fills in the body of onInit. When taskIsMoo is the string false, onInit calls
      // mvLoadFromPack for the _CN editor with the otherName value converted by iman:toScript.
      // Otherwise onInit is empty.
      if (_jspx_meth_c_if_1(_jspx_page_context)) {
        return;
      }
out.write("\n      }\n\n      function isPageValid()\n      {\n         var form=document.forms[0];\n\n         ");
out.write("\n         ");
      // Fills in isPageValid. When otherNameRights is RW and taskIsMoo is not true, it first
      // copies the packed _CN editor values into form.otherName. It then always returns the result
      // of notifyAllOfExit.
      if (_jspx_meth_c_if_2(_jspx_page_context)) {
        return;
      }
// The body's onLoad calls the onInit defined above. The form posts to webacc, and the hidden
// inputs and editors written below all sit inside this form.
out.write("\n\n         return notifyAllOfExit();\n      }\n\n   </SCRIPT>\n</HEAD>\n\n<BODY onLoad=\"onInit();\">\n<FORM name=\"form\" method=post action=\"webacc\">\n   ");
      // Includes the message bar and then the book variables page inside the form, ahead of the
      // table, so anything they emit is submitted along with the editor fields.
      if (_jspx_meth_iman_include_0(_jspx_page_context)) {
        return;
      }
out.write("\n   ");
      if (_jspx_meth_iman_include_1(_jspx_page_context)) {
        return;
      }
out.write("\n\n\n   <TABLE class=\"mediumtext\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\n\n\n      ");
out.write("\n      ");
      // The other-name row is written only when taskIsMoo is the string false; the helper holds
      // its label, hidden field and _CN editor.
      if (_jspx_meth_c_if_3(_jspx_page_context)) {
        return;
      }
out.write("\n\n\n      ");
out.write("\n      <TR>\n         <TD align=\"left\" colspan=\"2\">\n            ");
      // The L row label comes from LDisplayName through c:out without an escapeXml attribute, so
      // the JSTL default of escaping applies.
      if (_jspx_meth_c_out_2(_jspx_page_context)) {
        return;
      }
out.write(":&nbsp;&nbsp;\n         </TD>\n      </TR>\n      <TR>\n         <TD>\n            ");
      // Writes the hidden eDir$target$L field and registers L for notification only when L is
      // writable or taskIsMoo is true. Otherwise the row has no hidden field.
      if (_jspx_meth_c_if_5(_jspx_page_context)) {
        return;
      }
out.write("\n            ");
      // Rebinds the request-scope MVStringEditor_xmlNodeSet to the L nodes. All four rows reuse
      // this one name and each rebinds it just before its own editor, so this call has to stay
      // directly ahead of iman_mved_1; moving it lets the editor run while the previous row's
      // binding is still in place.
      if (_jspx_meth_x_set_0(_jspx_page_context)) {
        return;
      }
out.write("\n            ");
      if (_jspx_meth_iman_mved_1(_jspx_page_context)) {
        return;
      }
out.write("\n         </TD>\n         <TD valign=\"top\">\n            ");
      // Captures the mode attribute of the L element into the variable mode, which the following
      // mooMode call reads through ${mode}. The later rows overwrite mode the same way, so each
      // capture must stay immediately before its own mooMode call.
      if (_jspx_meth_c_set_0(_jspx_page_context)) {
        return;
      }
out.write("\n            ");
      if (_jspx_meth_iman_mooMode_0(_jspx_page_context)) {
        return;
      }
out.write("\n         </TD>\n      </TR>\n      <TR><TD height=\"9\"></TD></TR>\n\n      ");
out.write("\n      <TR>\n         <TD align=\"left\" colspan=\"2\">\n            ");
      // The telephone row follows the same five steps as the L row, with Telephone_Number in every
      // name and select path.
      if (_jspx_meth_c_out_4(_jspx_page_context)) {
        return;
      }
out.write(":&nbsp;&nbsp;\n         </TD>\n      </TR>\n      <TR>\n         <TD>\n            ");
      if (_jspx_meth_c_if_6(_jspx_page_context)) {
        return;
      }
out.write("\n            ");
      if (_jspx_meth_x_set_1(_jspx_page_context)) {
        return;
      }
out.write("\n            ");
      // Unlike the L editor, this editor sets no length or case attributes and names mvedChange as
      // its change callback, which ties it to the inline script above.
      if (_jspx_meth_iman_mved_2(_jspx_page_context)) {
        return;
      }
out.write("\n         </TD>\n         <TD valign=\"top\">\n            ");
      if (_jspx_meth_c_set_1(_jspx_page_context)) {
        return;
      }
out.write("\n            ");
      if (_jspx_meth_iman_mooMode_1(_jspx_page_context)) {
        return;
      }
out.write("\n         </TD>\n      </TR>\n      <TR><TD height=\"9\"></TD></TR>\n\n      ");
out.write("\n      <TR>\n         <TD align=\"left\" colspan=\"2\">\n            ");
      // The fax row follows the same steps as the telephone row and also uses mvedChange as its
      // callback.
      if (_jspx_meth_c_out_6(_jspx_page_context)) {
        return;
      }
out.write(":&nbsp;&nbsp;\n         </TD>\n      </TR>\n      <TR>\n         <TD>\n            ");
      if (_jspx_meth_c_if_7(_jspx_page_context)) {
        return;
      }
out.write("\n            ");
      if (_jspx_meth_x_set_2(_jspx_page_context)) {
        return;
      }
out.write("\n            ");
      if (_jspx_meth_iman_mved_3(_jspx_page_context)) {
        return;
      }
out.write("\n         </TD>\n         <TD valign=\"top\">\n            ");
      if (_jspx_meth_c_set_2(_jspx_page_context)) {
        return;
      }
out.write("\n            ");
      if (_jspx_meth_iman_mooMode_2(_jspx_page_context)) {
        return;
      }
// The Description block closes the table. Its label cell has no colspan, unlike the label cells of
// the three rows above.
out.write("\n         </TD>\n      </TR>\n      <TR><TD height=\"9\"></TD></TR>\n\n  <!-- Description -->\n   <TR>\n      <TD align=left>\n         ");
      if (_jspx_meth_c_out_8(_jspx_page_context)) {
        return;
      }
out.write(":&nbsp;&nbsp;\n      </TD>      \n   </TR>\n   <TR>\n\n      <TD>\n         ");
      // This hidden field depends only on the Description write right. Unlike the other three
      // rows, taskIsMoo being true does not add it.
      if (_jspx_meth_c_if_8(_jspx_page_context)) {
        return;
      }
out.write("\n\n         ");
      if (_jspx_meth_x_set_3(_jspx_page_context)) {
        return;
      }
out.write("\n         ");
      // Sets MVStringEditor_bigEditBox to true in request scope just before the Description
      // editor. Nothing on this page removes it, so it remains set for the rest of the request,
      // including the footer include.
      if (_jspx_meth_c_set_3(_jspx_page_context)) {
        return;
      }
out.write("\n         ");
      if (_jspx_meth_iman_mved_4(_jspx_page_context)) {
        return;
      }
out.write("\n      </TD>\n      <TD valign=top>\n         ");
      if (_jspx_meth_c_set_4(_jspx_page_context)) {
        return;
      }
out.write("\n         ");
      if (_jspx_meth_iman_mooMode_3(_jspx_page_context)) {
        return;
      }
out.write("\n      </TD>\n   </TR>\n      <TR><TD height=\"9\"></TD></TR>\n\n   </TABLE>\n\n</FORM>\n");
      // The footer include runs after the form closes, so anything it writes is outside the
      // submitted form.
      if (_jspx_meth_iman_include_2(_jspx_page_context)) {
        return;
      }
out.write("\n</BODY>\n</HTML>\n");
    } catch (Throwable t) {
      // SkipPageException is treated as a normal stop and produces no error handling. For any
      // other Throwable, whatever is still buffered is discarded and the exception goes to
      // handlePageException, which is skipped when page context setup never completed.
      if (!(t instanceof SkipPageException)){
	out = _jspx_out;
	if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
	if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
      return;
    } finally {
      // This runs on every exit, including the early returns after SKIP_PAGE, so the page context
      // obtained at the start is always released.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

    /**
     * Registers the DevResources bundle through the string-table tag; this is the same bundle name
     * loaded on the conduit at the start of _jspService. As in every helper, the handler goes back
     * to its pool only on normal completion. On SKIP_PAGE it returns true before reuse, and that
     * handler is not put back.
     */
    private boolean _jspx_meth_iman_stringtable_0(PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      // The writer returned here is not used, because this tag has no body to write.
      _jspx_page_context.getOut();
      iManStringtableTag tag_iman_stringtable_0 = (iManStringtableTag) tagPool_iman_stringtable_bundle_nobody.get(iManStringtableTag.class);
      tag_iman_stringtable_0.setPageContext(_jspx_page_context);
      tag_iman_stringtable_0.setParent(null);
      tag_iman_stringtable_0.setBundle("DevResources");
      tag_iman_stringtable_0.doStartTag();
      if (tag_iman_stringtable_0.doEndTag() == BodyTag.SKIP_PAGE) {
        return true;
      }
      tagPool_iman_stringtable_bundle_nobody.reuse(tag_iman_stringtable_0);
      return false;
    }

    /**
     * Parses the value of the edas expression into a variable named edasXml; the x:set and x:out
     * helpers later select paths under $edasXml/edas.
     */
    private boolean _jspx_meth_x_parse_0(PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      _jspx_page_context.getOut();
      ParseTag tag_x_parse_0 = (ParseTag) tagPool_x_parse_xml_var_nobody.get(ParseTag.class);
      tag_x_parse_0.setPageContext(_jspx_page_context);
      tag_x_parse_0.setParent(null);
      tag_x_parse_0.setXml("${edas}");
      tag_x_parse_0.setVar("edasXml");
      tag_x_parse_0.doStartTag();
      if (tag_x_parse_0.doEndTag() == BodyTag.SKIP_PAGE) {
        return true;
      }
      tagPool_x_parse_xml_var_nobody.reuse(tag_x_parse_0);
      return false;
    }

    /**
     * Writes the ProductName string for the page title.
     */
    private boolean _jspx_meth_iman_string_0(PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      _jspx_page_context.getOut();
      iManStringTag tag_iman_string_0 = (iManStringTag) tagPool_iman_string_key_nobody.get(iManStringTag.class);
      tag_iman_string_0.setPageContext(_jspx_page_context);
      tag_iman_string_0.setParent(null);
      tag_iman_string_0.setKey("ProductName");
      tag_iman_string_0.doStartTag();
      if (tag_iman_string_0.doEndTag() == BodyTag.SKIP_PAGE) {
        return true;
      }
      tagPool_iman_string_key_nobody.reuse(tag_iman_string_0);
      return false;
    }

    /**
     * Writes the ContextPath value, which forms the first part of the stylesheet href.
     */
    private boolean _jspx_meth_c_out_0(PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      _jspx_page_context.getOut();
      OutTag tag_c_out_0 = (OutTag) tagPool_c_out_value_nobody.get(OutTag.class);
      tag_c_out_0.setPageContext(_jspx_page_context);
      tag_c_out_0.setParent(null);
      tag_c_out_0.setValue("${ContextPath}");
      tag_c_out_0.doStartTag();
      if (tag_c_out_0.doEndTag() == BodyTag.SKIP_PAGE) {
        return true;
      }
      tagPool_c_out_value_nobody.reuse(tag_c_out_0);
      return false;
    }

    private boolean _jspx_meth_iman_uihandlerTools_0(PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      _jspx_page_context.getOut();
      iManUiHandlerToolsTag tag_iman_uihandlerTools_0 = (iManUiHandlerToolsTag) tagPool_iman_uihandlerTools_nobody.get(iManUiHandlerToolsTag.class);
      tag_iman_uihandlerTools_0.setPageContext(_jspx_page_context);
      tag_iman_uihandlerTools_0.setParent(null);
      tag_iman_uihandlerTools_0.doStartTag();
      if (tag_iman_uihandlerTools_0.doEndTag() == BodyTag.SKIP_PAGE) {
        return true;
      }
      tagPool_iman_uihandlerTools_nobody.reuse(tag_iman_uihandlerTools_0);
      return false;
    }

    private boolean _jspx_meth_iman_pageScripts_0(PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      _jspx_page_context.getOut();
      iManPageScriptsTag tag_iman_pageScripts_0 = (iManPageScriptsTag) tagPool_iman_pageScripts_nobody.get(iManPageScriptsTag.class);
      tag_iman_pageScripts_0.setPageContext(_jspx_page_context);
      tag_iman_pageScripts_0.setParent(null);
      tag_iman_pageScripts_0.doStartTag();
      if (tag_iman_pageScripts_0.doEndTag() == BodyTag.SKIP_PAGE) {
        return true;
      }
      tagPool_iman_pageScripts_nobody.reuse(tag_iman_pageScripts_0);
      return false;
    }

    private boolean _jspx_meth_iman_eMFrameScripts_0(PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      _jspx_page_context.getOut();
      iManeMFrameScriptsTag tag_iman_eMFrameScripts_0 = (iManeMFrameScriptsTag) tagPool_iman_eMFrameScripts_nobody.get(iManeMFrameScriptsTag.class);
      tag_iman_eMFrameScripts_0.setPageContext(_jspx_page_context);
      tag_iman_eMFrameScripts_0.setParent(null);
      tag_iman_eMFrameScripts_0.doStartTag();
      if (tag_iman_eMFrameScripts_0.doEndTag() == BodyTag.SKIP_PAGE) {
        return true;
      }
      tagPool_iman_eMFrameScripts_nobody.reuse(tag_iman_eMFrameScripts_0);
      return false;
    }

    private boolean _jspx_meth_iman_validateNumberScripts_0(PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      _jspx_page_context.getOut();
      iManValidateNumberScripts tag_iman_validateNumberScripts_0 = (iManValidateNumberScripts) tagPool_iman_validateNumberScripts_nobody.get(iManValidateNumberScripts.class);
      tag_iman_validateNumberScripts_0.setPageContext(_jspx_page_context);
      tag_iman_validateNumberScripts_0.setParent(null);
      tag_iman_validateNumberScripts_0.doStartTag();
      if (tag_iman_validateNumberScripts_0.doEndTag() == BodyTag.SKIP_PAGE) {
        return true;
      }
      tagPool_iman_validateNumberScripts_nobody.reuse(tag_iman_validateNumberScripts_0);
      return false;
    }

    /**
     * Requests the editor header scripts in mvsel mode; the only other mode this page asks for is
     * mvie, in _jspx_meth_iman_mvedScripts_1.
     */
    private boolean _jspx_meth_iman_mvedScripts_0(PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      _jspx_page_context.getOut();
      iManMvedHeaderTag tag_iman_mvedScripts_0 = (iManMvedHeaderTag) tagPool_iman_mvedScripts_mode_nobody.get(iManMvedHeaderTag.class);
      tag_iman_mvedScripts_0.setPageContext(_jspx_page_context);
      tag_iman_mvedScripts_0.setParent(null);
      tag_iman_mvedScripts_0.setMode("mvsel");
      tag_iman_mvedScripts_0.doStartTag();
      if (tag_iman_mvedScripts_0.doEndTag() == BodyTag.SKIP_PAGE) {
        return true;
      }
      tagPool_iman_mvedScripts_mode_nobody.reuse(tag_iman_mvedScripts_0);
      return false;
    }

    /**
     * The body of this c:if is written only when the DeviceType expression equals browser. The
     * do-while runs the body again only while doAfterBody returns EVAL_BODY_AGAIN; otherwise it
     * runs once.
     */
    private boolean _jspx_meth_c_if_0(PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      IfTag tag_c_if_0 = (IfTag) tagPool_c_if_test.get(IfTag.class);
      tag_c_if_0.setPageContext(_jspx_page_context);
      tag_c_if_0.setParent(null);
      tag_c_if_0.setTest("${DeviceType=='browser'}");
      int evalStart = tag_c_if_0.doStartTag();
      if (evalStart != BodyTag.SKIP_BODY) {
        int evalDoAfterBody;
        do {
          out.write("\n      ");
          if (_jspx_meth_iman_mvedScripts_1(tag_c_if_0, _jspx_page_context)) {
            return true;
          }
          out.write("\n   ");
          evalDoAfterBody = tag_c_if_0.doAfterBody();
        } while (evalDoAfterBody == BodyTag.EVAL_BODY_AGAIN);
      }
      if (tag_c_if_0.doEndTag() == BodyTag.SKIP_PAGE) {
        return true;
      }
      tagPool_c_if_test.reuse(tag_c_if_0);
      return false;
    }

    /**
     * Nested inside c_if_0, so its parent is set to that tag and the mvie header is emitted only
     * under the browser condition.
     */
    private boolean _jspx_meth_iman_mvedScripts_1(JspTag parent, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      _jspx_page_context.getOut();
      iManMvedHeaderTag tag_iman_mvedScripts_1 = (iManMvedHeaderTag) tagPool_iman_mvedScripts_mode_nobody.get(iManMvedHeaderTag.class);
      tag_iman_mvedScripts_1.setPageContext(_jspx_page_context);
      tag_iman_mvedScripts_1.setParent((Tag) parent);
      tag_iman_mvedScripts_1.setMode("mvie");
      tag_iman_mvedScripts_1.doStartTag();
      if (tag_iman_mvedScripts_1.doEndTag() == BodyTag.SKIP_PAGE) {
        return true;
      }
      tagPool_iman_mvedScripts_mode_nobody.reuse(tag_iman_mvedScripts_1);
      return false;
    }

    /**
     * Writes the mvLoadFromPack call into onInit, wrapping the iman:toScript output in double
     * quotes; the test uses the same taskIsMoo check as the table row in _jspx_meth_c_if_3.
     */
    private boolean _jspx_meth_c_if_1(PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      IfTag tag_c_if_1 = (IfTag) tagPool_c_if_test.get(IfTag.class);
      tag_c_if_1.setPageContext(_jspx_page_context);
      tag_c_if_1.setParent(null);
      tag_c_if_1.setTest("${taskIsMoo=='false'}");
      int evalStart = tag_c_if_1.doStartTag();
      if (evalStart != BodyTag.SKIP_BODY) {
        int evalDoAfterBody;
        do {
          out.write("\n            mvLoadFromPack(\"_CN\", \"");
          if (_jspx_meth_iman_toScript_0(tag_c_if_1, _jspx_page_context)) {
            return true;
          }
          out.write("\");\n         ");
          evalDoAfterBody = tag_c_if_1.doAfterBody();
        } while (evalDoAfterBody == BodyTag.EVAL_BODY_AGAIN);
      }
      if (tag_c_if_1.doEndTag() == BodyTag.SKIP_PAGE) {
        return true;
      }
      tagPool_c_if_test.reuse(tag_c_if_1);
      return false;
    }

    /**
     * Runs iman:toScript with c:out of otherName as its body. When doStartTag asks for buffering,
     * the body goes into a pushed BodyContent instead of the page writer.
     */
    private boolean _jspx_meth_iman_toScript_0(JspTag parent, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      iManToScript tag_iman_toScript_0 = (iManToScript) tagPool_iman_toScript.get(iManToScript.class);
      tag_iman_toScript_0.setPageContext(_jspx_page_context);
      tag_iman_toScript_0.setParent((Tag) parent);
      int evalStart = tag_iman_toScript_0.doStartTag();
      if (evalStart != BodyTag.SKIP_BODY) {
        // Buffer the body unless the tag asked for it to be included directly
        if (evalStart != BodyTag.EVAL_BODY_INCLUDE) {
          tag_iman_toScript_0.setBodyContent((BodyContent) _jspx_page_context.pushBody());
          tag_iman_toScript_0.doInitBody();
        }
        int evalDoAfterBody;
        do {
          if (_jspx_meth_c_out_1(tag_iman_toScript_0, _jspx_page_context)) {
            return true;
          }
          evalDoAfterBody = tag_iman_toScript_0.doAfterBody();
        } while (evalDoAfterBody == BodyTag.EVAL_BODY_AGAIN);
        if (evalStart != BodyTag.EVAL_BODY_INCLUDE) {
          // popBody restores the writer that pushBody replaced, keeping the body stack balanced
          // before doEndTag runs and before later helpers write to the page.
          out = _jspx_page_context.popBody();
        }
      }
      if (tag_iman_toScript_0.doEndTag() == BodyTag.SKIP_PAGE) {
        return true;
      }
      tagPool_iman_toScript.reuse(tag_iman_toScript_0);
      return false;
    }

    /**
     * Writes otherName as the body of iman:toScript, so its output lands in that tag's body buffer
     * when one was pushed.
     */
    private boolean _jspx_meth_c_out_1(JspTag parent, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      _jspx_page_context.getOut();
      OutTag tag_c_out_1 = (OutTag) tagPool_c_out_value_nobody.get(OutTag.class);
      tag_c_out_1.setPageContext(_jspx_page_context);
      tag_c_out_1.setParent((Tag) parent);
      tag_c_out_1.setValue("${otherName}");
      tag_c_out_1.doStartTag();
      if (tag_c_out_1.doEndTag() == BodyTag.SKIP_PAGE) {
        return true;
      }
      tagPool_c_out_value_nobody.reuse(tag_c_out_1);
      return false;
    }

    /**
     * The hidden otherName field is filled from the _CN editor only under both conditions here:
     * otherNameRights is RW and taskIsMoo is not the string true.
     */
    private boolean _jspx_meth_c_if_2(PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      IfTag tag_c_if_2 = (IfTag) tagPool_c_if_test.get(IfTag.class);
      tag_c_if_2.setPageContext(_jspx_page_context);
      tag_c_if_2.setParent(null);
      tag_c_if_2.setTest("${otherNameRights=='RW' && taskIsMoo!='true'}");
      int evalStart = tag_c_if_2.doStartTag();
      if (evalStart != BodyTag.SKIP_BODY) {
        int evalDoAfterBody;
        do {
          out.write("\n            form.otherName.value = mvGetValuesAsPack(\"_CN\" );\n         ");
          evalDoAfterBody = tag_c_if_2.doAfterBody();
        } while (evalDoAfterBody == BodyTag.EVAL_BODY_AGAIN);
      }
      if (tag_c_if_2.doEndTag() == BodyTag.SKIP_PAGE) {
        return true;
      }
      tagPool_c_if_test.reuse(tag_c_if_2);
      return false;
    }

    private boolean _jspx_meth_iman_include_0(PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      _jspx_page_context.getOut();
      iManIncludeTag tag_iman_include_0 = (iManIncludeTag) tagPool_iman_include_page_nobody.get(iManIncludeTag.class);
      tag_iman_include_0.setPageContext(_jspx_page_context);
      tag_iman_include_0.setParent(null);
      tag_iman_include_0.setPage("dev/Messagebar_inc.jsp");
      tag_iman_include_0.doStartTag();
      if (tag_iman_include_0.doEndTag() == BodyTag.SKIP_PAGE) {
        return true;
      }
      tagPool_iman_include_page_nobody.reuse(tag_iman_include_0);
      return false;
    }

    private boolean _jspx_meth_iman_include_1(PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      _jspx_page_context.getOut();
      iManIncludeTag tag_iman_include_1 = (iManIncludeTag) tagPool_iman_include_page_nobody.get(iManIncludeTag.class);
      tag_iman_include_1.setPageContext(_jspx_page_context);
      tag_iman_include_1.setParent(null);
      tag_iman_include_1.setPage("dev/BookVars_inc.jsp");
      tag_iman_include_1.doStartTag();
      if (tag_iman_include_1.doEndTag() == BodyTag.SKIP_PAGE) {
        return true;
      }
      tagPool_iman_include_page_nobody.reuse(tag_iman_include_1);
      return false;
    }

    /**
     * Writes the whole other-name row as the body of a c:if on taskIsMoo being false: a label from
     * the OtherName key, the hidden field helper and the _CN editor. Each nested helper gets this
     * tag as its parent, and a true result from any of them ends the page.
     */
    private boolean _jspx_meth_c_if_3(PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      IfTag tag_c_if_3 = (IfTag) tagPool_c_if_test.get(IfTag.class);
      tag_c_if_3.setPageContext(_jspx_page_context);
      tag_c_if_3.setParent(null);
      tag_c_if_3.setTest("${taskIsMoo=='false'}");
      int evalStart = tag_c_if_3.doStartTag();
      if (evalStart != BodyTag.SKIP_BODY) {
        int evalDoAfterBody;
        do {
          out.write("\n      <TR>\n         <TD align=\"left\" colspan=\"2\">\n            ");
          if (_jspx_meth_iman_string_1(tag_c_if_3, _jspx_page_context)) {
            return true;
          }
          out.write(":&nbsp;\n         </TD>\n      </TR>\n      <TR>\n         <TD>\n            ");
          if (_jspx_meth_c_if_4(tag_c_if_3, _jspx_page_context)) {
            return true;
          }
          out.write("\n            ");
          if (_jspx_meth_iman_mved_0(tag_c_if_3, _jspx_page_context)) {
            return true;
          }
          out.write("\n         </TD>\n         <TD valign=\"top\">\n         </TD>\n      </TR>\n      <TR><TD height=\"9\"></TD></TR>\n      ");
          evalDoAfterBody = tag_c_if_3.doAfterBody();
        } while (evalDoAfterBody == BodyTag.EVAL_BODY_AGAIN);
      }
      if (tag_c_if_3.doEndTag() == BodyTag.SKIP_PAGE) {
        return true;
      }
      tagPool_c_if_test.reuse(tag_c_if_3);
      return false;
    }

    private boolean _jspx_meth_iman_string_1(JspTag parent, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      _jspx_page_context.getOut();
      iManStringTag tag_iman_string_1 = (iManStringTag) tagPool_iman_string_key_nobody.get(iManStringTag.class);
      tag_iman_string_1.setPageContext(_jspx_page_context);
      tag_iman_string_1.setParent((Tag) parent);
      tag_iman_string_1.setKey("OtherName");
      tag_iman_string_1.doStartTag();
      if (tag_iman_string_1.doEndTag() == BodyTag.SKIP_PAGE) {
        return true;
      }
      tagPool_iman_string_key_nobody.reuse(tag_iman_string_1);
      return false;
    }

    /**
     * Emits an empty hidden otherName input when otherNameRights is RW or taskIsMoo is true;
     * isPageValid later writes into this field by name.
     */
    private boolean _jspx_meth_c_if_4(JspTag parent, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      IfTag tag_c_if_4 = (IfTag) tagPool_c_if_test.get(IfTag.class);
      tag_c_if_4.setPageContext(_jspx_page_context);
      tag_c_if_4.setParent((Tag) parent);
      tag_c_if_4.setTest("${otherNameRights=='RW'  || taskIsMoo=='true'}");
      int evalStart = tag_c_if_4.doStartTag();
      if (evalStart != BodyTag.SKIP_BODY) {
        int evalDoAfterBody;
        do {
          out.write("\n               <INPUT type=\"hidden\" name=\"otherName\" value=\"\">\n            ");
          evalDoAfterBody = tag_c_if_4.doAfterBody();
        } while (evalDoAfterBody == BodyTag.EVAL_BODY_AGAIN);
      }
      if (tag_c_if_4.doEndTag() == BodyTag.SKIP_PAGE) {
        return true;
      }
      tagPool_c_if_test.reuse(tag_c_if_4);
      return false;
    }

    /**
     * The _CN editor accepts entries of 1 to 64 characters, treats them case-insensitively and
     * requires unique values. It is read-only whenever otherNameRights is anything other than RW.
     */
    private boolean _jspx_meth_iman_mved_0(JspTag parent, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      _jspx_page_context.getOut();
      iManMvedTag tag_iman_mved_0 = (iManMvedTag) tagPool_iman_mved_readonly_name_minLength_maxLength_ignoreCase_enforceUnique_nobody.get(iManMvedTag.class);
      tag_iman_mved_0.setPageContext(_jspx_page_context);
      tag_iman_mved_0.setParent((Tag) parent);
      tag_iman_mved_0.setName("_CN");
      tag_iman_mved_0.setMinLength("1");
      tag_iman_mved_0.setMaxLength("64");
      tag_iman_mved_0.setIgnoreCase("true");
      tag_iman_mved_0.setEnforceUnique("true");
      tag_iman_mved_0.setReadonly("${otherNameRights!='RW'}");
      tag_iman_mved_0.doStartTag();
      if (tag_iman_mved_0.doEndTag() == BodyTag.SKIP_PAGE) {
        return true;
      }
      tagPool_iman_mved_readonly_name_minLength_maxLength_ignoreCase_enforceUnique_nobody.reuse(tag_iman_mved_0);
      return false;
    }

    private boolean _jspx_meth_c_out_2(PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      _jspx_page_context.getOut();
      OutTag tag_c_out_2 = (OutTag) tagPool_c_out_value_nobody.get(OutTag.class);
      tag_c_out_2.setPageContext(_jspx_page_context);
      tag_c_out_2.setParent(null);
      tag_c_out_2.setValue("${LDisplayName}");
      tag_c_out_2.doStartTag();
      if (tag_c_out_2.doEndTag() == BodyTag.SKIP_PAGE) {
        return true;
      }
      tagPool_c_out_value_nobody.reuse(tag_c_out_2);
      return false;
    }

    /**
     * When L is writable or taskIsMoo is true, emits the hidden eDir$target$L input followed by an
     * inline script that calls addToNotificationList for L with the uih_mvStringEditor handler.
     */
    private boolean _jspx_meth_c_if_5(PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      IfTag tag_c_if_5 = (IfTag) tagPool_c_if_test.get(IfTag.class);
      tag_c_if_5.setPageContext(_jspx_page_context);
      tag_c_if_5.setParent(null);
      tag_c_if_5.setTest("${edasRights.target.L.writeable  || taskIsMoo=='true'}");
      int evalStart = tag_c_if_5.doStartTag();
      if (evalStart != BodyTag.SKIP_BODY) {
        int evalDoAfterBody;
        do {
          out.write("\n               <INPUT type=\"hidden\" name=\"eDir$target$L\" value=\"");
          if (_jspx_meth_c_out_3(tag_c_if_5, _jspx_page_context)) {
            return true;
          }
          out.write("\">\n               <SCRIPT>addToNotificationList('L', 'uih_mvStringEditor');</SCRIPT>\n            ");
          evalDoAfterBody = tag_c_if_5.doAfterBody();
        } while (evalDoAfterBody == BodyTag.EVAL_BODY_AGAIN);
      }
      if (tag_c_if_5.doEndTag() == BodyTag.SKIP_PAGE) {
        return true;
      }
      tagPool_c_if_test.reuse(tag_c_if_5);
      return false;
    }

    /**
     * Sets escapeXml to true explicitly, so the eDir$target$L value is escaped before it lands
     * inside the double-quoted value attribute.
     */
    private boolean _jspx_meth_c_out_3(JspTag parent, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      _jspx_page_context.getOut();
      OutTag tag_c_out_3 = (OutTag) tagPool_c_out_value_escapeXml_nobody.get(OutTag.class);
      tag_c_out_3.setPageContext(_jspx_page_context);
      tag_c_out_3.setParent((Tag) parent);
      tag_c_out_3.setValue("${eDir$target$L}");
      tag_c_out_3.setEscapeXml("true");
      tag_c_out_3.doStartTag();
      if (tag_c_out_3.doEndTag() == BodyTag.SKIP_PAGE) {
        return true;
      }
      tagPool_c_out_value_escapeXml_nobody.reuse(tag_c_out_3);
      return false;
    }

    /**
     * Uses the XML set tag with request scope so the selected L node set is stored as a request
     * attribute rather than a page attribute.
     */
    private boolean _jspx_meth_x_set_0(PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      _jspx_page_context.getOut();
      SetTag tag_x_set_0 = (SetTag) tagPool_x_set_var_select_scope_nobody.get(SetTag.class);
      tag_x_set_0.setPageContext(_jspx_page_context);
      tag_x_set_0.setParent(null);
      tag_x_set_0.setVar("MVStringEditor_xmlNodeSet");
      tag_x_set_0.setSelect("$edasXml/edas/L");
      tag_x_set_0.setScope("request");
      tag_x_set_0.doStartTag();
      if (tag_x_set_0.doEndTag() == BodyTag.SKIP_PAGE) {
        return true;
      }
      tagPool_x_set_var_select_scope_nobody.reuse(tag_x_set_0);
      return false;
    }

    /**
     * The L editor accepts 1 to 128 characters, is case-insensitive and unique, and is read-only
     * when edasRights.target.L.writeable is false.
     */
    private boolean _jspx_meth_iman_mved_1(PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      _jspx_page_context.getOut();
      iManMvedTag tag_iman_mved_1 = (iManMvedTag) tagPool_iman_mved_readonly_name_minLength_maxLength_ignoreCase_enforceUnique_nobody.get(iManMvedTag.class);
      tag_iman_mved_1.setPageContext(_jspx_page_context);
      tag_iman_mved_1.setParent(null);
      tag_iman_mved_1.setMaxLength("128");
      tag_iman_mved_1.setReadonly("${!edasRights.target.L.writeable}");
      tag_iman_mved_1.setEnforceUnique("true");
      tag_iman_mved_1.setIgnoreCase("true");
      tag_iman_mved_1.setMinLength("1");
      tag_iman_mved_1.setName("_L");
      tag_iman_mved_1.doStartTag();
      if (tag_iman_mved_1.doEndTag() == BodyTag.SKIP_PAGE) {
        return true;
      }
      tagPool_iman_mved_readonly_name_minLength_maxLength_ignoreCase_enforceUnique_nobody.reuse(tag_iman_mved_1);
      return false;
    }

    /**
     * Runs c:set with a body instead of a value attribute. The x:out output for the L mode
     * attribute is captured into a pushed BodyContent, and JSTL stores the trimmed text as mode in
     * page scope, the default when no scope is given.
     */
    private boolean _jspx_meth_c_set_0(PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      org.apache.taglibs.standard.tag.el.core.SetTag tag_c_set_0 = (org.apache.taglibs.standard.tag.el.core.SetTag) tagPool_c_set_var.get(org.apache.taglibs.standard.tag.el.core.SetTag.class);
      tag_c_set_0.setPageContext(_jspx_page_context);
      tag_c_set_0.setParent(null);
      tag_c_set_0.setVar("mode");
      int evalStart = tag_c_set_0.doStartTag();
      if (evalStart != BodyTag.SKIP_BODY) {
        if (evalStart != BodyTag.EVAL_BODY_INCLUDE) {
          tag_c_set_0.setBodyContent((BodyContent) _jspx_page_context.pushBody());
          tag_c_set_0.doInitBody();
        }
        int evalDoAfterBody;
        do {
          if (_jspx_meth_x_out_0(tag_c_set_0, _jspx_page_context)) {
            return true;
          }
          evalDoAfterBody = tag_c_set_0.doAfterBody();
        } while (evalDoAfterBody == BodyTag.EVAL_BODY_AGAIN);
        if (evalStart != BodyTag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.popBody();
        }
      }
      if (tag_c_set_0.doEndTag() == BodyTag.SKIP_PAGE) {
        return true;
      }
      tagPool_c_set_var.reuse(tag_c_set_0);
      return false;
    }

    /**
     * Selects the mode attribute of the L element in edasXml. Its output goes into the enclosing
     * c:set body rather than to the page.
     */
    private boolean _jspx_meth_x_out_0(JspTag parent, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      _jspx_page_context.getOut();
      ExprTag tag_x_out_0 = (ExprTag) tagPool_x_out_select_nobody.get(ExprTag.class);
      tag_x_out_0.setPageContext(_jspx_page_context);
      tag_x_out_0.setParent((Tag) parent);
      tag_x_out_0.setSelect("$edasXml/edas/L/@mode");
      tag_x_out_0.doStartTag();
      if (tag_x_out_0.doEndTag() == BodyTag.SKIP_PAGE) {
        return true;
      }
      tagPool_x_out_select_nobody.reuse(tag_x_out_0);
      return false;
    }

    /**
     * Renders the mode selector named _L_mode from the captured mode value with multi set to true;
     * it depends on _jspx_meth_c_set_0 having run just before.
     */
    private boolean _jspx_meth_iman_mooMode_0(PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      _jspx_page_context.getOut();
      iManMooModeTag tag_iman_mooMode_0 = (iManMooModeTag) tagPool_iman_mooMode_value_name_multi_nobody.get(iManMooModeTag.class);
      tag_iman_mooMode_0.setPageContext(_jspx_page_context);
      tag_iman_mooMode_0.setParent(null);
      tag_iman_mooMode_0.setName("_L_mode");
      tag_iman_mooMode_0.setValue("${mode}");
      tag_iman_mooMode_0.setMulti("true");
      tag_iman_mooMode_0.doStartTag();
      if (tag_iman_mooMode_0.doEndTag() == BodyTag.SKIP_PAGE) {
        return true;
      }
      tagPool_iman_mooMode_value_name_multi_nobody.reuse(tag_iman_mooMode_0);
      return false;
    }

    /**
     * Writes the telephone label from Telephone_NumberDisplayName, escaped by the c:out default.
     */
    private boolean _jspx_meth_c_out_4(PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      _jspx_page_context.getOut();
      OutTag tag_c_out_4 = (OutTag) tagPool_c_out_value_nobody.get(OutTag.class);
      tag_c_out_4.setPageContext(_jspx_page_context);
      tag_c_out_4.setParent(null);
      tag_c_out_4.setValue("${Telephone_NumberDisplayName}");
      tag_c_out_4.doStartTag();
      if (tag_c_out_4.doEndTag() == BodyTag.SKIP_PAGE) {
        return true;
      }
      tagPool_c_out_value_nobody.reuse(tag_c_out_4);
      return false;
    }

    /**
     * This is the telephone version of the hidden field check: writable or taskIsMoo true emits
     * eDir$target$Telephone_Number and registers Telephone_Number for notification.
     */
    private boolean _jspx_meth_c_if_6(PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      IfTag tag_c_if_6 = (IfTag) tagPool_c_if_test.get(IfTag.class);
      tag_c_if_6.setPageContext(_jspx_page_context);
      tag_c_if_6.setParent(null);
      tag_c_if_6.setTest("${edasRights.target.Telephone_Number.writeable  || taskIsMoo=='true'}");
      int evalStart = tag_c_if_6.doStartTag();
      if (evalStart != BodyTag.SKIP_BODY) {
        int evalDoAfterBody;
        do {
          out.write("\n               <INPUT type=\"hidden\" name=\"eDir$target$Telephone_Number\" value=\"");
          if (_jspx_meth_c_out_5(tag_c_if_6, _jspx_page_context)) {
            return true;
          }
          out.write("\">\n               <SCRIPT>addToNotificationList('Telephone_Number', 'uih_mvStringEditor');</SCRIPT>\n            ");
          evalDoAfterBody = tag_c_if_6.doAfterBody();
        } while (evalDoAfterBody == BodyTag.EVAL_BODY_AGAIN);
      }
      if (tag_c_if_6.doEndTag() == BodyTag.SKIP_PAGE) {
        return true;
      }
      tagPool_c_if_test.reuse(tag_c_if_6);
      return false;
    }

    /**
     * Writes the eDir$target$Telephone_Number value XML-escaped into the hidden input's value
     * attribute.
     */
    private boolean _jspx_meth_c_out_5(JspTag parent, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      _jspx_page_context.getOut();
      OutTag tag_c_out_5 = (OutTag) tagPool_c_out_value_escapeXml_nobody.get(OutTag.class);
      tag_c_out_5.setPageContext(_jspx_page_context);
      tag_c_out_5.setParent((Tag) parent);
      tag_c_out_5.setValue("${eDir$target$Telephone_Number}");
      tag_c_out_5.setEscapeXml("true");
      tag_c_out_5.doStartTag();
      if (tag_c_out_5.doEndTag() == BodyTag.SKIP_PAGE) {
        return true;
      }
      tagPool_c_out_value_escapeXml_nobody.reuse(tag_c_out_5);
      return false;
    }

    /**
     * Rebinds MVStringEditor_xmlNodeSet in request scope to the Telephone_Number nodes, replacing
     * the L binding made earlier on the page.
     */
    private boolean _jspx_meth_x_set_1(PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      _jspx_page_context.getOut();
      SetTag tag_x_set_1 = (SetTag) tagPool_x_set_var_select_scope_nobody.get(SetTag.class);
      tag_x_set_1.setPageContext(_jspx_page_context);
      tag_x_set_1.setParent(null);
      tag_x_set_1.setVar("MVStringEditor_xmlNodeSet");
      tag_x_set_1.setSelect("$edasXml/edas/Telephone_Number");
      tag_x_set_1.setScope("request");
      tag_x_set_1.doStartTag();
      if (tag_x_set_1.doEndTag() == BodyTag.SKIP_PAGE) {
        return true;
      }
      tagPool_x_set_var_select_scope_nobody.reuse(tag_x_set_1);
      return false;
    }

    /**
     * The _Telephone_Number editor enforces unique values and calls the client-side mvedChange
     * whenever it changes; it is read-only when the telephone write right is false.
     */
    private boolean _jspx_meth_iman_mved_2(PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      _jspx_page_context.getOut();
      iManMvedTag tag_iman_mved_2 = (iManMvedTag) tagPool_iman_mved_readonly_onChangeCallback_name_enforceUnique_nobody.get(iManMvedTag.class);
      tag_iman_mved_2.setPageContext(_jspx_page_context);
      tag_iman_mved_2.setParent(null);
      tag_iman_mved_2.setReadonly("${!edasRights.target.Telephone_Number.writeable}");
      tag_iman_mved_2.setEnforceUnique("true");
      tag_iman_mved_2.setName("_Telephone_Number");
      tag_iman_mved_2.setOnChangeCallback("mvedChange");
      tag_iman_mved_2.doStartTag();
      if (tag_iman_mved_2.doEndTag() == BodyTag.SKIP_PAGE) {
        return true;
      }
      tagPool_iman_mved_readonly_onChangeCallback_name_enforceUnique_nobody.reuse(tag_iman_mved_2);
      return false;
    }

    /**
     * Captures the Telephone_Number mode attribute into mode in the same way as
     * _jspx_meth_c_set_0, overwriting the L value already used.
     */
    private boolean _jspx_meth_c_set_1(PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      org.apache.taglibs.standard.tag.el.core.SetTag tag_c_set_1 = (org.apache.taglibs.standard.tag.el.core.SetTag) tagPool_c_set_var.get(org.apache.taglibs.standard.tag.el.core.SetTag.class);
      tag_c_set_1.setPageContext(_jspx_page_context);
      tag_c_set_1.setParent(null);
      tag_c_set_1.setVar("mode");
      int evalStart = tag_c_set_1.doStartTag();
      if (evalStart != BodyTag.SKIP_BODY) {
        if (evalStart != BodyTag.EVAL_BODY_INCLUDE) {
          tag_c_set_1.setBodyContent((BodyContent) _jspx_page_context.pushBody());
          tag_c_set_1.doInitBody();
        }
        int evalDoAfterBody;
        do {
          if (_jspx_meth_x_out_1(tag_c_set_1, _jspx_page_context)) {
            return true;
          }
          evalDoAfterBody = tag_c_set_1.doAfterBody();
        } while (evalDoAfterBody == BodyTag.EVAL_BODY_AGAIN);
        if (evalStart != BodyTag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.popBody();
        }
      }
      if (tag_c_set_1.doEndTag() == BodyTag.SKIP_PAGE) {
        return true;
      }
      tagPool_c_set_var.reuse(tag_c_set_1);
      return false;
    }

    /**
     * Selects the Telephone_Number mode attribute, which becomes the body text of the enclosing
     * c:set.
     */
    private boolean _jspx_meth_x_out_1(JspTag parent, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      _jspx_page_context.getOut();
      ExprTag tag_x_out_1 = (ExprTag) tagPool_x_out_select_nobody.get(ExprTag.class);
      tag_x_out_1.setPageContext(_jspx_page_context);
      tag_x_out_1.setParent((Tag) parent);
      tag_x_out_1.setSelect("$edasXml/edas/Telephone_Number/@mode");
      tag_x_out_1.doStartTag();
      if (tag_x_out_1.doEndTag() == BodyTag.SKIP_PAGE) {
        return true;
      }
      tagPool_x_out_select_nobody.reuse(tag_x_out_1);
      return false;
    }

    /**
     * The mode selector for the telephone row, named _Telephone_Number_mode, reads the mode value
     * captured just before.
     */
    private boolean _jspx_meth_iman_mooMode_1(PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      _jspx_page_context.getOut();
      iManMooModeTag tag_iman_mooMode_1 = (iManMooModeTag) tagPool_iman_mooMode_value_name_multi_nobody.get(iManMooModeTag.class);
      tag_iman_mooMode_1.setPageContext(_jspx_page_context);
      tag_iman_mooMode_1.setParent(null);
      tag_iman_mooMode_1.setName("_Telephone_Number_mode");
      tag_iman_mooMode_1.setValue("${mode}");
      tag_iman_mooMode_1.setMulti("true");
      tag_iman_mooMode_1.doStartTag();
      if (tag_iman_mooMode_1.doEndTag() == BodyTag.SKIP_PAGE) {
        return true;
      }
      tagPool_iman_mooMode_value_name_multi_nobody.reuse(tag_iman_mooMode_1);
      return false;
    }

    /**
     * Writes the fax label from Facsimile_Telephone_NumberDisplayName.
     */
    private boolean _jspx_meth_c_out_6(PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      _jspx_page_context.getOut();
      OutTag tag_c_out_6 = (OutTag) tagPool_c_out_value_nobody.get(OutTag.class);
      tag_c_out_6.setPageContext(_jspx_page_context);
      tag_c_out_6.setParent(null);
      tag_c_out_6.setValue("${Facsimile_Telephone_NumberDisplayName}");
      tag_c_out_6.doStartTag();
      if (tag_c_out_6.doEndTag() == BodyTag.SKIP_PAGE) {
        return true;
      }
      tagPool_c_out_value_nobody.reuse(tag_c_out_6);
      return false;
    }

    /**
     * The hidden fax field and its notification registration appear when the fax attribute is
     * writable or taskIsMoo is true.
     */
    private boolean _jspx_meth_c_if_7(PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      IfTag tag_c_if_7 = (IfTag) tagPool_c_if_test.get(IfTag.class);
      tag_c_if_7.setPageContext(_jspx_page_context);
      tag_c_if_7.setParent(null);
      tag_c_if_7.setTest("${edasRights.target.Facsimile_Telephone_Number.writeable  || taskIsMoo=='true'}");
      int evalStart = tag_c_if_7.doStartTag();
      if (evalStart != BodyTag.SKIP_BODY) {
        int evalDoAfterBody;
        do {
          out.write("\n               <INPUT type=\"hidden\" name=\"eDir$target$Facsimile_Telephone_Number\" value=\"");
          if (_jspx_meth_c_out_7(tag_c_if_7, _jspx_page_context)) {
            return true;
          }
          out.write("\">\n               <SCRIPT>addToNotificationList('Facsimile_Telephone_Number', 'uih_mvStringEditor');</SCRIPT>\n            ");
          evalDoAfterBody = tag_c_if_7.doAfterBody();
        } while (evalDoAfterBody == BodyTag.EVAL_BODY_AGAIN);
      }
      if (tag_c_if_7.doEndTag() == BodyTag.SKIP_PAGE) {
        return true;
      }
      tagPool_c_if_test.reuse(tag_c_if_7);
      return false;
    }

    /**
     * XML-escapes the eDir$target$Facsimile_Telephone_Number value into the hidden input's value
     * attribute.
     */
    private boolean _jspx_meth_c_out_7(JspTag parent, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      _jspx_page_context.getOut();
      OutTag tag_c_out_7 = (OutTag) tagPool_c_out_value_escapeXml_nobody.get(OutTag.class);
      tag_c_out_7.setPageContext(_jspx_page_context);
      tag_c_out_7.setParent((Tag) parent);
      tag_c_out_7.setValue("${eDir$target$Facsimile_Telephone_Number}");
      tag_c_out_7.setEscapeXml("true");
      tag_c_out_7.doStartTag();
      if (tag_c_out_7.doEndTag() == BodyTag.SKIP_PAGE) {
        return true;
      }
      tagPool_c_out_value_escapeXml_nobody.reuse(tag_c_out_7);
      return false;
    }

    /**
     * Rebinds MVStringEditor_xmlNodeSet in request scope to the Facsimile_Telephone_Number nodes
     * ahead of the fax editor.
     */
    private boolean _jspx_meth_x_set_2(PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      _jspx_page_context.getOut();
      SetTag tag_x_set_2 = (SetTag) tagPool_x_set_var_select_scope_nobody.get(SetTag.class);
      tag_x_set_2.setPageContext(_jspx_page_context);
      tag_x_set_2.setParent(null);
      tag_x_set_2.setVar("MVStringEditor_xmlNodeSet");
      tag_x_set_2.setSelect("$edasXml/edas/Facsimile_Telephone_Number");
      tag_x_set_2.setScope("request");
      tag_x_set_2.doStartTag();
      if (tag_x_set_2.doEndTag() == BodyTag.SKIP_PAGE) {
        return true;
      }
      tagPool_x_set_var_select_scope_nobody.reuse(tag_x_set_2);
      return false;
    }

    /**
     * The fax editor has the same attributes as the telephone editor, including the mvedChange
     * callback, under the name _Facsimile_Telephone_Number.
     */
    private boolean _jspx_meth_iman_mved_3(PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      _jspx_page_context.getOut();
      iManMvedTag tag_iman_mved_3 = (iManMvedTag) tagPool_iman_mved_readonly_onChangeCallback_name_enforceUnique_nobody.get(iManMvedTag.class);
      tag_iman_mved_3.setPageContext(_jspx_page_context);
      tag_iman_mved_3.setParent(null);
      tag_iman_mved_3.setReadonly("${!edasRights.target.Facsimile_Telephone_Number.writeable}");
      tag_iman_mved_3.setEnforceUnique("true");
      tag_iman_mved_3.setName("_Facsimile_Telephone_Number");
      tag_iman_mved_3.setOnChangeCallback("mvedChange");
      tag_iman_mved_3.doStartTag();
      if (tag_iman_mved_3.doEndTag() == BodyTag.SKIP_PAGE) {
        return true;
      }
      tagPool_iman_mved_readonly_onChangeCallback_name_enforceUnique_nobody.reuse(tag_iman_mved_3);
      return false;
    }

    /**
     * Captures the Facsimile_Telephone_Number mode attribute into mode, replacing the telephone
     * value.
     */
    private boolean _jspx_meth_c_set_2(PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      org.apache.taglibs.standard.tag.el.core.SetTag tag_c_set_2 = (org.apache.taglibs.standard.tag.el.core.SetTag) tagPool_c_set_var.get(org.apache.taglibs.standard.tag.el.core.SetTag.class);
      tag_c_set_2.setPageContext(_jspx_page_context);
      tag_c_set_2.setParent(null);
      tag_c_set_2.setVar("mode");
      int evalStart = tag_c_set_2.doStartTag();
      if (evalStart != BodyTag.SKIP_BODY) {
        if (evalStart != BodyTag.EVAL_BODY_INCLUDE) {
          tag_c_set_2.setBodyContent((BodyContent) _jspx_page_context.pushBody());
          tag_c_set_2.doInitBody();
        }
        int evalDoAfterBody;
        do {
          if (_jspx_meth_x_out_2(tag_c_set_2, _jspx_page_context)) {
            return true;
          }
          evalDoAfterBody = tag_c_set_2.doAfterBody();
        } while (evalDoAfterBody == BodyTag.EVAL_BODY_AGAIN);
        if (evalStart != BodyTag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.popBody();
        }
      }
      if (tag_c_set_2.doEndTag() == BodyTag.SKIP_PAGE) {
        return true;
      }
      tagPool_c_set_var.reuse(tag_c_set_2);
      return false;
    }

    /**
     * Selects the Facsimile_Telephone_Number mode attribute as the body of the enclosing c:set.
     */
    private boolean _jspx_meth_x_out_2(JspTag parent, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      _jspx_page_context.getOut();
      ExprTag tag_x_out_2 = (ExprTag) tagPool_x_out_select_nobody.get(ExprTag.class);
      tag_x_out_2.setPageContext(_jspx_page_context);
      tag_x_out_2.setParent((Tag) parent);
      tag_x_out_2.setSelect("$edasXml/edas/Facsimile_Telephone_Number/@mode");
      tag_x_out_2.doStartTag();
      if (tag_x_out_2.doEndTag() == BodyTag.SKIP_PAGE) {
        return true;
      }
      tagPool_x_out_select_nobody.reuse(tag_x_out_2);
      return false;
    }

    /**
     * The mode selector for the fax row, named _Facsimile_Telephone_Number_mode, reads the freshly
     * captured mode.
     */
    private boolean _jspx_meth_iman_mooMode_2(PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      _jspx_page_context.getOut();
      iManMooModeTag tag_iman_mooMode_2 = (iManMooModeTag) tagPool_iman_mooMode_value_name_multi_nobody.get(iManMooModeTag.class);
      tag_iman_mooMode_2.setPageContext(_jspx_page_context);
      tag_iman_mooMode_2.setParent(null);
      tag_iman_mooMode_2.setName("_Facsimile_Telephone_Number_mode");
      tag_iman_mooMode_2.setValue("${mode}");
      tag_iman_mooMode_2.setMulti("true");
      tag_iman_mooMode_2.doStartTag();
      if (tag_iman_mooMode_2.doEndTag() == BodyTag.SKIP_PAGE) {
        return true;
      }
      tagPool_iman_mooMode_value_name_multi_nobody.reuse(tag_iman_mooMode_2);
      return false;
    }

    /**
     * Writes the Description label from DescriptionDisplayName.
     */
    private boolean _jspx_meth_c_out_8(PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      _jspx_page_context.getOut();
      OutTag tag_c_out_8 = (OutTag) tagPool_c_out_value_nobody.get(OutTag.class);
      tag_c_out_8.setPageContext(_jspx_page_context);
      tag_c_out_8.setParent(null);
      tag_c_out_8.setValue("${DescriptionDisplayName}");
      tag_c_out_8.doStartTag();
      if (tag_c_out_8.doEndTag() == BodyTag.SKIP_PAGE) {
        return true;
      }
      tagPool_c_out_value_nobody.reuse(tag_c_out_8);
      return false;
    }

    /**
     * Tests only the Description write right. When it holds, this writes the hidden
     * eDir$target$Description input and registers Description for notification.
     */
    private boolean _jspx_meth_c_if_8(PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      IfTag tag_c_if_8 = (IfTag) tagPool_c_if_test.get(IfTag.class);
      tag_c_if_8.setPageContext(_jspx_page_context);
      tag_c_if_8.setParent(null);
      tag_c_if_8.setTest("${edasRights.target.Description.writeable}");
      int evalStart = tag_c_if_8.doStartTag();
      if (evalStart != BodyTag.SKIP_BODY) {
        int evalDoAfterBody;
        do {
          out.write("\n            <INPUT type=\"hidden\" name=\"eDir$target$Description\" value=\"");
          if (_jspx_meth_c_out_9(tag_c_if_8, _jspx_page_context)) {
            return true;
          }
          out.write("\" >\n            <SCRIPT>addToNotificationList('Description', 'uih_mvStringEditor');</SCRIPT>\n         ");
          evalDoAfterBody = tag_c_if_8.doAfterBody();
        } while (evalDoAfterBody == BodyTag.EVAL_BODY_AGAIN);
      }
      if (tag_c_if_8.doEndTag() == BodyTag.SKIP_PAGE) {
        return true;
      }
      tagPool_c_if_test.reuse(tag_c_if_8);
      return false;
    }

    /**
     * XML-escapes the eDir$target$Description value into the hidden input's value attribute.
     */
    private boolean _jspx_meth_c_out_9(JspTag parent, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      _jspx_page_context.getOut();
      OutTag tag_c_out_9 = (OutTag) tagPool_c_out_value_escapeXml_nobody.get(OutTag.class);
      tag_c_out_9.setPageContext(_jspx_page_context);
      tag_c_out_9.setParent((Tag) parent);
      tag_c_out_9.setValue("${eDir$target$Description}");
      tag_c_out_9.setEscapeXml("true");
      tag_c_out_9.doStartTag();
      if (tag_c_out_9.doEndTag() == BodyTag.SKIP_PAGE) {
        return true;
      }
      tagPool_c_out_value_escapeXml_nobody.reuse(tag_c_out_9);
      return false;
    }

    /**
     * Rebinds MVStringEditor_xmlNodeSet to the Description nodes. _jspx_meth_c_set_3 then runs
     * between this binding and the editor.
     */
    private boolean _jspx_meth_x_set_3(PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      _jspx_page_context.getOut();
      SetTag tag_x_set_3 = (SetTag) tagPool_x_set_var_select_scope_nobody.get(SetTag.class);
      tag_x_set_3.setPageContext(_jspx_page_context);
      tag_x_set_3.setParent(null);
      tag_x_set_3.setVar("MVStringEditor_xmlNodeSet");
      tag_x_set_3.setSelect("$edasXml/edas/Description");
      tag_x_set_3.setScope("request");
      tag_x_set_3.doStartTag();
      if (tag_x_set_3.doEndTag() == BodyTag.SKIP_PAGE) {
        return true;
      }
      tagPool_x_set_var_select_scope_nobody.reuse(tag_x_set_3);
      return false;
    }

    /**
     * A c:set with a literal value and request scope, so no body is captured; it stores the string
     * true under MVStringEditor_bigEditBox.
     */
    private boolean _jspx_meth_c_set_3(PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      _jspx_page_context.getOut();
      org.apache.taglibs.standard.tag.el.core.SetTag tag_c_set_3 = (org.apache.taglibs.standard.tag.el.core.SetTag) tagPool_c_set_var_value_scope_nobody.get(org.apache.taglibs.standard.tag.el.core.SetTag.class);
      tag_c_set_3.setPageContext(_jspx_page_context);
      tag_c_set_3.setParent(null);
      tag_c_set_3.setVar("MVStringEditor_bigEditBox");
      tag_c_set_3.setValue("true");
      tag_c_set_3.setScope("request");
      tag_c_set_3.doStartTag();
      if (tag_c_set_3.doEndTag() == BodyTag.SKIP_PAGE) {
        return true;
      }
      tagPool_c_set_var_value_scope_nobody.reuse(tag_c_set_3);
      return false;
    }

    /**
     * The only editor on the page with its own mode, mvsel, along with biggerBox and size 4. It
     * accepts 1 to 1024 characters, case-insensitive and unique, and is read-only when Description
     * is not writable.
     */
    private boolean _jspx_meth_iman_mved_4(PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      _jspx_page_context.getOut();
      iManMvedTag tag_iman_mved_4 = (iManMvedTag) tagPool_iman_mved_size_readonly_name_mode_minLength_maxLength_ignoreCase_enforceUnique_biggerBox_nobody.get(iManMvedTag.class);
      tag_iman_mved_4.setPageContext(_jspx_page_context);
      tag_iman_mved_4.setParent(null);
      tag_iman_mved_4.setMode("mvsel");
      tag_iman_mved_4.setMaxLength("1024");
      tag_iman_mved_4.setReadonly("${!edasRights.target.Description.writeable}");
      tag_iman_mved_4.setEnforceUnique("true");
      tag_iman_mved_4.setIgnoreCase("true");
      tag_iman_mved_4.setMinLength("1");
      tag_iman_mved_4.setName("_Description");
      tag_iman_mved_4.setBiggerBox("true");
      tag_iman_mved_4.setSize("4");
      tag_iman_mved_4.doStartTag();
      if (tag_iman_mved_4.doEndTag() == BodyTag.SKIP_PAGE) {
        return true;
      }
      tagPool_iman_mved_size_readonly_name_mode_minLength_maxLength_ignoreCase_enforceUnique_biggerBox_nobody.reuse(tag_iman_mved_4);
      return false;
    }

    /**
     * Captures the Description mode attribute into mode for the last mooMode call.
     */
    private boolean _jspx_meth_c_set_4(PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      org.apache.taglibs.standard.tag.el.core.SetTag tag_c_set_4 = (org.apache.taglibs.standard.tag.el.core.SetTag) tagPool_c_set_var.get(org.apache.taglibs.standard.tag.el.core.SetTag.class);
      tag_c_set_4.setPageContext(_jspx_page_context);
      tag_c_set_4.setParent(null);
      tag_c_set_4.setVar("mode");
      int evalStart = tag_c_set_4.doStartTag();
      if (evalStart != BodyTag.SKIP_BODY) {
        if (evalStart != BodyTag.EVAL_BODY_INCLUDE) {
          tag_c_set_4.setBodyContent((BodyContent) _jspx_page_context.pushBody());
          tag_c_set_4.doInitBody();
        }
        int evalDoAfterBody;
        do {
          if (_jspx_meth_x_out_3(tag_c_set_4, _jspx_page_context)) {
            return true;
          }
          evalDoAfterBody = tag_c_set_4.doAfterBody();
        } while (evalDoAfterBody == BodyTag.EVAL_BODY_AGAIN);
        if (evalStart != BodyTag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.popBody();
        }
      }
      if (tag_c_set_4.doEndTag() == BodyTag.SKIP_PAGE) {
        return true;
      }
      tagPool_c_set_var.reuse(tag_c_set_4);
      return false;
    }

    /**
     * Selects the Description mode attribute as the body of the enclosing c:set.
     */
    private boolean _jspx_meth_x_out_3(JspTag parent, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      _jspx_page_context.getOut();
      ExprTag tag_x_out_3 = (ExprTag) tagPool_x_out_select_nobody.get(ExprTag.class);
      tag_x_out_3.setPageContext(_jspx_page_context);
      tag_x_out_3.setParent((Tag) parent);
      tag_x_out_3.setSelect("$edasXml/edas/Description/@mode");
      tag_x_out_3.doStartTag();
      if (tag_x_out_3.doEndTag() == BodyTag.SKIP_PAGE) {
        return true;
      }
      tagPool_x_out_select_nobody.reuse(tag_x_out_3);
      return false;
    }

    /**
     * The last mode selector on the page, named _Description_mode, reads the Description mode
     * captured just before.
     */
    private boolean _jspx_meth_iman_mooMode_3(PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      _jspx_page_context.getOut();
      iManMooModeTag tag_iman_mooMode_3 = (iManMooModeTag) tagPool_iman_mooMode_value_name_multi_nobody.get(iManMooModeTag.class);
      tag_iman_mooMode_3.setPageContext(_jspx_page_context);
      tag_iman_mooMode_3.setParent(null);
      tag_iman_mooMode_3.setName("_Description_mode");
      tag_iman_mooMode_3.setValue("${mode}");
      tag_iman_mooMode_3.setMulti("true");
      tag_iman_mooMode_3.doStartTag();
      if (tag_iman_mooMode_3.doEndTag() == BodyTag.SKIP_PAGE) {
        return true;
      }
      tagPool_iman_mooMode_value_name_multi_nobody.reuse(tag_iman_mooMode_3);
      return false;
    }

    /**
     * Includes the footer page after the form; a SKIP_PAGE result here only stops the closing BODY
     * and HTML tags from being written.
     */
    private boolean _jspx_meth_iman_include_2(PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      _jspx_page_context.getOut();
      iManIncludeTag tag_iman_include_2 = (iManIncludeTag) tagPool_iman_include_page_nobody.get(iManIncludeTag.class);
      tag_iman_include_2.setPageContext(_jspx_page_context);
      tag_iman_include_2.setParent(null);
      tag_iman_include_2.setPage("dev/OSFooter_inc.jsp");
      tag_iman_include_2.doStartTag();
      if (tag_iman_include_2.doEndTag() == BodyTag.SKIP_PAGE) {
        return true;
      }
      tagPool_iman_include_page_nobody.reuse(tag_iman_include_2);
      return false;
    }

}
