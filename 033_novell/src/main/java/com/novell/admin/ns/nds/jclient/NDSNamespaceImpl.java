package com.novell.admin.ns.nds.jclient;

import com.novell.admin.common.exceptions.AdminError;
import com.novell.admin.common.exceptions.AdminNamespaceExceptionReference;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.exceptions.SimpleSPIException;
import com.novell.admin.common.exceptions.UnexpectedErrorException;
import com.novell.admin.common.exceptions.UniqueSPIException;
import com.novell.admin.common.security.ChangePassword;
import com.novell.admin.common.security.Login;
import com.novell.admin.common.security.SetPassword;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.BooleanValue;
import com.novell.admin.ns.ClassDefinition;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.DateValue;
import com.novell.admin.ns.DefaultNSObject;
import com.novell.admin.ns.HexValue;
import com.novell.admin.ns.LongValue;
import com.novell.admin.ns.MODObject;
import com.novell.admin.ns.MOOManager;
import com.novell.admin.ns.MOOManagerCallBack;
import com.novell.admin.ns.MultiObjModificationCallBack;
import com.novell.admin.ns.NSFileNamespace;
import com.novell.admin.ns.NSFileObject;
import com.novell.admin.ns.NSFileRights;
import com.novell.admin.ns.NSFileTrustee;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NSObjectCache;
import com.novell.admin.ns.NSObjectEvent;
import com.novell.admin.ns.NSUtil;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.ObjectOperation;
import com.novell.admin.ns.PartitionService;
import com.novell.admin.ns.Rights;
import com.novell.admin.ns.SchemaDefinition;
import com.novell.admin.ns.StreamValue;
import com.novell.admin.ns.StringValue;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.BackLinkFacade;
import com.novell.admin.ns.nds.CaseIgnoreListFacade;
import com.novell.admin.ns.nds.EmailAddressFacade;
import com.novell.admin.ns.nds.FaxNumberFacade;
import com.novell.admin.ns.nds.HoldFacade;
import com.novell.admin.ns.nds.MultiObjModificationNamespaceImpl;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSClassDefinition;
import com.novell.admin.ns.nds.NDSClassFlags;
import com.novell.admin.ns.nds.NDSNCPExtension;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSNamespaceException;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSPropertyRights;
import com.novell.admin.ns.nds.NDSSchema;
import com.novell.admin.ns.nds.NDSSchemaDefinition;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.admin.ns.nds.NetAddressFacade;
import com.novell.admin.ns.nds.ObjectACLFacade;
import com.novell.admin.ns.nds.OctetListFacade;
import com.novell.admin.ns.nds.PathFacade;
import com.novell.admin.ns.nds.PostalAddressFacade;
import com.novell.admin.ns.nds.ReplicaPointerFacade;
import com.novell.admin.ns.nds.TimeStampFacade;
import com.novell.admin.ns.nds.TypedNameFacade;
import com.novell.admin.ns.nds.UnknownFacade;
import com.novell.application.console.snapin.Debug;
import com.novell.application.console.snapin.DefaultIndexedObjectEntryEnumeration;
import com.novell.application.console.snapin.DefaultObjectEntryEnumeration;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.ObjectEntryParentAndSimpleName;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.snapin.ResultModifier;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.application.console.snapin.context.GetChildrenContext;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.NoSuchElementException;
import java.util.Vector;

import novell.jclient.JCAclValue;
import novell.jclient.JCBacklinkValue;
import novell.jclient.JCBooleanValue;
import novell.jclient.JCCEstringValue;
import novell.jclient.JCCIlistValue;
import novell.jclient.JCCIstringValue;
import novell.jclient.JCClassnameValue;
import novell.jclient.JCContext;
import novell.jclient.JCCounterValue;
import novell.jclient.JCDistnameValue;
import novell.jclient.JCEmailValue;
import novell.jclient.JCEntryInfo;
import novell.jclient.JCEntryInfoEmptyFieldException;
import novell.jclient.JCException;
import novell.jclient.JCExceptionReference;
import novell.jclient.JCFaxnumberValue;
import novell.jclient.JCHoldValue;
import novell.jclient.JCIntegerValue;
import novell.jclient.JCIntervalValue;
import novell.jclient.JCNUstringValue;
import novell.jclient.JCNetaddressValue;
import novell.jclient.JCNetworkAddress;
import novell.jclient.JCOctetlistValue;
import novell.jclient.JCOctetstringValue;
import novell.jclient.JCPRstringValue;
import novell.jclient.JCPathValue;
import novell.jclient.JCPingInfo;
import novell.jclient.JCPostaladdressValue;
import novell.jclient.JCReadFilter;
import novell.jclient.JCReferral;
import novell.jclient.JCReplicapointerValue;
import novell.jclient.JCStreamValue;
import novell.jclient.JCTelnumberValue;
import novell.jclient.JCTimeValue;
import novell.jclient.JCTimestamp;
import novell.jclient.JCTimestampValue;
import novell.jclient.JCTypednameValue;
import novell.jclient.JCUnknownValue;
import novell.jclient.JCValue;
import novell.jclient.JClient;
import novell.jclient.NWFile;
import novell.jclient.NWFileEntryInfo;
import novell.jclient.NWFileScanTrusteePathsCB;
import novell.jclient.NWFileSearchCB;
import novell.jclient.NWFileSearchInfo;
import novell.jclient.NWFileTrustee;
import novell.jclient.NWFileTrusteeCB;

/**
 * Contains methods to perform various operations on Novell Directory Services (NDS) objects
 */
public final class NDSNamespaceImpl implements NDSNamespace, NSFileNamespace
{
	private Shell shell;

	// Authenticated trees (use the tree DN as the key).
	//
	private Hashtable treeCache = new Hashtable();

	// Global NDS context cache to cache the global contexts (use the tree DN as the key).
	//
	private Hashtable contextCache = new Hashtable();
	private HashMap fileSystemContextHashMap = new HashMap();

	// NDS schema cache to cache the schemas (use the tree DN as the key).
	//
	private Hashtable schemaCache = new Hashtable();

	// NDS who am I cache to cache top entries for various trees (use the tree DN as the key).
	//
	private Hashtable whoamiCache = new Hashtable();

	private Hashtable serverInfoCache = new Hashtable();
	private Hashtable blockedCache = new Hashtable();

	// Hashtables for pseudo name mapping with/without the surrounding dots
	private Hashtable pseudoCache = new Hashtable();
	private Hashtable pseudoReverseCache = new Hashtable();

	// Default connection info for each tree
	private Hashtable defaultConnectionInfoCache = new Hashtable();

	// Current active tree
	//
	private String currentTree = null;

	private NSObjectCache nsObjectLookupTable = new NSObjectCache();

	private ObjectType treeOT = new ObjectType("Top", this, true);

	// Local support constants
	//
	private static final char SEP_CHAR = '.';
	private static final String SEP_STRING = new String(new Character(SEP_CHAR).toString());
	private static final char JNDI_SEP_CHAR = '/';
	private static final String VALUE_STRING = new String("=");
	// Name delimiters for typeless names
	private static final String DELIMITERS = new String(new char[] { '0', '0', SEP_CHAR, SEP_CHAR, '+', '=', '*', '\\', 0 });
	// Name delimiters for typed names (used by getFullyTypedName())
	private static final String TYPEDNAMEDELIMITERS = new String(new char[] { '1', '0', SEP_CHAR, SEP_CHAR, '+', '=', '*', '\\', 0 });

	// Number of entries below which a browse is copied into a plain enumeration;
	// overridden by the shell's NDS virtual enumeration limit.
	//
	private static final int DEFAULT_MAX_ITEMS_FOR_ENUMERATION = 1000;
	private static int MAX_ITEMS_FOR_ENUMERATION = DEFAULT_MAX_ITEMS_FOR_ENUMERATION;
	private static final int MAX_NAME_LENGTH = 256; // max NDS name length

	private static final int MODIFY_ENTRIES_SIZE = 250;
	private static final int CONTEXT_CTX_IGNORE_CONNECT_ERR = 0x00002000;

	/**
	 * <b>CONNECTION_FLAG_IGNORE_ADDR_CACHE</b><br>
	 * Connection flag that ignores the address cache.
	 */
	public static final long CONNECTION_FLAG_IGNORE_ADDR_CACHE = 4L;

	private UniqueSPIException uniqueSPIException = new UniqueSPIException("com.novell.admin.common.exceptions.NSIClientResourceBundle");
	private SimpleSPIException nsSpiException = new SimpleSPIException("com.novell.admin.ns.NSResourceBundle");

	private static final int COMPONENT_CREATION = 3;

	// Access confidence and disable dereference support
	//
	private boolean specialModeExists = false;
	private static final int ACCESSCONFIDENCESETBITS = 8;
	private static final int ACCESSCONFIDENCECLEARBITS = 6;
	private int accessConfidenceUseCount = 0;
	private static final int DISABLEDEREFERENCECLEARBITS = 64;
	private boolean disableDereferenceMode = false;
	
	/**
	 * Constructor for class NDSNamespaceImpl
	 */
	public NDSNamespaceImpl()
	{
		// Initialize the pseudo name caches
		//
		pseudoCache.put("[Public]", SEP_STRING + "[Public]" + SEP_STRING);
		pseudoCache.put("[This]", SEP_STRING + "[This]" + SEP_STRING);
		pseudoCache.put("[Inheritance Mask]", SEP_STRING + "[Inheritance Mask]" + SEP_STRING);
		pseudoReverseCache.put("", "[Root]");
		pseudoReverseCache.put(SEP_STRING + "[Public]" + SEP_STRING, "[Public]");
		pseudoReverseCache.put(SEP_STRING + "[This]" + SEP_STRING, "[This]");
		pseudoReverseCache.put(SEP_STRING + "[Inheritance Mask]" + SEP_STRING, "[Inheritance Mask]");
	}

	/**
	 * Get the version of this namespace.
	 * @return The version string of this namespace.
	 */
	public String getNamespaceVersion()
	{
		return "1.3.6.1";
	}

	/**
	* Create a NDS object with the given namespace object.
	* @param obj NDS namespace object.
	* @exception SPIException when fail to create the NDS object.
	**/
	public void create(NSObject obj) throws SPIException, SnapinVetoException
	{
		create(obj, null);
	}

	/**
	 * <b>create</b><br>
	 * Create a NDS object with the given namespace object and a
	 * server OE.  This calling specifies which partition
	 * to contact for this data manipulation request.
	 *
	 * @exception SPIException Thrown if this operation fails
	 * @exception SnapinVetoException Thrown if this operation is vetoed
	 *
	 */
	public void create(NSObject obj, ObjectEntry serverOE) throws SPIException, SnapinVetoException
	{
		JCContext ctx = null;
		try
		{
			ObjectEntry oe = obj.getObjectEntry();
			String simpleOEName = oe.getName();
			String rdnName = simpleOEName;
			String tree = oe.getRoot().getName();
			notifyNSObjectListeners("Veto Create NS Object", oe, null);
			Vector attrs = new Vector();
			Vector streamAttrs = new Vector();
			String[] attrNames = obj.getAttributes();
			boolean foundAnyNaming = false;
			boolean foundMandatoryNaming = false;
			String namingAttrName = null;
			// Only the first naming attribute whose value equals the entry name goes into the RDN
			// ("attr=name"). A later mandatory match replaces an earlier optional one, and the
			// replaced name is swapped back into attrNameToAdd so it is still written as an
			// ordinary attribute.
			for (int i = 0; i < attrNames.length; i++)
			{
				String attrNameToAdd = attrNames[i]; //Assume this attr is NOT naming for now...
				if (!foundMandatoryNaming && obj.isNamedBy(attrNameToAdd))
				{
					// Naming attribute candidate: its value must match the oe name
					boolean isMand = obj.isAttributeMandatory(attrNameToAdd);
					if (!foundAnyNaming || isMand)
					{
						// Assumes the naming attribute has at least one string value; an empty
						// attribute throws NoSuchElementException here.
						StringValue strVal = (StringValue) obj.getAttribute(attrNameToAdd).getValueComponents().nextElement();
						String attrVal = strVal.getValue();
						if (attrVal.equals(simpleOEName))
						{
							foundAnyNaming = true;
							if (isMand)
								foundMandatoryNaming = true;
							// Use the naming attribute in the RDN
							rdnName = new String(attrNameToAdd + VALUE_STRING + simpleOEName);

							//Swap to pick up the previous naming candidate (if any) as a normal attr
							String holdingName = namingAttrName;
							namingAttrName = attrNameToAdd;
							attrNameToAdd = holdingName;
						}
					}
				}

				if (attrNameToAdd != null) //Case non-naming
				{
					// Stream values are written after the entry is created
					if (obj.getAttribute(attrNameToAdd).getAttributeDefinition().getSyntax() == NDSSyntax.SYN_STREAM)
					{
						// Stream attributes also pass through convertToJCValue (which adds empty
						// stream values), but their contents can only be written once the entry
						// exists, after createEntry.
						streamAttrs.addElement(obj.getAttribute(attrNameToAdd));
					}
					Vector attr = convertToJCValue(obj.getAttribute(attrNameToAdd), 2, tree);
					for (int j = 0; ((attr != null) && (j < attr.size())); j++)
						attrs.addElement(attr.elementAt(j));
				}
			}
			JCValue[] attrSet = new JCValue[attrs.size()];
			attrs.copyInto(attrSet);

			if (serverOE == null)
				ctx = getContext(oe.getParent(), 68);
			else
				ctx = getContext(oe.getParent(), 68, serverOE);

			// Listeners get the veto event before the context is built and the success event only
			// after the entry and its streams are written.
			JClient.createEntry(ctx, rdnName, attrSet);

			//Attempt to write stream after the naming record has been created
			for (int j = 0; ((streamAttrs != null) && (j < streamAttrs.size())); j++)
				addStreamValue(oe, (ObjectAttribute) streamAttrs.elementAt(j), 5, serverOE);

			notifyNSObjectListeners("Create NS Object", oe, null);
		}
		catch (JCException e)
		{
			throw resolveSPIException(e, "");
		}
		finally
		{
			if (ctx != null)
				ctx.free(); // always free context
		}
	}

	/**
	* Delete a NDS object with the given object entry.
	* @param obj NDS object entry.
	* @exception SPIException when fail to delete the NDS object.
	**/
	public void delete(ObjectEntry obj) throws SPIException, SnapinVetoException
	{
		delete(obj, null);
	}

	/**
	 * <b>delete</b><br>
	 * Delete a NDS object with the given object entry and server OE.  This calling specifies
	 * which partition to contact for this data manipulation request.
	 *
	 * @exception SPIException Thrown if this operation fails
	 * @exception SnapinVetoException Thrown if this operation is vetoed
	 *
	 */
	public void delete(ObjectEntry obj, ObjectEntry serverOE) throws SPIException, SnapinVetoException
	{
		JCContext ctx = null;
		try
		{
			notifyNSObjectListeners("Veto Delete NS Object", obj, null);

			if (serverOE == null)
				ctx = getContext(obj, 4);
			else
				ctx = getContext(obj, 4, serverOE);

			JClient.removeEntry(ctx);

			notifyNSObjectListeners("Delete NS Object", obj, null);
		}
		catch (JCException e)
		{
			throw resolveSPIException(e, "");
		}
		finally
		{
			if (ctx != null)
				ctx.free(); // always free context
		}
	}

	/**
	* Move a NDS object to another parent container with the given from and to object entries.
	* @param fromObjEntry pathname of the object to be moved.
	* @param newParent pathname of the container to be moved to.
	* @exception SPIException when fail to move the NDS object.
	**/
	public ObjectEntry move(ObjectEntry fromObjEntry, ObjectEntry newParent) throws SPIException, SnapinVetoException
	{
		JCContext toContext = null;
		JCContext fromContext = null;
		try
		{
			ObjectEntry childObjEntry = createObjectEntry(newParent, fromObjEntry.getName(), fromObjEntry.getObjectType().getName());
			notifyNSObjectListeners("Veto Move NS Object", fromObjEntry, childObjEntry);

			toContext = getContext(newParent, 8);
			fromContext = getContext(fromObjEntry, 8);
			JClient.moveEntry(fromContext, toContext, 1L, fromObjEntry.getName());

			notifyNSObjectListeners("Move NS Object", fromObjEntry, childObjEntry);

			return childObjEntry;
		}
		catch (Exception e)
		{
			throw resolveSPIException(e, "");
		}
		finally
		{
			if (toContext != null)
				toContext.free(); // always free context

			if (fromContext != null)
				fromContext.free(); // always free context
		}
	}

	/**
	* Rename a NDS object with the given object entry and new name.
	* @param fromObjEntry object entry of the object to be renamed.
	* @param newName for the specified object.
	* @exception SPIException when fail to rename the NDS object.
	**/
	public ObjectEntry rename(ObjectEntry fromObjEntry, String newName) throws SPIException, SnapinVetoException
	{
		JCContext ctx = null;
		try
		{
			ObjectEntry newObjEntry = createObjectEntry(fromObjEntry.getParent(), newName, fromObjEntry.getObjectType().getName());
			notifyNSObjectListeners("Veto Rename NS Object", fromObjEntry, newObjEntry);

			ctx = getContext(fromObjEntry, 4);

			JClient.modifyRDN(ctx, newName, true);

			notifyNSObjectListeners("Rename NS Object", fromObjEntry, newObjEntry);

			return newObjEntry;
		}
		catch (Exception x)
		{
			throw resolveSPIException(x, "");
		}
		finally
		{
			if (ctx != null)
				ctx.free(); // always free context
		}
	}

	/**
	* Create a NDS object with the given namespace object.
	* @param objEntry NDS object entry.
	* @param attributes for the NDS namespace object.
	* @return the NDS namespace object.
	* @exception NamespaceException when the namespace specific exception is thrown.
	**/
	public NSObject createNSObject(ObjectEntry objEntry, Vector attributes, long rev) throws NamespaceException
	{
		return createNSObject(objEntry, attributes, true);
	}

	/**
	 * <b>createNSObject</b><br>
	 * Create a NSObject object with the given ObjectEntry and
	 * Vector of attributes.  If the NSObject is missing any
	 * required attributes and the bCheckMandatory boolean is
	 * true, a NamespaceException will be thrown.
	 *
	 * @param objEntry The ObjectEntry for associated NDS object
	 * @param attributes The Vector of attributes for NSObject
	 * @param bCheckMandatory Specifies if mandatory attributes should be checked
	 * @return the NDS namespace object.
	 *
	 * @exception NamespaceException
	 *
	 */
	public NSObject createNSObject(ObjectEntry objEntry, Vector attributes, boolean bCheckMandatory)
		throws NamespaceException
	{
		NDSObjectImpl newNSObject = new NDSObjectImpl(objEntry, attributes, 0);

		NDSSchemaDefinition schema;
		if (newNSObject.getAttribute("Object Class") == null) {
			try {
				schema = (NDSSchemaDefinition) getSchemaDefinition(objEntry);
				ValueComponent[] objClassVals = new ValueComponent[1];
				objClassVals[0] = new StringValue(NDSSyntax.SYN_CLASS_NAME, objEntry.getObjectType().getName());
				NDSObjectAttribute objClassAttr = new NDSObjectAttribute(schema.getAttributeDefinition("Object Class"), objClassVals);
				newNSObject.initObjectClassAttribute(objClassAttr);
			} catch (SPIException x) {
				throw NamespaceException.MISSING_OBJECT_CLASS_ATTRIBUTE;
			}
		}

		// If bCheckMandatory, check for all mandatory and naming attributes:
		if (!bCheckMandatory)
			return newNSObject;

		try {
			// Check for the mandatory attributes:
			ClassDefinition classDef = getClassDefinition(objEntry, objEntry.getObjectType().getName());
			AttributeDefinition[] mandatoryAttributes = classDef.getMandatoryAttributes();
			for (int i = 0, in = mandatoryAttributes.length; i < in; i++)
			{
				String attrName = mandatoryAttributes[i].getName();
				if (newNSObject.getAttribute(attrName) == null)
					throw NamespaceException.MISSING_MANDATORY_ATTRIBUTE;
			}

			// Now check for the naming attributes:
			AttributeDefinition[] namingAttributes = classDef.getNamingAttributes();
			for (int i = 0, in = namingAttributes.length; i < in; i++)
			{
				String attrName = namingAttributes[i].getName();
				if (newNSObject.getAttribute(attrName) != null)
					return newNSObject; // One naming attribute is set -- this is ok
			}
			if (namingAttributes.length == 0)
				return newNSObject; // No naming attributes defined -- this is ok

			throw NamespaceException.MISSING_NAMING_ATTRIBUTE;
		} catch (SPIException x) {
			throw new UnexpectedErrorException();
		}
	}

	/**
	 * <b>createNSObject</b><br>
	 * Create a NSObject object with the given ObjectEntry and
	 * Vector of attributes.  If the NSObject is missing any
	 * required attributes a NamespaceException will be thrown.
	 *
	 * @param objEntry The ObjectEntry for associated NDS object
	 * @param attributes The Vector of attributes for NSObject
	 * @return the NDS namespace object.
	 *
	 * @exception NamespaceException
	 *
	 */
	public NSObject createNSObject(ObjectEntry objEntry, Vector attributes) throws NamespaceException
	{
		return createNSObject(objEntry, attributes, true);
	}
	
	public NSObject createShadowNSObject(ObjectEntry objEntry) throws NamespaceException
	{
		NDSObjectImpl newNSObject = new NDSObjectImpl(objEntry, null, 0);

		// Make this a shadow object
		newNSObject.setShadowSign(true);

		NDSSchemaDefinition schema;
		if (newNSObject.getAttribute("Object Class") == null) {
			try {
				schema = (NDSSchemaDefinition) getSchemaDefinition(objEntry);
				ValueComponent[] objClassVals = new ValueComponent[1];
				objClassVals[0] = new StringValue(NDSSyntax.SYN_CLASS_NAME, objEntry.getObjectType().getName());
				NDSObjectAttribute objClassAttr = new NDSObjectAttribute(schema.getAttributeDefinition("Object Class"), objClassVals);
				newNSObject.initObjectClassAttribute(objClassAttr);
			} catch (SPIException x) {
				throw NamespaceException.MISSING_OBJECT_CLASS_ATTRIBUTE;
			}
		}

		return newNSObject;
	}

	/**
	* Get an attribute from the specified NDS object with the given object entry and attribute string.
	* @param obj NDS object entry.
	* @param attrStr attribute string to be retrieved.
	* @return the specified NDS object attribute.
	* @exception SPIException when fail to retrieve the NDS object attribute.
	**/
	public ObjectAttribute getAttribute(ObjectEntry obj, String attrStr) throws SPIException
	{
		try
		{
			String[] attrs = new String[1];
			attrs[0] = attrStr;
			ObjectAttribute[] attributes = getAttributes(obj, attrs);
			if (attributes.length > 0)
				return attributes[0];
			return null;
		}
		catch (NamespaceException x)
		{
			throw resolveSPIException(x, "");
		}
	}

	/**
	* Get all attributes from the specified NDS object with the given object entry.
	* @param obj NDS object entry.
	* @return the attributes of the specified NDS object.
	* @exception SPIException when fail to retrieve the attributes from the NDS object.
	**/
	public ObjectAttribute[] getAttributes(ObjectEntry obj) throws SPIException
	{
		try
		{
			return getAttributes(obj, null);
		}
		catch (NamespaceException e)
		{
			throw resolveSPIException(e, "");
		}
	}

