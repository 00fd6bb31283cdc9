/*
 * Renders a form for editing the rights a trustee holds on an object, with one table row per
 * property and embedded JavaScript that packs the checkbox states into hidden fields before
 * posting to "webacc". All request data is read from and written to a JSPConduit taken from the
 * request: "Property.Count" bounds the rows, and "Property.<i>.<field>" values decide each row's
 * name, its checked and disabled states and its checkbox values. Every checkbox in row i has a
 * name ending in ":i", and the client scripts rely on this to find a row's siblings from any one
 * of them. Output follows page order: head with shared script includes, the script block, hidden
 * fields, task header, object and trustee labels, add and remove buttons, the property table, then
 * the Done button. Any failure clears the unflushed buffer and is passed to the page context's
 * exception handling.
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

/**
 * Servlet for this page; all of its work happens inside _jspService for each request.
 */
public class ModifyTrusteesAssignedRights_jsp extends HttpJspBase {

  private static Vector _jspx_includes;

  public List getIncludes() {
    return _jspx_includes;
  }

    /**
     * Writes the whole page in one pass; the page context made at the start is released in the
     * finally block, whether the body completes or throws.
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


        try {
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html;charset=utf-8");
            // Per the JspFactory contract, the arguments give no error page URL, require a
            // session, and set an 8192-character output buffer that flushes itself when full.
            pageContext = _jspxFactory.getPageContext(this, request, response,
            			null, true, 8192, true);
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            // Keeps the writer that the page started with, so the catch block clears that writer
            // even if out has been reassigned by then.
            _jspx_out = out;

            out.write("\r\n");

	// Every var, set, string, inc and lte call below goes through this one conduit, so values set
	// here, such as the TaskHeader and loop values, are read back later through the same object.
	JSPConduit c = JSPConduit.getJSPConduit(request);
	// The three string tables are requested up front, ahead of every c.string lookup for labels,
	// alt text and button image names further down.
	c.stringTable("DevResources");
	c.stringTable("BaseResources");
	c.stringTable("FwResources");

            out.write("\r\n<HTML>");
            out.write("<HEAD>");
            out.write("<TITLE>");
            out.write("</TITLE>\r\n<LINK rel='stylesheet' href='");
            // The stylesheet URL is the modules URL with "/dev/css/hf_style.css" appended, so it
            // follows wherever getModulesUrl points.
            out.print(new StringBuffer().append(c.getModulesUrl()).append("/dev/css/hf_style.css").toString());
            out.write("'>\r\n");
            // With flush set to true, everything buffered so far is written out before the
            // included page runs, so after this point the catch block can no longer clear the head
            // already sent.
            JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
            out.write("\r\n");
            JspRuntimeLibrary.include(request, response, c.getPath("dev/OSScripts_inc.jsp"), out, true);
            // setFocusToFormElement walks the elements of the first form and focuses the first
            // checkbox whose name matches "RemoveCheckBox:1", the row 1 remove box. The loop
            // condition continues in the next write call.
            out.write("\r\n<SCRIPT language=\"JavaScript\">\r\n\r\n\r\nvar myWindow;  \r\n\r\nfunction setFocusToFormElement()\r\n{\r\n\t\r\n\tvar elementCount \t= document.forms[0].elements.length;\r\n\tvar index=1;\r\n\tvar RemoveCB=\"RemoveCheckBox:\" + index;\r\n  \r\n\tfor (var i = 0; i ");
            // addButtonSelected opens a 325 by 375 popup centred on the screen: with availWidth
            // 1280 the left offset is (1280-325)/2 = 477.5. It calls collectTableData first so the
            // current checkbox states are already packed into propertyRights. If the popup is
            // already open, it is only refocused.
            out.write("< elementCount; i++)\r\n  \t{\r\n  \t\tif (document.forms[0].elements[i].type == \"checkbox\")\r\n    \t{\r\n        \tif (document.forms[0].elements[i].name.search(RemoveCB) != -1)\r\n         \t{\r\n            \tdocument.ModifyTrusteesAssignedRightsForm.elements[i].focus();\t\r\n\t\t\t\tbreak;\r\n        \t}\t\t\t\t\t\t\t\t\t\t\r\n\r\n     \t}\r\n  \t}\r\n\r\n}\r\n\r\nfunction addButtonSelected()\r\n{\r\n\tvar swidth = 325;\r\n\tvar sheight = 375;\r\n\tvar sleft = (screen.availWidth-swidth)/2;\t\r\n\tvar stop = (screen.availHeight-sheight)/2;\t\r\n\tvar settings = \"left=\"+sleft+\", top=\"+stop+\",width=\"+swidth+\",height=\"+sheight;\r\n\t\r\n\tvar url = \"webacc?taskId=");
            // taskId and User.context are passed through JSPConduit.toHTML before being placed
            // inside this JavaScript string literal, the same handling the hidden fields get
            // below.
            out.print( JSPConduit.toHTML(c.var("taskId")) );
            out.write("&merge=base.ModifyTrusteesAssignedRightsProperties&User.context=");
            out.print( JSPConduit.toHTML(c.var("User.context")) );
            // removeButtonSelected does nothing unless checkBoxStatus finds a checked remove box.
            // It then visits the remove boxes in row order and joins the urlEncode'd values of the
            // checked ones with "$", placing the separator before any value whose position i in
            // the whole element list is above zero. It then sets merge to
            // base.ModifyTrusteesAssignedRights and nextState to removePropertiesFromTable and
            // submits.
            out.write("&nextState=buildPropertiesList&showProperties=false\";\r\n\tcollectTableData();\r\n\t\r\n\r\n\tif (!myWindow || myWindow.closed)\r\n\t{\r\n\t\tmyWindow = window.open(url,\"name\",settings+\", toolbar=0, status=0, resizable=1, scrollbars=0,menubar=0,directories=0,location=0\");\r\n\r\n\t\tif(myWindow.opener == null)\r\n\t\t{\r\n\t\t\tmyWindow.opener = self;\r\n\t\t}\r\n\t}\r\n\telse\r\n\t{\r\n\t\tmyWindow.focus();\r\n\t}\r\n\r\n\r\n}\r\n\r\n\r\nfunction removeButtonSelected()\r\n{\r\n\tvar strResults=\"\";\r\n\tvar index=1;\r\n\tvar RemoveCB=\"RemoveCheckBox:\" + index;\r\n\r\n\tcollectTableData();\r\n\t\t\r\n\tif(checkBoxStatus() == true)\r\n\t{\r\n\t\tvar elementCount = document.forms[0].elements.length;\r\n\r\n\t\tfor(var i = 0; i ");
            // The row counter index only advances when the current row's remove box is met. The
            // next row's box therefore matches only if rows appear in the form in ascending order,
            // which the server loop below ensures.
            out.write("< elementCount; i++)\r\n\t\t{\r\n\t\t\tif(document.forms[0].elements[i].type == \"checkbox\")\r\n\t\t\t{\r\n\t\t\t\tif(document.forms[0].elements[i].name.search(RemoveCB) != -1)\r\n\t\t\t\t{\r\n\t\t\t\t\tif (document.forms[0].elements[i].checked)\r\n\t\t\t\t\t{\r\n\t\t\t\t\t\tvar propertyName = document.forms[0].elements[i].value;\r\n\r\n\t\t\t\t\t\tif(i > 0)\r\n\t\t\t\t\t\t{\r\n\t\t\t\t\t\t\tstrResults += \"$\";\r\n\t\t\t\t\t\t}\r\n\r\n\t\t\t\t\t\tstrResults += urlEncode(propertyName);\r\n\t\t\t\t\t}\r\n\r\n\t\t\t\t\tindex++;\r\n\t\t\t\t\tRemoveCB = \"RemoveCheckBox:\" + index;\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\r\n\t\t}\r\n\r\n\r\n\t\t\r\n\t\tdocument.ModifyTrusteesAssignedRightsForm.elements[\"removedProperties\"].value = strResults;\r\n\t\tdocument.ModifyTrusteesAssignedRightsForm.elements[\"merge\"].value=\"base.ModifyTrusteesAssignedRights\";\r\n\t\tdocument.ModifyTrusteesAssignedRightsForm.elements[\"nextState\"].value=\"removePropertiesFromTable\";\r\n\t\tdocument.ModifyTrusteesAssignedRightsForm.submit();\t\t   \r\n\r\n\t}  \r\n}\r\n\r\n\r\n\r\nfunction checkBoxStatus()\r\n{\r\n\tvar elementCount \t= document.forms[0].elements.length;\r\n\tvar index=1;\r\n\tvar RemoveCB=\"RemoveCheckBox:\" + index;\r\n  \r\n\tfor (var i = 0; i ");
            // checkBoxStatus returns true at the first checked remove box and false if none is
            // checked. setAddedProperty stores its argument in addedProperty, sets nextState to
            // addPropertyToTable and submits. collectTableData clears propertyRights before
            // rebuilding it, so repeated calls never append twice.
            out.write("< elementCount; i++)\r\n  \t{\r\n  \t\tif (document.forms[0].elements[i].type == \"checkbox\")\r\n    \t{\r\n        \tif (document.forms[0].elements[i].name.search(RemoveCB) != -1)\r\n         \t{\r\n            \tif (document.forms[0].elements[i].checked)\r\n            \t{\r\n               \t\treturn true;\r\n            \t}\r\n\r\n\t\t\t\tindex++;\r\n\t\t\t\tRemoveCB = \"RemoveCheckBox:\" + index;\r\n\r\n        \t}\t\t\t\t\t\t\t\t\t\t\r\n\r\n     \t}\r\n  \t}\r\n  \r\n\treturn false;\r\n}\r\n\r\n\r\nfunction setAddedProperty(property)\r\n{\r\n\tdocument.ModifyTrusteesAssignedRightsForm.elements[\"addedProperty\"].value = property;\r\n\tdocument.ModifyTrusteesAssignedRightsForm.elements[\"merge\"].value=\"base.ModifyTrusteesAssignedRights\";\r\n\tdocument.ModifyTrusteesAssignedRightsForm.elements[\"nextState\"].value=\"addPropertyToTable\";\r\n\tdocument.ModifyTrusteesAssignedRightsForm.submit();\t\r\n}\r\n\r\n\r\nfunction collectTableData()\r\n{\t\t\r\n \r\n\tvar elementCount \t= document.forms[0].elements.length;\r\n\tvar index=1;\r\n\tvar RemoveCB=\"RemoveCheckBox:\" + index;\r\n\tdocument.ModifyTrusteesAssignedRightsForm.elements[\"propertyRights\"].value = \"\";\r\n");
            out.write("\r\n\r\n\tfor (var i = 0; i ");
            // The property name is the remove box value up to its last colon, so "[Entry
            // Rights]:true" yields "[Entry Rights]" and any colons inside a name are kept. This
            // name picks which seven checkboxes are read for the row.
            out.write("< elementCount; i++)\r\n  \t{\r\n  \t\tif (document.forms[0].elements[i].type == \"checkbox\")\r\n    \t{\r\n\t\t   \r\n        \tif (document.forms[0].elements[i].name.search(RemoveCB) != -1)\r\n         \t{\r\n\t\t\t\t\r\n\t\t\t\tvar propertyName = document.forms[0].elements[i].value.substring(0,document.forms[0].elements[i].value.lastIndexOf(\":\"));\r\n\t\t\t\t\r\n\t\t\t\tif(propertyName == \"[Entry Rights]\")\r\n\t\t\t\t{\r\n\t\t\t\t\tvar ESupervisor = \"SupervisorCheckBox:\" + index;\r\n\t\t\t\t\tvar EBrowse\t\t= \"BrowseCheckBox:\"\t\t+ index;\r\n\t\t\t\t\tvar ECreate\t\t= \"CreateCheckBox:\"\t\t+ index;\r\n\t\t\t\t\tvar ERename\t\t= \"RenameCheckBox:\"\t\t+ index;\r\n\t\t\t\t\tvar EDelete\t\t= \"DeleteCheckBox:\"\t\t+ index;\r\n\t\t\t\t\tvar EInherit\t= \"InheritCheckBox:\"\t+ index;\r\n\t\t\t\t\tvar EDynamic\t= \"DynamicCheckBox:\"\t+ index;\r\n\t\t\t\t\tpropertyName += \"+\";\t\r\n\t\t\t\t\tpropertyName += document.forms[0].elements[ESupervisor].checked + \":\";\r\n\t\t\t\t\tpropertyName += document.forms[0].elements[EBrowse].checked + \":\";\r\n\t\t\t\t\tpropertyName += document.forms[0].elements[ECreate].checked + \":\";\r\n\t\t\t\t\tpropertyName += document.forms[0].elements[ERename].checked + \":\";\r\n");
            // Each row adds "name+" followed by seven booleans separated by ":" and ended with
            // "$". For entry rights the order is Supervisor, Browse, Create, Rename, Delete,
            // Inherit, Dynamic, for example "[Entry
            // Rights]+true:true:false:false:false:true:false$". Other properties use Supervisor,
            // Compare, Read, Write, Self, Inherit, Dynamic, and whatever parses the field depends
            // on these positions.
            out.write("\t\t\t\t\tpropertyName += document.forms[0].elements[EDelete].checked + \":\";\r\n\t\t\t\t\tpropertyName += document.forms[0].elements[EInherit].checked + \":\";\r\n\t\t\t\t\tpropertyName += document.forms[0].elements[EDynamic].checked + \"$\";\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t{\r\n\t\t\t\t\tvar PSupervisor = \"SupervisorCheckBox:\" + index;\r\n   \t\t\t\t\tvar PCompare\t= \"CompareCheckBox:\"\t+ index;\r\n\t\t\t\t\tvar PRead\t\t= \"ReadCheckBox:\"\t\t+ index;\r\n\t\t\t\t\tvar PWrite\t\t= \"WriteCheckBox:\"\t\t+ index;\r\n\t\t\t\t\tvar PSelf\t\t= \"SelfCheckBox:\"\t\t+ index;\r\n\t\t\t\t\tvar PInherit\t= \"InheritCheckBox:\"\t+ index;\r\n\t\t\t\t\tvar PDynamic\t= \"DynamicCheckBox:\"\t+ index;\r\n\r\n\t\t\t\t\tpropertyName += \"+\";\t\r\n\t\t\t\t\tpropertyName += document.forms[0].elements[PSupervisor].checked + \":\";\r\n\t\t\t\t\tpropertyName += document.forms[0].elements[PCompare].checked + \":\";\r\n\t\t\t\t\tpropertyName += document.forms[0].elements[PRead].checked + \":\";\r\n\t\t\t\t\tpropertyName += document.forms[0].elements[PWrite].checked + \":\";\r\n\t\t\t\t\tpropertyName += document.forms[0].elements[PSelf].checked + \":\";\r\n\t\t\t\t\tpropertyName += document.forms[0].elements[PInherit].checked + \":\";\r\n");
            // changeValues runs when an inherit box is clicked. It takes the row number from the
            // text after the first colon of the box's name, so "InheritCheckBox:3" gives "3", and
            // rewrites the value of the inherit box and the remove box to "name:newState".
            out.write("\t\t\t\t\tpropertyName += document.forms[0].elements[PDynamic].checked + \"$\";\r\n\t\t\t\t\t\r\n\t\t\t\t}\r\n\r\n\t\t\t\tdocument.ModifyTrusteesAssignedRightsForm.elements[\"propertyRights\"].value += propertyName;\r\n\r\n\t\t\t\tindex++;\r\n\t\t\t\tRemoveCB = \"RemoveCheckBox:\" + index;\r\n        \t}\t\t\t\t\t\t\t\t\t\t\r\n\r\n     \t}\r\n  \t}\r\n\r\n}\r\n\r\n\r\nfunction changeValues(inheritCB)\r\n{\r\n\tvar newCBState = inheritCB.checked;\r\n\tvar currentCBValue = inheritCB.value;\r\n\tvar currentCBName  = inheritCB.name;\r\n\tvar index = currentCBName.substring(currentCBName.indexOf(\":\")+1,currentCBName.length);\r\n\tvar propertyName = currentCBValue.substring(0,currentCBValue.lastIndexOf(\":\"));\r\n\tvar Remove = \"RemoveCheckBox:\" + index;\r\n\t\t\r\n\tinheritCB.value = propertyName + \":\" + newCBState;\t\r\n\tdocument.forms[0].elements[Remove].value = propertyName + \":\" + newCBState;\t\r\n\r\n\tif(propertyName == \"[Entry Rights]\")\r\n\t{\r\n\t\tvar ESupervisor = \"SupervisorCheckBox:\" + index;\r\n\t\tvar EBrowse\t\t= \"BrowseCheckBox:\"\t\t+ index;\r\n\t\tvar ECreate\t\t= \"CreateCheckBox:\"\t\t+ index;\r\n\t\tvar ERename\t\t= \"RenameCheckBox:\"\t\t+ index;\r\n");
            // Both branches then rewrite the value of every rights box in the row to the same
            // "name:newState", so the flag after the last colon always follows the inherit box's
            // current state. Only the values change here; no checked state is altered.
            out.write("\t\tvar EDelete\t\t= \"DeleteCheckBox:\"\t\t+ index;\r\n\t\tvar EDynamic   \t= \"DynamicCheckBox:\"\t+ index;\r\n\t\tdocument.forms[0].elements[ESupervisor].value = propertyName + \":\" + newCBState;\t\r\n\t\tdocument.forms[0].elements[EBrowse].value = propertyName + \":\" + newCBState;\t\r\n\t\tdocument.forms[0].elements[ECreate].value = propertyName + \":\" + newCBState;\t\r\n\t\tdocument.forms[0].elements[ERename].value = propertyName + \":\" + newCBState;\t\r\n\t\tdocument.forms[0].elements[EDelete].value = propertyName + \":\" + newCBState;\t\r\n\t\tdocument.forms[0].elements[EDynamic].value= propertyName + \":\" + newCBState;\t\r\n\t}\r\n\telse\r\n\t{\r\n\t\tvar PSupervisor = \"SupervisorCheckBox:\" + index;\r\n\t\tvar PCompare\t= \"CompareCheckBox:\"\t+ index;\r\n\t\tvar PRead\t\t= \"ReadCheckBox:\"\t\t+ index;\r\n\t\tvar PWrite\t\t= \"WriteCheckBox:\"\t\t+ index;\r\n\t\tvar PSelf\t\t= \"SelfCheckBox:\"\t\t+ index;\r\n\t\tvar PDynamic   \t= \"DynamicCheckBox:\"\t+ index;\r\n\t\tdocument.forms[0].elements[PSupervisor].value = propertyName + \":\" + newCBState;\t\r\n\t\tdocument.forms[0].elements[PCompare].value = propertyName + \":\" + newCBState;\t\r\n");
            out.write("\t\tdocument.forms[0].elements[PRead].value = propertyName + \":\" + newCBState;\t\r\n\t\tdocument.forms[0].elements[PWrite].value = propertyName + \":\" + newCBState;\t\r\n\t\tdocument.forms[0].elements[PSelf].value = propertyName + \":\" + newCBState;\t\r\n\t\tdocument.forms[0].elements[PDynamic].value = propertyName + \":\" + newCBState;\t\r\n\t}\r\n\r\n}\r\n\r\n\r\n");
            out.write("</SCRIPT>\r\n");
            out.write("</HEAD>\r\n");
            // onLoad moves focus to the first row's remove box once the form exists.
            out.write("<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\" onLoad=\"setFocusToFormElement();\">\r\n");
            // The form posts to webacc. Its default merge and nextState values apply when Done
            // submits it; the add and remove scripts overwrite them before their own submit.
            out.write("<FORM name=\"ModifyTrusteesAssignedRightsForm\" method=post action=\"webacc\">\r\n   ");
            out.write("<input type=hidden name=\"taskId\" value=\"");
            out.print( JSPConduit.toHTML(c.var("taskId")) );
            out.write("\">\r\n   ");
            // Default merge target for a plain Done submission; removeButtonSelected and
            // setAddedProperty replace it with base.ModifyTrusteesAssignedRights.
            out.write("<input type=hidden name=\"merge\" value=\"base.ModifyTrustees\">\r\n   ");
            // Names the error page that the form submission carries along with the other hidden
            // fields.
            out.write("<input type=hidden name=\"error\" value=\"dev.GenErr\">\r\n   ");
            out.write("<input type=hidden name=\"User.context\" value=\"");
            out.print( JSPConduit.toHTML(c.var("User.context")) );
            out.write("\">\r\n   ");
            // updateAssignedRights is the default next state, used when the Done button submits
            // the form without a script changing it.
            out.write("<input type=hidden name=\"nextState\" value=\"updateAssignedRights\">\r\n   ");
            // removedProperties, addedProperty and propertyRights start empty and are filled only
            // by the page scripts. showProperties is sent empty, while the add popup's URL passes
            // showProperties=false.
            out.write("<input type=hidden name=\"removedProperties\" value=\"\">\r\n   ");
            out.write("<input type=hidden name=\"addedProperty\" value=\"\">\r\n   ");
            out.write("<input type=hidden name=\"showProperties\" value=\"\">\r\n   ");
            out.write("<input type=hidden name=\"propertyRights\" value=\"\">\r\n   ");
            out.write("<!-- End of hidden tags -->\r\n\r\n   ");
// The TaskHeader values are set on the conduit before the header include below, so they are
// already in place when that page runs.
c.set("TaskHeader.title",c.string("eDirRights.ModifyTrusteesTitle"));
c.set("TaskHeader.iconUrl","dir/rights.gif");
c.set("TaskHeader.iconAlt",c.string("eDirRights.ModifyTrusteesAlt"));
c.set("TaskHeader.helpFile","base/modifytrusteesassignedrights.html");
c.set("TaskHeader.HelpWindowWidth","500");
c.set("TaskHeader.HelpWindowHeight","500");
            out.write("\r\n\r\n   ");
            // Renders the shared task header; like the head includes, flush=true first sends
            // everything buffered so far.
            JspRuntimeLibrary.include(request, response, c.getPath("dev/TaskHeader_inc.jsp"), out, true);
            out.write("\r\n\r\n   \r\n   ");
            out.write("<BR>\r\n\t");
            out.write("<TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\" height=\"69\">\r\n   \t\t");
            out.write("<TR bgcolor=\"#FFFFFF\">\r\n\t    \t");
            out.write("<TD colspan=\"4\" nowrap valign=\"top\" class=\"mediumtext\">");
            out.write("<b>");
            // Label text comes from the string table; the display name after it is passed through
            // JSPConduit.toHTML.
            out.print( c.string("eDirRights.ObjectNameLabel") );
            out.write("</b>&nbsp;");
            out.print( JSPConduit.toHTML(c.var("ObjectDisplayName")));
            out.write("</TD>\r\n\t\t");
            out.write("</TR>\r\n   \t\t");
            out.write("<TR bgcolor=\"#FFFFFF\">\r\n\t    \t");
            out.write("<TD colspan=\"4\" nowrap valign=\"top\" class=\"mediumtext\">");
            out.write("<b>");
            out.print( c.string("eDirRights.TrusteeNameLabel") );
            out.write("</b>&nbsp;");
            out.print( JSPConduit.toHTML(c.var("TrusteeDisplayName")));
            out.write("</TD>\r\n\t\t");
            out.write("</TR>\r\n\t    ");
            out.write("<TR bgcolor=\"#FFFFFF\">\r\n\t    \t");
            out.write("<TD colspan=\"4\" nowrap valign=\"top\" height=\"9\" class=\"formdescriptextCopy\">&nbsp;");
            out.write("</TD>\r\n\t   \t");
            out.write("</TR>\r\n  \t");
            out.write("</TABLE>\r\n \t");
            out.write("<TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\">\r\n    \t");
            out.write("<TR bgcolor=\"#FFFFFF\" ALIGN=\"LEFT\">\r\n        \t");
            out.write("<TD>");
            out.write("<a href=\"javascript:removeButtonSelected()\">");
            out.write("<IMG src=\"");
            // The remove icon's URL is the modules URL, "/dev/images/", and an image name taken
            // from the string table, so the icon can change without code edits.
            out.print(new StringBuffer().append(c.getModulesUrl()).append("/dev/images/").append(c.string("Button.RemoveProperty.image")).toString());
            out.write("\" alt=\"");
            out.print( c.string("eDirRights.DeletePropertyAlt") );
            out.write("\" title=\"");
            out.print( c.string("eDirRights.DeletePropertyAlt") );
            out.write("\" border=0 >");
            out.write("</a>");
            out.write("</TD>\r\n      \t\t");
            out.write("<TD valign=\"top\" colspan=\"3\" ALIGN=\"RIGHT\" nowrap>  \r\n         \t\t");
            // The add link opens the property popup through addButtonSelected rather than
            // submitting the form.
            out.write("<a href=\"javascript:addButtonSelected()\">");
            out.write("<IMG src=\"");
            out.print(new StringBuffer().append(c.getModulesUrl()).append("/dev/images/").append(c.string("Button.AddProperty.image")).toString());
            out.write("\" alt=\"");
            out.print( c.string("eDirRights.AddPropertyAlt") );
            out.write("\" title=\"");
            out.print( c.string("eDirRights.AddPropertyAlt") );
            out.write("\" border=0>");
            out.write("</a>\r\n      \t\t");
            out.write("</TD>\r\n    \t");
            out.write("</TR>\r\n\t");
            out.write("</TABLE>\r\n\t");
            // Header row of the property table. The "Inherit" heading is literal text, while the
            // other headings come from the string table.
            out.write("<TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\" height=\"69\">\r\n      \t");
            out.write("<TR bgcolor=\"#DFDDD5\"> \r\n      \t\t");
            out.write("<TD width=\"5%\">&nbsp;");
            out.write("</TD>\r\n   \t\t\t");
            out.write("<TD width=\"30%\" height=\"24\"> \r\n     \t\t\t");
            out.write("<div align=\"left\">");
            out.write("<b>");
            out.write("<font color=\"#000000\">");
            out.print( c.string("eDirRights.PropertyNameHeading") );
            out.write("</font>");
            out.write("</b>");
            out.write("</font>");
            out.write("</div>\r\n   \t\t\t");
            out.write("</TD>\r\n\t\t\t");
            out.write("<TD width=\"60%\">\r\n    \t\t\t");
            out.write("<div align=\"left\">");
            out.write("<b>");
            out.write("<font color=\"#000000\">");
            out.print( c.string("eDirRights.AssignedRightsHeading") );
            out.write("</font>");
            out.write("</b>");
            out.write("</font>");
            out.write("</div>\r\n\t\t\t");
            out.write("</TD>\r\n\t\t\t");
            out.write("<TD width=\"5%\">\r\n    \t\t\t");
            out.write("<div align=\"left\">");
            out.write("<b>");
            out.write("<font color=\"#000000\">Inherit");
            out.write("</font>");
            out.write("</b>");
            out.write("</font>");
            out.write("</div>\r\n\t\t\t");
            out.write("</TD>\r\n \t\t");
            out.write("</TR>\r\n    \t");
            out.write("<!-- Load table info -->\r\n      \t");
// Loop state lives in the conduit as strings: i starts at "1", count copies Property.Count, and
// color starts at white for the first row.
c.set("i","1");
c.set("count",c.var("Property.Count"));
c.set("color","#FFFFFF");
// Emits one row per property, running while c.lte(i, count) returns true; with Property.Count "3"
// this makes rows 1, 2 and 3. Each row's controls carry the suffix ":i" that the scripts use.
while (c.lte(c.var("i"),c.var("count"))) {
            out.write("\r\n\t  \t\t");
            out.write("<TR bgcolor=");
            out.print( c.var("color") );
            out.write(">\r\n\t    \t\t");
            out.write("<TD width=\"5%\" height=\"17\">\r\n            \t\t");
            out.write("<DIV align=\"left\">  \r\n\t\t        \t\t");
            // The remove box value is "Name:Inheritable", for example "CN:true"; the scripts strip
            // everything after the last colon to recover the name.
            out.write("<input type=\"checkbox\" name=\"RemoveCheckBox:");
            out.print( c.var("i") );
            out.write("\" width=\"16\" height=\"16\" value=\"");
            // Per-row keys are built by splicing i into "Property.<i>.<field>", so for row 2 this
            // reads "Property.2.Name".
            out.print( c.var(new StringBuffer().append("Property.").append(c.var("i")).append(".Name").toString()) );
            out.write(":");
            out.print( c.var(new StringBuffer().append("Property.").append(c.var("i")).append(".Inheritable").toString()));
            out.write("\"> \r\n               \t\t");
            out.write("</DIV>\r\n\t\t   \t\t");
            out.write("</TD>\r\n            \t");
            out.write("<TD width=\"30%\" height=\"17\">\r\n\t\t\t\t\t");
            out.write("<DIV class=\"smalltext2d\">\r\n               \t\t\t");
            out.print( c.var(new StringBuffer().append("Property.").append(c.var("i")).append(".Name").toString()) );
            out.write("\r\n\t\t\t\t\t");
            out.write("</DIV>\r\n            \t");
            out.write("</TD>\r\n\t\t\t\t");
// Rows named exactly "[Entry Rights]" get the entry rights set of checkboxes and all other rows
// get the property rights set. collectTableData and changeValues test the same string, so all
// three must stay in step.
if ( c.var(new StringBuffer().append("Property.").append(c.var("i")).append(".Name").toString()).equals("[Entry Rights]") ) {
            out.write("\r\n\t\t\t\t\t");
            out.write("<TD width=\"60%\" height=\"17\" nowrap>\r\n\t\t\t\t\t\t");
            out.write("<DIV class=\"smalltext2d\">\r\n\t\t\t        \t\t");
            // A box is rendered CHECKED only when its Property value is exactly the string "true";
            // any other value, including empty, leaves it unchecked.
            out.write("<input type=\"checkbox\" name=\"SupervisorCheckBox:");
            out.print( c.var("i") );
            out.write("\" width=\"16\" height=\"16\" ");
if ( c.var(new StringBuffer().append("Property.").append(c.var("i")).append(".Supervisor").toString()).equals("true")) {
            out.write(" CHECKED ");
}
            out.write(" value=\"");
            out.print( c.var(new StringBuffer().append("Property.").append(c.var("i")).append(".Name").toString()) );
            out.write(":");
            out.print( c.var(new StringBuffer().append("Property.").append(c.var("i")).append(".Inheritable").toString()));
            out.write("\">");
            out.print( c.string("eDirRights.Supervisor") );
            out.write("\r\n\t\t\t\t\t\t\t");
            out.write("<input type=\"checkbox\" name=\"BrowseCheckBox:");
            out.print( c.var("i") );
            out.write("\" width=\"16\" height=\"16\" ");
if ( c.var(new StringBuffer().append("Property.").append(c.var("i")).append(".Browse").toString()).equals("true")) {
            out.write(" CHECKED ");
}
            out.write("value=\"");
            out.print( c.var(new StringBuffer().append("Property.").append(c.var("i")).append(".Name").toString()) );
            out.write(":");
            out.print( c.var(new StringBuffer().append("Property.").append(c.var("i")).append(".Inheritable").toString()));
            out.write("\">");
            out.print( c.string("eDirRights.Browse") );
            out.write("\r\n\t\t\t\t\t\t\t");
            out.write("<input type=\"checkbox\" name=\"CreateCheckBox:");
            out.print( c.var("i") );
            out.write("\" width=\"16\" height=\"16\" ");
// The Create box takes its checked state from the AddSelf value.
if ( c.var(new StringBuffer().append("Property.").append(c.var("i")).append(".AddSelf").toString()).equals("true")) {
            out.write(" CHECKED ");
}
// No_Create applies to every row at once. A disabled box still shows its state, and
// collectTableData still reads its checked flag.
if ( c.var("No_Create").equals("true")) {
            out.write(" DISABLED ");
}
            out.write(" value=\"");
            out.print( c.var(new StringBuffer().append("Property.").append(c.var("i")).append(".Name").toString()) );
            out.write(":");
            out.print( c.var(new StringBuffer().append("Property.").append(c.var("i")).append(".Inheritable").toString()));
            out.write("\">");
            out.print( c.string("eDirRights.Create") );
            out.write("\r\n\t\t\t\t\t\t\t");
            out.write("<input type=\"checkbox\" name=\"RenameCheckBox:");
            out.print( c.var("i") );
            out.write("\" width=\"16\" height=\"16\" ");
if ( c.var(new StringBuffer().append("Property.").append(c.var("i")).append(".Rename").toString()).equals("true")) {
            out.write(" CHECKED ");
}
            out.write(" value=\"");
            out.print( c.var(new StringBuffer().append("Property.").append(c.var("i")).append(".Name").toString()) );
            out.write(":");
            out.print( c.var(new StringBuffer().append("Property.").append(c.var("i")).append(".Inheritable").toString()));
            out.write("\">");
            out.print( c.string("eDirRights.Rename") );
            out.write("\r\n\t\t\t\t\t\t\t");
            out.write("<input type=\"checkbox\" name=\"DeleteCheckBox:");
            out.print( c.var("i") );
            out.write("\" width=\"16\" height=\"16\" ");
if ( c.var(new StringBuffer().append("Property.").append(c.var("i")).append(".Delete").toString()).equals("true")) {
            out.write(" CHECKED ");
}
            out.write(" value=\"");
            out.print( c.var(new StringBuffer().append("Property.").append(c.var("i")).append(".Name").toString()) );
            out.write(":");
            out.print( c.var(new StringBuffer().append("Property.").append(c.var("i")).append(".Inheritable").toString()));
            out.write("\">");
            out.print( c.string("eDirRights.Delete") );
            out.write("\r\n\t\t\t\t\t\t\t");
            // The Dynamic box is disabled page-wide when No_Dynamic is "true", the same as in the
            // property rights branch.
            out.write("<input type=\"checkbox\" name=\"DynamicCheckBox:");
            out.print( c.var("i") );
            out.write("\" width=\"16\" height=\"16\" ");
if ( c.var(new StringBuffer().append("Property.").append(c.var("i")).append(".Dynamic").toString()).equals("true")) {
            out.write(" CHECKED ");
}
if ( c.var("No_Dynamic").equals("true")) {
            out.write(" DISABLED ");
}
            out.write(" value=\"");
            out.print( c.var(new StringBuffer().append("Property.").append(c.var("i")).append(".Name").toString()) );
            out.write(":");
            out.print( c.var(new StringBuffer().append("Property.").append(c.var("i")).append(".Inheritable").toString()));
            out.write("\">");
            out.print( c.string("eDirRights.Dynamic") );
            out.write("\r\n\t\t\t\t\t\t");
            out.write("</DIV>\r\n\t\t        \t");
            out.write("</TD>\r\n\t\t\t\t\t");
            out.write("<TD width=\"5%\" height=\"17\" nowrap>\r\n\t\t\t\t\t   ");
            out.write("<DIV class=\"smalltext2e\">\r\n\t\t\t\t\t  \t");
            // Clicking the inherit box calls changeValues, which rewrites the values of every box
            // in this row to match the new state.
            out.write("<input type=\"checkbox\" onClick=\"changeValues(this)\" name=\"InheritCheckBox:");
            out.print( c.var("i") );
            out.write("\" width=\"16\" height=\"16\" ");
// Inheritable sets the initial checked state and is also the flag after the last colon in every
// value rendered for this row, so the two agree when the page loads.
if ( c.var(new StringBuffer().append("Property.").append(c.var("i")).append(".Inheritable").toString()).equals("true")) {
            out.write(" CHECKED ");
}
// DisableInherit is read per row, unlike No_Create and No_Dynamic, so inheritance can be locked on
// single properties.
if ( c.var(new StringBuffer().append("Property.").append(c.var("i")).append(".DisableInherit").toString()).equals("true")) {
            out.write(" DISABLED ");
}
            out.write(" value=\"");
            out.print( c.var(new StringBuffer().append("Property.").append(c.var("i")).append(".Name").toString()) );
            out.write(":");
            out.print( c.var(new StringBuffer().append("Property.").append(c.var("i")).append(".Inheritable").toString()));
            out.write("\">\r\n\t\t\t\t\t   ");
            out.write("</DIV>\r\n\t\t\t\t\t");
            out.write("</TD>\r\n\t\t\t\t");
} else {
            out.write("\r\n\t\t\t\t\t");
            out.write("<TD width=\"60%\" height=\"17\" nowrap>\r\n\t\t\t\t\t\t");
            out.write("<DIV class=\"smalltext2d\">\r\n\t\t\t        \t\t");
            out.write("<input type=\"checkbox\" name=\"SupervisorCheckBox:");
            out.print( c.var("i") );
            out.write("\" width=\"16\" height=\"16\" ");
if ( c.var(new StringBuffer().append("Property.").append(c.var("i")).append(".Supervisor").toString()).equals("true")) {
            out.write(" CHECKED ");
}
            out.write(" value=\"");
            out.print( c.var(new StringBuffer().append("Property.").append(c.var("i")).append(".Name").toString()) );
            out.write(":");
            out.print( c.var(new StringBuffer().append("Property.").append(c.var("i")).append(".Inheritable").toString()));
            out.write("\">");
            out.print( c.string("eDirRights.Supervisor") );
            out.write("\r\n\t\t\t\t\t\t\t");
            out.write("<input type=\"checkbox\" name=\"CompareCheckBox:");
            out.print( c.var("i") );
            out.write("\" width=\"16\" height=\"16\" ");
if ( c.var(new StringBuffer().append("Property.").append(c.var("i")).append(".Compare").toString()).equals("true")) {
            out.write(" CHECKED ");
}
            out.write(" value=\"");
            out.print( c.var(new StringBuffer().append("Property.").append(c.var("i")).append(".Name").toString()) );
            out.write(":");
            out.print( c.var(new StringBuffer().append("Property.").append(c.var("i")).append(".Inheritable").toString()));
            out.write("\">");
            out.print( c.string("eDirRights.Compare") );
            out.write("\r\n\t\t\t\t\t\t\t");
            out.write("<input type=\"checkbox\" name=\"ReadCheckBox:");
            out.print( c.var("i") );
            out.write("\" width=\"16\" height=\"16\" ");
if ( c.var(new StringBuffer().append("Property.").append(c.var("i")).append(".Read").toString()).equals("true")) {
            out.write(" CHECKED ");
}
            out.write(" value=\"");
            out.print( c.var(new StringBuffer().append("Property.").append(c.var("i")).append(".Name").toString()) );
            out.write(":");
            out.print( c.var(new StringBuffer().append("Property.").append(c.var("i")).append(".Inheritable").toString()));
            out.write("\">");
            out.print( c.string("eDirRights.Read") );
            out.write("\r\n\t\t\t\t\t\t\t");
            out.write("<input type=\"checkbox\" name=\"WriteCheckBox:");
            out.print( c.var("i") );
            out.write("\" width=\"16\" height=\"16\" ");
if ( c.var(new StringBuffer().append("Property.").append(c.var("i")).append(".Write").toString()).equals("true")) {
            out.write(" CHECKED ");
}
            // The value format here matches the other boxes; the extra space before value has no
            // effect on the markup.
            out.write("  value=\"");
            out.print( c.var(new StringBuffer().append("Property.").append(c.var("i")).append(".Name").toString()) );
            out.write(":");
            out.print( c.var(new StringBuffer().append("Property.").append(c.var("i")).append(".Inheritable").toString()));
            out.write("\">");
            out.print( c.string("eDirRights.Write") );
            out.write("\r\n\t\t\t\t\t\t\t");
            out.write("<input type=\"checkbox\" name=\"SelfCheckBox:");
            out.print( c.var("i") );
            out.write("\" width=\"16\" height=\"16\" ");
if ( c.var(new StringBuffer().append("Property.").append(c.var("i")).append(".Self").toString()).equals("true")) {
            out.write(" CHECKED ");
}
            out.write(" value=\"");
            out.print( c.var(new StringBuffer().append("Property.").append(c.var("i")).append(".Name").toString()) );
            out.write(":");
            out.print( c.var(new StringBuffer().append("Property.").append(c.var("i")).append(".Inheritable").toString()));
            out.write("\">");
            out.print( c.string("eDirRights.Self") );
            out.write("\r\n\t\t\t\t\t\t\t");
            out.write("<input type=\"checkbox\" name=\"DynamicCheckBox:");
            out.print( c.var("i") );
            out.write("\" width=\"16\" height=\"16\" ");
if ( c.var(new StringBuffer().append("Property.").append(c.var("i")).append(".Dynamic").toString()).equals("true")) {
            out.write(" CHECKED ");
}
if ( c.var("No_Dynamic").equals("true")) {
            out.write(" DISABLED ");
}
            out.write(" value=\"");
            out.print( c.var(new StringBuffer().append("Property.").append(c.var("i")).append(".Name").toString()) );
            out.write(":");
            out.print( c.var(new StringBuffer().append("Property.").append(c.var("i")).append(".Inheritable").toString()));
            out.write("\">");
            out.print( c.string("eDirRights.Dynamic") );
            out.write("\r\n\t\t\t\t\t\t");
            out.write("</DIV>\r\n\t\t\t\t\t");
            out.write("</TD>\r\n\t\t\t\t\t");
            out.write("<TD width=\"5%\" height=\"17\" nowrap>\r\n\t\t\t\t\t   ");
            out.write("<DIV class=\"smalltext2e\">\r\n\t\t\t\t\t  \t");
            out.write("<input type=\"checkbox\" onClick=\"changeValues(this)\" name=\"InheritCheckBox:");
            out.print( c.var("i") );
            out.write("\" width=\"16\" height=\"16\" ");
// Same inherit rules as the entry rights row: checked from Inheritable and disabled from
// DisableInherit for this property only.
if ( c.var(new StringBuffer().append("Property.").append(c.var("i")).append(".Inheritable").toString()).equals("true")) {
            out.write(" CHECKED ");
}
if ( c.var(new StringBuffer().append("Property.").append(c.var("i")).append(".DisableInherit").toString()).equals("true")) {
            out.write(" DISABLED ");
}
            out.write(" value=\"");
            out.print( c.var(new StringBuffer().append("Property.").append(c.var("i")).append(".Name").toString()) );
            out.write(":");
            out.print( c.var(new StringBuffer().append("Property.").append(c.var("i")).append(".Inheritable").toString()));
            out.write("\">\r\n\t\t\t\t\t   ");
            out.write("</DIV>\r\n\t\t\t\t\t");
            out.write("</TD>\r\n\t\t\t\t");
}
            out.write("\r\n        \t");
            out.write("</TR>\r\n\t   \t");
// i is advanced only after the whole row is written, so every control in the row shares one
// suffix.
c.inc("i");
// Row colours alternate: white rows switch the next to "#EFEEE9", and any other value switches
// back to white.
if ( c.var("color").equals("#FFFFFF") ) {
c.set("color","#EFEEE9");
} else {
c.set("color","#FFFFFF");
}
}
            out.write("\r\n\t");
            out.write("</TABLE>\r\n\t");
            out.write("<p align=\"center\">&nbsp;");
            out.write("</p>\r\n    ");
            out.write("<BR>\r\n   ");
            out.write("<div class=\"ruleabove\">\r\n   ");
            out.write("<TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" align=\"left\">\r\n  \t\t");
            out.write("<TR>\r\n      \t\t");
            out.write("<TD align=\"left\">\r\n\t\t   \t\t");
            // The Done image input submits the form. Its onClick runs collectTableData first so
            // propertyRights holds every row's rights alongside the default merge and nextState.
            out.write("<INPUT type=image name=\"Modify\" onClick=\"collectTableData()\" alt=\"");
            out.print( c.string("Button.Done.alt") );
            out.write("\" src=\"");
            // The Done image path is built the same way as the add and remove icons, from the
            // modules URL and a string table entry.
            out.print(new StringBuffer().append(c.getModulesUrl()).append("/dev/images/").append(c.string("Button.Done.image")).toString() );
            out.write("\" border=0>\r\n         \t");
            out.write("</TD>\r\n      ");
            out.write("</TR>\r\n   ");
            out.write("</TABLE>\r\n   ");
            out.write("</div>\r\n");
            out.write("</FORM>\r\n");
            out.write("</BODY>");
            out.write("</HTML>\r\n");
        } catch (Throwable t) {
            out = _jspx_out;
            // Clears the buffer only when the writer exists and has a buffer, since clearBuffer
            // cannot apply to an unbuffered writer.
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            if (pageContext != null) pageContext.handlePageException(t);
        } finally {
            // Releases the page context on every path; it is skipped only if getDefaultFactory
            // never returned a factory.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
    }
}
