/*
 * Renders an HTML dialog for adding a replica. The user types or browses for a partition or server
 * name, picks one of four replica types, and then confirms or cancels. The single service method
 * writes the markup in order. It takes localized text from string tables registered on a
 * JSPConduit obtained from the request, and it branches on the conduit variable Replica.TableType
 * to swap partition and server labels and messages. Embedded client script checks the name against
 * hidden lists of existing replicas. It then either posts the form back to webacc or passes the
 * choice to the opener window, depending on the session attribute DeviceType.
 */
package org.apache.jsp.portal.modules.base.skins.default_.devices.default_.partition;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.SkipPageException;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;

/**
 * A servlet whose request handling is all in _jspService; getDependants answers the
 * JspSourceDependent contract.
 */
public final class AddReplica_jsp extends HttpJspBase implements JspSourceDependent {

    private static java.util.Vector _jspx_dependants;

    /**
     * Returns the shared static field itself rather than a copy, so every instance reports the
     * same list.
     */
    public java.util.List getDependants() {
        return _jspx_dependants;
    }

    /**
     * Writes the whole page in one pass through the page-context writer. That writer buffers 8192
     * characters with autoflush, so output still in the buffer can be discarded if an error
     * occurs.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

        // These locals start as null so that the catch and finally blocks can tell how far setup
        // got before a failure.
        JspFactory _jspxFactory = null;
        javax.servlet.jsp.PageContext pageContext = null;
        HttpSession session = null;
        ServletContext application = null;
        ServletConfig config = null;
        JspWriter out = null;
        Object page = this;
        JspWriter _jspx_out = null;
        javax.servlet.jsp.PageContext _jspx_page_context = null;


        try {
            _jspxFactory = JspFactory.getDefaultFactory();
            // The content type is set before the page context creates its writer, so the UTF-8
            // charset applies to everything written below.
            response.setContentType("text/html;charset=utf-8");
            // The arguments are: no error page URL, a session is required, an 8192-character
            // buffer, and autoflush on. Requiring a session matters because the script branches
            // below read the DeviceType session attribute.
            pageContext = _jspxFactory.getPageContext(this, request, response,
            			null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            // Keeps the original writer so the catch block can go back to it and clear its buffer.
            _jspx_out = out;

      out.write('\n');

//
// Initialization
//
JSPConduit c = JSPConduit.getJSPConduit(request);

// setup device string tables for this page
c.stringTable("DevResources");
// All string tables must be registered before the first c.string lookup below, because the
// PartitionReplica, Replica image, UI and Button keys are resolved only after this point.
c.stringTable("FwResources");
c.stringTable("BaseResources");

// end initialization

      out.write("\n<HTML>\n<HEAD>\n<TITLE>");
      // Text placed in markup goes through toHTML. Text placed inside script string literals, as
      // in the alert messages, goes through toScript instead.
      out.print(JSPConduit.toHTML(c.string("PartitionReplica.ReplicaAdministration")));
      out.write("</TITLE>\n<link   rel='stylesheet'\n        href='");
      out.print(c.getModulesUrl() + "/dev/css/hf_style.css");
      out.write("'>\n\n");
      // Each include with flush true flushes the buffered output first. Anything written before an
      // include has therefore already been sent, and a later clearBuffer cannot remove it.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      out.write('\n');
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/OSScripts_inc.jsp"), out, true);
      // The cached images are keyed by the exact radio values readwrite, readonly,
      // filteredreadwrite and filteredreadonly, so changeReplicaType can index them directly with
      // the checked radio's value. Caching is skipped when the browser has no document.images.
      out.write("\n\n<script language=\"JavaScript\">\n\n    var replicaImages = new Array();\n\n\n    // pre-cache replica images\n    if(document.images)\n    {\n        replicaImages[\"readwrite\"] = new Image(24, 24);\n        replicaImages[\"readwrite\"].src = \"");
      out.print(c.getModulesUrl() + "/dev/images/" + c.string("ReplicaReadWrite24.image"));
      out.write("\";\n\n        replicaImages[\"readonly\"] = new Image(24, 24);\n        replicaImages[\"readonly\"].src = \"");
      out.print(c.getModulesUrl() + "/dev/images/" + c.string("ReplicaReadOnly24.image"));
      out.write("\";\n\n        replicaImages[\"filteredreadwrite\"] = new Image(24, 24);\n        replicaImages[\"filteredreadwrite\"].src = \"");
      out.print(c.getModulesUrl() + "/dev/images/" + c.string("ReplicaFilteredReadWrite24.image"));
      out.write("\";\n\n        replicaImages[\"filteredreadonly\"] = new Image(24, 24);\n        replicaImages[\"filteredreadonly\"].src = \"");
      out.print(c.getModulesUrl() + "/dev/images/" + c.string("ReplicaFilteredReadOnly24.image"));
      // okSelected runs the required-name check before the duplicate check and stops at the first
      // failure. It then scans the radios from index 3 down to 1 and falls back to index 0,
      // readwrite, when none of those is checked.
      out.write("\";\n    }\n\n    /*******************\n     * FUNCTION HEADER *\n     *******************/\n    function onPageLoad()\n    {\n        document.AddReplicaForm.selectedName.focus();\n        changeReplicaType(\"ReplicaImage\");\n    }\n\n\n    /*******************\n     * FUNCTION HEADER *\n     *******************/\n    function okSelected()\n    {\n        if(checkRequiredFields() == false)\n        {\n            return false;\n        }\n\n        if(checkDuplicateNames() == false)\n        {\n            return false;\n        }\n\n        var form = document.AddReplicaForm;\n        var replicaType;\n\n        if(form.ReplicaTypeRadio[3].checked == true)\n        {\n            replicaType = form.ReplicaTypeRadio[3].value;\n        }\n        else if(form.ReplicaTypeRadio[2].checked == true)\n        {\n            replicaType = form.ReplicaTypeRadio[2].value;\n        }\n        else if(form.ReplicaTypeRadio[1].checked == true)\n        {\n            replicaType = form.ReplicaTypeRadio[1].value;\n        }\n        else\n        {\n            replicaType = form.ReplicaTypeRadio[0].value;\n");
      out.write("        }\n\n        ");
 // This test runs on the server while the page is rendered, so only one of the two script bodies
 // reaches the browser. The default device posts the form; any other device type calls the
 // opener's addReplicaInfo with the name and type and closes this window.
 if (session.getAttribute("DeviceType").equals("default")) { 
      // Calling form.submit() from script does not fire the form's onSubmit handler, so okSelected
      // does not run a second time here. The post carries nextState addReplica, the merge target
      // and the chosen type.
      out.write("\n            form.elements[\"SelectedTableName\"].value = form.selectedName.value;\n            form.elements[\"ReplicaType\"].value = replicaType;\n            form.elements[\"merge\"].value=\"base.partition.ReplicaTable\";\n            form.elements[\"nextState\"].value=\"addReplica\";\n\n            form.submit();\n        ");
 } else { 
      out.write("\n            window.opener.addReplicaInfo(form.selectedName.value, replicaType);\n            window.close();\n        ");
 } 
      out.write("\n    }\n\n\n    /*******************\n     * FUNCTION HEADER *\n     *******************/\n    function cancelSelected()\n    {\n        ");
 // Cancel follows the same server-side split. The default device posts nextState
 // cancelReplicaOperation; other devices just close the popup without notifying the opener.
 if (session.getAttribute("DeviceType").equals("default")) { 
      out.write("\n            var form = document.AddReplicaForm;\n\n            form.elements[\"merge\"].value=\"base.partition.ReplicaTable\";\n            form.elements[\"nextState\"].value=\"cancelReplicaOperation\";\n\n            form.submit();\n        ");
 } else { 
      out.write("\n            window.close();\n        ");
 } 
      // An empty name blocks the action. The alert names a partition in PartitionView and a server
      // in every other table type.
      out.write("\n    }\n\n\n    /*******************\n     * FUNCTION HEADER *\n     *******************/\n    function checkRequiredFields()\n    {\n        var pageName = document.AddReplicaForm.selectedName.value;\n\n        if ((pageName == null) || (pageName.length == 0))\n        {\n            ");
 if (c.var("Replica.TableType").equals("Replica.PartitionView")) { 
      out.write("\n                alert(\"");
      out.print(JSPConduit.toScript(c.string("PartitionReplica.PartitionNameRequired")));
      out.write("\");\n            ");
 } else { 
      out.write("\n                alert(\"");
      out.print(JSPConduit.toScript(c.string("PartitionReplica.ServerNameRequired")));
      out.write("\");\n            ");
 } 
      out.write("\n\n            return false;\n        }\n        return true;\n    }\n\n\n    /*******************\n     * FUNCTION HEADER *\n     *******************/\n    function checkDuplicateNames()\n    {\n        var form = document.AddReplicaForm;\n\n        var selectedName = form.selectedName.value;\n        ");
 // Only in PartitionView is a name that starts and ends with a dot treated as the root. For
 // example, "." or ".x." becomes "[Root]" before it is compared with the existing replicas.
 if (c.var("Replica.TableType").equals("Replica.PartitionView")) { 
      out.write("\n            var first = selectedName.charAt(0);\n            var last = selectedName.charAt(selectedName.length-1);\n            if((first == \".\") && (last == \".\"))\n            {\n                selectedName = \"[Root]\";\n            }\n        ");
 } 
      // The two hidden fields are unpacked into parallel arrays, where entry i of the type array
      // describes entry i of the name array. Names are compared case-insensitively. For example,
      // typing "srv1" matches an existing "SRV1".
      out.write("\n\n\n        var replicaArray = unpack(form.Replica_List_Name.value);\n\n        var replicaTypeArray = unpack(form.Replica_Type_Name.value);\n\n        if(replicaArray.length > 0)\n        {\n            for (i = 0; i < replicaArray.length; i++)\n            {\n                var replicaName = replicaArray[i];\n                var theType = replicaTypeArray[i];\n                if(selectedName.toUpperCase() == replicaName.toUpperCase())\n                {\n                \t\tvar replicaType=\"");
      // The localized sub reference label is written into the script as a literal. Type entries
      // are therefore matched against display text rather than a code.
      out.print(c.string("PartitionReplica.SubReference"));
      // A name that is already present is allowed only when its existing type equals the sub
      // reference label, and that match returns true at once without checking the remaining
      // entries. Any other existing type raises the alert and blocks the add.
      out.write("\";\n                    if(theType.toUpperCase() == replicaType.toUpperCase())\n                    {\n                        return true;\n                    }\n                    else\n                    {\n                        ");
 if (c.var("Replica.TableType").equals("Replica.PartitionView")) { 
      out.write("\n                            alert(\"");
      out.print(JSPConduit.toScript(c.string("PartitionReplica.PartitionAlreadyReplica")));
      out.write("\");\n                        ");
 } else { 
      out.write("\n                            alert(\"");
      out.print(JSPConduit.toScript(c.string("PartitionReplica.ServerAlreadyReplica")));
      out.write("\");\n                        ");
 } 
      // changeReplicaType repeats the radio scan from okSelected and points the named image at the
      // cached picture for the checked type. Without document.images it changes nothing, yet still
      // returns true so the click goes ahead.
      out.write("\n                        return false;\n                    }\n                }\n            }\n        }\n        return true;\n    }\n\n\n    /*******************\n     * FUNCTION HEADER *\n     *******************/\n    function changeReplicaType(imgName)\n    {\n        if(document.images)\n        {\n            var form = document.AddReplicaForm;\n            var replicaType;\n\n            if(form.ReplicaTypeRadio[3].checked == true)\n            {\n                replicaType = form.ReplicaTypeRadio[3].value;\n            }\n            else if(form.ReplicaTypeRadio[2].checked == true)\n            {\n                replicaType = form.ReplicaTypeRadio[2].value;\n            }\n            else if(form.ReplicaTypeRadio[1].checked == true)\n            {\n                replicaType = form.ReplicaTypeRadio[1].value;\n            }\n            else\n            {\n                replicaType = form.ReplicaTypeRadio[0].value;\n            }\n\n            document.images[imgName].src = replicaImages[replicaType].src;\n\n        }\n        return true;\n");
      // The text label beside each radio calls changeReplicaTypeLabel with that radio's index, so
      // clicking the label checks the radio and refreshes the image. On load, returnFromOS runs
      // before onPageLoad, which focuses the name box and syncs the image with the default radio.
      out.write("    }\n\n\n    /*******************\n     * FUNCTION HEADER *\n     *******************/\n    function changeReplicaTypeLabel(imgName, num)\n    {\n        var form = document.AddReplicaForm;\n        form.ReplicaTypeRadio[num].checked = true;\n        changeReplicaType(imgName);\n        return true;\n    }\n\n\n</SCRIPT>\n</HEAD>\n\n<BODY   TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\"\n        onLoad=\"returnFromOS();onPageLoad()\">\n<form   name=\"AddReplicaForm\"\n        method=\"post\"\n        action=\"webacc\"\n        onSubmit=\"return(okSelected())\">\n\n\n        <input  type=hidden\n                name=\"taskId\"\n                value=\"");
      // taskId and User.context are echoed back in hidden fields so the posted request continues
      // the same task in the same context.
      out.print(JSPConduit.toHTML(c.var("taskId")));
      // merge and nextState are left blank in the markup. okSelected or cancelSelected fills them
      // in just before submitting.
      out.write("\">\n\n        <input  type=hidden\n                name=\"merge\"\n                value=\"\">\n\n        <input  type=hidden\n                name=\"error\"\n                value=\"dev.GenErr\">\n\n        <input  type=hidden\n                name=\"User.context\"\n                value=\"");
      out.print(JSPConduit.toHTML(c.var("User.context")));
      out.write("\">\n\n        <input  type=hidden\n                name=\"nextState\"\n                value=\"\">\n\n        <input  type=hidden\n                name=\"SelectedTableName\"\n                value=\"\">\n\n        <input  type=hidden\n                name=\"ReplicaType\"\n                value=\"\">\n\n        <input  type=hidden\n                name=\"Replica_List_Name\"\n                value=\"");
      // Replica_List_Name and Replica_Type_Name carry the existing replicas that
      // checkDuplicateNames reads. Their values come from the conduit variables Replica_List_Value
      // and Replica_Type_Value, escaped for the attribute.
      out.print(JSPConduit.toHTML(c.var("Replica_List_Value")));
      out.write("\">\n\n        <input  type=hidden\n                name=\"Replica_Type_Name\"\n                value=\"");
      out.print(JSPConduit.toHTML(c.var("Replica_Type_Value")));
      out.write("\">\n\n\t<!-- ************ -->\n\t<!-- HEADER TABLE -->\n\t<!-- ************ -->\n   ");
// The header title and help page are placed on the conduit before the task header fragment is
// included.
c.set("TaskHeader.title", c.string("PartitionReplica.AddReplica")); c.set("TaskHeader.helpFile", "base/addreplica.html");
      out.write("\n   ");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/TaskHeader_inc.jsp"), out, true);
      out.write("<BR>\n\n    <!-- ************* -->\n    <!-- CONTENT TABLE -->\n    <!-- ************* -->\n    <TABLE>\n        <TR>\n            ");
 // ServerView and every other table type swap the labels of the two rows. The first row shows the
 // fixed selected object and the second row holds the name input, so each view shows one name and
 // asks for the other.
 if (c.var("Replica.TableType").equals("Replica.ServerView")) { 
      out.write("\n                <TD class=\"mediumtext\" width=\"0*\">\n                    ");
      out.print(JSPConduit.toHTML(c.string("PartitionReplica.PartitionName")));
      out.write("\n                </TD>\n            ");
 } else { 
      out.write("\n                <TD class=\"mediumtext\" width=\"0*\">\n                    ");
      out.print(JSPConduit.toHTML(c.string("PartitionReplica.ServerName")));
      out.write("\n                </TD>\n            ");
 } 
      out.write("\n            <TD class=\"mediumtext\">\n                ");
      out.print(JSPConduit.toHTML(c.var("Replica.SelectedObjectName")));
      out.write("\n            </TD>\n        </TR>\n        <TR>\n            <TD height=\"10\" colspan=\"2\">\n            </TD>\n        </TR>\n        <TR>\n            ");
 if (c.var("Replica.TableType").equals("Replica.ServerView")) { 
      out.write("\n                <TD class=\"mediumtext\" width=\"0*\">\n                    ");
      out.print(JSPConduit.toHTML(c.string("PartitionReplica.ServerName")));
      out.write("\n                </TD>\n            ");
 } else { 
      out.write("\n                <TD class=\"mediumtext\" width=\"0*\">\n                    ");
      out.print(JSPConduit.toHTML(c.string("PartitionReplica.PartitionName")));
      out.write("\n                </TD>\n            ");
 } 
      out.write("\n            <TD>\n                <input   type=text\n                            name=\"selectedName\"\n                            style=\"width:");
      out.print(c.string("UI.textboxPixel"));
      out.write("\" size=\"");
      out.print(c.string("UI.textboxSize"));
      out.write("\n                            value=\"\">\n                            ");
 // The object selector's filter depends on the view: NCP servers in ServerView, and partitions and
 // the root otherwise. Its mode, target control and history flag are set before the selector
 // fragment is included.
 if (c.var("Replica.TableType").equals("Replica.ServerView")) { c.set("OS.TypeFilter", "NCP Server"); } else { c.set("OS.TypeFilter", "[partitions],[root]"); } c.set("OS.Mode", "Browse"); c.set("OS.Control", "selectedName"); c.set("OS.History", "true");
      out.write("\n                            ");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/OS_inc.jsp"), out, true);
      // The initial image is read-write to match the radio that is checked by default, before any
      // script runs.
      out.write("\n            </TD>\n        <TR>\n            <TD height=\"10\" colspan=\"2\">\n            </TD>\n        </TR>\n        </TR>\n    </TABLE>\n\n    <TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n        <TR>\n            <TD width=\"25\">\n                <IMG src=\"");
      out.print(c.getModulesUrl() + "/dev/images/" + c.string("ReplicaReadWrite24.image"));
      // The order of these four radios fixes the indices 0 to 3 used by okSelected,
      // changeReplicaType and the label links. Reordering them would mismatch the selected type
      // and its image.
      out.write("\" name=\"ReplicaImage\" border=0>\n            </TD>\n            <TD>\n                <TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n                    <TR>\n                        <TD width=\"25\" valign=\"middle\">\n                            <input  type=\"radio\"\n                                    name=\"ReplicaTypeRadio\"\n                                    value=\"readwrite\"\n                                    onClick=\"return changeReplicaType('ReplicaImage')\"\n                                    checked>\n                        </TD>\n                        <TD valign=\"middle\" class=\"mediumtext\">\n                            <a href=\"#\" style=\"color: #039; text-decoration: none\" onClick=\"return changeReplicaTypeLabel('ReplicaImage', 0)\">\n                            ");
      out.print(JSPConduit.toHTML(c.string("PartitionReplica.ReadWrite")));
      out.write("\n                        </TD>\n                    </TR>\n                    <TR>\n                        <TD width=\"25\" valign=\"middle\">\n                            <input  type=\"radio\"\n                                    name=\"ReplicaTypeRadio\"\n                                    value=\"readonly\"\n                                    onClick=\"return changeReplicaType('ReplicaImage')\">\n                        </TD>\n                        <TD valign=\"middle\" class=\"mediumtext\">\n                            <a href=\"#\" style=\"color: #039; text-decoration: none\" onClick=\"return changeReplicaTypeLabel('ReplicaImage', 1)\">\n                            ");
      out.print(JSPConduit.toHTML(c.string("PartitionReplica.ReadOnly")));
      out.write("\n                        </TD>\n                    </TR>\n                    <TR>\n                        <TD width=\"25\" valign=\"middle\">\n                            <input  type=\"radio\"\n                                    name=\"ReplicaTypeRadio\"\n                                    value=\"filteredreadwrite\"\n                                    onClick=\"return changeReplicaType('ReplicaImage')\">\n                        </TD>\n                        <TD valign=\"middle\" class=\"mediumtext\">\n                            <a href=\"#\" style=\"color: #039; text-decoration: none\" onClick=\"return changeReplicaTypeLabel('ReplicaImage', 2)\">\n                            ");
      out.print(JSPConduit.toHTML(c.string("PartitionReplica.FilteredReadWrite")));
      out.write("\n                        </TD>\n                    </TR>\n                    <TR>\n                        <TD width=\"25\" valign=\"middle\">\n                            <input  type=\"radio\"\n                                    name=\"ReplicaTypeRadio\"\n                                    value=\"filteredreadonly\"\n                                    onClick=\"return changeReplicaType('ReplicaImage')\">\n                        </TD>\n                        <TD valign=\"middle\" class=\"mediumtext\">\n                            <a href=\"#\" style=\"color: #039; text-decoration: none\" onClick=\"return changeReplicaTypeLabel('ReplicaImage', 3)\">\n                            ");
      out.print(JSPConduit.toHTML(c.string("PartitionReplica.FilteredReadOnly")));
      out.write("\n                        </TD>\n                    </TR>\n                </TABLE>\n            </TD>\n        </TR>\n        <tr>\n            <td>&nbsp;</td>\n        </tr>\n    </TABLE>\n\n\t<!-- ************ -->\n\t<!-- BUTTON TABLE -->\n\t<!-- ************ -->\n    ");
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/Bar_inc.jsp"), out, true);
      // The OK and Cancel links run their handlers and then return false, so the "#" href is never
      // followed and the page does not jump.
      out.write("\n\n    <a href=\"#\" onClick=\"javascript:okSelected();return false\">\n        <IMG    src=\"");
      out.print(c.getModulesUrl() + "/dev/images/" + c.string("Button.OK.image"));
      out.write("\"\n                alt=\"");
      out.print(c.string("Button.OK.alt"));
      out.write("\"\n                title=\"");
      out.print(c.string("Button.OK.alt"));
      out.write("\"\n                border=0></a>\n    <a href=\"#\" onClick=\"javascript:cancelSelected();return false\">\n        <IMG    src=\"");
      out.print(c.getModulesUrl() + "/dev/images/" + c.string("Button.Cancel.image"));
      out.write("\"\n                alt=\"");
      out.print(c.string("Button.Cancel.alt"));
      out.write("\"\n                title=\"");
      out.print(c.string("Button.Cancel.alt"));
      out.write("\"\n                border=0></a>\n</form>\n");
      // The selector footer fragment is included after the form closes and before the body ends.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, c.getPath("dev/OSFooter_inc.jsp"), out, true);
      out.write("\n</BODY></HTML>\n");
        } catch (Throwable t) {
            // A SkipPageException is deliberately ignored. Any other throwable restores the
            // original writer, discards output that is still unflushed, and passes the error to
            // the page context. Output already flushed by earlier includes stays sent.
            if (!(t instanceof SkipPageException)){
                out = _jspx_out;
                if (out != null && out.getBufferSize() != 0)
                    out.clearBuffer();
                if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
            }
        } finally {
            // The finally block releases the page context on every exit path, including after an
            // exception. The null check covers a failure before the factory was obtained.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
        }
    }
}
