package com.novell.admin.ns.nds.jclient;
import com.novell.admin.common.exceptions.AdminNamespaceExceptionReference;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.exceptions.SimpleSPIException;
import com.novell.admin.common.exceptions.UnexpectedErrorException;
import com.novell.admin.common.exceptions.UniqueSPIException;
import com.novell.admin.event.DirectoryEventImpl;
import com.novell.admin.event.DirectoryEventListener;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.ClassDefinition;
import com.novell.admin.ns.NSFileNamespace;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NSObjectCache;
import com.novell.admin.ns.NSUtil;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.StringValue;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSchemaDefinition;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.snapin.Debug;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.SnapinVetoException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;
import novell.jclient.JCAclValue;
import novell.jclient.JCContext;
import novell.jclient.JCException;
import novell.jclient.JCValue;
import novell.jclient.JClient;

/**
 * NDS namespace implementation backed by JClient.
 */
public final class NDSNamespaceImpl implements NDSNamespace, NSFileNamespace
{

	// The exception that was encountered while initializing JClient - if there
	// is one.
	private static Exception initException;

	private Hashtable treeCache = new Hashtable();

	private Hashtable contextCache = new Hashtable();

	/**
	 * HashMap to store File System Contexts
	 */
	private HashMap fileSystemContextHashMap = new HashMap();

	/**
	 * HashMap to store secureNCP tree context
	 */
	private HashMap secureNCPTreeHashMap = new HashMap();

	/**
	 * Flag to enable secureNCP: Should be set to true to check for secureNCP support.
	 */
	private boolean checkForSecureNCP = false;

	private Hashtable schemaCache = new Hashtable();

	private Hashtable whoamiCache = new Hashtable();

	private Hashtable serverInfoCache = new Hashtable();

	private Hashtable blockedCache = new Hashtable();

	private Hashtable pseudoCache = new Hashtable();

	private Hashtable pseudoReverseCache = new Hashtable();

	private Hashtable defaultConnectionInfoCache = new Hashtable();

	private String currentTree = null;

	private NSObjectCache nsObjectLookupTable = new NSObjectCache();

	private ObjectType treeOT = new ObjectType("Top", this, true);

	private Shell shell;

	private static final char SEP_CHAR = '.';

	private static final String SEP_STRING = new String(".");

	private static final String VALUE_STRING = new String("=");

	/**
	 * The leading two characters and the trailing NUL frame the delimiter set passed to JClient
	 * name handling; the set differs from TYPEDNAMEDELIMITERS only in its first character.
	 */
	private static final String DELIMITERS = new String(new char[]{ 0x30, 0x30, SEP_CHAR, SEP_CHAR, '+', '=', '*',
		(char) 0x5C, 0 });

	/**
	 * Same layout as DELIMITERS except for the first character, so the two strings select
	 * different name handling while sharing the separator, '+', '=', '*' and backslash characters.
	 */
	private static final String TYPEDNAMEDELIMITERS = new String(new char[]{ 0x31, 0x30, SEP_CHAR, SEP_CHAR, '+', '=',
		'*', (char) 0x5C, 0 });

	/**
	 * Default cap on items per enumeration; MAX_ITEMS_FOR_ENUMERATION starts from it and is not
	 * final, so it can change at run time.
	 */
	private static final int DEFAULT_MAX_ITEMS_FOR_ENUMERATION = 1000;

	private static int MAX_ITEMS_FOR_ENUMERATION = DEFAULT_MAX_ITEMS_FOR_ENUMERATION;

	/**
	 * The maximum length of the name identifying the type of the attribute
	 */
	private static final int MAX_NAME_LENGTH = 256;

	private static final int MODIFY_ENTRIES_SIZE = 250;

	private static final int CONTEXT_CTX_IGNORE_CONNECT_ERR = 0x00002000;

	public static final long CONNECTION_FLAG_IGNORE_ADDR_CACHE = 0x00000004;

	public static final Class JCContext_CLASS = JCContext.class;

	public static final Class JCACLVALUE_CLASS = JCAclValue[].class;

	private UniqueSPIException uniqueSPIException = new UniqueSPIException(
			"com.novell.admin.common.exceptions.NSIClientResourceBundle");

	private SimpleSPIException nsSpiException = new SimpleSPIException("com.novell.admin.ns.NSResourceBundle");

	private static final int COMPONENT_CREATION = 3;

	// Begin access confidence hack
	private boolean specialModeExists = false;

