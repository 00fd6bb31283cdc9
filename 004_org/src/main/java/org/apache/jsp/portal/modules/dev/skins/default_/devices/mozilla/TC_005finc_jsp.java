/*
 * Renders the browser form of a target chooser: an HTML fragment with up to four panels (single
 * select, multiple select, quick find and advanced selection) for picking objects. _jspService
 * reads TC.* variables through a JSPConduit2 and fills in defaults. It then decides which panels
 * are enabled and which one starts visible, and writes a script block, hidden fields and each
 * enabled panel in turn. Tag handlers come from per-instance TagHandlerPools built in _jspInit and
 * released in _jspDestroy. Each _jspx_meth_ helper runs one tag and returns true when the rest of
 * the page must be skipped. After the output, c:remove tags clear the variables the fragment
 * consumed.
 */
package org.apache.jsp.portal.modules.dev.skins.default_.devices.mozilla;

import com.novell.emframe.dev.D;
import com.novell.emframe.dev.DirUtils;
import com.novell.emframe.dev.MContext;
import com.novell.emframe.dev.MappingObject;
import com.novell.emframe.dev.config.SystemConfig;
import com.novell.emframe.dev.eMFrameFactory;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.fw.FwAttr;
import com.novell.emframe.fw.TCMenuBuilder;
import com.novell.emframe.fw.TargetChooserUtils;
import com.novell.emframe.tags.iManASTag;
import com.novell.emframe.tags.iManBarTag;
import com.novell.emframe.tags.iManButtonTag;
import com.novell.emframe.tags.iManIncludeTag;
import com.novell.emframe.tags.iManOSTag;
import com.novell.emframe.tags.iManStringTag;
import com.novell.emframe.tags.iManStringtableTag;
import com.novell.nps.utils.Utils;
import com.novell.webaccess.common.JSPConduit2;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.SkipPageException;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.taglibs.standard.tag.common.core.RemoveTag;
import org.apache.taglibs.standard.tag.el.core.OutTag;

/**
 * Each instance owns its pools, created in _jspInit and released in _jspDestroy; per-request state
 * lives in _jspService locals and in scoped attributes, not in instance fields.
 */
public final class TC_005finc_jsp extends HttpJspBase implements JspSourceDependent {
  /**
   * Tag library descriptors this page depends on; filled once by the static initializer and handed
   * out by getDependants.
   */
  private static java.util.Vector _jspx_dependants;
  /**
   * Pool for the two iman:stringtable bundle loads at the top of the page; both set only the
   * bundle attribute, so they share it.
   */
  private TagHandlerPool _jspx_tagPool_iman_stringtable_bundle_nobody;
  /**
   * Pools are keyed by tag and by the exact attributes set, so the two iman:os uses need two
   * pools: this one also sets callBack for the single-select box, while the container picker uses
   * the pool further down.
   */
  private TagHandlerPool _jspx_tagPool_iman_os_typeFilter_history_control_callBack_nobody;
  private TagHandlerPool _jspx_tagPool_iman_include_page_nobody;
  private TagHandlerPool _jspx_tagPool_iman_string_key_nobody;
  /**
   * c:out handlers; used only for the ModulesPath prefix of the quick-find search image.
   */
  private TagHandlerPool _jspx_tagPool_c_out_value_nobody;
  private TagHandlerPool _jspx_tagPool_iman_os_typeFilter_history_control_nobody;
  /**
   * iman:as handlers for the advanced filter editor, which sets four attributes (control and three
   * callbacks).
   */
  private TagHandlerPool _jspx_tagPool_iman_as_typesCallBack_initialCriterionCallBack_controlCallBack_control_nobody;
  private TagHandlerPool _jspx_tagPool_iman_button_onClick_key_nobody;
  private TagHandlerPool _jspx_tagPool_iman_bar_nobody;
  /**
   * Shared by all nineteen c:remove calls at the end of the page, each setting only var.
   */
  private TagHandlerPool _jspx_tagPool_c_remove_var_nobody;

  static {
    // Capacity 2 matches the two descriptors added below.
    _jspx_dependants = new java.util.Vector(2);
    _jspx_dependants.add("/WEB-INF/iman.tld");
    _jspx_dependants.add("/WEB-INF/c.tld");
  }

