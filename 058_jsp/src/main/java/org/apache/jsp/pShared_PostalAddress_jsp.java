/*
 * Renders an HTML form for editing five postal attributes and a six-line mailing label, taking
 * values, access rights and display strings from a JSPConduit bound to the request. On the server,
 * _jspService writes the page in order and calls _jspx_meth_c_if_0 for the copy link, which draws
 * its tag handler from a pool shared across requests. In the browser, onInit fills the visible
 * boxes from the server values, the address boxes' onChange handlers and copyToMailingLabel copy
 * text into the label items, and isPageValid writes everything back into hidden fields before the
 * post. The page-level script flags changed and copied link those browser steps.
 */
package org.apache.jsp;

import com.novell.emframe.dev.DirUtils;
import com.novell.emframe.dev.eMFrameFactory;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.webaccess.common.JSPConduit;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspWriter;

public class pShared_PostalAddress_jsp extends org.apache.jasper.runtime.HttpJspBase {

    /**
     * Handed out by getIncludes; the class itself never assigns it.
     */
    private static java.util.Vector _jspx_includes;

    public java.util.List getIncludes() {
        return _jspx_includes;
    }
    
    /**
     * Pool of c:if tag handlers, sized 5, kept for the servlet's life: _jspx_meth_c_if_0 takes a
     * handler from it and hands it back after a normal end, and _jspDestroy empties it.
     */
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_if_test = new org.apache.jasper.runtime.TagHandlerPool(5);
    /**
     * Filled on the first pooled lookup in _jspx_meth_c_if_0 and reused after that, so the class
     * name is resolved only once.
     */
    static Class ifTagClass = null;

    /**
     * Runs when the servlet is taken out of service and frees the handlers still held by the pool.
     */
    public void _jspDestroy() {
        _jspx_tagPool_c_if_test.release();
    }

