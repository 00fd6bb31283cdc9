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
import com.novell.admin.common.exceptions.AdminError;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.SchemaDefinition;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.BackLinkFacade;
import com.novell.admin.ns.nds.CaseIgnoreListFacade;
import com.novell.admin.ns.nds.EmailAddressFacade;
import com.novell.admin.ns.nds.FaxNumberFacade;
import com.novell.admin.ns.nds.HoldFacade;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSClassDefinition;
import com.novell.admin.ns.nds.NDSClassFlags;
import com.novell.admin.ns.nds.NDSNCPExtension;
import com.novell.admin.ns.nds.NDSNamespaceException;
import com.novell.admin.ns.nds.NetAddressFacade;
import com.novell.admin.ns.nds.ObjectACLFacade;
import com.novell.admin.ns.nds.OctetListFacade;
import com.novell.admin.ns.nds.PathFacade;
import com.novell.admin.ns.nds.PostalAddressFacade;
import com.novell.admin.ns.nds.ReplicaPointerFacade;
import com.novell.admin.ns.nds.TimeStampFacade;
import com.novell.admin.ns.nds.TypedNameFacade;
import com.novell.admin.ns.nds.UnknownFacade;
import java.util.Date;
import novell.jclient.JCBacklinkValue;
import novell.jclient.JCBooleanValue;
import novell.jclient.JCCEstringValue;
import novell.jclient.JCCIlistValue;
import novell.jclient.JCCIstringValue;
import novell.jclient.JCClassnameValue;
import novell.jclient.JCCounterValue;
import novell.jclient.JCDistnameValue;
import novell.jclient.JCEmailValue;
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
import com.novell.admin.ns.nds.NDSSchema;
import com.novell.application.console.snapin.DefaultIndexedObjectEntryEnumeration;
import com.novell.application.console.snapin.DefaultObjectEntryEnumeration;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.ObjectEntryParentAndSimpleName;
import com.novell.application.console.snapin.ResultModifier;
import com.novell.application.console.snapin.context.GetChildrenContext;
import java.util.Collection;
import java.util.ListIterator;
import novell.jclient.JCEntryInfo;
import novell.jclient.JCEntryInfoEmptyFieldException;
import com.novell.admin.event.DirectoryModifyEventImpl;
import com.novell.admin.ns.DefaultNSObject;
import com.novell.admin.ns.MODObject;
import com.novell.admin.ns.MOOManager;
import com.novell.admin.ns.MOOManagerCallBack;
import com.novell.admin.ns.MultiObjModificationCallBack;
import com.novell.admin.ns.ObjectOperation;
import com.novell.admin.ns.Rights;
import com.novell.admin.ns.StreamValue;
import com.novell.admin.ns.nds.MultiObjModificationNamespaceImpl;
import com.novell.admin.ns.nds.NDSPropertyRights;
import com.novell.application.console.snapin.ObjectEntryCollection;
import java.io.InputStream;
import java.util.NoSuchElementException;
import com.novell.admin.common.security.ChangePassword;
import com.novell.admin.common.security.Login;
import com.novell.admin.common.security.SetPassword;
import novell.jclient.JCPingInfo;
import com.novell.admin.ns.PartitionService;
import com.novell.application.console.snapin.InitSnapinInfo;
import java.util.Arrays;
import com.novell.admin.event.DirectoryEvent;
import com.novell.admin.event.ModifiedAttributeDefinition;
import com.novell.admin.ns.BooleanValue;
import com.novell.admin.ns.DateValue;
import com.novell.admin.ns.HexValue;
import com.novell.admin.ns.LongValue;
import java.util.Iterator;
import java.net.InetAddress;
import java.net.UnknownHostException;
import com.novell.admin.ns.NSFileObject;
import com.novell.admin.ns.NSFileRights;
import com.novell.admin.ns.NSFileTrustee;
import novell.jclient.NWFile;
import novell.jclient.NWFileEntryInfo;
import novell.jclient.NWFileScanTrusteePathsCB;
import novell.jclient.NWFileTrustee;
import novell.jclient.NWFileVolumesOnServerCB;
import com.novell.admin.ns.FSComparator;
import java.util.Collections;
import java.util.Comparator;
import novell.jclient.NWFileRestriction;
import novell.jclient.NWFileSearchCB;
import novell.jclient.NWFileSearchInfo;
import novell.jclient.NWFileTrusteeCB;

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


	private ObjectAttribute[] getAttributesImpl(ObjectEntry obj, String[] attrStrings, int getAttrFlags, AdminNamespaceExceptionReference aneRef, ObjectEntry serverOE)
			throws SPIException, NamespaceException {
		Vector ndsAttrs = new Vector();
		JCContext ctx = null;
		/**
		 * getAttrFlags bits:
		 * 1 only static values: no stream contents
		 * 2 read through a context configured for writing
		 * 4 pass exceptions back through aneRef
		 */
		boolean useContextStaticValues = false;
		boolean doExceptionReference = false;
		if (aneRef != null) {
			// A reused reference is cleared first, so a leftover exception from an earlier call is
			// not reported as this call's failure.
			aneRef.setAdminNamespaceException(null);
		}

		try {

			// Bit 2 of the resolve flags is replaced by bit 4 when getAttrFlags bit 2 asks for a
			// context configured for writing. For example, 66 becomes 68, the same value
			// deleteAttributeValues uses.
			int resolveFlags = 66;

			if (getAttrFlags != 0) {
				if ((getAttrFlags & 2) == 2){
					resolveFlags &= ~2;
					resolveFlags |= 4;
				}
				if ((getAttrFlags & 1) == 1) {
					useContextStaticValues = true;
				}
				if ((getAttrFlags & 4) == 4) {
					doExceptionReference = true;
				}
			}

			JCValue[] values = null;

			JCReadFilter filter = new JCReadFilter(false, new JCTimestamp(), attrStrings);

			ctx = getContext(obj, resolveFlags, serverOE);

			if (useContextStaticValues) {
				// This context flag applies only when bit 1 of getAttrFlags is set, and it is set
				// before the read so that the read uses it.
				ctx.setFlags(536870912, 0);
			}

			if (doExceptionReference) {
				JCExceptionReference myjcerEx = new JCExceptionReference();
				// In exception-reference mode, errors come back through myjcerEx rather than being
				// thrown. They go to aneRef when one is given; otherwise the resolved exception is
				// thrown.
				values = JClient.readEntry(ctx, 1L, filter, myjcerEx);

				JCException jce = myjcerEx.getException();
				if (jce != null) {
					// The retry gets the values from the first attempt. Whatever it returns
					// replaces them, and its error, if any, is read again from myjcerEx.
					values = secureRetryReadEntry(ctx, jce, 1L, filter, myjcerEx, values);

					jce = myjcerEx.getException();
					if (jce != null) {
						SPIException spie = resolveSPIException(jce, "getAttributesImpl");
						if (aneRef == null)
							throw spie;
						else
							aneRef.setAdminNamespaceException(spie);
					}
				}
			} else {
				try {
					values = JClient.readEntry(ctx, 1L, filter);
				} catch (JCException jce) {
					// Without an exception reference, a failed read is retried once. Any
					// JCException from the retry reaches the outer catch.
					values = secureRetryReadEntry(ctx, jce, 1L, filter, null, null);
				}
			}

			if (values != null) {
				for (int i = 0; i < values.length;) {

					NDSAttributeDefinition attrDef;
					// The attribute definition comes from the schema of the object being read, and
					// it is passed to each NDSObjectAttribute and to stream factories.
					attrDef = (NDSAttributeDefinition) (getSchema(obj).getAttributeDefinition(values[i].attributeName));

					// Values of one attribute come one after another; each case consumes all of them.
					Vector attrValues = new Vector();
					switch (values[i].syntax) {
					case 0:
						// Values of the same attribute arrive next to each other, so each case
						// loops until the attribute name changes. The loop leaves i on the first
						// value of the next attribute, which the outer for statement relies on
						// because it never increments i itself.
						do {
							attrValues.addElement(UnknownFacade.createValueList(values[i].attributeName, values[i].syntax, ((JCUnknownValue) (values[i])).getData()));
						} while (++i < values.length && true == values[i - 1].attributeName.equals(values[i].attributeName));
						break;
					case 1:

						do {
							String distName = ((JCDistnameValue) (values[i])).getDistname();

							// Distinguished names go through pseudoReverseFilter before they are
							// stored, as ACL trustees do further down.
							distName = pseudoReverseFilter(distName);

							attrValues.addElement(NDSSyntax.SYN_DIST_NAME.createValueComponent(distName));
						} while (++i < values.length && true == values[i - 1].attributeName.equals(values[i].attributeName));
						break;
					case 2:

						do {
							attrValues.addElement(NDSSyntax.SYN_CE_STRING.createValueComponent(((JCCEstringValue) (values[i])).getString()));
						} while (++i < values.length && true == values[i - 1].attributeName.equals(values[i].attributeName));
						break;
					case 3:

						do {
							attrValues.addElement(NDSSyntax.SYN_CI_STRING.createValueComponent(((JCCIstringValue) (values[i])).getString()));
						} while (++i < values.length && true == values[i - 1].attributeName.equals(values[i].attributeName));
						break;
					case 4:

						do {
							attrValues.addElement(NDSSyntax.SYN_PR_STRING.createValueComponent(((JCPRstringValue) (values[i])).getString()));
						} while (++i < values.length && true == values[i - 1].attributeName.equals(values[i].attributeName));
						break;
					case 5:

						do {
							attrValues.addElement(NDSSyntax.SYN_NU_STRING.createValueComponent(((JCNUstringValue) (values[i])).getString()));
						} while (++i < values.length && true == values[i - 1].attributeName.equals(values[i].attributeName));
						break;
					case 6:

						do {
							attrValues.addElement(CaseIgnoreListFacade.createValueList(((JCCIlistValue) (values[i])).getStrings()));
						} while (++i < values.length && true == values[i - 1].attributeName.equals(values[i].attributeName));
						break;
					case 7:

						do {
							attrValues.addElement(NDSSyntax.SYN_BOOLEAN.createValueComponent(new Boolean(((JCBooleanValue) (values[i])).getState())));
						} while (++i < values.length && true == values[i - 1].attributeName.equals(values[i].attributeName));
						break;
					case 8:

						do {
							attrValues.addElement(NDSSyntax.SYN_INTEGER.createValueComponent(new Long(((JCIntegerValue) (values[i])).getInteger())));
						} while (++i < values.length && true == values[i - 1].attributeName.equals(values[i].attributeName));
						break;
					case 9:

						do {
							attrValues.addElement(NDSSyntax.SYN_OCTET_STRING.createValueComponent(((JCOctetstringValue) (values[i])).getOctets()));
						} while (++i < values.length && true == values[i - 1].attributeName.equals(values[i].attributeName));
						break;
					case 10:

						do {
							attrValues.addElement(NDSSyntax.SYN_TEL_NUMBER.createValueComponent(((JCTelnumberValue) (values[i])).getTelnumber()));
						} while (++i < values.length && true == values[i - 1].attributeName.equals(values[i].attributeName));
						break;
					case 11:
						// fax number representation is handled by the facade.
						do {
							attrValues.addElement(FaxNumberFacade.createValueList(((JCFaxnumberValue) (values[i])).getBitCount(), ((JCFaxnumberValue) (values[i])).getTelephoneNumber()));
						} while (++i < values.length && true == values[i - 1].attributeName.equals(values[i].attributeName));
						break;
					case 12:

						do {
							JCNetworkAddress netAddr = ((JCNetaddressValue) (values[i])).getAddress();
							attrValues.addElement(NetAddressFacade.createValueList(netAddr.getType(), netAddr.getAddress()));
						} while (++i < values.length && true == values[i - 1].attributeName.equals(values[i].attributeName));
						break;
					case 13:

						do {
							attrValues.addElement(OctetListFacade.createValueList(((JCOctetlistValue) (values[i])).getOctetstrings()));
						} while (++i < values.length && true == values[i - 1].attributeName.equals(values[i].attributeName));
						break;
					case 14:

						do {
							attrValues.addElement(EmailAddressFacade.createValueList(((JCEmailValue) (values[i])).getType(), ((JCEmailValue) (values[i])).getAddress()));
						} while (++i < values.length && true == values[i - 1].attributeName.equals(values[i].attributeName));
						break;
					case 15:

						do {
							attrValues.addElement(PathFacade.createValueList(((JCPathValue) (values[i])).getNameSpace(), ((JCPathValue) (values[i])).getVolumeDN(),
									((JCPathValue) (values[i])).getVolumePath()));
						} while (++i < values.length && true == values[i - 1].attributeName.equals(values[i].attributeName));
						break;
					case 16:
						do {
							try {
								// Only the first address of the referral is used.
								JCReferral completeReferral = ((JCReplicapointerValue) (values[i])).getReferral();

								// A referral with no addresses throws here. That exception is
								// caught below, logged, and only this value is dropped.
								JCNetworkAddress firstAddress = completeReferral.getReferral()[0];

								ValueList naValueList = NetAddressFacade.createValueList(firstAddress.getType(), firstAddress.getAddress());

								NetAddressFacade tmpnetAddressFacade = new NetAddressFacade(naValueList);

								attrValues.addElement(ReplicaPointerFacade.createValueList(((JCReplicapointerValue) (values[i])).getServerDN(),
										((JCReplicapointerValue) (values[i])).getReplicaType(), ((JCReplicapointerValue) (values[i])).getReplicaNumber(), 0,
										tmpnetAddressFacade));
							} catch (Exception ee) {
								Debug.out("Error getting SYNTAX_REPLICA_POINTER: " + ee.toString(), 1);
							}
						} while (++i < values.length && true == values[i - 1].attributeName.equals(values[i].attributeName));
						break;
					case 17:

						do {
							String trustee = ((JCAclValue) (values[i])).getTrusteeDN();
							trustee = pseudoReverseFilter(trustee);
							attrValues.addElement(ObjectACLFacade.createValueList(((JCAclValue) (values[i])).getAttributeName(), trustee, ((JCAclValue) (values[i])).getPrivileges()));
						} while (++i < values.length && true == values[i - 1].attributeName.equals(values[i].attributeName));
						break;
					case 18:

						do {
							attrValues.addElement(PostalAddressFacade.createValueList(((JCPostaladdressValue) (values[i])).getAddresses()));
						} while (++i < values.length && true == values[i - 1].attributeName.equals(values[i].attributeName));
						break;
					case 19:

						do {
							attrValues.addElement(TimeStampFacade.createValueList(((JCTimestampValue) (values[i])).getSeconds(), ((JCTimestampValue) (values[i])).getReplica(),
									((JCTimestampValue) (values[i])).getEventID()));
						} while (++i < values.length && true == values[i - 1].attributeName.equals(values[i].attributeName));
						break;
					case 20:
						do {
							attrValues.addElement(NDSSyntax.SYN_CLASS_NAME.createValueComponent(((JCClassnameValue) (values[i])).getClassname()));
						} while (++i < values.length && true == values[i - 1].attributeName.equals(values[i].attributeName));
						break;
					case 21: {
						do {
							// Stream contents are not read now. The factory keeps the object, the
							// value and the server entry so it can open the stream when asked.
							Object o = new NDSInputStreamFactoryImpl(obj, (JCStreamValue) (values[i]), attrDef, serverOE);
							attrValues.addElement(NDSSyntax.SYN_STREAM.createValueComponent(o));
						} while (++i < values.length && true == values[i - 1].attributeName.equals(values[i].attributeName));
						break;
					}
					case 22:
						do {
							attrValues.addElement(NDSSyntax.SYN_COUNTER.createValueComponent(new Long(((JCCounterValue) (values[i])).getCounter())));
						} while (++i < values.length && true == values[i - 1].attributeName.equals(values[i].attributeName));
						break;
					case 23: {

						do {
							attrValues.addElement(BackLinkFacade.createValueList(((JCBacklinkValue) (values[i])).getServerDN(), ((JCBacklinkValue) (values[i])).getRemoteID()));
						} while (++i < values.length && true == values[i - 1].attributeName.equals(values[i].attributeName));

						break;
					}
					case 24:
						do { // time is in seconds from 1970
								// multiply by 1000 to convert to millisecs
							attrValues.addElement(NDSSyntax.SYN_TIME.createValueComponent(new Date(((JCTimeValue) (values[i])).getTime() * 1000L)));
						} while (++i < values.length && true == values[i - 1].attributeName.equals(values[i].attributeName));
						break;
					case 25: {
						do {
							String nameEntryDN = ((JCTypednameValue) (values[i])).getEntryDN();
							if (nameEntryDN.equals("")) { // An empty entry DN
															// stands for the
															// tree root.
								nameEntryDN = obj.getRoot().getName();
							}
							attrValues.addElement(TypedNameFacade.createValueList(nameEntryDN, ((JCTypednameValue) (values[i])).getLevel(), ((JCTypednameValue) (values[i])).getInterval()));
						} while (++i < values.length && true == values[i - 1].attributeName.equals(values[i].attributeName));
						break;
					}
					case 26:
						do {
							attrValues.addElement(HoldFacade.createValueList(((JCHoldValue) (values[i])).getEntryDN(), ((JCHoldValue) (values[i])).getAmount()));
						} while (++i < values.length && true == values[i - 1].attributeName.equals(values[i].attributeName));
						break;
					case 27: {
						do {
							attrValues.addElement(NDSSyntax.SYN_INTERVAL.createValueComponent(new Long(((JCIntervalValue) (values[i])).getInterval())));
						} while (++i < values.length && true == values[i - 1].attributeName.equals(values[i].attributeName));
						break;
					}
					default:
						// An unhandled syntax still has to move i forward, or the outer loop would
						// read the same value forever. Only one value is skipped here, so any
						// further values of that attribute come back through the default case one
						// at a time.
						i++;
						break;
					}
					// An attribute that produced no values is left out of the result. This can
					// happen when every replica pointer value failed to convert.
					if (attrValues.size() > 0) {
						ValueComponent[] vc = new ValueComponent[attrValues.size()];
						attrValues.copyInto(vc);
						ndsAttrs.addElement(new NDSObjectAttribute(attrDef, vc));
					}
				}
			}
		} catch (JCException jce) {
			// For error code -603 a single null element is returned instead of an exception, so
			// callers must expect a one-element array holding null.
			if (jce.getErrorCode() == -603) {
				// Values already converted before the failure stay in the result, and the null
				// goes after them.
				ndsAttrs.addElement(null);
			} else {
				SPIException spie = resolveSPIException(jce, "getAttributesImpl");
				if (aneRef == null)
					throw spie;
				else
					aneRef.setAdminNamespaceException(spie);
			}
		} catch (ComponentCreationException cce) {
			// A component that fails to build ends with an AdminError rather than a namespace
			// exception, so the caller cannot recover from it through aneRef.
			throw new AdminError(3, this.getClass());
		} finally {
			if (ctx != null) {
				// The context is freed on every path, including when an exception is rethrown or
				// recorded.
				ctx.free();
			}
		}

		ObjectAttribute[] attrs = new ObjectAttribute[ndsAttrs.size()];
		ndsAttrs.copyInto(attrs);
		return attrs;
	}

	public void setAttribute(ObjectEntry obj, ObjectAttribute attribute) throws SPIException {
		// Both setAttribute and setAttributes pass mode 5 to the three-argument setAttribute.
		setAttribute(obj, attribute, 5);
	}

	public void setAttributes(ObjectEntry obj, ObjectAttribute[] attributes) throws SPIException {
		// Attributes are written one at a time, so a failure partway leaves the earlier ones
		// already written.
		for (int i = 0; i < attributes.length; i++) {
			setAttribute(obj, attributes[i], 5);
		}
	}

	public void deleteAttributeValues(ObjectEntry obj, ObjectAttribute delAttr) throws SPIException {
		// Mode 7 turns the attribute into delete operations. If the result is empty, no context is
		// opened and nothing is sent.
		Vector attrDelJCValVector = convertToJCValue(delAttr, 7, obj.getRoot().getName());

		if (attrDelJCValVector.size() > 0) {
			/**
			 * Perform a modify attributes to delete specified value(s).
			 */
			JCContext ctx = null;
			try {
				ctx = getContext(obj, 68);
				modifyEntries(ctx, attrDelJCValVector);
			} catch (Exception x) {
				throw resolveSPIException(x, "");
			} finally {
				if (ctx != null) {
					ctx.free();
				}
			}
		}
	}

	/**
	 * Only the first converted value is compared. The method returns false without contacting the
	 * server when the conversion yields null.
	 */
	public synchronized boolean compareAttribute(ObjectEntry obj, ObjectAttribute objAttr) throws NamespaceException, SPIException {
		boolean result = false;
		Vector attr = null;
		String treeName = obj.getRoot().getName();

		attr = convertToJCValue(objAttr, 0, treeName);
		if (null != attr) {
			JCContext ctx = null;
			try {
				ctx = getContext(obj, 66);
				// An empty vector would make firstElement throw. That exception is caught below
				// and turned into an SPIException.
				result = JClient.compareAttribute(ctx, (JCValue) attr.firstElement());
			} catch (Exception x) {
				throw resolveSPIException(x, "");
			} finally {
				if (ctx != null) {
					ctx.free();
				}
			}
		}

		return result;
	}

	public AttributeDefinition getAttributeDefinition(ObjectEntry obj, String attrName) throws SPIException, NamespaceException {
		return getSchema(obj).getAttributeDefinition(attrName);
	}

	public NDSNCPExtension getNCPExtension(String name, ObjectEntry serverOE) throws SPIException {
		return new NCPExtensionImpl(this, name, serverOE);
	}

	public ClassDefinition getClassDefinition(ObjectEntry obj, String className) throws SPIException, NamespaceException {
		return getSchema(obj).getClassDefinition(className);
	}

	public SchemaDefinition getSchemaDefinition(ObjectEntry obj) throws SPIException {
		return getSchema(obj).getSchemaDefinition();
	}

	public ObjectEntry createObjectEntry(ObjectEntry parent, String child, String className) throws NamespaceException, SPIException {
		// A null or empty child name is rejected before any schema lookup is made.
		if ((child != null)&&(!child.equals(""))) {
			// A null parent together with class Top makes the tree-root entry, which uses the
			// shared treeOT type and flags 6.
			if (parent == null && className.equalsIgnoreCase("Top")) {
				return new ObjectEntry(child, treeOT, null, 6L);
			}
			// Any other class needs a non-null parent, because both its object type and its schema
			// come from the parent.
			ObjectType ot = getObjectType(parent, className);
			NDSClassDefinition classDef = (NDSClassDefinition) (getSchema(parent).getClassDefinition(className));
			// Apart from aliases, the parent's class must be allowed to contain the new entry
			if (!className.equalsIgnoreCase("Alias") && !classDef.canBeContainedBy(parent.getObjectType().getName())) {
				throw NDSNamespaceException.BAD_CONTAINMENT;
			}
			int newObjectFlags = 0;
			NDSClassFlags flags = classDef.getClassFlags();
			// When class flag 1 is set, the new entry gets object flag 4. Otherwise it gets no
			// flags.
			if (flags.isFlagSet(1)) {
				newObjectFlags = 4;
			}
			return new ObjectEntry(child, ot, parent, newObjectFlags);
		}

		else {
			throw NamespaceException.INVALID_NAME;
		}
	}











    public boolean doesExist(com.novell.application.console.snapin.ObjectEntry parentEntry, String objStr)
            throws com.novell.admin.common.exceptions.SPIException {
        JCContext ctx = null;
        boolean objExist = false;

        // Names starting with '<' are federated file-system names; they and file-system parents
        // are resolved through getObjectEntry below instead of a directory context lookup.
        if (!parentEntry.getObjectType().isFileSystem() && objStr.charAt(0) != '<') {
            try {
                StringBuffer name = new StringBuffer(objStr);

                // A tree-only name or a parent that is the root is looked up as given; otherwise
                // the parent's unrooted name is appended after SEP_STRING to form the full name.
                if (!isTreeEntryOnly(objStr) && !parentEntry.equals(parentEntry.getRoot())) {
                    name.append(SEP_STRING).append(getUnrootedName(parentEntry));
                }

                ctx = getContext(parentEntry.getRoot().getName(), name.toString(), 2);
                objExist = true;

            } catch (SPIException e) {
                // Error code -601 is the one failure reported as "does not exist"; any other
                // SPIException propagates to the caller.
                if (e instanceof UniqueSPIException && ((UniqueSPIException) e).getErrorCode() == -601) {
                    return false;
                }
                throw e;
            } finally {
                // The context is freed on every path, including the early return of false.
                if (ctx != null) {
                    ctx.free();
                }
            }

            return objExist;
        }

        try {
            getObjectEntry(parentEntry, objStr);
            objExist = true;
        } catch (SPIException e) {
            // In the object-entry path, both the -601 code and the "spi14" error id (raised for an
            // entry with an empty info field) mean the object does not exist.
            if (e instanceof UniqueSPIException && ((UniqueSPIException) e).getErrorCode() == -601) {
                return false;
            }

            if (e instanceof SimpleSPIException && ((SimpleSPIException) e).getErrorId() != null
                    && ((SimpleSPIException) e).getErrorId().equals("spi14")) {
                return false;
            }

            throw e;
        }

        return objExist;
    }

    public com.novell.application.console.snapin.ObjectEntry getObjectEntry(String objEntryStr)
            throws com.novell.admin.common.exceptions.SPIException {
        // The tree entry is resolved first because every other form of name is looked up relative
        // to it.
        ObjectEntry parentEntry = getObjectEntry(null, getNameTree(objEntryStr));

        if (isTreeEntryOnly(objEntryStr)) {
            return parentEntry;
        }

        // For a federated file-system name, part 0 is the directory object and part 1 is the path
        // below it; a null part 1 means the directory itself was named.
        if (objEntryStr.charAt(0) == '<') {
            String[] oeStrParts = parseFSFederatedParts(objEntryStr);
            ObjectEntry dirOE = getObjectEntry(parentEntry, getNameDN(oeStrParts[0]));

            if (oeStrParts[1] == null) {
                return dirOE;
            }
            return getFSObjectEntryWithDirOE(dirOE, oeStrParts[1]);
        }

        return getObjectEntry(parentEntry, getNameDN(objEntryStr));
    }

    public com.novell.application.console.snapin.ObjectEntry getObjectEntry(
            com.novell.application.console.snapin.ObjectEntry parentEntry, String objEntryStr)
            throws com.novell.admin.common.exceptions.SPIException {
        String treeName;
        String unrootedObjName;
        boolean mayBeComplexName = true;

        // With no parent the string must be a bare tree name; anything longer is sent back through
        // getObjectEntry(String) to be split into tree and object parts.
        if (parentEntry == null) {
            treeName = getNameTree(objEntryStr);

            if (!treeName.equals(objEntryStr)) {
                // this must be a federated name ...
                return getObjectEntry(objEntryStr);
            }

            unrootedObjName = treeName;
            // A tree name is never split further, so the entry is built as a simple name and
            // lookup failures are logged.
            mayBeComplexName = false;
        } else {
            // An empty relative name refers to the parent itself.
            if (objEntryStr.length() <= 0) {
                return parentEntry;
            }

            // "[Public]" and "[Root]" are not looked up in the directory; they get a synthetic
            // "Top" type with entry flags 0.
            if (objEntryStr.charAt(0) == '[' && (objEntryStr.equals("[Public]") || objEntryStr.equals("[Root]"))) {
                ObjectType ot = new ObjectType("Top", this, false);
                return new ObjectEntry(objEntryStr, ot, parentEntry, 0L);
            }

            if (parentEntry.getObjectType().isFileSystem()) {
                return getFSObjectEntryWithFSOE(parentEntry, objEntryStr);
            }

            if (objEntryStr.charAt(0) == '<') {
                String[] oeNameParts = parseFSFederatedParts(objEntryStr);

                // A federated name with a path part is resolved as a file-system entry, relative
                // to the parent when no directory part is given. A name with only a directory part
                // falls through to the normal lookup.
                if (oeNameParts[1] != null) {
                    if (oeNameParts[0] == null) {
                        return getFSObjectEntryWithDirOE(parentEntry, oeNameParts[1]);
                    }
                    ObjectEntry tmpDirOE = getObjectEntry(parentEntry, oeNameParts[0]);
                    return getFSObjectEntryWithDirOE(tmpDirOE, oeNameParts[1]);
                }
            }

            treeName = parentEntry.getRoot().getName();
            String parentUnrootedName = getUnrootedName(parentEntry);

            // The relative name is joined to the parent with '.', for example "jdoe" under
            // "sales.acme" becomes "jdoe.sales.acme". An empty parent name, as at the tree root,
            // leaves it unchanged.
            if (parentUnrootedName.length() <= 0) {
                unrootedObjName = objEntryStr;
            } else {
                unrootedObjName = (new StringBuffer(objEntryStr)).append('.').append(parentUnrootedName).toString();
            }
        }

        JCContext ctx = null;
        try {
            ctx = getContext(treeName, unrootedObjName, 2, null);

            // Dereferencing is skipped only when both flags are set. In that case the entry's own
            // base class is used; otherwise the dereferenced base class decides the object type.
            if (specialModeExists && disableDereferenceMode) {
                JCEntryInfo entry = JClient.getEntryInfo(ctx, 2060);
                ObjectType ot = getSchema(treeName).getObjectType(entry.getBaseClass());

                ObjectEntry oe = new ObjectEntry(objEntryStr, ot, parentEntry, entry.getEntryFlags(),
                        mayBeComplexName);

                // The subordinate count is optional. An empty field leaves the entry's default
                // count instead of failing the lookup.
                try {
                    int subcount = entry.getSubordinateCount();
                    oe.setSubordinateCount(subcount);
                } catch (JCEntryInfoEmptyFieldException efe) {
                }

                return oe;
            }

            JCEntryInfo entry = JClient.getEntryInfo(ctx, 131084);
            ObjectType ot = getSchema(treeName).getObjectType(entry.getDereferencedBaseClass());

            ObjectEntry oe = new ObjectEntry(objEntryStr, ot, parentEntry, entry.getEntryFlags(), mayBeComplexName);

            try {
                int subcount = entry.getSubordinateCount();
                oe.setSubordinateCount(subcount);
            } catch (JCEntryInfoEmptyFieldException efe) {
            }

            return oe;
        } catch (JCException e) {
            throw resolveSPIException(e, "");
        } catch (JCEntryInfoEmptyFieldException e) {
            throw nsSpiException.newException("spi14");
        } catch (SPIException e) {
            // Only simple names such as tree names are logged here; failures on complex names are
            // expected and would only add noise.
            if (!mayBeComplexName) {
                Debug.out("\"" + unrootedObjName + "\": " + e.toString(), 1);
            }

            throw e;
        } finally {
            if (ctx != null) {
                ctx.free();
            }
        }
    }

    public com.novell.application.console.snapin.ObjectEntryParentAndSimpleName getParentAndSimpleName(
            com.novell.application.console.snapin.ObjectEntry oe) {
        int firstchkPos;

        String newSimpleName = oe.getAsIsName();
        ObjectEntry newParentOE = oe.getAsIsParent();

        // Only complex names are split. A simple name keeps its as-is parent and name.
        if (oe.isComplexName()) {
            String asIsContainerPartOfName = null;

            if (!oe.getObjectType().isFileSystem()) {
                // The search starts at 1 so that charAt(dotPos - 1) is always valid, and a leading
                // dot is never taken as a separator. For "a\.b.c" the escaped dot is skipped,
                // giving the name "a\.b" and the container "c".
                firstchkPos = 1;
                int dotPos;
                // the first dot not escaped by a backslash splits off the container part
                while ((dotPos = newSimpleName.indexOf('.', firstchkPos)) > 0) {
                    try {
                        if (newSimpleName.charAt(dotPos - 1) != '\\') {
                            asIsContainerPartOfName = newSimpleName.substring(dotPos + 1);
                            newSimpleName = newSimpleName.substring(0, dotPos);
                            break;
                        }
                        firstchkPos = dotPos + 1;
                    } catch (IndexOutOfBoundsException iobe) {
                        break;
                    }
                }
            } else {
                // File-system names split at the last '\', '/' or ':', for example "VOL:dir/file"
                // gives "file" under "VOL:dir".
                int simpleNamePos = newSimpleName.length() - 1;
                while (simpleNamePos >= 0 && newSimpleName.charAt(simpleNamePos) != '\\'
                        && newSimpleName.charAt(simpleNamePos) != '/' && newSimpleName.charAt(simpleNamePos) != ':') {
                    --simpleNamePos;
                }

                if (simpleNamePos >= 0) {
                    StringBuffer fsObjName = new StringBuffer(30);
                    boolean newParentIsFileSystem = true;

                    // When the parent is still a directory object, the container path is wrapped
                    // in <fs>...</fs> so that getObjectEntry treats it as a federated file-system
                    // name.
                    if (!newParentOE.getObjectType().isFileSystem()) {
                        newParentIsFileSystem = false;
                        fsObjName.append("<fs>");
                    }

                    // A ':' stays in the container part so that a volume root keeps its "VOL:"
                    // form; a '\' or '/' separator is dropped.
                    if (newSimpleName.charAt(simpleNamePos) == ':') {
                        fsObjName.append(newSimpleName.substring(0, simpleNamePos + 1));
                    } else {
                        fsObjName.append(newSimpleName.substring(0, simpleNamePos));
                    }

                    if (!newParentIsFileSystem) {
                        fsObjName.append("</fs>");
                    }

                    asIsContainerPartOfName = fsObjName.toString();
                    newSimpleName = newSimpleName.substring(simpleNamePos + 1);
                }
            }

            if (asIsContainerPartOfName != null) {
                try {
                    newParentOE = getObjectEntry(newParentOE, asIsContainerPartOfName);
                } catch (SPIException spie) {
                    newSimpleName = oe.getAsIsName();
                    newParentOE = oe.getAsIsParent();

                    Debug.out("Warning: Unable to create parent OE for " + newSimpleName);
                    Debug.out("    " + spie.toString());
                }
            }
        }

        return new ObjectEntryParentAndSimpleName(newParentOE, newSimpleName);
    }

    public com.novell.application.console.snapin.ObjectEntry[] getInitialObjectEntries()
            throws com.novell.admin.common.exceptions.SPIException {
        // One entry is returned for each tree key in treeCache. Any lookup failure aborts the
        // whole call.
        Enumeration myenum = treeCache.keys();
        Vector vec = new Vector();
        while (myenum.hasMoreElements()) {
            vec.addElement(getObjectEntry((String) myenum.nextElement()));
        }
        com.novell.application.console.snapin.ObjectEntry[] oe = new com.novell.application.console.snapin.ObjectEntry[vec
                .size()];
        vec.copyInto(oe);
        return oe;

    }

    public com.novell.application.console.snapin.ObjectEntry[] getInitialObjectEntries(
            com.novell.application.console.snapin.ObjectEntry oe, GetChildrenContext childrenCtx)
            throws SPIException {
        return getInitialObjectEntries();
    }

    public com.novell.application.console.snapin.ObjectEntryEnumeration getChildren(
            com.novell.application.console.snapin.ObjectEntry obj, GetChildrenContext childrenCtx) throws SPIException {
        if (childrenCtx.isForTree()) {
            return getChildContainers(obj, childrenCtx.getResultModifier());
        } else {
            return getChildren(obj, childrenCtx.getResultModifier());
        }
    }

    public com.novell.application.console.snapin.ObjectEntryEnumeration getChildren(
            com.novell.application.console.snapin.ObjectEntry obj) throws SPIException {
        return getChildren(obj, (ResultModifier) null);
    }

    public com.novell.application.console.snapin.ObjectEntryEnumeration getChildren(
            com.novell.application.console.snapin.ObjectEntry obj, ResultModifier modifiers)
            throws com.novell.admin.common.exceptions.SPIException {
        ObjectType objType = obj.getObjectType();
        String namePattern = null;

        if (objType.isContainer() && !objType.isFileSystem()) {
            // A container whose type is in blockedCache yields an empty enumeration unless the
            // caller passes block key 1 to override the block.
            if ((modifiers != null && modifiers.getBlockKey() == 1)
                    || !blockedCache.containsKey(objType.getName())) {

                ObjectEntryEnumeration objEntryEnum = null;
                try {
                    // The browser enumeration is used only for servers that isSkadsServer accepts,
                    // and only when no sub-container search is requested.
                    if (!isSkadsServer(obj) || (modifiers != null && modifiers.isSubContainerSearch())) {
                        objEntryEnum = new ChildObjectEntryEnumerationImpl(obj, modifiers, false);
                    } else {
                        objEntryEnum = new BrowserObjectEntryEnumerationImpl(obj, modifiers);

                        // Results below MAX_ITEMS_FOR_ENUMERATION are copied into an indexed
                        // in-memory enumeration and the browser enumeration is closed right away.
                        // Larger results stay on the server, wrapped for virtual paging when the
                        // browser enumeration is positionable.
                        if (((BrowserObjectEntryEnumerationImpl) objEntryEnum).getCount() < MAX_ITEMS_FOR_ENUMERATION) {
                            ObjectEntryEnumeration holdingObjEnum = objEntryEnum;
                            objEntryEnum = new DefaultIndexedObjectEntryEnumeration(holdingObjEnum, shell);
                            ((BrowserObjectEntryEnumerationImpl) holdingObjEnum).close();
                            holdingObjEnum = null;
                        } else {
                            if (((BrowserObjectEntryEnumerationImpl) objEntryEnum).isPositionable()) {
                                objEntryEnum = new VirtualObjectEntryEnumerationImpl(
                                        (BrowserObjectEntryEnumerationImpl) objEntryEnum);
                            }
                        }
                    }

                    return objEntryEnum;

                } catch (Exception x) {
                    throw resolveSPIException(x, "");
                }
            } else {
                return new DefaultObjectEntryEnumeration();
            }
        } else if (objType.isFileSystem()) {
            if (modifiers != null) {
                // Only the name filter of the first filter is applied to file-system children.
                namePattern = modifiers.getFilters()[0].getNameFilter();
            }

            return getFSChildrenFromFSObjectEntry(obj, namePattern);

        } else {
            // Bit 1 of the flag allows browsing files under a Volume and bit 2 under an NCP
            // Server. Other leaf objects, or a missing flag, end in the "spi13" error.
            int allowFSFlag = (modifiers == null) ? 0 : modifiers.getAllowFileSystemBrowse();

            if ((allowFSFlag & 1) == 1
                    && objType.getName().equalsIgnoreCase("Volume")) {
                return getFSChildrenFederatedFromVolume(obj);
            } else if ((allowFSFlag & 2) == 2
                    && objType.getName().equalsIgnoreCase("NCP Server")) {
                return getFSChildrenFederatedFromServer(obj);
            }
        }

        throw nsSpiException.newException("spi13");
    }

    public com.novell.application.console.snapin.ObjectEntryEnumeration getChildContainers(
            com.novell.application.console.snapin.ObjectEntry obj, ResultModifier modifiers)
            throws com.novell.admin.common.exceptions.SPIException {
        if (obj.getObjectType().isContainer()) {
            if ((modifiers != null && modifiers.getBlockKey() == 1)
                    || !blockedCache.containsKey(obj.getObjectType().getName())) {
                return new ChildObjectEntryEnumerationImpl(obj, modifiers, true);

            } else {
                return new DefaultObjectEntryEnumeration();
            }
        } else {
            throw nsSpiException.newException("spi13");
        }
    }

    public com.novell.application.console.snapin.ObjectType getObjectType(
            com.novell.application.console.snapin.ObjectEntry obj, String className) throws SPIException {
        return getSchema(obj.getRoot().getName()).getObjectType(className);
    }

    public com.novell.application.console.snapin.ObjectType[] getObjectType(
            com.novell.application.console.snapin.ObjectEntry tree, String[] objectFDN)
            throws com.novell.admin.common.exceptions.SPIException {
        String treeName = tree.getRoot().getName();
        NDSSchema schema = getSchema(treeName);
        ObjectType[] ot = new ObjectType[objectFDN.length];

        JCContext ctx = null;

        for (int i = 0; i < objectFDN.length; i++) {
            if (objectFDN[i].equals("[Public]") || objectFDN[i].equals("[Root]")) {
                ot[i] = new ObjectType("Top", this, false);
            } else {
                try {
                    // The context variable is shared across iterations and freed in finally,
                    // so it is cleared first to keep a failed getContext from freeing it again.
                    ctx = null;
                    ctx = getContext(treeName, objectFDN[i], 2);
                    JCEntryInfo info = JClient.getEntryInfo(ctx, 2048);

                    ot[i] = schema.getObjectType(info.getBaseClass());
                } catch (JCEntryInfoEmptyFieldException e) {
                    throw resolveSPIException(e, "");
                } catch (JCException e) {
                    throw resolveSPIException(e, "");
                } finally {
                    if (ctx != null) {
                        ctx.free();
                    }

                }
            }
        }

        return ot;
    }

    public com.novell.application.console.snapin.ObjectType[] getObjectTypes(
            com.novell.application.console.snapin.ObjectEntry obj) {
        // On a schema failure this returns null rather than throwing, so callers must handle null.
        ObjectType[] objectTypes = null;

        try {
            NDSSchema schema = getSchema(obj.getRoot().getName());

            ClassDefinition[] classes = schema.getSchemaDefinition().
                getEffectiveClasses(obj.getObjectType().getName());

            objectTypes = new ObjectType[classes.length];

            for (int i = 0; i < classes.length; i++) {
                objectTypes[i] = schema.getObjectType(classes[i].getName());
            }
        } catch (SPIException x) {
        }

        return objectTypes;
    }

    public NSObject getDetails(ObjectEntry obj, ObjectEntry serverObj) throws SPIException {
        return getDetailsImpl(obj, serverObj);
    }

    public NSObject getDetails(ObjectEntry obj) throws com.novell.admin.common.exceptions.SPIException {
        return getDetailsImpl(obj, null);
    }

    public NSObject getDelayedAttibuteDetails(ObjectEntry objEntry, String[] delayedAttrStrings) throws SPIException {
        return getDelayedAttibuteDetails(objEntry, delayedAttrStrings, null);
    }

    public NSObject getDelayedAttibuteDetails(ObjectEntry objEntry, String[] delayedAttrStrings, ObjectEntry serverOE)
            throws SPIException {
        // A null list means no attributes are delayed and everything is read now.
        if (delayedAttrStrings == null) {
            delayedAttrStrings = new String[0];
        }

        try {
            ArrayList classDefList = new ArrayList(10);
            // The attribute set is the union of the base class and every auxiliary class listed in
            // the object's "Object Class" values.
            classDefList.add(getClassDefinition(objEntry, objEntry.getObjectType().getName()));

            ObjectAttribute[] tmpattrarr = getAttributesImpl(objEntry, new String[] {
                "Object Class"
            }, 0, null, serverOE);

            // An object without readable "Object Class" values is reported as missing ("spi14").
            if (tmpattrarr.length == 0 || tmpattrarr[0] == null) {
                throw nsSpiException.newException("spi14");
            }

            Enumeration objClassVals = tmpattrarr[0].getValueComponents();
            while (objClassVals.hasMoreElements()) {
                ClassDefinition tmpClassDef = getClassDefinition(objEntry, objClassVals.nextElement().toString());
                if (tmpClassDef.isAuxiliary()) {
                    classDefList.add(tmpClassDef);
                }
            }

            HashMap attrToGetMap = new HashMap(100);

            ListIterator classdefIt = classDefList.listIterator();
            while (classdefIt.hasNext()) {
                ClassDefinition tmpClassDef = (ClassDefinition) classdefIt.next();

                AttributeDefinition[] manAttrs = tmpClassDef.getMandatoryAttributes();
                AttributeDefinition[] optAttrs = tmpClassDef.getOptionalAttributes();

                for (int midx = 0; midx < manAttrs.length; midx++) {
                    boolean foundInDelayed = false;
                    String maName = manAttrs[midx].getName();

                    for (int delayidx = 0; delayidx < delayedAttrStrings.length; delayidx++) {
                        if (maName.equalsIgnoreCase(delayedAttrStrings[delayidx])) {
                            foundInDelayed = true;
                            break;
                        }
                    }

                    if (!foundInDelayed) {
                        // Keys are lower-cased so that an attribute defined by several classes is
                        // read only once; the map keeps the schema's spelling as the value.
                        attrToGetMap.put(maName.toLowerCase(), maName);
                    }
                }

                for (int oidx = 0; oidx < optAttrs.length; oidx++) {
                    boolean foundInDelayed = false;
                    String oaName = optAttrs[oidx].getName();

                    for (int delayidx = 0; delayidx < delayedAttrStrings.length; delayidx++) {
                        if (oaName.equalsIgnoreCase(delayedAttrStrings[delayidx])) {
                            foundInDelayed = true;
                            break;
                        }
                    }

                    if (!foundInDelayed) {
                        attrToGetMap.put(oaName.toLowerCase(), oaName);
                    }
                }
            }

            String[] attrToReadArr = new String[attrToGetMap.size()];
            Collection attrValCollection = attrToGetMap.values();
            attrToReadArr = (String[]) attrValCollection.toArray(attrToReadArr);

            ObjectAttribute[] objAttrsRead = getAttributesImpl(objEntry, attrToReadArr, 0, null, serverOE);

            String[] valuedDelayedAttrStrings = null;

            if (delayedAttrStrings.length == 0) {
                valuedDelayedAttrStrings = new String[0];
            } else {
                // Delayed attributes are not read, only checked for presence. Their names are
                // stored alongside the read attributes so that they can be fetched later.
                valuedDelayedAttrStrings = getAttributesPresent(objEntry, delayedAttrStrings);
            }

            if (valuedDelayedAttrStrings == null) {
                valuedDelayedAttrStrings = new String[0];
            }

            Vector attributeVec = new Vector(objAttrsRead.length + valuedDelayedAttrStrings.length);

            for (int aridx = 0; aridx < objAttrsRead.length; aridx++) {
                if (objAttrsRead[aridx] != null) {
                    attributeVec.addElement(objAttrsRead[aridx]);
                }
            }

            for (int daidx = 0; daidx < valuedDelayedAttrStrings.length; daidx++) {
                if (valuedDelayedAttrStrings[daidx] != null) {
                    attributeVec.addElement(valuedDelayedAttrStrings[daidx]);
                }
            }

            // Null slots from the read are skipped, so the object holds only the attributes that
            // were returned.
            return new NDSObjectImpl(objEntry, attributeVec, 0L);

        } catch (NamespaceException x) {
            throw resolveSPIException(x, "");
        }
    }

    private NSObject getDetailsImpl(ObjectEntry obj, ObjectEntry serverOE) throws SPIException {
        try {
            ObjectAttribute[] attrs = getAttributes(obj, null, serverOE);

            Vector attributeVec = new Vector(attrs.length);

            for (int i = 0; i < attrs.length; i++) {
                if (attrs[i] != null) {
                    attributeVec.addElement(attrs[i]);
                }
            }

            return new NDSObjectImpl(obj, attributeVec, 0L);

        } catch (NamespaceException e) {
            throw resolveSPIException(e, "");
        }
    }

    // Caches NSObjects per key
    public NSObject getDetails(com.novell.application.console.snapin.ObjectEntry obj, Object key)
            throws com.novell.admin.common.exceptions.SPIException {
        // A cached object is returned when one is stored for this key and entry. Otherwise full
        // details are fetched and stored under the key until freeDetails is called.
        NSObject nsObject = nsObjectLookupTable.getDetails(key, obj);

        if (nsObject == null) {
            nsObject = getDetails(obj);
            nsObjectLookupTable.setDetails(key, nsObject);
        }

        return nsObject;
    }

    public void freeDetails(Object key, com.novell.application.console.snapin.ObjectEntry obj) {
        nsObjectLookupTable.freeDetails(key, obj);
    }

    public void freeDetails(Object key) {
        nsObjectLookupTable.freeDetails(key);
    }