	/**
	* Get attributes from the specified NDS object with the given object entry and attribute strings.
	* @param obj NDS object entry.
	* @param attrStrings attribute strings to be retrieved.
	* @return the attributes of the specified NDS object.
	* @exception SPIException when fail to retrieve the attributes from the NDS object.
	**/
	public ObjectAttribute[] getAttributes(ObjectEntry obj, String[] attrStrings) throws SPIException, NamespaceException
	{
		return getAttributesImpl(obj, attrStrings, 0, null, null);
	}

	/**
	 * <b>getAttributes</b><br>
	 * Get attributes from the specified NDS object with the given object entry, attribute strings,
	 * and server OE.  This calling specifies which partition to contact for this data manipulation
	 * request.
	 *
	 * @exception SPIException Thrown if this operation fails
	 * @exception NamespaceException
	 *
	 */
	public ObjectAttribute[] getAttributes(ObjectEntry obj, String[] attrStrings, ObjectEntry serverOE) throws SPIException, NamespaceException
	{
		return getAttributesImpl(obj, attrStrings, 0, null, serverOE);
	}

	/**
	 * <b>getAttributes</b><br>
	 * Get attributes from the specified NDS object with the given object entry, attribute strings,
	 * flags and server OE.  This calling specifies which partition to contact for this data
	 * manipulation request.
	 *
	 * @exception SPIException Thrown if this operation fails
	 * @exception NamespaceException
	 *
	 */
	public ObjectAttribute[] getAttributes(ObjectEntry obj, String[] attrStrings, int getAttrFlags, ObjectEntry serverOE) throws SPIException, NamespaceException
	{
		return getAttributesImpl(obj, attrStrings, getAttrFlags, null, serverOE);
	}

	/**
	 * <b>getAttributes</b><br>
	 * Get attributes from the specified NDS object with the given object entry, attribute strings,
	 * flags and server OE.  This calling specifies which partition to contact for this data
	 * manipulation request.  Errors may be reported through the exception reference.
	 *
	 * @exception SPIException Thrown if this operation fails
	 * @exception NamespaceException
	 *
	 */
	public ObjectAttribute[] getAttributes(ObjectEntry obj, String[] attrStrings, int getAttrFlags,
		AdminNamespaceExceptionReference aneRef, ObjectEntry serverOE)
		throws SPIException, NamespaceException
	{
		return getAttributesImpl(obj, attrStrings, getAttrFlags, aneRef, serverOE);
	}

	private ObjectAttribute[] getAttributesImpl(ObjectEntry obj, String[] attrStrings,
		int getAttrFlags, AdminNamespaceExceptionReference aneRef,
		ObjectEntry serverOE)
		throws SPIException, NamespaceException
	{
		Vector ndsAttrs = new Vector();
		JCContext ctx = null;
		boolean useContextStaticValues = false;
		boolean doExceptionReference = false;

		// The reference is cleared first, so a stale error from an earlier call is never reported.
		if (aneRef != null)
			aneRef.setAdminNamespaceException(null);

		try
		{
			// Flags 66 are the default read-resolve flags; getAttrFlags bit 2 swaps resolve bit 2
			// for 4, bit 1 requests the context's static values and bit 4 routes read errors
			// through the reference.
			int resolveFlags = 66;
			if (getAttrFlags != 0)
			{
				if ((getAttrFlags & 2) == 2)
					resolveFlags = ((resolveFlags & ~2) | 4);

				if ((getAttrFlags & 1) == 1)
					useContextStaticValues = true;

				if ((getAttrFlags & 4) == 4)
					doExceptionReference = true;
			}
			JCReadFilter filter = new JCReadFilter(false, new JCTimestamp(), attrStrings);

			ctx = getContext(obj, resolveFlags, serverOE);
			if (useContextStaticValues)
				ctx.setFlags(536870912, 0);

			JCValue[] values = null;

			if (doExceptionReference)
			{
				JCExceptionReference myjcerEx = new JCExceptionReference();
				values = JClient.readEntry(ctx, 1L, filter, myjcerEx);
				JCException jce = myjcerEx.getException();
				if ((aneRef != null) && (jce != null))
				{
					SPIException spie = resolveSPIException(jce, "getAttributesImpl");
					aneRef.setAdminNamespaceException(spie);
				}
			}
			else
				values = JClient.readEntry(ctx, 1L, filter);

			if (null != values)
			{
				// Values of the same attribute are returned consecutively
				for (int i = 0; i < values.length;)
				{
					NDSAttributeDefinition attrDef = (NDSAttributeDefinition) getSchema(obj).getAttributeDefinition(values[i].attributeName);
					Vector attrValues = new Vector();

					switch (values[i].syntax)
					{
						case 0 :
							do
							{
								attrValues.addElement(UnknownFacade.createValueList(values[i].attributeName, values[i].syntax, ((JCUnknownValue) values[i]).getData()));
								i++;
							}
							while (i < values.length && true == values[i - 1].attributeName.equals(values[i].attributeName));
							break;
						case 1 :
							do
							{
								String distName = ((JCDistnameValue) values[i]).getDistname();
								distName = pseudoReverseFilter(distName);
								attrValues.addElement(NDSSyntax.SYN_DIST_NAME.createValueComponent(distName));
								i++;
							}
							while (i < values.length && true == values[i - 1].attributeName.equals(values[i].attributeName));
							break;
						case 2 :
							do
							{
								attrValues.addElement(NDSSyntax.SYN_CE_STRING.createValueComponent(((JCCEstringValue) values[i]).getString()));
								i++;
							}
							while (i < values.length && true == values[i - 1].attributeName.equals(values[i].attributeName));
							break;
						case 3 :
							do
							{
								attrValues.addElement(NDSSyntax.SYN_CI_STRING.createValueComponent(((JCCIstringValue) values[i]).getString()));
								i++;
							}
							while (i < values.length && true == values[i - 1].attributeName.equals(values[i].attributeName));
							break;
						case 4 :
							do
							{
								attrValues.addElement(NDSSyntax.SYN_PR_STRING.createValueComponent(((JCPRstringValue) values[i]).getString()));
								i++;
							}
							while (i < values.length && true == values[i - 1].attributeName.equals(values[i].attributeName));
							break;
						case 5 :
							do
							{
								attrValues.addElement(NDSSyntax.SYN_NU_STRING.createValueComponent(((JCNUstringValue) values[i]).getString()));
								i++;
							}
							while (i < values.length && true == values[i - 1].attributeName.equals(values[i].attributeName));
							break;
						case 6 :
							do
							{
								attrValues.addElement(CaseIgnoreListFacade.createValueList(((JCCIlistValue) values[i]).getStrings()));
								i++;
							}
							while (i < values.length && true == values[i - 1].attributeName.equals(values[i].attributeName));
							break;
						case 7 :
							do
							{
								attrValues.addElement(NDSSyntax.SYN_BOOLEAN.createValueComponent(new Boolean(((JCBooleanValue) values[i]).getState())));
								i++;
							}
							while (i < values.length && true == values[i - 1].attributeName.equals(values[i].attributeName));
							break;
						case 8 :
							do
							{
								attrValues.addElement(NDSSyntax.SYN_INTEGER.createValueComponent(new Long(((JCIntegerValue) values[i]).getInteger())));
								i++;
							}
							while (i < values.length && true == values[i - 1].attributeName.equals(values[i].attributeName));
							break;
						case 9 :
							do
							{
								attrValues.addElement(NDSSyntax.SYN_OCTET_STRING.createValueComponent(((JCOctetstringValue) values[i]).getOctets()));
								i++;
							}
							while (i < values.length && true == values[i - 1].attributeName.equals(values[i].attributeName));
							break;
						case 10 :
							do
							{
								attrValues.addElement(NDSSyntax.SYN_TEL_NUMBER.createValueComponent(((JCTelnumberValue) values[i]).getTelnumber()));
								i++;
							}
							while (i < values.length && true == values[i - 1].attributeName.equals(values[i].attributeName));
							break;
						case 11 :
							do
							{
								attrValues.addElement(FaxNumberFacade.createValueList(((JCFaxnumberValue) values[i]).getBitCount(), ((JCFaxnumberValue) values[i]).getTelephoneNumber()));
								i++;
							}
							while (i < values.length && true == values[i - 1].attributeName.equals(values[i].attributeName));
							break;
						case 12 :
							do
							{
								JCNetworkAddress netAddr = ((JCNetaddressValue) values[i]).getAddress();
								attrValues.addElement(NetAddressFacade.createValueList(netAddr.getType(), netAddr.getAddress()));
								i++;
							}
							while (i < values.length && true == values[i - 1].attributeName.equals(values[i].attributeName));
							break;
						case 13 :
							do
							{
								attrValues.addElement(OctetListFacade.createValueList(((JCOctetlistValue) values[i]).getOctetstrings()));
								i++;
							}
							while (i < values.length && true == values[i - 1].attributeName.equals(values[i].attributeName));
							break;
						case 14 :
							do
							{
								attrValues.addElement(EmailAddressFacade.createValueList(((JCEmailValue) values[i]).getType(), ((JCEmailValue) values[i]).getAddress()));
								i++;
							}
							while (i < values.length && true == values[i - 1].attributeName.equals(values[i].attributeName));
							break;
						case 15 :
							do
							{
								attrValues.addElement(PathFacade.createValueList(((JCPathValue) values[i]).getNameSpace(), ((JCPathValue) values[i]).getVolumeDN(), ((JCPathValue) values[i]).getVolumePath()));
								i++;
							}
							while (i < values.length && true == values[i - 1].attributeName.equals(values[i].attributeName));
							break;
						case 16 :
							do
							{
								try
								{
									JCReferral completeReferral = ((JCReplicapointerValue) values[i]).getReferral();
									// Only the first referral address is kept; an empty referral
									// raises an exception that is logged here, and the replica
									// value is dropped.
									JCNetworkAddress firstAddress = completeReferral.getReferral()[0];
									ValueList naValueList = NetAddressFacade.createValueList(firstAddress.getType(), firstAddress.getAddress());
									NetAddressFacade tmpnetAddressFacade = new NetAddressFacade(naValueList);
									attrValues.addElement(ReplicaPointerFacade.createValueList(((JCReplicapointerValue) values[i]).getServerDN(), ((JCReplicapointerValue) values[i]).getReplicaType(), ((JCReplicapointerValue) values[i]).getReplicaNumber(), 0, tmpnetAddressFacade));
								}
								catch (Exception ee)
								{
									Debug.out("Error getting SYNTAX_REPLICA_POINTER: " + ee.toString());
								}
								i++;
							}
							while (i < values.length && true == values[i - 1].attributeName.equals(values[i].attributeName));
							break;
						case 17 :
							do
							{
								String trustee = ((JCAclValue) values[i]).getTrusteeDN();
								trustee = pseudoReverseFilter(trustee);
								attrValues.addElement(ObjectACLFacade.createValueList(((JCAclValue) values[i]).getAttributeName(), trustee, ((JCAclValue) values[i]).getPrivileges()));
								i++;
							}
							while (i < values.length && true == values[i - 1].attributeName.equals(values[i].attributeName));
							break;
						case 18 :
							do
							{
								attrValues.addElement(PostalAddressFacade.createValueList(((JCPostaladdressValue) values[i]).getAddresses()));
								i++;
							}
							while (i < values.length && true == values[i - 1].attributeName.equals(values[i].attributeName));
							break;
						case 19 :
							do
							{
								attrValues.addElement(TimeStampFacade.createValueList(((JCTimestampValue) values[i]).getSeconds(), ((JCTimestampValue) values[i]).getReplica(), ((JCTimestampValue) values[i]).getEventID()));
								i++;
							}
							while (i < values.length && true == values[i - 1].attributeName.equals(values[i].attributeName));
							break;
						case 20 :
							do
							{
								attrValues.addElement(NDSSyntax.SYN_CLASS_NAME.createValueComponent(((JCClassnameValue) values[i]).getClassname()));
								i++;
							}
							while (i < values.length && true == values[i - 1].attributeName.equals(values[i].attributeName));
							break;
						case 21 :
							do
							{
								Object o = new NDSInputStreamFactoryImpl(obj, (JCStreamValue) values[i], attrDef, serverOE);
								attrValues.addElement(NDSSyntax.SYN_STREAM.createValueComponent(o));
								i++;
							}
							while (i < values.length && true == values[i - 1].attributeName.equals(values[i].attributeName));
							break;
						case 22 :
							do
							{
								attrValues.addElement(NDSSyntax.SYN_COUNTER.createValueComponent(new Long(((JCCounterValue) values[i]).getCounter())));
								i++;
							}
							while (i < values.length && true == values[i - 1].attributeName.equals(values[i].attributeName));
							break;
						case 23 :
							do
							{
								attrValues.addElement(BackLinkFacade.createValueList(((JCBacklinkValue) values[i]).getServerDN(), ((JCBacklinkValue) values[i]).getRemoteID()));
								i++;
							}
							while (i < values.length && true == values[i - 1].attributeName.equals(values[i].attributeName));
							break;
						case 24 :
							do
							{
								// jCL time values are in seconds; for example 1000 becomes
								// Date(1000000 ms).
								attrValues.addElement(NDSSyntax.SYN_TIME.createValueComponent(new Date(((JCTimeValue) values[i]).getTime() * 1000L)));
								i++;
							}
							while (i < values.length && true == values[i - 1].attributeName.equals(values[i].attributeName));
							break;
						case 25 :
							do
							{
								String nameEntryDN = ((JCTypednameValue) values[i]).getEntryDN();
								// An empty typed-name DN refers to the tree root, so the root's
								// name is used instead.
								if (nameEntryDN.equals(""))
									nameEntryDN = obj.getRoot().getName();
								attrValues.addElement(TypedNameFacade.createValueList(nameEntryDN, ((JCTypednameValue) values[i]).getLevel(), ((JCTypednameValue) values[i]).getInterval()));
								i++;
							}
							while (i < values.length && true == values[i - 1].attributeName.equals(values[i].attributeName));
							break;
						case 26 :
							do
							{
								attrValues.addElement(HoldFacade.createValueList(((JCHoldValue) values[i]).getEntryDN(), ((JCHoldValue) values[i]).getAmount()));
								i++;
							}
							while (i < values.length && true == values[i - 1].attributeName.equals(values[i].attributeName));
							break;
						case 27 :
							do
							{
								attrValues.addElement(NDSSyntax.SYN_INTERVAL.createValueComponent(new Long(((JCIntervalValue) values[i]).getInterval())));
								i++;
							}
							while (i < values.length && true == values[i - 1].attributeName.equals(values[i].attributeName));
							break;
						default :
							i++;
							break;
					}
					if (attrValues.size() > 0)
					{
						ValueComponent[] vc = new ValueComponent[attrValues.size()];
						attrValues.copyInto(vc);
						ndsAttrs.addElement(new NDSObjectAttribute(attrDef, vc));
					}
				}
			}
		}
		// Handle jclient exceptions:
		catch (JCException jce)
		{
			// -603 (no such attribute) adds one null element instead of failing, so callers must
			// check result entries for null.
			if (jce.getErrorCode() == -603)
				ndsAttrs.addElement(null);
			else
			{
				SPIException spie = resolveSPIException(jce, "getAttributesImpl");
				// With an exception reference the error is reported through it, and whatever was
				// collected so far is returned.
				if (aneRef == null)
					throw spie;
				aneRef.setAdminNamespaceException(spie);
			}
		}
		// Handle NamespaceExceptions thrown by attr. component creation:
		catch (ComponentCreationException cce) {
			throw new AdminError(COMPONENT_CREATION, getClass());
		}
		finally
		{
			if (ctx != null)
				ctx.free(); // always free context
		}
		ObjectAttribute[] attrs = new ObjectAttribute[ndsAttrs.size()];
		ndsAttrs.copyInto(attrs);
		return attrs;
	}

	/**
	* Set a specified attribute for a NDS object.
	* @param obj NDS object entry.
	* @param attribute NDS object attribute to be set.
	* @exception SPIException when fail to set the attribute.
	**/
	public void setAttribute(ObjectEntry obj, ObjectAttribute attribute) throws SPIException
	{
		setAttribute(obj, attribute, 5);
	}

	/**
	* Set the specified attributes for a NDS object.
	* @param obj NDS object entry.
	* @param attributes NDS object attributes to be set.
	* @exception SPIException when fail to set the attributes.
	**/
	public void setAttributes(ObjectEntry obj, ObjectAttribute[] attributes) throws SPIException
	{
		for (int i = 0; i < attributes.length; i++)
			setAttribute(obj, attributes[i], 5);
	}

	/**
	* Delete the specified attribute values for a NDS object.
	* @param obj NDS object entry.
	* @param delAttr the attribute and values to be deleted.
	* @exception SPIException when fail to delete the attribute values.
	**/
	public void deleteAttributeValues(ObjectEntry obj, ObjectAttribute delAttr)
		throws SPIException
	{
		// Load up modItems array and then pass it to modifyEntries
		Vector attrDelJCValVector =
			convertToJCValue(delAttr, 7, obj.getRoot().getName());

		if (attrDelJCValVector.size() > 0)
		{
			JCContext ctx = null;
			try
			{
				ctx = getContext(obj, 68);
				modifyEntries(ctx, attrDelJCValVector);
			}
			catch (Exception x)
			{
				throw resolveSPIException(x, "");
			}
			finally
			{
				if (ctx != null)
					ctx.free();
			}
		}
	}

	/**
	* Compare a specified attribute value with the one in the object entry passed in.
	* @param obj NDS object entry.
	* @param objAttr the attribute with the value to be compared.
	* @exception NamespaceException when fail to find the attribute.
	* @exception SPIException when fail to compare the attribute value.
	**/
	synchronized public boolean compareAttribute(ObjectEntry obj, ObjectAttribute objAttr)
		throws NamespaceException, SPIException
	{
		boolean result = false;
		Vector attr = null;
		String treeName = obj.getRoot().getName();
		attr = convertToJCValue(objAttr, 0, treeName);

		if (null != attr)
		{
			JCContext ctx = null;
			try
			{
				ctx = getContext(obj, 66);
				result = JClient.compareAttribute(ctx, (JCValue) attr.firstElement());
			}
			catch (Exception x)
			{
				throw resolveSPIException(x, "");
			}
			finally
			{
				if (ctx != null)
					ctx.free();
			}
		}
		return result;
	}

	/**
	* Get a specified attribute definition for a NDS object.
	* @param obj NDS object entry specifies which tree.
	* @param attrName attribute name to be retrieved.
	* @return attribute definition.
	* @exception NamespaceException when fail to find the attribute.
	* @exception SPIException when fail to get the attribute definition.
	**/
	public AttributeDefinition getAttributeDefinition(ObjectEntry obj, String attrName) throws SPIException, NamespaceException
	{
		return getSchema(obj).getAttributeDefinition(attrName);
	}

	/**
	 * <b>getNCPExtension</b><br>
	 * Get NCPExtension object for a specified name.
	 *
	 * @param name the name of the NCP extension
	 * @param serverOE ObjectEntry of server that extension will run on
	 *
	 * @exception SPIException Thrown if this operation fails
	 */
	public NDSNCPExtension getNCPExtension(String name, ObjectEntry serverOE)
		throws SPIException
	{
		return new NCPExtensionImpl(this, name, serverOE);
	}

	/**
	* Get a specified class definition for a NDS object.
	* @param obj NDS object entry specifies which tree.
	* @param className class name to be retrieved.
	* @return class definition.
	* @exception NamespaceException when fail to find the class.
	* @exception SPIException when fail to get the class definition.
	**/
	public ClassDefinition getClassDefinition(ObjectEntry obj, String className) throws SPIException, NamespaceException
	{
		return getSchema(obj).getClassDefinition(className);
	}

	/**
	* Get a namespace specific schema definition for a namespace.
	* @param obj NDS object entry specifies which tree.
	* @return namespace specific schema definition.
	* @exception SPIException when fail to get the schema definition.
	**/
	public SchemaDefinition getSchemaDefinition(ObjectEntry obj) throws SPIException
	{
		return getSchema(obj).getSchemaDefinition();
	}

	/**
	* Create an object entry for a NDS object.
	* @param parent NDS container for the NDS object entry will be created for.
	* @param child NDS relative distinguished name.
	* @param className class name for creating an object with the RDN within the specific container.
	* @return the new object entry.
	* @exception NamespaceException when namespace specific exception occurs.
	* @exception SPIException when fail to create the object entry.
	**/
	public ObjectEntry createObjectEntry(ObjectEntry parent, String child, String className) throws NamespaceException, SPIException
	{
		if ((child == null) || child.equals(""))
			throw NamespaceException.INVALID_NAME;

		// Tree level entry
		if ((parent == null) && (className.equalsIgnoreCase("Top")))
			return new ObjectEntry(child, treeOT, null, 6L);

		ObjectType ot = getObjectType(parent, className);

		NDSClassDefinition classDef = (NDSClassDefinition) getSchema(parent).getClassDefinition(className);
		if ((!className.equalsIgnoreCase("Alias")) &&
			(!classDef.canBeContainedBy(parent.getObjectType().getName())))
			throw NDSNamespaceException.BAD_CONTAINMENT;

		int newObjectFlags = 0;
		NDSClassFlags flags = (NDSClassFlags) classDef.getClassFlags();
		if (flags.isFlagSet(1))
		{
			newObjectFlags = 4;
		}
		return new ObjectEntry(child, ot, parent, newObjectFlags);
	}

	/**
	* Check existence for a NDS child object.
	* @param parentEntry NDS parent container object entry.
	* @param objStr NDS relative distinguished name.
	* @return true if the NDS object exists, false otherwise.
	* @exception SPIException when namespace specific exception occurs.
	**/
	public boolean doesExist(ObjectEntry parentEntry, String objStr)
		throws SPIException
	{
		JCContext ctx = null;
		try
		{
			StringBuffer name = new StringBuffer(objStr);

			// Dot parse if caller is supplying partial names only
			if (!isTreeEntryOnly(objStr) && !parentEntry.equals(parentEntry.getRoot()))
				name.append(SEP_STRING).append(getUnrootedName(parentEntry));

			// Create a runtime context to check existence
			ctx = getContext(parentEntry.getRoot().getName(),
				name.toString(),
				2);
		}
		catch (SPIException e)
		{
			if (e instanceof UniqueSPIException)
				if (((UniqueSPIException) e).getErrorCode() == -601)
					return false;

			throw e;
		}
		finally
		{
			if (ctx != null)
				ctx.free();
		}
		return true;
	}

	/**
	* Get an object entry with the given fully qualified string.
	* @param objEntryStr NDS distinguished name.
	* @return the object entry for the NDS object.
	* @exception SPIException when fail to get the object entry.
	**/
	public ObjectEntry getObjectEntry(String objEntryStr) throws SPIException
	{
		ObjectEntry parentEntry = getObjectEntry(null, getNameTree(objEntryStr));

		if (isTreeEntryOnly(objEntryStr))
			return parentEntry;

		parentEntry = getObjectEntry(parentEntry, getNameDN(objEntryStr));
		return parentEntry;
	}

