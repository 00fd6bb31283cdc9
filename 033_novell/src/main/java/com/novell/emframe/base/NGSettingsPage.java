/*
 * Drives the group property page that switches a directory group between plain and nested
 * membership and stores its nested configuration. show renders the current values through
 * NGUtilities and DGUtilities. cache reads the submitted form fields and adds or removes the
 * nestedGroupAux auxiliary class; when the group turns non-nested it also snapshots the group's
 * groupMember and Group Membership values into the property book cache. commit then either writes
 * the cached config value or uses those snapshots to update back links that name this group. State
 * passes between these steps only through the property book cache, so in the non-nested case
 * commit finds member lists only if cache ran before it.
 */
package com.novell.emframe.base;

import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.SchemaUtil;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.DirPropertyBook;
import com.novell.emframe.dev.DirPropertyBookPage;
import com.novell.emframe.dev.DirUtils;
import com.novell.emframe.dev.PageException;
import com.novell.emframe.dev.PropertyPageContext;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.fw.BackLinkUtils;
import com.novell.rbs.RBSAssociatedObject;
import com.novell.rbs.RBSAssociation;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

/**
   Property page for the nested group settings of a group.
*/
public final class NGSettingsPage extends DirPropertyBookPage {

    /**
     * Request parameter names for the nested on/off choice and the config value, as submitted by
     * the form.
     */
    public static final String JSP_NESTED_SETTINGS = "useNestedSettings";
    public static final String JSP_NESTED_CONFIG = "useNestedConfig";
    /**
     * Keys put into the context's result strings for the page to read.
     */
    public static final String JSP_NESTED_SETTINGS_PARAM = "nestedSettingParam";
    public static final String JSP_NESTED_CONFIG_PARAM = "nestedConfigParam";
    public static final String JSP_HAS_NESTED_ROLE_PARAM = "hasNestedRoleAssignmentsParam";
    /**
     * Cache key whose presence, together with a nested group, selects the first branch of
     * readFromCache.
     */
    public static final String NESTED_CACHE_SELECTED_VALUE_KEY = "NESTED_SELECTED_VALUE";

    public static final String HASHTABLE_NESTED_KEY = "nested";
    public static final String HASHTABLE_CONFIG_KEY = "config";

    /**
     * Property book cache keys whose String values readFromCache URL-encodes into the result
     * strings.
     */
    public static final String CACHE_NESTED_KEY = "NESTED";
    public static final String CACHE_CONFIG_KEY = "CONFIG";

    /**
     * Cache keys for the Vectors of names that writeToCache snapshots from the directory and write
     * later uses to update back links.
     */
    private static final String GROUP_MEMBERS_LIST = "GROUP_MEMBERS_LIST";
    private static final String GROUP_MEMBERSHIP_LIST = "GROUP_MEMBERSHIP_LIST";

    /**
     * The bundle is loaded once per page instance for the request locale, while m_dirUtils is
     * refreshed on every show.
     */
    ResourceBundle m_res;
    DirUtils m_dirUtils;

    public NGSettingsPage() {
        m_res = null;
        m_dirUtils = null;
    }

    public void show(PropertyPageContext context) throws PageException {
        D.log("NGSettingsPage.show() called");

		m_dirUtils = context.getDirUtils();

		if (m_res == null) {
			m_res = ResourceBundle.getBundle("BaseResources", context.getLocale());
		}
		read(context, getDirPropertyBook().getNSObject());
    }

    /**
     * Moves the submitted values into the property book and the directory object through
     * writeToCache, then sets the inherited dirty flag.
     */
    public void cache(PropertyPageContext context) throws PageException {
        D.log("NGSettingsPage.cache() called");

        writeToCache(context, getDirPropertyBook());
        m_IsDirty = true;
    }

    /**
     * Performs the write step against the book's directory object; what it does depends on the
     * cached nested state and the cached member lists.
     */
    public void commit(PropertyPageContext context) throws PageException {
        D.log("NGSettingsPage.commit() called");

        write(context, true, getDirPropertyBook().getNSObject());

    }

