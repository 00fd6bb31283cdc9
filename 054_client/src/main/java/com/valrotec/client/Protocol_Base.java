package com.valrotec.client;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Base class for protocol settings: enable state, port and bound addresses,
 * with dirty flag tracking.
 */
public class Protocol_Base implements Serializable, Cloneable, BaseConstants, SettingCacheAware, interfaceXMLSerialize {
	/**
	 * The dirty bits are not in numeric order: PORT is 16 while USER0 takes 8. Any code that tests
	 * or persists these flags uses the numeric values, not the declaration order.
	 */
	public static final int 	PROTFLAG_DIRTY_MODIFIED	= 1;
	public static final int 	PROTFLAG_DIRTY_ENABLE	= 2;
	public static final int 	PROTFLAG_DIRTY_ADDRESS	= 4;
	public static final int 	PROTFLAG_DIRTY_PORT		= 16;
	public static final int 	PROTFLAG_DIRTY_USER0	= 8;
	public static final int 	PROTFLAG_DIRTY_USER2	= 32;
	public static final int 	PROTFLAG_DIRTY_USER3	= 64;
	public static final int 	PROTFLAG_DIRTY_USER4	= 128;
	public static final int 	PROTFLAG_DIRTY_USER5	= 256;
	public static final int 	PROTFLAG_DIRTY_USER6	= 512;
	public static final int 	PROTFLAG_DIRTY_USER7	= 1024;
	public static final int 	PROTFLAG_DIRTY_USER8	= 2048;
	public static final int 	PROTFLAG_DIRTY_USER9	= 4096;
	public static final int 	PROTFLAG_DIRTY_USER10	= 8192;
	public static final int 	PROTFLAG_DIRTY_USER11	= 16384;
	public static final int 	PROTFLAG_DIRTY_USER12	= 32768;
	public static final int 	PROTFLAG_DIRTY_USER13	= 65536;
	public static final int 	PROTFLAG_DIRTY_USER14	= 131072;
	public static final int 	PROTFLAG_DIRTY_USER15	= 262144;
	// all dirty bits (bits 0..18)
	public static final int 	PROTFLAG_DIRTY_ALL		= 524287;
	
	/**
	 * This bit and HOLD_PORT sit above PROTFLAG_DIRTY_ALL (2^19 - 1 = 524287 covers bits 0..18).
	 * Because of that, clearDirty() and the masking in init() leave them in place.
	 */
	public static final int 	PROTFLAG_IGNORE_NOTIFICATIONS	= 524288;
	public static final int 	PROTFLAG_HOLD_PORT		= 1048576;

	/**
	 * These are mutable statics, so a change affects every instance. DEF_PORT is also the fallback
	 * when a port value cannot be read.
	 */
	public static int	DEF_PORT							= 0;
	public static boolean		ENABLED_REQUIRED				= false;

	protected int m_fFlags;
	protected String m_sProtocolName;

	/**
	 *  The addresses this protocol is bound to
	 */
	protected Vector m_vAddresses;

	/**
	 *  The port this protocol uses
	 */
	protected int m_iPort;

	/**
	 *  Flag to indicate the protocol is enabled or disabled
	 */
	protected boolean m_bEnabled;

	/**
	 * These are command IDs returned by getCommandID(), not flag bits. They are compared only for
	 * equality.
	 */
	protected static final int ID_EXIT = -1;
	protected static final int ID_UNKNOWN = 0;
	protected static final int ID_SELF = 1;
	protected static final int ID_ENABLE = 2;
	protected static final int ID_ADDRESS = 4;
	protected static final int ID_PORT = 6;

//XMLSERIALIZE
	/**
	 * This function serializes the object into an XML defined
	 * fragment
	 * 
	 * @return The XML serialization of this object
	 */
	public String serializeToXML () {
		// Tag order here is enable, port, address list, flags. The address block is left out
		// entirely when the list is empty.
		StringBuffer sbTags = new StringBuffer();
		
		// output the enable flag
		sbTags.append(XMLApplianceSOAPParser.buildTag("enable", TAPValue.getString(m_bEnabled), "xsd:boolean"));
		
		// output the port value
		sbTags.append(XMLApplianceSOAPParser.buildTag("port", Integer.toString(m_iPort), "xsd:int"));
		
		// output list of addresses
		if (!m_vAddresses.isEmpty()) {
			sbTags.append(XMLApplianceSOAPParser.buildTag("address", null, "nas:ipaddress[]"));
			Enumeration enumeration = m_vAddresses.elements();
			while (enumeration.hasMoreElements()) {
				sbTags.append(XMLApplianceSOAPParser.buildTag("item", (String)enumeration.nextElement()));
			}
			sbTags.append(XMLApplianceSOAPParser.buildCloseTag("address"));
		}
		
		// output the flags value
		sbTags.append(XMLApplianceSOAPParser.buildTag("flags", Integer.toString(m_fFlags), "xsd:int"));
		
		return sbTags.toString();
	}
	
