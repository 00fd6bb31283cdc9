/*
 * Wraps a numeric network address type and its raw bytes, and renders them as readable text
 * labelled by type. getAddressString switches on the type code and passes work to a private
 * formatter for each address family; those formatters build on NSUtil.toHexString and
 * NSUtil.byteToDecimal. getAddressType(String) maps a type label back to the decimal text of its
 * code. Codes without a formatter fall through to decoding the bytes with the platform default
 * charset.
 */
package com.novell.eguide.ns;

import java.io.UnsupportedEncodingException;

public final class NetAddressFacade {

	private long m_addrType;
	private byte[] m_address = null;

	// NetAddressType constants
	public static final int IPX_ADDRESS_TYPE = 0;
	public static final int IP_ADDRESS_TYPE = 1;
	public static final int SDLC_ADDRESS_TYPE = 2;
	public static final int ET_ADDRESS_TYPE = 3;
	public static final int OSI_ADDRESS_TYPE = 4;
	public static final int APPLETALK_ADDRESS_TYPE = 5;
	public static final int UDP_ADDRESS_TYPE = 8;
	public static final int TCP_ADDRESS_TYPE = 9;
	public static final int URL_ADDRESS_TYPE = 13;

	// Address type
	private static final String IPX_TYPE = "IPX";
	private static final String IP_TYPE = "IP";
	private static final String SDLC_TYPE = "SDLC";
	private static final String ET_TYPE = "Ethernet/Tokenring";
	private static final String OSI_TYPE = "OSI";
	private static final String APPLETALK_TYPE = "Appletalk";
	private static final String UDP_TYPE = "UDP";
	private static final String TCP_TYPE = "TCP";
	private static final String URL_TYPE = "URL";

	// Address index
	private static final int ADDRESS_TYPE_INDEX = 0x00;

	private static final int ADDRESS_INDEX = 0x01;

	private static final int COMP_CREATE = 1;

	//
	//  Creates a new instance of NetAddressFacade
	//
	public NetAddressFacade(
		long type,
		byte[] address) { 
		m_addrType = type;
		m_address = address;
	}

	public long getAddressType() {
		return m_addrType;
	}

	/**
	 * Matching ignores case, and the code comes back as a decimal string, so "tcp" gives "9". Any
	 * unrecognised label falls back to "1", the IP code, and a null argument throws
	 * NullPointerException.
	 */
	public static String getAddressType(String msg) {
		if (msg.equalsIgnoreCase("IPX"))
			return "" + IPX_ADDRESS_TYPE;
		if (msg.equalsIgnoreCase("IP"))
			return "" + IP_ADDRESS_TYPE;
		if (msg.equalsIgnoreCase("SDLC"))
			return "" + SDLC_ADDRESS_TYPE;
		if (msg.equalsIgnoreCase("Ethernet/Tokenring"))
			return "" + ET_ADDRESS_TYPE;
		if (msg.equalsIgnoreCase("OSI"))
			return "" + OSI_ADDRESS_TYPE;
		if (msg.equalsIgnoreCase("Appletalk"))
			return "" + APPLETALK_ADDRESS_TYPE;
		if (msg.equalsIgnoreCase("UDP"))
			return "" + UDP_ADDRESS_TYPE;
		if (msg.equalsIgnoreCase("TCP"))
			return "" + TCP_ADDRESS_TYPE;
		if (msg.equalsIgnoreCase("URL"))
			return "" + URL_ADDRESS_TYPE;
		else
			return "" + IP_ADDRESS_TYPE;
	}

	public byte[] getAddress() {
		return m_address;
	}

	public void setAddressType(long addrType) {
		m_addrType = addrType;
	}

	public void setAddress(byte[] addr) {
		m_address = addr;
	}

	public String getAddressString() {

		// The long type is narrowed to int before matching, so only the listed codes reach a
		// formatter. Codes such as 6, 7 or 10 to 12 take the default branch.
		switch ((int) getAddressType()) {
			case IPX_ADDRESS_TYPE :
				return ipxString();
			case IP_ADDRESS_TYPE :
				return ipString();
			case SDLC_ADDRESS_TYPE :
			case ET_ADDRESS_TYPE :
				return seString();
			case OSI_ADDRESS_TYPE :
			case APPLETALK_ADDRESS_TYPE :
				return oaString();
			case UDP_ADDRESS_TYPE :
			case TCP_ADDRESS_TYPE :
				return tuString();
			case URL_ADDRESS_TYPE :
				return urlString();
			default :
				return new String(m_address);
		}
	}

