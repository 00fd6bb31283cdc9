package com.novell.eguide.admin;

import com.novell.eguide.AdminBaseCommand;
import com.novell.eguide.ldap.DirectoryConstants;
import com.novell.eguide.ldap.DirectoryGroup;
import com.novell.eguide.ldap.eGuideDirectoryManager;
import com.novell.eguide.schema.AttributeScheme;
import com.novell.eguide.schema.DirectoryScheme;
import com.novell.eguide.schema.ObjectScheme;
import com.novell.eguide.schema.Schemer;

import java.util.Hashtable;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;

/**
 * Admin page for ordering an object's visible attributes on the detail view. It interleaves three
 * fixed divider entries with the attributes and writes the chosen positions back to every
 * directory scheme that holds the object.
 */
public class AdminAttrOrdering extends AdminBaseCommand implements
        AdminConstants, DirectoryConstants {

    private eGuideDirectoryManager m_directoryManager = null;

    /**
     * execute Main entry point for this class.
     * @param g DirectoryGroup
     * @param hCmdTable a hash table containing the name-value pairs
     *          in a query
     * @param req HttpServletRequest
     * @exception Exception
     */
    public void execute(DirectoryGroup g, Hashtable hCmdTable,
            HttpServletRequest req) throws Exception {
        super.execute(g, hCmdTable, req);
        debug("Inside execute() method");

        // Collect input data
        String objectUID = getRequiredCommandValue(hCmdTable, "Object.uid");
        // subAction is optional. Only "Save.Attribute.Order" triggers a save, and any other value
        // just displays the current order.
        String subAction = getRequiredCommandValue(hCmdTable, "subAction");

        // Verify object uid was supplied
        if (objectUID == null) {
            throw new Exception(m_servletUtil.getLocString(m_hParams,
                    "MissingObjectUID.Label"));
        }

        // Collect the directory scheme(s)
        DirectoryScheme[] vDir = Schemer.getInstance()
                .getDirectorySchemesArray();

        // Without any directory scheme there is nothing to list or save, so the request fails
        // before any XML is opened.
        if (vDir == null) {
            throw new Exception("No DirectorySchemes defined.");
        }
        // Begin building XML
        openXMLSectionHeader("ConfigDetail");

        // Add message
        addXMLKeyPair("Title.Label", new StringBuffer().append("<![CDATA[").append(
                escapeCDATA(m_servletUtil.getLocString(m_hParams,
                        "Admin.GlobalContent.Label"))).append(": ").append(escapeCDATA(objectUID)).append("]]>").toString());
        // Build tab menu
        addTabMenuForLayout(objectUID, 2);
        openXMLSectionHeader("EditSection");
        addLocXMLKeyPair("Description", "Admin.AttrOrdering.Description");

        // If we were supposed to save the values, do it now
        if (subAction != null && subAction.equals("Save.Attribute.Order")) {
            // The save runs before the values are read below, so the page that comes back shows
            // the order just stored.
            saveAttributeOrdering(objectUID, hCmdTable);
        } // else do nothing, display current values

        // Start grabbing attributes that are enabled for a global view
        String attr = null;
        // Keys are attribute key names plus the three divider labels, and values are order
        // numbers. The same key seen in several directories keeps one entry.
        Hashtable htNameValuePairs = new Hashtable();
        ObjectScheme osTemp = null;

        debug(new StringBuffer().append("Enumerating through all directories ").append("for ObjectScheme: ").append(objectUID).toString());
        // Iterate through each DirectoryScheme and display it's attributes
        boolean bVisibleAttrsFound = false;
        for (int x = 0; x < vDir.length; x++) {
            // A directory that lacks this object is skipped, so the object only has to exist in at
            // least one directory.
            if ((osTemp = vDir[x].getObjectScheme(objectUID)) == null) {
                debug(new StringBuffer().append("Warning: ObjectScheme: ").append(objectUID).append("> does not exist in DirectoryScheme: ").append(vDir[x].getDirectoryID()).append(". Ignoring.").toString());
                continue;
            } else {
                debug(new StringBuffer().append("Located ObjectScheme at ").append("indexed directory: ").append(vDir[x].getDirectoryID()).toString());
            }

            // Attempt to return visible attributes for this objectScheme
            // Attributes that are enabled in a global view.
            AttributeScheme[] attrs = osTemp.getVisibleAttributes();

            if (attrs == null) {
                debug("No Visible attributes returned. Ignoring.");
                continue;
            } else {
                debug(new StringBuffer().append("Detected number of Visible ").append("attributes: ").append(attrs.length).toString());
                // Set once any directory returns a non-null visible list, even an empty one. The
                // check further down relies on this flag.
                bVisibleAttrsFound = true;
            }
            // Loop through the visible attributes and add them with their
            // order value to the new hashtable.
            for (int y = 0; y < attrs.length; y++) {
                attr = attrs[y].getKeyName();

                // A null key cannot serve as a hashtable key, so the whole page fails instead of
                // dropping the attribute.
                if (attr == null) {
                    throw new Exception("Error: Null name returned from "
                            + "getKeyName() method");
                }

                // This overwrites values from other directory schemes.
                htNameValuePairs.put(attr, new StringBuffer().append("").append(getAttrValue(objectUID, attr)).toString());
            }
        } // for DirectoryScheme

        // Add the dividers after we have added the visible attributes
        htNameValuePairs.put("--- Divider 1 ---", m_admin.getDividerOrder("Detail."
                + objectUID + ".DIVIDER.1"));
        // The divider labels must match the strings compared in saveAttributeOrdering exactly, or
        // a saved divider would be treated as an attribute name.
        htNameValuePairs.put("--- Divider 2 ---", m_admin.getDividerOrder("Detail."
                + objectUID + ".DIVIDER.2"));
        htNameValuePairs.put("--- Divider 3 ---", m_admin.getDividerOrder("Detail."
                + objectUID + ".DIVIDER.3"));

        // No visible attributes found for this object
        if (!bVisibleAttrsFound) {
            // This is checked only after the dividers are added. Without any visible attribute the
            // page is refused rather than showing dividers alone.
            throw new Exception(new StringBuffer().append(m_servletUtil.getLocString(m_hParams,
                    "Admin.NoEnabledAttrs.Label")).append(" ").append(objectUID).toString());
        }
        // Write the hashtable out as XML
        addXMLSuperOptionSettingRev("OrderedAttrs",
                "Admin.AttrOrdering.Label", attr, htNameValuePairs);

        // add Save Button
        openXMLSectionHeader("Buttons");
        openXMLSectionHeader("SubmitButton");
        addLocXMLKeyPair("Button.Label", "Admin.Save.Label");
        // Posting this action back runs the save branch above, with the new order carried in the
        // "SelectedList" parameter.
        addXMLKeyPair("Button.Action", new StringBuffer().append("<![CDATA[" + "com.novell.eguide.admin.AdminAttrOrdering&Object.uid=").append(escapeCDATA(objectUID)).append("&subAction=Save.Attribute.Order").append("]]>").toString());
        closeXMLSectionHeader("SubmitButton");

        // add Help link
        openXMLSectionHeader("LinkText");
        addLocXMLKeyPair("Button.Label", "Admin.Help.Label");
        addXMLKeyPair("Button.Action", new StringBuffer().append("<![CDATA[").append(getHelpDocURL("ad_details_form.htm")).append("]]>").toString());
        closeXMLSectionHeader("LinkText");
        closeXMLSectionHeader("Buttons");

        closeXMLSectionHeader("EditSection");
        closeXMLSectionHeader("ConfigDetail");

        // add move up/down labels
        addLocXMLKeyPair("Admin.MoveUp.Label");
        // These labels sit outside ConfigDetail, after it has been closed.
        addLocXMLKeyPair("Admin.MoveDown.Label");

        return;
    }

    /**
     * getAttrValue - This method gets the AttributeScheme visible order
     *  integer value for the given attribute, taken from the first
     *  directory whose ObjectScheme holds the attribute.
     *
     * @returns: value of visible order for the given ObjectScheme
     */
    private int getAttrValue(String objectUID, String attrKey) {
        // Returns the order from the first directory whose object scheme holds the key. A
        // directory whose object lacks the key is passed over, not treated as a failure.
        ObjectScheme os = null; // object scheme holder
        DirectoryScheme[] dirs = Schemer.getInstance()
                .getDirectorySchemesArray();
        // Locate object in schemas
        for (int x = 0; x < dirs.length; x++) {
            // Directories without the object are skipped without comment.
            if ((os = dirs[x].getObjectScheme(objectUID)) != null) {
                debug(new StringBuffer().append("Returned objectscheme: ").append(objectUID).append(" for attr: ").append(attrKey).toString());
                AttributeScheme as = null;

                // Later directories are never consulted once a match is found, even if they store
                // a different order value.
                if ((as = os.getAttributeSchemeByKey(attrKey)) != null) {
                    debug(new StringBuffer().append("Identified Attribute order ").append("for ").append(attrKey).append(": ").append(as.getOrderValue()).toString());
                    return as.getOrderValue();
                } else {
                    debug(new StringBuffer().append(
                            "AttributeScheme returned as null... Ignoring: ").append(attrKey).toString());
                }
            }
        }
        // If we get to this part, there is a problem returning
        // one or more attributes from the directory schemes
        debug(new StringBuffer().append("Warning: Attribute not located in any directory: ").append(attrKey).toString());
        // Return an arbitrary number
        return 100;
    }

    /**
     * saveAttributeOrdering
     * @param objectUID String object unique id
     * @param hCmdTable a hash table containing the name-value pairs
     *          in a query
     * @exception Exception
     */
    private void saveAttributeOrdering(String objectUID, Hashtable hCmdTable)
            throws Exception {
        // Expects "SelectedList" as a "|"-separated list of attribute keys and divider labels in
        // display order. A token's index becomes its order value.
        debug(new StringBuffer().append("Inside saveAttributeOrdering()").append(" method: ").append(objectUID).toString());

        // Get the selected list
        String list = getRequiredCommandValue(hCmdTable, "SelectedList");

        if (list == null) {
            throw new Exception(m_servletUtil.getLocString(m_hParams,
                    "MissingSelectedListParam.Label"));
        }

        // StringTokenizer drops empty tokens, so "a||b" gives two entries, and a and b get orders
        // 0 and 1.
        StringTokenizer st = new StringTokenizer(list, "|");
        String[] attrs = new String[st.countTokens()];

        for (int x = 0; st.hasMoreTokens(); x++) {
            attrs[x] = st.nextToken();
        }

        // Collect the directory scheme(s)
        DirectoryScheme[] vDir = Schemer.getInstance()
                .getDirectorySchemesArray();

        // Enumerate through directories
        ObjectScheme os = null; // object scheme holder
        // Divider positions go into admin properties, not the schemes, and are written once after
        // the loop.
        Hashtable htProperties = new Hashtable();
        String prop = null;

        for (int x = 0; x < vDir.length; x++) {
            if ((os = vDir[x].getObjectScheme(objectUID)) != null) {
                for (int y = 0; y < attrs.length; y++) {
                    // Remove and process dividers
                    if (attrs[y].equals("--- Divider 1 ---")) { // Divider 1
                        // Write the property to finish it out
                        prop = new StringBuffer().append("Detail.").append(objectUID).append(".DIVIDER.1").toString();
                        // Only a divider before the last three positions stores its index.
                        // Anything later stores "1000". Example: with 5 tokens, a divider at index
                        // 1 stores "1" and one at index 3 stores "1000". The same check appears
                        // for each divider.
                        if (y < attrs.length - 3) {
                            htProperties.put(prop.trim(), new StringBuffer().append("").append(y).toString());
                        } else {
                            htProperties.put(prop.trim(), "1000");
                        }
                    } else if (attrs[y].equals("--- Divider 2 ---")) { // Divider
                        // 2
                        // Write the property to finish it out
                        prop = new StringBuffer().append("Detail.").append(objectUID).append(".DIVIDER.2").toString();
                        if (y < attrs.length - 3) {
                            htProperties.put(prop.trim(), new StringBuffer().append("").append(y).toString());
                        } else {
                            htProperties.put(prop.trim(), "1000");
                        }
                    } else if (attrs[y].equals("--- Divider 3 ---")) { // Divider
                        // 3
                        // Write the property to finish it out
                        prop = new StringBuffer().append("Detail.").append(objectUID).append(".DIVIDER.3").toString();
                        if (y < attrs.length - 3) {
                            htProperties.put(prop.trim(), new StringBuffer().append("").append(y).toString());
                        } else {
                            htProperties.put(prop.trim(), "1000");
                        }
                        // Now handle a regular attribute
                    } else {
                        AttributeScheme as = null;

                        // Keys unknown to this directory's object are ignored. The same index is
                        // applied to each directory that holds the key.
                        if ((as = os.getAttributeSchemeByKey(attrs[y])) != null) {
                            debug(new StringBuffer().append("DirectoryScheme: ").append(vDir[x].getDirectoryID()).append(": Setting order ").append(y).append(" on AttributeScheme: ").append(attrs[y]).toString());
                            // The order value is the token's position in the submitted list,
                            // counting dividers, so attribute orders can have gaps.
                            as.setOrderValue(y);
                        }
                    }
                }
                // Write out update to disk
                Schemer.getInstance().refreshDirectorySchemeToDisk(vDir[x]);
            } else {
                // A directory without the object is neither changed nor written.
                debug(new StringBuffer().append("Object not located in directory: ").append(objectUID).toString());
                continue;
            }
        } // for directoryschemes

        // Update admin properties with new divider positions
        m_admin.setProperties(htProperties);

        // Report success
        addLocXMLKeyPair("Status", "Admin.ModifiedSuccess.Label");
    } // saveAttributeOrdering

    /**
     * getFileName Returns the base name of the XSL file used for this page.
     * @return String the base name of the XSL file without the
     *         extension.
     */
    public String getFileName() {
        // The same XSL base name is used by other admin detail pages.
        return "adminconfigdetail";
    }

    /**
     * Splits any "]]>" sequence so the value can be placed in a CDATA section.
     */
    private static String escapeCDATA(String s) {
        // Null passes through as null, so callers that append the result get the text "null".
        if (s == null) {
            return null;
        }
        StringBuffer sb = new StringBuffer();
        int start = 0;
        int end;
        while ((end = s.indexOf("]]>", start)) >= 0) {
            // Closes the section after "]]" and opens a new one holding ">". Example: "a]]>b"
            // becomes "a]]]]><![CDATA[>b", which a parser reads back as "a]]>b".
            sb.append(s.substring(start, end)).append("]]]]><![CDATA[>");
            // Skips the three characters of "]]>" that were just rewritten, so the search
            // continues after them.
            start = end + 3;
        }
        return sb.append(s.substring(start)).toString();
    }
}
// end of class AdminAttrOrdering
