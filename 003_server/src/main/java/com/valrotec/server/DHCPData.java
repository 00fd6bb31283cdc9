/*
 * Holds the DHCP options of one adapter or machine as a Vector of DHCPItem entries, each decoded
 * from raw bytes into a typed value. The static getData methods call native getDHCPData and cast
 * its result to DHCPData. convertArrayResults appends each decoded item, picking a DHCPItem setter
 * from the option tag. Readers call the typed getters, which find the first item with a tag
 * through getItem and return its value only when the tag belongs to that getter. The static block
 * must load the native library before any native method can run.
 */
package com.valrotec.server;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Vector;

/**
 * This is a raw Vector whose elements are DHCPItem. Because DHCPItem.equals compares only the tag,
 * indexOf and contains match items by tag alone.
 */
public class DHCPData extends Vector implements DHCPConstants
{
	static
	{
		// Runs once at class initialization. If the library cannot be found, System.loadLibrary
		// throws UnsatisfiedLinkError and the class cannot be used.
		System.loadLibrary("DHCPInfo");
	}	


	public static DHCPData getData(String adapter)
	{
		// The cast accepts a DHCPData or null from the native call. Any other object raises
		// ClassCastException here.
		DHCPData dhcpdata = (DHCPData)getDHCPData(adapter);
    	return dhcpdata;
	}

	public static DHCPData getData(int remoteMachine)
	{
		DHCPData dhcpdata = (DHCPData)getDHCPData(remoteMachine);
    	return dhcpdata;
	}

	public static int requestIPAddress(String remoteMachine, String adapter)
	{
		return DHCP_requestIPAddress(remoteMachine, adapter);
	}

	public static int releaseIPAddress(String remoteMachine, String adapter)
	{
		return DHCP_releaseIPAddress(remoteMachine, adapter);
	}

