/*
 * Wraps the directory data a task works on: either one NSObject loaded with its details, or a
 * MOOManager spanning several object entries when the target set holds more than one object. The
 * constructor picks that mode, loads the data, checks the object type and builds a rights cache.
 * read turns each requested attribute into XML, through a custom DataHandler or DirUtils, and puts
 * it on the request one by one and as one combined edas document. write pushes form values back
 * into the same held object. update commits the changes and then mirrors edits of linked
 * attributes, such as Member or manager, onto the referenced objects as back links.
 */
package com.novell.emframe.fw;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.exceptions.UniqueSPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.admin.ns.ClassDefinition;
import com.novell.admin.ns.MOOManager;
import com.novell.admin.ns.MOOManagerImpl;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.ObjectOperation;
import com.novell.admin.ns.SchemaUtil;
import com.novell.admin.ns.StringValue;
import com.novell.admin.ns.ValueComponent;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.emframe.dev.AuthBrokerException;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.DataHandler;
import com.novell.emframe.dev.DirUtils;
import com.novell.emframe.dev.PluginException;
import com.novell.emframe.dev.TargetObjects;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eDirAccessServiceException;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.fw.util.Loader;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

import org.jdom.JDOMException;

public class Target {

	/**
	 * Set once in the task constructor; it decides whether m_theObject is cast to MOOManager or
	 * NSObject in getValueComponents and update.
	 */
	private boolean m_isMOO = false;
	// Target could be an NSObject (edirEntry) or a MOOManager - we'll determine which below and populate this accordingly.
	private Object m_theObject = null;
	/**
	 * Stays null when the Target is built from an NSObject.
	 */
	private TargetObjects m_targetObjects = null;
	/**
	 * Set only for a single target; stays null when several objects are targeted.
	 */
	protected ObjectEntry m_oe = null;
	
	// Rights cache and progress state of the update
	RightsCache m_rightsCache = null;
	/**
	 * Package-visible progress state for a multi-object update; resetMOOManager puts it back to
	 * zero, false and a new empty list before another run.
	 */
	int m_progressCount = 0;
	ArrayList m_progressErrors = new ArrayList();
	boolean m_abortUpdate = false;
	boolean m_progressComplete = false;
	
	public TargetObjects getTargetObjects() {
		return m_targetObjects;
	}
	
	  public ObjectEntry getOE(){
		  return m_oe;
		  
	  }
	  
	  int getProgressCount() {
		  return m_progressCount;
	  }
	  
	  ArrayList getProgressErrors() {
		  return m_progressErrors;
	  }
	  
	  void abortUpdate() {
		  m_abortUpdate = true;
	  }
	  
	  public boolean isProgressComplete() {
		  return m_progressComplete;
	  }
	  
	  // Attributes whose changes are mirrored as back links on the referenced objects
	  public static final String[] s_syncableAttributes = {"Member","Group Membership","Security Equals","Equivalent To Me","groupMember","directReports","manager"};

	  /**
	   * Wraps an object that is already loaded; m_targetObjects and m_rightsCache stay null and
	   * m_isMOO stays false.
	   */
	  protected Target(NSObject nsObj){
		  m_oe = nsObj.getObjectEntry();
		  m_theObject=nsObj;
	  }

