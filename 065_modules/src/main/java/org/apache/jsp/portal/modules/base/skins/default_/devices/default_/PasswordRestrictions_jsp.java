/*
 * Renders an HTML form for editing the password and grace-login settings of the directory object
 * named by the eDir$target variable. _jspService reads stored values and localized strings through
 * the request's JSPConduit and writes them into hidden inputs and into inline JavaScript. It also
 * includes shared script, header and cancel fragments. In the browser, onInit copies the hidden
 * values into visible fields, checkControls enables, disables or refills fields according to the
 * checkboxes, and onExit validates the fields and writes them back into the hidden inputs before
 * the form posts to webacc with eDirCommand set to Write.
 */
package org.apache.jsp.portal.modules.base.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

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

import org.apache.jasper.runtime.JspRuntimeLibrary;

/**
 * Servlet for the page: the container calls _jspService once per request, and the class keeps no
 * per-request state in fields.
 */
public final class PasswordRestrictions_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Static list returned by getDependants; nothing in this class assigns it.
   */
  private static java.util.Vector _jspx_dependants;

  /**
   * Satisfies JspSourceDependent by handing the container the shared _jspx_dependants list.
   */
  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  /**
   * Builds the whole page into one buffered JspWriter; any Throwable raised while writing is
   * handled in the catch block at the end.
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
      // The content type and UTF-8 charset are set before the page context creates its writer, so
      // the writer encodes the output with that charset.
      response.setContentType("text/html;charset=utf-8");
      // No error page URL, a session is required, an 8192-byte buffer, and autoflush on.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // Kept in a separate variable so the catch block can still reach the page's writer and clear
      // its buffer.
      _jspx_out = out;

      out.write("\n");

    // Every stored value, localized string and fragment path below comes from this conduit for the
    // current request.
    JSPConduit c = JSPConduit.getJSPConduit(request);

    // The three string tables are loaded before the first c.string lookup further down the page.
    c.stringTable("DevResources");
    c.stringTable("FwResources");
    c.stringTable("BaseResources");

    
      out.write("\n<HTML>\n<HEAD>\n   <LINK href=\"");
      // The stylesheet URL is the modules URL followed by a fixed path under /dev/css.
      out.print(c.getModulesUrl() + "/dev/css/hf_style.css");
      out.write("\" rel=\"styleSheet\" type=\"text/css\"/>\n\n   ");
      // Each include is called with flush set to true, so text already buffered in out is flushed
      // before the fragment's output is added.
      JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      out.write("\n   ");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/XmlScripts_inc.jsp"), out, true);
      out.write("\n   ");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/ValidateIntegerScripts_inc.jsp"), out, true);
      // Opens the client script; pac is checked unless the stored value is exactly "false", so an
      // empty or missing value leaves it checked.
      out.write("\n\n   <SCRIPT LANGUAGE=\"JavaScript\">\n\n      var ENABLED_COLOR = \"white\";\n      var DISABLED_COLOR = \"#EFEEE9\";\n      var initPml = null;\n      var initPei = null;\n      var initGla = null;\n      var initRgl = null;\n      var initPet = null;\n\n      function onInit()\n      {\n         with( document.forms[0])\n         {\n            \n            pac.checked = (getValueFromXml(\"");
      // The stored value is printed inside a double-quoted JavaScript string literal that is
      // passed to getValueFromXml.
      out.print( JSPConduit.toScript(c.var("eDir$target$Password_Allow_Change")) );
      out.write("\") != \"false\")\n\n            \n            if(getValueFromXml(\"");
      out.print( JSPConduit.toScript(c.var("eDir$target$Password_Required")) );
      // pr is checked only when the stored value is exactly "true"; any other value leaves it
      // unchecked.
      out.write("\") == \"true\")\n               pr.checked=true;\n\n            \n            initWidgetFromXml(pml, \"");
      out.print( JSPConduit.toScript(c.var("eDir$target$Password_Minimum_Length")) );
      out.write("\");\n            initPml=pml.value;\n\n            \n            initWidgetFromXml(pei, \"");
      out.print( JSPConduit.toScript(c.var("eDir$target$Password_Expiration_Interval")) );
      // The stored expiration interval is in seconds, and the field shows days: the script divides
      // by 86400 seconds per day, so 3456000 is shown as 40. onExit multiplies by 86400 again
      // before writing the hidden field. initPei is set only when a value was present or the user
      // edits the field, so checkControls otherwise falls back to 40 days.
      out.write("\");\n            if ((pei.value != null) && (pei.value.length > 0))\n            {\n               pei.value = pei.value/86400;\n               initPei=pei.value;\n            }\n\n            \n            initWidgetFromXml(pet, \"");
      out.print( JSPConduit.toScript(c.var("eDir$target$Password_Expiration_Time")) );
      // pet holds a millisecond count; when it is positive, it is shown as a locale date string
      // with everything up to and including the first ", " cut off, and initPet remembers that
      // text.
      out.write("\");\n\n            var msecs = parseInt(pet.value);\n            if( msecs > 0 )\n            {\n               var date = new Date(msecs);\n               dateStr = date.toLocaleString();\n               dateStrLoc = dateStr.indexOf(\", \");\n               dateStr = dateStr.substring(dateStrLoc+2, dateStr.length);\n               pet.value=dateStr;\n               initPet=pet.value;\n            }\n\n            \n            rup.checked = (getValueFromXml(\"");
      out.print( JSPConduit.toScript(c.var("eDir$target$Password_Unique_Required")) );
      out.write("\") == \"true\")\n\n            \n            initWidgetFromXml(gla, \"");
      out.print( JSPConduit.toScript(c.var("eDir$target$Login_Grace_Limit")) );
      out.write("\");\n            initGla=gla.value;\n\n            \n            initWidgetFromXml(rgl, \"");
      out.print( JSPConduit.toScript(c.var("eDir$target$Login_Grace_Remaining")) );
      // fppc starts checked only when both pei and pet hold text, and lgl only when both gla and
      // rgl do. checkControls first disables all five text fields, then re-enables them by
      // checkbox state and fills them with the remembered init value or a default (5 for pml, 40
      // for pei, today's date for pet).
      out.write("\");\n            initRgl=rgl.value;\n\n            \n            if( pei.value.length != 0 && pet.value.length != 0 )\n            {\n               fppc.checked = true;\n            }\n\n            if( gla.value.length > 0 && rgl.value.length > 0 )\n            {\n               lgl.checked = true;\n            }\n\n            checkControls();\n         }\n      }\n\n      function disableControl(control)\n      {\n         control.disabled = true;\n         control.style.backgroundColor = DISABLED_COLOR;\n      }\n\n      function enableControl(control)\n      {\n         control.disabled = false;\n         control.style.backgroundColor = ENABLED_COLOR;\n      }\n\n      function checkControls()\n      {\n         with( document.forms[0] )\n         {\n            disableControl(pml);\n            disableControl(pei);\n            disableControl(pet);\n            disableControl(gla);\n            disableControl(rgl);\n\n            \n            if(pr.checked)\n            {\n               enableControl(pml);\n               pml.value = (initPml!=null ? initPml : \"5\");\n               fppc.disabled = false;\n            }\n            else\n            {\n               pml.value=\"\";\n               disableControl(fppc);\n               disableControl(lgl);\n               disableControl(rup);\n            }\n\n            if(fppc.checked && !fppc.disabled)\n            {\n               enableControl(pei);\n               pei.value = (initPei!=null ? initPei : \"40\");\n\n               enableControl(pet);\n\n               if(initPet==null)\n               {\n                  var today = new Date();\n                  dateStr = today.toLocaleString();\n                  dateStrLoc = dateStr.indexOf(\", \");\n                  dateStr = dateStr.substring(dateStrLoc+2, dateStr.length);\n                  pet.value = dateStr;\n               }\n               else\n               {\n                  pet.value = initPet;\n               }\n\n               lgl.disabled=false;\n               rup.disabled=false;\n");
      // When lgl is enabled and checked, gla and rgl fall back to 6 each if their remembered
      // values are empty. onExit stops at the first failed check and returns false, which the OK
      // link uses to skip submission.
      out.write("            }\n\n            if(!fppc.checked)\n            {\n               disableControl(pei);\n               disableControl(pet);\n               disableControl(gla);\n               disableControl(rgl);\n               disableControl(lgl);\n               disableControl(rup);\n\n               pei.value=\"\";\n               pet.value=\"\";\n            }\n\n            if(lgl.checked && !lgl.disabled)\n            {\n               enableControl(gla);\n               enableControl(rgl);\n\n               gla.value = (initGla.length>0 ? initGla : \"6\");\n               rgl.value = (initRgl.length >0 ? initRgl : \"6\");\n            }\n\n            if(!lgl.checked && !lgl.disabled)\n            {\n               disableControl(gla);\n               disableControl(rgl);\n               gla.value = \"\";\n               rgl.value = \"\";\n            }\n         }\n      }\n\n      function onExit()\n      {\n         with( document.forms[0] )\n         {\n            if((!pml.value && pr.checked)|| (!pei.value && fppc.checked) || (!rgl.value && lgl.checked) || (!gla.value && lgl.checked) )\n            {\n               alert(\"");
      out.print(c.string("PasswordRestrictionsEmptyField"));
      // Compares the two fields as integers, so gla 6 with rgl 7 raises this alert, while rgl 6
      // with gla 6 passes.
      out.write("\");\n               pml.focus();\n               return false;\n            }\n\n            if( parseInt(rgl.value) > parseInt(gla.value))\n            {\n               alert(\"");
      out.print(c.string("PasswordRemainingGraceLoginsErrorKey"));
      // When gla is empty, parseInt gives NaN and both comparisons are false, so an unchecked lgl
      // with blank fields passes this range check.
      out.write("\");\n               rgl.focus();\n               return false;\n            }\n\n            if( parseInt(gla.value) < 1 || parseInt(gla.value) > 200 )\n            {\n               alert(\"");
      out.print(c.string("PasswordGraceLoginsErrorKey"));
      // From here each visible field is converted with toXmlString into the matching hidden
      // eDir$target$ input; checkbox states become the strings "true" or "false".
      out.write("\");\n               gla.focus();\n               return false;\n            }\n\n            \n            eDir$target$Password_Allow_Change.value = toXmlString(\"\" + pac.checked ");
      // When Task.moo is "true", each toXmlString call gets a second argument taken from the
      // form's matching _..._mode field; otherwise the call has only the value.
      if( c.var("Task.moo").equals("true") )
      {
      out.write(", form._pac_mode.value");
      }
      out.write(");\n\n            \n            eDir$target$Password_Required.value = toXmlString(\"\" + pr.checked ");
      if( c.var("Task.moo").equals("true") )
      {
      out.write(", form._pr_mode.value");
      }
      // pml is written back only when it holds text; an empty pml leaves the hidden field with the
      // value it had when the page was rendered.
      out.write(");\n\n            \n            if( pml.value.length != 0 )\n            {\n               eDir$target$Password_Minimum_Length.value = toXmlString(pml.value ");
      if( c.var("Task.moo").equals("true") )
      {
      out.write(", form._pml_mode.value");
      }
      // pei is also written only when it holds text, so clearing fppc (which empties pei) leaves
      // the stored interval in the hidden field unchanged.
      out.write(");\n            }\n\n            \n            if( pei.value.length != 0 )\n            {\n               seconds = parseInt(pei.value) * 86400;\n               eDir$target$Password_Expiration_Interval.value = toXmlString(\"\"+seconds ");
      if( c.var("Task.moo").equals("true") )
      {
      out.write(", form._pei_mode.value");
      }
      // Date.parse turns the typed date into milliseconds; if fppc is unchecked or pet is empty,
      // an empty string is written instead.
      out.write(");\n            }\n\n            \n            var value = \"\";\n            if(fppc.checked && pet.value.length!=0)\n            {\n               value = \"\" + Date.parse(pet.value);\n            }\n\n            eDir$target$Password_Expiration_Time.value = toXmlString(value ");
      if( c.var("Task.moo").equals("true") )
      {
      out.write(", form._pet_mode.value");
      }
      out.write(");\n\n            \n            eDir$target$Password_Unique_Required.value = toXmlString(\"\" + rup.checked ");
      if( c.var("Task.moo").equals("true") )
      {
      out.write(", form._rup_mode.value");
      }
      // Grace values are written even when empty, so unchecking lgl sends empty values for both.
      out.write(");\n\n            \n            document.forms[0].eDir$target$Login_Grace_Limit.value = toXmlString(gla.value ");
      if( c.var("Task.moo").equals("true") )
      {
      out.write(", form._gla_mode.value");
      }
      out.write(");\n\n            \n            document.forms[0].eDir$target$Login_Grace_Remaining.value = toXmlString(rgl.value ");
      if( c.var("Task.moo").equals("true") )
      {
      out.write(", form._rgl_mode.value");
      }
      // The body runs onInit on load. The hidden inputs that follow carry the task id, user
      // context, target and the dev.GenConf and dev.GenErr merge and error page names with the
      // post.
      out.write(");\n\n            return true;\n         }\n      }\n\n   </SCRIPT>\n</HEAD>\n\n\n<BODY bgcolor=\"#FFFFFF\" TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" onload=\"onInit();\" >\n<FORM name=form method=post action=webacc onSubmit=\"onExit();\">\n\n   <!---- WEBACC VARIABLES ---->\n   <INPUT type=hidden name=\"taskId\" value=\"");
      // Values placed in HTML attributes go through toHTML, while values placed in script literals
      // go through toScript.
      out.print( JSPConduit.toHTML(c.var("taskId")) );
      out.write("\">\n   <INPUT type=hidden name=\"User.context\" value=\"");
      out.print( JSPConduit.toHTML(c.var("User.context")) );
      out.write("\">\n   <!---- eDir Access Service VARIABLES ---->\n   <INPUT type=hidden name=\"eDirCommand\" value=\"Write\">\n   <INPUT type=hidden name=\"eDir$target\" value=\"");
      out.print( JSPConduit.toHTML(c.var("eDir$target")) );
      out.write("\">\n   <INPUT type=hidden name=\"merge\" value=\"dev.GenConf\">\n   <INPUT type=hidden name=\"error\" value=\"dev.GenErr\">\n\n\n   ");
 // The title is the localized title pattern formatted with the target name, then " - " and the
 // target's display name.
 String s = JSPConduit.formatMessage(c.string("PasswordRestrictionsTitleKey"), new String[]{c.var("eDir$target")});
            c.set("TaskHeader.title", c.plus(c.plus(s, " - "), c.var("Task.targetDisplayName")) );
            c.set("TaskHeader.iconUrl", "dir/User.gif");
            c.set("Task.Icon.alt", c.string("ObjectType.User"));
      out.write("\n   ");
      // The TaskHeader title, icon URL and icon alt text are set above, before this header
      // fragment is included.
      JspRuntimeLibrary.include(request, response, c.getPath("dev/TaskHeader_inc.jsp"), out, true);
      // Each setting row pairs a hidden eDir$target$ input, which holds the stored value for
      // onInit and onExit, with a visible control.
      out.write("<BR>\n\n\n   <TABLE border=\"0\" bgcolor=\"#FFFFFF\" cellpadding=\"3\" cellspacing=\"0\">\n\n    <!-- Password_Allow_Change -->\n\t<TR>\n\t    <TD align=left>\n\t        <INPUT name=\"eDir$target$Password_Allow_Change\" type=hidden value=\"");
      out.print( JSPConduit.toHTML(c.var("eDir$target$Password_Allow_Change")) );
      out.write("\">\n\t        <INPUT name=pac type=checkbox onClick=\"checkControls();\">\n        </TD>\n        <TD>\n\t        <FONT face=\"Trebuchet MS,Helvetica,Arial\" size=2><NOBR>");
      out.print(c.string("PasswordRestrictionsPACPrompt"));
      out.write("</NOBR></FONT>\n        </TD>\n    </TR>\n\n\t<!-- Password_Required -->\n\t<TR>\n\t    <TD align=left>\n\t        <INPUT name=\"eDir$target$Password_Required\" type=hidden value=\"");
      out.print( JSPConduit.toHTML(c.var("eDir$target$Password_Required")) );
      out.write("\">\n\t        <INPUT TYPE=CHECKBOX name=pr value=yes onClick=\"checkControls();\">\n        </TD>\n        <TD>\n\t        <FONT face=\"Trebuchet MS,Helvetica,Arial\" size=2><NOBR>");
      out.print(c.string("PasswordRestrictionsPRPrompt"));
      out.write("</NOBR></FONT>\n        </TD>\n    </TR>\n\n    <!-- Password Minimum Length -->\n\t<TR>\n\t    <TD align=left>\n        </TD>\n        <TD>\n\t        <FONT face=\"Trebuchet MS,Helvetica,Arial\" size=2><NOBR>");
      out.print(c.string("PasswordRestrictionsPMLPrompt"));
      // validateIntegerField limits pml to 1 through 128; a valid entry is saved in initPml so
      // checkControls restores it after checkbox toggles.
      out.write("</NOBR></FONT>\n\t        &nbsp;\n\t        <input type=text name=pml size=5 maxlength=3 onChange='if(!validateIntegerField(pml,1,128)){this.focus();return false;}initPml=this.value;'>\n            <INPUT name='eDir$target$Password_Minimum_Length' type=hidden value=\"");
      out.print( JSPConduit.toHTML(c.var("eDir$target$Password_Minimum_Length")) );
      out.write("\">\n        </TD>\n    </TR>\n\n    <!-- Force Periodic Password Changes -->\n\t<TR>\n\t    <TD align=left>\n\t        <INPUT TYPE=CHECKBOX name=fppc value=yes onClick=\"checkControls();\">\n        </TD>\n        <TD>\n\t        <FONT face=\"Trebuchet MS,Helvetica,Arial\" size=2><NOBR>");
      out.print(c.string("PasswordRestrictionsFPPCPrompt"));
      out.write("</NOBR></FONT>\n        </TD>\n    </TR>\n\n    <!-- Password_Expiration_Interval -->\n\t<TR>\n\t    <TD align=left>\n        </TD>\n        <TD>\n\t        <FONT face=\"Trebuchet MS,Helvetica,Arial\" size=2><NOBR>");
      out.print(c.string("PasswordRestrictionsPEIPrompt"));
      // The visible interval is in days, limited to 1 through 365; the maxlength of 3 matches that
      // upper bound.
      out.write("</NOBR></FONT>\n\t        &nbsp;\n\t        <input type=text name=pei size=5 maxlength=3 onChange='if(!validateIntegerField(pei, 1, 365)){this.focus();return false;}initPei=this.value;'>\n            <INPUT name='eDir$target$Password_Expiration_Interval' type=hidden value=\"");
      out.print( JSPConduit.toHTML(c.var("eDir$target$Password_Expiration_Interval")) );
      out.write("\">\n        </TD>\n    </TR>\n\n    <!-- Prompt -->\n\t<TR>\n\t    <TD align=left>\n        </TD>\n        <TD>\n\t        <FONT face=\"Trebuchet MS,Helvetica,Arial\" size=2><NOBR>");
      out.print(c.string("PasswordRestrictionsPETPrompt"));
      // The pet hidden input has no value attribute, so its content comes only from onExit. The
      // rup checkbox has no onClick, so toggling it does not rerun checkControls.
      out.write("</NOBR></FONT>\n        </TD>\n    </TR>\n\n    <!-- Password_Expiration_Time -->\n\t<TR>\n\t    <TD align=left>\n        </TD>\n        <TD>\n\t        <input type=text name=pet size=40 onChange='initPet=this.value;'>\n            <INPUT name='eDir$target$Password_Expiration_Time' type=hidden><br>\n            <font face=\"Trebuchet MS\" size=-2>&nbsp;&nbsp;&nbsp;ex: August 22, 2002 hh:mm:ss am/pm  (time is optional)</font>\n        </TD>\n    </TR>\n\n\t<!-- Password_Unique_Required -->\n\t<TR>\n\t    <TD align=left>\n\t        <INPUT TYPE=CHECKBOX name=rup>\n\t        <INPUT name=\"eDir$target$Password_Unique_Required\" type=hidden value=\"");
      out.print( JSPConduit.toHTML(c.var("eDir$target$Password_Unique_Required")) );
      out.write("\">\n        </TD>\n        <TD>\n\t        <FONT face=\"Trebuchet MS,Helvetica,Arial\" size=2><NOBR>");
      out.print(c.string("PasswordRestrictionsRUPPrompt"));
      out.write("</NOBR></FONT>\n        </TD>\n    </TR>\n\n    <!-- Limit Grace Logins -->\n\t<TR>\n\t    <TD align=left>\n\t        <INPUT TYPE=CHECKBOX name=lgl onClick=\"checkControls();\">\n        </TD>\n        <TD>\n\t        <FONT face=\"Trebuchet MS,Helvetica,Arial\" size=2><NOBR>");
      out.print(c.string("PasswordRestrictionsLGLPropmt"));
      out.write("</NOBR></FONT>\n        </TD>\n    </TR>\n\n\t<!-- Login_Grace_Limit -->\n\t<TR>\n\t    <TD align=left>\n        </TD>\n        <TD>\n\t        <FONT face=\"Trebuchet MS,Helvetica,Arial\" size=2><NOBR>");
      out.print(c.string("PasswordRestrictionsGLAPrompt"));
      // gla and rgl are each limited to 1 through 200 on change, the same upper bound onExit
      // checks for gla.
      out.write("</NOBR></FONT>\n\t        &nbsp;\n            <INPUT type=text name=gla size=5 maxlength=3 onChange='if(!validateIntegerField(gla,1,200)){this.focus(); return false;}initGla=this.value;' >\n\t        <INPUT name='eDir$target$Login_Grace_Limit' type=hidden value=\"");
      out.print( JSPConduit.toHTML(c.var("eDir$target$Login_Grace_Limit")) );
      out.write("\">\n\n        </TD>\n    </TR>\n\n\t<!-- Login_Grace_Remaining -->\n\t<TR>\n\t    <TD align=left>\n        </TD>\n        <TD>\n\t        <FONT face=\"Trebuchet MS,Helvetica,Arial\" size=2><NOBR>");
      out.print(c.string("PasswordRestrictionsRGLPrompt"));
      out.write("</NOBR></FONT>\n\t        &nbsp;\n\t        <INPUT type=text name=rgl size=5 maxlength=3 onChange='if(!validateIntegerField(rgl,1,200)){this.focus();return false;}initRgl=this.value;' >\n            <INPUT name='eDir$target$Login_Grace_Remaining' type=hidden value=\"");
      out.print( JSPConduit.toHTML(c.var("eDir$target$Login_Grace_Remaining")) );
      // The OK link submits the form only when onExit does not return false.
      out.write("\">\n        </TD>\n    </TR>\n\n    </TABLE>\n\n   <BR>\n   <A href=\"Javascript: if(onExit() != false) document.forms[0].submit();\"><IMG src=\"");
      out.print(c.getModulesUrl() + "/dev/images/" + c.string("Button.OK.image"));
      out.write("\" border=0></A> ");
      // The cancel control comes from a shared fragment placed right after the OK image.
      JspRuntimeLibrary.include(request, response, c.getPath("dev/Cancel_inc.jsp"), out, true);
      out.write("\n   <HR color=\"#6B8899\" size=\"2\">\n\n\n</FORM>\n</BODY>\n</HTML>\n\n");
    } catch( Throwable t ) {
      // SkipPageException ends the page without error handling; any other Throwable is passed to
      // the page context.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        // Output written so far is discarded before the error is handled, so a half-built form is
        // not sent with it.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // The page context is released in every case, including after an exception, once the factory
      // has been obtained.
      if( _jspxFactory != null ) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
