/*
 * Deletes role-based-administration objects (collections, modules, roles, tasks and books) from
 * the tree that the task context points at, working as a two-state task. The first pass builds the
 * list of deletable type names and hands it to the target chooser. The second pass looks up each
 * chosen name and first undoes its links: owner references, role content and membership, scope
 * members and the scope objects themselves, and task or book content membership. Only then does it
 * delete the entry, recording per-object failures for one combined result message. Error state and
 * the running delete count live in instance fields that the helper methods share.
 */
package com.novell.emframe.fw;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.NSObject;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.DirUtils;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.rbs.RBSAssociatedObject;
import com.novell.rbs.RBSAssociation;
import com.novell.rbs.RBSCollection;
import com.novell.rbs.RBSObject;
import com.novell.rbs.RBSRole;
import com.novell.rbs.RBSScope;
import com.novell.rbs.RBSTask;

import java.util.ArrayList;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

public final class DeleteRBSObjectsTask extends Task {

    private static final long serialVersionUID = 1L;


    /************************************************************************************
    *
    * VARIABLES
    *
    ***********************************************************************************/

    private HttpServletRequest m_req;
    /**
     * Saved by execute so the private helpers can read localized strings, post messages and update
     * history without taking the context as a parameter.
     */
    private TaskContext m_context;
    /**
     * Target for the multi-object error message built in doDeleteObject; the success path posts
     * through m_context instead.
     */
    private Properties m_resultStrings;

    /** Objectentry and AdminNamespace for the tree */
    private ObjectEntry m_treeOE = null;
    /**
     * Namespace of the tree entry; every lookup, child enumeration and delete goes through it,
     * except scope deletes, which use each scope's own namespace.
     */
    private AdminNamespace m_ns = null;

    /** Per-object error entries used to show the status of multiple deletes. */
    private ArrayList m_errors = new ArrayList();

    /** Valid objects that can be deleted in this tasktype */
    private Vector m_objectVector = null;

    /** Error & exception related variables */
    private String m_strError = "";
    /**
     * Set by any failed lookup, type check, child enumeration or delete; it decides whether
     * doDeleteObject reports failure, and it is cleared only on that failure path.
     */
    private boolean m_err = false;

    /** Total objects deleted */
    private int m_totalObjects = 0;


    /************************************************************************************
    *
    * execute
    *
    ***********************************************************************************/

    public boolean execute(TaskContext context, Properties resultStrings) {

        /** Setup all the various task variables */
        m_context = context;
        m_resultStrings = resultStrings;
        m_req = context.getRequest();
        // The tree entry must be resolved before anything else, because both states resolve target
        // names relative to it.
        m_treeOE = RBSUtil.getTreeOE(context);
        m_ns = m_treeOE.getAdminNamespace();

        /** Grab the nextState from the request object */
        String nextState = m_req.getParameter("nextState");

        /** If we are in our initial state... ie. the user has selected us, then go here */
        if ((nextState == null) || nextState.equalsIgnoreCase("initialState")) {
            /** Get the objects to delete */
            m_objectVector = getTargetObjects();

            /** Set-up the target chooser */
            String[] targetObjArray = (String[])m_objectVector.toArray(new String[m_objectVector.size()]);
            // The type names become the chooser's filter, so the user can only pick objects of the
            // types this request allows.
            eMFrameUtils.setupTargetChooser(targetObjArray, context);

            // Always true, so the first state reports success and leaves the form to be rendered.
            return showInitialForm();
        }

        /** Let's delete the object... */
        if (nextState.equalsIgnoreCase("doDeleteObject")) {

            /** Get the objects to delete */
            if (m_objectVector == null)
                m_objectVector = getTargetObjects();

            /** Grab the distinguished name of the object selected by the the target chooser */
            String objectName = m_req.getParameter("DeleteObjectName");
            // The name may pack several selections, so one request can delete many objects and
            // return a single combined result.
            return doDeleteObject(objectName, m_objectVector);
        }

        /** If there were no matches above, go back to the initial state */
        return showInitialForm();
    }


    /************************************************************************************
    *
    * showInitialForm
    *
    ***********************************************************************************/

    private boolean showInitialForm() {
        // No work is done here; returning true lets both the first state and an unknown nextState
        // end the request normally.
        return true;
    }

    /************************************************************************************
    *
    * cleanUpScopes when deleting a role, we need to delete the content
    * and remove scopes that it (the role) was a member of.
    *
    ***********************************************************************************/

