/*
 * Serves an HTML page where a user views and changes the OS.* settings held by the request's
 * conduit: window size, query column width, results per page, startup mode, starting context,
 * search on startup and subordinate count. _jspService reads each setting through the conduit and
 * writes it into an inline script variable, and the script fills in defaults for empty values. In
 * the browser, doOnLoad copies those variables into the visible OSPrefs form. On OK, the script
 * rebuilds the values as hidden inputs inside the separate PostPrefs form and posts them with
 * nextState=doSetPrefs; Default posts an empty PostPrefs with nextState=doResetPrefs. Tag handlers
 * come from pools that _jspInit creates and _jspDestroy releases, and a helper that returns true
 * makes _jspService stop writing at once.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.browser.OS;

import com.novell.emframe.tags.iManBarTag;
import com.novell.emframe.tags.iManButtonTag;
import com.novell.emframe.tags.iManCancelBtnTag;
import com.novell.emframe.tags.iManOSFooterTag;
import com.novell.emframe.tags.iManOSScriptsTag;
import com.novell.emframe.tags.iManOSTag;
import com.novell.emframe.tags.iManStylesheetTag;
import com.novell.emframe.tags.iManTaskHeaderTag;
import com.novell.emframe.tags.iManValidationScripts;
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
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.Tag;

public final class Prefs_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Paths of the two tag library descriptors this page uses; filled once in the static block, and
   * the initial capacity of 2 matches the two entries added.
   */
  private static java.util.Vector _jspx_dependants;

  static {
    _jspx_dependants = new java.util.Vector(2);
    _jspx_dependants.add("/WEB-INF/iman.tld");
    _jspx_dependants.add("/WEB-INF/c.tld");
  }

  /**
   * Returns the same static vector on every call, not a copy.
   */
  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  /**
   * Each pool holds handlers set up with the attribute names in its field name; both iman:os tags
   * set the same four attributes and so share one pool.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_stylesheet_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_eMFrameScripts_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_validationScripts_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_osScripts_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_set_var;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_taskHeader_titleKey_titleBundle_iconUrl_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_os_typeFilter_isOSAllowed_history_control_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_if_test;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_bar_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_button_onClick_key_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_cancelBtn_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_osFooter_nobody;

  /**
   * Creates every pool from this servlet's config. This must happen before _jspService runs,
   * because each helper calls get on one of these fields and a null field would throw.
   */
  public void _jspInit() {
    _jspx_tagPool_iman_stylesheet_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_eMFrameScripts_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_validationScripts_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_osScripts_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_c_set_var = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_taskHeader_titleKey_titleBundle_iconUrl_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_os_typeFilter_isOSAllowed_history_control_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_c_if_test = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_bar_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_button_onClick_key_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_cancelBtn_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_iman_osFooter_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases each pool that _jspInit created, one for one, so adding a tag means adding it in both
   * methods.
   */
  public void _jspDestroy() {
    _jspx_tagPool_iman_stylesheet_nobody.release();
    _jspx_tagPool_iman_eMFrameScripts_nobody.release();
    _jspx_tagPool_iman_validationScripts_nobody.release();
    _jspx_tagPool_iman_osScripts_nobody.release();
    _jspx_tagPool_c_set_var.release();
    _jspx_tagPool_iman_taskHeader_titleKey_titleBundle_iconUrl_nobody.release();
    _jspx_tagPool_iman_os_typeFilter_isOSAllowed_history_control_nobody.release();
    _jspx_tagPool_c_if_test.release();
    _jspx_tagPool_iman_bar_nobody.release();
    _jspx_tagPool_iman_button_onClick_key_nobody.release();
    _jspx_tagPool_iman_cancelBtn_nobody.release();
    _jspx_tagPool_iman_osFooter_nobody.release();
  }

  /**
   * Writes the page top to bottom into one buffered writer. Whenever a tag helper returns true,
   * the method returns at once and the rest of the markup is never written.
   */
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
      // The charset must be set before getPageContext obtains the writer, or the utf-8 encoding
      // would not apply to the output.
      response.setContentType("text/html;charset=utf-8");
      // No error page URL, a session is required, an 8192-character buffer and autoflush. The
      // buffer is what lets the catch block discard partial output.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("\r\n\r\n\r\n");

	// The conduit comes from the current request, so every value it supplies below is specific to
	// this request.
	com.novell.webaccess.common.JSPConduit2 conduit = 
	com.novell.webaccess.common.JSPConduit2.getJSPConduit(request);	
	// Registers the DevResources and FwResources string tables with the conduit before any
	// conduit.string lookup on this page.
	conduit.stringTable("DevResources");
    	conduit.stringTable("FwResources");

      out.write("\r\n\r\n<HTML>\r\n<HEAD><TITLE>OSPrefs</TITLE>\r\n   ");
      if (_jspx_meth_iman_stylesheet_0(_jspx_page_context))
        return;
      out.write("\r\n   ");
      if (_jspx_meth_iman_eMFrameScripts_0(_jspx_page_context))
        return;
      out.write("\r\n   ");
      if (_jspx_meth_iman_validationScripts_0(_jspx_page_context))
        return;
      out.write("\r\n   ");
      if (_jspx_meth_iman_osScripts_0(_jspx_page_context))
        return;
      // Each setting is read with conduit.var and passed through conduit.toScript before it lands
      // between the double quotes of a script string. The defaults block further down replaces any
      // setting that arrives as an empty string.
      out.write("\r\n   <script>\r\n      var ENABLED_COLOR = \"white\";\r\n      var DISABLED_COLOR = \"#EFEEE9\";\r\n      \r\n      //get all possible input parameters\r\n      var m_windowWidth =          \"");
      out.print(conduit.toScript(conduit.var("OS.WindowWidth")));
      out.write("\";\r\n      var m_windowHeight =         \"");
      out.print(conduit.toScript(conduit.var("OS.WindowHeight")));
      out.write("\";\r\n      var m_queryColumnWidth =     \"");
      out.print(conduit.toScript(conduit.var("OS.QueryColumnWidth")));
      out.write("\";\r\n      var m_ssResultsPerPage =     \"");
      out.print(conduit.toScript(conduit.var("OS.SSResultsPerPage")));
      out.write("\";\r\n//      var m_msResultsPerPage =     \"");
      out.print(conduit.toScript(conduit.var("OS.MSResultsPerPage")));
      out.write("\";   Use same setting for single and multi RPP\r\n      var m_startupMode =          \"");
      out.print(conduit.toScript(conduit.var("OS.StartupMode")));
      out.write("\";\r\n      var m_searchOnStartup =      \"");
      out.print(conduit.toScript(conduit.var("OS.StartupSearch")));
      out.write("\";\r\n      var m_startingContext =      \"");
      out.print(conduit.toScript(conduit.var("OS.StartingContext")));
      out.write("\";\r\n      var m_alwaysContext =        \"");
      out.print(conduit.toScript(conduit.var("OS.AlwaysContext")));
      out.write("\";\r\n      var m_showSubordinateCount = \"");
      out.print(conduit.toScript(conduit.var("OS.ShowSubordinateCount")));
      // Window width, height and query column width fall back to resource strings. Startup mode
      // falls back to browse, search on startup to false and subordinate count to true. Results
      // per page gets no default here; isValidRPP supplies 22 at load time.
      out.write("\";\r\n      \r\n      //use defaults if no value present\r\n      if (m_windowWidth==\"\")       m_windowWidth=\"");
      out.print(conduit.string("OS.Browser.WindowWidth"));
      out.write("\";\r\n      if (m_windowHeight==\"\")      m_windowHeight=\"");
      out.print(conduit.string("OS.Browser.WindowHeight"));
      out.write("\";\r\n      if (m_queryColumnWidth==\"\")  m_queryColumnWidth=\"");
      out.print(conduit.string("OS.Browser.QueryColumnWidth"));
      // Chooses contextIdx, the radio that starts selected. If both contexts are empty, both
      // become the root name and the index stays 0. If only alwaysContext is set, the starting
      // field shows the root name and the index becomes 1. If startingContext alone is set, the
      // always field shows the root name and the index stays 0.
      out.write("\";\r\n      if (m_startupMode==\"\")       m_startupMode=\"browse\";\r\n      if (m_searchOnStartup==\"\")   m_searchOnStartup=\"false\";\r\n      if (m_showSubordinateCount==\"\") m_showSubordinateCount=\"true\";\r\n      \r\n      var contextIdx = 0;  //assume last, first\r\n      if ((m_startingContext==\"\") && (m_alwaysContext==\"\"))\r\n      {\r\n         //hmmm.. no context specified.  assume last, first=[root]\r\n         m_startingContext=\"");
      out.print(conduit.toScript(conduit.string("OS.Browser.RootName")));
      out.write("\";\r\n         m_alwaysContext=\"");
      out.print(conduit.toScript(conduit.string("OS.Browser.RootName")));
      out.write("\";\r\n      }\r\n      else if (m_alwaysContext!=\"\")\r\n      {\r\n         //always context specified\r\n         m_startingContext=\"");
      out.print(conduit.toScript(conduit.string("OS.Browser.RootName")));
      out.write("\";\r\n         contextIdx = 1;\r\n      }\r\n      else\r\n      {\r\n         //starting context specified\r\n         m_alwaysContext=\"");
      out.print(conduit.toScript(conduit.string("OS.Browser.RootName")));
      // getCurrentValues reads the controls back into the script variables. Index 1 of
      // searchOnStartupRadio means yes, matching the order in which the two radios are written
      // later. Choosing scRadio[0] keeps the starting context and blanks the always context, and
      // the other radio does the reverse, so only one of the two posted context fields carries a
      // value.
      out.write("\";\r\n      }\r\n      \r\n      function getCurrentValues()\r\n      {\r\n         m_windowWidth = document.getElementById(\"windowWidth\").value;\r\n         m_windowHeight = document.getElementById(\"windowHeight\").value;\r\n         m_queryColumnWidth = document.getElementById(\"queryColumnWidth\").value;\r\n         m_ssResultsPerPage = document.getElementById(\"ssRPP\").value;\r\n//         m_msResultsPerPage = document.getElementById(\"msRPP\").value;\r\n         \r\n         //get startup mode\r\n         var e = document.getElementById(\"startupMode\");\r\n         m_startupMode = e.options[e.selectedIndex].value;\r\n         \r\n         //do a search on startup?\r\n         m_searchOnStartup = ((document.OSPrefs.searchOnStartupRadio[1].checked)?\"true\":\"false\");\r\n         \r\n         //get starting context\r\n         if (document.OSPrefs.scRadio[0].checked)\r\n         {\r\n            //last context, otherwise\r\n            m_startingContext = document.getElementById(\"startingContext\").value;\r\n            m_alwaysContext = \"\";\r\n         }\r\n         else\r\n");
      // doOK posts nothing unless isFormDataValid returns true. The action URL carries the
      // conduit's taskId, merge=dev.GenConf, error=dev.GenErr and nextState=doSetPrefs.
      out.write("         {\r\n            //always\r\n            m_alwaysContext = document.getElementById(\"alwaysContext\").value;\r\n            m_startingContext = \"\";\r\n         }\r\n         \r\n         //get subordinate count option\r\n         m_showSubordinateCount = (document.OSPrefs.showSubordinateCount.checked?\"true\":\"false\");\r\n      }\r\n      \r\n      function doOK()\r\n      { \r\n         if (isFormDataValid())\r\n         {\r\n            //get the current state of the GUI\r\n            getCurrentValues();\r\n            \r\n            //create action command\r\n            var strURL = \"webacc?taskId=");
      out.print(conduit.toScript(conduit.var("taskId")));
      // Only the two context values go through toTag before being placed in a value attribute; the
      // numeric and true/false fields are concatenated as they are.
      out.write("&merge=dev.GenConf&error=dev.GenErr&nextState=doSetPrefs\";\r\n      \r\n            //create dynamic HTML input fields\r\n            var strHTML=\"\";\r\n            strHTML += '<input type=hidden name=\"OS.WindowWidth\" value=\"'       + m_windowWidth+'\">\\n';\r\n            strHTML += '<input type=hidden name=\"OS.WindowHeight\" value=\"'      + m_windowHeight+'\">\\n';\r\n            strHTML += '<input type=hidden name=\"OS.QueryColumnWidth\" value=\"'  + m_queryColumnWidth+'\">\\n';\r\n            strHTML += '<input type=hidden name=\"OS.SSResultsPerPage\" value=\"'  + m_ssResultsPerPage+'\">\\n';\r\n//            strHTML += '<input type=hidden name=\"OS.MSResultsPerPage\" value=\"'  + m_msResultsPerPage+'\">\\n';\r\n            strHTML += '<input type=hidden name=\"OS.StartupMode\" value=\"'       + m_startupMode+'\">\\n';\r\n            strHTML += '<input type=hidden name=\"OS.StartupSearch\" value=\"'     + m_searchOnStartup+'\">\\n';\r\n            strHTML += '<input type=hidden name=\"OS.StartingContext\" value=\"'   + toTag(m_startingContext)+'\">\\n';\r\n            strHTML += '<input type=hidden name=\"OS.AlwaysContext\" value=\"'     + toTag(m_alwaysContext)+'\">\\n';            \r\n");
      // Replacing the whole contents of PostPrefsData on each submit means only the fields built
      // here are posted. The text inputs in OSPrefs carry ids but no names, so the values travel
      // only through these hidden fields.
      out.write("            strHTML += '<input type=hidden name=\"OS.ShowSubordinateCount\" value=\"' + m_showSubordinateCount+'\">';\r\n      \r\n            //alert(\"doGenericSearch: url = \"+strURL);\r\n            //alert(\"doGenericSearch: html = \"+strHTML);\r\n            document.PostPrefs.action = strURL;\r\n            document.getElementById(\"PostPrefsData\").innerHTML = strHTML;\r\n            document.PostPrefs.submit();\r\n         }\r\n      }\r\n      \r\n      function doReset()\r\n      { \r\n         //create action command\r\n         var strURL = \"webacc?taskId=");
      out.print(conduit.toScript(conduit.var("taskId")));
      // doReset empties PostPrefsData and posts with merge=fw.OS.Prefs and nextState=doResetPrefs,
      // so no setting values are sent. onContextChange(0) enables the starting field and greys out
      // the always field; any other index does the opposite, using the two colour constants.
      out.write("&merge=fw.OS.Prefs&error=dev.GenErr&nextState=doResetPrefs\";\r\n   \r\n         //alert(\"doGenericSearch: url = \"+strURL);\r\n         //alert(\"doGenericSearch: html = \"+strHTML);\r\n         document.PostPrefs.action = strURL;\r\n         document.getElementById(\"PostPrefsData\").innerHTML = \"\";\r\n         document.PostPrefs.submit();\r\n      }\r\n      \r\n      function onContextChange(idx)\r\n      {\r\n         if (idx==0)\r\n         {\r\n            //last, first time\r\n            document.getElementById(\"startingContext\").disabled=false;\r\n            document.getElementById(\"startingContext\").style.backgroundColor = ENABLED_COLOR;\r\n            document.getElementById(\"alwaysContext\").disabled=true;\r\n            document.getElementById(\"alwaysContext\").style.backgroundColor = DISABLED_COLOR;\r\n         }\r\n         else\r\n         {\r\n            //always\r\n            document.getElementById(\"alwaysContext\").disabled=false;\r\n            document.getElementById(\"alwaysContext\").style.backgroundColor = ENABLED_COLOR;\r\n            document.getElementById(\"startingContext\").disabled=true;\r\n");
      // isValidRPP relies on loose comparison of strings with numbers. An empty or null value
      // becomes def, "0" becomes 1, "750" becomes 500, and "40" is returned unchanged as the
      // string "40"; a non-numeric value such as "abc" fails both comparisons and is also returned
      // unchanged. Startup mode picks option index 1 only when the value is "search", ignoring
      // case, and index 0 otherwise.
      out.write("            document.getElementById(\"startingContext\").style.backgroundColor = DISABLED_COLOR;\r\n         }\r\n      }\r\n      \r\n      function isValidRPP(s,def)\r\n      {\r\n         if (s==null || s.length==0) s=def;\r\n         else if (s<1)               s=1;\r\n         else if (s>500)             s=500;\r\n         return s;\r\n      }\r\n\r\n      function doOnLoad()\r\n      {\r\n         //set the window size parameters\r\n         document.getElementById(\"windowWidth\").value = m_windowWidth;\r\n         document.getElementById(\"windowHeight\").value = m_windowHeight;\r\n         document.getElementById(\"queryColumnWidth\").value = m_queryColumnWidth;\r\n         \r\n         //set the results per page parameters\r\n         document.getElementById(\"ssRPP\").value = isValidRPP(m_ssResultsPerPage,22);\r\n//         document.getElementById(\"msRPP\").value = isValidRPP(m_msResultsPerPage,15);\r\n         \r\n         //set the startupMode selection\r\n         document.getElementById(\"startupMode\").selectedIndex = ((m_startupMode.toLowerCase()==\"search\")?1:0);\r\n");
      // onContextChange runs before the matching scRadio is checked, so the enabled field agrees
      // with the selected radio. disableOS, which is named by both iman:os tags below, returns
      // true only while the given control is enabled, so renaming it here also means changing
      // those tags.
      out.write("\r\n         //set the starting context parameters\r\n         document.getElementById(\"startingContext\").value = m_startingContext;\r\n         document.getElementById(\"alwaysContext\").value = m_alwaysContext;\r\n         \r\n         //set the searchOnStartup parameters\r\n         if (m_searchOnStartup.toLowerCase()==\"true\")\r\n         {\r\n            document.OSPrefs.searchOnStartupRadio[1].checked=true;\r\n         }\r\n         else\r\n         {\r\n            document.OSPrefs.searchOnStartupRadio[0].checked=true;\r\n         }\r\n         onContextChange(contextIdx);\r\n         document.OSPrefs.scRadio[contextIdx].checked=true;\r\n         \r\n         document.OSPrefs.showSubordinateCount.checked = (m_showSubordinateCount.toLowerCase()==\"true\");\r\n      }\r\n      \r\n      function disableOS(controlName)\r\n      {\r\n         return (!document.getElementById(controlName).disabled);\r\n      }\r\n      \r\n   </script>\r\n</HEAD>\r\n\r\n\r\n\r\n<body onLoad=\"doOnLoad();\">\r\n   ");
      //  c:set
      org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_0 = (org.apache.taglibs.standard.tag.el.core.SetTag) _jspx_tagPool_c_set_var.get(org.apache.taglibs.standard.tag.el.core.SetTag.class);
      // The c:set body "dev/" plus the Button.OS.image string is stored as imageName, which the
      // task header reads through its iconUrl expression; this block must therefore run before
      // _jspx_meth_iman_taskHeader_0.
      _jspx_th_c_set_0.setPageContext(_jspx_page_context);
      _jspx_th_c_set_0.setParent(null);
      _jspx_th_c_set_0.setVar("imageName");
      int _jspx_eval_c_set_0 = _jspx_th_c_set_0.doStartTag();
      // Unless the tag includes its body directly, the body is redirected into a pushed
      // BodyContent so the tag can capture the text rather than having it appear in the page.
      if (_jspx_eval_c_set_0 != Tag.SKIP_BODY) {
        if (_jspx_eval_c_set_0 != BodyTag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.pushBody();
          _jspx_th_c_set_0.setBodyContent((BodyContent) out);
          _jspx_th_c_set_0.doInitBody();
        }
        // The body is written again each time doAfterBody returns EVAL_BODY_AGAIN and is written
        // once in every other case.
        do {
          out.write("dev/");
          out.print(conduit.string("Button.OS.image"));
          int evalDoAfterBody = _jspx_th_c_set_0.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        // popBody restores the page writer to out; without it, the rest of the page would go into
        // the tag's body buffer.
        if (_jspx_eval_c_set_0 != BodyTag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.popBody();
        }
      }
      // On SKIP_PAGE, the method returns before the handler goes back to its pool.
      if (_jspx_th_c_set_0.doEndTag() == Tag.SKIP_PAGE)
        return;
      _jspx_tagPool_c_set_var.reuse(_jspx_th_c_set_0);
      out.write("\r\n   ");
      // Runs after c:set so that imageName already exists when the header resolves its icon.
      if (_jspx_meth_iman_taskHeader_0(_jspx_page_context))
        return;
      out.write("\r\n   ");

   // Built once and written after each of the four numeric fields as a hidden error icon.
   String errorImage = conduit.getModulesUrl() + "/dev/images/" + conduit.string("Icon.Error16.image");

      // OSPrefs holds only the visible controls; the data is posted through the PostPrefs form
      // written after it.
      out.write("\r\n   <br>\r\n   <form name=\"OSPrefs\" method=post action=\"webacc\">\r\n      <span class=\"largetext\"><b>");
      out.print(conduit.toTag(conduit.string("OS.Browser.WinSizeTitle")));
      out.write("</b></span><br>\r\n      <table class=\"mediumtext\" style=\"margin-top:5\">\r\n         <tr><td style=\"width:10\">&nbsp;</td><td>");
      out.print(conduit.toTag(conduit.string("OS.Browser.WinWidthTitle")));
      // Each numeric field's onBlur passes validateIntegerField a required flag and bounds. Width
      // is checked against 1 to screen.availWidth and height against 1 to screen.availHeight. Each
      // error div id is the field id with Error appended.
      out.write("</td><td style=\"width:10\">&nbsp;</td><td><input id=\"windowWidth\" type=text size=3 style=\"padding-left:3px\" onBlur=\"return validateIntegerField(this,true,1,screen.availWidth)\" value=\"\"><div id=windowWidthError style=\"display:none\"><img src=\"");
      out.print(errorImage);
      out.write("\" border=0></div></td></tr>\r\n         <tr><td style=\"width:10\">&nbsp;</td><td>");
      out.print(conduit.toTag(conduit.string("OS.Browser.WinHeightTitle")));
      out.write("</td><td style=\"width:10\">&nbsp;</td><td><input id=\"windowHeight\" type=text size=3 style=\"padding-left:3px\" onBlur=\"return validateIntegerField(this,true,1,screen.availHeight)\" value=\"\"><div id=windowHeightError style=\"display:none\"><img src=\"");
      out.print(errorImage);
      out.write("\" border=0></div></td></tr>\r\n         <tr><td style=\"width:10\">&nbsp;</td><td>");
      out.print(conduit.toTag(conduit.string("OS.Browser.QueryColumnWidthTitle")));
      // The upper bound is read from the windowWidth field when this field loses focus, so it
      // follows any width the user has just typed.
      out.write("</td><td style=\"width:10\">&nbsp;</td><td><input id=\"queryColumnWidth\" type=text size=3 style=\"padding-left:3px\" onBlur=\"return validateIntegerField(this,true,1,Number(document.getElementById('windowWidth').value));\" value=\"\"><div id=queryColumnWidthError style=\"display:none\"><img src=\"");
      out.print(errorImage);
      out.write("\" border=0></div></td></tr>\r\n      </table>\r\n      <br>\r\n      \r\n      <span class=\"largetext\"><b>");
      out.print(conduit.toTag(conduit.string("OS.Browser.UserDefaultsTitle")));
      out.write("</b></span><br>\r\n      <div class=\"smalltext\">\r\n      <br>\r\n      ");
      out.print(conduit.toDisplay(conduit.string("OS.Browser.UserDefaultsNote")));
      out.write("\r\n      </div>\r\n      <br>\r\n      <table>\r\n      <tr><td style=\"width:10\">&nbsp;</td>\r\n      <td>\r\n      <span class=\"largetext\"><b>");
      out.print(conduit.toDisplay(conduit.string("OS.Browser.StartupModeTitle")));
      out.write("</b></span>&nbsp;&nbsp;&nbsp;\r\n      <select id=\"startupMode\">\r\n         <option style=\"font-size:1.1em\" value=\"browse\" selected>");
      out.print(conduit.toTag(conduit.string("OS.Browser.BrowseMode")));
      out.write("&nbsp;&nbsp;&nbsp;\r\n         <option style=\"font-size:1.1em\" value=\"search\">");
      out.print(conduit.toTag(conduit.string("OS.Browser.SearchMode")));
      out.write("&nbsp;&nbsp;&nbsp;\r\n      </select><br>\r\n      <br>\r\n\r\n      <span class=\"largetext\"><b>");
      out.print(conduit.toDisplay(conduit.string("OS.Browser.RPPTitle")));
      // maxlength=3 limits typing to three digits, and the blur bound of 1 to 500 matches the
      // clamp in isValidRPP.
      out.write("</b></span>&nbsp;&nbsp;&nbsp;\r\n        <input id=\"ssRPP\" type=text size=3 maxlength=3 style=\"padding-left:3px\" onBlur=\"return validateIntegerField(this,true,1,500)\" value=\"\"><div id=ssRPPError style=\"display:none\"><img src=\"");
      out.print(errorImage);
      out.write("\" border=0></div>&nbsp;&nbsp;&nbsp;\r\n        <span class=\"smalltext\">");
      out.print(conduit.toDisplay(conduit.string("OS.Browser.RPPTitle1")));
      out.write("</span>\r\n      <br><br>\r\n      \r\n      <span class=\"largetext\"><b>");
      out.print(conduit.toDisplay(conduit.string("OS.Browser.SContextTitle")));
      out.write("</b></span>&nbsp;&nbsp;<span class=\"smalltext\">");
      out.print(conduit.toDisplay(conduit.string("OS.Browser.SContextTitle1")));
      // The first scRadio is index 0 and the second is index 1, the indexes that onContextChange,
      // getCurrentValues and doOnLoad use.
      out.write("</span>\r\n      <table class=\"mediumtext\">\r\n      <tr>\r\n         <td style=\"width:10\">&nbsp;</td>\r\n         <td><input type=\"radio\" name=\"scRadio\" onClick=\"onContextChange(0);\">");
      out.print(conduit.toTag(conduit.string("OS.Browser.LastContextTitle")));
      out.write("</td>\r\n         <td style=\"width:10\">&nbsp;</td>\r\n         <td><input id=\"startingContext\" type=text size=30 maxlength=128 style=\"padding-left:3px\" value=\"\">");
      // Writes the iman:os tag bound to the startingContext field right after that input.
      if (_jspx_meth_iman_os_0(_jspx_page_context))
        return;
      out.write("</td>\r\n      </tr>\r\n      \r\n      <tr>\r\n         <td style=\"width:10\">&nbsp;</td>\r\n         <td><input type=\"radio\" name=\"scRadio\" onClick=\"onContextChange(1);\">");
      out.print(conduit.toTag(conduit.string("OS.Browser.AlwaysTitle")));
      out.write("</td>\r\n         <td style=\"width:10\">&nbsp;</td>\r\n         <td><input id=\"alwaysContext\" type=text size=30 maxlength=128 style=\"padding-left:3px\" value=\"\">");
      if (_jspx_meth_iman_os_1(_jspx_page_context))
        return;
      out.write("</td>\r\n      </tr>\r\n      </table>\r\n      <br>\r\n      \r\n      <span class=\"largetext\"><b>");
      out.print(conduit.toDisplay(conduit.string("OS.Browser.SOStartupTitle")));
      out.write("</b></span>&nbsp;&nbsp;<span class=\"smalltext\">");
      out.print(conduit.toDisplay(conduit.string("OS.Browser.SOStartupTitle1")));
      // The first searchOnStartupRadio is the No choice and the second is Yes; getCurrentValues
      // and doOnLoad both depend on this order.
      out.write("</span><br>\r\n      <table class=\"mediumtext\">\r\n         <tr><td style=\"width:10\">&nbsp;</td><td><input type=\"radio\" name=\"searchOnStartupRadio\">");
      out.print(conduit.toDisplay(conduit.string("OS.Browser.SOStartupNOTitle")));
      out.write("</td></tr>\r\n         <tr><td style=\"width:10\">&nbsp;</td><td><input type=\"radio\" name=\"searchOnStartupRadio\">");
      out.print(conduit.toDisplay(conduit.string("OS.Browser.SOStartupYESTitle")));
      out.write("</td></tr>\r\n      </table>\r\n      <br>\r\n      \r\n      <span class=\"largetext\"><b>");
      out.print(conduit.toDisplay(conduit.string("OS.Browser.SubcountTitle")));
      out.write("</b></span>&nbsp;&nbsp;\r\n      <table class=\"mediumtext\">\r\n         <tr><td style=\"width:10\">&nbsp;</td><td><input type=\"checkbox\" name=\"showSubordinateCount\" ");
      // May write checked into the checkbox tag on the server, but doOnLoad then sets the box from
      // m_showSubordinateCount anyway.
      if (_jspx_meth_c_if_0(_jspx_page_context))
        return;
      out.write(">\r\n         ");
      out.print(conduit.toDisplay(conduit.string("OS.Browser.SubcountText")));
      out.write("</td></tr>\r\n      </table>\r\n               \r\n      </td>\r\n      </tr>\r\n      </table>\r\n      <div class=\"smalltext\"><br></div>     \r\n      ");
      // The bar, OK, Default and Cancel controls are written inside OSPrefs, and each helper can
      // end the page early.
      if (_jspx_meth_iman_bar_0(_jspx_page_context))
        return;
      out.write("\r\n      ");
      if (_jspx_meth_iman_button_0(_jspx_page_context))
        return;
      out.write("\r\n      ");
      if (_jspx_meth_iman_button_1(_jspx_page_context))
        return;
      out.write("\r\n      ");
      if (_jspx_meth_iman_cancelBtn_0(_jspx_page_context))
        return;
      // PostPrefs starts empty; doOK fills its span with hidden inputs and doReset clears it
      // before submitting.
      out.write("\r\n   </form>\r\n   <form name=\"PostPrefs\" method=post action=\"webacc\">\r\n      <span id=\"PostPrefsData\">\r\n      <!-- posted data goes here -->\r\n      </span>\r\n   </form>\r\n   ");
      if (_jspx_meth_iman_osFooter_0(_jspx_page_context))
        return;
      out.write("\r\n</body>\r\n</HTML>");
    } catch (Throwable t) {
      // SkipPageException is swallowed silently; any other Throwable goes to the page context's
      // handler.
      if (!(t instanceof SkipPageException)){
        // out may still point at a pushed body buffer, so it is reset to the page writer before
        // its buffer is cleared.
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on success, on early return and on failure, so the page context is always given back
      // to the factory.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Every body-less helper follows this pattern: take a handler from its pool, attach it to the
   * page context with no parent tag, run start and end, and return it to the pool only when the
   * page continues. The result of doStartTag is not used because the tag has no body.
   */
  private boolean _jspx_meth_iman_stylesheet_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:stylesheet
    iManStylesheetTag _jspx_th_iman_stylesheet_0 = (iManStylesheetTag) _jspx_tagPool_iman_stylesheet_nobody.get(iManStylesheetTag.class);
    _jspx_th_iman_stylesheet_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_stylesheet_0.setParent(null);
      _jspx_th_iman_stylesheet_0.doStartTag();
      if (_jspx_th_iman_stylesheet_0.doEndTag() == Tag.SKIP_PAGE)
        return true;
      _jspx_tagPool_iman_stylesheet_nobody.reuse(_jspx_th_iman_stylesheet_0);
    return false;
  }

  /**
   * Same pattern for iman:eMFrameScripts, written into HEAD after the stylesheet.
   */
  private boolean _jspx_meth_iman_eMFrameScripts_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:eMFrameScripts
    iManeMFrameScriptsTag _jspx_th_iman_eMFrameScripts_0 = (iManeMFrameScriptsTag) _jspx_tagPool_iman_eMFrameScripts_nobody.get(iManeMFrameScriptsTag.class);
    _jspx_th_iman_eMFrameScripts_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_eMFrameScripts_0.setParent(null);
      _jspx_th_iman_eMFrameScripts_0.doStartTag();
      if (_jspx_th_iman_eMFrameScripts_0.doEndTag() == Tag.SKIP_PAGE)
        return true;
      _jspx_tagPool_iman_eMFrameScripts_nobody.reuse(_jspx_th_iman_eMFrameScripts_0);
    return false;
  }

  /**
   * Same pattern for iman:validationScripts, written into HEAD before the page's own script block.
   */
  private boolean _jspx_meth_iman_validationScripts_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:validationScripts
    iManValidationScripts _jspx_th_iman_validationScripts_0 = (iManValidationScripts) _jspx_tagPool_iman_validationScripts_nobody.get(iManValidationScripts.class);
    _jspx_th_iman_validationScripts_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_validationScripts_0.setParent(null);
      _jspx_th_iman_validationScripts_0.doStartTag();
      if (_jspx_th_iman_validationScripts_0.doEndTag() == Tag.SKIP_PAGE)
        return true;
      _jspx_tagPool_iman_validationScripts_nobody.reuse(_jspx_th_iman_validationScripts_0);
    return false;
  }

  /**
   * Same pattern for iman:osScripts, the last tag in HEAD before the inline script.
   */
  private boolean _jspx_meth_iman_osScripts_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:osScripts
    iManOSScriptsTag _jspx_th_iman_osScripts_0 = (iManOSScriptsTag) _jspx_tagPool_iman_osScripts_nobody.get(iManOSScriptsTag.class);
    _jspx_th_iman_osScripts_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_osScripts_0.setParent(null);
      _jspx_th_iman_osScripts_0.doStartTag();
      if (_jspx_th_iman_osScripts_0.doEndTag() == Tag.SKIP_PAGE)
        return true;
      _jspx_tagPool_iman_osScripts_nobody.reuse(_jspx_th_iman_osScripts_0);
    return false;
  }

  /**
   * iconUrl is given the literal text "${imageName}", and resolving it is left to the tag. The
   * title comes from the key OS.Browser.PrefsTaskTitle in the FwResources bundle.
   */
  private boolean _jspx_meth_iman_taskHeader_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:taskHeader
    iManTaskHeaderTag _jspx_th_iman_taskHeader_0 = (iManTaskHeaderTag) _jspx_tagPool_iman_taskHeader_titleKey_titleBundle_iconUrl_nobody.get(iManTaskHeaderTag.class);
    _jspx_th_iman_taskHeader_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_taskHeader_0.setParent(null);
    _jspx_th_iman_taskHeader_0.setIconUrl("${imageName}");
    _jspx_th_iman_taskHeader_0.setTitleKey("OS.Browser.PrefsTaskTitle");
    _jspx_th_iman_taskHeader_0.setTitleBundle("FwResources");
      _jspx_th_iman_taskHeader_0.doStartTag();
      if (_jspx_th_iman_taskHeader_0.doEndTag() == Tag.SKIP_PAGE)
        return true;
      _jspx_tagPool_iman_taskHeader_titleKey_titleBundle_iconUrl_nobody.reuse(_jspx_th_iman_taskHeader_0);
    return false;
  }

  /**
   * Attaches an iman:os tag to the startingContext input with the [containers] type filter,
   * history on and disableOS as its isOSAllowed function.
   */
  private boolean _jspx_meth_iman_os_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:os
    iManOSTag _jspx_th_iman_os_0 = (iManOSTag) _jspx_tagPool_iman_os_typeFilter_isOSAllowed_history_control_nobody.get(iManOSTag.class);
    _jspx_th_iman_os_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_os_0.setParent(null);
    _jspx_th_iman_os_0.setTypeFilter("[containers]");
    _jspx_th_iman_os_0.setControl("startingContext");
    _jspx_th_iman_os_0.setIsOSAllowed("disableOS");
    _jspx_th_iman_os_0.setHistory("true");
      _jspx_th_iman_os_0.doStartTag();
      if (_jspx_th_iman_os_0.doEndTag() == Tag.SKIP_PAGE)
        return true;
      _jspx_tagPool_iman_os_typeFilter_isOSAllowed_history_control_nobody.reuse(_jspx_th_iman_os_0);
    return false;
  }

  /**
   * Same settings as the previous helper but bound to alwaysContext; it draws from the same pool
   * because the attribute set is identical.
   */
  private boolean _jspx_meth_iman_os_1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:os
    iManOSTag _jspx_th_iman_os_1 = (iManOSTag) _jspx_tagPool_iman_os_typeFilter_isOSAllowed_history_control_nobody.get(iManOSTag.class);
    _jspx_th_iman_os_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_os_1.setParent(null);
    _jspx_th_iman_os_1.setTypeFilter("[containers]");
    _jspx_th_iman_os_1.setControl("alwaysContext");
    _jspx_th_iman_os_1.setIsOSAllowed("disableOS");
    _jspx_th_iman_os_1.setHistory("true");
      _jspx_th_iman_os_1.doStartTag();
      if (_jspx_th_iman_os_1.doEndTag() == Tag.SKIP_PAGE)
        return true;
      _jspx_tagPool_iman_os_typeFilter_isOSAllowed_history_control_nobody.reuse(_jspx_th_iman_os_1);
    return false;
  }

  /**
   * The test writes checked directly to the page writer, with no pushed body, only when the
   * expression is true. Nothing else goes between the checkbox's attributes.
   */
  private boolean _jspx_meth_c_if_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:if
    org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_if_0 = (org.apache.taglibs.standard.tag.el.core.IfTag) _jspx_tagPool_c_if_test.get(org.apache.taglibs.standard.tag.el.core.IfTag.class);
    _jspx_th_c_if_0.setPageContext(_jspx_page_context);
    _jspx_th_c_if_0.setParent(null);
    _jspx_th_c_if_0.setTest("${OS.ShowSubordinateCount=='true'}");
    int _jspx_eval_c_if_0 = _jspx_th_c_if_0.doStartTag();
    if (_jspx_eval_c_if_0 != Tag.SKIP_BODY) {
      do {
        out.write("checked");
        int evalDoAfterBody = _jspx_th_c_if_0.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_0.doEndTag() == Tag.SKIP_PAGE)
        return true;
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_0);
    return false;
  }

  /**
   * Writes the iman:bar tag above the buttons.
   */
  private boolean _jspx_meth_iman_bar_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:bar
    iManBarTag _jspx_th_iman_bar_0 = (iManBarTag) _jspx_tagPool_iman_bar_nobody.get(iManBarTag.class);
    _jspx_th_iman_bar_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_bar_0.setParent(null);
      _jspx_th_iman_bar_0.doStartTag();
      if (_jspx_th_iman_bar_0.doEndTag() == Tag.SKIP_PAGE)
        return true;
      _jspx_tagPool_iman_bar_nobody.reuse(_jspx_th_iman_bar_0);
    return false;
  }

  /**
   * The OK button's click runs doOK, so posting happens only through the script and never through
   * a plain form submit.
   */
  private boolean _jspx_meth_iman_button_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:button
    iManButtonTag _jspx_th_iman_button_0 = (iManButtonTag) _jspx_tagPool_iman_button_onClick_key_nobody.get(iManButtonTag.class);
    _jspx_th_iman_button_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_button_0.setParent(null);
    _jspx_th_iman_button_0.setKey("OK");
    _jspx_th_iman_button_0.setOnClick("doOK()");
      _jspx_th_iman_button_0.doStartTag();
      if (_jspx_th_iman_button_0.doEndTag() == Tag.SKIP_PAGE)
        return true;
      _jspx_tagPool_iman_button_onClick_key_nobody.reuse(_jspx_th_iman_button_0);
    return false;
  }

  /**
   * The button labelled by key Default runs doReset, which posts the reset request with no values.
   */
  private boolean _jspx_meth_iman_button_1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:button
    iManButtonTag _jspx_th_iman_button_1 = (iManButtonTag) _jspx_tagPool_iman_button_onClick_key_nobody.get(iManButtonTag.class);
    _jspx_th_iman_button_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_button_1.setParent(null);
    _jspx_th_iman_button_1.setKey("Default");
    _jspx_th_iman_button_1.setOnClick("doReset()");
      _jspx_th_iman_button_1.doStartTag();
      if (_jspx_th_iman_button_1.doEndTag() == Tag.SKIP_PAGE)
        return true;
      _jspx_tagPool_iman_button_onClick_key_nobody.reuse(_jspx_th_iman_button_1);
    return false;
  }

  /**
   * The cancel button takes no attributes; what it does is left entirely to its tag.
   */
  private boolean _jspx_meth_iman_cancelBtn_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:cancelBtn
    iManCancelBtnTag _jspx_th_iman_cancelBtn_0 = (iManCancelBtnTag) _jspx_tagPool_iman_cancelBtn_nobody.get(iManCancelBtnTag.class);
    _jspx_th_iman_cancelBtn_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_cancelBtn_0.setParent(null);
      _jspx_th_iman_cancelBtn_0.doStartTag();
      if (_jspx_th_iman_cancelBtn_0.doEndTag() == Tag.SKIP_PAGE)
        return true;
      _jspx_tagPool_iman_cancelBtn_nobody.reuse(_jspx_th_iman_cancelBtn_0);
    return false;
  }

  /**
   * Runs last, after the PostPrefs form and just before the closing body tag.
   */
  private boolean _jspx_meth_iman_osFooter_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:osFooter
    iManOSFooterTag _jspx_th_iman_osFooter_0 = (iManOSFooterTag) _jspx_tagPool_iman_osFooter_nobody.get(iManOSFooterTag.class);
    _jspx_th_iman_osFooter_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_osFooter_0.setParent(null);
      _jspx_th_iman_osFooter_0.doStartTag();
      if (_jspx_th_iman_osFooter_0.doEndTag() == Tag.SKIP_PAGE)
        return true;
      _jspx_tagPool_iman_osFooter_nobody.reuse(_jspx_th_iman_osFooter_0);
    return false;
  }
}