	/**
	 * A setter whose length rule fails throws IllegalArgumentException before addElement, so
	 * nothing is added. Unlisted tags, such as END_OPT or the _RGBY tags, keep a copy of their raw
	 * bytes. A repeated tag is appended again, but getItem only ever finds the first one.
	 */
	public void convertArrayResults(byte family, int type, byte bRAWData[])
	{
		DHCPItem item = new DHCPItem(family, type);
		switch (type)
		{
		case PAD_OPT:
			// 6 bytes; the IPv4 address follows two leading bytes
			{
			if (6 != bRAWData.length)
				throw new IllegalArgumentException();
			byte data[] = new byte[4];
			System.arraycopy(bRAWData, 2, data, 0, data.length);
			item.setInetAddress(data);
			}
			break;
		case VENDOR_SUBNET_MASK_IA:
		case VENDOR_SWAP_SERVER_IA:
		case IPINFC_BROADCAST_ADDRESS_OPT_IA:
		case IPINFC_ROUTER_SOLICITATION_ADDRESS_OPT_IA:
		case DHCP_REQUESTED_IP_ADDRESS_IA:
		case DHCP_SERVER_IDENTIFIER_IA:
			item.setInetAddress(bRAWData);
			break;
		case VENDOR_TIME_OFFSET_I:
		case VENDOR_BOOT_FILE_SIZE_OPT_I:
		case IPHOST_MAX_DATAGRAM_REASSEMBLY_SIZE_I:
		case IPHOST_DEFAULT_IP_TTL_I:
		case IPINFC_INTERFACE_MTU_OPT_I:
		case TCP_DEFAULT_TTL_OPT_I:
		case APPSV_NETBIOS_OVER_TCPIP_NODE_TYPE_OPT_I:
		case DHCP_OPTION_OVERLOAD_I:
		case DHCP_DHCP_MESSAGE_TYPE_I:
		case DHCP_MAX_DHCP_MESSAGE_SIZE_I:
			item.setInteger(bRAWData);
			break;
		case VENDOR_ROUTER_OPT_RGIA:
		case VENDOR_TIME_SERVER_OPT_RGIA:
		case VENDOR_NAME_SERVER_OPT_RGIA:
		case VENDOR_DNS_OPT_RGIA:
		case VENDOR_LOG_SERVER_OPT_RGIA:
		case VENDOR_COOKIE_SERVER_OPT_RGIA:
		case VENDOR_LPR_SERVER_OPT_RGIA:
		case VENDOR_IMPRESS_SERVER_OPT_RGIA:
		case VENDOR_RESOURCE_LOCATION_SERVER_OPT_RGIA:
		case APPSV_NIS_OPT_RGIA:
		case APPSV_NETWORK_TIME_PROTOCOL_SERVERS_OPT_RGIA:
		case APPSV_NETBIOS_OVER_TCPIP_NAME_SERVER_OPT_RGIA:
		case APPSV_NETBIOS_OVER_TCPIP_DATAGRAM_DIST_SERVER_OPT_RGIA:
		case APPSV_X_WINDOW_SYSTEM_FONT_SERVER_OPT_RGIA:
		case APPSV_X_WINDOW_SYSTEM_DISPLAY_MANAGER_OPT_RGIA:
		case APPSV_NIS_SERVERS_OPT_RGIA:
		case APPSV_MOBILE_IP_HOME_AGENT_OPT_RGIA:
		case APPSV_SMTP_SERVER_OPT_RGIA:
		case APPSV_POP3_SERVER_OPT_RGIA:
		case APPSV_NNTP_SERVER_OPT_RGIA:
		case APPSV_WWW_SERVER_OPT_RGIA:
		case APPSV_FINGER_SERVER_OPT_RGIA:
		case APPSV_IRC_SERVER_OPT_RGIA:
		case APPSV_STREETTALK_SERVER_OPT_RGIA:
		case APPSV_STDA_SERVER_OPT_RGIA:
			item.setInetAddressArray(bRAWData);
			break;
		case VENDOR_HOST_NAME_OPT_S:
		case VENDOR_MERIT_DUMP_FILE_S:
		case VENDOR_DOMAIN_NAME_S:
		case VENDOR_ROOT_PATH_S:
		case VENDOR_EXTENSIONS_PATH_S:
		case APPSV_NIS_DOMAIN_OPT_S:
		case APPSV_NETBIOS_OVER_TCPIP_SCOPE_OPT_S:
		case DHCP_MESSAGE_S:
		case APPSV_NIS_CLIENT_DOMAIN_OPT_S:
		case DHCP_TFTP_SERVER_NAME_S:
		case DHCP_BOOTFILE_NAME_S:
			item.setString(bRAWData);
			break;
		case IPHOST_IP_FORWARDING_OPT_B:
		case IPHOST_NON_LOCAL_SOURCE_ROUTING_OPT_B:
		case IPINFC_ALL_SUBNETS_ARE_LOCAL_OPT_B:
		case IPINFC_PERFORM_MASK_DISCOVERY_OPT_B:
		case IPINFC_MASK_SUPPLIER_OPT_B:
		case IPINFC_PERFORM_ROUTER_DISCOVERY_OPT_B:
		case LINKINFC_TRAILER_ENCAPSULATION_OPT_B:
		case LINKINFC_ETHERNET_ENCAPSULATION_OPT_B:
		case TCP_KEEPALIVE_GARBAGE_OPT_B:
			item.setBoolean(bRAWData);
			break;
		case IPHOST_POLICY_FILTER_OPT_RGIA2:
		case IPINFC_STATIC_ROUTE_OPT_RGIA2:
			item.setInetAddressPairArray(bRAWData);
			break;
		case IPHOST_PATH_MTU_AGING_TIMEOUT_OPT_L:
		case LINKINFC_ARP_CACHE_TIMEOUT_OPT_L:
		case TCP_KEEPALIVE_INTERVAL_OPT_L:
		case DHCP_IP_ADDRESS_LEASE_TIME_L:
		case DHCP_RENEWAL_T1_TIME_VALUE_L:
		case DHCP_REBINDING_T2_TIME_VALUE_L:
			item.setLong(bRAWData);
			break;
		case IPHOST_PATH_MTU_PLATEAU_TABLE_OPT_RGI:
			item.setIntegerArray(bRAWData);
			break;
		default:
			item.setbyteArray(bRAWData);
			break;
		}
	    // This is reached only if the setter did not throw. The item keeps the family byte passed
	    // by the caller.
	    addElement(item);
	}

