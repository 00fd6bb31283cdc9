package com.novell.admin.ns.nds.jclient;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.exceptions.UniqueSPIException;
import com.novell.admin.event.DirectoryEvent;
import com.novell.admin.event.DirectoryEventImpl;
import com.novell.admin.event.DirectoryEventListener;
import com.novell.admin.event.DirectoryModifyEventImpl;
import com.novell.admin.event.ModifiedAttributeDefinition;
import com.novell.admin.ns.BooleanValue;
import com.novell.admin.ns.DateValue;
import com.novell.admin.ns.HexValue;
import com.novell.admin.ns.LongValue;
import com.novell.admin.ns.NSFileNamespace;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.StringValue;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.BackLinkFacade;
import com.novell.admin.ns.nds.CaseIgnoreListFacade;
import com.novell.admin.ns.nds.EmailAddressFacade;
import com.novell.admin.ns.nds.FaxNumberFacade;
import com.novell.admin.ns.nds.HoldFacade;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSSchema;
import com.novell.admin.ns.nds.NetAddressFacade;
import com.novell.admin.ns.nds.ObjectACLFacade;
import com.novell.admin.ns.nds.OctetListFacade;
import com.novell.admin.ns.nds.PathFacade;
import com.novell.admin.ns.nds.PostalAddressFacade;
import com.novell.admin.ns.nds.TimeStampFacade;
import com.novell.admin.ns.nds.TypedNameFacade;
import com.novell.application.console.snapin.ObjectEntry;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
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
import novell.jclient.JCException;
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
import novell.jclient.JCStreamValue;
import novell.jclient.JCTelnumberValue;
import novell.jclient.JCTimeValue;
import novell.jclient.JCTimestamp;
import novell.jclient.JCTimestampValue;
import novell.jclient.JCTypednameValue;
import novell.jclient.JCValue;
import novell.jclient.JClient;

public final class NDSNamespaceImpl implements NDSNamespace, NSFileNamespace {
	
	/**
	 * For caching per-tree information in a threadsafe fashion.
	 */
	private Hashtable contextCache = new Hashtable();
	
	/**
	 * Used to cache the tree schemas seen so far.
	 */
	private Hashtable schemaCache = new Hashtable();
	private String currentTree = null;

	/**
	 * Unique SPI exception handler.
	 */
	private UniqueSPIException uniqueSPIException = new UniqueSPIException("com.novell.admin.common.exceptions.NSIClientResourceBundle");
	
	/**
	 * NOTE: this hash table will contain a group of ArrayLists,
	 * each of which accommodate all Listeners currently subscribed
	 * to each Directory Event state.
	 */
	private Hashtable directoryEventListeners = new Hashtable();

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
											(int) 0, (String) null));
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
		// Syntax ids 8, 16 and any unknown id have no case here, so o stays null and null is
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
}
