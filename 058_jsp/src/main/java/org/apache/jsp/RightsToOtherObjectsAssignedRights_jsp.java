/*
 * Renders an HTML page that shows, for one trustee and one target object, a table of properties
 * with a checkbox for each right, and lets the user add, remove or update those rights through
 * form posts back to "webacc". _jspService sets up the page context and writer, gets the request's
 * JSPConduit and loads its string tables, then writes the head with the stylesheet, two included
 * script pages and an inline script block. It then writes the form's hidden fields, sets
 * TaskHeader.* values before including the header page, and loops over conduit variables
 * Property.1 to Property.Count to write one row per property. The inline script reads the row
 * checkboxes back into hidden fields before each submit. On any failure the buffered output is
 * dropped and the page context handles the exception, and the page context is always released at
 * the end.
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

public class RightsToOtherObjectsAssignedRights_jsp extends HttpJspBase {

    /**
     * Returns the static _jspx_dependants field declared at the bottom of the class, typed as a
     * List, so the container can ask which other pages this one depends on.
     */
    public List getIncludes() {
        return _jspx_dependants;
    }

    /**
     * Writes the whole response in one pass; the table loop keeps its state in the conduit
     * variables "i", "count" and "color" rather than in Java locals, so the loop's condition and
     * increment both go through the conduit.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
            throws IOException, ServletException {

        // Every local starts as null so that the catch and finally blocks can tell how far setup
        // got before a failure and skip objects that were never created.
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
            // The content type and its utf-8 charset are set before the page context creates the
            // writer, because under the servlet API a charset set after the writer is obtained no
            // longer affects its encoding.
            response.setContentType("text/html;charset=utf-8");
            // The arguments ask for no error page URL, a session, an 8192-byte output buffer and
            // auto-flush; with auto-flush the buffer is sent whenever it fills instead of raising
            // an overflow error.
            pageContext = _jspxFactory.getPageContext(this, request, response,
                    null, true, 8192, true);
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            // A second reference to the original writer is kept so the catch block can still reach
            // it and clear it.
            _jspx_out = out;

            out.write("\r\n");
            // The same conduit object serves the whole request; it supplies localized strings,
            // request and task variables, include paths and the loop counter used later on.
            JSPConduit conduit = JSPConduit.getJSPConduit(request);
            // All three string tables are loaded here, before the first conduit.string lookup
            // further down the page.
            conduit.stringTable("DevResources");
            conduit.stringTable("BaseResources");
            conduit.stringTable("FwResources");
            out.write("\r\n");
            out.write("<HTML>");
            out.write("<HEAD>");
            out.write("<TITLE>");
            out.write("</TITLE>\r\n");
            out.write("<LINK rel='stylesheet' href='");
            // The stylesheet URL is the conduit's modules URL plus a fixed relative path.
            out.print(conduit.getModulesUrl() + "/dev/css/hf_style.css");
            out.write("'>\r\n");
            // The final true flushes the writer before the include, so everything written so far
            // is sent ahead of the included page's output and stays in the same order.
            JspRuntimeLibrary.include(request, response, conduit.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
            out.write("\r\n");
            JspRuntimeLibrary.include(request, response, conduit.getPath("dev/OSScripts_inc.jsp"), out, true);
            out.write("\r\n");
            // The script opens with setFocusToFormElement, which runs on body load and moves focus
            // to the first checkbox whose name contains "RemoveCheckBox:1". The loop header is
            // split across this write and the next one, which starts with "< elementCount", and
            // together they emit "for (var i = 0; i < elementCount; i++)".
            out.write("<SCRIPT language=\"JavaScript\">\r\n\r\nvar myWindow;\r\n\r\n\r\nfunction setFocusToFormElement()\r\n{\r\n\tvar elementCount \t= document.forms[0].elements.length;\r\n\tvar index=1;\r\n\tvar RemoveCB=\"RemoveCheckBox:\" + index;\r\n\r\n\r\n\tfor (var i = 0; i ");
            // addButtonSelected centers a 325 by 375 popup: with an available width of 1025 the
            // left edge is (1025-325)/2 = 350. It calls collectTableData before opening, so the
            // current checkbox state is saved in propertyRights. A popup that is still open is
            // only focused, not opened a second time.
            out.write("< elementCount; i++)\r\n  \t{\r\n  \t\tif (document.forms[0].elements[i].type == \"checkbox\")\r\n    \t{\r\n        \tif (document.forms[0].elements[i].name.search(RemoveCB) != -1)\r\n         \t{\r\n            \tdocument.RightsToOtherObjectsAssignedRightsForm.elements[i].focus();\t\r\n\t\t\t\tbreak;\r\n\r\n        \t}\r\n     \t}\r\n  \t}\r\n\t\r\n\r\n}\r\n\r\nfunction addButtonSelected()\r\n{\r\n\tvar swidth = 325;\r\n\tvar sheight = 375;\r\n\tvar sleft = (screen.availWidth-swidth)/2;\r\n\tvar stop = (screen.availHeight-sheight)/2;\r\n\tvar settings = \"left=\"+sleft+\", top=\"+stop+\",width=\"+swidth+\",height=\"+sheight;\r\n\r\n\tvar url = \"webacc?taskId=");
            // taskId is HTML-escaped before it is placed inside the script's URL string literal;
            // User.context on the next lines gets the same treatment.
            out.print(JSPConduit.toHTML(conduit.var("taskId")));
            out.write("&merge=base.RightsToOtherObjectsAssignedRightsProperties&User.context=");
            out.print( JSPConduit.toHTML(conduit.var("User.context")) );
            // removeButtonSelected first saves every row's rights with collectTableData. It then
            // does nothing unless checkBoxStatus finds at least one checked remove box. Otherwise
            // it joins the values of the checked remove boxes, each URL-encoded, with "$", stores
            // them in removedProperties, switches merge and nextState to the remove step and
            // submits the form.
            out.write("&nextState=buildPropertiesList&showProperties=false\";\r\n\tcollectTableData();\r\n\r\n\r\n\tif (!myWindow || myWindow.closed)\r\n\t{\r\n\t\tmyWindow = window.open(url,\"name\",settings+\", toolbar=0, status=0, resizable=1, scrollbars=0,menubar=0,directories=0,location=0\");\r\n\r\n\t\tif(myWindow.opener == null)\r\n\t\t{\r\n\t\t\tmyWindow.opener = self;\r\n\t\t}\r\n\t}\r\n\telse\r\n\t{\r\n\t\tmyWindow.focus();\r\n\t}\r\n\r\n}\r\n\r\n\r\n\r\nfunction removeButtonSelected()\r\n{\r\n\tvar strResults=\"\";\r\n\tvar index=1;\r\n\tvar RemoveCB=\"RemoveCheckBox:\" + index;\r\n\r\n\tcollectTableData();\r\n\r\n\tif(checkBoxStatus() == true)\r\n\t{\r\n\t\tvar elementCount = document.forms[0].elements.length;\r\n\r\n\t\tfor(var i = 0; i ");
            // The index counter moves forward only when a RemoveCheckBox:index box is matched, so
            // the rows must be numbered 1, 2, 3… in document order, as the server-side loop writes
            // them. checkBoxStatus returns true at the first checked remove box and false if none
            // is checked. setAddedProperty is the entry point for the add flow: it stores the
            // given property, points merge and nextState at the add step and submits.
            // collectTableData starts by emptying propertyRights so that repeated calls never
            // append twice.
            out.write("< elementCount; i++)\r\n\t\t{\r\n\t\t\tif(document.forms[0].elements[i].type == \"checkbox\")\r\n\t\t\t{\r\n\t\t\t\tif(document.forms[0].elements[i].name.search(RemoveCB) != -1)\r\n\t\t\t\t{\r\n\t\t\t\t\tif (document.forms[0].elements[i].checked)\r\n\t\t\t\t\t{\r\n\t\t\t\t\t\tvar propertyName = document.forms[0].elements[i].value;\r\n\r\n\t\t\t\t\t\tif(i > 0)\r\n\t\t\t\t\t\t{\r\n\t\t\t\t\t\t\tstrResults += \"$\";\r\n\t\t\t\t\t\t}\r\n\r\n\t\t\t\t\t\tstrResults += urlEncode(propertyName);\r\n\t\t\t\t\t}\r\n\r\n\t\t\t\t\tindex++;\r\n\t\t\t\t\tRemoveCB = \"RemoveCheckBox:\" + index;\r\n\t\t\t\t}\r\n\t\t\t}\r\n\r\n\t\t}\r\n\r\n\r\n\r\n\t\tdocument.RightsToOtherObjectsAssignedRightsForm.elements[\"removedProperties\"].value = strResults;\r\n\t\tdocument.RightsToOtherObjectsAssignedRightsForm.elements[\"merge\"].value=\"base.RightsToOtherObjectsAssignedRights\";\r\n\t\tdocument.RightsToOtherObjectsAssignedRightsForm.elements[\"nextState\"].value=\"removePropertiesFromTable\";\r\n\t\tdocument.RightsToOtherObjectsAssignedRightsForm.submit();\r\n\r\n\t}\r\n}\r\n\r\n\r\n\r\nfunction checkBoxStatus()\r\n{\r\n\tvar elementCount \t= document.forms[0].elements.length;\r\n\tvar index=1;\r\n\tvar RemoveCB=\"RemoveCheckBox:\" + index;\r\n");
            out.write("\r\n\tfor (var i = 0; i ");
            out.write("< elementCount; i++)\r\n  \t{\r\n  \t\tif (document.forms[0].elements[i].type == \"checkbox\")\r\n    \t{\r\n        \tif (document.forms[0].elements[i].name.search(RemoveCB) != -1)\r\n         \t{\r\n            \tif (document.forms[0].elements[i].checked)\r\n            \t{\r\n               \t\treturn true;\r\n            \t}\r\n\r\n\t\t\t\tindex++;\r\n\t\t\t\tRemoveCB = \"RemoveCheckBox:\" + index;\r\n\r\n        \t}\r\n\r\n     \t}\r\n  \t}\r\n\r\n\treturn false;\r\n}\r\n\r\n\r\nfunction setAddedProperty(property)\r\n{\r\n\tdocument.RightsToOtherObjectsAssignedRightsForm.elements[\"addedProperty\"].value = property;\r\n\tdocument.RightsToOtherObjectsAssignedRightsForm.elements[\"merge\"].value=\"base.RightsToOtherObjectsAssignedRights\";\r\n\tdocument.RightsToOtherObjectsAssignedRightsForm.elements[\"nextState\"].value=\"addPropertyToTable\";\r\n\tdocument.RightsToOtherObjectsAssignedRightsForm.submit();\r\n}\r\n\r\n\r\nfunction collectTableData()\r\n{\r\n\r\n\tvar elementCount \t= document.forms[0].elements.length;\r\n\tvar index=1;\r\n\tvar RemoveCB=\"RemoveCheckBox:\" + index;\r\n\tdocument.RightsToOtherObjectsAssignedRightsForm.elements[\"propertyRights\"].value = \"\";\r\n");
            out.write("\r\n\r\n\tfor (var i = 0; i ");
            // For each row, the property name is the remove box's value up to its last ":", so
            // "Description:true" gives "Description". An "[Entry Rights]" row reads Supervisor,
            // Browse, Create, Rename, Delete, Inherit and Dynamic; any other row reads Supervisor,
            // Compare, Read, Write, Self, Inherit and Dynamic.
            out.write("< elementCount; i++)\r\n  \t{\r\n  \t\tif (document.forms[0].elements[i].type == \"checkbox\")\r\n    \t{\r\n\r\n        \tif (document.forms[0].elements[i].name.search(RemoveCB) != -1)\r\n         \t{\r\n\t\t\t\tvar propertyName = document.forms[0].elements[i].value.substring(0,document.forms[0].elements[i].value.lastIndexOf(\":\"));\r\n\r\n\t\t\t\tif(propertyName == \"[Entry Rights]\")\r\n\t\t\t\t{\r\n\t\t\t\t\tvar ESupervisor = \"SupervisorCheckBox:\" + index;\r\n\t\t\t\t\tvar EBrowse\t\t= \"BrowseCheckBox:\"\t\t+ index;\r\n\t\t\t\t\tvar ECreate\t\t= \"CreateCheckBox:\"\t\t+ index;\r\n\t\t\t\t\tvar ERename\t\t= \"RenameCheckBox:\"\t\t+ index;\r\n\t\t\t\t\tvar EDelete\t\t= \"DeleteCheckBox:\"\t\t+ index;\r\n\t\t\t\t\tvar EInherit\t= \"InheritCheckBox:\"\t+ index;\r\n\t\t\t\t\tvar EDynamic\t= \"DynamicCheckBox:\"\t+ index;\r\n\t\t\t\t\tpropertyName += \"+\";\r\n\t\t\t\t\tpropertyName += document.forms[0].elements[ESupervisor].checked + \":\";\r\n\t\t\t\t\tpropertyName += document.forms[0].elements[EBrowse].checked + \":\";\r\n\t\t\t\t\tpropertyName += document.forms[0].elements[ECreate].checked + \":\";\r\n\t\t\t\t\tpropertyName += document.forms[0].elements[ERename].checked + \":\";\r\n");
            // Each row adds "name+b1:b2:b3:b4:b5:b6:b7$" to propertyRights. For example, a
            // Description row with only Read and Inherit checked adds
            // "Description+false:false:true:false:false:true:false$". The .checked property is
            // read even from disabled boxes, so all seven flags are always present.
            out.write("\t\t\t\t\tpropertyName += document.forms[0].elements[EDelete].checked + \":\";\r\n\t\t\t\t\tpropertyName += document.forms[0].elements[EInherit].checked + \":\";\r\n\t\t\t\t\tpropertyName += document.forms[0].elements[EDynamic].checked + \"$\";\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t{\r\n\t\t\t\t\tvar PSupervisor = \"SupervisorCheckBox:\" + index;\r\n   \t\t\t\t\tvar PCompare\t= \"CompareCheckBox:\"\t+ index;\r\n\t\t\t\t\tvar PRead\t\t= \"ReadCheckBox:\"\t\t+ index;\r\n\t\t\t\t\tvar PWrite\t\t= \"WriteCheckBox:\"\t\t+ index;\r\n\t\t\t\t\tvar PSelf\t\t= \"SelfCheckBox:\"\t\t+ index;\r\n\t\t\t\t\tvar PInherit\t= \"InheritCheckBox:\"\t+ index;\r\n\t\t\t\t\tvar PDynamic\t= \"DynamicCheckBox:\"\t+ index;\r\n\r\n\t\t\t\t\tpropertyName += \"+\";\r\n\t\t\t\t\tpropertyName += document.forms[0].elements[PSupervisor].checked + \":\";\r\n\t\t\t\t\tpropertyName += document.forms[0].elements[PCompare].checked + \":\";\r\n\t\t\t\t\tpropertyName += document.forms[0].elements[PRead].checked + \":\";\r\n\t\t\t\t\tpropertyName += document.forms[0].elements[PWrite].checked + \":\";\r\n\t\t\t\t\tpropertyName += document.forms[0].elements[PSelf].checked + \":\";\r\n\t\t\t\t\tpropertyName += document.forms[0].elements[PInherit].checked + \":\";\r\n");
            // changeValues runs when an Inherit box is clicked. It takes the row index from the
            // box's name after the first ":" and the property name from its value before the first
            // ":". It then rewrites the value of the Inherit box, the Remove box and every rights
            // box in that row to "name:newState". For example, unchecking Inherit on row 3 whose
            // value is "Description:true" turns each of those values into "Description:false".
            out.write("\t\t\t\t\tpropertyName += document.forms[0].elements[PDynamic].checked + \"$\";\r\n\r\n\t\t\t\t}\r\n\r\n\t\t\t\tdocument.RightsToOtherObjectsAssignedRightsForm.elements[\"propertyRights\"].value += propertyName;\r\n\r\n\t\t\t\tindex++;\r\n\t\t\t\tRemoveCB = \"RemoveCheckBox:\" + index;\r\n        \t}\r\n\r\n     \t}\r\n  \t}\r\n\r\n}\r\n\r\n\r\nfunction changeValues(inheritCB)\r\n{\r\n\tvar newCBState = inheritCB.checked;\r\n\tvar currentCBValue = inheritCB.value;\r\n\tvar currentCBName  = inheritCB.name;\r\n\tvar index = currentCBName.substring(currentCBName.indexOf(\":\")+1,currentCBName.length);\r\n\tvar propertyName = currentCBValue.substring(0,currentCBValue.indexOf(\":\"));\r\n\tvar Remove = \"RemoveCheckBox:\" + index;\r\n\r\n\tinheritCB.value = propertyName + \":\" + newCBState;\r\n\tdocument.forms[0].elements[Remove].value = propertyName + \":\" + newCBState;\r\n\r\n\tif(propertyName == \"[Entry Rights]\")\r\n\t{\r\n\t\tvar ESupervisor = \"SupervisorCheckBox:\" + index;\r\n\t\tvar EBrowse\t\t= \"BrowseCheckBox:\"\t\t+ index;\r\n\t\tvar ECreate\t\t= \"CreateCheckBox:\"\t\t+ index;\r\n\t\tvar ERename\t\t= \"RenameCheckBox:\"\t\t+ index;\r\n\t\tvar EDelete\t\t= \"DeleteCheckBox:\"\t\t+ index;\r\n");
            // The Entry Rights branch and the property branch each rewrite the six rights boxes
            // that exist for that kind of row, by the same names that the server-side loop below
            // writes.
            out.write("\t\tvar EDynamic   \t= \"DynamicCheckBox:\"\t+ index;\r\n\t\tdocument.forms[0].elements[ESupervisor].value = propertyName + \":\" + newCBState;\r\n\t\tdocument.forms[0].elements[EBrowse].value = propertyName + \":\" + newCBState;\r\n\t\tdocument.forms[0].elements[ECreate].value = propertyName + \":\" + newCBState;\r\n\t\tdocument.forms[0].elements[ERename].value = propertyName + \":\" + newCBState;\r\n\t\tdocument.forms[0].elements[EDelete].value = propertyName + \":\" + newCBState;\r\n\t\tdocument.forms[0].elements[EDynamic].value= propertyName + \":\" + newCBState;\r\n\t}\r\n\telse\r\n\t{\r\n\t\tvar PSupervisor = \"SupervisorCheckBox:\" + index;\r\n\t\tvar PCompare\t= \"CompareCheckBox:\"\t+ index;\r\n\t\tvar PRead\t\t= \"ReadCheckBox:\"\t\t+ index;\r\n\t\tvar PWrite\t\t= \"WriteCheckBox:\"\t\t+ index;\r\n\t\tvar PSelf\t\t= \"SelfCheckBox:\"\t\t+ index;\r\n\t\tvar PDynamic   \t= \"DynamicCheckBox:\"\t+ index;\r\n\t\tdocument.forms[0].elements[PSupervisor].value = propertyName + \":\" + newCBState;\r\n\t\tdocument.forms[0].elements[PCompare].value = propertyName + \":\" + newCBState;\r\n\t\tdocument.forms[0].elements[PRead].value = propertyName + \":\" + newCBState;\r\n");
            out.write("\t\tdocument.forms[0].elements[PWrite].value = propertyName + \":\" + newCBState;\r\n\t\tdocument.forms[0].elements[PSelf].value = propertyName + \":\" + newCBState;\r\n\t\tdocument.forms[0].elements[PDynamic].value = propertyName + \":\" + newCBState;\r\n\t}\r\n\r\n}\r\n\r\n\r\n");
            out.write("</SCRIPT>\r\n");
            out.write("</HEAD>\r\n");
            // The onload handler moves focus to the first remove checkbox once the form exists.
            out.write("<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\" onload=\"setFocusToFormElement();\" >\r\n");
            // The form posts back to webacc. Unless the script changes them first, merge and
            // nextState keep the defaults written below, so the Done button goes to the update
            // step while the add and remove paths overwrite both fields.
            out.write("<FORM name=\"RightsToOtherObjectsAssignedRightsForm\" method=post action=\"webacc\">\r\n   ");
            out.write("<input type=hidden name=\"taskId\" value=\"");
            // Conduit values are HTML-escaped before they go into attribute values; the same is
            // done for User.context below.
            out.print(JSPConduit.toHTML(conduit.var("taskId")));
            out.write("\">\r\n   ");
            out.write("<input type=hidden name=\"merge\" value=\"base.RightsToOtherObjects\">\r\n   ");
            out.write("<input type=hidden name=\"error\" value=\"dev.GenErr\">\r\n   ");
            out.write("<input type=hidden name=\"User.context\" value=\"");
            out.print(JSPConduit.toHTML(conduit.var("User.context")));
            out.write("\">\r\n   ");
            out.write("<input type=hidden name=\"nextState\" value=\"updateAssignedRights\">\r\n   ");
            // removedProperties, addedProperty and propertyRights start empty and are filled only
            // by the script functions just before a submit.
            out.write("<input type=hidden name=\"removedProperties\" value=\"\">\r\n   ");
            out.write("<input type=hidden name=\"addedProperty\" value=\"\">\r\n   ");
            out.write("<input type=hidden name=\"showProperties\" value=\"\">\r\n   ");
            out.write("<input type=hidden name=\"propertyRights\" value=\"\">\r\n   ");
            out.write("<!-- End of hidden tags -->\r\n\r\n   ");
            // The TaskHeader.* values are set before TaskHeader_inc.jsp is included further down,
            // so they are already in place when that page runs.
            conduit.set("TaskHeader.title", conduit.string("eDirRights.RightsToOtherObjectsTitle"));
            conduit.set("TaskHeader.iconUrl", "dir/rights.gif");
            conduit.set("TaskHeader.iconAlt", conduit.string("eDirRights.RightsToOtherObjectsTitle"));
            conduit.set("TaskHeader.helpFile", "base/rightstootherobjectsassignedrights.html");
            // The help window size is passed as strings, because conduit.set stores strings here.
            conduit.set("TaskHeader.HelpWindowWidth", "500");
            conduit.set("TaskHeader.HelpWindowHeight", "500");
            out.write("\r\n\r\n   ");
            JspRuntimeLibrary.include(request, response, conduit.getPath("dev/TaskHeader_inc.jsp"), out, true);
            out.write("\r\n   ");
            out.write("<BR>\r\n\t");
            out.write("<TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\" height=\"69\">\r\n   \t\t");
            out.write("<TR bgcolor=\"#FFFFFF\">\r\n\t    \t");
            out.write("<TD colspan=\"4\" nowrap valign=\"top\" class=\"mediumtext\">");
            out.write("<b>");
            // The label text comes from the string table, while the trustee's display name is a
            // request variable and is HTML-escaped.
            out.print(conduit.string("eDirRights.TrusteeNameLabel"));
            out.write("</b>&nbsp;");
            out.print(JSPConduit.toHTML(conduit.var("TrusteeDisplayName")));
            out.write("</TD>\r\n\t\t");
            out.write("</TR>\r\n\t    ");
            out.write("<TR bgcolor=\"#FFFFFF\">\r\n\t    \t");
            out.write("<TD colspan=\"4\" nowrap valign=\"top\" class=\"mediumtext\">");
            out.write("<b>");
            out.print(conduit.string("eDirRights.ObjectNameLabel"));
            out.write("</b>&nbsp;");
            out.print(JSPConduit.toHTML(conduit.var("ObjectDisplayName")));
            out.write("</TD>\r\n\t   \t");
            out.write("</TR>\r\n\t    ");
            out.write("<TR bgcolor=\"#FFFFFF\">\r\n\t    \t");
            out.write("<TD colspan=\"4\" nowrap valign=\"top\" height=\"9\" class=\"formdescriptextCopy\">&nbsp;");
            out.write("</TD>\r\n\t   \t");
            out.write("</TR>\r\n  \t");
            out.write("</TABLE>\r\n \t");
            out.write("<TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\">\r\n    \t");
            out.write("<TR bgcolor=\"#FFFFFF\" ALIGN=\"LEFT\">\r\n\t\t");
            out.write("<TD>");
            // The remove image is a link that calls removeButtonSelected, so removal happens in
            // the script rather than through a separate form control.
            out.write("<a href=\"javascript:removeButtonSelected()\">");
            out.write("<IMG src=\"");
            // The button image file name is itself looked up in the string table and added to the
            // modules images path.
            out.print(conduit.getModulesUrl() + "/dev/images/" + conduit.string("Button.RemoveProperty.image"));
            out.write("\" alt=\"");
            out.print(conduit.string("eDirRights.DeletePropertyAlt"));
            out.write("\" title=\"");
            out.print(conduit.string("eDirRights.DeletePropertyAlt"));
            out.write("\" border=0 >");
            out.write("</a>");
            out.write("</TD>\r\n      \t\t");
            out.write("<TD valign=\"top\" colspan=\"3\" ALIGN=\"RIGHT\" nowrap>\r\n         \t\t");
            // The add image link calls addButtonSelected, which opens the property picker popup.
            out.write("<a href=\"javascript:addButtonSelected()\">");
            out.write("<IMG src=\"");
            out.print(conduit.getModulesUrl() + "/dev/images/" + conduit.string("Button.AddProperty.image"));
            out.write("\" alt=\"");
            out.print(conduit.string("eDirRights.AddPropertyAlt"));
            out.write("\" title=\"");
            out.print(conduit.string("eDirRights.AddPropertyAlt"));
            out.write("\" border=0>");
            out.write("</a>\r\n      \t\t");
            out.write("</TD>\r\n    \t");
            out.write("</TR>\r\n\t");
            out.write("</TABLE>\r\n\t");
            out.write("<TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\">\r\n      \t");
            out.write("<TR bgcolor=\"#DFDDD5\">\r\n      \t\t");
            out.write("<TD width=\"5%\">&nbsp;");
            out.write("</TD>\r\n   \t\t\t");
            out.write("<TD width=\"30%\" height=\"24\">\r\n     \t\t\t");
            out.write("<div align=\"left\">");
            out.write("<b>");
            out.write("<font color=\"#000000\">");
            // Column headings come from the string table; the four cell widths (5%, 30%, 60%, 5%)
            // match the data cells written in each row below.
            out.print(conduit.string("eDirRights.PropertyNameHeading"));
            out.write("</font>");
            out.write("</b>");
            out.write("</font>");
            out.write("</div>\r\n   \t\t\t");
            out.write("</TD>\r\n\t\t\t");
            out.write("<TD width=\"60%\">\r\n    \t\t\t");
            out.write("<div align=\"left\">");
            out.write("<b>");
            out.write("<font color=\"#000000\">");
            out.print(conduit.string("eDirRights.AssignedRightsHeading"));
            out.write("</font>");
            out.write("</b>");
            out.write("</font>");
            out.write("</div>\r\n\t\t\t");
            out.write("</TD>\r\n\t\t\t");
            out.write("<TD width=\"5%\">\r\n    \t\t\t");
            out.write("<div align=\"left\">");
            out.write("<b>");
            out.write("<font color=\"#000000\">");
            out.print(conduit.string("eDirRights.InheritHeading"));
            out.write("</font>");
            out.write("</b>");
            out.write("</font>");
            out.write("</div>\r\n\t\t\t");
            out.write("</TD>\r\n \t\t");
            out.write("</TR>\r\n    \t");
            out.write("<!-- Load table info -->\r\n      \t");
            // Loop state lives in conduit variables: "i" starts at "1", "count" takes
            // Property.Count, and "color" starts white. conduit.lte keeps the loop going while i
            // is at most count, so a count of 3 writes rows 1, 2 and 3.
            conduit.set("i", "1");
            conduit.set("count", conduit.var("Property.Count"));
            conduit.set("color", "#FFFFFF");
            while (conduit.lte(conduit.var("i"),conduit.var("count"))) {
                out.write("\r\n\t  \t\t");
                out.write("<TR bgcolor=");
                out.print(conduit.var("color"));
                out.write(">\r\n\t    \t\t");
                out.write("<TD width=\"5%\" height=\"17\">\r\n            \t\t");
                out.write("<DIV align=\"left\">\r\n\t\t        \t\t");
                // Every checkbox in a row has the value "name:inheritable". collectTableData and
                // changeValues parse that format, and the index after the ":" in each checkbox
                // name ties the checkboxes of one row together.
                out.write("<input type=\"checkbox\" name=\"RemoveCheckBox:");
                out.print(conduit.var("i"));
                out.write("\" width=\"16\" height=\"16\" value=\"");
                out.print(conduit.var("Property." + conduit.var("i") + ".Name"));
                out.write(":");
                out.print(conduit.var("Property." + conduit.var("i") + ".Inheritable"));
                out.write("\">\r\n               \t\t");
                out.write("</DIV>\r\n\t\t   \t\t");
                out.write("</TD>\r\n            \t");
                out.write("<TD width=\"30%\" height=\"17\">\r\n\t\t\t\t\t");
                out.write("<DIV class=\"smalltext2d\">\r\n               \t\t\t");
                out.print(conduit.var("Property." + conduit.var("i") + ".Name"));
                out.write("\r\n\t\t\t\t\t");
                out.write("</DIV>\r\n            \t");
                out.write("</TD>\r\n\t\t\t\t");
// A row whose name is exactly "[Entry Rights]" gets the entry-rights boxes (Supervisor, Browse,
// Create, Rename, Delete, Dynamic); every other row gets property-rights boxes. The script makes
// the same comparison, so the two lists must match.
if (conduit.var("Property." + conduit.var("i") + ".Name").equals("[Entry Rights]")) {
                out.write("\r\n\t\t\t\t\t");
                out.write("<TD width=\"60%\" height=\"17\" nowrap>\r\n\t\t\t\t\t\t");
                out.write("<DIV class=\"smalltext2d\">\r\n\t\t\t        \t\t");
                out.write("<input type=\"checkbox\" name=\"SupervisorCheckBox:");
                out.print(conduit.var("i"));
                out.write("\" width=\"16\" height=\"16\" ");
// A box is checked only when its row variable equals the exact string "true".
if (conduit.var("Property." + conduit.var("i") + ".Supervisor").equals("true")) {
                out.write(" CHECKED ");
}
                out.write(" value=\"");
                out.print(conduit.var("Property." + conduit.var("i") + ".Name"));
                out.write(":");
                out.print(conduit.var("Property." + conduit.var("i") + ".Inheritable"));
                out.write("\">");
                out.print(conduit.string("eDirRights.Supervisor"));
                out.write("\r\n\t\t\t\t\t\t\t");
                out.write("<input type=\"checkbox\" name=\"BrowseCheckBox:");
                out.print(conduit.var("i"));
                out.write("\" width=\"16\" height=\"16\" ");
if (conduit.var("Property." + conduit.var("i") + ".Browse").equals("true")) {
                out.write(" CHECKED ");
}
                out.write("value=\"");
                out.print(conduit.var("Property." + conduit.var("i") + ".Name"));
                out.write(":");
                out.print(conduit.var("Property." + conduit.var("i") + ".Inheritable"));
                out.write("\">");
                out.print(conduit.string("eDirRights.Browse"));
                out.write("\r\n\t\t\t\t\t\t\t");
                out.write("<input type=\"checkbox\" name=\"CreateCheckBox:");
                out.print(conduit.var("i"));
                out.write("\" width=\"16\" height=\"16\" ");
// The Create box takes its checked state from the row's AddSelf variable, not from a variable
// named Create.
if (conduit.var("Property." + conduit.var("i") + ".AddSelf").equals("true")) {
                out.write(" CHECKED ");
}
// No_Create is one page-wide variable, not a per-row one, so when it is "true" it disables Create
// on every Entry Rights row.
if (conduit.var("No_Create").equals("true")) {
                out.write(" DISABLED ");
}
                out.write(" value=\"");
                out.print(conduit.var("Property." + conduit.var("i") + ".Name"));
                out.write(":");
                out.print(conduit.var("Property." + conduit.var("i") + ".Inheritable"));
                out.write("\">");
                out.print(conduit.string("eDirRights.Create"));
                out.write("\r\n\t\t\t\t\t\t\t");
                out.write("<input type=\"checkbox\" name=\"RenameCheckBox:");
                out.print(conduit.var("i"));
                out.write("\" width=\"16\" height=\"16\" ");
if (conduit.var("Property." + conduit.var("i") + ".Rename").equals("true")) {
                out.write(" CHECKED ");
}
                out.write(" value=\"");
                out.print(conduit.var("Property." + conduit.var("i") + ".Name"));
                out.write(":");
                out.print(conduit.var("Property." + conduit.var("i") + ".Inheritable"));
                out.write("\">");
                out.print(conduit.string("eDirRights.Rename"));
                out.write("\r\n\t\t\t\t\t\t\t");
                out.write("<input type=\"checkbox\" name=\"DeleteCheckBox:");
                out.print(conduit.var("i"));
                out.write("\" width=\"16\" height=\"16\" ");
if (conduit.var("Property." + conduit.var("i") + ".Delete").equals("true")) {
                out.write(" CHECKED ");
}
                out.write(" value=\"");
                out.print(conduit.var("Property." + conduit.var("i") + ".Name"));
                out.write(":");
                out.print(conduit.var("Property." + conduit.var("i") + ".Inheritable"));
                out.write("\">");
                out.print(conduit.string("eDirRights.Delete"));
                out.write("\r\n\t\t\t\t\t\t\t");
                out.write("<input type=\"checkbox\" name=\"DynamicCheckBox:");
                out.print(conduit.var("i"));
                out.write("\" width=\"16\" height=\"16\" ");
if (conduit.var("Property." + conduit.var("i") + ".Dynamic").equals("true")) {
                out.write(" CHECKED ");
}
// No_Dynamic is also page-wide and disables the Dynamic box on every row, in both branches.
if (conduit.var("No_Dynamic").equals("true")) {
                out.write(" DISABLED ");
}
                out.write(" value=\"");
                out.print(conduit.var("Property." + conduit.var("i") + ".Name"));
                out.write(":");
                out.print(conduit.var("Property." + conduit.var("i") + ".Inheritable"));
                out.write("\">");
                out.print(conduit.string("eDirRights.Dynamic"));
                out.write("\r\n\t\t\t\t\t\t");
                out.write("</DIV>\r\n\t\t        \t");
                out.write("</TD>\r\n\t\t\t\t\t");
                out.write("<TD width=\"5%\" height=\"17\" nowrap>\r\n\t\t\t\t\t   ");
                out.write("<DIV class=\"smalltext2e\">\r\n\t\t\t\t\t  \t");
                // The Inherit box calls changeValues when clicked, so the new inheritable state is
                // copied into every value in its row before the next collectTableData reads them.
                out.write("<input type=\"checkbox\" onClick=\"changeValues(this)\" name=\"InheritCheckBox:");
                out.print(conduit.var("i"));
                out.write("\" width=\"16\" height=\"16\" ");
if (conduit.var("Property." + conduit.var("i") + ".Inheritable").equals("true")) {
                out.write(" CHECKED ");
}
// DisableInherit is a per-row variable; when it is "true" the Inherit box cannot be clicked, so
// changeValues never runs for that row.
if (conduit.var("Property." + conduit.var("i") + ".DisableInherit").equals("true")) {
                out.write(" DISABLED ");
}
                out.write(" value=\"");
                out.print(conduit.var("Property." + conduit.var("i") + ".Name"));
                out.write(":");
                out.print(conduit.var("Property." + conduit.var("i") + ".Inheritable"));
                out.write("\">\r\n\t\t\t\t\t   ");
                out.write("</DIV>\r\n\t\t\t\t\t");
                out.write("</TD>\r\n\t\t\t\t");
} else {
                out.write("\r\n\t\t\t\t\t");
                out.write("<TD width=\"60%\" height=\"17\" nowrap>\r\n\t\t\t\t\t\t");
                out.write("<DIV class=\"smalltext2d\">\r\n\t\t\t        \t\t");
                out.write("<input type=\"checkbox\" name=\"SupervisorCheckBox:");
                out.print(conduit.var("i"));
                out.write("\" width=\"16\" height=\"16\" ");
if (conduit.var("Property." + conduit.var("i") + ".Supervisor").equals("true")) {
                out.write(" CHECKED ");
}
                out.write(" value=\"");
                out.print(conduit.var("Property." + conduit.var("i") + ".Name"));
                out.write(":");
                out.print(conduit.var("Property." + conduit.var("i") + ".Inheritable"));
                out.write("\">");
                out.print(conduit.string("eDirRights.Supervisor"));
                out.write("\r\n\t\t\t\t\t\t\t");
                out.write("<input type=\"checkbox\" name=\"CompareCheckBox:");
                out.print(conduit.var("i"));
                out.write("\" width=\"16\" height=\"16\" ");
if (conduit.var("Property." + conduit.var("i") + ".Compare").equals("true")) {
                out.write(" CHECKED ");
}
                out.write(" value=\"");
                out.print(conduit.var("Property." + conduit.var("i") + ".Name"));
                out.write(":");
                out.print(conduit.var("Property." + conduit.var("i") + ".Inheritable"));
                out.write("\">");
                out.print(conduit.string("eDirRights.Compare"));
                out.write("\r\n\t\t\t\t\t\t\t");
                out.write("<input type=\"checkbox\" name=\"ReadCheckBox:");
                out.print(conduit.var("i"));
                out.write("\" width=\"16\" height=\"16\" ");
if (conduit.var("Property." + conduit.var("i") + ".Read").equals("true")) {
                out.write(" CHECKED ");
}
                out.write(" value=\"");
                out.print(conduit.var("Property." + conduit.var("i") + ".Name"));
                out.write(":");
                out.print(conduit.var("Property." + conduit.var("i") + ".Inheritable"));
                out.write("\">");
                out.print(conduit.string("eDirRights.Read"));
                out.write("\r\n\t\t\t\t\t\t\t");
                out.write("<input type=\"checkbox\" name=\"WriteCheckBox:");
                out.print(conduit.var("i"));
                out.write("\" width=\"16\" height=\"16\" ");
if (conduit.var("Property." + conduit.var("i") + ".Write").equals("true")) {
                out.write(" CHECKED ");
}
                // The doubled space before value only changes the HTML whitespace and has no
                // effect on how the attribute is parsed.
                out.write("  value=\"");
                out.print(conduit.var("Property." + conduit.var("i") + ".Name"));
                out.write(":");
                out.print(conduit.var("Property." + conduit.var("i") + ".Inheritable"));
                out.write("\">");
                out.print(conduit.string("eDirRights.Write"));
                out.write("\r\n\t\t\t\t\t\t\t");
                out.write("<input type=\"checkbox\" name=\"SelfCheckBox:");
                out.print(conduit.var("i"));
                out.write("\" width=\"16\" height=\"16\" ");
if (conduit.var("Property." + conduit.var("i") + ".Self").equals("true")) {
                out.write(" CHECKED ");
}
                out.write(" value=\"");
                out.print(conduit.var("Property." + conduit.var("i") + ".Name"));
                out.write(":");
                out.print(conduit.var("Property." + conduit.var("i") + ".Inheritable"));
                out.write("\">");
                out.print(conduit.string("eDirRights.Self"));
                out.write("\r\n\t\t\t\t\t\t\t");
                out.write("<input type=\"checkbox\" name=\"DynamicCheckBox:");
                out.print(conduit.var("i"));
                out.write("\" width=\"16\" height=\"16\" ");
if (conduit.var("Property." + conduit.var("i") + ".Dynamic").equals("true")) {
                out.write(" CHECKED ");
}
if (conduit.var("No_Dynamic").equals("true")) {
                out.write(" DISABLED ");
}
                out.write(" value=\"");
                out.print(conduit.var("Property." + conduit.var("i") + ".Name"));
                out.write(":");
                out.print(conduit.var("Property." + conduit.var("i") + ".Inheritable"));
                out.write("\">");
                out.print(conduit.string("eDirRights.Dynamic"));
                out.write("\r\n\t\t\t\t\t\t");
                out.write("</DIV>\r\n\t\t\t\t\t");
                out.write("</TD>\r\n\t\t\t\t\t");
                out.write("<TD width=\"5%\" height=\"17\" nowrap>\r\n\t\t\t\t\t   ");
                out.write("<DIV class=\"smalltext2e\">\r\n\t\t\t\t\t  \t");
                out.write("<input type=\"checkbox\" onClick=\"changeValues(this)\" name=\"InheritCheckBox:");
                out.print(conduit.var("i"));
                out.write("\" width=\"16\" height=\"16\" ");
if (conduit.var("Property." + conduit.var("i") + ".Inheritable").equals("true")) {
                out.write(" CHECKED ");
}
if (conduit.var("Property." + conduit.var("i") + ".DisableInherit").equals("true")) {
                out.write(" DISABLED ");
}
                out.write(" value=\"");
                out.print(conduit.var("Property." + conduit.var("i") + ".Name"));
                out.write(":");
                out.print(conduit.var("Property." + conduit.var("i") + ".Inheritable"));
                out.write("\">\r\n\t\t\t\t\t   ");
                out.write("</DIV>\r\n\t\t\t\t\t");
                out.write("</TD>\r\n\t\t\t\t");
}
                out.write("\r\n        \t");
                out.write("</TR>\r\n\t   \t");
// Incrementing i is what ends the loop. The color then swaps, so with a count of 3 the rows come
// out white, #EFEEE9, white.
conduit.inc("i");
// alternate the row background colour
if (conduit.var("color").equals("#FFFFFF")){conduit.set("color","#EFEEE9");} else{conduit.set("color", "#FFFFFF");}}
                // The loop has closed, and the data table is ended after the last row.
                out.write("\r\n\t");
                out.write("</TABLE>\r\n\t");
                out.write("<p align=\"center\">&nbsp;");
                out.write("</p>\r\n    ");
                out.write("<BR>\r\n   ");
                out.write("<div class=\"ruleabove\">\r\n   ");
                out.write("<TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" align=\"left\">\r\n  \t\t");
                out.write("<TR>\r\n      \t");
                out.write("<TD align=\"left\">\r\n\t\t   ");
                // The image input submits the form when clicked; its onClick runs collectTableData
                // first, so propertyRights is filled before the post goes out with the default
                // nextState.
                out.write("<INPUT type=image name=\"Modify\" onClick=\"collectTableData()\" alt=\"");
                out.print(conduit.string("Button.Done.alt"));
                out.write("\" src=\"");
                // The Done image path is built the same way as the add and remove button images.
                out.print(conduit.getModulesUrl() + "/dev/images/" + conduit.string("Button.Done.image"));
                out.write("\" border=0>\r\n         ");
                out.write("</TD>\r\n      ");
                out.write("</TR>\r\n   ");
                out.write("</TABLE>\r\n   ");
                out.write("</div>\r\n");
                out.write("</FORM>\r\n");
                out.write("</BODY>");
                out.write("</HTML>\r\n");
            } catch (Throwable t) {
            // The writer is reset to the original. Clearing the buffer drops only what was written
            // since the last flush, because the includes above flush with true and their earlier
            // output has already been sent.
            out = _jspx_out;
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            // The page context's exception handler takes the throwable; the null check covers
            // failures that happen before the page context exists.
            if (pageContext != null) pageContext.handlePageException(t);
        } finally {
            // The page context is released whether or not an exception occurred; the null check
            // covers the case where getting the default factory itself failed.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
    }

    /**
     * Static field returned by getIncludes; it is declared here and read only there.
     */
    private static Vector _jspx_dependants;
}