    private boolean cleanUpScopes(ObjectEntry roleObjectEntry) {

        /** First, let's go through and delete all the contents of the role being deleted. */
        boolean doUpdate = false;
        // Any failure in this block lands in the catch, which posts an error message and returns
        // false, leaving the role partly cleaned.
        try {
            /** Get this role */
            RBSRole role = new RBSRole(roleObjectEntry);

            /** Get each of the various components that make-up this role */
            RBSObject[] content = role.getContent();
            // Content and members are read before anything is removed, so the delete calls below
            // get the full current lists.
            RBSAssociation[] members = role.getMembers();

            /** Get the proper search type (static, dynamic, etc...) */
            String dynamicGroupSearchType = FwUtils.getDynamicSearchType(m_context);

            // A null list means nothing to remove; doUpdate makes sure role.update is called only
            // when at least one removal was queued.
            if (members != null) {
                role.deleteMembers(members, dynamicGroupSearchType);
                doUpdate = true;
            }

            if (content != null) {
                role.deleteContent(content, dynamicGroupSearchType);
                doUpdate = true;
            }

            // Writes the member and content removals before the scopes are read, so the scope pass
            // sees the role as it now stands.
            if (doUpdate)
                role.update();

            /** Check all the scopes of this role and remove the corresponding members */
            RBSScope[] scopesArray = role.getAllScopeObjects();
            // Each scope keeps its own member list; every member entry is turned into full details
            // via getDetails because deleteMember takes an NSObject, not an ObjectEntry.
            if (scopesArray != null) {
                for (int i = 0; i < scopesArray.length; i++) {
                    ObjectEntry[] scopeMemberArray = scopesArray[i].getMembers();
                    if (scopeMemberArray != null) {
                        for (int j = 0; j < scopeMemberArray.length; j++) {
                            NSObject scopeMember = m_ns.getDetails(scopeMemberArray[j]);
                            scopesArray[i].deleteMember(scopeMember);
                        }
                    }
                }

                // One update after all scopes are emptied commits the member removals in one
                // write.
                role.update();
            }

            /** The scopes/locations don't get removed from above as they are still listed */
            RBSScope[] scopesArrayFinal = role.getAllScopeObjects();
            // Emptying the scopes does not drop them from the role, so they are read again and, if
            // any remain, the scope objects themselves are deleted.
            if (scopesArrayFinal != null) {
                removeRemainingRBSScopeObjects(role);
                role.update();
            }

            // True only when every step above ran without an exception.
            return true;
        } catch (Exception e) {
            /** If we encountered an exception, display the message on the screen */
            D.log(e);
            // The exception text is shown to the user under a localized Error title on the
            // context, not added to m_errors.
            String strException = eMFrameUtils.getExceptionMessage(e, m_context);
            String strTitle = eMFrameUtils.getLocalizedString("FwResources", "Error", m_context);
            eMFrameUtils.setMessage("error", strTitle, strException, m_context);
            return false;
        }
    }

    /************************************************************************************
    *
    * removeRemainingRBSScopeObjects
    *
    ***********************************************************************************/

    private void removeRemainingRBSScopeObjects(RBSRole role)
    throws SPIException, SnapinVetoException {

        // Reads the scope list again rather than taking it from the caller, so it acts on what the
        // role reports right now.
        RBSScope[] rbsScopesArray = role.getAllScopeObjects();
        if (rbsScopesArray != null) {
            for (int i = 0; i < rbsScopesArray.length; i++) {
                // The namespace comes from the scope entry's own object type, not from m_ns, so
                // the delete runs in whatever namespace owns that scope; exceptions go back to
                // cleanUpScopes.
                AdminNamespace adminNS = (AdminNamespace)rbsScopesArray[i].getObjectEntry().getObjectType().getNamespace();
                adminNS.delete(rbsScopesArray[i].getObjectEntry());
            }
        }
    }

    /************************************************************************************
    *
    * doDeleteObject Before deleting the object, it first removes it's association with
    * other objects.
    *
    ***********************************************************************************/

