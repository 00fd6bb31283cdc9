/*
 * Renders the Object View title frame, an HTML page with three mode tabs (tree, browse, search)
 * and the inline JavaScript that switches the surrounding frameset between those modes.
 * _jspService writes the page text in order and calls one private helper per custom tag at the
 * point where that tag's output belongs. Each helper takes a handler from one of six tag handler
 * pools, runs it, and returns true only when the tag asks to skip the rest of the page, which
 * makes _jspService stop at once. Some helpers run nested helpers inside a buffered tag body, so
 * the nested output becomes that tag's value rather than page text. The pools are created in
 * _jspInit, used by every request, and released in _jspDestroy, so _jspInit must run before any
 * request.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.browser.OV;

import com.novell.emframe.tags.iManModuleUrlTag;
import com.novell.emframe.tags.iManStringTag;
import com.novell.emframe.tags.iManStringtableTag;
import com.novell.emframe.tags.iManToScript;
import com.novell.emframe.tags.iManeMFrameScriptsTag;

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
 * Runs as the servlet for the page. The container calls _jspInit once, then _jspService for each
 * request, then _jspDestroy; the pool fields below live as long as the servlet instance, across
 * all of its requests.
 */
public final class OVTitle_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {


  /**
   * Holds the paths of the two tag library descriptors the page depends on; getDependants hands it
   * to the container.
   */
  private static java.util.Vector _jspx_dependants;

  static {
    // The initial capacity of 2 matches the two paths added just below.
    _jspx_dependants = new java.util.Vector(2);
    _jspx_dependants.add("/WEB-INF/c.tld");
    _jspx_dependants.add("/WEB-INF/iman.tld");
  }