	/**
	* Get an object entry for a child with the given parent entry and child string.
	* @param parentEntry parent entry.
	* @param objEntryStr NDS relative distinguished name.
	* @return the object entry for the NDS object.
	* @exception SPIException when fail to get the object entry.
	**/
	public ObjectEntry getObjectEntry(ObjectEntry parentEntry, String objEntryStr) throws SPIException
	{
		String treeName;
		String objName;
		boolean mayBeComplexName = true;

		if (parentEntry == null)
		{
			treeName = getNameTree(objEntryStr);

			// Root without parent should be a tree
			if (!treeName.equals(objEntryStr))
			{
				parentEntry = getObjectEntry(objEntryStr);
				return parentEntry;
			}
			objName = treeName;
			mayBeComplexName = false;
		}
		else
		{
			if (objEntryStr.length() <= 0)
				return parentEntry;

			// Check for pseudo names up front
			try
			{
				if (objEntryStr.charAt(0) == '[' &&
					(objEntryStr.equals("[Public]") || objEntryStr.equals("[Root]")))
				{
					ObjectType ot = new ObjectType("Top", this, false);
					return new ObjectEntry(objEntryStr, ot, parentEntry, 0);
				}
			}
			catch (IndexOutOfBoundsException e)
			{
				throw nsSpiException.newException("spi14");
			}

			// Set names to be used to resolve the object
			treeName = parentEntry.getRoot().getName();
			String parentName = getUnrootedName(parentEntry);

			// If objectEntry has root parent, then simply use objectEntry name
			if (parentName.length() <= 0)
				objName = objEntryStr;
			else
				objName = new StringBuffer(objEntryStr).append('.').
					append(parentName).toString();
		}

		JCContext ctx = null;
		try
		{
			ctx = getContext(treeName, objName, 2);

			if (specialModeExists && disableDereferenceMode)
			{
				JCEntryInfo entry = JClient.getEntryInfo(ctx, 2052);

				ObjectType ot = getSchema(treeName).getObjectType(entry.getBaseClass());
				return new ObjectEntry(objEntryStr, ot, parentEntry,
					entry.getEntryFlags(), mayBeComplexName);
			}
			else
			{
				JCEntryInfo entry = JClient.getEntryInfo(ctx, 131076);

				ObjectType ot = getSchema(treeName).getObjectType(entry.
					getDereferencedBaseClass());

				return new ObjectEntry(objEntryStr, ot, parentEntry,
					entry.getEntryFlags(), mayBeComplexName);
			}
		}
		catch (JCException e)
		{
			throw resolveSPIException(e, "");
		}
		catch (JCEntryInfoEmptyFieldException e)
		{
			throw nsSpiException.newException("spi14");
		}
		catch (SPIException e)
		{
			if (!mayBeComplexName)
				Debug.out("\"" + objName + "\": " + e.toString(), 1);

			throw e;
		}
		finally
		{
			if (ctx != null)
				ctx.free();
		}
	}

	public ObjectEntryParentAndSimpleName getParentAndSimpleName(ObjectEntry oe)
	{
		String newSimpleName = oe.getAsIsName();
		ObjectEntry newParentOE = oe.getAsIsParent();
		if (oe.isComplexName())
		{
			String asIsContainerPartOfName = null;

			int firstchkPos = 1;
			int dotPos;
			while ((dotPos = newSimpleName.indexOf('.', firstchkPos)) > 0)
			{
				// Check if this dot position is in the middle of an escape [ala '\.']
				try
				{
					if (newSimpleName.charAt(dotPos - 1) == '\\')
					{
						firstchkPos = dotPos + 1;
						continue;
					}
					asIsContainerPartOfName = newSimpleName.substring(dotPos + 1);
					newSimpleName = newSimpleName.substring(0, dotPos);
				}
				catch (IndexOutOfBoundsException iobe)
				{
					// 0 length name:
				}

				break;
			} // while dotPos

			if (asIsContainerPartOfName != null)
			{
				try
				{
					newParentOE = getObjectEntry(newParentOE, asIsContainerPartOfName);
				}
				catch (SPIException spie)
				{
					newSimpleName = oe.getAsIsName();
					newParentOE = oe.getAsIsParent();
					Debug.out("Warning: Unable to create parent OE for " + newSimpleName);
					Debug.out("    " + spie.toString());
				}
			}
		}

		return new ObjectEntryParentAndSimpleName(newParentOE, newSimpleName);
	}

	/**
	 * Get the initial object entries for this namespace.
	 * @return the initial object entries for this namespace.
	 **/
	public ObjectEntry[] getInitialObjectEntries() throws SPIException
	{
		// One entry per authenticated tree
		Enumeration enumeration = treeCache.keys();
		Vector vec = new Vector();
		while (enumeration.hasMoreElements())
		{
			vec.addElement(getObjectEntry((String) enumeration.nextElement()));
		}
		ObjectEntry[] oe = new ObjectEntry[vec.size()];
		vec.copyInto(oe);
		return oe;
	}

	/**
	* Get initial object entries for this namespace.
	* @param oe object entry.
	* @param childrenCtx children context.
	* @return the initial object entries for this namespace.
	**/
	public ObjectEntry[] getInitialObjectEntries(ObjectEntry oe, GetChildrenContext childrenCtx)
		throws SPIException
	{
		// just call the default impl.
		return getInitialObjectEntries();
	}

	/**
	* Get children for a NDS object with the given object entry.
	* @param obj NDS object entry.
	* @param childrenCtx the context for the children to be retrieved.
	* @return the children of a specific object.
	* @exception SPIException when fail to get the children.
	**/
	public ObjectEntryEnumeration getChildren(ObjectEntry obj, GetChildrenContext childrenCtx) throws SPIException
	{
		// Check the context and then call the appropriate Containers or Children
		//
		if (childrenCtx.isForTree())
		{
			return getChildContainers(obj, childrenCtx.getResultModifier());
		}

		return getChildren(obj, childrenCtx.getResultModifier());
	}

	/**
	 * Get children for a NDS object with the given object entry.
	 *
	 * @param obj NDS object entry.
	 * @return the children of a specific object.
	 * @exception SPIException when fail to get the children.
	 **/
	public ObjectEntryEnumeration getChildren(ObjectEntry obj) throws SPIException
	{
		return getChildren(obj, (ResultModifier) null);
	}

	/**
	 * Get children for a NDS object with the given object entry and ResultModifier.
	 *
	 * @param obj NDS object entry.
	 * @param modifiers the children to be retrieved.
	 * @return the children of a specific object.
	 * @exception SPIException when fail to get the children.
	**/
	public ObjectEntryEnumeration getChildren(ObjectEntry obj, ResultModifier modifiers) throws SPIException
	{
		// Check for leaf class types:
		//
		if (!obj.getObjectType().isContainer())
			throw nsSpiException.newException("spi13");

		// Check class type and see if it is in the block list:
		//
		if ((modifiers == null || modifiers.getBlockKey() != 1) &&
			blockedCache.containsKey(obj.getObjectType().getName()))
			return new DefaultObjectEntryEnumeration();

		// Distinguish between ldap and skads servers:
		ObjectEntryEnumeration objEntryEnum = null;
		try
		{
			// Build 800 or later uses the browse enumeration; older servers and subcontainer
			// searches use the plain child enumeration.
			if (isSkadsServer(obj) &&
				(modifiers == null || !modifiers.isSubContainerSearch()))
			{
				// Small result sets are copied into a plain enumeration;
				// larger positionable ones are wrapped in a virtual enumeration.
				//
				objEntryEnum = new BrowserObjectEntryEnumerationImpl(obj, modifiers);
				// Smaller browse results are copied into an indexed enumeration, and the browser
				// is closed at once so it holds no server resources. Larger ones stay open and
				// become virtual only if positionable; the caller must then free them.
				if (((BrowserObjectEntryEnumerationImpl) objEntryEnum).getCount() < MAX_ITEMS_FOR_ENUMERATION)
				{
					ObjectEntryEnumeration holdingObjEnum = objEntryEnum;
					objEntryEnum = new DefaultIndexedObjectEntryEnumeration(holdingObjEnum, shell);
					((BrowserObjectEntryEnumerationImpl) holdingObjEnum).close();
					holdingObjEnum = null;
				}
				else
				{
					if (((BrowserObjectEntryEnumerationImpl) objEntryEnum).isPositionable())
						objEntryEnum = new VirtualObjectEntryEnumerationImpl((BrowserObjectEntryEnumerationImpl) objEntryEnum);
				}
			}
			else
				objEntryEnum = new ChildObjectEntryEnumerationImpl(obj, modifiers, false);
		}
		catch (Exception x)
		{
			throw resolveSPIException(x, "");
		}
		return objEntryEnum;
	}

	/**
	 * Get children containers for a NDS object with the given object entry and ResultModifier.
	 *
	 * @param obj NDS object entry.
	 * @param modifiers the children to be retrieved.
	 * @return the container children of a specific object.
	 * @exception SPIException when fail to get the children.
	 **/
	public ObjectEntryEnumeration getChildContainers(ObjectEntry obj, ResultModifier modifiers) throws SPIException
	{
		ObjectEntryEnumeration objEntryEnum;

		// Check for leaf class types:
		//
		if (!obj.getObjectType().isContainer())
			throw nsSpiException.newException("spi13");

		// Check class type and see if it is in the block list:
		//
		if ((modifiers == null || modifiers.getBlockKey() != 1) &&
			blockedCache.containsKey(obj.getObjectType().getName()))
			return new DefaultObjectEntryEnumeration();

		objEntryEnum = new ChildObjectEntryEnumerationImpl(obj, modifiers, true);
		return objEntryEnum;
	}

	/**
	* Get the local namespace object type with the given parent object entry and class name.
	* @param obj parent object entry.
	* @param className class name for the NDS object.
	* @return the local namespace object type.
	* @exception SPIException when fail to get the object type.
	* @see ObjectType
	**/
	public ObjectType getObjectType(ObjectEntry obj, String className) throws SPIException
	{
		return getSchema(obj.getRoot().getName()).getObjectType(className);
	}

	/**
	* Get the local namespace object types with the given parent object entry and an array of FDNs.
	* @param tree NDS root container (or server context) object entry.
	* @param objectFDN NDS object full distinguished names.
	* @return array of NDS object types.
	* @exception SPIException when fail to get the object types.
	* @see ObjectType
	**/
	public ObjectType[] getObjectType(ObjectEntry tree, String[] objectFDN) throws SPIException
	{
		String treeName = tree.getRoot().getName();
		NDSSchema schema = getSchema(treeName);
		ObjectType[] ot = new ObjectType[objectFDN.length];
		JCContext ctx = null;
		for (int i = 0; i < objectFDN.length; i++)
		{
			if (objectFDN[i].equals("[Public]") || objectFDN[i].equals("[Root]"))
				ot[i] = new ObjectType("Top", this, false);
			else
			{
				try
				{
					ctx = null;
					ctx = getContext(treeName, objectFDN[i], 2);
					JCEntryInfo info = JClient.getEntryInfo(ctx, 2048);
					ot[i] = schema.getObjectType(info.getBaseClass());
				}
				catch (JCEntryInfoEmptyFieldException e)
				{
					throw resolveSPIException(e, "");
				}
				catch (JCException e)
				{
					throw resolveSPIException(e, "");
				}
				finally
				{
					if (ctx != null)
						ctx.free();
				}
			}
		} // for
		return ot;
	}

    /**
	 * Get the object types for a specific object including all superclasses.
	 * @param obj NDS object entry.
	 * @return the local namespace object types, or null if the schema is unavailable.
	 */
	public ObjectType[] getObjectTypes(ObjectEntry obj) {
		ObjectType[] objectTypes = null;
		try {
			NDSSchema schema = getSchema(obj.getRoot().getName());
			// Get the effective classes for this object type
			ClassDefinition[] classes =
				schema.getSchemaDefinition().getEffectiveClasses(obj.getObjectType().getName());
			objectTypes = new ObjectType[classes.length];
			for (int i = 0; i < classes.length; i++) {
				objectTypes[i] = schema.getObjectType(classes[i].getName());
			}
		} catch (SPIException x) {
		}
		return objectTypes;
	}

	/**
	 * <b>getDetails</b><br>
	 * Retrieve all attributes and values for a specified object
	 * using the specified server.
	 *
	 * @param obj Specific object in question
	 * @param serverObj Specific ServerObjectEntry to base call on
	 *
	 * @exception SPIException
	 */
	public NSObject getDetails(ObjectEntry obj, ObjectEntry serverObj)
		throws SPIException
	{
		return getDetailsImpl(obj, serverObj);
	}

	/**
	 * <b>getDetails</b><br>
	 * Retrieve all attributes and values for a specified object
	 * and return the NSObject.
	 *
	 * @param obj Specific object in question
	 * @exception SPIException
	 */
	public NSObject getDetails(ObjectEntry obj) throws SPIException
	{
		return getDetailsImpl(obj, null);
	}

	/**
	 * This version will build an NDSObjectImpl without reading
	 * the values for the specified attribute names, regardless
	 * of whether they're mandatory or optional.  These attribute
	 * values will have to be queried later for completing the
	 * NDSObjectImpl.
	 *
	 * @param objEntry ObjectEntry
	 * @param delayedAttrStrings Attributes not to read
	 * @exception SPIException
	 */
	public NSObject getDelayedAttibuteDetails(	ObjectEntry objEntry,
											String[] delayedAttrStrings
										)
		throws SPIException
	{
		return getDelayedAttibuteDetails(objEntry, delayedAttrStrings, null);
	}

	public NSObject getDelayedAttibuteDetails(	ObjectEntry objEntry,
											String[] delayedAttrStrings,
											ObjectEntry serverOE
										)
		throws SPIException
	{
		if (delayedAttrStrings == null)
			delayedAttrStrings = new String[0];

		try
		{
			// Get ALL mandatory and optional attribute names for this object class
			//
			ArrayList classDefList = new ArrayList(10);

			// Add in the base class
			classDefList.add(getClassDefinition(objEntry, objEntry.getObjectType().getName()));

			// Get aux class defs
			ObjectAttribute[] tmpattrarr = getAttributesImpl(objEntry,
				new String [] { "Object Class" }, 0, null, serverOE);
			if (tmpattrarr.length == 0 || tmpattrarr[0] == null)
				throw nsSpiException.newException("spi14");

			Enumeration objClassVals = tmpattrarr[0].getValueComponents();
			while (objClassVals.hasMoreElements())
			{
				ClassDefinition tmpClassDef = getClassDefinition(objEntry,
					objClassVals.nextElement().toString());
				if (tmpClassDef.isAuxiliary())
					classDefList.add(tmpClassDef);
			}

			// Collect the attribute names, skipping the delayed ones
			// (keyed by lower case name, keeping the definition's case):
			HashMap attrToGetMap = new HashMap(100);

			ListIterator classdefIt = classDefList.listIterator();
			while (classdefIt.hasNext())
			{
				ClassDefinition tmpClassDef = (ClassDefinition) classdefIt.next();

				AttributeDefinition[] manAttrs = tmpClassDef.getMandatoryAttributes();
				AttributeDefinition[] optAttrs = tmpClassDef.getOptionalAttributes();

				for (int midx = 0; midx < manAttrs.length; midx++)
				{
					boolean foundInDelayed = false;
					String maName = manAttrs[midx].getName();
					for (int delayidx = 0; delayidx < delayedAttrStrings.length; delayidx++)
					{
						if (maName.equalsIgnoreCase(delayedAttrStrings[delayidx]))
						{
							foundInDelayed = true;
							break;
						}
					}
					if (!foundInDelayed)
						attrToGetMap.put(maName.toLowerCase(), maName);
				} // manAttrs

				for (int oidx = 0; oidx < optAttrs.length; oidx++)
				{
					boolean foundInDelayed = false;
					String oaName = optAttrs[oidx].getName();
					for (int delayidx = 0; delayidx < delayedAttrStrings.length; delayidx++)
					{
						if (oaName.equalsIgnoreCase(delayedAttrStrings[delayidx]))
						{
							foundInDelayed = true;
							break;
						}
					}
					if (!foundInDelayed)
						attrToGetMap.put(oaName.toLowerCase(), oaName);
				} // optAttrs
			} // while classdefit

			// Now read this set of attribute names
			//
			String[] attrToReadArr = new String[attrToGetMap.size()];
			Collection attrValCollection = attrToGetMap.values();
			attrToReadArr = (String[]) attrValCollection.toArray(attrToReadArr);

			ObjectAttribute[] objAttrsRead =
				getAttributesImpl(objEntry, attrToReadArr, 0, null, serverOE);

			Vector attributeVec = new Vector(objAttrsRead.length + delayedAttrStrings.length);

			for (int aridx = 0; aridx < objAttrsRead.length; aridx++)
			{
				if (objAttrsRead[aridx] != null)
					attributeVec.addElement(objAttrsRead[aridx]);
			}

			for (int daidx = 0; daidx < delayedAttrStrings.length; daidx++)
			{
				if (delayedAttrStrings[daidx] != null)
					attributeVec.addElement(delayedAttrStrings[daidx]);
			}
			return new NDSObjectImpl(objEntry, attributeVec, 0);
		}
		catch (NamespaceException x)
		{
			throw resolveSPIException(x, "");
		}
	}

	private NSObject getDetailsImpl(ObjectEntry obj, ObjectEntry serverOE) throws SPIException
	{
		try
		{
			ObjectAttribute[] attrs = getAttributes(obj, null, serverOE);

			Vector attributeVec = new Vector(attrs.length);
			for (int i = 0; i < attrs.length; i++)
			{
				if (attrs[i] != null)
					attributeVec.addElement(attrs[i]);
			}
			return new NDSObjectImpl(obj, attributeVec, 0);
		}
		catch (NamespaceException e)
		{
			throw resolveSPIException(e, "");
		}
	}

	/**
	* Get the NS object with the specified object entry and the key.  The object
	* is cached under the key and read only when it is not yet cached.
	*
	* @param obj NDS object entry.
	* @param key the key object where results are stored in the namespace.
	* @return the details for a specific object.
	* @see #freeDetails(Object)
	* @see #freeDetails(Object,ObjectEntry)
	* @exception SPIException when fail to get the NS object.
	**/
	public NSObject getDetails(ObjectEntry obj, Object key) throws SPIException
	{
		NSObject nsObject = nsObjectLookupTable.getDetails(key, obj);
		if (nsObject == null)
		{
			nsObject = getDetails(obj);
			nsObjectLookupTable.setDetails(key, nsObject);
		}
		return nsObject;
	}

	/**
	* Free the NS object with the specified key and object entry.
	* @param key the key object that is used to store NS object.
	* @param obj the object entry.
	* @see #getDetails(ObjectEntry,Object)
	* @see #freeDetails(Object)
	**/
	public void freeDetails(Object key, ObjectEntry obj)
	{
		nsObjectLookupTable.freeDetails(key, obj);
	}

	/**
	* Free ALL NS objects stored under the specified key.
	* @param key the key object that is used to store NS object.
	* @see #getDetails(ObjectEntry,Object)
	* @see #freeDetails(Object,ObjectEntry)
	**/
	public void freeDetails(Object key)
	{
		nsObjectLookupTable.freeDetails(key);
	}

	/**
	 * Get the effective rights of an object that an trustee has.
	 * @param objForInquire NDS object entry.
	 * @param trustee trustee entry.
	 * @return the effective rights.
	 * @exception SPIException when fail to obtain the effective rights.
	 **/
	public Rights getObjectEffectiveRights(ObjectEntry objForInquire, ObjectEntry trustee) throws SPIException
	{
		JCContext ctx = null;
		try
		{
			String fullName = pseudoFilter(getUnrootedName(trustee), trustee.getRoot().getName());

			ctx = getContext(objForInquire, 66);
			long privileges = ctx.getEffectivePrivileges(fullName, "[Entry Rights]");
			return new NDSObjectRightsImpl(new JCAclValue(null, 0, 0, null, null, fullName, privileges));
		}
		catch (JCException e)
		{
			throw resolveSPIException(e, "");
		}
		finally
		{
			if (ctx != null)
				ctx.free();
		}
	}

	/**
	 * Get the effective rights of a property that an trustee has.
	 * @param objForInquire NDS object entry.
	 * @param trustee trustee entry.
	 * @param attrName attribute name associated with the property.
	 * @return the effective rights.
	 * @exception SPIException when fail to obtain the effective rights.
	 **/
	public Rights getPropertyEffectiveRights(ObjectEntry objForInquire, ObjectEntry trustee, String attrName) throws SPIException
	{
		String[] attrs = new String[1];
		attrs[0] = attrName;
		return getPropertyEffectiveRights(objForInquire, trustee, attrs)[0];
	}

