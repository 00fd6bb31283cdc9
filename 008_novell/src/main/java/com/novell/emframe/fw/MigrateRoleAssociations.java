/*
 * Migrates role-based administration roles from a source collection to a target collection in the
 * directory tree reached through the tree entry's namespace. Roles are paired by short name. For a
 * role found in both collections, missing content is added to the target role and the source
 * member associations are merged into the target's. A role found only in the source is recreated
 * in the target with whatever content can be mapped, then given the source's associations. Modules
 * and books are created when needed, and pages or tasks that cannot be carried over go into the
 * shared report. migrateRoleAssociations is the only public entry point and must run first,
 * because it loads the schema definition that updateBook reads.
 */
package com.novell.emframe.fw;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSchemaDefinition;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.emframe.dev.TaskContext;
import com.novell.nps.debug.Debug;
import com.novell.rbs.RBSAssociation;
import com.novell.rbs.RBSBook;
import com.novell.rbs.RBSCollection;
import com.novell.rbs.RBSModule;
import com.novell.rbs.RBSObject;
import com.novell.rbs.RBSRights;
import com.novell.rbs.RBSRole;
import com.novell.rbs.RBSTask;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.jdom.Document;

/* Migrate Role Associations */
public class MigrateRoleAssociations
{
    /**
     * Tree root entry. Most name lookups, existence checks and object creations below resolve
     * names relative to it.
     */
    private ObjectEntry treeOE;
    /**
     * Passed to FwUtils.getAllPageIds to get the page IDs available for a book's target object
     * types.
     */
    private TaskContext context;
    private NDSNamespace namespace;
    /**
     * Loaded at the start of each migrateRoleAssociations call and read only by updateBook, so it
     * is null until that first call.
     */
    private NDSSchemaDefinition schemaDef;
    /**
     * Tag passed to Debug.log for every message from this class.
     */
    private static String DT = "MigrateRoleAssociations";
    /**
     * Shared report that collects page IDs and task names that could not be carried into the
     * target collection; this class only adds entries to it.
     */
    private MigrateRoleReport m_migrateRoleReport;
    /**
     * Only stores its arguments and the tree entry's namespace; the schema is not loaded until
     * migrateRoleAssociations runs.
     */
    public MigrateRoleAssociations(ObjectEntry tOE, TaskContext cntxt, MigrateRoleReport migrateRoleReport)
    {
        this.treeOE = tOE;
        this.context = cntxt;
        // The cast throws ClassCastException when the tree entry's namespace is not this directory
        // namespace type.
        this.namespace = (NDSNamespace)treeOE.getNamespace();
        m_migrateRoleReport = migrateRoleReport;
    }

