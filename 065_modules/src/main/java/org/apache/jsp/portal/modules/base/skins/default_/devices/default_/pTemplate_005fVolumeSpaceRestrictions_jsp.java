/*
 * Renders a page that lists volume space restrictions in a data table, with hidden New and Edit
 * dialogs and a page script that posts add, edit, delete and sort requests back to webacc through
 * one form. _jspService writes the markup in order and calls one private helper per custom tag.
 * Each helper borrows a handler from a pool built in _jspInit, runs it, and returns true only when
 * a tag's doEndTag returns SKIP_PAGE, which makes _jspService stop at once. The pools live from
 * _jspInit to _jspDestroy, and helpers that use the same tag and attribute set share a pool. The
 * dataTable helper is the only one with a body: it runs the menu-item and column-header helpers
 * with the table as their parent, and the handler names and menu ids it sets must match functions
 * and ids in the page script.
 */
package org.apache.jsp.portal.modules.base.skins.default_.devices.default_;

import com.novell.emframe.tags.iManBookVarsTag;
import com.novell.emframe.tags.iManColumnHeaderTag;
import com.novell.emframe.tags.iManDataTableScriptsTag;
import com.novell.emframe.tags.iManDataTableTag;
import com.novell.emframe.tags.iManIncludeTag;
import com.novell.emframe.tags.iManMenuItemTag;
import com.novell.emframe.tags.iManMessageBarTag;
import com.novell.emframe.tags.iManModuleUrlTag;
import com.novell.emframe.tags.iManOSFooterTag;
import com.novell.emframe.tags.iManOSScriptsTag;
import com.novell.emframe.tags.iManOSTag;
import com.novell.emframe.tags.iManPageScriptsTag;
import com.novell.emframe.tags.iManStringTag;
import com.novell.emframe.tags.iManStringtableTag;
import com.novell.emframe.tags.iManStylesheetTag;
import com.novell.emframe.tags.iManUiHandlerToolsTag;
import com.novell.emframe.tags.iManeMFrameScriptsTag;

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
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.taglibs.standard.tag.el.core.OutTag;