	// XMLdependencies: TAPNamedValue::"enable",
	//                  TAPNamedValue::"port",
	//                  TAPNamedValue::"address",
	//                  TAPNamedValue::"flags"
	// This function will deserialize the object from an XML 
	// Hash table, it will only be used in conjunction with
	// a proper serialize function from the same structure 
	//
	// @param  ht          Structure (hash table) to deserialize
	public void deserializeFromXML(Hashtable ht, XMLPositionState xmlps) {
		TAPNamedValue tapv = null;
		
		// grab the enabled field
		tapv = (TAPNamedValue)ht.get("enable");
		if (null != tapv) {
			// Missing keys leave the current value as it is. A present key goes through the
			// setter, so the dirty bits reflect real changes.
			setEnabled(tapv.getbooleanValue(false));
		}
		
		// grab the port field
		tapv = (TAPNamedValue)ht.get("port");
		if (null != tapv) {
			setPort(tapv.getintValue(DEF_PORT));
		}
		
		// grab the addresses;
		tapv = (TAPNamedValue)ht.get("address");
		if (null != tapv) {
			// Addresses are added to the current list, not replaced, and duplicates are dropped by
			// addAddress().
			Enumeration enumeration = ((Vector)(tapv.getValue())).elements();
			while (enumeration.hasMoreElements()) {
				addAddress(((TAPNamedValue)enumeration.nextElement()).getStringValue());
			}
		}
		
		// grab the flags value
		tapv = (TAPNamedValue)ht.get("flags");
		if (null != tapv) {
			// The flags are read last and ORed in, including any dirty bits they carry, so they
			// are never cleared here.
			setFlags(tapv.getintValue(0));
		}
	}
//ENDXMLSERIALIZE
	
	public Protocol_Base() {
		// Setting the port and flags in init() raises dirty bits. clearDirty() afterwards makes a
		// new object start unmodified while keeping HOLD_PORT.
		init("", DEF_PORT, false, 0);
		constructorInit(null);
		clearDirty();
	}
	
	/**
	 *Constructor for the Protocol object
	 *
	 * @param  sProtocol  String to use as the protocol name for this object
	 * @param  iPort      The default port for this protocol
	 * @param  bHoldPort  true to set the hold port flag
	 */
	public Protocol_Base(String sProtocol, int iPort, boolean bHoldPort) {
		init(sProtocol, iPort, false, bHoldPort?PROTFLAG_HOLD_PORT:0);
		constructorInit(null);
		clearDirty();
	}

	/**
	 *Copy constructor for the Protocol object
	 *
	 * @param  dad  Protocol_Base to copy
	 */
	public Protocol_Base(Protocol_Base dad) {
		// The name must be assigned before set(), because set() refuses any source whose protocol
		// name differs.
		m_sProtocolName = dad.m_sProtocolName;
		constructorInit(dad);
		set(dad);
		// set() and the setters mark dirty bits, so a fresh copy is cleared to start clean.
		clearDirty();
	}

