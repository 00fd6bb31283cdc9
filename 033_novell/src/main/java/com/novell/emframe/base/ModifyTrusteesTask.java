/*
 * Runs a multi-step web task that lists and edits the trustee assignments on one directory object,
 * one request at a time. Every request enters execute, which reads the "nextState" parameter and
 * sends control to a helper that either changes the in-memory rights object or fills resultStrings
 * with numbered keys for the page. The instance keeps state between requests: the target object
 * name, the selected trustee, the container flag and the loaded rights object, whose edits stay in
 * memory until "update" or "apply" writes them. A "buildInitialTrusteesTable" request must come
 * first, because until it loads rObj the table builders return false.
 */
package com.novell.emframe.base;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.ClassDefinition;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.SchemaDefinition;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.admin.ns.nds.ObjectACLFacade;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.D;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.dev.rights.eDirObjectRightsData;
import com.novell.emframe.dev.rights.eDirPropertyRightsData;
import com.novell.emframe.dev.rights.eDirRightsObject;
import com.novell.webaccess.common.I18NServletRequest;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.TreeSet;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

/**
 * This class builds the table of assigned trustees for an eDir object.
 * It allows the user to delete assigned trustees or to modify
 * them (trustee rights).
 */

public final class ModifyTrusteesTask extends Task
{
	// HTML request parameter names
	public static final String HTMLPARAM_OBJECTNAME = "ObjectName";
	public static final String HTMLPARAM_TRUSTEENAME = "assignedTrustee";
	public static final String HTMLPARAM_ADDEDTRUSTEES = "addedTrustees";
	public static final String HTMLPARAM_REMOVEDTRUSTEES = "removedTrustees";
	public static final String HTMLPARAM_SHOWPROPERTIES = "showProperties";
	public static final String HTMLPARAM_ADDEDPROPERTY = "addedProperty";
	public static final String HTMLPARAM_REMOVEDPROPERTIES = "removedProperties";
	public static final String HTMLPARAM_PROPERTYRIGHTS = "propertyRights";
	/**
	 * Replaced with the caller's context on every execute call, so helpers always report errors
	 * and localize text against the current request.
	 */
	TaskContext context = null;
	Properties resultStrings = null;
	NDSNamespace namespace = null;
	ObjectEntry treeOE = null;
	/**
	 * Rights object for the target, built in the "buildInitialTrusteesTable" state; it holds the
	 * ACL attribute that every add, remove and update edits in place until updateDataNoCatch
	 * writes it out.
	 */
	eDirRightsObject rObj = null;
	String strObjectName = "";
	/**
	 * Trustee whose property rights are being shown; set only by "buildInitialPropertiesTable" and
	 * reused by the later property states that do not send it again.
	 */
	String strTrusteeName = "";
	String userContext = null;
	/**
	 * Set to true in "buildInitialTrusteesTable" when the target's object type is a container; it
	 * decides whether a trustee may hold two ACL entries for the same property.
	 */
	boolean isContainer = false;
	/**
	 * True until the first request has been handled, or again after loading the object fails, so
	 * the next request starts over from the selected target.
	 */
	boolean firstTimeThru = true;
	/**
	 * OR-ed with rObj.isDirty() when the trustee table is built, so removed trustees still mark
	 * the data as unsaved; cleared only by "apply".
	 */
	private boolean deletionOccurred = false;

