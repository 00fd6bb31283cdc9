/*
 * Renders the HTML edit page for a postal address: five single-value fields (SA,
 * Postal_Office_Box, Physical_Delivery_Office_Name, S, Postal_Code) and a six-line mailing label
 * kept as one XML value. Each single field pairs a visible text box, named with a leading
 * underscore, with a hidden input that carries the value to be posted. The onInit script fills the
 * visible boxes from the request values and splits the label XML into its six boxes. isPageValid
 * writes everything back into the hidden inputs before saving. Text, paths and request variables
 * come from a per-request JSPConduit. A pooled JSTL if tag decides whether the copy-to-label link
 * is shown.
 */
package org.apache.jsp.portal.modules.base.skins.default_.devices.default_;

import com.novell.emframe.dev.DirUtils;
import com.novell.emframe.dev.eMFrameFactory;
import com.novell.emframe.dev.eMFrameUtils;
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
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.taglibs.standard.tag.el.core.IfTag;

/**
 * The container's JSP base class calls _jspInit once, _jspService for each request and _jspDestroy
 * at unload, so the tag pool field below lives from the first call to the last.
 */
public final class pShared_005fPostalAddress_jsp extends HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {
    
    /**
     * The two tag library descriptors this page depends on, filled once in the static block and
     * shared by every instance.
     */
    private static java.util.Vector dependants;
    
    static {
        dependants = new java.util.Vector(2);
        dependants.add("/WEB-INF/c.tld");
        dependants.add("/WEB-INF/iman.tld");
    }
    
    /**
     * Hands back the shared static vector itself, so a caller that changes it changes the list for
     * every instance.
     */
    public java.util.List getDependants() {
        return dependants;
    }
    
    
    /**
     * Created in _jspInit, drawn from only by _jspx_meth_if_0 and released in _jspDestroy, so it
     * is null until _jspInit has run.
     */
    private TagHandlerPool ifTagPool;