	/**
	 * The address list is copied so a copy never shares its Vector with the source. Without a
	 * source the list starts empty. This must run before set(), which reads m_vAddresses.
	 */
	protected void constructorInit(Protocol_Base dad) {
		if (null != dad) {
			m_vAddresses = (Vector)dad.m_vAddresses.clone();
		}
		else {
			m_vAddresses = new Vector();
		}
	}
	/**
	 *Sets the object to the value of incoming
	 *
	 * @param  oDad  Protocol_Base with the same protocol name to copy
	 * @return Protocol_Base The source object, or null if it could not be copied
	 */
	public Protocol_Base set(Object oDad) {
		// Returns null without changing anything when the source is not a Protocol_Base or has
		// another name. Name matching is exact on the upper-cased names.
		if (!(oDad instanceof Protocol_Base)) {
			return null;
		}
		Protocol_Base dad = (Protocol_Base)oDad;
		if (!m_sProtocolName.equals(dad.getProtocolName())) {
			return null;
		}
		// A null name keeps the current name. Because setFlags() ORs, flag bits already set here
		// stay set, and the source's non-dirty bits are added. The source's own dirty bits are
		// dropped.
		init(null, dad.getPort(), dad.m_bEnabled, dad.m_fFlags);
		// remove the ones we should not have (iterate a copy, the list shrinks while removing)
		Enumeration enumeration = ((Vector)m_vAddresses.clone()).elements();
		String sString;
		while (enumeration.hasMoreElements()) {
			sString = (String) enumeration.nextElement();
			// Addresses are diffed rather than replaced. Only real additions and removals mark
			// PROTFLAG_DIRTY_ADDRESS.
			if (!dad.existsAddress(sString)) {
				removeAddress(sString);
			}
		}

		// add the ones we do not already have
		enumeration = dad.getAddresses();
		while (enumeration.hasMoreElements()) {
			sString = (String) enumeration.nextElement();
			if (!existsAddress(sString)) {
				addAddress(sString);
			}
		}
		// Returns the source, not this object. Callers only test it for null.
		return dad;
	}
	
	/**
	 * The port is set before the flags and the enable state is set last. Each setter raises dirty
	 * bits only when its value actually changes.
	 */
	private void init(String sName, int iPort, boolean bEnabled, int fFlags) {
		setPort(iPort);
		if (null != sName) {
			m_sProtocolName = sName.toUpperCase();
		}
		// Dirty bits in fFlags are stripped, so only HOLD_PORT, IGNORE_NOTIFICATIONS and bits
		// above bit 18 are carried over.
		setFlags(fFlags & ~PROTFLAG_DIRTY_ALL);
		setEnabled(bEnabled);
	}
	
	public boolean isDirty() {return testFlags(Protocol_Base.PROTFLAG_DIRTY_MODIFIED);}
	public void markDirty() {setFlags(Protocol_Base.PROTFLAG_DIRTY_MODIFIED);}
	public void clearDirty() {clearFlags(Protocol_Base.PROTFLAG_DIRTY_ALL);}
	public int getFlags() {return m_fFlags;}
	/**
	 * True only when every bit in fTest is set. For example,
	 * testFlags(PROTFLAG_DIRTY_MODIFIED|PROTFLAG_DIRTY_PORT) needs both bits.
	 */
	public boolean testFlags(int fTest) {return fTest == (fTest & m_fFlags);}
	/**
	 * This only ORs bits in and never clears any. Use clearFlags() or clearAllFlags() to drop
	 * bits.
	 */
	public void setFlags(int fSet) {m_fFlags |= fSet;}
	public void clearFlags(int fClear) {m_fFlags &= ~fClear;}
	public void clearAllFlags() {m_fFlags = 0;}

	/**
	 *  Gets the name of this protocol class (POP3, etc)
	 *
	 * @return    The protocol name (in upper case)
	 */
	public String getProtocolName() {return m_sProtocolName;}
	
	/**
	 *  Gets the sorted name for this protocol class (pop3, etc for sorting purposes)
	 *
	 * @return    The sorted protocol name (in lower case)
	 */
	public String getSortName() {return m_sProtocolName.toLowerCase();}

	/**
	 *  Sets the name this protocol object uses
	 *
	 * @param  sProtocol  String to use for this protocol
	 */
	protected void setProtocolName(String sProtocol) {m_sProtocolName = sProtocol.toUpperCase();}

	/**
	 *  Gets the flag that indicates if the given protocol is enabled or not
	 *
	 * @return    true is enabled (active), false otherwise
	 */
	public boolean getEnabled() {return m_bEnabled;}

	/**
	 *  Set the flag that enables or disables this protocol
	 *
	 * @param  bEnabled  true if this protocol is to be enabled (active)
	 */
	public void setEnabled(boolean bEnabled) {
		// Setting the same value returns early so it does not mark the object dirty.
		if (bEnabled == m_bEnabled) {
			return;
		}
		m_bEnabled = bEnabled;
		setFlags(PROTFLAG_DIRTY_MODIFIED|PROTFLAG_DIRTY_ENABLE);
	}
	
	public boolean getHoldPort() {return testFlags(PROTFLAG_HOLD_PORT);}
	
	/**
	 *  Returns the port that this protocol is bound to
	 *
	 * @return    The port value
	 */
	public int getPort() {return m_iPort;}

