/*
 * Renders the page for editing a directory object's per-property rights filter, as an HTML form
 * with one row per property and a checkbox per right. Row data and localized strings are read from
 * a JSPConduit bound to the request, and shared fragments (scripts, task header, cancel button)
 * are pulled in through JspRuntimeLibrary.include. The embedded JavaScript encodes the checkbox
 * states into hidden fields and submits the form back to webacc. The merge and nextState fields
 * select the server step: removal, addition, or the default update. Rows are numbered from 1 on
 * the server, and the client scripts find each row's checkboxes by rebuilding those same numbered
 * names.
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

public final class ModifyObjectsIRF_jsp extends HttpJspBase
                                     implements JspSourceDependent {

  /**
   * Static list handed out by getDependants; nothing in this class assigns it, so callers receive
   * null.
   */
  private static Vector _jspx_dependants;

  /**
   * Returns the shared static list without copying it.
   */
  public List getDependants() {
    return _jspx_dependants;
  }

  /**
   * Called once per request; writes the whole page into the buffered JspWriter taken from the page
   * context, and routes any failure to the page context's error handling.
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


    // The content type is set before the page context is created, so the writer obtained from it
    // uses UTF-8 for all the markup and strings below.
    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=utf-8");
      // The arguments ask for no error page URL, a session, an 8192-character output buffer and
      // auto-flush, so output is held in memory until the buffer fills or the page ends.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // A second reference to the page writer is kept so the catch block can still reach the
      // original writer if out is changed.
      _jspx_out = out;

      // +++ START OUTPUT SECTION - CODE +++

      out.write('\n');

// Setup conduit

    JSPConduit conduit = JSPConduit.getJSPConduit(request);
    // The three string tables are registered before any conduit.string lookup below, so labels and
    // image names can resolve from them.
    conduit.stringTable("DevResources");
    conduit.stringTable("BaseResources");
    conduit.stringTable("FwResources");

out.write('\n');
out.write("<HTML><HEAD><TITLE></TITLE>\n");
out.write("<LINK rel='stylesheet' href='");
out.print(conduit.getModulesUrl() + "/dev/css/hf_style.css");
out.write("'>\n");
// The included script files are written into the HEAD before this page's own script block, so
// their functions exist by the time the inline handlers run.
JspRuntimeLibrary.include(request, response, conduit.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
out.write('\n');
JspRuntimeLibrary.include(request, response, conduit.getPath("dev/OSScripts_inc.jsp"), out, true);
out.write("\n");
out.write("<SCRIPT language=\"JavaScript\">\n");
out.write("\n");
out.write("var myWindow;\n");
out.write("\n");
out.write("function addButtonSelected()\n");
out.write("{\n");
// The popup is 325 by 375 pixels and centered on the available screen; on a 1280 by 1024 area it
// opens at left 477.5 and top 324.5.
out.write("\tvar swidth = 325;\n");
out.write("\tvar sheight = 375;\n");
out.write("\tvar sleft = (screen.availWidth-swidth)/2;\n");
out.write("\tvar stop = (screen.availHeight-sheight)/2;\n");
out.write("\tvar settings = \"left=\"+sleft+\", top=\"+stop+\",width=\"+swidth+\",height=\"+sheight;\n");
out.write("\n");
// The popup URL carries the current taskId and User.context, both passed through toHTML, and asks
// for the property list step with showProperties=false.
out.write("\tvar url = \"webacc?taskId=");
out.print(JSPConduit.toHTML(conduit.var("taskId")));
out.write("&merge=base.ModifyObjectsIRFProperties&User.context=");
out.print(JSPConduit.toHTML(conduit.var("User.context")));
out.write("&nextState=buildPropertiesList&showProperties=false\";\n");
// The current checkbox states are copied into the hidden propertyRights field before the popup
// opens, so the field is already filled if this form is later submitted from the popup's result.
out.write("\tcollectTableData();\n");
out.write("\n");
out.write("\n");
// Only one popup is kept: a new window opens when none exists or the old one was closed, and
// otherwise the existing one is just focused.
out.write("\tif (!myWindow || myWindow.closed)\n");
out.write("\t{\n");
out.write("\t\tmyWindow = window.open(url,\"name\",settings+\", toolbar=0, status=0, resizable=1, scrollbars=0,menubar=0,directories=0,location=0\");\n");
out.write("\n");
// When the browser leaves opener unset, it is set to this window so the popup can still reach back
// to this page.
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
out.write("\n");
out.write("}\n");
out.write("\n");
out.write("\n");
out.write("function removeButtonSelected()\n");
out.write("{\n");
// The names of checked rows are URL-encoded and joined with "$" into removedProperties, and the
// form is then sent with nextState removePropertiesFromTable.
out.write("\tvar strResults=\"\";\n");
out.write("\tvar index=1;\n");
// Rows are matched in document order against RemoveCheckBox:1, RemoveCheckBox:2 and so on; the
// expected index moves on only after a match, so rows must appear in the same consecutive order
// the server numbered them.
out.write("\tvar RemoveCB=\"RemoveCheckBox:\" + index;\n");
out.write("\n");
// Even on removal, the rights of the remaining rows are gathered first, so edits made to them
// travel with the same submit.
out.write("\tcollectTableData();\n");
out.write("\n");
// Nothing is submitted when no remove checkbox is ticked; checkBoxStatus returns true as soon as
// it meets the first checked one.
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
out.write("\t\t\t\t\t\tif(i > 0)\n");
out.write("\t\t\t\t\t\t{\n");
out.write("\t\t\t\t\t\t\tstrResults += \"$\";\n");
out.write("\t\t\t\t\t\t}\n");
out.write("\n");
out.write("\t\t\t\t\t\tstrResults += urlEncode(propertyName);\n");
out.write("\t\t\t\t\t}\n");
out.write("\n");
out.write("\t\t\t\t\tindex++;\n");
out.write("\t\t\t\t\tRemoveCB = \"RemoveCheckBox:\" + index;\n");
out.write("\t\t\t\t}\n");
out.write("\t\t\t}\n");
out.write("\n");
out.write("\t\t}\n");
out.write("\n");
out.write("\n");
out.write("\n");
// merge and nextState are overwritten here, replacing the form's defaults of dev.GenConf and
// update, so the server runs the removal step and comes back to this page.
out.write("\t\tdocument.ModifyObjectsFilteredRightsForm.elements[\"removedProperties\"].value = strResults;\n");
out.write("\t\tdocument.ModifyObjectsFilteredRightsForm.elements[\"merge\"].value=\"base.ModifyObjectsIRF\";\n");
out.write("\t\tdocument.ModifyObjectsFilteredRightsForm.elements[\"nextState\"].value=\"removePropertiesFromTable\";\n");
out.write("\t\tdocument.ModifyObjectsFilteredRightsForm.submit();\n");
out.write("\n");
out.write("\t}\n");
out.write("}\n");
out.write("\n");
out.write("\n");
out.write("\n");
// The scan mirrors the other functions and stops early at the first checked remove box, returning
// false when the table has no rows or none are ticked.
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
// The given property name is stored in addedProperty and the form is submitted with nextState
// addPropertyToTable, again pointing merge back at this page.
out.write("function setAddedProperty(property)\n");
out.write("{\n");
out.write("\tdocument.ModifyObjectsFilteredRightsForm.elements[\"addedProperty\"].value = property;\n");
out.write("\tdocument.ModifyObjectsFilteredRightsForm.elements[\"merge\"].value=\"base.ModifyObjectsIRF\";\n");
out.write("\tdocument.ModifyObjectsFilteredRightsForm.elements[\"nextState\"].value=\"addPropertyToTable\";\n");
out.write("\tdocument.ModifyObjectsFilteredRightsForm.submit();\n");
out.write("}\n");
out.write("\n");
out.write("\n");
// Builds one record per row as name + five true/false flags separated by ":" and ended by "$"; a
// normal row with Compare and Read ticked becomes "Title+false:true:true:false:false$".
out.write("function collectTableData()\n");
out.write("{\n");
out.write("\n");
out.write("\tvar elementCount \t= document.forms[0].elements.length;\n");
out.write("\tvar index=1;\n");
out.write("\tvar RemoveCB=\"RemoveCheckBox:\" + index;\n");
// The field is cleared first because rows are appended to it below; without this, calling the
// function twice before a submit would send every row twice.
out.write("\tdocument.ModifyObjectsFilteredRightsForm.elements[\"propertyRights\"].value = \"\";\n");
out.write("\n");
out.write("\n");
out.write("\tfor (var i = 0; i < elementCount; i++)\n");
out.write("  \t{\n");
out.write("  \t\tif (document.forms[0].elements[i].type == \"checkbox\")\n");
out.write("    \t{\n");
out.write("\n");
out.write("        \tif (document.forms[0].elements[i].name.search(RemoveCB) != -1)\n");
out.write("         \t{\n");
out.write("\t\t\t\tvar propertyName = document.forms[0].elements[i].value;\n");
out.write("\n");
// The "[Entry Rights]" row uses a different set of rights (Supervisor, Browse, Create, Rename,
// Delete), and its flags keep that order; for example "[Entry
// Rights]+true:true:false:false:false$".
out.write("\t\t\t\tif(propertyName == \"[Entry Rights]\")\n");
out.write("\t\t\t\t{\n");
out.write("\t\t\t\t\tvar ESupervisor = \"SupervisorCheckBox:\" + index;\n");
out.write("\t\t\t\t\tvar EBrowse\t\t= \"BrowseCheckBox:\"\t\t+ index;\n");
out.write("\t\t\t\t\tvar ECreate\t\t= \"CreateCheckBox:\"\t\t+ index;\n");
out.write("\t\t\t\t\tvar ERename\t\t= \"RenameCheckBox:\"\t\t+ index;\n");
out.write("\t\t\t\t\tvar EDelete\t\t= \"DeleteCheckBox:\"\t\t+ index;\n");
out.write("\t\t\t\t\tpropertyName += \"+\";\n");
out.write("\t\t\t\t\tpropertyName += document.forms[0].elements[ESupervisor].checked + \":\";\n");
out.write("\t\t\t\t\tpropertyName += document.forms[0].elements[EBrowse].checked + \":\";\n");
out.write("\t\t\t\t\tpropertyName += document.forms[0].elements[ECreate].checked + \":\";\n");
out.write("\t\t\t\t\tpropertyName += document.forms[0].elements[ERename].checked + \":\";\n");
out.write("\t\t\t\t\tpropertyName += document.forms[0].elements[EDelete].checked + \"$\";\n");
out.write("\t\t\t\t}\n");
out.write("\t\t\t\telse\n");
out.write("\t\t\t\t{\n");
// Normal property rows report Supervisor, Compare, Read, Write and Self in that order, matching
// the checkbox names written for each row on the server.
out.write("\t\t\t\t\tvar PSupervisor = \"SupervisorCheckBox:\" + index;\n");
out.write("   \t\t\t\t\tvar PCompare\t= \"CompareCheckBox:\"\t+ index;\n");
out.write("\t\t\t\t\tvar PRead\t\t= \"ReadCheckBox:\"\t\t+ index;\n");
out.write("\t\t\t\t\tvar PWrite\t\t= \"WriteCheckBox:\"\t\t+ index;\n");
out.write("\t\t\t\t\tvar PSelf\t\t= \"SelfCheckBox:\"\t\t+ index;\n");
out.write("\n");
out.write("\t\t\t\t\tpropertyName += \"+\";\n");
out.write("\t\t\t\t\tpropertyName += document.forms[0].elements[PSupervisor].checked + \":\";\n");
out.write("\t\t\t\t\tpropertyName += document.forms[0].elements[PCompare].checked + \":\";\n");
out.write("\t\t\t\t\tpropertyName += document.forms[0].elements[PRead].checked + \":\";\n");
out.write("\t\t\t\t\tpropertyName += document.forms[0].elements[PWrite].checked + \":\";\n");
out.write("\t\t\t\t\tpropertyName += document.forms[0].elements[PSelf].checked + \"$\";\n");
out.write("\n");
out.write("\t\t\t\t}\n");
out.write("\n");
// Each record already ends in "$", so plain appending gives a "$"-separated list in table order.
out.write("\t\t\t\tdocument.ModifyObjectsFilteredRightsForm.elements[\"propertyRights\"].value += propertyName;\n");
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
// Swaps the arrow image next to a right's checkbox when it is clicked, using the same two images
// the server chose from the stored value; the right name plus the row index rebuilds both the
// checkbox name and the image name.
out.write("function changeInheritedImage(index, right)\n");
out.write("{\n");
out.write("\tvar checked = document.forms[0].elements[right + \"CheckBox:\" + index].checked;\n");
out.write("\tvar element = document.getElementsByName(right + \"Image:\" + index);\n");
out.write("\tif (checked == true)\n");
out.write("\t\telement[0].src = \"");
out.print(conduit.getModulesUrl() + "/dev/images/inherited.gif");
out.write("\";\n");
out.write("\telse\n");
out.write("\t\telement[0].src = \"");
out.print(conduit.getModulesUrl() + "/dev/images/downArrowLine.gif");
out.write("\";\n");
out.write("\n");
out.write("}\n");
out.write("\n");
out.write("\n");
out.write("\n");
out.write("\n");
out.write("</SCRIPT>\n");
out.write("</HEAD>\n");
out.write("<BODY TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\" onLoad=\"returnFromOS();\">\n");
// The hidden fields start with merge dev.GenConf and nextState update, which are the values sent
// when the OK image submits; the script functions overwrite merge and nextState for the remove and
// add steps.
out.write("<FORM name=\"ModifyObjectsFilteredRightsForm\" method=post action=\"webacc\">\n");
out.write("   <input type=hidden name=\"taskId\" value=\"");
out.print(JSPConduit.toHTML(conduit.var("taskId")));
out.write("\">\n");
out.write("   <input type=hidden name=\"merge\" value=\"dev.GenConf\">\n");
out.write("   <input type=hidden name=\"error\" value=\"dev.GenErr\">\n");
out.write("   <input type=hidden name=\"User.context\" value=\"");
out.print(JSPConduit.toHTML(conduit.var("User.context")));
out.write("\">\n");
out.write("   <input type=hidden name=\"nextState\" value=\"update\">\n");
out.write("   <input type=hidden name=\"removedProperties\" value=\"\">\n");
out.write("   <input type=hidden name=\"addedProperty\" value=\"\">\n");
out.write("   <input type=hidden name=\"showProperties\" value=\"\">\n");
out.write("   <input type=hidden name=\"propertyRights\" value=\"\">\n");
out.write("   <!-- End of hidden tags -->\n");
out.write("\n");
out.write("   ");
// The title, icon and help window size are stored in the conduit before TaskHeader_inc.jsp is
// included, so they are already set when that fragment runs.
conduit.set("TaskHeader.title", conduit.string("eDirRights.ModifyObjectsIRFTitle"));
conduit.set("TaskHeader.iconUrl", "dir/rights.gif");
conduit.set("TaskHeader.iconAlt", conduit.string("eDirRights.ModifyObjectsIRFTitle"));
conduit.set("TaskHeader.HelpWindowWidth", "500");
conduit.set("TaskHeader.HelpWindowHeight", "500");
out.write("\n");
out.write("\n");
out.write("   ");
JspRuntimeLibrary.include(request, response, conduit.getPath("dev/TaskHeader_inc.jsp"), out, true);
out.write("\n");
out.write("   <br>\n");
out.write("\n");
out.write("   <BR>\n");
out.write("\t<TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\" height=\"69\">\n");
out.write("   \t\t<TR bgcolor=\"#FFFFFF\">\n");
out.write("\t    \t<TD colspan=\"4\" nowrap valign=\"top\" class=\"mediumtext\"><b>");
out.print(conduit.string("eDirRights.ObjectNameLabel"));
out.write("</b>&nbsp;");
out.print(JSPConduit.toHTML(conduit.var("ObjectDisplayName")));
out.write("</TD>\n");
out.write("\t\t</TR>\n");
out.write("\t    <TR bgcolor=\"#FFFFFF\">\n");
out.write("\t    \t<TD colspan=\"4\" nowrap valign=\"top\" height=\"9\" class=\"formdescriptextCopy\">&nbsp;</TD>\n");
out.write("\t   \t</TR>\n");
out.write("  \t</TABLE>\n");
out.write(" \t<TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\">\n");
out.write("    \t<TR bgcolor=\"#FFFFFF\" ALIGN=\"LEFT\">\n");
out.write("\t\t\t<TD align=\"left\"><a href=\"javascript:removeButtonSelected()\"><IMG src=\"");
out.print(conduit.getModulesUrl() + "/dev/images/" + conduit.string("Button.RemoveSelected.image"));
out.write("\" alt=\"");
out.print(conduit.string("Button.Remove.alt"));
out.write("\" title=\"");
out.print(conduit.string("Button.Remove.alt"));
out.write("\" border=0></a></TD>\n");
out.write("      \t\t<TD valign=\"top\" colspan=\"3\" ALIGN=\"RIGHT\" nowrap>\n");
out.write("         \t\t<a href=\"javascript:addButtonSelected()\"><IMG src=\"");
out.print(conduit.getModulesUrl() + "/dev/images/" + conduit.string("Button.AddProperty.image"));
out.write("\" alt=\"");
out.print(conduit.string("eDirRights.AddPropertyAlt"));
out.write("\" title=\"");
out.print(conduit.string("eDirRights.AddPropertyAlt"));
out.write("\" border=0></a>\n");
out.write("         \t</TD>\n");
out.write("    \t</TR>\n");
out.write("\t</TABLE>\n");
out.write(" \t<TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\">\n");
out.write("      \t<TR bgcolor=\"#DFDDD5\">\n");
out.write("      \t\t<TD width=\"5%\">&nbsp;</TD>\n");
out.write("   \t\t\t<TD width=\"30%\" height=\"24\">\n");
out.write("     \t\t\t<div align=\"left\"><b><font color=\"#000000\">");
out.print(conduit.string("eDirRights.PropertyNameHeading"));
out.write("</font></b></div>\n");
out.write("   \t\t\t</TD>\n");
out.write("\t\t\t<TD width=\"60%\">\n");
out.write("    \t\t\t<div align=\"left\"><b><font color=\"#000000\">");
out.print(conduit.string("eDirRights.InheritedRightsFilterHeading"));
out.write("</font></b></div>\n");
out.write("\t\t\t</TD>\n");
out.write(" \t\t</TR>\n");
out.write("    \t<!-- Load table info -->\n");
out.write("      \t");
// Loop state lives in conduit variables: i starts at "1", count is copied from Property.Count and
// color starts white. Row n reads Property.n.Name and Property.n's right flags.
conduit.set("i", "1");
conduit.set("count", conduit.var("Property.Count"));
conduit.set("color", "#FFFFFF");
 // A row is written each time conduit.lte(i, count) returns true; i only moves at the end of the
 // body, so the checkbox numbers run 1, 2, 3 and so on.
 while (conduit.lte(conduit.var("i"), conduit.var("count"))) {
out.write("\n");
out.write("\t  \t\t<TR bgcolor=");
out.print(conduit.var("color"));
out.write(">\n");
out.write("\t    \t\t<TD width=\"5%\" height=\"17\">\n");
out.write("            \t\t<DIV align=\"left\">\n");
// The remove checkbox carries the property name as its value, which removeButtonSelected reads and
// collectTableData puts at the start of each record.
out.write("\t\t        \t\t<input type=\"checkbox\" name=\"RemoveCheckBox:");
out.print(conduit.var("i"));
out.write("\" width=\"16\" height=\"16\" value=\"");
out.print(JSPConduit.toHTML(conduit.var("Property." + conduit.var("i") + ".Name")));
out.write("\">\n");
out.write("               \t\t</DIV>\n");
out.write("\t\t   \t\t</TD>\n");
out.write("            \t<TD width=\"30%\" height=\"17\">\n");
out.write("               \t\t");
out.print(JSPConduit.toHTML(conduit.var("Property." + conduit.var("i") + ".Name")));
out.write("\n");
out.write("            \t</TD>\n");
out.write("\t\t\t\t");
 // The exact name "[Entry Rights]" selects the five entry-level rights; any other name gets the
 // five property-level rights. The same literal is tested in collectTableData, so the two must
 // match.
 if (conduit.var("Property." + conduit.var("i") + ".Name").equals("[Entry Rights]")) {
out.write("\n");
out.write("\t\t\t\t\t<TD width=\"60%\" height=\"17\" nowrap>\n");
out.write("\t\t\t\t\t\t<DIV class=\"smalltext2d\">\n");
out.write("\t\t\t\t\t\t\t<img name=\"SupervisorImage:");
out.print(conduit.var("i"));
out.write("\" src=\"");
 // Each right is shown as an image plus a checkbox. The stored value "true" picks inherited.gif
 // and CHECKED, and any other value picks downArrowLine.gif and leaves the box clear.
 if (conduit.var("Property." + conduit.var("i") + ".Supervisor").equals("true")) {
out.print(conduit.getModulesUrl() + "/dev/images/inherited.gif");
 } else {
out.print(conduit.getModulesUrl() + "/dev/images/downArrowLine.gif");
 }
out.write("\">\n");
out.write("\t\t\t        \t\t<input type=\"checkbox\" name=\"SupervisorCheckBox:");
out.print(conduit.var("i"));
out.write("\" width=\"16\" height=\"16\" ");
 if (conduit.var("Property." + conduit.var("i") + ".Supervisor").equals("true")) {
out.write(" CHECKED ");
 }
out.write(" value=\"");
out.print(JSPConduit.toHTML(conduit.var("Property." + conduit.var("i") + ".Name")));
out.write("\" onClick=\"changeInheritedImage('");
out.print(conduit.var("i"));
out.write("', 'Supervisor');\">");
out.print(conduit.string("eDirRights.Supervisor"));
out.write("\n");
out.write("\t\t\t\t\t\t\t<img name=\"BrowseImage:");
out.print(conduit.var("i"));
out.write("\" src=\"");
 if (conduit.var("Property." + conduit.var("i") + ".Browse").equals("true")) {
out.print(conduit.getModulesUrl() + "/dev/images/inherited.gif");
 } else {
out.print(conduit.getModulesUrl() + "/dev/images/downArrowLine.gif");
 }
out.write("\">\n");
out.write("\t\t\t\t\t\t\t<input type=\"checkbox\" name=\"BrowseCheckBox:");
out.print(conduit.var("i"));
out.write("\" width=\"16\" height=\"16\" ");
 if (conduit.var("Property." + conduit.var("i") + ".Browse").equals("true")) {
out.write(" CHECKED ");
 }
out.write("value=\"");
out.print(JSPConduit.toHTML(conduit.var("Property." + conduit.var("i") + ".Name")));
out.write("\" onClick=\"changeInheritedImage('");
out.print(conduit.var("i"));
out.write("', 'Browse');\">");
out.print(conduit.string("eDirRights.Browse"));
out.write("\n");
out.write("\t\t\t\t\t\t\t<img name=\"CreateImage:");
out.print(conduit.var("i"));
out.write("\" src=\"");
 // The Create checkbox is driven by the stored AddSelf value, while its name stays CreateCheckBox,
 // which is what collectTableData and changeInheritedImage look up.
 if (conduit.var("Property." + conduit.var("i") + ".AddSelf").equals("true")) {
out.print(conduit.getModulesUrl() + "/dev/images/inherited.gif");
 } else {
out.print(conduit.getModulesUrl() + "/dev/images/downArrowLine.gif");
 }
out.write("\">\n");
out.write("\t\t\t\t\t\t\t<input type=\"checkbox\" name=\"CreateCheckBox:");
out.print(conduit.var("i"));
out.write("\" width=\"16\" height=\"16\" ");
 if (conduit.var("Property." + conduit.var("i") + ".AddSelf").equals("true")) {
out.write(" CHECKED ");
 }
 // When No_Create is "true", the Create box is written DISABLED; the script still reads its
 // checked state into the record.
 if (conduit.var("No_Create").equals("true")) {
out.write(" DISABLED ");
 }
out.write(" value=\"");
// The Create checkbox's value is read from a different conduit key than the other rights in this
// row, which use the property name.
out.print(JSPConduit.toHTML(conduit.var("Property." + conduit.var("i") + "Create")));
out.write("\" onClick=\"changeInheritedImage('");
out.print(conduit.var("i"));
out.write("', 'Create');\">");
out.print(conduit.string("eDirRights.Create"));
out.write("\n");
out.write("\t\t\t\t\t\t\t<img name=\"RenameImage:");
out.print(conduit.var("i"));
out.write("\" src=\"");
 if (conduit.var("Property." + conduit.var("i") + ".Rename").equals("true")) {
out.print(conduit.getModulesUrl() + "/dev/images/inherited.gif");
 } else {
out.print(conduit.getModulesUrl() + "/dev/images/downArrowLine.gif");
 }
out.write("\">\n");
out.write("\t\t\t\t\t\t\t<input type=\"checkbox\" name=\"RenameCheckBox:");
out.print(conduit.var("i"));
out.write("\" width=\"16\" height=\"16\" ");
 if (conduit.var("Property." + conduit.var("i") + ".Rename").equals("true")) {
out.write(" CHECKED ");
 }
out.write(" value=\"");
out.print(JSPConduit.toHTML(conduit.var("Property." + conduit.var("i") + ".Name")));
out.write("\" onClick=\"changeInheritedImage('");
out.print(conduit.var("i"));
out.write("', 'Rename');\">");
out.print(conduit.string("eDirRights.Rename"));
out.write("\n");
out.write("\t\t\t\t\t\t\t<img name=\"DeleteImage:");
out.print(conduit.var("i"));
out.write("\" src=\"");
 if (conduit.var("Property." + conduit.var("i") + ".Delete").equals("true")) {
out.print(conduit.getModulesUrl() + "/dev/images/inherited.gif");
 } else {
out.print(conduit.getModulesUrl() + "/dev/images/downArrowLine.gif");
 }
out.write("\">\n");
out.write("\t\t\t\t\t\t\t<input type=\"checkbox\" name=\"DeleteCheckBox:");
out.print(conduit.var("i"));
out.write("\" width=\"16\" height=\"16\" ");
 if (conduit.var("Property." + conduit.var("i") + ".Delete").equals("true")) {
out.write(" CHECKED ");
 }
out.write(" value=\"");
out.print(JSPConduit.toHTML(conduit.var("Property." + conduit.var("i") + ".Name")));
out.write("\" onClick=\"changeInheritedImage('");
out.print(conduit.var("i"));
out.write("', 'Delete');\">");
out.print(conduit.string("eDirRights.Delete"));
out.write("\n");
out.write("\t\t\t\t\t\t</DIV>\n");
out.write("\t\t        \t</TD>\n");
out.write("\t\t\t\t");
 } else {
// Normal properties get the Supervisor, Compare, Read, Write and Self boxes, in the order
// collectTableData reads them.
out.write("\n");
out.write("\t\t\t\t\t<TD width=\"60%\" height=\"17\" nowrap>\n");
out.write("\t\t\t\t\t\t<DIV class=\"smalltext2d\">\n");
out.write("\t\t\t\t\t\t\t<img name=\"SupervisorImage:");
out.print(conduit.var("i"));
out.write("\" src=\"");
 if (conduit.var("Property." + conduit.var("i") + ".Supervisor").equals("true")) {
out.print(conduit.getModulesUrl() + "/dev/images/inherited.gif");
 } else {
out.print(conduit.getModulesUrl() + "/dev/images/downArrowLine.gif");
 }
out.write("\">\n");
out.write("\t\t\t        \t\t<input type=\"checkbox\" name=\"SupervisorCheckBox:");
out.print(conduit.var("i"));
out.write("\" width=\"16\" height=\"16\" ");
 if (conduit.var("Property." + conduit.var("i") + ".Supervisor").equals("true")) {
out.write(" CHECKED ");
 }
out.write(" value=\"");
out.print(JSPConduit.toHTML(conduit.var("Property." + conduit.var("i") + ".Name")));
out.write("\" onClick=\"changeInheritedImage('");
out.print(conduit.var("i"));
out.write("', 'Supervisor');\">");
out.print(conduit.string("eDirRights.Supervisor"));
out.write("\n");
out.write("\t\t\t\t\t\t\t<img name=\"CompareImage:");
out.print(conduit.var("i"));
out.write("\" src=\"");
 if (conduit.var("Property." + conduit.var("i") + ".Compare").equals("true")) {
out.print(conduit.getModulesUrl() + "/dev/images/inherited.gif");
 } else {
out.print(conduit.getModulesUrl() + "/dev/images/downArrowLine.gif");
 }
out.write("\">\n");
out.write("\t\t\t\t\t\t\t<input type=\"checkbox\" name=\"CompareCheckBox:");
out.print(conduit.var("i"));
out.write("\" width=\"16\" height=\"16\" ");
 if (conduit.var("Property." + conduit.var("i") + ".Compare").equals("true")) {
out.write(" CHECKED ");
 }
out.write(" value=\"");
out.print(JSPConduit.toHTML(conduit.var("Property." + conduit.var("i") + ".Name")));
out.write("\" onClick=\"changeInheritedImage('");
out.print(conduit.var("i"));
out.write("', 'Compare');\">");
out.print(conduit.string("eDirRights.Compare"));
out.write("\n");
out.write("\t\t\t\t\t\t\t<img name=\"ReadImage:");
out.print(conduit.var("i"));
out.write("\" src=\"");
 if (conduit.var("Property." + conduit.var("i") + ".Read").equals("true")) {
out.print(conduit.getModulesUrl() + "/dev/images/inherited.gif");
 } else {
out.print(conduit.getModulesUrl() + "/dev/images/downArrowLine.gif");
 }
out.write("\">\n");
out.write("\t\t\t\t\t\t\t<input type=\"checkbox\" name=\"ReadCheckBox:");
out.print(conduit.var("i"));
out.write("\" width=\"16\" height=\"16\" ");
 if (conduit.var("Property." + conduit.var("i") + ".Read").equals("true")) {
out.write(" CHECKED ");
 }
out.write(" value=\"");
out.print(JSPConduit.toHTML(conduit.var("Property." + conduit.var("i") + ".Name")));
out.write("\" onClick=\"changeInheritedImage('");
out.print(conduit.var("i"));
out.write("', 'Read');\">");
out.print(conduit.string("eDirRights.Read"));
out.write("\n");
out.write("\t\t\t\t\t\t\t<img name=\"WriteImage:");
out.print(conduit.var("i"));
out.write("\" src=\"");
 if (conduit.var("Property." + conduit.var("i") + ".Write").equals("true")) {
out.print(conduit.getModulesUrl() + "/dev/images/inherited.gif");
 } else {
out.print(conduit.getModulesUrl() + "/dev/images/downArrowLine.gif");
 }
out.write("\">\n");
out.write("\t\t\t\t\t\t\t<input type=\"checkbox\" name=\"WriteCheckBox:");
out.print(conduit.var("i"));
out.write("\" width=\"16\" height=\"16\" ");
 if (conduit.var("Property." + conduit.var("i") + ".Write").equals("true")) {
out.write(" CHECKED ");
 }
out.write("  value=\"");
out.print(JSPConduit.toHTML(conduit.var("Property." + conduit.var("i") + ".Name")));
out.write("\" onClick=\"changeInheritedImage('");
out.print(conduit.var("i"));
out.write("', 'Write');\">");
out.print(conduit.string("eDirRights.Write"));
out.write("\n");
out.write("\t\t\t\t\t\t\t<img name=\"SelfImage:");
out.print(conduit.var("i"));
out.write("\" src=\"");
 if (conduit.var("Property." + conduit.var("i") + ".Self").equals("true")) {
out.print(conduit.getModulesUrl() + "/dev/images/inherited.gif");
 } else {
out.print(conduit.getModulesUrl() + "/dev/images/downArrowLine.gif");
 }
out.write("\">\n");
out.write("\t\t\t\t\t\t\t<input type=\"checkbox\" name=\"SelfCheckBox:");
out.print(conduit.var("i"));
out.write("\" width=\"16\" height=\"16\" ");
 if (conduit.var("Property." + conduit.var("i") + ".Self").equals("true")) {
out.write(" CHECKED ");
 }
out.write(" value=\"");
out.print(JSPConduit.toHTML(conduit.var("Property." + conduit.var("i") + ".Name")));
out.write("\" onClick=\"changeInheritedImage('");
out.print(conduit.var("i"));
out.write("', 'Self');\">");
out.print(conduit.string("eDirRights.Self"));
out.write("\n");
out.write("\t\t\t\t\t\t</DIV>\n");
out.write("\t\t\t\t\t</TD>\n");
out.write("\t\t\t\t");
 }
out.write("\n");
out.write("        \t</TR>\n");
out.write("\t   \t");
	 	// The index is advanced before the next lte test; without it the loop would never end. The
	 	// color then alternates, so rows 1, 2 and 3 come out white, #EFEEE9 and white.
	 	conduit.inc("i");
	 	if (conduit.var("color").equals("#FFFFFF"))
		  conduit.set("color", "#EFEEE9");
		else
		  conduit.set("color", "#FFFFFF");
	 }
out.write("\n");
out.write("\t</TABLE>\n");
out.write("\t<p align=\"center\">&nbsp;</p>\n");
out.write("    <BR>\n");
out.write("   <div class=\"ruleabove\">\n");
out.write("   <TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" align=\"left\">\n");
out.write("  \t\t<TR>\n");
out.write("      \t<TD align=\"left\">\n");
// An image input submits the form, and its onClick runs collectTableData first, so propertyRights
// holds every row's current state when the default update step receives it.
out.write("\t\t   <INPUT type=image name=\"Modify\" tabindex=\"1\" onClick=\"collectTableData()\" alt=\"");
out.print(conduit.string("eDirRights.ModifyObjectsIRFTitle"));
out.write("\" src=\"");
out.print(conduit.getModulesUrl() + "/dev/images/" + conduit.string("Button.OK.image"));
out.write("\" border=0>");
// The cancel control is written by the included fragment in the same cell, right after the OK
// button.
JspRuntimeLibrary.include(request, response, conduit.getPath("dev/Cancel_inc.jsp"), out, true);
out.write("\n");
out.write("         </TD>\n");
out.write("      </TR>\n");
out.write("   </TABLE>\n");
out.write("   </div>\n");
out.write("</FORM>\n");
out.write("</BODY></HTML>\n");

      // +++ END OUTPUT SECTION +++

    } catch (Throwable t) {
      // SkipPageException only ends page processing, so it is passed over with no error handling;
      // every other throwable goes to the error path.
      if (!(t instanceof SkipPageException)) {
        // The writer saved at setup is restored, so the buffer that gets cleared belongs to this
        // page.
        out = _jspx_out;
        // Output already buffered but not yet sent is discarded, so a half-built page does not
        // appear before the error output; this is skipped when the writer has no buffer.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        // The page context is null when the failure happened before it was created, and in that
        // case nothing is handed on.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on success and failure alike, returning the page context to the factory; it is
      // skipped only when getting the factory itself failed.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