    /**
     * Runs the whole migration for one pair of collections, both given as names resolved under the
     * tree entry. dynamicGroupSearchType is passed unchanged to every setMembers and setContent
     * call. Exceptions raised while handling roles found in both collections reach the caller and
     * end the run. Roles found only in the source are handled one at a time, and their failures
     * are only logged.
     */
    public void migrateRoleAssociations(String sourceCollectionName, String targetCollectionName, String dynamicGroupSearchType) throws Exception
    {
        // Reloaded on every call, so updateBook checks page rights against the schema as it is at
        // the time of this run.
        schemaDef = (NDSSchemaDefinition)namespace.getSchemaDefinition(treeOE);

        // Get roles in source collection
        RBSCollection sourceRBSCollection = new RBSCollection(namespace.getObjectEntry(treeOE, sourceCollectionName));
        RBSRole sourceRBSRoles[] = sourceRBSCollection.getRoles();
        // With no source roles there is nothing to merge and no role to create, so the method
        // returns before it reads the target collection.
        if (sourceRBSRoles == null)
        {
            return;
        }

        // Target roles are keyed by short name only, so a source role pairs with the target role
        // that has the identical last name component; String keys in a Hashtable compare
        // case-sensitively.
        Hashtable targetRolesTable = new Hashtable(); //use role name as key and RBSRole as value
        Vector sourceRolesToMigrateV = new Vector();
        Vector sourceRolesNewInTargetV = new Vector();

        // Get roles in target collection
        RBSCollection targetRBSCollection = new RBSCollection(namespace.getObjectEntry(treeOE, targetCollectionName));
        RBSRole targetRBSRoles[] = targetRBSCollection.getRoles();
        if (targetRBSRoles != null)
        {
            for (int i=0; i<targetRBSRoles.length; i++)
            {
                String targetRoleShortName = targetRBSRoles[i].getObjectEntry().getName();
                targetRolesTable.put(targetRoleShortName, targetRBSRoles[i]);
            }
            // Splits the source roles. With source roles A and B and target roles A and C, A goes
            // to the migrate list and B to the new-in-target list; C is left untouched.
            for (int i=0; i<sourceRBSRoles.length; i++)
            {
                String sourceRoleShortName = sourceRBSRoles[i].getObjectEntry().getName();
                RBSRole targetRBSRole = (RBSRole)targetRolesTable.get(sourceRoleShortName);
                if (targetRBSRole != null)
                {
                    sourceRolesToMigrateV.add(sourceRBSRoles[i]);
                }
                else
                {
                    // If role does not exist in target collection then its a custom role
                    sourceRolesNewInTargetV.add(sourceRBSRoles[i]);
                }
            }
        }
        else
        {
            // If target roles is null, all roles are "new" in target
            for (int i=0; i<sourceRBSRoles.length; i++)
            {
                sourceRolesNewInTargetV.add(sourceRBSRoles[i]);
            }
        }

        // Update role associations
        if (sourceRolesToMigrateV.size() > 0)
        {
            RBSRole sourceRoleToMigrate[] = new RBSRole[sourceRolesToMigrateV.size()];
            sourceRolesToMigrateV.copyInto(sourceRoleToMigrate);
            // Every role in this array was added because a same-named target role exists, and the
            // table does not change, so the lookup below always finds it.
            for (int i=0; i<sourceRoleToMigrate.length; i++)
            {
                // Built fresh for each role. It becomes the full member list for the target role:
                // one entry per source association, plus every target association not already in
                // it.
                Vector targetRoleAssociationsToUpdate = new Vector();
                String sourceRoleShortName = sourceRoleToMigrate[i].getObjectEntry().getName();
                RBSRole targetRBSRole = (RBSRole)targetRolesTable.get(sourceRoleShortName);
                if (targetRBSRole != null)
                {
                    // Runs before the member merge and may change the target role's content
                    // through setContent. The only update() call on targetRBSRole in this class is
                    // the one further down, and that runs only when the member list is non-empty.
                    verifyContent(sourceRoleToMigrate[i], targetRBSRole, targetCollectionName, dynamicGroupSearchType);

                    // Migrate role associations
                    RBSAssociation sourceRBSAssoications[] = sourceRoleToMigrate[i].getMembers();
                    // When the source role has no members, the list stays empty and the target
                    // role's members are left unchanged.
                    if (sourceRBSAssoications != null)
                    {
                        RBSAssociation targetRBSAssoications[] = targetRBSRole.getMembers();
                        for (int j=0; j<sourceRBSAssoications.length; j++)
                        {
                            // Example: source members m1 in scope s1 and m2 in scope s2; target
                            // members t1 (m1 in s1) and t3 (m3 in s3). m1 matches t1, so t1 is
                            // kept. m2 has no match, so that source association is moved to the
                            // target role. The loop below then appends t3, giving t1, the moved m2
                            // association, t3.
                            RBSAssociation existingTargetAssoication = doesSourceAssociationExistInTarget(sourceRBSAssoications[j], targetRBSAssoications);
                            if (existingTargetAssoication == null)
                            {
                                // Points the source association object at the target role before
                                // the object is handed to the target's setMembers.
                                sourceRBSAssoications[j].setRole(targetRBSRole);
                                targetRoleAssociationsToUpdate.add(sourceRBSAssoications[j]); //new associations
                            }
                            else
                            {
                                // The existing target association is kept so that setMembers does
                                // not create a duplicate. The list holds one entry per source
                                // association. Target associations with no source counterpart are
                                // added after this loop.
                                targetRoleAssociationsToUpdate.add(existingTargetAssoication);
                            }
                        }
                        if (targetRBSAssoications != null)
                        {
                            for (int k=0; k<targetRBSAssoications.length; k++)
                            {
                                // contains relies on the association objects' equals, so a target
                                // association already kept by the loop above is not added twice.
                                if (!targetRoleAssociationsToUpdate.contains(targetRBSAssoications[k]))
                                {
                                    targetRoleAssociationsToUpdate.add(targetRBSAssoications[k]);
                                }
                            }
                        }
                    }
                }
                
                // The list is empty only when the source role has no members, and then the target
                // role is neither changed nor updated here.
                if (targetRoleAssociationsToUpdate.size() > 0)
                {
                    RBSAssociation targetAssoications[] = new RBSAssociation[targetRoleAssociationsToUpdate.size()];
                    targetRoleAssociationsToUpdate.copyInto(targetAssoications);
                    targetRBSRole.setMembers(targetAssoications, dynamicGroupSearchType);
                    targetRBSRole.update();
                }
            }
        }
        // Roles missing from the target are created only after every same-named role has been
        // merged.
        if (sourceRolesNewInTargetV.size() > 0)
        {
            // Migrate Custom roles
            migrateCustomRoles(sourceRolesNewInTargetV, targetCollectionName, dynamicGroupSearchType);
        }
    }

    /**
     * Finds a target association with the same member and the same scope as the source
     * association, comparing unrooted names without regard to case. Returns the first match, or
     * null when nothing matches or the target array is null.
     */
    private RBSAssociation doesSourceAssociationExistInTarget(RBSAssociation sourceRBSAssoication,
                                                              RBSAssociation[] targetRBSAssoications)
    {
        RBSAssociation targetRBSAssoication = null;
        if (targetRBSAssoications != null)
        {
            // The source names are resolved once, outside the loop, because only the target side
            // changes from one iteration to the next.
            String sourceMemberName = namespace.getUnrootedName(sourceRBSAssoication.getMember());
            String sourceScopeName = namespace.getUnrootedName(sourceRBSAssoication.getScope());

            for (int i=0; i<targetRBSAssoications.length; i++)
            {
                String targetMemberName = namespace.getUnrootedName(targetRBSAssoications[i].getMember());
                String targetScopeName = namespace.getUnrootedName(targetRBSAssoications[i].getScope());
                if (sourceMemberName.equalsIgnoreCase(targetMemberName) &&
                    sourceScopeName.equalsIgnoreCase(targetScopeName))
                {
                    targetRBSAssoication = targetRBSAssoications[i];
                    return targetRBSAssoication;
                }
            }
        }
        return targetRBSAssoication;
    }