	/**
	 *  Sets the port that this protocol will use
	 *
	 * @param  iPort  The port to be used by this protocol
	 */
	public void setPort(int iPort) {
		// Setting the same port returns early so it does not mark the object dirty.
		if (m_iPort == iPort) {
			return;
		}
		m_iPort = iPort;
		setFlags(PROTFLAG_DIRTY_MODIFIED|PROTFLAG_DIRTY_PORT);
	}

	/**
	 *  Add an address to the list of addresses that this this protocol is bound to
	 *
	 * @param  sAddress  String value of IP address that should be used for this protocol
	 * @return           True if the address was added, false if it already exists
	 */
	public boolean addAddress(String sAddress) {
		// normalize the address before looking it up
		sAddress = IPAddress_Client.scrubAddress(sAddress);
		// The address is scrubbed before the lookup, so two spellings that scrub to the same text
		// count as one. A duplicate returns false and leaves the flags untouched.
		if (-1 != m_vAddresses.indexOf(sAddress)) {
			return false;
		}
		m_vAddresses.addElement(sAddress);
		setFlags(Protocol_Base.PROTFLAG_DIRTY_MODIFIED|Protocol_Base.PROTFLAG_DIRTY_ADDRESS);
		return true;
	}

	/**
	 *  Tests whether or not a given address is assigned to this Protocol object
	 *
	 * @param  sAddress  String value of IP address to look for
	 * @return           True if the address is found, false otherwise
	 */
	public boolean existsAddress(String sAddress) {
		//
		// check to see if the address exists
		//
		return m_vAddresses.contains(IPAddress_Client.scrubAddress(sAddress));
	}

	/**
	 *  Remove an address to the list of addresses that this this protocol is bound to
	 *
	 * @param  sAddress  String value of IP address to remove from this protocol
	 * @return           True if the IP address was found and removed
	 */
	public boolean removeAddress(String sAddress) {
		// The lookup uses the scrubbed form, matching how addAddress() stores entries.
		int iIndex = m_vAddresses.indexOf(IPAddress_Client.scrubAddress(sAddress));
		if (-1 == iIndex) {
			return false;
		}
		m_vAddresses.removeElementAt(iIndex);
		setFlags(Protocol_Base.PROTFLAG_DIRTY_MODIFIED|Protocol_Base.PROTFLAG_DIRTY_ADDRESS);
		return true;
	}

	/**
	 *  Removes all of the address information from this object
	 */
	public void clearAddresses() {
		m_vAddresses.removeAllElements();
		// The list is marked dirty even when it was already empty.
		setFlags(Protocol_Base.PROTFLAG_DIRTY_MODIFIED|Protocol_Base.PROTFLAG_DIRTY_ADDRESS);
	}

	/**
	 *  Gets an enumeration of the addresses that this protocol uses
	 *
	 * @return    an enumeration of the IP address strings
	 */
	public Enumeration getAddresses() {
		return m_vAddresses.elements();
	}
	
	/**
	*  Gets the count of the number of strings assigned to the address list
	*   @return    the count of addresses assigned
	*/
	public int getAddressCount() {
		return m_vAddresses.size();
	}
	
	public Vector getAddressVector() {
		// This returns the live list. Changes made through it bypass scrubbing, duplicate checks
		// and the dirty flags.
		return m_vAddresses;
	}
	
	public void setAllAddresses(Vector vAddresses) {
		Vector vCopy = (Vector)vAddresses.clone();
		m_vAddresses.removeAllElements();
		// This keeps a shallow copy, so later changes to the caller's Vector do not affect this
		// object. Entries are stored as given, without scrubbing or duplicate removal.
		m_vAddresses = vCopy;
		setFlags(Protocol_Base.PROTFLAG_DIRTY_MODIFIED|Protocol_Base.PROTFLAG_DIRTY_ADDRESS);
	}

	/**
	 *  Test to see if this this protocol is available (e.g. not disabled and has address/port in play)
	 *
	 * @return    True if this protocol is available
	 */
	public boolean isAvailable() {
		// Enabled alone is not enough. The protocol also needs at least one address, or must cover
		// all addresses.
		return getEnabled() && (isAssignedToAllAddresses() || 0 < getAddressCount());
	}

