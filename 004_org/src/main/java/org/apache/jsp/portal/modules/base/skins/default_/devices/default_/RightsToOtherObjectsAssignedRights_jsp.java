/*
 * Renders a page that lists, for one trustee and one object, each property with a row of rights
 * checkboxes, and then posts the user's edits back to the "webacc" action. The page reads all of
 * its data through the per-request JSPConduit c. It takes rows Property.1 to Property.Count from
 * c.var, localized text from c.string after the string tables are loaded, and it stores the header
 * values and its loop counters back with c.set. The emitted script collects the checkbox states
 * into hidden form fields and sets the hidden merge and nextState fields, which choose the server
 * step that runs next. Adding, removing, OK and Cancel each submit the same form, and each one
 * differs only in those hidden values.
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

public final class RightsToOtherObjectsAssignedRights_jsp extends HttpJspBase
    implements JspSourceDependent {

  /**
   * Nothing in this class assigns this field, so getDependants returns null.
   */
  private static Vector _jspx_dependants;

  /**
   * Implements JspSourceDependent, whose list names the files this page depends on, and returns
   * the static field unchanged.
   */
  public List getDependants() {
    return _jspx_dependants;
  }


  /**
   * Writes the whole page into a buffered JspWriter taken from a PageContext. Any failure except
   * SkipPageException discards the unflushed output and goes to the page context's error handling,
   * and the page context is always released at the end.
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
      // The content type, including the utf-8 charset, is set before the writer is obtained, so
      // all output below is encoded with it.
      response.setContentType("text/html;charset=utf-8");
      // Requests a page context with session support, an 8192-character buffer and autoflush
      // turned on, so output longer than the buffer is flushed instead of raising an error.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write('\n');
      
  // Every dynamic value on the page comes from this conduit, and values written with c.set are
  // read back later in the same request through c.var.
  JSPConduit c = JSPConduit.getJSPConduit(request);

	// The three string tables are loaded before any c.string lookup below, so the labels, alt
	// texts and image names can be resolved.
	c.stringTable("DevResources");
	c.stringTable("BaseResources");
	c.stringTable("FwResources");

      out.write("\n");
      out.write("<HTML><HEAD><TITLE></TITLE>\n");
      out.write("<LINK rel='stylesheet' href='");
      // The stylesheet address is the conduit's modules URL followed by a fixed path inside the
      // dev module.
      out.print( c.getModulesUrl() + "/dev/css/hf_style.css" );
      out.write("'>\n");
      // Each include passes flush true, so the head written so far is flushed before the included
      // page writes its own output into the stream.
      JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      out.write("\n");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/OSScripts_inc.jsp"), out, true);
      out.write("\n");
      out.write("<SCRIPT language=\"JavaScript\">\n");
      out.write("\n");
      // Holds the popup window across clicks, so a second click on the add button focuses the open
      // popup instead of opening another one.
      out.write("var myWindow;\n");
      out.write("\n");
      out.write("\n");
      // Focuses the first checkbox whose name contains "RemoveCheckBox:1", which is the remove box
      // of row 1 when at least one row exists. It does nothing when the table is empty.
      out.write("function setFocusToFormElement()\n");
      out.write("{\n");
      out.write("\tvar elementCount \t= document.forms[0].elements.length;\n");
      out.write("\tvar index=1;\n");
      out.write("\tvar RemoveCB=\"RemoveCheckBox:\" + index;\n");
      out.write("\n");
      out.write("\n");
      out.write("\tfor (var i = 0; i < elementCount; i++)\n");
      out.write("  \t{\n");
      out.write("  \t\tif (document.forms[0].elements[i].type == \"checkbox\")\n");
      out.write("    \t{\n");
      out.write("        \tif (document.forms[0].elements[i].name.search(RemoveCB) != -1)\n");
      out.write("         \t{\n");
      out.write("            \tdocument.RightsToOtherObjectsAssignedRightsForm.elements[i].focus();\t\n");
      out.write("\t\t\t\tbreak;\n");
      out.write("\n");
      out.write("        \t}\n");
      out.write("     \t}\n");
      out.write("  \t}\n");
      out.write("\t\n");
      out.write("\n");
      out.write("}\n");
      out.write("\n");
      out.write("function addButtonSelected()\n");
      out.write("{\n");
      // The popup is 325 by 375 pixels and is centred on the available screen area. For example,
      // an availWidth of 1024 gives left = (1024 - 325) / 2 = 349.5, and an availHeight of 768
      // gives top = (768 - 375) / 2 = 196.5.
      out.write("\tvar swidth = 325;\n");
      out.write("\tvar sheight = 375;\n");
      out.write("\tvar sleft = (screen.availWidth-swidth)/2;\n");
      out.write("\tvar stop = (screen.availHeight-sheight)/2;\n");
      out.write("\tvar settings = \"left=\"+sleft+\", top=\"+stop+\",width=\"+swidth+\",height=\"+sheight;\n");
      out.write("\n");
      // The popup requests the property list for the same task and user context. taskId and
      // User.context are passed through toHTML before they are placed into the script string.
      out.write("\tvar url = \"webacc?taskId=");
      out.print(JSPConduit.toHTML(c.var("taskId")));
      out.write("&merge=base.RightsToOtherObjectsAssignedRightsProperties&User.context=");
      out.print(JSPConduit.toHTML(c.var("User.context")));
      out.write("&nextState=buildPropertiesList&showProperties=false\";\n");
      // Serializes the current checkbox states into propertyRights before the popup opens, so the
      // next submit of this form carries the edits made so far.
      out.write("\tcollectTableData();\n");
      out.write("\n");
      out.write("\n");
      // Opens the popup only when none has been opened yet or the last one was closed. Otherwise
      // the existing popup is brought to the front.
      out.write("\tif (!myWindow || myWindow.closed)\n");
      out.write("\t{\n");
      out.write("\t\tmyWindow = window.open(url,\"name\",settings+\", toolbar=0, status=0, resizable=1, scrollbars=0,menubar=0,directories=0,location=0\");\n");
      out.write("\n");
      // Sets the opener link back to this window when the browser left it empty, so the popup can
      // still reach functions on this page.
      out.write("\t\tif(myWindow.opener == null)\n");
      out.write("\t\t{\n");
      out.write("\t\t\tmyWindow.opener = self;\n");
      out.write("\t\t}\n");
      out.write("\t}\n");
      out.write("\telse\n");
      out.write("\t{\n");
      out.write("\t\tmyWindow.focus();\n");
      out.write("\t}\n");
      out.write("\n");
      out.write("}\n");
      out.write("\n");
      out.write("\n");
      out.write("\n");
      // Builds a "$"-separated list from the values of the checked remove boxes and submits it
      // with nextState removePropertiesFromTable. Each value has the form "Name:Inheritable" and
      // is passed through urlEncode. The table is serialized first, so the rights edits in the
      // rows that stay are also sent.
      out.write("function removeButtonSelected()\n");
      out.write("{\n");
      out.write("\tvar strResults=\"\";\n");
      out.write("\tvar index=1;\n");
      out.write("\tvar RemoveCB=\"RemoveCheckBox:\" + index;\n");
      out.write("\n");
      out.write("\tcollectTableData();\n");
      out.write("\n");
      // When no remove box is checked, the function returns without changing the form or
      // submitting it.
      out.write("\tif(checkBoxStatus() == true)\n");
      out.write("\t{\n");
      out.write("\t\tvar elementCount = document.forms[0].elements.length;\n");
      out.write("\n");
      out.write("\t\tfor(var i = 0; i < elementCount; i++)\n");
      out.write("\t\t{\n");
      out.write("\t\t\tif(document.forms[0].elements[i].type == \"checkbox\")\n");
      out.write("\t\t\t{\n");
      out.write("\t\t\t\tif(document.forms[0].elements[i].name.search(RemoveCB) != -1)\n");
      out.write("\t\t\t\t{\n");
      out.write("\t\t\t\t\tif (document.forms[0].elements[i].checked)\n");
      out.write("\t\t\t\t\t{\n");
      out.write("\t\t\t\t\t\tvar propertyName = document.forms[0].elements[i].value;\n");
      out.write("\n");
      // i is the element's position in the whole form, and the hidden inputs come before every
      // checkbox, so i is above zero here. Each selected value, the first one included, is
      // therefore preceded by "$". Checking rows 1 and 3 gives "$" + urlEncode(value1) + "$" +
      // urlEncode(value3).
      out.write("\t\t\t\t\t\tif(i > 0)\n");
      out.write("\t\t\t\t\t\t{\n");
      out.write("\t\t\t\t\t\t\tstrResults += \"$\";\n");
      out.write("\t\t\t\t\t\t}\n");
      out.write("\n");
      out.write("\t\t\t\t\t\tstrResults += urlEncode(propertyName);\n");
      out.write("\t\t\t\t\t}\n");
      out.write("\n");
      // index advances on every remove box, checked or not, so the searched name always matches
      // the next row number. This relies on the rows appearing in the form in order 1, 2, 3, the
      // same numbering the server loop uses.
      out.write("\t\t\t\t\tindex++;\n");
      out.write("\t\t\t\t\tRemoveCB = \"RemoveCheckBox:\" + index;\n");
      out.write("\t\t\t\t}\n");
      out.write("\t\t\t}\n");
      out.write("\n");
      out.write("\t\t}\n");
      out.write("\n");
      out.write("\n");
      out.write("\n");
      out.write("\t\tdocument.RightsToOtherObjectsAssignedRightsForm.elements[\"removedProperties\"].value = strResults;\n");
      out.write("\t\tdocument.RightsToOtherObjectsAssignedRightsForm.elements[\"merge\"].value=\"base.RightsToOtherObjectsAssignedRights\";\n");
      out.write("\t\tdocument.RightsToOtherObjectsAssignedRightsForm.elements[\"nextState\"].value=\"removePropertiesFromTable\";\n");
      out.write("\t\tdocument.RightsToOtherObjectsAssignedRightsForm.submit();\n");
      out.write("\n");
      out.write("\t}\n");
      out.write("}\n");
      out.write("\n");
      out.write("\n");
      out.write("\n");
      // Returns true as soon as it finds a checked remove box, walking the rows in the same
      // numbered order as the functions above. It returns false when none is checked, including
      // when the table has no rows.
      out.write("function checkBoxStatus()\n");
      out.write("{\n");
      out.write("\tvar elementCount \t= document.forms[0].elements.length;\n");
      out.write("\tvar index=1;\n");
      out.write("\tvar RemoveCB=\"RemoveCheckBox:\" + index;\n");
      out.write("\n");
      out.write("\tfor (var i = 0; i < elementCount; i++)\n");
      out.write("  \t{\n");
      out.write("  \t\tif (document.forms[0].elements[i].type == \"checkbox\")\n");
      out.write("    \t{\n");
      out.write("        \tif (document.forms[0].elements[i].name.search(RemoveCB) != -1)\n");
      out.write("         \t{\n");
      out.write("            \tif (document.forms[0].elements[i].checked)\n");
      out.write("            \t{\n");
      out.write("               \t\treturn true;\n");
      out.write("            \t}\n");
      out.write("\n");
      out.write("\t\t\t\tindex++;\n");
      out.write("\t\t\t\tRemoveCB = \"RemoveCheckBox:\" + index;\n");
      out.write("\n");
      out.write("        \t}\n");
      out.write("\n");
      out.write("     \t}\n");
      out.write("  \t}\n");
      out.write("\n");
      out.write("\treturn false;\n");
      out.write("}\n");
      out.write("\n");
      out.write("\n");
      // Stores a single property name in addedProperty and submits with nextState
      // addPropertyToTable. Nothing in this page's markup calls this function.
      out.write("function setAddedProperty(property)\n");
      out.write("{\n");
      out.write("\tdocument.RightsToOtherObjectsAssignedRightsForm.elements[\"addedProperty\"].value = property;\n");
      out.write("\tdocument.RightsToOtherObjectsAssignedRightsForm.elements[\"merge\"].value=\"base.RightsToOtherObjectsAssignedRights\";\n");
      out.write("\tdocument.RightsToOtherObjectsAssignedRightsForm.elements[\"nextState\"].value=\"addPropertyToTable\";\n");
      out.write("\tdocument.RightsToOtherObjectsAssignedRightsForm.submit();\n");
      out.write("}\n");
      out.write("\n");
      out.write("\n");
      // Rebuilds propertyRights from scratch on every call. For each row it appends the property
      // name, then "+", then eight checked states joined by ":", then "$". For example, an
      // entry-rights row with only Browse checked adds "[Entry
      // Rights]+false:true:false:false:false:false:false:false$". The add, remove and OK paths all
      // call this function.
      out.write("function collectTableData()\n");
      out.write("{\n");
      out.write("\n");
      out.write("\tvar elementCount \t= document.forms[0].elements.length;\n");
      out.write("\tvar index=1;\n");
      out.write("\tvar RemoveCB=\"RemoveCheckBox:\" + index;\n");
      // Clears the field first so that repeated calls, for example add followed by OK, never
      // append a row twice.
      out.write("\tdocument.RightsToOtherObjectsAssignedRightsForm.elements[\"propertyRights\"].value = \"\";\n");
      out.write("\n");
      out.write("\n");
      out.write("\tfor (var i = 0; i < elementCount; i++)\n");
      out.write("  \t{\n");
      out.write("  \t\tif (document.forms[0].elements[i].type == \"checkbox\")\n");
      out.write("    \t{\n");
      out.write("\n");
      out.write("        \tif (document.forms[0].elements[i].name.search(RemoveCB) != -1)\n");
      out.write("         \t{\n");
      // Strips the ":Inheritable" suffix from the remove box's value. Using the last colon keeps
      // any colon that is part of the property name itself.
      out.write("\t\t\t\tvar propertyName = document.forms[0].elements[i].value.substring(0,document.forms[0].elements[i].value.lastIndexOf(\":\"));\n");
      out.write("\n");
      // This name test must match the server-side branch that renders the row. Entry-rights rows
      // carry Browse, Create, Rename and Delete boxes, and looking up boxes that were not rendered
      // for a row would fail.
      out.write("\t\t\t\tif(propertyName == \"[Entry Rights]\")\n");
      out.write("\t\t\t\t{\n");
      out.write("\t\t\t\t\tvar ESupervisor = \"SupervisorCheckBox:\" + index;\n");
      out.write("\t\t\t\t\tvar EBrowse\t\t= \"BrowseCheckBox:\"\t\t+ index;\n");
      out.write("\t\t\t\t\tvar ECreate\t\t= \"CreateCheckBox:\"\t\t+ index;\n");
      out.write("\t\t\t\t\tvar ERename\t\t= \"RenameCheckBox:\"\t\t+ index;\n");
      out.write("\t\t\t\t\tvar EDelete\t\t= \"DeleteCheckBox:\"\t\t+ index;\n");
      out.write("\t\t\t\t\tvar EInherit\t= \"InheritCheckBox:\"\t+ index;\n");
      out.write("\t\t\t\t\tvar EDynamic\t= \"DynamicCheckBox:\"\t+ index;\n");
      out.write("\t\t\t\t\tvar ENested     = \"NestedCheckBox:\"     + index;\n");
      out.write("\t\t\t\t\tpropertyName += \"+\";\n");
      // The order here is Supervisor, Browse, Create, Rename, Delete, Inherit, Dynamic, Nested,
      // and the receiving step reads the eight flags by position. The checked property is read
      // even when a box was rendered DISABLED.
      out.write("\t\t\t\t\tpropertyName += document.forms[0].elements[ESupervisor].checked + \":\";\n");
      out.write("\t\t\t\t\tpropertyName += document.forms[0].elements[EBrowse].checked + \":\";\n");
      out.write("\t\t\t\t\tpropertyName += document.forms[0].elements[ECreate].checked + \":\";\n");
      out.write("\t\t\t\t\tpropertyName += document.forms[0].elements[ERename].checked + \":\";\n");
      out.write("\t\t\t\t\tpropertyName += document.forms[0].elements[EDelete].checked + \":\";\n");
      out.write("\t\t\t\t\tpropertyName += document.forms[0].elements[EInherit].checked + \":\";\n");
      out.write("\t\t\t\t\tpropertyName += document.forms[0].elements[EDynamic].checked + \":\";\n");
      out.write("\t\t\t\t\tpropertyName += document.forms[0].elements[ENested].checked + \"$\";\n");
      out.write("\t\t\t\t}\n");
      out.write("\t\t\t\telse\n");
      out.write("\t\t\t\t{\n");
      out.write("\t\t\t\t\tvar PSupervisor = \"SupervisorCheckBox:\" + index;\n");
      out.write("   \t\t\t\t\tvar PCompare\t= \"CompareCheckBox:\"\t+ index;\n");
      out.write("\t\t\t\t\tvar PRead\t\t= \"ReadCheckBox:\"\t\t+ index;\n");
      out.write("\t\t\t\t\tvar PWrite\t\t= \"WriteCheckBox:\"\t\t+ index;\n");
      out.write("\t\t\t\t\tvar PSelf\t\t= \"SelfCheckBox:\"\t\t+ index;\n");
      out.write("\t\t\t\t\tvar PInherit\t= \"InheritCheckBox:\"\t+ index;\n");
      out.write("\t\t\t\t\tvar PDynamic\t= \"DynamicCheckBox:\"\t+ index;\n");
      out.write("\t\t\t\t\tvar PNested     = \"NestedCheckBox:\"     + index;\n");
      out.write("\n");
      out.write("\t\t\t\t\tpropertyName += \"+\";\n");
      // Property rows use the order Supervisor, Compare, Read, Write, Self, Inherit, Dynamic,
      // Nested, again as eight positional flags.
      out.write("\t\t\t\t\tpropertyName += document.forms[0].elements[PSupervisor].checked + \":\";\n");
      out.write("\t\t\t\t\tpropertyName += document.forms[0].elements[PCompare].checked + \":\";\n");
      out.write("\t\t\t\t\tpropertyName += document.forms[0].elements[PRead].checked + \":\";\n");
      out.write("\t\t\t\t\tpropertyName += document.forms[0].elements[PWrite].checked + \":\";\n");
      out.write("\t\t\t\t\tpropertyName += document.forms[0].elements[PSelf].checked + \":\";\n");
      out.write("\t\t\t\t\tpropertyName += document.forms[0].elements[PInherit].checked + \":\";\n");
      out.write("\t\t\t\t\tpropertyName += document.forms[0].elements[PDynamic].checked + \":\";\n");
      out.write("\t\t\t\t\tpropertyName += document.forms[0].elements[PNested].checked + \"$\";\n");
      out.write("\n");
      out.write("\t\t\t\t}\n");
      out.write("\n");
      out.write("\t\t\t\tdocument.RightsToOtherObjectsAssignedRightsForm.elements[\"propertyRights\"].value += propertyName;\n");
      out.write("\n");
      out.write("\t\t\t\tindex++;\n");
      out.write("\t\t\t\tRemoveCB = \"RemoveCheckBox:\" + index;\n");
      out.write("        \t}\n");
      out.write("\n");
      out.write("     \t}\n");
      out.write("  \t}\n");
      out.write("\n");
      out.write("}\n");
      out.write("\n");
      out.write("\n");
      // Runs when an inherit box is clicked. It takes the row number from the box name after its
      // first colon and the property name from the box value before its first colon. It then
      // rewrites that row's value suffix to the new state. For example, clicking InheritCheckBox:3
      // whose value is "CN:false" to checked makes the values of the Inherit, Remove and rights
      // boxes of row 3 "CN:true".
      out.write("function changeValues(inheritCB)\n");
      out.write("{\n");
      out.write("\tvar newCBState = inheritCB.checked;\n");
      out.write("\tvar currentCBValue = inheritCB.value;\n");
      out.write("\tvar currentCBName  = inheritCB.name;\n");
      out.write("\tvar index = currentCBName.substring(currentCBName.indexOf(\":\")+1,currentCBName.length);\n");
      out.write("\tvar propertyName = currentCBValue.substring(0,currentCBValue.indexOf(\":\"));\n");
      out.write("\tvar Remove = \"RemoveCheckBox:\" + index;\n");
      out.write("\n");
      out.write("\tinheritCB.value = propertyName + \":\" + newCBState;\n");
      // Updating the remove box's value keeps removeButtonSelected and collectTableData in line
      // with the new inherit state, since both read this value.
      out.write("\tdocument.forms[0].elements[Remove].value = propertyName + \":\" + newCBState;\n");
      out.write("\n");
      // This chooses the same two sets of box names as the rendered row, so every lookup by name
      // finds an element.
      out.write("\tif(propertyName == \"[Entry Rights]\")\n");
      out.write("\t{\n");
      out.write("\t\tvar ESupervisor = \"SupervisorCheckBox:\" + index;\n");
      out.write("\t\tvar EBrowse\t\t= \"BrowseCheckBox:\"\t\t+ index;\n");
      out.write("\t\tvar ECreate\t\t= \"CreateCheckBox:\"\t\t+ index;\n");
      out.write("\t\tvar ERename\t\t= \"RenameCheckBox:\"\t\t+ index;\n");
      out.write("\t\tvar EDelete\t\t= \"DeleteCheckBox:\"\t\t+ index;\n");
      out.write("\t\tvar EDynamic   \t= \"DynamicCheckBox:\"\t+ index;\n");
      out.write("\t\tvar ENested     = \"NestedCheckBox:\"     + index;\n");
      out.write("\t\tdocument.forms[0].elements[ESupervisor].value = propertyName + \":\" + newCBState;\n");
      out.write("\t\tdocument.forms[0].elements[EBrowse].value = propertyName + \":\" + newCBState;\n");
      out.write("\t\tdocument.forms[0].elements[ECreate].value = propertyName + \":\" + newCBState;\n");
      out.write("\t\tdocument.forms[0].elements[ERename].value = propertyName + \":\" + newCBState;\n");
      out.write("\t\tdocument.forms[0].elements[EDelete].value = propertyName + \":\" + newCBState;\n");
      out.write("\t\tdocument.forms[0].elements[EDynamic].value= propertyName + \":\" + newCBState;\n");
      out.write("\t\tdocument.forms[0].elements[ENested].value= propertyName + \":\" + newCBState;\n");
      out.write("\t}\n");
      out.write("\telse\n");
      out.write("\t{\n");
      out.write("\t\tvar PSupervisor = \"SupervisorCheckBox:\" + index;\n");
      out.write("\t\tvar PCompare\t= \"CompareCheckBox:\"\t+ index;\n");
      out.write("\t\tvar PRead\t\t= \"ReadCheckBox:\"\t\t+ index;\n");
      out.write("\t\tvar PWrite\t\t= \"WriteCheckBox:\"\t\t+ index;\n");
      out.write("\t\tvar PSelf\t\t= \"SelfCheckBox:\"\t\t+ index;\n");
      out.write("\t\tvar PDynamic   \t= \"DynamicCheckBox:\"\t+ index;\n");
      out.write("\t\tvar PNested     = \"NestedCheckBox:\"     + index;\n");
      out.write("\t\t\n");
      out.write("\t\tdocument.forms[0].elements[PSupervisor].value = propertyName + \":\" + newCBState;\n");
      out.write("\t\tdocument.forms[0].elements[PCompare].value = propertyName + \":\" + newCBState;\n");
      out.write("\t\tdocument.forms[0].elements[PRead].value = propertyName + \":\" + newCBState;\n");
      out.write("\t\tdocument.forms[0].elements[PWrite].value = propertyName + \":\" + newCBState;\n");
      out.write("\t\tdocument.forms[0].elements[PSelf].value = propertyName + \":\" + newCBState;\n");
      out.write("\t\tdocument.forms[0].elements[PDynamic].value = propertyName + \":\" + newCBState;\n");
      out.write("\t\tdocument.forms[0].elements[PNested].value = propertyName + \":\" + newCBState;\n");
      out.write("\t\t\n");
      out.write("\t}\n");
      out.write("\n");
      out.write("}\n");
      out.write("\n");
      // Returns to the base.RightsToOtherObjects step with nextState refresh. It does not call
      // collectTableData first.
      out.write("function closeSelected()\n");
      out.write("{\n");
      out.write("\tdocument.RightsToOtherObjectsAssignedRightsForm.elements[\"merge\"].value=\"base.RightsToOtherObjects\";\n");
      out.write("\tdocument.RightsToOtherObjectsAssignedRightsForm.elements[\"nextState\"].value=\"refresh\";\n");
      out.write("\tdocument.RightsToOtherObjectsAssignedRightsForm.submit();\n");
      out.write("}\n");
      out.write("\n");
      out.write("\n");
      out.write("</SCRIPT>\n");
      out.write("</HEAD>\n");
      // Focus is set only after the page loads, because setFocusToFormElement walks form elements
      // that must already exist.
      out.write("<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\" onload=\"setFocusToFormElement();\" >\n");
      // These hidden defaults are what the OK image input submits: merge base.RightsToOtherObjects
      // and nextState updateAssignedRights. The script functions overwrite merge and nextState
      // just before their own submit calls.
      out.write("<FORM name=\"RightsToOtherObjectsAssignedRightsForm\" method=post action=\"webacc\">\n");
      out.write("   <input type=hidden name=\"taskId\" value=\"");
      // Conduit values placed inside attribute values are passed through toHTML before printing.
      out.print(JSPConduit.toHTML(c.var("taskId")));
      out.write("\">\n");
      out.write("   <input type=hidden name=\"merge\" value=\"base.RightsToOtherObjects\">\n");
      out.write("   <input type=hidden name=\"error\" value=\"dev.GenErr\">\n");
      out.write("   <input type=hidden name=\"User.context\" value=\"");
      out.print(JSPConduit.toHTML(c.var("User.context")));
      out.write("\">\n");
      out.write("   <input type=hidden name=\"nextState\" value=\"updateAssignedRights\">\n");
      out.write("   <input type=hidden name=\"removedProperties\" value=\"\">\n");
      out.write("   <input type=hidden name=\"addedProperty\" value=\"\">\n");
      out.write("   <input type=hidden name=\"showProperties\" value=\"\">\n");
      out.write("   <input type=hidden name=\"propertyRights\" value=\"\">\n");
      out.write("   <!-- End of hidden tags -->\n");
      out.write("\n");
      out.write("   ");

	// The header values are stored in the conduit before TaskHeader_inc.jsp is included, so they
	// are already set when that page runs.
	c.set ("TaskHeader.title", c.string("eDirRights.RightsToOtherObjectsTitle"));
	c.set ("TaskHeader.iconUrl", "dir/rights.gif");
	c.set ("TaskHeader.iconAlt", c.string("eDirRights.RightsToOtherObjectsTitle"));
	c.set ("TaskHeader.helpFile", "base/rightstootherobjectsassignedrights.html");
	c.set ("TaskHeader.HelpWindowWidth", "500");
	c.set ("TaskHeader.HelpWindowHeight", "500");
      out.write("\n");
      out.write("\n");
      out.write("   ");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/TaskHeader_inc.jsp"), out, true);
      out.write("\n");
      out.write("   <BR>\n");
      out.write("\t<TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\" height=\"69\">\n");
      out.write("   \t\t<TR bgcolor=\"#FFFFFF\">\n");
      // Shows the trustee's display name, escaped with toHTML, next to its localized label.
      out.write("\t    \t<TD colspan=\"4\" nowrap valign=\"top\" class=\"mediumtext\"><b>");
      out.print(c.string("eDirRights.TrusteeNameLabel"));
      out.write("</b>&nbsp;");
      out.print(JSPConduit.toHTML(c.var("TrusteeDisplayName")));
      out.write("</TD>\n");
      out.write("\t\t</TR>\n");
      out.write("\t    <TR bgcolor=\"#FFFFFF\">\n");
      out.write("\t    \t<TD colspan=\"4\" nowrap valign=\"top\" class=\"mediumtext\"><b>");
      out.print(c.string("eDirRights.ObjectNameLabel"));
      out.write("</b>&nbsp;");
      out.print(JSPConduit.toHTML(c.var("ObjectDisplayName")));
      out.write("</TD>\n");
      out.write("\t   \t</TR>\n");
      out.write("\t    <TR bgcolor=\"#FFFFFF\">\n");
      out.write("\t    \t<TD colspan=\"4\" nowrap valign=\"top\" height=\"9\" class=\"formdescriptextCopy\">&nbsp;</TD>\n");
      out.write("\t   \t</TR>\n");
      out.write("  \t</TABLE>\n");
      out.write(" \t<TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\">\n");
      out.write("    \t<TR bgcolor=\"#FFFFFF\" ALIGN=\"LEFT\">\n");
      // The remove and add links run the script functions above and do not navigate. Their images
      // come from the modules URL plus an image name taken from the string tables.
      out.write("\t\t<TD><a href=\"javascript:removeButtonSelected()\"><IMG src=\"");
      out.print(c.getModulesUrl()+"/dev/images/"+c.string("Button.RemoveProperty.image"));
      out.write("\" alt=\"");
      out.print(c.string("eDirRights.DeletePropertyAlt"));
      out.write("\" title=\"");
      out.print(c.string("eDirRights.DeletePropertyAlt"));
      out.write("\" border=0 ></a></TD>\n");
      out.write("      \t\t<TD valign=\"top\" colspan=\"3\" ALIGN=\"RIGHT\" nowrap>\n");
      out.write("         \t\t<a href=\"javascript:addButtonSelected()\"><IMG src=\"");
      out.print(c.getModulesUrl()+"/dev/images/"+c.string("Button.AddProperty.image"));
      out.write("\" alt=\"");
      out.print(c.string("eDirRights.AddPropertyAlt"));
      out.write("\" title=\"");
      out.print(c.string("eDirRights.AddPropertyAlt"));
      out.write("\" border=0></a>\n");
      out.write("      \t\t</TD>\n");
      out.write("    \t</TR>\n");
      out.write("\t</TABLE>\n");
      out.write("\t<TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\">\n");
      out.write("      \t<TR bgcolor=\"#DFDDD5\">\n");
      out.write("      \t\t<TD width=\"5%\">&nbsp;</TD>\n");
      out.write("   \t\t\t<TD width=\"30%\" height=\"24\">\n");
      out.write("     \t\t\t<div align=\"left\"><b><font color=\"#000000\">");
      out.print(c.string("eDirRights.PropertyNameHeading"));
      out.write("</font></b></font></div>\n");
      out.write("   \t\t\t</TD>\n");
      out.write("\t\t\t<TD width=\"60%\">\n");
      out.write("    \t\t\t<div align=\"left\"><b><font color=\"#000000\">");
      out.print(c.string("eDirRights.AssignedRightsHeading"));
      out.write("</font></b></font></div>\n");
      out.write("\t\t\t</TD>\n");
      out.write("\t\t\t<TD width=\"5%\">\n");
      out.write("    \t\t\t<div align=\"left\"><b><font color=\"#000000\">");
      out.print(c.string("eDirRights.InheritHeading"));
      out.write("</font></b></font></div>\n");
      out.write("\t\t\t</TD>\n");
      out.write(" \t\t</TR>\n");
      out.write("    \t<!-- Load table info -->\n");
      out.write("      \t");
// The loop state lives in the conduit as the variables i, count and color rather than in Java
// locals. i starts at "1", count is copied from Property.Count, and each pass emits one row for
// Property.<i>.
c.set ("i", "1");
	c.set ("count", c.var("Property.Count"));
	c.set ("color", "#FFFFFF");


	// The loop keeps going while c.lte(i, count) holds, and i is advanced by c.inc at the end of
	// each pass.
	while(c.lte(c.var("i"), c.var("count")))
	{
	
      out.write("\n");
      out.write("\t  \t\t<TR bgcolor=");
      out.print(c.var("color"));
      out.write(">\n");
      out.write("\t    \t\t<TD width=\"5%\" height=\"17\">\n");
      out.write("            \t\t<DIV align=\"left\">\n");
      // Every checkbox in a row shares the suffix ":<i>" in its name and the value
      // "Name:Inheritable". The script functions depend on both formats to locate rows and to
      // recover the property name.
      out.write("\t\t        \t\t<input type=\"checkbox\" name=\"RemoveCheckBox:");
      out.print(c.var("i"));
      out.write("\" width=\"16\" height=\"16\" value=\"");
      out.print(c.var("Property."+c.var("i")+".Name"));
      out.write(':');
      out.print(c.var("Property."+c.var("i")+".Inheritable"));
      out.write("\">\n");
      out.write("               \t\t</DIV>\n");
      out.write("\t\t   \t\t</TD>\n");
      out.write("            \t<TD width=\"30%\" height=\"17\">\n");
      out.write("\t\t\t\t\t<DIV class=\"smalltext2d\">\n");
      out.write("               \t\t\t");
      out.print(c.var("Property."+c.var("i")+".Name"));
      out.write("\n");
      out.write("\t\t\t\t\t</DIV>\n");
      out.write("            \t</TD>\n");
      out.write("\t\t\t\t");
// "[Entry Rights]" rows get the Browse, Create, Rename and Delete boxes, and every other property
// gets Compare, Read, Write and Self. The same literal is tested in collectTableData and
// changeValues.
if (c.var("Property."+c.var("i")+".Name").equals("[Entry Rights]"))
					{
	
      out.write("\n");
      out.write("\t\t\t\t\t<TD width=\"60%\" height=\"17\" nowrap>\n");
      out.write("\t\t\t\t\t\t<DIV class=\"smalltext2d\">\n");
      out.write("\t\t\t        \t\t<input type=\"checkbox\" name=\"SupervisorCheckBox:");
      out.print(c.var("i"));
      out.write("\" width=\"16\" height=\"16\" ");
      if (c.var("Property."+c.var("i")+".Supervisor").equals("true"))
								{
      out.write(" CHECKED ");
}
      out.write(" value=\"");
      out.print(c.var("Property."+c.var("i")+".Name"));
      out.write(':');
      out.print(c.var("Property."+c.var("i")+".Inheritable"));
      out.write("\">");
      out.print(c.string("eDirRights.Supervisor"));
      out.write("\n");
      out.write("\t\t\t\t\t\t\t<input type=\"checkbox\" name=\"BrowseCheckBox:");
      out.print(c.var("i"));
      out.write("\" width=\"16\" height=\"16\" ");
      if (c.var("Property."+c.var("i")+".Browse").equals("true"))
								{
      out.write(" CHECKED ");
}
      out.write("value=\"");
      out.print(c.var("Property."+c.var("i")+".Name"));
      out.write(':');
      out.print(c.var("Property."+c.var("i")+".Inheritable"));
      out.write("\">");
      out.print(c.string("eDirRights.Browse"));
      out.write("\n");
      out.write("\t\t\t\t\t\t\t<input type=\"checkbox\" name=\"CreateCheckBox:");
      out.print(c.var("i"));
      out.write("\" width=\"16\" height=\"16\" ");
      // The Create box is checked from the row's AddSelf value.
      if (c.var("Property."+c.var("i")+".AddSelf").equals("true"))
								{
      out.write(" CHECKED ");
}
      // A page-wide No_Create value of "true" disables the Create box in every entry-rights row.
      // No_Dynamic and No_Nested below do the same for their boxes.
      if (c.var("No_Create").equals("true"))
								{
      out.write(" DISABLED ");
}
      out.write(" value=\"");
      out.print(c.var("Property."+c.var("i")+".Name"));
      out.write(':');
      out.print(c.var("Property."+c.var("i")+".Inheritable"));
      out.write("\">");
      out.print(c.string("eDirRights.Create"));
      out.write("\n");
      out.write("\t\t\t\t\t\t\t<input type=\"checkbox\" name=\"RenameCheckBox:");
      out.print(c.var("i"));
      out.write("\" width=\"16\" height=\"16\" ");
      if (c.var("Property."+c.var("i")+".Rename").equals("true"))
								{
      out.write(" CHECKED ");
}
      out.write(" value=\"");
      out.print(c.var("Property."+c.var("i")+".Name"));
      out.write(':');
      out.print(c.var("Property."+c.var("i")+".Inheritable"));
      out.write("\">");
      out.print(c.string("eDirRights.Rename"));
      out.write("\n");
      out.write("\t\t\t\t\t\t\t<input type=\"checkbox\" name=\"DeleteCheckBox:");
      out.print(c.var("i"));
      out.write("\" width=\"16\" height=\"16\" ");
      if (c.var("Property."+c.var("i")+".Delete").equals("true"))
								{
      out.write(" CHECKED ");
}
      out.write(" value=\"");
      out.print(c.var("Property."+c.var("i")+".Name"));
      out.write(':');
      out.print(c.var("Property."+c.var("i")+".Inheritable"));
      out.write("\">");
      out.print(c.string("eDirRights.Delete"));
      out.write("\n");
      out.write("\t\t\t\t\t\t\t<input type=\"checkbox\" name=\"DynamicCheckBox:");
      out.print(c.var("i"));
      out.write("\" width=\"16\" height=\"16\" ");
      if (c.var("Property."+c.var("i")+".Dynamic").equals("true"))
								{
      out.write(" CHECKED ");
}
      if (c.var("No_Dynamic").equals("true"))
								{
      out.write(" DISABLED ");
}
      out.write(" value=\"");
      out.print(c.var("Property."+c.var("i")+".Name"));
      out.write(':');
      out.print(c.var("Property."+c.var("i")+".Inheritable"));
      out.write("\">");
      out.print(c.string("eDirRights.Dynamic"));
      out.write("\n");
      out.write("\t\t\t\t\t\t\t<input type=\"checkbox\" name=\"NestedCheckBox:");
      out.print(c.var("i"));
      out.write("\" width=\"16\" height=\"16\" ");
      if (c.var("Property."+c.var("i")+".Nested").equals("true"))
								{
      out.write(" CHECKED ");
}
      if (c.var("No_Nested").equals("true"))
								{
      out.write(" DISABLED ");
}
      out.write(" value=\"");
      out.print(c.var("Property."+c.var("i")+".Name"));
      out.write(':');
      out.print(c.var("Property."+c.var("i")+".Inheritable"));
      out.write("\">");
      out.print(c.string("eDirRights.Nested"));
      out.write("\n");
      out.write("\t\t\t\t\t\t</DIV>\n");
      out.write("\t\t        \t</TD>\n");
      out.write("\t\t\t\t\t<TD width=\"5%\" height=\"17\" nowrap>\n");
      out.write("\t\t\t\t\t   <DIV class=\"smalltext2e\">\n");
      // Clicking the inherit box runs changeValues, which keeps the value suffixes of the row in
      // step with the box's state. A DisableInherit value of "true" for the row renders the box
      // disabled.
      out.write("\t\t\t\t\t  \t<input type=\"checkbox\" onClick=\"changeValues(this)\" name=\"InheritCheckBox:");
      out.print(c.var("i"));
      out.write("\" width=\"16\" height=\"16\" ");
      if (c.var("Property."+c.var("i")+".Inheritable").equals("true"))
								{
      out.write(" CHECKED ");
}
      if (c.var("Property."+c.var("i")+".DisableInherit").equals("true"))
								{
      out.write(" DISABLED ");
}
      out.write(" value=\"");
      out.print(c.var("Property."+c.var("i")+".Name"));
      out.write(':');
      out.print(c.var("Property."+c.var("i")+".Inheritable"));
      out.write("\">\n");
      out.write("\t\t\t\t\t   </DIV>\n");
      out.write("\t\t\t\t\t</TD>\n");
      out.write("\t\t\t\t");
}
		else
					{				
      // Property rows use the same checkbox naming and value format as entry-rights rows, so the
      // shared script logic applies to both kinds of row.
      out.write("\n");
      out.write("\t\t\t\t\t<TD width=\"60%\" height=\"17\" nowrap>\n");
      out.write("\t\t\t\t\t\t<DIV class=\"smalltext2d\">\n");
      out.write("\t\t\t        \t\t<input type=\"checkbox\" name=\"SupervisorCheckBox:");
      out.print(c.var("i"));
      out.write("\" width=\"16\" height=\"16\" ");
      if (c.var("Property."+c.var("i")+".Supervisor").equals("true"))
								{
      out.write(" CHECKED ");
}
      out.write(" value=\"");
      out.print(c.var("Property."+c.var("i")+".Name"));
      out.write(':');
      out.print(c.var("Property."+c.var("i")+".Inheritable"));
      out.write("\">");
      out.print(c.string("eDirRights.Supervisor"));
      out.write("\n");
      out.write("\t\t\t\t\t\t\t<input type=\"checkbox\" name=\"CompareCheckBox:");
      out.print(c.var("i"));
      out.write("\" width=\"16\" height=\"16\" ");
      if (c.var("Property."+c.var("i")+".Compare").equals("true"))
								{
      out.write(" CHECKED ");
}
      out.write(" value=\"");
      out.print(c.var("Property."+c.var("i")+".Name"));
      out.write(':');
      out.print(c.var("Property."+c.var("i")+".Inheritable"));
      out.write("\">");
      out.print(c.string("eDirRights.Compare"));
      out.write("\n");
      out.write("\t\t\t\t\t\t\t<input type=\"checkbox\" name=\"ReadCheckBox:");
      out.print(c.var("i"));
      out.write("\" width=\"16\" height=\"16\" ");
      if (c.var("Property."+c.var("i")+".Read").equals("true"))
								{
      out.write(" CHECKED ");
}
      out.write(" value=\"");
      out.print(c.var("Property."+c.var("i")+".Name"));
      out.write(':');
      out.print(c.var("Property."+c.var("i")+".Inheritable"));
      out.write("\">");
      out.print(c.string("eDirRights.Read"));
      out.write("\n");
      out.write("\t\t\t\t\t\t\t<input type=\"checkbox\" name=\"WriteCheckBox:");
      out.print(c.var("i"));
      out.write("\" width=\"16\" height=\"16\" ");
      if (c.var("Property."+c.var("i")+".Write").equals("true"))
								{
      out.write(" CHECKED ");
}
      out.write("  value=\"");
      out.print(c.var("Property."+c.var("i")+".Name"));
      out.write(':');
      out.print(c.var("Property."+c.var("i")+".Inheritable"));
      out.write("\">");
      out.print(c.string("eDirRights.Write"));
      out.write("\n");
      out.write("\t\t\t\t\t\t\t<input type=\"checkbox\" name=\"SelfCheckBox:");
      out.print(c.var("i"));
      out.write("\" width=\"16\" height=\"16\" ");
      if (c.var("Property."+c.var("i")+".Self").equals("true"))
								{
      out.write(" CHECKED ");
}
      out.write(" value=\"");
      out.print(c.var("Property."+c.var("i")+".Name"));
      out.write(':');
      out.print(c.var("Property."+c.var("i")+".Inheritable"));
      out.write("\">");
      out.print(c.string("eDirRights.Self"));
      out.write("\n");
      out.write("\t\t\t\t\t\t\t<input type=\"checkbox\" name=\"DynamicCheckBox:");
      out.print(c.var("i"));
      out.write("\" width=\"16\" height=\"16\" ");
      if (c.var("Property."+c.var("i")+".Dynamic").equals("true"))
								{
      out.write(" CHECKED ");
}
      if (c.var("No_Dynamic").equals("true"))
								{
      out.write(" DISABLED ");
}
      out.write(" value=\"");
      out.print(c.var("Property."+c.var("i")+".Name"));
      out.write(':');
      out.print(c.var("Property."+c.var("i")+".Inheritable"));
      out.write("\">");
      out.print(c.string("eDirRights.Dynamic"));
      out.write("\n");
      out.write("\t\t\t\t\t\t\t<input type=\"checkbox\" name=\"NestedCheckBox:");
      out.print(c.var("i"));
      out.write("\" width=\"16\" height=\"16\" ");
      if (c.var("Property."+c.var("i")+".Nested").equals("true"))
								{
      out.write(" CHECKED ");
}
      if (c.var("No_Nested").equals("true"))
								{
      out.write(" DISABLED ");
}
      out.write(" value=\"");
      out.print(c.var("Property."+c.var("i")+".Name"));
      out.write(':');
      out.print(c.var("Property."+c.var("i")+".Inheritable"));
      out.write("\">");
      out.print(c.string("eDirRights.Nested"));
      out.write("\n");
      out.write("\t\t\t\t\t\t</DIV>\n");
      out.write("\t\t\t\t\t</TD>\n");
      out.write("\t\t\t\t\t<TD width=\"5%\" height=\"17\" nowrap>\n");
      out.write("\t\t\t\t\t   <DIV class=\"smalltext2e\">\n");
      out.write("\t\t\t\t\t  \t<input type=\"checkbox\" onClick=\"changeValues(this)\" name=\"InheritCheckBox:");
      out.print(c.var("i"));
      out.write("\" width=\"16\" height=\"16\" ");
      if (c.var("Property."+c.var("i")+".Inheritable").equals("true"))
								{
      out.write(" CHECKED ");
}
      if (c.var("Property."+c.var("i")+".DisableInherit").equals("true"))
								{
      out.write(" DISABLED ");
}
      out.write(" value=\"");
      out.print(c.var("Property."+c.var("i")+".Name"));
      out.write(':');
      out.print(c.var("Property."+c.var("i")+".Inheritable"));
      out.write("\">\n");
      out.write("\t\t\t\t\t   </DIV>\n");
      out.write("\t\t\t\t\t</TD>\n");
      out.write("\t\t\t\t");
}
      out.write("\n");
      out.write("        \t</TR>\n");
      out.write("\t   \t");

			// Advances i, then alternates the row colour, so row 1 is #FFFFFF, row 2 is #EFEEE9,
			// row 3 is #FFFFFF again, and so on.
			c.inc("i");
				if (c.var("color").equals("#FFFFFF"))
				{
					c.set ("color", "#EFEEE9");
				}
				else
				{
					c.set ("color", "#FFFFFF");
				}

	}

      out.write("\n");
      out.write("\t</TABLE>\n");
      out.write("\t<p align=\"center\">&nbsp;</p>\n");
      out.write("    <BR>\n");
      out.write("   <div class=\"ruleabove\">\n");
      out.write("   <TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" align=\"left\">\n");
      out.write("  \t\t<TR>\n");
      out.write("      \t<TD align=\"left\">\n");
      // The OK image submits the form with its default merge and nextState. Its onClick fills
      // propertyRights first, so the submitted form carries the current rights of every row.
      out.write("\t\t   <INPUT type=image name=\"Modify\" onClick=\"collectTableData()\" alt=\"");
      out.print(c.string("Button.OK.alt"));
      out.write("\" title=\"");
      out.print(c.string("Button.OK.alt"));
      out.write("\" src=\"");
      out.print(c.getModulesUrl()+"/dev/images/"+c.string("Button.OK.image"));
      out.write("\" border=0>\n");
      // Cancel returns false after closeSelected, so the browser does not follow the "#" link.
      out.write("         &nbsp;<A HREF=\"#\" onClick=\"javascript:closeSelected();return false\"><IMG name=\"Cancel\" src=\"");
      out.print(c.getModulesUrl()+"/dev/images/"+c.string("Button.Cancel.image"));
      out.write("\" alt=\"");
      out.print(c.string("Button.Cancel.alt"));
      out.write("\" title=\"");
      out.print(c.string("Button.Cancel.alt"));
      out.write("\" border=0></A>\n");
      out.write("         </TD>\n");
      out.write("      </TR>\n");
      out.write("   </TABLE>\n");
      out.write("   </div>\n");
      out.write("</FORM>\n");
      out.write("</BODY></HTML>\n");
    } catch (Throwable t) {
      // SkipPageException ends the page without error handling. Any other throwable clears the
      // buffered output that has not been flushed and is passed to handlePageException.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        // The buffer is cleared only when a writer exists and has a buffer, since a zero-size
        // buffer has nothing to clear.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // The page context is released whether the page finished normally or failed. The null check
      // covers a failure before the factory was obtained.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
