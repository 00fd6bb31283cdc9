/*
 * A multi-step web wizard that creates a role-based-services category object inside a chosen
 * collection and assigns roles to it. execute reads the "nextState" request parameter and runs one
 * step method per request. Each step reads form fields into instance fields and echoes them back,
 * either as request attributes or as flat numbered entries in the result Properties. Role lists
 * travel between pages as three parallel semicolon-separated parameters, which getAvailableRoles
 * and getAssignedRoles rebuild into RoleData lists. The collection entry is looked up only in
 * nextRoleSelection, so finishing relies on that step having run first on the same instance.
 */
package com.novell.emframe.fw;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.SchemaUtil;
import com.novell.admin.ns.Syntax;
import com.novell.admin.ns.ValueComponent;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.rbs.RBSCategory;
import com.novell.rbs.RBSCollection;
import com.novell.rbs.RBSRole;

import java.util.ArrayList;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

/**
 * Holds wizard values in instance fields that later steps read, such as m_collectionOE, rolesRead
 * and both role lists, so the steps depend on running in order on one instance.
 */
public final class CreateCategoryTask extends Task
{

    private static final long serialVersionUID = 1L;
    /**
     * Each key is read as a request parameter and written back under the same name as a request
     * attribute, so the page can refill the field.
     */
    private static final String HTMLPARAM_CATEGORY_NAME = "CategoryName";
    private static final String HTMLPARAM_COLLECTION_FDN = "CategoryCollectionFDN";
    private static final String HTMLPARAM_DESCRIPTION = "CategoryDescription";

    // wizard states; execute dispatches each one to the matching method
    private static final String STATE_START_CATEGORY_WIZARD = "startCategoryWizard";
    private static final String STATE_NEXT_ROLE_SELECTION = "nextRoleSelection";
    private static final String STATE_BACK_ROLE_SELECTION = "backRoleSelection";
    private static final String STATE_NEXT_SUMMARY = "nextSummary";
    private static final String STATE_BACK_SUMMARY = "backSummary";
    private static final String STATE_FINISH_CATEGORY_WIZARD = "finishCategoryWizard";

    private TaskContext m_context;
    private HttpServletRequest m_req;
    private Properties m_resultStrings; // really an output parameter
    private String m_categoryName;
    private String m_collectionFDN;
    private String m_description;
    private ObjectEntry m_treeOE; // the top of the tree in the system
    private AdminNamespace m_ns;
    /**
     * Guards the one-time role read in nextRoleSelection. It is set only after the collection
     * lookup and role query both succeed, so a failed first attempt is retried on the next pass.
     */
    private boolean rolesRead = false;
    /**
     * Roles offered for selection. It is filled from the collection on the first pass and
     * afterwards replaced from request parameters by getAvailableRoles.
     */
    private ArrayList m_availableRoleList = new ArrayList();
    /**
     * Roles the user picked. Only getAssignedRoles fills it, and finishCategoryWizard turns it
     * into the category's role members.
     */
    private ArrayList m_assignedRoleList = new ArrayList();
    /**
     * Set in nextRoleSelection. createRBSCategory uses it as the parent of the new object and as
     * the context for attribute definitions.
     */
    private ObjectEntry m_collectionOE;

    /**
     * Stores the context and the result Properties, resolves the tree entry and namespace, then
     * dispatches on the state with case-insensitive matching. A false return follows
     * eMFrameUtils.setErrorMessage in the step that failed.
     */
    public boolean execute(TaskContext context, Properties resultStrings) {
        m_context = context;
        m_resultStrings = resultStrings;
        m_req = context.getRequest();

        // Resolved on every request because each step may need the namespace for lookups.
        m_treeOE = RBSUtil.getTreeOE(m_context);
        m_ns = m_treeOE.getAdminNamespace();

        // without a state, or with the start state, the wizard starts from the
        // beginning
        String nextState = m_req.getParameter("nextState");
        if (nextState == null || nextState.equalsIgnoreCase(STATE_START_CATEGORY_WIZARD)) {
            return startCategoryWizard();
        }
        else if (nextState.equalsIgnoreCase(STATE_NEXT_ROLE_SELECTION)) {
            return nextRoleSelection();
        }
        else if (nextState.equalsIgnoreCase(STATE_BACK_ROLE_SELECTION)) {
            return backRoleSelection();
        }
        else if (nextState.equalsIgnoreCase(STATE_NEXT_SUMMARY)) {
            return nextSummary();
        }
        else if (nextState.equalsIgnoreCase(STATE_BACK_SUMMARY)) {
            return backSummary();
        }
        else if (nextState.equalsIgnoreCase(STATE_FINISH_CATEGORY_WIZARD)) {
            return finishCategoryWizard();
        }

        // An unrecognized state does nothing and still reports success.
        return true;
    }

