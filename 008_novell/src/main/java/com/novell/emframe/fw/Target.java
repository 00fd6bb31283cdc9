/*
 * Wraps a directory target as either a single loaded NSObject or, when several objects are
 * targeted, an NDSMOOManagerImpl, and reads, writes, updates and creates through it. The
 * TargetObjects constructor picks the mode: single mode loads the object's details, checks its
 * class against a type filter and builds a RightsCache, while multi mode uses a FakeRightsCache.
 * read turns each requested attribute into an XML fragment stored in a Properties map. For a
 * single object, update works out which link attributes changed, saves the object, then mirrors
 * each change onto the objects it refers to and reloads. Multi-object updates go through the
 * MOOManager, and resetMOOManager rebuilds that manager and clears the progress fields.
 */
package com.novell.emframe.fw;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.exceptions.UniqueSPIException;
import com.novell.admin.ns.ClassDefinition;
import com.novell.admin.ns.MOOManager;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.ObjectOperation;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSMOOManagerImpl;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.DirUtils;
import com.novell.emframe.dev.FormElement;
import com.novell.emframe.dev.TargetObjects;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eDirAccessServiceException;
import com.novell.emframe.dev.eMFrameUtils;
import com.novell.emframe.fw.util.D;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Properties;

import org.jdom.JDOMException;

public class Target
{
	/**
	 * Set from objects.isMultiple() in the TargetObjects constructor; it decides whether
	 * m_theObject is cast to MOOManager or NSObject in update and getAttributes. The NSObject
	 * constructor leaves it false.
	 */
	private boolean				m_isMOO			= false;
	private Object				m_theObject		= null;							//If this Object is MOO, an MOOManager will be placed here. Otherwise it is an NSObject.
	/**
	 * Stays null when built from an NSObject, so getCount, the count-reliability getters and
	 * resetMOOManager need the TargetObjects constructor.
	 */
	private TargetObjects		m_targetObjects	= null;
	/**
	 * Assigned only for a single object; in multi-object mode it stays null.
	 */
	protected ObjectEntry		m_oe			= null;

	/**
	 * A RightsCache for a single object, a FakeRightsCache for multiple objects, and null after
	 * the NSObject constructor.
	 */
	RightsCache					m_rightsCache	= null;
	
	//progress variables
	int							m_progressCount			= 0;
	/**
	 * resetMOOManager replaces this list rather than clearing it, so a list already returned by
	 * getProgressErrors keeps its old entries.
	 */
	ArrayList<String>			m_progressErrors		= new ArrayList<String>();
	/**
	 * Set by abortUpdate and set back to false only by resetMOOManager.
	 */
	boolean						m_abortUpdate			= false;
	boolean						m_progressComplete		= false;

	/*                               Progess Methods                                             */

	public TargetObjects getTargetObjects()
	{
		return m_targetObjects;
	}

	public ObjectEntry getOE()
	{
		return m_oe;
	}
	
	int getProgressCount()
	{
		return m_progressCount;
	}

	ArrayList<String> getProgressErrors()
	{
		return m_progressErrors;
	}
	
	void abortUpdate()
	{
		m_abortUpdate = true;
	}

	public boolean isProgressComplete()
	{
		return m_progressComplete;
	}

	
	/*                                     Constructors                                          */
	
	protected Target(NSObject nsObj)
	{
		// This path builds no rights cache and no TargetObjects, and m_isMOO stays false.
		m_oe = nsObj.getObjectEntry();
		m_theObject = nsObj;
	}

