/*
 * Models one IPv4 host address with its subnet mask, an optional adapter index, an optional name
 * and a byte of flag bits. It also supplies static helpers for mask and subnet arithmetic.
 * Instances come from InetAddress pairs, from a "host/mask[,index]" string, or from a "dhcp_eth"
 * name with no address; toDataString writes the string form that the string constructors parse
 * back. Most instance queries delegate to the static helpers, which AND bytes with the mask to get
 * the network base and OR in the inverted mask to get the last address. onSameSubnet combines
 * these checks into one of the IPADDRESS_* result codes, and compare orders instances by host
 * address only.
 */
package com.valrotec.client;

import java.io.Serializable;
import java.net.InetAddress;
import java.net.UnknownHostException;

public class IPAddress_Client implements Serializable, BaseConstants, interfaceCompare
{
	/**
	 * Separates host from mask in both the data string and the mask display of toString.
	 */
	public static final String ADDRESS_MASK_SEPARATOR = "/";

	/**
	 * Flag bits; several can be set at once in m_fFlags, and getFlags(byte) tests them as a bit
	 * set.
	 */
	public static final byte IPADDRESS_FLAG_NONE = 0;
	public static final byte IPADDRESS_FLAG_PRIMARY = 1;
	public static final byte IPADDRESS_FLAG_DHCP = 2;
	public static final byte IPADDRESS_FLAG_DISPLAY_MASK = 4;

	/**
	 * Sentinel adapter index meaning no adapter is known; toDataString omits the ",index" suffix
	 * for it, and onSameSubnet never reports an adapter mismatch against it.
	 */
	public static final int IPADDRESS_ADAPTER_UNKNOWN = 10000;

	/**
	 * Result codes of onSameSubnet(IPAddress_Client); SUBNETS_MATCH, FIRST_ADDRESS and
	 * LAST_ADDRESS all mean the hosts share a subnet with equal masks and compatible adapters.
	 */
	public static final int IPADDRESS_ADAPTER_MISMATCH = -2;
	public static final int IPADDRESS_SUBNET_COLLISION = -1;
	public static final int IPADDRESS_SUBNETS_DIFFER = 0;
	public static final int IPADDRESS_SUBNETS_MATCH = 1;
	public static final int IPADDRESS_FIRST_ADDRESS = 2;
	public static final int IPADDRESS_LAST_ADDRESS = 3;

	/**
	 * Null for entries built from a DHCP interface name, which carry only m_sName.
	 */
	protected InetAddress m_iaHost;
	protected InetAddress m_iaMask;
	protected byte m_fFlags;
	/**
	 * Name shown before the address; when it is set, initialize skips the mask check.
	 */
	protected String m_sName;

	protected int m_iAdapterIndex;

// bind an IP address with the adapter index that it uses.
	public IPAddress_Client(int iAdapterIndex, InetAddress iaHost, InetAddress iaMask, String sName, byte fFlags)
		throws InvalidMaskException
	{
		initialize(iAdapterIndex, iaHost, iaMask, sName, fFlags);
	}

	public IPAddress_Client(int iAdapterIndex, InetAddress iaHost, InetAddress iaMask, String sName)
		throws InvalidMaskException
	{
		initialize(iAdapterIndex, iaHost, iaMask, sName, IPADDRESS_FLAG_NONE);
	}

	public IPAddress_Client(int iAdapterIndex, InetAddress iaHost, InetAddress iaMask)
		throws InvalidMaskException
	{
		initialize(iAdapterIndex, iaHost, iaMask, null, IPADDRESS_FLAG_NONE);
	}

	public IPAddress_Client(InetAddress iaHost, InetAddress iaMask)
		throws InvalidMaskException
	{
		initialize(IPADDRESS_ADAPTER_UNKNOWN, iaHost, iaMask, null, IPADDRESS_FLAG_NONE);
	}