  /**
   * Returns the shared static list itself rather than a copy, so any caller that changes it
   * changes it for every later caller as well.
   */
  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  private static String escapeScript(String s) {
    // A null input, such as a missing request attribute, yields an empty string, so the caller can
    // write the result without a null check.
    if (s == null)
      return "";
    // The 16 spare characters absorb a few escapes without regrowing the buffer. Each escape adds
    // 1 to 5 characters; '<', for instance, grows from 1 to 6, so a longer or heavily escaped
    // value still makes the buffer grow.
    StringBuffer sb = new StringBuffer(s.length() + 16);
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      switch (c) {
        // The backslash is doubled so that an input backslash cannot join the character after it
        // into a different escape sequence in the emitted script.
        case '\\': sb.append("\\\\"); break;
        // Both quote characters are escaped, so the value cannot end a string literal whether the
        // surrounding script uses double or single quotes.
        case '"': sb.append("\\\""); break;
        case '\'': sb.append("\\'"); break;
        // A raw line break would end a string literal with a syntax error, or end a line comment
        // and turn the rest of the value into live script. Escaped, it stays as text on one line.
        case '\n': sb.append("\\n"); break;
        case '\r': sb.append("\\r"); break;
        case '<': sb.append("\\u003C"); break;
        case '>': sb.append("\\u003E"); break;
        // U+2028 and U+2029 are line terminators in JavaScript source, so they get the same
        // treatment as \n and \r.
        case '\u2028': sb.append("\\u2028"); break;
        case '\u2029': sb.append("\\u2029"); break;
        // Every other character, including '&' and non-ASCII text, is copied unchanged.
        default: sb.append(c);
      }
    }
    return sb.toString();
  }

  /**
   * There is one handler pool for each tag and attribute combination the page uses, so a pooled
   * handler is only reused for the same tag with the same attributes. This pool serves
   * iman:stringtable with a bundle attribute.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_stringtable_bundle_nobody;
  /**
   * Serves every iman:moduleUrl use on the page, both at top level and nested in c:set.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_moduleUrl_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_eMFrameScripts_nobody;
  /**
   * Serves the three c:set tags, which differ only in the value of var.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_set_var;
  /**
   * Serves the eleven iman:toScript wrappers. Each one encloses a single iman:string tag.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_toScript;
  /**
   * Serves iman:string with a key attribute, whether it is nested in toScript or in c:set.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_string_key_nobody;

  /**
   * Builds all six pools from the servlet configuration. Every helper calls get on one of these
   * fields, so a request served before this method ran would fail with a NullPointerException at
   * the first tag.
   */
  public void _jspInit() {
    _jspx_tagPool_iman_stringtable_bundle_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_moduleUrl_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_eMFrameScripts_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_c_set_var = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_toScript = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_string_key_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases the handlers held by every pool. No helper may run after this, because the pools are
   * not recreated.
   */
  public void _jspDestroy() {
    _jspx_tagPool_iman_stringtable_bundle_nobody.release();
    _jspx_tagPool_iman_moduleUrl_nobody.release();
    _jspx_tagPool_iman_eMFrameScripts_nobody.release();
    _jspx_tagPool_c_set_var.release();
    _jspx_tagPool_iman_toScript.release();
    _jspx_tagPool_iman_string_key_nobody.release();
  }

  /**
   * Writes the page top to bottom, calling the tag helpers in document order. Order matters in two
   * places: c:set for OV_modUrl runs before ${OV_modUrl} is evaluated, and the c:set tags for
   * hintImage and hintMsg run before those names are read. A helper returning true ends the
   * request early; the finally block still releases the page context.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    // These start as null so that the catch and finally blocks can tell how far setup got before a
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
      // The charset must be set before getPageContext obtains the response writer. Set afterwards,
      // the page text could be encoded with the container's default instead of UTF-8.
      response.setContentType("text/html;charset=utf-8");
      // The arguments are: no error page URL, a session is required, an 8192-character buffer, and
      // autoflush on. A full buffer is therefore flushed rather than raising an overflow error,
      // which limits what the catch block can clear.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // Keeps the page-level writer. The catch block falls back to it if an exception leaves a
      // nested body writer current.
      _jspx_out = out;

      // The four newlines are the page text before the first tag; they reach the client ahead of
      // the HTML.
      out.write('\n');
      out.write('\n');
      out.write('\n');
      out.write('\n');
      // Both stringtable tags run before any iman:string tag in the page, with the DevResources
      // bundle first and FwResources second.
      if (_jspx_meth_iman_stringtable_0(_jspx_page_context))
        return;
      out.write('\n');
      if (_jspx_meth_iman_stringtable_1(_jspx_page_context))
        return;
      // The HEAD begins here. The stylesheet href is split around the moduleUrl tag, so its output
      // becomes the prefix of the CSS path.
      out.write("\n\n<HTML>\n<HEAD>\n<TITLE>OVTitle</TITLE>\n<LINK href=\"");
      if (_jspx_meth_iman_moduleUrl_0(_jspx_page_context))
        return;
      out.write("/fw/css/osStyles.css\" rel=\"styleSheet\" type=\"text/css\">\n");
      // The eMFrameScripts tag output lands between the stylesheet link and the script includes.
      // The inline script below calls iman.debugOV and toTag and reads MS55 and fw_respId without
      // defining them, so they have to exist as globals in this frame when its functions run.
      if (_jspx_meth_iman_eMFrameScripts_0(_jspx_page_context))
        return;
      out.write("\n<SCRIPT language=\"JavaScript\" src=\"");
      // The moduleUrl output becomes the prefix of the OVBrowserScripts.js path in the script src.
      if (_jspx_meth_iman_moduleUrl_1(_jspx_page_context))
        return;
      out.write("/dev/javascripts/OVBrowserScripts.js\"></script>\n\n");
      if (_jspx_meth_c_set_0(_jspx_page_context))
        return;
      // The script reaches the shared Object View state through top.Mainscreen.ObjectView (OVTop),
      // which holds m_mode, m_container, the filters and the child frames. The three mode
      // constants are lowercase and are compared with OVTop.m_mode after toLowerCase in
      // switchMode.
      out.write("      \n<script>\n\n   //------------- find OVTop ----------------\n   var OVTop=top.Mainscreen.ObjectView;\n\n   //---------------- local constants ----------------------\n   var SEARCH_MODE =             \"search\";\n   var BROWSE_MODE =             \"browse\";\n   var TREE_MODE =             \"tree\";\n   var ACTIVE_TREE =           \"");
      // Writes the value stored by c:set into the ACTIVE_TREE literal, followed by /fw/images/ and
      // the tree-active image name from toScript_0.
      out.write((java.lang.String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${OV_modUrl}", java.lang.String.class, _jspx_page_context, null, false));
      out.write("/fw/images/");
      // Each image constant has the form module URL + "/fw/images/" + a resource string. The
      // toScript tag wraps that string so its output lands inside the double-quoted JavaScript
      // literal.
      if (_jspx_meth_iman_toScript_0(_jspx_page_context))
        return;
      out.write("\";\n   var ACTIVE_SEARCH =           \"");
      // ACTIVE_SEARCH, ACTIVE_BROWSE and the three INACTIVE constants repeat the same three-part
      // pattern, with their own moduleUrl and toScript helpers.
      if (_jspx_meth_iman_moduleUrl_3(_jspx_page_context))
        return;
      out.write("/fw/images/");
      if (_jspx_meth_iman_toScript_1(_jspx_page_context))
        return;
      out.write("\";\n   var ACTIVE_BROWSE =           \"");
      if (_jspx_meth_iman_moduleUrl_4(_jspx_page_context))
        return;
      out.write("/fw/images/");
      if (_jspx_meth_iman_toScript_2(_jspx_page_context))
        return;
      out.write("\";\n   var INACTIVE_TREE =         \"");
      if (_jspx_meth_iman_moduleUrl_5(_jspx_page_context))
        return;
      out.write("/fw/images/");
      if (_jspx_meth_iman_toScript_3(_jspx_page_context))
        return;
      out.write("\";\n   var INACTIVE_SEARCH =         \"");
      if (_jspx_meth_iman_moduleUrl_6(_jspx_page_context))
        return;
      out.write("/fw/images/");
      if (_jspx_meth_iman_toScript_4(_jspx_page_context))
        return;
      out.write("\";\n   var INACTIVE_BROWSE =         \"");
      if (_jspx_meth_iman_moduleUrl_7(_jspx_page_context))
        return;
      out.write("/fw/images/");
      if (_jspx_meth_iman_toScript_5(_jspx_page_context))
        return;
      // TABS_BROWSE uses the same pattern. It feeds the hidden browseGifFile image written into
      // the tab row.
      out.write("\";\r\n   var TABS_BROWSE =          \"");
      if (_jspx_meth_iman_moduleUrl_8(_jspx_page_context))
        return;
      out.write("/fw/images/");
      if (_jspx_meth_iman_toScript_6(_jspx_page_context))
        return;
      out.write("\";\n   var SWITCH_TO_TREE_HINT =   \"");
      // The three SWITCH_TO hints are plain resource strings without a URL prefix; setupTabs uses
      // them as the alt text of inactive tabs.
      if (_jspx_meth_iman_toScript_7(_jspx_page_context))
        return;
      out.write("\";\n   var SWITCH_TO_BROWSE_HINT =   \"");
      if (_jspx_meth_iman_toScript_8(_jspx_page_context))
        return;
      out.write("\";\n   var SWITCH_TO_SEARCH_HINT =   \"");
      if (_jspx_meth_iman_toScript_9(_jspx_page_context))
        return;
      // switchMode first clears any enhanced hint, then returns at once when the requested mode
      // equals the current one after lowercasing. Otherwise it copies the old mode's query fields
      // into OVTop, resizes the frameset, clears and reloads the frames, and posts a fresh results
      // query. In browse mode the top frameset row is "100" when MS55 is true and "120" otherwise.
      out.write("\";\n\n    //------------- dynamic GUI methods --------------------\n   function switchMode(newMode)\n   {\n      if (OVTop.SelectedObjectsButtons!=null)\n      {\n         OVTop.SelectedObjectsButtons.doResetHint();  //clear an enhanced hint\n      }\n   \n      var currentMode = OVTop.m_mode.toLowerCase();\n      var browseTopRowSize = ((MS55)?\"100\":\"120\");\n      if (newMode==currentMode)\n      {\n         //nothing to do\n         return;\n      }\n      \n      //update global variables\n      if (newMode==BROWSE_MODE)\n      {\n         //switch to browse mode\n         if(OVTop.m_mode==SEARCH_MODE) \n         {\n\t         // Save data from search mode query for browse mode query\n\t         OVTop.m_container = OVTop.Query.document.SearchQuery.SQContext.value;\n\t         OVTop.m_nameFilter = OVTop.Query.document.SearchQuery.SQNameFilter.value;\n\t         OVTop.m_searchSubContainers = ((OVTop.Query.document.SearchQuery.SQSubContainer.checked)?\"true\":\"false\");\n//\t\t}else{\n");
      out.write('\n');
      out.write('\n');
      out.write('\n');
      // Browse mode with multi-select gives rows such as "120,30,50%,30,30,20%,30,5";
      // single-select gives "120,30,100%,30,5". Entering search mode saves browse fields only if a
      // BrowseQuery form exists; coming from any other mode it points OVTop.resultsFrame at the
      // Results frame.
      out.write("\n\t\t}\n         OVTop.m_mode=BROWSE_MODE;\n         if (OVTop.m_multiSelect==\"true\"){\n\t\t\t\tOVTop.document.getElementById(\"OVFrames\").rows=(browseTopRowSize+\",30,50%,30,30,20%,30,5\");\n\t\t }else{\n\t\t\t\tOVTop.document.getElementById(\"OVFrames\").rows=(browseTopRowSize+\",30,100%,30,5\");\n\t\t }\n      }\n      else if (newMode==SEARCH_MODE)\n      {\n         //switch to search mode\n         if(OVTop.m_mode==BROWSE_MODE)\n         {\n\t         // Save data from browse mode query for search mode query\n\t         if(OVTop.Query.document.BrowseQuery){\n\t         \tOVTop.m_container = OVTop.Query.document.BrowseQuery.BQContext.value;\n\t         \tOVTop.m_nameFilter = OVTop.Query.document.BrowseQuery.BQNameFilter.value;\n\t         }\n\t\t}else{\n//\t\t\t parent.location=\"webacc?taskId=fw.ObjectView&merge=fw.OV.ObjectViewStart&error=fw.OV.ObjectViewNotAllowed&User.context=");
      // The User.context request attribute is written into a JavaScript line comment. escapeScript
      // keeps line breaks in the value from ending that comment, and turns a null value into an
      // empty string.
      out.write(escapeScript((java.lang.String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${requestScope['User.context']}", java.lang.String.class, _jspx_page_context, null, false)));
      // Search mode always uses a top row of 120, unlike browse mode. Tree mode collapses every
      // row except the results row with "0,0,100%,0,0", after saving search or browse fields
      // depending on the mode it leaves.
      out.write("&OV.Start=true&OV.Mode=search&fw_from=OVTitle-switchMode-search\";\n// \t\t \t return;\n\t\t\tOVTop.resultsFrame=OVTop.Results;\n\t\t}\n         OVTop.m_mode=SEARCH_MODE;\n         if (OVTop.m_multiSelect==\"true\")\n\t\t\t\tOVTop.document.getElementById(\"OVFrames\").rows=\"120,30,50%,30,30,20%,30,5\";\n\t\t\telse\n\t\t\t\tOVTop.document.getElementById(\"OVFrames\").rows=\"120,30,100%,30,5\";\n      }\n      else // tree mode\n      {\n         iman.debugOV(\"Entering tree mode\");\n \t\t if(OVTop.m_mode==BROWSE_MODE)\n \t\t {\n \t\t \tif(OVTop.Query.document.BrowseQuery){\n\t         \t// Save data from browse mode query for search mode query\n\t         \tOVTop.m_container = OVTop.Query.document.BrowseQuery.BQContext.value;\n\t         \tOVTop.m_nameFilter = OVTop.Query.document.BrowseQuery.BQNameFilter.value;\n\t         }\n         }else{\n\t         // Save data from search mode query for browse mode query\n \t         OVTop.m_container = OVTop.Query.document.SearchQuery.SQContext.value;\n\t         OVTop.m_nameFilter = OVTop.Query.document.SearchQuery.SQNameFilter.value;\n\t         OVTop.m_searchSubContainers = ((OVTop.Query.document.SearchQuery.SQSubContainer.checked)?\"true\":\"false\");\n");
      // modeName is "Browse", "Tree" or "Search"; the second assignment repeats the tree case. sm
      // is "MS" only when multi-select is on and the mode is not tree, so multi-select browse
      // gives merge names such as fw.OV.BrowseResultsMS. The Query frame is then overwritten with
      // an empty page that holds a PostData form.
      out.write("         }\n         OVTop.m_mode=TREE_MODE;\n \t\t OVTop.document.getElementById(\"OVFrames\").rows=\"0,0,100%,0,0\";\n      }\n      \n      //setup local variables\n      var strURL=\"\";\n      var strHTML=\"\";\n      var modeName=\"Search\";\n      if(newMode==BROWSE_MODE){\n      \tmodeName =\"Browse\";\n      }else if(newMode == TREE_MODE){\n      \tmodeName = \"Tree\";\n      }else{\n      \tmodeName =\"Search\";\n      }\n      modeName = ((newMode==TREE_MODE)?\"Tree\":modeName);\n      var sm = ((OVTop.m_multiSelect==\"true\")?((newMode==TREE_MODE)?\"SS\":\"MS\"):\"SS\");\n      OVTop.processDisplayCountChange();\n      \n      //update Title frame\n      setupTabs(newMode);\n      \n      //clear query, results title, and results frames\n      OVTop.Query.document.open();\n      OVTop.Query.document.writeln('<HTML><HEAD></HEAD><BODY bgcolor=\"'+OVTop.OV_BGCOLOR+'\"><form name=PostData method=post></form></BODY>');\n      OVTop.Query.document.close();\n            iman.debugOV(\"OVTitle.switchMode() after clear Query frame, OVTop.Query.document.close.\");\n      \n");
      // The ResultsTitle frame is blanked the same way. ResultButtons is blanked only if that
      // frame and its document exist; the MS55 variant adds a border style.
      out.write("      OVTop.ResultsTitle.document.open();\n      OVTop.ResultsTitle.document.writeln('<HTML><HEAD></HEAD><BODY bgcolor=\"'+OVTop.OV_BGCOLOR+'\"><form name=PostData method=post></form></BODY>');\n      OVTop.ResultsTitle.document.close();\n            iman.debugOV(\"OVTitle.switchMode() after clear ResultsTitle frame, OVTop.ResultsTitle.document.close.\");\n      \n      if(OVTop.ResultButtons && OVTop.ResultButtons.document){\n      iman.debugOV(\"OVTitle.switchMode() before clear ResultButtons frame.\");\n      \tOVTop.ResultButtons.document.open();\n      \tif (MS55)\n        \t OVTop.ResultButtons.document.writeln('<HTML><HEAD></HEAD><BODY bgcolor=\"#EFEEE9\" style=\"border-style:solid; border-width:1; border-color:#BFBBB2;\"><form name=PostData method=post></form></BODY>');\n      \telse\n        \t OVTop.ResultButtons.document.writeln('<HTML><HEAD></HEAD><BODY bgcolor=\"#EFEEE9\"><form name=PostData method=post></form></BODY>');\n      \tOVTop.ResultButtons.document.close();\n      iman.debugOV(\"OVTitle.switchMode() after clear ResultButtons frame, OVTop.ResultButtons.document.close.\");\n");
      // The Results frame is blanked only if it exists, leaving a PostData form with an empty
      // FormData span. resultsLoaded is reset to false before the reload starts.
      out.write("      }\n      \n      if(OVTop.Results && OVTop.Results.document){\n       iman.debugOV(\"OVTitle.switchMode() before clear Results frame.\");\n       OVTop.Results.document.open();\n       if (MS55)\n         OVTop.Results.document.writeln('<HTML><HEAD></HEAD><BODY bgcolor=\"#FFFFFF\" style=\"border-style:solid; border-width:1; border-bottom-width:0; border-color:#BFBBB2;\"><form name=PostData method=post action=\"webacc?fw_from='+fw_respId+'\" ><span id=FormData><!-- switchMode will use innerHTML to dynamically create the input fields here --></span></form></BODY>');\n       else\n         OVTop.Results.document.writeln('<HTML><HEAD></HEAD><BODY bgcolor=\"#FFFFFF\"><form name=PostData method=post action=\"webacc\" ><span id=FormData><!-- switchMode will use innerHTML to dynamically create the input fields here --></span></form></BODY>');\n       OVTop.Results.document.close();\n       iman.debugOV(\"OVTitle.switchMode() after clear Results frame, OVTop.Results.document.close.\");\n      }\n      \n      //update Query frame\n      \tOVTop.resultsLoaded = false;\n");
      // The blank documents written above supply the PostData forms that get a new action and are
      // submitted here. Clearing must therefore come first, or PostData would refer to a form that
      // is not there. Each URL carries modeName, the current container and fw_respId.
      out.write("      strURL=\"webacc?taskId=dev.Empty&merge=fw.OV.\"+modeName+\"Query&User.context=\"+OVTop.m_container+\"&fw_from=OVTitle-switchMode&fw_fromRespId=\"+fw_respId;\n      OVTop.Query.document.PostData.action=strURL;\n      iman.debugOV(\"in OVTitle.switchMode() calling OVTop.Query.document.PostData.submit() on \"+OVTop.Query.document.title+\"  with query: \"+strURL); \n      OVTop.Query.document.PostData.submit();\n      \n      //update ResultsTitle frame\n      strURL=\"webacc?taskId=dev.Empty&merge=fw.OV.\"+modeName+\"ResultsTitle\"+sm+\"&User.context=\"+OVTop.m_container+\"&fw_from=OVTitle-switchMode&fw_fromRespId=\"+fw_respId;\n      if(OVTop.ResultsTitle.document.PostData){\n      OVTop.ResultsTitle.document.PostData.action=strURL;\n      iman.debugOV(\"in OVTitle.switchMode() calling OVTop.ResultsTitle.document.PostData.submit() on \"+OVTop.ResultsTitle.document.title+\"  with query: \"+strURL); \n      OVTop.ResultsTitle.document.PostData.submit();\n      }\n      //update ResultButtons frame\n\t  if(OVTop.ResultButtons){      \n      \tOVTop.resultButtonsLoaded=false;\n");
      // The Results request restarts the search token. Free-text values such as the context id,
      // container and type filter pass through toTag before being placed in hidden input values.
      out.write("      \tstrURL=\"webacc?taskId=dev.Empty&merge=fw.OV.\"+modeName+\"ResultButtons&User.context=\"+OVTop.m_container+\"&fw_from=OVTitle-switchMode&fw_fromRespId=\"+fw_respId;\n      \tOVTop.ResultButtons.document.PostData.action=strURL;\n      \timan.debugOV(\"in OVTitle.switchMode() calling OVTop.ResultButtons.document.PostData.submit() on \"+OVTop.ResultButtons.document.title+\"  with query: \"+strURL); \n      \tOVTop.ResultButtons.document.PostData.submit();\n      }\n\n      //update Results frame   \n      strURL   = \"webacc?taskId=fw.ObjectView&error=dev.GenErr&merge=fw.OV.\"+modeName+\"Results\"+sm+\"&User.context=\"+OVTop.m_container+\"&SearchToken=SearchTokenRestart&fw_from=OVTitle-switchMode-updateResultFrame&fw_fromRespId=\"+fw_respId;\n      strHTML += '<input type=hidden name=\"Search.ContextId\" value=\"'      +toTag(OVTop.m_searchContextId)+'\">\\n';\n      strHTML += '<input type=hidden name=\"OV.AdvancedSelection\" value=\"'  +OVTop.m_advSel+'\">\\n';\n      strHTML += '<input type=hidden name=\"OV.Container\" value=\"'          +toTag(OVTop.m_container)+'\">\\n';\n");
      // Browse mode always sends SearchSubContainers=false. The other modes send the saved
      // checkbox state and m_searchOnStartup. In advanced selection mode the name filter is sent
      // as empty.
      out.write("      strHTML += '<input type=hidden name=\"OV.Mode\" value=\"'               +OVTop.m_mode+'\">\\n';\n      strHTML += '<input type=hidden name=\"OV.ResultsPerPage\" value=\"'     +OVTop.m_resultsPerPage+'\">\\n';\n      \n      if (newMode==BROWSE_MODE)\n      {\n         //no subcontainer searching in browse mode\n         strHTML += '<input type=hidden name=\"OV.SearchSubContainers\" value=\"false\">\\n';\n//         OVTop.resultsLoaded=true;\n//         return;\n      }\n      else\n      {\n         //possible subcontainer searching in search mode\n         strHTML += '<input type=hidden name=\"OV.SearchSubContainers\" value=\"'+OVTop.m_searchSubContainers+'\">\\n';\n         strHTML += '<input type=hidden name=\"OV.SearchOnStartup\" value=\"'    +OVTop.m_searchOnStartup+'\">\\n';\n      }\n      \n      var bAdvanced = OVTop.isAdvSelMode();\n      strHTML += '<input type=hidden name=\"OV.TypeFilter\" value=\"'         +toTag(OVTop.getSelectedTypes(bAdvanced))+'\">\\n';\n      if (bAdvanced)\n      {\n         strHTML += '<input type=hidden name=\"OV.NameFilter\" value=\"\">\\n';\n");
      // The Results frame's own PostData form is used if present; otherwise this page's form is
      // used. The hidden inputs are written into this document's FormData span before submit, and
      // document.PostData.target is set to Results first.
      out.write("      }\n      else\n      {\n         strHTML += '<input type=hidden name=\"OV.NameFilter\" value=\"'         +toTag(OVTop.m_nameFilter)+'\">\\n';\n      }\n      \n      iman.debugOV(\"in OVTitle.switchMode() Before document.PostData.target='Results' in document with title=\"+document.title);\n      document.PostData.target=\"Results\";\n      iman.debugOV(\"in OVTitle.switchMode() After setting target = Results: document.PostData.target = \"+document.PostData.target); \n      iman.debugOV(\"OVTitle::switchMode: URL=\"+strURL);\n//      window.alert(\"Waiting to launch results window.\")\n      iman.debugOV(\"OVTitle::switchMode: HTML=\"+strHTML);\n//      window.alert(\"Waiting to launch results window. html=\"+strHTML);\n      var postDataForm = OVTop.Results.PostData;\n      if(!postDataForm){\n       postDataForm = document.PostData;\n      }\n      postDataForm.action=strURL;\n      var formDataDiv =  document.getElementById(\"FormData\");\n      formDataDiv.innerHTML = strHTML;\n\t  postDataForm.submit();\n      iman.debugOV(\"OVTitle::switchMode: After Results=postDataForm\");\n");
      // setupTabs shows the active image and an empty alt for newMode, and the inactive image with
      // a switch hint for the other two tabs. titleOnLoad sets m_mode to browse before calling
      // switchMode("tree"), because switchMode does nothing when the new mode equals the current
      // one.
      out.write("   }\n   \n   function setupTabs(newMode)\n   {\n      iman.debugOV(\"in OVTitle.setupTabs(newMode=\\\"\"+newMode+\"\\\"\");\n      //set up tab images\n      document.getElementById(\"searchGif\").src=((newMode==SEARCH_MODE)?ACTIVE_SEARCH:INACTIVE_SEARCH);\n      document.getElementById(\"browseGif\").src=((newMode==BROWSE_MODE)?ACTIVE_BROWSE:INACTIVE_BROWSE);\n      document.getElementById(\"treeGif\").src=((newMode==TREE_MODE)?ACTIVE_TREE:INACTIVE_TREE);\n      \n      //set up tab hints\n      document.getElementById(\"searchGif\").alt=((newMode==SEARCH_MODE)?\"\":SWITCH_TO_SEARCH_HINT);\n      document.getElementById(\"browseGif\").alt=((newMode==BROWSE_MODE)?\"\":SWITCH_TO_BROWSE_HINT);\n      document.getElementById(\"treeGif\").alt=((newMode==TREE_MODE)?\"\":SWITCH_TO_TREE_HINT);\n   }\n   \n   function titleOnLoad()\n   {\n   \timan.debug(\"OVTitle: OVTop.m_mode=\"+OVTop.m_mode);\n      setupTabs(OVTop.m_mode.toLowerCase());\n\tif(OVTop.m_mode==\"tree\")\n\t{\n\t\tOVTop.m_mode=\"browse\";\n\t\tswitchMode(\"tree\");\n\t}else{\n\t\tswitchMode(OVTop.m_mode);\n\t}\n   }\n   \n   function showHint()\n");
      // showHint clears the Results frame hint and then shows the ClickToSelectRange text from
      // toScript_10 in an alert.
      out.write("   {\n      OVTop.Results.resetHint();\n      alert(\"");
      if (_jspx_meth_iman_toScript_10(_jspx_page_context))
        return;
      // onLoad sets OVTop.titleLoaded before calling titleOnLoad. The body background image URL is
      // split around moduleUrl_9.
      out.write("\");\n   }\n\n</script>\n</HEAD>\n\n<body id=BodyData bgcolor=\"#EFEEEC\" onLoad=\"javascript:OVTop.titleLoaded=true;titleOnLoad()\" style=\"background: #efeeec url('");
      if (_jspx_meth_iman_moduleUrl_9(_jspx_page_context))
        return;
      out.write("/fw/images/1px_tab_bg.gif') repeat-x; background-position: 0 0;\" >\n<bgsound id=\"sound\">\n<div style=\"position:absolute;top:0;left:0\">\n<table align=bottom align=left cellspacing=0 cellpadding=0 border=0>\n   <tr>\n   ");
      // The tab cells are written by script because their src values come from the JavaScript
      // constants. The ids treeGif, browseGif and searchGif are the ones setupTabs looks up. The
      // hidden browseGifFile image links to tree mode, not browse mode.
      out.write("<script>\r\n   \t  document.writeln('<td><a href=\"javascript:switchMode(TREE_MODE)\"><img id=\"browseGifFile\"  style=\"display:none\" src=\"'+TABS_BROWSE+'\" border=0></a></td>');\n      document.writeln('<td><a href=\"javascript:switchMode(TREE_MODE)\"><img id=\"treeGif\" src=\"'+INACTIVE_TREE+'\" border=0></a></td>');\n      document.writeln('<td><a href=\"javascript:switchMode(BROWSE_MODE)\"><img id=\"browseGif\" src=\"'+INACTIVE_BROWSE+'\" border=0></a></td>');\n      document.writeln('<td><a href=\"javascript:switchMode(SEARCH_MODE)\"><img id=\"searchGif\" src=\"'+INACTIVE_SEARCH+'\" border=0></a></td>');\n   ");
      out.write("</script>\n      <td width=16 align=right valign=middle onclick=\"showHint();\">\n         ");
      if (_jspx_meth_c_set_1(_jspx_page_context))
        return;
      out.write("\n         ");
      if (_jspx_meth_c_set_2(_jspx_page_context))
        return;
      out.write("\n         <span id=\"multiselectHint\" style=\"display:none\"><img src=\"");
      out.write((java.lang.String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${hintImage}", java.lang.String.class, _jspx_page_context, null, false));
      out.write("\" alt=\"");
      // The same hintMsg text fills both the alt and title attributes of the hidden multi-select
      // hint image.
      out.write((java.lang.String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${hintMsg}", java.lang.String.class, _jspx_page_context, null, false));
      out.write("\" title=\"");
      out.write((java.lang.String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${hintMsg}", java.lang.String.class, _jspx_page_context, null, false));
      // This is the form switchMode falls back to when the Results frame has no PostData form; its
      // FormData span receives the hidden inputs.
      out.write("\" border=0></span>\n      </td>\n   </tr>\n</table>\n</div>\n\n<form name=PostData method=post action=\"webacc?fw_fromRespId=\"+fw_respId target=\"\">\n<span id=FormData>\n   <!-- switchMode will use innerHTML to dynamically create the input fields here -->\n</span>\n</form>\n</body>  \n</HTML>\n");
    } catch (Throwable t) {
      // SkipPageException marks a deliberate stop, so it is swallowed without error handling.
      if (!(t instanceof SkipPageException)){
        // Falls back to the page-level writer. A buffer size of 0 means the writer is unbuffered,
        // so there is nothing to clear; otherwise any unsent page text is dropped before the error
        // is handled.
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        // The page context may be null if setup failed before getPageContext returned; in that
        // case the throwable is neither handled nor rethrown.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on normal completion, on an early return from a helper, and after an exception, so
      // the page context is always handed back to the factory once it exists.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Each attribute-only helper follows the same steps: take a handler from the pool, give it the
   * page context and a null parent (it is a top-level tag), set its attribute, then call
   * doStartTag and doEndTag. A SKIP_PAGE from doEndTag returns true; otherwise the handler goes
   * back to its pool and the method returns false.
   */
  private boolean _jspx_meth_iman_stringtable_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:stringtable
    iManStringtableTag _jspx_th_iman_stringtable_0 = (iManStringtableTag) _jspx_tagPool_iman_stringtable_bundle_nobody.get(com.novell.emframe.tags.iManStringtableTag.class);
    _jspx_th_iman_stringtable_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_stringtable_0.setParent(null);
    _jspx_th_iman_stringtable_0.setBundle("DevResources");
    // The doStartTag result is not checked because the tag is used without a body.
    int _jspx_eval_iman_stringtable_0 = _jspx_th_iman_stringtable_0.doStartTag();
    // Returning true here makes _jspService return at once without writing the rest of the page.
    if (_jspx_th_iman_stringtable_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    // The handler is put back into the pool only on the normal path, after doEndTag has finished
    // with it.
    _jspx_tagPool_iman_stringtable_bundle_nobody.reuse(_jspx_th_iman_stringtable_0);
    return false;
  }

  /**
   * Runs straight after stringtable_0, setting FwResources as the bundle attribute on a second
   * handler from the same pool.
   */
  private boolean _jspx_meth_iman_stringtable_1(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:stringtable
    iManStringtableTag _jspx_th_iman_stringtable_1 = (iManStringtableTag) _jspx_tagPool_iman_stringtable_bundle_nobody.get(com.novell.emframe.tags.iManStringtableTag.class);
    _jspx_th_iman_stringtable_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_stringtable_1.setParent(null);
    _jspx_th_iman_stringtable_1.setBundle("FwResources");
    int _jspx_eval_iman_stringtable_1 = _jspx_th_iman_stringtable_1.doStartTag();
    if (_jspx_th_iman_stringtable_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_stringtable_bundle_nobody.reuse(_jspx_th_iman_stringtable_1);
    return false;
  }

  /**
   * Writes the module URL directly to the page writer, forming the prefix of the stylesheet href.
   */
  private boolean _jspx_meth_iman_moduleUrl_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:moduleUrl
    iManModuleUrlTag _jspx_th_iman_moduleUrl_0 = (iManModuleUrlTag) _jspx_tagPool_iman_moduleUrl_nobody.get(com.novell.emframe.tags.iManModuleUrlTag.class);
    _jspx_th_iman_moduleUrl_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_moduleUrl_0.setParent(null);
    int _jspx_eval_iman_moduleUrl_0 = _jspx_th_iman_moduleUrl_0.doStartTag();
    if (_jspx_th_iman_moduleUrl_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_moduleUrl_nobody.reuse(_jspx_th_iman_moduleUrl_0);
    return false;
  }

  /**
   * A top-level tag without attributes; its output lands in the HEAD between the stylesheet link
   * and the script includes.
   */
  private boolean _jspx_meth_iman_eMFrameScripts_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:eMFrameScripts
    iManeMFrameScriptsTag _jspx_th_iman_eMFrameScripts_0 = (iManeMFrameScriptsTag) _jspx_tagPool_iman_eMFrameScripts_nobody.get(com.novell.emframe.tags.iManeMFrameScriptsTag.class);
    _jspx_th_iman_eMFrameScripts_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_eMFrameScripts_0.setParent(null);
    int _jspx_eval_iman_eMFrameScripts_0 = _jspx_th_iman_eMFrameScripts_0.doStartTag();
    if (_jspx_th_iman_eMFrameScripts_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_eMFrameScripts_nobody.reuse(_jspx_th_iman_eMFrameScripts_0);
    return false;
  }

  /**
   * Supplies the prefix of the OVBrowserScripts.js script src.
   */
  private boolean _jspx_meth_iman_moduleUrl_1(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:moduleUrl
    iManModuleUrlTag _jspx_th_iman_moduleUrl_1 = (iManModuleUrlTag) _jspx_tagPool_iman_moduleUrl_nobody.get(com.novell.emframe.tags.iManModuleUrlTag.class);
    _jspx_th_iman_moduleUrl_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_moduleUrl_1.setParent(null);
    int _jspx_eval_iman_moduleUrl_1 = _jspx_th_iman_moduleUrl_1.doStartTag();
    if (_jspx_th_iman_moduleUrl_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_moduleUrl_nobody.reuse(_jspx_th_iman_moduleUrl_1);
    return false;
  }

  /**
   * Body-tag pattern: if doStartTag returns SKIP_BODY, the body is skipped. If it returns anything
   * other than EVAL_BODY_INCLUDE, a BodyContent buffer is pushed so the nested moduleUrl writes
   * into it instead of the page. The loop repeats the body while doAfterBody returns
   * EVAL_BODY_AGAIN, and the buffer is popped before doEndTag.
   */
  private boolean _jspx_meth_c_set_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_0 = (org.apache.taglibs.standard.tag.el.core.SetTag) _jspx_tagPool_c_set_var.get(org.apache.taglibs.standard.tag.el.core.SetTag.class);
    _jspx_th_c_set_0.setPageContext(_jspx_page_context);
    _jspx_th_c_set_0.setParent(null);
    _jspx_th_c_set_0.setVar("OV_modUrl");
    int _jspx_eval_c_set_0 = _jspx_th_c_set_0.doStartTag();
    if (_jspx_eval_c_set_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      if (_jspx_eval_c_set_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        // pushBody makes the page context return the buffer from getOut. Nested helpers call
        // getOut afresh, so their output lands in the buffer.
        out = _jspx_page_context.pushBody();
        _jspx_th_c_set_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
        _jspx_th_c_set_0.doInitBody();
      }
      do {
        if (_jspx_meth_iman_moduleUrl_2(_jspx_th_c_set_0, _jspx_page_context))
          return true;
        int evalDoAfterBody = _jspx_th_c_set_0.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_c_set_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        // Restores the enclosing writer, so text written after this tag goes back to the page
        // rather than into the buffer.
        out = _jspx_page_context.popBody();
      }
    }
    if (_jspx_th_c_set_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_set_var.reuse(_jspx_th_c_set_0);
    return false;
  }

  /**
   * The enclosing c:set is passed in and set as this handler's parent. Because out comes from the
   * page context, the URL is written into c:set's buffered body when one was pushed.
   */
  private boolean _jspx_meth_iman_moduleUrl_2(javax.servlet.jsp.tagext.JspTag _jspx_th_c_set_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:moduleUrl
    iManModuleUrlTag _jspx_th_iman_moduleUrl_2 = (iManModuleUrlTag) _jspx_tagPool_iman_moduleUrl_nobody.get(com.novell.emframe.tags.iManModuleUrlTag.class);
    _jspx_th_iman_moduleUrl_2.setPageContext(_jspx_page_context);
    _jspx_th_iman_moduleUrl_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_set_0);
    int _jspx_eval_iman_moduleUrl_2 = _jspx_th_iman_moduleUrl_2.doStartTag();
    if (_jspx_th_iman_moduleUrl_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_moduleUrl_nobody.reuse(_jspx_th_iman_moduleUrl_2);
    return false;
  }

  /**
   * Wraps iman:string with the key OV.Browser.TreeTabActive using the same body-tag steps as
   * c:set; the result follows /fw/images/ in ACTIVE_TREE. The toScript wrappers numbered 1 to 10
   * repeat this shape with their own string helpers.
   */
  private boolean _jspx_meth_iman_toScript_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:toScript
    iManToScript _jspx_th_iman_toScript_0 = (iManToScript) _jspx_tagPool_iman_toScript.get(com.novell.emframe.tags.iManToScript.class);
    _jspx_th_iman_toScript_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_toScript_0.setParent(null);
    int _jspx_eval_iman_toScript_0 = _jspx_th_iman_toScript_0.doStartTag();
    if (_jspx_eval_iman_toScript_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      if (_jspx_eval_iman_toScript_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        _jspx_th_iman_toScript_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
        _jspx_th_iman_toScript_0.doInitBody();
      }
      do {
        if (_jspx_meth_iman_string_0(_jspx_th_iman_toScript_0, _jspx_page_context))
          return true;
        int evalDoAfterBody = _jspx_th_iman_toScript_0.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_iman_toScript_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.popBody();
      }
    }
    if (_jspx_th_iman_toScript_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_toScript.reuse(_jspx_th_iman_toScript_0);
    return false;
  }

  /**
   * Nested inside toScript_0, which is set as its parent; the value for this key is written to
   * whatever writer is current, which is toScript's body buffer when one was pushed.
   */
  private boolean _jspx_meth_iman_string_0(javax.servlet.jsp.tagext.JspTag _jspx_th_iman_toScript_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    iManStringTag _jspx_th_iman_string_0 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_iman_toScript_0);
    _jspx_th_iman_string_0.setKey("OV.Browser.TreeTabActive");
    int _jspx_eval_iman_string_0 = _jspx_th_iman_string_0.doStartTag();
    if (_jspx_th_iman_string_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_0);
    return false;
  }

  /**
   * Supplies the module URL prefix of ACTIVE_SEARCH.
   */
  private boolean _jspx_meth_iman_moduleUrl_3(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:moduleUrl
    iManModuleUrlTag _jspx_th_iman_moduleUrl_3 = (iManModuleUrlTag) _jspx_tagPool_iman_moduleUrl_nobody.get(com.novell.emframe.tags.iManModuleUrlTag.class);
    _jspx_th_iman_moduleUrl_3.setPageContext(_jspx_page_context);
    _jspx_th_iman_moduleUrl_3.setParent(null);
    int _jspx_eval_iman_moduleUrl_3 = _jspx_th_iman_moduleUrl_3.doStartTag();
    if (_jspx_th_iman_moduleUrl_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_moduleUrl_nobody.reuse(_jspx_th_iman_moduleUrl_3);
    return false;
  }

  /**
   * Wraps the SearchTabActive string, which ends the ACTIVE_SEARCH image path.
   */
  private boolean _jspx_meth_iman_toScript_1(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:toScript
    iManToScript _jspx_th_iman_toScript_1 = (iManToScript) _jspx_tagPool_iman_toScript.get(com.novell.emframe.tags.iManToScript.class);
    _jspx_th_iman_toScript_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_toScript_1.setParent(null);
    int _jspx_eval_iman_toScript_1 = _jspx_th_iman_toScript_1.doStartTag();
    if (_jspx_eval_iman_toScript_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      if (_jspx_eval_iman_toScript_1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        _jspx_th_iman_toScript_1.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
        _jspx_th_iman_toScript_1.doInitBody();
      }
      do {
        if (_jspx_meth_iman_string_1(_jspx_th_iman_toScript_1, _jspx_page_context))
          return true;
        int evalDoAfterBody = _jspx_th_iman_toScript_1.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_iman_toScript_1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.popBody();
      }
    }
    if (_jspx_th_iman_toScript_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_toScript.reuse(_jspx_th_iman_toScript_1);
    return false;
  }

  /**
   * Looks up OV.Browser.SearchTabActive as the body of toScript_1.
   */
  private boolean _jspx_meth_iman_string_1(javax.servlet.jsp.tagext.JspTag _jspx_th_iman_toScript_1, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    iManStringTag _jspx_th_iman_string_1 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_iman_toScript_1);
    _jspx_th_iman_string_1.setKey("OV.Browser.SearchTabActive");
    int _jspx_eval_iman_string_1 = _jspx_th_iman_string_1.doStartTag();
    if (_jspx_th_iman_string_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_1);
    return false;
  }

  /**
   * Supplies the module URL prefix of ACTIVE_BROWSE.
   */
  private boolean _jspx_meth_iman_moduleUrl_4(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:moduleUrl
    iManModuleUrlTag _jspx_th_iman_moduleUrl_4 = (iManModuleUrlTag) _jspx_tagPool_iman_moduleUrl_nobody.get(com.novell.emframe.tags.iManModuleUrlTag.class);
    _jspx_th_iman_moduleUrl_4.setPageContext(_jspx_page_context);
    _jspx_th_iman_moduleUrl_4.setParent(null);
    int _jspx_eval_iman_moduleUrl_4 = _jspx_th_iman_moduleUrl_4.doStartTag();
    if (_jspx_th_iman_moduleUrl_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_moduleUrl_nobody.reuse(_jspx_th_iman_moduleUrl_4);
    return false;
  }

  /**
   * Wraps the BrowseTabActive string for ACTIVE_BROWSE.
   */
  private boolean _jspx_meth_iman_toScript_2(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:toScript
    iManToScript _jspx_th_iman_toScript_2 = (iManToScript) _jspx_tagPool_iman_toScript.get(com.novell.emframe.tags.iManToScript.class);
    _jspx_th_iman_toScript_2.setPageContext(_jspx_page_context);
    _jspx_th_iman_toScript_2.setParent(null);
    int _jspx_eval_iman_toScript_2 = _jspx_th_iman_toScript_2.doStartTag();
    if (_jspx_eval_iman_toScript_2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      if (_jspx_eval_iman_toScript_2 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        _jspx_th_iman_toScript_2.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
        _jspx_th_iman_toScript_2.doInitBody();
      }
      do {
        if (_jspx_meth_iman_string_2(_jspx_th_iman_toScript_2, _jspx_page_context))
          return true;
        int evalDoAfterBody = _jspx_th_iman_toScript_2.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_iman_toScript_2 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.popBody();
      }
    }
    if (_jspx_th_iman_toScript_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_toScript.reuse(_jspx_th_iman_toScript_2);
    return false;
  }

  /**
   * Looks up OV.Browser.BrowseTabActive as the body of toScript_2.
   */
  private boolean _jspx_meth_iman_string_2(javax.servlet.jsp.tagext.JspTag _jspx_th_iman_toScript_2, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    iManStringTag _jspx_th_iman_string_2 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_2.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_iman_toScript_2);
    _jspx_th_iman_string_2.setKey("OV.Browser.BrowseTabActive");
    int _jspx_eval_iman_string_2 = _jspx_th_iman_string_2.doStartTag();
    if (_jspx_th_iman_string_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_2);
    return false;
  }

  /**
   * Supplies the module URL prefix of INACTIVE_TREE, the initial image of the tree tab.
   */
  private boolean _jspx_meth_iman_moduleUrl_5(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:moduleUrl
    iManModuleUrlTag _jspx_th_iman_moduleUrl_5 = (iManModuleUrlTag) _jspx_tagPool_iman_moduleUrl_nobody.get(com.novell.emframe.tags.iManModuleUrlTag.class);
    _jspx_th_iman_moduleUrl_5.setPageContext(_jspx_page_context);
    _jspx_th_iman_moduleUrl_5.setParent(null);
    int _jspx_eval_iman_moduleUrl_5 = _jspx_th_iman_moduleUrl_5.doStartTag();
    if (_jspx_th_iman_moduleUrl_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_moduleUrl_nobody.reuse(_jspx_th_iman_moduleUrl_5);
    return false;
  }

  /**
   * Wraps the TreeTabInactive string for INACTIVE_TREE.
   */
  private boolean _jspx_meth_iman_toScript_3(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:toScript
    iManToScript _jspx_th_iman_toScript_3 = (iManToScript) _jspx_tagPool_iman_toScript.get(com.novell.emframe.tags.iManToScript.class);
    _jspx_th_iman_toScript_3.setPageContext(_jspx_page_context);
    _jspx_th_iman_toScript_3.setParent(null);
    int _jspx_eval_iman_toScript_3 = _jspx_th_iman_toScript_3.doStartTag();
    if (_jspx_eval_iman_toScript_3 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      if (_jspx_eval_iman_toScript_3 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        _jspx_th_iman_toScript_3.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
        _jspx_th_iman_toScript_3.doInitBody();
      }
      do {
        if (_jspx_meth_iman_string_3(_jspx_th_iman_toScript_3, _jspx_page_context))
          return true;
        int evalDoAfterBody = _jspx_th_iman_toScript_3.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_iman_toScript_3 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.popBody();
      }
    }
    if (_jspx_th_iman_toScript_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_toScript.reuse(_jspx_th_iman_toScript_3);
    return false;
  }

  /**
   * Looks up OV.Browser.TreeTabInactive as the body of toScript_3.
   */
  private boolean _jspx_meth_iman_string_3(javax.servlet.jsp.tagext.JspTag _jspx_th_iman_toScript_3, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    iManStringTag _jspx_th_iman_string_3 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_3.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_iman_toScript_3);
    _jspx_th_iman_string_3.setKey("OV.Browser.TreeTabInactive");
    int _jspx_eval_iman_string_3 = _jspx_th_iman_string_3.doStartTag();
    if (_jspx_th_iman_string_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_3);
    return false;
  }

  /**
   * Supplies the module URL prefix of INACTIVE_SEARCH.
   */
  private boolean _jspx_meth_iman_moduleUrl_6(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:moduleUrl
    iManModuleUrlTag _jspx_th_iman_moduleUrl_6 = (iManModuleUrlTag) _jspx_tagPool_iman_moduleUrl_nobody.get(com.novell.emframe.tags.iManModuleUrlTag.class);
    _jspx_th_iman_moduleUrl_6.setPageContext(_jspx_page_context);
    _jspx_th_iman_moduleUrl_6.setParent(null);
    int _jspx_eval_iman_moduleUrl_6 = _jspx_th_iman_moduleUrl_6.doStartTag();
    if (_jspx_th_iman_moduleUrl_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_moduleUrl_nobody.reuse(_jspx_th_iman_moduleUrl_6);
    return false;
  }

  /**
   * Wraps the SearchTabInactive string for INACTIVE_SEARCH.
   */
  private boolean _jspx_meth_iman_toScript_4(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:toScript
    iManToScript _jspx_th_iman_toScript_4 = (iManToScript) _jspx_tagPool_iman_toScript.get(com.novell.emframe.tags.iManToScript.class);
    _jspx_th_iman_toScript_4.setPageContext(_jspx_page_context);
    _jspx_th_iman_toScript_4.setParent(null);
    int _jspx_eval_iman_toScript_4 = _jspx_th_iman_toScript_4.doStartTag();
    if (_jspx_eval_iman_toScript_4 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      if (_jspx_eval_iman_toScript_4 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        _jspx_th_iman_toScript_4.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
        _jspx_th_iman_toScript_4.doInitBody();
      }
      do {
        if (_jspx_meth_iman_string_4(_jspx_th_iman_toScript_4, _jspx_page_context))
          return true;
        int evalDoAfterBody = _jspx_th_iman_toScript_4.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_iman_toScript_4 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.popBody();
      }
    }
    if (_jspx_th_iman_toScript_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_toScript.reuse(_jspx_th_iman_toScript_4);
    return false;
  }

  /**
   * Looks up OV.Browser.SearchTabInactive as the body of toScript_4.
   */
  private boolean _jspx_meth_iman_string_4(javax.servlet.jsp.tagext.JspTag _jspx_th_iman_toScript_4, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    iManStringTag _jspx_th_iman_string_4 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_4.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_iman_toScript_4);
    _jspx_th_iman_string_4.setKey("OV.Browser.SearchTabInactive");
    int _jspx_eval_iman_string_4 = _jspx_th_iman_string_4.doStartTag();
    if (_jspx_th_iman_string_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_4);
    return false;
  }

  /**
   * Supplies the module URL prefix of INACTIVE_BROWSE.
   */
  private boolean _jspx_meth_iman_moduleUrl_7(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:moduleUrl
    iManModuleUrlTag _jspx_th_iman_moduleUrl_7 = (iManModuleUrlTag) _jspx_tagPool_iman_moduleUrl_nobody.get(com.novell.emframe.tags.iManModuleUrlTag.class);
    _jspx_th_iman_moduleUrl_7.setPageContext(_jspx_page_context);
    _jspx_th_iman_moduleUrl_7.setParent(null);
    int _jspx_eval_iman_moduleUrl_7 = _jspx_th_iman_moduleUrl_7.doStartTag();
    if (_jspx_th_iman_moduleUrl_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_moduleUrl_nobody.reuse(_jspx_th_iman_moduleUrl_7);
    return false;
  }

  /**
   * Wraps the BrowseTabInactive string for INACTIVE_BROWSE.
   */
  private boolean _jspx_meth_iman_toScript_5(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:toScript
    iManToScript _jspx_th_iman_toScript_5 = (iManToScript) _jspx_tagPool_iman_toScript.get(com.novell.emframe.tags.iManToScript.class);
    _jspx_th_iman_toScript_5.setPageContext(_jspx_page_context);
    _jspx_th_iman_toScript_5.setParent(null);
    int _jspx_eval_iman_toScript_5 = _jspx_th_iman_toScript_5.doStartTag();
    if (_jspx_eval_iman_toScript_5 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      if (_jspx_eval_iman_toScript_5 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        _jspx_th_iman_toScript_5.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
        _jspx_th_iman_toScript_5.doInitBody();
      }
      do {
        if (_jspx_meth_iman_string_5(_jspx_th_iman_toScript_5, _jspx_page_context))
          return true;
        int evalDoAfterBody = _jspx_th_iman_toScript_5.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_iman_toScript_5 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.popBody();
      }
    }
    if (_jspx_th_iman_toScript_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_toScript.reuse(_jspx_th_iman_toScript_5);
    return false;
  }

  /**
   * Looks up OV.Browser.BrowseTabInactive as the body of toScript_5.
   */
  private boolean _jspx_meth_iman_string_5(javax.servlet.jsp.tagext.JspTag _jspx_th_iman_toScript_5, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    iManStringTag _jspx_th_iman_string_5 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_5.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_iman_toScript_5);
    _jspx_th_iman_string_5.setKey("OV.Browser.BrowseTabInactive");
    int _jspx_eval_iman_string_5 = _jspx_th_iman_string_5.doStartTag();
    if (_jspx_th_iman_string_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_5);
    return false;
  }

  /**
   * Supplies the module URL prefix of TABS_BROWSE.
   */
  private boolean _jspx_meth_iman_moduleUrl_8(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:moduleUrl
    iManModuleUrlTag _jspx_th_iman_moduleUrl_8 = (iManModuleUrlTag) _jspx_tagPool_iman_moduleUrl_nobody.get(com.novell.emframe.tags.iManModuleUrlTag.class);
    _jspx_th_iman_moduleUrl_8.setPageContext(_jspx_page_context);
    _jspx_th_iman_moduleUrl_8.setParent(null);
    int _jspx_eval_iman_moduleUrl_8 = _jspx_th_iman_moduleUrl_8.doStartTag();
    if (_jspx_th_iman_moduleUrl_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_moduleUrl_nobody.reuse(_jspx_th_iman_moduleUrl_8);
    return false;
  }

  /**
   * Wraps the BrowseTab string that ends the TABS_BROWSE path.
   */
  private boolean _jspx_meth_iman_toScript_6(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:toScript
    iManToScript _jspx_th_iman_toScript_6 = (iManToScript) _jspx_tagPool_iman_toScript.get(com.novell.emframe.tags.iManToScript.class);
    _jspx_th_iman_toScript_6.setPageContext(_jspx_page_context);
    _jspx_th_iman_toScript_6.setParent(null);
    int _jspx_eval_iman_toScript_6 = _jspx_th_iman_toScript_6.doStartTag();
    if (_jspx_eval_iman_toScript_6 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      if (_jspx_eval_iman_toScript_6 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        _jspx_th_iman_toScript_6.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
        _jspx_th_iman_toScript_6.doInitBody();
      }
      do {
        if (_jspx_meth_iman_string_6(_jspx_th_iman_toScript_6, _jspx_page_context))
          return true;
        int evalDoAfterBody = _jspx_th_iman_toScript_6.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_iman_toScript_6 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.popBody();
      }
    }
    if (_jspx_th_iman_toScript_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_toScript.reuse(_jspx_th_iman_toScript_6);
    return false;
  }

  /**
   * Looks up OV.Browser.BrowseTab as the body of toScript_6.
   */
  private boolean _jspx_meth_iman_string_6(javax.servlet.jsp.tagext.JspTag _jspx_th_iman_toScript_6, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    iManStringTag _jspx_th_iman_string_6 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_6.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_iman_toScript_6);
    _jspx_th_iman_string_6.setKey("OV.Browser.BrowseTab");
    int _jspx_eval_iman_string_6 = _jspx_th_iman_string_6.doStartTag();
    if (_jspx_th_iman_string_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_6);
    return false;
  }

  /**
   * Produces SWITCH_TO_TREE_HINT. No module URL precedes this string, because it is alt text
   * rather than an image path.
   */
  private boolean _jspx_meth_iman_toScript_7(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:toScript
    iManToScript _jspx_th_iman_toScript_7 = (iManToScript) _jspx_tagPool_iman_toScript.get(com.novell.emframe.tags.iManToScript.class);
    _jspx_th_iman_toScript_7.setPageContext(_jspx_page_context);
    _jspx_th_iman_toScript_7.setParent(null);
    int _jspx_eval_iman_toScript_7 = _jspx_th_iman_toScript_7.doStartTag();
    if (_jspx_eval_iman_toScript_7 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      if (_jspx_eval_iman_toScript_7 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        _jspx_th_iman_toScript_7.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
        _jspx_th_iman_toScript_7.doInitBody();
      }
      do {
        if (_jspx_meth_iman_string_7(_jspx_th_iman_toScript_7, _jspx_page_context))
          return true;
        int evalDoAfterBody = _jspx_th_iman_toScript_7.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_iman_toScript_7 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.popBody();
      }
    }
    if (_jspx_th_iman_toScript_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_toScript.reuse(_jspx_th_iman_toScript_7);
    return false;
  }

  /**
   * Looks up OV.Browser.TreeActivation as the body of toScript_7.
   */
  private boolean _jspx_meth_iman_string_7(javax.servlet.jsp.tagext.JspTag _jspx_th_iman_toScript_7, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    iManStringTag _jspx_th_iman_string_7 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_7.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_iman_toScript_7);
    _jspx_th_iman_string_7.setKey("OV.Browser.TreeActivation");
    int _jspx_eval_iman_string_7 = _jspx_th_iman_string_7.doStartTag();
    if (_jspx_th_iman_string_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_7);
    return false;
  }

  /**
   * Produces SWITCH_TO_BROWSE_HINT, the alt text for an inactive browse tab.
   */
  private boolean _jspx_meth_iman_toScript_8(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:toScript
    iManToScript _jspx_th_iman_toScript_8 = (iManToScript) _jspx_tagPool_iman_toScript.get(com.novell.emframe.tags.iManToScript.class);
    _jspx_th_iman_toScript_8.setPageContext(_jspx_page_context);
    _jspx_th_iman_toScript_8.setParent(null);
    int _jspx_eval_iman_toScript_8 = _jspx_th_iman_toScript_8.doStartTag();
    if (_jspx_eval_iman_toScript_8 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      if (_jspx_eval_iman_toScript_8 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        _jspx_th_iman_toScript_8.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
        _jspx_th_iman_toScript_8.doInitBody();
      }
      do {
        if (_jspx_meth_iman_string_8(_jspx_th_iman_toScript_8, _jspx_page_context))
          return true;
        int evalDoAfterBody = _jspx_th_iman_toScript_8.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_iman_toScript_8 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.popBody();
      }
    }
    if (_jspx_th_iman_toScript_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_toScript.reuse(_jspx_th_iman_toScript_8);
    return false;
  }

  /**
   * Looks up OV.Browser.BrowseActivation as the body of toScript_8.
   */
  private boolean _jspx_meth_iman_string_8(javax.servlet.jsp.tagext.JspTag _jspx_th_iman_toScript_8, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    iManStringTag _jspx_th_iman_string_8 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_8.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_8.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_iman_toScript_8);
    _jspx_th_iman_string_8.setKey("OV.Browser.BrowseActivation");
    int _jspx_eval_iman_string_8 = _jspx_th_iman_string_8.doStartTag();
    if (_jspx_th_iman_string_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_8);
    return false;
  }

  /**
   * Produces SWITCH_TO_SEARCH_HINT, the alt text for an inactive search tab.
   */
  private boolean _jspx_meth_iman_toScript_9(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:toScript
    iManToScript _jspx_th_iman_toScript_9 = (iManToScript) _jspx_tagPool_iman_toScript.get(com.novell.emframe.tags.iManToScript.class);
    _jspx_th_iman_toScript_9.setPageContext(_jspx_page_context);
    _jspx_th_iman_toScript_9.setParent(null);
    int _jspx_eval_iman_toScript_9 = _jspx_th_iman_toScript_9.doStartTag();
    if (_jspx_eval_iman_toScript_9 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      if (_jspx_eval_iman_toScript_9 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        _jspx_th_iman_toScript_9.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
        _jspx_th_iman_toScript_9.doInitBody();
      }
      do {
        if (_jspx_meth_iman_string_9(_jspx_th_iman_toScript_9, _jspx_page_context))
          return true;
        int evalDoAfterBody = _jspx_th_iman_toScript_9.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_iman_toScript_9 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.popBody();
      }
    }
    if (_jspx_th_iman_toScript_9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_toScript.reuse(_jspx_th_iman_toScript_9);
    return false;
  }

  /**
   * Looks up OV.Browser.SearchActivation as the body of toScript_9.
   */
  private boolean _jspx_meth_iman_string_9(javax.servlet.jsp.tagext.JspTag _jspx_th_iman_toScript_9, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    iManStringTag _jspx_th_iman_string_9 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_9.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_9.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_iman_toScript_9);
    _jspx_th_iman_string_9.setKey("OV.Browser.SearchActivation");
    int _jspx_eval_iman_string_9 = _jspx_th_iman_string_9.doStartTag();
    if (_jspx_th_iman_string_9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_9);
    return false;
  }

  /**
   * Produces the text inside the alert call in showHint.
   */
  private boolean _jspx_meth_iman_toScript_10(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:toScript
    iManToScript _jspx_th_iman_toScript_10 = (iManToScript) _jspx_tagPool_iman_toScript.get(com.novell.emframe.tags.iManToScript.class);
    _jspx_th_iman_toScript_10.setPageContext(_jspx_page_context);
    _jspx_th_iman_toScript_10.setParent(null);
    int _jspx_eval_iman_toScript_10 = _jspx_th_iman_toScript_10.doStartTag();
    if (_jspx_eval_iman_toScript_10 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      if (_jspx_eval_iman_toScript_10 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        _jspx_th_iman_toScript_10.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
        _jspx_th_iman_toScript_10.doInitBody();
      }
      do {
        if (_jspx_meth_iman_string_10(_jspx_th_iman_toScript_10, _jspx_page_context))
          return true;
        int evalDoAfterBody = _jspx_th_iman_toScript_10.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_iman_toScript_10 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.popBody();
      }
    }
    if (_jspx_th_iman_toScript_10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_toScript.reuse(_jspx_th_iman_toScript_10);
    return false;
  }

  /**
   * Uses the same key as string_12, so the alert and the hint image tooltip show the same text.
   */
  private boolean _jspx_meth_iman_string_10(javax.servlet.jsp.tagext.JspTag _jspx_th_iman_toScript_10, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    iManStringTag _jspx_th_iman_string_10 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_10.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_10.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_iman_toScript_10);
    _jspx_th_iman_string_10.setKey("OS.Browser.ClickToSelectRange");
    int _jspx_eval_iman_string_10 = _jspx_th_iman_string_10.doStartTag();
    if (_jspx_th_iman_string_10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_10);
    return false;
  }

  /**
   * Supplies the prefix of the body's repeating background image URL.
   */
  private boolean _jspx_meth_iman_moduleUrl_9(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:moduleUrl
    iManModuleUrlTag _jspx_th_iman_moduleUrl_9 = (iManModuleUrlTag) _jspx_tagPool_iman_moduleUrl_nobody.get(com.novell.emframe.tags.iManModuleUrlTag.class);
    _jspx_th_iman_moduleUrl_9.setPageContext(_jspx_page_context);
    _jspx_th_iman_moduleUrl_9.setParent(null);
    int _jspx_eval_iman_moduleUrl_9 = _jspx_th_iman_moduleUrl_9.doStartTag();
    if (_jspx_th_iman_moduleUrl_9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_moduleUrl_nobody.reuse(_jspx_th_iman_moduleUrl_9);
    return false;
  }

  /**
   * Builds hintImage from three pieces in order: the module URL, the literal /dev/images/, and an
   * image name from the resource strings. All three go to the same writer, which is the pushed
   * buffer unless doStartTag returned EVAL_BODY_INCLUDE.
   */
  private boolean _jspx_meth_c_set_1(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_1 = (org.apache.taglibs.standard.tag.el.core.SetTag) _jspx_tagPool_c_set_var.get(org.apache.taglibs.standard.tag.el.core.SetTag.class);
    _jspx_th_c_set_1.setPageContext(_jspx_page_context);
    _jspx_th_c_set_1.setParent(null);
    _jspx_th_c_set_1.setVar("hintImage");
    int _jspx_eval_c_set_1 = _jspx_th_c_set_1.doStartTag();
    if (_jspx_eval_c_set_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      if (_jspx_eval_c_set_1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        _jspx_th_c_set_1.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
        _jspx_th_c_set_1.doInitBody();
      }
      do {
        if (_jspx_meth_iman_moduleUrl_10(_jspx_th_c_set_1, _jspx_page_context))
          return true;
        // out here is the writer current after pushBody, so this literal joins the buffered value
        // rather than the page.
        out.write("/dev/images/");
        if (_jspx_meth_iman_string_11(_jspx_th_c_set_1, _jspx_page_context))
          return true;
        int evalDoAfterBody = _jspx_th_c_set_1.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_c_set_1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.popBody();
      }
    }
    if (_jspx_th_c_set_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_set_var.reuse(_jspx_th_c_set_1);
    return false;
  }

  /**
   * Nested in c:set for hintImage and set with it as parent; it writes the first piece of the
   * image URL.
   */
  private boolean _jspx_meth_iman_moduleUrl_10(javax.servlet.jsp.tagext.JspTag _jspx_th_c_set_1, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:moduleUrl
    iManModuleUrlTag _jspx_th_iman_moduleUrl_10 = (iManModuleUrlTag) _jspx_tagPool_iman_moduleUrl_nobody.get(com.novell.emframe.tags.iManModuleUrlTag.class);
    _jspx_th_iman_moduleUrl_10.setPageContext(_jspx_page_context);
    _jspx_th_iman_moduleUrl_10.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_set_1);
    int _jspx_eval_iman_moduleUrl_10 = _jspx_th_iman_moduleUrl_10.doStartTag();
    if (_jspx_th_iman_moduleUrl_10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_moduleUrl_nobody.reuse(_jspx_th_iman_moduleUrl_10);
    return false;
  }

  /**
   * Nested in c:set for hintImage; it writes the image name that follows /dev/images/.
   */
  private boolean _jspx_meth_iman_string_11(javax.servlet.jsp.tagext.JspTag _jspx_th_c_set_1, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    iManStringTag _jspx_th_iman_string_11 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_11.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_11.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_set_1);
    _jspx_th_iman_string_11.setKey("Icon.Bulb16.image");
    int _jspx_eval_iman_string_11 = _jspx_th_iman_string_11.doStartTag();
    if (_jspx_th_iman_string_11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_11);
    return false;
  }

  private boolean _jspx_meth_c_set_2(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_2 = (org.apache.taglibs.standard.tag.el.core.SetTag) _jspx_tagPool_c_set_var.get(org.apache.taglibs.standard.tag.el.core.SetTag.class);
    _jspx_th_c_set_2.setPageContext(_jspx_page_context);
    _jspx_th_c_set_2.setParent(null);
    _jspx_th_c_set_2.setVar("hintMsg");
    int _jspx_eval_c_set_2 = _jspx_th_c_set_2.doStartTag();
    if (_jspx_eval_c_set_2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      if (_jspx_eval_c_set_2 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        _jspx_th_c_set_2.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
        _jspx_th_c_set_2.doInitBody();
      }
      do {
        if (_jspx_meth_iman_string_12(_jspx_th_c_set_2, _jspx_page_context))
          return true;
        int evalDoAfterBody = _jspx_th_c_set_2.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_c_set_2 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.popBody();
      }
    }
    if (_jspx_th_c_set_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_set_var.reuse(_jspx_th_c_set_2);
    return false;
  }

  /**
   * Nested in c:set for hintMsg; this key's value becomes the whole stored message.
   */
  private boolean _jspx_meth_iman_string_12(javax.servlet.jsp.tagext.JspTag _jspx_th_c_set_2, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    iManStringTag _jspx_th_iman_string_12 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_12.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_12.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_c_set_2);
    _jspx_th_iman_string_12.setKey("OS.Browser.ClickToSelectRange");
    int _jspx_eval_iman_string_12 = _jspx_th_iman_string_12.doStartTag();
    if (_jspx_th_iman_string_12.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_12);
    return false;
  }
}
