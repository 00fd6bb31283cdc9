/*
 * Renders one step of a class-creation wizard as an HTML form in which the user moves attribute
 * names between an "available" list and a "mandatory" list. The server side fills both lists and a
 * set of hidden fields from variables read through a per-request JSPConduit. Most of the behaviour
 * is in the embedded JavaScript, which moves, re-sorts and double-click-enables the list options.
 * On Back or Next the script fills the hidden routing fields and posts the form to "webacc". On
 * Next it first writes both lists into hidden fields as comma-joined text.
 */
package org.apache.jsp.portal.modules.base.skins.default_.devices.default_;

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
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;

public final class CreateClsManAttr_jsp extends HttpJspBase
    implements JspSourceDependent {

  /**
   * Static and not assigned anywhere in this class, so getDependants returns null unless something
   * outside sets it.
   */
  private static Vector _jspx_dependants;

  public List getDependants() {
    return _jspx_dependants;
  }

  /**
   * Runs once per request and streams the whole page in a fixed order: head, script, hidden
   * fields, wizard header, the two lists, the optional inherited-attribute box, then the buttons.
   * An exception anywhere is handled by the catch block at the end.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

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
      response.setContentType("text/html;charset=utf-8");
      // Arguments are no error page URL, a session required, an 8192-character buffer and
      // autoflush on. Because the output is buffered, the catch block can still discard unsent
      // output if rendering fails part-way.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write('\n');
      // All later string, var, set and loop calls go through this conduit. The three stringTable
      // calls come before any c.string lookup on the page.
      JSPConduit c = JSPConduit.getJSPConduit(request);
      c.stringTable("DevResources");
      c.stringTable("BaseResources");
      c.stringTable("FwResources");
      out.write("\n<HTML>\n<HEAD>\n<TITLE>");
      out.print(JSPConduit.toDisplay(c.string("CreateClass.Title")));
      out.write("</TITLE>\n<LINK rel=\"stylesheet\" href=\"");
      out.print(new StringBuffer().append(c.getModulesUrl()).append("/dev/css/hf_style.css").toString());
      out.write("\" type=\"text/css\">\n");
      // Passing true flushes the current output before the included page writes into the same
      // response.
      JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      out.write('\n');
      JspRuntimeLibrary.include(request, response, c.getPath("dev/MoveListItems_inc.jsp"), out, true);
      // On load, detectBrowser takes one of two paths. If the user agent reports MSIE, it attaches
      // double-click handlers to the two select elements. Otherwise it sorts both lists, and that
      // sorting rebuilds every option with its own dblclick listener. The available list gets
      // addSelected and the mandatory list gets removeSelected, so double-clicking moves an item
      // to the other list in either case.
      out.write("\n</HEAD>\n<style>\n.gray\n{\nbackground-color: #bfbfbf;\n}\n</style>\n<!-------------------------JAVA SCRIPT STARTS HERE--------------------------------------->\n<SCRIPT language=\"JavaScript\">\n\nfunction detectBrowser(){\n    var appVer = navigator.appVersion;\n    var iePos = appVer.indexOf('MSIE');\n        if (iePos != -1){\n    \t    document.ManAttributeForm.AvailableAttr.attachEvent('ondblclick',addSelected);\n    \t    document.ManAttributeForm.MandatoryAttr.attachEvent('ondblclick',removeSelected);\n\t    }\n        else{\n            var availAttrOpt = document.ManAttributeForm.AvailableAttr.options;\n\t        var optAttrOpt = document.ManAttributeForm.MandatoryAttr.options;\n\n            sortAvailList(availAttrOpt);\n            sortOptList(optAttrOpt);\n        }\n}\n\nfunction previousSelected()\n{\n   document.ManAttributeForm.elements[\"merge\"].value=\"base.CreateClsParent\";\n   document.ManAttributeForm.elements[\"nextState\"].value=\"getManAttributes\";\n   document.ManAttributeForm.elements[\"Task.SelectedButton\"].value=\"previousSelected\";\n");
      // addSelected walks the options from the last index down. Clearing an entry therefore only
      // shifts options already visited. For example, with indices 1 and 3 of 5 selected, removing
      // 3 first leaves index 1 where it was. Moved items are appended to the mandatory list, which
      // is then re-sorted, and the available selection is cleared.
      out.write("   document.ManAttributeForm.submit();\n}\n\nfunction nextSelected()\n{\n   if( getMandatoryAttr())\n   {\n      document.ManAttributeForm.elements[\"merge\"].value=\"base.CreateClsOptAttr\";\n      //document.ManAttributeForm.elements[\"merge\"].value=\"base.dynamictextbox\";\n      document.ManAttributeForm.elements[\"nextState\"].value=\"getManAttributes\";\n      document.ManAttributeForm.elements[\"Task.SelectedButton\"].value=\"nextSelected\";\n      document.ManAttributeForm.submit();\n   }\n}\n\nfunction addSelected()\n{\n   var availOpt = document.ManAttributeForm.AvailableAttr.options;\n   var manOpt = document.ManAttributeForm.MandatoryAttr.options;\n   checkSelection();\n   for (var i=(availOpt.length-1); i>=0; i--)\n   {\n      if(availOpt[i].selected)\n      {\n         manOpt[manOpt.length] = new Option(availOpt[i].text, availOpt[i].value, false,false);\n         availOpt[i] = null;\n      }\n   }\n   sortOptList(manOpt);\n   document.ManAttributeForm.AvailableAttr.selectedIndex=-1;\n}\n\nfunction checkSelection()\n{\n   var availOpt = document.ManAttributeForm.AvailableAttr.options;\n");
      out.write("   if(document.ManAttributeForm.AvailableAttr.selectedIndex == -1)\n   {\n      alert(\"");
      out.print(JSPConduit.toScript(c.string("AddAttribute.MustMakeSelection")));
      // removeSelected shows an alert, then moves each selected mandatory option back to the
      // available list, walking backwards for the same index reason. It re-sorts the available
      // list after every single move, not once at the end.
      out.write("\");\n      return false;\n   }\n   return true;\n}\n\nfunction removeSelected()\n{\n   var availAttrOpt = document.ManAttributeForm.AvailableAttr.options;\n   var manAttrOpt = document.ManAttributeForm.MandatoryAttr.options;\n   var strInheritedManAttr = document.ManAttributeForm.elements[\"strInheritedManAttr\"].value;\n   alert(\"");
      out.print(JSPConduit.toScript(c.string("CreateClass.Wait")));
      // Both sort helpers copy text and value pairs into a plain array and sort it with
      // sortBYtext. They then overwrite each slot with a new Option. The rebuilt options keep
      // their order but lose any selection, because the copied selected flag is always false.
      out.write("\");\n   for (var i=(manAttrOpt.length-1); i>=0; i--)\n   {\n      if(manAttrOpt[i].selected)\n      {\n         availAttrOpt[availAttrOpt.length] = new Option(manAttrOpt[i].text, manAttrOpt[i].value, false,false);\n         manAttrOpt[i] = null;\n         sortAvailList(availAttrOpt);\n      }\n   }\n}\n\nfunction sortOptList(x)\n{\n    var iePos = navigator.appVersion.indexOf('MSIE');\n    sortedArray = new Array();\n\n    for (var i=0; i<x.length; i++) {\n        sortedArray[i] = new Array(x[i].text, x[i].value, false, false);\n    }\n\n    sortedArray.sort(sortBYtext);\n\n    for (var i=0; i<x.length; i++) {\n        x[i] = new Option(sortedArray[i][0], sortedArray[i][1], sortedArray[i][2], sortedArray[i][3]);\n        if (iePos == -1)\n            x[i].addEventListener(\"dblclick\",removeSelected, false);\n        x[i].selected = sortedArray[i][3];\n    }\n\n    return;\n}\n\n\nfunction sortAvailList(x)\n{\n    var iePos = navigator.appVersion.indexOf('MSIE');\n    sortedArray = new Array();\n\n    for (var i=0; i<x.length; i++) {\n        sortedArray[i] = new Array(x[i].text, x[i].value, false, false);\n");
      // sortBYtext compares lower-cased text, so "Zip" and "zip" are equal and "apple" sorts
      // before "Banana".
      out.write("    }\n\n    sortedArray.sort(sortBYtext);\n\n    for (var i=0; i<x.length; i++) {\n        x[i] = new Option(sortedArray[i][0], sortedArray[i][1], sortedArray[i][2], sortedArray[i][3]);\n        if (iePos == -1)\n            x[i].addEventListener(\"dblclick\",addSelected, false);\n        x[i].selected = sortedArray[i][3];\n    }\n\n    return;\n}\n\n\nfunction sortBYtext(a,b)\n{\n    if(a[0].toLowerCase() < b[0].toLowerCase())\n    {\n        return -1;\n    }\n\n    if(a[0].toLowerCase() > b[0].toLowerCase())\n    {\n        return 1;\n    }\n\n    return 0;\n}\n\n// Need to put code in here to restore the data if there is any.\nfunction restore()\n{\n  return true;\n}\n\n\nfunction getMandatoryAttr()\n{\n   var manOpt = document.ManAttributeForm.MandatoryAttr.options;\n   var availOpt = document.ManAttributeForm.AvailableAttr.options;\n   var boxLength = manOpt.length;\n   array = new Array(boxLength);\n   // Get everything from the mandatory attribute box\n   for (var i=0; i<boxLength; i++)\n   {\n      // Storing all of the selected text into an array\n");
      // getMandatoryAttr always returns true. It writes the option text of each list into its
      // hidden field as one comma-joined string. For example, mandatory options "cn" and "sn"
      // become "cn,sn" in SelectedManAttr. An empty list gives an empty string.
      out.write("      array[i] = manOpt[i].text;\n   }\n   // Adding comma delimited string so it can be sent to the java file\n   var strManAttr = array.join(\",\");\n   document.ManAttributeForm.elements[\"SelectedManAttr\"].value=strManAttr;\n\n   // To pass the avail list over to java to keep\n   attrArray = new Array(availOpt.length);\n   // Get everything from the avail  attribute box\n   for (var i=0; i<availOpt.length; i++)\n   {\n   // Storing all of the selected text into an array\n   attrArray[i] = availOpt[i].text;\n   }\n   // Adding comma delimited string so it can be sent to the java file\n   var strAvailAttr = attrArray.join(\",\");\n   document.ManAttributeForm.elements[\"AvailManAttrs\"].value=strAvailAttr;\n   return true;\n}\n\nfunction setFormFocus()\n{\n   document.ManAttributeForm.AvailableAttr.focus();\n}\n</SCRIPT>\n\n<BODY text=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\"onload=\"restore();detectBrowser();\" >\n<FORM name=\"ManAttributeForm\" method=post action=\"webacc\">\n\n<!------------------------ BEGIN WEBACCESS VARIABLES ---------------------------->\n");
      // The merge, nextState and Task.SelectedButton fields start empty and are filled only by
      // previousSelected or nextSelected just before submitting. The error field is fixed to the
      // same value on every render.
      out.write("\n<INPUT type=\"hidden\" name=\"merge\" value=\"\">\n<INPUT type=\"hidden\" name=\"error\" value=\"dev.GenErr\">\n<INPUT type=\"hidden\" name=\"User.context\" value=\"");
      // The wizard's earlier choices are written back into hidden inputs from conduit variables,
      // so they are posted again with this step. Each value goes through JSPConduit.toDisplay
      // because it sits inside an HTML attribute. Strings used inside JavaScript literals use
      // toScript instead.
      out.print(JSPConduit.toDisplay(c.var("User.context")));
      out.write("\">\n<INPUT type=\"hidden\" name=\"nextState\" value=\"\">\n<INPUT type=\"hidden\" name=\"taskId\" value=\"");
      out.print(JSPConduit.toDisplay(c.var("taskId")));
      out.write("\">\n<INPUT type=\"hidden\" name=\"Task.SelectedButton\" value=\"\">\n<INPUT type=\"hidden\" name=\"EnteredClassName\" value=\"");
      out.print(JSPConduit.toDisplay(c.var("EnteredClassName")));
      out.write("\">\n<INPUT type=\"hidden\" name=\"EnteredClassID\" value=\"");
      out.print(JSPConduit.toDisplay(c.var("EnteredClassID")));
      out.write("\">\n<INPUT type=\"hidden\" name=\"SelectedFlag\" value=\"");
      out.print(JSPConduit.toDisplay(c.var("SelectedFlag")));
      out.write("\">\n<INPUT type=\"hidden\" name=\"ContainerFlag\" value=\"");
      out.print(JSPConduit.toDisplay(c.var("ContainerFlag")));
      out.write("\">\n<INPUT type=\"hidden\" name=\"SelectedParents\" value=\"");
      out.print(JSPConduit.toDisplay(c.var("SelectedParents")));
      out.write("\">\n<INPUT type=\"hidden\" name=\"SelectedManAttr\" value=\"");
      out.print(JSPConduit.toDisplay(c.var("SelectedManAttr")));
      out.write("\">\n<INPUT type=\"hidden\" name=\"AvailManAttrs\" value=\"");
      out.print(JSPConduit.toDisplay(c.var("AvailManAttrs")));
      out.write("\">\n<INPUT type=\"hidden\" name=\"strInheritedManAttr\" value=\"");
      out.print(JSPConduit.toDisplay(c.var("strInheritedManAttr")));
      out.write("\">\n<INPUT type=\"hidden\" name=\"InheritedMan\" value=\"");
      out.print(JSPConduit.toDisplay(c.var("InheritedMan")));
      out.write("\">\n\n");
      // These header values are stored on the conduit immediately before WizardHeader_inc.jsp is
      // included below. Any reordering must keep them ahead of that include.
      c.set("WizardHeader.title", JSPConduit.toDisplay(c.string("CreateClass.Title")));
      c.set("WizardHeader.subtitle", JSPConduit.toDisplay(c.string("Schema.Step4")));
      c.set("WizardHeader.instruction", JSPConduit.toDisplay(c.string("CreateClass.Instr4")));
      c.set("WizardHeader.helpFile", "base/schemacreate_class_wizard_manattr.html");
      out.write('\n');
      JspRuntimeLibrary.include(request, response, c.getPath("dev/WizardHeader_inc.jsp"), out, true);
      out.write("\n\n<!----------------------------------------- CONTENT TABLE ------------------------------------>\n\n<TABLE name=\"MandatoryAttributeTable\" border=\"0\" cellspacing=\"5\" cellpadding=\"2\">\n   <TR valign=\"baseline\">\n      <TD align=\"left\"class=\"mediumtext\">");
      out.print(JSPConduit.toDisplay(c.string("SchemaAvailAttr")));
      out.write("</TD>\n      <TD align=\"left\"></TD>\n      <TD align=\"left\" class=\"mediumtext\">");
      out.print(JSPConduit.toDisplay(c.string("SchemaMan")));
      out.write("</TD>\n   </TR>\n   <TR valign=\"baseline\">\n      <TD class=\"mediumtext\">\n         <SELECT name=\"AvailableAttr\" multiple size=10 style=\"WIDTH: 250px; height:175px;\">\n         ");
      // The loop counter "i" lives in the conduit, not in a Java local. It is therefore reset to
      // "0" before each of the three loops, since each loop leaves it at its own count.
      c.set("i", "0" );
      // Each pass builds a variable name from the counter, for example
      // "AvailManAttrList.Element.2" when i is 2. That same value is printed as both the option
      // value and its visible text, which keeps getMandatoryAttr's use of option text consistent
      // with the values.
      while (c.lt(c.var("i"), c.var("AvailManAttrList.Count"))) {
      out.write("\n            <OPTION value=\"");
      out.print(JSPConduit.toDisplay(c.var(new StringBuffer().append("AvailManAttrList.Element.").append(c.var("i")).toString())));
      out.write('"');
      out.write('>');
      out.print(JSPConduit.toDisplay(c.var(new StringBuffer().append("AvailManAttrList.Element.").append(c.var("i")).toString())));
      out.write("\n         ");
      // c.inc advances the conduit counter. Comparison and increment both go through the conduit,
      // so the count variable and "i" are handled in whatever form it stores them.
      c.inc("i");
      }
      out.write("\n         </SELECT>\n      </TD>\n      <TD class=\"mediumtext\" valign=\"middle\">\n         <A HREF=\"#\"onClick=\"javascript:addSelected();return false\"><IMG src=\"");
      out.print(new StringBuffer().append(c.getModulesUrl()).append("/dev/images/").append(c.string("Button.ArrowRight.image")).toString());
      out.write("\" alt=\"");
      out.print(JSPConduit.toDisplay(c.string("Button.ArrowRight.alt")));
      out.write("\" title=\"");
      out.print(JSPConduit.toDisplay(c.string("Button.ArrowRight.alt")));
      out.write("\" border=0></A>\n         <BR>\n         <A HREF=\"#\"onClick=\"javascript:removeSelected();return false\"><IMG src=\"");
      out.print(new StringBuffer().append(c.getModulesUrl()).append("/dev/images/").append(c.string("Button.ArrowLeft.image")).toString());
      out.write("\" alt=\"");
      out.print(JSPConduit.toDisplay(c.string("Button.ArrowLeft.alt")));
      out.write("\" title=\"");
      out.print(JSPConduit.toDisplay(c.string("Button.ArrowLeft.alt")));
      out.write("\" border=0></A>\n         <BR><BR>\n      </TD>\n      <TD class=\"mediumtext\">\n         <SELECT name=\"MandatoryAttr\" multiple size=10 style=\"WIDTH: 250px; height:175px;\">\n         ");
      c.set("i", "0" );
      // The mandatory list starts out holding the InheritedManAttr elements, built the same way as
      // the available list.
      while (c.lt(c.var("i"), c.var("InheritedManAttr.Count"))) {
      out.write("\n            <OPTION value=\"");
      out.print(JSPConduit.toDisplay(c.var(new StringBuffer().append("InheritedManAttr.Element.").append(c.var("i")).toString())));
      out.write('"');
      out.write('>');
      out.print(JSPConduit.toDisplay(c.var(new StringBuffer().append("InheritedManAttr.Element.").append(c.var("i")).toString())));
      out.write("\n         ");
      c.inc("i");
      }
      out.write("\n         </SELECT>\n      </TD>\n      <TD class=\"mediumtext\">\n      ");
 // The inherited-attribute box is shown only when InheritedMan is exactly the string "true". Both
 // branches close the content table, so the markup after this point is the same either way.
 if(c.var("InheritedMan").equals("true")) { 
      out.write("<TR><TD></TD><TD></TD>\n      <TD class=\"mediumtext\">");
      out.print(JSPConduit.toDisplay(c.string("CreateClass.InheritedMan")));
      out.write("<BR>\n      <TEXTAREA class=\"gray\" name=\"InheritedManAttr\" rows=\"3\" cols=\"30\" readonly bg>");
      c.set("i", "0" );
 		// Each InheritedMan element is printed on its own line inside the read-only textarea. This
 		// box is display-only and is separate from the selectable mandatory list.
 		while (c.lt(c.var("i"), c.var("InheritedMan.Count"))) {
      out.print(JSPConduit.toDisplay(c.var(new StringBuffer().append("InheritedMan.Element.").append(c.var("i")).toString())));
      out.print("\n");
      c.inc("i");
		}
      out.write("</TEXTAREA></TD></TR></TABLE>\n      ");
 } else { 
      out.write("</TR></TABLE>\n      ");
 } 
      out.write("\n\n<!------------------------- BUTTON TABLE --------------------------->\n\n<TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"2\" height=\"25\">\n   <TR>\n      <TD>&nbsp;</TD>\n   </TR>\n   <TR>\n      <TD>");
      // Bar_inc.jsp and Cancel_inc.jsp are included with a flush as well. They sit in the button
      // table on either side of the Back and Next links.
      JspRuntimeLibrary.include(request, response, c.getPath("dev/Bar_inc.jsp"), out, true);
      // Back sets merge to the parent-selection step. Next sets it to the optional-attribute step
      // and runs only after getMandatoryAttr has serialised both lists. Both keep nextState as
      // getManAttributes and differ in Task.SelectedButton.
      out.write("</TD>\n   </TR>\n   <TR>\n      <TD>\n         <A HREF=\"#\"onClick=\"javascript:previousSelected();return false\"><IMG src=\"");
      out.print(new StringBuffer().append(c.getModulesUrl()).append("/dev/images/").append(c.string("Button.Back.image")).toString());
      out.write("\" alt=\"");
      out.print(JSPConduit.toDisplay(c.string("Button.Back.alt")));
      out.write("\" title=\"");
      out.print(JSPConduit.toDisplay(c.string("Button.Back.alt")));
      out.write("\" border=0></A>\n         <A HREF=\"#\"onClick=\"javascript:nextSelected();return false\"> <IMG src=\"");
      out.print(new StringBuffer().append(c.getModulesUrl()).append("/dev/images/").append(c.string("Button.Next.image")).toString());
      out.write("\" alt=\"");
      out.print(JSPConduit.toDisplay(c.string("Button.Next.alt")));
      out.write("\" title=\"");
      out.print(JSPConduit.toDisplay(c.string("Button.Next.alt")));
      out.write("\" border=0></A>\n         ");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/Cancel_inc.jsp"), out, true);
      out.write("\n      </TD>\n   </TR>\n</TABLE>\n</FORM>\n</BODY></HTML>\n\n");
    } catch (Throwable t) {
      // SkipPageException is passed over silently. For any other throwable, any buffered page
      // output is discarded before the page context handles the error, so no half-built page is
      // sent.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on success and on failure, returning the page context obtained at the start of the
      // request to the factory.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
