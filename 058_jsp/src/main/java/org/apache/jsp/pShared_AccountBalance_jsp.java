/*
 * Renders an HTML form for viewing and editing an account balance, an allow-unlimited-credit flag
 * and a minimum account balance. The service method gets a JSPConduit for the request and loads
 * three string tables into it. It then writes the page head, made of included script fragments, a
 * stylesheet and inline JavaScript, followed by a form whose hidden fields, disabled flags and
 * mode selectors depend on rights and task values read from the conduit. In the browser, onInit
 * fills the widgets from XML values embedded in the script, EnableDisableControls ties the minimum
 * box to the checkbox, and isPageValid copies widget values back into the hidden eDir$target$
 * fields. Any throwable clears buffered output before the page context handles it, and the page
 * context is released in every case.
 */
package org.apache.jsp;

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

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspRuntimeLibrary;

public class pShared_AccountBalance_jsp extends HttpJspBase {

    /**
     * Static, so one list is shared by every instance; getIncludes hands out this same object
     * rather than a copy.
     */
    static private Vector includes;


    public List getIncludes() {
        return includes;
    }

    /**
     * Escapes the five characters that could end or break an attribute value, so the result can
     * sit inside single or double quotes. For example, a"b<c becomes a&quot;b&lt;c. A null input
     * is returned as null and not as an empty string.
     */
    private static String toHtmlAttribute(String s) {
        // The early return is needed because s.length() on the next line would throw on null.
        if (s == null) return s;
        // Initial capacity equals the input length, so text with nothing to escape never grows the
        // buffer; each escape adds extra characters, e.g. & adds four and " adds five.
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
     * Writes the page in strict document order, because included fragments write into the same out
     * stream at the exact point they are called.
     */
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


        try {
            _jspxFactory = JspFactory.getDefaultFactory();
            // Set before the page context and its writer exist, so the UTF-8 charset applies to
            // everything written.
            response.setContentType("text/html;charset=utf-8");
            // Arguments mean no error page URL, a session is required, an 8192-byte buffer and
            // autoflush; the session flag is why session below is non-null.
            pageContext = _jspxFactory.getPageContext(this, request, response,
            			null, true, 8192, true);
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            // Kept apart from out so the catch block can always get back the writer this page
            // started with.
            _jspx_out = out;


            out.write("\r\n");

   JSPConduit conduit = JSPConduit.getJSPConduit(request);

   // Initialize conduit's stringtable.
   conduit.stringTable("DevResources");
   conduit.stringTable("BaseResources");
   conduit.stringTable("FwResources");

            out.write("\r\n\r\n");

            out.write("<HTML>\r\n");
            out.write("<HEAD>\r\n   ");
            out.write("<TITLE>");
            // Title text comes from the ProductName key in the loaded string tables.
            out.print(conduit.string("ProductName"));
            out.write("</TITLE>\r\n\r\n   ");
            // The final true flushes the buffered output before the fragment runs; conduit.getPath
            // resolves each fragment's location.
            JspRuntimeLibrary.include(request, response, conduit.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
            out.write("\r\n   ");
            JspRuntimeLibrary.include(request, response, conduit.getPath("dev/XmlScripts_inc.jsp"), out, true);
            out.write("\r\n   ");
            JspRuntimeLibrary.include(request, response, conduit.getPath("dev/ValidateIntegerScripts_inc.jsp"), out, true);
            out.write("\r\n\r\n   ");
            out.write("<LINK rel='stylesheet' href='");
            out.print(conduit.getModulesUrl()+"/dev/css/hf_style.css");
            out.write("'>\r\n   ");
            JspRuntimeLibrary.include(request, response, conduit.getPath("dev/PageScripts_inc.jsp"), out, true);
            out.write("\r\n   ");
            out.write("<SCRIPT language=\"JavaScript\">\r\n      var ENABLED_COLOR = \"white\";\r\n      var DISABLED_COLOR = \"#EFEEE9\";\r\n      function onInit()\r\n      {\r\n         var form=document.forms[0];\r\n         initWidgetFromXml(form._Account_Balance, \"");
            // Each stored value passes through JSPConduit.toScript before it is placed inside a
            // double-quoted JavaScript string.
            out.print(JSPConduit.toScript(conduit.var("eDir$target$Account_Balance")));
            out.write("\");\r\n\r\n         var xStr=\"");
            out.print(JSPConduit.toScript(conduit.var("eDir$target$Allow_Unlimited_Credit")));
            // The checkbox starts checked when the stored value is 'true' or empty, so an account
            // with no stored flag is shown as having unlimited credit.
            out.write("\";\r\n         if(getValueFromXml(xStr) == 'true' || getValueFromXml(xStr) == '')\r\n            form._eDir$target$Allow_Unlimited_Credit.checked=true;\r\n         initMooMode(\"_Allow_Unlimited_Credit\", xStr);\r\n\r\n         initWidgetFromXml(form._Minimum_Account_Balance, \"");
            out.print(JSPConduit.toScript(conduit.var("eDir$target$Minimum_Account_Balance")));
            // The saved copy lets EnableDisableControls restore the minimum after it has cleared
            // the box.
            out.write("\");\r\n         window.saved_Minimum_Account_Balance = form._Minimum_Account_Balance.value;\r\n\r\n         ");
            // Only for exactly "RW" rights; on a session whose DeviceType is "pocket" the call is
            // left out, so the minimum box keeps its initial HTML state on load.
            if (conduit.var("eDirRights$target$Account_Balance").equals ("RW")) {
            out.write("\r\n            ");
            if (!session.getAttribute("DeviceType").equals ("pocket")) {
            out.write("EnableDisableControls();");
            }
            out.write("\r\n         ");
            }
            out.write("\r\n      }\r\n\r\n      function isPageValid() // called when user leaves this page or applys changes\r\n      {\r\n         ");
            // The hidden eDir$target$ fields are written only under this same "RW" test, so the
            // script assigns only to fields that exist in the markup.
            if (conduit.var("eDirRights$target$Account_Balance").equals ("RW")) {
            out.write("\r\n            var form=document.forms[0];\r\n            form.eDir$target$Account_Balance.value = getWidgetValueAsXml(form._Account_Balance);   // for Account Balance\r\n            form.eDir$target$Allow_Unlimited_Credit.value = toXmlString((form._eDir$target$Allow_Unlimited_Credit.checked?'true':'false')");
            // With Task.moo "true", the mode selector's value becomes a second argument to
            // toXmlString; that _Allow_Unlimited_Credit_mode field is written under the same
            // condition further down.
            if (conduit.var("Task.moo").equals("true")) {
            out.write(", form._Allow_Unlimited_Credit_mode.value");
            }
            out.write(");\r\n            form.eDir$target$Minimum_Account_Balance.value = getWidgetValueAsXml(form._Minimum_Account_Balance);   // for Minimum Account Balance\r\n         ");
            }
            // Checking the box saves and clears the minimum and disables it; unchecking restores
            // the saved value, and an empty saved value comes back as "0".
            out.write("\r\n\r\n         return true;\r\n      }\r\n\r\n      function EnableDisableControls()\r\n      {\r\n         with(document.forms[0])\r\n         {\r\n            if (_eDir$target$Allow_Unlimited_Credit.checked == true)\r\n            {\r\n               _Minimum_Account_Balance.disabled = true;\r\n               _Minimum_Account_Balance.style.backgroundColor = DISABLED_COLOR;\r\n               window.saved_Minimum_Account_Balance = _Minimum_Account_Balance.value;\r\n               _Minimum_Account_Balance.value = \"\";\r\n               eDir$target$Allow_Unlimited_Credit.value = false;\r\n            }\r\n            else\r\n            {\r\n               _Minimum_Account_Balance.disabled = false;\r\n               _Minimum_Account_Balance.focus();\r\n\r\n               _Minimum_Account_Balance.style.backgroundColor = ENABLED_COLOR;\r\n               _Minimum_Account_Balance.value = window.saved_Minimum_Account_Balance;\r\n               eDir$target$Allow_Unlimited_Credit.value = true;\r\n\r\n               if(_Minimum_Account_Balance.value==\"\")\r\n                  _Minimum_Account_Balance.value = \"0\";\r\n");
            out.write("            }\r\n         }\r\n      }\r\n\r\n   ");
            out.write("</SCRIPT>\r\n\r\n");
            out.write("</HEAD>\r\n\r\n");
            // onLoad fires after the form exists, which onInit needs because it reads
            // document.forms[0].
            out.write("<BODY onLoad=\"onInit()\">\r\n\r\n");
            out.write("<FORM name=\"form\" method=post action=\"webacc\">\r\n   ");
            JspRuntimeLibrary.include(request, response, conduit.getPath("dev/Messagebar_inc.jsp"), out, true);
            out.write("\r\n   ");
            JspRuntimeLibrary.include(request, response, conduit.getPath("dev/BookVars_inc.jsp"), out, true);
            out.write("\r\n\r\n\r\n   ");
            out.write("<!---- UI Created by UiHandlers ---->\r\n\r\n      ");
            out.write("<TABLE class=\"mediumtext\" border='0' bgcolor='#FFFFFF' cellpadding='0' cellspacing='0'>\r\n      ");
            out.write("<!-- Account Balance -->\r\n      ");
            out.write("<TR>\r\n         ");
            out.write("<TD align=left colspan=2>\r\n            ");
            out.print(conduit.var("Account_BalanceDisplayName"));
            out.write(":&nbsp;\r\n         ");
            out.write("</TD>\r\n\r\n         ");
            out.write("<TD>\r\n            ");
            // The hidden field carries the value that is actually posted; toHtmlAttribute keeps
            // quotes in the stored XML from ending the double-quoted value early.
            if (conduit.var("eDirRights$target$Account_Balance").equals ("RW")) {
            out.write("\r\n               ");
            out.write("<INPUT name='eDir$target$Account_Balance' type=hidden value=\"");
            out.print(toHtmlAttribute(conduit.var("eDir$target$Account_Balance")));
            out.write("\">\r\n            ");
            }
            out.write("\r\n\r\n            ");
            // The underscore-named box is only the visible widget; isPageValid copies its value
            // into the hidden field.
            out.write("<INPUT type=text name=_Account_Balance style=\"padding-left:3;padding-right:3;\" size=");
            out.print(conduit.string("UI.numberboxSize"));
            out.write(" style=\"width:");
            out.print(conduit.string("UI.numberboxPixel"));
            out.write("\"   ");
            // Rights of "R" or "NONE" disable the box, and any other value leaves it enabled.
            if (conduit.var("eDirRights$target$Account_Balance").equals ("R") || conduit.var("eDirRights$target$Account_Balance").equals ("NONE")) {
            out.write("DISABLED");
            }
            // validateIntegerField, presumably from the included integer scripts, checks the range
            // -99999999 to 999999999 and refocuses the box on failure.
            out.write(" onChange='if(!validateIntegerField(this,-99999999,999999999)){this.focus();return false;}'>\r\n         ");
            out.write("</TD>\r\n         ");
            out.write("<TD valign=top>\r\n            ");
            if (conduit.var("Task.moo").equals("true")) {
            // ModeSelector.name must be set before each include, because the three selectors share
            // one conduit entry and each include reads the name set just before it.
            conduit.set("ModeSelector.name", "_Account_Balance_mode");
            out.write("&nbsp;&nbsp;");
            JspRuntimeLibrary.include(request, response, conduit.getPath("dev/ModeSelector_inc.jsp"), out, true);
            }
            out.write("\r\n         ");
            out.write("</TD>\r\n      ");
            out.write("</TR>\r\n      ");
            out.write("<TR>");
            out.write("<TD height=5>");
            out.write("</TD>");
            out.write("</TR>\r\n\r\n      ");
            out.write("<!-- Allow Unlimited Credit -->\r\n      ");
            out.write("<TR>\r\n         ");
            out.write("<TD align=left>&nbsp;&nbsp;&nbsp;&nbsp;\r\n\r\n         ");
            // This hidden field is gated on the Account_Balance rights, not on
            // Allow_Unlimited_Credit's own rights.
            if (conduit.var("eDirRights$target$Account_Balance").equals ("RW")) {
            out.write("\r\n            ");
            out.write("<INPUT name='eDir$target$Allow_Unlimited_Credit' type=hidden>\r\n         ");
            }
            out.write("\r\n\r\n         ");
            out.write("<INPUT onClick=\"EnableDisableControls();\" name='_eDir$target$Allow_Unlimited_Credit' type=checkbox ");
            // The checkbox's disabled state uses its own rights value, unlike the hidden field
            // above.
            if (conduit.var("eDirRights$target$Allow_Unlimited_Credit").equals ("R") || conduit.var("eDirRights$target$Allow_Unlimited_Credit").equals ("NONE")) {
            out.write("DISABLED");
            }
            out.write(" >\r\n         ");
            out.print(conduit.var("Allow_Unlimited_CreditDisplayName"));
            out.write("\r\n         ");
            out.write("</TD>\r\n         ");
            out.write("<TD>\r\n            ");
            if (conduit.var("Task.moo").equals("true")) {
            // Gives this selector the name that isPageValid reads as
            // form._Allow_Unlimited_Credit_mode.
            conduit.set("ModeSelector.name", "_Allow_Unlimited_Credit_mode");
            out.write("&nbsp;&nbsp;");
            JspRuntimeLibrary.include(request, response, conduit.getPath("dev/ModeSelector_inc.jsp"), out, true);
            }
            out.write("\r\n         ");
            out.write("</TD>\r\n      ");
            out.write("</TR>\r\n      ");
            out.write("<TR>");
            out.write("<TD height=15>");
            out.write("</TD>");
            out.write("</TR>\r\n\r\n\r\n      ");
            out.write("<!-- Minimum Account Balance -->\r\n      ");
            out.write("<TR>\r\n         ");
            out.write("<TD align=left colspan=2>\r\n            ");
            out.print(conduit.var("Minimum_Account_BalanceDisplayName"));
            out.write(":&nbsp;\r\n         ");
            out.write("</TD>\r\n         ");
            out.write("<TD>\r\n            ");
            // Gated on Account_Balance rights like the other hidden fields, which keeps it in step
            // with the "RW" block in isPageValid.
            if (conduit.var("eDirRights$target$Account_Balance").equals ("RW")) {
            out.write("\r\n               ");
            out.write("<INPUT name='eDir$target$Minimum_Account_Balance' type=hidden value=\"");
            out.print(toHtmlAttribute(conduit.var("eDir$target$Minimum_Account_Balance")));
            out.write("\">\r\n            ");
            }
            out.write("\r\n\r\n            ");
            out.write("<INPUT type=text name=_Minimum_Account_Balance size=\"");
            out.print(conduit.string("UI.numberboxSize"));
            out.write("\" style=\"padding-left:3;padding-right:3;width:");
            out.print(conduit.string("UI.numberboxPixel"));
            out.write("\"   ");
            // The minimum box uses its own rights value, so it can be disabled while the balance
            // box is editable.
            if (conduit.var("eDirRights$target$Minimum_Account_Balance").equals ("R") || conduit.var("eDirRights$target$Minimum_Account_Balance").equals ("NONE")) {
            out.write("DISABLED");
            }
            out.write(" onChange='if(!validateIntegerField(this,-99999999,999999999)){this.focus();return false;}'>\r\n         ");
            out.write("</TD>\r\n         ");
            out.write("<TD valign=top>\r\n            ");
            if (conduit.var("Task.moo").equals("true")) {
            // Renames the shared selector entry once more for the minimum-balance row.
            conduit.set("ModeSelector.name", "_Minimum_Account_Balance_mode");
            out.write("&nbsp;&nbsp;");
            JspRuntimeLibrary.include(request, response, conduit.getPath("dev/ModeSelector_inc.jsp"), out, true);
            }
            out.write("\r\n         ");
            out.write("</TD>\r\n      ");
            out.write("</TR>\r\n\r\n      ");
            out.write("<TR>");
            out.write("<TD height=9>");
            out.write("</TD>");
            out.write("</TR>\r\n      ");
            out.write("</TABLE>\r\n\r\n");
            out.write("</FORM>\r\n");
            out.write("</BODY>\r\n");
            out.write("</HTML>\r\n");
        } catch (Throwable t) {
            // Goes back to the original writer, then discards only buffered output (buffer size
            // not zero) so a partial page is not sent ahead of error handling.
            out = _jspx_out;
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            // pageContext is null if the failure came before it was created, and then there is
            // nothing to hand the throwable to.
            if (pageContext != null) pageContext.handlePageException(t);
        } finally {
            // Runs on success and on failure so the page context is always returned to the factory
            // that made it.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
    }
}
