/*
 * Renders an HTML form for editing a directory target's postal data: five single-value fields
 * (street, postOfficeBox, physicalDeliveryOfficeName, st, postalCode) and a six-line mailing label
 * stored in postalAddress. _jspService reads values, labels and rights from the JSPConduit bound
 * to the request. It writes the stored values into hidden inputs and into page JavaScript that
 * fills the visible widgets on load. Before the form posts to webacc, the script function
 * isPageValid copies widget values back into the hidden eDir$ inputs as XML. The IfTag pool is
 * created in _jspInit, used once per request for the c:if block and released in _jspDestroy, so
 * _jspInit must run before any request is served.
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
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.taglibs.standard.tag.el.core.IfTag;

public final class pSharedNVDS_005fPostalAddress_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * The two tag library descriptors this page depends on, filled once by the static block below
   * and shared by every instance.
   */
  private static java.util.Vector jspDependants = new java.util.Vector(2);

  static {
    jspDependants.add("/WEB-INF/c.tld");
    jspDependants.add("/WEB-INF/iman.tld");
  }

  /**
   * Pool supplying the IfTag handler for the single c:if block; it stays null until _jspInit
   * assigns it, and both _jspService and _jspDestroy rely on that.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_if_test;

  /**
   * Returns the static Vector itself rather than a copy, so a change made through the returned
   * list affects every instance.
   */
  public java.util.List getDependants() {
    return jspDependants;
  }

  /**
   * Escapes the five characters that can end or alter a quoted HTML attribute value. Both single
   * and double quotes are covered, so the result is usable in either quoting style. A null input
   * is returned unchanged, and out.print then writes "null". For example, a value of a"b<c becomes
   * a&quot;b&lt;c.
   */
  private static String escapeAttribute(String s) {
    if (s == null)
      return s;
    // Sizing the buffer to the input length fits the common case where nothing needs escaping;
    // each replacement only lengthens the output.
    StringBuffer sb = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++) {
      char ch = s.charAt(i);
      // Each input character is examined once and its replacement is appended, never rescanned, so
      // the & that starts an inserted entity is not escaped again; for example <& becomes
      // &lt;&amp;.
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

  public void _jspInit() {
    // The pool is obtained from the servlet config, so handlers are reused across requests to this
    // page rather than created per request.
    _jspx_tagPool_c_if_test = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  public void _jspDestroy() {
    // Releasing the pool lets its held handlers free their resources; the page must not serve
    // requests after this.
    _jspx_tagPool_c_if_test.release();
  }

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
      // The content type is set before getPageContext obtains the writer, so the UTF-8 charset
      // applies to everything written below.
      response.setContentType("text/html;charset=utf-8");
      // The page context is created with a session, an 8192-byte buffer and auto-flush; the buffer
      // is what lets the catch block discard partial output before the error is handled.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      					null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // _jspx_out keeps the top-level writer so the catch block can restore it even if out has
      // been reassigned.
      _jspx_out = out;

out.write('\n');

   // The conduit is looked up from the request, so every c.var, c.string, c.set and c.getPath call
   // below works on the same per-request state.
   JSPConduit c = JSPConduit.getJSPConduit(request);

   // The string tables are loaded before the first c.string call, so label keys such as
   // ProductName and PostalAddressItem1 can be resolved.
   c.stringTable("DevResources");
   c.stringTable("FwResources");
   c.stringTable("BaseResources");

out.write("\n\n\n\n\n\n\n<HTML>\n<HEAD>\n   <TITLE>");
out.print(c.string("ProductName"));
out.write("</TITLE>\n\n   ");
// Each include flushes first (final argument true) and takes its path from c.getPath. This places
// the included script blocks in the head, in this order, ahead of the page's own SCRIPT block.
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
out.write("\n   ");
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/XmlScripts_inc.jsp"), out, true);
out.write("\n   ");
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/ValidateIntegerScripts_inc.jsp"), out, true);
out.write("\n\n   <LINK rel='stylesheet' href='");
// The stylesheet URL is c.getModulesUrl() with the fixed path /dev/css/hf_style.css appended
// unchanged.
out.print(c.getModulesUrl() + "/dev/css/hf_style.css");
out.write("'>\n   ");
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/PageScripts_inc.jsp"), out, true);
// Each stored attribute value is passed through JSPConduit.toScript because it is placed inside a
// double-quoted JavaScript string literal. onInit runs on body load and seeds each visible widget,
// such as _street, from its XML string.
out.write("\n   <SCRIPT language=\"JavaScript\">\n      var changed = false;\n      var copied = false;\n      function onInit()\n      {\n         var form=document.forms[0];\n         //initWidgetFromXml(form._Given_Name, \"");
out.print(JSPConduit.toScript (c.var("eDir$target$Given_Name")));
out.write("\"); // for Given Name\n         initWidgetFromXml(form._street, \"");
out.print(JSPConduit.toScript (c.var("eDir$target$street")));
out.write("\");   // for street\n         initWidgetFromXml(form._postOfficeBox, \"");
out.print(JSPConduit.toScript (c.var("eDir$target$postOfficeBox")));
out.write("\");   // for postOfficeBox\n         initWidgetFromXml(form._physicalDeliveryOfficeName, \"");
out.print(JSPConduit.toScript (c.var("eDir$target$physicalDeliveryOfficeName")));
out.write("\");   // for physicalDeliveryOfficeName\n         initWidgetFromXml(form._st, \"");
out.print(JSPConduit.toScript (c.var("eDir$target$st")));
out.write("\");   // for st\n         initWidgetFromXml(form._postalCode, \"");
out.print(JSPConduit.toScript (c.var("eDir$target$postalCode")));
out.write("\");   // for postalCode\n         // init for postalAddress\n         var xStr=\"");
// The postalAddress string is parsed in the browser. When it has children, the first element's
// children [0] to [5] fill item0 to item5, so a stored value with any children is read as six
// items. isPageValid rebuilds the same shape, attribute then value then six item elements, and
// adds a mode attribute when the _postalAddress_mode control exists.
out.print(JSPConduit.toScript (c.var("eDir$target$postalAddress")));
out.write("\";\n         if(xStr!=null && xStr!=\"\")\n         {\n            var xml = parseXml(xStr);\n            if(xml.getChildren().length>0)\n            {\n               form._eDir$target$postalAddressitem0.value=xml.getChildren()[0].getChildren()[0].getText();\n               form._eDir$target$postalAddressitem1.value=xml.getChildren()[0].getChildren()[1].getText();\n               form._eDir$target$postalAddressitem2.value=xml.getChildren()[0].getChildren()[2].getText();\n               form._eDir$target$postalAddressitem3.value=xml.getChildren()[0].getChildren()[3].getText();\n               form._eDir$target$postalAddressitem4.value=xml.getChildren()[0].getChildren()[4].getText();\n               form._eDir$target$postalAddressitem5.value=xml.getChildren()[0].getChildren()[5].getText();\n            }\n\n            initMooMode(\"_postalAddress\", xStr);\n         }\n\n      }\n\n      function isPageValid() // called when user leaves this page or applys changes\n      {\n         // What should this method do?\n         // -data validation\n         // -gather applet values\n         // -if this method returns false, the page will not be saved\n\n         var form=document.forms[0];\n         form.eDir$target$street.value = getWidgetValueAsXml(form._street);   // for street\n         form.eDir$target$postOfficeBox.value = getWidgetValueAsXml(form._postOfficeBox);   // for postOfficeBox\n         form.eDir$target$physicalDeliveryOfficeName.value = getWidgetValueAsXml(form._physicalDeliveryOfficeName);   // for physicalDeliveryOfficeName\n         form.eDir$target$st.value = getWidgetValueAsXml(form._st);   // for st\n         form.eDir$target$postalCode.value = getWidgetValueAsXml(form._postalCode);   // for postalCode\n\n\n         // exit for postalAddress\n         var xml = new XmlElement(\"attribute\");\n         var val = new XmlElement(\"value\");\n         val.add(new XmlElement(\"item\",form._eDir$target$postalAddressitem0.value));\n         val.add(new XmlElement(\"item\",form._eDir$target$postalAddressitem1.value));\n         val.add(new XmlElement(\"item\",form._eDir$target$postalAddressitem2.value));\n         val.add(new XmlElement(\"item\",form._eDir$target$postalAddressitem3.value));\n         val.add(new XmlElement(\"item\",form._eDir$target$postalAddressitem4.value));\n         val.add(new XmlElement(\"item\",form._eDir$target$postalAddressitem5.value));\n         xml.add(val);\n\n         //Update the copy to label field, when it is changed after the copy has been selected\n         if(form._postalAddress_mode)\n         {\n            var s=form._postalAddress_mode\n            xml.addAttribute('mode', s[s.selectedIndex].value);\n         }\n         form.eDir$target$postalAddress.value=xml.toString();\n         return true;\n      }\n\n      function copyToMailingLabel()\n      {\n         var form=document.forms[0];\n         // added to copy the name of the object in name field\n         ");
// The object's name is written into copyToMailingLabel only when Task.moo is not "true". In that
// mode the function instead copies whatever the hidden name input already holds into item0.
if (!c.var("Task.moo").equals("true")) {
out.write("\n            ");

            // names[0] is read with no length check, so unpack must return at least one entry for
            // eDir$target here.
            String[] names = eMFrameUtils.unpack(c.var("eDir$target"), eMFrameFactory.getMContext(request));
            String name = DirUtils.getLeftMostName(names[0]);

out.write("\n            form.elements[\"name\"].value = \"");
// The name goes through eMFrameUtils.toScript because it lands inside a double-quoted JavaScript
// string assigned to the name input.
out.print(eMFrameUtils.toScript(name));
out.write("\";\n         ");
}
// copyToMailingLabel copies name, street, postOfficeBox, physicalDeliveryOfficeName, st and
// postalCode into item0 to item5 in that order, then sets copied. From then on, each field's
// onChange handler mirrors later edits into its label line.
out.write("\n         form._eDir$target$postalAddressitem0.value = form.elements[\"name\"].value;\n         form._eDir$target$postalAddressitem1.value = form._street.value;\n         form._eDir$target$postalAddressitem2.value = form._postOfficeBox.value;\n         form._eDir$target$postalAddressitem3.value = form._physicalDeliveryOfficeName.value;\n         form._eDir$target$postalAddressitem4.value = form._st.value;\n         form._eDir$target$postalAddressitem5.value = form._postalCode.value;\n         changed=true;\n         copied=true;\n\n      }\n\n   </SCRIPT>\n</HEAD>\n\n<BODY onLoad=\"onInit();\">\n<FORM name=\"form\" method=post action=\"webacc\">\n   ");
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/Messagebar_inc.jsp"), out, true);
out.write("\n   ");
org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/BookVars_inc.jsp"), out, true);
out.write("\n\n   <!---- Shared Form Code ---->\n\n   <!---- UI Created by UiHandlers ---->\n\n      <TABLE class=\"mediumtext\" width=90% border='0' bgcolor='#FFFFFF' cellpadding='3' cellspacing='0'>\n         <!-- street -->\n         <TR>\n            <TD width=\"27%\">\n               ");
out.print(c.string("PostalAddressItem1"));
out.write(":\n            </TD>\n            <TD>\n                <INPUT name='name' type=hidden value=\"");
// Values in hidden inputs go through escapeAttribute because they sit inside double-quoted value
// attributes; the name input is the source for item0 when the label is copied.
out.print(escapeAttribute(c.var("name")));
out.write("\">\n                <INPUT name='eDir$target$street' type=hidden value=\"");
out.print(escapeAttribute(c.var("eDir$target$street")));
// Width and size come from the UI.textboxPixel and UI.textboxSize strings, printed without
// quoting, so they must be single tokens. Those strings are read again for every text box below.
out.write("\">\n                <INPUT type=text name=_street size=");
out.print(c.string("UI.textboxSize"));
out.write(" style=\"padding-left:3;padding-right:3;width:");
out.print(c.string("UI.textboxPixel"));
// The onChange handler updates item1 only if a copy has happened or item1 is already non-empty.
// For example, with item1 empty and no copy, typing "2 Elm" leaves the label alone; after a copy,
// the same typing sets item1 to "2 Elm".
out.write("\"  onChange='var addr1=document.forms[0]._eDir$target$postalAddressitem1; if((copied)||(addr1.value != \"\")){addr1.value=this.value}' maxlength=128 ");
 // A rights value of "R" or "NONE" disables the box; any other value leaves it editable. Each
 // field checks its own eDirRights$target$ var.
 if( c.var("eDirRights$target$street").equals("R") || c.var("eDirRights$target$street").equals("NONE")) { 
out.write("DISABLED");
 } 
out.write(" >\n            </TD>\n            <TD valign=top>\n               ");
 // In Task.moo mode, ModeSelector.name is set on the conduit just before each include, so the
 // value present while ModeSelector_inc.jsp runs is this row's name. Moving the set after the
 // include would leave it holding the previous row's name.
 if ( c.var("Task.moo").equals("true") ) { c.set("ModeSelector.name","_street_mode"); 
out.write("&nbsp;&nbsp;");
 org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, (c.getPath("dev/ModeSelector_inc.jsp")), out, true); } 
out.write("\n            </TD>\n         </TR>\n         <!-- postOfficeBox -->\n         <TR>\n            <TD width=\"27%\">\n               ");
// Only the PostalAddressItem2 label passes through JSPConduit.toDisplay; the other labels are
// printed as returned.
out.print(JSPConduit.toDisplay(c.string("PostalAddressItem2")));
out.write(":&nbsp;\n            </TD>\n            <TD>\n               <INPUT name='eDir$target$postOfficeBox' type=hidden value=\"");
out.print(escapeAttribute(c.var("eDir$target$postOfficeBox")));
out.write("\">\n               <INPUT type=text name=_postOfficeBox size=");
out.print(c.string("UI.textboxSize"));
out.write(" style=\"padding-left:3;padding-right:3;width:");
out.print(c.string("UI.textboxPixel"));
// maxlength is 40 for postOfficeBox and postalCode and 128 for street, physicalDeliveryOfficeName
// and st.
out.write("\" onChange='var addr2=document.forms[0]._eDir$target$postalAddressitem2; if((copied)||(addr2.value != \"\")){addr2.value=this.value}'  maxlength=40 ");
 if( c.var("eDirRights$target$postOfficeBox").equals("R") || c.var("eDirRights$target$postOfficeBox").equals("NONE")) { 
out.write("DISABLED");
 } 
out.write(" >\n            </TD>\n            <TD valign=top>\n               ");
 if ( c.var("Task.moo").equals("true") ) { c.set("ModeSelector.name","_postOfficeBox_mode"); 
out.write("&nbsp;&nbsp;");
 org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, (c.getPath("dev/ModeSelector_inc.jsp")), out, true); } 
