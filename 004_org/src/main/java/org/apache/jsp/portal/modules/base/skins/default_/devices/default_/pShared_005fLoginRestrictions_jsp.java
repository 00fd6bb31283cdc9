/*
 * Renders the HTML form for an account's login restrictions: a login-disabled flag, an optional
 * expiration date and time, a cap on simultaneous connections, and a read-only last-login field.
 * _jspService reads each stored value and its rights string ("R", "NONE" or "RW") through a
 * per-request JSPConduit. It writes them into embedded JavaScript and greys out controls or leaves
 * out click handlers where the rights are not "RW". In the browser, onInit fills the visible
 * controls from the stored values and EnableDisableControls toggles them. isPageValid then copies
 * them back into the hidden eDir$target$ fields before the form posts to webacc. The five
 * handle*Tag methods each borrow a tag from a pool that _jspInit creates and _jspDestroy releases,
 * and each reports whether the rest of the page must be skipped.
 */
package org.apache.jsp.portal.modules.base.skins.default_.devices.default_;

import com.novell.emframe.tags.iManDateTimeScriptsTag;
import com.novell.emframe.tags.iManDateTimeTag;
import com.novell.emframe.tags.iManSpinnerTag;
import com.novell.emframe.tags.iManStringTag;
import com.novell.emframe.tags.iManStringtableTag;
import com.novell.webaccess.common.JSPConduit;

import java.io.IOException;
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
import org.apache.jasper.runtime.TagHandlerPool;

