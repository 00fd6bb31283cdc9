/*
 * Renders one HTML settings page for intruder detection: a checkbox that turns detection on, a
 * login attempt limit, an attempt reset interval, a lockout checkbox and a lockout reset interval.
 * Each setting is read from a JSPConduit obtained from the request and written into an embedded
 * JavaScript block as an escaped string. The page's onInit script copies those values into visible
 * controls whose names start with an underscore. Before submit, isPageValid copies them back as
 * XML into hidden twins without the underscore. Server-side checks on "Task.moo" and the
 * "eDirRights$target$..." variables decide whether mode selectors are included and whether
 * controls are written as DISABLED.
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

/**
 * Servlet page class on the Jasper HttpJspBase; all output is produced in _jspService, and nothing
 * per request is kept in fields.
 */
public class pOrg_IntruderDetection_jsp extends org.apache.jasper.runtime.HttpJspBase {

  private static java.util.Vector _jspx_includes;

  /**
   * Returns the static include list typed as a List, which a Vector satisfies; no code in this
   * class assigns the field.
   */
  public java.util.List getIncludes() {
    return _jspx_includes;
  }

  /**
   * Writes the whole page in one pass: set up the page context, obtain the conduit, emit head
   * scripts and included fragments, then emit the form rows in display order, each carrying its
   * rights-based DISABLED flag and optional mode selector.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    // These locals start as null so the catch and finally blocks can tell how far setup got before
    // a failure.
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
      // The content type and UTF-8 charset are set before the page context creates its writer, so
      // the writer encodes the output with that charset.
      response.setContentType("text/html;charset=utf-8");
      // Arguments: no error page URL, a session is required, an 8192-character buffer, and
      // auto-flush when the buffer fills.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // The original writer is kept here so the catch block can return to it and clear its buffer
      // after a failure.
      _jspx_out = out;

      out.write("\r\n");

   // The conduit is the single source for localized strings, setting variables, paths and URLs on
   // this page, and it is obtained from this request.
   JSPConduit c = JSPConduit.getJSPConduit(request);
   // The three string tables are named before the first c.string lookup below, the page title.
   c.stringTable("DevResources");
   c.stringTable("FwResources");
   c.stringTable("BaseResources");

      out.write("\r\n\r\n");
      out.write("<HTML>\r\n");
      out.write("<HEAD>\r\n   ");
      out.write("<TITLE>");
      out.print (c.string("ProductName"));
      out.write("</TITLE>\r\n\r\n   ");
      // Each include passes flush=true, so the buffered output is flushed before the included page
      // writes, which keeps the fragments in document order.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      out.write("\r\n   ");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/XmlScripts_inc.jsp"), out, true);
      out.write("\r\n   ");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/ValidateIntegerScripts_inc.jsp"), out, true);
      out.write("\r\n   ");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/OSScripts_inc.jsp"), out, true);
      out.write("\r\n   ");
      out.write("<SCRIPT language=\"JavaScript\" src=\"");
      // The Interval.js script URL is built from the conduit's modules URL plus a fixed subpath,
      // unlike the JSP fragments, which resolve through c.getPath.
      out.print (c.getModulesUrl() + "/dev/javascripts/");
      out.write("Interval.js\">");
      out.write("</SCRIPT>\r\n\r\n   ");
      out.write("<LINK rel='stylesheet' href='");
      out.print (c.getModulesUrl() + "/dev/css/hf_style.css");
      out.write("'>\r\n   ");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/PageScripts_inc.jsp"), out, true);
      out.write("\r\n   ");
      // Page-level JavaScript state: the two colours used by enable/disable, and the init*
      // variables that remember the last value for each numeric box so it can be restored when a
      // box is re-enabled.
      out.write("<SCRIPT language=\"JavaScript\">\r\n      var ENABLED_COLOR = \"white\";\r\n      var DISABLED_COLOR = \"#EFEEE9\";\r\n      var initLil = 0;\r\n      var initDi = false;\r\n\r\n      var initAttemptD = 0;\r\n      var initAttemptH = 0;\r\n      var initAttemptM = 0;\r\n      var initLockoutD = 0;\r\n      var initLockoutH = 0;\r\n      var initLockoutM = 0;\r\n\r\n      function onInit()\r\n      {\r\n         var form=document.forms[0];\r\n\r\n         // init for Detect Intruder\r\n         var xStr=\"");
      // toScript escapes the variable so it can sit inside the double-quoted JavaScript literal;
      // the value is XML that getValueFromXml then reads.
      out.print (JSPConduit.toScript(c.var("eDir$target$Detect_Intruder")));
      // A value of 'true' sets both checked and value; any other value, including an empty string,
      // leaves the box unchecked with value false.
      out.write("\";\r\n         if(getValueFromXml(xStr) == 'true')\r\n         {\r\n         \tform._eDir$target$Detect_Intruder.checked=true;\r\n            form._eDir$target$Detect_Intruder.value = true;\r\n         }\r\n         else\r\n         {\r\n            form._eDir$target$Detect_Intruder.value = false;\r\n         }\r\n\r\n         initMooMode(\"_Detect_Intruder_mode\", xStr);\r\n\r\n         initWidgetFromXml(form._eDir$target$Login_Intruder_Limit, \"");
      out.print (JSPConduit.toScript(c.var("eDir$target$Login_Intruder_Limit")));
      out.write("\");   // for Login Intruder Limit\r\n         // init for Intruder Attempt Reset Interval\r\n         var xStr=\"");
      out.print (JSPConduit.toScript(c.var("eDir$target$Intruder_Attempt_Reset_Interval")));
      // The unpacked interval is written to the underscore hidden field, and unpackInterval
      // receives that field's name; packInterval in isPageValid reads the Days, Hours and Minutes
      // boxes to rebuild it.
      out.write("\";\r\n         form._eDir$target$Intruder_Attempt_Reset_Interval.value=getValueFromXml(xStr)\r\n         initMooMode(\"_Intruder_Attempt_Reset_Interval_mode\", xStr);\r\n         unpackInterval(\"_eDir$target$Intruder_Attempt_Reset_Interval\");\r\n\r\n         // init for Lockout After Detection\r\n         var xStr=\"");
      out.print (JSPConduit.toScript(c.var("eDir$target$Lockout_After_Detection")));
      out.write("\";\r\n         if(getValueFromXml(xStr) == 'true')\r\n         \tform._eDir$target$Lockout_After_Detection.checked=true;\r\n         initMooMode(\"_Lockout_After_Detection_mode\", xStr);\r\n\r\n         // init for Intruder Lockout Reset Interval\r\n         var xStr=\"");
      out.print (JSPConduit.toScript(c.var("eDir$target$Intruder_Lockout_Reset_Interval")));
      // getInitValues runs last in onInit, after every control has been filled, so the init*
      // variables capture the server values rather than the zero defaults.
      out.write("\";\r\n         form._eDir$target$Intruder_Lockout_Reset_Interval.value=getValueFromXml(xStr)\r\n         initMooMode(\"_Intruder_Lockout_Reset_Interval_mode\", xStr);\r\n         unpackInterval(\"_eDir$target$Intruder_Lockout_Reset_Interval\");\r\n\r\n         getInitValues();\r\n      }\r\n\r\n      function isPageValid() // called when user leaves this page or applys changes\r\n      {\r\n         // What should this method do?\r\n         // -data validation\r\n         // -gather applet values\r\n         // -if this method returns false, the page will not be saved\r\n\r\n         var form=document.forms[0];\r\n\r\n         if (!validateAllFields())\r\n         {\r\n            return false;\r\n         }\r\n\r\n         form.eDir$target$Detect_Intruder.value = toXmlString((form._eDir$target$Detect_Intruder.checked?'true':'false')");
      // The extra mode argument is written only when Task.moo is "true". The mode selectors named
      // _Detect_Intruder_mode and the rest are included under the same test further down, so the
      // script refers to them only when they are on the page.
      if (c.var("Task.moo").equals("true"))
      {
        out.write(", form._Detect_Intruder_mode.value");
      }
      // The login limit is converted with getWidgetValueAsXml and has no mode argument. Each
      // interval is first packed from its three boxes into the underscore hidden field, then
      // wrapped as XML into the submitted twin.
      out.write(");\r\n         form.eDir$target$Login_Intruder_Limit.value = getWidgetValueAsXml(form._eDir$target$Login_Intruder_Limit);   // for Login Intruder Limit\r\n         packInterval(form._eDir$target$Intruder_Attempt_Reset_Interval, form._eDir$target$Intruder_Attempt_Reset_IntervalDays, form._eDir$target$Intruder_Attempt_Reset_IntervalHours, form._eDir$target$Intruder_Attempt_Reset_IntervalMinutes);\r\n\t\t   form.eDir$target$Intruder_Attempt_Reset_Interval.value = toXmlString(form._eDir$target$Intruder_Attempt_Reset_Interval.value ");
      if (c.var("Task.moo").equals("true"))
      {
        out.write(", form._Intruder_Attempt_Reset_Interval_mode.value");
      }
      out.write(");   // exit for Intruder Attempt Reset Interval\r\n         form.eDir$target$Lockout_After_Detection.value = toXmlString((form._eDir$target$Lockout_After_Detection.checked?'true':'false')");
      // Same condition as the Task.moo checks above; this one appends the lockout checkbox's mode
      // value to its XML string.
      if (c.var("Task.moo").equals("true"))
      {
        out.write(", form._Lockout_After_Detection_mode.value");
      }
      out.write(");\r\n         packInterval(form._eDir$target$Intruder_Lockout_Reset_Interval, form._eDir$target$Intruder_Lockout_Reset_IntervalDays, form._eDir$target$Intruder_Lockout_Reset_IntervalHours, form._eDir$target$Intruder_Lockout_Reset_IntervalMinutes);\r\n         form.eDir$target$Intruder_Lockout_Reset_Interval.value = toXmlString(form._eDir$target$Intruder_Lockout_Reset_Interval.value ");
      if (c.var("Task.moo").equals("true"))
      {
        out.write(", form._Intruder_Lockout_Reset_Interval_mode.value");
      }
      // getInitValues treats an empty login limit as "no stored settings". It then uses defaults
      // of 7 attempts, 30 attempt-reset minutes and 15 lockout minutes, which take effect in the
      // boxes when EnableDisableControls later calls setInitValuesInControls. Otherwise it reads
      // the current box values, and the day and hour values are always read from the boxes.
      out.write(");   // exit for Intruder Lockout Reset Interval\r\n\r\n         return true;\r\n      }\r\n\r\n      function getInitValues()\r\n      {\r\n         var form=document.forms[0];\r\n\r\n         if (form._eDir$target$Login_Intruder_Limit.value == null || form._eDir$target$Login_Intruder_Limit.value.length == 0)\r\n         {\r\n            initLil = 7;\r\n            initAttemptM = 30;\r\n            initLockoutM = 15;\r\n         }\r\n         else\r\n         {\r\n            initLil = form._eDir$target$Login_Intruder_Limit.value;\r\n            initAttemptM = form._eDir$target$Intruder_Attempt_Reset_IntervalMinutes.value;\r\n            initLockoutM = form._eDir$target$Intruder_Lockout_Reset_IntervalMinutes.value;\r\n         }\r\n\r\n         initDi = form._eDir$target$Detect_Intruder.value;\r\n         initAttemptD = form._eDir$target$Intruder_Attempt_Reset_IntervalDays.value;\r\n         initAttemptH = form._eDir$target$Intruder_Attempt_Reset_IntervalHours.value;\r\n\r\n         initLockoutD = form._eDir$target$Intruder_Lockout_Reset_IntervalDays.value;\r\n         initLockoutH = form._eDir$target$Intruder_Lockout_Reset_IntervalHours.value;\r\n");
      // setInitValuesInControls writes all seven remembered values back, lockout boxes included.
      // validateAllFields requires each of the seven boxes to be an integer from 0 to 999 and
      // stops at the first failure because of the short-circuit ||.
      out.write("\r\n\r\n      }\r\n\r\n      function setInitValuesInControls()\r\n      {\r\n         var form=document.forms[0];\r\n\r\n         form._eDir$target$Login_Intruder_Limit.value = initLil;\r\n         form._eDir$target$Intruder_Attempt_Reset_IntervalDays.value = initAttemptD;\r\n         form._eDir$target$Intruder_Attempt_Reset_IntervalHours.value = initAttemptH;\r\n         form._eDir$target$Intruder_Attempt_Reset_IntervalMinutes.value = initAttemptM;\r\n\r\n         form._eDir$target$Intruder_Lockout_Reset_IntervalDays.value = initLockoutD;\r\n         form._eDir$target$Intruder_Lockout_Reset_IntervalHours.value = initLockoutH;\r\n         form._eDir$target$Intruder_Lockout_Reset_IntervalMinutes.value = initLockoutM;\r\n      }\r\n\r\n     function validateAllFields()\r\n     {\r\n         var form=document.forms[0];\r\n\r\n         if (!validateIntegerField(form._eDir$target$Login_Intruder_Limit, 0, 999) ||\r\n            !validateIntegerField(form._eDir$target$Intruder_Attempt_Reset_IntervalDays, 0, 999) ||\r\n            !validateIntegerField(form._eDir$target$Intruder_Attempt_Reset_IntervalHours, 0, 999) ||\r\n");
      // disableControl also sets the value to 0 but leaves the init* variables untouched. That is
      // why enabling is followed by setInitValuesInControls: without it, a re-enabled box would
      // keep showing 0.
      out.write("            !validateIntegerField(form._eDir$target$Intruder_Attempt_Reset_IntervalMinutes, 0, 999) ||\r\n            !validateIntegerField(form._eDir$target$Intruder_Lockout_Reset_IntervalDays, 0, 999) ||\r\n            !validateIntegerField(form._eDir$target$Intruder_Lockout_Reset_IntervalHours, 0, 999) ||\r\n            !validateIntegerField(form._eDir$target$Intruder_Lockout_Reset_IntervalMinutes, 0, 999) )\r\n         {\r\n            return false;\r\n         }\r\n         return true;\r\n     }\r\n\r\n      function disableControl(control)\r\n      {\r\n         control.disabled = true;\r\n         control.style.backgroundColor = DISABLED_COLOR;\r\n         control.value = 0;\r\n      }\r\n\r\n      function enableControl(control)\r\n      {\r\n         control.disabled = false;\r\n         control.style.backgroundColor = ENABLED_COLOR;\r\n      }\r\n\r\n\r\n\t  function EnableDisableControls()\r\n      {\r\n         with(document.forms[0])\r\n         {\r\n            if (_eDir$target$Detect_Intruder.checked == true)\r\n            {\r\n               _eDir$target$Detect_Intruder.value = true;\r\n");
      // Unchecking detection also unchecks and disables the lockout checkbox, so the following
      // test then disables the lockout boxes too. Example: unchecking detection zeroes all seven
      // boxes. Checking it again restores the remembered values, but lockout stays unchecked, so
      // the three lockout boxes are zeroed again.
      out.write("\r\n               _eDir$target$Lockout_After_Detection.disabled = false;\r\n\r\n               enableControl(_eDir$target$Login_Intruder_Limit);\r\n               enableControl(_eDir$target$Intruder_Attempt_Reset_IntervalDays);\r\n               enableControl(_eDir$target$Intruder_Attempt_Reset_IntervalHours);\r\n\t\t\t      enableControl(_eDir$target$Intruder_Attempt_Reset_IntervalMinutes);\r\n\r\n               setInitValuesInControls();\r\n            }\r\n            else\r\n            {\r\n               _eDir$target$Detect_Intruder.value = false;\r\n\r\n               disableControl(_eDir$target$Login_Intruder_Limit);\r\n               disableControl(_eDir$target$Intruder_Attempt_Reset_IntervalDays);\r\n               disableControl(_eDir$target$Intruder_Attempt_Reset_IntervalHours);\r\n\t\t\t      disableControl(_eDir$target$Intruder_Attempt_Reset_IntervalMinutes);\r\n\r\n               _eDir$target$Lockout_After_Detection.disabled = true;\r\n               _eDir$target$Lockout_After_Detection.checked = false;\r\n            }\r\n\r\n\r\n            if (_eDir$target$Lockout_After_Detection.checked == true)\r\n");
      // The lockout interval boxes follow only the lockout checkbox; the detect branch above has
      // already forced it off when detection is off.
      out.write("            {\r\n               enableControl(_eDir$target$Intruder_Lockout_Reset_IntervalDays);\r\n               enableControl(_eDir$target$Intruder_Lockout_Reset_IntervalHours);\r\n               enableControl(_eDir$target$Intruder_Lockout_Reset_IntervalMinutes);\r\n            }\r\n            else\r\n            {\r\n               disableControl(_eDir$target$Intruder_Lockout_Reset_IntervalDays);\r\n               disableControl(_eDir$target$Intruder_Lockout_Reset_IntervalHours);\r\n               disableControl(_eDir$target$Intruder_Lockout_Reset_IntervalMinutes);\r\n            }\r\n         }\r\n      }\r\n\r\n   ");
      out.write("</SCRIPT>\r\n");
      out.write("</HEAD>\r\n\r\n");
      // The order on load matters: onInit records the init* values before EnableDisableControls
      // can zero any disabled box.
      out.write("<BODY onLoad=\"onInit();EnableDisableControls();\">\r\n");
      // The form posts to "webacc"; the fields sent are the hidden twins filled by isPageValid,
      // together with the visible controls.
      out.write("<FORM name=\"form\" method=post action=\"webacc\">\r\n   ");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/Messagebar_inc.jsp"), out, true);
      out.write("\r\n\t");
      // Included inside the form, before the settings table.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/BookVars_inc.jsp"), out, true);
      out.write("\r\n\r\n   ");
      out.write("<!---- UI Created by UiHandlers ---->\r\n\r\n      ");
      out.write("<TABLE class=\"mediumtext\" border='0' bgcolor='#FFFFFF' cellpadding='0' cellspacing='0'>\r\n         ");
      out.write("<!-- Detect Intruder -->\r\n         ");
      out.write("<TR>\r\n            ");
      out.write("<TD align=left colspan=2>\r\n               ");
      out.write("<INPUT name='_eDir$target$Detect_Intruder' onClick=\"EnableDisableControls()\" type=checkbox ");
      // A rights value of "R" or "NONE" writes the DISABLED attribute; any other value leaves the
      // checkbox editable. Each control below uses the same test against its own rights variable.
      if (c.var("eDirRights$target$Detect_Intruder").equals("R") || c.var("eDirRights$target$Detect_Intruder").equals("NONE"))
      {
        out.write("DISABLED");
}
      out.write(" >\r\n               ");
      // The hidden twin starts empty; isPageValid writes 'true' or 'false' into it as XML, with
      // the mode value appended when Task.moo is "true".
      out.write("<INPUT name='eDir$target$Detect_Intruder' type=hidden>\r\n               ");
      out.print (c.string("ModifyOrg.DetectIntruder"));
      out.write("\r\n            ");
      out.write("</TD>\r\n            ");
      out.write("<TD>\r\n               ");
      // ModeSelector.name is set on the conduit right before each include, so the included
      // selector picks up the field name for this row; moving the set after the include would give
      // it the previous row's name.
      if (c.var("Task.moo").equals("true"))
      {
        c.set("ModeSelector.name", "_Detect_Intruder_mode");
        
        out.write("&nbsp;&nbsp;");
        org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/ModeSelector_inc.jsp"), out, true);
      }
      out.write("\r\n            ");
      out.write("</TD>\r\n         ");
      out.write("</TR>\r\n\r\n         ");
      out.write("<TR>\r\n            ");
      out.write("<TD height=8>");
      out.write("<br>");
      out.write("</TD>\r\n         ");
      out.write("</TR>\r\n         ");
      out.write("<!-- Login Intruder Limit -->\r\n         ");
      out.write("<TR>\r\n            ");
      out.write("<TD align=left>\r\n               &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");
      out.print (c.string("ModifyOrg.LoginAttempts"));
      out.write("&nbsp;&nbsp;\r\n            ");
      out.write("</TD>\r\n            ");
      out.write("<TD>\r\n               ");
      // Unlike the other hidden twins, this one starts with the variable value, HTML-escaped for
      // the attribute rather than passed through toScript; isPageValid overwrites it before submit.
      out.write("<INPUT name='eDir$target$Login_Intruder_Limit' type=hidden value=\"");
      out.print (JSPConduit.toHTML(c.var("eDir$target$Login_Intruder_Limit")));
      out.write("\">\r\n               ");
      // The box's name carries the leading underscore, so it is the visible copy read by onInit,
      // getInitValues and isPageValid.
      out.write("<INPUT type=text name='_eDir$target$Login_Intruder_Limit' size=");
      out.print (c.string("UI.numberboxSize"));
      out.write(" style=\"padding-left:3;padding-right:3;width:");
      out.print (c.string("UI.numberboxPixel"));
      out.write("\"   ");
      if (c.var("eDirRights$target$Login_Intruder_Limit").equals("R") || c.var("eDirRights$target$Login_Intruder_Limit").equals("NONE"))
      {
        out.write("DISABLED");
}
      // On change the value is checked for digits, then range-checked against 0..999. It is also
      // stored in initLil, so a later disable and re-enable brings back what the user typed rather
      // than the loaded value.
      out.write("  onChange='validateNumericString(this, \"");
      out.print (c.string("UIHandler.OnlyDigits"));
      out.write(" \");validateIntegerField(this, 0, 999);initLil=this.value;'>\r\n            ");
      out.write("</TD>\r\n            ");
      out.write("<TD valign=top>\r\n               ");
      if (c.var("Task.moo").equals("true"))
      {
        c.set("ModeSelector.name", "_Login_Intruder_Limit_mode");
        
        out.write("&nbsp;&nbsp;");
        org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/ModeSelector_inc.jsp"), out, true);
      }
      out.write("\r\n            ");
      out.write("</TD>\r\n         ");
      out.write("</TR>\r\n         ");
      out.write("<TR>\r\n            ");
      out.write("<TD height=8>");
      out.write("</TD>\r\n         ");
      out.write("</TR>\r\n         ");
      out.write("<!-- Intruder Attempt Reset Interval -->\r\n         ");
      out.write("<TR>\r\n            ");
      out.write("<TD align=left colspan=\"2\">\r\n               &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");
      // The row label comes from c.var, not from the string tables, unlike the other labels on the
      // page.
      out.print (c.var("Intruder_Attempt_Reset_IntervalDisplayName"));
      out.write(":&nbsp;&nbsp;\r\n            ");
      out.write("</TD>\r\n         ");
      out.write("</TR>\r\n         ");
      out.write("<TR>\r\n            ");
      out.write("<TD>\r\n               ");
      // Each interval has two hidden fields: the underscore one holds the packed interval that
      // packInterval writes, and the plain one holds the XML that is submitted.
      out.write("<INPUT name='eDir$target$Intruder_Attempt_Reset_Interval' type=hidden>\r\n               ");
      out.write("<INPUT name='_eDir$target$Intruder_Attempt_Reset_Interval' type=hidden>\r\n               &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");
      out.print (c.string("UIHandler.Days"));
      out.write("\r\n            ");
      out.write("</TD>\r\n            ");
      out.write("<TD>\r\n               ");
      out.write("<INPUT type=text size=\"");
      out.print (c.string("UI.textboxSize"));
      out.write("\" style=\"padding-left:3;padding-right:3;width:");
      out.print (c.string("UI.numberboxPixel"));
      out.write("\" name=\"_eDir$target$Intruder_Attempt_Reset_IntervalDays\" ");
      // All three attempt interval boxes are gated by the one rights variable for the attempt
      // interval setting, so they are editable or read-only together.
      if (c.var("eDirRights$target$Intruder_Attempt_Reset_Interval").equals("R") || c.var("eDirRights$target$Intruder_Attempt_Reset_Interval").equals("NONE"))
      {
        out.write("DISABLED");
}
      out.write("  onChange='validateNumericString(this, \"");
      out.print (c.string("UIHandler.OnlyDigits"));
      // Storing into initAttemptD keeps the user's day count for restoring after the detect
      // checkbox is toggled off and on.
      out.write(" \");validateIntegerField(this, 0, 999);initAttemptD=this.value;'>\r\n            ");
      out.write("</TD>\r\n         ");
      out.write("</tr>\r\n         ");
      out.write("<tr>\r\n            ");
      out.write("<td>\r\n               &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");
      out.print (c.string("UIHandler.Hours"));
      out.write("\r\n            ");
      out.write("</td>\r\n            ");
      out.write("<td>\r\n               ");
      out.write("<INPUT type=text size=\"");
      out.print (c.string("UI.textboxSize"));
      out.write("\" style=\"padding-left:3;padding-right:3;width:");
      out.print (c.string("UI.numberboxPixel"));
      out.write("\" name=\"_eDir$target$Intruder_Attempt_Reset_IntervalHours\"  ");
      if (c.var("eDirRights$target$Intruder_Attempt_Reset_Interval").equals("R") || c.var("eDirRights$target$Intruder_Attempt_Reset_Interval").equals("NONE"))
      {
        out.write("DISABLED");
}
      out.write("  onChange='validateNumericString(this, \"");
      out.print (c.string("UIHandler.OnlyDigits"));
      // Same pattern as the days box, but the value is remembered in initAttemptH.
      out.write(" \");validateIntegerField(this, 0, 999);initAttemptH=this.value;'>\r\n            ");
      out.write("</td>\r\n         ");
      out.write("</tr>\r\n         ");
      out.write("<tr>\r\n            ");
      out.write("<td>\r\n               &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");
      out.print (c.string("UIHandler.Minutes"));
      out.write("\r\n            ");
      out.write("</td>\r\n            ");
      out.write("<td>\r\n               ");
      out.write("<INPUT type=text size=\"");
      out.print (c.string("UI.textboxSize"));
      out.write("\" style=\"padding-left:3;padding-right:3;width:");
      out.print (c.string("UI.numberboxPixel"));
      out.write("\" name=\"_eDir$target$Intruder_Attempt_Reset_IntervalMinutes\"   ");
      if (c.var("eDirRights$target$Intruder_Attempt_Reset_Interval").equals("R") || c.var("eDirRights$target$Intruder_Attempt_Reset_Interval").equals("NONE"))
      {
        out.write("DISABLED");
}
      out.write(" onChange='validateNumericString(this, \"");
      out.print (c.string("UIHandler.OnlyDigits"));
      // Same pattern again; the minutes value is remembered in initAttemptM, which getInitValues
      // defaults to 30 when no limit is stored.
      out.write(" \");validateIntegerField(this, 0, 999);initAttemptM=this.value;'>\r\n            ");
      out.write("</td>\r\n         ");
      out.write("</tr>\r\n\r\n         ");
      out.write("<TR>\r\n            ");
      out.write("<TD height=8>");
      out.write("<br>");
      out.write("</TD>\r\n         ");
      out.write("</TR>\r\n         ");
      out.write("<!-- Lockout After Detection -->\r\n         ");
      out.write("<TR>\r\n            ");
      out.write("<TD align=left colspan=2>\r\n               ");
      // Clicking this checkbox reruns EnableDisableControls, which enables or disables and zeroes
      // the three lockout interval boxes.
      out.write("<INPUT name='_eDir$target$Lockout_After_Detection' onClick=\"EnableDisableControls()\" type=checkbox ");
      if (c.var("eDirRights$target$Lockout_After_Detection").equals("R") || c.var("eDirRights$target$Lockout_After_Detection").equals("NONE"))
      {
        out.write("DISABLED");
}
      out.write(" >\r\n               ");
      // Filled by isPageValid with the checkbox state as XML, plus its mode value when Task.moo is
      // "true".
      out.write("<INPUT name='eDir$target$Lockout_After_Detection' type=hidden>\r\n               ");
      out.print (c.string("ModifyOrg.LockoutAfterDetection"));
      out.write("\r\n            ");
      out.write("</TD>\r\n            ");
      out.write("<TD>\r\n               ");
      // Same set-then-include order as the other mode selectors, with the name the lockout part of
      // isPageValid refers to.
      if (c.var("Task.moo").equals("true"))
      {
        c.set("ModeSelector.name", "_Lockout_After_Detection_mode");
        
        out.write("&nbsp;&nbsp;");
        org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/ModeSelector_inc.jsp"), out, true);
      }
      out.write("\r\n            ");
      out.write("</TD>\r\n         ");
      out.write("</TR>\r\n\r\n         ");
      out.write("<TR>\r\n            ");
      out.write("<TD height=8>");
      out.write("</TD>\r\n         ");
      out.write("</TR>\r\n         ");
      out.write("<!-- Intruder Lockout Reset Interval -->\r\n         ");
      out.write("<TR>\r\n            ");
      out.write("<TD>\r\n               ");
      // Same two-field arrangement as the attempt interval: packInterval fills the underscore
      // field and toXmlString fills the submitted one.
      out.write("<INPUT name='eDir$target$Intruder_Lockout_Reset_Interval' type=hidden>\r\n               ");
      out.write("<INPUT name='_eDir$target$Intruder_Lockout_Reset_Interval' type=hidden>\r\n               &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");
      out.print (c.string("UIHandler.Days"));
      out.write("\r\n            ");
      out.write("</td>\r\n            ");
      out.write("<td>\r\n               ");
      out.write("<INPUT type=text size=\"");
      out.print (c.string("UI.textboxSize"));
      out.write("\" style=\"padding-left:3;padding-right:3;width:");
      out.print (c.string("UI.numberboxPixel"));
      out.write("\" name=\"_eDir$target$Intruder_Lockout_Reset_IntervalDays\" ");
      // The three lockout boxes share the lockout interval rights variable, so they are editable
      // or read-only together.
      if (c.var("eDirRights$target$Intruder_Lockout_Reset_Interval").equals("R") || c.var("eDirRights$target$Intruder_Lockout_Reset_Interval").equals("NONE"))
      {
        out.write("DISABLED");
}
      out.write("  onChange='validateNumericString(this, \"");
      out.print (c.string("UIHandler.OnlyDigits"));
      // The typed day count is kept in initLockoutD for restoring when the lockout checkbox is
      // turned back on.
      out.write(" \");validateIntegerField(this, 0, 999);initLockoutD=this.value;'>\r\n            ");
      out.write("</td>\r\n         ");
      out.write("</tr>\r\n         ");
      out.write("<tr>\r\n            ");
      out.write("<td>\r\n               &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");
      out.print (c.string("UIHandler.Hours"));
      out.write("\r\n            ");
      out.write("</td>\r\n            ");
      out.write("<td>\r\n               ");
      out.write("<INPUT type=text size=\"");
      out.print (c.string("UI.textboxSize"));
      out.write("\" style=\"padding-left:3;padding-right:3;width:");
      out.print (c.string("UI.numberboxPixel"));
      out.write("\" name=\"_eDir$target$Intruder_Lockout_Reset_IntervalHours\"  ");
      if (c.var("eDirRights$target$Intruder_Lockout_Reset_Interval").equals("R") || c.var("eDirRights$target$Intruder_Lockout_Reset_Interval").equals("NONE"))
      {
        out.write("DISABLED");
}
      out.write("  onChange='validateNumericString(this, \"");
      out.print (c.string("UIHandler.OnlyDigits"));
      // The typed hour count is kept in initLockoutH, for the same restore path.
      out.write(" \");validateIntegerField(this, 0, 999);initLockoutH=this.value;'>\r\n            ");
      out.write("</td>\r\n         ");
      out.write("</tr>\r\n         ");
      out.write("<tr>\r\n            ");
      out.write("<td>\r\n               &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;");
      out.print (c.string("UIHandler.Minutes"));
      out.write("\r\n            ");
      out.write("</td>\r\n            ");
      out.write("<td>\r\n               ");
      out.write("<INPUT type=text size=\"");
      out.print (c.string("UI.textboxSize"));
      out.write("\" style=\"padding-left:3;padding-right:3;width:");
      out.print (c.string("UI.numberboxPixel"));
      out.write("\" name=\"_eDir$target$Intruder_Lockout_Reset_IntervalMinutes\"   ");
      if (c.var("eDirRights$target$Intruder_Lockout_Reset_Interval").equals("R") || c.var("eDirRights$target$Intruder_Lockout_Reset_Interval").equals("NONE"))
      {
        out.write("DISABLED");
}
      out.write(" onChange='validateNumericString(this, \"");
      out.print (c.string("UIHandler.OnlyDigits"));
      // The typed minute count is kept in initLockoutM, which getInitValues defaults to 15 when no
      // limit is stored.
      out.write(" \");validateIntegerField(this, 0, 999); initLockoutM=this.value;'>\r\n            ");
      out.write("</td>\r\n         ");
      out.write("</tr>\r\n      ");
      out.write("</TABLE>\r\n\r\n\r\n");
      out.write("</FORM>\r\n");
      // The footer fragment is included after the form closes, so none of its content is inside
      // the posted form.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/OSFooter_inc.jsp"), out, true);
      out.write("\r\n");
      out.write("</BODY>\r\n");
      out.write("</HTML>\r\n");
    } catch (Throwable t) {
      // On any failure, output goes back to the saved writer; buffered page output is cleared when
      // the buffer is non-empty, and the page context handles the throwable only if it was
      // created.
      out = _jspx_out;
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // The page context is released whenever the factory was obtained, whether rendering finished
      // or failed.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
