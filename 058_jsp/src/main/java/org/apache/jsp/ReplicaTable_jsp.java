/*
 * Builds an HTML page that lists directory replicas. All of its text and data come from a
 * JSPConduit obtained for the request, and three string tables are loaded into it before the first
 * lookup. The page first writes a JavaScript block whose action functions depend on the session's
 * DeviceType: for "default" they fill hidden fields of ReplicaTableForm and submit it, and
 * otherwise they open or refocus one popup window held in myWindow. The body then writes a task
 * header, a toolbar, a caption and column headings chosen by Replica.TableType, and one row per
 * replica, found through conduit variables indexed by a counter that is also kept in the conduit.
 * Output goes through a buffered JspWriter from the page context, and the finally block releases
 * that context on every exit path.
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
 * Page servlet run by the Jasper runtime. It has no instance state, so the whole page is produced
 * inside _jspService from request, session and conduit data.
 */
public class ReplicaTable_jsp extends HttpJspBase {

    /**
     * Static, so one value is shared by every instance of this page class. It is reached only
     * through getIncludes.
     */
    private static Vector jspIncludes;

    /**
     * Returns the shared Vector itself, typed as a List, so a caller gets the same object and not
     * a copy.
     */
    public List getIncludes() {
        return jspIncludes;
    }