    private boolean doDeleteObject(String objectName, Vector validObjects) {

        /** The object name from the typedown can be  a multi or single value */
        String[] objArray;
        // Turns the submitted value into one or more names; each one is handled on its own, and a
        // failure on one adds an error row and moves on to the next.
        objArray = eMFrameUtils.unpack(objectName, m_context);

        /** The ObjectEntry of the object to delete & any incidental ObjectEntries */
        /** that may or may not be needed from the delete */
        ObjectEntry objectEntry = null;
        // Holders for children found under a collection or module; after the type-specific steps,
        // every path that does not hit continue ends by deleting objectEntry itself.
        ObjectEntry childObjEntry = null;
        ObjectEntry taskObjEntry = null;
        ObjectType objectType = null;

        /** Used to hold individual delete error strings */
        m_errors.clear();

        /** For each of the names in the array, delete the corresponding object */
        for (int i = 0; i < objArray.length; i++) {

            /** First, get the actual object entry for the object we are modifying */
            try {
                // A name that cannot be resolved throws SPIException, which is reported as a
                // not-found row carrying that name.
                objectEntry = m_ns.getObjectEntry(m_treeOE, objArray[i]);
                objectType = objectEntry.getObjectType();

                // The object passes if its type matches any allowed name; for example with the
                // default list, an rbsRole2 entry matches the third element and is deleted, while
                // any other type gets an invalid-target row.
                boolean foundObj = false;
                if (validObjects != null) {
                    for (int cnt = 0; cnt < validObjects.size(); cnt++) {
                        if (DirUtils.isOfType(objectType, (String)validObjects.elementAt(cnt), false))
                            foundObj = true;
                    }
                }

                /** If we couldn't find any of the valid objects to delete - display an error */
                if (!foundObj) {
                    // Each error row is a three-string array: the submitted name, the localized
                    // failure title, and the reason.
                    m_err = true;
                    D.log("Cannot delete this type of object: " + objectType);
                    m_errors.add(new String[] {objArray[i], eMFrameUtils.getLocalizedString("BaseResources", "DeleteObject.Failure", m_context),
                                               eMFrameUtils.getLocalizedString("BaseResources", "DeleteObject.InvalidTargetObject", m_context)});
                    continue;
                }
            }
            catch (com.novell.admin.common.exceptions.SPIException e) {
                // Covers both the lookup and the type read above, so a lookup failure never
                // reaches the type-specific code.
                m_err = true;
                D.log(e);
                m_errors.add(new String[] {objArray[i], eMFrameUtils.getLocalizedString("BaseResources", "DeleteObject.Failure", m_context),
                                           eMFrameUtils.formatMessage(eMFrameUtils.getLocalizedString("BaseResources", "DeleteObject.NotFound", m_context), new String[] {objArray[i]})});
                continue;
            }

            /** Determine what type of object is being deleted to perform any necessary pre-ops */
            String objectTypeName = objectType.getName();

            /** If it's an rbsCollection, make sure any associated objects are deleted */
            if (objectTypeName.equalsIgnoreCase("rbsCollection") || objectTypeName.equalsIgnoreCase("rbsCollection2")) {
                // Get all the children - Collections, Modules, and possibly Roles.  Delete the entire tree

                ObjectEntryEnumeration childrenEnum = null;
                ObjectEntryEnumeration moduleEnum = null;

                /** Get the children of the rbsCollection */
                try {
                    // If the children cannot be listed, nothing under this collection is touched
                    // and the collection itself is not deleted.
                    childrenEnum = m_ns.getChildren(objectEntry);
                } catch (com.novell.admin.common.exceptions.SPIException e) {
                    m_err = true;
                    D.log(e);
                    m_strError = eMFrameUtils.getExceptionMessage(e, m_context);
                    m_errors.add(new String[] {objArray[i], eMFrameUtils.getLocalizedString("BaseResources", "DeleteObject.Failure", m_context),
                                               m_strError});
                    continue;
                }

                /** While there are rbs objects..., work our way to the end of the tree removing all the RBS objects */
                if (childrenEnum != null) {
                    // Only rbsRole and rbsModule children are handled here; children of other
                    // types are passed over by this loop.
                    while (childrenEnum.hasMoreElements()) {

                        childObjEntry = (ObjectEntry)childrenEnum.nextElement();
                        String childObjectTypeName = childObjEntry.getObjectType().getName();

                        /** If it's an rbsRole, first clean it up */
                        if (childObjectTypeName.equalsIgnoreCase("rbsRole") || childObjectTypeName.equalsIgnoreCase("rbsRole2")) {
                            // A role's links are removed before the role is deleted; the result of
                            // the cleanup does not block the delete that follows.
                            cleanUpScopes(childObjEntry);

                            boolean rVal = deleteObject(childObjEntry);

                            /** Keep track of the total objects deleted for display in the success banner */
                            if (rVal)
                                m_totalObjects++;

                        } else if (childObjectTypeName.equalsIgnoreCase("rbsModule") || childObjectTypeName.equalsIgnoreCase("rbsModule2")) {
                            try {
                                // A failed child listing skips only this module and continues with
                                // the collection's next child, but the row is filed under the
                                // collection's name.
                                moduleEnum = m_ns.getChildren(childObjEntry);
                            } catch (com.novell.admin.common.exceptions.SPIException e) {
                                m_err = true;
                                D.log(e);
                                m_strError = eMFrameUtils.getExceptionMessage(e, m_context);
                                m_errors.add(new String[] {objArray[i], eMFrameUtils.getLocalizedString("BaseResources", "DeleteObject.Failure", m_context),
                                                           m_strError});
                                continue;
                            }

                            // Each task or book under the module is unlinked from its roles and
                            // deleted before the module, so the module has no children when its
                            // own delete runs.
                            while (moduleEnum.hasMoreElements()) {

                                taskObjEntry = (ObjectEntry)moduleEnum.nextElement();

                                removeBookTaskAssociations(taskObjEntry);

                                /** Delete the rbs object */
                                boolean deleteValue = deleteObject(taskObjEntry);

                                /** Keep track of the total objects deleted for display in the success banner */
                                if (deleteValue)
                                    m_totalObjects++;
                            }

                            /** Delete the module */
                            boolean deleteValue = deleteObject(childObjEntry);

                            /** Keep track of the total objects deleted for display in the success banner */
                            if (deleteValue)
                                m_totalObjects++;
                        }
                    }
                } else {
                    // When getChildren gives no enumeration, the collection entry is deleted here
                    // directly.
                    boolean deleteValue = deleteObject(objectEntry);

                    /** Keep track of the total objects deleted for display in the success banner */
                    if (deleteValue)
                        m_totalObjects++;
                }
            }

            else if (objectTypeName.equalsIgnoreCase("rbsRole") || objectTypeName.equalsIgnoreCase("rbsRole2")) {
                /** Remove the scopes from the role */
                cleanUpScopes(objectEntry);
            } else if (objectTypeName.equalsIgnoreCase("rbsModule") || objectTypeName.equalsIgnoreCase("rbsModule2")) {

                /** If it's a module, get the children and delete all of them first */
                ObjectEntryEnumeration moduleEnum = null;
                // For a directly selected module, its tasks and books are removed first; the
                // module itself is deleted after the branch.
                try {
                    moduleEnum = m_ns.getChildren(objectEntry);
                } catch (com.novell.admin.common.exceptions.SPIException e) {
                    m_err = true;
                    D.log(e);
                    m_strError = eMFrameUtils.getExceptionMessage(e, m_context);
                    m_errors.add(new String[] {objArray[i], eMFrameUtils.getLocalizedString("BaseResources", "DeleteObject.Failure", m_context),
                                               m_strError});
                    continue;
                }

                // Every child is treated as a possible task or book; removeBookTaskAssociations
                // leaves other types alone and returns true, and deleteObject then deletes them
                // anyway.
                while (moduleEnum.hasMoreElements()) {
                    taskObjEntry = (ObjectEntry)moduleEnum.nextElement();
                    // The role membership must go before the delete, while the entry still exists
                    // to be read.
                    removeBookTaskAssociations(taskObjEntry);

                    boolean deleteValue = deleteObject(taskObjEntry);

                    /** Keep track of the total objects deleted for display in the success banner */
                    if (deleteValue)
                        m_totalObjects++;
                }
            } else if (objectTypeName.equalsIgnoreCase("rbsTask") || objectTypeName.equalsIgnoreCase("rbsTask2")
                       || objectTypeName.equalsIgnoreCase("rbsBook") || objectTypeName.equalsIgnoreCase("rbsBook2")) {
                /** Unassociate the task or book from its roles */
                removeBookTaskAssociations(objectEntry);
            }

            /** Now, delete the current directory entry */
            boolean deleteValue = deleteObject(objectEntry);

            /** Keep track of the total objects deleted for display in the success banner */
            if (deleteValue)
                m_totalObjects++;
        }

        /** If there were errors, display a multi-check error message */
        if (m_err) {
            String strTitle = eMFrameUtils.getLocalizedString("BaseResources", "DeleteObject.Failure", m_context);
            String strBody = eMFrameUtils.getLocalizedString("BaseResources", "DeleteObject.ErrorForObject", m_context);
            // The body gets the count of objects actually deleted, so a partial run reports, for
            // example, "3" when three of five targets were removed, along with the collected error
            // rows.
            eMFrameUtils.setMooErrorMessage(m_resultStrings, strTitle, eMFrameUtils.formatMessage(strBody, new String[] {Integer.toString(m_totalObjects)}), m_errors);

            // Clearing the list and the flag here keeps this request's errors out of the next call
            // on the same instance.
            m_errors.clear();
            m_err = false;
            return false;

        } else {

            /** Build and display a success message for the task */
            String strTitle = eMFrameUtils.getLocalizedString("BaseResources", "DeleteObject.Success", m_context);
            // Same count as the failure path, shown with the success title through the context.
            String strBody = eMFrameUtils.getLocalizedString("BaseResources", "DeleteObject.SuccessForObject", m_context);
            eMFrameUtils.setMessage("success", strTitle, eMFrameUtils.formatMessage(strBody, new String[] {Integer.toString(m_totalObjects)}), m_context);

            return true;
        }
    }

