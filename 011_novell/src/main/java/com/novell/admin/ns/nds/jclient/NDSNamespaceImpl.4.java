package com.novell.admin.ns.nds.jclient;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.event.DirectoryEventImpl;
import com.novell.admin.event.DirectoryModifyEventImpl;
import com.novell.admin.ns.DefaultNSObject;
import com.novell.admin.ns.MODObject;
import com.novell.admin.ns.MOOManager;
import com.novell.admin.ns.MOOManagerCallBack;
import com.novell.admin.ns.MultiObjModificationCallBack;
import com.novell.admin.ns.NSFileNamespace;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NSObjectCache;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.ObjectOperation;
import com.novell.admin.ns.Rights;
import com.novell.admin.ns.StreamValue;
import com.novell.admin.ns.nds.MultiObjModificationNamespaceImpl;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSPropertyRights;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.snapin.Debug;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.SnapinVetoException;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ListIterator;
import java.util.NoSuchElementException;
import java.util.Vector;

import novell.jclient.JCAclValue;
import novell.jclient.JCContext;
import novell.jclient.JCEntryInfo;
import novell.jclient.JCEntryInfoEmptyFieldException;
import novell.jclient.JCException;
import novell.jclient.JCValue;
import novell.jclient.JClient;

/**
 * This class implements NDSNamespace interface
 */
