/*
 * Renders the login-restrictions page for one directory object as HTML, with its embedded script
 * and form. A per-request JSPConduit supplies localized strings, request variables and include
 * paths, and the Java branches use its "eDirRights..." and "Task.moo" values to decide which
 * controls are disabled and whether mode selectors appear. Browser-side, onInit loads the stored
 * disabled flag and expiry time into the form, EnableDisableControls keeps the date fields
 * consistent with the two checkboxes, and isPageValid packs them back into hidden fields. Two
 * pooled calendar tags add the date widget, and a closing section reads the object's login policy
 * attributes from the admin namespace and lists them read-only.
 */
package org.apache.jsp.portal.modules.base.skins.default_.devices.default_;

import com.novell.emframe.dev.D;
import com.novell.emframe.dev.MContext;
import com.novell.emframe.dev.eMFrameFactory;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.tags.iManDateTimeScriptsTag;
import com.novell.emframe.tags.iManDateTimeTag;
import com.novell.webaccess.common.JSPConduit;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;

/**
  *<p>Generated File</p>
  */
public final class pSharedNVDS_005fLoginRestrictions_jsp extends HttpJspBase implements JspSourceDependent
{

    // ------------------------------------------------------------
    //			  Globals

    private static java.util.Vector jspDependants = new java.util.Vector(1);
    /**
     * Fills the dependency list once per class load, before any getDependants call can read it.
     */
    static
    {
        jspDependants.add("/WEB-INF/iman.tld");
    } 

    /**
     * Returns the shared static Vector itself, so callers see the single tag-library entry added
     * in the static block.
     */
    public java.util.List getDependants()
    {
        return jspDependants;
    }


    //			Instance data
    private TagHandlerPool		calendarScriptsTagPool;
	/**
	 * Both pools are created in _jspInit and released in _jspDestroy; writeCalendarScripts and
	 * writeCalendar borrow tags from them on each request.
	 */
	private TagHandlerPool		calendarTagPool;
	
    // ------------------------------------------------------------
    // -- Generated methods


    /**
     * This method is called when JSP initialization is required
     */
    public void _jspInit()
    {
		// Runs before any request is served, so the pools exist before writeCalendarScripts or
		// writeCalendar call get on them.
		calendarScriptsTagPool       = TagHandlerPool.getTagHandlerPool(getServletConfig());
		calendarTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    }


    /**
     * This method is called when JSP cleanup is required
     */
    public void _jspDestroy()
    {
		// Releases the pools that _jspInit created; no request may use them after this point.
		calendarScriptsTagPool.release();
		calendarTagPool.release();
    }


