/*
 * Integer constants for a DHCP data layer: option tags grouped by topic, then option-overload
 * values and message-type codes. DHCPData implements this interface, so its switch statements use
 * these names unqualified. A tag is decoded in DHCPData.convertArrayResults and read back through
 * one typed getter. A tag missing from those case lists is stored as raw bytes by the default
 * branch, and no getter returns it unless it is one of the four _RGBY tags.
 */
package com.valrotec.server;

public interface DHCPConstants 
{
	/**
	 * Tag 0 has the same value as LOCAL_DHCP_REMOTE_ADDRESS_IA. convertArrayResults decodes type 0
	 * as a six-byte record whose last four bytes are an IPv4 address, not as padding.
	 */
	public static final int PAD_OPT = 0;
	public static final int END_OPT = 255;

	/**
	 * The suffix matches the DHCPItem setter that convertArrayResults picks. _IA takes exactly
	 * four address bytes, _I one to four bytes as an Integer, and _RGIA a multiple of four bytes
	 * as an InetAddress array. _S is trimmed text, _B a flag from the first byte, _L one to eight
	 * bytes as a Long, _RGIA2 eight-byte address pairs and _RGI two-byte entries. _RGBY keeps raw
	 * bytes.
	 */
	public static final int VENDOR_SUBNET_MASK_IA              		= 1;
	public static final int VENDOR_TIME_OFFSET_I               		= 2;
	public static final int VENDOR_ROUTER_OPT_RGIA             		= 3;
	public static final int VENDOR_TIME_SERVER_OPT_RGIA        		= 4;
	public static final int VENDOR_NAME_SERVER_OPT_RGIA        		= 5;
	public static final int VENDOR_DNS_OPT_RGIA                		= 6;
	public static final int VENDOR_LOG_SERVER_OPT_RGIA         		= 7;
	public static final int VENDOR_COOKIE_SERVER_OPT_RGIA      		= 8;
	public static final int VENDOR_LPR_SERVER_OPT_RGIA         		= 9;
	public static final int VENDOR_IMPRESS_SERVER_OPT_RGIA           = 10;
	public static final int VENDOR_RESOURCE_LOCATION_SERVER_OPT_RGIA = 11;
	public static final int VENDOR_HOST_NAME_OPT_S                   = 12;
	public static final int VENDOR_BOOT_FILE_SIZE_OPT_I              = 13;
	public static final int VENDOR_MERIT_DUMP_FILE_S                 = 14;
	public static final int VENDOR_DOMAIN_NAME_S                     = 15;
	public static final int VENDOR_SWAP_SERVER_IA                    = 16;
	public static final int VENDOR_ROOT_PATH_S                       = 17;
	public static final int VENDOR_EXTENSIONS_PATH_S                 = 18;

	/**
	 * The groups follow topic, not number. The values jump, so 64 to 76 sit in the APPSV group and
	 * 66 and 67 in the DHCP group. Each tag used by DHCPData needs a distinct value, because the
	 * tags are case labels in one switch.
	 */
	public static final int IPHOST_IP_FORWARDING_OPT_B                   = 19;
	public static final int IPHOST_NON_LOCAL_SOURCE_ROUTING_OPT_B        = 20;
	public static final int IPHOST_POLICY_FILTER_OPT_RGIA2               = 21;
	public static final int IPHOST_MAX_DATAGRAM_REASSEMBLY_SIZE_I        = 22;
	public static final int IPHOST_DEFAULT_IP_TTL_I                      = 23;
	public static final int IPHOST_PATH_MTU_AGING_TIMEOUT_OPT_L          = 24;
	public static final int IPHOST_PATH_MTU_PLATEAU_TABLE_OPT_RGI        = 25;
	public static final int IPINFC_INTERFACE_MTU_OPT_I                   = 26;
	public static final int IPINFC_ALL_SUBNETS_ARE_LOCAL_OPT_B          = 27;
	public static final int IPINFC_BROADCAST_ADDRESS_OPT_IA              = 28;
	public static final int IPINFC_PERFORM_MASK_DISCOVERY_OPT_B          = 29;
	public static final int IPINFC_MASK_SUPPLIER_OPT_B                   = 30;
	public static final int IPINFC_PERFORM_ROUTER_DISCOVERY_OPT_B        = 31;
	public static final int IPINFC_ROUTER_SOLICITATION_ADDRESS_OPT_IA    = 32;
	public static final int IPINFC_STATIC_ROUTE_OPT_RGIA2                = 33;

	public static final int LINKINFC_TRAILER_ENCAPSULATION_OPT_B         = 34;
	public static final int LINKINFC_ARP_CACHE_TIMEOUT_OPT_L             = 35;
	public static final int LINKINFC_ETHERNET_ENCAPSULATION_OPT_B        = 36;

	public static final int TCP_DEFAULT_TTL_OPT_I                        = 37;
	public static final int TCP_KEEPALIVE_INTERVAL_OPT_L                 = 38;
	public static final int TCP_KEEPALIVE_GARBAGE_OPT_B                  = 39;