	/**
	 * The probe has only the tag set, and equals ignores family and value. So indexOf returns the
	 * first stored item with that tag, or -1, which becomes null.
	 */
	private DHCPItem getItem(int type)
	{
		int i = indexOf(new DHCPItem(type));
		if (-1 == i)
			return null;
		return (DHCPItem)elementAt(i);
	}

    /**
     * Each typed getter returns null when the tag is absent, and also when the tag is not in its
     * own list even though an item exists. For example, getInteger(DHCP_IP_ADDRESS_LEASE_TIME_L)
     * is null because that tag is stored as a Long.
     */
    public Boolean getBoolean(int type)
    {
		DHCPItem item = getItem(type);
		if (null == item)
			return null;
		switch (type)
		{
		case IPHOST_IP_FORWARDING_OPT_B:
		case IPHOST_NON_LOCAL_SOURCE_ROUTING_OPT_B:
		case IPINFC_ALL_SUBNETS_ARE_LOCAL_OPT_B:
		case IPINFC_PERFORM_MASK_DISCOVERY_OPT_B:
		case IPINFC_MASK_SUPPLIER_OPT_B:
		case IPINFC_PERFORM_ROUTER_DISCOVERY_OPT_B:
		case LINKINFC_TRAILER_ENCAPSULATION_OPT_B:
		case LINKINFC_ETHERNET_ENCAPSULATION_OPT_B:
		case TCP_KEEPALIVE_GARBAGE_OPT_B:
			return item.getBoolean();
		}
		return null;
	}

    /**
     * Only the four _RGBY tags are returned, although other default-branch tags also hold bytes.
     * The stored array itself is returned, so writing into it changes the item.
     */
    public byte[] getbyteArray(int type)
    {
		DHCPItem item = getItem(type);
		if (null == item)
			return null;
		switch (type)
		{
		case APPSV_VENDER_SPECIFIC_INFORMATION_RGBY:
		case DHCP_PARAMETER_REQUEST_LIST_RGBY:
		case DHCP_VENDER_CLASS_IDENTIFIER_RGBY:
		case DHCP_CLIENT_IDENTIFIER_RGBY:
			return item.getbyteArray();
		}
		return null;
	}

    /**
     * PAD_OPT is listed here because its six-byte record was cut down to a four-byte address when
     * stored.
     */
    public InetAddress getInetAddress(int type)
    {
		DHCPItem item = getItem(type);
		if (null == item)
			return null;
		switch (type)
		{
		case PAD_OPT:
		case VENDOR_SUBNET_MASK_IA:
		case VENDOR_SWAP_SERVER_IA:
		case IPINFC_BROADCAST_ADDRESS_OPT_IA:
		case IPINFC_ROUTER_SOLICITATION_ADDRESS_OPT_IA:
		case DHCP_REQUESTED_IP_ADDRESS_IA:
		case DHCP_SERVER_IDENTIFIER_IA:
			return item.getInetAddress();
		}
		return null;
	}