	/**
	 * Dispatches on nextState. Most names are matched with equalsIgnoreCase, but the four
	 * property-table states and "apply" and "refresh" use equals, so they must arrive with exact
	 * case. An unknown state changes nothing and returns true.
	 */
	public boolean execute(TaskContext context,Properties resultStrings)
	{
		AuthenticationBroker broker = context.getAuthenticationBroker();
		HttpServletRequest req = context.getHttpServletRequest();
		String nextState = req.getParameter("nextState");
	
		// On the first pass a non-empty selected target replaces whatever nextState the request
		// carried, and the merge and error page parameters are set for the trustee page.
		if (firstTimeThru) {
			strObjectName = eMFrameUtils.getSingleTarget(req);
			if (strObjectName.length() > 0) {
				nextState = "buildInitialTrusteesTable";
				((I18NServletRequest)req).setParameter("merge","base.ModifyTrustees");
				((I18NServletRequest)req).setParameter("error","dev.GenErr");
			}
			firstTimeThru = false;
		}

		// These values are refreshed on every request because the broker and result map belong to
		// that request.
		userContext = req.getParameter("User.context");
		treeOE = (ObjectEntry)broker.getAPIObject("NDSNamespace");
		this.context = context;
		this.resultStrings = resultStrings;
		namespace = (NDSNamespace)treeOE.getNamespace();
		// Sets the display name early so that even states that return before the table is built
		// still have it.
		if(strObjectName != null)
			resultStrings.put("ObjectDisplayName",strObjectName);
			
		if(nextState.equalsIgnoreCase("initialState"))
			return(showInitialForm());
	
		if(nextState.equalsIgnoreCase("buildInitialTrusteesTable")) {
			// An empty name means no single target was selected on the first pass, so the object
			// name comes from the form field instead.
			if (strObjectName.length() == 0)
				strObjectName = req.getParameter(HTMLPARAM_OBJECTNAME);
			try {
				if ( strObjectName.equalsIgnoreCase("[root]")) {
					// Default to the user's tree if it is root
					strObjectName = treeOE.getName();
				}

				// Loads the full object details. Any failure here, such as an unknown name, lands
				// in the catch, which resets firstTimeThru so the next request tries the selection
				// again.
				rObj = new eDirRightsObject(namespace.getDetails((namespace.getObjectEntry(treeOE,strObjectName))));
				resultStrings.put("ObjectDisplayName",strObjectName);
				resultStrings.put("ObjectTypeName",rObj.getNSObject().getObjectEntry().getObjectType().getName());
				if(rObj.getNSObject().getObjectEntry().getObjectType().isContainer())
					isContainer = true;
					
				// The history entry is added only after the details loaded, so a failed lookup
				// leaves no entry behind.
				context.addToHistory(namespace.getObjectEntry(treeOE,strObjectName));
					
				return(updateTrusteeTable());
			}
			catch (Exception e) {
				firstTimeThru = true;
				D.log(e);
				eMFrameUtils.setErrorMessage(e,context);
				return(false);
			}
		}
		if(nextState.equalsIgnoreCase("buildInitialPropertiesTable")){
			// The trustee name arrives URL-encoded in the form and is decoded before it is stored
			// and compared with ACL subject names.
			strTrusteeName = eMFrameUtils.urlDecode(req.getParameter(HTMLPARAM_TRUSTEENAME),context);
			resultStrings.put("TrusteeDisplayName",strTrusteeName);
			return(updatePropertyTable(strTrusteeName));
		}
		
		if(nextState.equalsIgnoreCase("buildPropertiesList")) {
			String s = req.getParameter(HTMLPARAM_SHOWPROPERTIES);
			// Any value other than exactly "true" lists only the attributes the object's class
			// uses.
			if (s.equals("true")) {
				resultStrings.put("ShowProperties","true");
				return(buildPropertyList(true));
			} else {
				resultStrings.put("ShowProperties","false");
				return(buildPropertyList(false));
			}
		}

		// propertyRights is a "$"-separated list of entries in the form "property+r0:...:r6". The
		// tokens themselves are not URL-decoded at this level; only the ":"-separated parts are
		// decoded later. Each entry is written into the ACL before the trustee table is rebuilt.
		if(nextState.equalsIgnoreCase("updateAssignedRights")) {
			resultStrings.put("ObjectDisplayName",strObjectName);
			String propertyRights = req.getParameter(HTMLPARAM_PROPERTYRIGHTS);
			StringTokenizer tokenIzer = new StringTokenizer(propertyRights,"$",false);
			String[] stringArray = new String[tokenIzer.countTokens()];
			int tokenCount = 0;
			while (tokenIzer.hasMoreTokens()) {
				stringArray[tokenCount] = tokenIzer.nextToken();
				tokenCount++;
			}
			for(int i = 0; i < stringArray.length; i++) {
				updatePropertyRights(stringArray[i],strTrusteeName);
			}		
			return(updateTrusteeTable());
		}
		
		if(nextState.equalsIgnoreCase("addTrusteesToTable")) {
			resultStrings.put("ObjectDisplayName",strObjectName);
			String newTrustees = req.getParameter(HTMLPARAM_ADDEDTRUSTEES);
			return(addTrusteesToTable(createUnencodedArray(newTrustees,"$")));
		}
		// Add the NDS container [This] to the table
		if(nextState.equalsIgnoreCase("addThisToTable")) {
			resultStrings.put("ObjectDisplayName",strObjectName);
			String newTrustees = "[This]" ;
			return(addTrusteesToTable(createUnencodedArray(newTrustees,"$")));
		}
		
		if(nextState.equalsIgnoreCase("removeTrusteesFromTable")) {
			resultStrings.put("ObjectDisplayName",strObjectName);
			String removedTrustees = req.getParameter(HTMLPARAM_REMOVEDTRUSTEES);
			return(removeTrusteesFromTable(createUnencodedArray(removedTrustees,"$")));
		}

		// The checkbox state posted with the form is applied to the ACL first. The property table
		// is then rebuilt from the ACL, so without this step the user's unsaved checkbox edits
		// would be lost when the new property is added.
		if(nextState.equals("addPropertyToTable")) {
			resultStrings.put("TrusteeDisplayName",strTrusteeName);
			String newProperty = req.getParameter(HTMLPARAM_ADDEDPROPERTY);
			String propertyRights = req.getParameter(HTMLPARAM_PROPERTYRIGHTS);
			StringTokenizer tokenIzer = new StringTokenizer(propertyRights,"$",false);
			String[] stringArray = new String[tokenIzer.countTokens()];
			int tokenCount = 0;
			while (tokenIzer.hasMoreTokens()) {
				stringArray[tokenCount] = tokenIzer.nextToken();
				tokenCount++;
			}
			for(int i = 0; i < stringArray.length; i++) {
				updatePropertyRights(stringArray[i],strTrusteeName);
			}	
			return(addPropertyToTable(strTrusteeName,eMFrameUtils.urlDecode(newProperty,context)));
		}

		// Same order as for adding: the posted rights are saved into the ACL before the selected
		// entries are removed, and only then is the table rebuilt.
		if(nextState.equals("removePropertiesFromTable")) {
			resultStrings.put("TrusteeDisplayName",strTrusteeName);
			String removedProperties = req.getParameter(HTMLPARAM_REMOVEDPROPERTIES);
			String propertyRights = req.getParameter(HTMLPARAM_PROPERTYRIGHTS);
			StringTokenizer tokenIzer = new StringTokenizer(propertyRights,"$",false);
			String[] stringArray = new String[tokenIzer.countTokens()];
			int tokenCount = 0;
			while (tokenIzer.hasMoreTokens()) {
				stringArray[tokenCount] = tokenIzer.nextToken();
				tokenCount++;
			}
			for(int i = 0; i < stringArray.length; i++) {
				updatePropertyRights(stringArray[i],strTrusteeName);
			}	
			return(removePropertiesFromTable(createUnencodedArray(removedProperties,"$"),strTrusteeName));
		}
		
		if(nextState.equals("repostPropertiesTable")){
			resultStrings.put("TrusteeDisplayName",strTrusteeName);
			return(updatePropertyTable(strTrusteeName));
		}

		// The following states are ones where the user hits a button
		// to trigger the action.
		if(nextState.equalsIgnoreCase("update")) {
			if(rObj != null) {
				try {
					rObj.updateDataNoCatch();
					resultStrings.put("GeneralMsg.MsgTitle",eMFrameUtils.getLocalizedString("BaseResources","eDirRights.ModifyTrusteesSuccessTitle",context));
					resultStrings.put("GeneralMsg.MsgBodyPlainText",eMFrameUtils.getLocalizedString("BaseResources","eDirRights.ModifyTrusteesSuccessMsg",context));
					resultStrings.put("GeneralMsg.MsgBodyBoldText",strObjectName);
				} catch (Exception e) {
					D.log(e);
					eMFrameUtils.setErrorMessage(e,context);
					return false;
				}			
			}
		}	

		// Writes the pending edits, returns to the trustee page with a freshly built table, and
		// clears deletionOccurred because the deletions are now saved.
		if(nextState.equals("apply")) {
			if(rObj != null) {
				try {
					rObj.updateDataNoCatch();
				}
				catch (Exception e) {
					eMFrameUtils.setErrorMessage(e,context);
					return false;
				}
			}
			((I18NServletRequest)req).setParameter("merge","base.ModifyTrustees");
			deletionOccurred = false;
			return(updateTrusteeTable());
		}

		if(nextState.equals("refresh")) {
			return(updateTrusteeTable());
		}
		
		return true;
	}

