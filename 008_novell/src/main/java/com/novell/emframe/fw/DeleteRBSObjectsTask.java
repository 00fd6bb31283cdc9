/*
 * Deletes role-based-service objects chosen by the user in a portal-aware administration task,
 * first detaching links that would otherwise point at them. execute dispatches on the nextState
 * request parameter: the initial state sets up the target chooser with the allowed object types,
 * while the doDeleteObject state unpacks the selected names, filters them by type and deletes
 * each. Dependents are cleaned up by type before deleteObject removes an entry: scopes for roles,
 * book content links for tasks and books, and child traversal for collections and modules.
 * Instance fields share the namespace, counters and error list across these calls, and they feed
 * the final summary message.
 */
package com.novell.emframe.fw;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.DirUtils;
import com.novell.emframe.dev.MappingObject;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameFactory;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.fw.util.D;
import com.novell.nps.authentication.AuthenticationManager;
import com.novell.nps.authentication.PortalConnection;
import com.novell.nps.authentication.PortalDirectoryException;
import com.novell.nps.configManager.AdminAPI;
import com.novell.nps.configManager.ConfigManager;
import com.novell.nps.configManager.GadgetConfig;
import com.novell.nps.debug.Debug;
import com.novell.nps.gadgetManager.BaseGadgetInstance;
import com.novell.nps.sessionManager.PortalSession;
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

/**
 * Deletes RBS objects.
 * 
 * <P>
 * Handles the following objects in RBS.
 * 
 * 1) Collection 
 * 2) Book 
 * 3) Module
 * 4) Task
 * 5) Role
 * 
 * 
 * <P>
 * This implementation is portal aware.
 * </P>
 */