	private String ipxString() {

		String res = IPX_TYPE;
		String addrVal = NSUtil.toHexString(getAddress());

		// A 12-byte address gives 24 hex digits, split 8:12:4 as in "IPX:
		// 0000ABCD:00112233AABB:0451". Any other length is printed as unbroken hex.
		if (addrVal.length() == 24) {
			res += ": ";
			res = res += addrVal.substring(0, 8);
			res += ":";
			res = res += addrVal.substring(8, 20);
			res += ":";
			res = res += addrVal.substring(20, 24);
		} else {
			res += ": ";
			res += addrVal;
		}
		return res;
	}

	private String ipString() {

		String res = IP_TYPE;
		byte[] value = getAddress();
		if (value.length == 4) {
			res += ": ";
			int i = 0;
			res += NSUtil.byteToDecimal(value[i++]);
			res += ".";
			res += NSUtil.byteToDecimal(value[i++]);
			res += ".";
			res += NSUtil.byteToDecimal(value[i++]);
			res += ".";
			res += NSUtil.byteToDecimal(value[i]);
		} else {
			res += ": ";
			res += NSUtil.toHexString(getAddress());
		}
		return res;
	}

	private String seString() {

		String addrVal = NSUtil.toHexString(getAddress());
		String res;

		if (getAddressType() == SDLC_ADDRESS_TYPE) {
			res = SDLC_TYPE;
		} else {
			res = ET_TYPE;

		}
		// Only a 10-byte address (20 hex digits) is grouped, as 4:6:10 digits. The SDLC or
		// Ethernet/Tokenring label was picked above from the same type code.
		if (addrVal.length() == 20) {
			res += ": ";
			res += addrVal.substring(0, 4);
			res += ":";
			res += addrVal.substring(4, 10);
			res += ":";
			res += addrVal.substring(10, 20);
		} else {
			res += ": ";
			res += addrVal;
		}
		return res;
	}

	private String oaString() {

		String res;

		if (getAddressType() == OSI_ADDRESS_TYPE) {
			res = OSI_TYPE;
		} else {
			res = APPLETALK_TYPE;
		}
		res += ": ";
		res += NSUtil.toHexString(getAddress());
		return res;
	}

	private String urlString() {
		String res = new String();
		String addressStr = new String();
		
		byte[] addr = getAddress();

		// Get rid of NULLs
		int byteIx = 0;
 		// Every zero byte is dropped, including ones in the middle, and the remaining bytes are
 		// packed into res2 before decoding with the Cp1252 charset. Unlike the other formatters,
 		// the normal result carries no "URL: " label.
 		byte[] nonull = new byte[addr.length];
		for (int i = 0; i < addr.length; i++ ) {
			if (addr[i] != '\0') {
				nonull[byteIx++] = addr[i];
			}
		}
		byte[] res2 = new byte[byteIx];
		for (int i=0; i<byteIx; i++ ) {
			res2[i] = nonull[i];
		}

		try {
			addressStr = new String(res2, "Cp1252");
		} catch (UnsupportedEncodingException e) {
			res += URL_TYPE;
			res += ": ";
			res += addressStr;
			addressStr = res;
		}
		return addressStr;
	}

	private String tuString() {

		String res;
		byte[] value = getAddress();
		if (value.length != 6 && value.length != 4) {
			if (getAddressType() == UDP_ADDRESS_TYPE) {
				res = UDP_TYPE;
			} else {
				res = TCP_TYPE;
			}
			res += ": ";
			res += NSUtil.toHexString(getAddress());
		} else {
			if (getAddressType() == UDP_ADDRESS_TYPE) {
				res = UDP_TYPE;
			} else {
				res = TCP_TYPE;
			}
			res += ": ";
			int i = 0;
			if (value.length == 6) {
				i++;
				i++;
			}
			res += NSUtil.byteToDecimal(value[i++]);
			res += ".";
			res += NSUtil.byteToDecimal(value[i++]);
			res += ".";
			res += NSUtil.byteToDecimal(value[i++]);
			res += ".";
			res += NSUtil.byteToDecimal(value[i]);
		}
		return res;
	}
}