	private boolean showInitialForm()
	{
		return true;
	}

	/**
	 * Builds the trustee list page. Names from rObj pass through a TreeSet, which sorts them
	 * case-sensitively and drops exact duplicates, and they are then numbered from 1. For example,
	 * trustees "b" and "A" become Member.1 "A" and Member.2 "b", with Count "2".
	 */
	private boolean updateTrusteeTable()
	{
		if(rObj == null) {
			return false;			
		}
		
		// The page is marked dirty if either a deletion happened in this session or rObj reports
		// unsaved changes.
		boolean dirty = deletionOccurred;
		if ( rObj.isDirty() == true) {
			dirty = true;
		}
		Enumeration eTrustees = rObj.getTrustees();
		TreeSet set = new TreeSet();
		while(eTrustees.hasMoreElements())
		{
			String trusteeName = (String)eTrustees.nextElement();
			set.add(trusteeName);
		}//endwhile
		Iterator si = set.iterator();
		int trusteeCount = 0;
		while(si.hasNext())
		{
			Object so = si.next();
			trusteeCount++;
			resultStrings.put("Trustee.Member."+trusteeCount+".FullName",so.toString());
			
			// If a name cannot be resolved, the row keeps its FullName but has no ImageName key;
			// the error is only logged, so the rest of the table is still built.
			try {						
				ObjectEntry objectEntry = rObj.getNameSpace().getObjectEntry(treeOE , so.toString());
				resultStrings.put("Trustee.Member."+trusteeCount+".ImageName"
				, context.getDirUtils().getObjectTypeImageName(objectEntry.getTypeName()));
			} catch (SPIException ex) {
			D.log(ex);
			} // end try-catch
		}//endwhile
		resultStrings.put("Trustee.Member.Count",Integer.toString(trusteeCount));
		
		// The key is added only when dirty, so the page tests for whether it is present rather
		// than for a "false" value.
		if (dirty == true) {
			resultStrings.put("RightsDataDirty", dirty + "");
		}
				
		return true;
	}

	/**
	 * Lists every ACL entry whose subject matches the trustee, ignoring case, sorted by protected
	 * attribute name. Entry-rights rows get the object flags and all other rows get the property
	 * flags. Rows are numbered from 1 in sort order, so two entries for the same property on a
	 * container become two adjacent rows.
	 */
	private boolean updatePropertyTable(String trustee)
	{
		eDirPropertyRightsData pRights = null;
		eDirObjectRightsData oRights = null;
		
		if(rObj == null) {
			return false;			
		}

		try {
			SchemaDefinition sd = namespace.getSchemaDefinition(rObj.getNSObject().getObjectEntry());
			String className = rObj.getNSObject().getObjectEntry().getObjectType().getName();
			// The class definition is fetched here but its result is not stored.
			sd.getClassDefinition(className);
			ObjectAttribute oa = rObj.getACLAttribute();
			int propertyCount = 0;
			if (oa != null)	{
				Enumeration e = oa.getValueComponents();
				Vector v = sortACLEnumeration(e);
				for (int i = 0; i < v.size(); i++) {
					ValueList vl = (ValueList)v.elementAt(i);
					ObjectACLFacade facade = (ObjectACLFacade)vl.createFacade();
					if (trustee.equalsIgnoreCase(facade.getSubjectName())) {
						propertyCount++;
						if (facade.getProtectedAttrName().equals("[Entry Rights]")) {
							// A new rights wrapper is built for each matching entry, so each row
							// reflects only its own privileges value.
							oRights = new eDirObjectRightsData((int)facade.getPrivileges());
						} else if (facade.getProtectedAttrName().equals("[All Attributes Rights]")) { 
							pRights = new eDirPropertyRightsData((int)facade.getPrivileges(),true);
						} else {
							pRights = new eDirPropertyRightsData((int)facade.getPrivileges(),false);
						}

						resultStrings.put("Property."+propertyCount+".Name",facade.getProtectedAttrName());

						if (facade.getProtectedAttrName().equals("[Entry Rights]")) {
							resultStrings.put("Property."+propertyCount+".AddSelf",String.valueOf(oRights.hasAddRights()));
							resultStrings.put("Property."+propertyCount+".Browse",String.valueOf(oRights.hasBrowseRights()));
							resultStrings.put("Property."+propertyCount+".Delete",String.valueOf(oRights.hasDeleteRights()));
							resultStrings.put("Property."+propertyCount+".Inheritable",String.valueOf(oRights.hasInheritableRights()));
							resultStrings.put("Property."+propertyCount+".Rename",String.valueOf(oRights.hasRenameRights()));
							resultStrings.put("Property."+propertyCount+".Supervisor",String.valueOf(oRights.hasSupervisorRights()));
							resultStrings.put("Property."+propertyCount+".Dynamic",String.valueOf(oRights.hasDynamicRights()));
							resultStrings.put("Property."+propertyCount+".DisableInherit",String.valueOf(disableInheritableRight("[Entry Rights]", trustee)));
						}
						else {
							resultStrings.put("Property."+propertyCount+".Compare",String.valueOf(pRights.hasCompareRights()));
							resultStrings.put("Property."+propertyCount+".Inheritable",String.valueOf(pRights.hasInheritableRights()));
							resultStrings.put("Property."+propertyCount+".Read",String.valueOf(pRights.hasReadRights()));
							resultStrings.put("Property."+propertyCount+".Write",String.valueOf(pRights.hasWriteRights()));
							resultStrings.put("Property."+propertyCount+".Self",String.valueOf(pRights.hasSelfRights()));
							resultStrings.put("Property."+propertyCount+".Supervisor",String.valueOf(pRights.hasSupervisorRights()));
							resultStrings.put("Property."+propertyCount+".Dynamic",String.valueOf(pRights.hasDynamicRights()));
							resultStrings.put("Property."+propertyCount+".DisableInherit",String.valueOf(disableInheritableRight(facade.getProtectedAttrName(),trustee)));
							}
					}//endif
				}//endfor
			}//endif

			resultStrings.put("Property.Count",Integer.toString(propertyCount));

			// No_Create is "true" exactly when the target is not a container.
			if (disableCreateRight()) {
				resultStrings.put("No_Create","true");
			} else {
				resultStrings.put("No_Create","false");
			}

			// disableDynamicRight returns false for a dynamic group and also when the lookup
			// throws. In that case it has already set an error message, yet this method still
			// returns true.
			if (disableDynamicRight(trustee)) {
				resultStrings.put("No_Dynamic","true");
			} else {
				resultStrings.put("No_Dynamic","false");
			}

		} catch (Exception e) {
			D.log(e);
			eMFrameUtils.setErrorMessage(e,context);
			return false;
		}
		return true;
	}