	protected Target(TargetObjects objects, ArrayList typeFilter, TaskContext context) throws eDirAccessServiceException
	{
		m_targetObjects = objects;

		AuthenticationBroker broker = context.getAuthenticationBroker();
		// The broker's "NDSNamespace" API object is the tree entry, and its namespace serves every
		// later lookup.
		ObjectEntry treeOE = (ObjectEntry) broker.getAPIObject("NDSNamespace");
		NDSNamespace ns = (NDSNamespace) treeOE.getNamespace();

		if (objects.isMultiple())
		{
			m_isMOO = true;
			// Multi-object mode skips the type filter and builds no real rights cache.
			m_theObject = new NDSMOOManagerImpl(treeOE, m_targetObjects.getObjectEntryEnumeration());
			m_rightsCache = new FakeRightsCache();
		}
		else
		{
			try
			{
				m_isMOO = false;
				m_oe = m_targetObjects.getObjectEntry();
				// Details are loaded before validation, and a failed type check throws before the
				// rights cache is built.
				m_theObject = ns.getDetails(m_oe);
				validateType((NSObject)m_theObject,typeFilter, context);
			}
			catch (SPIException e)
			{
				D.out(e);
				throw new eDirAccessServiceException(e);
			}

			NSObject nsobj = (NSObject) m_theObject;
			try
			{
				// Rights are computed for the currently authenticated identity against this one
				// target.
				ObjectEntry userOE = ns.getAuthenticatedIdentity(treeOE);
				ObjectEntry targetOE = nsobj.getObjectEntry();
				m_rightsCache = new RightsCache(targetOE, userOE, context);
			}
			catch (SPIException e)
			{
				D.out(e);
				throw new eDirAccessServiceException(e);
			}

		}
	}

	/*                                     Validation                                            */


	void validateType(NSObject nsobj, ArrayList typeFilter, TaskContext context) throws eDirAccessServiceException
	{
		// A null or empty filter accepts any object.
		if (typeFilter == null || typeFilter.size() == 0)
			return;
		
		// One matching class name is enough; for example, a filter of ["User"] accepts an object
		// whose class definitions include User among others.
		ClassDefinition[] classes = nsobj.getClassDefinitions();
		for(int i=0;i<classes.length;i++)
		{
			if(typeFilter.contains(classes[i].getName()))
				return;
		}
		
		// No class matched, so the caller gets a localized header and body.
		String header = eMFrameUtils.getLocalizedString("FwResources", "Book.invalidObject", context);
		
		String body = eMFrameUtils.getLocalizedString("FwResources", "Book.invalidObjectType", context);
		throw new eDirAccessServiceException(header, body);
	}
	
	/*                                     Read Write                                            */
	
	public void read(String targetName, TaskContext context, Properties resultStrings, String[] attributes, boolean bigXmlOnly) throws eDirAccessServiceException
	{
		DirUtils dirUtils = context.getDirUtils();
		
		// First pass stores each attribute's display name under its safe name plus "DisplayName",
		// even for attributes whose value later reads as null.
		for (int i = 0; i < attributes.length; i ++)
		{
			String temp = dirUtils.getSafeName(attributes[i]) + "DisplayName";
			resultStrings.put(temp, dirUtils.getAttributeDisplayName(attributes[i], context));
		}

		StringBuffer bigXml = new StringBuffer(200);
		bigXml.append("<edas>");

		// For targetName "target" each value key becomes "eDir$target$" followed by the
		// attribute's safe name.
		String prefix = new StringBuffer().append("eDir$").append(targetName).append("$").toString();
		
		for (int cntr = 0; cntr < attributes.length; cntr++)
		{			
			// A null result leaves the attribute out of both the combined XML and the
			// per-attribute keys.
			String resultValue = DirUtils.readAttributeXML(context, m_theObject, attributes[cntr]);
			if (resultValue != null)
			{
				bigXml.append(resultValue);

				// With bigXmlOnly set, only the combined document can be stored, and only when
				// targetName is "target".
				if (!bigXmlOnly)
				{
					String resultKey = new StringBuffer().append(prefix).append(dirUtils.getSafeName(attributes[cntr])).toString();
					resultStrings.put(resultKey, resultValue);
				}
			}
			else
			{
				//attribute does not exist or there is a problem reading it
				D.out("Null returned from handler for attribute!");
			}
		}
		
		bigXml.append("</edas>");
		
		//the combined XML is only stored for the "target" object
		if (targetName.equals("target"))
			resultStrings.put("edas", bigXml.toString());
	}

	/**
	 * These four attributes hold references to other objects; update mirrors their changes onto
	 * the paired attribute of each referenced object.
	 */
	static final String[] s_syncableAttributes =
	{ "Member", "Group Membership", "Security Equals", "Equivalent To Me" };

