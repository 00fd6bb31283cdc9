/*
 * Renders the title frame of an object view: an HTML page whose head links a stylesheet and
 * scripts and defines JavaScript that switches the view between search, browse and tree modes, and
 * whose body draws the mode tabs and a hidden hint icon. _jspService writes the markup in one
 * fixed order and calls a private helper for each top-level custom tag at the point where that
 * tag's output belongs; helpers for tags with bodies call the helpers of their nested tags. Every
 * helper borrows its handler from one of six pools that _jspInit creates and _jspDestroy releases.
 * A helper returns true when its tag asks to skip the rest of the page, and _jspService then
 * returns at once. Three c:set helpers store text in page variables that later EL expressions
 * read, so they must run before those expressions.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.mozilla.OV;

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
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.PageContextImpl;

public final class OVTitle_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Paths of the two tag library descriptors the page uses. The static initializer fills the list
   * once, and getDependants hands it out; the initial capacity of 2 matches the two entries.
   */
  private static java.util.Vector _jspx_dependants;

  /**
   * Handler pool for the two iman:stringtable tags, both of which set only the bundle attribute
   * and have no body.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_stringtable_bundle_nobody;
  /**
   * Shared by all eleven iman:moduleUrl helpers, the top-level ones and the two nested inside
   * c:set tags alike.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_moduleUrl_nobody;
  /**
   * Pool for the single iman:eMFrameScripts tag in the head.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_eMFrameScripts_nobody;
  /**
   * Shared by the three c:set helpers, each of which sets only var and takes its value from its
   * body.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_set_var;
  /**
   * Eleven iman:toScript helpers draw from this pool, and each wraps exactly one iman:string tag.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_toScript;
  /**
   * Thirteen iman:string helpers draw from this pool, each setting only the key attribute before
   * running.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_string_key_nobody;

  static {
    _jspx_dependants = new java.util.Vector(2);
    _jspx_dependants.add("/WEB-INF/c.tld");
    _jspx_dependants.add("/WEB-INF/iman.tld");
  }

  /**
   * Returns the shared static list itself rather than a copy, so every caller sees the same two
   * descriptor paths through the JspSourceDependent interface.
   */
  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  private static String toScriptText(Object value) {
    if (value == null)
      return "";
    String s = value.toString();
    // Capacity starts at the input length; each escaped char turns one char into six, so the
    // buffer grows past this when escapes occur.
    StringBuffer sb = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      if (c < 0x20 || c == '<' || c == '>' || c == '"' || c == '\'' || c == '\\'
          || c == '\u2028' || c == '\u2029') {
        sb.append("\\u").append(Integer.toHexString(0x10000 | c).substring(1));
      } else {
        sb.append(c);
      }
    }
    return sb.toString();
  }

  /**
   * Creates the six handler pools from this servlet's config. Every helper method reads these
   * fields, so the container's init call must run this before the first request. Each pool is
   * built on its own even where the tags it holds share a class.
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
   * Releases the six pools in the same order _jspInit created them, when the container takes the
   * page out of service.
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
   * Writes the whole page for one request. It sets up the page context and writer, emits static
   * markup interleaved with tag helper calls and EL values, and passes any failure to the page
   * context. A helper returning true stops output where it is through an early return. The finally
   * block gives the page context back in every case, including those early returns.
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
    PageContext _jspx_page_context = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      // The content type and charset are set before the page context obtains its writer, so UTF-8
      // applies to everything written afterwards.
      response.setContentType("text/html;charset=utf-8");
      // Arguments: no error page URL, a session is required (so one is created when missing), an
      // 8192-char output buffer, and autoflush on, so a full buffer is flushed rather than raising
      // an overflow error.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // The catch block reassigns out from this saved writer before clearing its buffer.
      _jspx_out = out;

      // These line breaks reach the client ahead of the HTML tag.
      out.write('\n');
      out.write('\n');
      out.write('\n');
      out.write('\n');
      // The two stringtable helpers run before any iman:string helper in the page. Each returns
      // true only when its tag's doEndTag asks to skip the page, in which case nothing more is
      // written.
      if (_jspx_meth_iman_stringtable_0(_jspx_page_context))
        return;
      out.write('\n');
      // Same skip-page check for the FwResources bundle, declared after DevResources.
      if (_jspx_meth_iman_stringtable_1(_jspx_page_context))
        return;
      // The title document starts here. The moduleUrl helper's output goes into the href
      // attribute, directly in front of the stylesheet path written next.
      out.write("\n\n<HTML>\n<HEAD>\n<TITLE>OVTitle</TITLE>\n<LINK href=\"");
      if (_jspx_meth_iman_moduleUrl_0(_jspx_page_context))
        return;
      out.write("/fw/css/osStyles.css\" rel=\"styleSheet\" type=\"text/css\">\n");
      // Whatever eMFrameScripts writes goes into the head after the stylesheet link and before the
      // browser script include.
      if (_jspx_meth_iman_eMFrameScripts_0(_jspx_page_context))
        return;
      out.write("\n<SCRIPT language=\"JavaScript\" src=\"");
      // Prefix for the OVBrowserScripts.js include written right after it.
      if (_jspx_meth_iman_moduleUrl_1(_jspx_page_context))
        return;
      out.write("/dev/javascripts/OVBrowserScripts.js\"></script>\n\n");
      // Must run before the EL read of ${OV_modUrl} in the ACTIVE_TREE constant below. c:set
      // stores its captured body under that name; without it the expression, coerced to String,
      // would print an empty string.
      if (_jspx_meth_c_set_0(_jspx_page_context))
        return;
      // Starts the inline script. OVTop is resolved as top.Mainscreen.ObjectView, and every script
      // function below reads and writes it. The mode constants are lowercase so they can be
      // compared with OVTop.m_mode after toLowerCase().
      out.write("      \n<script>\n\n   //------------- find OVTop ----------------\n   var OVTop=top.Mainscreen.ObjectView;\n\n   //---------------- local constants ----------------------\n   var SEARCH_MODE =             \"search\";\n   var BROWSE_MODE =             \"browse\";\n   var TREE_MODE =             \"tree\";\n   var ACTIVE_TREE =           \"");
      // ACTIVE_TREE is the only image constant built from the stored OV_modUrl; the other six
      // image constants call a fresh moduleUrl helper instead. The EL value is printed as
      // evaluated into the script string.
      out.print( PageContextImpl.proprietaryEvaluate("${OV_modUrl}", java.lang.String.class, (PageContext)_jspx_page_context, null, false) );
      out.write("/fw/images/");
      // Image name for the active tree tab: the toScript helper wraps the string tag with key
      // OV.Browser.TreeTabActive, and the quote written next closes the script string opened
      // above.
      if (_jspx_meth_iman_toScript_0(_jspx_page_context))
        return;
      out.write("\";\n   var ACTIVE_SEARCH =           \"");
      // ACTIVE_SEARCH and the five constants after it follow one pattern: a moduleUrl helper, the
      // fixed /fw/images/ segment, then a toScript-wrapped string key. The two helper numbers each
      // rise by one from one constant to the next.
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
      // The inactive variants use the ...Inactive keys; setupTabs picks the active or inactive
      // image for each tab according to the current mode.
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
      out.write("\";\r\n   var TABS_BROWSE =          \"");
      // TABS_BROWSE comes from key OV.Browser.BrowseTab and only feeds the hidden browseGifFile
      // image written into the body.
      if (_jspx_meth_iman_moduleUrl_8(_jspx_page_context))
        return;
      out.write("/fw/images/");
      if (_jspx_meth_iman_toScript_6(_jspx_page_context))
        return;
      out.write("\";\n   var SWITCH_TO_TREE_HINT =   \"");
      // The three hint constants hold only a localized string, with no URL prefix. setupTabs puts
      // them in the alt text of the tabs that are not the current mode.
      if (_jspx_meth_iman_toScript_7(_jspx_page_context))
        return;
      out.write("\";\n   var SWITCH_TO_BROWSE_HINT =   \"");
      if (_jspx_meth_iman_toScript_8(_jspx_page_context))
        return;
      out.write("\";\n   var SWITCH_TO_SEARCH_HINT =   \"");
      if (_jspx_meth_iman_toScript_9(_jspx_page_context))
        return;
      // Starts switchMode. It clears any enhanced hint, then returns when newMode already equals
      // the lowercased current mode. Otherwise it saves the query fields of the mode being left
      // into OVTop: the container, the name filter and, when leaving search, the subcontainer
      // checkbox as "true" or "false". Only then does it set OVTop.m_mode and the frameset rows.
      out.write("\";\n\n    //------------- dynamic GUI methods --------------------\n   function switchMode(newMode)\n   {\n      if (OVTop.SelectedObjectsButtons!=null)\n      {\n         OVTop.SelectedObjectsButtons.doResetHint();  //clear an enhanced hint\n      }\n   \n      var currentMode = OVTop.m_mode.toLowerCase();\n      var browseTopRowSize = ((MS55)?\"100\":\"120\");\n      if (newMode==currentMode)\n      {\n         //nothing to do\n         return;\n      }\n      \n      //update global variables\n      if (newMode==BROWSE_MODE)\n      {\n         //switch to browse mode\n         if(OVTop.m_mode==SEARCH_MODE) \n         {\n\t         // Save data from search mode query for browse mode query\n\t         OVTop.m_container = OVTop.Query.document.SearchQuery.SQContext.value;\n\t         OVTop.m_nameFilter = OVTop.Query.document.SearchQuery.SQNameFilter.value;\n\t         OVTop.m_searchSubContainers = ((OVTop.Query.document.SearchQuery.SQSubContainer.checked)?\"true\":\"false\");\n//\t\t}else{\n");
      out.write('\n');
      out.write('\n');
      out.write('\n');
      // In browse mode the OVFrames rows get eight entries when OVTop.m_multiSelect is the string
      // "true" and five otherwise, with the first row taken from browseTopRowSize. The search
      // branch uses the same two layouts with a fixed first row of 120.
      out.write("\n\t\t}\n         OVTop.m_mode=BROWSE_MODE;\n         if (OVTop.m_multiSelect==\"true\"){\n\t\t\t\tOVTop.document.getElementById(\"OVFrames\").rows=(browseTopRowSize+\",30,50%,30,30,20%,30,5\");\n\t\t }else{\n\t\t\t\tOVTop.document.getElementById(\"OVFrames\").rows=(browseTopRowSize+\",30,100%,30,5\");\n\t\t }\n      }\n      else if (newMode==SEARCH_MODE)\n      {\n         //switch to search mode\n         if(OVTop.m_mode==BROWSE_MODE)\n         {\n\t         // Save data from browse mode query for search mode query\n\t         if(OVTop.Query.document.BrowseQuery){\n\t         \tOVTop.m_container = OVTop.Query.document.BrowseQuery.BQContext.value;\n\t         \tOVTop.m_nameFilter = OVTop.Query.document.BrowseQuery.BQNameFilter.value;\n\t         }\n\t\t}else{\n//\t\t\t parent.location=\"webacc?taskId=fw.ObjectView&merge=fw.OV.ObjectViewStart&error=fw.OV.ObjectViewNotAllowed&User.context=");
      out.print( toScriptText(PageContextImpl.proprietaryEvaluate("${requestScope['User.context']}", java.lang.String.class, (PageContext)_jspx_page_context, null, false)) );
      // Tree branch: leaving browse saves only the container and name filter, and only when the
      // BrowseQuery form exists; leaving any other mode reads the three SearchQuery fields. Tree
      // mode then collapses every frameset row except the third to zero height.
      out.write("&OV.Start=true&OV.Mode=search&fw_from=OVTitle-switchMode-search\";\n// \t\t \t return;\n\t\t\tOVTop.resultsFrame=OVTop.Results;\n\t\t}\n         OVTop.m_mode=SEARCH_MODE;\n         if (OVTop.m_multiSelect==\"true\")\n\t\t\t\tOVTop.document.getElementById(\"OVFrames\").rows=\"120,30,50%,30,30,20%,30,5\";\n\t\t\telse\n\t\t\t\tOVTop.document.getElementById(\"OVFrames\").rows=\"120,30,100%,30,5\";\n      }\n      else // tree mode\n      {\n         iman.debugOV(\"Entering tree mode\");\n \t\t if(OVTop.m_mode==BROWSE_MODE)\n \t\t {\n \t\t \tif(OVTop.Query.document.BrowseQuery){\n\t         \t// Save data from browse mode query for search mode query\n\t         \tOVTop.m_container = OVTop.Query.document.BrowseQuery.BQContext.value;\n\t         \tOVTop.m_nameFilter = OVTop.Query.document.BrowseQuery.BQNameFilter.value;\n\t         }\n         }else{\n\t         // Save data from search mode query for browse mode query\n \t         OVTop.m_container = OVTop.Query.document.SearchQuery.SQContext.value;\n\t         OVTop.m_nameFilter = OVTop.Query.document.SearchQuery.SQNameFilter.value;\n\t         OVTop.m_searchSubContainers = ((OVTop.Query.document.SearchQuery.SQSubContainer.checked)?\"true\":\"false\");\n");
      // After the mode state is set, modeName becomes Browse, Tree or Search. sm becomes MS only
      // for a multi-select view outside tree mode, and SS otherwise; for example, browse with
      // m_multiSelect "true" yields Browse and MS. setupTabs redraws this frame's tabs, and the
      // Query frame is overwritten with an empty page holding a PostData form so it can be posted
      // to next.
      out.write("         }\n         OVTop.m_mode=TREE_MODE;\n \t\t OVTop.document.getElementById(\"OVFrames\").rows=\"0,0,100%,0,0\";\n      }\n      \n      //setup local variables\n      var strURL=\"\";\n      var strHTML=\"\";\n      var modeName=\"Search\";\n      if(newMode==BROWSE_MODE){\n      \tmodeName =\"Browse\";\n      }else if(newMode == TREE_MODE){\n      \tmodeName = \"Tree\";\n      }else{\n      \tmodeName =\"Search\";\n      }\n      modeName = ((newMode==TREE_MODE)?\"Tree\":modeName);\n      var sm = ((OVTop.m_multiSelect==\"true\")?((newMode==TREE_MODE)?\"SS\":\"MS\"):\"SS\");\n      OVTop.processDisplayCountChange();\n      \n      //update Title frame\n      setupTabs(newMode);\n      \n      //clear query, results title, and results frames\n      OVTop.Query.document.open();\n      OVTop.Query.document.writeln('<HTML><HEAD></HEAD><BODY bgcolor=\"'+OVTop.OV_BGCOLOR+'\"><form name=PostData method=post></form></BODY>');\n      OVTop.Query.document.close();\n            iman.debugOV(\"OVTitle.switchMode() after clear Query frame, OVTop.Query.document.close.\");\n      \n");
      // ResultButtons and Results are reset only when those frames and their documents exist. Each
      // replacement page again carries a PostData form, and the Results page also carries a
      // FormData span.
      out.write("      OVTop.ResultsTitle.document.open();\n      OVTop.ResultsTitle.document.writeln('<HTML><HEAD></HEAD><BODY bgcolor=\"'+OVTop.OV_BGCOLOR+'\"><form name=PostData method=post></form></BODY>');\n      OVTop.ResultsTitle.document.close();\n            iman.debugOV(\"OVTitle.switchMode() after clear ResultsTitle frame, OVTop.ResultsTitle.document.close.\");\n      \n      if(OVTop.ResultButtons && OVTop.ResultButtons.document){\n      iman.debugOV(\"OVTitle.switchMode() before clear ResultButtons frame.\");\n      \tOVTop.ResultButtons.document.open();\n      \tif (MS55)\n        \t OVTop.ResultButtons.document.writeln('<HTML><HEAD></HEAD><BODY bgcolor=\"#EFEEE9\" style=\"border-style:solid; border-width:1; border-color:#BFBBB2;\"><form name=PostData method=post></form></BODY>');\n      \telse\n        \t OVTop.ResultButtons.document.writeln('<HTML><HEAD></HEAD><BODY bgcolor=\"#EFEEE9\"><form name=PostData method=post></form></BODY>');\n      \tOVTop.ResultButtons.document.close();\n      iman.debugOV(\"OVTitle.switchMode() after clear ResultButtons frame, OVTop.ResultButtons.document.close.\");\n");
      out.write("      }\n      \n      if(OVTop.Results && OVTop.Results.document){\n       iman.debugOV(\"OVTitle.switchMode() before clear Results frame.\");\n       OVTop.Results.document.open();\n       if (MS55)\n         OVTop.Results.document.writeln('<HTML><HEAD></HEAD><BODY bgcolor=\"#FFFFFF\" style=\"border-style:solid; border-width:1; border-bottom-width:0; border-color:#BFBBB2;\"><form name=PostData method=post action=\"webacc?fw_from='+fw_respId+'\" ><span id=FormData><!-- switchMode will use innerHTML to dynamically create the input fields here --></span></form></BODY>');\n       else\n         OVTop.Results.document.writeln('<HTML><HEAD></HEAD><BODY bgcolor=\"#FFFFFF\"><form name=PostData method=post action=\"webacc\" ><span id=FormData><!-- switchMode will use innerHTML to dynamically create the input fields here --></span></form></BODY>');\n       OVTop.Results.document.close();\n       iman.debugOV(\"OVTitle.switchMode() after clear Results frame, OVTop.Results.document.close.\");\n      }\n      \n      //update Query frame\n      \tOVTop.resultsLoaded = false;\n");
      // Three frames are reloaded by posting their freshly written PostData forms to webacc, with
      // merge names built from modeName. For browse and MS the names are fw.OV.BrowseQuery,
      // fw.OV.BrowseResultsTitleMS and fw.OV.BrowseResultButtons. ResultsTitle is posted only if
      // its form exists, and resultsLoaded and resultButtonsLoaded are cleared before the posts.
      out.write("      strURL=\"webacc?taskId=dev.Empty&merge=fw.OV.\"+modeName+\"Query&User.context=\"+OVTop.m_container+\"&fw_from=OVTitle-switchMode&fw_fromRespId=\"+fw_respId;\n      OVTop.Query.document.PostData.action=strURL;\n      iman.debugOV(\"in OVTitle.switchMode() calling OVTop.Query.document.PostData.submit() on \"+OVTop.Query.document.title+\"  with query: \"+strURL); \n      OVTop.Query.document.PostData.submit();\n      \n      //update ResultsTitle frame\n      strURL=\"webacc?taskId=dev.Empty&merge=fw.OV.\"+modeName+\"ResultsTitle\"+sm+\"&User.context=\"+OVTop.m_container+\"&fw_from=OVTitle-switchMode&fw_fromRespId=\"+fw_respId;\n      if(OVTop.ResultsTitle.document.PostData){\n      OVTop.ResultsTitle.document.PostData.action=strURL;\n      iman.debugOV(\"in OVTitle.switchMode() calling OVTop.ResultsTitle.document.PostData.submit() on \"+OVTop.ResultsTitle.document.title+\"  with query: \"+strURL); \n      OVTop.ResultsTitle.document.PostData.submit();\n      }\n      //update ResultButtons frame\n\t  if(OVTop.ResultButtons){      \n      \tOVTop.resultButtonsLoaded=false;\n");
      // The Results request carries its parameters as hidden inputs collected in strHTML. The
      // search context id, container, type filter and name filter pass through toTag first; the
      // mode, advanced selection flag and page size are inserted as they are.
      out.write("      \tstrURL=\"webacc?taskId=dev.Empty&merge=fw.OV.\"+modeName+\"ResultButtons&User.context=\"+OVTop.m_container+\"&fw_from=OVTitle-switchMode&fw_fromRespId=\"+fw_respId;\n      \tOVTop.ResultButtons.document.PostData.action=strURL;\n      \timan.debugOV(\"in OVTitle.switchMode() calling OVTop.ResultButtons.document.PostData.submit() on \"+OVTop.ResultButtons.document.title+\"  with query: \"+strURL); \n      \tOVTop.ResultButtons.document.PostData.submit();\n      }\n\n      //update Results frame   \n      strURL   = \"webacc?taskId=fw.ObjectView&error=dev.GenErr&merge=fw.OV.\"+modeName+\"Results\"+sm+\"&User.context=\"+OVTop.m_container+\"&SearchToken=SearchTokenRestart&fw_from=OVTitle-switchMode-updateResultFrame&fw_fromRespId=\"+fw_respId;\n      strHTML += '<input type=hidden name=\"Search.ContextId\" value=\"'      +toTag(OVTop.m_searchContextId)+'\">\\n';\n      strHTML += '<input type=hidden name=\"OV.AdvancedSelection\" value=\"'  +OVTop.m_advSel+'\">\\n';\n      strHTML += '<input type=hidden name=\"OV.Container\" value=\"'          +toTag(OVTop.m_container)+'\">\\n';\n");
      // Browse mode always sends OV.SearchSubContainers=false; the other modes send the saved
      // checkbox value plus OV.SearchOnStartup. When advanced selection is on, the name filter is
      // sent empty.
      out.write("      strHTML += '<input type=hidden name=\"OV.Mode\" value=\"'               +OVTop.m_mode+'\">\\n';\n      strHTML += '<input type=hidden name=\"OV.ResultsPerPage\" value=\"'     +OVTop.m_resultsPerPage+'\">\\n';\n      \n      if (newMode==BROWSE_MODE)\n      {\n         //no subcontainer searching in browse mode\n         strHTML += '<input type=hidden name=\"OV.SearchSubContainers\" value=\"false\">\\n';\n//         OVTop.resultsLoaded=true;\n//         return;\n      }\n      else\n      {\n         //possible subcontainer searching in search mode\n         strHTML += '<input type=hidden name=\"OV.SearchSubContainers\" value=\"'+OVTop.m_searchSubContainers+'\">\\n';\n         strHTML += '<input type=hidden name=\"OV.SearchOnStartup\" value=\"'    +OVTop.m_searchOnStartup+'\">\\n';\n      }\n      \n      var bAdvanced = OVTop.isAdvSelMode();\n      strHTML += '<input type=hidden name=\"OV.TypeFilter\" value=\"'         +toTag(OVTop.getSelectedTypes(bAdvanced))+'\">\\n';\n      if (bAdvanced)\n      {\n         strHTML += '<input type=hidden name=\"OV.NameFilter\" value=\"\">\\n';\n");
      // The inputs are written into this document's FormData span, and the form is submitted with
      // target Results. OVTop.Results.PostData is used when present, and this page's own PostData
      // form otherwise.
      out.write("      }\n      else\n      {\n         strHTML += '<input type=hidden name=\"OV.NameFilter\" value=\"'         +toTag(OVTop.m_nameFilter)+'\">\\n';\n      }\n      \n      iman.debugOV(\"in OVTitle.switchMode() Before document.PostData.target='Results' in document with title=\"+document.title);\n      document.PostData.target=\"Results\";\n      iman.debugOV(\"in OVTitle.switchMode() After setting target = Results: document.PostData.target = \"+document.PostData.target); \n      iman.debugOV(\"OVTitle::switchMode: URL=\"+strURL);\n//      window.alert(\"Waiting to launch results window.\")\n      iman.debugOV(\"OVTitle::switchMode: HTML=\"+strHTML);\n//      window.alert(\"Waiting to launch results window. html=\"+strHTML);\n      var postDataForm = OVTop.Results.PostData;\n      if(!postDataForm){\n       postDataForm = document.PostData;\n      }\n      postDataForm.action=strURL;\n      var formDataDiv =  document.getElementById(\"FormData\");\n      formDataDiv.innerHTML = strHTML;\n\t  postDataForm.submit();\n      iman.debugOV(\"OVTitle::switchMode: After Results=postDataForm\");\n");
      // setupTabs gives each tab its active image and an empty alt when it matches newMode, and
      // the inactive image with its switch hint otherwise. titleOnLoad changes a stored tree mode
      // to browse before calling switchMode("tree"), because switchMode returns without doing
      // anything when the requested mode equals the current one.
      out.write("   }\n   \n   function setupTabs(newMode)\n   {\n      iman.debugOV(\"in OVTitle.setupTabs(newMode=\\\"\"+newMode+\"\\\"\");\n      //set up tab images\n      document.getElementById(\"searchGif\").src=((newMode==SEARCH_MODE)?ACTIVE_SEARCH:INACTIVE_SEARCH);\n      document.getElementById(\"browseGif\").src=((newMode==BROWSE_MODE)?ACTIVE_BROWSE:INACTIVE_BROWSE);\n      document.getElementById(\"treeGif\").src=((newMode==TREE_MODE)?ACTIVE_TREE:INACTIVE_TREE);\n      \n      //set up tab hints\n      document.getElementById(\"searchGif\").alt=((newMode==SEARCH_MODE)?\"\":SWITCH_TO_SEARCH_HINT);\n      document.getElementById(\"browseGif\").alt=((newMode==BROWSE_MODE)?\"\":SWITCH_TO_BROWSE_HINT);\n      document.getElementById(\"treeGif\").alt=((newMode==TREE_MODE)?\"\":SWITCH_TO_TREE_HINT);\n   }\n   \n   function titleOnLoad()\n   {\n   \timan.debug(\"OVTitle: OVTop.m_mode=\"+OVTop.m_mode);\n      setupTabs(OVTop.m_mode.toLowerCase());\n\tif(OVTop.m_mode==\"tree\")\n\t{\n\t\tOVTop.m_mode=\"browse\";\n\t\tswitchMode(\"tree\");\n\t}else{\n\t\tswitchMode(OVTop.m_mode);\n\t}\n   }\n   \n   function showHint()\n");
      out.write("   {\n      OVTop.Results.resetHint();\n      alert(\"");
      // Alert text for showHint: key OS.Browser.ClickToSelectRange, wrapped by toScript and placed
      // inside the double-quoted alert argument.
      if (_jspx_meth_iman_toScript_10(_jspx_page_context))
        return;
      // onLoad sets OVTop.titleLoaded before titleOnLoad runs. The body's background image URL is
      // built from a moduleUrl prefix.
      out.write("\");\n   }\n\n</script>\n</HEAD>\n\n<body id=BodyData bgcolor=\"#EFEEEC\" onLoad=\"javascript:OVTop.titleLoaded=true;titleOnLoad()\" style=\"background: #efeeec url('");
      if (_jspx_meth_iman_moduleUrl_9(_jspx_page_context))
        return;
      // The tab markup is written by script so that the image sources come from the constants
      // above. The ids treeGif, browseGif and searchGif are the ones setupTabs looks up, and each
      // visible tab's link calls switchMode with its own mode.
      out.write("/fw/images/1px_tab_bg.gif') repeat-x; background-position: 0 0;\" >\n<bgsound id=\"sound\">\n<div style=\"position:absolute;top:0;left:0\">\n<table align=bottom align=left cellspacing=0 cellpadding=0 border=0>\n   <tr>\n   <script>\r\n   \t  document.writeln('<td><a href=\"javascript:switchMode(TREE_MODE)\"><img id=\"browseGifFile\"  style=\"display:none\" src=\"'+TABS_BROWSE+'\" border=0></a></td>');\n      document.writeln('<td><a href=\"javascript:switchMode(TREE_MODE)\"><img id=\"treeGif\" src=\"'+INACTIVE_TREE+'\" border=0></a></td>');\n      document.writeln('<td><a href=\"javascript:switchMode(BROWSE_MODE)\"><img id=\"browseGif\" src=\"'+INACTIVE_BROWSE+'\" border=0></a></td>');\n      document.writeln('<td><a href=\"javascript:switchMode(SEARCH_MODE)\"><img id=\"searchGif\" src=\"'+INACTIVE_SEARCH+'\" border=0></a></td>');\n   </script>\n      <td width=16 align=right valign=middle onclick=\"showHint();\">\n         ");
      // hintImage and hintMsg must both be set before the three EL reads just below. They feed the
      // hidden multiselectHint span, whose table cell calls showHint on click.
      if (_jspx_meth_c_set_1(_jspx_page_context))
        return;
      out.write("\n         ");
      if (_jspx_meth_c_set_2(_jspx_page_context))
        return;
      out.write("\n         <span id=\"multiselectHint\" style=\"display:none\"><img src=\"");
      // The EL values are printed as evaluated into the src, alt and title attributes; hintMsg is
      // read twice, once for alt and once for title.
      out.print( PageContextImpl.proprietaryEvaluate("${hintImage}", java.lang.String.class, (PageContext)_jspx_page_context, null, false) );
      out.write("\" alt=\"");
      out.print( PageContextImpl.proprietaryEvaluate("${hintMsg}", java.lang.String.class, (PageContext)_jspx_page_context, null, false) );
      out.write("\" title=\"");
      out.print( PageContextImpl.proprietaryEvaluate("${hintMsg}", java.lang.String.class, (PageContext)_jspx_page_context, null, false) );
      // The closing form is the fallback target for switchMode's Results post, and its FormData
      // span is where switchMode writes the hidden inputs.
      out.write("\" border=0></span>\n      </td>\n   </tr>\n</table>\n</div>\n\n<form name=PostData method=post action=\"webacc?fw_fromRespId=\"+fw_respId target=\"\">\n<span id=FormData>\n   <!-- switchMode will use innerHTML to dynamically create the input fields here -->\n</span>\n</form>\n</body>  \n</HTML>\n");
    } catch (Throwable t) {
      // SkipPageException means a tag has already ended the page, so it gets no error handling.
      // Any other throwable discards buffered output, when the writer has a buffer, and goes to
      // the page context's error handling.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs after normal completion, early returns and exceptions alike, and returns the page
      // context to the factory. The null check covers a failure before the factory was obtained.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Runs the iman:stringtable tag with bundle DevResources and no body. The handler is taken from
   * the pool and wired to the page context with no parent. It goes back to the pool only when
   * doEndTag does not return SKIP_PAGE; in that case the method returns true and _jspService stops
   * writing.
   */
  private boolean _jspx_meth_iman_stringtable_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:stringtable
    com.novell.emframe.tags.iManStringtableTag _jspx_th_iman_stringtable_0 = (com.novell.emframe.tags.iManStringtableTag) _jspx_tagPool_iman_stringtable_bundle_nobody.get(com.novell.emframe.tags.iManStringtableTag.class);
    _jspx_th_iman_stringtable_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_stringtable_0.setParent(null);
    _jspx_th_iman_stringtable_0.setBundle("DevResources");
    int _jspx_eval_iman_stringtable_0 = _jspx_th_iman_stringtable_0.doStartTag();
    if (_jspx_th_iman_stringtable_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_stringtable_bundle_nobody.reuse(_jspx_th_iman_stringtable_0);
    return false;
  }

  /**
   * Same life cycle as the DevResources tag, with bundle FwResources. Both share one pool, so this
   * call can get back the handler the first call returned.
   */
  private boolean _jspx_meth_iman_stringtable_1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:stringtable
    com.novell.emframe.tags.iManStringtableTag _jspx_th_iman_stringtable_1 = (com.novell.emframe.tags.iManStringtableTag) _jspx_tagPool_iman_stringtable_bundle_nobody.get(com.novell.emframe.tags.iManStringtableTag.class);
    _jspx_th_iman_stringtable_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_stringtable_1.setParent(null);
    _jspx_th_iman_stringtable_1.setBundle("FwResources");
    int _jspx_eval_iman_stringtable_1 = _jspx_th_iman_stringtable_1.doStartTag();
    if (_jspx_th_iman_stringtable_1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_stringtable_bundle_nobody.reuse(_jspx_th_iman_stringtable_1);
    return false;
  }

  /**
   * Module URL tag for the stylesheet link. It sets no attributes besides page context and parent
   * and has no body; whatever it writes lands in the href.
   */
  private boolean _jspx_meth_iman_moduleUrl_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:moduleUrl
    com.novell.emframe.tags.iManModuleUrlTag _jspx_th_iman_moduleUrl_0 = (com.novell.emframe.tags.iManModuleUrlTag) _jspx_tagPool_iman_moduleUrl_nobody.get(com.novell.emframe.tags.iManModuleUrlTag.class);
    _jspx_th_iman_moduleUrl_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_moduleUrl_0.setParent(null);
    int _jspx_eval_iman_moduleUrl_0 = _jspx_th_iman_moduleUrl_0.doStartTag();
    if (_jspx_th_iman_moduleUrl_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_moduleUrl_nobody.reuse(_jspx_th_iman_moduleUrl_0);
    return false;
  }

  /**
   * The eMFrameScripts tag in the head sets no attributes, and the same skip-page rule decides
   * whether its handler returns to the pool.
   */
  private boolean _jspx_meth_iman_eMFrameScripts_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:eMFrameScripts
    com.novell.emframe.tags.iManeMFrameScriptsTag _jspx_th_iman_eMFrameScripts_0 = (com.novell.emframe.tags.iManeMFrameScriptsTag) _jspx_tagPool_iman_eMFrameScripts_nobody.get(com.novell.emframe.tags.iManeMFrameScriptsTag.class);
    _jspx_th_iman_eMFrameScripts_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_eMFrameScripts_0.setParent(null);
    int _jspx_eval_iman_eMFrameScripts_0 = _jspx_th_iman_eMFrameScripts_0.doStartTag();
    if (_jspx_th_iman_eMFrameScripts_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_eMFrameScripts_nobody.reuse(_jspx_th_iman_eMFrameScripts_0);
    return false;
  }

  /**
   * Module URL tag for the OVBrowserScripts.js include; its handler comes from the pool shared by
   * every moduleUrl helper.
   */
  private boolean _jspx_meth_iman_moduleUrl_1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:moduleUrl
    com.novell.emframe.tags.iManModuleUrlTag _jspx_th_iman_moduleUrl_1 = (com.novell.emframe.tags.iManModuleUrlTag) _jspx_tagPool_iman_moduleUrl_nobody.get(com.novell.emframe.tags.iManModuleUrlTag.class);
    _jspx_th_iman_moduleUrl_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_moduleUrl_1.setParent(null);
    int _jspx_eval_iman_moduleUrl_1 = _jspx_th_iman_moduleUrl_1.doStartTag();
    if (_jspx_th_iman_moduleUrl_1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_moduleUrl_nobody.reuse(_jspx_th_iman_moduleUrl_1);
    return false;
  }

  /**
   * c:set with var OV_modUrl and no value attribute, so the tag's value comes from its body. When
   * doStartTag asks for buffered evaluation, the writer is pushed to a BodyContent and the nested
   * moduleUrl helper writes into it. After the body loop the writer is popped, so later output
   * goes back to the page.
   */
  private boolean _jspx_meth_c_set_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_0 = (org.apache.taglibs.standard.tag.el.core.SetTag) _jspx_tagPool_c_set_var.get(org.apache.taglibs.standard.tag.el.core.SetTag.class);
    _jspx_th_c_set_0.setPageContext(_jspx_page_context);
    _jspx_th_c_set_0.setParent(null);
    // No scope is set, so c:set uses page scope, where ${OV_modUrl} in _jspService finds it.
    _jspx_th_c_set_0.setVar("OV_modUrl");
    int _jspx_eval_c_set_0 = _jspx_th_c_set_0.doStartTag();
    // SKIP_BODY goes straight to doEndTag; EVAL_BODY_INCLUDE runs the body against the current
    // writer without a BodyContent.
    if (_jspx_eval_c_set_0 != Tag.SKIP_BODY) {
      if (_jspx_eval_c_set_0 != Tag.EVAL_BODY_INCLUDE) {
        // pushBody returns a new BodyContent that also becomes the page context's current writer,
        // which the nested helper picks up through getOut().
        out = _jspx_page_context.pushBody();
        _jspx_th_c_set_0.setBodyContent((BodyContent) out);
        _jspx_th_c_set_0.doInitBody();
      }
      // The body runs again while doAfterBody returns EVAL_BODY_AGAIN; a nested helper returning
      // true ends the whole page from inside the loop.
      do {
        if (_jspx_meth_iman_moduleUrl_2((JspTag) _jspx_th_c_set_0, _jspx_page_context))
          return true;
        int evalDoAfterBody = _jspx_th_c_set_0.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_c_set_0 != Tag.EVAL_BODY_INCLUDE) {
        // popBody restores the enclosing writer; without it, all later page output would be
        // captured in this tag's body.
        out = _jspx_page_context.popBody();
      }
    }
    // c:set stores the captured body when doEndTag runs; a SKIP_PAGE result is passed up as true.
    if (_jspx_th_c_set_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_set_var.reuse(_jspx_th_c_set_0);
    return false;
  }

  /**
   * Nested moduleUrl whose parent is the c:set handler passed in. When the caller pushed a
   * BodyContent, this tag's output goes into that body rather than into the page.
   */
  private boolean _jspx_meth_iman_moduleUrl_2(JspTag _jspx_th_c_set_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:moduleUrl
    com.novell.emframe.tags.iManModuleUrlTag _jspx_th_iman_moduleUrl_2 = (com.novell.emframe.tags.iManModuleUrlTag) _jspx_tagPool_iman_moduleUrl_nobody.get(com.novell.emframe.tags.iManModuleUrlTag.class);
    _jspx_th_iman_moduleUrl_2.setPageContext(_jspx_page_context);
    _jspx_th_iman_moduleUrl_2.setParent((Tag) _jspx_th_c_set_0);
    int _jspx_eval_iman_moduleUrl_2 = _jspx_th_iman_moduleUrl_2.doStartTag();
    if (_jspx_th_iman_moduleUrl_2.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_moduleUrl_nobody.reuse(_jspx_th_iman_moduleUrl_2);
    return false;
  }

  /**
   * Runs iman:toScript around the TreeTabActive string tag, using the same push, loop and pop
   * steps as c:set, so the nested tag's output becomes toScript's body. Whatever toScript then
   * writes ends up inside the ACTIVE_TREE script string.
   */
  private boolean _jspx_meth_iman_toScript_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:toScript
    com.novell.emframe.tags.iManToScript _jspx_th_iman_toScript_0 = (com.novell.emframe.tags.iManToScript) _jspx_tagPool_iman_toScript.get(com.novell.emframe.tags.iManToScript.class);
    _jspx_th_iman_toScript_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_toScript_0.setParent(null);
    int _jspx_eval_iman_toScript_0 = _jspx_th_iman_toScript_0.doStartTag();
    if (_jspx_eval_iman_toScript_0 != Tag.SKIP_BODY) {
      if (_jspx_eval_iman_toScript_0 != Tag.EVAL_BODY_INCLUDE) {
        // From here until popBody, getOut() on the page context returns this BodyContent, so the
        // nested string helper writes into it.
        out = _jspx_page_context.pushBody();
        _jspx_th_iman_toScript_0.setBodyContent((BodyContent) out);
        _jspx_th_iman_toScript_0.doInitBody();
      }
      do {
        if (_jspx_meth_iman_string_0((JspTag) _jspx_th_iman_toScript_0, _jspx_page_context))
          return true;
        int evalDoAfterBody = _jspx_th_iman_toScript_0.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_iman_toScript_0 != Tag.EVAL_BODY_INCLUDE) {
        // Restores the outer writer so the script text after ACTIVE_TREE is written to the page
        // again.
        out = _jspx_page_context.popBody();
      }
    }
    if (_jspx_th_iman_toScript_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_toScript.reuse(_jspx_th_iman_toScript_0);
    return false;
  }

  /**
   * String tag with key OV.Browser.TreeTabActive. Its parent is the enclosing toScript handler,
   * and its output feeds that tag's body.
   */
  private boolean _jspx_meth_iman_string_0(JspTag _jspx_th_iman_toScript_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_0 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_0.setParent((Tag) _jspx_th_iman_toScript_0);
    _jspx_th_iman_string_0.setKey("OV.Browser.TreeTabActive");
    int _jspx_eval_iman_string_0 = _jspx_th_iman_string_0.doStartTag();
    if (_jspx_th_iman_string_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_0);
    return false;
  }

  /**
   * Prefix for ACTIVE_SEARCH; unlike ACTIVE_TREE, it calls the tag again instead of reading
   * OV_modUrl.
   */
  private boolean _jspx_meth_iman_moduleUrl_3(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:moduleUrl
    com.novell.emframe.tags.iManModuleUrlTag _jspx_th_iman_moduleUrl_3 = (com.novell.emframe.tags.iManModuleUrlTag) _jspx_tagPool_iman_moduleUrl_nobody.get(com.novell.emframe.tags.iManModuleUrlTag.class);
    _jspx_th_iman_moduleUrl_3.setPageContext(_jspx_page_context);
    _jspx_th_iman_moduleUrl_3.setParent(null);
    int _jspx_eval_iman_moduleUrl_3 = _jspx_th_iman_moduleUrl_3.doStartTag();
    if (_jspx_th_iman_moduleUrl_3.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_moduleUrl_nobody.reuse(_jspx_th_iman_moduleUrl_3);
    return false;
  }

  /**
   * toScript wrapper for the SearchTabActive image name, closing the ACTIVE_SEARCH string. It
   * follows the same body steps as the other toScript helpers.
   */
  private boolean _jspx_meth_iman_toScript_1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:toScript
    com.novell.emframe.tags.iManToScript _jspx_th_iman_toScript_1 = (com.novell.emframe.tags.iManToScript) _jspx_tagPool_iman_toScript.get(com.novell.emframe.tags.iManToScript.class);
    _jspx_th_iman_toScript_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_toScript_1.setParent(null);
    int _jspx_eval_iman_toScript_1 = _jspx_th_iman_toScript_1.doStartTag();
    if (_jspx_eval_iman_toScript_1 != Tag.SKIP_BODY) {
      if (_jspx_eval_iman_toScript_1 != Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        _jspx_th_iman_toScript_1.setBodyContent((BodyContent) out);
        _jspx_th_iman_toScript_1.doInitBody();
      }
      do {
        if (_jspx_meth_iman_string_1((JspTag) _jspx_th_iman_toScript_1, _jspx_page_context))
          return true;
        int evalDoAfterBody = _jspx_th_iman_toScript_1.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_iman_toScript_1 != Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.popBody();
      }
    }
    if (_jspx_th_iman_toScript_1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_toScript.reuse(_jspx_th_iman_toScript_1);
    return false;
  }

  /**
   * Key OV.Browser.SearchTabActive, nested in the toScript handler passed in.
   */
  private boolean _jspx_meth_iman_string_1(JspTag _jspx_th_iman_toScript_1, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_1 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_1.setParent((Tag) _jspx_th_iman_toScript_1);
    _jspx_th_iman_string_1.setKey("OV.Browser.SearchTabActive");
    int _jspx_eval_iman_string_1 = _jspx_th_iman_string_1.doStartTag();
    if (_jspx_th_iman_string_1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_1);
    return false;
  }

  /**
   * Prefix for ACTIVE_BROWSE, written before the fixed /fw/images/ segment.
   */
  private boolean _jspx_meth_iman_moduleUrl_4(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:moduleUrl
    com.novell.emframe.tags.iManModuleUrlTag _jspx_th_iman_moduleUrl_4 = (com.novell.emframe.tags.iManModuleUrlTag) _jspx_tagPool_iman_moduleUrl_nobody.get(com.novell.emframe.tags.iManModuleUrlTag.class);
    _jspx_th_iman_moduleUrl_4.setPageContext(_jspx_page_context);
    _jspx_th_iman_moduleUrl_4.setParent(null);
    int _jspx_eval_iman_moduleUrl_4 = _jspx_th_iman_moduleUrl_4.doStartTag();
    if (_jspx_th_iman_moduleUrl_4.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_moduleUrl_nobody.reuse(_jspx_th_iman_moduleUrl_4);
    return false;
  }

  /**
   * toScript wrapper for the BrowseTabActive image name in ACTIVE_BROWSE.
   */
  private boolean _jspx_meth_iman_toScript_2(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:toScript
    com.novell.emframe.tags.iManToScript _jspx_th_iman_toScript_2 = (com.novell.emframe.tags.iManToScript) _jspx_tagPool_iman_toScript.get(com.novell.emframe.tags.iManToScript.class);
    _jspx_th_iman_toScript_2.setPageContext(_jspx_page_context);
    _jspx_th_iman_toScript_2.setParent(null);
    int _jspx_eval_iman_toScript_2 = _jspx_th_iman_toScript_2.doStartTag();
    if (_jspx_eval_iman_toScript_2 != Tag.SKIP_BODY) {
      if (_jspx_eval_iman_toScript_2 != Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        _jspx_th_iman_toScript_2.setBodyContent((BodyContent) out);
        _jspx_th_iman_toScript_2.doInitBody();
      }
      do {
        if (_jspx_meth_iman_string_2((JspTag) _jspx_th_iman_toScript_2, _jspx_page_context))
          return true;
        int evalDoAfterBody = _jspx_th_iman_toScript_2.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_iman_toScript_2 != Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.popBody();
      }
    }
    if (_jspx_th_iman_toScript_2.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_toScript.reuse(_jspx_th_iman_toScript_2);
    return false;
  }

  /**
   * Key OV.Browser.BrowseTabActive; setupTabs uses the resulting image when browse is the current
   * mode.
   */
  private boolean _jspx_meth_iman_string_2(JspTag _jspx_th_iman_toScript_2, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_2 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_2.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_2.setParent((Tag) _jspx_th_iman_toScript_2);
    _jspx_th_iman_string_2.setKey("OV.Browser.BrowseTabActive");
    int _jspx_eval_iman_string_2 = _jspx_th_iman_string_2.doStartTag();
    if (_jspx_th_iman_string_2.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_2);
    return false;
  }

  /**
   * Prefix for INACTIVE_TREE, the image the tree tab shows in the body until setupTabs runs.
   */
  private boolean _jspx_meth_iman_moduleUrl_5(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:moduleUrl
    com.novell.emframe.tags.iManModuleUrlTag _jspx_th_iman_moduleUrl_5 = (com.novell.emframe.tags.iManModuleUrlTag) _jspx_tagPool_iman_moduleUrl_nobody.get(com.novell.emframe.tags.iManModuleUrlTag.class);
    _jspx_th_iman_moduleUrl_5.setPageContext(_jspx_page_context);
    _jspx_th_iman_moduleUrl_5.setParent(null);
    int _jspx_eval_iman_moduleUrl_5 = _jspx_th_iman_moduleUrl_5.doStartTag();
    if (_jspx_th_iman_moduleUrl_5.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_moduleUrl_nobody.reuse(_jspx_th_iman_moduleUrl_5);
    return false;
  }

  /**
   * toScript wrapper for the TreeTabInactive image name.
   */
  private boolean _jspx_meth_iman_toScript_3(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:toScript
    com.novell.emframe.tags.iManToScript _jspx_th_iman_toScript_3 = (com.novell.emframe.tags.iManToScript) _jspx_tagPool_iman_toScript.get(com.novell.emframe.tags.iManToScript.class);
    _jspx_th_iman_toScript_3.setPageContext(_jspx_page_context);
    _jspx_th_iman_toScript_3.setParent(null);
    int _jspx_eval_iman_toScript_3 = _jspx_th_iman_toScript_3.doStartTag();
    if (_jspx_eval_iman_toScript_3 != Tag.SKIP_BODY) {
      if (_jspx_eval_iman_toScript_3 != Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        _jspx_th_iman_toScript_3.setBodyContent((BodyContent) out);
        _jspx_th_iman_toScript_3.doInitBody();
      }
      do {
        if (_jspx_meth_iman_string_3((JspTag) _jspx_th_iman_toScript_3, _jspx_page_context))
          return true;
        int evalDoAfterBody = _jspx_th_iman_toScript_3.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_iman_toScript_3 != Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.popBody();
      }
    }
    if (_jspx_th_iman_toScript_3.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_toScript.reuse(_jspx_th_iman_toScript_3);
    return false;
  }

  /**
   * Key OV.Browser.TreeTabInactive, nested in its toScript handler.
   */
  private boolean _jspx_meth_iman_string_3(JspTag _jspx_th_iman_toScript_3, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_3 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_3.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_3.setParent((Tag) _jspx_th_iman_toScript_3);
    _jspx_th_iman_string_3.setKey("OV.Browser.TreeTabInactive");
    int _jspx_eval_iman_string_3 = _jspx_th_iman_string_3.doStartTag();
    if (_jspx_th_iman_string_3.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_3);
    return false;
  }

  /**
   * Prefix for INACTIVE_SEARCH.
   */
  private boolean _jspx_meth_iman_moduleUrl_6(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:moduleUrl
    com.novell.emframe.tags.iManModuleUrlTag _jspx_th_iman_moduleUrl_6 = (com.novell.emframe.tags.iManModuleUrlTag) _jspx_tagPool_iman_moduleUrl_nobody.get(com.novell.emframe.tags.iManModuleUrlTag.class);
    _jspx_th_iman_moduleUrl_6.setPageContext(_jspx_page_context);
    _jspx_th_iman_moduleUrl_6.setParent(null);
    int _jspx_eval_iman_moduleUrl_6 = _jspx_th_iman_moduleUrl_6.doStartTag();
    if (_jspx_th_iman_moduleUrl_6.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_moduleUrl_nobody.reuse(_jspx_th_iman_moduleUrl_6);
    return false;
  }

  /**
   * toScript wrapper for the SearchTabInactive image name, the initial source of the searchGif
   * tab.
   */
  private boolean _jspx_meth_iman_toScript_4(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:toScript
    com.novell.emframe.tags.iManToScript _jspx_th_iman_toScript_4 = (com.novell.emframe.tags.iManToScript) _jspx_tagPool_iman_toScript.get(com.novell.emframe.tags.iManToScript.class);
    _jspx_th_iman_toScript_4.setPageContext(_jspx_page_context);
    _jspx_th_iman_toScript_4.setParent(null);
    int _jspx_eval_iman_toScript_4 = _jspx_th_iman_toScript_4.doStartTag();
    if (_jspx_eval_iman_toScript_4 != Tag.SKIP_BODY) {
      if (_jspx_eval_iman_toScript_4 != Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        _jspx_th_iman_toScript_4.setBodyContent((BodyContent) out);
        _jspx_th_iman_toScript_4.doInitBody();
      }
      do {
        if (_jspx_meth_iman_string_4((JspTag) _jspx_th_iman_toScript_4, _jspx_page_context))
          return true;
        int evalDoAfterBody = _jspx_th_iman_toScript_4.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_iman_toScript_4 != Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.popBody();
      }
    }
    if (_jspx_th_iman_toScript_4.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_toScript.reuse(_jspx_th_iman_toScript_4);
    return false;
  }

  /**
   * Key OV.Browser.SearchTabInactive.
   */
  private boolean _jspx_meth_iman_string_4(JspTag _jspx_th_iman_toScript_4, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_4 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_4.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_4.setParent((Tag) _jspx_th_iman_toScript_4);
    _jspx_th_iman_string_4.setKey("OV.Browser.SearchTabInactive");
    int _jspx_eval_iman_string_4 = _jspx_th_iman_string_4.doStartTag();
    if (_jspx_th_iman_string_4.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_4);
    return false;
  }

  /**
   * Prefix for INACTIVE_BROWSE, the last of the six active and inactive tab images.
   */
  private boolean _jspx_meth_iman_moduleUrl_7(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:moduleUrl
    com.novell.emframe.tags.iManModuleUrlTag _jspx_th_iman_moduleUrl_7 = (com.novell.emframe.tags.iManModuleUrlTag) _jspx_tagPool_iman_moduleUrl_nobody.get(com.novell.emframe.tags.iManModuleUrlTag.class);
    _jspx_th_iman_moduleUrl_7.setPageContext(_jspx_page_context);
    _jspx_th_iman_moduleUrl_7.setParent(null);
    int _jspx_eval_iman_moduleUrl_7 = _jspx_th_iman_moduleUrl_7.doStartTag();
    if (_jspx_th_iman_moduleUrl_7.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_moduleUrl_nobody.reuse(_jspx_th_iman_moduleUrl_7);
    return false;
  }

  /**
   * toScript wrapper for the BrowseTabInactive image name.
   */
  private boolean _jspx_meth_iman_toScript_5(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:toScript
    com.novell.emframe.tags.iManToScript _jspx_th_iman_toScript_5 = (com.novell.emframe.tags.iManToScript) _jspx_tagPool_iman_toScript.get(com.novell.emframe.tags.iManToScript.class);
    _jspx_th_iman_toScript_5.setPageContext(_jspx_page_context);
    _jspx_th_iman_toScript_5.setParent(null);
    int _jspx_eval_iman_toScript_5 = _jspx_th_iman_toScript_5.doStartTag();
    if (_jspx_eval_iman_toScript_5 != Tag.SKIP_BODY) {
      if (_jspx_eval_iman_toScript_5 != Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        _jspx_th_iman_toScript_5.setBodyContent((BodyContent) out);
        _jspx_th_iman_toScript_5.doInitBody();
      }
      do {
        if (_jspx_meth_iman_string_5((JspTag) _jspx_th_iman_toScript_5, _jspx_page_context))
          return true;
        int evalDoAfterBody = _jspx_th_iman_toScript_5.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_iman_toScript_5 != Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.popBody();
      }
    }
    if (_jspx_th_iman_toScript_5.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_toScript.reuse(_jspx_th_iman_toScript_5);
    return false;
  }

  /**
   * Key OV.Browser.BrowseTabInactive.
   */
  private boolean _jspx_meth_iman_string_5(JspTag _jspx_th_iman_toScript_5, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_5 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_5.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_5.setParent((Tag) _jspx_th_iman_toScript_5);
    _jspx_th_iman_string_5.setKey("OV.Browser.BrowseTabInactive");
    int _jspx_eval_iman_string_5 = _jspx_th_iman_string_5.doStartTag();
    if (_jspx_th_iman_string_5.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_5);
    return false;
  }

  /**
   * Prefix for TABS_BROWSE, the image of the hidden browseGifFile element.
   */
  private boolean _jspx_meth_iman_moduleUrl_8(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:moduleUrl
    com.novell.emframe.tags.iManModuleUrlTag _jspx_th_iman_moduleUrl_8 = (com.novell.emframe.tags.iManModuleUrlTag) _jspx_tagPool_iman_moduleUrl_nobody.get(com.novell.emframe.tags.iManModuleUrlTag.class);
    _jspx_th_iman_moduleUrl_8.setPageContext(_jspx_page_context);
    _jspx_th_iman_moduleUrl_8.setParent(null);
    int _jspx_eval_iman_moduleUrl_8 = _jspx_th_iman_moduleUrl_8.doStartTag();
    if (_jspx_th_iman_moduleUrl_8.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_moduleUrl_nobody.reuse(_jspx_th_iman_moduleUrl_8);
    return false;
  }

  /**
   * toScript wrapper for the BrowseTab image name.
   */
  private boolean _jspx_meth_iman_toScript_6(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:toScript
    com.novell.emframe.tags.iManToScript _jspx_th_iman_toScript_6 = (com.novell.emframe.tags.iManToScript) _jspx_tagPool_iman_toScript.get(com.novell.emframe.tags.iManToScript.class);
    _jspx_th_iman_toScript_6.setPageContext(_jspx_page_context);
    _jspx_th_iman_toScript_6.setParent(null);
    int _jspx_eval_iman_toScript_6 = _jspx_th_iman_toScript_6.doStartTag();
    if (_jspx_eval_iman_toScript_6 != Tag.SKIP_BODY) {
      if (_jspx_eval_iman_toScript_6 != Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        _jspx_th_iman_toScript_6.setBodyContent((BodyContent) out);
        _jspx_th_iman_toScript_6.doInitBody();
      }
      do {
        if (_jspx_meth_iman_string_6((JspTag) _jspx_th_iman_toScript_6, _jspx_page_context))
          return true;
        int evalDoAfterBody = _jspx_th_iman_toScript_6.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_iman_toScript_6 != Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.popBody();
      }
    }
    if (_jspx_th_iman_toScript_6.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_toScript.reuse(_jspx_th_iman_toScript_6);
    return false;
  }

  /**
   * Key OV.Browser.BrowseTab.
   */
  private boolean _jspx_meth_iman_string_6(JspTag _jspx_th_iman_toScript_6, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_6 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_6.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_6.setParent((Tag) _jspx_th_iman_toScript_6);
    _jspx_th_iman_string_6.setKey("OV.Browser.BrowseTab");
    int _jspx_eval_iman_string_6 = _jspx_th_iman_string_6.doStartTag();
    if (_jspx_th_iman_string_6.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_6);
    return false;
  }

  /**
   * toScript wrapper for SWITCH_TO_TREE_HINT. No moduleUrl precedes it because the constant is
   * plain alt text, not an image path.
   */
  private boolean _jspx_meth_iman_toScript_7(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:toScript
    com.novell.emframe.tags.iManToScript _jspx_th_iman_toScript_7 = (com.novell.emframe.tags.iManToScript) _jspx_tagPool_iman_toScript.get(com.novell.emframe.tags.iManToScript.class);
    _jspx_th_iman_toScript_7.setPageContext(_jspx_page_context);
    _jspx_th_iman_toScript_7.setParent(null);
    int _jspx_eval_iman_toScript_7 = _jspx_th_iman_toScript_7.doStartTag();
    if (_jspx_eval_iman_toScript_7 != Tag.SKIP_BODY) {
      if (_jspx_eval_iman_toScript_7 != Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        _jspx_th_iman_toScript_7.setBodyContent((BodyContent) out);
        _jspx_th_iman_toScript_7.doInitBody();
      }
      do {
        if (_jspx_meth_iman_string_7((JspTag) _jspx_th_iman_toScript_7, _jspx_page_context))
          return true;
        int evalDoAfterBody = _jspx_th_iman_toScript_7.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_iman_toScript_7 != Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.popBody();
      }
    }
    if (_jspx_th_iman_toScript_7.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_toScript.reuse(_jspx_th_iman_toScript_7);
    return false;
  }

  /**
   * Key OV.Browser.TreeActivation, which becomes the tree tab's alt text whenever tree is not the
   * current mode.
   */
  private boolean _jspx_meth_iman_string_7(JspTag _jspx_th_iman_toScript_7, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_7 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_7.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_7.setParent((Tag) _jspx_th_iman_toScript_7);
    _jspx_th_iman_string_7.setKey("OV.Browser.TreeActivation");
    int _jspx_eval_iman_string_7 = _jspx_th_iman_string_7.doStartTag();
    if (_jspx_th_iman_string_7.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_7);
    return false;
  }

  /**
   * toScript wrapper for SWITCH_TO_BROWSE_HINT.
   */
  private boolean _jspx_meth_iman_toScript_8(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:toScript
    com.novell.emframe.tags.iManToScript _jspx_th_iman_toScript_8 = (com.novell.emframe.tags.iManToScript) _jspx_tagPool_iman_toScript.get(com.novell.emframe.tags.iManToScript.class);
    _jspx_th_iman_toScript_8.setPageContext(_jspx_page_context);
    _jspx_th_iman_toScript_8.setParent(null);
    int _jspx_eval_iman_toScript_8 = _jspx_th_iman_toScript_8.doStartTag();
    if (_jspx_eval_iman_toScript_8 != Tag.SKIP_BODY) {
      if (_jspx_eval_iman_toScript_8 != Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        _jspx_th_iman_toScript_8.setBodyContent((BodyContent) out);
        _jspx_th_iman_toScript_8.doInitBody();
      }
      do {
        if (_jspx_meth_iman_string_8((JspTag) _jspx_th_iman_toScript_8, _jspx_page_context))
          return true;
        int evalDoAfterBody = _jspx_th_iman_toScript_8.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_iman_toScript_8 != Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.popBody();
      }
    }
    if (_jspx_th_iman_toScript_8.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_toScript.reuse(_jspx_th_iman_toScript_8);
    return false;
  }

  /**
   * Key OV.Browser.BrowseActivation, used as the browse tab's alt text outside browse mode.
   */
  private boolean _jspx_meth_iman_string_8(JspTag _jspx_th_iman_toScript_8, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_8 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_8.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_8.setParent((Tag) _jspx_th_iman_toScript_8);
    _jspx_th_iman_string_8.setKey("OV.Browser.BrowseActivation");
    int _jspx_eval_iman_string_8 = _jspx_th_iman_string_8.doStartTag();
    if (_jspx_th_iman_string_8.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_8);
    return false;
  }

  /**
   * toScript wrapper for SWITCH_TO_SEARCH_HINT, the last constant in the script header.
   */
  private boolean _jspx_meth_iman_toScript_9(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:toScript
    com.novell.emframe.tags.iManToScript _jspx_th_iman_toScript_9 = (com.novell.emframe.tags.iManToScript) _jspx_tagPool_iman_toScript.get(com.novell.emframe.tags.iManToScript.class);
    _jspx_th_iman_toScript_9.setPageContext(_jspx_page_context);
    _jspx_th_iman_toScript_9.setParent(null);
    int _jspx_eval_iman_toScript_9 = _jspx_th_iman_toScript_9.doStartTag();
    if (_jspx_eval_iman_toScript_9 != Tag.SKIP_BODY) {
      if (_jspx_eval_iman_toScript_9 != Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        _jspx_th_iman_toScript_9.setBodyContent((BodyContent) out);
        _jspx_th_iman_toScript_9.doInitBody();
      }
      do {
        if (_jspx_meth_iman_string_9((JspTag) _jspx_th_iman_toScript_9, _jspx_page_context))
          return true;
        int evalDoAfterBody = _jspx_th_iman_toScript_9.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_iman_toScript_9 != Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.popBody();
      }
    }
    if (_jspx_th_iman_toScript_9.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_toScript.reuse(_jspx_th_iman_toScript_9);
    return false;
  }

  /**
   * Key OV.Browser.SearchActivation, used as the search tab's alt text outside search mode.
   */
  private boolean _jspx_meth_iman_string_9(JspTag _jspx_th_iman_toScript_9, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_9 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_9.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_9.setParent((Tag) _jspx_th_iman_toScript_9);
    _jspx_th_iman_string_9.setKey("OV.Browser.SearchActivation");
    int _jspx_eval_iman_string_9 = _jspx_th_iman_string_9.doStartTag();
    if (_jspx_th_iman_string_9.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_9);
    return false;
  }

  /**
   * toScript wrapper for the showHint alert message; it runs after all the script functions have
   * been written, just before the script closes.
   */
  private boolean _jspx_meth_iman_toScript_10(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:toScript
    com.novell.emframe.tags.iManToScript _jspx_th_iman_toScript_10 = (com.novell.emframe.tags.iManToScript) _jspx_tagPool_iman_toScript.get(com.novell.emframe.tags.iManToScript.class);
    _jspx_th_iman_toScript_10.setPageContext(_jspx_page_context);
    _jspx_th_iman_toScript_10.setParent(null);
    int _jspx_eval_iman_toScript_10 = _jspx_th_iman_toScript_10.doStartTag();
    if (_jspx_eval_iman_toScript_10 != Tag.SKIP_BODY) {
      if (_jspx_eval_iman_toScript_10 != Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        _jspx_th_iman_toScript_10.setBodyContent((BodyContent) out);
        _jspx_th_iman_toScript_10.doInitBody();
      }
      do {
        if (_jspx_meth_iman_string_10((JspTag) _jspx_th_iman_toScript_10, _jspx_page_context))
          return true;
        int evalDoAfterBody = _jspx_th_iman_toScript_10.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_iman_toScript_10 != Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.popBody();
      }
    }
    if (_jspx_th_iman_toScript_10.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_toScript.reuse(_jspx_th_iman_toScript_10);
    return false;
  }

  /**
   * Key OS.Browser.ClickToSelectRange. The hintMsg c:set reads the same key later, so the alert
   * and the icon's tooltip show one message.
   */
  private boolean _jspx_meth_iman_string_10(JspTag _jspx_th_iman_toScript_10, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_10 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_10.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_10.setParent((Tag) _jspx_th_iman_toScript_10);
    _jspx_th_iman_string_10.setKey("OS.Browser.ClickToSelectRange");
    int _jspx_eval_iman_string_10 = _jspx_th_iman_string_10.doStartTag();
    if (_jspx_th_iman_string_10.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_10);
    return false;
  }

  /**
   * Prefix of the tab background image URL in the body's inline style.
   */
  private boolean _jspx_meth_iman_moduleUrl_9(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:moduleUrl
    com.novell.emframe.tags.iManModuleUrlTag _jspx_th_iman_moduleUrl_9 = (com.novell.emframe.tags.iManModuleUrlTag) _jspx_tagPool_iman_moduleUrl_nobody.get(com.novell.emframe.tags.iManModuleUrlTag.class);
    _jspx_th_iman_moduleUrl_9.setPageContext(_jspx_page_context);
    _jspx_th_iman_moduleUrl_9.setParent(null);
    int _jspx_eval_iman_moduleUrl_9 = _jspx_th_iman_moduleUrl_9.doStartTag();
    if (_jspx_th_iman_moduleUrl_9.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_moduleUrl_nobody.reuse(_jspx_th_iman_moduleUrl_9);
    return false;
  }

  /**
   * c:set for hintImage. Its body is built from two nested helpers with a literal between them, so
   * the stored value is the module URL, then /dev/images/, then the localized icon name.
   */
  private boolean _jspx_meth_c_set_1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_1 = (org.apache.taglibs.standard.tag.el.core.SetTag) _jspx_tagPool_c_set_var.get(org.apache.taglibs.standard.tag.el.core.SetTag.class);
    _jspx_th_c_set_1.setPageContext(_jspx_page_context);
    _jspx_th_c_set_1.setParent(null);
    _jspx_th_c_set_1.setVar("hintImage");
    int _jspx_eval_c_set_1 = _jspx_th_c_set_1.doStartTag();
    if (_jspx_eval_c_set_1 != Tag.SKIP_BODY) {
      if (_jspx_eval_c_set_1 != Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        _jspx_th_c_set_1.setBodyContent((BodyContent) out);
        _jspx_th_c_set_1.doInitBody();
      }
      do {
        // Module URL first, so it heads the stored path.
        if (_jspx_meth_iman_moduleUrl_10((JspTag) _jspx_th_c_set_1, _jspx_page_context))
          return true;
        // Literal path segment, written to the pushed body writer when one was pushed, so it joins
        // the two tag outputs into one path.
        out.write("/dev/images/");
        // The icon name from key Icon.Bulb16.image ends the path.
        if (_jspx_meth_iman_string_11((JspTag) _jspx_th_c_set_1, _jspx_page_context))
          return true;
        int evalDoAfterBody = _jspx_th_c_set_1.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_c_set_1 != Tag.EVAL_BODY_INCLUDE) {
        // Pops the body so the hint markup that follows is written to the page again.
        out = _jspx_page_context.popBody();
      }
    }
    if (_jspx_th_c_set_1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_set_var.reuse(_jspx_th_c_set_1);
    return false;
  }

  /**
   * Nested moduleUrl whose parent is the hintImage c:set handler; its output is the start of that
   * tag's body.
   */
  private boolean _jspx_meth_iman_moduleUrl_10(JspTag _jspx_th_c_set_1, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:moduleUrl
    com.novell.emframe.tags.iManModuleUrlTag _jspx_th_iman_moduleUrl_10 = (com.novell.emframe.tags.iManModuleUrlTag) _jspx_tagPool_iman_moduleUrl_nobody.get(com.novell.emframe.tags.iManModuleUrlTag.class);
    _jspx_th_iman_moduleUrl_10.setPageContext(_jspx_page_context);
    _jspx_th_iman_moduleUrl_10.setParent((Tag) _jspx_th_c_set_1);
    int _jspx_eval_iman_moduleUrl_10 = _jspx_th_iman_moduleUrl_10.doStartTag();
    if (_jspx_th_iman_moduleUrl_10.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_moduleUrl_nobody.reuse(_jspx_th_iman_moduleUrl_10);
    return false;
  }

  /**
   * Key Icon.Bulb16.image, nested in the hintImage c:set; its output ends the stored image path.
   */
  private boolean _jspx_meth_iman_string_11(JspTag _jspx_th_c_set_1, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_11 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_11.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_11.setParent((Tag) _jspx_th_c_set_1);
    _jspx_th_iman_string_11.setKey("Icon.Bulb16.image");
    int _jspx_eval_iman_string_11 = _jspx_th_iman_string_11.doStartTag();
    if (_jspx_th_iman_string_11.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_11);
    return false;
  }

  /**
   * c:set for hintMsg, whose body is a single string tag. It sets no scope, so the value lands in
   * page scope, where the alt and title EL reads find it.
   */
  private boolean _jspx_meth_c_set_2(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:set
    org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_2 = (org.apache.taglibs.standard.tag.el.core.SetTag) _jspx_tagPool_c_set_var.get(org.apache.taglibs.standard.tag.el.core.SetTag.class);
    _jspx_th_c_set_2.setPageContext(_jspx_page_context);
    _jspx_th_c_set_2.setParent(null);
    _jspx_th_c_set_2.setVar("hintMsg");
    int _jspx_eval_c_set_2 = _jspx_th_c_set_2.doStartTag();
    if (_jspx_eval_c_set_2 != Tag.SKIP_BODY) {
      if (_jspx_eval_c_set_2 != Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        _jspx_th_c_set_2.setBodyContent((BodyContent) out);
        _jspx_th_c_set_2.doInitBody();
      }
      do {
        if (_jspx_meth_iman_string_12((JspTag) _jspx_th_c_set_2, _jspx_page_context))
          return true;
        int evalDoAfterBody = _jspx_th_c_set_2.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_c_set_2 != Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.popBody();
      }
    }
    if (_jspx_th_c_set_2.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_c_set_var.reuse(_jspx_th_c_set_2);
    return false;
  }

  /**
   * Key OS.Browser.ClickToSelectRange, the same key as the showHint alert. This copy is not
   * wrapped by toScript; it goes into HTML attributes.
   */
  private boolean _jspx_meth_iman_string_12(JspTag _jspx_th_c_set_2, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_iman_string_12 = (com.novell.emframe.tags.iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_iman_string_12.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_12.setParent((Tag) _jspx_th_c_set_2);
    _jspx_th_iman_string_12.setKey("OS.Browser.ClickToSelectRange");
    int _jspx_eval_iman_string_12 = _jspx_th_iman_string_12.doStartTag();
    if (_jspx_th_iman_string_12.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_12);
    return false;
  }
}
