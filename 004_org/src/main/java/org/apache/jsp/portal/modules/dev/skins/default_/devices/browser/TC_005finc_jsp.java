/*
 * Renders the browser form of a target chooser: an HTML fragment with up to four selection panels
 * (single object, multiple objects, quick find, advanced selection) and the script that switches
 * between them. _jspService reads TC.* settings through a JSPConduit2, fills in defaults, decides
 * which panels are enabled and which one shows first, then writes each enabled panel, handing
 * pieces to custom tags through the private _jspx_meth_* helpers. Each tag helper borrows a
 * handler from a pool created in _jspInit and returns true when the tag asks to skip the page,
 * which makes _jspService return at once. The page ends by removing a fixed list of TC.*
 * variables, and toJsString escapes values placed inside script string literals.
 */
package org.apache.jsp.portal.modules.dev.skins.default_.devices.browser;

import com.novell.emframe.dev.D;
import com.novell.emframe.dev.DirUtils;
import com.novell.emframe.dev.MContext;
import com.novell.emframe.dev.MappingObject;
import com.novell.emframe.dev.config.SystemConfig;
import com.novell.emframe.dev.eMFrameFactory;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.fw.FwAttr;
import com.novell.emframe.fw.TargetChooserUtils;
import com.novell.nps.utils.Utils;
import com.novell.webaccess.common.JSPConduit2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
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
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

/**
 * Servlet form of the target-chooser include: the container calls _jspInit once, _jspService for
 * each request and _jspDestroy on unload, so the tag pools below live as long as the instance and
 * are shared by every request it serves, concurrent ones included.
 */
