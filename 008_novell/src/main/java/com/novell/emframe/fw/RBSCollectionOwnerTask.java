/*
 * Lets an administrator view and edit the owner list of a role-based-services collection across
 * several requests, with the nextState request parameter choosing the step. showCollectionList
 * reads the named collection from the directory tree. It stores the owners as names in the session
 * cache, along with the collection, the selected context and an updateNeeded flag, and keeps the
 * original owner entries in oldOwnerListOE. addOwner and deleteOwner edit the cached name list and
 * set the flag. saveOwner turns the names back into entries, writes them to the collection and
 * moves portal access from the old owners to the new ones.
 */
package com.novell.emframe.fw;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameFactory;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.fw.util.D;
import com.novell.nps.gadgetManager.BaseGadgetInstance;
import com.novell.rbs.RBSCollection;

import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

/**
 * RBSCollectionOwnerTask is used to update owners in eDir. 
 * Show the list of owner by reading it from eDir and allows to add or delete
 * owners and upon saving the owner changes to eDir.
 * 
 *
 */
public class RBSCollectionOwnerTask extends Task
{
    HttpServletRequest req;
    TaskContext context;
    Properties resultStrings;
    /**
     * The session cache carries ownerVector, rbsCollection, selectedContext and updateNeeded from
     * one step to the next.
     */
    Hashtable userObjects;

    String strException = "";
    /**
     * Holds the owner entries as showCollectionList read them, before any edit. saveOwner passes
     * them to the portal helper so the old owners' access can be removed.
     */
    private ObjectEntry[] oldOwnerListOE;

    /** 
   * Checks to see if objects are properly set up for running this task
   * 
   * @param req HttpServletRequest
   * @param sServiceName Service name.
   */
    public static void shouldRun(HttpServletRequest req, String sServiceName) throws Exception
    {
        // The base gadget check runs first. The task then refuses, with a localized message, when
        // the session is not on the portal tree or role-based services are not installed. Each
        // failure is thrown to the caller.
        BaseGadgetInstance.shouldRun(req, sServiceName);
        TaskContext myContext = eMFrameFactory.getTaskContext(req);

        if (!myContext.getAuthenticationBroker().isUsingNPSTree()) {
            throw new Exception(eMFrameUtils.getLocalizedString("FwResources", "Configure.NotInPortalTree", myContext));
        }
        
        if( !RBSUtil.isRBSInstalled( myContext ))
        {
        	throw new Exception( eMFrameUtils.getLocalizedString( "FwResources", "Configure.RBSNotInstalled", myContext ));
        }
    }    

    public boolean execute(TaskContext myContext, Properties pResultStrings)
    {
        context = myContext;
        resultStrings = pResultStrings;
        req = context.getHttpServletRequest();
        // Binding the session cache here lets the later steps find the state that
        // showCollectionList stored.
        userObjects = myContext.getSessionCache();

        // The value is matched ignoring case. An unrecognized value falls through to
        // showInitialForm.
        String nextState = req.getParameter("nextState");

        // take actions based on the nextState.

        if (nextState.equalsIgnoreCase("initialState")) {
            return showInitialForm();
        }
        else if (nextState.equalsIgnoreCase("showCollectionList")) {
            return showCollectionList();
        }
        else if (nextState.equalsIgnoreCase("deleteOwner")) {
            return deleteOwner();
        }
        else if (nextState.equalsIgnoreCase("addOwner")) {
            return addOwner();
        }
        else if (nextState.equalsIgnoreCase("saveOwner")) {
            return saveOwner();
        }

        return showInitialForm();
    }

    //-----------------------------------------------------------------------------
    private boolean showInitialForm()
    {        
        return true;
    }
    
