/*
 * Renders the HTML dialog in which a user picks a new type for a partition replica, taking
 * localized text, request variables and URLs from a JSPConduit and writing markup straight to the
 * page writer. The single service method writes the head, a block of JavaScript, a form with
 * hidden fields, a row of five radio buttons and the OK and Cancel buttons, pulling in shared
 * fragments by runtime includes along the way. The session attribute DeviceType decides, twice,
 * which JavaScript body is written: one that fills hidden fields and posts the form to "webacc",
 * or one that hands the choice to the opener window and closes. Any Throwable other than
 * SkipPageException discards buffered output and goes to the page context's exception handling,
 * and the page context is always released in the finally block.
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
 * Serves the page through HttpJspBase, whose service entry point calls _jspService for each
 * request; JspSourceDependent lets the container ask for the page's dependency list.
 */
public final class ChangeReplica_jsp extends HttpJspBase
    implements JspSourceDependent {

    /**
     * Static, so one dependency list is shared by every instance of this page class and is what
     * getDependants hands back.
     */
    private static Vector _jspx_dependants;

    /**
     * Returns the static list as it stands, with no copying and no computation.
     */
    public List getDependants() {
        return _jspx_dependants;
    }

    /**
     * Builds the whole response in one pass; all output goes through the JspWriter taken from the
     * page context, so the order of the write and print calls below is the order of the HTML sent.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

        JspFactory _jspxFactory = null;
        javax.servlet.jsp.PageContext pageContext = null;
        HttpSession session = null;
        ServletContext application = null;
        ServletConfig config = null;
        JspWriter out = null;
        Object page = this;
        JspWriter _jspx_out = null;
        PageContext _jspx_page_context = null;

        try
        {
            // Taking the factory first lets the finally block tell whether a page context was ever
            // requested; if this line fails, _jspxFactory stays null and nothing is released.
            _jspxFactory = JspFactory.getDefaultFactory();
            // The content type and utf-8 charset must be set before the writer is obtained from
            // the page context, or the charset would not apply to the text written below.
            response.setContentType("text/html;charset=utf-8");
            // The arguments are no error page URL, a session required, an 8192-byte buffer and
            // auto-flush on; the buffer is what lets the catch block discard partial output.
            pageContext = _jspxFactory.getPageContext(this, request, response,
                        null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            // Because a session was required above, this is the session the DeviceType checks
            // further down read from.
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;
            out.write('\n');

    // The conduit is looked up from the request and then serves as the single source of localized
    // strings, request variables, module URLs and include paths for the rest of the page.
    JSPConduit conduit = JSPConduit.getJSPConduit(request);

    // These three string tables are registered before the first conduit.string lookup below.
    conduit.stringTable("DevResources");
    conduit.stringTable("FwResources");
    conduit.stringTable("BaseResources");

            out.write("\n<HTML>\n<HEAD>\n<TITLE>");
            // Localized text is passed through JSPConduit.toHTML before it is placed in markup;
            // the same call wraps the request variables echoed into the form further down.
            out.print(JSPConduit.toHTML(conduit.string("PartitionReplica.ReplicaAdministration")));
            out.write("</TITLE>\n<link   rel='stylesheet'\n        href='");
            out.print( conduit.getModulesUrl() + "/dev/css/hf_style.css" );
            out.write("'>\n\n");
            // Each include passes flush=true, so the writer is flushed before the fragment runs
            // and the fragment's output lands at this exact point in the page.
            JspRuntimeLibrary.include(request, response, conduit.getPath("dev/eMFrameScripts_inc.jsp"), out, true);
            out.write('\n');
            JspRuntimeLibrary.include(request, response, conduit.getPath("dev/OSScripts_inc.jsp"), out, true);
            // The five pre-cached images are keyed by exactly the strings used as radio button
            // values below, so the script can look up replicaImages[value] directly; the cache is
            // filled only when the browser exposes document.images.
            out.write("\n\n<script language=\"JavaScript\">\n\n    var replicaImages = new Array();\n    \n    \n    // pre-cache replica images\n    if(document.images)\n    {\n        replicaImages[\"master\"] = new Image(24, 24);\n        replicaImages[\"master\"].src = \"");
            out.print( conduit.getModulesUrl() + "/dev/images/" + conduit.string("ReplicaMaster24.image") );
            out.write("\";\n        \n        replicaImages[\"readwrite\"] = new Image(24, 24);\n        replicaImages[\"readwrite\"].src = \"");
            out.print( conduit.getModulesUrl() + "/dev/images/" + conduit.string("ReplicaReadWrite24.image") );
            out.write("\";\n        \n        replicaImages[\"readonly\"] = new Image(24, 24);\n        replicaImages[\"readonly\"].src = \"");
            out.print( conduit.getModulesUrl() + "/dev/images/" + conduit.string("ReplicaReadOnly24.image") );
            out.write("\";\n        \n        replicaImages[\"filteredreadwrite\"] = new Image(24, 24);\n        replicaImages[\"filteredreadwrite\"].src = \"");
            out.print( conduit.getModulesUrl() + "/dev/images/" + conduit.string("ReplicaFilteredReadWrite24.image") );
            out.write("\";\n        \n        replicaImages[\"filteredreadonly\"] = new Image(24, 24);\n        replicaImages[\"filteredreadonly\"].src = \"");
            out.print( conduit.getModulesUrl() + "/dev/images/" + conduit.string("ReplicaFilteredReadOnly24.image") );
            // okSelected scans the radio buttons from index 4 down to 1 and otherwise takes index
            // 0; with nothing checked it therefore falls back to the first radio's value,
            // "master". The Java branch right after this write decides how the function body ends.
            out.write("\";\n    }\n    \n   \n    /*******************\n     * FUNCTION HEADER *\n     *******************/   \n    function okSelected()\n    {\n        var form = document.ChangeReplicaForm;\n        var replicaType;\n        \n        if(form.ReplicaTypeRadio[4].checked == true)\n        {\n            replicaType = form.ReplicaTypeRadio[4].value;\n        }\n        else if(form.ReplicaTypeRadio[3].checked == true)\n        {\n            replicaType = form.ReplicaTypeRadio[3].value;\n        }\n        else if(form.ReplicaTypeRadio[2].checked == true)\n        {\n            replicaType = form.ReplicaTypeRadio[2].value;\n        }\n        else if(form.ReplicaTypeRadio[1].checked == true)\n        {\n            replicaType = form.ReplicaTypeRadio[1].value;\n        }\n        else\n        {\n            replicaType = form.ReplicaTypeRadio[0].value;\n        }\n        \n        ");
            // A session whose DeviceType is "default" gets a function that copies the choice into
            // the hidden ReplicaType field, sets merge and nextState to "changeReplica" and
            // submits the form. If the attribute is absent, the call on it throws, and the catch
            // block below handles that Throwable.
            if (session.getAttribute("DeviceType").equals("default"))
            {
            out.write("\n            form.elements[\"ReplicaType\"].value = replicaType;\n            form.elements[\"merge\"].value=\"base.partition.ReplicaTable\";\n            form.elements[\"nextState\"].value=\"changeReplica\";\n            \n            form.submit();\n        ");
            }
            else
            {
            // For any other device type, the chosen value is handed to changeReplicaInfo on the
            // window that opened this one, and the dialog closes without posting anything.
            out.write("\n            window.opener.changeReplicaInfo(replicaType);\n            window.close();\n        ");
            }
            out.write("\n    }\n   \n    \n    /*******************\n     * FUNCTION HEADER *\n     *******************/   \n    function cancelSelected()\n    {\n        ");
            // Same DeviceType test as above, so okSelected and cancelSelected always follow the
            // same mode; in "default" mode cancel posts with nextState "cancelReplicaOperation",
            // and otherwise it only closes the window.
            if (session.getAttribute("DeviceType").equals("default"))
            {
            out.write("\n            var form = document.ChangeReplicaForm;\n            \n            form.elements[\"merge\"].value=\"base.partition.ReplicaTable\";\n            form.elements[\"nextState\"].value=\"cancelReplicaOperation\";\n            \n            form.submit();\n        ");
            }
            else
            {
            out.write("\n            window.close();\n        ");
            }
            // changeReplicaType repeats okSelected's scan and swaps the named image's source for
            // the cached one. For example, if radio 3 is checked it picks "filteredreadwrite" and
            // shows replicaImages["filteredreadwrite"].
            out.write("\n    }\n\n\n    /*******************\n     * FUNCTION HEADER *\n     *******************/\n    function changeReplicaType(imgName)\n    {\n        if(document.images)\n        {\n            var form = document.ChangeReplicaForm;\n            var replicaType;\n\n            if(form.ReplicaTypeRadio[4].checked == true)\n            {\n                replicaType = form.ReplicaTypeRadio[4].value;\n            }\n            else if(form.ReplicaTypeRadio[3].checked == true)\n            {\n                replicaType = form.ReplicaTypeRadio[3].value;\n            }\n            else if(form.ReplicaTypeRadio[2].checked == true)\n            {\n                replicaType = form.ReplicaTypeRadio[2].value;\n            }\n            else if(form.ReplicaTypeRadio[1].checked == true)\n            {\n                replicaType = form.ReplicaTypeRadio[1].value;\n            }\n            else\n            {\n                replicaType = form.ReplicaTypeRadio[0].value;\n            }\n\n            document.images[imgName].src = replicaImages[replicaType].src;\n");
            // changeReplicaTypeLabel lets the text links act like the radios: it checks radio num
            // and then refreshes the image, so index 2 selects "readonly". The form's hidden
            // merge, ReplicaType and nextState fields are written empty here and filled only by
            // the JavaScript above.
            out.write("\n        }\n        return true;\n    }\n\n\n    /*******************\n     * FUNCTION HEADER *\n     *******************/\n    function changeReplicaTypeLabel(imgName, num)\n    {\n        var form = document.ChangeReplicaForm;\n        form.ReplicaTypeRadio[num].checked = true;\n        changeReplicaType(imgName);\n        return true;\n    }\n\n\n</SCRIPT>\n</HEAD>\n\n<BODY   TEXT=\"#000000\" LINK=\"#000000\" VLINK=\"#000000\" ALINK=\"#000000\" bgcolor=\"#FFFFFF\"\n        onLoad=\"returnFromOS()\">\n<form   name=\"ChangeReplicaForm\"\n        method=\"post\"\n        action=\"webacc\"\n        onSubmit=\"return(okSelected())\">\n\n        <input  type=hidden\n                name=\"taskId\"\n                value=\"");
            // taskId and User.context are taken from conduit variables of the current request and
            // sent back unchanged in hidden fields when the form is posted.
            out.print(JSPConduit.toHTML(conduit.var("taskId")));
            out.write("\">\n            \n        <input  type=hidden\n                name=\"merge\"\n                value=\"\">\n            \n        <input  type=hidden\n                name=\"error\"\n                value=\"dev.GenErr\">\n            \n        <input  type=hidden\n                name=\"User.context\"\n                value=\"");
            out.print(JSPConduit.toHTML(conduit.var("User.context")));
            out.write("\">\n            \n        <input  type=hidden\n                name=\"ReplicaType\"\n                value=\"\">\n                \n        <input  type=hidden\n                name=\"nextState\"\n                value=\"\">\n            \n\t<!-- ************ -->\n\t<!-- HEADER TABLE -->\n\t<!-- ************ -->\n   ");
			  // Both conduit values are set just before the TaskHeader include; setting them after
			  // it would leave them unset while that fragment renders.
			  conduit.set("TaskHeader.title", conduit.string("PartitionReplica.ChangeReplicaType"));
			  conduit.set("TaskHeader.helpFile", "base/changereplicatype.html");
            out.write("\n   ");
            JspRuntimeLibrary.include(request, response, conduit.getPath("dev/TaskHeader_inc.jsp"), out, true);
            out.write("<BR>\n                \n    <!-- ************* -->\n    <!-- CONTENT TABLE -->\n    <!-- ************* -->\n    <TABLE>\n        <TR> \n            <TD class=\"mediumtext\" width=\"0*\">\n                ");
            out.print(JSPConduit.toHTML(conduit.string("PartitionReplica.PartitionName")));
            out.write("\n            </TD> \n            <TD class=\"mediumtext\">\n                ");
            // The partition row shows the variable Replica.SelectedObjectName, and the server row
            // below shows Replica.SelectedTableName.
            out.print(JSPConduit.toHTML(conduit.var("Replica.SelectedObjectName")));
            out.write("\n            </TD> \n        </TR> \n        <TR> \n            <TD height=\"10\" colspan=\"2\"> \n            </TD> \n        </TR> \n        <TR> \n            <TD class=\"mediumtext\" width=\"0*\">\n                ");
            out.print(JSPConduit.toHTML(conduit.string("PartitionReplica.ServerName")));
            out.write("\n            </TD> \n            <TD class=\"mediumtext\">\n                ");
            out.print(JSPConduit.toHTML(conduit.var("Replica.SelectedTableName")));
            out.write("\n            </TD> \n        <TR> \n            <TD height=\"10\" colspan=\"2\"> \n            </TD> \n        </TR> \n        </TR> \n    </TABLE>\n    \n    <TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n        <TR>\n            <TD width=\"25\">\n                ");
            // Four separate equality tests on Replica.SelectedReplica choose the starting image,
            // named ReplicaImage so the script can replace it. At most one of them can match, and
            // a value that matches none of the four strings writes no image at all.
            if (conduit.var("Replica.SelectedReplica").equals("Read-Write"))
            {
            out.write("\n                    <IMG src=\"");
            out.print( conduit.getModulesUrl() + "/dev/images/" + conduit.string("ReplicaReadWrite24.image") );
            out.write("\" name=\"ReplicaImage\" border=0>\n                ");
            }
            if (conduit.var("Replica.SelectedReplica").equals("Read-Only"))
            {
            out.write("\n                    <IMG src=\"");
            out.print( conduit.getModulesUrl() + "/dev/images/" + conduit.string("ReplicaReadOnly24.image") );
            out.write("\" name=\"ReplicaImage\" border=0>\n                ");
            }
            if (conduit.var("Replica.SelectedReplica").equals("Filter Read-Write"))
            {
            out.write("\n                    <IMG src=\"");
            out.print( conduit.getModulesUrl() + "/dev/images/" + conduit.string("ReplicaFilteredReadWrite24.image") );
            out.write("\" name=\"ReplicaImage\" border=0>\n                ");
            }
            if (conduit.var("Replica.SelectedReplica").equals("Filter Read-Only"))
            {
            out.write("\n                    <IMG src=\"");
            out.print( conduit.getModulesUrl() + "/dev/images/" + conduit.string("ReplicaFilteredReadOnly24.image") );
            out.write("\" name=\"ReplicaImage\" border=0>\n                ");
            }
            // The master radio is always written unchecked, because no SelectedReplica value is
            // tested against it.
            out.write("\n            </TD>\n            <TD>\n                <TABLE width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n                    <TR>\n                        <TD width=\"25\" valign=\"middle\">\n                            <input  type=\"radio\"\n                                    name=\"ReplicaTypeRadio\"\n                                    value=\"master\"\n                                    onClick=\"return changeReplicaType('ReplicaImage')\">\n                        </TD>\n                        <TD valign=\"middle\" class=\"mediumtext\">\n                            <a href=\"#\" style=\"color: #039; text-decoration: none\" onClick=\"return changeReplicaTypeLabel('ReplicaImage', 0)\">\n                            ");
            out.print(JSPConduit.toHTML(conduit.string("PartitionReplica.Master")));
            out.write("\n                        </TD>\n                    </TR>\n                    <TR>\n                        <TD width=\"25\" valign=\"middle\">\n                            ");
            // Each of the remaining four radios is written checked only when
            // Replica.SelectedReplica matches it: "Read-Write" maps to index 1, "Read-Only" to 2,
            // "Filter Read-Write" to 3 and "Filter Read-Only" to 4. This mapping matches the image
            // choice above, so the radio and the image agree when the page loads.
            if (conduit.var("Replica.SelectedReplica").equals("Read-Write"))
            {
            out.write("\n                                <input  type=\"radio\"\n                                        name=\"ReplicaTypeRadio\"\n                                        value=\"readwrite\"\n                                        onClick=\"return changeReplicaType('ReplicaImage')\"\n                                        checked>\n                            ");
            }
            else
            {
            out.write("\n                                <input  type=\"radio\"\n                                        name=\"ReplicaTypeRadio\"\n                                        value=\"readwrite\"\n                                        onClick=\"return changeReplicaType('ReplicaImage')\">\n                            ");
            }
            out.write("\n                        </TD>\n                        <TD valign=\"middle\" class=\"mediumtext\">\n                            <a href=\"#\" style=\"color: #039; text-decoration: none\" onClick=\"return changeReplicaTypeLabel('ReplicaImage', 1)\">\n                            ");
            out.print(JSPConduit.toHTML(conduit.string("PartitionReplica.ReadWrite")));
            out.write("\n                        </TD>\n                    </TR>\n                    <TR>\n                        <TD width=\"25\" valign=\"middle\">\n                            ");
            // The radio at index 2 carries the value "readonly", which is also the key of its
            // cached image.
            if (conduit.var("Replica.SelectedReplica").equals("Read-Only"))
            {
            out.write("\n                                <input  type=\"radio\"\n                                        name=\"ReplicaTypeRadio\"\n                                        value=\"readonly\"\n                                        onClick=\"return changeReplicaType('ReplicaImage')\"\n                                        checked>\n                            ");
            }
            else
            {
            out.write("\n                                <input  type=\"radio\"\n                                        name=\"ReplicaTypeRadio\"\n                                        value=\"readonly\"\n                                        onClick=\"return changeReplicaType('ReplicaImage')\">\n                            ");
            }
            out.write("\n                        </TD>\n                        <TD valign=\"middle\" class=\"mediumtext\">\n                            <a href=\"#\" style=\"color: #039; text-decoration: none\" onClick=\"return changeReplicaTypeLabel('ReplicaImage', 2)\">\n                            ");
            out.print(JSPConduit.toHTML(conduit.string("PartitionReplica.ReadOnly")));
            out.write("\n                        </TD>\n                    </TR>\n                    <TR>\n                        <TD width=\"25\" valign=\"middle\">\n                            ");
            // The radio at index 3 has the value "filteredreadwrite"; its label link passes 3 to
            // changeReplicaTypeLabel.
            if (conduit.var("Replica.SelectedReplica").equals("Filter Read-Write"))
            {
            out.write("\n                                <input  type=\"radio\"\n                                        name=\"ReplicaTypeRadio\"\n                                        value=\"filteredreadwrite\"\n                                        onClick=\"return changeReplicaType('ReplicaImage')\"\n                                        checked>\n                            ");
            }
            else
            {
            out.write("\n                                <input  type=\"radio\"\n                                        name=\"ReplicaTypeRadio\"\n                                        value=\"filteredreadwrite\"\n                                        onClick=\"return changeReplicaType('ReplicaImage')\">\n                            ");
            }
            out.write("\n                        </TD>\n                        <TD valign=\"middle\" class=\"mediumtext\">\n                            <a href=\"#\" style=\"color: #039; text-decoration: none\" onClick=\"return changeReplicaTypeLabel('ReplicaImage', 3)\">\n                            ");
            out.print(JSPConduit.toHTML(conduit.string("PartitionReplica.FilteredReadWrite")));
            out.write("\n                        </TD>\n                    </TR>\n                    <TR>\n                        <TD width=\"25\" valign=\"middle\">\n                            ");
            // The radio at index 4 is the first one that okSelected and changeReplicaType test, so
            // if the browser reported more than one as checked, this one would win.
            if (conduit.var("Replica.SelectedReplica").equals("Filter Read-Only"))
            {
            out.write("\n                                <input  type=\"radio\"\n                                        name=\"ReplicaTypeRadio\"\n                                        value=\"filteredreadonly\"\n                                        onClick=\"return changeReplicaType('ReplicaImage')\"\n                                        checked>\n                            ");
            }
            else
            {
            out.write("\n                                <input  type=\"radio\"\n                                        name=\"ReplicaTypeRadio\"\n                                        value=\"filteredreadonly\"\n                                        onClick=\"return changeReplicaType('ReplicaImage')\">\n                            ");
            }
            out.write("\n                        </TD>\n                        <TD valign=\"middle\" class=\"mediumtext\">\n                            <a href=\"#\" style=\"color: #039; text-decoration: none\" onClick=\"return changeReplicaTypeLabel('ReplicaImage', 4)\">\n                            ");
            out.print(JSPConduit.toHTML(conduit.string("PartitionReplica.FilteredReadOnly")));
            out.write("\n                        </TD>\n                    </TR>\n                </TABLE>\n            </TD>\n        </TR>\n        <tr>\n            <td>&nbsp;</td>\n        </tr>\n    </TABLE>\n\t\n\t<!-- ************ -->\n\t<!-- BUTTON TABLE -->\n\t<!-- ************ -->\n    ");
            // The button bar fragment is included before the OK and Cancel links so that its
            // output comes first.
            JspRuntimeLibrary.include(request, response, conduit.getPath("dev/Bar_inc.jsp"), out, true);
            // Both links call their script function and then return false, so the "#" href never
            // navigates; OK runs the same okSelected that the form's onSubmit runs.
            out.write("\n    \n    <a href=\"#\" onClick=\"javascript:okSelected();return false\">\n        <IMG    src=\"");
            out.print( conduit.getModulesUrl() + "/dev/images/" + conduit.string("Button.OK.image") );
            out.write("\"\n                alt=\"");
            // The same localized string is written as both alt and title, so the tooltip and the
            // alternate text always match.
            out.print(conduit.string("Button.OK.alt"));
            out.write("\"\n                title=\"");
            out.print(conduit.string("Button.OK.alt"));
            out.write("\"\n                border=0></a>\n    <a href=\"#\" onClick=\"javascript:cancelSelected();return false\">\n        <IMG    src=\"");
            out.print( conduit.getModulesUrl() + "/dev/images/" + conduit.string("Button.Cancel.image") );
            out.write("\"\n                alt=\"");
            out.print(conduit.string("Button.Cancel.alt"));
            out.write("\"\n                title=\"");
            out.print(conduit.string("Button.Cancel.alt"));
            out.write("\"\n                border=0></a>\n</form>\n</BODY></HTML>\n");
        }
        catch (Throwable t)
        {
            // A SkipPageException is used to stop page evaluation, so it is dropped silently;
            // every other Throwable goes through error handling.
            if (!(t instanceof SkipPageException))
            {
                // The writer saved at setup is restored here because out may still be null if the
                // failure happened before it was assigned.
                out = _jspx_out;
                // Discards any buffered partial HTML so that error output does not follow a
                // half-written page; an unbuffered writer (buffer size 0) has nothing to clear.
                if (out != null && out.getBufferSize() != 0)
                    out.clearBuffer();
                // With no error page given to getPageContext, handlePageException passes the
                // failure on to the container's standard error handling; it is skipped if the page
                // context was never obtained.
                if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
            }
        }
        finally
        {
            // Returns the page context to the factory on every path, success or failure; after
            // this call, the context and its writer must not be used.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
        }
    }
}
