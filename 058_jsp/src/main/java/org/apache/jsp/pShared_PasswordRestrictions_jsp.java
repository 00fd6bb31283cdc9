/*
 * Renders an HTML form for editing a target's password restriction settings, along with the
 * browser script that keeps its controls consistent and packs their values for submission.
 * _jspService writes the page top to bottom through the JspWriter, taking strings, stored values
 * and include paths from a JSPConduit fetched from the request. Stored attribute values reach the
 * browser as JavaScript string literals, which onInit reads to fill the visible controls. All
 * except the expiration time also arrive as hidden input values, which isPageValid overwrites
 * before the form posts. A target type of "Template" drops the rgl field and every script line
 * that touches it, and Task.moo equal to "true" adds a mode selector per field plus a mode
 * argument to each toXmlString call.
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

import org.apache.jasper.runtime.JspRuntimeLibrary;

/**
 * Page servlet built on Jasper's HttpJspBase, which hands each request to _jspService; the class
 * keeps no per-request state in fields.
 */
public class pShared_PasswordRestrictions_jsp extends org.apache.jasper.runtime.HttpJspBase {


	private static java.util.Vector _jspx_includes;

	/**
	 * Returns the static include list, which is shared by every instance of this page.
	 */
	public java.util.List getIncludes()
	{
		return _jspx_includes;
	}

