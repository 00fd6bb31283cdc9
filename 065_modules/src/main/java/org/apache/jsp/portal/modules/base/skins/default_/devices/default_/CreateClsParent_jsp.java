/*
 * Renders one wizard page as HTML with two multi-select lists, one of available classes and one of
 * chosen parent classes, plus embedded JavaScript that moves entries between them and posts the
 * form to webacc. _jspService does all the work: it gets a JSPConduit for the request, loads three
 * string bundles through both the conduit and pooled stringtable tags, and reads conduit variables
 * to fill hidden fields and list options. The tag pools are created in _jspInit and released in
 * _jspDestroy, so they live as long as the servlet and are shared by all requests. The Back and
 * Next links choose the next step through the hidden merge and nextState fields.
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

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;

/**
 *  CreateClsParent_jsp.java
 *
 *     Step of the create class wizard that lets the user select the
 *     parent classes for the class being created.
 */

public final class CreateClsParent_jsp extends HttpJspBase
    implements JspSourceDependent{
    
    
  /**
   * Static list holding the single tag library descriptor path. It is filled once in the static
   * block and handed out by getDependants, so every instance shares the same Vector.
   */
  private static java.util.Vector dependants;
  static {
    dependants = new java.util.Vector(1);
    dependants.add("/WEB-INF/iman.tld");
  }
  
  /**
   * Satisfies JspSourceDependent by returning the shared dependants list itself rather than a
   * copy.
   */
  public java.util.List getDependants() {
    return dependants;
  }
  
  /**
   * Two handler pools: one for stringtable tags that take a bundle attribute, one for string tags
   * that take a key attribute. Both are null until _jspInit runs, and the _jspx_meth helpers use
   * them on every request.
   */
  private TagHandlerPool _jspx_pool_org_apache_jsp_tag_web_stringtable_bundle;
  private TagHandlerPool _jspx_pool_org_apache_jsp_tag_web_string_key;
  
  /**
   * Both pools are built from the same ServletConfig. This must happen before any request reaches
   * _jspService, or the helper methods would dereference null pools.
   */
  public void _jspInit() {
    ServletConfig config = getServletConfig();
    _jspx_pool_org_apache_jsp_tag_web_stringtable_bundle = TagHandlerPool.getTagHandlerPool(config);
    _jspx_pool_org_apache_jsp_tag_web_string_key = TagHandlerPool.getTagHandlerPool(config);
  }
  
  /**
   * Releases the handlers held by each pool; the pools must not be used after this.
   */
  public void _jspDestroy() {
    _jspx_pool_org_apache_jsp_tag_web_stringtable_bundle.release();
    _jspx_pool_org_apache_jsp_tag_web_string_key.release();
  }
  
  /**
   * Writes the whole page in document order, so the JavaScript, hidden fields and lists appear
   * exactly where their write calls fall. If any tag helper reports SKIP_PAGE, this method returns
   * at once and the rest of the page is never written.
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
      // The arguments give no error page, a required session, an 8192-character buffer and
      // autoflush on. The buffer is what lets the catch block throw away partial output on
      // failure.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;
      
      out.write('\n');

// The conduit supplies the page's strings and request variables. The three bundles are registered
// on it before any c.string lookup below, since the title and labels come from them.
JSPConduit c = JSPConduit.getJSPConduit(request);
c.stringTable("DevResources");
c.stringTable("BaseResources");
c.stringTable("FwResources");

      out.write("\n   \n\n\n");
      // The same three bundles are also set through stringtable tags, here in the order
      // DevResources, FwResources, BaseResources. Each helper returns true only when its tag asks
      // to skip the page.
      if (_jspx_meth_web_stringtable_0(_jspx_page_context))
        return;
      out.write('\n');
      if (_jspx_meth_web_stringtable_1(_jspx_page_context))
        return;
      out.write('\n');
      if (_jspx_meth_web_stringtable_2(_jspx_page_context))
        return;
      // The title text goes through toDisplay, as does every later conduit string or variable
      // printed into markup, except the image file names joined to the modules URL.
      out.write("\n   \n<HTML>\n<HEAD>\n<TITLE>");
      out.print(JSPConduit.toDisplay(c.string("CreateClass.Title")));
      out.write("</TITLE>\n<LINK rel=\"stylesheet\" href=\"");
      out.print(c.getModulesUrl() + "/dev/css/hf_style.css");
      out.write("\" type=\"text/css\">\n");
      // The two script includes are written inside HEAD, ahead of the inline SCRIPT block. The
      // true flag flushes buffered output before each include.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      out.write('\n');
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/MoveListItems_inc.jsp"), out, true);
      // Back posts with merge set to base.CreateClsFlags and an empty nextState. detectBrowser
      // either attaches double-click handlers to the two selects, when the version string contains
      // MSIE, or sorts both lists, whose sort functions attach a handler to each option instead.
      out.write("\n</HEAD>\n\n<!------------------------------ JAVA SCRIPT STARTS HERE ------------------------------------->\n<SCRIPT language=\"JavaScript\">\n\nfunction detectBrowser(){\n    var appVer = navigator.appVersion;\n    var iePos = appVer.indexOf('MSIE');\n        if (iePos != -1){\n    \t    document.EnterClassParentForm.AvailableClasses.attachEvent('ondblclick',addSelected);\n    \t    document.EnterClassParentForm.InheritedClass.attachEvent('ondblclick',removeSelected);\n\t    }\n        else{\n            var availAttrOpt = document.EnterClassParentForm.AvailableClasses.options;\n\t        var optAttrOpt = document.EnterClassParentForm.InheritedClass.options;\n\n            sortAvailList(availAttrOpt);\n            sortOptList(optAttrOpt);\n        }\n}\n\nfunction previousSelected()\n{\n   document.EnterClassParentForm.elements[\"merge\"].value=\"base.CreateClsFlags\";\n   document.EnterClassParentForm.elements[\"nextState\"].value=\"\";\n   document.EnterClassParentForm.elements[\"Task.SelectedButton\"].value=\"previousSelected\";\n   document.EnterClassParentForm.submit();\n");
      // Next submits only if checkIfEffective and getInheritedClass both return true, then names
      // base.CreateClsManAttr and getClassParent as the next step. addSelected walks the available
      // options from the end, so deleting an entry never shifts one not yet visited. With entries
      // A, B, C and A and C selected, C moves first, then A, leaving B.
      out.write("}\n\nfunction nextSelected()\n{\n   if(checkIfEffective())\n   {\n      if (getInheritedClass())\n      {\n         document.EnterClassParentForm.elements[\"merge\"].value=\"base.CreateClsManAttr\";\n         document.EnterClassParentForm.elements[\"nextState\"].value=\"getClassParent\";\n         document.EnterClassParentForm.elements[\"Task.SelectedButton\"].value=\"nextSelected\";\n         document.EnterClassParentForm.submit();\n      }\n   }\n}\n\nfunction addSelected()\n{\n   var availOpt = document.EnterClassParentForm.AvailableClasses.options;\n   var optOpt = document.EnterClassParentForm.InheritedClass.options;\n   checkSelection(document.EnterClassParentForm.AvailableClasses);\n   for (var i=(availOpt.length-1); i>=0; i--)\n   {\n      if(availOpt[i].selected)\n      {\n         optOpt[optOpt.length] = new Option(availOpt[i].text, availOpt[i].value, false,false);\n         /*if (availOpt.length == 1)\n         {\n            availOpt[availOpt.length] = newDummy;\n            availOpt[availOpt.length-1].selected = false;\n         }*/\n         availOpt[i] = null;\n");
      // checkSelection shows an alert when the list has no selection. The alert text is written
      // into the script by the string tag helper called just below.
      out.write("      }\n   }\n   sortOptList(optOpt);\n   document.EnterClassParentForm.AvailableClasses.selectedIndex=-1;\n}\n\nfunction checkSelection(form)\n{\n\n   if(form.selectedIndex == -1)\n   {\n      alert(\"");
      if (_jspx_meth_string_0(_jspx_page_context))
        return;
      // removeSelected does what addSelected does in the other direction: it walks backward and
      // then re-sorts the available list. The sort helpers copy each option's text and value, sort
      // the copies, then rebuild every option with selected set to false, so any selection is
      // lost.
      out.write("\");\n      return false;\n   }\n   return true;\n}\n\nfunction removeSelected()\n{\n   var availOpt = document.EnterClassParentForm.AvailableClasses.options;\n   var inheritedOpt = document.EnterClassParentForm.InheritedClass.options;\n   var selectedItem = document.EnterClassParentForm.InheritedClass.selectedIndex;\n   checkSelection(document.EnterClassParentForm.InheritedClass);\n   for (var i=(inheritedOpt.length-1); i>=0; i--)\n   {\n      if(inheritedOpt[i].selected)\n      {\n         availOpt[availOpt.length] = new Option(inheritedOpt[i].text, inheritedOpt[i].value, false,false);\n         inheritedOpt[i] = null;\n      }\n   }\n   sortAvailList(availOpt);\n}\n\nfunction sortOptList(x)\n{\n    var iePos = navigator.appVersion.indexOf('MSIE');\n    sortedArray = new Array();\n\n    for (var i=0; i<x.length; i++) {\n        sortedArray[i] = new Array(x[i].text, x[i].value, false, false);\n    }\n\n    sortedArray.sort(sortBYtext);\n\n    for (var i=0; i<x.length; i++) {\n        x[i] = new Option(sortedArray[i][0], sortedArray[i][1], sortedArray[i][2], sortedArray[i][3]);\n");
      // sortBYtext compares lowercased text, so Beta sorts between alpha and gamma whatever the
      // case, and equal text returns 0. Outside MSIE, each rebuilt option gets its own dblclick
      // listener: add for the available list, remove for the inherited list.
      out.write("        if (iePos == -1)\n            x[i].addEventListener(\"dblclick\",removeSelected, false);\n        x[i].selected = sortedArray[i][3];\n    }\n\n    return;\n}\n\n\nfunction sortAvailList(x)\n{\n    var iePos = navigator.appVersion.indexOf('MSIE');\n    sortedArray = new Array();\n\n    for (var i=0; i<x.length; i++) {\n        sortedArray[i] = new Array(x[i].text, x[i].value, false, false);\n    }\n\n    sortedArray.sort(sortBYtext);\n\n    for (var i=0; i<x.length; i++) {\n        x[i] = new Option(sortedArray[i][0], sortedArray[i][1], sortedArray[i][2], sortedArray[i][3]);\n        if (iePos == -1)\n            x[i].addEventListener(\"dblclick\",addSelected, false);\n        x[i].selected = sortedArray[i][3];\n    }\n\n    return;\n}\n\n\nfunction sortBYtext(a,b)\n{\n    if(a[0].toLowerCase() < b[0].toLowerCase())\n    {\n        return -1;\n    }\n\n    if(a[0].toLowerCase() > b[0].toLowerCase())\n    {\n        return 1;\n    }\n\n    return 0;\n}\n\n// Need to put code in here to restore the data if there is any.\nfunction restore()\n{\n/*// Check to see if the right hand box is empyt, if so, put dummy in\n");
      // checkIfEffective blocks Next only when SelectedFlag is effective or non and the inherited
      // list is empty; any other flag value passes. restore does nothing but return true.
      out.write("var inheritedClsOpt = document.EnterClassParentForm.InheritedClass.options;\nif(inheritedClsOpt.length == 0)\n{\ninheritedClsOpt[inheritedClsOpt.length] = oldDummy;\n}\nif (inheritedClsOpt[0].value == \"00\")\n{\ninheritedClsOpt[0] = null;\n}*/\n   return true;\n}\nfunction checkIfEffective()\n{\n   var selectedFlag = document.EnterClassParentForm.elements[\"SelectedFlag\"].value;\n   var inheritedOpt = document.EnterClassParentForm.InheritedClass.options;\n   if (selectedFlag == \"effective\" || selectedFlag ==\"non\")\n   {\n      if(inheritedOpt.length ==0)\n      {\n         alert (\"");
      if (_jspx_meth_string_1(_jspx_page_context))
        return;
      // getInheritedClass joins option texts with commas. Inherited entries Top and Person give
      // SelectedParents the value "Top,Person", and the remaining available entries fill
      // AvailParents the same way, so the server receives both lists. Using text instead of value
      // changes nothing here, because each option's label and value are printed from the same
      // variable.
      out.write("\")\n         return false;\n      }\n      return true;\n   }\n   return true;\n}\n\n\n\nfunction getInheritedClass()\n{\n   var opt = document.EnterClassParentForm.InheritedClass.options;\n   var availOpt = document.EnterClassParentForm.AvailableClasses.options;\n   var boxLength = opt.length;\n   var classLength = availOpt.length;\n   var str=\"\";\n   array = new Array(boxLength);\n   classArray = new Array(classLength);\n   // Get everything from the inherited class box\n   for (var i=0; i<opt.length; i++)\n   {\n      // Storing all of the selected text into an array\n      array[i] = opt[i].text;\n   }\n   // Get everything from the available classes box\n   for (var i=0; i<classLength; i++)\n   {\n      // Storing all of the selected text into an array\n      classArray[i] = availOpt[i].text;\n   }\n   // Adding comma delimited string so selected class can be sent to the java file\n   var parentString = array.join(\",\");\n   document.EnterClassParentForm.elements[\"SelectedParents\"].value=parentString;\n\n   // Adding comma delimited string so available classes class can be sent to the java file\n");
      // The form posts to webacc, and onload runs restore before detectBrowser. The hidden fields
      // that follow echo conduit variables back unchanged, which carries the wizard's state (user
      // context, task, class name and ID, both flags and both parent lists) into the next request.
      out.write("   var availParent = classArray.join(\",\");\n   document.EnterClassParentForm.elements[\"AvailParents\"].value=availParent;\n   return true;\n}\n\nfunction setFormFocus()\n{\n   document.EnterClassParentForm.AvailableClasses.focus();\n}\n</SCRIPT>\n\n<BODY text=\"#000000\" link=\"#000000\" vlink=\"#000000\" alink=\"#000000\" bgcolor=\"#FFFFFF\"onload=\"restore();detectBrowser();\">\n<FORM name=\"EnterClassParentForm\" method=post action=\"webacc\">\n\n<!------------------------ BEGIN WEBACCESS VARIABLES ---------------------------->\n\n<INPUT type=\"hidden\" name=\"merge\" value=\"\">\n<INPUT type=\"hidden\" name=\"error\" value=\"dev.GenErr\">\n<INPUT type=\"hidden\" name=\"User.context\" value=\"");
      out.print(JSPConduit.toDisplay(c.var("User.context")) );
      out.write("\">\n<INPUT type=\"hidden\" name=\"nextState\" value=\"\">\n<INPUT type=\"hidden\" name=\"taskId\" value=\"");
      out.print(JSPConduit.toDisplay(c.var("taskId")) );
      out.write("\">\n<INPUT type=\"hidden\" name=\"Task.SelectedButton\" value=\"\">\n<INPUT type=\"hidden\" name=\"EnteredClassName\" value=\"");
      out.print(JSPConduit.toDisplay(c.var("EnteredClassName")) );
      out.write("\">\n<INPUT type=\"hidden\" name=\"EnteredClassID\" value=\"");
      out.print(JSPConduit.toDisplay(c.var("EnteredClassID")) );
      out.write("\">\n<INPUT type=\"hidden\" name=\"SelectedFlag\" value=\"");
      out.print(JSPConduit.toDisplay(c.var("SelectedFlag")) );
      out.write("\">\n<INPUT type=\"hidden\" name=\"ContainerFlag\" value=\"");
      out.print(JSPConduit.toDisplay(c.var("ContainerFlag")) );
      out.write("\">\n<INPUT type=\"hidden\" name=\"SelectedParents\" value=\"");
      out.print(JSPConduit.toDisplay(c.var("SelectedParents")) );
      out.write("\">\n<INPUT type=\"hidden\" name=\"AvailParents\" value=\"");
      out.print(JSPConduit.toDisplay(c.var("AvailParents")) );
      out.write("\">\n\n");
      // The header title, subtitle, instruction and help page are set on the conduit before the
      // header include below, so they are already in place when that include is processed.
      c.set("WizardHeader.title",JSPConduit.toDisplay(c.string("CreateClass.Title")));
c.set("WizardHeader.subtitle",JSPConduit.toDisplay(c.string("Schema.Step3")));
c.set("WizardHeader.instruction",JSPConduit.toDisplay(c.string("CreateClass.Instr3")));
c.set("WizardHeader.helpFile", "base/schemacreate_class_wizard_inherit.html");
      out.write('\n');
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/WizardHeader_inc.jsp"), out, true);
      out.write("\n\n<!-------------------------------- CONTENT TABLE ----------------------------->\n\n<TABLE border=\"0\" cellspacing=\"5\" cellpadding=\"2\">\n   <TR valign=\"baseline\">\n      <TD align=\"left\" class=\"mediumtext\">");
      out.print(JSPConduit.toDisplay(c.string("SchemaAvailCls")));
      out.write("</TD>\n      <TD align=\"left\"></TD>\n      <TD align=\"left\" class=\"mediumtext\">");
      out.print(JSPConduit.toDisplay(c.string("SchemaInherit")));
      out.write("</TD>\n   </TR>\n   <TR valign=\"baseline\">\n      <TD class=\"mediumtext\" valign=\"top\">\n      <!-- Populating the select box with the webaccess code --->\n         <SELECT name=\"AvailableClasses\" multiple style=\"WIDTH: 250px; height:175px;\">\n         ");
      // i is kept as a conduit variable and reset to "0". The loop continues while c.lt on i and
      // AvailableClassList.Count is true, advancing i with c.inc. Each key is built by
      // concatenation, so an i of "2" reads AvailableClassList.Element.2, and that one value
      // becomes both the option's value and its label.
      c.set("i", "0");
 while (c.lt(c.var("i"),c.var("AvailableClassList.Count"))) { 
      out.write("\n            <OPTION value=\"");
      out.print(JSPConduit.toDisplay(c.var("AvailableClassList.Element." + c.var("i"))) );
      out.write('"');
      out.write('>');
      out.print(JSPConduit.toDisplay(c.var("AvailableClassList.Element." + c.var("i"))) );
      out.write("\n         ");
 c.inc("i"); 
 } 
      out.write("\n         </SELECT>\n      </TD>\n      <TD class=\"mediumtext\" valign=\"middle\">\n         <A HREF=\"#\" onClick=\"javascript:addSelected();return false\"><IMG src=\"");
      out.print(c.getModulesUrl() + "/dev/images/" + c.string("Button.ArrowRight.image"));
      out.write("\" alt=\"");
      out.print(JSPConduit.toDisplay(c.string("Button.ArrowRight.alt")));
      out.write("\" title=\"");
      out.print(JSPConduit.toDisplay(c.string("Button.ArrowRight.alt")));
      out.write("\" border=0></A>\n         <BR>\n         <A HREF=\"#\" onClick=\"javascript:removeSelected();return false\"><IMG src=\"");
      out.print(c.getModulesUrl() + "/dev/images/" + c.string("Button.ArrowLeft.image"));
      out.write("\" alt=\"");
      out.print(JSPConduit.toDisplay(c.string("Button.ArrowLeft.alt")));
      out.write("\" title=\"");
      out.print(JSPConduit.toDisplay(c.string("Button.ArrowLeft.alt")));
      out.write("\" border=0></A>\n         <BR>\n      </TD>\n      <TD class=\"mediumtext\" valign=\"top\">\n         <SELECT name=\"InheritedClass\" multiple style=\"WIDTH: 250px; height:175px;\">\n         ");
      // i is reset to "0" because the first loop left it at its last value. This loop fills the
      // inherited list from the AddedParentClass entries the same way.
      c.set("i", "0");
 while (c.lt(c.var("i"),c.var("AddedParentClass.Count"))) { 
      out.write("\n            <OPTION value=\"");
      out.print(JSPConduit.toDisplay(c.var("AddedParentClass.Element." + c.var("i"))) );
      out.write('"');
      out.write('>');
      out.print(JSPConduit.toDisplay(c.var("AddedParentClass.Element." + c.var("i"))) );
      out.write("\n         ");
 c.inc("i"); 
 } 
      out.write("\n         </SELECT>\n      </TD>\n   </TR>\n</TABLE>\n<TABLE>\n   <TR valign=\"baseline\">\n      <TD>&nbsp;</TD>\n   </TR>\n   <TR valign=\"baseline\">\n      <TD class=\"instructions\">\n      ");
      out.print(JSPConduit.toDisplay(c.string("CreateClass.AuxNote")));
      out.write("\n      <!--NOTE: Auxiliary do not require inheritance. Multiple class inheritance is permitted, but not generally suggested.-->\n      </TD>\n   </TR>\n</TABLE>\n\n<!------------------------- BUTTON TABLE --------------------------->\n\n<TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"2\" height=\"25\">\n   <TR><TD>&nbsp;</TD>\n   </TR>\n   <TR>\n      <TD>");
      // The bar include, and later the cancel include, are written inside table cells between the
      // lists and the Back and Next links.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/Bar_inc.jsp"), out, true);
      out.write("</TD>\n   </TR>\n   <TR>\n      <TD>\n         <A HREF=\"#\"onClick=\"javascript:previousSelected();return false\"><IMG src=\"");
      // The Back and Next image paths are joined from the modules URL and a bundle string without
      // toDisplay; their alt text does go through toDisplay.
      out.print(c.getModulesUrl() + "/dev/images/" +c.string("Button.Back.image"));
      out.write("\" alt=\"");
      out.print(JSPConduit.toDisplay(c.string("Button.Back.alt")));
      out.write("\" border=0></A>\n         <A HREF=\"#\"onClick=\"javascript:nextSelected();return false\"> <IMG src=\"");
      out.print(c.getModulesUrl() + "/dev/images/" +c.string("Button.Next.image"));
      out.write("\" alt=\"");
      out.print(JSPConduit.toDisplay(c.string("Button.Next.alt")));
      out.write("\" border=0></A>\n         ");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/Cancel_inc.jsp"), out, true);
      out.write("\n      </TD>\n   </TR>\n</TABLE>\n</FORM>\n</BODY></HTML>\n");
    } catch (Throwable t) {
      // A SkipPageException ends the page quietly. Any other throwable first clears buffered
      // output, if the writer has a buffer, and is then passed to handlePageException.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on every exit path, including the early returns after a tag helper reports SKIP_PAGE,
      // so the page context is always given back to the factory that created it.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
  
  /**
   * Takes a stringtable handler from the bundle pool, binds it to this page with no parent tag and
   * the DevResources bundle, and runs its start and end tags; the start result is not consulted.
   * The handler goes back to the pool only on the false path, so after SKIP_PAGE it is not
   * returned to the pool.
   */
  private boolean _jspx_meth_web_stringtable_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:stringtable
    com.novell.emframe.tags.iManStringtableTag _jspx_th_web_stringtable_0 = (com.novell.emframe.tags.iManStringtableTag) _jspx_pool_org_apache_jsp_tag_web_stringtable_bundle.get(com.novell.emframe.tags.iManStringtableTag.class);
    _jspx_th_web_stringtable_0.setPageContext(_jspx_page_context);
    _jspx_th_web_stringtable_0.setParent(null);
    _jspx_th_web_stringtable_0.setBundle("DevResources");
    int _jspx_eval_web_stringtable_0 = _jspx_th_web_stringtable_0.doStartTag();
    if (_jspx_th_web_stringtable_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_pool_org_apache_jsp_tag_web_stringtable_bundle.reuse(_jspx_th_web_stringtable_0);
    return false;
  }
  
  /**
   * Same sequence as the DevResources helper, but for the FwResources bundle.
   */
  private boolean _jspx_meth_web_stringtable_1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:stringtable
    com.novell.emframe.tags.iManStringtableTag _jspx_th_web_stringtable_1 = (com.novell.emframe.tags.iManStringtableTag) _jspx_pool_org_apache_jsp_tag_web_stringtable_bundle.get(com.novell.emframe.tags.iManStringtableTag.class);
    _jspx_th_web_stringtable_1.setPageContext(_jspx_page_context);
    _jspx_th_web_stringtable_1.setParent(null);
    _jspx_th_web_stringtable_1.setBundle("FwResources");
    int _jspx_eval_web_stringtable_1 = _jspx_th_web_stringtable_1.doStartTag();
    if (_jspx_th_web_stringtable_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_pool_org_apache_jsp_tag_web_stringtable_bundle.reuse(_jspx_th_web_stringtable_1);
    return false;
  }
  
  /**
   * Same sequence for BaseResources, which runs last of the three, after FwResources.
   */
  private boolean _jspx_meth_web_stringtable_2(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:stringtable
    com.novell.emframe.tags.iManStringtableTag _jspx_th_web_stringtable_2 = (com.novell.emframe.tags.iManStringtableTag) _jspx_pool_org_apache_jsp_tag_web_stringtable_bundle.get(com.novell.emframe.tags.iManStringtableTag.class);
    _jspx_th_web_stringtable_2.setPageContext(_jspx_page_context);
    _jspx_th_web_stringtable_2.setParent(null);
    _jspx_th_web_stringtable_2.setBundle("BaseResources");
    int _jspx_eval_web_stringtable_2 = _jspx_th_web_stringtable_2.doStartTag();
    if (_jspx_th_web_stringtable_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_pool_org_apache_jsp_tag_web_stringtable_bundle.reuse(_jspx_th_web_stringtable_2);
    return false;
  }
  
  /**
   * Uses the key-attribute pool instead of the bundle pool. It runs while the checkSelection
   * script text is being written, so whatever the tag outputs for AddAttribute.MustMakeSelection
   * lands inside the alert's quoted string.
   */
  private boolean _jspx_meth_string_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_string_0 = (com.novell.emframe.tags.iManStringTag) _jspx_pool_org_apache_jsp_tag_web_string_key.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_string_0.setPageContext(_jspx_page_context);
    _jspx_th_string_0.setParent(null);
    _jspx_th_string_0.setKey("AddAttribute.MustMakeSelection");
    int _jspx_eval_string_0 = _jspx_th_string_0.doStartTag();
    if (_jspx_th_string_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_pool_org_apache_jsp_tag_web_string_key.reuse(_jspx_th_string_0);
    return false;
  }
  
  /**
   * Same sequence for CreateClass.MustChooseInheritance, whose output lands inside the alert in
   * checkIfEffective.
   */
  private boolean _jspx_meth_string_1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    com.novell.emframe.tags.iManStringTag _jspx_th_string_1 = (com.novell.emframe.tags.iManStringTag) _jspx_pool_org_apache_jsp_tag_web_string_key.get(com.novell.emframe.tags.iManStringTag.class);
    _jspx_th_string_1.setPageContext(_jspx_page_context);
    _jspx_th_string_1.setParent(null);
    _jspx_th_string_1.setKey("CreateClass.MustChooseInheritance");
    int _jspx_eval_string_1 = _jspx_th_string_1.doStartTag();
    if (_jspx_th_string_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_pool_org_apache_jsp_tag_web_string_key.reuse(_jspx_th_string_1);
    return false;
  }
}