    /************************************************************************************
    *
    * deleteObject Handles the actual deletion of the object
    *
    ***********************************************************************************/

    private boolean deleteObject(ObjectEntry objectEntry) {

        // Only collections need owner cleanup before the delete; every other type goes straight to
        // the namespace delete below.
        String objectClassName = objectEntry.getObjectType().getName();
        if (objectClassName.equalsIgnoreCase("rbsCollection") || objectClassName.equalsIgnoreCase("rbsCollection2")) {

            /** Deleting rbs collections is easy, just go through all the owners table and remove the collection */
            ObjectEntry[] ownersOEs = null;

            // The unrooted name of the doomed collection is the key used to spot it in each
            // owner's list.
            RBSCollection rbsCollection = new RBSCollection(objectEntry);

            /** Build the collection name about to be deleted */
            String deletedCollectionDN = m_ns.getUnrootedName(objectEntry);

            try {
                // Problems while fixing owners are caught and logged below without setting m_err,
                // so the directory delete still goes ahead.
                ownersOEs = rbsCollection.getOwners();

                /** If there are owners, we need to go through them all and remove our deleted collection reference */
                if (ownersOEs != null) {
                    for (int i = 0; i < ownersOEs.length; i++) {
                        RBSAssociatedObject rbsAssociatedObject = new RBSAssociatedObject(ownersOEs[i]);

                        /** Get a list of all the owned collections for this 'owner' */
                        RBSCollection[] rbsColl = null;
                        // The class name picks which owned-collection list to edit: the "2"
                        // variant uses getAllOwnedCollections2 and setOwnedCollections2, the other
                        // uses getOwnedCollections and setOwnedCollections.
                        if (objectClassName.equalsIgnoreCase("rbsCollection2")) {
                            rbsColl = rbsAssociatedObject.getAllOwnedCollections2();
                        } else {
                            rbsColl = rbsAssociatedObject.getOwnedCollections();
                        }

                        /** Now, remove ourself from the owned collections */
                        if (rbsColl != null) {
                            // Rebuilds the owner's list without the deleted collection, comparing
                            // unrooted names case-insensitively; for example, if the owner holds
                            // A, B and C and B is deleted, the new list is A and C.
                            Vector collectionV = new Vector();
                            for (int j = 0; j < rbsColl.length; j++) {
                                String thisCollectionDN = m_ns.getUnrootedName(rbsColl[j].getObjectEntry());
                                if (!deletedCollectionDN.equalsIgnoreCase(thisCollectionDN))
                                    collectionV.add(rbsColl[j]);
                            }

                            // An owner whose only collection was the deleted one gets null rather
                            // than an empty array.
                            rbsColl = null;
                            if (collectionV.size() > 0)
                                rbsColl = (RBSCollection[]) collectionV.toArray(new RBSCollection[collectionV.size()]);

                            if (objectClassName.equalsIgnoreCase("rbsCollection2")) {
                                rbsAssociatedObject.setOwnedCollections2(rbsColl);
                            } else {
                                rbsAssociatedObject.setOwnedCollections(rbsColl);
                            }

                            // Writes the trimmed list for each owner in turn; a failure stops the
                            // remaining owners but not the delete.
                            rbsAssociatedObject.update();
                        }
                    }
                }
            } catch (Exception e) {
                // Logged only; no error row is added for owner cleanup.
                D.log(e);
            }
        }

        /** Remove the object from the tree */
        try {
            // Both failure kinds, SPIException and SnapinVetoException, add an error row under the
            // entry's own name and return false, so the caller does not count it.
            m_ns.delete(objectEntry);
        } catch (com.novell.admin.common.exceptions.SPIException e) {
            // Same handling as the veto case below; only the exception type differs.
            m_err = true;
            D.log(e);
            m_strError = eMFrameUtils.getExceptionMessage(e, m_context);
            m_errors.add(new String[] {objectEntry.getName(), eMFrameUtils.getLocalizedString("BaseResources", "DeleteObject.Failure", m_context),
                                       m_strError});
            return false;
        } catch (com.novell.application.console.snapin.SnapinVetoException e) {
            m_err = true;
            D.log(e);
            m_strError = eMFrameUtils.getExceptionMessage(e, m_context);
            m_errors.add(new String[] {objectEntry.getName(), eMFrameUtils.getLocalizedString("BaseResources", "DeleteObject.Failure", m_context),
                                       m_strError});
            return false;
        }

        /** Remove if from our history (if it's there) - renames, etc... */
        m_context.removeFromHistory(m_ns.getUnrootedName(objectEntry));

       // Reached only after a successful delete and history removal; callers add one to
       // m_totalObjects for each true.
       return true;
    }