    /**
     * Resets the name and description to empty strings and takes the collection from the
     * selectedCollectionName parameter rather than from CategoryCollectionFDN.
     */
    private boolean startCategoryWizard()
    {
        m_categoryName = "";

        // kludge - have to unpack the collection taking extraneous stuff from
        // the fdn
        m_collectionFDN = m_req.getParameter("selectedCollectionName");
        String[] strings = eMFrameUtils.unpack(m_collectionFDN, m_context);
        m_collectionFDN = strings[0];

        m_description = "";

        // Store the values in case user goes back
        m_req.setAttribute(HTMLPARAM_CATEGORY_NAME, m_categoryName);
        m_req.setAttribute(HTMLPARAM_COLLECTION_FDN, m_collectionFDN);
        m_req.setAttribute(HTMLPARAM_DESCRIPTION, m_description);

        return true;
    }

    /**
     * Reads the name and description from the form. On the first pass it loads the roles from the
     * collection; later passes keep the available list already held in the field. It then echoes
     * the name and publishes both role lists.
     */
    private boolean nextRoleSelection()
    {
        m_categoryName = m_req.getParameter(HTMLPARAM_CATEGORY_NAME);

        // The namespace's unique ID is compared with "LDAP" ignoring case; only then is the name
        // reformatted.
        boolean isLDAP = m_ns.getUniqueID().equalsIgnoreCase("LDAP");

        if (isLDAP) {
            m_categoryName = RBSUtil.formatLDAPString(m_categoryName);
        }

        m_description = m_req.getParameter(HTMLPARAM_DESCRIPTION);

        if (!rolesRead) { // read the roles the 1st time thru
            RBSRole[] rbsRole = null;
            try {
                // The entry stored here is reused later as the parent of the new category. An
                // exception from this block leaves rolesRead false and returns false.
                m_collectionOE = m_ns.getObjectEntry(m_treeOE, m_collectionFDN);
                RBSCollection rbsCollection = new RBSCollection(m_collectionOE);
                // Only the roles that the collection returns for the single specifier "iManager"
                // are offered.
                rbsRole = rbsCollection.getSpecifiedRoles(new String[] { "iManager" });
                rolesRead = true; // we only do this once

            }
            catch (Exception exc) {
                eMFrameUtils.setErrorMessage(exc, m_context);
                return false;
            }
            if (rbsRole != null) {
                for (int i = 0; i < rbsRole.length; i++) {
                    ObjectEntry roleOE = rbsRole[i].getObjectEntry();

                    String roleName = RBSUtil.getLocalizedDisplayName(m_context, rbsRole[i].getObjectEntry());
                    // The unrooted name is what finishCategoryWizard later passes to
                    // getObjectEntry to find the role again.
                    String roleFDN = m_ns.getUnrootedName(roleOE);
                    String roleDesc = null;
                    // A failure reading the description yields an empty string instead of aborting
                    // the step, while a null description becomes the localized placeholder.
                    try {
                        roleDesc = rbsRole[i].getDescription();
                        if (roleDesc == null) {
                            roleDesc = eMFrameUtils.getLocalizedString("FwResources", "eMFrameConsts.NO_DESCRIPTION",
                                    m_context.getLocale());
                        }
                    }
                    catch (Exception exc) {
                        roleDesc = "";
                    }
                    // Only the FDN, display name and description are filled; the other fields are
                    // empty strings.
                    RoleData roleData = new RoleData(roleFDN, roleName, "", "", "", roleDesc, "", "", "");
                    m_availableRoleList.add(roleData);
                }
            }
        }

        // Store the values in case user goes back
        // If we're navigating from role selection to roleSelection, i.e.
        // another
        // dropdown state change, this is where we need to store them.
        m_req.setAttribute(HTMLPARAM_CATEGORY_NAME, m_categoryName);

        // On the first pass the assigned list is still empty, so AssignedRole.Count is written as
        // "0".
        putAvailableRoles(); // and for a Cancel
        putAssignedRoles();
        return true;
    }