out.write("\n            </TD>\n         </TR>\n         <!-- physicalDeliveryOfficeName -->\n         <TR>\n            <TD width=\"27%\">\n               ");
out.print(c.string("PostalAddressItem3"));
out.write(":&nbsp;\n            </TD>\n            <TD>\n               <INPUT name='eDir$target$physicalDeliveryOfficeName' type=hidden value=\"");
out.print(escapeAttribute(c.var("eDir$target$physicalDeliveryOfficeName")));
out.write("\">\n               <INPUT type=text name=_physicalDeliveryOfficeName size=");
out.print(c.string("UI.textboxSize"));
out.write(" style=\"padding-left:3;padding-right:3;width:");
out.print(c.string("UI.textboxPixel"));
out.write("\"  onChange='var addr3=document.forms[0]._eDir$target$postalAddressitem3;if((copied)||(addr3.value != \"\")){addr3.value=this.value}'  maxlength=128 ");
 if( c.var("eDirRights$target$physicalDeliveryOfficeName").equals("R") || c.var("eDirRights$target$physicalDeliveryOfficeName").equals("NONE")) { 
out.write("DISABLED");
 } 
out.write(" >\n            </TD>\n            <TD valign=top>\n               ");
 if ( c.var("Task.moo").equals("true") ) { c.set("ModeSelector.name","_physicalDeliveryOfficeName_mode"); 
out.write("&nbsp;&nbsp;");
 org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, (c.getPath("dev/ModeSelector_inc.jsp")), out, true); } 