/**
 * This class implements NDSNamespace interface
 */


    // delimiters used when building names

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



// for login dialog

/** trees that have been authenticated, keyed on tree name */

/** tree name -> JCContext */
static class ContextAddressInfo
{
    boolean isIpAddress = false;
    String  addressId = "";
    int     ipPort = 0;

    public ContextAddressInfo() { }
}

static class ServerAndIpInfo
{
    String ipAddress = null;
    int ipPort = 0;
    SPIException ipSPIExcept = null;
    String serverDN = null;
    SPIException dnSPIExcept = null;

    public ServerAndIpInfo() { }
}

/**
 * Gets a hashmap of Trees that need secure NCP
 */

/**
 * Flag used to determine if all incoming Trees should be checked
 * against the secureNCPTreeHashMap
 */


/** caches the results of who am i for each tree */

/** caches the ping info of each server, keyed by its network address **/

/** caches the server address and DN info of the default connection, keyed by tree **/

/** set the currentTree on successful authentication */





/**
 * Authenticates with an NDS server using the specified Distinguished Name,
 * tree, and password.  The tree may also be given as an IP address, in which
 * case the tree name is taken from the server.
 */
public synchronized void authenticate(String dn, String tree, String password) throws SPIException {
	if (initException != null)
		throw resolveSPIException(initException, "Authenticate");

    JCContext tempctx = null;

    JCContext newctx = null;
    boolean connectedByIp = false;
    // Passwords longer than 127 characters are rejected before any connection is made; null is
    // treated as an empty password.
    if (password != null && password.length() > 127)
        throw nsSpiException.newException("spi2");
    if (password == null)
        password = "";

    ServerAndIpInfo saiInfo = new ServerAndIpInfo();
    try {
        // isIPAddress fills saiInfo.ipAddress and ipPort when it returns true; the tree name is
        // then read from the server by ping.
        if (isIPAddress(tree, saiInfo))  //if its not a DN see if its an IP addr
        {   // get the tree name from the server
            connectedByIp = true;
            JCNetworkAddress netAddr = new JCNetworkAddress(9, saiInfo.ipAddress, saiInfo.ipPort);
            newctx = new JCContext ();

            JCPingInfo pingInfo;
            try
            {
                newctx.connect(0L, netAddr);
                pingInfo = newctx.ping();
            }
            catch (JCException e)
            {   // only error -625 is retried, with connect flag 4
                // Only -625 is retried, with connect flag 4 instead of 0; every other error
                // propagates to the outer handler.
                if (e.getErrorCode() != -625)
                    throw e;
                newctx.connect(4L, netAddr);
                pingInfo = newctx.ping();
            }
            tree = pingInfo.treeName;

            // The secure NCP check runs on the tree name as the server reports it, before it is
            // converted to dotted form, and must precede setBaseDN and the login.
            if (checkForSecureNCP)
                checkAndSetSecureNCP(newctx, tree);

            tree = getNameTreeDotted(tree);

            newctx.setBaseDN(tree, DELIMITERS);
            setupServerDNInfo(newctx, saiInfo);
        }
        else
        {
            newctx = new JCContext ();

            if (checkForSecureNCP)
                checkAndSetSecureNCP(newctx, tree);

            tree = getNameTreeDotted(tree);

            newctx.setBaseDN(tree, DELIMITERS);
        }

        // Older client libraries may not accept these flags; any Throwable is logged and
        // authentication continues with the default flags.
        try {
            newctx.setFlagSetFlags(2, 288, 0);
        }
        catch (Throwable te)
        {
            Debug.out("Currently installed eDir library versions do not support authentication with case insensitive passwords");
            Debug.out("  Exception: " + te.toString() + "\n");
        }

        // A cached context for this tree is freed and every per-tree cache cleared before the new
        // login, so re-authenticating replaces the old session instead of leaking it. The branch
        // can be entered with only treeCache set; contextCache.get then returns null and free()
        // throws NullPointerException.
        if (treeCache.get(tree) != null || contextCache.get(tree) != null)
		{
		    tempctx = (JCContext)contextCache.get(tree);
		    tempctx.free();
		    freeFileSystemLicenseCache();
		    clearCache(tree);
		}

        SPIException spiToThrow = null; //if thrown, after all rest done
        try {
			int authCtxFlags = 68;
			if ( specialModeExists )
			{	//then adjust resolve flags:
				if ( accessConfidenceUseCount >= 1 )
				{	//clear bits 0x6, then set 0x8
					// Starting from 68 (0x44), clearing 0x6 and setting 0x8 gives 76 (0x4C); bit
					// 0x40 is kept unless disableDereferenceMode clears it below, e.g. 76 becomes
					// 12.
					authCtxFlags = authCtxFlags & ~6 | 8;
				}
				if ( disableDereferenceMode )	//then turn off flag:
					authCtxFlags &= ~0x40;
			}


			// An empty password with the DN "[Public]" logs in without credentials; any other DN,
			// or a non-empty password, goes through resolve with authCtxFlags and a password
			// login.
			if (password.length() == 0 && dn.equalsIgnoreCase("[Public]"))
            {
                // A context connected by IP is already attached to a server, so resolve is only
                // done for a context set up from a tree name.
                if (!connectedByIp)
                {
                    newctx.resolve(2, "");
                }

                try {
                	newctx.login();
                }
                catch (JCException jce) {
                	secureRetryLogin(newctx, jce, null);
                }
            }
            else
            {
            	newctx.resolve(authCtxFlags, dn);
                try {
                	newctx.login(password);
                }
                catch (JCException jce) {
                	secureRetryLogin(newctx, jce, password);
                }
            }
        }
        catch (JCException je)
        {
            // -6042 maps to the "spi24" message; every other login failure goes through
            // resolveSPIException.
            if (je.getErrorCode() == -6042)
                spiToThrow = nsSpiException.newException("spi24");
            else
                spiToThrow = resolveSPIException(je, "Authenticate");

            // on -223 the login is kept and the exception is thrown at the end
            if (je.getErrorCode() != -223)
                throw spiToThrow;
        }

        // For an IP connection the address came from the caller and the server DN was read before
        // login, so both are filled here only for a tree-name login.
        if (!connectedByIp)
        {
            setupServerIpInfo(newctx, saiInfo);
            setupServerDNInfo(newctx, saiInfo);
        }

        // A failure of this connect is ignored; the login already succeeded and the context is
        // cached either way.
        try {
        	newctx.connect(0L, (JCNetworkAddress)null);
        } catch (JCException e) {}

        // currentTree and the caches are updated only after a login that succeeded or ended in
        // -223; any other failure leaves the previous state cleared by the block above.
        currentTree = tree;

        contextCache.put(tree, newctx);
        defaultConnectionInfoCache.put(tree, saiInfo);

		treeCache.put(tree, "");    // keyed on treename -- don't know the contexts yet

		if (spiToThrow != null)
            throw spiToThrow;
    }
    catch (JCException e)
	{
        throw resolveSPIException(e, "Authenticate");
    }
}