	public boolean isAssignedToAllAddresses() {
		// The base class never binds to all addresses, so availability here depends on the address
		// count.
		return false;
	}
	public IPAddressPortPairCollisionTest getCollisionTestObject() {
		IPAddressPortPairCollisionTest ipapctReturn = new IPAddressPortPairCollisionTest();
		
		// The port and hold state are always reported. Addresses are added only when enabling is
		// not required or the protocol is enabled, so a disabled protocol can report a port with
		// no addresses.
		ipapctReturn.setPort(getPort());
		ipapctReturn.setPortHold(getHoldPort());
		if ((!ENABLED_REQUIRED)||getEnabled()) {
			for (Enumeration ae = getAddresses(); ae.hasMoreElements(); ) {
				ipapctReturn.addAddress((String)ae.nextElement());
			}
		}
		return ipapctReturn;
	}
	/**
	 *  Gets the address list as text, one "address = ..." line per address
	 *
	 * @return    The address list text
	 */
	protected String getAddressStringList() {
		if (m_vAddresses.isEmpty()) {
			// The empty case uses a tab before '=', unlike the per-address lines.
			return "address\t= (currently no values assigned)";
		}
		StringBuffer sbReturn = new StringBuffer();
		boolean bFirst = true;
		Enumeration enumeration = m_vAddresses.elements();
		while (enumeration.hasMoreElements()) {
			if (!bFirst) {
				// Lines are joined with CRLF and there is no trailing line break.
				sbReturn.append("\r\n");
			}
			sbReturn.append("address = " + (String) enumeration.nextElement());
			bFirst = false;
		}
		return sbReturn.toString();
	}


	/**
	 *  Returns the protocol name and its enable setting as command text
	 *
	 * @return    The protocol name followed by the enable line
	 */
	protected String toCMDString() {
		return m_sProtocolName + "\r\n" + "enable" + " = " + TAPValue.getString(m_bEnabled);
	}

	/**
	 *  Gets a string representating this non adapter object
	 *
	 * @return    String value of this object
	 */
	public String toString() {
		return toCMDString() + "\r\n" + getAddressStringList();
	}


	/**
	 *  Produces a cloned copy of this object
	 *
	 * @return    Object reference to the new cloned item
	 */
	public Object clone() {
		// Copies through the copy constructor, so the clone has no dirty bits but keeps HOLD_PORT
		// and IGNORE_NOTIFICATIONS.
		return new Protocol_Base(this);
	}

	/**
	 *  Performs a lookup on the text in sCMD to determine what command it represents
	 *
	 *@param  sCMD  command text, starting with the protocol name
	 *@return       The command ID, ID_UNKNOWN if the command is not recognized, or ID_EXIT if the text
	 *                is not for this protocol
	 */
	protected int getCommandID(String sCMD) {
		int iReturn = ID_UNKNOWN;

		StringTokenizer st = new StringTokenizer(sCMD);
		// Blank or whitespace-only text is treated as not belonging to this protocol.
		if (!st.hasMoreTokens()) {
			return ID_EXIT;
		}

		// now if the first token is not the same as the protocol, there is a problem
		if (!st.nextToken().equalsIgnoreCase(m_sProtocolName)) {
			return ID_EXIT;
		}

		// all that is left (if anything) is the command
		if (!st.hasMoreTokens()) {
			return ID_SELF;
		}

		// trim leading and trailing spaces and tabs from the remainder of the line and see what it is
		String sTemp = sCMD.substring(m_sProtocolName.length()).trim();

		if (sTemp.equals("enable")) {
			iReturn = ID_ENABLE;
		}
		else if (sTemp.equals("address")) {
			iReturn = ID_ADDRESS;
		}
		else if (sTemp.equals("port")) {
			iReturn = ID_PORT;
		}
		return iReturn;
	}


	/**
	 *  Gets the value(s) for a TAP command
	 *
	 * @param  iCommand  The id as given by getCommandID
	 * @return           The values, or null if the command is not known
	 */
	protected TAPReturnValue[] getValue(Framework fw, int iCommand) {
		TAPReturnValue[] values;
		switch (iCommand) {
			// return a copy of this object
			case ID_SELF:
				values = TAPReturnValue.makeReturnValue(1, clone());
				break;

			// return the enabled state
			case ID_ENABLE:
				values = TAPReturnValue.makeReturnValue(1, m_bEnabled);
				break;

			// return the address strings
			case ID_ADDRESS:
				if (m_vAddresses.isEmpty()) {
					// An empty list returns a single value made with type 2 and no content, not an
					// empty array.
					values = TAPReturnValue.makeReturnValue(2, null);
					break;
				}
				int iMax = m_vAddresses.size();
				values = new TAPReturnValue[iMax];

				for (int i = 0; i < iMax; i++) {
					// Each address becomes its own return value, in list order.
					values[i] = new TAPReturnValue(1, m_vAddresses.elementAt(i));
				}
				break;
	
			// return the port value
			case ID_PORT:
				values = TAPReturnValue.makeReturnValue(1, getPort());
				break;
			
			default:
				values = null;
				break;
		}
		return values;
	}