out.write("\n            </TD>\n         </TR>\n         <!-- st -->\n         <TR>\n            <TD width=\"27%\">\n               ");
// The st and postalCode labels are read with c.var rather than from the string tables.
out.print(c.var("stDisplayName"));
out.write(":&nbsp;\n            </TD>\n            <TD>\n               <INPUT name='eDir$target$st' type=hidden value=\"");
out.print(escapeAttribute(c.var("eDir$target$st")));
out.write("\">\n               <INPUT type=text name=_st size=");
out.print(c.string("UI.textboxSize"));
// The st and postalCode boxes set only a width, without the padding used by the other three
// fields.
out.write(" style=\"width:");
out.print(c.string("UI.textboxPixel"));
out.write("\" onChange='var addr4=document.forms[0]._eDir$target$postalAddressitem4;if((copied)||(addr4.value != \"\")){addr4.value=this.value}' maxlength=128 ");
 if( c.var("eDirRights$target$st").equals("R") || c.var("eDirRights$target$st").equals("NONE")) { 
out.write("DISABLED");
 } 
out.write(" >\n            </TD>\n            <TD valign=top>\n               ");
 if ( c.var("Task.moo").equals("true") ) { c.set("ModeSelector.name","_st_mode"); 
out.write("&nbsp;&nbsp;");
 org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, (c.getPath("dev/ModeSelector_inc.jsp")), out, true); } 