	/**
	 * Escapes a value for use inside a double- or single-quoted HTML attribute. Null becomes the
	 * empty string. The ampersand is replaced in the same single pass as the other characters, so
	 * existing entities are escaped again rather than kept as they are. For example, "a&b\""
	 * becomes "a&amp;b&quot;".
	 */
	private static String attributeText(String value)
	{
		if (value == null)
			return "";
		// Sixteen spare chars let a few escapes fit before the buffer grows; each escape adds
		// three to five chars over the one it replaces.
		StringBuffer sb = new StringBuffer(value.length() + 16);
		for (int i = 0; i < value.length(); i++)
		{
			char ch = value.charAt(i);
			// Only these five characters are rewritten and all others, non-ASCII included, are
			// copied unchanged, which is why the page uses toScript for script literals and
			// urlEncode for URL parameters instead.
			switch (ch)
			{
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
   * Writes the whole response in one pass; any Throwable from writing, including or the conduit
   * lands in the catch block, goes to the page context's error handling, and the page context is
   * released in finally either way.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    // Declared before the try so that catch and finally can see them; if getDefaultFactory fails,
    // the factory stays null and finally skips the release.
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
      // The content type and UTF-8 charset are set before the page context and its writer exist,
      // so they apply to everything written afterwards.
      response.setContentType("text/html;charset=utf-8");
      // No error page URL, session required, an 8192-char buffer and autoflush on; the buffer is
      // what lets the catch block discard output that has not yet been flushed.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // Kept apart from out so that the catch block can go back to the top-level writer.
      _jspx_out = out;

      out.write("\r\n");
      // Every localized string, include path and stored attribute value on this page comes from
      // this conduit, looked up once from the request.
      JSPConduit c = JSPConduit.getJSPConduit( request );


    // Both string tables are registered before the first string lookup, which is the title just
    // below.
    c.stringTable("DevResources");
    c.stringTable("BaseResources");

      out.write("\r\n\r\n");
      out.write("<HTML>\r\n");
      out.write("<HEAD>\r\n   ");
      out.write("<TITLE>");
      out.print(c.string("ProductName"));
      out.write("</TITLE>\r\n\r\n   ");
      // The script includes are written into HEAD ahead of the inline SCRIPT block; the inline
      // script calls getValueFromXml, parseXml, initWidgetFromXml, initMooMode, toXmlString and
      // validateIntegerField, and this page defines none of them.
      JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      out.write("\r\n   ");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/XmlScripts_inc.jsp"), out, true);
      out.write("\r\n   ");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/ValidateIntegerScripts_inc.jsp"), out, true);
      out.write("\r\n\r\n   ");
      out.write("<LINK rel='stylesheet' href='");
      // The stylesheet URL is the conduit's modules URL with a fixed relative path appended.
      out.print(  c.getModulesUrl() + "/dev/css/hf_style.css" );
      out.write("'>\r\n   ");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/PageScripts_inc.jsp"), out, true);
      out.write("\r\n\r\n   ");
      out.write("<SCRIPT language=\"JavaScript\">\r\n\r\n      ");
      // The init* variables remember each field's last value, so checkControls can put it back
      // after a control is disabled and re-enabled; null means onInit found nothing to load.
      out.write("\r\n      var ENABLED_COLOR = \"white\";\r\n      var DISABLED_COLOR = \"#EFEEE9\";\r\n      var initPml = null;\r\n      var initPei = null;\r\n      var initGla = null;\r\n      var initRgl = null;\r\n\r\n      var initPetDay = null;\r\n      var initPetMonth = null;\r\n      var initPetYear = null;\r\n\r\n\r\n      ");
      // The target value becomes a query parameter of the URL that setPassword opens in a new
      // window, so it is URL-encoded rather than script-escaped.
      out.write("\r\n      function setPassword()\r\n      {\r\n         window.open(\"frameservice?NPService=fw.LaunchService&NPAction=Launch&launch=fw.SetPassword&launcher=fw.LaunchService&lifecycle=new&targetNames=");
      out.print( JSPConduit.urlEncode( c.var("eDir$target") ));
      out.write("\", \"\", \"toolbar=no,location=no,directories=no,menubar=no,scrollbars=yes,resizable=yes,width=550,height=400\");\r\n      }\r\n\r\n      function onInit()\r\n      {\r\n         with( document.forms[0] )\r\n         {\r\n            ");
      // Each stored value is emitted twice through toScript: once to read its value and once for
      // initMooMode with the field's prefix, here _pac.
      out.write("\r\n            pac.checked = (getValueFromXml(\"");
      out.print( JSPConduit.toScript ( c.var("eDir$target$Password_Allow_Change" ) ) );
      out.write("\") != \"false\");\r\n            initMooMode(\"_pac\", \"");
      out.print( JSPConduit.toScript( c.var("eDir$target$Password_Allow_Change" ) ) );
      out.write("\");\r\n\r\n            ");
      // pac stays checked for any value other than "false", an empty one included, whereas pr is
      // checked only for exactly "true".
      out.write("\r\n            pr.checked = (getValueFromXml(\"");
      out.print( JSPConduit.toScript ( c.var("eDir$target$Password_Required" ) ) );
      out.write("\") == \"true\");\r\n            initMooMode(\"_pr\", \"");
      out.print( JSPConduit.toScript( c.var("eDir$target$Password_Required" ) ) );
      out.write("\");\r\n\r\n            ");
      out.write("\r\n            initWidgetFromXml(pml, \"");
      // pml is filled by initWidgetFromXml, and its starting value goes into initPml so that
      // checkControls can tell a loaded value from an empty box.
      out.print( JSPConduit.toScript( c.var("eDir$target$Password_Minimum_Length" ) ) );
      out.write("\");\r\n            initMooMode(\"_pml\", \"");
      out.print( JSPConduit.toScript( c.var("eDir$target$Password_Minimum_Length" ) ) );
      out.write("\");\r\n            initPml=pml.value;\r\n\r\n            ");
      out.write("\r\n            var tmp=parseXml(\"");
      out.print( JSPConduit.toScript( c.var("eDir$target$Password_Expiration_Interval" ) ) );
      out.write("\"); ");
      // The interval's first child text is divided by 86400 into pei, and isPageValid multiplies
      // by 86400 on save; a stored 3456000 shows as 40, and 40 saves back as 3456000. With no
      // children, pei stays empty and initPei stays null.
      out.write("\r\n            var e = tmp.getChildren();\r\n            if ((e != null) && (e.length > 0))\r\n            {\r\n               pei.value = (e[0].getText())/86400;\r\n               initPei = pei.value;\r\n            }\r\n\r\n            initMooMode(\"_pei\", \"");
      out.print( JSPConduit.toScript( c.var("eDir$target$Password_Expiration_Interval" ) ) );
      out.write("\");\r\n\r\n\r\n            ");
      out.write("\r\n            secs = getValueFromXml(\"");
      out.print( JSPConduit.toScript( c.var("eDir$target$Password_Expiration_Time" ) ) );
      out.write("\");\r\n            initMooMode(\"_pet\", \"");
      out.print( JSPConduit.toScript( c.var("eDir$target$Password_Expiration_Time" ) ) );
      // The stored time is read as milliseconds; an unparsable or non-positive value fails msecs >
      // 0 and leaves the date fields empty. Month index is getMonth()+1 because index 0 is the
      // blank option, so getMonth() 2 selects index 3, whose value is 2.
      out.write("\");\r\n\r\n            msecs = parseInt(secs);\r\n            if( msecs > 0 )\r\n            {\r\n               var date = new Date(msecs);\r\n\r\n               petDay.value = date.getDate();\r\n               petMonth.options[date.getMonth()+1].selected = true;\r\n               petYear.value = date.getFullYear();\r\n\r\n               initPetDay=petDay.value;\r\n               initPetMonth=petMonth.selectedIndex;\r\n               initPetYear=petYear.value;\r\n            }\r\n\r\n            ");
      out.write("\r\n            if(getValueFromXml(\"");
      out.print( JSPConduit.toScript( c.var("eDir$target$Password_Unique_Required" ) ) );
      // rup is only ever set to checked here, so its initial unchecked state stands unless the
      // stored value is exactly "true".
      out.write("\") == \"true\")\r\n            {\r\n               rup.checked = true;\r\n            }\r\n            initMooMode(\"_rup\", \"");
      out.print( JSPConduit.toScript( c.var("eDir$target$Password_Unique_Required" ) ) );
      out.write("\");\r\n\r\n            ");
      out.write("\r\n            initWidgetFromXml(gla, \"");
      out.print( JSPConduit.toScript( c.var("eDir$target$Login_Grace_Limit" ) ) );
      out.write("\");\r\n            initMooMode(\"_gla\", \"");
      out.print( JSPConduit.toScript( c.var("eDir$target$Login_Grace_Limit" ) ) );
      out.write("\");\r\n            initGla=gla.value;\r\n\r\n            ");
      out.write("\r\n            ");
      // With a Template target there is no rgl field, so neither of its init calls is written.
      if (c.var("Book.Target.type").equals("Template") == false){
      out.write("\r\n               initWidgetFromXml(rgl, \"");
      out.print( JSPConduit.toScript( c.var("eDir$target$Login_Grace_Remaining" ) ) );
      out.write("\");\r\n               initMooMode(\"_rgl\", \"");
      out.print( JSPConduit.toScript( c.var("eDir$target$Login_Grace_Remaining" ) ) );
      out.write("\");\r\n               initRgl=rgl.value;\r\n            ");
      }
      out.write("\r\n\r\n\r\n            ");
      out.write("\r\n            ");
      out.write("\r\n            ");
      // Empty grace values default to "6", and initRgl is capped at initGla, so a stored remaining
      // count of 10 against a limit of 4 becomes 4.
      out.write("\r\n            if(initGla==\"\") initGla = \"6\";\r\n            if(initRgl==\"\") initRgl = \"6\";\r\n            if(Number(initRgl) > Number(initGla)) initRgl = initGla;\r\n            ");
      // The same cap is applied to the visible rgl box, but only where that box is rendered.
      if (c.var("Book.Target.type").equals("Template") == false){
      out.write("\r\n               if(Number(rgl.value) > Number(gla.value)) rgl.value = gla.value;\r\n            ");
      }
      // onInit ticks fppc when any expiration field holds a value and ticks lgl when gla does,
      // then calls checkControls so the enabled states match. In checkControls a checked pr
      // refills an empty pml with "5" unless onInit loaded one.
      out.write("\r\n\r\n\r\n            // check for force periodic passwaord changes\r\n            if( pei.value.length != 0 || petDay.value.length != 0 || petMonth.selectedIndex != 0 || petYear.value.length != 0 )\r\n            {\r\n               fppc.checked = true;\r\n            }\r\n\r\n            if( gla.value.length > 0)\r\n            {\r\n               lgl.checked = true;\r\n            }\r\n\r\n            checkControls();\r\n         }\r\n      }\r\n\r\n\r\n      function disableControl(control)\r\n      {\r\n         control.disabled = true;\r\n         control.style.backgroundColor = DISABLED_COLOR;\r\n      }\r\n\r\n      function enableControl(control)\r\n      {\r\n         control.disabled = false;\r\n         control.style.backgroundColor = ENABLED_COLOR;\r\n      }\r\n\r\n\r\n      function checkControls()\r\n      {\r\n         with(document.forms[0])\r\n         {\r\n            // if required password is checked\r\n            if(pr.checked)\r\n            {\r\n\r\n               if( initPml == null || pml.value.length == 0 )\r\n               {\r\n                  pml.value = \"5\";\r\n");
      // A checked pr enables pml and fppc but first disables every expiration and grace field; the
      // fppc and lgl blocks further down re-enable them, so these blocks depend on running in this
      // order.
      out.write("               }\r\n\r\n               enableControl(pml);\r\n               enableControl(fppc);\r\n\r\n               disableControl(pei);\r\n               disableControl(petDay);\r\n               disableControl(petMonth);\r\n               disableControl(petYear);\r\n               disableControl(gla);\r\n\r\n               ");
      if (c.var("Book.Target.type").equals("Template") == false){
      out.write("\r\n                  disableControl(rgl);\r\n               ");
      }
      // With pr unchecked every dependent control is disabled, lgl and rup included; the enable
      // branches for fppc and lgl below test disabled, so they then do nothing.
      out.write("\r\n            }\r\n            else\r\n            {\r\n               disableControl(pml);\r\n               disableControl(fppc);\r\n               disableControl(pei);\r\n               disableControl(petDay);\r\n               disableControl(petMonth);\r\n               disableControl(petYear);\r\n               disableControl(lgl);\r\n               disableControl(rup);\r\n               disableControl(gla);\r\n\r\n               ");
      if (c.var("Book.Target.type").equals("Template") == false){
      out.write("\r\n                  rgl.disabled=true;\r\n                  rgl.style.background=DISABLED_COLOR;\r\n               ");
      }
      // A usable, checked fppc fills an empty pei with 40 and empty date fields with today's date;
      // an unchecked fppc first saves the current values into the init* variables and then
      // disables the fields.
      out.write("\r\n            }\r\n\r\n            if((fppc.checked) && (!fppc.disabled))\r\n            {\r\n               enableControl(pei);\r\n               enableControl(petDay);\r\n               enableControl(petMonth);\r\n               enableControl(petYear);\r\n               enableControl(lgl);\r\n               enableControl(rup);\r\n\r\n\r\n               if( initPei == null || pei.value.length == 0 )\r\n               {\r\n                  pei.value = 40;\r\n               }\r\n\r\n               if( initPetDay == null || petDay.value.length == 0 )\r\n               {\r\n                  var date = new Date();\r\n                  petDay.value = date.getDate();\r\n                  petMonth.options[date.getMonth()+1].selected = true;\r\n                  petYear.value = date.getFullYear();\r\n               }\r\n            }\r\n\r\n            if(!fppc.checked)\r\n            {\r\n               disableControl(petDay);\r\n               disableControl(petMonth);\r\n               disableControl(petYear);\r\n               disableControl(pei);\r\n               disableControl(lgl);\r\n");
      out.write("               disableControl(rup);\r\n               disableControl(gla);\r\n\r\n               initPei = pei.value;\r\n               initPetDay = petDay.value;\r\n               initPetMonth = petMonth.value;\r\n               initPetYear = petYear.value;\r\n\r\n               ");
      if (c.var("Book.Target.type").equals("Template") == false){
      out.write("\r\n                  rgl.style.background=DISABLED_COLOR;\r\n               ");
      }
      // A usable, checked lgl refills gla and rgl from initGla and initRgl or "6"; unchecking it
      // saves both values first, so switching lgl off and on brings back what was typed.
      out.write("\r\n            }\r\n\r\n            if((lgl.checked) && (!lgl.disabled))\r\n            {\r\n               ");
      if (c.var("Book.Target.type").equals("Template") == false){
      out.write("\r\n                  if(initRgl.length  > 0)\r\n                     rgl.value = initRgl;\r\n                  else\r\n                     rgl.value=\"6\";\r\n\r\n                  enableControl(rgl);\r\n               ");
      }
      out.write("\r\n\r\n               if(initGla.length > 0)\r\n                  gla.value = initGla;\r\n               else\r\n                  gla.value=\"6\";\r\n\r\n               enableControl(gla);\r\n            }\r\n\r\n            if((!lgl.checked) && (!lgl.disabled))\r\n            {\r\n               initGla = gla.value;\r\n               disableControl(gla);\r\n\r\n               ");
      if (c.var("Book.Target.type").equals("Template") == false){
      out.write("\r\n                  initRgl = rgl.value;\r\n                  disableControl(rgl);\r\n               ");
      }
      // isPageValid validates before writing any hidden field; checkMPL runs only when pr is
      // checked, and pei is passed to validateIntegerField with bounds 1 and 365 only when fppc is
      // checked.
      out.write("\r\n            }\r\n         }\r\n      }\r\n\r\n      function isPageValid()\r\n      {\r\n         with( document.forms[0] )\r\n         {\r\n            if(pr.checked && !checkMPL())\r\n            {\r\n               return false;\r\n            }\r\n\r\n            if (fppc.checked && !validateIntegerField(pei, 1, 365))\r\n            {\r\n               return false;\r\n            }\r\n\r\n            ");
      if (c.var("Book.Target.type").equals("Template") == false){
      // For non-template targets, a required field left empty or an rgl larger than gla stops
      // submission with a localized alert.
      out.write("\r\n               if((!pml.value && pr.checked)|| (!pei.value && fppc.checked) || (!rgl.value && lgl.checked) || (!gla.value && lgl.checked) )\r\n               {\r\n                  alert(\"");
      out.print( c.string("PasswordRestrictionsEmptyField"));
      out.write("\");\r\n                  pml.focus();\r\n                  return false;\r\n               }\r\n\r\n               if( parseInt(rgl.value) > parseInt(gla.value))\r\n               {\r\n                  alert(\"");
      out.print( c.string("PasswordRemainingGraceLoginsErrorKey"));
      out.write("\");\r\n                  rgl.focus();\r\n                  return false;\r\n               }\r\n            ");
      }
      // gla is range-checked against 1..200 whether or not lgl is checked; parseInt of an empty
      // gla is NaN, both comparisons are then false, and the check passes.
      out.write("\r\n\r\n\r\n            if( parseInt(gla.value) ");
      out.write("< 1 || parseInt(gla.value) > 200 )\r\n            {\r\n               alert(\"");
      out.print( c.string("PasswordGraceLoginsErrorKey"));
      out.write("\");\r\n               gla.focus();\r\n               return false;\r\n            }\r\n\r\n            ");
      // The mode argument is emitted only when Task.moo is "true", the only case in which the
      // _pac_mode and similar fields exist on the page.
      out.write("\r\n            eDir$target$Password_Allow_Change.value = toXmlString(\"\"+pac.checked ");
      if (c.var("Task.moo").equals("true")){
      out.write(", _pac_mode.value");
      }
      out.write(");\r\n\r\n            ");
      out.write("\r\n            eDir$target$Password_Required.value = toXmlString(\"\"+pr.checked ");
      if (c.var("Task.moo").equals("true")){
      out.write(", _pr_mode.value");
      }
      out.write(");\r\n\r\n            ");
      // The hidden minimum-length field is written only when pml is non-empty; otherwise it keeps
      // the value it was rendered with.
      out.write("\r\n            if( pml.value.length != 0 )\r\n            {\r\n               eDir$target$Password_Minimum_Length.value = toXmlString(pml.value ");
      if (c.var("Task.moo").equals("true")){
      out.write(", _pml_mode.value");
      }
      out.write(");\r\n            }\r\n\r\n            ");
      // An empty or unchecked interval is written as toXmlString of an empty string, so an
      // unchecked fppc clears the stored interval.
      out.write("\r\n            if( (fppc.checked)&& (pei.value.length != 0) )\r\n            {\r\n               seconds = parseInt(pei.value) * 86400;\r\n               eDir$target$Password_Expiration_Interval.value = toXmlString(\"\"+seconds ");
      if (c.var("Task.moo").equals("true")){
      out.write(", _pei_mode.value");
      }
      out.write(");\r\n            }\r\n            else\r\n            {\r\n               eDir$target$Password_Expiration_Interval.value = toXmlString(\"\"");
      if (c.var("Task.moo").equals("true")){
      out.write(", _pei_mode.value");
      }
      out.write(");\r\n            }\r\n\r\n            if((fppc.checked)&&(petDay.value.length != 0))\r\n            {\r\n               ");
      // new Date receives the year text, the month option value and the day; values 0 to 11 line
      // up with Date's zero-based months, and d is the millisecond value that onInit reads back.
      out.write("\r\n               when = new Date(petYear.value, petMonth.value, petDay.value);\r\n               var d = when.valueOf();\r\n\r\n               // make sure the date could be parsed and was in IETF standard date format which looks like this:\r\n               // Wed, 8 May 1996 17:41:46 -0400\r\n               if( isNaN(d))\r\n               {\r\n                  alert(\"");
      out.print( c.string("PasswordRestrictionsFormatError"));
      out.write("\");\r\n                  petDay.focus();\r\n                  return false;\r\n               }\r\n\r\n               eDir$target$Password_Expiration_Time.value = toXmlString(\"\"+d ");
      if (c.var("Task.moo").equals("true")){
      out.write(", _pet_mode.value");
      }
      out.write(");\r\n            }\r\n            else\r\n            {\r\n               eDir$target$Password_Expiration_Time.value = toXmlString(\"\"");
      if (c.var("Task.moo").equals("true")){
      out.write(", _pet_mode.value");
      }
      out.write(");\r\n            }\r\n\r\n            ");
      // rup is always written as 'true' or 'false', never empty.
      out.write("\r\n            if(rup.checked)\r\n            {\r\n               eDir$target$Password_Unique_Required.value = toXmlString('true' ");
      if (c.var("Task.moo").equals("true")){
      out.write(", _rup_mode.value");
      }
      out.write(");\r\n            }\r\n            else\r\n            {\r\n               eDir$target$Password_Unique_Required.value = toXmlString('false' ");
      if (c.var("Task.moo").equals("true")){
      out.write(", _rup_mode.value");
      }
      out.write(");\r\n            }\r\n\r\n\r\n            if(lgl.checked)\r\n            {\r\n               ");
      // With lgl checked, a non-template page returns true from inside this branch right after
      // writing the rgl value.
      out.write("\r\n               document.forms[0].eDir$target$Login_Grace_Limit.value = toXmlString(gla.value ");
      if (c.var("Task.moo").equals("true")){
      out.write(", _gla_mode.value");
      }
      out.write(");   ");
      out.write("\r\n\r\n               ");
      out.write("\r\n               ");
      if (c.var("Book.Target.type").equals("Template") == false){
      out.write("\r\n                  document.forms[0].eDir$target$Login_Grace_Remaining.value = toXmlString(rgl.value ");
      if (c.var("Task.moo").equals("true")){
      out.write(", _rgl_mode.value");
      }
      out.write(");   ");
      out.write("\r\n                  return true;\r\n               ");
      }
      // An unchecked lgl writes an empty attribute element directly rather than going through
      // toXmlString, clearing both grace values.
      out.write("\r\n            }\r\n            else\r\n            {\r\n               eDir$target$Login_Grace_Limit.value = \"");
      out.write("<attribute>");
      out.write("</attribute>\";\r\n               ");
      if (c.var("Book.Target.type").equals("Template") == false){
      out.write("\r\n                  eDir$target$Login_Grace_Remaining.value = \"");
      out.write("<attribute>");
      out.write("</attribute>\";\r\n               ");
      }
      // checkMPL accepts pml within 1..128 and records the accepted value in initPml, so a later
      // checkControls keeps it instead of writing "5".
      out.write("\r\n            }\r\n         }\r\n      }\r\n\r\n      function checkMPL()\r\n      {\r\n         with( document.forms[0] )\r\n         {\r\n            if(!validateIntegerField(pml,1,128))\r\n            {\r\n               return false;\r\n            }\r\n            else\r\n            {\r\n               initPml = pml.value;\r\n               return true;\r\n            }\r\n         }\r\n      }\r\n\r\n   ");
      out.write("</SCRIPT>\r\n");
      out.write("</HEAD>\r\n\r\n\r\n");
      // onInit runs from the body's onload, after the form controls it reads have been built.
      out.write("<BODY bgcolor=\"#FFFFFF\" TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" onload=\"onInit();\" >\r\n");
      // The form name matters: the fppc onClick handler reaches lgl through document.form.
      out.write("<FORM name=\"form\" method=post action=\"webacc\">\r\n\r\n   ");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/Messagebar_inc.jsp"), out, true);
      out.write("\r\n   ");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/BookVars_inc.jsp"), out, true);
      out.write("\r\n\r\n   ");
      out.write("<TABLE class=\"mediumtext\" border=\"0\" cellpadding=\"3\" cellspacing=\"0\">\r\n\r\n    ");
      out.write("<!-- Password_Allow_Change -->\r\n\t");
      out.write("<TR>\r\n\t     ");
      out.write("<TD align=left>\r\n           ");
      // The hidden field starts with the stored value escaped for a double-quoted attribute;
      // isPageValid overwrites it before submission.
      out.write("<INPUT name=\"eDir$target$Password_Allow_Change\" type=hidden value=\"");
      out.print( attributeText( c.var("eDir$target$Password_Allow_Change") ) );
      out.write("\">\r\n           ");
      out.write("<INPUT name=pac type=checkbox onClick=\"checkControls();\" ");
      // A rights value of "R" or "NONE" disables the checkbox; pac and pr are the only controls
      // given this check.
      if(  ((c.var( "eDirRights$target$Password_Allow_Change" ).equals( "R" )) || (c.var("eDirRights$target$Password_Allow_Change" ).equals( "NONE" )) )){
      out.write("DISABLED");
      }
      out.write(">\r\n        ");
      out.write("</TD>\r\n        ");
      out.write("<TD>\r\n\t        ");
      out.write("<NOBR>");
      out.print(c.string("PasswordRestrictionsPACPrompt"));
      out.write("</NOBR>\r\n        ");
      out.write("</TD>\r\n        ");
      out.write("<TD valign=top>\r\n           ");
      if (c.var("Task.moo").equals("true")){
      // The selector name is set just before each include, so each included mode selector gets its
      // own name, and isPageValid reads the field with that name, here _pac_mode.
      c.set("ModeSelector.name", "_pac_mode");
      out.write("&nbsp;&nbsp;");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/ModeSelector_inc.jsp"), out, true);
      }
      out.write("\r\n        ");
      out.write("</TD>\r\n    ");
      out.write("</TR>\r\n\r\n\t");
      out.write("<!-- Password_Required -->\r\n\t");
      out.write("<TR>\r\n\t    ");
      out.write("<TD align=left>\r\n           ");
      out.write("<INPUT name=\"eDir$target$Password_Required\" type=hidden value=\"");
      out.print( attributeText( c.var("eDir$target$Password_Required") ) );
      out.write("\">\r\n\t        ");
      out.write("<INPUT TYPE=CHECKBOX name=pr value=yes onClick=\"checkControls();\" ");
      if(  ((c.var( "eDirRights$target$Password_Required" ).equals( "R" )) || (c.var("eDirRights$target$Password_Required" ).equals( "NONE" )) )){
      out.write("DISABLED");
      }
      out.write(" >\r\n        ");
      out.write("</TD>\r\n        ");
      out.write("<TD>");
      out.write("<NOBR>");
      out.print(c.string("PasswordRestrictionsPRPrompt"));
      out.write("</NOBR>");
      out.write("</TD>\r\n        ");
      out.write("<TD valign=top>\r\n           ");
      if (c.var("Task.moo").equals("true")){
      c.set("ModeSelector.name", "_pr_mode");
      out.write("&nbsp;&nbsp;");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/ModeSelector_inc.jsp"), out, true);
      }
      out.write("\r\n        ");
      out.write("</TD>\r\n   ");
      out.write("</TR>\r\n\r\n    ");
      out.write("<!-- Password Minimum Length -->\r\n\t");
      out.write("<TR>\r\n\t    ");
      out.write("<TD align=left>\r\n        ");
      out.write("</TD>\r\n        ");
      out.write("<TD>\r\n\t        ");
      out.write("<NOBR>");
      out.print(c.string("PasswordRestrictionsPMLPrompt"));
      out.write(":");
      out.write("</NOBR>&nbsp;\r\n\t        ");
      // The visible pml box starts empty and onInit fills it; only the hidden field beside it
      // carries the value in the post.
      out.write("<input type=text name=pml style=\"padding-left:3;padding-right:3;\" size=5 maxlength=3 >\r\n            ");
      out.write("<INPUT name='eDir$target$Password_Minimum_Length' type=hidden value=\"");
      out.print( attributeText( c.var("eDir$target$Password_Minimum_Length") ) );
      out.write("\">\r\n        ");
      out.write("</TD>\r\n        ");
      out.write("<TD valign=top>\r\n           ");
      if (c.var("Task.moo").equals("true")){
      c.set("ModeSelector.name", "_pml_mode");
      out.write("&nbsp;&nbsp;");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/ModeSelector_inc.jsp"), out, true);
      }
      out.write("\r\n        ");
      out.write("</TD>\r\n    ");
      out.write("</TR>\r\n    ");
      out.write("<tr>");
      out.write("<td height=5>");
      out.write("</td>");
      out.write("</tr>\r\n\r\n    ");
      out.write("<!-- Force Periodic Password Changes -->\r\n\t");
      out.write("<TR>\r\n\t    ");
      out.write("<TD align=left>\r\n\t        ");
      // Ticking fppc also ticks lgl before checkControls runs, so grace limits switch on together
      // with periodic changes.
      out.write("<INPUT TYPE=CHECKBOX name=fppc value=yes onClick=\"if(this.checked)document.form.lgl.checked=true;checkControls();\">\r\n        ");
      out.write("</TD>\r\n        ");
      out.write("<TD>\r\n\t        ");
      out.write("<NOBR>");
      out.print(c.string("PasswordRestrictionsFPPCPrompt"));
      out.write("</NOBR>\r\n        ");
      out.write("</TD>\r\n    ");
      out.write("</TR>\r\n\r\n    ");
      out.write("<!-- Password_Expiration_Interval -->\r\n\t");
      out.write("<TR>\r\n\t    ");
      out.write("<TD align=left>\r\n        ");
      out.write("</TD>\r\n        ");
      out.write("<TD>\r\n\t        ");
      out.write("<NOBR>");
      out.print(c.string("PasswordRestrictionsPEIPrompt"));
      out.write(":");
      out.write("</NOBR>&nbsp;\r\n           ");
      // pei holds the value of the stored interval divided by 86400, and maxlength 3 matches the
      // 1..365 bound checked on submit.
      out.write("<input type=text name=pei style=\"padding-left:3;padding-right:3;\" size=5 maxlength=3 >\r\n            ");
      out.write("<INPUT name='eDir$target$Password_Expiration_Interval' type=hidden value=\"");
      out.print( attributeText( c.var("eDir$target$Password_Expiration_Interval") ) );
      out.write("\">\r\n        ");
      out.write("</TD>\r\n        ");
      out.write("<TD valign=top>\r\n           ");
      if (c.var("Task.moo").equals("true")){
      c.set("ModeSelector.name", "_pei_mode");
      out.write("&nbsp;&nbsp;");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/ModeSelector_inc.jsp"), out, true);
      }
      out.write("\r\n        ");
      out.write("</TD>\r\n    ");
      out.write("</TR>\r\n\r\n    ");
      out.write("<!-- Prompt -->\r\n\t");
      out.write("<TR>\r\n\t    ");
      out.write("<TD align=left>\r\n        ");
      out.write("</TD>\r\n        ");
      out.write("<TD>\r\n\t        ");
      out.write("<NOBR>");
      out.print(c.string("PasswordRestrictionsPETPrompt"));
      out.write(":");
      out.write("</NOBR>\r\n        ");
      out.write("</TD>\r\n    ");
      out.write("</TR>\r\n\r\n    ");
      out.write("<!-- Password_Expiration_Time -->\r\n\t");
      out.write("<TR>\r\n\t    ");
      out.write("<TD align=left>\r\n        ");
      out.write("</TD>\r\n        ");
      out.write("<TD class=smalltext>\r\n\t        &nbsp;&nbsp;&nbsp;");
      out.print(c.string("Date.Day"));
      out.write(": ");
      out.write("<input type=\"text\" name=\"petDay\" size=\"2\" maxlength=\"2\">&nbsp;\r\n            ");
      out.print(c.string("Date.Month"));
      out.write(": ");
      // The blank option at index 0 puts month value n at index n+1, which the date code in onInit
      // and checkControls relies on.
      out.write("<select name=petMonth size=1>\r\n                ");
      out.write("<option value=12>");
      out.write("</option>\r\n                ");
      out.write("<option value=0>");
      out.print(c.string("Date.Month.0"));
      out.write("\r\n                ");
      out.write("<option value=1>");
      out.print(c.string("Date.Month.1"));
      out.write("\r\n                ");
      out.write("<option value=2>");
      out.print(c.string("Date.Month.2"));
      out.write("\r\n                ");
      out.write("<option value=3>");
      out.print(c.string("Date.Month.3"));
      out.write("\r\n                ");
      out.write("<option value=4>");
      out.print(c.string("Date.Month.4"));
      out.write("\r\n                ");
      out.write("<option value=5>");
      out.print(c.string("Date.Month.5"));
      out.write("\r\n                ");
      out.write("<option value=6>");
      out.print(c.string("Date.Month.6"));
      out.write("\r\n                ");
      out.write("<option value=7>");
      out.print(c.string("Date.Month.7"));
      out.write("\r\n                ");
      out.write("<option value=8>");
      out.print(c.string("Date.Month.8"));
      out.write("\r\n                ");
      out.write("<option value=9>");
      out.print(c.string("Date.Month.9"));
      out.write("\r\n                ");
      out.write("<option value=10>");
      out.print(c.string("Date.Month.10"));
      out.write("\r\n                ");
      out.write("<option value=11>");
      out.print(c.string("Date.Month.11"));
      out.write("\r\n            ");
      out.write("</select>&nbsp;\r\n\t        ");
      out.print(c.string("Date.Year"));
      out.write(": ");
      out.write("<input type=text name=petYear size=\"4\" maxlength=\"4\">\r\n\r\n            ");
      // This hidden input is rendered without a value; isPageValid fills it from the three date
      // fields, or with an empty value.
      out.write("<INPUT name='eDir$target$Password_Expiration_Time' type=hidden>\r\n\r\n");
      // This markup sits inside an HTML comment, so the browser builds no controls from it,
      // although the server still runs the toDisplay call.
      out.write("<!--\r\n\t        ");
      out.write("<input type=text name=pet style=\"padding-left:3;padding-right:3;\" size=40>\r\n-->\r\n");
      out.write("<!--\r\n           ");
      out.write("<INPUT name='eDir$target$Password_Expiration_Time' type=hidden>");
      out.write("<br>\r\n            &nbsp;&nbsp;&nbsp;");
      out.print(JSPConduit.toDisplay( c.string("PasswordRestrictionsExpirationTimeEx") ));
      out.write("\r\n\r\n-->\r\n        ");
      out.write("</TD>\r\n        ");
      out.write("<TD valign=top>\r\n           ");
      if (c.var("Task.moo").equals("true")){
      c.set("ModeSelector.name", "_pet_mode");
      out.write("&nbsp;&nbsp;");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/ModeSelector_inc.jsp"), out, true);
      }
      out.write("\r\n        ");
      out.write("</TD>\r\n    ");
      out.write("</TR>\r\n    ");
      out.write("<tr>");
      out.write("<td height=5>");
      out.write("</td>");
      out.write("</tr>\r\n\r\n\t");
      out.write("<!-- Password_Unique_Required -->\r\n\t");
      out.write("<TR>\r\n\t    ");
      out.write("<TD align=left>\r\n\t        ");
      // rup has neither a rights check nor an onClick handler; only checkControls and isPageValid
      // change or read it.
      out.write("<INPUT type=\"checkbox\" name=\"rup\">\r\n\t        ");
      out.write("<INPUT name=\"eDir$target$Password_Unique_Required\" type=hidden value=\"");
      out.print( attributeText( c.var("eDir$target$Password_Unique_Required") ) );
      out.write("\">\r\n        ");
      out.write("</TD>\r\n        ");
      out.write("<TD>\r\n\t        ");
      out.write("<NOBR>");
      out.print(c.string("PasswordRestrictionsRUPPrompt"));
      out.write("</NOBR>\r\n        ");
      out.write("</TD>\r\n        ");
      out.write("<TD valign=top>\r\n           ");
      if (c.var("Task.moo").equals("true")){
      c.set("ModeSelector.name", "_rup_mode");
      out.write("&nbsp;&nbsp;");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/ModeSelector_inc.jsp"), out, true);
      }
      out.write("\r\n        ");
      out.write("</TD>\r\n    ");
      out.write("</TR>\r\n\r\n    ");
      out.write("<!-- Limit Grace Logins -->\r\n\t");
      out.write("<TR>\r\n\t    ");
      out.write("<TD align=left>\r\n\t        ");
      out.write("<INPUT TYPE=CHECKBOX name=lgl onClick=\"checkControls();\">\r\n        ");
      out.write("</TD>\r\n        ");
      out.write("<TD>\r\n\t        ");
      out.write("<NOBR>");
      out.print(c.string("PasswordRestrictionsLGLPropmt"));
      out.write("</NOBR>\r\n        ");
      out.write("</TD>\r\n    ");
      out.write("</TR>\r\n\r\n\t");
      out.write("<!-- Login_Grace_Limit -->\r\n\t");
      out.write("<TR>\r\n\t    ");
      out.write("<TD align=left>\r\n        ");
      out.write("</TD>\r\n        ");
      out.write("<TD>\r\n\t        ");
      out.write("<NOBR>");
      out.print(c.string("PasswordRestrictionsGLAPrompt"));
      out.write(":");
      out.write("</NOBR>&nbsp;\r\n            ");
      // gla and rgl also validate on change with bounds 1 and 200, the same range isPageValid
      // enforces for gla.
      out.write("<INPUT type=text name=gla style=\"padding-left:3;padding-right:3;\" size=5 maxlength=3 onChange='if(!validateIntegerField(gla,1,200)){this.focus(); return false;}'>\r\n\t        ");
      out.write("<INPUT name='eDir$target$Login_Grace_Limit' type=hidden value=\"");
      out.print( attributeText( c.var("eDir$target$Login_Grace_Limit") ) );
      out.write("\">\r\n        ");
      out.write("</TD>\r\n        ");
      out.write("<TD valign=top>\r\n           ");
      if (c.var("Task.moo").equals("true")){
      c.set("ModeSelector.name", "_gla_mode");
      out.write("&nbsp;&nbsp;");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/ModeSelector_inc.jsp"), out, true);
      }
      out.write("\r\n        ");
      out.write("</TD>\r\n    ");
      out.write("</TR>\r\n\r\n");
      // Template targets get no rgl row; every script block above that touches rgl is wrapped in
      // this same test, so the emitted script never refers to a missing field.
      if (c.var("Book.Target.type").equals("Template") == false){
      out.write("\r\n\t");
      out.write("<!-- Login_Grace_Remaining -->\r\n\t");
      out.write("<TR>\r\n\t    ");
      out.write("<TD align=left>\r\n        ");
      out.write("</TD>\r\n        ");
      out.write("<TD>\r\n\t        ");
      out.write("<NOBR>");
      out.print(c.string("PasswordRestrictionsRGLPrompt"));
      out.write(":");
      out.write("</NOBR>&nbsp;\r\n           ");
      out.write("<INPUT type=text name=rgl style=\"padding-left:3;padding-right:3;\" size=5 maxlength=3 onChange='if(!validateIntegerField(rgl,1,200)){this.focus();return false;}'>\r\n            ");
      out.write("<INPUT name='eDir$target$Login_Grace_Remaining' type=hidden value=\"");
      out.print( attributeText( c.var("eDir$target$Login_Grace_Remaining") ) );
      out.write("\">\r\n        ");
      out.write("</TD>\r\n        ");
      out.write("<TD valign=top>\r\n           ");
      if (c.var("Task.moo").equals("true")){
      c.set("ModeSelector.name", "_rgl_mode");
      out.write("&nbsp;&nbsp;");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/ModeSelector_inc.jsp"), out, true);
      }
      out.write("\r\n        ");
      out.write("</TD>\r\n    ");
      out.write("</TR>\r\n\r\n    ");
      // The Set Password link appears only for non-template targets when Task.moo is not "true",
      // and it calls setPassword from the head script.
      if (c.var("Task.moo").equals("true") == false){
      out.write("\r\n\r\n       ");
      out.write("<TR>");
      out.write("<TD>&nbsp;");
      out.write("</TD>");
      out.write("<TR/>\r\n\r\n       ");
      out.write("<!-- Set Password -->\r\n       ");
      out.write("<TR>\r\n          ");
      out.write("<TD align=left>");
      out.write("</TD>\r\n          ");
      out.write("<TD>");
      out.write("<a href=\"javascript:setPassword();\">");
      out.print( c.string("SetPassword"));
      out.write("</a>");
      out.write("<BR>");
      out.write("</TD>\r\n      ");
      out.write("<TD valign=top>");
      out.write("</TD>\r\n   ");
      out.write("</TR>\r\n\r\n   ");
      }
      out.write("\r\n\r\n");
      }
      out.write("\r\n\r\n  ");
      out.write("</TABLE>\r\n");
      out.write("</FORM>\r\n");
      out.write("</BODY>\r\n");
      out.write("</HTML>\r\n");
    } catch (Throwable t) {
      // Goes back to the top-level writer and drops any unflushed output so that error handling
      // starts on an empty buffer; output already flushed is not recalled.
      out = _jspx_out;
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // Returns the page context to the factory on success and after errors alike.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