	public IPAddress_Client(String sHost, String sMask)
		throws InvalidMaskException
	{
		InetAddress iaHost = null;
		InetAddress iaMask = null;

		// Any unresolvable host or mask is reported as InvalidMaskException, so callers see one
		// failure type.
		try
		{
			iaHost = InetAddress.getByName(sHost);
			iaMask = InetAddress.getByName(sMask);
			initialize(IPADDRESS_ADAPTER_UNKNOWN, iaHost, iaMask, null, IPADDRESS_FLAG_NONE);
		}
		catch(UnknownHostException e)
		{
			throw new InvalidMaskException();
		}
	}

	public void setMaskDisplay()
	{
		setFlags(IPADDRESS_FLAG_DISPLAY_MASK);
	}

	public String toDataString()
	{
		// Name-only entries, such as DHCP names, write just their name.
		if( null == m_iaHost || null == m_iaMask )
			return getName();

		return (m_iaHost.getHostAddress() +
				ADDRESS_MASK_SEPARATOR +
				m_iaMask.getHostAddress() +
				((IPADDRESS_ADAPTER_UNKNOWN == m_iAdapterIndex)? "" : ("," + Integer.toString(m_iAdapterIndex))));
	}

	public String toString()
	{
		if( !getFlags(IPADDRESS_FLAG_DISPLAY_MASK) )
			return ((null==m_sName)? "" : (m_sName + " ")) +
					(null==m_iaHost? "null" : m_iaHost.getHostAddress()) +
					(getFlags(IPADDRESS_FLAG_DHCP)? " DHCP" : "");

		return ((null==m_sName)? "" : (m_sName + " ")) +
				(null==m_iaHost? "null" : m_iaHost.getHostAddress()) +
				"/" +
				(null==m_iaMask? "null" : m_iaMask.getHostAddress()) +
				(getFlags(IPADDRESS_FLAG_DHCP)? " DHCP" : "");
	}

	public IPAddress_Client(IPAddress_Client ipac)
	{
		// Copies the other object's references; if the mask fails the check the exception is
		// swallowed and this object's fields stay at their defaults.
		try
		{ initialize(ipac.m_iAdapterIndex, ipac.m_iaHost, ipac.m_iaMask, ipac.m_sName, ipac.m_fFlags); }
		catch(InvalidMaskException e)
		{ }
	}

	public IPAddress_Client(int iAdapterIndex, String sName, byte fFlags)
		throws InvalidMaskException, UnknownHostException
	{
		initialize(iAdapterIndex, sName, fFlags);
	}

	public IPAddress_Client(int iAdapterIndex, String sName)
		throws InvalidMaskException, UnknownHostException
	{
		initialize(iAdapterIndex, sName, IPADDRESS_FLAG_NONE);
	}

	public IPAddress_Client(String sName)
		throws InvalidMaskException, UnknownHostException
	{
		initialize(IPADDRESS_ADAPTER_UNKNOWN, sName, IPADDRESS_FLAG_NONE);
	}

	private void initialize(int iAdapterIndex, InetAddress iaHost, InetAddress iaMask, String sName, byte fFlags)
		throws InvalidMaskException
	{
		// The mask is checked only when no name is given, so named entries may carry a null mask;
		// fields are assigned only after the check passes.
		if( null == sName && !isValidMask(iaMask) )
			throw new InvalidMaskException();

		m_iaHost = iaHost;
		m_iaMask = iaMask;
		m_fFlags = fFlags;
		m_sName = sName;
		m_iAdapterIndex = iAdapterIndex;
	}

