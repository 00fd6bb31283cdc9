/*
 * Renders the HTML form that edits a dynamic group's filter: a dynamic-settings checkbox, a value
 * list with add and remove buttons, base DN, scope, x-chain and x-sparse fields, a read-only
 * filter box and a list of query results with a count. _jspService writes markup and browser
 * script in document order and hands each tag to a private _jspx_meth_* helper. Each helper takes
 * a handler from a pool built in _jspInit, sets its attributes, runs it and gives it back. A
 * helper returns true when its tag asks to skip the page, and every caller then returns at once.
 * Browser functions post the form back with an action and a nextState.
 */
package org.apache.jsp.portal.modules.base.skins.default_.devices.default_;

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
import org.apache.jasper.runtime.JspRuntimeLibrary;
import com.novell.emframe.tags.iManIncludeTag;
import com.novell.emframe.tags.iManOSScriptsTag;
import com.novell.emframe.tags.iManStringTag;
import com.novell.emframe.tags.iManStringtableTag;
import com.novell.emframe.tags.iManeMFrameScriptsTag;
import org.apache.taglibs.standard.tag.el.core.OutTag;
import com.novell.emframe.tags.iManButtonTag;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;
import org.apache.taglibs.standard.tag.el.core.ForEachTag;
import org.apache.taglibs.standard.tag.el.core.IfTag;
import com.novell.emframe.tags.iManOSTag;
import org.apache.taglibs.standard.tag.common.core.ChooseTag;
import org.apache.taglibs.standard.tag.el.core.WhenTag;
import com.novell.emframe.tags.iManOSFooterTag;
import org.apache.taglibs.standard.tag.el.core.SetTag;


/**
 * Page servlet: the container calls _jspInit once, _jspService for each request and _jspDestroy
 * when the servlet is taken out of service, all hooks declared by HttpJspBase. The only instance
 * fields are the tag pools, which all concurrent requests share. A request borrows handlers from
 * them and hands them back, so no request's data is kept in a field between calls.
 */
