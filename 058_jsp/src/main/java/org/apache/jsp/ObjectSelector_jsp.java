/*
 * Renders the object selector popup as HTML: the outer class serves the browser layout and the
 * nested Pocket class a frameset layout. On each request a JSPConduit is built from the request
 * and two string tables are registered. Markup and inline JavaScript are then written, with script
 * variables filled from conduit values such as OS.TypeFilter.cnt, OS.Mode and User.context. Values
 * placed inside script strings go through JSPConduit.toScript, and flag values are lowercased
 * first so the script's default rules can compare them exactly. Both classes follow the same
 * page-context lifecycle: acquire, write, clear and hand off on any error, and release in finally.
 */
package org.apache.jsp;

import com.novell.webaccess.common.JSPConduit;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import java.net.URLEncoder;


public class ObjectSelector_jsp extends org.apache.jasper.runtime.HttpJspBase {


  private static java.util.Vector _jspx_includes;

  /**
   * Hands back the class-wide static include list; every instance of this page shares the same
   * field.
   */
  public java.util.List getIncludes() {
    return _jspx_includes;
  }

  /**
   * Builds the whole response in one pass. Setup, the conduit and header work, the head with its
   * scripts, and then one of two body includes run in that order inside a single try, so any
   * failure at any step reaches the shared error handling below.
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


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      // The content type, and with it the UTF-8 charset, is set before the page context and its
      // writer are obtained.
      response.setContentType("text/html;charset=utf-8");
      // In order, the arguments are no error page URL, a session is required, an 8192-character
      // buffer, and autoflush on. Because of the buffer, output can still be discarded by
      // clearBuffer in the catch block until the buffer first fills and flushes.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("\r\n");

// One conduit per request, taken from the request itself. Every later string, var, toInt and
// getPath call reads through it.
JSPConduit c = JSPConduit.getJSPConduit(request);

// Not really cacheing
response.setHeader("Cache-Control","no-cache");
// Under HTTP rules an Expires value that is not a valid date counts as already expired, so "-1"
// stops the page being reused from a cache.
response.setHeader("Expires","-1");

// Register Resource Bundles
c.stringTable("DevResources");
// Both tables are registered before the first c.string lookup further down, so this order has to
// be kept.
c.stringTable("FwResources");

      out.write("\r\n\r\n");
      out.write("<HTML>\r\n");
      out.write("<HEAD>\r\n");
      out.write("<TITLE>ObjectSelector (Browser)");
      out.write("</TITLE>\r\n");
      // Both shared script includes are resolved through c.getPath. With the flush flag set to
      // true, the text buffered so far is flushed before each included page writes into the same
      // response.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      out.write("\r\n");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/ASScripts_inc.jsp"), out, true);
      out.write("\r\n");
      out.write("<SCRIPT language=\"JavaScript\" src=\"");
      // The script source is the conduit's modules URL followed by the fixed path
      // "/fw/javascripts/ObjectSelector.js". The same base URL is written again into
      // NPS_MODULES_URL further down.
      out.print( c.getModulesUrl() );
      out.write("/fw/javascripts/ObjectSelector.js\">");
      out.write("</script>\r\n");
      // Defines the load-sync flags, layout tags and colours as plain script globals. It then
      // opens the first localized constant, whose value is written by the next print so it ends up
      // inside the quotes.
      out.write("<script>\r\n\r\n   //--------------- define syncronization variables -------------------\r\n   var resultsLoaded             = false;\r\n   var resultButtonsLoaded       = false;\r\n   var queryLoaded               = false;\r\n   var titleLoaded               = false;\r\n   var osTitleLoaded             = false;\r\n\r\n  //--------------------- define GUI constants ------------------------\r\n   var HDR_TAG                   = \"Hdr\";\r\n   var ADV_ROW                   = \"aRow\";\r\n   var SIMPLE_ROW                = \"sRow\";\r\n\r\n   var SELECTED_BGCOLOR          = \"#EFEEE9\";\r\n   var UNSELECTED_BGCOLOR        = \"#DFDDD5\";\r\n\r\n   var SELECTED_TEXT_COLOR       = \"green\";\r\n   var ACTIVE_TEXT_COLOR         = \"black\"\r\n   var UNSELECTED_TEXT_COLOR     = \"gray\";\r\n\r\n   var ADD_EDIT_CRITERION        = \"");
      out.print( JSPConduit.toScript(c.string( "OS.Browser.AddEditCriterion")));
      out.write("\";\r\n   var ALL_TYPES                 = \"");
      out.print( JSPConduit.toScript(c.string( "OS.Browser.AllTypes")));
      out.write("\";\r\n   var CLEAR_ALL_CRITERION       = \"");
      out.print( JSPConduit.toScript(c.string( "OS.Browser.ClearAllCriterion")));
      out.write("\";\r\n   var CLEAR_CRITERION           = \"");
      out.print( JSPConduit.toScript(c.string( "OS.Browser.ClearCriterion")));
      out.write("\";\r\n   var NPS_MODULES_URL           = \"");
      out.print( c.getModulesUrl());
      out.write("\";\r\n   var MINUS_BUTTON              = \"");
      out.print( JSPConduit.toScript(c.string( "Button.Minus.image")));
      out.write("\";\r\n   var PLUS_BUTTON               = \"");
      out.print( JSPConduit.toScript(c.string( "Button.Plus.image")));
      out.write("\";\r\n   var TYPE_HINT                 = \"");
      out.print( JSPConduit.toScript(c.string( "OS.Browser.TypeHint")));
      // The page's creation time is copied onto the opener window. ensureOpenerValid later
      // compares against that value, so a second selector opened from the same opener replaces it
      // and makes the older window close itself.
      out.write("\";\r\n\r\n   //--------------------- set time stamp info ---------------------\r\n   var osDate                    = new Date();\r\n   var osTimeStamp               = osDate.getTime();\r\n   top.opener.osTimeStamp        = osTimeStamp;\r\n\r\n   //--------------------- define GUI variables -----------------------\r\n   \r\n   var m_types =                 new Array();   //vector of type filter elements [isEnabled, typeName, criterion]\r\n   var m_displayTypes =          new Array();   //vector of type filter elements (display names)\r\n   var m_pseudoTypes =           new Array();   //vector of pseudo type filter elements [isEnabled, typeName, criterion]\r\n   var m_pseudoDisplayTypes =    new Array();   //vector of pseudo type filter elements (display names)\r\n\r\n   //array of ds types in the type filter [isEnabled, typeName, criterion]\r\n");

// The type count read here sizes both the m_types loop and the m_displayTypes loop below, so each
// name/crit entry has a display name at the same index. For example, a count of 2 emits m_types[0]
// and m_types[1], built from OS.TypeFilter.0.name/.crit and OS.TypeFilter.1.name/.crit.
int len = c.toInt( "OS.TypeFilter.cnt");
int i;
for ( i=0; i<len; i++)
{

      // Each entry starts enabled (true), followed by the type name and its criterion.
      out.write("\r\n      m_types[");
      out.print( i);
      out.write("]=new Array(true, \"");
      out.print( JSPConduit.toScript(c.var( "OS.TypeFilter."+i+".name")));
      out.write("\", \"");
      out.print( JSPConduit.toScript(c.var( "OS.TypeFilter."+i+".crit")));
      out.write("\");\r\n");
 }

      out.write("\r\n\r\n   //array of the localized ds types in the type filter\r\n");

for ( i=0; i<len; i++)
{

      out.write("\r\n      m_displayTypes[");
      out.print( i);
      out.write("]=\"");
      out.print( JSPConduit.toScript(c.var( "OS.TypeFilter."+i+".displayname")));
      out.write("\";\r\n");
 }

      out.write("\r\n\r\n   //array of pseudo types in the type filter [isEnabled, pseudoTypeName]\r\n");

// len is reused for the pseudo types, and these loops also reuse i. Both pseudo arrays are sized
// by OS.PseudoTypeFilter.cnt and are independent of the type count above.
len = c.toInt( "OS.PseudoTypeFilter.cnt");
for (i=0;i<len;i++)
{

      out.write("\r\n      m_pseudoTypes[");
      out.print( i);
      out.write("]=new Array(true, \"");
      // Pseudo entries hold only the enabled flag and a name, with no criterion, unlike m_types.
      out.print( JSPConduit.toScript(c.var("OS.PseudoTypeFilter."+i+".name")));
      out.write("\");\r\n");
 } 

      out.write("\r\n\r\n   //array of the localized ds types in the type filter\r\n");

for ( i=0; i<len; i++)
{

      out.write("\r\n      m_pseudoDisplayTypes[");
      out.print( i);
      out.write("]=\"");
      out.print( JSPConduit.toScript(c.var( "OS.PseudoTypeFilter."+i+".displayname")));
      out.write("\";\r\n");
 }

      out.write("\r\n\r\n   //static http parameters\r\n   var m_multiSelect =              \"");
      // Lowercasing here lets the script rule further on accept "TRUE" or "True" as "true". Any
      // other text, "yes" included, is reset to "false".
      out.print( JSPConduit.toScript(JSPConduit.toLower(c.var( "OS.MultiSelect")) ));
      out.write("\";\r\n   var m_callback =                 \"");
      out.print( JSPConduit.toScript(c.var( "OS.CallBack")));
      out.write("\";\r\n   var m_control =                  \"");
      out.print( JSPConduit.toScript(c.var( "OS.Control")));
      out.write("\";\r\n   var m_initialContext =           \"");
      out.print( JSPConduit.toScript(c.var( "OS.InitialContext")));
      out.write("\";\r\n   var m_initialTypeFilter =        \"");
      out.print( JSPConduit.toScript(c.var( "OS.TypeFilter")));
      out.write("\";\r\n   var m_searchOnStartup =          \"");
      out.print( JSPConduit.toScript(JSPConduit.toLower(c.var("OS.SearchOnStartup")) ));
      out.write("\";\r\n   var m_userContext =              \"");
      out.print( JSPConduit.toScript(c.var("User.context")));
      // m_searchContextId always starts empty; nothing on the server side fills it.
      out.write("\"\r\n\r\n   //dynamic http parameters\r\n   var m_searchContextId =          \"\";\r\n   var m_advSel =                   \"");
      out.print( JSPConduit.toScript(JSPConduit.toLower(c.var("OS.AdvancedSelection")) ));
      out.write("\";\r\n   var m_container =                \"");
      out.print( JSPConduit.toScript(c.var("OS.Container")));
      out.write("\";\r\n   var m_mode =                     \"");
      out.print( JSPConduit.toScript(JSPConduit.toLower(c.var("OS.Mode")) ));
      out.write("\";\r\n   var m_nameFilter =               \"");
      out.print( JSPConduit.toScript(c.var("OS.NameFilter")));
      out.write("\";\r\n   var m_searchSubContainers =      \"");
      out.print( JSPConduit.toScript(JSPConduit.toLower(c.var( "OS.SearchSubContainers" ) )));
      out.write("\";\r\n   var m_resultsPerPage =           \"");
      out.print( JSPConduit.toScript(c.var("OS.ResultsPerPage")));
      // This script normalizes the options. m_mode falls back to "browse", and
      // m_searchSubContainers stays "true" unless it is exactly "false". An empty results-per-page
      // value becomes "14" with multi-select and "22" without. m_numViewableTypes adds the pseudo
      // types to the real ones, so 3 types and 2 pseudo types give 5.
      out.write("\";\r\n\r\n   //--------------- validate GUI variables -----------------------\r\n   //enforce default values for the following options\r\n   if (m_mode!=\"search\")               m_mode = \"browse\";\r\n   if (m_multiSelect!=\"true\")          m_multiSelect = \"false\";\r\n   if (m_searchOnStartup!=\"true\")      m_searchOnStartup = \"false\";\r\n   if (m_searchSubContainers!=\"false\") m_searchSubContainers = \"true\";\r\n   if (m_advSel!=\"true\")               m_advSel = \"false\";\r\n   if (m_resultsPerPage==\"\")\r\n   {\r\n      if (m_multiSelect==\"true\")\r\n         m_resultsPerPage = \"14\";\r\n      else\r\n         m_resultsPerPage = \"22\";\r\n   }\r\n\r\n   //global variable definitions\r\n   var m_bSelectionMade =           false;\r\n   var m_bHdrEnabled =              true;\r\n   var m_numTypes =                 m_types.length;\r\n   var m_numViewableTypes =         m_numTypes+m_pseudoTypes.length;\r\n   \r\n   function checkForSelection()\r\n   {\r\n      if (!m_bSelectionMade) \r\n      {\r\n         // nothing was selected -- must have hit windows close button\r\n         if (top.opener.returnFromOS)\r\n");
      // checkForSelection leaves any result processing to the opener's returnFromOS. If that
      // function is absent, the script only alerts, and only when the debug block below was
      // written.
      out.write("         {\r\n            //call returnFromOS() to finish all processing\r\n            top.opener.returnFromOS();\r\n         }\r\n         else\r\n         {\r\n            //returnFromOS() not found -- print error if in debug mode\r\n            ");
// The debug alert becomes part of the page only when Debug.enabled is exactly "true" at request
// time. Otherwise the else branch of the script is left empty.
if ( c.var( "Debug.enabled").equals("true"))
{
      out.write("\r\n            alert(\"returnFromOS() not defined in task.\\nClosing Object Selector.\");\r\n            ");
}
      // ensureOpenerValid closes the selector window when the opener's timestamp is missing or
      // differs from this page's value, and also when reading it throws, for instance because the
      // opener has gone away.
      out.write("\r\n         }\r\n      }\r\n   }\r\n   \r\n   function ensureOpenerValid()\r\n   {\r\n      //alert(\"ensureOpenerValid...\");\r\n      //compare OS timestamp\r\n      try\r\n      {\r\n         if (!(top.opener.osTimeStamp!=null && top.opener.osTimeStamp==osTimeStamp))\r\n         {\r\n            //time stamps don't match\r\n            //alert(\"The Object Selector was out-of-sync with parent task window.\\n\\nIt has been closed.\");\r\n            top.close();\r\n         }\r\n      }\r\n      catch (e)\r\n      {\r\n         //time stamps don't match\r\n         //alert(\"The Object Selector was out-of-sync with parent task window.\\n\\nIt has been closed.\");\r\n         top.close();\r\n      }\r\n   }\r\n   \r\n");
      out.write("</script>\r\n");
      out.write("</HEAD>\r\n");
 
   // The server side picks the body from the raw OS.Mode value, lowercased, and, like the emitted
   // script, takes the browse include for any value other than "search", empty or unknown included.
   String browse = JSPConduit.toLower(c.var( "OS.Mode"));
   if (!browse.equals("search")) 
   { 
 
      out.write("\r\n   ");
      // The body pages are included by bare relative names, not through c.getPath like the script
      // includes in the head.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "Browse_inc.jsp", out, true);
      out.write("\r\n");
 

   } 
   else 
   { 
 
      out.write("\r\n   ");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "Search_inc.jsp", out, true);
      out.write("\r\n");
 
   } 
 
      out.write("\r\n");
      out.write("</HTML>\r\n");
    } catch (Throwable t) {
      // Goes back to the page's own writer, so the buffered partial output is cleared before
      // handlePageException produces the error response.
      out = _jspx_out;
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      // pageContext stays null when the failure came before getPageContext returned. In that case
      // the throwable is neither cleared nor handled here.
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // Runs on success and on failure. The release is skipped only when getDefaultFactory itself
      // never ran to completion.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }

    // ---- the same page name in another device folder, kept as a nested page ----
    public static class Pocket extends org.apache.jasper.runtime.HttpJspBase {
      /**
       * Static, so it is shared by every Pocket instance and kept apart from the outer class's
       * list.
       */
      private static java.util.Vector jspIncludes;