	private void initialize(int iAdapterIndex, String sName, byte fFlags)
		throws InvalidMaskException, UnknownHostException
	{
		InetAddress iaHost = null;
		InetAddress iaMask = null;

	// is this a DHCP interface name?
		if( null != sName && sName.startsWith("dhcp_eth") )
		{
			// The prefix test is case-sensitive, unlike isValidDHCPSpecifier, which lowercases
			// first; such entries keep no address or mask.
			m_iaHost = null;
			m_iaMask = null;
			m_sName = sName;
			m_fFlags = fFlags;
			m_iAdapterIndex = iAdapterIndex;
			return;
		}

	// is this IP/mask string extended with an adapter index?
		int iAdapterSpecifier = sName.indexOf(",");
		if( -1 != iAdapterSpecifier )
		{
			try
			{
				iAdapterIndex = Integer.parseInt(sName.substring(iAdapterSpecifier + 1).trim());
				sName = sName.substring(0, iAdapterSpecifier).trim();
			}
			catch(NumberFormatException e)
			{
				// On a non-numeric suffix the string keeps its comma part, because sName is cut
				// only after a successful parse.
				iAdapterIndex = IPADDRESS_ADAPTER_UNKNOWN;
			}
		}
		else
			iAdapterIndex = IPADDRESS_ADAPTER_UNKNOWN;

		// The suffix is stripped first so the mask text after the slash holds no ",index".
		int iAddressMaskSeparator = sName.indexOf(ADDRESS_MASK_SEPARATOR);
		if( -1 == iAddressMaskSeparator )
			throw(new InvalidMaskException());

		String sMask = sName.substring(iAddressMaskSeparator + 1);
		// Both parts are resolved with InetAddress.getByName, whose UnknownHostException passes to
		// the caller; the mask is not run through isValidMask here.
		iaHost = InetAddress.getByName(sName.substring(0, iAddressMaskSeparator));
		iaMask = InetAddress.getByName(sMask);

		m_iaHost = iaHost;
		m_iaMask = iaMask;
		// Address entries drop the name, so getHostString and toString show only the address.
		m_sName = null;
		m_fFlags = fFlags;
		m_iAdapterIndex = iAdapterIndex;
	}

	public byte getFlags()
	{
		return m_fFlags;
	}

	/**
	 * True only when every bit in fFlags is set; with flags PRIMARY|DHCP (3), getFlags(DHCP) is
	 * true and getFlags((byte)5) is false.
	 */
	public boolean getFlags(byte fFlags)
	{
		return (fFlags == (m_fFlags & fFlags));
	}

	public void setFlags(byte fFlags)
	{
		m_fFlags |= fFlags;
	}

	public void clearFlags(byte fFlags)
	{
		m_fFlags &= ~fFlags;
	}

	public int sizeMask()
	{
		return sizeMask(m_iaMask);
	}

	public static int sizeMask(InetAddress ia)
	{
		if( !isValidGatewayMask(ia) )
			return 0;

		int iCount = 0;
		byte[] ab = ia.getAddress();

		for( int i=0; i<ab.length; i++ )
		{
			for( byte b = ab[i]; (byte)0 != b; b &= b - 1 )
				iCount++;

		}

		return iCount;
	}

	public byte[] getAddress()
	{
		return (null != m_iaHost ? m_iaHost.getAddress() : null);
	}

	public InetAddress getHost()
	{
		return m_iaHost;
	}

	public InetAddress getMask()
	{
		return m_iaMask;
	}

	public String getName()
	{
		return m_sName;
	}

	/**
	 * Falls back to the name for name-only entries, so the result is null only when both are null.
	 */
	public String getHostAddress()
	{
		return (((null != m_iaHost) ?
						m_iaHost.getHostAddress() :
						((null != m_sName) ? m_sName : null)));
	}

	/**
	 * Produces "name address" or either part alone; scrubAddress cuts such text back to the name
	 * for dhcp_eth names.
	 */
	public String getHostString()
	{
		if( null != m_sName )
			return  m_sName + ((null!=m_iaHost) ? (" " + m_iaHost.getHostAddress()) : "");

		return ((null != m_iaHost) ? m_iaHost.getHostAddress() : "");
	}

	public String getMaskAddress()
	{
		return (null != m_iaHost ? m_iaMask.getHostAddress() : null);
	}

	public int getAdapterIndex()
	{
		return m_iAdapterIndex;
	}