    //-----------------------------------------------------------------------------
    //  showCollectionList()
    private boolean showCollectionList()
    {
        // RBSCollectionName names the collection to edit. It is cached as selectedContext so that
        // putOwners can echo it on later steps.
        String selectedContext = req.getParameter("RBSCollectionName");
        
		AuthenticationBroker broker = context.getAuthenticationBroker();    			
	     ObjectEntry treeOE = (ObjectEntry)broker.getAPIObject("NDSNamespace");		
	     NDSNamespace ns = (NDSNamespace)treeOE.getNamespace();

        ObjectEntry collectionOE = null;
        RBSCollection rbsCollection = null; 
        Vector ownerVector = new Vector();
        // The flag starts as the string false. addOwner sets it to true only when it adds a new
        // name, and deleteOwner always sets it to true. saveOwner writes to the directory only
        // when it is true.
        String updateNeeded = new String("false");
        
        try {
            collectionOE = ns.getObjectEntry(treeOE, selectedContext);
            String objectType = collectionOE.getObjectType().getName();
            
            // Only objects of class rbsCollection2 are accepted. Any other class sets a localized
            // error message and returns false before the session cache is touched.
            if (!objectType.equals("rbsCollection2")) {
                resultStrings.put("GeneralMsg.MsgTitle", eMFrameUtils.getLocalizedString("FwResources", "Error", context));
                resultStrings.put("GeneralMsg.MsgBody", eMFrameUtils.getLocalizedString("FwResources", "RBSCollectionName.WrongClass", context));

            	 return false;
            }
            
            context.addToHistory(collectionOE);
            rbsCollection = new RBSCollection(collectionOE);
            // Stored in the field for saveOwner, which revokes portal access for exactly these
            // original owners.
            oldOwnerListOE = rbsCollection.getOwners();
        }
	    catch (SPIException e1) {
			D.out(e1);
            eMFrameUtils.setErrorMessage(e1, context);
	        return false;
	    }

        // A null owner array counts as no owners. The list then stays empty and putOwners
        // publishes a count of 0.
        if (oldOwnerListOE != null) {
	        for (int i=0; i< oldOwnerListOE.length; i++) {
	            // These names are what addOwner and deleteOwner compare against, ignoring case,
	            // and what saveOwner resolves back into entries.
	            String strGroup = ns.getUnrootedName(oldOwnerListOE[i]);
	            ownerVector.addElement(strGroup);
	        }
		}
		
		// Replaces any earlier edit session, which includes resetting updateNeeded to false.
		userObjects.put("ownerVector", ownerVector);
		userObjects.put("rbsCollection", rbsCollection);
		userObjects.put("selectedContext", selectedContext);
		userObjects.put("updateNeeded", updateNeeded);
        
        putOwners(ownerVector);
        
         return true;
    }
    
    //-----------------------------------------------------------------------------
    private boolean addOwner()
    {
        Vector ownerVector = (Vector) userObjects.get("ownerVector");
        String updateNeeded = (String) userObjects.get("updateNeeded");
        String selectedItem = req.getParameter("Selected_Item");
        
//       ensure it is not in the list already
        boolean add = true;
        
        // Duplicate check that ignores case. With the list [Admins.org] and Selected_Item
        // admins.org, add becomes false, and neither the list nor the flag changes.
        for (int i=0; i< ownerVector.size(); i++)
        {
            String list = (String) ownerVector.elementAt(i);  

            if (selectedItem.equalsIgnoreCase(list))
            {
                add = false;
                break;
            }
        }
        
        if (add) {
            // The vector is the same object held in the session cache, so appending to it updates
            // the cached list without another put.
            ownerVector.addElement(selectedItem);
            updateNeeded = "true";
            userObjects.put("updateNeeded", updateNeeded);
        }
        
        // The list is republished even when nothing was added, so the page always shows the
        // current owners.
        putOwners(ownerVector);
        
        return true;
    }
    
