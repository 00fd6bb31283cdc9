/*
 * Migrates roles from a source role collection into a target collection in the same directory
 * tree. Each source role whose short name already exists in the target has any missing content
 * added to the target role, and its associations merged into that role. Each source role with no
 * same-named target role is recreated in the target, but only when at least one of its tasks or
 * books can be resolved there, and is then given the source associations. Books are created or
 * extended only with pages that `FwUtils.getAllPageIds` reports as available. Pages and tasks that
 * cannot be found are recorded in the shared `MigrateRoleReport`.
 */
package com.novell.emframe.fw;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.SchemaDefinition;
import com.novell.admin.ns.SchemaUtil;
import com.novell.admin.ns.Syntax;
import com.novell.admin.ns.ValueComponent;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.TaskContext;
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

/**
 * Bound to one tree entry, task context and report for its lifetime, so one instance serves any
 * number of `migrateRoleAssociations` calls against that tree.
 */
public class MigrateRoleAssociations {

	private ObjectEntry treeOE;
	private TaskContext context;
	/**
	 * Taken from the tree entry in the constructor; every lookup, existence check and object
	 * creation below goes through it.
	 */
	private AdminNamespace namespace;
	/**
	 * Set only at the start of `migrateRoleAssociations`, not in the constructor. `updateBook`
	 * reads it to check page attributes, so that path works only after a migration call has loaded
	 * it.
	 */
	private SchemaDefinition schemaDef;
	/**
	 * Shared sink for missing pages and tasks, keyed and valued by the same name, so a repeated
	 * name is recorded in one slot.
	 */
	private MigrateRoleReport m_migrateRoleReport;

	public MigrateRoleAssociations(ObjectEntry tOE, TaskContext cntxt, MigrateRoleReport migrateRoleReport) {
	    this.treeOE = tOE;
	    this.context = cntxt;
	    this.namespace = treeOE.getAdminNamespace();
	    m_migrateRoleReport = migrateRoleReport;
	}

	// source role from the source collection is brought over to the target collection
	public void migrateRoleAssociations(String sourceCollectionName, String targetCollectionName, String dynamicGroupSearchType) throws Exception {

	    // Loaded before any role work because book creation further down consults it through
	    // `updateBook`.
	    schemaDef = this.namespace.getSchemaDefinition(treeOE);
	    
		RBSCollection sourceRBSCollection = new RBSCollection(namespace.getObjectEntry(treeOE, sourceCollectionName));
		RBSRole[] sourceRBSRoles = sourceRBSCollection.getRoles();
		// With no source roles the method returns before reading the target collection, so nothing
		// in the target changes.
		if (sourceRBSRoles == null)
		    return;

		// Maps each target role's short name to its role object, so a source role is paired with a
		// target role purely by short name.
		Hashtable targetRolesTable = new Hashtable();
		Vector sourceRolesToMigrateV = new Vector();
		Vector sourceRolesNewInTargetV = new Vector();

		// target roles
		RBSCollection targetRBSCollection = new RBSCollection(namespace.getObjectEntry(treeOE, targetCollectionName));
        RBSRole[] targetRBSRoles = targetRBSCollection.getRoles();
		String targetRoleShortName = null;
		String sourceRoleShortName = null;
		RBSRole targetRBSRole = null;

		// When the target collection has no roles, every source role goes to the "new" list and
		// only `migrateCustomRoles` runs.
		if (targetRBSRoles != null) {
			for (int i=0; i<targetRBSRoles.length;i++) {
				targetRoleShortName = targetRBSRoles[i].getObjectEntry().getName();
				targetRolesTable.put(targetRoleShortName, targetRBSRoles[i]);
			}
	
			// Separate source roles that already exist in the target from those that are new to it
			for (int i=0; i<sourceRBSRoles.length; i++) {
				sourceRoleShortName = sourceRBSRoles[i].getObjectEntry().getName();
	
				// A hit means a role of the same name exists in the target, so the source role is
				// merged rather than created.
				targetRBSRole = (RBSRole)targetRolesTable.get(sourceRoleShortName);
				if (targetRBSRole != null) {
					sourceRolesToMigrateV.add(sourceRBSRoles[i]);
				} else {
					sourceRolesNewInTargetV.add(sourceRBSRoles[i]);
				}
			}
		} else {
			for (int i=0; i<sourceRBSRoles.length; i++) {
				sourceRolesNewInTargetV.add(sourceRBSRoles[i]);
			}
		}

		if (sourceRolesToMigrateV.size() > 0) {
		    RBSRole[] sourceRoleToMigrate = new RBSRole[sourceRolesToMigrateV.size()];
		    sourceRolesToMigrateV.copyInto(sourceRoleToMigrate);

		    // Each matched role is processed in turn. `verifyContent` and the member update can
		    // throw, and that exception ends the whole migration, including the custom-role step
		    // below.
		    for (int i=0; i<sourceRoleToMigrate.length; i++) {
		        // Holds one entry per source association: either the matching target association
		        // or the source one retargeted to the target role, plus unmatched target ones.
		        Vector targetRoleAssociationsToUpdate = new Vector();
		        sourceRoleShortName = sourceRoleToMigrate[i].getObjectEntry().getName();

		        // Always non-null here, because only roles found in this table were put into
		        // `sourceRolesToMigrateV`.
		        targetRBSRole = (RBSRole)targetRolesTable.get(sourceRoleShortName);
		        if (targetRBSRole != null) {
		            // Runs before the member merge, so the target role's content is complete
		            // before its associations are rewritten; it writes the role itself when
		            // content was added.
		            verifyContent(sourceRoleToMigrate[i], targetRBSRole, targetCollectionName, dynamicGroupSearchType);
		            
		            // migrate associations
		            RBSAssociation[] sourceRBSAssoications = sourceRoleToMigrate[i].getMembers();
		            if (sourceRBSAssoications != null) {
		                // Read once per role, so a source association is matched only against
		                // associations that were present before this merge.
		                RBSAssociation[] targetRBSAssoications = targetRBSRole.getMembers();
		                RBSAssociation targetRBSAssoication = null;

		                for (int j=0; j<sourceRBSAssoications.length; j++) {
		                    // A match keeps the target's own association object. Otherwise the
		                    // source association is retargeted in memory via `setRole`. For
		                    // example, source members {A@scope1, B@scope2} against target
		                    // {A@scope1, C@scope3} give the list [target A, retargeted B], and C
		                    // is appended below.
		                    targetRBSAssoication = doesSourceAssociationExistInTarget(sourceRBSAssoications[j], targetRBSAssoications);
		                    if (targetRBSAssoication == null) {
		                        sourceRBSAssoications[j].setRole(targetRBSRole);
		                        targetRoleAssociationsToUpdate.add(sourceRBSAssoications[j]);
		                    } else { // this permission already exists on the target so preserve it
		                        targetRoleAssociationsToUpdate.add(targetRBSAssoication);
		                    }
		                }
		                if (targetRBSAssoications != null) {
		                    for (int j=0; j<targetRBSAssoications.length; j++) {
		                        // Appends target associations that no source association matched,
		                        // so existing permissions on the target role are kept in the
		                        // rewritten member list.
		                        if (!targetRoleAssociationsToUpdate.contains(targetRBSAssoications[j]))
		                            targetRoleAssociationsToUpdate.add(targetRBSAssoications[j]);
		                    }
		                }
		            }
		        }
		        // Empty when the source role has no associations; the target role's members are
		        // then left untouched.
		        if (targetRoleAssociationsToUpdate.size() > 0) {
		            RBSAssociation[] targetAssoications = new RBSAssociation[targetRoleAssociationsToUpdate.size()];
		            targetRoleAssociationsToUpdate.copyInto(targetAssoications);
		            // Replaces the full member list in one call, then `update` writes the change
		            // to the directory.
		            targetRBSRole.setMembers(targetAssoications, dynamicGroupSearchType);
		            targetRBSRole.update();
		        }
		    }
		}

		// New roles are handled last, after all same-named roles have been merged.
		if (sourceRolesNewInTargetV.size() > 0) {
		    migrateCustomRoles(sourceRolesNewInTargetV, targetCollectionName, dynamicGroupSearchType);
		}
	}

