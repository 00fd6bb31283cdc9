/*
 * Edits the owner list of an RBS collection across several requests. showCollectionList loads the
 * chosen collection, checks that it is an rbsCollection2 object and stores four auth attributes on
 * the context: the owner names, the collection, its context and an updateNeeded flag. addOwner and
 * deleteOwner change that stored name vector, expanding a Group into its User members. saveOwner
 * resolves the names back into entries and writes them only when updateNeeded is "true", so
 * showCollectionList must run earlier in the same session. Each state that changes the list
 * republishes it through putOwners.
 */
package com.novell.emframe.fw;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.StringValue;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.DirUtils;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.rbs.RBSAssociatedObject;
import com.novell.rbs.RBSCollection;

import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

/*
 * This is the Task that modifies RBS collection owners.
 *
 */
public class RBSCollectionOwnerTask extends Task {
    private static final long serialVersionUID = 1L;
    private HttpServletRequest req;
    private TaskContext context;
    private Properties resultStrings;
    /**
     * The owner entries are read from the collection only in showCollectionList and are used only
     * to build the owner name vector. m_treeOE and m_ns are resolved again on every execute call.
     */
    private ObjectEntry[] oldOwnerListOE;
    private ObjectEntry m_treeOE;
    private AdminNamespace m_ns;

    /**
     * Determine if Task should run.
     * @param req HttpServletRequest
     * @throws Exception
     */
    public static void shouldRun(HttpServletRequest req, String sServiceName) throws Exception {
        // The decision is left entirely to FwUtils.verifyRbsInstalled, and any exception it throws
        // reaches the caller.
        FwUtils.verifyRbsInstalled(req, sServiceName);
    }

    /**
     * execute method of the Task.
     * @param context - TaskContext
     * @param resultStrings - Properties
     * @return boolean - success of operation
     */
    public boolean execute(TaskContext context, Properties resultStrings) {
        // The request, context and result properties are kept in fields so the state methods can
        // share them without parameters; they are reassigned on each execute call.
        this.context = context;
        this.resultStrings = resultStrings;

        req = context.getRequest();

        // The tree entry and its namespace are resolved before dispatch because the lookups in
        // every editing state resolve names relative to m_treeOE.
        m_treeOE = RBSUtil.getTreeOE(context);
        m_ns = m_treeOE.getAdminNamespace();

        //initial state
        String nextState = req.getParameter("nextState");
        // Initial page
        if (nextState == null || nextState.equalsIgnoreCase("initialState")) {
            // Matching on nextState ignores case, and any unrecognised value falls back to the
            // same empty initial form.
            return showInitialForm();
        } else if (nextState.equalsIgnoreCase("showCollectionList")) {
            return showCollectionList();
        } else if (nextState.equalsIgnoreCase("deleteOwner")) {
            return deleteOwner();
        } else if (nextState.equalsIgnoreCase("addOwner")) {
            return addOwner();
        } else if(nextState.equalsIgnoreCase("saveOwner")) {
            return saveOwner();
        } else {
            return showInitialForm();
        }

    } // execute()


    /**
     * Nothing to prepare for the first dialog.
     * @return boolean
     */
    private boolean showInitialForm() {
        return true;
    } // showInitialForm()


