package com.novell.emframe.fw;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectType;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.DirUtils;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameFactory;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.fw.util.D;
import com.novell.nps.gadgetManager.BaseGadgetInstance;
import com.novell.rbs.RBSAssociatedObject;
import com.novell.rbs.RBSCollection;

import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

/**
 * Task that allows a user (with appropriate rights) to perform RBSCollection involvement (add
 * owner of RBSCollections)
 */
public class OwnedCollectionsTask extends Task
{
	private HttpServletRequest req;
	private TaskContext context;
	private Properties resultStrings; // Results for the Merge Template

	private Hashtable userObjects; // userObject is the objects stored
	// between Tasks
	private String strException;
	
	/**
	 * Static pre-check run before the task; it throws with a localized message when the session is
	 * not on the portal tree or RBS is not installed, so execute never runs in those cases.
	 */
	public static void shouldRun(HttpServletRequest req, String sServiceName) throws Exception
	{
		BaseGadgetInstance.shouldRun(req, sServiceName);
		
		TaskContext context = eMFrameFactory.getTaskContext(req);

	    if ( !context.getAuthenticationBroker().isUsingNPSTree() ) {
	        throw new Exception(eMFrameUtils.getLocalizedString("FwResources", "Configure.NotInPortalTree", context));
	    }

	    if ( !RBSUtil.isRBSInstalled(context) ) {
	        throw new Exception(eMFrameUtils.getLocalizedString("FwResources", "Configure.RBSNotInstalled", context));
	    }

	}

	/**
	 * Dispatches on the request's nextState parameter: initialState shows the picker, showList
	 * loads the user's owned collections, saveList writes the new set back. Any other value falls
	 * back to the initial form, but a missing parameter throws a NullPointerException.
	 */
	public boolean execute(TaskContext context, Properties resultStrings)
	{

		this.context = context;
		this.resultStrings = resultStrings;

		req = context.getHttpServletRequest();
		// The session cache carries the RBSAssociatedObject and the old collection count from
		// showList to saveList, so saveList depends on showList having run earlier in the same
		// session.
		userObjects = context.getSessionCache();

		String nextState = req.getParameter("nextState");

		if (nextState.equalsIgnoreCase("initialState"))
			return showInitialForm();
		if (nextState.equalsIgnoreCase("showList"))
			return showList();
		if (nextState.equalsIgnoreCase("saveList"))
			return saveList();

		return showInitialForm();
	}

	private boolean showInitialForm()
	{
		resultStrings.put("DisplayNameTitle", eMFrameUtils.getLocalizedString("FwResources", "OwnedCollections", context));
		resultStrings.put("Merge.Template", "fw.OwnedCollections");
		resultStrings.put("Next.State", "showList");
		// Restricts the member picker to User objects; showList checks the type again because the
		// submitted name can still name any object.
		resultStrings.put("MemberTypeFilter", "User");
		return true;
	}

