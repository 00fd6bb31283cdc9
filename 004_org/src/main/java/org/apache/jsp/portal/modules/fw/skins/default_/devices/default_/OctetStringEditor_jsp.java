/*
 * Renders a popup HTML page that edits an octet string as hex digits beside a character view, then
 * hands the edited value back to the window that opened it. _jspService writes the page top to
 * bottom. It sets up the page context, loads two string bundles through pooled tag handlers and
 * reads the User-Agent. It then emits script whose addAndClose and onInit bodies are chosen in
 * Java, from the mvedName parameter or from the osaction and edit values. Each tag helper method
 * borrows a handler from one of two pools that _jspInit creates and _jspDestroy releases, and
 * returns true to make the service method stop when the tag asks to skip the page.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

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
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;

/**
 * Single servlet class for the page; the JSP runtime calls _jspInit once, _jspService per request
 * and _jspDestroy at shutdown, so the pools must exist before any request is served.
 */
public final class OctetStringEditor_jsp extends HttpJspBase
    implements JspSourceDependent {


    /**
     * Shared by every instance and filled once in the static block below; the container reads it
     * through getDependants to know which tag library descriptors the page depends on.
     */
    static private Vector _jspx_dependants;

    static {
        // Capacity 2 matches the two descriptor paths added next, so the vector never has to grow.
        _jspx_dependants = new Vector(2);
        _jspx_dependants.add("/WEB-INF/iman.tld");
        _jspx_dependants.add("/WEB-INF/c.tld");
    }

    /**
     * Returns the shared vector itself, so a caller that changed it would change it for every
     * request.
     */
    public List getDependants() {
        return _jspx_dependants;
    }

    /**
     * Pool of handlers for the string-table tag with only a bundle attribute and no body; both
     * stringtableBundle helper methods draw from it.
     */
    private TagHandlerPool _jspx_tagPool_emf_stringtableBundle_nobody;
    /**
     * Pool of handlers for the string tag with only a key attribute and no body; all six
     * emf_string helper methods draw from it.
     */
    private TagHandlerPool _jspx_tagPool_emf_stringKey_nobody;


    /**
     * Both pools are built from the same servlet configuration; if this did not run first, every
     * tag helper would fail on a null pool.
     */
    public void _jspInit() {
        _jspx_tagPool_emf_stringtableBundle_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_emf_stringKey_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    }

    /**
     * Releases the pooled handlers when the servlet is taken out of service; no request may use
     * the pools after this.
     */
    public void _jspDestroy() {
        _jspx_tagPool_emf_stringtableBundle_nobody.release();
        _jspx_tagPool_emf_stringKey_nobody.release();
    }

    /**
     * Writes the whole editor page for one request; any tag helper returning true ends the method
     * early, and the catch and finally blocks below handle errors and always give back the page
     * context.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
          throws IOException, ServletException {

        // These locals start as null so the catch and finally blocks can tell how far setup got
        // before a failure.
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
            // Content type is set before the writer is obtained so the page is encoded as UTF-8.
            response.setContentType("text/html;charset=utf-8");
            // Arguments are no error page, a session is required, an 8192-byte output buffer and
            // auto-flush on, so output is held in that buffer until it fills or the page ends.
            pageContext = _jspxFactory.getPageContext(this, request, response,
            			null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

out.write('\n');
// The conduit is fetched per request; its string lookups fill the alert text and button labels,
// and its var lookups pick which script branches are written below.
JSPConduit c = JSPConduit.getJSPConduit(request);
c.stringTable("DevResources");

            out.write("\n\n\n\n");
            // FwResources is loaded first and DevResources second; a true result means the tag
            // asked to skip the rest of the page, so nothing more is written.
            if (_jspx_meth_emf_stringtableBundle_0(_jspx_page_context))
                return;
            out.write('\n');
            if (_jspx_meth_emf_stringtableBundle_1(_jspx_page_context))
                return;
            out.write("\n\n");
// The User-Agent header may be missing, so each flag is false when it is null rather than failing
// on indexOf.
String ua = request.getHeader("User-Agent");
// A plain substring test: any header containing the token sets the flag, and both flags can be
// true at once, though the textarea choice below tests the first flag first.
boolean isFirefox = (ua != null && ua.indexOf("Firefox/") != -1);
boolean isMSIE = (ua != null && ua.indexOf("MSIE") != -1);

            out.write("\n\n<HTML>\n<HEAD>\n\t<LINK href=\"");
            out.print(c.getModulesUrl());
            // The stylesheet and editor script URLs are built from the conduit's modules URL, so
            // the page only works where that base path serves the dev resources.
            out.write("/dev/css/hf_style.css\" rel=\"styleSheet\" type=\"text/css\">\n\t<TITLE>Octet String Editor</TITLE>\n   <STYLE type=\"text/css\">\n      .verticalAI { font-size: 10px; text-align: right }\n      .horizontalAI { width: 6px; font-size: 10px }\n      textarea { font-size: 12px }\n   </STYLE>\n\n   <SCRIPT language=\"JavaScript\" src=\"");
            out.print(c.getModulesUrl());
            // checkOpener polls every 500 ms and closes this popup once its opener is gone;
            // checkInput upper-cases the hex box and accepts only character codes 48-57 (0-9),
            // 65-70 (A-F) and 32 (space), so typing g becomes G, code 71, which triggers the alert
            // and restores the previous value kept in the hidden prevvalue field.
            out.write("/dev/javascripts/OctetStringTextBox.js\"></SCRIPT>\n\n   <SCRIPT language=\"JavaScript\">\n\n\tfunction checkOpener()\n\t{\n\t\tif(opener == null || opener.closed)\n\t\t{\n\t\t\tself.close();\n\t\t}\n\t\telse\n\t\t{\n\t\t\tsetTimeout(checkOpener, 500);\n\t\t}\n\t}\n\t\n\tfunction changeValue(newValue)\n\t{\n\t\tdocument.forms[0].HexTextBox.value = newValue;\n        updateFormTextBoxes();\n        document.forms[0].HexTextBox.focus();\n\t}\n    function checkInput()\n    {\n\t\tvar charCode;\n\t\tvar c=0;\n\n        document.forms[0].HexTextBox.value = document.forms[0].HexTextBox.value.toUpperCase();\n        while(c<document.forms[0].HexTextBox.value.length){\n            charCode=document.forms[0].HexTextBox.value.charCodeAt(c);\n            if((charCode > 47 && charCode < 58) || (charCode > 64 && charCode < 71)){}\n            else if(charCode == 32){}\n            else{\n            \talert(\"");
            // The alert text is printed straight into a double-quoted script string.
            out.print(c.string("ExtendObject.HexEditor.Error"));
            // IsHexValid blocks submission when the hidden HexValue field has an odd length, for
            // example ABC with 3 characters, since that leaves half a byte at the end.
            out.write("\");\n            \tdocument.forms[0].HexTextBox.value=document.forms[0].prevvalue.value;\n            \tbreak;\n            }\n            c++;\n        }\n        document.forms[0].prevvalue.value=document.forms[0].HexTextBox.value\n    }\n    \n    function IsHexValid()\n    {\n    \tvar hexValue = document.forms[0].HexValue.value;\n\n         if(hexValue.length%2==1)//check if there is a stray nibble at the end.\n         {\n         \talert('");
            // The invalid-hex message comes from the string tag and is written inside single
            // quotes in the script.
            if (_jspx_meth_emf_string_0(_jspx_page_context))
                return;
            // getHexValue returns the hex text box contents unchanged, spaces included, and is
            // what both addAndClose variants send back to the opener.
            out.write("');\n         \treturn false;\n         }\n         return true;\n    \n    }\n\n\n      function getHexValue()\n      {\n         //HexValue is not the name of the control,HexTextBox is the correct name.Below line is commented to fix \n    \t// the bug # 72741 and bug #326992\n    \t\n\t\t //var hexValue = document.forms[0].HexValue.value;\n         var hexValue = document.forms[0].HexTextBox.value;\n         /***  //Don't pad with a '0', just throw an alert box.\n         if(hexValue.length%2==1) //pad a 0 at the front if there's a stray nibble at the end. Why?\n         {\n         \tif(hexValue.charAt(0)==\"0\")\n            {\n               hexValue = hexValue.substring(1);\n            }\n            else\n            {\n               hexValue=\"0\" + hexValue;\n            }\n            \n         }\n         */\n\n         return hexValue;\n      }\n\n\n   ");

