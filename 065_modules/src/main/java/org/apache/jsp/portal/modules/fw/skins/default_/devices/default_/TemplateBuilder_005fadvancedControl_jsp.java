/*
 * Renders a popup page where the user picks a UI handler (control) for one attribute and sets that
 * handler's ReadOnly and SingleValued flags, then writes the choice back into the opener window's
 * first form. All request data comes from a JSPConduit taken from the request. The shared conduit
 * variable "j" is reset to "0" and walked up to "uihandler.count" three times: once to emit the
 * okClicked script, once for the onInit script, and once for the table rows. The emitted script
 * reads and writes a four-character option string in an opener field named attribute name, '+',
 * handler id. Its positions are 0 ReadOnly checked, 1 ReadOnly enabled, 2 SingleValued checked, 3
 * SingleValued enabled.
 */
package org.apache.jsp.portal.modules.fw.skins.default_.devices.default_;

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


public final class TemplateBuilder_005fadvancedControl_jsp
    extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {


  private static java.util.Vector _jspx_dependants;

  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  /**
   * Builds the page context and writes the whole page into its buffered writer. If anything other
   * than SkipPageException is thrown, the buffered output is dropped and the throwable goes to the
   * page context's handler. The page context is released on every path.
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
      // The content type is set before the writer is obtained and before any output, so the UTF-8
      // charset applies to everything written.
      response.setContentType("text/html;charset=utf-8");
      // Arguments: no error page URL, a session is needed, an 8192-byte buffer, and autoFlush on.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write('\n');

// The string tables are registered before any conduit.string call, so labels such as ProductName
// and TaskBuilder.* resolve from DevResources and FwResources.
JSPConduit conduit = JSPConduit.getJSPConduit(request);
conduit.stringTable("DevResources");
conduit.stringTable("FwResources");

      out.write("\n\n<HTML>\n<HEAD>\n   <LINK rel='stylesheet' href='");
      out.print( new StringBuffer().append(conduit.getModulesUrl()).append("/dev/css/hf_style.css").toString() );
      out.write("'>\n   <TITLE>");
      out.print(conduit.string("ProductName") );
      out.write("</TITLE>\n\n   ");
      // The final true flushes the buffered output before the included page writes, so the
      // included script lands after the TITLE in order.
      JspRuntimeLibrary.include(request, response, conduit.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      // setChar returns a copy of s with index i replaced by c. okClicked uses it to store
      // ReadOnly at index 0 and SingleValued at index 2 of each option string.
      out.write("\n\n   <SCRIPT>\n      function setChar(s, i, c)\n      {\n        return s.substring(0,i) + c + s.substring(i+1,s.length) ;\n      }\n\n      function okClicked()\n      {\n         // set options\n         var f = document.form;\n         var oform = opener.document.forms[0];\n         var o;\n\n         ");
// First server-side loop: j starts at "0" and conduit.inc advances it at the end of each pass,
// emitting one script block per handler index.
conduit.set("j","0");
 while (conduit.lt(conduit.var("j"), conduit.var("uihandler.count"))) {

      out.write("\n            o = oform.elements[\"");
      // The '+' is written inside the JavaScript string literal, so the opener field name itself
      // contains a plus. Example: attribute "cn" and handler id "text" give
      // oform.elements["cn+text"]. toScript escapes each part for use inside that quoted string.
      out.print(JSPConduit.toScript(conduit.var("AttributeDetails.name")) );
      out.write('+');
      out.print( JSPConduit.toScript(conduit.var(new StringBuffer().append("uihandler.").append(conduit.var("j")).append(".id").toString())) );
      out.write("\"].value;\n            if(f.elements[\"uihandler");
      out.print( conduit.var("j") );
      out.write("ReadOnly\"].checked == true) o=setChar(o,0,'1'); else o=setChar(o,0,'0');\n            if(f.elements[\"uihandler");
      out.print( conduit.var("j") );
      out.write("SingleValued\"].checked == true) o=setChar(o,2,'1'); else o=setChar(o,2,'0');\n            oform.elements[\"");
      out.print(JSPConduit.toScript(conduit.var("AttributeDetails.name")) );
      out.write('+');
      out.print( JSPConduit.toScript(conduit.var(new StringBuffer().append("uihandler.").append(conduit.var("j")).append(".id").toString())) );
      out.write("\"].value = o;\n         ");
// Without this increment the loop condition never changes and the loop never ends.
conduit.inc("j");
 }
      // On the client, the script scans the radios uihandler0..count-1 and takes the first checked
      // one. It selects the option with the same value in the opener's select named attribute name
      // plus "_handler", then closes the window. If no radio is checked or no option matches, the
      // alert is reached instead.
      out.write("\n\n         // pass back selected control\n         for(var i=0; i<");
      out.print( conduit.var("uihandler.count") );
      out.write("; i++)\n         {\n            var btn = document.getElementById(\"uihandler\" + i);\n            if(btn.checked)\n            {\n               var sel = window.opener.document.forms[0].elements[\"");
      out.print(JSPConduit.toHTML(conduit.var("AttributeDetails.name")) );
      out.write("_handler\"];\n               for(var j=0; j<sel.options.length; j++)\n               {\n                  if(sel.options[j].value == btn.value)\n                  {\n                     sel.selectedIndex = j;\n                     window.close();\n                     return false;\n                  }\n               }\n            }\n         }\n\n         alert(\"ASSERTION FAILED: Internal Error\");  // DEBUG\n      }\n\n      function onInit()\n      {\n         var f = document.form;\n         var oform = opener.document.forms[0];\n         var o;\n\n         ");
// j must be reset here because the previous loop left it at uihandler.count, which would skip this
// loop entirely.
conduit.set("j","0");
 while (conduit.lt(conduit.var("j"), conduit.var("uihandler.count"))) {

      // onInit copies the opener's option string into the checkboxes. Example: "1001" gives
      // ReadOnly checked but disabled, and SingleValued unchecked but enabled.
      out.write("\n            o = oform.elements[\"");
      out.print(JSPConduit.toScript(conduit.var("AttributeDetails.name")) );
      out.write('+');
      out.print( JSPConduit.toScript(conduit.var(new StringBuffer().append("uihandler.").append(conduit.var("j")).append(".id").toString())) );
      out.write("\"].value;\n            if(o.charAt(0)==\"0\") f.elements[\"uihandler");
      out.print( conduit.var("j") );
      out.write("ReadOnly\"].checked = false; else f.elements[\"uihandler");
      out.print( conduit.var("j") );
      out.write("ReadOnly\"].checked = true;\n            if(o.charAt(1)==\"0\") f.elements[\"uihandler");
      out.print( conduit.var("j") );
      out.write("ReadOnly\"].disabled = true; else f.elements[\"uihandler");
      out.print( conduit.var("j") );
      out.write("ReadOnly\"].disabled = false;\n\n            if(o.charAt(2)==\"0\") f.elements[\"uihandler");
      out.print( conduit.var("j") );
      out.write("SingleValued\"].checked = false; else f.elements[\"uihandler");
      out.print( conduit.var("j") );
      out.write("SingleValued\"].checked = true;\n            if(o.charAt(3)==\"0\") f.elements[\"uihandler");
      out.print( conduit.var("j") );
      out.write("SingleValued\"].disabled = true; else f.elements[\"uihandler");
      out.print( conduit.var("j") );
      out.write("SingleValued\"].disabled = false;\n         ");
conduit.inc("j");
 }
      // The body's onLoad runs onInit, so the checkboxes show the opener's current values before
      // the user acts. toggleShowAll swaps the two DIVs below, one shown and one hidden.
      out.write("\n      }\n\n\n      function toggleShowAll()\n      {\n         toggleDivDisplay(\"attributeDetails\");\n         toggleDivDisplay(\"noAttributeDetails\");\n      }\n   </SCRIPT>\n\n   <STYLE>\n      .myFormHead  { color: white; font-weight: bold; font-size: 1em; line-height: 1.2em; background-color: #6b8899; text-align: center; letter-spacing: 0.05em; vertical-align: middle }\n   </STYLE>\n\n</HEAD>\n<body text=\"#000000\" bgcolor=\"#ffffff\" onLoad=\"onInit();\">\n   <FORM name=form>\n\n\n\n\n<DIV id=noAttributeDetails style=\"display:block\">\n   <TABLE>\n      <TR>\n         <TD><B>");
      out.print(conduit.string("TaskBuilder.AttributeName") );
      out.write(":</B></TD>\n         <TD><B>");
      out.print(JSPConduit.toHTML(conduit.var("AttributeDetails.name")) );
      out.write("</B></TD>\n         <TD><A href=\"#\" id=toggleLink onclick=\"toggleShowAll();\" style=\"text-decoration:none;font-size:12px;\">");
      out.print(conduit.string("TaskBuilder.ShowAttributeDetails") );
      // The details DIV starts hidden, and the name row is repeated so the toggle link stays
      // visible in either state.
      out.write("</A></TD>\n      </TR>\n   </TABLE>\n</DIV>\n\n<DIV id=attributeDetails style=\"display:none\">\n   <TABLE>\n      <TR>\n         <TD><B>");
      out.print(conduit.string("TaskBuilder.AttributeName") );
      out.write(":</B></TD>\n         <TD><B>");
      out.print(JSPConduit.toHTML(conduit.var("AttributeDetails.name")) );
      out.write("</B></TD>\n         <TD><A href=\"#\" id=toggleLink onclick=\"toggleShowAll();\" style=\"text-decoration:none;font-size:12px;\">");
      out.print(conduit.string("TaskBuilder.HideAttributeDetails") );
      out.write("</A></TD>\n      </TR>\n   </TABLE>\n   <TABLE>\n      <TR>\n         <TD>");
      out.print(conduit.string("TaskBuilder.Syntax") );
      out.write("</TD>\n         <TD>");
      out.print( JSPConduit.toHTML(conduit.var("AttributeDetails.syntax")) );
      out.write("</TD>\n      </TR>\n      <TR>\n         <TD>");
      out.print(conduit.string("TaskBuilder.ReadOnly") );
      out.write("</TD>\n         <TD>");
      out.print( JSPConduit.toHTML(conduit.var("AttributeDetails.readOnly")) );
      out.write("</TD>\n      </TR>\n      <TR>\n         <TD>");
      out.print(conduit.string("TaskBuilder.SingleValued") );
      out.write("</TD>\n         <TD>");
      out.print( JSPConduit.toHTML(conduit.var("AttributeDetails.singleValued")) );
      out.write("</TD>\n      </TR>\n      <TR>\n         <TD nowrap>");
      out.print(conduit.string("TaskBuilder.Naming") );
      out.write("</TD>\n         <TD nowrap>");
      out.print( JSPConduit.toHTML(conduit.var("AttributeDetails.naming")) );
      out.write("</TD>\n      </TR>\n      <TR>\n         <TD nowrap>");
      out.print(conduit.string("TaskBuilder.Mandatory") );
      out.write("</TD>\n         <TD nowrap>");
      out.print(JSPConduit.toHTML(conduit.var("AttributeDetails.mandatory")) );
      out.write("</TD>\n      </TR>\n   </TABLE>\n</DIV>\n\n   <BR>\n   <TABLE style=\"border:1\">\n      <TR>\n         <TD class=myFormHead align=center>&nbsp;");
      out.print(conduit.string("TaskBuilder.Control") );
      out.write("&nbsp;</TD>\n         <TD class=myFormHead align=center>&nbsp;");
      out.print(conduit.string("TaskBuilder.ReadOnly") );
      out.write("&nbsp;</TD>\n         <TD class=myFormHead align=center>&nbsp;");
      out.print(conduit.string("TaskBuilder.SingleValued") );
      out.write("&nbsp;</TD>\n         <TD class=myFormHead align=center>&nbsp;Browser&nbsp;</TD>\n         <TD class=myFormHead align=center>&nbsp;Simple&nbsp;</TD>\n         <TD class=myFormHead align=center>&nbsp;Pocket&nbsp;</TD>\n      </TR>\n\n      ");
// Third pass over the handlers, reset again for the same reason as the second. Each row's radio id
// uihandler<j> and checkbox names uihandler<j>ReadOnly and uihandler<j>SingleValued must match the
// names the emitted scripts look up.
conduit.set("j","0");
 while (conduit.lt(conduit.var("j"), conduit.var("uihandler.count"))) {

      out.write("\n      <TR>\n         <TD>\n            <INPUT type=hidden value=\"");
      out.print( JSPConduit.toHTML(conduit.var("handlerOptions")) );
      out.write("\">\n            <INPUT id=uihandler");
      out.print( conduit.var("j") );
      out.write(" type=radio name=uihandler value=");
      // The radio value is the handler id, which okClicked compares against the opener select's
      // option values.
      out.print( JSPConduit.toHTML(conduit.var(new StringBuffer().append("uihandler.").append(conduit.var("j")).append(".id").toString())) );
      out.write(' ');
 // This is an exact string match: the row whose id equals handlerId starts checked. That gives
 // okClicked a selection even if the user only changes checkboxes.
 if (conduit.var("handlerId").equals(conduit.var(new StringBuffer().append("uihandler.").append(conduit.var("j")).append(".id").toString()))) {
      out.write("checked");
 }
      out.write("  >");
      out.print( JSPConduit.toHTML(conduit.var(new StringBuffer().append("uihandler.").append(conduit.var("j")).append(".name").toString())) );
      out.write("<BR>\n         </TD>\n         <TD align=center><INPUT type=checkbox name=\"uihandler");
      out.print( conduit.var("j") );
      out.write("ReadOnly\"></TD>\n         <TD align=center><INPUT type=checkbox name=\"uihandler");
      out.print( conduit.var("j") );
      out.write("SingleValued\"></TD>\n         <TD align=center>");
 // Each device column shows the success image only when the handler's flag is exactly "true". Any
 // other value, including different case, gives a blank cell.
 if (conduit.var(new StringBuffer().append("uihandler.").append(conduit.var("j")).append(".browser").toString()).equals("true")) {
      out.write("<IMG src=\"");
      out.print( new StringBuffer().append(conduit.getModulesUrl()).append("/dev/images/success16.gif").toString() );
      out.write("\" alt=\"");
      out.print( conduit.string("Button.ArrowLeft.alt") );
      out.write("\" title=\"");
      out.print( conduit.string("Button.ArrowLeft.alt") );
      out.write("\" border=0>");
 } else {
      out.write("&nbsp;");
 }
      out.write("</TD>\n         <TD align=center>");
 if (conduit.var(new StringBuffer().append("uihandler.").append(conduit.var("j")).append(".simple").toString()).equals("true")) {
      out.write("<IMG src=\"");
      out.print( new StringBuffer().append(conduit.getModulesUrl()).append("/dev/images/success16.gif").toString() );
      out.write("\" alt=\"");
      out.print( conduit.string("Button.ArrowLeft.alt") );
      out.write("\" title=\"");
      out.print( conduit.string("Button.ArrowLeft.alt") );
      out.write("\" border=0>");
 } else {
      out.write("&nbsp;");
 }
      out.write("</TD>\n         <TD align=center>");
 if (conduit.var(new StringBuffer().append("uihandler.").append(conduit.var("j")).append(".pocket").toString()).equals("true")) {
      out.write("<IMG src=\"");
      out.print( new StringBuffer().append(conduit.getModulesUrl()).append("/dev/images/success16.gif").toString() );
      out.write("\" alt=\"");
      out.print( conduit.string("Button.ArrowLeft.alt") );
      out.write("\" title=\"");
      out.print( conduit.string("Button.ArrowLeft.alt") );
      out.write("\" border=0>");
 } else {
      out.write("&nbsp;");
 }
      out.write("</TD>\n\n         ");
// The increment writes nothing, so placing it before the row's closing tag does not change the
// markup.
conduit.inc("j");
      out.write("\n      </TR>\n      ");
 }
      // OK runs okClicked to write back. Cancel only closes the window, so the opener's option
      // strings and select stay unchanged.
      out.write("\n   </TABLE>\n\n   <BR>\n   <A href=\"#\" onClick=\"okClicked();\"><IMG alt=\"");
      out.print( conduit.string("Button.OK.alt") );
      out.write("\" title=\"");
      out.print( conduit.string("Button.OK.alt") );
      out.write("\" src=\"");
      // The button image file name comes from the string table, so each resource bundle can point
      // to its own image under /dev/images/.
      out.print( new StringBuffer().append(conduit.getModulesUrl()).append("/dev/images/").append(conduit.string("Button.OK.image")).toString() );
      out.write("\" border=0></A>\n   <A href=\"#\" onClick=\"window.close();\"><IMG alt=\"");
      out.print( conduit.string("Button.Cancel.alt") );
      out.write("\" title=\"");
      out.print( conduit.string("Button.Cancel.alt") );
      out.write("\" src=\"");
      out.print( new StringBuffer().append(conduit.getModulesUrl()).append("/dev/images/").append(conduit.string("Button.Cancel.image")).toString() );
      out.write("\" border=0></A>\n\n</FORM>\n</BODY>\n</HTML>\n");
    } catch (Throwable t) {
      // SkipPageException means the page was deliberately stopped, so it is swallowed without
      // clearing the buffer or reporting anything.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        // Clearing the buffer keeps the half-written page from reaching the client ahead of the
        // error handling. A zero buffer size means there is nothing to clear.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // This runs in finally, so the page context goes back to the factory even when the error
      // handler itself throws.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