// Retry wrappers: on error -6089 (encrypted attribute over an insecure channel) retry with secure NCP
private void secureRetryLogin(JCContext sctx, JCException jce, String password) throws JCException, SPIException
{
	if (jce.getErrorCode() == -6089)
	{
        Debug.out("Login tried to access an Encrypted Attribute over an insecure channel. Trying secure");
		setSecureNCP(sctx);
		if (password == null)
			sctx.login();
		else
			sctx.login(password);
		clearSecureNCP(sctx);
	}
	else
		throw jce;
}

private void secureRetryModify(JCContext sctx, JCException jce, JCValue[] modItemsAll) throws JCException, SPIException
{
	if (jce.getErrorCode() == -6089)
	{
        Debug.out("Tried to modify an Encrypted Attribute over an insecure channel. Trying secure");
		setSecureNCP(sctx);
		JClient.modifyEntry(sctx, modItemsAll);
		clearSecureNCP(sctx);
	}
	else
		throw jce;
}

private JCValue[] secureRetryReadEntry(JCContext sctx, JCException jce, long infoType, JCReadFilter attributeFilter, JCExceptionReference jceRef, JCValue[] origValues) throws JCException, SPIException
{
	if (jce.getErrorCode() == -6089)
	{
        Debug.out("Tried to read an Encrypted Attribute over an insecure channel. Trying secure");
		setSecureNCP(sctx);
		JCValue[] retryValues;
        if (jceRef != null) {
			// The earlier error is cleared from the reference so only the result of the secure
			// retry is reported.
			jceRef.setException(null);
			retryValues =  JClient.readEntry(sctx, infoType, attributeFilter, jceRef);
		}
		else
			retryValues = JClient.readEntry(sctx, infoType, attributeFilter);
		clearSecureNCP(sctx);
		return retryValues;
	}
	else
	{
        // With an exception reference the caller collects errors there, so the first result is
        // returned unchanged instead of throwing.
        if (jceRef != null)
            return origValues;
        throw jce;
	}
}

private void secureRetryCreate(JCContext sctx, JCException jce, String rdnName, JCValue[] attrSet) throws JCException, SPIException
{
	if (jce.getErrorCode() == -6089)
	{
        Debug.out("Tried to create with an Encrypted Attribute over an insecure channel. Trying secure");
		setSecureNCP(sctx);
		JClient.createEntry(sctx, rdnName, attrSet);
		clearSecureNCP(sctx);
	}
	else
		throw jce;
}

private void secureRetryRemoveEntry(JCContext sctx, JCException jce) throws JCException, SPIException
{
	if (jce.getErrorCode() == -6089)
	{
        Debug.out("Tried to delete an object with an Encrypted Attribute over an insecure channel. Trying secure");
		setSecureNCP(sctx);
		JClient.removeEntry(sctx);
		clearSecureNCP(sctx);
	}
	else
		throw jce;
}

private void secureRetryRemoveAttribute(JCContext sctx, JCException jce, String attrName) throws JCException, SPIException
{
	if (jce.getErrorCode() == -6089)
	{
        Debug.out("Tried to delete an Encrypted Attribute over an insecure channel. Trying secure");
		setSecureNCP(sctx);
		JClient.removeAttribute(sctx, attrName);
		clearSecureNCP(sctx);
	}
	else
		throw jce;
}

private void secureRetryModifyRDN(JCContext sctx, JCException jce, String newName, boolean deleteOld) throws JCException, SPIException
{
	if (jce.getErrorCode() == -6089)
	{
        Debug.out("Tried to rename and object with an Encrypted Attribute over an insecure channel. Trying secure");
		setSecureNCP(sctx);
		JClient.modifyRDN(sctx, newName, deleteOld);
		clearSecureNCP(sctx);
	}
	else
		throw jce;
}

private void secureRetryMoveEntry(JCContext sctxFrom, JCContext sctxTo, JCException jce, long flags, String newRDN) throws JCException, SPIException
{
	if (jce.getErrorCode() == -6089)
	{
        Debug.out("Tried to move an object with an Encrypted Attribute over an insecure channel. Trying secure");
		setSecureNCP(sctxFrom);
		setSecureNCP(sctxTo);
		JClient.moveEntry(sctxFrom, sctxTo, flags, newRDN);
		clearSecureNCP(sctxTo);
		clearSecureNCP(sctxFrom);
	}
	else
		throw jce;
}


long secureRetryOpenStream(JCContext sctx, JCException jce, String attributeName, int streamMode) throws JCException, SPIException
{
	if (jce.getErrorCode() == -6089)
	{
        Debug.out("Tried to open stream with an Encrypted Attribute over an insecure channel. Trying secure");
		setSecureNCP(sctx);
		long streamSize = JClient.openStream(sctx, attributeName, streamMode);
		clearSecureNCP(sctx);
		return streamSize;
	}
	else
		throw jce;
}
void secureRetryCloseStream(JCContext sctx, JCException jce) throws JCException, SPIException
{
	if (jce.getErrorCode() == -6089)
	{
        Debug.out("Tried to close stream with  an Encrypted Attribute over an insecure channel. Trying secure");
		setSecureNCP(sctx);
		JClient.closeStream(sctx);
		clearSecureNCP(sctx);
	}
	else
		throw jce;
}

long secureRetryReadStream(JCContext sctx, JCException jce, long position, long sizeToRead, byte[] streamBuffer) throws JCException, SPIException
{
	if (jce.getErrorCode() == -6089)
	{
        Debug.out("Tried to read stream with  an Encrypted Attribute over an insecure channel. Trying secure");
		setSecureNCP(sctx);
		long numBytesRead = JClient.readStream(sctx, position, sizeToRead, streamBuffer);
		clearSecureNCP(sctx);
		return numBytesRead;
	}
	else
		throw jce;
}
private long secureRetryWriteStream(JCContext sctx, JCException jce, long position, long sizeToWrite, byte[] streamBuffer) throws JCException, SPIException
{
	if (jce.getErrorCode() == -6089)
	{
        Debug.out("Tried to write stream with  an Encrypted Attribute over an insecure channel. Trying secure");
		setSecureNCP(sctx);
		long numBytesWritten = JClient.writeStream(sctx, position, sizeToWrite, streamBuffer);
		clearSecureNCP(sctx);
		return numBytesWritten;
	}
	else
		throw jce;
}

/**
 * Only a true first argument registers trees; false always throws "spi26". Names are keyed in
 * lower case so the lookup in checkAndSetSecureNCP ignores case. A null list is accepted without
 * turning the check on.
 */
public void initializeSecureNCPTrees(boolean IWillNotUseThisMethod, String[] treeList) throws SPIException
{
	if ( IWillNotUseThisMethod )
	{
		if (treeList != null)
		{
			checkForSecureNCP = true;
			for (int tc = 0; tc < treeList.length; tc++)
			{
				secureNCPTreeHashMap.put(treeList[tc].toLowerCase(), treeList[tc]);
                Debug.out("Setting Tree: " + treeList[tc] + " for Secure NCP access");
			}
		}
	}
	else
		throw nsSpiException.newException("spi26", "initializeSecureNCPTrees() cannot be called");
}

private void checkAndSetSecureNCP(JCContext sctx, String givenTree) throws SPIException
{
	// if this is a tree that needs Secure NCP, then set securencp flag
	if (secureNCPTreeHashMap.get(givenTree.toLowerCase()) != null)
		setSecureNCP(sctx);
}

/**
 * Any failure, including one from the native library, is reported as "spi27" with the cause text;
 * a JCException is first turned into an SPI exception so that text is readable.
 */
private void setSecureNCP(JCContext sctx) throws SPIException
{
	try {
		sctx.setSecurityInfo(0, "");

		// set the secure NCP flag (64)
		sctx.setFlagSetFlags(2, 64, 0);
		return;
	}
	catch(Throwable e)
	{	Throwable te = e;
		if ( te instanceof JCException )
			te = resolveSPIException((JCException)te, "checkAndSetSecureNCP");
		throw nsSpiException.newException("spi27", te.toString());
	}
}

private void clearSecureNCP(JCContext sctx) throws SPIException
{
	try {
		// clear the secure NCP flag (64)
		sctx.setFlagSetFlags(2, 0, 64);
		return;
	}
	catch(Throwable e)
	{	Throwable te = e;
		if ( te instanceof JCException )
			te = resolveSPIException((JCException)te, "checkAndSetSecureNCP");
		throw nsSpiException.newException("spi27", te.toString());
	}
}


/**
 * Removes every per-tree cache entry; freeing the context is left to the caller, which must do it
 * first while the context is still in contextCache.
 */
private void clearCache(String tree)
{
	treeCache.remove(tree);
	whoamiCache.remove(tree);
	schemaCache.remove(tree);
	contextCache.remove(tree);
	defaultConnectionInfoCache.remove(tree);
}

//////////////////////////////////////////////////////////////////////
//                       set various saiInfo fields
//////////////////////////////////////////////////////////////////////
private void setupServerIpInfo(JCContext ctx, ServerAndIpInfo saiInfo)
{
	try
	{
		ContextAddressInfo cai = getConnectedAddressInformation(ctx, true);
		saiInfo.ipPort = cai.ipPort;
		saiInfo.ipAddress = cai.addressId;
	}
	catch(Exception ee)
	{
		saiInfo.ipSPIExcept = resolveSPIException(ee, "setupServerIpInfo");
	}
}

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
 * Throws UNSUPPORTED_OPERATION when the tree of the entry has not been authenticated in this
 * instance.
 */