	private static final int ACCESSCONFIDENCESETBITS = 0x00000008;

	private static final int ACCESSCONFIDENCECLEARBITS = 0x00000006;

	private int accessConfidenceUseCount = 0;

	// End access confidence hack

	// Begin disable dereference hack
	private static final int DISABLEDEREFERENCECLEARBITS = 0x00000040;

	private boolean disableDereferenceMode = false;

	// End disable dereference hack

	// Begin FileSystem Impl

	private static final int FS_TYPE_VOLUME = 1;

	private static final int FS_TYPE_DIRECTORY = 2;

	private static final int FS_TYPE_FILE = 3;

	private static final String FS_ID_VOLUME = "Netware Volume";

	private static final String FS_ID_DIRECTORY = "Directory";

	private static final String FS_ID_FILE = "File";

	private static final String FS_ID_UNKNOWN = "Unknown";

	private static final char FS_FEDERATED_TAGCHAR = '<';

	private static final String FS_FEDERATED_BEGINTAG = "<fs>";

	private static final String FS_FEDERATED_ENDTAG = "</fs>";

	private ObjectType fsVolumeObjectType = null;

	private ObjectType fsDirectoryObjectType = null;

	private ObjectType fsFileObjectType = null;

	// End FileSystem Impl
	private Hashtable directoryEventListeners = new Hashtable();

	private static Class JClientClass = null;

	/**
	 * Used to call into the JCACLValue APIs via Java Reflection.
	 */
	private static Class AJClientClass = null;

	private static Method JClientMethod = null;

	private static final String WARNSECURENCP_LOGIN = "Login tried to access an Encrypted Attribute over an insecure channel. Trying secure";

	private static final String WARNSECURENCP_READ = "Tried to read an Encrypted Attribute over an insecure channel. Trying secure";

	private static final String WARNSECURENCP_CREATE = "Tried to create with an Encrypted Attribute over an insecure channel. Trying secure";

	private static final String WARNSECURENCP_MODIFY = "Tried to modify an Encrypted Attribute over an insecure channel. Trying secure";

	private static final String WARNSECURENCP_RENAME = "Tried to rename and object with an Encrypted Attribute over an insecure channel. Trying secure";

	private static final String WARNSECURENCP_MOVE = "Tried to move an object with an Encrypted Attribute over an insecure channel. Trying secure";

	private static final String WARNSECURENCP_DELETEATTR = "Tried to delete an Encrypted Attribute over an insecure channel. Trying secure";

	private static final String WARNSECURENCP_DELETEOBJ = "Tried to delete an object with an Encrypted Attribute over an insecure channel. Trying secure";

	private static final String WARNSECURENCP_OPENSTREAM = "Tried to open stream with an Encrypted Attribute over an insecure channel. Trying secure";

	private static final String WARNSECURENCP_CLOSESTREAM = "Tried to close stream with  an Encrypted Attribute over an insecure channel. Trying secure";

	private static final String WARNSECURENCP_READSTREAM = "Tried to read stream with  an Encrypted Attribute over an insecure channel. Trying secure";

	private static final String WARNSECURENCP_WRITESTREAM = "Tried to write stream with  an Encrypted Attribute over an insecure channel. Trying secure";

	/**
	 * Native libraries must be loaded before JClient.initialize on Windows. Any failure, including
	 * a missing library (an Error), is kept in initException instead of failing class loading.
	 */
	static
	{
		try
		{
			String nsPlatform = NSUtil.getPlatform();

			// Load Windows native library files
			if (nsPlatform.equals("windows"))
			{
				System.loadLibrary("ntls");
				System.loadLibrary("nmasmsg");
				System.loadLibrary("nmas");
			}

			setJClientInUse();
			JClient.initialize();
		}
		catch (Throwable t)
		{
			initException = new Exception("Unable to initialize JClient: " + t.toString(), t);
			Debug.out(initException.toString(), 1);
			Debug.out("This could be because of NICI or native library issues\n", 1);
		}
	}

	public static void setJClientInUse()
	{
		if (JClientClass == null)
		{
			JClientClass = JClient.class;

		}
	}

	/**
	 * Clears the class reference before native cleanup; setJClientInUse will set it again on the
	 * next construction.
	 */
	public static void staticCleanup()
	{
		JClientClass = null;
		JClient.cleanup();
	}