public final class NDSNamespaceImpl implements NDSNamespace,
										 NSFileNamespace
{
	private NSObjectCache nsObjectLookupTable = new NSObjectCache();

    // delimiters used when building names
    private static final String SEP_STRING;
    private static final String VALUE_STRING;
    private static final String TYPEDNAMEDELIMITERS;

	/**
	 * Returns a read only Rights obj containing effective rights for the inquired
	 * ObjectEntry on a trustee
	 * @param objForInquire  the ObjectEntry to inquire
	 * @param trustee        the trustee, a ObjectEntry represents
	 * @return               a read only Rights obj containing the object rights
	 *                       for the inquired ObjectEntry obj on the trustee
	 */
	public Rights getObjectEffectiveRights(ObjectEntry objForInquire,
										   ObjectEntry trustee)
		throws com.novell.admin.common.exceptions.SPIException
	{
		JCContext ctx = null;
		try
		{
			// The trustee name is built from its unrooted name plus its root (tree) name before it
			// is passed to the server.
			String fullName = pseudoFilter(getUnrootedName(trustee),
										  trustee.getRoot().getName());
			ctx = getContext(objForInquire, 66);
			// get the effective privileges
			long privileges =
				ctx.getEffectivePrivileges(fullName, "[Entry Rights]");
			// put the priveleges in a JCAclValue
			JCAclValue jv = new JCAclValue(null,
										   0,
									       0L,
									       null,
									       null,
									       fullName,
									       privileges);
			return new NDSObjectRightsImpl(jv);
		}
		catch (JCException e)
		{
			throw resolveSPIException(e, "");
		}
		finally
		{
			if (ctx != null)
			{
				// The context is freed on both success and failure paths.
				ctx.free();
			}
		}
	}


	/**
	 * Returns a read only Rights obj containing the property effective rights for the inquired
	 * ObjectEntry obj on a trustee
	 * @param objForInquire  the ObjectEntry to inquire
	 * @param trustee        the trustee, a ObjectEntry represents
	 * @param attrName       the property name
	 * @return               a read only Rights obj containing the property effective
	 *                       rights for the inquired ObjectEntry obj on the trustee
	 */
	public Rights getPropertyEffectiveRights(ObjectEntry objForInquire,
											 ObjectEntry trustee,
											 String attrName)
		throws com.novell.admin.common.exceptions.SPIException
	{
		String[] attrs = new String[1];
		attrs[0] = attrName;
		// This delegates with a one-element array, so the single result is always at index 0.
		return getPropertyEffectiveRights(objForInquire, trustee, attrs)[0];
	}


	/**
	 * Returns an array of Rights objects representing the property effective
	 * rights for the inquired ObjectEntry on a trustee
	 * @param objForInquire  the ObjectEntry to inquire
	 * @param trustee        the trustee, a ObjectEntry represents
	 * @param attrNames      an array of the property names
	 * @return               an array of Rights objects representing the property
	 *                       effective rights for the inquired ObjectEntry obj
	 */
	public Rights[] getPropertyEffectiveRights(ObjectEntry objForInquire,
											   ObjectEntry trustee,
											   String[] attrNames)
		throws com.novell.admin.common.exceptions.SPIException
	{
		JCContext ctx = null;
		try
		{
			NDSPropertyRights[] rights = new NDSPropertyRights[attrNames.length];
			String fullName = pseudoFilter(getUnrootedName(trustee),
										   trustee.getRoot().getName());
			// get eff privs from the server
			ctx = getContext(objForInquire, 66);
			// iterate the attribute names getting rights for each
			for (int i = 0; i < attrNames.length; i++)
			{
				String attribName = attrNames[i];
				// If the first name is null, every entry falls back to all-attribute rights, not
				// just the null ones.
				if (null == attribName || attrNames[0] == null)
				{
					attribName = new String("[All Attributes Rights]");
				}
				// get the privs for this one
				long privileges =
					ctx.getEffectivePrivileges(fullName, attribName);
				// put the privs in a JCAclValue
				JCAclValue jv = new JCAclValue(attribName,
											   0,
											   0L,
											   null,
											   attribName,
											   fullName,
											   privileges);
				// create rights obj representing this one
				rights[i] = (NDSPropertyRights)new NDSPropertyRightsImpl(jv);
			}
			return rights;
		}
		catch (JCException e)
		{
			throw resolveSPIException(e, "");
		}
		finally
		{
			if (ctx != null)
			{
				ctx.free();
			}
		}
	}


	/**
	 * update all objects given by an ObjectEntry Enumeration in the MOOManager obj
	 * @param MOOManagerObj   the MultiObjModificationManager to work with
	 * @param callBack        the object file receiving call backs
	 */
	public void updateMOO(MOOManager MOOManagerObj,
						  MOOManagerCallBack callBack)
	{
		updateMOOImpl(MOOManagerObj, callBack, null);
	}


	/**
	 * update all objects given by an ObjectEntry Enumeration in the MOOManager obj
	 * @param MOOManagerObj   the MultiObjModificationManager to work with
	 * @param callBack        the object file receiving call backs
	 * @param serverObj       the object provides access to server and
	 *                        authentication information
	 */
	public void updateMOO(MOOManager MOOManagerObj,
						  MOOManagerCallBack callBack,
						  ObjectEntry serverObj)
	{
		updateMOOImpl(MOOManagerObj, callBack, serverObj);
	}


	/**
	 * update all objects in an enumeration
	 */
	private void updateMOOImpl(MOOManager MOOManagerObj,
							   MOOManagerCallBack callBack,
							   ObjectEntry serverObj)
	{
		int oeCnt = 0;
		int updateInterval = callBack.getUpdateInterval();
		ObjectEntry treeOE = MOOManagerObj.getTreeObjectEntry();
		String treeName = treeOE.getName();
		ObjectEntryEnumeration oeEenum = MOOManagerObj.getObjectEntryEnumeration();
		// if there are no entries, finish now
		if (!oeEenum.hasMoreElements())
		{
			callBack.finished(0);
			return;
		}

		// get all the ObjectOperation objs from the MOOManager
		ObjectOperation[] allOperations = MOOManagerObj.getAllObjectOperations();
		ArrayList streamArrList = new ArrayList();
		JCValue[] allUpdateJCVals;
		try
		{
			allUpdateJCVals = createOperationJCValues(allOperations, streamArrList, treeName);
		}
		catch (SPIException ss)
		{
			callBack.handleException(ss, null);
			callBack.finished(0);
			return;
		}

		// No modifications means every entry would be a no-op, so finish with a count of 0 without
		// touching any object.
		if (allUpdateJCVals == null || allUpdateJCVals.length == 0)
		{
			callBack.finished(0);
			return;
		}

		// iterate the enumeration
		while (oeEenum.hasMoreElements())
		{
			ObjectEntry thisOE;
			try
			{
				thisOE = (ObjectEntry)oeEenum.nextElement();
			}
			catch (NoSuchElementException nsee)
			{
				break;
			}
			// oeCnt counts every entry taken from the enumeration, including vetoed and failed
			// ones. Both the update interval and the finished count are based on it.
			oeCnt++;
			// issue the pre event
			DirectoryEventImpl event = new DirectoryEventImpl();
			try
			{
				String retVal = notifyDirectoryEventListeners(37,
											  thisOE,
											  null,
											  event);
				if (retVal != null)
				{
					if ("VETO_RESPONSE_RESPONSE".equals(retVal))
					{
						// don't modify this one
						continue;
					}
					else if ("VETO_APPLY_ALL_RESPONSE".equals(retVal))
					{
						// stop processing the remaining objects
						return;
					}
				}

				// modify the object by getting a context on it from the server
				JCContext ctx = null;
				try
				{
					if (serverObj == null)
					{
						ctx = getContext(thisOE, 68);
					}
					else
					{
						ctx = getContext(thisOE, 68, serverObj);
					}

					// Non-stream values must be written first. Stream attributes are delayed and
					// written afterwards on the same context.
					modifyEntriesWithArray(ctx, allUpdateJCVals);
					// now do the streams
					ListIterator lit = streamArrList.listIterator();
					while (lit.hasNext())
					{
						ObjectAttribute streamObjAttr = (ObjectAttribute)lit.next();
						Enumeration streamValue = streamObjAttr.getValueComponents();
						if (streamValue.hasMoreElements())
						{
							InputStream inStream = ((StreamValue)streamValue.nextElement()).getValue();
							// available() decides the buffer size and only one read is made, so
							// the stream is expected to deliver its whole content at once.
							byte[] sbuffer = new byte[inStream.available()];
							inStream.read(sbuffer);
							writeActualStreamBuffer(ctx, streamObjAttr.getName(), sbuffer);
						}

					}
				}

				catch (Exception x)
				{
					// Any failure here is wrapped and passed to the outer catch, which asks the
					// callback whether to stop.
					throw resolveSPIException(x, "");
				}
				finally
				{
					if (ctx != null)
					{
						ctx.free();
					}
				}

				// if the updateInterval is not 0, & we've reached the update interval, call the callback
				if (updateInterval != 0 && (oeCnt % updateInterval) == 0)
				{
					if (callBack.update(thisOE, oeCnt) == 1)
					{
						callBack.finished(oeCnt);
						return;
					}
				}

			}
			catch (Exception e)
			{
				// A return value of 1 from handleException ends the run. Otherwise the loop goes
				// on, and the post event is still issued for the failed entry.
				if ((1 ==
				     callBack.handleException(e, thisOE)))
				{
					callBack.finished(oeCnt);
					return;
				}
			} // catch
			// issue the post event
			notifyDirectoryEventListeners(21,
										  thisOE,
										  null,
										  event);
		} // while enumerator.moreElements

        callBack.finished(oeCnt);
	}


	/**
	 * create an array of JCValues based on ObjectOperation entries
	 */
	private JCValue[] createOperationJCValues(ObjectOperation[] operations,
											  ArrayList streamArrList,
											  String treeName)
		throws SPIException
	{
		final String methodName = "createOperationJCValues";
		JCValue[] retJCValues = null;

		// this list will accumulate values to be modified
		ArrayList allAttrList = new ArrayList();
		// Each operation mode maps to a different JClient modification code: 1 adds values, 2 uses
		// code 7, 3 uses code 3 followed by an add, 4 clears the attribute, and 5 does nothing.
		for (int i = 0; i < operations.length; ++i)
		{
			ObjectAttribute objAttr = operations[i].getObjectAttribute();
			Vector attrJCValVector;
			switch (operations[i].getMode())
			{
				case 1:
				{
					attrJCValVector = convertToJCValue(objAttr,
													   5,
													   treeName);
					if (attrJCValVector.size() > 0)
					{
						allAttrList.addAll(attrJCValVector);
						/* if this is a stream attribute, add it to the "delayed mod" list
						 * & we'll write it out separately in updateMOOImpl after all other
						 * attributes have been written out for this entry.
						 */
						if (objAttr.getAttributeDefinition().getSyntax() == NDSSyntax.SYN_STREAM)
						{
							streamArrList.add(objAttr);
						}
					}
				}
				break;
				case 2:
				{
					attrJCValVector = convertToJCValue(objAttr,
													   7,
													   treeName);
					if (attrJCValVector.size() > 0)
					{
						allAttrList.addAll(attrJCValVector);
					}
				}
				break;
				case 3:
				{
					attrJCValVector = convertToJCValue(objAttr,
													   3,
													   treeName);
					if (attrJCValVector.size() > 0)
					{
						allAttrList.addAll(attrJCValVector);
					}
					attrJCValVector = convertToJCValue(objAttr,
													   5,
													   treeName);
					if (attrJCValVector.size() > 0)
					{
						allAttrList.addAll(attrJCValVector);
						if (objAttr.getAttributeDefinition().getSyntax() == NDSSyntax.SYN_STREAM)
						{
							streamArrList.add(objAttr);
						}
					}
				}
				break;

				case 4:
				{
					JCValue emptyJCValue = createEmptyJCValue(objAttr,
														  6);
					allAttrList.add(emptyJCValue);
				}
				break;

				case 5:
				break;

				default:
					throw resolveSPIException(NamespaceException.UNSUPPORTED_OPERATION,
					                          methodName);
			}
		}
		// If no operation produced any values, this returns null rather than an empty array.
		if (allAttrList.size() > 0)
		{
			retJCValues = (JCValue[])allAttrList.toArray(new JCValue[allAttrList.size()]);
		}
		return(retJCValues);

	}


	/**
	 * Update the namespace properties of the object to its server.
	 * @param obj       the NSObject to update
	 * @param serverOE  the object provides access to server and
	 *                  authentication information
	 * @exception SPIException  thrown when either the method is not supported, or there
	 *                          is an error occurred.
	 */
	public void update (NSObject obj, ObjectEntry serverOE)
		throws SPIException, SnapinVetoException
	{
		updateImpl(obj, serverOE);
	}

	/**
	 * Update the namespace properties of the object to its server.
	 * @param obj      the NSObject to update
	 * @exception SPIException  thrown when either the method is not supported, or there
	 *                          is an error occurred.
	 * Notes:       update() will issue the following registered DirectoryEvent, if
	 *              at least one corresponding Listener has been added to the Namespace.
	 *              DirectoryEvent.OBJECT_PRE_MODIFY
	 * Upon an update success, it will also issue the following Event:
	 *              DirectoryEvent.OBJECT_POST_MODIFY
	 */
	public void update (NSObject obj) 
		throws SPIException, SnapinVetoException
	{
		updateImpl(obj,null);
	}

	/**
	 * update the namespace properties of the object, using the given server if not null
	 */
	private void updateImpl(NSObject obj, ObjectEntry serverObj) 
		throws SPIException, SnapinVetoException
	{
		boolean isNonAuxAttr = false;
		ObjectEntry oe = obj.getObjectEntry();
		Vector attributeVector = new Vector();


		DirectoryModifyEventImpl event = new DirectoryModifyEventImpl();
		String retVal = notifyDirectoryEventListeners(36,
									  oe,
									  null,
									  obj,
									  event);
		// Any non-empty listener response vetoes the update before anything is written.
		if ((retVal != null) && (retVal.length() > 0))
		{
			 throw new SnapinVetoException(retVal);
		}

		/** have to setAttribute JClient calls in the following order
		 * 1. add non-auxiliary object non-mandatory property
		 *      - standard property
		 * 2. add auxiliary class property - mandatory first, then non-mandatory
		 * 3. add auxiliary class property stream value
		 * 4. modify property change
		 * 5. delete properties
		 * assume that admin has already taken care of such logic that
		 *	mandatory aux class property should not be modified at the
		 *	same time when aux class is added
		 */

	    //1. add non-auxiliary class property

		//Get name of all new added properties
		String[] addedAttributeNames = obj.getAddedAttributes();

		//split the added properties from the 'standard property'
		Hashtable auxClassAttribDefs = ((DefaultNSObject) obj).getAddedAttributeDefinitions();
		boolean hasAuxClassAdded = false;
		Vector mandAttribVec = new Vector();
		Vector optAttribVec = new Vector();
		// nonAuxattr is indexed in parallel with addedAttributeNames, so auxiliary-class positions
		// stay null. The clearing loop below relies on the same check to skip them.
		ObjectAttribute[] nonAuxattr = new ObjectAttribute[addedAttributeNames.length];
		ObjectAttribute[] auxAttr = null;
		ObjectAttribute[] modifiedAttr = null;

		for (int i = 0; i<=(addedAttributeNames.length)-1; i++)
		{
			if (auxClassAttribDefs.get(addedAttributeNames[i])==null)
			{
				//save orig values
				nonAuxattr[i] = obj.getAttribute(addedAttributeNames[i]);
				isNonAuxAttr = true;
			}
		}

		if (isNonAuxAttr)
		{
			// Non-auxiliary added values are collected into attributeVector here; they are written
			// later by modifyAll.
			setAttributeImpl(obj.getObjectEntry(), nonAuxattr, 2, serverObj, attributeVector);
		}

		for (int i = 0; i < addedAttributeNames.length; i++)
		{
			if (auxClassAttribDefs.get(addedAttributeNames[i])!=null)
			{
				hasAuxClassAdded = true;
				if (obj.isAttributeMandatory(addedAttributeNames[i]))
				{
					mandAttribVec.addElement(addedAttributeNames[i]);
				}
				else
				{
					optAttribVec.addElement(addedAttributeNames[i]);
				}


			}

		}


		//2. add auxiliary class property -- (mandatory only)
		if (hasAuxClassAdded)
		{
			// Mandatory auxiliary-class attributes go through setAuxAttribute rather than being
			// collected, and this has to happen before the optional ones.
			setAuxAttribute(obj, mandAttribVec);
		}

		for (int i = 0; i < mandAttribVec.size(); i++)
		{
			// This value is overwritten on the next line.
			ObjectAttribute objAttr = obj.getAttribute("Object Class");

			objAttr = obj.getAttribute((String) mandAttribVec.elementAt(i));
			//3. add the mandatory stream value
			if ((objAttr != null) && (objAttr.getAttributeDefinition().getSyntax() == NDSSyntax.SYN_STREAM))
			{
				addStreamValue(obj.getObjectEntry(), objAttr, 5, serverObj);
			}
		}

		//2. add auxiliary class property (non-mandatory property)
		//save orig values
		auxAttr = new ObjectAttribute[optAttribVec.size()];
		if (!optAttribVec.isEmpty())
		{
			for (int i = 0; i< optAttribVec.size(); i++)
			{
				auxAttr[i] = obj.getAttribute((String) optAttribVec.elementAt(i));
			}
		}
		if (!optAttribVec.isEmpty())
		{
			setAttributeImpl(obj.getObjectEntry(), auxAttr, 2, serverObj, attributeVector);
		}

		//4. modify property change
		String[] modifiedAttributeNames = obj.getModifiedAttributes();
		//save orig values
		modifiedAttr = new ObjectAttribute[modifiedAttributeNames.length];
		for (int i = 0; i < modifiedAttributeNames.length; i++)
		{
			modifiedAttr[i] = obj.getAttribute(modifiedAttributeNames[i]);
		}
		// Modified attributes are collected after all additions so that ordering step 4 follows
		// steps 1 to 3.
		setAttributeImpl(obj.getObjectEntry(), modifiedAttr, 5, serverObj, attributeVector);

		//write all collected modifications
		modifyAll(attributeVector, obj.getObjectEntry(), serverObj);

		//clear the status flag in the obj
		//add non-auxiliary obj property
		for (int i = 0; i < addedAttributeNames.length; i++)
		{
			if (auxClassAttribDefs.get(addedAttributeNames[i]) == null)
			{
				obj.clearAddedAttribute(addedAttributeNames[i]);
				nonAuxattr[i].clearAddedAttributeValues();
				nonAuxattr[i].clearDeletedAttributeValues();
				nonAuxattr[i].resetBeginningAttributeValues();
			}
		}

		//aux class property (non-mandatory)
		if (!optAttribVec.isEmpty())
		{
			for (int i = 0; i< optAttribVec.size(); i++)
			{
				obj.clearAddedAttribute((String) optAttribVec.elementAt(i));
				auxAttr[i].clearAddedAttributeValues();
				auxAttr[i].clearDeletedAttributeValues();
				auxAttr[i].resetBeginningAttributeValues();
			}
		}

		//modified obj property
		for (int i = 0; i < modifiedAttributeNames.length; i++)
		{
			modifiedAttr[i].clearDeletedAttributeValues();
			modifiedAttr[i].clearAddedAttributeValues();
			modifiedAttr[i].clearModifiedAttributeValues();
			// A modified attribute left with no values is removed locally, and its deleted flag is
			// cleared so it is not deleted on the server again in step 5.
			if (modifiedAttr[i].getComponentCount() == 0)
			{
				try
				{
					obj.deleteAttribute(modifiedAttributeNames[i]);
					obj.clearDeletedAttribute(modifiedAttributeNames[i]);
				}
				catch (Exception x)
				{
					throw resolveSPIException(x, "");
				}
			}

			obj.clearModifiedAttribute(modifiedAttributeNames[i]);
			modifiedAttr[i].resetBeginningAttributeValues();
		}


		//5. modify property delete - through the deleteAttribute method

		String[] deletedAttributeNames = obj.getDeletedAttributes();

		// Deletions run last and are issued one at a time, separately from modifyAll.
		for(int i=0; i<deletedAttributeNames.length; i++)
		{
			deleteAttributeImpl(obj.getObjectEntry(), deletedAttributeNames[i], serverObj);
			obj.clearDeletedAttribute(deletedAttributeNames[i]);
		}




		// The post-modify event is sent only when every step above completed without throwing.
		notifyDirectoryEventListeners(20, oe, null, obj, event);

	}



	/**
	 * Returns the multiple objects modification details for the objects
	 * in an ObjectEntryCollection.
	 *
	 * Multiple Objects modification will iterate all objects to modify, in an
	 * ObjectEntryCollection, using user defined modification reference, in
	 * a <code>MODObject</code>.
	 *
	 * @param collection     ObjectEntryCollection containing the objects to be modified
	 * @param key            the key passed on to the modification namespace
	 * @return               the <code>MODObject</code> for the collection
	 */
	public MODObject getMODDetails(ObjectEntryCollection collection, Object key)
	{
		// Each call creates a new helper, but they all share this namespace's lookup cache.
		MultiObjModificationNamespaceImpl modNamespace
					  = new MultiObjModificationNamespaceImpl(this, nsObjectLookupTable);
		return modNamespace.getMODDetails(collection, key);
	}

	/*
	 * Update the namespace properties of the objects to be modified.
	 * <P>
	 *
	 * Multiple Objects modification will iterate all objects to modify, in an
	 * ObjectEntryCollection, using user defined modification reference, in
	 * a MODObject.
	 * <P>
	 *
	 * This updateMultipleObjects(ObjectEntryCollection, MODObject, MultiObjModificationCallBack)
	 * method reports to the caller through a MultiObjModificationCallBack.
	 * <P>
	 *
	 *
	 * @param collection        ObjectEntryCollection containing all the objects to be modified.
	 * @param referenceObj      MODObject containing all information specified by user through a modification GUI.
	 * @param callBack          MultiObjModificationCallBack implemented by the caller.
	 */
	public void updateMultipleObjects(ObjectEntryCollection collection, MODObject referenceObj, MultiObjModificationCallBack callBack)
	{
		MultiObjModificationNamespaceImpl modNamespace
					  = new MultiObjModificationNamespaceImpl(this, nsObjectLookupTable);
		modNamespace.updateMultipleObjects(collection, referenceObj, callBack);

		return;
	}


    /**
     * Returns a string representation of the friendly (full) name for the specified object
     *
     * @param obj         The specified object
     * @return            Friendly name of the specified object
     */
    public String getFullName (ObjectEntry obj)
    {
		String unrootedName = getUnrootedName(obj);
		// An empty unrooted name means obj is the root itself, so only the root name is returned.
		if (unrootedName.equals(""))
		{
			return obj.getRoot().getName();
		}
        // The unrooted name is appended directly to the root name, with no separator inserted
        // between them.
        return new StringBuffer().append(unrootedName).append(obj.getRoot().getName()).toString();
	}


    /**
     * Returns a string representation of the full NDS schema (typed) name for the specified object
     *
     * @param obj         The specified object
     * @return            Typed name of the specified object
     */
    public String getFullyTypedName (ObjectEntry obj)
    {
		JCContext ctx = null;

		try {

			ctx = getContext(obj, 2);
			ctx.setBaseDN(null, TYPEDNAMEDELIMITERS);

			JCEntryInfo entry = JClient.getEntryInfo(ctx, 8192);
			StringBuffer DNBuff = entry.getEntryDN();
			int begPos = 0;
			int endPos = DNBuff.length() - 1;

			// check for, and strip off, the leading "."
			if (DNBuff.charAt(0) == '.')
				begPos = 1;

			// eliminate the trailing part of the name - it's the tree name
			while (endPos >= 0) {
				// Scan right to left for the last unescaped '=', which belongs to the trailing
				// tree component. An escaped "\=" moves past both characters, since endPos steps
				// over the backslash as well.
				if (DNBuff.charAt(endPos) == '=') {
					if ((endPos >= 1) && (DNBuff.charAt(endPos - 1) == '\\')) {
						--endPos;
					} else {
						--endPos;
						break;
					}
				} else {
					--endPos;
				}
			}

			// Walk back to the nearest unescaped '.' left of the '=', so the substring below ends
			// just before the separator that precedes the tree component.
			while (endPos >= 0) {
				if (DNBuff.charAt(endPos) == '.') {
					if ((endPos >= 1) && (DNBuff.charAt(endPos - 1) == '\\')) {
						--endPos;
					} else {
						break;
					}
				} else {
					--endPos;
				}
			}

			// finally, return the substring
			String retStr = null;
			try {
				// substring excludes endPos, so the separator dot itself is dropped. If no
				// separator was found, endPos is -1 and substring throws; the exception is
				// swallowed and the name is then built from the ObjectEntry chain below.
				retStr = DNBuff.substring(begPos, endPos);
			} catch (Exception x)
			{
				;  // we'll build the name manually
			}

			if ((retStr != null) && (retStr.length() > 0)) {
				return retStr;
			}


		} catch (SPIException e) {
			Debug.out("Exception getting fully typed name: " + e.toString(), 1);
		} catch (JCException e) {
			Debug.out("Exception getting fully typed name: " + e.toString(), 1);
		} catch (JCEntryInfoEmptyFieldException e) {
			Debug.out("Exception getting fully typed name: " + e.toString(), 1);
		} finally {
			if (ctx != null) {
				ctx.free();
			}
		}

		// build a typed name
        StringBuffer objName = new StringBuffer(30);
		String[] namingAttribute = null;
		// The walk stops at the root (no parent) or at the first ancestor outside the NDS
		// namespace.
		while ((null != obj.getParent()) && (obj.getObjectType().getNamespace() instanceof NDSNamespaceImpl)) {
			try {
				namingAttribute = getNamingAttributesForObject(obj);
			} catch (Exception e) {
				Debug.out("Exception getNamingAttributesForObject: " + e.toString(), 1);
			}

            // This assumes getNamingAttributesForObject succeeded; if it threw, namingAttribute is
            // still null and indexing it fails here.
            objName.append(namingAttribute[0]).append(VALUE_STRING).append(obj.getName());
			// Step to the parent first, then add a separator only when that parent is not the
			// root. The tree root therefore never appears in the typed name and no trailing
			// separator is left.
			if (null != (obj = obj.getParent()).getParent())
			{
				objName.append(SEP_STRING);
			}
		}
		return objName.toString();


	}


    /**
     * Return a string array that contains all the parts of the specified object's
     *  friendly name in left to right order
     *
     * @param obj         The specified object
     * @return            An array of strings that contains all parts of the specified objects
     *                      friendly name in left to right order
     */
    public String[] getNameComponents(ObjectEntry obj)
    {
		String objFDN = getUnrootedName(obj);
		Vector componentVec = new Vector();

		int len = objFDN.length();
		int begIndex = 0;
		boolean escaped = false;
		// A backslash escapes the next character, so an escaped '.' stays inside its component. An
		// empty name yields one empty component, not an empty array.
		for (int i = 0; i < len; ++i) {
			if (escaped) {
				escaped = false;
			} else if (objFDN.charAt(i) == '\\') {
				escaped = true;
			} else if (objFDN.charAt(i) == '.') {
				componentVec.addElement(objFDN.substring(begIndex, i));
				begIndex = i + 1;
			}
		}
		// The last component has no trailing '.', so it is added after the loop.
		componentVec.addElement(objFDN.substring(begIndex, len));
		String[] components = new String[componentVec.size()];
		componentVec.copyInto(components);
		return components;
	}

    /**
     * Returns a string representation of the as-is name for the
     * specified object.
     *
     * @param obj         the specified object
     * @return            the as-is name of the specified object.
     */
	public String getUnrootedName (ObjectEntry obj)
	{
		StringBuffer objName = new StringBuffer(25);

		// file system objects are wrapped in <fs></fs>
		if (obj.getObjectType().isFileSystem()) {
			StringBuffer fsObjBuf = new StringBuffer(30);
			// File system components are prepended while climbing, so the result reads root-first.
			// A backslash is added after a component only when the buffer already holds a child
			// and the component does not end in ':'. For example, a volume "VOL:" with child "DIR"
			// gives "VOL:DIR".
			while (obj.getObjectType().isFileSystem()) {
				String asIsName = obj.getAsIsName();
				if ((asIsName.charAt(asIsName.length() - 1) != ':') && (fsObjBuf.length() > 0))
					fsObjBuf.insert(0, new StringBuffer().append(asIsName).append("\\").toString());
				else
					fsObjBuf.insert(0, asIsName);

				obj = obj.getAsIsParent();
			}

			objName.append("<fs>");
			objName.append(fsObjBuf);
			objName.append("</fs>");
			objName.append(SEP_STRING);
		}

		// The NDS part is appended leaf-first with separators. The root (no as-is parent) is
		// excluded, and so is any trailing separator.
		while ((null != obj.getAsIsParent()) && (obj.getObjectType().getNamespace() instanceof NDSNamespaceImpl)) {
            objName.append(obj.getAsIsName());
			if (null != (obj = obj.getAsIsParent()).getAsIsParent())
				objName.append(SEP_STRING);
		}

        return objName.toString();
    }


}