      /**
       * Returns Pocket's own static include list rather than the outer class's.
       */
      public java.util.List getIncludes() {
        return jspIncludes;
      }

      /**
       * Uses the same lifecycle as the outer page. This variant writes a head with one script
       * include and the display-name arrays only, sets a different default page size, and ends in
       * a single frame instead of a body include.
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


        try {
          _jspxFactory = JspFactory.getDefaultFactory();
          response.setContentType("text/html;charset=utf-8");
          pageContext = _jspxFactory.getPageContext(this, request, response,
          			null, true, 8192, true);
          application = pageContext.getServletContext();
          config = pageContext.getServletConfig();
          session = pageContext.getSession();
          out = pageContext.getOut();
          _jspx_out = out;


          out.write("\r\n");

        // The conduit and string-table order matches the outer page: the tables are registered
        // before any output that depends on them.
        com.novell.webaccess.common.JSPConduit c = com.novell.webaccess.common.JSPConduit.getJSPConduit(request);
        response.setHeader("Cache-Control", "no-cache");
        response.setHeader("Expires", "-1");

        c.stringTable("DevResources");
        c.stringTable("FwResources");

        out.write("\r\n");
        out.write("\r\n");
        out.write("<HEAD>\r\n");
    out.write("<TITLE>");
    // The title is written with print rather than as literal markup, which gives the same text.
    out.print("ObjectSelector (Pocket)");
    out.write("</TITLE>\r\n");
    org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
    out.write("\r\n");
    out.write("</HEAD>\r\n");
    out.write("\r\n");
    out.write("<script language=\"JavaScript\">\r\n");
    out.write("\r\n");
    out.write("   //--------------------- define GUI variables -----------------------\r\n");
    out.write("   var m_displayTypes =          new Array();   //vector of type filter elements (display names)\r\n");
    out.write("   var m_pseudoDisplayTypes =    new Array();   //vector of pseudo type filter elements [isEnabled, typeName, criterion]\r\n");
    out.write("\r\n");
    out.write("   //array of the localized ds types in the type filter\r\n");
    // Unlike the outer page, only display names are emitted here. m_numTypes is therefore taken
    // from m_displayTypes.length, and for a count of 2 it is 2.
    int len = c.toInt("OS.TypeFilter.cnt");
      int i=0;
     for (; i < len; i++) {
    out.write("\r\n");
    out.write("      m_displayTypes[");
    out.print( i );
    out.write("]=\"");
    out.print( JSPConduit.toScript(c.var("OS.TypeFilter."+i+".displayname")) );
    out.write("\";\r\n");
     }
    out.write("\r\n");
    out.write("\r\n");
    out.write("   //array of the localized pseudo types in the type filter\r\n");
    len = c.toInt("OS.PseudoTypeFilter.cnt");
      // i is declared once above and reset to zero here for the pseudo-type loop.
      for (i=0; i < len; i++) {
    out.write("\r\n");
    out.write("      m_pseudoDisplayTypes[");
    out.print( i );
    out.write("]=\"");
    out.print( JSPConduit.toScript(c.var("OS.PseudoTypeFilter."+i+".displayname")) );
    out.write("\";\r\n");
     }
    out.write("\r\n");
    out.write("\r\n");
    out.write("   //static http parameters\r\n");
    out.write("   var m_multiSelect =              \"");
    out.print( JSPConduit.toScript(JSPConduit.toLower(c.var("OS.MultiSelect"))) );
    out.write("\";\r\n");
    out.write("   var m_callback =                 \"");
    out.print( JSPConduit.toScript(c.var("OS.CallBack")) );
    out.write("\";\r\n");
    out.write("   var m_control =                  \"");
    out.print( JSPConduit.toScript(c.var("OS.Control")) );
    out.write("\";\r\n");
    out.write("   var m_initialContext =           \"");
    out.print( JSPConduit.toScript(c.var("OS.InitialContext")) );
    out.write("\";\r\n");
    out.write("   var m_initialTypeFilter =        \"");
    out.print( JSPConduit.toScript(c.var("OS.TypeFilter")) );
    out.write("\";\r\n");
    out.write("   var m_searchOnStartup =          \"");
    out.print( JSPConduit.toScript(JSPConduit.toLower(c.var("OS.SearchOnStartup"))) );
    out.write("\";\r\n");
    out.write("   var m_userContext =              \"");
    out.print( JSPConduit.toScript(c.var("User.context")) );
    out.write("\"\r\n");
    out.write("\r\n");
    out.write("   //dynamic http parameters\r\n");
    out.write("   var m_searchContextId =          \"\";\r\n");
    out.write("   var m_advSel =                   \"");
    out.print( JSPConduit.toScript(JSPConduit.toLower(c.var("OS.AdvancedSelection"))) );
    out.write("\";\r\n");
    out.write("   var m_container =                \"");
    out.print( JSPConduit.toScript(c.var("OS.Container")) );
    out.write("\";\r\n");
    out.write("   var m_mode =                     \"");
    out.print( JSPConduit.toScript(JSPConduit.toLower(c.var("OS.Mode"))) );
    out.write("\";\r\n");
    out.write("   var m_nameFilter =               \"");
    out.print( JSPConduit.toScript(c.var("OS.NameFilter")) );
    out.write("\";\r\n");
    out.write("   var m_searchSubContainers =      \"");
    out.print( JSPConduit.toScript(JSPConduit.toLower(c.var("OS.SearchSubContainers"))) );
    out.write("\";\r\n");
    out.write("   var m_resultsPerPage =           \"");
    out.print( JSPConduit.toScript(c.var("OS.ResultsPerPage")) );
    out.write("\";\r\n");
    out.write("\r\n");
    out.write("   //--------------- validate GUI variables -----------------------\r\n");
    out.write("   //make sure we have a place to put the results\r\n");
    // The emitted script alerts when both OS.CallBack and OS.Control are empty. It does not stop
    // the rest of the page from loading.
    out.write("   if (m_callback==\"\" && m_control==\"\")\r\n");
    out.write("   {\r\n");
    out.write("      alert(\"ObjectSelector: Task developer error!  Must specify either OS.Control or OS.CallBack parameter.\");\r\n");
    out.write("   }\r\n");
    out.write("\r\n");
    out.write("   //enforce default values for the following options\r\n");
    out.write("   if (m_mode!=\"search\")               m_mode = \"browse\";\r\n");
    out.write("   if (m_multiSelect!=\"true\")          m_multiSelect = \"false\";\r\n");
    out.write("   if (m_searchOnStartup!=\"true\")      m_searchOnStartup = \"false\";\r\n");
    out.write("   if (m_searchSubContainers!=\"false\") m_searchSubContainers = \"true\";\r\n");
    out.write("   if (m_advSel!=\"true\")               m_advSel = \"false\";\r\n");
    out.write("   if (m_resultsPerPage==\"\")\r\n");
    out.write("   {\r\n");
    // An empty results-per-page value becomes "9" here no matter what multi-select is set to,
    // unlike the 14/22 rule on the outer page.
    out.write("      m_resultsPerPage = \"9\";\r\n");
    out.write("   }\r\n");
    out.write("\r\n");
    out.write("   //global variable definitions\r\n");
    out.write("   var m_bHdrEnabled =              true;\r\n");
    out.write("   var m_numTypes =                 m_displayTypes.length;\r\n");
    out.write("   var m_numViewableTypes =         m_numTypes+m_pseudoDisplayTypes.length;\r\n");
    out.write("\r\n");
    out.write("   function buildUrlParms()\r\n");
    out.write("   {\r\n");
    out.write("      var parm = \"\";\r\n");
    out.write("      parm += \"&OS.Mode=\" + m_mode;\r\n");
    out.write("      parm += \"&OS.Container=\" + urlEncode(m_container);\r\n");
    out.write("      parm += \"&OS.NameFilter=\" + urlEncode(m_nameFilter);\r\n");
    out.write("      parm += \"&OS.TypeFilter=\" + urlEncode(m_initialTypeFilter);\r\n");
    // buildUrlParms starts each parameter with "&" so it can be appended after an existing query.
    // Sub-container search is sent as given only in search mode, and is forced to "false"
    // otherwise. For example, browse mode with m_searchSubContainers "true" still sends
    // OS.SearchSubContainers=false.
    out.write("      parm += \"&OS.SearchSubContainers=\" + ((m_mode==\"search\")?m_searchSubContainers:\"false\");\r\n");
    out.write("      parm += \"&OS.ResultsPerPage=\" + m_resultsPerPage;\r\n");
    out.write("      return parm;\r\n");
    out.write("   }\r\n");
    out.write("\r\n");
    out.write("</script>\r\n");
    out.write("\r\n");

    // Only a lowercased value of exactly "browse" picks the browse frame. Empty or unknown values
    // fall through to the search frame, whereas the script variable m_mode treats them as
    // "browse".
    if (JSPConduit.toLower(c.var("OS.Mode")).equals("browse"))
    {

    out.write("\r\n");
    out.write("   ");
    out.write("<FRAMESET ROWS=* border=0>\r\n");
    out.write("      ");
    out.write("<FRAME NAME=\"Body\" MARGINWIDTH=10 MARGINHEIGHT=5 SCROLLING=\"auto\" NORESIZE\r\n");
    out.write("             SRC=\"webacc?taskId=dev.Empty&merge=fw.OS.Browse&User.context=");
    // User.context is URL-encoded as UTF-8 so it can sit in the query string. String.valueOf means
    // a null value would be sent as the text "null".
    out.print(URLEncoder.encode(String.valueOf(c.var("User.context")), "UTF-8"));
    out.write("\">");
    out.write("</FRAME>\r\n");
    out.write("   ");
    out.write("</FRAMESET>\r\n");

    }
    else
    {

    out.write("\r\n");
    out.write("   ");
    out.write("<FRAMESET ROWS=* border=0>\r\n");
    out.write("      ");
    out.write("<FRAME NAME=\"Body\" MARGINWIDTH=10 MARGINHEIGHT=5 SCROLLING=\"auto\" NORESIZE\r\n");
    out.write("             SRC=\"webacc?taskId=dev.Empty&merge=fw.OS.Search&User.context=");
    // This frame uses the same encoding as the browse frame. The two branches differ only in the
    // merge target fw.OS.Search.
    out.print(URLEncoder.encode(String.valueOf(c.var("User.context")), "UTF-8"));
    out.write("\">");
    out.write("</FRAME>\r\n");
    out.write("   ");
    out.write("</FRAMESET>\r\n");

    }

    out.write("\r\n");
    out.write("\r\n");
    out.write("</HTML>\r\n");
    } catch( Throwable t ) {
      // Error handling here matches the outer page: clear any buffered output, then hand the
      // throwable to the page context if it exists.
      out = _jspx_out;
      if( out != null && out.getBufferSize() != 0 )
        out.clearBuffer();
      if( pageContext != null ) pageContext.handlePageException( t );
     } finally {
      // The page context is always released, whichever way the request ends.
      if( _jspxFactory != null ) _jspxFactory.releasePageContext(pageContext);
    }
    }
    }
}