  /**
   * Returns the shared static Vector itself, so every instance hands out the same list.
   */
  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  /**
   * Runs once per servlet instance before requests are served; every pool must exist here because
   * _jspService and the helpers call get and reuse on them with no null checks.
   */
  public void _jspInit() {
    _jspx_tagPool_iman_stringtable_bundle_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_os_typeFilter_history_control_callBack_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_include_page_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_string_key_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_c_out_value_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_os_typeFilter_history_control_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_as_typesCallBack_initialCriterionCallBack_controlCallBack_control_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_button_onClick_key_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_bar_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_c_remove_var_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Pairs one release with each pool created in _jspInit.
   */
  public void _jspDestroy() {
    _jspx_tagPool_iman_stringtable_bundle_nobody.release();
    _jspx_tagPool_iman_os_typeFilter_history_control_callBack_nobody.release();
    _jspx_tagPool_iman_include_page_nobody.release();
    _jspx_tagPool_iman_string_key_nobody.release();
    _jspx_tagPool_c_out_value_nobody.release();
    _jspx_tagPool_iman_os_typeFilter_history_control_nobody.release();
    _jspx_tagPool_iman_as_typesCallBack_initialCriterionCallBack_controlCallBack_control_nobody.release();
    _jspx_tagPool_iman_button_onClick_key_nobody.release();
    _jspx_tagPool_iman_bar_nobody.release();
    _jspx_tagPool_c_remove_var_nobody.release();
  }

  /**
   * Per request: obtain the page context, load the string bundles, fill in defaults, work out
   * enabled modes and the starting view, write the script and hidden fields, write each enabled
   * panel, flag loading as finished, then remove the TC.* variables. A helper that returns true
   * makes the method return at once, skipping all later output and the cleanup.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    // Locals start as null so the catch and finally blocks can tell how far setup got before a
    // failure.
    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;
    javax.servlet.jsp.PageContext _jspx_page_context = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      // Set before the page context is obtained, so the type and charset are in place before
      // anything is buffered.
      response.setContentType("text/html;charset=utf-8");
      // No error page URL, a session is required, an 8192-character buffer and auto-flush; the
      // buffer matters to the catch block, which can only discard output that is still buffered.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write('\n');
      out.write('\n');
      out.write('\n');
      // A stringtable helper returns true only when its tag's doEndTag asked to skip the page;
      // _jspService then returns immediately, before any chooser markup.
      if (_jspx_meth_iman_stringtable_0(_jspx_page_context))
        return;
      out.write('\n');
      if (_jspx_meth_iman_stringtable_1(_jspx_page_context))
        return;
      out.write('\n');
      out.write("\n<!-- Begin TC_inc.jsp (Browser) -->\n");

				// The conduit c handles every TC.* read and write and every string lookup below.
				JSPConduit2 c = JSPConduit2.getJSPConduit(request);

				// Load string bundles
				c.stringTable("DevResources");
				c.stringTable("FwResources");

				//set defaults
				if (c.var("TC.osTypeFilter").equals(""))
					if (!c.var("TC.objectTypeNames").equals(""))
						c.set("TC.osTypeFilter", c.var("TC.objectTypeNames"));
					else if (!c.var("TC.objectTypeName").equals(""))
						c.set("TC.osTypeFilter", c.var("TC.objectTypeName"));
				// TC.initialValues is taken from the singular TC.initialValue only when the plural
				// is empty; an existing plural value wins.
				if (c.var("TC.initialValues").equals("")) c.set("TC.initialValues", c.var("TC.initialValue"));
				// Title falls back to TC.prompt and then to TC.defaultPrompt; the second check is
				// repeated because the first fallback may itself be empty.
				if (c.var("TC.title").equals("")) c.set("TC.title", c.var("TC.prompt"));
				if (c.var("TC.title").equals("")) c.set("TC.title", c.var("TC.defaultPrompt"));
				// "*" is the last resort, so the type filter handed to the selectors below is not
				// left empty.
				if (c.var("TC.osTypeFilter").equals("")) c.set("TC.osTypeFilter", "*");

				// Determine which modes are enabled
				String[] objectTypeNames = (String[]) request.getAttribute("objectTypeNames");

				// Single select and quick find stay on unless their flag is exactly "false";
				// multiple and advanced stay off unless their flag is exactly "true". The
				// comparison is case-sensitive, so "False" keeps single select on and "TRUE" keeps
				// multiple select off.
				boolean singleEnabled         = !c.var("TC.singleObjectEnabled").equals("false");
				boolean mooEnabled            = c.var("TC.multipleObjectEnabled").equals("true");
				boolean advancedEnabled       = c.var("TC.advancedSelectionEnabled").equals("true");
				boolean simpleEnabled         = !c.var("TC.quickFindEnabled").equals("false");

				// firstEnabled follows the order single, multiple, simple, advanced, and is used
				// below whenever the requested or chosen mode has no enabled panel.
				String firstEnabled;
				if (singleEnabled)        firstEnabled = "single";
				else if (mooEnabled)      firstEnabled = "multiple";
				else if (simpleEnabled)   firstEnabled = "simple";
				else if (advancedEnabled) firstEnabled = "advanced";
				else
				// Error condition. Fall back to default setting
				{
					// Reached only when TC.singleObjectEnabled and TC.quickFindEnabled are both
					// "false" and neither of the other flags is "true"; single select is switched
					// back on so at least one panel renders.
					singleEnabled = true;
					firstEnabled = "single";
				}
				// Published through the conduit as well as kept in the local.
				c.set("TC.firstEnabled", firstEnabled);

				// Unpack current values
				String[] initialValues = null;

				// The targetNames request parameter overrides the configured initial values
				String targetNames = request.getParameter("targetNames");

				// A targetNames request parameter, even an empty one, overrides TC.initialValues;
				// only an absent parameter falls back to the configured value, and only then is
				// TC.initialSelections left alone.
				if (targetNames == null)
				{
					targetNames = c.var("TC.initialValues");
				}
				else
				{
					//must set TC.initialSelections as "PP" when overriding
					c.set("TC.initialSelections", "PP");
				}

				// Null and empty strings both leave initialValues null, so ivLen is 0 in either
				// case; a non-empty string is split by eMFrameUtils.unpack using the request's
				// MContext.
				if (targetNames!=null && targetNames.length()!=0)
					initialValues = eMFrameUtils.unpack(targetNames,eMFrameFactory.getMContext(request));

				// ivLen only steers the default view below, where fewer than two values favour
				// single select.
				int ivLen;
				if (initialValues == null) ivLen = 0;
				else                       ivLen = initialValues.length;

				// Determine default view if none specified.
				c.set("TC.mode", c.toLower(c.var("TC.mode")));
				String mode = c.var("TC.mode");
				// With no mode given, the order tried is single (only for fewer than two values),
				// multiple, advanced, simple, which differs from firstEnabled's order. When a mode
				// is given but its panel is disabled, firstEnabled replaces it. An unrecognised
				// mode string is kept as is, and then no panel starts visible.
				if (mode.equals(""))
				{
				 // Example: three initial values with single and multiple enabled give ivLen 3, so
				 // the single branch fails and "multiple" is chosen; one value with single enabled
				 // gives "single".
				 if (ivLen < 2 && singleEnabled) c.set("TC.mode", "single");
					else if (mooEnabled)            c.set("TC.mode", "multiple");
					else if (advancedEnabled)       c.set("TC.mode", "advanced");
					else if (simpleEnabled)         c.set("TC.mode", "simple");
					else                            c.set("TC.mode", firstEnabled);
				}
				else if (mode.equals("single")   && !singleEnabled)   c.set("TC.mode", firstEnabled);
				else if (mode.equals("multiple") && !mooEnabled)      c.set("TC.mode", firstEnabled);
				else if (mode.equals("advanced") && !advancedEnabled) c.set("TC.mode", firstEnabled);
				else if (mode.equals("simple")   && !simpleEnabled)   c.set("TC.mode", firstEnabled);


				// Build the menu tabs for the enabled modes
				java.util.ArrayList list = new java.util.ArrayList();

				// Tabs are added in the order single, multiple, quick find, advanced; each item
				// holds a tab id equal to its panel DIV id, a label from the string table and a
				// script that focuses the panel's main input; advanced selection has no focus
				// target.
				if (singleEnabled)    list.add(new TCMenuBuilder.TCMenuItem("singleSelect",        c.string("General.selectSingle"),            "safeFocus(document.forms[0].single)"));
				if (mooEnabled)       list.add(new TCMenuBuilder.TCMenuItem("multiSelect",         c.string("General.selectMultiple"),          "safeFocus(document.forms[0].multipleListTB)"));
				if (simpleEnabled)    list.add(new TCMenuBuilder.TCMenuItem("quickFind",           c.string("General.quickFind"),               "safeFocus(document.getElementById('quickFindFilter'))"));
				if (advancedEnabled)  list.add(new TCMenuBuilder.TCMenuItem("advancedSelection",   c.string("General.advancedSelection"),       ""));

				// One builder serves all panels; each panel calls buildMenu with its own id.
				TCMenuBuilder menuBuilder = new TCMenuBuilder(list);

				// A null value becomes "" before it is escaped into the script below.
				String pack = c.var("TC.packedObjectTypeNames");
				if (pack == null) pack = "";
				
			// The script block is written before any panel, so setDisplay and tcLoadQuery exist by
			// the time a menu tab or the Load button can call them.
			out.write("\n\n<SCRIPT>\n   window.finishedLoading        = false;\n   window.controlName            = \"");
      out.print(toJsString(c.var("TC.controlName")));
      out.write("\";\n   window.singleObjectName       = \"");
      out.print(toJsString(c.var("TC.osTypeFilter")));
      out.write("\";\n   window.packedObjectTypeNames  = \"");
      out.print(toJsString(pack));
      out.write("\";\n   \n");
 // Each enabled panel's id is appended to a panels array that this script does not declare;
 // setDisplay walks it to show one panel and hide the rest. The order here (single, advanced,
 // multiple, quick find) affects only iteration, not which panel is shown.
 if (singleEnabled   ) out.println("panels[panels.length] = \"singleSelect\";");
   if (advancedEnabled) out.println("panels[panels.length] = \"advancedSelection\";");
   if (mooEnabled)      out.println("panels[panels.length] = \"multiSelect\";");
   if (simpleEnabled)   out.println("panels[panels.length] = \"quickFind\";");
      // setDisplay answers tab clicks with an alert until window.finishedLoading is true, which is
      // set only by the script written after the last panel. tcLoadQuery copies a saved query's
      // container, subcontainer and subclass flags into the advanced panel's fields. It then
      // either loads the first criterion and selects its type, or clears the filter when no
      // criterion is present.
      out.write("\n\n   //when user clicks on a menu tab, this function is called to make it visible.\n   function setDisplay(vis)\n   {\n      try\n      {\n         //make sure page has completed loading before processing user's tab selection\n         if ( (document.readyState && document.readyState!=\"complete\") || window.finishedLoading==false )\n         {\n            alert(\"");
      out.print(c.string("Book.pageLoading"));
      out.write("\"); \n            return;\n         }\n\n         //walk through all panes making on the selected tab visible and the rest invisible\n         for (i in panels) document.getElementById(panels[i]).style.display = ( (panels[i]==vis)?\"block\":\"none\" );\n      }\n      catch(e) {} \n   }\n   \n   function tcLoadQuery(queryObject)\n   {\n      //dumpQueryObject(\"tcLoadQuery\", queryObject);\n      \n      document.getElementById(\"tc_container\").value = queryObject.container;\n      document.getElementById(\"tc_subContainerSearch\").checked = queryObject.subcontainerSearch == \"true\";\n      document.getElementById(\"tc_subClasses\").checked = queryObject.subClasses == \"true\";\n   \n      var crit = queryObject.criteria;\n      var objectTypes = null;\n      if (crit!=null && crit[0]!=null && crit[0].length>0)\n      {\n         //load advanced selection criteria into target chooser gui\n         saveXML(\"advancedSelectionXML\", null, crit[0]);\n         \n         //find type in list and select it\n         objectTypes = getCriteriaTypes(crit[0]);\n         if (objectTypes!=null)\n         {\n            var sel = document.getElementById(\"tc_asTargetType\");\n            var opts = sel.options;\n            for (var i=0; i < opts.length; i++)\n            {\n               if (opts[i].value==objectTypes[0])\n               {\n                  sel.selectedIndex = i;   //found it; select it\n                  break;\n               }\n            }\n         }\n      }\n      else\n      {\n         //no criteria to load; clear existing criteria in gui\n         clearAdvancedFilter();\n      }\n      \n   }\n</SCRIPT>\n\n<INPUT type=hidden name=\"");
      // HTML attribute values go through c.toTag instead of toJsString; this hidden field is named
      // after TC.controlName and carries TC.initialValues, so the chooser's value is posted under
      // the caller's control name.
      out.print(c.toTag(c.var("TC.controlName")));
      out.write("\" value=\"");
      out.print(c.toTag(c.var("TC.initialValues")));
      out.write("\">\n<INPUT type=hidden name=\"TC.packRealObjectClassNames\" value=\"");
      out.print(c.toTag(c.var("TC.packRealObjectClassNames")));
      out.write("\">  ");
      // Empty placeholder field for the target type.
      out.write("\n<INPUT type=hidden name=\"targetType\" value=\"\">  ");
      out.write("\n\n<!-- ========== Single Select ============== -->\n\n");
 // Each optional panel is written either as a DIV whose id matches its menu tab and panels entry,
 // or as a comment marking it disabled; a panel starts with display:block only when TC.mode equals
 // its mode name.
 if (singleEnabled    ) { 
      out.write("\n\n<DIV id=singleSelect style=\"display:");
      // TC.mode was normalised above, so one enabled panel matches unless an unrecognised mode was
      // supplied.
      if (c.var("TC.mode").equals("single")) out.print("block"); else out.print("none");
      out.write('"');
      out.write('>');
      out.write('\n');
      // buildMenu writes the tab bar into this panel, told which panel it is in.
      menuBuilder.buildMenu(out,"singleSelect");
      out.write("\n   <NOBR>");
      out.print(c.toDisplay(c.var("TC.title")));
      out.write(':');
      out.write(' ');
 // The "see list" link appears only when a packed type list exists; showList is a client-side
 // function.
 if (!c.var("TC.packedObjectTypeNames").equals("")) { 
      out.write("(<A href=\"Javascript: showList();\">");
      out.print(c.string("TC.seeList"));
      out.write("</A>)");
 } 
      out.write("</NOBR><BR>\n   <TABLE cellpadding=\"0\" cellspacing=\"0\">\n   <TR>\n      <TD>\n         <INPUT type=text id=\"single\" name=\"single\" value=\"");
 // The box starts with the first unpacked initial value, escaped by Utils.toTag; with no values
 // the attribute stays empty.
 if (initialValues != null && initialValues.length > 0) out.println(Utils.toTag(initialValues[0])); 
      out.write("\" \n                size=");
      // Size and pixel width come from the string table, so they can differ between resource
      // bundles.
      out.print(c.string("UI.textboxSize"));
      out.write(" style=\"width:");
      out.print(c.string("UI.textboxPixel"));
      out.write("\" ");
 // The change handler is attached only when TC.onChange is exactly "true".
 if (c.var("TC.onChange").equals("true")) { 
      out.write(" onchange=\"onTargetChooserTextChange(this)\"");
 } 
      out.write("  >\n         ");
      //  iman:os
      iManOSTag _jspx_th_iman_os_0 = (iManOSTag) _jspx_tagPool_iman_os_typeFilter_history_control_callBack_nobody.get(iManOSTagClass == null ? (iManOSTagClass = classForName("com.novell.emframe.tags.iManOSTag")) : iManOSTagClass);
      _jspx_th_iman_os_0.setPageContext(_jspx_page_context);
      _jspx_th_iman_os_0.setParent(null);
      // The type filter is passed as expression text; any evaluation of it is up to the tag.
      _jspx_th_iman_os_0.setTypeFilter("${requestScope['TC.osTypeFilter']}");
      // "single" names the text box above as the control this object selector fills.
      _jspx_th_iman_os_0.setControl("single");
      _jspx_th_iman_os_0.setHistory("true");
      // The callback name is read from TC.callBack on every request.
      _jspx_th_iman_os_0.setCallBack(c.var("TC.callBack"));
      // The doStartTag result is ignored because the tag has no body; only a SKIP_PAGE from
      // doEndTag ends the request early, and in that case the handler is not handed back to the
      // pool.
      _jspx_th_iman_os_0.doStartTag();
      if (_jspx_th_iman_os_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;
      // Handing the handler back lets later requests reuse it; this happens only after a normal
      // end tag.
      _jspx_tagPool_iman_os_typeFilter_history_control_callBack_nobody.reuse(_jspx_th_iman_os_0);
      out.write("\n      </TD>\n   </TR>\n   </TABLE>\n</DIV>\n");
 } else { 
      out.write("\n<!-- Single Select not enabled -->\n");
 } 
      out.write("\n\n<!-- ========== Multiple Select ============ -->\n\n");
// Multiple select renders only when TC.multipleObjectEnabled was exactly "true".
if (mooEnabled) { 
      out.write("\n\n<DIV id=multiSelect style=\"display:");
      if (c.var("TC.mode").equals("multiple")) out.print("block"); else out.print("none");
      out.write('"');
      out.write('>');
      out.write('\n');
      menuBuilder.buildMenu(out,"multiSelect");
      out.write("\n\n   <INPUT type=\"hidden\" name=\"mooTargetType\" value=\"");
      // The hidden type field holds the first entry of the objectTypeNames request attribute.
      out.print(objectTypeNames[0]);
      out.write("\">\n   <NOBR>");
      out.print(c.toDisplay(c.var("TC.title")));
      out.write(':');
      out.write(' ');
if (!c.var("TC.packedObjectTypeNames").equals("")) { 
      out.write("(<A href=\"Javascript: showList();\">");
      out.print(c.string("TC.seeList"));
      out.write("</A>)");
} 
      out.write("</NOBR><BR>   \n");

				// Pack starting values.
				if (initialValues != null && initialValues.length > 1)
				{
					// The same request MContext that unpacked targetNames is used to pack them
					// again.
					MContext taskContext = eMFrameFactory.getMContext(request);
					c.set("MVStringEditor_pack", eMFrameUtils.pack(initialValues,taskContext));
				}

				// The MVStringEditor_ variables configure the included list editor and are set
				// before the include below: initial selections, list name multipleList, 10 rows,
				// the single-select type filter, enforceUnique and history set to "true", and mode
				// "mvsel".
				c.set("MVStringEditor_selections", c.var("TC.initialSelections"));
				c.set("MVStringEditor_name", "multipleList");
				c.set("MVStringEditor_size", "10");
				c.set("MVStringEditor_objectTypeName", c.var("TC.osTypeFilter"));
				c.set("MVStringEditor_enforceUnique", "true");
				c.set("MVStringEditor_history", "true");
				c.set("MVStringEditor_mode", "mvsel");
			
      out.write("\n   ");
      // The include renders the list editor inside this panel; a skip request from it ends the
      // page like any other tag.
      if (_jspx_meth_iman_include_0(_jspx_page_context))
        return;
      out.write("\n</DIV>\n");
 } else { 
      out.write("\n<!-- Multiple Select not enabled -->\n");
 } 
      out.write("\n\n<!-- ==== Simple Select (Quick Find) ======= -->\n");
if (simpleEnabled) 
{
	// The system configuration is looked up from the request's MContext each time the panel
	// renders.
	MContext qfContext = eMFrameFactory.getMContext(request);
    SystemConfig configuration = SystemConfig.getSystemConfig(qfContext);
    String ldapSSLSetting = configuration.getSetting("Authenticate.LDAP.useSSL");
      out.write("\n\n<DIV id=\"quickFind\" style=\"display:");
      if (c.var("TC.mode").equals("simple")) out.print("block"); else out.print("none");
      out.write('"');
      out.write('>');
      out.write('\n');
      menuBuilder.buildMenu(out,"quickFind");
      out.write("\n\n   <SPAN class=\"smalltext2d\">");
      out.print(c.string("QuickSearch.warning"));
      out.write("</SPAN><BR><BR>\n");
// The SSL notice shows only when the setting exists and equals "false" ignoring case; an absent
// setting or any other value shows nothing.
if (configuration.getSetting("Authenticate.LDAP.useSSL") != null && ldapSSLSetting.equalsIgnoreCase("false"))
{
      out.write("\n   <SPAN class=\"smalltext2d\">");
      out.print(c.string("QuickSearch.SecureLDAPDisabled"));
      out.write("</SPAN><BR><BR>\n   ");
}
      out.write("\n   <TABLE >\n   <TR>\n   \t\t<td>\n   \t\t\t<label>");
      // Column headings for the attribute and operator lists come from iman:string tags.
      if (_jspx_meth_iman_string_0(_jspx_page_context))
        return;
      out.write("</label>\t\n   \t\t</td>\n   \t\t<td>\n   \t\t\t<label>");
      if (_jspx_meth_iman_string_1(_jspx_page_context))
        return;
      out.write("</label>\t\n   \t\t</td>\n   </TR>\n   <TR>\n      <td>\n         <SELECT name=\"quickFindAttribute\" id=\"quickFindAttribute\">\n");

			
			// Directory helpers come from the request's MContext; objectTypeName is the first
			// requested type.
			MContext context = eMFrameFactory.getMContext(request);
			String objectTypeName = objectTypeNames[0];
			
			DirUtils dirUtils = context.getDirUtils();
			
			// look for quickFindAttributes property and add if found
			boolean haveFavorites = false;
			
			// Favorite attributes are offered only when exactly one object type was requested.
			if (objectTypeNames.length ==1)
			{
				// Favorites come back as LDAP attribute names.
				List favoriteAttrs = TargetChooserUtils.getTCQuickFindAttributes(objectTypeName, context);
				if (!favoriteAttrs.isEmpty()) 
				{
					Iterator iter = favoriteAttrs.iterator();
					while (iter.hasNext())
					{
						String ldapName = (String)iter.next();
						String ndapName = null;
						String attributeDisplayName = ldapName;
						try
						{
							// Each LDAP name is mapped to its NDS name when a mapping object
							// exists (otherwise it is used unchanged), and the NDS name supplies
							// the display label; the option value stays the LDAP name.
							MappingObject mo = dirUtils.getMappingObject();
							ndapName = (mo == null) ? ldapName : mo.LDAPAttributeToNDS(ldapName);
							attributeDisplayName = dirUtils.getAttributeDisplayName(ndapName, context);
							
							// The option is written only after both lookups succeed, so a failing
							// favorite leaves no partial option behind.
							out.println("<OPTION value=\"" + ldapName + "\" >" + attributeDisplayName);
							haveFavorites = true;
						}
						catch(Throwable e)
						{
							// Don't want a problem with a favorite attribute to stop us from running...
							D.log("Skipping favorite attribute...\n" + "   LDAP name: " + ldapName + "\n" +
							      "   NDAP name: " + ndapName);
							// Any Throwable from one favorite is logged and the loop goes on to
							// the next; ndapName may still be null in the logged message.
							D.log(e);
						}
					}
					
					// The separator follows the favorites only when at least one was written.
					if (haveFavorites)
						out.println("<OPTION value=\"\">---------------------------------------------");
				}
			}
			
			// The two request attributes are read as parallel arrays: attributesDisplayNames[i]
			// labels attributesNames[i], so the display array must be at least as long as the
			// names array.
			String[] attributesDisplayNames = (String[]) FwAttr.getFwRequestAttribute("QuickFind_AttributesDisplayNames", request);
			
			String[] attributesNames = (String[]) FwAttr.getFwRequestAttribute("QuickFind_AttributesNames", request);
					
			// Group attribute names sharing a display name, joined with "@@"
			Map  attrMap = new HashMap();
			// Attributes that share a display label are merged under that label. Example: names
			// cn, name, sn with labels Name, Name, Surname give {Name: "cn@@name", Surname: "sn"}.
			for (int i = 0; i < attributesNames.length; i++)
			{
				// put returns the label's previous value; when there was one, the second put
				// replaces the lone name just stored with the joined string.
				Object o = attrMap.put(attributesDisplayNames[i], attributesNames[i]);
				if (o != null)
				{
					String oldvalue = o.toString();
					String newvalues = oldvalue + "@@" + attributesNames[i];
					attrMap.put(attributesDisplayNames[i], newvalues);
				}				
			}
			
			//Sorting the keySet ignoring the case-sensitivity
			Set s = attrMap.keySet();
			// HashMap iteration order is arbitrary, so the labels are sorted to give a stable
			// list.
			Object[] obj = s.toArray();
			// Comparing lowercase copies sorts case-insensitively: Email, name, Surname rather
			// than Email, Surname, name.
			java.util.Arrays.sort(obj, new java.util.Comparator(){
				public int compare(Object o1, Object o2)
				{
					String s1 = o1.toString().toLowerCase();
					String s2 = o2.toString().toLowerCase();
					return s1.compareTo(s2);
				}
			});

			// Now we have sorted list, get the values of the key from hashmap and construct 
			//the ldapattribute list for all the group of attributes e.g. cn and name 			
			for (int i =0; i< obj.length; i++)
			{
				// A label's value is either one name or an "@@"-joined group; a group becomes one
				// option per name, all showing the same label.
				Object attrname = attrMap.get(obj[i].toString());
				if (attrname.toString().indexOf("@@") != -1)
				{
					// split takes a regular expression, but "@@" has no special characters, so it
					// splits on the literal separator.
					String [] attrNames = attrname.toString().split("@@");
					for (int j =0; j< attrNames.length; j++)
					{
						// cn is preselected only when no favorites were written; otherwise the
						// first favorite stays the default. Example: the group "cn@@name" under
						// label Name gives two Name options, with the cn option selected.
						if (attrNames[j].equalsIgnoreCase("cn") && !haveFavorites)
							out.println("<OPTION value=\"" + attrNames[j] + "\" selected>" + obj[i].toString());
						else
							out.println("<OPTION value=\"" + attrNames[j] + "\" >" + obj[i].toString());
					}
				}
				else
				{
					// The same preselection rule applies to a label holding a single attribute.
					if (attrname.toString().equalsIgnoreCase("cn") && !haveFavorites)
						out.println("<OPTION value=\"" + attrname + "\" selected>" + obj[i].toString());
					else
						out.println("<OPTION value=\"" + attrname + "\" >" + obj[i].toString());
				}
			}
			
			// The operator values startsWith, equals, isPresent and isNotPresent are fixed; only
			// their labels come from the string table.
			out.write("\n         </SELECT>\n      </td>\n      <td>\n         <SELECT name=\"quickFindOp\" id=\"quickFindOp\">\n            <OPTION value=\"startsWith\">");
      if (_jspx_meth_iman_string_2(_jspx_page_context))
        return;
      out.write("\n            <OPTION value=\"equals\">");
      if (_jspx_meth_iman_string_3(_jspx_page_context))
        return;
      out.write("\n            <OPTION value=\"isPresent\">");
      if (_jspx_meth_iman_string_4(_jspx_page_context))
        return;
      out.write("\n            <OPTION value=\"isNotPresent\">");
      if (_jspx_meth_iman_string_5(_jspx_page_context))
        return;
      out.write("\n         </SELECT>\n      </td>\n      <td>\n         ");
      // Key presses in the filter box are handled by quickFindKeyPressed.
      out.write("\n         <INPUT size=25 type=\"text\" id=\"quickFindFilter\" onKeyPress=\"return quickFindKeyPressed(event);\"  >\n      </td>\n      <td>\n         <IMG align=absmiddle src=\"");
      // The search image URL is built from the ModulesPath value, "/dev/images/" and the file name
      // in the Button.Search.image string.
      if (_jspx_meth_c_out_0(_jspx_page_context))
        return;
      out.write("/dev/images/");
      if (_jspx_meth_iman_string_6(_jspx_page_context))
        return;
      out.write("\" title=\"");
      if (_jspx_meth_iman_string_7(_jspx_page_context))
        return;
      out.write("\" onClick=\"doQuickFind();\">\n         \n      \t   <INPUT type=hidden name=\"TCChange\" id=\"TCChange\" value=\"");
      // TCChange copies TC.onChange into the form for client-side use.
      out.print(c.toTag(c.var("TC.onChange")));
      out.write("\">\n         \n      </td>\n   </TR>\n\n     <TR><TD class=mediumtext><INPUT type=\"checkbox\" id=\"quickFindSortSelection\"  name=\"sortQuickFind\">");
      out.print(c.string("QuickSearch.SortCheckboxMSG"));
      // Results load into the quickFindResults frame, which starts on an empty page.
      out.write("</TD></TR>\n     <TR><TD height=8px></TD></TR>\n   \n   </TABLE>\n\n   <IFRAME name=\"quickFindResults\" id=\"quickFindResults\" src=\"/nps/Empty.html\" style=\"width: 390px; height: 165px; border:0\" border=\"0\" frameBorder=\"0\"></IFRAME>\n</DIV>\n");
 } else { 
      out.write("\n<!-- Simple Selection (Quick Find) not enabled -->\n");
 } 
      out.write("\n\n<!-- ========== Advanced Selection ========= -->\n\n");
 // Advanced selection renders only when TC.advancedSelectionEnabled was exactly "true".
 if (advancedEnabled) { 
      out.write("\n\n<DIV id=advancedSelection style=\"display:");
      if (c.var("TC.mode").equals("advanced")) out.print("block"); else out.print("none");
      out.write("\">\n   ");
      menuBuilder.buildMenu(out,"advancedSelection");
      out.write("\n   <INPUT type=\"hidden\" name=\"advancedSelectionXML\">\n   <DIV class=\"instructions\">");
      out.print(c.string("TC.AdvancedSelectionDescription"));
      out.write("<BR><BR></DIV>\n   <TABLE cellpadding=0 cellspacing=0>\n      <!-- type selection UI -->\n      ");
 // The type rows show only when TC.showObjectTypeSelectionInAdvancedSelect is exactly "true" and
 // at least one type name exists; otherwise they are still written but hidden with display:none.
 String showTypeSelection = (c.var("TC.showObjectTypeSelectionInAdvancedSelect").equals("true") && 
                                 objectTypeNames != null && objectTypeNames.length > 0)?"block":"none";
      out.write("\n      <TR style=\"display:");
      out.print(showTypeSelection);
      out.write("\"><TD class=mediumtext>");
      out.print(c.toDisplay(c.string("TC.objectClass")));
      out.write("</TD></TR>\n      <TR style=\"display:");
      out.print(showTypeSelection);
      out.write("\">\n         <TD>\n            <SELECT id=\"tc_asTargetType\" name=\"asTargetType\" style=\"width:");
      out.print(c.string("UI.textboxPixel"));
      out.write("\" onChange=\"clearFilter();\">\n            ");

               // The SELECT is filled even when the rows are hidden; it stays empty when the
               // objectTypeNames attribute is absent.
               int size = (objectTypeNames == null) ? 0 : objectTypeNames.length;
               // "User" is preselected when present; otherwise the browser selects the first
               // option. Each name is escaped with c.toTag in both value and text.
               for (int i=0; i<size; i++)
               {
                  if (objectTypeNames[i].equals("User"))
                  out.print("<OPTION value=\""+ c.toTag(objectTypeNames[i]) +"\" selected >" + c.toTag(objectTypeNames[i]));
                  else
                  out.print("<OPTION value=\""+ c.toTag(objectTypeNames[i]) +"\">" + c.toTag(objectTypeNames[i]));
               }
            
      out.write("\n            </SELECT>\n         </TD>\n      </TR>\n      <TR style=\"display:");
      out.print(showTypeSelection);
      out.write("\">\n      \t<TD class=mediumtext>&nbsp;&nbsp;&nbsp;&nbsp;<INPUT type=\"checkbox\" id=\"tc_subClasses\"  name=\"subClasses\" >");
      out.print(c.toDisplay(c.string("TC.subClasses")));
      out.write("</TD>\n      </TR>\n      <TR style=\"display:");
      out.print(showTypeSelection);
      out.write("\"><TD height=8px></TD></TR>\n\n      <!-- container UI -->\n      <TR><TD class=mediumtext>");
      out.print(c.toDisplay(c.string("TC.container")));
      // The container box swallows Enter (keyCode 13) so that pressing it there does not submit
      // the form.
      out.write("</TD></TR>\n      <TR>\n         <TD><INPUT id=\"tc_container\" name=\"container\" type=\"text\" value=\"\" size=");
      out.print(c.string("PocketUI.textboxSize"));
      out.write(" style=\"width:");
      out.print(c.string("UI.textboxPixel"));
      out.write("\" onKeyPress=\"if(event.keyCode==13) return false\"></TD>\n         <TD>&nbsp;");
      // The object selector next to the box fills the control named "container".
      if (_jspx_meth_iman_os_1(_jspx_page_context))
        return;
      out.write("</TD>\n      </TR>\n      <TR><TD height=2px></TD></TR>\n      <TR><TD class=mediumtext>&nbsp;&nbsp;&nbsp;&nbsp;<INPUT type=\"checkbox\" id=\"tc_subContainerSearch\"  name=\"subContainerSearch\" >");
      out.print(c.toDisplay(c.string("TC.searchSubContainer")));
      out.write("</TD></TR>\n      <TR><TD height=8px></TD></TR>\n  \n      <!-- filter UI -->\n      <TR>\n         <TD class=mediumtext>");
      out.print(c.toDisplay(c.string("TC.filter")));
      // Both filter status spans are written; the "no filter" span starts visible and the other
      // hidden, leaving the switch to client-side script.
      out.write("&nbsp;&nbsp;<span id=\"filterNo\" style=\"display:inline\">");
      out.print(c.toTag(c.string("TC.noFilter")));
      out.write("</span><span id=\"filterYes\" style=\"display:none\">");
      out.print(c.toTag(c.string("TC.advancedFilterSet")));
      out.write("</span></TD>\n         <TD>&nbsp;");
      // The filter editor keeps its criteria in the advancedSelectionXML hidden field written
      // above; its callbacks are named by string.
      if (_jspx_meth_iman_as_0(_jspx_page_context))
        return;
      out.write("\n            <A href=\"javascript:clearAdvancedFilter();\"><IMG alt=\"");
      out.print(c.string("Button.Remove.alt"));
      out.write("\" src=\"");
      // Icon URLs are built from getModulesUrl plus a fixed path.
      out.print(c.getModulesUrl());
      out.write("/dev/images/iconremove.gif\" border=\"0\" align=\"absmiddle\"></A><IMG src=\"");
      out.print(c.getModulesUrl()+"/fw/images/1px_spacer.gif");
      out.write("\" width=2 border=\"0\"></TD>\n      </TR>\n      <TR><TD height=\"12px\"></TD></TR>\n   \n      <!-- Preview, Save, Load UI -->\n     <TR>\n         <TD class=\"mediumtext\">\n            ");
      // Preview, Load and Save buttons follow; Load passes the name tcLoadQuery, the function
      // defined in the script block.
      if (_jspx_meth_iman_button_0(_jspx_page_context))
        return;
      out.write("\n            ");
      if (_jspx_meth_iman_button_1(_jspx_page_context))
        return;
      out.write("\n            ");
      if (_jspx_meth_iman_button_2(_jspx_page_context))
        return;
      out.write("\n         </TD>\n      </TR>\n   </TABLE><BR>\n\n   ");
      if (_jspx_meth_iman_bar_0(_jspx_page_context))
        return;
      out.write("<BR>\n   <TABLE cellpadding=\"0\" cellspacing=\"1\">\n      <TR><TD>");
      out.print(c.toDisplay(c.string("TC.preview")));
      // Both preview navigation buttons start with their disabled images.
      out.write("</TD><TD align=\"right\"><SPAN id=\"countBox\"></SPAN></TD></TR>\n      <TR><TD colspan=\"2\"><IFRAME src=\"/nps/Empty.html\" name=\"previewFrame\" id=\"previewFrame\" style=\"width:393px\"></IFRAME></TD></TR>\n      <tr height=10><td></td></tr>\n      <TR><TD>\n         <IMG id=backButton onClick=\"movePreview('previewPrevious', this)\" src=\"");
      out.print(c.getModulesUrl() + "/dev/images/"+c.string("Button.PreviousDisabled.image"));
      out.write("\" border=0 alt=\"");
      out.print(c.string("Button.Back.alt"));
      out.write("\" title=\"");
      out.print(c.string("Button.Back.alt"));
      out.write("\">\n         <IMG id=nextButton onClick=\"movePreview( 'previewNext', this)\" src=\"");
      out.print(c.getModulesUrl() + "/dev/images/"+c.string("Button.NextDisabled.image"));
      out.write("\" border=0 alt=\"");
      out.print(c.string("Button.Next.alt"));
      out.write("\" title=\"");
      out.print(c.string("Button.Next.alt"));
      out.write("\"></TD></TR>\n   </TABLE>\n</DIV>\n");
 } else { 
      out.write("\n<!-- Advanced Selection not enabled -->\n");
 } 
      // finishedLoading is set only after every panel is written, so setDisplay rejects tab clicks
      // until the whole fragment has loaded.
      out.write("\n\n<SCRIPT>window.finishedLoading = true;</SCRIPT>\n\n<!-- remove parameters from request -->\n");
      // The TC.* variables are removed after rendering so they do not carry over to anything that
      // runs later in the same request; an early return from any tag above skips this cleanup.
      if (_jspx_meth_c_remove_0(_jspx_page_context))
        return;
      out.write('\n');
      if (_jspx_meth_c_remove_1(_jspx_page_context))
        return;
      out.write('\n');
      if (_jspx_meth_c_remove_2(_jspx_page_context))
        return;
      out.write('\n');
      if (_jspx_meth_c_remove_3(_jspx_page_context))
        return;
      out.write('\n');
      if (_jspx_meth_c_remove_4(_jspx_page_context))
        return;
      out.write('\n');
      if (_jspx_meth_c_remove_5(_jspx_page_context))
        return;
      out.write('\n');
      if (_jspx_meth_c_remove_6(_jspx_page_context))
        return;
      out.write('\n');
      if (_jspx_meth_c_remove_7(_jspx_page_context))
        return;
      out.write('\n');
      if (_jspx_meth_c_remove_8(_jspx_page_context))
        return;
      out.write('\n');
      if (_jspx_meth_c_remove_9(_jspx_page_context))
        return;
      out.write('\n');
      if (_jspx_meth_c_remove_10(_jspx_page_context))
        return;
      out.write('\n');
      if (_jspx_meth_c_remove_11(_jspx_page_context))
        return;
      out.write('\n');
      if (_jspx_meth_c_remove_12(_jspx_page_context))
        return;
      out.write('\n');
      if (_jspx_meth_c_remove_13(_jspx_page_context))
        return;
      out.write('\n');
      if (_jspx_meth_c_remove_14(_jspx_page_context))
        return;
      out.write("\n<C:remove var=\"TC.callBack\"/>\n<C:remove var=\"TC.onChange\"/>\n\n<!-- remove deprecated parameters from request -->\n");
      // These four remove the fallback variables read while filling defaults: TC.prompt,
      // TC.initialValue, TC.objectTypeName and TC.objectTypeNames.
      if (_jspx_meth_c_remove_15(_jspx_page_context))
        return;
      out.write('\n');
      if (_jspx_meth_c_remove_16(_jspx_page_context))
        return;
      out.write('\n');
      if (_jspx_meth_c_remove_17(_jspx_page_context))
        return;
      out.write('\n');
      if (_jspx_meth_c_remove_18(_jspx_page_context))
        return;
      out.write("\n<!-- End TC_inc.jsp (Browser) -->\n");
    } catch (Throwable t) {
      // SkipPageException means a tag ended the page on purpose, so it is not reported as an
      // error.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        // Buffered output is discarded so error handling does not follow a half-written fragment;
        // with no buffer there is nothing to clear.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        // Error reporting is handed to the page context, which is not null once setup got past
        // obtaining it.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on every path, including the early returns, so the page context always goes back to
      // the factory.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Loads the DevResources bundle through iman:stringtable; returns true if the tag asks to skip
   * the rest of the page, false after handing the handler back to the pool.
   */
  private boolean _jspx_meth_iman_stringtable_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:stringtable
    iManStringtableTag _jspx_th_iman_stringtable_0 = (iManStringtableTag) _jspx_tagPool_iman_stringtable_bundle_nobody.get(iManStringtableTagClass == null ? (iManStringtableTagClass = classForName("com.novell.emframe.tags.iManStringtableTag")) : iManStringtableTagClass);
    _jspx_th_iman_stringtable_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_stringtable_0.setParent(null);
    _jspx_th_iman_stringtable_0.setBundle("DevResources");
    int _jspx_eval_iman_stringtable_0 = _jspx_th_iman_stringtable_0.doStartTag();
    if (_jspx_th_iman_stringtable_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_stringtable_bundle_nobody.reuse(_jspx_th_iman_stringtable_0);
    return false;
  }

  /**
   * Same as the helper above, but for the FwResources bundle; both use one pool.
   */
  private boolean _jspx_meth_iman_stringtable_1(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:stringtable
    iManStringtableTag _jspx_th_iman_stringtable_1 = (iManStringtableTag) _jspx_tagPool_iman_stringtable_bundle_nobody.get(iManStringtableTagClass == null ? (iManStringtableTagClass = classForName("com.novell.emframe.tags.iManStringtableTag")) : iManStringtableTagClass);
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
   * Includes dev/MVStringEditor_inc.jsp inside the multiple-select panel, after that panel has set
   * the MVStringEditor_ variables.
   */
  private boolean _jspx_meth_iman_include_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:include
    iManIncludeTag _jspx_th_iman_include_0 = (iManIncludeTag) _jspx_tagPool_iman_include_page_nobody.get(iManIncludeTagClass == null ? (iManIncludeTagClass = classForName("com.novell.emframe.tags.iManIncludeTag")) : iManIncludeTagClass);
    _jspx_th_iman_include_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_include_0.setParent(null);
    _jspx_th_iman_include_0.setPage("dev/MVStringEditor_inc.jsp");
    int _jspx_eval_iman_include_0 = _jspx_th_iman_include_0.doStartTag();
    if (_jspx_th_iman_include_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_include_page_nobody.reuse(_jspx_th_iman_include_0);
    return false;
  }

  /**
   * Writes the AS.Browser.AttributeList.title string as the heading over the attribute list.
   */
  private boolean _jspx_meth_iman_string_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    iManStringTag _jspx_th_iman_string_0 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(iManStringTagClass == null ? (iManStringTagClass = classForName("com.novell.emframe.tags.iManStringTag")) : iManStringTagClass);
    _jspx_th_iman_string_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_0.setParent(null);
    _jspx_th_iman_string_0.setKey("AS.Browser.AttributeList.title");
    int _jspx_eval_iman_string_0 = _jspx_th_iman_string_0.doStartTag();
    if (_jspx_th_iman_string_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_0);
    return false;
  }

  /**
   * Writes the AS.Browser.OpList.title string as the heading over the operator list.
   */
  private boolean _jspx_meth_iman_string_1(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    iManStringTag _jspx_th_iman_string_1 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(iManStringTagClass == null ? (iManStringTagClass = classForName("com.novell.emframe.tags.iManStringTag")) : iManStringTagClass);
    _jspx_th_iman_string_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_1.setParent(null);
    _jspx_th_iman_string_1.setKey("AS.Browser.OpList.title");
    int _jspx_eval_iman_string_1 = _jspx_th_iman_string_1.doStartTag();
    if (_jspx_th_iman_string_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_1);
    return false;
  }

  /**
   * Label for the startsWith operator option.
   */
  private boolean _jspx_meth_iman_string_2(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    iManStringTag _jspx_th_iman_string_2 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(iManStringTagClass == null ? (iManStringTagClass = classForName("com.novell.emframe.tags.iManStringTag")) : iManStringTagClass);
    _jspx_th_iman_string_2.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_2.setParent(null);
    _jspx_th_iman_string_2.setKey("QuickSearch.StartsWith");
    int _jspx_eval_iman_string_2 = _jspx_th_iman_string_2.doStartTag();
    if (_jspx_th_iman_string_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_2);
    return false;
  }

  /**
   * Label for the equals operator option.
   */
  private boolean _jspx_meth_iman_string_3(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    iManStringTag _jspx_th_iman_string_3 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(iManStringTagClass == null ? (iManStringTagClass = classForName("com.novell.emframe.tags.iManStringTag")) : iManStringTagClass);
    _jspx_th_iman_string_3.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_3.setParent(null);
    _jspx_th_iman_string_3.setKey("QuickSearch.Equals");
    int _jspx_eval_iman_string_3 = _jspx_th_iman_string_3.doStartTag();
    if (_jspx_th_iman_string_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_3);
    return false;
  }

  /**
   * Label for the isPresent operator option.
   */
  private boolean _jspx_meth_iman_string_4(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    iManStringTag _jspx_th_iman_string_4 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(iManStringTagClass == null ? (iManStringTagClass = classForName("com.novell.emframe.tags.iManStringTag")) : iManStringTagClass);
    _jspx_th_iman_string_4.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_4.setParent(null);
    _jspx_th_iman_string_4.setKey("AS.Op.isPresent");
    int _jspx_eval_iman_string_4 = _jspx_th_iman_string_4.doStartTag();
    if (_jspx_th_iman_string_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_4);
    return false;
  }

  /**
   * Label for the isNotPresent operator option.
   */
  private boolean _jspx_meth_iman_string_5(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    iManStringTag _jspx_th_iman_string_5 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(iManStringTagClass == null ? (iManStringTagClass = classForName("com.novell.emframe.tags.iManStringTag")) : iManStringTagClass);
    _jspx_th_iman_string_5.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_5.setParent(null);
    _jspx_th_iman_string_5.setKey("AS.Op.isNotPresent");
    int _jspx_eval_iman_string_5 = _jspx_th_iman_string_5.doStartTag();
    if (_jspx_th_iman_string_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_5);
    return false;
  }

  /**
   * Writes ${ModulesPath} through JSTL c:out, which escapes XML characters by default; it forms
   * the start of the search image URL.
   */
  private boolean _jspx_meth_c_out_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_out_0 = (OutTag) _jspx_tagPool_c_out_value_nobody.get(OutTagClass == null ? (OutTagClass = classForName("org.apache.taglibs.standard.tag.el.core.OutTag")) : OutTagClass);
    _jspx_th_c_out_0.setPageContext(_jspx_page_context);
    _jspx_th_c_out_0.setParent(null);
    _jspx_th_c_out_0.setValue("${ModulesPath}");
    int _jspx_eval_c_out_0 = _jspx_th_c_out_0.doStartTag();
    if (_jspx_th_c_out_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_0);
    return false;
  }