    /**
     * Compares the form's nested choice with the current setting and, on a change, applies it and
     * resets the dependent member pages; returns the effective setting. Example: current true and
     * form value "false" removes the aux class, sets firstMembersLoad, resets both member lists
     * and clears static back-link removal, then returns false.
     */
    private boolean checkNestedSetting(PropertyPageContext context, boolean bCurrentNestedSetting) {
        D.log("NGSettingsPage.checkNestedSetting() called");

        HttpServletRequest req = context.getRequest();

        String nestedValue = req.getParameter(JSP_NESTED_SETTINGS);

        if (nestedValue == null) {
            // the edit table was not changed
            return bCurrentNestedSetting;
        }

        Boolean bNestedState;

        // Only a case-insensitive "true" enables nesting; any other non-null value counts as
        // false.
        if (nestedValue.equalsIgnoreCase("true")) {
            bNestedState = new Boolean(true);
        } else {
            bNestedState = new Boolean(false);
        }

        NSObject nsObject = getDirPropertyBook().getNSObject();
        DirPropertyBook propertyBook = getDirPropertyBook();

        if (bCurrentNestedSetting != bNestedState.booleanValue()) {
            // someone clicked on the radio buttons and selected a different value - refresh the current state
            NGUtilities.setGroupNested(context, propertyBook, bNestedState);

            if (!bNestedState.booleanValue()) {
                // if it's not a nested group, then we'll be doing a first load
                propertyBook.getCache().put("firstMembersLoad", "true");
            }

            bCurrentNestedSetting = bNestedState.booleanValue();

            // Turning nesting off resets the member and membership page lists and clears their
            // static back-link removal; turning it on sets that removal on both pages instead.
            if (bCurrentNestedSetting == false) {
                NGGroupMemberPage.resetMemberList(getDirPropertyBook(), context);
                NGGroupMemberPage.clearRemoveStaticBacklinks(context, nsObject, getDirPropertyBook());
                NGGroupMembershipPage.resetMemberList(getDirPropertyBook(), context);
                NGGroupMembershipPage.clearRemoveStaticBacklinks(context, nsObject, getDirPropertyBook());
            }
            else {
                NGGroupMemberPage.setRemoveStaticBacklinks(context, nsObject, getDirPropertyBook());
                NGGroupMembershipPage.setRemoveStaticBacklinks(context, nsObject, getDirPropertyBook());
            }
        }

        return bCurrentNestedSetting;
    }

    /**
     * Returns the form's config value, or the current one when the field is absent, and writes a
     * new value into the object's nestedConfig attribute through modifyConfig.
     */
    private String checkNestedConfig(PropertyPageContext context, String bCurrentNestedConfig) {
        D.log("NGSettingsPage.checkNestedConfig() called");

        HttpServletRequest req = context.getRequest();

        String nestedConfigValue = req.getParameter(JSP_NESTED_CONFIG);

        if (nestedConfigValue == null) {
            // the edit table was not changed
            return bCurrentNestedConfig;
        }

        if (bCurrentNestedConfig != nestedConfigValue) {
            // a different value was selected
            NGUtilities.modifyConfig(context, getDirPropertyBook(), nestedConfigValue);
            return nestedConfigValue;
        }

        return nestedConfigValue;
    }

    /**
     * Publishes the nested flag, config and toggle permission into the result strings through
     * NGUtilities, then lets DGUtilities output its own settings for the same book; nsObj is not
     * consulted.
     */
    private void read(PropertyPageContext context, NSObject nsObj) {
        D.log("NGSettingsPage.read() called");

        NGUtilities.outputCommonSettings(getDirPropertyBook(), context);
        DGUtilities.outputCommonSettings(getDirPropertyBook(), context);
    }

