/*
 * Renders the HTML preferences page for the object-selector browser settings: window size, results
 * per page, startup mode, starting context, search on startup and subordinate counts. _jspService
 * reads the stored values through a JSPConduit2 request helper and embeds them in inline
 * JavaScript. In the browser, doOnLoad copies those values into the form. doOK and doReset then
 * post them back through a second, hidden form. Custom tags supply the stylesheet, scripts,
 * header, object pickers, buttons and footer, each through a private helper that borrows a tag
 * handler from a per-tag pool.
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
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

/**
 * Servlet for one page, run by the Jasper runtime. The tag pools it holds are built once in
 * _jspInit, used on every request by the _jspx_meth helpers and _jspService, and released in
 * _jspDestroy.
 */
public final class Prefs_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Tag library descriptors this page depends on, returned by getDependants so the container can
   * tell when the page must be rebuilt; filled once in the static block and never changed
   * afterwards.
   */
  private static java.util.Vector _jspx_dependants;

  static {
    _jspx_dependants = new java.util.Vector(2);
    _jspx_dependants.add("/WEB-INF/iman.tld");
    _jspx_dependants.add("/WEB-INF/c.tld");
  }

  /**
   * One pool per tag and attribute set; each helper takes a handler from its pool and returns it
   * only when the tag finishes without asking to skip the page.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_stylesheet_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_eMFrameScripts_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_validationScripts_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_osScripts_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_set_var;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_taskHeader_titleKey_titleBundle_iconUrl_nobody;
  /**
   * Shared by both iman:os pickers, _jspx_meth_iman_os_0 and _jspx_meth_iman_os_1, because they
   * set the same four attributes.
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
   * Lets the container check the two descriptors listed above for changes; returns the shared
   * static Vector itself.
   */
  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  /**
   * Called once before any request; every pool field must be set here, because _jspService and the
   * helpers use the pools without null checks.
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
   * Returns every pooled handler when the servlet is taken out of service; no request may run
   * after this, since the pools are then empty.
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
   * Writes the whole page in document order: head scripts, then the c:set and task header, the
   * OSPrefs form, the hidden PostPrefs form and the footer. Any helper that returns true ends the
   * response at that point, and whatever follows is never written. Errors are handed to the page
   * context, and the context is released in every case.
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
      response.setContentType("text/html;charset=utf-8");
      // Arguments: no error page, a session is required, an 8192-byte buffer, and auto-flush on;
      // the buffer size matters in the catch block, which clears only a buffered writer.
      pageContext = _jspxFactory.getPageContext(this, request, response,
			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("\r\n\r\n\r\n");

// The conduit wraps this request. The two string tables are loaded before any c.string call,
// because every label and default below is looked up through them.
JSPConduit2 c = JSPConduit2.getJSPConduit(request);
c.stringTable("DevResources");
c.stringTable("FwResources");

      out.write("\r\n\r\n<HTML>\r\n<HEAD><TITLE>OSPrefs</TITLE>\r\n   ");
      // Each helper returns true only when its tag's doEndTag answered SKIP_PAGE, and the page
      // then stops without writing the rest.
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
      // Each stored OS.* value is passed through c.toScript before it goes inside a quoted
      // JavaScript string literal; a value that was never stored arrives as an empty string, which
      // the script below replaces with a default.
      out.write("\r\n   <script>\r\n      var ENABLED_COLOR = \"white\";\r\n      var DISABLED_COLOR = \"#EFEEE9\";\r\n      \r\n      //get all possible input parameters\r\n      var m_windowWidth =          \"");
      out.print(c.toScript(c.var("OS.WindowWidth")));
      out.write("\";\r\n      var m_windowHeight =         \"");
      out.print(c.toScript(c.var("OS.WindowHeight")));
      out.write("\";\r\n      var m_queryColumnWidth =     \"");
      out.print(c.toScript(c.var("OS.QueryColumnWidth")));
      out.write("\";\r\n      var m_ssResultsPerPage =     \"");
      out.print(c.toScript(c.var("OS.SSResultsPerPage")));
      // This assignment is written inside a JavaScript line comment, so the browser never creates
      // m_msResultsPerPage; the single ssRPP field is the only results-per-page value the page
      // sends back.
      out.write("\";\r\n//      var m_msResultsPerPage =     \"");
      out.print(c.toScript(c.var("OS.MSResultsPerPage")));
      out.write("\";   Use same setting for single and multi RPP\r\n      var m_startupMode =          \"");
      out.print(c.toScript(c.var("OS.StartupMode")));
      out.write("\";\r\n      var m_searchOnStartup =      \"");
      out.print(c.toScript(c.var("OS.StartupSearch")));
      out.write("\";\r\n      var m_startingContext =      \"");
      out.print(c.toScript(c.var("OS.StartingContext")));
      out.write("\";\r\n      var m_alwaysContext =        \"");
      out.print(c.toScript(c.var("OS.AlwaysContext")));
      out.write("\";\r\n      var m_showSubordinateCount = \"");
      out.print(c.toScript(c.var("OS.ShowSubordinateCount")));
      // Empty values fall back to defaults: window sizes and query column width come from the
      // string table, while startup mode, startup search and subordinate count use the literals
      // browse, false and true.
      out.write("\";\r\n      \r\n      //use defaults if no value present\r\n      if (m_windowWidth==\"\")       m_windowWidth=\"");
      out.print(c.string("OS.Browser.WindowWidth"));
      out.write("\";\r\n      if (m_windowHeight==\"\")      m_windowHeight=\"");
      out.print(c.string("OS.Browser.WindowHeight"));
      out.write("\";\r\n      if (m_queryColumnWidth==\"\")  m_queryColumnWidth=\"");
      out.print(c.string("OS.Browser.QueryColumnWidth"));
      // Chooses which context radio starts checked. Both empty: both fields get the root name and
      // contextIdx stays 0. AlwaysContext set, for example to a container name: startingContext
      // becomes the root name and contextIdx becomes 1. Only startingContext set: alwaysContext
      // becomes the root name and contextIdx stays 0. The root name is escaped with toScript, like
      // the other quoted values.
      out.write("\";\r\n      if (m_startupMode==\"\")       m_startupMode=\"browse\";\r\n      if (m_searchOnStartup==\"\")   m_searchOnStartup=\"false\";\r\n      if (m_showSubordinateCount==\"\") m_showSubordinateCount=\"true\";\r\n      \r\n      var contextIdx = 0;  //assume last, first\r\n      if ((m_startingContext==\"\") && (m_alwaysContext==\"\"))\r\n      {\r\n         //hmmm.. no context specified.  assume last, first=[root]\r\n         m_startingContext=\"");
      out.print(c.toScript(c.string("OS.Browser.RootName")));
      out.write("\";\r\n         m_alwaysContext=\"");
      out.print(c.toScript(c.string("OS.Browser.RootName")));
      out.write("\";\r\n      }\r\n      else if (m_alwaysContext!=\"\")\r\n      {\r\n         //always context specified\r\n         m_startingContext=\"");
      out.print(c.toScript(c.string("OS.Browser.RootName")));
      out.write("\";\r\n         contextIdx = 1;\r\n      }\r\n      else\r\n      {\r\n         //starting context specified\r\n         m_alwaysContext=\"");
      out.print(c.toScript(c.string("OS.Browser.RootName")));
      // getCurrentValues reads the form back into the m_* variables. The second
      // searchOnStartupRadio means true. Whichever context radio is checked keeps its text field,
      // and the other context value is set to an empty string, so only one context is ever posted
      // as non-empty.
      out.write("\";\r\n      }\r\n      \r\n      function getCurrentValues()\r\n      {\r\n         m_windowWidth = document.getElementById(\"windowWidth\").value;\r\n         m_windowHeight = document.getElementById(\"windowHeight\").value;\r\n         m_queryColumnWidth = document.getElementById(\"queryColumnWidth\").value;\r\n         m_ssResultsPerPage = document.getElementById(\"ssRPP\").value;\r\n//         m_msResultsPerPage = document.getElementById(\"msRPP\").value;\r\n         \r\n         //get startup mode\r\n         var e = document.getElementById(\"startupMode\");\r\n         m_startupMode = e.options[e.selectedIndex].value;\r\n         \r\n         //do a search on startup?\r\n         m_searchOnStartup = ((document.OSPrefs.searchOnStartupRadio[1].checked)?\"true\":\"false\");\r\n         \r\n         //get starting context\r\n         if (document.OSPrefs.scRadio[0].checked)\r\n         {\r\n            //last context, otherwise\r\n            m_startingContext = document.getElementById(\"startingContext\").value;\r\n            m_alwaysContext = \"\";\r\n         }\r\n         else\r\n");
      // doOK runs only if isFormDataValid approves the form. It then builds a URL that carries the
      // taskId and nextState=doSetPrefs, writes one hidden input per setting into the
      // PostPrefsData span, and submits the PostPrefs form, so the visible OSPrefs form itself is
      // never posted.
      out.write("         {\r\n            //always\r\n            m_alwaysContext = document.getElementById(\"alwaysContext\").value;\r\n            m_startingContext = \"\";\r\n         }\r\n         \r\n         //get subordinate count option\r\n         m_showSubordinateCount = (document.OSPrefs.showSubordinateCount.checked?\"true\":\"false\");\r\n      }\r\n      \r\n      function doOK()\r\n      { \r\n         if (isFormDataValid())\r\n         {\r\n            //get the current state of the GUI\r\n            getCurrentValues();\r\n            \r\n            //create action command\r\n            var strURL = \"webacc?taskId=");
      out.print(c.toScript(c.var("taskId")));
      // Both context values go through the client-side toTag function before they are placed
      // inside the value attribute. The other values are inserted as they were read from the form.
      out.write("&merge=dev.GenConf&error=dev.GenErr&nextState=doSetPrefs\";\r\n      \r\n            //create dynamic HTML input fields\r\n            var strHTML=\"\";\r\n            strHTML += '<input type=hidden name=\"OS.WindowWidth\" value=\"'       + m_windowWidth+'\">\\n';\r\n            strHTML += '<input type=hidden name=\"OS.WindowHeight\" value=\"'      + m_windowHeight+'\">\\n';\r\n            strHTML += '<input type=hidden name=\"OS.QueryColumnWidth\" value=\"'  + m_queryColumnWidth+'\">\\n';\r\n            strHTML += '<input type=hidden name=\"OS.SSResultsPerPage\" value=\"'  + m_ssResultsPerPage+'\">\\n';\r\n//            strHTML += '<input type=hidden name=\"OS.MSResultsPerPage\" value=\"'  + m_msResultsPerPage+'\">\\n';\r\n            strHTML += '<input type=hidden name=\"OS.StartupMode\" value=\"'       + m_startupMode+'\">\\n';\r\n            strHTML += '<input type=hidden name=\"OS.StartupSearch\" value=\"'     + m_searchOnStartup+'\">\\n';\r\n            strHTML += '<input type=hidden name=\"OS.StartingContext\" value=\"'   + toTag(m_startingContext)+'\">\\n';\r\n            strHTML += '<input type=hidden name=\"OS.AlwaysContext\" value=\"'     + toTag(m_alwaysContext)+'\">\\n';            \r\n");
      // doReset empties PostPrefsData and posts with nextState=doResetPrefs and merge=fw.OS.Prefs,
      // so the server gets no setting values, only the reset request.
      out.write("            strHTML += '<input type=hidden name=\"OS.ShowSubordinateCount\" value=\"' + m_showSubordinateCount+'\">';\r\n      \r\n            //alert(\"doGenericSearch: url = \"+strURL);\r\n            //alert(\"doGenericSearch: html = \"+strHTML);\r\n            document.PostPrefs.action = strURL;\r\n            document.getElementById(\"PostPrefsData\").innerHTML = strHTML;\r\n            document.PostPrefs.submit();\r\n         }\r\n      }\r\n      \r\n      function doReset()\r\n      { \r\n         //create action command\r\n         var strURL = \"webacc?taskId=");
      out.print(c.toScript(c.var("taskId")));
      // onContextChange enables the text field that belongs to the chosen radio and disables the
      // other one, giving it DISABLED_COLOR. Index 0 is the first-time/last context and index 1 is
      // always; disableOS later reads these disabled flags.
      out.write("&merge=fw.OS.Prefs&error=dev.GenErr&nextState=doResetPrefs\";\r\n   \r\n         //alert(\"doGenericSearch: url = \"+strURL);\r\n         //alert(\"doGenericSearch: html = \"+strHTML);\r\n         document.PostPrefs.action = strURL;\r\n         document.getElementById(\"PostPrefsData\").innerHTML = \"\";\r\n         document.PostPrefs.submit();\r\n      }\r\n      \r\n      function onContextChange(idx)\r\n      {\r\n         if (idx==0)\r\n         {\r\n            //last, first time\r\n            document.getElementById(\"startingContext\").disabled=false;\r\n            document.getElementById(\"startingContext\").style.backgroundColor = ENABLED_COLOR;\r\n            document.getElementById(\"alwaysContext\").disabled=true;\r\n            document.getElementById(\"alwaysContext\").style.backgroundColor = DISABLED_COLOR;\r\n         }\r\n         else\r\n         {\r\n            //always\r\n            document.getElementById(\"alwaysContext\").disabled=false;\r\n            document.getElementById(\"alwaysContext\").style.backgroundColor = ENABLED_COLOR;\r\n            document.getElementById(\"startingContext\").disabled=true;\r\n");
      // isValidRPP: null or empty gives def, so an empty stored value shows 22. Otherwise
      // JavaScript compares the string as a number: "0" gives 1, "750" gives 500, and "40" is
      // returned unchanged as the string. doOnLoad runs from body onLoad, after the form exists,
      // and fills it from the m_* values.
      out.write("            document.getElementById(\"startingContext\").style.backgroundColor = DISABLED_COLOR;\r\n         }\r\n      }\r\n      \r\n      function isValidRPP(s,def)\r\n      {\r\n         if (s==null || s.length==0) s=def;\r\n         else if (s<1)               s=1;\r\n         else if (s>500)             s=500;\r\n         return s;\r\n      }\r\n\r\n      function doOnLoad()\r\n      {\r\n         //set the window size parameters\r\n         document.getElementById(\"windowWidth\").value = m_windowWidth;\r\n         document.getElementById(\"windowHeight\").value = m_windowHeight;\r\n         document.getElementById(\"queryColumnWidth\").value = m_queryColumnWidth;\r\n         \r\n         //set the results per page parameters\r\n         document.getElementById(\"ssRPP\").value = isValidRPP(m_ssResultsPerPage,22);\r\n//         document.getElementById(\"msRPP\").value = isValidRPP(m_msResultsPerPage,15);\r\n         \r\n         //set the startupMode selection\r\n         document.getElementById(\"startupMode\").selectedIndex = ((m_startupMode.toLowerCase()==\"search\")?1:0);\r\n");
      // The startup context fields are filled before onContextChange(contextIdx) so that its
      // enable and disable state matches the radio checked next. The checkbox is set from
      // m_showSubordinateCount here, which overrides whatever the server-side c:if wrote into the
      // markup.
      out.write("\r\n         //set the starting context parameters\r\n         document.getElementById(\"startingContext\").value = m_startingContext;\r\n         document.getElementById(\"alwaysContext\").value = m_alwaysContext;\r\n         \r\n         //set the searchOnStartup parameters\r\n         if (m_searchOnStartup.toLowerCase()==\"true\")\r\n         {\r\n            document.OSPrefs.searchOnStartupRadio[1].checked=true;\r\n         }\r\n         else\r\n         {\r\n            document.OSPrefs.searchOnStartupRadio[0].checked=true;\r\n         }\r\n         onContextChange(contextIdx);\r\n         document.OSPrefs.scRadio[contextIdx].checked=true;\r\n         \r\n         document.OSPrefs.showSubordinateCount.checked = (m_showSubordinateCount.toLowerCase()==\"true\");\r\n      }\r\n      \r\n      function disableOS(controlName)\r\n      {\r\n         return (!document.getElementById(controlName).disabled);\r\n      }\r\n      \r\n   </script>\r\n</HEAD>\r\n\r\n\r\n\r\n<body onLoad=\"doOnLoad();\">\r\n   ");
      // c:set
      org.apache.taglibs.standard.tag.el.core.SetTag _jspx_th_c_set_0 = (org.apache.taglibs.standard.tag.el.core.SetTag) _jspx_tagPool_c_set_var.get(org.apache.taglibs.standard.tag.el.core.SetTag.class);
      // c:set stores its body, "dev/" followed by the Button.OS.image string, as the page variable
      // imageName. It must finish before the task header, whose icon URL refers to ${imageName}.
      _jspx_th_c_set_0.setPageContext(_jspx_page_context);
      _jspx_th_c_set_0.setParent(null);
      _jspx_th_c_set_0.setVar("imageName");
      int _jspx_eval_c_set_0 = _jspx_th_c_set_0.doStartTag();
      // SKIP_BODY writes nothing. EVAL_BODY_INCLUDE writes the body straight to the page. Any
      // other result means the body is buffered for the tag.
      if (_jspx_eval_c_set_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        if (_jspx_eval_c_set_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          // pushBody sends the body text into a BodyContent that the tag reads as the value of
          // imageName, instead of writing it to the page.
          out = _jspx_page_context.pushBody();
          _jspx_th_c_set_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
          _jspx_th_c_set_0.doInitBody();
        }
        do {
          out.write("dev/");
          out.print(c.string("Button.OS.image"));
          // The body is written again only while doAfterBody answers EVAL_BODY_AGAIN; in any other
          // case one pass is done.
          int evalDoAfterBody = _jspx_th_c_set_0.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        // Restores the page writer. This must mirror the pushBody condition exactly, or later
        // output would go into the tag's buffer.
        if (_jspx_eval_c_set_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
          out = _jspx_page_context.popBody();
      }
      // On SKIP_PAGE the handler is not returned to its pool and the rest of the page is not
      // written.
      if (_jspx_th_c_set_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_c_set_var.reuse(_jspx_th_c_set_0);
      out.write("\r\n   ");
      // The header tag takes its title from the FwResources bundle and its icon from imageName,
      // which was set just above.
      if (_jspx_meth_iman_taskHeader_0(_jspx_page_context))
        return;
      out.write("\r\n   ");

// URL of the error icon: modules URL, then /dev/images/, then the icon name from the string table.
// It is shown in each hidden *Error div next to a validated field.
String errorImage = new StringBuffer().append(c.getModulesUrl()).append("/dev/images/").append(c.string("Icon.Error16.image")).toString();

      out.write("\r\n   <br>\r\n   <form name=\"OSPrefs\" method=post action=\"webacc\">\r\n      <span class=\"largetext\"><b>");
      out.print(c.toTag(c.string("OS.Browser.WinSizeTitle")));
      out.write("</b></span><br>\r\n      <table class=\"mediumtext\" style=\"margin-top:5\">\r\n         <tr><td style=\"width:10\">&nbsp;</td><td>");
      out.print(c.toTag(c.string("OS.Browser.WinWidthTitle")));
      // The width must be an integer from 1 up to the browser's available screen width; the height
      // row below uses the available screen height in the same way.
      out.write("</td><td style=\"width:10\">&nbsp;</td><td><input id=\"windowWidth\" type=text size=3 style=\"padding-left:3px\" onBlur=\"return validateIntegerField(this,true,1,screen.availWidth)\" value=\"\"><div id=windowWidthError style=\"display:none\"><img src=\"");
      out.print(errorImage);
      out.write("\" border=0></div></td></tr>\r\n         <tr><td style=\"width:10\">&nbsp;</td><td>");
      out.print(c.toTag(c.string("OS.Browser.WinHeightTitle")));
      out.write("</td><td style=\"width:10\">&nbsp;</td><td><input id=\"windowHeight\" type=text size=3 style=\"padding-left:3px\" onBlur=\"return validateIntegerField(this,true,1,screen.availHeight)\" value=\"\"><div id=windowHeightError style=\"display:none\"><img src=\"");
      out.print(errorImage);
      out.write("\" border=0></div></td></tr>\r\n         <tr><td style=\"width:10\">&nbsp;</td><td>");
      out.print(c.toTag(c.string("OS.Browser.QueryColumnWidthTitle")));
      // The upper bound is read from the windowWidth field when the field loses focus, so the
      // query column can never be accepted as wider than the window width typed in at that moment.
      out.write("</td><td style=\"width:10\">&nbsp;</td><td><input id=\"queryColumnWidth\" type=text size=3 style=\"padding-left:3px\" onBlur=\"return validateIntegerField(this,true,1,Number(document.getElementById('windowWidth').value));\" value=\"\"><div id=queryColumnWidthError style=\"display:none\"><img src=\"");
      out.print(errorImage);
      out.write("\" border=0></div></td></tr>\r\n      </table>\r\n      <br>\r\n      \r\n      <span class=\"largetext\"><b>");
      out.print(c.toTag(c.string("OS.Browser.UserDefaultsTitle")));
      out.write("</b></span><br>\r\n      <div class=\"smalltext\">\r\n      <br>\r\n      ");
      out.print(c.toDisplay(c.string("OS.Browser.UserDefaultsNote")));
      out.write("\r\n      </div>\r\n      <br>\r\n      <table>\r\n      <tr><td style=\"width:10\">&nbsp;</td>\r\n      <td>\r\n      <span class=\"largetext\"><b>");
      out.print(c.toDisplay(c.string("OS.Browser.StartupModeTitle")));
      out.write("</b></span>&nbsp;&nbsp;&nbsp;\r\n      <select id=\"startupMode\">\r\n         <option style=\"font-size:1.1em\" value=\"browse\" selected>");
      out.print(c.toTag(c.string("OS.Browser.BrowseMode")));
      out.write("&nbsp;&nbsp;&nbsp;\r\n         <option style=\"font-size:1.1em\" value=\"search\">");
      out.print(c.toTag(c.string("OS.Browser.SearchMode")));
      out.write("&nbsp;&nbsp;&nbsp;\r\n      </select><br>\r\n      <br>\r\n\r\n      <span class=\"largetext\"><b>");
      out.print(c.toDisplay(c.string("OS.Browser.RPPTitle")));
      // Results per page are limited to 1 to 500, which matches the clamp in isValidRPP; maxlength
      // 3 keeps the input to at most three digits.
      out.write("</b></span>&nbsp;&nbsp;&nbsp;\r\n        <input id=\"ssRPP\" type=text size=3 maxlength=3 style=\"padding-left:3px\" onBlur=\"return validateIntegerField(this,true,1,500)\" value=\"\"><div id=ssRPPError style=\"display:none\"><img src=\"");
      out.print(errorImage);
      out.write("\" border=0></div>&nbsp;&nbsp;&nbsp;\r\n        <span class=\"smalltext\">");
      out.print(c.toDisplay(c.string("OS.Browser.RPPTitle1")));
      out.write("</span>\r\n      <br><br>\r\n      \r\n      <span class=\"largetext\"><b>");
      out.print(c.toDisplay(c.string("OS.Browser.SContextTitle")));
      out.write("</b></span>&nbsp;&nbsp;<span class=\"smalltext\">");
      out.print(c.toDisplay(c.string("OS.Browser.SContextTitle1")));
      // The order of the scRadio buttons is meaningful: index 0 is this first-time/last context
      // row and index 1 is the always row, matching contextIdx and getCurrentValues.
      out.write("</span>\r\n      <table class=\"mediumtext\">\r\n      <tr>\r\n         <td style=\"width:10\">&nbsp;</td>\r\n         <td><input type=\"radio\" name=\"scRadio\" onClick=\"onContextChange(0);\">");
      out.print(c.toTag(c.string("OS.Browser.LastContextTitle")));
      out.write("</td>\r\n         <td style=\"width:10\">&nbsp;</td>\r\n         <td><input id=\"startingContext\" type=text size=30 maxlength=128 style=\"padding-left:3px\" value=\"\">");
      // Object picker attached to the startingContext field. It is filtered to containers, keeps a
      // history, and calls disableOS to decide whether it may open.
      if (_jspx_meth_iman_os_0(_jspx_page_context))
        return;
      out.write("</td>\r\n      </tr>\r\n      \r\n      <tr>\r\n         <td style=\"width:10\">&nbsp;</td>\r\n         <td><input type=\"radio\" name=\"scRadio\" onClick=\"onContextChange(1);\">");
      out.print(c.toTag(c.string("OS.Browser.AlwaysTitle")));
      out.write("</td>\r\n         <td style=\"width:10\">&nbsp;</td>\r\n         <td><input id=\"alwaysContext\" type=text size=30 maxlength=128 style=\"padding-left:3px\" value=\"\">");
      // Same picker for the alwaysContext field. It shares the pool with the one above, and
      // disableOS lets it open only while that field is enabled.
      if (_jspx_meth_iman_os_1(_jspx_page_context))
        return;
      out.write("</td>\r\n      </tr>\r\n      </table>\r\n      <br>\r\n      \r\n      <span class=\"largetext\"><b>");
      out.print(c.toDisplay(c.string("OS.Browser.SOStartupTitle")));
      out.write("</b></span>&nbsp;&nbsp;<span class=\"smalltext\">");
      out.print(c.toDisplay(c.string("OS.Browser.SOStartupTitle1")));
      // The order matters here too: the first radio means no and the second means yes, matching
      // searchOnStartupRadio[1] in getCurrentValues and doOnLoad.
      out.write("</span><br>\r\n      <table class=\"mediumtext\">\r\n         <tr><td style=\"width:10\">&nbsp;</td><td><input type=\"radio\" name=\"searchOnStartupRadio\">");
      out.print(c.toDisplay(c.string("OS.Browser.SOStartupNOTitle")));
      out.write("</td></tr>\r\n         <tr><td style=\"width:10\">&nbsp;</td><td><input type=\"radio\" name=\"searchOnStartupRadio\">");
      out.print(c.toDisplay(c.string("OS.Browser.SOStartupYESTitle")));
      out.write("</td></tr>\r\n      </table>\r\n      <br>\r\n      \r\n      <span class=\"largetext\"><b>");
      out.print(c.toDisplay(c.string("OS.Browser.SubcountTitle")));
      out.write("</b></span>&nbsp;&nbsp;\r\n      <table class=\"mediumtext\">\r\n         <tr><td style=\"width:10\">&nbsp;</td><td><input type=\"checkbox\" name=\"showSubordinateCount\" ");
      // Writes checked into the checkbox tag when the EL test is true; doOnLoad later sets the
      // checkbox again from the script value.
      if (_jspx_meth_c_if_0(_jspx_page_context))
        return;
      out.write(">\r\n         ");
      out.print(c.toDisplay(c.string("OS.Browser.SubcountText")));
      out.write("</td></tr>\r\n      </table>\r\n               \r\n      </td>\r\n      </tr>\r\n      </table>\r\n      <div class=\"smalltext\"><br></div>     \r\n      ");
      if (_jspx_meth_iman_bar_0(_jspx_page_context))
        return;
      out.write("\r\n      ");
      // OK and Default buttons call doOK and doReset; the cancel button follows.
      if (_jspx_meth_iman_button_0(_jspx_page_context))
        return;
      out.write("\r\n      ");
      if (_jspx_meth_iman_button_1(_jspx_page_context))
        return;
      out.write("\r\n      ");
      if (_jspx_meth_iman_cancelBtn_0(_jspx_page_context))
        return;
      // PostPrefs is the form that is actually submitted. Its span is filled by doOK or emptied by
      // doReset just before submit.
      out.write("\r\n   </form>\r\n   <form name=\"PostPrefs\" method=post action=\"webacc\">\r\n      <span id=\"PostPrefsData\">\r\n      <!-- posted data goes here -->\r\n      </span>\r\n   </form>\r\n   ");
      // Footer tag for the object selector; the closing body and HTML tags are written only if it
      // does not skip the page.
      if (_jspx_meth_iman_osFooter_0(_jspx_page_context))
        return;
      out.write("\r\n</body>\r\n</HTML>");
    } catch (Throwable t) {
      // SkipPageException means a tag has already ended the page on purpose, so it is dropped. Any
      // other error is passed to handlePageException.
      if (!(t instanceof SkipPageException)){
        // The writer is reset to the page's own writer, because a failure inside the c:set body
        // could leave out pointing at a pushed BodyContent.
        out = _jspx_out;
        // out is still null if the failure happened before getOut. Otherwise, text that is
        // buffered but not yet sent is discarded, so the error output does not follow half a page.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on normal return, on early return after SKIP_PAGE, and on error, so the page context
      // is always given back to the factory once it has been obtained.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Every helper from here to the end follows the same steps: take a handler from its pool, attach
   * it to the page context with no parent, set its attributes, run start and end, then reuse it.
   * The return value is true only for SKIP_PAGE. This one writes the stylesheet reference into the
   * head.
   */
  private boolean _jspx_meth_iman_stylesheet_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:stylesheet
    com.novell.emframe.tags.iManStylesheetTag _jspx_th_iman_stylesheet_0 = (com.novell.emframe.tags.iManStylesheetTag) _jspx_tagPool_iman_stylesheet_nobody.get(com.novell.emframe.tags.iManStylesheetTag.class);
    _jspx_th_iman_stylesheet_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_stylesheet_0.setParent(null);
    // These tags have no body, so the doStartTag result is stored but never checked; only the
    // doEndTag result decides the outcome.
    int _jspx_eval_iman_stylesheet_0 = _jspx_th_iman_stylesheet_0.doStartTag();
    if (_jspx_th_iman_stylesheet_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    // The handler goes back to the pool only on the normal path, so a handler that skipped the
    // page is never reused.
    _jspx_tagPool_iman_stylesheet_nobody.reuse(_jspx_th_iman_stylesheet_0);
    return false;
  }

  /**
   * Emits the shared framework scripts into the head, using the same pool steps as above.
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
    if (_jspx_th_iman_eMFrameScripts_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_eMFrameScripts_nobody.reuse(_jspx_th_iman_eMFrameScripts_0);
    return false;
  }

  /**
   * Emits the validation scripts into the head. validateIntegerField and isFormDataValid, which
   * the form calls, are defined by these or the other included scripts, not by the inline script.
   */
  private boolean _jspx_meth_iman_validationScripts_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:validationScripts
    com.novell.emframe.tags.iManValidationScripts _jspx_th_iman_validationScripts_0 = (com.novell.emframe.tags.iManValidationScripts) _jspx_tagPool_iman_validationScripts_nobody.get(com.novell.emframe.tags.iManValidationScripts.class);
    _jspx_th_iman_validationScripts_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_validationScripts_0.setParent(null);
    int _jspx_eval_iman_validationScripts_0 = _jspx_th_iman_validationScripts_0.doStartTag();
    if (_jspx_th_iman_validationScripts_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_validationScripts_nobody.reuse(_jspx_th_iman_validationScripts_0);
    return false;
  }

  /**
   * Emits the object selector scripts the two iman:os pickers rely on. It has to run in the head,
   * before those pickers are written into the body.
   */
  private boolean _jspx_meth_iman_osScripts_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:osScripts
    com.novell.emframe.tags.iManOSScriptsTag _jspx_th_iman_osScripts_0 = (com.novell.emframe.tags.iManOSScriptsTag) _jspx_tagPool_iman_osScripts_nobody.get(com.novell.emframe.tags.iManOSScriptsTag.class);
    _jspx_th_iman_osScripts_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_osScripts_0.setParent(null);
    int _jspx_eval_iman_osScripts_0 = _jspx_th_iman_osScripts_0.doStartTag();
    if (_jspx_th_iman_osScripts_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_osScripts_nobody.reuse(_jspx_th_iman_osScripts_0);
    return false;
  }

  /**
   * Task header. The icon URL is passed as the text ${imageName}, which names the page variable
   * stored by c:set; the title key OS.Browser.PrefsTaskTitle is read from the FwResources bundle.
   */
  private boolean _jspx_meth_iman_taskHeader_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:taskHeader
    com.novell.emframe.tags.iManTaskHeaderTag _jspx_th_iman_taskHeader_0 = (com.novell.emframe.tags.iManTaskHeaderTag) _jspx_tagPool_iman_taskHeader_titleKey_titleBundle_iconUrl_nobody.get(com.novell.emframe.tags.iManTaskHeaderTag.class);
    _jspx_th_iman_taskHeader_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_taskHeader_0.setParent(null);
    _jspx_th_iman_taskHeader_0.setIconUrl("${imageName}");
    _jspx_th_iman_taskHeader_0.setTitleKey("OS.Browser.PrefsTaskTitle");
    _jspx_th_iman_taskHeader_0.setTitleBundle("FwResources");
    int _jspx_eval_iman_taskHeader_0 = _jspx_th_iman_taskHeader_0.doStartTag();
    if (_jspx_th_iman_taskHeader_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_taskHeader_titleKey_titleBundle_iconUrl_nobody.reuse(_jspx_th_iman_taskHeader_0);
    return false;
  }

  /**
   * Picker for startingContext. The control attribute names the input id the picker serves, and
   * isOSAllowed names the JavaScript function disableOS, which returns true while that input is
   * enabled.
   */
  private boolean _jspx_meth_iman_os_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:os
    com.novell.emframe.tags.iManOSTag _jspx_th_iman_os_0 = (com.novell.emframe.tags.iManOSTag) _jspx_tagPool_iman_os_typeFilter_isOSAllowed_history_control_nobody.get(com.novell.emframe.tags.iManOSTag.class);
    _jspx_th_iman_os_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_os_0.setParent(null);
    _jspx_th_iman_os_0.setTypeFilter("[containers]");
    _jspx_th_iman_os_0.setControl("startingContext");
    _jspx_th_iman_os_0.setIsOSAllowed("disableOS");
    _jspx_th_iman_os_0.setHistory("true");
    int _jspx_eval_iman_os_0 = _jspx_th_iman_os_0.doStartTag();
    if (_jspx_th_iman_os_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_os_typeFilter_isOSAllowed_history_control_nobody.reuse(_jspx_th_iman_os_0);
    return false;
  }

  /**
   * Picker for alwaysContext. It is identical to the one above apart from the control id, and both
   * handlers come from the same pool.
   */
  private boolean _jspx_meth_iman_os_1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:os
    com.novell.emframe.tags.iManOSTag _jspx_th_iman_os_1 = (com.novell.emframe.tags.iManOSTag) _jspx_tagPool_iman_os_typeFilter_isOSAllowed_history_control_nobody.get(com.novell.emframe.tags.iManOSTag.class);
    _jspx_th_iman_os_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_os_1.setParent(null);
    _jspx_th_iman_os_1.setTypeFilter("[containers]");
    _jspx_th_iman_os_1.setControl("alwaysContext");
    _jspx_th_iman_os_1.setIsOSAllowed("disableOS");
    _jspx_th_iman_os_1.setHistory("true");
    int _jspx_eval_iman_os_1 = _jspx_th_iman_os_1.doStartTag();
    if (_jspx_th_iman_os_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_os_typeFilter_isOSAllowed_history_control_nobody.reuse(_jspx_th_iman_os_1);
    return false;
  }

  /**
   * Decides whether the showSubordinateCount checkbox is written as checked. The test compares the
   * OS.ShowSubordinateCount value with the string 'true'.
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
    // A true test writes the single word checked into the input tag that is still open. The loop
    // runs again only if doAfterBody asks for EVAL_BODY_AGAIN.
    if (_jspx_eval_c_if_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("checked");
        int evalDoAfterBody = _jspx_th_c_if_0.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_c_if_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_0);
    return false;
  }

  /**
   * Emits the bar tag that comes before the form buttons.
   */
  private boolean _jspx_meth_iman_bar_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:bar
    com.novell.emframe.tags.iManBarTag _jspx_th_iman_bar_0 = (com.novell.emframe.tags.iManBarTag) _jspx_tagPool_iman_bar_nobody.get(com.novell.emframe.tags.iManBarTag.class);
    _jspx_th_iman_bar_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_bar_0.setParent(null);
    int _jspx_eval_iman_bar_0 = _jspx_th_iman_bar_0.doStartTag();
    if (_jspx_th_iman_bar_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_bar_nobody.reuse(_jspx_th_iman_bar_0);
    return false;
  }

  /**
   * OK button: the key OK labels it, and a click runs doOK, which validates the form before it
   * posts.
   */
  private boolean _jspx_meth_iman_button_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:button
    com.novell.emframe.tags.iManButtonTag _jspx_th_iman_button_0 = (com.novell.emframe.tags.iManButtonTag) _jspx_tagPool_iman_button_onClick_key_nobody.get(com.novell.emframe.tags.iManButtonTag.class);
    _jspx_th_iman_button_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_button_0.setParent(null);
    _jspx_th_iman_button_0.setKey("OK");
    _jspx_th_iman_button_0.setOnClick("doOK()");
    int _jspx_eval_iman_button_0 = _jspx_th_iman_button_0.doStartTag();
    if (_jspx_th_iman_button_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_button_onClick_key_nobody.reuse(_jspx_th_iman_button_0);
    return false;
  }

  /**
   * Default button: a click runs doReset, which posts the reset request without any setting
   * values.
   */
  private boolean _jspx_meth_iman_button_1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:button
    com.novell.emframe.tags.iManButtonTag _jspx_th_iman_button_1 = (com.novell.emframe.tags.iManButtonTag) _jspx_tagPool_iman_button_onClick_key_nobody.get(com.novell.emframe.tags.iManButtonTag.class);
    _jspx_th_iman_button_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_button_1.setParent(null);
    _jspx_th_iman_button_1.setKey("Default");
    _jspx_th_iman_button_1.setOnClick("doReset()");
    int _jspx_eval_iman_button_1 = _jspx_th_iman_button_1.doStartTag();
    if (_jspx_th_iman_button_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_button_onClick_key_nobody.reuse(_jspx_th_iman_button_1);
    return false;
  }

  /**
   * Cancel button, with no attributes set; the tag itself decides its label and action.
   */
  private boolean _jspx_meth_iman_cancelBtn_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:cancelBtn
    com.novell.emframe.tags.iManCancelBtnTag _jspx_th_iman_cancelBtn_0 = (com.novell.emframe.tags.iManCancelBtnTag) _jspx_tagPool_iman_cancelBtn_nobody.get(com.novell.emframe.tags.iManCancelBtnTag.class);
    _jspx_th_iman_cancelBtn_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_cancelBtn_0.setParent(null);
    int _jspx_eval_iman_cancelBtn_0 = _jspx_th_iman_cancelBtn_0.doStartTag();
    if (_jspx_th_iman_cancelBtn_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_cancelBtn_nobody.reuse(_jspx_th_iman_cancelBtn_0);
    return false;
  }

  /**
   * Footer for the object selector, written after both forms; it is the last tag helper the page
   * calls.
   */
  private boolean _jspx_meth_iman_osFooter_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:osFooter
    com.novell.emframe.tags.iManOSFooterTag _jspx_th_iman_osFooter_0 = (com.novell.emframe.tags.iManOSFooterTag) _jspx_tagPool_iman_osFooter_nobody.get(com.novell.emframe.tags.iManOSFooterTag.class);
    _jspx_th_iman_osFooter_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_osFooter_0.setParent(null);
    int _jspx_eval_iman_osFooter_0 = _jspx_th_iman_osFooter_0.doStartTag();
    if (_jspx_th_iman_osFooter_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_osFooter_nobody.reuse(_jspx_th_iman_osFooter_0);
    return false;
  }
}