	/**
	 * Fills the property picker. Rows 1 and 2 are always "[All Attributes Rights]" and "[Entry
	 * Rights]". After them come the visible schema attribute names, sorted, with "[Nothing]" and
	 * "[Anything]" left out. For example, if five names pass the filter and the class uses two of
	 * them, Count is 7 with all attributes and 4 without.
	 */
	private boolean buildPropertyList(boolean allSchemaAttrs)	{
	
		if(rObj == null) {
			return false;			
		}

		try {
			SchemaDefinition sd = namespace.getSchemaDefinition(rObj.getNSObject().getObjectEntry());
			AttributeDefinition[] ads = sd.getAttributeDefinitions();
			String className = rObj.getNSObject().getObjectEntry().getObjectType().getName();
			ClassDefinition cd = sd.getClassDefinition(className);
			TreeSet set=new TreeSet();
			for(int i = 0; i < ads.length; i++) {
				if (!ads[i].isHidden() && !ads[i].getName().equals("[Nothing]") && !ads[i].getName().equals("[Anything]") ) {
					set.add(ads[i].getName());
				}
			}//endfor
			Iterator si = set.iterator();
			int propertyCount = 0;
			propertyCount++;
			resultStrings.put("Property."+propertyCount+".Name","[All Attributes Rights]");
			propertyCount++;
			resultStrings.put("Property."+propertyCount+".Name","[Entry Rights]");
	
			if (allSchemaAttrs == true) {
				while(si.hasNext()) {
					Object so = si.next();
	
					propertyCount++;
					resultStrings.put("Property."+propertyCount+".Name",so.toString());
				}//endwhile
			} else {
				while(si.hasNext()) {
					Object so = si.next();
					String attr = so.toString();
					// When allSchemaAttrs is false, a name is kept only if the object's class
					// definition reports that it uses that attribute.
					if(cd.isClassUsingAttribute(attr)) {
						propertyCount++;
						resultStrings.put("Property."+propertyCount+".Name",so.toString());
					}//endif
				}//endwhile
			}
	
			resultStrings.put("Property.Count",Integer.toString(propertyCount));
		} catch (Exception e) {
			D.log(e);
			eMFrameUtils.setErrorMessage(e,context);
			return(false);
		}
		return true;
	}
  /**
   * Add the following rights to all newly added trustees: Browse
	* on the entry and Compare, Read rights on All Attributes
   */
	private boolean addTrusteesToTable(String[] newTrusteesArray)
	{
		// Names that already appear, compared without case, are skipped, so adding the same
		// trustee twice keeps its existing rights.
		for(int i = 0; i < newTrusteesArray.length; i++) {
			if (canAddTrustee(newTrusteesArray[i])) {
				// Each new trustee gets the object-rights value 1 and the all-property-rights
				// value 1|2, which is 3.
				rObj.setAllObjectRights(newTrusteesArray[i],1);
				int pRights = 1;
				pRights |= 2;
				rObj.setAllPropertyRights(newTrusteesArray[i],pRights);
			}
		}//endfor
		updateTrusteeTable();
		return true;
	}