	/**
	 * Returns the first target association whose member and scope unrooted names both equal the
	 * source's, ignoring case. Returns null when the target array is null or nothing matches;
	 * rights and other fields are not compared.
	 */
	private RBSAssociation doesSourceAssociationExistInTarget(RBSAssociation sourceRBSAssoication, RBSAssociation[] targetRBSAssoications) {
	    // associations are matched by member and scope names only
	    String targetMemberName = null;
	    String targetScopeName = null;
	    RBSAssociation targetRBSAssoication = null;

	    if (targetRBSAssoications != null) {
	        // Computed once outside the loop, since only the target side changes per iteration.
	        String sourceMemberName = namespace.getUnrootedName(sourceRBSAssoication.getMember());
	        String sourceScopeName = namespace.getUnrootedName(sourceRBSAssoication.getScope());

	        for (int i=0; i<targetRBSAssoications.length; i++) {
	            targetMemberName = namespace.getUnrootedName(targetRBSAssoications[i].getMember());
	            targetScopeName = namespace.getUnrootedName(targetRBSAssoications[i].getScope());

	            if ( (sourceMemberName.equalsIgnoreCase(targetMemberName)) &&
	                    (sourceScopeName.equalsIgnoreCase(targetScopeName)) ) {
	                // assoc exists so no need to create it just reuse it for our permissions list
	                targetRBSAssoication = targetRBSAssoications[i];
	                break;
	            }
	        }
	    }

	    return targetRBSAssoication;
	}