  /**
   * Writes the search image file name from Button.Search.image, appended after "/dev/images/".
   */
  private boolean _jspx_meth_iman_string_6(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    iManStringTag _jspx_th_iman_string_6 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(iManStringTagClass == null ? (iManStringTagClass = classForName("com.novell.emframe.tags.iManStringTag")) : iManStringTagClass);
    _jspx_th_iman_string_6.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_6.setParent(null);
    _jspx_th_iman_string_6.setKey("Button.Search.image");
    int _jspx_eval_iman_string_6 = _jspx_th_iman_string_6.doStartTag();
    if (_jspx_th_iman_string_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_6);
    return false;
  }

  /**
   * Writes the OS.Browser.SearchMode string as the search image's title attribute.
   */
  private boolean _jspx_meth_iman_string_7(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    iManStringTag _jspx_th_iman_string_7 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(iManStringTagClass == null ? (iManStringTagClass = classForName("com.novell.emframe.tags.iManStringTag")) : iManStringTagClass);
    _jspx_th_iman_string_7.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_7.setParent(null);
    _jspx_th_iman_string_7.setKey("OS.Browser.SearchMode");
    int _jspx_eval_iman_string_7 = _jspx_th_iman_string_7.doStartTag();
    if (_jspx_th_iman_string_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_7);
    return false;
  }

