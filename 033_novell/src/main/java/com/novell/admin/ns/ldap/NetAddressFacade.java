/*
 * Wraps an LDAP network-address value, a two-element ValueList holding a numeric address type at
 * index 0 and raw address bytes at index 1, and turns it into a labelled, readable string.
 * createValueList builds such a list from a type and byte array, and the constructor accepts only
 * lists whose syntax is LDAPSyntax.SYN_NET_ADDRESS. The getters and setters read and replace the
 * two elements through the inherited valueList. getAddressString switches on the stored type and
 * hands off to one private formatter per address family; each formatter re-reads the type and
 * bytes through the getters.
 */
package com.novell.admin.ns.ldap;

import com.novell.admin.common.exceptions.AdminError;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.HexValue;
import com.novell.admin.ns.IncompatibleComponentException;
import com.novell.admin.ns.LongValue;
import com.novell.admin.ns.NSUtil;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.ValueListFacade;

import java.io.UnsupportedEncodingException;
import java.util.Vector;

public final class NetAddressFacade
	extends ValueListFacade {

	/*****************************************************************************************
	 **  CLASS CONSTANTS
	 *****************************************************************************************/
	public static final int IPX_ADDRESS_TYPE = 0;
	/**
	 * Codes 6, 7 and 10 to 12 have no constant here, so getAddressString prints them through its
	 * default branch.
	 */
	public static final int IP_ADDRESS_TYPE = 1;
	public static final int SDLC_ADDRESS_TYPE = 2;
	public static final int ET_ADDRESS_TYPE = 3;
	public static final int OSI_ADDRESS_TYPE = 4;
	public static final int APPLETALK_ADDRESS_TYPE = 5;
	public static final int UDP_ADDRESS_TYPE = 8;
	public static final int TCP_ADDRESS_TYPE = 9;
	public static final int URL_ADDRESS_TYPE = 13;

	/*****************************************************************************************
	 **  CLASS IMMUTABLES
	 *****************************************************************************************/
	private static final String IPX_TYPE = "IPX";
	/**
	 * Labels that the formatters put in front of ": " and the formatted address.
	 */
	private static final String IP_TYPE = "IP";
	private static final String SDLC_TYPE = "SDLC";
	private static final String ET_TYPE = "Ethernet/Tokenring";
	private static final String OSI_TYPE = "OSI";
	private static final String APPLETALK_TYPE = "Appletalk";
	private static final String UDP_TYPE = "UDP";
	private static final String TCP_TYPE = "TCP";
	private static final String URL_TYPE = "URL";

	/*****************************************************************************************
	 **  CONSTANTS
	 *****************************************************************************************/
	private static final int ADDRESS_TYPE_INDEX = 0;
	/**
	 * Element positions inside valueList; createValueList adds the type first and the bytes second
	 * so that these indexes match.
	 */
	private static final int ADDRESS_INDEX = 1;
	/**
	 * Error code handed to AdminError when the syntax cannot build a component.
	 */
	private static final int COMP_CREATE = 1;
	/*****************************************************************************************
	 **Factory method for a network address.
	 *****************************************************************************************/
	public static ValueList createValueList(long addrType, byte[] addr) {
		try {
			// The Vector order must follow ADDRESS_TYPE_INDEX and ADDRESS_INDEX, because the
			// getters read the elements back by those positions.
			Vector list = new Vector();
			list.addElement(new Long(addrType));
			list.addElement(addr);
			
			ValueList vc = (ValueList)LDAPSyntax.SYN_NET_ADDRESS.createValueComponent(list);
			return vc;
		} catch (ComponentCreationException e) {
			// Turns the checked ComponentCreationException into an AdminError, which callers need
			// not declare since this method has no throws clause.
			throw new AdminError(COMP_CREATE, NetAddressFacade.class.getName());
		}

	}

	public long getAddressType() {
		// The cast assumes element 0 is a LongValue; any other element type raises
		// ClassCastException.
		LongValue v = (LongValue)valueList.getElementAt(ADDRESS_TYPE_INDEX);
		return v.getValue();
	}

	public byte[] getAddress() {
		HexValue v = (HexValue)valueList.getElementAt(ADDRESS_INDEX);
		return v.getValue();
	}

	/**
	 * Returns the HexValue component itself rather than its byte array, for callers that need the
	 * component object.
	 */
	public HexValue getHVAddress() {
		HexValue v = (HexValue)valueList.getElementAt(ADDRESS_INDEX);
		return v;
	}

	public void setAddressType(long type) {
		// Delegates to the inherited helper, which replaces the element at the given index.
		replaceLongValue(type, ADDRESS_TYPE_INDEX);

	}

	public void setAddress(byte[] addr) {
		replaceHexValue(addr, ADDRESS_INDEX);

	}

	/*****************************************************************************************
	 *This constructor is used internally by the control and Strategy class to create a facade of
	 *a network address.
	 *<BR>Exceptions:IncompatibleComponentException
	 *****************************************************************************************/
	public NetAddressFacade(ValueList comp) throws IncompatibleComponentException {

		// Java requires the super call first, so the superclass receives the component before the
		// syntax check can reject it.
		super(comp);
		// First make sure the component passed in has the network address syntax.
		if (!(comp.getSyntax() == LDAPSyntax.SYN_NET_ADDRESS)) {
			throw new IncompatibleComponentException();
		}

	}

	public String getAddressString() {
		String s = null;
		// The long type is narrowed to int before the switch, so a value outside the int range is
		// compared after truncation.
		int type = (int)getAddressType();
		switch (type) {
			case IPX_ADDRESS_TYPE :
				s = ipxString();
				break;

			case IP_ADDRESS_TYPE :
				s = ipString();
				break;

			case SDLC_ADDRESS_TYPE :
				s = seString();
				break;

			case ET_ADDRESS_TYPE :
				s = seString();
				break;

			case OSI_ADDRESS_TYPE :
				s = oaString();
				break;

			case APPLETALK_ADDRESS_TYPE :
				s = oaString();
				break;

			case URL_ADDRESS_TYPE :
				s = urlString();
				break;
			case UDP_ADDRESS_TYPE :
				s = tuString();
				break;

			case TCP_ADDRESS_TYPE :
				s = tuString();
				break;

			// Types without a formatter, such as 6 or 7, fall back to the list's own toString with
			// no label.
			default :
				s = valueList.toString();
		}
		return s;
	}

	private String ipxString() {
		String hexString = NSUtil.toHexString(getAddress());
		String compositPlusDelimiters;
		// Only hex text of exactly 24 characters is split, into groups of 8, 12 and 4 separated by
		// colons; any other length is printed unsplit after "IPX: ".
		if (hexString.length() == 24) {
			compositPlusDelimiters = IPX_TYPE;
			compositPlusDelimiters = compositPlusDelimiters.concat(": ");
			compositPlusDelimiters = compositPlusDelimiters.concat(hexString.substring(0, 8));
			compositPlusDelimiters = compositPlusDelimiters.concat(":");
			compositPlusDelimiters = compositPlusDelimiters.concat(hexString.substring(8, 20));
			compositPlusDelimiters = compositPlusDelimiters.concat(":");
			compositPlusDelimiters = compositPlusDelimiters.concat(hexString.substring(20, 24));
			return compositPlusDelimiters;
		} else {
			compositPlusDelimiters = IPX_TYPE;
			compositPlusDelimiters = compositPlusDelimiters.concat(": ");
			compositPlusDelimiters = compositPlusDelimiters.concat(hexString);
			return compositPlusDelimiters;
		}
	}

	private String ipString() {
		byte[] address = getAddress();

		// Exactly four bytes are shown as dotted decimal, each byte passed through
		// NSUtil.byteToDecimal; any other length, such as 16 bytes, falls back to "IP: " plus the
		// hex text.
		if (address.length == 4) {
			int offset = 0;
			String compositPlusDelimiters = IP_TYPE;
			compositPlusDelimiters = compositPlusDelimiters.concat(": ");
			compositPlusDelimiters =
				compositPlusDelimiters.concat(String.valueOf(NSUtil.byteToDecimal(address[offset++])));
			compositPlusDelimiters = compositPlusDelimiters.concat(".");
			compositPlusDelimiters =
				compositPlusDelimiters.concat(String.valueOf(NSUtil.byteToDecimal(address[offset++])));
			compositPlusDelimiters = compositPlusDelimiters.concat(".");
			compositPlusDelimiters =
				compositPlusDelimiters.concat(String.valueOf(NSUtil.byteToDecimal(address[offset++])));
			compositPlusDelimiters = compositPlusDelimiters.concat(".");
			compositPlusDelimiters =
				compositPlusDelimiters.concat(String.valueOf(NSUtil.byteToDecimal(address[offset])));
			return compositPlusDelimiters;
		} else {
			String composit = IP_TYPE;
			composit = composit.concat(": ");
			composit = composit.concat(NSUtil.toHexString(getAddress()));
			return composit;
		}
	}

	/**
	 * Serves both SDLC and Ethernet/Tokenring, picking the label by re-reading the stored type.
	 */
	private String seString() {
		String hexString = NSUtil.toHexString(getAddress());
		String compositPlusDelimiters;
		// Hex text of exactly 20 characters is split into groups of 4, 6 and 10; for example
		// twenty characters become "SDLC: aaaa:bbbbbb:cccccccccc".
		if (hexString.length() == 20) {
			if (getAddressType() == SDLC_ADDRESS_TYPE) {
				compositPlusDelimiters = SDLC_TYPE;
			} else {
				compositPlusDelimiters = ET_TYPE;
			}
			compositPlusDelimiters = compositPlusDelimiters.concat(": ");
			compositPlusDelimiters = compositPlusDelimiters.concat(hexString.substring(0, 4));
			compositPlusDelimiters = compositPlusDelimiters.concat(":");
			compositPlusDelimiters = compositPlusDelimiters.concat(hexString.substring(4, 10));
			compositPlusDelimiters = compositPlusDelimiters.concat(":");
			compositPlusDelimiters = compositPlusDelimiters.concat(hexString.substring(10, 20));
			return compositPlusDelimiters;
		} else {
			String composit;
			if (getAddressType() == SDLC_ADDRESS_TYPE) {
				composit = SDLC_TYPE;
			} else {
				composit = ET_TYPE;
			}
			composit = composit.concat(": ");
			composit = composit.concat(hexString);
			return composit;
		}
	}

	/**
	 * Serves OSI and Appletalk with no length check: whatever the length, the label is followed by
	 * the whole hex text.
	 */
	private String oaString() {
		String composit;
		if (getAddressType() == OSI_ADDRESS_TYPE) {
			composit = OSI_TYPE;
		} else {
			composit = APPLETALK_TYPE;
		}
		composit = composit.concat(": ");
		composit = composit.concat(NSUtil.toHexString(getAddress()));
		return composit;
	}

	/*****************************************************************************************
	 *Strips zero bytes from the address and decodes the rest as a Cp1252 string.
	 *****************************************************************************************/
	private String urlString() {
		byte[] address = getAddress();
		// The buffer is sized for the worst case where no byte is zero; index ends as the count of
		// non-zero bytes kept.
		byte[] temp = new byte[address.length];
		int index = 0;
		for (int i = 0; i < address.length; i++) {
			// Every zero byte is dropped, not only trailing ones, so the bytes 'a', 0, 'b' decode
			// to "ab".
			if (address[i] != 0) {
				temp[index++] = address[i];
			}
		}
		// Copies only the kept bytes, so the decoded string has no trailing characters from unused
		// buffer slots.
		address = new byte[index];
		for (int i = 0; i < index; i++) {
			address[i] = temp[i];
		}
		String composit = null;
		try {
			// On success the decoded text is returned as it stands, with no "URL: " label.
			composit = new String(address, "Cp1252");
		} catch (UnsupportedEncodingException e) {
			// If Cp1252 is unavailable, the result is just the label "URL: " with no address text.
			String composit1 = URL_TYPE;
			composit1 = composit1.concat(": ");
			return composit1;
		}
		return composit;
	}

	/**
	 * Serves both UDP and TCP, choosing the label from the stored type.
	 */
	private String tuString() {
		byte[] address = getAddress();

		// Only 4 or 6 bytes are shown as dotted decimal; other lengths fall back to the label plus
		// the hex text.
		if ((address.length == 6) || (address.length == 4)) {
			int offset = 0;
			String compositPlusDelimiters;
			if (getAddressType() == UDP_ADDRESS_TYPE) {
				compositPlusDelimiters = UDP_TYPE;
			} else {
				compositPlusDelimiters = TCP_TYPE;
			}
			compositPlusDelimiters = compositPlusDelimiters.concat(": ");
			// A 6-byte address carries two leading bytes before the IPv4 address.
			if (address.length == 6) {
				// Two increments move offset from 0 to 2, so the four later reads cover bytes 2
				// through 5 of a 6-byte address.
				offset++;
				offset++;
			}
			compositPlusDelimiters =
				compositPlusDelimiters.concat(String.valueOf(NSUtil.byteToDecimal(address[offset++])));
			compositPlusDelimiters = compositPlusDelimiters.concat(".");
			compositPlusDelimiters =
				compositPlusDelimiters.concat(String.valueOf(NSUtil.byteToDecimal(address[offset++])));
			compositPlusDelimiters = compositPlusDelimiters.concat(".");
			compositPlusDelimiters =
				compositPlusDelimiters.concat(String.valueOf(NSUtil.byteToDecimal(address[offset++])));
			compositPlusDelimiters = compositPlusDelimiters.concat(".");
			compositPlusDelimiters =
				compositPlusDelimiters.concat(String.valueOf(NSUtil.byteToDecimal(address[offset])));
			return compositPlusDelimiters;
		} else {
			String composit;
			if (getAddressType() == UDP_ADDRESS_TYPE) {
				composit = UDP_TYPE;
			} else {
				composit = TCP_TYPE;
			}
			composit = composit.concat(": ");
			composit = composit.concat(NSUtil.toHexString(getAddress()));
			return composit;
		}
	}
}