	private boolean showList()
	{
		String selectedContext = req.getParameter("MemberName");

		AuthenticationBroker broker = context.getAuthenticationBroker();
		ObjectEntry treeOE = (ObjectEntry) broker.getAPIObject("NDSNamespace"); // get
		// the
		// container
		// from
		// the
		// broker
		
		NDSNamespace ns = (NDSNamespace) treeOE.getNamespace();

		RBSCollection[] rbsCollections = null;
		ObjectEntry memberOE = null;
		RBSAssociatedObject rbsAssociatedObject = null;
		Vector collectionVector = new Vector();
		
		// get existing collections that are owned by this user
		try {

			// our grantee
			memberOE = ns.getObjectEntry(treeOE, selectedContext);

			// make sure we are using a user object
			ObjectType objectType = memberOE.getObjectType();
			// Only User objects may own collections here; for any other type the task stops with
			// an error message and caches nothing.
			if (!DirUtils.isOfType(objectType, "User", true)) {
				resultStrings.put("GeneralMsg.MsgTitle", eMFrameUtils.getLocalizedString("FwResources", "Error",
						context));
				resultStrings.put("GeneralMsg.MsgBody", eMFrameUtils.getLocalizedString("FwResources",
						"GetMemberName.WrongObject", context));
				return false;
			}
			
			// The member is added to history only after the type check passes.
			context.addToHistory(memberOE);

			// get the collections that this owner owns...
			rbsAssociatedObject = new RBSAssociatedObject(memberOE);
			// This may return null when nothing is owned; null and an empty array both give a
			// count of 0 below.
			rbsCollections = rbsAssociatedObject.getOwnedCollections2();

		} catch (SPIException e) {
			D.out(e);
			eMFrameUtils.setErrorMessage(e, context);
			return false;
		}

		// add the existing collection this user owns to the list
		if (rbsCollections != null) {
			for (int i = 0; i < rbsCollections.length; i++) {
				String strGroup = ns.getUnrootedName(rbsCollections[i].getObjectEntry());
				collectionVector.addElement(strGroup);
			}
		}

		resultStrings.put("RBSCollectionContext", selectedContext);

		int cv = collectionVector.size();
		// Stored as a string and parsed back in saveList; there, 0 decides whether portal ACLs
		// have to be added.
		userObjects.put("collectionSize", Integer.toString(cv));
		
		putCollections(collectionVector);

		// Cached under a fixed session key, so a later showList in the same session replaces the
		// object that saveList will write to.
		userObjects.put("rbsAssociatedObject", rbsAssociatedObject);

		return true;
	}

	private boolean saveList()
	{
		
		resultStrings.put("TaskAfterGenConf", "fw.HomePage"); // change default
		// behavior to go
		// to home page
		// upon task
		// completion
		resultStrings.put("MergeAfterGenConf", "fw.HomePage");


		String formChanged = req.getParameter("OwnedCollectionsFormChanged");
		// The form sets this flag; when it is anything but "true" nothing is written and only a
		// no-change message is shown. A missing parameter throws a NullPointerException.
		if (formChanged.equals("true")) {

			// get the broker
			AuthenticationBroker broker = context.getAuthenticationBroker();
			ObjectEntry treeOE = (ObjectEntry) broker.getAPIObject("NDSNamespace");
			NDSNamespace ns = (NDSNamespace)treeOE.getNamespace();

			RBSAssociatedObject rbsAssociatedObject = (RBSAssociatedObject) userObjects.get("rbsAssociatedObject");
			
			// get the old collection list size
			String collectionStr = (String) userObjects.get("collectionSize");
			// Throws if showList never cached the size for this session.
			int collectionSize = new Integer(collectionStr);
			
			// get the new list of collections the user wants to own
			String[] collections = getCollections(req); // get the collections from
														// the request
			RBSCollection[] rbsCollection = null;

			// An empty submission leaves rbsCollection null, which then means "owns nothing" both
			// for setOwnedCollections2 and for the ACL branch below.
			if (collections != null && collections.length > 0) {
				rbsCollection = new RBSCollection[collections.length];

				// attempt to set the list of new collections to own
				for (int i = 0; i < collections.length; i++) {
					try {
						// The first name that cannot be resolved aborts the whole save before
						// anything is written to the directory.
						ObjectEntry oe = ns.getObjectEntry(treeOE, collections[i]);
						rbsCollection[i] = new RBSCollection(oe);
					} catch (SPIException e) {
						D.out(e);
						eMFrameUtils.setErrorMessage(e, context);
						return false;
					}
				}
			}

			try {
				// Ownership is written and saved before the portal ACLs are changed, because
				// removeCollectionOwnerFromPoral reads ownership back from the directory to decide
				// whether to strip rights.
				rbsAssociatedObject.setOwnedCollections2(rbsCollection); // set
																			// the
																			// list
																			// of
																			// owned
																			// collections
				rbsAssociatedObject.update(); // save change to directory

				// fix the object tree on the portal by removing / setting ACL
				// on the object container
				NSObject taskNSObject = PortalUtil.getPortalTaskContainerNSObject(context, ns, treeOE);
				// The task container may come back null if it cannot be read.
				NSObject portalNSObject = PortalUtil.getPortalObjectNSObject(context, ns, treeOE);

				// done registering new collections as owned
				// Lets fix the portal object tree
				if ( rbsCollection == null ) {
					// invoke routine to remove ACL on collection owner to the portal context
					PortalUtil.removeCollectionOwnerFromPoral(taskNSObject, portalNSObject, new ObjectEntry[]{rbsAssociatedObject.getObjectEntry()}, ns);
				}
				else {
					// now owning one or more collections
					if ( collectionSize == 0 ) {					
						// no collections were owned before: invoke routine to add ACL on collection owner to the portal context
						PortalUtil.addCollectionOwnerToPoral(taskNSObject, portalNSObject, new ObjectEntry[]{rbsAssociatedObject.getObjectEntry()}, ns);
					}
					else {
						// Ownership to one or more collections was added or removed, but we previously had ACL on the portal context,
						// so nothing needs to be done here.
					}
				}
				
				// commit changes to directory
				ns.update(portalNSObject);  
				// Both objects are saved even when no ACL changed, for example when the user owned
				// collections before and still does.
				ns.update(taskNSObject);
				
				resultStrings.put("GeneralMsg.MsgTitle", eMFrameUtils.getLocalizedString("FwResources",
						"RBSCollectionName.ADD_OWNER_RBSCOLLECTION_SUCCESS", context));
				resultStrings.put("GeneralMsg.MsgBody", eMFrameUtils.getLocalizedString("FwResources",
						"RBSCollectionName.ADD_OWNER_RBSCOLLECTION", context));
				
			} catch (Exception e) {
				D.out(e);
				eMFrameUtils.setErrorMessage(e, context);
				return false;
			}
		} else {
			resultStrings.put("GeneralMsg.MsgTitle", eMFrameUtils.getLocalizedString("FwResources", "OwnedCollections",
					context));
			resultStrings.put("GeneralMsg.MsgBody", eMFrameUtils.getLocalizedString("FwResources",
					"RBSCollectionName.NO_UPDATE_OWNER_RBSCOLLECTION", context));
		}

		return true;
	} // saveList