	/**
	 * Adds one ACL entry for the trustee. The starting rights are 1 for entry rights and 3 for
	 * property rights. On a non-container the new entry is always non-inheritable. On a container
	 * it takes the opposite inheritable flag from the first existing assignment, so the pair
	 * canAddProperty allows holds one entry of each kind.
	 */
	private boolean addPropertyToTable(String trustee,String newProperty)
	{
		boolean ret = true;

		// An empty property only redraws the table and reports success.
		if(newProperty.equals("")) {
			updatePropertyTable(trustee);
			return(ret);
		}
		
		if(canAddProperty(newProperty,trustee)) {
			if ( newProperty.equals("[Entry Rights]")) {
				int oRights = 1;
				if (isContainer == false) {
					oRights = setPropertyInheritance(oRights,"[Entry Rights]",false);
				} else {
					Vector v = rObj.getAssignedObjectRights(trustee);
					if (v != null) {
						eDirObjectRightsData oData = (eDirObjectRightsData)v.elementAt(0);
						if ( oData.hasInheritableRights() == true) {
							oRights = setPropertyInheritance(oRights,"[Entry Rights]",false);
						} else {
							oRights = setPropertyInheritance(oRights,"[Entry Rights]",true);
						}
					} else {
						oRights = setPropertyInheritance(oRights,"[Entry Rights]",true);
					}
				}
				rObj.setAllObjectRights(trustee, oRights);
			} else if (newProperty.equals("[All Attributes Rights]")) {
				int pRights = 1;
				pRights |= 2;
				if (isContainer == false) {
					pRights = setPropertyInheritance(pRights,"[All Attributes Rights]",false);
				} else {
					Vector v = rObj.getAssignedAllPropertyRights(trustee);
					if (v != null) {
						eDirPropertyRightsData pData = (eDirPropertyRightsData)v.elementAt(0);
						if ( pData.hasInheritableRights() == true) {
							pRights = setPropertyInheritance(pRights,"[All Attributes Rights]",false);
						} else {
							pRights = setPropertyInheritance(pRights,"[All Attributes Rights]",true);
						}
					} else {
						pRights = setPropertyInheritance(pRights,"[All Attributes Rights]",true);
					}
				}
				rObj.setAllPropertyRights(trustee, pRights);
			}
			else {
				int pRights = 1;
				pRights |= 2;
				if (isContainer == false) {
					pRights = setPropertyInheritance(pRights,newProperty,false);
				} else {
					Vector v = rObj.getAssignedPropertyRights(trustee, newProperty);
					if (v != null) {
						eDirPropertyRightsData pData = (eDirPropertyRightsData)v.elementAt(0);
						if ( pData.hasInheritableRights() == true) {
							pRights = setPropertyInheritance(pRights,newProperty,false);
						} else {
							pRights = setPropertyInheritance(pRights,newProperty,true);
						}
					} else {
						pRights = setPropertyInheritance(pRights,newProperty,false);
					}	
				}
				// The same value is passed twice to setPropertyRights.
				rObj.setPropertyRights(newProperty,trustee,pRights,pRights);
			}
		} else {
			// The refusal message links back to this task with empty addedProperty and
			// propertyRights, which addPropertyToTable treats as a redraw; ret becomes false, but
			// the table is still rebuilt below.
			resultStrings.put("GeneralMsg.MsgTitle",eMFrameUtils.getLocalizedString("BaseResources","eDirRights.DuplicatePropertyTitle",context));
			resultStrings.put("GeneralMsg.MsgBody",eMFrameUtils.getLocalizedString("BaseResources","eDirRights.DuplicatePropertyMsg",context));

			String url = "webacc?taskId=base.ModifyTrustees&merge=base.ModifyTrusteesAssignedRights&User.context=";
			url += userContext;
			url += "&nextState=addPropertyToTable&addedProperty=";
			url += "";
			url += "&propertyRights=";
			url += "";
						
			resultStrings.put("GeneralMsg.Url", url);
			ret = false;
		}
		updatePropertyTable(trustee);
		return ret;
	}
  /**
   * Remove the specified trustees from the rights object.
   */
	private boolean removeTrusteesFromTable(String[] removeTrusteesArray)
	{
		// The names come URL-decoded from the "$"-separated form value. Only names found in the
		// current trustee list are deleted, and only those deletions set deletionOccurred.
		for(int i = 0; i < removeTrusteesArray.length; i++) {
			// Some of the removed trustees could be bogus, so we have to check that
			// they are really there
			if(canRemoveTrustee(removeTrusteesArray[i])) {
				rObj.deleteTrustee(removeTrusteesArray[i]);
				deletionOccurred = true;
			}//endif
		}//endfor
		updateTrusteeTable();
		return true;
	}
  /**
   * Remove the specified properties from the rights object.
   */
	private boolean removePropertiesFromTable(String[] removePropertiesArray, String trustee)
	{
		// Each token is in the form "property:inheritable". The posted rights are not applied in
		// this method; execute applies them before calling it.
		for(int i = 0; i < removePropertiesArray.length; i++) {
			removeACL(removePropertiesArray[i],trustee);
		}//endfor
		updatePropertyTable(trustee);
		return true;
	}
  /**
   * Checks if the candidate is already a trustee; if it is, it is ignored.
   */
	private boolean canAddTrustee(String newTrustee)
	{

		Enumeration eTrustees = rObj.getTrustees();
		while(eTrustees.hasMoreElements())
		{
			String currentTrustee = (String)eTrustees.nextElement();
			if(currentTrustee.equalsIgnoreCase(newTrustee))
				// the trustee is already here as a trustee
				return false;
		}//endwhile
		return true;
	}
  /**
   * Makes sure the trustee really exists so we don't try to delete
   * non-existent trustees.
   */
	private boolean canRemoveTrustee(String removeTrustee)
	{
		Enumeration eTrustees = rObj.getTrustees();
		while(eTrustees.hasMoreElements())
		{
			String currentTrustee = (String)eTrustees.nextElement();
			if(currentTrustee.equalsIgnoreCase(removeTrustee))
				// the trustee is already here as a trustee
				return true;
		}//endwhile
		return false;
	}
  /**
   * On a container up to two entries per trustee and property are allowed,
   * otherwise only one.
   */
	private boolean canAddProperty(String property, String trustee)
	{
		int propertyCount = 0;
		ObjectAttribute oa = rObj.getACLAttribute();
		if (oa != null) {
			Enumeration e = oa.getValueComponents();
			if (isContainer == true) {
				while(e.hasMoreElements()) {
					ValueList vl = (ValueList)e.nextElement();
					ObjectACLFacade facade = (ObjectACLFacade)vl.createFacade();
					if (trustee.equalsIgnoreCase(facade.getSubjectName())) {
						if ((facade.getProtectedAttrName()).equals(property)) {
							propertyCount++;
						}
					}
				}
				if ( propertyCount > 1) {
					return false;
				}
			}
			else {
				while(e.hasMoreElements()) {
					ValueList vl = (ValueList)e.nextElement();
					ObjectACLFacade facade = (ObjectACLFacade)vl.createFacade();
					if (trustee.equalsIgnoreCase(facade.getSubjectName())) {
						if ((facade.getProtectedAttrName()).equals(property)) {
							return false;
						}
					}
				}
			}
		}
		return true;
	}