    /**
     * Recreates in the target collection each role that exists only in the source. Each role is
     * handled inside its own try block, so an exception is logged and the loop moves on to the
     * next role. Nothing here undoes the modules, books or role already created for a role that
     * later fails.
     */
    private void migrateCustomRoles(Vector sourceRolesNewInTargetV, String targetCollectionName, String dynamicGroupSearchType)
    {
        for (int i=0; i<sourceRolesNewInTargetV.size(); i++)
        {
            try
            {
                RBSRole rbsRole = (RBSRole)sourceRolesNewInTargetV.elementAt(i);
                String roleName = rbsRole.getObjectEntry().getName();
                // Existing or newly created target tasks and books collect here; tasks come before
                // books in the final content array.
                Vector rbsTaskV = new Vector();
                Vector rbsBookV = new Vector();
                RBSObject rbsObject[] = rbsRole.getContent();

                if (rbsObject != null)
                {
                    for (int j=0; j<rbsObject.length; j++)
                    {
                        ObjectEntry rbsContentOE = rbsObject[j].getObjectEntry();
                        String rbsContentName = rbsContentOE.getName();
                        ObjectEntry moduleOE = rbsContentOE.getParent();
                        String moduleName = moduleOE.getName();
                        // Swaps the source collection for the target one while keeping the module
                        // name. Book B in module M becomes B.M.<target collection>.
                        String newContentDN = rbsContentName + "." + moduleName + "." + targetCollectionName;

                        // Content that already exists in the target is reused. Missing books are
                        // built from the source, and missing tasks are only reported.
                        if (namespace.doesExist(treeOE, newContentDN))
                        {
                            // Content exists in target collection
                            if (rbsObject[j] instanceof RBSBook)
                            {
                                //update pages: since content exists in target..need to only append those pages that do not already exists
                                boolean addedPage = false;
                                ObjectEntry targetBookOE = namespace.getObjectEntry(newContentDN);
                                RBSBook targetBook = new RBSBook(targetBookOE);
                                String sourcePageMemebership[] = ((RBSBook)rbsObject[j]).getPageMemebership();

                                if (sourcePageMemebership != null)
                                {
                                    String sourceObjectTypes[] = ((RBSBook)rbsObject[j]).getTargetObjectType();
                                    // Page IDs available for the book's target object types.
                                    // Source pages that are not among them are dropped and
                                    // reported by getNewPageList.
                                    String allPages[] = FwUtils.getAllPageIds(context, sourceObjectTypes);
                                    if (allPages != null)
                                    {
                                        String newPageList[] = getNewPageList(sourcePageMemebership, allPages);
                                        if (newPageList != null)
                                        {
                                            String targetPages[] = targetBook.getPageMemebership();
                                            // When the existing target book has no pages, nothing
                                            // is merged, but the book is still added to the role
                                            // below.
                                            if (targetPages != null)
                                            {
                                                Hashtable targetPageTable = new Hashtable(); //use String as key and value
                                                for (int k=0; k<targetPages.length; k++)
                                                {
                                                    targetPageTable.put(targetPages[k], targetPages[k]);
                                                }

                                                // Add new pages from source collection
                                                for (int l=0; l <newPageList.length; l++)
                                                {
                                                    // Forms the union of the two page sets. Target pages
                                                    // p1 and p2 with new pages p2 and p3 add only p3,
                                                    // set addedPage, and leave three pages.
                                                    String page = (String)targetPageTable.get(newPageList[l]);
                                                    if (page == null)
                                                    {
                                                        targetPageTable.put(newPageList[l], newPageList[l]);
                                                        addedPage = true;
                                                    }
                                                }

                                                // Update target book only if changes have been made
                                                if (addedPage && !targetPageTable.isEmpty())
                                                {
                                                    // addedPage already means the table has at least one
                                                    // entry. Pages are written in Hashtable enumeration
                                                    // order, so their earlier order is not kept.
                                                    String newPages[] = new String[targetPageTable.size()];
                                                    Enumeration enumeration = targetPageTable.elements();
                                                    int p = 0;
                                                    while (enumeration.hasMoreElements())
                                                    {
                                                        newPages[p] = (String)enumeration.nextElement();
                                                        p++;
                                                    }
                                                    targetBook.setPageMembership(newPages);
                                                    targetBook.update();
                                                }
                                            }
                                        }
                                    }
                                }
                                // The existing book joins the role's content whether or not any
                                // page was merged into it.
                                rbsBookV.add(targetBook);
                            }
                            else
                            {
                                ObjectEntry targetTaskOE = namespace.getObjectEntry(newContentDN);
                                RBSTask targetTask = new RBSTask(targetTaskOE);
                                
                                String sourceEntryPoint = ((RBSTask)rbsObject[j]).getEntryPoint();
                                // Entry points are compared after an optional java: prefix is
                                // removed from each side, and case is ignored, so java:a.B and A.b
                                // count as equal.
                                if (sourceEntryPoint.startsWith("java:"))
                                {
                                    sourceEntryPoint = sourceEntryPoint.substring("java:".length());
                                }

                                String targetEntryPoint = targetTask.getEntryPoint();
                                if (targetEntryPoint.startsWith("java:"))
                                {
                                    targetEntryPoint = targetEntryPoint.substring("java:".length());
                                }

                                // A target task with a different entry point is left out of the
                                // role and is not reported.
                                if (sourceEntryPoint.equalsIgnoreCase(targetEntryPoint))
                                {
                                    rbsTaskV.add(targetTask);
                                }
                            }
                        }
                        else
                        {
                            if (rbsObject[j] instanceof RBSBook)
                            {
                                // A missing book is created only when it has pages and at least
                                // one of them is known. Unknown pages are still reported by
                                // getNewPageList, while a book with no pages is skipped without a
                                // report.
                                RBSBook sourceRBSBook = new RBSBook(rbsContentOE);
                                String sourcePageMemebership[] = sourceRBSBook.getPageMemebership();
                                if (sourcePageMemebership != null)
                                {
                                    String sourceObjectTypes[] = sourceRBSBook.getTargetObjectType();
                                    String targetPages[] = FwUtils.getAllPageIds(context, sourceObjectTypes);
                                    if (targetPages != null)
                                    {
                                        String newPageList[] = getNewPageList(sourcePageMemebership, targetPages);
                                        if (newPageList != null)
                                        {
                                            //modules
                                            String targetModuleDN = moduleName + "." + targetCollectionName;
                                            // The module is created before the book because
                                            // createRBSBook looks the module up as the book's
                                            // parent.
                                            if (!namespace.doesExist(treeOE, targetModuleDN))
                                            {
                                                RBSModule sourceRBSModule = new RBSModule(moduleOE);
                                                NSObject moduleObj = createRBSModule(targetCollectionName, moduleName);
                                                // Only a newly created module gets the source
                                                // module's description and XML info; an existing
                                                // module is not changed.
                                                updateModule(sourceRBSModule, moduleObj);
                                            }

                                            //book
                                            NSObject bookObj = createRBSBook(targetModuleDN, rbsContentName);
                                            // Copies the source book's properties to the new book
                                            // and writes the filtered page list and the matching
                                            // rights.
                                            RBSBook targetBook = updateBook(sourceRBSBook, bookObj, newPageList);
                                            rbsBookV.add(targetBook);
                                        }
                                    }
                                }
                            }
                            else
                            {
                                // Tasks missing from the target are never created; their unrooted
                                // names go into the report instead.
                                String taskName = namespace.getUnrootedName(rbsContentOE);
                                m_migrateRoleReport.putTask(taskName, taskName);
                            }
                        }
                    }
                }

                if ((rbsTaskV.size() + rbsBookV.size()) > 0) // Don't create the role without content
                {
                    // Copies tasks first, then books, into one array sized for both lists; count
                    // is the next free slot. A role whose content was all dropped is not created,
                    // and its members are not migrated.
                    int count = 0;
                    RBSObject rbsTargetObjects[] = new RBSObject[rbsTaskV.size() + rbsBookV.size()];
                    if (rbsTaskV.size() > 0)
                    {
                        for (int t=0; t<rbsTaskV.size(); t++)
                        {
                            rbsTargetObjects[count]= (RBSObject)rbsTaskV.elementAt(t);
                            count++;
                        }
                    }
                    if (rbsBookV.size() > 0)
                    {
                        for (int b=0; b<rbsBookV.size(); b++)
                        {
                            rbsTargetObjects[count]= (RBSObject)rbsBookV.elementAt(b);
                            count++;
                        }
                    }

                    // Create role
                    NSObject targetRoleObj = createRBSRole(targetCollectionName, roleName);

                    // Update the properties
                    RBSRole targetRole = updateRole(rbsRole, targetRoleObj, rbsTargetObjects, dynamicGroupSearchType);

                    // Update the associations in the role
                    updateRoleAssociations(rbsRole, targetRole, dynamicGroupSearchType);
                }
            }
            catch (Exception e)
            {
                // Only the exception text is logged, without the role name or the stack trace.
                Debug.log(DT, e.toString());
            }
        }
    }