	/**
	 * Creates one target role per source role that has no same-named role in the target. Content
	 * is resolved first and the role is created only if at least one task or book was found. Each
	 * role is wrapped in its own try/catch, so a failure is logged with `D.log` and the next role
	 * is still processed.
	 */
	private void migrateCustomRoles(Vector sourceRolesNewInTargetV, String targetCollectionName, String dynamicGroupSearchType) {
	    // role, its content and its associations are created in the target
        for (int i=0; i<sourceRolesNewInTargetV.size(); i++) {
            try {
		    RBSRole rbsRole = (RBSRole)sourceRolesNewInTargetV.elementAt(i);
		    String roleName = rbsRole.getObjectEntry().getName();

		    Vector rbsTaskV = new Vector();
		    Vector rbsBookV = new Vector();

		    // Each content item lives under a module entry; the module and item names are reused
		    // to address the same item in the target collection.
		    RBSObject[] rbsObject = rbsRole.getContent();
		    if (rbsObject != null) {
		        for (int j=0; j<rbsObject.length; j++) {
        		    ObjectEntry rbsContentOE = rbsObject[j].getObjectEntry();
        		    String rbsContentName = rbsContentOE.getName();

        		    ObjectEntry moduleOE = rbsContentOE.getParent();
        		    String moduleName = moduleOE.getName();

        		    // Target DN of the item, composed with `RBSUtil.concatStr` from item name,
        		    // module name and target collection name, in that nesting order; the module DN
        		    // below uses the same scheme.
        		    String newContentDN = RBSUtil.concatStr(namespace, RBSUtil.concatStr(namespace, rbsContentName, moduleName), targetCollectionName);
        		    // An existing target book is extended and reused; an existing task is reused
        		    // only when its entry point matches. A missing book is created, while a
        		    // missing task is only reported.
        		    if (namespace.doesExist(treeOE, newContentDN)) {
        		        // if exist but differs work on it
        		        if (rbsObject[j] instanceof RBSBook) {
        		            boolean addedPage = false;

        		            ObjectEntry targetBookOE = namespace.getObjectEntry(newContentDN);
        		            RBSBook targetBook = new RBSBook(targetBookOE);

        		            String[] sourcePageMemebership = ((RBSBook)rbsObject[j]).getPageMemebership();
        		            if (sourcePageMemebership != null) {
        		                String[] sourceObjectTypes = ((RBSBook)rbsObject[j]).getTargetObjectType();
        		                // Pages available for the book's object types. `getNewPageList`
        		                // keeps only source pages found there and reports the rest.
        		                String[] allPages = FwUtils.getAllPageIds(this.context, sourceObjectTypes);

        		                if (allPages != null) {
        		                    String page = null;
        		                    // Null when none of the source pages are available, in which
        		                    // case the target book's membership is left as is.
        		                    String[] newPageList = getNewPageList(sourcePageMemebership, allPages);

        		                    if (newPageList != null) {
        		                        // The merge only runs when the target book already has a
        		                        // page list; a target book with no pages is not given any
        		                        // here.
        		                        String[] targetPages = targetBook.getPageMemebership();
        		                        // Copy existing pages
        		                        if (targetPages != null) {
        		                            Hashtable targetPageTable = new Hashtable();
        		                            for (int k=0; k<targetPages.length; k++) {
        		                                targetPageTable.put(targetPages[k], targetPages[k]);
        		                            }

        		                            // See if any new page came in so update the page membership
        		                            for (int l=0; l<newPageList.length; l++) {
        		                                // Adds only pages the target does not already list.
        		                                // For example, target {p1,p2} plus new {p2,p3} gives
        		                                // {p1,p2,p3} with `addedPage` set.
        		                                page = (String)targetPageTable.get(newPageList[l]);
        		                                if (page == null) {
        		                                    targetPageTable.put(newPageList[l], newPageList[l]);
        		                                    addedPage = true;
        		                                }
        		                            }

        		                            if (addedPage && !targetPageTable.isEmpty()) {
        		                                // The rebuilt membership follows the Hashtable's
        		                                // enumeration order, not the order of either
        		                                // original list.
        		                                String[] newPages = new String[targetPageTable.size()];
        		                                Enumeration myenum = targetPageTable.elements();
        		                                int p = 0;
        		                                while (myenum.hasMoreElements()) {
        		                                    newPages[p] = (String)myenum.nextElement();
        		                                    p++;
        		                                }

        		                                // update target
        		                                targetBook.setPageMembership(newPages);
        		                                targetBook.update();
        		                            }
        		                        }
        		                    }
        		                }
        		            }
        		            // The existing target book goes into the new role's content even when
        		            // no page was added.
        		            rbsBookV.add(targetBook);
        		        } else { // task
        		            ObjectEntry targetTaskOE = namespace.getObjectEntry(newContentDN);
        		            RBSTask targetTask = new RBSTask(targetTaskOE);

        		            // verify entry points match
        		            String sourceEntryPoint = ((RBSTask)rbsObject[j]).getEntryPoint();
        		            // Entry points are compared with a leading "java:" removed from each
        		            // and ignoring case. For example, "java:a.B" and "A.b" match, and the
        		            // target task is then included.
        		            if (sourceEntryPoint.startsWith("java:"))
        		                sourceEntryPoint = sourceEntryPoint.substring("java:".length());

        		            String targetEntryPoint = targetTask.getEntryPoint();
        		            if (targetEntryPoint.startsWith("java:"))
        		                targetEntryPoint = targetEntryPoint.substring("java:".length());

        		            // A task whose entry point differs is left out of the role without
        		            // being reported.
        		            if (sourceEntryPoint.equalsIgnoreCase(targetEntryPoint)) {
        		                rbsTaskV.add(targetTask);
        		            }
        		        }
        		    } else {
        		        if (rbsObject[j] instanceof RBSBook) {
        		            RBSBook sourceRBSBook = new RBSBook(rbsContentOE);
        		            String[] sourcePageMemebership = sourceRBSBook.getPageMemebership();

        		            if (sourcePageMemebership != null) {
        		                String[] sourceObjectTypes = sourceRBSBook.getTargetObjectType();
        		                // Same availability filter as for existing books. A book whose
        		                // source has no pages, or none available, is not created.
        		                String[] targetPages = FwUtils.getAllPageIds(this.context, sourceObjectTypes);

        		                if (targetPages != null) {
        		                    String[] newPageList = getNewPageList(sourcePageMemebership, targetPages);

        		                    if (newPageList != null) {
        		                        // check if module exists
        		                        String targetModuleDN = RBSUtil.concatStr(namespace, moduleName, targetCollectionName);
        		                        // The module is created, and its description and XML info
        		                        // are copied, only when no module of that name exists in
        		                        // the target collection.
        		                        if (!namespace.doesExist(treeOE, targetModuleDN)) {
        		                            // create module
        		                            RBSModule sourceRBSModule = new RBSModule(moduleOE);
        		                            NSObject moduleObj = createRBSModule(targetCollectionName, moduleName);
        		                            updateModule(sourceRBSModule, moduleObj);
        		                        }

        		                        // create rbsBook
        		                        NSObject bookObj = createRBSBook(targetModuleDN, rbsContentName);
        		                        // `updateBook` copies the source book's attributes and may
        		                        // drop pages whose protected attributes are undefined in
        		                        // the schema.
        		                        RBSBook targetBook = updateBook(sourceRBSBook, bookObj, newPageList);
        		                        rbsBookV.add(targetBook);
        		                    }
        		                }
        		            }
        		        } else {
        		            // task doesn't exist
        		            String taskName = namespace.getUnrootedName(rbsContentOE);
		            		// Missing tasks are not created; their unrooted source name goes to
		            		// the report.
		            		m_migrateRoleReport.putTask(taskName, taskName);
        		        }
        		    }
        		}
		    }

		    // If no task or book resolved, no role is created and its associations are not
		    // migrated.
		    if ((rbsTaskV.size()+rbsBookV.size()) > 0) {
		        int count = 0;
		        // Content array lists all resolved tasks first, then all books.
		        RBSObject[] rbsTargetObjects = new RBSObject[rbsTaskV.size()+rbsBookV.size()];

		        if (rbsTaskV.size() > 0) {
		            for (int t=0; t<rbsTaskV.size(); t++) {
		                rbsTargetObjects[count] = (RBSObject)rbsTaskV.elementAt(t);
		                count++;
		            }
		        }
		        if (rbsBookV.size() > 0) {
		            for (int b=0; b<rbsBookV.size(); b++) {
		                rbsTargetObjects[count] = (RBSObject)rbsBookV.elementAt(b);
		                count++;
		            }
		        }

		        // create role
		        NSObject targetRoleObj = createRBSRole(targetCollectionName, roleName);
		        // Creates the role entry first, then fills its attributes and content, then
		        // attaches the source associations.
		        RBSRole targetRole = updateRole(rbsRole, targetRoleObj, rbsTargetObjects, dynamicGroupSearchType);
		        updateRoleAssociations(rbsRole, targetRole, dynamicGroupSearchType);
		    }
            } catch (Exception e) {
		        // Only the exception text is logged; no further record is made for the skipped
		        // role.
		        D.log(e.toString());

            }
        }
	}