public final class pShared_005fLoginRestrictions_jsp extends HttpJspBase
    implements JspSourceDependent {

  /**
   * Resources this page depends on, handed to the container through getDependants; filled once in
   * the static block with the single tag library descriptor the tag handlers below come from.
   */
  private static Vector dependants;
  static {
    dependants = new Vector(1);
    dependants.add("/WEB-INF/iman.tld");
  }

  public List getDependants() {
    return dependants;
  }

  /**
   * Escapes the five HTML-special characters so a value can sit inside a quoted attribute without
   * ending it. A null input is returned as null, and every other character is copied unchanged.
   * For example, a<b"c becomes a&lt;b&quot;c. Each character is handled once, so the "&amp;"
   * produced here is never escaped again.
   */
  private static String toAttribute(String s) {
    if (s == null) return s;
    StringBuffer sb = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      switch (c) {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }

  /**
   * One handler pool per tag and attribute set. A pool is shared by all requests to this servlet,
   * so a borrowed tag must be set up fully before each use and put back with reuse.
   */
  private TagHandlerPool _jspx_tagPool_eMF_stringtable_bundle;
  private TagHandlerPool _jspx_tagPool_eMF_calendarScripts;
  private TagHandlerPool _jspx_tagPool_eMF_string_key;
  private TagHandlerPool _jspx_tagPool_eMF_calendar_onLoadCallback_name_returnCallback;
  private TagHandlerPool _jspx_tagPool_eMF_spinner_elementIdEE;

  /**
   * Runs once before any request is served, so each pool exists by the time a handle*Tag method
   * calls get on it.
   */
  public void _jspInit() {
    _jspx_tagPool_eMF_stringtable_bundle = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_eMF_calendarScripts = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_eMF_string_key = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_eMF_calendar_onLoadCallback_name_returnCallback = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_eMF_spinner_elementIdEE = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases the pooled tag handlers when the servlet is taken out of service; after this, the
   * handle*Tag methods must not run.
   */
  public void _jspDestroy() {
    _jspx_tagPool_eMF_stringtable_bundle.release();
    _jspx_tagPool_eMF_calendarScripts.release();
    _jspx_tagPool_eMF_string_key.release();
    _jspx_tagPool_eMF_calendar_onLoadCallback_name_returnCallback.release();
    _jspx_tagPool_eMF_spinner_elementIdEE.release();
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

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
      // The content type and UTF-8 charset are set before any output is produced, so they take
      // effect for everything written to out.
      response.setContentType("text/html;charset=utf-8");
      // Arguments are: no error page, join the session, an 8192-character buffer, and autoflush
      // on. The buffer is what lets the catch block below clear partly written output.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      /*
       *  MODULE:  base
       *  FILE: pShared_LoginRestrictions.jsp
       *
       *****************************************************************************
       */

      out.write('\n');
      out.write('\n');
      out.write('\n');
      // Each handle*Tag call returns true only when its tag's doEndTag asks to skip the page.
      // _jspService then returns at once and writes nothing more.
      if (handleStringtableTag(_jspx_page_context)) return;
      out.write('\n');
      out.write('\n');

// All localized strings, stored attribute values, rights strings and include paths below are read
// through this one per-request object. The stringTable calls load the bundles that the later
// string lookups use.
JSPConduit jmsObj = JSPConduit.getJSPConduit(request);

// Load string tables that will be needed.
jmsObj.stringTable("DevResources");
jmsObj.stringTable("BaseResources");

      out.write("\n\n<HTML>\n<HEAD>\n   <TITLE>");
      out.print(jmsObj.string("ProductName"));
      out.write("</TITLE>\n\n   ");
      // Included pages are resolved through getPath and flushed into the same writer, so their
      // output lands at this spot in the HEAD. The script functions the page uses but does not
      // define, such as getValueFromXml, initMooMode, toXmlString and getWidgetValueAsXml, have to
      // come from these includes.
      JspRuntimeLibrary.include(request, response, jmsObj.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      out.write("\n   ");
      JspRuntimeLibrary.include(request, response, jmsObj.getPath("dev/XmlScripts_inc.jsp"), out, true);
      out.write("\n   ");
      JspRuntimeLibrary.include(request, response, jmsObj.getPath("dev/ValidateIntegerScripts_inc.jsp"), out, true);
      out.write("\n\n   <LINK rel='stylesheet' href='");
      // The stylesheet URL is built from the modules URL plus a fixed path, so it follows wherever
      // getModulesUrl points.
      out.print(new StringBuffer().append(jmsObj.getModulesUrl()).append("/dev/css/hf_style.css").toString());
      out.write("'>\n   ");
      JspRuntimeLibrary.include(request, response, jmsObj.getPath("dev/PageScripts_inc.jsp"), out, true);
      out.write("\n   ");
      JspRuntimeLibrary.include(request, response, jmsObj.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      out.write("\n   ");
      JspRuntimeLibrary.include(request, response, jmsObj.getPath("dev/OSScripts_inc.jsp"), out, true);
      out.write("\n   ");
      if (handleCalendarScriptsTag(_jspx_page_context)) return;
      // The opening script sets up the shared state. lmsTemp remembers the last connection count
      // while that field is turned off, and the two colours mark controls as enabled or disabled.
      // populateLastLoginTimestamp is the only code on the page that writes _Login_Time.
      out.write("\n   <SCRIPT language=\"JavaScript\">\n\n      lmsTemp = \"\";\n      var ENABLED_COLOR = \"white\";\n      var DISABLED_COLOR = \"#EFEEE9\";\n\n     /*\n      *This function sets the last login time, using a localized string that \n      *uses the client timezone.\n      */\n\t  function populateLastLoginTimestamp(localizedString){\n\t  \t var form = document.forms[0];\n\t  \t form._Login_Time.value = localizedString;\n\t  }\n\t\n      function onInit()\n      {\n         var form=document.forms[0];\n\n         ");
      out.write("\n         ");
      out.write("\n         ");
      out.write("\n         var xml=\"");
      // Values placed inside double-quoted script strings go through JSPConduit.toScript, hidden
      // attribute values go through toAttribute, and label text goes through toDisplay. The
      // checkbox is ticked only when the value read from the stored XML is exactly 'true'.
      out.print(JSPConduit.toScript(jmsObj.var("eDir$target$Login_Disabled")));
      out.write("\";\n         if(getValueFromXml(xml) == 'true')\n            form._eDir$target$Login_Disabled.checked=true;\n         initMooMode(\"_Login_Disabled\", xml);\n\n         ");
      out.write("\n         ");
      out.write("\n         ");
      out.write("\n         var strXml = \"");
      out.print(JSPConduit.toScript(jmsObj.var("eDir$target$Login_Expiration_Time")));
      // The stored expiration is read as milliseconds, and the fields are filled only when it is
      // above zero, so an empty or zero value leaves the expiration unchecked. getMonth and
      // getHours (0–11 and 0–23) index the month and hour option lists directly. A minute of 5 is
      // padded to "05".
      out.write("\";\n         secStr = getValueFromXml(strXml);\n         msecs = parseInt(secStr);\n\n         if(msecs>0)\n         {\n            var date = new Date(msecs);\n            form.expDay.value = date.getDate();\n            form.expMonth.options[date.getMonth()].selected = true;\n            form.expYear.value = date.getFullYear();\n            form.expHour.options[date.getHours()].selected = true;\n            form.expMinute.value = date.getMinutes();\n            if(form.expMinute.value.length == 1)\n            {\n               form.expMinute.value = \"0\"+form.expMinute.value;\n            }\n            form.hasExpiration.checked = true;\n         }\n\n         initMooMode(\"_Login_Expiration_Time\", strXml);\n\n         // disable if no rights\n         ");
      // Rights of "R" or "NONE" make the onInit script also disable all five date and time
      // controls. Any other rights string leaves them as onInit set them.
      if (jmsObj.var("eDirRights$target$Login_Expiration_Time").equals("R") || jmsObj.var("eDirRights$target$Login_Expiration_Time").equals("NONE")) {
        out.write("\n            disableControl(form.expDay);\n            disableControl(form.expMonth);\n            disableControl(form.expYear);\n            disableControl(form.expHour);\n            disableControl(form.expMinute);\n         ");
      }
      out.write("\n\n\n         ");
      out.write("\n         ");
      out.write("\n         ");
      out.write("\n         var strXml = \"");
      // The stored connection count is read twice: once into strXml for initMooMode, and again
      // inside the branch. A non-empty value is copied into the visible field and into lmsTemp,
      // and the limit checkbox is ticked.
      out.print(JSPConduit.toScript(jmsObj.var("eDir$target$Login_Maximum_Simultaneous")));
      out.write("\";\n         secStr = getValueFromXml(strXml);\n         if( secStr.length != 0 )\n         {\n            msim = parseInt(getValueFromXml(\"");
      out.print(JSPConduit.toScript(jmsObj.var("eDir$target$Login_Maximum_Simultaneous")));
      out.write("\"));\n            form._Login_Maximum_Simultaneous.value = secStr;\n            lmsTemp = secStr;\n            form.limitConnections.checked = true;\n         }\n\n         initMooMode(\"_Login_Maximum_Simultaneous\", strXml);\n\n\n         ");
      out.write("\n         ");
      // Read-only or missing rights grey out the count field and disable both it and its checkbox,
      // before EnableDisableControls runs on load.
      if (jmsObj.var("eDirRights$target$Login_Maximum_Simultaneous").equals("R") || jmsObj.var("eDirRights$target$Login_Maximum_Simultaneous").equals("NONE")) {
        out.write("\n            form._Login_Maximum_Simultaneous.style.backgroundColor = DISABLED_COLOR;\n            form._Login_Maximum_Simultaneous.disabled = true;\n            form.limitConnections.disabled = true;\n         ");
      }
      out.write("\n\n\n         ");
      out.write("\n         ");
      out.write("\n         ");
      out.write("\n         secStr = getValueFromXml(\"");
      out.print(JSPConduit.toScript(jmsObj.var("eDir$target$Login_Time")));
      // When a last-login time is stored, the script sends its milliseconds and the browser's
      // offset to the webacc DateExchanger task through the dateFrame iframe. The offset is
      // getTimezoneOffset minutes turned into milliseconds with the sign flipped. For example, a
      // browser two hours east of UTC reports -120, which is sent as 7200000.
      out.write("\");\n\n         if( secStr.length != 0 )\n         {\n            msecs = parseInt(getValueFromXml(\"");
      out.print(JSPConduit.toScript(jmsObj.var("eDir$target$Login_Time")));
      out.write("\"));\n            var date = new Date(msecs);\n            var dateStr = date.toLocaleString();            \n            var timezoneOffset = date.getTimezoneOffset() * 60*1000 *-1;\n            window.upExchanger = new exchanger(\"dateFrame\");\n            \n            var url = \"webacc?taskId=dev.Empty&merge=base.DateExchanger&timezoneOffset=\"+timezoneOffset+\"&fasttime=\"+msecs;\n            \n            upExchanger.sendData(url);\n         }\n\n         ");
      // defaultDateStr keeps the part of the current local time string that follows its first ",
      // ". Nothing else on this page reads it.
      out.write("\n         var date = new Date()\n         defaultDateStr = date.toLocaleString();\n         defaultDateStrLoc = defaultDateStr.indexOf(\", \");\n         defaultDateStr = defaultDateStr.substring(defaultDateStrLoc+2, defaultDateStr.length);\n      }\n\n      ");
      out.write("\n      ");
      out.write("\n      ");
      out.write("\n      ");
      // isPageValid runs before submission. It writes each visible control back into its hidden
      // eDir$target$ field as an XML string, and returns false to stop the post when the
      // expiration input is rejected.
      out.write("\n      function isPageValid()\n      {\n         var form=document.forms[0];\n\n         ");
      out.write("\n         form.eDir$target$Login_Disabled.value = toXmlString((form._eDir$target$Login_Disabled.checked?'true':'false')");
      // When Task.moo is "true", each toXmlString call gets the matching _mode selector value as a
      // second argument. Those selectors exist only in that case, because the ModeSelector
      // includes further down are written under the same condition.
      if (jmsObj.var("Task.moo").equals("true")) {
      out.write(", form._Login_Disabled_mode.value");
      }
      out.write(");\n\n         ");
      // The expiration is built from the form in local time, using the month option value (0–11)
      // as the script month. Years outside 1970–2037 are rejected with the message from
      // handleStringTag. A date that does not parse gives NaN milliseconds, which triggers the
      // format-error alert and puts focus back on the day field.
      out.write("\n         if((form.hasExpiration.checked)&&(form.expDay.value.length != 0))\n         {\n            var date = new Date(form.expYear.value, form.expMonth.value, form.expDay.value, form.expHour.value, form.expMinute.value);\n         \tif(form.expYear.value<1970 || form.expYear.value>2037)\n            {\n               alert(\"");
      if (handleStringTag(_jspx_page_context)) return;
      out.write("\");\n               return false;\n            }\n            var milliSeconds = date.valueOf();\n\n            if( isNaN(milliSeconds))\n            {\n               alert(\"");
      out.print(jmsObj.string("PasswordRestrictionsFormatError"));
      // A valid expiration is stored as its millisecond count in string form, for example
      // "86400000". The else branch stores an empty string, so unchecking the box or leaving the
      // day blank clears the expiration.
      out.write("\");\n               form.expDay.focus();\n               return false;\n            }\n\n            form.eDir$target$Login_Expiration_Time.value = toXmlString(\"\"+milliSeconds ");
      if (jmsObj.var("Task.moo").equals("true")) {
      out.write(", form._Login_Expiration_Time_mode.value");
      }
      out.write(");\n         }\n         else\n         {\n            form.eDir$target$Login_Expiration_Time.value = toXmlString(\"\"");
      if (jmsObj.var("Task.moo").equals("true")) {
      out.write(", form._Login_Expiration_Time_mode.value");
      }
      out.write(");\n         }\n\n         ");
      // The connection count is copied last. When the box is unchecked, EnableDisableControls has
      // already emptied the field, so the stored value becomes empty.
      out.write("\n         form.eDir$target$Login_Maximum_Simultaneous.value = getWidgetValueAsXml(form._Login_Maximum_Simultaneous);   // for Login Maximum Simultaneous\n\n         return true;\n      }\n\n      function disableControl(control)\n      {\n         control.disabled = true;\n         control.style.backgroundColor = DISABLED_COLOR;\n      }\n\n      function enableControl(control)\n      {\n         control.disabled = false;\n         control.style.backgroundColor = ENABLED_COLOR;\n      }\n\n      function EnableDisableControls()\n      {\n      ");
      // The body of EnableDisableControls is written only when the connection-limit rights are
      // "RW". With any other rights the script function is empty, so the checkbox clicks change
      // nothing.
      if (jmsObj.var("eDirRights$target$Login_Maximum_Simultaneous").equals("RW")) {
      // The Java boolean is concatenated into the script as the literal true or false. This marks
      // the expiration controls read-only for rights of "R" or "NONE".
      out.write("\n         var EXP_READONLY = " + (jmsObj.var("eDirRights$target$Login_Expiration_Time").equals("R") || jmsObj.var("eDirRights$target$Login_Expiration_Time").equals("NONE")) + ";");
      // Disabling the account greys out every other restriction. Otherwise the expiration fields
      // follow the hasExpiration box, and they are pre-filled with the current date and minute
      // "00" when the day is still empty.
      out.write("\n\n         with(document.forms[0])\n         {\n            if (_eDir$target$Login_Disabled.checked)\n            {\n               disableControl(hasExpiration);\n               disableControl(expDay);\n               disableControl(expMonth);\n               disableControl(expYear);\n               disableControl(expHour);\n               disableControl(expMinute);\n               disableControl(_Login_Maximum_Simultaneous);\n               disableControl(limitConnections);\n            }\n            else\n            {\n               if (!EXP_READONLY) enableControl(hasExpiration);\n               enableControl(limitConnections);\n\n               if (hasExpiration.checked && !EXP_READONLY)\n               {\n                  enableControl(expDay);\n                  enableControl(expMonth);\n                  enableControl(expYear);\n                  enableControl(expHour);\n                  enableControl(expMinute);\n\n                  if (expDay.value.length == 0)\n                  {\n                     // now default\n                     var date = new Date();\n");
      // Turning the connection limit on restores the count saved in lmsTemp, or 1 if none was
      // saved. Focus moves to the field only when it is actually enabled.
      out.write("                     expDay.value = date.getDate();\n                     expMonth.options[date.getMonth()].selected = true;\n                     expYear.value = date.getFullYear();\n                     expMinute.value = \"00\";\n                  }\n\n                  if (expDay.disabled == false)\n                  {\n\t\t\t\t        expDay.focus();\n                  }\n               }\n               else\n               {\n                  disableControl(expDay);\n                  disableControl(expMonth);\n                  disableControl(expYear);\n                  disableControl(expHour);\n                  disableControl(expMinute);\n               }\n\n               if (limitConnections.checked == true)\n               {\n                  enableControl(_Login_Maximum_Simultaneous);\n\n                  if (lmsTemp.length == 0)\n                     _Login_Maximum_Simultaneous.value = 1;\n                  else\n                     _Login_Maximum_Simultaneous.value = lmsTemp;\n\n                  if (!_Login_Maximum_Simultaneous.disabled)\n");
      // Turning the limit off stashes the current count in lmsTemp before clearing the field.
      // Ticking the box again then brings the same number back.
      out.write("                  {\n                     _Login_Maximum_Simultaneous.focus();\n                  }\n               }\n               else\n               {\n                  lmsTemp = _Login_Maximum_Simultaneous.value;\n                  _Login_Maximum_Simultaneous.value = \"\";\n                  _Login_Maximum_Simultaneous.style.backgroundColor = DISABLED_COLOR;\n                  _Login_Maximum_Simultaneous.disabled = true;\n               }\n\n            }\n\n            if (!_eDir$target$Login_Disabled.checked && !hasExpiration.checked && !limitConnections.checked && !_eDir$target$Login_Disabled.disabled)\n            {\n               _eDir$target$Login_Disabled.focus();\n            }\n         }\n      ");
      }
      // getExpTime and returnExpTime are the callbacks named in handleCalendarTag. The calendar
      // widget reads the current expiration through the first and writes a picked date back
      // through the second. returnExpTime ignores the pick unless hasExpiration is checked.
      out.write("\n      }\n      \n      /*callback function for calendar widget*/\n      function getExpTime()\n      {\n         var form = document.form;\n         if(form.hasExpiration.checked == true)\n         {\n            return new Date(form.expYear.value, form.expMonth.value, form.expDay.value, form.expHour.value, form.expMinute.value);\n         }\n         else\n         {\n            return new Date();\n         }\n      }\n      \n      /*callback function for calendar widget*/      \n      function returnExpTime(date)\n      {\n         var form = document.form;\n         if(form.hasExpiration.checked == true)\n         {\n            form.expDay.value = date.getDate();\n            form.expMonth.options[date.getMonth()].selected = true;\n            form.expYear.value = date.getFullYear();\n            form.expHour.options[date.getHours()].selected = true;\n            form.expMinute.value = date.getMinutes();\n            if(form.expMinute.value.length == 1)\n            {\n               form.expMinute.value = \"0\"+form.expMinute.value;\n");
      // onInit must run before EnableDisableControls, so the enable and disable decisions see the
      // checkboxes already set from the stored values.
      out.write("            }\n         }\n      }\n   </SCRIPT>\n</HEAD>\n\n<BODY onLoad=\"onInit();EnableDisableControls();\">\n<FORM name=\"form\" method=post action=\"webacc\">\n   ");
      JspRuntimeLibrary.include(request, response, jmsObj.getPath("dev/Messagebar_inc.jsp"), out, true);
      out.write('\n');
      out.write('\t');
      JspRuntimeLibrary.include(request, response, jmsObj.getPath("dev/BookVars_inc.jsp"), out, true);
      out.write("\n\n\n   <TABLE class=\"mediumtext\" border=\"0\" bgcolor='#FFFFFF' cellpadding=\"0\" cellspacing=\"0\">\n\n      ");
      out.write("\n      ");
      out.write("\n      ");
      // Fields whose names start with an underscore are what the user edits. The matching hidden
      // field without the underscore is what gets posted, filled in by isPageValid.
      out.write("\n      <TR>\n         <TD style=\"padding-right:4\"align=left valign=middle>\n            <INPUT name='_eDir$target$Login_Disabled' onClick=\"EnableDisableControls()\" type=checkbox ");
      if (jmsObj.var("eDirRights$target$Login_Disabled").equals("R") || jmsObj.var("eDirRights$target$Login_Disabled").equals("NONE")) {
      out.write("DISABLED");
      }
      out.write(" >\n         </TD>\n         <TD align=left valign=middle colspan=2>\n            <INPUT name='eDir$target$Login_Disabled' type=hidden>");
      out.print(JSPConduit.toDisplay(jmsObj.string("LoginRestriction.AcctDisabled")));
      out.write("\n         </TD>\n         <TD>\n            ");
      // ModeSelector.name is set just before each include so the included selector takes that
      // name. The three names used match the _mode fields that isPageValid reads.
      if (jmsObj.var("Task.moo").equals("true")) {
          jmsObj.set("ModeSelector.name", "_Login_Disabled_mode");
      out.write("&nbsp;&nbsp;");
      JspRuntimeLibrary.include(request, response, jmsObj.getPath("dev/ModeSelector_inc.jsp"), out, true);
      }
      out.write("\n         </TD>\n      </TR>\n      <TR><TD height=9></TD></TR>\n\n\n      ");
      out.write("\n      ");
      out.write("\n      ");
      out.write("\n      <TR>\n         <TD align=left valign=middle>\n            <input type=Checkbox name=\"hasExpiration\" value=\"\" ");
      // The click handler is attached only when the rights are "RW". With "R" or "NONE" the box is
      // also written DISABLED, so it cannot be toggled.
      if (jmsObj.var("eDirRights$target$Login_Expiration_Time").equals("RW")) {
      out.write(" onClick=\"EnableDisableControls()\" ");
      }
      out.write(' ');
      if (jmsObj.var("eDirRights$target$Login_Expiration_Time").equals("R") || jmsObj.var("eDirRights$target$Login_Expiration_Time").equals("NONE")) {
      out.write("DISABLED");
      }
      out.write(" >\n         </TD>\n         <TD align=left valign=middle>\n            ");
      out.print(jmsObj.string("ModifyOrg.HasExpiration"));
      out.write("\n         </TD>\n      </tr>\n      <TR>\n         <TD align=left></TD>\n         <TD><NOBR>");
      out.print(JSPConduit.toDisplay(jmsObj.string("LoginExpir.DateTime")));
      out.write(":</NOBR></TD>\n      </TR>\n\n      <TR>\n         <TD>&nbsp;</TD>\n\n         <TD class=smalltext>\n           &nbsp;&nbsp;&nbsp;");
      out.print(jmsObj.string("Date.Day"));
      out.write(": <input type=text name=expDay size=2>&nbsp;\n            ");
      out.print(jmsObj.string("Date.Month"));
      // The month option values are 0 to 11, matching script Date months. onInit and returnExpTime
      // use getMonth as a direct index into this list.
      out.write(": <select name=expMonth size=\"1\" style=\"width:130px\">\n                <option value=0>");
      out.print(jmsObj.string("Date.Month.0"));
      out.write("\n                <option value=1>");
      out.print(jmsObj.string("Date.Month.1"));
      out.write("\n                <option value=2>");
      out.print(jmsObj.string("Date.Month.2"));
      out.write("\n                <option value=3>");
      out.print(jmsObj.string("Date.Month.3"));
      out.write("\n                <option value=4>");
      out.print(jmsObj.string("Date.Month.4"));
      out.write("\n                <option value=5>");
      out.print(jmsObj.string("Date.Month.5"));
      out.write("\n                <option value=6>");
      out.print(jmsObj.string("Date.Month.6"));
      out.write("\n                <option value=7>");
      out.print(jmsObj.string("Date.Month.7"));
      out.write("\n                <option value=8>");
      out.print(jmsObj.string("Date.Month.8"));
      out.write("\n                <option value=9>");
      out.print(jmsObj.string("Date.Month.9"));
      out.write("\n                <option value=10>");
      out.print(jmsObj.string("Date.Month.10"));
      out.write("\n                <option value=11>");
      out.print(jmsObj.string("Date.Month.11"));
      out.write("\n            </select>&nbsp;\n           ");
      out.print(jmsObj.string("Date.Year"));
      out.write(": <input type=text name=expYear size=4>&nbsp;\n           ");
      out.print(jmsObj.string("Date.Time"));
      // Twenty-four hour options in order, so option index n has value n and matches getHours in
      // onInit and returnExpTime.
      out.write(": <select name=expHour>\n              <option value=00>00</option>\n              <option value=01>01</option>\n              <option value=02>02</option>\n              <option value=03>03</option>\n              <option value=04>04</option>\n              <option value=05>05</option>\n              <option value=06>06</option>\n              <option value=07>07</option>\n              <option value=08>08</option>\n              <option value=09>09</option>\n              <option value=10>10</option>\n              <option value=11>11</option>\n              <option value=12>12</option>\n              <option value=13>13</option>\n              <option value=14>14</option>\n              <option value=15>15</option>\n              <option value=16>16</option>\n              <option value=17>17</option>\n              <option value=18>18</option>\n              <option value=19>19</option>\n              <option value=20>20</option>\n              <option value=21>21</option>\n              <option value=22>22</option>\n              <option value=23>23</option>\n");
      out.write("           </select>:<input type=text name=expMinute size=2 maxlength=2>&nbsp;\n           ");
      // Writes the calendar widget that the getExpTime and returnExpTime script callbacks serve.
      if (handleCalendarTag(_jspx_page_context)) return;
      out.write("\n\n            <INPUT name='eDir$target$Login_Expiration_Time' type=hidden value=\"");
      // The stored XML value sits inside a double-quoted attribute, so it is passed through
      // toAttribute. If it is null, print writes the text "null" instead.
      out.print(toAttribute(jmsObj.var("eDir$target$Login_Expiration_Time")));
      out.write("\">\n        </TD>\n\n         <TD valign=top>\n            ");
      if (jmsObj.var("Task.moo").equals("true")) {
          jmsObj.set("ModeSelector.name", "_Login_Expiration_Time_mode");
      out.write("&nbsp;&nbsp;");
      JspRuntimeLibrary.include(request, response, jmsObj.getPath("dev/ModeSelector_inc.jsp"), out, true);
      }
      out.write("\n         </TD>\n      </TR>\n      <TR><TD height=9></TD></TR>\n\n\n      ");
      out.write("\n      ");
      out.write("\n      ");
      out.write("\n      <TR>\n         <TD colspan=3><input type=Checkbox name=\"limitConnections\" value=\"\" ");
      if (jmsObj.var("eDirRights$target$Login_Maximum_Simultaneous").equals("RW")) {
      out.write(" onClick=\"EnableDisableControls()\" ");
      }
      out.write("  ");
      if (jmsObj.var("eDirRights$target$Login_Maximum_Simultaneous").equals("R") || jmsObj.var("eDirRights$target$Login_Maximum_Simultaneous").equals("NONE")) {
      out.write("DISABLED");
      }
      out.write(" >&nbsp;");
      out.print(jmsObj.string("ModifyOrg.LimitConnections"));
      out.write("</TD>\n      </tr>\n\n      <TR>\n         <TD>&nbsp;</TD>\n         <TD align=left nowrap>\n            <INPUT name='eDir$target$Login_Maximum_Simultaneous' type=hidden value=\"");
      out.print(toAttribute(jmsObj.var("eDir$target$Login_Maximum_Simultaneous")));
      out.write("\">\n            <TABLE cellpadding=\"0\" cellspacing=\"0\">\n               <TR>\n                  <TD>");
      out.print(JSPConduit.toDisplay(jmsObj.string("LoginRestriction.MaxConn")));
      // The id spinner1 is the element that handleSpinnerTag attaches its spinner to. Renaming one
      // requires renaming the other.
      out.write(":&nbsp;</TD>\n                  <TD><INPUT type=text id=\"spinner1\" name=_Login_Maximum_Simultaneous size=");
      out.print(jmsObj.string("UI.numberboxSize"));
      out.write(" style=\"padding-left:3;padding-right:3;width:");
      out.print(jmsObj.string("UI.numberboxPixel"));
      // Each change is checked with validateIntegerField against bounds 1 and 32000. A rejected
      // value keeps focus on the field.
      out.write("\" onChange='if(!validateIntegerField(document.forms[0]._Login_Maximum_Simultaneous, 1, 32000)){this.focus();return false;}'   ");
      if (jmsObj.var("eDirRights$target$Login_Maximum_Simultaneous").equals("R") || jmsObj.var("eDirRights$target$Login_Maximum_Simultaneous").equals("NONE")) {
      out.write("READONLY");
      }
      out.write(" ></TD>\n                  <TD>");
      if (handleSpinnerTag(_jspx_page_context)) return;
      out.write("</TD>\n               </TR>\n            </TABLE>\n         </TD>\n         <TD>\n         </TD>\n         <TD valign=top>\n            ");
      if (jmsObj.var("Task.moo").equals("true")) {
          jmsObj.set("ModeSelector.name", "_Login_Maximum_Simultaneous_mode");
      out.write("&nbsp;&nbsp;");
      JspRuntimeLibrary.include(request, response, jmsObj.getPath("dev/ModeSelector_inc.jsp"), out, true);
      }
      out.write("\n         </TD>\n      </TR>\n      <TR><TD height=9></TD></TR>\n\n\n      ");
      out.write("\n      ");
      out.write("\n      ");
      out.write("\n      <TR>\n         <TD align=left colspan=\"2\" nowrap>\n            &nbsp;");
      out.print(JSPConduit.toDisplay(jmsObj.string("LoginTime.LastLogin")));
      out.write(":&nbsp;\n            &nbsp;<INPUT type=text name=\"_Login_Time\" size=");
      out.print(jmsObj.string("UI.textboxSize"));
      out.write(" style=\"border:0;width:");
      out.print(jmsObj.string("UI.textboxPixel"));
      // The hidden dateFrame iframe is the target the onInit script hands to exchanger for the
      // last-login time lookup.
      out.write("\" READONLY>\n         </TD>\n      </TR>\n      <TR><TD height=9></TD></TR>\n\t  <IFRAME src=\"/nps/Empty.html\" style=\"visibility: hidden\" name=\"dateFrame\" id=\"dateFrame\" width=\"0\" height=\"0\" marginwidth=\"0\" marginheight=\"0\"></IFRAME>\n   </TABLE>\n</FORM>\n</BODY>\n</HTML>\n\n");
    } catch (Throwable t) {
      // SkipPageException just ends the page. Any other error discards what is still buffered,
      // when there is a buffer, and goes to the page context's error handling.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // The page context is released on every path, including the early returns after a skipped
      // tag, so it goes back to the factory that created it.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  //  iman:stringtable
  private boolean handleStringtableTag(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    iManStringtableTag _jspx_th_eMF_stringtable_0 = (iManStringtableTag) _jspx_tagPool_eMF_stringtable_bundle.get(iManStringtableTag.class);
    _jspx_th_eMF_stringtable_0.setPageContext(_jspx_page_context);
    _jspx_th_eMF_stringtable_0.setParent(null);
    _jspx_th_eMF_stringtable_0.setBundle("BaseResources");
    int _jspx_eval_eMF_stringtable_0 = _jspx_th_eMF_stringtable_0.doStartTag();
    if (_jspx_th_eMF_stringtable_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_eMF_stringtable_bundle.reuse(_jspx_th_eMF_stringtable_0);
    return false;
  }

  //  iman:calendarScripts
  private boolean handleCalendarScriptsTag(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    iManDateTimeScriptsTag _jspx_th_eMF_calendarScripts_0 = (iManDateTimeScriptsTag) _jspx_tagPool_eMF_calendarScripts.get(iManDateTimeScriptsTag.class);
    _jspx_th_eMF_calendarScripts_0.setPageContext(_jspx_page_context);
    _jspx_th_eMF_calendarScripts_0.setParent(null);
    int _jspx_eval_eMF_calendarScripts_0 = _jspx_th_eMF_calendarScripts_0.doStartTag();
    if (_jspx_th_eMF_calendarScripts_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_eMF_calendarScripts.reuse(_jspx_th_eMF_calendarScripts_0);
    return false;
  }

  //  iman:string
  private boolean handleStringTag(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    iManStringTag _jspx_th_eMF_string_0 = (iManStringTag) _jspx_tagPool_eMF_string_key.get(iManStringTag.class);
    _jspx_th_eMF_string_0.setPageContext(_jspx_page_context);
    _jspx_th_eMF_string_0.setParent(null);
    _jspx_th_eMF_string_0.setKey("PasswordRestriction.TimeBefore2038");
    int _jspx_eval_eMF_string_0 = _jspx_th_eMF_string_0.doStartTag();
    if (_jspx_th_eMF_string_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_eMF_string_key.reuse(_jspx_th_eMF_string_0);
    return false;
  }

  //  iman:calendar
  private boolean handleCalendarTag(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    iManDateTimeTag _jspx_th_eMF_calendar_0 = (iManDateTimeTag) _jspx_tagPool_eMF_calendar_onLoadCallback_name_returnCallback.get(iManDateTimeTag.class);
    _jspx_th_eMF_calendar_0.setPageContext(_jspx_page_context);
    _jspx_th_eMF_calendar_0.setParent(null);
    _jspx_th_eMF_calendar_0.setOnLoadCallback("getExpTime");
    _jspx_th_eMF_calendar_0.setName("expTimeWidget");
    _jspx_th_eMF_calendar_0.setReturnCallback("returnExpTime");
    int _jspx_eval_eMF_calendar_0 = _jspx_th_eMF_calendar_0.doStartTag();
    if (_jspx_th_eMF_calendar_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_eMF_calendar_onLoadCallback_name_returnCallback.reuse(_jspx_th_eMF_calendar_0);
    return false;
  }

  //  iman:spinner
  private boolean handleSpinnerTag(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    iManSpinnerTag _jspx_th_eMF_spinner_0 = (iManSpinnerTag) _jspx_tagPool_eMF_spinner_elementIdEE.get(iManSpinnerTag.class);
    _jspx_th_eMF_spinner_0.setPageContext(_jspx_page_context);
    _jspx_th_eMF_spinner_0.setParent(null);
    _jspx_th_eMF_spinner_0.setElementId("spinner1");
    int _jspx_eval_eMF_spinner_0 = _jspx_th_eMF_spinner_0.doStartTag();
    if (_jspx_th_eMF_spinner_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_eMF_spinner_elementIdEE.reuse(_jspx_th_eMF_spinner_0);
    return false;
  }
}