    /**
     * Moves every source member association onto the new target role, calling setRights(true) on
     * each, then sets them as the role's members and writes the role. A source role with no
     * members leaves the new role with none. This is a second update() on the role, after the one
     * in updateRole.
     */
    private void updateRoleAssociations(RBSRole rbsRole, RBSRole targetRole, String dynamicGroupSearchType) throws Exception
    {
        RBSAssociation rbsAssociation[] = rbsRole.getMembers();
        if (rbsAssociation != null)
        {
            for (int i=0; i<rbsAssociation.length; i++)
            {
                rbsAssociation[i].setRole(targetRole);
                rbsAssociation[i].setRights(true);
            }
            targetRole.setMembers(rbsAssociation, dynamicGroupSearchType);
            targetRole.update();
        }
    }

    /**
     * Copies the description and XML info from a source module to a newly created module, and
     * writes the module only if at least one of them was non-null.
     */
    private void updateModule(RBSModule sourceRBSModule, NSObject moduleObj) throws Exception
    {
        boolean update = false;
        RBSModule targetRBSModule = new RBSModule(moduleObj);

        // description
        String sourceDesc = sourceRBSModule.getDescription();
        if (sourceDesc != null)
        {
            targetRBSModule.setDescription(sourceDesc);
            update = true;
        }

        // rbsXMLInfo
        Document sourceXMLInfo = sourceRBSModule.getrbsXMLInfo();
        if (sourceXMLInfo != null)
        {
            targetRBSModule.setrbsXMLInfo(sourceXMLInfo);
            update = true;
        }

        if (update)
        {
            targetRBSModule.update();
        }
    }