  /**
   * Container picker for the advanced panel: iman:os with filter "[containers],[Root]" filling the
   * control "container"; it sets no callback, so it uses its own pool.
   */
  private boolean _jspx_meth_iman_os_1(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:os
    iManOSTag _jspx_th_iman_os_1 = (iManOSTag) _jspx_tagPool_iman_os_typeFilter_history_control_nobody.get(iManOSTagClass == null ? (iManOSTagClass = classForName("com.novell.emframe.tags.iManOSTag")) : iManOSTagClass);
    _jspx_th_iman_os_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_os_1.setParent(null);
    _jspx_th_iman_os_1.setTypeFilter("[containers],[Root]");
    _jspx_th_iman_os_1.setControl("container");
    _jspx_th_iman_os_1.setHistory("true");
    int _jspx_eval_iman_os_1 = _jspx_th_iman_os_1.doStartTag();
    if (_jspx_th_iman_os_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_os_typeFilter_history_control_nobody.reuse(_jspx_th_iman_os_1);
    return false;
  }

  /**
   * Advanced filter editor bound to the advancedSelectionXML field, with saveXML,
   * myASTypeFilterCallBack and tcGetFilterXML as its callback names.
   */
  private boolean _jspx_meth_iman_as_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:as
    iManASTag _jspx_th_iman_as_0 = (iManASTag) _jspx_tagPool_iman_as_typesCallBack_initialCriterionCallBack_controlCallBack_control_nobody.get(iManASTagClass == null ? (iManASTagClass = classForName("com.novell.emframe.tags.iManASTag")) : iManASTagClass);
    _jspx_th_iman_as_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_as_0.setParent(null);
    _jspx_th_iman_as_0.setControl("advancedSelectionXML");
    _jspx_th_iman_as_0.setControlCallBack("saveXML");
    _jspx_th_iman_as_0.setTypesCallBack("myASTypeFilterCallBack");
    _jspx_th_iman_as_0.setInitialCriterionCallBack("tcGetFilterXML");
    int _jspx_eval_iman_as_0 = _jspx_th_iman_as_0.doStartTag();
    if (_jspx_th_iman_as_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_as_typesCallBack_initialCriterionCallBack_controlCallBack_control_nobody.reuse(_jspx_th_iman_as_0);
    return false;
  }

  /**
   * Preview button, label key Preview, calling preview() on click.
   */
  private boolean _jspx_meth_iman_button_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:button
    iManButtonTag _jspx_th_iman_button_0 = (iManButtonTag) _jspx_tagPool_iman_button_onClick_key_nobody.get(iManButtonTagClass == null ? (iManButtonTagClass = classForName("com.novell.emframe.tags.iManButtonTag")) : iManButtonTagClass);
    _jspx_th_iman_button_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_button_0.setParent(null);
    _jspx_th_iman_button_0.setKey("Preview");
    _jspx_th_iman_button_0.setOnClick("preview()");
    int _jspx_eval_iman_button_0 = _jspx_th_iman_button_0.doStartTag();
    if (_jspx_th_iman_button_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_button_onClick_key_nobody.reuse(_jspx_th_iman_button_0);
    return false;
  }

  /**
   * Load button, label key LoadDots; the client passes tcLoadQuery as the function that receives
   * the loaded query.
   */
  private boolean _jspx_meth_iman_button_1(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:button
    iManButtonTag _jspx_th_iman_button_1 = (iManButtonTag) _jspx_tagPool_iman_button_onClick_key_nobody.get(iManButtonTagClass == null ? (iManButtonTagClass = classForName("com.novell.emframe.tags.iManButtonTag")) : iManButtonTagClass);
    _jspx_th_iman_button_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_button_1.setParent(null);
    _jspx_th_iman_button_1.setKey("LoadDots");
    _jspx_th_iman_button_1.setOnClick("doLoadQuery('tcLoadQuery')");
    int _jspx_eval_iman_button_1 = _jspx_th_iman_button_1.doStartTag();
    if (_jspx_th_iman_button_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_button_onClick_key_nobody.reuse(_jspx_th_iman_button_1);
    return false;
  }

  /**
   * Save button, label key SaveDots; the query to save is built on the client by tcBuildSaveQuery.
   */
  private boolean _jspx_meth_iman_button_2(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:button
    iManButtonTag _jspx_th_iman_button_2 = (iManButtonTag) _jspx_tagPool_iman_button_onClick_key_nobody.get(iManButtonTagClass == null ? (iManButtonTagClass = classForName("com.novell.emframe.tags.iManButtonTag")) : iManButtonTagClass);
    _jspx_th_iman_button_2.setPageContext(_jspx_page_context);
    _jspx_th_iman_button_2.setParent(null);
    _jspx_th_iman_button_2.setKey("SaveDots");
    _jspx_th_iman_button_2.setOnClick("doSaveQuery(tcBuildSaveQuery())");
    int _jspx_eval_iman_button_2 = _jspx_th_iman_button_2.doStartTag();
    if (_jspx_th_iman_button_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_button_onClick_key_nobody.reuse(_jspx_th_iman_button_2);
    return false;
  }

  /**
   * iman:bar with no attributes, written between the query buttons and the preview area.
   */
  private boolean _jspx_meth_iman_bar_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:bar
    iManBarTag _jspx_th_iman_bar_0 = (iManBarTag) _jspx_tagPool_iman_bar_nobody.get(iManBarTagClass == null ? (iManBarTagClass = classForName("com.novell.emframe.tags.iManBarTag")) : iManBarTagClass);
    _jspx_th_iman_bar_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_bar_0.setParent(null);
    int _jspx_eval_iman_bar_0 = _jspx_th_iman_bar_0.doStartTag();
    if (_jspx_th_iman_bar_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_bar_nobody.reuse(_jspx_th_iman_bar_0);
    return false;
  }

  /**
   * Removes TC.controlName; JSTL c:remove with no scope set clears the name from every scope, not
   * just the page.
   */
  private boolean _jspx_meth_c_remove_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:remove
    RemoveTag _jspx_th_c_remove_0 = (RemoveTag) _jspx_tagPool_c_remove_var_nobody.get(RemoveTagClass == null ? (RemoveTagClass = classForName("org.apache.taglibs.standard.tag.common.core.RemoveTag")) : RemoveTagClass);
    _jspx_th_c_remove_0.setPageContext(_jspx_page_context);
    _jspx_th_c_remove_0.setParent(null);
    _jspx_th_c_remove_0.setVar("TC.controlName");
    int _jspx_eval_c_remove_0 = _jspx_th_c_remove_0.doStartTag();
    if (_jspx_th_c_remove_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_remove_var_nobody.reuse(_jspx_th_c_remove_0);
    return false;
  }

  /**
   * Removes TC.advancedSelectionEnabled, one of the four mode flags read at the start of the page.
   */
  private boolean _jspx_meth_c_remove_1(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:remove
    RemoveTag _jspx_th_c_remove_1 = (RemoveTag) _jspx_tagPool_c_remove_var_nobody.get(RemoveTagClass == null ? (RemoveTagClass = classForName("org.apache.taglibs.standard.tag.common.core.RemoveTag")) : RemoveTagClass);
    _jspx_th_c_remove_1.setPageContext(_jspx_page_context);
    _jspx_th_c_remove_1.setParent(null);
    _jspx_th_c_remove_1.setVar("TC.advancedSelectionEnabled");
    int _jspx_eval_c_remove_1 = _jspx_th_c_remove_1.doStartTag();
    if (_jspx_th_c_remove_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_remove_var_nobody.reuse(_jspx_th_c_remove_1);
    return false;
  }

  /**
   * Removes TC.multipleObjectEnabled.
   */
  private boolean _jspx_meth_c_remove_2(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:remove
    RemoveTag _jspx_th_c_remove_2 = (RemoveTag) _jspx_tagPool_c_remove_var_nobody.get(RemoveTagClass == null ? (RemoveTagClass = classForName("org.apache.taglibs.standard.tag.common.core.RemoveTag")) : RemoveTagClass);
    _jspx_th_c_remove_2.setPageContext(_jspx_page_context);
    _jspx_th_c_remove_2.setParent(null);
    _jspx_th_c_remove_2.setVar("TC.multipleObjectEnabled");
    int _jspx_eval_c_remove_2 = _jspx_th_c_remove_2.doStartTag();
    if (_jspx_th_c_remove_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_remove_var_nobody.reuse(_jspx_th_c_remove_2);
    return false;
  }

  /**
   * Removes TC.singleSelectionEnabled; note the flag read for single select above is
   * TC.singleObjectEnabled, a different name.
   */
  private boolean _jspx_meth_c_remove_3(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:remove
    RemoveTag _jspx_th_c_remove_3 = (RemoveTag) _jspx_tagPool_c_remove_var_nobody.get(RemoveTagClass == null ? (RemoveTagClass = classForName("org.apache.taglibs.standard.tag.common.core.RemoveTag")) : RemoveTagClass);
    _jspx_th_c_remove_3.setPageContext(_jspx_page_context);
    _jspx_th_c_remove_3.setParent(null);
    _jspx_th_c_remove_3.setVar("TC.singleSelectionEnabled");
    int _jspx_eval_c_remove_3 = _jspx_th_c_remove_3.doStartTag();
    if (_jspx_th_c_remove_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_remove_var_nobody.reuse(_jspx_th_c_remove_3);
    return false;
  }

  /**
   * Removes TC.quickFindEnabled.
   */
  private boolean _jspx_meth_c_remove_4(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:remove
    RemoveTag _jspx_th_c_remove_4 = (RemoveTag) _jspx_tagPool_c_remove_var_nobody.get(RemoveTagClass == null ? (RemoveTagClass = classForName("org.apache.taglibs.standard.tag.common.core.RemoveTag")) : RemoveTagClass);
    _jspx_th_c_remove_4.setPageContext(_jspx_page_context);
    _jspx_th_c_remove_4.setParent(null);
    _jspx_th_c_remove_4.setVar("TC.quickFindEnabled");
    int _jspx_eval_c_remove_4 = _jspx_th_c_remove_4.doStartTag();
    if (_jspx_th_c_remove_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_remove_var_nobody.reuse(_jspx_th_c_remove_4);
    return false;
  }

  /**
   * Removes TC.osTypeFilter, including any default filled in above.
   */
  private boolean _jspx_meth_c_remove_5(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:remove
    RemoveTag _jspx_th_c_remove_5 = (RemoveTag) _jspx_tagPool_c_remove_var_nobody.get(RemoveTagClass == null ? (RemoveTagClass = classForName("org.apache.taglibs.standard.tag.common.core.RemoveTag")) : RemoveTagClass);
    _jspx_th_c_remove_5.setPageContext(_jspx_page_context);
    _jspx_th_c_remove_5.setParent(null);
    _jspx_th_c_remove_5.setVar("TC.osTypeFilter");
    int _jspx_eval_c_remove_5 = _jspx_th_c_remove_5.doStartTag();
    if (_jspx_th_c_remove_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_remove_var_nobody.reuse(_jspx_th_c_remove_5);
    return false;
  }

  /**
   * Removes TC.defaultPrompt, the last title fallback.
   */
  private boolean _jspx_meth_c_remove_6(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:remove
    RemoveTag _jspx_th_c_remove_6 = (RemoveTag) _jspx_tagPool_c_remove_var_nobody.get(RemoveTagClass == null ? (RemoveTagClass = classForName("org.apache.taglibs.standard.tag.common.core.RemoveTag")) : RemoveTagClass);
    _jspx_th_c_remove_6.setPageContext(_jspx_page_context);
    _jspx_th_c_remove_6.setParent(null);
    _jspx_th_c_remove_6.setVar("TC.defaultPrompt");
    int _jspx_eval_c_remove_6 = _jspx_th_c_remove_6.doStartTag();
    if (_jspx_th_c_remove_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_remove_var_nobody.reuse(_jspx_th_c_remove_6);
    return false;
  }

  /**
   * Removes TC.title, including any value copied from a prompt.
   */
  private boolean _jspx_meth_c_remove_7(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:remove
    RemoveTag _jspx_th_c_remove_7 = (RemoveTag) _jspx_tagPool_c_remove_var_nobody.get(RemoveTagClass == null ? (RemoveTagClass = classForName("org.apache.taglibs.standard.tag.common.core.RemoveTag")) : RemoveTagClass);
    _jspx_th_c_remove_7.setPageContext(_jspx_page_context);
    _jspx_th_c_remove_7.setParent(null);
    _jspx_th_c_remove_7.setVar("TC.title");
    int _jspx_eval_c_remove_7 = _jspx_th_c_remove_7.doStartTag();
    if (_jspx_th_c_remove_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_remove_var_nobody.reuse(_jspx_th_c_remove_7);
    return false;
  }

  /**
   * Removes TC.packRealObjectClassNames, written into a hidden field above.
   */
  private boolean _jspx_meth_c_remove_8(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:remove
    RemoveTag _jspx_th_c_remove_8 = (RemoveTag) _jspx_tagPool_c_remove_var_nobody.get(RemoveTagClass == null ? (RemoveTagClass = classForName("org.apache.taglibs.standard.tag.common.core.RemoveTag")) : RemoveTagClass);
    _jspx_th_c_remove_8.setPageContext(_jspx_page_context);
    _jspx_th_c_remove_8.setParent(null);
    _jspx_th_c_remove_8.setVar("TC.packRealObjectClassNames");
    int _jspx_eval_c_remove_8 = _jspx_th_c_remove_8.doStartTag();
    if (_jspx_th_c_remove_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_remove_var_nobody.reuse(_jspx_th_c_remove_8);
    return false;
  }

  /**
   * Removes TC.packedObjectTypeNames, which controlled the "see list" link.
   */
  private boolean _jspx_meth_c_remove_9(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:remove
    RemoveTag _jspx_th_c_remove_9 = (RemoveTag) _jspx_tagPool_c_remove_var_nobody.get(RemoveTagClass == null ? (RemoveTagClass = classForName("org.apache.taglibs.standard.tag.common.core.RemoveTag")) : RemoveTagClass);
    _jspx_th_c_remove_9.setPageContext(_jspx_page_context);
    _jspx_th_c_remove_9.setParent(null);
    _jspx_th_c_remove_9.setVar("TC.packedObjectTypeNames");
    int _jspx_eval_c_remove_9 = _jspx_th_c_remove_9.doStartTag();
    if (_jspx_th_c_remove_9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_remove_var_nobody.reuse(_jspx_th_c_remove_9);
    return false;
  }

  /**
   * Removes TC.mode, including the view chosen above.
   */
  private boolean _jspx_meth_c_remove_10(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:remove
    RemoveTag _jspx_th_c_remove_10 = (RemoveTag) _jspx_tagPool_c_remove_var_nobody.get(RemoveTagClass == null ? (RemoveTagClass = classForName("org.apache.taglibs.standard.tag.common.core.RemoveTag")) : RemoveTagClass);
    _jspx_th_c_remove_10.setPageContext(_jspx_page_context);
    _jspx_th_c_remove_10.setParent(null);
    _jspx_th_c_remove_10.setVar("TC.mode");
    int _jspx_eval_c_remove_10 = _jspx_th_c_remove_10.doStartTag();
    if (_jspx_th_c_remove_10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_remove_var_nobody.reuse(_jspx_th_c_remove_10);
    return false;
  }

  /**
   * Removes TC.initialValues.
   */
  private boolean _jspx_meth_c_remove_11(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:remove
    RemoveTag _jspx_th_c_remove_11 = (RemoveTag) _jspx_tagPool_c_remove_var_nobody.get(RemoveTagClass == null ? (RemoveTagClass = classForName("org.apache.taglibs.standard.tag.common.core.RemoveTag")) : RemoveTagClass);
    _jspx_th_c_remove_11.setPageContext(_jspx_page_context);
    _jspx_th_c_remove_11.setParent(null);
    _jspx_th_c_remove_11.setVar("TC.initialValues");
    int _jspx_eval_c_remove_11 = _jspx_th_c_remove_11.doStartTag();
    if (_jspx_th_c_remove_11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_remove_var_nobody.reuse(_jspx_th_c_remove_11);
    return false;
  }

  /**
   * Removes TC.initialSelections, including the "PP" set when targetNames overrides.
   */
  private boolean _jspx_meth_c_remove_12(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:remove
    RemoveTag _jspx_th_c_remove_12 = (RemoveTag) _jspx_tagPool_c_remove_var_nobody.get(RemoveTagClass == null ? (RemoveTagClass = classForName("org.apache.taglibs.standard.tag.common.core.RemoveTag")) : RemoveTagClass);
    _jspx_th_c_remove_12.setPageContext(_jspx_page_context);
    _jspx_th_c_remove_12.setParent(null);
    _jspx_th_c_remove_12.setVar("TC.initialSelections");
    int _jspx_eval_c_remove_12 = _jspx_th_c_remove_12.doStartTag();
    if (_jspx_th_c_remove_12.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_remove_var_nobody.reuse(_jspx_th_c_remove_12);
    return false;
  }

  /**
   * Removes TC.showObjectTypeSelectionInAdvancedSelect.
   */
  private boolean _jspx_meth_c_remove_13(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:remove
    RemoveTag _jspx_th_c_remove_13 = (RemoveTag) _jspx_tagPool_c_remove_var_nobody.get(RemoveTagClass == null ? (RemoveTagClass = classForName("org.apache.taglibs.standard.tag.common.core.RemoveTag")) : RemoveTagClass);
    _jspx_th_c_remove_13.setPageContext(_jspx_page_context);
    _jspx_th_c_remove_13.setParent(null);
    _jspx_th_c_remove_13.setVar("TC.showObjectTypeSelectionInAdvancedSelect");
    int _jspx_eval_c_remove_13 = _jspx_th_c_remove_13.doStartTag();
    if (_jspx_th_c_remove_13.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_remove_var_nobody.reuse(_jspx_th_c_remove_13);
    return false;
  }

  /**
   * Removes TC.showObjectTypeSelectionInMultiSelect.
   */
  private boolean _jspx_meth_c_remove_14(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:remove
    RemoveTag _jspx_th_c_remove_14 = (RemoveTag) _jspx_tagPool_c_remove_var_nobody.get(RemoveTagClass == null ? (RemoveTagClass = classForName("org.apache.taglibs.standard.tag.common.core.RemoveTag")) : RemoveTagClass);
    _jspx_th_c_remove_14.setPageContext(_jspx_page_context);
    _jspx_th_c_remove_14.setParent(null);
    _jspx_th_c_remove_14.setVar("TC.showObjectTypeSelectionInMultiSelect");
    int _jspx_eval_c_remove_14 = _jspx_th_c_remove_14.doStartTag();
    if (_jspx_th_c_remove_14.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_remove_var_nobody.reuse(_jspx_th_c_remove_14);
    return false;
  }

  /**
   * Removes TC.prompt, the first title fallback.
   */
  private boolean _jspx_meth_c_remove_15(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:remove
    RemoveTag _jspx_th_c_remove_15 = (RemoveTag) _jspx_tagPool_c_remove_var_nobody.get(RemoveTagClass == null ? (RemoveTagClass = classForName("org.apache.taglibs.standard.tag.common.core.RemoveTag")) : RemoveTagClass);
    _jspx_th_c_remove_15.setPageContext(_jspx_page_context);
    _jspx_th_c_remove_15.setParent(null);
    _jspx_th_c_remove_15.setVar("TC.prompt");
    int _jspx_eval_c_remove_15 = _jspx_th_c_remove_15.doStartTag();
    if (_jspx_th_c_remove_15.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_remove_var_nobody.reuse(_jspx_th_c_remove_15);
    return false;
  }

  /**
   * Removes TC.initialValue, the singular fallback for TC.initialValues.
   */
  private boolean _jspx_meth_c_remove_16(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:remove
    RemoveTag _jspx_th_c_remove_16 = (RemoveTag) _jspx_tagPool_c_remove_var_nobody.get(RemoveTagClass == null ? (RemoveTagClass = classForName("org.apache.taglibs.standard.tag.common.core.RemoveTag")) : RemoveTagClass);
    _jspx_th_c_remove_16.setPageContext(_jspx_page_context);
    _jspx_th_c_remove_16.setParent(null);
    _jspx_th_c_remove_16.setVar("TC.initialValue");
    int _jspx_eval_c_remove_16 = _jspx_th_c_remove_16.doStartTag();
    if (_jspx_th_c_remove_16.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_remove_var_nobody.reuse(_jspx_th_c_remove_16);
    return false;
  }

  /**
   * Removes TC.objectTypeName, a fallback for the type filter.
   */
  private boolean _jspx_meth_c_remove_17(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:remove
    RemoveTag _jspx_th_c_remove_17 = (RemoveTag) _jspx_tagPool_c_remove_var_nobody.get(RemoveTagClass == null ? (RemoveTagClass = classForName("org.apache.taglibs.standard.tag.common.core.RemoveTag")) : RemoveTagClass);
    _jspx_th_c_remove_17.setPageContext(_jspx_page_context);
    _jspx_th_c_remove_17.setParent(null);
    _jspx_th_c_remove_17.setVar("TC.objectTypeName");
    int _jspx_eval_c_remove_17 = _jspx_th_c_remove_17.doStartTag();
    if (_jspx_th_c_remove_17.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_remove_var_nobody.reuse(_jspx_th_c_remove_17);
    return false;
  }

  /**
   * Removes TC.objectTypeNames, the first fallback for the type filter.
   */
  private boolean _jspx_meth_c_remove_18(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:remove
    RemoveTag _jspx_th_c_remove_18 = (RemoveTag) _jspx_tagPool_c_remove_var_nobody.get(RemoveTagClass == null ? (RemoveTagClass = classForName("org.apache.taglibs.standard.tag.common.core.RemoveTag")) : RemoveTagClass);
    _jspx_th_c_remove_18.setPageContext(_jspx_page_context);
    _jspx_th_c_remove_18.setParent(null);
    _jspx_th_c_remove_18.setVar("TC.objectTypeNames");
    int _jspx_eval_c_remove_18 = _jspx_th_c_remove_18.doStartTag();
    if (_jspx_th_c_remove_18.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_remove_var_nobody.reuse(_jspx_th_c_remove_18);
    return false;
  }

  private static String toJsString(String s) {
    // Null passes through unchanged, so out.print writes the text "null".
    if (s == null) return s;
    StringBuffer sb = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++) {
      char ch = s.charAt(i);
      // Characters below 0x20 are escaped too, so a line break in the value cannot end the
      // literal.
      if (ch == '\\' || ch == '"' || ch == '\'' || ch == '<' || ch == '>' || ch == '&' || ch < 0x20) {
        String hex = Integer.toHexString(ch);
        sb.append('\\').append('u');
        for (int k = hex.length(); k < 4; k++) sb.append('0');
        sb.append(hex);
      } else {
        sb.append(ch);
      }
    }
    return sb.toString();
  }

  /**
   * Loads a tag class by name; a ClassNotFoundException is rethrown as an unchecked
   * NoClassDefFoundError with the original as its cause.
   */
  static java.lang.Class classForName(java.lang.String className) {
    try {
      return java.lang.Class.forName(className);
    } catch (java.lang.ClassNotFoundException ex) {
      throw (java.lang.NoClassDefFoundError) new java.lang.NoClassDefFoundError().initCause(ex);
    }
  }
  /**
   * Lazily filled class caches for the pool lookups: each is null until its tag is first fetched,
   * then holds the class from classForName.
   */
  static java.lang.Class OutTagClass;
  static java.lang.Class iManASTagClass;
  static java.lang.Class RemoveTagClass;
  static java.lang.Class iManButtonTagClass;
  static java.lang.Class iManOSTagClass;
  static java.lang.Class iManBarTagClass;
  static java.lang.Class iManIncludeTagClass;
  static java.lang.Class iManStringTagClass;
  static java.lang.Class iManStringtableTagClass;
}