	public NDSNamespaceImpl()
	{
		try
		{
			this.constructorInit();
		}
		catch (SPIException spie)
		{
			// This constructor swallows the init failure so the object can still be built;
			// initException is non-null whenever constructorInit threw for this reason.
			Debug.out("Using Default Constructor" + initException.toString(), 1);
		}

	}

	public NDSNamespaceImpl(final Object holder) throws SPIException
	{
		this.constructorInit();

	}

	private void constructorInit() throws SPIException
	{
		setJClientInUse();
		pseudoCache.put("[Public]", ".[Public].");
		pseudoCache.put("[This]", ".[This].");
		pseudoCache.put("[Inheritance Mask]", ".[Inheritance Mask].");

		// The empty distinguished name maps back to "[Root]"; the other entries map the dotted
		// forms back to the bare pseudo names.
		pseudoReverseCache.put("", "[Root]");
		pseudoReverseCache.put(".[Public].", "[Public]");
		pseudoReverseCache.put(".[This].", "[This]");
		pseudoReverseCache.put(".[Inheritance Mask].", "[Inheritance Mask]");

		// The pseudo-name tables are filled before the check so even a failing instance has them;
		// the throw then reports the JClient start-up failure.
		if (initException != null)
		{
			throw resolveSPIException(initException, "constructorInit");
		}
	}

	public String getNamespaceVersion()
	{
		return "1.3.6.1";
	}

	// /////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// /////////////////////////////////////////////// Management Methods
	// ////////////////////////////////////////////////////
	// /////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

	public void create(final NSObject obj) throws SPIException, SnapinVetoException
	{
		this.create(obj, null);
	}

	public void create(final NSObject obj, final ObjectEntry serverOE) throws SPIException, SnapinVetoException
	{
		JCContext ctx = null;
		try
		{
			// seperate the objectName to create in RDN syntax
			ObjectEntry oe = obj.getObjectEntry();
			String simpleOEName = oe.getName();
			String rdnName = simpleOEName;
			String tree = oe.getRoot().getName();
			DirectoryEventImpl event = new DirectoryEventImpl();

			// The pre-create notification can veto: any non-empty string returned aborts before
			// any directory call is made.
			String retVal = notifyDirectoryEventListeners(32, oe, null, event);
			if (retVal != null && retVal.length() > 0)
			{
				throw new SnapinVetoException(retVal);
			}

			// convert the ObjectAttribute to JCValues
			Vector attrs = new Vector();
			Vector streamAttrs = new Vector();
			String[] attrNames = obj.getAttributes();
			boolean foundAnyNaming = false;
			boolean foundMandatoryNaming = false;
			String namingAttrName = null;
			String attrNameToAdd = null;
			for (int i = 0; i < attrNames.length; i++)
			{
				attrNameToAdd = attrNames[i];

				// Special processing if this is a naming attribute.
				if (!foundMandatoryNaming && obj.isNamedBy(attrNameToAdd))
				{
					boolean isMand = obj.isAttributeMandatory(attrNameToAdd);

					// If this is the first naming attribute encountered or
					// this naming attribute is mandatory...
					if (!foundAnyNaming || isMand)
					{
						// If this naming attributes value matches the
						// simple name of the object to be created...
						StringValue strVal = (StringValue) obj.getAttribute(attrNameToAdd).getValueComponents()
								.nextElement();
						String attrVal = strVal.getValue();
						if (attrVal.equals(simpleOEName))
						{
							// Set the flags indicating this naming attribute
							// has been found.
							foundAnyNaming = true;
							if (isMand)
							{
								foundMandatoryNaming = true;
							}

							// Do not add this naming attribute to the list
							// of attributes to be added.
							// Use this naming attribute as the relative
							// distinguished name, rather than the object
							// entry name.
							rdnName = new String(attrNameToAdd + VALUE_STRING + simpleOEName);

							// A previously chosen naming attribute is added
							// as an ordinary attribute instead.
							String holdingName = namingAttrName;
							namingAttrName = attrNameToAdd;
							attrNameToAdd = holdingName;
						}
					}
				}

				if (attrNameToAdd != null)
				{
					// Stream attributes are remembered for a second pass but are still converted
					// below, so they also go into the create request.
					if (obj.getAttribute(attrNameToAdd).getAttributeDefinition().getSyntax() == NDSSyntax.SYN_STREAM)
					{
						streamAttrs.addElement(obj.getAttribute(attrNameToAdd));
					}
					Vector attr = convertToJCValue(obj.getAttribute(attrNameToAdd), 2, tree);
					for (int j = 0; attr != null && j < attr.size(); j++)
					{
						attrs.addElement(attr.elementAt(j));
					}
				}
			}

			JCValue[] attrSet = new JCValue[attrs.size()];
			attrs.copyInto(attrSet);

			if (serverOE == null)
			{
				ctx = getContext(oe.getParent(), 68);
			}
			else
			{
				ctx = getContext(oe.getParent(), 68, serverOE);
			}

			try
			{
				JClient.createEntry(ctx, rdnName, attrSet);
			}
			catch (JCException jce)
			{
				// A failed create is handed to the secure retry path, which decides from the
				// exception whether to try again or to rethrow.
				secureRetryCreate(ctx, jce, rdnName, attrSet);
			}

			// Stream values are written after the entry exists
			for (int j = 0; streamAttrs != null && j < streamAttrs.size(); j++)
			{
				addStreamValue(oe, (ObjectAttribute) streamAttrs.elementAt(j), 5, serverOE);
			}

			// The post-create notification reuses the same event object as the veto check, so
			// listeners can carry state between the two calls; its return value is ignored.
			notifyDirectoryEventListeners(16, oe, null, event);
		}
		catch (JCException e)
		{
			throw resolveSPIException(e, "");
		}
		finally
		{
			// Every context obtained here is released in finally, whether the operation succeeded,
			// was vetoed or failed.
			if (ctx != null)
			{
				ctx.free();
			}
		}
	}