    /**
     * Rebuilds both lists from the posted parameters and echoes all three fields as request
     * attributes. Unlike the other steps, it writes no role result strings.
     */
    private boolean backRoleSelection()
    {
        getAssignedRoles();
        getAvailableRoles();

        // Store the values in case user goes back
        m_req.setAttribute(HTMLPARAM_CATEGORY_NAME, m_categoryName);
        m_req.setAttribute(HTMLPARAM_COLLECTION_FDN, m_collectionFDN);
        m_req.setAttribute(HTMLPARAM_DESCRIPTION, m_description);
        return true;
    }

    /**
     * Rebuilds both lists from what the role-selection page posted, then republishes them so the
     * summary page can show them and Cancel can restore them.
     */
    private boolean nextSummary()
    {
        getAvailableRoles();
        getAssignedRoles();

        // Store the values in case user goes back
        m_req.setAttribute(HTMLPARAM_CATEGORY_NAME, m_categoryName);

        // as a result strings
        putAvailableRoles(); // and for a Cancel
        putAssignedRoles();

        return true;
    }

    /**
     * Does not reread the request; it republishes the lists already held in the fields.
     */
    private boolean backSummary()
    {
        // Store the values in case user goes back
        m_req.setAttribute(HTMLPARAM_CATEGORY_NAME, m_categoryName);

        // as a result strings
        putAvailableRoles(); // and for a Cancel
        putAssignedRoles();

        return true;
    }

    /**
     * Sets the follow-up task and merge targets before the create is attempted, so they are in the
     * results even when the create fails. The success title and body are added only when every
     * step succeeds.
     */
    private boolean finishCategoryWizard()
    {
        m_resultStrings.put("TaskAfterGenConf", "fw.HomePage");
        // Cancel for summary page same as Finish
        m_resultStrings.put("MergeAfterGenConf", "fw.HomePage");

        try {
            NSObject categoryNSObj = createRBSCategory();
            RBSCategory rbsCategory = new RBSCategory(categoryNSObj);

            // A null or empty description skips setDescription, and when no roles are assigned it
            // also skips the update.
            boolean hasDescription = m_description != null && m_description.length() > 0;
            if (hasDescription)
                rbsCategory.setDescription(m_description);

            // Are there any roles assigned to this Category?
            if (m_assignedRoleList.size() > 0) {
                // One ObjectEntry is resolved per assigned role, by FDN, under the tree. For
                // example, two assigned roles give an array of length 2 filled at indexes 0 and 1.
                ObjectEntry[] roleOE = new ObjectEntry[m_assignedRoleList.size()];

                for (int i = 0; i < m_assignedRoleList.size(); i++) {
                    RoleData roleData = (RoleData) m_assignedRoleList.get(i);
                    roleOE[i] = m_ns.getObjectEntry(m_treeOE, roleData.getObjectFDN());
                }

                // Set the roles into the Category
                rbsCategory.setRoleMembers(roleOE);
                rbsCategory.update(); // install all the changes on the
                                      // Category

                // Tell CRT to reread the list of roles it has cached so that
                // it's menu bar doesn't have stale category role members.
                FwUtils.refreshCRTCategories(m_context);
            }
            else if (hasDescription) {
                // update runs only when something changed after creation: the role members or a
                // non-empty description.
                rbsCategory.update(); // install the description on the Category
            }
        }
        catch (Exception exc) {
            eMFrameUtils.setErrorMessage(exc, m_context);
            return false;
        }

        m_resultStrings.put("GeneralMsg.MsgTitle", eMFrameUtils.getLocalizedString("FwResources",
                "CreateCategory.SuccessTitle", m_context.getLocale()));
        m_resultStrings.put("GeneralMsg.MsgBody", eMFrameUtils.getLocalizedString("FwResources",
                "CreateCategory.Success", m_context.getLocale()));

        return true;
    }