	/**
	 * Points every source association at the new target role and marks its rights with
	 * `setRights(true)`, then writes them as the role's full member list. A role with no
	 * associations is left without members.
	 */
	private void updateRoleAssociations(RBSRole rbsRole, RBSRole targetRole, String dynamicGroupSearchType) throws Exception {
        RBSAssociation[] rbsAssociation = rbsRole.getMembers();
        if (rbsAssociation != null) {
            for (int i=0; i<rbsAssociation.length; i++) {
                // This mutates the source association objects in memory; the target role receives
                // those same objects.
                rbsAssociation[i].setRole(targetRole);
                rbsAssociation[i].setRights(true);
            }

            targetRole.setMembers(rbsAssociation, dynamicGroupSearchType);
            targetRole.update();
        }
	}

	/**
	 * Copies description and XML info from the source module onto the new module. It writes to the
	 * directory only if at least one was non-null.
	 */
	private void updateModule(RBSModule sourceRBSModule, NSObject moduleObj) throws Exception {
	    boolean update = false;

	    // copy source's attributes to the target
	    RBSModule targetRBSModule = new RBSModule(moduleObj);

	    String sourceDesc = sourceRBSModule.getDescription();
	    if (sourceDesc != null) {
	        targetRBSModule.setDescription(sourceDesc);
	        update = true;
	    }

	    // Description and XML info are handled separately; a null value is skipped rather than
	    // copied.
	    Document sourceXMLInfo = sourceRBSModule.getrbsXMLInfo();
	    if (sourceXMLInfo != null) {
	        targetRBSModule.setrbsXMLInfo(sourceXMLInfo);
	        update = true;
	    }

	    if (update) {
	        targetRBSModule.update();
	    }
	}