public String getDefaultIpAddress(ObjectEntry useOE) throws SPIException
{
    String tree = useOE.getRoot().getName();
	ServerAndIpInfo saiInfo = (ServerAndIpInfo)defaultConnectionInfoCache.get(tree);
    if ( saiInfo != null )
    {
		if ( saiInfo.ipSPIExcept != null )
			throw saiInfo.ipSPIExcept;
		else
			return( saiInfo.ipAddress );
	}
	else	//not known ...
	    throw resolveSPIException(NamespaceException.UNSUPPORTED_OPERATION, "");
}
public int getDefaultIpPort(ObjectEntry useOE) throws SPIException
{
    String tree = useOE.getRoot().getName();
	ServerAndIpInfo saiInfo = (ServerAndIpInfo)defaultConnectionInfoCache.get(tree);
    if ( saiInfo != null )
    {
		if ( saiInfo.ipSPIExcept != null )
			throw saiInfo.ipSPIExcept;
		else
			return(saiInfo.ipPort);
	}
	else	//not known ...
	    throw resolveSPIException(NamespaceException.UNSUPPORTED_OPERATION, "");
}
public String getDefaultServerDN(ObjectEntry useOE) throws SPIException
{
    String tree = useOE.getRoot().getName();
	ServerAndIpInfo saiInfo = (ServerAndIpInfo)defaultConnectionInfoCache.get(tree);
    if ( saiInfo != null )
    {
		if ( saiInfo.dnSPIExcept != null )
			throw saiInfo.dnSPIExcept;
		else
			return(saiInfo.serverDN);
	}
	else	//not known ...
	    throw resolveSPIException(NamespaceException.UNSUPPORTED_OPERATION, "");
}


	/**
	 * Launches the login dialog, preset to the tree of the given entry
	 * if it has one.
	 * 
	 * @param obj entry in the user's tree, may be null.
	 * @throws SPIException
	 */
	public void authenticate(ObjectEntry obj) throws SPIException {
	    if (obj == null || obj.getRoot() == null )
			new Login(shell, this, JClientRes.getString("Login Tree Label"), SEP_STRING);
		else
			new Login(shell, this,  JClientRes.getString("Login Tree Label"), obj.getRoot().getName(), SEP_STRING);
	}
	/**
	 * Not supported; does nothing.
	 */
	public void authenticateServer(String serverName) throws SPIException {
	}
	
	/**
	 * Changes the universal  password in eDirectory  for the DN associated
	 * with the <code>ObjectEntry</code>.  It is up to the caller to
	 * trap password failures due to minimum lifetime, length, cycling, etc. <em>code == -6042 corresponds to "Password is not adequate"</em>
	 * However it is up to the caller to determine if this is a Universal password
	 * 
	 * @param obj entry of the user whose password is changed.
	 * @throws SPIException
	 */
	public void changePassword(ObjectEntry obj, String oldPassword, String newPassword) throws SPIException {
        JCContext ctx = null;
		try {
			// A separate context is obtained for this call and always freed in finally, so the
			// cached login context is not changed.
			ctx = getContext(obj, 68);
			try {
			    // Flag 32 selects Universal Password; older libraries that reject it only log, and
			    // the change is then attempted without it.
			    ctx.setFlagSetFlags(2, 32, 0);
    		} catch (Throwable te) {
            	Debug.out("Currently installed eDir library versions do not support changing Universal Password");
            	Debug.out("  Exception: " + te.toString() + "\n");
    		}
			ctx.changePassword(oldPassword, newPassword);
        }
        catch (JCException x)
        {
			// -6042 means the new password was not adequate and is reported as "spi16".
			if (x.getErrorCode() == -6042)
			    throw nsSpiException.newException("spi16");
			else
			    throw resolveSPIException(x, "changePassword");
        }
        finally
        {
            if ( ctx != null )
                ctx.free();
        }
	}
		  	
	/**
	 * Launches a dialog allowing for the user to enter information.
	 * 
	 * @param obj entry of the user whose password is changed.
	 * @throws SPIException
         * @see com.novell.admin.ns.nds.NDSNamespace#changePassword(com.novell.application.console.snapin.ObjectEntry)
         */
	public void changePassword(ObjectEntry obj) throws SPIException {
		new ChangePassword(shell, this, obj);
	}
        
        
    /**
     * Gets the object entry corresponding to the currently authenticated user
     * 
     * @return the object Entry corresponding to the currently authenticated
     * user
     */
    public ObjectEntry getAuthenticatedIdentity(ObjectEntry obj) throws SPIException {
	    String treeName = obj.getRoot().getName();
	    ObjectEntry whoamiOE = (ObjectEntry) whoamiCache.get(treeName);
	    if (whoamiOE == null) {
			String userFullName = getAuthenticatedIdentity(treeName);
	        if (userFullName != null) {
				whoamiOE = getObjectEntry(userFullName);
            }
	        else {
		        ObjectEntry parentEntry = new ObjectEntry(treeName, treeOT, null, 6L);
		        ObjectType childOt = new ObjectType("", this, false);
		        whoamiOE = new ObjectEntry("[Public]",  childOt, parentEntry,  0L);
	        }
	        whoamiCache.put(treeName, whoamiOE);
        }
	    return whoamiOE;
	}
        
        
	/**
	 * Sets the password for a specified user.
	 * 
	 * @param obj entry of the user whose password is set.
	 * @throws SPIException
	 */
	public void setPassword(ObjectEntry obj, String password) throws SPIException {
		JCContext ctx = null;
		try {
            ctx = getContext(obj, 68);
			try {
			    ctx.setFlagSetFlags(2, 32, 0);
    		} catch (Throwable te) {
            	Debug.out("Currently installed eDir library versions do not support setting Universal Password");
            	Debug.out("  Exception: " + te.toString() + "\n");
    		}
			ctx.generateKeyPair(password);
        }
        catch (JCException x) {
			if (x.getErrorCode() == -6042)
			    throw nsSpiException.newException("spi16");
			else
			    throw resolveSPIException(x, "setPassword");
        }
        finally
        {
            if ( ctx != null )
                ctx.free();
        }
	}
        
        
	/**
	 * Launches a dialog allowing for the user to enter information.
	 * 
	 * @param obj entry of the user whose password is set.
	 * @throws SPIException
     * @see com.novell.admin.ns.nds.NDSNamespace#setPassword(com.novell.application.console.snapin.ObjectEntry)
     */
	public void setPassword(ObjectEntry obj) throws SPIException {
		new SetPassword(shell, this, obj);
	}

	/**
	 * Launches the set password dialog for the DN associated
	 * with the <code>ObjectEntry</code>.
	 * 
	 * @param obj entry of the user whose password is set.
	 * @throws SPIException
     */
	public void setPassword(ObjectEntry obj, boolean showSetException) throws SPIException {
        new SetPassword(shell, this, obj, showSetException);
	}


	/**
	 * Logs out of the entry's tree; the password is not used.
	 *
	 * @param obj entry in the tree to log out of.
	 * @throws SPIException
	 */
	public void unAuthenticate(ObjectEntry obj, String password) throws SPIException {
		unAuthenticate(obj);
	}

	/**
	 * Assumes the tree is in contextCache; for a tree that was never authenticated ctx is null and
	 * free() throws NullPointerException.
	 */
	public synchronized void unAuthenticate(ObjectEntry obj) throws SPIException {
        String tree = obj.getRoot().getName();
		JCContext ctx = (JCContext)contextCache.get(tree);
		ctx.free();
		freeFileSystemLicenseCache();

		clearCache(tree);
	}

    /**
     * Any failure, and a server answering from another tree than the entry's root, is reported as
     * false; the context is always freed.
     */
    public boolean isServerUp(ObjectEntry serverOE)
    {
        JCContext ctx = null;
        try
        {
			ctx = getContext(serverOE, 2);
			ctx.connect(getUnrootedName(serverOE));
			try
			{	String compatTreeName = ctx.getCompatInfo(null);
				String pingedTree = getNameTreeDotted(compatTreeName);
				// Tree names are compared ignoring case after both are in dotted form.
				if ( ! pingedTree.equalsIgnoreCase(serverOE.getRoot().getName()) )
				{
				    Debug.out("\nNote: \"" + serverOE.getName() + "\"", 1);
					Debug.out("  This server object is in tree \"" + serverOE.getRoot().getName() + "\"", 1);
				 	Debug.out("  However, the actual server was found in tree \"" + pingedTree + "\"", 1);
					Debug.out("  Therefore, for this scope, the server does not exist\n", 1);
					return false;
				}
				else
				    return true;
			}
			catch (Exception e)
			{
			    Debug.out("\nNote: \"" + serverOE.getName() + "\"", 1);
				Debug.out("  This server is up but cannot determine tree name.", 1);
				Debug.out("  Exception: " + e.toString() + "\n", 1);
				return false;
			}
        }
        catch (Exception e1)
        {
			return false;
		}
		finally {
		    if (ctx != null)
		        ctx.free();
		}
    }

    /**
     * Pings the server (once, then cached by its address) and reports
     * whether its build number is at least 800.
     */
	public boolean isSkadsServer(ObjectEntry oe) throws SPIException
	{
		JCContext ctx = null;
		try
		{
			ctx = getContext(oe, 2);
			JCNetworkAddress addr = ctx.getConnectedAddress();

			// Try to get info from cache
			JCPingInfo ping = (JCPingInfo)serverInfoCache.get(addr.toString());
			if (ping == null)
			{   //Wasn't in cache, so get it the long way
				ping = ctx.ping();
				serverInfoCache.put(addr.toString(), ping);
			}
			return ( ping.buildNumber >= 800 );
		}
		catch (JCException e)
		{
			throw resolveSPIException(e, "");
		}
		finally {
			if (ctx != null)
				ctx.free();
		}
	}

	public String getTreeNameFromServer(String server) throws SPIException {
		try {
			return internalGetTreeNameFromID(server);
		}
		catch (Exception e) {
			throw resolveSPIException(e, "");
		}
	}

	// Tree Name Cache





	/*****
	 * An exception factory which knows about messages from JClient.
	 *****/



	/**
	 * Returns null instead of throwing when the library failed to initialize or the lookup fails;
	 * the reason is only logged.
	 */
	public static String getTreeNameFromID(String treeAddressID) {

		if (initException != null) {
			Debug.out("Unable to determine treename for " + treeAddressID + " ("
					+ initException.toString() + ")", 1);
			return null;
		}
		String treeName = null;

		try {
			treeName = internalGetTreeNameFromID(treeAddressID);
		} catch (Exception jce) {
			Debug.out("Unable to determine treename for " + treeAddressID + " (" + jce.toString()
					+ ")", 1);
			return null;
		}
		return treeName;
	}

	private static String internalGetTreeNameFromID(String treeAddressID) throws Exception {
		if (initException != null) {
			throw initException;
		}
		String compatTreeName = null;
		String newTreeName = null;
		JCContext ctx = null;

		try {
			ctx = new JCContext();
			ServerAndIpInfo saiInfo = new ServerAndIpInfo();
			// An ID that parses as an IP address connects directly; anything else is treated as a
			// tree name and resolved by name.
			if (isIPAddress(treeAddressID, saiInfo)) {
				JCNetworkAddress netAddr = new JCNetworkAddress(9,
						saiInfo.ipAddress, saiInfo.ipPort);
				try {
					ctx.connect(0L, netAddr);
				} catch (JCException e) {
					// Error -625 on the first connect is retried once with flag 4; any other
					// error, or a second failure, propagates.
					if (e.getErrorCode() == -625) {
						// on error -625, retry the connection with flag 4
						ctx.connect(4L, netAddr);
					} else { // otherwise, something else went wrong, so re-throw
						// the error
						throw e;
					}
				}
			} else {
				StringBuffer treeBuf = new StringBuffer();
				// Wraps the tree name in leading and trailing dots so "ACME" resolves as ".ACME.".
				// An empty ID would throw here, which the public callers log and turn into null.
				if (treeAddressID.charAt(0) != '.') {
					treeBuf.append('.');
				}
				treeBuf.append(treeAddressID);
				if (treeAddressID.charAt(treeAddressID.length() - 1) != '.') {
					treeBuf.append('.');
				}
				newTreeName = treeBuf.toString();
				ctx.setBaseDN(newTreeName, DELIMITERS);
				ctx.resolve(2, "");
			}
			compatTreeName = ctx.getCompatInfo(null);
		} catch (JCException jce) {
			throw jce;
		}

		finally {
			// The context is freed on every path, including failures, so no connection stays open.
			if (ctx != null) {
				ctx.free();
			}
		}
		return compatTreeName;
	}

	public static String getConnectedAddressFromID(String treeAddressID) {
		if (initException != null) {
			Debug.out("Unable to determine connection address for " + treeAddressID + " ("
					+ initException.toString() + ")", 1);
			return null;
		}
		JCContext ctx = null;

		try {
			ctx = new JCContext();
			ServerAndIpInfo saiInfo = new ServerAndIpInfo();
			if (isIPAddress(treeAddressID, saiInfo)) {
				JCNetworkAddress netAddr = new JCNetworkAddress(9,
						saiInfo.ipAddress, saiInfo.ipPort);
				try {
					ctx.connect(0L, netAddr);
				} catch (JCException e) {
					if (e.getErrorCode() == -625) {
						// on error -625, retry the connection with flag 4
						ctx.connect(4L, netAddr);
					} else { // otherwise, something else went wrong, so re-throw
						// the error
						throw e;
					}
				}
			} else {
				StringBuffer treeBuf = new StringBuffer();
				if (treeAddressID.charAt(0) != '.') {
					treeBuf.append('.');
				}
				treeBuf.append(treeAddressID);
				if (treeAddressID.charAt(treeAddressID.length() - 1) != '.') {
					treeBuf.append('.');
				}
				String newTreeName = treeBuf.toString();
				ctx.setBaseDN(newTreeName, DELIMITERS);
				ctx.resolve(2, "");
			}

			ContextAddressInfo cai = getConnectedAddressInformation(ctx, false);
			return cai.addressId;
		} catch (Exception ee) {
			Debug.out("Unable to determine connection address for " + treeAddressID + " ("
					+ ee.toString() + ")", 1);
			return null;
		} finally {
			if (ctx != null) {
				ctx.free();
			}
		}
	}

	private static ContextAddressInfo getConnectedAddressInformation(JCContext cloneCtx,
			boolean onlyIP) throws JCException, NamespaceException {
		try {
			ContextAddressInfo caInfo = new ContextAddressInfo();
			// an IP address is type 9 and 6 bytes long: the port number
			// followed by the address
			boolean foundIPAddress = false;

			JCNetworkAddress connectedNetAddr = cloneCtx.getConnectedAddress();
			int tmpAddrType = connectedNetAddr.getType();
			byte[] rawIPAddress = connectedNetAddr.getAddress();
			// A usable IP address has type 9 and 6 bytes: a 2-byte big-endian port followed by 4
			// address bytes. Example: 02 0C 0A 00 00 01 gives port 524 and 10.0.0.1.
			if (tmpAddrType == 9 && rawIPAddress.length == 6) {
				foundIPAddress = true;
			} else {
				// If the connection itself is not over IP, the first IP entry in the server
				// referral is used instead.
				JCReferral jcr = cloneCtx.getServerReferral();
				if (jcr != null) {
					JCNetworkAddress tmpAddArr[] = jcr.getReferral();
					if (tmpAddArr != null) {
						for (int ia = 0; ia < tmpAddArr.length; ia++) {
							tmpAddrType = tmpAddArr[ia].getType();
							rawIPAddress = tmpAddArr[ia].getAddress();
							if (tmpAddrType == 9 && rawIPAddress.length == 6) {
								foundIPAddress = true;
								break; // stop looking
							}
						}
					}
				}
			}
			if (foundIPAddress) {
				caInfo.isIpAddress = true;
				// get the port address
				byte[] portNumber = new byte[2];
				portNumber[0] = rawIPAddress[0];
				portNumber[1] = rawIPAddress[1];
				caInfo.ipPort = Integer.parseInt(NSUtil.toHexString(portNumber), 16);
				StringBuffer ipbuff = new StringBuffer();
				ipbuff.append(NSUtil.byteToDecimal(rawIPAddress[2]));
				ipbuff.append('.');
				ipbuff.append(NSUtil.byteToDecimal(rawIPAddress[3]));
				ipbuff.append('.');
				ipbuff.append(NSUtil.byteToDecimal(rawIPAddress[4]));
				ipbuff.append('.');
				ipbuff.append(NSUtil.byteToDecimal(rawIPAddress[5]));
				caInfo.addressId = ipbuff.toString();
			} else { // we didn't find an IP address
				// With onlyIP set, a non-IP connection is an error rather than a fallback to the
				// address text.
				if (onlyIP) { // are we only supposed to return IP address
					// not allowed to return non-IP information
					throw NamespaceException.UNSUPPORTED_OPERATION;
				} else {
					caInfo.isIpAddress = false;
					caInfo.addressId = connectedNetAddr.toString();
					caInfo.ipPort = 0;
				}
			}
			return caInfo;
		} catch (JCException jce) {
			throw jce;
		}
	}

	public String getDereferencedAliasObjectDN(ObjectEntry oe) throws SPIException {
		JCContext ctx = null;
		try {
			ctx = getContext(oe, 66);
			JCEntryInfo entry = JClient.getEntryInfo(ctx, 8192);
			return entry.getEntryDN().toString();

		} catch (JCException e) {
			throw resolveSPIException(e, "");
		} catch (JCEntryInfoEmptyFieldException e) {
			throw resolveSPIException(e, "");
		} finally {
			if (ctx != null) {
				ctx.free();
			}
		}
	}
	// *************************************************************************
	// NS API
	// *************************************************************************

	public Date getLastModificationTime(ObjectEntry oe) throws SPIException {
		JCContext ctx = null;

		try {
			ctx = getContext(oe, 2);

			JCEntryInfo entry = JClient.getEntryInfo(ctx, 16);
			return entry.getModificationTime();
		} catch (JCException e) {
			throw resolveSPIException(e, "");
		} catch (JCEntryInfoEmptyFieldException e) {
			throw resolveSPIException(e, "");
		} finally {
			if (ctx != null) {
				ctx.free();
			}
		}
	}

	public Date getCreationTime(ObjectEntry oe) throws SPIException {
		JCContext ctx = null;
		try {
			ctx = getContext(oe, 2);
			JCEntryInfo entry = JClient.getEntryInfo(ctx, 64);
			JCTimestamp tstamp = entry.getCreationTimestamp();
			return tstamp.seconds;
		} catch (JCException e) {
			throw resolveSPIException(e, "");
		} catch (JCEntryInfoEmptyFieldException e) {
			throw resolveSPIException(e, "");
		} finally {
			if (ctx != null) {
				ctx.free();
			}
		}

	}

	public PartitionService getPartitionService(ObjectEntry oe) throws SPIException {
		return new NDSPartitionServiceImpl(this, oe.getRoot());
	}

	private int byteArraySize(byte[][] byteArray) {
		int size = 0;
		for (int i = 0; i < byteArray.length; i++) {
			size += byteArray[i].length;
		}

		return size;
	}

	public int ncpFragmentRequest(ObjectEntry oe, int ncp, int verb, byte[][] requestFrags,
			byte[][] replyFrags) throws SPIException {
		// Flattens the request fragments into one buffer in order; the reply is sized to the total
		// of the reply fragments and copied back into them the same way.
		int size = byteArraySize(requestFrags);
		byte[] request = new byte[size];

		int index = 0;

		for (int i = 0; i < requestFrags.length; i++) {
			for (int j = 0; j < requestFrags[i].length; j++) {
				request[index++] = requestFrags[i][j];
			}
		}

		size = byteArraySize(replyFrags);
		byte[] reply = new byte[size];

		JCContext ctx = null;
		int ret = 0;
		try {
			// The target entry is also passed as the server, so getContext connects to that
			// entry's own network address before the request.
			ctx = getContext(oe, 4, oe);
			ret = JClient.ndsRequest(ctx, verb, request.length, request, reply.length, reply);
		} catch (JCException e) {
			throw resolveSPIException(e, "");
		} finally {
			if (ctx != null) {
				ctx.free();
			}
		}

		index = 0;

		for (int i = 0; i < replyFrags.length; i++) {
			for (int j = 0; j < replyFrags[i].length; j++) {
				replyFrags[i][j] = reply[index++];
			}
		}

		return ret;
	}

	public int getMaxNameLength(ObjectEntry parentOE, AttributeDefinition attrDef)
			throws SPIException {
		// Room left for the name is 256 minus the parent's unrooted name length; the result can be
		// zero or negative for very deep parents.
		int length = 256 - getUnrootedName(parentOE).length();
		if (attrDef != null) {
			if (attrDef.isSized()) {
				length = Math.min(length, (int) attrDef.getUpperBound());
			}
		} else {
			// without an attribute definition, limit the name to 64 characters
			length = Math.min(length, 64);
		}
		return length;
	}

	// *************************************************************************
	// Exceptions
	// *************************************************************************

	public SPIException resolveSPIException(Exception e, String functionName) {
		SPIException exception = null;

		if (e instanceof JCException) {
			exception = uniqueSPIException.newException(((JCException) e).getErrorCode(),
					functionName, e);
		} else if (e instanceof SPIException) {
			exception = (SPIException) e;
		} else {
			exception = nsSpiException.newException(e);
		}
		return exception;
	}

	public SPIException createSPIException(int errCode) {
		return uniqueSPIException.newException(errCode, "", null);
	}

	// *************************************************************************
	// Snapin
	// *************************************************************************

	public String getUniqueID() {
		return name;
	}

	public boolean initSnapin(InitSnapinInfo info) {
		if (info != null) {
			shell = info.getShell();
			MAX_ITEMS_FOR_ENUMERATION = shell.getNDSVirtualEnumerationLimit();
			if (shell.getForceMasterReplica()) {
				try {
					setAccessConfidence(2);
				} catch (Exception ne) {
					Debug.out("\nWarning: Unable to force operations to master replica",
							1);
					Debug.out("    " + ne.toString() + "\n", 1);

				}
			}

			// initialize blockedCache from shell objects
			String[] blocked = shell.getTypesToBlockNativeChildrenOn(name);
			for (int i = 0; i < blocked.length; i++) {
				blockedCache.put(blocked[i], blocked[i]);
			}

			shell.addTranslatedStringResourceBundle(name,
					"com.novell.admin.ns.nds.jclient.JClientResourceBundle");
		}
		return true;
	}

	public void shutdownSnapin() {
		try {
			freeFileSystemLicenseCache();

			// Every cached tree context is freed, and then whatever is left in contextCache;
			// staticCleanup runs even if freeing fails.
			Enumeration treeEnum = treeCache.keys();
			while (treeEnum.hasMoreElements()) {
				String tree = (String) treeEnum.nextElement();
				JCContext ctx = (JCContext) contextCache.get(tree);
				ctx.free();
				clearCache(tree);
			}
			Enumeration myenum = contextCache.keys();
			while (myenum.hasMoreElements()) {
				String tree = (String) myenum.nextElement();
				JCContext ctx = (JCContext) contextCache.get(tree);
				ctx.free();
				clearCache(tree);
			}

		} catch (Exception e) {
		} finally {

			staticCleanup();
		}
	}

	public String getSnapinName() {
		return new String(JClientRes.getString("s1"));
	}

	public String getSnapinDescription() {
		return new String(JClientRes.getString("s2"));
	}

	// *************************************************************************
	// Context
	// *************************************************************************

	public Object getContext(ObjectEntry oe) throws SPIException {
		return getContext(oe, 4);
	}

	JCContext getContext(String tree, int flags) throws SPIException {
		return getContext(tree, tree, flags);
	}

	public JCContext getContext(ObjectEntry oe, int flags) throws SPIException {
		if (oe.getAsIsParent() == null) {
			return getContext(oe.getRoot().getName(), oe.getName(), flags);
		}
		return getContext(oe.getRoot().getName(), getUnrootedName(oe), flags);
	}

	public JCContext getContext(ObjectEntry oe, int flags, ObjectEntry serverOE)
			throws SPIException {
		if (oe.getAsIsParent() == null) {
			return getContext(oe.getRoot().getName(), oe.getName(), flags, serverOE);
		}
		return getContext(oe.getRoot().getName(), getUnrootedName(oe), flags, serverOE);
	}

	synchronized JCContext getContext(String tree, String dn, int flags) throws SPIException {
		return getContext(tree, dn, flags, null);
	}

	/**
	 * Hands out a fresh duplicate on every call, so the caller owns the returned context and must
	 * free it; the cached per-tree context is never returned directly. Synchronized because the
	 * caches and currentTree are shared.
	 */
	synchronized JCContext getContext(String tree, String dn, int flags, ObjectEntry serverOE)
			throws SPIException {
		JCContext dup = null;
		try {
			// see if we can find a cached context
			JCContext ctx = (JCContext) contextCache.get(tree);
			// if we can't, generate one
			if (ctx == null) {
				// A tree not yet cached borrows credentials by duplicating the context of the last
				// tree that resolved successfully, which avoids a fresh login per tree.
				if (currentTree != null) {
					// duplicate one from an existing auth'd one
					JCContext credentialedCtx = (JCContext) contextCache.get(currentTree);
					if (credentialedCtx != null) {
						ctx = credentialedCtx.duplicate(8192L);
					} else {
						ctx = new JCContext();
						// When Secure NCP checking is on, an unknown tree with no credentialed
						// context to copy is refused rather than reached over a new,
						// unauthenticated context.
						if (checkForSecureNCP) {
							Debug
									.out(
											"Creating new JCContext for previously unknown tree: " + tree
													+ " and checking for Secure NCP access",
											1);
							throw nsSpiException.newException("spi26");
						}
					}
				} else {
					ctx = new JCContext();
					if (checkForSecureNCP) {
						// we need to check for Secure NCP access
						Debug
								.out(
										"Creating new JCContext for previously unknown tree: " + tree
												+ " and checking for Secure NCP access",
										1);
						throw nsSpiException.newException("spi26");
					}
				}
				ctx.setBaseDN(tree, DELIMITERS);
				// The base context is cached before resolve and authenticate run, so a later
				// failure still leaves it in the cache for the next call.
				contextCache.put(tree, ctx);
			}

			// duplicate that cached context
			dup = ctx.duplicate(8192L);

			// if a server OE is passed in, get the address from the object
			// we will use this address to 'resolve' to and open a connection
			if (serverOE != null) {
				dup.connect(0L, getServerAddress(serverOE));
				// A caller-chosen server overrides the requested flags with 1, and the
				// access-confidence and dereference adjustments below are skipped.
				flags = 1;
			} else {// they didn't pass in a server OE to try to use
				if (this.specialModeExists) {
					// Example: flags 6 becomes 8, and flags 0x46 becomes 0x48 before the 0x40 bit
					// is also cleared when dereferencing is disabled.
					if (accessConfidenceUseCount >= 1) { // clear flags 2 and 4,
						// set flag 8
						flags &= ~6;
						flags |= 8;
					}
					if (disableDereferenceMode) {
						flags &= ~0x40;
					}
				}// end checking for using access confidence to resolve
			}

			// resolve to the right place in the tree
			String resolveDN = pseudoFilter(dn, tree);
			try {
				dup.resolve(flags, resolveDN);
			} catch (JCException ex) {
				// Only -601 on a non-dereferencing resolve gets the leaf/parent retry; any other
				// error, or -601 while dereferencing, is thrown as is.
				if ((-601 != ex.getErrorCode())
						|| ((flags & 0x40) != 0)) {
					// if real error or
					// if we were attempting to dereference
					throw resolveSPIException(ex, "");
				}

				// error must have been -601
				// split off the leaf, resolve the parent and retry with
				// the parent's full name as returned by the server

				String resolveLeaf = null;
				String resolveParent = null;
				int i = 0;
				// Finds the first unescaped dot; a backslash skips the character after it, so
				// "a\.b.c" splits after "a\.b".
				for (i = 0; i < resolveDN.length(); i++) {
					if (resolveDN.charAt(i) == '.') {
						break;
					}
					if (resolveDN.charAt(i) == '\\') {
						i++;
					}
				}
				// A dot at index 0, a dot as the last character, or no dot at all leaves nothing
				// to split, so the original error is thrown.
				if (i <= 0 || i >= (resolveDN.length() - 1)) {
					throw resolveSPIException(ex, "");
				}

				resolveLeaf = resolveDN.substring(0, i);
				resolveParent = resolveDN.substring(i + 1, resolveDN.length());

				try {
					// The parent is resolved with dereferencing on so an alias in the path is
					// replaced by the real DN the server returns, then the leaf is appended to it.
					dup.resolve(flags | 0x40, resolveParent);
					JCEntryInfo einfo = JClient.getEntryInfo(dup, 8192);
					String realDN = resolveLeaf + "." + einfo.getEntryDN();
					dup.resolve(flags, realDN);
				} catch (Exception ex1) {
					throw resolveSPIException(ex1, "");
				}

			}
			// error -601 from authenticate is ignored
			try {
				// Authentication runs after resolve so it applies to the entry just located; -601
				// here is ignored and the context is still returned.
				dup.authenticate();
			} catch (JCException ex) {
				if (-601 != ex.getErrorCode()) {
					throw resolveSPIException(ex, "");
				}
			}
			// Only set once the context is fully usable, so later unknown trees copy credentials
			// from a tree known to work.
			this.currentTree = tree;
			return dup;
		} catch (JCException e) {
			if (dup != null)
				dup.free();
			throw resolveSPIException(e, "");
		} catch (SPIException e) {
			if (dup != null)
				dup.free();
			throw e;
		}
	}

	// escapes every dot in the name that is not already escaped by an odd
	// number of backslashes
	public String escapeTheRDNDot(String rdn) {
		// Scans dots from right to left so each backslash insert lands after the part still to be
		// scanned and leaves those indexes unchanged.
		if (rdn != null && rdn.length() != 0 && rdn.indexOf(".") != -1) {
			int fromIndex = rdn.length() - 1;
			StringBuffer escapedString = new StringBuffer(rdn);
			int indexOfDot;
			for (; (indexOfDot = rdn.lastIndexOf(".", fromIndex)) != -1; fromIndex = indexOfDot - 1) {
				// Dots at index 0 or 1 are always escaped, because the backslash count below stops
				// before index 0.
				if (indexOfDot > 1) {
					boolean isEscaped = false;
					// An odd run of backslashes before the dot means it is already escaped; an
					// even run, including zero, means it still needs one.
					for (int tempIndex = indexOfDot - 1; tempIndex > 0 && rdn.charAt(tempIndex) == '\\'; tempIndex--) {
						if (isEscaped) {
							isEscaped = false;
						} else {
							isEscaped = true;
						}
					}
					if (!isEscaped) {
						escapedString.insert(indexOfDot, "\\");
					}
				} else {
					escapedString.insert(indexOfDot, "\\");
				}
			}
			return escapedString.toString();
		}
		return rdn;
	}

	private JCReferral getServerAddress(ObjectEntry serverOE) throws SPIException {
		try {
			Vector netAddrs = new Vector();
			String attrs[] = { "Network Address" };
			ObjectAttribute oa = getAttributes(serverOE, attrs)[0];
			Enumeration values = oa.getValueComponents();
			while (values.hasMoreElements()) {
				NetAddressFacade netAddressFacade = (NetAddressFacade) ((ValueList) values
						.nextElement()).createFacade();
				netAddrs.addElement(new JCNetworkAddress((int) netAddressFacade.getAddressType(),
						netAddressFacade.getAddress()));
			}

			// sort the array
			JCNetworkAddress jcn[] = new JCNetworkAddress[netAddrs.size()];
			netAddrs.copyInto(jcn);

			// get the preferred address to do the comparing
			JCNetworkAddress prefAddr = null;
			try {
				// The currently connected address is only a sort hint; if it cannot be found the
				// addresses are sorted with a null preference.
				JCContext pctx = getContext(serverOE, 0, null);
				prefAddr = pctx.getConnectedAddress();
				pctx.free();
			} catch (Exception e) {
			}

			Arrays.sort(jcn, new NetAddrComparator(prefAddr));
			return new JCReferral(jcn);
		} catch (NamespaceException e) {
			return null;
		}
	}

	private String pseudoFilter(String dn, String tree) {
		// An empty DN and "[Root]" both mean the tree itself; other bracketed names are replaced
		// through pseudoCache when they are mapped.
		if (dn.length() == 0) {
			return tree;
		} else if (dn.charAt(0) == '[') {
			if (dn.equalsIgnoreCase("[Root]")) {
				return tree;
			} else {
				// not Root, but something in brackets
				String filtered = (String) pseudoCache.get(dn);
				return (filtered == null ? dn : filtered);
			}
		} else {
			return dn;
		}
	}

	private String pseudoReverseFilter(String dn) {
		// Only empty or dot-prefixed names are looked up in the reverse map; anything else comes
		// back unchanged.
		if (dn.length() != 0 && dn.charAt(0) != '.') {
			return dn;
		}
		String filtered = (String) pseudoReverseCache.get(dn);
		return (filtered == null ? dn : filtered);
	}

	// *************************************************************************
	// Modification
	// *************************************************************************

	// hands the queued modifications to modifyEntriesWithArray and clears the queue
	private void modifyEntries(JCContext ctx, Vector entries) throws JCException, SPIException {
		int numEntries = entries.size();
		if (numEntries > 0) {
			JCValue[] modItemsAll = null;
			modItemsAll = new JCValue[numEntries];
			modItemsAll = (JCValue[]) entries.toArray(modItemsAll);

			// The queue is cleared only after the modify call succeeds, so on failure it still
			// holds the modifications that were not applied.
			modifyEntriesWithArray(ctx, modItemsAll);

			entries.removeAllElements();
		}
	}

	
	/**
	 * For caching per-tree information in a threadsafe fashion.
	 */
	
	/**
	 * Used to cache the tree schemas seen so far.
	 */

	/**
	 * Unique SPI exception handler.
	 */
	
	/**
	 * NOTE: this hash table will contain a group of ArrayLists,
	 * each of which accommodate all Listeners currently subscribed
	 * to each Directory Event state.
	 */

	/**
	 * Modifies the directory object with the given JCValues, sending them
	 * in batches of at most 250 values.
	 *
	 * @param ctx A JCContext object
	 * @param modItemsAll Array of JCValues
	 * @exception JCException
	 * @exception SPIException
	 */
	private void modifyEntriesWithArray(JCContext ctx, JCValue[] modItemsAll) 
		throws JCException, SPIException
	{
		// Values go out in chunks of at most 250 per modifyEntry call. For example, 600 values are
		// sent as 250, 250 and then 100. An empty array sends nothing.
		int numEntries = modItemsAll.length;
		if (numEntries > 0) {
			// Up to 250 values are sent in one call, and a failure is passed to secureRetryModify
			// with the whole array.
			if ( numEntries <= 250 ) {
				try {
					JClient.modifyEntry( ctx, modItemsAll );
				} catch ( JCException jce ) {
					secureRetryModify(ctx, jce, modItemsAll);
				}
			}
			else {
				// This buffer is reused for every full chunk of 250. Each full chunk overwrites
				// all 250 slots, so no stale values carry over.
				JCValue[] someModItems = new JCValue[250];
				int maxEntryLoopSize = 250;
				int allArrayPos = 0;
				while ( 0 < numEntries ) {
					// The last partial chunk gets a fresh array of its exact length. Reusing the
					// 250-slot buffer would resend values left over from the previous chunk.
					if ( numEntries < 250 ) {
						maxEntryLoopSize = numEntries;
						someModItems = new JCValue[numEntries];
					}
					int loopcnt = 0;
					while ( loopcnt < maxEntryLoopSize ) {
						// allArrayPos moves forward across all chunks, and numEntries falls to
						// zero. That ends the outer loop after the last chunk.
						someModItems[loopcnt++] = modItemsAll[allArrayPos++];
						numEntries--;
					}
					try {
						JClient.modifyEntry( ctx, someModItems );
					} catch ( JCException jce ) {
						// A failed chunk is retried on its own. Chunks already sent stay applied,
						// and later chunks are still attempted unless the retry throws.
						secureRetryModify(ctx, jce, someModItems);
					}
				}
			}
		}
	}
	
	/**
	 * Gets the object that is used to throw cloned instances of SPIException.
	 *
	 * @return A unique SPIException
	 */
	UniqueSPIException getUniqueSPIException()
	{
		return this.uniqueSPIException;
	}

	/**
	 * This routine serves as both a switchpoint for determining if any listeners
	 * are interested in the new event, and forwards all interested listeners
	 * into a routine corresponding to the type of event that was passed.
	 *
	 * @param event REQUIRED: One of the events defined in DirectoryEvent
	 * @param oldObject REQUIRED: The objectType of the object targeted for
	 *                            processing
	 * @param newObject OPTIONAL: Returned if the Directory Listener supplies
	 *                            this field of information
	 * @param dirEvent OPTIONAL: Event object to reuse; created when null
	 *
	 * @return A value which may be used by Interface code to modify existing
	 *   behavior, mainly intended for 'successor' notifications
	 */
	private String notifyDirectoryEventListeners(int event,	ObjectEntry oldObject,
						ObjectEntry newObject, DirectoryEvent dirEvent)
	{
		String returnValue = null;
		// Listeners are keyed by "<event>,<TYPENAME>", with the type name in upper case.
		// Registration must build the same key, for example "3,USER", or the listener is never
		// found.
		ArrayList list = (ArrayList)this.directoryEventListeners.get(
				new StringBuffer().append(event).append(",").append(
				oldObject.getTypeName().toUpperCase()).toString()
			);
		// With no listener for this event and type, null is returned and nothing is built.
		if (list == null)
			return returnValue;
		Iterator iter = list.iterator();

		while (iter.hasNext()) {
			DirectoryEventListener listener =
						(DirectoryEventListener)iter.next();
			// One event object is shared by all listeners in turn. Its fields are reset before
			// each call, so a listener must not keep it and expect it to stay the same.
			if (null==dirEvent) {
				dirEvent= new DirectoryEventImpl(event, oldObject, newObject);
			}
			else {
				dirEvent.setOperation(event);
				dirEvent.setOldValue(oldObject);
				dirEvent.setNewValue(newObject);
			}
			returnValue = listener.handleDirectoryEvent(dirEvent);
			// The first listener that returns a non-empty string stops the notification. Later
			// listeners are not called, and that string is returned.
			if ((returnValue != null) && (returnValue.length() > 0))
				break;
		}

		return returnValue;
	}

	/**
	 * This routine serves as both a switchpoint for determining if any listeners
	 * are interested in the new event, and forwards all interested listeners
	 * into a routine corresponding to the type of event that was passed.
	 *
	 * @param event REQUIRED: One of the events defined in DirectoryEvent
	 * @param oldObject REQUIRED: The objectType of the object targeted for
	 *                            processing
	 * @param newObject OPTIONAL: Returned if the Directory Listener supplies
	 *                            this field of information
	 * @param obj REQUIRED: The ENTIRE object, for parsing attributes &
	 *                      comparing values
	 * @param dirModEvent OPTIONAL: Event object to reuse; created when null
	 *
	 * @return A value which may be used by Interface code to modify existing
	 *   behavior, mainly intended for 'successor' notifications
	 */
	private String notifyDirectoryEventListeners(int event,	ObjectEntry oldObject,
				ObjectEntry newObject, NSObject obj, DirectoryModifyEventImpl dirModEvent)
	{
		String returnValue = null;
		// The key is built the same way as in the other overload: the event, a comma, and the type
		// name in upper case.
		ArrayList list = (ArrayList)this.directoryEventListeners.get(
				new StringBuffer().append(event).append(",").append(
				oldObject.getTypeName().toUpperCase()).toString()
			);
		if (list == null)
			return returnValue;
		Iterator iter = list.iterator();
		while (iter.hasNext()) {
			DirectoryEventListener listener =
					(DirectoryEventListener)iter.next();
			// The added, modified and deleted attribute tables are rebuilt from obj for each
			// listener. Each listener therefore gets a fresh ModifiedAttributeDefinition, even
			// though the event object is shared.
			String[] tempValues = obj.getModifiedAttributes();
			Hashtable modAttrValues = this.getAttributeValueTable(tempValues, obj);
			String[] httpValues = obj.getAddedAttributes();
			Hashtable addAttrValues = this.getAttributeValueTable(httpValues, obj);
			tempValues = obj.getDeletedAttributes();
			Hashtable deleteAttrValues = this.getAttributeValueTable(tempValues,
										obj);
			ModifiedAttributeDefinition modAttrs =
							new ModifiedAttributeDefinition(addAttrValues,
							modAttrValues, deleteAttrValues);
			// As in the other overload, a passed-in event is reused and its four fields are
			// overwritten before each listener is called.
			if (null==dirModEvent) {
				dirModEvent= new DirectoryModifyEventImpl(event, oldObject,
									newObject, modAttrs);
			}
			else {
				dirModEvent.setOperation(event);
				dirModEvent.setOldValue(oldObject);
				dirModEvent.setNewValue(newObject);
				dirModEvent.setModifiedAttributes(modAttrs);
			}
			returnValue = listener.handleDirectoryEvent(dirModEvent);
			// The first non-empty reply stops the loop and becomes the return value.
			if ((returnValue != null) && (returnValue.length() > 0))
				break;
		}

		return returnValue;
	}

	/**
	 * This routine is a support routine for notifyDirectoryEventListeners
	 * Here, all attributes values are harvested for values, so they can be
	 *	placed into a Hashtable for later retrieval by consuming code
	 *
	 * @param attrNames REQUIRED: Names of the attributes to look up
	 * @param obj REQUIRED: The originating object carrying the modified
	 *   attributes within.
	 *
	 * @return A Hashtable mapping each attribute name to its attribute.
	 */
	private Hashtable getAttributeValueTable(String [] attrNames, NSObject obj)
	{
		Hashtable table = new Hashtable();
		// Each name maps to whatever obj.getAttribute returns for it. A repeated name keeps only
		// the last put. Hashtable rejects null values, so an attribute that getAttribute returns
		// as null makes put throw.
		for (int i=0; i < attrNames.length; i++) {
			ObjectAttribute attr = obj.getAttribute(attrNames[i]);
			table.put(attrNames[i], attr);
		}

		return table;
	}

	/**
	 * Identifies whether a dot-starting and ending value is a tree,
	 *	or merely a fake DN
	 *
	 * @param tree REQUIRED: In the format of a Directory distinguished name.
	 *                       Traditionally ambiguous and must be parsed as
	 *                       necessary.
	 * @return boolean indicating whether self-same or not.
	 */
	private boolean isTreeEntryOnly(String tree)
	{
		// If it is a Tree entry, return it
		if ((tree.charAt(0) == '.') &&
					(tree.charAt(tree.length() - 1) == '.'))
			return true;
		// tree must not be empty, because charAt(0) throws on "". A lone "." counts as a tree
		// entry, since its first and last characters are the same dot.
		return false;
	}

	/**
	 * Returns the tree name with a leading and a trailing dot.
	 *
	 * @param treeName REQUIRED: Tree name, with or without the dots.
	 * @return The dotted tree name.
	 */
	private String getNameTreeDotted(String treeName)
	{
		// Return the Tree information before the substance
		StringBuffer strBuf;
		// Only missing dots are added. "TREE", ".TREE" and "TREE." all become ".TREE.", and
		// ".TREE." is returned as it is. An empty name throws at charAt(0).
		if (treeName.charAt(0) != '.') {
			strBuf = new StringBuffer();
			strBuf.append('.');
			strBuf.append(treeName);
		}
		else {
			if (treeName.charAt(treeName.length() - 1) == '.')
				return treeName;
			else {
				strBuf = new StringBuffer();
				strBuf.append(treeName);
			}
		}
		// The trailing dot is tested on the original treeName, not on the buffer, so the
		// leading-dot branch also gets its closing dot here.
		if (treeName.charAt(treeName.length() - 1) != '.')
			strBuf.append('.');
		return strBuf.toString();
	}

	/**
	 * This routine extracts the tree name portion of an eDirectory dotted
	 *  string containing it.
	 *
	 * @param tree REQUIRED: In the format of a Directory Tree Name.
	 *                       Traditionally ambiguous must be parsed.
	 *
	 * @return A string object with the tree name portion of the string.
	 */
	private String getNameTree(String tree) throws SPIException
	{
		int end, beg;
		// Verify this is not a self-same entry found in Trees folder
		if (isTreeEntryOnly(tree))
			return this.getNameTreeDotted(tree);
		// If the string contains multiple periods, look for signs of
		// incorrect formatting type.
		if (tree.length() > 1) {
			// A trailing dot preceded by a backslash is escaped, so it does not close a tree name.
			// Such names fall back to currentTree.
			if ((tree.charAt(tree.length() - 1) == '.') &&
				(tree.charAt(tree.length() - 2) != '\\')) {
				end = tree.length() - 1;
				// The search starts before the final dot. In "cn=a.o=b.TREE." it finds the dot
				// before TREE, so ".TREE." is returned.
				beg = tree.lastIndexOf('.', end - 1);
				// Format found, parse Tree name portion
				if (beg == -1)
					return currentTree;
				return tree.substring(beg);
			}
			else
				return currentTree;
		}
		// Single-character and undotted names also resolve to currentTree, which may still be
		// null.
		return currentTree;
	}

	/**
	 * This routine extracts the DN portion of a JClient-sytle string.
	 *  Traditionally JClient has put DN information in a form of:
	 *  inetOrgPerson=jsample.Org=Example.SampleTree.Trees.
	 *
	 * This is actually in the 'dn portion, tree portion' form
	 *
	 * @param dn REQUIRED: In the format of a JClient style Directory
	 *                     distinguished name.
	 *
	 * @return A string object with the DN portion of the string.
	 */
	private String getNameDN(String dn) throws SPIException
	{
		int end, beg;
		// Verify this is not a self-same entry found in Trees folder
		if (isTreeEntryOnly(dn))
			return "";
		// If the string contains multiple periods, look for signs of
		// incorrect formatting type.
		if (dn.length() > 1) {
			if ((dn.charAt(dn.length() - 1) == '.') &&
							(dn.charAt(dn.length() - 2) != '\\')) {
				// This is the mirror of getNameTree. "cn=a.o=b.TREE." gives "cn=a.o=b", with the
				// tree part and its leading dot removed.
				end = dn.length() - 1;
				beg = dn.lastIndexOf('.', end - 1);
				// Format found, parse Tree name portion
				if (beg == -1)
					return dn;
				return dn.substring(0, beg);
			}
		}
		// Names that do not end in an unescaped dot are taken to be pure DNs and returned
		// unchanged.
		return dn;
	}

	/**
	 * Retrieves the file schema definition from the Schema cache.
	 * If not previously defined, creates a
	 * new one and stores it into the Schema cache.
	 *
	 * @param obj REQUIRED: DN of object entry.
	 * @return NDSSchema Schema definition.
	 */
	private NDSSchema getSchema(ObjectEntry obj) throws SPIException
	{
		// The schema is looked up by the name of the entry's root, which must match the tree keys
		// used elsewhere.
		return getSchema(obj.getRoot().getName());
	}

	/**
	 * Retrieves the file schema definition from the Schema cache.
	 * If not previously defined, creates a
	 * new one and stores it into the Schema cache.
	 *
	 * @param tree REQUIRED: Name of tree which contains the object entry.
	 * @return NDSSchema Schema definition.
	 */
	private NDSSchema getSchema(String tree) throws SPIException
	{
		/*
		 * Retrieve previously generated Schema information
		 */
		NDSSchema schema = (NDSSchema)schemaCache.get(tree);
		/*
		 * Not found? Generate new schema information
		 */
		if (schema == null) {
			// The schema is built on the first request for a tree and reused afterwards. Keys are
			// exact strings, so ".TREE." and "TREE" are cached separately.
			schema = new NDSSchemaImpl(this, tree);
			schemaCache.put(tree, schema);
		}

		return schema;
	}

	/**
	 * Retrieves the object name of the NDS Object used to authenticate this context.
	 *
	 * @param tree REQUIRED: Tree Name for this context.
	 * @return Authenticated object in NDS.
	 * @exception com.novell.admin.common.exceptions.SPIException
	 */
	private String getAuthenticatedIdentity(String tree)
		throws SPIException
	{
		String userFDN = null;
		/*
		 * Return null if no authentication has been granted in this
		 * Tree, else create context and get its name.
		 */
		if (contextCache.get(tree) == null)
			return null;

		JCContext ctx = null;
		try {
			ctx = getContext(tree, 2);

			/*
			 * Need fully distinguished name
			 */
			StringBuffer userFullName = new StringBuffer(ctx.getIdentityName());
			// The tree name is appended directly to the identity, so the tree string must carry
			// its own leading dot to form a full name.
			userFullName.append(tree);
			userFDN = userFullName.toString();

		} catch (JCException e) {
			throw resolveSPIException(e, "");
		} finally {
			// The context obtained here is always freed, even when reading the identity throws.
			if (ctx != null)
				ctx.free();
		}
		return userFDN;
	}

	/**
	 * Utility method to convert community namespace attributes to
	 * JClient JCValues.
	 *
	 * @param objAttr REQUIRED: Attribute to be converted.
	 * @param mode REQUIRED: JCValue Operation ADD, MODIFY, REMOVE, CLEAR ....
	 * @param treeName REQUIRED: Tree in which this operation is running
	 * @return Vector containing the community namespace attributes as
	 *  JCValue's
	 */
	private Vector convertToJCValue(ObjectAttribute objAttr, int mode, String treeName)
	{
		Vector attr = new Vector();
		try {
			String attrName = objAttr.getAttributeDefinition().getName();
			Enumeration values = objAttr.getValueComponents( );
			// Removal uses the deleted components instead of the current values
			if( mode == 3 ) {
				// Removal (mode 3) sends the deleted components instead of the current values, and
				// switches the operation code to 7.
				values = (new Vector( Arrays.asList( objAttr.getDeletedComponents() ) )).elements();
				mode = 7;
			}

			// The syntax id selects the JClient value class. Ids with no case here, such as 16,
			// give an empty Vector.
			int type = objAttr.getAttributeDefinition().getSyntax().getId();
			switch( type )
			{
				case 1: {
					for ( ; values.hasMoreElements(); ) {
						String distName = ((StringValue) values.nextElement()).getValue();
						// Distinguished names and ACL subjects go through pseudoFilter with the
						// tree name before they are sent.
						distName = pseudoFilter(distName, treeName);
						attr.addElement(new JCDistnameValue(attrName, mode, 0,
									new JCTimestamp(), distName));
					}
					break;
				}
				case 2: {
					for (; values.hasMoreElements(); ) {
						attr.addElement(new JCCEstringValue(attrName, mode, 0,
									new JCTimestamp(),
										((StringValue) values.nextElement()).getValue()));
					}
					break;
				}
				case 3: {
					for ( ; values.hasMoreElements(); ) {
						attr.addElement(new JCCIstringValue(attrName, mode, 0,
									new JCTimestamp(),
										((StringValue) values.nextElement()).getValue ()));
					}
					break;
				}
				case 4: {
					for ( ; values.hasMoreElements(); ) {
						attr.addElement(new JCPRstringValue(attrName, mode, 0,
									new JCTimestamp(),
										((StringValue) values.nextElement()).getValue()));
					}
					break;
				}
				case 5: {
					for ( ; values.hasMoreElements(); ) {
						attr.addElement(new JCNUstringValue(attrName, mode, 0,
									new JCTimestamp(),
										((StringValue) values.nextElement()).getValue()));
					}
					break;
				}
				case 6: {
					for ( ; values.hasMoreElements(); ) {
						CaseIgnoreListFacade caseIgnoreListFacade = new CaseIgnoreListFacade((ValueList)values.nextElement());
						attr.addElement(new JCCIlistValue(attrName, mode, 0,
                                          new JCTimestamp(),
										  caseIgnoreListFacade.getStrings()));
					}
					break;
				}
				case 7: {
					for ( ; values.hasMoreElements(); ) {
						attr.addElement(new JCBooleanValue(attrName, mode, 0,
									new JCTimestamp(),
									((BooleanValue) values.nextElement()).getValue()));
					}
					break;
				}
				case 8: {
					for ( ; values.hasMoreElements(); ) {
						attr.addElement(new JCIntegerValue(attrName, mode, 0,
									new JCTimestamp(),
									((LongValue) values.nextElement()).getValue()));
					}
					break;
				}
				case 9: {
					for ( ; values.hasMoreElements(); ) {
						attr.addElement(new JCOctetstringValue(attrName, mode, 0,
									new JCTimestamp(),  ((HexValue)values.nextElement()).getValue()));
					}
					break;
				}
				case 10: {
					for ( ; values.hasMoreElements(); ) {
						attr.addElement(new JCTelnumberValue(attrName, mode, 0,
									new JCTimestamp(),  ((StringValue)values.nextElement()).getValue()));
					}
					break;
				}
				case 11: {
					for ( ; values.hasMoreElements(); ) {
						FaxNumberFacade faxNumberFacade = new FaxNumberFacade((ValueList)values.nextElement());
						// Only the telephone number is passed from the fax value. The remaining
						// fields are sent as 0 and null.
						attr.addElement(new JCFaxnumberValue(attrName, mode, 0,
											new JCTimestamp(),
											faxNumberFacade.getTeleNumber(),
											0, (String) null));
					}
					break;
				}
				case 12: {
					for ( ; values.hasMoreElements(); ) {
						NetAddressFacade netAddressFacade = new NetAddressFacade((ValueList)values.nextElement());
						attr.addElement(new JCNetaddressValue(attrName, mode, 0,
                                        new JCTimestamp(),
										new JCNetworkAddress((int)
                                                netAddressFacade.getAddressType(),
											netAddressFacade.getAddress())));
					}
					break;
				}
				case 13: {
					for ( ; values.hasMoreElements(); ) {
						OctetListFacade octetListFacade = new OctetListFacade((ValueList)values.nextElement());
						attr.addElement(new JCOctetlistValue(attrName, mode, 0,
									new JCTimestamp(),
									octetListFacade.getOctets()));
					}
					break;
				}
				case 14: {
					for ( ; values.hasMoreElements(); ) {
						EmailAddressFacade emailAddressFacade = new EmailAddressFacade((ValueList)values.nextElement());
						attr.addElement(new JCEmailValue(attrName, mode, 0,
									new JCTimestamp(), emailAddressFacade.getAddress(),
										(int) emailAddressFacade.getType()));
					}
					break;
				}
				case 15: {
					for ( ; values.hasMoreElements(); ) {
						PathFacade pathFacade = new PathFacade((ValueList)values.nextElement());
						attr.addElement(new JCPathValue(attrName, mode, 0,
                                    new JCTimestamp(),
									pathFacade.getVolume(),
									pathFacade.getPath(),
									(int) pathFacade.getType()));
					}
					break;
				}
				case 17: {
					for ( ; values.hasMoreElements(); ) {
						ObjectACLFacade objectACLFacade = new ObjectACLFacade((ValueList)values.nextElement());
						String subject = pseudoFilter(objectACLFacade.getSubjectName(), treeName);
						attr.addElement(new JCAclValue(attrName, mode, 0, new JCTimestamp(),
										objectACLFacade.getProtectedAttrName(),
										subject,
										objectACLFacade.getPrivileges()));
					}
					break;
				}
				case 18: {
					for ( ; values.hasMoreElements(); ) {
						PostalAddressFacade postalAddressFacade = new PostalAddressFacade((ValueList)values.nextElement());
						attr.addElement(new JCPostaladdressValue(attrName, mode, 0,
                                        new JCTimestamp(),
											postalAddressFacade.getLines()));
					}
					break;
				}
				case 19: {
					for ( ; values.hasMoreElements(); ) {
						TimeStampFacade timeStampFacade = new TimeStampFacade((ValueList)values.nextElement());
						attr.addElement(new JCTimestampValue(attrName, mode, 0,
                                        new JCTimestamp(),
											timeStampFacade.getSeconds(),
											timeStampFacade.getEvent(),
											timeStampFacade.getReplica()));
					}
					break;
				}
				case 20: {
					for ( ; values.hasMoreElements(); ) {
						attr.addElement(new JCClassnameValue(attrName, mode, 0,
									new JCTimestamp(),
									((StringValue) values.nextElement()).getValue()));
					}
					break;
				}
				case 21: {   // stream contents are not passed on
					for ( ; values.hasMoreElements(); ) {
						// Stream contents are never sent. Each value is still consumed so that the
						// loop moves forward, and one empty stream value is added per element.
						attr.addElement(new JCStreamValue(attrName, mode, 0,
                                                    new JCTimestamp()));
						values.nextElement();
					}
					break;
				}
				case 22: {
					for ( ; values.hasMoreElements(); ) {
						attr.addElement(new JCCounterValue(attrName, mode, 0,
											new JCTimestamp(),
											(int) ((LongValue) values.nextElement()).getValue()));
					}
					break;
				}
				case 23: {
					for ( ; values.hasMoreElements(); ) {
						BackLinkFacade backLinkFacade = new BackLinkFacade((ValueList)values.nextElement());
						attr.addElement(new JCBacklinkValue(attrName, mode, 0,
										new JCTimestamp(),
										  backLinkFacade.getRemoteId(),
										  backLinkFacade.getObjectName()));
					}
					break;
				}
				case 24: {
					for ( ; values.hasMoreElements(); ) {
						// divided by 1000 to give seconds instead of milliseconds
						attr.addElement(new JCTimeValue(attrName, mode, 0,
									 new JCTimestamp(),
									((DateValue) values.nextElement()).getValue().getTime()/1000));
					}
					break;
				}
				case 25: {
					for( ; values.hasMoreElements(); ) {
						TypedNameFacade typedNameFacade = new TypedNameFacade((ValueList)values.nextElement());
						attr.addElement(new JCTypednameValue(attrName, mode, 0,
									new JCTimestamp(),
									typedNameFacade.getObject(),
									(int) typedNameFacade.getLevel(),
									(int) typedNameFacade.getInterval()));
					}
					break;
				}
				case 26: {
					for( ; values.hasMoreElements(); ) {
						HoldFacade holdFacade = new HoldFacade((ValueList)values.nextElement());
						attr.addElement(new JCHoldValue(attrName, mode, 0,
                                        new JCTimestamp(),
										  holdFacade.getAmount(),
										  holdFacade.getSubject()));
					}
					break;
				}
				case 27: {
					for( ; values.hasMoreElements(); ) {
						attr.addElement(new JCIntervalValue(attrName, mode, 0,
										new JCTimestamp(),
										(int)((LongValue) values.nextElement()).getValue()));
					}
					break;
				}
			} // end of switch
		} // end of try
		catch (Exception e) {
			// Any failure is only printed, and the caller receives whatever values were built
			// before it.
			e.printStackTrace();
		}

		return attr;
	}

	/**
	 * Convert from namespace attribute format to JCValue's attributes with
	 * operation mode.
	 *
	 * @param objAttr REQUIRED: ObjectAttribute to be converted.
	 * @param mode REQUIRED: JCValue Operation ADD, MODIFY, REMOVE, CLEAR ....
	 * @return Returns an empty JCValue of the type matching the attribute's
	 *  syntax (e.g. JCBooleanValue, JCCIstring, ...), or null for an unknown syntax
	 */
	private JCValue createEmptyJCValue(ObjectAttribute objAttr, int mode)
	{
		Object o = null;
		// Syntax id 16 and any unknown id have no case here, so o stays null and null is
		// returned.
		switch (objAttr.getAttributeDefinition().getSyntax().getId()) {
			case 1:
				o = new JCDistnameValue();
				break;
			case 6:
				o = new JCCIlistValue();
				break;
			case 7:
				o =  new JCBooleanValue();
				break;
			case 8:
				o =  new JCIntegerValue();
				break;
			case 3:
				o =  new JCCIstringValue();
				break;
			case 2:
				o =  new JCCEstringValue();
				break;
			case 4:
				o =  new JCPRstringValue();
				break;
			case 5:
				o =  new JCNUstringValue();
				break;
			case 10:
				o =  new JCTelnumberValue();
				break;
			case 11:
				o =  new JCFaxnumberValue();
				break;
			case 12:
				o =  new JCNetaddressValue();
				break;
			case 13:
				o =  new JCOctetlistValue();
				break;
			case 14:
				o =  new JCEmailValue();
				break;
			case 15:
				o =  new JCPathValue();
				break;
			case 17:
				o =  new JCAclValue();
				break;
			case 18:
				o =  new JCPostaladdressValue();
				break;
			case 19:
				o =  new JCTimestampValue();
				break;
			case 20:
				o =  new JCClassnameValue();
				break;
			case 21:
				o =   new JCStreamValue();
				break;
			case 22:
				o =  new JCCounterValue();
				break;
			case 23:
				o =  new JCBacklinkValue();
				break;
			case 24:
				o =  new JCTimeValue();
				break;
			case 25:
				o =  new JCTypednameValue();
				break;
			case 27:
				o =  new JCIntervalValue();
				break;
			case 9:
				o =  new JCOctetstringValue();
				break;
			case 26:
				o =  new JCHoldValue();
				break;
		}
		// Only the attribute name and operation are set. All other fields keep the defaults from
		// the no-argument constructor.
		if (o != null) {
			((JCValue) o).attributeName = objAttr.getAttributeDefinition().getName();
			((JCValue) o).operation = mode;
		}
		return (JCValue) o;
	}



    //setAuxAttribute is based on setAttribute.  Unlike setAttribute, there is no need
    //to special case streams since they cannot be used as aux class attributes.
    private synchronized void setAuxAttribute(NSObject obj,
                                          Vector mandAttribVec)
                                          throws SPIException
    {
      String treeName = obj.getObjectEntry().getRoot().getName();  //needed for processing DN attribute type
      Vector modItems = new Vector();  
      ObjectAttribute objAttr = obj.getAttribute("Object Class");
      ObjectAttribute attrValToDelete =
              new ObjectAttribute(objAttr.getAttributeDefinition());
      ObjectAttribute attrValToAdd =
              new ObjectAttribute(objAttr.getAttributeDefinition());
      getModifiedAttributeValues(objAttr, attrValToAdd, attrValToDelete,false);
  
      // Without new object classes nothing is written, and the mandatory attributes in
      // mandAttribVec are not sent or reset either.
      if (attrValToAdd.getComponentCount() == 0) return;
      // Only added classes are sent with mode 2; removed object class values collected in
      // attrValToDelete are ignored.
      modItems = convertToJCValue(attrValToAdd,2,treeName);
      // The local change tracking is reset before the directory write, so a failing write still
      // leaves the attribute marked as unmodified.
      objAttr.clearAddedAttributeValues();
      objAttr.clearDeletedAttributeValues();
      objAttr.resetBeginningAttributeValues();
      obj.clearModifiedAttribute(objAttr.getName());
      // Mandatory attributes of the new classes go in the same modifyEntries call as the class
      // addition, so the entry never holds the class without them.
      for (int i = 0; i < mandAttribVec.size(); i++)
      {
        objAttr = obj.getAttribute((String)mandAttribVec.elementAt(i));
        Vector mandAttr = null;
        mandAttr = convertToJCValue(objAttr,2,treeName);
        for (int j = 0; mandAttr != null && j < mandAttr.size(); j++) 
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
            // Every failure, including from getting the context, is turned into an SPIException;
            // the context is freed either way.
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
    }
    
    private void setAttribute(ObjectEntry obj,
                              ObjectAttribute objAttr,
                              int modifyMode)
                              throws SPIException
    {
      setAttributeImpl(obj, objAttr, modifyMode, null);
    }
    
    private synchronized void setAttributeImpl(ObjectEntry obj,
                              ObjectAttribute objAttr,
                              int modifyMode,
                              ObjectEntry serverOE)
                              throws SPIException
    {
      Vector attr = null;
      String treeName = obj.getRoot().getName();  //needed for processing DN attribute type
  
      if (modifyMode == 5)
      {
        ObjectAttribute attrValToDelete =
                new ObjectAttribute(objAttr.getAttributeDefinition());
        ObjectAttribute attrValToAdd =
                new ObjectAttribute(objAttr.getAttributeDefinition());
        getModifiedAttributeValues(objAttr, attrValToAdd, attrValToDelete, false);

        // Nothing was added, deleted or modified, so no directory call is made.
        if (attrValToDelete.getComponentCount() == 0 && 
            attrValToAdd.getComponentCount() == 0) return;

        if (attrValToDelete.getComponentCount() > 0)
        {
          //the case in which we're deleting a stream (and then possibly adding one for that same value)
          if (objAttr.getAttributeDefinition().getSyntax() == NDSSyntax.SYN_STREAM)
          {
            // A stream delete with no matching add is done at once here; with an add, the replace
            // in addStreamValue clears the old value, so no separate delete is issued.
            if (attrValToAdd.getComponentCount() == 0)
              deleteStreamValue(obj, objAttr, serverOE);
            //else fall through to stream addition code below...
          }
          else
          {
            // Old values, including the old side of modified values, are converted with mode 7.
            attr = convertToJCValue(attrValToDelete,7,treeName);
          }
        }
        // Stream syntax values go through addStreamValue and leave addAttr null, so for streams
        // attr stays null and no modifyEntries call follows.
        if (attrValToAdd.getComponentCount() > 0)
        {
          Vector addAttr = null;
          if (objAttr.getAttributeDefinition().getSyntax() == NDSSyntax.SYN_STREAM)
          {
            if (attrValToDelete.getComponentCount() == 0)
              addStreamValue(obj, objAttr, 0, serverOE);
            else  //we're deleting and adding a stream...
              addStreamValue(obj, objAttr, 5, serverOE);
          }
          else if (objAttr.getAttributeDefinition().isSingleValued())
            addAttr = convertToJCValue(attrValToAdd,5,treeName);
          else 
            addAttr = convertToJCValue(attrValToAdd,2,treeName);
          
          // Delete items come first in the vector, so on the same value the removal runs before
          // the addition.
          if (null == attr) attr = addAttr;
          else if (null != addAttr)
          {
            for (int i = 0; i < addAttr.size(); i++)
            {
              attr.addElement(addAttr.elementAt(i));  //redundancies should be okay...
            }
          }
        }
      }
      else //any other modify mode
      {
        if (objAttr.getAttributeDefinition().getSyntax() == NDSSyntax.SYN_STREAM)
        {
          addStreamValue(obj, objAttr, 0, serverOE);
        }
        else
          attr = convertToJCValue(objAttr,modifyMode,treeName);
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
            {
                ctx.free();
            }
          }
      }
    }

    private synchronized void deleteAttributeImpl(ObjectEntry obj,
                                    String attrName,
                                    ObjectEntry serverOE)
                                    throws SPIException
    {
      JCContext ctx = null;
      try 
      {
        if (serverOE == null)
          ctx = getContext(obj, 68);
        else
          ctx = getContext(obj, 68, serverOE);
        try
        {
          // On a JCException the removal is retried once through secureRetryRemoveAttribute on the
          // same context.
          JClient.removeAttribute(ctx,attrName);
        }
        catch (JCException jce)
        {
          secureRetryRemoveAttribute(ctx,jce,attrName);
        }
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
    /*
        Determines which attribute values should be added and deleted from the
        directory back-end for an instance of ObjectAttribute in support
        of the setAuxAttribute and setAttribute operations.
        A modified value counts as both an added (new value) and a deleted (old value) one.

        @param objAttr object attribute to process to match the directory back-end

        @param attrAddValues object attribute that receives the attribute values to add.

        @param attrRemoveValues object attribute that receives the attribute values to delete.

        @param isNaming if true, modifications of the first beginning value are skipped.
    */
    private void getModifiedAttributeValues(ObjectAttribute objAttr,
                                            ObjectAttribute attrAddValues,
                                            ObjectAttribute attrRemoveValues,
                                            boolean isNaming)
    {
      // process modified values
      ObjectAttribute.ModifyValue[] modifiedValues = objAttr.getModifiedComponents();

      if (isNaming)
      {
        // in the naming case, only modify value which is really intended to modify
        Vector aVec = new Vector();
        for (int i =0; i < modifiedValues.length; i++)
        {
          // With isNaming, any change whose old value equals the first beginning value is dropped;
          // getBeginningComponents() must not be empty here.
          if (!modifiedValues[i].getOldValue().equals(objAttr.getBeginningComponents()[0]))
          {
            aVec.addElement(modifiedValues[i]);
          }
        }
        modifiedValues = new ObjectAttribute.ModifyValue[aVec.size()];
        aVec.copyInto(modifiedValues);
      }

      // process the added values
      ValueComponent[] addValues = objAttr.getAddedComponents();
      Vector bVec = new Vector();
      for (int i = 0; i < addValues.length; i++)
      {
        bVec.addElement(addValues[i]);
      }
      for (int i = 0; i < modifiedValues.length; i++)
      {
        bVec.addElement(modifiedValues[i].getNewValue());
      }
      if (!bVec.isEmpty())
      {
        addValues = new ValueComponent[bVec.size()];
        bVec.copyInto(addValues);
        try
        {
          attrAddValues.addComponents(addValues);
        }
        catch (NamespaceException x) {}
      }

      // process the removed values
      ValueComponent[] removeValues = objAttr.getDeletedComponents();
      Vector cVec = new Vector();
      for (int i = 0; i < removeValues.length; i++)
      {
        cVec.addElement(removeValues[i]);
      }
      for (int i = 0; i < modifiedValues.length; i++)
      {
        cVec.addElement(modifiedValues[i].getOldValue());
      }
      if (!cVec.isEmpty())
      {
        removeValues = new ValueComponent[cVec.size()];
        cVec.copyInto(removeValues);
        try
        {
          attrRemoveValues.addComponents(removeValues);
        }
        catch (NamespaceException x) {}
      }
    }

    // get the naming attribute for a passed object entry
    private String[] getNamingAttributesForObject(ObjectEntry entry)
        throws SPIException, NamespaceException
    {
      Vector namingAttrVec = new Vector();

      ClassDefinition classDef =
               getClassDefinition(entry, entry.getObjectType().getName());
      AttributeDefinition[] namingAtributes = classDef.getNamingAttributes();

      for (int i = 0; i < namingAtributes.length; i++)
      {
        // only mandatory attribute is qualified to be a naming attribute
        if (classDef.isAttributeMandatory(namingAtributes[i].getName()) &&
            !namingAttrVec.contains(namingAtributes[i].getName()) )
        {
          namingAttrVec.addElement(namingAtributes[i].getName());
        }
      }
      // no mandatory naming attribute: use the ones whose first value equals the entry name
      if (namingAttrVec.isEmpty())
      {
        NSObject nsobject = getDetails(entry);
        for (int i = 0; i < namingAtributes.length; i++)
        {
          if (!namingAttrVec.contains(namingAtributes[i].getName()) )
          {
            ObjectAttribute namingAttr =
               nsobject.getAttribute(namingAtributes[i].getName());
            if (namingAttr != null &&
                (namingAttr.getValueComponents()).nextElement().
                toString().equals(entry.getName()))
            {
              namingAttrVec.addElement(namingAtributes[i].getName());
            }
          }
        }
      }
      String[] namingAttrs = new String[namingAttrVec.size()];
      namingAttrVec.copyInto(namingAttrs);
      return namingAttrs;
    }

    private void addStreamValue(ObjectEntry oe,
                                ObjectAttribute objAttr,
                                int modifyMode,
                                ObjectEntry serverOE)
                                throws SPIException
    {
      //Call JClient.modifyEntry passing it an array with the stream value(s).
      //Then call openstream, write stream, and closestream.
      JCContext ctx = null;
      try 
      {
        String attributeName = objAttr.getAttributeDefinition().getName();
        Enumeration valueSet = objAttr.getValueComponents();

        while (valueSet.hasMoreElements())
        {
          InputStream inStream = ((StreamValue)valueSet.nextElement()).getValue();
          // The buffer is sized from available() and filled with a single read, so the stream is
          // taken to be fully buffered; a short read leaves trailing zero bytes.
          byte buffer[] = new byte[inStream.available()];

          inStream.read(buffer);

          // A new context is obtained for every value but only the last one is freed in the
          // finally block.
          if (serverOE == null)
            ctx = getContext(oe, 68);
          else
            ctx = getContext(oe, 68, serverOE);

          // A replace first clears every stream value (mode 1) and then adds an empty stream value
          // (mode 0) in one modifyEntry call; the content is written afterwards by
          // writeActualStreamBuffer.
          if (modifyMode == 5)  //streamReplaceCode
          {
            //Create a clear-values stream value (mode 1).
            JCValue clearValue = new JCStreamValue(attributeName,
                                               1,
                                               0,
                                               new JCTimestamp());

            //Create a JCStreamValue with mode 0 and length 0:
            JCValue streamValue = new JCStreamValue(attributeName,
                                                  0,
                                                  0,
                                                  new JCTimestamp());

            //Call JClient.modifyEntry with both these JCValues in an array.
            JCValue[] modItemArray = {clearValue, streamValue};
            try
            {
              JClient.modifyEntry(ctx,modItemArray);
            }
            catch (JCException jce)
            {
              secureRetryModify(ctx,jce,modItemArray);
            }
          }
          else //any other mode is passed on as is
          {
            JCValue streamValue = new JCStreamValue(attributeName,
                                              modifyMode,
                                              0,
                                              new JCTimestamp());
            JCValue[] modItemArray = {streamValue};
            try
            {
              JClient.modifyEntry(ctx,modItemArray);
            }
            catch (JCException jce)
            {
              secureRetryModify(ctx,jce,modItemArray);
            }
          }
          // The stream content can only be written after modifyEntry has created the stream value,
          // so this call must stay after it.
          writeActualStreamBuffer(ctx,attributeName,buffer);
        }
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
    
    private void writeActualStreamBuffer(JCContext ctx,
                                         String attributeName,
                                         byte[] buffer)
                                         throws JCException,
                                                SPIException
    {
      boolean updated = false;
      int lcount = 0;

      // The whole open/write/close sequence is repeated on a retryable error, so the buffer is
      // written again from offset 0 each time.
      while (!updated)
      {
        try
        {
          try
          {
            JClient.openStream(ctx,attributeName,2);
          }
          catch (JCException jce)
          {
            secureRetryOpenStream(ctx,jce,attributeName,2);
          }

          //write stream:
          try
          {
            JClient.writeStream(ctx,0,buffer.length,buffer);
          }
          catch (JCException jce)
          {
            secureRetryWriteStream(ctx,jce,0,buffer.length,buffer);
          }

          // Set before closeStream so that a JCException from closing does not restart the
          // open/write cycle; a failure there is still rethrown by the outer catch unless it is
          // -128 or -255.
          updated = true; //do this here so it isn't done upon failure of the "closeStream" part.

          //Close stream
          try
          {
            JClient.closeStream(ctx);
          }
          catch (JCException jce)
          {
            secureRetryCloseStream(ctx,jce);
          }
        }
        catch (JCException jce)
        {
          int errorCode = jce.getErrorCode();
          //retry a limited number of times on these two errors
          if (((errorCode == -128) || (errorCode == -255)) && lcount++ <= 7)
          {
            try
            {
              Thread.sleep(300); //wait before the next try
            }
            catch (Exception ex) {}
          }
          else
          {
            //take on the throw and set updated = true just so the while loop is exited:
            updated = true;
            throw jce;
          }
        }
      } 
    }

    private void deleteStreamValue(ObjectEntry oe,
                                   ObjectAttribute objAttr,
                                   ObjectEntry serverOE)
                                   throws SPIException
    {
      //Creates a clear-values stream item and does modify entry
      JCContext ctx = null;
      try 
      {
        String attributeName = objAttr.getAttributeDefinition().getName();
        if (serverOE == null)
          ctx = getContext(oe, 68);
        else
          ctx = getContext(oe, 68, serverOE);
        //Create a clear-values stream value (mode 1), then execute JClient.modifyEntry.
        JCValue streamValue = new JCStreamValue(attributeName,
                                                1,
                                                0,
                                                new JCTimestamp());
        JCValue[] modItemArray = {streamValue};
        try
        {
          JClient.modifyEntry(ctx,modItemArray);
        }
        catch (JCException jce)
        {
          secureRetryModify(ctx,jce,modItemArray);
        }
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

  //checks whether the tree string looks like an address (contains a dot) and resolves it.
  //the resolved address and the port (524 if none is given) are stored in retSaiInfo.
  static private boolean isIPAddress(String tree, ServerAndIpInfo retSaiInfo)
  {
    // Only names with a dot are treated as addresses; a tree name with no dot never resolves here.
    if (tree.indexOf('.') >= 0)
    {
      try
      {
        int colonOff = tree.indexOf(':');
        String treeAddress;
        if (colonOff >= 0)
        {
          try
          {
            treeAddress = tree.substring(0, colonOff);
            String portStr = tree.substring(colonOff+1);
            // "host:" with nothing after the colon gets the default port 524; a port that is not a
            // number throws NumberFormatException, which is not caught here.
            if (portStr == null || portStr.length() < 1)
              retSaiInfo.ipPort = 524; //this is the default ip-ncp port.
            else
              retSaiInfo.ipPort = Integer.parseInt(portStr);
          }
          catch (IndexOutOfBoundsException iobe)
          {
            treeAddress = tree;
            retSaiInfo.ipPort = 524; //this is the default ip-ncp port.
          }
        }
        else
        {
          treeAddress = tree;
          retSaiInfo.ipPort = 524; //this is the default ip-ncp port.
        }
        // Resolution is done even for host names, so this call can block on name lookup; an
        // unknown host yields false.
        InetAddress na = InetAddress.getByName(treeAddress);
        retSaiInfo.ipAddress = na.getHostAddress();
        return true;
      }
      catch (UnknownHostException uhe)
      {
        return false;
      }
    }
    return false;
  }
    
    /**
   * determines whether or not a component, class or attribute is supported.
   * "NVDS" is not supported, "eDir" and "eDirectory" are; with "Class", "Attribute" or "Attr"
   * the class or attribute named by param is looked up in the schema.
   *
   * @param key specifies the component name or the kind of the param
   * @param param specifies the class or attribute to be tested
   * @param oe the object whose schema is used; if null, the schema of the current tree
   * @return whether or not it is supported
   */
    public boolean isSupported(String key, Object param, ObjectEntry oe)
                          throws NamespaceException, SPIException
    {
      if ((key == null) || (key.length() == 0))
      {
        throw NamespaceException.INVALID_NAME;
      }
      
      //determine a SchemaDefinition based on the "oe" or currentTree.
      SchemaDefinition schdef = null;
      if (oe == null)
      {
        if (currentTree != null)
          schdef = getSchema(currentTree).getSchemaDefinition();
      }
      else
        schdef = getSchemaDefinition(oe);
      // Without an entry and without a current tree there is no schema to check, and even the
      // fixed keys below throw.
      if (schdef == null)
        throw NamespaceException.INVALID_NAME;
      
      if (key.equalsIgnoreCase("NVDS"))
      {
        return false;
      }
      if (key.equalsIgnoreCase("eDir") || key.equalsIgnoreCase("eDirectory"))
      {
        return true;
      }
  
      // Class and attribute checks need a non-empty String param; any other param gives false.
      if (param instanceof String && ((String)param).length() != 0)
      {
        String sparam = (String)param;
  
        try
        {
          if(key.equalsIgnoreCase("Class"))
          {
            return(schdef.getClassDefinition(sparam) != null);
          }		
        }  
        catch (Exception e)
        {
          return false;      
        }
        
        try
        {
          if(key.equalsIgnoreCase("Attribute") || key.equalsIgnoreCase("Attr"))
          {
            return(schdef.getAttributeDefinition(sparam) != null);
          }		
        }  
        catch (Exception e)
        {
          return false;      
        }
      }
   
      //key and/or param are invalid.	
      return false;

    }//end isSupported(String,Object,ObjectEntry)

    public boolean isSupported(String key, Object param)
                     throws NamespaceException, SPIException
    {
      return isSupported(key,param,null);
    }

    public boolean isSupported(String key)
                     throws NamespaceException, SPIException
    {
      return isSupported(key, null, null);
    }
    
    /**
   * returns the current access confidence value:
   * 2 while at least one high confidence request is active, otherwise 1.
   *
   * @return current value of access confidence
   */
    public int getAccessConfidence()
                           throws NamespaceException
    {
      return (this.accessConfidenceUseCount > 0 ? 2 : 1);
    }

    /**
   * Set the new value for access confidence.
   * High confidence requests (2) are counted, so each one has to be
   * undone by a normal confidence request (1).
   *
   * @param newConfidence a new access confidence value
   */
    public void setAccessConfidence(int newConfidence)
                           throws NamespaceException, SPIException
  {
      // A normal confidence request only undoes a prior high one; with a count of zero it does
      // nothing.
      if (newConfidence == 1)
      {
        if (this.accessConfidenceUseCount >= 1)
        {
          --this.accessConfidenceUseCount;
          // specialModeExists stays true while dereferencing is disabled, because it covers both
          // modes.
          if (this.accessConfidenceUseCount <= 0 && this.disableDereferenceMode == false)
                this.specialModeExists = false;
        }
    }
    else if (newConfidence == 2)
      {
        // Each high confidence request is counted, so two requests need two normal requests before
        // the value reads 1 again.
        this.accessConfidenceUseCount++;
        this.specialModeExists = true;
      }
      else
        throw NamespaceException.UNSUPPORTED_OPERATION;
  } 

    /**
   * Gets a value indicating whether or not aliases are automatically dereferenced.
   *
   * @return dereferencing mode: 2 if dereferencing is disabled, otherwise 1
   */
    public int getAliasDereference()
                          throws NamespaceException
    {
      return (this.disableDereferenceMode ? 2 : 1);
    }
    
    /**
   * Sets the new value for alias dereferencing mode.
   * Alias dereferencing is set at the namespace level.
   *
   * @param newDereference a new value for alias dereferencing mode
   */
    public void setAliasDereference(int newDereference)
                          throws NamespaceException
    {
      if (newDereference == 1)
      {
        this.disableDereferenceMode = false;
        // Turning dereferencing back on clears specialModeExists only when no high confidence
        // request is still counted.
        if (this.accessConfidenceUseCount <= 0)
          this.specialModeExists = false;
      }
      else if (newDereference == 2)
      {
        this.disableDereferenceMode = true;
        this.specialModeExists = true;
      }
      else
      {
        throw NamespaceException.UNSUPPORTED_OPERATION;
      }
    }

    /**
   * closes the passed enumeration if it is one of the known implementations.
   */
    public void freeObjectEntryEnumeration(ObjectEntryEnumeration oeEnum)
                            throws SPIException
    {
      if (oeEnum instanceof BrowserObjectEntryEnumerationImpl)
        ((BrowserObjectEntryEnumerationImpl)oeEnum).close();  //(this will release/close it's collection.)
      else if (oeEnum instanceof VirtualObjectEntryEnumerationImpl)
        ((VirtualObjectEntryEnumerationImpl)oeEnum).close();
      // Only the local parameter is cleared; the caller's reference is untouched.
      oeEnum = null; //help gc
    }
    
    /**
   * determine whether or not the object is a Filesystem obejct
   * @param nameToCheck is a string that could be a Filesystem name or regular nds name
   * @return true if it is a FilesystemObject.
   * @see NSFileNamespace#isFileSystemObject(String nameToCheck)
   */
    public boolean isFileSystemObject(String nameToCheck)
      throws SPIException
    {
      boolean isFSObject = false;
      // An empty name throws StringIndexOutOfBoundsException here.
      if (nameToCheck.charAt(0) == '<')
      {
        // to check whether or not it start with <fs>
        if (nameToCheck.startsWith("<fs>"))
        {
          // A name counts only if it starts with "<fs>" and contains "</fs>" somewhere.
          if (nameToCheck.indexOf("</fs>") != -1)
          {
            isFSObject = true;
          }
        }
      }
      return isFSObject;
    }
    
    /**
   * parse the FileSystem and directory portions of a filesystem object and return the
   * two parts as an array of strings.
   * @param nameToParse the object name to parse
   * @return an Array of String representing the Filesystem and Directory portions of the file object.
   * @see NSFileNamespace#getFileSystemAndDirectoryElements(String nameToParse)
   */

    public String[] getFileSystemAndDirectoryElements(String nameToParse)
      throws SPIException
    {
      return parseFSFederatedParts(nameToParse);
    }
    
    /**
   * builds the federated name "<fs>FileSystemStr</fs>" + separator + DirectoryStr
   * and returns its objectEntry.
   * @param DirectoryStr   the directory part of the name
   * @param FileSystemStr  the file system part of the name
   * @return ObjectEntry of the federated name.
   */
    public ObjectEntry getFileSystemObjectEntry(String DirectoryStr,
                                          String FileSystemStr)
      throws SPIException
    {
      StringBuffer fsObjName = new StringBuffer(60);
      fsObjName.append("<fs>");
      fsObjName.append(FileSystemStr);
      fsObjName.append("</fs>");
      fsObjName.append(SEP_STRING);
      fsObjName.append(DirectoryStr);
      return getObjectEntry(fsObjName.toString());
    }

    /**
   * given a file system parent entry and a name relative to it, returns the objectEntry.
   * @param parentEntry the file system parent entry
   * @param objEntryStr the name relative to the parent
   * @return ObjectEntry of the file system object
   */
    private ObjectEntry getFSObjectEntryWithFSOE(ObjectEntry parentEntry, String objEntryStr)
      throws SPIException
    {
      Object[] dfna = getDirOEAndFileName(parentEntry);
      String parentFileName = (String)dfna[1];
      String fullFileStr;
      if (parentFileName == null)
        fullFileStr = objEntryStr;
      else
      {
        // A path part ending in ':' is a volume root and is joined without a backslash, e.g.
        // "VOL:" + "dir" gives "VOL:dir" and "VOL:dir" + "x" gives "VOL:dir\x".
        if (parentFileName.charAt(parentFileName.length() -1) == ':')
          fullFileStr = new StringBuffer().append(parentFileName).
                              append(objEntryStr).toString();
        else
          fullFileStr = new StringBuffer().append(parentFileName).
                              append("\\").append(objEntryStr).toString();
      }
      return getFSObjectEntryWithDirOE((ObjectEntry)dfna[0], fullFileStr);
    }
    
    /**
   * returns the first non-file-system ancestor and the file path below it.
   * @param fobj a file system object entry
   * @return array of that ancestor entry and the file path (null if empty)
   */
    private Object[] getDirOEAndFileName(ObjectEntry fobj)
      throws SPIException
    {
      StringBuffer fsObjBuf = new StringBuffer(30);
      // Walks upward through file-system entries and builds the path from the top down, e.g.
      // "VOL:", "a", "b" give "VOL:a\b"; the first part taken, the leaf, gets no trailing
      // backslash.
      while (fobj.getObjectType().isFileSystem())
      {
        String asIsName = fobj.getAsIsName();
        if (asIsName.charAt(asIsName.length() -1) == ':' ||
            fsObjBuf.length() <= 0)
            fsObjBuf.insert(0, asIsName);
        else fsObjBuf.insert(0,  new StringBuffer().append(asIsName).append("\\").toString());

        // Relies on as-is parents; if the as-is chain is not set, the walk reaches the wrong
        // ancestor.
        fobj = fobj.getAsIsParent();   //the oe's must have as-is as correct
      }
      Object[] robja = new Object[2];
      robja[0] = fobj; //first non-file-system ancestor
      // Null means the entry passed in was not a file-system object, so the caller uses the
      // relative name alone.
      if (fsObjBuf.length() <= 0)
        robja[1] = null;
      else
        robja[1] = fsObjBuf.toString();
      return robja;
    }


   class ScanTrusteePathsCallback implements NWFileScanTrusteePathsCB
   {
      private ArrayList m_trusteeFileList = new ArrayList();
      
      public ScanTrusteePathsCallback()
      {
         super();
      }
         
      /**
       * Called once per trustee path found; returning 0 lets the scan continue.
       */
      public int scanTrusteePathsCallback(JCContext context,
                             	String trusteeDN,
                             	String path,
                             	short  trusteeRights)
      {
      		// Remove volume name. (ie VOL1:users)
		int colonOff = path.indexOf(':');
		String fileName = path.substring(colonOff+1);
           
         
         // Type 0 is unset here; callers that need it pass determineFileType.
         NSFileObjectImpl nsfo = new NSFileObjectImpl(fileName, 0);
         m_trusteeFileList.add(nsfo);

         return 0;
      }
      
      public ArrayList getTrusteesPaths()
      {
         return m_trusteeFileList;
      }
   }
   
   class VolumesOnServerCallback implements NWFileVolumesOnServerCB
   {
      private ArrayList m_volumeNameList = new ArrayList();
      
      public VolumesOnServerCallback()
      {
         super();
      }
      
	   /**
	    * Called once per volume; names are kept in the order the server reports them.
	    */
	   public int volumesOnServerCallback(JCContext context,
		                                    String  volname)
	   {
		   m_volumeNameList.add(volname);
		   return 0;
	   }
     
      public ArrayList getVolumeNames()
      {
         return m_volumeNameList;
      }
   }

   private ObjectEntry getFSObjectEntryWithDirOE(ObjectEntry dirOE, String fileObjEntryStr) throws SPIException
   {
		String objTypeName = dirOE.getObjectType().getName();
		String serverNameDN;
		String fsVolumeNameWColon;
		
      ObjectEntry retFSOE = null;
		
		if (objTypeName.equalsIgnoreCase("Volume"))
		{
			String[] sarr = this.getServerDNAndVolId(dirOE);
			serverNameDN = sarr[0];
			fsVolumeNameWColon = sarr[1]+":";
		}
		else if (objTypeName.equalsIgnoreCase("NCP Server"))
		{	
			serverNameDN = this.getUnrootedName(dirOE);
			
			fsVolumeNameWColon = getVolumeNameWColon(fileObjEntryStr); // "XYZ:"
		}
		else
		{
			throw this.resolveSPIException(NamespaceException.UNSUPPORTED_OPERATION, "");
		}

      String simpleServerNameDN = getSimpleServerNameFromServerDN(serverNameDN);
		String expectedfsSerVolName = "\\\\"+simpleServerNameDN+"\\"+fsVolumeNameWColon;

		// The entry must start with "\\server\VOL:" built from the directory entry; any other
		// prefix, or a volume that differs from the one the server or volume entry implies, ends
		// in spi14.
		if (fileObjEntryStr.startsWith(expectedfsSerVolName))
		{
      	int begidx = expectedfsSerVolName.length();
      	
			String tmpDirFileName = fileObjEntryStr.substring(begidx);
			// Nothing after the server and volume prefix means the entry names the volume itself,
			// so no file system lookup is made.
			if (tmpDirFileName.length()<=0)	// is a volume
			{
		      ObjectType fsVolObjType = this.getFSObjectType(1);
				
	         int newObjectFlags = 4;
	         retFSOE = new ObjectEntry(fileObjEntryStr, fsVolObjType, dirOE, newObjectFlags, false);
			}			
			else
			{
				// get the NSFileObject for the file/dir by searching for the file/dir.
				NSFileObject nsfo = this.newNSFileObject(tmpDirFileName);

				JCContext fs_ctx = this.getFileSystemContext(serverNameDN);
	        	this.getNSFileObjectTypesWithFSContext(fs_ctx, fsVolumeNameWColon, new NSFileObject[] {nsfo});

				long newObjectFlags = 0;
				// file object types: 1 = file, 2 = directory
				switch(nsfo.getType())
				{
					case 2:
						ObjectType fsTypeDir = this.getFSObjectType(2);
					   // Directories get flag 4, as volumes do, and files do not.
					   newObjectFlags = 4L;

					   retFSOE = new ObjectEntry(fileObjEntryStr, fsTypeDir, dirOE, newObjectFlags, true);
						
						break;
					case 1:
						ObjectType fsTypeFile = this.getFSObjectType(3);

						if (nsfo.isJunctionFile())
						{
							// Flag 64 marks a junction file; plain files keep flags 0.
							newObjectFlags = 64L;
						}
				        	
					   retFSOE = new ObjectEntry(fileObjEntryStr, fsTypeFile, dirOE, newObjectFlags, true);

						break;
					default:
						throw this.nsSpiException.newException("spi14");
				}
			}
	
			return retFSOE;
		}

		throw this.nsSpiException.newException("spi14");
   } 

	private String getVolumeNameWColon(String fsDirName) throws SPIException // returns vol name with colon "XYZ:", throws SPI exception if error
	{
		int endidx = fsDirName.indexOf(':');
		int begidx = endidx;
		while (begidx >=0 && fsDirName.charAt(begidx) != '\\')
		{
			begidx--;
		}
		
		// The scan walks back from the colon to the nearest backslash; if there is no colon, or no
		// backslash before it, the name cannot be split and spi14 is thrown.
		if (begidx <= -1)
		{
			throw this.nsSpiException.newException("spi14");
		}

		// Keeps the colon. For "\\SRV\VOL1:dir\f" the backslash before "VOL1" bounds the start,
		// giving "VOL1:".
		return fsDirName.substring(begidx+1, endidx+1);
	}
   
   private ObjectEntryEnumeration getFSChildrenFederatedFromServer(ObjectEntry serverOE) throws SPIException
   {
      // One volume entry per name reported by the server; the names come without the colon, so it
      // is appended below.
      String[] volNames = this.getVolumesOnServer(serverOE);
      
      ObjectType fsVolObjType = this.getFSObjectType(1);

      int newObjectFlags = 4;
      DefaultIndexedObjectEntryEnumeration diOEEnum = new DefaultIndexedObjectEntryEnumeration(null, shell);
      
      // Uses the server entry's own name as given, while other paths shorten a server DN with
      // getSimpleServerNameFromServerDN; the prefixes only match when the entry name is already
      // the short form.
      String fsVolOEPrefix = "\\\\"+serverOE.getName()+"\\";
      for(int vi=0; vi<volNames.length; vi++)
      {
         // ObjectEntry(String name, ObjectType ot, ObjectEntry oe, int objectFlags, boolean isLoaded)
         String fsVolOEName = fsVolOEPrefix+volNames[vi]+":";
         ObjectEntry fsVolOE = new ObjectEntry(fsVolOEName, fsVolObjType, serverOE, newObjectFlags, false);
         diOEEnum.append(fsVolOE);
      }

      return diOEEnum;
   }

   private ObjectEntryEnumeration getFSChildrenFederatedFromVolume(ObjectEntry volumeOE) throws SPIException
   {
      ObjectType fsVolObjType = this.getFSObjectType(1);
      int newObjectFlags = 4;
      DefaultIndexedObjectEntryEnumeration diOEEnum = new DefaultIndexedObjectEntryEnumeration(null, shell);
      String[] sarr = this.getServerDNAndVolId(volumeOE);
      String fsVolOEName = "\\\\"+this.getSimpleServerNameFromServerDN(sarr[0])+"\\"+sarr[1]+":";
      ObjectEntry fsVolOE = new ObjectEntry(fsVolOEName, fsVolObjType, volumeOE, newObjectFlags, false);
      diOEEnum.append(fsVolOE);

      return diOEEnum;
   }

   private ObjectEntryEnumeration getFSChildrenFromFSObjectEntry(ObjectEntry fsOE, String namePattern) throws SPIException
   {
      Object[] dfna = getDirOEAndFileName(fsOE);
      ObjectEntry federatedOE = (ObjectEntry) dfna[0];
      String parentFileName = (String) dfna[1];

   	String simpleServerNameDN;
   	JCContext fs_ctx;
   	String fsVolumeNameWColon;
   	
      if (federatedOE.getObjectType().getName().equalsIgnoreCase("Volume"))
      {
	      String[] sarr = this.getServerDNAndVolId(federatedOE);
	   	simpleServerNameDN = this.getSimpleServerNameFromServerDN(sarr[0]);
	   	fs_ctx = this.getFileSystemContext(sarr[0]);
	   	fsVolumeNameWColon = sarr[1]+":";
      }
      else	// the federated entry is the server
      {
	   	// For a server entry the volume is not known from the entry and is read out of the parent
	   	// file name instead.
	   	simpleServerNameDN = federatedOE.getName();
      	fs_ctx = this.getFileSystemContext(getUnrootedName(federatedOE));
	   	fsVolumeNameWColon = getVolumeNameWColon(parentFileName);
      }

		String actualfsSerVolName = "\\\\"+simpleServerNameDN+"\\"+fsVolumeNameWColon;

		// Assumes parentFileName begins with actualfsSerVolName; the prefix length is cut off
		// without checking, so a shorter name throws StringIndexOutOfBoundsException.
		String dirFileName = parentFileName.substring(actualfsSerVolName.length());
		NSFileObject parentnsfo = newNSFileObject(dirFileName);
   
      NSFileObject[] children_nsfoarr = getNSFileChildrenWithFSContext(fs_ctx, fsVolumeNameWColon, parentnsfo, namePattern );

      DefaultIndexedObjectEntryEnumeration diOEEnum = new DefaultIndexedObjectEntryEnumeration(null, shell);

      for(int ii=0; ii< children_nsfoarr.length; ii++)
      {
         NSFileObject tnsfo = children_nsfoarr[ii];
         String fullFileName = actualfsSerVolName+tnsfo.getName();
         int fileType = tnsfo.getType();
         
         long newObjectFlags = 0;
         ObjectType fileOT;
         // Any type other than 2, including 3 for not found, is listed as a file.
         if (fileType == 2 )
         {
            fileOT = this.getFSObjectType(2);
   		   newObjectFlags = 4L;
         }
         else
         {
            fileOT = this.getFSObjectType(3);
			if (tnsfo.isJunctionFile())
			{
			   newObjectFlags = 64L;
			}
         }
         
         ObjectEntry foe = new ObjectEntry(fullFileName, fileOT, federatedOE, newObjectFlags, true);

         diOEEnum.append(foe);
      }

      return diOEEnum;
   }

   
   // fsObjTypeId: 1 = volume, 2 = directory, 3 = file
   private ObjectType getFSObjectType(int fsObjTypeId)
   {
      ObjectType retObjType = null;
      
      switch (fsObjTypeId)
      {
         case 1:
            if (this.fsVolumeObjectType == null)
            {
               this.fsVolumeObjectType = new ObjectType("Netware Volume", this, true, (ObjectType) null);
               this.fsVolumeObjectType.setIsFileSystem(true);
            }
            retObjType = this.fsVolumeObjectType;
            break;
         case 2:
            if (this.fsDirectoryObjectType == null)
            {
               this.fsDirectoryObjectType = new ObjectType("Directory", this, true, (ObjectType) null);
               this.fsDirectoryObjectType.setIsFileSystem(true);
            }
            retObjType = this.fsDirectoryObjectType;
            break;
         case 3:
            if (this.fsFileObjectType == null)
            {
               // Files are the only file system type built with the third argument false.
               this.fsFileObjectType = new ObjectType("File", this, false, (ObjectType) null);
               this.fsFileObjectType.setIsFileSystem(true);
            }
            retObjType = this.fsFileObjectType;
            break;
         default:
             retObjType = new ObjectType("Unknown", this, false, (ObjectType) null);
      }
      
      return retObjType;
   }
   
   // if <fs> is in the name, return the name without it.
   private String[] parseFSFederatedParts(String nameToParse)
   {
		   /*
   		 return an array length 2 with string elements:
		      the rest of the string after the </fs> part (null if nothing follows),
		      or the original string if there was no well formed <fs> part
      		the string of the <fs> part, or null if there was none
		 */

      String[] rStrArr = new String[2];
   
		if (nameToParse.startsWith("<fs>"))
   	{
   		int fs_len = "<fs>".length();
   		int fnameStartIdx = fs_len;
   		int fnameEndIdx = nameToParse.indexOf("</fs>", fnameStartIdx);
   		
			// The extra 1 skips a separator after "</fs>" without checking what that character is.
			// For "<fs>x</fs>/a" the rest is "a"; for "<fs>x</fs>" the rest is null.
			int parsePoint = fnameEndIdx + "</fs>".length() + 1; // add 1 for / if there

   		// indexOf returns -1 when "</fs>" is absent, so parsePoint is meaningless unless this
   		// holds.
   		if (fnameEndIdx >= 0)
   		{
   			// well formed
   			if (parsePoint >= nameToParse.length())
   			{
   				rStrArr[0] = null;
   			}
   			else
   			{
				rStrArr[0] = nameToParse.substring(parsePoint);
   			}
			rStrArr[1] = nameToParse.substring(fnameStartIdx, fnameEndIdx);
   		}
   		else
   		{
   			rStrArr[0] = nameToParse; /* malformed name, does not end with </fs> */
   			rStrArr[1] = null;     
   		}
   	}
   	else
   	{
		rStrArr[0] = nameToParse;
		rStrArr[1] = null;			/* no <fs> part */
   	}
   	return rStrArr;
   }

   private String getSimpleServerNameFromServerDN(String fullServerName)
   {
	   int dotidx = 0;
	   int slen = fullServerName.length();
	   // Stops at the first unescaped dot; a backslash skips the next character so an escaped dot
	   // stays in the name. For "SRV1.ou.org" this yields "SRV1", and for "A\.B.org" it yields
	   // "A\.B".
	   while (dotidx < slen && fullServerName.charAt(dotidx) != '.')
	   {
		   if(fullServerName.charAt(dotidx) == '\\' ) dotidx++;
		   dotidx++;
	   }

	   return fullServerName.substring(0, dotidx);
   }
   
   
   public String[] getVolumesOnServer(ObjectEntry serverOE) throws SPIException
   {
      VolumesOnServerCallback volumesOnServerCB;
      
      try
      {

      	JCContext fs_ctx = getFileSystemContext(this.getUnrootedName(serverOE));
         volumesOnServerCB = new VolumesOnServerCallback();

      	NWFile.getVolumesOnServerToCB(fs_ctx, serverOE.getName(),	volumesOnServerCB);
      }
      catch(JCException jce)
		{
			throw this.resolveSPIException(jce, "getVolumesOnServer");
		}
		
		
		ArrayList volarrlist = volumesOnServerCB.getVolumeNames();
		// An empty result still returns a zero-length array, never null.
		int vsfize = volarrlist.size();
		String[] vsfoa = new String[vsfize];
		if (vsfize > 0)
			vsfoa = (String[]) volarrlist.toArray(vsfoa);

		return vsfoa;
   }

   public NSFileObject newNSFileObject(String name) throws SPIException
   {
      // name must be a backslashed path.
      NSFileObjectImpl nsfoi = new NSFileObjectImpl(name, 0);
      
      return nsfoi;
   }

   public NSFileObject newNSFileObject(String name, int type) throws SPIException
   {
      // name must be a backslashed path.
      NSFileObjectImpl nsfoi = new NSFileObjectImpl(name, type);
      
      return nsfoi;
   }   

	public NSFileRights newNSFileRights(int fileRights) throws SPIException
	{
		NSFileRightsImpl nsfri = new NSFileRightsImpl();
		
		nsfri.setRights(fileRights);
		
		return nsfri;
	}

	public NSFileRights newNSFileRights(ObjectAttribute rightsAttr) throws SPIException
	{
		if (rightsAttr == null || (rightsAttr.getAttributeDefinition().getSyntax() != NDSSyntax.SYN_INTEGER))
			throw this.nsSpiException.newException("spi20");
		// Only the first value of the attribute is read.
		LongValue lv = (LongValue) rightsAttr.getValueComponents().nextElement();
		Long rightsLongVal = lv.getLongValue(); // above checked for bad type
		// The rights are narrowed to a short; bits above the low 16 are dropped.
		short rawRights = rightsLongVal.shortValue();
		NSFileRightsImpl nsfri = new NSFileRightsImpl();
		try
		{
			nsfri.setRawFileRights(rawRights);									}
		catch (JCException jce)
		{
			throw this.resolveSPIException(jce, "newNSFileRights");
		}
		return nsfri;
	}	

	public NSFileTrustee newNSFileTrustee(String trusteeName, NSFileRights fileRights) throws SPIException        
	{

		NSFileTrusteeImpl nsfti = new NSFileTrusteeImpl(trusteeName, fileRights);
		
		return nsfti;
	}
	
	public NSFileObject[] getTrusteeNSFileList(ObjectEntry volumeOE, String trusteeName, boolean determineTrusteeRights, boolean determineFileType) throws SPIException
	{
		ScanTrusteePathsCallback scanTrusteeCB;

		try
		{
			String[] sarr = this.getServerDNAndVolId(volumeOE);
			String serverNameDN = sarr[0];
			String fsVolumeName = sarr[1];
			
			scanTrusteeCB = new ScanTrusteePathsCallback();

			JCContext fs_ctx = this.getFileSystemContext(serverNameDN);

			NWFile.scanTrusteePathsCB(fs_ctx,
				fsVolumeName,
				trusteeName,
				scanTrusteeCB);
		}
		catch(JCException jce)
		{
			throw this.resolveSPIException(jce, "getTrusteeNSFileList");
		}
		
		
		ArrayList fsarrlist = scanTrusteeCB.getTrusteesPaths();
		int nsfize = fsarrlist.size();
		NSFileObject[] nsfoa = new NSFileObject[nsfize];
		if (nsfize > 0)
		{
			nsfoa = (NSFileObject[]) fsarrlist.toArray(nsfoa);		
		}
		
		
		// Rights and types are resolved afterwards, one server call per path for rights, so large
		// trustee lists cost extra round trips.
		if (determineTrusteeRights)
		{
			for(int ii=0; ii<nsfize; ii++)
			{
				this.getNSFileTrustee(volumeOE, nsfoa[ii], trusteeName);
			}
		}
		
		if (determineFileType)
		{
			this.getNSFileObjectTypes(volumeOE, nsfoa);
		}
		
		return nsfoa;
	}

	public void getNSFileObjectType(ObjectEntry volumeOE, NSFileObject fileObject) throws SPIException
	{
		// resolves through the array version
		this.getNSFileObjectTypes(volumeOE, new NSFileObject[] {fileObject});
	}

	public void getNSFileObjectTypes(ObjectEntry volumeOE, NSFileObject[] nsfileobjectearr) throws SPIException
	{
		String[] sarr = this.getServerDNAndVolId(volumeOE);
		JCContext fs_ctx = this.getFileSystemContext(sarr[0]);
		
		String fsVolumeNameWColon = sarr[1]+":";
		this.getNSFileObjectTypesWithFSContext(fs_ctx, fsVolumeNameWColon, nsfileobjectearr);
	}

   
	private void getNSFileObjectTypesWithFSContext(JCContext fs_ctx, String fsVolumeNameWColon, NSFileObject[] nsfileobjectearr) throws SPIException
	{
		/*
			must pass the fs_ctx related to this general volume
			
			fsVolumeNameWColon = volume name + : ie SYS:
	         
         the dirname in the nsfileobjectearr should be the dir the file is in and the basename should be just the files name
	    */

		if (nsfileobjectearr == null)
		{
			throw this.nsSpiException.newException("spi22");
		}
		
		for (int ii=0; ii<nsfileobjectearr.length; ii++)
		{
			// Only NSFileObjectImpl carries the directory and base name split this needs; any
			// other implementation, like a null array, throws spi22.
			if (! (nsfileobjectearr[ii] instanceof NSFileObjectImpl))
			{
				throw this.nsSpiException.newException("spi22");
			}
			
			NSFileObjectImpl nsfoi = (NSFileObjectImpl) nsfileobjectearr[ii];
			String[] dirFileArr = nsfoi.getDirNameBaseNameBackslashed();
			try
			{
				// The volume prefix is joined straight onto the directory part, so the directory
				// must not start with a separator the server rejects.
				NWFileEntryInfo fileei = NWFile.searchForEntry(fs_ctx, fsVolumeNameWColon+dirFileArr[0], dirFileArr[1], 4);
				// Flag bit 4 in the search result marks a directory.
				if ((fileei.flags & 4) == 4)
				{
					nsfoi.setType(2);
				}
				else
				{
					// an empty name is the volume root
					if (nsfoi.getName().length()==0)
					{
						nsfoi.setType(2);
					}
					else
					{
						nsfoi.setType(1);
						
						// check file for junction attribute
						if ((fileei.attributes & 0x200000L) == 2097152L)
						{
							nsfoi.setJunctionFile(true);
						}
					}
				}
			}
			catch(JCException jce)
			{
				// Error -255 is taken as not found and sets type 3 instead of failing; other
				// errors abort the whole array, leaving earlier entries already typed.
				if (jce.getErrorCode() == -255)
				{
					// it was not found
					nsfoi.setType(3);
				}
				else
				{
					throw this.resolveSPIException(jce, "getNSFileObjectTypes");
				}
			}
	    }
	}

	public void addNSFileTrustee(ObjectEntry volumeOE, NSFileObject fileObject, NSFileTrustee trusteeObject, int retryCount) throws SPIException
	{
		JCContext fs_ctx = null;
		
      String fileNameBackslashed = fileObject.getNameBackslashed();

      // A negative count acts as zero: one attempt, no retries.
      if (retryCount < 0)
         retryCount = 0;
         
      try
		{
			String trusteeName = trusteeObject.getTrusteeName();
			NSFileRights fileRights = trusteeObject.getFileRights();

			if (! (fileRights instanceof NSFileRightsImpl) )
			{
				throw this.nsSpiException.newException("spi21");
			}
			
			String[] sarr = this.getServerDNAndVolId(volumeOE);
			String serverNameDN = sarr[0];
			String fsVolumeNameWColon = sarr[1]+":";
			
			fs_ctx = this.getFileSystemContext(serverNameDN);

			NWFileTrustee[] trusteeArray = new NWFileTrustee[1];
			short rawRights = ((NSFileRightsImpl)fileRights).getRawFileRights();
			trusteeArray[0] = new NWFileTrustee(trusteeName, rawRights);

         boolean completedTrustee = false;
         while (! completedTrustee)
         {
            try
   			{
   				// Attempts total retryCount plus one.
   				NWFile.addTrustees(fs_ctx, 
                   fsVolumeNameWColon+fileNameBackslashed,	(short) 0, trusteeArray);
                   
               completedTrustee = true;
            }
            catch(JCException jce)
            {
               // -601: retry after a pause while retries remain
               if (jce.getErrorCode() == -601)
               {
                  if (retryCount > 0)
                  {
                     retryCount--;
                     
                     try
                     {
                        Thread.sleep(2000);
                     }
                     catch (Exception ex)
                     {
                     }
                  }
                  else
                  {
                     throw jce;
                  }
               }
               else
               {
                  throw jce;
               }
            }
         }
		}
		catch(JCException jce)
		{
			throw this.resolveSPIException(jce, "addNSFileTrustee");
		}
	}

	public void deleteNSFileTrustee(ObjectEntry volumeOE, NSFileObject fileObject, String trusteeName) throws SPIException
	{
		JCContext fs_ctx = null;
		
      String fileNameBackslashed = fileObject.getNameBackslashed();
      try
		{
			String[] sarr = this.getServerDNAndVolId(volumeOE);
			String serverNameDN = sarr[0];
			String fsVolumeNameWColon = sarr[1]+":";
			
			fs_ctx = this.getFileSystemContext(serverNameDN);

			NWFileTrustee[] trusteeArray = new NWFileTrustee[1];
			// Rights are irrelevant when deleting, so 0 is passed.
			trusteeArray[0] = new NWFileTrustee(trusteeName, (short) 0);

			NWFile.deleteTrustees(fs_ctx, 
               fsVolumeNameWColon+fileNameBackslashed,	trusteeArray);
		}
		catch(JCException jce)
		{
			throw this.resolveSPIException(jce, "deleteNSFileTrustee");
		}
	}

   public void createNSFileObject(ObjectEntry volumeOE, NSFileObject fileObject) throws SPIException
   {
		JCContext fs_ctx = null;
		
      String fileNameBackslashed = fileObject.getNameBackslashed();
      
      // paths and NSFileObject are full path backslashed...  with no trailing slash.
      
          
      int fileType = fileObject.getType();
      int createAttr;
      short accessRights;
      // Type 1 creates a file and type 2 a directory, with attribute 16 and the wider rights mask;
      // any other type, including the unset 0, throws spi23 before any server call.
      if (fileType == 1)
      {
         createAttr = 0;
         accessRights = 3;
      }
      else if (fileType == 2)
      {
         createAttr = 16;
         accessRights = 251;
      }
      else
      {
	      throw this.nsSpiException.newException("spi23");
      }
 
      try
		{
			String[] sarr = this.getServerDNAndVolId(volumeOE);
			String serverNameDN = sarr[0];
			String fsVolumeNameWColon = sarr[1]+":";
			
			fs_ctx = this.getFileSystemContext(serverNameDN);
         // The name must be a full backslashed path with no trailing separator, joined directly
         // after "VOL:".
         int fileHandle = NWFile.open(fs_ctx, fsVolumeNameWColon+fileNameBackslashed, (byte) 8, (short) 0, createAttr, accessRights);

         // Only a file's handle is closed here; the handle opened for a directory is not closed.
         if (fileType == 1)
         {
            NWFile.close(fs_ctx, fileHandle);
         }
		}
		catch(JCException jce)
		{
			throw this.resolveSPIException(jce, "createNSFileObject");
		}
   }


//=======================================================================================
 // Implementation class for the NDSNamespace interface definition
 //--------------------------------------------------------------------------------------


     //---------------------------------------------------------------------------
     // deleteNSFileObject
     //---------------------------------------------------------------------------
     public void deleteNSFileObject(ObjectEntry volumeOE, NSFileObject fileObject)
                 throws SPIException {
         String fsVolumeName = null;

         // The same attribute value, 0x8000, is passed as the search attribute to searchToCB in
         // getNSFileChildrenWithFSContext.
         short searchAttr = (short)0x8000;

         try {
             JCContext fs_ctx = null;
             String fileNameBackslashed  = fileObject.getNameBackslashed();
             String[] sarr = getServerDNAndVolId(volumeOE);
             String serverNameDN = sarr[0];
             fsVolumeName = sarr[1];
             String fsVolumeNameWColon = fsVolumeName + ":";
             fs_ctx = getFileSystemContext(serverNameDN);
             // The full path is the volume name, a colon, then the backslashed name. For example,
             // volume "VOL1" and name "a\b.txt" give "VOL1:a\b.txt".
             NWFile.delete(fs_ctx , fsVolumeNameWColon + fileNameBackslashed, searchAttr);
             return;
         }
         catch (JCException jce) {
             throw resolveSPIException(jce, "deleteNSFileObject");
         }
     }

     //----------------------------------------------------------------------------------
     // getNSFileChildren
     //----------------------------------------------------------------------------------
     public NSFileObject[] getNSFileChildren(ObjectEntry volumeOE, NSFileObject dirObject) throws SPIException {
         return getNSFileChildren(volumeOE, dirObject, null);
     }

     //----------------------------------------------------------------------------------
     // getNSFileChildren
     //----------------------------------------------------------------------------------
     public NSFileObject[] getNSFileChildren(ObjectEntry volumeOE,
                                             NSFileObject dirObject,
                                             String namePattern)
                     throws SPIException {
         // namePattern can be null
         String fsVolumeName = null;
         String[] sarr = getServerDNAndVolId(volumeOE);
         String serverNameDN = sarr[0];
         JCContext fs_ctx = getFileSystemContext(serverNameDN);
         fsVolumeName = sarr[1];
         String fsVolumeNameWColon = fsVolumeName + ":";
         return getNSFileChildrenWithFSContext(fs_ctx, fsVolumeNameWColon, dirObject, namePattern);
     }

     //----------------------------------------------------------------------------------
     // getNSFileChildrenWithFSContext
     //----------------------------------------------------------------------------------
     private NSFileObject[] getNSFileChildrenWithFSContext(JCContext fs_ctx, String fsVolumeNameWColon,
                                                           NSFileObject dirObject,
                                                           String namePattern)
     		throws SPIException {

     	// Only NSFileObjectImpl instances are accepted here, matching the check in
     	// getNSFileTrustee.
     	if (! (dirObject instanceof NSFileObjectImpl)) {
         	throw nsSpiException.newException("spi22");
     	}

     	String dirNameBackslashed  = dirObject.getNameBackslashed();
         if (namePattern == null) {
     	    // A null pattern matches every entry in the directory.
     	    namePattern = "*";
         }

         FileSearchCallback fileSearchCB = null;
         String fullSearchName = null;
         try {
     		// Create callback
     		fileSearchCB = new FileSearchCallback(dirObject);
     		// Perform the search
     		if (dirNameBackslashed.length() == 0) {
     			fullSearchName =  fsVolumeNameWColon + namePattern;
     		} else {
     			fullSearchName =  fsVolumeNameWColon + dirNameBackslashed + "\\" + namePattern;
     		}
     		NWFile.searchToCB(fs_ctx, fullSearchName,
                                    (short) 0x8000, fileSearchCB);
     	} catch (JCException jce) {
     		throw resolveSPIException(jce, "getNSFileChildrenWithFSContext");
         }

     	// Copy NSFileObjects to NSFileObjectArray
     	ArrayList fsarrlist = fileSearchCB.getNSFileObjects();
     	FSComparator fsComp = new FSComparator();
     	// Results are sorted with FSComparator, so callers get a stable order regardless of the
     	// order the server reported entries in.
     	Collections.sort(fsarrlist, fsComp);
     	int nsfize = fsarrlist.size();
     	NSFileObject[] nsfoa = new NSFileObject[nsfize];
     	// An empty search returns a zero-length array, never null.
     	if (nsfize>0) {
             nsfoa = (NSFileObject[])fsarrlist.toArray(nsfoa);
         }
     	return nsfoa;
     }


     //----------------------------------------------------------------------------------
     // getTrusteeNSFileEffectiveRights
     //----------------------------------------------------------------------------------
     public NSFileRights getTrusteeNSFileEffectiveRights(ObjectEntry volumeOE,
                                                         String trusteeName,
                                                         NSFileObject fileObject)
                     throws SPIException {

         // the server and volume come from the HOST SERVER and HOST RESOURCE NAME attributes
         String fsVolumeName = null;


         try {
     		String[] sarr = getServerDNAndVolId(volumeOE);
     		String serverNameDN = sarr[0];
     		fsVolumeName = sarr[1];
     		String fsVolumeNameWColon = fsVolumeName + ":";
     		JCContext fs_ctx = getFileSystemContext(serverNameDN);

         	// Element 0 is the directory part and element 1 is the base name. The volume prefix is
         	// joined only to the directory part.
         	String[] dirFileArr = fileObject.getDirNameBaseNameBackslashed();
         	int rawEffectiveRights = NWFile.getObjectEffectiveRights(fs_ctx, trusteeName,
                                                                      fsVolumeNameWColon + dirFileArr[0], dirFileArr[1]);
         	NSFileRightsImpl nsferi = new NSFileRightsImpl();
         	// The effective rights are narrowed to a short before being stored; any bits above the
         	// low 16 are dropped.
         	nsferi.setRawFileRights((short)rawEffectiveRights);
         	return nsferi;
         }
         catch (JCException jce) {
             throw resolveSPIException(jce, "getTrusteeNSFileEffectiveRights");
         }
     }

     //----------------------------------------------------------------------------------
     // getNSFileTrustees
     //----------------------------------------------------------------------------------
     public void getNSFileTrustees(ObjectEntry volumeOE, NSFileObject fileObject) throws SPIException {
         getNSFileTrustee(volumeOE, fileObject, null);
     }

     //----------------------------------------------------------------------------------
     // getNSFileTrustee
     //----------------------------------------------------------------------------------
     public void getNSFileTrustee(ObjectEntry volumeOE, NSFileObject fileObject,
                                  String trusteeName)
             throws SPIException {
         if (! (fileObject instanceof NSFileObjectImpl)) {
             throw nsSpiException.newException("spi22");
         }
         try {
     		String[] sarr = getServerDNAndVolId(volumeOE);
     		String serverNameDN = sarr[0];
     		String fsVolumeNameWColon = sarr[1] + ":";  // add the colon on it
         	TrusteeCallback  trusteeCB = new TrusteeCallback();
          	JCContext fs_ctx = getFileSystemContext(serverNameDN);
         	// The attribute argument is 0 here, unlike the 0x8000 used by delete and search.
         	NWFile.getTrusteesToCB(fs_ctx, fsVolumeNameWColon + fileObject.getNameBackslashed(), (short)0, trusteeCB);
         	// Build up the fileobject's trustees
     		ArrayList tarrlist = trusteeCB.getNSFileTrustees();
     		int nstsize = tarrlist.size();
     		NSFileTrustee[] nsftrusteearr = new NSFileTrustee[nstsize];
     		if (nstsize>0) {
     			nsftrusteearr = (NSFileTrustee[])tarrlist.toArray(nsftrusteearr);
     		}
             // With a trustee name, the result is always exactly one entry. It is either the
             // matching trustee from the server's list (compared case-insensitively, first match
             // wins) or a new entry with null rights if no match is found.
             if (trusteeName != null) {
                 // return only the caller-specified trustee even if the trustee has no rights
                 // or is not in the trustee list
                 NSFileTrustee foundTrustee = null;
                 // see if we have one for the requested trustee
                 for (int ii=0; ii < nstsize; ii++) {
                     if (nsftrusteearr[ii].getTrusteeName().equalsIgnoreCase(trusteeName)) {
                         foundTrustee = nsftrusteearr[ii];
                         break;
                     }
                 }
                 if (foundTrustee == null) {
                     // A trustee that is not on the list is still returned, with null rights, so
                     // callers can show it as having no assignment.
                     NSFileTrusteeImpl nsfti = new NSFileTrusteeImpl(trusteeName, null);
                     nsftrusteearr = new NSFileTrustee[1];
                     nsftrusteearr[0] = nsfti;
                 }
                 else {
                     nsftrusteearr = new NSFileTrustee[1];
                     nsftrusteearr[0] = foundTrustee;
                 }
             }
     		((NSFileObjectImpl)fileObject).setTrustees(nsftrusteearr);
         }
         catch (JCException jce) {
             throw resolveSPIException(jce, "getNSFileTrustee");
         }
     }

     //----------------------------------------------------------------------------------
     // getServerDNAndVolId -- private
     //----------------------------------------------------------------------------------
     private String[] getServerDNAndVolId(ObjectEntry volumeOE) throws SPIException {
         try {
     		// search for the HOST SERVER and HOST RESOURCE NAME attributes
         	String attrHostServer = "Host Server";
         	String attrHostResource = "Host Resource Name";
         	String[] attrs = new String[]{attrHostServer,attrHostResource};

     		ObjectAttribute[] volObjectAttrs = null;
     		volObjectAttrs = getAttributesImpl(volumeOE, attrs, 0, null, null);
     		String serverNameDN = null;
     		String volumeLocalId = null;
     		// Examine the returned attributes
     		for (int ii=0; ii<volObjectAttrs.length; ii++) {
     			ObjectAttribute oa = volObjectAttrs[ii];
     			if (attrHostServer.equals(
                             oa.getAttributeDefinition().getName())) {
     				// Only the first value of each attribute is used; any further values are
     				// ignored.
     				serverNameDN =
                             ((StringValue)oa.getValueComponents().nextElement()).getValue();
     			}
     			else if (attrHostResource.equals(
                                  oa.getAttributeDefinition().getName())) {
     				volumeLocalId =
                             ((StringValue)oa.getValueComponents().nextElement()).getValue();
     			}
     		}
     		// Both Host Server and Host Resource Name must be present. If either is missing, the
     		// operation is reported as unsupported for this volume object.
     		if ((serverNameDN == null) || (volumeLocalId == null)) {
     			throw resolveSPIException(NamespaceException.UNSUPPORTED_OPERATION, "");
     		}
     		String[] sarr = new String[2];
     		sarr[0] = serverNameDN;
     		sarr[1] = volumeLocalId;
     		return sarr;
         }
         catch (NamespaceException nse) {
             // The UNSUPPORTED_OPERATION exception thrown above is caught here as well, so it is
             // also passed through resolveSPIException.
             throw resolveSPIException(nse, "getServerDNAndVolId");
         }
     }

     //----------------------------------------------------------------------------------
     // getFileSystemContext -- private
     //----------------------------------------------------------------------------------
     private JCContext getFileSystemContext(String serverNameDN) throws SPIException {
         // Contexts are cached per server DN, so the connect, authenticate and license sequence
         // below runs only once per server until freeFileSystemLicenseCache clears the map. The
         // key is the DN string exactly as read from Host Server, so two spellings of the same DN
         // get separate contexts.
         JCContext fs_ctx = (JCContext)fileSystemContextHashMap.get(serverNameDN);
         if (fs_ctx == null) {
     		// connect, authenticate and license a context to the host server, then cache it
             ObjectEntry serverOE = getObjectEntry(serverNameDN);
     		JCReferral serverAddress = getServerAddress(serverOE);
     		fs_ctx = getContext(serverOE, 0);
     		try {
     			fs_ctx.setFlags(2, 0);
     			// The order matters here: flags are set before connecting, and the connection must
     			// exist before it can be authenticated and then licensed.
     			fs_ctx.connect(0, serverAddress);
     			fs_ctx.authenticate();
     			fs_ctx.licenseConnection();
     			// The context is cached only after connect, authenticate and licenseConnection
     			// have all succeeded, so a failure partway through never leaves a half-set-up
     			// context in the map. The context obtained before the failure is not freed on this
     			// path.
     			fileSystemContextHashMap.put(serverNameDN, fs_ctx);
     		}
     		catch (JCException e) {
                 throw resolveSPIException(e, "getFileSystemContext");
             }
     	}
     	return fs_ctx;
     }

     //----------------------------------------------------------------------------------
     // freeFileSystemLicenseCache -- private
     //----------------------------------------------------------------------------------
     private void freeFileSystemLicenseCache()  {
         if (fileSystemContextHashMap.size()>0) {
             Collection licensedServerCollection =
                 fileSystemContextHashMap.values();
             Iterator lsIterator = licensedServerCollection.iterator();
             while (lsIterator.hasNext()) {
                 JCContext lsctx = (JCContext)lsIterator.next();
                 // Every cached context is freed before the map is cleared. Clearing first would
                 // lose the only references to the licensed connections.
                 lsctx.free();
             }
             fileSystemContextHashMap.clear();
         }
     }

     //----------------------------------------------------------------------------------
     // setTrusteeRestriction
     //----------------------------------------------------------------------------------
     public void setTrusteeRestriction(ObjectEntry volumeOE, ObjectEntry trusteeOE, int limit)
         throws SPIException {

         // the server and volume come from the HOST SERVER and HOST RESOURCE NAME attributes
         String fsVolumeName = null;


         try {
     		String[] sarr = getServerDNAndVolId(volumeOE);
     		String serverNameDN = sarr[0];
     		fsVolumeName = sarr[1];
     		JCContext context = getFileSystemContext(serverNameDN);

             NWFileRestriction[] restrictionList = new NWFileRestriction[1];
             // The limit is divided by 4 with integer division, so remainders are dropped. For
             // example, a limit of 1026 becomes 256.
             restrictionList[0] = new NWFileRestriction( getUnrootedName(trusteeOE), limit/4, 0 );
             // The volume name is passed without the trailing colon, unlike the file path calls
             // above.
             NWFile.addDiskSpaceRestrictions( context, fsVolumeName, restrictionList );
         }
         catch (JCException e) {
             Debug.out("Error in setTrusteeRestriction for volume: " +
                               getUnrootedName(volumeOE));
             Debug.out("FSVolumeName: " + fsVolumeName);
             Debug.out("TrusteeOE was: " + getUnrootedName(trusteeOE));
             Debug.out("Disk space limit was: " + limit + " 1K blocks");
             throw resolveSPIException(e, "setTrusteeRestriction");
         }
     }

     //----------------------------------------------------------------------------------
     // setAttributeImpl
     //----------------------------------------------------------------------------------
     private synchronized Vector setAttributeImpl(
                            ObjectEntry obj,
                            ObjectAttribute[] objAttr,
                            int modifyMode, ObjectEntry serverOE, Vector attVec)
             throws SPIException {
         Vector attr = null;
         String treeName = obj.getRoot().getName();
         for (int counter = 0; counter <= objAttr.length - 1; counter++) {
             // In mode 5 each attribute is split into values to add and values to delete. An
             // attribute with neither kind of value is skipped without contributing anything.
             if (modifyMode == 5) {
                 ObjectAttribute attrValToDelete = new ObjectAttribute(objAttr[counter].getAttributeDefinition());
                 ObjectAttribute attrValToAdd = new ObjectAttribute(objAttr[counter].getAttributeDefinition());
                 getModifiedAttributeValues(objAttr[counter],attrValToAdd, attrValToDelete, false);

                 if ((attrValToDelete.getComponentCount() == 0)&&(attrValToAdd.getComponentCount() == 0)) {
                     continue;
                 }

                 if (attrValToDelete.getComponentCount() > 0) {
                     // delete an attribute
                     if(objAttr[counter].getAttributeDefinition().getSyntax() == NDSSyntax.SYN_STREAM) {
                         // A stream attribute with only deletions is removed immediately. If it
                         // also has additions, it is replaced in a single addStreamValue call with
                         // mode 5 below.
                         if (attrValToAdd.getComponentCount() == 0) {
                             // means we're deleting the whole thing, do it now
                             deleteStreamValue(obj,objAttr[counter],serverOE);
                         }
                         // else, we'll do the delete (and add) below and at same time
                     } else {
                         // Non-stream deletions are collected as mode 7 values. Any additions for
                         // the same attribute are appended after them, so the delete precedes the
                         // add within the batch.
                         attr = convertToJCValue(attrValToDelete, 7, treeName);
                     }
                 }

                 // add the unique values
                 if (attrValToAdd.getComponentCount() > 0)
                 {
                     Vector addAttr = null;
                     if (objAttr[counter].getAttributeDefinition().getSyntax() == NDSSyntax.SYN_STREAM) {
                         if (attrValToDelete.getComponentCount() == 0) {
                             // just add it
                             addStreamValue(obj, objAttr[counter], 0,
                                            serverOE);
                         }
                         else {
                             // really modify it
                             addStreamValue(obj, objAttr[counter], 5,
                                            serverOE);
                         }
                     } else if (objAttr[counter].getAttributeDefinition().isSingleValued())   {
                         // A single-valued attribute uses mode 5 for its additions, while a
                         // multi-valued attribute uses mode 2.
                         addAttr = convertToJCValue(attrValToAdd, 5, treeName);
                     } else {
                         addAttr = convertToJCValue(attrValToAdd, 2, treeName);
                     }

                     if (null == attr) {
                         // there was not a delete attribute, just do the modify
                         attr = addAttr;
                     }
                     else if (null != addAttr) {
                         // we have a delete and an add in the one attribute
                         for (int i = 0; i < addAttr.size(); i++) {
                             attr.addElement(addAttr.elementAt(i));
                         }
                     }
                 }
             }
             else if (objAttr[counter] != null) {
                 if (objAttr[counter].getAttributeDefinition().getSyntax() == NDSSyntax.SYN_STREAM) {
                     addStreamValue(obj, objAttr[counter], 0,serverOE);
                 } else {
                     attr = convertToJCValue(objAttr[counter],modifyMode, treeName);
                 }
             }
             //add attributes to the vector which will be modified later
             if (attr != null) {
                 for (int i = 0; i < attr.size(); i++) {
                     attVec.addElement(attr.elementAt(i));
                 }
                 // attr is cleared after copying, so a vector converted for one attribute is
                 // emptied before the next iteration. When attr and addAttr are the same vector,
                 // that vector is cleared too.
                 attr.clear();
             }
         }
         return attVec;
     }

     //----------------------------------------------------------------------------------
     // getAttributesPresent
     //----------------------------------------------------------------------------------
     public String[] getAttributesPresent(ObjectEntry useOE, String[] attributeNames)
             throws SPIException {

         JCContext ctx = null;
         int resolveFlags = 66;
         String[] attrNames = null;

         String[] attrbNames = null;
         attrbNames = attributeNames;

         JCReadFilter filter = new JCReadFilter( false, new JCTimestamp(), attributeNames );
         ctx = getContext( useOE, resolveFlags, null );
         try {
             JCValue [] values = null;

             try {
                 values = JClient.readEntry(ctx, 0, filter);
             } catch (JCException jce) {
                 // A failed read gets one retry through secureRetryReadEntry. Only a failure of
                 // that retry reaches the outer handler.
                 values = secureRetryReadEntry(ctx, jce, 0, filter, null, null);
             }

             if (values != null) {
             	// The returned names follow the order of the returned values. Requested attributes
             	// that are absent are simply not listed.
             	attrNames = new String[values.length];
                 for (int i=0; i<values.length; i++) {
                     attrNames[i] = values[i].attributeName;
                 }
             }
         } catch (JCException jce) {
             switch (jce.getErrorCode()) {
             // Error -603 is swallowed, and the method returns null in that case. Every other
             // error is converted and rethrown.
             case -603:
                 break;
             default:
                 SPIException spie = resolveSPIException( jce, "getAttributesPresent" );
                 throw spie;
             }
         } finally {
             if (ctx != null) {
                 ctx.free();
             }
         }

         return attrNames;

     }

     //----------------------------------------------------------------------------------
     // modifyAll
     //----------------------------------------------------------------------------------
     private void modifyAll(Vector attr, ObjectEntry obj,
                            ObjectEntry serverOE) throws SPIException {
         if (null != attr)    {
             //put all attributes in one list and send it off
             JCContext ctx = null;
             try {
                 if (serverOE == null) {
                     ctx = getContext(obj, 68);
                 } else {
                     ctx = getContext(obj, 68,
                                      serverOE);
                 }
                 modifyEntries(ctx,attr);
             } catch (Exception x) {
                 // Any exception, not only JCException, is converted here with an empty operation
                 // name.
                 throw resolveSPIException(x,"");
             } finally {
                 // The context is obtained fresh for each call and always freed, even when
                 // modifyEntries throws. This is unlike the cached file-system contexts.
                 if (ctx != null) ctx.free();
             }
         }
     }

     //---------------------------------------------------------------------------
     // getDefinedMethod
     //---------------------------------------------------------------------------
     public boolean getDefinedMethod(String methodName, Class[] parameters) {
         boolean isMethodDefined = false;

         // The lookup uses getDeclaredMethod, so it finds only methods declared directly on
         // JClient with exactly these parameter types. Inherited methods are not found.
         AJClientClass = JClient.class;

          try {
             // The result is kept in static fields shared by all instances, so concurrent calls
             // can overwrite each other's result.
             JClientMethod = AJClientClass.getDeclaredMethod(methodName, parameters);
             if (JClientMethod != null && JClientMethod.getName().equals(methodName)) {
                 isMethodDefined = true;
             } else {
                 isMethodDefined = false;
             }

          } catch(java.lang.SecurityException e) {
             isMethodDefined = false;
          } catch(java.lang.NoSuchMethodException e) {
             isMethodDefined = false;
          }
         return(isMethodDefined);
     }


     //---------------------------------------------------------------------------
     // TrusteeCallback class
     //---------------------------------------------------------------------------
     class TrusteeCallback implements NWFileTrusteeCB
     {
         private ArrayList m_trusteeList = new ArrayList();

         public TrusteeCallback() {
         	}

 	    public int trusteeCallback(JCContext  context, int entryID, String trusteeDN,
 	                               short trusteeRights) {
 	    	try {
                 NSFileRightsImpl nsfri = new NSFileRightsImpl();
                 nsfri.setRawFileRights(trusteeRights);
         		NSFileTrusteeImpl nsftrustee = new NSFileTrusteeImpl(trusteeDN, nsfri);
         		m_trusteeList.add(nsftrustee);
             	// Returning 0 lets the enumeration continue. A nonzero error code is returned to
             	// the caller of the callback when building the entry fails.
             	return 0;
         	}
         	catch (JCException jce) {
                 Debug.out("Error in trusteeCallback for: " + trusteeDN);
                 Debug.out("    " + jce.toString());
                 return jce.getErrorCode();
         	}
 	    }
 	    public ArrayList getNSFileTrustees() {
 	    	return m_trusteeList;
 	    }
     }

     //---------------------------------------------------------------------------
     // FileSearchCallback class
     //---------------------------------------------------------------------------
     class FileSearchCallback implements NWFileSearchCB
     {
     	private ArrayList m_fileList = new ArrayList();
     	private String parentDirWithSep;

     	public FileSearchCallback(NSFileObject dirObject) {
     		try {
     			String dirName = dirObject.getNameBackslashed();
     			if (dirName.length() == 0) {
     				parentDirWithSep = "";
     			} else {
     				parentDirWithSep = dirName + '\\';
     			}
     		}
     		catch (SPIException e) {
     			// If the directory name cannot be read, entries get the prefix "?\" instead of the
     			// search failing.
     			parentDirWithSep = "?\\";
     		}
     	}

 	    public int searchCallback(JCContext context, NWFileSearchInfo searchInfo) {
             int fileType = 1;
             // flag 4 marks a directory
             if ((searchInfo.flags & 4) == 4) {
                 fileType = 2;
             }
             NSFileObjectImpl nsfoi = new NSFileObjectImpl(parentDirWithSep+searchInfo.name, fileType);
             // Attribute bit 0x200000 marks the entry as a junction.
             if ((searchInfo.attributes & 0x200000) == 0x200000) {
                 nsfoi.setJunctionFile(true);
             }
             m_fileList.add(nsfoi);
     		return 0;
 	    }
 	    public ArrayList getNSFileObjects() {
 	    	return m_fileList;
 	    }
     }


     //---------------------------------------------------------------------------
     // NetAddrComparator
     //---------------------------------------------------------------------------
     class NetAddrComparator implements Comparator {
         private byte[] prefAddr = null;
         NetAddrComparator(JCNetworkAddress pref) {
             if (pref != null) {
                 prefAddr = pref.getAddress();
             }
         }
         public int compare(Object a, Object b) {

             int atype = ((JCNetworkAddress)a).getType();
             int btype = ((JCNetworkAddress)b).getType();
             // Addresses of the same type are ordered by the preferred address: an exact byte
             // match sorts first. Otherwise addresses of type 9 sort before type 11, which sorts
             // before all other types.
             if (atype == btype) {
                 if ((prefAddr != null)) {
                     if (addrComp(((JCNetworkAddress)a).getAddress(), prefAddr)) {
                         return -1;
                     } else if (addrComp(((JCNetworkAddress)b).getAddress(), prefAddr)) {
                         return 1;
                     } else if (((JCNetworkAddress)b).getAddress().equals(prefAddr)) {
                         return 1;
                     }
                 }
                 return 0;
             } else if (atype == 9) {
                 return -1;
             } else if (btype == 9) {
                 return 1;
             } else if (atype == 11) {
                 return -1;
             } else if (btype == 11) {
                 return 1;
             }
             return 0;
         }

         /**
          * This compares arrays byte by byte. Arrays of different lengths are never equal.
          */
         private boolean addrComp(byte[] a, byte[] b) {
             if (a.length != b.length) {
                 return false;
             }

             for (int i = 0; i < a.length; i++) {
                 if (a[i] != b[i]) {
                     return false;
                 }
             }
             return true;
         }

         /**
          * Only the same comparator instance is considered equal.
          */
         public boolean equals(Object a) {
             return (a == this);
         }
     }





}