	public void update(TaskContext context) throws eDirAccessServiceException
	{
		if (!m_isMOO)
		{
			try
			{
				NSObject nsobj = ((NSObject) m_theObject);

				//Get only the attributes that have changed because we will need these
				//to sync the back references. The add/delete lists are built before
				//ns.update(nsobj) is called.

				ArrayList list = new ArrayList();
				// Only attributes that exist and carry added, deleted or modified components are
				// queued for syncing.
				for (int i = 0; i < s_syncableAttributes.length; i++)
				{
					ObjectAttribute attr = nsobj.getAttribute(s_syncableAttributes[i]);
					if (attr != null)
					{
						if (attr.getAddedComponents().length > 0 || attr.getDeletedComponents().length > 0 || attr.getModifiedComponents().length > 0)
							list.add(s_syncableAttributes[i]);
					}
				}
				String[] attributesNamesToSync = (String[]) list.toArray(new String[list.size()]);
				// The add and delete lists are index-aligned with attributesNamesToSync.
				ArrayList addLists[] = new ArrayList[attributesNamesToSync.length];
				ArrayList deletedLists[] = new ArrayList[attributesNamesToSync.length];

				for (int i = 0; i < attributesNamesToSync.length; i++)
				{
					addLists[i] = new ArrayList();
					deletedLists[i] = new ArrayList();
					populateSyncLists(nsobj, attributesNamesToSync[i], addLists[i], deletedLists[i]);
				}

				AuthenticationBroker broker = context.getAuthenticationBroker();
				ObjectEntry treeOE = (ObjectEntry) broker.getAPIObject("NDSNamespace");
				NDSNamespace ns = (NDSNamespace) treeOE.getNamespace();

				//Update the standard attributes
				ns.update(nsobj);

				for (int i = 0; i < attributesNamesToSync.length; i++)
				{
					// Back-references are written only after this object's own update succeeds, so
					// a failure here leaves this object saved but the other objects partly synced.
					syncWithOthers(((NSObject) nsobj).getObjectEntry(), attributesNamesToSync[i], addLists[i], deletedLists[i]);
				}

				// Reloading replaces the saved NSObject, so later reads see the stored state.
				m_theObject = ns.getDetails(nsobj.getObjectEntry());
			}
			catch (SnapinVetoException e)
			{
				throw new eDirAccessServiceException("Error", "SnapinVeto Exception during update");
			}
			catch (SPIException e)
			{
				D.out(e);
				throw new eDirAccessServiceException(e);
			}
		}
		else
		{
			MOOManager mooManager = (MOOManager) m_theObject;

			// In multi-object mode the batch update is handed to the MOOManager with a CallBack
			// bound to this Target, and no back-reference syncing is done here.
			CallBack cb = new CallBack(1, this);
			mooManager.updateObjects(cb);
		}
	}

	private void populateSyncLists(NSObject nsobj, String attributeName, ArrayList addedItems, ArrayList deletedItems)
	{
		//Compare the beginning values against the current values to determine
		//what are the true add/delete lists.

		ObjectAttribute attribute = nsobj.getAttribute(attributeName);

		if (attribute == null)
		{
			addedItems = new ArrayList();
			deletedItems = new ArrayList();
			return;
		}

		// The caller passes empty lists and gets results through addAll, so nothing is added when
		// the attribute has no added or deleted components.
		ValueComponent[] addedComponents = attribute.getAddedComponents();
		ValueComponent[] deletedComponents = attribute.getDeletedComponents();

		// An attribute with only modified components leaves both lists empty, so nothing is synced
		// for it.
		if (((addedComponents != null) && (addedComponents.length != 0)) || ((deletedComponents != null) && (deletedComponents.length != 0)))
		{
			ValueComponent[] vcArray = attribute.getBeginingComponents();
			ArrayList origValues = new ArrayList(vcArray.length);
			ArrayList curValues = new ArrayList();

			for (int i = 0; i < vcArray.length; i++)
			{
				origValues.add(vcArray[i].toString());
			}

			if (attribute != null) // this should always be true, since we only call it if there
								   // were components to read
			{
				Enumeration valueComponents = attribute.getValueComponents();
				while (valueComponents.hasMoreElements())
				{
					curValues.add(valueComponents.nextElement().toString());
				}
			}

			// Set difference on the toString forms: beginning [A, B] and current [B, C] give added
			// [C] and deleted [A]; removeAll drops every copy of a matching value.
			addedItems.addAll(curValues);
			addedItems.removeAll(origValues); // now contains values that were added
			deletedItems.addAll(origValues);
			deletedItems.removeAll(curValues); //now contains values that were removed

		}
	}