    /**
     * Show list of owners of the selected collection
     * @return boolean
     */
    private boolean showCollectionList() {
        String selectedContext = req.getParameter("RBSCollectionName");
        // Only the first of the packed selected items is used
        String[] strings = eMFrameUtils.unpack(selectedContext, context);
        selectedContext = strings[0];

        ObjectEntry collectionOE = null;
        RBSCollection rbsCollection = null;
        Vector ownerVector = new Vector();
        // Starts as "false", so a save with no add or delete in between skips the directory write.
        String updateNeeded = new String("false");

        try {
            collectionOE = m_ns.getObjectEntry(m_treeOE, selectedContext);

            // Make sure that the object is the right class
            String objectType = collectionOE.getObjectType().getName();
            // Any other object class ends the state with a localized error in the GeneralMsg keys.
            // No auth attributes are stored, so any values from an earlier selection stay in
            // place.
            if(!objectType.equals("rbsCollection2")) {
                resultStrings.put("GeneralMsg.MsgTitle", eMFrameUtils.getLocalizedString("FwResources", "Error", context));
                resultStrings.put("GeneralMsg.MsgBody", eMFrameUtils.getLocalizedString("FwResources", "RBSCollectionName.WrongClass",context));
                return false;
            }
            context.addToHistory(collectionOE);
            rbsCollection = new RBSCollection(collectionOE);
            // Owners are read only after the class check passes and the collection has been added
            // to history.
            oldOwnerListOE = rbsCollection.getOwners();
        } catch (SPIException e) {
            D.log(e);
            eMFrameUtils.setErrorMessage(e, context);
            return false;
        }

        if(oldOwnerListOE != null) {
            for(int i=0; i<oldOwnerListOE.length; i++) {
                // Owners are kept as unrooted names. addOwner and deleteOwner compare against
                // these names ignoring case, and saveOwner resolves them back into entries.
                String strGroup = m_ns.getUnrootedName(oldOwnerListOE[i]);
                ownerVector.addElement(strGroup);
            }
        }
        try {
            // A failure to build the member type filter is only logged; the owner list is still
            // shown, just without a MemberTypeFilter entry.
            resultStrings.put("MemberTypeFilter", RBSUtil.getCollectionOwnerObjectTypes(context, m_ns));
        } catch(Exception exc) {
            D.log(exc.toString());
        }

        // These auth attributes are the state shared with addOwner, deleteOwner, saveOwner and
        // putOwners for the rest of the editing session.
        context.setAuthAttribute("ownerVector", ownerVector);
        context.setAuthAttribute("rbsCollection", rbsCollection);
        // This must be stored before the putOwners call below, which reads it back to fill
        // RBSCollectionContext.
        context.setAuthAttribute("selectedContext", selectedContext);
        context.setAuthAttribute("updateNeeded", updateNeeded);
        putOwners(ownerVector);

        return true;
    }

    /**
     * Add owner to the selected collection
     * @return boolean
     */
    private boolean addOwner() {
        Vector ownerVector = (Vector)context.getAuthAttribute("ownerVector");
        String updateNeeded = (String)context.getAuthAttribute("updateNeeded");

        String selectedItem = req.getParameter("Selected_Item");
        // add becomes false when the selected name already matches an owner ignoring case. In that
        // case nothing is appended and updateNeeded keeps its current value.
        boolean add = true;
        String list;
        // Search collection
        for (int i = 0; i < ownerVector.size(); i++) {
            list = (String)ownerVector.elementAt(i);
            // If we have it, pass up adding it
            if (selectedItem.equalsIgnoreCase(list)) {
                add = false;
                break;
            }
        }
        try {
            if (add) {
                ObjectEntry memberOE = null;
                memberOE = m_ns.getObjectEntry(m_treeOE, selectedItem);
                // Selecting a Group also adds each static User member from its Member attribute
                // that is not already an owner; members of other types are skipped.
                if(DirUtils.isOfType(memberOE.getObjectType(), "Group", true)){
                    ObjectAttribute[] objAttributes = m_ns.getAttributes(memberOE,new String[] {"Member"},1 ,null);
                    Enumeration staticMembersEnum = null;
                    if (( objAttributes != null) && ( objAttributes[0] != null )) {
                        staticMembersEnum =  objAttributes[0].getValueComponents();
                    }
                    //prepare StaticGroupMembers User enum
                    if (staticMembersEnum != null) {
                        Vector ownerGroupMembersVector = new Vector();
                        while (staticMembersEnum.hasMoreElements()) {
                            // Each member value is used as a name both for the type lookup and as
                            // the string appended to the owner list.
                            String strGroupMemberOE =  ((StringValue) staticMembersEnum.nextElement()).toString();
                            ObjectEntry groupMemberOE = m_ns.getObjectEntry(m_treeOE, strGroupMemberOE);
                            if (DirUtils.isOfType(groupMemberOE.getObjectType(), "User", true)) {
                                boolean addUser = true;
                                for (int i = 0; i < ownerVector.size(); i++) {
                                    list = (String)ownerVector.elementAt(i);
                                    // If we have it, pass up adding it
                                    if (strGroupMemberOE.equalsIgnoreCase(list)) {
                                        addUser = false;
                                        break;
                                    }
                                }
                                if (addUser) {
                                    ownerGroupMembersVector.addElement(strGroupMemberOE);
                                }
                            }
                        }
                        //add it
                        if (ownerGroupMembersVector !=null) {
                            if (ownerGroupMembersVector.size() > 0) {
                                Enumeration ownerGroupMembersEnum = ownerGroupMembersVector.elements();
                                while (ownerGroupMembersEnum.hasMoreElements()) {
                                    ownerVector.add(ownerGroupMembersEnum.nextElement());
                                }
                            }
                        }
                    }
                }
                //add itself if its not there
                ownerVector.addElement(selectedItem);
                // The flag is set only when something was appended, and it is written back so
                // saveOwner sees it.
                updateNeeded = "true";
                context.setAuthAttribute("updateNeeded", updateNeeded);
            }

            putOwners(ownerVector);

            return true;
        } catch (Throwable t) {
            D.log(t);
            eMFrameUtils.setErrorMessage(t, context);
            return false;
        }

    }

