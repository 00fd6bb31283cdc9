/*
 * Renders the HTML shell of the Object Selector popup for one request. It reads localized strings
 * and request variables through a JSPConduit2 taken from the request, writes them into an inline
 * script as JavaScript globals, and pulls in shared script includes. That script resets option
 * strings to defaults, stamps a timestamp on the opener window, and defines the close and
 * opener-check handlers. The page body comes from Browse_inc.jsp or Search_inc.jsp, chosen by the
 * same mode rule the script applies. Any failure other than SkipPageException discards buffered
 * output and is passed to the page context's error handling.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.mozilla.OS;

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

import org.apache.jasper.runtime.JspRuntimeLibrary;

/**
 * Page servlet whose only field is the static dependency list; everything else lives in locals of
 * _jspService, so concurrent requests share no mutable state here.
 */
public final class ObjectSelector_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  private static java.util.Vector _jspx_dependants;

  /**
   * Returns the static _jspx_dependants list as is; nothing in this class assigns it.
   */
  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  /**
   * Writes the page top to bottom in one pass: head, inline script with server values, then the
   * mode-specific body include, all into the buffered page writer.
   */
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
      // Arguments request a session, an 8192-character buffer and autoflush; because output is
      // buffered, the catch block below can still clear a partly written page.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;
      out.write('\n');

 	// Every localized string, request variable, path and modules URL below is read through this
 	// conduit.
 	JSPConduit2 c = JSPConduit2.getJSPConduit(request);
    // Both headers are set before any body is flushed, since the includes below flush the writer
    // and headers set after a commit would be lost.
    response.setHeader("Cache-Control", "no-cache");
    response.setHeader("Expires", "-1");

    // The two stringTable calls come before the first c.string lookup on this page.
    c.stringTable("DevResources");
    c.stringTable("FwResources");

      out.write("\n\n<HTML>\n<HEAD>\n<TITLE>");
      out.print(c.toDisplay(c.string("OS.Browser.Title")));
      out.write("</TITLE>\n");
      // The include's flush flag is true, so buffered output is flushed before each included page
      // runs.
      JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      out.write('\n');
      JspRuntimeLibrary.include(request, response, c.getPath("dev/ASScripts_inc.jsp"), out, true);
      out.write("\n\n<SCRIPT language=\"JavaScript\" src=\"");
      out.print( c.getModulesUrl() );
      out.write("/fw/javascripts/ObjectSelector.js\"></script>\n");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/XmlScripts_inc.jsp"), out, true);
      out.write("\n<SCRIPT language=\"JavaScript\" src=\"");
      out.print( c.getModulesUrl() );
      // Opens the inline script; each localized string is wrapped in toScript and placed between
      // literal quote fragments, so it becomes a double-quoted JavaScript string.
      out.write("/dev/javascripts/QueryScripts.js\"></script>\n<script>\n\n   //--------------- define syncronization variables -------------------\n   var resultsLoaded             = false;\n   var resultButtonsLoaded       = false;\n   var queryLoaded               = false;\n   var titleLoaded               = false;\n   var osTitleLoaded             = false;\n\n  //--------------------- define GUI constants ------------------------\n   var HDR_TAG                   = \"Hdr\";\n   var ADV_ROW                   = \"aRow\";\n   var SIMPLE_ROW                = \"sRow\";\n\n   var SELECTED_BGCOLOR          = \"#EFEEE9\";   //color of the selected row in results window\n   var UNSELECTED_BGCOLOR        = \"#DFDDD5\";   //color of an unselected, non-white row in results window\n   var OS_BGCOLOR                = \"#E0E1DF\";   //2.0.2 DFDDD5 //2.5 E0E1DF\n   var OS_TITLECOLOR             = \"#458AB9\";   //2.0.2 6C8899 //2.5 458AB9\n\n   var SELECTED_TEXT_COLOR       = \"green\";\n   var ACTIVE_TEXT_COLOR         = \"black\"\n   var UNSELECTED_TEXT_COLOR     = \"gray\";\n\n   var ADD_EDIT_CRITERION        = \"");
      out.print(c.toScript(c.string("OS.Browser.AddEditCriterion")));
      out.write("\";\n   var ALL_TYPES                 = \"");
      out.print(c.toScript(c.string("OS.Browser.AllTypes")));
      out.write("\";\n   var CLEAR_ALL_CRITERION       = \"");
      out.print(c.toScript(c.string("OS.Browser.ClearAllCriterion")));
      out.write("\";\n   var CLEAR_CRITERION           = \"");
      out.print(c.toScript(c.string("OS.Browser.ClearCriterion")));
      out.write("\";\n   var NPS_MODULES_URL           = \"");
      out.print( c.getModulesUrl() );
      out.write("\";\n   var MINUS_BUTTON              = \"");
      out.print(c.toScript(c.string("Button.Minus.image")));
      out.write("\";\n   var PLUS_BUTTON               = \"");
      out.print(c.toScript(c.string("Button.Plus.image")));
      out.write("\";\n   var TYPE_HINT                 = \"");
      out.print(c.toScript(c.string("OS.Browser.TypeHint")));
      // The creation time is stored both here and on the opener; ensureOpenerValid later compares
      // the two, so a newer selector window that overwrites the opener's value makes this one
      // close itself.
      out.write("\";\n\n   //--------------------- set time stamp info ---------------------\n   var osDate                    = new Date();\n   var osTimeStamp               = osDate.getTime();\n   top.opener.osTimeStamp        = osTimeStamp;\n\n   //--------------------- define GUI variables -----------------------\n   \n   var m_types =                 new Array();   //vector of type filter elements [isEnabled, typeName, criterion]\n   var m_displayTypes =          new Array();   //vector of type filter elements (display names)\n   var m_pseudoTypes =           new Array();   //vector of pseudo type filter elements [isEnabled, typeName, criterion]\n   var m_pseudoDisplayTypes =    new Array();   //vector of pseudo type filter elements (display names)\n\n   //array of ds types in the type filter [isEnabled, typeName, criterion]\n");

        //add object types
        int len = c.toInt("OS.TypeFilter.cnt");
        // Emits one m_types entry per index up to OS.TypeFilter.cnt; with a count of 2 the script
        // gets m_types[0] and m_types[1], each enabled with its name and criterion. A count of 0
        // leaves the array empty.
        for (int i = 0; i < len; i++) {
            out.write("\n      m_types[");out.print(i);out.write("]=new Array(true, \"");out.print(c.toScript(c.var("OS.TypeFilter." + i + ".name")));out.write("\", \"");out.print(c.toScript(c.var("OS.TypeFilter." + i + ".crit")));out.write("\");\n");
}

      out.write("\n\n   //array of the localized ds types in the type filter\n");

    // Reuses the same count, so m_displayTypes[i] is the display name for m_types[i].
    for (int i = 0; i < len; i++) {
      out.write("\n      m_displayTypes[");out.print(i);out.write("]=\"");out.print(c.toScript(c.var("OS.TypeFilter." + i + ".displayname")));out.write("\";\n");
}

      out.write("\n\n   //array of pseudo types in the type filter [isEnabled, pseudoTypeName]\n");

    //add pseudo object types
    len = c.toInt("OS.PseudoTypeFilter.cnt");
    for (int i = 0; i < len; i++) {
      // Pseudo entries carry only the enabled flag and a name, with no criterion.
      out.write("\n      m_pseudoTypes[");out.print(i);out.write("]=new Array(true, \"");out.print(c.toScript(c.var("OS.PseudoTypeFilter." + i + ".name")));out.write("\");\n");
}

      out.write("\n\n   //array of the localized ds types in the type filter\n");

    for (int i = 0; i < len; i++) {
      out.write("\n      m_pseudoDisplayTypes[");out.print(i);out.write("]=\"");out.print(c.toScript(c.var("OS.PseudoTypeFilter." + i + ".displayname")));out.write("\";\n");
}

      // Option flags are lowercased before escaping, so the exact comparisons in the script's
      // defaulting block accept "TRUE" as well as "true".
      out.write("\n\n   //static http parameters\n   var m_multiSelect =              \"");
      out.print(c.toScript(c.toLower(c.var("OS.MultiSelect"))));
      out.write("\";\n   var m_callback =                 \"");
      out.print(c.toScript(c.var("OS.CallBack")));
      out.write("\";\n   var m_control =                  \"");
      out.print(c.toScript(c.var("OS.Control")));
      out.write("\";\n   var m_initialContext =           \"");
      out.print(c.toScript(c.var("OS.InitialContext")));
      out.write("\";\n   var m_initialTypeFilter =        \"");
      out.print(c.toScript(c.var("OS.TypeFilter")));
      out.write("\";\n   var m_searchOnStartup =          \"");
      out.print(c.toScript(c.toLower(c.var("OS.SearchOnStartup"))));
      out.write("\";\n   var m_userContext =              \"");
      out.print(c.toScript(c.var("User.context")));
      out.write("\"\r\n   var m_simpleBrowsingOnly =     \"");
      out.print(c.toScript(c.var("OS.Simple.Browsing.Only")));
      out.write("\"\n\n   //dynamic http parameters\n   var m_searchContextId =          \"\";\n   var m_advSel =                   \"");
      out.print(c.toScript(c.toLower(c.var("OS.AdvancedSelection"))));
      out.write("\";\n   var m_container =                \"");
      out.print(c.toScript(c.var("OS.Container")));
      out.write("\";\n   var m_mode =                     \"");
      out.print(c.toScript(c.toLower(c.var("OS.Mode"))));
      // The server only lowercases and escapes this value; the emitted script maps anything other
      // than "search" to "browse", and the server-side include choice below applies the same rule,
      // so an empty or unknown mode renders the browse include.
      out.write("\";\n   var m_nameFilter =               \"");
      out.print(c.toScript(c.var("OS.NameFilter")));
      out.write("\";\n   var m_authName = \t\t\t\t\"");
      out.print(c.toScript(c.var("OS.AuthName")));
      out.write("\";\n   var m_searchSubContainers =      \"");
      out.print(c.toScript(c.toLower(c.var("OS.SearchSubContainers"))));
      out.write("\";\n   var m_showSubClasses =           \"");
      out.print(c.toScript(c.toLower(c.var("OS.ShowSubClasses"))));
      out.write("\";\n   var m_resultsPerPage =           \"");
      out.print(c.toScript(c.var("OS.ResultsPerPage")));
      // The defaulting block fixes each option to a known value: any m_searchSubContainers other
      // than "false" becomes "true". An empty m_resultsPerPage becomes "14" when m_multiSelect is
      // "true", otherwise "22". m_numViewableTypes adds both type lists, for example 3 types plus
      // 2 pseudo types gives 5.
      out.write("\";\n\n   //--------------- validate GUI variables -----------------------\n   //enforce default values for the following options\n   if (m_mode!=\"search\")               m_mode = \"browse\";\n   if (m_multiSelect!=\"true\")          m_multiSelect = \"false\";\n   if (m_searchOnStartup!=\"true\")      m_searchOnStartup = \"false\";\n   if (m_searchSubContainers!=\"false\") m_searchSubContainers = \"true\";\n   if (m_showSubClasses!=\"false\") \t   m_showSubClasses = \"true\";\n   if (m_advSel!=\"true\")               m_advSel = \"false\";\n   if (m_resultsPerPage==\"\")\n   {\n      if (m_multiSelect==\"true\")\n         m_resultsPerPage = \"14\";\n      else\n         m_resultsPerPage = \"22\";\n   }\n\n   //global variable definitions\n   var m_bSelectionMade =           false;\n   var m_bHdrEnabled =              true;\n   var m_numTypes =                 m_types.length;\n   var m_numViewableTypes =         m_numTypes+m_pseudoTypes.length;\n   \n   function checkForSelection()\n   {\n      if (!m_bSelectionMade) \n      {\n         // nothing was selected -- must have hit windows close button\n");
      // When the window is closed with no selection made, control goes back to the opener through
      // returnFromOS if it exists.
      out.write("         if (top.opener.returnFromOS)\n         {\n            //call returnFromOS() to finish all processing\n            top.opener.returnFromOS();\n         }\n         else\n         {\n            //returnFromOS() not found -- print error if in debug mode\n            ");
 // The alert is written into the script only when Debug.enabled is exactly "true"; otherwise the
 // else branch stays empty.
 if (c.var("Debug.enabled").equals("true")) { 
      out.write("\n            alert(\"returnFromOS() not defined in task.\\nClosing Object Selector.\");\n            ");
 } 
      // ensureOpenerValid closes the window when the opener's timestamp is missing or differs, and
      // also when reading it throws, for example if the opener window is gone.
      out.write("\n         }\n      }\n   }\n   \n   function ensureOpenerValid()\n   {\n      //alert(\"ensureOpenerValid...\");\n      //compare OS timestamp\n      try\n      {\n         if (!(top.opener.osTimeStamp!=null && top.opener.osTimeStamp==osTimeStamp))\n         {\n            //time stamps don't match\n            //alert(\"The Object Selector was out-of-sync with parent task window.\\n\\nIt has been closed.\");\n            top.close();\n         }\n      }\n      catch (e)\n      {\n         //time stamps don't match\n         //alert(\"The Object Selector was out-of-sync with parent task window.\\n\\nIt has been closed.\");\n         top.close();\n      }\n   }\n   \n</script>\n</HEAD>\r\n");
 // Mode is lowercased before the compare, so "Search" selects Search_inc.jsp while an empty or
 // unknown value selects Browse_inc.jsp.
 if (!c.toLower(c.var("OS.Mode")).equals("search")) { 
      out.write("\n   ");
      // Both body includes use paths relative to this page rather than c.getPath, so they resolve
      // beside this file.
      JspRuntimeLibrary.include(request, response, "Browse_inc.jsp", out, true);
      out.write('\n');
 } else { 
      out.write("\n   ");
      JspRuntimeLibrary.include(request, response, "Search_inc.jsp", out, true);
      out.write('\n');
 } 
      out.write("\r\n</HTML>\n");
    } catch (Throwable t) {
      // SkipPageException is ignored on purpose; for any other error the buffered output is
      // dropped and the error is handed to the page context.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // The page context is released in every case, whether the page completes, skips or fails.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