	/*
	 * Populate the Merge Strings with the owned collections
	 */
	private void putCollections(Vector collections)
	{
		// set the owned collections to be used in the merging process
		resultStrings.put("Owned.CollectionList.Count", Integer.toString(collections.size()));
		for (int i = 0; i < collections.size(); i++) {
			String collectionStr = (String) collections.elementAt(i);
			// Gives keys Owned.CollectionList.0 to Owned.CollectionList.(Count-1); the template
			// reads them using the Count entry.
			resultStrings.put("Owned.CollectionList." + i, collectionStr); // add
																				// this
																				// collection
		}
	}
	
	/**
	 * Returns an array of collections from the request
	 */
	private String[] getCollections(HttpServletRequest req)
	{

		// The parameter is a semicolon-separated list of URL-encoded names, for example "a%3Bb;c"
		// gives "a;b" and "c". An empty string or only separators gives null rather than an empty
		// array. A missing parameter throws.
		String ownedCollections = req.getParameter("OwnedCollectionsString");

		// StringTokenizer skips empty tokens, so ";;x;" gives just "x".
		StringTokenizer ownedTokenizer = new StringTokenizer(ownedCollections, ";");

		String[] ownedCollectionsIds = null;
		int count = 0;
		if (ownedTokenizer.countTokens() > 0) {
			ownedCollectionsIds = new String[ownedTokenizer.countTokens()];
			while (ownedTokenizer.hasMoreTokens()) {
				// Each token is decoded only after splitting, so an encoded ';' inside a name
				// stays part of that name.
				ownedCollectionsIds[count] = eMFrameUtils.urlDecode(ownedTokenizer.nextToken(), req
						.getCharacterEncoding());

				count++;
			}
		}
		return ownedCollectionsIds;
	} // getCollections


}