    /**
     * Called once per request by the JSP base class. It writes the whole page in one pass, and any
     * Throwable thrown while writing goes to the page context's error handling instead of leaving
     * the method.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
                throws IOException, ServletException {

        // Every local starts as null so that the catch and finally blocks can tell which setup
        // steps finished before a failure.
        JspFactory _jspxFactory = null;
        javax.servlet.jsp.PageContext pageContext = null;
        HttpSession session = null;
        ServletContext application = null;
        ServletConfig config = null;
        JspWriter out = null;
        Object page = this;
        JspWriter _jspx_out = null;

        try {
            _jspxFactory = JspFactory.getDefaultFactory();
            // Set before the page context creates its writer, because the servlet API applies the
            // charset only when it is set before the response writer is obtained.
            response.setContentType("text/html;charset=utf-8");
            // The arguments give no error page URL, request a session, set an 8192-character
            // buffer and turn autoflush on. The size of the buffer limits what the catch block can
            // still discard.
            pageContext = _jspxFactory.getPageContext(this, request, response,
                    null, true, 8192, true);
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            // The session is needed for the DeviceType attribute, which picks the browser
            // behaviour of most script functions below.
            session = pageContext.getSession();
            out = pageContext.getOut();
            // Keeps the first writer so the catch block can reach it even if out has been
            // reassigned by then.
            _jspx_out = out;

            out.write("\r\n");
            // Every later text lookup, URL and replica value on this page is read through this
            // conduit.
            JSPConduit conduit = JSPConduit.getJSPConduit(request);
            // The tables are loaded before the first conduit.string call below, which reads the
            // page title key.
            conduit.stringTable("DevResources");
            conduit.stringTable("FwResources");
            conduit.stringTable("BaseResources");
            out.write("\r\n<HTML>\r\n<HEAD>\r\n<TITLE>");
            out.print(conduit.string("ExtendSchema.Title"));
            out.write("</TITLE>\r\n<LINK rel='stylesheet' href='");
            out.print(conduit.getModulesUrl() + "/dev/css/hf_style.css");
            out.write("'>\r\n");
            // With flush set to true, the buffered head written so far is sent before the included
            // page runs, so its output follows the stylesheet LINK tag.
            JspRuntimeLibrary.include(request, response, conduit.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
            out.write("\r\n\r\n");
            // myWindow is a page-level global shared by all popup functions, so they reuse a
            // single popup and do not open one per click.
            out.write("<script language=\"JavaScript\">\r\n\r\n\r\n    //Global variables\r\n    var myWindow = null;\r\n\r\n\r\n    /*******************\r\n     * FUNCTION HEADER *\r\n     *******************/\r\n    function replicaInformation(selectedName)\r\n    {\r\n        ");
            // The server picks the branch, so only one of the two function bodies reaches the
            // browser. "default" submits the page's own form, and any other device type opens a
            // popup.
            if (session.getAttribute("DeviceType").equals("default")) {
                out.write("\r\n            var form = document.ReplicaTableForm;\r\n\r\n            form.elements[\"SelectedTableName\"].value=selectedName;\r\n            form.elements[\"merge\"].value=\"base.partition.ReplicaInformation\";\r\n            form.elements[\"nextState\"].value=\"showReplicaInformationWindow\";\r\n\r\n            form.submit();\r\n        ");
            } else {
                // A new popup opens only when none exists or the old one is closed; otherwise the
                // open popup is only focused. The browser appends selectedName when the function
                // is called.
                out.write("\r\n            if ((myWindow == null) || myWindow.closed)\r\n            {\r\n                var strUrl = \"webacc?taskId=");
                out.print(JSPConduit.toHTML(conduit.var("taskId")));
                out.write("&merge=base.partition.ReplicaInformation&User.context=");
                out.print(JSPConduit.toHTML(conduit.var("User.context")));
                out.write("&nextState=showReplicaInformationWindow&SelectedTableName=\"+selectedName;\r\n                var winOptions = \"toolbar=no,location=no,directories=no,menubar=no,scrollbars=yes,resizable=yes,width=");
                // Width and height are string-table values written verbatim into the window
                // feature string.
                out.print(conduit.string("UI.ReplicaInfoPixelWidth"));
                out.write(",height=");
                out.print(conduit.string("UI.ReplicaInfoPixelHeight"));
                out.write("\";\r\n                myWindow = window.open(strUrl, \"\", winOptions);\r\n            }\r\n            else\r\n            {\r\n                myWindow.focus();\r\n            }\r\n        ");
            }
            // addReplica takes no name, so SelectedTableName keeps whatever value the form already
            // has.
            out.write("\r\n    }\r\n\r\n\r\n    /*******************\r\n     * FUNCTION HEADER *\r\n     *******************/\r\n    function addReplica()\r\n    {\r\n        ");
            if (session.getAttribute("DeviceType").equals("default")) {
                out.write("\r\n            var form = document.ReplicaTableForm;\r\n\r\n            form.elements[\"merge\"].value=\"base.partition.AddReplica\";\r\n            form.elements[\"nextState\"].value=\"showAddReplicaWindow\";\r\n\r\n            form.submit();\r\n        ");
            } else {
                out.write("\r\n            if ((myWindow == null) || myWindow.closed)\r\n            {\r\n                var strUrl = \"webacc?taskId=");
                out.print(JSPConduit.toHTML(conduit.var("taskId")));
                out.write("&merge=base.partition.AddReplica&User.context=");
                out.print(JSPConduit.toHTML(conduit.var("User.context")));
                out.write("&nextState=showAddReplicaWindow\";\r\n                var winOptions = \"toolbar=no,location=no,directories=no,menubar=no,scrollbars=yes,resizable=yes,width=");
                out.print(conduit.string("UI.AddReplicaPixelWidth"));
                out.write(",height=");
                out.print(conduit.string("UI.AddReplicaPixelHeight"));
                out.write("\";\r\n                myWindow = window.open(strUrl, \"\", winOptions);\r\n            }\r\n            else\r\n            {\r\n                myWindow.focus();\r\n            }\r\n        ");
            }
            // In default mode replicaFilterTask moves the whole window to the
            // base.ReplicaAdministration task and passes the current task as oldTaskId.
            out.write("\r\n    }\r\n\r\n\r\n    /*******************\r\n     * FUNCTION HEADER *\r\n     *******************/\r\n    function replicaFilterTask(selectedName)\r\n    {\r\n        ");
            if (session.getAttribute("DeviceType").equals("default")) {
                out.write("\r\n            var newTaskInfo = \"webacc?taskId=base.ReplicaAdministration&oldTaskId=");
                out.print(JSPConduit.toHTML(conduit.var("taskId")));
                out.write("&merge=base.partition.ReplicaTable&error=dev.GenErr&User.context=");
                out.print(JSPConduit.toHTML(conduit.var("User.context")));
                // Inside onComplete the ampersands are written as %26, so that merge, error,
                // nextState and eDir$target stay inside the one onComplete value and do not become
                // separate top-level parameters. The target is the current eDir$target, which lets
                // the return step show this table again.
                out.write("&nextState=replicaTable&eDir$target=\"+selectedName;\r\n            var restoreInfo = \"&onComplete=return:merge=base.partition.ReplicaTable%26error=dev.GenErr%26nextState=replicaTable%26eDir$target=");
                out.print(JSPConduit.toHTML(conduit.var("eDir$target")));
                out.write("\";\r\n            self.location = newTaskInfo+restoreInfo;\r\n        ");
            } else {
                // The popup variant uses onComplete=close and newInstance=true, and its size is a
                // fixed 650 by 550 instead of string-table values.
                out.write("\r\n            if ((myWindow == null) || myWindow.closed)\r\n            {\r\n                var strUrl = \"webacc?taskId=base.ReplicaAdministration&onComplete=close&newInstance=true&merge=base.partition.ReplicaTable&User.context=");
                out.print(JSPConduit.toHTML(conduit.var("User.context")));
                out.write("&error=dev.GenErr&nextState=replicaTable&eDir$target=\"+selectedName;\r\n                var winOptions = \"toolbar=no,location=no,directories=no,menubar=no,scrollbars=yes,resizable=yes,width=650,height=550\";\r\n                myWindow = window.open(strUrl, \"\", winOptions);\r\n            }\r\n            else\r\n            {\r\n                myWindow.focus();\r\n            }\r\n        ");
            }
            out.write("\r\n    }\r\n\r\n\r\n    /*******************\r\n     * FUNCTION HEADER *\r\n     *******************/\r\n    function editReplicaFilter(selectedName)\r\n    {\r\n        ");
            // When Replica.taskAvailable is "false", the emitted function starts with an alert
            // followed by return. The rest of its body is still written but never runs in the
            // browser.
            if (conduit.var("Replica.taskAvailable").equals("false")) {
                out.write("\r\n            alert(\"");
                out.print(conduit.string("PartitionReplica.TaskNotAvailable"));
                out.write("\");\r\n            return;\r\n        ");
            }
            // The name is put into a one-element array, passed to pack, and then through urlEncode
            // before it joins the URL as eDir$target.
            out.write("\r\n\r\n\t    var arTarget = new Array();\r\n\t    arTarget[0] = selectedName;\r\n        var str = pack(arTarget);\r\n\r\n        ");
            if (session.getAttribute("DeviceType").equals("default")) {
                // Default mode uses the Delegate action with the current taskId as launcher and
                // lifecycle Recreate. The popup branch uses Launch with fw.LaunchService as
                // launcher and lifecycle New.
                out.write("\r\n\r\n\r\n\r\n            var newTaskInfo = \"webacc?NPService=fw.LaunchService&NPAction=Delegate&delegate=RWiz.RWizFilterSetBook&eDir$target=\" + urlEncode(str) + \"&launcher=");
                out.print(JSPConduit.toHTML(conduit.var("taskId")));
                out.write("&lifecycle=Recreate\";\r\n            self.location = newTaskInfo;\r\n\r\n\r\n        ");
            } else {
                out.write("\r\n            if ((myWindow == null) || myWindow.closed)\r\n            {\r\n\r\n\r\n\r\n\r\n                var strUrl = \"webacc?NPService=fw.LaunchService&NPAction=Launch&launch=RWiz.RWizFilterSetBook&launcher=fw.LaunchService&lifecycle=New&eDir$target=\" + urlEncode(str);\r\n                var winOptions = \"toolbar=no,location=no,directories=no,menubar=no,scrollbars=yes,resizable=yes,width=");
                out.print(conduit.string("UI.EditFilterPixelWidth"));
                out.write(",height=");
                out.print(conduit.string("UI.EditFilterPixelHeight"));
                out.write("\";\r\n                myWindow = window.open(strUrl, \"\", winOptions);\r\n\r\n            }\r\n            else\r\n            {\r\n                myWindow.focus();\r\n            }\r\n        ");
            }
            out.write("\r\n    }\r\n\r\n\r\n    /*******************\r\n     * FUNCTION HEADER *\r\n     *******************/\r\n    function deleteReplica(selectedName)\r\n    {\r\n        ");
            // Same pattern as replicaInformation, but with the DeleteReplica merge and its own
            // popup size keys.
            if (session.getAttribute("DeviceType").equals("default")) {
                out.write("\r\n            var form = document.ReplicaTableForm;\r\n\r\n            form.elements[\"SelectedTableName\"].value=selectedName;\r\n            form.elements[\"merge\"].value=\"base.partition.DeleteReplica\";\r\n            form.elements[\"nextState\"].value=\"showDeleteReplicaWindow\";\r\n\r\n            form.submit();\r\n        ");
            } else {
                out.write("\r\n            if ((myWindow == null) || myWindow.closed)\r\n            {\r\n                var strUrl = \"webacc?taskId=");
                out.print(JSPConduit.toHTML(conduit.var("taskId")));
                out.write("&merge=base.partition.DeleteReplica&User.context=");
                out.print(JSPConduit.toHTML(conduit.var("User.context")));
                out.write("&nextState=showDeleteReplicaWindow&SelectedTableName=\"+selectedName;\r\n                var winOptions = \"toolbar=no,location=no,directories=no,menubar=no,scrollbars=yes,resizable=yes,width=");
                out.print(conduit.string("UI.DeleteReplicaPixelWidth"));
                out.write(",height=");
                out.print(conduit.string("UI.DeleteReplicaPixelHeight"));
                out.write("\";\r\n                myWindow = window.open(strUrl, \"\", winOptions);\r\n            }\r\n            else\r\n            {\r\n                myWindow.focus();\r\n            }\r\n        ");
            }
            // changeReplicaType sends both the replica name and its current type, in the form's
            // ReplicaType field or in the popup query string.
            out.write("\r\n    }\r\n\r\n\r\n    /*******************\r\n     * FUNCTION HEADER *\r\n     *******************/\r\n    function changeReplicaType(selectedName, replicaType)\r\n    {\r\n        ");
            if (session.getAttribute("DeviceType").equals("default")) {
                out.write("\r\n            var form = document.ReplicaTableForm;\r\n\r\n            form.elements[\"SelectedTableName\"].value=selectedName;\r\n            form.elements[\"ReplicaType\"].value=replicaType;\r\n            form.elements[\"merge\"].value=\"base.partition.ChangeReplica\";\r\n            form.elements[\"nextState\"].value=\"showChangeReplicaWindow\";\r\n\r\n            form.submit();\r\n        ");
            } else {
                out.write("\r\n            if ((myWindow == null) || myWindow.closed)\r\n            {\r\n                var strUrl = \"webacc?taskId=");
                out.print(JSPConduit.toHTML(conduit.var("taskId")));
                out.write("&merge=base.partition.ChangeReplica&User.context=");
                out.print(JSPConduit.toHTML(conduit.var("User.context")));
                out.write("&nextState=showChangeReplicaWindow&SelectedTableName=\"+selectedName+\"&ReplicaType=\"+replicaType;\r\n                var winOptions = \"toolbar=no,location=no,directories=no,menubar=no,scrollbars=yes,resizable=yes,width=");
                out.print(conduit.string("UI.ChangeReplicaPixelWidth"));
                out.write(",height=");
                out.print(conduit.string("UI.ChangeReplicaPixelHeight"));
                out.write("\";\r\n                myWindow = window.open(strUrl, \"\", winOptions);\r\n            }\r\n            else\r\n            {\r\n                myWindow.focus();\r\n            }\r\n        ");
            }
            // From refreshReplicaList on, the functions are the same for every device type. Each
            // one sets merge to base.partition.ReplicaTable and its own nextState, then submits
            // the form. No link written by this page calls the functions ending in Info.
            out.write("\r\n    }\r\n\r\n\r\n    /*******************\r\n     * FUNCTION HEADER *\r\n     *******************/\r\n    function refreshReplicaList()\r\n    {\r\n        var form = document.ReplicaTableForm;\r\n\r\n        form.elements[\"merge\"].value=\"base.partition.ReplicaTable\";\r\n        form.elements[\"nextState\"].value=\"refreshReplica\";\r\n\r\n        form.submit();\r\n    }\r\n\r\n\r\n    /*******************\r\n     * FUNCTION HEADER *\r\n     *******************/\r\n    function addReplicaInfo(selectedName, replicaType)\r\n    {\r\n        var form = document.ReplicaTableForm;\r\n\r\n        form.elements[\"SelectedTableName\"].value = selectedName;\r\n        form.elements[\"ReplicaType\"].value = replicaType;\r\n        form.elements[\"merge\"].value=\"base.partition.ReplicaTable\";\r\n        form.elements[\"nextState\"].value=\"addReplica\";\r\n\r\n        form.submit();\r\n    }\r\n\r\n\r\n    /*******************\r\n     * FUNCTION HEADER *\r\n     *******************/\r\n    function changeReplicaInfo(replicaType)\r\n    {\r\n        var form = document.ReplicaTableForm;\r\n\r\n        form.elements[\"ReplicaType\"].value = replicaType;\r\n");
            out.write("\r\n        form.elements[\"merge\"].value=\"base.partition.ReplicaTable\";\r\n        form.elements[\"nextState\"].value=\"changeReplica\";\r\n\r\n        form.submit();\r\n    }\r\n\r\n\r\n    /*******************1\r\n     * FUNCTION HEADER *\r\n     *******************/\r\n    function deleteReplicaInfo()\r\n    {\r\n        var form = document.ReplicaTableForm;\r\n\r\n        form.elements[\"merge\"].value=\"base.partition.ReplicaTable\";\r\n        form.elements[\"nextState\"].value=\"deleteReplica\";\r\n        form.submit();\r\n    }\r\n\r\n\r\n");
            out.write("</script>\r\n</HEAD>\r\n\r\n");
            out.write("<BODY   TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\">\r\n");
            // The form posts to webacc. The hidden fields below must carry exactly the names that
            // the script functions assign, or those assignments fail in the browser.
            out.write("<form   name=\"ReplicaTableForm\"\r\n        method=post\r\n        action=\"webacc\">\r\n\r\n        ");
            // taskId and User.context carry the current task across every submit, while merge and
            // nextState start empty and are filled in by script just before submit.
            out.write("<input  type=hidden\r\n                name=\"taskId\"\r\n                value=\"");
            out.print(JSPConduit.toHTML(conduit.var("taskId")));
            out.write("\">\r\n\r\n        ");
            out.write("<input  type=hidden\r\n                name=\"merge\"\r\n                value=\"\">\r\n\r\n        ");
            // The error target is fixed at dev.GenErr for every submit from this form.
            out.write("<input  type=hidden\r\n                name=\"error\"\r\n                value=\"dev.GenErr\">\r\n\r\n        ");
            out.write("<input  type=hidden\r\n                name=\"User.context\"\r\n                value=\"");
            out.print(JSPConduit.toHTML(conduit.var("User.context")));
            out.write("\">\r\n\r\n        ");
            out.write("<input  type=hidden\r\n                name=\"nextState\"\r\n                value=\"\">\r\n\r\n        ");
            out.write("<input  type=hidden\r\n                name=\"SelectedTableName\"\r\n                value=\"\">\r\n\r\n        ");
            out.write("<input  type=hidden\r\n                name=\"ReplicaType\" value=\"\">\r\n\r\n    ");
            // The header values are stored in the conduit before the include below, so they are in
            // place when the header page runs.
            conduit.set("TaskHeader.title", conduit.string("PartitionReplica.ReplicaAdministration"));
            // The icon path is joined by conduit.plus from the prefix "dir/" and an image name
            // taken from the string table.
            conduit.set("TaskHeader.iconUrl", conduit.plus("dir/", conduit.string("PartitionTask.image")));
            conduit.set("TaskHeader.helpFile", "base/replicaview.html");
            out.write("\r\n    ");
            JspRuntimeLibrary.include(request, response, conduit.getPath("dev/TaskHeader_inc.jsp"), out, true);
            out.write("\r\n    <br>\r\n    <br>\r\n    ");
            out.write("<TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\">\r\n        ");
            out.write("<TR bgcolor=\"#FFFFFF\">\r\n            ");
            out.write("<TD valign=\"top\"  align=\"left\">\r\n                ");
            // The href is "#" and onClick returns false, so the script runs and the browser does
            // not follow the anchor.
            out.write("<a href=\"#\" onClick=\"javascript:addReplica();return false\"><IMG src=\"");
            out.print(conduit.getModulesUrl() + "/dev/images/" + conduit.string("Button.AddReplica.image"));
            out.write("\" alt=\"");
            out.print(conduit.string("Button.AddReplica.alt"));
            out.write("\" title=\"");
            out.print(conduit.string("Button.AddReplica.alt"));
            out.write("\" border=0></a>\r\n            ");
            out.write("</TD>\r\n            ");
            out.write("<TD valign=\"top\" align=\"right\">\r\n                ");
            out.write("<a href=\"#\" onClick=\"javascript:refreshReplicaList();return false\"><IMG src=\"");
            out.print(conduit.getModulesUrl() + "/dev/images/" + conduit.string("Button.Refresh.image"));
            out.write("\" alt=\"");
            out.print(conduit.string("Button.Refresh.alt"));
            out.write("\" title=\"");
            out.print(conduit.string("Button.Refresh.alt"));
            out.write("\" border=0></a>\r\n            ");
            out.write("</TD>\r\n        </TR>\r\n    </TABLE>\r\n\r\n    ");
            out.write("<TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\">\r\n        ");
            out.write("<tr>\r\n            ");
            // With Replica.TableType equal to Replica.ServerView, the caption is the PartitionName
            // label; with any other value it is the ServerName label. In both cases the label is
            // followed by Replica.SelectedObjectName.
            if (conduit.var("Replica.TableType").equals("Replica.ServerView")) {
                out.write("\r\n                <td class=\"head4margin4\">\r\n                    ");
                out.print(JSPConduit.toHTML(conduit.string("PartitionReplica.PartitionName")));
                out.write("&nbsp;");
                out.print(JSPConduit.toHTML(conduit.var("Replica.SelectedObjectName")));
                out.write("\r\n                </td>\r\n            ");
            } else {
                out.write("\r\n                <td class=\"head4margin4\">\r\n                    ");
                out.print(JSPConduit.toHTML(conduit.string("PartitionReplica.ServerName")));
                out.write("&nbsp;");
                out.print(JSPConduit.toHTML(conduit.var("Replica.SelectedObjectName")));
                out.write("\r\n                </td>\r\n            ");
            }
            out.write("\r\n        </tr>\r\n    </TABLE>\r\n\r\n    ");
            out.write("<TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\">\r\n        ");
            out.write("<TR  bgcolor=\"#FFFFFF\">\r\n            ");
            // This blank 32-pixel column sits above the delete-icon cell that each row writes
            // first, which keeps the headings aligned.
            out.write("<td class=\"formdescriptext\" width=\"32\">\r\n                &nbsp;\r\n            </td>\r\n            ");
            // The first data heading follows the same table-type test as the caption:
            // ReplicaServer in server view, ReplicaPartition otherwise.
            if (conduit.var("Replica.TableType").equals("Replica.ServerView")) {
                out.write("\r\n                <td class=\"head5tm6\" width=\"0*\">\r\n                    ");
                out.print(conduit.string("PartitionReplica.ReplicaServer"));
                out.write("\r\n                </td>\r\n            ");
            } else {
                out.write("\r\n                <td class=\"head5tm6\" width=\"0*\">\r\n                    ");
                out.print(conduit.string("PartitionReplica.ReplicaPartition"));
                out.write("\r\n                </td>\r\n            ");
            }
            out.write("\r\n            <td class=\"formdescriptext\" width=\"2%\">\r\n                &nbsp;\r\n            </td>\r\n                ");
            out.write("<td class=\"head5tm6\" width=\"0*\">\r\n                    ");
            out.print(conduit.string("PartitionReplica.ReplicaType"));
            out.write("\r\n                </td>\r\n                ");
            out.write("<td class=\"head5tm6\" width=\"0*\">\r\n                    ");
            out.print(conduit.string("PartitionReplica.Filter"));
            out.write("\r\n                </td>\r\n                ");
            out.write("<td class=\"head5tm6\" width=\"0*\">\r\n                    ");
            out.print(conduit.string("PartitionReplica.ReplicaState"));
            out.write("\r\n                </td>\r\n        </TR>\r\n        ");
            // The counter and the row colour are stored as conduit variables and not as Java
            // locals. Each pass reads Replica.Object, Replica.Type, Replica.GifName and
            // Replica.State with the current count appended, for example Replica.Type.0 on the
            // first row.
            conduit.set("count", "0");
            // Starting with #EFEEE9 shades the first row. The swap at the end of each row then
            // makes the second row white, the third shaded, and so on.
            conduit.set("color", "#EFEEE9");
            // The loop runs while conduit.lt reports count below Replica.Count. If the first test
            // fails, for example when Replica.Count is "0", only the heading row is written.
            while (conduit.lt(conduit.var("count"), conduit.var("Replica.Count"))) {
                out.write("\r\n            <TR bgcolor=");
                out.print(conduit.var("color"));
                out.write(">\r\n                ");
                // Master and Sub-Reference rows get no delete or change-type links
                if ((conduit.var("Replica.Type." + conduit.var("count")).equals("Master")) ||
                        (conduit.var("Replica.Type." + conduit.var("count")).equals("Sub-Reference"))) {
                    // The empty cell keeps the column count the same for rows that get no delete
                    // link.
                    out.write("\r\n                    <TD>\r\n                    </TD>\r\n                ");
                } else {
                    out.write("\r\n                    <TD>\r\n                        ");
                    out.write("<a href=\"#\" onClick=\"javascript:deleteReplica('");
                    // The value goes through toScript and then toHTML, in that order, because it
                    // sits in a quoted JavaScript argument that itself sits inside an HTML
                    // attribute.
                    out.print(JSPConduit.toHTML(JSPConduit.toScript(conduit.var("Replica.Object." + conduit.var("count")))));
                    out.write("');return false\"><IMG src=\"");
                    out.print(conduit.getModulesUrl() + "/dev/images/" + conduit.string("Button.DeleteReplica.image"));
                    out.write("\" alt=\"");
                    out.print(conduit.string("Button.DeleteReplica.alt"));
                    out.write("\" title=\"");
                    out.print(conduit.string("Button.DeleteReplica.alt"));
                    out.write("\" border=0></a>\r\n                    </TD>\r\n                ");
                }
                out.write("\r\n                <TD  class=\"mediumtext\">\r\n                    ");
                // The name link opens replicaInformation. The visible text uses toHTML only,
                // because it is element text and not a script argument.
                out.write("<a href=\"#\" onClick=\"javascript:replicaInformation('");
                out.print(JSPConduit.toHTML(JSPConduit.toScript(conduit.var("Replica.Object." + conduit.var("count")))));
                out.write("');return false\">");
                out.print(JSPConduit.toHTML(conduit.var("Replica.Object." + conduit.var("count"))));
                out.write("</a>\r\n                </TD>\r\n                <TD>\r\n                ");
                // In the icon column, Master and Sub-Reference rows show only the image, and every
                // other type wraps the same image in a changeReplicaType link.
                if ((conduit.var("Replica.Type." + conduit.var("count")).equals("Master")) ||
                        (conduit.var("Replica.Type." + conduit.var("count")).equals("Sub-Reference"))) {
                    out.write("\r\n                        <img src=\"");
                    out.print(conduit.getModulesUrl());
                    out.write("/dev/images/");
                    out.print(JSPConduit.toHTML(conduit.var("Replica.GifName." + conduit.var("count"))));
                    out.write("\" border=0>\r\n                ");
                } else {
                    out.write("\r\n                        ");
                    out.write("<a href=\"#\" onClick=\"javascript:changeReplicaType('");
                    out.print(JSPConduit.toHTML(JSPConduit.toScript(conduit.var("Replica.Object." + conduit.var("count")))));
                    out.write("','");
                    out.print(JSPConduit.toHTML(JSPConduit.toScript(conduit.var("Replica.Type." + conduit.var("count")))));
                    out.write("');return false\"><img src=\"");
                    out.print(conduit.getModulesUrl());
                    out.write("/dev/images/");
                    out.print(JSPConduit.toHTML(conduit.var("Replica.GifName." + conduit.var("count"))));
                    out.write("\" border=0></a>\r\n                ");
                }
                out.write("\r\n                </TD>\r\n                ");
                // The type-text column follows the same split: plain text for Master and
                // Sub-Reference, and a changeReplicaType link for the other types.
                if ((conduit.var("Replica.Type." + conduit.var("count")).equals("Master")) ||
                        (conduit.var("Replica.Type." + conduit.var("count")).equals("Sub-Reference"))) {
                    out.write("\r\n                    <TD class=\"mediumtext\">\r\n                        ");
                    out.print(JSPConduit.toHTML(conduit.var("Replica.Type." + conduit.var("count"))));
                    out.write("\r\n                    </TD>\r\n                ");
                } else {
                    out.write("\r\n                    <TD class=\"mediumtext\">\r\n                        ");
                    out.write("<a href=\"#\" onClick=\"javascript:changeReplicaType('");
                    out.print(JSPConduit.toHTML(JSPConduit.toScript(conduit.var("Replica.Object." + conduit.var("count")))));
                    out.write("','");
                    out.print(JSPConduit.toHTML(JSPConduit.toScript(conduit.var("Replica.Type." + conduit.var("count")))));
                    out.write("');return false\">");
                    out.print(JSPConduit.toHTML(conduit.var("Replica.Type." + conduit.var("count"))));
                    out.write("</a>\r\n                ");
                }
                // In server view each Edit link passes that row's object. In the other view every
                // row passes Replica.SelectedObjectName, so all Edit links target the same name.
                if (conduit.var("Replica.TableType").equals("Replica.ServerView")) {
                    out.write("\r\n                    <TD class=\"mediumtext\">\r\n                        ");
                    out.write("<a href=\"#\" onClick=\"javascript:editReplicaFilter('");
                    out.print(JSPConduit.toHTML(JSPConduit.toScript(conduit.var("Replica.Object." + conduit.var("count")))));
                    out.write("');return false\">");
                    out.print(conduit.string("PartitionReplica.Edit"));
                    out.write("</a>\r\n                    </TD>\r\n                ");
                } else {
                    out.write("\r\n                    <TD class=\"mediumtext\">\r\n                        ");
                    out.write("<a href=\"#\" onClick=\"javascript:editReplicaFilter('");
                    out.print(JSPConduit.toHTML(JSPConduit.toScript(conduit.var("Replica.SelectedObjectName"))));
                    out.write("');return false\">");
                    out.print(conduit.string("PartitionReplica.Edit"));
                    out.write("</a>\r\n                    </TD>\r\n                ");
                }
                // Only the exact state "on" is shown plainly. Any other value, including an empty
                // one, is shown in bold red.
                if (conduit.var("Replica.State." + conduit.var("count")).equals("on")) {
                    out.write("\r\n                    <TD class=\"mediumtext\">\r\n                        ");
                    out.print(JSPConduit.toHTML(conduit.var("Replica.State." + conduit.var("count"))));
                    out.write("\r\n                    </TD>\r\n                ");
                } else {
                    out.write("\r\n                    <TD class=\"mediumtext\">\r\n                        ");
                    out.write("<font color=\"#FF0000\">\r\n                            <b>");
                    out.print(JSPConduit.toHTML(conduit.var("Replica.State." + conduit.var("count"))));
                    out.write("</b>\r\n                        </font>\r\n                    </TD>\r\n                ");
                }
                out.write("\r\n            </TR>\r\n   \t\t    ");
                // The counter moves forward only after the row is complete, and this step is what
                // lets the loop test eventually end the loop.
                conduit.inc("count");
                // Alternate the row background colour
                if (conduit.var("color").equals("#EFEEE9")) {
                    conduit.set("color", "#FFFFFF");
                } else {
                    conduit.set("color", "#EFEEE9");
                }
            }
            out.write("\r\n    </TABLE>\r\n    <br>\r\n    ");
            // This include also flushes first, so the buffered table is sent before the bar's
            // output.
            JspRuntimeLibrary.include(request, response, conduit.getPath("dev/Bar_inc.jsp"), out, true);
            out.write("\r\n    ");
            out.write("<TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\">\r\n        ");
            out.write("<TR bgcolor=\"#FFFFFF\">\r\n            ");
            out.write("<TD valign=\"top\"  align=\"left\">\r\n                ");
            // Done is a plain link with taskComplete=true and not a form submit, so none of the
            // hidden form fields are sent with it.
            out.write("<a href=\"webacc?taskId=");
            out.print(JSPConduit.toHTML(conduit.var("taskId")));
            out.write("&taskComplete=true&User.context=");
            out.print(JSPConduit.toHTML(conduit.var("User.context")));
            out.write("\"><IMG name=\"Cancel\" alt=\"");
            out.print(conduit.string("Button.Done.alt"));
            out.write("\" title=\"");
            out.print(conduit.string("Button.Done.alt"));
            out.write("\" src=\"");
            out.print(conduit.getModulesUrl() + "/dev/images/" + conduit.string("Button.Done.image"));
            out.write("\" border=0></a>\r\n            ");
            out.write("</TD>\r\n        </TR>\r\n    </TABLE>\r\n");
            out.write("</form>\r\n</BODY></HTML>\r\n");
            // Returning inside the try still runs the finally block, so the page context is
            // released on success too.
            return;
        } catch (Throwable t) {
            // Goes back to the first writer, so the buffer cleared is the page's own buffer.
            out = _jspx_out;
            // Only output not yet flushed can be discarded. Because each include flushes first,
            // anything written before the last include has already been sent and stays in the
            // response.
            if (out != null && out.getBufferSize() != 0) {
                out.clearBuffer();
            }
            // A null page context means setup failed before one existed; in that case nothing
            // further is done and the method returns normally.
            if (pageContext != null) {
                pageContext.handlePageException(t);
            }
            return;
        } finally {
            // The factory is non-null only after getDefaultFactory succeeded. Releasing hands the
            // page context back to it once the request is done.
            if (_jspxFactory != null) {
                _jspxFactory.releasePageContext(pageContext);
            }
        }
    }
}