    /**
     * Builds two attributes, an object class of "rbsCategory2" and a CN equal to the category
     * name. It creates an entry with that name and class under the collection, initializes the
     * object with the attributes and commits it with create. Any exception propagates to
     * finishCategoryWizard, which reports it.
     */
    private NSObject createRBSCategory() throws SPIException, SnapinVetoException, ComponentCreationException,
            NamespaceException
    {
        NSObject categoryObj = null;
        ObjectEntry categoryOE = null;

        // set up attributes object_class and cn:
        ValueComponent[] vals = new ValueComponent[1];
        ValueComponent[] nameVal = new ValueComponent[1];
        // The attribute name is passed through SchemaUtil.translateNDAPAttr against the collection
        // entry before its definition is fetched. The same is done for "CN" below.
        AttributeDefinition objClassAttrDef = m_ns.getAttributeDefinition(m_collectionOE, SchemaUtil.translateNDAPAttr(
                m_collectionOE, "Object Class"));
        Syntax objClassSyn = objClassAttrDef.getSyntax();
        vals[0] = objClassSyn.createValueComponent("rbsCategory2");
        ObjectAttribute attrObj = new ObjectAttribute(objClassAttrDef, vals);
        AttributeDefinition cnAttrDef = m_ns.getAttributeDefinition(m_collectionOE, SchemaUtil.translateNDAPAttr(
                m_collectionOE, "CN"));
        Syntax cnSyn = cnAttrDef.getSyntax();
        nameVal[0] = cnSyn.createValueComponent(m_categoryName);
        ObjectAttribute objNameAttr = new ObjectAttribute(cnAttrDef, nameVal);
        Vector attrOV = new Vector();
        attrOV.addElement(attrObj);
        attrOV.addElement(objNameAttr);
        // The class name given here must match the object class value set above.
        categoryOE = m_ns.createObjectEntry(m_collectionOE, m_categoryName, "rbsCategory2");
        categoryObj = m_ns.createNSObject(categoryOE, attrOV); // Initialize
        // the
        // category
        // object
        m_ns.create(categoryObj);
        return (categoryObj);
    }

    /**
     * Flattens the list into a count entry plus three entries per index. For example, two roles
     * give AvailableRole.Count = "2" and AvailableRoles.0.ShortName through
     * AvailableRoles.1.Description. The count key uses singular "AvailableRole" while the item
     * keys use plural "AvailableRoles".
     */
    private void putAvailableRoles()
    {
        // Complex Datatypes are not allow in Snapins , so instead only simple
        // data type like String, pixel which are passed as a result string
        // values.
        m_resultStrings.put("AvailableRole.Count", Integer.toString(m_availableRoleList.size()));
        for (int i = 0; i < m_availableRoleList.size(); i++) {
            RoleData roleData = (RoleData) m_availableRoleList.get(i);

            m_resultStrings.put("AvailableRoles." + i + ".ShortName", roleData.getDisplayName());
            m_resultStrings.put("AvailableRoles." + i + ".FullName", roleData.getObjectFDN());
            m_resultStrings.put("AvailableRoles." + i + ".Description", roleData.getRoleDesc());
        }
    }

    /**
     * Same scheme as putAvailableRoles, under AssignedRole.Count and AssignedRoles.i.*.
     */
    private void putAssignedRoles()
    {
        m_resultStrings.put("AssignedRole.Count", Integer.toString(m_assignedRoleList.size()));
        for (int i = 0; i < m_assignedRoleList.size(); i++) {
            RoleData roleData = (RoleData) m_assignedRoleList.get(i);

            m_resultStrings.put("AssignedRoles." + i + ".ShortName", roleData.getDisplayName());
            m_resultStrings.put("AssignedRoles." + i + ".FullName", roleData.getObjectFDN());
            m_resultStrings.put("AssignedRoles." + i + ".Description", roleData.getRoleDesc());
        }
    }