    /**
     * Save the collection owners
     * @return boolean
     */
    private boolean  saveOwner() {
        // The task and merge to follow the confirmation page are set first, so they are present on
        // both the success and the failure paths.
        resultStrings.put("TaskAfterGenConf", "fw.HomePage");
        resultStrings.put("MergeAfterGenConf", "fw.HomePage");

        String updateNeeded = (String)context.getAuthAttribute("updateNeeded");
        // The directory is written only when an add or delete has happened since
        // showCollectionList; otherwise the no-update success message is shown.
        if (updateNeeded.equals("true")) {
            Vector ownerVector = (Vector)context.getAuthAttribute("ownerVector");
            RBSCollection rbsCollection = (RBSCollection)context.getAuthAttribute("rbsCollection");

            ObjectEntry[] newOwnerListOE = null;
            // An empty vector leaves newOwnerListOE null, and that null is what setOwners receives
            // when every owner has been deleted.
            if(ownerVector != null && ownerVector.size() > 0) {
                newOwnerListOE = new ObjectEntry[ownerVector.size()];
                String owner;
                for(int i = 0; i < ownerVector.size(); i++) {
                    owner =  (String)ownerVector.elementAt(i);
                    try {
                        // Each name is resolved back into an entry. The first lookup failure
                        // aborts the save before setOwners or update runs.
                        newOwnerListOE[i] = m_ns.getObjectEntry(m_treeOE, owner);
                    } catch(SPIException e) {
                        D.log(e);
                        eMFrameUtils.setErrorMessage(e, context);
                        return false;
                    }
                }
            }
            try {
                rbsCollection.setOwners(newOwnerListOE);
                rbsCollection.update();
                // After the update, the collections owned by the signed-in identity are read
                // again, so its collection-owner role and access mode follow the change. A null
                // result is treated as owning none.
                ObjectEntry whoami = ((AuthenticationNamespace)m_ns).getAuthenticatedIdentity(m_treeOE);
                RBSAssociatedObject rbsAssociatedObject = new RBSAssociatedObject(whoami);
                RBSCollection[] rbsCollections = rbsAssociatedObject.getOwnedCollections2();
                if (rbsCollections == null) {
                    DirRoleList roleList = RBSUtil.getDirRoleList(context);
                    roleList.setCollectionOwner(false);
                    FwDirUtils.updateAccessMode(context);
                } else {
                    DirRoleList roleList = RBSUtil.getDirRoleList(context);
                    roleList.setCollectionOwner(true);
                    FwDirUtils.updateAccessMode(context);
                }
                // Both message keys are localized from FwResources; the title reuses the success
                // key in both branches.
                resultStrings.put("GeneralMsg.MsgTitle", eMFrameUtils.getLocalizedString("FwResources", "RBSCollectionName.ADD_OWNER_RBSCOLLECTION_SUCCESS",context));
                resultStrings.put("GeneralMsg.MsgBody", eMFrameUtils.getLocalizedString("FwResources", "RBSCollectionName.ADD_OWNER_RBSCOLLECTION",context));
            } catch (Exception e) {
                D.log(e);
                eMFrameUtils.setErrorMessage(e, context);
                return false;
            }
        } else {
            resultStrings.put("GeneralMsg.MsgTitle", eMFrameUtils.getLocalizedString("FwResources", "RBSCollectionName.ADD_OWNER_RBSCOLLECTION_SUCCESS",context));
            resultStrings.put("GeneralMsg.MsgBody", eMFrameUtils.getLocalizedString("FwResources", "RBSCollectionName.NO_UPDATE_OWNER_RBSCOLLECTION",context));
        }
        return true;
    }