public final class TC_005finc_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Tag library descriptors this page depends on, reported through getDependants; the static block
   * fills the list once, when the class loads.
   */
  private static java.util.Vector _jspx_dependants;

  static {
    // The initial capacity of 2 matches the two descriptors added next.
    _jspx_dependants = new java.util.Vector(2);
    _jspx_dependants.add("/WEB-INF/iman.tld");
    _jspx_dependants.add("/WEB-INF/c.tld");
  }

  /**
   * One pool per distinct tag-and-attribute-set combination; a handler taken with get must be
   * handed back with reuse after doEndTag, and each pool is created in _jspInit and released in
   * _jspDestroy.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_stringtable_bundle;
  /**
   * Serves the object selector tag when it carries a callBack attribute, as on the single-select
   * field; the container field's selector has no callBack and uses _jspx_tagPool_iman_OS_control
   * instead, so the two differently configured kinds of handler stay apart.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_OS_type_callBack;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_include_page;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_string_key;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_out_value;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_OS_control;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_AS_control_controlCallBack_initialCriterionCallBack_typesCallBack;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_button_onClick_key;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_bar;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_remove_var;

  /**
   * Returns the shared static list itself, not a copy.
   */
  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  /**
   * Builds every pool from this servlet's config; each helper dereferences one of these fields, so
   * no request can be served before this runs.
   */
  public void _jspInit() {
    _jspx_tagPool_iman_stringtable_bundle = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_OS_type_callBack = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_include_page = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_string_key = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_c_out_value = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_OS_control = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_AS_control_controlCallBack_initialCriterionCallBack_typesCallBack = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_button_onClick_key = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_bar = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_c_remove_var = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Runs once when the servlet is taken out of service; each pool lets go of the handlers it
   * cached while serving requests.
   */
  public void _jspDestroy() {
    _jspx_tagPool_iman_stringtable_bundle.release();
    _jspx_tagPool_iman_OS_type_callBack.release();
    _jspx_tagPool_iman_include_page.release();
    _jspx_tagPool_iman_string_key.release();
    _jspx_tagPool_c_out_value.release();
    _jspx_tagPool_iman_OS_control.release();
    _jspx_tagPool_iman_AS_control_controlCallBack_initialCriterionCallBack_typesCallBack.release();
    _jspx_tagPool_iman_button_onClick_key.release();
    _jspx_tagPool_iman_bar.release();
    _jspx_tagPool_c_remove_var.release();
  }

  /**
   * Writes the whole target-chooser fragment for one request. Order matters: string tables load
   * first so later lookups resolve, the TC.* defaults are settled before any panel is written, the
   * panel flags and TC.mode decide which DIVs exist and which one is visible, and the TC.*
   * variables are removed only after every panel has read them. Any Throwable other than
   * SkipPageException clears the buffered output and goes to the page context's exception
   * handling; the page context is released in finally on every path.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    // Declared before the try so the catch and finally blocks can reach them even when setup fails
    // part way through.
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
      // Set before the page context is obtained, so the writer taken from it afterwards encodes as
      // UTF-8.
      response.setContentType("text/html;charset=utf-8");
      // Arguments: no error page URL, a session is required, an 8192-byte output buffer and
      // autoflush on; the buffer is what lets the catch block discard partial output on failure.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // _jspx_out keeps the top-level writer so the catch block clears the buffer of the writer
      // this method started with.
      _jspx_out = out;

      out.write('\n');
      out.write('\n');
      out.write('\n');
      // A true result means the tag ended with SKIP_PAGE; returning here stops the page with no
      // further output, and the same pattern follows every helper call below.
      if (_jspx_meth_iman_stringtable_0(_jspx_page_context))
        return;
      out.write('\n');
      if (_jspx_meth_iman_stringtable_1(_jspx_page_context))
        return;
      out.write('\n');
      out.write("\n<!-- Begin TC_inc.jsp (Browser) -->\n");


	// c is the per-request conduit used for the rest of the method: c.var reads a TC.* setting,
	// c.set writes one, c.string looks up a localized text, and values go through toTag before
	// landing in HTML attributes and toDisplay before landing in visible text.
	JSPConduit2 c = JSPConduit2.getJSPConduit( request );

	// The conduit is given the same two bundle names the stringtable tags were given, before any
	// c.string call below.
	c.stringTable( "DevResources" );
	c.stringTable( "FwResources" );

	// Fallback chain for the object-type filter: an explicit TC.osTypeFilter wins, then
	// TC.objectTypeNames, then TC.objectTypeName. For example with the first two empty and
	// TC.objectTypeName "User", the filter becomes "User"; if all three are empty it stays empty
	// here and the later check sets "*". The braceless else binds to the inner if, so the outer
	// test guards both branches.
	if (c.var("TC.osTypeFilter").equals(""))
		if (!c.var("TC.objectTypeNames").equals(""))
			c.set("TC.osTypeFilter", c.var("TC.objectTypeNames"));
		else if (!c.var("TC.objectTypeName").equals(""))
			c.set("TC.osTypeFilter", c.var("TC.objectTypeName"));

	// TC.initialValue, singular, supplies the initial values only when TC.initialValues is empty;
	// both names are removed at the end of the page.
	if(c.var("TC.initialValues").equals("")){
		c.set("TC.initialValues", c.var("TC.initialValue"));
	}
	// The title is resolved in two steps: TC.title, else TC.prompt, and then TC.defaultPrompt if
	// both were empty; the second test has to come after the first so a prompt is preferred over
	// the default.
	if(c.var("TC.title").equals("")){
		c.set("TC.title", c.var("TC.prompt"));
	}

	if(c.var("TC.title").equals("")){
		c.set("TC.title", c.var("TC.defaultPrompt"));
	}

	// "*" is the filter used when no type source was given, so the filter handed to the
	// single-select tag and the multi-select editor below is not empty.
	if(c.var("TC.osTypeFilter").equals(""))
		c.set("TC.osTypeFilter", "*");

	// Read straight from a request attribute, not from the conduit; the multiple-select and
	// quick-find panels index element 0 of this array, so when either panel is enabled the caller
	// has to supply a non-empty array.
	String[] objectTypeNames = (String[])request.getAttribute( "objectTypeNames" );

	// Defaults differ per flag: single select and quick find are on unless set to exactly "false",
	// while multiple and advanced selection are off unless set to exactly "true". The comparisons
	// are case-sensitive, so "TRUE" leaves multiple selection off and "False" leaves single select
	// on.
	boolean singleEnabled = !c.var("TC.singleObjectEnabled").equals("false");
	boolean mooEnabled    = c.var("TC.multipleObjectEnabled").equals("true");
	boolean asEnabled     = c.var("TC.advancedSelectionEnabled").equals("true");
	boolean quickfindEnabled = !c.var("TC.quickFindEnabled").equals("false");

	// defaultPanel names the first enabled panel and is what a disabled TC.mode, or an empty one
	// with nothing better, falls back to.
	String defaultPanel = null;


        // Precedence is single, multiple, simple (quick find), advanced. When every flag is off,
        // single select is forced back on so the chooser still shows one panel; for example
        // TC.singleObjectEnabled="false" and TC.quickFindEnabled="false" with the other two unset
        // leaves all four false and reaches the last branch.
        if (singleEnabled) {
           defaultPanel = "single";
        }
        else if (mooEnabled) {
           defaultPanel = "multiple";
        }
	else if (quickfindEnabled) {
           defaultPanel = "simple";
	}
	else if (asEnabled) {
          defaultPanel = "advanced";
        }
	else {
          singleEnabled = true;
          defaultPanel = "single";
        }

	// Published as TC.firstEnabled; unlike most TC.* values it is not in the removal list at the
	// end of the page.
	c.set("TC.firstEnabled", defaultPanel);

	String[] initialValues = null;

	// A targetNames request parameter takes priority over TC.initialValues; when it is present
	// TC.initialSelections is set to the fixed marker "PP", which the multiple-select panel later
	// passes on as MVStringEditor_selections. The hidden control field near the top still echoes
	// TC.initialValues, not targetNames.
	String initialSelections = request.getParameter("targetNames");
	if (initialSelections == null) initialSelections = c.var("TC.initialValues");
	else 	{
		c.set("TC.initialSelections", "PP");
	}
	// The packed string is split into individual names with eMFrameUtils.unpack in the request's
	// task context; a missing or empty string skips the unpack and leaves initialValues null.
	if( initialSelections != null && initialSelections.length() != 0 ){
                MContext taskContext = eMFrameFactory.getMContext(request);
                initialValues = eMFrameUtils.unpack(initialSelections,  taskContext);
        }

	// ivLen is 0 when nothing was unpacked; it only influences the choice of mode when TC.mode is
	// empty.
	int ivLen = (initialValues == null) ? 0 : initialValues.length;

	// TC.mode is lowercased before any comparison, so "Single" and "SINGLE" both match "single".
	c.set("TC.mode", c.toLower(c.var("TC.mode")) );

	String mode = c.var("TC.mode");

	// An empty mode is chosen from what is enabled and how many initial values exist: fewer than
	// two values with single select on gives "single"; otherwise multiple, then advanced, then
	// simple, then defaultPanel. Example: three initial values with single and multiple both
	// enabled gives "multiple", while one value gives "single". This order puts advanced before
	// simple, the reverse of defaultPanel's order.
	if (mode.equals("")) {
		if( ivLen  < 2 && singleEnabled)	c.set("TC.mode","single");
		else if (mooEnabled)     		c.set("TC.mode","multiple");
		else if (asEnabled)      		c.set("TC.mode","advanced");
		else if (quickfindEnabled)        c.set("TC.mode","simple");
		else                     		c.set("TC.mode",defaultPanel);
	}
	else if (mode.equals("single")) {
		// A named mode whose panel is disabled falls back to defaultPanel; a mode that matches
		// none of the four names is left as it is, and then no panel DIV below gets display:block.
		if (!singleEnabled)	c.set("TC.mode", defaultPanel);
	}
	else if (mode.equals("multiple")) {
		if (!mooEnabled) 		c.set("TC.mode", defaultPanel);
	}
	else if (mode.equals("advanced")) {
		if (!asEnabled) 		c.set("TC.mode", defaultPanel);
	}
        else if (mode.equals("simple")) {
                if (!quickfindEnabled)          c.set("TC.mode", defaultPanel);
	}

	// Menu items for each enabled panel, in the order single, multiple, quick find, advanced; the
	// same TCMenuBuilder writes this menu at the top of each panel, given the id of the panel
	// being written.
	ArrayList panelList = new ArrayList();

	// Each item pairs a panel id, a localized label and a script expression naming the input that
	// panel uses; the ids have to match the DIV ids written below and the names pushed into the
	// script's panels array.
	if( singleEnabled )
		panelList.add(
			new com.novell.emframe.fw.TCMenuBuilder.TCMenuItem(
				"singleSelect",
				c.string("General.selectSingle"),
				"safeFocus(document.forms[0].single)" ) );
	if( mooEnabled )
		panelList.add(
			new com.novell.emframe.fw.TCMenuBuilder.TCMenuItem(
				"multiSelect",
				c.string("General.selectMultiple"),
				"safeFocus(document.forms[0].multipleListTB)" ) );

	if( quickfindEnabled )
		panelList.add(
			new com.novell.emframe.fw.TCMenuBuilder.TCMenuItem(
				"quickFind",
				c.string("General.quickFind"),
				"safeFocus(document.getElementById('quickFindFilter'))" ) );

	// The advanced item carries an empty script expression, unlike the other three.
	if( asEnabled )
		panelList.add(
			new com.novell.emframe.fw.TCMenuBuilder.TCMenuItem(
				"advancedSelection",
				c.string("General.advancedSelection"),
				"" ) );

	com.novell.emframe.fw.TCMenuBuilder menuBuilder =
		new com.novell.emframe.fw.TCMenuBuilder( panelList );

	// The null check gives an empty string for a missing value; toJsString would also turn null
	// into an empty string.
	String pack = c.var("TC.packedObjectTypeNames");
	if(pack == null) pack="";

      // The opening script sets page-level globals from TC.* values, each passed through
      // toJsString because it lands inside a double-quoted string literal. window.finishedLoading
      // starts false and becomes true only in the closing script written after every panel, and
      // setDisplay checks it before switching panels.
      out.write("\n\n<SCRIPT>\n   window.finishedLoading        = false;\n   window.controlName            = \"");
      out.print(toJsString(c.var("TC.controlName")) );
      out.write("\";\n   window.singleObjectName       = \"");
      out.print( toJsString(c.var("TC.osTypeFilter")) );
      out.write("\";\n   window.packedObjectTypeNames  = \"");
      out.print( toJsString(pack) );
      out.write("\";\n   \n");
      // Appends each enabled panel id to the script array panels, which setDisplay walks to show
      // one panel and hide the rest; the order here (single, advanced, multiple, quick find)
      // differs from the menu order, and setDisplay does not rely on order.
      if (singleEnabled) {
out.println("panels[panels.length] = \"singleSelect\";");
      }
      if (asEnabled) {
out.println("panels[panels.length] = \"advancedSelection\";");
      }
      if (mooEnabled) {
out.println("panels[panels.length] = \"multiSelect\";");
      }
      if (quickfindEnabled) {
out.println("panels[panels.length] = \"quickFind\";");
      }
      // setDisplay alerts with the localized Book.pageLoading text and does nothing while the
      // document or this fragment is still loading; tcLoadQuery copies a saved query's container,
      // sub-container flag and sub-class flag into the advanced-selection inputs, then either
      // stores its first criterion and selects the matching type or clears the filter.
      out.write("\n\n   //when user clicks on a menu tab, this function is called to make it visible.\n   function setDisplay(vis)\n   {\n      try\n      {\n         //make sure page has completed loading before processing user's tab selection\n         if ( (document.readyState && document.readyState!=\"complete\") || window.finishedLoading==false )\n         {\n            alert(\"");
      out.print(c.string("Book.pageLoading"));
      out.write("\"); \n            return;\n         }\n\n         //walk through all panes making on the selected tab visible and the rest invisible\n         for (i in panels) document.getElementById(panels[i]).style.display = ( (panels[i]==vis)?\"block\":\"none\" );\n      }\n      catch(e) {} \n   }\n   \n   function tcLoadQuery(queryObject)\n   {\n      //dumpQueryObject(\"tcLoadQuery\", queryObject);\n      \n      document.getElementById(\"tc_container\").value = queryObject.container;\n      document.getElementById(\"tc_subContainerSearch\").checked = queryObject.subcontainerSearch == \"true\";\n      document.getElementById(\"tc_subClasses\").checked = queryObject.subClasses == \"true\";\n   \n      var crit = queryObject.criteria;\n      var objectTypes = null;\n      if (crit!=null && crit[0]!=null && crit[0].length>0)\n      {\n         //load advanced selection criteria into target chooser gui\n         saveXML(\"advancedSelectionXML\", null, crit[0]);\n         \n         //find type in list and select it\n         objectTypes = getCriteriaTypes(crit[0]);\n         if (objectTypes!=null)\n         {\n            var sel = document.getElementById(\"tc_asTargetType\");\n            var opts = sel.options;\n            for (var i=0; i < opts.length; i++)\n            {\n               if (opts[i].value==objectTypes[0])\n               {\n                  sel.selectedIndex = i;   //found it; select it\n                  break;\n               }\n            }\n         }\n      }\n      else\n      {\n         //no criteria to load; clear existing criteria in gui\n         clearAdvancedFilter();\n      }\n      \n   }\n</SCRIPT>\n\n<INPUT type=hidden name=\"");
      // The hidden field named by TC.controlName carries TC.initialValues and is written whichever
      // panels are enabled.
      out.print( c.toTag(c.var("TC.controlName")) );
      out.write("\" value=\"");
      out.print( c.toTag(c.var("TC.initialValues")) );
      out.write("\">\n<INPUT type=hidden name=\"TC.packRealObjectClassNames\" value=\"");
      out.print( c.toTag(c.var("TC.packRealObjectClassNames")) );
      out.write("\">  ");
      out.write("\n<INPUT type=hidden name=\"targetType\" value=\"\">  ");
      out.write("\n\n<!-- ========== Single Select ============== -->\n\n");
      // Each panel follows one shape: a DIV whose id matches its menu item, visible only when
      // TC.mode names that panel, the menu from buildMenu, then the panel's inputs; a disabled
      // panel is written as an HTML comment, so its id does not exist in the page.
      if (singleEnabled) {
      out.write("\n\n<DIV id=singleSelect style=\"display:");
      if (c.var("TC.mode").equals("single")) {
      out.print("block");
      } else {
      out.print("none");
      }
      out.write("\">\n");
menuBuilder.buildMenu( out, "singleSelect" );
      out.write("\n   <NOBR>");
      out.print(c.toDisplay(c.var("TC.title")));
      out.write(':');
      out.write(' ');
      // The see-list link appears only when TC.packedObjectTypeNames is non-empty; the
      // multiple-select panel applies the same rule.
      if (!c.var("TC.packedObjectTypeNames").equals("")) {
      out.write("(<A href=\"Javascript: showList();\">");
      out.print(c.string("TC.seeList"));
      out.write("</A>)");
      }
      out.write("</NOBR><BR>\n   <TABLE cellpadding=\"0\" cellspacing=\"0\">\n   <TR>\n      <TD>\n         <INPUT type=text id=\"single\" name=\"single\" value=\"");
// Only the first initial value fills the single text box, escaped with Utils.toTag; with two or
// more values the box still shows the first one.
if (initialValues != null && initialValues.length > 0) out.println(Utils.toTag(initialValues[0]));
      out.write("\" \n                size=");
      out.print(c.string("UI.textboxSize"));
      out.write(" style=\"width:");
      out.print(c.string("UI.textboxPixel"));
      out.write('"');
      out.write(' ');
// The onchange handler is attached only when TC.onChange is exactly "true"; the same setting is
// echoed in the quick-find panel's TCChange hidden field.
if (c.var("TC.onChange").equals("true")) {
      out.write(" onchange=\"onTargetChooserTextChange(this)\"");
      }
      out.write("  >\n         ");
      // Object selector for the single field: typeFilter is an expression naming TC.osTypeFilter
      // in request scope, control ties it to the input named "single", history is on, and callBack
      // is taken from TC.callBack at request time.
      com.novell.emframe.tags.iManOSTag _jspx_th_iman_OS_type_0 = (com.novell.emframe.tags.iManOSTag) _jspx_tagPool_iman_OS_type_callBack.get(com.novell.emframe.tags.iManOSTag.class);
      _jspx_th_iman_OS_type_0.setPageContext(_jspx_page_context);
      _jspx_th_iman_OS_type_0.setParent(null);
      _jspx_th_iman_OS_type_0.setTypeFilter("${requestScope['TC.osTypeFilter']}");
      _jspx_th_iman_OS_type_0.setControl("single");
      _jspx_th_iman_OS_type_0.setHistory("true");
      _jspx_th_iman_OS_type_0.setCallBack(c.var("TC.callBack"));
      // The tag is written with no body, so doStartTag's result is not needed; only doEndTag
      // decides whether the page stops.
      int _jspx_eval_iman_OS_type_0 = _jspx_th_iman_OS_type_0.doStartTag();
      if (_jspx_th_iman_OS_type_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;
      // The handler goes back to the pool only on the normal path; after SKIP_PAGE it is dropped.
      _jspx_tagPool_iman_OS_type_callBack.reuse(_jspx_th_iman_OS_type_0);
      out.write("\n      </TD>\n   </TR>\n   </TABLE>\n</DIV>\n");
      } else {
      out.write("\n<!-- Single Select not enabled -->\n");
      }
      out.write("\n\n<!-- ========== Multiple Select ============ -->\n\n");
      if (mooEnabled) {
      out.write("\n\n<DIV id=multiSelect style=\"display:");
      if (c.var("TC.mode").equals("multiple")) {
      out.print("block");
      } else {
      out.print("none");
      }
      out.write("\">\n");
menuBuilder.buildMenu( out, "multiSelect" );
      out.write("\n\n   <INPUT type=\"hidden\" name=\"mooTargetType\" value=\"");
      // mooTargetType takes the first requested object type, which is why this panel needs
      // objectTypeNames to hold at least one entry.
      out.print( c.toTag(objectTypeNames[0]) );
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
    	// The multi-select editor is prefilled only with two or more initial values; a single
    	// value goes only to the single-select box. The values are repacked with eMFrameUtils.pack
    	// in a task context fetched again from the request.
    	if (initialValues!=null && initialValues.length>1) {
               MContext taskContext = eMFrameFactory.getMContext(request);
           	c.set("MVStringEditor_pack", eMFrameUtils.pack(initialValues, taskContext));
            }
    	// The MVStringEditor_* settings have to be in place before the include that follows: list
    	// name multipleList, 10 rows, the same type filter as single select, unique entries,
    	// history on and mode "mvsel". MVStringEditor_pack is set only in the branch above, so
    	// with fewer than two values it keeps whatever value it already had.
    	c.set("MVStringEditor_selections", c.var("TC.initialSelections"));
    	c.set("MVStringEditor_name"                , "multipleList" );
        c.set("MVStringEditor_size"                , "10"           );
        c.set("MVStringEditor_objectTypeName"       , c.var("TC.osTypeFilter")         );
        c.set("MVStringEditor_enforceUnique"       , "true"         );
        c.set("MVStringEditor_history"             , "true"         );
        c.set("MVStringEditor_mode"                , "mvsel"        );
      out.write("\n   ");
      // Includes dev/MVStringEditor_inc.jsp through the include helper, right after the settings
      // above are written.
      if (_jspx_meth_iman_include_0(_jspx_page_context))
        return;
      out.write("\n</DIV>\n");
      } else {
      out.write("\n<!-- Multiple Select not enabled -->\n");
      }
      out.write("\n\n<!-- ==== Simple Select (Quick Find) ======= -->\n");
      if (quickfindEnabled) {
                // The system configuration is read for Authenticate.LDAP.useSSL; when that setting
                // exists and equals "false" in any case, the QuickSearch.SecureLDAPDisabled notice
                // is shown under the standard warning, and a missing setting shows no notice.
                MContext qfContext = eMFrameFactory.getMContext(request);
                SystemConfig configuration = SystemConfig.getSystemConfig(qfContext);
				String ldapSSLSetting = configuration.getSetting("Authenticate.LDAP.useSSL");
      out.write("\n\n<DIV id=\"quickFind\" style=\"display:");
      if (c.var("TC.mode").equals("simple")) {
      out.print("block");
      } else {
      out.print("none");
      }
      out.write("\">\n");
menuBuilder.buildMenu( out, "quickFind" );
      out.write("\n\n   <SPAN class=\"smalltext2d\">");
      out.print(c.string("QuickSearch.warning"));
      out.write("</SPAN><BR><BR>\n");
if (configuration.getSetting("Authenticate.LDAP.useSSL") != null && ldapSSLSetting.equalsIgnoreCase("false")) {
      out.write("\n   <SPAN class=\"smalltext2d\">");
      out.print(c.string("QuickSearch.SecureLDAPDisabled"));
      out.write("</SPAN><BR><BR>\n   ");
}
      out.write("\n   <TABLE >\n   <TR>\n   \t\t<td>\n   \t\t\t<label>");
      if (_jspx_meth_iman_string_9(_jspx_page_context))
        return;
      out.write("</label>\t\n   \t\t</td>\n   \t\t<td>\n   \t\t\t<label>");
      if (_jspx_meth_iman_string_10(_jspx_page_context))
        return;
      out.write("</label>\t\n   \t\t</td>\n   </TR>\n   <TR>\n      <td>\n         <SELECT name=\"quickFindAttribute\" id=\"quickFindAttribute\">\n");
            // Favourite quick-find attributes head the list only when exactly one object type was
            // requested; with several types only the shared list below is written.
            MContext context = eMFrameFactory.getMContext(request);
            String objectTypeName = objectTypeNames[0];
            DirUtils dirUtils = context.getDirUtils();
            boolean haveFavorites = false;
            if(objectTypeNames.length == 1) {
               // Each favourite is an LDAP attribute name; it is mapped to its NDS name through
               // the directory mapping object, or used unchanged when there is none, only to look
               // up a display name, while the option value stays the LDAP name.
               List favoriteAttrs = TargetChooserUtils.getTCQuickFindAttributes(objectTypeName, context);
			   if(!favoriteAttrs.isEmpty()) {
			  	   Iterator iter = favoriteAttrs.iterator();
				   while(iter.hasNext()) {
			         String ldapName = (String)iter.next();
				     String ndapName = null;
				     String attributeDisplayName = ldapName;
					 try {
					 MappingObject mo = dirUtils.getMappingObject();
					 ndapName = (mo == null) ?  ldapName : mo.LDAPAttributeToNDS(ldapName);
					 attributeDisplayName = dirUtils.getAttributeDisplayName(ndapName, context);
                     out.println ("<OPTION value=\"" + ldapName + "\" >" + attributeDisplayName);
					 haveFavorites = true;
					 } catch (Throwable e) {
						D.log( "Skipping favorite attribute...\n   LDAP name: " + ldapName +"\n   NDAP name: " + ndapName);
						D.log(e);
					 }
				   }
			     // The dashed option with an empty value separates the favourites from the full
			     // attribute list.
			     if(haveFavorites) {
			   	    out.println("<OPTION value=\"\">---------------------------------------------");
			     }
			   }
			}


			 // The full list comes from two request attributes of parallel arrays, display names
			 // and attribute names at matching indexes; both have to be present and the display
			 // array at least as long as the names array.
			 String [] attributesDisplayNames  = (String [])FwAttr.getFwRequestAttribute("QuickFind_AttributesDisplayNames",request);
			 String[]  attributesNames = (String [])FwAttr.getFwRequestAttribute("QuickFind_AttributesNames",request);
			 // attributes sharing a display name are kept together, joined with "@@"
			 Map attrMap = new  HashMap();
			 // Example: names [cn, sn, givenName] with display names [Name, Surname, Name] gives
			 // Name -> "cn@@givenName" and Surname -> "sn"; put returns the value it replaced,
			 // which is why a second put stores the joined string.
			 for (int i = 0; i < attributesNames.length; i++) { 
				Object o = attrMap.put(attributesDisplayNames[i],attributesNames[i]);
				if ( o != null){
					String  oldvalue = o.toString();
					String  newvalues = oldvalue +"@@"+attributesNames[i];
					attrMap.put(attributesDisplayNames[i],newvalues);
				}
			 }
			 Set s = attrMap.keySet();
			 Object[] obj = s.toArray();
			 // Display names are ordered by comparing their lowercased forms, so "apple" sorts
			 // before "Banana" and case alone never decides the order.
			 Arrays.sort(obj,new Comparator(){
								public int compare(Object o1,Object o2){
								       String s1 = o1.toString().toLowerCase();
	                                                                    String s2 = o2.toString().toLowerCase();
	                                                                    return s1.compareTo(s2); }});
			// Each display name yields one OPTION per attribute joined under it, so a shared
			// display name appears once for each of its attributes, in the order they had in the
			// request arrays.
			for(int i=0;i<obj.length;i++){
					Object attrname = attrMap.get(obj[i].toString());
					if( (attrname.toString() ).indexOf("@@") != -1)   {
								String attrNames[]  = attrname.toString().split("@@");
								for( int j =0; j <attrNames.length; j++ )	  {
									// cn is preselected, matched case-insensitively, only when no
									// favourite was written; otherwise no option is marked
									// selected and the browser shows the first favourite.
									if(  attrNames[j].equalsIgnoreCase("cn") && !haveFavorites )
										out.println( "<OPTION value=\"" + attrNames[j]+"\" selected>"+obj[i].toString());
									else
										out.println( "<OPTION value=\"" + attrNames[j]+"\" >"+obj[i].toString());}
								}	
					else if(attrname.toString().equalsIgnoreCase("cn") && !haveFavorites)
						out.println( "<OPTION value=\"" + attrname +"\" selected>"+obj[i].toString());					
					else
						out.println( "<OPTION value=\"" + attrname +"\" >"+obj[i].toString());
			}		        

     
     
      // The operator values startsWith, equals, isPresent and isNotPresent are fixed strings; only
      // their labels come from string tags.
      out.write("\n         </SELECT>\n      </td>\n      <td>\n         <SELECT name=\"quickFindOp\" id=\"quickFindOp\">\n            <OPTION value=\"startsWith\">");
      if (_jspx_meth_iman_string_11(_jspx_page_context))
        return;
      out.write("\n            <OPTION value=\"equals\">");
      if (_jspx_meth_iman_string_12(_jspx_page_context))
        return;
      out.write("\n            <OPTION value=\"isPresent\">");
      if (_jspx_meth_iman_string_13(_jspx_page_context))
        return;
      out.write("\n            <OPTION value=\"isNotPresent\">");
      if (_jspx_meth_iman_string_14(_jspx_page_context))
        return;
      out.write("\n         </SELECT>\n      </td>\n      <td>\n         ");
      // The filter box has no name attribute, so it is reached by the id quickFindFilter, the same
      // id the quick-find menu item focuses, and is not submitted with the form.
      out.write("\n         <INPUT size=25 type=\"text\" id=\"quickFindFilter\" onKeyPress=\"return quickFindKeyPressed(event);\"  >\n      </td>\n      <td>\n         <IMG align=absmiddle src=\"");
      // The search image URL is built from ModulesPath, "/dev/images/" and the localized
      // Button.Search.image file name.
      if (_jspx_meth_c_out_15(_jspx_page_context))
        return;
      out.write("/dev/images/");
      if (_jspx_meth_iman_string_16(_jspx_page_context))
        return;
      out.write("\" title=\"");
      if (_jspx_meth_iman_string_17(_jspx_page_context))
        return;
      out.write("\" onClick=\"doQuickFind();\">\n         \n      \t   <INPUT type=hidden name=\"TCChange\" id=\"TCChange\" value=\"");
      out.print( c.toTag(c.var("TC.onChange")) );
      out.write("\">\n         \n      </td>\n   </TR>\n\n     <TR><TD class=mediumtext><INPUT type=\"checkbox\" id=\"quickFindSortSelection\"  name=\"sortQuickFind\">");
      out.print( c.string("QuickSearch.SortCheckboxMSG") );
      // Search results are shown in the quickFindResults frame, which starts on /nps/Empty.html.
      out.write("</TD></TR>\n     <TR><TD height=8px></TD></TR>\n   \n   </TABLE>\n\n   <IFRAME name=\"quickFindResults\" id=\"quickFindResults\" src=\"/nps/Empty.html\" style=\"width: 390px; height: 165px; border:0\" border=\"0\" frameBorder=\"0\"></IFRAME>\n</DIV>\n");
      } else {
      out.write("\n<!-- Simple Selection (Quick Find) not enabled -->\n");
      }
      out.write("\n\n<!-- ========== Advanced Selection ========= -->\n\n");
      if (asEnabled) {
      out.write("\n\n<DIV id=advancedSelection style=\"display:");
      if (c.var("TC.mode").equals("advanced")) {
      out.print("block");
      } else {
      out.print("none");
      }
      out.write("\">\n   ");
menuBuilder.buildMenu( out, "advancedSelection" );
      out.write("\n   <INPUT type=\"hidden\" name=\"advancedSelectionXML\">\n   <DIV class=\"instructions\">");
      out.print( c.string("TC.AdvancedSelectionDescription") );
      out.write("<BR><BR></DIV>\n   <TABLE cellpadding=0 cellspacing=0>\n      <!-- type selection UI -->\n      ");
      // The type-selection rows show only when TC.showObjectTypeSelectionInAdvancedSelect is
      // "true" and at least one object type was passed; otherwise they are still written but
      // hidden, so tc_asTargetType and tc_subClasses exist for tcLoadQuery either way.
      String showTypeSelection = c.var("TC.showObjectTypeSelectionInAdvancedSelect").equals("true") &&
          objectTypeNames != null &&
          objectTypeNames.length > 0 ?  "block"  : "none";
      out.write("\n      <TR style=\"display:");
      out.print(showTypeSelection);
      out.write("\"><TD class=mediumtext>");
      out.print(c.toDisplay(c.string("TC.objectClass")));
      out.write("</TD></TR>\n      <TR style=\"display:");
      out.print(showTypeSelection);
      out.write("\">\n         <TD>\n            <SELECT id=\"tc_asTargetType\" name=\"asTargetType\" style=\"width:");
      out.print(c.string("UI.textboxPixel"));
      out.write("\" onChange=\"clearFilter();\">\n            ");
 
               // "User" is preselected when it is in the list; without it no option is marked and
               // the browser shows the first one. The option text is escaped with toTag rather
               // than toDisplay.
               int size = (objectTypeNames == null) ? 0 : objectTypeNames.length;
               for(int i = 0; i < size; i++){
                if(objectTypeNames[i].equals("User")){
                 out.print("<OPTION value=\"" + c.toTag(objectTypeNames[i]) + "\" selected >" + c.toTag(objectTypeNames[i]));
                }else {
                 out.print("<OPTION value=\"" + c.toTag(objectTypeNames[i]) + "\">" + c.toTag(objectTypeNames[i]));
                }
               }
            
      out.write("\n            </SELECT>\n         </TD>\n      </TR>\n      <TR style=\"display:");
      out.print(showTypeSelection);
      out.write("\">\n      \t<TD class=mediumtext>&nbsp;&nbsp;&nbsp;&nbsp;<INPUT type=\"checkbox\" id=\"tc_subClasses\"  name=\"subClasses\" >");
      out.print(c.toDisplay(c.string("TC.subClasses")));
      out.write("</TD>\n      </TR>\n      <TR style=\"display:");
      out.print(showTypeSelection);
      out.write("\"><TD height=8px></TD></TR>\n\n      <!-- container UI -->\n      <TR><TD class=mediumtext>");
      out.print(c.toDisplay(c.string("TC.container")));
      // tc_container starts empty, and its key handler swallows Enter (keyCode 13) so pressing it
      // in the box does not submit the form.
      out.write("</TD></TR>\n      <TR>\n         <TD><INPUT id=\"tc_container\" name=\"container\" type=\"text\" value=\"\" size=");
      out.print(c.string("PocketUI.textboxSize"));
      out.write(" style=\"width:");
      out.print(c.string("UI.textboxPixel"));
      out.write("\" onKeyPress=\"if(event.keyCode==13) return false\"></TD>\n         <TD>&nbsp;");
      // Container selector limited to the [containers] and [Root] filter and bound to the control
      // named container.
      if (_jspx_meth_iman_OS_20(_jspx_page_context))
        return;
      out.write("</TD>\n      </TR>\n      <TR><TD height=2px></TD></TR>\n      <TR><TD class=mediumtext>&nbsp;&nbsp;&nbsp;&nbsp;<INPUT type=\"checkbox\" id=\"tc_subContainerSearch\"  name=\"subContainerSearch\" >");
      out.print(c.toDisplay(c.string("TC.searchSubContainer")));
      out.write("</TD></TR>\n      <TR><TD height=8px></TD></TR>\n  \n      <!-- filter UI -->\n      <TR>\n         <TD class=mediumtext>");
      out.print(c.toDisplay(c.string("TC.filter")));
      out.write("&nbsp;&nbsp;<span id=\"filterNo\" style=\"display:inline\">");
      out.print(c.toTag(c.string("TC.noFilter")));
      out.write("</span><span id=\"filterYes\" style=\"display:none\">");
      out.print( c.toTag(c.string("TC.advancedFilterSet")) );
      out.write("</span></TD>\n         <TD>&nbsp;");
      // The advanced selection tag stores its result in the hidden advancedSelectionXML field
      // through saveXML and takes its starting criterion from tcGetFilterXML; the remove link next
      // to it calls clearAdvancedFilter.
      if (_jspx_meth_iman_AS_21(_jspx_page_context))
        return;
      out.write("\n            <A href=\"javascript:clearAdvancedFilter();\"><IMG alt=\"");
      out.print( c.string("Button.Remove.alt") );
      out.write("\" src=\"");
      out.print( c.getModulesUrl() );
      out.write("/dev/images/iconremove.gif\" border=\"0\" align=\"absmiddle\"></A><IMG src=\"");
      out.print( c.getModulesUrl()+"/fw/images/1px_spacer.gif" );
      out.write("\" width=2 border=\"0\"></TD>\n      </TR>\n      <TR><TD height=\"12px\"></TD></TR>\n   \n      <!-- Preview, Save, Load UI -->\n     <TR>\n         <TD class=\"mediumtext\">\n            ");
      // Preview, Load and Save buttons in that order; Load names tcLoadQuery, defined in the
      // opening script, as its callback.
      if (_jspx_meth_iman_button_22(_jspx_page_context))
        return;
      out.write("\n            ");
      if (_jspx_meth_iman_button_23(_jspx_page_context))
        return;
      out.write("\n            ");
      if (_jspx_meth_iman_button_24(_jspx_page_context))
        return;
      out.write("\n         </TD>\n      </TR>\n   </TABLE><BR>\n\n   ");
      if (_jspx_meth_iman_bar_25(_jspx_page_context))
        return;
      out.write("<BR>\n   <TABLE cellpadding=\"0\" cellspacing=\"1\">\n      <TR><TD>");
      out.print(c.toDisplay(c.string("TC.preview")));
      out.write("</TD><TD align=\"right\"><SPAN id=\"countBox\"></SPAN></TD></TR>\n      <TR><TD colspan=\"2\"><IFRAME src=\"/nps/Empty.html\" name=\"previewFrame\" id=\"previewFrame\" style=\"width:393px\"></IFRAME></TD></TR>\n      <tr height=10><td></td></tr>\n      <TR><TD>\n         <IMG id=backButton onClick=\"movePreview('previewPrevious', this)\" src=\"");
      // The back and next images start with their disabled image variants.
      out.print( c.getModulesUrl()+"/dev/images/"+c.string("Button.PreviousDisabled.image") );
      out.write("\" border=0 alt=\"");
      out.print( c.string("Button.Back.alt") );
      out.write("\" title=\"");
      out.print( c.string("Button.Back.alt") );
      out.write("\">\n         <IMG id=nextButton onClick=\"movePreview( 'previewNext', this)\" src=\"");
      out.print( c.getModulesUrl()+"/dev/images/"+c.string("Button.NextDisabled.image") );
      out.write("\" border=0 alt=\"");
      out.print( c.string("Button.Next.alt") );
      out.write("\" title=\"");
      out.print( c.string("Button.Next.alt") );
      out.write("\"></TD></TR>\n   </TABLE>\n</DIV>\n");
      } else {
      out.write("\n<!-- Advanced Selection not enabled -->\n");
      }
      // Set only here, after every panel, so setDisplay's loading guard holds until all panel
      // elements exist.
      out.write("\n\n<SCRIPT>window.finishedLoading = true;</SCRIPT>\n\n<!-- remove parameters from request -->\n");
      // After every panel has read them, the TC.* inputs are removed one by one; a SKIP_PAGE from
      // any removal stops the remaining ones.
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
      // This group clears the older input names TC.prompt, TC.initialValue, TC.objectTypeName and
      // TC.objectTypeNames, which the fallback chains at the top read.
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
      // SkipPageException means a tag already chose to end the page, so it is not handled as an
      // error.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        // Clearing works because of the buffer requested from getPageContext; output already
        // flushed when the 8192-byte buffer filled cannot be taken back.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Releases the page context on every path, including the early returns after SKIP_PAGE.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  private static String toJsString(String s) {
    if (s == null) return "";
    StringBuffer sb = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++) {
      char ch = s.charAt(i);
      if (ch == '\\' || ch == '"' || ch == '\'' || ch == '<' || ch == '>' || ch == '&'
          || ch < 0x20 || ch == 0x2028 || ch == 0x2029) {
        String hex = Integer.toHexString(ch);
        sb.append("\\u");
        // Pads to four hex digits; charAt returns one UTF-16 unit, below 0x10000, so the hex
        // string is never longer than four.
        for (int p = hex.length(); p < 4; p++) sb.append('0');
        sb.append(hex);
      } else {
        sb.append(ch);
      }
    }
    return sb.toString();
  }

  /**
   * Pattern shared by every tag helper below: take a handler from the matching pool, give it the
   * page context and no parent, set the fixed attributes, run doStartTag then doEndTag; return
   * true when doEndTag asks to skip the page, so the caller returns, otherwise hand the handler
   * back with reuse and return false. This one loads the DevResources string table.
   */
  private boolean _jspx_meth_iman_stringtable_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    // The cast matches the class passed to get, the type this pool hands out.
    com.novell.emframe.tags.iManStringtableTag _jspx_th_iman_stringtable_0 = (com.novell.emframe.tags.iManStringtableTag) _jspx_tagPool_iman_stringtable_bundle.get(com.novell.emframe.tags.iManStringtableTag.class);
    _jspx_th_iman_stringtable_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_stringtable_0.setParent(null);
    _jspx_th_iman_stringtable_0.setBundle("DevResources");
    int _jspx_eval_iman_stringtable_0 = _jspx_th_iman_stringtable_0.doStartTag();
    // On SKIP_PAGE the handler is not put back in the pool.
    if (_jspx_th_iman_stringtable_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_stringtable_bundle.reuse(_jspx_th_iman_stringtable_0);
    return false;
  }

  /**
   * Loads the FwResources string table, right after DevResources and before the conduit's own
   * bundles are set.
   */
  private boolean _jspx_meth_iman_stringtable_1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    com.novell.emframe.tags.iManStringtableTag _jspx_th_iman_stringtable_1 = (com.novell.emframe.tags.iManStringtableTag) _jspx_tagPool_iman_stringtable_bundle.get(com.novell.emframe.tags.iManStringtableTag.class);
    _jspx_th_iman_stringtable_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_stringtable_1.setParent(null);
    _jspx_th_iman_stringtable_1.setBundle("FwResources");
    int _jspx_eval_iman_stringtable_1 = _jspx_th_iman_stringtable_1.doStartTag();
    if (_jspx_th_iman_stringtable_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_stringtable_bundle.reuse(_jspx_th_iman_stringtable_1);
    return false;
  }

  /**
   * Includes dev/MVStringEditor_inc.jsp; the multiple-select panel writes the MVStringEditor_*
   * settings just before calling this.
   */
  private boolean _jspx_meth_iman_include_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    com.novell.emframe.tags.iManIncludeTag _jspx_th_iman_include_0 = (com.novell.emframe.tags.iManIncludeTag) _jspx_tagPool_iman_include_page.get(com.novell.emframe.tags.iManIncludeTag.class);
    _jspx_th_iman_include_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_include_0.setParent(null);
    _jspx_th_iman_include_0.setPage("dev/MVStringEditor_inc.jsp");
    int _jspx_eval_iman_include_0 = _jspx_th_iman_include_0.doStartTag();
    if (_jspx_th_iman_include_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_include_page.reuse(_jspx_th_iman_include_0);
    return false;
  }

  /**
   * Writes the label above the quick-find attribute list from key AS.Browser.AttributeList.title.
   */
  private boolean _jspx_meth_iman_string_9(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_9 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_9.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_9.setParent(null);
    _jspx_th_iman_string_9.setKey("AS.Browser.AttributeList.title");
    int _jspx_eval_iman_string_9 = _jspx_th_iman_string_9.doStartTag();
    if (_jspx_th_iman_string_9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_string_key.reuse(_jspx_th_iman_string_9);
    return false;
  }

  /**
   * Writes the label above the quick-find operator list from key AS.Browser.OpList.title.
   */
  private boolean _jspx_meth_iman_string_10(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_10 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_10.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_10.setParent(null);
    _jspx_th_iman_string_10.setKey("AS.Browser.OpList.title");
    int _jspx_eval_iman_string_10 = _jspx_th_iman_string_10.doStartTag();
    if (_jspx_th_iman_string_10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_string_key.reuse(_jspx_th_iman_string_10);
    return false;
  }

  /**
   * Writes the label of the startsWith operator option from key QuickSearch.StartsWith.
   */
  private boolean _jspx_meth_iman_string_11(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_11 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_11.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_11.setParent(null);
    _jspx_th_iman_string_11.setKey("QuickSearch.StartsWith");
    int _jspx_eval_iman_string_11 = _jspx_th_iman_string_11.doStartTag();
    if (_jspx_th_iman_string_11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_string_key.reuse(_jspx_th_iman_string_11);
    return false;
  }

  /**
   * Writes the label of the equals operator option from key QuickSearch.Equals.
   */
  private boolean _jspx_meth_iman_string_12(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_12 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_12.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_12.setParent(null);
    _jspx_th_iman_string_12.setKey("QuickSearch.Equals");
    int _jspx_eval_iman_string_12 = _jspx_th_iman_string_12.doStartTag();
    if (_jspx_th_iman_string_12.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_string_key.reuse(_jspx_th_iman_string_12);
    return false;
  }

  /**
   * Writes the label of the isPresent operator option from key AS.Op.isPresent.
   */
  private boolean _jspx_meth_iman_string_13(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_13 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_13.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_13.setParent(null);
    _jspx_th_iman_string_13.setKey("AS.Op.isPresent");
    int _jspx_eval_iman_string_13 = _jspx_th_iman_string_13.doStartTag();
    if (_jspx_th_iman_string_13.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_string_key.reuse(_jspx_th_iman_string_13);
    return false;
  }

  /**
   * Writes the label of the isNotPresent operator option from key AS.Op.isNotPresent.
   */
  private boolean _jspx_meth_iman_string_14(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_14 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_14.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_14.setParent(null);
    _jspx_th_iman_string_14.setKey("AS.Op.isNotPresent");
    int _jspx_eval_iman_string_14 = _jspx_th_iman_string_14.doStartTag();
    if (_jspx_th_iman_string_14.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_string_key.reuse(_jspx_th_iman_string_14);
    return false;
  }

  /**
   * Writes ModulesPath through c:out as the prefix of the search image URL; c:out escapes XML
   * special characters by default.
   */
  private boolean _jspx_meth_c_out_15(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    org.apache.taglibs.standard.tag.el.core.OutTag _jspx_th_c_out_15 = (org.apache.taglibs.standard.tag.el.core.OutTag) _jspx_tagPool_c_out_value.get(org.apache.taglibs.standard.tag.el.core.OutTag.class);
    _jspx_th_c_out_15.setPageContext(_jspx_page_context);
    _jspx_th_c_out_15.setParent(null);
    _jspx_th_c_out_15.setValue("${ModulesPath}");
    int _jspx_eval_c_out_15 = _jspx_th_c_out_15.doStartTag();
    if (_jspx_th_c_out_15.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_out_value.reuse(_jspx_th_c_out_15);
    return false;
  }

  /**
   * Writes the localized search image file name from key Button.Search.image, the last part of the
   * image URL.
   */
  private boolean _jspx_meth_iman_string_16(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_16 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_16.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_16.setParent(null);
    _jspx_th_iman_string_16.setKey("Button.Search.image");
    int _jspx_eval_iman_string_16 = _jspx_th_iman_string_16.doStartTag();
    if (_jspx_th_iman_string_16.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_string_key.reuse(_jspx_th_iman_string_16);
    return false;
  }

  /**
   * Writes the search image's title text from key OS.Browser.SearchMode.
   */
  private boolean _jspx_meth_iman_string_17(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_17 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_17.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_17.setParent(null);
    _jspx_th_iman_string_17.setKey("OS.Browser.SearchMode");
    int _jspx_eval_iman_string_17 = _jspx_th_iman_string_17.doStartTag();
    if (_jspx_th_iman_string_17.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_string_key.reuse(_jspx_th_iman_string_17);
    return false;
  }

  /**
   * Runs the object selector for the advanced panel's container field, with history on and no
   * callBack, so it uses the pool kept for that attribute set.
   */
  private boolean _jspx_meth_iman_OS_20(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    com.novell.emframe.tags.iManOSTag _jspx_th_iman_OS_20 = (com.novell.emframe.tags.iManOSTag) _jspx_tagPool_iman_OS_control.get(com.novell.emframe.tags.iManOSTag.class);
    _jspx_th_iman_OS_20.setPageContext(_jspx_page_context);
    _jspx_th_iman_OS_20.setParent(null);
    _jspx_th_iman_OS_20.setTypeFilter("[containers],[Root]");
    _jspx_th_iman_OS_20.setControl("container");
    _jspx_th_iman_OS_20.setHistory("true");
    int _jspx_eval_iman_OS_20 = _jspx_th_iman_OS_20.doStartTag();
    if (_jspx_th_iman_OS_20.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_OS_control.reuse(_jspx_th_iman_OS_20);
    return false;
  }

  /**
   * Runs the advanced selection tag with four fixed attributes, through the pool kept for exactly
   * that attribute set.
   */
  private boolean _jspx_meth_iman_AS_21(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    com.novell.emframe.tags.iManASTag _jspx_th_iman_AS_21 = (com.novell.emframe.tags.iManASTag) _jspx_tagPool_iman_AS_control_controlCallBack_initialCriterionCallBack_typesCallBack.get(com.novell.emframe.tags.iManASTag.class);
    _jspx_th_iman_AS_21.setPageContext(_jspx_page_context);
    _jspx_th_iman_AS_21.setParent(null);
    _jspx_th_iman_AS_21.setControl("advancedSelectionXML");
    _jspx_th_iman_AS_21.setControlCallBack("saveXML");
    _jspx_th_iman_AS_21.setTypesCallBack("myASTypeFilterCallBack");
    _jspx_th_iman_AS_21.setInitialCriterionCallBack("tcGetFilterXML");
    int _jspx_eval_iman_AS_21 = _jspx_th_iman_AS_21.doStartTag();
    if (_jspx_th_iman_AS_21.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_AS_control_controlCallBack_initialCriterionCallBack_typesCallBack.reuse(_jspx_th_iman_AS_21);
    return false;
  }

  /**
   * Writes the Preview button, whose click calls preview().
   */
  private boolean _jspx_meth_iman_button_22(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    com.novell.emframe.tags.iManButtonTag _jspx_th_iman_button_22 = (com.novell.emframe.tags.iManButtonTag) _jspx_tagPool_iman_button_onClick_key.get(com.novell.emframe.tags.iManButtonTag.class);
    _jspx_th_iman_button_22.setPageContext(_jspx_page_context);
    _jspx_th_iman_button_22.setParent(null);
    _jspx_th_iman_button_22.setKey("Preview");
    _jspx_th_iman_button_22.setOnClick("preview()");
    int _jspx_eval_iman_button_22 = _jspx_th_iman_button_22.doStartTag();
    if (_jspx_th_iman_button_22.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_button_onClick_key.reuse(_jspx_th_iman_button_22);
    return false;
  }

  /**
   * Writes the Load button (key LoadDots), whose click passes the name tcLoadQuery to doLoadQuery.
   */
  private boolean _jspx_meth_iman_button_23(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    com.novell.emframe.tags.iManButtonTag _jspx_th_iman_button_23 = (com.novell.emframe.tags.iManButtonTag) _jspx_tagPool_iman_button_onClick_key.get(com.novell.emframe.tags.iManButtonTag.class);
    _jspx_th_iman_button_23.setPageContext(_jspx_page_context);
    _jspx_th_iman_button_23.setParent(null);
    _jspx_th_iman_button_23.setKey("LoadDots");
    _jspx_th_iman_button_23.setOnClick("doLoadQuery('tcLoadQuery')");
    int _jspx_eval_iman_button_23 = _jspx_th_iman_button_23.doStartTag();
    if (_jspx_th_iman_button_23.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_button_onClick_key.reuse(_jspx_th_iman_button_23);
    return false;
  }

  /**
   * Writes the Save button (key SaveDots), whose click passes the result of tcBuildSaveQuery to
   * doSaveQuery.
   */
  private boolean _jspx_meth_iman_button_24(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    com.novell.emframe.tags.iManButtonTag _jspx_th_iman_button_24 = (com.novell.emframe.tags.iManButtonTag) _jspx_tagPool_iman_button_onClick_key.get(com.novell.emframe.tags.iManButtonTag.class);
    _jspx_th_iman_button_24.setPageContext(_jspx_page_context);
    _jspx_th_iman_button_24.setParent(null);
    _jspx_th_iman_button_24.setKey("SaveDots");
    _jspx_th_iman_button_24.setOnClick("doSaveQuery(tcBuildSaveQuery())");
    int _jspx_eval_iman_button_24 = _jspx_th_iman_button_24.doStartTag();
    if (_jspx_th_iman_button_24.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_button_onClick_key.reuse(_jspx_th_iman_button_24);
    return false;
  }

  /**
   * Writes the separator bar above the preview area; it takes no attributes, so only page context
   * and parent are set.
   */
  private boolean _jspx_meth_iman_bar_25(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    com.novell.emframe.tags.iManBarTag _jspx_th_iman_bar_25 = (com.novell.emframe.tags.iManBarTag) _jspx_tagPool_iman_bar.get(com.novell.emframe.tags.iManBarTag.class);
    _jspx_th_iman_bar_25.setPageContext(_jspx_page_context);
    _jspx_th_iman_bar_25.setParent(null);
    int _jspx_eval_iman_bar_25 = _jspx_th_iman_bar_25.doStartTag();
    if (_jspx_th_iman_bar_25.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_bar.reuse(_jspx_th_iman_bar_25);
    return false;
  }

  /**
   * Removes TC.controlName, the name given to the hidden field near the top; with no scope set,
   * c:remove clears the variable from every scope.
   */
  private boolean _jspx_meth_c_remove_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    org.apache.taglibs.standard.tag.common.core.RemoveTag _jspx_th_c_remove_0 = (org.apache.taglibs.standard.tag.common.core.RemoveTag) _jspx_tagPool_c_remove_var.get(org.apache.taglibs.standard.tag.common.core.RemoveTag.class);
    _jspx_th_c_remove_0.setPageContext(_jspx_page_context);
    _jspx_th_c_remove_0.setParent(null);
    _jspx_th_c_remove_0.setVar("TC.controlName");
    int _jspx_eval_c_remove_0 = _jspx_th_c_remove_0.doStartTag();
    if (_jspx_th_c_remove_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_remove_var.reuse(_jspx_th_c_remove_0);
    return false;
  }

  /**
   * Removes TC.advancedSelectionEnabled, the source of asEnabled.
   */
  private boolean _jspx_meth_c_remove_1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    org.apache.taglibs.standard.tag.common.core.RemoveTag _jspx_th_c_remove_1 = (org.apache.taglibs.standard.tag.common.core.RemoveTag) _jspx_tagPool_c_remove_var.get(org.apache.taglibs.standard.tag.common.core.RemoveTag.class);
    _jspx_th_c_remove_1.setPageContext(_jspx_page_context);
    _jspx_th_c_remove_1.setParent(null);
    _jspx_th_c_remove_1.setVar("TC.advancedSelectionEnabled");
    int _jspx_eval_c_remove_1 = _jspx_th_c_remove_1.doStartTag();
    if (_jspx_th_c_remove_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_remove_var.reuse(_jspx_th_c_remove_1);
    return false;
  }

  /**
   * Removes TC.multipleObjectEnabled, the source of mooEnabled.
   */
  private boolean _jspx_meth_c_remove_2(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    org.apache.taglibs.standard.tag.common.core.RemoveTag _jspx_th_c_remove_2 = (org.apache.taglibs.standard.tag.common.core.RemoveTag) _jspx_tagPool_c_remove_var.get(org.apache.taglibs.standard.tag.common.core.RemoveTag.class);
    _jspx_th_c_remove_2.setPageContext(_jspx_page_context);
    _jspx_th_c_remove_2.setParent(null);
    _jspx_th_c_remove_2.setVar("TC.multipleObjectEnabled");
    int _jspx_eval_c_remove_2 = _jspx_th_c_remove_2.doStartTag();
    if (_jspx_th_c_remove_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_remove_var.reuse(_jspx_th_c_remove_2);
    return false;
  }

  /**
   * Removes TC.singleSelectionEnabled.
   */
  private boolean _jspx_meth_c_remove_3(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    org.apache.taglibs.standard.tag.common.core.RemoveTag _jspx_th_c_remove_3 = (org.apache.taglibs.standard.tag.common.core.RemoveTag) _jspx_tagPool_c_remove_var.get(org.apache.taglibs.standard.tag.common.core.RemoveTag.class);
    _jspx_th_c_remove_3.setPageContext(_jspx_page_context);
    _jspx_th_c_remove_3.setParent(null);
    _jspx_th_c_remove_3.setVar("TC.singleSelectionEnabled");
    int _jspx_eval_c_remove_3 = _jspx_th_c_remove_3.doStartTag();
    if (_jspx_th_c_remove_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_remove_var.reuse(_jspx_th_c_remove_3);
    return false;
  }

  /**
   * Removes TC.quickFindEnabled, the source of quickfindEnabled.
   */
  private boolean _jspx_meth_c_remove_4(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    org.apache.taglibs.standard.tag.common.core.RemoveTag _jspx_th_c_remove_4 = (org.apache.taglibs.standard.tag.common.core.RemoveTag) _jspx_tagPool_c_remove_var.get(org.apache.taglibs.standard.tag.common.core.RemoveTag.class);
    _jspx_th_c_remove_4.setPageContext(_jspx_page_context);
    _jspx_th_c_remove_4.setParent(null);
    _jspx_th_c_remove_4.setVar("TC.quickFindEnabled");
    int _jspx_eval_c_remove_4 = _jspx_th_c_remove_4.doStartTag();
    if (_jspx_th_c_remove_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_remove_var.reuse(_jspx_th_c_remove_4);
    return false;
  }

  /**
   * Removes TC.osTypeFilter, which by now holds the resolved filter, at least "*", set earlier by
   * this page.
   */
  private boolean _jspx_meth_c_remove_5(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    org.apache.taglibs.standard.tag.common.core.RemoveTag _jspx_th_c_remove_5 = (org.apache.taglibs.standard.tag.common.core.RemoveTag) _jspx_tagPool_c_remove_var.get(org.apache.taglibs.standard.tag.common.core.RemoveTag.class);
    _jspx_th_c_remove_5.setPageContext(_jspx_page_context);
    _jspx_th_c_remove_5.setParent(null);
    _jspx_th_c_remove_5.setVar("TC.osTypeFilter");
    int _jspx_eval_c_remove_5 = _jspx_th_c_remove_5.doStartTag();
    if (_jspx_th_c_remove_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_remove_var.reuse(_jspx_th_c_remove_5);
    return false;
  }

  /**
   * Removes TC.defaultPrompt, the last fallback for the title.
   */
  private boolean _jspx_meth_c_remove_6(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    org.apache.taglibs.standard.tag.common.core.RemoveTag _jspx_th_c_remove_6 = (org.apache.taglibs.standard.tag.common.core.RemoveTag) _jspx_tagPool_c_remove_var.get(org.apache.taglibs.standard.tag.common.core.RemoveTag.class);
    _jspx_th_c_remove_6.setPageContext(_jspx_page_context);
    _jspx_th_c_remove_6.setParent(null);
    _jspx_th_c_remove_6.setVar("TC.defaultPrompt");
    int _jspx_eval_c_remove_6 = _jspx_th_c_remove_6.doStartTag();
    if (_jspx_th_c_remove_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_remove_var.reuse(_jspx_th_c_remove_6);
    return false;
  }

  /**
   * Removes TC.title, the resolved title shown in the single and multiple panels.
   */
  private boolean _jspx_meth_c_remove_7(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    org.apache.taglibs.standard.tag.common.core.RemoveTag _jspx_th_c_remove_7 = (org.apache.taglibs.standard.tag.common.core.RemoveTag) _jspx_tagPool_c_remove_var.get(org.apache.taglibs.standard.tag.common.core.RemoveTag.class);
    _jspx_th_c_remove_7.setPageContext(_jspx_page_context);
    _jspx_th_c_remove_7.setParent(null);
    _jspx_th_c_remove_7.setVar("TC.title");
    int _jspx_eval_c_remove_7 = _jspx_th_c_remove_7.doStartTag();
    if (_jspx_th_c_remove_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_remove_var.reuse(_jspx_th_c_remove_7);
    return false;
  }

  /**
   * Removes TC.packRealObjectClassNames, echoed into a hidden field near the top.
   */
  private boolean _jspx_meth_c_remove_8(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    org.apache.taglibs.standard.tag.common.core.RemoveTag _jspx_th_c_remove_8 = (org.apache.taglibs.standard.tag.common.core.RemoveTag) _jspx_tagPool_c_remove_var.get(org.apache.taglibs.standard.tag.common.core.RemoveTag.class);
    _jspx_th_c_remove_8.setPageContext(_jspx_page_context);
    _jspx_th_c_remove_8.setParent(null);
    _jspx_th_c_remove_8.setVar("TC.packRealObjectClassNames");
    int _jspx_eval_c_remove_8 = _jspx_th_c_remove_8.doStartTag();
    if (_jspx_th_c_remove_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_remove_var.reuse(_jspx_th_c_remove_8);
    return false;
  }

  /**
   * Removes TC.packedObjectTypeNames, which decided whether the see-list links appear and fed
   * window.packedObjectTypeNames.
   */
  private boolean _jspx_meth_c_remove_9(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    org.apache.taglibs.standard.tag.common.core.RemoveTag _jspx_th_c_remove_9 = (org.apache.taglibs.standard.tag.common.core.RemoveTag) _jspx_tagPool_c_remove_var.get(org.apache.taglibs.standard.tag.common.core.RemoveTag.class);
    _jspx_th_c_remove_9.setPageContext(_jspx_page_context);
    _jspx_th_c_remove_9.setParent(null);
    _jspx_th_c_remove_9.setVar("TC.packedObjectTypeNames");
    int _jspx_eval_c_remove_9 = _jspx_th_c_remove_9.doStartTag();
    if (_jspx_th_c_remove_9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_remove_var.reuse(_jspx_th_c_remove_9);
    return false;
  }

  /**
   * Removes TC.mode, which was lowercased and resolved against the enabled panels.
   */
  private boolean _jspx_meth_c_remove_10(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    org.apache.taglibs.standard.tag.common.core.RemoveTag _jspx_th_c_remove_10 = (org.apache.taglibs.standard.tag.common.core.RemoveTag) _jspx_tagPool_c_remove_var.get(org.apache.taglibs.standard.tag.common.core.RemoveTag.class);
    _jspx_th_c_remove_10.setPageContext(_jspx_page_context);
    _jspx_th_c_remove_10.setParent(null);
    _jspx_th_c_remove_10.setVar("TC.mode");
    int _jspx_eval_c_remove_10 = _jspx_th_c_remove_10.doStartTag();
    if (_jspx_th_c_remove_10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_remove_var.reuse(_jspx_th_c_remove_10);
    return false;
  }

  /**
   * Removes TC.initialValues, which may have been copied from TC.initialValue.
   */
  private boolean _jspx_meth_c_remove_11(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    org.apache.taglibs.standard.tag.common.core.RemoveTag _jspx_th_c_remove_11 = (org.apache.taglibs.standard.tag.common.core.RemoveTag) _jspx_tagPool_c_remove_var.get(org.apache.taglibs.standard.tag.common.core.RemoveTag.class);
    _jspx_th_c_remove_11.setPageContext(_jspx_page_context);
    _jspx_th_c_remove_11.setParent(null);
    _jspx_th_c_remove_11.setVar("TC.initialValues");
    int _jspx_eval_c_remove_11 = _jspx_th_c_remove_11.doStartTag();
    if (_jspx_th_c_remove_11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_remove_var.reuse(_jspx_th_c_remove_11);
    return false;
  }

  /**
   * Removes TC.initialSelections, set to the "PP" marker when a targetNames parameter was present.
   */
  private boolean _jspx_meth_c_remove_12(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    org.apache.taglibs.standard.tag.common.core.RemoveTag _jspx_th_c_remove_12 = (org.apache.taglibs.standard.tag.common.core.RemoveTag) _jspx_tagPool_c_remove_var.get(org.apache.taglibs.standard.tag.common.core.RemoveTag.class);
    _jspx_th_c_remove_12.setPageContext(_jspx_page_context);
    _jspx_th_c_remove_12.setParent(null);
    _jspx_th_c_remove_12.setVar("TC.initialSelections");
    int _jspx_eval_c_remove_12 = _jspx_th_c_remove_12.doStartTag();
    if (_jspx_th_c_remove_12.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_remove_var.reuse(_jspx_th_c_remove_12);
    return false;
  }

  /**
   * Removes TC.showObjectTypeSelectionInAdvancedSelect, which toggled the advanced panel's type
   * rows.
   */
  private boolean _jspx_meth_c_remove_13(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    org.apache.taglibs.standard.tag.common.core.RemoveTag _jspx_th_c_remove_13 = (org.apache.taglibs.standard.tag.common.core.RemoveTag) _jspx_tagPool_c_remove_var.get(org.apache.taglibs.standard.tag.common.core.RemoveTag.class);
    _jspx_th_c_remove_13.setPageContext(_jspx_page_context);
    _jspx_th_c_remove_13.setParent(null);
    _jspx_th_c_remove_13.setVar("TC.showObjectTypeSelectionInAdvancedSelect");
    int _jspx_eval_c_remove_13 = _jspx_th_c_remove_13.doStartTag();
    if (_jspx_th_c_remove_13.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_remove_var.reuse(_jspx_th_c_remove_13);
    return false;
  }

  /**
   * Removes TC.showObjectTypeSelectionInMultiSelect.
   */
  private boolean _jspx_meth_c_remove_14(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    org.apache.taglibs.standard.tag.common.core.RemoveTag _jspx_th_c_remove_14 = (org.apache.taglibs.standard.tag.common.core.RemoveTag) _jspx_tagPool_c_remove_var.get(org.apache.taglibs.standard.tag.common.core.RemoveTag.class);
    _jspx_th_c_remove_14.setPageContext(_jspx_page_context);
    _jspx_th_c_remove_14.setParent(null);
    _jspx_th_c_remove_14.setVar("TC.showObjectTypeSelectionInMultiSelect");
    int _jspx_eval_c_remove_14 = _jspx_th_c_remove_14.doStartTag();
    if (_jspx_th_c_remove_14.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_remove_var.reuse(_jspx_th_c_remove_14);
    return false;
  }

  /**
   * Removes TC.prompt, the second source for the title.
   */
  private boolean _jspx_meth_c_remove_15(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    org.apache.taglibs.standard.tag.common.core.RemoveTag _jspx_th_c_remove_15 = (org.apache.taglibs.standard.tag.common.core.RemoveTag) _jspx_tagPool_c_remove_var.get(org.apache.taglibs.standard.tag.common.core.RemoveTag.class);
    _jspx_th_c_remove_15.setPageContext(_jspx_page_context);
    _jspx_th_c_remove_15.setParent(null);
    _jspx_th_c_remove_15.setVar("TC.prompt");
    int _jspx_eval_c_remove_15 = _jspx_th_c_remove_15.doStartTag();
    if (_jspx_th_c_remove_15.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_remove_var.reuse(_jspx_th_c_remove_15);
    return false;
  }

  /**
   * Removes TC.initialValue, used only when TC.initialValues was empty.
   */
  private boolean _jspx_meth_c_remove_16(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    org.apache.taglibs.standard.tag.common.core.RemoveTag _jspx_th_c_remove_16 = (org.apache.taglibs.standard.tag.common.core.RemoveTag) _jspx_tagPool_c_remove_var.get(org.apache.taglibs.standard.tag.common.core.RemoveTag.class);
    _jspx_th_c_remove_16.setPageContext(_jspx_page_context);
    _jspx_th_c_remove_16.setParent(null);
    _jspx_th_c_remove_16.setVar("TC.initialValue");
    int _jspx_eval_c_remove_16 = _jspx_th_c_remove_16.doStartTag();
    if (_jspx_th_c_remove_16.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_remove_var.reuse(_jspx_th_c_remove_16);
    return false;
  }

  /**
   * Removes TC.objectTypeName, the last source for the type filter.
   */
  private boolean _jspx_meth_c_remove_17(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    org.apache.taglibs.standard.tag.common.core.RemoveTag _jspx_th_c_remove_17 = (org.apache.taglibs.standard.tag.common.core.RemoveTag) _jspx_tagPool_c_remove_var.get(org.apache.taglibs.standard.tag.common.core.RemoveTag.class);
    _jspx_th_c_remove_17.setPageContext(_jspx_page_context);
    _jspx_th_c_remove_17.setParent(null);
    _jspx_th_c_remove_17.setVar("TC.objectTypeName");
    int _jspx_eval_c_remove_17 = _jspx_th_c_remove_17.doStartTag();
    if (_jspx_th_c_remove_17.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_remove_var.reuse(_jspx_th_c_remove_17);
    return false;
  }

  /**
   * Removes TC.objectTypeNames, the second source for the type filter; the objectTypeNames request
   * attribute read with getAttribute has a different name and is left in place.
   */
  private boolean _jspx_meth_c_remove_18(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    org.apache.taglibs.standard.tag.common.core.RemoveTag _jspx_th_c_remove_18 = (org.apache.taglibs.standard.tag.common.core.RemoveTag) _jspx_tagPool_c_remove_var.get(org.apache.taglibs.standard.tag.common.core.RemoveTag.class);
    _jspx_th_c_remove_18.setPageContext(_jspx_page_context);
    _jspx_th_c_remove_18.setParent(null);
    _jspx_th_c_remove_18.setVar("TC.objectTypeNames");
    int _jspx_eval_c_remove_18 = _jspx_th_c_remove_18.doStartTag();
    if (_jspx_th_c_remove_18.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_remove_var.reuse(_jspx_th_c_remove_18);
    return false;
  }
}