    /**
     * Clears the list, then rebuilds it from three parallel semicolon-separated parameters,
     * URL-decoding each token with the request's character encoding. If the token counts differ or
     * are zero, the list stays empty. For example, FullName "a;b", ShortName "A;B" and Description
     * "x;y" give two roles.
     */
    private void getAvailableRoles()
    {
        m_availableRoleList.clear();

        String availableRoleFullName = m_req.getParameter("AvailableRoleFullName");
        String availableRoleShortName = m_req.getParameter("AvailableRoleShortName");
        String availableRoleDescription = m_req.getParameter("AvailableRoleDescription");

        // StringTokenizer skips empty tokens, so "x;;y" counts as two tokens. A blank entry
        // therefore shifts the counts and empties the list.
        StringTokenizer fullNameTokenizer = new StringTokenizer(availableRoleFullName, ";");
        StringTokenizer shortNameTokenizer = new StringTokenizer(availableRoleShortName, ";");
        StringTokenizer descriptionTokenizer = new StringTokenizer(availableRoleDescription, ";");

        // Verify all fields match up
        if (fullNameTokenizer.countTokens() == shortNameTokenizer.countTokens()
                && fullNameTokenizer.countTokens() == descriptionTokenizer.countTokens()
                && shortNameTokenizer.countTokens() == descriptionTokenizer.countTokens()
                && shortNameTokenizer.countTokens() > 0) {

            while (shortNameTokenizer.hasMoreTokens()) {
                RoleData roleData = new RoleData();

                // The three tokenizers advance in lockstep, so the i-th token of each parameter
                // belongs to the same role.
                roleData.setDisplayName(eMFrameUtils.urlDecode(shortNameTokenizer.nextToken(), m_req
                        .getCharacterEncoding()));

                roleData.setObjectFDN(eMFrameUtils.urlDecode(fullNameTokenizer.nextToken(), m_req
                        .getCharacterEncoding()));

                roleData.setRoleDesc(eMFrameUtils.urlDecode(descriptionTokenizer.nextToken(), m_req
                        .getCharacterEncoding()));

                m_availableRoleList.add(roleData);
            }
        }
    }

    /**
     * Same parsing as getAvailableRoles, but over the Assigned* parameters. This list is the one
     * finishCategoryWizard turns into role members.
     */
    private void getAssignedRoles()
    {
        m_assignedRoleList.clear();

        String assignedRoleFullName = m_req.getParameter("AssignedRoleFullName");
        String assignedRoleShortName = m_req.getParameter("AssignedRoleShortName");
        String assignedRoleDescription = m_req.getParameter("AssignedRoleDescription");

        StringTokenizer fullNameTokenizer = new StringTokenizer(assignedRoleFullName, ";");
        StringTokenizer shortNameTokenizer = new StringTokenizer(assignedRoleShortName, ";");
        StringTokenizer descriptionTokenizer = new StringTokenizer(assignedRoleDescription, ";");

        // Verify all fields match up
        if (fullNameTokenizer.countTokens() == shortNameTokenizer.countTokens()
                && fullNameTokenizer.countTokens() == descriptionTokenizer.countTokens()
                && shortNameTokenizer.countTokens() == descriptionTokenizer.countTokens()
                && shortNameTokenizer.countTokens() > 0) {

            while (shortNameTokenizer.hasMoreTokens()) {
                RoleData roleData = new RoleData();

                roleData.setDisplayName(eMFrameUtils.urlDecode(shortNameTokenizer.nextToken(), m_req
                        .getCharacterEncoding()));

                roleData.setObjectFDN(eMFrameUtils.urlDecode(fullNameTokenizer.nextToken(), m_req
                        .getCharacterEncoding()));

                roleData.setRoleDesc(eMFrameUtils.urlDecode(descriptionTokenizer.nextToken(), m_req
                        .getCharacterEncoding()));

                m_assignedRoleList.add(roleData);
            }
        }
    }
}