    public InetAddress[] getInetAddressArray(int type)
    {
		DHCPItem item = getItem(type);
		if (null == item)
			return null;
		switch (type)
		{
		case VENDOR_ROUTER_OPT_RGIA:
		case VENDOR_TIME_SERVER_OPT_RGIA:
		case VENDOR_NAME_SERVER_OPT_RGIA:
		case VENDOR_DNS_OPT_RGIA:
		case VENDOR_LOG_SERVER_OPT_RGIA:
		case VENDOR_COOKIE_SERVER_OPT_RGIA:
		case VENDOR_LPR_SERVER_OPT_RGIA:
		case VENDOR_IMPRESS_SERVER_OPT_RGIA:
		case VENDOR_RESOURCE_LOCATION_SERVER_OPT_RGIA:
		case APPSV_NIS_OPT_RGIA:
		case APPSV_NETWORK_TIME_PROTOCOL_SERVERS_OPT_RGIA:
		case APPSV_NETBIOS_OVER_TCPIP_NAME_SERVER_OPT_RGIA:
		case APPSV_NETBIOS_OVER_TCPIP_DATAGRAM_DIST_SERVER_OPT_RGIA:
		case APPSV_X_WINDOW_SYSTEM_FONT_SERVER_OPT_RGIA:
		case APPSV_X_WINDOW_SYSTEM_DISPLAY_MANAGER_OPT_RGIA:
		case APPSV_NIS_SERVERS_OPT_RGIA:
		case APPSV_MOBILE_IP_HOME_AGENT_OPT_RGIA :
		case APPSV_SMTP_SERVER_OPT_RGIA:
		case APPSV_POP3_SERVER_OPT_RGIA:
		case APPSV_NNTP_SERVER_OPT_RGIA:
		case APPSV_WWW_SERVER_OPT_RGIA:
		case APPSV_FINGER_SERVER_OPT_RGIA:
		case APPSV_IRC_SERVER_OPT_RGIA:
		case APPSV_STREETTALK_SERVER_OPT_RGIA:
		case APPSV_STDA_SERVER_OPT_RGIA:
			return item.getInetAddressArray();
		}
		return null;
	}

    public InetAddressPair[] getInetAddressPairArray(int type)
    {
		DHCPItem item = getItem(type);
		if (null == item)
			return null;
		switch (type)
		{
		case IPHOST_POLICY_FILTER_OPT_RGIA2:
		case IPINFC_STATIC_ROUTE_OPT_RGIA2:
			return item.getInetAddressPairArray();
		}
		return null;
    }

    public Integer getInteger(int type)
    {
		DHCPItem item = getItem(type);
		if (null == item)
			return null;
		switch (type)
		{
		case VENDOR_TIME_OFFSET_I:
		case VENDOR_BOOT_FILE_SIZE_OPT_I:
		case IPHOST_MAX_DATAGRAM_REASSEMBLY_SIZE_I:
		case IPHOST_DEFAULT_IP_TTL_I:
		case IPINFC_INTERFACE_MTU_OPT_I:
		case TCP_DEFAULT_TTL_OPT_I:
		case APPSV_NETBIOS_OVER_TCPIP_NODE_TYPE_OPT_I:
		case DHCP_MAX_DHCP_MESSAGE_SIZE_I:
		case DHCP_DHCP_MESSAGE_TYPE_I:
		case DHCP_OPTION_OVERLOAD_I:
			return item.getInteger();
		}
		return null;
    }

    public Integer[] getIntegerArray(int type)
    {
		DHCPItem item = getItem(type);
		if (null == item)
			return null;
		switch (type)
		{
		case IPHOST_PATH_MTU_PLATEAU_TABLE_OPT_RGI:
			return item.getIntegerArray();
		}
		return null;
    }

    /**
     * Values shorter than eight bytes stay unsigned as Long. {0xFF,0xFF,0xFF,0xFF} gives
     * 4294967295, not -1.
     */
    public Long getLong(int type)
    {
		DHCPItem item = getItem(type);
		if (null == item)
			return null;
		switch (type)
		{
		case IPHOST_PATH_MTU_AGING_TIMEOUT_OPT_L:
		case LINKINFC_ARP_CACHE_TIMEOUT_OPT_L:
		case TCP_KEEPALIVE_INTERVAL_OPT_L:
		case DHCP_IP_ADDRESS_LEASE_TIME_L:
		case DHCP_RENEWAL_T1_TIME_VALUE_L:
		case DHCP_REBINDING_T2_TIME_VALUE_L:
			return item.getLong();
		}
		return null;
    }