	/**
	 * Wraps the value in the rights class that fits the property kind, sets only the inheritable
	 * flag, and returns that wrapper's getRights(). The two special names each have their own
	 * wrapper, and any other name uses the per-property form.
	 */
	private int setPropertyInheritance(int rights, String property, boolean inheritance)	{

		if ( property.equals("[Entry Rights]")) {
			eDirObjectRightsData dataE = new eDirObjectRightsData(rights);
			dataE.setInheritable(inheritance);
			rights = dataE.getRights();
		}
		else if ( property.equals("[All Attributes Rights]")) {
			eDirPropertyRightsData dataA = new eDirPropertyRightsData(rights,true);
			dataA.setInheritable(inheritance);
			rights = dataA.getRights();
		}
		else {
			eDirPropertyRightsData dataP = new eDirPropertyRightsData(rights,false);
			dataP.setInheritable(inheritance);
			rights = dataP.getRights();
		}
		return rights;
	}
  /**
   * Removes the ACL entries described by "property:inheritable" for the trustee.
   */
	private void removeACL(String acl, String trustee)
	{
		String property = "";
		String inherit = "";
		boolean inheritable = true;
		int rights = 0;

		String[] array = {"",""};
		
		// With at most one colon the token is split and URL-decoded. With several colons,
		// everything before the last colon becomes the property and is not decoded. For example,
		// "a:b:false" gives property "a:b" and inherit "false". A token with no colon gives a
		// one-element array and removes nothing.
		if ( acl.indexOf(":") == acl.lastIndexOf(":")) {
			array = createUnencodedArray(acl,":");
		} else {
			array[0] = acl.substring(0,acl.lastIndexOf(":"));
			array[1] = acl.substring(acl.lastIndexOf(":")+1,acl.length());
		}

		if(array.length == 2) {
			property = array[0];
			inherit = array[1];
			// Only the exact text "false" clears the flag; any other value counts as inheritable.
			if (inherit.equals("false")) {
				inheritable = false;
			}
				
			ObjectAttribute oa = rObj.getACLAttribute();
			if (oa != null)	{		
				Enumeration e = oa.getValueComponents();
				// On a container only the entries whose inheritable flag equals the requested one
				// are deleted, so one of a pair can go while the other stays. On a non-container
				// every entry for that trustee and property is deleted.
				if(isContainer == true) {
					while(e.hasMoreElements()) {
						ValueList vl = (ValueList)e.nextElement();
						ObjectACLFacade facade = (ObjectACLFacade)vl.createFacade();
						if (trustee.equalsIgnoreCase(facade.getSubjectName())) {
							if ((facade.getProtectedAttrName()).equals(property)) {
												
								if ( property.equals("[Entry Rights]")) {
									eDirObjectRightsData dataE = new eDirObjectRightsData((int)facade.getPrivileges());
									if ( dataE.hasInheritableRights() != inheritable) continue;
									rights = dataE.getRights();
									// The privileges value passed to deleteACL is taken again from
									// the wrapper's getRights() rather than from the raw facade
									// value.
									rObj.deleteACL(trustee,property,rights);
								}
								else if ( property.equals("[All Attributes Rights]")) {
									eDirPropertyRightsData dataA = new eDirPropertyRightsData((int)facade.getPrivileges(),true);
									if ( dataA.hasInheritableRights() != inheritable) continue;
									rights = dataA.getRights();
									rObj.deleteACL(trustee,property,rights);
								}
								else {
									eDirPropertyRightsData dataP = new eDirPropertyRightsData((int)facade.getPrivileges(),false);
									if ( dataP.hasInheritableRights() != inheritable) continue;
									rights = dataP.getRights();
									rObj.deleteACL(trustee,property,rights);
								}
								
							}
						}
					}
				}
				else {
					while(e.hasMoreElements()) {
						ValueList vl = (ValueList)e.nextElement();
						ObjectACLFacade facade = (ObjectACLFacade)vl.createFacade();
						if (trustee.equalsIgnoreCase(facade.getSubjectName())) {
							if ((facade.getProtectedAttrName()).equals(property)) {
								rights = (int)facade.getPrivileges();
								rObj.deleteACL(trustee,property,rights);
							}
						}
					}
				}
			} 
		}
	}
  /**
   * Applies rights given as "property+r0:r1:r2:r3:r4:inheritable:dynamic"
   * to the trustee's matching ACL entries.
   */
	private void updatePropertyRights(String delimitedString, String trustee)
	{
		try {
			String property = delimitedString.substring(0,delimitedString.indexOf("+"));
			String rights = delimitedString.substring(delimitedString.indexOf("+")+1,delimitedString.length());
			String[] propertyRightsArray = createUnencodedArray(rights,":");
			String inherit = "";
			boolean inheritable = true;
			Vector oldValue = new Vector();
			Vector newValue = new Vector();				
			inherit = propertyRightsArray[5];
			if (inherit.equals("false")) {
				inheritable = false;
			}

			// An ACL value is built from property, trustee and privileges in that order. The old
			// value carries the current privileges so replaceComponent can find the entry to swap.
			oldValue.addElement(property);
			oldValue.addElement(trustee);
			newValue.addElement(property);
			newValue.addElement(trustee);

			ObjectAttribute oa = rObj.getACLAttribute();
			// If object attribute is null, there are no ACLs on this object so nothing to update
			if (oa != null) {
				Enumeration e = oa.getValueComponents();
				while(e.hasMoreElements()) {
					ValueList vl = (ValueList)e.nextElement();
					ObjectACLFacade facade = (ObjectACLFacade)vl.createFacade();
					if (trustee.equalsIgnoreCase(facade.getSubjectName())) {
						if ((facade.getProtectedAttrName()).equals(property)) {
							if ( property.equals("[Entry Rights]")) {
								eDirObjectRightsData dataE = new eDirObjectRightsData((int)facade.getPrivileges());
								// When a container holds two entries for the property, only the
								// one whose inheritable flag matches the posted flag is rewritten.
								// The value vectors are then reset to property and trustee so the
								// next match starts clean.
								if (hasDuplicateProperty(property,trustee)) {
									if ( dataE.hasInheritableRights() != inheritable) continue;
									dataE.setSupervisor(stringToBoolean(propertyRightsArray[0]));
									dataE.setBrowse(stringToBoolean(propertyRightsArray[1]));
									dataE.setAdd(stringToBoolean(propertyRightsArray[2]));
									dataE.setRename(stringToBoolean(propertyRightsArray[3]));
									dataE.setDelete(stringToBoolean(propertyRightsArray[4]));				
									dataE.setDynamic(stringToBoolean(propertyRightsArray[6]));				
									dataE.setInheritable(stringToBoolean(propertyRightsArray[5]));
										
									oldValue.addElement(new Long((int)facade.getPrivileges()));
									newValue.addElement(new Long(dataE.getRights()));

									oa.replaceComponent(NDSSyntax.SYN_OBJECT_ACL.createValueComponent(oldValue),
																NDSSyntax.SYN_OBJECT_ACL.createValueComponent(newValue));
									// The ACL component is changed directly, so the rights object
									// is marked dirty by hand to keep isDirty and the page's
									// RightsDataDirty in line.
									rObj.externalSetDirty();
										
									oldValue.removeAllElements();
									oldValue.addElement(property);
									oldValue.addElement(trustee);									
									newValue.removeAllElements();
									newValue.addElement(property);
									newValue.addElement(trustee);
								}
								else {
									dataE.setSupervisor(stringToBoolean(propertyRightsArray[0]));
									dataE.setBrowse(stringToBoolean(propertyRightsArray[1]));
									dataE.setAdd(stringToBoolean(propertyRightsArray[2]));
									dataE.setRename(stringToBoolean(propertyRightsArray[3]));
									dataE.setDelete(stringToBoolean(propertyRightsArray[4]));				
									dataE.setDynamic(stringToBoolean(propertyRightsArray[6]));				
									dataE.setInheritable(stringToBoolean(propertyRightsArray[5]));
										
									oldValue.addElement(new Long((int)facade.getPrivileges()));
									newValue.addElement(new Long(dataE.getRights()));

									oa.replaceComponent(NDSSyntax.SYN_OBJECT_ACL.createValueComponent(oldValue),
																NDSSyntax.SYN_OBJECT_ACL.createValueComponent(newValue));
									rObj.externalSetDirty();
								}
							}
							else if ( property.equals("[All Attributes Rights]")) {
								eDirPropertyRightsData dataA = new eDirPropertyRightsData((int)facade.getPrivileges(),true);
								if (hasDuplicateProperty(property,trustee)) {
									if ( dataA.hasInheritableRights() != inheritable) continue;
									dataA.setSupervisor(stringToBoolean(propertyRightsArray[0]));
									dataA.setCompare(stringToBoolean(propertyRightsArray[1]));
									dataA.setRead(stringToBoolean(propertyRightsArray[2]));
									dataA.setWrite(stringToBoolean(propertyRightsArray[3]));
									dataA.setSelf(stringToBoolean(propertyRightsArray[4]));				
									dataA.setDynamic(stringToBoolean(propertyRightsArray[6]));				
									dataA.setInheritable(stringToBoolean(propertyRightsArray[5]));
										
									oldValue.addElement(new Long((int)facade.getPrivileges()));
									newValue.addElement(new Long(dataA.getRights()));

									oa.replaceComponent(NDSSyntax.SYN_OBJECT_ACL.createValueComponent(oldValue),
																NDSSyntax.SYN_OBJECT_ACL.createValueComponent(newValue));
									rObj.externalSetDirty();
										
									oldValue.removeAllElements();
									oldValue.addElement(property);
									oldValue.addElement(trustee);									
									newValue.removeAllElements();
									newValue.addElement(property);
									newValue.addElement(trustee);
								}
								else {
									dataA.setSupervisor(stringToBoolean(propertyRightsArray[0]));
									dataA.setCompare(stringToBoolean(propertyRightsArray[1]));
									dataA.setRead(stringToBoolean(propertyRightsArray[2]));
									dataA.setWrite(stringToBoolean(propertyRightsArray[3]));
									dataA.setSelf(stringToBoolean(propertyRightsArray[4]));				
									dataA.setDynamic(stringToBoolean(propertyRightsArray[6]));				
									dataA.setInheritable(stringToBoolean(propertyRightsArray[5]));
										
									oldValue.addElement(new Long((int)facade.getPrivileges()));
									newValue.addElement(new Long(dataA.getRights()));

									oa.replaceComponent(NDSSyntax.SYN_OBJECT_ACL.createValueComponent(oldValue),
																NDSSyntax.SYN_OBJECT_ACL.createValueComponent(newValue));
									rObj.externalSetDirty();
								}
							}
							else {  // property specific rights
								eDirPropertyRightsData dataP = new eDirPropertyRightsData((int)facade.getPrivileges(),false);
								if (hasDuplicateProperty(property,trustee)) {
									if ( dataP.hasInheritableRights() != inheritable) continue;
									dataP.setSupervisor(stringToBoolean(propertyRightsArray[0]));
									dataP.setCompare(stringToBoolean(propertyRightsArray[1]));
									dataP.setRead(stringToBoolean(propertyRightsArray[2]));
									dataP.setWrite(stringToBoolean(propertyRightsArray[3]));
									dataP.setSelf(stringToBoolean(propertyRightsArray[4]));				
									dataP.setDynamic(stringToBoolean(propertyRightsArray[6]));				
									dataP.setInheritable(stringToBoolean(propertyRightsArray[5]));
										
									oldValue.addElement(new Long((int)facade.getPrivileges()));
									newValue.addElement(new Long(dataP.getRights()));

									oa.replaceComponent(NDSSyntax.SYN_OBJECT_ACL.createValueComponent(oldValue),
																NDSSyntax.SYN_OBJECT_ACL.createValueComponent(newValue));
									rObj.externalSetDirty();
										
									oldValue.removeAllElements();
									oldValue.addElement(property);
									oldValue.addElement(trustee);									
									newValue.removeAllElements();
									newValue.addElement(property);
									newValue.addElement(trustee);
								}
								else {
									dataP.setSupervisor(stringToBoolean(propertyRightsArray[0]));
									dataP.setCompare(stringToBoolean(propertyRightsArray[1]));
									dataP.setRead(stringToBoolean(propertyRightsArray[2]));
									dataP.setWrite(stringToBoolean(propertyRightsArray[3]));
									dataP.setSelf(stringToBoolean(propertyRightsArray[4]));				
									dataP.setDynamic(stringToBoolean(propertyRightsArray[6]));				
									dataP.setInheritable(stringToBoolean(propertyRightsArray[5]));
										
									oldValue.addElement(new Long((int)facade.getPrivileges()));
									newValue.addElement(new Long(dataP.getRights()));

									oa.replaceComponent(NDSSyntax.SYN_OBJECT_ACL.createValueComponent(oldValue),
																NDSSyntax.SYN_OBJECT_ACL.createValueComponent(newValue));
									rObj.externalSetDirty();
								}
							}
						}
					}
				}
			}
		}
		catch (Exception e) {
			D.log(e);
		}	
	}
	/**
	 * Only the exact lowercase text "true" gives true, so "TRUE" and "" give false, and null
	 * throws NullPointerException.
	 */
	private boolean stringToBoolean(String s) {
		if (s.equals("true")) {
			return true;
		}
		return false;
	}