    /**
     * Copies parameters, description, XML info and the given content onto the role built from
     * roleObj, and returns that role. update() runs if any of these was set. migrateCustomRoles
     * always passes a content array, so from there it always runs.
     */
    private RBSRole updateRole(RBSRole sourceRBSRole,
                               NSObject roleObj,
                               RBSObject[] rbsObjects,
                               String dynamicGroupSearchType) throws Exception
    {
        boolean update = false;
        RBSRole targetRBSRole = new RBSRole(roleObj);

        // parameters
        String parameters = sourceRBSRole.getParameters();
        if (parameters != null)
        {
            targetRBSRole.setParameters(parameters);
            update = true;
        }

        // description
        String description = sourceRBSRole.getDescription();
        if (description != null)
        {
            targetRBSRole.setDescription(description);
            update = true;
        }

        // rbsXMLInfo
        Document XMLInfo = sourceRBSRole.getrbsXMLInfo();
        if (XMLInfo != null)
        {
            targetRBSRole.setrbsXMLInfo(XMLInfo);
            update = true;
        }

        if (rbsObjects != null)
        {
            targetRBSRole.setContent(rbsObjects, dynamicGroupSearchType);
            update = true;
        }

        if (update)
        {
            targetRBSRole.update();
        }
        return targetRBSRole;
    }

    /**
     * Fills a newly created book from its source. It copies the entry point, parameters,
     * description, XML info and target object types. It then sets the page list after dropping
     * pages whose rights protect an attribute the schema does not define, and sets rights taken
     * from the pages it kept. schemaDef must already be loaded by migrateRoleAssociations. Both
     * callers pass a non-null, non-empty list from getNewPageList.
     */
    private RBSBook updateBook(RBSBook sourceRBSBook,
                               NSObject bookObj,
                               String newPageList[]) throws Exception
    {
        boolean update = false;
        RBSBook targetRBSBook = new RBSBook(bookObj);

        // entryPoint
        String entryPoint = sourceRBSBook.getEntryPoint();
        if (entryPoint != null)
        {
            targetRBSBook.setEntryPoint(entryPoint);
            update = true;
        }

        // parameters
        String parameters = sourceRBSBook.getParameters();
        if (parameters != null)
        {
            targetRBSBook.setParameters(parameters);
            update = true;
        }

        // description
        String description = sourceRBSBook.getDescription();
        if (description != null)
        {
            targetRBSBook.setDescription(description);
            update = true;
        }

        // rbsXMLInfo
        Document XMLInfo = sourceRBSBook.getrbsXMLInfo();
        if (XMLInfo != null)
        {
            targetRBSBook.setrbsXMLInfo(XMLInfo);
            update = true;
        }

        // Target object type
        String objectTypes[] = sourceRBSBook.getTargetObjectType();
        // Setting the target object types does not mark the book for update on its own.
        if (objectTypes != null)
        {
            // Set target object type
            targetRBSBook.setTargetObjectType(objectTypes);
        }

        // Set new pages if not null
        String pageList[] = newPageList;
        // A page is kept only if each right it carries protects either one of the three bracketed
        // pseudo-attributes or an attribute the schema defines.
        if ( (pageList != null) && (pageList.length > 0) )
        {
            Vector pagesV = new Vector();
            for (int i=0; i<pageList.length; i++)
            {
                boolean add = true;
                // Rights are fetched one page at a time, so an undefined attribute drops only the
                // page that carries it.
                RBSRights rights[] = FwUtils.getPagesRights(new String[]{pageList[i]});
                if (rights != null)
                {
                    for (int j=0; j<rights.length; j++)
                    {
                        // Example: pages p1 and p2, where p2 has a right on an attribute the
                        // schema lacks. p2 is logged and dropped, p1 stays, membership becomes p1,
                        // and the rights set later come from p1 alone.
                        if ( (rights[j].getProtectedAttrName().equalsIgnoreCase("[Entry Rights]") == false) &&
                             (rights[j].getProtectedAttrName().equalsIgnoreCase("[All Attributes Rights]") == false) &&
                             (rights[j].getProtectedAttrName().equalsIgnoreCase("[No Self Rights Assignment]") == false) &&
                             schemaDef.isAttributeDefined(rights[j].getProtectedAttrName()) == false )
                        {
                            Debug.log(DT, "--  Discarding page: " + pageList[i] + " in book: " + namespace.getUnrootedName(bookObj.getObjectEntry()) + " attribute undefined: " + rights[j].getProtectedAttrName());
                            add = false;
                            break;
                        }
                    }
                }
                if (add)
                    pagesV.addElement(pageList[i]);
            }

            // Cleared so that, when every page is dropped, the code after this block takes its
            // null-page-list branch.
            pageList = null;
            if (pagesV.size() > 0)
            {
                pageList = (String[])(pagesV.toArray(new String[pagesV.size()]));
                targetRBSBook.setPageMembership(pageList);
                update = true;
            }
            else //remove pages from the book and discard all rights
            {
                targetRBSBook.setPageMembership(null);
                targetRBSBook.setRights(null);
                update = true;
            }
        }

        // The list is null here when no pages were given or all of them were dropped. In that case
        // source rights are copied only when the book's first target object type is *, which
        // replaces the null rights set above.
        if (pageList != null)
        {
            // rights
            RBSRights pageRights[] = FwUtils.getPagesRights(pageList);
            if (pageRights != null && pageRights.length > 0)
            {
                targetRBSBook.setRights(pageRights);
                update = true;
            }
        }
        else
        {
            // Copy the source rights only for books targeting all object types (*)
            String specialType[] = sourceRBSBook.getTargetObjectType();
            if (specialType.length > 0)
            {
                // Only the first target object type is checked for *.
                if (specialType[0].equals("*"))
                {
                    RBSRights rights[] = sourceRBSBook.getRights();
                    if (rights != null && rights.length > 0)
                    {
                        targetRBSBook.setRights(rights);
                        update = true;
                    }
                }
            }
        }

        if (update)
        {
            targetRBSBook.update();
        }
        return targetRBSBook;
    }