    /**
     * Delete owner from the selected collection
     * @return boolean
     */
    private boolean deleteOwner() {
        Vector ownerVector = (Vector)context.getAuthAttribute("ownerVector");
        String selectedItem = req.getParameter("Selected_Item");
        String list;
        try {
            ObjectEntry memberOE = null;
            memberOE = m_ns.getObjectEntry(m_treeOE, selectedItem);
            // Deleting a Group first removes each of its static User members that matches an owner
            // ignoring case, undoing the expansion that addOwner does.
            if(DirUtils.isOfType(memberOE.getObjectType(), "Group", true)){
                ObjectAttribute[] objAttributes = m_ns.getAttributes(memberOE,new String[] {"Member"},1 ,null);
                Enumeration staticMembersEnum = null;
                if (( objAttributes != null) && ( objAttributes[0] != null )) {
                    staticMembersEnum =  objAttributes[0].getValueComponents();
                }
                //prepare StaticGroupMembers User enum
                if (staticMembersEnum != null) {
                    Vector ownerGroupMemberDeletedList = new Vector();
                    while (staticMembersEnum.hasMoreElements()) {
                        String strGroupMemberOE =  ((StringValue) staticMembersEnum.nextElement()).toString();
                        ObjectEntry groupMemberOE = m_ns.getObjectEntry(m_treeOE, strGroupMemberOE);
                        if (DirUtils.isOfType(groupMemberOE.getObjectType(), "User", true)) {
                            for (int i = 0; i < ownerVector.size(); i++) {
                                list = (String)ownerVector.elementAt(i);
                                // If we have it, mark it for removal
                                if (list.equalsIgnoreCase(strGroupMemberOE)) {
                                    // The member's own spelling is collected, and removeAll then
                                    // drops the owner entries equal to it.
                                    ownerGroupMemberDeletedList.add(strGroupMemberOE);
                                    break;
                                }
                            }
                        }
                    }
                    //remove them
                    if (ownerGroupMemberDeletedList !=null) {
                        if (ownerGroupMemberDeletedList.size() > 0) {
                            ownerVector.removeAll(ownerGroupMemberDeletedList);
                        }
                    }
                }
            }
            // Only the first case-insensitive match of the selected name is removed. A name that
            // is not in the list leaves the list unchanged apart from the group members removed
            // above.
            for (int i = 0; i < ownerVector.size(); i++) {
                list = (String)ownerVector.elementAt(i);
                // If we have it, remove it
                if (list.equalsIgnoreCase(selectedItem)) {
                    ownerVector.removeElementAt(i);
                    break;
                }
            }
            putOwners(ownerVector);
            context.setAuthAttribute("ownerVector", ownerVector);
            String updateNeeded = (String)context.getAuthAttribute("updateNeeded");
            // The flag is set to "true" on every delete that completes, even when nothing matched,
            // so the next save always writes to the directory.
            updateNeeded = "true";
            context.setAuthAttribute("updateNeeded", updateNeeded);
            return true;
        } catch (Throwable t) {
            D.log(t);
            eMFrameUtils.setErrorMessage(t, context);
            return false;
        }
    }

    /**
     * Put the owner list into the result Properties - used in the next State
     * @param owners
     */
    private void putOwners(Vector owners) {
        // Example: owners [A, B] produce Task.CollectionList.0=A, Task.CollectionList.1=B and
        // Task.CollectionList.Count=2.
        String ownerStr;
        for(int i = 0; i < owners.size(); i++) {
            ownerStr = (String)owners.elementAt(i);
            resultStrings.put("Task.CollectionList." + i, ownerStr);
        }
        resultStrings.put("Task.CollectionList.Count", Integer.toString(owners.size()));

        // The context comes from the auth attribute rather than the request, so the add and delete
        // states report the collection chosen in showCollectionList.
        String selectedContext = (String)context.getAuthAttribute("selectedContext");
        resultStrings.put("RBSCollectionContext", selectedContext);
    }

}