	/**
	 * Copies parameters, description and XML info from the source role, and sets the resolved
	 * content array with the dynamic group search type. It performs a single `update` only if
	 * something was set, and returns the wrapper so associations can be attached to it.
	 */
	private RBSRole updateRole(RBSRole sourceRBSRole, NSObject roleObj, RBSObject[] rbsObjects, String dynamicGroupSearchType) throws Exception {
	    boolean update = false;

	    // update attributes
	    RBSRole targetRBSRole = new RBSRole(roleObj);

	    String parameters = sourceRBSRole.getParameters();
	    if (parameters != null) {
	        targetRBSRole.setParameters(parameters);
	        update = true;
	    }

	    String description = sourceRBSRole.getDescription();
	    if (description != null) {
	        targetRBSRole.setDescription(description);
	        update = true;
	    }

	    Document XMLInfo = sourceRBSRole.getrbsXMLInfo();
	    if (XMLInfo != null) {
	        targetRBSRole.setrbsXMLInfo(XMLInfo);
	        update = true;
	    }

	    // The caller always passes a non-empty array, so content is always set on a newly created
	    // role.
	    if (rbsObjects != null) {
	        targetRBSRole.setContent(rbsObjects, dynamicGroupSearchType);
	        update = true;
	    }

	    if (update) {
	        targetRBSRole.update();
	    }
	    return targetRBSRole;
	}

	/**
	 * Copies attributes from the source book onto the newly created book, then filters its pages
	 * and sets page rights. Every attribute change is collected and written by one `update` at the
	 * end.
	 */
	private RBSBook updateBook(RBSBook sourceRBSBook, NSObject bookObj, String[] newPageList) throws Exception {
	    boolean update = false;

	    // update attributes
	    RBSBook targetRBSBook = new RBSBook(bookObj);

	    String entryPoint = sourceRBSBook.getEntryPoint();
	    if (entryPoint != null) {
	        targetRBSBook.setEntryPoint(entryPoint);
	        update = true;
	    }

	    String parameters = sourceRBSBook.getParameters();
	    if (parameters != null) {
	        targetRBSBook.setParameters(parameters);
	        update = true;
	    }

	    String description = sourceRBSBook.getDescription();
	    if (description != null) {
	        targetRBSBook.setDescription(description);
	        update = true;
	    }

	    Document XMLInfo = sourceRBSBook.getrbsXMLInfo();
	    if (XMLInfo != null) {
	        targetRBSBook.setrbsXMLInfo(XMLInfo);
	        update = true;
	    }

	    // Object types are copied even though this alone does not set the update flag.
	    String[] objectTypes = sourceRBSBook.getTargetObjectType();
	    if (objectTypes != null) {
	        targetRBSBook.setTargetObjectType(objectTypes);
	    }

	    // Each page is kept only if every right it protects names either one of the three
	    // bracketed pseudo-attributes or an attribute defined in the target schema.
	    if (newPageList != null && newPageList.length > 0) {

	    	Vector pagesV = new Vector();

	    	for (int i=0; i<newPageList.length; i++) {

	    		boolean add = true;

 				// retrieve pages's rights and check if attributes exist on target
		        RBSRights[] rights = FwUtils.getPagesRights(new String[]{newPageList[i]}, this.treeOE);
        		if (rights != null) {
					for (int j=0; j< rights.length; j++) {
					    // These three names are not schema attributes, so they bypass the
					    // `isAttributeDefined` check.
					    if (!(rights[j].getProtectedAttrName().equalsIgnoreCase("[Entry Rights]") ||
								rights[j].getProtectedAttrName().equalsIgnoreCase("[All Attributes Rights]") ||
								rights[j].getProtectedAttrName().equalsIgnoreCase("[No Self Rights Assignment]")) ) {
							// One undefined attribute is enough to discard the page; the loop
							// stops at the first such right and the reason is logged.
							if (!this.schemaDef.isAttributeDefined(rights[j].getProtectedAttrName())) {
								// attr is undefined, drop this page
								D.log("--  Discarding page: " + newPageList[i] + " in book: " + this.namespace.getUnrootedName(bookObj.getObjectEntry()) + " attribute undefined: " + rights[j].getProtectedAttrName());
								add = false;
								break; // for j
							}
					    }
					}
        		}

        		if (add) {
					pagesV.addElement(newPageList[i]);
        		}
        	}
	    	// Reset so that `newPageList` reflects only the surviving pages. If none survive it
	    	// stays null, which steers the rights step below into its else branch.
	    	newPageList = null;
	    	if (pagesV.size() > 0) {
		    	newPageList = (String[])pagesV.toArray(new String[pagesV.size()]);
	        	targetRBSBook.setPageMembership(newPageList);
	        	update = true;
	    	} else {
		    	// if all pages were undefined then clear book's membership and set the pages rights attributes to empty
	        	targetRBSBook.setPageMembership(null);
	        	// When every page was discarded, membership and rights are both cleared before the
	        	// fallback below runs.
	        	targetRBSBook.setRights(null);
	        	update = true;
	    	}
	    }

	    // update page rights from new page list
	    if (newPageList != null) {
	        // Rights are fetched for the filtered page list; an empty or null result leaves the
	        // rights already set above in place.
	        RBSRights[] pageRights = FwUtils.getPagesRights(newPageList, this.treeOE);
	        if (pageRights != null && pageRights.length > 0) {
	            targetRBSBook.setRights(pageRights);
	            update = true;
	        }
	    } else {
	        // if "All pages" option was selected then there is no new page list so use existing source
	        String[] specialType = sourceRBSBook.getTargetObjectType();
	        // Only a book whose first target object type is "*" gets the source book's own rights
	        // copied; otherwise the book keeps no page rights.
	        if (specialType.length > 0 && specialType[0].equals("*")) {
		        RBSRights[] rights = sourceRBSBook.getRights();
		        if (rights != null && rights.length > 0) {
		            targetRBSBook.setRights(rights);
		            update = true;
		        }
	        }
	    }

	    if (update) {
	        targetRBSBook.update();
	    }
	    return targetRBSBook;
	}