	/**
	 * Get the effective rights of multiple properties that an trustee has.
	 * @param objForInquire NDS object entry.
	 * @param trustee trustee entry.
	 * @param attrNames attribute names associated with the property.
	 * @return the effective rights for each propertynames with one Rights object each.
	 * @exception SPIException when fail to obtain the effective rights.
	 **/
	public Rights[] getPropertyEffectiveRights(ObjectEntry objForInquire, ObjectEntry trustee, String[] attrNames) throws SPIException
	{
		JCContext ctx = null;
		try
		{
			NDSPropertyRights[] rights = new NDSPropertyRights[attrNames.length];
			String fullName = pseudoFilter(getUnrootedName(trustee), trustee.getRoot().getName());

			ctx = getContext(objForInquire, 66);

			for (int i = 0; i < attrNames.length; i++)
			{
				String attribName = attrNames[i];
				if ((null == attribName) || (attrNames[0] == null))
					attribName = new String("[All Attributes Rights]");
				long privileges = ctx.getEffectivePrivileges(fullName, attribName);
				rights[i] = new NDSPropertyRightsImpl(new JCAclValue(attribName, 0, 0, null, attribName, fullName, privileges));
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
				ctx.free();
		}
	}

	/**
	 * Add, delete or modify multiple NDS objects with the given MOO namespace object and callback.
	 *
	 * @param MOOManagerObj MOOManager holds the changes to be performed on the NDS entries.
	 * @param callBack callback to handle the process of executing the list of changes.
	 * @see MOOManager
	 * @see MOOManagerCallBack
	 */
	public void updateMOO(MOOManager MOOManagerObj, MOOManagerCallBack callBack)
	{
		updateMOOImpl(MOOManagerObj, callBack, null);
	}

	/**
	 * <b>updateMOO</b><br>
	 * Add, delete or modify multiple NDS objects with the given MOO namespace object,
	 * callback and server OE.  This calling specifies which partition to contact for
	 * this data manipulation request.
	 *
	 * @param MOOManagerObj MOOManager holds the changes to be performed on the NDS entries.
	 * @param callBack callback to handle the process of executing the list of changes.
	 * @see MOOManager
	 * @see MOOManagerCallBack
	 *
	 */
	public void updateMOO(MOOManager MOOManagerObj, MOOManagerCallBack callBack, ObjectEntry serverObj)
	{
		updateMOOImpl(MOOManagerObj, callBack, serverObj);
	}

	private void updateMOOImpl(MOOManager MOOManagerObj, MOOManagerCallBack callBack, ObjectEntry serverObj)
	{
		int oeCnt = 0;
		int updateInterval = callBack.getUpdateInterval();
		ObjectEntry treeOE = MOOManagerObj.getTreeObjectEntry();
		String treeName = treeOE.getName();
		ObjectEntryEnumeration oeEenum = (ObjectEntryEnumeration) MOOManagerObj.getObjectEntryEnumeration();

		if (!oeEenum.hasMoreElements())
		{
			callBack.finished(0);
			return;
		}

		// Before starting the enumeration create modItem array since this
		// is the same for all modifications
		//
		ObjectOperation[] allOperations = MOOManagerObj.getAllObjectOperations();
		ArrayList streamArrList = new ArrayList();

		// Get the consolidated array of jclient jcvalues:
		JCValue[] allUpdateJCVals;
		try
		{
			// The operations are converted once and the same value array is applied to every entry
			// in the enumeration.
			allUpdateJCVals = createOperationJCValues(allOperations, streamArrList, treeName);
		}
		catch (SPIException ss)
		{
			callBack.handleException(ss, null);
			callBack.finished(0);
			return;
		}

		if ((allUpdateJCVals == null) || (allUpdateJCVals.length == 0))
		{
			callBack.finished(0);
			return;
		}

		while (oeEenum.hasMoreElements())
		{
			JCContext ctx = null;
			ObjectEntry thisOE;
			try
			{
				thisOE = (ObjectEntry) oeEenum.nextElement();
				oeCnt++;
			}
			catch (NoSuchElementException nsee)
			{
				// No more objects to update
				break;
			}

			try
			{
				try
				{
					if (serverObj == null)
						ctx = getContext(thisOE, 68);
					else
						ctx = getContext(thisOE, 68, serverObj);

					// Streams go after the modify, which creates the empty stream values they are
					// written into.
					modifyEntriesWithArray(ctx, allUpdateJCVals);

					// Now write the stream values
					//
					ListIterator lit = streamArrList.listIterator();
					while (lit.hasNext())
					{
						ObjectAttribute streamObjAttr = (ObjectAttribute) lit.next();
						Enumeration streamValue = streamObjAttr.getValueComponents();
						if (streamValue.hasMoreElements())
						{
							InputStream inStream = ((StreamValue) streamValue.nextElement()).getValue();
							// available() is used as the whole stream length; an input stream that
							// reports less would write a truncated value.
							byte[] sbuffer = new byte[inStream.available()];
							inStream.read(sbuffer);
							writeActualStreamBuffer(ctx, streamObjAttr.getName(), sbuffer);
						}
					}
				}
				catch (Exception x)
				{
					throw resolveSPIException(x, "");
				}
				finally
				{
					if (ctx != null)
						ctx.free();
				}

				// Now update the callback with details
				if (updateInterval != 0)
				{
					if ((oeCnt % updateInterval) == 0)
					{
						// A callback result of 1 stops the run; finished is still reported with
						// the number of entries taken so far.
						if (callBack.update(thisOE, oeCnt) == 1)
						{
							callBack.finished(oeCnt);
							return;
						}
					}
				}
			}
			catch (Exception e)
			{
				if (callBack.handleException(e, thisOE) == 1)
				{
					callBack.finished(oeCnt);
					return;
				}
			}
		} // while

		callBack.finished(oeCnt);
	}

	private JCValue[] createOperationJCValues(ObjectOperation[] operations, ArrayList streamArrList, String treeName) throws SPIException
	{
		JCValue[] retJCValues = null;
		ArrayList allAttrList = new ArrayList();

		for (int i = 0; i < operations.length; i++)
		{
			ObjectAttribute objAttr = operations[i].getObjectAttribute();

			switch (operations[i].getMode())
			{
				// Add values
				case 1 :
				{
					Vector attrJCValVector = convertToJCValue(objAttr, 5, treeName);
					if (attrJCValVector.size() > 0)
					{
						// Streams are written after the modify
						allAttrList.addAll(attrJCValVector);
						if (objAttr.getAttributeDefinition().getSyntax() == NDSSyntax.SYN_STREAM)
						{
							streamArrList.add(objAttr);
						}
					}
					break;
				}
				// Delete values
				case 2 :
				{
					Vector attrJCValVector = convertToJCValue(objAttr, 7, treeName);
					if (attrJCValVector.size() > 0)
					{
						allAttrList.addAll(attrJCValVector);
					}
					break;
				}
				// Replace all values
				case 3 :
				{
					// Replace first clears the attribute with an empty value in mode 6, then adds
					// the new values in mode 5; the order inside the array matters.
					JCValue emptyJCValue = createEmptyJCValue(objAttr, 6);
					allAttrList.add(emptyJCValue);
					Vector attrJCValVector = convertToJCValue(objAttr, 5, treeName);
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
				// Remove all values
				case 4 :
				{
					JCValue emptyJCValue = createEmptyJCValue(objAttr, 6);
					allAttrList.add(emptyJCValue);
				}
				break;
				// Nothing to do
				case 5 :
					break;
				default :
					throw resolveSPIException(NamespaceException.UNSUPPORTED_OPERATION, "createOperationJCValues");

			} // switch
		}

		// Null, not an empty array, signals that there is nothing to do.
		if (allAttrList.size() > 0)
			retJCValues = (JCValue[]) allAttrList.toArray(new JCValue[allAttrList.size()]);

		// Return will be null if nothing can be done
		return retJCValues;
	}

	/**
	* Update modified attributes and values for a specified NDS object.
	* @param obj NDS object.
	* @exception SPIException when fail to update the NS object.
	* @exception SnapinVetoException.
	**/
	public void update(NSObject obj, ObjectEntry serverOE) throws SPIException, SnapinVetoException
	{
		updateImpl(obj, serverOE);
	}

	public void update(NSObject obj) throws SPIException, SnapinVetoException
	{
		updateImpl(obj, null);
	}

	private void updateImpl(NSObject obj, ObjectEntry serverOE) throws SPIException, SnapinVetoException
	{
		ObjectEntry oe = obj.getObjectEntry();
		notifyNSObjectListeners("Veto Modify NS Object", oe, null);

		// Update added attributes and values for a specified NDS object.
		//
		String[] attributeNames = obj.getAddedAttributes();
		// Added attributes that belong to newly added auxiliary classes must be written together
		// with the Object Class change, so they are collected here rather than set one at a time.
		Hashtable auxClassAttribDefs = ((DefaultNSObject) obj).getAddedAttributeDefinitions();
		boolean hasAuxClassAdded = false;
		Vector mandAttribVec = new Vector();
		Vector optAttribVec = new Vector();

		for (int i = 0; i < attributeNames.length; i++)
		{
			if (auxClassAttribDefs.get(attributeNames[i]) == null)
			{
				ObjectAttribute attr = obj.getAttribute(attributeNames[i]);
				setAttributeImpl(obj.getObjectEntry(), attr, 2, serverOE);
				obj.clearAddedAttribute(attributeNames[i]);
				attr.clearAddedAttributeValues();
				attr.clearDeletedAttributeValues();
				attr.resetBeginningAttributeValues();
			}
			else
			{
				hasAuxClassAdded = true;
				if (obj.isAttributeMandatory(attributeNames[i]))
					mandAttribVec.addElement(attributeNames[i]);
				else
					optAttribVec.addElement(attributeNames[i]);
			}
		}
		// Mandatory auxiliary attributes go in the same modify as the new Object Class values; the
		// optional ones are written afterwards, once the class exists.
		if (hasAuxClassAdded)
			setAuxAttribute(obj, mandAttribVec);
		if (!optAttribVec.isEmpty())
		{
			for (int i = 0; i < optAttribVec.size(); i++)
			{
				ObjectAttribute attr = obj.getAttribute((String) optAttribVec.elementAt(i));
				setAttributeImpl(obj.getObjectEntry(), attr, 2, serverOE);
				obj.clearAddedAttribute((String) optAttribVec.elementAt(i));
				attr.clearAddedAttributeValues();
				attr.clearDeletedAttributeValues();
				attr.resetBeginningAttributeValues();
			}
		}
		attributeNames = obj.getModifiedAttributes();
		for (int i = 0; i < attributeNames.length; i++)
		{
			ObjectAttribute attr = obj.getAttribute(attributeNames[i]);
			setAttributeImpl(obj.getObjectEntry(), attr, 5, serverOE);
			attr.clearDeletedAttributeValues();
			attr.clearAddedAttributeValues();
			attr.clearModifiedAttributeValues();

			// A modified attribute left with no values is also dropped from the object, so it does
			// not linger as an empty local attribute.
			if (attr.getComponentCount() == 0)
			{
				// The attribute has no values left, so remove it from the object.
				//
				try
				{
					obj.deleteAttribute(attributeNames[i]);
					obj.clearDeletedAttribute(attributeNames[i]);
				}
				catch (Exception x)
				{
					throw resolveSPIException(x, "");
				}
			}
			obj.clearModifiedAttribute(attributeNames[i]);
			attr.resetBeginningAttributeValues();
		}

		attributeNames = obj.getDeletedAttributes();
		for (int i = 0; i < attributeNames.length; i++)
		{
			deleteAttributeImpl(obj.getObjectEntry(), attributeNames[i], serverOE);
			obj.clearDeletedAttribute(attributeNames[i]);
		}

		notifyNSObjectListeners("Modify NS Object", oe, null);
	}

	/**
	 * Get the multi-object modification details for a specific object collection.
	 * @param oeCollection NDS object entry collection.
	 * @param key the key object where results are stored in the namespace.
	 * @return the MOD object for the specified collection and key.
	 **/
	public MODObject getMODDetails(ObjectEntryCollection oeCollection, Object key)
	{
		MultiObjModificationNamespaceImpl modNamespace = new MultiObjModificationNamespaceImpl(this, nsObjectLookupTable);
		return modNamespace.getMODDetails(oeCollection, key);
	}

	/**
	 * Update multiple NDS objects based on an object entry collection and a reference object.
	 * @param collection object entry collection.
	 * @param referenceObj reference object.
	 * @param callBack callback to handle the process of executing the list of changes.
	 * @see MultiObjModificationCallBack
	 */
	public void updateMultipleObjects(ObjectEntryCollection collection, MODObject referenceObj, MultiObjModificationCallBack callBack)
	{
		MultiObjModificationNamespaceImpl modNamespace = new MultiObjModificationNamespaceImpl(this, nsObjectLookupTable);
		modNamespace.updateMultipleObjects(collection, referenceObj, callBack);
	}

	/**
	 * Return a fully qualified name (including the tree name) for the specified object entry.
	 * @param obj NDS object entry.
	 **/
	public String getFullName(ObjectEntry obj)
	{
		String unrootedName = getUnrootedName(obj);
		if (unrootedName.equals(""))
			return obj.getRoot().getName();
		else
			return new StringBuffer().append(unrootedName).append(obj.getRoot().
				getName()).toString(); // include frontdot
	}

	/**
	 * Get a fully qualified typed name for a NDS object.
	 * @param obj NDS object entry.
	 */
	public String getFullyTypedName(ObjectEntry obj)
	{
		JCContext ctx = null;
		try
		{
			ctx = getContext(obj, 2);
			ctx.setBaseDN(null, TYPEDNAMEDELIMITERS);
			JCEntryInfo entry = JClient.getEntryInfo(ctx, 8192);
			StringBuffer DNBuff = entry.getEntryDN();

			// Cut off the tree part after the last type ("x=") of the typed DN,
			// ignoring escaped characters ('\=' and '\.')
			int begPos = 0;
			// The typed DN ends in the tree, e.g. ".CN=a.O=b.T=TREE."; the scan runs backwards to
			// the last unescaped '=' and then to the dot before it, and substring(begPos, endPos)
			// gives "CN=a.O=b".
			int endPos = DNBuff.length() - 1;
			if (DNBuff.charAt(0) == SEP_CHAR)
				begPos = 1;
			while (endPos >= 0)
			{
				// Check for =
				if (DNBuff.charAt(endPos) != VALUE_STRING.charAt(0))
				{
					endPos--;
					continue;
				}
				if (endPos < 1 || DNBuff.charAt(endPos - 1) != '\\')
				{
					endPos--;
					break;
				}
				endPos--; // ignore \=
			}

			while (endPos >= 0)
			{
				// Now check for '.' preceded by '\'
				if (DNBuff.charAt(endPos) != SEP_CHAR)
				{
					endPos--;
					continue;
				}
				if (endPos < 1)
				{
					break;
				}
				if (DNBuff.charAt(endPos - 1) != '\\')
				{
					break;
				}
				endPos--; // ignore
			}

			String retStr = null;
			try
			{
				// A failed cut leaves retStr null, and control falls through to the name built
				// from the naming attributes.
				retStr = DNBuff.substring(begPos, endPos);
			}
			catch (Exception e)
			{
			}

			if (retStr != null && retStr.length() > 0)
				return retStr;
		} // try
		catch (SPIException e)
		{
			Debug.out("Exception getting fully typed name: " + e.toString());
		}
		catch (JCException e)
		{
			Debug.out("Exception getting fully typed name: " + e.toString());
		}
		catch (JCEntryInfoEmptyFieldException e)
		{
			Debug.out("Exception getting fully typed name: " + e.toString());
		}
		finally
		{
			if (ctx != null)
				ctx.free();
		}

		// Fall back to building the name from the naming attributes
		StringBuffer objName = new StringBuffer();
		String[] namingAttribute = null;

		while ((null != obj.getParent()) && (obj.getObjectType().getNamespace() instanceof NDSNamespaceImpl))
		{
			try
			{
				namingAttribute = getNamingAttributesForObject(obj);
			}
			catch (Exception e)
			{
				Debug.out("Exception getNamingAttributesForObject: " + e.toString());
			}
			// A failed naming lookup leaves namingAttribute null or empty, so this line throws
			// instead of returning a partial name.
			objName.append(namingAttribute[0]).append(VALUE_STRING).
				append(obj.getName());

			obj = obj.getParent();
			if (obj.getParent() != null)
				objName.append(SEP_STRING);
		}
		return objName.toString();

	}

	/**
	* Get components of a name.
	* @param obj object entry.
	* @return the components of a name.
	**/
	public String[] getNameComponents(ObjectEntry obj)
	{
		String objFDN = getUnrootedName(obj);
		Vector componentVec = new Vector();

		int len = objFDN.length();
		int begIndex = 0;
		boolean escaped = false;
		for (int i = 0; i < len; i++)
		{
			if (escaped)
			{
				escaped = false;
			}
			else if (objFDN.charAt(i) == '\\')
			{ // escapeChar
				escaped = true;
			}
			else if (objFDN.charAt(i) == SEP_CHAR)
			{
				componentVec.addElement(objFDN.substring(begIndex, i));
				begIndex = i + 1;
			}
		}
		componentVec.addElement(objFDN.substring(begIndex, len));

		String[] components = new String[componentVec.size()];
		componentVec.copyInto(components);
		return components;
	}

	/**
	* Get an unrooted NDS path with the object entry.
	* @param obj object entry.
	* @return the unrooted name.
	**/
	public String getUnrootedName(ObjectEntry obj) // fully qualified
	{
		StringBuffer objName = new StringBuffer();
		while ((null != obj.getAsIsParent()) && (obj.getObjectType().getNamespace() instanceof NDSNamespaceImpl))
		{
			// As-is names are joined leaf first, e.g. "a.b", with no trailing tree and no dot
			// after the last container.
			objName.append(obj.getAsIsName());
			obj = obj.getAsIsParent();
			if (obj.getAsIsParent() != null)
				objName.append(SEP_STRING);
		}
		return objName.toString();
	}

	/**
	* Authenticate a user in tree "tree" with given user name and password.
	* @param dn user distinguished name to be authenticated.
	* @param tree the tree to login.  "DNS" for the dns tree, or a server address.
	* @param password password for the authenticated user.
	* @exception SPIException when fail to authenticate a user.
	**/
	synchronized public void authenticate(String dn, String tree, String password)
		throws SPIException
	{
		JCContext newctx = null;
		boolean connectedByIp = false;

		// Passwords longer than 127 characters are refused before any connection is tried.
		if ((password != null) && (password.length() > 127))
			throw nsSpiException.newException("spi2");

		if (password == null)
			password = "";

		ServerAndIpInfo saiInfo = new ServerAndIpInfo();
		try
		{
			if (isIPAddress(tree, saiInfo))
			{
				connectedByIp = true;
				JCNetworkAddress netAddr = new JCNetworkAddress(9, saiInfo.ipAddress, saiInfo.ipPort);
				newctx = new JCContext();
				JCPingInfo pingInfo;
				try
				{
					newctx.connect(0L, netAddr);
					pingInfo = newctx.ping();
				}
				catch (JCException e)
				{
					// -625 on connect is retried once with connect flag 4; any other error is
					// raised.
					if (e.getErrorCode() != -625)
						throw e;

					// Try once more with the other connect flag
					//
					newctx.connect(4L, netAddr);
					pingInfo = newctx.ping();
				}

				tree = pingInfo.treeName;

				// Use dots on both ends
				//
				tree = getNameTreeDotted(tree);
				newctx.setBaseDN(tree, DELIMITERS);

				// Now set up our server dn info for this context:
				setupServerDNInfo(newctx, saiInfo);
			}
			else
			{
				if (tree.equals("DNS"))
				{
					// For the DNS tree the user name is turned into a full ".DNS." name and split
					// again into tree and DN parts.
					String fulltreedn = new StringBuffer(dn).append(".DNS.").toString();
					tree = getNameTree(fulltreedn);
					dn = getNameDN(fulltreedn);
				}
				else
				{
					tree = getNameTreeDotted(tree);
				}
				newctx = new JCContext();
				newctx.setBaseDN(tree, DELIMITERS);
			}

			try
			{
				newctx.setFlagSetFlags(2, 288, 0);
			}
			catch (Throwable te)
			{
				Debug.out("Currently installed eDir library versions do not support authentication with " +
					"case insensitive passwords");
				Debug.out("  Exception: " + te.toString() + '\n');
			}

			// Free and forget any previous context of this tree; it is re-added
			// below after the login.
			if (treeCache.get(tree) != null || contextCache.get(tree) != null)
			{
				// The context is dereferenced without a null check, so treeCache must never hold a
				// tree without a contextCache entry.
				JCContext oldctx = (JCContext) contextCache.get(tree);
				oldctx.free();
				freeFileSystemLicenseCache();

				// Call clear cache before adding to contextCache map below
				clearCache(tree);
			}

			// Attempt to login
			SPIException spiToThrow = null;
			try
			{
				int authCtxFlags = 68;

				if (specialModeExists)
				{
					if (accessConfidenceUseCount >= 1)
					{
						authCtxFlags = ((authCtxFlags & ~ACCESSCONFIDENCECLEARBITS) |
							ACCESSCONFIDENCESETBITS);
					}
					if (disableDereferenceMode)
						authCtxFlags &= ~DISABLEDEREFERENCECLEARBITS;
				}

				// An empty password with [Public] logs in without credentials; when connected by
				// address the resolve is skipped so the chosen server stays in use.
				if (password.length() == 0 && dn.equalsIgnoreCase("[Public]"))
				{
					if (!connectedByIp)
					{
						newctx.resolve(2, "");
					}
					newctx.login();
				}
				else
				{
					newctx.resolve(authCtxFlags, dn);
					newctx.login(password);
				}
			}
			catch (JCException je)
			{
				if (je.getErrorCode() == -6042)
					spiToThrow = nsSpiException.newException("spi24");
				else
					spiToThrow = resolveSPIException(je, "Authenticate");

				// -223 is still registered below; the exception is thrown afterwards
				if (je.getErrorCode() != -223)
					throw spiToThrow;
			}

			// Now set the default connected address for this login.
			//
			if (!connectedByIp)
			{
				setupServerIpInfo(newctx, saiInfo);
				setupServerDNInfo(newctx, saiInfo);
			}

			try
			{
				// A failing reconnect to the default server is ignored.
				newctx.connect(0L, (JCNetworkAddress) null);
			}
			catch (JCException je)
			{
			}

			currentTree = tree;
			contextCache.put(tree, newctx);
			defaultConnectionInfoCache.put(tree, saiInfo);
			treeCache.put(tree, "");

			if (spiToThrow != null)
				throw spiToThrow;
		} // outer try block
		catch (JCException e)
		{
			throw resolveSPIException(e, "Authenticate");
		}
	}

	// Clear all caches for the specified tree
	//
	private void clearCache(String tree)
	{
		treeCache.remove(tree);
		whoamiCache.remove(tree);
		schemaCache.remove(tree);
		contextCache.remove(tree);
		defaultConnectionInfoCache.remove(tree);
	}

	// Record the default ip address and port of the server (if one) by looking
	// at its connected transport address.
	//
	private void setupServerIpInfo(JCContext ctx, ServerAndIpInfo saiInfo)
	{
		try
		{
			JCNetworkAddress netAddr = ctx.getConnectedAddress();
			int aType = netAddr.getType();
			byte[] rawAddress = netAddr.getAddress();

			// Check the returned type:
			//
			if (aType != 9 || rawAddress.length != 6)
			{
				saiInfo.ipSPIExcept = resolveSPIException(NamespaceException.UNSUPPORTED_OPERATION,
					"setupServerIpInfo");
				return;
			}

			// The port is in bytes 0 and 1, the IP address in bytes 2 to 5
			//
			byte portNumber[] = new byte[] { rawAddress[0], rawAddress[1] };
			saiInfo.ipPort = Integer.parseInt(NSUtil.toHexString(portNumber), 16);

			StringBuffer ipbuff = new StringBuffer();
			ipbuff.append(NSUtil.byteToDecimal(rawAddress[2]));
			ipbuff.append('.');
			ipbuff.append(NSUtil.byteToDecimal(rawAddress[3]));
			ipbuff.append('.');
			ipbuff.append(NSUtil.byteToDecimal(rawAddress[4]));
			ipbuff.append('.');
			ipbuff.append(NSUtil.byteToDecimal(rawAddress[5]));

			saiInfo.ipAddress = ipbuff.toString();
		}
		catch (Exception ee)
		{
			saiInfo.ipSPIExcept = resolveSPIException(ee, "setupServerIpInfo");
		}
	}

	// Record the default dn of the server (if one).
	//
    private void setupServerDNInfo(JCContext ctx, ServerAndIpInfo saiInfo)
    {
		try
		{
			String serverContext = ctx.getServerName();
			saiInfo.serverDN = serverContext;
		}
		catch (JCException je)
		{
			saiInfo.dnSPIExcept = resolveSPIException(je, "setupServerDNInfo");
		}
	}

	/**
	* Get the default IP address for the specified tree
	* @param useOE object entry in the tree.
	* @exception SPIException when fail to get the address.
	**/
	public String getDefaultIpAddress(ObjectEntry useOE) throws SPIException
	{
		String tree = useOE.getRoot().getName();
		ServerAndIpInfo saiInfo = (ServerAndIpInfo) defaultConnectionInfoCache.get(tree);
		if (saiInfo != null)
		{
			if (saiInfo.ipSPIExcept != null)
				throw saiInfo.ipSPIExcept;
			else
				return saiInfo.ipAddress;
		}
		else
        	throw resolveSPIException(NamespaceException.UNSUPPORTED_OPERATION, "");
	}

	/**
	* Get the default IP port for the specified tree
	* @param useOE object entry in the tree.
	* @exception SPIException when fail to get the port.
	**/
	public int getDefaultIpPort(ObjectEntry useOE) throws SPIException
	{
		String tree = useOE.getRoot().getName();
		ServerAndIpInfo saiInfo = (ServerAndIpInfo) defaultConnectionInfoCache.get(tree);
		if (saiInfo != null)
		{
			if (saiInfo.ipSPIExcept != null)
				throw saiInfo.ipSPIExcept;
			else
				return saiInfo.ipPort;
		}
		else
        	throw resolveSPIException(NamespaceException.UNSUPPORTED_OPERATION, "");
	}

	/**
	* Get the default ServerDN for the specified tree
	* @param useOE object entry in the tree.
	* @exception SPIException when fail to get the server DN.
	**/
	public String getDefaultServerDN(ObjectEntry useOE) throws SPIException
	{
		String tree = useOE.getRoot().getName();
		ServerAndIpInfo saiInfo = (ServerAndIpInfo) defaultConnectionInfoCache.get(tree);
		if (saiInfo != null)
		{
			if (saiInfo.dnSPIExcept != null)
				throw saiInfo.dnSPIExcept;
			else
				return saiInfo.serverDN;
		}
		else
        	throw resolveSPIException(NamespaceException.UNSUPPORTED_OPERATION, "");
	}

	/**
	 * authenticate a user in the specified tree based on a obj.
	 * @param obj ObjectEntry to be authenticated.
	 * @exception SPIException when fail to authenticate a user.
	 */
	public void authenticate(ObjectEntry obj) throws SPIException
	{
		if (obj == null || obj.getRoot() == null)
		{
			new Login(shell, this, JClientRes.getString("Login Tree Label"), SEP_STRING);
		}
		else
		{
			new Login(shell, this, JClientRes.getString("Login Tree Label"),
				obj.getRoot().getName(), SEP_STRING);
		}
	}

	/**
	* Authenticate a server; not implemented for NDS.
	* @param serverName name of a server to be authenticated.
	**/
    public void authenticateServer(String serverName)
        throws SPIException
    {
		return;
    }

	/**
	* Change the password for a specified NDS object.
	* @param oldPassword current password.
	* @param newPassword new password for the object.
	* @exception SPIException when fail to change the password.
	**/
	public void changePassword(ObjectEntry obj, String oldPassword, String newPassword) throws SPIException
	{
		JCContext ctx = null;
		try
		{
			ctx = getContext(obj, 68);

			try
			{
				ctx.setFlagSetFlags(2, 32, 0);
			}
			catch (Throwable te)
			{	
				Debug.out("Currently installed eDir library versions do not support changing Universal Password");
				Debug.out("  Exception: " + te.toString() + '\n');
			}
			ctx.changePassword(oldPassword, newPassword);
		}

		catch (JCException x)
		{
			if (x.getErrorCode() == -6042)
				throw nsSpiException.newException("spi16");
			else
				throw resolveSPIException(x, "changePassword");
		}

		finally
		{
			if (ctx != null)
				ctx.free();
		}
	}

	/**
	* pop up a window for changing the password for a specified NDS object.
	* @exception SPIException when fail to change the password.
	**/
	public void changePassword(ObjectEntry obj) throws SPIException
	{
		new ChangePassword(shell, this, obj);
	}

	/**
	* Get the identity of the authenticated user.
	* @return the identity of the authenticated user.
	**/
	public ObjectEntry getAuthenticatedIdentity(ObjectEntry obj) throws SPIException
	{
		String treeName = obj.getRoot().getName();
		ObjectEntry whoamiOE = (ObjectEntry) whoamiCache.get(treeName);
		if (whoamiOE == null)
		{
			// A null identity means no context exists for the tree; [Public] is cached as the
			// identity in that case.
			String userFullName = getAuthenticatedIdentity(treeName);
			if (userFullName != null)
			{
				whoamiOE = getObjectEntry(userFullName);
			}
			else
			{
				// Not authenticated to this tree: use [Public]
				ObjectEntry parentEntry = new ObjectEntry(treeName, treeOT, null, 6L);
				ObjectType childOt = new ObjectType("", this, false);
				whoamiOE = new ObjectEntry("[Public]", childOt, parentEntry, 0);
			}
			whoamiCache.put(treeName, whoamiOE);
		}
		return whoamiOE;
	}

	/**
	* Set the password for a specified NDS object.
	* @param password new password for the object.
	* @exception SPIException when fail to set the password.
	**/
	public void setPassword(ObjectEntry obj, String password) throws SPIException
	{
		JCContext ctx = null;
		try
		{
			ctx = getContext(obj, 68);

			try
			{
				ctx.setFlagSetFlags(2, 32, 0);
			}
			catch (Throwable te)
			{
				Debug.out("Currently installed eDir library versions do not support setting Universal Password");
				Debug.out("  Exception: " + te.toString() + '\n');
			}
			ctx.generateKeyPair(password);
		}

		catch (JCException x)
		{
			if (x.getErrorCode() == -6042)
				throw nsSpiException.newException("spi16");
			else
				throw resolveSPIException(x, "setPassword");
		}

		finally
		{
			if (ctx != null)
				ctx.free();
		}
	}

	/**
	* pop up a window for setting the password for a specified NDS object.
	* @exception SPIException when fail to set the password.
	**/
	public void setPassword(ObjectEntry obj) throws SPIException
	{
		new SetPassword(shell, this, obj);
	}

	/**
	* pop up a window for setting a password for a specified NDS object.
	* @param showSetException flag that controls how exceptions will be handled
	* @exception SPIException when fail to set the password.
	**/
	public void setPassword(ObjectEntry obj, boolean showSetException) throws SPIException
	{
		new SetPassword(shell, this, obj, showSetException);
	}

	/**
	 * Un-authenticate from the tree of the specified object entry.
	 *
	 * @param obj ObjectEntry to be un-authenticated.
	 * @param password password for the authenticated user (unused).
	 * @exception SPIException when fail to un-authenticate.
	 */
	public void unAuthenticate(ObjectEntry obj, String password) throws SPIException
	{
		unAuthenticate(obj);
	}

	/**
	* Un-authenticate from the tree of the specified object entry.
	* @param obj ObjectEntry to be un-authenticated.
	* @exception SPIException when fail to un-authenticate.
	**/
	synchronized public void unAuthenticate(ObjectEntry obj) throws SPIException
	{
		String tree = obj.getRoot().getName();

		JCContext ctx = (JCContext) contextCache.get(tree);

		// Assumes the tree is authenticated; unknown trees give a NullPointerException here.
		ctx.free();
		freeFileSystemLicenseCache();
		clearCache(tree);
	}

	/**
	 * Get the parent of this NDS object without the tree name.
	 * @param oe object entry.
	 */
	public String getParent(ObjectEntry oe)
	{
		String fdn = getUnrootedName(oe);
		int beg = fdn.indexOf(SEP_CHAR);
		if (fdn.equals("") || beg == -1)
			return oe.getRoot().getName(); // = pseudo root
		return fdn.substring(beg + 1);
	}

	/**
	 * Get the leaf of this NDS object.
	 * @param oe object entry.
	 */
	public String getLeaf(ObjectEntry oe)
	{
		String fdn = getUnrootedName(oe);
		int end = fdn.indexOf(SEP_CHAR);
		if (fdn.equals(""))
			return oe.getRoot().getName(); // pseudo root
		if (end == -1)
			return fdn;
		else
			return fdn.substring(0, end);
	}

	/**
	 * Find out if a NDS server is up and running.
	 * @param serverOE object entry of the server.
	 */
	public boolean isServerUp(ObjectEntry serverOE)
	{
		JCContext ctx = null;
		try
		{
			ctx = getContext(serverOE, 2);
			ctx.connect(getUnrootedName(serverOE));
			// Make sure we selected the correct server -  compare the trees
			try
			{
				String compatTreeName = ctx.getCompatInfo(null);
				String pingedTree = getNameTreeDotted(compatTreeName);
				// A server found by name may belong to another tree; it counts as up only when the
				// tree reported by the server matches the entry's tree.
				if (pingedTree.equalsIgnoreCase(serverOE.getRoot().getName()))
					return true;

				Debug.out("\nNote: \"" + serverOE.getName() + "\"");
				Debug.out("  This server object is in tree \"" + serverOE.getRoot().getName() + "\"");
				Debug.out("  However, the actual server was found in tree \"" + pingedTree + "\"");
				Debug.out("  Therefore, for this scope, the server does not exist" + '\n');
				return false;
			}
			catch (Exception e)
			{
				Debug.out("\nNote: \"" + serverOE.getName() + "\"");
				Debug.out("  This server is up but cannot determine tree name.");
				Debug.out("  Exception: " + e.toString() + '\n');
				return false;
			}
		}
		catch (Exception e)
		{
			return false; // server cannot be reached
		}
		finally
		{
			if (ctx != null)
				ctx.free(); // always free context
		}
	}

	/**
	 * Check if the passed in NDS server object is for a skads server.
	 * @param oe Server object entry.
	 */
	public boolean isSkadsServer(ObjectEntry oe) throws SPIException
	{
		JCContext ctx = null;
		try
		{
			ctx = getContext(oe, 2);
			JCNetworkAddress addr = ctx.getConnectedAddress();
			JCPingInfo ping = (JCPingInfo) serverInfoCache.get(addr.toString());
			if (ping == null)
			{
				ping = ctx.ping();
				serverInfoCache.put(addr.toString(), ping);
			}
			// The ping result is cached per connected address, so each server is pinged only once.
			return ping.buildNumber >= 800;
		}
		catch (JCException e)
		{
			throw resolveSPIException(e, "");
		}
		finally
		{
			if (ctx != null)
				ctx.free(); // always free context
		}
	}

	/**
	 * Get the tree name based on the pass in server address.
	 * @param server server address.
	 */
	public String getTreeNameFromServer(String server) throws SPIException
	{
		try
		{
		    return internalGetTreeNameFromID(server);
		}
		catch (JCException e)
		{
			throw resolveSPIException(e, "");
		}
	}

	/**
	 * Get the tree name based on the pass in tree name or server address.
	 * @param treeAddressID tree name or server address.
	 */
	public static String getTreeNameFromID(String treeAddressID)
	{
		try
		{
		    return internalGetTreeNameFromID(treeAddressID);
		}
		catch (JCException jce)
		{
			Debug.out("Unable to determine treename for "+treeAddressID+" ("+jce.toString()+")\n");
			return null;
		}
	}

	private static String internalGetTreeNameFromID(String treeAddressID) throws JCException
	{
		JCContext ctx = null;

		try
		{
			ctx = new JCContext();

			// Check for an address first:
			//
			ServerAndIpInfo saiInfo = new ServerAndIpInfo();
			if (isIPAddress(treeAddressID, saiInfo))
			{
				JCNetworkAddress netAddr = new JCNetworkAddress(9,
					saiInfo.ipAddress, saiInfo.ipPort);
				try
				{
					ctx.connect(0L, netAddr);
				}
				catch (JCException e)
				{
					if (e.getErrorCode() != -625)
						throw e;
					ctx.connect(4L, netAddr);
				}
			}
			else
			{
				// Add surrounding .'s:
				StringBuffer treeBuf = new StringBuffer();
				if (treeAddressID.charAt(0) != '.')
					treeBuf.append('.');
				treeBuf.append(treeAddressID);
				if (treeAddressID.charAt(treeAddressID.length()-1) != '.')
					treeBuf.append('.');
				String newTreeName = treeBuf.toString();
				ctx.setBaseDN(newTreeName, DELIMITERS);
				ctx.resolve(2, "");
			}

			String compatTreeName = ctx.getCompatInfo(null);
			return compatTreeName;
		}
		catch (JCException jce)
		{
			throw jce;
		}
		finally
		{
			if (ctx != null)
				ctx.free(); // always free context
		}
	}

	/**
	 * Get the connected address for the passed in tree address.
	 * @param treeAddressID server tree or address to determine connection info for.
	 */
	public static String getConnectedAddressFromID(String treeAddressID)
	{
		JCContext ctx = null;
		String addressId = null;

		try
		{
			ctx = new JCContext();

			// Check for an address first:
			//
			ServerAndIpInfo saiInfo = new ServerAndIpInfo();
			if (isIPAddress(treeAddressID, saiInfo))
			{
				JCNetworkAddress netAddr = new JCNetworkAddress(9,
					saiInfo.ipAddress, saiInfo.ipPort);
				try
				{
					ctx.connect(0L, netAddr);
				}
				catch (JCException e)
				{
					if (e.getErrorCode() != -625)
						throw e;
					ctx.connect(4L, netAddr);
				}
			}
			else
			{
				// Add surrounding .'s:
				StringBuffer treeBuf = new StringBuffer();
				if (treeAddressID.charAt(0) != '.')
					treeBuf.append('.');
				treeBuf.append(treeAddressID);
				if (treeAddressID.charAt(treeAddressID.length()-1) != '.')
					treeBuf.append('.');
				String newTreeName = treeBuf.toString();
				ctx.setBaseDN(newTreeName, DELIMITERS);
				ctx.resolve(2, "");
			}

			// Now get the connected IP address
			JCNetworkAddress netAddr = ctx.getConnectedAddress();
			int aType = netAddr.getType();
			byte[] rawAddress = netAddr.getAddress();

			// Check the returned type:
			//
			if (aType != 9 || rawAddress.length != 6)
			{
				addressId = netAddr.toString();
			}
			else
			{
				// Set up the non-port string ip value from the JCNetworkAddress object:
				StringBuffer ipbuff = new StringBuffer();
				ipbuff.append(NSUtil.byteToDecimal(rawAddress[2]));
				ipbuff.append('.');
				ipbuff.append(NSUtil.byteToDecimal(rawAddress[3]));
				ipbuff.append('.');
				ipbuff.append(NSUtil.byteToDecimal(rawAddress[4]));
				ipbuff.append('.');
				ipbuff.append(NSUtil.byteToDecimal(rawAddress[5]));

				addressId = ipbuff.toString();
			}
			return addressId;
		}
		catch (JCException jce)
		{
			Debug.out("Unable to determine connection address for "+treeAddressID+" ("+jce.toString()+")\n");
			return null;
		}
		finally
		{
			if (ctx != null)
				ctx.free(); // always free context
		}
	}

	/**
	* Get the dereferenced object DN of an alias object
	* @param oe alias objectEntry
	*/
	public String getDereferencedAliasObjectDN(ObjectEntry oe)
		throws SPIException
	{
		JCContext ctx = null;
		try
		{
			ctx = getContext(oe, 66);
			JCEntryInfo entry = JClient.getEntryInfo(ctx, 8192);
			return entry.getEntryDN().toString();
		}
		catch (JCException e)
		{
			throw resolveSPIException(e, "");
		}
		catch (JCEntryInfoEmptyFieldException e)
		{
			throw resolveSPIException(e, "");
		}
		finally
		{
			if (ctx != null)
				ctx.free();
		}
	}

	/**
	 * Get the last modification timestamp for an NDS object.
	 * @param oe object entry.
	 */
	public Date getLastModificationTime(ObjectEntry oe)
		throws SPIException
	{
		JCContext ctx = null;
		try
		{
			ctx = getContext(oe, 2);
			JCEntryInfo entry = JClient.getEntryInfo(ctx, 16);
			return entry.getModificationTime();
		}
		catch (JCException e)
		{
			throw resolveSPIException(e, "");
		}
		catch (JCEntryInfoEmptyFieldException e)
		{
			throw resolveSPIException(e, "");
		}
		finally
		{
			if (ctx != null)
				ctx.free();
		}
	}

	/**
	 * Get the creation timestamp for an NDS object.
	 * @param oe object entry.
	 */
	public Date getCreationTime(ObjectEntry oe)
		throws SPIException
	{
		JCContext ctx = null;
		try
		{
			ctx = getContext(oe, 2);
			JCEntryInfo entry = JClient.getEntryInfo(ctx, 64);
			JCTimestamp tstamp = entry.getCreationTimestamp();
			return tstamp.seconds;
		}
		catch (JCException e)
		{
			throw resolveSPIException(e, "");
		}
		catch (JCEntryInfoEmptyFieldException e)
		{
			throw resolveSPIException(e, "");
		}
		finally
		{
			if (ctx != null)
				ctx.free();
		}
	}

	/**
	 * Get the partition service for the passed in tree context.
	 * @param oe object entry.
	 */
	public PartitionService getPartitionService(ObjectEntry oe) throws SPIException
	{
		return new NDSPartitionServiceImpl(this, oe.getRoot());
	}

	private int byteArraySize(byte[][] byteArray)
	{
		int size = 0;
		for (int i = 0; i < byteArray.length; i++)
			size += byteArray[i].length;
		return size;
	}

	/**
	 * Send NDS fragmented requests.
	 * @param oe object entry.
	 * @param ncp ncp to use
	 * @param verb verb to use
	 * @param requestFrags array of request fragments
	 * @param replyFrags array of reply fragments
	 * @return NDS error code or 0.
	 */
	public int ncpFragmentRequest(ObjectEntry oe, int ncp, int verb,
		byte[][] requestFrags, byte[][] replyFrags)
		throws SPIException
	{
		// All request fragments are joined into one buffer, and the reply buffer is split back
		// into the caller's fragments in the same order and sizes.
		int size = byteArraySize(requestFrags);
		byte[] request = new byte[size];
		int index = 0;
		for (int i = 0; i < requestFrags.length; i++)
			for (int j = 0; j < requestFrags[i].length; j++)
				request[index++] = requestFrags[i][j];

		size = byteArraySize(replyFrags);
		byte[] reply = new byte[size];

		JCContext ctx = null;
		int ret = 0;
		try
		{
			ctx = getContext(oe, 4, oe);
			ret = JClient.ndsRequest(ctx, verb, request.length, request, reply.length, reply);
		}
		catch (JCException e)
		{
			throw resolveSPIException(e, "");
		}
		finally
		{
			if (ctx != null)
				ctx.free();
		}

		index = 0;
		for (int i = 0; i < replyFrags.length; i++)
			for (int j = 0; j < replyFrags[i].length; j++)
				replyFrags[i][j] = reply[index++];

		return ret;
	}

	/**
	 * Returns the maximum number of characters the given name can be
	 * based on NDS limitations.
	 *
	 * @param parentOE the o/ou the this object will belong to
	 * @param attrDef the NDS AttributeDefinition to use
	 */
	public int getMaxNameLength(ObjectEntry parentOE, AttributeDefinition attrDef)
		throws SPIException
	{
		// The limit counts the parent's unrooted name, so deep containers leave less room; with no
		// definition it is also capped at 64.
		int length = MAX_NAME_LENGTH - getUnrootedName(parentOE).length();

		if (attrDef != null)
		{
			if (attrDef.isSized())
				length = Math.min(length, (int) attrDef.getUpperBound());
		}
		else
		{
			final int CN_LENGTH = 64;
			length = Math.min(length, CN_LENGTH);
		}
		return length;
	}

	/**
	* Resolve a JCException into an SPIException.
	* @param e an exception object.
	* @param functionName - the function that was being performed. This
	* will be used in the exception message.
	**/
	public SPIException resolveSPIException(Exception e, String functionName)
	{
		SPIException exception = null;
		if (e instanceof JCException)
			exception = uniqueSPIException.newException(((JCException) e).getErrorCode(),
				functionName);
		else if (e instanceof SPIException)
			exception = (SPIException) e;
		else
			exception = nsSpiException.newException(e);
		return exception;
	}

    public SPIException createSPIException(int errCode)
    {
    	return uniqueSPIException.newException(errCode, "");
    }

	/**
	* Get the unique namespace id.
	* @return the unique namespace id.
	**/
	public String getUniqueID()
	{
		return NDSNamespace.name;
	}

	/**
	* called by snapin upon load time.
	**/
	public boolean initSnapin(InitSnapinInfo info)
	{
		JClient.initialize();

		if (info != null)
		{
			shell = info.getShell();

			MAX_ITEMS_FOR_ENUMERATION = shell.getNDSVirtualEnumerationLimit();

            if (shell.getForceMasterReplica())
            {
            	try
				{
	                setAccessConfidence(2);
				}
				catch (Exception ne)
				{
                    Debug.out("\nWarning: Unable to force operations to master replica");
                    Debug.out("    " + ne.toString() + '\n');
				}
            }

			String[] blocked = shell.getTypesToBlockNativeChildrenOn(NDSNamespace.name);
			for (int i = 0; i < blocked.length; i++)
				blockedCache.put(blocked[i], Boolean.TRUE);

			shell.addTranslatedStringResourceBundle(NDSNamespace.name,
			    	"com.novell.admin.ns.nds.jclient.JClientResourceBundle");

		}
		return true;
	}

	/**
	* called by snapin framework upon exit.
	**/
	public void shutdownSnapin()
	{
		try
		{
            // Free up any lingering file server contexts.
            //
            freeFileSystemLicenseCache();

			// Free the contexts of the authenticated trees first,
			// then any remaining contexts.
			Enumeration treeEnum = treeCache.keys();
			while (treeEnum.hasMoreElements())
			{
				String tree = (String) treeEnum.nextElement();
				JCContext ctx = (JCContext) contextCache.get(tree);
				ctx.free();
				clearCache(tree); // Clears the contextCache and treeCache
			}

			Enumeration enumeration = contextCache.keys();
			while (enumeration.hasMoreElements())
			{
				String tree = (String) enumeration.nextElement();
				JCContext ctx = (JCContext) contextCache.get(tree);
				ctx.free();
				clearCache(tree); // Clears the contextCache and treeCache
			}
		}
		catch (Exception e)
		{
		}
		finally
		{
			JClient.cleanup();
		}
	} // shutdown

	/**
	* Get the snapin name.
	* @return the snapin name.
	**/
	public String getSnapinName()
	{
		return new String(JClientRes.getString("s1"));
	}

	/**
	* Get the snapin description.
	* @return the snapin description.
	**/
	public String getSnapinDescription()
	{
		return new String(JClientRes.getString("s2"));
	}

	public Object getContext(ObjectEntry oe) throws SPIException
	{
		return getContext(oe, 4);
	}

	JCContext getContext(String tree, int flags) throws SPIException
	{
		return getContext(tree, tree, flags);
	}

	public JCContext getContext(ObjectEntry oe, int flags) throws SPIException
	{
		if (oe.getAsIsParent() == null)
			return getContext(oe.getRoot().getName(), oe.getName(), flags);
		return getContext(oe.getRoot().getName(), getUnrootedName(oe), flags);
	}

	public JCContext getContext(ObjectEntry oe, int flags, ObjectEntry serverOE) throws SPIException
	{
		if (oe.getAsIsParent() == null)
			return getContext(oe.getRoot().getName(), oe.getName(), flags, serverOE);
		return getContext(oe.getRoot().getName(), getUnrootedName(oe), flags, serverOE);
	}

	/**
	 * <b>getContext</b><br>
	 * Return a duplicate of the tree's cached context, resolved to the given DN.
	 * The caller must free the returned context.
	 *
	 * @param tree treeContext with respect to which the objectDN is returned
	 * @param dn object DN to resolve for the returned context
	 * @param flags flags & preferences for returned context
	 */
	synchronized JCContext getContext(String tree, String dn, int flags)
		throws SPIException
	{
		return getContext(tree, dn, flags, null);
	}

	/**
	 * <b>getContext</b><br>
	 * Return a duplicate of the tree's cached context, resolved to the given DN
	 * and connected to the specified server (if any).  The caller must free the
	 * returned context.
	 *
	 * @param tree treeContext with respect to which the objectDN is returned
	 * @param dn object DN to resolve for the returned context
	 * @param flags flags & preferences for returned context
	 * @param serverOE ObjectEntry to use for partition to contact for operation
	 *
	 * @exception SPIException Thrown if this operation fails
	 *
	 */
	synchronized JCContext getContext(String tree, String dn, int flags, ObjectEntry serverOE)
		throws SPIException
	{
		JCContext dup = null;
		try
		{
			JCContext ctx = (JCContext) contextCache.get(tree);
			if (ctx == null)
			{
				// A tree with no cached context borrows a duplicate of the current tree's context,
				// so it inherits that login; with no current tree a fresh, unauthenticated context
				// is cached.
				if (currentTree != null)
				{
					// Reuse the credentials of the current tree's context
					//
					JCContext credentialedCtx = (JCContext) contextCache.get(currentTree);

					if (credentialedCtx != null)
						ctx = credentialedCtx.duplicate(CONTEXT_CTX_IGNORE_CONNECT_ERR);
					else
						ctx = new JCContext();
				}
				else
				{
					// First connection (e.g., no credentials can be used):
					//
					ctx = new JCContext();
				}

				ctx.setBaseDN(tree, DELIMITERS);
				contextCache.put(tree, ctx);
			}

			// Return a duplicate so that the cached context keeps its flags
			dup = ctx.duplicate(CONTEXT_CTX_IGNORE_CONNECT_ERR);

			if (serverOE != null)
			{
				dup.connect(0L, getServerAddress(serverOE));
				// Once a server is chosen, the resolve uses flag 1 only, replacing the caller's
				// flags and skipping the access-confidence and dereference adjustments.
				flags = 1;
			}
			else if (specialModeExists)
			{
				if (accessConfidenceUseCount >= 1)
				{
					flags = ((flags & ~ACCESSCONFIDENCECLEARBITS) |
						ACCESSCONFIDENCESETBITS);
				}
				if (disableDereferenceMode)
					flags &= ~DISABLEDEREFERENCECLEARBITS;
			}

			String resolveDN = pseudoFilter(dn, tree);
			try
			{
				dup.resolve(flags, resolveDN);
			}
			catch (JCException ex)
			{
				// A -601 retry applies only while dereferencing is allowed; a caller that already
				// disabled dereferencing gets the error as is.
				if (-601 != ex.getErrorCode() ||
					(flags & DISABLEDEREFERENCECLEARBITS) != 0)
					throw resolveSPIException(ex, "");

				// Unable to resolve down to an object. Resolve the parent
				// without dereferencing and retry with its real DN.
				//
				int i;
				// Finds the first unescaped dot; a backslash skips the character after it, so
				// "a\.b.c" splits into "a\.b" and "c".
				for (i = 0; i < resolveDN.length(); i++)
				{
					if (resolveDN.charAt(i) == SEP_CHAR)
						break;
					if (resolveDN.charAt(i) == '\\')
						i++;
				}

				// A DN with no dot, a leading dot or a trailing dot has no usable leaf and parent,
				// so the original error is rethrown.
				if (i <= 0 || i >= resolveDN.length() - 1)
					throw resolveSPIException(ex, "");

				String resolveLeaf = resolveDN.substring(0, i);
				String resolveParent = resolveDN.substring(i + 1, resolveDN.length());

				try
				{
					// The parent is resolved without dereferencing and its real DN is read back,
					// so the leaf can be resolved under the real container even when the parent
					// path runs through an alias.
					dup.resolve(flags | DISABLEDEREFERENCECLEARBITS, resolveParent);
					JCEntryInfo einfo = JClient.getEntryInfo(dup, 8192);
					String realDN = new StringBuffer().append(resolveLeaf).append(".").
						append(einfo.getEntryDN()).toString();
					dup.resolve(flags, realDN);
				}
				catch (Exception ex1)
				{
					throw resolveSPIException(ex1, "");
				}
			}

			try
			{
				dup.authenticate();
			}
			catch (JCException ex)
			{
				// -601 from authenticate is ignored, so a context for an entry that could not be
				// authenticated is still returned.
				if (-601 != ex.getErrorCode())
					throw resolveSPIException(ex, "");
			}

			// Update current tree identifier
			currentTree = tree;

			return dup;
		}
		catch (JCException e)
		{
			if (dup != null)
				dup.free();
			throw resolveSPIException(e, "");
		}
		catch (SPIException e)
		{
			if (dup != null)
				dup.free();
			throw e;
		}
	}

	/**
	 * Returns the passed in RDN String escaping any dots that exist in the
	 * String.
	 */
	public String escapeTheRDNDot(String rdn)
	{
		// Escapes each unescaped dot from the end backwards; a dot after an odd number of
		// backslashes is left alone, e.g. "a.b" becomes "a\.b".
		if (rdn == null || rdn.length() == 0 || (rdn.indexOf(".") == -1))
		{
			return rdn;
		}

		int fromIndex = rdn.length() - 1;
		StringBuffer escapedString = new StringBuffer(rdn);
		int indexOfDot;

		while ((indexOfDot = rdn.lastIndexOf(".", fromIndex)) != -1)
		{
			// Dots at index 0 or 1 are always escaped; the backslash count stops above index 0.
			if (indexOfDot > 1)
			{
				boolean isEscaped = false;

				// Count the preceding backslashes
				for (int tempIndex = (indexOfDot - 1); tempIndex > 0 && (rdn.charAt(tempIndex) == '\\'); tempIndex--)
				{
					if (isEscaped)
						isEscaped = false;
					else
						isEscaped = true;
				}

				if (!isEscaped)
					escapedString.insert(indexOfDot, "\\");
			}
			else
				escapedString.insert(indexOfDot, "\\");

			fromIndex = indexOfDot - 1;
		}

		return escapedString.toString();
	}

	/** Retrieve the server's addresses */
	private JCReferral getServerAddress(ObjectEntry serverOE) throws SPIException
	{
		try
		{
			Vector netAddrs = new Vector();
			String[] attrs = new String[] { "Network Address" };
			ObjectAttribute oa = getAttributes(serverOE, attrs)[0];
			Enumeration values = oa.getValueComponents();
			while (values.hasMoreElements())
			{
				NetAddressFacade netAddressFacade =
					(NetAddressFacade) ((ValueList) values.nextElement()).createFacade();
				netAddrs.addElement(new JCNetworkAddress((int) netAddressFacade.getAddressType(),
					netAddressFacade.getAddress()));
			}

			JCNetworkAddress[] jcn = new JCNetworkAddress[netAddrs.size()];
			netAddrs.copyInto(jcn);

			// Order the network addresses: type 9 first, then type 11, then the rest
			Arrays.sort(jcn,
				new Comparator()
				{
					public int compare(Object a, Object b)
					{
						int atype = ((JCNetworkAddress) a).getType();
						int btype = ((JCNetworkAddress) b).getType();
						// This sort puts type 9 addresses first, type 11 next, and leaves the
						// others in any order.
						if (atype == btype)
							return 0;
						if (atype == 9)
							return -1;
						if (btype == 9)
							return 1;
						if (atype == 11)
							return -1;
						if (btype == 11)
							return 1;
						return 0;
					}

					public boolean equals(Object a)
					{
						return a == this;
					}
				} // Comparator
				);

			return new JCReferral(jcn);
		}
		catch (NamespaceException e)
		{
			// A server without readable addresses gives a null referral.
			return null;
		}
	} // getServerAddress

	/***** PRIVATE JCLIENT SUPPORT METHODS *****/
	/**
	 * Map pseudo names to the DN used for the jCL context.
	 */
	private String pseudoFilter(String dn, String tree)
	{
		// An empty DN and [Root] map to the tree itself; pseudo names such as [Public] get the
		// dotted form jCL expects.
		if (dn.length() == 0)
			return tree;

		// Intercept [Root] and send on tree:
		if (dn.charAt(0) == '[')
		{
			if (dn.equalsIgnoreCase("[Root]"))
				return tree;
		}

		String filtered = (String) pseudoCache.get(dn);
		return filtered == null ? dn : filtered;
	}

	/**
	 * Map jCL DNs back to pseudo names.
	 */
	private String pseudoReverseFilter(String dn)
	{
		String filtered = (String) pseudoReverseCache.get(dn);
		return filtered == null ? dn : filtered;
	}

	/** Modify the entry with the values of the vector, then empty the vector */
	private void modifyEntries(JCContext ctx, Vector entries)
		throws JCException
	{
		int numEntries = entries.size();

		if (numEntries > 0)
		{
			JCValue[] modItemsAll = null;

			modItemsAll = new JCValue[numEntries];
			modItemsAll = (JCValue[]) entries.toArray(modItemsAll);
			modifyEntriesWithArray(ctx, modItemsAll);

			// Done clear and return with the vector emptied
			entries.removeAllElements();
		}
	}

	/** Modify the entry with the array values, in chunks of MODIFY_ENTRIES_SIZE */
	private void modifyEntriesWithArray(JCContext ctx, JCValue[] modItemsAll)
		throws JCException
	{
		int numEntries = modItemsAll.length;

		if (numEntries > 0)
		{
			// Requests above 250 values are sent in chunks of 250; for example 600 values go as
			// 250, 250 and 100. Each chunk is a separate modify, so an error can leave earlier
			// chunks applied.
			if (numEntries <= MODIFY_ENTRIES_SIZE)
			{
				JClient.modifyEntry(ctx, modItemsAll);
			}
			else
			{
				JCValue[] someModItems = new JCValue[MODIFY_ENTRIES_SIZE];
				int maxEntryLoopSize = MODIFY_ENTRIES_SIZE;
				int allArrayPos = 0;

				while (numEntries > 0)
				{
					if (numEntries < MODIFY_ENTRIES_SIZE)
					{
						maxEntryLoopSize = numEntries;
						someModItems = new JCValue[numEntries];
					}
					for (int loopcnt = 0; loopcnt < maxEntryLoopSize; )
					{
						someModItems[loopcnt++] = modItemsAll[allArrayPos++];
						numEntries--;
					}
					JClient.modifyEntry(ctx, someModItems);
				}
			}
		}
	}

	UniqueSPIException getUniqueSPIException()
	{
		return uniqueSPIException;
	}

	// Notify listeners of any changes
	protected void notifyNSObjectListeners(String event, ObjectEntry obj, ObjectEntry newObj)
		throws SnapinVetoException
	{
		if (shell == null)
			return;

		NSObjectEvent objEvent = new NSObjectEvent(this, event, obj, newObj);
		// Completed operations are posted as plain events; all others are veto events whose
		// SnapinVetoException aborts the caller.
		if (event.equals("Create NS Object") || event.equals("Modify NS Object") ||
			event.equals("Delete NS Object") || event.equals("Rename NS Object") ||
			event.equals("Move NS Object"))
		{
			shell.postSnapinEvent(objEvent);
		}
		else
		{
			shell.postVetoableSnapinEvent(objEvent);
		}
	}

	// Returns true when the name references a tree only.
	//
	private boolean isTreeEntryOnly(String tree)
	{
		// A name with dots at both ends, e.g. ".TREE.", is a tree only.
		if (tree.charAt(0) == '.' && tree.charAt(tree.length() - 1) == '.')
			return true;

		if (tree.endsWith(".DNS."))
		{
			try
			{
				return tree.startsWith(getNameFederationBoundary(tree));
			}
			catch (SPIException e)
			{
			}
		}
		return false;
	}

	//	Given the FQDN get the federation boundary from the eDirectory
	//
	private String getNameFederationBoundary(String fdn) throws SPIException
	{
		String fedBoundary = null;
		try
		{
			JCContext ctx = new JCContext();
			ctx.setBaseDN(".DNS.", DELIMITERS);
			int fedCtxFlags = 2;

			if (specialModeExists)
			{
				if (accessConfidenceUseCount >= 1)
				{
					fedCtxFlags = ((fedCtxFlags & ~ACCESSCONFIDENCECLEARBITS) |
						ACCESSCONFIDENCESETBITS);
				}
				if (disableDereferenceMode)
					fedCtxFlags &= ~DISABLEDEREFERENCECLEARBITS;
			}
			ctx.resolve(fedCtxFlags, fdn);

			JCEntryInfo entry = JClient.getEntryInfo(ctx, 1048576);
			// The context is freed only on success; the exception paths skip the free.
			ctx.free();
			fedBoundary = entry.getFederationBoundary().toString();
		}
		catch (JCException e)
		{
			throw resolveSPIException(e, "");
		}
		catch (JCEntryInfoEmptyFieldException e)
		{
		}
		return fedBoundary;
	}

	// This always returns the dot preceded and followed tree name for jCL
	//
	private String getNameTreeDotted(String treeName)
	{
		StringBuffer strBuf = new StringBuffer();
		if (treeName.charAt(0) != '.')
			strBuf.append('.');
		strBuf.append(treeName);
		if (treeName.charAt(treeName.length() - 1) != '.')
			strBuf.append('.');
		return strBuf.toString();
	}

	// Returns the tree portion of a full name (dotted, JNDI "tree/dn" or DNS form)
	//
	private String getNameTree(String fdn) throws SPIException
	{
		if (isTreeEntryOnly(fdn))
			return getNameTreeDotted(fdn);
		else if (fdn.endsWith(".DNS."))
		{
			StringBuffer strBuf = new StringBuffer();
			strBuf.append('.');
			strBuf.append(getNameFederationBoundary(fdn));
			strBuf.append(".DNS.");
			return strBuf.toString();
		}

		// For ".obj.ou.TREE." style names the tree is the part from the second-to-last dot, e.g.
		// "a.b.TREE." gives ".TREE."; a single trailing component falls back to the current tree.
		if (fdn.length() > 1 && fdn.charAt(fdn.length() - 1) == '.' &&
			fdn.charAt(fdn.length() - 2) != '\\')
		{
			// Get the portion after the last two '.'s:
			int end = fdn.lastIndexOf('.');
			int beg = fdn.lastIndexOf('.', end - 1);
			if (beg == -1)
			{
				// CASE: no tree extension specified
				return currentTree;
			}

			return fdn.substring(beg);
		}

		// "TREE/dn" JNDI names give the tree before the slash, but only when no dot comes before
		// it.
		int begJndi = fdn.indexOf('/');
		if (begJndi != -1)
		{
			int begDot = fdn.indexOf('.');
			if (begJndi > 0)
			{
				if (begDot == -1 || begDot > begJndi)
					return getNameTreeDotted(fdn.substring(0, begJndi));
			}
		}

		return currentTree;
	}

	// Returns the DN portion
	//
	private String getNameDN(String fdn) throws SPIException
	{
		// Must use the same rules as getNameTree so that tree and DN split a name at the same
		// point.
		if (isTreeEntryOnly(fdn))
			return "";
		else if (fdn.endsWith(".DNS."))
		{
			String boundary = getNameFederationBoundary(fdn);
			int index = fdn.lastIndexOf(boundary);
			if (index == -1)
				return fdn;
			if (index == 0)
				return "";
			return fdn.substring(0, index - 1);
		}

		if (fdn.length() > 1 && fdn.charAt(fdn.length() - 1) == '.' &&
			fdn.charAt(fdn.length() - 2) != '\\')
		{
			// Get the portion before the last two '.'s:
			int end = fdn.lastIndexOf('.');
			int beg = fdn.lastIndexOf('.', end - 1);
			if (beg == -1)
			{
				// No tree name specified
				return fdn;
			}
			return fdn.substring(0, beg);
		}

		int begJndi = fdn.indexOf('/');
		if (begJndi != -1)
		{
			int begDot = fdn.indexOf('.');
			if (begJndi > 0)
			{
				if (begDot == -1 || begDot > begJndi)
					return fdn.substring(begJndi + 1);
			}
		}

		return fdn;
	}

	// Get the schema from the schema cache for the given tree
	//
	private NDSSchema getSchema(ObjectEntry obj) throws SPIException
	{
		return getSchema(obj.getRoot().getName());
	}

	private NDSSchema getSchema(String tree) throws SPIException
	{
		NDSSchema schema = (NDSSchema) schemaCache.get(tree);

		if (schema == null)
		{
			// Create a new schema for this namespace and tree name:
			schema = new NDSSchemaImpl(this, tree);
			schemaCache.put(tree, schema);
		}

		return schema;
	}

	// Return the fully qualified name of the logged in user, or null
	// if the tree has no context.
	//
	private String getAuthenticatedIdentity(String tree) throws SPIException
	{
		// username
		String userFDN = null;

		if (contextCache.get(tree) == null)
			return null;

		JCContext ctx = null;
		try
		{
			ctx = getContext(tree, 2);

			StringBuffer userFullName;
			if (tree.endsWith(".DNS."))
			{
				// Rebase the context to .DNS. so the identity name is relative to it
				//
				ctx.setBaseDN(".DNS.", DELIMITERS);
				userFullName = new StringBuffer(ctx.getIdentityName());
				userFullName.append(".DNS.");
			}
			else
			{
				// Get the fully qualified dn:
				userFullName = new StringBuffer(ctx.getIdentityName());
				userFullName.append(tree);
			}
			userFDN = userFullName.toString();
		}
		catch (JCException e)
		{
			throw resolveSPIException(e, "");
		}
		finally
		{
			if (ctx != null)
				ctx.free();
		}
		return userFDN;
	}

	/** Convert the objectAttribute object to a vector of JCValue */
	private Vector convertToJCValue(ObjectAttribute objAttr, int mode, String treeName)
	{
		Vector attr = new Vector();
		try
		{
			String attrName = objAttr.getAttributeDefinition().getName();
			Enumeration values = objAttr.getValueComponents();
			switch (objAttr.getAttributeDefinition().getSyntax().getId())
			{
				case 1 :
					while (values.hasMoreElements())
					{
						String distName = ((StringValue) values.nextElement()).getValue();
						// Map any pseudo names
						//
						distName = pseudoFilter(distName, treeName);
						attr.addElement(new JCDistnameValue(attrName, mode, 0, new JCTimestamp(),
							distName));
					}
					break;
				case 2 :
					while (values.hasMoreElements())
					{
						attr.addElement(new JCCEstringValue(attrName, mode, 0, new JCTimestamp(),
							((StringValue) values.nextElement()).getValue()));
					}
					break;
				// Conversion errors are only printed; the values converted so far are returned, so
				// callers may write a partial set.
				case 3 :
					while (values.hasMoreElements())
					{
						attr.addElement(new JCCIstringValue(attrName, mode, 0, new JCTimestamp(),
							((StringValue) values.nextElement()).getValue()));
					}
					break;
				case 4 :
					while (values.hasMoreElements())
					{
						attr.addElement(new JCPRstringValue(attrName, mode, 0, new JCTimestamp(),
							((StringValue) values.nextElement()).getValue()));
					}
					break;
				case 5 :
					while (values.hasMoreElements())
					{
						attr.addElement(new JCNUstringValue(attrName, mode, 0, new JCTimestamp(),
							((StringValue) values.nextElement()).getValue()));
					}
					break;
				case 6 :
					while (values.hasMoreElements())
					{
						CaseIgnoreListFacade caseIgnoreListFacade =
							new CaseIgnoreListFacade((ValueList) values.nextElement());
						attr.addElement(new JCCIlistValue(attrName, mode, 0, new JCTimestamp(),
							caseIgnoreListFacade.getStrings()));
					}
					break;
				case 7 :
					while (values.hasMoreElements())
					{
						attr.addElement(new JCBooleanValue(attrName, mode, 0, new JCTimestamp(),
							((BooleanValue) values.nextElement()).getValue()));
					}
					break;
				case 8 :
					while (values.hasMoreElements())
						attr.addElement(new JCIntegerValue(attrName, mode, 0, new JCTimestamp(),
							((LongValue) values.nextElement()).getValue()));
					break;
				case 9 :
					while (values.hasMoreElements())
					{
						attr.addElement(new JCOctetstringValue(attrName, mode, 0, new JCTimestamp(),
							((HexValue) values.nextElement()).getValue()));
					}
					break;
				case 10 :
					while (values.hasMoreElements())
					{
						attr.addElement(new JCTelnumberValue(attrName, mode, 0, new JCTimestamp(),
							((StringValue) values.nextElement()).getValue()));
					}
					break;
				case 11 :
					while (values.hasMoreElements())
					{
						FaxNumberFacade faxNumberFacade =
							new FaxNumberFacade((ValueList) values.nextElement());
						attr.addElement(new JCFaxnumberValue(attrName, mode, 0, new JCTimestamp(),
							faxNumberFacade.getTeleNumber(), 0, null));
					}
					break;
				case 12 :
					while (values.hasMoreElements())
					{
						NetAddressFacade netAddressFacade =
							new NetAddressFacade((ValueList) values.nextElement());
						attr.addElement(new JCNetaddressValue(attrName, mode, 0, new JCTimestamp(),
							new JCNetworkAddress((int) netAddressFacade.getAddressType(),
							netAddressFacade.getAddress())));
					}
					break;
				case 13 :
					while (values.hasMoreElements())
					{
						OctetListFacade octetListFacade =
							new OctetListFacade((ValueList) values.nextElement());
						attr.addElement(new JCOctetlistValue(attrName, mode, 0, new JCTimestamp(),
							octetListFacade.getOctets()));
					}
					break;
				case 14 :
					while (values.hasMoreElements())
					{
						EmailAddressFacade emailAddressFacade =
							new EmailAddressFacade((ValueList) values.nextElement());
						attr.addElement(new JCEmailValue(attrName, mode, 0, new JCTimestamp(),
							emailAddressFacade.getAddress(), (int) emailAddressFacade.getType()));
					}
					break;
				case 15 :
					while (values.hasMoreElements())
					{
						PathFacade pathFacade =
							new PathFacade((ValueList) values.nextElement());
						attr.addElement(new JCPathValue(attrName, mode, 0, new JCTimestamp(),
							pathFacade.getVolume(), pathFacade.getPath(), (int) pathFacade.getType()));
					}
					break;
				case 17 :
					while (values.hasMoreElements())
					{
						ObjectACLFacade objectACLFacade =
							new ObjectACLFacade((ValueList) values.nextElement());
						String subject = pseudoFilter(objectACLFacade.getSubjectName(), treeName);
						attr.addElement(new JCAclValue(attrName, mode, 0, new JCTimestamp(),
							objectACLFacade.getProtectedAttrName(), subject, objectACLFacade.getPrivileges()));
					}
					break;
				case 18 :
					while (values.hasMoreElements())
					{
						PostalAddressFacade postalAddressFacade =
							new PostalAddressFacade((ValueList) values.nextElement());
						attr.addElement(new JCPostaladdressValue(attrName, mode, 0, new JCTimestamp(),
							postalAddressFacade.getLines()));
					}
					break;
				case 19 :
					while (values.hasMoreElements())
					{
						TimeStampFacade timeStampFacade =
							new TimeStampFacade((ValueList) values.nextElement());
						attr.addElement(new JCTimestampValue(attrName, mode, 0, new JCTimestamp(),
							timeStampFacade.getSeconds(), timeStampFacade.getEvent(), timeStampFacade.getReplica()));
					}
					break;
				case 20 :
					while (values.hasMoreElements())
					{
						attr.addElement(new JCClassnameValue(attrName, mode, 0, new JCTimestamp(),
							((StringValue) values.nextElement()).getValue()));
					}
					break;
				case 21 :
					while (values.hasMoreElements())
					{
						// Stream values carry no data here; the contents are written separately
						// through writeActualStreamBuffer.
						attr.addElement(new JCStreamValue(attrName, mode, 0, new JCTimestamp()));
						values.nextElement();
					}
					break;
				case 22 :
					while (values.hasMoreElements())
					{
						attr.addElement(new JCCounterValue(attrName, mode, 0, new JCTimestamp(),
							(int) ((LongValue) values.nextElement()).getValue()));
					}
					break;
				case 23 :
					while (values.hasMoreElements())
					{
						BackLinkFacade backLinkFacade =
							new BackLinkFacade((ValueList) values.nextElement());
						attr.addElement(new JCBacklinkValue(attrName, mode, 0, new JCTimestamp(),
							backLinkFacade.getRemoteId(), backLinkFacade.getObjectName()));
					}
					break;
				case 24 :
					while (values.hasMoreElements())
					{
						// jCL time values are in seconds
						attr.addElement(new JCTimeValue(attrName, mode, 0, new JCTimestamp(),
							((DateValue) values.nextElement()).getValue().getTime() / 1000L));
					}
					break;
				case 25 :
					while (values.hasMoreElements())
					{
						TypedNameFacade typedNameFacade =
							new TypedNameFacade((ValueList) values.nextElement());
						attr.addElement(new JCTypednameValue(attrName, mode, 0, new JCTimestamp(),
							typedNameFacade.getObject(), (int) typedNameFacade.getLevel(),
							(int) typedNameFacade.getInterval()));
					}
					break;
				case 26 :
					while (values.hasMoreElements())
					{
						HoldFacade holdFacade =
							new HoldFacade((ValueList) values.nextElement());
						attr.addElement(new JCHoldValue(attrName, mode, 0, new JCTimestamp(),
							holdFacade.getAmount(), holdFacade.getSubject()));
					}
					break;
				case 27 :
					while (values.hasMoreElements())
					{
						attr.addElement(new JCIntervalValue(attrName, mode, 0, new JCTimestamp(),
							(int) ((LongValue) values.nextElement()).getValue()));
					}
					break;
				default :
					break;
			} // switch
		} // try
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return attr;
	}

	/** Create an empty JCValue object */
	private JCValue createEmptyJCValue(ObjectAttribute objAttr, int mode)
	{
		Object o = null;
		switch (objAttr.getAttributeDefinition().getSyntax().getId())
		{
			case 1 :
				o = new JCDistnameValue();
				break;
			case 2 :
				o = new JCCEstringValue();
				break;
			case 3 :
				o = new JCCIstringValue();
				break;
			case 4 :
				o = new JCPRstringValue();
				break;
			case 5 :
				o = new JCNUstringValue();
				break;
			case 6 :
				o = new JCCIlistValue();
				break;
			case 7 :
				o = new JCBooleanValue();
				break;
			case 8 :
				o = new JCIntegerValue();
				break;
			case 9 :
				o = new JCOctetstringValue();
				break;
			case 10 :
				o = new JCTelnumberValue();
				break;
			case 11 :
				o = new JCFaxnumberValue();
				break;
			case 12 :
				o = new JCNetaddressValue();
				break;
			case 13 :
				o = new JCOctetlistValue();
				break;
			case 14 :
				o = new JCEmailValue();
				break;
			case 15 :
				o = new JCPathValue();
				break;
			case 17 :
				o = new JCAclValue();
				break;
			case 18 :
				o = new JCPostaladdressValue();
				break;
			case 19 :
				o = new JCTimestampValue();
				break;
			case 20 :
				o = new JCClassnameValue();
				break;
			case 21 :
				o = new JCStreamValue();
				break;
			case 22 :
				o = new JCCounterValue();
				break;
			case 23 :
				o = new JCBacklinkValue();
				break;
			case 24 :
				o = new JCTimeValue();
				break;
			case 25 :
				o = new JCTypednameValue();
				break;
			case 26 :
				o = new JCHoldValue();
				break;
			case 27 :
				o = new JCIntervalValue();
				break;
			default :
				break;
		}

		if (o != null)
		{
			((JCValue) o).attributeName = objAttr.getAttributeDefinition().getName();
			((JCValue) o).operation = mode;
		}
		return (JCValue) o;
	}

	private synchronized void setAuxAttribute(NSObject obj, Vector mandAttribVec) throws SPIException
	{
		String treeName = obj.getObjectEntry().getRoot().getName();
		Vector modItems = new Vector();
		ObjectAttribute objAttr = obj.getAttribute("Object Class");
		ObjectAttribute attrValToDelete = new ObjectAttribute(objAttr.getAttributeDefinition());
		ObjectAttribute attrValToAdd = new ObjectAttribute(objAttr.getAttributeDefinition());
		// Only added or modified Object Class values are sent; an unchanged class list ends the
		// call without writing anything.
		getModifiedAttributeValues(objAttr, attrValToAdd, attrValToDelete, false);
		if (attrValToAdd.getComponentCount() == 0)
			return;
		modItems = convertToJCValue(attrValToAdd, 2, treeName);
		objAttr.clearAddedAttributeValues();
		objAttr.clearDeletedAttributeValues();
		objAttr.resetBeginningAttributeValues();

		obj.clearModifiedAttribute(objAttr.getName());
		for (int i = 0; i < mandAttribVec.size(); i++)
		{
			objAttr = obj.getAttribute((String) mandAttribVec.elementAt(i));
			Vector mandAttr = convertToJCValue(objAttr, 0, treeName);
			for (int j = 0; ((mandAttr != null) && (j < mandAttr.size())); j++)
			{
				modItems.addElement(mandAttr.elementAt(j));
			}
			objAttr.clearAddedAttributeValues();
			objAttr.clearDeletedAttributeValues();
			objAttr.resetBeginningAttributeValues();

			obj.clearModifiedAttribute(objAttr.getName());
		}
		if (null != modItems)
		{
			JCContext ctx = null;
			try
			{
				ctx = getContext(obj.getObjectEntry(), 68);
				modifyEntries(ctx, modItems);
			}
			catch (Exception x)
			{
				throw resolveSPIException(x, "");
			}
			finally
			{
				if (ctx != null)
					ctx.free();
			}
		}
	}

	private void setAttribute(ObjectEntry obj, ObjectAttribute objAttr, int modifyMode) throws SPIException
	{
		setAttributeImpl(obj, objAttr, modifyMode, null);
	}

	private synchronized void setAttributeImpl(ObjectEntry obj,
		ObjectAttribute objAttr, int modifyMode, ObjectEntry serverOE)
		throws SPIException
	{
		Vector attr = null;
		String treeName = obj.getRoot().getName();
		if (modifyMode == 5)
		{
			ObjectAttribute attrValToDelete = new ObjectAttribute(objAttr.getAttributeDefinition());
			ObjectAttribute attrValToAdd = new ObjectAttribute(objAttr.getAttributeDefinition());
			getModifiedAttributeValues(objAttr, attrValToAdd, attrValToDelete, false);
			if (attrValToDelete.getComponentCount() == 0 && attrValToAdd.getComponentCount() == 0)
				return;

			// Deleted values go first
			if (attrValToDelete.getComponentCount() > 0 && objAttr.getAttributeDefinition().getSyntax() != NDSSyntax.SYN_STREAM)
			{
				attr = convertToJCValue(attrValToDelete, 7, treeName);
			}
			// Single valued attributes are modified, others get the values added
			if (attrValToAdd.getComponentCount() > 0)
			{
				Vector addAttr = null;
				if (objAttr.getAttributeDefinition().getSyntax() == NDSSyntax.SYN_STREAM)
				{
					// Streams are written directly; overwrite only if values were deleted
					if (attrValToDelete.getComponentCount() == 0)
						addStreamValue(obj, objAttr, 0, serverOE);
					else
						addStreamValue(obj, objAttr, 5, serverOE);
				}
				else if (objAttr.getAttributeDefinition().isSingleValued())
					addAttr = convertToJCValue(attrValToAdd, 5, treeName);
				else
					addAttr = convertToJCValue(attrValToAdd, 2, treeName);

				if (null == attr)
					attr = addAttr;
				else if (null != addAttr)
				{
					for (int i = 0; i < addAttr.size(); i++)
						attr.addElement(addAttr.elementAt(i));
				}
			}
		}
		else if (objAttr.getAttributeDefinition().getSyntax() == NDSSyntax.SYN_STREAM)
		{
			addStreamValue(obj, objAttr, 0, serverOE);
		}
		else
		{
			attr = convertToJCValue(objAttr, modifyMode, treeName);
		}

		if (null != attr)
		{
			JCContext ctx = null;
			try
			{
				if (serverOE == null)
					ctx = getContext(obj, 68);
				else
					ctx = getContext(obj, 68, serverOE);

				modifyEntries(ctx, attr);
			}
			catch (Exception x)
			{
				throw resolveSPIException(x, "");
			}
			finally
			{
				if (ctx != null)
					ctx.free();
			}
		}
	}

	private synchronized void deleteAttributeImpl(ObjectEntry obj, String attrName, ObjectEntry serverOE)
		throws SPIException
	{
		JCContext ctx = null;
		try
		{
			if (serverOE == null)
				ctx = getContext(obj, 68);
			else
				ctx = getContext(obj, 68, serverOE);

			JClient.removeAttribute(ctx, attrName);
		}
		catch (Exception x)
		{
			throw resolveSPIException(x, "");
		}
		finally
		{
			if (ctx != null)
				ctx.free();
		}
	}

	/**
	 * Each modified value counts as a delete of its old value and an add of its new one; with
	 * isNaming, changes whose old value is the first beginning value are skipped.
	 */
	private void getModifiedAttributeValues(ObjectAttribute objAttr, ObjectAttribute attrAddValues, ObjectAttribute attrRemoveValues, boolean isNaming)
	{
		ObjectAttribute.ModifyValue[] modifiedValues = objAttr.getModifiedComponents();
		if (isNaming)
		{
			Vector aVec = new Vector();
			for (int i = 0; i < modifiedValues.length; i++)
				if (!modifiedValues[i].getOldValue().equals(objAttr.getBeginningComponents()[0]))
					aVec.addElement(modifiedValues[i]);

			modifiedValues = new ObjectAttribute.ModifyValue[aVec.size()];
			aVec.copyInto(modifiedValues);
		}

		ValueComponent[] addValues = objAttr.getAddedComponents();
		Vector bVec = new Vector();
		for (int i = 0; i < addValues.length; i++)
			bVec.addElement(addValues[i]);
		for (int i = 0; i < modifiedValues.length; i++)
			bVec.addElement(modifiedValues[i].getNewValue());
		if (!bVec.isEmpty())
		{
			addValues = new ValueComponent[bVec.size()];
			bVec.copyInto(addValues);
			try
			{
				attrAddValues.addComponents(addValues);
			}
			catch (NamespaceException x)
			{
			}
		}

		ValueComponent[] removeValues = objAttr.getDeletedComponents();
		Vector cVec = new Vector();
		for (int i = 0; i < removeValues.length; i++)
			cVec.addElement(removeValues[i]);
		for (int i = 0; i < modifiedValues.length; i++)
			cVec.addElement(modifiedValues[i].getOldValue());
		if (!cVec.isEmpty())
		{
			removeValues = new ValueComponent[cVec.size()];
			cVec.copyInto(removeValues);
			try
			{
				attrRemoveValues.addComponents(removeValues);
			}
			catch (NamespaceException x)
			{
			}
		}
	}

	private String[] getNamingAttributesForObject(ObjectEntry entry) throws SPIException, NamespaceException
	{
		Vector namingAttrVec = new Vector();
		ClassDefinition classDef = getClassDefinition(entry, entry.getObjectType().getName());
		AttributeDefinition[] namingAtributes = classDef.getNamingAttributes();

		for (int i = 0; i < namingAtributes.length; i++)
			if ((classDef.isAttributeMandatory(namingAtributes[i].getName())) &&
				(!namingAttrVec.contains(namingAtributes[i].getName())))
				namingAttrVec.addElement(namingAtributes[i].getName());

		// Mandatory naming attributes are preferred; otherwise the entry is read and the naming
		// attributes whose first value equals the entry name are used.
		if (namingAttrVec.isEmpty())
		{
			NSObject nsobject = getDetails(entry);
			for (int i = 0; i < namingAtributes.length; i++)
			{
				if (!namingAttrVec.contains(namingAtributes[i].getName()))
				{
					ObjectAttribute namingAttr = nsobject.getAttribute(namingAtributes[i].getName());
					if (namingAttr != null)
						if (namingAttr.getValueComponents().nextElement().toString().equals(entry.getName()))
							namingAttrVec.addElement(namingAtributes[i].getName());
				}
			}
		}

		String[] namingAttrs = new String[namingAttrVec.size()];
		namingAttrVec.copyInto(namingAttrs);
		return namingAttrs;
	} // end getNamingAttributesForObject

	/** Write a stream value for the ObjectAttribute
	 * @param oe Complete users OE
	 * @param objAttr ObjectAttribute to set streams on
	 * @param modifyMode
	 *
	 */
	private void addStreamValue(ObjectEntry oe, ObjectAttribute objAttr, int modifyMode, ObjectEntry serverOE) throws SPIException
	{
		JCContext ctx = null;
		try
		{
			String attributeName = objAttr.getAttributeDefinition().getName();
			Enumeration valueSet = objAttr.getValueComponents();
			while (valueSet.hasMoreElements())
			{
				InputStream inStream = ((StreamValue) valueSet.nextElement()).getValue();
				byte[] buffer = new byte[inStream.available()];
				inStream.read(buffer);

				if (serverOE == null)
					ctx = getContext(oe, 68);
				else
					ctx = getContext(oe, 68, serverOE);

				if (modifyMode == 5)
				{
					// Clear the stream value first, then add it again
					JCStreamValue clearValue = new JCStreamValue(attributeName, 1, 0, new JCTimestamp());
					JCStreamValue streamValue = new JCStreamValue(attributeName, 0, 0, new JCTimestamp());
					JCValue[] modItemArray = { clearValue, streamValue };
					JClient.modifyEntry(ctx, modItemArray);

				} // if modifymode == 5
				else
				{
					JCStreamValue	streamValue = new JCStreamValue(attributeName, modifyMode, 0, new JCTimestamp());
					JCValue[] modItemArray = { streamValue };
					JClient.modifyEntry(ctx, modItemArray);
				}

				// Now write the actual stream buffer...
				//
				writeActualStreamBuffer(ctx, attributeName, buffer);
			} // while valueset

		} // try

		catch (Exception x)
		{
			throw resolveSPIException(x, "");
		}

		finally
		{
			if (ctx != null)
				ctx.free();
		}
	} // end addStreamValue

	// Write the stream buffer, retrying up to 8 times with a short pause
	// on error codes -128 and -255.
	//
	private void writeActualStreamBuffer(JCContext ctx, String attributeName, byte[] buffer)
		throws JCException
	{
		boolean updated = false;
		int  lcount = 0;
		while (updated == false)
		{
			try
			{
				JClient.openStream(ctx, attributeName, 2);
				JClient.writeStream(ctx, 0L, buffer.length, buffer);
				updated = true;
				JClient.closeStream(ctx);
			}

			catch (JCException jce)
			{
				int  errorCode = jce.getErrorCode();

				// Retry on these errors; let other errors be thrown to the caller.
				//
				if (errorCode == -128 ||
					errorCode == -255)
				{
					// Up to 9 attempts with 300 ms between them on -128 or -255; after that the
					// last error is thrown.
					if (lcount++ > 7)
					{
						updated = true;
						throw jce;
					}
					Thread currThread = Thread.currentThread();
					try
					{
						currThread.sleep(300);
					}
					catch (Exception ex)
					{
					}
				}
				else
				{
					updated = true;
					throw jce;
				}
			} // catch
		} // while updated
	} // end writeActualStreamBuffer

	// Determine if the tree string is an address [server name or IP address, optionally with ":port"].
	//
	private static boolean isIPAddress(String tree, ServerAndIpInfo retSaiInfo)
	{
		// Only names containing a dot are looked up as host names; the default port is 524, and a
		// trailing ':' with nothing after it also gives 524.
		if (tree.indexOf('.') >= 0)
		{
			try
			{
				String treeAddress;
				int colonOff = tree.indexOf(':');
				if (colonOff >= 0)
				{
					try
					{
						treeAddress = tree.substring(0, colonOff);

						String portStr = tree.substring(colonOff + 1);
						if (portStr == null || portStr.length() < 1)
							retSaiInfo.ipPort = 524;
						else
							retSaiInfo.ipPort = Integer.parseInt(portStr);
					}

					catch (IndexOutOfBoundsException iobe)
					{
						// 0 length port
						treeAddress = tree;
						retSaiInfo.ipPort = 524;
					}
				}
				// Use the default 524 port for this address value
				else
				{
					treeAddress = tree;
					retSaiInfo.ipPort = 524;
				}

				// Resolve the address string to an IP address
				//
				InetAddress na = InetAddress.getByName(treeAddress);
				retSaiInfo.ipAddress = na.getHostAddress();
				return true;
			}

			catch (UnknownHostException uhe)
			{
			}
		} // if '.'
		return false;
	} // end isIPAddress

	static class ServerAndIpInfo
	{
        // Address information:
		String ipAddress = null;
		int ipPort = 0;
		SPIException ipSPIExcept = null;

		// dn information:
		String serverDN = null;
		SPIException dnSPIExcept = null;

		public ServerAndIpInfo()
		{}
	}

    /**
	 * <b>getAccessConfidence</b><br>
	 * Returns the access confidence level based on the current use count.
	 */
	public int getAccessConfidence() throws NamespaceException
	{
		if (accessConfidenceUseCount > 0)
			return 2;
		else
			return 1;
	}

    /**
	 * Set the access confidence level to normal (1) or master replica (2).
	 * Each master replica request must be matched by a normal request.
	 *
	 * @param newConfidence One of the above two confidence levels
	 * @exception NamespaceException unsupported confidence value
	 * @exception SPIException
	 *
	 */
    public void setAccessConfidence(int newConfidence) throws NamespaceException, SPIException
    {
		if (newConfidence == 1)
		{
			// Every master-replica request raises the count; normal requests lower it, never below
			// zero, and the special mode ends only once the count is zero and dereferencing is
			// enabled.
			if (accessConfidenceUseCount >=  1)
			{
				accessConfidenceUseCount--;

				if (accessConfidenceUseCount <= 0 && !disableDereferenceMode)
				{
					specialModeExists = false;
				}
			}
		}

        // Check for master replica mode
		//
		else if (newConfidence == 2)
		{
			accessConfidenceUseCount++;

			specialModeExists = true;
		}
		else
			throw NamespaceException.UNSUPPORTED_OPERATION;
    }

	/**
	 * <b>getAliasDereference</b><br>
	 * Returns the state of alias dereference for this namespace.
	 *
	 */
	public int getAliasDereference() throws NamespaceException
	{
		if (disableDereferenceMode)
			return 2;
		else
			return 1;
	}

    /**
	 * Enable (1) or disable (2) alias dereferencing.
	 *
	 * @param newDereference One of the above two values
	 * @exception NamespaceException unsupported value
	 *
	 */
    public void setAliasDereference(int newDereference) throws NamespaceException
    {
		if (newDereference == 1)
		{
			disableDereferenceMode = false;

			// Special mode stays on while master-replica requests are still outstanding.
			if (accessConfidenceUseCount <= 0)
			{
				specialModeExists = false;
			}
		}

		else if (newDereference == 2)
		{
			disableDereferenceMode = true;

			specialModeExists = true;
		}
		else
			throw NamespaceException.UNSUPPORTED_OPERATION;
	}

	/**
	 * <b>freeObjectEntryEnumeration</b><br>
	 * A means of freeing the resources associated with an ObjectEntryEnumeration.  If
	 * you need to break out of a While on the enumeration, this will need to be called
	 * first to free the resources that are currently held.
	 *
	 */
	public void freeObjectEntryEnumeration(ObjectEntryEnumeration oeEnum) throws SPIException
	{
		if (oeEnum instanceof BrowserObjectEntryEnumerationImpl)
			((BrowserObjectEntryEnumerationImpl) oeEnum).close();
		else if (oeEnum instanceof VirtualObjectEntryEnumerationImpl)
			((VirtualObjectEntryEnumerationImpl) oeEnum).close();

		oeEnum = null;
	}

	/**
	 * Create a NSFileObject with the given name.
	 *
	 * @param name relative path specifier of NSFile object to be created.
	 *
	 * @return the NSFileObject to be created.
	 *
	 * @exception SPIException when unable to create the file object
	 */
	public NSFileObject newNSFileObject(String name) throws SPIException
	{
		NSFileObjectImpl nsfoi = new NSFileObjectImpl(name, 0);
		return nsfoi;
	}

	/**
	 * Create a NSFileObject with the given name and the specified filetype.
	 *
	 * @param name relative path specifier of NSFile object to be created.
	 * @param type the file type
	 *
	 * @return the NSFileObject to be created.
	 *
	 * @exception SPIException when unable to create the file object
	 */
	public NSFileObject newNSFileObject(String name, int type) throws SPIException
	{
		NSFileObjectImpl nsfoi = new NSFileObjectImpl(name, type);
		return nsfoi;
	}

	/**
	 * <b>newNSFileRights</b><br>
	 * Creates a valid NSFileRights object that can be used in some of the
	 * other NSFileNamespace calls like as addFileTrustee.
	 *
	 * @param fileRights file rights
	 *
	 * @return NSFileRights
	 *
	 * @exception SPIException
	 */
	public NSFileRights newNSFileRights(int fileRights)
		throws SPIException
	{
		NSFileRightsImpl nsfri = new NSFileRightsImpl();
		nsfri.setRights(fileRights);
		return nsfri;
	}

	/**
	 * <b>newNSFileRights</b><br>
	 * Creates a valid NSFileRights object that can be used in some of the
	 * other NSFileNamespace calls like as addFileTrustee.
	 *
	 * @param rightsAttr integer ObjectAttribute containing the raw rights
	 *
	 * @return NSFileRights
	 *
	 * @exception SPIException
	 */
	public NSFileRights newNSFileRights(ObjectAttribute rightsAttr)
		throws SPIException
	{
		// Only integer attributes are accepted
		//
		if (rightsAttr == null ||
				(rightsAttr.getAttributeDefinition().getSyntax() != NDSSyntax.SYN_INTEGER)
			)
		{
			throw nsSpiException.newException("spi20");
		}

		Long rightsLongVal = ((LongValue) rightsAttr.getValueComponents().nextElement()).getLongValue();
		// Only the low 16 bits of the integer value are kept.
		short rawRights = rightsLongVal.shortValue();
		NSFileRightsImpl nsfri = new NSFileRightsImpl();
		try
		{
			nsfri.setRawFileRights(rawRights);
		}
		catch (JCException jce)
		{
			throw resolveSPIException(jce, "newNSFileRights");
		}
		return nsfri;
	}

	/**
	 * <b>newNSFileTrustee</b><br>
	 * Creates a valid NSFileTrustee object that can be used in some of the
	 * other NSFileNamespace calls like as addFileTrustee.
	 *
	 * @param trusteeName Distinguished name of the trustee
	 * @param fileRights File rights of the trustee
	 *
	 * @return NSFileTrustee
	 *
	 * @exception SPIException
	 */
	public NSFileTrustee newNSFileTrustee(String trusteeName, NSFileRights fileRights)
		throws SPIException
	{
		NSFileTrusteeImpl nsfti = new NSFileTrusteeImpl(trusteeName, fileRights);
		return nsfti;
	}

	/**
	 *  <b>getTrusteeNSFileList</b><br>
	 * Get an array of NSFileObjects corresponding to any NSFile entries in the volume
	 * where the trustee has been granted rights.  The file rights of the
	 * trustee and the file types are only determined if requested.
	 *
	 * @param volumeOE - ObjectEntry for object of the Volume to retrieve file list for
	 * @param trusteeName - Trustee name to get files for
	 * @param determineTrusteeRights - Determines whether to also get the file rights
	 *                              for this trustee for the file
	 * @param determineFileType  - Determines whether to also determine the file type
	 *
	 * @return Array of NSFileObject's corresponding to all of the files that trustee
	 *                                 has been granted rights to
	 * @exception SPIException
	 *
	 */
	 public NSFileObject[] getTrusteeNSFileList(	ObjectEntry volumeOE,
	 										String trusteeName,
	 										boolean determineTrusteeRights,
	 										boolean determineFileType)
	 	throws SPIException
	 {
		ScanTrusteePathsCallback scanTrusteeCB;

		// We need to determine both the file server object as well as the
		// volume local name from the volume object:
		//
		try
		{
			Object[] oarr = getServerOeAndVolId(volumeOE);
			ObjectEntry fsServerOE = (ObjectEntry) oarr[0];
			String fsVolumeName = (String) oarr[1];

			scanTrusteeCB = new ScanTrusteePathsCallback();
			JCContext fs_ctx = getFileSystemContext(fsServerOE);
			NWFile.scanTrusteePathsCB(fs_ctx, fsVolumeName, trusteeName, scanTrusteeCB);
		}
		catch (JCException jce)
		{
			throw resolveSPIException(jce, "getTrusteeNSFileList");
		}

		ArrayList fsarrlist = scanTrusteeCB.getTrusteesPaths();
		int nsfize = fsarrlist.size();
		NSFileObject[] nsfoa = new NSFileObject[nsfize];

		// Make certain the object is properly typed:
		if (nsfize > 0)
			nsfoa = (NSFileObject[]) fsarrlist.toArray(nsfoa);

		if (determineTrusteeRights)
		{
			for (int ii = 0; ii < nsfize; ii++)
				getNSFileTrustee(volumeOE, nsfoa[ii], trusteeName);
		}

		if (determineFileType)
			getNSFileObjectTypes(volumeOE, nsfoa);

		return nsfoa;
	}

	/**
	 * <b>getNSFileObjectType</b><br>
	 * Determine the type of a NSFileObject.
	 *
	 * @param volumeOE ObjectEntry for the Volume of the file object.
	 * @param fileObject NSFileObject to have it's type determined
	 *
	 * @exception SPIException
	 *
	 */
	 public void getNSFileObjectType(	ObjectEntry volumeOE,
	 								NSFileObject fileObject)
	 	throws SPIException
	 {
		NSFileObject nsfoa[] = { fileObject };
		getNSFileObjectTypes(volumeOE, nsfoa);
	}

	/**
	 * <b>getNSFileObjectTypes</b><br>
	 * Determine the types of an array of NSFileObjects.
	 *
	 * @param volumeOE ObjectEntry for the Volume of the file objects.
	 * @param nsfileobjectearr - the NSFileObjects to have their type determined
	 *
	 * @exception SPIException
	 *
	 */
	 public void getNSFileObjectTypes(	ObjectEntry volumeOE,
	 								NSFileObject[] nsfileobjectearr)
	 	throws SPIException
	 {
		if (nsfileobjectearr == null)
			throw nsSpiException.newException("spi22");

		// We need to determine both the file server object as well as the
		// volume local name from the volume object:
		//
		Object[] oarr = getServerOeAndVolId(volumeOE);
		ObjectEntry fsServerOE = (ObjectEntry) oarr[0];
		String fsVolumeNameWColon = new StringBuffer().append((String) oarr[1]).
			append(":").toString();

		JCContext fs_ctx = getFileSystemContext(fsServerOE);
		for (int ii = 0; ii < nsfileobjectearr.length; ii++)
		{
			if (!(nsfileobjectearr[ii] instanceof NSFileObjectImpl))
				throw nsSpiException.newException("spi22");
			NSFileObjectImpl nsfoi = (NSFileObjectImpl) nsfileobjectearr[ii];

			String[] dirFileArr = nsfoi.getDirNameBaseNameBackslashed();
			try
			{
				NWFileEntryInfo fileei = NWFile.searchForEntry(fs_ctx, new StringBuffer().
					append(fsVolumeNameWColon).append(dirFileArr[0]).toString(), dirFileArr[1], (byte) 4);
				// Bit 4 of the entry flags marks a directory; -255 (entry not found) gives type 3
				// rather than an error.
				if ((fileei.flags & 0x00000004) == 0x00000004)
				{
					nsfoi.setType(2);
				}
				else
				{
					// An empty name is the volume root
					if (nsfoi.getName().length() == 0)
						nsfoi.setType(2);
					else
						nsfoi.setType(1);
				}
			}
			catch (JCException jce)
			{
				if (jce.getErrorCode() != -255)
					throw resolveSPIException(jce, "getNSFileObjectTypes");
				nsfoi.setType(3);
			}
		}
	}

	/**
	 * <b>addNSFileTrustee</b><br>
	 * Add a Trustee to the file system
	 *
	 * @param volumeOE ObjectEntry for the Volume of the file object.
	 * @param fileObject The file system object into which to add a new trustee.
	 * @param trusteeObject The trustee object and its associated rights
	 * @param retryCount Number of retries, 2 seconds apart, when the trustee
	 *                   object is not found.  Values below 0 are treated as 0.
	 *
	 * @exception SPIException
	 *
	 */
	 public void addNSFileTrustee(ObjectEntry volumeOE,
	 							NSFileObject fileObject,
	 							NSFileTrustee trusteeObject,
	 						  	int retryCount)
	 	throws SPIException
	 {
	 	JCContext fs_ctx = null;
	 	String fileNameBackslashed = fileObject.getNameBackslashed();
	 	if (retryCount < 0)
	 		retryCount = 0;

	 	try
	 	{
	 		String trusteeName = trusteeObject.getTrusteeName();
			NSFileRights fileRights = trusteeObject.getFileRights();
			if (!(fileRights instanceof NSFileRightsImpl))
				throw nsSpiException.newException("spi21");

			// We need to determine both the file server object as well as the
			// volume local name from the volume object:
			//
			Object[] oarr = getServerOeAndVolId(volumeOE);
			ObjectEntry fsServerOE = (ObjectEntry) oarr[0];
			String fsVolumeNameWColon = new StringBuffer().append((String) oarr[1]).
				append(":").toString();

			fs_ctx = getFileSystemContext(fsServerOE);
			NWFileTrustee[] trusteeArray = new NWFileTrustee[1];
			short rawRights =  ((NSFileRightsImpl) fileRights).getRawFileRights();
			trusteeArray[0] = new NWFileTrustee(trusteeName, rawRights);
			boolean completedTrustee = false;
			while (!completedTrustee)
			{
				try
				{
					NWFile.addTrustees(fs_ctx, new StringBuffer().
						append(fsVolumeNameWColon).append(fileNameBackslashed).toString(), (short) 0, trusteeArray);
					completedTrustee = true;
				}
				catch (JCException jce)
				{
					// -601 (object not found) is retried every 2 seconds, up to retryCount times;
					// other errors are thrown at once.
					if (jce.getErrorCode() == -601)
					{
						if (retryCount <= 0)
							throw jce;
						retryCount--;

						// Sleep for 2 seconds and then do the while again
						Thread currThread = Thread.currentThread();
						try
						{
							currThread.sleep(2000);
						}
						catch (Exception ex)
						{
						}
					}
					else
						throw jce;
				}
			}
		}
		catch (JCException jce)
		{
			throw resolveSPIException(jce, "addNSFileTrustee");
		}
	 }

	/**
	 * <b>deleteNSFileTrustee</b><br>
	 * Delete a Trustee from the file system
	 *
	 * @param volumeOE ObjectEntry for the Volume of the file object.
	 * @param fileObject The file system object from which to delete the trustee.
	 * @param trusteeName The trustee name to delete
	 *
	 * @exception SPIException
	 *
	 */
	 public void deleteNSFileTrustee(ObjectEntry volumeOE,
	 							NSFileObject fileObject,
	 							String trusteeName)
	 	throws SPIException
	 {
	 	JCContext fs_ctx = null;
	 	String fileNameBackslashed = fileObject.getNameBackslashed();
	 	try
	 	{
			// We need to determine both the file server object as well as the
			// volume local name from the volume object:
			//
			Object[] oarr = getServerOeAndVolId(volumeOE);
			ObjectEntry fsServerOE = (ObjectEntry) oarr[0];
			String fsVolumeNameWColon = new StringBuffer().append((String) oarr[1]).
				append(":").toString();

			fs_ctx = getFileSystemContext(fsServerOE);
			NWFileTrustee[] trusteeArray = new NWFileTrustee[1];
			// Blank rights on delete trustee
			trusteeArray[0] = new NWFileTrustee(trusteeName, (short) 0);

			NWFile.deleteTrustees(fs_ctx, new StringBuffer().
				append(fsVolumeNameWColon).append(fileNameBackslashed).toString(), trusteeArray);
		}
		catch (JCException jce)
		{
			throw resolveSPIException(jce, "deleteNSFileTrustee");
		}
	}

	/**
	 * <b>createNSFileObject</b><br>
	 * Create a file / directory entry:
	 *
	 * @param volumeOE ObjectEntry for the Volume of the file object.
	 * @param fileObject The file system object to be created
	 *
	 * @exception SPIException
	 *
	 */
	 public void createNSFileObject(ObjectEntry volumeOE,
	 							NSFileObject fileObject)
	 	throws SPIException
	 {
		// Perform an open with create in order to create the file
		//
		JCContext fs_ctx = null;
		String fileNameBackslashed = fileObject.getNameBackslashed();
		int createFlags;
		int attributes;
		int fileType = fileObject.getType();

		// Type 1 opens a file and closes it right away; type 2 creates a directory; any other type
		// is rejected.
		if (fileType == 1)
		{
			createFlags = 0;
			attributes = 3;
		}
		else if (fileType == 2)
		{
			createFlags = 16;
			attributes = 91;
		}
		else
			throw nsSpiException.newException("spi23");

		try
		{
			Object[] oarr = getServerOeAndVolId(volumeOE);
			ObjectEntry fsServerOE = (ObjectEntry) oarr[0];
			String fsVolumeNameWColon = new StringBuffer().append((String) oarr[1]).
				append(":").toString();

			fs_ctx = getFileSystemContext(fsServerOE);
			int fileHandle = NWFile.open(fs_ctx, new StringBuffer().
				append(fsVolumeNameWColon).append(fileNameBackslashed).toString(),
				(byte) 8,
				(short) 0,
				createFlags,
				(short) attributes);

			if (fileType == 1)
				NWFile.close(fs_ctx, fileHandle);
		}
		catch (JCException jce)
		{
			throw resolveSPIException(jce, "createNSFileObject");
		}
	 }

	/**
	 * <b>deleteNSFileObject</b><br>
	 * Delete a file / directory entry:
	 *
	 * @param volumeOE ObjectEntry for the Volume of the file object.
	 * @param fileObject The file system object to be deleted
	 *
	 * @exception SPIException
	 *
	 */
	 public void deleteNSFileObject(ObjectEntry volumeOE,
	 							NSFileObject fileObject)
	 	throws SPIException
	 {
		short searchAttr = (short) 0x8000;

	 	try
	 	{
			JCContext fs_ctx = null;
			String fileNameBackslashed = fileObject.getNameBackslashed();
			// We need to determine both the file server object as well as the
			// volume local name from the volume object:
			//
			Object[] oarr = getServerOeAndVolId(volumeOE);
			ObjectEntry fsServerOE = (ObjectEntry) oarr[0];
			String fsVolumeNameWColon = new StringBuffer().append((String) oarr[1]).
				append(":").toString();

			fs_ctx = getFileSystemContext(fsServerOE);
			NWFile.delete(fs_ctx, new StringBuffer().
				append(fsVolumeNameWColon).append(fileNameBackslashed).toString(), searchAttr);
		}
		catch (JCException jce)
		{
			throw resolveSPIException(jce, "deleteNSFileObject");
		}
	 }

	/**
	 * <b>getNSFileChildren</b><br>
	 * Returns an array of NSFileObject children for a specified parent directory.
	 *
	 * @param volumeOE ObjectEntry for the Volume
	 * @param dirObject NSFileObject for a dir
	 *
	 * @exception SPIException
	 *
	 */
	 public NSFileObject[] getNSFileChildren(ObjectEntry volumeOE,
	 							NSFileObject dirObject)
	 	throws SPIException
	 {
		return getNSFileChildren(volumeOE, dirObject, null);
	}

	/**
	 * <b>getNSFileChildren</b><br>
	 * Returns an array of NSFileObject children for a specified parent directory.
	 *
	 * @param volumeOE ObjectEntry for the Volume
	 * @param dirObject NSFileObject for a dir
	 * @param namePattern Pattern to use for listing like *.html; all entries if null
	 *
	 * @exception SPIException
	 *
	 */
	 public NSFileObject[] getNSFileChildren(ObjectEntry volumeOE,
	 							NSFileObject dirObject,
	 							String namePattern)
	 	throws SPIException
	 {
	 	JCContext fs_ctx = null;
	 	FileSearchCallback fileSearchCB;

		if (!(dirObject instanceof NSFileObjectImpl))
			throw nsSpiException.newException("spi22");
		String dirNameBackslashed = dirObject.getNameBackslashed();

		if (namePattern == null)
			namePattern = "*";

		// We need to determine both the file server object as well as the
		// volume local name from the volume object:
		//
		try
		{
			Object[] oarr = getServerOeAndVolId(volumeOE);
			ObjectEntry fsServerOE = (ObjectEntry) oarr[0];
			String fsVolumeNameWColon = new StringBuffer().append((String) oarr[1]).
				append(":").toString();

			fs_ctx = getFileSystemContext(fsServerOE);

			fileSearchCB = new FileSearchCallback(dirObject);

			String fullSearchName;
			if (dirNameBackslashed.length() == 0)
			{
				fullSearchName = new StringBuffer().append(fsVolumeNameWColon).
					append(namePattern).toString();
			}
			else
			{
				fullSearchName = new StringBuffer().append(fsVolumeNameWColon).
					append(dirNameBackslashed).append("\\").append(namePattern).toString();
			}
			NWFile.searchToCB(fs_ctx, fullSearchName, (short) 0x8000, fileSearchCB);
		}
		catch (JCException jce)
		{
			throw resolveSPIException(jce, "getNSFileChildren");
		}

		ArrayList fsarrlist = fileSearchCB.getNSFileObjects();
		int nsfize = fsarrlist.size();
		NSFileObject[] nsfoa = new NSFileObject[nsfize];

		// Make certain the object is properly typed:
		if (nsfize > 0)
			nsfoa = (NSFileObject[]) fsarrlist.toArray(nsfoa);
		return nsfoa;
	}
	/**
	 * <b>getTrusteeNSFileEffectiveRights</b><br>
	 * Determines the file effective rights for a file system trustee for a file.
	 *
	 * @param volumeOE ObjectEntry for the Volume of the file object
	 * @param trusteeName Trustee object name for the effective check
	 * @param fileObject The file system object.
	 * @exception SPIException
	 *
	 */
	 public NSFileRights getTrusteeNSFileEffectiveRights(	ObjectEntry volumeOE,
	 							String trusteeName,
	 							NSFileObject fileObject)
	 	throws SPIException
	 {
		try
		{
			// We need to determine both the file server object as well as the
			// volume local name from the volume object:
			//
			Object[] oarr = getServerOeAndVolId(volumeOE);
			ObjectEntry fsServerOE = (ObjectEntry) oarr[0];
			String fsVolumeNameWColon = new StringBuffer().append((String) oarr[1]).
				append(":").toString();

			JCContext fs_ctx = getFileSystemContext(fsServerOE);

			String[] dirFileArr = fileObject.getDirNameBaseNameBackslashed();
			int rawEffectiveRights = NWFile.getObjectEffectiveRights(fs_ctx,
				trusteeName,
				new StringBuffer().append(fsVolumeNameWColon).append(dirFileArr[0]).toString(),
				dirFileArr[1]);
			NSFileRightsImpl nsferi = new NSFileRightsImpl();
			nsferi.setRawFileRights((short) rawEffectiveRights);
			return nsferi;
		}
		catch (JCException jce)
		{
			throw resolveSPIException(jce, "getTrusteeNSFileEffectiveRights");
		}
	 }

	/**
	 * <b>getNSFileTrustees</b><br>
	 * Sets the trustees of a specified file/directory on a volume into the file object.
	 *
	 * @param volumeOE ObjectEntry for the Volume of the file object
	 * @param fileObject The file system object; call fileObject.getTrustees()
	 *                   to retrieve the trustees.
	 *
	 * @exception SPIException
	 *
	 */
	 public void getNSFileTrustees(ObjectEntry volumeOE,
	 							NSFileObject fileObject)
	 	throws SPIException
	 {
	 	getNSFileTrustee(volumeOE, fileObject, null);
	 }

	/**
	 * <b>getNSFileTrustee</b><br>
	 * Sets the trustees of a specified file/directory on a volume into the file object.
	 *
	 * @param volumeOE ObjectEntry for the Volume of the file object
	 * @param fileObject The file system object.
	 * @param optionalTrusteeName If not null, only this trustee is listed (with
	 *                            no rights if it is not a trustee of the file).
	 *
	 * @exception SPIException
	 *
	 */
	 public void getNSFileTrustee(	ObjectEntry volumeOE,
	 						NSFileObject fileObject,
	 						String optionalTrusteeName)
	 	throws SPIException
	 {
		if (!(fileObject instanceof NSFileObjectImpl))
			throw nsSpiException.newException("spi22");

		try
		{
			// We need to determine both the file server object as well as the
			// volume local name from the volume object:
			//
			Object[] oarr = getServerOeAndVolId(volumeOE);
			ObjectEntry fsServerOE = (ObjectEntry) oarr[0];
			String fsVolumeNameWColon = new StringBuffer().append((String) oarr[1]).
				append(":").toString();
			TrusteeCallback trusteeCB = new TrusteeCallback();

			JCContext fs_ctx = getFileSystemContext(fsServerOE);
			NWFile.getTrusteesToCB(fs_ctx,
				new StringBuffer().append(fsVolumeNameWColon).
					append(fileObject.getNameBackslashed()).toString(),
				(short) 0,
				trusteeCB);
			ArrayList tarrlist = trusteeCB.getNSFileTrustees();
			int nstsize = tarrlist.size();
			NSFileTrustee[] nsftrusteearr = new NSFileTrustee[nstsize];

			if (nstsize > 0)
				nsftrusteearr = (NSFileTrustee[]) tarrlist.toArray(nsftrusteearr);
			if (optionalTrusteeName != null)
			{
				NSFileTrustee foundTrustee = null;
				for (int ii = 0; ii < nstsize; ii++)
				{
					if (nsftrusteearr[ii].getTrusteeName().equalsIgnoreCase(optionalTrusteeName))
					{
						foundTrustee = nsftrusteearr[ii];
						break;
					}
				}
				// Not found: list the trustee without rights
				if (foundTrustee == null)
				{
					NSFileTrusteeImpl nsfti = new NSFileTrusteeImpl(optionalTrusteeName, null);
					nsftrusteearr = new NSFileTrustee[]{ nsfti };
				}
				else
					nsftrusteearr = new NSFileTrustee[]{ foundTrustee };
			}

			// Set this into the list:
			((NSFileObjectImpl) fileObject).setTrustees(nsftrusteearr);
		}
		catch (JCException jce)
		{
			throw resolveSPIException(jce, "getNSFileTrustee");
		}
	 }

	// Determine the host server entry and volume local name of a volume.
	//
	private Object[] getServerOeAndVolId(ObjectEntry volumeOE)
		throws SPIException
	{
		try
		{
			String attrHostServer = "Host Server";
			String attrHostResource = "Host Resource Name";
			String[] attrs = new String[] { attrHostServer, attrHostResource };
			ObjectAttribute[] volObjectAttrs =
				getAttributesImpl(volumeOE, attrs, 0, null, null);

			ObjectEntry serverOE = null;
			String volumeLocalId = "";
			for (int ii = 0; ii < volObjectAttrs.length; ii++)
			{
				ObjectAttribute oa = volObjectAttrs[ii];
				if (attrHostServer.equals(oa.getAttributeDefinition().getName()))
				{
					String serverDN = ((StringValue) oa.getValueComponents().nextElement()).getValue();
					serverOE = getObjectEntry(volumeOE.getRoot(), serverDN);
				}
				else if (attrHostResource.equals(oa.getAttributeDefinition().getName()))
				{
					volumeLocalId = ((StringValue) oa.getValueComponents().nextElement()).getValue();
				}
			}

			// Compares references, so only the initial empty default counts here; a value read
			// from the server is never equal to it.
			if (serverOE == null || volumeLocalId == "")
				throw resolveSPIException(NamespaceException.UNSUPPORTED_OPERATION, "");

			Object[] oarr = new Object[2];
			oarr[0] = serverOE;
			oarr[1] = volumeLocalId;
			return oarr;
		}
		catch (NamespaceException nse)
		{
			throw resolveSPIException(nse, "createDirectory");
		}
	} // end getServerOeAndVolId

	// Get the cached, licensed file system context of a server (created on first use).
	//
	private JCContext getFileSystemContext(ObjectEntry serverOE)
		throws SPIException
	{
		String serverName = getUnrootedName(serverOE);
		// File system contexts are cached per server and authenticated and licensed only once;
		// they stay open until freeFileSystemLicenseCache.
		JCContext fs_ctx = (JCContext) fileSystemContextHashMap.get(serverName);
		if (fs_ctx == null)
		{
			JCReferral serverAddress = getServerAddress(serverOE);

			fs_ctx = getContext(serverOE, 0);

			try
			{
				fs_ctx.setFlags(2, 0);

				fs_ctx.connect(0L, serverAddress);

				fs_ctx.authenticate();
				fs_ctx.licenseConnection();
				fileSystemContextHashMap.put(serverName, fs_ctx);
			}
			catch (JCException e)
			{
				throw resolveSPIException(e, "getFileSystemContext");
			}
		}
		return fs_ctx;
	}

	// Free the cached file system contexts.
	//
	private void freeFileSystemLicenseCache()
	{
		if (fileSystemContextHashMap.size() > 0)
		{
			Collection licensedServerCollection = fileSystemContextHashMap.values();
			Iterator lsIterator = licensedServerCollection.iterator();

			while (lsIterator.hasNext())
			{
				JCContext lsctx = (JCContext) lsIterator.next();
				lsctx.free();
			}
			fileSystemContextHashMap.clear();
		}
	}

	// Callback object to handle file system search callbacks.
	//
    class FileSearchCallback	implements NWFileSearchCB
    {
		private ArrayList m_fileList;
        private String parentDirWithSep;

        public FileSearchCallback(NSFileObject dirObject)
        {
			m_fileList = new ArrayList();
           	try
            {
	           	String dirName = dirObject.getNameBackslashed();

	            if (dirName.length() == 0)
    		       	parentDirWithSep = "";
        		else
	            	parentDirWithSep = new StringBuffer().append(dirName).append('\\').toString();
	        }
	        catch (SPIException e)
    	    {
        	    // If the directory name is unreadable the children get this marker prefix instead
        	    // of failing the search.
        	    parentDirWithSep = "?\\";
        	}
        }

        public int searchCallback(JCContext context, NWFileSearchInfo searchInfo)
        {
			int fileType = 1;

			if ((searchInfo.flags & 0x00000004) == 0x00000004)
			    fileType = 2;

			NSFileObjectImpl nsfoi = new NSFileObjectImpl(new StringBuffer().
				append(parentDirWithSep).append(searchInfo.name).toString(), fileType);
            m_fileList.add(nsfoi);
			return 0;
        }
        public ArrayList getNSFileObjects()
		{
        	return m_fileList;
        }
    }

		// Callback object to collect the paths of trustee scans.
		//
		class ScanTrusteePathsCallback
			implements NWFileScanTrusteePathsCB
		{
			private ArrayList m_trusteeFileList;
			public ScanTrusteePathsCallback()
			{
				m_trusteeFileList = new ArrayList();
			}

			public int scanTrusteePathsCallback(JCContext context, String trusteeDN, String path, short trusteeRights)
			{
				// Paths arrive as "VOL:dir\\file"; everything before the first colon is dropped.
				int colonOff = path.indexOf(':');
				// Strip embedded volume name portion
				String fileName = path.substring(colonOff + 1);
				NSFileObjectImpl nsfo = new NSFileObjectImpl(fileName, 0);
                m_trusteeFileList.add(nsfo);
				return 0;
			}
			public ArrayList getTrusteesPaths()
			{
				return m_trusteeFileList;
			}
		}

    // Callback object to handle file system trustee callbacks.
	//
	class TrusteeCallback
		implements NWFileTrusteeCB
	{
		private ArrayList m_trusteeList;
		public TrusteeCallback()
		{
			m_trusteeList = new ArrayList();
		}
		public int trusteeCallback(JCContext context, int entryID, String trusteeDN, short trusteeRights)
		{
			try
			{
				NSFileRightsImpl nsfri = new NSFileRightsImpl();
				nsfri.setRawFileRights(trusteeRights);
				NSFileTrusteeImpl nsftrustee = new NSFileTrusteeImpl(trusteeDN, nsfri);
				m_trusteeList.add(nsftrustee);
				return 0;
			}
			catch (JCException jce)
			{
				Debug.out("Error in trusteeCallback for: " + trusteeDN);
				Debug.out("    " + jce.toString());
				// Returning a nonzero error code hands the failure back to the scan in progress.
				return jce.getErrorCode();
			}
		}
		public ArrayList getNSFileTrustees()
		{
			return m_trusteeList;
		}
	}

}