	private void syncWithOthers(ObjectEntry thisOE, String attributeName, ArrayList addedItems, ArrayList deletedItems) throws eDirAccessServiceException
	{
		NDSNamespace ns = (NDSNamespace) thisOE.getObjectType().getNamespace();

		String[] targetAttributes = null;

		// Pairs are Member to Group Membership and Security Equals, Group Membership to Member and
		// Equivalent To Me, Security Equals to Equivalent To Me, and Equivalent To Me to Security
		// Equals.
		if (attributeName.equals("Member"))
		{
			targetAttributes = new String[2];
			targetAttributes[0] = "Group Membership";
			targetAttributes[1] = "Security Equals";
		}
		else if (attributeName.equals("Group Membership"))
		{
			// Group Membership changes on a Template object are not mirrored onto groups.
			if (thisOE.getObjectType().getName().equals("Template"))
				return;

			targetAttributes = new String[2];
			targetAttributes[0] = "Member";
			targetAttributes[1] = "Equivalent To Me";
		}
		else if (attributeName.equals("Security Equals"))
		{
			targetAttributes = new String[1];
			targetAttributes[0] = "Equivalent To Me";
		}
		else if (attributeName.equals("Equivalent To Me"))
		{
			targetAttributes = new String[1];
			targetAttributes[0] = "Security Equals";
		}
		else
		{
			// Only names from s_syncableAttributes are valid here.
			D.assrt(false, "EDAS: syncWithOthers called on invalid attribute.");
			throw new eDirAccessServiceException("Error", "Invalid attribute for sync");
		}

		for (Iterator iterator = addedItems.iterator(); iterator.hasNext();)
		{
			try
			{
				String value = (String) iterator.next();

				// Each value is a distinguished name resolved from this object's tree root, and
				// the referenced object is loaded in full.
				ObjectEntry targetObjectEntry = ns.getObjectEntry(thisOE.getRoot(), value);
				NSObject targetNSObj = ns.getDetails(targetObjectEntry);

				ClassDefinition targetClassDef = ns.getClassDefinition(targetObjectEntry, targetNSObj.getObjectEntry().getObjectType().getName());

				//Set the other associated attributes

				for (int j = 0; j < targetAttributes.length; j++)
				{
					// A paired attribute is written only when the referenced object's class allows
					// it as optional or mandatory.
					if (targetClassDef.isAttributeOptional(targetAttributes[j]) || targetClassDef.isAttributeMandatory(targetAttributes[j]))
					{
						// The back-reference value is this object's unrooted name in
						// distinguished-name syntax.
						ValueComponent vc = NDSSyntax.SYN_DIST_NAME.createValueComponent(ns.getUnrootedName(thisOE));
						NDSObjectAttribute targetAttribute = (NDSObjectAttribute) targetNSObj.getAttribute(targetAttributes[j]);
						if (targetAttribute == null)
						{
							//create a whole new attribute. - refernce not found on this object
							NDSAttributeDefinition def = (NDSAttributeDefinition) ns.getAttributeDefinition(thisOE, targetAttributes[j]);
							// When the attribute has no values yet, a new attribute is built from
							// the definition looked up through this object's entry.
							targetAttribute = new NDSObjectAttribute(def);
							targetAttribute.addComponent(vc);
							targetNSObj.addAttribute(targetAttribute);
						}
						else
						{
							try
							{
								// If the reference is already present, addComponent can throw, and
								// that failure is ignored.
								targetAttribute.addComponent(vc);
							}
							catch (Exception e)
							{
								//This is a non-issue - refernce already exists on this object.
							}
						}
					}
				}

				ns.update(targetNSObj);
			}
			catch (Exception e)
			{
				// Error -614 skips only this item; any other error stops the loop, and objects
				// updated earlier stay updated.
				if (e instanceof UniqueSPIException && ((UniqueSPIException) e).getErrorCode() == -614)
				{
					//error -614 is ignored; go on with the next item
					continue;
				}
				else
				{
					throw new eDirAccessServiceException(e);
				}
			}

		}

		for (Iterator iterator = deletedItems.iterator(); iterator.hasNext();)
		{
			try
			{
				String value = (String) iterator.next();
				ObjectEntry oe = ns.getObjectEntry(thisOE.getRoot(), value);
				NSObject currentNSObj = ns.getDetails(oe);

				for (int j = 0; j < targetAttributes.length; j++)
				{
					//just delete this one without checking whether the reference value exists.

					NDSObjectAttribute thisAttrib = (NDSObjectAttribute) currentNSObj.getAttribute(targetAttributes[j]);

					// The value is removed without first checking that it exists; a missing
					// attribute is simply left alone.
					ValueComponent vc = NDSSyntax.SYN_DIST_NAME.createValueComponent(ns.getUnrootedName(thisOE));
					if (thisAttrib != null)
					{
						thisAttrib.removeComponent(vc);

					}

				}

				ns.update(currentNSObj);
			}
			catch (Exception e)
			{
				// As with additions, only -602 is skipped, and any other error ends the remaining
				// deletions.
				if (e instanceof UniqueSPIException && ((UniqueSPIException) e).getErrorCode() == -602)
				{
					//error -602 is ignored; go on with the next item
					continue;
				}
				else
				{
					throw new eDirAccessServiceException(e);
				}
			}
		}
	}
	
