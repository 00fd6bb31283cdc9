/*
 * Serves a script, sent with an HTML content type, for a repair wizard panel of local option
 * checkboxes. _jspService sets up a page context and gets a JSPConduit for the request, then
 * writes fixed script text with localized strings and request values spliced in. The script lists
 * the counted checkbox names, resets defaults, fills the banner and navigation frames, and keeps
 * the boxes consistent through validateCBs after each change; validateForm_PerPanel decides what
 * each push button does. Any Throwable clears buffered output and goes to the page context's error
 * handling, and the context is released in finally once a factory was obtained.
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

public class DSRepairLocalOptions_js_jsp extends HttpJspBase {

    private static Vector _jspx_includes;

    public List getIncludes() {
        return _jspx_includes;
    }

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
            // No error page URL, a session, an 8192-byte buffer and autoflush; the buffer is what
            // lets the catch block discard output written before a failure.
            pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;
            out.write("\r\n");
            // c is the source of every dynamic value written below, through string, var and
            // getModulesUrl.
            JSPConduit c = JSPConduit.getJSPConduit(request);
            out.write("\r\nvar\taCBs =\r\n[\r\n\t");
            // checkCount counts only these eleven names, so validateSyntax, which resetCBs sets
            // and validateCBs accepts, never adds to the count.
            out.write("\"checkLocalRefs\",\r\n\t\"lockDB\",\r\n\t\"maintainOriginal\",\r\n\t\"performDBSCheck\",\r\n\t\"performICheck\",\r\n\t\"performTreeCheck\",\r\n\t\"rebuildEntire\",\r\n\t\"rebuildSchema\",\r\n\t\"reclaimFreeSpace\",\r\n\t\"repairLocalReplicas\",\r\n\t\"useTempDB\"\r\n]; ");
            out.write("\r\nfunction checkCount()\r\n{\r\n\tvar\tcCount;\r\n\tvar\ti;\r\n\tvar\tiCBs;\r\n\tvar\teCB;\r\n\r\n\r\n\t");
            out.write("\r\n\tcCount = 0;\r\n\tiCBs   = aCBs.length;\r\n\tfor (i = 0; i ");
            out.write("< iCBs; i += 1)\r\n\t{\r\n\t\t");
            // A name with no matching element is skipped rather than failing, so the count covers
            // only boxes present on the page.
            out.write("\r\n\t\teCB = getDSRepairElement( aCBs[i] );\r\n\t\tif (null != eCB)\r\n\t\t{\r\n\t\t\t");
            out.write("\r\n\t\t\tif (eCB.checked)\r\n\t\t\t{\r\n\t\t\t\t");
            out.write("\r\n\t\t\t\tcCount += 1;\r\n\t\t\t} ");
            out.write("\r\n\t\t} ");
            out.write("\r\n\t} ");
            out.write("\r\n\treturn( cCount );\r\n} ");
            out.write("\r\nfunction resetCBs()\r\n{\r\n\t");
            // Inside with, bare names such as lockDB resolve to fields of the main form, which
            // every function below relies on.
            out.write("\r\n\twith (getMainDSRepairForm())\r\n\t{\r\n\t\t");
            // Chained assignments: the six boxes in this group start cleared and the six in the
            // next group start checked, so the panel opens with at least one counted box set.
            out.write("\r\n\t\tlockDB.checked           =\r\n\t\tmaintainOriginal.checked =\r\n\t\tperformICheck.checked    =\r\n\t\trebuildSchema.checked    =\r\n\t\treclaimFreeSpace.checked =\r\n\t\tuseTempDB.checked        = false;\r\n\r\n\t\t");
            out.write("\r\n\t\tcheckLocalRefs.checked      =\r\n\t\tperformDBSCheck.checked     =\r\n\t\tperformTreeCheck.checked    =\r\n\t\trebuildEntire.checked       =\r\n\t\trepairLocalReplicas.checked =\r\n\t\tvalidateSyntax.checked      = true;\r\n\t} ");
            out.write("\r\n} ");
            out.write("\r\nfunction setFocusAndInitializeForm()\r\n{\r\n\t");
            out.write("\r\n\twith (getMainDSRepairForm())\r\n\t{\r\n\t\tvar\taCaptionData;\r\n\t\tvar\toNavData;\r\n\r\n\r\n\t\t");
            out.write("\r\n\t\tinitializePanel_Common();\r\n\r\n\t\t");
            // Defaults are applied after the common panel setup and before the frames are updated
            // and lockDB gets focus.
            out.write("\r\n\t\tresetCBs();\r\n\r\n\r\n\t\t");
            // Values inside double-quoted literals pass through toScript first; getModulesUrl is
            // inserted without it. Header_Size of 2 matches the two icon, item and type triples,
            // indexes 0 and 1.
            out.write("\r\n\t\taCaptionData = new Array();\r\n\t\taCaptionData[\"DSRepair_Banner_Text\"]     = \"" + JSPConduit.toScript(c.string("DSRepair.Wizard.Basic.DisplayName")) + "\";\r\n\t\taCaptionData[\"DSRepair_Banner_ShowHelp\"] = true;\r\n\t\taCaptionData[\"DSRepair_Header_Size\"]     = 2;\r\n\t\taCaptionData[\"DSRepair_Header_Icon_0\"]   = \"" + c.getModulesUrl() + "/DSRepair/images\" + \"/DSRepairNCPServer.gif\";\r\n\t\taCaptionData[\"DSRepair_Header_Item_0\"]   = \"" + JSPConduit.toScript(c.var("DSRepair_Hidden_Server")) + "\";\r\n\t\taCaptionData[\"DSRepair_Header_Type_0\"]   = \"" + JSPConduit.toScript(c.string("DSRepair.Common.Server")) + "\";\r\n\t\taCaptionData[\"DSRepair_Header_Icon_1\"]   = \"" + c.getModulesUrl() + "/DSRepair/images\" + \"/DSRepairPort.gif\";\r\n\t\taCaptionData[\"DSRepair_Header_Item_1\"]   = \"" + JSPConduit.toScript(c.var("DSRepair_Hidden_Port")) + "\";\r\n\t\taCaptionData[\"DSRepair_Header_Type_1\"]   = \"" + JSPConduit.toScript(c.string("DSRepair.Common.Port")) + "\";\r\n\t\tparent.window.DSRepair_BannerFrame.updateCaption( aCaptionData );\r\n\r\n\t\t");
            // Next starts disabled on this panel.
            out.write("\r\n\t\toNavData             = new Object();\r\n\t\toNavData.disableNext = true;\r\n\t\tparent.window.DSRepair_NavigationFrame.updateNavigation( oNavData );\r\n        lockDB.focus();\r\n\t} ");
            out.write("\r\n} ");
            out.write("\r\nfunction showHelp()\r\n{\r\n\t");
            out.write("\r\n\trunHelp( \"localrepairoptions.html\" );\r\n} ");
            out.write("\r\nfunction validateCBs(\r\n\tsCB)\t\r\n{\r\n\t");
            out.write("\r\n\twith (getMainDSRepairForm())\r\n\t{\r\n\t\tvar\tbChecked;\r\n\r\n\r\n\t\t");
            // sCB is the name of the box that just changed; an unknown name alerts and stops
            // before any rule runs.
            out.write("\r\n\t\teCB = getDSRepairElement( sCB );\r\n\t\tif (null == eCB)\r\n\t\t{\r\n\t\t\t");
            out.write("\r\n\t\t\talert( \"" + JSPConduit.toScript(c.string("DSRepair.InternalError.UnknownCB")) + "\" );\r\n\t\t\treturn;\r\n\t\t} ");
            // Unchecking the last counted box is refused by checking rebuildSchema instead. For
            // example, with only performTreeCheck set, unchecking it leaves a count of 0, so
            // rebuildSchema is checked and the function returns.
            out.write("\r\n\t\tbChecked = eCB.checked;\r\n\t\tif ((!bChecked) && (0 == checkCount()))\r\n\t\t{\r\n\t\t\t");
            out.write("\r\n\t\t\talert( \"" + JSPConduit.toScript(c.string("DSRepair.LocalOptions.DefaultToSchema")) + "\" );\r\n\r\n\t\t\trebuildSchema.checked = true;\r\n\t\t\treturn;\r\n\t\t} ");
            out.write("\r\n\t\tif (\"lockDB\" == sCB)\r\n\t\t{\r\n\t\t\t");
            out.write("\r\n\t\t\tif (!bChecked)\r\n\t\t\t{\r\n\t\t\t\tvar\tbAlert;\r\n\r\n\r\n\t\t\t\t");
            // Unchecking lockDB clears the four options that need a lock. For example, lockDB,
            // rebuildSchema and useTempDB set: unchecking lockDB clears both others and raises one
            // alert.
            out.write("\r\n\t\t\t\tbAlert = false;\r\n\t\t\t\tif (rebuildSchema.checked    ||\r\n\t\t\t\t\tuseTempDB.checked        ||\r\n\t\t\t\t\tmaintainOriginal.checked ||\r\n\t\t\t\t\treclaimFreeSpace.checked)\r\n\t\t\t\t{\r\n\t\t\t\t\tbAlert                   = true;\r\n\t\t\t\t\trebuildSchema.checked    =\r\n\t\t\t\t\tuseTempDB.checked        =\r\n\t\t\t\t\tmaintainOriginal.checked =\r\n\t\t\t\t\treclaimFreeSpace.checked = false;\r\n\t\t\t\t} ");
            // rebuildEntire without performDBSCheck or performICheck also needs the lock, so it is
            // cleared too.
            out.write("\r\n\r\n\t\t\t\tif ((!performDBSCheck.checked) &&\r\n\t\t\t\t\t(!performICheck.checked)   &&\r\n\t\t\t\t\t  rebuildEntire.checked)\r\n\t\t\t\t{\r\n\t\t\t\t\tbAlert                = true;\r\n\t\t\t\t\trebuildEntire.checked = false;\r\n\t\t\t\t} ");
            out.write("\r\n\t\t\t\tif (bAlert)\r\n\t\t\t\t{\r\n\t\t\t\t\t");
            out.write("\r\n\t\t\t\t\talert( \"" + JSPConduit.toScript(c.string("DSRepair.LocalOptions.DefaultToNoLock")) + "\" );\r\n\t\t\t\t} ");
            // After the clearing above the count may reach zero, for example lockDB plus
            // rebuildSchema only, so rebuildSchema and the lockDB it needs are turned back on as
            // the fallback.
            out.write("\r\n\t\t\t\tif (0 == checkCount())\r\n\t\t\t\t{\r\n\t\t\t\t\t");
            out.write("\r\n\t\t\t\t\talert( \"" + JSPConduit.toScript(c.string("DSRepair.LocalOptions.DefaultToSchema")) + "\" );\r\n\r\n\t\t\t\t\tlockDB.checked        =\r\n\t\t\t\t\trebuildSchema.checked = true;\r\n\t\t\t\t\treturn;\r\n\t\t\t\t} ");
            out.write("\r\n\t\t\t} ");
            out.write("\r\n\t\t} ");
            // Checking any of these four forces lockDB on, the other half of the rule applied when
            // lockDB is unchecked.
            out.write("\r\n\r\n\r\n\t\telse if (\r\n\t\t\t(\"rebuildSchema\"    == sCB) ||\r\n\t\t\t(\"useTempDB\"        == sCB) ||\r\n\t\t\t(\"maintainOriginal\" == sCB) ||\r\n\t\t\t(\"reclaimFreeSpace\" == sCB))\r\n\t\t{\r\n\t\t\t");
            out.write("\r\n\t\t\tif (bChecked && (!lockDB.checked))\r\n\t\t\t{\r\n\t\t\t\t");
            out.write("\r\n\t\t\t\talert( \"" + JSPConduit.toScript(c.string("DSRepair.LocalOptions.DefaultToLockDB")) + "\" );\r\n\t\t\t\tlockDB.checked = true;\r\n\t\t\t} ");
            out.write("\r\n\t\t} ");
            // rebuildEntire needs lockDB only when neither performDBSCheck nor performICheck is
            // set.
            out.write("\r\n\r\n\r\n\t\telse if (\"rebuildEntire\" == sCB)\r\n\t\t{\r\n\t\t\t");
            out.write("\r\n\t\t\tif (bChecked && (!lockDB.checked))\r\n\t\t\t{\r\n\t\t\t\t");
            out.write("\r\n\t\t\t\tif ((!performDBSCheck.checked) &&\r\n\t\t\t\t\t(!performICheck.checked))\r\n\t\t\t\t{\r\n\t\t\t\t\t");
            out.write("\r\n\t\t\t\t\talert( \"" + JSPConduit.toScript(c.string("DSRepair.LocalOptions.DefaultToLockDB")) + "\" );\r\n\t\t\t\t\tlockDB.checked = true;\r\n\t\t\t\t} ");
            out.write("\r\n\t\t\t} ");
            out.write("\r\n\t\t} ");
            // performDBSCheck and performICheck exclude each other: checking one clears the other.
            out.write("\r\n\r\n\r\n\t\telse if (\"performDBSCheck\" == sCB)\r\n\t\t{\r\n\t\t\t");
            out.write("\r\n\t\t\tif (bChecked)\r\n\t\t\t{\r\n\t\t\t\t");
            out.write("\r\n\t\t\t\tif (performICheck.checked)\r\n\t\t\t\t{\r\n\t\t\t\t\t");
            out.write("\r\n\t\t\t\t\talert( \"" + JSPConduit.toScript(c.string("DSRepair.LocalOptions.DefaultToCantICheck")) + "\" );\r\n\t\t\t\t\tperformICheck.checked = false;\r\n\t\t\t\t} ");
            out.write("\r\n\t\t\t} ");
            // Unchecking the last of the two checks while rebuildEntire is set and lockDB is not
            // brings back the lock rebuildEntire then needs.
            out.write("\r\n\r\n\t\t\telse\r\n\t\t\t{\r\n\t\t\t\t");
            out.write("\r\n\t\t\t\tif ((!performICheck.checked) &&\r\n\t\t\t\t\trebuildEntire.checked    &&\r\n\t\t\t\t\t(!lockDB.checked))\r\n\t\t\t\t{\r\n\t\t\t\t\t");
            out.write("\r\n\t\t\t\t\talert( \"" + JSPConduit.toScript(c.string("DSRepair.LocalOptions.DefaultToLockDB")) + "\" );\r\n\t\t\t\t\tlockDB.checked = true;\r\n\t\t\t\t} ");
            out.write("\r\n\t\t\t} ");
            out.write("\r\n\t\t} ");
            // Mirror of the performDBSCheck branch with the two checks swapped.
            out.write("\r\n\r\n\r\n\t\telse if (\"performICheck\" == sCB)\r\n\t\t{\r\n\t\t\t");
            out.write("\r\n\t\t\tif (bChecked)\r\n\t\t\t{\r\n\t\t\t\t");
            out.write("\r\n\t\t\t\tif (performDBSCheck.checked)\r\n\t\t\t\t{\r\n\t\t\t\t\t");
            out.write("\r\n\t\t\t\t\talert( \"" + JSPConduit.toScript(c.string("DSRepair.LocalOptions.DefaultToCantDBSCheck")) + "\" );\r\n\t\t\t\t\tperformDBSCheck.checked = false;\r\n\t\t\t\t} ");
            out.write("\r\n\t\t\t} ");
            out.write("\r\n\r\n\t\t\telse\r\n\t\t\t{\r\n\t\t\t\t");
            out.write("\r\n\t\t\t\tif ((!performDBSCheck.checked) &&\r\n\t\t\t\t\trebuildEntire.checked      &&\r\n\t\t\t\t\t(!lockDB.checked))\r\n\t\t\t\t{\r\n\t\t\t\t\t");
            out.write("\r\n\t\t\t\t\talert( \"" + JSPConduit.toScript(c.string("DSRepair.LocalOptions.DefaultToLockDB")) + "\" );\r\n\t\t\t\t\tlockDB.checked = true;\r\n\t\t\t\t} ");
            out.write("\r\n\t\t\t} ");
            out.write("\r\n\t\t} ");
            // These four have no dependencies; the empty branch keeps them out of the unknown-name
            // alert below.
            out.write("\r\n\r\n\r\n\t\telse if (\r\n\t\t\t(\"performTreeCheck\"    == sCB) ||\r\n\t\t\t(\"repairLocalReplicas\" == sCB) ||\r\n\t\t\t(\"validateSyntax\"      == sCB) ||\r\n\t\t\t(\"checkLocalRefs\"      == sCB))\r\n\t\t{\r\n\t\t\t");
            out.write("\r\n\t\t} ");
            out.write("\r\n\r\n\r\n\t\telse\r\n\t\t{\r\n\t\t\t");
            out.write("\r\n\t\t\talert( \"" + JSPConduit.toScript(c.string("DSRepair.InternalError.UnknownCB")) + "\" );\r\n\t\t\treturn;\r\n\t\t} ");
            out.write("\r\n\t} ");
            out.write("\r\n} ");
            // Called per push button; returning true lets the step go on and false stops it.
            out.write("\r\nfunction validateForm_PerPanel()\r\n{\r\n\t");
            out.write("\r\n\twith (getMainDSRepairForm())\r\n\t{\r\n\t\tvar\tsPB;\r\n\r\n\r\n\t\t");
            // Back navigates by itself and returns false so nothing else happens.
            out.write("\r\n\t\tsPB = getPBClicked();\r\n\t\tif (\"DSRepairPB_Back\" == sPB)\r\n\t\t{\r\n\t\t\tperformBack();\r\n\t\t\treturn( false );\r\n\t\t} ");
            // Close returns true without checking the boxes.
            out.write("\r\n\t\tif (\"DSRepairPB_Close\" == sPB)\r\n\t\t{\r\n\t\t\t");
            out.write("\r\n\t\t\treturn( true );\r\n\t\t} ");
            // Only Finish and Next pass through; any other button name alerts and returns false.
            out.write("\r\n\t\tif ((\"DSRepairPB_Finish\" != sPB) &&\r\n\t\t\t(\"DSRepairPB_Next\"   != sPB))\r\n\t\t{\r\n\t\t\talert( \"" + JSPConduit.toScript(c.string("DSRepair.InternalError.UnknownPB")) + "\" );\r\n\t\t\treturn( false );\r\n\t\t} ");
            out.write("\r\n\t\treturn( true );\r\n\t} ");
            out.write("\r\n} ");
            out.write("\r\n");
        } catch (Throwable t) {
            // Uses _jspx_out because out may not have been assigned yet; clearing drops partly
            // written script before the error is handled.
            out = _jspx_out;
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            if (pageContext != null) pageContext.handlePageException(t);
        } finally {
            // Releasing the page context here runs whether the body finished or threw.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
    }
}