	private boolean disableCreateRight()	{
		if (isContainer == false) {
			return true;
		}
		return false;
	}
  /**
   * Returns false if the trustee is a dynamic group.
   */
	private boolean disableDynamicRight(String trustee)	{
		// Resolves the trustee name within the tree and reads its "Object Class" values. A match
		// on either dynamic group class stops the scan at once.
		NSObject nsObj;
		try {
			nsObj = namespace.getDetails((namespace.getObjectEntry(treeOE,trustee)));
			ObjectAttribute oa = nsObj.getAttribute("Object Class");
			String value;
			boolean result = true;
			if (oa != null)	{
				Enumeration valueComponents = oa.getValueComponents();
				if (valueComponents != null)	{	
					while (valueComponents.hasMoreElements())	{
						value = (valueComponents.nextElement()).toString();
						if ((value.equals("dynamicGroup")) || (value.equals("dynamicGroupAux")))	{
							result = false;
							break;
						}//endif
					}//endwhile
				}//endif
			}//endif
			return result;
		} catch (Exception e) {
			D.log(e);
			eMFrameUtils.setErrorMessage(e,context);
			return false;
		}
	}

	/**
	 * On a non-container this always returns true. On a container it returns true only when the
	 * trustee already holds two entries for the property.
	 */
	private boolean disableInheritableRight(String property, String trustee) {
		if (isContainer == true) {
			// check for a duplicate entry
			if (hasDuplicateProperty(property,trustee) == false) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Counts are only taken on containers; on a non-container this always returns false, even when
	 * two entries exist.
	 */
	private boolean hasDuplicateProperty(String property, String trustee)	{
		int propertyCount = 0;
		ObjectAttribute oa = rObj.getACLAttribute();
		if (oa != null) {
			Enumeration e = oa.getValueComponents();
			if (isContainer == true) {
				while(e.hasMoreElements()) {
					ValueList vl = (ValueList)e.nextElement();
					ObjectACLFacade facade = (ObjectACLFacade)vl.createFacade();
					if (trustee.equalsIgnoreCase(facade.getSubjectName())) {
						if ((facade.getProtectedAttrName()).equals(property)) {
							propertyCount++;
						}
					}
				}
				if ( propertyCount > 1) {
					return true;
				}
			}
		}
		return false;
	}
  /**
   * Sorts the ACL values by protected attribute name.
   */
	private Vector sortACLEnumeration(Enumeration e)	{
	
		Vector v = new Vector();
		while(e.hasMoreElements()) {
			v.addElement((ValueList)e.nextElement());
		}
		
		// A fresh facade is created for each comparison, so the sort does its work through
		// repeated facade calls and cannot store the names.
		for (int i=1; i < v.size(); i++)	{
			for(int j = v.size()-1; j >= i; j--)	{
				ValueList prevValueList = (ValueList)v.elementAt(j-1);
				ValueList currentValueList = (ValueList)v.elementAt(j);
				ObjectACLFacade prevFacade = (ObjectACLFacade)prevValueList.createFacade();
				ObjectACLFacade currentFacade = (ObjectACLFacade)currentValueList.createFacade();
				if ((prevFacade.getProtectedAttrName()).compareTo(currentFacade.getProtectedAttrName()) > 0)	{
					v.setElementAt(currentValueList,j-1);
					v.setElementAt(prevValueList,j);
				}
			}
		}
		
		return v;		
	}

  /**
   * This is a helper method which takes a String delimited with a delimiter string
	* and returns an array of URL-decoded String objects.
   */
	private String[] createUnencodedArray(String concatString, String delimiter)
	{
		// StringTokenizer skips empty tokens, so "a$$b" gives two elements and an empty input
		// gives an empty array. Each token is URL-decoded against the current context.
		StringTokenizer tokenIzer = new StringTokenizer(concatString,delimiter,false);
		String[] stringArray = new String[tokenIzer.countTokens()];
		int tokenCount = 0;
		while (tokenIzer.hasMoreTokens()) {
			String s = tokenIzer.nextToken();
			stringArray[tokenCount] = eMFrameUtils.urlDecode(s,context);
			tokenCount++;
		}
		return stringArray;
	}
}
