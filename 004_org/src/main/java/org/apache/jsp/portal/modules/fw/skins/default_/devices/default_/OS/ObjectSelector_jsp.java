/*
 * Renders the object selector's top-level page: an HTML head, a script block that turns conduit
 * values into JavaScript globals with defaults, and a one-frame frameset whose content page
 * depends on the mode. All work happens in _jspService, which reads every value through a
 * JSPConduit2 taken from the request, writes through the page context's buffered writer and
 * releases that context at the end. The mode is decided twice, once in the emitted script and once
 * on the server, and both treat any value other than "search" as browse. The script's
 * buildUrlParms function is defined here but not called within this page.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.OS;

import com.novell.webaccess.common.JSPConduit2;

import java.io.IOException;
import java.net.URLEncoder;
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
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;

/**
 * This class implements the JSP module object selector.
 * It sets up the root GUI frameset for the browse or search task.
 * It sets up the basic script parameters from the custom passed-in parameters.
 */
public final class ObjectSelector_jsp extends HttpJspBase
    implements JspSourceDependent {

  /**
   * Returns the static dependants field as it stands; nothing in this class assigns it.
   */
  public List getDependants() {
    return dependants;
  }

  /**
   * Sets up the page context, writes the whole page in order (head, script globals, frameset) and,
   * on any failure other than SkipPageException, discards buffered output before handing the error
   * to the page context.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response) 
  	throws java.io.IOException, ServletException {

    JspFactory _jspFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;


    try {
      _jspFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=utf-8");
      // The arguments ask for no error page URL, a session, an 8192-character buffer and
      // auto-flush, so output stays buffered and can still be cleared in the catch block until a
      // flush occurs.
      pageContext = _jspFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write('\n');
      JSPConduit2 c = JSPConduit2.getJSPConduit(request);
      // These two headers ask the browser not to reuse a cached copy, so each request rebuilds the
      // script globals from current values.
      response.setHeader("Cache-Control", "no-cache");
      response.setHeader("Expires", "-1");
      // Both string tables are loaded before the title lookup below, which reads the
      // "OS.Simple.Title" string.
      c.stringTable("DevResources");
      c.stringTable("FwResources");
      out.write("\n\n<HEAD>\n<TITLE>");
      out.print(c.toDisplay(c.string("OS.Simple.Title")));
      out.write("</TITLE>\n<LINK href=\"");
      out.print(c.getModulesUrl());
      out.write("/fw/css/osStyles.css\" rel=\"styleSheet\" type=\"text/css\">\n");
      // The include runs with flush set to true, so the head written so far is flushed before the
      // included script output. After that point the catch block can no longer clear it.
      JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      out.write("\n</HEAD>\n\n<script language=\"JavaScript\">\n\n   //--------------------- define GUI variables -----------------------\n   var m_displayTypes =          new Array();   //vector of type filter elements (display names)\n   var m_pseudoDisplayTypes =    new Array();   //vector of pseudo type filter elements [isEnabled, typeName, criterion]\n\n   //array of the localized ds types in the type filter\n");

      // Emits one array slot per type filter entry, reading keys built from the index. For
      // example, a count of 2 reads "OS.TypeFilter.0.displayname" and
      // "OS.TypeFilter.1.displayname" and writes m_displayTypes[0] and m_displayTypes[1]. A count
      // of zero leaves the array empty.
      int len = c.toInt("OS.TypeFilter.cnt");
      for (int i = 0; i < len; i++)
      {
      
      out.write("\n      m_displayTypes[");
      out.print(i);
      out.write("]=\"");
      out.print(c.toScript(c.var("OS.TypeFilter."+i+".displayname")));
      out.write("\";\n");

      }
      
      out.write("\n\n   //array of the localized pseudo types in the type filter\n");

      // Uses the same indexed-key pattern for pseudo types. The combined length of both arrays
      // becomes m_numViewableTypes in the script below.
      len = c.toInt("OS.PseudoTypeFilter.cnt");
      for (int i = 0; i < len; i++)
      {
      
      out.write("\n      m_pseudoDisplayTypes[");
      out.print(i);
      out.write("]=\"");
      out.print(c.toScript(c.var("OS.PseudoTypeFilter."+i+".displayname")));
      out.write("\";\n");

      }
      
      // Each value passes through toScript before it is placed inside a double-quoted script
      // literal. Flag-like values are lower-cased first, so the script's string comparisons match
      // "true", "false" and "search" regardless of their case.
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
      out.write("\"\n\n   //dynamic http parameters\n   var m_searchContextId =          \"\";\n   var m_advSel =                   \"");
      out.print(c.toScript(c.toLower(c.var("OS.AdvancedSelection"))));
      out.write("\";\n   var m_container =                \"");
      out.print(c.toScript(c.var("OS.Container")));
      out.write("\";\n   var m_mode =                     \"");
      out.print(c.toScript(c.toLower(c.var("OS.Mode"))));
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
      // In the emitted script, an empty results-per-page value becomes "15", and any mode other
      // than "search" becomes "browse". In browse mode, buildUrlParms always sends
      // OS.SearchSubContainers=false and OS.ShowSubClasses=true, whatever was requested.
      out.write("\";\n\n   //--------------- validate GUI variables -----------------------\n   //make sure we have a place to put the results\n   if (m_callback==\"\" && m_control==\"\")\n   {\n      alert(\"ObjectSelector: Task developer error!  Must specify either OS.Control or OS.CallBack parameter.\");\n   }\n\n   //enforce default values for the following options\n   if (m_mode!=\"search\")               m_mode = \"browse\";\n   if (m_multiSelect!=\"true\")          m_multiSelect = \"false\";\n   if (m_searchOnStartup!=\"true\")      m_searchOnStartup = \"false\";\n   if (m_searchSubContainers!=\"false\") m_searchSubContainers = \"true\";\n   if (m_showSubClasses!=\"false\") \t   m_showSubClasses = \"true\";\n   if (m_advSel!=\"true\")               m_advSel = \"false\";\n   if (m_resultsPerPage==\"\")\n   {\n      m_resultsPerPage = \"15\";\n   }\n\n   //global variable definitions\n   var m_bHdrEnabled =              true;\n   var m_numTypes =                 m_displayTypes.length;\n   var m_numViewableTypes =         m_numTypes+m_pseudoDisplayTypes.length;\n\n\n   function buildUrlParms()\n   {\n      var parm = \"\";\n      parm += \"&OS.Mode=\" + m_mode;\n      parm += \"&OS.Container=\" + urlEncode(m_container);\n      parm += \"&OS.NameFilter=\" + urlEncode(m_nameFilter);\n      parm += \"&OS.TypeFilter=\" + urlEncode(m_initialTypeFilter);\n      parm += \"&OS.SearchSubContainers=\" + ((m_mode==\"search\")?m_searchSubContainers:\"false\");\n      parm += \"&OS.ShowSubClasses=\" + ((m_mode==\"search\")?m_showSubClasses:\"true\");\n      parm += \"&OS.ResultsPerPage=\" + m_resultsPerPage;\n      parm += \"&OS.AuthName=\" + m_authName;\n      return parm;\n   }\n\n\n</script>\n\n");

// Gives the top margin a default of 5 when none is defined, so the toInt calls below always read a
// defined value.
if (c.notdef("OS.TopMargin"))
{
   c.set("OS.TopMargin", "5");
}

      out.write('\n');

// The mode is lower-cased before the comparison, so "Search" selects the search frame. Anything
// else, including an empty mode, selects the browse frame, which matches the script's default.
if (!c.toLower(c.var("OS.Mode")).equals("search"))
{

      out.write("\n   <FRAMESET ROWS=* border=0>\n      <FRAME NAME=\"Body\" MARGINWIDTH=10 MARGINHEIGHT=");
      out.print(c.toInt("OS.TopMargin"));
      out.write(" SCROLLING=\"auto\" NORESIZE\n             SRC=\"webacc?taskId=dev.Empty&merge=fw.OS.Browse&User.context=");
      // The user context is URL-encoded with UTF-8 so that characters such as spaces or ampersands
      // cannot break the frame's query string; for example, a space becomes "+".
      out.print(URLEncoder.encode(c.var("User.context"), "UTF-8"));
      out.write("\"></FRAME>\n   </FRAMESET>\n");

}
else
{

      out.write("\n   <FRAMESET ROWS=* border=0>\n      <FRAME NAME=\"Body\" MARGINWIDTH=10 MARGINHEIGHT=");
      out.print(c.toInt("OS.TopMargin"));
      out.write(" SCROLLING=\"auto\" NORESIZE\n             SRC=\"webacc?taskId=dev.Empty&merge=fw.OS.Search&User.context=");
      out.print(URLEncoder.encode(c.var("User.context"), "UTF-8"));
      out.write("\"></FRAME>\n   </FRAMESET>\n");

}

      out.write("\n\n</HTML>\n");

    } catch (Throwable t) {
	// SkipPageException ends the page without error handling; any other throwable clears whatever
	// is still buffered and goes to handlePageException.
	if (!(t instanceof SkipPageException)){
	    out = _jspx_out;
	    if (out != null && out.getBufferSize() != 0)
		out.clearBuffer();
	    if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
	}
    } finally {
	// The page context is released whether the page completed or failed, but only if a factory was
	// obtained.
	if (_jspFactory != null) _jspFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Holds the list returned by getDependants.
   */
  private static Vector dependants;
}