	/**
	 * Goes through the five-argument constructor, so the mask check runs again and a failure
	 * yields null instead of an exception.
	 */
	public Object clone()
	{
	// create a clone object witout new references being created (only copying references).
		try
		{ return new IPAddress_Client(m_iAdapterIndex, m_iaHost, m_iaMask, m_sName, m_fFlags); }
		catch(InvalidMaskException e)
		{ return null; }
	}

	public boolean isFirstAddress(InetAddress iaCompare)
	{
		try
		{ return (null!=m_iaHost && null!=m_iaMask && null!=iaCompare ? iaCompare.equals(findSubnetBase(m_iaHost, m_iaMask)) : false); }
		catch(InvalidMaskException e)
		{ return false; }
	}

	public boolean isLastAddress(InetAddress iaCompare)
	{
		if( null == m_iaHost || null == m_iaMask || null == iaCompare )
			return false;

		// Only the first four bytes are read, so both addresses are taken as IPv4.
		byte[] abHost = m_iaHost.getAddress();
		byte[] abCompare = iaCompare.getAddress();
		byte[] abMask = m_iaMask.getAddress();
		byte[] abLastForThisNetwork = new byte[4];

		for( int i=0; 4 > i; i++ )
		{
			abLastForThisNetwork[i] = (byte)(abHost[i] | (~abMask[i]));
			if( abLastForThisNetwork[i] != abCompare[i] )
				return false;
		}

		return true;
	}

	public char getSubnetClass()
	{
		return getSubnetClass(m_iaHost);
	}

	public InetAddress getSubnetClassMask()
	{
		return getSubnetClassMask(m_iaHost);
	}

	public boolean isValid()
	{
		return isValid(m_iaHost, m_iaMask);
	}

	public boolean isValidAddress(InetAddress iaCompare)
	{
		// True for an address inside this subnet that is neither the network base nor the last
		// address.
		try
		{ return (partOfSubnet(findSubnetBase(m_iaHost, m_iaMask), m_iaMask, iaCompare)  && !isFirstAddress(iaCompare) && !isLastAddress(iaCompare)); }
		catch(InvalidMaskException e)
		{ return false; }
	}

	public InetAddress getFirstValidAddress()
	{
		if( null == m_iaHost || null == m_iaMask )
			return null;

		InetAddress iaBase = null;

		try
		{ iaBase = findSubnetBase(m_iaHost, m_iaMask); }
		catch(InvalidMaskException e)
		{ return null; }

		// findSubnetBase requires isValidMask, which keeps the mask's two lowest bits clear, so
		// the base's last octet is a multiple of four and adding one never carries into the third
		// octet.
		byte[] ab = iaBase.getAddress();

		InetAddress iaReturned = null;
		try
		{
			iaReturned = InetAddress.getByName(	((ab[0]+256)%256) + "." +
												((ab[1]+256)%256) + "." +
												((ab[2]+256)%256) + "." +
												((ab[3]+257)%256));
		}
		catch(Exception e)
		{ }

		return iaReturned;
	}

	public InetAddress getLastValidAddress()
	{
		if( null == m_iaHost || null == m_iaMask )
			return null;

		// Builds the subnet's last address by ORing in the inverted mask; the mask is not
		// validated here, unlike in getFirstValidAddress.
		byte[] ab = m_iaHost.getAddress();
		byte[] abMask = m_iaMask.getAddress();

		for( int i=0; 4>i; i++ )
			ab[i] |= ~abMask[i];

		InetAddress iaReturned = null;
		try
		{
			iaReturned = InetAddress.getByName(	((ab[0]+256)%256) + "." +
												((ab[1]+256)%256) + "." +
												((ab[2]+256)%256) + "." +
												((ab[3]+255)%256));
		}
		catch(Exception e)
		{ }

		return iaReturned;
	}

