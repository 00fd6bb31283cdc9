/*
 * Renders an HTML dialog where the user names a server or partition, picks one of four replica
 * types, and confirms or cancels. Every localized string, request variable and module path comes
 * from a JSPConduit taken from the request. Values are also stored into that conduit just before
 * shared fragments are included, so those values are in place when each fragment runs. The emitted
 * browser script checks that the name is present and not already a replica, using packed lists
 * held in hidden fields. It then either posts the form back with merge and nextState values or
 * hands the choice to the opener window, depending on the session's DeviceType. All output goes
 * through one buffered writer; a throwable discards the buffer and goes to the page context's
 * exception handling, and the finally block releases the context.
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

public class AddReplica_jsp extends HttpJspBase {


  static private Vector _jspx_includes;

  public List getIncludes() {
    return _jspx_includes;
  }

  /**
   * Writes the whole page in document order, so each write or include must stay in the position
   * where its HTML belongs; server-side branches decide which script bodies and labels reach the
   * browser.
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
      // Content type and charset are set before the page context and writer are obtained, so the
      // utf-8 charset applies to everything written.
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html;charset=utf-8");
      // Per the JspFactory contract the arguments are: no error page URL, a session is required,
      // an 8192-character buffer, and autoflush on; the session is needed because DeviceType is
      // read from it below.
      pageContext = _jspxFactory.getPageContext(this, request, response,
			null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // Keeps the original writer so the catch block can still clear its buffer if out is
      // reassigned during an include.
      _jspx_out = out;

      out.write("\r\n");
//  ************************************************************************
//  Tell the conduit which string bundles this page uses.
//  ************************************************************************
      JSPConduit c = JSPConduit.getJSPConduit(request);
      // All three bundles are registered before the first c.string lookup further down, so every
      // key used on this page can be resolved from them.
      c.stringTable("DevResources");
      c.stringTable("FwResources");
      c.stringTable("BaseResources");

      out.write("\r\n");
      out.write("<HTML>\r\n");
      out.write("<HEAD>\r\n");
      out.write("<TITLE>");
      // Text placed in markup goes through JSPConduit.toHTML; text placed inside script string
      // literals goes through toScript instead.
      out.print(JSPConduit.toHTML(c.string("PartitionReplica.ReplicaAdministration")));
      out.write("</TITLE>\r\n");
      out.write("<link   rel='stylesheet'\r\n        href='");
      out.print(c.getModulesUrl()+"/dev/css/hf_style.css");
      out.write("'>\r\n\r\n");
      { JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true); }
      out.write("\r\n");
      { JspRuntimeLibrary.include(request, response, c.getPath("dev/OSScripts_inc.jsp"), out, true); }
      out.write("\r\n\r\n");

      // replicaImages is keyed by the radio button values readwrite, readonly, filteredreadwrite
      // and filteredreadonly; changeReplicaType indexes it with the checked radio's value, so
      // these keys and those value attributes must match exactly.
      out.write("<script language=\"JavaScript\">\r\n\r\n    var replicaImages = new Array();\r\n\r\n\r\n    // pre-cache replica images\r\n    if(document.images)\r\n    {\r\n        replicaImages[\"readwrite\"] = new Image(24, 24);\r\n        replicaImages[\"readwrite\"].src = \"");
      out.print(c.getModulesUrl()+"/dev/images/"+c.string("ReplicaReadWrite24.image"));
      out.write("\";\r\n\r\n        replicaImages[\"readonly\"] = new Image(24, 24);\r\n        replicaImages[\"readonly\"].src = \"");
      out.print(c.getModulesUrl()+"/dev/images/"+c.string("ReplicaReadOnly24.image"));
      out.write("\";\r\n\r\n        replicaImages[\"filteredreadwrite\"] = new Image(24, 24);\r\n        replicaImages[\"filteredreadwrite\"].src = \"");
      out.print(c.getModulesUrl()+"/dev/images/"+
                                                            c.string("ReplicaFilteredReadWrite24.image"));
      out.write("\";\r\n\r\n        replicaImages[\"filteredreadonly\"] = new Image(24, 24);\r\n        replicaImages[\"filteredreadonly\"].src = \"");
      out.print(c.getModulesUrl()+"/dev/images/"+
                                                            c.string("ReplicaFilteredReadOnly24.image"));
      // okSelected runs both checks first and stops on the first false; it then scans the radios
      // from index 3 down to 1 and falls back to index 0, so with index 2 checked replicaType
      // becomes "filteredreadwrite".
      out.write("\";\r\n    }\r\n\r\n    /*******************\r\n     * FUNCTION HEADER *\r\n     *******************/\r\n    function onPageLoad()\r\n    {\r\n        document.AddReplicaForm.selectedName.focus();\r\n        changeReplicaType(\"ReplicaImage\");\r\n    }\r\n\r\n\r\n    /*******************\r\n     * FUNCTION HEADER *\r\n     *******************/\r\n    function okSelected()\r\n    {\r\n        if(checkRequiredFields() == false)\r\n        {\r\n            return false;\r\n        }\r\n\r\n        if(checkDuplicateNames() == false)\r\n        {\r\n            return false;\r\n        }\r\n\r\n        var form = document.AddReplicaForm;\r\n        var replicaType;\r\n\r\n        if(form.ReplicaTypeRadio[3].checked == true)\r\n        {\r\n            replicaType = form.ReplicaTypeRadio[3].value;\r\n        }\r\n        else if(form.ReplicaTypeRadio[2].checked == true)\r\n        {\r\n            replicaType = form.ReplicaTypeRadio[2].value;\r\n        }\r\n        else if(form.ReplicaTypeRadio[1].checked == true)\r\n        {\r\n            replicaType = form.ReplicaTypeRadio[1].value;\r\n        }\r\n");
      out.write("        else\r\n        {\r\n            replicaType = form.ReplicaTypeRadio[0].value;\r\n        }\r\n\r\n        ");
 // The branch is decided on the server, so only one of the two script bodies reaches the browser:
 // "default" posts the form, any other device type returns the result to the opener window.
 if (session.getAttribute("DeviceType").equals("default")) {
      // The hidden fields are filled just before submit: the typed name, the chosen type, the
      // merge target, and nextState "addReplica".
      out.write("\r\n            form.elements[\"SelectedTableName\"].value = form.selectedName.value;\r\n            form.elements[\"ReplicaType\"].value = replicaType;\r\n            form.elements[\"merge\"].value=\"base.partition.ReplicaTable\";\r\n            form.elements[\"nextState\"].value=\"addReplica\";\r\n\r\n            form.submit();\r\n        ");
 } else { 
      // Pop-up path: the name and type go to the opener's addReplicaInfo and the window closes
      // without posting anything.
      out.write("\r\n            window.opener.addReplicaInfo(form.selectedName.value, replicaType);\r\n            window.close();\r\n        ");
 } 
      out.write("\r\n    }\r\n\r\n\r\n    /*******************\r\n     * FUNCTION HEADER *\r\n     *******************/\r\n    function cancelSelected()\r\n    {\r\n        ");
 // Cancel follows the same DeviceType split, posting nextState "cancelReplicaOperation" or simply
 // closing the window.
 if (session.getAttribute("DeviceType").equals("default")) {
      out.write("\r\n            var form = document.AddReplicaForm;\r\n\r\n            form.elements[\"merge\"].value=\"base.partition.ReplicaTable\";\r\n            form.elements[\"nextState\"].value=\"cancelReplicaOperation\";\r\n\r\n            form.submit();\r\n        ");
 } else { 
      out.write("\r\n            window.close();\r\n        ");
 } 
      // checkRequiredFields treats an empty or missing name as an error and returns false after
      // showing an alert whose text is chosen on the server.
      out.write("\r\n    }\r\n\r\n\r\n    /*******************\r\n     * FUNCTION HEADER *\r\n     *******************/\r\n    function checkRequiredFields()\r\n    {\r\n        var pageName = document.AddReplicaForm.selectedName.value;\r\n\r\n        if ((pageName == null) || (pageName.length == 0))\r\n        {\r\n            ");
 // Messages key on TableType "Replica.PartitionView", while the labels below key on
 // "Replica.ServerView"; any other TableType value therefore gets the server-name messages here
 // and the partition labels below.
 if (c.var("Replica.TableType").equals("Replica.PartitionView")) { 
      out.write("\r\n                alert(\"");
      out.print(JSPConduit.toScript(c.string("PartitionReplica.PartitionNameRequired")));
      out.write("\");\r\n            ");
 } else { 
      out.write("\r\n                alert(\"");
      out.print(JSPConduit.toScript(c.string("PartitionReplica.ServerNameRequired")));
      out.write("\");\r\n            ");
 } 
      out.write("\r\n\r\n            return false;\r\n        }\r\n        return true;\r\n    }\r\n\r\n\r\n    /*******************\r\n     * FUNCTION HEADER *\r\n     *******************/\r\n    function checkDuplicateNames()\r\n    {\r\n        var form = document.AddReplicaForm;\r\n\r\n        var selectedName = form.selectedName.value;\r\n        ");
 // In the partition view, a name that starts and ends with "." becomes "[Root]" before comparison;
 // for example "." alone has the same first and last character, so it becomes "[Root]".
 if (c.var("Replica.TableType").equals("Replica.PartitionView")) { 
      out.write("\r\n            var first = selectedName.charAt(0);\r\n            var last = selectedName.charAt(selectedName.length-1);\r\n            if((first == \".\") && (last == \".\"))\r\n            {\r\n                selectedName = \"[Root]\";\r\n            }\r\n        ");
 } 
      // The two unpacked arrays are read in parallel by index, so the i-th type describes the i-th
      // replica name; they come from the Replica_List_Name and Replica_Type_Name hidden fields.
      out.write("\r\n\r\n\r\n        var replicaArray = unpack(form.Replica_List_Name.value);\r\n\r\n        var replicaTypeArray = unpack(form.Replica_Type_Name.value);\r\n\r\n        if(replicaArray.length > 0)\r\n        {\r\n            for (i = 0; i ");
      // Names are compared case-insensitively. The first match whose type is "SUB-REFERENCE" ends
      // the check as accepted; any other match alerts and rejects. For example, typing "ServerA"
      // against a listed "servera" of type "Master" is refused.
      out.write("< replicaArray.length; i++)\r\n            {\r\n                var replicaName = replicaArray[i];\r\n                var theType = replicaTypeArray[i];\r\n                if(selectedName.toUpperCase() == replicaName.toUpperCase())\r\n                {\r\n                    if(theType.toUpperCase() == \"SUB-REFERENCE\")\r\n                    {\r\n                        return true;\r\n                    }\r\n                    else\r\n                    {\r\n                        ");
 if (c.var("Replica.TableType").equals("Replica.PartitionView")) { 
      out.write("\r\n                            alert(\"");
      out.print(JSPConduit.toScript(c.string("PartitionReplica.PartitionAlreadyReplica")));
      out.write("\");\r\n                        ");
 } else { 
      out.write("\r\n                            alert(\"");
      out.print(JSPConduit.toScript(c.string("PartitionReplica.ServerAlreadyReplica")));
      out.write("\");\r\n                        ");
 } 
      // changeReplicaType repeats the same radio scan and points the named image at the pre-cached
      // picture for that value; it returns true so the radio's onClick does not cancel the click.
      out.write("\r\n                        return false;\r\n                    }\r\n                }\r\n            }\r\n        }\r\n        return true;\r\n    }\r\n\r\n\r\n    /*******************\r\n     * FUNCTION HEADER *\r\n     *******************/\r\n    function changeReplicaType(imgName)\r\n    {\r\n        if(document.images)\r\n        {\r\n            var form = document.AddReplicaForm;\r\n            var replicaType;\r\n\r\n            if(form.ReplicaTypeRadio[3].checked == true)\r\n            {\r\n                replicaType = form.ReplicaTypeRadio[3].value;\r\n            }\r\n            else if(form.ReplicaTypeRadio[2].checked == true)\r\n            {\r\n                replicaType = form.ReplicaTypeRadio[2].value;\r\n            }\r\n            else if(form.ReplicaTypeRadio[1].checked == true)\r\n            {\r\n                replicaType = form.ReplicaTypeRadio[1].value;\r\n            }\r\n            else\r\n            {\r\n                replicaType = form.ReplicaTypeRadio[0].value;\r\n            }\r\n\r\n            document.images[imgName].src = replicaImages[replicaType].src;\r\n");
      // changeReplicaTypeLabel lets a label link check its radio by index 0 to 3 and then refresh
      // the image through changeReplicaType.
      out.write("\r\n        }\r\n        return true;\r\n    }\r\n\r\n\r\n    /*******************\r\n     * FUNCTION HEADER *\r\n     *******************/\r\n    function changeReplicaTypeLabel(imgName, num)\r\n    {\r\n        var form = document.AddReplicaForm;\r\n        form.ReplicaTypeRadio[num].checked = true;\r\n        changeReplicaType(imgName);\r\n        return true;\r\n    }\r\n\r\n\r\n");
      out.write("</SCRIPT>\r\n");
      out.write("</HEAD>\r\n\r\n");
      // On load, returnFromOS runs first and then onPageLoad, which focuses the name field and
      // syncs the image with whichever radio is checked.
      out.write("<BODY   TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\"\r\n        onLoad=\"returnFromOS();onPageLoad()\">\r\n");
      // Submitting with Enter also runs okSelected through onSubmit, so keyboard submission goes
      // through the same checks as the OK link; the form posts to "webacc".
      out.write("<form   name=\"AddReplicaForm\"\r\n        method=\"post\"\r\n        action=\"webacc\"\r\n        onSubmit=\"return(okSelected())\">\r\n\r\n\r\n        ");
      // taskId and User.context carry request state through the post; merge, nextState,
      // SelectedTableName and ReplicaType start empty and are filled in by script.
      out.write("<input  type=hidden\r\n                name=\"taskId\"\r\n                value=\"");
      out.print(JSPConduit.toHTML(c.var("taskId")));
      out.write("\">\r\n\r\n        ");
      out.write("<input  type=hidden\r\n                name=\"merge\"\r\n                value=\"\">\r\n\r\n        ");
      out.write("<input  type=hidden\r\n                name=\"error\"\r\n                value=\"dev.GenErr\">\r\n\r\n        ");
      out.write("<input  type=hidden\r\n                name=\"User.context\"\r\n                value=\"");
      out.print(JSPConduit.toHTML(c.var("User.context")));
      out.write("\">\r\n\r\n        ");
      out.write("<input  type=hidden\r\n                name=\"nextState\"\r\n                value=\"\">\r\n\r\n        ");
      out.write("<input  type=hidden\r\n                name=\"SelectedTableName\"\r\n                value=\"\">\r\n\r\n        ");
      out.write("<input  type=hidden\r\n                name=\"ReplicaType\"\r\n                value=\"\">\r\n\r\n        ");
      // These two fields hold the packed name and type lists that checkDuplicateNames unpacks;
      // their values come from the conduit variables Replica_List_Value and Replica_Type_Value.
      out.write("<input  type=hidden\r\n                name=\"Replica_List_Name\"\r\n                value=\"");
      out.print(JSPConduit.toHTML(c.var("Replica_List_Value")));
      out.write("\">\r\n\r\n        ");
      out.write("<input  type=hidden\r\n                name=\"Replica_Type_Name\"\r\n                value=\"");
      out.print(JSPConduit.toHTML(c.var("Replica_Type_Value")));
      out.write("\">\r\n\r\n\t");
      out.write("<!-- ************ -->\r\n\t");
      out.write("<!-- HEADER TABLE -->\r\n\t");
      out.write("<!-- ************ -->\r\n   ");
 // Title and help file are set in the conduit before TaskHeader_inc.jsp is included, so they are
 // in place when that header is rendered.
 c.set("TaskHeader.title", c.string("PartitionReplica.AddReplica")); 
 c.set("TaskHeader.helpFile", "base/addreplica.html"); 
      out.write("\r\n   ");
      { JspRuntimeLibrary.include(request, response, c.getPath("dev/TaskHeader_inc.jsp"), out, true); }
      out.write("<BR>\r\n\r\n    ");
      out.write("<!-- ************* -->\r\n    ");
      out.write("<!-- CONTENT TABLE -->\r\n    ");
      out.write("<!-- ************* -->\r\n    ");
      out.write("<TABLE>\r\n        ");
      out.write("<TR>\r\n            ");
 // In the server view, this fixed row is labelled as the partition and the editable row below is
 // labelled as the server; in other views the two labels swap.
 if (c.var("Replica.TableType").equals("Replica.ServerView")) { 
      out.write("\r\n                ");
      out.write("<TD class=\"mediumtext\" width=\"0*\">\r\n                    ");
      out.print(JSPConduit.toHTML(c.string("PartitionReplica.PartitionName")));
      out.write("\r\n                ");
      out.write("</TD>\r\n            ");
 } else { 
      out.write("\r\n                ");
      out.write("<TD class=\"mediumtext\" width=\"0*\">\r\n                    ");
      out.print(JSPConduit.toHTML(c.string("PartitionReplica.ServerName")));
      out.write("\r\n                ");
      out.write("</TD>\r\n            ");
 } 
      out.write("\r\n            ");
      out.write("<TD class=\"mediumtext\">\r\n                ");
      // The already-selected object is shown as read-only text, and only the second row takes
      // input.
      out.print(JSPConduit.toHTML(c.var("Replica.SelectedObjectName")));
      out.write("\r\n            ");
      out.write("</TD>\r\n        ");
      out.write("</TR>\r\n        ");
      out.write("<TR>\r\n            ");
      out.write("<TD height=\"10\" colspan=\"2\">\r\n            ");
      out.write("</TD>\r\n        ");
      out.write("</TR>\r\n        ");
      out.write("<TR>\r\n            ");
 if (c.var("Replica.TableType").equals("Replica.ServerView")) { 
      out.write("\r\n                ");
      out.write("<TD class=\"mediumtext\" width=\"0*\">\r\n                    ");
      out.print(JSPConduit.toHTML(c.string("PartitionReplica.ServerName")));
      out.write("\r\n                ");
      out.write("</TD>\r\n            ");
 } else { 
      out.write("\r\n                ");
      out.write("<TD class=\"mediumtext\" width=\"0*\">\r\n                    ");
      out.print(JSPConduit.toHTML(c.string("PartitionReplica.PartitionName")));
      out.write("\r\n                ");
      out.write("</TD>\r\n            ");
 } 
      out.write("\r\n            ");
      out.write("<TD>\r\n                ");
      out.write("<input   type=text\r\n                            name=\"selectedName\"\r\n                            style=\"width:");
      // The text box width and size come from string-table entries, not fixed numbers, so they can
      // change per locale bundle.
      out.print(c.string("UI.textboxPixel"));
      out.write("\" size=\"");
      out.print(c.string("UI.textboxSize"));
      out.write("\r\n                            value=\"\">\r\n                            ");
 // The browse filter follows the view: "NCP Server" objects in the server view, otherwise
 // "[partitions],[root]"; it must be set before OS_inc.jsp is included.
 if (c.var("Replica.TableType").equals("Replica.ServerView")) 
                                 c.set("OS.TypeFilter", "NCP Server");
                            else
                                 c.set("OS.TypeFilter", "[partitions],[root]"); 
 c.set("OS.Mode", "Browse"); 
 // OS.Control names the selectedName input, tying the included browse control to the field that
 // the script checks.
 c.set("OS.Control", "selectedName"); 
 c.set("OS.History", "true"); 
      out.write("\r\n                            ");
      { JspRuntimeLibrary.include(request, response, c.getPath("dev/OS_inc.jsp"), out, true); }
      out.write("\r\n            ");
      out.write("</TD>\r\n        ");
      out.write("<TR>\r\n            ");
      out.write("<TD height=\"10\" colspan=\"2\">\r\n            ");
      out.write("</TD>\r\n        ");
      out.write("</TR>\r\n        ");
      out.write("</TR>\r\n    ");
      out.write("</TABLE>\r\n\r\n    ");
      out.write("<TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\r\n        ");
      out.write("<TR>\r\n            ");
      out.write("<TD width=\"25\">\r\n                ");
      out.write("<IMG src=\"");
      // The initial image is the read-write picture, matching the radio that is checked by
      // default; onPageLoad re-syncs it anyway.
      out.print(c.getModulesUrl()+"/dev/images/"+c.string("ReplicaReadWrite24.image"));
      out.write("\" name=\"ReplicaImage\" border=0>\r\n            ");
      out.write("</TD>\r\n            ");
      out.write("<TD>\r\n                ");
      out.write("<TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\r\n                    ");
      out.write("<TR>\r\n                        ");
      out.write("<TD width=\"25\" valign=\"middle\">\r\n                            ");
      // The radio order (readwrite, readonly, filteredreadwrite, filteredreadonly) matters:
      // okSelected, changeReplicaType and the label links all address these buttons by index 0 to
      // 3.
      out.write("<input  type=\"radio\"\r\n                                    name=\"ReplicaTypeRadio\"\r\n                                    value=\"readwrite\"\r\n                                    onClick=\"return changeReplicaType('ReplicaImage')\"\r\n                                    checked>\r\n                        ");
      out.write("</TD>\r\n                        ");
      out.write("<TD valign=\"middle\" class=\"mediumtext\">\r\n                            ");
      // Each label link passes its radio's index, here 0, to changeReplicaTypeLabel.
      out.write("<a href=\"#\" style=\"color: #039; text-decoration: none\" onClick=\"return changeReplicaTypeLabel('ReplicaImage', 0)\">\r\n                            ");
      out.print(JSPConduit.toHTML(c.string("PartitionReplica.ReadWrite")));
      out.write("\r\n                        ");
      out.write("</TD>\r\n                    ");
      out.write("</TR>\r\n                    ");
      out.write("<TR>\r\n                        ");
      out.write("<TD width=\"25\" valign=\"middle\">\r\n                            ");
      out.write("<input  type=\"radio\"\r\n                                    name=\"ReplicaTypeRadio\"\r\n                                    value=\"readonly\"\r\n                                    onClick=\"return changeReplicaType('ReplicaImage')\">\r\n                        ");
      out.write("</TD>\r\n                        ");
      out.write("<TD valign=\"middle\" class=\"mediumtext\">\r\n                            ");
      out.write("<a href=\"#\" style=\"color: #039; text-decoration: none\" onClick=\"return changeReplicaTypeLabel('ReplicaImage', 1)\">\r\n                            ");
      out.print(JSPConduit.toHTML(c.string("PartitionReplica.ReadOnly")));
      out.write("\r\n                        ");
      out.write("</TD>\r\n                    ");
      out.write("</TR>\r\n                    ");
      out.write("<TR>\r\n                        ");
      out.write("<TD width=\"25\" valign=\"middle\">\r\n                            ");
      out.write("<input  type=\"radio\"\r\n                                    name=\"ReplicaTypeRadio\"\r\n                                    value=\"filteredreadwrite\"\r\n                                    onClick=\"return changeReplicaType('ReplicaImage')\">\r\n                        ");
      out.write("</TD>\r\n                        ");
      out.write("<TD valign=\"middle\" class=\"mediumtext\">\r\n                            ");
      out.write("<a href=\"#\" style=\"color: #039; text-decoration: none\" onClick=\"return changeReplicaTypeLabel('ReplicaImage', 2)\">\r\n                            ");
      out.print(JSPConduit.toHTML(c.string("PartitionReplica.FilteredReadWrite")));
      out.write("\r\n                        ");
      out.write("</TD>\r\n                    ");
      out.write("</TR>\r\n                    ");
      out.write("<TR>\r\n                        ");
      out.write("<TD width=\"25\" valign=\"middle\">\r\n                            ");
      out.write("<input  type=\"radio\"\r\n                                    name=\"ReplicaTypeRadio\"\r\n                                    value=\"filteredreadonly\"\r\n                                    onClick=\"return changeReplicaType('ReplicaImage')\">\r\n                        ");
      out.write("</TD>\r\n                        ");
      out.write("<TD valign=\"middle\" class=\"mediumtext\">\r\n                            ");
      out.write("<a href=\"#\" style=\"color: #039; text-decoration: none\" onClick=\"return changeReplicaTypeLabel('ReplicaImage', 3)\">\r\n                            ");
      out.print(JSPConduit.toHTML(c.string("PartitionReplica.FilteredReadOnly")));
      out.write("\r\n                        ");
      out.write("</TD>\r\n                    ");
      out.write("</TR>\r\n                ");
      out.write("</TABLE>\r\n            ");
      out.write("</TD>\r\n        ");
      out.write("</TR>\r\n        ");
      out.write("<tr>\r\n            ");
      out.write("<td>&nbsp;");
      out.write("</td>\r\n        ");
      out.write("</tr>\r\n    ");
      out.write("</TABLE>\r\n\r\n\t");
      out.write("<!-- ************ -->\r\n\t");
      out.write("<!-- BUTTON TABLE -->\r\n\t");
      out.write("<!-- ************ -->\r\n    ");
      { JspRuntimeLibrary.include(request, response, c.getPath("dev/Bar_inc.jsp"), out, true); }
      out.write("\r\n\r\n    ");
      // Returning false after okSelected keeps the href "#" from navigating or scrolling the page.
      out.write("<a href=\"#\" onClick=\"javascript:okSelected();return false\">\r\n        ");
      out.write("<IMG    src=\"");
      out.print(c.getModulesUrl()+"/dev/images/"+c.string("Button.OK.image"));
      out.write("\"\r\n                alt=\"");
      out.print(c.string("Button.OK.alt"));
      out.write("\"\r\n                title=\"");
      out.print(c.string("Button.OK.alt"));
      out.write("\"\r\n                border=0>");
      out.write("</a>\r\n    ");
      // Cancel is wired the same way, with false returned so the "#" link does nothing after
      // cancelSelected.
      out.write("<a href=\"#\" onClick=\"javascript:cancelSelected();return false\">\r\n        ");
      out.write("<IMG    src=\"");
      out.print(c.getModulesUrl()+"/dev/images/"+c.string("Button.Cancel.image"));
      out.write("\"\r\n                alt=\"");
      out.print(c.string("Button.Cancel.alt"));
      out.write("\"\r\n                title=\"");
      out.print(c.string("Button.Cancel.alt"));
      out.write("\"\r\n                border=0>");
      out.write("</a>\r\n");
      out.write("</form>\r\n");
      { JspRuntimeLibrary.include(request, response, c.getPath("dev/OSFooter_inc.jsp"), out, true); }
      out.write("\r\n");
      out.write("</BODY>");
      out.write("</HTML>\r\n");
    } catch( Throwable t ) {
      // Any failure drops whatever is still buffered so a half-written page is not sent, then
      // passes the throwable to the page context's exception handling.
      out = _jspx_out;
      if( out != null && out.getBufferSize() != 0 )
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } finally {
      // The page context is released here whether the page finished or failed, as long as the
      // factory was obtained.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
