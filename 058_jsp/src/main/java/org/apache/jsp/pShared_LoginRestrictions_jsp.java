/*
 * Renders an HTML form for viewing and editing an account's login restrictions: whether the
 * account is disabled, a login expiration date, a limit on simultaneous connections, and the
 * read-only last login time. The single _jspService method gets a JSPConduit for the request and
 * pulls stored values, rights and localized strings from it. It writes them into inline
 * JavaScript, where onInit fills the visible widgets, EnableDisableControls enables or disables
 * them, and isPageValid copies them back into hidden eDir$target$ fields as XML. Each field's
 * rights value ("RW", "R" or "NONE") decides which controls are disabled or read-only. When
 * Task.moo is "true", each field also gets a mode selector that is passed along with its value.
 */
package org.apache.jsp;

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

/**
 * Servlet whose request handler writes the whole page. All per-request objects are locals of
 * _jspService, so concurrent requests share only the static include list.
 */
public class pShared_LoginRestrictions_jsp extends org.apache.jasper.runtime.HttpJspBase {


  private static Vector _jspx_includes;

  public List getIncludes() {
    return _jspx_includes;
  }

  /**
   * Escapes the five HTML-significant characters so a value can sit inside a quoted attribute
   * without closing it or starting markup. A null value becomes an empty string, so callers never
   * print "null". Example: a&"b becomes a&amp;&quot;b.
   */
  private static String encodeAttribute(String value) {
    if (value == null) return "";
    StringBuffer sb = new StringBuffer(value.length());
    for (int i = 0; i < value.length(); i++) {
      char ch = value.charAt(i);
      switch (ch) {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        default: sb.append(ch);
      }
    }
    return sb.toString();
  }