    /**
     * Builds the whole page for one request by writing markup in document order, so anything the
     * browser script reads (form field names, flags) must be written with exactly the names used
     * here.
     */
    public void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response) throws java.io.IOException, javax.servlet.ServletException {

        javax.servlet.jsp.JspFactory _jspxFactory = null;
        javax.servlet.jsp.PageContext pageContext = null;
        HttpSession session = null;
        ServletContext application = null;
        ServletConfig config = null;
        JspWriter out = null;
        Object page = this;
        JspWriter _jspx_out = null;


        try {
            _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
            // The charset is set before the page context creates its writer, so the writer encodes
            // the output as UTF-8.
            response.setContentType("text/html;charset=utf-8");
            // Arguments mean no error page URL, a session is joined, an 8192-character output
            // buffer and auto-flush; the buffer is what the catch block can still discard.
            pageContext = _jspxFactory.getPageContext(this, request, response,
            			null, true, 8192, true);
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            // Keeps the first writer so the catch block can go back to it even if out was swapped.
            _jspx_out = out;

      out.write("\r\n");

   JSPConduit c;
   // One conduit per request serves every string, variable, path and rights lookup below.
   c =  JSPConduit.getJSPConduit(request);
   // The three string tables are loaded before the first c.string call, the title, so those
   // lookups can find their keys.
   c.stringTable("DevResources");
   c.stringTable("FwResources");
   c.stringTable("BaseResources");

      out.write("\r\n\r\n\r\n");
      out.write("\r\n\r\n\r\n");
      out.write("<HTML>\r\n");
      out.write("<HEAD>\r\n   ");
      out.write("<TITLE>");
      out.print(c.string("ProductName"));
      out.write("</TITLE>\r\n\r\n   ");
      // Each include passes true to flush what is already buffered before the included page writes
      // into the same output.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      out.write("\r\n   ");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/XmlScripts_inc.jsp"), out, true);
      out.write("\r\n   ");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/ValidateIntegerScripts_inc.jsp"), out, true);
      out.write("\r\n\r\n   ");
      out.write("<LINK rel='stylesheet' href='");
      // The stylesheet link is the modules URL plus the fixed suffix /dev/css/hf_style.css.
      out.print(c.getModulesUrl()+"/dev/css/hf_style.css");
      out.write("'>\r\n   ");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/PageScripts_inc.jsp"), out, true);
      out.write("\r\n   ");
      // The script opens with two page-level flags: changed tells isPageValid to rebuild the label
      // from its boxes, and copied makes every address box keep mirroring into the label once the
      // copy link has been used.
      out.write("<SCRIPT language=\"JavaScript\">\r\n      var changed = false;\r\n      var copied = false;\r\n      function onInit()\r\n      {\r\n         var form=document.forms[0];\r\n         //initWidgetFromXml(form._Given_Name, \"");
      // Every server value placed inside a double-quoted script string goes through toScript
      // first, so the text lands inside a JavaScript string literal rather than being read as
      // code.
      out.print(JSPConduit.toScript(c.var("eDir$target$Given_Name")));
      out.write("\"); // for Given Name\r\n         initWidgetFromXml(form._SA, \"");
      out.print(JSPConduit.toScript(c.var("eDir$target$SA")));
      out.write("\");   // for SA\r\n         initWidgetFromXml(form._Postal_Office_Box, \"");
      out.print(JSPConduit.toScript(c.var("eDir$target$Postal_Office_Box")));
      out.write("\");   // for Postal Office Box\r\n         initWidgetFromXml(form._Physical_Delivery_Office_Name, \"");
      out.print(JSPConduit.toScript(c.var("eDir$target$Physical_Delivery_Office_Name")));
      out.write("\");   // for Physical_Delivery_Office_Name\r\n         initWidgetFromXml(form._S, \"");
      out.print(JSPConduit.toScript(c.var("eDir$target$S")));
      out.write("\");   // for S\r\n         initWidgetFromXml(form._Postal_Code, \"");
      out.print(JSPConduit.toScript(c.var("eDir$target$Postal_Code")));
      out.write("\");   // for Postal Code\r\n         // init for Postal Address\r\n         var xStr=\"");
      // The mailing label arrives as XML shaped as root, then a value element, then six item
      // elements, as isPageValid builds it. If the value element holds items "Ann", "1 Main St"
      // and so on, then item0 gets "Ann", item1 gets "1 Main St", and so on. If the root has no
      // children, the boxes stay empty. If it has children, the first one is expected to hold six
      // items.
      out.print(JSPConduit.toScript(c.var("eDir$target$Postal_Address")));
      // isPageValid copies each of the five visible address boxes, as XML, into its hidden
      // partner. Those hidden fields are what the form posts, and the function returns true on
      // every path.
      out.write("\";\r\n         var xml = parseXml(xStr);\r\n         if(xml.getChildren().length>0)\r\n         {\r\n            form._eDir$target$Postal_Addressitem0.value=xml.getChildren()[0].getChildren()[0].getText();\r\n            form._eDir$target$Postal_Addressitem1.value=xml.getChildren()[0].getChildren()[1].getText();\r\n            form._eDir$target$Postal_Addressitem2.value=xml.getChildren()[0].getChildren()[2].getText();\r\n            form._eDir$target$Postal_Addressitem3.value=xml.getChildren()[0].getChildren()[3].getText();\r\n            form._eDir$target$Postal_Addressitem4.value=xml.getChildren()[0].getChildren()[4].getText();\r\n            form._eDir$target$Postal_Addressitem5.value=xml.getChildren()[0].getChildren()[5].getText();\r\n         }\r\n         initMooMode(\"_Postal_Address\", xStr);\r\n\r\n      }\r\n\r\n      function isPageValid() // called when user leaves this page or applys changes\r\n      {\r\n         // What should this method do?\r\n         // -data validation\r\n         // -gather applet values\r\n         // -if this method returns false, the page will not be saved\r\n");
      // The server label value is parsed a second time here, so that an untouched label is posted
      // back in its original form.
      out.write("\r\n         var form=document.forms[0];\r\n         form.eDir$target$SA.value = getWidgetValueAsXml(form._SA);   // for SA\r\n         form.eDir$target$Postal_Office_Box.value = getWidgetValueAsXml(form._Postal_Office_Box);   // for Postal Office Box\r\n         form.eDir$target$Physical_Delivery_Office_Name.value = getWidgetValueAsXml(form._Physical_Delivery_Office_Name);   // for Physical_Delivery_Office_Name\r\n         form.eDir$target$S.value = getWidgetValueAsXml(form._S);   // for S\r\n         form.eDir$target$Postal_Code.value = getWidgetValueAsXml(form._Postal_Code);   // for Postal Code\r\n\r\n\r\n         // exit for Postal Address\r\n         var xml = parseXml(\"");
      out.print(JSPConduit.toScript(c.var("eDir$target$Postal_Address")));
      // Only when an item field was edited, mirrored from its address field or copied is the stored
      // value rebuilt from the six item boxes; otherwise the XML parsed from the server value is
      // posted back unchanged, apart from an optional mode attribute.
      out.write("\");\r\n\r\n         // if user tries to just change the field in the copy to label\r\n        if(changed)\r\n         {\r\n            xml.clearChildren();\r\n            var val = new XmlElement(\"value\");\r\n            val.add(new XmlElement(\"item\",form._eDir$target$Postal_Addressitem0.value));\r\n            val.add(new XmlElement(\"item\",form._eDir$target$Postal_Addressitem1.value));\r\n            val.add(new XmlElement(\"item\",form._eDir$target$Postal_Addressitem2.value));\r\n            val.add(new XmlElement(\"item\",form._eDir$target$Postal_Addressitem3.value));\r\n            val.add(new XmlElement(\"item\",form._eDir$target$Postal_Addressitem4.value));\r\n            val.add(new XmlElement(\"item\",form._eDir$target$Postal_Addressitem5.value));\r\n            xml.add(val);\r\n         }\r\n\r\n\r\n         //Update the copy to label field, when it is changed after the copy has been selected\r\n\r\n         if(form._Postal_Address_mode)\r\n         {\r\n            var s=form._Postal_Address_mode\r\n            xml.addAttribute('mode', s[s.selectedIndex].value);\r\n");
      // copyToMailingLabel copies the name and the five address boxes into label items 0 to 5. It
      // then sets both flags, so isPageValid rebuilds the label from the boxes and later address
      // edits keep flowing into it.
      out.write("         }\r\n         form.eDir$target$Postal_Address.value=xml.toString();\r\n         return true;\r\n      }\r\n\r\n      function copyToMailingLabel()\r\n      {\r\n         var form=document.forms[0];\r\n         // added to copy the name of the object in name field\r\n         ");
      // The server writes the line that sets the hidden name field only when Task.moo is not
      // "true". Otherwise the copy uses whatever that field already holds.
      if (!c.var("Task.moo").equals("true")) {
      out.write("\r\n            ");
      // The target value is unpacked with the task context, and only the first entry is used. This
      // needs unpack to return at least one element.
      String[] names = eMFrameUtils.unpack(c.var("eDir$target"),eMFrameFactory.getTaskContext(request));
   	String name = DirUtils.getLeftMostName(names[0]);
      out.write("\r\n            form.elements[\"name\"].value = \"");
      // The left-most name is escaped for a script string before being written as the new value of
      // the hidden name field.
      out.print(eMFrameUtils.toScript(name));
      out.write("\";\r\n         ");
      }
      out.write("\r\n         form._eDir$target$Postal_Addressitem0.value = form.elements[\"name\"].value;\r\n         form._eDir$target$Postal_Addressitem1.value = form._SA.value;\r\n         form._eDir$target$Postal_Addressitem2.value = form._Postal_Office_Box.value;\r\n         form._eDir$target$Postal_Addressitem3.value = form._Physical_Delivery_Office_Name.value;\r\n         form._eDir$target$Postal_Addressitem4.value = form._S.value;\r\n         form._eDir$target$Postal_Addressitem5.value = form._Postal_Code.value;\r\n         changed=true;\r\n         copied=true;\r\n\r\n      }\r\n\r\n   ");
      out.write("</SCRIPT>\r\n");
      out.write("</HEAD>\r\n\r\n");
      // onInit runs only after the whole body has loaded, so every form field it addresses exists
      // by then.
      out.write("<BODY onLoad=\"onInit();\">\r\n");
      // The form posts to webacc. The values it carries are the hidden eDir$target$ fields, which
      // isPageValid fills in.
      out.write("<FORM name=\"form\" method=post action=\"webacc\">\r\n   ");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/Messagebar_inc.jsp"), out, true);
      out.write("\r\n   ");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/BookVars_inc.jsp"), out, true);
      out.write("\r\n\r\n   ");
      out.write("<!---- Shared Form Code ---->\r\n\r\n   ");
      out.write("<!---- UI Created by UiHandlers ---->\r\n\r\n      ");
      out.write("<TABLE class=\"mediumtext\" width=90% border='0' bgcolor='#FFFFFF' cellpadding='3' cellspacing='0'>\r\n         ");
      out.write("<!-- SA -->\r\n         ");
      out.write("<TR>\r\n            ");
      out.write("<TD width=\"27%\">\r\n               ");
      out.print(c.string("PostalAddressItem1"));
      out.write(":\r\n            ");
      out.write("</TD>\r\n            ");
      out.write("<TD>\r\n                ");
      // Seeds the hidden name field from the name variable. copyToMailingLabel later reads this
      // field, and may overwrite it first.
      out.write("<INPUT name='name' type=hidden value=\"");
      out.print(htmlAttr(c.var("name")));
      out.write("\">\r\n                ");
      // Each attribute uses a pair of fields. The hidden field eDir$target$X holds the value that
      // is posted, and the visible field _X is the one the user edits. onInit and isPageValid move
      // values between the two.
      out.write("<INPUT name='eDir$target$SA' type=hidden value=\"");
      out.print(htmlAttr(c.var("eDir$target$SA")));
      out.write("\">\r\n                ");
      out.write("<INPUT type=text name=_SA size=");
      out.print(c.string("UI.textboxSize"));
      out.write(" style=\"padding-left:3;padding-right:3;width:");
      out.print(c.string("UI.textboxPixel"));
      // A change mirrors into label item1 only when the copy link was used or item1 is already
      // non-empty. For example, with item1 empty and copied false, typing here leaves the label
      // alone. After copyToMailingLabel, each edit replaces item1 and sets changed.
      out.write("\"  onChange='var addr1=document.forms[0]._eDir$target$Postal_Addressitem1; if((copied)||(addr1.value != \"\")){addr1.value=this.value;changed=true}' maxlength=128 ");
 // The visible box is disabled when the rights variable is exactly "R" or "NONE". Browsers do not
 // submit disabled inputs, but the hidden partner is still set by isPageValid.
 if (c.var("eDirRights$target$SA").equals("R") || c.var("eDirRights$target$SA").equals("NONE")) { 
      out.write("DISABLED");
 } 
      out.write(" >\r\n            ");
      out.write("</TD>\r\n            ");
      out.write("<TD valign=top>\r\n               ");
 // In moo mode each row gets a mode selector. ModeSelector.name is reset just before each include,
 // to the field name plus _mode, so every row's include is passed a different name.
 if(c.var("Task.moo").equals("true")) { 
      out.write("&nbsp;&nbsp;");
 c.set("ModeSelector.name", "_SA_mode"); 
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/ModeSelector_inc.jsp"), out, true);
 } 
      out.write("\r\n            ");
      out.write("</TD>\r\n         ");
      out.write("</TR>\r\n         ");
      out.write("<!-- Postal Office Box -->\r\n         ");
      out.write("<TR>\r\n            ");
      out.write("<TD width=\"27%\">\r\n               ");
      out.print(c.string("PostalAddressItem2"));
      out.write(":&nbsp;\r\n            ");
      out.write("</TD>\r\n            ");
      out.write("<TD>\r\n               ");
      out.write("<INPUT name='eDir$target$Postal_Office_Box' type=hidden value=\"");
      out.print(htmlAttr(c.var("eDir$target$Postal_Office_Box")));
      out.write("\">\r\n               ");
      out.write("<INPUT type=text name=_Postal_Office_Box size=");
      out.print(c.string("UI.textboxSize"));
      out.write(" style=\"padding-left:3;padding-right:3;width:");
      out.print(c.string("UI.textboxPixel"));
      // Same row pattern as SA, but mirroring into label item2 and limited to 40 characters.
      out.write("\" onChange='var addr2=document.forms[0]._eDir$target$Postal_Addressitem2; if((copied)||(addr2.value != \"\")){addr2.value=this.value;changed=true}'  maxlength=40 ");
 if (c.var("eDirRights$target$Postal_Office_Box").equals("R") || c.var("eDirRights$target$Postal_Office_Box").equals("NONE")) { 
      out.write("DISABLED");
 } 
      out.write(" >\r\n            ");
      out.write("</TD>\r\n            ");
      out.write("<TD valign=top>\r\n               ");
 if(c.var("Task.moo").equals("true")) { 
      out.write("&nbsp;&nbsp;");
 c.set("ModeSelector.name", "_Postal_Office_Box_mode"); 
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/ModeSelector_inc.jsp"), out, true);
 } 
      out.write("\r\n            ");
      out.write("</TD>\r\n         ");
      out.write("</TR>\r\n         ");
      out.write("<!-- Physical_Delivery_Office_Name -->\r\n         ");
      out.write("<TR>\r\n            ");
      out.write("<TD width=\"27%\">\r\n               ");
      out.print(c.string("PostalAddressItem3"));
      out.write(":&nbsp;\r\n            ");
      out.write("</TD>\r\n            ");
      out.write("<TD>\r\n               ");
      out.write("<INPUT name='eDir$target$Physical_Delivery_Office_Name' type=hidden value=\"");
      out.print(htmlAttr(c.var("eDir$target$Physical_Delivery_Office_Name")));
      out.write("\">\r\n               ");
      out.write("<INPUT type=text name=_Physical_Delivery_Office_Name size=");
      out.print(c.string("UI.textboxSize"));
      out.write(" style=\"padding-left:3;padding-right:3;width:");
      out.print(c.string("UI.textboxPixel"));
      // Same pattern, mirroring into label item3.
      out.write("\"  onChange='var addr3=document.forms[0]._eDir$target$Postal_Addressitem3;if((copied)||(addr3.value != \"\")){addr3.value=this.value;changed=true}'  maxlength=128 ");
 if (c.var("eDirRights$target$Physical_Delivery_Office_Name").equals("R") || c.var("eDirRights$target$Physical_Delivery_Office_Name").equals("NONE")) { 
      out.write("DISABLED");
 } 
      out.write(" >\r\n            ");
      out.write("</TD>\r\n            ");
      out.write("<TD valign=top>\r\n               ");
 if(c.var("Task.moo").equals("true")) { 
      out.write("&nbsp;&nbsp;");
 c.set("ModeSelector.name", "_Physical_Delivery_Office_Name_mode"); 
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/ModeSelector_inc.jsp"), out, true);
 } 
      out.write("\r\n            ");
      out.write("</TD>\r\n         ");
      out.write("</TR>\r\n         ");
      out.write("<!-- S -->\r\n         ");
      out.write("<TR>\r\n            ");
      out.write("<TD width=\"27%\">\r\n               ");
      // This label comes from a conduit variable, not the string table, and is printed without
      // escaping.
      out.print(c.var("SDisplayName"));
      out.write(":&nbsp;\r\n            ");
      out.write("</TD>\r\n            ");
      out.write("<TD>\r\n               ");
      out.write("<INPUT name='eDir$target$S' type=hidden value=\"");
      out.print(htmlAttr(c.var("eDir$target$S")));
      out.write("\">\r\n               ");
      out.write("<INPUT type=text name=_S size=");
      out.print(c.string("UI.textboxSize"));
      out.write(" style=\"width:");
      out.print(c.string("UI.textboxPixel"));
      // Same pattern, mirroring into label item4.
      out.write("\" onChange='var addr4=document.forms[0]._eDir$target$Postal_Addressitem4;if((copied)||(addr4.value != \"\")){addr4.value=this.value;changed=true}' maxlength=128 ");
 if (c.var("eDirRights$target$S").equals("R") || c.var("eDirRights$target$S").equals("NONE")) { 
      out.write("DISABLED");
 } 
      out.write(" >\r\n            ");
      out.write("</TD>\r\n            ");
      out.write("<TD valign=top>\r\n               ");
 if(c.var("Task.moo").equals("true")) { 
      out.write("&nbsp;&nbsp;");
 c.set("ModeSelector.name", "_S_mode"); 
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/ModeSelector_inc.jsp"), out, true);
 } 
      out.write("\r\n            ");
      out.write("</TD>\r\n         ");
      out.write("</TR>\r\n         ");
      out.write("<!-- Postal Code -->\r\n         ");
      out.write("<TR>\r\n            ");
      out.write("<TD width=\"27%\">\r\n               ");
      out.print(c.var("Postal_CodeDisplayName"));
      out.write(":&nbsp;\r\n            ");
      out.write("</TD>\r\n            ");
      out.write("<TD>\r\n               ");
      out.write("<INPUT name='eDir$target$Postal_Code' type=hidden value=\"");
      out.print(htmlAttr(c.var("eDir$target$Postal_Code")));
      out.write("\">\r\n               ");
      out.write("<INPUT type=text name=_Postal_Code size=");
      out.print(c.string("UI.textboxSize"));
      out.write(" style=\"width:");
      out.print(c.string("UI.textboxPixel"));
      // Same pattern, mirroring into label item5 and limited to 40 characters.
      out.write("\" onChange='var addr5=document.forms[0]._eDir$target$Postal_Addressitem5;if((copied)||(addr5.value != \"\")){addr5.value=this.value;changed=true}' maxlength=40 ");
 if (c.var("eDirRights$target$Postal_Code").equals("R") || c.var("eDirRights$target$Postal_Code").equals("NONE")) { 
      out.write("DISABLED");
 } 
      out.write(" >\r\n            ");
      out.write("</TD>\r\n            ");
      out.write("<TD valign=top>\r\n               ");
 if(c.var("Task.moo").equals("true")) { 
      out.write("&nbsp;&nbsp;");
 c.set("ModeSelector.name", "_Postal_Code_mode"); 
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/ModeSelector_inc.jsp"), out, true);
 } 
      out.write("\r\n            ");
      out.write("</TD>\r\n         ");
      out.write("</TR>\r\n         ");
      out.write("<TR>\r\n            ");
      // This hidden field has no value on the server side. Its only content is what isPageValid
      // sets, xml.toString(), when the page is validated.
      out.write("<INPUT name='eDir$target$Postal_Address' type=hidden>\r\n            ");
      // If the tag ends with SKIP_PAGE, the service returns at once and the rest of the page is
      // never written. The finally block still releases the page context.
      if (_jspx_meth_c_if_0(pageContext, out, c))
        return;
      out.write("\r\n         ");
      out.write("</TR>\r\n         ");
      out.write("<tr>");
      out.write("<td>&nbsp;");
      out.write("</td>");
      out.write("</tr>\r\n         ");
      out.write("<tr>\r\n            ");
      out.write("<td colspan=\"2\" class=\"tablesubhead1\">");
      out.print(c.string("ModifyOrg.MailingLabel"));
      out.write("</td>\r\n         ");
      out.write("</tr>\r\n         ");
      out.write("<tr>");
      out.write("<td style=\"height:10\">");
      out.write("</td>");
      out.write("</tr>\r\n         ");
      out.write("<!-- Postal Address -->\r\n         ");
      out.write("<tr>\r\n            ");
      out.write("<TD width=\"27%\">");
      out.print(c.string("PostalAddressUiHandlerN"));
      out.write(": ");
      out.write("</td>\r\n            ");
      out.write("<td>");
      out.write("<INPUT type=text size=\"");
      out.print(c.string("UI.textboxSize"));
      out.write("\" style=\"padding-left:3;padding-right:3;width:");
      out.print(c.string("UI.textboxPixel"));
      // The six label boxes are named item0 to item5, the names onInit, isPageValid,
      // copyToMailingLabel and the address onChange handlers rely on. Editing a label box only
      // sets changed, with no mirroring back.
      out.write("\" name=\"_eDir$target$Postal_Addressitem0\" onChange=\"changed=true;\"  ");
 // All six label boxes share the single Postal_Address right, so they are enabled or disabled
 // together.
 if (c.var("eDirRights$target$Postal_Address").equals("R") || c.var("eDirRights$target$Postal_Address").equals("NONE")) { 
      out.write("DISABLED");
 } 
      out.write(" >");
      out.write("</td>\r\n         ");
      out.write("</tr>\r\n         ");
      out.write("<tr>\r\n            ");
      out.write("<TD width=\"27%\">");
      out.print(c.string("PostalAddressItem1"));
      out.write(": ");
      out.write("</td>\r\n            ");
      out.write("<td>");
      out.write("<INPUT type=text size=\"");
      out.print(c.string("UI.textboxSize"));
      out.write("\" style=\"padding-left:3;padding-right:3;width:");
      out.print(c.string("UI.textboxPixel"));
      out.write("\" name=\"_eDir$target$Postal_Addressitem1\" onChange=\"changed=true\" ");
 if (c.var("eDirRights$target$Postal_Address").equals("R") || c.var("eDirRights$target$Postal_Address").equals("NONE")) { 
      out.write("DISABLED");
 } 
      out.write("  >");
      out.write("</td>\r\n         ");
      out.write("</tr>\r\n         ");
      out.write("<tr>\r\n            ");
      out.write("<TD width=\"27%\">");
      out.print(c.string("PostalAddressItem2"));
      out.write(": ");
      out.write("</td>\r\n            ");
      out.write("<td>");
      out.write("<INPUT type=text size=\"");
      out.print(c.string("UI.textboxSize"));
      out.write("\" style=\"padding-left:3;padding-right:3;width:");
      out.print(c.string("UI.textboxPixel"));
      out.write("\" name=\"_eDir$target$Postal_Addressitem2\" onChange=\"changed=true\"  ");
 if (c.var("eDirRights$target$Postal_Address").equals("R") || c.var("eDirRights$target$Postal_Address").equals("NONE")) { 
      out.write("DISABLED");
 } 
      out.write("  >");
      out.write("</td>\r\n         ");
      out.write("</tr>\r\n         ");
      out.write("<tr>\r\n            ");
      out.write("<TD width=\"27%\">");
      out.print(c.string("PostalAddressItem3"));
      out.write(": ");
      out.write("</td>\r\n            ");
      out.write("<td>");
      out.write("<INPUT type=text size=\"");
      out.print(c.string("UI.textboxSize"));
      out.write("\" style=\"padding-left:3;padding-right:3;width:");
      out.print(c.string("UI.textboxPixel"));
      out.write("\" name=\"_eDir$target$Postal_Addressitem3\" onChange=\"changed=true\"");
 if (c.var("eDirRights$target$Postal_Address").equals("R") || c.var("eDirRights$target$Postal_Address").equals("NONE")) { 
      out.write("DISABLED");
 } 
      out.write("  >");
      out.write("</td>\r\n         ");
      out.write("</tr>\r\n         ");
      out.write("<tr>\r\n            ");
      out.write("<TD width=\"27%\">");
      out.print(c.string("PostalAddressItem4"));
      out.write(": ");
      out.write("</td>\r\n            ");
      out.write("<td>");
      out.write("<INPUT type=text size=\"");
      out.print(c.string("UI.textboxSize"));
      out.write("\" style=\"padding-left:3;padding-right:3;width:");
      out.print(c.string("UI.textboxPixel"));
      out.write("\" name=\"_eDir$target$Postal_Addressitem4\" onChange=\"changed=true\" ");
 if (c.var("eDirRights$target$Postal_Address").equals("R") || c.var("eDirRights$target$Postal_Address").equals("NONE")) { 
      out.write("DISABLED");
 } 
      out.write("  >");
      out.write("</td>\r\n         ");
      out.write("</tr>\r\n         ");
      out.write("<tr>\r\n            ");
      out.write("<TD width=\"27%\">");
      // The last label line reuses the postal code display name, matching item5, which mirrors the
      // postal code box.
      out.print(c.var("Postal_CodeDisplayName"));
      out.write(": ");
      out.write("</td>\r\n            ");
      out.write("<td>");
      out.write("<INPUT type=text size=\"");
      out.print(c.string("UI.textboxSize"));
      out.write("\" style=\"padding-left:3;padding-right:3;width:");
      out.print(c.string("UI.textboxPixel"));
      out.write("\" name=\"_eDir$target$Postal_Addressitem5\" onChange=\"changed=true\" ");
 if (c.var("eDirRights$target$Postal_Address").equals("R") || c.var("eDirRights$target$Postal_Address").equals("NONE")) { 
      out.write("DISABLED");
 } 
      out.write("  >");
      out.write("</td>\r\n         ");
      out.write("</tr>\r\n      ");
      out.write("</TABLE>\r\n");
      out.write("</FORM>\r\n");
      out.write("</BODY>\r\n");
      out.write("</HTML>\r\n\r\n");
        } catch( Throwable t ) {
            // Goes back to the first writer and discards any unflushed part of the page, so the
            // error output does not follow half-written markup. clearBuffer does not throw even if
            // part of the page was already flushed.
            out = _jspx_out;
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            // Hands the throwable to the page context to handle; if the context was never created,
            // nothing is reported here.
            if (pageContext != null) pageContext.handlePageException(t);
        } finally {
            // Runs after a normal end, an exception or the early return, so the page context is
            // always released.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
    }

  // Renders the copy-to-mailing-label link when the postal address is writeable; returns true if the page must stop.
  private boolean _jspx_meth_c_if_0(javax.servlet.jsp.PageContext _jspx_page_context, JspWriter out, JSPConduit c)
          throws Throwable {
    // Takes a pooled IfTag, loading its class by name only on the first call.
    org.apache.taglibs.standard.tag.el.core.IfTag _jspx_th_c_if_0 = (org.apache.taglibs.standard.tag.el.core.IfTag) _jspx_tagPool_c_if_test.get( (ifTagClass != null) ? ifTagClass : (ifTagClass = classForName("org.apache.taglibs.standard.tag.el.core.IfTag")) );
    _jspx_th_c_if_0.setPageContext(_jspx_page_context);
    _jspx_th_c_if_0.setParent(null);
    // The test is an EL expression that the tag evaluates in doStartTag against the page context.
    _jspx_th_c_if_0.setTest("${edasRights.target.Postal_Address.writeable}");
    int _jspx_eval_c_if_0 = _jspx_th_c_if_0.doStartTag();
    // The link cell is written only when the test does not skip the body. The loop writes it again
    // only while doAfterBody asks for EVAL_BODY_AGAIN.
    if (_jspx_eval_c_if_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write("\r\n               ");
          out.write("<td width=\"27%\" height=\"15\">&nbsp;");
          out.write("</td>\r\n               ");
          out.write("<td class=\"smalltext\" height=\"15\">");
          out.write("<a href=\"javascript:copyToMailingLabel();\" >");
          out.print(c.string("PostalAddress.CopyToMailingLabel"));
          out.write("</a>");
          out.write("</td>\r\n               ");
          out.write("</TD>\r\n            ");
          int evalDoAfterBody = _jspx_th_c_if_0.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
    }
    // On SKIP_PAGE the method returns before reuse, so this handler is not returned to the pool.
    if (_jspx_th_c_if_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_0);
    return false;
  }

/**
 * Escapes text for an HTML attribute in single or double quotes, e.g. a"b&c becomes
 * a&quot;b&amp;c. A null input returns null, which out.print writes as the text "null".
 */
private static String htmlAttr(String s) {
	if (s == null) return null;
	// The buffer starts at the input length and grows as entities are added; "a&b" takes 3
	// characters in but 7 out.
	StringBuffer sb = new StringBuffer(s.length());
	for (int i = 0; i < s.length(); i++) {
	    char ch = s.charAt(i);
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
 * Resolves a class by name and turns the checked ClassNotFoundException into a
 * NoClassDefFoundError with the same message, so the pool lookup needs no catch clause.
 */
static Class classForName(String name) {
	try {
	    return Class.forName(name);
	} catch (ClassNotFoundException e) {
	    throw new NoClassDefFoundError(e.getMessage());
	}
}
}