	/**
	 * Builds an Object Class value of "rbsModule2" and a CN value of `moduleName` under the target
	 * collection, then creates and commits the object. Attribute names go through
	 * `SchemaUtil.translateNDAPAttr` against the parent entry, and any failure is thrown to the
	 * caller.
	 */
	private NSObject createRBSModule(String selectedContext, String moduleName) throws SPIException, SnapinVetoException, ComponentCreationException, NamespaceException {
		ObjectEntry contextOE = namespace.getObjectEntry(this.treeOE, selectedContext);
		ValueComponent[] vals = new ValueComponent[1];
		ValueComponent[] nameVal = new ValueComponent[1];
		// Each attribute definition comes from the parent entry's schema, and its syntax produces
		// the typed value.
		AttributeDefinition objClassAttrDef = this.namespace.getAttributeDefinition(contextOE, SchemaUtil.translateNDAPAttr(contextOE, "Object Class"));
		Syntax objClassSyn = objClassAttrDef.getSyntax();
		vals[0] = objClassSyn.createValueComponent("rbsModule2");
		ObjectAttribute attrObj = new ObjectAttribute(objClassAttrDef, vals);
		AttributeDefinition cnAttrDef = this.namespace.getAttributeDefinition(contextOE, SchemaUtil.translateNDAPAttr(contextOE, "CN"));
		Syntax cnSyn = cnAttrDef.getSyntax();
		nameVal[0] = cnSyn.createValueComponent(moduleName);
		ObjectAttribute objNameAttr = new ObjectAttribute(cnAttrDef, nameVal);
		Vector attrOV = new Vector();
		attrOV.addElement(attrObj);
		attrOV.addElement(objNameAttr);

		// The entry is created under the collection, and the NSObject ties that entry to the two
		// attributes before `namespace.create` writes it.
		ObjectEntry moduleOE = namespace.createObjectEntry(contextOE, moduleName, "rbsModule2");
		NSObject moduleObj = namespace.createNSObject(moduleOE, attrOV);
		namespace.create(moduleObj);
		return moduleObj;
	}

	/**
	 * Same construction as `createRBSModule`, but with class "rbsBook2" under the module at
	 * `moduleDN`. The module must already exist, which callers ensure by creating it first when
	 * absent.
	 */
	private NSObject createRBSBook(String moduleDN, String bookName)
			throws SPIException, SnapinVetoException,
			ComponentCreationException, NamespaceException
	{
		ObjectEntry moduleOE = namespace.getObjectEntry(this.treeOE, moduleDN);
		ValueComponent[] vals = new ValueComponent[1];
		ValueComponent[] nameVal = new ValueComponent[1];
		AttributeDefinition objClassAttrDef = this.namespace.getAttributeDefinition(moduleOE, SchemaUtil.translateNDAPAttr(moduleOE, "Object Class"));
		Syntax objClassSyn = objClassAttrDef.getSyntax();
		vals[0] = objClassSyn.createValueComponent("rbsBook2");
		ObjectAttribute attrObj = new ObjectAttribute(objClassAttrDef, vals);
		AttributeDefinition cnAttrDef = this.namespace.getAttributeDefinition(moduleOE, SchemaUtil.translateNDAPAttr(moduleOE, "CN"));
		Syntax cnSyn = cnAttrDef.getSyntax();
		nameVal[0] = cnSyn.createValueComponent(bookName);
		ObjectAttribute objNameAttr = new ObjectAttribute(cnAttrDef, nameVal);
		Vector attrOV = new Vector();
		attrOV.addElement(attrObj);
		attrOV.addElement(objNameAttr);

		ObjectEntry bookOE = namespace.createObjectEntry(moduleOE, bookName, "rbsBook2");
		NSObject bookObj = namespace.createNSObject(bookOE, attrOV);
		namespace.create(bookObj);
		return bookObj;
	}

