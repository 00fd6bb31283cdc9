/*
 * Builds the object-view panel page. It sets no-cache headers, loads two string tables, pulls in
 * shared script fragments and external JavaScript files, then writes an inline script. The script
 * declares load-sync flags, colour and label constants, type-filter arrays and the OV.* request
 * settings as JavaScript strings, and applies defaults to those settings in the browser. Finally
 * it includes one of Browse_inc.jsp, Tree_inc.jsp or Search_inc.jsp depending on OV.Mode. Page
 * context handling and error reporting follow the same acquire, handle, release pattern as the
 * task-list page.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.mozilla.OV;

import com.novell.webaccess.common.JSPConduit2;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.SkipPageException;

public final class ObjectViewPanel_jsp extends org.apache.jasper.runtime.HttpJspBase  implements org.apache.jasper.runtime.JspSourceDependent {

  static private java.util.Vector _jspx_dependants;

  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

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
      response.setContentType("text/html;charset=utf-8");
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write('\n');

   JSPConduit2 c = JSPConduit2.getJSPConduit(request);


      out.write('\n');

   // Headers are set here, before the first include. The include calls pass flush=true, which
   // sends the response, and headers set after that would not reach the client.
   response.setHeader("Cache-Control", "no-cache");

      out.write('\n');

   response.setHeader("Expires", "-1");

      out.write('\n');
      out.write('\n');

   // Both string tables are loaded before any c.string lookup below. The labels in the script
   // depend on them.
   c.stringTable("DevResources");

      out.write('\n');

   c.stringTable("FwResources");

      out.write("\n\n<HTML>\n<HEAD>\n<TITLE>ObjectViewPanel</TITLE>\n");
      // Included output goes into the HEAD after the title, and each include flushes the buffer
      // first.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      out.write('\n');
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/ASScripts_inc.jsp"), out, true);
      out.write("\n\n<SCRIPT language=\"JavaScript\" src=\"");
      out.print( c.getModulesUrl() );
      out.write("/fw/javascripts/ObjectView.js\"></script>\n<SCRIPT language=\"JavaScript\" src=\"");
      out.print( c.getModulesUrl() );
      out.write("/fw/javascripts/AnchorPosition.js\"></script>\n<SCRIPT language=\"JavaScript\" src=\"");
      out.print( c.getModulesUrl() );
      out.write("/dev/javascripts/exchanger.js\"></SCRIPT>\n");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/XmlScripts_inc.jsp"), out, true);
      out.write("\n<SCRIPT language=\"JavaScript\" src=\"");
      out.print( c.getModulesUrl() );
      // Writes the script preamble. The false flags are meant to be set by other frames as they
      // load, and the colour values are fixed literals.
      out.write("/dev/javascripts/QueryScripts.js\"></script>\n\n<script>\n\n   //-------------------------- OS top flag-----------------------------\n   var m_atTop                   = true;\n\n   //--------------- define syncronization variables -------------------\n   \n   var resultsLoaded             = false;\n   var resultButtonsLoaded       = false;\n   var queryLoaded               = false;\n   var titleLoaded               = false;\n   var ovTitleLoaded             = false;\n   var resultsFrame;\n   \n  //--------------------- define GUI constants ------------------------\n   var HDR_TAG                   = \"Hdr\";\n   var ADV_ROW                   = \"aRow\";\n   var SIMPLE_ROW                = \"sRow\";\n   \n   var SELECTED_BGCOLOR          = \"#EFEEE9\";\n   var UNSELECTED_BGCOLOR        = \"#DFDDD5\";\n   var OV_BGCOLOR                = \"#EDEEEC\";   //2.0.2 DFDDD5 //2.5 E0E1DF\n   var OV_TITLECOLOR             = \"#458AB9\";   //2.0.2 6C8899 //2.5 458AB9\n   \n   var SELECTED_TEXT_COLOR       = \"green\";\n   var ACTIVE_TEXT_COLOR         = \"black\"\n   var UNSELECTED_TEXT_COLOR     = \"gray\";\n");
      out.write("\n   var ADD_EDIT_CRITERION        = \"");
      out.print( c.toScript(c.string("OV.Browser.AddEditCriterion")) );
      out.write("\";\n   var ALL_TYPES                 = \"");
      out.print( c.toScript(c.string("OV.Browser.AllTypes")) );
      out.write("\";\n   var CLEAR_ALL_CRITERION       = \"");
      out.print( c.toScript(c.string("OV.Browser.ClearAllCriterion")) );
      out.write("\";\n   var CLEAR_CRITERION           = \"");
      out.print( c.toScript(c.string("OV.Browser.ClearCriterion")) );
      out.write("\";\n   var NPS_MODULES_URL           = \"");
      out.print( c.getModulesUrl() );
      out.write("\";\n   var MINUS_BUTTON              = \"");
      out.print( c.string("Button.Minus.image") );
      out.write("\";\n   var PLUS_BUTTON               = \"");
      out.print( c.string("Button.Plus.image") );
      out.write("\";\n   var TYPE_HINT                 = \"");
      out.print( c.toScript(c.string("OV.Browser.TypeHint")) );
      out.write("\";\n   \n\n   //--------------------- define GUI variables -----------------------\n   var m_types =                 new Array();   //vector of type filter elements [isEnabled, typeName, criterion]\n   var m_displayTypes =          new Array();   //vector of type filter elements (display names)\n   var m_pseudoTypes =           new Array();   //vector of pseudo type filter elements [isEnabled, typeName, criterion]\n   var m_pseudoDisplayTypes =    new Array();   //vector of pseudo type filter elements [isEnabled, typeName, criterion]\n   \n   //array of ds types in the type filter [isEnabled, typeName, criterion]\n   ");
      // Emits one JavaScript assignment per type-filter entry, each starting enabled (true) with
      // its name and criterion. The count is read once in the loop header, so with cnt 2 the
      // output is m_types[0] and m_types[1].
      for (int i_1=0, cnt_1 = c.toInt("OV.TypeFilter.cnt"); i_1<cnt_1; i_1++) {
      out.write("\n         m_types[");
      out.print(i_1);
      out.write("]=new Array(true, \"");
      out.print( c.toScript(c.var("OV.TypeFilter." + i_1 + ".name")) );
      out.write("\", \"");
      out.print( c.toScript(c.var("OV.TypeFilter." + i_1 + ".crit")) );
      out.write("\");\n   ");
      }
      out.write("\n\n   //array of the localized ds types in the type filter\n   ");
      // Uses the same count key as the loop above, so m_displayTypes[i] is the localized name for
      // m_types[i].
      for (int i_2=0, cnt_2 = c.toInt("OV.TypeFilter.cnt"); i_2<cnt_2; i_2++) {
      out.write("\n         m_displayTypes[");
      out.print(i_2);
      out.write("]=\"");
      out.print( c.toScript(c.var("OV.TypeFilter." + i_2 + ".displayname")) );
      out.write("\";\n   ");
      }
      out.write("\n\n   //array of pseudo types in the type filter [isEnabled, pseudoTypeName]\n   ");
      // Pseudo types carry only the enabled flag and a name, with no criterion, unlike m_types.
      for (int i_3=0, cnt_3 = c.toInt("OV.PseudoTypeFilter.cnt"); i_3<cnt_3; i_3++) {
      out.write("\n         m_pseudoTypes[");
      out.print(i_3);
      out.write("]=new Array(true, \"");
      out.print( c.toScript(c.var("OV.PseudoTypeFilter." + i_3 + ".name")) );
      out.write("\");\n   ");
      }
      out.write("\n\n   //array of the localized ds types in the type filter\n   ");
      // Paired by index with m_pseudoTypes through the shared "OV.PseudoTypeFilter.cnt" count.
      for (int i_4=0, cnt_4 = c.toInt("OV.PseudoTypeFilter.cnt"); i_4<cnt_4; i_4++) {
      out.write("\n         m_pseudoDisplayTypes[");
      out.print(i_4);
      out.write("]=\"");
      out.print( c.toScript(c.var("OV.PseudoTypeFilter." + i_4 + ".displayname")) );
      out.write("\";\n   ");
      }
      out.write("\n\n   //static http parameters\n   var m_multiSelect =              \"");
      // Flag-style settings pass through toLower, so the script's exact comparisons with "true"
      // and "false" also accept values such as TRUE.
      out.print( c.toScript(c.toLower(c.var("OV.MultiSelect"))) );
      out.write("\";\n   var m_initialContext =           \"");
      out.print( c.toScript(c.var("OV.InitialContext")) );
      out.write("\";\n   var m_initialTypeFilter =        \"");
      out.print( c.toScript(c.var("OV.TypeFilter")) );
      out.write("\";\n   var m_searchOnStartup =          \"");
      out.print( c.toScript(c.toLower(c.var("OV.SearchOnStartup"))) );
      out.write("\";\n   var m_userContext =              \"");
      out.print( c.toScript(c.var("User.context")) );
      out.write("\";\n   var m_showSubClasses =\t\t\t\t\"");
      out.print( c.toScript(c.toLower(c.var("OV.ShowSubClasses"))) );
      // m_searchContextId always starts empty in the emitted script. It is the only dynamic
      // parameter not filled from a conduit variable.
      out.write("\";\n   \n   //dynamic http parameters\n   var m_searchContextId =          \"\";\n   var m_advSel =                   \"");
      out.print( c.toScript(c.toLower(c.var("OV.AdvancedSelection"))) );
      out.write("\";\n   var m_container =                \"");
      out.print( c.toScript(c.var("OV.Container")) );
      out.write("\";\n   var m_mode =                     \"");
      out.print( c.toScript(c.toLower(c.var("OV.Mode"))) );
      out.write("\";\n   var m_nameFilter =               \"");
      out.print( c.toScript(c.var("OV.NameFilter")) );
      out.write("\";\n   var m_searchSubContainers =      \"");
      out.print( c.toScript(c.toLower(c.var("OV.SearchSubContainers"))) );
      out.write("\";\n   var m_resultsPerPage =           \"");
      out.print( c.toScript(c.var("OV.ResultsPerPage")) );
      out.write("\";\n   var m_selectedType =             \"");
      out.print( c.toScript(c.var("OV.SelectedType")) );
      // The script normalizes settings. An empty mode becomes "tree", and multiSelect,
      // searchOnStartup and advSel become "false" unless exactly "true". searchSubContainers
      // becomes "true" unless exactly "false", and an empty resultsPerPage becomes "100". An empty
      // selected type is replaced by the localized all-types label printed here.
      out.write("\";\n\n   \n   //--------------- validate GUI variables -----------------------\n   //enforce default values for the following options\n   if (null == m_mode || m_mode==\"\")               m_mode = \"tree\"; \n   if (m_multiSelect!=\"true\")          m_multiSelect = \"false\";\n   if (m_searchOnStartup!=\"true\")      m_searchOnStartup = \"false\";\n   if (m_searchSubContainers!=\"false\") m_searchSubContainers = \"true\";\n   if (m_advSel!=\"true\")               m_advSel = \"false\";\n   if (m_resultsPerPage==\"\")           m_resultsPerPage = \"100\";\n      \n   //global variable definitions\n   var m_bHdrEnabled =                 true;\n   var m_numTypes =                    m_types.length;\n   var m_numViewableTypes =            m_numTypes+m_pseudoTypes.length;\n   \n   //enable the selected type, if there is one\n   if (m_selectedType==null || m_selectedType.length==0)\n   {\n      m_selectedType=\"");
      out.print( c.toScript(c.string("OV.Browser.AllTypes")) );
      // The same all-types label is printed again for the comparison, so any other selected type
      // leads to a call to enableJustOneType with that type.
      out.write("\";\n   }\n   if (m_selectedType!=\"");
      out.print( c.toScript(c.string("OV.Browser.AllTypes")) );
      out.write("\")\n   {\n      enableJustOneType(m_selectedType);\n   }\n   iman.debugOV(\"ObjectViewPanel.jsp window.name=\" + window.name);\n   iman.debugOV(\"m_mode=\"+ m_mode);\n   //alert(\"m_mode = \"+m_mode+\"\\nm_multiSelect = \"+m_multiSelect+\"\\nm_selectedType = \"+m_selectedType);\n</script>\n</HEAD>\n");

         // The choice is made on the server from the raw OV.Mode variable, not from the script's
         // defaulted m_mode. An empty value therefore fails both tests and reaches the
         // Search_inc.jsp branch, even though the script sets m_mode to "tree".
         if(c.toLower(c.var("OV.Mode")).equals("browse"))
         {

      out.write("\n      ");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "Browse_inc.jsp", out, true);
      out.write('\n');

         }
         else if(c.toLower(c.var("OV.Mode")).equalsIgnoreCase("tree"))
         {

      out.write("\n      ");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "Tree_inc.jsp", out, true);
      out.write('\n');

      }
      else
      {

      out.write("\n      ");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "Search_inc.jsp", out, true);
      out.write('\n');

      }
      // Closes the HTML element after whichever body fragment was included.
      out.write("\n</HTML>\n");

    } catch (Throwable t) {
      // Non-skip failures clear the buffer before reporting, but output already flushed by the
      // includes has already been sent to the client.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Releases the page context on every path once the factory was obtained.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