out.write("\n            </TD>\n         </TR>\n         <!-- postalCode -->\n         <TR>\n            <TD width=\"27%\">\n               ");
out.print(c.var("postalCodeDisplayName"));
out.write(":&nbsp;\n            </TD>\n            <TD>\n               <INPUT name='eDir$target$postalCode' type=hidden value=\"");
out.print(escapeAttribute(c.var("eDir$target$postalCode")));
out.write("\">\n               <INPUT type=text name=_postalCode size=");
out.print(c.string("UI.textboxSize"));
out.write(" style=\"width:");
out.print(c.string("UI.textboxPixel"));
out.write("\" onChange='var addr5=document.forms[0]._eDir$target$postalAddressitem5;if((copied)||(addr5.value != \"\")){addr5.value=this.value}' maxlength=40 ");
 if( c.var("eDirRights$target$postalCode").equals("R") || c.var("eDirRights$target$postalCode").equals("NONE")) { 
out.write("DISABLED");
 } 
out.write(" >\n            </TD>\n            <TD valign=top>\n               ");
 if ( c.var("Task.moo").equals("true") ) { c.set("ModeSelector.name","_postalCode_mode"); 
out.write("&nbsp;&nbsp;");
 org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, (c.getPath("dev/ModeSelector_inc.jsp")), out, true); } 