	/**
	 * Same construction as `createRBSModule`, but with class "rbsRole2" directly under the target
	 * collection. It creates the role even if one of that name exists, so callers only call it for
	 * roles not found in the target.
	 */
	private NSObject createRBSRole(String targetCollectionName, String roleName) throws SPIException, SnapinVetoException, ComponentCreationException, NamespaceException {
		ObjectEntry collectionOE = namespace.getObjectEntry(this.treeOE, targetCollectionName);
		ValueComponent[] vals = new ValueComponent[1];
		ValueComponent[] nameVal = new ValueComponent[1];
		AttributeDefinition objClassAttrDef = this.namespace.getAttributeDefinition(collectionOE, SchemaUtil.translateNDAPAttr(collectionOE, "Object Class"));
		Syntax objClassSyn = objClassAttrDef.getSyntax();
		vals[0] = objClassSyn.createValueComponent("rbsRole2");
		ObjectAttribute attrObj = new ObjectAttribute(objClassAttrDef, vals);
		AttributeDefinition cnAttrDef = this.namespace.getAttributeDefinition(collectionOE, SchemaUtil.translateNDAPAttr(collectionOE, "CN"));
		Syntax cnSyn = cnAttrDef.getSyntax();
		nameVal[0] = cnSyn.createValueComponent(roleName);
		ObjectAttribute objNameAttr = new ObjectAttribute(cnAttrDef, nameVal);
		Vector attrOV = new Vector();
		attrOV.addElement(attrObj);
		attrOV.addElement(objNameAttr);

		ObjectEntry roleOE = namespace.createObjectEntry(collectionOE, roleName, "rbsRole2");
		NSObject roleObj = namespace.createNSObject(roleOE, attrOV);
		namespace.create(roleObj);
		return roleObj;
	}

	/**
	 * Returns the source pages that appear in `targetPageList`, in source order, or null if none
	 * do. Each missing page is recorded in the report. The caller's `sourcePageList` is modified
	 * in place, because "ndps." prefixes are rewritten there.
	 */
	private String[] getNewPageList(String[] sourcePageList, String[] targetPageList) {
		String page = null;
		String[] retStr = null;

		Hashtable targetTable = new Hashtable();
		Vector stringV = new Vector();

		// place available target pages in a table
		for (int i=0; i<targetPageList.length; i++) {
			// Used as a set for exact, case-sensitive lookup.
			targetTable.put(targetPageList[i], targetPageList[i]);
		}

		for (int i=0; i<sourcePageList.length; i++) {
	        // if ndps then change its prefix to iPrint; otherwise keep page the same
			if (sourcePageList[i].startsWith("ndps.")) {
				// Turns a leading "ndps." into "iPrint." before lookup; for example
				// "ndps.printers" becomes "iPrint.printers", and that rewritten name is what gets
				// matched or reported.
				sourcePageList[i] = sourcePageList[i].substring("ndps.".length());
				sourcePageList[i] = "iPrint.".concat(sourcePageList[i]);
			}

			page = (String)targetTable.get(sourcePageList[i]);
			if (page != null) {
				stringV.add(page);
			} else { // page doesn't exist
				// Reported under the rewritten name when a prefix was changed.
				m_migrateRoleReport.putPage(sourcePageList[i], sourcePageList[i]);
			}
		}

		if (stringV.size() > 0) {
			retStr = new String[stringV.size()];
			stringV.copyInto(retStr);
		}

		return retStr;
	}