    public String getString(int type)
    {
		DHCPItem item = getItem(type);
		if (null == item)
			return null;
		switch (type)
		{
		case VENDOR_HOST_NAME_OPT_S:
		case VENDOR_MERIT_DUMP_FILE_S:
		case VENDOR_DOMAIN_NAME_S:
		case VENDOR_ROOT_PATH_S:
		case VENDOR_EXTENSIONS_PATH_S:
		case APPSV_NIS_DOMAIN_OPT_S:
		case APPSV_NIS_CLIENT_DOMAIN_OPT_S:
		case APPSV_NETBIOS_OVER_TCPIP_SCOPE_OPT_S:
		case DHCP_MESSAGE_S:
		case DHCP_TFTP_SERVER_NAME_S:
		case DHCP_BOOTFILE_NAME_S:
			return item.getString();
		}
		return null;
    }

	/**
	 * These bind to the library loaded in the static block. Only getDHCPData,
	 * DHCP_requestIPAddress and DHCP_releaseIPAddress have Java wrappers in this class.
	 */
	public static native Object getDHCPData(String remoteMachine);
	public static native Object getDHCPData(int remoteMachine);

	public static native int DHCP_bindPrimaryIPAddress(String p0, String p1);

	public static native int DHCP_releasePrimaryIPAddress(String p0);

	public static native int DHCP_bindSecondaryIPAddress(String p0, String p1);

	public static native int DHCP_releaseSecondaryIPAddress(String p0, String p1);

	public static native int DHCP_requestIPAddress(String p0, String p1);

	public static native int DHCP_releaseIPAddress(String p0, String p1);

	/**
	 * As an inner class, each item holds a reference to the DHCPData that created it. Its value's
	 * runtime type is fixed by the one setter convertArrayResults calls.
	 */
	class DHCPItem
	{
		/**
		 * This is stored as given, and it is 0 for probe items. Nothing here reads it except
		 * getFamily.
		 */
		byte m_byFamily;

		/**
		 * The option tag is the only field equals compares.
		 */
		int m_iItem;

		/**
		 * This stays null on probe items and when an address fails to parse.
		 */
		Object m_oValue;

		// Big-endian; a full 4-byte value is read as two's complement
		private int buildint(byte bpara[])
		{
			boolean sign = false;
			int li = 0;
			int i = 0;
			// Only a full four-byte input keeps its first byte signed. {0xFF,0xFF,0xFF,0xFF}
			// yields -1, since -1*256+255 stays -1, while {0xFF,0xFF} yields 65535.
			if (4 == bpara.length)
			{
				int first = bpara[0];
				li = first;
				i = 1;
			}
			for (; i < bpara.length; ++i)
				li = 256 * li + (bpara[i] & 0xFF);
			if (sign)
				li = -li;
			return li;
		}

		// Big-endian; a full 8-byte value is read as sign and magnitude
		private long buildlong(byte bpara[])
		{
			boolean sign = false;
			long li = 0L;
			int i = 0;
			if (8 == bpara.length)
			{
				int first = bpara[0];
				// On eight bytes the top bit is a sign flag, not two's complement.
				// {0x80,0,0,0,0,0,0,5} clears it to 0, builds 5, then negates to -5.
				if (first < 0)
				{
					sign = true;
					first = 128 + first;
				}
				li = first;
				i = 1;
			}
			// Worked example: {0x00,0x01,0x51,0x80} gives 1, then 337, then 86400.
			for (; i < bpara.length; ++i)
				li = 256L * li + (bpara[i] & 0xFF);
			if (sign)
				li = -li;
			return li;
		}

	    DHCPItem(int item)
	    {
	    	m_byFamily = 0;
			m_iItem = item;
	    }