	public static final int APPSV_NIS_DOMAIN_OPT_S                           = 40;
	public static final int APPSV_NIS_OPT_RGIA                               = 41;
	public static final int APPSV_NETWORK_TIME_PROTOCOL_SERVERS_OPT_RGIA     = 42;
	public static final int APPSV_VENDER_SPECIFIC_INFORMATION_RGBY           = 43;
	public static final int APPSV_NETBIOS_OVER_TCPIP_NAME_SERVER_OPT_RGIA    = 44;
	public static final int APPSV_NETBIOS_OVER_TCPIP_DATAGRAM_DIST_SERVER_OPT_RGIA = 45;
	public static final int APPSV_NETBIOS_OVER_TCPIP_NODE_TYPE_OPT_I         = 46;
	public static final int APPSV_NETBIOS_OVER_TCPIP_SCOPE_OPT_S             = 47;
	public static final int APPSV_X_WINDOW_SYSTEM_FONT_SERVER_OPT_RGIA       = 48;
	public static final int APPSV_X_WINDOW_SYSTEM_DISPLAY_MANAGER_OPT_RGIA   = 49;
	/**
	 * 64, 65 and 68 to 76 go on from 49, past the 50 to 61 block listed in the DHCP group.
	 */
	public static final int APPSV_NIS_CLIENT_DOMAIN_OPT_S                    = 64;
	public static final int APPSV_NIS_SERVERS_OPT_RGIA                       = 65;
	public static final int APPSV_MOBILE_IP_HOME_AGENT_OPT_RGIA              = 68;
	public static final int APPSV_SMTP_SERVER_OPT_RGIA                       = 69;
	public static final int APPSV_POP3_SERVER_OPT_RGIA                       = 70;
	public static final int APPSV_NNTP_SERVER_OPT_RGIA                       = 71;
	public static final int APPSV_WWW_SERVER_OPT_RGIA                        = 72;
	public static final int APPSV_FINGER_SERVER_OPT_RGIA                     = 73;
	public static final int APPSV_IRC_SERVER_OPT_RGIA                        = 74;
	public static final int APPSV_STREETTALK_SERVER_OPT_RGIA                 = 75;
	public static final int APPSV_STDA_SERVER_OPT_RGIA                       = 76;

	/**
	 * The lease, T1 and T2 times are read through DHCPData.getLong, not getInteger. The
	 * message-type tag is read through getInteger and holds one of the DHCP_MESSAGE_TYPE_* codes
	 * below.
	 */
	public static final int DHCP_REQUESTED_IP_ADDRESS_IA                 = 50;
	public static final int DHCP_IP_ADDRESS_LEASE_TIME_L                 = 51;
	public static final int DHCP_OPTION_OVERLOAD_I                       = 52;
	public static final int DHCP_TFTP_SERVER_NAME_S                      = 66;
	public static final int DHCP_BOOTFILE_NAME_S                         = 67;
	public static final int DHCP_DHCP_MESSAGE_TYPE_I                     = 53;
	public static final int DHCP_SERVER_IDENTIFIER_IA                    = 54;
	public static final int DHCP_PARAMETER_REQUEST_LIST_RGBY             = 55;
	public static final int DHCP_MESSAGE_S                               = 56;
	public static final int DHCP_MAX_DHCP_MESSAGE_SIZE_I                 = 57;
	public static final int DHCP_RENEWAL_T1_TIME_VALUE_L                 = 58;
	public static final int DHCP_REBINDING_T2_TIME_VALUE_L              = 59;
	public static final int DHCP_VENDER_CLASS_IDENTIFIER_RGBY            = 60;
	public static final int DHCP_CLIENT_IDENTIFIER_RGBY                  = 61;

	/**
	 * This has value 0, like PAD_OPT, so the two cannot both be case labels in one switch.
	 * DHCPData decodes type 0 only under the PAD_OPT label.
	 */
	public static final int LOCAL_DHCP_REMOTE_ADDRESS_IA                 = 0;

	public static final int DHCP_OPT_SIZE                  			     = 100;
	/**
	 * Numerically BOTH equals FILE | SNAME (1 | 2 = 3). These are compared with the Integer
	 * returned for DHCP_OPTION_OVERLOAD_I.
	 */
	public static final int DHCP_OPTION_OVERLOAD_FILE      			     = 1;
	public static final int DHCP_OPTION_OVERLOAD_SNAME     			     = 2;
	public static final int DHCP_OPTION_OVERLOAD_BOTH      			     = 3;
	/**
	 * These are compared with getInteger(DHCP_DHCP_MESSAGE_TYPE_I). A one-byte value {5} goes
	 * through buildint to Integer 5, which equals DHCP_MESSAGE_TYPE_DHCPPACK.
	 */
	public static final int DHCP_MESSAGE_TYPE_DHCPDISCOVER 			     = 1;
	public static final int DHCP_MESSAGE_TYPE_DHCPOFFER    			     = 2;
	public static final int DHCP_MESSAGE_TYPE_DHCPREQUEST  			     = 3;
	public static final int DHCP_MESSAGE_TYPE_DHCPDECLINE  			     = 4;
	public static final int DHCP_MESSAGE_TYPE_DHCPPACK     			     = 5;
	public static final int DHCP_MESSAGE_TYPE_DHCPNAK      			     = 6;
	public static final int DHCP_MESSAGE_TYPE_DHCPRELEASE			     = 7;
	public static final int DHCP_MESSAGE_TYPE_DHCPINFORM			     = 8;
}