	  /**
	   * Loads the target through the AdminNamespace protocol object of the authentication broker.
	   * Several targets become a MOOManagerImpl over their entry enumeration. A single target is
	   * read with either delayed or full details, checked against typeFilter, and given a
	   * RightsCache for the logged-in user.
	   */
	  protected Target(TargetObjects targetObjects, ArrayList typeFilter, String[] delayedAttributes, TaskContext context) throws eDirAccessServiceException {
		m_targetObjects = targetObjects;
		AuthenticationBroker broker=context.getAuthenticationBroker();
		ObjectEntry treeOE=null;
		try{
			treeOE=(ObjectEntry)broker.getProtocolObject("AdminNamespace");
		} catch( AuthBrokerException e){
			  D.log(e);
		}
        AdminNamespace ns = treeOE.getAdminNamespace(); 
		if (m_targetObjects.isMultiple()) {
	        m_isMOO = true;
			// we have a list of targetNames
			m_theObject = new MOOManagerImpl(treeOE,m_targetObjects.getObjectEntryEnumeration());
			
			// Several targets get a FakeRightsCache instead of a RightsCache bound to one object
			// and one user.
			m_rightsCache=new FakeRightsCache();
		}
		else {
				try {
					m_isMOO = false;
					m_oe = m_targetObjects.getObjectEntry();
	
					ObjectAttribute oa = ns.getAttribute(m_oe,"Object Class");
					// Dynamic groups always load Member among the delayed attributes, whether or
					// not the caller asked for it.
					if (isDynamic(oa)) {
							// Dynamic groups always need the Member attribute
							if (delayedAttributes != null && delayedAttributes.length != 0) {
								// Scans the caller's list; if Member is already in it, the list is
								// passed on unchanged.
								boolean found=false;
								for (int i= 0;i<delayedAttributes.length;i++) {
									if (delayedAttributes[i].equals("Member")) {
										found = true;
										m_theObject = ns.getDelayedAttibuteDetails(m_oe,delayedAttributes);
										break;
									}
								}
								if (!found) {
									// Copies the list and appends Member, e.g. {"CN","Title"}
									// becomes {"CN","Title","Member"}.
									String[] delAttrs = new String[delayedAttributes.length + 1];
									for (int i = 0; i < delayedAttributes.length;i++) {
										delAttrs[i] = delayedAttributes[i];
									}
									delAttrs[delayedAttributes.length] = "Member";
									m_theObject = ns.getDelayedAttibuteDetails(m_oe,delAttrs);
								}
							} else {
								m_theObject = ns.getDelayedAttibuteDetails(m_oe,new String[]{"Member"});
							}
						
					} 
					else {
						// For other objects, delayed details are used only when a non-empty list
						// is given; otherwise the full details are read.
						if  (delayedAttributes != null && delayedAttributes.length != 0) {
							m_theObject = ns.getDelayedAttibuteDetails(m_oe,delayedAttributes);
						} else {
							m_theObject = ns.getDetails(m_oe);		
						}
					}
	
					// A type mismatch throws eDirAccessServiceException, which is not an
					// SPIException, so it leaves the constructor directly rather than reaching the
					// catch below.
					validateType((NSObject)m_theObject, typeFilter, context);
				} catch (SPIException e) {
					D.log(e);
					//encrypted attr error handling
					if(e instanceof UniqueSPIException)
						
		       		if(((UniqueSPIException)e).getErrorCode()==-6089){
						// Only a UniqueSPIException with this particular error code gets a
						// localized title and a body formatted from the exception message; other
						// SPI errors fall through to the null check.
						String title = eMFrameUtils.getLocalizedString("BaseResources", "Modify.eDirEncryptedAttrTitle", context); 
		       			String formatdetails = eMFrameUtils.getLocalizedString("BaseResources", "Modify.eDirEncryptedAttrError", context);
		       			String body = eMFrameUtils.formatMessage(formatdetails, new String[]{((UniqueSPIException)e).getMessage()});	       			
		       		    throw new eDirAccessServiceException(title,body);
		       		}
					// An SPI error after the object was already loaded is only logged and
					// construction continues; with no object it becomes an
					// eDirAccessServiceException.
					if (m_theObject == null) {
						// if we still don't have an object, we have a problem
						throw new eDirAccessServiceException(e);
					}
				}
				// If we got here, we have an object, so now get the authenticated identity and create the rights cache
				NSObject nsobj=(NSObject)m_theObject;
				try{
					// The namespace is cast to AuthenticationNamespace to obtain the logged-in
					// identity, and the rights cache pairs that identity with the target entry.
					ObjectEntry userOE = ((AuthenticationNamespace)ns).getAuthenticatedIdentity(treeOE);
					ObjectEntry targetOE = nsobj.getObjectEntry();
					m_rightsCache = new RightsCache(targetOE, userOE, context);
				} catch(SPIException e){
					  D.log(e);
					throw new eDirAccessServiceException(e);
				}
		}
	}