	    DHCPItem(byte family, int item)
	    {
	    	m_byFamily = family;
			m_iItem = item;
	    }

	    byte getFamily()
	    {
	    	return m_byFamily;
	    }

	    int getType()
	    {
			return m_iItem;
	    }

	    Object getValue()
	    {
			return m_oValue;
	    }

	    void setBoolean(byte bpara[])
	    {
			// Only the first byte counts: {0} is false, any nonzero byte is true, and later bytes
			// are ignored. An empty array throws.
			if (1 <= bpara.length)
				m_oValue = new Boolean(0 != bpara[0]);
			else
				throw new IllegalArgumentException();
	    }

	    void setbyteArray(byte bpara[])
	    {
			// The input is copied, so later writes to the caller's buffer leave the stored value
			// unchanged.
			byte value[] = new byte[bpara.length];
			System.arraycopy(bpara, 0, value, 0, bpara.length);
			m_oValue = value;
	    }

	    void setInetAddress(byte bpara[])
	    {
			if (4 == bpara.length)
			{
				// Masking with 0xFF maps signed bytes to 0..255, so byte -64 prints as 192.
				// getByName on a dotted IPv4 literal does not query a name service.
				String s = new StringBuffer()
						.append(Integer.toString(bpara[0] & 0xFF)).append(
								".").append(Integer.toString(bpara[1] & 0xFF))
						.append(".").append(Integer.toString(bpara[2] & 0xFF))
						.append(".").append(Integer.toString(bpara[3] & 0xFF))
						.toString();
				try 
				{
				    m_oValue = InetAddress.getByName(s);
				}
				catch (UnknownHostException e)
				{
				}
			}
			else
				throw new IllegalArgumentException();
	    }

	    void setInetAddressArray(byte bpara[])
	    {
			// The length must be a nonzero multiple of four: 8 bytes give two addresses and 6
			// bytes throw. The result is sized from the vector, so a group that fails to parse is
			// left out rather than stored as null.
			if (4 <= bpara.length && bpara.length / 4 * 4 == bpara.length)
			{
				Vector vector = new Vector();
				for (int i = 0; i < bpara.length; i = i + 4)
				{
					try
					{
						String s = new StringBuffer().append(
								Integer.toString(bpara[i + 0] & 255)).append(
								".").append(
								Integer.toString(bpara[i + 1] & 255)).append(
								".").append(
								Integer.toString(bpara[i + 2] & 255)).append(
								".").append(
								Integer.toString(bpara[i + 3] & 255))
								.toString();
	 				    InetAddress ip = InetAddress.getByName(s);
				 		vector.addElement(ip);
					}
					catch (UnknownHostException e)
					{
					}
				}
				InetAddress elements[] = new InetAddress[vector.size()];
				vector.copyInto(elements);
				m_oValue = elements;
			}
			else
				throw new IllegalArgumentException();
	    }

	    void setInetAddressPairArray(byte bpara[])
	    {
			// The length must be a nonzero multiple of eight: 16 bytes give two pairs and 12
			// throw. In each group, bytes 0 to 3 become the first InetAddressPair argument and
			// bytes 4 to 7 the second.
			if (8 <= bpara.length && bpara.length / 8 * 8 == bpara.length)
			{
				Vector vector = new Vector();
				for (int i = 0; i < bpara.length; i = i + 8)
				{
					try
					{
		 				InetAddress ip = InetAddress.getByName(new StringBuffer().append(Integer.toString(bpara[i + 0] & 255)).append(".").append(Integer.toString(bpara[i + 1] & 255)).append(".").append(Integer.toString(bpara[i + 2] & 255)).append(".").append(Integer.toString(bpara[i + 3] & 255)).toString());
		 				InetAddress mask = InetAddress.getByName(new StringBuffer().append(Integer.toString(bpara[i + 4] & 255)).append(".").append(Integer.toString(bpara[i + 5] & 255)).append(".").append(Integer.toString(bpara[i + 6] & 255)).append(".").append(Integer.toString(bpara[i + 7] & 255)).toString());
				 		vector.addElement(new InetAddressPair(ip, mask));
					}
					catch (UnknownHostException e)
					{
					}
				}
				InetAddressPair elements[] = new InetAddressPair[vector.size()];
				vector.copyInto(elements);
				m_oValue = elements;
			}
			else
				throw new IllegalArgumentException();
	    }