    /**
     * When the cached state says nested, pushes the cached config value into the object's
     * nestedConfig attribute. Otherwise it uses the lists snapshotted by writeToCache to update
     * back links on every former member and membership group, with this group's unrooted name as
     * the single value.
     */
    private void write(PropertyPageContext context, boolean bCache, NSObject nsObj) throws PageException {
        D.log("NGSettingsPage.write() called");

        DirPropertyBook propertyBook = getDirPropertyBook();

        if (NGUtilities.isGroupNested(propertyBook, context)) {

            // This literal key is the same as NGUtilities.IS_NESTED_CONFIG_KEY, so the value is
            // whatever modifyConfig or getGroupNestedConfig last cached.
            String nestedConfig = (String)propertyBook.getCache().get("IS_NESTED_CONFIG");

            NGUtilities.modifyConfig(context, propertyBook, nestedConfig);

        }
        else {

            String ObjectName = null;

            AuthenticationBroker broker = context.getAuthenticationBroker();
            ObjectEntry treeOE = (ObjectEntry)broker.getAPIObject("NDSNamespace");
            NDSNamespace ns = (NDSNamespace)treeOE.getNamespace();

            Vector groupMember = new Vector();
            Vector groupMembership = new Vector();

            String[] targetAttributes = new String[1];

            ObjectEntry oe = nsObj.getObjectEntry();
            ObjectName = ns.getUnrootedName(oe);
            String[] values = new String[] {ObjectName};

            // remove this group from the back links of its former static members and memberships
            groupMember = (Vector)propertyBook.getCache().get(GROUP_MEMBERS_LIST);

            // Each former member has its Group Membership attribute updated; a null or empty
            // snapshot skips the call entirely.
            if ((groupMember != null) && (groupMember.size() > 0)) {
                ArrayList groups = new ArrayList(groupMember);
                targetAttributes[0] = SchemaUtil.translateNDAPAttr(oe, "Group Membership");
                BackLinkUtils.updateBacklinks(groups, targetAttributes, values, 2, oe.getRoot());
            }

            groupMembership = (Vector)propertyBook.getCache().get(GROUP_MEMBERSHIP_LIST);

            // Likewise, each group this one belonged to has its groupMember attribute updated with
            // this group's name.
            if ((groupMembership != null) && (groupMembership.size() > 0)) {
                ArrayList groupmship = new ArrayList(groupMembership);
                targetAttributes[0] = SchemaUtil.translateNDAPAttr(oe, "groupMember");
                BackLinkUtils.updateBacklinks(groupmship, targetAttributes, values, 2, oe.getRoot());
            }

        }

    }

    /**
     * For a nested setting of "true" in any case, it adds the aux class and writes the config
     * value. Otherwise it removes the aux class and reads groupMember and Group Membership from
     * the directory, caching each as a Vector of strings for write.
     */
    private void writeToCache(PropertyPageContext context, DirPropertyBook propertyBook) throws PageException {
        D.log("NGSettingsPage.writeToCache() called");

        HttpServletRequest req = context.getRequest();

        String nestedConfig = req.getParameter(JSP_NESTED_CONFIG);
        String nestedSetting = req.getParameter(JSP_NESTED_SETTINGS);

        // nestedSetting is dereferenced directly, so the form must always submit this field.
        if (nestedSetting.equalsIgnoreCase("true")) {

            NGUtilities.setGroupNested(context, propertyBook, new Boolean(true));
            NGUtilities.modifyConfig(context, propertyBook, nestedConfig);
            return;

        }
        else {

            Vector groupMembers = new Vector();
            Vector GroupMembership = new Vector();

            NGUtilities.setGroupNested(context, propertyBook, new Boolean(false));

            AuthenticationBroker broker = context.getAuthenticationBroker();
            ObjectEntry treeOE = (ObjectEntry)broker.getAPIObject("NDSNamespace");
            NSObject nsObj = propertyBook.getNSObject();
            NDSNamespace ns = (NDSNamespace)treeOE.getNamespace();

            try {

                // A list is cached only when the attribute and its value enumeration are present,
                // so an absent attribute leaves any earlier cache entry for that key in place.
                ObjectAttribute [] oaMember = ns.getAttributes(nsObj.getObjectEntry(), new String [] {"groupMember"}, 1, null, null);

                if (oaMember != null) {
                    if (oaMember[0] != null) {
                        Enumeration enumMember = oaMember[0].getValueComponents();
                        if (enumMember != null) {
                            while (enumMember.hasMoreElements()) {
                                groupMembers.add(enumMember.nextElement().toString());
                            }
                            propertyBook.getCache().put(GROUP_MEMBERS_LIST, groupMembers);
                        }
                    }
                }

                oaMember = ns.getAttributes(nsObj.getObjectEntry(), new String [] {"Group Membership"}, 1, null, null);

                if (oaMember != null) {
                    if (oaMember[0] != null) {
                        Enumeration enumMember = oaMember[0].getValueComponents();
                        if (enumMember != null) {
                            while (enumMember.hasMoreElements()) {
                                GroupMembership.add(enumMember.nextElement().toString());
                            }
                            propertyBook.getCache().put(GROUP_MEMBERSHIP_LIST, GroupMembership);
                        }
                    }
                }


            } catch (Exception e) {
                // Any failure is only logged: lists cached before it stay, and the method returns
                // normally.
                D.log(e);
            }


        }
    }