    /**
     * Creates a module named moduleName directly under the collection named selectedContext, with
     * object class and CN as its two attributes, and returns it. Errors from the namespace reach
     * the caller as the declared exceptions.
     */
    private NSObject createRBSModule(String selectedContext, String moduleName) throws SPIException, SnapinVetoException, ComponentCreationException, NamespaceException
    {
        ObjectEntry contextOE = namespace.getObjectEntry(treeOE, selectedContext);

        // Create Object Class Attribute
        ValueComponent vals[] = new ValueComponent[1];
        // The class name here matches the one given to createObjectEntry below. Attribute
        // definitions are looked up through the parent entry.
        ValueComponent objectClassVal = NDSSyntax.SYN_CLASS_NAME.createValueComponent("rbsModule2");
        vals[0] = objectClassVal;
        NDSObjectAttribute ndsAttrObj = new NDSObjectAttribute(namespace.getAttributeDefinition(contextOE, "Object Class"), vals);
        
        // CN attribute
        ValueComponent nameVal[] = new ValueComponent[1];
        ValueComponent objectNameVal = NDSSyntax.SYN_CI_STRING.createValueComponent(moduleName);
        nameVal[0] = objectNameVal; 

        NDSObjectAttribute objNameAttr = new NDSObjectAttribute(namespace.getAttributeDefinition(contextOE,"CN"), nameVal); 
        Vector attrNDSOV = new Vector();
        attrNDSOV.addElement(ndsAttrObj);
        attrNDSOV.addElement(objNameAttr);
        ObjectEntry moduleOE = namespace.createObjectEntry(contextOE, moduleName, "rbsModule2");
        NSObject moduleObj = namespace.createNSObject(moduleOE, attrNDSOV);
        namespace.create(moduleObj);
        return moduleObj;
    }

    /**
     * Same steps as createRBSModule, but with the book class, and the module named by moduleDN as
     * parent, so that module must already exist.
     */
    private NSObject createRBSBook(String moduleDN, String bookName) throws SPIException, SnapinVetoException, ComponentCreationException, NamespaceException
    {
        ObjectEntry moduleOE = namespace.getObjectEntry(treeOE, moduleDN);

        // Create Object Class Attribute
        ValueComponent vals[] = new ValueComponent[1];
        ValueComponent objectClassVal = NDSSyntax.SYN_CLASS_NAME.createValueComponent("rbsBook2");
        vals[0] = objectClassVal;
        NDSObjectAttribute ndsAttrObj = new NDSObjectAttribute(namespace.getAttributeDefinition(moduleOE, "Object Class"), vals);
        
        // CN attribute
        ValueComponent nameVal[] = new ValueComponent[1];
        ValueComponent objectNameVal = NDSSyntax.SYN_CI_STRING.createValueComponent(bookName);
        nameVal[0] = objectNameVal; 

        NDSObjectAttribute objNameAttr = new NDSObjectAttribute(namespace.getAttributeDefinition(moduleOE,"CN"), nameVal); 
        Vector attrNDSOV = new Vector();
        attrNDSOV.addElement(ndsAttrObj);
        attrNDSOV.addElement(objNameAttr);
        ObjectEntry bookOE = namespace.createObjectEntry(moduleOE, bookName, "rbsBook2");
        NSObject bookObj = namespace.createNSObject(bookOE, attrNDSOV);
        namespace.create(bookObj);
        return bookObj;
    }