	public boolean onSameSubnet(InetAddress iaCompare)
	{
		InetAddress iaBase = null;

		try
		{
			if( null == iaCompare )
				return false;

			// findSubnetBase returns null for a null host or mask, and partOfSubnet then returns
			// false.
			iaBase = findSubnetBase(m_iaHost, m_iaMask);
			return partOfSubnet(iaBase, m_iaMask, iaCompare);
		}
		catch(InvalidMaskException e)
		{ return false; }
	}

	public final int onSameSubnet(IPAddress_Client ipacCompared)
	{
		if( null == ipacCompared )
			throw new IllegalArgumentException();

		InetAddress iaCompared = ipacCompared.getHost();
		InetAddress iaMaskCompared = ipacCompared.getMask();

		if( partOfSubnet(iaCompared) )
		{
		// masks must match to even be considered the same subnet.
			if( !iaMaskCompared.equals(m_iaMask) )
				return IPADDRESS_SUBNET_COLLISION;

		// adapters must match to truly be on the same subnet.
			if( m_iAdapterIndex != ipacCompared.m_iAdapterIndex )
			{
				// A mismatch is reported only when both indexes are known; ADAPTER_UNKNOWN on
				// either side counts as compatible.
				if( ( m_iAdapterIndex != IPADDRESS_ADAPTER_UNKNOWN ) &&
					( ipacCompared.m_iAdapterIndex != IPADDRESS_ADAPTER_UNKNOWN ))
					return IPADDRESS_ADAPTER_MISMATCH;
			}

			// The network base and the last address are reported before a plain match so callers
			// can tell them apart from an ordinary host.
			if( isFirstAddress(iaCompared) )
				return IPADDRESS_FIRST_ADDRESS;

			if( isLastAddress(iaCompared) )
				return IPADDRESS_LAST_ADDRESS;

			return IPADDRESS_SUBNETS_MATCH;
		}

	// try a reverse check.
		if( ipacCompared.partOfSubnet(m_iaHost) )
		{
		// masks must match to even be considered the same subnet.
			if( !iaMaskCompared.equals(m_iaMask) )
				return IPADDRESS_SUBNET_COLLISION;

		// adapters must match to truly be on the same subnet.
			if( m_iAdapterIndex != ipacCompared.m_iAdapterIndex )
			{
				if( ( m_iAdapterIndex != IPADDRESS_ADAPTER_UNKNOWN ) &&
					( ipacCompared.m_iAdapterIndex != IPADDRESS_ADAPTER_UNKNOWN ))
					return IPADDRESS_ADAPTER_MISMATCH;
			}

			if( ipacCompared.isFirstAddress(m_iaHost) )
				return IPADDRESS_FIRST_ADDRESS;

			if( ipacCompared.isLastAddress(m_iaHost) )
				return IPADDRESS_LAST_ADDRESS;

			return IPADDRESS_SUBNETS_MATCH;
		}

		return IPADDRESS_SUBNETS_DIFFER;
	}

	public final IPAddress_Client getSubnet()
	{
		return getSubnet(this);
	}

	public final InetAddress findSubnetBase()
	{
		try
		{ return findSubnetBase(m_iaHost, m_iaMask); }
		catch(InvalidMaskException e)
		{ return null; }
	}

	public final boolean partOfSubnet(InetAddress iaCompare)
	{
		try
		{ return partOfSubnet(findSubnetBase(), m_iaMask, iaCompare); }
		catch(InvalidMaskException e)
		{ return false; }
	}

	/**
	 * Builds a copy whose host is replaced by the network base, keeping mask, name, flags and
	 * adapter; returns null when the mask fails the check.
	 */
	public static IPAddress_Client getSubnet(IPAddress_Client ipac)
	{
		IPAddress_Client ipacSubnet = null;
		try
		{
			InetAddress iaSubnet = findSubnetBase(ipac.getHost(), ipac.getMask());
			ipacSubnet = new IPAddress_Client(ipac.m_iAdapterIndex, iaSubnet, ipac.getMask(), ipac.getName(), ipac.getFlags());
		}
		catch(InvalidMaskException e)
		{ return null; }
		return ipacSubnet;
	}

