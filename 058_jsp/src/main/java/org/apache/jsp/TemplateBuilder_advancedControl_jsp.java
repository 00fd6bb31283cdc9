/*
 * Renders a popup page for choosing the input control (UI handler) of one attribute and for
 * setting each handler's read-only and single-valued flags. All data comes from the JSPConduit
 * attached to the request: the AttributeDetails.* values fill the header, and uihandler.count plus
 * the uihandler.N.* values drive three loops over the same handlers. Two loops emit JavaScript
 * that reads and writes a four-character flag string kept in the opener window's form, one field
 * per handler. The third loop emits the matching table of radios and checkboxes. On OK, the script
 * copies the checkbox states back into the opener, selects the chosen handler in the opener's
 * select, and closes the popup.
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

public class TemplateBuilder_advancedControl_jsp extends HttpJspBase{
 static private Vector _jspx_includes;
 public List getIncludes(){return _jspx_includes;}
 public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException{
  JspFactory _jspxFactory = null;
  PageContext pageContext = null;
  HttpSession session = null;
  ServletContext application = null;
  ServletConfig config = null;
  JspWriter out = null;
  Object page = this;
  JspWriter _jspx_out = null;
  try{
   _jspxFactory=JspFactory.getDefaultFactory();
   // The content type, with its utf-8 charset, is set before the page context and writer are
   // created so the writer encodes with it; the context needs a session and uses an 8192-character
   // auto-flushing buffer.
   response.setContentType("text/html;charset=utf-8");
   pageContext=_jspxFactory.getPageContext(this,request,response,null,true,8192,true);
   application=pageContext.getServletContext();
   config=pageContext.getServletConfig();
   session=pageContext.getSession();
   out=pageContext.getOut();
   _jspx_out=out;
   out.write("\r\n");
   // Both string tables are named before any c.string lookup below, so every localized label on
   // the page is read after these two calls.
   JSPConduit c = JSPConduit.getJSPConduit(request);
   c.stringTable("DevResources");
   c.stringTable("FwResources");
   out.write("\r\n\r\n");

//
// Display advanced input control options for an attribute.
//

   out.write("<HTML>\r\n");
   out.write("<HEAD>\r\n   ");
   out.write("<LINK rel='stylesheet' href='");
   out.print(new StringBuffer().append(c.getModulesUrl()).append("/dev/css/hf_style.css").toString() );
   out.write("'>\r\n   ");
   out.write("<TITLE>");
   out.print( c.string("ProductName") );
   out.write("</TITLE>\r\n\r\n   ");
   // With flush set to true, everything buffered so far is sent before the included page runs, so
   // a later failure cannot clear that part in the catch block.
   JspRuntimeLibrary.include(request,response,c.getPath("dev/eMFrameScripts_inc.jsp"),out,true);
   out.write("\r\n\r\n   ");
   // setChar replaces the single character at index i, for example setChar("0110", 2, '0') gives
   // "01" + "0" + "0" = "0100"; okClicked only overwrites positions 0 and 2.
   out.write("<SCRIPT>\r\n      function setChar(s, i, c)\r\n      {\r\n        return s.substring(0,i) + c + s.substring(i+1,s.length) ;\r\n      }\r\n\r\n      function okClicked()\r\n      {\r\n         // set options\r\n         var f = document.form;\r\n         var oform = opener.document.forms[0];\r\n         var o;\r\n\r\n         ");
   // j is a conduit variable held as a string, started at "0" and stepped by c.inc at the end of
   // each pass, so one JavaScript block is emitted for each handler index the loop visits.
   c.set("j","0");
   while( c.lt(c.var("j"),c.var("uihandler.count")) ) {
   out.write("\r\n            o = oform.elements[\"");
   // The opener field key is toScript of the attribute name, a literal plus sign, then toScript of
   // the handler id, and the same key is rebuilt in the onInit loop so both functions touch the
   // same field.
   out.print( JSPConduit.toScript(c.var("AttributeDetails.name"))+"+"+JSPConduit.toScript(c.var("uihandler."+c.var("j")+".id")) );
   out.write("\"].value;\r\n            if(f.elements[\"uihandler");
   out.print( c.var("j") );
   // Flag layout: position 0 is read-only checked, 1 is read-only enabled, 2 is single-valued
   // checked, 3 is single-valued enabled. A checked read-only box turns "0110" into "1110".
   out.write("ReadOnly\"].checked == true) o=setChar(o,0,'1'); else o=setChar(o,0,'0');\r\n            if(f.elements[\"uihandler");
   out.print( c.var("j") );
   out.write("SingleValued\"].checked == true) o=setChar(o,2,'1'); else o=setChar(o,2,'0');\r\n            oform.elements[\"");
   out.print( JSPConduit.toScript(c.var("AttributeDetails.name"))+"+"+JSPConduit.toScript(c.var("uihandler."+c.var("j")+".id")) );
   out.write("\"].value = o;\r\n         ");
   c.inc("j");
   }
   // These flag writes run for every handler before any radio is examined, so the opener's flag
   // strings are updated even when the assertion alert is reached later.
   out.write("\r\n\r\n         // pass back selected control\r\n         for(var i=0; i");
   out.write("<");
   out.print( c.var("uihandler.count") );
   // The loop bound is printed as uihandler.count, and the ids uihandler0, uihandler1 and so on
   // match the radio ids emitted in the table loop, so every radio is visited.
   out.write("; i++)\r\n         {\r\n            var btn = document.getElementById(\"uihandler\" + i);\r\n            if(btn.checked)\r\n            {\r\n               var sel = window.opener.document.forms[0].elements[\"");
   // The opener select is the attribute name plus "_handler"; only an option whose value equals
   // the checked radio's handler id is selected before the window closes.
   out.print( JSPConduit.toHTML(c.var("AttributeDetails.name"))+"_handler" );
   out.write("\"];\r\n               for(var j=0; j");
   out.write("<sel.options.length; j++)\r\n               {\r\n                  if(sel.options[j].value == btn.value)\r\n                  {\r\n                     sel.selectedIndex = j;\r\n                     window.close();\r\n                     return false;\r\n                  }\r\n               }\r\n            }\r\n         }\r\n\r\n         alert(\"ASSERTION FAILED: Internal Error\");  // DEBUG\r\n      }\r\n\r\n      function onInit()\r\n      {\r\n         var f = document.form;\r\n         var oform = opener.document.forms[0];\r\n         var o;\r\n\r\n         ");
   // j must be reset here because the previous loop left it at its end value, and without the
   // reset this loop would emit no onInit code.
   c.set("j","0");
   while( c.lt(c.var("j"),c.var("uihandler.count")) ) {
   out.write("\r\n            o = oform.elements[\"");
   out.print( JSPConduit.toScript(c.var("AttributeDetails.name"))+"+"+JSPConduit.toScript(c.var("uihandler."+c.var("j")+".id")) );
   // onInit reads all four positions: for example "0110" leaves read-only unchecked but enabled,
   // and single-valued checked but disabled.
   out.write("\"].value;\r\n            if(o.charAt(0)==\"0\") f.elements[\"uihandler");
   out.print( c.var("j") );
   out.write("ReadOnly\"].checked = false; else f.elements[\"uihandler");
   out.print( c.var("j") );
   out.write("ReadOnly\"].checked = true;\r\n            if(o.charAt(1)==\"0\") f.elements[\"uihandler");
   out.print( c.var("j") );
   out.write("ReadOnly\"].disabled = true; else f.elements[\"uihandler");
   out.print( c.var("j") );
   out.write("ReadOnly\"].disabled = false;\r\n\r\n            if(o.charAt(2)==\"0\") f.elements[\"uihandler");
   out.print( c.var("j") );
   out.write("SingleValued\"].checked = false; else f.elements[\"uihandler");
   out.print( c.var("j") );
   out.write("SingleValued\"].checked = true;\r\n            if(o.charAt(3)==\"0\") f.elements[\"uihandler");
   out.print( c.var("j") );
   out.write("SingleValued\"].disabled = true; else f.elements[\"uihandler");
   out.print( c.var("j") );
   out.write("SingleValued\"].disabled = false;\r\n         ");
   c.inc("j");
   }
   out.write("\r\n      }\r\n\r\n\r\n      function toggleShowAll()\r\n      {\r\n         toggleDivDisplay(\"attributeDetails\");\r\n         toggleDivDisplay(\"noAttributeDetails\");\r\n      }\r\n   ");
   out.write("</SCRIPT>\r\n\r\n   ");
   // myFormHead styles the header cells of the handler table below.
   out.write("<STYLE>\r\n      .myFormHead  { color: white; font-weight: bold; font-size: 1em; line-height: 1.2em; background-color: #6b8899; text-align: center; letter-spacing: 0.05em; vertical-align: middle }\r\n   ");
   out.write("</STYLE>\r\n\r\n");
   out.write("</HEAD>\r\n");
   // onInit runs on load, after the form and its checkboxes exist, so it can set them from the
   // opener's flag strings.
   out.write("<body text=\"#000000\" bgcolor=\"#ffffff\" onLoad=\"onInit();\">\r\n   ");
   out.write("<FORM name=form>\r\n\r\n\r\n\r\n\r\n");
   // The short header starts visible and the detailed one hidden; the link in each calls
   // toggleShowAll, which toggles both DIV ids together.
   out.write("<DIV id=noAttributeDetails style=\"display:block\">\r\n   ");
   out.write("<TABLE>\r\n      ");
   out.write("<TR>\r\n         ");
   out.write("<TD>");
   out.write("<B>");
   out.print( c.string("TaskBuilder.AttributeName") );
   out.write(":");
   out.write("</B>");
   out.write("</TD>\r\n         ");
   out.write("<TD>");
   out.write("<B>");
   out.print( JSPConduit.toHTML(c.var("AttributeDetails.name")) );
   out.write("</B>");
   out.write("</TD>\r\n         ");
   out.write("<TD>");
   out.write("<A href=\"#\" id=toggleLink onclick=\"toggleShowAll();\" style=\"text-decoration:none;font-size:12px;\">");
   out.print( c.string("TaskBuilder.ShowAttributeDetails") );
   out.write("</A>");
   out.write("</TD>\r\n      ");
   out.write("</TR>\r\n   ");
   out.write("</TABLE>\r\n");
   out.write("</DIV>\r\n\r\n");
   out.write("<DIV id=attributeDetails style=\"display:none\">\r\n   ");
   out.write("<TABLE>\r\n      ");
   out.write("<TR>\r\n         ");
   out.write("<TD>");
   out.write("<B>");
   out.print( c.string("TaskBuilder.AttributeName") );
   out.write(":");
   out.write("</B>");
   out.write("</TD>\r\n         ");
   out.write("<TD>");
   out.write("<B>");
   // The attribute name is passed through toHTML here, while the script loops use toScript,
   // because this value lands in HTML text rather than a JavaScript string.
   out.print( JSPConduit.toHTML(c.var("AttributeDetails.name")) );
   out.write("</B>");
   out.write("</TD>\r\n         ");
   out.write("<TD>");
   out.write("<A href=\"#\" id=toggleLink onclick=\"toggleShowAll();\" style=\"text-decoration:none;font-size:12px;\">");
   out.print( c.string("TaskBuilder.HideAttributeDetails") );
   out.write("</A>");
   out.write("</TD>\r\n      ");
   out.write("</TR>\r\n   ");
   out.write("</TABLE>\r\n   ");
   out.write("<TABLE>\r\n      ");
   out.write("<TR>\r\n         ");
   out.write("<TD>");
   out.print( c.string("TaskBuilder.Syntax") );
   out.write("</TD>\r\n         ");
   out.write("<TD>");
   out.print( JSPConduit.toHTML(c.var("AttributeDetails.syntax")) );
   out.write("</TD>\r\n      ");
   out.write("</TR>\r\n      ");
   out.write("<TR>\r\n         ");
   out.write("<TD>");
   out.print( c.string("TaskBuilder.ReadOnly") );
   out.write("</TD>\r\n         ");
   out.write("<TD>");
   out.print( JSPConduit.toHTML(c.var("AttributeDetails.readOnly")) );
   out.write("</TD>\r\n      ");
   out.write("</TR>\r\n      ");
   out.write("<TR>\r\n         ");
   out.write("<TD>");
   out.print( c.string("TaskBuilder.SingleValued") );
   out.write("</TD>\r\n         ");
   out.write("<TD>");
   out.print( JSPConduit.toHTML(c.var("AttributeDetails.singleValued")) );
   out.write("</TD>\r\n      ");
   out.write("</TR>\r\n      ");
   out.write("<TR>\r\n         ");
   out.write("<TD nowrap>");
   out.print( c.string("TaskBuilder.Naming") );
   out.write("</TD>\r\n         ");
   out.write("<TD nowrap>");
   out.print( JSPConduit.toHTML(c.var("AttributeDetails.naming")) );
   out.write("</TD>\r\n      ");
   out.write("</TR>\r\n      ");
   out.write("<TR>\r\n         ");
   out.write("<TD nowrap>");
   out.print( c.string("TaskBuilder.Mandatory") );
   out.write("</TD>\r\n         ");
   out.write("<TD nowrap>");
   out.print( JSPConduit.toHTML(c.var("AttributeDetails.mandatory")) );
   out.write("</TD>\r\n      ");
   out.write("</TR>\r\n   ");
   out.write("</TABLE>\r\n");
   out.write("</DIV>\r\n\r\n   ");
   out.write("<BR>\r\n   ");
   out.write("<TABLE style=\"border:1\">\r\n      ");
   out.write("<TR>\r\n         ");
   out.write("<TD class=myFormHead align=center>&nbsp;");
   out.print( c.string("TaskBuilder.Control") );
   out.write("&nbsp;");
   out.write("</TD>\r\n         ");
   out.write("<TD class=myFormHead align=center>&nbsp;");
   out.print( c.string("TaskBuilder.ReadOnly") );
   out.write("&nbsp;");
   out.write("</TD>\r\n         ");
   out.write("<TD class=myFormHead align=center>&nbsp;");
   out.print( c.string("TaskBuilder.SingleValued") );
   out.write("&nbsp;");
   out.write("</TD>\r\n         ");
   out.write("<TD class=myFormHead align=center>&nbsp;Browser&nbsp;");
   out.write("</TD>\r\n         ");
   out.write("<TD class=myFormHead align=center>&nbsp;Simple&nbsp;");
   out.write("</TD>\r\n         ");
   out.write("<TD class=myFormHead align=center>&nbsp;Pocket&nbsp;");
   out.write("</TD>\r\n      ");
   out.write("</TR>\r\n\r\n      ");
   // This is the third reset of j; the rows emitted here must follow the same index order as the
   // two script loops, because the checkbox names uihandler<j>ReadOnly and
   // uihandler<j>SingleValued are looked up by that index.
   c.set("j","0");
   while( c.lt(c.var("j"),c.var("uihandler.count")) ) {
   out.write("\r\n      ");
   out.write("<TR>\r\n         ");
   out.write("<TD>\r\n            ");
   out.write("<INPUT type=hidden value=\"");
   out.print( JSPConduit.toHTML(c.var("handlerOptions")) );
   out.write("\">\r\n            ");
   out.write("<INPUT id=uihandler");
   out.print( c.var("j") );
   out.write(" type=radio name=uihandler value=");
   out.print( JSPConduit.toHTML(c.var("uihandler."+c.var("j")+".id")) );
   out.write(" ");
   // Only the handler whose id equals handlerId gets the checked attribute, so that radio is
   // preselected; if none matches, no radio starts checked and okClicked reaches the alert unless
   // the user picks one.
   if( c.var("handlerId").equals(c.var("uihandler."+c.var("j")+".id")) ) {
   out.write("checked");
   }
   out.write("  >");
   out.print( JSPConduit.toHTML(c.var("uihandler."+c.var("j")+".name")) );
   out.write("<BR>\r\n         ");
   out.write("</TD>\r\n         ");
   out.write("<TD align=center>");
   out.write("<INPUT type=checkbox name=\"uihandler");
   out.print( c.var("j") );
   out.write("ReadOnly\">");
   out.write("</TD>\r\n         ");
   out.write("<TD align=center>");
   out.write("<INPUT type=checkbox name=\"uihandler");
   out.print( c.var("j") );
   out.write("SingleValued\">");
   out.write("</TD>\r\n         ");
   out.write("<TD align=center>");
   // The success image appears only when the variable is exactly the string "true"; any other
   // value, including "TRUE", leaves a blank cell. The same test is repeated for the simple and
   // pocket columns.
   if( c.var("uihandler."+c.var("j")+".browser").equals("true") ) {
   out.write("<IMG src=\"");
   out.print( new StringBuffer().append(c.getModulesUrl()).append("/dev/images/success16.gif").toString() );
   out.write("\" alt=\"");
   out.print( c.string("Button.ArrowLeft.alt") );
   out.write("\" title=\"");
   out.print( c.string("Button.ArrowLeft.alt") );
   out.write("\" border=0>");
   }
   else {
   out.write("&nbsp;");
   }
   out.write("</TD>\r\n         ");
   out.write("<TD align=center>");
   if( c.var("uihandler."+c.var("j")+".simple").equals("true") ) {
   out.write("<IMG src=\"");
   out.print( new StringBuffer().append(c.getModulesUrl()).append("/dev/images/success16.gif").toString() );
   out.write("\" alt=\"");
   out.print( c.string("Button.ArrowLeft.alt") );
   out.write("\" title=\"");
   out.print( c.string("Button.ArrowLeft.alt") );
   out.write("\" border=0>");
   }
   else {
   out.write("&nbsp;");
   }
   out.write("</TD>\r\n         ");
   out.write("<TD align=center>");
   if( c.var("uihandler."+c.var("j")+".pocket").equals("true") ) {
   out.write("<IMG src=\"");
   out.print( new StringBuffer().append(c.getModulesUrl()).append("/dev/images/success16.gif").toString() );
   out.write("\" alt=\"");
   out.print( c.string("Button.ArrowLeft.alt") );
   out.write("\" title=\"");
   out.print( c.string("Button.ArrowLeft.alt") );
   out.write("\" border=0>");
   }
   else {
   out.write("&nbsp;");
   }
   out.write("</TD>\r\n\r\n         ");
   // The counter is advanced inside the row markup, before the closing TR is written, and the next
   // comparison uses the new value.
   c.inc("j");
   out.write("\r\n      ");
   out.write("</TR>\r\n      ");
   }
   out.write("\r\n   ");
   out.write("</TABLE>\r\n\r\n   ");
   out.write("<BR>\r\n   ");
   // OK runs okClicked, which closes the window only when a matching option is found in the
   // opener.
   out.write("<A href=\"#\" onClick=\"okClicked();\">");
   out.write("<IMG alt=\"");
   out.print( c.string("Button.OK.alt") );
   out.write("\" title=\"");
   out.print( c.string("Button.OK.alt") );
   out.write("\" src=\"");
   // The OK and Cancel image paths join the modules URL, "/dev/images/", and a file name read from
   // the string table, so the image can change by locale.
   out.print( new StringBuffer().append(c.getModulesUrl()).append("/dev/images/").append(c.string("Button.OK.image")).toString() );
   out.write("\" border=0>");
   out.write("</A>\r\n   ");
   // Cancel closes the popup without running okClicked, so checkbox and radio changes are never
   // written to the opener.
   out.write("<A href=\"#\" onClick=\"window.close();\">");
   out.write("<IMG alt=\"");
   out.print( c.string("Button.Cancel.alt") );
   out.write("\" title=\"");
   out.print( c.string("Button.Cancel.alt") );
   out.write("\" src=\"");
   out.print( new StringBuffer().append(c.getModulesUrl()).append("/dev/images/").append(c.string("Button.Cancel.image")).toString() );
   out.write("\" border=0>");
   out.write("</A>\r\n\r\n");
   out.write("</FORM>\r\n");
   out.write("</BODY>\r\n");
   out.write("</HTML>\r\n");
  }
  catch(Throwable t){
   // out is reset to the page's top-level writer, any unflushed output is discarded if there is a
   // buffer, and the throwable is handed to handlePageException.
   out=_jspx_out;
   if(out!=null&&out.getBufferSize()!=0)
    out.clearBuffer();
   if(pageContext!=null)pageContext.handlePageException(t);
  }
  finally{
   // The page context is released in finally, so it goes back to the factory on success and on
   // failure alike.
   if(_jspxFactory!=null)_jspxFactory.releasePageContext(pageContext);
  }
 }
}
