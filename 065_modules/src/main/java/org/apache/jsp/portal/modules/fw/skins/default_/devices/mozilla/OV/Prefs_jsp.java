/*
 * Renders an HTML preferences form for browser settings (column width, selection mode, results per
 * page, startup mode, startup search, starting or fixed context, subordinate count) and the client
 * script that fills and submits it. The current values come from the request's JSPConduit2 via
 * c.var and are written into JavaScript variables. doOnLoad then copies them into the controls
 * after client-side defaults are applied. On OK, the script reads the controls back, builds hidden
 * inputs in a second form and posts them with nextState=doSetPrefs; Default posts an empty form
 * with nextState=doResetPrefs. Tag handlers come from per-instance pools that _jspInit creates and
 * _jspDestroy releases, so every pool field must be set before any request reaches _jspService.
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
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import org.apache.taglibs.standard.tag.el.core.SetTag;

/**
 * One servlet instance serves every request for this page, so the pool fields are shared across
 * requests while all per-request state stays in local variables of _jspService.
 */
public final class Prefs_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Static and filled once at class load; getDependants hands out this same Vector rather than a
   * copy.
   */
  private static java.util.Vector _jspx_dependants;

  static {
    // Capacity 2 matches the two tag library descriptors the page declares: the iman library and
    // the JSTL core library.
    _jspx_dependants = new java.util.Vector(2);
    _jspx_dependants.add("/WEB-INF/iman.tld");
    _jspx_dependants.add("/WEB-INF/c.tld");
  }

  /**
   * Each pool holds reusable handlers for one tag name with one fixed set of attributes, which is
   * why the pool names encode both the tag and its attribute names.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_stylesheet_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_eMFrameScripts_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_validationScripts_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_osScripts_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_set_var;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_taskHeader_titleKey_titleBundle_iconUrl_nobody;
  /**
   * Shared by both iman:os tags, the one for startingContext and the one for alwaysContext,
   * because they set the same four attributes.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_os_typeFilter_isOSAllowed_history_control_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_if_test;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_bar_nobody;
  /**
   * Shared by the OK and Default buttons, which both set only key and onClick.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_button_onClick_key_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_cancelBtn_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_osFooter_nobody;

  /**
   * Reports the tag library descriptors this page depends on, as the JspSourceDependent interface
   * requires.
   */
  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  /**
   * Builds one pool per tag and attribute combination from the servlet config; _jspService and the
   * helper methods dereference these fields without null checks, so this must run first.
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
   * Releases every pool created in _jspInit, in the same order, so the handlers they hold get
   * their release call when the servlet is taken out of service.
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
   * Writes the whole page in document order. If any tag helper returns true (its tag asked to skip
   * the rest of the page), the method returns at once and the remaining markup is never written.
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
      // The content type is set before the page context is obtained, so the writer it creates
      // encodes in UTF-8.
      response.setContentType("text/html;charset=utf-8");
      // No error page URL, a session is required, an 8192-byte output buffer, and auto-flush when
      // that buffer fills.
      pageContext = _jspxFactory.getPageContext(this, request, response,
			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // Kept so that the catch block can go back to the page's top-level writer even if out was
      // swapped for a body-content writer when the exception was thrown.
      _jspx_out = out;

      out.write("\r\n\r\n\r\n");

   	// The conduit is looked up from the request, so it carries this request's variables, and it is
   	// used for every value and string the page prints.
   	JSPConduit2 c = JSPConduit2.getJSPConduit(request);
	    // Both string tables are named before any c.string lookup below; the keys used later come
	    // from them.
	    c.stringTable("DevResources");
	    c.stringTable("FwResources");

      out.write("\r\n\r\n<HTML>\r\n<HEAD><TITLE>OVPrefs</TITLE>\r\n   ");
      // The stylesheet, frame, validation and object-selector script tags are written into HEAD
      // before the inline script, whose onBlur handlers call validateIntegerField and whose doOK
      // calls isFormDataValid.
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
      // Opens the inline script; each stored setting is printed inside a double-quoted JavaScript
      // string literal, so an unset setting arrives as "" and the default logic further down can
      // detect it.
      out.write("\r\n   <script>\r\n      var ENABLED_COLOR = \"white\";\r\n      var DISABLED_COLOR = \"#EFEEE9\";\r\n      \r\n      //get all possible input parameters\r\n      var m_columnWidth =          \"");
      // Every setting goes through c.toScript before it is embedded between the quotes of a script
      // string.
      out.print(c.toScript(c.var("OV.ColumnWidth")));
      out.write("\";\r\n      var m_selectionMode =        \"");
      out.print(c.toScript(c.var("OV.SelectionMode")));
      out.write("\";\r\n      var m_ssResultsPerPage =     \"");
      out.print(c.toScript(c.var("OV.SSResultsPerPage")));
      // This value is still printed, but it lands after a // on the same script line, so the
      // browser never evaluates it; single-select and multi-select share the ssRPP setting.
      out.write("\";\r\n//      var m_msResultsPerPage =     \"");
      out.print(c.toScript(c.var("OV.MSResultsPerPage")));
      out.write("\";   Use same setting for single and multi RPP\r\n      var m_startupMode =          \"");
      out.print(c.toScript(c.var("OV.StartupMode")));
      out.write("\";\r\n      var m_searchOnStartup =      \"");
      out.print(c.toScript(c.var("OV.StartupSearch")));
      out.write("\";\r\n      var m_startingContext =      \"");
      out.print(c.toScript(c.var("OV.StartingContext")));
      out.write("\";\r\n      var m_alwaysContext =        \"");
      out.print(c.toScript(c.var("OV.AlwaysContext")));
      out.write("\";\r\n      var m_showSubordinateCount = \"");
      out.print(c.toScript(c.var("OV.ShowSubordinateCount")));
      // The right-pane results-per-page setting lives under the TVC prefix rather than OV, and
      // doOK posts it back under that same name.
      out.write("\";\r\n      var m_tvcResultsPerPage =     \"");
      out.print(c.toScript(c.var("TVC.ResultsPerPage")));
      // Only empty values are replaced. For example, an empty selection mode becomes "single" and
      // an empty startup mode becomes "tree", while the column width default is a localised string
      // from the table. Results per page get no default here because doOnLoad applies isValidRPP
      // instead.
      out.write("\";\r\n      \r\n      //use defaults if no value present\r\n      if (m_columnWidth==\"\")       m_columnWidth=\"");
      out.print(c.string("OV.Browser.ColumnWidth"));
      // Decides which context radio starts selected and fills the unused field with the root name.
      // Both empty: both fields get the root name and contextIdx stays 0. Only the fixed context
      // set, say "Users": the starting field gets the root name and contextIdx becomes 1. Only the
      // starting context set: the fixed field gets the root name and contextIdx stays 0.
      out.write("\";\r\n      if (m_selectionMode==\"\")     m_selectionMode=\"single\";\r\n      if (m_startupMode==\"\")       m_startupMode=\"tree\";\r\n      if (m_searchOnStartup==\"\")   m_searchOnStartup=\"false\";\r\n      if (m_showSubordinateCount==\"\") m_showSubordinateCount=\"true\";\r\n      \r\n      var contextIdx = 0;  //assume last, first\r\n      if ((m_startingContext==\"\") && (m_alwaysContext==\"\"))\r\n      {\r\n         //hmmm.. no context specified.  assume last, first=[root]\r\n         m_startingContext=\"");
      out.print(c.toScript(c.string("OV.Browser.RootName")));
      out.write("\";\r\n         m_alwaysContext=\"");
      out.print(c.toScript(c.string("OV.Browser.RootName")));
      out.write("\";\r\n      }\r\n      else if (m_alwaysContext!=\"\")\r\n      {\r\n         //always context specified\r\n         m_startingContext=\"");
      out.print(c.toScript(c.string("OV.Browser.RootName")));
      out.write("\";\r\n         contextIdx = 1;\r\n      }\r\n      else\r\n      {\r\n         //starting context specified\r\n         m_alwaysContext=\"");
      out.print(c.toScript(c.string("OV.Browser.RootName")));
      // getCurrentValues reads the controls back into the m_ variables. It clears whichever
      // context the unchecked scRadio stands for, so the post carries exactly one non-empty
      // context. searchOnStartupRadio index 1 is the Yes button.
      out.write("\";\r\n      }\r\n      \r\n      function getCurrentValues()\r\n      {\r\n         m_columnWidth = document.getElementById(\"columnWidth\").value;\r\n         m_ssResultsPerPage = document.getElementById(\"ssRPP\").value;\r\n         m_tvcResultsPerPage = document.getElementById(\"tvcRPP\").value;\r\n//         m_msResultsPerPage = document.getElementById(\"msRPP\").value;\r\n         \r\n         //get startup mode\r\n         var e = document.getElementById(\"startupMode\");\r\n         m_startupMode = e.options[e.selectedIndex].value;\r\n         \r\n         //get selection mode\r\n         var e = document.getElementById(\"selectionMode\");\r\n         m_selectionMode = e.options[e.selectedIndex].value;\r\n         \r\n         //do a search on startup?\r\n         m_searchOnStartup = ((document.OVPrefs.searchOnStartupRadio[1].checked)?\"true\":\"false\");\r\n         \r\n         //get starting context\r\n         if (document.OVPrefs.scRadio[0].checked)\r\n         {\r\n            //last context, otherwise\r\n            m_startingContext = document.getElementById(\"startingContext\").value;\r\n            m_alwaysContext = \"\";\r\n         }\r\n         else\r\n         {\r\n            //always\r\n            m_alwaysContext = document.getElementById(\"alwaysContext\").value;\r\n            m_startingContext = \"\";\r\n         }\r\n         \r\n         //get subordinate count option\r\n         m_showSubordinateCount = (document.OVPrefs.showSubordinateCount.checked?\"true\":\"false\");\r\n      }\r\n      \r\n      function doOK()\r\n      { \r\n         if (isFormDataValid())\r\n         {\r\n            //get the current state of the GUI\r\n            getCurrentValues();\r\n            \r\n            //create action command\r\n            var strURL = \"webacc?taskId=");
      out.print(c.toScript(c.var("taskId")));
      // doOK does nothing unless isFormDataValid passes. It then writes one hidden input per
      // setting into the PostPrefsData span and submits the PostPrefs form, not OVPrefs, so only
      // those hidden names are posted. The task id is printed into the action URL through
      // c.toScript.
      out.write("&merge=dev.GenConf&error=dev.GenErr&nextState=doSetPrefs\";\r\n      \r\n            //create dynamic HTML input fields\r\n            var strHTML=\"\";\r\n            strHTML += '<input type=hidden name=\"OV.ColumnWidth\" value=\"'  + m_columnWidth+'\">\\n';\r\n            strHTML += '<input type=hidden name=\"OV.SelectionMode\" value=\"'  + m_selectionMode+'\">\\n';\r\n            strHTML += '<input type=hidden name=\"OV.SSResultsPerPage\" value=\"'  + m_ssResultsPerPage+'\">\\n';\r\n//            strHTML += '<input type=hidden name=\"OV.MSResultsPerPage\" value=\"'  + m_msResultsPerPage+'\">\\n';\r\n            strHTML += '<input type=hidden name=\"OV.StartupMode\" value=\"'       + m_startupMode+'\">\\n';\r\n            strHTML += '<input type=hidden name=\"OV.StartupSearch\" value=\"'     + m_searchOnStartup+'\">\\n';\r\n            strHTML += '<input type=hidden name=\"OV.StartingContext\" value=\"'   + toTag(m_startingContext)+'\">\\n';\r\n            strHTML += '<input type=hidden name=\"OV.AlwaysContext\" value=\"'     + toTag(m_alwaysContext)+'\">\\n';            \r\n            strHTML += '<input type=hidden name=\"OV.ShowSubordinateCount\" value=\"' + m_showSubordinateCount+'\">\\n';\r\n            strHTML += '<input type=hidden name=\"TVC.ResultsPerPage\" value=\"' + m_tvcResultsPerPage+'\">';\r\n      \r\n            //alert(\"doGenericSearch: url = \"+strURL);\r\n            //alert(\"doGenericSearch: html = \"+strHTML);\r\n            document.PostPrefs.action = strURL;\r\n            document.getElementById(\"PostPrefsData\").innerHTML = strHTML;\r\n            document.PostPrefs.submit();\r\n         }\r\n      }\r\n      \r\n      function doReset()\r\n      { \r\n         //create action command\r\n         var strURL = \"webacc?taskId=");
      out.print(c.toScript(c.var("taskId")));
      // isValidRPP relies on JavaScript coercing the string to a number: "" gives 100, "0" gives
      // 1, "750" gives 500, "25" is returned as is. A non-numeric value fails both comparisons and
      // is returned unchanged. doOnLoad maps "search" to option 2, "tree" to 0 and anything else
      // to 1 (browse), and maps "single" to 0 and anything else to 1. It calls onContextChange
      // before checking the radio so the enabled field matches. disableOV returns true while the
      // named control is enabled.
      out.write("&merge=fw.OV.Prefs&error=dev.GenErr&nextState=doResetPrefs\";\r\n   \r\n         //alert(\"doGenericSearch: url = \"+strURL);\r\n         //alert(\"doGenericSearch: html = \"+strHTML);\r\n         document.PostPrefs.action = strURL;\r\n         document.getElementById(\"PostPrefsData\").innerHTML = \"\";\r\n         document.PostPrefs.submit();\r\n      }\r\n      \r\n      function onContextChange(idx)\r\n      {\r\n         if (idx==0)\r\n         {\r\n            //last, first time\r\n            document.getElementById(\"startingContext\").disabled=false;\r\n            document.getElementById(\"startingContext\").style.backgroundColor = ENABLED_COLOR;\r\n            document.getElementById(\"alwaysContext\").disabled=true;\r\n            document.getElementById(\"alwaysContext\").style.backgroundColor = DISABLED_COLOR;\r\n         }\r\n         else\r\n         {\r\n            //always\r\n            document.getElementById(\"alwaysContext\").disabled=false;\r\n            document.getElementById(\"alwaysContext\").style.backgroundColor = ENABLED_COLOR;\r\n            document.getElementById(\"startingContext\").disabled=true;\r\n            document.getElementById(\"startingContext\").style.backgroundColor = DISABLED_COLOR;\r\n         }\r\n      }\r\n      \r\n      function isValidRPP(s,def)\r\n      {\r\n         if (s==null || s.length==0) s=def;\r\n         else if (s<1)               s=1;\r\n         else if (s>500)             s=500;\r\n         return s;\r\n      }\r\n\r\n      function doOnLoad()\r\n      {\r\n         //set the window size parameters\r\n         document.getElementById(\"columnWidth\").value = m_columnWidth;\r\n         \r\n         //set the results per page parameters\r\n         document.getElementById(\"ssRPP\").value = isValidRPP(m_ssResultsPerPage,100);\r\n         document.getElementById(\"tvcRPP\").value = isValidRPP(m_tvcResultsPerPage,100);\r\n//         document.getElementById(\"msRPP\").value = isValidRPP(m_msResultsPerPage,100);\r\n         \r\n         //set the startupMode selection\r\n         document.getElementById(\"startupMode\").selectedIndex = ((m_startupMode.toLowerCase()==\"search\")?2:((m_startupMode.toLowerCase()==\"tree\")?0:1));\r\n         \r\n         //set the selectionMode selection\r\n         document.getElementById(\"selectionMode\").selectedIndex = ((m_selectionMode.toLowerCase()==\"single\")?0:1);\r\n\r\n         //set the starting context parameters\r\n         document.getElementById(\"startingContext\").value = m_startingContext;\r\n         document.getElementById(\"alwaysContext\").value = m_alwaysContext;\r\n         \r\n         //set the searchOnStartup parameters\r\n         if (m_searchOnStartup.toLowerCase()==\"true\")\r\n         {\r\n            document.OVPrefs.searchOnStartupRadio[1].checked=true;\r\n         }\r\n         else\r\n         {\r\n            document.OVPrefs.searchOnStartupRadio[0].checked=true;\r\n         }\r\n         onContextChange(contextIdx);\r\n         document.OVPrefs.scRadio[contextIdx].checked=true;\r\n         \r\n         document.OVPrefs.showSubordinateCount.checked = (m_showSubordinateCount.toLowerCase()==\"true\");\r\n      }\r\n      \r\n      function disableOV(controlName)\r\n      {\r\n         return (!document.getElementById(controlName).disabled);\r\n      }\r\n      \r\n   </script>\r\n</HEAD>\r\n\r\n\r\n<body onLoad=\"doOnLoad();\">\r\n   ");
      // c:set with a body: everything the body writes below becomes the value of the page variable
      // imageName, which the task header reads as its icon URL.
      SetTag _jspx_th_c_set_0 = (SetTag) _jspx_tagPool_c_set_var.get(org.apache.taglibs.standard.tag.el.core.SetTag.class);
      _jspx_th_c_set_0.setPageContext(_jspx_page_context);
      _jspx_th_c_set_0.setParent(null);
      _jspx_th_c_set_0.setVar("imageName");
      int _jspx_eval_c_set_0 = _jspx_th_c_set_0.doStartTag();
      // SKIP_BODY means the tag wants no body, so nothing is written and the variable gets no
      // value from it.
      if (_jspx_eval_c_set_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        // Unless the tag asked for its body to be included directly, output is redirected into a
        // BodyContent buffer so the tag can capture the text rather than it reaching the page.
        if (_jspx_eval_c_set_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.pushBody();
          _jspx_th_c_set_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
          _jspx_th_c_set_0.doInitBody();
        }
        // The body is the string "fw/" followed by the localised button image name. It repeats
        // only while doAfterBody returns EVAL_BODY_AGAIN.
        do {
          out.write("fw");
          out.write('/');
          out.print(c.string("Button.OV.image"));
          int evalDoAfterBody = _jspx_th_c_set_0.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        if (_jspx_eval_c_set_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          // Restores the page writer; without the pop, the rest of the page would go into the
          // tag's buffer instead of the response.
          out = _jspx_page_context.popBody();
        }
      }
      // The handler is not returned to the pool when the page is cut short here.
      if (_jspx_th_c_set_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;
      // Returns the handler so later requests can reuse it; its attributes are set again on each
      // use.
      _jspx_tagPool_c_set_var.reuse(_jspx_th_c_set_0);
      out.write("\r\n   ");
      // Must come after the c:set above because its icon URL is the expression ${imageName}.
      if (_jspx_meth_iman_taskHeader_0(_jspx_page_context))
        return;
      out.write("\r\n   ");

   	// Builds the URL of the error icon from the modules root, the fixed dev/images folder and a
   	// localised file name; it is shown inside the three hidden error divs next to the numeric
   	// fields.
   	String errorImage = ((String) (c.getModulesUrl()+"/dev/images/") + c.string("Icon.Error16.image"));

      // OVPrefs holds only the visible controls and is never submitted by the script. The field
      // ids in this form are the ones getCurrentValues and doOnLoad look up.
      out.write("\r\n   <br>\r\n   <form name=\"OVPrefs\" method=post action=\"webacc\">\r\n      <table>\r\n         <tr>\r\n            <td style=\"width:10\">&nbsp;</td>\r\n            <td>\r\n               <table cellpadding=0 cellspacing=0>\r\n                  <tr style=\"\">\r\n                  <td><span class=\"largetext\"><b>");
      out.print(c.toTag(c.string("OV.Browser.ColumnWidthTitle")));
      // Column width must be an integer from 1 up to the screen's available width; the value
      // starts empty and doOnLoad fills it.
      out.write("</b></span></td>\r\n                  <td style=\"width:10\">&nbsp;</td>\r\n                  <td><input id=\"columnWidth\" type=text size=3 style=\"padding-left:3px\" onBlur=\"return validateIntegerField(this,true,1,screen.availWidth);\" value=\"\"><div id=columnWidthError style=\"display:none\"><img src=\"");
      out.print( errorImage);
      out.write("\" border=0></div></td>\r\n                  </tr>\r\n                  \r\n                  <tr style=\"height:15\"><td></td></tr>\r\n                  <tr>\r\n                  <td><span class=\"largetext\"><b>");
      out.print(c.toDisplay(c.string("OV.Browser.StartupModeTitle")));
      // The option order tree, browse, search must stay aligned with the indexes 0, 1, 2 that
      // doOnLoad assigns.
      out.write("</b></span></td>\r\n                  <td style=\"width:10\">&nbsp;</td>\r\n                  <td>\r\n                     <select id=\"startupMode\">\r\n                        <option style=\"font-size:1.1em\" value=\"tree\" selected>");
      out.print(c.toTag(c.string("OV.Browser.TreeMode")));
      out.write("&nbsp;&nbsp;&nbsp;\n                        <option style=\"font-size:1.1em\" value=\"browse\" selected>");
      out.print(c.toTag(c.string("OV.Browser.BrowseMode")));
      out.write("&nbsp;&nbsp;&nbsp;\n                        <option style=\"font-size:1.1em\" value=\"search\">");
      out.print(c.toTag(c.string("OV.Browser.SearchMode")));
      out.write("&nbsp;&nbsp;&nbsp;\r\n                     </select>\r\n                  </td>\r\n                  </tr>\r\n                  \r\n                  <tr style=\"height:15\"><td></td></tr>\r\n                  <tr>\r\n                  <td><span class=\"largetext\"><b>");
      out.print(c.toDisplay(c.string("OV.Browser.SelectionModeTitle")));
      // Option order single then multiple matches doOnLoad's 0 and 1.
      out.write("</b></span></td>\r\n                  <td style=\"width:10\">&nbsp;</td>\r\n                  <td>\r\n                     <select id=\"selectionMode\">\r\n                        <option style=\"font-size:1.1em\" value=\"single\" selected>");
      out.print(c.toTag(c.string("OV.Browser.SingleSelectMode")));
      out.write("&nbsp;&nbsp;&nbsp;\r\n                        <option style=\"font-size:1.1em\" value=\"multiple\">");
      out.print(c.toTag(c.string("OV.Browser.MultipleSelectMode")));
      out.write("&nbsp;&nbsp;&nbsp;\r\n                     </select>\r\n                  </td>\r\n                  </tr>\r\n               </table>\r\n               <br>\r\n               \r\n             <span class=\"largetext\"><b>");
      out.print(c.toDisplay(c.string("OV.Browser.LeftPaneTitle")));
      out.write("</b></span><br>\r\n\t\t       <span class=\"smalltext\">");
      out.print(c.toDisplay(c.string("OV.Browser.RPPCTitle")));
      // maxlength=3 and the onBlur range of 1 to 500 keep the left-pane value within the same
      // bounds isValidRPP clamps to.
      out.write("</span>&nbsp;&nbsp;&nbsp;\r\n\t\t         <input id=\"ssRPP\" type=text size=3 maxlength=3 style=\"padding-left:3px\" onBlur=\"return validateIntegerField(this,true,1,500)\" value=\"\"><div id=ssRPPError style=\"display:none\"><img src=\"");
      out.print(errorImage);
      out.write("\" border=0></div>&nbsp;&nbsp;&nbsp;\r\n\t\t         <span class=\"smalltext\">");
      out.print(c.toDisplay(c.string("OV.Browser.RPPCTitle1")));
      out.write("</span>\r\n\t\t       <br><br>\r\n      \r\n             <span class=\"largetext\"><b>");
      out.print(c.toDisplay(c.string("OV.Browser.RightPaneTitle")));
      out.write("</b></span><br>\r\n  \t\t       <span class=\"smalltext\">");
      out.print(c.toDisplay(c.string("OV.Browser.RPPTitle")));
      // The right-pane field uses the same 1 to 500 range and fills m_tvcResultsPerPage.
      out.write("</span>&nbsp;&nbsp;&nbsp;\r\n\t\t         <input id=\"tvcRPP\" type=text size=3 maxlength=3 style=\"padding-left:3px\" onBlur=\"return validateIntegerField(this,true,1,500)\" value=\"\"><div id=tvcRPPError style=\"display:none\"><img src=\"");
      out.print(errorImage);
      out.write("\" border=0></div>&nbsp;&nbsp;&nbsp;\r\n\t\t         <span class=\"smalltext\">");
      out.print(c.toDisplay(c.string("OV.Browser.RPPTitle1")));
      out.write("</span>\r\n\t\t       <br><br>\r\n      \r\n               <span class=\"largetext\"><b>");
      out.print(c.toDisplay(c.string("OV.Browser.SContextTitle")));
      out.write("</b></span>&nbsp;&nbsp;<span class=\"smalltext\">");
      out.print(c.toDisplay(c.string("OV.Browser.SContextTitle1")));
      // scRadio index 0 is the starting (last) context and index 1 the fixed context, matching
      // contextIdx and onContextChange.
      out.write("</span>\r\n               <table class=\"mediumtext\">\r\n                  <tr>\r\n                     <td style=\"width:10\">&nbsp;</td>\r\n                     <td><input type=\"radio\" name=\"scRadio\" onClick=\"onContextChange(0);\">");
      out.print(c.toTag(c.string("OV.Browser.LastContextTitle")));
      out.write("</td>\r\n                     <td style=\"width:10\">&nbsp;</td>\r\n                     <td><input id=\"startingContext\" type=text size=30 maxlength=128 style=\"padding-left:3px\" value=\"\">");
      // Attaches an object selector to the startingContext field.
      if (_jspx_meth_iman_os_0(_jspx_page_context))
        return;
      out.write("</td>\r\n                  </tr>\r\n                  \r\n                  <tr>\r\n                     <td style=\"width:10\">&nbsp;</td>\r\n                     <td><input type=\"radio\" name=\"scRadio\" onClick=\"onContextChange(1);\">");
      out.print(c.toTag(c.string("OV.Browser.AlwaysTitle")));
      out.write("</td>\r\n                     <td style=\"width:10\">&nbsp;</td>\r\n                     <td><input id=\"alwaysContext\" type=text size=30 maxlength=128 style=\"padding-left:3px\" value=\"\">");
      // Same selector, bound to the alwaysContext field.
      if (_jspx_meth_iman_os_1(_jspx_page_context))
        return;
      out.write("</td>\r\n                  </tr>\r\n               </table>\r\n               <br>\r\n               \r\n               <span class=\"largetext\"><b>");
      out.print(c.toDisplay(c.string("OV.Browser.SOStartupTitle")));
      out.write("</b></span>&nbsp;&nbsp;<span class=\"smalltext\">");
      out.print(c.toDisplay(c.string("OV.Browser.SOStartupTitle1")));
      // The No button is written first (index 0) and Yes second (index 1), which is the order
      // getCurrentValues and doOnLoad rely on.
      out.write("</span><br>\r\n               <table class=\"mediumtext\">\r\n                  <tr><td style=\"width:10\">&nbsp;</td><td><input type=\"radio\" name=\"searchOnStartupRadio\">");
      out.print(c.toDisplay(c.string("OV.Browser.SOStartupNOTitle")));
      out.write("</td></tr>\r\n                  <tr><td style=\"width:10\">&nbsp;</td><td><input type=\"radio\" name=\"searchOnStartupRadio\">");
      out.print(c.toDisplay(c.string("OV.Browser.SOStartupYESTitle")));
      out.write("</td></tr>\r\n               </table>\r\n               <br>\r\n               \r\n               <span class=\"largetext\"><b>");
      out.print(c.toDisplay(c.string("OV.Browser.SubcountTitle")));
      out.write("</b></span>&nbsp;&nbsp;\r\n               <table class=\"mediumtext\">\r\n                  <tr><td style=\"width:10\">&nbsp;</td><td><input type=\"checkbox\" name=\"showSubordinateCount\" ");
      // May write "checked" into the checkbox tag; doOnLoad later sets the checkbox from
      // m_showSubordinateCount either way.
      if (_jspx_meth_c_if_0(_jspx_page_context))
        return;
      out.write(">\r\n                  ");
      out.print(c.toDisplay(c.string("OV.Browser.SubcountText")));
      out.write("</td></tr>\r\n               </table>\r\n               \r\n            </td>\r\n         </tr>\r\n      </table>\r\n      <div class=\"smalltext\"><br></div>     \r\n      ");
      // Button bar, then OK, Default and Cancel, all inside the OVPrefs form.
      if (_jspx_meth_iman_bar_0(_jspx_page_context))
        return;
      out.write("\r\n      ");
      // OK runs doOK, which posts through PostPrefs.
      if (_jspx_meth_iman_button_0(_jspx_page_context))
        return;
      out.write("\r\n      ");
      // Default runs doReset, which posts an empty PostPrefs form.
      if (_jspx_meth_iman_button_1(_jspx_page_context))
        return;
      out.write("\r\n      ");
      if (_jspx_meth_iman_cancelBtn_0(_jspx_page_context))
        return;
      // PostPrefsData is the span whose innerHTML doOK replaces with hidden inputs and doReset
      // empties before submitting.
      out.write("\r\n   </form>\r\n   <form name=\"PostPrefs\" method=post action=\"webacc\">\r\n      <span id=\"PostPrefsData\">\r\n      <!-- posted data goes here -->\r\n      </span>\r\n   </form>\r\n   ");
      // The footer for the object selectors is written after both forms.
      if (_jspx_meth_iman_osFooter_0(_jspx_page_context))
        return;
      out.write("\r\n</body>\r\n</HTML>");
    } catch (Throwable t) {
      // SkipPageException is swallowed because it only signals that a tag ended the page
      // deliberately.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        // Discards any unsent buffered markup so the error handling does not append to a
        // half-written page; a zero buffer size means there is nothing to clear.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        // If the page context was never obtained, the exception is dropped here.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on every path, including the early returns after SKIP_PAGE, so the page context is
      // always given back to the factory once it was requested.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Every helper below follows one pattern: take a handler from its pool, set page context and
   * attributes, run start and end tag, and return true only when doEndTag returns SKIP_PAGE. The
   * handler goes back to the pool only on the normal path.
   */
  private boolean _jspx_meth_iman_stylesheet_0(PageContext _jspx_page_context)
          throws Throwable {
      javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
      javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
      //  iman:stylesheet
      com.novell.emframe.tags.iManStylesheetTag _jspx_th_iman_stylesheet_0 = (com.novell.emframe.tags.iManStylesheetTag) _jspx_tagPool_iman_stylesheet_nobody.get(com.novell.emframe.tags.iManStylesheetTag.class);
      _jspx_th_iman_stylesheet_0.setPageContext(_jspx_page_context);
      _jspx_th_iman_stylesheet_0.setParent(null);
      int _jspx_eval_iman_stylesheet_0 = _jspx_th_iman_stylesheet_0.doStartTag();
      // True tells _jspService to stop writing the page and return.
      if (_jspx_th_iman_stylesheet_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return true;
      // The handler goes back to its pool only when the page carries on.
      _jspx_tagPool_iman_stylesheet_nobody.reuse(_jspx_th_iman_stylesheet_0);
      return false;
    }

  /**
   * Body-less tag written into HEAD; the same skip-page rule applies.
   */
  private boolean _jspx_meth_iman_eMFrameScripts_0(PageContext _jspx_page_context)
          throws Throwable {
      javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
      javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
      //  iman:eMFrameScripts
      com.novell.emframe.tags.iManeMFrameScriptsTag _jspx_th_iman_eMFrameScripts_0 = (com.novell.emframe.tags.iManeMFrameScriptsTag) _jspx_tagPool_iman_eMFrameScripts_nobody.get(com.novell.emframe.tags.iManeMFrameScriptsTag.class);
      _jspx_th_iman_eMFrameScripts_0.setPageContext(_jspx_page_context);
      _jspx_th_iman_eMFrameScripts_0.setParent(null);
      int _jspx_eval_iman_eMFrameScripts_0 = _jspx_th_iman_eMFrameScripts_0.doStartTag();
      if (_jspx_th_iman_eMFrameScripts_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return true;
      _jspx_tagPool_iman_eMFrameScripts_nobody.reuse(_jspx_th_iman_eMFrameScripts_0);
      return false;
    }

  /**
   * Writes the validation scripts that provide the validateIntegerField function called from the
   * numeric fields' onBlur handlers.
   */
  private boolean _jspx_meth_iman_validationScripts_0(PageContext _jspx_page_context)
          throws Throwable {
      javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
      javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
      //  iman:validationScripts
      com.novell.emframe.tags.iManValidationScripts _jspx_th_iman_validationScripts_0 = (com.novell.emframe.tags.iManValidationScripts) _jspx_tagPool_iman_validationScripts_nobody.get(com.novell.emframe.tags.iManValidationScripts.class);
      _jspx_th_iman_validationScripts_0.setPageContext(_jspx_page_context);
      _jspx_th_iman_validationScripts_0.setParent(null);
      int _jspx_eval_iman_validationScripts_0 = _jspx_th_iman_validationScripts_0.doStartTag();
      if (_jspx_th_iman_validationScripts_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return true;
      _jspx_tagPool_iman_validationScripts_nobody.reuse(_jspx_th_iman_validationScripts_0);
      return false;
    }

  /**
   * Body-less tag written into HEAD before the inline script; same pattern as the stylesheet
   * helper.
   */
  private boolean _jspx_meth_iman_osScripts_0(PageContext _jspx_page_context)
          throws Throwable {
      javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
      javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
      //  iman:osScripts
      com.novell.emframe.tags.iManOSScriptsTag _jspx_th_iman_osScripts_0 = (com.novell.emframe.tags.iManOSScriptsTag) _jspx_tagPool_iman_osScripts_nobody.get(com.novell.emframe.tags.iManOSScriptsTag.class);
      _jspx_th_iman_osScripts_0.setPageContext(_jspx_page_context);
      _jspx_th_iman_osScripts_0.setParent(null);
      int _jspx_eval_iman_osScripts_0 = _jspx_th_iman_osScripts_0.doStartTag();
      if (_jspx_th_iman_osScripts_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return true;
      _jspx_tagPool_iman_osScripts_nobody.reuse(_jspx_th_iman_osScripts_0);
      return false;
    }

  /**
   * Writes the task heading with a title looked up by key in FwResources.
   */
  private boolean _jspx_meth_iman_taskHeader_0(PageContext _jspx_page_context)
          throws Throwable {
      javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
      javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
      //  iman:taskHeader
      com.novell.emframe.tags.iManTaskHeaderTag _jspx_th_iman_taskHeader_0 = (com.novell.emframe.tags.iManTaskHeaderTag) _jspx_tagPool_iman_taskHeader_titleKey_titleBundle_iconUrl_nobody.get(com.novell.emframe.tags.iManTaskHeaderTag.class);
      _jspx_th_iman_taskHeader_0.setPageContext(_jspx_page_context);
      _jspx_th_iman_taskHeader_0.setParent(null);
      // Passed as the literal expression text; the tag resolves it against the imageName variable
      // set earlier in the request.
      _jspx_th_iman_taskHeader_0.setIconUrl("${imageName}");
      _jspx_th_iman_taskHeader_0.setTitleKey("OV.Browser.PrefsTaskTitle");
      _jspx_th_iman_taskHeader_0.setTitleBundle("FwResources");
      int _jspx_eval_iman_taskHeader_0 = _jspx_th_iman_taskHeader_0.doStartTag();
      if (_jspx_th_iman_taskHeader_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return true;
      _jspx_tagPool_iman_taskHeader_titleKey_titleBundle_iconUrl_nobody.reuse(_jspx_th_iman_taskHeader_0);
      return false;
    }

  /**
   * Object selector for starting contexts, restricted by the type filter "[containers]" and with
   * history enabled.
   */
  private boolean _jspx_meth_iman_os_0(PageContext _jspx_page_context)
          throws Throwable {
      javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
      javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
      //  iman:os
      com.novell.emframe.tags.iManOSTag _jspx_th_iman_os_0 = (com.novell.emframe.tags.iManOSTag) _jspx_tagPool_iman_os_typeFilter_isOSAllowed_history_control_nobody.get(com.novell.emframe.tags.iManOSTag.class);
      _jspx_th_iman_os_0.setPageContext(_jspx_page_context);
      _jspx_th_iman_os_0.setParent(null);
      _jspx_th_iman_os_0.setTypeFilter("[containers]");
      _jspx_th_iman_os_0.setControl("startingContext");
      // Passes the name of the page's disableOV script function, which returns true only while the
      // startingContext field is enabled.
      _jspx_th_iman_os_0.setIsOSAllowed("disableOV");
      _jspx_th_iman_os_0.setHistory("true");
      int _jspx_eval_iman_os_0 = _jspx_th_iman_os_0.doStartTag();
      if (_jspx_th_iman_os_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return true;
      _jspx_tagPool_iman_os_typeFilter_isOSAllowed_history_control_nobody.reuse(_jspx_th_iman_os_0);
      return false;
    }

  /**
   * Same as the helper above but bound to alwaysContext, so each field's selector follows its own
   * enabled state.
   */
  private boolean _jspx_meth_iman_os_1(PageContext _jspx_page_context)
          throws Throwable {
      javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
      javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
      //  iman:os
      com.novell.emframe.tags.iManOSTag _jspx_th_iman_os_1 = (com.novell.emframe.tags.iManOSTag) _jspx_tagPool_iman_os_typeFilter_isOSAllowed_history_control_nobody.get(com.novell.emframe.tags.iManOSTag.class);
      _jspx_th_iman_os_1.setPageContext(_jspx_page_context);
      _jspx_th_iman_os_1.setParent(null);
      _jspx_th_iman_os_1.setTypeFilter("[containers]");
      _jspx_th_iman_os_1.setControl("alwaysContext");
      _jspx_th_iman_os_1.setIsOSAllowed("disableOV");
      _jspx_th_iman_os_1.setHistory("true");
      int _jspx_eval_iman_os_1 = _jspx_th_iman_os_1.doStartTag();
      if (_jspx_th_iman_os_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return true;
      _jspx_tagPool_iman_os_typeFilter_isOSAllowed_history_control_nobody.reuse(_jspx_th_iman_os_1);
      return false;
    }

  /**
   * Writes the checked attribute when its test is true; the body has no tags of its own, so no
   * body buffer is pushed.
   */
  private boolean _jspx_meth_c_if_0(PageContext _jspx_page_context)
          throws Throwable {
      javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
      javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
      //  c:if
      org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_if_0 = (org.apache.taglibs.standard.tag.el.core.IfTag) _jspx_tagPool_c_if_test.get(org.apache.taglibs.standard.tag.el.core.IfTag.class);
      _jspx_th_c_if_0.setPageContext(_jspx_page_context);
      _jspx_th_c_if_0.setParent(null);
      // The test is an EL string comparison against the literal 'true'.
      _jspx_th_c_if_0.setTest("${OV.ShowSubordinateCount=='true'}");
      int _jspx_eval_c_if_0 = _jspx_th_c_if_0.doStartTag();
      // A false test returns SKIP_BODY and nothing is written, leaving the checkbox unchecked in
      // the markup.
      if (_jspx_eval_c_if_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write("checked");
          int evalDoAfterBody = _jspx_th_c_if_0.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_c_if_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return true;
      _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_0);
      return false;
    }

  /**
   * Draws the separator bar above the buttons.
   */
  private boolean _jspx_meth_iman_bar_0(PageContext _jspx_page_context)
          throws Throwable {
      javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
      javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
      //  iman:bar
      com.novell.emframe.tags.iManBarTag _jspx_th_iman_bar_0 = (com.novell.emframe.tags.iManBarTag) _jspx_tagPool_iman_bar_nobody.get(com.novell.emframe.tags.iManBarTag.class);
      _jspx_th_iman_bar_0.setPageContext(_jspx_page_context);
      _jspx_th_iman_bar_0.setParent(null);
      int _jspx_eval_iman_bar_0 = _jspx_th_iman_bar_0.doStartTag();
      if (_jspx_th_iman_bar_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return true;
      _jspx_tagPool_iman_bar_nobody.reuse(_jspx_th_iman_bar_0);
      return false;
    }

  /**
   * The key "OK" sets the button's label, and the click calls doOK.
   */
  private boolean _jspx_meth_iman_button_0(PageContext _jspx_page_context)
          throws Throwable {
      javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
      javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
      //  iman:button
      com.novell.emframe.tags.iManButtonTag _jspx_th_iman_button_0 = (com.novell.emframe.tags.iManButtonTag) _jspx_tagPool_iman_button_onClick_key_nobody.get(com.novell.emframe.tags.iManButtonTag.class);
      _jspx_th_iman_button_0.setPageContext(_jspx_page_context);
      _jspx_th_iman_button_0.setParent(null);
      _jspx_th_iman_button_0.setKey("OK");
      _jspx_th_iman_button_0.setOnClick("doOK()");
      int _jspx_eval_iman_button_0 = _jspx_th_iman_button_0.doStartTag();
      if (_jspx_th_iman_button_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return true;
      _jspx_tagPool_iman_button_onClick_key_nobody.reuse(_jspx_th_iman_button_0);
      return false;
    }

  /**
   * The key "Default" sets the label, and the click calls doReset.
   */
  private boolean _jspx_meth_iman_button_1(PageContext _jspx_page_context)
          throws Throwable {
      javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
      javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
      //  iman:button
      com.novell.emframe.tags.iManButtonTag _jspx_th_iman_button_1 = (com.novell.emframe.tags.iManButtonTag) _jspx_tagPool_iman_button_onClick_key_nobody.get(com.novell.emframe.tags.iManButtonTag.class);
      _jspx_th_iman_button_1.setPageContext(_jspx_page_context);
      _jspx_th_iman_button_1.setParent(null);
      _jspx_th_iman_button_1.setKey("Default");
      _jspx_th_iman_button_1.setOnClick("doReset()");
      int _jspx_eval_iman_button_1 = _jspx_th_iman_button_1.doStartTag();
      if (_jspx_th_iman_button_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return true;
      _jspx_tagPool_iman_button_onClick_key_nobody.reuse(_jspx_th_iman_button_1);
      return false;
    }

  /**
   * Cancel button with no attributes, so it uses its own pool.
   */
  private boolean _jspx_meth_iman_cancelBtn_0(PageContext _jspx_page_context)
          throws Throwable {
      javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
      javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
      //  iman:cancelBtn
      com.novell.emframe.tags.iManCancelBtnTag _jspx_th_iman_cancelBtn_0 = (com.novell.emframe.tags.iManCancelBtnTag) _jspx_tagPool_iman_cancelBtn_nobody.get(com.novell.emframe.tags.iManCancelBtnTag.class);
      _jspx_th_iman_cancelBtn_0.setPageContext(_jspx_page_context);
      _jspx_th_iman_cancelBtn_0.setParent(null);
      int _jspx_eval_iman_cancelBtn_0 = _jspx_th_iman_cancelBtn_0.doStartTag();
      if (_jspx_th_iman_cancelBtn_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return true;
      _jspx_tagPool_iman_cancelBtn_nobody.reuse(_jspx_th_iman_cancelBtn_0);
      return false;
    }

  /**
   * Closes the object-selector support opened by the osScripts tag in HEAD; it is the last tag
   * before the body ends.
   */
  private boolean _jspx_meth_iman_osFooter_0(PageContext _jspx_page_context)
          throws Throwable {
      javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
      javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
      //  iman:osFooter
      com.novell.emframe.tags.iManOSFooterTag _jspx_th_iman_osFooter_0 = (com.novell.emframe.tags.iManOSFooterTag) _jspx_tagPool_iman_osFooter_nobody.get(com.novell.emframe.tags.iManOSFooterTag.class);
      _jspx_th_iman_osFooter_0.setPageContext(_jspx_page_context);
      _jspx_th_iman_osFooter_0.setParent(null);
      int _jspx_eval_iman_osFooter_0 = _jspx_th_iman_osFooter_0.doStartTag();
      if (_jspx_th_iman_osFooter_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return true;
      _jspx_tagPool_iman_osFooter_nobody.reuse(_jspx_th_iman_osFooter_0);
      return false;
    }
}
