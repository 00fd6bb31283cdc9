/*
 * Serves an HTML preferences page for the OV.* settings and TVC.ResultsPerPage, reading their
 * current values and localized labels through a JSPConduit2 taken from the request. _jspService
 * writes the page in document order and hands each custom tag to a private helper. Each helper
 * borrows a handler from a pool built in _jspInit and returns true when the tag asks to skip the
 * rest of the page. The embedded script copies the server values into JavaScript variables and
 * fills the form on load. On OK it rebuilds the values as hidden inputs in a second form and posts
 * that form; _jspDestroy releases the pools.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.browser.OV;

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
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.Tag;

/**
 * Each request runs through _jspService on a container-supplied PageContext. The only per-instance
 * state is the set of tag handler pools, which every request served by this instance shares.
 */
public final class Prefs_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Holds the two tag library descriptor paths the page depends on. getDependants hands them to
   * the container so it can check them for changes.
   */
  private static java.util.Vector _jspx_dependants;

  static {
    _jspx_dependants = new java.util.Vector(2);
    _jspx_dependants.add("/WEB-INF/iman.tld");
    _jspx_dependants.add("/WEB-INF/c.tld");
  }

  /**
   * There is one pool per tag name and attribute set. A handler is taken with get and handed back
   * with reuse only when its doEndTag did not return SKIP_PAGE.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_stylesheet_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_eMFrameScripts_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_validationScripts_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_osScripts_nobody;
  /**
   * Pool for c:set handlers; its single use below stores the task header icon path in the
   * imageName variable.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_set_var;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_taskHeader_titleKey_titleBundle_iconUrl_nobody;
  /**
   * Both iman:os tags draw from this pool because they share one attribute set; they differ only
   * in the value of the control attribute.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_os_typeFilter_isOSAllowed_history_control_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_if_test;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_bar_nobody;
  /**
   * Shared by the OK and Default buttons, which set the same two attributes, key and onClick.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_button_onClick_key_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_cancelBtn_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_osFooter_nobody;

  /**
   * Returns the static vector itself, holding the two descriptor paths added in the static
   * initializer.
   */
  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  /**
   * Must complete before the first _jspService call, because every tag helper dereferences one of
   * these pools. Each pool is built from this servlet's ServletConfig.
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
   * Releases the handlers held by each pool created in _jspInit, one call per pool field.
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
   * Writes the whole page through a buffered JspWriter. Whenever a tag helper reports SKIP_PAGE,
   * the method returns at once and the remaining markup is never written, but the finally block
   * still releases the page context.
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
      // The content type is set before the page context and its writer exist, so the UTF-8 charset
      // applies to all output written below.
      response.setContentType("text/html;charset=utf-8");
      // The arguments give no error page URL, require a session, use an 8192-character buffer and
      // turn auto-flush on. Output longer than the buffer is therefore flushed rather than raising
      // an overflow.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

out.write("\r\n\r\n\r\n");

   // c supplies request variables through var and localized strings through string. It also
   // escapes text through toScript, toTag and toDisplay, and every dynamic part of the page below
   // goes through it.
   JSPConduit2 c = JSPConduit2.getJSPConduit(request);
   
   // Both string tables are registered before the first c.string lookup below, so the keys those
   // lookups use can be resolved against them.
   c.stringTable("DevResources");
   c.stringTable("FwResources");
   

out.write("\r\n\r\n<HTML>\r\n<HEAD><TITLE>OVPrefs</TITLE>\r\n   ");
      // The four head tags are emitted in this fixed order ahead of the inline script. Each helper
      // returns true only when its tag's doEndTag returned SKIP_PAGE, which ends the response
      // here.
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
      // Each stored setting passes through c.toScript before it is placed inside a double-quoted
      // JavaScript string literal. A setting with no value arrives as an empty literal, which the
      // script then replaces with a default: selection single, startup tree, search false,
      // subordinate count true. The results-per-page values get no default here; isValidRPP
      // supplies 100 for them during load.
      out.write("\r\n   <script>\r\n      var ENABLED_COLOR = \"white\";\r\n      var DISABLED_COLOR = \"#EFEEE9\";\r\n      \r\n      //get all possible input parameters\r\n      var m_columnWidth =          \"");
      out.print(c.toScript(c.var("OV.ColumnWidth")));
      out.write("\";\r\n      var m_selectionMode =        \"");
      out.print(c.toScript(c.var("OV.SelectionMode")));
      out.write("\";\r\n      var m_ssResultsPerPage =     \"");
      out.print(c.toScript(c.var("OV.SSResultsPerPage")));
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
      out.write("\";\r\n      var m_tvcResultsPerPage =     \"");
      out.print(c.toScript(c.var("TVC.ResultsPerPage")));
      // An empty column width is replaced by the localized OV.Browser.ColumnWidth string, escaped
      // only by the page's own quoting.
      out.write("\";\r\n      \r\n      //use defaults if no value present\r\n      if (m_columnWidth==\"\")       m_columnWidth=\"");
      out.print(c.string("OV.Browser.ColumnWidth"));
      // The context branch sets contextIdx. If both contexts are empty, both fields get the root
      // name and contextIdx stays 0. If AlwaysContext is set, StartingContext gets the root name
      // and contextIdx becomes 1. Otherwise AlwaysContext gets the root name. Example:
      // AlwaysContext "Sales" with an empty StartingContext loads with "Sales" in the always
      // field, the root name in the starting field, and the second radio checked.
      out.write("\";\r\n      if (m_selectionMode==\"\")     m_selectionMode=\"single\";\r\n      if (m_startupMode==\"\")       m_startupMode=\"tree\";\r\n      if (m_searchOnStartup==\"\")   m_searchOnStartup=\"false\";\r\n      if (m_showSubordinateCount==\"\") m_showSubordinateCount=\"true\";\r\n      \r\n      var contextIdx = 0;  //assume last, first\r\n      if ((m_startingContext==\"\") && (m_alwaysContext==\"\"))\r\n      {\r\n         //hmmm.. no context specified.  assume last, first=[root]\r\n         m_startingContext=\"");
      out.print(c.toScript(c.string("OV.Browser.RootName")));
      out.write("\";\r\n         m_alwaysContext=\"");
      out.print(c.toScript(c.string("OV.Browser.RootName")));
      out.write("\";\r\n      }\r\n      else if (m_alwaysContext!=\"\")\r\n      {\r\n         //always context specified\r\n         m_startingContext=\"");
      out.print(c.toScript(c.string("OV.Browser.RootName")));
      out.write("\";\r\n         contextIdx = 1;\r\n      }\r\n      else\r\n      {\r\n         //starting context specified\r\n         m_alwaysContext=\"");
      out.print(c.toScript(c.string("OV.Browser.RootName")));
      // getCurrentValues reads the form back into the m_ variables. The second searchOnStartup
      // radio being checked means "true". Whichever scRadio is checked decides which context field
      // is kept; the other context variable is cleared to an empty string. doOK calls it only
      // after isFormDataValid returns true, then starts the post URL with the request's taskId
      // escaped by toScript.
      out.write("\";\r\n      }\r\n      \r\n      function getCurrentValues()\r\n      {\r\n         m_columnWidth = document.getElementById(\"columnWidth\").value;\r\n         m_ssResultsPerPage = document.getElementById(\"ssRPP\").value;\r\n         m_tvcResultsPerPage = document.getElementById(\"tvcRPP\").value;\r\n//         m_msResultsPerPage = document.getElementById(\"msRPP\").value;\r\n         \r\n         //get startup mode\r\n         var e = document.getElementById(\"startupMode\");\r\n         m_startupMode = e.options[e.selectedIndex].value;\r\n         \r\n         //get selection mode\r\n         var e = document.getElementById(\"selectionMode\");\r\n         m_selectionMode = e.options[e.selectedIndex].value;\r\n         \r\n         //do a search on startup?\r\n         m_searchOnStartup = ((document.OVPrefs.searchOnStartupRadio[1].checked)?\"true\":\"false\");\r\n         \r\n         //get starting context\r\n         if (document.OVPrefs.scRadio[0].checked)\r\n         {\r\n            //last context, otherwise\r\n            m_startingContext = document.getElementById(\"startingContext\").value;\r\n            m_alwaysContext = \"\";\r\n         }\r\n         else\r\n         {\r\n            //always\r\n            m_alwaysContext = document.getElementById(\"alwaysContext\").value;\r\n            m_startingContext = \"\";\r\n         }\r\n         \r\n         //get subordinate count option\r\n         m_showSubordinateCount = (document.OVPrefs.showSubordinateCount.checked?\"true\":\"false\");\r\n      }\r\n      \r\n      function doOK()\r\n      { \r\n         if (isFormDataValid())\r\n         {\r\n            //get the current state of the GUI\r\n            getCurrentValues();\r\n            \r\n            //create action command\r\n            var strURL = \"webacc?taskId=");
      out.print(c.toScript(c.var("taskId")));
      // doOK never submits the visible OVPrefs form. It writes one hidden input per setting into
      // the PostPrefsData span and submits PostPrefs with merge=dev.GenConf and
      // nextState=doSetPrefs. Only the two context values pass through toTag before landing in a
      // value attribute; the others are inserted as entered. doReset instead empties the span and
      // submits with nextState=doResetPrefs and merge=fw.OV.Prefs, so it posts no setting values.
      out.write("&merge=dev.GenConf&error=dev.GenErr&nextState=doSetPrefs\";\r\n      \r\n            //create dynamic HTML input fields\r\n            var strHTML=\"\";\r\n            strHTML += '<input type=hidden name=\"OV.ColumnWidth\" value=\"'  + m_columnWidth+'\">\\n';\r\n            strHTML += '<input type=hidden name=\"OV.SelectionMode\" value=\"'  + m_selectionMode+'\">\\n';\r\n            strHTML += '<input type=hidden name=\"OV.SSResultsPerPage\" value=\"'  + m_ssResultsPerPage+'\">\\n';\r\n//            strHTML += '<input type=hidden name=\"OV.MSResultsPerPage\" value=\"'  + m_msResultsPerPage+'\">\\n';\r\n            strHTML += '<input type=hidden name=\"OV.StartupMode\" value=\"'       + m_startupMode+'\">\\n';\r\n            strHTML += '<input type=hidden name=\"OV.StartupSearch\" value=\"'     + m_searchOnStartup+'\">\\n';\r\n            strHTML += '<input type=hidden name=\"OV.StartingContext\" value=\"'   + toTag(m_startingContext)+'\">\\n';\r\n            strHTML += '<input type=hidden name=\"OV.AlwaysContext\" value=\"'     + toTag(m_alwaysContext)+'\">\\n';            \r\n            strHTML += '<input type=hidden name=\"OV.ShowSubordinateCount\" value=\"' + m_showSubordinateCount+'\">\\n';\r\n            strHTML += '<input type=hidden name=\"TVC.ResultsPerPage\" value=\"' + m_tvcResultsPerPage+'\">';\r\n      \r\n            //alert(\"doGenericSearch: url = \"+strURL);\r\n            //alert(\"doGenericSearch: html = \"+strHTML);\r\n            document.PostPrefs.action = strURL;\r\n            document.getElementById(\"PostPrefsData\").innerHTML = strHTML;\r\n            document.PostPrefs.submit();\r\n         }\r\n      }\r\n      \r\n      function doReset()\r\n      { \r\n         //create action command\r\n         var strURL = \"webacc?taskId=");
      out.print(c.toScript(c.var("taskId")));
      // onContextChange(0) enables the starting-context field and greys out the always field; any
      // other index does the reverse. isValidRPP maps an empty value to def, below 1 to 1 and
      // above 500 to 500: "" gives 100, "0" gives 1, "750" gives 500. doOnLoad maps startupMode
      // "search" to index 2, "tree" to 0 and anything else to 1. It then uses contextIdx to enable
      // one field and check the matching radio. disableOV is true while the named control is
      // enabled.
      out.write("&merge=fw.OV.Prefs&error=dev.GenErr&nextState=doResetPrefs\";\r\n   \r\n         //alert(\"doGenericSearch: url = \"+strURL);\r\n         //alert(\"doGenericSearch: html = \"+strHTML);\r\n         document.PostPrefs.action = strURL;\r\n         document.getElementById(\"PostPrefsData\").innerHTML = \"\";\r\n         document.PostPrefs.submit();\r\n      }\r\n      \r\n      function onContextChange(idx)\r\n      {\r\n         if (idx==0)\r\n         {\r\n            //last, first time\r\n            document.getElementById(\"startingContext\").disabled=false;\r\n            document.getElementById(\"startingContext\").style.backgroundColor = ENABLED_COLOR;\r\n            document.getElementById(\"alwaysContext\").disabled=true;\r\n            document.getElementById(\"alwaysContext\").style.backgroundColor = DISABLED_COLOR;\r\n         }\r\n         else\r\n         {\r\n            //always\r\n            document.getElementById(\"alwaysContext\").disabled=false;\r\n            document.getElementById(\"alwaysContext\").style.backgroundColor = ENABLED_COLOR;\r\n            document.getElementById(\"startingContext\").disabled=true;\r\n            document.getElementById(\"startingContext\").style.backgroundColor = DISABLED_COLOR;\r\n         }\r\n      }\r\n      \r\n      function isValidRPP(s,def)\r\n      {\r\n         if (s==null || s.length==0) s=def;\r\n         else if (s<1)               s=1;\r\n         else if (s>500)             s=500;\r\n         return s;\r\n      }\r\n\r\n      function doOnLoad()\r\n      {\r\n         //set the window size parameters\r\n         document.getElementById(\"columnWidth\").value = m_columnWidth;\r\n         \r\n         //set the results per page parameters\r\n         document.getElementById(\"ssRPP\").value = isValidRPP(m_ssResultsPerPage,100);\r\n         document.getElementById(\"tvcRPP\").value = isValidRPP(m_tvcResultsPerPage,100);\r\n//         document.getElementById(\"msRPP\").value = isValidRPP(m_msResultsPerPage,100);\r\n         \r\n         //set the startupMode selection\r\n         document.getElementById(\"startupMode\").selectedIndex = ((m_startupMode.toLowerCase()==\"search\")?2:((m_startupMode.toLowerCase()==\"tree\")?0:1));\r\n         \r\n         //set the selectionMode selection\r\n         document.getElementById(\"selectionMode\").selectedIndex = ((m_selectionMode.toLowerCase()==\"single\")?0:1);\r\n\r\n         //set the starting context parameters\r\n         document.getElementById(\"startingContext\").value = m_startingContext;\r\n         document.getElementById(\"alwaysContext\").value = m_alwaysContext;\r\n         \r\n         //set the searchOnStartup parameters\r\n         if (m_searchOnStartup.toLowerCase()==\"true\")\r\n         {\r\n            document.OVPrefs.searchOnStartupRadio[1].checked=true;\r\n         }\r\n         else\r\n         {\r\n            document.OVPrefs.searchOnStartupRadio[0].checked=true;\r\n         }\r\n         onContextChange(contextIdx);\r\n         document.OVPrefs.scRadio[contextIdx].checked=true;\r\n         \r\n         document.OVPrefs.showSubordinateCount.checked = (m_showSubordinateCount.toLowerCase()==\"true\");\r\n      }\r\n      \r\n      function disableOV(controlName)\r\n      {\r\n         return (!document.getElementById(controlName).disabled);\r\n      }\r\n      \r\n   </script>\r\n</HEAD>\r\n\r\n\r\n<body onLoad=\"doOnLoad();\">\r\n   ");
      //  c:set
      org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_0 = (org.apache.taglibs.standard.tag.el.core.SetTag) _jspx_tagPool_c_set_var.get(setTagClass == null ? (setTagClass = classForName("org.apache.taglibs.standard.tag.el.core.SetTag")) : setTagClass);
      // c:set captures its body, "fw/" followed by the localized Button.OV.image string, as the
      // value of imageName. It must run before the task header tag, whose iconUrl refers to that
      // variable.
      _jspx_th_c_set_0.setPageContext(_jspx_page_context);
      _jspx_th_c_set_0.setParent(null);
      _jspx_th_c_set_0.setVar("imageName");
      // When doStartTag asks for a buffered body, out is swapped for a BodyContent so the body
      // text goes to the tag instead of the response. popBody must then restore out before any
      // later page markup is written.
      int _jspx_eval_c_set_0 = _jspx_th_c_set_0.doStartTag();
      if (_jspx_eval_c_set_0 != Tag.SKIP_BODY) {
        if (_jspx_eval_c_set_0 != Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.pushBody();
          _jspx_th_c_set_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
          _jspx_th_c_set_0.doInitBody();
        }
        // The body is written once per pass and repeated only while doAfterBody returns
        // EVAL_BODY_AGAIN.
        do {
          out.write("fw");
          out.write('/');
          out.print(c.string("Button.OV.image"));
          int evalDoAfterBody = _jspx_th_c_set_0.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        if (_jspx_eval_c_set_0 != Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.popBody();
        }
      }
      // On SKIP_PAGE the handler is not returned to its pool, and nothing after this point is
      // written.
      if (_jspx_th_c_set_0.doEndTag() == Tag.SKIP_PAGE)
        return;
      _jspx_tagPool_c_set_var.reuse(_jspx_th_c_set_0);
      out.write("\r\n   ");
      // Emitted after c:set, so the imageName variable its icon URL names already holds the icon
      // path.
      if (_jspx_meth_iman_taskHeader_0(_jspx_page_context))
        return;
      out.write("\r\n   ");

   // Builds the error icon URL once. For example, modules URL "/m" and icon "err.gif" give
   // "/m/dev/images/err.gif". The same URL serves the three hidden error markers beside the column
   // width and the two results-per-page inputs.
   String errorImage = new StringBuffer().append(c.getModulesUrl())
      .append("/dev/images/").append(c.string("Icon.Error16.image")).toString();
   

// The OVPrefs form holds the controls the script reads by id and by name. The script's doOK and
// doReset submit PostPrefs, not this form.
out.write("\r\n   <br>\r\n   <form name=\"OVPrefs\" method=post action=\"webacc\">\r\n      <table>\r\n         <tr>\r\n            <td style=\"width:10\">&nbsp;</td>\r\n            <td>\r\n               <table cellpadding=0 cellspacing=0>\r\n                  <tr style=\"\">\r\n                  <td><span class=\"largetext\"><b>");
      out.print(c.toTag(c.string("OV.Browser.ColumnWidthTitle")));
      // Column width accepts integers from 1 up to the browser's available screen width, checked
      // by validateIntegerField on blur. The field starts empty and doOnLoad fills it.
      out.write("</b></span></td>\r\n                  <td style=\"width:10\">&nbsp;</td>\r\n                  <td><input id=\"columnWidth\" type=text size=3 style=\"padding-left:3px\" onBlur=\"return validateIntegerField(this,true,1,screen.availWidth);\" value=\"\"><div id=columnWidthError style=\"display:none\"><img src=\"");
      out.print(errorImage);
      out.write("\" border=0></div></td>\r\n                  </tr>\r\n                  \r\n                  <tr style=\"height:15\"><td></td></tr>\r\n                  <tr>\r\n                  <td><span class=\"largetext\"><b>");
      out.print(c.toDisplay(c.string("OV.Browser.StartupModeTitle")));
      // The option values tree, browse and search sit at indexes 0, 1 and 2, the indexes doOnLoad
      // selects for those values.
      out.write("</b></span></td>\r\n                  <td style=\"width:10\">&nbsp;</td>\r\n                  <td>\r\n                     <select id=\"startupMode\">\r\n                        <option style=\"font-size:1.1em\" value=\"tree\" selected>");
      out.print(c.toTag(c.string("OV.Browser.TreeMode")));
      out.write("&nbsp;&nbsp;&nbsp;\n                        <option style=\"font-size:1.1em\" value=\"browse\" selected>");
      out.print(c.toTag(c.string("OV.Browser.BrowseMode")));
      out.write("&nbsp;&nbsp;&nbsp;\n                        <option style=\"font-size:1.1em\" value=\"search\">");
      out.print(c.toTag(c.string("OV.Browser.SearchMode")));
      out.write("&nbsp;&nbsp;&nbsp;\r\n                     </select>\r\n                  </td>\r\n                  </tr>\r\n                  \r\n                  <tr style=\"height:15\"><td></td></tr>\r\n                  <tr>\r\n                  <td><span class=\"largetext\"><b>");
      out.print(c.toDisplay(c.string("OV.Browser.SelectionModeTitle")));
      // doOnLoad selects index 0 only for "single" and index 1 for any other stored value,
      // including "multiple".
      out.write("</b></span></td>\r\n                  <td style=\"width:10\">&nbsp;</td>\r\n                  <td>\r\n                     <select id=\"selectionMode\">\r\n                        <option style=\"font-size:1.1em\" value=\"single\" selected>");
      out.print(c.toTag(c.string("OV.Browser.SingleSelectMode")));
      out.write("&nbsp;&nbsp;&nbsp;\r\n                        <option style=\"font-size:1.1em\" value=\"multiple\">");
      out.print(c.toTag(c.string("OV.Browser.MultipleSelectMode")));
      out.write("&nbsp;&nbsp;&nbsp;\r\n                     </select>\r\n                  </td>\r\n                  </tr>\r\n               </table>\r\n               <br>\r\n               \r\n             <span class=\"largetext\"><b>");
      out.print(c.toDisplay(c.string("OV.Browser.LeftPaneTitle")));
      out.write("</b></span><br>\r\n\t\t       <span class=\"smalltext\">");
      out.print(c.toDisplay(c.string("OV.Browser.RPPCTitle")));
      // The maxlength of 3 and the blur check of 1 to 500 match the range isValidRPP clamps to on
      // load; this value is posted as OV.SSResultsPerPage.
      out.write("</span>&nbsp;&nbsp;&nbsp;\r\n\t\t         <input id=\"ssRPP\" type=text size=3 maxlength=3 style=\"padding-left:3px\" onBlur=\"return validateIntegerField(this,true,1,500)\" value=\"\"><div id=ssRPPError style=\"display:none\"><img src=\"");
      out.print(errorImage);
      out.write("\" border=0></div>&nbsp;&nbsp;&nbsp;\r\n\t\t         <span class=\"smalltext\">");
      out.print(c.toDisplay(c.string("OV.Browser.RPPCTitle1")));
      out.write("</span>\r\n\t\t       <br><br>\r\n      \r\n             <span class=\"largetext\"><b>");
      out.print(c.toDisplay(c.string("OV.Browser.RightPaneTitle")));
      out.write("</b></span><br>\r\n  \t\t       <span class=\"smalltext\">");
      out.print(c.toDisplay(c.string("OV.Browser.RPPTitle")));
      // Same range and checks as ssRPP, but this value is posted as TVC.ResultsPerPage.
      out.write("</span>&nbsp;&nbsp;&nbsp;\r\n\t\t         <input id=\"tvcRPP\" type=text size=3 maxlength=3 style=\"padding-left:3px\" onBlur=\"return validateIntegerField(this,true,1,500)\" value=\"\"><div id=tvcRPPError style=\"display:none\"><img src=\"");
      out.print(errorImage);
      out.write("\" border=0></div>&nbsp;&nbsp;&nbsp;\r\n\t\t         <span class=\"smalltext\">");
      out.print(c.toDisplay(c.string("OV.Browser.RPPTitle1")));
      out.write("</span>\r\n\t\t       <br><br>\r\n      \r\n               <span class=\"largetext\"><b>");
      out.print(c.toDisplay(c.string("OV.Browser.SContextTitle")));
      out.write("</b></span>&nbsp;&nbsp;<span class=\"smalltext\">");
      out.print(c.toDisplay(c.string("OV.Browser.SContextTitle1")));
      // The scRadio order is fixed: index 0 pairs with startingContext and index 1 with
      // alwaysContext. getCurrentValues, onContextChange and doOnLoad all rely on this order.
      out.write("</span>\r\n               <table class=\"mediumtext\">\r\n                  <tr>\r\n                     <td style=\"width:10\">&nbsp;</td>\r\n                     <td><input type=\"radio\" name=\"scRadio\" onClick=\"onContextChange(0);\">");
      out.print(c.toTag(c.string("OV.Browser.LastContextTitle")));
      out.write("</td>\r\n                     <td style=\"width:10\">&nbsp;</td>\r\n                     <td><input id=\"startingContext\" type=text size=30 maxlength=128 style=\"padding-left:3px\" value=\"\">");
      // Places an iman:os control beside the startingContext field.
      if (_jspx_meth_iman_os_0(_jspx_page_context))
        return;
      out.write("</td>\r\n                  </tr>\r\n                  \r\n                  <tr>\r\n                     <td style=\"width:10\">&nbsp;</td>\r\n                     <td><input type=\"radio\" name=\"scRadio\" onClick=\"onContextChange(1);\">");
      out.print(c.toTag(c.string("OV.Browser.AlwaysTitle")));
      out.write("</td>\r\n                     <td style=\"width:10\">&nbsp;</td>\r\n                     <td><input id=\"alwaysContext\" type=text size=30 maxlength=128 style=\"padding-left:3px\" value=\"\">");
      // Same control for the alwaysContext field; only the target field differs.
      if (_jspx_meth_iman_os_1(_jspx_page_context))
        return;
      out.write("</td>\r\n                  </tr>\r\n               </table>\r\n               <br>\r\n               \r\n               <span class=\"largetext\"><b>");
      out.print(c.toDisplay(c.string("OV.Browser.SOStartupTitle")));
      out.write("</b></span>&nbsp;&nbsp;<span class=\"smalltext\">");
      out.print(c.toDisplay(c.string("OV.Browser.SOStartupTitle1")));
      // The first searchOnStartupRadio means no and the second means yes; getCurrentValues and
      // doOnLoad both treat index 1 as "true".
      out.write("</span><br>\r\n               <table class=\"mediumtext\">\r\n                  <tr><td style=\"width:10\">&nbsp;</td><td><input type=\"radio\" name=\"searchOnStartupRadio\">");
      out.print(c.toDisplay(c.string("OV.Browser.SOStartupNOTitle")));
      out.write("</td></tr>\r\n                  <tr><td style=\"width:10\">&nbsp;</td><td><input type=\"radio\" name=\"searchOnStartupRadio\">");
      out.print(c.toDisplay(c.string("OV.Browser.SOStartupYESTitle")));
      out.write("</td></tr>\r\n               </table>\r\n               <br>\r\n               \r\n               <span class=\"largetext\"><b>");
      out.print(c.toDisplay(c.string("OV.Browser.SubcountTitle")));
      out.write("</b></span>&nbsp;&nbsp;\r\n               <table class=\"mediumtext\">\r\n                  <tr><td style=\"width:10\">&nbsp;</td><td><input type=\"checkbox\" name=\"showSubordinateCount\" ");
      // c:if may mark the checkbox from server data. doOnLoad then sets checked from
      // m_showSubordinateCount, whose empty value defaults to "true", so after load the script's
      // value governs.
      if (_jspx_meth_c_if_0(_jspx_page_context))
        return;
      out.write(">\r\n                  ");
      out.print(c.toDisplay(c.string("OV.Browser.SubcountText")));
      out.write("</td></tr>\r\n               </table>\r\n               \r\n            </td>\r\n         </tr>\r\n      </table>\r\n      <div class=\"smalltext\"><br></div>     \r\n      ");
      // A bar is drawn above the buttons, which follow in the order OK, Default, Cancel.
      if (_jspx_meth_iman_bar_0(_jspx_page_context))
        return;
      out.write("\r\n      ");
      // OK calls doOK, which validates the form and then posts through PostPrefs.
      if (_jspx_meth_iman_button_0(_jspx_page_context))
        return;
      out.write("\r\n      ");
      // Default calls doReset, which posts the reset request without any setting values.
      if (_jspx_meth_iman_button_1(_jspx_page_context))
        return;
      out.write("\r\n      ");
      if (_jspx_meth_iman_cancelBtn_0(_jspx_page_context))
        return;
      // PostPrefsData holds only an HTML comment until doOK fills it or doReset empties it, just
      // before PostPrefs is submitted.
      out.write("\r\n   </form>\r\n   <form name=\"PostPrefs\" method=post action=\"webacc\">\r\n      <span id=\"PostPrefsData\">\r\n      <!-- posted data goes here -->\r\n      </span>\r\n   </form>\r\n   ");
      // The footer is emitted after both forms, last before the closing body tag.
      if (_jspx_meth_iman_osFooter_0(_jspx_page_context))
        return;
      out.write("\r\n</body>\r\n</HTML>");
    } catch (Throwable t) {
      // A SkipPageException is dropped without further handling. For any other throwable, out is
      // reset to the page writer saved in _jspx_out, because out may still be a pushed
      // BodyContent. Buffered output is then discarded and the throwable goes to the page
      // context's exception handling.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on every path, including the early returns on SKIP_PAGE inside the try block.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Class caches like this one are filled lazily through classForName on first use and shared by
   * all instances.
   */
  static Class stylesheetTagClass;
  /**
   * Emits iman:stylesheet with no attributes. Like every helper here, it returns true only when
   * doEndTag returns SKIP_PAGE, and in that case keeps the handler out of its pool.
   */
  private boolean _jspx_meth_iman_stylesheet_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  iman:stylesheet
    com.novell.emframe.tags.iManStylesheetTag _jspx_th_iman_stylesheet_0 = (com.novell.emframe.tags.iManStylesheetTag) _jspx_tagPool_iman_stylesheet_nobody.get(stylesheetTagClass == null ? (stylesheetTagClass = classForName("com.novell.emframe.tags.iManStylesheetTag")) : stylesheetTagClass);
    _jspx_th_iman_stylesheet_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_stylesheet_0.setParent(null);
    _jspx_th_iman_stylesheet_0.doStartTag();
    if (_jspx_th_iman_stylesheet_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_stylesheet_nobody.reuse(_jspx_th_iman_stylesheet_0);
    return false;
  }
  static Class eMFrameScriptsTagClass;
  /**
   * Emits iman:eMFrameScripts in the page head; it sets no attributes.
   */
  private boolean _jspx_meth_iman_eMFrameScripts_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  iman:eMFrameScripts
    com.novell.emframe.tags.iManeMFrameScriptsTag _jspx_th_iman_eMFrameScripts_0 = (com.novell.emframe.tags.iManeMFrameScriptsTag) _jspx_tagPool_iman_eMFrameScripts_nobody.get(eMFrameScriptsTagClass == null ? (eMFrameScriptsTagClass = classForName("com.novell.emframe.tags.iManeMFrameScriptsTag")) : eMFrameScriptsTagClass);
    _jspx_th_iman_eMFrameScripts_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_eMFrameScripts_0.setParent(null);
    _jspx_th_iman_eMFrameScripts_0.doStartTag();
    if (_jspx_th_iman_eMFrameScripts_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_eMFrameScripts_nobody.reuse(_jspx_th_iman_eMFrameScripts_0);
    return false;
  }
  static Class validationScriptsClass;
  /**
   * Emits iman:validationScripts in the page head, ahead of the inline script that uses
   * validateIntegerField and isFormDataValid.
   */
  private boolean _jspx_meth_iman_validationScripts_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  iman:validationScripts
    com.novell.emframe.tags.iManValidationScripts _jspx_th_iman_validationScripts_0 = (com.novell.emframe.tags.iManValidationScripts) _jspx_tagPool_iman_validationScripts_nobody.get(validationScriptsClass == null ? (validationScriptsClass = classForName("com.novell.emframe.tags.iManValidationScripts")) : validationScriptsClass);
    _jspx_th_iman_validationScripts_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_validationScripts_0.setParent(null);
    _jspx_th_iman_validationScripts_0.doStartTag();
    if (_jspx_th_iman_validationScripts_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_validationScripts_nobody.reuse(_jspx_th_iman_validationScripts_0);
    return false;
  }
  static Class osScriptsTagClass;
  /**
   * Emits iman:osScripts in the page head; it sets no attributes.
   */
  private boolean _jspx_meth_iman_osScripts_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  iman:osScripts
    com.novell.emframe.tags.iManOSScriptsTag _jspx_th_iman_osScripts_0 = (com.novell.emframe.tags.iManOSScriptsTag) _jspx_tagPool_iman_osScripts_nobody.get(osScriptsTagClass == null ? (osScriptsTagClass = classForName("com.novell.emframe.tags.iManOSScriptsTag")) : osScriptsTagClass);
    _jspx_th_iman_osScripts_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_osScripts_0.setParent(null);
    _jspx_th_iman_osScripts_0.doStartTag();
    if (_jspx_th_iman_osScripts_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_osScripts_nobody.reuse(_jspx_th_iman_osScripts_0);
    return false;
  }
  /**
   * Read by _jspService for the c:set handler rather than by a helper method.
   */
  static Class setTagClass;
  static Class taskHeaderTagClass;
  /**
   * Emits the task header from the FwResources key OV.Browser.PrefsTaskTitle.
   */
  private boolean _jspx_meth_iman_taskHeader_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  iman:taskHeader
    com.novell.emframe.tags.iManTaskHeaderTag _jspx_th_iman_taskHeader_0 = (com.novell.emframe.tags.iManTaskHeaderTag) _jspx_tagPool_iman_taskHeader_titleKey_titleBundle_iconUrl_nobody.get(taskHeaderTagClass == null ? (taskHeaderTagClass = classForName("com.novell.emframe.tags.iManTaskHeaderTag")) : taskHeaderTagClass);
    _jspx_th_iman_taskHeader_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_taskHeader_0.setParent(null);
    // The icon URL is passed as the unevaluated text ${imageName}, which names the variable set by
    // c:set earlier in _jspService.
    _jspx_th_iman_taskHeader_0.setIconUrl("${imageName}");
    _jspx_th_iman_taskHeader_0.setTitleKey("OV.Browser.PrefsTaskTitle");
    _jspx_th_iman_taskHeader_0.setTitleBundle("FwResources");
    _jspx_th_iman_taskHeader_0.doStartTag();
    if (_jspx_th_iman_taskHeader_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_taskHeader_titleKey_titleBundle_iconUrl_nobody.reuse(_jspx_th_iman_taskHeader_0);
    return false;
  }
  static Class osTagClass;
  private boolean _jspx_meth_iman_os_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  iman:os
    com.novell.emframe.tags.iManOSTag _jspx_th_iman_os_0 = (com.novell.emframe.tags.iManOSTag) _jspx_tagPool_iman_os_typeFilter_isOSAllowed_history_control_nobody.get(osTagClass == null ? (osTagClass = classForName("com.novell.emframe.tags.iManOSTag")) : osTagClass);
    _jspx_th_iman_os_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_os_0.setParent(null);
    // Restricts the type filter to "[containers]" and targets the startingContext field.
    // isOSAllowed names the script function disableOV, which returns true only while that field is
    // enabled.
    _jspx_th_iman_os_0.setTypeFilter("[containers]");
    _jspx_th_iman_os_0.setControl("startingContext");
    _jspx_th_iman_os_0.setIsOSAllowed("disableOV");
    _jspx_th_iman_os_0.setHistory("true");
    _jspx_th_iman_os_0.doStartTag();
    if (_jspx_th_iman_os_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_os_typeFilter_isOSAllowed_history_control_nobody.reuse(_jspx_th_iman_os_0);
    return false;
  }
  /**
   * Differs from _jspx_meth_iman_os_0 only in targeting alwaysContext, so each context field gets
   * its own control, governed by the same disableOV check.
   */
  private boolean _jspx_meth_iman_os_1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  iman:os
    com.novell.emframe.tags.iManOSTag _jspx_th_iman_os_1 = (com.novell.emframe.tags.iManOSTag) _jspx_tagPool_iman_os_typeFilter_isOSAllowed_history_control_nobody.get(osTagClass == null ? (osTagClass = classForName("com.novell.emframe.tags.iManOSTag")) : osTagClass);
    _jspx_th_iman_os_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_os_1.setParent(null);
    _jspx_th_iman_os_1.setTypeFilter("[containers]");
    _jspx_th_iman_os_1.setControl("alwaysContext");
    _jspx_th_iman_os_1.setIsOSAllowed("disableOV");
    _jspx_th_iman_os_1.setHistory("true");
    _jspx_th_iman_os_1.doStartTag();
    if (_jspx_th_iman_os_1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_os_typeFilter_isOSAllowed_history_control_nobody.reuse(_jspx_th_iman_os_1);
    return false;
  }
  static Class ifTagClass;
  private boolean _jspx_meth_c_if_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:if
    org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_if_0 = (org.apache.taglibs.standard.tag.el.core.IfTag) _jspx_tagPool_c_if_test.get(ifTagClass == null ? (ifTagClass = classForName("org.apache.taglibs.standard.tag.el.core.IfTag")) : ifTagClass);
    _jspx_th_c_if_0.setPageContext(_jspx_page_context);
    _jspx_th_c_if_0.setParent(null);
    // The test is passed as EL text comparing OV.ShowSubordinateCount with the string 'true'.
    _jspx_th_c_if_0.setTest("${OV.ShowSubordinateCount=='true'}");
    int _jspx_eval_c_if_0 = _jspx_th_c_if_0.doStartTag();
    if (_jspx_eval_c_if_0 != Tag.SKIP_BODY) {
      do {
        // Writes straight to the page writer, inside the checkbox's open input tag, because this
        // helper does not push a body.
        out.write("checked");
        int evalDoAfterBody = _jspx_th_c_if_0.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_0);
    return false;
  }
  static Class barTagClass;
  /**
   * Emits iman:bar with no attributes, between the form table and the buttons.
   */
  private boolean _jspx_meth_iman_bar_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  iman:bar
    com.novell.emframe.tags.iManBarTag _jspx_th_iman_bar_0 = (com.novell.emframe.tags.iManBarTag) _jspx_tagPool_iman_bar_nobody.get(barTagClass == null ? (barTagClass = classForName("com.novell.emframe.tags.iManBarTag")) : barTagClass);
    _jspx_th_iman_bar_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_bar_0.setParent(null);
    _jspx_th_iman_bar_0.doStartTag();
    if (_jspx_th_iman_bar_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_bar_nobody.reuse(_jspx_th_iman_bar_0);
    return false;
  }
  static Class buttonTagClass;
  private boolean _jspx_meth_iman_button_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  iman:button
    com.novell.emframe.tags.iManButtonTag _jspx_th_iman_button_0 = (com.novell.emframe.tags.iManButtonTag) _jspx_tagPool_iman_button_onClick_key_nobody.get(buttonTagClass == null ? (buttonTagClass = classForName("com.novell.emframe.tags.iManButtonTag")) : buttonTagClass);
    _jspx_th_iman_button_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_button_0.setParent(null);
    // Key "OK" with onClick doOK() ties this button to the script's validate-and-post path.
    _jspx_th_iman_button_0.setKey("OK");
    _jspx_th_iman_button_0.setOnClick("doOK()");
    _jspx_th_iman_button_0.doStartTag();
    if (_jspx_th_iman_button_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_button_onClick_key_nobody.reuse(_jspx_th_iman_button_0);
    return false;
  }
  private boolean _jspx_meth_iman_button_1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  iman:button
    com.novell.emframe.tags.iManButtonTag _jspx_th_iman_button_1 = (com.novell.emframe.tags.iManButtonTag) _jspx_tagPool_iman_button_onClick_key_nobody.get(buttonTagClass == null ? (buttonTagClass = classForName("com.novell.emframe.tags.iManButtonTag")) : buttonTagClass);
    _jspx_th_iman_button_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_button_1.setParent(null);
    // Key "Default" with onClick doReset() ties this button to the reset post.
    _jspx_th_iman_button_1.setKey("Default");
    _jspx_th_iman_button_1.setOnClick("doReset()");
    _jspx_th_iman_button_1.doStartTag();
    if (_jspx_th_iman_button_1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_button_onClick_key_nobody.reuse(_jspx_th_iman_button_1);
    return false;
  }
  static Class cancelBtnTagClass;
  /**
   * Emits iman:cancelBtn with no attributes.
   */
  private boolean _jspx_meth_iman_cancelBtn_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  iman:cancelBtn
    com.novell.emframe.tags.iManCancelBtnTag _jspx_th_iman_cancelBtn_0 = (com.novell.emframe.tags.iManCancelBtnTag) _jspx_tagPool_iman_cancelBtn_nobody.get(cancelBtnTagClass == null ? (cancelBtnTagClass = classForName("com.novell.emframe.tags.iManCancelBtnTag")) : cancelBtnTagClass);
    _jspx_th_iman_cancelBtn_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_cancelBtn_0.setParent(null);
    _jspx_th_iman_cancelBtn_0.doStartTag();
    if (_jspx_th_iman_cancelBtn_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_cancelBtn_nobody.reuse(_jspx_th_iman_cancelBtn_0);
    return false;
  }
  static Class osFooterTagClass;
  /**
   * Emits iman:osFooter with no attributes, after both forms.
   */
  private boolean _jspx_meth_iman_osFooter_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  iman:osFooter
    com.novell.emframe.tags.iManOSFooterTag _jspx_th_iman_osFooter_0 = (com.novell.emframe.tags.iManOSFooterTag) _jspx_tagPool_iman_osFooter_nobody.get(osFooterTagClass == null ? (osFooterTagClass = classForName("com.novell.emframe.tags.iManOSFooterTag")) : osFooterTagClass);
    _jspx_th_iman_osFooter_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_osFooter_0.setParent(null);
    _jspx_th_iman_osFooter_0.doStartTag();
    if (_jspx_th_iman_osFooter_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_osFooter_nobody.reuse(_jspx_th_iman_osFooter_0);
    return false;
  }

  /**
   * Resolves a tag handler class by name. A ClassNotFoundException becomes a NoClassDefFoundError
   * with the caught exception as its cause, so it surfaces as an Error from the helper that needed
   * the class.
   */
  static Class classForName(String name) {
    try {
      return Class.forName(name);
    } catch (ClassNotFoundException ex) {
      NoClassDefFoundError err = new NoClassDefFoundError();
      err.initCause(ex);
      throw err;
    }
  }
}