    private void addValue(PropertyPageContext context, NSObject nsObj, String newValue, String attribute) {
        D.log("NGSettingsPage.addValue() called");
    }

    /**
     * Outputs the common settings, then defaults both result parameters to empty strings. They are
     * overwritten with the URL-encoded NESTED and CONFIG cache values when the group is nested and
     * a selected value is cached, or otherwise when NESTED alone is cached.
     */
    private static boolean readFromCache(PropertyPageContext context, DirPropertyBook dirPropertyBook) {
        D.log("NGSettingsPage.readFromCache() called");

        Properties results = context.getResultStrings();

        boolean bIsNested = NGUtilities.outputCommonSettings(dirPropertyBook, context);
        String svalue = (String)dirPropertyBook.getCache().get(NESTED_CACHE_SELECTED_VALUE_KEY);

        // The defaults ensure both keys exist; because the puts follow both encodings, a failure
        // in either encoding leaves both empty.
        results.put(JSP_NESTED_SETTINGS_PARAM, "");
        results.put(JSP_NESTED_CONFIG_PARAM, "");

        if (bIsNested && svalue != null) {
            try {
                String nestedSettings = eMFrameUtils.urlEncode((String)dirPropertyBook.getCache().get(CACHE_NESTED_KEY), context);
                String nestedConfig = eMFrameUtils.urlEncode((String)dirPropertyBook.getCache().get(CACHE_CONFIG_KEY), context);
                results.put(JSP_NESTED_SETTINGS_PARAM, nestedSettings);
                results.put(JSP_NESTED_CONFIG_PARAM, nestedConfig);
            } catch (Exception e) {
                D.log(e);
            }
        } else if (dirPropertyBook.getCache().get(CACHE_NESTED_KEY) != null) {
            try {
                String nestedSettings = eMFrameUtils.urlEncode((String)dirPropertyBook.getCache().get(CACHE_NESTED_KEY), context);
                String nestedConfig = eMFrameUtils.urlEncode((String)dirPropertyBook.getCache().get(CACHE_CONFIG_KEY), context);
                results.put(JSP_NESTED_SETTINGS_PARAM, nestedSettings);
                results.put(JSP_NESTED_CONFIG_PARAM, nestedConfig);
            } catch (Exception e) {
                D.log(e);
            }
        }
        return bIsNested;
    }

    /**
     * Outputs the common settings and adds "true" or "false" for whether the group has direct role
     * associations.
     */
    private static boolean readFromDS(PropertyPageContext context, DirPropertyBook dirPropertyBook) {
        D.log("NGSettingsPage.readFromDS() called");

        boolean bIsNested = NGUtilities.outputCommonSettings(dirPropertyBook, context);

        Properties results = context.getResultStrings();

        Boolean bHasRoleAssignments = new Boolean(hasRoleAssignments(dirPropertyBook));

        results.put(JSP_HAS_NESTED_ROLE_PARAM, bHasRoleAssignments.toString());

        return bIsNested;
    }

    /**
     * True only when at least one direct role association comes back; a null or empty array and
     * any exception both yield false.
     */
    private static boolean hasRoleAssignments(DirPropertyBook dirPropertyBook) {
        D.log("NGSettingsPage.hasRoleAssignments() called");

        try {
            RBSAssociatedObject rbsAssociatedObject =
                new RBSAssociatedObject(dirPropertyBook.getNSObject().getObjectEntry());

            RBSAssociation[] rbsAssociations = rbsAssociatedObject.getDirectRoleAssociations2();
            if(null == rbsAssociations || rbsAssociations.length <= 0) {
                return false;
            }
        }
        catch(Exception e) {
            D.log("Could not read the RBSAssociationObject!");
            D.log(e);

            return false;
        }

        return true;
    }

    /**
     * Delegates the check to Task.shouldRun; any exception it throws reaches the caller unchanged.
     */
    public static void shouldRun(HttpServletRequest req, String sServiceName)
           throws Exception {
       D.log("NGSettingsPage.shouldRun() called");
       Task.shouldRun(req, sServiceName);
    }

}
