/*
 * Renders the replica administration page: an HTML head with a script block, a form of hidden
 * fields, and a table with one row per replica, all drawn from a JSPConduit fetched for the
 * request. _jspService writes the page top to bottom, reading strings from the loaded tables
 * through c.string and request values through c.var. It includes the frame-scripts, task-header
 * and bar pages at fixed points. Each script function has two bodies chosen by the session's
 * DeviceType: for "default" it fills the hidden fields and submits this window, otherwise it opens
 * or refocuses one shared popup. Row data comes from keys indexed by a conduit counter that walks
 * up to Replica.Count.
 */
package org.apache.jsp.portal.modules.base.skins.default_.devices.default_.partition;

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
 * HttpJspBase routes each service call to _jspService, and JspSourceDependent requires
 * getDependants.
 */
public final class ReplicaTable_jsp extends HttpJspBase
    implements JspSourceDependent {

  /**
   * Static and never assigned in this class, so it stays null.
   */
  private static Vector _jspx_dependants;
  /**
   * Because the field is never set, callers always receive null here.
   */
  public List getDependants() {
    return _jspx_dependants;
  }

  /**
   * Writes the whole response in one pass; a failure after setup goes to the catch block, and the
   * page context is released in finally whatever happens.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    // Every page object starts as null so the catch and finally blocks can tell which ones were
    // acquired before a failure.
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
      // The content type must be set before anything is flushed; the includes below flush the
      // writer, and once the response is committed the header can no longer change.
      response.setContentType("text/html;charset=utf-8");
      // The arguments ask for no error page, a session, an 8192-character buffer and auto-flush,
      // so output beyond the buffer is flushed instead of raising an overflow.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // The catch block uses this saved writer to clear unsent output.
      _jspx_out = out;
      out.write('\n');
      // Every later value comes through this conduit, so it is fetched first, and the three string
      // tables are loaded ahead of the first c.string call.
      JSPConduit c = JSPConduit.getJSPConduit(request);
      c.stringTable("DevResources");
      c.stringTable("FwResources");
      c.stringTable("BaseResources");
      out.write("\n<HTML>\n<HEAD>\n<TITLE>");
      out.print(c.string("ExtendSchema.Title"));
      out.write("</TITLE>\n<LINK rel='stylesheet' href='");
      // The stylesheet path is the modules URL plus a fixed suffix; a modules URL of /mods gives
      // /mods/dev/css/hf_style.css.
      out.print(new StringBuffer().append(c.getModulesUrl()).append("/dev/css/hf_style.css").toString());
      out.write('\'');
      out.write('>');
      out.write('\n');
      // Included with flush set, so everything written so far is sent before the frame-scripts
      // page adds its output inside the head.
      JspRuntimeLibrary.include(request, response, c.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
      // myWindow is the single popup handle shared by every script function below; each popup
      // branch focuses the open window instead of opening a second one, until the user closes it.
      out.write("\n\n<script language=\"JavaScript\">\n\n\n    //Global variables\n    var myWindow = null;\n\n\n    /*******************\n     * FUNCTION HEADER *\n     *******************/\n    function replicaInformation(selectedName)\n    {\n        ");
 // The DeviceType test runs on the server, so each script function is sent with only one of its
 // two bodies; the test is repeated for every function, and all copies must agree.
 if( session.getAttribute("DeviceType").equals("default") ) {
            out.write("\n            var form = document.ReplicaTableForm;\n\n            form.elements[\"SelectedTableName\"].value=urlEncode(selectedName);\n            form.elements[\"merge\"].value=\"base.partition.ReplicaInformation\";\n            form.elements[\"nextState\"].value=\"showReplicaInformationWindow\";\n\n            form.submit();\n        ");
 } else {
            // A popup cannot post this page's form, so the task, merge, context and nextState
            // values travel in the query string instead.
            out.write("\n            if ((myWindow == null) || myWindow.closed)\n            {\n                var strUrl = \"webacc?taskId=");
            // The task id lands inside a JavaScript string that itself sits in HTML, so it passes
            // through toScript first and toHTML second.
            out.print(JSPConduit.toHTML(JSPConduit.toScript(c.var("taskId"))));
            out.write("&merge=base.partition.ReplicaInformation&User.context=");
            out.print( JSPConduit.toHTML(c.var("User.context")) );
            out.write("&nextState=showReplicaInformationWindow&SelectedTableName=\"+urlEncode(selectedName);\n                var winOptions = \"toolbar=no,location=no,directories=no,menubar=no,scrollbars=yes,resizable=yes,width=");
            // The popup size comes from the string tables; width 500 and height 400 give
            // width=500,height=400 in winOptions.
            out.print(c.string("UI.ReplicaInfoPixelWidth"));
            out.write(",height=");
            out.print(c.string("UI.ReplicaInfoPixelHeight"));
            out.write("\";\n                myWindow = window.open(strUrl, \"\", winOptions);\n            }\n            else\n            {\n                myWindow.focus();\n            }\n        ");
 }
            // addReplica follows the same split but sends no selected name; only merge and
            // nextState differ.
            out.write("\n    }\n\n\n    /*******************\n     * FUNCTION HEADER *\n     *******************/\n    function addReplica()\n    {\n        ");
 if( session.getAttribute("DeviceType").equals("default") ) {
            out.write("\n            var form = document.ReplicaTableForm;\n\n            form.elements[\"merge\"].value=\"base.partition.AddReplica\";\n            form.elements[\"nextState\"].value=\"showAddReplicaWindow\";\n\n            form.submit();\n        ");
 } else { 
            out.write("\n            if ((myWindow == null) || myWindow.closed)\n            {\n                var strUrl = \"webacc?taskId=");
            out.print(JSPConduit.toHTML(JSPConduit.toScript(c.var("taskId"))));
            out.write("&merge=base.partition.AddReplica&User.context=");
            out.print( JSPConduit.toHTML(c.var("User.context")) );
            out.write("&nextState=showAddReplicaWindow\";\n                var winOptions = \"toolbar=no,location=no,directories=no,menubar=no,scrollbars=yes,resizable=yes,width=");
            out.print(c.string("UI.AddReplicaPixelWidth"));
            out.write(",height=");
            out.print(c.string("UI.AddReplicaPixelHeight"));
            out.write("\";\n                myWindow = window.open(strUrl, \"\", winOptions);\n            }\n            else\n            {\n                myWindow.focus();\n            }\n        ");
 }
            out.write("\n    }\n\n\n    /*******************\n     * FUNCTION HEADER *\n     *******************/\n    function replicaFilterTask(selectedName)\n    {\n        ");
 if( session.getAttribute("DeviceType").equals("default") ) {
            // In the default case the page is replaced by a ReplicaAdministration task URL that
            // records the current taskId as oldTaskId and appends selectedName as eDir$target
            // without urlEncode.
            out.write("\n            var newTaskInfo = \"webacc?taskId=base.ReplicaAdministration&oldTaskId=");
            out.print(JSPConduit.toHTML(JSPConduit.toScript(c.var("taskId"))));
            out.write("&merge=base.partition.ReplicaTable&error=dev.GenErr&User.context=");
            out.print(JSPConduit.toHTML(JSPConduit.toScript(c.var("User.context"))));
            // The onComplete value uses %26 in place of &, so its merge, error, nextState and
            // eDir$target pairs stay one parameter value instead of splitting into parameters of
            // the outer URL; it carries the current eDir$target, so completion returns to the same
            // object.
            out.write("&nextState=replicaTable&eDir$target=\"+selectedName;\n            var restoreInfo = \"&onComplete=return:merge=base.partition.ReplicaTable%26error=dev.GenErr%26nextState=replicaTable%26eDir$target=");
            out.print( JSPConduit.toHTML(JSPConduit.toScript(c.var("eDir$target"))) );
            out.write("\";\n            self.location = newTaskInfo+restoreInfo;\n        ");
 } else { 
            // The popup asks for a new instance that closes on completion, and its size is fixed
            // at 650 by 550 instead of being read from the string tables.
            out.write("\n            if ((myWindow == null) || myWindow.closed)\n            {\n                var strUrl = \"webacc?taskId=base.ReplicaAdministration&onComplete=close&newInstance=true&merge=base.partition.ReplicaTable&User.context=");
            out.print(JSPConduit.toHTML(JSPConduit.toScript(c.var("User.context"))));
            out.write("&error=dev.GenErr&nextState=replicaTable&eDir$target=\"+selectedName;\n                var winOptions = \"toolbar=no,location=no,directories=no,menubar=no,scrollbars=yes,resizable=yes,width=650,height=550\";\n                myWindow = window.open(strUrl, \"\", winOptions);\n            }\n            else\n            {\n                myWindow.focus();\n            }\n        ");
 }
            out.write("\n    }\n\n\n    /*******************\n     * FUNCTION HEADER *\n     *******************/\n    function editReplicaFilter(selectedName)\n    {\n        ");
 // When Replica.taskAvailable is "false", the function begins with an alert and a return, so the
 // code written after it is still sent but never runs in the browser.
 if( c.var("Replica.taskAvailable").equals("false") ) { 
            out.write("\n            alert(\"");
            out.print( c.string("PartitionReplica.TaskNotAvailable") );
            out.write("\");\n            return;\n        ");
}
            // The single selected name is wrapped in a one-element array and passed to pack, and
            // the packed string, URL-encoded, becomes eDir$target for the filter-set launcher.
            out.write("\n\n\t    var arTarget = new Array();\n\t    arTarget[0] = selectedName;\n        var str = pack(arTarget);\n\n        ");
 if( session.getAttribute("DeviceType").equals("default") ) {
            out.write('\n');
            out.write('\n');
            out.write('\n');
            // The Delegate action with lifecycle=Recreate replaces this page and passes the
            // current taskId as launcher.
            out.write("\n            var newTaskInfo = \"webacc?NPService=fw.LaunchService&NPAction=Delegate&delegate=RWiz.RWizFilterSetBook&eDir$target=\" + urlEncode(str) + \"&launcher=");
            out.print(JSPConduit.toHTML(JSPConduit.toScript(c.var("taskId"))));
            out.write("&lifecycle=Recreate\";\n            self.location = newTaskInfo;\n\n\n        ");
 } else { 
            out.write("\n            if ((myWindow == null) || myWindow.closed)\n            {\n");
            out.write('\n');
            out.write('\n');
            out.write('\n');
            // The popup uses the Launch action with lifecycle=New and fw.LaunchService as launcher
            // instead of the current task.
            out.write("\n                var strUrl = \"webacc?NPService=fw.LaunchService&NPAction=Launch&launch=RWiz.RWizFilterSetBook&launcher=fw.LaunchService&lifecycle=New&eDir$target=\" + urlEncode(str);\n                var winOptions = \"toolbar=no,location=no,directories=no,menubar=no,scrollbars=yes,resizable=yes,width=");
            out.print(c.string("UI.EditFilterPixelWidth"));
            out.write(",height=");
            out.print(c.string("UI.EditFilterPixelHeight"));
            out.write("\";\n                myWindow = window.open(strUrl, \"\", winOptions);\n\n            }\n            else\n            {\n                myWindow.focus();\n            }\n        ");
 }
            // deleteReplica matches replicaInformation except for its merge and nextState values.
            out.write("\n    }\n\n\n    /*******************\n     * FUNCTION HEADER *\n     *******************/\n    function deleteReplica(selectedName)\n    {\n        ");
 if( session.getAttribute("DeviceType").equals("default") ) { 
            out.write("\n            var form = document.ReplicaTableForm;\n\n            form.elements[\"SelectedTableName\"].value=urlEncode(selectedName);\n            form.elements[\"merge\"].value=\"base.partition.DeleteReplica\";\n            form.elements[\"nextState\"].value=\"showDeleteReplicaWindow\";\n\n            form.submit();\n        ");
 } else {
            out.write("\n            if ((myWindow == null) || myWindow.closed)\n            {\n                var strUrl = \"webacc?taskId=");
            out.print(JSPConduit.toHTML(JSPConduit.toScript(c.var("taskId"))));
            out.write("&merge=base.partition.DeleteReplica&User.context=");
            out.print( JSPConduit.toHTML(c.var("User.context")) );
            out.write("&nextState=showDeleteReplicaWindow&SelectedTableName=\"+urlEncode(selectedName);\n                var winOptions = \"toolbar=no,location=no,directories=no,menubar=no,scrollbars=yes,resizable=yes,width=");
            out.print(c.string("UI.DeleteReplicaPixelWidth"));
            out.write(",height=");
            out.print(c.string("UI.DeleteReplicaPixelHeight"));
            out.write("\";\n                myWindow = window.open(strUrl, \"\", winOptions);\n            }\n            else\n            {\n                myWindow.focus();\n            }\n        ");
 }
            // changeReplicaType also carries ReplicaType, URL-encoded into its own hidden field or
            // query parameter next to SelectedTableName.
            out.write("\n    }\n\n\n    /*******************\n     * FUNCTION HEADER *\n     *******************/\n    function changeReplicaType(selectedName, replicaType)\n    {\n        ");
 if( session.getAttribute("DeviceType").equals("default") ) { 
            out.write("\n            var form = document.ReplicaTableForm;\n\n            form.elements[\"SelectedTableName\"].value=urlEncode(selectedName);\n            form.elements[\"ReplicaType\"].value=urlEncode(replicaType);\n            form.elements[\"merge\"].value=\"base.partition.ChangeReplica\";\n            form.elements[\"nextState\"].value=\"showChangeReplicaWindow\";\n\n            form.submit();\n        ");
 } else {
            out.write("\n            if ((myWindow == null) || myWindow.closed)\n            {\n                var strUrl = \"webacc?taskId=");
            out.print(JSPConduit.toHTML(JSPConduit.toScript(c.var("taskId"))));
            out.write("&merge=base.partition.ChangeReplica&User.context=");
            out.print( JSPConduit.toHTML(c.var("User.context")) );
            out.write("&nextState=showChangeReplicaWindow&SelectedTableName=\"+urlEncode(selectedName)+\"&ReplicaType=\"+urlEncode(replicaType);\n                var winOptions = \"toolbar=no,location=no,directories=no,menubar=no,scrollbars=yes,resizable=yes,width=");
            out.print(c.string("UI.ChangeReplicaPixelWidth"));
            out.write(",height=");
            out.print(c.string("UI.ChangeReplicaPixelHeight"));
            out.write("\";\n                myWindow = window.open(strUrl, \"\", winOptions);\n            }\n            else\n            {\n                myWindow.focus();\n            }\n        ");
 }
            // The remaining functions have no device-type branch: each always posts the form in
            // this window with merge base.partition.ReplicaTable and a nextState naming the
            // action.
            out.write("\n    }\n\n\n    /*******************\n     * FUNCTION HEADER *\n     *******************/\n    function refreshReplicaList()\n    {\n        var form = document.ReplicaTableForm;\n\n        form.elements[\"merge\"].value=\"base.partition.ReplicaTable\";\n        form.elements[\"nextState\"].value=\"refreshReplica\";\n\n        form.submit();\n    }\n\n\n    /*******************\n     * FUNCTION HEADER *\n     *******************/\n    function addReplicaInfo(selectedName, replicaType)\n    {\n        var form = document.ReplicaTableForm;\n\n        form.elements[\"SelectedTableName\"].value = urlEncode(selectedName);\n        form.elements[\"ReplicaType\"].value = urlEncode(replicaType);\n        form.elements[\"merge\"].value=\"base.partition.ReplicaTable\";\n        form.elements[\"nextState\"].value=\"addReplica\";\n\n        form.submit();\n    }\n\n\n    /*******************\n     * FUNCTION HEADER *\n     *******************/\n    function changeReplicaInfo(replicaType)\n    {\n        var form = document.ReplicaTableForm;\n\n        form.elements[\"ReplicaType\"].value = urlEncode(replicaType);\n");
            // The form posts to webacc; merge and nextState start empty and are filled by
            // whichever script function submits, while error is dev.GenErr for every post.
            out.write("\n        form.elements[\"merge\"].value=\"base.partition.ReplicaTable\";\n        form.elements[\"nextState\"].value=\"changeReplica\";\n\n        form.submit();\n    }\n\n\n    /*******************1\n     * FUNCTION HEADER *\n     *******************/\n    function deleteReplicaInfo()\n    {\n        var form = document.ReplicaTableForm;\n\n        form.elements[\"merge\"].value=\"base.partition.ReplicaTable\";\n        form.elements[\"nextState\"].value=\"deleteReplica\";\n        form.submit();\n    }\n\n\n</script>\n</HEAD>\n\n<BODY   TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\">\n<form   name=\"ReplicaTableForm\"\n        method=post\n        action=\"webacc\">\n\n        <input  type=hidden\n                name=\"taskId\"\n                value=\"");
            // taskId and User.context carry the conduit's current values so each post returns to
            // the same task; they sit in attribute values, not in script, and pass through toHTML
            // only.
            out.print(JSPConduit.toHTML(c.var("taskId")));
            out.write("\">\n\n        <input  type=hidden\n                name=\"merge\"\n                value=\"\">\n\n        <input  type=hidden\n                name=\"error\"\n                value=\"dev.GenErr\">\n\n        <input  type=hidden\n                name=\"User.context\"\n                value=\"");
            out.print(JSPConduit.toHTML(c.var("User.context")));
            // SelectedTableName and ReplicaType stay empty unless a script function fills them;
            // refreshReplicaList and deleteReplicaInfo submit them empty.
            out.write("\">\n\n        <input  type=hidden\n                name=\"nextState\"\n                value=\"\">\n\n        <input  type=hidden\n                name=\"SelectedTableName\"\n                value=\"\">\n\n        <input  type=hidden\n                name=\"ReplicaType\" value=\"\">\n\n    ");
 // The header values are stored in the conduit before the header page is included, so they are in
 // place when it runs; the icon path is the literal dir/ joined by c.plus with the
 // PartitionTask.image string.
 c.set("TaskHeader.title", c.string("PartitionReplica.ReplicaAdministration"));
      c.set("TaskHeader.iconUrl", c.plus("dir/",c.string("PartitionTask.image")));
      c.set("TaskHeader.helpFile", "base/replicaview.html");
      out.write("\n    ");
      JspRuntimeLibrary.include(request, response, c.getPath("dev/TaskHeader_inc.jsp"), out, true);
      // The Add and Refresh links call their script functions and return false, so the # link
      // never navigates; each image path is the modules URL, then /dev/images/, then the image
      // name from the string tables.
      out.write("\n    <br>\n    <br>\n    <TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\">\n        <TR bgcolor=\"#FFFFFF\">\n            <TD valign=\"top\"  align=\"left\">\n                <a href=\"#\" onClick=\"javascript:addReplica();return false\"><IMG src=\"");
      out.print(new StringBuffer().append(c.getModulesUrl()).append("/dev/images/").append(c.string("Button.AddReplica.image")).toString());
      out.write("\" alt=\"");
      out.print(c.string("Button.AddReplica.alt"));
      out.write("\" title=\"");
      out.print(c.string("Button.AddReplica.alt"));
      out.write("\" border=0></a>\n            </TD>\n            <TD valign=\"top\" align=\"right\">\n                <a href=\"#\" onClick=\"javascript:refreshReplicaList();return false\"><IMG src=\"");
      out.print(new StringBuffer().append(c.getModulesUrl()).append("/dev/images/").append(c.string("Button.Refresh.image")).toString());
      out.write("\" alt=\"");
      out.print(c.string("Button.Refresh.alt"));
      out.write("\" title=\"");
      out.print(c.string("Button.Refresh.alt"));
      out.write("\" border=0></a>\n            </TD>\n        </TR>\n    </TABLE>\n\n    <TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\">\n        <tr>\n            ");
 // Replica.TableType picks the labels: for Replica.ServerView the heading shows the PartitionName
 // label, otherwise the ServerName label; Replica.SelectedObjectName follows in both cases.
 if( c.var("Replica.TableType").equals("Replica.ServerView") ) { 
            out.write("\n                <td class=\"head4margin4\">\n                    ");
            out.print( JSPConduit.toHTML(c.string("PartitionReplica.PartitionName")) );
            out.write("&nbsp;");
            out.print( JSPConduit.toHTML(c.var("Replica.SelectedObjectName")) );
            out.write("\n                </td>\n            ");
} else {
            out.write("\n                <td class=\"head4margin4\">\n                    ");
            out.print( JSPConduit.toHTML(c.string("PartitionReplica.ServerName")) );
            out.write("&nbsp;");
            out.print( JSPConduit.toHTML(c.var("Replica.SelectedObjectName")) );
            out.write("\n                </td>\n            ");
 }
            out.write("\n        </tr>\n    </TABLE>\n\n    <TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\">\n        <TR  bgcolor=\"#FFFFFF\">\n            <td class=\"formdescriptext\" width=\"32\">\n                &nbsp;\n            </td>\n            ");
 // This repeats the TableType test above, so the heading and the column label change together:
 // ReplicaServer for Replica.ServerView, ReplicaPartition otherwise.
 if( c.var("Replica.TableType").equals("Replica.ServerView") ) { 
            out.write("\n                <td class=\"head5tm6\" width=\"0*\">\n                    ");
            out.print( c.string("PartitionReplica.ReplicaServer") );
            out.write("\n                </td>\n            ");
} else {
            out.write("\n                <td class=\"head5tm6\" width=\"0*\">\n                    ");
            out.print( c.string("PartitionReplica.ReplicaPartition") );
            out.write("\n                </td>\n            ");
 }
            out.write("\n            <td class=\"formdescriptext\" width=\"2%\">\n                &nbsp;\n            </td>\n                <td class=\"head5tm6\" width=\"0*\">\n                    ");
            out.print( c.string("PartitionReplica.ReplicaType") );
            out.write("\n                </td>\n                <td class=\"head5tm6\" width=\"0*\">\n                    ");
            out.print( c.string("PartitionReplica.Filter") );
            out.write("\n                </td>\n                <td class=\"head5tm6\" width=\"0*\">\n                    ");
            out.print( c.string("PartitionReplica.ReplicaState") );
            out.write("\n                </td>\n        </TR>\n        ");
 // count and color live in the conduit rather than in Java locals, so each row reads them back
 // through c.var; count starts at "0" and the first row gets #EFEEE9.
 c.set("count", "0");
           c.set("color", "#EFEEE9");
        
 // Rows are written while c.lt(count, Replica.Count) holds, and only c.inc changes count in the
 // body; row data comes from keys that end in count, so count 2 reads Replica.Object.2,
 // Replica.Type.2, Replica.State.2 and Replica.GifName.2.
 while(c.lt(c.var("count"),c.var("Replica.Count"))) { 
            out.write("\n            <TR bgcolor=");
            out.print(c.var("color"));
            out.write(">\n                ");
 // A row whose type equals the Master or SubReference string gets an empty first cell and no
 // delete link; every other type gets a deleteReplica link. The same two-string test guards the
 // type icon and type text cells below, so all three copies must match.
 if( !c.var(new StringBuffer().append("Replica.Type.").append(c.var("count")).toString()).equals(c.string("PartitionReplica.Master")) &&
                    !c.var(new StringBuffer().append("Replica.Type.").append(c.var("count")).toString()).equals(c.string("PartitionReplica.SubReference")) ) { 
            out.write("\n                    <TD>\n                        <a href=\"#\" onClick=\"javascript:deleteReplica('");
            // The object name becomes a quoted argument inside an onClick attribute, so it passes
            // through toScript and then toHTML.
            out.print( JSPConduit.toHTML(JSPConduit.toScript(c.var(new StringBuffer().append("Replica.Object.").append(c.var("count")).toString()))) );
            out.write("');return false\"><IMG src=\"");
            out.print(new StringBuffer().append(c.getModulesUrl()).append("/dev/images/").append(c.string("Button.DeleteReplica.image")).toString());
            out.write("\" alt=\"");
            out.print(c.string("Button.DeleteReplica.alt"));
            out.write("\" title=\"");
            out.print(c.string("Button.DeleteReplica.alt"));
            out.write("\" border=0></a>\n                    </TD>\n                ");
 } else { 
            out.write("\n                    <TD>\n                    </TD>\n                ");
}
            out.write("\n                <TD  class=\"mediumtext\">\n                    <a href=\"#\" onClick=\"javascript:replicaInformation('");
            out.print( JSPConduit.toHTML(JSPConduit.toScript(c.var(new StringBuffer().append("Replica.Object.").append(c.var("count")).toString()))) );
            out.write("');return false\">");
            // The visible link text is not inside a script string, so it passes through toHTML
            // only.
            out.print(JSPConduit.toHTML(c.var(new StringBuffer().append("Replica.Object.").append(c.var("count")).toString())));
            out.write("</a>\n                </TD>\n                <TD>\n                ");
 // For other types the icon links to changeReplicaType with the row's object and current type; for
 // Master and SubReference the same icon is shown without a link.
 if( !c.var(new StringBuffer().append("Replica.Type.").append(c.var("count")).toString()).equals(c.string("PartitionReplica.Master")) &&
                    !c.var(new StringBuffer().append("Replica.Type.").append(c.var("count")).toString()).equals(c.string("PartitionReplica.SubReference"))) { 
            out.write("\n                        <a href=\"#\" onClick=\"javascript:changeReplicaType('");
            out.print( JSPConduit.toHTML(JSPConduit.toScript(c.var(new StringBuffer().append("Replica.Object.").append(c.var("count")).toString()))) );
            out.write('\'');
            out.write(',');
            out.write('\'');
            out.print( JSPConduit.toHTML(JSPConduit.toScript(c.var(new StringBuffer().append("Replica.Type.").append(c.var("count")).toString()))) );
            out.write("');return false\"><img src=\"");
            out.print(c.getModulesUrl());
            out.write("/dev/images/");
            // The icon file name is the row's Replica.GifName value, printed as it is after the
            // modules URL and /dev/images/.
            out.print(c.var(new StringBuffer().append("Replica.GifName.").append(c.var("count")).toString()));
            out.write("\" border=0></a>\n                ");
} else { 
            out.write("\n                        <img src=\"");
            out.print(c.getModulesUrl());
            out.write("/dev/images/");
            out.print(c.var(new StringBuffer().append("Replica.GifName.").append(c.var("count")).toString()));
            out.write("\" border=0>\n                ");
}
            out.write("\n                </TD>\n                ");
 // The type text follows the same rule as the icon: a changeReplicaType link for other types,
 // plain text for Master and SubReference.
 if( !c.var(new StringBuffer().append("Replica.Type.").append(c.var("count")).toString()).equals(c.string("PartitionReplica.Master")) && !
                    c.var(new StringBuffer().append("Replica.Type.").append(c.var("count")).toString()).equals(c.string("PartitionReplica.SubReference")) ){ 
            out.write("\n                    <TD class=\"mediumtext\">\n                        <a href=\"#\" onClick=\"javascript:changeReplicaType('");
            out.print( JSPConduit.toHTML(JSPConduit.toScript(c.var(new StringBuffer().append("Replica.Object.").append(c.var("count")).toString()))) );
            out.write('\'');
            out.write(',');
            out.write('\'');
            out.print( JSPConduit.toHTML(JSPConduit.toScript(c.var(new StringBuffer().append("Replica.Type.").append(c.var("count")).toString()))) );
            out.write("');return false\">");
            out.print(c.var(new StringBuffer().append("Replica.Type.").append(c.var("count")).toString()));
            out.write("</a>\n                ");
} else {
            out.write("\n                    <TD class=\"mediumtext\">\n                        ");
            out.print( c.var(new StringBuffer().append("Replica.Type.").append(c.var("count")).toString()) );
            out.write("\n                    </TD>\n                ");
}
 // In Replica.ServerView each row edits the filter of its own object; otherwise every Edit link
 // targets Replica.SelectedObjectName, so all rows open the same filter.
 if( c.var("Replica.TableType").equals("Replica.ServerView") ) { 
            out.write("\n                    <TD class=\"mediumtext\">\n                        <a href=\"#\" onClick=\"javascript:editReplicaFilter('");
            out.print(JSPConduit.toHTML(JSPConduit.toScript(c.var(new StringBuffer().append("Replica.Object.").append(c.var("count")).toString()))));
            out.write("');return false\">");
            out.print(c.string("PartitionReplica.Edit"));
            out.write("</a>\n                    </TD>\n                ");
 } else { 
            out.write("\n                    <TD class=\"mediumtext\">\n                        <a href=\"#\" onClick=\"javascript:editReplicaFilter('");
            out.print(JSPConduit.toHTML(JSPConduit.toScript(c.var("Replica.SelectedObjectName"))));
            out.write("');return false\">");
            out.print(c.string("PartitionReplica.Edit"));
            out.write("</a>\n                    </TD>\n                ");
  }
 // Only a state equal to the StateOn string is shown plainly; any other state, an empty one
 // included, is shown in bold red.
 if( c.var(new StringBuffer().append("Replica.State.").append(c.var("count")).toString()).equals(c.string("PartitionReplica.StateOn"))) { 
            out.write("\n                    <TD class=\"mediumtext\">\n                        ");
            out.print( c.var(new StringBuffer().append("Replica.State.").append(c.var("count")).toString()) );
            out.write("\n                    </TD>\n                ");
 } else { 
            out.write("\n                    <TD class=\"mediumtext\">\n                        <font color=\"#FF0000\">\n                            <b>");
            out.print(c.var(new StringBuffer().append("Replica.State.").append(c.var("count")).toString()));
            out.write("</b>\n                        </font>\n                    </TD>\n                ");
}
            out.write("\n            </TR>\n   \t\t    ");
// count advances and color flips after the row is written, so counts 0, 1 and 2 get #EFEEE9,
// #FFFFFF and #EFEEE9; any color other than #EFEEE9 switches back to #EFEEE9.
c.inc("count");
               if(c.var("color").equals("#EFEEE9")) {
                   c.set("color", "#FFFFFF");
               } else {
                   c.set("color", "#EFEEE9");
            }
}
            out.write("\n    </TABLE>\n    <br>\n    ");
      // Included with flush, so the finished table is sent before the bar page's output.
      JspRuntimeLibrary.include(request, response, c.getPath("dev/Bar_inc.jsp"), out, true);
      // The Done link requests the task with taskComplete=true and the same taskId and
      // User.context; as a plain link it sends none of the form's hidden fields.
      out.write("\n    <TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\">\n        <TR bgcolor=\"#FFFFFF\">\n            <TD valign=\"top\"  align=\"left\">\n                <a href=\"webacc?taskId=");
      out.print(JSPConduit.toHTML(c.var("taskId")));
      out.write("&taskComplete=true&User.context=");
      out.print(JSPConduit.toHTML(c.var("User.context")));
      out.write("\"><IMG name=\"Cancel\" alt=\"");
      out.print(c.string("Button.Done.alt"));
      out.write("\" title=\"");
      out.print(c.string("Button.Done.alt"));
      out.write("\" src=\"");
      out.print(new StringBuffer().append(c.getModulesUrl()).append("/dev/images/").append(c.string("Button.Done.image")).toString());
      out.write("\" border=0></a>\n            </TD>\n        </TR>\n    </TABLE>\n</form>\n</BODY></HTML>\n");
    } catch (Throwable t) {
      // A SkipPageException ends the page quietly; any other failure goes to error handling.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        // Unflushed output is discarded so partial markup is not sent along with the error; output
        // already flushed by the includes stays sent.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Released only when a factory was obtained, matching the getPageContext call made through
      // that factory.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