// The hidden postalAddress input is written with no value; only isPageValid fills it with the
// rebuilt XML, so the label reaches the server only after that function runs.
out.write("\n            </TD>\n         </TR>\n         <TR>\n            <INPUT name='eDir$target$postalAddress' type=hidden>\n            ");
      //  c:if
      IfTag _jspx_th_c_if_0 = (IfTag) _jspx_tagPool_c_if_test.get(IfTag.class);
      // The pooled handler gets this request's page context and no parent before setTest, because
      // doStartTag evaluates the EL expression through that context.
      _jspx_th_c_if_0.setPageContext(_jspx_page_context);
      _jspx_th_c_if_0.setParent(null);
      // The copy link is shown only when the expression edasRights.target.postalAddress.writeable
      // evaluates true.
      _jspx_th_c_if_0.setTest("${edasRights.target.postalAddress.writeable}");
      int _jspx_eval_c_if_0 = _jspx_th_c_if_0.doStartTag();
      // The body, which holds the copy link, is written only when doStartTag does not return
      // SKIP_BODY. doAfterBody is asked after each pass, and the loop exits unless it returns
      // EVAL_BODY_AGAIN.
      if (_jspx_eval_c_if_0 != Tag.SKIP_BODY) {
        do {
out.write("\n               <td width=\"27%\" height=\"15\">&nbsp;</td>\n               <td class=\"smalltext\" height=\"15\"><a href=\"javascript:copyToMailingLabel();\" >");
out.print(c.string("PostalAddress.CopyToMailingLabel"));
out.write("</a></td>\n               </TD>\n            ");
          int evalDoAfterBody = _jspx_th_c_if_0.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      // SKIP_PAGE ends the response at once; the handler is then not returned to the pool, but the
      // finally block still releases the page context.
      if (_jspx_th_c_if_0.doEndTag() == Tag.SKIP_PAGE)
        return;
      // The handler goes back to the pool only after a normal doEndTag, so the next request can
      // reuse it.
      _jspx_tagPool_c_if_test.reuse(_jspx_th_c_if_0);
out.write("\n         </TR>\n         <tr><td>&nbsp;</td></tr>\n         <tr>\n            <td colspan=\"2\" class=\"tablesubhead1\">");
out.print(c.string("ModifyOrg.MailingLabel"));
out.write("</td>\n         </tr>\n         <tr><td style=\"height:10\"></td></tr>\n         <!-- postalAddress -->\n         <tr>\n            <TD width=\"27%\">");
// The six label lines are independent inputs whose onChange only sets changed. They are filled
// from the fields only by copyToMailingLabel, or by a field's onChange once copied is set or the
// line is non-empty.
out.print(c.string("PostalAddressUiHandlerN"));
out.write(": </td>\n            <td><INPUT type=text size=\"");
out.print(c.string("UI.textboxSize"));
out.write("\" style=\"padding-left:3;padding-right:3;width:");
out.print(c.string("UI.textboxPixel"));
out.write("\" name=\"_eDir$target$postalAddressitem0\" onChange=\"changed=true;\"  ");
 // All six label inputs share one rights check on eDirRights$target$postalAddress, so they are
 // enabled or disabled together.
 if( c.var("eDirRights$target$postalAddress").equals("R") || c.var("eDirRights$target$postalAddress").equals("NONE")) { 
out.write("DISABLED");
 } 
out.write(" ></td>\n         </tr>\n         <tr>\n            <TD width=\"27%\">");
out.print(c.string("PostalAddressItem1"));
out.write(": </td>\n            <td><INPUT type=text size=\"");
out.print(c.string("UI.textboxSize"));
out.write("\" style=\"padding-left:3;padding-right:3;width:");
out.print(c.string("UI.textboxPixel"));
out.write("\" name=\"_eDir$target$postalAddressitem1\" onChange=\"changed=true\" ");
 if( c.var("eDirRights$target$postalAddress").equals("R") || c.var("eDirRights$target$postalAddress").equals("NONE")) { 
out.write("DISABLED");
 } 
out.write("  ></td>\n         </tr>\n         <tr>\n            <TD width=\"27%\">");
out.print(JSPConduit.toDisplay(c.string("PostalAddressItem2")));
out.write(": </td>\n            <td><INPUT type=text size=\"");
out.print(c.string("UI.textboxSize"));
out.write("\" style=\"padding-left:3;padding-right:3;width:");
out.print(c.string("UI.textboxPixel"));
out.write("\" name=\"_eDir$target$postalAddressitem2\" onChange=\"changed=true\"  ");
 if( c.var("eDirRights$target$postalAddress").equals("R") || c.var("eDirRights$target$postalAddress").equals("NONE")) { 
out.write("DISABLED");
 } 
out.write("  ></td>\n         </tr>\n         <tr>\n            <TD width=\"27%\">");
out.print(c.string("PostalAddressItem3"));
out.write(": </td>\n            <td><INPUT type=text size=\"");
out.print(c.string("UI.textboxSize"));
out.write("\" style=\"padding-left:3;padding-right:3;width:");
out.print(c.string("UI.textboxPixel"));
out.write("\" name=\"_eDir$target$postalAddressitem3\" onChange=\"changed=true\"");
 if( c.var("eDirRights$target$postalAddress").equals("R") || c.var("eDirRights$target$postalAddress").equals("NONE")) { 
out.write("DISABLED");
 } 
out.write("  ></td>\n         </tr>\n         <tr>\n            <TD width=\"27%\">");
out.print(c.string("PostalAddressItem4"));
out.write(": </td>\n            <td><INPUT type=text size=\"");
out.print(c.string("UI.textboxSize"));
out.write("\" style=\"padding-left:3;padding-right:3;width:");
out.print(c.string("UI.textboxPixel"));
out.write("\" name=\"_eDir$target$postalAddressitem4\" onChange=\"changed=true\" ");
 if( c.var("eDirRights$target$postalAddress").equals("R") || c.var("eDirRights$target$postalAddress").equals("NONE")) { 
out.write("DISABLED");
 } 
out.write("  ></td>\n         </tr>\n         <tr>\n            <TD width=\"27%\">");
// item5 reuses the postalCodeDisplayName label so it matches the postalCode box it is copied from.
out.print(c.var("postalCodeDisplayName"));
out.write(": </td>\n            <td><INPUT type=text size=\"");
out.print(c.string("UI.textboxSize"));
out.write("\" style=\"padding-left:3;padding-right:3;width:");
out.print(c.string("UI.textboxPixel"));
out.write("\" name=\"_eDir$target$postalAddressitem5\" onChange=\"changed=true\" ");
 if( c.var("eDirRights$target$postalAddress").equals("R") || c.var("eDirRights$target$postalAddress").equals("NONE")) { 
out.write("DISABLED");
 } 
out.write("  ></td>\n         </tr>\n      </TABLE>\n</FORM>\n</BODY>\n</HTML>\n\n");
    } catch (Throwable t) {
      // SkipPageException is dropped without further handling. Any other throwable resets out to
      // the top-level writer, discards buffered output and is passed to handlePageException.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        // With the 8192-byte buffer requested above, the buffer size here is nonzero, so partial
        // HTML is cleared before the error is handled.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // The page context is released on every path, including the early return after SKIP_PAGE and
      // any exception.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
