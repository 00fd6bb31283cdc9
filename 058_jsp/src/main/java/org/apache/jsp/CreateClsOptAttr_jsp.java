/*
 * Renders one step of a class-creation wizard as an HTML form where the user moves attribute names
 * between an "available" list and an "optional" list, then posts the choice back to "webacc".
 * _jspService gets a JSPConduit for the request and loads its string tables. It then writes the
 * head, the shared script includes and the inline JavaScript, and hidden fields that carry the
 * conduit's variables. It sets the WizardHeader values and includes the header, fills both lists
 * and an optional inherited-attributes box from counted conduit variables, and adds the button
 * bar. On submit, the client script packs the list contents into comma-joined hidden fields. A
 * failure clears buffered output and passes to the page context, which the finally block releases
 * whenever a factory was obtained.
 */
package org.apache.jsp;

import com.novell.webaccess.common.JSPConduit;

public class CreateClsOptAttr_jsp extends org.apache.jasper.runtime.HttpJspBase {

    private static java.util.Vector _jspx_includes;

    /**
     * Returns the static field as it stands; nothing in this class assigns it, so it holds
     * whatever value it has by default.
     */
    public java.util.List getIncludes() {
        return _jspx_includes;
    }

    /**
     * Handles every request by writing the whole page to the page's JspWriter; any Throwable
     * thrown while rendering is caught below rather than escaping directly.
     */
    public void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response)
        throws java.io.IOException, javax.servlet.ServletException {

        javax.servlet.jsp.JspFactory _jspxFactory = null;
        javax.servlet.jsp.PageContext pageContext = null;
        javax.servlet.http.HttpSession session = null;
        javax.servlet.ServletContext application = null;
        javax.servlet.ServletConfig config = null;
        javax.servlet.jsp.JspWriter out = null;
        Object page = this;
        javax.servlet.jsp.JspWriter _jspx_out = null;


        try {
            _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
            // The content type is set before the page context is created, so the writer obtained
            // from it encodes the page as UTF-8.
            response.setContentType("text/html;charset=utf-8");
            // Arguments are: this servlet, the request and response, no error-page URL, a session
            // required, an 8192-byte output buffer, and autoflush on.
            pageContext = _jspxFactory.getPageContext(this, request, response,
            			null, true, 8192, true);
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            // Keeps the outermost writer so the catch block can go back to it even if out was
            // reassigned.
            _jspx_out = out;

      out.write("\r\n");
 // Every variable, localized string, path and URL below is read through this conduit for the
 // current request.
 JSPConduit c = JSPConduit.getJSPConduit(request);
        // All three tables are named here, before the first c.string lookup further down.
        c.stringTable("DevResources");
        c.stringTable("BaseResources");
        c.stringTable("FwResources");
        
      out.write("\r\n");
      out.write("<HTML>\r\n<HEAD>\r\n<TITLE>");
      // Text placed in HTML goes through toDisplay, while strings placed inside JavaScript string
      // literals (for example the alerts below) go through toScript.
      out.print(JSPConduit.toDisplay(c.string("CreateClass.Title")));
      out.write("</TITLE>\r\n<LINK rel=\"stylesheet\" href=\"");
      out.print(c.getModulesUrl() + "/dev/css/hf_style.css");
      out.write("\" type=\"text/css\">\r\n");
      // The final true makes the include flush the page buffer first; c.getPath turns the
      // module-relative name into the path that is included.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      out.write("\r\n");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/MoveListItems_inc.jsp"), out, true);
      out.write("\r\n</HEAD>\r\n<style>\r\n.gray\r\n{\r\nbackground-color: #bfbfbf;\r\n}\r\n");
      // previousSelected submits with merge set to base.CreateClsManAttr and does not repack the
      // lists. nextSelected takes one of two paths. With no SelectedParents it submits only if
      // checkAux passes, and checkAux itself repacks the lists. With parents present it repacks
      // and submits with no check. Both buttons use nextState getOptAttributes and differ only in
      // Task.SelectedButton.
      out.write("</style>\r\n<!-------------------------JAVA SCRIPT STARTS HERE--------------------------------------->\r\n<SCRIPT language=\"JavaScript\">\r\n\r\nfunction previousSelected()\r\n{\r\n   document.OptAttributeForm.elements[\"merge\"].value=\"base.CreateClsManAttr\";\r\n   document.OptAttributeForm.elements[\"nextState\"].value=\"getOptAttributes\";\r\n   document.OptAttributeForm.elements[\"Task.SelectedButton\"].value=\"previousSelected\";\r\n   document.OptAttributeForm.submit();\r\n}\r\n\r\nfunction nextSelected()\r\n{\r\n   if (document.OptAttributeForm.elements[\"SelectedParents\"].value == \"\")\r\n   {\r\n      if(checkAux())\r\n      {\r\n         //getOptionalAttr();\r\n         document.OptAttributeForm.elements[\"nextState\"].value=\"getOptAttributes\";\r\n         document.OptAttributeForm.elements[\"Task.SelectedButton\"].value=\"nextSelected\";\r\n         document.OptAttributeForm.submit();\r\n      }\r\n   }\r\n   else\r\n   {\r\n      getOptionalAttr();\r\n      document.OptAttributeForm.elements[\"nextState\"].value=\"getOptAttributes\";\r\n      document.OptAttributeForm.elements[\"Task.SelectedButton\"].value=\"nextSelected\";\r\n      document.OptAttributeForm.submit();\r\n   }\r\n}\r\n\r\n");
      // addSelected walks the options from last to first, because setting options[i] to null
      // removes that entry and shifts later ones down. Going backwards leaves every unvisited
      // index valid. With nothing selected, checkSelection alerts and the loop moves nothing.
      out.write("function addSelected()\r\n{\r\n   var availOpt = document.OptAttributeForm.AvailableAttr.options;\r\n   var optAttrOpt = document.OptAttributeForm.OptionalAttr.options;\r\n   checkSelection();\r\n   for (var i=(availOpt.length-1); i>=0; i--)\r\n   {\r\n      if(availOpt[i].selected)\r\n      {\r\n         optAttrOpt[optAttrOpt.length] = new Option(availOpt[i].text, availOpt[i].value, false,false);\r\n         availOpt[i] = null;\r\n      }\r\n   }\r\n   sortLists(optAttrOpt);\r\n   document.OptAttributeForm.AvailableAttr.selectedIndex=-1;\r\n}\r\n\r\nfunction checkSelection()\r\n{\r\n   var availOpt = document.OptAttributeForm.AvailableAttr.options;\r\n   if(document.OptAttributeForm.AvailableAttr.selectedIndex == -1)\r\n   {\r\n      alert(\"");
      out.print(JSPConduit.toScript(c.string("AddAttribute.MustMakeSelection")));
      // removeSelected shows the wait message before moving anything. It uses the same backward
      // loop, and here the target list is re-sorted after each moved option rather than once at
      // the end.
      out.write("\");\r\n      return false;\r\n   }\r\n   return true;\r\n}\r\n\r\nfunction removeSelected()\r\n{\r\n   var availAttrOpt = document.OptAttributeForm.AvailableAttr.options;\r\n   var optAttrOpt = document.OptAttributeForm.OptionalAttr.options;\r\n   alert(\"");
      out.print(JSPConduit.toScript(c.string("CreateClass.Wait")));
      // restore is reached through onload but only returns true; its body is commented out.
      // checkAux repacks the lists first, so the SelectedOptAttr it reads matches the current
      // list.
      out.write("\");\r\n   for (var i=(optAttrOpt.length-1); i>=0; i--)\r\n   {\r\n      if(optAttrOpt[i].selected)\r\n      {\r\n         availAttrOpt[availAttrOpt.length] = new Option(optAttrOpt[i].text, optAttrOpt[i].value, false,false);\r\n         optAttrOpt[i] = null;\r\n         sortLists(availAttrOpt);\r\n      } \r\n   }\r\n}// end of removeSelected\r\n\r\n// Need to put code in here to restore the data if there is any.\r\nfunction restore()\r\n{\r\n/*var optAttrOpt = document.OptAttributeForm.OptionalAttr.options;\r\ndocument.OptAttributeForm.elements[\"SelectedOptAttr\"].value=\"\";\r\nif (optAttrOpt.length == 0)\r\n{\r\noptAttrOpt[optAttrOpt.length] = oldDummy;\r\noptAttrOpt[optAttrOpt.length-1].selected = false;\r\n}\r\nif (optAttrOpt[0].value == \"00\")\r\n{\r\noptAttrOpt[0] = null;\r\n}*/\r\n//var selectedOpt     = document.OptAttributeForm.OptionalAttr.options;\r\nreturn true;\r\n\r\n}\r\n\r\nfunction checkAux()\r\n{\r\n   getOptionalAttr();\r\n   var selectedFlag    = document.OptAttributeForm.elements[\"SelectedFlag\"].value;\r\n   var selectedManAttr = document.OptAttributeForm.elements[\"SelectedManAttr\"].value;\r\n");
      // checkAux blocks only when every condition holds: SelectedFlag "auxiliary", empty
      // SelectedManAttr, InheritedOpt "" or "false", and an empty optional list. For example,
      // auxiliary with no mandatory or inherited attributes and nothing chosen gives the alert and
      // false.
      out.write("   var selectedOptAttr = document.OptAttributeForm.elements[\"SelectedOptAttr\"].value;\r\n   var selectedOpt     = document.OptAttributeForm.OptionalAttr.options;\r\n   var inheritedAttr   = document.OptAttributeForm.elements[\"InheritedOpt\"].value;\r\n   if (selectedFlag == \"auxiliary\")\r\n   {\r\n      if(selectedManAttr == \"\")\r\n      {\r\n         if (inheritedAttr == \"\" || inheritedAttr==\"false\")\r\n         {\r\n            if(selectedOpt.length == 0)\r\n            {\r\n               alert (\"");
      out.print(JSPConduit.toScript(c.string("CreateClass.MustChooseAttr")));
      // getOptionalAttr joins the option texts, not their values, with commas. Options "cn" and
      // "mail" give "cn,mail" in SelectedOptAttr, and the available list is packed the same way
      // into AvailOptAttrs. The loop condition continues in the next write call, so the emitted
      // script reads "i<boxLength".
      out.write("\")\r\n               // Put the focus back on the page\r\n               return false;\r\n            }\r\n         }\r\n      }\r\n   }\r\n   return true;\r\n}\r\n\r\nfunction getOptionalAttr()\r\n{\r\n   var optAttrOpt = document.OptAttributeForm.OptionalAttr.options;\r\n   var boxLength = optAttrOpt.length;\r\n   var str=\"\";\r\n   array = new Array(boxLength);\r\n   // Get everything from the optional attribute box\r\n   for (var i=0; i");
      // Same split of the loop condition: the browser receives one continuous "for (var i=0;
      // i<Length; i++)".
      out.write("<boxLength; i++)\r\n   {\r\n      // Storing all of the selected text into an array\r\n      array[i] = optAttrOpt[i].text;\r\n   }\r\n   // Adding comma delimited string so it can be sent to the java file\r\n   var strOptAttr = array.join(\",\");\r\n   document.OptAttributeForm.elements[\"SelectedOptAttr\"].value=strOptAttr;\r\n   // code to pass the avail list\r\n   var optAttr = document.OptAttributeForm.AvailableAttr.options;\r\n   var Length = optAttr.length;\r\n   array1 = new Array(Length);\r\n   // Get everything from the optional attribute box\r\n   for (var i=0; i");
      out.write("<Length; i++)\r\n   {\r\n      // Storing all of the selected text into an array\r\n      array1[i] = optAttr[i].text;\r\n   }\r\n   // Adding comma delimited string so it can be sent to the java file\r\n   var strOptAttr1 = array1.join(\",\");\r\n   document.OptAttributeForm.elements[\"AvailOptAttrs\"].value=strOptAttr1;\r\n}\r\n\r\nfunction setFormFocus()\r\n{\r\n   document.OptAttributeForm.AvailableAttr.focus();\r\n}\r\n\r\n");
      out.write("</SCRIPT>\r\n\r\n");
      // onload runs restore before setFormFocus, so focus lands on the available list once the
      // page is loaded.
      out.write("<BODY text=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\" onload=\"restore();setFormFocus();\" >\r\n");
      // Buttons never submit directly; each JavaScript handler fills the hidden routing fields
      // below and then calls submit on this form.
      out.write("<FORM name=\"OptAttributeForm\" method=post action=\"webacc\">\r\n\r\n");
      out.write("<!------------------------ BEGIN WEBACCESS VARIABLES ---------------------------->\r\n");
      // merge stays empty unless previousSelected fills it, and nextState and Task.SelectedButton
      // are likewise set only by the Back and Next handlers.
      out.write("<INPUT type=\"hidden\" name=\"merge\" value=\"\">\r\n");
      out.write("<INPUT type=\"hidden\" name=\"error\" value=\"dev.GenErr\">\r\n");
      // Each hidden field echoes the conduit variable of the same name, so values gathered in
      // earlier wizard steps are posted again with this step.
      out.write("<INPUT type=\"hidden\" name=\"User.context\" value=\"");
      out.print(JSPConduit.toDisplay(c.var("User.context")));
      out.write("\">\r\n");
      out.write("<INPUT type=\"hidden\" name=\"nextState\" value=\"\">\r\n");
      out.write("<INPUT type=\"hidden\" name=\"taskId\" value=\"");
      out.print(JSPConduit.toDisplay(c.var("taskId")));
      out.write("\">\r\n");
      out.write("<INPUT type=\"hidden\" name=\"Task.SelectedButton\" value=\"\">\r\n");
      out.write("<INPUT type=\"hidden\" name=\"EnteredClassName\" value=\"");
      out.print(JSPConduit.toDisplay(c.var("EnteredClassName")));
      out.write("\">\r\n");
      out.write("<INPUT type=\"hidden\" name=\"EnteredClassID\" value=\"");
      out.print(JSPConduit.toDisplay(c.var("EnteredClassID")));
      out.write("\">\r\n");
      out.write("<INPUT type=\"hidden\" name=\"SelectedFlag\" value=\"");
      out.print(JSPConduit.toDisplay(c.var("SelectedFlag")));
      out.write("\">\r\n");
      out.write("<INPUT type=\"hidden\" name=\"ContainerFlag\" value=\"");
      out.print(JSPConduit.toDisplay(c.var("ContainerFlag")));
      out.write("\">\r\n");
      // nextSelected tests this field for an empty string to decide whether checkAux runs.
      out.write("<INPUT type=\"hidden\" name=\"SelectedParents\" value=\"");
      out.print(JSPConduit.toDisplay(c.var("SelectedParents")));
      out.write("\">\r\n");
      out.write("<INPUT type=\"hidden\" name=\"SelectedManAttr\" value=\"");
      out.print(JSPConduit.toDisplay(c.var("SelectedManAttr")));
      out.write("\">\r\n");
      // These two values are the ones from the server when the page is drawn; the Next path
      // overwrites both from the lists before posting, but the Back path posts them unchanged.
      out.write("<INPUT type=\"hidden\" name=\"SelectedOptAttr\" value=\"");
      out.print(JSPConduit.toDisplay(c.var("SelectedOptAttr")));
      out.write("\">\r\n");
      out.write("<INPUT type=\"hidden\" name=\"AvailOptAttrs\" value=\"");
      out.print(JSPConduit.toDisplay(c.var("AvailOptAttrs")));
      out.write("\">\r\n");
      // Read both by checkAux on the client and by the server-side test further down that adds the
      // inherited-attributes box.
      out.write("<INPUT type=\"hidden\" name=\"InheritedOpt\" value=\"");
      out.print(JSPConduit.toDisplay(c.var("InheritedOpt")));
      out.write("\">\r\n\r\n");
// The header's title, subtitle, instruction and help page are stored in the conduit ahead of the
// header include below.
c.set("WizardHeader.title", JSPConduit.toDisplay(c.string("CreateClass.Title")));
      c.set("WizardHeader.subtitle", JSPConduit.toDisplay(c.string("Schema.Step5")));
      c.set("WizardHeader.instruction", JSPConduit.toDisplay(c.string("CreateClass.Instr5")));
      c.set("WizardHeader.helpFile", "base/schemacreate_class_wizard_optattr.html");
      
      out.write("\r\n");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/WizardHeader_inc.jsp"), out, true);
      out.write("\r\n\r\n");
      out.write("<!----------------------------------------- CONTENT TABLE ------------------------------------>\r\n");
      out.write("<TABLE name=\"OptionalAttributeTable\" border=\"0\" cellspacing=\"5\" cellpadding=\"2\">\r\n   ");
      out.write("<TR valign=\"baseline\">\r\n      ");
      out.write("<TD align=\"left\" class=\"mediumtext\">");
      out.print(JSPConduit.toDisplay(c.string("SchemaAvailAttr")));
      out.write("</TD>\r\n      ");
      out.write("<TD align=\"left\">");
      out.write("</TD>\r\n      ");
      out.write("<TD align=\"left\" class=\"mediumtext\">");
      out.print(JSPConduit.toDisplay(c.string("SchemaOpt")));
      out.write("</TD>\r\n   ");
      out.write("</TR>\r\n   ");
      out.write("<TR valign=\"baseline\">\r\n      ");
      out.write("<TD class=\"mediumtext\">\r\n         ");
      out.write("<SELECT name=\"AvailableAttr\" multiple size=10 style=\"WIDTH: 250px; height:175px;\" ondblclick=\"addSelected()\">\r\n         ");
 // The loop counter lives in the conduit as the string variable "i". c.lt compares it with the
 // Count string, c.inc advances it, and each pass reads Element.<i>. With Count "2", Element.0 and
 // Element.1 are written.
 c.set("i","0");
         for(; c.lt(c.var("i"),c.var("AvailOptAttrList.Count")); c.inc("i")) {
      out.write("\r\n            ");
      out.write("<OPTION value=\"");
      // Value and visible text are the same string, so packing option texts on the client sends
      // the same names the server listed.
      out.print(JSPConduit.toDisplay(c.var("AvailOptAttrList.Element." + c.var("i"))));
      out.write("\">");
      out.print(JSPConduit.toDisplay(c.var("AvailOptAttrList.Element." + c.var("i"))));
      out.write("\r\n         ");
}
      out.write("\r\n         ");
      out.write("</SELECT>\r\n      ");
      out.write("</TD>\r\n      ");
      out.write("<TD class=\"mediumtext\" valign=\"middle\">\r\n         ");
      out.write("<A HREF=\"#\"onClick=\"javascript:addSelected();return false\">");
      out.write("<IMG src=\"");
      out.print(c.getModulesUrl() + "/dev/images/" + c.string("Button.ArrowRight.image"));
      out.write("\" alt=\"");
      out.print(JSPConduit.toDisplay(c.string("Button.ArrowRight.alt")));
      out.write("\" title=\"");
      out.print(JSPConduit.toDisplay(c.string("Button.ArrowRight.alt")));
      out.write("\" border=0>");
      out.write("</A>\r\n         ");
      out.write("<BR>\r\n         ");
      out.write("<A HREF=\"#\"onClick=\"javascript:removeSelected();return false\">");
      out.write("<IMG src=\"");
      out.print(c.getModulesUrl() + "/dev/images/" + c.string("Button.ArrowLeft.image"));
      out.write("\" alt=\"");
      out.print(JSPConduit.toDisplay(c.string("Button.ArrowLeft.alt")));
      out.write("\" title=\"");
      out.print(JSPConduit.toDisplay(c.string("Button.ArrowLeft.alt")));
      out.write("\" border=0>");
      out.write("</A>\r\n         ");
      out.write("<BR>");
      out.write("<BR>\r\n      ");
      out.write("</TD>\r\n      ");
      out.write("<TD class=\"mediumtext\">\r\n         ");
      out.write("<SELECT name=\"OptionalAttr\" multiple size=10 style=\"WIDTH: 250px; height:175px;\" ondblclick=\"removeSelected()\">\r\n         ");
 // "i" is shared, so it must be reset to "0" here; otherwise this loop would start at the count
 // reached by the available-list loop.
 c.set("i","0");
         for(; c.lt(c.var("i"),c.var("InheritedOptAttr.Count")); c.inc("i")) {
      out.write("\r\n            ");
      out.write("<OPTION value=\"");
      out.print(JSPConduit.toDisplay(c.var("InheritedOptAttr.Element." + c.var("i"))));
      out.write("\">");
      out.print(JSPConduit.toDisplay(c.var("InheritedOptAttr.Element." + c.var("i"))));
      out.write("\r\n         ");
}
      out.write("\r\n         ");
      out.write("</SELECT>\r\n      ");
      out.write("</TD>\r\n      ");
      out.write("<TD class=\"mediumtext\">\r\n      ");
// The box of inherited optional attributes appears only when InheritedOpt is exactly "true"; both
// branches close the row and the table.
if (c.var("InheritedOpt").equals("true")) {
      out.write("\r\n      ");
      out.write("<TR>");
      out.write("<TD>");
      out.write("</TD>");
      out.write("<TD>");
      out.write("</TD>\r\n      ");
      out.write("<TD class=\"mediumtext\">");
      out.print(JSPConduit.toDisplay(c.string("CreateClass.InheritedOpt")));
      out.write("<BR>");
      out.write("<TEXTAREA class=\"gray\" name=\"InheritedOptAttr\" rows=\"3\" cols=\"30\" readonly bg>");
 // Third reuse of the shared counter, reset again before walking InheritedOpt.Element entries.
 c.set("i","0");
         for(; c.lt(c.var("i"),c.var("InheritedOpt.Count")); c.inc("i")) {
      out.print(JSPConduit.toDisplay(c.var("InheritedOpt.Element." + c.var("i"))));
// A plain newline puts each inherited name on its own line inside the read-only textarea.
out.print("\n"); 
}
      out.write("</TEXTAREA>");
      out.write("</TD>");
      out.write("</TR>");
      out.write("</TABLE>\r\n");

}
else {
      // Without inherited attributes, the content table closes right after the two lists.
      out.write("</TR>");
      out.write("</TABLE>\r\n");
}

      out.write("\r\n\r\n");
      out.write("<!---------------------------------------- BUTTON TABLE ------------------------------------------------->\r\n\r\n");
      out.write("<TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"2\" height=\"25\">\r\n   ");
      out.write("<TR>\r\n      ");
      out.write("<TD>&nbsp;");
      out.write("</TD>\r\n   ");
      out.write("</TR>\r\n   ");
      out.write("<TR>\r\n      ");
      out.write("<TD>");
      // The bar include sits inside its own table cell, between the spacer row and the button row.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/Bar_inc.jsp"), out, true);
      out.write("</TD>\r\n   ");
      out.write("</TR>\r\n   ");
      out.write("<TR>\r\n      ");
      out.write("<TD>\r\n         ");
      // Each link's onClick returns false, so the "#" href is not followed and only the script
      // handler acts.
      out.write("<A HREF=\"#\"onClick=\"javascript:previousSelected();return false\">");
      out.write("<IMG src=\"");
      out.print(c.getModulesUrl() + "/dev/images/" + c.string("Button.Back.image"));
      out.write("\" alt=\"");
      out.print(JSPConduit.toDisplay(c.string("Button.Back.alt")));
      out.write("\" title=\"");
      out.print(JSPConduit.toDisplay(c.string("Button.Back.alt")));
      out.write("\" border=0>");
      out.write("</A>\r\n         ");
      out.write("<A HREF=\"#\"onClick=\"javascript:nextSelected();return false\"> ");
      out.write("<IMG src=\"");
      out.print(c.getModulesUrl() + "/dev/images/" + c.string("Button.Next.image"));
      out.write("\" alt=\"");
      out.print(JSPConduit.toDisplay(c.string("Button.Next.alt")));
      out.write("\" title=\"");
      out.print(JSPConduit.toDisplay(c.string("Button.Next.alt")));
      out.write("\" border=0>");
      out.write("</A>\r\n         ");
      // The cancel control is included beside Back and Next in the same cell.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/Cancel_inc.jsp"), out, true);
      out.write("\r\n      ");
      out.write("</TD>\r\n   ");
      out.write("</TR>\r\n");
      out.write("</TABLE>\r\n");
      out.write("</FORM>\r\n");
      out.write("</BODY>");
      out.write("</HTML>\r\n\r\n");
        } catch (Throwable t) {
            // Switches back to the outermost writer, then discards any buffered partial page
            // before the page context handles the exception.
            out = _jspx_out;
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            if (pageContext != null) pageContext.handlePageException(t);
        } finally {
            // Runs on success and failure alike, returning the page context to the factory that
            // supplied it.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
    }
}
