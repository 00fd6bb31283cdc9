/*
 * Renders the HTML shell of an object view panel. A JSPConduit taken from the request supplies
 * every localized string, resource path, modules URL and request variable. The page first sets
 * no-cache headers and loads two string tables. It then includes two script fragments and links
 * three JavaScript files. An inline script declares client constants and fills type-filter arrays
 * from conduit variables. Finally, the mode variable picks a browse or search fragment for the
 * body. All output goes through the page context's buffered writer, which is cleared on any
 * Throwable and always released in finally.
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

public class ObjectViewPanel_jsp extends org.apache.jasper.runtime.HttpJspBase {

  private static java.util.Vector jspIncludes;

  /**
   * Returns the class-wide include list held in the static field, typed as a List.
   */
  public java.util.List getIncludes() {
    return jspIncludes;
  }

  /**
   * Handles each request by writing the whole page in one pass; the order of writes is the order
   * of the HTML document.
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
      // The content type and charset are set before the page context hands out its writer, so the
      // writer encodes in UTF-8.
      response.setContentType("text/html;charset=utf-8");
      // Arguments after the response are no error page URL, a session is needed, an 8192-byte
      // buffer and autoflush on.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // Keeps the original writer so the catch block can reach it even if out were reassigned.
      _jspx_out = out;


      out.write("\r\n");

// One conduit per request serves all later lookups, so it must exist before any string, variable
// or path call below.
com.novell.webaccess.common.JSPConduit c = com.novell.webaccess.common.JSPConduit.getJSPConduit(request);

      out.write("\r\n");
 // Together with the Expires header, tells clients not to reuse a cached copy, since the script
 // below embeds per-request variables.
 response.setHeader("Cache-Control", "no-cache"); 
      out.write("\r\n");
 response.setHeader("Expires", "-1"); 
      out.write("\r\n");
out.write("\r\n");
 // Both string tables are loaded before the first c.string lookup further down.
 c.stringTable("DevResources"); 
      out.write("\r\n");
 c.stringTable("FwResources"); 
      out.write("\r\n");
out.write("\r\n");
out.write("<HTML>\r\n");
out.write("<HEAD>\r\n");
out.write("<TITLE>");
out.print("ObjectViewPanel");
out.write("</TITLE>\r\n");
// Includes the fragment at the path the conduit resolves, flushing out first so earlier markup
// precedes the included output.
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
out.write("\r\n");
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/ASScripts_inc.jsp"), out, true);
out.write("\r\n");
out.write("<SCRIPT language=\"JavaScript\" src=\"");
// Builds the script base URL; with a modules URL of "/m" this prints "/m/fw/javascripts/", and the
// file name follows.
out.print(c.getModulesUrl() + "/" + "fw" + "/" + "javascripts" + "/");
out.write("ObjectView.js\">");
out.write("</script>\r\n");
out.write("<SCRIPT language=\"JavaScript\" src=\"");
out.print(c.getModulesUrl() + "/" + "fw" + "/" + "javascripts" + "/");
out.write("AnchorPosition.js\">");
out.write("</script>\r\n");
out.write("<SCRIPT language=\"JavaScript\" src=\"");
// Same pattern as above, but under the dev module instead of fw.
out.print(c.getModulesUrl() + "/" + "dev" + "/" + "javascripts" + "/");
out.write("exchanger.js\">");
out.write("</SCRIPT>\r\n");
out.write("\r\n");
out.write("<script>\r\n");
out.write("\r\n");
out.write("   //-------------------------- OS top flag-----------------------------\r\n");
out.write("   var m_atTop                   = true;\r\n");
out.write("\r\n");
out.write("   //--------------- define syncronization variables -------------------\r\n");
out.write("   \r\n");
out.write("   var resultsLoaded             = false;\r\n");
out.write("   var resultButtonsLoaded       = false;\r\n");
out.write("   var queryLoaded               = false;\r\n");
out.write("   var titleLoaded               = false;\r\n");
out.write("   var osTitleLoaded             = false;\r\n");
out.write("   \r\n");
out.write("  //--------------------- define GUI constants ------------------------\r\n");
out.write("   var HDR_TAG                   = \"Hdr\";\r\n");
out.write("   var ADV_ROW                   = \"aRow\";\r\n");
out.write("   var SIMPLE_ROW                = \"sRow\";\r\n");
out.write("   \r\n");
out.write("   var SELECTED_BGCOLOR          = \"#EFEEE9\";\r\n");
out.write("   var UNSELECTED_BGCOLOR        = \"#DFDDD5\";\r\n");
out.write("   \r\n");
out.write("   var SELECTED_TEXT_COLOR       = \"green\";\r\n");
out.write("   var ACTIVE_TEXT_COLOR         = \"black\"\r\n");
out.write("   var UNSELECTED_TEXT_COLOR     = \"gray\";\r\n");
out.write("\r\n");
out.write("   var ADD_EDIT_CRITERION        = \"");
// Localized text goes through JSPConduit.toScript before being placed between the double quotes of
// a script string literal.
out.print( JSPConduit.toScript(c.string("OV.Browser.AddEditCriterion")) );
out.write("\";\r\n");
out.write("   var ALL_TYPES                 = \"");
out.print( JSPConduit.toScript(c.string("OV.Browser.AllTypes")) );
out.write("\";\r\n");
out.write("   var CLEAR_ALL_CRITERION       = \"");
out.print( JSPConduit.toScript(c.string("OV.Browser.ClearAllCriterion")) );
out.write("\";\r\n");
out.write("   var CLEAR_CRITERION           = \"");
out.print( JSPConduit.toScript(c.string("OV.Browser.ClearCriterion")) );
out.write("\";\r\n");
out.write("   var NPS_MODULES_URL           = \"");
out.print( c.getModulesUrl() );
out.write("\";\r\n");
out.write("   var MINUS_BUTTON              = \"");
out.print( c.string("Button.Minus.image") );
out.write("\";\r\n");
out.write("   var PLUS_BUTTON               = \"");
out.print( c.string("Button.Plus.image") );
out.write("\";\r\n");
out.write("   var TYPE_HINT                 = \"");
out.print( JSPConduit.toScript(c.string("OV.Browser.TypeHint")) );
out.write("\";\r\n");
out.write("   \r\n");
out.write("\r\n");
out.write("   //--------------------- define GUI variables -----------------------\r\n");
out.write("   var m_types =                 new Array();   //vector of type filter elements [isEnabled, typeName, criterion]\r\n");
out.write("   var m_displayTypes =          new Array();   //vector of type filter elements (display names)\r\n");
out.write("   var m_pseudoTypes =           new Array();   //vector of pseudo type filter elements [isEnabled, typeName, criterion]\r\n");
out.write("   var m_pseudoDisplayTypes =    new Array();   //vector of pseudo type filter elements [isEnabled, typeName, criterion]\r\n");
out.write("   \r\n");
out.write("   //array of ds types in the type filter [isEnabled, typeName, criterion]\r\n");
out.write("   ");
 // Emits one m_types entry per index up to OV.TypeFilter.cnt. With a count of 2, this writes
 // m_types[0] and m_types[1] from OV.TypeFilter.0.name/.crit and OV.TypeFilter.1.name/.crit. A
 // count of 0 or less writes nothing and leaves the array empty.
 int i = 0, cnt = c.toInt("OV.TypeFilter.cnt");
       for (; i<cnt; i++) {
out.write("\r\n");
out.write("         m_types[");
out.print( i );
out.write("]=new Array(true, \"");
out.print( JSPConduit.toScript(c.var("OV.TypeFilter."+i+".name")) );
out.write("\", \"");
out.print( JSPConduit.toScript(c.var("OV.TypeFilter."+i+".crit")) );
out.write("\");\r\n");
out.write("   ");
 } 
out.write("\r\n");
out.write("\r\n");
out.write("   //array of the localized ds types in the type filter\r\n");
out.write("   ");
 // Reuses i and cnt, resetting both and reading the same count key, so m_displayTypes[i] lines up
 // with m_types[i].
 i=0; cnt = c.toInt("OV.TypeFilter.cnt");
       for (; i<cnt; i++) {
out.write("\r\n");
out.write("         m_displayTypes[");
out.print( i );
out.write("]=\"");
out.print( JSPConduit.toScript(c.var("OV.TypeFilter."+i+".displayname")) );
out.write("\";\r\n");
out.write("   ");
 } 
out.write("\r\n");
out.write("\r\n");
out.write("   //array of pseudo types in the type filter [isEnabled, pseudoTypeName]\r\n");
out.write("   ");
 // Pseudo-type entries hold only [true, name] and have no criterion element.
 i=0; cnt = c.toInt("OV.PseudoTypeFilter.cnt");
       for (; i<cnt; i++) {
out.write("\r\n");
out.write("         m_pseudoTypes[");
out.print( i );
out.write("]=new Array(true, \"");
out.print( JSPConduit.toScript(c.var("OV.PseudoTypeFilter."+i+".name")) );
out.write("\");\r\n");
out.write("   ");
 } 
out.write("\r\n");
out.write("\r\n");
out.write("   //array of the localized ds types in the type filter\r\n");
out.write("   ");
 // Reads the same pseudo count key again, so m_pseudoDisplayTypes[i] pairs with m_pseudoTypes[i].
 i=0; cnt = c.toInt("OV.PseudoTypeFilter.cnt");
       for (; i<cnt; i++) {
out.write("\r\n");
out.write("         m_pseudoDisplayTypes[");
out.print( i );
out.write("]=\"");
out.print( JSPConduit.toScript(c.var("OV.PseudoTypeFilter."+i+".displayname")) );
out.write("\";\r\n");
out.write("   ");
 } 
out.write("\r\n");
out.write("\r\n");
out.write("   //static http parameters\r\n");
out.write("   var m_multiSelect =              \"");
// Flag values are lowercased on the server, so a setting such as "TRUE" arrives as "true" and
// passes the client checks below.
out.print( JSPConduit.toScript(JSPConduit.toLower(c.var("OV.MultiSelect"))) );
out.write("\";\r\n");
out.write("   var m_initialContext =           \"");
out.print( JSPConduit.toScript(c.var("OV.InitialContext")) );
out.write("\";\r\n");
out.write("   var m_initialTypeFilter =        \"");
out.print( JSPConduit.toScript(c.var("OV.TypeFilter")) );
out.write("\";\r\n");
out.write("   var m_searchOnStartup =          \"");
out.print( JSPConduit.toScript(JSPConduit.toLower(c.var("OV.SearchOnStartup"))) );
out.write("\";\r\n");
out.write("   var m_userContext =              \"");
out.print( JSPConduit.toScript(c.var("User.context")) );
out.write("\";\r\n");
out.write("   var m_showSubClasses =\t\t\t\t\"");
out.print( JSPConduit.toScript(JSPConduit.toLower(c.var("OV.ShowSubClasses"))) );
out.write("\";\r\n");
out.write("   \r\n");
out.write("   //dynamic http parameters\r\n");
// Starts empty on every page load, unlike the other dynamic parameters, which come from conduit
// variables.
out.write("   var m_searchContextId =          \"\";\r\n");
out.write("   var m_advSel =                   \"");
out.print( JSPConduit.toScript(JSPConduit.toLower(c.var("OV.AdvancedSelection"))) );
out.write("\";\r\n");
out.write("   var m_container =                \"");
out.print( JSPConduit.toScript(c.var("OV.Container")) );
out.write("\";\r\n");
out.write("   var m_mode =                     \"");
out.print( JSPConduit.toScript(JSPConduit.toLower(c.var("OV.Mode"))) );
out.write("\";\r\n");
out.write("   var m_nameFilter =               \"");
out.print( JSPConduit.toScript(c.var("OV.NameFilter")) );
out.write("\";\r\n");
out.write("   var m_searchSubContainers =      \"");
out.print( JSPConduit.toScript(JSPConduit.toLower(c.var("OV.SearchSubContainers"))) );
out.write("\";\r\n");
out.write("   var m_resultsPerPage =           \"");
out.print( JSPConduit.toScript(c.var("OV.ResultsPerPage")) );
out.write("\";\r\n");
out.write("   var m_selectedType =             \"");
out.print( JSPConduit.toScript(c.var("OV.SelectedType")) );
out.write("\";\r\n");
out.write("\r\n");
out.write("   \r\n");
out.write("   //--------------- validate GUI variables -----------------------\r\n");
out.write("   //enforce default values for the following options\r\n");
// Normalizes the flags on the client. Any mode but "search", including an empty one, becomes
// "browse". m_searchSubContainers stays "true" unless it is exactly "false". An empty
// results-per-page becomes "100".
out.write("   if (m_mode!=\"search\")               m_mode = \"browse\"; \r\n");
out.write("   if (m_multiSelect!=\"true\")          m_multiSelect = \"false\";\r\n");
out.write("   if (m_searchOnStartup!=\"true\")      m_searchOnStartup = \"false\";\r\n");
out.write("   if (m_searchSubContainers!=\"false\") m_searchSubContainers = \"true\";\r\n");
out.write("   if (m_advSel!=\"true\")               m_advSel = \"false\";\r\n");
out.write("   if (m_resultsPerPage==\"\")           m_resultsPerPage = \"100\";\r\n");
out.write("      \r\n");
out.write("   //global variable definitions\r\n");
out.write("   var m_bHdrEnabled =                 true;\r\n");
// Counts derive from the arrays filled above; for example, 3 types plus 2 pseudo types gives
// m_numViewableTypes = 5.
out.write("   var m_numTypes =                    m_types.length;\r\n");
out.write("   var m_numViewableTypes =            m_numTypes+m_pseudoTypes.length;\r\n");
out.write("   \r\n");
out.write("   //enable the selected type, if there is one\r\n");
// Narrows the filter to one type only when a type was given and it is not the localized all-types
// label. The call runs while the head script executes.
out.write("   if (m_selectedType!=\"\" &&\r\n");
out.write("       m_selectedType!=\"");
out.print( JSPConduit.toScript(c.string("OV.Browser.AllTypes")) );
out.write("\")\r\n");
out.write("   {\r\n");
out.write("      enableJustOneType(m_selectedType);\r\n");
out.write("   }\r\n");
out.write("   \r\n");
out.write("</script>\r\n");
out.write("</HEAD>\r\n");

// Any OV.Mode other than "search" includes the browse fragment, matching the client-side
// default that treats an unknown mode as browse.
if (!JSPConduit.toLower(c.var("OV.Mode")).equals("search"))
{

      out.write("\r\n");
      out.write("      ");
      {
        // Unlike the head includes, this fragment path is passed as written rather than resolved
        // through c.getPath.
        String context_ = "Browse_inc.jsp";
        org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, context_, out, true); 
      }
      out.write("\r\n");

}
else
{

      out.write("\r\n");
      out.write("      ");
      {
        // Reached only when OV.Mode, lowercased, equals "search".
        String context_ = "Search_inc.jsp";
        org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, context_, out, true); 
      }
      out.write("\r\n");

}

      out.write("\r\n");
      out.write("</HTML>\r\n");
} catch( Throwable t ) {
  // On failure, any buffered but unsent output is discarded before the Throwable goes to the page
  // context, so partial page HTML is not sent ahead of the error handling.
  out = _jspx_out;
  if( out != null && out.getBufferSize() != 0 )
    out.clearBuffer();
  if( pageContext != null ) pageContext.handlePageException( t );
 } finally {
  // Runs on success and on failure. The null check covers a failure before the factory was
  // obtained.
  if( _jspxFactory != null ) _jspxFactory.releasePageContext(pageContext);
}
}
}
