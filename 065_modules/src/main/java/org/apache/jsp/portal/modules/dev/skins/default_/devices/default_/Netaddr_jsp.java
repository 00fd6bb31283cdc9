/*
 * Renders a pop-up page where a user picks one of eight network address kinds, fills in its fields
 * and sends a text form of the address back to the window that opened the page. _jspService writes
 * the HTML and a block of browser script in one pass, taking labels, image names and sizes from a
 * JSPConduit tied to the request, and inserting shared script and header pages by include. In the
 * browser, the selector's index picks both which of eight DIV panels is shown and which build
 * function runs, so the option order, the panel list in showAddr and the branches in
 * buildTheAddress must stay aligned. The Add link calls the opener's MVNetAdd with the request's
 * control value and the built string, then closes the window. Two static helpers escape server
 * values, one for a JavaScript string literal and one for an HTML attribute.
 */
package org.apache.jsp.portal.modules.dev.skins.default_.devices.default_;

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
import org.apache.jasper.runtime.JspSourceDependent;

/**
 * Servlet page class: HttpJspBase routes each request to _jspService, and JspSourceDependent
 * requires getDependants.
 */
public final class Netaddr_jsp extends HttpJspBase
    implements JspSourceDependent {

    /**
     * One list shared by every instance of the class, handed out by getDependants.
     */
    private static Vector dependants;

    /**
     * Returns the static field itself, so every caller gets the same shared reference.
     */
    public java.util.List getDependants() {
        return dependants;
    }

    private static String jsString(Object value) {
        String s = String.valueOf(value);
        // Sixteen spare chars cover a few escapes before the buffer must grow; each escape adds
        // five chars over the one it replaces.
        StringBuffer sb = new StringBuffer(s.length() + 16);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            // Since && binds tighter than ||, the c < 128 test limits only the letter-or-digit
            // check, keeping non-ASCII letters and digits out of the pass-through set.
            if (Character.isLetterOrDigit(c) && c < 128 || c == ' ' || c == '.' || c == '_' || c == '-' || c == ',' || c == ':') {
                sb.append(c);
            } else {
                String hex = Integer.toHexString(c);
                sb.append("\\u");
                // Integer.toHexString gives lowercase digits with no leading zeros, so this loop
                // pads to four. For example, '<' is 3c and becomes 003c. A Java char never needs
                // more than four hex digits, so every escape is exactly six chars long.
                for (int j = hex.length(); j < 4; j++) {
                    sb.append('0');
                }
                sb.append(hex);
            }
        }
        return sb.toString();
    }

    /**
     * Escapes a value for a double-quoted HTML attribute. The five markup characters become
     * entities and everything else is copied. Work is done one char at a time, so an '&' already
     * in the input is escaped once and the entities this method adds are never escaped again. For
     * example, a"b&c becomes a&quot;b&amp;c. A null value gives "null".
     */
    private static String htmlAttr(Object value) {
        String s = String.valueOf(value);
        StringBuffer sb = new StringBuffer(s.length() + 16);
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
     * Builds the whole response for one request. The page context is obtained first because the
     * writer, session and application objects all come from it. Markup is then written in order,
     * with includes inserting other pages at fixed points. Any throwable other than
     * SkipPageException drops the buffered output and goes to the page context's error handling.
     * The finally block hands the page context back to the factory on both paths.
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
        PageContext _jspx_page_context = null;


        try {
            _jspxFactory = JspFactory.getDefaultFactory();
            // Content type and UTF-8 charset are set before any output is written.
            response.setContentType("text/html;charset=utf-8");
            // The arguments ask for session participation, an 8192-char buffer and auto flush.
            // Because of the buffer, a failure before the first flush can still be cleared in the
            // catch block.
            pageContext = _jspxFactory.getPageContext(this, request, response,
            			null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

      out.write('\n');

	// The conduit supplies the request's variables, localized strings and paths. Both string
	// tables are named here, ahead of every conduit.string lookup in the page.
	JSPConduit conduit = JSPConduit.getJSPConduit(request);
	conduit.stringTable("DevResources");
    conduit.stringTable("FwResources");

      out.write("\n\n<HTML>\n<HEAD>\n<TITLE>");
      out.print( conduit.string("NetAddrUIHandler.NetworkAddress") );
      out.write("</TITLE>\n<LINK rel='stylesheet' href='");
      out.print( conduit.getModulesUrl() + "/dev/css/hf_style.css" );
      out.write("'>\n");
      // Each include passes flush true, so what is buffered so far is sent before the included
      // page writes its part. All three script pages land in HEAD before this page's own SCRIPT
      // block.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, conduit.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      out.write('\n');
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, conduit.getPath("dev/ValidateIntegerScripts_inc.jsp"), out, true);
      out.write('\n');
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, conduit.getPath("dev/HelpScripts_inc.jsp"), out, true);
      // showAddr first hides all eight panels, then shows the one matching selectedIndex. Indexes
      // 0 to 7 map to IP, IPX, SDLC, Ethernet/Tokenring, OSI, AppleTalk, UDP and TCP, the order of
      // the selbox options. An index outside that range leaves every panel hidden.
      out.write("\n\n<SCRIPT LANGUAGE=\"JavaScript\">\n\n// globals\nvar addressString = null;\n\nfunction showAddr(sel)\n{\n\ttoggleDivAddr('IPDiv', 'none');\n\ttoggleDivAddr('IPXDiv', 'none');\n\ttoggleDivAddr('SDLCDiv', 'none');\n\ttoggleDivAddr('ETHDiv', 'none');\n\ttoggleDivAddr('OSIDiv', 'none');\n\ttoggleDivAddr('APPLEDiv', 'none');\n\ttoggleDivAddr('UDPDiv', 'none');\n\ttoggleDivAddr('TCPDiv', 'none');\n\n\tif (sel.selectedIndex == 0)\n\t{\n\t\ttoggleDivAddr('IPDiv', 'block');\n\t}\n\telse if (sel.selectedIndex == 1)\n\t{\n\t\ttoggleDivAddr('IPXDiv', 'block');\n\t}\n\telse if (sel.selectedIndex == 2)\n\t{\n\t\ttoggleDivAddr('SDLCDiv', 'block');\n\t}\n\telse if (sel.selectedIndex == 3)\n\t{\n\t\ttoggleDivAddr('ETHDiv', 'block');\n\t}\n\telse if (sel.selectedIndex == 4)\n\t{\n\t\ttoggleDivAddr('OSIDiv', 'block');\n\t}\n\telse if (sel.selectedIndex == 5)\n\t{\n\t\ttoggleDivAddr('APPLEDiv', 'block');\n\t}\n\telse if (sel.selectedIndex == 6)\n\t{\n\t\ttoggleDivAddr('UDPDiv', 'block');\n\t}\n\telse if (sel.selectedIndex == 7)\n\t{\n\t\ttoggleDivAddr('TCPDiv', 'block');\n\t}\n}\n\nfunction toggleDivAddr(id, hideOrShow)\n{\n   document.getElementById(id).style.display = hideOrShow;\n");
      // buildTheAddress stores its result in the global addressString, which addStringAndClose
      // then reads. setFocusToFormElement runs on load and targets IPfield1 because the IP panel
      // is the one shown at start.
      out.write("}\n\nfunction buildTheAddress(sel)\n{\n\tif (sel.selectedIndex == 0)\n\t{\n\t\taddressString = buildIP();\n\t}\n\telse if (sel.selectedIndex == 1)\n\t{\n\t\taddressString = buildIPX();\n\t}\n\telse if (sel.selectedIndex == 2)\n\t{\n\t\taddressString = buildSDLC();\n\t}\n\telse if (sel.selectedIndex == 3)\n\t{\n\t\taddressString = buildETH();\n\t}\n\telse if (sel.selectedIndex == 4)\n\t{\n\t\taddressString = buildOSI();\n\t}\n\telse if (sel.selectedIndex == 5)\n\t{\n\t\taddressString = buildAPPLE();\n\t}\n\telse if (sel.selectedIndex == 6)\n\t{\n\t\taddressString = buildUDP();\n\t}\n\telse if (sel.selectedIndex == 7)\n\t{\n\t\taddressString = buildTCP();\n\t}\n\n//\talert(\"Address will be built: \" + document.addrform.selbox.options[document.addrform.selbox.selectedIndex].value);\n//\talert(\"address string: \" + addressString);\n}\n\nfunction setFocusToFormElement()\n{\n   // Since we default to IP, set the initial focus on the first IP input.\n   document.addrform.IPfield1.focus();\n}\n\nfunction addStringAndClose(sel)\n{\n\tbuildTheAddress(sel);\n\ttop.opener.MVNetAdd('");
      out.print(  jsString(conduit.var("control")));
      // pad left-fills a field with zeros up to the given length and writes the result back into
      // the field; a value already that long is left alone. For example, 1F padded to 4 becomes
      // 001F. In buildIP each empty octet becomes 0, so four empty fields give IP: 0.0.0.0.
      out.write("', addressString);\n\twindow.close();\n}\n\n\nfunction pad(control, length)\n{\n    var value = control.value;\n\tvar tmpone = \"\";\n\tfor (var i= 0; i < (length - value.length); i++)\n\t{\n\t   tmpone += \"0\";\n\t}\n\ttmpone = tmpone + value;\n\tcontrol.value = tmpone;\n}\n\nfunction buildIP()\n{\n\tif (document.addrform.IPfield1.value == \"\")\n\t{\n\t\tpad(document.addrform.IPfield1, 1);\n\t}\n\tif (document.addrform.IPfield2.value == \"\")\n\t{\n\t\tpad(document.addrform.IPfield2, 1);\n\t}\n\tif (document.addrform.IPfield3.value == \"\")\n\t{\n\t\tpad(document.addrform.IPfield3, 1);\n\t}\n\tif (document.addrform.IPfield4.value == \"\")\n\t{\n\t\tpad(document.addrform.IPfield4, 1);\n\t}\n\tvar addr = \"IP: \" + document.addrform.IPfield1.value + \".\" + document.addrform.IPfield2.value + \".\" + document.addrform.IPfield3.value + \".\" + document.addrform.IPfield4.value;\n\treturn addr;\n}\n\nfunction buildIPX()\n{\n\tif (document.addrform.IPXfield1.value == \"\")\n\t{\n\t\tpad(document.addrform.IPXfield1, 8);\n\t}\n\tif (document.addrform.IPXfield2.value == \"\")\n\t{\n\t\tpad(document.addrform.IPXfield2, 12);\n\t}\n");
      // buildIPX joins network, node and socket with colons after its label, and the SDLC and
      // Ethernet/Tokenring builders join their three fields the same way. Empty IPX fields are
      // padded to 8, 12 and 4 digits. Empty SDLC and Ethernet fields become a single 0.
      out.write("\tif (document.addrform.IPXfield3.value == \"\")\n\t{\n\t\tpad(document.addrform.IPXfield3, 4);\n\t}\n\tvar addr = \" IPX:\" + document.addrform.IPXfield1.value + \":\" + document.addrform.IPXfield2.value + \":\" + document.addrform.IPXfield3.value;\n\treturn addr;\n}\n\nfunction buildSDLC()\n{\n\tif (document.addrform.SDLCfield1.value == \"\")\n\t{\n\t\tpad(document.addrform.SDLCfield1, 1);\n\t}\n\tif (document.addrform.SDLCfield2.value == \"\")\n\t{\n\t\tpad(document.addrform.SDLCfield2, 1);\n\t}\n\tif (document.addrform.SDLCfield3.value == \"\")\n\t{\n\t\tpad(document.addrform.SDLCfield3, 1);\n\t}\n\tvar addr = \"SDLC: \" + document.addrform.SDLCfield1.value + \":\" + document.addrform.SDLCfield2.value + \":\" + document.addrform.SDLCfield3.value;\n\treturn addr;\n}\n\nfunction buildETH()\n{\n\tif (document.addrform.ETHfield1.value == \"\")\n\t{\n\t\tpad(document.addrform.ETHfield1, 1);\n\t}\n\tif (document.addrform.ETHfield2.value == \"\")\n\t{\n\t\tpad(document.addrform.ETHfield2, 1);\n\t}\n\tif (document.addrform.ETHfield3.value == \"\")\n\t{\n\t\tpad(document.addrform.ETHfield3, 1);\n\t}\n\tvar addr = \"ETHERNET/TOKENRING: \" + document.addrform.ETHfield1.value + \":\" + document.addrform.ETHfield2.value + \":\" + document.addrform.ETHfield3.value;\n");
      // buildAPPLE emits one run of hex with no separators. The run is 03, network begin, network
      // end, a two-digit type, then 06 and the hardware address. The type is 0 followed by HType's
      // index plus 3. For example, begin 0001, end 00FF, the second HType option and hardware
      // 0000000000AB give APPLETALK: 03000100FF04060000000000AB. buildUDP puts the four octets
      // first and the port from UDPfield0 last, after a colon.
      out.write("\treturn addr;\n}\n\nfunction buildOSI()\n{\n\tif (document.addrform.OSIfield1.value == \"\")\n\t{\n\t\tpad(document.addrform.OSIfield1, 1);\n\t}\n\tvar addr = \"OSI: \" + document.addrform.OSIfield1.value;\n\treturn addr;\n}\n\nfunction buildAPPLE()\n{\n\tif (document.addrform.APPLEfield1.value == \"\")\n\t{\n\t\tpad(document.addrform.APPLEfield1, 4);\n\t}\n\tif (document.addrform.APPLEfield2.value == \"\")\n\t{\n\t\tpad(document.addrform.APPLEfield2, 4);\n\t}\n\tif (document.addrform.APPLEfield3.value == \"\")\n\t{\n\t\tpad(document.addrform.APPLEfield3, 12);\n\t}\n\tvar tmp = document.addrform.HType.selectedIndex + 3;\n\tvar type = \"\";\n\ttype += \"0\" + tmp;\n\n\tvar addr = \"APPLETALK: \" + \"03\" + document.addrform.APPLEfield1.value + document.addrform.APPLEfield2.value + type + \"06\" + document.addrform.APPLEfield3.value;\n\treturn addr;\n}\nfunction buildUDP()\n{\n\tif (document.addrform.UDPfield0.value == \"\")\n\t{\n\t\tpad(document.addrform.UDPfield0, 1);\n\t}\n\tif (document.addrform.UDPfield1.value == \"\")\n\t{\n\t\tpad(document.addrform.UDPfield1, 1);\n\t}\n\tif (document.addrform.UDPfield2.value == \"\")\n");
      out.write("\t{\n\t\tpad(document.addrform.UDPfield2, 1);\n\t}\n\tif (document.addrform.UDPfield3.value == \"\")\n\t{\n\t\tpad(document.addrform.UDPfield3, 1);\n\t}\n\tif (document.addrform.UDPfield4.value == \"\")\n\t{\n\t\tpad(document.addrform.UDPfield4, 1);\n\t}\n\tvar addr = \"UDP: \" + document.addrform.UDPfield1.value + \".\" + document.addrform.UDPfield2.value + \".\" + document.addrform.UDPfield3.value + \".\" + document.addrform.UDPfield4.value + \":\" + document.addrform.UDPfield0.value;\n\treturn addr;\n}\n\nfunction buildTCP()\n{\n\tif (document.addrform.TCPfield0.value == \"\")\n\t{\n\t\tpad(document.addrform.TCPfield0, 1);\n\t}\n\tif (document.addrform.TCPfield1.value == \"\")\n\t{\n\t\tpad(document.addrform.TCPfield1, 1);\n\t}\n\tif (document.addrform.TCPfield2.value == \"\")\n\t{\n\t\tpad(document.addrform.TCPfield2, 1);\n\t}\n\tif (document.addrform.TCPfield3.value == \"\")\n\t{\n\t\tpad(document.addrform.TCPfield3, 1);\n\t}\n\tif (document.addrform.TCPfield4.value == \"\")\n\t{\n\t\tpad(document.addrform.TCPfield4, 1);\n\t}\n\tvar addr = \"TCP: \" + document.addrform.TCPfield1.value + \".\" + document.addrform.TCPfield2.value + \".\" + document.addrform.TCPfield3.value + \".\" + document.addrform.TCPfield4.value + \":\" + document.addrform.TCPfield0.value;\n");
      // checkIPField reads the key from window.event or from the event's which value, and lets the
      // key through when neither exists. Dot and Tab are always swallowed; they move focus only
      // once the field holds a digit.
      out.write("\treturn addr;\n}\n\n// Check the validity of the IP field at each key press.\n// If it's a '.' or 3 digits have been entered, advance to the next field.\n// If it's a non-digit, display an error.\n// If it's a <CR> and allowCR is true, submit the form.\n//    field - The input element\n//    nextField - The next input element to advance to.\n//    allocCR - True allows <CR> to submit the form.\n//    e - The event\nfunction checkIPField(field, nextField, allowCR, e)\n{\n   var key;\n   if (window.event)\n      key = window.event.keyCode;\n   else if (e)\n   {\n      key = e.which;\n   }\n   else\n      return true;\n      \n   //alert(\"key = \" + key);\n   \n   if (key == 46 || key == 9)   // If '.' or TAB, move focus to next field.\n   {\n      if (field.value.length > 0)   // Require at least 1 digit before '.' or TAB advances.\n         nextField.focus();\n         \n      return false;           // Don't store the dot.\n   }\n   \n   //remove entry if backspace is keyed in \n   //let other special keys as arrow, DEL etc. do their normal function\n");
      // The handler appends a digit itself and returns false, so the browser does not insert it a
      // second time. The new value is checked against 0 to 255 and rolled back on failure. For
      // example, with 25 in the field, typing 6 gives 256, which fails and restores 25. Typing 5
      // gives 255, which passes and, at three chars, moves focus on. Backspace and key code 0
      // return true so editing keys keep working; every other key returns false.
      out.write("   if(key == 8 || key ==0) \n   {\n     return true;\n   } \n\n   if (key == 13)   // Allow Enter to submit the form when allowCR is true.\n   {\n      if(allowCR)\n      {\n        addStringAndClose(addrform.selbox)\n      }\n      else\n      {\n       if (field.value.length > 0)   // Require at least 1 digit before <CR> advances to next field.\n         nextField.focus();\n         return false;\n      }\n        \n   }\n   \n   //validate integer only for integers\n   if(key >= 48 && key <= 57)\n   {\n    var oldVal = field.value;\n    field.value += String.fromCharCode(key);  // New field value\n    \n    if(!validateInteger(field.value, 0, 255))\n    {\n      field.value = oldVal;   // If bad, restore old value after alert.\n      return false;\n    }\n   }\n   \n   // If this is the 3rd digit, change focus to next field.\n   if (field.value.length >= 3) \n   {\n      nextField.focus();\n   }\n   \n   //all other characters are invalid ..ignore\n   return false;\n}\n\n\n</SCRIPT>\n</HEAD>\n\n<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\" onLoad=\"setFocusToFormElement();\">\n");
      // taskId and User.context come from the request's variables and pass through htmlAttr, so a
      // quote in them cannot end the value attribute. The addressString and control hidden fields
      // start empty.
      out.write("\n<br>\n\n<left>\n<form name=addrform  method=post action=\"webacc\" onSubmit= >\n\t<input type=hidden name=\"taskId\" value=\"");
      out.print( htmlAttr(conduit.var("taskId")) );
      out.write("\">\n\t<input type=hidden name=\"merge\" value=\"dev.GenConf\">\n\t<input type=hidden name=\"error\" value=\"dev.GenErr\">\n\t<input type=hidden name=\"User.context\" value=\"");
      out.print( htmlAttr(conduit.var("User.context")) );
      out.write("\">\n\t<input type=hidden name=\"addressString\" value=\"\">\n\t<input type=hidden name=\"control\" value=\"\">\n   <br>\n   ");
      // Title and help file are stored on the conduit just before TaskHeader_inc.jsp is included,
      // so they are in place when that page runs.
      conduit.set("TaskHeader.title", conduit.string("NetAddrUIHandler.NetworkAddress") );
      conduit.set("TaskHeader.helpFile", "base/network_address.html");
      out.write("\n   ");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, conduit.getPath("dev/TaskHeader_inc.jsp"), out, true);
      out.write("\n   <br>\n\n\t<table cellspacing=\"0\" cellpadding=\"2\" border=\"0\">\n\t<tr><td class=\"mediumtext\">");
      out.print( conduit.string("NetAddrUIHandler.Addresstype") );
      // Option order here fixes the indexes that showAddr and buildTheAddress test, so inserting
      // or moving an option shifts every later branch. Only the IP panel starts with
      // display:block, matching the first option being selected on load.
      out.write("</td></tr>\n\t<tr><td class=\"mediumtext\" style=\"text-indent: 2;\">\n\t\t<select name=selbox size=1 onChange='showAddr(this.form.selbox);'>\n\t\t\t<option class=\"mediumtext\" value=\"IP\">IP\n\t\t\t<option class=\"mediumtext\" value=\"IPX\">IPX\n\t\t\t<option class=\"mediumtext\" value=\"SDLC\">SDLC\n\t\t\t<option class=\"mediumtext\" value=\"Ethernet/Tokenring\">Ethernet/Tokenring\n\t\t\t<option class=\"mediumtext\" value=\"OSI\">OSI\n\t\t\t<option class=\"mediumtext\" value=\"AppleTalk\">AppleTalk\n\t\t\t<option class=\"mediumtext\" value=\"UDP\">UDP\n\t\t\t<option class=\"mediumtext\" value=\"TCP\">TCP\n\t\t</select>\n\t</td></tr>\n\t</table>\n\n<div align=\"left\" id=\"IPDiv\" style=\"background-color: White; margin-top: 45; text-indent: 2; display:block; width:470; height:220;\" title=\"");
      out.print( conduit.string("NetAddrUIHandler.IPNetworkAddress") );
      out.write("\">\n\t<table cellspacing=\"0\" cellpadding=\"2\" border=\"0\">\n\t\t<tr><td class=\"mediumtext\">");
      out.print( conduit.string("NetAddrUIHandler.IPaddress") );
      // The four octet fields pass focus from one to the next, and the last hands off to the
      // AddButton link. Only the last passes allowCR as true, so Enter there adds the address.
      // maxlength 3 fits the 0 to 255 range checked in checkIPField.
      out.write("</td></tr>\n\t\t<tr><td><input type=text name=\"IPfield1\" value=\"\" size=5 maxlength='3' onKeyPress='return checkIPField(this, IPfield2, false, event);'>&nbsp;.&nbsp;\n                <input type=text name=\"IPfield2\" value=\"\" size=5 maxlength='3' onKeyPress='return checkIPField(this, IPfield3, false, event);'>&nbsp;.&nbsp;\n                <input type=text name=\"IPfield3\" value=\"\" size=5 maxlength='3' onKeyPress='return checkIPField(this, IPfield4, false, event);'>&nbsp;.&nbsp;\n                <input type=text name=\"IPfield4\" value=\"\" size=5 maxlength='3' onKeyPress='return checkIPField(this, document.getElementById(\"AddButton\"), true, event);'>\n        </td></tr>\n\t</table>\n</div>\n\n<div align=\"left\" id=\"IPXDiv\" style=\"background-color: White; margin-top: 45; text-indent: 2; display:none; width:470; height:220;\" title=\"");
      out.print( conduit.string("NetAddrUIHandler.IPXNetworkAddress") );
      out.write("\">\n\t<table cellspacing=\"0\" cellpadding=\"2\" border=\"0\">\n\t\t<tr><td class=\"mediumtext\">");
      out.print( conduit.string("NetAddrUIHandler.Network4bytes") );
      // On blur, the IPX fields are padded to 8, 12 and 4 digits and then hex-checked. The OnlyHex
      // message is printed inside a double-quoted script string within a single-quoted attribute.
      out.write("</td></tr>\n\t\t<tr><td><input type=text name=\"IPXfield1\" value=\"\" size=");
      out.print( conduit.string("UI.textboxSize") );
      out.write(" maxlength='8' onBlur='pad(this.form.IPXfield1, 8); validateHex(this.form.IPXfield1, \"");
      out.print( conduit.string("UIHandler.OnlyHex") );
      out.write("\");'></td></tr>\n\t\t<tr><td class=\"mediumtext\">");
      out.print( conduit.string("NetAddrUIHandler.Node6bytes") );
      out.write("</td></tr>\n\t\t<tr><td><input type=text name=\"IPXfield2\" value=\"\" size=");
      out.print( conduit.string("UI.textboxSize") );
      out.write(" maxlength='12' onBlur='pad(this.form.IPXfield2, 12); validateHex(this.form.IPXfield2, \"");
      out.print( conduit.string("UIHandler.OnlyHex") );
      out.write("\");'></td></tr>\n\t\t<tr><td class=\"mediumtext\">");
      out.print( conduit.string("NetAddrUIHandler.Socket2bytes") );
      out.write("</td></tr>\n\t\t<tr><td><input type=text name=\"IPXfield3\" value=\"\" size=");
      out.print( conduit.string("UI.textboxSize") );
      out.write(" maxlength='4' onBlur='pad(this.form.IPXfield3, 4); validateHex(this.form.IPXfield3, \"");
      out.print( conduit.string("UIHandler.OnlyHex") );
      // On blur, the SDLC fields pad to 4, 6 and 10 chars before the hex check, the same order as
      // IPX.
      out.write("\");'></td></tr>\n\t</table>\n</div>\n\n<div align=\"left\" id=\"SDLCDiv\" style=\"background-color: White; margin-top: 45; text-indent: 2; display:none; width:470; height:220;\" title=\"");
      out.print( conduit.string("NetAddrUIHandler.SDLCNetworkAddress") );
      out.write("\">\n\t<table cellspacing=\"0\" cellpadding=\"2\" border=\"0\">\n\t\t<tr><td class=\"mediumtext\">");
      out.print( conduit.string("NetAddrUIHandler.CUA2bytes") );
      out.write("</td></tr>\n\t\t<tr><td><input type=text name=\"SDLCfield1\" value=\"\" size=");
      out.print( conduit.string("UI.textboxSize") );
      out.write(" maxlength='4' onBlur='pad(this.form.SDLCfield1, 4); validateHex(this.form.SDLCfield1, \"");
      out.print( conduit.string("UIHandler.OnlyHex") );
      out.write("\");'></td></tr>\n\t\t<tr><td class=\"mediumtext\">");
      out.print( conduit.string("NetAddrUIHandler.BlockID3bytes") );
      out.write("</td></tr>\n\t\t<tr><td><input type=text name=\"SDLCfield2\" value=\"\" size=");
      out.print( conduit.string("UI.textboxSize") );
      out.write(" maxlength='6' onBlur='pad(this.form.SDLCfield2, 6); validateHex(this.form.SDLCfield2, \"");
      out.print( conduit.string("UIHandler.OnlyHex") );
      out.write("\");'></td></tr>\n\t\t<tr><td class=\"mediumtext\">");
      out.print( conduit.string("NetAddrUIHandler.PUID5bytes") );
      out.write("</td></tr>\n\t\t<tr><td><input type=text name=\"SDLCfield3\" value=\"\" size=");
      out.print( conduit.string("UI.textboxSize") );
      out.write(" maxlength='10' onBlur='pad(this.form.SDLCfield3, 10); validateHex(this.form.SDLCfield3, \"");
      out.print( conduit.string("UIHandler.OnlyHex") );
      // Ethernet/Tokenring fields use the same widths, labels for block and PU, and message key as
      // the SDLC panel.
      out.write("\");'></td></tr>\n\t</table>\n</div>\n\n<div align=\"left\" id=\"ETHDiv\" style=\"background-color: White; margin-top: 45; text-indent: 2; display:none; width:470; height:220;\" title=\"");
      out.print( conduit.string("NetAddrUIHandler.EthernetTokenRingNetworkAddress") );
      out.write("\">\n\t<table cellspacing=\"0\" cellpadding=\"2\" border=\"0\">\n\t\t<tr><td class=\"mediumtext\">");
      out.print( conduit.string("NetAddrUIHandler.SAP2bytes") );
      out.write("</td></tr>\n\t\t<tr><td><input type=text name=\"ETHfield1\" value=\"\" size=");
      out.print( conduit.string("UI.textboxSize") );
      out.write(" maxlength='4' onBlur='pad(this.form.ETHfield1, 4); validateHex(this.form.ETHfield1, \"");
      out.print( conduit.string("UIHandler.OnlyHex") );
      out.write("\");'></td></tr>\n\t\t<tr><td class=\"mediumtext\">");
      out.print( conduit.string("NetAddrUIHandler.BlockID3bytes") );
      out.write("</td></tr>\n\t\t<tr><td><input type=text name=\"ETHfield2\" value=\"\" size=");
      out.print( conduit.string("UI.textboxSize") );
      out.write(" maxlength='6' onBlur='pad(this.form.ETHfield2, 6); validateHex(this.form.ETHfield2, \"");
      out.print( conduit.string("UIHandler.OnlyHex") );
      out.write("\");'></td></tr>\n\t\t<tr><td class=\"mediumtext\">");
      out.print( conduit.string("NetAddrUIHandler.PUID5bytes") );
      out.write("</td></tr>\n\t\t<tr><td><input type=text name=\"ETHfield3\" value=\"\" size=");
      out.print( conduit.string("UI.textboxSize") );
      out.write(" maxlength='10' onBlur='pad(this.form.ETHfield3, 10); validateHex(this.form.ETHfield3, \"");
      out.print( conduit.string("UIHandler.OnlyHex") );
      out.write("\");'></td></tr>\n\t</table>\n</div>\n\n<div align=\"left\" id=\"OSIDiv\" style=\"background-color: White; margin-top: 45; text-indent: 2; display:none; width:470; height:220;\" title=\"");
      out.print( conduit.string("NetAddrUIHandler.OSINetworkAddress") );
      out.write("\">\n\t<table cellspacing=\"0\" cellpadding=\"2\" border=\"0\">\n\t\t<tr><td class=\"mediumtext\">");
      out.print( conduit.string("NetAddrUIHandler.HEXaddress") );
      // The OSI field is hex-checked but not padded, and takes up to 256 chars.
      out.write("</td></tr>\n\t\t<tr><td><input type=text name=\"OSIfield1\" value=\"\" size=50 maxlength='256' onBlur='validateHex(this.form.OSIfield1, \"");
      out.print( conduit.string("UIHandler.OnlyHex") );
      out.write("\");'></td></tr>\n\t</table>\n</div>\n\n<div align=\"left\" id=\"APPLEDiv\" style=\"background-color: White; margin-top: 45; text-indent: 2; display:none; width:470; height:220;\" title=\"");
      out.print( conduit.string("NetAddrUIHandler.AppleTalkNetworkAddress") );
      out.write("\">\n\t<table cellspacing=\"0\" cellpadding=\"2\" border=\"0\">\n\t\t<tr><td class=\"mediumtext\">");
      out.print( conduit.string("NetAddrUIHandler.Networkbegin") );
      out.write("</td></tr>\n\t\t<tr><td><input type=text name=\"APPLEfield1\" value=\"\" size=");
      out.print( conduit.string("UI.textboxSize") );
      // AppleTalk network numbers are range-checked to 0 through 65535 on blur, passed through
      // convertDecToHex and padded to 4 chars. The upper bound 65535 is FFFF in hex, four digits,
      // which matches the pad width.
      out.write(" maxlength='5' onBlur='validateWholeIntegerField(this.form.APPLEfield1, 0, 65535); this.form.APPLEfield1.value=convertDecToHex(this.form.APPLEfield1.value); pad(this.form.APPLEfield1, 4);'><BR></td></tr>\n\t\t<tr><td class=\"mediumtext\">");
      out.print( conduit.string("NetAddrUIHandler.Networkend") );
      out.write("</td></tr>\n\t\t<tr><td><input type=text name=\"APPLEfield2\" value=\"\" size=");
      out.print( conduit.string("UI.textboxSize") );
      out.write(" maxlength='5' onBlur='validateWholeIntegerField(this.form.APPLEfield2, 0, 65535); this.form.APPLEfield2.value=convertDecToHex(this.form.APPLEfield2.value); pad(this.form.APPLEfield2, 4);'><BR></td></tr>\n\t\t<tr><td class=\"mediumtext\">");
      out.print( conduit.string("NetAddrUIHandler.Hardwareaddress") );
      out.write("</td></tr>\n\t\t<tr><td><input type=text name=\"APPLEfield3\" value=\"\" size=");
      out.print( conduit.string("UI.textboxSize") );
      // The hardware address is hex-checked before it is padded to 12, the reverse order of the
      // IPX fields.
      out.write(" maxlength='12' onBlur='validateHex(this.form.APPLEfield3, \"");
      out.print( conduit.string("UIHandler.OnlyHex") );
      out.write("\"); pad(this.form.APPLEfield3, 12);'><BR></td></tr>\n\t\t<tr><td class=\"mediumtext\">");
      out.print( conduit.string("NetAddrUIHandler.Hardwaretype") );
      // Four HType options, with Type3 first and selected. buildAPPLE reads only their index, so
      // index 0 to 3 becomes type 03 to 06 and the option values are not read.
      out.write("</td></tr>\n\t\t<tr><td>\n\t\t\t<select name=\"HType\" size=\"1\" style=\"width:100; text-indent: 2;\">\n\t\t\t\t<option align=\"left\" class=\"mediumtext\" value=\"Type3\" SELECTED>");
      out.print( conduit.string("NetAddrUIHandler.Type3") );
      out.write("</option>\n\t\t\t\t<option align=\"left\" class=\"mediumtext\" value=\"Type4\">");
      out.print( conduit.string("NetAddrUIHandler.Type4") );
      out.write("</option>\n\t\t\t\t<option align=\"left\" class=\"mediumtext\" value=\"Type5\">");
      out.print( conduit.string("NetAddrUIHandler.Type5") );
      out.write("</option>\n\t\t\t\t<option align=\"left\" class=\"mediumtext\" value=\"Type6\">");
      out.print( conduit.string("NetAddrUIHandler.Type6") );
      out.write("</option>\n\t\t\t</select></td>\n\t\t</tr>\n\t</table>\n</div>\n\n<div align=\"left\" id=\"UDPDiv\" style=\"background-color: White; margin-top: 45; text-indent: 2; display:none; width:470; height:220;\" title=\"");
      out.print( conduit.string("NetAddrUIHandler.UDPNetworkAddress") );
      out.write("\">\n\t<table cellspacing=\"0\" cellpadding=\"2\" border=\"0\">\n\t\t<tr>\n\t\t\t<td class=\"mediumtext\">");
      out.print( conduit.string("NetAddrUIHandler.Portnumber") );
      // The UDP port field is range-checked to 0 through 65535 on blur. It is listed first here,
      // but buildUDP places it after the address.
      out.write("</td><tr><td><input type=text name=\"UDPfield0\" value=\"\" size=5 maxlength='5' onBlur='validateWholeIntegerField(this.form.UDPfield0, 0, 65535);'></td>\n\t\t</tr>\n\t\t<tr><td class=\"mediumtext\">");
      out.print( conduit.string("NetAddrUIHandler.IPaddress") );
      // Same four-octet focus chain as the IP panel, ending at AddButton with Enter allowed on the
      // last field.
      out.write("</td>\n\t\t<tr><td><input type=text name=\"UDPfield1\" value=\"\" size=5 maxlength='3' onKeyPress='return checkIPField(this, UDPfield2, false, event);'>&nbsp;.&nbsp;\n                <input type=text name=\"UDPfield2\" value=\"\" size=5 maxlength='3' onKeyPress='return checkIPField(this, UDPfield3, false, event);'>&nbsp;.&nbsp;\n                <input type=text name=\"UDPfield3\" value=\"\" size=5 maxlength='3' onKeyPress='return checkIPField(this, UDPfield4, false, event);'>&nbsp;.&nbsp;\n                <input type=text name=\"UDPfield4\" value=\"\" size=5 maxlength='3' onKeyPress='return checkIPField(this, document.getElementById(\"AddButton\"), true, event);'>\n        </td></tr>\n        \n\t</table>\n</div>\n\n<div align=\"left\" id=\"TCPDiv\" style=\"background-color: White; margin-top: 45; text-indent: 2; display:none; width:470; height:220;\" title=\"");
      out.print( conduit.string("NetAddrUIHandler.TCPNetworkAddress") );
      out.write("\">\n\t<table cellspacing=\"0\" cellpadding=\"2\" border=\"0\">\n\t\t<tr><td class=\"mediumtext\">");
      out.print( conduit.string("NetAddrUIHandler.Portnumber") );
      // The TCP panel mirrors UDP: port field first in the layout, then four octets with the same
      // focus chain.
      out.write("</td><tr><td><input type=text name=\"TCPfield0\" value=\"\" size=5 maxlength='5' onBlur='validateWholeIntegerField(this.form.TCPfield0, 0, 65535);'></td>\n\t\t</tr>\n\t\t<tr><td class=\"mediumtext\">");
      out.print( conduit.string("NetAddrUIHandler.IPaddress") );
      out.write("</td>\n\t\t<tr><td><input type=text name=\"TCPfield1\" value=\"\" size=5 maxlength='3' onKeyPress='return checkIPField(this, TCPfield2, false, event);'>&nbsp;.&nbsp;\n                <input type=text name=\"TCPfield2\" value=\"\" size=5 maxlength='3' onKeyPress='return checkIPField(this, TCPfield3, false, event);'>&nbsp;.&nbsp;\n                <input type=text name=\"TCPfield3\" value=\"\" size=5 maxlength='3' onKeyPress='return checkIPField(this, TCPfield4, false, event);'>&nbsp;.&nbsp;\n                <input type=text name=\"TCPfield4\" value=\"\" size=5 maxlength='3' onKeyPress='return checkIPField(this, document.getElementById(\"AddButton\"), true, event);'>\n        </td></tr>\n\t</table>\n</div>\n\n");
      // Bar_inc.jsp is included with a flush, placing its output between the panels and the
      // buttons.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, conduit.getPath("dev/Bar_inc.jsp"), out, true);
      // The AddButton id is the focus target for each panel's last octet field. The click handler
      // returns false so the href of # does not navigate.
      out.write("\n<a href=\"#\" name=\"AddButton\" id=\"AddButton\" onClick=\"javascript:addStringAndClose(addrform.selbox);return false\">\n<IMG name=\"AddButtonImg\" src=\"");
      out.print( conduit.getModulesUrl() + "/dev/images/" + conduit.string("Button.Add.image") );
      out.write("\" alt=\"");
      out.print( conduit.string("Button.Add.alt") );
      out.write("\" title=\"");
      out.print( conduit.string("Button.Add.alt") );
      // Cancel closes the window without calling the opener, so nothing is sent back.
      out.write("\" border=0></a>\n&nbsp;\n<a href=\"#\" onClick=\"javascript:\twindow.close();return false\">\n<IMG src=\"");
      out.print( conduit.getModulesUrl() + "/dev/images/" + conduit.string("Button.Cancel.image") );
      out.write("\" alt=\"");
      out.print( conduit.string("Button.Cancel.alt") );
      out.write("\" title=\"");
      out.print( conduit.string("Button.Cancel.alt") );
      out.write("\" border=0></a>\n\n</form>\n</left>\n</BODY>\n</HTML>\n");

        } catch (Throwable t) {
            // SkipPageException ends the page quietly, with no buffer clearing and no error
            // handling.
            if (!(t instanceof SkipPageException)){
                out = _jspx_out;
                // A writer with no buffer has nothing to clear; otherwise the partial page is
                // dropped before error handling writes its own output.
                if (out != null && out.getBufferSize() != 0)
                    out.clearBuffer();
                // The page context is still null if getPageContext itself threw, in which case the
                // throwable is not passed on here.
                if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
            }
        } finally {
            // Release runs on success and failure alike; the null check covers a failure before
            // the factory was obtained.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
        }
    }
}