    /**
     * Escapes the five HTML-significant characters for use inside a quoted attribute. Null comes
     * back as null, which out.print writes as the text "null". Example: a"b<c becomes
     * a&quot;b&lt;c.
     */
    private static String toAttributeValue(String s) {
        if (s == null) {
            return s;
        }
        // The input length is only a starting capacity; the buffer grows as escapes expand, e.g.
        // one '&' becomes the five characters of &amp;.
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
     * Must run before any request is served, because _jspx_meth_if_0 takes its handler from this
     * pool.
     */
    public void _jspInit() {
        ifTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    }
    
    /**
     * Releases the pooled IfTag handlers; no request may reach _jspx_meth_if_0 after this.
     */
    public void _jspDestroy() {
        ifTagPool.release();
    }
    
    /**
     * Writes the whole page in one pass: the head with scripts that move values between visible
     * boxes, hidden inputs and the label XML, then a table row per field, and finally the six
     * mailing-label boxes.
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
            // The content type and charset are set before the page context hands out its writer,
            // so the writer encodes output as UTF-8.
            response.setContentType("text/html;charset=utf-8");
            // No error page (null), a session is required (true), output is buffered in 8192
            // characters and auto-flushed (true); the catch block can only discard output that is
            // still in that buffer.
            pageContext = _jspxFactory.getPageContext(this, request, response,
                                                      null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;
             
            out.write('\n');
            

   // Each string table must be loaded before the first c.string lookup below, which reads the page
   // title and every field label.
   JSPConduit c = JSPConduit.getJSPConduit(request);
   c.stringTable("DevResources");
   c.stringTable("FwResources");
   c.stringTable("BaseResources"); 

            out.write("\n");
            out.write("\n");
            out.write("\n");
            out.write("\n");
            out.write("\n");
            out.write("\n");
            out.write("\n");
            out.write("<HTML>\n");
            out.write("<HEAD>\n");
            out.write("   <TITLE>");
            out.print(c.string("ProductName"));
            out.write("</TITLE>\n");
            out.write("\n");
            out.write("   ");
            // Each include is called with flush set to true, so the buffer is flushed first; from
            // this point an exception can no longer erase output already sent.
            org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
            out.write("\n");
            out.write("   ");
            org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/XmlScripts_inc.jsp"), out, true);
            out.write("\n");
            out.write("   ");
            org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/ValidateIntegerScripts_inc.jsp"), out, true);
            out.write("\n");
            out.write("\n");
            out.write("   <LINK rel='stylesheet' href='");
            // The stylesheet URL is the modules URL plus a fixed suffix; if getModulesUrl returned
            // "/m", the href would be "/m/dev/css/hf_style.css".
            out.print(new StringBuffer().append(c.getModulesUrl()).append("/dev/css/hf_style.css").toString());
            out.write("'>\n");
            out.write("   ");
            org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/PageScripts_inc.jsp"), out, true);
            out.write("\n");
            out.write("   <SCRIPT language=\"JavaScript\">\n");
            // copied turns true only in copyToMailingLabel; after that, the onChange handler of
            // each of the five fields mirrors its edits into the matching label box. changed marks
            // that a label value has been edited or copied.
            out.write("      var changed = false;\n");
            out.write("      var copied = false;\n");
            out.write("      function onInit()\n");
            out.write("      {\n");
            out.write("         var form=document.forms[0];\n");
            out.write("         //initWidgetFromXml(form._Given_Name, \"");
            // Every server value placed inside a double-quoted script string goes through
            // toScript, so quotes or line breaks in the value cannot end the string early.
            out.print(JSPConduit.toScript(c.var("eDir$target$Given_Name")));
            out.write("\"); // for Given Name\n");
            out.write("         initWidgetFromXml(form._SA, \"");
            out.print(JSPConduit.toScript(c.var("eDir$target$SA")));
            out.write("\");   // for SA\n");
            out.write("         initWidgetFromXml(form._Postal_Office_Box, \"");
            out.print(JSPConduit.toScript(c.var("eDir$target$Postal_Office_Box")));
            out.write("\");   // for Postal Office Box\n");
            out.write("         initWidgetFromXml(form._Physical_Delivery_Office_Name, \"");
            out.print(JSPConduit.toScript(c.var("eDir$target$Physical_Delivery_Office_Name")));
            out.write("\");   // for Physical_Delivery_Office_Name\n");
            out.write("         initWidgetFromXml(form._S, \"");
            out.print(JSPConduit.toScript(c.var("eDir$target$S")));
            out.write("\");   // for S\n");
            out.write("         initWidgetFromXml(form._Postal_Code, \"");
            out.print(JSPConduit.toScript(c.var("eDir$target$Postal_Code")));
            out.write("\");   // for Postal Code\n");
            out.write("         // init for Postal Address\n");
            out.write("         var xStr=\"");
            // xStr is the stored label XML. The script reads the first six children of its first
            // child as items 0 to 5, which is the attribute, value and item shape that isPageValid
            // builds; an empty string skips both the parse and initMooMode.
            out.print(JSPConduit.toScript(c.var("eDir$target$Postal_Address")));
            out.write("\";\n");
            out.write("         if(xStr!=null && xStr!=\"\")\n");
            out.write("         {\n");
            out.write("            var xml = parseXml(xStr);\n");
            // If the parsed element has no children, the label boxes stay empty, but initMooMode
            // is still called with the raw string.
            out.write("            if(xml.getChildren().length>0)\n");
            out.write("            {\n");
            out.write("               form._eDir$target$Postal_Addressitem0.value=xml.getChildren()[0].getChildren()[0].getText();\n");
            out.write("               form._eDir$target$Postal_Addressitem1.value=xml.getChildren()[0].getChildren()[1].getText();\n");
            out.write("               form._eDir$target$Postal_Addressitem2.value=xml.getChildren()[0].getChildren()[2].getText();\n");
            out.write("               form._eDir$target$Postal_Addressitem3.value=xml.getChildren()[0].getChildren()[3].getText();\n");
            out.write("               form._eDir$target$Postal_Addressitem4.value=xml.getChildren()[0].getChildren()[4].getText();\n");
            out.write("               form._eDir$target$Postal_Addressitem5.value=xml.getChildren()[0].getChildren()[5].getText();\n");
            out.write("            }\n");
            out.write("\n");
            out.write("            initMooMode(\"_Postal_Address\", xStr);\n");
            out.write("         }\n");
            out.write("\n");
            out.write("      }\n");
            out.write("\n");
            out.write("      function isPageValid() // called when user leaves this page or applys changes\n");
            out.write("      {\n");
            out.write("         // What should this method do?\n");
            out.write("         // -data validation\n");
            out.write("         // -gather applet values\n");
            out.write("         // -if this method returns false, the page will not be saved\n");
            out.write("\n");
            out.write("         var form=document.forms[0];\n");
            // Each visible box is converted back to XML by getWidgetValueAsXml and stored in its
            // hidden twin, whose name lacks the leading underscore; if this step were skipped, the
            // hidden input would still post the value it was given when the page was rendered.
            out.write("         form.eDir$target$SA.value = getWidgetValueAsXml(form._SA);   // for SA\n");
            out.write("         form.eDir$target$Postal_Office_Box.value = getWidgetValueAsXml(form._Postal_Office_Box);   // for Postal Office Box\n");
            out.write("         form.eDir$target$Physical_Delivery_Office_Name.value = getWidgetValueAsXml(form._Physical_Delivery_Office_Name);   // for Physical_Delivery_Office_Name\n");
            out.write("         form.eDir$target$S.value = getWidgetValueAsXml(form._S);   // for S\n");
            out.write("         form.eDir$target$Postal_Code.value = getWidgetValueAsXml(form._Postal_Code);   // for Postal Code\n");     
            out.write("\n");
            out.write("\n");
            out.write("         // exit for Postal Address\n");
            // Builds <attribute><value> followed by six <item> elements in box order; for example,
            // boxes "A" through "F" produce items A,B,C,D,E,F under one value element.
            out.write("         var xml = new XmlElement(\"attribute\");\n");
            out.write("         var val = new XmlElement(\"value\");\n");
            out.write("         val.add(new XmlElement(\"item\",form._eDir$target$Postal_Addressitem0.value));\n");
            out.write("         val.add(new XmlElement(\"item\",form._eDir$target$Postal_Addressitem1.value));\n");
            out.write("         val.add(new XmlElement(\"item\",form._eDir$target$Postal_Addressitem2.value));\n");
            out.write("         val.add(new XmlElement(\"item\",form._eDir$target$Postal_Addressitem3.value));\n");
            out.write("         val.add(new XmlElement(\"item\",form._eDir$target$Postal_Addressitem4.value));\n");
            out.write("         val.add(new XmlElement(\"item\",form._eDir$target$Postal_Addressitem5.value));\n");
            out.write("         xml.add(val);\n");
            out.write("\n");
            out.write("         //Update the copy to label field, when it is changed after the copy has been selected\n");
            // The mode attribute is added only when a form element named _Postal_Address_mode
            // exists; the value is taken from the option that is currently selected.
            out.write("         if(form._Postal_Address_mode)\n");
            out.write("         {\n");
            out.write("            var s=form._Postal_Address_mode\n");
            out.write("            xml.addAttribute('mode', s[s.selectedIndex].value);\n");
            out.write("         }\n");
            // The hidden Postal_Address input is rendered without a value, so this assignment is
            // the only way a label value is posted; returning true lets the save proceed.
            out.write("         form.eDir$target$Postal_Address.value=xml.toString();\n");
            out.write("         return true;\n");
            out.write("      }\n");
            out.write("\n");
            out.write("      function copyToMailingLabel()\n");
            out.write("      {\n");
            out.write("         var form=document.forms[0];\n");
            out.write("         // added to copy the name of the object in name field\n");
            out.write("         ");
 
         // Server-side branch: outside Task.moo mode, the emitted script first puts the target's
         // leftmost name into the hidden name input, and copying then uses that value. In Task.moo
         // mode, the copy uses whatever the name input already holds.
         if (!c.var("Task.moo").equals("true")) 
{   
            out.write("\n");
            out.write("            ");
            
             // Only the first unpacked name is used, and DirUtils reduces it to its leftmost
             // component before it is written into the script.
             String [] names = eMFrameUtils.unpack(c.var("eDir$target"), eMFrameFactory.getMContext(request));
             String name = DirUtils.getLeftMostName(names[0]);                 
             
            out.write("\n");
            out.write("            form.elements[\"name\"].value = \"");
            out.print(eMFrameUtils.toScript(name));
            out.write("\";\n");
            out.write("         ");
 
}

            out.write("\n");
            // The mapping is positional: item0 gets the name and items 1 to 5 get SA,
            // Postal_Office_Box, Physical_Delivery_Office_Name, S and Postal_Code. These are the
            // same indices the addr1 to addr5 onChange handlers write to.
            out.write("         form._eDir$target$Postal_Addressitem0.value = form.elements[\"name\"].value;\n");
            out.write("         form._eDir$target$Postal_Addressitem1.value = form._SA.value;\n");
            out.write("         form._eDir$target$Postal_Addressitem2.value = form._Postal_Office_Box.value;\n");
            out.write("         form._eDir$target$Postal_Addressitem3.value = form._Physical_Delivery_Office_Name.value;\n");
            out.write("         form._eDir$target$Postal_Addressitem4.value = form._S.value;\n");
            out.write("         form._eDir$target$Postal_Addressitem5.value = form._Postal_Code.value;\n");
            out.write("         changed=true;\n");
            out.write("         copied=true;\n");
            out.write("\n");
            out.write("      }\n");
            out.write("\n");
            out.write("   </SCRIPT>\n");
            out.write("</HEAD>\n");
            out.write("\n");
            // onInit runs on load because it reads document.forms[0] and the named inputs, which
            // exist only once the body has been parsed.
            out.write("<BODY onLoad=\"onInit();\">\n");
            // The scripts address this form as document.forms[0], so it has to stay the first form
            // in the document.
            out.write("<FORM name=\"form\" method=post action=\"webacc\">\n");
            out.write("   ");
            org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/Messagebar_inc.jsp"), out, true);
            out.write("\n");
            out.write("   ");
            org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/BookVars_inc.jsp"), out, true);
            out.write("\n");
            out.write("\n");
            out.write("   <!---- Shared Form Code ---->\n");
            out.write("\n");
            out.write("   <!---- UI Created by UiHandlers ---->\n");
            out.write("\n");
            out.write("      <TABLE class=\"mediumtext\" width=90% border='0' bgcolor='#FFFFFF' cellpadding='3' cellspacing='0'>\n");
            out.write("         <!-- SA -->\n");
            out.write("         <TR>\n");
            out.write("            <TD width=\"27%\">\n");
            out.write("               ");
            out.print(c.string("PostalAddressItem1"));
            out.write(":\n");
            out.write("            </TD>\n");
            out.write("            <TD>\n");
            // This hidden name input supplies item0 when the label is copied; it is the field the
            // script overwrites outside Task.moo mode.
            out.write("                <INPUT name='name' type=hidden value=\"");
            out.print(toAttributeValue(c.var("name")));
            out.write("\">\n");
            out.write("                <INPUT name='eDir$target$SA' type=hidden value=\"");
            out.print(toAttributeValue(c.var("eDir$target$SA")));
            out.write("\">\n");
            out.write("                <INPUT type=text name=_SA size=");
            out.print(c.string("UI.textboxSize"));
            out.write(" style=\"padding-left:3;padding-right:3;width:");
            out.print(c.string("UI.textboxPixel"));
            // Once copied is true, each edit to SA is also written into label item 1, so the label
            // keeps in step with the field.
            out.write("\"  onChange='var addr1=document.forms[0]._eDir$target$Postal_Addressitem1; if((copied)){addr1.value=this.value}' maxlength=128 ");
            // A rights value of "R" or "NONE" disables the visible box. Browsers do not post
            // disabled inputs, but the hidden eDir$target$SA input is still posted with its
            // rendered value.
            if (c.var("eDirRights$target$SA").equals("R") || c.var("eDirRights$target$SA").equals("NONE")) {
            out.write("DISABLED");
            }
            out.write(" >\n");
            out.write("            </TD>\n");
            out.write("            <TD valign=top>\n");
            out.write("               ");
 // In Task.moo mode, ModeSelector.name is set before each include so the included selector is
 // created under this row's name. Each row sets it again, so the order of set and include matters.
 if (c.var("Task.moo").equals("true")) { 
 c.set("ModeSelector.name", "_SA_mode"); 
            out.write("&nbsp;&nbsp;");
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/ModeSelector_inc.jsp"), out, true);
 } 
            out.write("\n");
            out.write("            </TD>\n");
            out.write("         </TR>\n");
            out.write("         <!-- Postal Office Box -->\n");
            out.write("         <TR>\n");
            out.write("            <TD width=\"27%\">\n");
            out.write("               ");
            out.print(JSPConduit.toDisplay(c.string("PostalAddressItem2")));
            out.write(":&nbsp;\n");
            out.write("            </TD>\n");
            out.write("            <TD>\n");
            out.write("               <INPUT name='eDir$target$Postal_Office_Box' type=hidden value=\"");
            out.print(toAttributeValue(c.var("eDir$target$Postal_Office_Box")));
            out.write("\">\n");
            out.write("               <INPUT type=text name=_Postal_Office_Box size=");
            out.print(c.string("UI.textboxSize"));
            out.write(" style=\"padding-left:3;padding-right:3;width:");
            out.print(c.string("UI.textboxPixel"));
            // Same mirroring as SA, here into label item 2, with the box limited to 40 characters.
            out.write("\" onChange='var addr2=document.forms[0]._eDir$target$Postal_Addressitem2; if((copied)){addr2.value=this.value}'  maxlength=40 ");
            if (c.var("eDirRights$target$Postal_Office_Box").equals("R") || c.var("eDirRights$target$Postal_Office_Box").equals("NONE")) {
            out.write("DISABLED");
            }
            out.write(" >\n");
            out.write("            </TD>\n");
            out.write("            <TD valign=top>\n");
            out.write("               ");
 if (c.var("Task.moo").equals("true")) { 
 c.set("ModeSelector.name", "_Postal_Office_Box_mode"); 
            out.write("&nbsp;&nbsp;");
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/ModeSelector_inc.jsp"), out, true);
 } 
            out.write("\n");
            out.write("            </TD>\n");
            out.write("         </TR>\n");
            out.write("         <!-- Physical_Delivery_Office_Name -->\n");
            out.write("         <TR>\n");
            out.write("            <TD width=\"27%\">\n");
            out.write("               ");
            out.print(c.string("PostalAddressItem3"));
            out.write(":&nbsp;\n");
            out.write("            </TD>\n");
            out.write("            <TD>\n");
            out.write("               <INPUT name='eDir$target$Physical_Delivery_Office_Name' type=hidden value=\"");
            out.print(toAttributeValue(c.var("eDir$target$Physical_Delivery_Office_Name")));
            out.write("\">\n");
            out.write("               <INPUT type=text name=_Physical_Delivery_Office_Name size=");
            out.print(c.string("UI.textboxSize"));
            out.write(" style=\"padding-left:3;padding-right:3;width:");
            out.print(c.string("UI.textboxPixel"));
            // Edits to Physical_Delivery_Office_Name are mirrored into label item 3 once copied is
            // true.
            out.write("\"  onChange='var addr3=document.forms[0]._eDir$target$Postal_Addressitem3;if((copied)){addr3.value=this.value}'  maxlength=128 ");
            if (c.var("eDirRights$target$Physical_Delivery_Office_Name").equals("R") || c.var("eDirRights$target$Physical_Delivery_Office_Name").equals("NONE")) {
            out.write("DISABLED");
            }
            out.write(" >\n");
            out.write("            </TD>\n");
            out.write("            <TD valign=top>\n");
            out.write("               ");
 if (c.var("Task.moo").equals("true")) { 
 c.set("ModeSelector.name", "_Physical_Delivery_Office_Name_mode"); 
            out.write("&nbsp;&nbsp;");
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/ModeSelector_inc.jsp"), out, true);
 } 
            out.write("\n");
            out.write("            </TD>\n");
            out.write("         </TR>\n");
            out.write("         <!-- S -->\n");
            out.write("         <TR>\n");
            out.write("            <TD width=\"27%\">\n");
            out.write("               ");
            // This label comes from the request variable SDisplayName, not from the string tables
            // used for the rows above.
            out.print(c.var("SDisplayName"));
            out.write(":&nbsp;\n");
            out.write("            </TD>\n");
            out.write("            <TD>\n");
            out.write("               <INPUT name='eDir$target$S' type=hidden value=\"");
            out.print(toAttributeValue(c.var("eDir$target$S")));
            out.write("\">\n");
            out.write("               <INPUT type=text name=_S size=");
            out.print(c.string("UI.textboxSize"));
            out.write(" style=\"width:");
            out.print(c.string("UI.textboxPixel"));
            // Edits to S are mirrored into label item 4 once copied is true.
            out.write("\" onChange='var addr4=document.forms[0]._eDir$target$Postal_Addressitem4;if((copied)){addr4.value=this.value}' maxlength=128 ");
            if (c.var("eDirRights$target$S").equals("R") || c.var("eDirRights$target$S").equals("NONE")) {
            out.write("DISABLED");
            }
            out.write(" >\n");
            out.write("            </TD>\n");
            out.write("            <TD valign=top>\n");
            out.write("               ");
 if (c.var("Task.moo").equals("true")) { 
 c.set("ModeSelector.name", "_S_mode"); 
            out.write("&nbsp;&nbsp;");
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/ModeSelector_inc.jsp"), out, true);
 } 
            out.write("\n");
            out.write("            </TD>\n");
            out.write("         </TR>\n");
            out.write("         <!-- Postal Code -->\n");
            out.write("         <TR>\n");
            out.write("            <TD width=\"27%\">\n");
            out.write("               ");
            // The Postal_Code label is also a request variable; the same value labels label item 5
            // further down.
            out.print(c.var("Postal_CodeDisplayName"));
            out.write(":&nbsp;\n");
            out.write("            </TD>\n");
            out.write("            <TD>\n");
            out.write("               <INPUT name='eDir$target$Postal_Code' type=hidden value=\"");
            out.print(toAttributeValue(c.var("eDir$target$Postal_Code")));
            out.write("\">\n");
            out.write("               <INPUT type=text name=_Postal_Code size=");
            out.print(c.string("UI.textboxSize"));
            out.write(" style=\"width:");
            out.print(c.string("UI.textboxPixel"));
            // Edits to Postal_Code are mirrored into label item 5, the last label box, once copied
            // is true.
            out.write("\" onChange='var addr5=document.forms[0]._eDir$target$Postal_Addressitem5;if((copied)){addr5.value=this.value}' maxlength=40 ");
            if (c.var("eDirRights$target$Postal_Code").equals("R") || c.var("eDirRights$target$Postal_Code").equals("NONE")) {
            out.write("DISABLED");
            }
            out.write(" >\n");
            out.write("            </TD>\n");
            out.write("            <TD valign=top>\n");
            out.write("               ");
 if (c.var("Task.moo").equals("true")) { 
 c.set("ModeSelector.name", "_Postal_Code_mode");
            out.write("&nbsp;&nbsp;");
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/ModeSelector_inc.jsp"), out, true);
 } 
            out.write("\n");
            out.write("            </TD>\n");
            out.write("         </TR>\n");
            out.write("         <TR>\n");
            // Rendered empty on purpose; only isPageValid gives it a value on the client, from the
            // six label boxes.
            out.write("            <INPUT name='eDir$target$Postal_Address' type=hidden>\n");
            out.write("            ");
// A true result means the if tag asked to skip the rest of the page, so the remaining HTML is
// never written; the finally block still releases the page context.
if (_jspx_meth_if_0(_jspx_page_context, c))
                return;
            out.write("\n");
            out.write("         </TR>\n");
            out.write("         <tr><td>&nbsp;</td></tr>\n");
            out.write("         <tr>\n");
            out.write("            <td colspan=\"2\" class=\"tablesubhead1\">");
            out.print(c.string("ModifyOrg.MailingLabel"));
            out.write("</td>\n");
            out.write("         </tr>\n");
            out.write("         <tr><td style=\"height:10\"></td></tr>\n");
            out.write("         <!-- Postal Address -->\n");
            out.write("         <tr>\n");
            // The six label boxes below carry only underscore names, so they are not saved
            // directly; isPageValid gathers them into the hidden Postal_Address XML.
            out.write("            <TD width=\"27%\">");
            out.print(c.string("PostalAddressUiHandlerN"));
            out.write(": </td>\n");
            out.write("            <td><INPUT type=text size=\"");
            out.print(c.string("UI.textboxSize"));
            out.write("\" style=\"padding-left:3;padding-right:3;width:");
            out.print(c.string("UI.textboxPixel"));
            out.write("\" name=\"_eDir$target$Postal_Addressitem0\" onChange=\"changed=true;\"  ");
            // All six label boxes share the Postal_Address rights check; when they are disabled,
            // isPageValid can still read their values through script.
            if (c.var("eDirRights$target$Postal_Address").equals("R") || c.var("eDirRights$target$Postal_Address").equals("NONE")) {
            out.write("DISABLED");
            }
            out.write(" ></td>\n");
            out.write("         </tr>\n");
            out.write("         <tr>\n");
            out.write("            <TD width=\"27%\">");
            out.print(c.string("PostalAddressItem1"));
            out.write(": </td>\n");
            out.write("            <td><INPUT type=text size=\"");
            out.print(c.string("UI.textboxSize"));
            out.write("\" style=\"padding-left:3;padding-right:3;width:");
            out.print(c.string("UI.textboxPixel"));
            out.write("\" name=\"_eDir$target$Postal_Addressitem1\" onChange=\"changed=true\" ");
            if (c.var("eDirRights$target$Postal_Address").equals("R") || c.var("eDirRights$target$Postal_Address").equals("NONE")) {
            out.write("DISABLED");
            }
            out.write("  ></td>\n");
            out.write("         </tr>\n");
            out.write("         <tr>\n");
            out.write("            <TD width=\"27%\">");
            out.print(JSPConduit.toDisplay(c.string("PostalAddressItem2")));
            out.write(": </td>\n");
            out.write("            <td><INPUT type=text size=\"");
            out.print(c.string("UI.textboxSize"));
            out.write("\" style=\"padding-left:3;padding-right:3;width:");
            out.print(c.string("UI.textboxPixel"));
            out.write("\" name=\"_eDir$target$Postal_Addressitem2\" onChange=\"changed=true\"  ");
            if (c.var("eDirRights$target$Postal_Address").equals("R") || c.var("eDirRights$target$Postal_Address").equals("NONE")) {
            out.write("DISABLED");
            }
            out.write("  ></td>\n");
            out.write("         </tr>\n");
            out.write("         <tr>\n");
            out.write("            <TD width=\"27%\">");
            out.print(c.string("PostalAddressItem3"));
            out.write(": </td>\n");
            out.write("            <td><INPUT type=text size=\"");
            out.print(c.string("UI.textboxSize"));
            out.write("\" style=\"padding-left:3;padding-right:3;width:");
            out.print(c.string("UI.textboxPixel"));
            out.write("\" name=\"_eDir$target$Postal_Addressitem3\" onChange=\"changed=true\"");
            if (c.var("eDirRights$target$Postal_Address").equals("R") || c.var("eDirRights$target$Postal_Address").equals("NONE")) {
            out.write("DISABLED");
            }
            out.write("  ></td>\n");
            out.write("         </tr>\n");
            out.write("         <tr>\n");
            out.write("            <TD width=\"27%\">");
            out.print(c.string("PostalAddressItem4"));
            out.write(": </td>\n");
            out.write("            <td><INPUT type=text size=\"");
            out.print(c.string("UI.textboxSize"));
            out.write("\" style=\"padding-left:3;padding-right:3;width:");
            out.print(c.string("UI.textboxPixel"));
            out.write("\" name=\"_eDir$target$Postal_Addressitem4\" onChange=\"changed=true\" ");
            if (c.var("eDirRights$target$Postal_Address").equals("R") || c.var("eDirRights$target$Postal_Address").equals("NONE")) {
            out.write("DISABLED");
            }
            out.write("  ></td>\n");
            out.write("         </tr>\n");
            out.write("         <tr>\n");
            out.write("            <TD width=\"27%\">");
            out.print(c.var("Postal_CodeDisplayName"));
            out.write(": </td>\n");
            out.write("            <td><INPUT type=text size=\"");
            out.print(c.string("UI.textboxSize"));
            out.write("\" style=\"padding-left:3;padding-right:3;width:");
            out.print(c.string("UI.textboxPixel"));
            out.write("\" name=\"_eDir$target$Postal_Addressitem5\" onChange=\"changed=true\" ");
            if (c.var("eDirRights$target$Postal_Address").equals("R") || c.var("eDirRights$target$Postal_Address").equals("NONE")) {
            out.write("DISABLED");
            }
            out.write("  ></td>\n");
            out.write("         </tr>\n");
            out.write("      </TABLE>\n");
            out.write("</FORM>\n");
            out.write("</BODY>\n");
            out.write("</HTML>\n");
            out.write("\n");
        } catch( Throwable t ) {  
            // SkipPageException ends the page quietly. Any other error clears whatever is still
            // buffered and is passed to handlePageException.
            if( !(t instanceof SkipPageException) ) {
                out = _jspx_out;
                if( out!=null && out.getBufferSize()!=0 )
                    out.clearBuffer();
                if( _jspx_page_context!=null ) _jspx_page_context.handlePageException(t);
            }
        } finally {
            // Runs on every path, including the early return after the if tag, so the page context
            // is always given back to the factory.
            if( _jspxFactory != null ) _jspxFactory.releasePageContext(_jspx_page_context);
        }
    }
    
    /**
     * Loaded on first use by _jspx_meth_if_0 and then kept for all later requests and instances.
     */
    static Class ifTagClass;
    
    /**
     * Writes the copy-link cells when the test is true. It returns true only when doEndTag asks to
     * skip the rest of the page; that tells _jspService to stop.
     */
    private boolean _jspx_meth_if_0(PageContext _jspx_page_context, JSPConduit c)
        throws Throwable
    {
        JspWriter out = _jspx_page_context.getOut();
        IfTag jstlCoreIfTag;
        if (ifTagClass == null){
               try{
               ifTagClass=Class.forName("org.apache.taglibs.standard.tag.el.core.IfTag");
            }catch(ClassNotFoundException ex){
                      // A missing JSTL class is rethrown as an Error, with the lookup failure kept
                      // as its cause, so it is not treated as an ordinary page exception.
                      throw new NoClassDefFoundError().initCause(ex);
            }
        }
        // A pooled handler may hold state from an earlier use, so the page context, the parent
        // (null because this tag is not nested) and the test are set again every time.
        jstlCoreIfTag= (IfTag) ifTagPool.get(ifTagClass);
        jstlCoreIfTag.setPageContext(_jspx_page_context);
        jstlCoreIfTag.setParent(null);
        // the copy link is only shown when the postal address is writeable
        jstlCoreIfTag.setTest("${edasRights.target.Postal_Address.writeable}");
        // The test is evaluated here; SKIP_BODY means it was false, and then no link cell is
        // written.
        int _jspx_eval_if_0 = jstlCoreIfTag.doStartTag();
        if (_jspx_eval_if_0 != Tag.SKIP_BODY) {
            do {
                out.write("\n");
                out.write("               <td width=\"27%\" height=\"15\">&nbsp;</td>\n");
                out.write("               <td class=\"smalltext\" height=\"15\"><a href=\"javascript:copyToMailingLabel();\" >");
                out.print(c.string("PostalAddress.CopyToMailingLabel"));
                out.write("</a></td>\n");
                out.write("               </TD>\n");
                out.write("            ");
                // The loop repeats only on EVAL_BODY_AGAIN; for an IfTag, doAfterBody returns
                // SKIP_BODY, so the body is written once.
                int evalDoAfterBody = jstlCoreIfTag.doAfterBody();
                if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (jstlCoreIfTag.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        // The handler goes back to the pool only on this path, which runs when doEndTag did not
        // return SKIP_PAGE.
        ifTagPool.reuse(jstlCoreIfTag);
        return false;
    }
}
