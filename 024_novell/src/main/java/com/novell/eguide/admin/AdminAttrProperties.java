/*
 * Builds the admin page for one attribute of one object class in one directory and, when asked,
 * saves that attribute's settings first. execute reads the directory, object and attribute ids,
 * looks up the AttributeScheme, and on a save request writes the posted UI handler, log and email
 * choices onto it and persists the directory scheme. Because the save runs before rendering, the
 * page then shows the stored values. It then emits a two-tab menu, column headers, one row per UI
 * handler (via addUIHandlers), a Save button, a help link and two checkboxes. XML sections are
 * opened and closed in strictly nested order, and every id placed inside CDATA first passes
 * through escapeCDATA.
 */
package com.novell.eguide.admin;

import com.novell.eguide.AdminBaseCommand;
import com.novell.eguide.dev.GlobalRegistry;
import com.novell.eguide.ldap.DirectoryConstants;
import com.novell.eguide.ldap.DirectoryGroup;
import com.novell.eguide.ldap.eGuideDirectoryManager;
import com.novell.eguide.schema.AttributeScheme;
import com.novell.eguide.schema.DirectoryScheme;
import com.novell.eguide.schema.Schemer;

import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.jdom.Document;
import org.jdom.Element;

public class AdminAttrProperties extends AdminBaseCommand implements
        AdminConstants, DirectoryConstants {

    private eGuideDirectoryManager m_directoryManager = null;

    /**
     * execute Main entry point for this class.
     *
     * @param g
     *            DirectoryGroup
     * @param hCmdTable
     *            a hash table containing the name-value pairs in a query
     * @param req
     *            HttpServletRequest
     * @exception Exception
     */
    public void execute(DirectoryGroup g, Hashtable hCmdTable,
            HttpServletRequest req) throws Exception {
        super.execute(g, hCmdTable, req);
        debug("Inside execute() method");

        // Collect input data
        String directoryUID = getRequiredCommandValue(hCmdTable, "Directory.uid");
        // Each lookup may return null. A missing directory, object or attribute id aborts with a
        // localized message, while a null subAction just means display without saving.
        String objectUID = getRequiredCommandValue(hCmdTable, "Object.uid");
        String subAction = getRequiredCommandValue(hCmdTable, "subAction");
        String attrUID = getRequiredCommandValue(hCmdTable, "Attribute");

        // Verify directory, object and attribute UIDs exist
        if (directoryUID == null) {
            throw new Exception(m_servletUtil.getLocString(m_hParams,
                    "MissingDirectoryUID.Label"));
        }

        if (objectUID == null) {
            throw new Exception(m_servletUtil.getLocString(m_hParams,
                    "MissingObjectUID.Label"));
        }

        if (attrUID == null) {
            throw new Exception(m_servletUtil.getLocString(m_hParams,
                    "MissingAttr.Label"));
        }

        // Get the attribute scheme.
        DirectoryScheme dirScheme = Schemer.getInstance().getDirectoryScheme(
                directoryUID);
        // This single AttributeScheme is the object that the save branch mutates and that the rest
        // of the page reads for syntax, key name and checkbox state.
        AttributeScheme as = dirScheme.getObjectScheme(objectUID).getAttributeSchemeByKey(attrUID);

        // Begin building XML
        openXMLSectionHeader("ConfigDetail");

        // Build the tab menu: labels and their actions
        Vector vLabels = new Vector();
        Vector vActions = new Vector();

        // Labels and actions are paired by index, so the first label goes with the first action.
        // Adding a tab means adding to both vectors in the same order.
        vLabels.addElement("Admin.AttrSettingsTab.Label");
        vLabels.addElement("Admin.AttrFilterTab.Label");

        vActions.addElement(new StringBuffer().append("<![CDATA["
                + "com.novell.eguide.admin.AdminAttrProperties&" + "Directory.uid=").append(escapeCDATA(directoryUID)).append(
                "&Object.uid=").append(escapeCDATA(objectUID)).append("&Attribute=").append(escapeCDATA(attrUID)).append("]]>").toString());
        // The second tab opens the filtering command for the same directory, object and attribute
        // ids.
        vActions.addElement(new StringBuffer().append("<![CDATA["
                + "com.novell.eguide.admin.AdminAttrFiltering&" + "Directory.uid=").append(escapeCDATA(directoryUID)).append(
                "&Object.uid=").append(escapeCDATA(objectUID)).append("&Attribute=").append(escapeCDATA(attrUID)).append("]]>").toString());

        addXMLTabMenu(vLabels, vActions, 0);

        // Add message
        addXMLKeyPair("Title.Label", new StringBuffer().append("<![CDATA[").append(
                escapeCDATA(m_servletUtil.getLocString(m_hParams,
                        "Admin.ConfigDirectories.Label"))).append(" : ").append(
                escapeCDATA(directoryUID)).append(" : ").append(escapeCDATA(attrUID)).append(" (").append(escapeCDATA(as.getSyntaxDescription())).append(")").append("]]>").toString());
        openXMLSectionHeader("MenuSection");
        addLocXMLKeyPair("Description", "Admin.AttrProp.Description");
        // If we were supposed to save the values, do it now
        if (subAction != null && subAction.equals("Save.Attribute.Properties")) {
            // UiHandler carries the selected radio value. When it is absent, the attribute's
            // handler is left unchanged.
            if (m_servletUtil.getRequiredCommandValue(hCmdTable, "UiHandler") != null) {
                debug(new StringBuffer().append("Setting UIHandler to: ").append(m_servletUtil.getRequiredCommandValue(hCmdTable, "UiHandler")).toString());
                as.setUIHandler(m_servletUtil.getRequiredCommandValue(
                        hCmdTable, "UiHandler"));
            } else {
                debug("Null, could not get the param from the hashtable.");
            }
            // These are checkbox fields. A present, non-empty value sets the flag true, and a
            // missing or empty one sets it false, since browsers omit unchecked boxes from a
            // submitted form.
            if (m_servletUtil.getRequiredCommandValue(hCmdTable, "LOG") != null
                    && !(m_servletUtil.getRequiredCommandValue(hCmdTable, "LOG").length() == 0)) {
                debug(new StringBuffer().append("Setting UIHandler to: ").append(m_servletUtil.getRequiredCommandValue(hCmdTable, "LOG")).toString());
                as.setLogUpdate(true);
            } else {
                as.setLogUpdate(false);
            }

            if (m_servletUtil.getRequiredCommandValue(hCmdTable, "EMAIL") != null
                    && !(m_servletUtil.getRequiredCommandValue(hCmdTable,
                            "EMAIL").length() == 0)) {
                debug(new StringBuffer().append("Setting UIHandler to: ").append(m_servletUtil.getRequiredCommandValue(hCmdTable, "EMAIL")).toString());
                as.setEmailNotify(true);
            } else {
                as.setEmailNotify(false);
            }
            // A single write persists all three changes on the directory scheme. The success
            // status is only added on this save path.
            Schemer.getInstance().refreshDirectorySchemeToDisk(dirScheme);
            addLocXMLKeyPair("Status", "Admin.ModifiedSuccess.Label");
        } // subAction

        // Add column headers for the UI handler table.
        openXMLSectionHeader("SectionTitle");
        // Five headers, one per column that each handler row fills: selection radio, name, and
        // browser, pocket and phone support.
        addLocXMLKeyPair("Value", "Admin.AttrProp.SelectLabel");
        addLocXMLKeyPair("Value", "Admin.AttrProp.NameLabel");
        addLocXMLKeyPair("Value", "Admin.AttrProp.BrowserLabel");
        addLocXMLKeyPair("Value", "Admin.AttrProp.PocketLabel");
        addLocXMLKeyPair("Value", "Admin.AttrProp.PhoneLabel");
        closeXMLSectionHeader("SectionTitle");

        // Add UI handlers to the XML
        addUIHandlers(as, objectUID);

        // add Save Button and Help link
        openXMLSectionHeader("Buttons");
        openXMLSectionHeader("SubmitButton");
        addLocXMLKeyPair("Button.Label", "Admin.Save.Label");
        // Posts back to this same command with the save subAction. The attribute id comes from the
        // scheme's key name rather than the raw request value.
        addXMLKeyPair("Button.Action", new StringBuffer().append("<![CDATA["
                + "com.novell.eguide.admin.AdminAttrProperties&" + "Directory.uid=").append(escapeCDATA(directoryUID)).append(
                "&Object.uid=").append(escapeCDATA(objectUID)).append("&Attribute=").append(escapeCDATA(as.getKeyName())).append("&subAction=Save.Attribute.Properties").append("]]>").toString());
        closeXMLSectionHeader("SubmitButton");

        // add Help link
        openXMLSectionHeader("LinkText");
        addLocXMLKeyPair("Button.Label", "Admin.Help.Label");
        addXMLKeyPair("Button.Action", new StringBuffer().append("<![CDATA[").append(getHelpDocURL("ad_attributes_more_options.htm")).append("]]>").toString());
        closeXMLSectionHeader("LinkText");

        closeXMLSectionHeader("Buttons");
        closeXMLSectionHeader("MenuSection");
        openXMLSectionHeader("EditSection");

        // Checkbox - LogUpdates
        addXMLCheckboxSetting("LOG", m_servletUtil.getLocString(m_hParams,
                "Admin.AttrProp.LogInformationLabel"), as.logUpdate());
        // Checkbox - EmailUpdates
        addXMLCheckboxSetting("EMAIL", m_servletUtil.getLocString(m_hParams,
                "Admin.AttrProp.EmailInformationLabel"), as.isEmailNotify());
        closeXMLSectionHeader("EditSection");
        // The close label is added after ConfigDetail is closed, so it sits outside that section.
        closeXMLSectionHeader("ConfigDetail");
        // address close button
        addLocXMLKeyPair("Admin.CloseLabel");
        return;
    } // execute

    /**
     * Writes one SectionEntries row per UI handler document returned by the registry, then always
     * a final row for the built-in default handler. The row matching the attribute's current
     * handler has its radio checked.
     */
    private void addUIHandlers(AttributeScheme attrscheme, String objectUID) {
        String uihandler = attrscheme.getUIHandler();
        String name = null;
        String description = null;
        String clients = null;
        String id = null;
        try {
            // The attribute's syntax, key, multi-value flag and object id are passed to the
            // registry. A null result skips straight to the default row.
            Document[] uiHandlerDocs = GlobalRegistry.getUiHandlerDocs(attrscheme.getSyntaxDescription(), attrscheme.getKeyName(), objectUID, null, attrscheme.isMultiValue(), false,
                    "browser");
            if (uiHandlerDocs != null) {
                for (int i = 0; i < uiHandlerDocs.length; i++) {
                    id = uiHandlerDocs[i].getRootElement().getChildTextTrim(
                            "id");
                    name = uiHandlerDocs[i].getRootElement().getChildTextTrim(
                            "display-name-key");
                    openXMLSectionHeader("SectionEntries");
                    // Handler ids are compared without regard to case, so a stored value of "Foo"
                    // selects a document whose id is "foo".
                    if (uihandler.equalsIgnoreCase(id)) {
                        addXMLRadioEntry("UiHandler", id, true);
                    } else {
                        addXMLRadioEntry("UiHandler", id, false);
                    }
                    addXMLNonLocLabelEntry(name);
                    List cList = uiHandlerDocs[i].getRootElement().getChildren(
                            "client");
                    // Texts of all client children are joined with no separator, and the checks
                    // below are substring tests. For example, clients "browser" and "phone" give
                    // "browserphone", which marks browser and phone supported and pocket not.
                    for (int j = 0, k = cList.size(); j < k; j++) {
                        if (clients == null) {
                            clients = ((Element) cList.get(j)).getText();
                        } else {
                            clients = clients
                                    + ((Element) cList.get(j)).getText();
                        }
                    }
                    // A handler with no client children leaves clients null, so its row gets no
                    // support cells at all.
                    if (clients != null) {
                        addXMLSupportedEntry(clients.indexOf("browser") >= 0);
                        addXMLSupportedEntry(clients.indexOf("pocket") >= 0);
                        addXMLSupportedEntry(clients.indexOf("phone") >= 0);
                    }
                    description = uiHandlerDocs[i].getRootElement()
                            .getChildTextTrim("description");
                    if (description != null) {
                        addXMLKeyPair("description",
                                new StringBuffer().append("<![CDATA[").append(escapeCDATA(description)).append("]]>").toString());
                    }
                    closeXMLSectionHeader("SectionEntries");
                    // Reset here so one handler's clients are not carried into the next row.
                    clients = null;
                }
            }
            // The default row is always written after any registry rows and is shown as supported
            // on all three clients.
            openXMLSectionHeader("SectionEntries");
            if (uihandler.equalsIgnoreCase("default")) {
                addXMLRadioEntry("UiHandler", "default", true);
            } else {
                addXMLRadioEntry("UiHandler", "default", false);
            }
            addXMLNonLocLabelEntry(m_servletUtil.getLocString(m_hParams,
                    "Admin.Syntax.Handler.Default"));
            addXMLSupportedEntry(true);
            addXMLSupportedEntry(true);
            addXMLSupportedEntry(true);
            addXMLKeyPair("description", "<![CDATA["
                    + "Generic Control" + "]]>");

            closeXMLSectionHeader("SectionEntries");
        } catch (Exception e) {
            // Any failure is logged instead of thrown, so execute goes on to write the buttons and
            // checkboxes.
            m_log.logError(new StringBuffer().append("Exception thrown from GlobalRegistry: ").append(e.getMessage()).toString(),
                    "AdminAttrMappings", "AddUIHandler");
        }
    }

    /**
     * Splits any "]]>" sequence so the value can be placed in a CDATA section.
     */
    private static String escapeCDATA(String s) {
        // Null in gives null out, so callers that append the result write the text "null".
        if (s == null) {
            return null;
        }
        StringBuffer sb = new StringBuffer();
        int start = 0;
        int end;
        // Each "]]>" is rewritten so the current CDATA section closes after "]]" and a new one
        // begins with ">". For example, "a]]>b" becomes "a]]]]><![CDATA[>b", which still reads as
        // "a]]>b" once parsed.
        while ((end = s.indexOf("]]>", start)) >= 0) {
            sb.append(s.substring(start, end)).append("]]]]><![CDATA[>");
            // Skips past the three matched characters so the search resumes after them and the
            // same match is never found again.
            start = end + 3;
        }
        return sb.append(s.substring(start)).toString();
    }
}
// end of class AdminAttrProperties