    //-----------------------------------------------------------------------------
    private boolean saveOwner()
    {   
		// Both keys are set before any check, so the framework returns to fw.HomePage whether the
		// save succeeds or fails.
		resultStrings.put("TaskAfterGenConf", "fw.HomePage"); 
		resultStrings.put("MergeAfterGenConf", "fw.HomePage"); 

		String updateNeeded = (String) userObjects.get("updateNeeded");	
	    // With no pending edits nothing is written, and a localized no-update message is shown
	    // instead.
	    if (updateNeeded.equals("true"))	{
	    
		    AuthenticationBroker broker = context.getAuthenticationBroker();    			    
		    ObjectEntry treeOE = (ObjectEntry)broker.getAPIObject("NDSNamespace");		    
		    NDSNamespace ns = (NDSNamespace)treeOE.getNamespace();
		    Vector ownerVector = (Vector) userObjects.get("ownerVector");
	        RBSCollection rbsCollection = (RBSCollection) userObjects.get("rbsCollection");
	        ObjectEntry newOwnerListOE[] = null;
  
		    // convert list of string to ObjectEntry array
        	if( ownerVector != null && ownerVector.size() > 0 )
	        {
        		newOwnerListOE = new ObjectEntry[ ownerVector.size() ];
        		
		        for (int i=0; i< ownerVector.size(); i++) {
    		        String owner = (String) ownerVector.elementAt(i);
    		        try {
			    		   // Names are resolved in list order. The first name that cannot be found
			    		   // stops the save with an error message, before the collection is
			    		   // changed.
			    		   newOwnerListOE[i] = ns.getObjectEntry(treeOE, owner);
    		        } 
			        catch (SPIException e1) {
						D.out(e1);
                        eMFrameUtils.setErrorMessage(e1, context);
			            return false;
	    		     }
		       } 
        	}

		    try {
	   	        // The collection is written first. The portal steps below run only if update
	   	        // returns normally.
	   	        rbsCollection.setOwners(newOwnerListOE);
	   	        rbsCollection.update();
		    
                // query Portal object to remove the old owner and add the new list of owner
                // access control to the portal node
                NSObject taskNSObject = PortalUtil.getPortalTaskContainerNSObject(context, ns, (ObjectEntry)treeOE );
                NSObject portalNSObject = PortalUtil.getPortalObjectNSObject(context, ns, (ObjectEntry)treeOE );
                
                // Removal uses the entries captured by showCollectionList, and the addition uses
                // the newly resolved entries. Both portal objects are then saved through
                // ns.update.
                PortalUtil.removeCollectionOwnerFromPoral(taskNSObject, portalNSObject, oldOwnerListOE, ns );
                PortalUtil.addCollectionOwnerToPoral(taskNSObject, portalNSObject, newOwnerListOE, ns );

                ns.update(portalNSObject);
                ns.update(taskNSObject);
		    
	            resultStrings.put("GeneralMsg.MsgTitle", eMFrameUtils.getLocalizedString("FwResources", "RBSCollectionName.ADD_OWNER_RBSCOLLECTION_SUCCESS", context));
	            resultStrings.put("GeneralMsg.MsgBody", eMFrameUtils.getLocalizedString("FwResources", "RBSCollectionName.ADD_OWNER_RBSCOLLECTION", context));
		    }catch( Exception e ){
				D.out(e);
                eMFrameUtils.setErrorMessage(e, context);
		        return false;
		    }
	    }
	    else {
            resultStrings.put("GeneralMsg.MsgTitle", eMFrameUtils.getLocalizedString("FwResources", "RBSCollectionName.ADD_OWNER_RBSCOLLECTION_SUCCESS", context));
            resultStrings.put("GeneralMsg.MsgBody", eMFrameUtils.getLocalizedString("FwResources", "RBSCollectionName.NO_UPDATE_OWNER_RBSCOLLECTION", context));	        
	    }
	    
	    return true;
    }
        
    //-----------------------------------------------------------------------------
    private boolean deleteOwner()
    {
        Vector ownerVector = (Vector) userObjects.get("ownerVector");
        String selectedItem = req.getParameter("Selected_Item");
        
//        find the element position of the selected collection in the list
        for (int i=0; i< ownerVector.size(); i++) {
            String list = (String) ownerVector.elementAt(i);  

            if (list.equalsIgnoreCase(selectedItem)) {
                ownerVector.removeElementAt(i);
                break;
            }
        }
                
        putOwners(ownerVector);
        userObjects.put("ownerVector", ownerVector);
        String updateNeeded = (String) userObjects.get("updateNeeded");
        // The flag becomes true whether or not a name was removed.
        updateNeeded = "true";
        userObjects.put("updateNeeded", updateNeeded);        
        
        return true;
    }

    //-----------------------------------------------------------------------------
    private void putOwners(Vector owners)
    {
        // Entries are published as Task.CollectionList.0 up to n-1, plus
        // Task.CollectionList.Count. For example, two owners give the keys .0 and .1 and a count
        // of 2.
        for (int i=0; i<owners.size(); i++) {
            String ownerStr = (String)owners.elementAt(i);
            String key = "Task.CollectionList." + i;
            resultStrings.put(key, ownerStr);
        }

        String key = "Task.CollectionList.Count";
        resultStrings.put(key, Integer.toString(owners.size()));
        
        // selectedContext comes from the cache, so the add and delete steps, which do not carry
        // RBSCollectionName, still echo the collection name.
        String selectedContext = (String) userObjects.get("selectedContext");
        
        resultStrings.put("RBSCollectionContext", selectedContext);
        
    }
}
