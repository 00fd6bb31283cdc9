/*
 * Renders one step of a class-creation wizard as an HTML form where the user moves container
 * classes between an available list and a chosen list. _jspService gets everything through a
 * per-request JSPConduit: string tables supply the localized text, conduit variables supply the
 * list contents and the hidden form values, and set calls hand header values to an included wizard
 * header. The emitted browser script moves, sorts, resets and serializes the two lists. It then
 * fills the merge and nextState fields and posts the form back to the same "webacc" action. Hidden
 * fields echo conduit variables, so state from earlier steps reaches the next request.
 */
package org.apache.jsp.portal.modules.base.skins.default_.devices.default_;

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

public final class CreateClsContainer_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Reported to the JSP container through getDependants; nothing in this class assigns it, so it
   * holds its default value.
   */
  private static java.util.Vector _jspx_dependants;

  /**
   * Part of JspSourceDependent: returns the static dependency field as it stands.
   */
  public java.util.List getDependants() {
    return _jspx_dependants;
  }

  /**
   * Writes the whole page in one pass: page objects, string tables, head and script, form fields,
   * both lists, then trailer fragments. Any failure goes to the catch block, and the page context
   * is released in finally.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    // All start as null so the catch and finally blocks can tell how far setup got before a
    // failure.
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
      // Set before anything is written, so the UTF-8 charset covers the whole response.
      response.setContentType("text/html;charset=utf-8");
      // Arguments: no error page URL, a session is required, an 8192-character output buffer, and
      // autoflush on.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // Keeps the writer from setup so the catch block clears the same buffer that the page wrote
      // into.
      _jspx_out = out;

      out.write('\n');

    // The string tables are loaded before any c.string lookup below, which reads keys such as
    // "CreateClass.Title" from them.
    JSPConduit c = JSPConduit.getJSPConduit(request);
    c.stringTable("DevResources");
    c.stringTable("BaseResources");
    c.stringTable("FwResources");

out.write("\n<HTML>\n<HEAD>\n<TITLE>");
      // toDisplay wraps every value placed into HTML text or attributes; toScript is used only
      // where a string lands inside a quoted script literal.
      out.print( JSPConduit.toDisplay(c.string("CreateClass.Title")) );
      out.write("</TITLE>\n<LINK rel=\"stylesheet\" href=\"");
      out.print( c.getModulesUrl() + "/dev/css/hf_style.css" );
      out.write("\" type=\"text/css\">\n");
      // Fragment paths are resolved by c.getPath, and each include flushes the output first (last
      // argument true).
      JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      out.write('\n');
      JspRuntimeLibrary.include(request, response, c.getPath("dev/MoveListItems_inc.jsp"), out, true);
      // detectBrowser checks appVersion for "MSIE". If found, it attaches double-click handlers to
      // the two select elements. Otherwise it sorts both lists, and the sort functions attach a
      // dblclick listener to each rebuilt option. previousSelected and nextSelected both set
      // nextState to "getClassContainer" and differ in the merge target they post.
      out.write("\n</HEAD>\n<style>\n.gray\n{\nbackground-color: #bfbfbf;\n}\n</style>\n<!-------------------------JAVA SCRIPT STARTS HERE--------------------------------------->\n<SCRIPT language=\"JavaScript\">\n\nfunction detectBrowser(){\n    var appVer = navigator.appVersion;\n    var iePos = appVer.indexOf('MSIE');\n        if (iePos != -1){\n    \t    document.ContainerClassForm.AvailableContainers.attachEvent('ondblclick',addSelected);\n    \t    document.ContainerClassForm.ChosenContainer.attachEvent('ondblclick',removeSelected);\n\t    }\n        else{\n            var availAttrOpt = document.ContainerClassForm.AvailableContainers.options;\n\t        var optAttrOpt = document.ContainerClassForm.ChosenContainer.options;\n\n            sortAvailList(availAttrOpt);\n            sortOptList(optAttrOpt);\n        }\n}\n\nfunction previousSelected()\n{\n   document.ContainerClassForm.elements[\"merge\"].value=\"base.CreateClsNameAttr\";\n   document.ContainerClassForm.elements[\"nextState\"].value=\"getClassContainer\";\n   document.ContainerClassForm.elements[\"Task.SelectedButton\"].value=\"previousSelected\";\n");
      // nextSelected submits only if checkFlag passes and getSelectedContainers has written the
      // hidden list fields. addSelected walks the available list from the end, so nulling
      // availOpt[i] only shifts options it has already visited. Example: with [A,B,C] and B, C
      // selected, it moves C and then B, and sortOptList turns the chosen tail into B,C. A leading
      // chosen option valued "00" is dropped on the first add.
      out.write("   document.ContainerClassForm.submit();\n}\n\nfunction nextSelected()\n{\n   if(checkFlag())\n   {\n      if (getSelectedContainers())\n      {\n         document.ContainerClassForm.elements[\"merge\"].value=\"base.CreateClsSummary\";\n         document.ContainerClassForm.elements[\"nextState\"].value=\"getClassContainer\";\n         document.ContainerClassForm.elements[\"Task.SelectedButton\"].value=\"nextSelected\";\n         document.ContainerClassForm.submit();\n      }\n   }\n}\n\nfunction addSelected()\n{\n   var availOpt = document.ContainerClassForm.AvailableContainers.options;\n   var contOpt = document.ContainerClassForm.ChosenContainer.options;\n   for (var i=(availOpt.length-1); i>=0; i--)\n   {\n      if(availOpt[i].selected)\n      {\n         contOpt[contOpt.length] = new Option(availOpt[i].text, availOpt[i].value, false,false);\n         if (contOpt[0].value == \"00\")\n         {\n            contOpt[0] = null;\n         }\n         if (availOpt.length == 1)\n         {\n            //availOpt[availOpt.length] = oldDummy;\n            availOpt[availOpt.length-1].selected = false;\n");
      out.write("         }\n         availOpt[i] = null;\n      }\n   }\n   sortOptList(contOpt);\n   document.ContainerClassForm.AvailableContainers.selectedIndex=-1;\n}\n\nfunction checkSelection()\n{\n   var availOpt = document.ContainerClassForm.AvailableContainers.options;\n   if(document.ContainerClassForm.AvailableContainers.selectedIndex == -1)\n   {\n      alert(\"");
      out.print( JSPConduit.toScript(c.string("AddAttribute.MustMakeSelection")) );
      // removeSelected advances i only when the option is kept, because nulling contOpt[i] shifts
      // the next option into slot i. Example: with [X,Y] both selected, X goes, Y moves to 0 and
      // goes, and length 0 ends the loop. An option goes back to the available list only if no
      // available option has the same value, so the list gets no duplicates.
      out.write("\");\n      return false;\n   }\n   return true;\n}\n\nfunction removeSelected()\n{\n   var availContOpt = document.ContainerClassForm.AvailableContainers.options;\n   var contOpt = document.ContainerClassForm.ChosenContainer.options;\n   var found = false;\n   for (var i=0;i<contOpt.length;)\n   {\n      if(contOpt[i].selected)\n      {\n         for (var j=(availContOpt.length-1); j>=0; j--)\n         {\n            var attr = availContOpt[j].value;\n            if(contOpt[i].value == attr)\n            {\n               found=true;\n               break;\n            }\n         }\n         if(!found)\n         {\n            availContOpt[availContOpt.length] = new Option(contOpt[i].text, contOpt[i].value, false,false);\n            sortAvailList(availContOpt);\n         }\n         contOpt[i] = null;\n      }\n      else\n      {\n         i++;\n      }\n      found = false;\n   }\n}// end if remove selected\n\nfunction sortOptList(x)\n{\n    var iePos = navigator.appVersion.indexOf('MSIE');\n    sortedArray = new Array();\n\n    for (var i=0; i<x.length; i++) {\n");
      // Both sort functions copy text and value into pairs, sort them with sortBYtext, and rebuild
      // every option. The stored selected flag is always false, so sorting also clears the
      // selection.
      out.write("        sortedArray[i] = new Array(x[i].text, x[i].value, false, false);\n    }\n\n    sortedArray.sort(sortBYtext);\n\n    for (var i=0; i<x.length; i++) {\n        x[i] = new Option(sortedArray[i][0], sortedArray[i][1], sortedArray[i][2], sortedArray[i][3]);\n        if (iePos == -1)\n            x[i].addEventListener(\"dblclick\",removeSelected, false);\n        x[i].selected = sortedArray[i][3];\n    }\n\n    return;\n}\n\n\nfunction sortAvailList(x)\n{\n    var iePos = navigator.appVersion.indexOf('MSIE');\n    sortedArray = new Array();\n\n    for (var i=0; i<x.length; i++) {\n        sortedArray[i] = new Array(x[i].text, x[i].value, false, false);\n    }\n\n    sortedArray.sort(sortBYtext);\n\n    for (var i=0; i<x.length; i++) {\n        x[i] = new Option(sortedArray[i][0], sortedArray[i][1], sortedArray[i][2], sortedArray[i][3]);\n        if (iePos == -1)\n            x[i].addEventListener(\"dblclick\",addSelected, false);\n        x[i].selected = sortedArray[i][3];\n    }\n\n    return;\n}\n\n\nfunction sortBYtext(a,b)\n{\n    if(a[0].toLowerCase() < b[0].toLowerCase())\n");
      // sortBYtext compares lower-cased text, so "apple" sorts before "Banana" (-1) and equal text
      // returns 0. resetSelected first returns chosen values missing from the available list, then
      // rebuilds the chosen list from the comma-separated strInheritedContCls field.
      out.write("    {\n        return -1;\n    }\n\n    if(a[0].toLowerCase() > b[0].toLowerCase())\n    {\n        return 1;\n    }\n\n    return 0;\n}\n\n\n// Need to put code in here to restore the data if there is any.\nfunction restore()\n{\n   return true;\n}\n\nfunction resetSelected()\n{\n   var contOpt = document.ContainerClassForm.ChosenContainer.options;\n   var availContOpt = document.ContainerClassForm.AvailableContainers.options;\n   var string = document.ContainerClassForm.elements[\"strInheritedContCls\"].value;\n   var inheritedContArray = string.split(',');\n   var found = false;\n   for (var i=0;i<contOpt.length;i++)\n   {\n      var iCont = contOpt[i].value;\n      for (var j=(availContOpt.length-1); j>=0; j--)\n      {\n         var attr = availContOpt[j].value;\n         if(iCont == attr)\n         {\n            found=true;\n         }\n      }\n      if(!found)\n      {\n         availContOpt[availContOpt.length] = new Option(iCont,iCont, false,false);\n         sortLists(availContOpt);\n      }\n      found = false;\n  }\n   //First clear out the box\n");
      // The chosen list is emptied from the end so each removal leaves the unvisited indexes
      // unchanged. getSelectedContainers serializes every chosen option, selected or not, by text.
      // Example: B and C become "B,C" in SelectedContainers.
      out.write("   for (var i=(contOpt.length-1); i>=0; i--)\n   {\n      contOpt[i] = null;\n   }\n   //Reset the containers\n   for (var i=0; i<inheritedContArray.length; i++)\n   {\n      contOpt[contOpt.length] = new Option(inheritedContArray[i],inheritedContArray[i], false,false);\n   }\n   return true;\n\n}\n\nfunction getSelectedContainers()\n{\n   var contOpt = document.ContainerClassForm.ChosenContainer.options;\n   var boxLength = contOpt.length;\n   array = new Array(boxLength);\n\n   // Get everything from the container box\n   for (var i=0; i<boxLength; i++)\n   {\n      // Storing all of the selected text into an array\n      array[i] = contOpt[i].text\n   }\n   // Adding comma delimited string so it can be sent to the java file\n   var strContainer = array.join(\",\");\n   document.ContainerClassForm.elements[\"SelectedContainers\"].value=strContainer;\n\n   var availContOpt = document.ContainerClassForm.AvailableContainers.options;\n   var Length = availContOpt.length;\n   availArray = new Array(Length);\n   // Get everything from the naming attribute box\n");
      // Available entries valued "00" become null, and join writes them as empty strings. Example:
      // ["00","A"] gives ",A" in AvailContainers. checkFlag blocks the next step with an alert
      // only when SelectedFlag is "effective" and the chosen list is empty.
      out.write("   for (var i=0; i<Length; i++)\n   {\n      // Storing all of the selected text into an array\n      availArray[i] = availContOpt[i].text\n      if(availContOpt[i].value ==\"00\")\n      {\n         availArray[i]=null;\n      }\n   }\n   // Adding comma delimited string so it can be sent to the java file\n   var strAvailContainer = availArray.join(\",\");\n   document.ContainerClassForm.elements[\"AvailContainers\"].value=strAvailContainer;\n   return true;\n}\n\nfunction checkFlag()\n{\n   var selectedFlag   = document.ContainerClassForm.elements[\"SelectedFlag\"].value;\n   var selectedCont   = document.ContainerClassForm.ChosenContainer.options;\n   if (selectedFlag == \"effective\")\n   {\n      if(selectedCont.length == 0)\n      {\n         alert (\"");
      out.print( JSPConduit.toScript(c.string("CreateClass.MustHaveContainer")) );
      // On load, restore runs and then detectBrowser, which needs the two select elements to
      // exist, so it waits for the page to load.
      out.write("\");\n         // Put the focus back on the page\n         return false;\n      }\n   }\n   return true;\n}\n\n</SCRIPT>\n\n<BODY text=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\" onload=\"restore(),detectBrowser();\">\n<FORM name=\"ContainerClassForm\" method=post action=\"webacc\">\n\n<!------------------------ BEGIN WEBACCESS VARIABLES ---------------------------->\n\n<INPUT type=\"hidden\" name=\"merge\" value=\"\">\n<INPUT type=\"hidden\" name=\"error\" value=\"dev.GenErr\">\n<INPUT type=\"hidden\" name=\"User.context\" value=\"");
      // Each hidden field echoes the conduit variable of the same name, carrying wizard state to
      // the next request. The script overwrites merge, nextState, Task.SelectedButton,
      // SelectedContainers and AvailContainers before it submits.
      out.print( JSPConduit.toDisplay(c.var("User.context")) );
      out.write("\">\n<INPUT type=\"hidden\" name=\"nextState\" value=\"\">\n<INPUT type=\"hidden\" name=\"taskId\" value=\"");
      out.print( JSPConduit.toDisplay(c.var("taskId")) );
      out.write("\">\n<INPUT type=\"hidden\" name=\"Task.SelectedButton\" value=\"\">\n<INPUT type=\"hidden\" name=\"SelectedFlag\" value=\"");
      out.print( JSPConduit.toDisplay(c.var("SelectedFlag")) );
      out.write("\">\n<INPUT type=\"hidden\" name=\"ContainerFlag\" value=\"");
      out.print( JSPConduit.toDisplay(c.var("ContainerFlag")) );
      out.write("\">\n<INPUT type=\"hidden\" name=\"SelectedContainers\" value=\"");
      out.print( JSPConduit.toDisplay(c.var("SelectedContainers")) );
      out.write("\">\n<INPUT type=\"hidden\" name=\"AvailContainers\" value=\"");
      out.print( JSPConduit.toDisplay(c.var("AvailContainers")) );
      out.write("\">\n<INPUT type=\"hidden\" name=\"strInheritedContCls\" value=\"");
      out.print( JSPConduit.toDisplay(c.var("strInheritedContCls")) );
      out.write("\">\n<INPUT type=\"hidden\" name=\"InheritedCont\" value=\"");
      out.print( JSPConduit.toDisplay(c.var("InheritedCont")) );
      out.write("\">\n<INPUT type=\"hidden\" name=\"SelectedNameAttr\" value=\"");
      out.print( JSPConduit.toDisplay(c.var("SelectedNameAttr")) );
      out.write("\">\n<INPUT type=\"hidden\" name=\"strInheritedManAttr\" value=\"");
      out.print( JSPConduit.toDisplay(c.var("strInheritedManAttr")) );
      out.write("\">\n<INPUT type=\"hidden\" name=\"strInheritedOptAttr\" value=\"");
      out.print( JSPConduit.toDisplay(c.var("strInheritedOptAttr")) );
      out.write("\">\n<INPUT type=\"hidden\" name=\"strInheritedNameAttr\" value=\"");
      out.print( JSPConduit.toDisplay(c.var("strInheritedNameAttr")) );
      out.write("\">\n\n");

         // The header values go onto the conduit before WizardHeader_inc.jsp is included below, so
         // they are in place when that fragment runs.
         c.set("WizardHeader.title", JSPConduit.toDisplay(c.string("CreateClass.Title")));
         c.set("WizardHeader.subtitle", JSPConduit.toDisplay(c.string("Schema.Step7")));
         c.set("WizardHeader.instruction", JSPConduit.toDisplay(c.string("CreateClass.Instr7")));
         c.set("WizardHeader.helpFile","base/schemacreate_class_wizard_container.html");
      out.write('\n');
      JspRuntimeLibrary.include(request, response, c.getPath("dev/WizardHeader_inc.jsp"), out, true);
      out.write("\n\n<!----------------------------------------- CONTENT TABLE ------------------------------------>\n\n<TABLE name=\"ContainerTable\" border=\"0\" cellspacing=\"5\" cellpadding=\"2\">\n   <TR valign=\"baseline\">\n      <TD align=\"left\" class=\"mediumtext\">");
      out.print( JSPConduit.toDisplay(c.string("SchemaAvailCls")) );
      out.write("</TD>\n      <TD align=\"left\"></TD>\n      <TD align=\"left\" class=\"mediumtext\">");
      out.print( JSPConduit.toDisplay(c.string("SchemaCont")) );
      out.write("</TD>\n   </TR>\n   <TR valign=\"baseline\">\n      <TD class=\"mediumtext\">\n         <SELECT name=\"AvailableContainers\" multiple size=10 style=\"WIDTH: 250px; height:175px;\">\n         ");
// One option per available container class
c.set("i", "0");

              // The loop counter lives in the conduit variable "i": c.lt compares it with the list
              // count, and c.inc advances it. Each name is built from it, for example
              // "AvailableContList.Element.0". The option value and the shown text are the same
              // string.
              while (c.lt(c.var("i"),c.var("AvailableContList.Count")))
              {
      out.write("\n            <OPTION value=\"");
      out.print( JSPConduit.toDisplay(c.var("AvailableContList.Element." + c.var("i"))) );
      out.write('"');
      out.write('>');
      out.print( JSPConduit.toDisplay(c.var("AvailableContList.Element." + c.var("i"))) );
      out.write("\n         ");
c.inc("i");
              }

              // The class being created may also contain itself
              if (c.var("ContainerFlag").equalsIgnoreCase("yes"))
              {
      // Added after the available entries only when ContainerFlag equals "yes", ignoring case, and
      // uses ClassName for both value and text.
      out.write("\n            <OPTION value=\"");
      out.print( JSPConduit.toDisplay(c.var("ClassName")) );
      out.write('"');
      out.write('>');
      out.print( JSPConduit.toDisplay(c.var("ClassName")) );
      out.write("\n         ");

              }
      // The arrow links call addSelected or removeSelected, and "return false" stops the "#" href
      // from navigating.
      out.write("\n         </SELECT>\n      </TD>\n      <TD class=\"mediumtext\" valign=\"middle\">\n         <A HREF=\"#\"onClick=\"javascript:addSelected();return false\"><IMG src=\"");
      out.print( c.getModulesUrl() + "/dev/images/" + c.string("Button.ArrowRight.image") );
      out.write("\" alt=\"");
      out.print( JSPConduit.toDisplay(c.string("Button.ArrowRight.alt")) );
      out.write("\" title=\"");
      out.print( JSPConduit.toDisplay(c.string("Button.ArrowRight.alt")) );
      out.write("\" border=0></A>\n      <BR>\n         <A HREF=\"#\"onClick=\"javascript:removeSelected();return false\"><IMG src=\"");
      out.print( c.getModulesUrl() + "/dev/images/" + c.string("Button.ArrowLeft.image") );
      out.write("\" alt=\"");
      out.print( JSPConduit.toDisplay(c.string("Button.ArrowLeft.alt")) );
      out.write("\" title=\"");
      out.print( JSPConduit.toDisplay(c.string("Button.ArrowLeft.alt")) );
      out.write("\" border=0></A>\n      <BR><BR>\n      </TD>\n      <TD class=\"mediumtext\">\n         <SELECT name=\"ChosenContainer\" multiple size=10 style=\"WIDTH: 250px; height:175px;\">\n         ");
// One option per inherited container class
c.set("i", "0");

              // Reuses the conduit counter "i", which is why it was set back to "0" just before
              // this loop.
              while (c.lt(c.var("i"),c.var("InheritedAddContList.Count")))
              {
      out.write("\n            <OPTION value=\"");
      out.print( JSPConduit.toDisplay(c.var("InheritedAddContList.Element." + c.var("i"))) );
      out.write('"');
      out.write('>');
      out.print( JSPConduit.toDisplay(c.var("InheritedAddContList.Element." + c.var("i"))) );
      out.write("\n         ");
c.inc("i");
              }
      // The reset link restores the chosen list from the strInheritedContCls hidden field through
      // resetSelected.
      out.write("\n         </SELECT>\n      </TD>\n   <TR>\n      <TD>&nbsp</TD>\n      <TD>&nbsp</TD>\n      <TD valign=\"top\" class=\"mediumtext\">\n         <A HREF=\"#\" onClick=\"javascript:resetSelected();return false\"> <IMG src=\"");
      out.print( c.getModulesUrl() + "/dev/images/" + c.string("Button.Reset.image") );
      out.write("\" alt=\"");
      out.print( c.string("Button.Reset.alt") );
      out.write("\" title=\"");
      out.print( c.string("Button.Reset.alt") );
      out.write("\" border=0></A>\n      <TD>\n   </TR>\n</TABLE>\n<TABLE>\n   <TR>\n      <TD class=\"instructions\">");
      out.print( JSPConduit.toDisplay(c.string("CreateClass.ContainerNote")) );
      out.write(" </TD>\n   </TR>\n</TABLE>\n\n<!------------------------- BUTTON TABLE --------------------------->\n\n<TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"2\" height=\"25\">\n   <TR>\n      <TD>");
      // Bar_inc.jsp and, below, Cancel_inc.jsp are included through c.getPath, as the head
      // fragments are.
      JspRuntimeLibrary.include(request, response, c.getPath("dev/Bar_inc.jsp"), out, true);
      out.write("</TD>\n   </TR>\n   <TR>\n      <TD>\n         <A HREF=\"#\"onClick=\"javascript:previousSelected();return false\"><IMG src=\"");
      out.print( c.getModulesUrl() + "/dev/images/" + c.string("Button.Back.image") );
      out.write("\" alt=\"");
      out.print( JSPConduit.toDisplay(c.string("Button.Back.alt")) );
      out.write("\" title=\"");
      out.print( JSPConduit.toDisplay(c.string("Button.Back.alt")) );
      // Next posts only after the checks in nextSelected pass; Back posts at once through
      // previousSelected.
      out.write("\" border=0></A>\n         <A HREF=\"#\"onClick=\"javascript:nextSelected();return false\"> <IMG src=\"");
      out.print( c.getModulesUrl() + "/dev/images/" + c.string("Button.Next.image") );
      out.write("\" alt=\"");
      out.print( JSPConduit.toDisplay(c.string("Button.Next.alt")) );
      out.write("\" title=\"");
      out.print( JSPConduit.toDisplay(c.string("Button.Next.alt")) );
      out.write("\" border=0></A>\n         ");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/Cancel_inc.jsp"), out, true);
      out.write("\n      </TD>\n   </TR>\n</TABLE>\n</FORM>\n</BODY></HTML>\n");
    } catch (Throwable t) {
      // SkipPageException ends the page without error handling. For any other Throwable, buffered
      // output is discarded before the error is handed to the page context.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        // A buffer size of 0 means output was not buffered, so there is nothing to clear.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        // The exception is handed over only if setup got as far as creating the page context.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on success and on failure, returning the page context to the factory that created it.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
