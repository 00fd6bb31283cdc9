/*
 * Renders one step of a class-creation wizard as an HTML form. In the form the user moves
 * attribute names between an available list and a naming list, then posts the choice to the
 * "webacc" action. _jspService does all the work in one pass: it fetches the JSPConduit for the
 * request, loads three string tables and writes the head with two included script pages. It then
 * writes the client-side JavaScript, echoes conduit variables into hidden inputs, fills both
 * SELECT boxes from indexed conduit variables and adds the navigation buttons. The conduit carries
 * state both ways: its variables feed the fields and lists, and the WizardHeader values set on it
 * must be in place before the header include runs.
 */
package org.apache.jsp;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

/**
 * Servlet page whose request logic is all in _jspService, which HttpJspBase calls for each
 * request.
 */
public class CreateClsNameAttr_jsp extends org.apache.jasper.runtime.HttpJspBase {


  /**
   * Static, so one value is shared by every instance; getIncludes returns it as is, and nothing in
   * this class assigns it.
   */
  private static java.util.Vector _jspx_includes;
  public java.util.List getIncludes() {
    return _jspx_includes;
  }
  /**
   * Writes the whole page for one request through the page context's buffered writer, so a failure
   * can still clear output that has not been flushed.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {
    // Locals start as null so that the catch and finally blocks can tell how far setup got before
    // a failure.
    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    javax.servlet.http.HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      // The content type is set before getPageContext creates the writer, so the UTF-8 charset
      // covers all output.
      response.setContentType("text/html;charset=utf-8");
      // No error page URL, session required, 8192-byte buffer and autoflush on; once more than
      // 8192 bytes are written, earlier output is committed and the catch block can no longer
      // clear it.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // Keeps the page's own writer so that the catch block can restore out to it.
      _jspx_out = out;

      out.write("\r\n");

// Get the JSP Conduit used for this page
JSPConduit c = JSPConduit.getJSPConduit(request);
// The tables must be loaded before any c.string call below, which reads keys such as
// CreateClass.Title.
c.stringTable("DevResources"); // load the dev resources
c.stringTable("BaseResources");	// load the Base resources
c.stringTable("FwResources"); // load the FW resources

      out.write("\r\n");
      out.write("<HTML>\r\n");
      out.write("<HEAD>\r\n");
      out.write("<TITLE>");
      // Text placed in HTML passes through toDisplay, while text placed inside JavaScript string
      // literals further down uses toScript instead.
      out.print(JSPConduit.toDisplay(c.string("CreateClass.Title")));
      out.write("</TITLE>\r\n");
      out.write("<LINK rel=\"stylesheet\" href=\"");
      out.print(c.getModulesUrl() + "/dev/css/hf_style.css");
      out.write("\" type=\"text/css\">\r\n");
      // Each include path is resolved through c.getPath, and the final true flushes what has been
      // written so far before the included page runs.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      out.write("\r\n");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/MoveListItems_inc.jsp"), out, true);
      out.write("\r\n");
      out.write("</HEAD>\r\n");
      out.write("<style>\r\n.gray\r\n{\r\nbackground-color: #bfbfbf;\r\n}\r\n");
      out.write("</style>\r\n");
      out.write("<!-------------------------JAVA SCRIPT STARTS HERE--------------------------------------->\r\n");
      // previousSelected sets merge to base.CreateClsOptAttr and submits without any check, while
      // nextSelected submits only when checkFlag and getNamingAttr both return true. addSelected
      // walks the available options from last to first, because setting an option to null removes
      // it and shifts later entries down; going backwards keeps the indexes still to be visited
      // valid.
      out.write("<SCRIPT language=\"JavaScript\">\r\n\r\nfunction previousSelected()\r\n{\r\n   document.NameAttributeForm.elements[\"merge\"].value=\"base.CreateClsOptAttr\";\r\n   document.NameAttributeForm.elements[\"nextState\"].value=\"getNamingAttributes\";\r\n   document.NameAttributeForm.elements[\"Task.SelectedButton\"].value=\"previousSelected\";\r\n   document.NameAttributeForm.submit();\r\n}\r\n\r\nfunction nextSelected()\r\n{\r\n   if(checkFlag())\r\n   {\r\n      if (getNamingAttr())\r\n      {\r\n         document.NameAttributeForm.elements[\"nextState\"].value=\"getNamingAttributes\";\r\n         document.NameAttributeForm.elements[\"Task.SelectedButton\"].value=\"nextSelected\";\r\n         document.NameAttributeForm.submit();\r\n      }\r\n   } \r\n}// end of nextselected\r\n\r\nfunction addSelected()\r\n{\r\n   var availOpt = document.NameAttributeForm.AvailableAttr.options;\r\n   var nameAttrOpt = document.NameAttributeForm.NamingAttr.options;\r\n   checkSelection();\r\n   for (var i=(availOpt.length-1); i>=0; i--)\r\n   {\r\n      if(availOpt[i].selected)\r\n      {\r\n         nameAttrOpt[nameAttrOpt.length] = new Option(availOpt[i].text, availOpt[i].value, false,false);\r\n");
      // checkSelection shows the MustMakeSelection alert when the available list has nothing
      // selected; its text lands between literal double quotes in the script, hence toScript.
      out.write("         availOpt[i] = null;\r\n      }\r\n   }\r\n   sortLists(nameAttrOpt);\r\n   document.NameAttributeForm.AvailableAttr.selectedIndex=-1;\r\n}\r\n\r\nfunction checkSelection()\r\n{\r\n   var availOpt = document.NameAttributeForm.AvailableAttr.options;\r\n   if(document.NameAttributeForm.AvailableAttr.selectedIndex == -1)\r\n   {\r\n      alert(\"");
      out.print(JSPConduit.toScript(c.string("AddAttribute.MustMakeSelection")));
      // removeSelected advances i only past unselected entries, because nulling nameAttrOpt[i]
      // moves the next option into slot i. Example: naming list [cn, ou] with only cn selected; at
      // i=0 cn is removed, ou slides to index 0 and i stays 0, then ou is unselected so i becomes
      // 1 and the loop ends. A removed name is added back to the available list only if no
      // available option has the same value, so it never appears there twice.
      out.write("\");\r\n      return false;\r\n   }\r\n   return true;\r\n}\r\n\r\nfunction removeSelected()\r\n{\r\n   var availAttrOpt =document.NameAttributeForm.AvailableAttr.options;\r\n   var nameAttrOpt = document.NameAttributeForm.NamingAttr.options;\r\n   var found = false;\r\n   for (var i=0;i");
      // resetSelected first returns every chosen attribute to the available list unless it is
      // already there, then empties the chosen list and refills it from strInheritedNameAttr split
      // on commas. An empty strInheritedNameAttr leaves the chosen list empty.
      out.write("<nameAttrOpt.length;)\r\n   {\r\n      if(nameAttrOpt[i].selected)\r\n      {\r\n         for (var j=(availAttrOpt.length-1); j>=0; j--)\r\n         {\r\n            var attr = availAttrOpt[j].value;\r\n            if(nameAttrOpt[i].value == attr)\r\n            {\r\n               found=true;\r\n               break;\r\n            }\r\n      }\r\n      if(!found)\r\n      {\r\n         availAttrOpt[availAttrOpt.length] = new Option(nameAttrOpt[i].text, nameAttrOpt[i].value, false,false);\r\n         sortLists(availAttrOpt);\r\n      }\r\n      nameAttrOpt[i] = null;\r\n      }\r\n      else\r\n      {\r\n         i++;\r\n      }\r\n      found = false;\r\n  }\r\n}\r\n\r\n// Need to put code in here to restore the data if there is any.\r\nfunction restore()\r\n{\r\n   var nameOpt = document.NameAttributeForm.NamingAttr.options;\r\n   return true;\r\n}\r\n\r\nfunction resetSelected()\r\n{\r\n   var nameAttrOpt = document.NameAttributeForm.NamingAttr.options;\r\n   var availAttrOpt = document.NameAttributeForm.AvailableAttr.options;\r\n   var string = document.NameAttributeForm.elements[\"strInheritedNameAttr\"].value;\r\n");
      // The empty-string test matters because splitting "" on commas yields one empty element,
      // which would add a blank option to the naming list.
      out.write("   var inheritedNameArray = (string == \"\") ? new Array() : string.split(',');\r\n   var found = false;\r\n   for (var i=0;i");
      out.write("<nameAttrOpt.length;i++)\r\n   {\r\n      var iName = nameAttrOpt[i].value;\r\n      for (var j=(availAttrOpt.length-1); j>=0; j--)\r\n      {\r\n         var attr = availAttrOpt[j].value;\r\n         if(iName == attr)\r\n         {\r\n            found=true;\r\n         \r\n         }\r\n      }\r\n      if(!found)\r\n      {\r\n         availAttrOpt[availAttrOpt.length] = new Option(iName, iName, false,false);\r\n         sortLists(availAttrOpt);\r\n      }\r\n      found = false;\r\n  }\r\n\r\n   sortLists(availAttrOpt);\r\n   //First clear out the box\r\n   for (var i=(nameAttrOpt.length-1); i>=0; i--)\r\n   {\r\n      nameAttrOpt[i] = null;\r\n   }\r\n   for (var i=0; i");
      // getNamingAttr joins the text of every naming-list option with commas into
      // SelectedNameAttr, so options cn and ou give "cn,ou". It does the same for the available
      // list into AvailNameAttr; the server therefore receives both lists as plain strings.
      out.write("<inheritedNameArray.length; i++)\r\n   {\r\n      nameAttrOpt[nameAttrOpt.length] = new Option(inheritedNameArray[i],inheritedNameArray[i], false,false);\r\n   }\r\n   \r\n   \r\n   \r\n   return true;\r\n}\r\n\r\nfunction getNamingAttr()\r\n{\r\n   var nameAttrOpt = document.NameAttributeForm.NamingAttr.options;\r\n   var boxLength = nameAttrOpt.length;\r\n   array = new Array(boxLength);\r\n\r\n   // Get everything from the naming attribute box\r\n   for (var i=0; i");
      out.write("<boxLength; i++)\r\n   {\r\n      // Storing all of the selected text into an array\r\n      array[i] = nameAttrOpt[i].text;\r\n    }\r\n    // Adding comma delimited string so it can be sent to the java file\r\n    var strNameAttr = array.join(\",\");\r\n    document.NameAttributeForm.elements[\"SelectedNameAttr\"].value=strNameAttr;\r\n   \r\n\r\n   // To keep avail naming attriubte information\r\n   var availNameAttrOpt = document.NameAttributeForm.AvailableAttr.options;\r\n   var Length = availNameAttrOpt.length;\r\n   availArray = new Array(Length);\r\n\r\n   // Get everything from the naming attribute box\r\n   for (var i=0; i");
      // checkFlag blocks Next only when SelectedFlag equals "effective" and the naming list is
      // empty; any other flag value lets an empty naming list through.
      out.write("<Length; i++)\r\n   {\r\n      // Storing all of the selected text into an array\r\n      availArray[i] = availNameAttrOpt[i].text;\r\n     \r\n   }\r\n   // Adding comma delimited string so it can be sent to the java file\r\n   var strAvailNameAttr = availArray.join(\",\");\r\n   document.NameAttributeForm.elements[\"AvailNameAttr\"].value=strAvailNameAttr;\r\n   return true;\r\n}\r\n\r\nfunction checkFlag()\r\n{\r\n   var selectedFlag = document.NameAttributeForm.elements[\"SelectedFlag\"].value;\r\n   var nameAttrOpt = document.NameAttributeForm.NamingAttr.options;\r\n   var selectedName = document.NameAttributeForm.elements[\"SelectedNameAttr\"].value;\r\n   if (selectedFlag == \"effective\")\r\n   {\r\n      if(nameAttrOpt.length == 0)\r\n      {\r\n         alert (\"");
      out.print(JSPConduit.toScript(c.string("CreateClass.MustHaveNamingAttr")));
      out.write("\")\r\n         // Put the focus back on the page\r\n         return false;\r\n      }\r\n   }\r\n   return true;\r\n}\r\n\r\nfunction setFormFocus()\r\n{\r\n   document.NameAttributeForm.AvailableAttr.focus();\r\n}\r\n\r\n");
      out.write("</SCRIPT>\r\n");
      // On load restore returns true without touching either list, and then focus goes to the
      // available list.
      out.write("<BODY text=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\" onload=\"restore();setFormFocus();\" >\r\n");
      out.write("<FORM name=\"NameAttributeForm\" method=post action=\"webacc\">\r\n\r\n");
      out.write("<!------------------------ BEGIN WEBACCESS VARIABLES ---------------------------->\r\n\r\n");
      // merge starts empty and only previousSelected fills it; nextState and Task.SelectedButton
      // are filled by whichever navigation function submits the form.
      out.write("<INPUT type=\"hidden\" name=\"merge\" value=\"\">\r\n");
      out.write("<INPUT type=\"hidden\" name=\"error\" value=\"dev.GenErr\">\r\n");
      // Each hidden field echoes the conduit variable of the same name, so values from earlier
      // wizard steps travel on with this step's post.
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
      out.write("<INPUT type=\"hidden\" name=\"SelectedOptAttr\" value=\"");
      out.print(JSPConduit.toDisplay(c.var("SelectedOptAttr")));
      out.write("\">\r\n");
      // SelectedNameAttr and AvailNameAttr are sent out with their earlier values; getNamingAttr
      // overwrites both on Next, while Back posts them unchanged.
      out.write("<INPUT type=\"hidden\" name=\"SelectedNameAttr\" value=\"");
      out.print(JSPConduit.toDisplay(c.var("SelectedNameAttr")));
      out.write("\">\r\n");
      out.write("<INPUT type=\"hidden\" name=\"AvailNameAttr\" value=\"");
      out.print(JSPConduit.toDisplay(c.var("AvailNameAttr")));
      out.write("\">\r\n");
      out.write("<INPUT type=\"hidden\" name=\"strInheritedManAttr\" value=\"");
      out.print(JSPConduit.toDisplay(c.var("strInheritedManAttr")));
      out.write("\">\r\n");
      out.write("<INPUT type=\"hidden\" name=\"strInheritedOptAttr\" value=\"");
      out.print(JSPConduit.toDisplay(c.var("strInheritedOptAttr")));
      out.write("\">\r\n");
      // resetSelected rebuilds the naming list from this field, so its comma-separated value is
      // the list the Reset button restores.
      out.write("<INPUT type=\"hidden\" name=\"strInheritedNameAttr\" value=\"");
      out.print(JSPConduit.toDisplay(c.var("strInheritedNameAttr")));
      out.write("\">\r\n");
      out.write("<INPUT type=\"hidden\" name=\"InheritedName\" value=\"");
      out.print(JSPConduit.toDisplay(c.var("InheritedName")));
      out.write("\">\r\n");
      out.write("<INPUT type=\"hidden\" name=\"InheritedCont\" value=\"");
      out.print(JSPConduit.toDisplay(c.var("InheritedCont")));
      out.write("\">\r\n\r\n");

// These values are set on the conduit before the WizardHeader_inc.jsp include below, so they are
// already in place when that page runs.
c.set("WizardHeader.title", JSPConduit.toDisplay(c.string("CreateClass.Title")));
c.set("WizardHeader.subtitle", JSPConduit.toDisplay(c.string("Schema.Step6")));
c.set("WizardHeader.instruction", JSPConduit.toDisplay(c.string("CreateClass.Instr6")));
c.set("WizardHeader.helpFile", "base/schemacreate_class_wizard_nameattr.html");

      out.write("\r\n");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/WizardHeader_inc.jsp"), out, true);
      out.write("\r\n\r\n");
      out.write("<!----------------------------------------- CONTENT TABLE ------------------------------------>\r\n");
      out.write("<TABLE name=\"NamingAttrTable\" border=\"0\" cellspacing=\"5\" cellpadding=\"2\">\r\n   ");
      out.write("<TR valign=\"baseline\">\r\n      ");
      out.write("<TD align=\"left\" class=\"mediumtext\">");
      out.print(JSPConduit.toDisplay(c.string("SchemaAvailAttr")));
      out.write("</TD>\r\n      ");
      out.write("<TD align=\"left\">");
      out.write("</TD>\r\n      ");
      out.write("<TD align=\"left\" class=\"mediumtext\">");
      out.print(JSPConduit.toDisplay(c.string("SchemaName")));
      out.write("</TD>\r\n   ");
      out.write("</TR>\r\n   ");
      out.write("<TR valign=\"baseline\">\r\n      ");
      out.write("<TD class=\"mediumtext\">\r\n         ");
      out.write("<SELECT name=\"AvailableAttr\" multiple size=10 style=\"WIDTH: 250px; height:175px;\" ondblclick=\"addSelected()\">\r\n         ");

c.set("i", "0")  ;// initialize loop counter
while (c.lt(c.var("i"), c.var("AvailableNameAttrList.Count"))) {

      out.write("\r\n            ");
      out.write("<OPTION value=\"");
      // The same variable fills both the option value and its text, so the text that getNamingAttr
      // collects matches the values that removeSelected compares.
      out.print(JSPConduit.toDisplay(c.var("AvailableNameAttrList.Element." + c.var("i"))));
      out.write("\">");
      out.print(JSPConduit.toDisplay(c.var("AvailableNameAttrList.Element." + c.var("i"))));
      out.write("\r\n         ");

	// The counter must be incremented through the conduit, because c.lt in the loop condition
	// reads the conduit copy; without this the loop would not end.
	c.inc("i");	// increment loop counter
} // end while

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
      out.write("<SELECT name=\"NamingAttr\" multiple size=10 style=\"WIDTH: 250px; height:175px;\" ondblclick=\"removeSelected()\">\r\n         ");
      out.write("<!-- Had to do this empty sign due to netscape -->\r\n         ");

// The counter is reset to "0" because the loop above left it at the available list's count.
c.set("i", "0")  ;// initialize loop counter
while (c.lt(c.var("i"), c.var("InheritedAddNameAttrList.Count"))) {

      out.write("\r\n            ");
      out.write("<OPTION value=\"");
      // The naming list starts out filled from InheritedAddNameAttrList; resetSelected later
      // restores it from strInheritedNameAttr instead.
      out.print(JSPConduit.toDisplay(c.var("InheritedAddNameAttrList.Element." + c.var("i"))));
      out.write("\">");
      out.print(JSPConduit.toDisplay(c.var("InheritedAddNameAttrList.Element." + c.var("i"))));
      out.write("\r\n         ");

	c.inc("i");	// increment loop counter
} // end while

      out.write("\r\n         ");
      out.write("</SELECT>\r\n      ");
      out.write("</TD>\r\n   ");
      out.write("<TR>\r\n      ");
      out.write("<TD>&nbsp");
      out.write("</TD>\r\n      ");
      out.write("<TD>&nbsp");
      out.write("</TD>\r\n      ");
      out.write("<TD valign=\"top\" class=\"mediumtext\">\r\n         ");
      // Reset calls resetSelected, and return false keeps the "#" link from navigating the page.
      out.write("<A HREF=\"#\"onClick=\"javascript:resetSelected();return false\"> ");
      out.write("<IMG src=\"");
      out.print(c.getModulesUrl() + "/dev/images/" + c.string("Button.Reset.image"));
      out.write("\" alt=\"");
      out.print(c.string("Button.Reset.alt"));
      out.write("\" title=\"");
      out.print(c.string("Button.Reset.alt"));
      out.write("\" border=0>");
      out.write("</A>\r\n      ");
      out.write("<TD>\r\n   ");
      out.write("</TR>\r\n");
      out.write("</TABLE>\r\n");
      out.write("<TABLE>\r\n   ");
      out.write("<TR>\r\n      ");
      out.write("<TD class=\"smalltext2c\">");
      out.print(JSPConduit.toDisplay(c.string("CreateClass.NamingNote")));
      out.write("</TD>\r\n   ");
      out.write("</TR>\r\n");
      out.write("</TABLE>\r\n\r\n");
      out.write("<!------------------------- BUTTON TABLE --------------------------->\r\n\r\n");
      out.write("<TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"2\" height=\"25\">\r\n   ");
      out.write("<TR>\r\n      ");
      out.write("<TD>&nbsp;");
      out.write("</TD>\r\n   ");
      out.write("</TR>\r\n   ");
      out.write("<TR>\r\n      ");
      out.write("<TD>");
      // The separator bar comes from an include and is flushed like the others before it runs.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/Bar_inc.jsp"), out, true);
      out.write("</TD>\r\n   ");
      out.write("</TR>\r\n   ");
      out.write("<TR>\r\n      ");
      out.write("<TD>\r\n      ");
      // Back and Next do their work in previousSelected and nextSelected, and return false stops
      // the "#" href from reloading the page before the form is submitted.
      out.write("<A HREF=\"#\"onClick=\"javascript:previousSelected();return false\">");
      out.write("<IMG src=\"");
      out.print(c.getModulesUrl() + "/dev/images/" + c.string("Button.Back.image"));
      out.write("\" alt=\"");
      out.print(JSPConduit.toDisplay(c.string("Button.Back.alt")));
      out.write("\" title=\"");
      out.print(JSPConduit.toDisplay(c.string("Button.Back.alt")));
      out.write("\" border=0>");
      out.write("</A>\r\n      ");
      out.write("<A HREF=\"#\"onClick=\"javascript:nextSelected();return false\"> ");
      out.write("<IMG src=\"");
      out.print(c.getModulesUrl() + "/dev/images/" + c.string("Button.Next.image"));
      out.write("\" alt=\"");
      out.print(JSPConduit.toDisplay(c.string("Button.Next.alt")));
      out.write("\" title=\"");
      out.print(JSPConduit.toDisplay(c.string("Button.Next.alt")));
      out.write("\" border=0>");
      out.write("</A>\r\n      ");
      // The Cancel control is supplied by its own included page, placed beside Back and Next.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/Cancel_inc.jsp"), out, true);
      out.write("\r\n      ");
      out.write("</TD>\r\n   ");
      out.write("</TR>\r\n");
      out.write("</TABLE>\r\n");
      out.write("</FORM>\r\n");
      out.write("</BODY>");
      out.write("</HTML>\r\n\r\n");
    } catch (Throwable t) {
      // The writer is restored to the one captured at setup before its buffer is cleared.
      out = _jspx_out;
      // The buffer size is checked because clearBuffer on an unbuffered writer throws; clearing
      // drops only unflushed output, not anything an include or autoflush already sent.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      // handlePageException passes the throwable on to the page context's error handling, and only
      // runs once a page context exists.
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // Runs on success and failure alike, so the page context is returned to the factory whenever
      // one was obtained.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