	public static InetAddress findSubnetBase(InetAddress iaTest, InetAddress iaMask)
		throws InvalidMaskException
	{
		// Null inputs give null instead of an exception; only a non-null invalid mask throws.
		if( null == iaTest || null == iaMask )
			return null;

		if( !isValidMask(iaMask) )
			throw new InvalidMaskException();

		String sSubnet = "";
		byte[] abTest = iaTest.getAddress();
		byte[] abMask = iaMask.getAddress();
		byte[] abSubnet = null;

		int iCount = abTest.length;

	//if length of the 2 arrays are not same we have to return
		if(iCount != abMask.length)
			return null;

		for( int i=0; iCount>i; i++ )
			abTest[i] &= abMask[i];

		for(int i=0; iCount>i; i++)
		{
			if(0 < i)
				sSubnet = sSubnet.concat(".");

			byte b = abTest[i];
			Byte B = new Byte(b);
			int iTest = B.intValue();
			// Java bytes are signed, so 192 arrives as -64 and 256 is added back before the octet
			// is written.
			if( 0 > iTest )
				iTest += 256;

			sSubnet = sSubnet.concat(Integer.toString(iTest));
		}

		// The dotted decimal text is resolved as a literal, turning the masked bytes back into an
		// InetAddress.
		try
		{ return InetAddress.getByName(sSubnet); }
		catch(UnknownHostException e)
		{ return null; }
	}

	public static boolean partOfSubnet(InetAddress iaBase, InetAddress iaMask, InetAddress iaTest)
		throws InvalidMaskException
	{
		if( null == iaBase || null == iaMask || null == iaTest )
			return false;

		if( !isValidMask(iaMask) )
			throw new InvalidMaskException();

		// iaBase must already be masked, as findSubnetBase returns it; an unmasked host fails the
		// comparison in any octet that holds host bits.
		byte[] abTest = iaBase.getAddress();
		byte[] abMask = iaMask.getAddress();
		byte[] abCompare = iaTest.getAddress();
		int iCount = abCompare.length;

	//if length of the 2 arrays are not same we have to return
		if( iCount != abMask.length )
			return false;

		for( int i=0; iCount>i; i++ )
		{
			if( ( abCompare[i] & abMask[i] ) != abTest[i] )
				return false;
		}

		return true;
	}

	public static boolean isFirstAddress(InetAddress iaTest, InetAddress iaMask)
		throws InvalidMaskException
	{
		if( null == iaTest || null == iaMask )
			return false;

		if( !isValidMask(iaMask) )
			throw new InvalidMaskException();

		return iaTest.equals(findSubnetBase(iaTest, iaMask));
	}

	public static boolean isLastAddress(InetAddress iaTest, InetAddress iaMask)
		throws InvalidMaskException
	{
		if( null == iaTest || null == iaMask )
			return false;

		if( !isValidMask(iaMask) )
			throw new InvalidMaskException();

		// Unlike the instance version, ORs the inverted mask into the masked base instead of the
		// host, which yields the same last address.
		InetAddress iaNetwork = findSubnetBase(iaTest, iaMask);
		byte[] abNetwork = iaNetwork.getAddress();
		byte[] abTest = iaTest.getAddress();
		byte[] abMask = iaMask.getAddress();
		byte[] abLastForThisNetwork = new byte[4];

		for( int i=0; 4 > i; i++ )
		{
			abLastForThisNetwork[i] = (byte)(abNetwork[i] | (~abMask[i]));
			if( abLastForThisNetwork[i] != abTest[i] )
				return false;
		}

		return true;
	}

	public static boolean isValidMask(InetAddress ia)
	{
		if( null == ia )
			return false;

		byte abMask[] = ia.getAddress();
	// the first bit of the first octet must be set to make it a valid mask
		if( 0 == (0x80 & abMask[0]) )
			return false;
	// the lowest 2 bits of the last octet must be 0's
		if( 0 != (3 & abMask[3]) )
			return false;

	// test for contiguous 1's
		return isValidGatewayMask(ia);
	}