	public void delete(ObjectEntry obj) throws SPIException, SnapinVetoException
	{
		this.delete(obj, null);
	}

	public void delete(ObjectEntry obj, ObjectEntry serverOE) throws SPIException, SnapinVetoException
	{
		JCContext ctx = null;
		try
		{
			DirectoryEventImpl event = new DirectoryEventImpl();
			String retVal = notifyDirectoryEventListeners(33, obj, null, event);
			if (retVal != null && retVal.length() > 0)
			{
				throw new SnapinVetoException(retVal);
			}
			if (serverOE == null)
				ctx = getContext(obj, 4);
			else
			{
				ctx = getContext(obj, 4, serverOE);
			}

			try
			{
				JClient.removeEntry(ctx);
			}
			catch (JCException jce)
			{
				secureRetryRemoveEntry(ctx, jce);
			}

			notifyDirectoryEventListeners(17, obj, null, event);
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
	 * This method moves an existing object specified in fromObjEntry to the container specified in newParent.
	 *
	 * @param fromObjEntry
	 * @param newParent
	 * @return the moved object
	 * @throws SPIException
	 */
	public ObjectEntry move(ObjectEntry fromObjEntry, ObjectEntry newParent) throws SPIException, SnapinVetoException
	{
		JCContext toContext = null;
		JCContext fromContext = null;
		try
		{
			// The target entry is built before the veto check so listeners see both the source and
			// the destination container.
			ObjectEntry childObjEntry = createObjectEntry(newParent, fromObjEntry.getName(), fromObjEntry.getObjectType()
					.getName());

			DirectoryEventImpl event = new DirectoryEventImpl();// Created here so we can send both the existing
			// objectentry and the new ObjectEntry
			// New ObjectEntry must be created so we know which container we are moving to, not only which tree
			String retVal = notifyDirectoryEventListeners(34, fromObjEntry, childObjEntry, event);
			if (retVal != null && retVal.length() > 0)
			{
				throw new SnapinVetoException(retVal);
			}

			// Get context to source and destination
			toContext = getContext(newParent, 8);
			// Two contexts are needed because moveEntry takes both the source and the destination;
			// both are freed in finally even if only one was obtained.
			fromContext = getContext(fromObjEntry, 8);

			try
			{
				// Move the entry now
				JClient.moveEntry(fromContext, toContext, 1L, fromObjEntry.getName());
			}
			catch (JCException jce)
			{
				secureRetryMoveEntry(fromContext, toContext, jce, 1L, fromObjEntry.getName());
			}

			notifyDirectoryEventListeners(18, fromObjEntry, childObjEntry, event);
			return childObjEntry;
		}
		catch (Exception e)
		{
			throw resolveSPIException(e, "");
		}
		finally
		{
			if (toContext != null)
			{
				toContext.free();
			}
			if (fromContext != null)
			{
				fromContext.free();
			}
		}
	}

	// This method renames an existing object specified in fromObjEntry to
	// newName, deleting the old name.
	public ObjectEntry rename(ObjectEntry fromObjEntry, String newName) throws SPIException, SnapinVetoException
	{
		JCContext ctx = null;
		try
		{
			// The renamed entry is built first so listeners get both the old and the new names
			// before anything changes.
			ObjectEntry newObjEntry = createObjectEntry(fromObjEntry.getParent(), newName,
					fromObjEntry.getObjectType().getName());

			DirectoryEventImpl event = new DirectoryEventImpl();// Created here so we can send both the existing
			// objectentry and the new ObjectEntry
			// New ObjectEntry must be created so we have both the from and the to names
			String retVal = notifyDirectoryEventListeners(35, fromObjEntry, newObjEntry, event);
			if (retVal != null && retVal.length() > 0)
			{
				throw new SnapinVetoException(retVal);
			}

			// Get the context first
			ctx = getContext(fromObjEntry, 4);

			try
			{
				// Rename the entry now
				JClient.modifyRDN(ctx, newName, true);
			}
			catch (JCException jce)
			{
				secureRetryModifyRDN(ctx, jce, newName, true);
			}
			notifyDirectoryEventListeners(19, fromObjEntry, newObjEntry, event);
			return newObjEntry;
		}
		catch (Exception x)
		{
			throw resolveSPIException(x, "");
		}
		finally
		{
			if (ctx != null)
			{
				ctx.free();
			}
		}
	}

	public NSObject createNSObject(ObjectEntry objEntry, Vector attributes, long rev) throws NamespaceException
	{
		return this.createNSObject(objEntry, attributes, true);
	}

	public NSObject createNSObject(ObjectEntry objEntry, Vector attributes, boolean bValidate) throws NamespaceException
	{
		// Create the new object
		NDSObjectImpl newNSObject = new NDSObjectImpl(objEntry, attributes, 0L);

		// Set the object class attribute.

		// If there is not already an object class attribute...
		if (newNSObject.getAttribute("Object Class") == null)
		{
			try
			{
				NDSSchemaDefinition schema = (NDSSchemaDefinition) getSchemaDefinition(objEntry);

				// Object Class name is the the object type. Create the
				// object class attribute value.
				ValueComponent[] objClassVals = { new StringValue(NDSSyntax.SYN_CLASS_NAME,
						objEntry.getObjectType().getName()) };

				// Create the object class attribute.
				NDSObjectAttribute objClassAttr = new NDSObjectAttribute(schema
						.getAttributeDefinition("Object Class"), objClassVals);

				// Add the object class attribute to the object.
				newNSObject.initObjectClassAttribute(objClassAttr);
			}
			catch (SPIException x)
			{
				// If this exception is encountered, the schema and
				// object class
				// definition checks should catch it as well.
				throw NamespaceException.MISSING_OBJECT_CLASS_ATTRIBUTE;
			}
		}

		// If the calling app does not want the new object validated,
		// return now.
		if (!bValidate)
		{
			return newNSObject;
		}

		// Check that all mandatory attributes are present in the object.
		try
		{
			ClassDefinition classDef = this.getClassDefinition(objEntry, objEntry.getObjectType().getName());
			AttributeDefinition[] mandatoryAttributes = classDef.getMandatoryAttributes();
			for (int i = 0; i < mandatoryAttributes.length; i++)
			{
				String attrName = mandatoryAttributes[i].getName();
				if (newNSObject.getAttribute(attrName) == null)
				{
					throw NamespaceException.MISSING_MANDATORY_ATTRIBUTE;
				}
			}

			// At least one naming attribute must be present in the object.
			AttributeDefinition[] namingAttributes = classDef.getNamingAttributes();
			for (int i = 0; i < namingAttributes.length; i++)
			{
				// Just check if one is there, order does not matter.
				String attrName = namingAttributes[i].getName();
				if (newNSObject.getAttribute(attrName) != null)
				{
					return newNSObject;
				}
			}

			// It is okay if there are no naming values associated with this
			// object class.
			if (namingAttributes.length != 0)
			{
				throw NamespaceException.MISSING_NAMING_ATTRIBUTE;
			}
		}
		catch (SPIException x)
		{
			throw new UnexpectedErrorException();
		}
		return newNSObject;
	}

	public NSObject createNSObject(ObjectEntry objEntry, Vector attributes) throws NamespaceException
	{
		return this.createNSObject(objEntry, attributes, true);
	}

	// Creates a shadow object that is not validated against the schema
	public NSObject createShadowNSObject(ObjectEntry objEntry) throws NamespaceException
	{
		// Create the new object
		NDSObjectImpl newNSObject = new NDSObjectImpl(objEntry, null, 0L);

		newNSObject.setShadowSign(true);
		// Set the object class attribute.

		// If there is not already an object class attribute...
		if (newNSObject.getAttribute("Object Class") == null)
		{
			try
			{
				NDSSchemaDefinition schema = (NDSSchemaDefinition) getSchemaDefinition(objEntry);

				// Object Class name is the the object type. Create the
				// object class attribute value.
				ValueComponent[] objClassVals = { new StringValue(NDSSyntax.SYN_CLASS_NAME,
						objEntry.getObjectType().getName()) };

				// Create the object class attribute.
				NDSObjectAttribute objClassAttr = new NDSObjectAttribute(schema
						.getAttributeDefinition("Object Class"), objClassVals);

				// Add the object class attribute to the object.
				newNSObject.initObjectClassAttribute(objClassAttr);
			}
			catch (SPIException x)
			{
				// If this exception is encountered, the schema and
				// object class
				// definition checks should catch it as well.
				throw NamespaceException.MISSING_OBJECT_CLASS_ATTRIBUTE;
			}
		}
		return newNSObject;
	}

	// /////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// /////////////////////////////////////////////// Attribute Methods
	// ///////////////////////////////////////////////////////
	// /////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

	public ObjectAttribute getAttribute(ObjectEntry obj, String attrStr) throws SPIException
	{
		try
		{
			String[] attrs =
					{ attrStr };
			ObjectAttribute[] attributes = getAttributes(obj, attrs);

			// An empty result means the attribute is absent and null is returned instead of an
			// exception.
			if (attributes.length <= 0)
			{
				return null;
			}
			else
				return attributes[0];
		}
		catch (NamespaceException x)
		{
			throw resolveSPIException(x, "");
		}
	}

	public ObjectAttribute[] getAttributes(ObjectEntry obj) throws SPIException
	{
		try
		{
			// A null name array asks getAttributesImpl for all attributes.
			return getAttributes(obj, (String[]) null);
		}
		catch (NamespaceException e)
		{
			throw resolveSPIException(e, "");
		}
	}

	public ObjectAttribute[] getAttributes(ObjectEntry obj, String[] attrStrings) throws SPIException, NamespaceException
	{
		return getAttributesImpl(obj, attrStrings, 0, null, null);
	}

	public ObjectAttribute[] getAttributes(ObjectEntry obj, String[] attrStrings, ObjectEntry serverOE)
			throws SPIException, NamespaceException
	{
		return getAttributesImpl(obj, attrStrings, 0, null, serverOE);
	}

	public ObjectAttribute[] getAttributes(ObjectEntry obj, String[] attrStrings, int getAttrFlags, ObjectEntry serverOE)
			throws SPIException, NamespaceException
	{
		return getAttributesImpl(obj, attrStrings, getAttrFlags, null, serverOE);
	}

	public ObjectAttribute[] getAttributes(ObjectEntry obj, String[] attrStrings, int getAttrFlags,
			AdminNamespaceExceptionReference aneRef, ObjectEntry serverOE) throws SPIException, NamespaceException
	{
		return getAttributesImpl(obj, attrStrings, getAttrFlags, aneRef, serverOE);
	}

	// /////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// ///////////////////////////////////////////////// DIRECTORY EVENT
	// /////////////////////////////////////////////////////
	// /////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	public void addDirectoryEventListener(DirectoryEventListener listener, int operation, String objectType)
	{
		// Listeners are keyed by "operation,TYPE" with the type upper-cased, so registration
		// ignores the case of the type name. A null objectType throws here.
		ArrayList list = (ArrayList) directoryEventListeners.get(new StringBuffer().append(operation).append(",").append(
				objectType.toUpperCase()).toString());
		if (list == null)
			list = new ArrayList();
		list.add(listener);
		// The list is put back even when it already existed; this is harmless because the same
		// list object is stored.
		directoryEventListeners.put(new StringBuffer().append(operation).append(",").append(objectType.toUpperCase())
				.toString(), list);
	}

	public void removeDirectoryEventListener(DirectoryEventListener listener)
	{
		// Listeners are stored in lists keyed by "operation,TYPE"
		Enumeration lists = directoryEventListeners.elements();
		while (lists.hasMoreElements())
		{
			((ArrayList) lists.nextElement()).remove(listener);
		}
	}

}