// mvedName comes from the request parameters while controlString comes from the conduit's vars;
// after the filtering below, for example a-b;c becomes abc and list[0].x stays as it is.
String mvedName = request.getParameter("mvedName");
// mvedName is written into the script as an identifier; keep only identifier characters
if (mvedName != null)
    mvedName = mvedName.replaceAll("[^A-Za-z0-9_$]", "");
// controlString is written into the script as a property path; keep only identifier, dot and bracket characters
String controlString = c.var("controlString");
if (controlString != null)
    controlString = controlString.replaceAll("[^A-Za-z0-9_$.\\[\\]]", "");
// Only one addAndClose is written: a non-empty mvedName selects the variant that works through the
// opener's mvsel functions, and otherwise the variant that uses controlString is written.
if (mvedName != null && mvedName.length() > 0)
{

            // The opener variable is found by prefixing the filtered name with mv, so mvedName
            // attrList makes the script read opener.mvattrList.
            out.write("\n\n      // return value to mved\n      function addAndClose()\n      {\n      \t if (!IsHexValid())\n      \t \treturn;\n         var text = getHexValue();\n         var mvse = opener.mv");
            out.print(mvedName);
            out.write(";\n         \n\t\t if (text!=null && text.length>0)\n         {\n         ");
 // With edit set to true the selected entry is replaced and its m_isEditing flag is cleared even
 // when the text is empty; otherwise a new entry is added only for non-empty text, and
 // mvselOnChange runs in both cases.
 if (c.var("edit").equals("true")) { 
            out.write("\n            opener.mvselSetValue(mvse, text);\n         }\n         mvse.m_isEditing = false;\n         ");
 } else { 
            out.write("\n            opener.mvselAdd(mvse, text);\n         }\n         ");
 } 
            out.write("\n         opener.mvselOnChange(mvse);\n         window.close();\n      }\n\n    ");
}
else
{

            // In this variant controlString is a path below top.opener, so the control it names
            // must exist in the opening window or the script fails there.
            out.write("\n\n      function addAndClose()\n      {\n      \t if (!IsHexValid())\n      \t \treturn;\n         var hexValue = getHexValue();\n\n         var l = top.opener.");
            out.print(controlString);
            out.write(";\n         ");
 // osaction edit hands the value to MVOSEdit, add appends a new option whose text and value are
 // both the hex string, and any other value writes the hex string into the control's value.
 if (c.var("osaction").equals("edit")) { 
            out.write("\n            MVOSEdit(l,hexValue);\n         ");
 } else { 
            out.write("\n            ");
 if (c.var("osaction").equals("add")) { 
            // Assigning to index l.length appends one option to the end of the list; for a list
            // with 3 options the new one goes at index 3.
            out.write("\n               var val = hexValue;\n               l[l.length] = new Option(val, val);\n               //top.opener.mvselAdd(l,);\n            ");
 } else { 
            out.write("\n               l.value = hexValue;\n            ");
 } 
            out.write("\n         ");
 } 
            out.write("\n         window.close();\n      }\n\n   ");
}
            out.write("\n\n\n      function onInit()\n      {\n         ");
 // onInit mirrors the branch choice of addAndClose so the editor starts from the value it will
 // later write back.
 if (mvedName != null && mvedName.length() != 0) { 
            out.write("\n            ");
 // Editing an mved list loads the opener form's currently selected option into the hex box;
 // without edit set to true the box starts empty and updateFormTextBoxes is not called.
 if (c.var("edit").equals("true")) { 
            out.write("\n               document.forms[0].HexTextBox.value = opener.document.form.");
            out.print(mvedName);
            out.write("[opener.document.form.");
            out.print(mvedName);
            out.write(".selectedIndex].value;\n               updateFormTextBoxes();\n            ");
 } 
            out.write("\n         ");
 } else { 
            out.write("\n            ");
 // osaction edit reads the option at the control's selectedIndex, add resets the form, and any
 // other value copies the control's value into the hex box.
 if (c.var("osaction").equals("edit")) { 
            out.write("\n               var index = top.opener.");
            out.print(controlString);
            out.write(".selectedIndex;\n               document.forms[0].HexTextBox.value = window.opener.");
            out.print(controlString);
            out.write("[index].value;\n            ");
 } else { 
 if (c.var("osaction").equals("add")) { 
            out.write("\n                  document.forms[0].reset();\n               ");
 } else { 
            out.write("\n\n               document.forms[0].HexTextBox.value = window.opener.");
            out.print(controlString);
            out.write(".value;   //asciiToHex\n               ");
 } 
            out.write("\n            ");
 } 
            // updateFormTextBoxes runs after the hex box is filled so the character view and size
            // counters start in step with it.
            out.write("\n\n            updateFormTextBoxes();\n\n         ");
 }
 
            // onInit ends by focusing the hex box and starting the opener poll; the form's
            // onSubmit and both link buttons call the addAndClose written above.
            out.write("\n\n         document.forms[0].HexTextBox.focus();\n         checkOpener();\n      }\n      function reset(){\n      \t\t\tdocument.forms[0].reset();\n      }\n\t</SCRIPT>\n</HEAD>\n\n<BODY onLoad=\"onInit()\">\n<CENTER>\n <FORM onSubmit=\"addAndClose();\">\n  <TABLE border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\n    <TR>\n      <TD></TD>\n      <TD></TD>\n      <TD colspan=\"2\">&nbsp;</TD>\n      <TD></TD>\n      <TD></TD>\n      <TD></TD>\n      <TD></TD>\n    </TR>\n    <TR>\n      <TD class=\"mediumtext\">&nbsp;</TD>\n      <TD class=\"mediumtext\">&nbsp;</TD>\n      <TD class=\"mediumtext\" colspan=\"2\">");
            // Column heading above the hex text area, followed by a colon in the markup.
            if (_jspx_meth_emf_string_1(_jspx_page_context))
                return;
            out.write(":</TD>\n      <TD class=\"mediumtext\"></TD>\n      <TD class=\"mediumtext\"></TD>\n      <TD class=\"mediumtext\"></TD>\n      <TD class=\"mediumtext\">");
            if (_jspx_meth_emf_string_2(_jspx_page_context))
                return;
            // The hidden prevvalue field is where checkInput keeps the last accepted hex text to
            // restore on bad input; the header row then labels the 16 nibble columns 0 to F.
            out.write(":</TD>\n    </TR>\n    <TR>\n      <TD class=\"mediumtext\"></TD>\n      <TD class=\"mediumtext\"></TD>\n      <TD class=\"mediumtext\" colspan=\"2\"><input type=\"hidden\" name=\"prevvalue\" value=\"\"></TD>\n      <TD class=\"mediumtext\"></TD>\n      <TD class=\"mediumtext\"></TD>\n      <TD class=\"mediumtext\"></TD>\n      <TD class=\"mediumtext\"></TD>\n    </TR>\n    <TR>\n      <TD></TD>\n      <TD></TD>\n      <TD colspan=\"2\">\n        <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\">\n          <TR>\n            <TD width=\"1\"></TD>\n            <TD class=\"horizontalAI\">0</TD>\n            <TD class=\"horizontalAI\">1</TD>\n            <TD class=\"horizontalAI\">2</TD>\n            <TD class=\"horizontalAI\">3</TD>\n            <TD class=\"horizontalAI\">4</TD>\n            <TD class=\"horizontalAI\">5</TD>\n            <TD class=\"horizontalAI\">6</TD>\n            <TD class=\"horizontalAI\">7</TD>\n            <TD class=\"horizontalAI\">8</TD>\n            <TD class=\"horizontalAI\">9</TD>\n            <TD class=\"horizontalAI\">A</TD>\n            <TD class=\"horizontalAI\">B</TD>\n");
            // The character view's header counts in steps of 4 (0, 4, 8, 12) across its 16
            // columns.
            out.write("            <TD class=\"horizontalAI\">C</TD>\n            <TD class=\"horizontalAI\">D</TD>\n            <TD class=\"horizontalAI\">E</TD>\n            <TD class=\"horizontalAI\">F</TD>\n            <TD width=\"5\"></TD>\n          </TR>\n        </table>\n      </TD>\n      <TD>&nbsp;&nbsp;</TD>\n      <TD></TD>\n      <TD>&nbsp;</TD>\n      <TD>\n        <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\">\n          <TR>\n            <TD width=\"1\"></TD>\n            <TD class=\"horizontalAI\">0</TD>\n            <TD class=\"horizontalAI\">4</TD>\n            <TD class=\"horizontalAI\">8</TD>\n            <TD class=\"horizontalAI\">12</TD>\n            <TD width=\"5\"></TD>\n          </TR>\n        </table>\n      </TD>\n    </TR>\n    <TR>\n      <TD valign=\"top\" class=\"verticalAI\">\n        <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\n          <TR>\n            <TD height=\"5\"></TD>\n          </TR>\n          <TR>\n            <TD class=\"verticalAI\">00</TD>\n          </TR>\n          <TR>\n            <TD class=\"verticalAI\">10</TD>\n          </TR>\n");
            // Row labels 00 to F0 give the hex offset of each of the 16 text-area rows, one row
            // per 16 bytes.
            out.write("          <TR>\n            <TD class=\"verticalAI\">20</TD>\n          </TR>\n          <TR>\n            <TD class=\"verticalAI\">30</TD>\n          </TR>\n          <TR>\n            <TD class=\"verticalAI\">40</TD>\n          </TR>\n          <TR>\n            <TD class=\"verticalAI\">50</TD>\n          </TR>\n          <TR>\n            <TD class=\"verticalAI\">60</TD>\n          </TR>\n          <TR>\n            <TD class=\"verticalAI\">70</TD>\n          </TR>\n          <TR>\n            <TD class=\"verticalAI\">80</TD>\n          </TR>\n          <TR>\n            <TD class=\"verticalAI\">90</TD>\n          </TR>\n          <TR>\n            <TD class=\"verticalAI\">A0</TD>\n          </TR>\n          <TR>\n            <TD class=\"verticalAI\">B0</TD>\n          </TR>\n          <TR>\n            <TD class=\"verticalAI\">C0</TD>\n          </TR>\n          <TR>\n            <TD class=\"verticalAI\">D0</TD>\n          </TR>\n          <TR>\n            <TD class=\"verticalAI\">E0</TD>\n          </TR>\n          <TR>\n            <TD class=\"verticalAI\">F0</TD>\n          </TR>\n");
            out.write("        </table>\n      </TD>\n      <TD valign=\"top\" class=\"horizontalAI\"></TD>\n      <TD valign=\"top\" colspan=\"2\">\n      \n\t  \t");
            // The hex text area's width in columns is picked from the User-Agent flags, 46 or 49
            // for the two tokens and 48 for anything else; each key release validates input and
            // then refreshes the character view.
            if (isFirefox) {
            out.write("\n\t\t<textarea rows=\"16\" name=\"HexTextBox\" cols=\"46\" onkeyup=\"checkInput(); updateAsciiTextBox();\"></textarea>\n\t\t");
            } else if (isMSIE) {
            out.write("\n\t\t<textarea rows=\"16\" name=\"HexTextBox\" cols=\"49\" onkeyup=\"checkInput(); updateAsciiTextBox();\"></textarea>\n\t\t");
            } else {
            out.write("\n\t\t<textarea rows=\"16\" name=\"HexTextBox\" cols=\"48\" onkeyup=\"checkInput(); updateAsciiTextBox();\"></textarea>\n\t\t");
            }
            // The right-hand labels are the same row offsets in decimal, so row A0 is labelled 160
            // and row F0 is 240.
            out.write("\n      \n      </TD>\n      <TD valign=\"top\"></TD>\n      <TD valign=\"top\">\n        <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\n          <TR>\n            <TD height=\"5\"></TD>\n          </TR>\n          <TR>\n            <TD class=\"verticalAI\">00</TD>\n          </TR>\n          <TR>\n            <TD class=\"verticalAI\">16</TD>\n          </TR>\n          <TR>\n            <TD class=\"verticalAI\">32</TD>\n          </TR>\n          <TR>\n            <TD class=\"verticalAI\">48</TD>\n          </TR>\n          <TR>\n            <TD class=\"verticalAI\">64</TD>\n          </TR>\n          <TR>\n            <TD class=\"verticalAI\">80</TD>\n          </TR>\n          <TR>\n            <TD class=\"verticalAI\">96</TD>\n          </TR>\n          <TR>\n            <TD class=\"verticalAI\">112</TD>\n          </TR>\n          <TR>\n            <TD class=\"verticalAI\">128</TD>\n          </TR>\n          <TR>\n            <TD class=\"verticalAI\">144</TD>\n          </TR>\n          <TR>\n            <TD class=\"verticalAI\">160</TD>\n          </TR>\n          <TR>\n");
            out.write("            <TD class=\"verticalAI\">176</TD>\n          </TR>\n          <TR>\n            <TD class=\"verticalAI\">192</TD>\n          </TR>\n          <TR>\n            <TD class=\"verticalAI\">208</TD>\n          </TR>\n          <TR>\n            <TD class=\"verticalAI\">224</TD>\n          </TR>\n          <TR>\n            <TD class=\"verticalAI\">240</TD>\n          </TR>\n        </table>\n      </TD>\n      <TD valign=\"top\"></TD>\n      <TD valign=\"top\">\n      \t");
            // The character text area is 17 columns wide when the second User-Agent token matched
            // and 16 otherwise; its key handler validates and then refreshes the hex view, the
            // reverse of the hex box.
            if (isMSIE) {
            out.write("\n\t\t<textarea rows=\"16\" name=\"AsciiTextBox\" onkeyup=\"checkAsciiInput(); updateHexTextBox();\" cols=\"17\"></textarea>\n\t\t");
            } else {
            out.write("\n\t\t<textarea rows=\"16\" name=\"AsciiTextBox\" onkeyup=\"checkAsciiInput(); updateHexTextBox();\" cols=\"16\"></textarea>\n\t\t");
            }
            out.write("\n      </TD>\n    </TR>\n    <TR>\n      <TD></TD>\n      <TD></TD>\n      <TD colspan=\"2\">&nbsp;</TD>\n      <TD></TD>\n      <TD></TD>\n      <TD></TD>\n      <TD></TD>\n    </TR>\n    <TR>\n      <TD></TD>\n      <TD></TD>\n      <TD class=\"mediumtext\">");
            // The HexDataSize and DecDataSize spans start at 0 and are filled in by the editor
            // script.
            if (_jspx_meth_emf_string_3(_jspx_page_context))
                return;
            out.write(": <span id=\"HexDataSize\">0</span>&nbsp;</TD>\n      <TD class=\"mediumtext\">");
            if (_jspx_meth_emf_string_4(_jspx_page_context))
                return;
            // The auto-spacing checkbox starts checked and reformats both text boxes whenever it
            // is clicked.
            out.write(": <span id=\"DecDataSize\">0</span></TD>\n      <TD></TD>\n      <TD></TD>\n      <TD></TD>\n      <TD class=\"mediumtext\"><input type=\"checkbox\" name=\"AutoSpacing\" value=\"ON\" onclick=\"updateFormTextBoxes();\" id=\"fp1\" checked>\n        <label name=\"radiolabel\" for=\"fp1\">");
            if (_jspx_meth_emf_string_5(_jspx_page_context))
                return;
            out.write("</label></TD>\n    </TR>\n    <TR>\n      <TD></TD>\n      <TD></TD>\n      <TD class=\"mediumtext\">&nbsp;</TD>\n      <TD class=\"mediumtext\"></TD>\n      <TD></TD>\n      <TD></TD>\n      <TD></TD>\n      <TD class=\"mediumtext\"></TD>\n    </TR>\n    <TR>\n      <TD></TD>\n      <TD></TD>\n      <TD class=\"mediumtext\">\n        ");
 // osaction add shows an Add button and every other value a Modify button; both run the same
 // addAndClose, so only the label and image differ.
 if (c.var("osaction").equals("add")) { 
            out.write("\n        <a href=\"javascript:addAndClose();\"><IMG name=\"Add\" alt=\"");
            out.print(c.string("Button.Add.alt"));
            out.write("\" src=\"");
            out.print(c.getModulesUrl() + "/dev/images/" + c.string("Button.Add.image"));
            out.write("\" border=\"0\"></a>\n        ");
 } else { 
            out.write("\n        <a href=\"javascript:addAndClose();\"><IMG name=\"Modify\" alt=\"");
            out.print(c.string("Button.Modify.alt"));
            out.write("\" src=\"");
            out.print(c.getModulesUrl() + "/dev/images/" + c.string("Button.Modify.image"));
            out.write("\" border=\"0\"></a>\n        ");
 } 
            // The reset link calls the page's own reset function, which clears the form back to
            // its initial markup.
            out.write("\n        <a href=\"javascript:reset();\"><IMG name=\"Reset\" alt=\"");
            out.print(c.string("Button.Reset.alt"));
            out.write("\" src=\"");
            out.print(c.getModulesUrl() + "/dev/images/" + c.string("Button.Reset.image"));
            // The iframe loads an upload include through a webacc task request relative to this
            // page's URL.
            out.write("\" border=\"0\"></a>\n      </TD>\n      <TD class=\"mediumtext\"></TD>\n      <TD></TD>\n      <TD></TD>\n      <TD></TD>\n      <TD class=\"mediumtext\"></TD>\n    </TR>\n  </TABLE>\n  <input type=\"hidden\" name=\"HexValue\">\n </FORM>\n</CENTER>\n<IFRAME src=\"webacc?taskId=dev.Empty&merge=fw.OctetStringUpload_inc\" name=\"uploadFrame\" id=\"uploadFrame\" width=\"500\" height=\"100\" marginwidth=\"0\" marginheight=\"0\" style=\"border: 0px\"></IFRAME>\n</BODY>\n</HTML>\n\n");
        } catch (Throwable t) {
            // SkipPageException is a normal early end of the page, so it is ignored and only other
            // failures are reported.
            if (!(t instanceof SkipPageException)) {
                out = _jspx_out;
                // Buffered output is discarded before the error is handled so half-written HTML
                // does not reach the client; a zero buffer size means output was unbuffered and
                // there is nothing to clear.
                if (out != null && out.getBufferSize() != 0)
                    out.clearBuffer();
                // The page context can be null if the failure came before getPageContext returned,
                // in which case the error is swallowed here.
                if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
            }
        } finally {
            // Runs on success, early return and failure alike, so the page context taken from the
            // factory is always handed back.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
        }
    }

    /**
     * Sets the FwResources bundle through a pooled handler; returns true when the tag's end asks
     * to skip the page, and in that case the handler is not returned to the pool.
     */
    private boolean _jspx_meth_emf_stringtableBundle_0(PageContext _jspx_page_context)
                throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        // The tag class is loaded once and cached in the static field, and the pool hands back an
        // instance of it, so the cast is expected to succeed.
        iManStringtableTag _jspx_th_emf_stringtableBundle_0 = (iManStringtableTag) _jspx_tagPool_emf_stringtableBundle_nobody.get((stringtableTagClass== null ? (stringtableTagClass = loadClass("com.novell.emframe.tags.iManStringtableTag")) : stringtableTagClass));
        _jspx_th_emf_stringtableBundle_0.setPageContext(_jspx_page_context);
        // A null parent marks this tag as top level, not nested in another tag.
        _jspx_th_emf_stringtableBundle_0.setParent(null);
        _jspx_th_emf_stringtableBundle_0.setBundle("FwResources");
        _jspx_th_emf_stringtableBundle_0.doStartTag();
        // The end result decides the return value; the start result is ignored because the tag has
        // no body.
        if (_jspx_th_emf_stringtableBundle_0.doEndTag() == Tag.SKIP_PAGE)
            return true;
        // Handing the handler back only after a normal end lets a later call, in this or another
        // request, reuse it.
        _jspx_tagPool_emf_stringtableBundle_nobody.reuse(_jspx_th_emf_stringtableBundle_0);
        return false;
    }

    /**
     * Same steps as the FwResources helper but for the DevResources bundle, and it runs second, so
     * the DevResources setting is the last one made.
     */
    private boolean _jspx_meth_emf_stringtableBundle_1(PageContext _jspx_page_context)
                throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        iManStringtableTag _jspx_th_emf_stringtableBundle_1 = (iManStringtableTag) _jspx_tagPool_emf_stringtableBundle_nobody.get((stringtableTagClass== null ? (stringtableTagClass = loadClass("com.novell.emframe.tags.iManStringtableTag")) : stringtableTagClass));
        _jspx_th_emf_stringtableBundle_1.setPageContext(_jspx_page_context);
        _jspx_th_emf_stringtableBundle_1.setParent(null);
        _jspx_th_emf_stringtableBundle_1.setBundle("DevResources");
        _jspx_th_emf_stringtableBundle_1.doStartTag();
        if (_jspx_th_emf_stringtableBundle_1.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_emf_stringtableBundle_nobody.reuse(_jspx_th_emf_stringtableBundle_1);
        return false;
    }

    /**
     * Writes the invalid-hex message for the odd-length alert; like every string helper it borrows
     * from the key pool and returns true only when the tag asks to skip the page.
     */
    private boolean _jspx_meth_emf_string_0(PageContext _jspx_page_context)
                throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        iManStringTag _jspx_th_emf_string_0 = (iManStringTag) _jspx_tagPool_emf_stringKey_nobody.get((stringTagClass== null ? (stringTagClass = loadClass("com.novell.emframe.tags.iManStringTag")) : stringTagClass));
        _jspx_th_emf_string_0.setPageContext(_jspx_page_context);
        _jspx_th_emf_string_0.setParent(null);
        // The message text is looked up by this key when the tag runs, so what appears depends on
        // the bundles set earlier in the request.
        _jspx_th_emf_string_0.setKey("HexEditor.InvalidHex");
        _jspx_th_emf_string_0.doStartTag();
        if (_jspx_th_emf_string_0.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_emf_stringKey_nobody.reuse(_jspx_th_emf_string_0);
        return false;
    }

    /**
     * Writes the label above the hex text area.
     */
    private boolean _jspx_meth_emf_string_1(PageContext _jspx_page_context)
                throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        iManStringTag _jspx_th_emf_string_1 = (iManStringTag) _jspx_tagPool_emf_stringKey_nobody.get((stringTagClass== null ? (stringTagClass = loadClass("com.novell.emframe.tags.iManStringTag")) : stringTagClass));
        _jspx_th_emf_string_1.setPageContext(_jspx_page_context);
        _jspx_th_emf_string_1.setParent(null);
        _jspx_th_emf_string_1.setKey("OctetStringEditor.HexValues");
        _jspx_th_emf_string_1.doStartTag();
        if (_jspx_th_emf_string_1.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_emf_stringKey_nobody.reuse(_jspx_th_emf_string_1);
        return false;
    }

    /**
     * Writes the label above the character text area.
     */
    private boolean _jspx_meth_emf_string_2(PageContext _jspx_page_context)
                throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        iManStringTag _jspx_th_emf_string_2 = (iManStringTag) _jspx_tagPool_emf_stringKey_nobody.get((stringTagClass== null ? (stringTagClass = loadClass("com.novell.emframe.tags.iManStringTag")) : stringTagClass));
        _jspx_th_emf_string_2.setPageContext(_jspx_page_context);
        _jspx_th_emf_string_2.setParent(null);
        _jspx_th_emf_string_2.setKey("OctetStringEditor.UnicodeValues");
        _jspx_th_emf_string_2.doStartTag();
        if (_jspx_th_emf_string_2.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_emf_stringKey_nobody.reuse(_jspx_th_emf_string_2);
        return false;
    }

    /**
     * Writes the label placed before the HexDataSize counter.
     */
    private boolean _jspx_meth_emf_string_3(PageContext _jspx_page_context)
                throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        iManStringTag _jspx_th_emf_string_3 = (iManStringTag) _jspx_tagPool_emf_stringKey_nobody.get((stringTagClass== null ? (stringTagClass = loadClass("com.novell.emframe.tags.iManStringTag")) : stringTagClass));
        _jspx_th_emf_string_3.setPageContext(_jspx_page_context);
        _jspx_th_emf_string_3.setParent(null);
        _jspx_th_emf_string_3.setKey("OctetStringEditor.HexDataSize");
        _jspx_th_emf_string_3.doStartTag();
        if (_jspx_th_emf_string_3.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_emf_stringKey_nobody.reuse(_jspx_th_emf_string_3);
        return false;
    }

    /**
     * Writes the label placed before the DecDataSize counter.
     */
    private boolean _jspx_meth_emf_string_4(PageContext _jspx_page_context)
                throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        iManStringTag _jspx_th_emf_string_4 = (iManStringTag) _jspx_tagPool_emf_stringKey_nobody.get((stringTagClass== null ? (stringTagClass = loadClass("com.novell.emframe.tags.iManStringTag")) : stringTagClass));
        _jspx_th_emf_string_4.setPageContext(_jspx_page_context);
        _jspx_th_emf_string_4.setParent(null);
        _jspx_th_emf_string_4.setKey("OctetStringEditor.DecDataSize");
        _jspx_th_emf_string_4.doStartTag();
        if (_jspx_th_emf_string_4.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_emf_stringKey_nobody.reuse(_jspx_th_emf_string_4);
        return false;
    }

    /**
     * Writes the label for the auto-spacing checkbox.
     */
    private boolean _jspx_meth_emf_string_5(PageContext _jspx_page_context)
                throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        iManStringTag _jspx_th_emf_string_5 = (iManStringTag) _jspx_tagPool_emf_stringKey_nobody.get((stringTagClass== null ? (stringTagClass = loadClass("com.novell.emframe.tags.iManStringTag")) : stringTagClass));
        _jspx_th_emf_string_5.setPageContext(_jspx_page_context);
        _jspx_th_emf_string_5.setParent(null);
        _jspx_th_emf_string_5.setKey("OctetStringEditor.AutoFormat");
        _jspx_th_emf_string_5.doStartTag();
        if (_jspx_th_emf_string_5.doEndTag() == Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_emf_stringKey_nobody.reuse(_jspx_th_emf_string_5);
        return false;
    }
    /**
     * Shared by every tag helper to resolve a tag class by name on first use.
     */
    static Class loadClass (String className) {
       try {
           return Class.forName(className);
       } catch (ClassNotFoundException e) {
           // The checked ClassNotFoundException is turned into an unchecked NoClassDefFoundError
           // with the original exception kept as its cause, so callers need no catch.
           throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
       }
    }

    /**
     * Cached class for the string-table tag; null until the first stringtableBundle helper loads
     * it.
     */
    static Class stringtableTagClass;
    /**
     * Cached class for the string tag; null until the first emf_string helper loads it.
     */
    static Class stringTagClass;
}