	/**
	 * Adds to an existing target role any source content it lacks, matched by short name. Each
	 * missing book is extended or created in the target collection, and each missing task is taken
	 * from the target if present or otherwise reported. The role's content is rewritten and saved
	 * only if something was added, and exceptions propagate to the caller.
	 */
	private void verifyContent(RBSRole sourceRole, RBSRole targetRole, String targetCollectionName, String dynamicGroupSearchType) throws Exception {
        // Maps short name to content object. Two items with the same short name in different
        // modules share one slot, so only the last one put there is kept.
        Hashtable targetTable = new Hashtable();
        RBSObject content = null;
        RBSBook targetBook = null;
        RBSBook sourceRBSBook = null;
        NSObject moduleObj = null;
        NSObject bookObj = null;
        boolean contentAdded = false;

        // retrieve source content
        RBSObject[] sourceContent = sourceRole.getContent();

	    // retrieve target content
        RBSObject[] targetContent = targetRole.getContent();
        if (targetContent != null) {
            for (int i=0; i<targetContent.length; i++) {
                targetTable.put(targetContent[i].getObjectEntry().getName(), targetContent[i]);
            }
        }

        if (sourceContent != null) {
	        // check existing target content
            for (int i=0; i<sourceContent.length; i++) {
                // Content already present by name is skipped entirely; it is not compared with the
                // source.
                content = (RBSObject)targetTable.get(sourceContent[i].getObjectEntry().getName());
                if (content == null) {
        		    ObjectEntry rbsContentOE = sourceContent[i].getObjectEntry();
        		    String rbsContentName = rbsContentOE.getName();

        		    ObjectEntry moduleOE = rbsContentOE.getParent();
        		    String moduleName = moduleOE.getName();

        		    String newContentDN = RBSUtil.concatStr(namespace, RBSUtil.concatStr(namespace, rbsContentName, moduleName), targetCollectionName);
                    // update book
                    if (sourceContent[i] instanceof RBSBook) {
        		        // if exist but differs work on it
        		        if (namespace.doesExist(treeOE, newContentDN)) {
        		            // Same page merge as in `migrateCustomRoles`: only pages available for
        		            // the source book's object types and absent from the target book are
        		            // added.
        		            boolean addedPage = false;

        		            ObjectEntry targetBookOE = namespace.getObjectEntry(newContentDN);
        		            targetBook = new RBSBook(targetBookOE);

        		            String[] sourcePageMemebership = ((RBSBook)sourceContent[i]).getPageMemebership();
        		            if (sourcePageMemebership != null) {
        		                String[] sourceObjectTypes = ((RBSBook)sourceContent[i]).getTargetObjectType();
        		                String[] allPages = FwUtils.getAllPageIds(this.context, sourceObjectTypes);

        		                if (allPages != null) {
        		                    String page = null;
        		                    String[] newPageList = getNewPageList(sourcePageMemebership, allPages);

        		                    if (newPageList != null) {
        		                        String[] targetPages = targetBook.getPageMemebership();
        		                        // Copy existing pages
        		                        if (targetPages != null) {
        		                            Hashtable targetPageTable = new Hashtable();
        		                            for (int k=0; k<targetPages.length; k++) {
        		                                targetPageTable.put(targetPages[k], targetPages[k]);
        		                            }

        		                            // See if any new page came in so update the page membership
        		                            for (int l=0; l<newPageList.length; l++) {
        		                                page = (String)targetPageTable.get(newPageList[l]);
        		                                if (page == null) {
        		                                    targetPageTable.put(newPageList[l], newPageList[l]);
        		                                    addedPage = true;
        		                                }
        		                            }

        		                            if (addedPage && !targetPageTable.isEmpty()) {
        		                                String[] newPages = new String[targetPageTable.size()];
        		                                Enumeration myenum = targetPageTable.elements();
        		                                int p = 0;
        		                                while (myenum.hasMoreElements()) {
        		                                    newPages[p] = (String)myenum.nextElement();
        		                                    p++;
        		                                }

        		                                // update target
        		                                targetBook.setPageMembership(newPages);
        		                                targetBook.update();
        		                            }
        		                        }
        		                    }
        		                }
        		            }
        		            // The existing target book is added to the role's content whether or
        		            // not its pages changed.
        		            targetTable.put(targetBook.getObjectEntry().getName(), targetBook);
        		            contentAdded = true;
        		        } else {
                    		// A missing book is created only if at least one of its source pages
                    		// is available. Otherwise nothing is added for it and no report entry
                    		// is made here beyond the missing pages.
                    		sourceRBSBook = new RBSBook(rbsContentOE);
                    		String[] sourcePageMemebership = sourceRBSBook.getPageMemebership();
                    		if (sourcePageMemebership != null) {
	                    		String[] sourceObjectTypes = sourceRBSBook.getTargetObjectType();
        						String[] targetPages = FwUtils.getAllPageIds(this.context, sourceObjectTypes);
        						if (targetPages != null) {
	                				String[] newPageList = getNewPageList(sourcePageMemebership, targetPages);
	                				if (newPageList != null) {
			                            // check if module exists
        			                    String targetModuleDN = RBSUtil.concatStr(namespace, moduleName, targetCollectionName);

        			                    // Only the first missing book in a module creates that
        			                    // module; later books find it already present.
        			                    if (!namespace.doesExist(treeOE, targetModuleDN)) {
				                            // create module
        			                        RBSModule sourceRBSModule = new RBSModule(moduleOE);
        			                        moduleObj = createRBSModule(targetCollectionName, moduleName);
        			                        updateModule(sourceRBSModule, moduleObj);
	                        	        }

                                		// create rbsBook and add it to the target content
                                		bookObj = createRBSBook(targetModuleDN, rbsContentName);
                                		// The newly created book joins the role's content under
                                		// its own entry name, which is the source book name.
                                		targetBook = updateBook(sourceRBSBook, bookObj, newPageList);
	                                	targetTable.put(targetBook.getObjectEntry().getName(), targetBook);
                                		contentAdded = true;
	                				}
        						}
        					}
        		        }
        		    } else {
        		        // if the task is already instantiated in the target then add it to the content
        		        if (namespace.doesExist(treeOE, newContentDN)) {
        		            // An existing task is added without comparing entry points, unlike in
        		            // `migrateCustomRoles`.
        		            ObjectEntry targetContentOE = namespace.getObjectEntry(this.treeOE, newContentDN);
        		            RBSTask newTargetObject = new RBSTask(targetContentOE);

        		            targetTable.put(targetContentOE.getName(), newTargetObject);
        		            contentAdded = true;
        		        } else { // task not instantiated in the target
		            		// A task absent from the target collection is reported by its unrooted
		            		// source name and is not created.
		            		String taskName = namespace.getUnrootedName(sourceContent[i].getObjectEntry());
		            		m_migrateRoleReport.putTask(taskName, taskName);
						}
        		    }
                }
            }

            // Content is replaced only when something was added, and the role is then written
            // here.
            if (contentAdded && !targetTable.isEmpty()) {
                // The rebuilt content holds the original target items plus the added ones, in
                // Hashtable enumeration order.
                RBSObject[] tasks = new RBSObject[targetTable.size()];
	            Enumeration myenum = targetTable.elements();
	            int i = 0;
                while (myenum.hasMoreElements()) {
                    tasks[i] = (RBSObject)myenum.nextElement();
                    i++;
                }

                // Replaces the whole content list; `update` then persists it before the caller
                // merges associations.
                targetRole.setContent(tasks, dynamicGroupSearchType);
                targetRole.update();
            }
        }
	}
}