	public static boolean isValid(InetAddress iaTest, InetAddress iaMask)
	{
		if( null == iaTest || null == iaMask )
			return false;

		if( !isValidMask(iaMask) )
			return false;

		try
		{
			// Rejects the network base and the last address as host addresses.
			if( isFirstAddress(iaTest, iaMask) )
				return false;
			if( isLastAddress(iaTest, iaMask) )
				return false;
		}
		catch(InvalidMaskException e)
		{ return false; }
		return true;
	}

	public static boolean isValidGatewayMask(InetAddress ia)
	{
		if( null == ia )
			return false;

		boolean fNet = true;
		byte abMask[] = ia.getAddress();
		for( int i=0; i<abMask.length; i++ )
		{
			// iBit carries over: when the first zero bit turns up mid-octet, the second loop
			// resumes at that same bit, while later octets start again at bit 7.
			int iBit = 7;
			if( fNet )
			{
				for( iBit = 7; 0 <= iBit; iBit-- )
				{
					if( 1 != ((abMask[i] >> iBit) & 1) )
					{
						fNet = false;
						break;
					}
				}
			}
			if( !fNet )
			{
			// once a 0 bit has been found, no further 1 bits are allowed.
				for( ; 0 <= iBit; iBit-- )
				{
					if( 1 == ((abMask[i] >> iBit) & 1) )
						return false;
				}
			}
		}

		return true;
	}

	public static char getSubnetClass(InetAddress ia)
	{
		if( null == ia )
			return ' ';

		byte abNet[] = ia.getAddress();

		// Tests the top bits of the first octet: 10 gives A, 172 (10101100) gives B, 192 gives C,
		// 224 gives D, and 240 or above gives E.
		if( 0 == ((byte)0x80 & abNet[0]) )
			return 'A';

		if( ((byte)0x80 == ((byte)0xC0 & abNet[0])) )
			return 'B';

		if( ((byte)0xC0 == ((byte)0xE0 & abNet[0])) )
			return 'C';

		if( ((byte)0xE0 == ((byte)0xF0 & abNet[0])) )
			return 'D';

		if( ((byte)0xF0 == ((byte)0xF0 & abNet[0])) )
			return 'E';

		return ' ';
	}

	public static InetAddress getSubnetClassMask(InetAddress ia)
	{
		InetAddress ia2 = null;
		try
		{
			// Classes D and E get the class-C mask; an unknown class leaves null.
			switch(getSubnetClass(ia))
			{
				case 'A':
					ia2 = InetAddress.getByName("255.0.0.0");
					break;
				case 'B':
					ia2 = InetAddress.getByName("255.255.0.0");
					break;
				case 'D':
				case 'C':
				case 'E':
					ia2 = InetAddress.getByName("255.255.255.0");
					break;
				case ' ':
				default:
					break;
			}
		}
		catch(Exception e)
		{
			ia2 = null;
		}

		return ia2;
	}

	public static int getMaskBitsSet(InetAddress ia)
	{
		if( null == ia )
			return 0;

		byte abNet[] = ia.getAddress();
		int iBitsOn = 0;

		for( int i=0; i<abNet.length; i++ )
		{
		// count the leading 1's of each octet
			for( int iBit=7; 0 <= iBit; iBit-- )
			{
				if( 1 == (1 & (abNet[i] >> iBit)) )
					iBitsOn++;
				else
					break;
			}
		}

		return iBitsOn;
	}

