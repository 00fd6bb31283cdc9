/*
 * Renders an HTML page for editing the rights one trustee holds on one object: a table with one
 * row per property, rights checkboxes, an inherit checkbox and controls to add, remove, finish or
 * cancel. Every value comes from the request's JSPConduit, which supplies string-table text,
 * `Property.N.*` variables and settings such as `No_Create`. The embedded JavaScript reads the
 * table back by checkbox names numbered from 1, so row numbers on the server and the names the
 * script looks up must stay in step. Each client action sets the hidden `merge`, `nextState` and
 * data fields, then posts the one form to `webacc`.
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

/**
 * Servlet for a single page; all work happens in `_jspService`, one call per request, with no
 * per-request state kept in fields.
 */
public final class ModifyTrusteesAssignedRights_jsp extends HttpJspBase
    implements JspSourceDependent {

  /**
   * Private and static, and never assigned in this class, so `getDependants` returns null.
   */
  private static Vector _jspx_dependants;

  public List getDependants() {
    return _jspx_dependants;
  }

  /**
   * Writes the whole page in one pass: header and script, hidden fields, task header include, the
   * property table built in a loop, then the Done and Cancel controls. Any Throwable is handled in
   * the catch below, and the page context is always released.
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
      // The arguments to `getPageContext` are: no error page, a session is required, an 8192-byte
      // buffer, and auto-flush on.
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
	// Loads the three string tables before any `c.string` call below, so that lookups for labels,
	// alt texts and image names resolve against them.
	JSPConduit c = JSPConduit.getJSPConduit(request);
		c.stringTable("DevResources");
		c.stringTable("BaseResources");
		c.stringTable("FwResources");

      out.write("\n<HTML><HEAD><TITLE></TITLE>\n");
      out.write("<LINK rel='stylesheet' href='");
      out.print(c.getModulesUrl()+"/dev/css/hf_style.css");
      out.write("'>\n");
      // The `true` flag flushes the buffered output before including, so the included scripts
      // appear in the page at this point.
      JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      out.write('\n');
      JspRuntimeLibrary.include(request, response, c.getPath("dev/OSScripts_inc.jsp"), out, true);
      out.write("\n");
      // `addButtonSelected` centres a 325x375 popup. For example, on a 1024x768 available screen
      // it sits at left 349.5 and top 196.5. The popup URL carries the HTML-escaped `taskId` and
      // `User.context`. `collectTableData` runs first so `propertyRights` holds the current
      // checkbox state. An existing open popup is only focused, never reopened.
      // `removeButtonSelected` joins the URL-encoded values of checked `RemoveCheckBox:n` boxes
      // with `$`.
      out.write("<SCRIPT language=\"JavaScript\">\n\n\nvar myWindow;  \n\nfunction setFocusToFormElement()\n{\n\t\n\tvar elementCount \t= document.forms[0].elements.length;\n\tvar index=1;\n\tvar RemoveCB=\"RemoveCheckBox:\" + index;\n  \n\tfor (var i = 0; i < elementCount; i++)\n  \t{\n  \t\tif (document.forms[0].elements[i].type == \"checkbox\")\n    \t{\n        \tif (document.forms[0].elements[i].name.search(RemoveCB) != -1)\n         \t{\n            \tdocument.ModifyTrusteesAssignedRightsForm.elements[i].focus();\t\n\t\t\t\tbreak;\n        \t}\t\t\t\t\t\t\t\t\t\t\n\n     \t}\n  \t}\n\n}\n\nfunction addButtonSelected()\n{\n\tvar swidth = 325;\n\tvar sheight = 375;\n\tvar sleft = (screen.availWidth-swidth)/2;\t\n\tvar stop = (screen.availHeight-sheight)/2;\t\n\tvar settings = \"left=\"+sleft+\", top=\"+stop+\",width=\"+swidth+\",height=\"+sheight;\n\t\n\tvar url = \"webacc?taskId=");
      out.print(JSPConduit.toHTML(c.var("taskId")));
      out.write("&merge=base.ModifyTrusteesAssignedRightsProperties&User.context=");
      out.print(JSPConduit.toHTML(c.var("User.context")));
      // The removal walk moves `index` forward only when a box named `RemoveCheckBox:index` is
      // found. This relies on rows numbered 1, 2, 3… in document order, which is how the server
      // loop numbers them. The submit sets `nextState` to `removePropertiesFromTable` and happens
      // only when `checkBoxStatus` finds at least one box checked.
      out.write("&nextState=buildPropertiesList&showProperties=false\";\n\tcollectTableData();\n\n\n\tif (!myWindow || myWindow.closed)\n\t{\n\t\tmyWindow = window.open(url,\"name\",settings+\", toolbar=0, status=0, resizable=1, scrollbars=0,menubar=0,directories=0,location=0\");\n\n\t\tif(myWindow.opener == null)\n\t\t{\n\t\t\tmyWindow.opener = self;\n\t\t}\n\t}\n\telse\n\t{\n\t\tmyWindow.focus();\n\t}\n\n\n}\n\n\nfunction removeButtonSelected()\n{\n\tvar strResults=\"\";\n\tvar index=1;\n\tvar RemoveCB=\"RemoveCheckBox:\" + index;\n\n\tcollectTableData();\n\n\tif(checkBoxStatus() == true)\n\t{\n\t\tvar elementCount = document.forms[0].elements.length;\n\n\t\tfor(var i = 0; i < elementCount; i++)\n\t\t{\n\t\t\tif(document.forms[0].elements[i].type == \"checkbox\")\n\t\t\t{\n\t\t\t\tif(document.forms[0].elements[i].name.search(RemoveCB) != -1)\n\t\t\t\t{\n\t\t\t\t\tif (document.forms[0].elements[i].checked)\n\t\t\t\t\t{\n\t\t\t\t\t\tvar propertyName = document.forms[0].elements[i].value;\n\n\t\t\t\t\t\tif(i > 0)\n\t\t\t\t\t\t{\n\t\t\t\t\t\t\tstrResults += \"$\";\n\t\t\t\t\t\t}\n\n\t\t\t\t\t\tstrResults += urlEncode(propertyName);\n\t\t\t\t\t}\n\n\t\t\t\t\tindex++;\n\t\t\t\t\tRemoveCB = \"RemoveCheckBox:\" + index;\n");
      // `checkBoxStatus` uses the same consecutive-number walk and returns true at the first
      // checked removal box. `setAddedProperty` puts one property into `addedProperty` and posts
      // with `nextState` set to `addPropertyToTable`.
      out.write("\t\t\t\t}\n\t\t\t}\n\n\t\t}\n\n\n\n\t\tdocument.ModifyTrusteesAssignedRightsForm.elements[\"removedProperties\"].value = strResults;\n\t\tdocument.ModifyTrusteesAssignedRightsForm.elements[\"merge\"].value=\"base.ModifyTrusteesAssignedRights\";\n\t\tdocument.ModifyTrusteesAssignedRightsForm.elements[\"nextState\"].value=\"removePropertiesFromTable\";\n\t\tdocument.ModifyTrusteesAssignedRightsForm.submit();\n\n\t}\n}\n\n\n\nfunction checkBoxStatus()\n{\n\tvar elementCount \t= document.forms[0].elements.length;\n\tvar index=1;\n\tvar RemoveCB=\"RemoveCheckBox:\" + index;\n\n\tfor (var i = 0; i < elementCount; i++)\n  \t{\n  \t\tif (document.forms[0].elements[i].type == \"checkbox\")\n    \t{\n        \tif (document.forms[0].elements[i].name.search(RemoveCB) != -1)\n         \t{\n            \tif (document.forms[0].elements[i].checked)\n            \t{\n               \t\treturn true;\n            \t}\n\n\t\t\t\tindex++;\n\t\t\t\tRemoveCB = \"RemoveCheckBox:\" + index;\n\n        \t}\n\n     \t}\n  \t}\n\n\treturn false;\n}\n\n\nfunction setAddedProperty(property)\n{\n\tdocument.ModifyTrusteesAssignedRightsForm.elements[\"addedProperty\"].value = property;\n");
      // `collectTableData` rebuilds `propertyRights` from empty on every call. Each row adds
      // `name+b1:b2:…:b8$`, where the name is the removal box value up to its last colon, which
      // drops the inherit suffix. It reads `.checked`, so state still flows through for boxes
      // rendered DISABLED, which a browser would not post on its own.
      out.write("\tdocument.ModifyTrusteesAssignedRightsForm.elements[\"merge\"].value=\"base.ModifyTrusteesAssignedRights\";\n\tdocument.ModifyTrusteesAssignedRightsForm.elements[\"nextState\"].value=\"addPropertyToTable\";\n\tdocument.ModifyTrusteesAssignedRightsForm.submit();\n}\n\n\nfunction collectTableData()\n{\n\n\tvar elementCount \t= document.forms[0].elements.length;\n\tvar index=1;\n\tvar RemoveCB=\"RemoveCheckBox:\" + index;\n\tdocument.ModifyTrusteesAssignedRightsForm.elements[\"propertyRights\"].value = \"\";\n\n\n\tfor (var i = 0; i < elementCount; i++)\n  \t{\n  \t\tif (document.forms[0].elements[i].type == \"checkbox\")\n    \t{\n\n        \tif (document.forms[0].elements[i].name.search(RemoveCB) != -1)\n         \t{\n\n\t\t\t\tvar propertyName = document.forms[0].elements[i].value.substring(0,document.forms[0].elements[i].value.lastIndexOf(\":\"));\n\n\t\t\t\tif(propertyName == \"[Entry Rights]\")\n\t\t\t\t{\n\t\t\t\t\tvar ESupervisor = \"SupervisorCheckBox:\" + index;\n\t\t\t\t\tvar EBrowse\t\t= \"BrowseCheckBox:\"\t\t+ index;\n\t\t\t\t\tvar ECreate\t\t= \"CreateCheckBox:\"\t\t+ index;\n\t\t\t\t\tvar ERename\t\t= \"RenameCheckBox:\"\t\t+ index;\n");
      // For `[Entry Rights]` the eight booleans are, in order, Supervisor, Browse, Create, Rename,
      // Delete, Inherit, Dynamic, Nested. The receiver can only tell them apart by position, so
      // this order must not change.
      out.write("\t\t\t\t\tvar EDelete\t\t= \"DeleteCheckBox:\"\t\t+ index;\n\t\t\t\t\tvar EInherit\t= \"InheritCheckBox:\"\t+ index;\n\t\t\t\t\tvar EDynamic\t= \"DynamicCheckBox:\"\t+ index;\n\t\t\t\t\tvar ENested     = \"NestedCheckBox:\"     + index;\n\t\t\t\t\tpropertyName += \"+\";\n\t\t\t\t\tpropertyName += document.forms[0].elements[ESupervisor].checked + \":\";\n\t\t\t\t\tpropertyName += document.forms[0].elements[EBrowse].checked + \":\";\n\t\t\t\t\tpropertyName += document.forms[0].elements[ECreate].checked + \":\";\n\t\t\t\t\tpropertyName += document.forms[0].elements[ERename].checked + \":\";\n\t\t\t\t\tpropertyName += document.forms[0].elements[EDelete].checked + \":\";\n\t\t\t\t\tpropertyName += document.forms[0].elements[EInherit].checked + \":\";\n\t\t\t\t\tpropertyName += document.forms[0].elements[EDynamic].checked + \":\";\n\t\t\t\t\tpropertyName += document.forms[0].elements[ENested].checked + \"$\";\n\t\t\t\t}\n\t\t\t\telse\n\t\t\t\t{\n\t\t\t\t\tvar PSupervisor = \"SupervisorCheckBox:\" + index;\n   \t\t\t\t\tvar PCompare\t= \"CompareCheckBox:\"\t+ index;\n\t\t\t\t\tvar PRead\t\t= \"ReadCheckBox:\"\t\t+ index;\n\t\t\t\t\tvar PWrite\t\t= \"WriteCheckBox:\"\t\t+ index;\n\t\t\t\t\tvar PSelf\t\t= \"SelfCheckBox:\"\t\t+ index;\n");
      // Other properties use the order Supervisor, Compare, Read, Write, Self, Inherit, Dynamic,
      // Nested. For example, row `CN:false` with only Read and Inherit ticked gives
      // `CN+false:false:true:false:false:true:false:false$`. `changeValues` runs when an inherit
      // box is clicked.
      out.write("\t\t\t\t\tvar PInherit\t= \"InheritCheckBox:\"\t+ index;\n\t\t\t\t\tvar PDynamic\t= \"DynamicCheckBox:\"\t+ index;\n\t\t\t\t\tvar PNested     = \"NestedCheckBox:\"     + index;\n\n\t\t\t\t\tpropertyName += \"+\";\n\t\t\t\t\tpropertyName += document.forms[0].elements[PSupervisor].checked + \":\";\n\t\t\t\t\tpropertyName += document.forms[0].elements[PCompare].checked + \":\";\n\t\t\t\t\tpropertyName += document.forms[0].elements[PRead].checked + \":\";\n\t\t\t\t\tpropertyName += document.forms[0].elements[PWrite].checked + \":\";\n\t\t\t\t\tpropertyName += document.forms[0].elements[PSelf].checked + \":\";\n\t\t\t\t\tpropertyName += document.forms[0].elements[PInherit].checked + \":\";\n\t\t\t\t\tpropertyName += document.forms[0].elements[PDynamic].checked + \":\";\n\t\t\t\t\tpropertyName += document.forms[0].elements[PNested].checked + \"$\";\n\n\t\t\t\t}\n\n\t\t\t\tdocument.ModifyTrusteesAssignedRightsForm.elements[\"propertyRights\"].value += propertyName;\n\n\t\t\t\tindex++;\n\t\t\t\tRemoveCB = \"RemoveCheckBox:\" + index;\n        \t}\n\n     \t}\n  \t}\n\n}\n\n\nfunction changeValues(inheritCB)\n{\n\tvar newCBState = inheritCB.checked;\n\tvar currentCBValue = inheritCB.value;\n");
      // `changeValues` takes the row number from the text after the first colon of the clicked
      // box's name, e.g. `InheritCheckBox:3` gives `3`. It then rewrites the `name:state` value on
      // the clicked box, the removal box and the row's rights boxes. This keeps the suffix that
      // `collectTableData` and removal strip in line with the new inherit state.
      out.write("\tvar currentCBName  = inheritCB.name;\n\tvar index = currentCBName.substring(currentCBName.indexOf(\":\")+1,currentCBName.length);\n\tvar propertyName = currentCBValue.substring(0,currentCBValue.lastIndexOf(\":\"));\n\tvar Remove = \"RemoveCheckBox:\" + index;\n\n\tinheritCB.value = propertyName + \":\" + newCBState;\n\tdocument.forms[0].elements[Remove].value = propertyName + \":\" + newCBState;\n\n\tif(propertyName == \"[Entry Rights]\")\n\t{\n\t\tvar ESupervisor = \"SupervisorCheckBox:\" + index;\n\t\tvar EBrowse\t\t= \"BrowseCheckBox:\"\t\t+ index;\n\t\tvar ECreate\t\t= \"CreateCheckBox:\"\t\t+ index;\n\t\tvar ERename\t\t= \"RenameCheckBox:\"\t\t+ index;\n\t\tvar EDelete\t\t= \"DeleteCheckBox:\"\t\t+ index;\n\t\tvar EDynamic   \t= \"DynamicCheckBox:\"\t+ index;\n\t\tvar ENested     = \"NestedCheckBox:\"     + index;\n\t\tdocument.forms[0].elements[ESupervisor].value = propertyName + \":\" + newCBState;\n\t\tdocument.forms[0].elements[EBrowse].value = propertyName + \":\" + newCBState;\n\t\tdocument.forms[0].elements[ECreate].value = propertyName + \":\" + newCBState;\n\t\tdocument.forms[0].elements[ERename].value = propertyName + \":\" + newCBState;\n");
      out.write("\t\tdocument.forms[0].elements[EDelete].value = propertyName + \":\" + newCBState;\n\t\tdocument.forms[0].elements[EDynamic].value= propertyName + \":\" + newCBState;\n\t\tdocument.forms[0].elements[ENested].value= propertyName + \":\" + newCBState;\n\t}\n\telse\n\t{\n\t\tvar PSupervisor = \"SupervisorCheckBox:\" + index;\n\t\tvar PCompare\t= \"CompareCheckBox:\"\t+ index;\n\t\tvar PRead\t\t= \"ReadCheckBox:\"\t\t+ index;\n\t\tvar PWrite\t\t= \"WriteCheckBox:\"\t\t+ index;\n\t\tvar PSelf\t\t= \"SelfCheckBox:\"\t\t+ index;\n\t\tvar PDynamic   \t= \"DynamicCheckBox:\"\t+ index;\n\t\tvar PNested     = \"NestedCheckBox:\"     + index;\n\t\tdocument.forms[0].elements[PSupervisor].value = propertyName + \":\" + newCBState;\n\t\tdocument.forms[0].elements[PCompare].value = propertyName + \":\" + newCBState;\n\t\tdocument.forms[0].elements[PRead].value = propertyName + \":\" + newCBState;\n\t\tdocument.forms[0].elements[PWrite].value = propertyName + \":\" + newCBState;\n\t\tdocument.forms[0].elements[PSelf].value = propertyName + \":\" + newCBState;\n\t\tdocument.forms[0].elements[PDynamic].value = propertyName + \":\" + newCBState;\n");
      // `closeSelected` posts with `merge` set to `base.ModifyTrustees` and `nextState` set to
      // `refresh`. If no script changes them, the form posts the defaults below: `merge` of
      // `base.ModifyTrustees` and `nextState` of `updateAssignedRights`.
      out.write("\t\tdocument.forms[0].elements[PNested].value = propertyName + \":\" + newCBState;\n\t}\n\n}\n\nfunction closeSelected()\n{\n\tdocument.ModifyTrusteesAssignedRightsForm.elements[\"merge\"].value=\"base.ModifyTrustees\";\n\tdocument.ModifyTrusteesAssignedRightsForm.elements[\"nextState\"].value=\"refresh\";\n\tdocument.ModifyTrusteesAssignedRightsForm.submit();\n}\n\n\n</SCRIPT>\n</HEAD>\n<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\" onLoad=\"setFocusToFormElement();\">\n<FORM name=\"ModifyTrusteesAssignedRightsForm\" method=post action=\"webacc\">\n   <input type=hidden name=\"taskId\" value=\"");
      // `toHTML` escapes these values because they are written inside double-quoted attribute
      // values.
      out.print(JSPConduit.toHTML(c.var("taskId")));
      out.write("\">\n   <input type=hidden name=\"merge\" value=\"base.ModifyTrustees\">\n   <input type=hidden name=\"error\" value=\"dev.GenErr\">\n   <input type=hidden name=\"User.context\" value=\"");
      out.print(JSPConduit.toHTML(c.var("User.context")));
      // These hidden fields start empty and are filled only by the script functions above just
      // before a submit.
      out.write("\">\n   <input type=hidden name=\"nextState\" value=\"updateAssignedRights\">\n   <input type=hidden name=\"removedProperties\" value=\"\">\n   <input type=hidden name=\"addedProperty\" value=\"\">\n   <input type=hidden name=\"showProperties\" value=\"\">\n   <input type=hidden name=\"propertyRights\" value=\"\">\n   <!-- End of hidden tags -->\n\n   ");
      // The TaskHeader variables are set on the conduit before the include below, so they are in
      // place when the included header runs. Help window sizes are passed as strings.
      c.set("TaskHeader.title", c.string("eDirRights.ModifyTrusteesTitle"));
      c.set("TaskHeader.iconUrl", "dir/rights.gif");
      c.set("TaskHeader.iconAlt", c.string("eDirRights.ModifyTrusteesAlt"));
      c.set("TaskHeader.helpFile", "base/modifytrusteesassignedrights.html");
      c.set("TaskHeader.HelpWindowWidth", "500");
      c.set("TaskHeader.HelpWindowHeight", "500");
      out.write("\n\n   ");
      // Included after the hidden fields, so the header markup sits inside the form.
      JspRuntimeLibrary.include(request, response, c.getPath("dev/TaskHeader_inc.jsp"), out, true);
      out.write("\n\n   \n   <BR>\n\t<TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\" height=\"69\">\n   \t\t<TR bgcolor=\"#FFFFFF\">\n\t    \t<TD colspan=\"4\" nowrap valign=\"top\" class=\"mediumtext\"><b>");
      out.print(c.string("eDirRights.ObjectNameLabel"));
      out.write("</b>&nbsp;");
      // Object and trustee display names are HTML-escaped before output.
      out.print(JSPConduit.toHTML(c.var("ObjectDisplayName")));
      out.write("</TD>\n\t\t</TR>\n   \t\t<TR bgcolor=\"#FFFFFF\">\n\t    \t<TD colspan=\"4\" nowrap valign=\"top\" class=\"mediumtext\"><b>");
      out.print(c.string("eDirRights.TrusteeNameLabel"));
      out.write("</b>&nbsp;");
      out.print(JSPConduit.toHTML(c.var("TrusteeDisplayName")));
      out.write("</TD>\n\t\t</TR>\n\t    <TR bgcolor=\"#FFFFFF\">\n\t    \t<TD colspan=\"4\" nowrap valign=\"top\" height=\"9\" class=\"formdescriptextCopy\">&nbsp;</TD>\n\t   \t</TR>\n  \t</TABLE>\n \t<TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\">\n    \t<TR bgcolor=\"#FFFFFF\" ALIGN=\"LEFT\">\n        \t<TD><a href=\"javascript:removeButtonSelected()\"><IMG src=\"");
      out.print(c.getModulesUrl() + "/dev/images/" + c.string("Button.RemoveSelected.image"));
      out.write("\" alt=\"");
      out.print(c.string("Button.Remove.alt"));
      out.write("\" title=\"");
      out.print(c.string("Button.Remove.alt"));
      out.write("\" border=0 ></a></TD>\n      \t\t<TD valign=\"top\" colspan=\"3\" ALIGN=\"RIGHT\" nowrap>  \n         \t\t<a href=\"javascript:addButtonSelected()\"><IMG src=\"");
      out.print(c.getModulesUrl() + "/dev/images/" + c.string("Button.AddProperty.image"));
      out.write("\" alt=\"");
      out.print(c.string("eDirRights.AddPropertyAlt"));
      out.write("\" title=\"");
      out.print(c.string("eDirRights.AddPropertyAlt"));
      out.write("\" border=0></a>\n      \t\t</TD>\n    \t</TR>\n\t</TABLE>\n\t<TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\" height=\"69\">\n      \t<TR bgcolor=\"#DFDDD5\"> \n      \t\t<TD width=\"5%\">&nbsp;</TD>\n   \t\t\t<TD width=\"30%\" height=\"24\"> \n     \t\t\t<div align=\"left\"><b><font color=\"#000000\">");
      out.print(c.string("eDirRights.PropertyNameHeading"));
      out.write("</font></b></font></div>\n   \t\t\t</TD>\n\t\t\t<TD width=\"60%\">\n    \t\t\t<div align=\"left\"><b><font color=\"#000000\">");
      out.print(c.string("eDirRights.AssignedRightsHeading"));
      out.write("</font></b></font></div>\n\t\t\t</TD>\n\t\t\t<TD width=\"5%\">\n    \t\t\t<div align=\"left\"><b><font color=\"#000000\">");
      out.print(c.string("eDirRights.InheritHeading"));
      out.write("</font></b></font></div>\n\t\t\t</TD>\n \t\t</TR>\n    \t<!-- Load table info -->\n      \t");

      	// one table row per property, with alternating row colours
      	c.set("i", "1");
      	// Rows run from `i` of 1 to `Property.Count` inclusive, and every counter is held as a
      	// conduit variable. Starting at 1 matches the client script, which begins its walk at
      	// `RemoveCheckBox:1`.
      	c.set("count", c.var("Property.Count"));
      	c.set("color", "#FFFFFF");
      	// The comparison goes through `c.lte` on the conduit's own values rather than Java
      	// integers. `i` is advanced by `c.inc` at the end of each pass.
      	while (c.lte(c.var("i"), c.var("count"))) {

      out.write("\n\t  \t\t<TR bgcolor=");
      out.print(c.var("color"));
      // Every checkbox in a row ends in `:i`, so row 2's removal box is `RemoveCheckBox:2`. The
      // script finds a row's boxes by rebuilding these names.
      out.write(">\n\t    \t\t<TD width=\"5%\" height=\"17\">\n            \t\t<DIV align=\"left\">  \n\t\t        \t\t<input type=\"checkbox\" name=\"RemoveCheckBox:");
      out.print(c.var("i"));
      out.write("\" width=\"16\" height=\"16\" value=\"");
      // The value `Name:Inheritable`, e.g. `CN:true`, is the shape the script splits on its last
      // colon, so a name that itself contains colons still comes back whole.
      out.print(c.var("Property."+c.var("i")+".Name"));
      out.write(':');
      out.print(c.var("Property."+c.var("i")+".Inheritable"));
      out.write("\"> \n               \t\t</DIV>\n\t\t   \t\t</TD>\n            \t<TD width=\"30%\" height=\"17\">\n\t\t\t\t\t<DIV class=\"smalltext2d\">\n               \t\t\t");
      out.print(c.var("Property."+c.var("i")+".Name"));
      out.write("\n\t\t\t\t\t</DIV>\n            \t</TD>\n\t\t\t\t");
      // The `[Entry Rights]` row gets Browse, Create, Rename and Delete boxes, and every other row
      // gets Compare, Read, Write and Self. The two branches must produce exactly the names
      // `collectTableData` and `changeValues` look up for the same label test, or those lookups
      // find no element.
      if (c.var("Property."+c.var("i")+".Name").equals("[Entry Rights]")) {
      out.write("\n\t\t\t\t\t<TD width=\"60%\" height=\"17\" nowrap>\n\t\t\t\t\t\t<DIV class=\"smalltext2d\">\n\t\t\t        \t\t<input type=\"checkbox\" name=\"SupervisorCheckBox:");
      out.print(c.var("i"));
      out.write("\" width=\"16\" height=\"16\" ");
      // A box is rendered CHECKED only when the variable equals the exact string `true`, so any
      // other value leaves it unchecked.
      if (c.var("Property."+c.var("i")+".Supervisor").equals("true")) { out.write(" CHECKED "); }
      out.write(" value=\"");
      out.print(c.var("Property."+c.var("i")+".Name"));
      out.write(':');
      out.print(c.var("Property."+c.var("i")+".Inheritable"));
      out.write("\">");
      out.print(c.string("eDirRights.Supervisor"));
      out.write("\n\t\t\t\t\t\t\t<input type=\"checkbox\" name=\"BrowseCheckBox:");
      out.print(c.var("i"));
      out.write("\" width=\"16\" height=\"16\" ");
      if (c.var("Property."+c.var("i")+".Browse").equals("true")) { out.write(" CHECKED "); }
      out.write("value=\"");
      out.print(c.var("Property."+c.var("i")+".Name"));
      out.write(':');
      out.print(c.var("Property."+c.var("i")+".Inheritable"));
      out.write("\">");
      out.print(c.string("eDirRights.Browse"));
      out.write("\n\t\t\t\t\t\t\t<input type=\"checkbox\" name=\"CreateCheckBox:");
      out.print(c.var("i"));
      out.write("\" width=\"16\" height=\"16\" ");
      // The Create box's checked state comes from the `AddSelf` variable, not one named Create.
      if (c.var("Property."+c.var("i")+".AddSelf").equals("true")) { out.write(" CHECKED "); }
      // The page-wide `No_Create` flag disables this box in every entry-rights row. `No_Dynamic`
      // and `No_Nested` work the same way below.
      if (c.var("No_Create").equals("true")) { out.write(" DISABLED "); }
      out.write(" value=\"");
      out.print(c.var("Property."+c.var("i")+".Name"));
      out.write(':');
      out.print(c.var("Property."+c.var("i")+".Inheritable"));
      out.write("\">");
      out.print(c.string("eDirRights.Create"));
      out.write("\n\t\t\t\t\t\t\t<input type=\"checkbox\" name=\"RenameCheckBox:");
      out.print(c.var("i"));
      out.write("\" width=\"16\" height=\"16\" ");
      if (c.var("Property."+c.var("i")+".Rename").equals("true")) { out.write(" CHECKED "); }
      out.write(" value=\"");
      out.print(c.var("Property."+c.var("i")+".Name"));
      out.write(':');
      out.print(c.var("Property."+c.var("i")+".Inheritable"));
      out.write("\">");
      out.print(c.string("eDirRights.Rename"));
      out.write("\n\t\t\t\t\t\t\t<input type=\"checkbox\" name=\"DeleteCheckBox:");
      out.print(c.var("i"));
      out.write("\" width=\"16\" height=\"16\" ");
      if (c.var("Property."+c.var("i")+".Delete").equals("true")) { out.write(" CHECKED "); }
      out.write(" value=\"");
      out.print(c.var("Property."+c.var("i")+".Name"));
      out.write(':');
      out.print(c.var("Property."+c.var("i")+".Inheritable"));
      out.write("\">");
      out.print(c.string("eDirRights.Delete"));
      out.write("\n\t\t\t\t\t\t\t<input type=\"checkbox\" name=\"DynamicCheckBox:");
      out.print(c.var("i"));
      out.write("\" width=\"16\" height=\"16\" ");
      if (c.var("Property."+c.var("i")+".Dynamic").equals("true")) { out.write(" CHECKED "); }
      if (c.var("No_Dynamic").equals("true")) { out.write(" DISABLED "); }
      out.write(" value=\"");
      out.print(c.var("Property."+c.var("i")+".Name"));
      out.write(':');
      out.print(c.var("Property."+c.var("i")+".Inheritable"));
      out.write("\">");
      out.print(c.string("eDirRights.Dynamic"));
      out.write("\n\t\t\t\t\t\t\t<input type=\"checkbox\" name=\"NestedCheckBox:");
      out.print(c.var("i"));
      out.write("\" width=\"16\" height=\"16\" ");
      if (c.var("Property."+c.var("i")+".Nested").equals("true")) { out.write(" CHECKED "); }
      if (c.var("No_Nested").equals("true")) { out.write(" DISABLED "); }
      out.write(" value=\"");
      out.print(c.var("Property."+c.var("i")+".Name"));
      out.write(':');
      out.print(c.var("Property."+c.var("i")+".Inheritable"));
      out.write("\">");
      out.print(c.string("eDirRights.Nested"));
      // Clicking the inherit box calls `changeValues(this)`, which updates the value suffixes
      // across the row.
      out.write("\n\t\t\t\t\t\t</DIV>\n\t\t        \t</TD>\n\t\t\t\t\t<TD width=\"5%\" height=\"17\" nowrap>\n\t\t\t\t\t   <DIV class=\"smalltext2e\">\n\t\t\t\t\t  \t<input type=\"checkbox\" onClick=\"changeValues(this)\" name=\"InheritCheckBox:");
      out.print(c.var("i"));
      out.write("\" width=\"16\" height=\"16\" ");
      if (c.var("Property."+c.var("i")+".Inheritable").equals("true")) { out.write(" CHECKED "); }
      // `DisableInherit` is read per property, unlike the page-wide `No_*` flags.
      if (c.var("Property."+c.var("i")+".DisableInherit").equals("true")) { out.write(" DISABLED "); }
      out.write(" value=\"");
      out.print(c.var("Property."+c.var("i")+".Name"));
      out.write(':');
      out.print(c.var("Property."+c.var("i")+".Inheritable"));
      out.write("\">\n\t\t\t\t\t   </DIV>\n\t\t\t\t\t</TD>\n\t\t\t\t");
      } else {
      // Rights boxes for any property other than `[Entry Rights]`. Supervisor, Dynamic and Nested
      // use the same names as in the entry branch, so the script's shared lookups work for both
      // kinds of row.
      out.write("\n\t\t\t\t\t<TD width=\"60%\" height=\"17\" nowrap>\n\t\t\t\t\t\t<DIV class=\"smalltext2d\">\n\t\t\t        \t\t<input type=\"checkbox\" name=\"SupervisorCheckBox:");
      out.print(c.var("i"));
      out.write("\" width=\"16\" height=\"16\" ");
      if (c.var("Property."+c.var("i")+".Supervisor").equals("true")) { out.write(" CHECKED "); }
      out.write(" value=\"");
      out.print(c.var("Property."+c.var("i")+".Name"));
      out.write(':');
      out.print(c.var("Property."+c.var("i")+".Inheritable"));
      out.write("\">");
      out.print(c.string("eDirRights.Supervisor"));
      out.write("\n\t\t\t\t\t\t\t<input type=\"checkbox\" name=\"CompareCheckBox:");
      out.print(c.var("i"));
      out.write("\" width=\"16\" height=\"16\" ");
      if (c.var("Property."+c.var("i")+".Compare").equals("true")) { out.write(" CHECKED "); }
      out.write(" value=\"");
      out.print(c.var("Property."+c.var("i")+".Name"));
      out.write(':');
      out.print(c.var("Property."+c.var("i")+".Inheritable"));
      out.write("\">");
      out.print(c.string("eDirRights.Compare"));
      out.write("\n\t\t\t\t\t\t\t<input type=\"checkbox\" name=\"ReadCheckBox:");
      out.print(c.var("i"));
      out.write("\" width=\"16\" height=\"16\" ");
      if (c.var("Property."+c.var("i")+".Read").equals("true")) { out.write(" CHECKED "); }
      out.write(" value=\"");
      out.print(c.var("Property."+c.var("i")+".Name"));
      out.write(':');
      out.print(c.var("Property."+c.var("i")+".Inheritable"));
      out.write("\">");
      out.print(c.string("eDirRights.Read"));
      out.write("\n\t\t\t\t\t\t\t<input type=\"checkbox\" name=\"WriteCheckBox:");
      out.print(c.var("i"));
      out.write("\" width=\"16\" height=\"16\" ");
      if (c.var("Property."+c.var("i")+".Write").equals("true")) { out.write(" CHECKED "); }
      out.write("  value=\"");
      out.print(c.var("Property."+c.var("i")+".Name"));
      out.write(':');
      out.print(c.var("Property."+c.var("i")+".Inheritable"));
      out.write("\">");
      out.print(c.string("eDirRights.Write"));
      out.write("\n\t\t\t\t\t\t\t<input type=\"checkbox\" name=\"SelfCheckBox:");
      out.print(c.var("i"));
      out.write("\" width=\"16\" height=\"16\" ");
      if (c.var("Property."+c.var("i")+".Self").equals("true")) { out.write(" CHECKED "); }
      out.write(" value=\"");
      out.print(c.var("Property."+c.var("i")+".Name"));
      out.write(':');
      out.print(c.var("Property."+c.var("i")+".Inheritable"));
      out.write("\">");
      out.print(c.string("eDirRights.Self"));
      out.write("\n\t\t\t\t\t\t\t<input type=\"checkbox\" name=\"DynamicCheckBox:");
      out.print(c.var("i"));
      out.write("\" width=\"16\" height=\"16\" ");
      if (c.var("Property."+c.var("i")+".Dynamic").equals("true")) { out.write(" CHECKED "); }
      if (c.var("No_Dynamic").equals("true")) { out.write(" DISABLED "); }
      out.write(" value=\"");
      out.print(c.var("Property."+c.var("i")+".Name"));
      out.write(':');
      out.print(c.var("Property."+c.var("i")+".Inheritable"));
      out.write("\">");
      out.print(c.string("eDirRights.Dynamic"));
      out.write("\n\t\t\t\t\t\t\t<input type=\"checkbox\" name=\"NestedCheckBox:");
      out.print(c.var("i"));
      out.write("\" width=\"16\" height=\"16\" ");
      if (c.var("Property."+c.var("i")+".Nested").equals("true")) { out.write(" CHECKED "); }
      if (c.var("No_Nested").equals("true")) { out.write(" DISABLED "); }
      out.write(" value=\"");
      out.print(c.var("Property."+c.var("i")+".Name"));
      out.write(':');
      out.print(c.var("Property."+c.var("i")+".Inheritable"));
      out.write("\">");
      out.print(c.string("eDirRights.Nested"));
      // The inherit column is built the same way as in the entry branch, with the same
      // `changeValues` hook and `DisableInherit` test.
      out.write("\n\t\t\t\t\t\t</DIV>\n\t\t\t\t\t</TD>\n\t\t\t\t\t<TD width=\"5%\" height=\"17\" nowrap>\n\t\t\t\t\t   <DIV class=\"smalltext2e\">\n\t\t\t\t\t  \t<input type=\"checkbox\" onClick=\"changeValues(this)\" name=\"InheritCheckBox:");
      out.print(c.var("i"));
      out.write("\" width=\"16\" height=\"16\" ");
      if (c.var("Property."+c.var("i")+".Inheritable").equals("true")) { out.write(" CHECKED "); }
      if (c.var("Property."+c.var("i")+".DisableInherit").equals("true")) { out.write(" DISABLED "); }
      out.write(" value=\"");
      out.print(c.var("Property."+c.var("i")+".Name"));
      out.write(':');
      out.print(c.var("Property."+c.var("i")+".Inheritable"));
      out.write("\">\n\t\t\t\t\t   </DIV>\n\t\t\t\t\t</TD>\n\t\t\t\t");
      }
      out.write("\n        \t</TR>\n\t   \t");

		    	// Both the step and the colour toggle run after the row is written, so rows
		    	// alternate #FFFFFF, #EFEEE9, #FFFFFF…, with row 1 always white.
		    	c.inc("i");
		    	if (c.var("color").equals("#FFFFFF")) {
				c.set("color", "#EFEEE9");
		    	} else {
				c.set("color", "#FFFFFF");
		    	}

      		}
      // The Done control is an image input, so clicking it submits the form. Its onClick runs
      // `collectTableData` first, so the post carries `propertyRights` along with the default
      // `merge` and `nextState` values.
      out.write("\n\t</TABLE>\n\t<p align=\"center\">&nbsp;</p>\n    <BR>\n   <div class=\"ruleabove\">\n   <TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" align=\"left\">\n  \t\t<TR>\n      \t\t<TD align=\"left\">\n\t\t   \t\t<INPUT type=image name=\"Modify\" onClick=\"collectTableData()\" alt=\"");
      out.print(c.string("Button.Done.alt"));
      out.write("\" src=\"");
      out.print(c.getModulesUrl()+"/dev/images/"+c.string("Button.Done.image"));
      // Returning false stops the browser from following `#` after `closeSelected` has submitted.
      out.write("\" border=0>\n               &nbsp;<A HREF=\"#\" onClick=\"javascript:closeSelected();return false\"><IMG name=\"Cancel\" src=\"");
      out.print(c.getModulesUrl()+"/dev/images/"+c.string("Button.Cancel.image"));
      out.write("\" alt=\"");
      out.print(c.string("Button.Cancel.alt"));
      out.write("\" title=\"");
      out.print(c.string("Button.Cancel.alt"));
      out.write("\" border=0></A>\n         \t</TD>\n      </TR>\n   </TABLE>\n   </div>\n</FORM>\n</BODY></HTML>\n");
    } catch (Throwable t) {
      // A SkipPageException ends the page without error handling. For any other throwable,
      // buffered output is discarded before `handlePageException`, so a half-written page is not
      // sent along with the error output.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on every path, including after an exception, so the page context taken at the start
      // is always handed back to the factory.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