	/**
	 *  Sets the value for a TAP command
	 *
	 * @param  iCommand  The id as given by getCommandID
	 * @param  rv        The value to set
	 * @return           True if the set was successful
	 */
	protected boolean setValue(Framework fw, int iCommand, TAPReturnValue rv) {
		boolean bReturn = false;
		switch (iCommand) {
			// copy the given object into this one
			case ID_SELF:
				bReturn = (null != set(((TAPValue)rv).getValue()));
				break;

			case ID_ENABLE:
				setEnabled(((TAPValue)rv).getbooleanValue(false));
				bReturn = true;
				break;

			case ID_ADDRESS:
				// Setting replaces the whole list with this one address. Use addValue to append.
				clearAddresses();
				addAddress(((TAPValue)rv).getStringValue());
				bReturn = true;
				break;

			case ID_PORT:
				setPort(((TAPValue)rv).getintValue(DEF_PORT));
				bReturn = true;
				break;

			default:
				break;
		}
		return bReturn;
	}


	/**
	 *  Adds the given content to this command
	 *
	 * @param  iCommand  The index of the command check (from getCommandID)
	 * @param  rv        The address to add, the command must be the address command
	 * @return           true if the command was the address command
	 */
	protected boolean addValue(Framework fw, int iCommand, TAPReturnValue rv) {
		boolean bReturn = false;
		// we can only add content if the command is the address command
		switch (iCommand) {
			case ID_ADDRESS:
				// A duplicate address is ignored, yet the call still reports true.
				addAddress(((TAPValue)rv).getStringValue());
				bReturn = true;
				break;
			default:
				break;
		}
		return bReturn;
	}



	/**
	 *  Removes the given content from this command
	 *
	 * @param  iCommand  The index of the command check (from getCommandID)
	 * @param  rv        The address to remove, the command must be the address command
	 * @return           true if the command was the address command
	 */
	protected boolean removeValue(Framework fw, int iCommand, TAPReturnValue rv) {
		boolean bReturn = false;
		// we can only remove content if the command is the address command
		switch (iCommand) {
			case ID_ADDRESS:
				// This reports true even when the address was not present.
				removeAddress(((TAPValue)rv).getStringValue());
				bReturn = true;
				break;
			default:
				break;
		}
		return bReturn;
	}


	/**
	 *  Clears the contents of the given entries in the protocol
	 *
	 * @param  iCommand  The index of the protocol check (from getCommandID)
	 * @return           true if the command was a content deletion
	 */
	protected boolean clearValue(Framework fw, int iCommand) {
		boolean bReturn = false;

		switch (iCommand) {
			case ID_ADDRESS:
				clearAddresses();
				bReturn = true;
				break;
			default:
				break;
		}
		return bReturn;
	}


	/**
	 *Gets the value(s) for the given command text
	 *
	 * @param  sCommand  Command text (protocol name and optional sub command)
	 * @return           The values, or null if the command is not known
	 */
	public final TAPReturnValue[] getValue(Framework fw, String sCommand) {
		return getValue(fw, getCommandID(sCommand));
	}


	/**
	 *Sets the value for the command named by rv
	 *
	 * @param  rv  The named value to set
	 */
	public final boolean setValue(Framework fw, TAPReturnValue rv) {
		return setValue(fw, getCommandID(rv.getName()), rv);
	}

	/**
	 *Adds the value for the command named by rv
	 *
	 * @param  rv  The named value to add
	 */
	public final boolean addValue(Framework fw, TAPReturnValue rv) {
		return addValue(fw, getCommandID(rv.getName()), rv);
	}

	/**
	 *Removes the value for the command named by rv
	 *
	 * @param  rv  The named value to remove
	 */
	public final boolean removeValue(Framework fw, TAPReturnValue rv) {
		return removeValue(fw, getCommandID(rv.getName()), rv);
	}

	/**
	 *Clears the values of the given command
	 *
	 * @param  sCommand  Command text (protocol name and optional sub command)
	 */
	public final boolean clearValue(Framework fw, String sCommand) {
		return clearValue(fw, getCommandID(sCommand));
	}
}