public final class pTemplate_005fVolumeSpaceRestrictions_jsp extends HttpJspBase
    implements JspSourceDependent {


    /**
     * Holds the four tag library descriptor paths added by the static block below. getDependants
     * returns this same Vector object, so callers see exactly these entries.
     */
    private static Vector _jspx_dependants = new Vector(4);

    /**
     * Each pool field below caches handlers for one tag with one fixed attribute set; helpers
     * borrow with get and give back with reuse. This one serves the three stringtable helpers,
     * which differ only in the bundle name they set.
     */
    private TagHandlerPool _jspx_tagPool_iman_stringtable_bundle_nobody;
    /**
     * Shared by all 32 iman:string helpers, indices 0 to 31, because each of them sets only the
     * key attribute.
     */
    private TagHandlerPool _jspx_tagPool_iman_string_key_nobody;
    /**
     * Shared by the seven moduleUrl helpers. None of them sets an attribute beyond page context
     * and parent, so they differ only in where their output lands.
     */
    private TagHandlerPool _jspx_tagPool_iman_moduleUrl_nobody;
    private TagHandlerPool _jspx_tagPool_iman_include_page_nobody;
    private TagHandlerPool _jspx_tagPool_iman_stylesheet_nobody;
    private TagHandlerPool _jspx_tagPool_iman_uihandlerTools_nobody;
    private TagHandlerPool _jspx_tagPool_iman_pageScripts_nobody;
    private TagHandlerPool _jspx_tagPool_iman_eMFrameScripts_nobody;
    private TagHandlerPool _jspx_tagPool_iman_dataTableScripts_nobody;
    private TagHandlerPool _jspx_tagPool_iman_osScripts_nobody;
    /**
     * Serves the two c:out helpers that echo the sort column and direction into hidden form
     * inputs.
     */
    private TagHandlerPool _jspx_tagPool_c_out_value_nobody;
    private TagHandlerPool _jspx_tagPool_iman_messagebar_nobody;
    private TagHandlerPool _jspx_tagPool_iman_bookvars_nobody;
    /**
     * Serves only the single dataTable helper; the field name lists the seven attributes that
     * helper sets.
     */
    private TagHandlerPool _jspx_tagPool_iman_dataTable_tableData_sortedDirection_sortedColumn_sortHandler_menuActionHandler_linkActionHandler_id;
    /**
     * Serves the three menu-item helpers nested inside the data table body.
     */
    private TagHandlerPool _jspx_tagPool_iman_menuItem_textKey_id_nobody;
    /**
     * Serves the five column-header helpers nested inside the data table body.
     */
    private TagHandlerPool _jspx_tagPool_iman_columnHeader_textKey_sortable_nobody;
    /**
     * Serves the one iman:os helper attached to the volume-name input of the New dialog.
     */
    private TagHandlerPool _jspx_tagPool_iman_os_typeFilter_history_control_nobody;
    private TagHandlerPool _jspx_tagPool_iman_osFooter_nobody;

    static {
        // Paths are added in the order iman, fmt, c, x, and the Vector was created with room for
        // exactly these four.
        _jspx_dependants.add("/WEB-INF/iman.tld");
        _jspx_dependants.add("/WEB-INF/fmt.tld");
        _jspx_dependants.add("/WEB-INF/c.tld");
        _jspx_dependants.add("/WEB-INF/x.tld");
    }

    /**
     * Tells the JSP container which tag library descriptors this page relies on, by returning the
     * shared static list.
     */
    public List getDependants() {
        return _jspx_dependants;
    }

    /**
     * Creates all 18 pools from this servlet's configuration, giving each field its own pool. This
     * must run before _jspService, because every helper calls get on one of these fields, and a
     * null field would throw a NullPointerException. Separate pools mean, for example, that string
     * handlers and menu-item handlers never mix.
     */
    public void _jspInit() {
        _jspx_tagPool_iman_stringtable_bundle_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_iman_string_key_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_iman_moduleUrl_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_iman_include_page_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_iman_stylesheet_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_iman_uihandlerTools_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_iman_pageScripts_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_iman_eMFrameScripts_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_iman_dataTableScripts_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_iman_osScripts_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_c_out_value_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_iman_messagebar_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_iman_bookvars_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_iman_dataTable_tableData_sortedDirection_sortedColumn_sortHandler_menuActionHandler_linkActionHandler_id = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_iman_menuItem_textKey_id_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_iman_columnHeader_textKey_sortable_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_iman_os_typeFilter_history_control_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_iman_osFooter_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    }

    /**
     * Releases the 18 pools in the same order _jspInit created them, so each pool can release the
     * handlers it still holds when the servlet is taken out of service.
     */
    public void _jspDestroy() {
        _jspx_tagPool_iman_stringtable_bundle_nobody.release();
        _jspx_tagPool_iman_string_key_nobody.release();
        _jspx_tagPool_iman_moduleUrl_nobody.release();
        _jspx_tagPool_iman_include_page_nobody.release();
        _jspx_tagPool_iman_stylesheet_nobody.release();
        _jspx_tagPool_iman_uihandlerTools_nobody.release();
        _jspx_tagPool_iman_pageScripts_nobody.release();
        _jspx_tagPool_iman_eMFrameScripts_nobody.release();
        _jspx_tagPool_iman_dataTableScripts_nobody.release();
        _jspx_tagPool_iman_osScripts_nobody.release();
        _jspx_tagPool_c_out_value_nobody.release();
        _jspx_tagPool_iman_messagebar_nobody.release();
        _jspx_tagPool_iman_bookvars_nobody.release();
        _jspx_tagPool_iman_dataTable_tableData_sortedDirection_sortedColumn_sortHandler_menuActionHandler_linkActionHandler_id.release();
        _jspx_tagPool_iman_menuItem_textKey_id_nobody.release();
        _jspx_tagPool_iman_columnHeader_textKey_sortable_nobody.release();
        _jspx_tagPool_iman_os_typeFilter_history_control_nobody.release();
        _jspx_tagPool_iman_osFooter_nobody.release();
    }

    /**
     * Writes the whole page for one request: HEAD with stylesheet, script tags and the page
     * script, then BODY with the form, message bar, data table and two hidden dialogs, then the
     * footer tag. Static text and tag output are interleaved in one stream, so moving a helper
     * call moves its output in the HTML.
     */
    public void _jspService(final HttpServletRequest request, final HttpServletResponse response)
        throws IOException, ServletException {

        // These start out null so that the catch and finally blocks can tell how far setup got.
        // For example, if getDefaultFactory fails, _jspxFactory stays null and finally has no page
        // context to release.
        JspFactory _jspxFactory = null;
        PageContext pageContext = null;
        HttpSession session = null;
        ServletContext application = null;
        ServletConfig config = null;
        JspWriter out = null;
        final Object page = this;
        JspWriter _jspx_out = null;
        PageContext _jspx_page_context = null;


        try {
            _jspxFactory = JspFactory.getDefaultFactory();
            // The content type and charset are set before the page context, and so before any
            // writer, exists, so the utf-8 encoding applies to everything written below.
            response.setContentType("text/html;charset=utf-8");
            // The arguments mean no error page URL, a session required, an 8192-character buffer
            // and autoflush on. The buffer is what lets the catch block throw away partly written
            // output.
            pageContext = _jspxFactory.getPageContext(this, request, response,
                    null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

            // After the leading blank lines, three stringtable tags load BaseResources,
            // DevResources and FwResources, in that order, before the first string key is looked
            // up for the title.
            out.write("\r\n\r\n\r\n\r\n\r\n");
            // Every helper call below follows the same rule. A true result means some tag's
            // doEndTag returned SKIP_PAGE, so the method returns and writes nothing after that
            // point, while the finally block still releases the page context.
            if (_jspx_meth_iman_stringtable_0(_jspx_page_context))
                return;
            out.write('\r');
            out.write('\n');
            if (_jspx_meth_iman_stringtable_1(_jspx_page_context))
                return;
            out.write('\r');
            out.write('\n');
            if (_jspx_meth_iman_stringtable_2(_jspx_page_context))
                return;
            // The window title is the text for key ProductName, written between the TITLE tags.
            out.write("\r\n\r\n<HTML>\r\n<HEAD>\r\n   <TITLE>");
            if (_jspx_meth_iman_string_0(_jspx_page_context))
                return;
            // The stylesheet href is built by joining strings: whatever moduleUrl writes, followed
            // directly by /dev/css/hf_dialog.css.
            out.write("</TITLE>\r\n   <LINK href=\"");
            if (_jspx_meth_iman_moduleUrl_0(_jspx_page_context))
                return;
            // The include brings in dev/ValidateIntegerScripts_inc.jsp inside HEAD, ahead of the
            // stylesheet tag and the page's own script block.
            out.write("/dev/css/hf_dialog.css\" rel=\"stylesheet\" type=\"text/css\">\r\n   ");
            if (_jspx_meth_iman_include_0(_jspx_page_context))
                return;
            out.write("\r\n   ");
            // The stylesheet tag and five script-related tags follow, one per line. Their order
            // here is the order of their output in HEAD, all before the page script that calls
            // returnFromOS, notifyAllOfExit, pack and formatMessage.
            if (_jspx_meth_iman_stylesheet_0(_jspx_page_context))
                return;
            out.write("\r\n   ");
            if (_jspx_meth_iman_uihandlerTools_0(_jspx_page_context))
                return;
            out.write("\r\n   ");
            if (_jspx_meth_iman_pageScripts_0(_jspx_page_context))
                return;
            out.write("\r\n   ");
            if (_jspx_meth_iman_eMFrameScripts_0(_jspx_page_context))
                return;
            out.write("\r\n   ");
            if (_jspx_meth_iman_dataTableScripts_0(_jspx_page_context))
                return;
            out.write("\r\n   ");
            if (_jspx_meth_iman_osScripts_0(_jspx_page_context))
                return;
            // This literal starts the page script. onInit runs on body load and calls
            // returnFromOS, and isPageValid returns false when notifyAllOfExit reports failure.
            // vsrMenuActionHandler sends the ids vsrNew, vsrEdit and vsrDelete, which must equal
            // the ids given to the three menu-item tags, to NewMenuAction, EditMenuAction and
            // DeleteMenuAction. NewMenuAction toggles the NewDialog span and empties both of its
            // text fields. The literal ends right after the opening quote of an alert, so the next
            // tag's text becomes the message.
            out.write("\r\n\r\n   <SCRIPT>\r\n   \r\n\t\t/*******************************************************************************************************************\r\n\t\t * onInit()\r\n\t\t * - Called on page load.\r\n\t\t ********************************************************************************************************************/\r\n\t\tfunction onInit()\r\n      {\r\n      \treturnFromOS();\r\n      } // end of onInit()\r\n\r\n\t\t/*******************************************************************************************************************\r\n\t \t * isPageValid()\r\n\t \t * What should this method do?\r\n\t \t * -data validation\r\n\t \t * -general page cleanup before being submitted\r\n\t \t * -if this method returns false, the page will not be saved\r\n\t \t * Called when user leaves this page or applys changes\t \t \t \t \t \t \t \t \r\n\t\t ********************************************************************************************************************/\r\n      function isPageValid()\r\n      {\r\n         var success = notifyAllOfExit();\r\n         if(!success)\r\n         {\r\n            return false;\r\n         }\r\n      } // end of isPageValid()\r\n      \r\n\t\t/*******************************************************************************************************************\r\n\t \t * vsrMenuActionHandler()\r\n\t \t * @param menuItemId - selected menu item\r\n\t \t * @param  selectedIndices - selected items from list\r\n\t \t * @param tableData - reference to the 2 dimensional Array TableCell\r\n\t \t * Called when a Menu Item is selected\r\n\t\t ********************************************************************************************************************/\r\n      function vsrMenuActionHandler(menuItemId, selectedIndices, tableData)\r\n      {\r\n         if(menuItemId==\"vsrNew\")\r\n         {\r\n         \t// New.. Menu Item selected\r\n            NewMenuAction(selectedIndices, tableData);\r\n         }\r\n         else if(menuItemId == \"vsrEdit\")\r\n         {\r\n            // Edit.. Menu Item selected\r\n            EditMenuAction(selectedIndices, tableData);\r\n         }\r\n         else if(menuItemId == \"vsrDelete\")\r\n         {\r\n         \t// Delete Menu Item selected\r\n            DeleteMenuAction(selectedIndices, tableData);\r\n         }\r\n\r\n         return;\r\n      } // end of vsrMenuActionHandler()\r\n      \r\n\t\t/*******************************************************************************************************************\r\n\t \t * NewMenuAction()\r\n\t \t * @param  selectedIndices - selected items from list\r\n\t \t * @param tableData - reference to the 2 dimensional Array TableCell\r\n\t \t * Called when the New Menu Item is selected through the vsrMenuActionHandler() function\r\n\t\t ********************************************************************************************************************/\r\n      function NewMenuAction(selectedIndices, tableData)\r\n      {\r\n      \t// Show the New Dialog\r\n      \tshowhide('NewDialog');\r\n      \t\r\n      \t// Set focus to the volumeNameNewTF element\r\n      \tdocument.VolumeSpaceRestrictions.volumeNameNewTF.focus();\r\n      \t\r\n      \t// Make sure the text fields are cleared.\r\n      \tdocument.VolumeSpaceRestrictions.volumeNameNewTF.value = \"\";\r\n\t\t\tdocument.VolumeSpaceRestrictions.limitNewTF.value = \"\";\r\n      } // end of NewMenuAction()\r\n      \r\n\t\t/*******************************************************************************************************************\r\n\t \t * addVolumeSpaceRestriction()\r\n\t \t * Called when the OK button on the New Volume Restrictions Dialog is selected\r\n\t\t ********************************************************************************************************************/\r\n\t\tfunction addVolumeSpaceRestriction()\r\n\t\t{\r\n\t\t\t// Verify the text field is populated\r\n\t\t\tif(document.VolumeSpaceRestrictions.volumeNameNewTF.value.length == 0)\r\n\t\t\t{\r\n\t\t\t\talert(\"");
            // Message for an empty volume name in the New dialog. The tag's output becomes the
            // content of a double-quoted JavaScript string.
            if (_jspx_meth_iman_string_1(_jspx_page_context))
                return;
            // Closes the first alert and opens the second one. If the New dialog's limit field is
            // empty, the user sees this message and no request is sent.
            out.write("\");           \r\n\t\t\t\treturn;\r\n\t\t\t}  \r\n\t\t\t\t\t\r\n\t\t\t// Verify the text field is populated\r\n\t\t\tif(document.VolumeSpaceRestrictions.limitNewTF.value.length == 0)\r\n\t\t\t{\r\n            alert(\"");
            if (_jspx_meth_iman_string_2(_jspx_page_context))
                return;
            // Once both fields hold text, addVolumeSpaceRestriction sets operation to
            // addVolumeSpaceRestriction, nextState to show and target to bookBody, then submits.
            // EditMenuAction starts here: for a non-empty selection it empties selectedVolumeTD
            // and fills itemsToEdit from column 1 of tableData. With more than seven rows selected
            // it builds one summary line, and the literal breaks inside the objectsSelected string
            // so the next tag supplies its pattern.
            out.write("\");           \r\n\t\t\t\treturn;\r\n\t\t\t}  \r\n\t\t \t\r\n\t\t \t// Set up the add Volume Space Restriction request\r\n\t\t \tdocument.VolumeSpaceRestrictions.operation.value = \"addVolumeSpaceRestriction\";\r\n\t\t\tdocument.VolumeSpaceRestrictions.nextState.value = \"show\";\r\n\t\t\tdocument.VolumeSpaceRestrictions.target = \"bookBody\";\r\n\t\t\tdocument.VolumeSpaceRestrictions.submit();\r\n\t\t} // end of addVolumeSpaceRestriction()\r\n\t\r\n\t\t/*******************************************************************************************************************\r\n\t \t * EditMenuAction()\r\n\t \t * @param  selectedIndices - selected items from list\r\n\t \t * @param tableData - reference to the 2 dimensional Array TableCell\r\n\t \t * Called when the Edit Menu Item is selected through the vsrMenuActionHandler() function\r\n\t\t ********************************************************************************************************************/\r\n      function EditMenuAction(selectedIndices, tableData)\r\n      {\r\n      \t// Verify 1 or more items have been selected\r\n     \t\tif(selectedIndices.length > 0)\r\n     \t\t{\r\n     \t\t\tvar selectedVolumeTD = document.getElementById(\"selectedVolumeTD\");\r\n     \t\t\tremoveChildrenRecursively(selectedVolumeTD);\r\n     \t\t\tvar itemsToEdit = new Array(selectedIndices.length);\r\n     \t\t\t// If we have more the 7 selected objects then setup the display differently\r\n     \t\t\tif(selectedIndices.length > 7)\r\n     \t\t\t{\r\n\t         \tfor(var i = 0; i < selectedIndices.length; i++)\r\n\t         \t{\r\n\t            \tvar index = selectedIndices[i];\r\n\t            \titemsToEdit[i] = tableData[index][1];\r\n\t            }\r\n\t            \r\n\t            var volumeDiv = document.createElement('div');\r\n\t            var objectsSelected=\"");
            // Pattern for the summary line. formatMessage receives it with the selection count as
            // its only argument, so selecting 10 rows gives one line built from this pattern and
            // 10.
            if (_jspx_meth_iman_string_3(_jspx_page_context))
                return;
            // With seven or fewer rows, each selected volume gets its own div: selecting rows 0, 2
            // and 5 adds three divs holding tableData[0][1], tableData[2][1] and tableData[5][1],
            // while selecting 8 rows gives only the summary line. Either way the names are packed
            // into packedItemsToEdit, the EditDialog span is toggled, and limitEditTF is emptied.
            // With nothing selected, the alert below is shown instead.
            out.write("\";\r\n\t\t\t\t\tvolumeDiv.innerHTML=formatMessage(objectsSelected, [selectedIndices.length]);\r\n\t\t\t\t\tselectedVolumeTD.appendChild(volumeDiv);\t            \r\n     \t\t\t}\r\n     \t\t\telse\r\n     \t\t\t{\r\n\t         \tfor(var i = 0; i < selectedIndices.length; i++)\r\n\t         \t{\r\n\t            \tvar index = selectedIndices[i];\r\n\t     \t\t\t\tvar volumeDiv = document.createElement('div');\r\n\t\t\t\t\t\tvolumeDiv.innerHTML=tableData[index][1];\r\n\t\t\t\t\t\tselectedVolumeTD.appendChild(volumeDiv);\r\n\t            \titemsToEdit[i] = tableData[index][1];\r\n\t            }\r\n\t         }\r\n            \t\t\r\n            // Pack the array\r\n            document.VolumeSpaceRestrictions.packedItemsToEdit.value = pack(itemsToEdit);  \t\t\t\r\n \r\n       \t\t// Show the New Dialog\r\n     \t\t \tshowhide('EditDialog');\r\n     \t\t \t\r\n     \t\t \t// Set focus to the limitEditTF element\r\n     \t\t \tdocument.VolumeSpaceRestrictions.limitEditTF.focus();\r\n      \t\r\n      \t\t// Make sure the text field is cleared.\r\n\t\t\t\tdocument.VolumeSpaceRestrictions.limitEditTF.value = \"\";\r\n     \t\t \t\r\n       \t}\r\n      \telse\r\n         {\r\n            // No objects selected\r\n            alert(\"");
            // Edit's no-selection message. The Delete path later uses the same key, so both
            // actions show one text.
            if (_jspx_meth_iman_string_4(_jspx_page_context))
                return;
            // editVolumeSpaceRestriction will not submit while limitEditTF is empty; it shows the
            // next tag's text and returns.
            out.write("\");           \r\n         }\r\n      } // end of EditMenuAction()\r\n\r\n\t\t/*******************************************************************************************************************\r\n\t \t * editVolumeSpaceRestriction()\r\n\t \t * Called when the OK button on the Edit Volume Restrictions Dialog is selected\r\n\t \t * The selected objects are setup in the EditMenuAction() function in packedItemsToEdit\r\n\t\t ********************************************************************************************************************/\r\n\t\tfunction editVolumeSpaceRestriction()\r\n\t\t{\r\n\t\t\t// Verify the text field is populated\r\n\t\t\tif(document.VolumeSpaceRestrictions.limitEditTF.value.length == 0)\r\n\t\t\t{\r\n            alert(\"");
            // Same Template.EnterLimit key as the New dialog's empty-limit alert.
            if (_jspx_meth_iman_string_5(_jspx_page_context))
                return;
            // Submits operation editVolumeSpaceRestriction. This relies on packedItemsToEdit
            // having been filled by EditMenuAction, the function that opens EditDialog.
            // DeleteMenuAction then needs a non-empty selection and asks for confirmation with the
            // next tag's text.
            out.write("\");           \r\n\t\t\t\treturn;\r\n\t\t\t}  \r\n\t\t\r\n\t\t\t// Set up the edit Volume Space Restriction request\r\n\t\t\tdocument.VolumeSpaceRestrictions.operation.value = \"editVolumeSpaceRestriction\";\r\n\t\t\tdocument.VolumeSpaceRestrictions.nextState.value = \"show\";\r\n\t\t\tdocument.VolumeSpaceRestrictions.target = \"bookBody\";\r\n\t\t\tdocument.VolumeSpaceRestrictions.submit();\r\n\t\t} // end of editVolumeSpaceRestriction()\r\n\r\n\t\t/*******************************************************************************************************************\r\n\t \t * DeleteMenuAction()\r\n\t \t * @param  selectedIndices - selected items from list\r\n\t \t * @param tableData - reference to the 2 dimensional Array TableCell\r\n\t \t * Called when the Delete Menu Item is selected through the vsrMenuActionHandler() function\r\n\t\t ********************************************************************************************************************/\r\n      function DeleteMenuAction(selectedIndices, tableData)\r\n      {\r\n      \t// Verify 1 or more items have been selected\r\n      \tif(selectedIndices.length > 0)\r\n      \t{\r\n      \t\tif(confirm(\"");
            // Confirmation prompt placed inside confirm(...); only a positive answer leads to the
            // delete submit.
            if (_jspx_meth_iman_string_6(_jspx_page_context))
                return;
            // After confirmation, the column-1 values of the selected rows are packed into
            // packedItemsToDelete and operation deleteVolumeSpaceRestriction is submitted with
            // nextState show and target bookBody. Declining sends nothing, and an empty selection
            // falls through to the alert below.
            out.write("\"))      \t\t\r\n            {\r\n\t\t\t\t\tvar itemsToDelete = new Array(selectedIndices.length);\r\n         \t\tfor(var i = 0; i < selectedIndices.length; i++)\r\n         \t\t{\r\n            \t\tvar index = selectedIndices[i];\r\n            \t\titemsToDelete[i] = tableData[index][1];\r\n            \t}\r\n            \t\t\r\n \t\t\t\t\t// Set up the delete Volume Space Restriction request\r\n            \tdocument.VolumeSpaceRestrictions.packedItemsToDelete.value = pack(itemsToDelete);\r\n            \tdocument.VolumeSpaceRestrictions.operation.value = \"deleteVolumeSpaceRestriction\";\r\n\t\t\t\t\tdocument.VolumeSpaceRestrictions.nextState.value = \"show\";\r\n\t\t\t\t\tdocument.VolumeSpaceRestrictions.target = \"bookBody\";\r\n\t\t\t\t\tdocument.VolumeSpaceRestrictions.submit();\r\n            }      \t\t\r\n      \t}\r\n      \telse\r\n         {\r\n         \t// No objects selected\r\n            alert(\"");
            // Delete's no-selection message, the same key as Edit's.
            if (_jspx_meth_iman_string_7(_jspx_page_context))
                return;
            // The rest of the script and the start of the form. vsrLinkActionHandler acts only on
            // column 1: a click at column 1, row 4 becomes EditMenuAction([4], tableData), and
            // clicks in other columns do nothing. objectSortHandler copies column and direction
            // into the sortColumn and sortDirection inputs and posts changeSortColumnDirection.
            // showhide flips display between none and block, and removeChildrenRecursively empties
            // a node depth first. The form posts to webacc, and the literal ends inside the
            // sortColumn value attribute.
            out.write("\");\r\n         }\r\n      } // end of DeleteMenuAction()\r\n      \r\n\t\t/*******************************************************************************************************************\r\n\t \t * vsrLinkActionHandler()\r\n\t \t * @param column - selected column\r\n\t \t * @param row - selected row\r\n\t \t * @param tableData - reference to the 2 dimensional Array TableCell\r\n\t \t * Called when a Volume link Item is selected\r\n\t\t ********************************************************************************************************************/\r\n      function vsrLinkActionHandler(column, row, tableData)\r\n      {\r\n         if(column == 1)\r\n         {\r\n         \tvar selectedIndices = Array(1);\r\n         \tselectedIndices[0] = row;\r\n\t\t\t\tEditMenuAction(selectedIndices, tableData)\r\n         }\r\n\t\t} // end of vsrLinkActionHandler()\r\n      \r\n       function objectSortHandler(tableName, column, direction, tableData)\r\n      {\r\n      \tdocument.VolumeSpaceRestrictions.sortColumn.value = column;\r\n      \tdocument.VolumeSpaceRestrictions.sortDirection.value = direction;      \t\r\n\t\t \tdocument.VolumeSpaceRestrictions.operation.value = \"changeSortColumnDirection\";\r\n\t\t\tdocument.VolumeSpaceRestrictions.nextState.value = \"show\";\r\n\t\t\tdocument.VolumeSpaceRestrictions.target = \"bookBody\";\r\n\t\t\tdocument.VolumeSpaceRestrictions.submit();\r\n      }\r\n      \r\n\t\t/*******************************************************************************************************************\r\n\t \t * showhide()\r\n\t \t * Shows or hides the div depending on the current state\r\n\t\t ********************************************************************************************************************/\r\n\t\tfunction showhide(divID)\r\n\t\t{\r\n\t\t\tvar element;\r\n\t\t\telement = document.getElementById(divID);\r\n\t\t\t\r\n\t\t   if(element.style.display == \"none\")\r\n\t\t  \t{\r\n\t\t\t\telement.style.display = \"block\";\r\n\t\t\t}\r\n\t\t\telse\r\n\t\t\t{\r\n\t\t\t\telement.style.display = \"none\";\r\n\t\t\t} \r\n\t\t} // end of showhide()\r\n\t\r\n\t\t/*******************************************************************************************************************\r\n\t \t * cancelCloseDialog()\r\n\t \t * Calls showhide() with the current div\r\n\t\t ********************************************************************************************************************/\r\n\tfunction cancelCloseDialog(div)\r\n\t{\r\n\t\tshowhide(div);\r\n\t} // end of cancelCloseDialog()\r\n\r\n\t\t/*******************************************************************************************************************\r\n\t \t * removeChildrenRecursively()\r\n\t \t * @param node - the node to remove all children\r\n\t \t * This function removes all child elements of the given node\r\n\t\t ********************************************************************************************************************/\r\n\t\tfunction removeChildrenRecursively(node)\r\n\t\t{\r\n\t\t\tif (node != null)\r\n\t    \t{\r\n\t\t   \twhile (node.hasChildNodes())\r\n\t\t\t\t{\r\n\t\t      \tremoveChildrenRecursively(node.firstChild);\r\n\t\t       \tnode.removeChild(node.firstChild);\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t} // end of removeChildrenRecursively()\r\n\r\n   </SCRIPT>\r\n</HEAD>\r\n<BODY onLoad=\"onInit();\">\r\n<FORM name=\"VolumeSpaceRestrictions\" method=\"post\" action=\"webacc\" >\r\n\t<input type=hidden name=\"operation\" value=\"\">\r\n\t<input type=hidden name=\"packedItemsToDelete\" value=\"\">\r\n\t<input type=hidden name=\"packedItemsToEdit\" value=\"\">\r\n   <input type=\"hidden\" name=\"sortColumn\" value=\"");
            // Echoes ${sortColumn} into the hidden input. The data table gets the same expression
            // as its sorted column, so a post that does not change sorting sends the current
            // column back unchanged.
            if (_jspx_meth_c_out_0(_jspx_page_context))
                return;
            out.write("\">\r\n   <input type=\"hidden\" name=\"sortDirection\" value=\"");
            // The same round trip for ${sortDirection}, closing the second hidden input.
            if (_jspx_meth_c_out_1(_jspx_page_context))
                return;
            out.write("\">\t\r\n\t\r\n   ");
            // The message bar and then the book variables are written inside the FORM element,
            // after the hidden inputs and before the data table.
            if (_jspx_meth_iman_messagebar_0(_jspx_page_context))
                return;
            out.write("\r\n   ");
            if (_jspx_meth_iman_bookvars_0(_jspx_page_context))
                return;
            out.write("\r\n \t");
            // Renders the restrictions table. See _jspx_meth_iman_dataTable_0 for how its nested
            // menu items and column headers are written.
            if (_jspx_meth_iman_dataTable_0(_jspx_page_context))
                return;
            // Starts the hidden New dialog span. Its close icon and its Cancel link both call
            // cancelCloseDialog('NewDialog'), which toggles the span back to hidden. The close
            // icon's src is the moduleUrl output followed by /dev/images/nl_close_16.gif.
            out.write("\r\n\t\r\n\t<span id=\"NewDialog\" style=\"display: none\">\r\n\t\t<div class=\"dialog\" id=\"newdialogcontent\">\r\n\t\t\t<div class=\"title\">\r\n\t\t\t\t<a onclick=\"cancelCloseDialog('NewDialog')\" href=\"#\">\r\n\t\t\t\t\t<img class=\"closebutton\" src=\"");
            if (_jspx_meth_iman_moduleUrl_1(_jspx_page_context))
                return;
            out.write("/dev/images/nl_close_16.gif\" title=\"");
            // The close icon's title and alt both use Template.Close.Alt, through two separate
            // helpers.
            if (_jspx_meth_iman_string_8(_jspx_page_context))
                return;
            out.write("\" alt=\"");
            if (_jspx_meth_iman_string_9(_jspx_page_context))
                return;
            out.write("\" align=\"absmiddle\" border=\"0\">\r\n\t\t\t\t</a>\r\n\t\t\t\t");
            // Dialog heading text, written after the close link inside the title div.
            if (_jspx_meth_iman_string_10(_jspx_page_context))
                return;
            out.write("\r\n\t\t\t</div>\r\n\t\t\t\t<div>&nbsp;</div>\r\n\t\t\t<div class=\"content\">\r\n\t\t\t\t<table border=\"0\" cellspacing=\"0\" cellpadding=\"2\">\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td>\r\n\t\t\t\t\t\t\t<label>");
            // Label for the volume row of the New dialog.
            if (_jspx_meth_iman_string_11(_jspx_page_context))
                return;
            out.write("</label>\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t\t<td>\r\n\t\t\t\t\t\t\t<div style=\"overflow:auto\">\r\n\t\t\t\t\t\t\t\t<input type=\"text\" name=\"volumeNameNewTF\" size=\"30\">\r\n\t\t\t\t\t\t\t\t");
            // The iman:os tag comes right after the volumeNameNewTF input and receives that name
            // as its control attribute. Renaming the input means changing it here, in the helper,
            // and in the script that reads volumeNameNewTF.
            if (_jspx_meth_iman_os_0(_jspx_page_context))
                return;
            out.write("\r\n\t\t\t\t\t\t\t\t&nbsp;\r\n\t\t\t\t\t\t\t</div>\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td>\r\n\t\t\t\t\t\t\t<label>");
            // Label for the limit row of the New dialog.
            if (_jspx_meth_iman_string_12(_jspx_page_context))
                return;
            // limitNewTF accepts at most nine characters. On change it calls validateIntegerField
            // with bounds 0 and 999999999, and if that returns false the field takes focus again.
            out.write("</label>\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t\t<td>\r\n\t\t\t\t\t\t\t<div style=\"overflow:auto\">\r\n\t\t\t\t\t\t\t\t<input type=\"text\" name=\"limitNewTF\" size=\"9\" maxlength=\"9\" onChange='if(!validateIntegerField(this,0,999999999)){this.focus();return false;}'>\r\n\t\t\t\t\t\t\t\t<span class=\"instructions\">\r\n\t\t\t\t\t\t\t\t\t");
            // Instruction text written in the instructions span after limitNewTF.
            if (_jspx_meth_iman_string_13(_jspx_page_context))
                return;
            // Closes the New dialog's content and opens its footer. The Cancel image's src is the
            // moduleUrl output, then /dev/images/, then a file name looked up by key.
            out.write("\r\n\t\t\t\t\t\t\t\t</span>\r\n\t\t\t\t\t\t\t</div>\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t</table>\r\n\t\t\t</div>\t\t\r\n\t\t\t<div class=\"footer\">\r\n\t\t\t\t<a onclick=\"cancelCloseDialog('NewDialog')\" href=\"#\">\r\n\t\t\t\t\t<img  src=\"");
            if (_jspx_meth_iman_moduleUrl_2(_jspx_page_context))
                return;
            out.write("/dev/images/");
            // The image file name comes from key Button.Cancel2.image, so the picture is chosen by
            // the string table.
            if (_jspx_meth_iman_string_14(_jspx_page_context))
                return;
            out.write("\" title=\"");
            // The Cancel image's title and alt both come from Template.Cancel.Alt.
            if (_jspx_meth_iman_string_15(_jspx_page_context))
                return;
            out.write("\" alt=\"");
            if (_jspx_meth_iman_string_16(_jspx_page_context))
                return;
            // The OK link calls addVolumeSpaceRestriction, which checks both fields and submits.
            // Its image src is built the same way from Button.OK2.image.
            out.write("\" border=\"0\">\r\n\t\t\t\t</a>\r\n\t\t\t\t<a onclick=\"addVolumeSpaceRestriction()\" href=\"#\" >\r\n\t\t\t\t\t<img src=\"");
            if (_jspx_meth_iman_moduleUrl_3(_jspx_page_context))
                return;
            out.write("/dev/images/");
            if (_jspx_meth_iman_string_17(_jspx_page_context))
                return;
            out.write("\" title=\"");
            // The OK image's title and alt both come from Template.OK.Alt.
            if (_jspx_meth_iman_string_18(_jspx_page_context))
                return;
            out.write("\" alt=\"");
            if (_jspx_meth_iman_string_19(_jspx_page_context))
                return;
            out.write("\" border=\"0\">\r\n\t\t\t\t</a>\r\n\t\t\t\t<div>&nbsp;</div>\r\n\t\t\t</div>\r\n\t\t</div>\r\n\t</span>\t\r\n\t");
            // Opens the Edit dialog, laid out like the New one. The difference is
            // selectedVolumeTD, an empty cell that EditMenuAction fills with one div per name or
            // with the summary line.
            out.write("\r\n\t<span id=\"EditDialog\" style=\"display: none\">\r\n\t\t<div class=\"dialog\" id=\"editdialogcontent\">\r\n\t\t\t<div class=\"title\">\r\n\t\t\t\t<a onclick=\"cancelCloseDialog('EditDialog')\" href=\"#\">\r\n\t\t\t\t\t<img class=\"closebutton\" src=\"");
            if (_jspx_meth_iman_moduleUrl_4(_jspx_page_context))
                return;
            out.write("/dev/images/nl_close_16.gif\" title=\"");
            // The Edit close icon's title and alt, again Template.Close.Alt.
            if (_jspx_meth_iman_string_20(_jspx_page_context))
                return;
            out.write("\" alt=\"");
            if (_jspx_meth_iman_string_21(_jspx_page_context))
                return;
            out.write("\" align=\"absmiddle\" border=\"0\">\r\n\t\t\t\t</a>\r\n\t\t\t\t");
            // Edit dialog heading, from a key separate from the New heading.
            if (_jspx_meth_iman_string_22(_jspx_page_context))
                return;
            out.write("\r\n\t\t\t</div>\r\n\t\t\t\t<div>&nbsp;</div>\r\n\t\t\t<div class=\"content\">\r\n\t\t\t\t<table border=\"0\" cellspacing=\"0\" cellpadding=\"2\">\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td valign=\"top\">\r\n\t\t\t\t\t\t\t<label>");
            // Volume label. Its cell is top-aligned because the cell beside it may hold several
            // stacked divs.
            if (_jspx_meth_iman_string_23(_jspx_page_context))
                return;
            out.write("</label>\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t\t<td id=\"selectedVolumeTD\">\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td>\r\n\t\t\t\t\t\t\t<label>");
            if (_jspx_meth_iman_string_24(_jspx_page_context))
                return;
            // limitEditTF has the same nine-character limit and the same 0 to 999999999
            // validateIntegerField check as limitNewTF.
            out.write("</label>\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t\t<td>\r\n\t\t\t\t\t\t\t<div style=\"overflow:auto\">\r\n\t\t\t\t\t\t\t\t<input type=\"text\" name=\"limitEditTF\" size=\"9\" maxlength=\"9\" onChange='if(!validateIntegerField(this,0,999999999)){this.focus();return false;}'>\r\n\t\t\t\t\t\t\t\t<span class=\"instructions\">\r\n\t\t\t\t\t\t\t\t\t");
            // Instruction text, the same Template.KB4 key used in the New dialog.
            if (_jspx_meth_iman_string_25(_jspx_page_context))
                return;
            out.write("\r\n\t\t\t\t\t\t\t\t</span>\r\n\t\t\t\t\t\t\t</div>\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t</table>\r\n\t\t\t</div>\t\t\r\n\t\t\t<div class=\"footer\">\r\n\t\t\t\t<a onclick=\"cancelCloseDialog('EditDialog')\" href=\"#\">\r\n\t\t\t\t\t<img  src=\"");
            // Edit dialog Cancel image: moduleUrl prefix, /dev/images/, file name from
            // Button.Cancel2.image, then title and alt from Template.Cancel.Alt.
            if (_jspx_meth_iman_moduleUrl_5(_jspx_page_context))
                return;
            out.write("/dev/images/");
            if (_jspx_meth_iman_string_26(_jspx_page_context))
                return;
            out.write("\" title=\"");
            if (_jspx_meth_iman_string_27(_jspx_page_context))
                return;
            out.write("\" alt=\"");
            if (_jspx_meth_iman_string_28(_jspx_page_context))
                return;
            // The Edit OK link calls editVolumeSpaceRestriction. Its image comes from
            // Button.OK2.image, and its title and alt from Template.OK.Alt.
            out.write("\" border=\"0\">\r\n\t\t\t\t</a>\r\n\t\t\t\t<a onclick=\"editVolumeSpaceRestriction()\" href=\"#\" >\r\n\t\t\t\t\t<img src=\"");
            if (_jspx_meth_iman_moduleUrl_6(_jspx_page_context))
                return;
            out.write("/dev/images/");
            if (_jspx_meth_iman_string_29(_jspx_page_context))
                return;
            out.write("\" title=\"");
            if (_jspx_meth_iman_string_30(_jspx_page_context))
                return;
            out.write("\" alt=\"");
            if (_jspx_meth_iman_string_31(_jspx_page_context))
                return;
            // The Edit span and the FORM close here, so the osFooter tag's output comes after the
            // form but still inside BODY.
            out.write("\" border=\"0\">\r\n\t\t\t\t</a>\r\n\t\t\t\t<div>&nbsp;</div>\r\n\t\t\t</div>\r\n\t\t</div>\r\n\t</span>\t\r\n\t\r\n</FORM>\r\n");
            if (_jspx_meth_iman_osFooter_0(_jspx_page_context))
                return;
            // Closing markup, reached only if no tag asked to skip the page.
            out.write("\r\n</BODY>\r\n</HTML>\r\n");
        } catch (Throwable t) {
            // A SkipPageException means a tag chose to end the page, so it is not treated as an
            // error; any other Throwable is passed to the page context's exception handling.
            if (!(t instanceof SkipPageException)){
                out = _jspx_out;
                // Discards buffered output that has not yet been flushed before handing the error
                // on. With autoflush and an 8192-character buffer, any part already flushed has
                // already been sent.
                if (out != null && out.getBufferSize() != 0)
                    out.clearBuffer();
                if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
            }
        } finally {
            // Runs on every exit, including the early returns after SKIP_PAGE, so the page context
            // is released once per request. When the factory was never obtained, nothing is
            // released.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
        }
    }

  /**
   * Runs the stringtable tag with bundle BaseResources, the first of three loaded in a row. Like
   * every top-level helper, it sets a null parent, stores the doStartTag result without using it
   * because the tag has no body, and returns true only when doEndTag returns SKIP_PAGE.
   */
  private boolean _jspx_meth_iman_stringtable_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:stringtable
    iManStringtableTag _jspx_th_iman_stringtable_0 = (iManStringtableTag) _jspx_tagPool_iman_stringtable_bundle_nobody.get(iManStringtableTag.class);
    _jspx_th_iman_stringtable_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_stringtable_0.setParent(null);
    _jspx_th_iman_stringtable_0.setBundle("BaseResources");
    int _jspTagEvaluation = _jspx_th_iman_stringtable_0.doStartTag();
    // Passing SKIP_PAGE up as true makes _jspService stop writing. On this path the method returns
    // before the reuse call below.
    if (_jspx_th_iman_stringtable_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    // Returning the handler to its pool lets the next stringtable helper, or a later request,
    // borrow it instead of creating another.
    _jspx_tagPool_iman_stringtable_bundle_nobody.reuse(_jspx_th_iman_stringtable_0);
    return false;
  }

  /**
   * Loads the second bundle, DevResources, from the same pool as the first.
   */
  private boolean _jspx_meth_iman_stringtable_1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:stringtable
    iManStringtableTag _jspx_th_iman_stringtable_1 = (iManStringtableTag) _jspx_tagPool_iman_stringtable_bundle_nobody.get(iManStringtableTag.class);
    _jspx_th_iman_stringtable_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_stringtable_1.setParent(null);
    _jspx_th_iman_stringtable_1.setBundle("DevResources");
    int _jspTagEvaluation = _jspx_th_iman_stringtable_1.doStartTag();
    if (_jspx_th_iman_stringtable_1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_stringtable_bundle_nobody.reuse(_jspx_th_iman_stringtable_1);
    return false;
  }

  /**
   * Loads FwResources, the last bundle set before the HTML begins.
   */
  private boolean _jspx_meth_iman_stringtable_2(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:stringtable
    iManStringtableTag _jspx_th_iman_stringtable_2 = (iManStringtableTag) _jspx_tagPool_iman_stringtable_bundle_nobody.get(iManStringtableTag.class);
    _jspx_th_iman_stringtable_2.setPageContext(_jspx_page_context);
    _jspx_th_iman_stringtable_2.setParent(null);
    _jspx_th_iman_stringtable_2.setBundle("FwResources");
    int _jspTagEvaluation = _jspx_th_iman_stringtable_2.doStartTag();
    if (_jspx_th_iman_stringtable_2.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_stringtable_bundle_nobody.reuse(_jspx_th_iman_stringtable_2);
    return false;
  }

  /**
   * Writes the text for key ProductName, which _jspService places inside the TITLE element.
   */
  private boolean _jspx_meth_iman_string_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    iManStringTag _jspx_th_iman_string_0 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(iManStringTag.class);
    _jspx_th_iman_string_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_0.setParent(null);
    _jspx_th_iman_string_0.setKey("ProductName");
    int _jspTagEvaluation = _jspx_th_iman_string_0.doStartTag();
    if (_jspx_th_iman_string_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_0);
    return false;
  }

  /**
   * Writes the base path that comes before /dev/css/hf_dialog.css in the stylesheet link. Each of
   * the seven moduleUrl helpers sets no attribute, so they differ only in the suffix that follows
   * them.
   */
  private boolean _jspx_meth_iman_moduleUrl_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:moduleUrl
    iManModuleUrlTag _jspx_th_iman_moduleUrl_0 = (iManModuleUrlTag) _jspx_tagPool_iman_moduleUrl_nobody.get(iManModuleUrlTag.class);
    _jspx_th_iman_moduleUrl_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_moduleUrl_0.setParent(null);
    int _jspTagEvaluation = _jspx_th_iman_moduleUrl_0.doStartTag();
    if (_jspx_th_iman_moduleUrl_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_moduleUrl_nobody.reuse(_jspx_th_iman_moduleUrl_0);
    return false;
  }

  /**
   * Runs the include tag with page dev/ValidateIntegerScripts_inc.jsp, placed in HEAD ahead of the
   * stylesheet tag.
   */
  private boolean _jspx_meth_iman_include_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:include
    iManIncludeTag _jspx_th_iman_include_0 = (iManIncludeTag) _jspx_tagPool_iman_include_page_nobody.get(iManIncludeTag.class);
    _jspx_th_iman_include_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_include_0.setParent(null);
    _jspx_th_iman_include_0.setPage("dev/ValidateIntegerScripts_inc.jsp");
    int _jspTagEvaluation = _jspx_th_iman_include_0.doStartTag();
    if (_jspx_th_iman_include_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_include_page_nobody.reuse(_jspx_th_iman_include_0);
    return false;
  }

  /**
   * Runs the stylesheet tag after the include and before the script-related tags.
   */
  private boolean _jspx_meth_iman_stylesheet_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:stylesheet
    iManStylesheetTag _jspx_th_iman_stylesheet_0 = (iManStylesheetTag) _jspx_tagPool_iman_stylesheet_nobody.get(iManStylesheetTag.class);
    _jspx_th_iman_stylesheet_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_stylesheet_0.setParent(null);
    int _jspTagEvaluation = _jspx_th_iman_stylesheet_0.doStartTag();
    if (_jspx_th_iman_stylesheet_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_stylesheet_nobody.reuse(_jspx_th_iman_stylesheet_0);
    return false;
  }

  /**
   * Runs the uihandlerTools tag. It takes no attributes, like the four script tags that follow it.
   */
  private boolean _jspx_meth_iman_uihandlerTools_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:uihandlerTools
    iManUiHandlerToolsTag _jspx_th_iman_uihandlerTools_0 = (iManUiHandlerToolsTag) _jspx_tagPool_iman_uihandlerTools_nobody.get(iManUiHandlerToolsTag.class);
    _jspx_th_iman_uihandlerTools_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_uihandlerTools_0.setParent(null);
    int _jspTagEvaluation = _jspx_th_iman_uihandlerTools_0.doStartTag();
    if (_jspx_th_iman_uihandlerTools_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_uihandlerTools_nobody.reuse(_jspx_th_iman_uihandlerTools_0);
    return false;
  }

  /**
   * Runs the pageScripts tag, written between uihandlerTools and eMFrameScripts.
   */
  private boolean _jspx_meth_iman_pageScripts_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:pageScripts
    iManPageScriptsTag _jspx_th_iman_pageScripts_0 = (iManPageScriptsTag) _jspx_tagPool_iman_pageScripts_nobody.get(iManPageScriptsTag.class);
    _jspx_th_iman_pageScripts_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_pageScripts_0.setParent(null);
    int _jspTagEvaluation = _jspx_th_iman_pageScripts_0.doStartTag();
    if (_jspx_th_iman_pageScripts_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_pageScripts_nobody.reuse(_jspx_th_iman_pageScripts_0);
    return false;
  }

  /**
   * Runs the eMFrameScripts tag, the third of the script-related tags in HEAD.
   */
  private boolean _jspx_meth_iman_eMFrameScripts_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:eMFrameScripts
    iManeMFrameScriptsTag _jspx_th_iman_eMFrameScripts_0 = (iManeMFrameScriptsTag) _jspx_tagPool_iman_eMFrameScripts_nobody.get(iManeMFrameScriptsTag.class);
    _jspx_th_iman_eMFrameScripts_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_eMFrameScripts_0.setParent(null);
    int _jspTagEvaluation = _jspx_th_iman_eMFrameScripts_0.doStartTag();
    if (_jspx_th_iman_eMFrameScripts_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_eMFrameScripts_nobody.reuse(_jspx_th_iman_eMFrameScripts_0);
    return false;
  }

  /**
   * Runs the dataTableScripts tag in HEAD, ahead of the dataTable tag that is written later in
   * BODY.
   */
  private boolean _jspx_meth_iman_dataTableScripts_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:dataTableScripts
    iManDataTableScriptsTag _jspx_th_iman_dataTableScripts_0 = (iManDataTableScriptsTag) _jspx_tagPool_iman_dataTableScripts_nobody.get(iManDataTableScriptsTag.class);
    _jspx_th_iman_dataTableScripts_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_dataTableScripts_0.setParent(null);
    int _jspTagEvaluation = _jspx_th_iman_dataTableScripts_0.doStartTag();
    if (_jspx_th_iman_dataTableScripts_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_dataTableScripts_nobody.reuse(_jspx_th_iman_dataTableScripts_0);
    return false;
  }

  /**
   * Runs the osScripts tag, the last tag written before the page's own SCRIPT block.
   */
  private boolean _jspx_meth_iman_osScripts_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:osScripts
    iManOSScriptsTag _jspx_th_iman_osScripts_0 = (iManOSScriptsTag) _jspx_tagPool_iman_osScripts_nobody.get(iManOSScriptsTag.class);
    _jspx_th_iman_osScripts_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_osScripts_0.setParent(null);
    int _jspTagEvaluation = _jspx_th_iman_osScripts_0.doStartTag();
    if (_jspx_th_iman_osScripts_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_osScripts_nobody.reuse(_jspx_th_iman_osScripts_0);
    return false;
  }

  /**
   * Message for an empty volume name in the New dialog. _jspService writes it between double
   * quotes of an alert call, so its output becomes that string's content.
   */
  private boolean _jspx_meth_iman_string_1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    iManStringTag _jspx_th_iman_string_1 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(iManStringTag.class);
    _jspx_th_iman_string_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_1.setParent(null);
    _jspx_th_iman_string_1.setKey("Template.EnterVolumeObjectName");
    int _jspTagEvaluation = _jspx_th_iman_string_1.doStartTag();
    if (_jspx_th_iman_string_1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_1);
    return false;
  }

  /**
   * Message for an empty limit in the New dialog. string_5 uses the same key for the Edit dialog.
   */
  private boolean _jspx_meth_iman_string_2(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    iManStringTag _jspx_th_iman_string_2 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(iManStringTag.class);
    _jspx_th_iman_string_2.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_2.setParent(null);
    _jspx_th_iman_string_2.setKey("Template.EnterLimit");
    int _jspTagEvaluation = _jspx_th_iman_string_2.doStartTag();
    if (_jspx_th_iman_string_2.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_2);
    return false;
  }

  /**
   * Pattern assigned to objectsSelected in EditMenuAction, used only when more than seven rows are
   * selected.
   */
  private boolean _jspx_meth_iman_string_3(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    iManStringTag _jspx_th_iman_string_3 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(iManStringTag.class);
    _jspx_th_iman_string_3.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_3.setParent(null);
    _jspx_th_iman_string_3.setKey("Template.ObjectsSelected");
    int _jspTagEvaluation = _jspx_th_iman_string_3.doStartTag();
    if (_jspx_th_iman_string_3.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_3);
    return false;
  }

  /**
   * Edit's no-selection message. string_7 uses the same key for Delete.
   */
  private boolean _jspx_meth_iman_string_4(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    iManStringTag _jspx_th_iman_string_4 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(iManStringTag.class);
    _jspx_th_iman_string_4.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_4.setParent(null);
    _jspx_th_iman_string_4.setKey("Template.CheckOneOrMoreObjectsToPerformOperation");
    int _jspTagEvaluation = _jspx_th_iman_string_4.doStartTag();
    if (_jspx_th_iman_string_4.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_4);
    return false;
  }

  /**
   * The Edit dialog's empty-limit message, using the same key as string_2.
   */
  private boolean _jspx_meth_iman_string_5(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    iManStringTag _jspx_th_iman_string_5 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(iManStringTag.class);
    _jspx_th_iman_string_5.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_5.setParent(null);
    _jspx_th_iman_string_5.setKey("Template.EnterLimit");
    int _jspTagEvaluation = _jspx_th_iman_string_5.doStartTag();
    if (_jspx_th_iman_string_5.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_5);
    return false;
  }

  /**
   * Text placed inside confirm(...) in DeleteMenuAction; only a positive answer leads to the
   * submit.
   */
  private boolean _jspx_meth_iman_string_6(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    iManStringTag _jspx_th_iman_string_6 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(iManStringTag.class);
    _jspx_th_iman_string_6.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_6.setParent(null);
    _jspx_th_iman_string_6.setKey("Template.ConfirmationDeleteVolumeSpaceRestrictions");
    int _jspTagEvaluation = _jspx_th_iman_string_6.doStartTag();
    if (_jspx_th_iman_string_6.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_6);
    return false;
  }

  /**
   * Delete's no-selection message, using the same key as string_4.
   */
  private boolean _jspx_meth_iman_string_7(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    iManStringTag _jspx_th_iman_string_7 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(iManStringTag.class);
    _jspx_th_iman_string_7.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_7.setParent(null);
    _jspx_th_iman_string_7.setKey("Template.CheckOneOrMoreObjectsToPerformOperation");
    int _jspTagEvaluation = _jspx_th_iman_string_7.doStartTag();
    if (_jspx_th_iman_string_7.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_7);
    return false;
  }

  /**
   * Echoes ${sortColumn} into the sortColumn hidden input. objectSortHandler overwrites that input
   * before it posts a new sort.
   */
  private boolean _jspx_meth_c_out_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_out_0 = (OutTag) _jspx_tagPool_c_out_value_nobody.get(OutTag.class);
    _jspx_th_c_out_0.setPageContext(_jspx_page_context);
    _jspx_th_c_out_0.setParent(null);
    // The expression string is passed to the c:out tag as written, and the tag evaluates it when
    // it runs.
    _jspx_th_c_out_0.setValue("${sortColumn}");
    int _jspTagEvaluation = _jspx_th_c_out_0.doStartTag();
    if (_jspx_th_c_out_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_0);
    return false;
  }

  /**
   * Does the same as _jspx_meth_c_out_0 for ${sortDirection}. It uses the same pool, so one
   * handler can serve both in turn.
   */
  private boolean _jspx_meth_c_out_1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  c:out
    OutTag _jspx_th_c_out_1 = (OutTag) _jspx_tagPool_c_out_value_nobody.get(OutTag.class);
    _jspx_th_c_out_1.setPageContext(_jspx_page_context);
    _jspx_th_c_out_1.setParent(null);
    _jspx_th_c_out_1.setValue("${sortDirection}");
    int _jspTagEvaluation = _jspx_th_c_out_1.doStartTag();
    if (_jspx_th_c_out_1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_c_out_value_nobody.reuse(_jspx_th_c_out_1);
    return false;
  }

  /**
   * Runs the message bar, the first tag output inside the form after the two hidden sort inputs.
   */
  private boolean _jspx_meth_iman_messagebar_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:messagebar
    iManMessageBarTag _jspx_th_iman_messagebar_0 = (iManMessageBarTag) _jspx_tagPool_iman_messagebar_nobody.get(iManMessageBarTag.class);
    _jspx_th_iman_messagebar_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_messagebar_0.setParent(null);
    int _jspTagEvaluation = _jspx_th_iman_messagebar_0.doStartTag();
    if (_jspx_th_iman_messagebar_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_messagebar_nobody.reuse(_jspx_th_iman_messagebar_0);
    return false;
  }

  /**
   * Runs the book variables tag, written between the message bar and the data table.
   */
  private boolean _jspx_meth_iman_bookvars_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:bookvars
    iManBookVarsTag _jspx_th_iman_bookvars_0 = (iManBookVarsTag) _jspx_tagPool_iman_bookvars_nobody.get(iManBookVarsTag.class);
    _jspx_th_iman_bookvars_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_bookvars_0.setParent(null);
    int _jspTagEvaluation = _jspx_th_iman_bookvars_0.doStartTag();
    if (_jspx_th_iman_bookvars_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_bookvars_nobody.reuse(_jspx_th_iman_bookvars_0);
    return false;
  }

  /**
   * Renders the restrictions table and its nested tags. Unlike the other helpers it handles a
   * body: the child helpers run once per body pass with this tag as their parent. A true from any
   * child, or SKIP_PAGE from doEndTag, ends the page.
   */
  private boolean _jspx_meth_iman_dataTable_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:dataTable
    iManDataTableTag _jspx_th_iman_dataTable_0 = (iManDataTableTag) _jspx_tagPool_iman_dataTable_tableData_sortedDirection_sortedColumn_sortHandler_menuActionHandler_linkActionHandler_id.get(iManDataTableTag.class);
    _jspx_th_iman_dataTable_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_dataTable_0.setParent(null);
    // The id VolumeSpaceRestrictions is the same string as the FORM name that the page script uses
    // through document.VolumeSpaceRestrictions.
    _jspx_th_iman_dataTable_0.setId("VolumeSpaceRestrictions");
    // Rows come from ${tableData}. The page script reads column 1 of these rows to build the names
    // it packs for edit and delete.
    _jspx_th_iman_dataTable_0.setTableData("${tableData}");
    // These three strings name functions in the page script. Renaming a function there without
    // changing it here, or the other way round, breaks menu, link or sort handling.
    _jspx_th_iman_dataTable_0.setMenuActionHandler("vsrMenuActionHandler");
    _jspx_th_iman_dataTable_0.setLinkActionHandler("vsrLinkActionHandler");
    _jspx_th_iman_dataTable_0.setSortHandler("objectSortHandler");
    // The sorted column and direction use the same expressions the hidden inputs echo, so the
    // table and the form show the same sort state.
    _jspx_th_iman_dataTable_0.setSortedColumn("${sortColumn}");
    _jspx_th_iman_dataTable_0.setSortedDirection("${sortDirection}");
    int _jspTagEvaluation = _jspx_th_iman_dataTable_0.doStartTag();
    // SKIP_BODY jumps straight to doEndTag, EVAL_BODY_INCLUDE writes the children to the current
    // writer, and any other value buffers them.
    if (_jspTagEvaluation != Tag.SKIP_BODY) {
      if (_jspTagEvaluation != Tag.EVAL_BODY_INCLUDE) {
        // After pushBody, the page context's getOut returns the BodyContent. Each child helper
        // fetches out itself, so children write into this buffer rather than to the page.
        out = _jspx_page_context.pushBody();
        _jspx_th_iman_dataTable_0.setBodyContent((BodyContent) out);
        _jspx_th_iman_dataTable_0.doInitBody();
      }
      int evalDoAfterBody;
      // Each pass writes the three menu items and then the five column headers. If doAfterBody
      // returns EVAL_BODY_AGAIN, the whole pass is repeated.
      do {
        out.write("\r\n\t   ");
        if (_jspx_meth_iman_menuItem_0(_jspx_th_iman_dataTable_0, _jspx_page_context))
          return true;
        out.write("\r\n\t   ");
        if (_jspx_meth_iman_menuItem_1(_jspx_th_iman_dataTable_0, _jspx_page_context))
          return true;
        out.write("\r\n\t  \t");
        if (_jspx_meth_iman_menuItem_2(_jspx_th_iman_dataTable_0, _jspx_page_context))
          return true;
        out.write("\r\n\t  \t");
        if (_jspx_meth_iman_columnHeader_0(_jspx_th_iman_dataTable_0, _jspx_page_context))
          return true;
        out.write("\r\n\t   ");
        if (_jspx_meth_iman_columnHeader_1(_jspx_th_iman_dataTable_0, _jspx_page_context))
          return true;
        out.write("\r\n\t   ");
        if (_jspx_meth_iman_columnHeader_2(_jspx_th_iman_dataTable_0, _jspx_page_context))
          return true;
        out.write("\r\n\t   ");
        if (_jspx_meth_iman_columnHeader_3(_jspx_th_iman_dataTable_0, _jspx_page_context))
          return true;
        out.write("\r\n\t   ");
        if (_jspx_meth_iman_columnHeader_4(_jspx_th_iman_dataTable_0, _jspx_page_context))
          return true;
        out.write("\r\n\t");
        evalDoAfterBody = _jspx_th_iman_dataTable_0.doAfterBody();
      } while (evalDoAfterBody == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
      // popBody runs only when pushBody did, which restores the page writer for the markup after
      // the table.
      if (_jspTagEvaluation != Tag.EVAL_BODY_INCLUDE) {
        _jspx_page_context.popBody();
      }
    }
    if (_jspx_th_iman_dataTable_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    // The table handler goes back to its pool only after a normal end.
    _jspx_tagPool_iman_dataTable_tableData_sortedDirection_sortedColumn_sortHandler_menuActionHandler_linkActionHandler_id.reuse(_jspx_th_iman_dataTable_0);
    return false;
  }

  /**
   * Menu item with id vsrNew, which vsrMenuActionHandler sends to NewMenuAction; its text comes
   * from Template.New.
   */
  private boolean _jspx_meth_iman_menuItem_0(JspTag _jspx_th_iman_dataTable_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:menuItem
    iManMenuItemTag _jspx_th_iman_menuItem_0 = (iManMenuItemTag) _jspx_tagPool_iman_menuItem_textKey_id_nobody.get(iManMenuItemTag.class);
    _jspx_th_iman_menuItem_0.setPageContext(_jspx_page_context);
    // The parent is the enclosing data table, cast to Tag, so getParent on this item returns the
    // table handler.
    _jspx_th_iman_menuItem_0.setParent((Tag) _jspx_th_iman_dataTable_0);
    _jspx_th_iman_menuItem_0.setTextKey("Template.New");
    _jspx_th_iman_menuItem_0.setId("vsrNew");
    int _jspTagEvaluation = _jspx_th_iman_menuItem_0.doStartTag();
    if (_jspx_th_iman_menuItem_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_menuItem_textKey_id_nobody.reuse(_jspx_th_iman_menuItem_0);
    return false;
  }

  /**
   * Menu item vsrEdit, sent to EditMenuAction, with text key Template.Edit.
   */
  private boolean _jspx_meth_iman_menuItem_1(JspTag _jspx_th_iman_dataTable_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:menuItem
    iManMenuItemTag _jspx_th_iman_menuItem_1 = (iManMenuItemTag) _jspx_tagPool_iman_menuItem_textKey_id_nobody.get(iManMenuItemTag.class);
    _jspx_th_iman_menuItem_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_menuItem_1.setParent((Tag) _jspx_th_iman_dataTable_0);
    _jspx_th_iman_menuItem_1.setTextKey("Template.Edit");
    _jspx_th_iman_menuItem_1.setId("vsrEdit");
    int _jspTagEvaluation = _jspx_th_iman_menuItem_1.doStartTag();
    if (_jspx_th_iman_menuItem_1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_menuItem_textKey_id_nobody.reuse(_jspx_th_iman_menuItem_1);
    return false;
  }

  /**
   * Menu item vsrDelete, sent to DeleteMenuAction, with text key Template.Delete.
   */
  private boolean _jspx_meth_iman_menuItem_2(JspTag _jspx_th_iman_dataTable_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:menuItem
    iManMenuItemTag _jspx_th_iman_menuItem_2 = (iManMenuItemTag) _jspx_tagPool_iman_menuItem_textKey_id_nobody.get(iManMenuItemTag.class);
    _jspx_th_iman_menuItem_2.setPageContext(_jspx_page_context);
    _jspx_th_iman_menuItem_2.setParent((Tag) _jspx_th_iman_dataTable_0);
    _jspx_th_iman_menuItem_2.setTextKey("Template.Delete");
    _jspx_th_iman_menuItem_2.setId("vsrDelete");
    int _jspTagEvaluation = _jspx_th_iman_menuItem_2.doStartTag();
    if (_jspx_th_iman_menuItem_2.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_menuItem_textKey_id_nobody.reuse(_jspx_th_iman_menuItem_2);
    return false;
  }

  /**
   * First of the five column headers: Template.Type, not sortable.
   */
  private boolean _jspx_meth_iman_columnHeader_0(JspTag _jspx_th_iman_dataTable_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:columnHeader
    iManColumnHeaderTag _jspx_th_iman_columnHeader_0 = (iManColumnHeaderTag) _jspx_tagPool_iman_columnHeader_textKey_sortable_nobody.get(iManColumnHeaderTag.class);
    _jspx_th_iman_columnHeader_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_columnHeader_0.setParent((Tag) _jspx_th_iman_dataTable_0);
    _jspx_th_iman_columnHeader_0.setTextKey("Template.Type");
    _jspx_th_iman_columnHeader_0.setSortable("false");
    int _jspTagEvaluation = _jspx_th_iman_columnHeader_0.doStartTag();
    if (_jspx_th_iman_columnHeader_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_columnHeader_textKey_sortable_nobody.reuse(_jspx_th_iman_columnHeader_0);
    return false;
  }

  /**
   * Second header, Template.VolumeName, sortable. Counting from zero it is index 1, the same index
   * vsrLinkActionHandler checks and EditMenuAction and DeleteMenuAction read from tableData.
   */
  private boolean _jspx_meth_iman_columnHeader_1(JspTag _jspx_th_iman_dataTable_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:columnHeader
    iManColumnHeaderTag _jspx_th_iman_columnHeader_1 = (iManColumnHeaderTag) _jspx_tagPool_iman_columnHeader_textKey_sortable_nobody.get(iManColumnHeaderTag.class);
    _jspx_th_iman_columnHeader_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_columnHeader_1.setParent((Tag) _jspx_th_iman_dataTable_0);
    _jspx_th_iman_columnHeader_1.setTextKey("Template.VolumeName");
    _jspx_th_iman_columnHeader_1.setSortable("true");
    int _jspTagEvaluation = _jspx_th_iman_columnHeader_1.doStartTag();
    if (_jspx_th_iman_columnHeader_1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_columnHeader_textKey_sortable_nobody.reuse(_jspx_th_iman_columnHeader_1);
    return false;
  }

  /**
   * Third header, Template.Type again and again not sortable.
   */
  private boolean _jspx_meth_iman_columnHeader_2(JspTag _jspx_th_iman_dataTable_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:columnHeader
    iManColumnHeaderTag _jspx_th_iman_columnHeader_2 = (iManColumnHeaderTag) _jspx_tagPool_iman_columnHeader_textKey_sortable_nobody.get(iManColumnHeaderTag.class);
    _jspx_th_iman_columnHeader_2.setPageContext(_jspx_page_context);
    _jspx_th_iman_columnHeader_2.setParent((Tag) _jspx_th_iman_dataTable_0);
    _jspx_th_iman_columnHeader_2.setTextKey("Template.Type");
    _jspx_th_iman_columnHeader_2.setSortable("false");
    int _jspTagEvaluation = _jspx_th_iman_columnHeader_2.doStartTag();
    if (_jspx_th_iman_columnHeader_2.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_columnHeader_textKey_sortable_nobody.reuse(_jspx_th_iman_columnHeader_2);
    return false;
  }

  /**
   * Fourth header, Template.PhysicalName, sortable.
   */
  private boolean _jspx_meth_iman_columnHeader_3(JspTag _jspx_th_iman_dataTable_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:columnHeader
    iManColumnHeaderTag _jspx_th_iman_columnHeader_3 = (iManColumnHeaderTag) _jspx_tagPool_iman_columnHeader_textKey_sortable_nobody.get(iManColumnHeaderTag.class);
    _jspx_th_iman_columnHeader_3.setPageContext(_jspx_page_context);
    _jspx_th_iman_columnHeader_3.setParent((Tag) _jspx_th_iman_dataTable_0);
    _jspx_th_iman_columnHeader_3.setTextKey("Template.PhysicalName");
    _jspx_th_iman_columnHeader_3.setSortable("true");
    int _jspTagEvaluation = _jspx_th_iman_columnHeader_3.doStartTag();
    if (_jspx_th_iman_columnHeader_3.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_columnHeader_textKey_sortable_nobody.reuse(_jspx_th_iman_columnHeader_3);
    return false;
  }

  /**
   * Fifth and last header, Template.Limit, sortable. After it the body pass calls doAfterBody.
   */
  private boolean _jspx_meth_iman_columnHeader_4(JspTag _jspx_th_iman_dataTable_0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:columnHeader
    iManColumnHeaderTag _jspx_th_iman_columnHeader_4 = (iManColumnHeaderTag) _jspx_tagPool_iman_columnHeader_textKey_sortable_nobody.get(iManColumnHeaderTag.class);
    _jspx_th_iman_columnHeader_4.setPageContext(_jspx_page_context);
    _jspx_th_iman_columnHeader_4.setParent((Tag) _jspx_th_iman_dataTable_0);
    _jspx_th_iman_columnHeader_4.setTextKey("Template.Limit");
    _jspx_th_iman_columnHeader_4.setSortable("true");
    int _jspTagEvaluation = _jspx_th_iman_columnHeader_4.doStartTag();
    if (_jspx_th_iman_columnHeader_4.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_columnHeader_textKey_sortable_nobody.reuse(_jspx_th_iman_columnHeader_4);
    return false;
  }

  /**
   * Prefix for the New dialog's close icon, followed by /dev/images/nl_close_16.gif.
   */
  private boolean _jspx_meth_iman_moduleUrl_1(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:moduleUrl
    iManModuleUrlTag _jspx_th_iman_moduleUrl_1 = (iManModuleUrlTag) _jspx_tagPool_iman_moduleUrl_nobody.get(iManModuleUrlTag.class);
    _jspx_th_iman_moduleUrl_1.setPageContext(_jspx_page_context);
    _jspx_th_iman_moduleUrl_1.setParent(null);
    int _jspTagEvaluation = _jspx_th_iman_moduleUrl_1.doStartTag();
    if (_jspx_th_iman_moduleUrl_1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_moduleUrl_nobody.reuse(_jspx_th_iman_moduleUrl_1);
    return false;
  }

  /**
   * Title text of the New dialog's close icon.
   */
  private boolean _jspx_meth_iman_string_8(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    iManStringTag _jspx_th_iman_string_8 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(iManStringTag.class);
    _jspx_th_iman_string_8.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_8.setParent(null);
    _jspx_th_iman_string_8.setKey("Template.Close.Alt");
    int _jspTagEvaluation = _jspx_th_iman_string_8.doStartTag();
    if (_jspx_th_iman_string_8.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_8);
    return false;
  }

  /**
   * Alt text of the New dialog's close icon. It uses the same key as the title but a separate
   * handler borrowed from the pool.
   */
  private boolean _jspx_meth_iman_string_9(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    iManStringTag _jspx_th_iman_string_9 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(iManStringTag.class);
    _jspx_th_iman_string_9.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_9.setParent(null);
    _jspx_th_iman_string_9.setKey("Template.Close.Alt");
    int _jspTagEvaluation = _jspx_th_iman_string_9.doStartTag();
    if (_jspx_th_iman_string_9.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_9);
    return false;
  }

  /**
   * Heading of the New dialog.
   */
  private boolean _jspx_meth_iman_string_10(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    iManStringTag _jspx_th_iman_string_10 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(iManStringTag.class);
    _jspx_th_iman_string_10.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_10.setParent(null);
    _jspx_th_iman_string_10.setKey("Template.NewDialogTitle.VolumeSpaceRestrictions");
    int _jspTagEvaluation = _jspx_th_iman_string_10.doStartTag();
    if (_jspx_th_iman_string_10.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_10);
    return false;
  }

  /**
   * Label beside the volume name input in the New dialog; string_23 uses the same key in the Edit
   * dialog.
   */
  private boolean _jspx_meth_iman_string_11(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    iManStringTag _jspx_th_iman_string_11 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(iManStringTag.class);
    _jspx_th_iman_string_11.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_11.setParent(null);
    _jspx_th_iman_string_11.setKey("Template.Volume.Label");
    int _jspTagEvaluation = _jspx_th_iman_string_11.doStartTag();
    if (_jspx_th_iman_string_11.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_11);
    return false;
  }

  /**
   * Object selector attached to volumeNameNewTF, limited to type Volume with history on. The
   * control value must stay equal to the input's name, which NewMenuAction and
   * addVolumeSpaceRestriction also use.
   */
  private boolean _jspx_meth_iman_os_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:os
    iManOSTag _jspx_th_iman_os_0 = (iManOSTag) _jspx_tagPool_iman_os_typeFilter_history_control_nobody.get(iManOSTag.class);
    _jspx_th_iman_os_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_os_0.setParent(null);
    _jspx_th_iman_os_0.setTypeFilter("Volume");
    _jspx_th_iman_os_0.setControl("volumeNameNewTF");
    _jspx_th_iman_os_0.setHistory("true");
    int _jspTagEvaluation = _jspx_th_iman_os_0.doStartTag();
    if (_jspx_th_iman_os_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_os_typeFilter_history_control_nobody.reuse(_jspx_th_iman_os_0);
    return false;
  }

  /**
   * Label for limitNewTF in the New dialog.
   */
  private boolean _jspx_meth_iman_string_12(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    iManStringTag _jspx_th_iman_string_12 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(iManStringTag.class);
    _jspx_th_iman_string_12.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_12.setParent(null);
    _jspx_th_iman_string_12.setKey("Template.Limit.Label");
    int _jspTagEvaluation = _jspx_th_iman_string_12.doStartTag();
    if (_jspx_th_iman_string_12.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_12);
    return false;
  }

  /**
   * Instruction text after limitNewTF; string_25 writes the same key after limitEditTF.
   */
  private boolean _jspx_meth_iman_string_13(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    iManStringTag _jspx_th_iman_string_13 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(iManStringTag.class);
    _jspx_th_iman_string_13.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_13.setParent(null);
    _jspx_th_iman_string_13.setKey("Template.KB4");
    int _jspTagEvaluation = _jspx_th_iman_string_13.doStartTag();
    if (_jspx_th_iman_string_13.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_13);
    return false;
  }

  /**
   * Prefix of the New dialog's Cancel image; /dev/images/ and the file name from string_14 follow.
   */
  private boolean _jspx_meth_iman_moduleUrl_2(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:moduleUrl
    iManModuleUrlTag _jspx_th_iman_moduleUrl_2 = (iManModuleUrlTag) _jspx_tagPool_iman_moduleUrl_nobody.get(iManModuleUrlTag.class);
    _jspx_th_iman_moduleUrl_2.setPageContext(_jspx_page_context);
    _jspx_th_iman_moduleUrl_2.setParent(null);
    int _jspTagEvaluation = _jspx_th_iman_moduleUrl_2.doStartTag();
    if (_jspx_th_iman_moduleUrl_2.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_moduleUrl_nobody.reuse(_jspx_th_iman_moduleUrl_2);
    return false;
  }

  /**
   * File name of the Cancel image, so its src is the moduleUrl output, then /dev/images/, then
   * this text.
   */
  private boolean _jspx_meth_iman_string_14(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    iManStringTag _jspx_th_iman_string_14 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(iManStringTag.class);
    _jspx_th_iman_string_14.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_14.setParent(null);
    _jspx_th_iman_string_14.setKey("Button.Cancel2.image");
    int _jspTagEvaluation = _jspx_th_iman_string_14.doStartTag();
    if (_jspx_th_iman_string_14.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_14);
    return false;
  }

  /**
   * Title of the New dialog's Cancel image.
   */
  private boolean _jspx_meth_iman_string_15(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    iManStringTag _jspx_th_iman_string_15 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(iManStringTag.class);
    _jspx_th_iman_string_15.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_15.setParent(null);
    _jspx_th_iman_string_15.setKey("Template.Cancel.Alt");
    int _jspTagEvaluation = _jspx_th_iman_string_15.doStartTag();
    if (_jspx_th_iman_string_15.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_15);
    return false;
  }

  /**
   * Alt text of the New dialog's Cancel image.
   */
  private boolean _jspx_meth_iman_string_16(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    iManStringTag _jspx_th_iman_string_16 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(iManStringTag.class);
    _jspx_th_iman_string_16.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_16.setParent(null);
    _jspx_th_iman_string_16.setKey("Template.Cancel.Alt");
    int _jspTagEvaluation = _jspx_th_iman_string_16.doStartTag();
    if (_jspx_th_iman_string_16.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_16);
    return false;
  }

  /**
   * Prefix of the New dialog's OK image.
   */
  private boolean _jspx_meth_iman_moduleUrl_3(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:moduleUrl
    iManModuleUrlTag _jspx_th_iman_moduleUrl_3 = (iManModuleUrlTag) _jspx_tagPool_iman_moduleUrl_nobody.get(iManModuleUrlTag.class);
    _jspx_th_iman_moduleUrl_3.setPageContext(_jspx_page_context);
    _jspx_th_iman_moduleUrl_3.setParent(null);
    int _jspTagEvaluation = _jspx_th_iman_moduleUrl_3.doStartTag();
    if (_jspx_th_iman_moduleUrl_3.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_moduleUrl_nobody.reuse(_jspx_th_iman_moduleUrl_3);
    return false;
  }

  /**
   * File name of the OK image, written after /dev/images/.
   */
  private boolean _jspx_meth_iman_string_17(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    iManStringTag _jspx_th_iman_string_17 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(iManStringTag.class);
    _jspx_th_iman_string_17.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_17.setParent(null);
    _jspx_th_iman_string_17.setKey("Button.OK2.image");
    int _jspTagEvaluation = _jspx_th_iman_string_17.doStartTag();
    if (_jspx_th_iman_string_17.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_17);
    return false;
  }

  /**
   * Title of the New dialog's OK image.
   */
  private boolean _jspx_meth_iman_string_18(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    iManStringTag _jspx_th_iman_string_18 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(iManStringTag.class);
    _jspx_th_iman_string_18.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_18.setParent(null);
    _jspx_th_iman_string_18.setKey("Template.OK.Alt");
    int _jspTagEvaluation = _jspx_th_iman_string_18.doStartTag();
    if (_jspx_th_iman_string_18.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_18);
    return false;
  }

  /**
   * Alt text of the New dialog's OK image.
   */
  private boolean _jspx_meth_iman_string_19(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    iManStringTag _jspx_th_iman_string_19 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(iManStringTag.class);
    _jspx_th_iman_string_19.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_19.setParent(null);
    _jspx_th_iman_string_19.setKey("Template.OK.Alt");
    int _jspTagEvaluation = _jspx_th_iman_string_19.doStartTag();
    if (_jspx_th_iman_string_19.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_19);
    return false;
  }

  /**
   * Prefix of the Edit dialog's close icon, followed by the same nl_close_16.gif path as the New
   * dialog's.
   */
  private boolean _jspx_meth_iman_moduleUrl_4(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:moduleUrl
    iManModuleUrlTag _jspx_th_iman_moduleUrl_4 = (iManModuleUrlTag) _jspx_tagPool_iman_moduleUrl_nobody.get(iManModuleUrlTag.class);
    _jspx_th_iman_moduleUrl_4.setPageContext(_jspx_page_context);
    _jspx_th_iman_moduleUrl_4.setParent(null);
    int _jspTagEvaluation = _jspx_th_iman_moduleUrl_4.doStartTag();
    if (_jspx_th_iman_moduleUrl_4.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_moduleUrl_nobody.reuse(_jspx_th_iman_moduleUrl_4);
    return false;
  }

  /**
   * Title of the Edit dialog's close icon.
   */
  private boolean _jspx_meth_iman_string_20(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    iManStringTag _jspx_th_iman_string_20 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(iManStringTag.class);
    _jspx_th_iman_string_20.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_20.setParent(null);
    _jspx_th_iman_string_20.setKey("Template.Close.Alt");
    int _jspTagEvaluation = _jspx_th_iman_string_20.doStartTag();
    if (_jspx_th_iman_string_20.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_20);
    return false;
  }

  /**
   * Alt text of the Edit dialog's close icon.
   */
  private boolean _jspx_meth_iman_string_21(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    iManStringTag _jspx_th_iman_string_21 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(iManStringTag.class);
    _jspx_th_iman_string_21.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_21.setParent(null);
    _jspx_th_iman_string_21.setKey("Template.Close.Alt");
    int _jspTagEvaluation = _jspx_th_iman_string_21.doStartTag();
    if (_jspx_th_iman_string_21.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_21);
    return false;
  }

  /**
   * Heading of the Edit dialog.
   */
  private boolean _jspx_meth_iman_string_22(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    iManStringTag _jspx_th_iman_string_22 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(iManStringTag.class);
    _jspx_th_iman_string_22.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_22.setParent(null);
    _jspx_th_iman_string_22.setKey("Template.EditDialogTitle.VolumeSpaceRestrictions");
    int _jspTagEvaluation = _jspx_th_iman_string_22.doStartTag();
    if (_jspx_th_iman_string_22.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_22);
    return false;
  }

  /**
   * Label beside selectedVolumeTD, the cell that EditMenuAction fills.
   */
  private boolean _jspx_meth_iman_string_23(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    iManStringTag _jspx_th_iman_string_23 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(iManStringTag.class);
    _jspx_th_iman_string_23.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_23.setParent(null);
    _jspx_th_iman_string_23.setKey("Template.Volume.Label");
    int _jspTagEvaluation = _jspx_th_iman_string_23.doStartTag();
    if (_jspx_th_iman_string_23.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_23);
    return false;
  }

  /**
   * Label for limitEditTF in the Edit dialog.
   */
  private boolean _jspx_meth_iman_string_24(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    iManStringTag _jspx_th_iman_string_24 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(iManStringTag.class);
    _jspx_th_iman_string_24.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_24.setParent(null);
    _jspx_th_iman_string_24.setKey("Template.Limit.Label");
    int _jspTagEvaluation = _jspx_th_iman_string_24.doStartTag();
    if (_jspx_th_iman_string_24.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_24);
    return false;
  }

  /**
   * Instruction text after limitEditTF.
   */
  private boolean _jspx_meth_iman_string_25(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    iManStringTag _jspx_th_iman_string_25 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(iManStringTag.class);
    _jspx_th_iman_string_25.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_25.setParent(null);
    _jspx_th_iman_string_25.setKey("Template.KB4");
    int _jspTagEvaluation = _jspx_th_iman_string_25.doStartTag();
    if (_jspx_th_iman_string_25.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_25);
    return false;
  }

  /**
   * Prefix of the Edit dialog's Cancel image.
   */
  private boolean _jspx_meth_iman_moduleUrl_5(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:moduleUrl
    iManModuleUrlTag _jspx_th_iman_moduleUrl_5 = (iManModuleUrlTag) _jspx_tagPool_iman_moduleUrl_nobody.get(iManModuleUrlTag.class);
    _jspx_th_iman_moduleUrl_5.setPageContext(_jspx_page_context);
    _jspx_th_iman_moduleUrl_5.setParent(null);
    int _jspTagEvaluation = _jspx_th_iman_moduleUrl_5.doStartTag();
    if (_jspx_th_iman_moduleUrl_5.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_moduleUrl_nobody.reuse(_jspx_th_iman_moduleUrl_5);
    return false;
  }

  /**
   * File name of the Edit dialog's Cancel image, the same key as in the New dialog.
   */
  private boolean _jspx_meth_iman_string_26(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    iManStringTag _jspx_th_iman_string_26 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(iManStringTag.class);
    _jspx_th_iman_string_26.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_26.setParent(null);
    _jspx_th_iman_string_26.setKey("Button.Cancel2.image");
    int _jspTagEvaluation = _jspx_th_iman_string_26.doStartTag();
    if (_jspx_th_iman_string_26.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_26);
    return false;
  }

  /**
   * Title of the Edit dialog's Cancel image.
   */
  private boolean _jspx_meth_iman_string_27(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    iManStringTag _jspx_th_iman_string_27 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(iManStringTag.class);
    _jspx_th_iman_string_27.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_27.setParent(null);
    _jspx_th_iman_string_27.setKey("Template.Cancel.Alt");
    int _jspTagEvaluation = _jspx_th_iman_string_27.doStartTag();
    if (_jspx_th_iman_string_27.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_27);
    return false;
  }

  /**
   * Alt text of the Edit dialog's Cancel image.
   */
  private boolean _jspx_meth_iman_string_28(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    iManStringTag _jspx_th_iman_string_28 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(iManStringTag.class);
    _jspx_th_iman_string_28.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_28.setParent(null);
    _jspx_th_iman_string_28.setKey("Template.Cancel.Alt");
    int _jspTagEvaluation = _jspx_th_iman_string_28.doStartTag();
    if (_jspx_th_iman_string_28.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_28);
    return false;
  }

  /**
   * Prefix of the Edit dialog's OK image.
   */
  private boolean _jspx_meth_iman_moduleUrl_6(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:moduleUrl
    iManModuleUrlTag _jspx_th_iman_moduleUrl_6 = (iManModuleUrlTag) _jspx_tagPool_iman_moduleUrl_nobody.get(iManModuleUrlTag.class);
    _jspx_th_iman_moduleUrl_6.setPageContext(_jspx_page_context);
    _jspx_th_iman_moduleUrl_6.setParent(null);
    int _jspTagEvaluation = _jspx_th_iman_moduleUrl_6.doStartTag();
    if (_jspx_th_iman_moduleUrl_6.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_moduleUrl_nobody.reuse(_jspx_th_iman_moduleUrl_6);
    return false;
  }

  /**
   * File name of the Edit dialog's OK image, the same key as in the New dialog.
   */
  private boolean _jspx_meth_iman_string_29(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    iManStringTag _jspx_th_iman_string_29 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(iManStringTag.class);
    _jspx_th_iman_string_29.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_29.setParent(null);
    _jspx_th_iman_string_29.setKey("Button.OK2.image");
    int _jspTagEvaluation = _jspx_th_iman_string_29.doStartTag();
    if (_jspx_th_iman_string_29.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_29);
    return false;
  }

  /**
   * Title of the Edit dialog's OK image.
   */
  private boolean _jspx_meth_iman_string_30(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    iManStringTag _jspx_th_iman_string_30 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(iManStringTag.class);
    _jspx_th_iman_string_30.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_30.setParent(null);
    _jspx_th_iman_string_30.setKey("Template.OK.Alt");
    int _jspTagEvaluation = _jspx_th_iman_string_30.doStartTag();
    if (_jspx_th_iman_string_30.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_30);
    return false;
  }

  /**
   * Alt text of the Edit dialog's OK image.
   */
  private boolean _jspx_meth_iman_string_31(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:string
    iManStringTag _jspx_th_iman_string_31 = (iManStringTag) _jspx_tagPool_iman_string_key_nobody.get(iManStringTag.class);
    _jspx_th_iman_string_31.setPageContext(_jspx_page_context);
    _jspx_th_iman_string_31.setParent(null);
    _jspx_th_iman_string_31.setKey("Template.OK.Alt");
    int _jspTagEvaluation = _jspx_th_iman_string_31.doStartTag();
    if (_jspx_th_iman_string_31.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_string_key_nobody.reuse(_jspx_th_iman_string_31);
    return false;
  }

  /**
   * Runs the osFooter tag after the FORM and before the closing BODY. If it returns SKIP_PAGE,
   * only the closing BODY and HTML markup are left unwritten.
   */
  private boolean _jspx_meth_iman_osFooter_0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  iman:osFooter
    iManOSFooterTag _jspx_th_iman_osFooter_0 = (iManOSFooterTag) _jspx_tagPool_iman_osFooter_nobody.get(iManOSFooterTag.class);
    _jspx_th_iman_osFooter_0.setPageContext(_jspx_page_context);
    _jspx_th_iman_osFooter_0.setParent(null);
    int _jspTagEvaluation = _jspx_th_iman_osFooter_0.doStartTag();
    if (_jspx_th_iman_osFooter_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_iman_osFooter_nobody.reuse(_jspx_th_iman_osFooter_0);
    return false;
  }
}
