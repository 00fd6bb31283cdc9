/*
 * Renders the attribute selection step of the builder as an HTML form posted to webacc, with
 * nextState orderAttributes and the reorder template as merge. The rows come from indexed conduit
 * variables: attributes.count gives the number of rows, and each attributes.N.* key gives an
 * attribute's image, name, required flag and uihandler.count handlers with their id, name, options
 * and restricted flag. Each row holds a checkbox, a details link, a dropdown of handlers, one
 * hidden input per handler that carries its options, and an Advanced link. Client-side script
 * opens the details and advanced popups and blocks submission until at least one checkbox is
 * checked.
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

public final class TemplateBuilder_005fgetAttributes_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {


  private static java.util.Vector _jspx_dependants;

  static {
    // The dependency list holds the tag library descriptor path; getDependants returns it.
    _jspx_dependants = new java.util.Vector(1);
    _jspx_dependants.add("/WEB-INF/c.tld");
  }

  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  /**
   * Uses the same sequence as the other page: get the context, write the buffered output, clear
   * the buffer and pass on any error, and always release the context.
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
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;
      out.write('\n');

// Get the task template conduit (form variables) 
  JSPConduit c = JSPConduit.getJSPConduit(request);
  // Loads the resource tables that the later c.string(...) calls read from.
  c.stringTable("DevResources");
  c.stringTable("FwResources");

 
      out.write("\n\n");
      out.write("\n\n\n<HTML>\n<HEAD>\n   <TITLE>");
      out.print(c.string("ProductName"));
      out.write("</TITLE>\n   <LINK rel='stylesheet' href='");
      out.print(c.getModulesUrl()+"/dev/css/hf_style.css");
      out.write("'>\n   ");
      // Includes the shared frame script page resolved through c.getPath, flushing out first so
      // its output lands in the right place.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      // showDetails() appends the attribute name on the client side and opens a 450x220 details
      // popup with nextState AttributesDetails.
      out.write("\n   <SCRIPT LANGUAGE=\"JavaScript\">\n      function showDetails(attrName)\n      {\n         myWindow = window.open(\"webacc?taskId=");
      out.print(JSPConduit.urlEncode(c.var("taskId")));
      out.write("&merge=fw.TemplateBuilder_attributeDetails&nextState=AttributesDetails&User.context=");
      out.print(JSPConduit.urlEncode(c.var("User.context")));
      // showAdvanced() reads the handler id from the current selection of the select element it is
      // passed and adds handlerId and handlerOptions to a 750x400 popup URL.
      out.write("&AttributeName=\"+urlEncode(attrName) ,\"\",\"toolbar=no,location=no,directories=no,menubar=no,scrollbars=yes,resizable=yes,width=450,height=220\");\n      }\n\n      function showAdvanced(attrName, sel, handlerOptions)\n      {\n         handlerId = sel.options[sel.selectedIndex].value;\n         myWindow = window.open(\"webacc?taskId=");
      out.print(JSPConduit.urlEncode(c.var("taskId")));
      out.write("&merge=fw.TemplateBuilder_advancedControl&nextState=AdvancedControlSelect&client=");
      out.print(JSPConduit.urlEncode(c.var("client")));
      out.write("&objectTypeName=");
      out.print(JSPConduit.urlEncode(c.var("objectTypeName")));
      out.write("&AttributeName=\"+urlEncode(attrName)+\"&handlerId=\"+handlerId+\"&handlerOptions=\"+handlerOptions,\"\",\"toolbar=no,location=no,directories=no,menubar=no,scrollbars=yes,resizable=yes,width=750,height=400\");\n      }\n\n      function init()\n      {\n         parent.setFooterButtons(parent.nextButton | parent.backButton | parent.cancelButton);\n         parent.setHeader(\"");
 
   // The header title is the template builder's only when mode is exactly "developer"; otherwise
   // the task builder's title is used.
   if(c.var("mode").equals("developer"))
      out.print(c.string("TemplateBuilder.title"));
   else
      out.print(c.string("TaskBuilder.title"));
  
      out.write("\", \"");
      out.print(c.string("TaskBuilder.SelectAttributes"));
      // isPageValid() returns true at the first checked checkbox; because required attributes are
      // always checked, it can fail only when none are required.
      out.write("\");\n      }\n\n      // Insure that the user has selected at least one attribute\n      function isPageValid()\n      {\n         var controls = document.form.elements;\n\n         for(var i=0; i<controls.length; i++)\n         {\n            if(controls[i].type.toLowerCase() == \"checkbox\" && controls[i].checked)\n            {\n               return true;\n            }\n         }\n\n         alert(\"");
      out.print(c.string("TaskBuilder.SelectAnAttribute"));
      out.write("\");\n         return false;\n      }\n   </SCRIPT>\n   <STYLE>\n      select {width:200px; font-size:10px; font-face:Helvetica,Arial};\n   </STYLE>\n</HEAD>\n\n<body text=\"#000000\" bgcolor=\"#ffffff\" onLoad=\"init();\">\n<FORM name=\"form\" method=post action=\"webacc\" >\n\n");
      out.write("\n<INPUT type=hidden name=\"taskId\" value=\"");
      out.print(JSPConduit.toHTML(c.var("taskId")));
      out.write("\">\n<INPUT type=hidden name=\"User.context\" value=\"");
      out.print(JSPConduit.toHTML(c.var("User.context")));
      out.write("\">\n<INPUT type=hidden name=\"nextState\" value=\"orderAttributes\">\n<INPUT type=hidden name=\"objectTypeName\" value=\"");
      out.print(JSPConduit.toHTML(c.var("objectTypeName")));
      out.write("\">\n<INPUT type=hidden name=\"pluginType\" value=\"");
      out.print(JSPConduit.toHTML(c.var("pluginType")));
      out.write("\">\n<INPUT type=hidden name=\"client\" value=\"");
      out.print(JSPConduit.toHTML(c.var("client")));
      out.write("\">\n<INPUT type=hidden name=\"mode\" value=\"");
      out.print(JSPConduit.toHTML(c.var("mode")));
      out.write("\">\n<INPUT type=hidden name=\"merge\" value=\"fw.TemplateBuilder_reorder\">\n<INPUT type=hidden name=\"error\" value=\"dev.GenErr\">\n<INPUT type=hidden name=\"Task.outputQueryString\" value=\"false\">\n\n\n<DIV class=instructions>");
      out.print(c.string("TaskBuilder.AttributesInstructions"));
      out.write("</DIV><BR>\n\n<DIV class=instructions>* = ");
      out.print(c.string("TaskBuilder.RestrictedControls"));
      out.write("</DIV><BR>\n\n\n<TABLE border=\"0\" bgcolor=\"#FFFFFF\" cellpadding=\"3\" cellspacing=\"0\">\n\n\t");
      out.write("\n   <TR bgcolor=\"#FFFFFF\">\n      <TD></TD>\n\t  <TD><font face=\"Trebuchet MS,Helvetica,Arial\" size=\"-1\">&nbsp;</font></TD>\n\t  <TD><font face=\"Trebuchet MS,Helvetica,Arial\" size=\"-1\"><b>");
      out.print(c.string("TaskBuilder.AttributeName"));
      out.write("</b></font></TD>\n\t  <TD><font face=\"Trebuchet MS,Helvetica,Arial\" size=\"-1\"><b>");
      out.print(c.string("TaskBuilder.AvailableControls"));
      out.write("</b></font></td>\n   </TR>\n\n   ");

   int i;
   // A count that is not numeric throws NumberFormatException, which the catch below passes to the
   // page context; a count of zero leaves only the header row.
   int size = Integer.parseInt(c.var("attributes.count"));
   for(i=0; i<size; i++) {
      
      out.write("\n         <TR ");
 // Even rows are shaded, so rows 0, 2 and 4 get the tinted background and rows 1 and 3 stay white.
 if((i % 2)==0) { 
      out.write("bgcolor=\"#efeee9\"");
 } 
      out.write(">\n         <TD><img src=\"");
      out.print(c.getModulesUrl() + "/dev/images/dir/" + JSPConduit.toHTML(c.var("attributes."+i+".image")));
      out.write("\" alt=\"");
      out.print(JSPConduit.toDisplay(c.var("attributes."+i+".imageAlt")));
      out.write("\" title=\"");
      out.print(JSPConduit.toDisplay(c.var("attributes."+i+".imageAlt")));
      out.write("\"></TD>\n            <TD align=\"center\">\n               ");
 // A required attribute is pre-checked and its onClick sets it back to checked, so the user cannot
 // clear it.
 if(c.var("attributes."+i+".required").equals("true")) { 
      // Every checkbox is named CB, so the post carries one CB value for each selected attribute.
      out.write("\n                  <INPUT type=\"checkbox\" name=\"CB\" value=\"");
      out.print(JSPConduit.toDisplay(c.var("attributes."+i+".name")));
      out.write("\" checked onClick=\"this.checked=true\">\n               ");
 } else { 
      out.write("\n                  <INPUT type=\"checkbox\" name=\"CB\" value=\"");
      out.print(JSPConduit.toDisplay(c.var("attributes."+i+".name")));
      out.write('"');
      out.write(' ');
 // An optional attribute with no handlers is disabled, and a disabled checkbox is never submitted.
 if(c.var("attributes."+i+".uihandler.count").equals("0")) { 
      out.write("disabled");
 } 
      out.write(">\n               ");
 } 
      out.write("\n            </TD>\n            <TD><A href=\"#\" onClick=\"showDetails('");
      // The name is encoded with toScript for the JavaScript string argument and with toHTML for
      // the visible link text, one encoding per context.
      out.print(JSPConduit.toScript(c.var("attributes."+i+".name")));
      out.write("');return false;\">");
      out.print(JSPConduit.toHTML(c.var("attributes."+i+".name")));
      out.write("</A></TD>\n\n            ");

            // Parses the same handler count that was compared to "0" above; a value above zero
            // builds the dropdown.
            int maxj = Integer.parseInt(c.var("attributes."+i+".uihandler.count"));
            
      out.write("\n            ");
 if(maxj > 0) { 
      out.write("\n               <TD>\n\n                  ");
      // The select is named after the attribute plus "_handler", which is the key the Advanced
      // link uses to find it in document.form.elements.
      out.write("\n                  <SELECT name=\"");
      out.print(JSPConduit.toHTML(c.var("attributes."+i+".name")));
      out.write("_handler\">\n                  ");
 int j;
                  for(j=0; j<maxj; j++) {
                     String key = "attributes."+i+".uihandler."+j;
                  
      out.write("\n                     <option value=\"");
      out.print(JSPConduit.toHTML(c.var(key+".id")));
      out.write('"');
      out.write('>');
      out.print(JSPConduit.toDisplay(c.var(key+".name")));
 // Restricted handlers get a trailing " *", which matches the "* = ..." legend above the table.
 if(c.var(key+".isRestricted").equals("true")) { 
      out.write(' ');
      out.write('*');
 } 
      out.write("\n                  ");
 } 
      out.write("\n                  </SELECT>\n\n                  ");
      out.write("\n                  ");
 // Emits one hidden input per handler, named attribute+id; for example, attribute "title" with
 // handler id "text" gives the name "title+text", whose value holds that handler's options.
 for(j=0; j<maxj; j++) { 
      out.write("\n                     <INPUT type=hidden name=\"");
      out.print(JSPConduit.toDisplay(c.var("attributes."+i+".name")) + '+' + JSPConduit.toHTML(c.var("attributes."+i+".uihandler."+j+".id")));
      out.write("\" value=\"");
      out.print(JSPConduit.toDisplay(c.var("attributes."+i+".uihandler."+j+".options")));
      out.write("\"/>\n                  ");
 } 
      // The Advanced link passes an empty string as handlerOptions.
      out.write("\n                  </TD>\n               <TD><A href=\"#\" onClick=\"showAdvanced('");
      out.print(JSPConduit.toScript(c.var("attributes."+i+".name")));
      out.write("', document.form.elements['");
      out.print(JSPConduit.toScript(c.var("attributes."+i+".name")));
      out.write("_handler'] ,'');return false;\">");
      out.print(c.string("TaskBuilder.Advanced"));
      out.write("</A></TD>\n            ");
 } else { 
      out.write("\n               <TD>");
      out.print(c.string("None"));
      out.write("</TD>\n               <TD></TD>\n            ");
 } 
      out.write("\n\t   </TR>\n   ");
 } 
      out.write("\n\n</TABLE>\n\n</FORM>\n</BODY>\n</HTML>\n");
    } catch (Throwable t) {
      // SkipPageException ends the page quietly; any other error clears the buffered output and is
      // handed to the page context.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Always returns the page context to the factory, even after an error.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