	    void setInteger(byte bpara[])
	    {
			if (1 <= bpara.length && 4 >= bpara.length)
				m_oValue = new Integer(buildint(bpara));
			else
				throw new IllegalArgumentException();
	    }

	    void setIntegerArray(byte bpara[])
	    {
			// The length must be nonzero and even. {0x05,0xDC,0x02,0x40} gives 1500 and 576.
			if (2 <= bpara.length && bpara.length / 2 * 2 == bpara.length)
			{
				Vector vector = new Vector();
				int ii, a;
				for (int i = 0; i < bpara.length; i = i + 2)
				{
					a = 0;
					// Each entry is a 16-bit unsigned value, so
					// {0xFF,0xFF} gives 65535.
					for (ii = 0; ii < 2; ++ii)
						a = a * 256 + (bpara[i+ii] & 255);
					vector.addElement(new Integer(a));
				}
				Integer elements[] = new Integer[vector.size()];
				vector.copyInto(elements);
				m_oValue = elements;
			}
			else
				throw new IllegalArgumentException();
	    }

	    void setLong(byte bpara[])
	    {
			if (1 <= bpara.length && 8 >= bpara.length)
				m_oValue = new Long(buildlong(bpara));
			else
				throw new IllegalArgumentException();
	    }

	    void setString(byte bpara[])
	    {
			// This decodes with the platform default charset. trim then drops leading and trailing
			// characters up to U+0020, NUL padding included.
			m_oValue = new String(bpara).trim();
	    }

	    Boolean getBoolean()
	    {
			// Each accessor returns null, rather than throwing, when the value is unset or of
			// another type.
			if (m_oValue instanceof Boolean)
				return (Boolean)m_oValue;
			return null;
	    }

	    byte[] getbyteArray()
	    {
			if (m_oValue instanceof byte[])
				return (byte[])m_oValue;
			return null;
	    }

	    InetAddress getInetAddress()
	    {
			if (m_oValue instanceof InetAddress)
				return (InetAddress)m_oValue;
			return null;
	    }

	    InetAddress[] getInetAddressArray()
	    {
			if (m_oValue instanceof InetAddress[])
				return (InetAddress[])m_oValue;
			return null;
	    }

	    InetAddressPair[] getInetAddressPairArray()
	    {
			if (m_oValue instanceof InetAddressPair[])
				return (InetAddressPair[])m_oValue;
			return null;
	    }

	    Integer getInteger()
	    {
			if (m_oValue instanceof Integer)
				return (Integer)m_oValue;
			return null;
	    }

	    Integer[] getIntegerArray()
	    {
			if (m_oValue instanceof Integer[])
				return (Integer[])m_oValue;
			return null;
	    }

	    Long getLong()
	    {
			if (m_oValue instanceof Long)
				return (Long)m_oValue;
			return null;
	    }

	    String getString()
	    {
			if (m_oValue instanceof String)
				return (String)m_oValue;
			return null;
	    }

	    public boolean equals(Object otherObject)
	    {
			// Tag-only equality is what lets getItem find a stored item with a bare probe.
			if (otherObject instanceof DHCPItem)
				return getType() == ((DHCPItem)otherObject).getType();
			return false;
	    }

	    public String toString()
	    {
			// The output is the tag, a space and the value, such as "51 86400". Vector.toString
			// calls this for each element.
			return new StringBuffer().append(Integer.toString(m_iItem)).append(" ").append(m_oValue.toString()).toString();
	    }
	}
}