    /**
     *
     * Returns a vector containing the types of objects that can be deleted... dependent on
     * whether the user passed in the objectTypeName parameter or not.
     */
   private Vector getTargetObjects() {

       // The list holds type names only, not objects; a name counts for an object if
       // DirUtils.isOfType matches it against the object's type.
       Vector validObjects = new Vector(5);

       // The request may narrow or widen the types, as a comma-separated list such as
       // "rbsRole2,rbsTask2".
       String targetObjects = m_req.getParameter("objectTypeName");

       if (targetObjects != null) {
           // StringTokenizer drops empty tokens, so "rbsRole2,,rbsTask2" still yields two names;
           // surrounding spaces are kept as part of the name.
           StringTokenizer st = new StringTokenizer(targetObjects, ",");
           String strObject = null;

           while (st.hasMoreTokens()) {
               strObject = st.nextToken();
               validObjects.addElement(strObject);
           }
       } else {
           // Without the parameter, only the "2" type names are listed; the older names are
           // accepted only if the request lists them.
           validObjects.addElement("rbsCollection2");
           validObjects.addElement("rbsModule2");
           validObjects.addElement("rbsRole2");
           validObjects.addElement("rbsTask2");
           validObjects.addElement("rbsBook2");
       }

       return validObjects;
   }