public final class DeleteRBSObjectsTask extends Task {
	/**
	 * Request, context and result properties are captured by execute and read by every helper, so
	 * execute must run before any other instance method.
	 */
	HttpServletRequest req;
	TaskContext		     context;
	Properties		     m_resultStrings;
	/**
	 * broker, treeOE and namespace are also set in execute; treeOE is the tree root passed to
	 * every name lookup and to the portal container lookups.
	 */
	AuthenticationBroker broker = null;
	ObjectEntry treeOE = null;
	NDSNamespace namespace = null;	
	/**
	 * Taken from the nextState request parameter; selects which branch of execute runs.
	 */
	String nextState = "";
	/**
	 * Rows of {object name, failure title, reason} collected during a delete run and handed to the
	 * error message at the end; cleared at the start of doDeleteObject and again after a failure
	 * is reported.
	 */
	ArrayList m_errors = new ArrayList();
	/**
	 * Allowed object type names, filled only in the initial state and passed as the type filter to
	 * doDeleteObject.
	 */
	Vector m_objectVector = null;
	/**
	 * Newline-separated unrooted names of deleted objects, grown by buildDisplayName.
	 */
	String displayName = "";
	String strError = "";
	String strException = "";
	/**
	 * Set by any failure during a run; it chooses between the failure and success messages and is
	 * reset only after a failure is reported.
	 */
	boolean err = false;
	/**
	 * Count of successful deletes, including children removed while deleting a collection or
	 * module; this is the number formatted into the summary message.
	 */
	int totalObjects = 0;
	int notDeletedObjects = 0;

/**
 * This method is invoked when the requested service needs to be initialized.
 *
 * @param req An HttpServletRequest request object.
 * @param sServiceName A string containing the requested service name.
 */
public static void shouldRun(HttpServletRequest req, String sServiceName) throws Exception
{
	BaseGadgetInstance.shouldRun(req, sServiceName);
	TaskContext	context = eMFrameFactory.getTaskContext(req);

	// See if the task is being used in a portal context
	AuthenticationBroker auth = context.getAuthenticationBroker();
	// Every service needs the portal tree; only services whose name does not start with 'fw.Delete
	// Collection' also require RBS to be installed, so collection deletion can proceed without it.
	if (!auth.isUsingNPSTree())
		throw new Exception(eMFrameUtils.getLocalizedString("FwResources", "Configure.NotInPortalTree", context));

	//Check if this is a collection object
	if (!sServiceName.startsWith("fw.Delete Collection"))
	{
		// See if RBS is installed
		if (RBSUtil.isRBSInstalled(context) == false)
			throw new Exception(eMFrameUtils.getLocalizedString("FwResources", "Configure.RBSNotInstalled", context));
		
	}

}

/**
 * This method is invoked to execute the requested service.
 *
 * @param context  A TaskContext object.
 * @param resultStrings Properties result object other task information.
 */
public boolean execute(TaskContext context, Properties resultStrings)
{
	this.context = context;
	m_resultStrings = resultStrings;
	req = context.getHttpServletRequest();
	nextState = req.getParameter("nextState");
	broker = context.getAuthenticationBroker();        
	// The NDSNamespace API object is the tree root entry; its namespace performs all lookups and
	// deletes in this task.
	treeOE =  (ObjectEntry)broker.getAPIObject( "NDSNamespace");	
	namespace = (NDSNamespace)treeOE.getNamespace();
	
	
	// nextState is compared case-insensitively; any value other than the two known states just
	// shows the initial form.
	if (nextState.equalsIgnoreCase("initialState"))
	{		
		m_objectVector = getTargetObjects(context);
		// Build allowed container object list.
		String[] targetObjArray = (String[]) m_objectVector.toArray(new String[m_objectVector.size()]);
		// The chooser is limited to the allowed types, for example the five default rbs*2 classes
		// when no objectTypeName parameter is given.
		eMFrameUtils.setupTargetChooser(context, m_resultStrings, targetObjArray);
	    
		return showInitialForm();
	}	
	else if (nextState.equalsIgnoreCase("doDeleteObject"))
	{
		// DeleteObjectName may hold several packed names; doDeleteObject unpacks them.
		String objectName = req.getParameter("DeleteObjectName");
		return doDeleteObject(objectName, m_objectVector);
	}	
	else
		return showInitialForm();
}

/**
 * Assembles the results to go to the initial page.
 */
private boolean showInitialForm()
{
    // No result data is added; returning true lets the framework render the initial page.
    return true;
}


/**
 * Looks for association and removes them.
 * 
 * @param roleObjectEntry the role whose members, content and scopes are removed
 */
private boolean cleanUpScopes(ObjectEntry roleObjectEntry)
{	
	// Order matters: members and content are removed and saved first, then each scope's members
	// are removed, then any scope objects still attached are deleted outright, so the role can go
	// without leftover associations. Any exception stops the cleanup, sets an error message on the
	// context and returns false; callers ignore this result and still try to delete the role.
	ObjectEntry roleOE = null; 
	ObjectEntryEnumeration oeEnum = null;
	boolean doUpdate = false;

	
	try
	{
		oeEnum = namespace.getChildren(roleObjectEntry);

		RBSRole role = new RBSRole(roleObjectEntry);
		
		// Start cleaning up members and content
		RBSObject content[] = role.getContent();
		RBSAssociation members[] = role.getMembers();

		// The same dynamic group search type is passed to both delete calls so group-based
		// associations are matched the same way.
		String dynamicGroupSearchType = FwUtils.getDynamicSearchType(context);

		if (members != null)
		{
			role.deleteMembers(members, dynamicGroupSearchType);
			doUpdate = true;
		}
		
		if (content != null )
		{
			role.deleteContent(content, dynamicGroupSearchType);
			doUpdate = true;
		}
		
		// One update saves both member and content changes, and it runs only if at least one of
		// them was present.
		if (doUpdate)
			role.update();
		
		// Get the scope objects of the role		
		RBSScope scopesArray[] = role.getAllScopeObjects();
		if (scopesArray != null)
		{
			// For each scope object
			for (int i= 0; i<scopesArray.length; i++)
			{
				ObjectEntry scopeMemberArray[] = scopesArray[i].getMembers();
				if (scopeMemberArray != null)
				{
					// For each scope object's members					
					for ( int j = 0; j < scopeMemberArray.length; j++)
					{
						// Each scope member is re-read with getDetails before removal, and the
						// role is updated once after all scopes are processed.
						scopesArray[i].deleteMember(namespace.getDetails(scopeMemberArray[j]));												
					}	
				}					
			}
			role.update();
		}

		// Delete any scope objects still left on the role
		RBSScope scopesArrayFinal[] = role.getAllScopeObjects();
		// Scope objects are read again after the member removal; any that remain are deleted
		// through their own namespace.
		if (scopesArrayFinal != null)
		{
			removeRemainingRBSScopeObjects(role);
			role.update();
		}
	}	
	catch( Exception e )
	{
		D.out( e );
		strException = eMFrameUtils.getExceptionMessage(e, context);
		String strTitle = eMFrameUtils.getLocalizedString("FwResources", "Error", context);
		eMFrameUtils.setMessage("error", strTitle, strException, context);
		return false;		
	}
	
	return true;
}


/**
 * Removes remaining RBSScope objects
 * 
 * @param role the role whose scope objects are deleted
 */
private void removeRemainingRBSScopeObjects(RBSRole role)
throws SPIException, SnapinVetoException
{
	// Each scope object is deleted directly through its own namespace.
	RBSScope rbsScopesArray[] = role.getAllScopeObjects();
	
	// The scope list is fetched again here, so it reflects the role after the previous update.
	// Exceptions propagate to cleanUpScopes, which reports them.
	if (rbsScopesArray != null)
	{
		for (int i=0; i<rbsScopesArray.length; i++)
		{
			((AdminNamespace)((RBSScope)rbsScopesArray[i]).getObjectEntry().getObjectType().getNamespace()).
			delete(((RBSScope)rbsScopesArray[i]).getObjectEntry());	
		}		
	}
}

/*
 * Runs required delete procedure for that kind of object
 * 
 */
private boolean doDeleteObject(String objectName, Vector validObjects)
{
	// Each packed name becomes one target. Targets are handled independently, so a failure on one
	// records an error row and moves on to the next through continue.
	String[] objArray = eMFrameUtils.unpack(objectName, context);
	ObjectEntry objectEntry = null, childObjEntry = null, taskObjEntry = null;
	ObjectType objectType = null;
	// Emptied so the error rows reported at the end cover only this request.
	m_errors.clear();
	for ( int i = 0; i < objArray.length; ++i )
	{
		// Get the ObjectEntry and NSObject
		try
		{
			objectEntry = namespace.getObjectEntry(treeOE, objArray[i]);

			// Make sure this is a valid object
			objectType = objectEntry.getObjectType();

			// Check the type against the allowed target object types
			boolean foundObj = false;
			// A match against any allowed type name passes. With a null validObjects list nothing
			// matches, so every target is rejected as an invalid target object.
			if(validObjects != null){
				for ( int cnt = 0; cnt < validObjects.size(); cnt++ )
				if ( DirUtils.isOfType(objectType,
								  (String)validObjects.elementAt(cnt), false) )
				foundObj = true;
			}

			if ( ! foundObj )
			{
				notDeletedObjects++;
				err = true;
				
				D.out("Cannot delete this type of object: " + objectType);
				m_errors.add(new String[] { objArray[i],
								eMFrameUtils.getLocalizedString("BaseResources", "DeleteObject.Failure", context),
								eMFrameUtils.getLocalizedString("BaseResources", "DeleteObject.InvalidTargetObject",
								context)});
				continue;
			}
		}
		catch (SPIException e)
		{
			// A lookup failure is reported with the NotFound message, formatted with the requested
			// name.
			notDeletedObjects++;
			err = true;
			D.out( e );
			m_errors.add(new String[] { objArray[i],
						eMFrameUtils.getLocalizedString("BaseResources", "DeleteObject.Failure", context),
						eMFrameUtils.formatMessage(eMFrameUtils.getLocalizedString(
						"BaseResources", "DeleteObject.NotFound", context), new String[] { objArray[i]}) });
			continue;
		}
		
		String objectTypeName = objectType.getName();
		// Both the plain and the '2' variant of each class name are accepted, compared
		// case-insensitively.
		if( objectTypeName.equalsIgnoreCase( "rbsCollection" ) || objectTypeName.equalsIgnoreCase( "rbsCollection2" ) ) 
		{
			ObjectEntryEnumeration childrenEnum = null, moduleEnum = null;

			try 
			{				
			// If a Collection is being deleted in the tree
			// then find all objects under it and pass them
			// to delete.
				childrenEnum = namespace.getChildren(objectEntry);
			}
			catch( SPIException e ) 
			{
				notDeletedObjects++;
				err = true;
				D.out( e );
				strError = eMFrameUtils.getExceptionMessage(e, context);
				m_errors.add(new String[] { objArray[i],
						eMFrameUtils.getLocalizedString("BaseResources", "DeleteObject.Failure", context),
						strError});
				continue;
			} 

			// Direct children of the collection are removed first: roles after their scopes are
			// cleaned, and modules after each of their tasks is detached from books and deleted.
			// Other child types are left in place, and the collection itself reaches the common
			// deleteObject call after the type branches.
			if (childrenEnum != null)
			{
				while (childrenEnum.hasMoreElements() == true)
				{
					childObjEntry = (ObjectEntry) childrenEnum.nextElement();
					String childObjectTypeName = childObjEntry.getObjectType().getName();

					if (childObjectTypeName.equalsIgnoreCase("rbsRole") || childObjectTypeName.equalsIgnoreCase("rbsRole2")) 
					{
						//Remove scopes
						cleanUpScopes(childObjEntry);
						boolean rVal = deleteObject(childObjEntry);
						if (rVal)
						{
							totalObjects++;
							displayName = buildDisplayName(displayName, namespace.getUnrootedName(childObjEntry));
						}
					}
					else if (childObjectTypeName.equalsIgnoreCase("rbsModule") || childObjectTypeName.equalsIgnoreCase("rbsModule2")) 
					{
						try
						{
							moduleEnum = namespace.getChildren(childObjEntry);
							// Remove tasks and corresponding association with Book, which is inside the Module
						}
						catch( SPIException e ) 
						{
							notDeletedObjects++;
							err = true;

							D.out(e);
							strError = eMFrameUtils.getExceptionMessage(e, context);
							m_errors.add(new String[] { objArray[i],
										eMFrameUtils.getLocalizedString("BaseResources", "DeleteObject.Failure", context),
										strError});
							// This continue sits inside the while loop over children, so it skips
							// only the current child; the error row is still labelled with the
							// collection's name.
							continue;
						}
						while (moduleEnum.hasMoreElements() == true)
						{
							// For each task, remove content membership associated with Book
							taskObjEntry = (ObjectEntry) moduleEnum.nextElement();
							removeBookTaskAssociations(taskObjEntry);
							boolean deleteValue = deleteObject(taskObjEntry);
							if (deleteValue)
							{
								totalObjects++;
								displayName = buildDisplayName(displayName, namespace.getUnrootedName(taskObjEntry));
							}
						}

						// The module is deleted only after its tasks, since the tasks are its
						// children.
						boolean deleteValue = deleteObject(childObjEntry);
						if (deleteValue)
						{
							totalObjects++;
							displayName = buildDisplayName(displayName, namespace.getUnrootedName(childObjEntry));
						}
					}
				}
			}
			else
			{
				// No children enumeration: delete the collection itself.
				boolean deleteValue = deleteObject(objectEntry);
				if (deleteValue)
				{
					totalObjects++;
					displayName = buildDisplayName(displayName, namespace.getUnrootedName(objectEntry));
				}
			}
		}
		else if (objectTypeName.equalsIgnoreCase("rbsRole") || objectTypeName.equalsIgnoreCase("rbsRole2")) 
		{
			//Remove scopes
			cleanUpScopes(objectEntry);
		}
		else if (objectTypeName.equalsIgnoreCase("rbsModule") || objectTypeName.equalsIgnoreCase("rbsModule2")) 
		{
			ObjectEntryEnumeration moduleEnum = null;
			try
			{
				moduleEnum = namespace.getChildren(objectEntry);
				// Remove tasks and corresponding association with Book, which is inside the Module
			}
			catch( SPIException e ) 
			{
				notDeletedObjects++;
				err = true;

				D.out(e);
				strError = eMFrameUtils.getExceptionMessage(e, context);
				m_errors.add(new String[] { objArray[i],
							eMFrameUtils.getLocalizedString("BaseResources", "DeleteObject.Failure", context),
							strError});
				continue;
			}
			// Tasks are deleted here, while the module itself is removed by the common
			// deleteObject call after the type branches.
			while (moduleEnum.hasMoreElements() == true)
			{
				// For each task, remove content membership associated with Book
				taskObjEntry = (ObjectEntry) moduleEnum.nextElement();
				removeBookTaskAssociations(taskObjEntry);
				boolean deleteValue = deleteObject(taskObjEntry);
				if (deleteValue)
				{
					totalObjects++;
					displayName = buildDisplayName(displayName, namespace.getUnrootedName(taskObjEntry));
				}
			}
		}
		else if (objectTypeName.equalsIgnoreCase("rbsTask") || objectTypeName.equalsIgnoreCase("rbsTask2") || 
			objectTypeName.equalsIgnoreCase("rbsBook") || objectTypeName.equalsIgnoreCase("rbsBook2")) 
		{
			// remove the content membership associated with Book
			removeBookTaskAssociations(objectEntry);
		}

		// Explicitly delete the selected object itself.
		boolean deleteValue = deleteObject(objectEntry);
		// Every type reaches this delete, including collections and modules whose children were
		// already removed; a failed delete is recorded by deleteObject and is not counted.
		if (deleteValue)
		{
			totalObjects++;
			displayName = buildDisplayName(displayName, namespace.getUnrootedName(objectEntry));
		}
	}

	//refresh portal gadgets
	String serverArray[] = AdminAPI.getServerArray(req);
	// Portal gadgets are refreshed on all servers even if some deletes failed; a refresh failure
	// is only logged and does not change the result.
	try 
	{
		ConfigManager.refreshPortalGadgets(serverArray);
	}
	catch ( PortalDirectoryException pde ) 
	{
		Debug.log("DeleteRBSObjectsTask", pde.toString());
	}
	String strTitle;

	// Example: three targets where one has a disallowed type and two delete cleanly leave err
	// true, so the failure message reports a count of 2 along with one error row.
	if (err)
	{
		strTitle = eMFrameUtils.getLocalizedString("BaseResources", "DeleteObject.Failure", context);
		String strBody = eMFrameUtils.getLocalizedString("BaseResources", "DeleteObject.ErrorForObject", context);
		eMFrameUtils.setMooErrorMessage(m_resultStrings, strTitle, eMFrameUtils.formatMessage(strBody, new
																							String[] {Integer.toString(totalObjects) }), m_errors);
		// The error list and the flag are reset once they have been reported.
		m_errors.clear();
		err = false;
		return false;
	}
	else
	{
		strTitle = eMFrameUtils.getLocalizedString("BaseResources", "DeleteObject.Success", context);
		String strBody = eMFrameUtils.getLocalizedString("BaseResources", "DeleteObject.SuccessForObject", context);
 		eMFrameUtils.setMessage("success", strTitle, eMFrameUtils.formatMessage(strBody, new
															String[] {Integer.toString(totalObjects) }), context);
		return true;
	}

}

private boolean deleteObject(ObjectEntry objectEntry)
{
	// Type-specific unlinking happens before the directory delete: collections are removed from
	// their owners' owned-collection lists, and rbsTask2 tasks are removed from their gadget's
	// task DN list. Failures in that unlinking are only logged, and the directory delete is still
	// attempted.
	String objectClassName = objectEntry.getObjectType().getName();
	if( objectClassName.equalsIgnoreCase("rbsCollection") || objectClassName.equalsIgnoreCase( "rbsCollection2" ))
	{
		ObjectEntry[] ownersOEs = null;
		RBSCollection rbsCollection = new RBSCollection(objectEntry);				

		// The unrooted name identifies this collection when filtering the owners' lists, and names
		// are compared case-insensitively.
		String deletedCollectionDN = namespace.getUnrootedName(objectEntry);
		try 
		{
			ownersOEs = rbsCollection.getOwners();
			if(ownersOEs != null)
			{
				NSObject taskNSObject = null, portalNSObject = null;
				// Portal containers are only needed for rbsCollection2, the portal variant.
				if (objectClassName.equalsIgnoreCase( "rbsCollection2" ))
				{
					// Find the NSObjects for the Portal Task Container and Portal Container for the portal
					taskNSObject = PortalUtil.getPortalTaskContainerNSObject(context, namespace, treeOE);
					portalNSObject = PortalUtil.getPortalObjectNSObject(context, namespace, treeOE);
				}

				for (int i=0; i < ownersOEs.length; i++)
				{
					RBSAssociatedObject rbsAssociatedObject = new RBSAssociatedObject(ownersOEs[i]);
					RBSCollection[] rbsColl;
					if (objectClassName.equalsIgnoreCase( "rbsCollection2" ))
					{
					  rbsColl = rbsAssociatedObject.getOwnedCollections2();
					}
					else
					{
					  rbsColl = rbsAssociatedObject.getOwnedCollections();
					}

					if (rbsColl != null)						
					{
						// Rebuilds the owner's list without this collection. Example: an owner
						// owns A, B and the deleted C, so its list becomes {A, B}; if C was its
						// only collection, the list becomes null rather than empty.
						Vector collectionV = new Vector();
						for (int j= 0; j<rbsColl.length; j++)
						{
						  String thisCollectionDN = namespace.getUnrootedName(rbsColl[j].getObjectEntry());
						  if (!deletedCollectionDN.equalsIgnoreCase(thisCollectionDN))
						  {
							collectionV.add(rbsColl[j]);
						  }
						}
						//end inner loop
										
						rbsColl = null;
						if (collectionV.size() > 0) 
						{
							rbsColl = (RBSCollection[])collectionV.toArray(new RBSCollection[collectionV.size()]);
						}
						
						if (objectClassName.equalsIgnoreCase( "rbsCollection2" ))
						{
						  rbsAssociatedObject.setOwnedCollections2(rbsColl);
						}
						else
						{
						  rbsAssociatedObject.setOwnedCollections(rbsColl);
						}
						// The change is saved for each owner before moving on to the next.
						rbsAssociatedObject.update();

						// If the Collection is a Portal Collection and there are no other 
						// Collections owned by this associated object then remove it from 
						// from the Portal Container and Task Container
						if (objectClassName.equalsIgnoreCase( "rbsCollection2" ) && (rbsColl == null))
						{
							// Remove the associated object from the Portal and Task Container NSObjects
							PortalUtil.removeCollectionOwnerFromPoral(taskNSObject, portalNSObject, new ObjectEntry[]{ownersOEs[i]}, namespace);
						}
					}
					
					//Remove the related portal objects
					if (objectClassName.equalsIgnoreCase( "rbsCollection2" ))
					{
						// The collection's portal objects tied to the portal container are
						// removed, and both container objects are saved, once for each owner in
						// the loop.
						rbsCollection.deletePortalObjects( new ObjectEntry[] {portalNSObject.getObjectEntry()});
						namespace.update( portalNSObject );
						namespace.update( taskNSObject );
					}
				}
			}			
		} 
		catch (Exception e) 
		{
		   // Any failure while unlinking owners is logged only; the delete below still runs.
		   D.out(e);		
		} 
	}
	else if( objectClassName.equalsIgnoreCase( "rbsTask" ) || objectClassName.equalsIgnoreCase( "rbsTask2" )) 
	{
		// Only the portal task variant has a gadget configuration to update.
		if (objectClassName.equalsIgnoreCase( "rbsTask2" ))
		{
			try
			{
				MappingObject mappingObject = context.getDirUtils().getMappingObject();
				HttpServletRequest httpServletRequest = context.getRequest();
				PortalSession session = (PortalSession) httpServletRequest.getSession();
				PortalConnection pc = AuthenticationManager.getConnection(session);
				
				String taskName = objectEntry.getName();
				ObjectEntry moduleOE = objectEntry.getParent();
				String moduleName = moduleOE.getName();
				// The gadget is found by a service name built as '<module name>.<task name>',
				// taking the task's parent as the module.
				GadgetConfig gadgetConfig = ConfigManager.getGadgetByServiceName(moduleName + "." + taskName);
				if (gadgetConfig != null) 
				{
					Vector vTaskDNs = gadgetConfig.getTaskDNList();
					if (vTaskDNs != null && vTaskDNs.size() > 0) 
					{
						// The task DN list holds LDAP-form names, so the tree name is mapped
						// before the lookup.
						String ldapTaskDN = mappingObject.NDSNameToLDAPName(objectEntry);
						if (vTaskDNs.contains(ldapTaskDN)) 
						{
							// The reduced list is written back through the user's portal
							// connection only when the task was actually listed.
							vTaskDNs.remove(ldapTaskDN);
							gadgetConfig.setTaskDNList(vTaskDNs);
				// Update the gadget config data.
							gadgetConfig.writeGadgetParameters(pc);
						}
					}
				}
			}
			catch(Exception e)
			{				
				D.out(e);
			}
		}
	}

	// Both exception types are handled the same way: an error row keyed by the entry's own name,
	// err set, and false returned so the caller does not count the object.
	try
	{
		namespace.delete( objectEntry );
	}
	catch( SPIException e )
	{
		notDeletedObjects++;
		err = true;
		D.out( e );
		strError = eMFrameUtils.getExceptionMessage(e, context);
		m_errors.add(new String[] { objectEntry.getName(),
				eMFrameUtils.getLocalizedString("BaseResources", "DeleteObject.Failure", context),
									strError});
		return false;
	}
	catch( SnapinVetoException e )
	{
		notDeletedObjects++;
		err = true;
		D.out( e );
		strError = eMFrameUtils.getExceptionMessage(e, context);
		m_errors.add(new String[] { objectEntry.getName(),
				eMFrameUtils.getLocalizedString("BaseResources", "DeleteObject.Failure", context),
									strError});
		return false;
	}
	/* Drop the deleted object from the task history */
	context.removeFromHistory( namespace.getUnrootedName( objectEntry ) );
	
	
	return true;
}

/*
 * Builds the list of object types that may be deleted
 * 
 */
private Vector getTargetObjects(TaskContext context)
{
	Vector validObjects = new Vector(5);

	// The comma-separated objectTypeName parameter replaces the defaults; for example
	// 'rbsRole2,rbsTask2' allows only those two. Tokens are used as written, with no trimming, and
	// an empty parameter gives an empty list that rejects every target. Without the parameter only
	// the five '2' class names are allowed, so plain names such as rbsCollection are rejected.
	String targetObjects = req.getParameter("objectTypeName");

	if (targetObjects != null)
	{
		StringTokenizer st = new StringTokenizer(targetObjects,",");
		String strObject = null;

        while (st.hasMoreTokens())
        {
            strObject = st.nextToken();
			validObjects.addElement(strObject);					
        }
	}
	else
	{
		// Setup the requested objects
		validObjects.addElement( "rbsCollection2" );
		validObjects.addElement( "rbsModule2" );
		validObjects.addElement( "rbsRole2" );
		validObjects.addElement( "rbsTask2" );
		validObjects.addElement( "rbsBook2" );
	}

	return validObjects;
}

private String buildDisplayName(String dispName, String objName )
{
	// The first name is used as is, and later names follow after a newline and a space; for
	// example, adding 'A' and then 'B' gives 'A\n B'.
	if (dispName == "")
  		dispName = objName;
  	else
  		dispName = dispName + "\n " + objName;

	return dispName;
}

private boolean removeBookTaskAssociations(ObjectEntry rbsObjEntry)
{
	// remove the content membership associated with Book
	String objectTypeName = rbsObjEntry.getObjectType().getName();

	// Tasks and books are both wrapped as RBSTask here; any other type is left untouched and gets
	// a true result.
	if (objectTypeName.equalsIgnoreCase("rbsTask") || objectTypeName.equalsIgnoreCase("rbsTask2") || 
		objectTypeName.equalsIgnoreCase("rbsBook") || objectTypeName.equalsIgnoreCase("rbsBook2")) 
	{
		RBSTask rbsTask = new RBSTask(rbsObjEntry);		
		RBSRole[] roles = null;

		try
		{
			// A failure to read the content membership sets an error message and returns false;
			// callers ignore the result and still delete the object.
			roles = rbsTask.getContentMembership();
		}
		catch (SPIException e)
		{
			D.out( e );
			eMFrameUtils.setErrorMessage(e, context);
			return false;
		}

		if (roles != null) 
		{
			// First remove all Content membership							
			try
			{	
				String dynamicGroupSearchType = FwUtils.getDynamicSearchType( context );									
				// All roles that list this object as content are removed in one call and saved
				// with a single update.
				rbsTask.deleteContentMembership(roles, dynamicGroupSearchType);
				rbsTask.update();
			}
			catch( Exception e )
			{
				D.out(e);
				strException = eMFrameUtils.getExceptionMessage(e, context);
				String strTitle = eMFrameUtils.getLocalizedString("FwResources", "Error", context);
				eMFrameUtils.setMessage("error", strTitle, strException, context);
				return false;		
			}
		}
	}
	return true;
}

}