  /**
   * Sets up the page context, then writes the head with scripts, then the form body, in one pass
   * through the buffered writer. Any Throwable is passed to the page context's error handling, and
   * the context is always released in finally.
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

    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      // The charset is set before the page context and its writer are obtained, so the UTF-8
      // encoding applies to everything written.
      response.setContentType("text/html;charset=utf-8");
      // Asks for a session, an 8192-byte buffer and autoflush. The buffer is what lets the error
      // path discard partial output with clearBuffer.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("\r\n");

	// Every value, right and label on the page comes from this per-request conduit. The two string
	// tables are named before the first c.string lookup below.
	com.novell.webaccess.common.JSPConduit c = com.novell.webaccess.common.JSPConduit.getJSPConduit(request);
	   	c.stringTable("DevResources");
	   	c.stringTable("BaseResources");

      out.write("\r\n\r\n");
      out.write("<HTML>\r\n");
      out.write("<HEAD>\r\n   ");
      out.write("<TITLE>");
      out.print(c.string("ProductName") );
      out.write("</TITLE>\r\n\r\n   ");
      // The inline script below calls helpers it does not define itself, such as getValueFromXml,
      // initMooMode, toXmlString, getWidgetValueAsXml and validateIntegerField. These includes are
      // placed in the head ahead of that script, and each passes flush=true.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      out.write("\r\n   ");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/XmlScripts_inc.jsp"), out, true);
      out.write("\r\n   ");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/ValidateIntegerScripts_inc.jsp"), out, true);
      out.write("\r\n\r\n   ");
      out.write("<LINK rel='stylesheet' href='");
      out.print( c.getModulesUrl() + "/dev/css/hf_style.css" );
      out.write("'>\r\n   ");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/PageScripts_inc.jsp"), out, true);
      out.write("\r\n   ");
      // lmsTemp is page-wide script state holding the last connection limit the user entered, so
      // it can be restored when the limit checkbox is toggled. The two colors mark enabled and
      // disabled inputs.
      out.write("<SCRIPT language=\"JavaScript\">\r\n\r\n      lmsTemp = \"\";\r\n      var ENABLED_COLOR = \"white\";\r\n      var DISABLED_COLOR = \"#EFEEE9\";\r\n\r\n      function onInit()\r\n      {\r\n         var form=document.forms[0];\r\n\r\n         ");
      out.write("\r\n         ");
      out.write("\r\n         ");
      out.write("\r\n         var xml=\"");
      // The stored XML is escaped by toScript so it can sit in a JavaScript string literal. If
      // getValueFromXml yields 'true', the disabled checkbox starts checked, and initMooMode
      // receives the field suffix with the same XML.
      out.print( com.novell.webaccess.common.JSPConduit.toScript(c.var("eDir$target$Login_Disabled")) );
      out.write("\";\r\n         if(getValueFromXml(xml) == 'true')\r\n            form._eDir$target$Login_Disabled.checked=true;\r\n         initMooMode(\"_Login_Disabled\", xml);\r\n\r\n         ");
      out.write("\r\n         ");
      out.write("\r\n         ");
      out.write("\r\n         var strXml = \"");
      out.print( com.novell.webaccess.common.JSPConduit.toScript(c.var("eDir$target$Login_Expiration_Time")) );
      // The stored expiration is read as milliseconds and used only when positive. The month
      // option index is getMonth()+1 because index 0 is the blank option. For example, getMonth()
      // 2 selects index 3, whose value is 2.
      out.write("\";\r\n         secStr = getValueFromXml(strXml);\r\n         msecs = parseInt(secStr);\r\n\r\n         if(msecs>0)\r\n         {\r\n            var date = new Date(msecs);\r\n            form.expDay.value = date.getDate();\r\n            form.expMonth.options[date.getMonth()+1].selected = true;\r\n            form.expYear.value = date.getFullYear();\r\n            form.hasExpiration.checked = true;\r\n         }\r\n\r\n         initMooMode(\"_Login_Expiration_Time\", strXml);\r\n\r\n         // disable if no rights\r\n         ");
      // Without write rights, the server emits script that greys out the day, month and year
      // inputs. Their rights are checked here, independently of the checkbox rights below.
      if (c.var("eDirRights$target$Login_Expiration_Time").equals("R") || c.var("eDirRights$target$Login_Expiration_Time").equals("NONE"))
            {
      out.write("\r\n            disableControl(form.expDay);\r\n            disableControl(form.expMonth);\r\n            disableControl(form.expYear);\r\n         ");
}
      out.write("\r\n\r\n\r\n         ");
      out.write("\r\n         ");
      out.write("\r\n         ");
      out.write("\r\n         var strXml = \"");
      // A non-empty stored limit fills the text box, is remembered in lmsTemp and checks
      // limitConnections. An empty value leaves the checkbox clear, so EnableDisableControls later
      // empties and disables the box.
      out.print( com.novell.webaccess.common.JSPConduit.toScript(c.var("eDir$target$Login_Maximum_Simultaneous")) );
      out.write("\";\r\n         secStr = getValueFromXml(strXml);\r\n         if( secStr.length != 0 )\r\n         {\r\n            msim = parseInt(getValueFromXml(\"");
      out.print( com.novell.webaccess.common.JSPConduit.toScript(c.var("eDir$target$Login_Maximum_Simultaneous")) );
      out.write("\"));\r\n            form._Login_Maximum_Simultaneous.value = secStr;\r\n            lmsTemp = secStr;\r\n            form.limitConnections.checked = true;\r\n         }\r\n\r\n         initMooMode(\"_Login_Maximum_Simultaneous\", strXml);\r\n\r\n\r\n         ");
      out.write("\r\n         ");
      // Without write rights, both the limit box and its checkbox are disabled directly in onInit,
      // in addition to the READONLY attribute written on the box itself.
      if (c.var("eDirRights$target$Login_Maximum_Simultaneous").equals("R") || c.var("eDirRights$target$Login_Maximum_Simultaneous").equals("NONE"))
             {
      out.write("\r\n            form._Login_Maximum_Simultaneous.style.backgroundColor = DISABLED_COLOR;\r\n            form._Login_Maximum_Simultaneous.disabled = true;\r\n            form.limitConnections.disabled = true;\r\n         ");
}
      out.write("\r\n\r\n\r\n         ");
      out.write("\r\n         ");
      out.write("\r\n         ");
      out.write("\r\n         secStr = getValueFromXml(\"");
      // The last login time is a millisecond value shown with toLocaleString. The text after the
      // first ", " is taken, and its first word is swapped with the part up to the next comma. A
      // string shaped "Weekday, Month D, rest" thus becomes "D Month rest".
      out.print( com.novell.webaccess.common.JSPConduit.toScript(c.var("eDir$target$Login_Time")) );
      out.write("\");\r\n         if( secStr.length != 0 )\r\n         {\r\n            msecs = parseInt(getValueFromXml(\"");
      out.print( com.novell.webaccess.common.JSPConduit.toScript(c.var("eDir$target$Login_Time")) );
      out.write("\"));\r\n            var date = new Date(msecs);\r\n            dateStr = date.toLocaleString();\r\n            dateStrLoc = dateStr.indexOf(\", \");\r\n            dateStr = dateStr.substring(dateStrLoc+2, dateStr.length);\r\n            tempMonthEnd = dateStr.indexOf(\" \");\r\n            tempDayEnd = dateStr.indexOf(\",\");\r\n            tempMonthStr = dateStr.substring(0,tempMonthEnd);\r\n            tempDayStr = dateStr.substring(tempMonthEnd+1,tempDayEnd);\r\n            tempEverythingElseStr = dateStr.substring(tempDayEnd+1,dateStr.length);\r\n            dateStr = tempDayStr + \" \" + tempMonthStr + tempEverythingElseStr;\r\n            form._Login_Time.value = dateStr;\r\n         }\r\n\r\n         ");
      out.write("\r\n         var date = new Date()\r\n         defaultDateStr = date.toLocaleString();\r\n         defaultDateStrLoc = defaultDateStr.indexOf(\", \");\r\n         defaultDateStr = defaultDateStr.substring(defaultDateStrLoc+2, defaultDateStr.length);\r\n      }\r\n\r\n      ");
      out.write("\r\n      ");
      out.write("\r\n      ");
      out.write("\r\n      ");
      // isPageValid writes the visible controls' state into the hidden eDir$target$ inputs as XML
      // strings and returns false only when the expiration date cannot be converted.
      out.write("\r\n      function isPageValid()\r\n      {\r\n         var form=document.forms[0];\r\n\r\n         ");
      // The checkbox state is sent as the strings 'true' or 'false'. In moo mode, the mode
      // selector's value is appended as a second toXmlString argument.
      out.write("\r\n         form.eDir$target$Login_Disabled.value = toXmlString((form._eDir$target$Login_Disabled.checked?'true':'false')");
if (c.var("Task.moo").equals("true")) {
      out.write(", form._Login_Disabled_mode.value");
}
      out.write(");\r\n\r\n         ");
      // The expiration is saved only if its checkbox is checked and a day was typed. The Date is
      // built from the year, the 0-based month option value and the day. A non-numeric day or year
      // makes valueOf() NaN, which shows the localized format error, focuses the day and blocks
      // the submit.
      out.write("\r\n         if((form.hasExpiration.checked)&&(form.expDay.value.length != 0))\r\n         {\r\n            var date = new Date(form.expYear.value, form.expMonth.value, form.expDay.value);\r\n            var milliSeconds = date.valueOf();\r\n\r\n            if( isNaN(milliSeconds))\r\n            {\r\n               alert(\"");
      out.print(c.string("PasswordRestrictionsFormatError"));
      out.write("\");\r\n               form.expDay.focus();\r\n               return false;\r\n            }\r\n\r\n            form.eDir$target$Login_Expiration_Time.value = toXmlString(\"\"+milliSeconds ");
if (c.var("Task.moo").equals("true")) {
      out.write(", form._Login_Expiration_Time_mode.value");
}
      // An unchecked expiration, or one with an empty day, is stored as an empty value, with the
      // mode appended in moo mode just as in the dated branch.
      out.write(");\r\n         }\r\n         else\r\n         {\r\n            form.eDir$target$Login_Expiration_Time.value = toXmlString(\"\"");
if (c.var("Task.moo").equals("true")) {
      out.write(", form._Login_Expiration_Time_mode.value");
}
      out.write(");\r\n         }\r\n\r\n         ");
      // The connection limit is converted by getWidgetValueAsXml straight from the text box. If
      // the box is disabled and emptied, an empty box is what gets converted.
      out.write("\r\n         form.eDir$target$Login_Maximum_Simultaneous.value = getWidgetValueAsXml(form._Login_Maximum_Simultaneous);   // for Login Maximum Simultaneous\r\n\r\n         return true;\r\n      }\r\n\r\n      function disableControl(control)\r\n      {\r\n         control.disabled = true;\r\n         control.style.backgroundColor = DISABLED_COLOR;\r\n      }\r\n\r\n      function enableControl(control)\r\n      {\r\n         control.disabled = false;\r\n         control.style.backgroundColor = ENABLED_COLOR;\r\n      }\r\n\r\n      function EnableDisableControls()\r\n      {\r\n      ");
// The body of EnableDisableControls is emitted only when the connection limit has "RW" rights.
// With any other value, the function is empty and the checkboxes keep the state onInit gave them.
if (c.var("eDirRights$target$Login_Maximum_Simultaneous").equals("RW"))
         {
      // The Java boolean is concatenated into the script, giving the literal true or false. It
      // keeps the expiration controls locked even when the account checkbox is cleared.
      out.write("\r\n         var EXP_READONLY = " + (c.var("eDirRights$target$Login_Expiration_Time").equals("R") || c.var("eDirRights$target$Login_Expiration_Time").equals("NONE")) + ";");
      // A checked "disabled" box greys out every other restriction control. Otherwise, each group
      // is enabled according to its own checkbox. An expiration being turned on with no day filled
      // in is defaulted to today's day, month and year.
      out.write("\r\n\r\n         with(document.forms[0])\r\n         {\r\n            if (_eDir$target$Login_Disabled.checked)\r\n            {\r\n               disableControl(hasExpiration);\r\n               disableControl(expDay);\r\n               disableControl(expMonth);\r\n               disableControl(expYear);\r\n               disableControl(_Login_Maximum_Simultaneous);\r\n               disableControl(limitConnections);\r\n            }\r\n            else\r\n            {\r\n               if (!EXP_READONLY) enableControl(hasExpiration);\r\n               enableControl(limitConnections);\r\n\r\n               if (hasExpiration.checked && !EXP_READONLY)\r\n               {\r\n                  enableControl(expDay);\r\n                  enableControl(expMonth);\r\n                  enableControl(expYear);\r\n\r\n                  if (expDay.value.length == 0)\r\n                  {\r\n                     // now default\r\n                     var date = new Date();\r\n                     expDay.value = date.getDate();\r\n                     expMonth.options[date.getMonth()+1].selected = true;\r\n                     expYear.value = date.getFullYear();\r\n");
      // Unchecking the limit saves the typed value in lmsTemp and empties the box. Rechecking
      // restores it, or uses 1 when nothing was saved. For example, with 5 typed, unchecking
      // stores "5", and rechecking shows 5 again.
      out.write("                  }\r\n\r\n                  if (expDay.disabled == false)\r\n                  {\r\n\t\t\t\t        expDay.focus();\r\n                  }\r\n               }\r\n               else\r\n               {\r\n                  disableControl(expDay);\r\n                  disableControl(expMonth);\r\n                  disableControl(expYear);\r\n               }\r\n\r\n               if (limitConnections.checked == true)\r\n               {\r\n                  enableControl(_Login_Maximum_Simultaneous);\r\n\r\n                  if (lmsTemp.length == 0)\r\n                     _Login_Maximum_Simultaneous.value = 1;\r\n                  else\r\n                     _Login_Maximum_Simultaneous.value = lmsTemp;\r\n\r\n                  if (!_Login_Maximum_Simultaneous.disabled)\r\n                  {\r\n                     _Login_Maximum_Simultaneous.focus();\r\n                  }\r\n               }\r\n               else\r\n               {\r\n                  lmsTemp = _Login_Maximum_Simultaneous.value;\r\n                  _Login_Maximum_Simultaneous.value = \"\";\r\n");
      // Focus goes to the account-disabled checkbox only when no restriction is on and that
      // checkbox is enabled. This avoids taking focus from the date or limit fields focused above.
      out.write("                  _Login_Maximum_Simultaneous.style.backgroundColor = DISABLED_COLOR;\r\n                  _Login_Maximum_Simultaneous.disabled = true;\r\n               }\r\n\r\n            }\r\n\r\n            if (!_eDir$target$Login_Disabled.checked && !hasExpiration.checked && !limitConnections.checked && !_eDir$target$Login_Disabled.disabled)\r\n            {\r\n               _eDir$target$Login_Disabled.focus();\r\n            }\r\n         }\r\n      ");
}
      out.write("\r\n      }\r\n   ");
      out.write("</SCRIPT>\r\n");
      out.write("</HEAD>\r\n\r\n");
      // onInit must run before EnableDisableControls, because the latter reads the checkbox states
      // and lmsTemp that onInit sets from the stored values.
      out.write("<BODY onLoad=\"onInit();EnableDisableControls();\">\r\n");
      out.write("<FORM name=\"form\" method=post action=\"webacc\">\r\n   ");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/Messagebar_inc.jsp"), out, true);
      out.write("\r\n\t");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/BookVars_inc.jsp"), out, true);
      out.write("\r\n\r\n\r\n   ");
      out.write("<TABLE class=\"mediumtext\" border=\"0\" bgcolor='#FFFFFF' cellpadding=\"0\" cellspacing=\"0\">\r\n\r\n      ");
      out.write("\r\n      ");
      out.write("\r\n      ");
      out.write("\r\n      ");
      out.write("<TR>\r\n         ");
      out.write("<TD style=\"padding-right:4\"align=left valign=middle>\r\n            ");
      // Every change to this checkbox reruns EnableDisableControls. Without write rights it is
      // written DISABLED, and a disabled checkbox cannot be clicked.
      out.write("<INPUT name='_eDir$target$Login_Disabled' onClick=\"EnableDisableControls()\" type=checkbox ");
 if (c.var("eDirRights$target$Login_Disabled").equals("R") || c.var("eDirRights$target$Login_Disabled").equals("NONE")) { 
      out.write("DISABLED");
 }
      out.write(" >\r\n         ");
      out.write("</TD>\r\n         ");
      out.write("<TD align=left valign=middle colspan=2>\r\n            ");
      // Starts without a value. isPageValid fills it from the checkbox above before the form is
      // accepted.
      out.write("<INPUT name='eDir$target$Login_Disabled' type=hidden>");
      out.print(com.novell.webaccess.common.JSPConduit.toDisplay(c.string("LoginRestriction.AcctDisabled")));
      out.write("\r\n         ");
      out.write("</TD>\r\n         ");
      out.write("<TD>\r\n            ");
// In moo mode, ModeSelector.name is set just before each include of ModeSelector_inc.jsp. The
// three names match the _mode fields that isPageValid reads.
if (c.var("Task.moo").equals("true")) {
        c.set("ModeSelector.name", "_Login_Disabled_mode");
      out.write("&nbsp;&nbsp;");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/ModeSelector_inc.jsp"), out, true);
}
      out.write("\r\n         ");
      out.write("</TD>\r\n      ");
      out.write("</TR>\r\n      ");
      out.write("<TR>");
      out.write("<TD height=9>");
      out.write("</TD>");
      out.write("</TR>\r\n\r\n\r\n      ");
      out.write("\r\n      ");
      out.write("\r\n      ");
      out.write("\r\n      ");
      out.write("<TR>\r\n         ");
      out.write("<TD align=left valign=middle>\r\n            ");
      // The click handler is attached only with "RW" rights, and DISABLED is written only for "R"
      // or "NONE". A rights value outside these three gets an enabled checkbox that does not rerun
      // the enable logic.
      out.write("<input type=Checkbox name=\"hasExpiration\" value=\"\" ");
if (c.var("eDirRights$target$Login_Expiration_Time").equals("RW")) { 
      out.write(" onClick=\"EnableDisableControls()\" ");
 }
      out.write(" ");
 if (c.var("eDirRights$target$Login_Expiration_Time").equals("R") || c.var("eDirRights$target$Login_Expiration_Time").equals("NONE")) { 
      out.write("DISABLED");
 }
      out.write(" >\r\n         ");
      out.write("</TD>\r\n         ");
      out.write("<TD align=left valign=middle>\r\n            ");
      out.print( c.string("ModifyOrg.HasExpiration"));
      out.write("\r\n         ");
      out.write("</TD>\r\n      ");
      out.write("</tr>\r\n      ");
      out.write("<TR>\r\n         ");
      out.write("<TD align=left>");
      out.write("</TD>\r\n         ");
      out.write("<TD>");
      out.write("<NOBR>");
      out.print(com.novell.webaccess.common.JSPConduit.toDisplay(c.string("LoginExpir.DateTime")));
      out.write(":");
      out.write("</NOBR>");
      out.write("</TD>\r\n      ");
      out.write("</TR>\r\n\r\n      ");
      out.write("<TR>\r\n         ");
      out.write("<TD>&nbsp;");
      out.write("</TD>\r\n\r\n         ");
      out.write("<TD class=smalltext>\r\n           &nbsp;&nbsp;&nbsp;");
      out.print(c.string("Date.Day") );
      out.write(": ");
      out.write("<input type=text name=expDay size=2>&nbsp;\r\n            ");
      out.print(c.string("Date.Month"));
      out.write(": ");
      // The first option is blank and carries value 12. Months 0 to 11 follow at indexes 1 to 12,
      // which is why the script selects options[getMonth()+1].
      out.write("<select name=expMonth size=1>\r\n                ");
      out.write("<option value=12>");
      out.write("</option>\r\n                ");
      out.write("<option value=0>");
      out.print(c.string("Date.Month.0") );
      out.write("\r\n                ");
      out.write("<option value=1>");
      out.print(c.string("Date.Month.1") );
      out.write("\r\n                ");
      out.write("<option value=2>");
      out.print(c.string("Date.Month.2") );
      out.write("\r\n                ");
      out.write("<option value=3>");
      out.print(c.string("Date.Month.3") );
      out.write("\r\n                ");
      out.write("<option value=4>");
      out.print(c.string("Date.Month.4") );
      out.write("\r\n                ");
      out.write("<option value=5>");
      out.print(c.string("Date.Month.5") );
      out.write("\r\n                ");
      out.write("<option value=6>");
      out.print(c.string("Date.Month.6") );
      out.write("\r\n                ");
      out.write("<option value=7>");
      out.print(c.string("Date.Month.7") );
      out.write("\r\n                ");
      out.write("<option value=8>");
      out.print(c.string("Date.Month.8") );
      out.write("\r\n                ");
      out.write("<option value=9>");
      out.print(c.string("Date.Month.9") );
      out.write("\r\n                ");
      out.write("<option value=10>");
      out.print(c.string("Date.Month.10") );
      out.write("\r\n                ");
      out.write("<option value=11>");
      out.print(c.string("Date.Month.11") );
      out.write("\r\n            ");
      out.write("</select>&nbsp;\r\n           ");
      out.print(c.string("Date.Year"));
      out.write(": ");
      out.write("<input type=text name=expYear size=4>\r\n\r\n            ");
      // Prefilled with the stored value. encodeAttribute escapes it so a quote inside the XML
      // cannot end the value attribute. isPageValid overwrites it with the form's state.
      out.write("<INPUT name='eDir$target$Login_Expiration_Time' type=hidden value=\"");
      out.print(encodeAttribute(c.var("eDir$target$Login_Expiration_Time")) );
      out.write("\">\r\n        ");
      out.write("</TD>\r\n\r\n         ");
      out.write("<TD valign=top>\r\n            ");
if ( c.var("Task.moo").equals("true")) {
        c.set("ModeSelector.name", "_Login_Expiration_Time_mode");
      out.write("&nbsp;&nbsp;");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/ModeSelector_inc.jsp"), out, true);
}
      out.write("\r\n         ");
      out.write("</TD>\r\n      ");
      out.write("</TR>\r\n      ");
      out.write("<TR>");
      out.write("<TD height=9>");
      out.write("</TD>");
      out.write("</TR>\r\n\r\n\r\n      ");
      out.write("\r\n      ");
      out.write("\r\n      ");
      out.write("\r\n      ");
      out.write("<TR>\r\n         ");
      out.write("<TD colspan=3>");
      // Gated on rights the same way as the expiration checkbox: the click handler needs "RW", and
      // DISABLED is written for "R" or "NONE".
      out.write("<input type=Checkbox name=\"limitConnections\" value=\"\" ");
if (c.var("eDirRights$target$Login_Maximum_Simultaneous").equals("RW")) { 
      out.write(" onClick=\"EnableDisableControls()\" ");
 }
      out.write("  ");
 if (c.var("eDirRights$target$Login_Maximum_Simultaneous").equals("R") || c.var("eDirRights$target$Login_Maximum_Simultaneous").equals("NONE")) { 
      out.write("DISABLED");
 }
      out.write(" >&nbsp;");
      out.print( c.string("ModifyOrg.LimitConnections"));
      out.write("</TD>\r\n      ");
      out.write("</tr>\r\n\r\n      ");
      out.write("<TR>\r\n         ");
      out.write("<TD>&nbsp;");
      out.write("</TD>\r\n         ");
      out.write("<TD align=left nowrap>\r\n            ");
      out.print(com.novell.webaccess.common.JSPConduit.toDisplay(c.string("LoginRestriction.MaxConn")));
      out.write(":&nbsp;\r\n            ");
      // Holds the stored limit, escaped for the attribute. isPageValid replaces it with the text
      // box value converted to XML.
      out.write("<INPUT name='eDir$target$Login_Maximum_Simultaneous' type=hidden value=\"");
      out.print(encodeAttribute(c.var("eDir$target$Login_Maximum_Simultaneous")) );
      out.write("\">\r\n            ");
      out.write("<INPUT type=text name=_Login_Maximum_Simultaneous size=");
      out.print(c.string("UI.numberboxSize"));
      out.write(" style=\"padding-left:3;padding-right:3;width:");
      out.print(c.string("UI.numberboxPixel"));
      // onChange accepts only integers from 1 to 32000 and refocuses the box otherwise. The box's
      // width and size come from the UI strings.
      out.write("\" onChange='if(!validateIntegerField(document.forms[0]._Login_Maximum_Simultaneous, 1, 32000)){this.focus();return false;}'   ");
 if (c.var("eDirRights$target$Login_Maximum_Simultaneous").equals("R") || c.var("eDirRights$target$Login_Maximum_Simultaneous").equals("NONE")) { 
      out.write("READONLY");
 }
      out.write(" >\r\n         ");
      out.write("</TD>\r\n         ");
      out.write("<TD>\r\n         ");
      out.write("</TD>\r\n         ");
      out.write("<TD valign=top>\r\n            ");
if (c.var("Task.moo").equals("true")) {
        c.set("ModeSelector.name", "_Login_Maximum_Simultaneous_mode");
      out.write("&nbsp;&nbsp;");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/ModeSelector_inc.jsp"), out, true);
}
      out.write("\r\n         ");
      out.write("</TD>\r\n      ");
      out.write("</TR>\r\n      ");
      out.write("<TR>");
      out.write("<TD height=9>");
      out.write("</TD>");
      out.write("</TR>\r\n\r\n\r\n      ");
      out.write("\r\n      ");
      out.write("\r\n      ");
      out.write("\r\n      ");
      out.write("<TR>\r\n         ");
      out.write("<TD align=left colspan=\"2\" nowrap>\r\n            &nbsp;");
      out.print(com.novell.webaccess.common.JSPConduit.toDisplay(c.string("LoginTime.LastLogin")));
      out.write(":&nbsp;\r\n            &nbsp;");
      // A read-only, borderless display box. onInit fills it with the reformatted last login time,
      // and it has no hidden counterpart, so it is not saved.
      out.write("<INPUT type=text name=_Login_Time size=");
      out.print(c.string("UI.textboxSize"));
      out.write(" style=\"border:0;width:");
      out.print(c.string("UI.textboxPixel"));
      out.write("\" READONLY>\r\n         ");
      out.write("</TD>\r\n      ");
      out.write("</TR>\r\n      ");
      out.write("<TR>");
      out.write("<TD height=9>");
      out.write("</TD>");
      out.write("</TR>\r\n\r\n   ");
      out.write("</TABLE>\r\n\r\n");
      out.write("</FORM>\r\n");
      out.write("</BODY>\r\n");
      out.write("</HTML>\r\n\r\n");
    } catch (Throwable t) {
      // Partial output is discarded only when the writer has a buffer. If the failure happened
      // before the writer existed, out stays null and only the page context, if any, handles the
      // error.
      out = _jspx_out;
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
      return;
    } finally {
      // Runs on success and failure, so the page context is returned to the factory whenever the
      // factory was obtained.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