   /**
    *
    * removeBookTaskAssociations Removes the contentMembership attribute from rbsBooks
    * or rbsTasks.
    */
   private boolean removeBookTaskAssociations(ObjectEntry rbsObjEntry) {

       // Entries that are not tasks or books are left unchanged, and the method returns true for
       // them.
       String objectTypeName = rbsObjEntry.getObjectType().getName();
       if (objectTypeName.equalsIgnoreCase("rbsTask") || objectTypeName.equalsIgnoreCase("rbsTask2")
           || objectTypeName.equalsIgnoreCase("rbsBook") || objectTypeName.equalsIgnoreCase("rbsBook2")) {

           // Books are wrapped as RBSTask as well; both kinds are handled through the same
           // content-membership calls.
           RBSTask rbsTask = new RBSTask(rbsObjEntry);
           RBSRole[] roles = null;

           try {
               // If the membership cannot be read, an error message is posted on the context and
               // nothing is changed.
               roles = rbsTask.getContentMembership();
           } catch (SPIException e) {
               D.log(e);
               eMFrameUtils.setErrorMessage(e, m_context);
               return false;
           }

           // Null means the entry belongs to no role, so there is nothing to remove and no update
           // is sent.
           if (roles != null) {
               try {
                   String dynamicGroupSearchType = FwUtils.getDynamicSearchType(m_context);
                   // The removal and the update share one try, so a failure in either posts the
                   // exception text and returns false.
                   rbsTask.deleteContentMembership(roles, dynamicGroupSearchType);
                   rbsTask.update();
               } catch (Exception e) {
                   /** If we encountered an exception, display the message on the screen */
                   D.log(e);
                   String strException = eMFrameUtils.getExceptionMessage(e, m_context);
                   String strTitle = eMFrameUtils.getLocalizedString("FwResources", "Error", m_context);
                   eMFrameUtils.setMessage("error", strTitle, strException, m_context);
                   return false;
               }
           }
       }

       // True when the entry was not a task or book, had no roles, or had its roles removed.
       return true;
   }

}