	/**
	 * True when any value of the Object Class attribute is dynamicGroup or dynamicGroupAux; a null
	 * attribute gives false. Each value is cast to StringValue.
	 */
	boolean isDynamic(ObjectAttribute oa) {
		if (oa != null) {
			Enumeration e = oa.getValueComponents();
			while (e.hasMoreElements()) {
				String cls = ((StringValue)e.nextElement()).getValue();
				if (cls.equals("dynamicGroup") || cls.equals("dynamicGroupAux")) {
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * A null or empty filter accepts every object. Otherwise the first class definition whose name
	 * is in the filter passes, and if it is an auxiliary class its name and the object's unrooted
	 * name are added to the context history. No match throws a localized invalid-object error.
	 */
	void validateType(NSObject nsobj, ArrayList typeFilter, TaskContext context) throws eDirAccessServiceException {
		if (typeFilter != null && typeFilter.size() != 0) {
			ClassDefinition classes[] = nsobj.getClassDefinitions();
			for (int i = 0; i < classes.length; i++) {	
				if (typeFilter.contains(classes[i].getName())) {
					if (context.getDirUtils().isAuxClass(classes[i].getName()) ) {
						context.addToHistory(classes[i].getName(),nsobj.getObjectEntry().getNamespace().getUnrootedName(nsobj.getObjectEntry()));
					}
					return;
				}
			}
			String header = eMFrameUtils.getLocalizedString("FwResources", "Book.invalidObject", context);
			String body = eMFrameUtils.getLocalizedString("FwResources", "Book.invalidObjectType", context);  
			throw new eDirAccessServiceException(header,body);
		}
	}
	
	/**
	 * Puts display names, the target set, and each attribute's XML on the request, then loads
	 * rights for the same attributes. Values come from the handler named in customHandlers under
	 * the attribute's safe name, or else from DirUtils.readAttributeXML. All of them are also
	 * joined inside an edas root element.
	 */
	public void read(String targetName, String[] attributes, Properties customHandlers, boolean bigXmlOnly, TaskContext context) throws eDirAccessServiceException{
		HttpServletRequest req = context.getRequest();
		DirUtils dirUtils = context.getDirUtils();
		for (int i = 0; i < attributes.length; i++){
			// The key is the safe name plus "DisplayName", so a safe name of postalcode gives
			// postalcodeDisplayName.
			String temp = dirUtils.getSafeName(attributes[i]) + "DisplayName";
			req.setAttribute(temp, dirUtils.getAttributeDisplayName(attributes[i], context));
		}
		
		// Next, push the target objects onto the request as well.
		// in case we need to look up something while handling
		context.getRequest().setAttribute("targetObjects",m_targetObjects);
		
		// Next, for any Target, we need to concatenate together all the attributes into one big xml and request scope.
		// We'll push these one by one to establish the relationship w/ the pluggable handler, but we'll also keep them in one place as well.
		StringBuffer bigXml = new StringBuffer(200);
		bigXml.append("<edas>");
		
		
		// With targetName "target" and safe name postalcode, a value is stored under
		// eDir$target$postalcode.
		String prefix = "eDir$" + targetName + "$";
		String resultKey;
		String resultValue;
		for (int cntr = 0; cntr < attributes.length; cntr++) {
			// Get the value that should be in the request object, depending on whether the attribute is handed off to a handler.
			// Something like <eDir$target$postalcode>388829</eDir$target$postalcode>
			String safeAttributeName = dirUtils.getSafeName(attributes[cntr]);
			resultValue = null;
			
			// Handoff to handlers (if needed)
			String customHandler = customHandlers.getProperty(safeAttributeName);
			// Handler ids are looked up by safe attribute name, the same name used in the request
			// key.
			if (customHandler != null) {
				DataHandler handler = Loader.getHandlerById(customHandler, true);
				resultValue = handler.getString(m_theObject, attributes[cntr], context);
			} else {
				// if we have no handler, just go ahead & get it.
				// This gives us <postalcode>23223</postalcode>
				resultValue = DirUtils.readAttributeXML(context, m_theObject, attributes[cntr]);
			}
			
			// If we have anything at all, then add it to the xml and the request as appropriate
			if (resultValue != null) {
				bigXml.append(resultValue);

				// bigXmlOnly skips only the per-attribute request entries; the value is still in
				// the combined XML.
				if (!bigXmlOnly) {									// Finally, if it's non null, also push it onto the request (unless user has suppressed).
					resultKey = prefix + safeAttributeName;
					
					req.setAttribute(resultKey, resultValue);
				}
			} else {
				// Programmer should have created one if we got here
				D.log("Null returned from handler for attribute!");
			}
		}

		bigXml.append("</edas>");
		String bigXmlString = bigXml.toString();
		D.log("xml = " + bigXmlString);
		long start = System.currentTimeMillis();
		
		// Rights are read for exactly the attributes that were rendered, and the time taken is
		// logged in milliseconds.
		m_rightsCache.readRights(attributes);
		
		long end = System.currentTimeMillis();
		D.log("Read rights in " + (end - start) + " ms.");
		
		// Only the target named "target" publishes the combined XML as "edas"; other names leave
		// just their prefixed entries.
		if (targetName.equals("target")) {
			req.setAttribute("edas", bigXmlString);
		}
	}
	
	/**
	 * For several targets, returns the components of the pending operation for the attribute; for
	 * one object, returns the attribute's components, so the attribute must be present on the
	 * loaded object.
	 */
	public final Enumeration getValueComponents(String attributeName) {
	if (isMOO()) {
			MOOManager mooMananger = (MOOManager) m_theObject;
			ObjectOperation op = mooMananger.getObjectOperation(attributeName);
			return op.getValueComponents();
		} else {
			NSObject nsObject = (NSObject)m_theObject;
			return nsObject.getAttribute(attributeName).getValueComponents();
		}
	}

	/**
	 * Commits the held changes. Several targets are updated through the MOOManager and then
	 * back-linked from its pending operations. One object is written and back-linked by
	 * singleSyncBackLinks, then re-read. Every failure on the single path is wrapped in
	 * eDirAccessServiceException.
	 */
	public void update(TaskContext context) throws eDirAccessServiceException {
		// Updating is either a single object update or an update of all objects through the MOOManager
		if (m_isMOO==true){
			// Update all objects through the MOO manager
			MOOManager mooManager = (MOOManager)m_theObject;
			// The callback receives this Target; back links are synced only after updateObjects
			// returns.
			CallBack cb=new CallBack(1,this);
			mooManager.updateObjects(cb);
			
			// Sync the back links of the changed attributes
			mooSyncBacklinks(m_targetObjects,mooManager,context);
		} else {
			// Treat it like a single read & update as normal
			try {
				NSObject nsobj = (NSObject)m_theObject;
				AuthenticationBroker broker=context.getAuthenticationBroker();
				ObjectEntry treeOE=(ObjectEntry)broker.getProtocolObject("AdminNamespace");
		        AdminNamespace ns = treeOE.getAdminNamespace(); 
				// This writes the object and its back links using the change tracking of the
				// loaded copy; the re-read afterwards replaces m_theObject so later reads see
				// current values.
				singleSyncBackLinks(nsobj);
				// After we write it back to our back end, re-read the object to get the dn/stamp/etc
				m_theObject = ns.getDetails(nsobj.getObjectEntry());
			} catch (SPIException e) {
				D.log(e);
				throw new eDirAccessServiceException(e);
			} catch ( AuthBrokerException e){
				D.log(e);
				  throw new eDirAccessServiceException(e);
			}catch (PluginException e) {
				D.log(e);
				throw new eDirAccessServiceException(e);
			}
		}
	}


	/**
	 * Collects the syncable attributes that changed and computes their added and removed values
	 * before ns.update writes the object. The referenced objects are then updated only when the
	 * namespace's unique ID is "NDS". The arrays addLists and deletedLists line up by index with
	 * attributesNamesToSync.
	 */
	public static void singleSyncBackLinks(NSObject nsobj) throws PluginException {
		AdminNamespace ns = nsobj.getObjectEntry().getAdminNamespace();
		ArrayList list = new ArrayList();
		for (int i = 0; i<s_syncableAttributes.length;i++) {
			ObjectAttribute attr = nsobj.getAttribute(s_syncableAttributes[i]);
			// An attribute counts as changed if it has any added, deleted or modified components.
			if (attr!=null && (attr.getAddedComponents().length > 0  || attr.getDeletedComponents().length > 0 || attr.getModifiedComponents().length > 0)) {
				list.add(s_syncableAttributes[i]);
			}
		}
		String[] attributesNamesToSync = (String[])list.toArray(new String[list.size()]);
		ArrayList[] addLists = new ArrayList[attributesNamesToSync.length];
		ArrayList[] deletedLists = new ArrayList[attributesNamesToSync.length];
		for (int i = 0;i<attributesNamesToSync.length;i++) {
			addLists[i] = new ArrayList();
			deletedLists[i] = new ArrayList();
			populateSyncLists(nsobj,attributesNamesToSync[i],addLists[i],deletedLists[i]);
		}
			try {
				ns.update(nsobj);
			} catch (SPIException e) {
				throw new PluginException(e);
			} catch (SnapinVetoException e) {
				throw new PluginException(e);
			}
		
		// Finally, commit our changes to the linked attributes of the other objects
		if (ns.getUniqueID().equals("NDS")) {
			for (int i = 0;i<attributesNamesToSync.length;i++) {
				syncWithOthers(nsobj.getObjectEntry(),attributesNamesToSync[i],addLists[i],deletedLists[i]);
			}
		}
		return;
	}

	/**
	 * Same collection and back-link syncing as singleSyncBackLinks, but without calling ns.update,
	 * so the object itself is not written here.
	 */
	public static void syncBackLinks(NSObject nsobj) throws PluginException {
		AdminNamespace ns = nsobj.getObjectEntry().getAdminNamespace();		
		ArrayList list = new ArrayList();
		int listSize = s_syncableAttributes.length;
		for (int i = 0; i<listSize; i++) {
			ObjectAttribute attr = nsobj.getAttribute(s_syncableAttributes[i]);
			if (attr!=null && (attr.getAddedComponents().length > 0  || attr.getDeletedComponents().length > 0 || 
					attr.getModifiedComponents().length > 0)) {
				list.add(s_syncableAttributes[i]);
			}
		}
		String[] attributesNamesToSync = (String[])list.toArray(new String[list.size()]);
		ArrayList[] addLists = new ArrayList[attributesNamesToSync.length];
		ArrayList[] deletedLists = new ArrayList[attributesNamesToSync.length];
		for (int i = 0;i<attributesNamesToSync.length;i++) {
			addLists[i] = new ArrayList();
			deletedLists[i] = new ArrayList();
			populateSyncLists(nsobj,attributesNamesToSync[i],addLists[i],deletedLists[i]);
		}

		// Finally, commit our changes to the linked attributes of the other objects
		if (ns.getUniqueID().equals("NDS")) {
			for (int i = 0;i<attributesNamesToSync.length;i++) {
				syncWithOthers(nsobj.getObjectEntry(),attributesNamesToSync[i],addLists[i],deletedLists[i]);
			}
		}
	}
	
	/**
	 * Builds one set of add and delete lists per changed syncable attribute from the MOOManager's
	 * operations and applies them from every target object. The three lists grow together so index
	 * i refers to the same attribute in each.
	 */
	private  static void mooSyncBacklinks(TargetObjects targetObjects,MOOManager mooManager,TaskContext context){
		try{
			//Gather the changed syncable attribute names
			ArrayList list=new ArrayList();
			ArrayList addLists=new ArrayList();
			ArrayList deletedLists=new ArrayList();

			int listSize = s_syncableAttributes.length;
			for (int i = 0; i<listSize; i++) {
				ObjectOperation objectOperation =  mooManager.getObjectOperation(s_syncableAttributes[i]);			
				// Mode 1 puts all operation values on the add list and mode 2 puts them on the
				// delete list. Mode 3 uses the attribute's deleted components for deletes and the
				// operation values for adds. Other modes are skipped.
				if (objectOperation!=null){
					//if there are any adds or deletes to it 
					if(objectOperation.getMode()==1)
					{
						list.add(s_syncableAttributes[i]);
						addLists.add(getValues(objectOperation));
						deletedLists.add(new ArrayList());
					}
					else if (objectOperation.getMode()==2)
					{
						list.add(s_syncableAttributes[i]);
						deletedLists.add(getValues(objectOperation));
						addLists.add(new ArrayList());
					}
					else if (objectOperation.getMode()==3)
					{
						list.add(s_syncableAttributes[i]);
						ValueComponent[] vcs=objectOperation.getObjectAttribute().getDeletedComponents();
						ArrayList delArrList=new ArrayList();
						for(int j=0;j<vcs.length;j++)
							delArrList.add(vcs[j].toString());
						deletedLists.add(delArrList);
						addLists.add(getValues(objectOperation));
					}
				}
			}
	    	String[] attributesNamesToSync =
			(String[])list.toArray(new String[list.size()]);
	    	ArrayList[] adds=(ArrayList[])addLists.toArray(new ArrayList[addLists.size()]);
	    	ArrayList[] deletes=(ArrayList[])deletedLists.toArray(new ArrayList[deletedLists.size()]);
	    	
	        //Now iterate through each object, performing syncWithOthers for each list
	    	targetObjects.reset(context);
	    	ObjectEntryEnumeration myenum=targetObjects.getObjectEntryEnumeration();
	        while(myenum.hasMoreElements()){
	        	ObjectEntry oe=(ObjectEntry)myenum.nextElement();
	        	for (int i = 0;i<attributesNamesToSync.length;i++) {
	        	syncWithOthers(oe,attributesNamesToSync[i],
	    				adds[i],deletes[i]);	
	            }
	          }
		}
		catch (Throwable e){
			// Any Throwable here is logged and dropped, so update returns normally even if
			// back-link syncing fails.
			D.log(e);
		}
	}
	
    /**
     * Returns the string form of each value component of the operation, in enumeration order.
     */
    private static ArrayList getValues(ObjectOperation objectOperation){
    	ArrayList list=new ArrayList();
		Enumeration myenum=objectOperation.getValueComponents();
		while(myenum.hasMoreElements()){
			ValueComponent vc=(ValueComponent)myenum.nextElement();
			list.add(vc.toString());
		}
		return list;
    }
	
	/**
	 * Fills the caller's lists with the set difference between the attribute's starting and
	 * current values. With starting values {A,B} and current values {B,C}, addedItems gains C and
	 * deletedItems gains A.
	 */
	private static void populateSyncLists(NSObject nsobj, String attributeName, ArrayList addedItems, ArrayList deletedItems) {
		ObjectAttribute attribute = nsobj.getAttribute(attributeName);
		if (attribute == null) {
			addedItems = new ArrayList();
			deletedItems = new ArrayList();
			return;
		}
		ValueComponent addedComponents[] = attribute.getAddedComponents();
		ValueComponent deletedComponents[] = attribute.getDeletedComponents();
		
		// With no added and no deleted components, the lists stay empty, so an attribute with only
		// modified components produces nothing to sync.
		if ((addedComponents == null || addedComponents.length == 0) && 
				(deletedComponents == null || deletedComponents.length == 0)) {
			return;
		}
		
			ValueComponent[] vcArray = attribute.getBeginingComponents();
			ArrayList origValues=new ArrayList(vcArray.length);
			for (int i=0;i<vcArray.length;i++) {
				origValues.add(vcArray[i].toString());
			}
			ArrayList curValues=new ArrayList();
			if(attribute != null){
				Enumeration myenum = attribute.getValueComponents();
				while(myenum.hasMoreElements()){
					curValues.add(myenum.nextElement().toString());
				}
			}
			addedItems.addAll(curValues);
			addedItems.removeAll(origValues);//set of items that were added
			deletedItems.addAll(origValues);
			deletedItems.removeAll(curValues);//set of items that were deleted
	}
	
	/**
	 * Maps a changed attribute to the back-link attributes of the objects it references. Member
	 * maps to Group Membership and Security Equals, groupMember to Group Membership, Security
	 * Equals and Equivalent To Me to each other, and manager and directReports to each other.
	 * Names are compared after SchemaUtil.translateNDAPAttr, so they follow the entry's namespace.
	 */
	private static void syncWithOthers(ObjectEntry thisOE, String attributeName, ArrayList addedItems, ArrayList deletedItems) throws PluginException {
		// Map the changed attribute to the back link attributes of the referenced objects
        AdminNamespace ns
		 = thisOE.getObjectType().getAdminNamespace();
		String[] targetAttributes;
		if (attributeName.equals(SchemaUtil.translateNDAPAttr(thisOE, "Member")) )  {
			targetAttributes = new String[2];
			targetAttributes[0] = SchemaUtil.translateNDAPAttr(thisOE, "Group Membership");
			targetAttributes[1] = SchemaUtil.translateNDAPAttr(thisOE, "Security Equals");
		} else if (attributeName.equals(SchemaUtil.translateNDAPAttr(thisOE, "groupMember"))) {
			targetAttributes = new String[1];
			targetAttributes[0] = SchemaUtil.translateNDAPAttr(thisOE, "Group Membership");
		} else if (attributeName.equals(SchemaUtil.translateNDAPAttr(thisOE, "Group Membership"))) {
			// Group Membership on a Template adds no back links. On a Group it maps to
			// groupMember, and on other types to Member and Equivalent To Me.
			if (thisOE.getObjectType().getName().equals(SchemaUtil.translateNDAPAttr(thisOE, "Template")) ) {
				// Templates get no back links
			   return;
			} else if (thisOE.getTypeName().equals("Group") ) {
				targetAttributes = new String[1];
				targetAttributes[0] = SchemaUtil.translateNDAPAttr(thisOE, "groupMember");
			} else {
				targetAttributes = new String[2];
				targetAttributes[0] = SchemaUtil.translateNDAPAttr(thisOE, "Member");
				targetAttributes[1] = SchemaUtil.translateNDAPAttr(thisOE, "Equivalent To Me");
			}
		} else if (attributeName.equals(SchemaUtil.translateNDAPAttr(thisOE, "Security Equals"))) {
			targetAttributes = new String[1];
			targetAttributes[0] = SchemaUtil.translateNDAPAttr(thisOE, "Equivalent To Me");
		} else if (attributeName.equals(SchemaUtil.translateNDAPAttr(thisOE, "Equivalent To Me"))) {
			targetAttributes = new String[1];
			targetAttributes[0] = SchemaUtil.translateNDAPAttr(thisOE, "Security Equals");
		} else if (attributeName.equals(SchemaUtil.translateNDAPAttr(thisOE, "manager"))) {
			targetAttributes = new String[1];
			targetAttributes[0] = SchemaUtil.translateNDAPAttr(thisOE, "directReports");
		} else if (attributeName.equals(SchemaUtil.translateNDAPAttr(thisOE, "directReports"))) {
			targetAttributes = new String[1];
			targetAttributes[0] = SchemaUtil.translateNDAPAttr(thisOE, "manager");
		} else {
			// Any other attribute name is rejected with an exception.
			D.assrt(false,"EDAS: syncWithOthers called on invalid attribute.");
			throw new eDirAccessServiceException("Error","Invalid attribute for sync"); 
		}
		try {
			 ObjectEntry treeObjectEntry = thisOE.getRoot();
			String objectName = ns.getUnrootedName(thisOE);
			String[] values = {objectName};
			// Both calls write this object's unrooted name into the same target attributes, first
			// on the added references and then on the removed ones. Any failure is wrapped in
			// eDirAccessServiceException.
			BackLinkUtils.updateBacklinks(addedItems, targetAttributes,values, 1, treeObjectEntry);
			BackLinkUtils.updateBacklinks(deletedItems, targetAttributes,values, 2, treeObjectEntry);
		} catch (Exception e) {
			throw new eDirAccessServiceException(e);
		}
	}
	
	/**
	 * Creates the held object in the namespace; m_theObject must be an NSObject, so this fits only
	 * a single-object Target. A snapin veto is reported with a fixed message.
	 */
	public void create(TaskContext context) throws eDirAccessServiceException {
		try{
			AuthenticationBroker broker=context.getAuthenticationBroker();
			ObjectEntry treeOE=(ObjectEntry)broker.getProtocolObject("AdminNamespace");
	        AdminNamespace ns = treeOE.getAdminNamespace(); 
			ns.create((NSObject)m_theObject);
		} catch (SnapinVetoException e) {
			throw new eDirAccessServiceException("Error","SnapinVeto Exception during update"); 
		} catch( SPIException e){
			  D.log(e);
			throw new eDirAccessServiceException(e);
		} catch (AuthBrokerException e){
			  D.log(e);
			  throw new eDirAccessServiceException(e);
		}
	}
	
	/**
	 * Rebuilds the MOOManagerImpl from a reset target enumeration and clears the progress state so
	 * another multi-object update can start from zero. m_isMOO and the rights cache are left as
	 * they are.
	 */
	public void resetMOOManager(TaskContext context) throws SPIException, JDOMException{
		     AuthenticationBroker broker=context.getAuthenticationBroker();
		     ObjectEntry treeOE=null;
			 try{
				treeOE=(ObjectEntry)broker.getProtocolObject("AdminNamespace");
			 }catch( AuthBrokerException e){
				  D.log(e);
			  }
		     m_targetObjects.reset(context);
	         m_theObject = new MOOManagerImpl(treeOE,
	                         m_targetObjects.getObjectEntryEnumeration());	 
	         m_progressComplete=false;
	         m_progressCount=0;
	         m_abortUpdate=false;
	         m_progressErrors=new ArrayList();
	}

	/**
	 * Count and reliability figures come straight from the target set.
	 */
	public int getCount() {
		return m_targetObjects.getCount();
	}
	
	public int getCountReliablity() {
		return m_targetObjects.getCountReliability();
	}
	
	public String getCountReliablityMessage() {
		return m_targetObjects.getCountReliablityMessage();
	}
	
	public Object getObject() {
		return m_theObject;
	}

	public boolean isMOO() {
		return m_isMOO;
	}

	/**
	 * Writes one form element's value into the held object, using the custom handler keyed by the
	 * attribute's safe name or else DirUtils.writeAttributeXML. The target set is put on the
	 * request first so a handler can look it up.
	 */
	void write(FormElement theElement, Properties customHandlers, TaskContext context) throws eDirAccessServiceException {
		String attributeName = theElement.getRealName();
		
		context.getRequest().setAttribute("targetObjects",m_targetObjects);
		String safeAttributeName = context.getDirUtils().getSafeName(attributeName);
		String customHandler = customHandlers.getProperty(safeAttributeName);
		if (customHandler != null) {
			DataHandler handler = Loader.getHandlerById(customHandler,true);
			handler.setString(m_theObject, attributeName, theElement.getValue(), context);
		}
		else {
			DirUtils.writeAttributeXML(context, m_theObject, attributeName, theElement.getValue());
		}
	}	
}