    /**
     * Same steps as createRBSModule, with the role class, and the target collection as parent.
     */
    private NSObject createRBSRole(String targetCollectionName, String roleName) throws SPIException, SnapinVetoException, ComponentCreationException, NamespaceException
    {
        ObjectEntry collectionOE = namespace.getObjectEntry(treeOE, targetCollectionName);

        // Create Object Class Attribute
        ValueComponent vals[] = new ValueComponent[1];
        ValueComponent objectClassVal = NDSSyntax.SYN_CLASS_NAME.createValueComponent("rbsRole2");
        vals[0] = objectClassVal;
        NDSObjectAttribute ndsAttrObj = new NDSObjectAttribute(namespace.getAttributeDefinition(collectionOE, "Object Class"), vals);
        
        // CN attribute
        ValueComponent nameVal[] = new ValueComponent[1];
        ValueComponent objectNameVal = NDSSyntax.SYN_CI_STRING.createValueComponent(roleName);
        nameVal[0] = objectNameVal; 

        NDSObjectAttribute objNameAttr = new NDSObjectAttribute(namespace.getAttributeDefinition(collectionOE,"CN"), nameVal); 
        Vector attrNDSOV = new Vector();
        attrNDSOV.addElement(ndsAttrObj);
        attrNDSOV.addElement(objNameAttr);
        ObjectEntry roleOE = namespace.createObjectEntry(collectionOE, roleName, "rbsRole2");
        NSObject roleObj = namespace.createNSObject(roleOE, attrNDSOV);
        namespace.create(roleObj);
        return roleObj;
    }

    /**
     * Maps a book's source page IDs onto the IDs in targetPageList. A source ID starting with
     * ndps. has that prefix replaced by another fixed prefix, and the rewritten ID is written back
     * into the caller's array element. Known IDs are returned in source order, and unknown ones
     * are reported through putPage. Returns null rather than an empty array when no ID is known. A
     * page listed twice in the source appears twice in the result.
     */
    private String[] getNewPageList(String sourcePageList[], String targetPageList[])
    {
        String retStr[] = null;
        
        Hashtable targetTable = new Hashtable();
        Vector stringV = new Vector();

        // String keys in a Hashtable compare case-sensitively, so a page ID must match exactly,
        // including case.
        for (int i=0; i<targetPageList.length; i++)
        {
            targetTable.put(targetPageList[i], targetPageList[i]);
        }

        for (int i=0; i<sourcePageList.length; i++)
        {
            // Convert ndps.* page ids to iPrint.*
            if (sourcePageList[i].startsWith("ndps."))
            {
                // Example: source IDs ndps.x and y, where only the rewritten form of ndps.x is in
                // targetPageList. The rewritten ID is kept, and y is reported and dropped.
                sourcePageList[i] = sourcePageList[i].substring("ndps.".length());
                sourcePageList[i] = "iPrint.".concat(sourcePageList[i]);
            }
        
            String page = (String)targetTable.get(sourcePageList[i]);
            if (page != null)
            {
                // Adds the string held in the known-ID table, which is equal to the rewritten
                // source ID.
                stringV.add(page);
            }
            else
            {
                m_migrateRoleReport.putPage(sourcePageList[i], sourcePageList[i]);
            }
        }
        
        if (stringV.size() > 0)
        {
            retStr = new String[stringV.size()];
            stringV.copyInto(retStr);
        }
        return retStr;
    }