    /**
     * This method is called for each client request
     *
     * @param request Request from client
     * @param response Response to client
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
                throws IOException, ServletException {

        // These locals start as null outside the try so the catch and finally blocks can test
        // whether setup got far enough to need cleanup.
        javax.servlet.jsp.JspFactory _jspFactory = null;
        javax.servlet.jsp.PageContext pageContext = null;
        javax.servlet.http.HttpSession session = null;
        javax.servlet.ServletContext application = null;
        javax.servlet.ServletConfig config = null;
        javax.servlet.jsp.JspWriter out = null;
        Object page = this;
        javax.servlet.jsp.JspWriter _jspx_out = null;
        javax.servlet.jsp.PageContext _jspx_page_context = null;


        try {
            _jspFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
            // The content type is set before the page context opens its writer, so the UTF-8
            // charset applies to all output.
            response.setContentType("text/html;charset=utf-8");
            // The arguments ask for no error-page URL, a session, an 8192-character buffer and
            // autoflush, per the JspFactory.getPageContext signature.
            pageContext = _jspFactory.getPageContext(this, request, response,
                        null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            // _jspx_out keeps the page's own writer so the catch block can restore it after
            // included content has used the stream.
            _jspx_out = out;

            out.write('\n');
            out.write('\n');

    // Every later string lookup, variable read, path resolution and mode-selector name goes
    // through this one conduit object.
    JSPConduit c = JSPConduit.getJSPConduit(request);
    // Allow access to the DevResources table.
    c.stringTable("DevResources");
    // Registers a second string table alongside DevResources before any c.string lookup on the
    // page.
    c.stringTable("BaseResources");

            out.write("\n\n<HTML>\n<HEAD>\n   <TITLE>");
            out.print(c.string("ProductName"));
            out.write("</TITLE>\n\n   ");
                        // Each include passes flush true, so buffered output is flushed before the
                        // included page writes into the same stream.
                        org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
            out.write("\n   ");
                        org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/XmlScripts_inc.jsp"), out, true);
            out.write("\n   ");
                        org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/ValidateIntegerScripts_inc.jsp"), out, true);
            out.write("\n\n   <LINK rel='stylesheet' href='");
            out.print(c.getModulesUrl() + "/dev/css/hf_style.css");
            out.write("'>\n   ");
                        org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/PageScripts_inc.jsp"), out, true);
            out.write("\n   ");
                        org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
            out.write("\n   ");
                        org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/OSScripts_inc.jsp"), out, true);
            out.write("\n   ");
            // A true result means the scripts tag returned SKIP_PAGE; the method then stops
            // writing, and the finally block still releases the page context.
            if (writeCalendarScripts((PageContext)_jspx_page_context))
                return;
            // populateLastLoginTimestamp writes into form._Login_Time, and onInit starts by
            // loading the stored values into the form.
            out.write("\n   <SCRIPT language=\"JavaScript\">\n\n      lmsTemp = \"\";\n      var ENABLED_COLOR = \"white\";\n      var DISABLED_COLOR = \"#EFEEE9\";\n\n     /*\n      *This function sets the last login time, using a localized string that \n      *uses the client timezone.\n      */\n\t  function populateLastLoginTimestamp(localizedString){\n\t  \t var form = document.forms[0];\n\t  \t form._Login_Time.value = localizedString;\n\t  }\n\t\n      function onInit()\n      {\n         var form=document.forms[0];\n\n         ");
            out.write("\n         ");
            out.write("\n         ");
            out.write("\n         var xml=\"");
            // The stored value is passed through JSPConduit.toScript because it is placed inside a
            // double-quoted script string; getValueFromXml then extracts the flag, and only the
            // exact text 'true' checks the box.
            out.print(JSPConduit.toScript(c.var("eDir$target$accountDisabled")));
            out.write("\";\n         if(getValueFromXml(xml) == 'true')\n            form._eDir$target$accountDisabled.checked=true;\n         initMooMode(\"_accountDisabled\", xml);\n\n         ");
            out.write("\n         ");
            out.write("\n         ");
            out.write("\n         var strXml = \"");
            out.print(JSPConduit.toScript(c.var("eDir$target$accountDisabledUntil")));
            // The stored expiry is read as milliseconds. An empty value makes parseInt return NaN,
            // NaN > 0 is false, and the fields stay blank with hasExpiration unchecked. Month uses
            // getMonth()+1 because option 0 is the blank entry, so March (2) selects index 3.
            // Minute 5 is padded to "05".
            out.write("\";\n         secStr = getValueFromXml(strXml);\n         msecs = parseInt(secStr);\n\n         if(msecs>0)\n         {\n            var date = new Date(msecs);\n            form.expDay.value = date.getDate();\n            form.expMonth.options[date.getMonth()+1].selected = true;\n            form.expYear.value = date.getFullYear();\n            form.expHour.options[date.getHours()].selected = true;\n            form.expMinute.value = date.getMinutes();\n            if(form.expMinute.value.length == 1)\n            {\n               form.expMinute.value = \"0\"+form.expMinute.value;\n            }\n            form.hasExpiration.checked = true;\n         }\n\n         initMooMode(\"_accountDisabledUntil\", strXml);\n\n         // disable if no rights\n         ");
            // Read-only ("R") and no ("NONE") rights on the expiry attribute make onInit grey out
            // the five date controls as soon as the page loads.
            if (c.var("eDirRights$target$accountDisabledUntil").equals("R") || c.var("eDirRights$target$accountDisabledUntil").equals("NONE"))
            {
                out.write("\n            disableControl(form.expDay);\n            disableControl(form.expMonth);\n            disableControl(form.expYear);\n            disableControl(form.expHour);\n            disableControl(form.expMinute);\n         ");
            
			}

            out.write("\n\n      }\n      ");
            // The Java boolean is concatenated straight into the script, producing for example
            // "var EXP_READONLY = true;", which EnableDisableControls checks so it never
            // re-enables those controls.
            out.write("var EXP_READONLY = " + (c.var("eDirRights$target$accountDisabledUntil").equals("R") || c.var("eDirRights$target$accountDisabledUntil").equals("NONE")) + ";\n      ");
            out.write("\n      ");
            out.write("\n      ");
            out.write("\n      ");
            out.write("\n      function isPageValid()\n      {\n         var form=document.forms[0];\n\n         ");
            // The visible checkbox is read, and its state is written as 'true' or 'false' into the
            // hidden field of the same name without the leading underscore.
            out.write("\n         form.eDir$target$accountDisabled.value = toXmlString((form._eDir$target$accountDisabled.checked?'true':'false')");

				// In "Task.moo" mode, the chosen mode value is passed to toXmlString as a second
				// argument; the field it reads is the one whose selector is named at the
				// ModeSelector.name setting below.
				if(c.var("Task.moo").equals("true"))
				{
				
            out.write(", form._accountDisabled_mode.value");

				}

            out.write(");\n\n         ");
            // An expiry is stored only when the box is checked and a day is typed in. A Date that
            // yields NaN shows the localized format error, moves focus to the day field, and
            // returns false.
            out.write("\n         if((form.hasExpiration.checked)&&(form.expDay.value.length != 0))\n         {\n            var date = new Date(form.expYear.value, form.expMonth.value, form.expDay.value, form.expHour.value, form.expMinute.value);\n            var milliSeconds = date.valueOf();\n\n            if( isNaN(milliSeconds))\n            {\n               alert(\"");
            out.print(c.string("PasswordRestrictionsFormatError"));
            out.write("\");\n               form.expDay.focus();\n               return false;\n            }\n\n            form.eDir$target$accountDisabledUntil.value = toXmlString(\"\"+milliSeconds ");

				if(c.var("Task.moo").equals("true"))
				{
				
            out.write(", form._accountDisabledUntil_mode.value");
				 } 
                                                            
            // With no expiry chosen, an empty string is stored, which onInit later treats as
            // having no expiry because of the msecs > 0 test.
            out.write(");\n         }\n         else\n         {\n            form.eDir$target$accountDisabledUntil.value = toXmlString(\"\"");
                
				if(c.var("Task.moo").equals("true"))
				{
				
            out.write(", form._accountDisabledUntil_mode.value");
				 } 
                                                            
            // A checked "account disabled" box greys out every expiry control. Otherwise, unless
            // EXP_READONLY is set, hasExpiration is enabled and the date fields follow its state.
            out.write(");\n         }\n\n          return true;\n      }\n\n      function disableControl(control)\n      {\n         control.disabled = true;\n         control.style.backgroundColor = DISABLED_COLOR;\n      }\n\n      function enableControl(control)\n      {\n         control.disabled = false;\n         control.style.backgroundColor = ENABLED_COLOR;\n      }\n\n      function EnableDisableControls()\n      {\n         with(document.forms[0])\n         {\n            if (_eDir$target$accountDisabled.checked)\n            {\n               disableControl(hasExpiration);\n               disableControl(expDay);\n               disableControl(expMonth);\n               disableControl(expYear);\n               disableControl(expHour);\n               disableControl(expMinute);\n            }\n");
            // Turning on an expiry with an empty day fills in today's date and minute "00"; the
            // hour keeps whatever option is already selected.
            out.write("            else if (!EXP_READONLY)\n            {\n               enableControl(hasExpiration);\n\n               if (hasExpiration.checked)\n               {\n                  enableControl(expDay);\n                  enableControl(expMonth);\n                  enableControl(expYear);\n                  enableControl(expHour);\n                  enableControl(expMinute);\n\n                  if (expDay.value.length == 0)\n                  {\n                     // now default\n                     var date = new Date();\n                     expDay.value = date.getDate();\n                     expMonth.options[date.getMonth()+1].selected = true;\n                     expYear.value = date.getFullYear();\n                     expMinute.value = \"00\";\n                  }\n\n                  if (expDay.disabled == false)\n                  {\n\t\t\t\t        expDay.focus();\n                  }\n");
            // getExpTime and returnExpTime are the callback names that writeCalendar passes to the
            // calendar tag, so renaming them here breaks the widget. getExpTime returns the
            // current time when no expiry is set.
            out.write("               }\n               else\n               {\n                  disableControl(expDay);\n                  disableControl(expMonth);\n                  disableControl(expYear);\n                  disableControl(expHour);\n                  disableControl(expMinute);\n               }\n\n            }\n\n            if (!_eDir$target$accountDisabled.checked && !hasExpiration.checked && !_eDir$target$accountDisabled.disabled)\n            {\n               _eDir$target$accountDisabled.focus();\n            }\n         }\n      }\n      \n      /*callback function for calendar widget*/\n      function getExpTime()\n      {\n         var form = document.form;\n         if(form.hasExpiration.checked == true)\n         {\n            return new Date(form.expYear.value, form.expMonth.value, form.expDay.value, form.expHour.value, form.expMinute.value);\n         }\n         else\n         {\n            return new Date();\n         }\n      }\n      \n      /*callback function for calendar widget*/      \n      function returnExpTime(date)\n      {\n         var form = document.form;\n");
            // returnExpTime changes the fields only while hasExpiration is checked. The body runs
            // onInit before EnableDisableControls, so the enable and disable logic sees the values
            // that were just loaded.
            out.write("         if(form.hasExpiration.checked == true)\n         {\n            form.expDay.value = date.getDate();\n            form.expMonth.options[date.getMonth()+1].selected = true;\n            form.expYear.value = date.getFullYear();\n            form.expHour.options[date.getHours()].selected = true;\n            form.expMinute.value = date.getMinutes();\n            if(form.expMinute.value.length == 1)\n            {\n               form.expMinute.value = \"0\"+form.expMinute.value;\n            }\n         }\n      }\n   </SCRIPT>\n</HEAD>\n\n<BODY onLoad=\"onInit();EnableDisableControls();\">\n<FORM name=\"form\" method=post action=\"webacc\">\n   ");
                        org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/Messagebar_inc.jsp"), out, true);

            out.write('\n');
            out.write('\t');
                        org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/BookVars_inc.jsp"), out, true);
            out.write("\n\n\n   <TABLE class=\"mediumtext\" border=\"0\" bgcolor='#FFFFFF' cellpadding=\"0\" cellspacing=\"0\">\n\n      ");
            out.write("\n      ");
            out.write("\n      ");
            // This underscore-prefixed checkbox is for display only; the value posted to the
            // server is the hidden eDir$target$accountDisabled field, which isPageValid fills.
            out.write("\n      <TR>\n         <TD style=\"padding-right:4\"align=left valign=middle>\n            <INPUT name='_eDir$target$accountDisabled' onClick=\"EnableDisableControls()\" type=checkbox ");
            // With read-only or no rights, the box is emitted as DISABLED, so the user cannot
            // change it.
            if ( c.var("eDirRights$target$accountDisabled").equals("R") || c.var("eDirRights$target$accountDisabled").equals("NONE"))
            {
                out.write("DISABLED");
			}

            out.write(" >\n         </TD>\n         <TD align=left valign=middle colspan=2>\n            <INPUT name='eDir$target$accountDisabled' type=hidden>");
            out.print(JSPConduit.toDisplay(c.string("LoginRestriction.AcctDisabled")));
            out.write("\n         </TD>\n         <TD>\n            ");
            // The name set just before the include is the field isPageValid reads as
            // form._accountDisabled_mode, so the two names must stay in step.
            if(c.var("Task.moo").equals("true"))
            {
				c.set("ModeSelector.name", "_accountDisabled_mode");
		
            out.write("&nbsp;&nbsp;");
                                     org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/ModeSelector_inc.jsp"), out, true);

            }

            out.write("\n         </TD>\n      </TR>\n      <TR><TD height=9></TD></TR>\n\n\n      ");
            out.write("\n      ");
            out.write("\n      ");
            out.write("\n      <TR>\n         <TD align=left valign=middle>\n            <input type=Checkbox name=\"hasExpiration\" value=\"\" ");
            // Only "RW" rights wire the onClick handler and only "R" or "NONE" add DISABLED, so
            // any other rights value gives a box that is enabled but triggers no handler.
            if( c.var("eDirRights$target$accountDisabledUntil").equals("RW"))
            {
                out.write(" onClick=\"EnableDisableControls()\" ");
			}

            out.write(' ');
            if ( c.var("eDirRights$target$accountDisabledUntil").equals("R") || c.var("eDirRights$target$accountDisabledUntil").equals("NONE"))
            {
                out.write("DISABLED");
			}

            out.write(" >\n         </TD>\n         <TD align=left valign=middle>\n            ");
            out.print(c.string("ModifyOrg.HasExpiration"));
            out.write("\n         </TD>\n      </tr>\n      <TR>\n         <TD align=left></TD>\n         <TD><NOBR>");
            out.print(JSPConduit.toDisplay(c.string("LoginExpir.DateTime")));
            out.write(":</NOBR></TD>\n      </TR>\n\n      <TR>\n         <TD>&nbsp;</TD>\n\n         <TD class=smalltext>\n           &nbsp;&nbsp;&nbsp;");
            out.print(c.string("Date.Day"));
            out.write(": <input type=text name=expDay size=2>&nbsp;\n            ");
            out.print(c.string("Date.Month"));
            // The blank option comes first with value 12, which shifts January through December to
            // indexes 1 to 12; this is why the script adds 1 to getMonth(). The real options keep
            // the 0 to 11 values that the Date constructor expects.
            out.write(": <select name=expMonth size=\"1\" style=\"width:130px\">\n                <option value=12></option>\n                <option value=0>");
            out.print(c.string("Date.Month.0"));
            out.write("\n                <option value=1>");
            out.print(c.string("Date.Month.1"));
            out.write("\n                <option value=2>");
            out.print(c.string("Date.Month.2"));
            out.write("\n                <option value=3>");
            out.print(c.string("Date.Month.3"));
            out.write("\n                <option value=4>");
            out.print(c.string("Date.Month.4"));
            out.write("\n                <option value=5>");
            out.print(c.string("Date.Month.5"));
            out.write("\n                <option value=6>");
            out.print(c.string("Date.Month.6"));
            out.write("\n                <option value=7>");
            out.print(c.string("Date.Month.7"));
            out.write("\n                <option value=8>");
            out.print(c.string("Date.Month.8"));
            out.write("\n                <option value=9>");
            out.print(c.string("Date.Month.9"));
            out.write("\n                <option value=10>");
            out.print(c.string("Date.Month.10"));
            out.write("\n                <option value=11>");
            out.print(c.string("Date.Month.11"));
            out.write("\n            </select>&nbsp;\n           ");
            out.print(c.string("Date.Year"));
            out.write(": <input type=text name=expYear size=4>&nbsp;\n           ");
            out.print(c.string("Date.Time"));
            // Option index equals the hour from 00 to 23, so the script can select
            // options[date.getHours()] directly.
            out.write(": <select name=expHour>\n              <option value=00>00</option>\n              <option value=01>01</option>\n              <option value=02>02</option>\n              <option value=03>03</option>\n              <option value=04>04</option>\n              <option value=05>05</option>\n              <option value=06>06</option>\n              <option value=07>07</option>\n              <option value=08>08</option>\n              <option value=09>09</option>\n              <option value=10>10</option>\n              <option value=11>11</option>\n              <option value=12>12</option>\n              <option value=13>13</option>\n              <option value=14>14</option>\n              <option value=15>15</option>\n              <option value=16>16</option>\n              <option value=17>17</option>\n              <option value=18>18</option>\n              <option value=19>19</option>\n              <option value=20>20</option>\n              <option value=21>21</option>\n              <option value=22>22</option>\n              <option value=23>23</option>\n");
            out.write("           </select>:<input type=text name=expMinute size=2 maxlength=2>&nbsp;\n           ");
            // Same early-exit rule as the scripts tag: a SKIP_PAGE result from the calendar tag
            // ends the page here.
            if (writeCalendar((PageContext)_jspx_page_context)) {
                return;
            }
            out.write("\n\n            <INPUT name='eDir$target$accountDisabledUntil' type=hidden value=\"");
            // The hidden field starts with the stored value, HTML-escaped because it sits inside a
            // double-quoted attribute; isPageValid overwrites it when it runs.
            out.print(escapeHtml(c.var("eDir$target$accountDisabledUntil")));
            out.write("\">\n        </TD>\n\n         <TD valign=top>\n            ");
            if(c.var("Task.moo").equals("true"))
            {
				// The mode selector for the expiry field gets its own name, matching
				// form._accountDisabledUntil_mode in isPageValid.
				c.set("ModeSelector.name", "_accountDisabledUntil_mode");
		
            out.write("&nbsp;&nbsp;");
                                     org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/ModeSelector_inc.jsp"), out, true);

			}


            out.write("\n         </TD>\n      </TR>\n      <TR><TD height=9></TD></TR>\n      \n      ");
            out.write("\n      ");
            out.write("\n      ");
            out.write("\n      ");



	// The admin namespace is reached through the request's authentication broker, using the
	// "AdminNamespace" protocol object.
	MContext taskContext = eMFrameFactory.getMContext(request);
	
	com.novell.application.console.snapin.ObjectEntry treeOE
									= (com.novell.application.console.snapin.ObjectEntry)
		taskContext.getAuthenticationBroker().getProtocolObject("AdminNamespace");

	com.novell.admin.ns.AdminNamespace ns = (com.novell.admin.ns.AdminNamespace) treeOE.getNamespace();
	com.novell.application.console.snapin.ObjectEntry
                objectEntry = null;
	
	com.novell.admin.ns.ObjectAttribute
                		policyAttr = null;
				com.novell.admin.ns.ObjectAttribute LPLAttrs[] = null;
	    	com.novell.admin.ns.ValueComponent vc[] = null;
         	// The five policy attributes are read in this order, and each name is also used as the
         	// suffix of its "LoginRestriction." label key.
         	String attrNames[] = new String[ ]{"pwdFailureCountInterval", "pwdDelayReturnOnFailedLogin",
                					   "pwdLockoutDuration", "pwdLockout", "pwdMaxFailure" };
	// Any exception from here to the end of the listing is only logged, and the page continues.
	// Output already written stays, and the closing markup below is written either way.
	try{
		// unpack returns an array; only its first element is used as the target object's name.
		objectEntry = ns.getObjectEntry(eMFrameUtils.unpack(c.var("eDir$target"), taskContext)[0]);
		policyAttr = ns.getAttribute(objectEntry,"loginPolicyAdministrativeArea");
		// The components of the policy-area attribute are joined with no separator to form the
		// name of the policy object, which the next lookup fetches.
		vc = policyAttr.getBeginningComponents();
						StringBuffer policyDN = new StringBuffer();
						for(int iv=0;iv <vc.length;iv++)
						{
						policyDN.append(vc[iv].toString());
						}
		objectEntry = ns.getObjectEntry( policyDN.toString() );
		// All five attributes are requested in one call, and the loop below prints whatever array
		// comes back.
		LPLAttrs = ns.getAttributes( objectEntry , attrNames);
							out.println("<TR>");
					out.println("<TD align=left valign=middle colspan=4>");
		out.println("<div class='margintop1'><u>Login Policy</u></div>");
		out.println("<div class='marginleft2'>");
		for(int i=0 ; i< LPLAttrs.length;i++)
		{
					com.novell.admin.ns.ObjectAttribute tempAttr = LPLAttrs[i];
		// Each line shows the localized label, ": ", then every value component, HTML-escaped and
		// joined with no separator, followed by a <br>.
		out.print(c.string("LoginRestriction."+tempAttr.getName())+": ");
			               vc = tempAttr.getBeginningComponents();
					for (int j = 0; j < vc.length; j++)
					{
			out.print( escapeHtml(vc[j].toString()) );
					}
		out.println("<br>");
		}
	} catch (Exception e){D.log("Unable to find a password login policy");};
	
            // Closes the div, cell and row opened in the policy section. It also adds a zero-size
            // hidden iframe named dateFrame, then ends the form and document.
            out.write("\n            </div>\n         </TD>\n      </TR>\n      <TR><TD height=9></TD></TR>\n      \n      \n\n\t  <IFRAME src=\"/nps/Empty.html\" style=\"visibility: hidden\" name=\"dateFrame\" id=\"dateFrame\" width=\"0\" height=\"0\" marginwidth=\"0\" marginheight=\"0\"></IFRAME>\n   </TABLE>\n</FORM>\n</BODY>\n</HTML>\n\n");
        } catch (Throwable t) {
            // SkipPageException means a tag chose to stop the page, so it is not passed on as an
            // error.
            if (!(t instanceof SkipPageException)){
                out = _jspx_out;
                // Clears any partial output still in the buffer before handlePageException renders
                // the error; an unbuffered writer has nothing to clear.
                if (out != null && out.getBufferSize() != 0)
                    out.clearBuffer();
                if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
            }
        } finally {
            // Runs on success, early return and error alike, and returns the page context to the
            // factory that created it.
            if (_jspFactory != null) _jspFactory.releasePageContext(_jspx_page_context);
        }
    }

 /**
  * Escapes the five HTML-special characters for element text or for attribute values in either
  * kind of quote. A null input is returned as null; for example, a<"b" becomes a&lt;&quot;b&quot;.
  */
 private static String escapeHtml(String s)
    {
        if (s == null)
            return s;
        // The input length is only the starting capacity; the buffer grows as characters expand
        // into entities.
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++)
        {
            char ch = s.charAt(i);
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

 private boolean writeCalendarScripts( PageContext _jspx_page_context ) throws Throwable
    { 
    	// The tag is taken from the pool and given this request's page context and a null parent,
    	// because it is not nested inside another tag.
    	PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
        iManDateTimeScriptsTag calendarScriptsTag = (iManDateTimeScriptsTag) calendarScriptsTagPool.get(com.novell.emframe.tags.iManDateTimeScriptsTag.class);
        calendarScriptsTag.setPageContext((PageContext) _jspx_page_context);
        calendarScriptsTag.setParent(null);
        // Write the tag contents.
        calendarScriptsTag.doStartTag();

        // Release the tag.
        if (calendarScriptsTag.doEndTag() == Tag.SKIP_PAGE)
        {
            // The tag is not returned to the pool on this path, and the caller stops rendering.
            return true;
        }
        // The tag goes back to the pool only after a normal end, so a later request can reuse it.
        calendarScriptsTagPool.reuse(calendarScriptsTag);

    	return false;
	}
private boolean writeCalendar( PageContext _jspx_page_context ) throws Throwable
	{ 
     	PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
     	// The callback names must match the getExpTime and returnExpTime functions written in the
     	// page script. The widget name identifies this calendar instance.
     	iManDateTimeTag calendarTag = (iManDateTimeTag) calendarTagPool.get(com.novell.emframe.tags.iManDateTimeTag.class);
		calendarTag.setPageContext((PageContext) _jspx_page_context);
		calendarTag.setParent(null);
		calendarTag.setOnLoadCallback("getExpTime");
		calendarTag.setName( "expTimeWidget" );
		calendarTag.setReturnCallback("returnExpTime");

		// Write the tag contents.
		calendarTag.doStartTag();
			// Release the tag.
		if (calendarTag.doEndTag() == Tag.SKIP_PAGE)
		{
			// A SKIP_PAGE result makes _jspService return at once, before the hidden expiry field
			// and the policy section are written.
			return true;
    	}
    	// A normal end returns the tag to calendarTagPool, which is released in _jspDestroy.
    	calendarTagPool.reuse(calendarTag);

		return false;
	}
}
