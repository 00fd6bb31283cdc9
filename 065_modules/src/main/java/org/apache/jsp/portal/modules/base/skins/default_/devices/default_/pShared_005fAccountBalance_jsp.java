/*
 * Renders an HTML form for viewing and editing three values: an account balance, an
 * allow-unlimited-credit flag and a minimum account balance. Each request takes a JSPConduit from
 * the request, loads three string tables, and writes the head: included script fragments, a
 * stylesheet link and an inline script. It then writes a table of inputs. Rights variables ("RW",
 * "R", "NONE") decide which hidden inputs carrying the submitted values are written and which
 * visible inputs are disabled. In the browser, onInit fills the visible widgets from XML values,
 * and isPageValid copies them back into the hidden fields as XML. The two spinner tags come from
 * one handler pool that lives from _jspInit to _jspDestroy.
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

public final class pShared_005fAccountBalance_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

    /**
     * Holds the single tag library descriptor path this page relies on, filled once in the static
     * block and returned as is by getDependants.
     */
    private static java.util.Vector _jspx_dependants;

    static {
        _jspx_dependants = new java.util.Vector(1);
        _jspx_dependants.add("/WEB-INF/iman.tld");
    }

    /**
     * Shared by both spinner methods across all requests, so it must be created in _jspInit before
     * any request is served and released only in _jspDestroy.
     */
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_iman_spinner_elementId_nobody;

    public java.util.List getDependants() {
        return _jspx_dependants;
    }

    public void _jspInit() {
        // Runs once before the first request; without it the pool field stays null and both
        // spinner methods would fail on get.
        _jspx_tagPool_iman_spinner_elementId_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    }

    public void _jspDestroy() {
        // Releases every handler the pool still holds; no spinner may be rendered after this.
        _jspx_tagPool_iman_spinner_elementId_nobody.release();
    }

    /**
     * Writes the whole page into an 8192-byte buffered writer. Every JSP-side branch is decided
     * here on the server, so the markup and inline script a browser receives already reflect the
     * user's rights and the Task.moo setting.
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
            // Arguments mean no error page URL, a session is required, an 8192-byte buffer and
            // autoflush on. The session is needed because the DeviceType attribute is read from it
            // further down.
            pageContext = _jspxFactory.getPageContext(this, request, response,
            			null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

      out.write('\n');
      out.write('\n');
      out.write('\n');

   // Loads the string tables before any c.string lookup so that ProductName and the UI.numberbox
   // sizes can be resolved.
   JSPConduit c = JSPConduit.getJSPConduit(request);
   c.stringTable("DevResources");
   c.stringTable("BaseResources");
   c.stringTable("FwResources");

      out.write("\n\n\n<HTML>\n<HEAD>\n   <TITLE>");
      out.print(c.string("ProductName"));
      out.write("</TITLE>\n\n   ");
      // Each include flushes the writer first (last argument true), and its path is resolved
      // through the conduit rather than hard-coded.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      out.write("\n   ");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/XmlScripts_inc.jsp"), out, true);
      out.write("\n   ");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/ValidateIntegerScripts_inc.jsp"), out, true);
      out.write("\n\n   <LINK rel='stylesheet' href='");
      out.print(c.getModulesUrl() +  "/dev/css/hf_style.css");
      out.write("'>\n   ");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/PageScripts_inc.jsp"), out, true);
      out.write("\n   <SCRIPT language=\"JavaScript\">\n      var ENABLED_COLOR = \"white\";\n      var DISABLED_COLOR = \"#EFEEE9\";\n      function onInit()\n      {\n         var form=document.forms[0];\n         initWidgetFromXml(form._Account_Balance, \"");
      // Values placed inside a JavaScript string literal go through toScript, while those placed
      // inside HTML attributes go through encodeAttribute.
      out.print(JSPConduit.toScript(c.var("eDir$target$Account_Balance")));
      out.write("\");\n\n         var xStr=\"");
      out.print(JSPConduit.toScript(c.var("eDir$target$Allow_Unlimited_Credit")));
      // An empty value counts as 'true', so a missing setting shows the box checked, meaning
      // unlimited credit.
      out.write("\";\n         if(getValueFromXml(xStr) == 'true' || getValueFromXml(xStr) == '')\n            form._eDir$target$Allow_Unlimited_Credit.checked=true;\n         initMooMode(\"_Allow_Unlimited_Credit\", xStr);\n\n         initWidgetFromXml(form._Minimum_Account_Balance, \"");
      out.print(JSPConduit.toScript(c.var("eDir$target$Minimum_Account_Balance")));
      // The saved copy lets EnableDisableControls restore the typed minimum after the box is
      // checked and then unchecked again.
      out.write("\");\n         window.saved_Minimum_Account_Balance = form._Minimum_Account_Balance.value;\n\n         ");
 // The initial enable/disable pass runs only with "RW" rights and not on the "pocket" device type,
 // so in those cases the minimum field keeps its loaded value and state.
 if (c.var("eDirRights$target$Account_Balance").equals( "RW")) { 
      out.write("\n            ");
 if (!session.getAttribute("DeviceType").equals ( "pocket")) { 
      out.write("EnableDisableControls();");
 } 
      out.write("\n         ");
 } 
      out.write("\n      }\n\n      function isPageValid() // called when user leaves this page or applys changes\n      {\n         ");
 // The hidden eDir$ fields this script writes are emitted only under the same "RW" test on
 // Account_Balance rights, so the script guard and the markup guards must change together or the
 // script will refer to missing fields.
 if (c.var("eDirRights$target$Account_Balance").equals( "RW")) { 
      out.write("\n            var form=document.forms[0];\n            form.eDir$target$Account_Balance.value = getWidgetValueAsXml(form._Account_Balance);   // for Account Balance\n            form.eDir$target$Allow_Unlimited_Credit.value = toXmlString((form._eDir$target$Allow_Unlimited_Credit.checked?'true':'false')");
 // When Task.moo is "true", the mode selector's value is passed as a second argument to
 // toXmlString; otherwise only the checkbox state is encoded.
 if (c.var("Task.moo").equals( "true") ) { 
      out.write(", form._Allow_Unlimited_Credit_mode.value");
 } 
      out.write(");\n            form.eDir$target$Minimum_Account_Balance.value = getWidgetValueAsXml(form._Minimum_Account_Balance);   // for Minimum Account Balance\n         ");
 } 
      // In EnableDisableControls, checking the box blanks and disables the minimum field after
      // saving its value. Unchecking restores the saved value, and an empty value becomes "0".
      out.write("\n\n         return true;\n      }\n\n      function EnableDisableControls()\n      {\n         with(document.forms[0])\n         {\n            if (_eDir$target$Allow_Unlimited_Credit.checked == true)\n            {\n               _Minimum_Account_Balance.disabled = true;\n               _Minimum_Account_Balance.style.backgroundColor = DISABLED_COLOR;\n               window.saved_Minimum_Account_Balance = _Minimum_Account_Balance.value;\n               _Minimum_Account_Balance.value = \"\";\n               eDir$target$Allow_Unlimited_Credit.value = false;\n            }\n            else\n            {\n               _Minimum_Account_Balance.disabled = false;\n               _Minimum_Account_Balance.focus();\n\n               _Minimum_Account_Balance.style.backgroundColor = ENABLED_COLOR;\n               _Minimum_Account_Balance.value = window.saved_Minimum_Account_Balance;\n               eDir$target$Allow_Unlimited_Credit.value = true;\n\n               if(_Minimum_Account_Balance.value==\"\")\n                  _Minimum_Account_Balance.value = \"0\";\n");
      out.write("            }\n         }\n      }\n\n   </SCRIPT>\n\n</HEAD>\n\n<BODY onLoad=\"onInit()\">\n\n<FORM name=\"form\" method=post action=\"webacc\">\n   ");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/Messagebar_inc.jsp"), out, true);
      out.write("\n   ");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/BookVars_inc.jsp"), out, true);
      out.write("\n\n\n   <!---- UI Created by UiHandlers ---->\n\n      <TABLE class=\"mediumtext\" border='0' bgcolor='#FFFFFF' cellpadding='0' cellspacing='0'>\n      <!-- Account Balance -->\n      <TR>\n         <TD align=left colspan=2>\n            ");
      out.print(c.var("Account_BalanceDisplayName"));
      out.write(":&nbsp;\n         </TD>\n\n         <TD>\n            ");
 if (c.var("eDirRights$target$Account_Balance").equals("RW")) { 
      out.write("\n               <INPUT name='eDir$target$Account_Balance' type=hidden value=\"");
      // The value sits inside a double-quoted attribute, so quotes and angle brackets in it are
      // escaped first.
      out.print(encodeAttribute(c.var("eDir$target$Account_Balance")));
      out.write("\">\n            ");
 } 
      out.write("\n\n            <TABLE cellpadding=\"0\" cellspacing=\"0\">\n               <TR><TD><INPUT type=text name=_Account_Balance id=\"accountBalanceTF\" style=\"padding-left:3;padding-right:3;\" size=");
      out.print(c.string("UI.numberboxSize"));
      out.write(" style=\"width:");
      out.print(c.string("UI.numberboxPixel"));
      out.write("\"   ");
 // Only "R" or "NONE" disable the field; any other rights value, including "RW", leaves it
 // editable.
 if (c.var("eDirRights$target$Account_Balance").equals("R")  || c.var("eDirRights$target$Account_Balance").equals("NONE") ) { 
      out.write("DISABLED");
 } 
      // validateIntegerField bounds the value to -99999999..999999999; on failure focus returns to
      // the field and the change handler returns false.
      out.write(" onChange='if(!validateIntegerField(this,-99999999,999999999)){this.focus();return false;}'></TD><TD>");
      // A true result means a tag asked to skip the rest of the page, so rendering stops here; the
      // finally block still releases the page context.
      if (_jspx_meth_iman_spinner_0(_jspx_page_context))
        return;
      out.write("</TD></TR>\n            </TABLE>\n         </TD>\n         <TD valign=top>\n            ");
 // The same mode selector fragment is included three times, and ModeSelector.name is set just
 // before each include, giving _Account_Balance_mode, _Allow_Unlimited_Credit_mode and
 // _Minimum_Account_Balance_mode; the second name is the one isPageValid reads.
 if (c.var("Task.moo").equals("true")) { c.set("ModeSelector.name", "_Account_Balance_mode"); 
      out.write("&nbsp;&nbsp;");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/ModeSelector_inc.jsp"), out, true);
 } 
      out.write("\n         </TD>\n      </TR>\n      <TR><TD height=5></TD></TR>\n\n      <!-- Allow Unlimited Credit -->\n      <TR>\n         <TD align=left>&nbsp;&nbsp;&nbsp;&nbsp;\n\n         ");
 if (c.var("eDirRights$target$Account_Balance").equals("RW")) { 
      out.write("\n            <INPUT name='eDir$target$Allow_Unlimited_Credit' type=hidden>\n         ");
 } 
      out.write("\n\n         <INPUT onClick=\"EnableDisableControls();\" name='_eDir$target$Allow_Unlimited_Credit' type=checkbox ");
 // The checkbox is disabled according to its own rights variable, while whether its hidden
 // companion field is written depends on Account_Balance rights.
 if (c.var("eDirRights$target$Allow_Unlimited_Credit").equals("R")  || c.var("eDirRights$target$Allow_Unlimited_Credit").equals("NONE") ) { 
      out.write("DISABLED");
 } 
      out.write(" >\n         ");
      out.print(c.var("Allow_Unlimited_CreditDisplayName"));
      out.write("\n         </TD>\n         <TD>\n            ");
 if (c.var("Task.moo").equals("true")) { c.set("ModeSelector.name", "_Allow_Unlimited_Credit_mode"); 
      out.write("&nbsp;&nbsp;");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/ModeSelector_inc.jsp"), out, true);
 } 
      out.write("\n         </TD>\n      </TR>\n      <TR><TD height=15></TD></TR>\n\n\n      <!-- Minimum Account Balance -->\n      <TR>\n         <TD align=left colspan=2>\n            ");
      out.print(c.var("Minimum_Account_BalanceDisplayName"));
      out.write(":&nbsp;\n         </TD>\n         <TD>\n            ");
 if (c.var("eDirRights$target$Account_Balance").equals("RW")) { 
      out.write("\n               <INPUT name='eDir$target$Minimum_Account_Balance' type=hidden value=\"");
      out.print(encodeAttribute(c.var("eDir$target$Minimum_Account_Balance")));
      out.write("\">\n            ");
 } 
      out.write("\n\n            <TABLE cellpadding=\"0\" cellspacing=\"0\"><TR>\n               <TD><INPUT type=text name=_Minimum_Account_Balance id=\"mabId\" size=\"");
      out.print(c.string("UI.numberboxSize"));
      out.write("\" style=\"padding-left:3;padding-right:3;width:");
      out.print(c.string("UI.numberboxPixel"));
      out.write("\"   ");
 // Disabling follows Minimum_Account_Balance rights, the same "R"/"NONE" rule as the other two
 // inputs.
 if (c.var("eDirRights$target$Minimum_Account_Balance").equals("R") || c.var("eDirRights$target$Minimum_Account_Balance").equals("NONE") ) { 
      out.write("DISABLED");
 } 
      out.write(" onChange='if(!validateIntegerField(this,-99999999,999999999)){this.focus();return false;}'></TD>\n               <TD>");
      if (_jspx_meth_iman_spinner_1(_jspx_page_context))
        return;
      out.write("</TD>\n            </TR></TABLE>\n         </TD>\n         <TD valign=top>\n            ");
 if (c.var("Task.moo").equals("true")) { c.set("ModeSelector.name", "_Minimum_Account_Balance_mode"); 
      out.write("&nbsp;&nbsp;");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/ModeSelector_inc.jsp"), out, true);
 } 
      out.write("\n         </TD>\n      </TR>\n\n      <TR><TD height=9></TD></TR>\n      </TABLE>\n\n</FORM>\n</BODY>\n</HTML>\n");
    } catch (Throwable t) {
      // SkipPageException ends the page quietly. Any other failure first discards buffered markup
      // so the error output is not appended to a half-written page.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on success, skip and failure alike, so each page context obtained from the factory is
      // always handed back.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Escapes the five HTML-significant characters so a value cannot close either a single- or
   * double-quoted attribute. For example, a"b<c becomes a&quot;b&lt;c. Null is returned as null.
   */
  private static String encodeAttribute(String value) {
    if (value == null)
      return value;
    // Starts with the input's length as capacity; each escaped character adds four to five more
    // characters, for example "<" becomes "&lt;".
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
   * Renders the spinner bound to the text field with id accountBalanceTF. It returns true only
   * when doEndTag asks to skip the page, in which case the handler is not returned to the pool.
   */
  private boolean _jspx_meth_iman_spinner_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:spinner
    com.novell.emframe.tags.iManSpinnerTag _jspx_th_iman_spinner_0 = (com.novell.emframe.tags.iManSpinnerTag) _jspx_tagPool_iman_spinner_elementId_nobody.get(com.novell.emframe.tags.iManSpinnerTag.class);
    _jspx_th_iman_spinner_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_spinner_0.setParent(null);
    // The id must match the id attribute written on the _Account_Balance input above, or the
    // spinner is tied to no field.
    _jspx_th_iman_spinner_0.setElementId("accountBalanceTF");
    int _jspx_eval_iman_spinner_0 = _jspx_th_iman_spinner_0.doStartTag();
    if (_jspx_th_iman_spinner_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_iman_spinner_elementId_nobody.reuse(_jspx_th_iman_spinner_0);
    return false;
  }

  /**
   * Same as the first spinner but bound to id mabId, the minimum account balance field; a true
   * result likewise stops the page.
   */
  private boolean _jspx_meth_iman_spinner_1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:spinner
    com.novell.emframe.tags.iManSpinnerTag _jspx_th_iman_spinner_1 = (com.novell.emframe.tags.iManSpinnerTag) _jspx_tagPool_iman_spinner_elementId_nobody.get(com.novell.emframe.tags.iManSpinnerTag.class);
    _jspx_th_iman_spinner_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_spinner_1.setParent(null);
    _jspx_th_iman_spinner_1.setElementId("mabId");
    int _jspx_eval_iman_spinner_1 = _jspx_th_iman_spinner_1.doStartTag();
    if (_jspx_th_iman_spinner_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    // Returning the handler only after a normal end lets the pool hand the same instance to later
    // spinner tags.
    _jspx_tagPool_iman_spinner_elementId_nobody.reuse(_jspx_th_iman_spinner_1);
    return false;
  }
}
