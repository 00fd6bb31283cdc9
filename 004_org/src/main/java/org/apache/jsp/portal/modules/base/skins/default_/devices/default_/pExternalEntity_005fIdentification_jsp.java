/*
 * Renders an HTML form that shows and edits nine attributes of a target object: CN, Other_GUID,
 * Title, External_Name, EMail_Address, Facsimile_Telephone_Number, L, OU and Description. _jspInit
 * builds one tag handler pool per tag and attribute combination, _jspService writes the whole page
 * in one pass, and each private _jspx_meth_ helper borrows one handler from its pool, runs it and
 * returns it. Most rows are driven through a JSPConduit taken from the request: the service method
 * sets named conduit values such as MVStringEditor_name and then includes a shared fragment, so
 * each set has to come before its include. The Description row instead uses JSTL core and XML tags
 * over the edasXml document, which is parsed earlier in the head. A helper returns true when its
 * tag asks for SKIP_PAGE, and the service method then stops writing at once.
 */
package org.apache.jsp.portal.modules.base.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

/**
 * The JSP page compiled into a Servlet
 */
public final class pExternalEntity_005fIdentification_jsp
		extends org.apache.jasper.runtime.HttpJspBase
		implements org.apache.jasper.runtime.JspSourceDependent {

	/**
	 * Tag library descriptors the page depends on. The list is static, so every instance shares
	 * it, and it is filled once when the class loads.
	 */
	private static java.util.Vector _jspx_dependants = new java.util.Vector(3);

	static {
		_jspx_dependants.add("/WEB-INF/iman.tld");
		_jspx_dependants.add("/WEB-INF/c.tld");
		_jspx_dependants.add("/WEB-INF/x.tld");
	}

	/**
	 * Returns the shared static Vector itself rather than a copy, so a caller that changes the
	 * list changes it for the class.
	 */
	public java.util.List getDependants() {
		return _jspx_dependants;
	}

	/**
	 * Each pool holds reusable handlers for one tag used with one exact set of attributes. That is
	 * why iman:mvedScripts and c:out each have their own pools, and why c:out with and without
	 * escapeXml use separate ones. All of these fields stay null until _jspInit runs.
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
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_mved_readonly_name_mode_minLength_maxLength_ignoreCase_enforceUnique_nobody;
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_set_var;
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_x_out_select_nobody;
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_mooMode_value_name_multi_nobody;

	/**
	 * Has to run before _jspService, because every _jspx_meth_ helper calls get and reuse on these
	 * pools and would throw NullPointerException on a null field.
	 */
	public void _jspInit() {
		_jspx_tagPool_iman_uihandlerTools_nobody = org.apache.jasper.runtime.TagHandlerPool
				.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_iman_pageScripts_nobody = org.apache.jasper.runtime.TagHandlerPool
				.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_iman_eMFrameScripts_nobody = org.apache.jasper.runtime.TagHandlerPool
				.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_iman_validateNumberScripts_nobody = org.apache.jasper.runtime.TagHandlerPool
				.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_x_parse_xml_var_nobody = org.apache.jasper.runtime.TagHandlerPool
				.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_iman_mvedScripts_mode_nobody = org.apache.jasper.runtime.TagHandlerPool
				.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_c_if_test = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_c_out_value_nobody = org.apache.jasper.runtime.TagHandlerPool
				.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_c_out_value_escapeXml_nobody = org.apache.jasper.runtime.TagHandlerPool
				.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_x_set_var_select_scope_nobody = org.apache.jasper.runtime.TagHandlerPool
				.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_c_set_var_value_scope_nobody = org.apache.jasper.runtime.TagHandlerPool
				.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_iman_mved_readonly_name_mode_minLength_maxLength_ignoreCase_enforceUnique_nobody = org.apache.jasper.runtime.TagHandlerPool
				.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_c_set_var = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_x_out_select_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_iman_mooMode_value_name_multi_nobody = org.apache.jasper.runtime.TagHandlerPool
				.getTagHandlerPool(getServletConfig());
	}

	/**
	 * Releases every pool built in _jspInit, one call for each of the fifteen fields. A pool added
	 * later needs both its creation there and its release here.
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
		_jspx_tagPool_iman_mved_readonly_name_mode_minLength_maxLength_ignoreCase_enforceUnique_nobody.release();
		_jspx_tagPool_c_set_var.release();
		_jspx_tagPool_x_out_select_nobody.release();
		_jspx_tagPool_iman_mooMode_value_name_multi_nobody.release();
	}

	/**
	 * Writes the page top to bottom. The HEAD holds scripts and style, then the FORM holds one
	 * table row per attribute. Each row prints a label, adds a row break for pocket devices,
	 * writes a hidden eDir$target$ input and an editor, and shows a mode selector when Task.moo is
	 * "true".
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
			// Every local above starts as null, so the catch and finally blocks can tell how far
			// setup got before a failure.
			_jspxFactory = JspFactory.getDefaultFactory();
			response.setContentType("text/html;charset=utf-8");
			// The arguments are: no error page URL, session required, an 8192-character buffer and
			// autoflush on. The buffer is what lets the catch block discard partial output.
			pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
			_jspx_page_context = pageContext;
			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();
			_jspx_out = out;

			out.write('\n');

								// Every c.var, c.string, c.set and c.getPath call below goes
								// through this one conduit, which is looked up from the request.
								// Values set on it stay set for the rest of the request unless
								// they are set again.
								JSPConduit c = JSPConduit.getJSPConduit(request);
								c.stringTable("DevResources");
								
								c.stringTable("DevResources");
							
			// The page title is the localized ProductName string, printed without further
			// escaping.
			out.write("\n   \n   \n   \n<HTML>\n<HEAD>\n   <TITLE>");
			out.print(c.string("ProductName"));
			out.write("</TITLE>\n\n   ");
			// The final true flushes the buffered output before the fragment is included. Once
			// that happens the response is committed, and the catch block can no longer clear what
			// has already gone out.
			org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/XmlScripts_inc.jsp"),
					out, true);
			out.write("\n   ");
			org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response,
					c.getPath("dev/OctetStringTextBoxScripts_inc.jsp"), out, true);
			out.write("\n   ");
			// Each tag helper returns true only when its tag's doEndTag returns SKIP_PAGE. The
			// plain return that follows still passes through the finally block, which releases the
			// page context.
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
			out.write("\n   <LINK rel='stylesheet' href='");
			// The stylesheet URL is the conduit's modules URL followed by a fixed relative path.
			out.print(new StringBuffer().append(c.getModulesUrl()).append("/dev/css/hf_style.css").toString());
			out.write("'>\n   ");
			org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/PageScripts_inc.jsp"),
					out, true);
			out.write("\n   ");
			// Stores the parsed ${edas} document in page variable edasXml. The Description row's
			// x:set and x:out tags select paths under $edasXml, so this call must come before
			// them.
			if (_jspx_meth_x_parse_0(_jspx_page_context))
				return;
			out.write("\n   ");
			// Always emits the editor scripts in mvsel mode. The c:if that follows adds the mvie
			// scripts only for the 'browser' device type.
			if (_jspx_meth_iman_mvedScripts_0(_jspx_page_context))
				return;
			out.write("\n   ");
			if (_jspx_meth_c_if_0(_jspx_page_context))
				return;
			// The two editor script files are loaded from the modules URL plus /dev/javascripts/,
			// with the file name written as literal text after the printed prefix.
			out.write("   \n   <SCRIPT language=\"JavaScript\" src=\"");
			out.print(new StringBuffer().append(c.getModulesUrl()).append("/dev/javascripts/").toString());
			out.write("MVStringEditor.js\"></script>\n   <SCRIPT language=\"JavaScript\" src=\"");
			out.print(new StringBuffer().append(c.getModulesUrl()).append("/dev/javascripts/").toString());
			// mvedChange is the client callback wired to the fax editor. It reads both the
			// telephone and the fax field and checks each with validationLogic. When the changed
			// editor's value passes, it drops the selected entry. In mvie mode it shifts the later
			// entries down one place and shortens the list, so [a,b,c] with m_selectedRow 1
			// becomes [a,c]. In other modes it calls mvselRemove. It then shows a localized alert
			// and puts focus back on the field.
			out.write("MVStringEditorIE.js\"></script>\n   \n   <SCRIPT language=\"JavaScript\">\n\t\tfunction mvedChange(name){\n        \t //alert(\"An MVStringEditor has changed: \"+name);\n         \tif(name != null || name != \"\"){\n    \t    \tvar editorName=\"\"+name;\n        \t \tvar telephoneNumberVal = document.forms[0]._Telephone_Number.value;\n\t\t\t\tvar faxNumberVal = document.forms[0]._Facsimile_Telephone_Number.value;\n\t\t\t\tvar returnValTel = validationLogic(telephoneNumberVal);\n\t\t\t\tvar returnValFax = validationLogic(faxNumberVal);\n\t\t         //alert(\"editorName\"+editorName);\n\t\t\t\tif(editorName==\"_Telephone_Number\" && returnValTel== \"success\"){\n\t\t\t\t\tvar mvse = eval(\"window.mv\" + name);\n\t\t\t\t\tif(mvse.m_mode==\"mvie\"){\n\t               \t\tmvse.m_tb.value=\"\";\n\t               \t\tif(mvse.m_tb.value==\"\" && mvse.m_list.length>0){\n         \t\t\t\t\tfor(var i=mvse.m_selectedRow; i<mvse.m_list.length-1; i++)\n         \t\t\t\t\t\tmvse.m_list[i] = mvse.m_list[i+1];\n         \t\t\t\t\tmvse.m_list.length = mvse.m_list.length-1;\n         \t\t\t\t\tmvieShowListUnderneath(mvse);\n         \t\t\t\t\tmvieOnChange(mvse);\n");
			out.write("      \t\t\t\t\t}\n\t            \t}else{\n\t\t\t\t\t\tjavascript:mvselRemove(mvse);\n\t\t\t\t\t}\n\t\t\t\t\talert(\"");
			// The alert text comes from the server-side string table and is printed straight into
			// a double-quoted JavaScript string.
			out.print(c.string("ModifyUser.PhoneNumber.FullWidth"));
			out.write("\");\n\t\t\t\t\tdocument.forms[0]._Telephone_Number.focus();\n\t\t\t\t\treturn;\n\t\t\t\t}\n            \tif(editorName==\"_Facsimile_Telephone_Number\" && returnValFax== \"success\"){\n\t\t\t\t\tvar mvse = eval(\"window.mv\" + name);\n\t\t\t\t\tif(mvse.m_mode==\"mvie\"){\n\t               \t\tmvse.m_tb.value=\"\";\n\t               \t\tif(mvse.m_tb.value==\"\" && mvse.m_list.length>0){\n         \t\t\t\t\tfor(var i=mvse.m_selectedRow; i<mvse.m_list.length-1; i++)\n         \t\t\t\t\t\tmvse.m_list[i] = mvse.m_list[i+1];\n         \t\t\t\t\tmvse.m_list.length = mvse.m_list.length-1;\n         \t\t\t\t\tmvieShowListUnderneath(mvse);\n         \t\t\t\t\tmvieOnChange(mvse);\n      \t\t\t\t\t}\n\t            \t}else{\n\t\t\t\t\t\tjavascript:mvselRemove(mvse);\n\t\t\t\t\t}\n\t\t\t\t\talert(\"");
			out.print(c.string("ModifyUser.FaxNumber.FullWidth"));
			// validationLogic returns "success" as soon as one character's code lies strictly
			// between the two bounds of either named range. Otherwise it returns "fail", including
			// for an empty input, where the loop never runs. Because the comparisons are strict, a
			// code equal to a bound does not count. h2d turns each hex bound into a number with
			// parseInt base 16.
			out.write("\");\n\t\t\t\t\tdocument.forms[0]._Facsimile_Telephone_Number.focus();\n\t\t\t\t\treturn;\n\t\t\t\t}\n\t\t\t}\n\t\t}\n\n\t\tfunction validationLogic(input){\n\t\t\tvar FULLWIDTH_CHAR_MIN_RANGE = \"FF01\";\n\t\t\tvar FULLWIDTH_CHAR_MAX_RANGE = \"FF60\";\n\t\t\tvar FULLWIDTH_SIGN_MIN_RANGE = \"FFE0\";\n\t\t\tvar FULLWIDTH_SIGN_MAX_RANGE = \"FFE6\";\n\t\t\tvar result=\"fail\";\n\t\t\tfor (var counter = 0; counter <= input.length - 1; counter++) {\n\t\t\t\tvar charAscii=input.charCodeAt(counter);\n\t\t\t\tif ((charAscii > h2d(FULLWIDTH_CHAR_MIN_RANGE) \n\t\t\t\t\t\t&& charAscii < h2d (FULLWIDTH_CHAR_MAX_RANGE))\n\t\t\t\t\t\t||(charAscii > h2d(FULLWIDTH_SIGN_MIN_RANGE) \n\t\t\t\t\t\t&& charAscii < h2d(FULLWIDTH_SIGN_MAX_RANGE))) {\n\t\t\t\t\tresult=\"success\";\t\n\t\t\t\t\tif(result == \"success\"){\n\t\t\t\t\t\treturn result;\n\t\t\t\t\t}\n\t\t\t\t\t}else{\n\t\t\t\t\t\tresult=\"fail\"\n\t\t\t\t\t}\n\t\t\t}\n\t\t\treturn result;\n  \t\t}\n\n\n\n  \t\tfunction d2h(d) {\n    \t\treturn d.toString(16);\n     \t}\n\t\t\n  \t\tfunction h2d(h) {\n\t\t\treturn parseInt(h,16);\n     \t}\n   \t\n      function onInit()\n      {\n      }\n\n      function isPageValid() // called when user leaves this page or applys changes\n");
			// isPageValid hands its result to notifyAllOfExit. The form posts to the relative
			// action webacc.
			out.write("      {\r\n      \treturn notifyAllOfExit();\n      }\n   </SCRIPT>\n</HEAD>\n\n<BODY onLoad=\"onInit();\">\n<FORM name=\"form\" method=post action=\"webacc\">\n   ");
			org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/Messagebar_inc.jsp"),
					out, true);
			out.write('\n');
			out.write('\t');
			// BookVars_inc is included inside the FORM, so any fields it writes are submitted with
			// the form.
			org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/BookVars_inc.jsp"),
					out, true);
			out.write("\n\n   <!---- Shared Form Code ---->\n   ");
			// XmlScripts_inc and OctetStringTextBoxScripts_inc are included a second time here,
			// inside the form body, after their first inclusion in the HEAD.
			org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/XmlScripts_inc.jsp"),
					out, true);
			out.write("\n   ");
			org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response,
					c.getPath("dev/OctetStringTextBoxScripts_inc.jsp"), out, true);
			// Each attribute row repeats the same pattern: label, optional pocket row break,
			// editor cell, then mode selector cell. A row of height 9 separates each attribute
			// from the next.
			out.write("\n\n   <!---- UI Created by UiHandlers ---->\n\n      <TABLE class=\"mediumtext\" border='0' bgcolor='#FFFFFF' cellpadding='0' cellspacing='0'>\n         <!-- CN -->\n         <TR>\n            <TD align=left>\n               ");
			out.print(c.var("CNDisplayName"));
			out.write(":&nbsp;\n            </TD>\n            ");
			// Pocket devices get the editor on a new table row under the label. If the session has
			// no DeviceType attribute, this call throws NullPointerException, which the catch
			// block passes to handlePageException.
			if (session.getAttribute("DeviceType").equals("pocket")) {
				out.write("</TR><TR>");
			}
			out.write("\n            <TD>\n               <INPUT name='eDir$target$CN' type=hidden value=\"");
			// Before it goes into the value attribute, the raw attribute value is passed as the
			// only argument to formatMessage, using the pattern held in the conduit variable
			// toHtml.
			out.print(JSPConduit.formatMessage(c.var("toHtml"), new String[] { c.var("eDir$target$CN") }));
			out.write("\">\n               ");
			// These conduit values have to be set before MVStringEditor_inc is included below. CN
			// allows entries of 1 to 64 characters, compares them ignoring case and enforces
			// uniqueness.
			c.set("MVStringEditor_name", "_CN");
			c.set("MVStringEditor_xml", c.var("eDir$target$CN"));
			c.set("MVStringEditor_minLength", "1");
			c.set("MVStringEditor_maxLength", "64");
			c.set("MVStringEditor_ignoreCase", "true");
			c.set("MVStringEditor_enforceUnique", "true");
			// Unlike the other rows, CN's read-only state comes from otherNameRights instead of
			// eDirRights$target$CN. A value of "R" or "NONE" makes the editor read-only, and any
			// other value leaves it editable.
			if (c.var("otherNameRights").equals("R") || c.var("otherNameRights").equals("NONE")) {
				c.set("MVStringEditor_readonly", "true");
			} else {
				c.set("MVStringEditor_readonly", "false");
			}
			out.write("\n               ");
			org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response,
					c.getPath("dev/MVStringEditor_inc.jsp"), out, true);
			out.write("\n            </TD>\n            <TD valign=top>\n               ");
			// ModeSelectorMV.name is set just before each include, so every row's selector gets
			// its own name, here _CN_mode.
			if (c.var("Task.moo").equals("true")) {
				c.set("ModeSelectorMV.name", "_CN_mode");
				out.write("&nbsp;&nbsp;");
				org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response,
						c.getPath("dev/ModeSelectorMV_inc.jsp"), out, true);
			}
			out.write("\n            </TD>\n         </TR>\n      <TR><TD height=9></TD></TR>\n         <!-- Other GUID -->\n         <TR>\n            <TD align=left>\n               ");
			out.print(c.var("Other_GUIDDisplayName"));
			out.write(":&nbsp;\n            </TD>\n            ");
			if (session.getAttribute("DeviceType").equals("pocket")) {
				out.write("</TR><TR>");
			}
			// The hidden eDir$target$Other_GUID input is written without a value. The visible text
			// box filters keys through checkHexInput and allows at most 16 characters.
			out.write("\n            <TD>\n               <INPUT name='eDir$target$Other_GUID' type=hidden>\n               <INPUT type=text name=\"_Other_GUID\" size=\"");
			out.print(c.string("UI.textboxSize"));
			out.write("\" onKeyPress=\"return checkHexInput(event)\" style=\"width:");
			out.print(c.string("UI.textboxPixel"));
			out.write("\" maxlength=\"16\"  ");
			// With "R" or "NONE" rights the text box is written DISABLED. The next block checks
			// the opposite condition, so the editor link appears only when the box is enabled.
			if (c.var("eDirRights$target$Other_GUID").equals("R") ||
					c.var("eDirRights$target$Other_GUID").equals("NONE")) {
				out.write("DISABLED");
			}
			out.write(" >\n               ");
			if (!c.var("eDirRights$target$Other_GUID").equals("R") &&
					!c.var("eDirRights$target$Other_GUID").equals("NONE")) {
				// Textbox.name tells OctetStringEditorLink_inc which text box the link belongs to,
				// so it must be set before the include.
				c.set("Textbox.name", "_Other_GUID");
				out.write("\n                  ");
				org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response,
						c.getPath("dev/OctetStringEditorLink_inc.jsp"), out, true);
				out.write("\n               ");
			}
			out.write("\n            </TD>\n            <TD valign=top>\n               ");
			if (c.var("Task.moo").equals("true")) {
				c.set("ModeSelectorMV.name", "_Other_GUID_mode");
				out.write("&nbsp;&nbsp;");
				org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response,
						c.getPath("dev/ModeSelectorMV_inc.jsp"), out, true);
			}
			out.write("\n            </TD>\n         </TR>\n      <TR><TD height=9></TD></TR>\n         <!-- Title -->\n         <TR>\n            <TD align=left>\n               ");
			out.print(c.var("TitleDisplayName"));
			out.write(":&nbsp;\n            </TD>\n            ");
			if (session.getAttribute("DeviceType").equals("pocket")) {
				out.write("</TR><TR>");
			}
			out.write("\n            <TD>\n               <INPUT name='eDir$target$Title' type=hidden value=\"");
			out.print(JSPConduit.formatMessage(c.var("toHtml"), new String[] { c.var("eDir$target$Title") }));
			out.write("\">\n               ");
			c.set("MVStringEditor_name", "_Title");
			c.set("MVStringEditor_xml", c.var("eDir$target$Title"));
			c.set("MVStringEditor_minLength", "1");
			c.set("MVStringEditor_maxLength", "64");
			c.set("MVStringEditor_ignoreCase", "true");
			c.set("MVStringEditor_enforceUnique", "true");
			// Title uses the same length, case and uniqueness settings as CN, but its read-only
			// state comes from its own eDirRights$target$Title value.
			if (c.var("eDirRights$target$Title").equals("R") || c.var("eDirRights$target$Title").equals("NONE")) {
				c.set("MVStringEditor_readonly", "true");
			} else {
				c.set("MVStringEditor_readonly", "false");
			}
			out.write("\n               ");
			org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response,
					c.getPath("dev/MVStringEditor_inc.jsp"), out, true);
			out.write("\n            </TD>\n            <TD valign=top>\n               ");
			if (c.var("Task.moo").equals("true")) {
				c.set("ModeSelectorMV.name", "_Title_mode");
				out.write("&nbsp;&nbsp;");
				org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response,
						c.getPath("dev/ModeSelectorMV_inc.jsp"), out, true);
			}
			out.write("\n            </TD>\n         </TR>\n      <TR><TD height=9></TD></TR>\n         <!-- External Name -->\n         <TR>\n            <TD align=left>\n               ");
			out.print(c.var("External_NameDisplayName"));
			out.write(":&nbsp;\n            </TD>\n            ");
			if (session.getAttribute("DeviceType").equals("pocket")) {
				out.write("</TR><TR>");
			}
			// External_Name follows the same text box pattern as Other_GUID but allows up to 256
			// characters.
			out.write("\n            <TD>\n               <INPUT name='eDir$target$External_Name' type=hidden>\n               <INPUT type=text name=\"_External_Name\" size=\"");
			out.print(c.string("UI.textboxSize"));
			out.write("\" onKeyPress=\"return checkHexInput(event)\" style=\"width:");
			out.print(c.string("UI.textboxPixel"));
			out.write("\" maxlength=\"256\"  ");
			if (c.var("eDirRights$target$External_Name").equals("R") ||
					c.var("eDirRights$target$External_Name").equals("NONE")) {
				out.write("DISABLED");
			}
			out.write(" >\n               ");
			if (!c.var("eDirRights$target$External_Name").equals("R") &&
					!c.var("eDirRights$target$External_Name").equals("NONE")) {
				c.set("Textbox.name", "_External_Name");
				out.write("\n                  ");
				org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response,
						c.getPath("dev/OctetStringEditorLink_inc.jsp"), out, true);
				out.write("\n               ");
			}
			out.write("\n            </TD>\n            <TD valign=top>\n               ");
			// Unlike the other conduit-driven rows, External_Name uses the single-value
			// ModeSelector and its ModeSelector.name key, not ModeSelectorMV.
			if (c.var("Task.moo").equals("true")) {
				c.set("ModeSelector.name", "_External_Name_mode");
				out.write("&nbsp;&nbsp;");
				org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response,
						c.getPath("dev/ModeSelector_inc.jsp"), out, true);
			}
			out.write("\n            </TD>\n         </TR>\n      <TR><TD height=9></TD></TR>\n         <!-- EMail Address -->\n         <TR>\n            <TD align=left>\n               ");
			out.print(c.var("EMail_AddressDisplayName"));
			out.write(":&nbsp;\n            </TD>\n            ");
			if (session.getAttribute("DeviceType").equals("pocket")) {
				out.write("</TR><TR>");
			}
			out.write("\n            <TD>\n               <INPUT name='eDir$target$EMail_Address' type=hidden value=\"");
			out.print(JSPConduit.formatMessage(c.var("toHtml"), new String[] { c.var("eDir$target$EMail_Address") }));
			out.write("\">\n               ");
			// The EMail_Address block sets no minLength, maxLength or ignoreCase here. It sets
			// only the name, the xml, enforceUnique and readonly.
			c.set("MVStringEditor_name", "_EMail_Address");
			c.set("MVStringEditor_xml", c.var("eDir$target$EMail_Address"));
			c.set("MVStringEditor_enforceUnique", "true");
			if (c.var("eDirRights$target$EMail_Address").equals("R") ||
					c.var("eDirRights$target$EMail_Address").equals("NONE")) {
				c.set("MVStringEditor_readonly", "true");
			} else {
				c.set("MVStringEditor_readonly", "false");
			}
			out.write("\n               ");
			org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response,
					c.getPath("dev/MVStringEditor_inc.jsp"), out, true);
			out.write("\n            </TD>\n            <TD valign=top>\n               ");
			if (c.var("Task.moo").equals("true")) {
				c.set("ModeSelectorMV.name", "_EMail_Address_mode");
				out.write("&nbsp;&nbsp;");
				org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response,
						c.getPath("dev/ModeSelectorMV_inc.jsp"), out, true);
			}
			out.write("\n            </TD>\n         </TR>\n      <TR><TD height=9></TD></TR>\n         <!-- Facsimile Telephone Number -->\n         <TR>\n            <TD align=left>\n               ");
			out.print(c.var("Facsimile_Telephone_NumberDisplayName"));
			out.write(":&nbsp;\n            </TD>\n            ");
			if (session.getAttribute("DeviceType").equals("pocket")) {
				out.write("</TR><TR>");
			}
			out.write("\n            <TD>\n               <INPUT name='eDir$target$Facsimile_Telephone_Number' type=hidden value=\"");
			out.print(JSPConduit.formatMessage(c.var("toHtml"),
					new String[] { c.var("eDir$target$Facsimile_Telephone_Number") }));
			out.write("\">\n               ");
			c.set("MVStringEditor_name", "_Facsimile_Telephone_Number");
			c.set("MVStringEditor_xml", c.var("eDir$target$Facsimile_Telephone_Number"));
			c.set("MVStringEditor_enforceUnique", "true");
			// The fax editor is the only one given onChangeCallback, so edits to it call the
			// mvedChange script defined in the HEAD. No later block in this method resets this
			// value.
			c.set("MVStringEditor_onChangeCallback", "mvedChange");
			if (c.var("eDirRights$target$Facsimile_Telephone_Number").equals("R") ||
					c.var("eDirRights$target$Facsimile_Telephone_Number").equals("NONE")) {
				c.set("MVStringEditor_readonly", "true");
			} else {
				c.set("MVStringEditor_readonly", "false");
			}
			out.write("\n               ");
			org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response,
					c.getPath("dev/MVStringEditor_inc.jsp"), out, true);
			out.write("\n            </TD>\n            <TD valign=top>\n               ");
			if (c.var("Task.moo").equals("true")) {
				c.set("ModeSelectorMV.name", "_Facsimile_Telephone_Number_mode");
				out.write("&nbsp;&nbsp;");
				org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response,
						c.getPath("dev/ModeSelectorMV_inc.jsp"), out, true);
			}
			out.write("\n            </TD>\n         </TR>\n      <TR><TD height=9></TD></TR>\n         <!-- L -->\n         <TR>\n            <TD align=left>\n               ");
			out.print(c.var("LDisplayName"));
			out.write(":&nbsp;\n            </TD>\n            ");
			if (session.getAttribute("DeviceType").equals("pocket")) {
				out.write("</TR><TR>");
			}
			out.write("\n            <TD>\n               <INPUT name='eDir$target$L' type=hidden value=\"");
			out.print(JSPConduit.formatMessage(c.var("toHtml"), new String[] { c.var("eDir$target$L") }));
			out.write("\">\n               ");
			// L allows entries of 1 to 128 characters, where CN, Title and OU allow up to 64.
			c.set("MVStringEditor_name", "_L");
			c.set("MVStringEditor_xml", c.var("eDir$target$L"));
			c.set("MVStringEditor_minLength", "1");
			c.set("MVStringEditor_maxLength", "128");
			c.set("MVStringEditor_ignoreCase", "true");
			c.set("MVStringEditor_enforceUnique", "true");
			if (c.var("eDirRights$target$L").equals("R") || c.var("eDirRights$target$L").equals("NONE")) {
				c.set("MVStringEditor_readonly", "true");
			} else {
				c.set("MVStringEditor_readonly", "false");
			}
			out.write("\n               ");
			org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response,
					c.getPath("dev/MVStringEditor_inc.jsp"), out, true);
			out.write("\n            </TD>\n            <TD valign=top>\n               ");
			if (c.var("Task.moo").equals("true")) {
				c.set("ModeSelectorMV.name", "_L_mode");
				out.write("&nbsp;&nbsp;");
				org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response,
						c.getPath("dev/ModeSelectorMV_inc.jsp"), out, true);
			}
			out.write("\n            </TD>\n         </TR>\n      <TR><TD height=9></TD></TR>\n         <!-- OU -->\n         <TR>\n            <TD align=left>\n               ");
			out.print(c.var("OUDisplayName"));
			out.write(":&nbsp;\n            </TD>\n            ");
			if (session.getAttribute("DeviceType").equals("pocket")) {
				out.write("</TR><TR>");
			}
			out.write("\n            <TD>\n               <INPUT name='eDir$target$OU' type=hidden value=\"");
			out.print(JSPConduit.formatMessage(c.var("toHtml"), new String[] { c.var("eDir$target$OU") }));
			out.write("\">\n               ");
			c.set("MVStringEditor_name", "_OU");
			c.set("MVStringEditor_xml", c.var("eDir$target$OU"));
			c.set("MVStringEditor_minLength", "1");
			c.set("MVStringEditor_maxLength", "64");
			c.set("MVStringEditor_ignoreCase", "true");
			c.set("MVStringEditor_enforceUnique", "true");
			if (c.var("eDirRights$target$OU").equals("R") || c.var("eDirRights$target$OU").equals("NONE")) {
				c.set("MVStringEditor_readonly", "true");
			} else {
				c.set("MVStringEditor_readonly", "false");
			}
			out.write("\n               ");
			org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response,
					c.getPath("dev/MVStringEditor_inc.jsp"), out, true);
			out.write("\n            </TD>\n            <TD valign=top>\n               ");
			if (c.var("Task.moo").equals("true")) {
				c.set("ModeSelectorMV.name", "_OU_mode");
				out.write("&nbsp;&nbsp;");
				org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response,
						c.getPath("dev/ModeSelectorMV_inc.jsp"), out, true);
			}
			out.write("\n            </TD>\n         </TR>\n      <TR><TD height=9></TD></TR>\n      ");
			// From here on, the Description row is built with tags and EL expressions instead of
			// conduit calls. EL finds names such as DescriptionDisplayName and edasRights by
			// searching the page, request, session and application scopes.
			out.write("\n      <TR>\n      <TD align=left>\n         ");
			if (_jspx_meth_c_out_0(_jspx_page_context))
				return;
			out.write(":&nbsp;&nbsp;\n      </TD>\n      ");
			// This row checks the EL name DEVICE_TYPE, while the rows above read the session
			// attribute DeviceType.
			if (_jspx_meth_c_if_1(_jspx_page_context))
				return;
			out.write("\n\n      <TD>\n         ");
			// When Description is writeable, writes the hidden eDir$target$Description field and
			// registers it with addToNotificationList.
			if (_jspx_meth_c_if_2(_jspx_page_context))
				return;
			out.write("\n\n         ");
			// The x:set and c:set calls put MVStringEditor_xmlNodeSet and
			// MVStringEditor_bigEditBox into request scope. Both run before the iman:mved tag that
			// renders the _Description editor.
			if (_jspx_meth_x_set_0(_jspx_page_context))
				return;
			out.write("\n         ");
			if (_jspx_meth_c_set_0(_jspx_page_context))
				return;
			out.write("\n         ");
			if (_jspx_meth_iman_mved_0(_jspx_page_context))
				return;
			out.write("\n      </TD>\n      <TD valign=top>\n         ");
			// c:set captures the XPath @mode attribute of Description into the page variable mode,
			// so it must run before iman:mooMode reads ${mode}.
			if (_jspx_meth_c_set_1(_jspx_page_context))
				return;
			out.write("\n         ");
			// Unlike the conduit-driven rows, this mode selector is written whether or not
			// Task.moo is "true".
			if (_jspx_meth_iman_mooMode_0(_jspx_page_context))
				return;
			out.write("\n      </TD>\n   </TR>\n      <TR><TD height=9></TD></TR>\n      </TABLE>\n\n\n</FORM>\n</BODY>\n</HTML>\n");
		} catch (Throwable t) {
			// SkipPageException ends the page with no further handling. Any other throwable first
			// clears whatever output is still buffered, then goes to the page context's error
			// handling.
			if (!(t instanceof javax.servlet.jsp.SkipPageException)) {
				out = _jspx_out;
				if (out != null && out.getBufferSize() != 0)
					out.clearBuffer();
				// _jspx_page_context is still null if getPageContext itself failed. In that case
				// the throwable is dropped here.
				if (_jspx_page_context != null)
					_jspx_page_context.handlePageException(t);
			}
		} finally {
			// Runs on every exit, including the early returns taken after SKIP_PAGE, and hands the
			// page context back to the factory.
			if (_jspxFactory != null)
				_jspxFactory.releasePageContext(_jspx_page_context);
		}
	}

	private boolean _jspx_meth_iman_uihandlerTools_0(PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  iman:uihandlerTools
		com.novell.emframe.tags.iManUiHandlerToolsTag _jspx_th_iman_uihandlerTools_0 = (com.novell.emframe.tags.iManUiHandlerToolsTag) _jspx_tagPool_iman_uihandlerTools_nobody
				.get(com.novell.emframe.tags.iManUiHandlerToolsTag.class);
		_jspx_th_iman_uihandlerTools_0.setPageContext(_jspx_page_context);
		_jspx_th_iman_uihandlerTools_0.setParent(null);
		// The start tag's return value is ignored because this tag takes no body, so only doEndTag
		// decides whether the page goes on.
		int _jspx_eval_iman_uihandlerTools_0 = _jspx_th_iman_uihandlerTools_0.doStartTag();
		// On SKIP_PAGE the method returns before reuse, so this handler is not returned to its
		// pool.
		if (_jspx_th_iman_uihandlerTools_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
			return true;
		// Returns the handler to its pool only after doEndTag completes, so the next get can hand
		// it out again.
		_jspx_tagPool_iman_uihandlerTools_nobody.reuse(_jspx_th_iman_uihandlerTools_0);
		return false;
	}

	private boolean _jspx_meth_iman_pageScripts_0(PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  iman:pageScripts
		com.novell.emframe.tags.iManPageScriptsTag _jspx_th_iman_pageScripts_0 = (com.novell.emframe.tags.iManPageScriptsTag) _jspx_tagPool_iman_pageScripts_nobody
				.get(com.novell.emframe.tags.iManPageScriptsTag.class);
		_jspx_th_iman_pageScripts_0.setPageContext(_jspx_page_context);
		_jspx_th_iman_pageScripts_0.setParent(null);
		int _jspx_eval_iman_pageScripts_0 = _jspx_th_iman_pageScripts_0.doStartTag();
		if (_jspx_th_iman_pageScripts_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_iman_pageScripts_nobody.reuse(_jspx_th_iman_pageScripts_0);
		return false;
	}

	private boolean _jspx_meth_iman_eMFrameScripts_0(PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  iman:eMFrameScripts
		com.novell.emframe.tags.iManeMFrameScriptsTag _jspx_th_iman_eMFrameScripts_0 = (com.novell.emframe.tags.iManeMFrameScriptsTag) _jspx_tagPool_iman_eMFrameScripts_nobody
				.get(com.novell.emframe.tags.iManeMFrameScriptsTag.class);
		_jspx_th_iman_eMFrameScripts_0.setPageContext(_jspx_page_context);
		_jspx_th_iman_eMFrameScripts_0.setParent(null);
		int _jspx_eval_iman_eMFrameScripts_0 = _jspx_th_iman_eMFrameScripts_0.doStartTag();
		if (_jspx_th_iman_eMFrameScripts_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_iman_eMFrameScripts_nobody.reuse(_jspx_th_iman_eMFrameScripts_0);
		return false;
	}

	private boolean _jspx_meth_iman_validateNumberScripts_0(PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  iman:validateNumberScripts
		com.novell.emframe.tags.iManValidateNumberScripts _jspx_th_iman_validateNumberScripts_0 = (com.novell.emframe.tags.iManValidateNumberScripts) _jspx_tagPool_iman_validateNumberScripts_nobody
				.get(com.novell.emframe.tags.iManValidateNumberScripts.class);
		_jspx_th_iman_validateNumberScripts_0.setPageContext(_jspx_page_context);
		_jspx_th_iman_validateNumberScripts_0.setParent(null);
		int _jspx_eval_iman_validateNumberScripts_0 = _jspx_th_iman_validateNumberScripts_0.doStartTag();
		if (_jspx_th_iman_validateNumberScripts_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_iman_validateNumberScripts_nobody.reuse(_jspx_th_iman_validateNumberScripts_0);
		return false;
	}

	private boolean _jspx_meth_x_parse_0(PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  x:parse
		org.apache.taglibs.standard.tag.el.xml.ParseTag _jspx_th_x_parse_0 = (org.apache.taglibs.standard.tag.el.xml.ParseTag) _jspx_tagPool_x_parse_xml_var_nobody
				.get(org.apache.taglibs.standard.tag.el.xml.ParseTag.class);
		_jspx_th_x_parse_0.setPageContext(_jspx_page_context);
		_jspx_th_x_parse_0.setParent(null);
		// The xml attribute is the EL string ${edas}, evaluated by the tag itself. The parsed
		// result is stored under the variable name edasXml.
		_jspx_th_x_parse_0.setXml("${edas}");
		_jspx_th_x_parse_0.setVar("edasXml");
		int _jspx_eval_x_parse_0 = _jspx_th_x_parse_0.doStartTag();
		if (_jspx_th_x_parse_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_x_parse_xml_var_nobody.reuse(_jspx_th_x_parse_0);
		return false;
	}

	private boolean _jspx_meth_iman_mvedScripts_0(PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  iman:mvedScripts
		com.novell.emframe.tags.iManMvedHeaderTag _jspx_th_iman_mvedScripts_0 = (com.novell.emframe.tags.iManMvedHeaderTag) _jspx_tagPool_iman_mvedScripts_mode_nobody
				.get(com.novell.emframe.tags.iManMvedHeaderTag.class);
		_jspx_th_iman_mvedScripts_0.setPageContext(_jspx_page_context);
		_jspx_th_iman_mvedScripts_0.setParent(null);
		// mvsel is the mode written for every device. The nested helper under c:if_0 adds mvie for
		// browsers.
		_jspx_th_iman_mvedScripts_0.setMode("mvsel");
		int _jspx_eval_iman_mvedScripts_0 = _jspx_th_iman_mvedScripts_0.doStartTag();
		if (_jspx_th_iman_mvedScripts_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_iman_mvedScripts_mode_nobody.reuse(_jspx_th_iman_mvedScripts_0);
		return false;
	}

	private boolean _jspx_meth_c_if_0(PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  c:if
		org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_if_0 = (org.apache.taglibs.standard.tag.el.core.IfTag) _jspx_tagPool_c_if_test
				.get(org.apache.taglibs.standard.tag.el.core.IfTag.class);
		_jspx_th_c_if_0.setPageContext(_jspx_page_context);
		_jspx_th_c_if_0.setParent(null);
		// The test is an EL expression that the tag evaluates. For any value other than 'browser',
		// doStartTag returns SKIP_BODY and the loop below is skipped.
		_jspx_th_c_if_0.setTest("${DeviceType=='browser'}");
		int _jspx_eval_c_if_0 = _jspx_th_c_if_0.doStartTag();
		// The body is written directly to out with no pushed BodyContent. The loop repeats only
		// while doAfterBody asks for EVAL_BODY_AGAIN, which gives a single pass in the usual case.
		if (_jspx_eval_c_if_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				out.write("\n      ");
				// The nested tag gets this c:if as its parent. A SKIP_PAGE from the nested tag
				// returns true from this method too, without calling this tag's doEndTag.
				if (_jspx_meth_iman_mvedScripts_1((javax.servlet.jsp.tagext.JspTag) _jspx_th_c_if_0,
						_jspx_page_context))
					return true;
				out.write("\n   ");
				int evalDoAfterBody = _jspx_th_c_if_0.doAfterBody();
				if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_c_if_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_0);
		return false;
	}

	private boolean _jspx_meth_iman_mvedScripts_1(javax.servlet.jsp.tagext.JspTag _jspx_th_c_if_0, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  iman:mvedScripts
		com.novell.emframe.tags.iManMvedHeaderTag _jspx_th_iman_mvedScripts_1 = (com.novell.emframe.tags.iManMvedHeaderTag) _jspx_tagPool_iman_mvedScripts_mode_nobody
				.get(com.novell.emframe.tags.iManMvedHeaderTag.class);
		_jspx_th_iman_mvedScripts_1.setPageContext(_jspx_page_context);
		// The enclosing c:if is set as the parent, unlike the top-level tags, whose parent is
		// null.
		_jspx_th_iman_mvedScripts_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_if_0);
		_jspx_th_iman_mvedScripts_1.setMode("mvie");
		int _jspx_eval_iman_mvedScripts_1 = _jspx_th_iman_mvedScripts_1.doStartTag();
		if (_jspx_th_iman_mvedScripts_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_iman_mvedScripts_mode_nobody.reuse(_jspx_th_iman_mvedScripts_1);
		return false;
	}

	private boolean _jspx_meth_c_out_0(PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  c:out
		org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_0 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_nobody
				.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
		_jspx_th_c_out_0.setPageContext(_jspx_page_context);
		_jspx_th_c_out_0.setParent(null);
		// Writes the Description label from the EL variable DescriptionDisplayName as this row's
		// label cell.
		_jspx_th_c_out_0.setValue("${DescriptionDisplayName}");
		int _jspx_eval_c_out_0 = _jspx_th_c_out_0.doStartTag();
		if (_jspx_th_c_out_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_0);
		return false;
	}

	private boolean _jspx_meth_c_if_1(PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  c:if
		org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_if_1 = (org.apache.taglibs.standard.tag.el.core.IfTag) _jspx_tagPool_c_if_test
				.get(org.apache.taglibs.standard.tag.el.core.IfTag.class);
		_jspx_th_c_if_1.setPageContext(_jspx_page_context);
		_jspx_th_c_if_1.setParent(null);
		// When true, the body closes the label row and opens a new one, which matches the pocket
		// layout used by the conduit-driven rows.
		_jspx_th_c_if_1.setTest("${DEVICE_TYPE=='pocket'}");
		int _jspx_eval_c_if_1 = _jspx_th_c_if_1.doStartTag();
		if (_jspx_eval_c_if_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				out.write("</TR><TR>");
				int evalDoAfterBody = _jspx_th_c_if_1.doAfterBody();
				if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_c_if_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_1);
		return false;
	}

	private boolean _jspx_meth_c_if_2(PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  c:if
		org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_if_2 = (org.apache.taglibs.standard.tag.el.core.IfTag) _jspx_tagPool_c_if_test
				.get(org.apache.taglibs.standard.tag.el.core.IfTag.class);
		_jspx_th_c_if_2.setPageContext(_jspx_page_context);
		_jspx_th_c_if_2.setParent(null);
		// The same writeable flag drives the hidden input here and the negated readonly expression
		// on iman:mved, so both change together when rights change.
		_jspx_th_c_if_2.setTest("${edasRights.target.Description.writeable}");
		int _jspx_eval_c_if_2 = _jspx_th_c_if_2.doStartTag();
		if (_jspx_eval_c_if_2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				out.write("\n            <INPUT type=\"hidden\" name=\"eDir$target$Description\" value=\"");
				// The c:out value is written inside the double-quoted value attribute of the
				// hidden input, so it relies on escapeXml to keep quotes and angle brackets from
				// breaking the markup.
				if (_jspx_meth_c_out_1((javax.servlet.jsp.tagext.JspTag) _jspx_th_c_if_2, _jspx_page_context))
					return true;
				out.write("\" >\n            <SCRIPT>addToNotificationList('Description', 'uih_mvStringEditor');</SCRIPT>\n         ");
				int evalDoAfterBody = _jspx_th_c_if_2.doAfterBody();
				if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_c_if_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_2);
		return false;
	}

	private boolean _jspx_meth_c_out_1(javax.servlet.jsp.tagext.JspTag _jspx_th_c_if_2, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  c:out
		org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_1 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value_escapeXml_nobody
				.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
		_jspx_th_c_out_1.setPageContext(_jspx_page_context);
		_jspx_th_c_out_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_if_2);
		_jspx_th_c_out_1.setValue("${eDir$target$Description}");
		// escapeXml is passed as the string "true". Each distinct attribute set gets its own pool,
		// so this handler comes from the escapeXml pool, not the plain c:out one.
		_jspx_th_c_out_1.setEscapeXml("true");
		int _jspx_eval_c_out_1 = _jspx_th_c_out_1.doStartTag();
		if (_jspx_th_c_out_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_c_out_value_escapeXml_nobody.reuse(_jspx_th_c_out_1);
		return false;
	}

	private boolean _jspx_meth_x_set_0(PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  x:set
		org.apache.taglibs.standard.tag.common.xml.SetTag _jspx_th_x_set_0 = (org.apache.taglibs.standard.tag.common.xml.SetTag) _jspx_tagPool_x_set_var_select_scope_nobody
				.get(org.apache.taglibs.standard.tag.common.xml.SetTag.class);
		_jspx_th_x_set_0.setPageContext(_jspx_page_context);
		_jspx_th_x_set_0.setParent(null);
		_jspx_th_x_set_0.setVar("MVStringEditor_xmlNodeSet");
		// The XPath selects the Description nodes of edasXml. Scope request keeps the result
		// visible to pages included later in the same request.
		_jspx_th_x_set_0.setSelect("$edasXml/edas/Description");
		_jspx_th_x_set_0.setScope("request");
		int _jspx_eval_x_set_0 = _jspx_th_x_set_0.doStartTag();
		if (_jspx_th_x_set_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_x_set_var_select_scope_nobody.reuse(_jspx_th_x_set_0);
		return false;
	}

	private boolean _jspx_meth_c_set_0(PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  c:set
		org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_0 = (org.apache.taglibs.standard.tag.el.core.SetTag) _jspx_tagPool_c_set_var_value_scope_nobody
				.get(org.apache.taglibs.standard.tag.el.core.SetTag.class);
		_jspx_th_c_set_0.setPageContext(_jspx_page_context);
		_jspx_th_c_set_0.setParent(null);
		_jspx_th_c_set_0.setVar("MVStringEditor_bigEditBox");
		// Stores the string "true" rather than a Boolean in request scope.
		_jspx_th_c_set_0.setValue("true");
		_jspx_th_c_set_0.setScope("request");
		int _jspx_eval_c_set_0 = _jspx_th_c_set_0.doStartTag();
		if (_jspx_th_c_set_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_c_set_var_value_scope_nobody.reuse(_jspx_th_c_set_0);
		return false;
	}

	private boolean _jspx_meth_iman_mved_0(PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  iman:mved
		com.novell.emframe.tags.iManMvedTag _jspx_th_iman_mved_0 = (com.novell.emframe.tags.iManMvedTag) _jspx_tagPool_iman_mved_readonly_name_mode_minLength_maxLength_ignoreCase_enforceUnique_nobody
				.get(com.novell.emframe.tags.iManMvedTag.class);
		_jspx_th_iman_mved_0.setPageContext(_jspx_page_context);
		_jspx_th_iman_mved_0.setParent(null);
		_jspx_th_iman_mved_0.setMode("mvsel");
		_jspx_th_iman_mved_0.setMaxLength("1024");
		// The readonly value is the EL negation of the writeable flag. maxLength 1024 allows
		// longer Description entries than any conduit-driven row.
		_jspx_th_iman_mved_0.setReadonly("${!edasRights.target.Description.writeable}");
		_jspx_th_iman_mved_0.setEnforceUnique("true");
		_jspx_th_iman_mved_0.setIgnoreCase("true");
		_jspx_th_iman_mved_0.setMinLength("1");
		_jspx_th_iman_mved_0.setName("_Description");
		int _jspx_eval_iman_mved_0 = _jspx_th_iman_mved_0.doStartTag();
		if (_jspx_th_iman_mved_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_iman_mved_readonly_name_mode_minLength_maxLength_ignoreCase_enforceUnique_nobody
				.reuse(_jspx_th_iman_mved_0);
		return false;
	}

	private boolean _jspx_meth_c_set_1(PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  c:set
		org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_1 = (org.apache.taglibs.standard.tag.el.core.SetTag) _jspx_tagPool_c_set_var
				.get(org.apache.taglibs.standard.tag.el.core.SetTag.class);
		_jspx_th_c_set_1.setPageContext(_jspx_page_context);
		_jspx_th_c_set_1.setParent(null);
		_jspx_th_c_set_1.setVar("mode");
		int _jspx_eval_c_set_1 = _jspx_th_c_set_1.doStartTag();
		if (_jspx_eval_c_set_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
			// 1 is EVAL_BODY_INCLUDE. For any other non-skip result, the body goes into a pushed
			// BodyContent, and c:set uses that text as the value of mode.
			if (_jspx_eval_c_set_1 != 1) {
				// After pushBody, the page context's getOut returns the BodyContent. That is why
				// x_out_0, which calls getOut itself, writes into the captured body and not into
				// the page.
				out = _jspx_page_context.pushBody();
				_jspx_th_c_set_1.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
				_jspx_th_c_set_1.doInitBody();
			}
			do {
				if (_jspx_meth_x_out_0((javax.servlet.jsp.tagext.JspTag) _jspx_th_c_set_1, _jspx_page_context))
					return true;
				int evalDoAfterBody = _jspx_th_c_set_1.doAfterBody();
				if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
			// popBody must match the earlier pushBody so that output after this tag goes back to
			// the page writer. If the nested tag returns true first, this pop is skipped.
			if (_jspx_eval_c_set_1 != 1) {
				out = _jspx_page_context.popBody();
			}
		}
		if (_jspx_th_c_set_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_c_set_var.reuse(_jspx_th_c_set_1);
		return false;
	}

	private boolean _jspx_meth_x_out_0(javax.servlet.jsp.tagext.JspTag _jspx_th_c_set_1, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		// This out is whatever the page context holds at call time, which is the BodyContent
		// pushed by c:set_1.
		JspWriter out = _jspx_page_context.getOut();
		//  x:out
		org.apache.taglibs.standard.tag.el.xml.ExprTag _jspx_th_x_out_0 = (org.apache.taglibs.standard.tag.el.xml.ExprTag) _jspx_tagPool_x_out_select_nobody
				.get(org.apache.taglibs.standard.tag.el.xml.ExprTag.class);
		_jspx_th_x_out_0.setPageContext(_jspx_page_context);
		_jspx_th_x_out_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_set_1);
		// Reads the mode attribute of the Description node in edasXml. An empty selection gives an
		// empty body, and so an empty mode.
		_jspx_th_x_out_0.setSelect("$edasXml/edas/Description/@mode");
		int _jspx_eval_x_out_0 = _jspx_th_x_out_0.doStartTag();
		if (_jspx_th_x_out_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_x_out_select_nobody.reuse(_jspx_th_x_out_0);
		return false;
	}

	private boolean _jspx_meth_iman_mooMode_0(PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  iman:mooMode
		com.novell.emframe.tags.iManMooModeTag _jspx_th_iman_mooMode_0 = (com.novell.emframe.tags.iManMooModeTag) _jspx_tagPool_iman_mooMode_value_name_multi_nobody
				.get(com.novell.emframe.tags.iManMooModeTag.class);
		_jspx_th_iman_mooMode_0.setPageContext(_jspx_page_context);
		_jspx_th_iman_mooMode_0.setParent(null);
		_jspx_th_iman_mooMode_0.setName("_Description_mode");
		// ${mode} is the text captured by c:set_1, and multi is true to match the multi-value
		// Description editor.
		_jspx_th_iman_mooMode_0.setValue("${mode}");
		_jspx_th_iman_mooMode_0.setMulti("true");
		int _jspx_eval_iman_mooMode_0 = _jspx_th_iman_mooMode_0.doStartTag();
		if (_jspx_th_iman_mooMode_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_iman_mooMode_value_name_multi_nobody.reuse(_jspx_th_iman_mooMode_0);
		return false;
	}
}
