/*
 * Builds the object-view panel page. The response is marked non-cacheable, two string tables are
 * loaded, and shared script includes plus script files under the modules URL are pulled in. An
 * inline script then declares state flags and constants, fills the type-filter arrays from indexed
 * conduit variables, and copies OV.* request values into JavaScript globals. The script then
 * forces defaults on those globals and enables a preselected type. After the HEAD closes, one of
 * three body fragments is included, chosen by OV.Mode. The script globals are all written in the
 * HEAD before that fragment's markup.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.browser.OV;

import com.novell.webaccess.common.JSPConduit2;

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

import org.apache.jasper.runtime.HttpJspBase;

public final class ObjectViewPanel_jsp extends HttpJspBase
		implements org.apache.jasper.runtime.JspSourceDependent {

	private static Vector dependants;

	public List getDependants() {
		return dependants;
	}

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
			_jspxFactory = JspFactory.getDefaultFactory();
			response.setContentType("text/html;charset=utf-8");
			// This requests an 8192-byte buffer with auto-flush and a session, with no error page
			// URL.
			pageContext = _jspxFactory.getPageContext(this, request, response,
			null, true, 8192, true);
			_jspx_page_context = pageContext;
			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();
			_jspx_out = out;

			out.write("\n");

			JSPConduit2 jspConduit = JSPConduit2.getJSPConduit(request);

			out.write('\n');
			// These headers come after some newlines have been written, but they still apply
			// because the output is only buffered and has not been flushed at this point.
			response.setHeader ("Cache-Control", "no-cache");
			out.write('\n');
			response.setHeader ("Expires", "-1");
			out.write("\n\n");
			// The tables are loaded before the first jspConduit.string call in the script block.
			jspConduit.stringTable("DevResources");
			out.write('\n');
			jspConduit.stringTable("FwResources");
			out.write("\n\n");
			out.write("<HTML>\n");
			out.write("<HEAD>\n");
			out.write("<TITLE>ObjectViewPanel</TITLE>\n");
			// The final true flushes the buffer before the include, which commits the response.
			// Any header change must therefore happen above this line.
			org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, jspConduit.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
			out.write('\n');
			org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, jspConduit.getPath("dev/ASScripts_inc.jsp"), out, true);
			out.write("\n");
			out.write("\n<SCRIPT language=\"JavaScript\" src=\"");
			out.print(jspConduit.getModulesUrl());
			out.write("/fw/javascripts/ObjectView.js\"></script>\n");
			out.write("<SCRIPT language=\"JavaScript\" src=\"");
			out.print(jspConduit.getModulesUrl());
			out.write("/fw/javascripts/AnchorPosition.js\"></script>\n");
			out.write("<SCRIPT language=\"JavaScript\" src=\"");
			out.print(jspConduit.getModulesUrl());
			out.write("/dev/javascripts/exchanger.js\"></SCRIPT>\n");
			org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, jspConduit.getPath("dev/XmlScripts_inc.jsp"), out, true);
			out.write('\n');
			out.write("<SCRIPT language=\"JavaScript\" src=\"");
			out.print(jspConduit.getModulesUrl());
			out.write("/dev/javascripts/QueryScripts.js\"></script>\n\n");
			out.write("<script>\n");
			out.write("\n");
			out.write("   //-------------------------- OS top flag-----------------------------\n");
			out.write("   var m_atTop                   = true;\n");
			out.write("\n");
			out.write("   //--------------- define syncronization variables -------------------\n");
			out.write("   \n");
			out.write("   var resultsLoaded             = false;\n");
			out.write("   var resultButtonsLoaded       = false;\n");
			out.write("   var queryLoaded               = false;\n");
			out.write("   var titleLoaded               = false;\n");
			out.write("   var ovTitleLoaded             = false;\n");
			out.write("   var resultsFrame;\n");
			out.write("   \n");
			out.write("  //--------------------- define GUI constants ------------------------\n");
			out.write("   var HDR_TAG                   = \"Hdr\";\n");
			out.write("   var ADV_ROW                   = \"aRow\";\n");
			out.write("   var SIMPLE_ROW                = \"sRow\";\n");
			out.write("   \n");
			out.write("   var SELECTED_BGCOLOR          = \"#EFEEE9\";\n");
			out.write("   var UNSELECTED_BGCOLOR        = \"#DFDDD5\";\n");
			out.write("   var OV_BGCOLOR                = \"#EDEEEC\";   //2.0.2 DFDDD5 //2.5 E0E1DF\n");
			out.write("   var OV_TITLECOLOR             = \"#458AB9\";   //2.0.2 6C8899 //2.5 458AB9\n");
			out.write("   \n");
			out.write("   var SELECTED_TEXT_COLOR       = \"green\";\n");
			out.write("   var ACTIVE_TEXT_COLOR         = \"black\"\n");
			out.write("   var UNSELECTED_TEXT_COLOR     = \"gray\";\n");
			out.write('\n');
			out.write("   var ADD_EDIT_CRITERION        = \"");
			// Localized text placed inside a double-quoted script literal is passed through
			// toScript first.
			out.print(jspConduit.toScript(jspConduit.string("OV.Browser.AddEditCriterion")));
			out.write("\";\n");
			out.write("   var ALL_TYPES                 = \"");
			out.print(jspConduit.toScript(jspConduit.string("OV.Browser.AllTypes")));
			out.write("\";\n");
			out.write("   var CLEAR_ALL_CRITERION       = \"");
			out.print(jspConduit.toScript(jspConduit.string("OV.Browser.ClearAllCriterion")));
			out.write("\";\n");
			out.write("   var CLEAR_CRITERION           = \"");
			out.print(jspConduit.toScript(jspConduit.string("OV.Browser.ClearCriterion")));
			out.write("\";\n");
			out.write("   var NPS_MODULES_URL           = \"");
			out.print(jspConduit.getModulesUrl());
			out.write("\";\n");
			out.write("   var MINUS_BUTTON              = \"");
			out.print(jspConduit.string("Button.Minus.image"));
			out.write("\";\n");
			out.write("   var PLUS_BUTTON               = \"");
			out.print(jspConduit.string("Button.Plus.image"));
			out.write("\";\n");
			out.write("   var TYPE_HINT                 = \"");
			out.print(jspConduit.toScript(jspConduit.string("OV.Browser.TypeHint")));
			out.write("\";\n");
			out.write("   \n");
			out.write("\n");
			out.write("   //--------------------- define GUI variables -----------------------\n");
			out.write("   var m_types =                 new Array();   //vector of type filter elements [isEnabled, typeName, criterion]\n");
			out.write("   var m_displayTypes =          new Array();   //vector of type filter elements (display names)\n");
			out.write("   var m_pseudoTypes =           new Array();   //vector of pseudo type filter elements [isEnabled, typeName, criterion]\n");
			out.write("   var m_pseudoDisplayTypes =    new Array();   //vector of pseudo type filter elements [isEnabled, typeName, criterion]\n");
			out.write("   \n");
			out.write("   //array of ds types in the type filter [isEnabled, typeName, criterion]\n");
			out.write("   ");

			{
				// Each type becomes a three-element entry [true, name, crit], so every type starts
				// enabled. With a count of 2, this emits m_types[0] and m_types[1].
				for (int i = 0, cnt = jspConduit.toInt("OV.TypeFilter.cnt"); i < cnt; i++) {
					out.write("\n         m_types[");
					out.print(i);
					out.write("]=new Array(true, \"");
					out.print(jspConduit.toScript(jspConduit.var("OV.TypeFilter." + i + ".name")));
					out.write("\", \"");
					out.print(jspConduit.toScript(jspConduit.var("OV.TypeFilter." + i + ".crit")));
					out.write("\");\n   ");
				}
			}
			out.write("\n\n");
			out.write("   //array of the localized ds types in the type filter\n");
			out.write("   ");

			{
				// This uses the same count key as the loop above, so m_displayTypes[i] is the
				// localized label for m_types[i].
				for (int i = 0, cnt = jspConduit.toInt("OV.TypeFilter.cnt"); i < cnt; i++) {
					out.write("\n         m_displayTypes[");
					out.print(i);
					out.write(']');
					out.write('=');
					out.write('\"');
					out.print(jspConduit.toScript(jspConduit.var("OV.TypeFilter." + i + ".displayname")));
					out.write("\";\n   ");
				}
			}
			out.write("\n\n");
			out.write("   //array of pseudo types in the type filter [isEnabled, pseudoTypeName]\n");
			out.write("   ");

			{
				// Pseudo-type entries hold only two elements, [true, name], unlike the
				// three-element m_types entries.
				for (int i = 0, cnt = jspConduit.toInt("OV.PseudoTypeFilter.cnt"); i < cnt; i++) {
					out.write("\n         m_pseudoTypes[");
					out.print(i);
					out.write("]=new Array(true, \"");
					out.print(jspConduit.toScript(jspConduit.var("OV.PseudoTypeFilter." + i + ".name")));
					out.write("\");\n   ");
				}
			}
			out.write("\n\n");
			out.write("   //array of the localized ds types in the type filter\n");
			out.write("   ");

			{
				// This stays index-aligned with m_pseudoTypes because it reads the same
				// OV.PseudoTypeFilter.cnt.
				for (int i = 0, cnt = jspConduit.toInt("OV.PseudoTypeFilter.cnt"); i < cnt; i++) {
					out.write("\n         m_pseudoDisplayTypes[");
					out.print(i);
					out.write(']');
					out.write('=');
					out.write('\"');
					out.print(jspConduit.toScript(jspConduit.var("OV.PseudoTypeFilter." + i + ".displayname")));
					out.write("\";\n   ");
				}
			}
			out.write("\n\n");
			out.write("   //static http parameters\n");
			out.write("   var m_multiSelect =              \"");
			// Flags are lower-cased on the server so the exact-string checks in the default block
			// accept any letter case. For example, "TRUE" becomes "true" and is kept.
			out.print(jspConduit.toScript(jspConduit.toLower(jspConduit.var("OV.MultiSelect"))));
			out.write("\";\n");
			out.write("   var m_initialContext =           \"");
			out.print(jspConduit.toScript(jspConduit.var("OV.InitialContext")));
			out.write("\";\n");
			out.write("   var m_initialTypeFilter =        \"");
			out.print(jspConduit.toScript(jspConduit.var("OV.TypeFilter")));
			out.write("\";\n");
			out.write("   var m_searchOnStartup =          \"");
			out.print(jspConduit.toScript(jspConduit.toLower(jspConduit.var("OV.SearchOnStartup"))));
			out.write("\";\n");
			out.write("   var m_userContext =              \"");
			out.print(jspConduit.toScript(jspConduit.var("User.context")));
			out.write("\";\n");
			out.write("   var m_showSubClasses =\t\t\t\t\"");
			out.print(jspConduit.toScript(jspConduit.toLower(jspConduit.var("OV.ShowSubClasses"))));
			out.write("\";\n");
			out.write("   \n");
			out.write("   //dynamic http parameters\n");
			// The search context ID starts empty on every load. It is the only dynamic parameter
			// not taken from a request variable.
			out.write("   var m_searchContextId =          \"\";\n");
			out.write("   var m_advSel =                   \"");
			out.print(jspConduit.toScript(jspConduit.toLower(jspConduit.var("OV.AdvancedSelection"))));
			out.write("\";\n");
			out.write("   var m_container =                \"");
			out.print(jspConduit.toScript(jspConduit.var("OV.Container")));
			out.write("\";\n");
			out.write("   var m_mode =                     \"");
			out.print(jspConduit.toScript(jspConduit.toLower(jspConduit.var("OV.Mode"))));
			out.write("\";\n");
			out.write("   var m_nameFilter =               \"");
			out.print(jspConduit.toScript(jspConduit.var("OV.NameFilter")));
			out.write("\";\n");
			out.write("   var m_searchSubContainers =      \"");
			out.print(jspConduit.toScript(jspConduit.toLower(jspConduit.var("OV.SearchSubContainers"))));
			out.write("\";\n");
			out.write("   var m_resultsPerPage =           \"");
			out.print(jspConduit.toScript(jspConduit.var("OV.ResultsPerPage")));
			out.write("\";\n");
			out.write("   var m_selectedType =             \"");
			out.print(jspConduit.toScript(jspConduit.var("OV.SelectedType")));
			out.write("\";\n");
			out.write("\n");
			out.write("   \n");
			out.write("   //--------------- validate GUI variables -----------------------\n");
			out.write("   //enforce default values for the following options\n");
			// Only the exact string "true" keeps multiSelect, searchOnStartup and advSel on, and
			// anything else becomes "false". searchSubContainers is the reverse: it stays "true"
			// unless it is exactly "false". An empty mode becomes "tree", and an empty page size
			// becomes "100".
			out.write("   if (null == m_mode || m_mode==\"\")               m_mode = \"tree\"; \n");
			out.write("   if (m_multiSelect!=\"true\")          m_multiSelect = \"false\";\n");
			out.write("   if (m_searchOnStartup!=\"true\")      m_searchOnStartup = \"false\";\n");
			out.write("   if (m_searchSubContainers!=\"false\") m_searchSubContainers = \"true\";\n");
			out.write("   if (m_advSel!=\"true\")               m_advSel = \"false\";\n");
			out.write("   if (m_resultsPerPage==\"\")           m_resultsPerPage = \"100\";\n");
			out.write("      \n");
			out.write("   //global variable definitions\n");
			out.write("   var m_bHdrEnabled =                 true;\n");
			// The viewable count is the real types plus the pseudo types. For example, 3 types and
			// 2 pseudo types give 5.
			out.write("   var m_numTypes =                    m_types.length;\n");
			out.write("   var m_numViewableTypes =            m_numTypes+m_pseudoTypes.length;\n");
			out.write("   \n");
			out.write("   //enable the selected type, if there is one\n");
			// An empty selection is replaced with the localized all-types string. It is then
			// compared against that same string, so enableJustOneType runs only for a specific
			// type name.
			out.write("   if (m_selectedType==null || m_selectedType.length==0)\n");
			out.write("   {\n");
			out.write("      m_selectedType=\"");
			out.print(jspConduit.toScript(jspConduit.string("OV.Browser.AllTypes")));
			out.write("\";\n");
			out.write("   }\n");
			out.write("   if (m_selectedType!=\"");
			out.print(jspConduit.toScript(jspConduit.string("OV.Browser.AllTypes")));
			out.write("\")\n");
			out.write("   {\n");
			out.write("      enableJustOneType(m_selectedType);\n");
			out.write("   }\n");
			out.write("   iman.debugOV(\"ObjectViewPanel.jsp window.name=\" + window.name);\n");
			out.write("   iman.debugOV(\"m_mode=\"+ m_mode);\n");
			out.write("   //alert(\"m_mode = \"+m_mode+\"\\nm_multiSelect = \"+m_multiSelect+\"\\nm_selectedType = \"+m_selectedType);\n");
			out.write("</script>\n");
			out.write("</HEAD>\n");
			 // The mode is checked server-side: lower-cased "browse" picks the browse fragment,
			 // "tree" picks the tree fragment, and every other value, including an unknown one,
			 // falls through to the search fragment.
			 if (jspConduit.toLower(jspConduit.var("OV.Mode")).equals("browse")) { 
			out.write("\n      ");
			// These fragment paths are relative to this page, unlike the HEAD includes, which are
			// resolved through jspConduit.getPath.
			org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "Browse_inc.jsp", out, true);
			out.write('\n');
			 } else if (jspConduit.toLower(jspConduit.var("OV.Mode")).equalsIgnoreCase("tree")) { 
			out.write("\n      ");
			org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "Tree_inc.jsp", out, true);
			out.write('\n');
			 } else { 
			out.write("\n      ");
			org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "Search_inc.jsp", out, true);
			out.write('\n');
			 } 
			out.write('\n');
			out.write("</HTML>\n");
		} catch (Throwable t) {
			// Output already flushed by the includes cannot be cleared here. Only what is still in
			// the buffer is discarded before error handling.
			if (!(t instanceof SkipPageException)) {
				out = _jspx_out;
				if (out != null && out.getBufferSize() != 0)
					out.clearBuffer();
				if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
			}
		} finally {
			// The page context is released whether rendering finished or threw.
			if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
		}
	}
}