	/**
	 * Needs m_theObject to be an NSObject, so it only works for a single target.
	 */
	public void create(TaskContext context) throws eDirAccessServiceException
	{
		try
		{
			AuthenticationBroker broker = context.getAuthenticationBroker();
			ObjectEntry treeOE = (ObjectEntry) broker.getAPIObject("NDSNamespace");
			NDSNamespace ns = (NDSNamespace) treeOE.getNamespace();
			ns.create((NSObject)m_theObject);	
		}
		catch (SnapinVetoException e)
		{
			throw new eDirAccessServiceException("Error", "SnapinVeto Exception during update");
		}
		catch (SPIException e)
		{
			D.out(e);
			throw new eDirAccessServiceException(e);
		}
	}

	/**
	 * Needs TargetObjects; it re-reads the target set, builds a new manager over its entries and
	 * clears all progress state, but leaves m_isMOO unchanged.
	 */
	public void resetMOOManager(TaskContext context) throws SPIException, JDOMException
	{
		ObjectEntry treeOE = (ObjectEntry) context.getAuthenticationBroker().getAPIObject("NDSNamespace");
		m_targetObjects.reset(context);
		m_theObject = new NDSMOOManagerImpl(treeOE, m_targetObjects.getObjectEntryEnumeration());

		m_progressComplete = false;
		m_progressCount = 0;
		m_abortUpdate = false;
		m_progressErrors = new ArrayList<String>();
	}

	public int getCount()
	{
		return m_targetObjects.getCount();
	}

	public int getCountReliablity()
	{
		return m_targetObjects.getCountReliability();
	}

	public String getCountReliablityMessage()
	{
		return m_targetObjects.getCountReliablityMessage();
	}

	public Object getObject()
	{
		return m_theObject;
	}

	public boolean isMOO()
	{
		return m_isMOO;
	}
	
	/**
	 * In multi-object mode the names come from the pending object operations; otherwise valued
	 * attribute names come first, followed by unvalued ones.
	 */
	private String[] getAttributes()
	{
		String[] allAttributes = null;
		
		if (isMOO())
		{
			ObjectOperation[] ooa = ((MOOManager)m_theObject).getAllObjectOperations();
			allAttributes = new String[ooa.length];
			
			for (int cntr = 0; cntr < ooa.length; cntr++)
			{
				allAttributes[cntr] = ooa[cntr].getName();
			}
			
			return allAttributes;
		}
		else
		{
			String[] valuedAttributes = ((NSObject)m_theObject).getAttributes();
			String[] unvaluedAttributes = ((NSObject)m_theObject).getUnvaluedAttributes();

			allAttributes = new String[valuedAttributes.length + unvaluedAttributes.length];
			
			for (int cntr = 0; cntr < valuedAttributes.length; cntr++)
			allAttributes[cntr] = valuedAttributes[cntr];
			
			for (int cntr = 0; cntr < unvaluedAttributes.length; cntr++)
			allAttributes[cntr + valuedAttributes.length] = unvaluedAttributes[cntr];

			return allAttributes;
		}
	}

	void write(FormElement theElement, TaskContext context) throws eDirAccessServiceException
	{
		// The element's real attribute name and its value go straight to DirUtils, which writes
		// into whichever object or manager m_theObject holds.
		DirUtils.writeAttributeXML(context, m_theObject, theElement.getRealName(), theElement.getValue());	
	}

}
