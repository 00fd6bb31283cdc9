/*
 * Builds the rename panel with an inline script. Validation copies the typed name into a hidden
 * field, and the text box is prefilled from that hidden value.
 */
package org.apache.jsp.portal.modules.DSMerge.skins.default_.devices.default_;

import com.novell.webaccess.common.JSPConduit;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspWriter;

/**
 * Servlet for DSMerge/DSM_RenameTree.jsp, the panel of DSMerge.DSM_RenameTree: the tree's new name
 * (DSMerge_Hidden_NewTreeName). Start renames the tree through the eMBox; the task refuses an empty name.
 */
public final class DSM_RenameTree_jsp extends DSM_Page {

  void page(HttpServletRequest request, HttpServletResponse response, JSPConduit c, JspWriter out) throws Exception {
    // Loaded here because the script below reads the title and server strings before panelStart
    // includes the definitions page that loads the tables.
    c.stringTable("templates.DSM_Resources");
    // validateForm_PerPanel returns false only when Next was clicked, so Next never posts, in line
    // with the caption script disabling Next. Start and Back return true.
    String script = "function setFocusAndInitializeForm()\n{\n with (getMainDSMergeForm())\n {\n  var aCaptionData;\n  var oNavData;\n"
        + "  initializePanel_Common();\n" + captionScript(c, "oNavData.disableNext = true;\n") + "  NewTreeName.focus();\n }\n}\n"
        + "function showHelp()\n{\n}\n"
        + "function validateForm_PerPanel()\n{\n with (getMainDSMergeForm())\n {\n"
        + "  DSMerge_Hidden_NewTreeName.value = NewTreeName.value;\n  return( \"DSMergePB_Next\" != getPBClicked() );\n }\n}\n";
    panelStart(request, response, c, out, "DSMerge.DSM_RenameTree", null, script);
    // The hidden DSMerge_Hidden_NewTreeName starts empty; validation fills it from the text box.
    out.write("<INPUT type=hidden name=\"DSMerge_Hidden_NewTreeName\" value=\"\"/>\n"
        + "<SPAN class=\"formdescriptextml0\">" + JSPConduit.toHTML(c.string("DSMerge.RenameTree.Header")) + "</SPAN><BR/><BR/>\n<TABLE>\n"
        + field(c, "DSMerge.RenameTree.NewTreeName", "<INPUT type=text name=\"NewTreeName\" size=\"40\" value=\""
            + JSPConduit.toHTML(c.var("DSMerge_Hidden_NewTreeName")) + "\"/>")
        + "</TABLE>\n</FORM>\n</BODY>\n</HTML>\n");
  }
}