    /**
     * Adds to the target role any content that the same-named source role has and the target role
     * lacks, matching objects by short name. Books are reused with their pages merged, or created
     * from the source. Tasks are reused if they exist in the target collection and are reported
     * otherwise. Unlike migrateCustomRoles, task entry points are not compared. Only setContent is
     * called on the role here, with no update().
     */
    private void verifyContent(RBSRole sourceRole, RBSRole targetRole, String targetCollectionName, String dynamicGroupSearchType) throws Exception
    {
        Hashtable targetTable = new Hashtable();
        boolean contentAdded = false;
        RBSObject sourceContent[] = sourceRole.getContent();
        RBSObject targetContent[] = targetRole.getContent();

        // Build target table
        if (targetContent != null)
        {
            for (int i=0; i<targetContent.length; i++)
            {
                // Keys are short names, so two content objects with the same name in different
                // modules share one key, and the later put replaces the earlier one.
                targetTable.put(targetContent[i].getObjectEntry().getName(), targetContent[i]);
            }
        }

        if (sourceContent != null)
        {
            RBSObject content = null;
            for (int i=0; i<sourceContent.length; i++)
            {
                // Source content whose name is already in the target role is left as it is, even
                // if it sits in a different module.
                content =  (RBSObject)targetTable.get(sourceContent[i].getObjectEntry().getName());
                if (content == null)
                {
                    ObjectEntry rbsContentOE = sourceContent[i].getObjectEntry();
                    String rbsContentName = rbsContentOE.getName();
                    ObjectEntry moduleOE = rbsContentOE.getParent();
                    String moduleName = moduleOE.getName();
                    // Same naming as in migrateCustomRoles: content name, module name, target
                    // collection.
                    String newContentDN = rbsContentName + "." + moduleName + "." + targetCollectionName;

                    if (sourceContent[i] instanceof RBSBook)
                    {
                        // A book that exists in the collection but is not in the role has its
                        // pages updated, and it is added to targetTable. The role content
                        // therefore gains this book.
                        if (namespace.doesExist(treeOE, newContentDN))
                        {
                            //update pages: since content exists in target..need to only append those pages that do not already exists
                            boolean addedPage = false;
                            // Unlike the task lookup below, this lookup does not pass the tree
                            // entry.
                            ObjectEntry targetBookOE = namespace.getObjectEntry(newContentDN);
                            RBSBook targetBook = new RBSBook(targetBookOE);
                            String sourcePageMemebership[] = ((RBSBook)sourceContent[i]).getPageMemebership();

                            if (sourcePageMemebership != null)
                            {
                                String sourceObjectTypes[] = ((RBSBook)sourceContent[i]).getTargetObjectType();
                                String allPages[] = FwUtils.getAllPageIds(context, sourceObjectTypes);
                                if (allPages != null)
                                {
                                    String newPageList[] = getNewPageList(sourcePageMemebership, allPages);
                                    if (newPageList != null)
                                    {
                                        String targetPages[] = targetBook.getPageMemebership();
                                        if (targetPages != null)
                                        {
                                            Hashtable targetPageTable = new Hashtable(); //use String as key and value
                                            for (int k=0; k<targetPages.length; k++)
                                            {
                                                targetPageTable.put(targetPages[k], targetPages[k]);
                                            }

                                            // Add new pages from source collection
                                            for (int l=0; l <newPageList.length; l++)
                                            {
                                                String page = (String)targetPageTable.get(newPageList[l]);
                                                if (page == null)
                                                {
                                                    targetPageTable.put(newPageList[l], newPageList[l]);
                                                    addedPage = true;
                                                }
                                            }

                                            // Update target book only if changes have been made
                                            if (addedPage && !targetPageTable.isEmpty())
                                            {
                                                String newPages[] = new String[targetPageTable.size()];
                                                Enumeration enumeration = targetPageTable.elements();
                                                int p = 0;
                                                while (enumeration.hasMoreElements())
                                                {
                                                    newPages[p] = (String)enumeration.nextElement();
                                                    p++;
                                                }
                                                targetBook.setPageMembership(newPages);
                                                targetBook.update();
                                            }
                                        }
                                    }
                                }
                            }
                            // The book is added and contentAdded is set even when the source book
                            // has no pages or no page was merged.
                            targetTable.put(targetBookOE.getName(), targetBook);
                            contentAdded = true;
                        }
                        else
                        {
                            //book
                            RBSBook sourceRBSBook = new RBSBook(rbsContentOE);
                            String sourcePageMemebership[] = sourceRBSBook.getPageMemebership();
                            if (sourcePageMemebership != null)
                            {
                                String sourceObjectTypes[] = sourceRBSBook.getTargetObjectType();
                                String targetPages[] = FwUtils.getAllPageIds(context, sourceObjectTypes);
                                if (targetPages != null)
                                {
                                    String newPageList[] = getNewPageList(sourcePageMemebership, targetPages);
                                    if (newPageList != null)
                                    {
                                        //modules
                                        String targetModuleDN = moduleName + "." + targetCollectionName;
                                        // The module is created first because createRBSBook needs
                                        // the book's parent to exist.
                                        if (!namespace.doesExist(treeOE, targetModuleDN))
                                        {
                                            RBSModule sourceRBSModule = new RBSModule(moduleOE);
                                            NSObject moduleObj = createRBSModule(targetCollectionName, moduleName);
                                            updateModule(sourceRBSModule, moduleObj);
                                        }

                                        //book
                                        NSObject bookObj = createRBSBook(targetModuleDN, rbsContentName);
                                        RBSBook targetBook = updateBook(sourceRBSBook, bookObj, newPageList);
                                        // Keyed by the new book's name, which is the source
                                        // content name.
                                        targetTable.put(targetBook.getObjectEntry().getName(), targetBook);
                                        contentAdded = true;
                                    }
                                }
                            }
                        }
                    }
                    else
                    {
                        if (namespace.doesExist(treeOE, newContentDN))
                        {
                            ObjectEntry targetContentOE = namespace.getObjectEntry(treeOE, newContentDN);
                            RBSTask newTargetObject = new RBSTask(targetContentOE);
                            targetTable.put(targetContentOE.getName(), newTargetObject);
                            contentAdded = true;
                        }
                        else
                        {
                            String taskName = namespace.getUnrootedName(sourceContent[i].getObjectEntry());
                            // Missing tasks are reported, not created.
                            m_migrateRoleReport.putTask(taskName, taskName);
                        }
                    }
                }
            }

            // Update target role only if changes have been made
            if (contentAdded && !targetTable.isEmpty())
            {
                // Builds the new content in Hashtable order from the existing target content plus
                // every added object, then passes it to setContent.
                RBSObject tasks[] = new RBSObject[targetTable.size()];
                Enumeration enumeration = targetTable.elements();
                int i = 0;
                while (enumeration.hasMoreElements())
                {
                    tasks[i] = (RBSObject)enumeration.nextElement();
                    i++;
                }
                targetRole.setContent(tasks, dynamicGroupSearchType);
            }
        }
    }
}
