package org.apache.jsp.portal.modules.base.skins.default_.devices.default_;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;

public final class DGFilterPage_jsp extends HttpJspBase implements
		JspSourceDependent {

	private static java.util.Vector _jspx_dependants;

	static {
		_jspx_dependants = new java.util.Vector(2);
		_jspx_dependants.add("/WEB-INF/iman.tld");
		_jspx_dependants.add("/WEB-INF/c.tld");
	}

	private TagHandlerPool _jspx_tagPool_iman_stringtable_bundle_nobody;
	private TagHandlerPool _jspx_tagPool_iman_string_key_nobody;
	private TagHandlerPool _jspx_tagPool_c_out_value_nobody;
	private TagHandlerPool _jspx_tagPool_iman_eMFrameScripts_nobody;
	private TagHandlerPool _jspx_tagPool_iman_osScripts_nobody;
	private TagHandlerPool _jspx_tagPool_iman_include_page_nobody;
	private TagHandlerPool _jspx_tagPool_c_if_test;
	private TagHandlerPool _jspx_tagPool_c_forEach_var_items;
	private TagHandlerPool _jspx_tagPool_iman_button_onClick_key_nobody;
	private TagHandlerPool _jspx_tagPool_iman_os_typeFilter_multiSelect_history_control_nobody;
	private TagHandlerPool _jspx_tagPool_c_choose;
	private TagHandlerPool _jspx_tagPool_c_when_test;
	private TagHandlerPool _jspx_tagPool_c_otherwise;
	private TagHandlerPool _jspx_tagPool_c_set_var_value_scope_nobody;
	private TagHandlerPool _jspx_tagPool_iman_osFooter_nobody;

	public java.util.List getDependants() {
		return _jspx_dependants;
	}

	public void _jspInit() {
		_jspx_tagPool_iman_stringtable_bundle_nobody = TagHandlerPool
				.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_iman_string_key_nobody = TagHandlerPool
				.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_c_out_value_nobody = TagHandlerPool
				.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_iman_eMFrameScripts_nobody = TagHandlerPool
				.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_iman_osScripts_nobody = TagHandlerPool
				.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_iman_include_page_nobody = TagHandlerPool
				.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_c_if_test = TagHandlerPool
				.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_c_forEach_var_items = TagHandlerPool
				.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_iman_button_onClick_key_nobody = TagHandlerPool
				.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_iman_os_typeFilter_multiSelect_history_control_nobody = TagHandlerPool
				.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_c_choose = TagHandlerPool
				.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_c_when_test = TagHandlerPool
				.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_c_otherwise = TagHandlerPool
				.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_c_set_var_value_scope_nobody = TagHandlerPool
				.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_iman_osFooter_nobody = TagHandlerPool
				.getTagHandlerPool(getServletConfig());
	}

	public void _jspDestroy() {
		_jspx_tagPool_iman_stringtable_bundle_nobody.release();
		_jspx_tagPool_iman_string_key_nobody.release();
		_jspx_tagPool_c_out_value_nobody.release();
		_jspx_tagPool_iman_eMFrameScripts_nobody.release();
		_jspx_tagPool_iman_osScripts_nobody.release();
		_jspx_tagPool_iman_include_page_nobody.release();
		_jspx_tagPool_c_if_test.release();
		_jspx_tagPool_c_forEach_var_items.release();
		_jspx_tagPool_iman_button_onClick_key_nobody.release();
		_jspx_tagPool_iman_os_typeFilter_multiSelect_history_control_nobody
				.release();
		_jspx_tagPool_c_choose.release();
		_jspx_tagPool_c_when_test.release();
		_jspx_tagPool_c_otherwise.release();
		_jspx_tagPool_c_set_var_value_scope_nobody.release();
		_jspx_tagPool_iman_osFooter_nobody.release();
	}

}