	public static boolean isValidDecimalQuatrain(String sMask)
	{
		if( null == sMask )
			return false;

		String sOctet = null;
		int iOffsetLastDot = 0, iOffsetNewDot = 0;

		// The first three octets end at a dot and the fourth takes the rest, so "1.2.3.4.5" fails
		// because "4.5" does not parse, and empty parts such as "1..2.3" fail too.
		for( int i=0; 4 > i; i++ )
		{
			if( 3 > i )
			{
				iOffsetNewDot = sMask.indexOf('.', iOffsetLastDot);
				if( -1 == iOffsetNewDot )
					return false;
				sOctet = sMask.substring(iOffsetLastDot, iOffsetNewDot);
			}
			else
				sOctet = sMask.substring(iOffsetLastDot);
			// More than three characters is rejected before parsing, and the range test then
			// rejects values such as "-1" or "256".
			if( 3 < sOctet.length() )
				return false;
			try
			{
				int iOctet = Integer.parseInt(sOctet);
				if( 0 > iOctet || 255 < iOctet )
					return false;
			}
			catch(NumberFormatException e)
			{ return false; }
			iOffsetLastDot = iOffsetNewDot + 1;
		}

		return true;
	}

	public static boolean isValidMask(String sMask)
	{
		// The textual check ensures getByName receives a four-part numeric literal before the bit
		// checks run.
		if( !isValidDecimalQuatrain(sMask) )
			return false;

		InetAddress ia = null;
		try
		{ ia = InetAddress.getByName(sMask); }
		catch(UnknownHostException e)
		{ return false; }

		return ((null == ia) ? false : isValidMask(ia));
	}

	public static boolean isValidDHCPSpecifier(String sAdapter)
	{
		boolean fIs = false;
		if( null != sAdapter )
		{
			// Lowercases first, so "DHCP_ETH0" also counts.
			sAdapter = sAdapter.toLowerCase();
			fIs = sAdapter.startsWith("dhcp_eth");
		}
		return fIs;
	}

	public static String scrubAddress(String sAddress)
	{
		if( null == sAddress )
			return sAddress;

		// Cuts a "dhcp_eth0 address" text, as getHostString produces, back to the name; other
		// strings are returned unchanged.
		int iIdx = sAddress.indexOf(' ');
		if( -1 != iIdx && sAddress.startsWith("dhcp_eth") )
			return sAddress.substring(0, iIdx);

		return sAddress;
	}

	/**
	 * Equality follows compare, so it looks only at the host address and ignores mask, name, flags
	 * and adapter index; objects of other types make compare throw IllegalArgumentException.
	 */
	public boolean equals(Object oCompare)
	{ return (0 == compare(oCompare)); }

	public int compare(Object oCompare)
		throws IllegalArgumentException
	{
		InetAddress iaCompare;

		if( oCompare instanceof IPAddress_Client )
			iaCompare = ((IPAddress_Client)oCompare).m_iaHost;
		else if( oCompare instanceof InetAddress )
			iaCompare = ((InetAddress)oCompare);
		else if( oCompare instanceof String )
		{
			String sCompare = (String)oCompare;

			// A String is first resolved as a host; if that fails it is parsed as a
			// "host/mask[,index]" or dhcp_eth string, whose host may be null.
			try
			{ iaCompare = InetAddress.getByName(sCompare); }
			catch(UnknownHostException e)
			{
				try
				{ iaCompare = new IPAddress_Client(sCompare).m_iaHost; }
				catch(InvalidMaskException f)
				{ throw new IllegalArgumentException(); }
				catch(UnknownHostException f)
				{ throw new IllegalArgumentException(); }
			}
		}
		else
			throw new IllegalArgumentException();

		return compareInetAddresses(m_iaHost, iaCompare);
	}

	public static int compareInetAddresses(InetAddress ia1, InetAddress ia2)
	{
		// Null sorts before any address.
		if( null == ia1 && null == ia2 )
			return 0;
		if( null == ia1 )
			return -1;
		if( null == ia2 )
			return 1;

		byte[] ab1 = ia1.getAddress();
		byte[] ab2 = ia2.getAddress();
		for( int i=0; i<4; i++ )
		{
			int iA = ab1[i] & 0xff, iB = ab2[i] & 0xff;
			if( iA < iB )
				return -1;
			if( iA > iB )
				return 1;
		}

		return 0;
	}
}