public final class DGFilterPage_jsp extends HttpJspBase implements
		JspSourceDependent {

	/**
	 * Paths of the two tag library descriptors this page uses, reported through getDependants as
	 * JspSourceDependent requires. Filled once by the static block below and not changed
	 * afterward.
	 */
	private static java.util.Vector _jspx_dependants;

	static {
		// Capacity two matches the two paths added next, so the vector does not need to grow.
		_jspx_dependants = new java.util.Vector(2);
		_jspx_dependants.add("/WEB-INF/iman.tld");
		_jspx_dependants.add("/WEB-INF/c.tld");
	}

	/**
	 * One pool per tag and attribute combination. Every handler drawn from a given pool is given
	 * the same set of attributes before it runs, so a reused handler has each of its old attribute
	 * values overwritten. The stringtable pool always gets bundle, the string pool always gets
	 * key, and the out pool always gets value.
	 */
	private TagHandlerPool _jspx_tagPool_iman_stringtable_bundle_nobody;
	private TagHandlerPool _jspx_tagPool_iman_string_key_nobody;
	private TagHandlerPool _jspx_tagPool_c_out_value_nobody;
	private TagHandlerPool _jspx_tagPool_iman_eMFrameScripts_nobody;
	private TagHandlerPool _jspx_tagPool_iman_osScripts_nobody;
	private TagHandlerPool _jspx_tagPool_iman_include_page_nobody;
	/**
	 * Pool of IfTag handlers; every use sets test and nothing else. The same pool serves the
	 * checkbox, value-list, base DN, scope, x-chain and x-sparse conditions.
	 */
	private TagHandlerPool _jspx_tagPool_c_if_test;
	/**
	 * Pool of ForEachTag handlers; both uses set items and var, with var always "element".
	 */
	private TagHandlerPool _jspx_tagPool_c_forEach_var_items;
	private TagHandlerPool _jspx_tagPool_iman_button_onClick_key_nobody;
	/**
	 * Pool of iManOSTag handlers; its single use sets typeFilter, control, history and multiSelect
	 * together.
	 */
	private TagHandlerPool _jspx_tagPool_iman_os_typeFilter_multiSelect_history_control_nobody;
	/**
	 * The choose, when and otherwise pools together build the scope, x-chain and x-sparse selects.
	 * A when or otherwise handler is always given a ChooseTag from the choose pool as its parent.
	 */
	private TagHandlerPool _jspx_tagPool_c_choose;
	private TagHandlerPool _jspx_tagPool_c_when_test;
	private TagHandlerPool _jspx_tagPool_c_otherwise;
	/**
	 * Pool of SetTag handlers; each of its four uses sets var, value and scope, with scope always
	 * "request".
	 */
	private TagHandlerPool _jspx_tagPool_c_set_var_value_scope_nobody;
	private TagHandlerPool _jspx_tagPool_iman_osFooter_nobody;

	/**
	 * Returns the shared static vector itself, so every call sees the same two descriptor paths.
	 */
	public java.util.List getDependants() {
		return _jspx_dependants;
	}

	/**
	 * Creates every pool from this servlet's configuration before any request is served.
	 * _jspService and every helper read these fields without a null check, so a pool missing here
	 * would fail on that tag's first use. Each factory call yields a pool of its own, so handlers
	 * of different tags or attribute sets never mix.
	 */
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

	/**
	 * Releases the handlers held by each pool when the servlet is taken out of service. The pools
	 * share nothing, so the order of these calls carries no meaning. Adding a new pool means
	 * adding both its creation in _jspInit and its release here.
	 */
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


  
  
  


  /**
   * Writes the whole page in one pass. Each literal chunk of HTML or script is followed by the
   * helper for the tag that sits at that spot. A true result from any helper returns at once,
   * leaving the rest of the markup unwritten; the finally block still releases the page context.
   * Helpers declare Throwable, so any failure in a tag lands in the catch below.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    // Every local starts as null so that the catch and finally blocks can test them, even when a
    // failure happens before they are assigned.
    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;

    try {
      // The container's default JspFactory supplies the page context here and takes it back in the
      // finally block.
      _jspxFactory = JspFactory.getDefaultFactory();
      // The content type and UTF-8 charset are set before the page context and its writer exist,
      // so this encoding applies to everything written below.
      response.setContentType("text/html;charset=utf-8");
      // Arguments: no error page URL, a session required (getSession below then returns one), an
      // 8192-byte buffer, and auto-flush on. Once the output passes 8192 bytes the buffer is
      // flushed rather than raising an overflow, and after that earlier text can no longer be
      // cleared.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      // _jspx_out keeps the top-level writer so the catch block can clear it even if out were
      // reassigned later.
      out = pageContext.getOut();
      _jspx_out = out;

      // A leading HTML comment block goes into every response; it is sent to the browser but
      // renders nothing.
      out.write("<!--\n\n   Name:  DGFilterPage.jsp\n\n\n\n   Copyright (c) 1997-2003 Acme Corp.  All Rights Reserved.\n\n\n\n   THIS WORK IS SUBJECT TO U.S. AND INTERNATIONAL COPYRIGHT LAWS AND TREATIES.\n\n   USE AND REDISTRIBUTION OF THIS WORK IS SUBJECT TO THE LICENSE AGREEMENT\n\n   ACCOMPANYING THE SOFTWARE DEVELOPMENT KIT (SDK) THAT CONTAINS THIS WORK.\n\n   PURSUANT TO THE SDK LICENSE AGREEMENT, ACME HEREBY GRANTS TO DEVELOPER A\n\n   ROYALTY-FREE, NON-EXCLUSIVE LICENSE TO INCLUDE ACME'S SAMPLE CODE IN ITS\n\n   PRODUCT. ACME GRANTS DEVELOPER WORLDWIDE DISTRIBUTION RIGHTS TO MARKET,\n\n   DISTRIBUTE, OR SELL ACME'S SAMPLE CODE AS A COMPONENT OF DEVELOPER'S\n\n   PRODUCTS. ACME SHALL HAVE NO OBLIGATIONS TO DEVELOPER OR DEVELOPER'S\n\n   CUSTOMERS WITH RESPECT TO THIS CODE.\n\n\n\n-->\n\n\n\n\n\n\n\n");

   // c supplies two things used further down in this method: the path handed to
   // JspRuntimeLibrary.include, and the modules URL printed into the edit icon's src. It is built
   // from this request alone.
   JSPConduit c = new JSPConduit(request);

   

      out.write("\n\n\n\n\n\n");
      // The two stringtable tags run before any iman:string tag on the page, the first with bundle
      // BaseResources and the second with DevResources.
      if (_jspx_meth_iman_stringtable_0(_jspx_page_context))
        return;
      out.write('\n');
      out.write('\n');
      if (_jspx_meth_iman_stringtable_1(_jspx_page_context))
        return;
      // The window title is the text for key DynamicGroup.FilterPageTitle.
      out.write("\n\n\n<html>\n\n   <head>\n\n      <title>");
      if (_jspx_meth_iman_string_0(_jspx_page_context))
        return;
      out.write("</title>\n\n      <link rel=\"stylesheet\" href=\"");
      // ContextPath is printed in front of a fixed path so that the stylesheet, like the form
      // action later, resolves under the application's context root.
      if (_jspx_meth_c_out_0(_jspx_page_context))
        return;
      out.write("/portal/modules/dev/css/hf_style.css\">\n\n      ");
      // The script-providing tags and the two included script pages are all written inside head,
      // ahead of this page's own script block. The functions urlEncode, urlDecode and
      // returnFromOS, which the script below calls, are not defined in that script block itself.
      if (_jspx_meth_iman_eMFrameScripts_0(_jspx_page_context))
        return;
      out.write("\n\n      ");
      if (_jspx_meth_iman_osScripts_0(_jspx_page_context))
        return;
      out.write("\n\n     \t");
      // Both includes name their page by a path relative to a base the include tag resolves; the
      // same "dev/" form appears again for the message bar and book variables in the body.
      if (_jspx_meth_iman_include_0(_jspx_page_context))
        return;
      out.write("\n\n      ");
      if (_jspx_meth_iman_include_1(_jspx_page_context))
        return;
      // isPageValid copies the base DN text into the hidden basednControl, URL-encoded, and copies
      // the filter text into asHiddenField, also URL-encoded. It then points the form at the
      // bookBody frame. It has no path that returns false, so every caller that tests it goes
      // ahead.
      out.write("\n\n      <script language=\"JavaScript\">\n\n\n\n         function isPageValid()\n         {\n            //alert(document.DGFilterPageForm.basednControl2.value);\n");
      out.write("\t\t\t\tdocument.DGFilterPageForm.basednControl.value = urlEncode( document.DGFilterPageForm.basednControl2.value );\n\t\t\t\t//alert(document.DGFilterPageForm.basednControl.value);\n");
      // asHiddenField is overwritten here on every call, so any function that wants to send
      // something other than the filter text must set it after calling isPageValid.
      out.write("            document.DGFilterPageForm.asHiddenField.value = urlEncode( document.DGFilterPageForm.filterControl.value );\n");
      out.write("\t\t\t\tdocument.DGFilterPageForm.target = \"bookBody\";\n\n            return true;\n\n         }\n\n\n\n");
      // updateFilter changes the filter text and advancedSelectionXML only while the dynamic
      // checkbox is checked; when the box is clear the call leaves both fields as they are.
      out.write("\t\t\tfunction updateFilter( filter, filterXML )\n\t\t\t{\n\t\t\t\twith( document.forms[0] )\n\n\t\t\t\t{\n\n\t\t\t\t\tif ( useDynamicSettingsCheckbox.checked == true )\n\n\t\t\t\t\t{\n\n\t\t\t\t\t\tfilterControl.value = filter;\n\n\t\t\t\t\t\tadvancedSelectionXML.value = filterXML;\n\n\t\t\t\t\t}\n\n\t\t\t\t}\n\n\t\t\t}\n\n\n\n");
      // EnableDisableDynamicControl runs after the click has already toggled the checkbox. When
      // hasRoleAssignments is "true", it shows the alert and flips the box back, and since both
      // later branches require "false", no control changes. When hasRoleAssignments is "false",
      // the hidden useDynamicSettings field follows the box, and the value list, base DN, scope
      // and x-chain controls are enabled or disabled with it. The x-sparse select is not in that
      // group.
      out.write("\t\t\tfunction EnableDisableDynamicControl()\n\t\t\t{\n\t\t\t\twith( document.forms[0] )\n\t\t\t\t{\n               if (hasRoleAssignments.value == \"true\")\n               {\n                  alert(\"");
      // The text for key DynamicGroup.HasRoleAssignment becomes the alert message shown when the
      // toggle is refused.
      if (_jspx_meth_iman_string_1(_jspx_page_context))
        return;
      out.write("\");\n                  if ( useDynamicSettingsCheckbox.checked == true )\n                  {\n                     useDynamicSettingsCheckbox.checked = false;\n                  }\n                  else\n                  {\n                     useDynamicSettingsCheckbox.checked = true;\n                  }\n               }\n\n");
      // Any value of hasRoleAssignments other than "true" or "false" matches neither branch. In
      // that case the click simply toggles the box and nothing else changes.
      out.write("\t\t\t\t\tif ( useDynamicSettingsCheckbox.checked == true && hasRoleAssignments.value == \"false\")\n");
      out.write("\t\t\t\t\t{\n\n\t\t\t\t\t\tuseDynamicSettings.value = \"true\";\n\n\t\t\t\t\t\tallValuesControl.disabled = false;\n\n\t\t\t\t\t\tbasednControl2.disabled = false;\n\n\t\t\t\t\t\tscopeControl.disabled = false;\n\n\t\t\t\t\t\txchainControl.disabled = false;\n\n");
      out.write("\t\t\t\t\t}\n\n\t\t\t\t\telse if ( useDynamicSettingsCheckbox.checked == false && hasRoleAssignments.value == \"false\")\n");
      out.write("    \t\t\t\t{\n\n\t\t\t\t\t\tuseDynamicSettings.value = \"false\";\n\n\t\t\t\t\t\tallValuesControl.disabled = true;\n\n\t\t\t\t\t\tbasednControl2.disabled = true;\n\n\t\t\t\t\t\tscopeControl.disabled = true;\n\n\t\t\t\t\t\txchainControl.disabled = true;\n\n");
      out.write("\t\t\t\t\t}\n\n\t\t\t\t}\n\n\t\t\t}\n\n\n\n");
      // filterCallback is named to the included advanced-selection page through the
      // AS.ControlCallBack request attribute set further down. It sets action "modify" and
      // nextState "show", then calls isPageValid, which writes the filter text into asHiddenField.
      // The following line overwrites that field with the encoded criterion, so the post carries
      // the criterion and not the old filter text.
      out.write("         function filterCallback(controlName,type, criterion)\n");
      out.write("         {\n            var strResults=\"\";\n\n            strResults += criterion;\n\n            document.DGFilterPageForm.hiddenActionField.value = \"modify\";\n\n            document.DGFilterPageForm.nextState.value = \"show\";\n\n");
      out.write("\t\t\t\tif ( isPageValid() )\n\t\t\t\t{\n\t");
      // This write has to come after isPageValid in the preceding line; in the other order,
      // isPageValid would replace the criterion with the filter text.
      out.write("            document.DGFilterPageForm.asHiddenField.value = urlEncode( strResults );\n\n");
      out.write("\t\t\t\t\tdocument.DGFilterPageForm.target = \"bookBody\";\n\n");
      out.write("\t\t    \t\tdocument.DGFilterPageForm.submit();\n");
      // addValue calls isPageValid before it checks the box, so the hidden fields are refreshed
      // even when nothing is posted. With the box checked, it posts action "add" with nextState
      // "show" into bookBody.
      out.write("\t\t\t\t}\n\n         }\n\n\n\n         function addValue()\n\n         {\n\n\t\t\t\twith( document.forms[0] )\n\n\t\t\t\t{\n\t\t\t\t\tisPageValid();\n\t\t\t\t\tif ( useDynamicSettingsCheckbox.checked == true )\n\n\t\t\t\t\t{\n\n");
      out.write("\t\t            document.DGFilterPageForm.hiddenActionField.value = \"add\";\n\n");
      out.write("\t\t            document.DGFilterPageForm.nextState.value = \"show\";\n\n");
      // removeValue acts only while the dynamic box is checked. Even then it posts action "remove"
      // only while more than one value is listed. With one value listed, it shows a warning
      // instead of posting.
      out.write("\t\t\t\t\t\tdocument.DGFilterPageForm.target = \"bookBody\";\n\n\t\t\t\t    \tdocument.DGFilterPageForm.submit();\n\n\t\t\t\t\t}\n\n\t\t\t\t}\n\n         }\n\n\n\n         function removeValue()\n\n         {\n\n\t\t\t\twith( document.forms[0] )\n\n\t\t\t\t{\n\n\t\t\t\t\tif ( useDynamicSettingsCheckbox.checked == true )\n");
      // Example: with values a and b listed, removal is posted; with only a listed, the warning
      // text for key DynamicGroup.LastValueWarning is shown.
      out.write("\n\t\t\t\t\t{\n\n\t\t            var opt = document.DGFilterPageForm.allValuesControl.options;\n\n\t\t            if(opt.length > 1)\n\n\t\t            {\n\n\t\t               document.DGFilterPageForm.hiddenActionField.value = \"remove\";\n\n\t\t\t            document.DGFilterPageForm.nextState.value = \"show\";\n\n");
      out.write("\t\t\t\t\t\t\tdocument.DGFilterPageForm.target = \"bookBody\";\n\n\t\t\t\t\t    \tdocument.DGFilterPageForm.submit();\n\n\t\t            }\n\n\t\t            else\n\n\t\t            {\n\n\t\t               alert(\"");
      if (_jspx_meth_iman_string_2(_jspx_page_context))
        return;
      // refreshValue runs on every change of the value list and reposts with action "refresh" as
      // long as at least one value exists. Unlike addValue, it does not look at the checkbox. The
      // list itself starts disabled when the page loads with IsDynamicParam 'false'.
      out.write("\");\n\n\t\t            }\n\n\t\t\t\t\t}\n\n\t\t\t\t}\n\n         }\n\n\n\n         function refreshValue()\n\n         {\n\n\t\t\t\tisPageValid();\n            var opt = document.DGFilterPageForm.allValuesControl.options;\n\n            if(opt.length > 0)\n\n            {\n\n               document.DGFilterPageForm.hiddenActionField.value = \"refresh\";\n\n");
      out.write("\t            document.DGFilterPageForm.nextState.value = \"show\";\n\n");
      out.write("\t\t\t\t\tdocument.DGFilterPageForm.target = \"bookBody\";\n\n");
      out.write("\t\t\t    \tdocument.DGFilterPageForm.submit();\n");
      out.write("\n            }\n\n         }\n\n\n\n");
      // Sets the value of the first element in the DGEditFilterDlgPostData form whose name
      // matches, then stops. A null or empty name, or a name with no match, changes nothing.
      out.write("\t\t\tfunction setDGEditFilterDlgElementValue(elementName, elementValue)\n\n\t\t\t{\n\n\t\t\t\tif (elementName!=null && elementName.length>0)\n\n\t\t\t\t{\n\n\t\t\t\t\tfor (var j=0; j<document.DGEditFilterDlgPostData.elements.length; j++)\n\n\t\t\t\t\t{\n\n\t\t\t\t\t\tif (document.DGEditFilterDlgPostData.elements[j].name == elementName)\n\n\t\t\t\t\t\t{\n\n\t\t\t\t\t\t\tdocument.DGEditFilterDlgPostData.elements[j].value = elementValue;\n\n\t\t\t\t\t\t\treturn;\n\n\t\t\t\t\t\t}\n\n\t\t\t\t\t}\n\n\t\t\t\t}\n\n\t\t\t}\n\n\n\n");
      // dgFilterEdit acts only while the dynamic box is checked. It copies the current filter text
      // into the second form's filterParam. It then opens a 500 by 215 window named
      // DGEditFilterDlg and posts that form with the same name as its target, so the post loads
      // into the window just opened with these size and chrome options.
      out.write("\t\t\tfunction dgFilterEdit()\n\n\t\t\t{\n\n\t\t\t\twith( document.forms[0] )\n\n\t\t\t\t{\n\n\t\t\t\t\tif ( useDynamicSettingsCheckbox.checked == true )\n");
      // The window first loads /nps/Empty.html; the form post that follows replaces that content.
      out.write("\n\t\t\t\t\t{\n\n\t\t\t\t\t\tsetDGEditFilterDlgElementValue( \"filterParam\", filterControl.value );\n\n\n\n\t\t\t\t\t\t// set up webaccess values\n\n\n\n\t\t\t\t\t\tvar url \t\t\t = '/nps/Empty.html';\n\n\t\t\t\t\t\tvar windowName  = 'DGEditFilterDlg';\n\n\t\t\t\t\t\tvar winOpts \t = \"toolbar=no,location=no,directories=no,menubar=no,scrollbars=no,resizable=yes,width=500,height=215\";\n\n\t\t\t\t\t\tvar w \t\t\t = window.open( url, windowName, winOpts );\n\n\n\n\t\t\t\t\t\t// submit\n\n\t\t\t\t\t\tdocument.DGEditFilterDlgPostData.target = windowName;\n\n\t\t\t\t\t\tdocument.DGEditFilterDlgPostData.submit();\n\n\t\t\t\t\t}\n\n\t\t\t\t}\n\n\t\t\t}\n\n\n\n");
      // getInitialCriterion is named to the included page through the AS.InitialCriterionCallBack
      // attribute. It returns advancedSelectionXML, which the server filled from filterParamXML
      // unless updateFilter has since replaced it. sparsefunction follows it.
      out.write("\t\t   function getInitialCriterion(types)\n\n\t\t   {\n\n\t\t\t   return document.forms[0].advancedSelectionXML.value;\n\n\t\t   }\n\n\t\t\tfunction sparsefunction()\n\t\t\t{\n\t\t\t\n\t\t\t\tif(document.DGFilterPageForm.xchainControl.value==\"");
      // The text for key DynamicGroup.FilterXChainNSet is written into the comparison. The x-chain
      // options use the same localized labels as their values, so the x-sparse select is enabled
      // exactly when the option whose value is the NSet label is selected. Example: if the server
      // selected the Set label, xsparseControl starts out disabled.
      if (_jspx_meth_iman_string_3(_jspx_page_context))
        return;
      out.write("\")\n\t\t\t\t{\n\t\t\t\t\tdocument.DGFilterPageForm.xsparseControl.disabled=false;\n\t\t\t\t}\n\t\t\t\telse\n\t\t\t\t{\n\t\t\t\t\tdocument.DGFilterPageForm.xsparseControl.disabled=true;\n\t\t\t\t}\n\t\t\t\n\t\t\t}\t\n\t\t\t\n");
      // onLoad calls returnFromOS and then sparsefunction. This makes the x-sparse select's
      // enabled state match the x-chain option the server selected, before the user touches
      // anything.
      out.write("\t\t\t\n\n      </script>\n\n\n\n   </head>\n\n\t<body TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\" onLoad=\"returnFromOS(); sparsefunction();\">\n\n\t\t<form name=\"DGFilterPageForm\" method=post action=\"");
      // The form posts to ContextPath followed by /servlet/frameservice, always into the frame the
      // script functions name as target.
      if (_jspx_meth_c_out_1(_jspx_page_context))
        return;
      out.write("/servlet/frameservice\">\n\n         <input type=hidden name=\"taskId\" value=\"");
      // taskId carries the value the server put in ${taskId} back with every post of this form.
      if (_jspx_meth_c_out_2(_jspx_page_context))
        return;
      // asHiddenField and hiddenActionField start empty and are filled only by the script
      // functions just before a submit.
      out.write("\"/>\n\n\t\t\t<input type=hidden name=\"asHiddenField\" value=\"\">\n\n\t\t\t<input type=hidden name=\"hiddenActionField\" value=\"\">\n\n\t\t\t<input type=hidden name=\"useDynamicSettings\" value=\"");
      // useDynamicSettings starts as the server's IsDynamicParam and afterwards follows the
      // checkbox through EnableDisableDynamicControl.
      if (_jspx_meth_c_out_3(_jspx_page_context))
        return;
      out.write("\"/>\n\n");
      // advancedSelectionXML starts as filterParamXML. getInitialCriterion reads it, and
      // updateFilter may replace it.
      out.write("\t\t\t<input type=hidden name=\"advancedSelectionXML\" value=\"");
      if (_jspx_meth_c_out_4(_jspx_page_context))
        return;
      out.write("\"/>\n\n         <input type=hidden name=\"hasRoleAssignments\" value=\"");
      // hasRoleAssignments is compared as the strings "true" and "false" in
      // EnableDisableDynamicControl.
      if (_jspx_meth_c_out_5(_jspx_page_context))
        return;
      out.write("\">\n\n\n\n\t\t\t");
      // The message bar and book variable pages are included inside the form, so any inputs they
      // write are posted along with it.
      if (_jspx_meth_iman_include_2(_jspx_page_context))
        return;
      out.write("\n\n\t\t\t");
      if (_jspx_meth_iman_include_3(_jspx_page_context))
        return;
      out.write("\n\n\n\n");
      // The checkbox's alt text is the label for key DynamicGroup.UseDynamicSettings.
      out.write("\t\t\t<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"2\" class=\"mediumtext\">\n\n            <tr>\n\n               <td>\n\n                  <div align=\"left\">\n\n                     <input\n\t\t\t\t\t\t\t\t\n\t\t\t\t\t\t\t\talt=\"");
      if (_jspx_meth_iman_string_4(_jspx_page_context))
        return;
      out.write("\"\n\n                     \ttype=\"checkbox\"\n\n                     \tname=\"useDynamicSettingsCheckbox\"\n\n                     \twidth=\"16\"\n\n                     \theight=\"16\"\n\n\t\t\t\t\t\t\t\tonClick=\"EnableDisableDynamicControl()\"\n\n\t                   \t");
      // The three conditions write attribute words directly into the still-open input tag, each
      // separated by the whitespace in the template text. The first two can both hold, which
      // writes disabled twice.
      if (_jspx_meth_c_if_0(_jspx_page_context))
        return;
      out.write("\n\t                   \t");
      // Disabled when IsNestedSettingParam is 'true'. A missing value compares unequal in EL, so
      // no attribute is written.
      if (_jspx_meth_c_if_1(_jspx_page_context))
        return;
      out.write("\n\t                   \t");
      // Checked only when IsDynamicParam is exactly 'true'. A missing IsDynamicParam leaves the
      // box clear, and because it is also unequal to 'false', the dependent controls below stay
      // enabled.
      if (_jspx_meth_c_if_2(_jspx_page_context))
        return;
      out.write(" />\n\t                   \t\n\t                   \t");
      // The visible caption beside the box uses the same key as its alt text.
      if (_jspx_meth_iman_string_5(_jspx_page_context))
        return;
      out.write("\n\n                  </div>\n\n               </td>\n\n            </tr>\n\n\t\t\t\t<tr>\n\n\t\t\t\t\t<td><br></td>\n\n\t\t\t\t</tr>\n\n\t\t\t</table>\n\n\t\t\t<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"2\" class=\"mediumtext\">\n\n            <tr>\n\n               <td align=\"left\" colspan=\"5\" class=\"tablesubhead1\">\n\t\t\t\t\t\t");
      // Section heading with the text for key DynamicGroup.AllValuesLabel.
      if (_jspx_meth_iman_string_6(_jspx_page_context))
        return;
      out.write("\n\n\t\t\t\t\t</td>\n\t\t\t\t</tr>\n\t\t\t</table>\n\t\t\t<table width=\"600\" border=\"0\" cellspacing=\"0\" cellpadding=\"2\" class=\"mediumtext\">\n\n            <tr>\n\n               <td width=\"30px\" align=\"right\">\n\t\t\t\t\t\t&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;\n\t\t\t\t\t</td>\n\t\t\t\t\t<td colspan=\"4\">\n\n\t\t\t\t\t\t<select\n\n\t           \t\t\tname=\"allValuesControl\"\n\n\t           \t\t\tonchange=\"refreshValue()\"\n\n\t\t\t\t\t\t\t");
      // The value list is disabled when IsDynamicParam is 'false', matching what
      // EnableDisableDynamicControl does when the box is cleared.
      if (_jspx_meth_c_if_3(_jspx_page_context))
        return;
      out.write("\n\n\t           \t\t\tstyle=\"WIDTH: 450px\"/>\n\n\t\t\t\t\t\t\t");
      // One option per entry of valuesParam; the entry equal to selectParam is marked selected.
      if (_jspx_meth_c_forEach_0(_jspx_page_context))
        return;
      out.write("\n\n\t\t\t\t\t\t</select>\n\n\t\t\t\t\t\t");
      // Add and remove buttons, whose click handlers are addValue and removeValue from the script
      // above.
      if (_jspx_meth_iman_button_0(_jspx_page_context))
        return;
      out.write("\n\n\t\t\t\t\t\t");
      if (_jspx_meth_iman_button_1(_jspx_page_context))
        return;
      out.write("\n\n\t\t\t\t\t</td>\n\n\t\t\t\t</tr>\n\n\t\t\t\t<tr>\n\n\t\t\t\t\t<td></td>\n\n\t\t\t\t\t<td align=\"left\" valign=\"top\" colspan=\"4\">\n\n\t\t\t\t\t\t<br>\n\n\t\t\t\t\t\t");
      // The base DN label, from key DynamicGroup.baseDNLabel.
      if (_jspx_meth_iman_string_7(_jspx_page_context))
        return;
      out.write("\n\n\t\t\t\t\t\t<br>\n\n\t\t\t\t\t\t<input type=hidden name=\"basednControl\" value=\"");
      // The hidden basednControl gets the raw basednParam here. The script below replaces it with
      // the decoded text, and isPageValid replaces it again with the encoded text before a post.
      if (_jspx_meth_c_out_8(_jspx_page_context))
        return;
      out.write("\" >\n\n                  <input\n\n                  \ttype=text\n\n                  \tname=\"basednControl2\"\n\n\t\t\t\t\t\t\t");
      // The visible base DN field is disabled under the same IsDynamicParam condition as the value
      // list.
      if (_jspx_meth_c_if_6(_jspx_page_context))
        return;
      out.write("\n\n                  \tstyle=\"WIDTH: 450px\"\n\n                  \tvalue=\"");
      // basednParam is written into the visible field as well; the script below then swaps it for
      // the decoded form.
      if (_jspx_meth_c_out_9(_jspx_page_context))
        return;
      out.write("\"\n\n                  \tsize=40 />\n\n                     ");
      // The object selector is tied to basednControl2, the visible field written just above.
      if (_jspx_meth_iman_os_0(_jspx_page_context))
        return;
      // Runs as soon as the parser reaches it, after both base DN inputs exist. It decodes the
      // server value into the hidden field, then copies the decoded text back into the visible
      // field, so the user edits the plain form. Moving this script above the inputs would make
      // both lookups fail.
      out.write("\n\n\t\t\t\t\t\t<script>\n\t\t\t\t\t\t\tdocument.DGFilterPageForm.basednControl.value = urlDecode( document.DGFilterPageForm.basednControl2.value );\n");
      out.write("\t\t\t\t\t\t\tdocument.DGFilterPageForm.basednControl2.value = document.DGFilterPageForm.basednControl.value;\n\t\t\t\t\t\t</script>\n\t\t\t\t\t</td>\n\n            </tr>\n\n            <tr>\n\n\t\t\t\t\t<td></td>\n\n               <td align=\"left\" valign=\"top\">\n\n\t               <br>\n\n\t               ");
      // The scope label, from key DynamicGroup.ScopeLabel.
      if (_jspx_meth_iman_string_8(_jspx_page_context))
        return;
      out.write("\n\n\t               <br>\n\n                  <select\n\n                  \tname=\"scopeControl\"\n\n\t\t\t\t\t\t\t");
      // The scope select is disabled under the same IsDynamicParam condition.
      if (_jspx_meth_c_if_7(_jspx_page_context))
        return;
      out.write("\n\n                  \tsize=\"1\"\n\n                  \tstyle=\"WIDTH: 450px\" />\n\n\t\t\t\t\t\t\t");
      // Writes three scope options, with the current scope first and selected.
      if (_jspx_meth_c_choose_0(_jspx_page_context))
        return;
      out.write("\n\n                  </select>\n\n               </td>\n\n            </tr>\n\n            <tr>\n\n\t\t\t\t\t<td></td>\n\n               <td align=\"left\" valign=\"top\">\n\n                  <br>\n\n                  ");
      // The x-chain label, from key DynamicGroup.XChainLabel.
      if (_jspx_meth_iman_string_21(_jspx_page_context))
        return;
      out.write("\n\n                  <br>\n\n\t\t\t\t\t\t<select\n\n\t\t\t\t\t\t\tname=\"xchainControl\"\n\n\t\t\t\t\t\t\tsize=\"1\" onchange=\"sparsefunction()\"\n\n\t\t\t\t\t\t\t");
      // The x-chain select is disabled under the same IsDynamicParam condition. It calls
      // sparsefunction on every change so that the x-sparse select follows it.
      if (_jspx_meth_c_if_8(_jspx_page_context))
        return;
      out.write("\n\n\t\t\t\t\t\t\tstyle=\"WIDTH: 450px\" />\n\n\t\t\t\t\t\t\t");
      // Writes two x-chain options whose values and texts are the Set and NSet labels.
      if (_jspx_meth_c_choose_1(_jspx_page_context))
        return;
      out.write("\n\n\t\t\t\t\t\t</select>\n\n               </td>\n\n            </tr>\n\n <tr>\n\n\t\t\t\t\t<td></td>\n\n               <td align=\"left\" valign=\"top\">\n\n                  <br>\n\n                  ");
      // The x-sparse label, from key DynamicGroup.XSparseLabel.
      if (_jspx_meth_iman_string_38(_jspx_page_context))
        return;
      out.write("\n\n                  <br>\n\n\t\t\t\t\t\t<select\n\n\t\t\t\t\t\t\tname=\"xsparseControl\"\n\n\t\t\t\t\t\t\tsize=\"1\"\n\n\t\t\t\t\t\t\t");
      // The x-sparse select is disabled when IsDynamicParam is 'false'. Independently,
      // sparsefunction may disable it on load.
      if (_jspx_meth_c_if_9(_jspx_page_context))
        return;
      out.write("\n\n\t\t\t\t\t\t\tstyle=\"WIDTH: 450px\" />\n\n\t\t\t\t\t\t\t");
      // Writes two x-sparse options, chosen by xsparseParam.
      if (_jspx_meth_c_choose_2(_jspx_page_context))
        return;
      out.write("\n\n\t\t\t\t\t\t</select>\n\n               </td>\n\n            </tr>\n\n\n\t\t\t\t<tr>\n\n\t\t\t\t\t<td></td>\n\n\t\t\t\t\t<td align=\"left\">\n\n\t\t\t\t\t\t<br>\n\n\t\t\t\t\t\t");
      // The filter label, from key DynamicGroup.FilterLabel.
      if (_jspx_meth_iman_string_45(_jspx_page_context))
        return;
      out.write("\n\n\t\t\t\t\t\t<br>\n\n\t\t\t\t\t\t<textarea\n\n            \t\t\tname=\"filterControl\"\n\n            \t\t\tstyle=\"WIDTH: 450px\"\n\n\t\t\t\t\t\t\treadonly\n\n            \t\t\trows=\"6\"\n\n            \t\t\tcols=\"40\"></textarea>\n\n");
      // filterParam is written inside a JavaScript string literal and decoded in the browser into
      // the read-only filter box. The box's own markup stays empty so that only the decoded text
      // appears.
      out.write("\t\t\t\t\t\t<script>\n\t\t\t\t\t\t\tdocument.DGFilterPageForm.filterControl.value = urlDecode( \"");
      if (_jspx_meth_c_out_10(_jspx_page_context))
        return;
      out.write("\" );\n\t\t\t\t\t\t</script>\n");
      out.write("\t\t\t\t\t</td>\n\n\t\t\t\t\t<td valign=\"top\">\n\n\t\t\t\t\t\t<br>\n\n\t\t\t\t\t\t<br>\n\n\t               ");
      // The four request attributes are set before the include below. The included page runs with
      // this same request, so all of them are visible to it. Two of them name functions defined in
      // this page's script: filterCallback and getInitialCriterion.
      if (_jspx_meth_c_set_0(_jspx_page_context))
        return;
      out.write("\n\n\t               ");
      if (_jspx_meth_c_set_1(_jspx_page_context))
        return;
      out.write("\n\n\t\t\t\t\t   ");
      if (_jspx_meth_c_set_2(_jspx_page_context))
        return;
      out.write("\n\n\t\t\t\t      ");
      if (_jspx_meth_c_set_3(_jspx_page_context))
        return;
      out.write("\n\n\t\t\t\t\t   ");

         	      	// Includes the page at the path c returns for dev/AS_inc.jsp. Passing true
         	      	// flushes the buffered output first, so the text written so far keeps its
         	      	// place ahead of the included content. After this flush, the catch block can
         	      	// no longer clear what was sent.
         	      	JspRuntimeLibrary.include(request, response, c.getPath("dev/AS_inc.jsp"), out, true);
         	      
      // The edit link calls dgFilterEdit, which opens the separate filter dialog.
      out.write("\n\n\t\t\t\t\t</td>\n\n\t\t\t\t\t<td valign=\"top\">\n\n\t\t\t\t\t\t<br>\n\n\t\t\t\t\t\t<br>\n\n\t\t\t\t\t   <A href=\"javascript:dgFilterEdit();\">\n\n\t\t\t\t\t   \t<img alt=\"");
      if (_jspx_meth_iman_string_46(_jspx_page_context))
        return;
      out.write("\"\n\n\t\t\t\t\t   \t\tsrc=\"");
      // The modules URL from c is printed as-is in front of the icon path.
      out.print(c.getModulesUrl());
      out.write("/dev/images/iconedit.gif\"\n\t\t\t\t\t\t    title=\"");
      if (_jspx_meth_iman_string_47(_jspx_page_context))
        return;
      out.write("\"\t\n");
      out.write("\t\t\t\t\t   \t\tborder=\"0\" />\n                          <!-- Changes made for bug No:268291 a title  attribute was added as mozilla \n                          did not consider alt attribute as a tooltip text -->\n\t\t\t\t   \t</a>\n\n\t\t\t\t\t</td>\n\n\t\t\t\t\t<td width=\"100%\"></td>\n\n\t\t\t\t</tr>\n\n\t\t\t\t<tr>\n\n\t\t\t\t\t<td></td>\n\n\t            <td valign= bottom class=\"mediumtext\" colspan=\"3\">\n\n\t            \t<div>\n\n\t            \t\t");
      // Warning text under the filter row, from key DynamicGroup.ModifyDynamicGroupFilterWarning.
      if (_jspx_meth_iman_string_48(_jspx_page_context))
        return;
      out.write("\n\n\t            \t</div>\n\n\t            </td>\n\n\t         </tr>\n\n\t\t\t\t<tr height=\"9\">\n\n\t\t\t\t\t<td><br></td>\n\n\t\t\t\t</tr>\n\n\t\t\t</table>\n\n\t\t\t<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"2\" class=\"mediumtext\">\n\n\t\t\t\t<tr>\n\n\t\t\t\t\t<td class=\"tablesubhead1\">\n\n\t\t\t\t\t\t");
      // The results section heading is QueryResultsLabel, and the instructions row below it is
      // UpdateDynamicGroupResultsWarning.
      if (_jspx_meth_iman_string_49(_jspx_page_context))
        return;
      out.write("\n\n\t\t\t\t\t</td>\n\n\t\t\t\t</tr>\n\n\t\t\t\t<tr>\n\n\t\t\t\t\t<td class=\"instructions\">\n\n\t\t\t\t\t\t");
      if (_jspx_meth_iman_string_50(_jspx_page_context))
        return;
      out.write("\n\n\t\t\t\t\t</td>\n\n\t\t\t\t</tr>\n\n            <tr>\n\n               <td align=left>\n\n\t\t\t\t\t\t<br>\n\n                  <select name=\"dynamicMembersControl\" size=\"6\" style=\"WIDTH: 640px\" >\n\n\t                  ");
      // One greyed option per entry of DynamicMembersParam. This list has no change handler and
      // plays no part in any post.
      if (_jspx_meth_c_forEach_1(_jspx_page_context))
        return;
      out.write("\n\n\t\t\t\t\t\t</select><br>\n\n                  ");
      if (_jspx_meth_iman_string_51(_jspx_page_context))
        return;
      out.write(" <INPUT type=\"text\" id=\"");
      // DynamicMembersParamCount is written both as the id and as the value of a disabled text
      // box. A disabled input is left out when its form is submitted, so the count is shown but
      // never posted.
      if (_jspx_meth_c_out_12(_jspx_page_context))
        return;
      out.write("\" value=\"");
      if (_jspx_meth_c_out_13(_jspx_page_context))
        return;
      // The second form holds only fixed hidden fields and posts to "webacc" into the
      // DGEditFilterDlg window. dgFilterEdit fills filterParam before it submits; the other three
      // fields keep the values written here.
      out.write("\" style=\"border:none;background:white;color:black;\" disabled=\"true\">\n               </td>\n\n\t\t\t\t</tr>\n\n         </table>\n\n      </form>\n\n\n\n\t\t<form name=\"DGEditFilterDlgPostData\" method=post action=\"webacc\" target=\"DGEditFilterDlg\">\n\n\n\n\t\t\t<input type=hidden name=\"filterParam\" value=\"\">\n\n\t\t\t<input type=hidden name=\"taskId\" value=\"fw.DGEditFilterDlg\">\n\n\t\t\t<input type=hidden name=\"merge\"  value=\"base.DGEditFilterDlg\">\n\n\t\t\t<input type=hidden name=\"error\"  value=\"dev.GenErr\">\n\n\n\n\t\t</form>\n\n\n\n      ");
      // The object-selector footer is written after both forms and just before the body closes.
      if (_jspx_meth_iman_osFooter_0(_jspx_page_context))
        return;
      out.write("\n\n   </body>\n\n</html>\n\n");
    } catch (Throwable t) {
      // A SkipPageException ends the page without any further handling. Any other Throwable first
      // clears the part of the output still held in the buffer, then goes to handlePageException.
      if (!(t instanceof SkipPageException)){
        // Falls back to the top-level writer captured at setup, in case out was reassigned to a
        // nested writer.
        out = _jspx_out;
        // A buffer size of zero means unbuffered output, with nothing to clear; out is null when
        // the failure happened before the writer was obtained.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        // The page context is null when getPageContext itself failed. In that case the Throwable
        // is not passed on from here.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on normal completion, on every early return after a skip, and after an error, so the
      // page context is always handed back to the factory that supplied it.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }



  /**
   * Pattern shared by every tag helper below: take a handler from the matching pool, give it the
   * page context and a parent (null for tags at the top level of the page), set its attributes,
   * and run doStartTag and doEndTag. If doEndTag returns SKIP_PAGE, the helper returns true
   * without handing the handler back to the pool. Otherwise the handler goes back for reuse and
   * the helper returns false. This one selects bundle BaseResources.
   */
  private boolean _jspx_meth_iman_stringtable_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  iman:stringtable
    iManStringtableTag _jspx_th_iman_stringtable_0 = (iManStringtableTag) _jspx_tagPool_iman_stringtable_bundle_nobody.get(class$com$novell$emframe$tags$iManStringtableTag == null
            ? (class$com$novell$emframe$tags$iManStringtableTag = class$("com.novell.emframe.tags.iManStringtableTag"))
            : class$com$novell$emframe$tags$iManStringtableTag);
    // The Tag contract requires the page context and parent to be set before doStartTag. A pooled
    // handler may still hold the previous request's context, so both are set on every use.
    _jspx_th_iman_stringtable_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_stringtable_0.setParent(null);
    _jspx_th_iman_stringtable_0.setBundle("BaseResources");
    // This tag has no body, so the value doStartTag returns is not needed; only doEndTag decides
    // whether the page goes on.
    _jspx_th_iman_stringtable_0.doStartTag();
    if (_jspx_th_iman_stringtable_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_stringtable_bundle_nobody.reuse(_jspx_th_iman_stringtable_0);
    return false;
  }

  /**
   * Second stringtable call, with bundle DevResources, run right after BaseResources.
   */
  private boolean _jspx_meth_iman_stringtable_1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  iman:stringtable
    iManStringtableTag _jspx_th_iman_stringtable_1 = (iManStringtableTag) _jspx_tagPool_iman_stringtable_bundle_nobody.get(class$com$novell$emframe$tags$iManStringtableTag == null
            ? (class$com$novell$emframe$tags$iManStringtableTag = class$("com.novell.emframe.tags.iManStringtableTag"))
            : class$com$novell$emframe$tags$iManStringtableTag);
    _jspx_th_iman_stringtable_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_stringtable_1.setParent(null);
    _jspx_th_iman_stringtable_1.setBundle("DevResources");
    _jspx_th_iman_stringtable_1.doStartTag();
    if (_jspx_th_iman_stringtable_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_stringtable_bundle_nobody.reuse(_jspx_th_iman_stringtable_1);
    return false;
  }

  /**
   * Writes the text for key DynamicGroup.FilterPageTitle between the title tags.
   */
  private boolean _jspx_meth_iman_string_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  iman:string
    iManStringTag _jspx_th_iman_string_0 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(class$com$novell$emframe$tags$iManStringTag == null
            ? (class$com$novell$emframe$tags$iManStringTag = class$("com.novell.emframe.tags.iManStringTag"))
            : class$com$novell$emframe$tags$iManStringTag);
    _jspx_th_iman_string_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_0.setParent(null);
    _jspx_th_iman_string_0.setKey("DynamicGroup.FilterPageTitle");
    _jspx_th_iman_string_0.doStartTag();
    if (_jspx_th_iman_string_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_0);
    return false;
  }

  /**
   * Writes ${ContextPath} through c:out, as the prefix of the stylesheet href. c:out escapes XML
   * characters by default.
   */
  private boolean _jspx_meth_c_out_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_out_0 = (OutTag) _jspx_tagPool_c_out_value_nobody.get(class$org$apache$taglibs$standard$tag$el$core$OutTag == null
            ? (class$org$apache$taglibs$standard$tag$el$core$OutTag = class$("org.apache.taglibs.standard.tag.el.core.OutTag"))
            : class$org$apache$taglibs$standard$tag$el$core$OutTag);
    _jspx_th_c_out_0.setPageContext(_jspx_page_context);
    _jspx_th_c_out_0.setParent(null);
    _jspx_th_c_out_0.setValue("${ContextPath}");
    _jspx_th_c_out_0.doStartTag();
    if (_jspx_th_c_out_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_0);
    return false;
  }

  /**
   * Body-less tag written inside head, ahead of the other script tags; it takes no attributes.
   */
  private boolean _jspx_meth_iman_eMFrameScripts_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  iman:eMFrameScripts
    iManeMFrameScriptsTag _jspx_th_iman_eMFrameScripts_0 = (iManeMFrameScriptsTag) _jspx_tagPool_iman_eMFrameScripts_nobody.get(class$com$novell$emframe$tags$iManeMFrameScriptsTag == null
            ? (class$com$novell$emframe$tags$iManeMFrameScriptsTag = class$("com.novell.emframe.tags.iManeMFrameScriptsTag"))
            : class$com$novell$emframe$tags$iManeMFrameScriptsTag);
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
   * Body-less tag written after eMFrameScripts, ahead of the included script pages; it takes no
   * attributes.
   */
  private boolean _jspx_meth_iman_osScripts_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  iman:osScripts
    iManOSScriptsTag _jspx_th_iman_osScripts_0 = (iManOSScriptsTag) _jspx_tagPool_iman_osScripts_nobody.get(class$com$novell$emframe$tags$iManOSScriptsTag == null
            ? (class$com$novell$emframe$tags$iManOSScriptsTag = class$("com.novell.emframe.tags.iManOSScriptsTag"))
            : class$com$novell$emframe$tags$iManOSScriptsTag);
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
   * Include tag for dev/ASScripts_inc.jsp, written in head before the page's own script block.
   */
  private boolean _jspx_meth_iman_include_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  iman:include
    iManIncludeTag _jspx_th_iman_include_0 = (iManIncludeTag) _jspx_tagPool_iman_include_page_nobody.get(class$com$novell$emframe$tags$iManIncludeTag == null
            ? (class$com$novell$emframe$tags$iManIncludeTag = class$("com.novell.emframe.tags.iManIncludeTag"))
            : class$com$novell$emframe$tags$iManIncludeTag);
    _jspx_th_iman_include_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_include_0.setParent(null);
    _jspx_th_iman_include_0.setPage("dev/ASScripts_inc.jsp");
    _jspx_th_iman_include_0.doStartTag();
    if (_jspx_th_iman_include_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_include_page_nobody.reuse(_jspx_th_iman_include_0);
    return false;
  }

  /**
   * Include tag for dev/PageScripts_inc.jsp, written in head right after ASScripts_inc.
   */
  private boolean _jspx_meth_iman_include_1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  iman:include
    iManIncludeTag _jspx_th_iman_include_1 = (iManIncludeTag) _jspx_tagPool_iman_include_page_nobody.get(class$com$novell$emframe$tags$iManIncludeTag == null
            ? (class$com$novell$emframe$tags$iManIncludeTag = class$("com.novell.emframe.tags.iManIncludeTag"))
            : class$com$novell$emframe$tags$iManIncludeTag);
    _jspx_th_iman_include_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_include_1.setParent(null);
    _jspx_th_iman_include_1.setPage("dev/PageScripts_inc.jsp");
    _jspx_th_iman_include_1.doStartTag();
    if (_jspx_th_iman_include_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_include_page_nobody.reuse(_jspx_th_iman_include_1);
    return false;
  }

  /**
   * Text for key DynamicGroup.HasRoleAssignment, written into the alert string inside
   * EnableDisableDynamicControl.
   */
  private boolean _jspx_meth_iman_string_1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  iman:string
    iManStringTag _jspx_th_iman_string_1 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(class$com$novell$emframe$tags$iManStringTag == null
            ? (class$com$novell$emframe$tags$iManStringTag = class$("com.novell.emframe.tags.iManStringTag"))
            : class$com$novell$emframe$tags$iManStringTag);
    _jspx_th_iman_string_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_1.setParent(null);
    _jspx_th_iman_string_1.setKey("DynamicGroup.HasRoleAssignment");
    _jspx_th_iman_string_1.doStartTag();
    if (_jspx_th_iman_string_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_1);
    return false;
  }

  /**
   * Text for key DynamicGroup.LastValueWarning, written into the alert removeValue shows when at
   * most one value is listed.
   */
  private boolean _jspx_meth_iman_string_2(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  iman:string
    iManStringTag _jspx_th_iman_string_2 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(class$com$novell$emframe$tags$iManStringTag == null
            ? (class$com$novell$emframe$tags$iManStringTag = class$("com.novell.emframe.tags.iManStringTag"))
            : class$com$novell$emframe$tags$iManStringTag);
    _jspx_th_iman_string_2.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_2.setParent(null);
    _jspx_th_iman_string_2.setKey("DynamicGroup.LastValueWarning");
    _jspx_th_iman_string_2.doStartTag();
    if (_jspx_th_iman_string_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_2);
    return false;
  }

  /**
   * Text for key DynamicGroup.FilterXChainNSet, written into sparsefunction's comparison. It must
   * produce the same text as the NSet option values in the x-chain select, since the comparison is
   * a plain string equality.
   */
  private boolean _jspx_meth_iman_string_3(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  iman:string
    iManStringTag _jspx_th_iman_string_3 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(class$com$novell$emframe$tags$iManStringTag == null
            ? (class$com$novell$emframe$tags$iManStringTag = class$("com.novell.emframe.tags.iManStringTag"))
            : class$com$novell$emframe$tags$iManStringTag);
    _jspx_th_iman_string_3.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_3.setParent(null);
    _jspx_th_iman_string_3.setKey("DynamicGroup.FilterXChainNSet");
    _jspx_th_iman_string_3.doStartTag();
    if (_jspx_th_iman_string_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_3);
    return false;
  }

  /**
   * Second ${ContextPath} output, as the prefix of the form action.
   */
  private boolean _jspx_meth_c_out_1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_out_1 = (OutTag) _jspx_tagPool_c_out_value_nobody.get(class$org$apache$taglibs$standard$tag$el$core$OutTag == null
            ? (class$org$apache$taglibs$standard$tag$el$core$OutTag = class$("org.apache.taglibs.standard.tag.el.core.OutTag"))
            : class$org$apache$taglibs$standard$tag$el$core$OutTag);
    _jspx_th_c_out_1.setPageContext(_jspx_page_context);
    _jspx_th_c_out_1.setParent(null);
    _jspx_th_c_out_1.setValue("${ContextPath}");
    _jspx_th_c_out_1.doStartTag();
    if (_jspx_th_c_out_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_1);
    return false;
  }

  /**
   * Writes ${taskId} into the hidden taskId field of the main form.
   */
  private boolean _jspx_meth_c_out_2(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_out_2 = (OutTag) _jspx_tagPool_c_out_value_nobody.get(class$org$apache$taglibs$standard$tag$el$core$OutTag == null
            ? (class$org$apache$taglibs$standard$tag$el$core$OutTag = class$("org.apache.taglibs.standard.tag.el.core.OutTag"))
            : class$org$apache$taglibs$standard$tag$el$core$OutTag);
    _jspx_th_c_out_2.setPageContext(_jspx_page_context);
    _jspx_th_c_out_2.setParent(null);
    _jspx_th_c_out_2.setValue("${taskId}");
    _jspx_th_c_out_2.doStartTag();
    if (_jspx_th_c_out_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_2);
    return false;
  }

  /**
   * Writes ${IsDynamicParam} as the first value of the hidden useDynamicSettings field.
   */
  private boolean _jspx_meth_c_out_3(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_out_3 = (OutTag) _jspx_tagPool_c_out_value_nobody.get(class$org$apache$taglibs$standard$tag$el$core$OutTag == null
            ? (class$org$apache$taglibs$standard$tag$el$core$OutTag = class$("org.apache.taglibs.standard.tag.el.core.OutTag"))
            : class$org$apache$taglibs$standard$tag$el$core$OutTag);
    _jspx_th_c_out_3.setPageContext(_jspx_page_context);
    _jspx_th_c_out_3.setParent(null);
    _jspx_th_c_out_3.setValue("${IsDynamicParam}");
    _jspx_th_c_out_3.doStartTag();
    if (_jspx_th_c_out_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_3);
    return false;
  }

  /**
   * Writes ${filterParamXML} into the hidden advancedSelectionXML field, the value
   * getInitialCriterion returns.
   */
  private boolean _jspx_meth_c_out_4(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_out_4 = (OutTag) _jspx_tagPool_c_out_value_nobody.get(class$org$apache$taglibs$standard$tag$el$core$OutTag == null
            ? (class$org$apache$taglibs$standard$tag$el$core$OutTag = class$("org.apache.taglibs.standard.tag.el.core.OutTag"))
            : class$org$apache$taglibs$standard$tag$el$core$OutTag);
    _jspx_th_c_out_4.setPageContext(_jspx_page_context);
    _jspx_th_c_out_4.setParent(null);
    _jspx_th_c_out_4.setValue("${filterParamXML}");
    _jspx_th_c_out_4.doStartTag();
    if (_jspx_th_c_out_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_4);
    return false;
  }

  /**
   * Writes ${hasRoleAssignmentsParam} into the hidden hasRoleAssignments field that
   * EnableDisableDynamicControl tests.
   */
  private boolean _jspx_meth_c_out_5(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_out_5 = (OutTag) _jspx_tagPool_c_out_value_nobody.get(class$org$apache$taglibs$standard$tag$el$core$OutTag == null
            ? (class$org$apache$taglibs$standard$tag$el$core$OutTag = class$("org.apache.taglibs.standard.tag.el.core.OutTag"))
            : class$org$apache$taglibs$standard$tag$el$core$OutTag);
    _jspx_th_c_out_5.setPageContext(_jspx_page_context);
    _jspx_th_c_out_5.setParent(null);
    _jspx_th_c_out_5.setValue("${hasRoleAssignmentsParam}");
    _jspx_th_c_out_5.doStartTag();
    if (_jspx_th_c_out_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_5);
    return false;
  }

  /**
   * Include tag for dev/Messagebar_inc.jsp, placed inside the main form.
   */
  private boolean _jspx_meth_iman_include_2(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  iman:include
    iManIncludeTag _jspx_th_iman_include_2 = (iManIncludeTag) _jspx_tagPool_iman_include_page_nobody.get(class$com$novell$emframe$tags$iManIncludeTag == null
            ? (class$com$novell$emframe$tags$iManIncludeTag = class$("com.novell.emframe.tags.iManIncludeTag"))
            : class$com$novell$emframe$tags$iManIncludeTag);
    _jspx_th_iman_include_2.setPageContext(_jspx_page_context);
    _jspx_th_iman_include_2.setParent(null);
    _jspx_th_iman_include_2.setPage("dev/Messagebar_inc.jsp");
    _jspx_th_iman_include_2.doStartTag();
    if (_jspx_th_iman_include_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_include_page_nobody.reuse(_jspx_th_iman_include_2);
    return false;
  }

  /**
   * Include tag for dev/BookVars_inc.jsp, placed inside the main form right after the message bar.
   */
  private boolean _jspx_meth_iman_include_3(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  iman:include
    iManIncludeTag _jspx_th_iman_include_3 = (iManIncludeTag) _jspx_tagPool_iman_include_page_nobody.get(class$com$novell$emframe$tags$iManIncludeTag == null
            ? (class$com$novell$emframe$tags$iManIncludeTag = class$("com.novell.emframe.tags.iManIncludeTag"))
            : class$com$novell$emframe$tags$iManIncludeTag);
    _jspx_th_iman_include_3.setPageContext(_jspx_page_context);
    _jspx_th_iman_include_3.setParent(null);
    _jspx_th_iman_include_3.setPage("dev/BookVars_inc.jsp");
    _jspx_th_iman_include_3.doStartTag();
    if (_jspx_th_iman_include_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_include_page_nobody.reuse(_jspx_th_iman_include_3);
    return false;
  }

  /**
   * Class objects for the tag types, cached in static fields. Each pool lookup reads the field and
   * fills it through class$ on first use, so Class.forName runs about once per type. Two requests
   * racing on first use at worst repeat the lookup, which yields the same Class. Helpers further
   * down pass class literals instead, which name the same classes.
   */
  static Class class$com$novell$emframe$tags$iManStringtableTag, class$com$novell$emframe$tags$iManStringTag, class$org$apache$taglibs$standard$tag$el$core$OutTag, class$com$novell$emframe$tags$iManeMFrameScriptsTag, class$com$novell$emframe$tags$iManOSScriptsTag, class$com$novell$emframe$tags$iManIncludeTag;



  /**
   * Cache for the IfTag class, filled on first use by the c:if helpers.
   */
  static Class class$org$apache$taglibs$standard$tag$el$core$IfTag;
      
  /**
   * Cache for the ForEachTag class, filled by the first forEach helper.
   */
  static Class class$org$apache$taglibs$standard$tag$el$core$ForEachTag;
      
  /**
   * Cache for the iManButtonTag class, filled by the add button helper.
   */
  static Class class$com$novell$emframe$tags$iManButtonTag;
    
  /**
   * Writes the label for key DynamicGroup.UseDynamicSettings into the checkbox's alt attribute.
   */
  private boolean _jspx_meth_iman_string_4(PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  iman:string
    iManStringTag _jspx_th_iman_string_4 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(class$com$novell$emframe$tags$iManStringTag == null ? (class$com$novell$emframe$tags$iManStringTag = class$("com.novell.emframe.tags.iManStringTag")) : class$com$novell$emframe$tags$iManStringTag);
    _jspx_th_iman_string_4.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_4.setParent(null);
    _jspx_th_iman_string_4.setKey("DynamicGroup.UseDynamicSettings");
    _jspx_th_iman_string_4.doStartTag();
    if (_jspx_th_iman_string_4.doEndTag() == Tag.SKIP_PAGE) return true;
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_4);
    return false;
  }
    
  /**
   * Writes the word disabled into the checkbox tag when CanChangeDynamicParam is 'false'. A
   * missing value compares unequal in EL and writes nothing.
   */
  private boolean _jspx_meth_c_if_0(PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:if
    IfTag _jspx_th_c_if_0 = (IfTag) _jspx_tagPool_c_if_test.get(class$org$apache$taglibs$standard$tag$el$core$IfTag == null ? (class$org$apache$taglibs$standard$tag$el$core$IfTag = class$("org.apache.taglibs.standard.tag.el.core.IfTag")) : class$org$apache$taglibs$standard$tag$el$core$IfTag);
    _jspx_th_c_if_0.setPageContext(_jspx_page_context);
    _jspx_th_c_if_0.setParent(null);
    _jspx_th_c_if_0.setTest("${CanChangeDynamicParam == 'false'}");
    int _jspx_eval_c_if_0 = _jspx_th_c_if_0.doStartTag();
    // The body is written once per pass while doAfterBody answers EVAL_BODY_AGAIN. For a c:if
    // whose test passes, that means exactly once.
    if (_jspx_eval_c_if_0 != Tag.SKIP_BODY) {
      do {
        out.write("disabled");
        int evalDoAfterBody = _jspx_th_c_if_0.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    // doEndTag is checked whether or not the body ran, so a skip request is honoured either way.
    if (_jspx_th_c_if_0.doEndTag() == Tag.SKIP_PAGE) return true;
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_0);
    return false;
  }
    
  /**
   * Writes disabled into the checkbox tag when IsNestedSettingParam is 'true'. This is independent
   * of the previous condition, so both may write.
   */
  private boolean _jspx_meth_c_if_1(PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:if
    IfTag _jspx_th_c_if_1 = (IfTag) _jspx_tagPool_c_if_test.get(class$org$apache$taglibs$standard$tag$el$core$IfTag == null ? (class$org$apache$taglibs$standard$tag$el$core$IfTag = class$("org.apache.taglibs.standard.tag.el.core.IfTag")) : class$org$apache$taglibs$standard$tag$el$core$IfTag);
    _jspx_th_c_if_1.setPageContext(_jspx_page_context);
    _jspx_th_c_if_1.setParent(null);
    _jspx_th_c_if_1.setTest("${IsNestedSettingParam == 'true'}");
    int _jspx_eval_c_if_1 = _jspx_th_c_if_1.doStartTag();
    if (_jspx_eval_c_if_1 != Tag.SKIP_BODY) {
      do {
        out.write("disabled");
        int evalDoAfterBody = _jspx_th_c_if_1.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_1.doEndTag() == Tag.SKIP_PAGE) return true;
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_1);
    return false;
  }
    
  /**
   * Writes checked into the checkbox tag when IsDynamicParam is 'true'. This is the only place the
   * box's first state is set.
   */
  private boolean _jspx_meth_c_if_2(PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:if
    IfTag _jspx_th_c_if_2 = (IfTag) _jspx_tagPool_c_if_test.get(class$org$apache$taglibs$standard$tag$el$core$IfTag == null ? (class$org$apache$taglibs$standard$tag$el$core$IfTag = class$("org.apache.taglibs.standard.tag.el.core.IfTag")) : class$org$apache$taglibs$standard$tag$el$core$IfTag);
    _jspx_th_c_if_2.setPageContext(_jspx_page_context);
    _jspx_th_c_if_2.setParent(null);
    _jspx_th_c_if_2.setTest("${IsDynamicParam == 'true'}");
    int _jspx_eval_c_if_2 = _jspx_th_c_if_2.doStartTag();
    if (_jspx_eval_c_if_2 != Tag.SKIP_BODY) {
      do {
        out.write("checked");
        int evalDoAfterBody = _jspx_th_c_if_2.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_2.doEndTag() == Tag.SKIP_PAGE) return true;
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_2);
    return false;
  }
    
  /**
   * Writes the same UseDynamicSettings label again, this time as visible text after the checkbox.
   */
  private boolean _jspx_meth_iman_string_5(PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  iman:string
    iManStringTag _jspx_th_iman_string_5 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(class$com$novell$emframe$tags$iManStringTag == null ? (class$com$novell$emframe$tags$iManStringTag = class$("com.novell.emframe.tags.iManStringTag")) : class$com$novell$emframe$tags$iManStringTag);
    _jspx_th_iman_string_5.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_5.setParent(null);
    _jspx_th_iman_string_5.setKey("DynamicGroup.UseDynamicSettings");
    _jspx_th_iman_string_5.doStartTag();
    if (_jspx_th_iman_string_5.doEndTag() == Tag.SKIP_PAGE) return true;
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_5);
    return false;
  }
    
  /**
   * Writes the heading text for key DynamicGroup.AllValuesLabel.
   */
  private boolean _jspx_meth_iman_string_6(PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  iman:string
    iManStringTag _jspx_th_iman_string_6 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(class$com$novell$emframe$tags$iManStringTag == null ? (class$com$novell$emframe$tags$iManStringTag = class$("com.novell.emframe.tags.iManStringTag")) : class$com$novell$emframe$tags$iManStringTag);
    _jspx_th_iman_string_6.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_6.setParent(null);
    _jspx_th_iman_string_6.setKey("DynamicGroup.AllValuesLabel");
    _jspx_th_iman_string_6.doStartTag();
    if (_jspx_th_iman_string_6.doEndTag() == Tag.SKIP_PAGE) return true;
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_6);
    return false;
  }
    
  /**
   * Writes " disabled " with spaces around it into the value list's select tag when IsDynamicParam
   * is 'false'. The spaces keep it apart from the neighbouring attributes.
   */
  private boolean _jspx_meth_c_if_3(PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:if
    IfTag _jspx_th_c_if_3 = (IfTag) _jspx_tagPool_c_if_test.get(class$org$apache$taglibs$standard$tag$el$core$IfTag == null ? (class$org$apache$taglibs$standard$tag$el$core$IfTag = class$("org.apache.taglibs.standard.tag.el.core.IfTag")) : class$org$apache$taglibs$standard$tag$el$core$IfTag);
    _jspx_th_c_if_3.setPageContext(_jspx_page_context);
    _jspx_th_c_if_3.setParent(null);
    _jspx_th_c_if_3.setTest("${IsDynamicParam == 'false'}");
    int _jspx_eval_c_if_3 = _jspx_th_c_if_3.doStartTag();
    if (_jspx_eval_c_if_3 != Tag.SKIP_BODY) {
      do {
        out.write(" disabled ");
        int evalDoAfterBody = _jspx_th_c_if_3.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_3.doEndTag() == Tag.SKIP_PAGE) return true;
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_3);
    return false;
  }
    
  /**
   * Iterates ${valuesParam} with var element and writes one option per item. Each pass runs two
   * complementary conditions; only one of them writes. The try, catch and finally follow the
   * TryCatchFinally contract that ForEachTag implements.
   */
  private boolean _jspx_meth_c_forEach_0(PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:forEach
    ForEachTag _jspx_th_c_forEach_0 = (ForEachTag) _jspx_tagPool_c_forEach_var_items.get(class$org$apache$taglibs$standard$tag$el$core$ForEachTag == null ? (class$org$apache$taglibs$standard$tag$el$core$ForEachTag = class$("org.apache.taglibs.standard.tag.el.core.ForEachTag")) : class$org$apache$taglibs$standard$tag$el$core$ForEachTag);
    _jspx_th_c_forEach_0.setPageContext(_jspx_page_context);
    _jspx_th_c_forEach_0.setParent(null);
    _jspx_th_c_forEach_0.setItems("${valuesParam}");
    _jspx_th_c_forEach_0.setVar("element");
    // A one-element array so that the nested helpers can share a counter of pushed body writers by
    // reference. None of the shown nested helpers change it, so it normally stays at zero.
    int[] _jspx_push_body_count_c_forEach_0 = new int[] {0};
    try {
      int _jspx_eval_c_forEach_0 = _jspx_th_c_forEach_0.doStartTag();
      if (_jspx_eval_c_forEach_0 != Tag.SKIP_BODY) {
        do {
          out.write("\n\n\t\t\t\t\t\t\t\t");
          // element == selectParam and element != selectParam are complementary in EL, so each
          // item gives exactly one option. Example: valuesParam a, b, c with selectParam b gives
          // a, then b marked selected, then c.
          if (_jspx_meth_c_if_4(_jspx_th_c_forEach_0, _jspx_page_context, _jspx_push_body_count_c_forEach_0))
            return true;
          out.write("\n\n\t\t\t\t\t\t\t\t");
          if (_jspx_meth_c_if_5(_jspx_th_c_forEach_0, _jspx_page_context, _jspx_push_body_count_c_forEach_0))
            return true;
          out.write("\n\n\t\t\t\t\t\t\t");
          int evalDoAfterBody = _jspx_th_c_forEach_0.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      // A skip requested by the loop's end tag returns true; the finally block below still runs on
      // that path.
      if (_jspx_th_c_forEach_0.doEndTag() == Tag.SKIP_PAGE) return true;
    }
    catch (Throwable _jspx_exception) {
      // unwind any body content pushed while iterating
      while (_jspx_push_body_count_c_forEach_0[0]-- > 0)
        out = _jspx_page_context.popBody();
      // Any pushed body writers are popped first, so out refers to the enclosing writer again;
      // then the Throwable goes to the tag's doCatch.
      _jspx_th_c_forEach_0.doCatch(_jspx_exception);
    }
    finally {
      // Runs after a normal end, an early return or a caught Throwable. This handler goes back to
      // its pool even when the page is being skipped, unlike the helpers without a try.
      _jspx_th_c_forEach_0.doFinally();
      _jspx_tagPool_c_forEach_var_items.reuse(_jspx_th_c_forEach_0);
    }
    return false;
  }
    
  /**
   * Its parent is the forEach handler. The test reads element, which the loop stores on each pass
   * before the body runs.
   */
  private boolean _jspx_meth_c_if_4(JspTag _jspx_th_c_forEach_0, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:if
    IfTag _jspx_th_c_if_4 = (IfTag) _jspx_tagPool_c_if_test.get(class$org$apache$taglibs$standard$tag$el$core$IfTag == null ? (class$org$apache$taglibs$standard$tag$el$core$IfTag = class$("org.apache.taglibs.standard.tag.el.core.IfTag")) : class$org$apache$taglibs$standard$tag$el$core$IfTag);
    _jspx_th_c_if_4.setPageContext(_jspx_page_context);
    _jspx_th_c_if_4.setParent((Tag) _jspx_th_c_forEach_0);
    // Compares the current item with selectParam; a missing selectParam makes this false for every
    // item.
    _jspx_th_c_if_4.setTest("${element == selectParam}");
    int _jspx_eval_c_if_4 = _jspx_th_c_if_4.doStartTag();
    if (_jspx_eval_c_if_4 != Tag.SKIP_BODY) {
      do {
        out.write("\n\n\t\t\t\t\t\t\t\t\t<option selected>");
        if (_jspx_meth_c_out_6(_jspx_th_c_if_4, _jspx_page_context, _jspx_push_body_count_c_forEach_0))
          return true;
        out.write("</option>\n\n\t\t\t\t\t\t\t\t");
        int evalDoAfterBody = _jspx_th_c_if_4.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_4.doEndTag() == Tag.SKIP_PAGE) return true;
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_4);
    return false;
  }
    
  /**
   * Writes ${element} as the text of the selected option. c:out escapes XML characters by default.
   * The parent is the enclosing c:if.
   */
  private boolean _jspx_meth_c_out_6(JspTag _jspx_th_c_if_4, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_out_6 = (OutTag) _jspx_tagPool_c_out_value_nobody.get(class$org$apache$taglibs$standard$tag$el$core$OutTag == null ? (class$org$apache$taglibs$standard$tag$el$core$OutTag = class$("org.apache.taglibs.standard.tag.el.core.OutTag")) : class$org$apache$taglibs$standard$tag$el$core$OutTag);
    _jspx_th_c_out_6.setPageContext(_jspx_page_context);
    _jspx_th_c_out_6.setParent((Tag) _jspx_th_c_if_4);
    _jspx_th_c_out_6.setValue("${element}");
    _jspx_th_c_out_6.doStartTag();
    if (_jspx_th_c_out_6.doEndTag() == Tag.SKIP_PAGE) return true;
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_6);
    return false;
  }
    
  /**
   * The counterpart of c_if_4: it writes a plain option for every item that is not equal to
   * selectParam, including every item when selectParam is missing.
   */
  private boolean _jspx_meth_c_if_5(JspTag _jspx_th_c_forEach_0, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:if
    IfTag _jspx_th_c_if_5 = (IfTag) _jspx_tagPool_c_if_test.get(class$org$apache$taglibs$standard$tag$el$core$IfTag == null ? (class$org$apache$taglibs$standard$tag$el$core$IfTag = class$("org.apache.taglibs.standard.tag.el.core.IfTag")) : class$org$apache$taglibs$standard$tag$el$core$IfTag);
    _jspx_th_c_if_5.setPageContext(_jspx_page_context);
    _jspx_th_c_if_5.setParent((Tag) _jspx_th_c_forEach_0);
    _jspx_th_c_if_5.setTest("${element != selectParam}");
    int _jspx_eval_c_if_5 = _jspx_th_c_if_5.doStartTag();
    if (_jspx_eval_c_if_5 != Tag.SKIP_BODY) {
      do {
        out.write("\n\n\t\t\t\t\t\t\t\t\t<option>");
        if (_jspx_meth_c_out_7(_jspx_th_c_if_5, _jspx_page_context, _jspx_push_body_count_c_forEach_0))
          return true;
        out.write("</option>\n\n\t\t\t\t\t\t\t\t");
        int evalDoAfterBody = _jspx_th_c_if_5.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_5.doEndTag() == Tag.SKIP_PAGE) return true;
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_5);
    return false;
  }
    
  /**
   * Writes ${element} as the text of an unselected option, under c_if_5.
   */
  private boolean _jspx_meth_c_out_7(JspTag _jspx_th_c_if_5, PageContext _jspx_page_context, int[] _jspx_push_body_count_c_forEach_0)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_out_7 = (OutTag) _jspx_tagPool_c_out_value_nobody.get(class$org$apache$taglibs$standard$tag$el$core$OutTag == null ? (class$org$apache$taglibs$standard$tag$el$core$OutTag = class$("org.apache.taglibs.standard.tag.el.core.OutTag")) : class$org$apache$taglibs$standard$tag$el$core$OutTag);
    _jspx_th_c_out_7.setPageContext(_jspx_page_context);
    _jspx_th_c_out_7.setParent((Tag) _jspx_th_c_if_5);
    _jspx_th_c_out_7.setValue("${element}");
    _jspx_th_c_out_7.doStartTag();
    if (_jspx_th_c_out_7.doEndTag() == Tag.SKIP_PAGE) return true;
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_7);
    return false;
  }
    
  /**
   * Button labelled by key AddValuePlus; its click handler is addValue().
   */
  private boolean _jspx_meth_iman_button_0(PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  iman:button
    iManButtonTag _jspx_th_iman_button_0 = (iManButtonTag) _jspx_tagPool_iman_button_onClick_key_nobody.get(class$com$novell$emframe$tags$iManButtonTag == null ? (class$com$novell$emframe$tags$iManButtonTag = class$("com.novell.emframe.tags.iManButtonTag")) : class$com$novell$emframe$tags$iManButtonTag);
    _jspx_th_iman_button_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_button_0.setParent(null);
    _jspx_th_iman_button_0.setKey("AddValuePlus");
    _jspx_th_iman_button_0.setOnClick("addValue()");
    _jspx_th_iman_button_0.doStartTag();
    if (_jspx_th_iman_button_0.doEndTag() == Tag.SKIP_PAGE) return true;
    _jspx_tagPool_iman_button_onClick_key_nobody.reuse(_jspx_th_iman_button_0);
    return false;
  }
    
  /**
   * Button labelled by key RemoveValueMinus; its click handler is removeValue(), which refuses to
   * post when at most one value is listed.
   */
  private boolean _jspx_meth_iman_button_1(PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  iman:button
    iManButtonTag _jspx_th_iman_button_1 = (iManButtonTag) _jspx_tagPool_iman_button_onClick_key_nobody.get(class$com$novell$emframe$tags$iManButtonTag == null ? (class$com$novell$emframe$tags$iManButtonTag = class$("com.novell.emframe.tags.iManButtonTag")) : class$com$novell$emframe$tags$iManButtonTag);
    _jspx_th_iman_button_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_button_1.setParent(null);
    _jspx_th_iman_button_1.setKey("RemoveValueMinus");
    _jspx_th_iman_button_1.setOnClick("removeValue()");
    _jspx_th_iman_button_1.doStartTag();
    if (_jspx_th_iman_button_1.doEndTag() == Tag.SKIP_PAGE) return true;
    _jspx_tagPool_iman_button_onClick_key_nobody.reuse(_jspx_th_iman_button_1);
    return false;
  }
    
  /**
   * Writes the base DN label for key DynamicGroup.baseDNLabel.
   */
  private boolean _jspx_meth_iman_string_7(PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  iman:string
    iManStringTag _jspx_th_iman_string_7 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(class$com$novell$emframe$tags$iManStringTag == null ? (class$com$novell$emframe$tags$iManStringTag = class$("com.novell.emframe.tags.iManStringTag")) : class$com$novell$emframe$tags$iManStringTag);
    _jspx_th_iman_string_7.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_7.setParent(null);
    _jspx_th_iman_string_7.setKey("DynamicGroup.baseDNLabel");
    _jspx_th_iman_string_7.doStartTag();
    if (_jspx_th_iman_string_7.doEndTag() == Tag.SKIP_PAGE) return true;
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_7);
    return false;
  }


  /**
   * Cache for the iManOSTag class, filled by the object selector helper.
   */
  static Class class$com$novell$emframe$tags$iManOSTag;
  /**
   * Caches for the ChooseTag and WhenTag classes, used by the scope and x-chain helpers.
   */
  static Class class$org$apache$taglibs$standard$tag$common$core$ChooseTag;
  static Class class$org$apache$taglibs$standard$tag$el$core$WhenTag;

  // <c:out value="${basednParam}" />
  private boolean _jspx_meth_c_out_8(PageContext context) throws Throwable {
    // Writes the raw ${basednParam} into the hidden basednControl field, which the inline script
    // then overwrites with the decoded text.
    PageContext pageContext = context;
    JspWriter out = context.getOut();
    //  c:out
    OutTag _jspx_th_c_out_8 = (OutTag) _jspx_tagPool_c_out_value_nobody
        .get(class$org$apache$taglibs$standard$tag$el$core$OutTag == null
            ? (class$org$apache$taglibs$standard$tag$el$core$OutTag = class$("org.apache.taglibs.standard.tag.el.core.OutTag"))
            : class$org$apache$taglibs$standard$tag$el$core$OutTag);
    _jspx_th_c_out_8.setPageContext(context);
    _jspx_th_c_out_8.setParent(null);
    _jspx_th_c_out_8.setValue("${basednParam}");
    int _jspx_eval_c_out_8 = _jspx_th_c_out_8.doStartTag();
    if (_jspx_th_c_out_8.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_8);
    return false;
  }

  // writes " disabled " when IsDynamicParam is 'false'
  private boolean _jspx_meth_c_if_6(PageContext context) throws Throwable {
    // Disables the visible base DN field when IsDynamicParam is 'false'; the same condition
    // applies to the value list and the selects.
    PageContext pageContext = context;
    JspWriter out = context.getOut();
    //  c:if
    IfTag _jspx_th_c_if_6 = (IfTag) _jspx_tagPool_c_if_test
        .get(class$org$apache$taglibs$standard$tag$el$core$IfTag == null
            ? (class$org$apache$taglibs$standard$tag$el$core$IfTag = class$("org.apache.taglibs.standard.tag.el.core.IfTag"))
            : class$org$apache$taglibs$standard$tag$el$core$IfTag);
    _jspx_th_c_if_6.setPageContext(context);
    _jspx_th_c_if_6.setParent(null);
    _jspx_th_c_if_6.setTest("${IsDynamicParam == 'false'}");
    int _jspx_eval_c_if_6 = _jspx_th_c_if_6.doStartTag();
    if (_jspx_eval_c_if_6 != Tag.SKIP_BODY) {
      do {
        out.write(" disabled ");
        int evalDoAfterBody = _jspx_th_c_if_6.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_6.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_6);
    return false;
  }

  // <c:out value="${basednParam}" />
  private boolean _jspx_meth_c_out_9(PageContext context) throws Throwable {
    // Writes ${basednParam} into the visible base DN field. The script right after the object
    // selector decodes both fields from this value.
    PageContext pageContext = context;
    JspWriter out = context.getOut();
    //  c:out
    OutTag _jspx_th_c_out_9 = (OutTag) _jspx_tagPool_c_out_value_nobody
        .get(class$org$apache$taglibs$standard$tag$el$core$OutTag == null
            ? (class$org$apache$taglibs$standard$tag$el$core$OutTag = class$("org.apache.taglibs.standard.tag.el.core.OutTag"))
            : class$org$apache$taglibs$standard$tag$el$core$OutTag);
    _jspx_th_c_out_9.setPageContext(context);
    _jspx_th_c_out_9.setParent(null);
    _jspx_th_c_out_9.setValue("${basednParam}");
    int _jspx_eval_c_out_9 = _jspx_th_c_out_9.doStartTag();
    if (_jspx_th_c_out_9.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_9);
    return false;
  }

  // object selector for containers and the root, bound to basednControl2
  private boolean _jspx_meth_iman_os_0(PageContext context) throws Throwable {
    // Object selector with type filter "[containers],[root]", history on and single selection. Its
    // control attribute names basednControl2, the visible base DN field that isPageValid encodes
    // before every post.
    PageContext pageContext = context;
    JspWriter out = context.getOut();
    //  iman:os
    iManOSTag _jspx_th_iman_os_0 = (iManOSTag) _jspx_tagPool_iman_os_typeFilter_multiSelect_history_control_nobody
        .get(class$com$novell$emframe$tags$iManOSTag == null
            ? (class$com$novell$emframe$tags$iManOSTag = class$("com.novell.emframe.tags.iManOSTag"))
            : class$com$novell$emframe$tags$iManOSTag);
    _jspx_th_iman_os_0.setPageContext(context);
    _jspx_th_iman_os_0.setParent(null);
    _jspx_th_iman_os_0.setTypeFilter("[containers],[root]");
    _jspx_th_iman_os_0.setControl("basednControl2");
    _jspx_th_iman_os_0.setHistory("true");
    _jspx_th_iman_os_0.setMultiSelect("false");
    int _jspx_eval_iman_os_0 = _jspx_th_iman_os_0.doStartTag();
    if (_jspx_th_iman_os_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_os_typeFilter_multiSelect_history_control_nobody.reuse(_jspx_th_iman_os_0);
    return false;
  }

  // writes " disabled " when IsDynamicParam is 'false'
  private boolean _jspx_meth_c_if_7(PageContext context) throws Throwable {
    // Disables the scope select when IsDynamicParam is 'false'.
    PageContext pageContext = context;
    JspWriter out = context.getOut();
    //  c:if
    IfTag _jspx_th_c_if_7 = (IfTag) _jspx_tagPool_c_if_test
        .get(class$org$apache$taglibs$standard$tag$el$core$IfTag == null
            ? (class$org$apache$taglibs$standard$tag$el$core$IfTag = class$("org.apache.taglibs.standard.tag.el.core.IfTag"))
            : class$org$apache$taglibs$standard$tag$el$core$IfTag);
    _jspx_th_c_if_7.setPageContext(context);
    _jspx_th_c_if_7.setParent(null);
    _jspx_th_c_if_7.setTest("${IsDynamicParam == 'false'}");
    int _jspx_eval_c_if_7 = _jspx_th_c_if_7.doStartTag();
    if (_jspx_eval_c_if_7 != Tag.SKIP_BODY) {
      do {
        out.write(" disabled ");
        int evalDoAfterBody = _jspx_th_c_if_7.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_7.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_7);
    return false;
  }

  // <iman:string key="DynamicGroup.ScopeLabel" />
  private boolean _jspx_meth_iman_string_8(PageContext context) throws Throwable {
    // Writes the scope label for key DynamicGroup.ScopeLabel.
    PageContext pageContext = context;
    JspWriter out = context.getOut();
    //  iman:string
    iManStringTag _jspx_th_iman_string_8 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody
        .get(class$com$novell$emframe$tags$iManStringTag == null
            ? (class$com$novell$emframe$tags$iManStringTag = class$("com.novell.emframe.tags.iManStringTag"))
            : class$com$novell$emframe$tags$iManStringTag);
    _jspx_th_iman_string_8.setPageContext(context);
    _jspx_th_iman_string_8.setParent(null);
    _jspx_th_iman_string_8.setKey("DynamicGroup.ScopeLabel");
    int _jspx_eval_iman_string_8 = _jspx_th_iman_string_8.doStartTag();
    if (_jspx_th_iman_string_8.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_8);
    return false;
  }

  // switch on ${scopeParam}
  private boolean _jspx_meth_c_choose_0(PageContext context) throws Throwable {
    // The choose body tries three when tests and then otherwise. Each branch asks its parent
    // choose whether an earlier branch already passed, so only the first match writes its options.
    // Example: scopeParam 'one' gives One selected, then Sub, then Base. A missing or unknown
    // value falls to otherwise, which gives Sub selected.
    PageContext pageContext = context;
    JspWriter out = context.getOut();
    //  c:choose
    ChooseTag _jspx_th_c_choose_0 = (ChooseTag) _jspx_tagPool_c_choose
        .get(class$org$apache$taglibs$standard$tag$common$core$ChooseTag == null
            ? (class$org$apache$taglibs$standard$tag$common$core$ChooseTag = class$("org.apache.taglibs.standard.tag.common.core.ChooseTag"))
            : class$org$apache$taglibs$standard$tag$common$core$ChooseTag);
    _jspx_th_c_choose_0.setPageContext(context);
    _jspx_th_c_choose_0.setParent(null);
    int _jspx_eval_c_choose_0 = _jspx_th_c_choose_0.doStartTag();
    if (_jspx_eval_c_choose_0 != Tag.SKIP_BODY) {
      do {
        out.write("\n\n\t\t\t\t\t\t\t\t");
        // The order of the branches matters only for overlapping tests; these three compare
        // scopeParam with distinct strings, so at most one can pass.
        if (_jspx_meth_c_when_0(_jspx_th_c_choose_0, context))
          return true;
        out.write("\n\n\t\t\t\t\t\t\t\t");
        if (_jspx_meth_c_when_1(_jspx_th_c_choose_0, context))
          return true;
        out.write("\n\n\t\t\t\t\t\t\t\t");
        if (_jspx_meth_c_when_2(_jspx_th_c_choose_0, context))
          return true;
        out.write("\n\n\t\t\t\t\t\t\t\t");
        if (_jspx_meth_c_otherwise_0(_jspx_th_c_choose_0, context))
          return true;
        out.write("\n\n\t\t\t\t\t\t\t");
        int evalDoAfterBody = _jspx_th_c_choose_0.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_choose_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_choose.reuse(_jspx_th_c_choose_0);
    return false;
  }

  // <when test="${scopeParam == 'sub'}">
  private boolean _jspx_meth_c_when_0(JspTag _jspx_th_c_choose_0, PageContext context) throws Throwable {
    // Branch for scopeParam 'sub'. The options carry no value attribute, so the form posts the
    // selected option's text, which is the localized label.
    PageContext pageContext = context;
    JspWriter out = context.getOut();
    //  c:when
    WhenTag _jspx_th_c_when_0 = (WhenTag) _jspx_tagPool_c_when_test
        .get(class$org$apache$taglibs$standard$tag$el$core$WhenTag == null
            ? (class$org$apache$taglibs$standard$tag$el$core$WhenTag = class$("org.apache.taglibs.standard.tag.el.core.WhenTag"))
            : class$org$apache$taglibs$standard$tag$el$core$WhenTag);
    _jspx_th_c_when_0.setPageContext(context);
    // The parent must be the ChooseTag; a when without it has no choose to report to, and the
    // first-match rule no longer holds.
    _jspx_th_c_when_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_choose_0);
    _jspx_th_c_when_0.setTest("${scopeParam == 'sub'}");
    int _jspx_eval_c_when_0 = _jspx_th_c_when_0.doStartTag();
    if (_jspx_eval_c_when_0 != Tag.SKIP_BODY) {
      do {
        // Sub comes first and is marked selected, followed by One and Base.
        out.write("\n\n\t\t\t\t\t\t\t\t\t<option selected>");
        if (_jspx_meth_iman_string_9(_jspx_th_c_when_0, context))
          return true;
        out.write("</option>\n\n\t\t\t\t\t\t\t\t\t<option>");
        if (_jspx_meth_iman_string_10(_jspx_th_c_when_0, context))
          return true;
        out.write("</option>\n\n\t\t\t\t\t\t\t\t\t<option>");
        if (_jspx_meth_iman_string_11(_jspx_th_c_when_0, context))
          return true;
        out.write("</option>\n\n\t\t\t\t\t\t\t\t");
        int evalDoAfterBody = _jspx_th_c_when_0.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_when_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_when_test.reuse(_jspx_th_c_when_0);
    return false;
  }

  // <iman:string key="DynamicGroup.FilterScopeSub" />
  private boolean _jspx_meth_iman_string_9(JspTag _jspx_th_c_when_0, PageContext context) throws Throwable {
    // Label for key DynamicGroup.FilterScopeSub, the selected option in the 'sub' branch.
    PageContext pageContext = context;
    JspWriter out = context.getOut();
    //  iman:string
    iManStringTag _jspx_th_iman_string_9 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody
        .get(class$com$novell$emframe$tags$iManStringTag == null
            ? (class$com$novell$emframe$tags$iManStringTag = class$("com.novell.emframe.tags.iManStringTag"))
            : class$com$novell$emframe$tags$iManStringTag);
    _jspx_th_iman_string_9.setPageContext(context);
    _jspx_th_iman_string_9.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_when_0);
    _jspx_th_iman_string_9.setKey("DynamicGroup.FilterScopeSub");
    int _jspx_eval_iman_string_9 = _jspx_th_iman_string_9.doStartTag();
    if (_jspx_th_iman_string_9.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_9);
    return false;
  }

  // <iman:string key="DynamicGroup.FilterScopeOne" />
  private boolean _jspx_meth_iman_string_10(JspTag _jspx_th_c_when_0, PageContext context) throws Throwable {
    // Label for key DynamicGroup.FilterScopeOne, the second option in the 'sub' branch.
    PageContext pageContext = context;
    JspWriter out = context.getOut();
    //  iman:string
    iManStringTag _jspx_th_iman_string_10 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody
        .get(class$com$novell$emframe$tags$iManStringTag == null
            ? (class$com$novell$emframe$tags$iManStringTag = class$("com.novell.emframe.tags.iManStringTag"))
            : class$com$novell$emframe$tags$iManStringTag);
    _jspx_th_iman_string_10.setPageContext(context);
    _jspx_th_iman_string_10.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_when_0);
    _jspx_th_iman_string_10.setKey("DynamicGroup.FilterScopeOne");
    int _jspx_eval_iman_string_10 = _jspx_th_iman_string_10.doStartTag();
    if (_jspx_th_iman_string_10.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_10);
    return false;
  }

  // <iman:string key="DynamicGroup.FilterScopeBase" />
  private boolean _jspx_meth_iman_string_11(JspTag _jspx_th_c_when_0, PageContext context) throws Throwable {
    // Label for key DynamicGroup.FilterScopeBase, the third option in the 'sub' branch.
    PageContext pageContext = context;
    JspWriter out = context.getOut();
    //  iman:string
    iManStringTag _jspx_th_iman_string_11 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody
        .get(class$com$novell$emframe$tags$iManStringTag == null
            ? (class$com$novell$emframe$tags$iManStringTag = class$("com.novell.emframe.tags.iManStringTag"))
            : class$com$novell$emframe$tags$iManStringTag);
    _jspx_th_iman_string_11.setPageContext(context);
    _jspx_th_iman_string_11.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_when_0);
    _jspx_th_iman_string_11.setKey("DynamicGroup.FilterScopeBase");
    int _jspx_eval_iman_string_11 = _jspx_th_iman_string_11.doStartTag();
    if (_jspx_th_iman_string_11.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_11);
    return false;
  }

  // <when test="${scopeParam == 'base'}">
  private boolean _jspx_meth_c_when_1(JspTag _jspx_th_c_choose_0, PageContext context) throws Throwable {
    // Branch for scopeParam 'base': Base is selected, followed by Sub and One.
    PageContext pageContext = context;
    JspWriter out = context.getOut();
    //  c:when
    WhenTag _jspx_th_c_when_1 = (WhenTag) _jspx_tagPool_c_when_test
        .get(class$org$apache$taglibs$standard$tag$el$core$WhenTag == null
            ? (class$org$apache$taglibs$standard$tag$el$core$WhenTag = class$("org.apache.taglibs.standard.tag.el.core.WhenTag"))
            : class$org$apache$taglibs$standard$tag$el$core$WhenTag);
    _jspx_th_c_when_1.setPageContext(context);
    _jspx_th_c_when_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_choose_0);
    _jspx_th_c_when_1.setTest("${scopeParam == 'base'}");
    int _jspx_eval_c_when_1 = _jspx_th_c_when_1.doStartTag();
    if (_jspx_eval_c_when_1 != Tag.SKIP_BODY) {
      do {
        out.write("\n\n\t\t\t\t\t\t\t\t\t<option selected>");
        if (_jspx_meth_iman_string_12(_jspx_th_c_when_1, context))
          return true;
        out.write("</option>\n\n\t\t\t\t\t\t\t\t\t<option>");
        if (_jspx_meth_iman_string_13(_jspx_th_c_when_1, context))
          return true;
        out.write("</option>\n\n\t\t\t\t\t\t\t\t\t<option>");
        if (_jspx_meth_iman_string_14(_jspx_th_c_when_1, context))
          return true;
        out.write("</option>\n\n\t\t\t\t\t\t\t\t");
        int evalDoAfterBody = _jspx_th_c_when_1.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_when_1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_when_test.reuse(_jspx_th_c_when_1);
    return false;
  }

  // <iman:string key="DynamicGroup.FilterScopeBase" />
  private boolean _jspx_meth_iman_string_12(JspTag _jspx_th_c_when_1, PageContext context) throws Throwable {
    // Label for key DynamicGroup.FilterScopeBase, the selected option in the 'base' branch.
    PageContext pageContext = context;
    JspWriter out = context.getOut();
    //  iman:string
    iManStringTag _jspx_th_iman_string_12 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody
        .get(class$com$novell$emframe$tags$iManStringTag == null
            ? (class$com$novell$emframe$tags$iManStringTag = class$("com.novell.emframe.tags.iManStringTag"))
            : class$com$novell$emframe$tags$iManStringTag);
    _jspx_th_iman_string_12.setPageContext(context);
    _jspx_th_iman_string_12.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_when_1);
    _jspx_th_iman_string_12.setKey("DynamicGroup.FilterScopeBase");
    int _jspx_eval_iman_string_12 = _jspx_th_iman_string_12.doStartTag();
    if (_jspx_th_iman_string_12.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_12);
    return false;
  }

  // <iman:string key="DynamicGroup.FilterScopeSub" />
  private boolean _jspx_meth_iman_string_13(JspTag _jspx_th_c_when_1, PageContext context) throws Throwable {
    // Label for key DynamicGroup.FilterScopeSub, the second option in the 'base' branch.
    PageContext pageContext = context;
    JspWriter out = context.getOut();
    //  iman:string
    iManStringTag _jspx_th_iman_string_13 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody
        .get(class$com$novell$emframe$tags$iManStringTag == null
            ? (class$com$novell$emframe$tags$iManStringTag = class$("com.novell.emframe.tags.iManStringTag"))
            : class$com$novell$emframe$tags$iManStringTag);
    _jspx_th_iman_string_13.setPageContext(context);
    _jspx_th_iman_string_13.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_when_1);
    _jspx_th_iman_string_13.setKey("DynamicGroup.FilterScopeSub");
    int _jspx_eval_iman_string_13 = _jspx_th_iman_string_13.doStartTag();
    if (_jspx_th_iman_string_13.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_13);
    return false;
  }


  /**
   * Cache for the OtherwiseTag class, filled by the scope otherwise helper.
   */
  static Class class$org$apache$taglibs$standard$tag$common$core$OtherwiseTag;

  /**
   * Label for key DynamicGroup.FilterScopeOne, the third option in the 'base' branch.
   */
  private boolean _jspx_meth_iman_string_14(javax.servlet.jsp.tagext.JspTag _jspx_th_c_when_1, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  iman-string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_14 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody
            .get(class$com$novell$emframe$tags$iManStringTag == null
                  ? (class$com$novell$emframe$tags$iManStringTag = class$("com.novell.emframe.tags.iManStringTag"))
                  : class$com$novell$emframe$tags$iManStringTag);
    _jspx_th_iman_string_14.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_14.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_when_1);
    _jspx_th_iman_string_14.setKey("DynamicGroup.FilterScopeOne");
    int _jspx_eval_iman_string_14 = _jspx_th_iman_string_14.doStartTag();
    if (_jspx_th_iman_string_14.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_14);
    return false;
  }

  /**
   * Branch for scopeParam 'one': One is selected, followed by Sub and Base.
   */
  private boolean _jspx_meth_c_when_2(javax.servlet.jsp.tagext.JspTag _jspx_th_c_choose_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  c:when
    org.apache.taglibs.standard.tag.el.core.WhenTag _jspx_th_c_when_2 = (org.apache.taglibs.standard.tag.el.core.WhenTag) _jspx_tagPool_c_when_test
            .get(class$org$apache$taglibs$standard$tag$el$core$WhenTag == null ? (class$org$apache$taglibs$standard$tag$el$core$WhenTag = class$("org.apache.taglibs.standard.tag.el.core.WhenTag")) : class$org$apache$taglibs$standard$tag$el$core$WhenTag);
    _jspx_th_c_when_2.setPageContext(_jspx_page_context);
    _jspx_th_c_when_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_choose_0);
    _jspx_th_c_when_2.setTest("${scopeParam == 'one'}");
    int _jspx_eval_c_when_2 = _jspx_th_c_when_2.doStartTag();
    if (_jspx_eval_c_when_2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\n\n\t\t\t\t\t\t\t\t\t<option selected>");
        if (_jspx_meth_iman_string_15(_jspx_th_c_when_2, _jspx_page_context)) {
          return true;
        }
        out.write("</option>\n\n\t\t\t\t\t\t\t\t\t<option>");
        if (_jspx_meth_iman_string_16(_jspx_th_c_when_2, _jspx_page_context)) {
          return true;
        }
        out.write("</option>\n\n\t\t\t\t\t\t\t\t\t<option>");
        if (_jspx_meth_iman_string_17(_jspx_th_c_when_2, _jspx_page_context)) {
          return true;
        }
        out.write("</option>\n\n\t\t\t\t\t\t\t\t");
        int evalDoAfterBody = _jspx_th_c_when_2.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_when_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_when_test.reuse(_jspx_th_c_when_2);
    return false;
  }

  /**
   * Label for key DynamicGroup.FilterScopeOne, the selected option in the 'one' branch.
   */
  private boolean _jspx_meth_iman_string_15(javax.servlet.jsp.tagext.JspTag _jspx_th_c_when_2, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  iman-string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_15 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody
            .get(class$com$novell$emframe$tags$iManStringTag == null
                  ? (class$com$novell$emframe$tags$iManStringTag = class$("com.novell.emframe.tags.iManStringTag"))
                  : class$com$novell$emframe$tags$iManStringTag);
    _jspx_th_iman_string_15.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_15.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_when_2);
    _jspx_th_iman_string_15.setKey("DynamicGroup.FilterScopeOne");
    int _jspx_eval_iman_string_15 = _jspx_th_iman_string_15.doStartTag();
    if (_jspx_th_iman_string_15.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_15);
    return false;
  }

  /**
   * Label for key DynamicGroup.FilterScopeSub, the second option in the 'one' branch.
   */
  private boolean _jspx_meth_iman_string_16(javax.servlet.jsp.tagext.JspTag _jspx_th_c_when_2, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  iman-string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_16 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody
            .get(class$com$novell$emframe$tags$iManStringTag == null
                  ? (class$com$novell$emframe$tags$iManStringTag = class$("com.novell.emframe.tags.iManStringTag"))
                  : class$com$novell$emframe$tags$iManStringTag);
    _jspx_th_iman_string_16.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_16.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_when_2);
    _jspx_th_iman_string_16.setKey("DynamicGroup.FilterScopeSub");
    int _jspx_eval_iman_string_16 = _jspx_th_iman_string_16.doStartTag();
    if (_jspx_th_iman_string_16.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_16);
    return false;
  }

  /**
   * Label for key DynamicGroup.FilterScopeBase, the third option in the 'one' branch.
   */
  private boolean _jspx_meth_iman_string_17(javax.servlet.jsp.tagext.JspTag _jspx_th_c_when_2, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  iman-string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_17 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody
            .get(class$com$novell$emframe$tags$iManStringTag == null
                  ? (class$com$novell$emframe$tags$iManStringTag = class$("com.novell.emframe.tags.iManStringTag"))
                  : class$com$novell$emframe$tags$iManStringTag);
    _jspx_th_iman_string_17.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_17.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_when_2);
    _jspx_th_iman_string_17.setKey("DynamicGroup.FilterScopeBase");
    int _jspx_eval_iman_string_17 = _jspx_th_iman_string_17.doStartTag();
    if (_jspx_th_iman_string_17.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_17);
    return false;
  }

  /**
   * Runs its body only when no earlier when in the same choose passed. It writes the same order as
   * the 'sub' branch, so a missing scopeParam shows Sub selected.
   */
  private boolean _jspx_meth_c_otherwise_0(javax.servlet.jsp.tagext.JspTag _jspx_th_c_choose_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  c:otherwise
    org.apache.taglibs.standard.tag.common.core.OtherwiseTag _jspx_th_c_otherwise_0 = (org.apache.taglibs.standard.tag.common.core.OtherwiseTag) _jspx_tagPool_c_otherwise
            .get(class$org$apache$taglibs$standard$tag$common$core$OtherwiseTag == null ? (class$org$apache$taglibs$standard$tag$common$core$OtherwiseTag = class$("org.apache.taglibs.standard.tag.common.core.OtherwiseTag")) : class$org$apache$taglibs$standard$tag$common$core$OtherwiseTag);
    _jspx_th_c_otherwise_0.setPageContext(_jspx_page_context);
    _jspx_th_c_otherwise_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_choose_0);
    int _jspx_eval_c_otherwise_0 = _jspx_th_c_otherwise_0.doStartTag();
    if (_jspx_eval_c_otherwise_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\n\n\t\t\t\t\t\t\t\t\t<option selected>");
        if (_jspx_meth_iman_string_18(_jspx_th_c_otherwise_0, _jspx_page_context)) {
          return true;
        }
        out.write("</option>\n\n\t\t\t\t\t\t\t\t\t<option>");
        if (_jspx_meth_iman_string_19(_jspx_th_c_otherwise_0, _jspx_page_context)) {
          return true;
        }
        out.write("</option>\n\n\t\t\t\t\t\t\t\t\t<option>");
        if (_jspx_meth_iman_string_20(_jspx_th_c_otherwise_0, _jspx_page_context)) {
          return true;
        }
        out.write("</option>\n\n\t\t\t\t\t\t\t\t");
        int evalDoAfterBody = _jspx_th_c_otherwise_0.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_otherwise_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_otherwise.reuse(_jspx_th_c_otherwise_0);
    return false;
  }

  /**
   * Label for key DynamicGroup.FilterScopeSub, the selected option in the default branch.
   */
  private boolean _jspx_meth_iman_string_18(javax.servlet.jsp.tagext.JspTag _jspx_th_c_otherwise_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  iman-string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_18 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody
            .get(class$com$novell$emframe$tags$iManStringTag == null
                  ? (class$com$novell$emframe$tags$iManStringTag = class$("com.novell.emframe.tags.iManStringTag"))
                  : class$com$novell$emframe$tags$iManStringTag);
    _jspx_th_iman_string_18.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_18.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_otherwise_0);
    _jspx_th_iman_string_18.setKey("DynamicGroup.FilterScopeSub");
    int _jspx_eval_iman_string_18 = _jspx_th_iman_string_18.doStartTag();
    if (_jspx_th_iman_string_18.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_18);
    return false;
  }

  /**
   * Label for key DynamicGroup.FilterScopeOne, the second option in the default branch.
   */
  private boolean _jspx_meth_iman_string_19(javax.servlet.jsp.tagext.JspTag _jspx_th_c_otherwise_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  iman-string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_19 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody
            .get(class$com$novell$emframe$tags$iManStringTag == null
                  ? (class$com$novell$emframe$tags$iManStringTag = class$("com.novell.emframe.tags.iManStringTag"))
                  : class$com$novell$emframe$tags$iManStringTag);
    _jspx_th_iman_string_19.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_19.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_otherwise_0);
    _jspx_th_iman_string_19.setKey("DynamicGroup.FilterScopeOne");
    int _jspx_eval_iman_string_19 = _jspx_th_iman_string_19.doStartTag();
    if (_jspx_th_iman_string_19.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_19);
    return false;
  }

  /**
   * Label for key DynamicGroup.FilterScopeBase, the third option in the default branch.
   */
  private boolean _jspx_meth_iman_string_20(javax.servlet.jsp.tagext.JspTag _jspx_th_c_otherwise_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  iman-string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_20 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody
            .get(class$com$novell$emframe$tags$iManStringTag == null
                  ? (class$com$novell$emframe$tags$iManStringTag = class$("com.novell.emframe.tags.iManStringTag"))
                  : class$com$novell$emframe$tags$iManStringTag);
    _jspx_th_iman_string_20.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_20.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_otherwise_0);
    _jspx_th_iman_string_20.setKey("DynamicGroup.FilterScopeBase");
    int _jspx_eval_iman_string_20 = _jspx_th_iman_string_20.doStartTag();
    if (_jspx_th_iman_string_20.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_20);
    return false;
  }

  /**
   * Writes the x-chain label for key DynamicGroup.XChainLabel.
   */
  private boolean _jspx_meth_iman_string_21(PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  iman-string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_21 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody
            .get(class$com$novell$emframe$tags$iManStringTag == null
                  ? (class$com$novell$emframe$tags$iManStringTag = class$("com.novell.emframe.tags.iManStringTag"))
                  : class$com$novell$emframe$tags$iManStringTag);
    _jspx_th_iman_string_21.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_21.setParent(null);
    _jspx_th_iman_string_21.setKey("DynamicGroup.XChainLabel");
    int _jspx_eval_iman_string_21 = _jspx_th_iman_string_21.doStartTag();
    if (_jspx_th_iman_string_21.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_21);
    return false;
  }

  /**
   * Disables the x-chain select when IsDynamicParam is 'false'.
   */
  private boolean _jspx_meth_c_if_8(PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  c:if
    org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_if_8 = (org.apache.taglibs.standard.tag.el.core.IfTag) _jspx_tagPool_c_if_test
            .get(class$org$apache$taglibs$standard$tag$el$core$IfTag == null ? (class$org$apache$taglibs$standard$tag$el$core$IfTag = class$("org.apache.taglibs.standard.tag.el.core.IfTag")) : class$org$apache$taglibs$standard$tag$el$core$IfTag);
    _jspx_th_c_if_8.setPageContext(_jspx_page_context);
    _jspx_th_c_if_8.setParent(null);
    _jspx_th_c_if_8.setTest("${IsDynamicParam == 'false'}");
    int _jspx_eval_c_if_8 = _jspx_th_c_if_8.doStartTag();
    if (_jspx_eval_c_if_8 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write(" disabled ");
        int evalDoAfterBody = _jspx_th_c_if_8.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_8);
    return false;
  }

  /**
   * Three when tests, then otherwise. The outcome: xchainParam 'x-chain' selects Set; an empty
   * xchainParam selects NSet; otherwise, xsparseParam 'x-sparse' selects NSet; and anything else
   * selects Set. A missing xchainParam is not equal to an empty string in EL, so it goes on to the
   * third test.
   */
  private boolean _jspx_meth_c_choose_1(PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  c:choose
    org.apache.taglibs.standard.tag.common.core.ChooseTag _jspx_th_c_choose_1 = (org.apache.taglibs.standard.tag.common.core.ChooseTag) _jspx_tagPool_c_choose
            .get(class$org$apache$taglibs$standard$tag$common$core$ChooseTag == null ? (class$org$apache$taglibs$standard$tag$common$core$ChooseTag = class$("org.apache.taglibs.standard.tag.common.core.ChooseTag")) : class$org$apache$taglibs$standard$tag$common$core$ChooseTag);
    _jspx_th_c_choose_1.setPageContext(_jspx_page_context);
    _jspx_th_c_choose_1.setParent(null);
    int _jspx_eval_c_choose_1 = _jspx_th_c_choose_1.doStartTag();
    if (_jspx_eval_c_choose_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\n\n\t\t\t\t\t\t\t\t");
        if (_jspx_meth_c_when_3(_jspx_th_c_choose_1, _jspx_page_context)) {
          return true;
        }
        out.write("\n\n\t\t\t\t\t\t\t\t");
        if (_jspx_meth_c_when_4(_jspx_th_c_choose_1, _jspx_page_context)) {
          return true;
        }
        out.write("\n\t\t\t\t\t\t\t\t\n\t\t\t\t\t\t\t\t");
        if (_jspx_meth_c_when_5(_jspx_th_c_choose_1, _jspx_page_context)) {
          return true;
        }
        out.write("\n\n\t\t\t\t\t\t\t\t");
        if (_jspx_meth_c_otherwise_1(_jspx_th_c_choose_1, _jspx_page_context)) {
          return true;
        }
        out.write("\n\n\t\t\t\t\t\t\t");
        int evalDoAfterBody = _jspx_th_c_choose_1.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_choose_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_choose.reuse(_jspx_th_c_choose_1);
    return false;
  }

  /**
   * Branch for xchainParam 'x-chain'. Each option's value and text are the same label, which is
   * what sparsefunction compares against.
   */
  private boolean _jspx_meth_c_when_3(javax.servlet.jsp.tagext.JspTag _jspx_th_c_choose_1, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  c:when
    org.apache.taglibs.standard.tag.el.core.WhenTag _jspx_th_c_when_3 = (org.apache.taglibs.standard.tag.el.core.WhenTag) _jspx_tagPool_c_when_test
            .get(class$org$apache$taglibs$standard$tag$el$core$WhenTag == null ? (class$org$apache$taglibs$standard$tag$el$core$WhenTag = class$("org.apache.taglibs.standard.tag.el.core.WhenTag")) : class$org$apache$taglibs$standard$tag$el$core$WhenTag);
    _jspx_th_c_when_3.setPageContext(_jspx_page_context);
    _jspx_th_c_when_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_choose_1);
    _jspx_th_c_when_3.setTest("${xchainParam == 'x-chain'}");
    int _jspx_eval_c_when_3 = _jspx_th_c_when_3.doStartTag();
    if (_jspx_eval_c_when_3 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\n\n\t\t\t\t\t\t\t\t\t<option selected value=\"");
        if (_jspx_meth_iman_string_22(_jspx_th_c_when_3, _jspx_page_context)) {
          return true;
        }
        // Closes the value attribute and the option start tag one character at a time, before the
        // visible text is written.
        out.write('"');
        out.write('>');
        if (_jspx_meth_iman_string_23(_jspx_th_c_when_3, _jspx_page_context)) {
          return true;
        }
        out.write("</option>\n\n\t\t\t\t\t\t\t\t\t<option value=\"");
        if (_jspx_meth_iman_string_24(_jspx_th_c_when_3, _jspx_page_context)) {
          return true;
        }
        out.write('"');
        out.write('>');
        if (_jspx_meth_iman_string_25(_jspx_th_c_when_3, _jspx_page_context)) {
          return true;
        }
        out.write("</option>\n\n\t\t\t\t\t\t\t\t");
        int evalDoAfterBody = _jspx_th_c_when_3.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_when_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_when_test.reuse(_jspx_th_c_when_3);
    return false;
  }

  /**
   * Label for key DynamicGroup.FilterXChainSet, used as the value of the selected option.
   */
  private boolean _jspx_meth_iman_string_22(javax.servlet.jsp.tagext.JspTag _jspx_th_c_when_3, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  iman-string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_22 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody
            .get(class$com$novell$emframe$tags$iManStringTag == null
                  ? (class$com$novell$emframe$tags$iManStringTag = class$("com.novell.emframe.tags.iManStringTag"))
                  : class$com$novell$emframe$tags$iManStringTag);
    _jspx_th_iman_string_22.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_22.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_when_3);
    _jspx_th_iman_string_22.setKey("DynamicGroup.FilterXChainSet");
    int _jspx_eval_iman_string_22 = _jspx_th_iman_string_22.doStartTag();
    if (_jspx_th_iman_string_22.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_22);
    return false;
  }



  /**
   * Label for key DynamicGroup.FilterXChainSet, used as the text of the selected option. The class
   * literal passed to get names the same class the cached field holds.
   */
  private boolean _jspx_meth_iman_string_23(javax.servlet.jsp.tagext.JspTag _jspx_th_c_when_3, PageContext _jspx_page_context)
          throws Throwable {
      PageContext pageContext = _jspx_page_context;
      _jspx_page_context.getOut();
      //  iman:string
      com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_23 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody
              .get(com.novell.emframe.tags.iManStringTag.class);
      _jspx_th_iman_string_23.setPageContext(_jspx_page_context);
      _jspx_th_iman_string_23.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_when_3);
      _jspx_th_iman_string_23.setKey("DynamicGroup.FilterXChainSet");
      _jspx_th_iman_string_23.doStartTag();
      if (_jspx_th_iman_string_23.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return true;
      }
      _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_23);
      return false;
  }

  /**
   * Label for key DynamicGroup.FilterXChainNSet, used as the value of the second option in the
   * 'x-chain' branch.
   */
  private boolean _jspx_meth_iman_string_24(javax.servlet.jsp.tagext.JspTag _jspx_th_c_when_3, PageContext _jspx_page_context)
          throws Throwable {
      PageContext pageContext = _jspx_page_context;
      _jspx_page_context.getOut();
      //  iman:string
      com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_24 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody
              .get(com.novell.emframe.tags.iManStringTag.class);
      _jspx_th_iman_string_24.setPageContext(_jspx_page_context);
      _jspx_th_iman_string_24.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_when_3);
      _jspx_th_iman_string_24.setKey("DynamicGroup.FilterXChainNSet");
      _jspx_th_iman_string_24.doStartTag();
      if (_jspx_th_iman_string_24.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return true;
      }
      _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_24);
      return false;
  }

  /**
   * Label for key DynamicGroup.FilterXChainNSet, used as the text of the second option in the
   * 'x-chain' branch.
   */
  private boolean _jspx_meth_iman_string_25(javax.servlet.jsp.tagext.JspTag _jspx_th_c_when_3, PageContext _jspx_page_context)
          throws Throwable {
      PageContext pageContext = _jspx_page_context;
      _jspx_page_context.getOut();
      //  iman:string
      com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_25 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody
              .get(com.novell.emframe.tags.iManStringTag.class);
      _jspx_th_iman_string_25.setPageContext(_jspx_page_context);
      _jspx_th_iman_string_25.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_when_3);
      _jspx_th_iman_string_25.setKey("DynamicGroup.FilterXChainNSet");
      _jspx_th_iman_string_25.doStartTag();
      if (_jspx_th_iman_string_25.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return true;
      }
      _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_25);
      return false;
  }

  /**
   * Branch for an empty xchainParam: NSet is selected, which makes sparsefunction enable the
   * x-sparse select on load.
   */
  private boolean _jspx_meth_c_when_4(javax.servlet.jsp.tagext.JspTag _jspx_th_c_choose_1, PageContext _jspx_page_context)
          throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      //  c:when
      org.apache.taglibs.standard.tag.el.core.WhenTag _jspx_th_c_when_4 = (org.apache.taglibs.standard.tag.el.core.WhenTag) _jspx_tagPool_c_when_test
              .get(org.apache.taglibs.standard.tag.el.core.WhenTag.class);
      _jspx_th_c_when_4.setPageContext(_jspx_page_context);
      _jspx_th_c_when_4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_choose_1);
      _jspx_th_c_when_4.setTest("${xchainParam == ''}");
      int _jspx_eval_c_when_4 = _jspx_th_c_when_4.doStartTag();
      if (_jspx_eval_c_when_4 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
          do {
              out.write("\n\n\t\t\t\t\t\t\t\t\t<option selected value=\"");
              if (_jspx_meth_iman_string_26(_jspx_th_c_when_4, _jspx_page_context))
                  return true;
              out.write('"');
              out.write('>');
              if (_jspx_meth_iman_string_27(_jspx_th_c_when_4, _jspx_page_context))
                  return true;
              out.write("</option>\n\n\t\t\t\t\t\t\t\t\t<option value=\"");
              if (_jspx_meth_iman_string_28(_jspx_th_c_when_4, _jspx_page_context))
                  return true;
              out.write('"');
              out.write('>');
              if (_jspx_meth_iman_string_29(_jspx_th_c_when_4, _jspx_page_context))
                  return true;
              out.write("</option>\n\n\t\t\t\t\t\t\t\t");
              int evalDoAfterBody = _jspx_th_c_when_4.doAfterBody();
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
          } while (true);
      }
      if (_jspx_th_c_when_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return true;
      }
      _jspx_tagPool_c_when_test.reuse(_jspx_th_c_when_4);
      return false;
  }

  /**
   * Label for key DynamicGroup.FilterXChainNSet, used as the value of the selected option in the
   * empty branch.
   */
  private boolean _jspx_meth_iman_string_26(javax.servlet.jsp.tagext.JspTag _jspx_th_c_when_4, PageContext _jspx_page_context)
          throws Throwable {
      PageContext pageContext = _jspx_page_context;
      _jspx_page_context.getOut();
      //  iman:string
      com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_26 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody
              .get(com.novell.emframe.tags.iManStringTag.class);
      _jspx_th_iman_string_26.setPageContext(_jspx_page_context);
      _jspx_th_iman_string_26.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_when_4);
      _jspx_th_iman_string_26.setKey("DynamicGroup.FilterXChainNSet");
      _jspx_th_iman_string_26.doStartTag();
      if (_jspx_th_iman_string_26.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return true;
      }
      _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_26);
      return false;
  }

  /**
   * Label for key DynamicGroup.FilterXChainNSet, used as the text of the selected option in the
   * empty branch.
   */
  private boolean _jspx_meth_iman_string_27(javax.servlet.jsp.tagext.JspTag _jspx_th_c_when_4, PageContext _jspx_page_context)
          throws Throwable {
      PageContext pageContext = _jspx_page_context;
      _jspx_page_context.getOut();
      //  iman:string
      com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_27 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody
              .get(com.novell.emframe.tags.iManStringTag.class);
      _jspx_th_iman_string_27.setPageContext(_jspx_page_context);
      _jspx_th_iman_string_27.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_when_4);
      _jspx_th_iman_string_27.setKey("DynamicGroup.FilterXChainNSet");
      _jspx_th_iman_string_27.doStartTag();
      if (_jspx_th_iman_string_27.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return true;
      }
      _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_27);
      return false;
  }

  /**
   * Label for key DynamicGroup.FilterXChainSet, used as the value of the second option in the
   * empty branch.
   */
  private boolean _jspx_meth_iman_string_28(javax.servlet.jsp.tagext.JspTag _jspx_th_c_when_4, PageContext _jspx_page_context)
          throws Throwable {
      PageContext pageContext = _jspx_page_context;
      _jspx_page_context.getOut();
      //  iman:string
      com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_28 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody
              .get(com.novell.emframe.tags.iManStringTag.class);
      _jspx_th_iman_string_28.setPageContext(_jspx_page_context);
      _jspx_th_iman_string_28.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_when_4);
      _jspx_th_iman_string_28.setKey("DynamicGroup.FilterXChainSet");
      _jspx_th_iman_string_28.doStartTag();
      if (_jspx_th_iman_string_28.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return true;
      }
      _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_28);
      return false;
  }

  /**
   * Label for key DynamicGroup.FilterXChainSet, used as the text of the second option in the empty
   * branch.
   */
  private boolean _jspx_meth_iman_string_29(javax.servlet.jsp.tagext.JspTag _jspx_th_c_when_4, PageContext _jspx_page_context)
          throws Throwable {
      PageContext pageContext = _jspx_page_context;
      _jspx_page_context.getOut();
      //  iman:string
      com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_29 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody
              .get(com.novell.emframe.tags.iManStringTag.class);
      _jspx_th_iman_string_29.setPageContext(_jspx_page_context);
      _jspx_th_iman_string_29.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_when_4);
      _jspx_th_iman_string_29.setKey("DynamicGroup.FilterXChainSet");
      _jspx_th_iman_string_29.doStartTag();
      if (_jspx_th_iman_string_29.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return true;
      }
      _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_29);
      return false;
  }

  /**
   * The third x-chain branch tests xsparseParam rather than xchainParam, so it is reached only
   * when xchainParam is neither 'x-chain' nor empty. It then selects NSet. Example: xchainParam
   * missing and xsparseParam 'x-sparse' selects NSet; with any other xsparseParam, the otherwise
   * branch selects Set.
   */
  private boolean _jspx_meth_c_when_5(javax.servlet.jsp.tagext.JspTag _jspx_th_c_choose_1, PageContext _jspx_page_context)
          throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      //  c:when
      org.apache.taglibs.standard.tag.el.core.WhenTag _jspx_th_c_when_5 = (org.apache.taglibs.standard.tag.el.core.WhenTag) _jspx_tagPool_c_when_test
              .get(org.apache.taglibs.standard.tag.el.core.WhenTag.class);
      _jspx_th_c_when_5.setPageContext(_jspx_page_context);
      _jspx_th_c_when_5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_choose_1);
      _jspx_th_c_when_5.setTest("${xsparseParam == 'x-sparse'}");
      int _jspx_eval_c_when_5 = _jspx_th_c_when_5.doStartTag();
      if (_jspx_eval_c_when_5 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
          do {
              out.write("\n\n\t\t\t\t\t\t\t\t\t<option selected value=\"");
              if (_jspx_meth_iman_string_30(_jspx_th_c_when_5, _jspx_page_context))
                  return true;
              out.write('"');
              out.write('>');
              if (_jspx_meth_iman_string_31(_jspx_th_c_when_5, _jspx_page_context))
                  return true;
              out.write("</option>\n\n\t\t\t\t\t\t\t\t\t<option value=\"");
              if (_jspx_meth_iman_string_32(_jspx_th_c_when_5, _jspx_page_context))
                  return true;
              out.write('"');
              out.write('>');
              if (_jspx_meth_iman_string_33(_jspx_th_c_when_5, _jspx_page_context))
                  return true;
              out.write("</option>\n\n\t\t\t\t\t\t\t\t");
              int evalDoAfterBody = _jspx_th_c_when_5.doAfterBody();
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
          } while (true);
      }
      if (_jspx_th_c_when_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return true;
      }
      _jspx_tagPool_c_when_test.reuse(_jspx_th_c_when_5);
      return false;
  }

  /**
   * Label for key DynamicGroup.FilterXChainNSet, used as the value of the selected option in the
   * xsparseParam branch.
   */
  private boolean _jspx_meth_iman_string_30(javax.servlet.jsp.tagext.JspTag _jspx_th_c_when_5, PageContext _jspx_page_context)
          throws Throwable {
      PageContext pageContext = _jspx_page_context;
      _jspx_page_context.getOut();
      //  iman:string
      com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_30 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody
              .get(com.novell.emframe.tags.iManStringTag.class);
      _jspx_th_iman_string_30.setPageContext(_jspx_page_context);
      _jspx_th_iman_string_30.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_when_5);
      _jspx_th_iman_string_30.setKey("DynamicGroup.FilterXChainNSet");
      _jspx_th_iman_string_30.doStartTag();
      if (_jspx_th_iman_string_30.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return true;
      }
      _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_30);
      return false;
  }

  /**
   * Label for key DynamicGroup.FilterXChainNSet, used as the text of the selected option in the
   * xsparseParam branch.
   */
  private boolean _jspx_meth_iman_string_31(javax.servlet.jsp.tagext.JspTag _jspx_th_c_when_5, PageContext _jspx_page_context)
          throws Throwable {
      PageContext pageContext = _jspx_page_context;
      _jspx_page_context.getOut();
      //  iman:string
      com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_31 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody
              .get(com.novell.emframe.tags.iManStringTag.class);
      _jspx_th_iman_string_31.setPageContext(_jspx_page_context);
      _jspx_th_iman_string_31.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_when_5);
      _jspx_th_iman_string_31.setKey("DynamicGroup.FilterXChainNSet");
      _jspx_th_iman_string_31.doStartTag();
      if (_jspx_th_iman_string_31.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return true;
      }
      _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_31);
      return false;
  }

  /**
   * Label for key DynamicGroup.FilterXChainSet, used as the value of the second option in the
   * xsparseParam branch.
   */
  private boolean _jspx_meth_iman_string_32(javax.servlet.jsp.tagext.JspTag _jspx_th_c_when_5, PageContext _jspx_page_context)
          throws Throwable {
      PageContext pageContext = _jspx_page_context;
      _jspx_page_context.getOut();
      //  iman:string
      com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_32 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody
              .get(com.novell.emframe.tags.iManStringTag.class);
      _jspx_th_iman_string_32.setPageContext(_jspx_page_context);
      _jspx_th_iman_string_32.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_when_5);
      _jspx_th_iman_string_32.setKey("DynamicGroup.FilterXChainSet");
      _jspx_th_iman_string_32.doStartTag();
      if (_jspx_th_iman_string_32.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return true;
      }
      _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_32);
      return false;
  }

  /**
   * Label for key DynamicGroup.FilterXChainSet, used as the text of the second option in the
   * xsparseParam branch.
   */
  private boolean _jspx_meth_iman_string_33(javax.servlet.jsp.tagext.JspTag _jspx_th_c_when_5, PageContext _jspx_page_context)
          throws Throwable {
      PageContext pageContext = _jspx_page_context;
      _jspx_page_context.getOut();
      //  iman:string
      com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_33 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody
              .get(com.novell.emframe.tags.iManStringTag.class);
      _jspx_th_iman_string_33.setPageContext(_jspx_page_context);
      _jspx_th_iman_string_33.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_when_5);
      _jspx_th_iman_string_33.setKey("DynamicGroup.FilterXChainSet");
      _jspx_th_iman_string_33.doStartTag();
      if (_jspx_th_iman_string_33.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return true;
      }
      _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_33);
      return false;
  }

  /**
   * Default x-chain branch: Set is selected, then NSet. Its last two labels come from the shorter
   * helpers further down, which share _jspx_string.
   */
  private boolean _jspx_meth_c_otherwise_1(javax.servlet.jsp.tagext.JspTag _jspx_th_c_choose_1, PageContext _jspx_page_context)
          throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      //  c:otherwise
      org.apache.taglibs.standard.tag.common.core.OtherwiseTag _jspx_th_c_otherwise_1 = (org.apache.taglibs.standard.tag.common.core.OtherwiseTag) _jspx_tagPool_c_otherwise
              .get(org.apache.taglibs.standard.tag.common.core.OtherwiseTag.class);
      _jspx_th_c_otherwise_1.setPageContext(_jspx_page_context);
      _jspx_th_c_otherwise_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_choose_1);
      int _jspx_eval_c_otherwise_1 = _jspx_th_c_otherwise_1.doStartTag();
      if (_jspx_eval_c_otherwise_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
          do {
              out.write("\n\n\t\t\t\t\t\t\t\t\t<option selected value=\"");
              if (_jspx_meth_iman_string_34(_jspx_th_c_otherwise_1, _jspx_page_context))
                  return true;
              out.write('"');
              out.write('>');
              if (_jspx_meth_iman_string_35(_jspx_th_c_otherwise_1, _jspx_page_context))
                  return true;
              out.write("</option>\n\n\t\t\t\t\t\t\t\t\t<option value=\"");
              if (_jspx_meth_iman_string_36(_jspx_th_c_otherwise_1, _jspx_page_context))
                  return true;
              out.write('"');
              out.write('>');
              if (_jspx_meth_iman_string_37(_jspx_th_c_otherwise_1, _jspx_page_context))
                  return true;
              out.write("</option>\n\n\t\t\t\t\t\t\t\t");
              int evalDoAfterBody = _jspx_th_c_otherwise_1.doAfterBody();
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
          } while (true);
      }
      if (_jspx_th_c_otherwise_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return true;
      }
      _jspx_tagPool_c_otherwise.reuse(_jspx_th_c_otherwise_1);
      return false;
  }

  /**
   * Label for key DynamicGroup.FilterXChainSet, used as the value of the selected option in the
   * default branch.
   */
  private boolean _jspx_meth_iman_string_34(javax.servlet.jsp.tagext.JspTag _jspx_th_c_otherwise_1, PageContext _jspx_page_context)
          throws Throwable {
      PageContext pageContext = _jspx_page_context;
      _jspx_page_context.getOut();
      //  iman:string
      com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_34 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody
              .get(com.novell.emframe.tags.iManStringTag.class);
      _jspx_th_iman_string_34.setPageContext(_jspx_page_context);
      _jspx_th_iman_string_34.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_otherwise_1);
      _jspx_th_iman_string_34.setKey("DynamicGroup.FilterXChainSet");
      _jspx_th_iman_string_34.doStartTag();
      if (_jspx_th_iman_string_34.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return true;
      }
      _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_34);
      return false;
  }



    /**
     * Writes the filter label for key DynamicGroup.FilterLabel.
     */
    private boolean _jspx_meth_iman_string_45(PageContext pageContext) throws Throwable {
        PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        iManStringTag _jspx_th_iman_string_45 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(iManStringTag.class);
        _jspx_th_iman_string_45.setPageContext(_jspx_page_context);
        _jspx_th_iman_string_45.setParent(null);
        _jspx_th_iman_string_45.setKey("DynamicGroup.FilterLabel");
        _jspx_th_iman_string_45.doStartTag();
        if (_jspx_th_iman_string_45.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_45);
        return false;
    }

    /**
     * Writes ${filterParam} inside the JavaScript string literal that urlDecode turns into the
     * filter box's text.
     */
    private boolean _jspx_meth_c_out_10(PageContext pageContext) throws Throwable {
        PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        OutTag _jspx_th_c_out_10 = (OutTag) _jspx_tagPool_c_out_value_nobody.get(OutTag.class);
        _jspx_th_c_out_10.setPageContext(_jspx_page_context);
        _jspx_th_c_out_10.setParent(null);
        _jspx_th_c_out_10.setValue("${filterParam}");
        _jspx_th_c_out_10.doStartTag();
        if (_jspx_th_c_out_10.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_10);
        return false;
    }

    /**
     * Puts "*" into request attribute AS.Types before the advanced-selection include runs.
     */
    private boolean _jspx_meth_c_set_0(PageContext pageContext) throws Throwable {
        PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        SetTag _jspx_th_c_set_0 = (SetTag) _jspx_tagPool_c_set_var_value_scope_nobody.get(SetTag.class);
        _jspx_th_c_set_0.setPageContext(_jspx_page_context);
        _jspx_th_c_set_0.setParent(null);
        _jspx_th_c_set_0.setVar("AS.Types");
        _jspx_th_c_set_0.setValue("*");
        _jspx_th_c_set_0.setScope("request");
        _jspx_th_c_set_0.doStartTag();
        if (_jspx_th_c_set_0.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_c_set_var_value_scope_nobody.reuse(_jspx_th_c_set_0);
        return false;
    }

    /**
     * Puts the name filterCallback into request attribute AS.ControlCallBack. That is the name of
     * a function defined in this page's script, so renaming it means changing both places.
     */
    private boolean _jspx_meth_c_set_1(PageContext pageContext) throws Throwable {
        PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        SetTag _jspx_th_c_set_1 = (SetTag) _jspx_tagPool_c_set_var_value_scope_nobody.get(SetTag.class);
        _jspx_th_c_set_1.setPageContext(_jspx_page_context);
        _jspx_th_c_set_1.setParent(null);
        _jspx_th_c_set_1.setVar("AS.ControlCallBack");
        _jspx_th_c_set_1.setValue("filterCallback");
        _jspx_th_c_set_1.setScope("request");
        _jspx_th_c_set_1.doStartTag();
        if (_jspx_th_c_set_1.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_c_set_var_value_scope_nobody.reuse(_jspx_th_c_set_1);
        return false;
    }

    /**
     * Puts a class name string into request attribute AS.TypeInfoCallBack; it is stored as text
     * only, and nothing here loads the class.
     */
    private boolean _jspx_meth_c_set_2(PageContext pageContext) throws Throwable {
        PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        SetTag _jspx_th_c_set_2 = (SetTag) _jspx_tagPool_c_set_var_value_scope_nobody.get(SetTag.class);
        _jspx_th_c_set_2.setPageContext(_jspx_page_context);
        _jspx_th_c_set_2.setParent(null);
        _jspx_th_c_set_2.setVar("AS.TypeInfoCallBack");
        _jspx_th_c_set_2.setValue("com.novell.emframe.base.DGMemberQueryCallback");
        _jspx_th_c_set_2.setScope("request");
        _jspx_th_c_set_2.doStartTag();
        if (_jspx_th_c_set_2.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_c_set_var_value_scope_nobody.reuse(_jspx_th_c_set_2);
        return false;
    }

    /**
     * Puts the name getInitialCriterion into request attribute AS.InitialCriterionCallBack,
     * matching the function defined in the script above.
     */
    private boolean _jspx_meth_c_set_3(PageContext pageContext) throws Throwable {
        PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        SetTag _jspx_th_c_set_3 = (SetTag) _jspx_tagPool_c_set_var_value_scope_nobody.get(SetTag.class);
        _jspx_th_c_set_3.setPageContext(_jspx_page_context);
        _jspx_th_c_set_3.setParent(null);
        _jspx_th_c_set_3.setVar("AS.InitialCriterionCallBack");
        _jspx_th_c_set_3.setValue("getInitialCriterion");
        _jspx_th_c_set_3.setScope("request");
        _jspx_th_c_set_3.doStartTag();
        if (_jspx_th_c_set_3.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_c_set_var_value_scope_nobody.reuse(_jspx_th_c_set_3);
        return false;
    }

    /**
     * Label for key Widgets.editItem, used as the edit icon's alt text.
     */
    private boolean _jspx_meth_iman_string_46(PageContext pageContext) throws Throwable {
        PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        iManStringTag _jspx_th_iman_string_46 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(iManStringTag.class);
        _jspx_th_iman_string_46.setPageContext(_jspx_page_context);
        _jspx_th_iman_string_46.setParent(null);
        _jspx_th_iman_string_46.setKey("Widgets.editItem");
        _jspx_th_iman_string_46.doStartTag();
        if (_jspx_th_iman_string_46.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_46);
        return false;
    }

    /**
     * The same Widgets.editItem label, used as the edit icon's title, so hovering shows it.
     */
    private boolean _jspx_meth_iman_string_47(PageContext pageContext) throws Throwable {
        PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        iManStringTag _jspx_th_iman_string_47 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(iManStringTag.class);
        _jspx_th_iman_string_47.setPageContext(_jspx_page_context);
        _jspx_th_iman_string_47.setParent(null);
        _jspx_th_iman_string_47.setKey("Widgets.editItem");
        _jspx_th_iman_string_47.doStartTag();
        if (_jspx_th_iman_string_47.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_47);
        return false;
    }

    /**
     * Writes the warning for key DynamicGroup.ModifyDynamicGroupFilterWarning below the filter
     * row.
     */
    private boolean _jspx_meth_iman_string_48(PageContext pageContext) throws Throwable {
        PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        iManStringTag _jspx_th_iman_string_48 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(iManStringTag.class);
        _jspx_th_iman_string_48.setPageContext(_jspx_page_context);
        _jspx_th_iman_string_48.setParent(null);
        _jspx_th_iman_string_48.setKey("DynamicGroup.ModifyDynamicGroupFilterWarning");
        _jspx_th_iman_string_48.doStartTag();
        if (_jspx_th_iman_string_48.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_48);
        return false;
    }

    /**
     * Writes the results heading for key DynamicGroup.QueryResultsLabel.
     */
    private boolean _jspx_meth_iman_string_49(PageContext pageContext) throws Throwable {
        PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        iManStringTag _jspx_th_iman_string_49 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(iManStringTag.class);
        _jspx_th_iman_string_49.setPageContext(_jspx_page_context);
        _jspx_th_iman_string_49.setParent(null);
        _jspx_th_iman_string_49.setKey("DynamicGroup.QueryResultsLabel");
        _jspx_th_iman_string_49.doStartTag();
        if (_jspx_th_iman_string_49.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_49);
        return false;
    }

    /**
     * Writes the instruction text for key DynamicGroup.UpdateDynamicGroupResultsWarning.
     */
    private boolean _jspx_meth_iman_string_50(PageContext pageContext) throws Throwable {
        PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        iManStringTag _jspx_th_iman_string_50 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(iManStringTag.class);
        _jspx_th_iman_string_50.setPageContext(_jspx_page_context);
        _jspx_th_iman_string_50.setParent(null);
        _jspx_th_iman_string_50.setKey("DynamicGroup.UpdateDynamicGroupResultsWarning");
        _jspx_th_iman_string_50.doStartTag();
        if (_jspx_th_iman_string_50.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_50);
        return false;
    }

    /**
     * Iterates ${DynamicMembersParam} with var element, writing one grey option per item. An empty
     * or missing collection leaves the select with no options. Exceptions, body unwinding and pool
     * return follow the same scheme as the value-list loop.
     */
    private boolean _jspx_meth_c_forEach_1(PageContext pageContext) throws Throwable {
        PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        //  c:forEach
        ForEachTag _jspx_th_c_forEach_1 = (ForEachTag) _jspx_tagPool_c_forEach_var_items.get(ForEachTag.class);
        _jspx_th_c_forEach_1.setPageContext(_jspx_page_context);
        _jspx_th_c_forEach_1.setParent(null);
        _jspx_th_c_forEach_1.setItems("${DynamicMembersParam}");
        _jspx_th_c_forEach_1.setVar("element");
        int[] _jspx_push_body_count_c_forEach_1 = new int[] { 0 };
        try {
            int _jspx_eval_c_forEach_1 = _jspx_th_c_forEach_1.doStartTag();
            if (_jspx_eval_c_forEach_1 != Tag.SKIP_BODY) {
                do {
                    out.write("\n\n\t                     <option style=\"color: #808080;\"> ");
                    if (_jspx_meth_c_out_11(_jspx_th_c_forEach_1, _jspx_page_context, _jspx_push_body_count_c_forEach_1))
                        return true;
                    out.write(" </option>\n\n\t                  ");
                    int evalDoAfterBody = _jspx_th_c_forEach_1.doAfterBody();
                    if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                        break;
                } while (true);
            }
            if (_jspx_th_c_forEach_1.doEndTag() == Tag.SKIP_PAGE)
                return true;
        } catch (Throwable _jspx_exception) {
            // Pops as many body writers as the counter records; c_out_11 does not change the
            // counter, so this normally pops none.
            while (_jspx_push_body_count_c_forEach_1[0]-- > 0)
                out = _jspx_page_context.popBody();
            _jspx_th_c_forEach_1.doCatch(_jspx_exception);
        } finally {
            // The handler goes back to its pool on every path out of the try, including the early
            // returns.
            _jspx_th_c_forEach_1.doFinally();
            _jspx_tagPool_c_forEach_var_items.reuse(_jspx_th_c_forEach_1);
        }
        return false;
    }

    /**
     * Writes ${element} as an option's text under the results loop. c:out escapes XML characters
     * by default.
     */
    private boolean _jspx_meth_c_out_11(JspTag _jspx_th_c_forEach_1, PageContext pageContext, int[] _jspx_push_body_count_c_forEach_1) throws Throwable {
        PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        OutTag _jspx_th_c_out_11 = (OutTag) _jspx_tagPool_c_out_value_nobody.get(OutTag.class);
        _jspx_th_c_out_11.setPageContext(_jspx_page_context);
        _jspx_th_c_out_11.setParent((Tag) _jspx_th_c_forEach_1);
        _jspx_th_c_out_11.setValue("${element}");
        _jspx_th_c_out_11.doStartTag();
        if (_jspx_th_c_out_11.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_11);
        return false;
    }

    /**
     * Writes the count label for key DynamicGroup.CountLabel ahead of the count box.
     */
    private boolean _jspx_meth_iman_string_51(PageContext pageContext) throws Throwable {
        PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        iManStringTag _jspx_th_iman_string_51 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(iManStringTag.class);
        _jspx_th_iman_string_51.setPageContext(_jspx_page_context);
        _jspx_th_iman_string_51.setParent(null);
        _jspx_th_iman_string_51.setKey("DynamicGroup.CountLabel");
        _jspx_th_iman_string_51.doStartTag();
        if (_jspx_th_iman_string_51.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_51);
        return false;
    }

    /**
     * Writes ${DynamicMembersParamCount} as the id of the count box.
     */
    private boolean _jspx_meth_c_out_12(PageContext pageContext) throws Throwable {
        PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        OutTag _jspx_th_c_out_12 = (OutTag) _jspx_tagPool_c_out_value_nobody.get(OutTag.class);
        _jspx_th_c_out_12.setPageContext(_jspx_page_context);
        _jspx_th_c_out_12.setParent(null);
        _jspx_th_c_out_12.setValue("${DynamicMembersParamCount}");
        _jspx_th_c_out_12.doStartTag();
        if (_jspx_th_c_out_12.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_12);
        return false;
    }

    /**
     * Writes ${DynamicMembersParamCount} again, as the value the disabled box displays.
     */
    private boolean _jspx_meth_c_out_13(PageContext pageContext) throws Throwable {
        PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        OutTag _jspx_th_c_out_13 = (OutTag) _jspx_tagPool_c_out_value_nobody.get(OutTag.class);
        _jspx_th_c_out_13.setPageContext(_jspx_page_context);
        _jspx_th_c_out_13.setParent(null);
        _jspx_th_c_out_13.setValue("${DynamicMembersParamCount}");
        _jspx_th_c_out_13.doStartTag();
        if (_jspx_th_c_out_13.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_13);
        return false;
    }

    /**
     * Body-less footer tag written once after both forms; it takes no attributes.
     */
    private boolean _jspx_meth_iman_osFooter_0(PageContext pageContext) throws Throwable {
        PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        iManOSFooterTag _jspx_th_iman_osFooter_0 = (iManOSFooterTag) _jspx_tagPool_iman_osFooter_nobody.get(iManOSFooterTag.class);
        _jspx_th_iman_osFooter_0.setPageContext(_jspx_page_context);
        _jspx_th_iman_osFooter_0.setParent(null);
        _jspx_th_iman_osFooter_0.doStartTag();
        if (_jspx_th_iman_osFooter_0.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_iman_osFooter_nobody.reuse(_jspx_th_iman_osFooter_0);
        return false;
    }

    // ---- the labels of the x-chain "otherwise" options, and the x-sparse select (label, disabled
    // flag, options), whose values the task reads back as the same Set / NSet labels as the
    // x-chain select ----

    static Class class$(String name) {
        // Resolves a tag class by name for the cached Class fields. A ClassNotFoundException is
        // turned into NoClassDefFoundError, an unchecked error, so the lookup expressions need no
        // try block. Only the caught exception's message is kept, not the exception itself.
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /** One iman:string tag with the given key under the given parent tag. */
    private boolean _jspx_string(JspTag parent, PageContext _jspx_page_context, String key) throws Throwable {
        // Same take, run and hand-back cycle as the numbered string helpers, but with the parent
        // and key passed in. A null parent is allowed: casting null to Tag yields null, so
        // top-level uses pass null, as _jspx_meth_iman_string_38 does.
        iManStringTag tag = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(iManStringTag.class);
        tag.setPageContext(_jspx_page_context);
        tag.setParent((Tag) parent);
        tag.setKey(key);
        tag.doStartTag();
        if (tag.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_iman_string_key_nobody.reuse(tag);
        return false;
    }

    /**
     * Text of the selected default x-chain option: the Set label, matching the value written by
     * _jspx_meth_iman_string_34.
     */
    private boolean _jspx_meth_iman_string_35(JspTag _jspx_th_c_otherwise_1, PageContext _jspx_page_context) throws Throwable {
        return _jspx_string(_jspx_th_c_otherwise_1, _jspx_page_context, "DynamicGroup.FilterXChainSet");
    }

    /**
     * Value of the second default x-chain option: the NSet label, the text sparsefunction compares
     * against.
     */
    private boolean _jspx_meth_iman_string_36(JspTag _jspx_th_c_otherwise_1, PageContext _jspx_page_context) throws Throwable {
        return _jspx_string(_jspx_th_c_otherwise_1, _jspx_page_context, "DynamicGroup.FilterXChainNSet");
    }

    /**
     * Text of the second default x-chain option, the same NSet label as its value.
     */
    private boolean _jspx_meth_iman_string_37(JspTag _jspx_th_c_otherwise_1, PageContext _jspx_page_context) throws Throwable {
        return _jspx_string(_jspx_th_c_otherwise_1, _jspx_page_context, "DynamicGroup.FilterXChainNSet");
    }

    /**
     * Top-level label for the x-sparse select, hence the null parent.
     */
    private boolean _jspx_meth_iman_string_38(PageContext _jspx_page_context) throws Throwable {
        return _jspx_string(null, _jspx_page_context, "DynamicGroup.XSparseLabel");
    }

    /**
     * Same IsDynamicParam 'false' test as the other selects. This loop checks doAfterBody in the
     * while condition, which writes the body the same number of times as the break-based loops
     * above.
     */
    private boolean _jspx_meth_c_if_9(PageContext _jspx_page_context) throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        IfTag _jspx_th_c_if_9 = (IfTag) _jspx_tagPool_c_if_test.get(IfTag.class);
        _jspx_th_c_if_9.setPageContext(_jspx_page_context);
        _jspx_th_c_if_9.setParent(null);
        _jspx_th_c_if_9.setTest("${IsDynamicParam == 'false'}");
        if (_jspx_th_c_if_9.doStartTag() != Tag.SKIP_BODY) {
            do {
                out.write(" disabled ");
            } while (_jspx_th_c_if_9.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
        }
        if (_jspx_th_c_if_9.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_9);
        return false;
    }

    /** Two options, the first selected: each value and text is the label of its key. */
    private boolean _jspx_sparse_options(JspTag parent, PageContext _jspx_page_context, String selectedKey, String otherKey) throws Throwable {
        // Writes two options, the first marked selected. Each key is looked up twice, once for the
        // value and once for the text, so each option's value always equals its text. Four string
        // tags run per call, and the method stops at the first one that reports a skip.
        JspWriter out = _jspx_page_context.getOut();
        out.write("\n\n\t\t\t\t\t\t\t\t\t<option selected value=\"");
        if (_jspx_string(parent, _jspx_page_context, selectedKey))
            return true;
        out.write("\">");
        if (_jspx_string(parent, _jspx_page_context, selectedKey))
            return true;
        out.write("</option>\n\n\t\t\t\t\t\t\t\t\t<option value=\"");
        if (_jspx_string(parent, _jspx_page_context, otherKey))
            return true;
        out.write("\">");
        if (_jspx_string(parent, _jspx_page_context, otherKey))
            return true;
        out.write("</option>\n\n\t\t\t\t\t\t\t\t");
        return false;
    }

    /** c:when with the given test around two options. */
    private boolean _jspx_sparse_when(ChooseTag choose, PageContext _jspx_page_context, String test, String selectedKey, String otherKey) throws Throwable {
        // A when handler whose parent is the given choose, so it can tell whether an earlier
        // branch already passed. It is handed back to its pool only on the path where no skip was
        // reported.
        org.apache.taglibs.standard.tag.el.core.WhenTag when = (org.apache.taglibs.standard.tag.el.core.WhenTag)
            _jspx_tagPool_c_when_test.get(org.apache.taglibs.standard.tag.el.core.WhenTag.class);
        when.setPageContext(_jspx_page_context);
        when.setParent(choose);
        when.setTest(test);
        if (when.doStartTag() != Tag.SKIP_BODY) {
            do {
                if (_jspx_sparse_options(when, _jspx_page_context, selectedKey, otherKey))
                    return true;
            } while (when.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
        }
        if (when.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_c_when_test.reuse(when);
        return false;
    }

    /**
     * Same structure as the x-chain choose, but both when tests read xsparseParam: 'x-sparse'
     * selects Set, an empty value selects NSet, and anything else, including a missing value,
     * selects Set. The otherwise handler is built inline and handed back before the choose's
     * doAfterBody is consulted.
     */
    private boolean _jspx_meth_c_choose_2(PageContext _jspx_page_context) throws Throwable {
        ChooseTag _jspx_th_c_choose_2 = (ChooseTag) _jspx_tagPool_c_choose.get(ChooseTag.class);
        _jspx_th_c_choose_2.setPageContext(_jspx_page_context);
        _jspx_th_c_choose_2.setParent(null);
        if (_jspx_th_c_choose_2.doStartTag() != Tag.SKIP_BODY) {
            do {
                if (_jspx_sparse_when(_jspx_th_c_choose_2, _jspx_page_context, "${xsparseParam == 'x-sparse'}",
                        "DynamicGroup.FilterXChainSet", "DynamicGroup.FilterXChainNSet"))
                    return true;
                if (_jspx_sparse_when(_jspx_th_c_choose_2, _jspx_page_context, "${xsparseParam == ''}",
                        "DynamicGroup.FilterXChainNSet", "DynamicGroup.FilterXChainSet"))
                    return true;
                org.apache.taglibs.standard.tag.common.core.OtherwiseTag otherwise = (org.apache.taglibs.standard.tag.common.core.OtherwiseTag)
                    _jspx_tagPool_c_otherwise.get(org.apache.taglibs.standard.tag.common.core.OtherwiseTag.class);
                otherwise.setPageContext(_jspx_page_context);
                // The otherwise needs this ChooseTag as its parent to learn whether either when
                // above already wrote its options.
                otherwise.setParent(_jspx_th_c_choose_2);
                if (otherwise.doStartTag() != Tag.SKIP_BODY) {
                    do {
                        if (_jspx_sparse_options(otherwise, _jspx_page_context, "DynamicGroup.FilterXChainSet", "DynamicGroup.FilterXChainNSet"))
                            return true;
                    } while (otherwise.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                }
                if (otherwise.doEndTag() == Tag.SKIP_PAGE)
                    return true;
                _jspx_tagPool_c_otherwise.reuse(otherwise);
            } while (_jspx_th_c_choose_2.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
        }
        // The choose handler is handed back only when its end tag does not request a skip, the
        // same as the other non-loop helpers.
        if (_jspx_th_c_choose_2.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_c_choose.reuse(_jspx_th_c_choose_2);
        return false;
    }
}
